/*
 * Builds the text of a PRINT UNIFORM AVERAGE command from a Swing dialog and hands it to the
 * shell's command panel. The constructor lays out the widgets, fills a grid of check boxes from
 * the bean's variable list, and points inherited region fields at this dialog's domain widgets.
 * Clicking check boxes builds the static order string. Apply reads the radio buttons, the text
 * fields and that string, and checks each numeric field with check_isDouble as it is reached. It
 * stops at the first bad value or an empty order and leaves the dialog open. A successful Apply,
 * Cancel and closing the window each call cleanUp, which empties the order string and unchecks
 * every box.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.PrintUniformAverageCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 *
 * This class defines dialog for selecting the PRINT UNIFORM AVERAGE command
 * and modify its command statement.
 *
 */
public class PrintUniformAverageDialog extends acrDialog {
    /**
     * Read once as the instance is built. Field initializers run after the acrDialog constructor
     * returns, so _bean is whatever that constructor set. The array's length fixes how many check
     * boxes initVariables makes, and each entry becomes one box label.
     */
    private String diffList[] = _bean.getDiffList();
    private GridBagLayout g1;
    /**
     * One constraints object is reused for every check box placed in initVariables. GridBagLayout
     * copies constraints when a component is added, so changing the object afterwards does not
     * move boxes already placed.
     */
    private GridBagConstraints gbc;
    /**
     * Holds one box per diffList entry in the same index order. getSelectedVariables and cleanUp
     * walk it in that order.
     */
    private JCheckBox checkBoxVariables[];
    /**
     * Inner panel that holds the check box grid. It becomes the scroll pane's view, so it must
     * exist before initVariables runs.
     */
    private JPanel panelVariables;
    /**
     * Static, so the selected-variable text is shared by every instance of this dialog. It lives
     * on until cleanUp() clears it, which Apply, Cancel and closing the window call.
     */
    private static String order = "";

    private javax.swing.JPanel BottomPanel;
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JPanel DomainPanel;
    private javax.swing.JPanel MainPanel;
    private javax.swing.JPanel OptionPanel;
    private javax.swing.JPanel OutputPanel;
    private javax.swing.JPanel VariablePanel;
    private javax.swing.JPanel VariablePanel1;
    private javax.swing.JButton acrShell_PrintUniformAverageDialog_applyButton;
    private javax.swing.JButton acrShell_PrintUniformAverageDialog_cancelButton;
    private javax.swing.JButton acrShell_PrintUniformAverageDialog_helpButton;
    private javax.swing.JRadioButton areaRadioButton;
    private javax.swing.JRadioButton averageRadioButton;
    private javax.swing.ButtonGroup averageRadioGroup;
    private javax.swing.JRadioButton baseRadioButton;
    private javax.swing.JComboBox coordinateComboBox;
    private javax.swing.JLabel coordinateLabel;
    private javax.swing.ButtonGroup domainGroup;
    private javax.swing.JComboBox entireDomainComboBox;
    private javax.swing.JRadioButton entireDomainRadioButton;
    private javax.swing.JRadioButton fileNameRadioButton;
    private javax.swing.JTextField fileNameText;
    private javax.swing.ButtonGroup fileRadioGroup;
    /**
     * frequencyText and jTextFieldTime are enabled as a pair by the TIME and FREQuency handlers:
     * at most one of them is editable at a time, and both start disabled.
     */
    private javax.swing.JTextField frequencyText;
    private javax.swing.ButtonGroup frqTimeRadioGroup;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JRadioButton jRadioButtonFrequency;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextFieldTime;
    private javax.swing.JRadioButton massRadioButton;
    private javax.swing.JLabel noLocationLabel;
    private javax.swing.JTextField noLocationText;
    private javax.swing.JRadioButton normalizedRadioButton;
    /**
     * Shows the order string after each check box click. Apply builds the command from the static
     * order, not from this field, so text typed here does not reach the command and is overwritten
     * by the next click.
     */
    private javax.swing.JTextField orderText;
    private javax.swing.JRadioButton profileRadioButton;
    private javax.swing.JComboBox regionComboBox;
    private javax.swing.JComboBox regionDirComboBox;
    private javax.swing.JRadioButton regionRadioButton;
    private javax.swing.JRadioButton standardRadioButton;
    private javax.swing.JRadioButton statisticsRadioButton;
    private javax.swing.JRadioButton timeRadioButton;
    private javax.swing.JRadioButton toleranceRadioButton;
    private javax.swing.JScrollPane variableScrollPane;
    private javax.swing.JLabel vbaseLabel;
    private javax.swing.JTextField vbaseText;
    private javax.swing.JRadioButton volumeRadioButton;
    private javax.swing.JLabel vtolLabel;
    private javax.swing.JTextField vtolText;
    
    /** Creates new form PrintUniformAverageDialog */
    public PrintUniformAverageDialog(acrShell f, ShellBean bean,
                                     VisualizerBean vBean, boolean modal) {
        super(f, bean, vBean, modal);
        // initComponents creates variableScrollPane and the other widgets used by the later steps,
        // so it has to come before initVariables and setRegions.
        initComponents(); packSpecial();
        
        // The generated help button goes into the inherited _helpButton before initHelp is called
        // with this dialog's key ZPRIN.
        _helpButton = acrShell_PrintUniformAverageDialog_helpButton;
        initHelp("ZPRIN");

        // Created here rather than in initVariables, because initVariables both adds boxes to this
        // panel and puts it in the scroll pane.
        panelVariables = new JPanel();
        panelVariables.setLayout(new GridBagLayout());
        
        // Points the inherited region fields at this dialog's domain widgets, ahead of the
        // setRegions() call below.
        this._regionRadioButton = this.regionRadioButton;
        this._regionComboBox = this.regionComboBox;
        this._regionDirectionComboBox = this.regionDirComboBox;
        this._entireRegionComboBox = this.entireDomainComboBox;
        this._entireRegionRadioButton = this.entireDomainRadioButton;

        initVariables();
        setRegions();
        // Any exception raised while asking the visualizer bean whether the grid is structured is
        // shown on the shell status line. The combo box then keeps the enabled state it was
        // created with, which is enabled.
        try {
        this.entireDomainComboBox.setEnabled(this._vBean.isStructured());
        } catch (Exception e) {
            _shell.setStatus(e.toString());
        }
    }

    /**
     * Builds one check box per diffList entry and lays them out in two columns. Even indices go
     * down column 1 and odd indices down column 2, and each column counts its rows from 0. With
     * five names A to E, A, C and E land in rows 0, 1 and 2 of column 1, and B and D in rows 0 and
     * 1 of column 2. An empty list gives a zero-length array and an empty panel.
     */
    private void initVariables() {
        checkBoxVariables = new JCheckBox[diffList.length];
        g1 = new GridBagLayout();
        gbc = new GridBagConstraints();
        
        int r = 0;
        int cu = 0;

        // Every box gets its own listener object, and all of them call the same handler, which
        // updates the click-order string.
        for (int ic = 0; ic < diffList.length; ic++) {
            checkBoxVariables[ic] = new JCheckBox(diffList[ic]);
            // The component name is checkBoxVariables followed by the diffList index, for example
            // checkBoxVariables3 for the fourth entry.
            checkBoxVariables[ic].setName("checkBoxVariables" + ic);
            checkBoxVariables[ic].setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
            checkBoxVariables[ic].addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    checkBoxActionPerformed(e);
                }
            });

        }
        int j = 0;
        int k = 1;
        // Column 1 takes indices 0, 2, 4 and so on, and r counts its rows.
        for (int i = 0; i < diffList.length; i += 2) {
            gbc.gridx = k;
            gbc.gridy = r;
            gbc.fill = gbc.BOTH;
            gbc.insets = new Insets(2, 2, 2, 2);
            panelVariables.add(checkBoxVariables[i], gbc);
            r++;
        }
        int r1 = 0;
        int u = 2;
        // Column 2 takes indices 1, 3, 5 and so on, with its own row counter r1. This puts the
        // columns side by side in pairs: index 0 beside 1, and 2 beside 3.
        for (int i = 1; i < diffList.length; i += 2) {
            gbc.gridx = u;
            gbc.gridy = r1;
            gbc.fill = gbc.BOTH;
            gbc.insets = new Insets(2, 2, 2, 2);
            panelVariables.add(checkBoxVariables[i], gbc);
            r1++;
        }
        
        // Placing the finished panel in the scroll pane's viewport lets a long variable list
        // scroll inside the Additional Variables tab.
        variableScrollPane.setViewportView(panelVariables);

    }
    
    /**
     * Checking a box appends its name at the end, so order follows click order. Unchecking
     * removes only its name, so click order is kept. For example, check C, then A, then B, then
     * uncheck B: the text goes "C ", "C A ", "C A B ", and then becomes "C A ".
     */
    public void checkBoxActionPerformed(java.awt.event.ActionEvent evt) {
        // The event source is the clicked JCheckBox. Its state after the click decides whether the
        // name is appended or removed.
        boolean selectedState = ((JCheckBox)evt.getSource()).isSelected();
        if (selectedState) {
            // No action command is set on these boxes, so a JCheckBox reports its label text. The
            // trimmed diffList name therefore goes into order, followed by one space.
            order = order + evt.getActionCommand().trim() + " ";
        } else {
            order = removeFromOrder(order, evt.getActionCommand().trim());
        }
        // The text field is rewritten from order on every click, so it shows the whole current
        // string, not just the change.
        orderText.setText(order);
    }
    
    /**
     * Returns the checked names in diffList index order, not click order, each followed by a
     * space. If boxes A, B and C exist and C then A were checked, this returns "A C " while order
     * holds "C A ". With nothing checked it returns an empty string. Apply uses order, not this
     * method.
     */
    public String getSelectedVariables() {
        String slVar = "";
        for(int i = 0;  i < checkBoxVariables.length; i++) {
            if(checkBoxVariables[i].isSelected()) {
                String var = checkBoxVariables[i].getActionCommand().trim();
                slVar = slVar + var + " ";
            }
        }
        return slVar;
    }

  
    /**
     * Creates and places every widget in the dialog. AVERage, Entire Domain, Standard Output File
     * and NORMalized start selected. The file name, frequency, time, Vtol and Vbase fields, the
     * MASS, AREA and VOLUme buttons, and the region combo box start disabled.
     */
    private void initComponents()
    {//GEN-BEGIN:initComponents
        // The four groups make exclusive pairs: AVERage/PROFile, Entire Domain/Region, File
        // Name/Standard Output and TIME/FREQuency. TOLErance, STATistics, NORMalized, BASE, MASS,
        // AREA and VOLUme join no group, so each of them toggles on its own.
        domainGroup = new javax.swing.ButtonGroup();
        averageRadioGroup = new javax.swing.ButtonGroup();
        fileRadioGroup = new javax.swing.ButtonGroup();
        frqTimeRadioGroup = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        VariablePanel = new javax.swing.JPanel();
        averageRadioButton = new javax.swing.JRadioButton();
        profileRadioButton = new javax.swing.JRadioButton();
        noLocationText = new javax.swing.JTextField();
        noLocationLabel = new javax.swing.JLabel();
        coordinateLabel = new javax.swing.JLabel();
        // Coordinate choices come from acrGuiVarCollection.directionVar3. Apply trims the selected
        // item and writes it after the number of locations.
        coordinateComboBox = new javax.swing.JComboBox(acrGuiVarCollection.directionVar3);
        OutputPanel = new javax.swing.JPanel();
        fileNameRadioButton = new javax.swing.JRadioButton();
        standardRadioButton = new javax.swing.JRadioButton();
        fileNameText = new javax.swing.JTextField();
        frequencyText = new javax.swing.JTextField();
        timeRadioButton = new javax.swing.JRadioButton();
        jTextFieldTime = new javax.swing.JTextField();
        jRadioButtonFrequency = new javax.swing.JRadioButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        DomainPanel = new javax.swing.JPanel();
        entireDomainRadioButton = new javax.swing.JRadioButton();
        // The entire-domain direction list comes from acrGuiVarCollection.getBoundaryVar(). The
        // constructor then enables or disables this box according to the visualizer bean.
        entireDomainComboBox = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar());
        regionRadioButton = new javax.swing.JRadioButton();
        regionComboBox = new javax.swing.JComboBox();
        regionDirComboBox = new javax.swing.JComboBox();
        OptionPanel = new javax.swing.JPanel();
        toleranceRadioButton = new javax.swing.JRadioButton();
        vtolText = new javax.swing.JTextField();
        vtolLabel = new javax.swing.JLabel();
        statisticsRadioButton = new javax.swing.JRadioButton();
        normalizedRadioButton = new javax.swing.JRadioButton();
        baseRadioButton = new javax.swing.JRadioButton();
        vbaseLabel = new javax.swing.JLabel();
        vbaseText = new javax.swing.JTextField();
        massRadioButton = new javax.swing.JRadioButton();
        areaRadioButton = new javax.swing.JRadioButton();
        volumeRadioButton = new javax.swing.JRadioButton();
        VariablePanel1 = new javax.swing.JPanel();
        variableScrollPane = new javax.swing.JScrollPane();
        orderText = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        BottomPanel = new javax.swing.JPanel();
        acrShell_PrintUniformAverageDialog_applyButton = new javax.swing.JButton();
        acrShell_PrintUniformAverageDialog_cancelButton = new javax.swing.JButton();
        acrShell_PrintUniformAverageDialog_helpButton = new javax.swing.JButton();

        setTitle("Integrated Averages at Uniformly Spaced Locations");
        // Closing the window from its frame goes through closeDialog. That clears the shared order
        // string as Cancel does, and also disposes the dialog.
        addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent evt)
                {
                    closeDialog(evt);
                }
            }
        );

        MainPanel.setLayout(new java.awt.BorderLayout());

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        VariablePanel.setLayout(new java.awt.GridBagLayout());

        VariablePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Variable ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        VariablePanel.setMinimumSize(new java.awt.Dimension(400, 115));
        VariablePanel.setPreferredSize(new java.awt.Dimension(400, 115));
        averageRadioButton.setSelected(true);
        averageRadioButton.setText("AVERage");
        averageRadioButton.setName("averageRadioButton");
        averageRadioGroup.add(averageRadioButton);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 5, 2, 2);
        VariablePanel.add(averageRadioButton, gridBagConstraints1);

        profileRadioButton.setText("PROFile");
        profileRadioButton.setName("profileRadioButton");
        averageRadioGroup.add(profileRadioButton);

        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 0;
        gridBagConstraints21.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints21.insets = new java.awt.Insets(2, 2, 2, 30);
        VariablePanel.add(profileRadioButton, gridBagConstraints21);

        noLocationText.setColumns(4);
        noLocationText.setName("noLocationText");
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 3;
        gridBagConstraints25.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.insets = new java.awt.Insets(2, 2, 2, 200);
        VariablePanel.add(noLocationText, gridBagConstraints25);

        noLocationLabel.setText("Number of Locations");
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.insets = new java.awt.Insets(2, 5, 2, 2);
        VariablePanel.add(noLocationLabel, gridBagConstraints13);

        coordinateLabel.setText("Co-ordinate");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints9.insets = new java.awt.Insets(2, 5, 2, 2);
        VariablePanel.add(coordinateLabel, gridBagConstraints9);

        coordinateComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        coordinateComboBox.setName("coordinateComboBox");
        coordinateComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
        VariablePanel.add(coordinateComboBox, gridBagConstraints10);

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new java.awt.Insets(1, 5, 1, 5);
        CenterPanel.add(VariablePanel, gridBagConstraints15);

        OutputPanel.setLayout(new java.awt.GridBagLayout());

        OutputPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Output File ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        OutputPanel.setMinimumSize(new java.awt.Dimension(400, 101));
        OutputPanel.setPreferredSize(new java.awt.Dimension(400, 101));
        fileNameRadioButton.setText("File Name");
        fileNameRadioButton.setName("fileNameRadioButton");
        fileRadioGroup.add(fileNameRadioButton);
        fileNameRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileNameRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.fill = java.awt.GridBagConstraints.HORIZONTAL;
        OutputPanel.add(fileNameRadioButton, gridBagConstraints36);

        standardRadioButton.setSelected(true);
        standardRadioButton.setText("Standard Output File");
        standardRadioButton.setName("standardRadioButton");
        fileRadioGroup.add(standardRadioButton);
        standardRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                standardRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 2;
        gridBagConstraints27.gridy = 0;
        gridBagConstraints27.insets = new java.awt.Insets(0, 20, 0, 90);
        OutputPanel.add(standardRadioButton, gridBagConstraints27);

        fileNameText.setColumns(4);
        fileNameText.setName("fileNameText");
        fileNameText.setMinimumSize(new java.awt.Dimension(48, 22));
        // Starts disabled because Standard Output File is the default choice.
        // fileNameRadioButtonActionPerformed enables it.
        fileNameText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.gridx = 1;
        gridBagConstraints51.gridy = 0;
        gridBagConstraints51.fill = java.awt.GridBagConstraints.HORIZONTAL;
        OutputPanel.add(fileNameText, gridBagConstraints51);

        frequencyText.setColumns(4);
        frequencyText.setName("frequencyText");
        frequencyText.setMinimumSize(new java.awt.Dimension(48, 22));
        frequencyText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridx = 1;
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.fill = java.awt.GridBagConstraints.HORIZONTAL;
        OutputPanel.add(frequencyText, gridBagConstraints28);

        // TIME and FREQuency share a group, but neither starts selected, so by default Apply adds
        // no time or frequency clause. Once one is picked, clicking cannot bring the group back to
        // having neither selected.
        timeRadioButton.setText("TIME");
        frqTimeRadioGroup.add(timeRadioButton);
        timeRadioButton.setName("timeRadioButton");
        timeRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                timeRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 2;
        gridBagConstraints29.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.anchor = java.awt.GridBagConstraints.WEST;
        OutputPanel.add(timeRadioButton, gridBagConstraints29);

        jTextFieldTime.setName("jTextFieldTime");
        jTextFieldTime.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints210 = new java.awt.GridBagConstraints();
        gridBagConstraints210.gridx = 1;
        gridBagConstraints210.gridy = 2;
        gridBagConstraints210.fill = java.awt.GridBagConstraints.HORIZONTAL;
        OutputPanel.add(jTextFieldTime, gridBagConstraints210);

        jRadioButtonFrequency.setText("FREQuency");
        frqTimeRadioGroup.add(jRadioButtonFrequency);
        jRadioButtonFrequency.setName("jRadioButtonFrequency");
        jRadioButtonFrequency.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonFrequencyActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints211 = new java.awt.GridBagConstraints();
        gridBagConstraints211.gridx = 0;
        gridBagConstraints211.gridy = 1;
        OutputPanel.add(jRadioButtonFrequency, gridBagConstraints211);

        java.awt.GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
        gridBagConstraints39.gridx = 0;
        gridBagConstraints39.gridy = 3;
        gridBagConstraints39.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints39.insets = new java.awt.Insets(1, 5, 1, 5);
        CenterPanel.add(OutputPanel, gridBagConstraints39);

        jTabbedPane1.setName("jTabbedPane1");
        DomainPanel.setLayout(new java.awt.GridBagLayout());

        DomainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        DomainPanel.setPreferredSize(new java.awt.Dimension(400, 85));
        DomainPanel.setMinimumSize(new java.awt.Dimension(400, 85));
        entireDomainRadioButton.setSelected(true);
        entireDomainRadioButton.setText("Entire Domain");
        entireDomainRadioButton.setName("entireDomainRadioButton");
        domainGroup.add(entireDomainRadioButton);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.insets = new java.awt.Insets(2, 5, 2, 2);
        DomainPanel.add(entireDomainRadioButton, gridBagConstraints3);

        entireDomainComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        entireDomainComboBox.setName("entireDomainComboBox");
        entireDomainComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(entireDomainComboBox, gridBagConstraints4);

        regionRadioButton.setText("Region");
        regionRadioButton.setName("regionRadioButton");
        domainGroup.add(regionRadioButton);

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints12.insets = new java.awt.Insets(2, 5, 2, 2);
        DomainPanel.add(regionRadioButton, gridBagConstraints12);

        regionComboBox.setPreferredSize(new java.awt.Dimension(75, 26));
        regionComboBox.setName("regionComboBox");
        regionComboBox.setMinimumSize(new java.awt.Dimension(75, 26));
        // Starts disabled while Entire Domain is the default domain selection.
        regionComboBox.setEnabled(false);

        java.awt.GridBagConstraints gridBagConstraints61 = new java.awt.GridBagConstraints();
        gridBagConstraints61.gridx = 1;
        gridBagConstraints61.gridy = 1;
        gridBagConstraints61.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints61.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints61.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionComboBox, gridBagConstraints61);

        regionDirComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        regionDirComboBox.setName("regionDirComboBox");
        regionDirComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints16.insets = new java.awt.Insets(2, 2, 2, 140);
        DomainPanel.add(regionDirComboBox, gridBagConstraints16);

        // Tab indices matter: Specify Domain is 0, Options is 1 and Additional Variables is 2.
        // Apply switches to index 2 when no variable has been picked.
        jTabbedPane1.addTab("Specify Domain", DomainPanel);

        OptionPanel.setLayout(new java.awt.GridBagLayout());

        OptionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Options ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        OptionPanel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        OptionPanel.setMinimumSize(new java.awt.Dimension(425, 275));
        OptionPanel.setPreferredSize(new java.awt.Dimension(425, 275));
        toleranceRadioButton.setText("TOLErance");
        toleranceRadioButton.setName("toleranceRadioButton");
        toleranceRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                toleranceRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
        gridBagConstraints52.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints52.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints52.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(toleranceRadioButton, gridBagConstraints52);

        vtolText.setColumns(4);
        vtolText.setName("vtolText");
        // Editable only while TOLErance is selected; toleranceRadioButtonActionPerformed sets
        // this.
        vtolText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
        gridBagConstraints53.gridx = 1;
        gridBagConstraints53.gridy = 1;
        gridBagConstraints53.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints53.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints53.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(vtolText, gridBagConstraints53);

        vtolLabel.setText("Vtol");
        java.awt.GridBagConstraints gridBagConstraints62 = new java.awt.GridBagConstraints();
        gridBagConstraints62.gridx = 0;
        gridBagConstraints62.gridy = 1;
        gridBagConstraints62.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints62.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(vtolLabel, gridBagConstraints62);

        statisticsRadioButton.setText("STATistics");
        statisticsRadioButton.setName("statisticsRadioButton");
        statisticsRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                statisticsRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints73 = new java.awt.GridBagConstraints();
        gridBagConstraints73.gridx = 0;
        gridBagConstraints73.gridy = 2;
        gridBagConstraints73.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints73.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints73.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(statisticsRadioButton, gridBagConstraints73);

        // NORMalized starts selected and has neither a listener nor a group. Unless the user
        // clears it, Apply adds " of NORMalized " to the mode text.
        normalizedRadioButton.setSelected(true);
        normalizedRadioButton.setText("NORMalized");
        normalizedRadioButton.setName("normalizedRadioButton");
        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 5;
        gridBagConstraints41.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints41.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints41.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(normalizedRadioButton, gridBagConstraints41);

        baseRadioButton.setText("BASE");
        baseRadioButton.setName("baseRadioButton");
        baseRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                baseRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints55 = new java.awt.GridBagConstraints();
        gridBagConstraints55.gridx = 0;
        gridBagConstraints55.gridy = 6;
        gridBagConstraints55.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints55.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints55.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(baseRadioButton, gridBagConstraints55);

        vbaseLabel.setText("Vbase");
        java.awt.GridBagConstraints gridBagConstraints57 = new java.awt.GridBagConstraints();
        gridBagConstraints57.gridx = 0;
        gridBagConstraints57.gridy = 7;
        gridBagConstraints57.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints57.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(vbaseLabel, gridBagConstraints57);

        vbaseText.setColumns(4);
        vbaseText.setName("vbaseText");
        vbaseText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints56 = new java.awt.GridBagConstraints();
        gridBagConstraints56.gridx = 1;
        gridBagConstraints56.gridy = 7;
        gridBagConstraints56.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints56.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints56.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(vbaseText, gridBagConstraints56);

        // MASS, AREA and VOLUme start disabled and are enabled only while BASE is selected. None
        // of them is grouped, so more than one weighting word can be appended.
        massRadioButton.setText("MASS");
        massRadioButton.setName("massRadioButton");
        massRadioButton.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
        gridBagConstraints43.gridx = 1;
        gridBagConstraints43.gridy = 8;
        OptionPanel.add(massRadioButton, gridBagConstraints43);

        areaRadioButton.setText("AREA");
        areaRadioButton.setName("areaRadioButton");
        areaRadioButton.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints44 = new java.awt.GridBagConstraints();
        gridBagConstraints44.gridx = 2;
        gridBagConstraints44.gridy = 8;
        gridBagConstraints44.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(areaRadioButton, gridBagConstraints44);

        volumeRadioButton.setText("VOLUme");
        volumeRadioButton.setName("volumeRadioButton");
        volumeRadioButton.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
        gridBagConstraints42.gridx = 3;
        gridBagConstraints42.gridy = 8;
        gridBagConstraints42.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.anchor = java.awt.GridBagConstraints.WEST;
        OptionPanel.add(volumeRadioButton, gridBagConstraints42);

        jTabbedPane1.addTab(" Options ", OptionPanel);

        VariablePanel1.setLayout(new java.awt.BorderLayout());

        VariablePanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Additional Variables in File ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        VariablePanel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        VariablePanel1.setPreferredSize(new java.awt.Dimension(225, 200));
        // The check box grid from initVariables fills the centre of this panel, with the order
        // text field below it and its label above.
        VariablePanel1.add(variableScrollPane, java.awt.BorderLayout.CENTER);

        orderText.setName("orderText");
        VariablePanel1.add(orderText, java.awt.BorderLayout.SOUTH);

        jLabel1.setText("Select the Order");
        VariablePanel1.add(jLabel1, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab(" Additional Variables ", VariablePanel1);

        java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 2;
        gridBagConstraints37.insets = new java.awt.Insets(1, 5, 1, 5);
        // The tabbed pane takes row 2 and the output panel row 3, so the tabs sit above the output
        // settings.
        CenterPanel.add(jTabbedPane1, gridBagConstraints37);

        MainPanel.add(CenterPanel, java.awt.BorderLayout.NORTH);

        BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        acrShell_PrintUniformAverageDialog_applyButton.setText("Apply");
        acrShell_PrintUniformAverageDialog_applyButton.setName("acrShell_PrintUniformAverageDialog_applyButton");
        acrShell_PrintUniformAverageDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_PrintUniformAverageDialog_applyButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_PrintUniformAverageDialog_applyButton);

        acrShell_PrintUniformAverageDialog_cancelButton.setText("Cancel");
        acrShell_PrintUniformAverageDialog_cancelButton.setName("acrShell_PrintUniformAverageDialog_cancelButton");
        acrShell_PrintUniformAverageDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_PrintUniformAverageDialog_cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_PrintUniformAverageDialog_cancelButton);

        // No listener is added here. The constructor hands this button to the inherited
        // _helpButton before calling initHelp.
        acrShell_PrintUniformAverageDialog_helpButton.setText("Help");
        acrShell_PrintUniformAverageDialog_helpButton.setName("acrShell_PrintUniformAverageDialog_helpButton");
        BottomPanel.add(acrShell_PrintUniformAverageDialog_helpButton);

        MainPanel.add(BottomPanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * The TIME and FREQuency handlers both recompute the enabled state of both fields from the
     * current selections, so picking one disables the other field. The newly enabled field then
     * takes focus for typing.
     */
    private void timeRadioButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_timeRadioButtonActionPerformed
    {//GEN-HEADEREND:event_timeRadioButtonActionPerformed
        frequencyText.setEnabled(jRadioButtonFrequency.isSelected());
        jTextFieldTime.setEnabled(timeRadioButton.isSelected());
        if(jTextFieldTime.isEnabled())
            jTextFieldTime.requestFocus();
    }//GEN-LAST:event_timeRadioButtonActionPerformed

    /**
     * Mirrors the TIME handler, with focus going to the frequency field instead.
     */
    private void jRadioButtonFrequencyActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButtonFrequencyActionPerformed
    {//GEN-HEADEREND:event_jRadioButtonFrequencyActionPerformed
        frequencyText.setEnabled(jRadioButtonFrequency.isSelected());
        jTextFieldTime.setEnabled(timeRadioButton.isSelected());
        if(frequencyText.isEnabled())
            frequencyText.requestFocus();
    }//GEN-LAST:event_jRadioButtonFrequencyActionPerformed

    /**
     * Builds the command text in stages: mode words, selected variables, location count and
     * coordinate, domain, options, output target, and an optional time or frequency clause. Each
     * numeric field is checked as it is reached. On a failed check or an empty order the method
     * returns with the dialog open and the selections and order kept, so the user can correct them
     * and press Apply again. Only a full pass sends the text to the command panel, clears the
     * selections and hides the dialog.
     */
    private void acrShell_PrintUniformAverageDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_PrintUniformAverageDialog_applyButtonActionPerformed
    {//GEN-HEADEREND:event_acrShell_PrintUniformAverageDialog_applyButtonActionPerformed
        //MAKE COMMAND OBJ
        PrintUniformAverageCommand prinUniAvg = new PrintUniformAverageCommand();
        CommandPanel commandPanel = _bean.getCommandPanel();
        //
        String commandField = "", variableSelected="", commandFieldText ="", commandFieldText1;

        //AVERAGE MODE
        if (averageRadioButton.isSelected())
            variableSelected += " AVERage " ;
        // AVERage and PROFile are grouped and one of them is always selected, so exactly one mode
        // word is added. STATistics and NORMalized are independent, and both may follow it.
        if (profileRadioButton.isSelected())
            variableSelected += " PROFile " ;
            if (statisticsRadioButton.isSelected())
            variableSelected += " of STATistics" ;
        if (normalizedRadioButton.isSelected())
            variableSelected += " of NORMalized " ;

        // The location count is checked first, so an empty or non-numeric count is reported even
        // when no variable has been picked yet.
        String noLocation = noLocationText.getText().trim();
        if (check_isDouble(noLocation) == 1) return;
        //ORDER TEXT
        if (order.length() == 0) {
            // The test is on order rather than on the boxes, so it matches exactly what would be
            // written into the command.
            JOptionPane.showMessageDialog(null, " Select the desired Variable",
            " Select the desired Variable", JOptionPane.INFORMATION_MESSAGE);
            // Index 2 is the Additional Variables tab, where the check boxes are.
            jTabbedPane1.setSelectedIndex(2);
            return;
        }

        // Take the defaults, count 10, coordinate X and order "U V ". Ignoring doubled spaces, the
        // text becomes AVERage of NORMalized U V, and the next step adds at 10 X locations.
        variableSelected = variableSelected + " " + order;
        //
        commandFieldText = variableSelected + " at " + noLocation + " " +
                           ((String)coordinateComboBox.getSelectedItem()).trim() +
                           " locations";
        //SPECYFIN DOMAIN
        if (this.entireDomainRadioButton.isSelected())
            commandFieldText += " \n  for Entire Domain in " + ((String)this.entireDomainComboBox.getSelectedItem()).trim() + " Direction ";
        // When Region is chosen, the direction is added only if the direction combo box is enabled
        // and not empty; otherwise only the region ID is written. For region 3 and direction Y
        // this adds "for region ID= 3 in Y Direction" on a new indented line.
        if (regionRadioButton.isSelected()) {
            if(regionDirComboBox.isEnabled() && regionDirComboBox.getItemCount() != 0)
                commandFieldText += " \n  for region ID= " + ((String)this.regionComboBox.getSelectedItem()).trim() +
                                    " in " + ((String)this.regionDirComboBox.getSelectedItem()).trim() + " Direction ";
            else
                commandFieldText += " \n  for region ID= " + ((String)this.regionComboBox.getSelectedItem()).trim();
        }
        //OPTION PANEL
        if (toleranceRadioButton.isSelected()) {
            // Vtol is read only when TOLErance is selected. A value left in the field while
            // TOLErance is off is ignored.
            String vtol = vtolText.getText().trim();
            // A bad tolerance stops Apply after the earlier parts have already passed, and nothing
            // is sent.
            if (check_isDouble(vtol) == 1) return;
            commandFieldText += " with TOLErance =" + vtol;
        }
        // commandFieldText1 is a scratch copy here. The BASE prefix is built in it, and
        // commandFieldText takes it only once Vbase passes the check. With Vbase 1.5 and MASS
        // selected, this adds a new indented line "BASE value= 1.5 MASS weighted". A word is
        // appended for each weighting button that is selected, so MASS and VOLUme together give
        // both words.
        if (baseRadioButton.isSelected()) {
            commandFieldText1 = commandFieldText + "\n  BASE value= ";
            String vbase = vbaseText.getText().trim();
            if (check_isDouble(vbase) == 1) return;
            commandFieldText = commandFieldText1 + vbase;
            
            if (massRadioButton.isSelected())
                commandFieldText += " MASS weighted" ;
            if(areaRadioButton.isSelected())
                commandFieldText += " AREA weighted" ;
            if(volumeRadioButton.isSelected())
                commandFieldText += " VOLUme weighted" ;
        }
        //OUTPUT FILE
        if(fileNameRadioButton.isSelected())
            commandFieldText1 = commandFieldText + " in File '" +
                                this.fileNameText.getText().trim() + "'";
        else
            commandFieldText1 = commandFieldText + " in Standard Output File";

        // From here on, commandFieldText1 holds the whole text, including the output clause. The
        // file name is not validated, so an empty field gives in File ''. With neither TIME nor
        // FREQuency selected, nothing more is appended.
        if(timeRadioButton.isSelected()) {
            if (check_isDouble(this.jTextFieldTime.getText().trim()) == 1) return;
            commandFieldText1 += " at TIME = " +
                                this.jTextFieldTime.getText().trim() + " Units";
        }
        else if (jRadioButtonFrequency.isSelected()) {
            if (check_isDouble(this.frequencyText.getText().trim()) == 1) return;
            // The frequency is validated before it is added. A value of 50 makes the text end with
            // "FREQuency = 50 Steps".
            commandFieldText1 += " FREQuency = " +
                                this.frequencyText.getText().trim() + " Steps";
        }

        // The finished text goes into the command object, and its generated free-form command is
        // placed in the command panel with the first argument OUC.
        prinUniAvg.setCommand(commandFieldText1);
        commandPanel.setCommandText("OUC", prinUniAvg.generateFreeformCommand());
        // cleanUp runs only on success here, so failed attempts keep the user's variable order for
        // the next try.
        cleanUp();
        setVisible(false);
    }//GEN-LAST:event_acrShell_PrintUniformAverageDialog_applyButtonActionPerformed

    /**
     * In the file group, selecting Standard disables the name field and selecting File Name
     * enables it. Each handler acts only when its own button becomes selected.
     */
    private void standardRadioButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_standardRadioButtonActionPerformed
    {//GEN-HEADEREND:event_standardRadioButtonActionPerformed
        if(standardRadioButton.isSelected())
            fileNameText.setEnabled(false);
    }//GEN-LAST:event_standardRadioButtonActionPerformed

    private void fileNameRadioButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_fileNameRadioButtonActionPerformed
    {//GEN-HEADEREND:event_fileNameRadioButtonActionPerformed
        if(fileNameRadioButton.isSelected())
            fileNameText.setEnabled(true);
    }//GEN-LAST:event_fileNameRadioButtonActionPerformed

    /**
     * BASE is not grouped, so each click toggles it, and its state enables or disables Vbase and
     * the three weighting buttons together. Disabling leaves the weighting buttons' selection as
     * it was, but Apply reads them only inside the BASE branch.
     */
    private void baseRadioButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_baseRadioButtonActionPerformed
    {//GEN-HEADEREND:event_baseRadioButtonActionPerformed
        if(baseRadioButton.isSelected()) {
            vbaseText.setEnabled(true);
            massRadioButton.setEnabled(true);
            areaRadioButton.setEnabled(true);
            volumeRadioButton.setEnabled(true);
        }
        else {
            vbaseText.setEnabled(false);
            massRadioButton.setEnabled(false);
            areaRadioButton.setEnabled(false);
            volumeRadioButton.setEnabled(false);
        }
    }//GEN-LAST:event_baseRadioButtonActionPerformed

    private void statisticsRadioButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_statisticsRadioButtonActionPerformed
    {//GEN-HEADEREND:event_statisticsRadioButtonActionPerformed
    }//GEN-LAST:event_statisticsRadioButtonActionPerformed

    private void toleranceRadioButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_toleranceRadioButtonActionPerformed
    {//GEN-HEADEREND:event_toleranceRadioButtonActionPerformed
        if(toleranceRadioButton.isSelected())
            vtolText.setEnabled(true);
        else
            vtolText.setEnabled(false);
    }//GEN-LAST:event_toleranceRadioButtonActionPerformed

    /**
     * Hides without disposing, so the same dialog can be shown again. Its radio buttons and text
     * fields stay as they were left, but the variable boxes are cleared.
     */
    private void acrShell_PrintUniformAverageDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_PrintUniformAverageDialog_cancelButtonActionPerformed
    {//GEN-HEADEREND:event_acrShell_PrintUniformAverageDialog_cancelButtonActionPerformed
        cleanUp();
        setVisible(false);
    }//GEN-LAST:event_acrShell_PrintUniformAverageDialog_cancelButtonActionPerformed

    /**
     * Resets the shared order string and the check boxes together so they stay consistent.
     * setSelected(false) fires no ActionEvent, so checkBoxActionPerformed does not run for each
     * box, and order is reset directly instead. Because order is static, this also clears the text
     * built through any other instance.
     */
    private void cleanUp() {
        order =  "";
        this.orderText.setText("");
        for(int i = 0; i < checkBoxVariables.length; i++) {
            checkBoxVariables[i].setSelected(false);
        }
    }
    
    /**
     * Returns 0 when num parses as a double and 1 otherwise, and shows a message on failure;
     * callers stop when they get 1. An empty string gets showErrorMessage, and text that
     * Double.parseDouble rejects, such as 12a, gets a message box. A null argument throws inside
     * the try and is reported like a parse failure. Values such as 1e3 or -2.5 pass.
     */
    public int check_isDouble(String num) {
        try {
            if (num.length() == 0) {
                showErrorMessage("Enter the Value");
                return 1;
            }
            Double d = new Double(Double.parseDouble(num));
            return 0;
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this,
            "Enter Only Integer or Real Values");
            return 1;
        }
    }
    
    /**
     *@param evt Window Event
     *
     *close the dialog
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Closing the window clears the static order text before disposing the dialog.
        cleanUp();
        setVisible(false);
        // dispose releases the window's native resources after it is hidden; Cancel only hides the
        // dialog.
        dispose();
    }

}
