/*
 * Writes a new dataset, built only from the elements of one chosen region of the dataset in
 * LoadFromDataSetDialog._d, to files that share a directory and a base-name prefix. Construction
 * builds the widgets, loads the region names, fills the output directory from the static
 * MergeDataSetDialog.AuxFilesDirectory, and centres the window. The Write button checks the
 * directory and the base name, then builds the dataset with
 * UnstructuredDataSet.makeDataSetFromRegion and writes it under that prefix. Next it saves data
 * for every periodic region, and if there are locate commands it writes them to a prefix-named
 * .loc file. The directory chooser updates both the text field and the shared AuxFilesDirectory.
 * This dialog never writes back to LoadFromDataSetDialog._d.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Periodic;
import com.zenrovel.dataset.Region;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrSystem;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog box for making a new dataset from a region.
 */
public final class MakeDataSetFromRegionDialog extends javax.swing.JDialog {

  /**
   * Reference taken from LoadFromDataSetDialog._d at construction and never reassigned here, so
   * later changes to that static field do not reach an open instance.
   */
  private com.zenrovel.dataset.DataSet _d                       ;
  private boolean                 _isInitializing          ;
  /**
   * Refreshed from the checkbox on every write; its initial true matches the checkbox, which
   * starts selected.
   */
  private boolean                 _eliminateUnusedVertices = true;



  // Variables declaration//GEN-BEGIN:variables
  private javax.swing.ButtonGroup         buttonGroupDattaset                             ;
  private javax.swing.JButton             jButtonChooseDirectory                          ;
  private javax.swing.JCheckBox           jCheckBoxEliminateUnusedVertices                ;
  private javax.swing.JComboBox           jComboBoxRegions                                ;
  private javax.swing.JLabel              jLabel1                                         ;
  private javax.swing.JLabel              jLabel2                                         ;
  private javax.swing.JLabel              jLabel3                                         ;
  private javax.swing.JPanel              jPanel1                                         ;
  private javax.swing.JPanel              jPanel2                                         ;
  private javax.swing.JPanel              jPanelChooseBaseFileName                        ;
  private javax.swing.JPanel              jPanelChooseDirectory                           ;
  private javax.swing.JPanel              jPanelChooseRegion                              ;
  private javax.swing.JTextField          jTextFieldBaseFileName                          ;
  private javax.swing.JTextField          jTextFieldOutputDirectory                       ;
  private javax.swing.JTextField          jTextFieldStatus                                ;
  /**
   * Labelled "Write"; its handler builds the dataset and writes all the output files.
   */
  private javax.swing.JButton mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton    ;
  /**
   * Labelled "Close"; it only hides the dialog.
   */
  private javax.swing.JButton mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton   ;
  // End of variables declaration//GEN-END:variables










  /**
   * Creates new form MakeDataSetFromRegionDialog
   *
   * @param  parent  the owning dialog
   * @param  modal   whether the dialog is modal
   */
  public MakeDataSetFromRegionDialog(JDialog parent, boolean modal) {

    // initDataset fills jComboBoxRegions and jTextFieldOutputDirectory, so it must follow
    // initComponents, which creates them.
    super(parent, modal);
    initComponents();
    initDataset();
    // Uses the size set by pack(); for example, a 1080-pixel-high screen and a 300-pixel dialog
    // give y = (1080 - 300) / 2 = 390.
    setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width) / 2,
                (Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height) / 2);

  }



  /**
   * Creates new form MakeDataSetFromRegionDialog
   *
   * @param  parent  the owning frame
   * @param  modal   whether the dialog is modal
   */
  public MakeDataSetFromRegionDialog(JFrame parent, boolean modal) {

    // Same build order as the dialog-owned constructor, with a frame as owner.
    super(parent, modal);
    initComponents();
    initDataset();
    setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width) / 2,
                (Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height) / 2);

  }



  /**
   * Loads the region names in index order and then presets the output directory. If the shared
   * dataset is null, the NullPointerException thrown in the loop also skips the directory line, so
   * the field stays empty and _d stays null.
   */
  private void initDataset() {

    try {

      _d = com.zenrovel.mergeDataSet.gui.LoadFromDataSetDialog._d;

      // --- initialize the combo box -----------------------
      jComboBoxRegions.removeAllItems();

      for (int i = 0; i < _d.getNumberOfRegions(); i++) {
        jComboBoxRegions.addItem(_d.getRegion(i).getName());
      }

      // Starts from the directory last chosen in any MakeDataSetFromRegionDialog, since the
      // chooser handler updates this static.
      jTextFieldOutputDirectory.setText(
        com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }








  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    // Puts the status field, Write and Close in a panel on the south side of the content pane. In
    // the centre it stacks the region, output-directory and base-name panels in grid rows 2, 3 and
    // 4.
    buttonGroupDattaset = new javax.swing.ButtonGroup();
    jPanel1 = new javax.swing.JPanel();
    jTextFieldStatus = new javax.swing.JTextField();
    mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton = new javax.swing.JButton();
    mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton = new javax.swing.JButton();
    jPanel2 = new javax.swing.JPanel();
    jPanelChooseRegion = new javax.swing.JPanel();
    jComboBoxRegions = new javax.swing.JComboBox();
    jLabel1 = new javax.swing.JLabel();
    jCheckBoxEliminateUnusedVertices = new javax.swing.JCheckBox();
    jPanelChooseDirectory = new javax.swing.JPanel();
    jTextFieldOutputDirectory = new javax.swing.JTextField();
    jButtonChooseDirectory = new javax.swing.JButton();
    jLabel2 = new javax.swing.JLabel();
    jPanelChooseBaseFileName = new javax.swing.JPanel();
    jTextFieldBaseFileName = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();

    setTitle("New Dataset From Region");
    // The close box does nothing; the Close button, which calls setVisible(false), dismisses the
    // dialog.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    jPanel1.setLayout(new java.awt.GridBagLayout());

    jTextFieldStatus.setColumns(16);
    jTextFieldStatus.setEditable(false);
    jTextFieldStatus.setName("jTextFieldStatus");
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    // Only the status field takes spare width, so the two buttons keep their natural sizes on the
    // right.
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 0);
    jPanel1.add(jTextFieldStatus, gridBagConstraints1);

    mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton.setText("Write");
    mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton.setName("mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton");
    mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButtonActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.insets = new java.awt.Insets(0, 3, 5, 0);
    jPanel1.add(mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButton, gridBagConstraints2);

    mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton.setText("Close");
    mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton.setName("mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton");
    mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButtonActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.insets = new java.awt.Insets(0, 3, 5, 5);
    jPanel1.add(mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButton, gridBagConstraints3);

    // The content pane is not given a new layout here, so the default layout of a JDialog content
    // pane, BorderLayout, applies to the SOUTH and CENTER placements.
    getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

    jPanel2.setLayout(new java.awt.GridBagLayout());

    jPanelChooseRegion.setLayout(new java.awt.GridBagLayout());

    jPanelChooseRegion.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Choose Region "));
    jComboBoxRegions.setName("jComboBoxRegions");
    jComboBoxRegions.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jComboBoxRegionsActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelChooseRegion.add(jComboBoxRegions, gridBagConstraints4);

    jLabel1.setText("The elements in this region will form the new mesh.");
    jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 1;
    // The hint label spans two columns, under the combo box and the checkbox.
    gridBagConstraints5.gridwidth = 2;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelChooseRegion.add(jLabel1, gridBagConstraints5);

    // Starts selected, in step with the true default of _eliminateUnusedVertices; the write
    // handler reads this box, not the field's default.
    jCheckBoxEliminateUnusedVertices.setSelected(true);
    jCheckBoxEliminateUnusedVertices.setText("Eliminate Unused Vertices");
    jCheckBoxEliminateUnusedVertices.setName("jCheckBoxEliminateUnusedVertices");
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanelChooseRegion.add(jCheckBoxEliminateUnusedVertices, gridBagConstraints6);

    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 2;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints7.weightx = 1.0;
    gridBagConstraints7.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel2.add(jPanelChooseRegion, gridBagConstraints7);

    jPanelChooseDirectory.setLayout(new java.awt.GridBagLayout());

    jPanelChooseDirectory.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Choose Output Directory "));
    jTextFieldOutputDirectory.setColumns(16);
    jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints8.weightx = 1.0;
    gridBagConstraints8.insets = new java.awt.Insets(0, 4, 4, 4);
    jPanelChooseDirectory.add(jTextFieldOutputDirectory, gridBagConstraints8);

    jButtonChooseDirectory.setText("...");
    jButtonChooseDirectory.setName("jButtonChooseDirectory");
    // The "..." button opens a directory chooser that fills the text field next to it.
    jButtonChooseDirectory.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonChooseDirectoryActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
    jPanelChooseDirectory.add(jButtonChooseDirectory, gridBagConstraints9);

    jLabel2.setText("New mesh will be written to this directory.");
    jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel2.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
    java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 1;
    gridBagConstraints10.gridwidth = 2;
    gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanelChooseDirectory.add(jLabel2, gridBagConstraints10);

    java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.gridx = 0;
    gridBagConstraints11.gridy = 3;
    gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints11.insets = new java.awt.Insets(0, 4, 4, 4);
    jPanel2.add(jPanelChooseDirectory, gridBagConstraints11);

    jPanelChooseBaseFileName.setLayout(new java.awt.GridBagLayout());

    jPanelChooseBaseFileName.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Choose Base File Name "));
    jTextFieldBaseFileName.setColumns(16);
    // Default prefix used when the user does not type one.
    jTextFieldBaseFileName.setText("New_Dataset");
    jTextFieldBaseFileName.setName("jTextFieldBaseFileName");
    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.gridx = 1;
    gridBagConstraints12.gridy = 0;
    gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
    // The wide left inset of 35 pixels indents the name field inside its titled panel.
    gridBagConstraints12.insets = new java.awt.Insets(4, 35, 4, 4);
    jPanelChooseBaseFileName.add(jTextFieldBaseFileName, gridBagConstraints12);

    jLabel3.setText("New connectivity, coordinates, regions files will have this prefix");
    jLabel3.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
    java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.gridx = 0;
    gridBagConstraints13.gridy = 1;
    gridBagConstraints13.gridwidth = 3;
    gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
    jPanelChooseBaseFileName.add(jLabel3, gridBagConstraints13);

    java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 4;
    gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints14.insets = new java.awt.Insets(0, 4, 4, 4);
    jPanel2.add(jPanelChooseBaseFileName, gridBagConstraints14);

    getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

    pack();
  }//GEN-END:initComponents









  /**
   * Lets the user pick only directories, starting in the shared AuxFilesDirectory.
   */
  private void jButtonChooseDirectoryActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonChooseDirectoryActionPerformed
  {//GEN-HEADEREND:event_jButtonChooseDirectoryActionPerformed
    // choose output directory ---------
    JFileChooser fileDialog = new JFileChooser();
    fileDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    fileDialog.setDialogTitle("Choose Directory ...");
    fileDialog.setCurrentDirectory(new File(com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory));

    int returnValue = fileDialog.showOpenDialog(this);

    // Cancelling or closing the chooser leaves both the field and the shared directory as they
    // were.
    if(returnValue == JFileChooser.APPROVE_OPTION) {
      jTextFieldOutputDirectory.setText(fileDialog.getSelectedFile().toString());
      // Stores the directory the chooser was browsing, which can differ from the selected folder
      // put in the text field, so the next chooser opens there.
      com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory = fileDialog
                                                                          .getCurrentDirectory()
                                                                          .getPath();
    }
  }//GEN-LAST:event_jButtonChooseDirectoryActionPerformed









  /**
   * Validates the inputs, then builds and writes the region dataset; each early return leaves the
   * reason in the status field.
   */
  private void mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButtonActionPerformed
  {//GEN-HEADEREND:event_mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButtonActionPerformed

    if(null == _d) {
      AcrSystem.err.println("No dataset loaded.");
      jTextFieldStatus.setText("No dataset loaded.");
      return;
    }

    // directory
    String dirName = jTextFieldOutputDirectory.getText().trim();

    // The check runs on the trimmed text, so input made only of spaces, such as "   ", becomes ""
    // with length 0 and is rejected.
    if((null == dirName) || (dirName.length() < 1)) {
      jTextFieldStatus.setText("ERROR: in directory name.");
      return;
    }

    // file name
    String baseFileName = jTextFieldBaseFileName.getText().trim();

    // The same rule applies to the base name: blank or whitespace-only input is rejected.
    if((null == baseFileName) || (baseFileName.length() < 1)) {
      jTextFieldStatus.setText("ERROR: in file name.");
      return;
    }

    // The result of FreeFormReader.fixDirectoryNames is joined to the base name with nothing added
    // in between, so the base name becomes the file-name prefix inside that directory.
    String fullBaseFileName = com.zenrovel.readers.FreeFormReader.fixDirectoryNames(dirName) + baseFileName;


    String regionName = (String)jComboBoxRegions.getSelectedItem();
    // Reads the checkbox only now, so toggling it has no effect until Write is pressed.
    _eliminateUnusedVertices = jCheckBoxEliminateUnusedVertices.isSelected();

    try {

      // Builds from _d without changing it or the shared field, so repeated writes with different
      // regions all start from the same source dataset.
      DataSet d1 = UnstructuredDataSet.makeDataSetFromRegion(_d,
                                                            regionName, 
                                                            _eliminateUnusedVertices);
      // All later files are written only after this call succeeds; if it throws, the catch reports
      // the error and nothing more is written.
      d1.write(fullBaseFileName);

      // --- if periodic, write coords data to file; also write locate commands
      if(d1.getNumberOfRegions() > 0) {
        System.out.println("Number of regions  = " + d1.getNumberOfRegions());

        // Visits every region of the new dataset and handles only the periodic ones.
        for(int i = 0; i < d1.getNumberOfRegions(); i++) {

          Region region = d1.getRegion(i);

          // Periodic regions receive the bare directory, not the full prefix, so their files go
          // straight into the output directory.
          if(region.isTypePeriodic()) {
            ((Periodic)region).saveDataInFile(dirName, null);
          }
        }

        // The locate commands are collected from the new dataset as a whole, not region by region.
        String[] locCodes = d1.getAllLocateCommands();

        // The .loc file is created only when at least one command exists; for example, a prefix
        // ending in "New_Dataset" gives a file ending in "New_Dataset.loc".
        if(locCodes.length > 0) {
          // FileWriter replaces any existing file of that name instead of appending to it.
          PrintWriter outLocCode = new PrintWriter(new FileWriter(fullBaseFileName + ".loc"));

          for(int i =0; i < locCodes.length; i++)  {
            outLocCode.println(locCodes[i]);
          }
          // Flushes and closes so that every command line reaches the file before the status turns
          // to success.
          outLocCode.flush();
          outLocCode.close();
        }
      } 

      // Success is reported only after the dataset, the periodic data and any .loc file have all
      // been written.
      jTextFieldStatus.setText("successfully written.");
    } catch (Exception e) {
      // Any exception from building, writing, saving periodic data or opening the .loc file ends
      // up here; files written before the failure stay on disk.
      e.printStackTrace();
      jTextFieldStatus.setText("Error creating dataset.");
    }
  }//GEN-LAST:event_mergeDataSet_gui_MakeDataSetFromRegionDialog_applyButtonActionPerformed

  /**
   * Hides the dialog without disposing of it, so the chosen directory, base name and _d are kept.
   */
  private void mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButtonActionPerformed
  {//GEN-HEADEREND:event_mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButtonActionPerformed
    setVisible(false);
  }//GEN-LAST:event_mergeDataSet_gui_MakeDataSetFromRegionDialog_cancelButtonActionPerformed








  /**
   * Does nothing; the write handler reads the selected region only when Write is pressed.
   */
  private void jComboBoxRegionsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jComboBoxRegionsActionPerformed
  {//GEN-HEADEREND:event_jComboBoxRegionsActionPerformed
  }//GEN-LAST:event_jComboBoxRegionsActionPerformed


}
