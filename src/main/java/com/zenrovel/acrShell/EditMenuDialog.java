/*
 * Generic dialog with Close and Help buttons that hosts a panel supplied by the caller.
 * initComponents builds a placeholder centre panel and a button row. Each constructor swaps the
 * placeholder for the given panel before packSpecial sizes the window. Only the five-argument
 * constructor rejects a null panel and wires the help button, falling back to the "Edit" help key
 * when the given name is null or blank. Close and the window's close box both hide and dispose the
 * dialog.
 */
package com.zenrovel.acrShell;

import java.awt.Frame;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class EditMenuDialog extends acrDialog {

  /**
   * The caller's content, shown in the CENTER slot of mainPanel in place of centerPanel.
   */
  private JPanel _panel;

  private javax.swing.JButton acrShell_EditMenuDialog_cancelButton;
  private javax.swing.JButton acrShell_EditMenuDialog_helpButton;
  private javax.swing.JPanel buttonsPanel;
  private javax.swing.JPanel buttonsRightPanel;
  private javax.swing.JPanel centerPanel;
  private javax.swing.JPanel mainPanel;

  public EditMenuDialog(Frame parent, boolean modal, acrShell shell, JPanel panel) {
    // Null is passed for both beans, and the visualizer bean is then taken from the shell.
    super(shell,null,null,modal);
    _panel=panel;
    _vBean = _shell.getVisualizerBean();

    initComponents();
    this.getRootPane().setDefaultButton(acrShell_EditMenuDialog_cancelButton);
    // The placeholder is removed first so the CENTER slot of the BorderLayout holds only the
    // caller's panel.
    mainPanel.remove(centerPanel);
    mainPanel.add(_panel, java.awt.BorderLayout.CENTER);

    mainPanel.getPreferredSize();
    packSpecial();
  }

  public EditMenuDialog(Frame parent, boolean modal, acrShell shell, JPanel panel, String helpName) {
    super(shell,null,null,modal);
    _panel = panel;

    // Fails before any component is built: it prints a warning to stderr and throws when no panel
    // is given.
    if (null == _panel) {
        System.err.println("Warning: EditMenuDialog got a null panel.");
        throw new RuntimeException("EditMenuDialog got a null panel.");
     }

    _vBean = _shell.getVisualizerBean();

    initComponents();
    this.getRootPane().setDefaultButton(acrShell_EditMenuDialog_cancelButton);
    mainPanel.remove(centerPanel);
    mainPanel.add(_panel, java.awt.BorderLayout.CENTER);

    mainPanel.getPreferredSize();
    packSpecial();

    _helpButton=acrShell_EditMenuDialog_helpButton;

    // A null, empty or whitespace-only name falls back to the "Edit" help key. For example, "  "
    // trims to length 0 and gets "Edit".
    if (null == helpName || helpName.equals("")
      || helpName.length()<1 || helpName.trim().length()<1)
      initHelp("Edit");
    else initHelp(helpName);
  }

  private void initComponents() {
    mainPanel = new javax.swing.JPanel();
    centerPanel = new javax.swing.JPanel();
    buttonsPanel = new javax.swing.JPanel();
    buttonsRightPanel = new javax.swing.JPanel();
    acrShell_EditMenuDialog_cancelButton = new javax.swing.JButton();
    acrShell_EditMenuDialog_helpButton = new javax.swing.JButton();

    // With default GridBag constraints, the single mainPanel stays centred, with 10-pixel insets
    // on every side.
    getContentPane().setLayout(new java.awt.GridBagLayout());

    setTitle("Edit ...");
    setName("EditMenuDialog");
    addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseEntered(java.awt.event.MouseEvent evt) {
        formMouseEntered(evt);
      }
    });
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    mainPanel.setLayout(new java.awt.BorderLayout());

    mainPanel.add(centerPanel, java.awt.BorderLayout.CENTER);

    buttonsPanel.setLayout(new java.awt.BorderLayout());

    buttonsRightPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    acrShell_EditMenuDialog_cancelButton.setText("Close");
    acrShell_EditMenuDialog_cancelButton.setName("acrShell_EditMenuDialog_cancelButton"); // NOI18N
    acrShell_EditMenuDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_EditMenuDialog_cancelButtonActionPerformed(evt);
      }
    });

    buttonsRightPanel.add(acrShell_EditMenuDialog_cancelButton);

    acrShell_EditMenuDialog_helpButton.setText("Help");
    acrShell_EditMenuDialog_helpButton.setName("acrShell_EditMenuDialog_helpButton"); // NOI18N
    buttonsRightPanel.add(acrShell_EditMenuDialog_helpButton);

    buttonsPanel.add(buttonsRightPanel, java.awt.BorderLayout.EAST);

    mainPanel.add(buttonsPanel, java.awt.BorderLayout.SOUTH);

    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.insets = new java.awt.Insets(10, 10, 10, 10);
    getContentPane().add(mainPanel, gridBagConstraints1);

    pack();
  }

  private void formMouseEntered(java.awt.event.MouseEvent evt) {
  }

  /**
   * Close hides the dialog and then disposes it, the same as the window's close box.
   */
  private void acrShell_EditMenuDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
    this.setVisible(false);
    this.dispose();
  }

  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {
      setVisible(false);
      dispose();
  }
}
