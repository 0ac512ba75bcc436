/*
 * Builds a Swing dialog that collects options for an integrated average or profile print at given
 * locations and turns them into one text command. The constructor lays out the widgets, then adds
 * one check box per diff-list name and an empty grid of location fields. Radio-button handlers
 * enable or disable the text fields they control. Checking boxes appends names to the shared order
 * string in click order, and the Specify Locations handler rebuilds the coordinate rows from the
 * count field. Apply validates the numeric fields, builds the command phrase clause by clause,
 * passes it through PrintSpecifiedAverageCommand to the command panel, then clears the selection
 * and hides the dialog; Cancel also clears and hides.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.PrintSpecifiedAverageCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Relies on the inherited acrDialog fields _bean, _vBean, _shell, _helpButton and the region
 * fields, all of which the constructor uses or sets.
 */
public class PrintSpecifiedAverageDialog extends acrDialog {
    /**
     * Variable names from the bean. Index i here names checkBoxVariables[i], and the array length
     * sets how many boxes initVariables creates.
     */
    private String[] diffList;
    private GridBagLayout gridLayout;
    /**
     * One constraints object reused across many add calls. GridBagLayout stores a copy at each
     * add, so changing gridx or gridy after an add does not move components already placed.
     */
    private GridBagConstraints gbc;
    private JCheckBox[] checkBoxVariables;
    /**
     * Holds the check boxes in two columns. It is created in the constructor, not in
     * initComponents, and becomes the view of variableScrollPane.
     */
    private JPanel panelVariables;
    /**
     * order belongs to this dialog instance. cleanUp empties it on Apply or Cancel. It holds each
     * selected name followed by one space, e.g. "U V ".
     */
    private String order = "";
    /**
     * Count of location rows currently built. It starts at 0 and changes only when the Specify
     * Locations handler parses a non-negative integer.
     */
    private int numberOfLocations = 0;
    /**
     * One field per location row; its length equals numberOfLocations once initTextFieldVariables
     * returns. Apply reads exactly numberOfLocations entries.
     */
    private JTextField[] textFieldVariables;
    /**
     * View of variableScrollPane1 on the Location Coordinates tab. The same panel object is
     * emptied and refilled on every rebuild.
     */
    private JPanel panelTextFields;
    private static String locations = "";

    private JPanel BottomPanel;
    private JPanel CenterPanel;
    private JPanel DomainPanel;
    private JPanel MainPanel;
    private JPanel OptionPanel;
    private JPanel OutputPanel;
    private JPanel VariablePanel;
    private JPanel VariablePanel1;
    private JButton acrShell_PrintSpecifiedAverageDialog_applyButton;
    private JButton acrShell_PrintSpecifiedAverageDialog_cancelButton;
    private JButton acrShell_PrintSpecifiedAverageDialog_helpButton;
    private JRadioButton areaRadioButton;
    private JRadioButton averageRadioButton;
    private ButtonGroup averageRadioGroup;
    private JRadioButton baseRadioButton;
    private JPanel bottomPanel;
    private JPanel centerPanel;
    private JComboBox coordinateComboBox;
    private JLabel coordinateDirectionLabel;
    private ButtonGroup domainGroup;
    private JComboBox entireDomainComboBox;
    private JRadioButton entireDomainRadioButton;
    private JRadioButton fileNameRadioButton;
    private JTextField fileNameText;
    private ButtonGroup fileRadioGroup;
    private JTextField frequencyText;
    private ButtonGroup frqTimeGroup;
    private JLabel jLabel1;
    private JLabel jLabelLocations;
    private JRadioButton jRadioButtonFrequency;
    private JRadioButton jRadioButtonLocation;
    private JTabbedPane jTabbedPane1;
    private JLabel locationsLabel;
    private JPanel mainPanel;
    private JRadioButton massRadioButton;
    private JTextField noValueText;
    private JRadioButton normalizedRadioButton;
    private JTextField orderText;
    private JRadioButton profileRadioButton;
    private JComboBox regionComboBox;
    private JComboBox regionDirComboBox;
    private JRadioButton regionRadioButton;
    private JRadioButton standardRadioButton;
    private JRadioButton statisticsRadioButton;
    private JRadioButton timeRadioButton;
    private JTextField timeTextField;
    private JRadioButton toleranceRadioButton;
    private JPanel topPanel;
    private JScrollPane variableScrollPane;
    private JScrollPane variableScrollPane1;
    private JLabel vbaseLabel;
    private JTextField vbaseText;
    private JRadioButton volumeRadioButton;
    private JLabel vtolLabel;
    private JTextField vtolText;

    /**
     * Order matters: initComponents creates the scroll panes, and panelVariables and
     * panelTextFields must exist before initVariables and initTextFieldVariables add to them.
     * Creating the panels any later would throw a NullPointerException in those methods.
     */
    public PrintSpecifiedAverageDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean crud) {
        super(shell, bean, vBean, crud);

        diffList = _bean.getDiffList();

        initComponents();
        packSpecial();
        // The generated Help button is assigned to the inherited _helpButton before initHelp is
        // called with the topic key.
        _helpButton = acrShell_PrintSpecifiedAverageDialog_helpButton;
        initHelp("ZPRIN");
        panelVariables = new JPanel();
        panelVariables.setLayout(new GridBagLayout());
        panelTextFields = new JPanel();
        panelTextFields.setLayout(new GridBagLayout());

        // The inherited region fields are pointed at this dialog's widgets before setRegions is
        // called.
        _regionRadioButton = regionRadioButton;
        _regionComboBox = regionComboBox;
        _regionDirectionComboBox = regionDirComboBox;
        _entireRegionComboBox = entireDomainComboBox;
        _entireRegionRadioButton = entireDomainRadioButton;

        setRegions();

        this.initVariables();
        // numberOfLocations is still 0 here, so this builds zero-length arrays and an empty panel.
        // textFieldVariables is then non-null with length 0, which the location handler checks
        // before removing rows.
        this.initTextFieldVariables();

        // The entire-domain direction box is enabled only for structured data. If the check
        // throws, the message goes to the shell status line and the box keeps its default enabled
        // state.
        try {
            entireDomainComboBox.setEnabled(_vBean.isStructured());
        } catch (Exception ex) {
            _shell.setStatus(ex.toString());
        }
    }

    /**
     * Creates a label and a text field for each location and adds them to panelTextFields as rows:
     * label in column 1, field in column 2, row i. It does not clear the panel first, so callers
     * must empty it or the new rows land on the cells of the old ones. Example: with
     * numberOfLocations 3 it builds rows 0 to 2, labelled "Enter the Location no: 1" to "3", and
     * textFieldVariables gets length 3.
     */
    public void initTextFieldVariables() {
        javax.swing.JLabel[] jLabelLocations = new javax.swing.JLabel[this.numberOfLocations];
        this.textFieldVariables = new JTextField[this.numberOfLocations];
        this.gridLayout = new GridBagLayout();
        this.gbc = new GridBagConstraints();


        int i = 0;
        int gridY = 0;
        int gridX = 1;


        while (i < this.numberOfLocations) {
            this.textFieldVariables[i] = new JTextField();
            // Names follow the index, e.g. textFieldVariables0, textFieldVariables1, so each field
            // has a distinct component name.
            this.textFieldVariables[i].setName("textFieldVariables" + i + "");
            this.textFieldVariables[i].addFocusListener(new FocusAdapter() {

                public void focusLost(FocusEvent e) {
                }
            });
            jLabelLocations[i] = new JLabel();
            jLabelLocations[i].setText("Enter the Location no: " + (i + 1));

            // The fixed preferred size gives an empty field a visible width of 70 by 20.
            textFieldVariables[i].setPreferredSize(new java.awt.Dimension(70, 20));


            gbc.gridx = gridX;
            gbc.gridy = gridY;
            gbc.fill = gbc.BOTH;
            gbc.insets = new Insets(2, 2, 2, 2);
            panelTextFields.add(jLabelLocations[i], gbc);

            // gridX moves to column 2 for the field, then resets to 1 so the next row's label
            // lines up under this one.
            gridX++;


            gbc.gridx = gridX;
            gbc.gridy = gridY;
            gbc.fill = gbc.BOTH;
            gbc.insets = new Insets(2, 2, 2, 2);
            panelTextFields.add(this.textFieldVariables[i], gbc);

            gridX = 1;


            i++;
            gridY++;

        }
        // The same panel is set as the view on every call, which makes the rebuilt rows visible in
        // the tab.
        this.variableScrollPane1.setViewportView(panelTextFields);
    }

    /**
     * Makes one check box per diffList entry, each routed to checkBoxActionPerformed, then lays
     * them out in two columns: even indices in column 1 and odd indices in column 2, each column
     * filling rows from 0. Example with A, B, C, D, E: A and B share row 0, C and D share row 1,
     * and E sits alone on row 2 in column 1. An empty diffList gives an empty panel.
     */
    private void initVariables() {
        this.checkBoxVariables = new JCheckBox[diffList.length];

        this.gridLayout = new GridBagLayout();
        this.gbc = new GridBagConstraints();

        int gridY1 = 0;
        int gridX1 = 0;

        for (int i = 0; i < this.diffList.length; i++) {
            // The box text is the variable name. With no action command set, a Swing button
            // reports its text as the action command, which is how checkBoxActionPerformed and
            // getSelectedVariables get the name back.
            this.checkBoxVariables[i] = new JCheckBox(diffList[i]);
            this.checkBoxVariables[i].setName("checkBoxVariables" + i + "");
            this.checkBoxVariables[i].setFont(new Font("SansSerif", Font.PLAIN, 11));
            this.checkBoxVariables[i].addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {

                    checkBoxActionPerformed(e);
                }
            });
        }

        gridX1 = 1;
        gridY1 = 0;

        // Stepping by 2 from 0 places the even indices, one row each.
        for (int i = 0; i < this.diffList.length; i += 2) {
            gbc.gridx = gridX1;
            gbc.gridy = gridY1;
            gbc.fill = gbc.BOTH;
            gbc.insets = new Insets(2, 2, 2, 2);
            panelVariables.add(this.checkBoxVariables[i], gbc);
            gridY1++;
        }

        gridY1 = 0;
        gridX1 = 2;


        // Starting at 1 places the odd indices. gridY1 was reset to 0, so this column starts at
        // the top beside the first one.
        for (int i = 1; i < this.diffList.length; i += 2) {
            gbc.gridx = gridX1;
            gbc.gridy = gridY1;
            gbc.fill = gbc.BOTH;
            gbc.insets = new Insets(2, 2, 2, 2);
            panelVariables.add(this.checkBoxVariables[i], gbc);

            gridY1++;

        }

        this.variableScrollPane.setViewportView(panelVariables);


    }

    /**
     * Checking a box appends its name, so click order is kept. Unchecking a box removes only its
     * name, so the others keep their click order. Example with diffList A, B, C: checking C, then
     * A, then B gives "C A B ", and unchecking B then gives "C A ".
     */
    public void checkBoxActionPerformed(ActionEvent ae) {
        // The cast assumes the source is a JCheckBox; only the boxes built in initVariables are
        // wired to this method.
        boolean flag = ((JCheckBox) ae.getSource()).isSelected();
        if (flag == true)
            this.order += ae.getActionCommand().trim() + " ";
        else
            this.order = removeFromOrder(this.order, ae.getActionCommand().trim());

        // orderText only displays order. Apply builds the command from order, so anything typed
        // into orderText is ignored and is overwritten by the next click.
        this.orderText.setText(this.order);


    }

    /**
     * Walks the boxes in diffList order, so the result follows index order, not click order.
     * Example: checking C and then A leaves order as "C A ", but this returns "A C ". Returns ""
     * when nothing is checked.
     */
    public String getSelectedVariables() {
        String orderLocal = "";

        for (int i = 0; i < this.checkBoxVariables.length; i++) {
            if (this.checkBoxVariables[i].isSelected()) {
                orderLocal = orderLocal + this.checkBoxVariables[i].getActionCommand().trim() + " ";

            }
        }
        return orderLocal;
    }

    /**
     * Builds the fixed layout. CenterPanel stacks VariablePanel (first, at the default position),
     * the tabbed pane at row 1 and OutputPanel at row 2. Four button groups make average/profile,
     * file/standard, time/frequency and entire domain/region mutually exclusive. Tolerance,
     * statistics, normalized, base, mass, area and volume belong to no group, so each one toggles
     * on its own.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        domainGroup = new javax.swing.ButtonGroup();
        averageRadioGroup = new javax.swing.ButtonGroup();
        fileRadioGroup = new javax.swing.ButtonGroup();
        frqTimeGroup = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        VariablePanel = new javax.swing.JPanel();
        coordinateDirectionLabel = new javax.swing.JLabel();
        averageRadioButton = new javax.swing.JRadioButton();
        profileRadioButton = new javax.swing.JRadioButton();
        noValueText = new javax.swing.JTextField();
        locationsLabel = new javax.swing.JLabel();
        // Items come from acrGuiVarCollection. Apply casts the selected item to String and trims
        // it.
        coordinateComboBox = new JComboBox<>(acrGuiVarCollection.directionVar3);

        jRadioButtonLocation = new javax.swing.JRadioButton();
        OutputPanel = new javax.swing.JPanel();
        fileNameRadioButton = new javax.swing.JRadioButton();
        standardRadioButton = new javax.swing.JRadioButton();
        fileNameText = new javax.swing.JTextField();
        frequencyText = new javax.swing.JTextField();
        timeRadioButton = new javax.swing.JRadioButton();
        jRadioButtonFrequency = new javax.swing.JRadioButton();
        timeTextField = new javax.swing.JTextField();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        DomainPanel = new javax.swing.JPanel();
        entireDomainRadioButton = new javax.swing.JRadioButton();
        // Items come from the boundary list. Apply reads the selected item only when Entire Domain
        // is chosen.
        entireDomainComboBox = new JComboBox<>(acrGuiVarCollection.getBoundaryVar());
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
        mainPanel = new javax.swing.JPanel();
        bottomPanel = new javax.swing.JPanel();
        topPanel = new javax.swing.JPanel();
        jLabelLocations = new javax.swing.JLabel();
        centerPanel = new javax.swing.JPanel();
        variableScrollPane1 = new javax.swing.JScrollPane();
        BottomPanel = new javax.swing.JPanel();
        acrShell_PrintSpecifiedAverageDialog_applyButton = new javax.swing.JButton();
        acrShell_PrintSpecifiedAverageDialog_cancelButton = new javax.swing.JButton();
        acrShell_PrintSpecifiedAverageDialog_helpButton = new javax.swing.JButton();

        setTitle("Integrated Averages at a Specified Location");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new java.awt.BorderLayout());

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        VariablePanel.setLayout(new java.awt.GridBagLayout());

        VariablePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Variable ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        VariablePanel.setMinimumSize(new java.awt.Dimension(400, 150));
        VariablePanel.setPreferredSize(new java.awt.Dimension(400, 150));
        coordinateDirectionLabel.setText("Coordinate Direction");
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        VariablePanel.add(coordinateDirectionLabel, gridBagConstraints1);

        // AVERage is preselected, so a fresh dialog produces an average until PROFile is clicked.
        averageRadioButton.setSelected(true);
        averageRadioButton.setText("AVERage");
        averageRadioButton.setName("averageRadioButton");
        averageRadioGroup.add(averageRadioButton);
        GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
        VariablePanel.add(averageRadioButton, gridBagConstraints2);

        profileRadioButton.setText("PROFile");
        profileRadioButton.setName("profileRadioButton");
        averageRadioGroup.add(profileRadioButton);
        GridBagConstraints gridBagConstraints3;
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.gridwidth = 4;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
        VariablePanel.add(profileRadioButton, gridBagConstraints3);

        // The Number of Locations text is read in two ways: as an integer by the Specify Locations
        // handler and as a real number by Apply.
        noValueText.setName("noValueText");
        GridBagConstraints gridBagConstraints4;
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.gridwidth = 4;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        VariablePanel.add(noValueText, gridBagConstraints4);

        locationsLabel.setText("Number of Locations");
        GridBagConstraints gridBagConstraints5;
        gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.insets = new java.awt.Insets(1, 5, 1, 5);
        VariablePanel.add(locationsLabel, gridBagConstraints5);

        coordinateComboBox.setName("coordinateComboBox");
        GridBagConstraints gridBagConstraints6;
        gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.gridwidth = 4;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
        VariablePanel.add(coordinateComboBox, gridBagConstraints6);

        // Specify Locations is in no group, so a second click unselects it. Its handler acts only
        // when the button becomes selected.
        jRadioButtonLocation.setText("Specify Locations");
        jRadioButtonLocation.setName("jRadioButtonLocation");
        jRadioButtonLocation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonLocationActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints7;
        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 5;
        gridBagConstraints7.gridy = 2;
        VariablePanel.add(jRadioButtonLocation, gridBagConstraints7);

        GridBagConstraints gridBagConstraints8;
        gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.insets = new java.awt.Insets(1, 5, 1, 5);
        CenterPanel.add(VariablePanel, gridBagConstraints8);

        OutputPanel.setLayout(new java.awt.GridBagLayout());

        OutputPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Output File ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        OutputPanel.setMinimumSize(new java.awt.Dimension(400, 125));
        OutputPanel.setPreferredSize(new java.awt.Dimension(400, 125));
        fileNameRadioButton.setText("File Name");
        fileNameRadioButton.setName("fileNameRadioButton");
        fileRadioGroup.add(fileNameRadioButton);
        fileNameRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileNameRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints9;
        gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new java.awt.Insets(2, 5, 2, 2);
        OutputPanel.add(fileNameRadioButton, gridBagConstraints9);

        // Standard output is preselected, so fileNameText starts disabled and Apply writes "in
        // Standard Output File" by default.
        standardRadioButton.setSelected(true);
        standardRadioButton.setText("Standard Output File");
        standardRadioButton.setName("standardRadioButton");
        fileRadioGroup.add(standardRadioButton);
        standardRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                standardRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints10;
        gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 3;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.insets = new java.awt.Insets(2, 15, 2, 60);
        OutputPanel.add(standardRadioButton, gridBagConstraints10);

        fileNameText.setColumns(4);
        fileNameText.setName("fileNameText");
        fileNameText.setEnabled(false);
        GridBagConstraints gridBagConstraints11;
        gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.gridwidth = 2;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
        OutputPanel.add(fileNameText, gridBagConstraints11);

        frequencyText.setColumns(4);
        frequencyText.setName("frequencyText");
        frequencyText.setEnabled(false);
        GridBagConstraints gridBagConstraints12;
        gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.gridwidth = 2;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 2);
        OutputPanel.add(frequencyText, gridBagConstraints12);

        // Neither TIME nor FREQuency is preselected, so both text fields start disabled and Apply
        // adds no timing clause. Once the user picks one, the group always keeps one of them
        // selected.
        timeRadioButton.setText("TIME");
        frqTimeGroup.add(timeRadioButton);
        timeRadioButton.setName("timeRadioButton");
        timeRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                timeRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints13;
        gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new java.awt.Insets(2, 5, 2, 2);
        OutputPanel.add(timeRadioButton, gridBagConstraints13);

        jRadioButtonFrequency.setText("FREQuency");
        frqTimeGroup.add(jRadioButtonFrequency);
        jRadioButtonFrequency.setName("jRadioButtonFrequency");
        jRadioButtonFrequency.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonFrequencyActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints14;
        gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.insets = new java.awt.Insets(2, 5, 2, 5);
        OutputPanel.add(jRadioButtonFrequency, gridBagConstraints14);

        timeTextField.setName("timeTextField");
        timeTextField.setEnabled(false);
        GridBagConstraints gridBagConstraints15;
        gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.gridwidth = 2;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new java.awt.Insets(2, 2, 2, 2);
        OutputPanel.add(timeTextField, gridBagConstraints15);

        GridBagConstraints gridBagConstraints16;
        gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new java.awt.Insets(1, 5, 1, 5);
        CenterPanel.add(OutputPanel, gridBagConstraints16);

        jTabbedPane1.setName("jTabbedPane1");
        DomainPanel.setLayout(new java.awt.GridBagLayout());

        DomainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        DomainPanel.setPreferredSize(new java.awt.Dimension(400, 100));
        DomainPanel.setMinimumSize(new java.awt.Dimension(400, 100));
        // Entire Domain is preselected, and the region and region-direction combo boxes start
        // disabled.
        entireDomainRadioButton.setSelected(true);
        entireDomainRadioButton.setText("Entire Domain");
        entireDomainRadioButton.setName("entireDomainRadioButton");
        domainGroup.add(entireDomainRadioButton);
        GridBagConstraints gridBagConstraints17;
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.insets = new java.awt.Insets(2, 5, 2, 2);
        DomainPanel.add(entireDomainRadioButton, gridBagConstraints17);

        entireDomainComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        entireDomainComboBox.setName("entireDomainComboBox");
        entireDomainComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        GridBagConstraints gridBagConstraints18;
        gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.anchor = GridBagConstraints.WEST;
        gridBagConstraints18.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(entireDomainComboBox, gridBagConstraints18);

        regionRadioButton.setText("Region");
        regionRadioButton.setName("regionRadioButton");
        domainGroup.add(regionRadioButton);
        GridBagConstraints gridBagConstraints19;
        gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.anchor = GridBagConstraints.WEST;
        gridBagConstraints19.insets = new java.awt.Insets(2, 5, 2, 2);
        DomainPanel.add(regionRadioButton, gridBagConstraints19);

        regionComboBox.setPreferredSize(new java.awt.Dimension(75, 26));
        regionComboBox.setName("regionComboBox");
        regionComboBox.setMinimumSize(new java.awt.Dimension(75, 26));
        regionComboBox.setEnabled(false);
        GridBagConstraints gridBagConstraints20;
        gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 1;
        gridBagConstraints20.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionComboBox, gridBagConstraints20);

        regionDirComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        regionDirComboBox.setName("regionDirComboBox");
        regionDirComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        regionDirComboBox.setEnabled(false);
        GridBagConstraints gridBagConstraints21;
        gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 2;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.insets = new java.awt.Insets(2, 2, 2, 105);
        DomainPanel.add(regionDirComboBox, gridBagConstraints21);

        // Tabs are added in the order Domain Specifications (0), Options (1), Additional Variables
        // (2), Location Coordinates (3). The handlers switch tabs by these indices, so inserting
        // or reordering tabs changes which tab they open.
        jTabbedPane1.addTab("Domain Specifications", DomainPanel);

        OptionPanel.setLayout(new java.awt.GridBagLayout());

        OptionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Options ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        OptionPanel.setMinimumSize(new java.awt.Dimension(400, 275));
        OptionPanel.setPreferredSize(new java.awt.Dimension(400, 275));
        toleranceRadioButton.setText("TOLErance");
        toleranceRadioButton.setName("toleranceRadioButton");
        toleranceRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                toleranceRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints22;
        gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.insets = new java.awt.Insets(2, 5, 2, 2);
        OptionPanel.add(toleranceRadioButton, gridBagConstraints22);

        vtolText.setColumns(4);
        vtolText.setName("vtolText");
        vtolText.setEnabled(false);
        GridBagConstraints gridBagConstraints23;
        gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 1;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(vtolText, gridBagConstraints23);

        vtolLabel.setText("Vtol");
        GridBagConstraints gridBagConstraints24;
        gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.anchor = GridBagConstraints.EAST;
        gridBagConstraints24.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(vtolLabel, gridBagConstraints24);

        statisticsRadioButton.setText("STATistics");
        statisticsRadioButton.setName("statisticsRadioButton");
        statisticsRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                statisticsRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints25;
        gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 2;
        gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.insets = new java.awt.Insets(2, 5, 2, 2);
        OptionPanel.add(statisticsRadioButton, gridBagConstraints25);

        // NORMalized is preselected and has no listener. Apply adds " of NORMalized " as long as
        // it stays selected.
        normalizedRadioButton.setSelected(true);
        normalizedRadioButton.setText("NORMalized");
        normalizedRadioButton.setName("normalizedRadioButton");
        GridBagConstraints gridBagConstraints26;
        gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 5;
        gridBagConstraints26.insets = new java.awt.Insets(2, 5, 2, 2);
        OptionPanel.add(normalizedRadioButton, gridBagConstraints26);

        baseRadioButton.setText("BASE");
        baseRadioButton.setName("baseRadioButton");
        baseRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                baseRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints27;
        gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 6;
        OptionPanel.add(baseRadioButton, gridBagConstraints27);

        vbaseLabel.setText("Vbase");
        GridBagConstraints gridBagConstraints28;
        gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 7;
        gridBagConstraints28.anchor = GridBagConstraints.EAST;
        gridBagConstraints28.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(vbaseLabel, gridBagConstraints28);

        vbaseText.setColumns(4);
        vbaseText.setName("vbaseText");
        vbaseText.setEnabled(false);
        GridBagConstraints gridBagConstraints29;
        gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 1;
        gridBagConstraints29.gridy = 7;
        gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(vbaseText, gridBagConstraints29);

        // MASS, AREA and VOLUme start disabled. baseRadioButtonActionPerformed enables them
        // together with vbaseText. Because they share no group, several can be selected and Apply
        // appends a word for each.
        massRadioButton.setText("MASS");
        massRadioButton.setName("massRadioButton");
        massRadioButton.setEnabled(false);
        GridBagConstraints gridBagConstraints30;
        gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 8;
        OptionPanel.add(massRadioButton, gridBagConstraints30);

        areaRadioButton.setText("AREA");
        areaRadioButton.setName("areaRadioButton");
        areaRadioButton.setEnabled(false);
        GridBagConstraints gridBagConstraints31;
        gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 1;
        gridBagConstraints31.gridy = 8;
        OptionPanel.add(areaRadioButton, gridBagConstraints31);

        volumeRadioButton.setText("VOLUme");
        volumeRadioButton.setName("volumeRadioButton");
        volumeRadioButton.setEnabled(false);
        GridBagConstraints gridBagConstraints32;
        gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 2;
        gridBagConstraints32.gridy = 8;
        OptionPanel.add(volumeRadioButton, gridBagConstraints32);

        jTabbedPane1.addTab("Options", OptionPanel);

        VariablePanel1.setLayout(new java.awt.BorderLayout());

        VariablePanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Additional Variables in File ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        VariablePanel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        VariablePanel1.setPreferredSize(new java.awt.Dimension(225, 200));
        VariablePanel1.add(variableScrollPane, java.awt.BorderLayout.CENTER);

        // Shows the click order built by checkBoxActionPerformed beneath the check-box list.
        orderText.setName("orderText");
        VariablePanel1.add(orderText, java.awt.BorderLayout.SOUTH);

        jLabel1.setText("Select the Order");
        VariablePanel1.add(jLabel1, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab(" Additional Variables ", VariablePanel1);

        mainPanel.setLayout(new java.awt.BorderLayout());

        bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        mainPanel.add(bottomPanel, java.awt.BorderLayout.SOUTH);

        // The hint asks for values from 0 to 1. Apply only checks that each location value parses
        // as a number.
        jLabelLocations.setText("Enter the relative coordinate values varying from 0 to 1");
        topPanel.add(jLabelLocations);

        mainPanel.add(topPanel, java.awt.BorderLayout.NORTH);

        centerPanel.setLayout(new java.awt.BorderLayout());

        centerPanel.setPreferredSize(new java.awt.Dimension(200, 200));
        centerPanel.add(variableScrollPane1, java.awt.BorderLayout.CENTER);

        mainPanel.add(centerPanel, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Location Coordinates", mainPanel);

        GridBagConstraints gridBagConstraints33;
        gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 1;
        CenterPanel.add(jTabbedPane1, gridBagConstraints33);

        MainPanel.add(CenterPanel, java.awt.BorderLayout.NORTH);

        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        acrShell_PrintSpecifiedAverageDialog_applyButton.setText("Apply");
        acrShell_PrintSpecifiedAverageDialog_applyButton.setName("acrShell_PrintSpecifiedAverageDialog_applyButton");
        acrShell_PrintSpecifiedAverageDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_PrintSpecifiedAverageDialog_applyButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_PrintSpecifiedAverageDialog_applyButton);

        acrShell_PrintSpecifiedAverageDialog_cancelButton.setText("Cancel");
        acrShell_PrintSpecifiedAverageDialog_cancelButton.setName("acrShell_PrintSpecifiedAverageDialog_cancelButton");
        acrShell_PrintSpecifiedAverageDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_PrintSpecifiedAverageDialog_cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_PrintSpecifiedAverageDialog_cancelButton);

        // No listener is added here; the constructor assigns this button to _helpButton and then
        // calls initHelp.
        acrShell_PrintSpecifiedAverageDialog_helpButton.setText("Help");
        acrShell_PrintSpecifiedAverageDialog_helpButton.setName("acrShell_PrintSpecifiedAverageDialog_helpButton");
        BottomPanel.add(acrShell_PrintSpecifiedAverageDialog_helpButton);

        MainPanel.add(BottomPanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its preferred sizes; the constructor then calls packSpecial.
        pack();
    }//GEN-END:initComponents

    /**
     * Each handler of the pair sets both fields from both buttons. When the group deselects the
     * other button, that button fires no action event, so without this the previously chosen field
     * would stay enabled. Focus then moves to the field just enabled.
     */
    private void timeRadioButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_timeRadioButtonActionPerformed
        this.timeTextField.setEnabled(this.timeRadioButton.isSelected());
        this.frequencyText.setEnabled(this.jRadioButtonFrequency.isSelected());
        if (this.timeTextField.isEnabled())
            this.timeTextField.requestFocus();
    }//GEN-LAST:event_timeRadioButtonActionPerformed

    /**
     * Mirror of the TIME handler: it updates both fields because the deselected TIME button fires
     * no event of its own.
     */
    private void jRadioButtonFrequencyActionPerformed(ActionEvent e) {//GEN-FIRST:event_jRadioButtonFrequencyActionPerformed
        this.frequencyText.setEnabled(this.jRadioButtonFrequency.isSelected());
        this.timeTextField.setEnabled(this.timeRadioButton.isSelected());
        if (this.frequencyText.isEnabled())
            this.frequencyText.requestFocus();

    }//GEN-LAST:event_jRadioButtonFrequencyActionPerformed

    /**
     * tempNumberOfLocations keeps the old count. It is restored if the new count is negative, and
     * it bounds the loop that removes the old fields.
     */
    private void jRadioButtonLocationActionPerformed(ActionEvent e) {//GEN-FIRST:event_jRadioButtonLocationActionPerformed
        if (this.jRadioButtonLocation.isSelected()) {
            try {
                int tempNumberOfLocations = this.numberOfLocations;
                // Text such as "2.5", "" or "abc" makes parseInt throw before the assignment, so
                // numberOfLocations keeps its old value. "0" is accepted and leaves the Location
                // Coordinates tab empty.
                this.numberOfLocations = Integer.parseInt(this.noValueText.getText().trim());
                if (this.numberOfLocations < 0) {
                    this.numberOfLocations = tempNumberOfLocations;
                    throw new NumberFormatException();
                }
                // Removes the old fields, then removeAll also clears the labels, so
                // initTextFieldVariables starts from an empty panel. The block is skipped when no
                // rows exist.
                if (this.textFieldVariables.length != 0) {
                    for (int i = 0; i < tempNumberOfLocations; i++) {
                        this.panelTextFields.remove(this.textFieldVariables[i]);
                    }
                    this.panelTextFields.removeAll();
                }
                this.initTextFieldVariables();
                // Opens the Location Coordinates tab (index 3) so the user can enter the new
                // values.
                this.jTabbedPane1.setSelectedIndex(3);
            }
            catch (NumberFormatException ex) {
                // On error the old rows stay in place, the radio button stays selected, and the
                // message tells the user to enter an integer.
                javax.swing.JOptionPane.showMessageDialog(null, "Enter only Integer values", "Enter only Integer values", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }


    }//GEN-LAST:event_jRadioButtonLocationActionPerformed

    /**
     * Validates the inputs and assembles the command text in a fixed clause order: mode words,
     * variables, count and direction, locations, tolerance, domain or region, base and weighting,
     * output file, and timing. Every failed check returns early with the dialog open and all
     * selections intact, so nothing is sent.
     */
    private void acrShell_PrintSpecifiedAverageDialog_applyButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_acrShell_PrintSpecifiedAverageDialog_applyButtonActionPerformed
        PrintSpecifiedAverageCommand cmd = new PrintSpecifiedAverageCommand();
        CommandPanel cp = _bean.getCommandPanel();
        String x = "";
        String cmdName = "";
        String y = "";
        // The mode words follow a fixed order, not click order. With the defaults the result is "
        // AVERage " followed by " of NORMalized ".
        if (this.averageRadioButton.isSelected())
            cmdName += " AVERage ";
        if (this.profileRadioButton.isSelected())
            cmdName += " PROFile ";
        if (this.statisticsRadioButton.isSelected())
            cmdName += "of STATistics";
        if (this.normalizedRadioButton.isSelected())
            cmdName += " of NORMalized ";

        // The count is checked here only as a real number, so "2.5" passes this check even though
        // the Specify Locations handler rejects it.
        String val = this.noValueText.getText().trim();

        // Checks run in this order: count, location values, then the variable selection, so the
        // user sees error messages in that order.
        if (check_isDouble(val) == 1)
            return;


        if (this.jRadioButtonLocation.isSelected()) {

            for (int i = 0; i < this.numberOfLocations; i++) {

                if (check_isDouble(this.textFieldVariables[i].getText().trim()) == 1)
                    return;

            }

        }
        // At least one variable is required. When order is empty, the user gets a message and the
        // Additional Variables tab (index 2) opens.
        if (this.order.length() == 0) {
            javax.swing.JOptionPane.showMessageDialog(null, " Select the desired Variable", " Select the desired Variable", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            this.jTabbedPane1.setSelectedIndex(2);
            return;
        }
        cmdName += " " + this.order;
        String strVal = (String) this.coordinateComboBox.getSelectedItem();
        // Example with defaults, order "U V ", count "2" and direction item d: " AVERage  of
        // NORMalized  U V  at 2 d locations  \n ".
        x = cmdName + " at " + val + " " + strVal.trim() + " locations  \n ";

        if (this.jRadioButtonLocation.isSelected()) {
            String installName = "";

            for (int i = 0; i < this.numberOfLocations; i++) {

                // Joins the values with commas and no trailing comma: 0.2, 0.5 and 0.9 give
                // "0.2,0.5,0.9". With zero locations, installName stays "" and " in " is still
                // appended.
                installName = installName + ((i != this.numberOfLocations - 1) ? this.textFieldVariables[i].getText().trim() + "," : this.textFieldVariables[i].getText().trim());

            }
            x += " in " + installName + "";


        }

        // The tolerance value is checked only when its option is on. If the check fails, the
        // partly built text is discarded along with the early return.
        if (this.toleranceRadioButton.isSelected()) {
            String mytemp = vtolText.getText().trim();
            if (check_isDouble(mytemp) == 1)
                return;


            x += " with TOLErance = " + vtolText.getText().trim();
        }
        if (this.entireDomainRadioButton.isSelected()) {
            strVal = (String) this.entireDomainComboBox.getSelectedItem();
            x += "  for Entire Domain in  " + strVal.trim() + " Direction ";
        }

        if (this.regionRadioButton.isSelected()) {
            // The direction is added only when the direction box is enabled and has items;
            // otherwise the clause carries only the region ID.
            if (this.regionDirComboBox.isEnabled() && this.regionDirComboBox.getItemCount() > 0)
                x += " for region  ID=" + ((String) this.regionComboBox.getSelectedItem()).trim() + " in " +
                        ((String) this.regionDirComboBox.getSelectedItem()).trim() + " Direction ";
            else
                x += " for region  ID=" + ((String) this.regionComboBox.getSelectedItem()).trim();

        }


        // y1 holds x plus the BASE prefix, but x is replaced only after vbaseText parses. A
        // weighting word is appended for each selected box. These boxes are read only inside this
        // branch, so their state does not matter while BASE is off.
        if (this.baseRadioButton.isSelected()) {
            String y1 = x + " \n BASE value= ";
            String mytemp = vbaseText.getText().trim();
            if (check_isDouble(mytemp) == 1)
                return;

            x = y1 + mytemp;

            if (this.massRadioButton.isSelected())
                x += " MASS weighted ";
            if (this.areaRadioButton.isSelected())
                x += " AREA weighted ";
            if (this.volumeRadioButton.isSelected())
                x += " VOLUme weighted ";
        }
        String focusString;
        // The file name is quoted exactly as typed, after trimming.
        if (this.fileNameRadioButton.isSelected()) {
            focusString = " in File '" + this.fileNameText.getText().trim() + "'";
            x += focusString;
        } else
            x += " in Standard Output File";
        // TIME and FREQuency are in one group, so at most one of these branches adds a clause.
        // Each validates its own field before appending.
        if (this.timeRadioButton.isSelected()) {
            if (check_isDouble(this.timeTextField.getText().trim()) == 1)
                return;
            else
                x += " at TIME = " + this.timeTextField.getText().trim() + " Units";

        } else if (this.jRadioButtonFrequency.isSelected()) {
            if (check_isDouble(this.frequencyText.getText().trim()) == 1)
                return;
            else
                x += " FREQuency = " + this.frequencyText.getText().trim() + " Steps";
        }
        // The finished text goes to PrintSpecifiedAverageCommand, and its generated freeform form
        // is placed in the command panel under "OUC".
        cmd.setCommand(x);
        cp.setCommandText("OUC",
                cmd.generateFreeformCommand());

        // The selection is cleared only after a successful send. The dialog is hidden, not
        // disposed, so reopening it keeps the other fields as they were.
        cleanUp();
        this.setVisible(false);

    }//GEN-LAST:event_acrShell_PrintSpecifiedAverageDialog_applyButtonActionPerformed

    /**
     * The file/standard pair controls a single field, so each handler sets only that field:
     * Standard disables the file name.
     */
    private void standardRadioButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_standardRadioButtonActionPerformed
        if (standardRadioButton.isSelected())
            fileNameText.setEnabled(false);

    }//GEN-LAST:event_standardRadioButtonActionPerformed

    /**
     * Choosing File Name enables its text field; the Standard handler disables it again.
     */
    private void fileNameRadioButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_fileNameRadioButtonActionPerformed
        if (this.fileNameRadioButton.isSelected())
            this.fileNameText.setEnabled(true);

    }//GEN-LAST:event_fileNameRadioButtonActionPerformed

    /**
     * BASE is in no group, so each click toggles it. The value field and the three weighting boxes
     * are enabled or disabled together, and their selections are left unchanged.
     */
    private void baseRadioButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_baseRadioButtonActionPerformed
        if (this.baseRadioButton.isSelected()) {
            this.vbaseText.setEnabled(true);
            this.massRadioButton.setEnabled(true);
            this.areaRadioButton.setEnabled(true);
            this.volumeRadioButton.setEnabled(true);

        }
        else {
            this.vbaseText.setEnabled(false);
            this.massRadioButton.setEnabled(false);
            this.areaRadioButton.setEnabled(false);
            this.volumeRadioButton.setEnabled(false);
        }

    }//GEN-LAST:event_baseRadioButtonActionPerformed

    private void statisticsRadioButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_statisticsRadioButtonActionPerformed

    }//GEN-LAST:event_statisticsRadioButtonActionPerformed

    /**
     * TOLErance is in no group, so vtolText follows the button's current state on each click.
     */
    private void toleranceRadioButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_toleranceRadioButtonActionPerformed
        if (this.toleranceRadioButton.isSelected())
            this.vtolText.setEnabled(true);
        else
            this.vtolText.setEnabled(false);


    }//GEN-LAST:event_toleranceRadioButtonActionPerformed

    /**
     * Clears only the variable selection before hiding; the other fields keep their values for the
     * next time the dialog is shown.
     */
    private void acrShell_PrintSpecifiedAverageDialog_cancelButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_acrShell_PrintSpecifiedAverageDialog_cancelButtonActionPerformed
        cleanUp();
        this.setVisible(false);
    }//GEN-LAST:event_acrShell_PrintSpecifiedAverageDialog_cancelButtonActionPerformed

    /**
     * Resets the variable selection: the order string, its text field and every check box.
     * setSelected fires no ActionEvent, so checkBoxActionPerformed does not run during this loop.
     */
    private void cleanUp() {

        order = "";
        this.orderText.setText("");
        for (int i = 0; i < this.checkBoxVariables.length; i++) {
            this.checkBoxVariables[i].setSelected(false);
        }


    }

    /**
     * Returns 0 if str parses as a double and 1 otherwise, after telling the user. Empty text
     * triggers showErrorMessage, and unparseable text opens a message dialog. It accepts anything
     * Double.parseDouble accepts, e.g. "1e3", "-0.5", "NaN" or "2d". A null str throws at
     * length(), which the catch turns into a return of 1.
     */
    public int check_isDouble(String str) {
        try {

            if (str.length() == 0) {

                showErrorMessage("Enter the Value");

                return 1;
            }

            // The parsed value is discarded; only whether parsing throws decides the result.
            Double intpart = new Double(Double.parseDouble(str));
        } catch (Exception e) {

            javax.swing.JOptionPane.showMessageDialog(this, "Enter Only Integer or Real Values");
            return 1;
        }

        return 0;
    }

    /**
     * Sets only the count text. The location rows are not rebuilt until Specify Locations is
     * clicked.
     */
    public void setTextValue(String str) throws com.zenrovel.utils.AcrException {
        this.noValueText.setText(str);
    }

    /**
     * Closing the window hides and disposes the dialog without calling cleanUp, so the check boxes
     * and order keep their state in this instance.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

}
