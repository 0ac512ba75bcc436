/*
 * Builds a Swing dialog that gathers the nozzle trajectory output file name and optional step
 * settings, turns them into one TRAJectory command string, and places it in the shell's command
 * panel. The constructor builds the form, makes Apply the default button and registers the Help
 * button under the "ZNOZZ" help topic. Two checkboxes gate the inputs: the trajectory box toggles
 * the first-step field and the frequency box, and the frequency box toggles the frequency and
 * last-step fields. Apply validates each number it uses through check_isInteger and returns at the
 * first bad value, leaving the dialog open. Otherwise it wraps the string in a
 * NozzleOutputCommand, sends it under "SSP" and hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.NozzleOutputCommand;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JOptionPane;

public class NozzleOutputDialog extends acrDialog{

    private javax.swing.JPanel MainPanel;
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JLabel initialLabel;
    private javax.swing.JTextField initialText;
    private javax.swing.JLabel intervalLabel;
    private javax.swing.JTextField intervalText;
    private javax.swing.JLabel finalLabel;
    private javax.swing.JTextField finalText;
    private javax.swing.JLabel fileNameLabel;
    private javax.swing.JTextField fileNameText;
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JButton  acrShell_NozzleOutputDialog_applyButton;
    private javax.swing.JButton  acrShell_NozzleOutputDialog_cancelButton;
    private javax.swing.JButton  acrShell_NozzleOutputDialog_helpButton;
    private javax.swing.JCheckBox jCheckBoxTrajectoryOptions;
    private javax.swing.JCheckBox jCheckBoxFreqNLastStep;


    /** Creates new form NozzleOutputDialog */
    public NozzleOutputDialog(acrShell s,ShellBean bean,VisualizerBean tmVisBean, boolean modal) {
	// The parent constructor gets the shell, bean and visualizer bean first, because _bean is read
	// later by the Apply handler to reach the command panel.
	super(s,bean,tmVisBean,modal);
	initComponents();
	// With Apply as the root pane's default button, pressing Enter in any text field runs the same
	// validation and command building as clicking Apply.
	getRootPane().setDefaultButton(acrShell_NozzleOutputDialog_applyButton);

	packSpecial();
	// _helpButton is set before initHelp runs, so it already refers to this dialog's Help button
	// when initHelp is called. initComponents gives that button no listener of its own.
	_helpButton=acrShell_NozzleOutputDialog_helpButton;
	initHelp("ZNOZZ");
	
    }

    
    /**
     * Creates every component and then places it in CenterPanel's grid by gridy rather than by
     * creation order. Rows are 0 file name, 1 trajectory box, 2 first step, 3 frequency box, 4
     * frequency, 5 last step. The step fields start disabled.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        initialLabel = new javax.swing.JLabel();
        initialText = new javax.swing.JTextField();
        intervalLabel = new javax.swing.JLabel();
        intervalText = new javax.swing.JTextField();
        finalLabel = new javax.swing.JLabel();
        finalText = new javax.swing.JTextField();
        fileNameLabel = new javax.swing.JLabel();
        fileNameText = new javax.swing.JTextField();
        jCheckBoxTrajectoryOptions = new javax.swing.JCheckBox();
        jCheckBoxFreqNLastStep = new javax.swing.JCheckBox();
        BottomPanel = new javax.swing.JPanel();
        acrShell_NozzleOutputDialog_applyButton = new javax.swing.JButton();
        acrShell_NozzleOutputDialog_cancelButton = new javax.swing.JButton();
        acrShell_NozzleOutputDialog_helpButton = new javax.swing.JButton();

        setTitle("Nozzle Output Options");
        addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent evt) {
                    closeDialog(evt);
                }
            }
                          );

        MainPanel.setLayout(new java.awt.BorderLayout());

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        CenterPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Nozzle Trajectory Options", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        initialLabel.setText("First Computational Step");
        java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 2;
        gridBagConstraints34.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints34.insets = new java.awt.Insets(2, 15, 2, 2);
        CenterPanel.add(initialLabel, gridBagConstraints34);
    


        initialText.setColumns(4);
        // Defaults to step 1. It stays disabled until the trajectory box is checked, and Apply
        // reads it only in that case.
        initialText.setText("1");

        initialText.setName("initialText");

        initialText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        CenterPanel.add(initialText, gridBagConstraints4);

        intervalLabel.setText("Frequency of Droplet Trajectory output");
        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 4;
        gridBagConstraints41.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints41.insets = new java.awt.Insets(2, 20, 2, 2);
        gridBagConstraints41.anchor = java.awt.GridBagConstraints.WEST;
        CenterPanel.add(intervalLabel, gridBagConstraints41);

        intervalText.setColumns(4);
        // This default and the one for the last step are sent exactly as typed whenever both boxes
        // are checked and the fields are left unchanged.
        intervalText.setText("9999999");

        intervalText.setName("intervalText");

        intervalText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        CenterPanel.add(intervalText, gridBagConstraints5);

        finalLabel.setText("Last Computational Step");
        java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
        gridBagConstraints42.gridx = 0;
        gridBagConstraints42.gridy = 5;
        gridBagConstraints42.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.insets = new java.awt.Insets(2, 20, 2, 2);
        gridBagConstraints42.anchor = java.awt.GridBagConstraints.WEST;
        CenterPanel.add(finalLabel, gridBagConstraints42);

        finalText.setColumns(4);
        finalText.setText("9999999");

        finalText.setName("finalText");

        finalText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 5;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
        CenterPanel.add(finalText, gridBagConstraints6);

        fileNameLabel.setText("Output FileName");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.insets = new java.awt.Insets(2, 5, 2, 2);
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
        CenterPanel.add(fileNameLabel, gridBagConstraints7);

        // The file name is never validated. Apply only trims it and wraps it in single quotes, so
        // a blank field becomes '' in the command.
        fileNameText.setText("acr-NOZZLE.TMP");

        fileNameText.setName("fileNameText");

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
        CenterPanel.add(fileNameText, gridBagConstraints8);

        jCheckBoxTrajectoryOptions.setText("Trajectory Computational Steps");
        // This box uses an ActionListener, so its handler runs on user clicks and not on a
        // programmatic setSelected.
        jCheckBoxTrajectoryOptions.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jCheckBoxTrajectoryOptionsActionPerformed(evt);
                }
            }
                                                     );

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 5, 2, 2);
        CenterPanel.add(jCheckBoxTrajectoryOptions, gridBagConstraints1);

        jCheckBoxFreqNLastStep.setText("Frequency & Last Computation Steps");
        // A ChangeListener on a button also fires on rollover, press and arm changes. The handler
        // only re-reads isSelected, so these extra calls leave the fields in the same state.
        jCheckBoxFreqNLastStep.addChangeListener(new javax.swing.event.ChangeListener() {
                public void stateChanged(javax.swing.event.ChangeEvent evt) {
                    jCheckBoxFreqNLastStepStateChanged(evt);
                }
            }
                                                 );

        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 3;
        gridBagConstraints32.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints32.insets = new java.awt.Insets(2, 15, 2, 2);
        CenterPanel.add(jCheckBoxFreqNLastStep, gridBagConstraints32);

        // The grid goes in NORTH and the buttons in SOUTH, so the options stay at the top and the
        // buttons at the bottom if MainPanel is given more height.
        MainPanel.add(CenterPanel, java.awt.BorderLayout.NORTH);

        BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        acrShell_NozzleOutputDialog_applyButton.setText("Apply");
        acrShell_NozzleOutputDialog_applyButton.setName("acrShell_NozzleOutputDialog_applyButton");
        acrShell_NozzleOutputDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    acrShell_NozzleOutputDialog_applyButtonActionPerformed(evt);
                }
            }
                                                                  );

        BottomPanel.add(acrShell_NozzleOutputDialog_applyButton);

        acrShell_NozzleOutputDialog_cancelButton.setText("Cancel");
        acrShell_NozzleOutputDialog_cancelButton.setName("acrShell_NozzleOutputDialog_cancelButton");
        acrShell_NozzleOutputDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    acrShell_NozzleOutputDialog_cancelButtonActionPerformed(evt);
                }
            }
                                                                   );

        BottomPanel.add(acrShell_NozzleOutputDialog_cancelButton);

        acrShell_NozzleOutputDialog_helpButton.setText("Help");
        acrShell_NozzleOutputDialog_helpButton.setName("acrShell_NozzleOutputDialog_helpButton");
        BottomPanel.add(acrShell_NozzleOutputDialog_helpButton);

        MainPanel.add(BottomPanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its preferred size. The constructor then calls packSpecial after
        // this.
        pack();
    }//GEN-END:initComponents

    /**
     * Keeps the frequency and last-step fields enabled exactly while the frequency box is
     * selected.
     */
    private void jCheckBoxFreqNLastStepStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jCheckBoxFreqNLastStepStateChanged
        boolean selstate = jCheckBoxFreqNLastStep.isSelected();
        intervalText.setEnabled(selstate);
        finalText.setEnabled(selstate);
    }//GEN-LAST:event_jCheckBoxFreqNLastStepStateChanged

    /**
     * Unchecking the trajectory box disables the frequency box but does not clear its selection.
     * Apply still ignores it, because it reads that box only inside the trajectory branch.
     */
    private void jCheckBoxTrajectoryOptionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxTrajectoryOptionsActionPerformed
        boolean selstate = jCheckBoxTrajectoryOptions.isSelected();
        initialText.setEnabled(selstate);
        jCheckBoxFreqNLastStep.setEnabled(selstate);
    }//GEN-LAST:event_jCheckBoxTrajectoryOptionsActionPerformed

    /**
     * Example: file "out.dat", first step 1, frequency 10 and last step 500 with both boxes
     * checked give "TRAJectory  output on 'out.dat' starting with step 1 , frequency 10, last step
     * 500". The double space comes from joining "TRAJectory " with " output on ". With the
     * trajectory box unchecked, only the text up to the quoted file name is sent.
     */
    private void acrShell_NozzleOutputDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_NozzleOutputDialog_applyButtonActionPerformed
        NozzleOutputCommand retval= new NozzleOutputCommand();
        CommandPanel cp=_bean.getCommandPanel();
        String cmdString="TRAJectory ";
        String filename = fileNameText.getText().trim();
        cmdString = cmdString + " output on " + "'" + filename + "'";
        String initialStep="";
        String begining ="";
        String interval = "";
        String endStep = "";
        if (jCheckBoxTrajectoryOptions.isSelected()) {
            initialStep = initialText.getText().trim();
            // check_isInteger has already shown the error, so returning here leaves the dialog
            // open with the user's input intact.
            if (check_isInteger(initialStep)==1) return;
            begining =" starting with step " + initialStep;
            if (jCheckBoxFreqNLastStep.isSelected()) {
                String timeInterval = intervalText.getText().trim();
                String finalStep = finalText.getText().trim();
                // The frequency is checked before the last step. If both are bad, only the
                // frequency error is shown, and the last step is checked on the next Apply.
                if (check_isInteger(timeInterval)==1) return;
                else {
                    if (check_isInteger(finalStep)==1) return;
                    else {
                        interval = " , frequency " + timeInterval;
                        endStep = ", last step " + finalStep;
                    }
                }
            }
            // This append stays inside the trajectory branch, so the step clauses are never added
            // without the first step.
            cmdString = cmdString + begining + interval + endStep;
        }
        retval.setMessage(cmdString);
        // The "SSP" key and the generated text go to the bean's command panel. How that text is
        // built from the message is left to NozzleOutputCommand.
        cp.setCommandText("SSP",retval.generateFreeformCommand());
        // The dialog is hidden rather than disposed, so reopening this instance shows the last
        // values entered.
        setVisible(false);
       
    }//GEN-LAST:event_acrShell_NozzleOutputDialog_applyButtonActionPerformed
    
    /** Returns 0 if the text is an integer, otherwise reports the problem and returns 1. */
    public int check_isInteger(String num) {
        // Returns a 0/1 flag rather than the number, and shows its own message on failure.
        // Integer.parseInt accepts a leading sign, so "-5" and "+5" pass. It rejects "1.0", and it
        // rejects values outside the int range such as "3000000000", which go to the catch.
        try {
            if(num.length()==0) {
                // Empty input is reported through the inherited showErrorMessage, while parse
                // failures use a JOptionPane owned by this dialog. The two cases show different
                // messages.
                showErrorMessage("Enter the Value");
                return 1;
            }
            else {
                // The parsed value is thrown away. Only whether parsing throws decides the result.
                Integer newnum = new Integer(Integer.parseInt(num));
                return 0;
            }
        } catch(Exception e) {
            JOptionPane.showMessageDialog(this, "Enter Only Integer Values");
            return 1;
        }
    }
    
    /**
     * Hides the dialog without building a command, so nothing is sent to the command panel and any
     * edits stay in the fields.
     */
    private void acrShell_NozzleOutputDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_NozzleOutputDialog_cancelButtonActionPerformed
        setVisible(false);
    }//GEN-LAST:event_acrShell_NozzleOutputDialog_cancelButtonActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing the window also disposes the dialog and releases its native resources, unlike
        // Cancel, which only hides it.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
}
