/*
 * Lets the user request a banner in the output file by ticking one check box and pressing Apply.
 * Apply starts disabled and the check box listener enables it only while the box is ticked, so the
 * fixed "PID" "BANNer" command can be sent only after the user has opted in. Cancel hides the
 * dialog and the window close box hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class BannerDialog extends acrDialog {

  /**
   * Creates new form BannerDialog
   */
  public BannerDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean isModal) {
    super(shell, bean, vBean, isModal);

    initComponents();
    // Apply is the default button but starts disabled, so pressing Enter does nothing until the
    // check box is ticked.
    getRootPane().setDefaultButton(acrShell_BannerDialog_applyButton);
    packSpecial();
    _helpButton = acrShell_BannerDialog_helpButton;
    initHelp("ZBANN");

  }

  private void initComponents() {
    CentrePanel = new JPanel();
    BannerPanel = new JPanel();
    bannerCB = new JCheckBox();
    ButtonPanel = new JPanel();
    jPanel3 = new JPanel();
    acrShell_BannerDialog_applyButton = new JButton();
    acrShell_BannerDialog_cancelButton = new JButton();
    acrShell_BannerDialog_helpButton = new JButton();

    setTitle("Banner");
    addWindowListener(new java.awt.event.WindowAdapter() {

      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    CentrePanel.setLayout(new BorderLayout());

    CentrePanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    BannerPanel.setBorder(new TitledBorder(new EtchedBorder(), " Create Banner File ", TitledBorder.LEFT, TitledBorder.TOP));
    bannerCB.setText("Create a Banner in Output File");
    bannerCB.setName("bannerCB");
    // A ChangeListener fires on every model change, including rollover and press, but the handler
    // just re-reads isSelected each time, so repeated events leave the button state consistent.
    bannerCB.addChangeListener(new javax.swing.event.ChangeListener() {

      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        bannerCBStateChanged(evt);
      }
    });

    BannerPanel.add(bannerCB);

    CentrePanel.add(BannerPanel, BorderLayout.CENTER);

    ButtonPanel.setLayout(new BorderLayout());

    acrShell_BannerDialog_applyButton.setText("Apply");
    acrShell_BannerDialog_applyButton.setName("acrShell_BannerDialog_applyButton");
    // Disabled at start to match the check box, which is initially unticked.
    acrShell_BannerDialog_applyButton.setEnabled(false);
    acrShell_BannerDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_BannerDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel3.add(acrShell_BannerDialog_applyButton);

    acrShell_BannerDialog_cancelButton.setText("Cancel");
    acrShell_BannerDialog_cancelButton.setName("acrShell_BannerDialog_cancelButton");
    acrShell_BannerDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_BannerDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel3.add(acrShell_BannerDialog_cancelButton);

    acrShell_BannerDialog_helpButton.setText("Help");
    acrShell_BannerDialog_helpButton.setName("acrShell_BannerDialog_helpButton");
    jPanel3.add(acrShell_BannerDialog_helpButton);

    ButtonPanel.add(jPanel3, BorderLayout.EAST);

    CentrePanel.add(ButtonPanel, BorderLayout.SOUTH);

    getContentPane().add(CentrePanel, BorderLayout.CENTER);

    pack();
  }

  private void bannerCBStateChanged(javax.swing.event.ChangeEvent evt) {
    // Keeps the Apply button enabled exactly while the box is ticked, so unticking it again blocks
    // Apply.
    if (bannerCB.isSelected()) {
      acrShell_BannerDialog_applyButton.setEnabled(true);
    } else {
      acrShell_BannerDialog_applyButton.setEnabled(false);
    }
  }

  /**
   * The command has no parameters; the check box only gates whether it can be sent and adds
   * nothing to the text.
   */
  private void acrShell_BannerDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {

    _shell.writeCommand("PID", "BANNer");
    setVisible(false);
  }

  /**
   * Hidden and not disposed, so the tick and the Apply button state carry over to the next
   * showing.
   */
  private void acrShell_BannerDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {

    setVisible(false);
  }

  private void closeDialog(WindowEvent evt) {
    setVisible(false);
    dispose();
  }
  // Variables declaration
  private javax.swing.JPanel CentrePanel;
  private javax.swing.JPanel ButtonPanel;
  private javax.swing.JPanel BannerPanel;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JButton acrShell_BannerDialog_applyButton;
  private javax.swing.JButton acrShell_BannerDialog_helpButton;
  private javax.swing.JButton acrShell_BannerDialog_cancelButton;
  private javax.swing.JCheckBox bannerCB;
  // End of variables declaration
}
