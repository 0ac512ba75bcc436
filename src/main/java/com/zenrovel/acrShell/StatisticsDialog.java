/*
 * Collects statistics options in a dialog and turns them into one free-form command line for the
 * shell's command panel. The options are a dependent variable, the entire domain or a region with
 * a direction, a file name or a table output, a frequency or time value, and an OFF flag. The
 * constructor builds the widgets and makes Apply the default button. It then passes the help
 * button and the five domain widgets to inherited fields and calls setRegions. Apply checks that
 * the frequency field parses as a double, joins the selections into a phrase and passes it through
 * StatisticsCommand. The generated command goes to the command panel under "OUC". Cancel and Apply
 * only hide the dialog, while closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.StatisticsCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JOptionPane;

public class StatisticsDialog extends acrDialog {

    /**
     * This field initializer runs after the superclass constructor returns and before
     * initComponents, so the variable combo box is filled from whatever _bean holds at that point.
     */
    private String[] diffList=_bean.getDiffList();

    public StatisticsDialog(acrShell parent, ShellBean bean, VisualizerBean vizBean, boolean modal) {
        super(parent,bean,vizBean,modal);
        // This must come before the default-button, help and region setup below, because those
        // statements read widget fields that are still null until initComponents creates them.
        initComponents();

        //set default button
        this.getRootPane().setDefaultButton(acrShell_StatisticsDialog_applyButton);

        packSpecial();

        // help
        _helpButton=acrShell_StatisticsDialog_helpButton;
        // _helpButton is assigned on the line above so that it holds the real button when initHelp
        // runs.
        initHelp("ZSTAT");

        /** enable boundary combos **/
        _regionRadioButton=regionRadioButton;
        // The region combo boxes start empty and disabled, and the entire-domain radio starts
        // selected; these inherited fields give setRegions access to all five widgets.
        _regionComboBox=regionComboBox;
        _regionDirectionComboBox=regionDirComboBox;
        _entireRegionRadioButton=entireDomainRadioButton;
        _entireRegionComboBox=entireDomainComboBox;
        setRegions();

    }
    /**
     * Returns 0 if the text is a number, otherwise shows a message and returns 1.
     */
    public int check_isDouble ( String dString ) {
        try {
           // Empty text is checked before parsing so that it gets its own message; whitespace-only
           // text is not trimmed here, so a caller must trim first, as Apply does.
           if (dString.length()==0) {
               showErrorMessage("Enter the Value");
               return 1;
           }
           // Only whether the parse throws matters; the parsed value itself is not returned.
           Double doubleVar = new Double (Double.parseDouble(dString));
           return 0;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter Only Integer or Real Values");
            return 1;
        }
    }

    /**
     * Builds a BorderLayout main panel: three titled grid-bag sections (variable, domain, output)
     * stacked in the NORTH area and a right-aligned Apply/Cancel/Help row in the SOUTH area.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        domainRadioGroup = new javax.swing.ButtonGroup();
        fileRadioGroup = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        VariablePanel = new javax.swing.JPanel();
        variableLabel = new javax.swing.JLabel();
        // The dependent-variable choices come from diffList, which was filled from the bean before
        // this method runs.
        variableComboBox = new javax.swing.JComboBox(diffList);
        DomainPanel = new javax.swing.JPanel();
        entireDomainRadioButton = new javax.swing.JRadioButton();
        // domainRadioGroup makes the Entire Domain and Region choices mutually exclusive.
        domainRadioGroup.add(entireDomainRadioButton);
        // The direction choices for the entire domain come from
        // acrGuiVarCollection.getBoundaryVar() when the dialog is built.
        entireDomainComboBox = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar());
        regionRadioButton = new javax.swing.JRadioButton();
        domainRadioGroup.add(regionRadioButton);
        // Both region combo boxes are created with no items; only the inherited region fields set
        // in the constructor refer to them afterwards.
        regionComboBox = new javax.swing.JComboBox();
        regionDirComboBox = new javax.swing.JComboBox();
        FileNamePanel = new javax.swing.JPanel();
        fileNameRadioButton = new javax.swing.JRadioButton();
        // fileRadioGroup holds only the File Name and TABL buttons, so exactly one output target
        // is chosen at a time.
        fileRadioGroup.add(fileNameRadioButton);
        fileNameText = new javax.swing.JTextField();
        tableRadioButton = new javax.swing.JRadioButton();
        fileRadioGroup.add(tableRadioButton);
        // NO is not in any button group, so it toggles on its own. It starts disabled and is
        // enabled only by selecting TABL.
        noRadioButton = new javax.swing.JRadioButton();
        frequencyLabel = new javax.swing.JLabel();
        frequencyText = new javax.swing.JTextField();
        // TIME and OFF are also not grouped, so each can be checked independently of every other
        // button.
        timeRadioButton = new javax.swing.JRadioButton();
        offRadioButton = new javax.swing.JRadioButton();
        BottomPanel = new javax.swing.JPanel();
        acrShell_StatisticsDialog_applyButton = new javax.swing.JButton();
        acrShell_StatisticsDialog_cancelButton = new javax.swing.JButton();
        acrShell_StatisticsDialog_helpButton = new javax.swing.JButton();

        setTitle("Statistics Options");
        // Closing the window goes through closeDialog, which disposes the dialog, unlike Cancel
        // and Apply, which only hide it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new java.awt.BorderLayout());

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        VariablePanel.setLayout(new java.awt.GridBagLayout());

        VariablePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Variable ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        variableLabel.setText("Dependent Variable");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(0,0,0,15);
        VariablePanel.add(variableLabel, gridBagConstraints1);

        variableComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        variableComboBox.setName("variableComboBox");
        variableComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.insets = new Insets(0,0,0,40);
        VariablePanel.add(variableComboBox, gridBagConstraints12);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(1,5,1,5);
        CenterPanel.add(VariablePanel, gridBagConstraints10);

        DomainPanel.setLayout(new java.awt.GridBagLayout());

        DomainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // Entire Domain starts selected, which matches the region combo boxes starting disabled
        // below.
        entireDomainRadioButton.setSelected(true);
        entireDomainRadioButton.setText("Entire Domain");
        entireDomainRadioButton.setName("entireDomainRadioButton");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = new Insets(0,5,0,0);
        DomainPanel.add(entireDomainRadioButton, gridBagConstraints3);

        entireDomainComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        entireDomainComboBox.setName("entireDomainComboBox");
        entireDomainComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(0,0,0,25);
        DomainPanel.add(entireDomainComboBox, gridBagConstraints2);

        regionRadioButton.setText("Region");
        regionRadioButton.setName("regionRadioButton");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.insets = new Insets(0,5,0,40);
        DomainPanel.add(regionRadioButton, gridBagConstraints5);

        regionComboBox.setPreferredSize(new java.awt.Dimension(75, 26));
        regionComboBox.setName("regionComboBox");
        regionComboBox.setMinimumSize(new java.awt.Dimension(75, 26));
        regionComboBox.setEnabled(false);
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        DomainPanel.add(regionComboBox, gridBagConstraints6);

        regionDirComboBox.setPreferredSize(new java.awt.Dimension(50, 26));
        regionDirComboBox.setName("regionDirComboBox");
        regionDirComboBox.setMinimumSize(new java.awt.Dimension(50, 26));
        regionDirComboBox.setEnabled(false);
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 1;
        DomainPanel.add(regionDirComboBox, gridBagConstraints7);

        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.insets = new Insets(1,5,1,5);
        CenterPanel.add(DomainPanel, gridBagConstraints22);

        FileNamePanel.setLayout(new java.awt.GridBagLayout());

        FileNamePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Output File ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // File Name starts selected, which matches NO starting disabled and the file name field
        // starting enabled.
        fileNameRadioButton.setSelected(true);
        fileNameRadioButton.setText("File Name");
        fileNameRadioButton.setName("fileNameRadioButton");
        fileNameRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileNameRadioButtonActionPerformed(evt);
            }
        });

        // Default constraints use relative placement, so this button lands at the left of the
        // first row, with the text field next to it.
        FileNamePanel.add(fileNameRadioButton, new GridBagConstraints());

        fileNameText.setColumns(4);
        fileNameText.setName("fileNameText");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.insets = new Insets(0,0,0,100);
        FileNamePanel.add(fileNameText, gridBagConstraints13);

        tableRadioButton.setText("TABL");
        tableRadioButton.setName("tableRadioButton");
        tableRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tableRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.insets = new Insets(0,0,0,25);
        FileNamePanel.add(tableRadioButton, gridBagConstraints15);

        noRadioButton.setText("NO");
        noRadioButton.setName("noRadioButton");
        noRadioButton.setEnabled(false);
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 2;
        FileNamePanel.add(noRadioButton, gridBagConstraints16);

        frequencyLabel.setText("Frequency");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.insets = new Insets(0,0,0,18);
        FileNamePanel.add(frequencyLabel, gridBagConstraints4);

        frequencyText.setColumns(4);
        frequencyText.setName("frequencyText");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 3;
        gridBagConstraints18.insets = new Insets(0,0,0,100);
        FileNamePanel.add(frequencyText, gridBagConstraints18);

        timeRadioButton.setText("TIME");
        timeRadioButton.setName("timeRadioButton");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 4;
        gridBagConstraints8.insets = new Insets(0,10,0,0);
        FileNamePanel.add(timeRadioButton, gridBagConstraints8);

        offRadioButton.setText("OFF");
        offRadioButton.setName("offRadioButton");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 4;
        FileNamePanel.add(offRadioButton, gridBagConstraints9);

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 2;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new Insets(1,5,1,5);
        CenterPanel.add(FileNamePanel, gridBagConstraints20);

        MainPanel.add(CenterPanel, java.awt.BorderLayout.NORTH);

        BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        acrShell_StatisticsDialog_applyButton.setText("Apply");
        acrShell_StatisticsDialog_applyButton.setName("acrShell_StatisticsDialog_applyButton");
        acrShell_StatisticsDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_StatisticsDialog_applyButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_StatisticsDialog_applyButton);

        acrShell_StatisticsDialog_cancelButton.setText("Cancel");
        acrShell_StatisticsDialog_cancelButton.setName("acrShell_StatisticsDialog_cancelButton");
        acrShell_StatisticsDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_StatisticsDialog_cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_StatisticsDialog_cancelButton);

        acrShell_StatisticsDialog_helpButton.setText("Help");
        acrShell_StatisticsDialog_helpButton.setName("acrShell_StatisticsDialog_helpButton");
        BottomPanel.add(acrShell_StatisticsDialog_helpButton);

        MainPanel.add(BottomPanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * Builds the command by appending phrases in a fixed order: variable, domain, time or
     * frequency, output target, OFF. For example, variable "T", entire domain "X", frequency "10"
     * and file "out" give " for T for Entire Domain in X direction \n Frequency = 10 output file
     * 'out'".
     */
    private void acrShell_StatisticsDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_StatisticsDialog_applyButtonActionPerformed
            StatisticsCommand statCmd= new StatisticsCommand();
            com.zenrovel.acrShell.CommandPanel statPnl= _bean.getCommandPanel();
            String statCmdTxt="";

            //Dependent Variable
            statCmdTxt=statCmdTxt+" for "+ ((String) variableComboBox.getSelectedItem()).trim();

            //select domain
            if (entireDomainRadioButton.isSelected()){
                statCmdTxt=statCmdTxt+ " for Entire Domain in " + ((String) entireDomainComboBox.getSelectedItem()).trim()+ " direction \n";
            }
            // Region combo boxes are read only when Region is selected, so their contents don't
            // matter for an entire-domain command.
            if (regionRadioButton.isSelected()){
                statCmdTxt=statCmdTxt+" for ID = "+ ((String) regionComboBox.getSelectedItem()).trim()+" in "+((String) regionDirComboBox.getSelectedItem()).trim()+ " direction \n";
            }

            String fr_str=frequencyText.getText().trim();
            // Validation runs after the domain text is built but before anything is sent. On
            // failure the method returns with the dialog still open and the command panel
            // unchanged.
            int flag=check_isDouble ( fr_str );
            if (flag==1) return;
            //Time or frequency
            if (timeRadioButton.isSelected()){
                statCmdTxt=statCmdTxt+ " Time = "+fr_str;
            }
            else {
                statCmdTxt=statCmdTxt+ " Frequency = "+fr_str;
            }

            //Output file
            if (fileNameRadioButton.isSelected()){
                statCmdTxt=statCmdTxt+" output file '"+ fileNameText.getText().trim()+ "'";
            }
            if (tableRadioButton.isSelected()){
                // NO is read only inside the TABL branch, so a checked NO left over from an
                // earlier TABL selection has no effect once File Name is chosen.
                if (noRadioButton.isSelected()) statCmdTxt=statCmdTxt+ " with NO TABLes of output " ;
                else statCmdTxt=statCmdTxt+ " with TABLes of output ";
            }
            // OFF is appended whenever it is checked, regardless of the time, frequency or output
            // choices made above.
            if (offRadioButton.isSelected()) statCmdTxt=statCmdTxt+ " OFF ";
            statCmd.setCommand(statCmdTxt);
            // The phrase is not sent as built: StatisticsCommand turns it into free-form command
            // text, which is placed in the command panel under the key "OUC".
            statPnl.setCommandText("OUC",statCmd.generateFreeformCommand());
            // The dialog is hidden rather than disposed, so every field keeps its value if the
            // dialog is shown again.
            this.setVisible(false);
    }//GEN-LAST:event_acrShell_StatisticsDialog_applyButtonActionPerformed

    private void acrShell_StatisticsDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_StatisticsDialog_cancelButtonActionPerformed
        // Hides the dialog without building a command; the current selections stay in place for
        // the next showing.
        setVisible(false);
    }//GEN-LAST:event_acrShell_StatisticsDialog_cancelButtonActionPerformed

    private void fileNameRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fileNameRadioButtonActionPerformed
        // The isSelected check keeps the widgets unchanged if the event fires while the button is
        // not selected.
        if (fileNameRadioButton.isSelected()){
            // NO applies only to table output, so it is disabled here, but its checked state is
            // kept.
            noRadioButton.setEnabled(false);
            fileNameText.setEnabled(true);
        }
    }//GEN-LAST:event_fileNameRadioButtonActionPerformed

    private void tableRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tableRadioButtonActionPerformed
        if (tableRadioButton.isSelected()){
            noRadioButton.setEnabled(true);
            // The file name text is kept while disabled, and Apply ignores it because it reads the
            // field only when File Name is selected.
            fileNameText.setEnabled(false);
        }
    }//GEN-LAST:event_tableRadioButtonActionPerformed

    /**
     * Closes the dialog
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog

        // Hiding before dispose matches the other close paths; dispose additionally releases the
        // window's native resources.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JPanel DomainPanel;
    private javax.swing.JButton acrShell_StatisticsDialog_applyButton;
    private javax.swing.JButton acrShell_StatisticsDialog_cancelButton;
    private javax.swing.JButton acrShell_StatisticsDialog_helpButton;
    private javax.swing.JRadioButton regionRadioButton;
    private javax.swing.JComboBox entireDomainComboBox;
    private javax.swing.JRadioButton offRadioButton;
    private javax.swing.JTextField fileNameText;
    private javax.swing.JRadioButton noRadioButton;
    /**
     * The group that makes Entire Domain and Region mutually exclusive; Apply checks both buttons
     * separately and relies on this exclusivity.
     */
    private javax.swing.ButtonGroup domainRadioGroup;
    private javax.swing.JPanel MainPanel;
    private javax.swing.JRadioButton tableRadioButton;
    private javax.swing.ButtonGroup fileRadioGroup;
    /**
     * When checked, Apply labels the entered value "Time" instead of "Frequency".
     */
    private javax.swing.JRadioButton timeRadioButton;
    private javax.swing.JComboBox variableComboBox;
    private javax.swing.JPanel VariablePanel;
    private javax.swing.JLabel frequencyLabel;
    /**
     * Apply trims this text and requires it to parse as a double before building any command.
     */
    private javax.swing.JTextField frequencyText;
    private javax.swing.JRadioButton fileNameRadioButton;
    private javax.swing.JRadioButton entireDomainRadioButton;
    private javax.swing.JComboBox regionComboBox;
    private javax.swing.JComboBox regionDirComboBox;
    private javax.swing.JLabel variableLabel;
    private javax.swing.JPanel FileNamePanel;
    // End of variables declaration//GEN-END:variables
}
