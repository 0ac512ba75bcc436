/*
 * Acts as a menu dialog for internal blockage setup, offering three ">>" buttons that each open a
 * more specific dialog for solid or moving blocks, melting blocks, or removing a previously
 * specified block. Each child dialog is created on its first request with the same shell, bean,
 * visualizer bean and modality as this dialog, then cached in a field and shown again on later
 * clicks. This dialog sends no commands itself; Close hides it, and the window close box hides and
 * disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

/**
 * Block Specifications
 */
public class BlockAnswerDialog extends acrDialog {

  /**
   * Each child dialog field stays null until its button is first clicked; afterwards the same
   * instance is reused, so values entered in a child dialog remain there between openings.
   */
  private BlockImmersedDialog _blockImmersedDialog;
  private BlockMeltingDialog _blockMeltingDialog;
  private BlockOffDialog _blockOffDialog;
  /**
   * Kept because the child dialogs are built later, in the button handlers, and must get the same
   * modality that was passed to the superclass constructor.
   */
  private boolean _isModal;

  
  public BlockAnswerDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean isModal) {
    super(shell, bean, vBean, isModal);
    initComponents();
    packSpecial();
    _helpButton = acrShell_BlockAnswerDialog_helpButton;
    initHelp("ZBLOC");

    _isModal = isModal;
  }


  private void initComponents() {
    jPanel2 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jButtonSolidBlock = new javax.swing.JButton();
    jLabel2 = new javax.swing.JLabel();
    jButtonMelting = new javax.swing.JButton();
    jLabel3 = new javax.swing.JLabel();
    jButtonOffPrevious = new javax.swing.JButton();
    jPanel3 = new javax.swing.JPanel();
    acrShell_BlockAnswerDialog_cancelButton = new javax.swing.JButton();
    acrShell_BlockAnswerDialog_helpButton = new javax.swing.JButton();

    setTitle("Blockages Specifcations");
    addWindowListener(new java.awt.event.WindowAdapter() {

      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });


    jPanel2.setLayout(new java.awt.GridBagLayout());

    jPanel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Specify Internal Blockages"));
    jLabel1.setText("Specification of Solid & Moving Blocks");
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel2.add(jLabel1, gridBagConstraints1);

    jButtonSolidBlock.setText(">>");
    jButtonSolidBlock.setName("jButtonSolidBlock");
    jButtonSolidBlock.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonSolidBlockActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel2.add(jButtonSolidBlock, gridBagConstraints2);

    jLabel2.setText("Specification of Melting Blocks");
    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel2.add(jLabel2, gridBagConstraints3);

    jButtonMelting.setText(">>");
    jButtonMelting.setName("jButtonMelting");
    jButtonMelting.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonMeltingActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.gridx = 1;
    gridBagConstraints4.gridy = 1;
    gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel2.add(jButtonMelting, gridBagConstraints4);

    jLabel3.setText("Remove Previously Specified Block");
    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 2;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel2.add(jLabel3, gridBagConstraints5);

    jButtonOffPrevious.setText(">>");
    jButtonOffPrevious.setName("jButtonOffPrevious");
    jButtonOffPrevious.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonOffPreviousActionPerformed(evt);
      }
    });

    // This button fills only vertically, unlike the other two, which fill both ways, so it keeps
    // its natural width in its cell.
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.gridx = 1;
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints6.insets = new java.awt.Insets(5, 5, 5, 5);
    jPanel2.add(jButtonOffPrevious, gridBagConstraints6);

    getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

    jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

    // Fixes the preferred height of the button strip at 40 pixels, whatever the buttons' own
    // sizes.
    jPanel3.setPreferredSize(new java.awt.Dimension(147, 40));
    acrShell_BlockAnswerDialog_cancelButton.setText("Close");
    acrShell_BlockAnswerDialog_cancelButton.setName("acrShell_BlockAnswerDialog_cancelButton");
    acrShell_BlockAnswerDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_BlockAnswerDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel3.add(acrShell_BlockAnswerDialog_cancelButton);

    acrShell_BlockAnswerDialog_helpButton.setText("Help");
    acrShell_BlockAnswerDialog_helpButton.setName("acrShell_BlockAnswerDialog_helpButton");
    jPanel3.add(acrShell_BlockAnswerDialog_helpButton);

    getContentPane().add(jPanel3, java.awt.BorderLayout.SOUTH);


    java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
    java.awt.Dimension screenSize = toolkit.getScreenSize();
    int w = 400;
    int h = 300;

    // Centres a 400 by 300 window on the screen; on a 1920 by 1080 screen, for example, x = (1920
    // - 400) / 2 = 760 and y = (1080 - 300) / 2 = 390.
    setBounds((screenSize.width - w) / 2, (screenSize.height - h) / 2, w, h);
  }

  /**
   * Only hides the dialog, so the cached child dialogs stay available if this menu is shown again.
   */
  private void acrShell_BlockAnswerDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
    this.setVisible(false);
  }

  /**
   * If the child constructor throws, the field is left null and the next click tries to build it
   * again; any exception is printed and otherwise ignored, so this dialog stays open. With a modal
   * child, show blocks here until that child is hidden.
   */
  private void jButtonOffPreviousActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      if (null == _blockOffDialog) {
        _blockOffDialog = new com.zenrovel.acrShell.BlockOffDialog(_shell, _bean, _vBean, _isModal);
      }
      _blockOffDialog.show();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Same lazy create-then-show pattern as the other two buttons, for the melting block dialog.
   */
  private void jButtonMeltingActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      if (null == _blockMeltingDialog) {
        _blockMeltingDialog = new com.zenrovel.acrShell.BlockMeltingDialog(_shell, _bean, _vBean, _isModal);
      }
      _blockMeltingDialog.show();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Same lazy create-then-show pattern, for the solid and moving block dialog.
   */
  private void jButtonSolidBlockActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      if (null == _blockImmersedDialog) {
        _blockImmersedDialog = new com.zenrovel.acrShell.BlockImmersedDialog(_shell, _bean, _vBean, _isModal);
      }
      _blockImmersedDialog.show();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Disposing here does not touch the cached child dialogs, which keep their own state.
   */
  private void closeDialog(java.awt.event.WindowEvent evt) {
    setVisible(false); // hide the dialog
    dispose();
  }
  // Variables declaration
  private javax.swing.JButton acrShell_BlockAnswerDialog_cancelButton;
  private javax.swing.JButton acrShell_BlockAnswerDialog_helpButton;
  private javax.swing.JButton jButtonSolidBlock;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JButton jButtonOffPrevious;
  private javax.swing.JButton jButtonMelting;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;

  // End of variables declaration
}
