/*
 * Shows a dialog that holds the commands file and active variables in a tabbed pane, with an
 * Append checkbox and Re-Order and Undo Re-Order buttons below it. Re-ordering stores the shell's
 * current commands file text, tells the shell bean's command panel to re-order, and enables Undo.
 * Undo writes the stored text back to that panel and disables itself. A listener on the tabs ties
 * both buttons to edits in any commands panel added to tab 0. Closing through the window frame is
 * refused with a beep and a warning.
 */
package com.zenrovel.acrShell;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class CommandsDialog extends javax.swing.JDialog {
 private JTabbedPane tPane;
 private acrShell _shell;
 /**
  * Snapshot of the commands file text taken just before the last re-order; Undo restores it.
  */
 private String _contentsBeforeReOrder;
 private JCheckBox appendCBox;
 private JPanel jPanel1;
 private JButton reOrderButton;
 private JButton undoButton;
 /**
  * Both constructors differ only in the owner type, Frame or Dialog, and run the same init.
  */
 public CommandsDialog(java.awt.Frame parent, boolean modal,acrShell shell) {
  super(parent, modal);
  init(shell);
 }
 public CommandsDialog(java.awt.Dialog parent, boolean modal,acrShell shell) {
  super(parent,modal);
  init(shell);
 }
 private void init(acrShell shell) {
  _shell=shell;
  initComponents();
  // Binds the help key both to this dialog's root pane and to the shell bean's command panel, so
  // help opens from either with the same topic.
  shell.enableHelpKey(getRootPane(), "Inthelpfile");
  shell.enableHelpKey(shell.getShellBean().getCommandPanel(), "Inthelpfile");
  // Each commands panel put in tab 0 (a new one per project) is watched: its text edits enable
  // Re-Order, as they enable the panel's own Undo button, and end the time in which the last
  // re-order can be undone, as does the new panel itself.
  tPane.addContainerListener(new java.awt.event.ContainerAdapter() {
   public void componentAdded(java.awt.event.ContainerEvent evt) {
    // Only CommandPanel children are wired; other tabs added to the pane do not affect the
    // buttons.
    if (evt.getChild() instanceof CommandPanel) {
     undoButton.setEnabled(false);
     ((CommandPanel) evt.getChild()).returnTextComponent().getDocument()
       .addUndoableEditListener(e -> {
        reOrderButton.setEnabled(true);
        undoButton.setEnabled(false);
       });
    }
   }
  });
 }
 /**
  * Exposes the pane so callers can add tabs; adding a CommandPanel triggers the container listener
  * set up in init.
  */
 public JTabbedPane getTabbedPane() {
  return tPane;
 }
 /**
  * Reads the checkbox live each call rather than a stored copy.
  */
 public boolean isAppendChecked() {
  return appendCBox.isSelected();
 }
 private void initComponents() {//GEN-BEGIN:initComponents
  tPane = new JTabbedPane();
  jPanel1 = new javax.swing.JPanel();
  appendCBox = new javax.swing.JCheckBox();
  reOrderButton = new javax.swing.JButton();
  undoButton = new javax.swing.JButton();

  setTitle("Commands File & Active Variables");
  // With DO_NOTHING_ON_CLOSE the frame close only reaches closeDialog, which never disposes the
  // dialog.
  setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
  addWindowListener(new java.awt.event.WindowAdapter() {
   public void windowClosing(java.awt.event.WindowEvent evt) {
    closeDialog(evt);
   }
  });

  tPane.setName("tPane");
  getContentPane().add(tPane, java.awt.BorderLayout.CENTER);

  jPanel1.setLayout(new java.awt.GridBagLayout());

  appendCBox.setToolTipText("<html><font color=#000080 face=Arial size=2>When checked, all generated commands will be<br><i>append</i>ed to the end of the file.<br>Recommended for <i>ADVANCED</i> users only</font></html>");
  appendCBox.setText("Append");
  appendCBox.setName("appendCBox");
  java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
  gridBagConstraints1.gridx = 0;
  gridBagConstraints1.gridy = 0;
  gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
  gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 20);
  jPanel1.add(appendCBox, gridBagConstraints1);

  reOrderButton.setToolTipText("<html><FONT color=#000080 face=Arial size=2>Put commands in the classification that fits them most.<br><b>Important:</b> If you have commands that refer to  the <i>'active'</i> region (without using an 'ID' identifier)<br>they may no longer work correctly.<br>Proceed only if you do not have such commands.</font></html>");
  reOrderButton.setText("Re-Order Commands");
  reOrderButton.setName("reOrderButton");
  // Starts disabled; init enables it once the commands panel holds text.
  reOrderButton.setEnabled(false);
  reOrderButton.addActionListener(new java.awt.event.ActionListener() {
   public void actionPerformed(java.awt.event.ActionEvent evt) {
    reOrderButtonActionPerformed(evt);
   }
  });

  java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
  gridBagConstraints2.gridx = 1;
  gridBagConstraints2.gridy = 0;
  gridBagConstraints2.insets = new java.awt.Insets(2, 0, 2, 0);
  jPanel1.add(reOrderButton, gridBagConstraints2);

  undoButton.setToolTipText("<html><FONT color=#000080 face=Arial size=2><b>Undo Re-Order</b> is applicable<br>only right after re-ordering is applied.</font></html>");
  undoButton.setText("Undo Re-Order");
  undoButton.setName("undoButton");
  // Enabled only by reorderCommands and disabled by any later edit, so an undo from the button
  // always restores the text the re-order started from.
  undoButton.setEnabled(false);
  undoButton.addActionListener(new java.awt.event.ActionListener() {
   public void actionPerformed(java.awt.event.ActionEvent evt) {
    undoButtonActionPerformed(evt);
   }
  });

  java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
  gridBagConstraints3.gridx = 2;
  gridBagConstraints3.gridy = 0;
  gridBagConstraints3.insets = new java.awt.Insets(2, 0, 2, 0);
  jPanel1.add(undoButton, gridBagConstraints3);

  getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

  pack();
 }//GEN-END:initComponents
 /**
  * Writes back the text saved by the most recent reorderCommands; if no re-order has run since
  * construction the saved value is null, but the button is still disabled then.
  */
 private void undoButtonActionPerformed(ActionEvent evt) {
  _shell.getShellBean().getCommandPanel().setCommandsFileContents(
    _contentsBeforeReOrder);
  // Disabling here allows at most one undo per re-order.
  undoButton.setEnabled(false);
 }

 private void reOrderButtonActionPerformed(ActionEvent evt) {
  // Any answer other than Yes, including closing the prompt, leaves the commands untouched.
  if(javax.swing.JOptionPane.showConfirmDialog(this,"Really re-order commands?",
    "Confirm Re-Order Commands",
    javax.swing.JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
   reorderCommands();
  }
 }
 /**
  * Public and unguarded, so callers can re-order without the confirmation prompt shown by the
  * button.
  */
 public void reorderCommands() {
  // The snapshot must be taken before reOrder runs, or Undo would restore the already re-ordered
  // text.
  _contentsBeforeReOrder=_shell.getCommandsFileContents();
  _shell.getShellBean().getCommandPanel().reOrder();
  // Enabled after reOrder returns, so any document edits the re-order fires, which the listener
  // answers by disabling Undo, cannot leave it off.
  undoButton.setEnabled(true);
 }
 /** Refuses to close the dialog and warns the user instead */
 private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
  // Beeps and then shows a modal warning; the dialog stays open afterward.
  Toolkit.getDefaultToolkit().beep();
  JOptionPane.showMessageDialog(this,"The Commands File & "+
    "Active Variables window cannot be closed in this manner",
    "Warning",JOptionPane.WARNING_MESSAGE);
 }
}
