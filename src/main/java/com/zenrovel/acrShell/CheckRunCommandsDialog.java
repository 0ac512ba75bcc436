/*
 * Shows an HTML page loaded from a resource next to this class and asks the user whether to
 * continue a run or cancel it. The caller constructs the dialog with the resource name, shows it,
 * and afterwards reads continueWithRun, which is true unless Cancel Run was pressed. Both buttons
 * set the flag and then hide and dispose the window. The window's close box does nothing, so one
 * of the two buttons must be used.
 */
package com.zenrovel.acrShell;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

public class CheckRunCommandsDialog extends acrDialog
{
  /**
   * Set true at the end of the constructor; only cancelRunButtonActionPerformed sets it false.
   */
  private boolean _continueWithRun;
  private String htmlName = null;

  /** Creates new form CheckRunCommandsDialog */
  public CheckRunCommandsDialog(Frame parent, boolean modal, String html)
  {
    super(parent, modal);
    this.htmlName = html;
    initComponents();
    // Enter triggers Continue With Run.
    getRootPane().setDefaultButton(continueRunButton);
    try
    {
			// Class.getResource resolves a name without a leading slash relative to this class's
			// package. A failed load is printed and the dialog still opens with an empty pane.
			checkEditorPane.setPage(this.getClass().getResource(htmlName));
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    // re-pack to get better size due to text in editor
    packSpecial();
    // Continuing is the default answer, so the flag reads true until Cancel Run is pressed.
    _continueWithRun = true;
  }

  public boolean continueWithRun()
  {
    return _continueWithRun;
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    checkPanel = new javax.swing.JPanel();
    checkEditorPane = new javax.swing.JEditorPane();
    ButtonPanel = new javax.swing.JPanel();
    cancelRunButton = new javax.swing.JButton();
    continueRunButton = new javax.swing.JButton();

    setTitle("Run Time Commands Checking Dialog");
    // Closing from the title bar does nothing, so the flag is changed only through the two
    // buttons.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    checkPanel.setLayout(new java.awt.BorderLayout());

    checkEditorPane.setEditable(false);
    checkEditorPane.setPreferredSize(new java.awt.Dimension(400, 175));
    checkEditorPane.setContentType("text/html");
    checkEditorPane.setName("checkEditorPane");
    checkPanel.add(checkEditorPane, java.awt.BorderLayout.CENTER);

    getContentPane().add(checkPanel, java.awt.BorderLayout.CENTER);

    ButtonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

    cancelRunButton.setText("Cancel Run");
    cancelRunButton.setName("cancelRunButton");
    cancelRunButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cancelRunButtonActionPerformed(evt);
      }
    });

    ButtonPanel.add(cancelRunButton);

    continueRunButton.setText("Continue With Run");
    continueRunButton.setName("continueRunButton");
    continueRunButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        continueRunButtonActionPerformed(evt);
      }
    });

    ButtonPanel.add(continueRunButton);

    getContentPane().add(ButtonPanel, java.awt.BorderLayout.SOUTH);

    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    // Centers the packed dialog on the screen: for a 1920x1080 screen and a 420x250 dialog the
    // location is (750, 415).
    this.setLocation((screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);
  }//GEN-END:initComponents

    private void continueRunButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_continueRunButtonActionPerformed
      // The flag is set before closeDialog so it already holds the answer when a modal show
      // returns to the caller.
      _continueWithRun = true;
      closeDialog();
  }//GEN-LAST:event_continueRunButtonActionPerformed

  private void cancelRunButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelRunButtonActionPerformed
    _continueWithRun = false;
    closeDialog();
  }//GEN-LAST:event_cancelRunButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog() {//GEN-FIRST:event_closeDialog
        setVisible (false);
        dispose ();
    }//GEN-LAST:event_closeDialog


  // Variables declaration//GEN-BEGIN:variables
  private javax.swing.JPanel ButtonPanel;
  private javax.swing.JButton cancelRunButton;
  private javax.swing.JEditorPane checkEditorPane;
  private javax.swing.JPanel checkPanel;
  private javax.swing.JButton continueRunButton;
  // End of variables declaration//GEN-END:variables
    
}
