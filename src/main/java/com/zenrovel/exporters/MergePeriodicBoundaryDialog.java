package com.zenrovel.exporters;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * This operation produces an Un-structured DataSet and writes it out to disk.
 */

public final class MergePeriodicBoundaryDialog extends acrDialog
{
  /**
   * Merge direction index: 0 = I, 1 = J, 2 = K (Z), as passed to
   * makeDataSetByJoiningPeriodicBoundary.
   */
  private int _dir;
  private double _relativeTolerance;
  /**
   * Holds the output directory text, initialised from the shared aux directory and re-read from
   * the field on Apply.
   */
  private String _vertexURL;
  private DataSet _d;

  /**
   * dataSet is dereferenced at once through is2D, so it must not be null. Its 2D flag picks the
   * default merge direction and whether K is offered.
   */
  public MergePeriodicBoundaryDialog(acrShell f, ShellBean b, VisualizerBean aViz, final boolean model, DataSet dataSet)
  {
    super(f, b, aViz, model);
    _d = dataSet;
    if (dataSet.is2D())
      _dir = 0;  //I
    else
      _dir = 2;  //K=Z
    _vertexURL = Main.getAuxFilesDirectory();
    _relativeTolerance = 1.e-6;

    // initComponents creates every widget, so the setText, setEnabled and helpButton assignments
    // below must come after it or they would hit null fields.
    initComponents();
    packSpecial();
    _helpButton = helpButton;
    initHelp("MergePeriodic");
    jTextFieldUnstructuredDirectory.setText(_vertexURL);
    // This replaces the "1.0E-06" text set in initComponents with the string form of
    // _relativeTolerance, so both stay in step.
    jTextFieldRelativeTolerance.setText("" + _relativeTolerance);
    if (dataSet.is2D())
    {
      jRadioButtonK.setEnabled(false);
    }
    else
    {
      jRadioButtonK.setSelected(true);
    }
    // Center the dialog on the screen.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dlgSize = getSize();
    setLocation( (screenSize.width - dlgSize.width) / 2, (screenSize.height - dlgSize.height) / 2);
  }


  private void initComponents()
  {//GEN-BEGIN:initComponents
    buttonGroupIJKDirection = new javax.swing.ButtonGroup();
    jPanelBottom = new javax.swing.JPanel();
    jButtonApply = new javax.swing.JButton();
    jButtonCancel = new javax.swing.JButton();
    jButtonClose = new javax.swing.JButton();
    helpButton = new javax.swing.JButton();
    jPanelTop = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jLabel2 = new javax.swing.JLabel();
    jPanelCenter = new javax.swing.JPanel();
    jPanel1 = new javax.swing.JPanel();
    jLabelSelectDirection = new javax.swing.JLabel();
    jRadioButtonI = new javax.swing.JRadioButton();
    jRadioButtonJ = new javax.swing.JRadioButton();
    jRadioButtonK = new javax.swing.JRadioButton();
    jLabelConnectivityFile = new javax.swing.JLabel();
    jTextFieldUnstructuredDirectory = new javax.swing.JTextField();
    jButtonBrowseForOutputDirectory = new javax.swing.JButton();
    jLabelOutputName = new javax.swing.JLabel();
    jTextFieldOutputFileName = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    jPanel2 = new javax.swing.JPanel();
    jRadioButtonSelectPeriodicBoundary = new javax.swing.JRadioButton();
    jComboBoxPeriodicBoundary = new javax.swing.JComboBox();
    jLabelRelativeTolerance = new javax.swing.JLabel();
    jTextFieldRelativeTolerance = new javax.swing.JTextField();
    jLabelRelativeToleranceNote = new javax.swing.JLabel();

    // The window listener below also routes the close box through closeDialog.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Create New Unstructured DataSet.");
    addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(java.awt.event.WindowEvent evt)
      {
        closeDialog(evt);
      }
    }

    );

    jPanelBottom.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));

    jPanelBottom.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
    jButtonApply.setText("Apply");
    jButtonApply.setName("jButtonApply");
    jButtonApply.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        jButtonApplyActionPerformed(evt);
      }
    }

    );

    jPanelBottom.add(jButtonApply);

    jButtonCancel.setText("Cancel");
    jButtonCancel.setName("jButtonCancel");
    jButtonCancel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        jButtonCancelActionPerformed(evt);
      }
    }

    );

    jPanelBottom.add(jButtonCancel);

    jButtonClose.setText("Close");
    jButtonClose.setName("jButtonClose");
    jButtonClose.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        jButtonCloseActionPerformed(evt);
      }
    }

    );

    jPanelBottom.add(jButtonClose);

    helpButton.setText("Help");
    helpButton.setName("helpButton");
    jPanelBottom.add(helpButton);

    getContentPane().add(jPanelBottom, java.awt.BorderLayout.SOUTH);

    jPanelTop.setLayout(new java.awt.GridBagLayout());

    jPanelTop.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(4, 4, 4, 4)));
    jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel1.setText("Merge Re-Entrant Periodic Faces");
    jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

    java.awt.GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);

    jPanelTop.add(jLabel1, gridBagConstraints1);

    jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel2.setText("This operation will output a new Unstructured Mesh");
    jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);

    jPanelTop.add(jLabel2, gridBagConstraints1);

    getContentPane().add(jPanelTop, java.awt.BorderLayout.NORTH);

    jPanelCenter.setLayout(new java.awt.GridBagLayout());

    jPanelCenter.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(4, 4, 4, 4)),
        new javax.swing.border.EtchedBorder()));
    jPanel1.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 0, 0));

    // Grid rows in jPanelCenter: 0 direction, 1 periodic boundary, 2 directory label, 3
    // spacer/field/browse, 4 file name, 5 tolerance, 6 note.
    jLabelSelectDirection.setText("Select Merge (periodic) Direction:       ");
    jPanel1.add(jLabelSelectDirection);

    jRadioButtonI.setSelected(true);
    jRadioButtonI.setText("I");
    buttonGroupIJKDirection.add(jRadioButtonI);
    jRadioButtonI.setName("jRadioButtonI");
    jPanel1.add(jRadioButtonI);

    jRadioButtonJ.setText("J");
    buttonGroupIJKDirection.add(jRadioButtonJ);
    jRadioButtonJ.setName("jRadioButtonJ");
    jPanel1.add(jRadioButtonJ);

    jRadioButtonK.setText("K");
    buttonGroupIJKDirection.add(jRadioButtonK);
    jRadioButtonK.setName("jRadioButtonK");
    jPanel1.add(jRadioButtonK);

    java.awt.GridBagConstraints gridBagConstraints2;
    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridwidth = 3;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints2.insets = new java.awt.Insets(5, 5, 0, 5);

    jPanelCenter.add(jPanel1, gridBagConstraints2);

    jLabelConnectivityFile.setText("Output Unstructured Mesh to directory: ");
    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 2;
    gridBagConstraints2.gridwidth = 3;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints2.insets = new java.awt.Insets(4, 4, 0, 4);

    jPanelCenter.add(jLabelConnectivityFile, gridBagConstraints2);

    jTextFieldUnstructuredDirectory.setColumns(24);
    jTextFieldUnstructuredDirectory.setName("jTextFieldUnstructuredDirectory");
    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 3;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints2.weightx = 1.0;
    gridBagConstraints2.insets = new java.awt.Insets(5, 0, 8, 0);

    jPanelCenter.add(jTextFieldUnstructuredDirectory, gridBagConstraints2);

    jButtonBrowseForOutputDirectory.setToolTipText("Browse for output directory.");
    jButtonBrowseForOutputDirectory.setText("...");
    jButtonBrowseForOutputDirectory.setName("jButtonBrowseForOutputDirectory");
    jButtonBrowseForOutputDirectory.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        jButtonBrowseForOutputDirectoryActionPerformed(evt);
      }
    }

    );

    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 2;
    gridBagConstraints2.gridy = 3;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints2.insets = new java.awt.Insets(5, 0, 8, 5);

    jPanelCenter.add(jButtonBrowseForOutputDirectory, gridBagConstraints2);

    jLabelOutputName.setText("Output File Name (prefix, without extension): ");
    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 4;
    gridBagConstraints2.gridwidth = 2;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints2.insets = new java.awt.Insets(4, 4, 0, 4);

    jPanelCenter.add(jLabelOutputName, gridBagConstraints2);

    jTextFieldOutputFileName.setColumns(6);
    jTextFieldOutputFileName.setText("output");
    jTextFieldOutputFileName.setName("jTextFieldOutputFileName");
    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 2;
    gridBagConstraints2.gridy = 4;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints2.insets = new java.awt.Insets(5, 0, 0, 5);

    jPanelCenter.add(jTextFieldOutputFileName, gridBagConstraints2);

    // Blank spacer in column 0 of row 3, which indents the directory field under its label.
    jLabel3.setText("        ");
    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 3;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints2.insets = new java.awt.Insets(5, 5, 8, 0);

    jPanelCenter.add(jLabel3, gridBagConstraints2);

    jPanel2.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 0, 0));

    // Added to the same button group as I, J and K, so it is mutually exclusive with them. It is
    // disabled, so it cannot be chosen from the UI.
    jRadioButtonSelectPeriodicBoundary.setText("OR select PERIODIC boundary: ");
    jRadioButtonSelectPeriodicBoundary.setToolTipText("Disabled currently ...");
    buttonGroupIJKDirection.add(jRadioButtonSelectPeriodicBoundary);
    jRadioButtonSelectPeriodicBoundary.setName("jRadioButtonSelectPeriodicBoundary");
    jRadioButtonSelectPeriodicBoundary.setEnabled(false);
    jPanel2.add(jRadioButtonSelectPeriodicBoundary);

    jComboBoxPeriodicBoundary.setName("jComboBoxPeriodicBoundary");
    jComboBoxPeriodicBoundary.setEnabled(false);
    jComboBoxPeriodicBoundary.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        jComboBoxPeriodicBoundaryActionPerformed(evt);
      }
    }

    );

    jPanel2.add(jComboBoxPeriodicBoundary);

    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridwidth = 3;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints2.insets = new java.awt.Insets(0, 5, 8, 5);

    jPanelCenter.add(jPanel2, gridBagConstraints2);

    jLabelRelativeTolerance.setText("Relative Tolerance for merging vertices: ");
    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 5;
    gridBagConstraints2.gridwidth = 2;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints2.insets = new java.awt.Insets(5, 5, 0, 0);

    jPanelCenter.add(jLabelRelativeTolerance, gridBagConstraints2);

    jTextFieldRelativeTolerance.setColumns(6);
    jTextFieldRelativeTolerance.setText("1.0E-06");
    jTextFieldRelativeTolerance.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jTextFieldRelativeTolerance.setName("jTextFieldRelativeTolerance");
    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 2;
    gridBagConstraints2.gridy = 5;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints2.insets = new java.awt.Insets(5, 0, 0, 5);

    jPanelCenter.add(jTextFieldRelativeTolerance, gridBagConstraints2);

    // The smaller size marks this label as a note.
    jLabelRelativeToleranceNote.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    jLabelRelativeToleranceNote.setText("Note: Error will be issued if vertices cannot be merged with this tolerance.");
    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 6;
    gridBagConstraints2.gridwidth = 3;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints2.insets = new java.awt.Insets(0, 5, 8, 5);

    jPanelCenter.add(jLabelRelativeToleranceNote, gridBagConstraints2);

    getContentPane().add(jPanelCenter, java.awt.BorderLayout.CENTER);

    pack();
    java.awt.Dimension screenSize2 = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    java.awt.Dimension dialogSize = getSize();
    setLocation( (screenSize2.width - dialogSize.width) / 2, (screenSize2.height - dialogSize.height) / 2);
  }//GEN-END:initComponents

  private void jComboBoxPeriodicBoundaryActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBoxPeriodicBoundaryActionPerformed
  {//GEN-HEADEREND:event_jComboBoxPeriodicBoundaryActionPerformed
    
  }//GEN-LAST:event_jComboBoxPeriodicBoundaryActionPerformed

  /**
   * The dialog closes only after a successful write. On failure it stays open with the user's
   * entries intact.
   */
  private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonApplyActionPerformed
  {//GEN-HEADEREND:event_jButtonApplyActionPerformed
    if (doIt())
      closeDialog();
  }//GEN-LAST:event_jButtonApplyActionPerformed

  private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonCancelActionPerformed
  {//GEN-HEADEREND:event_jButtonCancelActionPerformed
    closeDialog();
  }//GEN-LAST:event_jButtonCancelActionPerformed

  /**
   * Close and Cancel behave the same way: neither writes anything.
   */
  private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonCloseActionPerformed
  {//GEN-HEADEREND:event_jButtonCloseActionPerformed
    closeDialog();
  }//GEN-LAST:event_jButtonCloseActionPerformed

  private void jButtonBrowseForOutputDirectoryActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonBrowseForOutputDirectoryActionPerformed
  {//GEN-HEADEREND:event_jButtonBrowseForOutputDirectoryActionPerformed
    JFileChooser fm = new JFileChooser();
    fm.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
    fm.setDialogTitle("Choose Directory ...");
    // Browsing always starts from the shared aux directory, not from whatever is typed in the
    // field.
    String path = Main.getAuxFilesDirectory();
    fm.setCurrentDirectory(new java.io.File(path));
    int ret = fm.showOpenDialog(this);
    if (ret == JFileChooser.APPROVE_OPTION)
    {
      jTextFieldUnstructuredDirectory.setText(fm.getSelectedFile().toString());
      // The field receives the chosen directory itself. The remembered aux directory is the
      // chooser's current directory, which can be the parent of the selection.
      Main.setAuxFilesDirectory(fm.getCurrentDirectory().getPath());
    }
  }//GEN-LAST:event_jButtonBrowseForOutputDirectoryActionPerformed

  /** Closes the dialog */
  private void closeDialog(WindowEvent evt)
  {
    closeDialog();
  }

  /**
   * Used by Apply, Cancel, Close and the window close box alike.
   */
  private void closeDialog()
  {
    setVisible(false);
    dispose();
  }

  //GEN-BEGIN:variables
  private javax.swing.ButtonGroup buttonGroupIJKDirection;
  private javax.swing.JButton helpButton;
  private javax.swing.JButton jButtonApply;
  private javax.swing.JButton jButtonBrowseForOutputDirectory;
  private javax.swing.JButton jButtonCancel;
  private javax.swing.JButton jButtonClose;
  private javax.swing.JComboBox jComboBoxPeriodicBoundary;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabelConnectivityFile;
  private javax.swing.JLabel jLabelOutputName;
  private javax.swing.JLabel jLabelRelativeTolerance;
  private javax.swing.JLabel jLabelRelativeToleranceNote;
  private javax.swing.JLabel jLabelSelectDirection;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanelBottom;
  private javax.swing.JPanel jPanelCenter;
  private javax.swing.JPanel jPanelTop;
  private javax.swing.JRadioButton jRadioButtonI;
  private javax.swing.JRadioButton jRadioButtonJ;
  private javax.swing.JRadioButton jRadioButtonK;
  private javax.swing.JRadioButton jRadioButtonSelectPeriodicBoundary;
  private javax.swing.JTextField jTextFieldOutputFileName;
  private javax.swing.JTextField jTextFieldRelativeTolerance;
  private javax.swing.JTextField jTextFieldUnstructuredDirectory;
  //GEN-END:variables

  private boolean doIt()
  {
    try
    {
      // Only I, J and K set _dir (0, 1, 2). The periodic-boundary radio shares this button group,
      // so if it were ever selected, none of these branches would run and _dir would keep its
      // constructor default or the value from an earlier Apply.
      if (jRadioButtonI.isSelected())
        _dir = 0;
      else if (jRadioButtonJ.isSelected())
        _dir = 1;
      else if (jRadioButtonK.isSelected())
        _dir = 2;

      // parseDouble rejects empty or non-numeric text with a NumberFormatException, which the
      // catch below turns into an error box; doIt then returns false, so the dialog stays open for
      // correction. No range check is made, so zero or negative values reach the merge unchanged.
      _relativeTolerance = Double.parseDouble(jTextFieldRelativeTolerance.getText().trim());
 
      _vertexURL = jTextFieldUnstructuredDirectory.getText().trim();
      // The file name is appended with no separator of its own, so any path separator must come
      // from fixDirectoryNames. For example, a directory "out" and name "output" give the prefix
      // for both the mesh and the ".loc" file.
      String outputPrefix = Main.fixDirectoryNames(_vertexURL) + jTextFieldOutputFileName.getText().trim();
      
      // The merge runs on the dataset passed to the constructor, and the result goes into a new
      // DataSet. Nothing in this method modifies _d.
      DataSet uDataSet = _d.makeDataSetByJoiningPeriodicBoundary(_dir, _relativeTolerance);
      uDataSet.write(outputPrefix);
      
      // Only diagnostic output: a coordinate system value above 0 is reported as cylindrical, and
      // anything else as cartesian.
      System.out.println("MergeDialog: coordinate system = " + uDataSet.getCoordinateSystem());
      System.out.println("StrucuturedDataSet: Coordinate System is : " + 
              (uDataSet.getCoordinateSystem() > 0 ? "cylindrical" : "cartesian"));

      // The ".loc" file is written only when the new dataset has regions and yields at least one
      // locate command. Otherwise only the mesh written under outputPrefix is produced.
      if (uDataSet.getNumberOfRegions() > 0)
      {
        String[] vs = uDataSet.getAllLocateCommands();
        if (vs.length > 0)
        {
          // The ".loc" file sits next to the mesh and shares its prefix, so "output" gives
          // "output.loc". An I/O failure here comes after the mesh is already written, and it is
          // reported through the same error box.
          java.io.PrintWriter pw = new java.io.PrintWriter(new java.io.FileWriter(outputPrefix + ".loc"));
          for (int j = 0; j < vs.length; j++)
            pw.println(vs[j]);
          pw.flush();
          pw.close();
          if (pw.checkError())
            throw new java.io.IOException("Failed to write " + outputPrefix + ".loc");
        }
      }
      JOptionPane.showMessageDialog(this, "Unstructured dataset generated successfully in " + outputPrefix, "Success",
          JOptionPane.INFORMATION_MESSAGE);
      return true;
    }
    catch (Exception e)
    {
      // Every failure, whether parsing, merging or writing, ends here, and the message text comes
      // straight from the exception.
      e.printStackTrace();
      JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }
}
