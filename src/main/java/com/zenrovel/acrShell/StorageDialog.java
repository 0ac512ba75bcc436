/*
 * Shows a small launcher window with three labelled ">>" buttons, each of which opens its own
 * modal sub-dialog for one kind of storage setting. The constructor builds the Swing tree, makes
 * Close the default button, sizes the window and then hooks up help. Each button handler creates a
 * fresh sub-dialog, registers it with the shared ShellBean as the current dialog and then shows
 * it. Close only hides this window, while closing it from the window frame also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class StorageDialog extends acrDialog {
  private JPanel jPanel1;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JPanel jPanel6;
  private JButton jButton1;
  private JButton jButton2;
  private JButton jButton3;
  private JPanel jPanel9;
  private JPanel jPanel10;
  private JPanel jPanel8;
  private JLabel jLabel4;
  private JPanel jPanel7;
  private JPanel jPanel2;
  /**
   * Each sub-dialog field is replaced by a new instance on every click, so it only ever refers to
   * the most recently opened dialog of that kind.
   */
  private StorageGeneralFunctionDialog _storageGeneralFunctionDialog;
  private StorageFormFluidDialog _storageFormFluidDialog;
  private StorageDisableCommandDialog _storageDisableCommandDialog;
  private JButton acrShell_StorageDialog_cancelButton;
  private JButton acrShell_StorageDialog_helpButton;


  public StorageDialog(acrShell shell, ShellBean bean, com.zenrovel.visualizer.VisualizerBean vBean, boolean modal) {
    super(shell, bean, vBean, modal);
    initComponents();
    // Pressing Enter activates Close, which only hides the window.
    this.getRootPane().setDefaultButton(this.acrShell_StorageDialog_cancelButton);
    this.packSpecial();

    // The help button gets no listener in initComponents; it is handed to the inherited
    // _helpButton field before initHelp runs with the topic key.
    _helpButton = acrShell_StorageDialog_helpButton;
    this.initHelp("ZSTORans");
  }

  /**
   * Both methods accept their argument and do nothing in this launcher.
   */
  public void setAnalyticValue(String command) throws AcrException{}
  public void setTabularCommand(String tabularCommand) throws AcrException{}

  private void initComponents() {
    jPanel1 = new javax.swing.JPanel();
    jPanel3 = new javax.swing.JPanel();
    jPanel4 = new javax.swing.JPanel();
    jPanel5 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jLabel2 = new javax.swing.JLabel();
    jLabel3 = new javax.swing.JLabel();
    jPanel6 = new javax.swing.JPanel();

    jButton1 = new javax.swing.JButton();
    jButton2 = new javax.swing.JButton();
    jButton3 = new javax.swing.JButton();
    jPanel9 = new javax.swing.JPanel();
    jPanel10 = new javax.swing.JPanel();
    jPanel8 = new javax.swing.JPanel();
    jLabel4 = new javax.swing.JLabel();
    jPanel7 = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();

    acrShell_StorageDialog_cancelButton = new javax.swing.JButton();
    acrShell_StorageDialog_helpButton = new javax.swing.JButton();
    setTitle(" Storage Coefficient Options ");
    setName("Porstor");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });
    // jPanel1 stacks the heading (North) above jPanel3 (Center), and jPanel3 holds jPanel4, which
    // puts the labels West and the buttons East.
    jPanel1.setLayout(new BorderLayout());
    jPanel3.setLayout(new GridBagLayout());
    jPanel4.setLayout(new BorderLayout());
    jPanel5.setLayout(new GridBagLayout());
    jLabel1.setText(" Storage General Function");
    jLabel1.setMaximumSize(new Dimension(281, 25));
    jLabel1.setMinimumSize(new Dimension(241, 25));
    jLabel1.setPreferredSize(new Dimension(241, 25));
    // With gridx and gridy left at RELATIVE, the first label added lands in row 0, matching
    // jButton1's gridy of 0.
    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.fill = GridBagConstraints.BOTH;
    gridBagConstraints20.anchor = GridBagConstraints.WEST;
    // The top and bottom insets of 2 equal the buttons' vertical insets, so with the same 25-pixel
    // height each row is 29 pixels in both columns and each label lines up with its button.
    gridBagConstraints20.insets = new Insets(2,4,2,4);
    jPanel5.add(jLabel1, gridBagConstraints20);

    jLabel2.setText(" Storage Form Fluid");
    jLabel2.setMaximumSize(new Dimension(281, 25));
    jLabel2.setMinimumSize(new Dimension(241, 25));
    jLabel2.setPreferredSize(new Dimension(241, 25));
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    // Row indexes pair the panels: row 1 here sits beside jButton2 in jPanel6, which opens the
    // form fluid dialog.
    gridBagConstraints21.gridy = 1;
    gridBagConstraints21.fill = GridBagConstraints.BOTH;
    gridBagConstraints21.anchor = GridBagConstraints.WEST;
    gridBagConstraints21.insets = new Insets(2,4,2,4);
    jPanel5.add(jLabel2, gridBagConstraints21);

    jLabel3.setText(" Storage Disable Previous Command");
    jLabel3.setMaximumSize(new Dimension(281, 25));
    jLabel3.setMinimumSize(new Dimension(241, 25));
    jLabel3.setPreferredSize(new Dimension(241, 25));
    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 2;
    gridBagConstraints22.fill = GridBagConstraints.BOTH;
    gridBagConstraints22.anchor = GridBagConstraints.WEST;
    gridBagConstraints22.insets = new Insets(2,4,2,4);
    jPanel5.add(jLabel3, gridBagConstraints22);

    jPanel4.add(jPanel5, "West");

    jPanel6.setLayout(new GridBagLayout());
    // The ">>" button in row 0 opens StorageGeneralFunctionDialog; rows 1 and 2 open the form
    // fluid and disable-command dialogs.
    jButton1.setText(">>");
    jButton1.setPreferredSize(new Dimension(50, 25));
    jButton1.setMaximumSize(new Dimension(55, 25));
    jButton1.setName("jButton1");
    jButton1.setMinimumSize(new Dimension(47, 25));
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 0;
    gridBagConstraints23.gridy = 0;
    gridBagConstraints23.anchor = GridBagConstraints.EAST;
    gridBagConstraints23.insets = new Insets(2,0,2,0);
    jPanel6.add(jButton1, gridBagConstraints23);

    jButton2.setText(">>");
    jButton2.setPreferredSize(new Dimension(50, 25));
    jButton2.setMaximumSize(new Dimension(55, 25));
    jButton2.setName("jButton2");
    jButton2.setMinimumSize(new Dimension(47, 25));
    jButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton2ActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 1;
    gridBagConstraints24.anchor = GridBagConstraints.EAST;
    gridBagConstraints24.insets = new Insets(2,0,2,0);
    jPanel6.add(jButton2, gridBagConstraints24);

    jButton3.setText(">>");
    jButton3.setPreferredSize(new Dimension(50, 25));
    jButton3.setMaximumSize(new Dimension(55, 25));
    jButton3.setName("jButton3");
    jButton3.setMinimumSize(new Dimension(47, 25));
    jButton3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton3ActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 0;
    gridBagConstraints25.gridy = 2;
    gridBagConstraints25.anchor = GridBagConstraints.EAST;
    gridBagConstraints25.insets = new Insets(2,0,2,0);
    jPanel6.add(jButton3, gridBagConstraints25);

    jPanel4.add(jPanel6, "East");

    GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.gridx = 0;
    gridBagConstraints31.gridy = 0;
    gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints31.insets = new Insets(1,5,1,5);
    jPanel3.add(jPanel4, gridBagConstraints31);

    jPanel9.setLayout(new BorderLayout());
    jPanel10.setLayout(new BorderLayout());
    jPanel9.add(jPanel10, "East");

    GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
    jPanel3.add(jPanel9, gridBagConstraints34);

    jPanel1.add(jPanel3, "Center");

    jPanel8.setLayout(new GridBagLayout());
    jLabel4.setText(" STORAGE OPTIONS ");
    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.insets = new Insets(10,0,10,0);
    jPanel8.add(jLabel4, gridBagConstraints30);

    jPanel1.add(jPanel8, "North");

    // The options block goes North and the Close/Help bar goes Center, so the button bar takes any
    // extra height given to the window.
    getContentPane().add(jPanel1, "North");

    jPanel7.setLayout(new BorderLayout());
    jPanel7.setBorder(new EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    acrShell_StorageDialog_cancelButton.setText("Close");
    acrShell_StorageDialog_cancelButton.setName("acrShell_StorageDialog_cancelButton");
    acrShell_StorageDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_StorageDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel2.add(acrShell_StorageDialog_cancelButton);
    acrShell_StorageDialog_helpButton.setText("Help");
    acrShell_StorageDialog_helpButton.setName("acrShell_StorageDialog_helpButton");
    jPanel2.add(acrShell_StorageDialog_helpButton);

    jPanel7.add(jPanel2, "East");

    getContentPane().add(jPanel7, "Center");

    // pack sizes the window to these preferred sizes; the constructor then calls packSpecial once
    // initComponents returns.
    pack();
  }

  /**
   * The sub-dialog is built with modal set to true, so show() blocks until it is closed. That is
   * why setCurrentDialog must run first: the bean has to know about the dialog while it is open,
   * and a call placed after show() would run only once it had closed.
   */
  private void jButton3ActionPerformed(ActionEvent e) {
    _storageDisableCommandDialog = new StorageDisableCommandDialog(_shell, _bean, _vBean, true);
    try{
      _bean.setCurrentDialog(_storageDisableCommandDialog);
    }catch(Exception ex){
      _shell.setStatus(ex.toString());
    }

    _storageDisableCommandDialog.show();

  }

  /**
   * Same sequence as jButton3ActionPerformed, for the form fluid dialog in row 1.
   */
  private void jButton2ActionPerformed(ActionEvent e) {
    _storageFormFluidDialog = new StorageFormFluidDialog(_shell, _bean, _vBean, true);
    try{
      _bean.setCurrentDialog(_storageFormFluidDialog);
    }catch(Exception ex){
      _shell.setStatus(ex.toString());
    }

    _storageFormFluidDialog.show();

  }

  /**
   * Same sequence as jButton3ActionPerformed, for the general function dialog in row 0.
   */
  private void jButton1ActionPerformed(ActionEvent e) {
    _storageGeneralFunctionDialog = new StorageGeneralFunctionDialog(_shell, _bean, _vBean, true);
    try{
    _bean.setCurrentDialog(_storageGeneralFunctionDialog);
    }catch(Exception ex){
      _shell.setStatus(ex.toString());
    }

    _storageGeneralFunctionDialog.show();

  }


  /**
   * Close hides the window without disposing it, so the same instance can be shown again with its
   * state intact.
   */
  private void acrShell_StorageDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        this.setVisible(false);
  }


  /**
   * Closing from the window frame both hides and disposes, which releases the native window
   * resources, unlike the Close button.
   */
  private void closeDialog(java.awt.event.WindowEvent evt) {
    this.setVisible(false);
    this.dispose();
  }


}
