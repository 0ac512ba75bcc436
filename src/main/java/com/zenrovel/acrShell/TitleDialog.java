/*
 * Asks the user for a problem title and sends it to the shell as a command. The constructor builds
 * a label, a text field and Apply, Cancel and Help buttons, then sets up help under the topic key
 * "Title". Apply refuses an empty entry with an error message and keeps the dialog open; otherwise
 * it writes the title command and hides the dialog. Cancel only hides the dialog, while closing
 * the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class TitleDialog
    extends acrDialog {

    public TitleDialog(acrShell parent, ShellBean shelbean, VisualizerBean visBean, boolean modal)
    {
        super(parent, shelbean, visBean, modal);
        
	initComponents();
	packSpecial();
        
	// The help button is handed to the inherited _helpButton field before initHelp is called.
	_helpButton =  acrShell_TitleDialog_helpButton;
	initHelp("Title");
    
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        CentrePanel = new JPanel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        titleTF = new JTextField();
        ButtonPanel = new JPanel();
        jPanel3 = new JPanel();
        acrShell_TitleDialog_applyButton = new JButton();
        acrShell_TitleDialog_cancelButton = new JButton();
        acrShell_TitleDialog_helpButton = new JButton();
        
        setTitle("Title");
        // Closing from the window frame hides and disposes the dialog.
        addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent evt) {
                    closeDialog(evt);
                }
            });
        
        CentrePanel.setLayout(new BorderLayout());
        
        // A 10 pixel empty margin surrounds the whole content.
        CentrePanel.setBorder(new EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        
        jPanel1.setLayout(new BorderLayout());
        
        jPanel2.setLayout(new GridBagLayout());
        
        jPanel2.setBorder(new EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
        
        jLabel2.setText("Specify problem title:   ");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // The label and the field share row 1 in columns 0 and 1; the label is anchored east and
        // the field west, so the two meet in the middle.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel2.add(jLabel2, gridBagConstraints1);
        
        // Twenty columns set the field's preferred width, which pack uses to size the dialog.
        titleTF.setColumns(20);
        titleTF.setName("titleTF");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel2.add(titleTF, gridBagConstraints2);
        
        jPanel1.add(jPanel2, BorderLayout.NORTH);
        
        CentrePanel.add(jPanel1, BorderLayout.CENTER);
        
        ButtonPanel.setLayout(new BorderLayout());
        
        acrShell_TitleDialog_applyButton.setText("Apply");
        acrShell_TitleDialog_applyButton.setName("acrShell_TitleDialog_applyButton");
        acrShell_TitleDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    acrShell_TitleDialog_applyButtonActionPerformed(evt);
                }
            });
        
        jPanel3.add(acrShell_TitleDialog_applyButton);
        
        acrShell_TitleDialog_cancelButton.setText("Cancel");
        acrShell_TitleDialog_cancelButton.setName("acrShell_TitleDialog_cancelButton");
        acrShell_TitleDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    acrShell_TitleDialog_cancelButtonActionPerformed(evt);
                }
            });
        
        jPanel3.add(acrShell_TitleDialog_cancelButton);
        
        acrShell_TitleDialog_helpButton.setText("Help");
        acrShell_TitleDialog_helpButton.setName("acrShell_TitleDialog_helpButton");
        jPanel3.add(acrShell_TitleDialog_helpButton);
        
        ButtonPanel.add(jPanel3, BorderLayout.EAST);
        
        CentrePanel.add(ButtonPanel, BorderLayout.SOUTH);
        
        getContentPane().add(CentrePanel, BorderLayout.CENTER);
        
        pack();
    }//GEN-END:initComponents

/**
 * Sends the field text exactly as typed: entering My Run writes "TITLe My Run" under the PID key.
 */
private void acrShell_TitleDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
//GEN-FIRST:event_acrShell_TitleDialog_applyButtonActionPerformed

    String text = titleTF.getText();
    
    // Only a zero-length string is refused; the text is not trimmed, so a title made only of
    // spaces is accepted.
    if (text.length() == 0) {
	_shell.showErrorMessage("A title must be entered.");
	return;
    }

    _shell.writeCommand("PID","TITLe "+text);

    // The dialog hides only after the command has been written.
    setVisible (false);
    
}//GEN-LAST:event_acrShell_TitleDialog_applyButtonActionPerformed

/**
 * Cancel hides without clearing the field, so the typed text is still there if the dialog is shown
 * again.
 */
private void acrShell_TitleDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
//GEN-FIRST:event_acrShell_TitleDialog_cancelButtonActionPerformed
   
    setVisible (false);

}//GEN-LAST:event_acrShell_TitleDialog_cancelButtonActionPerformed


    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Disposing after hiding frees the window's native resources.
        setVisible (false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel2;
    private JButton acrShell_TitleDialog_helpButton;
    private JPanel ButtonPanel;
    private JPanel jPanel3;
    private JPanel jPanel1;
    private JTextField titleTF;
    private JPanel CentrePanel;
    private JPanel jPanel2;
    private JButton acrShell_TitleDialog_cancelButton;
    private JButton acrShell_TitleDialog_applyButton;
    // End of variables declaration//GEN-END:variables
    
}
