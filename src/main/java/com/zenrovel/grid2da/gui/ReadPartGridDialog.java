/*
 * Collects, in a Swing dialog, a range of 1-based grid indices, the 1-based starting indices in a
 * grid file, per-axis coordinate replace flags and a file name, and hands them to the
 * BfcGuiController to read that part of the file into the grid. The caller picks 2D or 3D through
 * set2D or set3D, which enables or disables the K fields and the Z check box. Apply runs doApply:
 * getData parses the fields into 0-based values, the controller reads the part grid and reloads
 * geometry, and the dialog hides. A parse error shows a message and keeps the dialog open. Close
 * only hides the dialog, and the browse button fills the file name and shares the last-used folder
 * with the controller.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.FileFilters.NewFileFilter;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * This dialog allows the user to load a part of a grid file into a 3d Grid
 */
public final class ReadPartGridDialog extends javax.swing.JDialog {

  //---------------------------------------------------------------------------
  // Fields
  private boolean _isCancelled = false;

  /**
   * Target range in the grid and start position in the file, all 0-based because getData subtracts
   * 1 from what the user typed. They hold 0 until the first successful getData. The K values are
   * written only in 3D mode, so in 2D they keep whatever an earlier 3D apply left.
   */
  private int     _startI, _startJ, _startK, _endI, _endJ, _endK,
                  _startIinFile, _startJinFile, _startKinFile;

  /**
   * Per-axis flags passed to readPartGrid. _replaceZ is read from its check box only in 3D mode,
   * so it stays false unless a 3D apply has set it.
   */
  private boolean _replaceX, _replaceY, _replaceZ;

  /**
   * Set by the browse button, but getData overwrites it with the trimmed text field, so any hand
   * edit to the field is what reaches the controller.
   */
  private String  _fileName;

  /**
   * False until set3D is called, which matches the K fields and Z check box that initComponents
   * creates disabled.
   */
  private boolean _is3D;

  /**
   * Supplies and receives the last-used folder for browsing, and performs the actual read and
   * geometry reload in doApply.
   */
  private BfcGuiController _bfcGuiController;

  //---------------------------------------------------------------------------
  // Methods

  /** Convenience Constructor. Just calls super and init. */
  public ReadPartGridDialog(java.awt.Frame parent,
                            BfcGuiController bfcGuiController,
                            boolean modal
  ) {
    // The modal flag decides whether showing the dialog blocks the caller until it hides, which is
    // when the getters can be read.
    super(parent, modal);
    init( bfcGuiController );
  }/*ReadPartGridDialog*/


  /** Convenience Constructor. Just calls super and init. */
  public ReadPartGridDialog(java.awt.Dialog parent,
                            BfcGuiController bfcGuiController,
                            boolean modal
  ) {
    super(parent, modal);
    init( bfcGuiController );
  }/*ReadPartGridDialog*/


  /**
   * Stores the controller and builds the form; the controller is not used until a button is
   * pressed.
   */
  private void init(BfcGuiController bfcController) {
    _bfcGuiController = bfcController;
    initComponents();
  }

  /**
   * These getters return the values from the last successful getData, or the field defaults if it
   * has not run yet.
   */
  public int getStartI() {
    return _startI;
  }

  public int getStartJ() {
    return _startJ;
  }

  public int getStartK() {
    return _startK;
  }

  public int getEndI() {
    return _endI;
  }

  public int getEndJ() {
    return _endJ;
  }

  public int getEndK() {
    return _endK;
  }

  public boolean getReplaceX() {
    return _replaceX;
  }

  public boolean getReplaceY() {
    return _replaceY;
  }

  public boolean getReplaceZ() {
    return _replaceZ;
  }

  /**
   * 0-based starting index in the file, e.g. a typed "1" becomes 0.
   */
  public int getStartIinFile() {
    return _startIinFile;
  }

  public int getStartJinFile() {
    return _startJinFile;
  }

  public int getStartKinFile() {
    return _startKinFile;
  }

  /**
   * May be null before any browse or apply, since the field has no initializer.
   */
  public String getFileName() {
    return _fileName;
  }

  public boolean is3D() {
    return _is3D;
  }

  /**
   * The mode must be set before apply, because getData and doApply read _is3D to decide which K
   * values to parse and pass on.
   */
  public void set2D() {
    _is3D = false;
    handle2D3D();
  }

  public void set3D() {
    _is3D = true;
    handle2D3D();
  }

  private void handle2D3D() {
    jTextFieldStartK.setEnabled( _is3D );
    jTextFieldEndK.setEnabled( _is3D );
    jTextFieldStartKInFile.setEnabled( _is3D );
    jCheckBoxReplaceZ.setEnabled( _is3D );
  }


  /** This method is called from within the constructor to
    * initialize the form.
    */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Neither button group gets any buttons in this method.
    buttonGroup1 = new javax.swing.ButtonGroup();
    buttonGroup2 = new javax.swing.ButtonGroup();
    jPanel1 = new javax.swing.JPanel();
    grid2da_gui_ReadPartGridDialog_applyButton = new javax.swing.JButton();
    grid2da_gui_ReadPartGridDialog_cancelButton = new javax.swing.JButton();
    jPanel2 = new javax.swing.JPanel();
    jPanel4 = new javax.swing.JPanel();
    jLabel2 = new javax.swing.JLabel();
    jTextFieldStartI = new javax.swing.JTextField();
    jTextFieldStartJ = new javax.swing.JTextField();
    jTextFieldStartK = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    jTextFieldEndI = new javax.swing.JTextField();
    jTextFieldEndJ = new javax.swing.JTextField();
    jTextFieldEndK = new javax.swing.JTextField();
    jLabel1 = new javax.swing.JLabel();
    jLabel6 = new javax.swing.JLabel();
    jLabel7 = new javax.swing.JLabel();
    jPanel5 = new javax.swing.JPanel();
    jLabel4 = new javax.swing.JLabel();
    jTextFieldStartIinFile = new javax.swing.JTextField();
    jLabel5 = new javax.swing.JLabel();
    jTextFieldStartJinFile = new javax.swing.JTextField();
    jLabel8 = new javax.swing.JLabel();
    jTextFieldStartKInFile = new javax.swing.JTextField();
    jPanel6 = new javax.swing.JPanel();
    jCheckBoxReplaceX = new javax.swing.JCheckBox();
    jCheckBoxReplaceY = new javax.swing.JCheckBox();
    jCheckBoxReplaceZ = new javax.swing.JCheckBox();
    jPanel7 = new javax.swing.JPanel();
    jTextFieldGridFileName = new javax.swing.JTextField();
    jButtonBrowseForGridFile = new javax.swing.JButton();
    jPanel3 = new javax.swing.JPanel();
    jLabel9 = new javax.swing.JLabel();

    setTitle("Read Surface into 3D Grid");
    // The title-bar close button does nothing, so in this class the dialog hides only through
    // closeDialog, reached by the Close and Apply buttons.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    // Right-aligned row for Apply and Close, placed at the bottom of the content pane.
    jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

    grid2da_gui_ReadPartGridDialog_applyButton.setText("Apply");
    grid2da_gui_ReadPartGridDialog_applyButton.setName("grid2da_gui_ReadPartGridDialog_applyButton");
    grid2da_gui_ReadPartGridDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        grid2da_gui_ReadPartGridDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel1.add(grid2da_gui_ReadPartGridDialog_applyButton);

    grid2da_gui_ReadPartGridDialog_cancelButton.setText("Close");
    grid2da_gui_ReadPartGridDialog_cancelButton.setName("grid2da_gui_ReadPartGridDialog_cancelButton");
    grid2da_gui_ReadPartGridDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        grid2da_gui_ReadPartGridDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel1.add(grid2da_gui_ReadPartGridDialog_cancelButton);

    getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

    jPanel2.setLayout(new java.awt.GridBagLayout());

    jPanel4.setLayout(new java.awt.GridBagLayout());

    // Table layout: row 0 holds the I, J, K headers in columns 1 to 3, row 1 holds the From fields
    // and row 2 holds the To fields, with the row labels in column 0.
    jPanel4.setBorder(new javax.swing.border.TitledBorder(" Replace values at Grid Indices "));
    jLabel2.setText("From: ");
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel4.add(jLabel2, gridBagConstraints1);

    jTextFieldStartI.setColumns(5);
    // Default start is 1, which getData turns into index 0.
    jTextFieldStartI.setText("1");
    jTextFieldStartI.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldStartI.setName("jTextFieldStartI");
    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel4.add(jTextFieldStartI, gridBagConstraints2);

    jTextFieldStartJ.setColumns(5);
    jTextFieldStartJ.setText("1");
    jTextFieldStartJ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldStartJ.setName("jTextFieldStartJ");
    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 2;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel4.add(jTextFieldStartJ, gridBagConstraints3);

    jTextFieldStartK.setColumns(5);
    jTextFieldStartK.setText("1");
    jTextFieldStartK.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldStartK.setName("jTextFieldStartK");
    // Starts disabled to match the 2D default; handle2D3D re-enables it for 3D.
    jTextFieldStartK.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.gridx = 3;
    gridBagConstraints4.gridy = 1;
    gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel4.add(jTextFieldStartK, gridBagConstraints4);

    jLabel3.setText(" To: ");
    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 2;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel4.add(jLabel3, gridBagConstraints5);

    jTextFieldEndI.setColumns(5);
    // Default end 9999 becomes 9998 after getData's minus one.
    jTextFieldEndI.setText("9999");
    jTextFieldEndI.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldEndI.setName("jTextFieldEndI");
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.gridx = 1;
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel4.add(jTextFieldEndI, gridBagConstraints6);

    jTextFieldEndJ.setColumns(5);
    jTextFieldEndJ.setText("9999");
    jTextFieldEndJ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldEndJ.setName("jTextFieldEndJ");
    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 2;
    gridBagConstraints7.gridy = 2;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel4.add(jTextFieldEndJ, gridBagConstraints7);

    jTextFieldEndK.setColumns(5);
    jTextFieldEndK.setText("9999");
    jTextFieldEndK.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldEndK.setName("jTextFieldEndK");
    jTextFieldEndK.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.gridx = 3;
    gridBagConstraints8.gridy = 2;
    gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints8.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel4.add(jTextFieldEndK, gridBagConstraints8);

    jLabel1.setText("I");
    jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.gridx = 1;
    gridBagConstraints9.gridy = 0;
    gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints9.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel4.add(jLabel1, gridBagConstraints9);

    jLabel6.setText("J");
    jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.gridx = 2;
    gridBagConstraints10.gridy = 0;
    gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints10.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel4.add(jLabel6, gridBagConstraints10);

    jLabel7.setText("K");
    jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.gridx = 3;
    gridBagConstraints11.gridy = 0;
    gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints11.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel4.add(jLabel7, gridBagConstraints11);

    // The panels are stacked in one column at rows 1 to 4 of jPanel2, and row 0 is left empty.
    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 1;
    gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
    jPanel2.add(jPanel4, gridBagConstraints12);

    // The panel keeps its default flow layout, so the labels and fields run left to right in I, J,
    // K order.
    jPanel5.setBorder(new javax.swing.border.TitledBorder(" Starting Indices in the File: "));
    jLabel4.setText("I: ");
    jPanel5.add(jLabel4);

    jTextFieldStartIinFile.setColumns(5);
    jTextFieldStartIinFile.setText("1");
    jTextFieldStartIinFile.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldStartIinFile.setName("jTextFieldStartIinFile");
    jPanel5.add(jTextFieldStartIinFile);

    jLabel5.setText(" J: ");
    jPanel5.add(jLabel5);

    jTextFieldStartJinFile.setColumns(5);
    jTextFieldStartJinFile.setText("1");
    jTextFieldStartJinFile.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldStartJinFile.setName("jTextFieldStartJinFile");
    jPanel5.add(jTextFieldStartJinFile);

    jLabel8.setText("  K:  ");
    jPanel5.add(jLabel8);

    jTextFieldStartKInFile.setColumns(5);
    jTextFieldStartKInFile.setText("1");
    jTextFieldStartKInFile.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldStartKInFile.setName("jTextFieldStartKInFile");
    // Disabled for the same 2D default as the other K controls.
    jTextFieldStartKInFile.setEnabled(false);
    jPanel5.add(jTextFieldStartKInFile);

    java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.gridx = 0;
    gridBagConstraints13.gridy = 2;
    gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
    jPanel2.add(jPanel5, gridBagConstraints13);

    jPanel6.setLayout(new java.awt.GridBagLayout());

    jPanel6.setBorder(new javax.swing.border.TitledBorder(" Replace Coordinates "));
    // X and Y replacement are on by default. Z starts checked but disabled, and is read only in 3D
    // mode.
    jCheckBoxReplaceX.setSelected(true);
    jCheckBoxReplaceX.setText("Replace X Coordinates");
    jCheckBoxReplaceX.setName("jCheckBoxReplaceX");
    jPanel6.add(jCheckBoxReplaceX, new java.awt.GridBagConstraints());

    jCheckBoxReplaceY.setSelected(true);
    jCheckBoxReplaceY.setText("Replace Y Coordinates");
    jCheckBoxReplaceY.setName("jCheckBoxReplaceY");
    java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 1;
    jPanel6.add(jCheckBoxReplaceY, gridBagConstraints14);

    jCheckBoxReplaceZ.setSelected(true);
    jCheckBoxReplaceZ.setText("Replace Z Coordinates");
    jCheckBoxReplaceZ.setName("jCheckBoxReplaceZ");
    jCheckBoxReplaceZ.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
    gridBagConstraints15.gridx = 0;
    gridBagConstraints15.gridy = 2;
    jPanel6.add(jCheckBoxReplaceZ, gridBagConstraints15);

    java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
    gridBagConstraints16.gridx = 0;
    gridBagConstraints16.gridy = 3;
    gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
    jPanel2.add(jPanel6, gridBagConstraints16);

    jPanel7.setLayout(new java.awt.GridBagLayout());

    jPanel7.setBorder(new javax.swing.border.TitledBorder(" Grid File Name: "));
    jTextFieldGridFileName.setColumns(12);
    jTextFieldGridFileName.setName("jTextFieldGridFileName");
    java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
    gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
    // Only the file name field takes extra width, so the browse button stays its preferred size
    // when the dialog widens.
    gridBagConstraints17.weightx = 1.0;
    jPanel7.add(jTextFieldGridFileName, gridBagConstraints17);

    jButtonBrowseForGridFile.setText(" ... ");
    jButtonBrowseForGridFile.setName("jButtonBrowseForGridFile");
    jButtonBrowseForGridFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonBrowseForGridFileActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
    gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
    jPanel7.add(jButtonBrowseForGridFile, gridBagConstraints18);

    java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 4;
    gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
    jPanel2.add(jPanel7, gridBagConstraints19);

    getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

    jLabel9.setText("Load Part Grid From File");
    jPanel3.add(jLabel9);

    getContentPane().add(jPanel3, java.awt.BorderLayout.NORTH);

    // pack must come first so that getSize returns the laid-out size used for centering.
    pack();
    java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    java.awt.Dimension dialogSize = getSize();
    // Centers the dialog on the screen. For example, a 1920×1080 screen and a 400×300 dialog give
    // a location of (760, 390).
    setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
  }//GEN-END:initComponents

  /**
   * Opens a file chooser limited to files, with a filter for the grd extension, starting in the
   * controller's folder. On approval it stores the absolute path in _fileName and the text field.
   * It then passes the chooser's current folder back to the controller, so the next browse starts
   * there. Any exception inside is printed, and any steps already done stay done.
   */
  private void jButtonBrowseForGridFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForGridFileActionPerformed
    final JFileChooser jFileChooser = new JFileChooser();
    final NewFileFilter filter = new NewFileFilter( "grd", "Block Format Grid files" );
    jFileChooser.setFileFilter( filter );
    jFileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
    jFileChooser.setDialogTitle("Choose Grid File...");
    jFileChooser.setCurrentDirectory( new File( _bfcGuiController.getAuxFilesDirectory() ));
    // Cancelling the chooser leaves the file name and the controller's folder unchanged.
    if (jFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      try {
        _fileName = jFileChooser.getSelectedFile().getAbsolutePath();
        jTextFieldGridFileName.setText( _fileName );
        _bfcGuiController.setAuxFilesDirectory(
                             jFileChooser.getCurrentDirectory().getAbsolutePath() );
      } catch (final java.lang.Exception e) {
        e.printStackTrace();
      }
    }
  }//GEN-LAST:event_jButtonBrowseForGridFileActionPerformed

  private void grid2da_gui_ReadPartGridDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_ReadPartGridDialog_cancelButtonActionPerformed
    doCancel();
  }//GEN-LAST:event_grid2da_gui_ReadPartGridDialog_cancelButtonActionPerformed

  private void grid2da_gui_ReadPartGridDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_ReadPartGridDialog_applyButtonActionPerformed
    doApply();
  }//GEN-LAST:event_grid2da_gui_ReadPartGridDialog_applyButtonActionPerformed

  /** Closes the dialog. */
  public void doCancel() {
    // Only hides the dialog. The values from any earlier getData stay readable through the
    // getters.
    _isCancelled = true;
    closeDialog();
  }

  /** Closes the dialog */
  public void closeDialog() {
    setVisible(false);
  }

  /** Fetch data from the dialog fields, read the part grid through the
    * controller, and close the dialog if no problem occurs. */
  public void doApply() {
    // The steps run in this order: parse, read, reload geometry, hide. If getData fails, neither
    // controller call runs and the dialog stays visible for correction.
    _isCancelled = false;
    if ( getData() ) {
      // In 2D mode the K arguments carry the unparsed values left over from earlier, as getData
      // skips them.
      _bfcGuiController.readPartGrid( _is3D, _startI, _startJ, _startK, _endI, _endJ, _endK,
          _startIinFile, _startJinFile, _startKinFile,
          _replaceX, _replaceY, _replaceZ, _fileName );
      _bfcGuiController.load3DGeometry();
      // Hides only after both controller calls return, so an exception from them leaves the dialog
      // open.
      closeDialog();
    }
  }

  /**
   * Copies the dialog inputs into the fields that the getters and doApply use. Returns true only
   * when every field it parses holds an integer. On false, a message is shown and doApply leaves
   * the dialog open.
   */
  public boolean getData(
  ) {
    try {
      // Each typed index is 1-based and is stored 0-based: "1" gives 0 and "9999" gives 9998. No
      // check is made that a start is no greater than its end, or that a value is positive. Typing
      // "0" gives -1.
      _startI          = Integer.parseInt( jTextFieldStartI.getText().trim() ) - 1;
      _startJ          = Integer.parseInt( jTextFieldStartJ.getText().trim() ) - 1;
      // In 2D mode the K text fields are not parsed at all, so bad text in a disabled field cannot
      // cause a failure.
      if ( _is3D ) {
        _startK        = Integer.parseInt( jTextFieldStartK.getText().trim() ) - 1;
      }
      _endI            = Integer.parseInt( jTextFieldEndI.getText().trim() ) - 1;
      _endJ            = Integer.parseInt( jTextFieldEndJ.getText().trim() ) - 1;
      if ( _is3D ) {
        _endK          = Integer.parseInt( jTextFieldEndK.getText().trim() ) - 1;
      }
      // A failure in any parse jumps to the catch, but the fields assigned before it already hold
      // their new values.
      _startIinFile    = Integer.parseInt( jTextFieldStartIinFile.getText().trim() ) - 1;
      _startJinFile    = Integer.parseInt( jTextFieldStartJinFile.getText().trim() ) - 1;
      if ( _is3D ) {
        _startKinFile  = Integer.parseInt( jTextFieldStartKInFile.getText().trim() ) - 1;
      }
      _replaceX        = jCheckBoxReplaceX.isSelected();
      _replaceY        = jCheckBoxReplaceY.isSelected();
      if ( _is3D ) {
        _replaceZ      = jCheckBoxReplaceZ.isSelected();
      }
      // Not checked for emptiness or existence here; the text is passed as typed, minus
      // surrounding spaces.
      _fileName        = jTextFieldGridFileName.getText().trim();
      return true;
    } catch (final Exception e) {
      // Logs the parser's message, such as the offending text, before telling the user.
      AcrSystem.err.println( e.getMessage() );
      JOptionPane.showMessageDialog( this, "Each index must be a whole number.",
          "Read Part Grid", JOptionPane.ERROR_MESSAGE );
      // False makes doApply skip the controller calls and leave the dialog open.
      return false;
    }
  }



  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.ButtonGroup buttonGroup2;
  private javax.swing.JButton grid2da_gui_ReadPartGridDialog_applyButton;
  private javax.swing.JButton grid2da_gui_ReadPartGridDialog_cancelButton;
  private javax.swing.JButton jButtonBrowseForGridFile;
  private javax.swing.JCheckBox jCheckBoxReplaceX;
  private javax.swing.JCheckBox jCheckBoxReplaceY;
  private javax.swing.JCheckBox jCheckBoxReplaceZ;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JLabel jLabel9;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JTextField jTextFieldEndI;
  private javax.swing.JTextField jTextFieldEndJ;
  private javax.swing.JTextField jTextFieldEndK;
  private javax.swing.JTextField jTextFieldGridFileName;
  private javax.swing.JTextField jTextFieldStartI;
  private javax.swing.JTextField jTextFieldStartIinFile;
  private javax.swing.JTextField jTextFieldStartJ;
  private javax.swing.JTextField jTextFieldStartJinFile;
  private javax.swing.JTextField jTextFieldStartK;
  private javax.swing.JTextField jTextFieldStartKInFile;
  // End of variables declaration//GEN-END:variables

}/*ReadPartGridDialog*/
