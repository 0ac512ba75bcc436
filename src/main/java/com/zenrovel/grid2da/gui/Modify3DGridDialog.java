/*
 * A Swing dialog with three tabs (rotate, translate, scale) that applies one transformation to a
 * 3D grid per button press. Each button stores an operation code in _mode and calls doApply, which
 * has getData parse only that operation's text field. It then passes the code, the parsed number
 * and the structured/unstructured flag to the controller and refreshes the 3D view. The dialog is
 * hidden, not disposed, when closed, so the mode, the parsed values and the field text carry over
 * to the next showing. Callers can read the last operation and values back through the getters.
 */
package com.zenrovel.grid2da.gui;

/**
 * Dialog to allow a user to modify a created 3D grid
 */

public final class Modify3DGridDialog extends javax.swing.JDialog {

  private javax.swing.ButtonGroup buttonGroup1;


  /**
   * Creates the dialog with the given parent and modality.
   */
  public Modify3DGridDialog(java.awt.Frame parent, BfcGuiController bfcGuiController,
                            boolean modal) {
    // With modal true, setVisible(true) on this dialog blocks the calling code until the dialog is
    // hidden again by closeDialog.
    super(parent, modal);

    init(bfcGuiController);
  }

  /**
   * Same setup as the Frame constructor, but the owner is another dialog, so this can be opened
   * from inside a modal dialog.
   */
  public Modify3DGridDialog(java.awt.Dialog parent, BfcGuiController bfcGuiController,
                            boolean modal) {
    super(parent, modal);

    init(bfcGuiController);
  }


  /**
   * Shared by both constructors; the controller reference is stored before the components and
   * listeners are built, and every later apply goes through it.
   */
  private void init(BfcGuiController bfcGuiController) {
    _bfcGuiController = bfcGuiController;

    initComponents();
  }

  /**
   * returns true if computational grid is unstructured system, false if structured.
   */
  public boolean isUnstructured() {
    return _isUnstructured;
  }

  /**
   * Read on each apply and passed unchanged to doModify3DGrid, so it must be set before the user
   * presses a button for that press to use it.
   */
  public void setUnstructured(boolean unstructured) {
    _isUnstructured = unstructured;
  }

  
  /**
   * Returns the code of the last button pressed (see the _mode field), or -1 if none has been
   * pressed; hiding the dialog does not reset it.
   */
  public int getMode() {
    return _mode;
  }

  /**
   * Each of these getters returns the value parsed on the last successful apply of its operation.
   * It is 0.0 if that operation never parsed. A failed parse leaves the previous value in place,
   * because the assignment never runs when parseDouble throws.
   */
  public double getRotateZ() {
    return _rotateZ;
  }

  public double getRotateY() {
    return _rotateY;
  }

  public double getRotateX() {
    return _rotateX;
  }

  public double getTranslateZ() {
    return _translateZ;
  }

  public double getTranslateY() {
    return _translateY;
  }

  public double getTranslateX() {
    return _translateX;
  }

  public double getScaleZ() {
    return _scaleZ;
  }

  public double getScaleY() {
    return _scaleY;
  }

  public double getScaleX() {
    return _scaleX;
  }

  /**
   * Builds the three tabs and the Close bar, wires every button to its handler, then sizes the
   * dialog and centres it on the screen; it must run once, before any handler or getData reads a
   * text field.
   */
  private void initComponents() {
    //GEN-BEGIN:initComponents
    buttonGroup1 = new javax.swing.ButtonGroup();
    jPanel1 = new javax.swing.JPanel();
    grid2da_gui_Modify3DGridDialog_cancelButton = new javax.swing.JButton();
    jTabbedPane1 = new javax.swing.JTabbedPane();
    jPanelRotate = new javax.swing.JPanel();
    jPanel4 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jTextFieldRotateZ = new javax.swing.JTextField();
    jButtonRotateZ = new javax.swing.JButton();
    jPanel5 = new javax.swing.JPanel();
    jLabel5 = new javax.swing.JLabel();
    jTextFieldRotateY = new javax.swing.JTextField();
    jButtonRotateY = new javax.swing.JButton();
    jPanel6 = new javax.swing.JPanel();
    jLabel6 = new javax.swing.JLabel();
    jTextFieldRotateX = new javax.swing.JTextField();
    jButtonRotateX = new javax.swing.JButton();
    jPanelTranslate = new javax.swing.JPanel();
    jLabel2 = new javax.swing.JLabel();
    jTextFieldXTranslate = new javax.swing.JTextField();
    jButtonTranslateX = new javax.swing.JButton();
    jLabel3 = new javax.swing.JLabel();
    jTextFieldYTranslate = new javax.swing.JTextField();
    jButtonTranslateY = new javax.swing.JButton();
    jLabel4 = new javax.swing.JLabel();
    jTextFieldZTranslate = new javax.swing.JTextField();
    jButtonTranslateZ = new javax.swing.JButton();
    jPanelScale = new javax.swing.JPanel();
    jLabel7 = new javax.swing.JLabel();
    jTextFieldScaleX = new javax.swing.JTextField();
    jButtonScaleX = new javax.swing.JButton();
    jLabel8 = new javax.swing.JLabel();
    jTextFieldScaleY = new javax.swing.JTextField();
    jButtonScaleY = new javax.swing.JButton();
    jLabel9 = new javax.swing.JLabel();
    jTextFieldScaleZ = new javax.swing.JTextField();
    jButtonScaleZ = new javax.swing.JButton();
    jLabel10 = new javax.swing.JLabel();
    jTextFieldScaleAll = new javax.swing.JTextField();
    jButtonScaleAll = new javax.swing.JButton();

    setTitle("Modify 3D Grid");
    // With this setting the title-bar close control does not hide the dialog by itself; the Close
    // button, through doCancel, is the path that hides it here.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

    // Right-aligned flow layout so the single Close button sits at the bottom-right of the SOUTH
    // region.
    jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

    grid2da_gui_Modify3DGridDialog_cancelButton.setText("Close");
    grid2da_gui_Modify3DGridDialog_cancelButton.setName("grid2da_gui_Modify3DGridDialog_cancelButton");
    grid2da_gui_Modify3DGridDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        grid2da_gui_Modify3DGridDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel1.add(grid2da_gui_Modify3DGridDialog_cancelButton);

    getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

    jTabbedPane1.setName("jTabbedPane1");
    // The three rotate sub-panels are stacked in one column at rows 0, 1 and 2, each filling its
    // cell.
    jPanelRotate.setLayout(new java.awt.GridBagLayout());

    jPanel4.setBorder(new javax.swing.border.TitledBorder(" Rotate about Z axis "));
    jLabel1.setText("Angle (degrees): ");
    jPanel4.add(jLabel1);

    // Unlike the translate and scale fields, the rotate fields get no starting text, so pressing a
    // Rotate button without typing parses an empty string, which fails, and no rotation is sent.
    jTextFieldRotateZ.setColumns(6);
    jTextFieldRotateZ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldRotateZ.setName("jTextFieldRotateZ");
    jPanel4.add(jTextFieldRotateZ);

    jButtonRotateZ.setText("Rotate Z");
    jButtonRotateZ.setName("jButtonRotateZ");
    jButtonRotateZ.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRotateZActionPerformed(evt);
      }
    });

    jPanel4.add(jButtonRotateZ);

    // No gridx/gridy set, so the first panel lands in the first cell (column 0, row 0) by the
    // RELATIVE defaults.
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    jPanelRotate.add(jPanel4, gridBagConstraints1);

    jPanel5.setBorder(new javax.swing.border.TitledBorder(" Rotate about Y axis"));
    jLabel5.setText("Angle (degrees): ");
    jPanel5.add(jLabel5);

    jTextFieldRotateY.setColumns(6);
    jTextFieldRotateY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldRotateY.setName("jTextFieldRotateY");
    jPanel5.add(jTextFieldRotateY);

    jButtonRotateY.setText("Rotate Y");
    jButtonRotateY.setName("jButtonRotateY");
    jButtonRotateY.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRotateYActionPerformed(evt);
      }
    });

    jPanel5.add(jButtonRotateY);

    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
    jPanelRotate.add(jPanel5, gridBagConstraints2);

    jPanel6.setBorder(new javax.swing.border.TitledBorder(" Rotate about X axis "));
    jLabel6.setText("Angle (degrees): ");
    jPanel6.add(jLabel6);

    jTextFieldRotateX.setColumns(6);
    jTextFieldRotateX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldRotateX.setName("jTextFieldRotateX");
    jPanel6.add(jTextFieldRotateX);

    jButtonRotateX.setText("Rotate X");
    jButtonRotateX.setName("jButtonRotateX");
    jButtonRotateX.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRotateXActionPerformed(evt);
      }
    });

    jPanel6.add(jButtonRotateX);

    java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 2;
    gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
    jPanelRotate.add(jPanel6, gridBagConstraints22);

    jTabbedPane1.addTab("Rotate Grid", null, jPanelRotate, "");

    // A three-column grid of label, field and button per axis, with X on row 0, Y on row 1 and Z
    // on row 2.
    jPanelTranslate.setLayout(new java.awt.GridBagLayout());

    jLabel2.setText("X distance");
    // The X row's label, field and button set no gridx/gridy, so RELATIVE placement puts them left
    // to right in row 0, matching the explicit columns 0 to 2 used for Y and Z.
    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelTranslate.add(jLabel2, gridBagConstraints3);

    jTextFieldXTranslate.setColumns(6);
    // Starting text 0.0 means a translate applied without editing moves the grid by zero.
    jTextFieldXTranslate.setText("0.0");
    jTextFieldXTranslate.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelTranslate.add(jTextFieldXTranslate, gridBagConstraints4);

    jButtonTranslateX.setText("Translate X");
    jButtonTranslateX.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonTranslateXActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelTranslate.add(jButtonTranslateX, gridBagConstraints5);

    jLabel3.setText("Y distance");
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 1;
    gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelTranslate.add(jLabel3, gridBagConstraints6);

    jTextFieldYTranslate.setColumns(6);
    jTextFieldYTranslate.setText("0.0");
    jTextFieldYTranslate.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 1;
    gridBagConstraints7.gridy = 1;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelTranslate.add(jTextFieldYTranslate, gridBagConstraints7);

    jButtonTranslateY.setText("Translate Y");
    jButtonTranslateY.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonTranslateYActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.gridx = 2;
    gridBagConstraints8.gridy = 1;
    gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelTranslate.add(jButtonTranslateY, gridBagConstraints8);

    jLabel4.setText("Z distance");
    java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 2;
    gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelTranslate.add(jLabel4, gridBagConstraints9);

    jTextFieldZTranslate.setColumns(6);
    jTextFieldZTranslate.setText("0.0");
    jTextFieldZTranslate.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.gridx = 1;
    gridBagConstraints10.gridy = 2;
    gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelTranslate.add(jTextFieldZTranslate, gridBagConstraints10);

    jButtonTranslateZ.setText("Translate Z");
    jButtonTranslateZ.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonTranslateZActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.gridx = 2;
    gridBagConstraints11.gridy = 2;
    gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelTranslate.add(jButtonTranslateZ, gridBagConstraints11);

    jTabbedPane1.addTab("Translate Grid", null, jPanelTranslate, "");

    // Same three-column grid as the translate tab for X, Y and Z, plus a separate "Scale All" row.
    jPanelScale.setLayout(new java.awt.GridBagLayout());

    jLabel7.setText("Scale X");
    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelScale.add(jLabel7, gridBagConstraints12);

    jTextFieldScaleX.setColumns(6);
    jTextFieldScaleX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    // Starting factor 1.0, so applying a scale without editing leaves that axis unchanged.
    jTextFieldScaleX.setText("1.0");
    java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints13.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelScale.add(jTextFieldScaleX, gridBagConstraints13);

    jButtonScaleX.setText("Scale X");
    jButtonScaleX.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonScaleXActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
    gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints14.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelScale.add(jButtonScaleX, gridBagConstraints14);

    jLabel8.setText("Scale Y");
    java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
    gridBagConstraints15.gridx = 0;
    gridBagConstraints15.gridy = 1;
    gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints15.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelScale.add(jLabel8, gridBagConstraints15);

    jTextFieldScaleY.setColumns(6);
    jTextFieldScaleY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldScaleY.setText("1.0");
    java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
    gridBagConstraints16.gridx = 1;
    gridBagConstraints16.gridy = 1;
    gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints16.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelScale.add(jTextFieldScaleY, gridBagConstraints16);

    jButtonScaleY.setText("Scale Y");
    jButtonScaleY.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonScaleYActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
    gridBagConstraints17.gridx = 2;
    gridBagConstraints17.gridy = 1;
    gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints17.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelScale.add(jButtonScaleY, gridBagConstraints17);

    jLabel9.setText("Scale Z");
    java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 2;
    gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints18.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelScale.add(jLabel9, gridBagConstraints18);

    jTextFieldScaleZ.setColumns(6);
    jTextFieldScaleZ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldScaleZ.setText("1.0");
    java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
    gridBagConstraints19.gridx = 1;
    gridBagConstraints19.gridy = 2;
    gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints19.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelScale.add(jTextFieldScaleZ, gridBagConstraints19);

    jButtonScaleZ.setText("Scale Z");
    jButtonScaleZ.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonScaleZActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
    gridBagConstraints20.gridx = 2;
    gridBagConstraints20.gridy = 2;
    gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints20.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelScale.add(jButtonScaleZ, gridBagConstraints20);

    jLabel10.setText("Scale All ");
    jLabel10.setToolTipText("(uniform in all 3 directions)");
    java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    // Row 4 is used with row 3 left empty. An empty GridBagLayout row takes no height, so the
    // visible gap comes from the larger top inset of 6.
    gridBagConstraints21.gridy = 4;
    gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints21.insets = new java.awt.Insets(6, 2, 2, 2);
    jPanelScale.add(jLabel10, gridBagConstraints21);

    jTextFieldScaleAll.setColumns(6);
    jTextFieldScaleAll.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldScaleAll.setText("1.0");
    java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
    gridBagConstraints23.gridx = 1;
    gridBagConstraints23.gridy = 4;
    gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints23.insets = new java.awt.Insets(6, 2, 2, 2);
    jPanelScale.add(jTextFieldScaleAll, gridBagConstraints23);

    jButtonScaleAll.setText("Scale All");
    jButtonScaleAll.setToolTipText("Uniform in all 3 directions.");
    jButtonScaleAll.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonScaleAllActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
    gridBagConstraints24.gridx = 2;
    gridBagConstraints24.gridy = 4;
    gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints24.insets = new java.awt.Insets(6, 2, 2, 2);
    jPanelScale.add(jButtonScaleAll, gridBagConstraints24);

    jTabbedPane1.addTab("Scale Grid", null, jPanelScale, "");

    // The tabbed pane takes the CENTER region, so it gets all space not used by the Close bar in
    // SOUTH.
    getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

    // pack must run before getSize so the centring below uses the real preferred size rather than
    // zero.
    pack();
    java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    java.awt.Dimension dialogSize = getSize();
    // Centres on the default screen; for example a 1920x1080 screen and a 400x300 dialog give
    // (1520/2, 780/2) = (760, 390).
    setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
  }//GEN-END:initComponents

  private void jButtonScaleAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonScaleAllActionPerformed
    // Each button handler follows the same pattern: record its operation code, then apply at once.
    // Here 9 selects the uniform scale read from the "Scale All" field.
    _mode = 9;
    doApply();
  }//GEN-LAST:event_jButtonScaleAllActionPerformed

  private void jButtonScaleZActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonScaleZActionPerformed
    _mode = 8;
    doApply();
  }//GEN-LAST:event_jButtonScaleZActionPerformed

  private void jButtonScaleYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonScaleYActionPerformed
    _mode = 7;
    doApply();
  }//GEN-LAST:event_jButtonScaleYActionPerformed

  private void jButtonScaleXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonScaleXActionPerformed
    _mode = 6;
    doApply();
  }//GEN-LAST:event_jButtonScaleXActionPerformed

  private void jButtonRotateXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRotateXActionPerformed
    _mode = 2;
    doApply();
  }//GEN-LAST:event_jButtonRotateXActionPerformed

  private void jButtonRotateYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRotateYActionPerformed
    _mode = 1;
    doApply();
  }//GEN-LAST:event_jButtonRotateYActionPerformed

  private void jButtonTranslateYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonTranslateYActionPerformed
    _mode = 4;
    doApply();
  }//GEN-LAST:event_jButtonTranslateYActionPerformed

  private void jButtonTranslateZActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonTranslateZActionPerformed
    _mode = 5;
    doApply();
  }//GEN-LAST:event_jButtonTranslateZActionPerformed

  private void jButtonTranslateXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonTranslateXActionPerformed
    _mode = 3;
    doApply();
  }//GEN-LAST:event_jButtonTranslateXActionPerformed

  private void jButtonRotateZActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRotateZActionPerformed
    // Code 0 is rotate about Z; the handlers appear out of code order, but each maps to exactly
    // one field in getData and getDataValue.
    _mode = 0;
    doApply();
  }//GEN-LAST:event_jButtonRotateZActionPerformed

  private void grid2da_gui_Modify3DGridDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_Modify3DGridDialog_cancelButtonActionPerformed
    // The button labelled "Close" routes here; it hides the dialog and does not undo earlier
    // applies.
    doCancel();
  }//GEN-LAST:event_grid2da_gui_Modify3DGridDialog_cancelButtonActionPerformed


  /**
   * Marks the dialog as cancelled and hides it; grid changes already sent to the controller stay
   * in effect.
   */
  public void doCancel() {
    _isCancelled = true;
    closeDialog();

    return;
  }

  public void closeDialog() {
    // Only hides the window, keeping the components and the parsed state for the next
    // setVisible(true).
    setVisible(false);

    return;
  }

  /**
   * Runs the operation chosen in _mode. getData must succeed before anything is sent to the
   * controller; _mode must be set first, or getData returns false.
   */
  public void doApply() {
    _isCancelled = false;

    // get data
    //   getData() will return false if unable to find/resolve
    //   required data
    if ( getData() ) {
      // Sent only when parsing succeeded. The value comes from getDataValue, which reads the field
      // getData just filled for the same _mode. When parsing fails the controller receives no
      // modify call, and the visualizer is still refreshed after this block.
      _bfcGuiController.doModify3DGrid(_mode, getDataValue(),
                                       _isUnstructured);

      // update the 3D visualizer
      _bfcGuiController.update3DVisualizer();
    }

    // update the 3D visualizer
    _bfcGuiController.update3DVisualizer();
    
    return;
  }

  /**
   * Maps the current _mode to its stored value. For example, mode 4 returns _translateY, and mode
   * 9 returns _scaleAll.
   */
  public double getDataValue() {
    if( 0 == _mode ) {
      return _rotateZ;
    }
    else if( 1 == _mode ) {
      return _rotateY;
    }
    else if( 2 == _mode ) {
      return _rotateX;
    }
    else if( 5 == _mode ) {
      return _translateZ;
    }
    else if( 4 == _mode ) {
      return _translateY;
    }
    else if( 3 == _mode ) {
      return _translateX;
    }
    else if( 8 == _mode ) {
      return _scaleZ;
    }
    else if( 7 == _mode ) {
      return _scaleY;
    }
    else if( 6 == _mode ) {
      return _scaleX;
    }
    else if( 9 == _mode ) {
      return _scaleAll;
    }

    // Reached for -1 or any code outside 0 to 9, giving 0.0 rather than an error.
    return 0;
  }
  
  /**
   * Parses only the field belonging to the current _mode and stores it in the matching member. It
   * returns false for mode -1 or on any exception, and true otherwise, which includes a code
   * outside 0 to 9 that parses nothing.
   */
  public boolean getData() {
    try {

      // No button pressed yet, so there is no field to read.
      if( -1 == _mode ) return false;
      
      if( 0 == _mode ) {
        // The text is trimmed first, so " 45 " parses to 45.0. An empty field or text such as
        // "abc" throws NumberFormatException, and _rotateZ keeps its earlier value.
        _rotateZ = Double.parseDouble(
                                  jTextFieldRotateZ.getText().trim());
      }
      else if( 1 == _mode ) {
        _rotateY = Double.parseDouble(
                                  jTextFieldRotateY.getText().trim());
      }
      else if( 2 == _mode ) {
        _rotateX = Double.parseDouble(
                                  jTextFieldRotateX.getText().trim());
      }
      else if( 3 == _mode ) {
        _translateX = Double.parseDouble(
                                  jTextFieldXTranslate.getText().trim());
      }
      else if( 4 == _mode ) {
        _translateY = Double.parseDouble(
                                  jTextFieldYTranslate.getText().trim());
      }
      else if( 5 == _mode ) {
        _translateZ = Double.parseDouble(
                                  jTextFieldZTranslate.getText().trim());
      }
      else if( 6 == _mode ) {
        _scaleX = Double.parseDouble(
                                  jTextFieldScaleX.getText().trim());
      }
      else if( 7 == _mode ) {
        _scaleY = Double.parseDouble(
                                  jTextFieldScaleY.getText().trim());
      }
      else if( 8 == _mode ) {
        _scaleZ = Double.parseDouble(
                                  jTextFieldScaleZ.getText().trim());
      }
      else if( 9 == _mode ) {
        _scaleAll = Double.parseDouble(
                                  jTextFieldScaleAll.getText().trim());
      }
    }
    catch (Exception e ) {
      // Any failure is only printed to standard error; the user sees no message and doApply skips
      // the modify call.
      e.printStackTrace();

      return false;
    }

    // Also reached when _mode is outside 0 to 9, in which case no field was read.
    return true;
  }

  /**
   * Set once in init; doApply calls it for both the modify and the visualizer refresh, so it must
   * be non-null before any button is pressed.
   */
  private BfcGuiController _bfcGuiController;
  /**
   * True after the Close button, set back to false at the start of every apply.
   */
  private boolean _isCancelled = false;
  private boolean _isUnstructured = false; // if true, computational grid is unstructured, else structured


  // selected operation: 0-2 rotate Z/Y/X, 3-5 translate X/Y/Z, 6-9 scale X/Y/Z/all, -1 none
  private int _mode = -1;
  /**
   * Last successfully parsed input for each operation, one per code 0 to 9; each starts at 0.0 and
   * is overwritten only by a successful getData for its own mode.
   */
  private double _rotateZ;
  private double _rotateY;
  private double _rotateX;
  private double _translateX;
  private double _translateY;
  private double _translateZ;
  private double _scaleX;
  private double _scaleY;
  private double _scaleZ;
  /**
   * Single factor for code 9, which the controller receives as one value for uniform scaling in
   * all three directions.
   */
  private double _scaleAll;
  
  //GEN-BEGIN:variables
  private javax.swing.JPanel jPanel4;
  private javax.swing.JButton jButtonRotateX;
  private javax.swing.JTextField jTextFieldZTranslate;
  private javax.swing.JButton jButtonTranslateZ;
  private javax.swing.JPanel jPanelRotate;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JTextField jTextFieldScaleAll;
  private javax.swing.JLabel jLabel9;
  private javax.swing.JButton jButtonScaleX;
  private javax.swing.JButton jButtonRotateY;
  private javax.swing.JTextField jTextFieldScaleX;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JButton jButtonScaleY;
  private javax.swing.JTextField jTextFieldRotateY;
  private javax.swing.JButton jButtonRotateZ;
  private javax.swing.JPanel jPanelTranslate;
  private javax.swing.JTextField jTextFieldRotateX;
  private javax.swing.JButton jButtonTranslateX;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JLabel jLabel10;
  private javax.swing.JTextField jTextFieldYTranslate;
  private javax.swing.JButton jButtonScaleZ;
  private javax.swing.JTextField jTextFieldScaleY;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JButton jButtonScaleAll;
  private javax.swing.JPanel jPanelScale;
  private javax.swing.JTextField jTextFieldRotateZ;
  private javax.swing.JButton grid2da_gui_Modify3DGridDialog_cancelButton;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JButton jButtonTranslateY;
  private javax.swing.JTextField jTextFieldScaleZ;
  private javax.swing.JTextField jTextFieldXTranslate;
  private javax.swing.JTabbedPane jTabbedPane1;
  //GEN-END:variables
}
