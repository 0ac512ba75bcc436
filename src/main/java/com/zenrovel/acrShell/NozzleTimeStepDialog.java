/*
 * Builds a Swing dialog for droplet time-step settings: a time value with an optional STEP flag,
 * an increment factor and an iteration count, each behind its own checkbox. The Apply handler
 * validates only the checked options, using check_isDouble for the two factors and check_isInteger
 * for the count, and returns at the first bad value. It joins the parts in a fixed order into one
 * message for a NozzleTimeStepCommand and sends the result to the command panel under "SSP". If no
 * option is checked, it shows a prompt and keeps the dialog open. Cancel hides the dialog, while
 * closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.NozzleTimeStepCommand;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JOptionPane;

public class NozzleTimeStepDialog extends acrDialog{

    private javax.swing.JPanel MainPanel;
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JTextField timeText;
    private javax.swing.JLabel iterationLabel;
    private javax.swing.JTextField iterationText;
    private javax.swing.JCheckBox jCheckBoxTime;
    private javax.swing.JCheckBox jCheckBoxIncrement;
    private javax.swing.JCheckBox jCheckBoxIterations;
    private javax.swing.JCheckBox jCheckBoxStep;
    private javax.swing.JTextField jTextFieldIncrefactor;
    private javax.swing.JLabel jLabelIncrementfactor;
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JButton  acrShell_NozzleTimeStepDialog_applyButton;
    private javax.swing.JButton  acrShell_NozzleTimeStepDialog_cancelButton;
    private javax.swing.JButton  acrShell_NozzleTimeStepDialog_helpButton;


    /** Creates new form NozzleTimeStepDialog */
    public NozzleTimeStepDialog(acrShell s,ShellBean bean,VisualizerBean tmVisBean, boolean modal) {
	super(s,bean,tmVisBean,modal);
	initComponents();
	// Making Apply the default button lets Enter in any field submit the form through the same
	// checks.
	getRootPane().setDefaultButton(acrShell_NozzleTimeStepDialog_applyButton);
	
	packSpecial();
	// The Help button is assigned before initHelp("ZNOZZ") runs, so the field already refers to
	// this dialog's button at that point.
	_helpButton=acrShell_NozzleTimeStepDialog_helpButton;
	initHelp("ZNOZZ");
	
    }

    
    /**
     * Grid rows: 0 TIME box and time field, 1 STEP box (indented 30 px), 2 increment box, 3
     * increment label and field, 4 iterations box, 5 iterations label and field. All three value
     * fields start disabled.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        timeText = new javax.swing.JTextField();
        iterationLabel = new javax.swing.JLabel();
        iterationText = new javax.swing.JTextField();
        jCheckBoxTime = new javax.swing.JCheckBox();
        jCheckBoxIncrement = new javax.swing.JCheckBox();
        jCheckBoxIterations = new javax.swing.JCheckBox();
        jCheckBoxStep = new javax.swing.JCheckBox();
        jTextFieldIncrefactor = new javax.swing.JTextField();
        jLabelIncrementfactor = new javax.swing.JLabel();
        BottomPanel = new javax.swing.JPanel();
        acrShell_NozzleTimeStepDialog_applyButton = new javax.swing.JButton();
        acrShell_NozzleTimeStepDialog_cancelButton = new javax.swing.JButton();
        acrShell_NozzleTimeStepDialog_helpButton = new javax.swing.JButton();

        setTitle(" Droplet Time Step Factor ");
        addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent evt) {
                    closeDialog(evt);
                }
            }
                          );

        MainPanel.setLayout(new java.awt.BorderLayout());

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        CenterPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Time Step Factors ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // The time field has no default text. Checking TIME and applying with it empty reaches the
        // "Enter the Value" message from check_isDouble.
        timeText.setColumns(4);

        timeText.setName("timeText");

        timeText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(4, 4, 4, 4);
        CenterPanel.add(timeText, gridBagConstraints2);

        iterationLabel.setText("Number of Iterations");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 5;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.insets = new java.awt.Insets(4, 4, 4, 4);
        CenterPanel.add(iterationLabel, gridBagConstraints3);

        iterationText.setColumns(4);
        // Defaults to 500 iterations. It is used only if the Iterations box is checked.
        iterationText.setText("500");

        iterationText.setName("iterationText");

        iterationText.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 5;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new java.awt.Insets(4, 4, 4, 4);
        CenterPanel.add(iterationText, gridBagConstraints4);

        jCheckBoxTime.setText("TIME Factor");
        jCheckBoxTime.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jCheckBoxTimeActionPerformed(evt);
                }
            }
                                        );

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new java.awt.Insets(4, 4, 4, 4);
        CenterPanel.add(jCheckBoxTime, gridBagConstraints5);

        jCheckBoxIncrement.setText("Increment Factor");
        jCheckBoxIncrement.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jCheckBoxIncrementActionPerformed(evt);
                }
            }
                                             );

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new java.awt.Insets(4, 4, 4, 4);
        CenterPanel.add(jCheckBoxIncrement, gridBagConstraints6);

        jCheckBoxIterations.setText("Iterations");
        jCheckBoxIterations.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jCheckBoxIterationsActionPerformed(evt);
                }
            }
                                              );

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 4;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new java.awt.Insets(4, 4, 4, 4);
        CenterPanel.add(jCheckBoxIterations, gridBagConstraints7);

        // The STEP box is not disabled here. Its state still matters only when TIME is checked,
        // since Apply reads it inside that branch.
        jCheckBoxStep.setText("STEP");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new java.awt.Insets(4, 30, 4, 4);
        CenterPanel.add(jCheckBoxStep, gridBagConstraints8);

        // Default increment factor text. It is used only when the Increment box is checked.
        jTextFieldIncrefactor.setText("1.4142");
        jTextFieldIncrefactor.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 3;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(4, 4, 4, 4);
        CenterPanel.add(jTextFieldIncrefactor, gridBagConstraints9);

        jLabelIncrementfactor.setText("Increment Factor");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new java.awt.Insets(4, 4, 4, 4);
        CenterPanel.add(jLabelIncrementfactor, gridBagConstraints10);

        MainPanel.add(CenterPanel, java.awt.BorderLayout.NORTH);

        BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        acrShell_NozzleTimeStepDialog_applyButton.setText("Apply");
        acrShell_NozzleTimeStepDialog_applyButton.setName("acrShell_NozzleTimeStepDialog_applyButton");
        acrShell_NozzleTimeStepDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    acrShell_NozzleTimeStepDialog_applyButtonActionPerformed(evt);
                }
            }
                                                                    );

        BottomPanel.add(acrShell_NozzleTimeStepDialog_applyButton);

        acrShell_NozzleTimeStepDialog_cancelButton.setText("Cancel");
        acrShell_NozzleTimeStepDialog_cancelButton.setName("acrShell_NozzleTimeStepDialog_cancelButton");
        acrShell_NozzleTimeStepDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    acrShell_NozzleTimeStepDialog_cancelButtonActionPerformed(evt);
                }
            }
                                                                     );

        BottomPanel.add(acrShell_NozzleTimeStepDialog_cancelButton);

        acrShell_NozzleTimeStepDialog_helpButton.setText("Help");
        acrShell_NozzleTimeStepDialog_helpButton.setName("acrShell_NozzleTimeStepDialog_helpButton");
        BottomPanel.add(acrShell_NozzleTimeStepDialog_helpButton);

        MainPanel.add(BottomPanel, java.awt.BorderLayout.SOUTH);

        // Placed at NORTH, the panel keeps its preferred height and stretches only in width if the
        // dialog is enlarged.
        getContentPane().add(MainPanel, java.awt.BorderLayout.NORTH);

        pack();
    }//GEN-END:initComponents

    /**
     * Each of these three handlers just mirrors its checkbox's selection into the enabled state of
     * the matching controls.
     */
    private void jCheckBoxIterationsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxIterationsActionPerformed
        iterationText.setEnabled(jCheckBoxIterations.isSelected());
    }//GEN-LAST:event_jCheckBoxIterationsActionPerformed

    private void jCheckBoxIncrementActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxIncrementActionPerformed
        jTextFieldIncrefactor.setEnabled(jCheckBoxIncrement.isSelected());
    }//GEN-LAST:event_jCheckBoxIncrementActionPerformed

    /**
     * Unchecking TIME disables STEP without clearing it. Apply ignores STEP unless TIME is
     * selected.
     */
    private void jCheckBoxTimeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxTimeActionPerformed
        boolean selstate = jCheckBoxTime.isSelected();
        timeText.setEnabled(selstate);
        jCheckBoxStep.setEnabled(selstate);
    }//GEN-LAST:event_jCheckBoxTimeActionPerformed

    /**
     * Options are checked and appended in the order time, increment, iterations, regardless of
     * click order. Example: TIME 0.5 with STEP, increment 1.4142 and iterations 500 give "TIME
     * V_dt=0.5  STEP INCRement Factor alpha_dt=1.4142  ITERations N_iter=500 ", with the doubled
     * spaces coming from the fixed fragments.
     */
    private void acrShell_NozzleTimeStepDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_NozzleTimeStepDialog_applyButtonActionPerformed
        NozzleTimeStepCommand retval= new NozzleTimeStepCommand();
        CommandPanel cp=_bean.getCommandPanel();
        String time="";
        String largedt = "";
        String numiter = "";
        if (jCheckBoxTime.isSelected()) {
            String timedt = timeText.getText().trim();
            // A failed check has already shown its message, so returning leaves every field as
            // typed for correction.
            if (check_isDouble(timedt)==1) return;
            time = "TIME V_dt=" + timedt + " ";
            if(jCheckBoxStep.isSelected()) {
                time = time + " STEP ";
            }
        }
        if (jCheckBoxIncrement.isSelected()) {
            String incrementalfactor = jTextFieldIncrefactor.getText().trim();
            if (check_isDouble(incrementalfactor)==1) return;
            largedt = "INCRement Factor alpha_dt=" + incrementalfactor + " ";
        }
        if (jCheckBoxIterations.isSelected()) {
            String numberiter = iterationText.getText().trim();
            if (check_isInteger(numberiter)==1) return;
            numiter = " ITERations N_iter=" + numberiter + " ";
        }
        // Each checked option adds a fragment with a fixed non-blank prefix, so this test is true
        // exactly when at least one box is checked. The trim is used only for the test, and the
        // message keeps its outer spaces.
        if((time + largedt + numiter).trim().length() > 0) {
            retval.setMessage(time + largedt + numiter);
            cp.setCommandText("SSP",retval.generateFreeformCommand());
            setVisible(false);
        } else {
            // A null parent means the prompt is not owned by this dialog's window.
            JOptionPane.showMessageDialog(null, "Please make atleast one option");
        }
    
    }//GEN-LAST:event_acrShell_NozzleTimeStepDialog_applyButtonActionPerformed
    
    /** Returns 0 if the text is an integer, otherwise reports the problem and returns 1. */
    public int check_isInteger(String num) {
        // Returns 0 for text Integer.parseInt accepts, including a leading sign. For empty text it
        // returns 1 via showErrorMessage, and for anything else, such as "2.5" or an out-of-range
        // value, it returns 1 via a dialog-owned message.
        try {
            if(num.length()==0) {
                showErrorMessage("Enter the Value");
                return 1;
            }
            else {
                Integer newnum = new Integer(Integer.parseInt(num));
                return 0;
            }
        } catch(Exception e) {
            JOptionPane.showMessageDialog(this, "Enter Only Integer Values");
            return 1;
        }
    }
    
    /** Returns 0 if the text is a number, otherwise reports the problem and returns 1. */
    public int check_isDouble(String val) {
        // Returns 0 or 1 in the same way as check_isInteger. Double.parseDouble also accepts forms
        // such as "1e-3", "2d", "NaN" and "Infinity", so all of these pass unchanged into the
        // command.
        try {
            if(val.length()==0) {
                showErrorMessage("Enter the Value");
                return 1;
            }
            else {
                // Only whether parsing succeeds matters here. The created Double is discarded.
                Double newval = new Double(Double.parseDouble(val));
                return 0;
            }
        } catch(Exception e) {
            JOptionPane.showMessageDialog(this, "Enter Only Integer or Real Values");
            return 1;
        }
    }
    private void acrShell_NozzleTimeStepDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_NozzleTimeStepDialog_cancelButtonActionPerformed
        // Hides the dialog without sending anything, so this instance keeps its field values for
        // the next time it is shown.
        setVisible(false);
    }//GEN-LAST:event_acrShell_NozzleTimeStepDialog_cancelButtonActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Unlike Cancel, closing the window also disposes the dialog and frees its native window
        // resources.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
   
}
