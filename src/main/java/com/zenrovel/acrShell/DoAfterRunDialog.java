/*
 * Non-modal window shown over the shell once a run finishes, offering three follow-ups: view
 * project files, start postprocessing, or just close. The caller hands in the shell and the menu
 * item that opens the project files. The view button reuses that item by clicking it in code, and
 * the checkbox, which starts selected, decides whether Main.loadSaveFile is then called too. Every
 * button ends in nullify, which drops both references and disposes the window, so each instance is
 * used once.
 */
package com.zenrovel.acrShell;

import javax.swing.JMenuItem;

public final class DoAfterRunDialog extends javax.swing.JDialog {
    /**
     * Held from construction until nullify sets it to null.
     */
    private acrShell _shell;
    /**
     * Clicked in code by the view handler to run the menu's own view action. It is null after
     * nullify, so that handler must not run again afterwards.
     */
    private JMenuItem _viewProjectFilesMenuItem;
    /** Creates new form DoAfterRunDialog */
    public DoAfterRunDialog(acrShell shell,JMenuItem viewProjectFiles) {
        // Passing false makes the dialog non-modal, so the shell stays usable while it is open.
        super(shell,false);
        _shell=shell;
        _viewProjectFilesMenuItem=viewProjectFiles;
        initComponents();
        // Pressing Enter activates View Project Files.
        getRootPane().setDefaultButton(jButtonViewProjectFiles);
    }

    /**
     * Ends the dialog's life by releasing the shell and menu item references, then disposing and
     * hiding the window. Each button handler calls it as its final step, because the view handler
     * depends on the menu item that this method clears.
     */
    public void nullify() {
        _shell=null;
        _viewProjectFilesMenuItem=null;
        dispose();
        setVisible(false);
    }

  private void initComponents() {//GEN-BEGIN:initComponents
    jPanel1 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jPanel2 = new javax.swing.JPanel();
    jButtonViewProjectFiles = new javax.swing.JButton();
    jTextArea1 = new javax.swing.JTextArea();
    jButtonStartPostprocessing = new javax.swing.JButton();
    jButtonClose = new javax.swing.JButton();
    jCheckBoxPostprocessAfterViewProjectFiles = new javax.swing.JCheckBox();

    getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));

    setTitle ("After Run Dialog");
    // The close box is ignored, so the dialog only goes away through one of its buttons, and each
    // of them calls nullify.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

    jLabel1.setText ("Run Complete");
    jPanel1.add (jLabel1);

    getContentPane().add (jPanel1);

    jPanel2.setLayout (new java.awt.GridBagLayout());

    jPanel2.setBorder (new javax.swing.border.TitledBorder (new javax.swing.border.EtchedBorder(), " Choose One Option "));
    jButtonViewProjectFiles.setText ("   View Project Files    ");
    jButtonViewProjectFiles.addActionListener (new java.awt.event.ActionListener() {
      public void actionPerformed (java.awt.event.ActionEvent e) {
        jButtonViewProjectFilesActionPerformed (e);
      }
    }
    );

    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new java.awt.Insets (0, 8, 0, 8);
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
    jPanel2.add (jButtonViewProjectFiles, gridBagConstraints1);

    jTextArea1.setWrapStyleWord (true);
    jTextArea1.setLineWrap (true);
    jTextArea1.setEditable (false);
    jTextArea1.setColumns (24);
    jTextArea1.setRows (9);
    // The look and feel's label foreground and button background colours make the read-only text
    // area blend in like a label rather than an input field.
    jTextArea1.setForeground ((java.awt.Color) javax.swing.UIManager.getDefaults().get("Label.foreground"));
    jTextArea1.setFont (new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 11));
    jTextArea1.setText ("Use this option to check residuals in the diagnostic file  (.TMP extension).\nCheck flux balances in the flux file.\nCheck statistics in the output file (.OUT) extension.\nCheck for messages in the output file.\nThis option is recommended.\n");
    jTextArea1.setBackground ((java.awt.Color) javax.swing.UIManager.getDefaults().get("Button.background"));
    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 2;
    gridBagConstraints2.insets = new java.awt.Insets (0, 24, 0, 8);
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
    jPanel2.add (jTextArea1, gridBagConstraints2);

    jButtonStartPostprocessing.setText ("Start Postprocessing / Visualizing Results");
    jButtonStartPostprocessing.addActionListener (new java.awt.event.ActionListener() {
      public void actionPerformed (java.awt.event.ActionEvent e) {
        jButtonStartPostprocessingActionPerformed (e);
      }
    }
    );

    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 3;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new java.awt.Insets (16, 8, 0, 8);
    gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
    jPanel2.add (jButtonStartPostprocessing, gridBagConstraints3);

    jButtonClose.setText ("    None of the Above: : Close This Dialog    ");
    jButtonClose.addActionListener (new java.awt.event.ActionListener() {
      public void actionPerformed (java.awt.event.ActionEvent e) {
        jButtonCloseActionPerformed (e);
      }
    }
    );

    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 4;
    gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new java.awt.Insets (16, 8, 0, 8);
    gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
    jPanel2.add (jButtonClose, gridBagConstraints4);

    // Checked by default, so View Project Files also starts postprocessing unless the user clears
    // this box.
    jCheckBoxPostprocessAfterViewProjectFiles.setSelected (true);
    jCheckBoxPostprocessAfterViewProjectFiles.setFont (new java.awt.Font ("Dialog", java.awt.Font.BOLD, 11));
    jCheckBoxPostprocessAfterViewProjectFiles.setText ("Start Postprocessing After Viewing Project Files");
    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    // The View button is added first with relative placement and lands in row 0. Row 1 puts this
    // checkbox under it and above the help text in row 2.
    gridBagConstraints5.gridy = 1;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new java.awt.Insets (0, 8, 0, 8);

    jPanel2.add (jCheckBoxPostprocessAfterViewProjectFiles, gridBagConstraints5);

    getContentPane().add (jPanel2);

    pack();
    // Centres the packed dialog on the screen. For example, a 1920x1080 screen and a 400x300
    // dialog give the location (760, 390).
    java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    java.awt.Dimension dialogSize = getSize();
    setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
  }//GEN-END:initComponents

  private void jButtonCloseActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCloseActionPerformed
        // Closing without choosing an action still releases the references and disposes the
        // window.
        nullify();
  }//GEN-LAST:event_jButtonCloseActionPerformed

  private void jButtonStartPostprocessingActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonStartPostprocessingActionPerformed
        // Starts postprocessing first, then tears down the dialog.
        Main.loadSaveFile();
        nullify();
  }//GEN-LAST:event_jButtonStartPostprocessingActionPerformed

  private void jButtonViewProjectFilesActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonViewProjectFilesActionPerformed
        // doClick runs the menu item's action listeners at once, so the project files are opened
        // before any postprocessing starts.
        _viewProjectFilesMenuItem.doClick();
        if(jCheckBoxPostprocessAfterViewProjectFiles.isSelected()) {
            Main.loadSaveFile();
        }
        nullify();
  }//GEN-LAST:event_jButtonViewProjectFilesActionPerformed

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton jButtonClose;
  private javax.swing.JButton jButtonStartPostprocessing;
  private javax.swing.JButton jButtonViewProjectFiles;
  private javax.swing.JCheckBox jCheckBoxPostprocessAfterViewProjectFiles;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JTextArea jTextArea1;
  // End of variables declaration//GEN-END:variables

}
