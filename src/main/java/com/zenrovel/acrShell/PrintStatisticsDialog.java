/*
 * Builds a Swing dialog for a print-statistics request and sends the finished request to the
 * shell's command panel as a free-form command. The user picks FLOW, STATistics and GEOMetry
 * options, a target (the entire domain with a direction, or a region with an optional direction)
 * and an ordered list of extra variables. The constructor builds the widgets, adds one check box
 * per entry in the bean's diff list and fills the region controls. Check-box clicks build the
 * static order string and show it in orderText. Apply reads the buttons, the combo boxes and that
 * string. Apply, Cancel and window closing all reset the string through cleanUp before the dialog
 * is hidden.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.PrintStatisticsCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class PrintStatisticsDialog extends acrDialog 
{
    /**
     * Field initializers run after the superclass constructor returns and before the constructor
     * body, so this list is read before initComponents runs. Its length fixes how many variable
     * check boxes exist.
     */
    private String[] diffList = _bean.getDiffList();

    private GridBagLayout  g1;
    /**
     * One constraints object is reused for every check box. GridBagLayout copies the constraints
     * when each component is added, so changing gridx and gridy between adds does not move boxes
     * that were already placed.
     */
    private GridBagConstraints  gbc;
    /**
     * Index i holds the box for diffList[i]. cleanUp, getSelectedVariables and the enable logic
     * all walk this array in that same order.
     */
    private JCheckBox[] checkBoxVariables;
    private JPanel panelVariables;
    /**
     * The field is static, so every instance of this dialog shares one order string until cleanUp
     * clears it. Apply builds the command from this string, not from whatever text is typed into
     * orderText.
     */
    private static String order = "";
    /** Creates new form PrintStatisticsDialog */
    public PrintStatisticsDialog(acrShell shell, ShellBean bean, 
                                 VisualizerBean visualizerBean, boolean modal) 
    {
        // The components have to exist first. initVariables puts its panel into
        // variableScrollPane, and the inherited region fields below are assigned from these
        // widgets.
        super(shell,bean,visualizerBean,modal);
        initComponents();
        packSpecial();

        _helpButton = acrShell_PrintStatisticsDialog_helpButton;
        initHelp( "ZPRIN" );

        // panelVariables has to be created before initVariables runs, because initVariables adds
        // every check box to it.
        panelVariables = new JPanel();
        panelVariables.setLayout(new GridBagLayout());

        // The dialog's own region widgets are handed to the inherited fields before setRegions is
        // called.
        _regionRadioButton         = regionRadioButton;
        _regionComboBox            = regionComboBox;
        _regionDirectionComboBox   = regionDirComboBox;
        _entireRegionComboBox      = entireDomainComboBox;
        _entireRegionRadioButton   = entireDomainRadioButton;
        
        initVariables();
        setRegions();
        // The combo box is enabled only when the visualizer bean reports structured data. If that
        // check throws, the exception text is shown as the shell status and the combo box stays in
        // its default enabled state. A later FLOW or STATistics toggle overwrites this state.
        try
        {
            entireDomainComboBox.setEnabled(_vBean.isStructured());
        }
        catch(Exception e)
        {
            _shell.setStatus( e.toString() );
        }
    }

    /**
     * Empties both the shared order string and its visible copy, and unchecks every variable box.
     * This lets the next showing of the dialog start with no variables chosen.
     */
    private void cleanUp()
    {
        order = "";
        orderText.setText("");

        for (int  i = 0; i < checkBoxVariables.length; i++)
            checkBoxVariables[i].setSelected(false);
    }

    private void initVariables()
    {
        // The array, and each box in it, has exactly one slot per diffList entry. An empty
        // diffList leaves the scroll pane with an empty panel.
        checkBoxVariables = new JCheckBox[diffList.length];
        g1 = new GridBagLayout();
        gbc = new  GridBagConstraints();

        int leftRow = 0;
        int rightRow = 0;

        for(int index = 0; index <diffList.length;index++){
            checkBoxVariables[index] = new JCheckBox(diffList[index]);
            // Each box gets a distinct component name (checkBoxVariables0, checkBoxVariables1, and
            // so on). No action command is set, so getActionCommand returns the box text, which is
            // the diffList entry.
            checkBoxVariables[index].setName("checkBoxVariables" + index + "");
            checkBoxVariables[index].setFont(new Font("SansSerif",Font.PLAIN,11));
            checkBoxVariables[index].addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    checkBoxActionPerformed(e);
                }
            });
        }

        // Even-indexed variables go in the first column, odd-indexed in the second
        int row = 0;     int column = 1;
        // Example with diffList {A,B,C,D,E}: this loop puts A at column 1 row 0, C at row 1 and E
        // at row 2. The next loop puts B at column 2 row 0 and D at row 1.
        for(int k = 0; k < diffList.length;k+=2){
            gbc.gridx = column;
            gbc.gridy = row;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(2,2,2,2);
            panelVariables.add(checkBoxVariables[k],gbc);
            row++;
        }

        int row2 = 0;     int column2 = 2;
        for(int  k = 1; k < diffList.length;k+=2){
            gbc.gridx = column2;
            gbc.gridy = row2;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(2,2,2,2);
            panelVariables.add(checkBoxVariables[k],gbc);
            row2++;
        }

        variableScrollPane.setViewportView(panelVariables);
    }

    /**
     * Runs on every click of a variable box, after Swing has already flipped the box's selected
     * state. The isSelected check therefore shows the new state.
     */
    public void checkBoxActionPerformed(ActionEvent e)
    {
        // Checking a box appends its name, so order follows click order. Unchecking removes only
        // that name, so the others keep their click order. Example with diffList {A,B,C}:
        // clicking C, A, B gives "C A B ". Then unchecking A gives "C B ".
        if (((JCheckBox )e.getSource()).isSelected())
            order += e.getActionCommand().trim() + " ";
        else
            order = removeFromOrder(order, e.getActionCommand().trim());

        // orderText only mirrors the order string. It is rewritten after each click, so anything
        // typed into it by hand is lost at the next click.
        orderText.setText(order);
    }
    /**
     * Gives the checked names in diffList order, not click order, each followed by a space. It
     * returns an empty string when nothing is checked. Example: clicking C and then A gives "A C
     * ", while the order field holds "C A ".
     */
    public String getSelectedVariables(){
        String selected = "";

        for(int i = 0; i <checkBoxVariables.length;i++){
            if(checkBoxVariables[i].isSelected()){
                selected = selected +
                checkBoxVariables[i].getActionCommand().trim() + " ";
            }
        }
        return selected;
    }  
    
    private void initComponents()
    {
        domainRadioGroup = new ButtonGroup();
        MainPanel = new JPanel();
        VariablePanel = new JPanel();
        flowRadioButton = new JRadioButton();
        statRadioButton = new JRadioButton();
        geomRadioButton = new JRadioButton();
        DomainPanel = new JPanel();
        entireDomainRadioButton = new JRadioButton();
        // The entire-domain choices come from acrGuiVarCollection.getBoundaryVar(). The region
        // combo boxes start empty and are filled later by setRegions.
        entireDomainComboBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
        regionRadioButton = new JRadioButton();
        regionComboBox = new JComboBox();
        regionDirComboBox = new JComboBox();
        BottomPanel = new JPanel();
        acrShell_PrintStatisticsDialog_applyButton = new JButton();
        acrShell_PrintStatisticsDialog_cancelButton = new JButton();
        acrShell_PrintStatisticsDialog_helpButton = new JButton();
        additionalVariablePanel = new JPanel();
        variableScrollPane = new JScrollPane();
        orderText = new JTextField();
        jLabel1 = new JLabel();

        setTitle("Statistics for Flow");
        // Closing the window through its frame goes through closeDialog, which clears the order
        // state and disposes the dialog instead of only hiding it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new GridBagLayout());

        VariablePanel.setLayout(new GridBagLayout());

        VariablePanel.setBorder(new TitledBorder(new EtchedBorder(), 
                                                 " Select Options ", TitledBorder.LEFT, TitledBorder.TOP));
        VariablePanel.setMinimumSize(new Dimension(244, 103));
        VariablePanel.setPreferredSize(new Dimension(250, 85));
        // FLOW, STATistics and GEOMetry are not put in a ButtonGroup, so each one toggles on its
        // own. Any combination can be selected at the same time.
        flowRadioButton.setText("FLOW");
        flowRadioButton.setName("flowRadioButton");
        flowRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                flowRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 5, 2, 5);
        VariablePanel.add(flowRadioButton, gridBagConstraints1);

        statRadioButton.setText("STATistics");
        statRadioButton.setName("statRadioButton");
        // STATistics shares the FLOW handler, so toggling either button re-applies the same enable
        // rule.
        statRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                statRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 15);
        // STATistics sits at column 1 row 0, next to FLOW. FLOW uses the relative default
        // position, so it lands in the first cell.
        VariablePanel.add(statRadioButton, gridBagConstraints7);

        geomRadioButton.setText("GEOMetry");
        geomRadioButton.setName("geomRadioButton");
        geomRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                geomRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        // GEOMetry spans both columns of row 1, under FLOW and STATistics.
        gridBagConstraints3.gridwidth = 2;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 5, 0, 5);
        VariablePanel.add(geomRadioButton, gridBagConstraints3);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(1, 5, 1, 5);
        // MainPanel rows are fixed by gridy, not by the order of the add calls: options in row 0,
        // domain in row 1, additional variables in row 2 and the buttons in row 3.
        MainPanel.add(VariablePanel, gridBagConstraints2);

        DomainPanel.setLayout(new GridBagLayout());

        DomainPanel.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
        DomainPanel.setMinimumSize(new Dimension(251, 79));
        entireDomainRadioButton.setSelected(true);
        entireDomainRadioButton.setText("Entire Domain");
        entireDomainRadioButton.setName("entireDomainRadioButton");
        // Entire Domain and Region share domainRadioGroup, so selecting one clears the other.
        // Entire Domain is the default.
        domainRadioGroup.add(entireDomainRadioButton);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.insets = new Insets(2, 5, 2, 2);
        DomainPanel.add(entireDomainRadioButton, gridBagConstraints11);

        entireDomainComboBox.setPreferredSize(new Dimension(50, 26));
        entireDomainComboBox.setName("entireDomainComboBox");
        entireDomainComboBox.setMinimumSize(new Dimension(50, 26));
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.anchor = GridBagConstraints.WEST;
        gridBagConstraints21.insets = new Insets(2, 2, 2, 2);
        DomainPanel.add(entireDomainComboBox, gridBagConstraints21);

        regionRadioButton.setText("Region");
        regionRadioButton.setName("regionRadioButton");
        domainRadioGroup.add(regionRadioButton);

        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.anchor = GridBagConstraints.WEST;
        gridBagConstraints31.insets = new Insets(2, 5, 2, 2);
        DomainPanel.add(regionRadioButton, gridBagConstraints31);

        regionComboBox.setPreferredSize(new Dimension(75, 26));
        regionComboBox.setName("regionComboBox");
        regionComboBox.setMinimumSize(new Dimension(75, 26));
        // The region combo box starts disabled. The FLOW and STATistics handler is what can enable
        // it later.
        regionComboBox.setEnabled(false);
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        DomainPanel.add(regionComboBox, gridBagConstraints4);

        regionDirComboBox.setPreferredSize(new Dimension(50, 26));
        regionDirComboBox.setName("regionDirComboBox");
        regionDirComboBox.setMinimumSize(new Dimension(50, 26));
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
        DomainPanel.add(regionDirComboBox, gridBagConstraints5);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(1, 5, 1, 5);
        MainPanel.add(DomainPanel, gridBagConstraints6);

        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        acrShell_PrintStatisticsDialog_applyButton.setText("Apply");
        acrShell_PrintStatisticsDialog_applyButton.setName("acrShell_PrintStatisticsDialog_applyButton");
        acrShell_PrintStatisticsDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_PrintStatisticsDialog_applyButtonActionPerformed(evt);
            }
        });
        BottomPanel.add(acrShell_PrintStatisticsDialog_applyButton);

        acrShell_PrintStatisticsDialog_cancelButton.setText("Cancel");
        acrShell_PrintStatisticsDialog_cancelButton.setName("acrShell_PrintStatisticsDialog_cancelButton");
        acrShell_PrintStatisticsDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_PrintStatisticsDialog_cancelButtonActionPerformed(evt);
            }
        });
        BottomPanel.add(acrShell_PrintStatisticsDialog_cancelButton);

        acrShell_PrintStatisticsDialog_helpButton.setText("Help");
        acrShell_PrintStatisticsDialog_helpButton.setName("acrShell_PrintStatisticsDialog_helpButton");
        // No listener is attached to the help button here. The constructor passes it to the
        // inherited _helpButton before initHelp is called.
        BottomPanel.add(acrShell_PrintStatisticsDialog_helpButton);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new Insets(1, 5, 1, 5);
        MainPanel.add(BottomPanel, gridBagConstraints8);

        additionalVariablePanel.setLayout(new BorderLayout());

        additionalVariablePanel.setBorder(new TitledBorder(new EtchedBorder(), " Additional Variables in File ", TitledBorder.LEFT, TitledBorder.TOP));
        additionalVariablePanel.setFont(new Font("Dialog", Font.BOLD, 12));
        additionalVariablePanel.setPreferredSize(new Dimension(225, 200));
        additionalVariablePanel.add(variableScrollPane, BorderLayout.CENTER);

        orderText.setName("orderText");
        // The layout is the label on top, the scrolling check boxes in the middle and the order
        // text under them. initVariables fills the scroll pane's viewport later.
        additionalVariablePanel.add(orderText, BorderLayout.SOUTH);

        jLabel1.setText("Select the Order");
        additionalVariablePanel.add(jLabel1, BorderLayout.NORTH);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new Insets(1, 5, 1, 5);
        MainPanel.add(additionalVariablePanel, gridBagConstraints9);

        getContentPane().add(MainPanel, BorderLayout.CENTER);

        pack();
    }

    private void statRadioButtonActionPerformed(ActionEvent evt)
    {
        flowRadioButtonActionPerformed(evt);
    }

    /**
     * When FLOW is checked, every dependent control is enabled only if STATistics is also checked.
     * When FLOW is unchecked, every control is enabled whatever STATistics shows. Examples: FLOW
     * on and STAT off disables them all; FLOW on and STAT on enables them; FLOW off enables them.
     * Apply relies on these enabled states to decide whether a domain or region clause is added.
     */
    private void flowRadioButtonActionPerformed(ActionEvent evt) 
    {
        if (flowRadioButton.isSelected())
        {
            geomRadioButton.setEnabled( flowRadioButton.isSelected() && 
                                        statRadioButton.isSelected() ); 
            
            entireDomainComboBox.setEnabled( flowRadioButton.isSelected() && 
                                             statRadioButton.isSelected() &&
                                             statRadioButton.isSelected() ); 
            
            entireDomainRadioButton.setEnabled( flowRadioButton.isSelected() && 
                                                statRadioButton.isSelected() ); 
            
            for (int  i = 0; i < checkBoxVariables.length; i++)
                checkBoxVariables[i].setEnabled( flowRadioButton.isSelected() && 
                                                 statRadioButton.isSelected() );
            
            orderText.setEnabled( flowRadioButton.isSelected() && 
                                  statRadioButton.isSelected() );
            
            regionComboBox.setEnabled( flowRadioButton.isSelected() && 
                                       statRadioButton.isSelected() );
            
            regionDirComboBox.setEnabled( flowRadioButton.isSelected() && 
                                          statRadioButton.isSelected() );
            regionRadioButton.setEnabled( flowRadioButton.isSelected() && 
                                          statRadioButton.isSelected() );
        } 
        else
        {
            // With FLOW off, the region combo boxes and the entire-domain combo box are enabled
            // again, even where the constructor or initComponents had left them disabled.
            geomRadioButton.setEnabled( true );
            entireDomainComboBox.setEnabled( true );
            entireDomainRadioButton.setEnabled( true );
            for (int i = 0; i < checkBoxVariables.length; i++)
                checkBoxVariables[i].setEnabled(true);

            orderText.setEnabled( true );
            regionComboBox.setEnabled( true );
            regionDirComboBox.setEnabled( true );
            regionRadioButton.setEnabled( true );
        }
    }

    private void geomRadioButtonActionPerformed(ActionEvent evt) 
    {
    }

    private void acrShell_PrintStatisticsDialog_applyButtonActionPerformed(ActionEvent evt) 
    {
        PrintStatisticsCommand cmd = new PrintStatisticsCommand();
        CommandPanel commandPanel = _bean.getCommandPanel();
        String s1 = "";
        String s2 = "";
        String s3 = "";
        String s4 = "";
        String message = "OUC";

        // s1 is the action prefix, s2 the optional GEOMetry suffix, s3 the domain or region clause
        // and s4 the ordered variables. If neither FLOW nor STATistics is checked, s1 stays empty.
        if (flowRadioButton.isSelected() && statRadioButton.isSelected())
            s1 = " FLOW and STATistics for ";
        else if (flowRadioButton.isSelected())
            s1 = "FLOW immediately ";
        else if (statRadioButton.isSelected())
            s1 = " STATistics for ";
        
        if (geomRadioButton.isSelected())
            s2 = "with GEOMetry details ";
        
        // The clauses are added only while their radio button is enabled. With FLOW alone, both
        // radio buttons are disabled and s3 stays empty.
        if (entireDomainRadioButton.isEnabled() && entireDomainRadioButton.isSelected())
            s3 = " for Entire Domain in " + entireDomainComboBox.getSelectedItem() + " Direction ";
        
        // The direction is added only when the direction combo box is enabled and has items.
        // Otherwise the clause holds just the region ID.
        if (regionRadioButton.isEnabled() && regionRadioButton.isSelected())
            if (regionDirComboBox.isEnabled() && regionDirComboBox.getItemCount() != 0)
                s3 = " for region ID=" + regionComboBox.getSelectedItem() + "in "
                        + regionDirComboBox.getSelectedItem() + " Direction ";
            else
                s3 = " for region ID="+regionComboBox.getSelectedItem();
        
        // Only a non-empty order string counts as a variable choice.
        if(order.length() != 0)
        {
            s4 = order;
            
        }
        else
        {
            // Only FLOW alone may be applied without any variable selected
            if (!flowRadioButton.isSelected() || statRadioButton.isSelected())
            {
                // Returning here keeps the dialog open with every selection as it was. Example:
                // STATistics checked with no variables shows this message, while FLOW alone
                // passes.
                JOptionPane.showMessageDialog(null,
                                          "Select the desired variable",
                                          "Select the desired variable",
                                          JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        
        // The parts are joined as prefix, variables, target, then geometry. Example: FLOW and STAT
        // checked, order "C A " and Entire Domain with item X gives " FLOW and STATistics for C A
        // for Entire Domain in X Direction ".
        cmd.setMessage(s1 + s4 + s3 + s2);

        // The generated command is passed to the command panel together with the fixed message
        // string. This happens before cleanUp, so the shared order has already been read.
        commandPanel.setCommandText(message, cmd.generateFreeformCommand());

        // The state is cleared after a successful apply, so reopening the dialog does not show the
        // previous variables.
        cleanUp();
        setVisible(false);

    }

    private void acrShell_PrintStatisticsDialog_cancelButtonActionPerformed(ActionEvent evt) 
    {
        // Cancel clears the same state as Apply but sends no command. It only hides the dialog, so
        // the same instance can be shown again.
        cleanUp();
        setVisible(false);
        
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) 
    {                                  
        cleanUp();
        setVisible(false);
        // Unlike Cancel, closing the window also disposes the dialog, which releases its window
        // resources.
        dispose();
    }
    
    // Variables declaration - do not modify
    private JPanel DomainPanel;
    private ButtonGroup domainRadioGroup;
    private JComboBox entireDomainComboBox;
    private JRadioButton entireDomainRadioButton;
    private JRadioButton regionRadioButton;
    private JTextField orderText;
    private JComboBox regionComboBox;
    private JComboBox regionDirComboBox;
    private JPanel additionalVariablePanel;
    private JPanel BottomPanel;
    private JLabel jLabel1;
    private JScrollPane variableScrollPane;
    private JButton acrShell_PrintStatisticsDialog_cancelButton;
    private JButton acrShell_PrintStatisticsDialog_helpButton;
    private JButton acrShell_PrintStatisticsDialog_applyButton;
    private JPanel MainPanel;
    private JRadioButton geomRadioButton;
    private JRadioButton statRadioButton;
    private JRadioButton flowRadioButton;
    private JPanel VariablePanel;
    // End of variables declaration

}
