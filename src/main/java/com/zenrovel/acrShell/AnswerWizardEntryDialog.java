package com.zenrovel.acrShell;

import java.awt.Frame;

/**
 * First wizard step for ANSWER: holds the AnswerWizardEntryPanel, whose Apply sets the problem
 * physics and starts the ANSWER wizard, and whose Cancel hides this dialog.
 */
public class AnswerWizardEntryDialog extends acrDialog {

    /** Creates new form AnswerWizardEntryDialog */
    public AnswerWizardEntryDialog(Frame parent, boolean modal, acrShell shell) {
        // Like the TIDAL entry dialog: non-modal, with no shell bean or visualizer bean.
        super(shell, null, null, false);
        setTitle("ANSWER Wizard");
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        getContentPane().add(new AnswerWizardEntryPanel(shell, this), java.awt.BorderLayout.CENTER);
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }
}
