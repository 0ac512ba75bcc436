/*
 * Runs a three-tab Swing dialog that loads a 2D template dataset, builds a 3D prism mesh of
 * effusion holes from it, and writes that mesh to three files. The Step 1 Load button reads the
 * coordinates, connectivity and regions files into the _d field. Apply on Step 3 reads the line
 * endpoints and sweep settings from Step 2 and hands _d to EffusionHoles. It then rotates and
 * translates the resulting Mesh3D onto the line and writes .hyb, .xyz and .loc files. Every browse
 * handler reads and updates the static MergeDataSetDialog.AuxFilesDirectory and mirrors it into
 * the output directory field, so picking an input file also moves the output location. _type
 * records the dataset type chosen at the last Load and decides which filter the connectivity
 * chooser offers.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.geometry.EffusionHoles;
import com.zenrovel.grid2da.geometry.Mesh3D;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.FileFilters.HybridMeshConnectivityFilter;
import com.zenrovel.utils.FileFilters.RegionsFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexConnectivityFileFilter;
import com.zenrovel.utils.intVector;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class CreateEffusionHolesDialog extends javax.swing.JDialog {

  /**
   * Template dataset that Apply builds holes from; only the Load handler assigns it, and only when
   * create2DDataSet returns without throwing, so it stays null until the first good load and keeps
   * the previous template after a failed one.
   */
  private DataSet _d;
  /**
   * Dataset type code, matching the combo's item order: 0 Structured, 1 Unstructured, 2 Hybrid, 3
   * Poly/Gridless. It starts at 2 and changes only when Load is pressed, not when the combo
   * selection changes.
   */
  private int _type = 2; //Hybrid

  /**
   * Both constructors differ only in the owner type handed to JDialog and share the same setup
   * through init.
   */
  public CreateEffusionHolesDialog(java.awt.Frame parent, boolean modal) {
    super(parent, modal);
    init();
  }

  public CreateEffusionHolesDialog(javax.swing.JDialog parent, boolean modal) {
    super(parent, modal);
    init();
  }

  /**
   * Builds the components, fills the combo and centres the dialog on screen; initComponents must
   * run first because it calls pack, which gives getSize the real dialog size used for centring.
   */
  private void init() {

    initComponents();
    
    // The output directory starts from the shared static directory, so it shows wherever the last
    // dialog using MergeDataSetDialog left it.
    jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);

    // The item order is the type code: the selected index is passed straight to the loader and
    // copied into _type, so inserting or reordering items changes which loader type each entry
    // means.
    jComboBoxDataSetType.addItem("Structured");
    jComboBoxDataSetType.addItem("Unstructured");
    jComboBoxDataSetType.addItem("Hybrid");
    jComboBoxDataSetType.addItem("Poly/Gridless");
    // Index 2 selects Hybrid, keeping the initial combo display in step with the initial _type of
    // 2.
    jComboBoxDataSetType.setSelectedIndex(_type);;

    // Centres the dialog, e.g. on a 1920-pixel-wide screen a 400-pixel-wide dialog gets x = (1920
    // - 400) / 2 = 760.
    setLocation( (Toolkit.getDefaultToolkit().getScreenSize().width-getSize().width)/2,
                (Toolkit.getDefaultToolkit().getScreenSize().height-getSize().height)/2 );
  }

  /**
   * Lays out three tabs: Step 1 for the template files and type, Step 2 for the line endpoints and
   * sweep settings, and Step 3 for the output directory, base name, Apply and Close. Rows in Step
   * 1 skip numbers (0, 3, 5, 7, 9), but GridBagLayout gives empty rows no height, so only their
   * order matters.
   */
  private void initComponents() {

    jTabbedPane1 = new javax.swing.JTabbedPane();
    jPanelLoadDataSet = new javax.swing.JPanel();
    jComboBoxDataSetType = new javax.swing.JComboBox();
    jLabel4 = new javax.swing.JLabel();
    jLabel5 = new javax.swing.JLabel();
    jTextFieldCoordinatesFile = new javax.swing.JTextField();
    jLabel6 = new javax.swing.JLabel();
    jTextFieldConnectivityFile = new javax.swing.JTextField();
    jButtonBrowseForCoordinatesFile = new javax.swing.JButton();
    jButtonBrowseForConnectivityFile = new javax.swing.JButton();
    jButtonLoad = new javax.swing.JButton();
    jTextFieldRegionsFile = new javax.swing.JTextField();
    jButtonBrowseForRegionsFile = new javax.swing.JButton();
    jLabel1 = new javax.swing.JLabel();
    jPanel1 = new javax.swing.JPanel();
    jPanel3 = new javax.swing.JPanel();
    jLabel7 = new javax.swing.JLabel();
    jLabel8 = new javax.swing.JLabel();
    jTextFieldStartCX = new javax.swing.JTextField();
    jTextFieldStartCY = new javax.swing.JTextField();
    jPanel4 = new javax.swing.JPanel();
    jLabel10 = new javax.swing.JLabel();
    jLabel11 = new javax.swing.JLabel();
    jTextFieldEndCX = new javax.swing.JTextField();
    jTextFieldEndCY = new javax.swing.JTextField();
    jPanel9 = new javax.swing.JPanel();
    jLabel18 = new javax.swing.JLabel();
    jTextFieldGapBetweenSurfaces = new javax.swing.JTextField();
    jLabel19 = new javax.swing.JLabel();
    jTextFieldSweepAxisYCoordinate = new javax.swing.JTextField();
    jLabel20 = new javax.swing.JLabel();
    jTextFieldSweepAngle = new javax.swing.JTextField();
    jLabel21 = new javax.swing.JLabel();
    jTextFieldLayersBetweenHoles = new javax.swing.JTextField();
    jPanel10 = new javax.swing.JPanel();
    jPanelChooseDirectory = new javax.swing.JPanel();
    jTextFieldOutputDirectory = new javax.swing.JTextField();
    jButtonChooseDirectory = new javax.swing.JButton();
    jLabel2 = new javax.swing.JLabel();
    jPanelChooseBaseFileName = new javax.swing.JPanel();
    jTextFieldBaseFileName = new javax.swing.JTextField();
    jPanel8 = new javax.swing.JPanel();
    mergeDataSet_gui_CreateEffusionHolesDialog_applyButton = new javax.swing.JButton();
    mergeDataSet_gui_CreateEffusionHolesDialog_cancelButton = new javax.swing.JButton();

    setTitle(" Create Effusion Holes ");
    // Closing the window by its frame button goes through closeDialog, which hides and disposes
    // just as the Close button does.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanelLoadDataSet.setLayout(new GridBagLayout());
    jPanelLoadDataSet.setBorder(new TitledBorder(new javax.swing.border.EtchedBorder(),
                                                                                     " Load 2D Dataset (template) "));
    GridBagConstraints cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 0; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanelLoadDataSet.add(jComboBoxDataSetType, cs);

    jLabel4.setText("Dataset Type");
    cs = new GridBagConstraints();
    cs.gridx = 0; cs.gridy = 0; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanelLoadDataSet.add(jLabel4, cs);

    jLabel5.setText("Coordinates");
    cs = new GridBagConstraints();
    cs.gridx = 0; cs.gridy = 3; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanelLoadDataSet.add(jLabel5, cs);

    jTextFieldCoordinatesFile.setColumns(16);
    jTextFieldCoordinatesFile.setText("source.xyz");
    cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 3; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanelLoadDataSet.add(jTextFieldCoordinatesFile, cs);

    jLabel6.setText("Connectivity");
    cs = new GridBagConstraints();
    cs.gridx = 0; cs.gridy = 5; cs.fill = GridBagConstraints.BOTH;
    jPanelLoadDataSet.add(jLabel6, cs);

    jTextFieldConnectivityFile.setColumns(16);
    jTextFieldConnectivityFile.setText("source.cnc");
    cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 5; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanelLoadDataSet.add(jTextFieldConnectivityFile, cs);

    jButtonBrowseForCoordinatesFile.setText("...");
    jButtonBrowseForCoordinatesFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonBrowseForCoordinatesFileActionPerformed(evt);
      }
    });

    cs = new GridBagConstraints();
    cs.gridx = 2; cs.gridy = 3; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanelLoadDataSet.add(jButtonBrowseForCoordinatesFile, cs);

    jButtonBrowseForConnectivityFile.setText("...");
    jButtonBrowseForConnectivityFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonBrowseForConnectivityFileActionPerformed(evt);
      }
    });
    cs = new GridBagConstraints();
    cs.gridx = 2; cs.gridy = 5; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanelLoadDataSet.add(jButtonBrowseForConnectivityFile, cs);

    jButtonLoad.setText("Load Dataset");
    jButtonLoad.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonLoadActionPerformed(evt);
      }
    });
    cs = new GridBagConstraints();
    // The Load button spans all three columns and is anchored EAST with vertical fill only, so it
    // keeps its preferred width and sits at the right under the file rows.
    cs.gridx = 0; cs.gridy = 9; cs.gridwidth = 3;
    cs.fill = GridBagConstraints.VERTICAL; cs.anchor = GridBagConstraints.EAST;
    cs.insets = new Insets(4,4,4,4);
    jPanelLoadDataSet.add(jButtonLoad, cs);

    jTextFieldRegionsFile.setColumns(16);
    jTextFieldRegionsFile.setText("source.loc");
    cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 7; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanelLoadDataSet.add(jTextFieldRegionsFile, cs);

    jButtonBrowseForRegionsFile.setText("...");
    jButtonBrowseForRegionsFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonBrowseForRegionsFileActionPerformed(evt);
      }
    });
    cs = new GridBagConstraints();
    cs.gridx = 2; cs.gridy = 7; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanelLoadDataSet.add(jButtonBrowseForRegionsFile, cs);

    jLabel1.setText("Regions");
    cs = new GridBagConstraints();
    cs.gridx = 0; cs.gridy = 7; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanelLoadDataSet.add(jLabel1, cs);

    // Step 2 holds two endpoint panels side by side in row 0 and the sweep settings panel spanning
    // both columns in row 2.
    jTabbedPane1.addTab("Step 1", jPanelLoadDataSet);
    jPanel1.setLayout(new GridBagLayout());
    jPanel3.setLayout(new GridBagLayout());
    jPanel3.setBorder(new TitledBorder("Line start coordinates"));
    jLabel7.setText("X");
    cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 0;
    jPanel3.add(jLabel7, cs);

    jLabel8.setText(" Y ");
    cs = new GridBagConstraints();
    cs.gridx = 2; cs.gridy = 0;
    jPanel3.add(jLabel8, cs);

    jTextFieldStartCX.setColumns(6);
    jTextFieldStartCX.setText("292.05");
    jTextFieldStartCX.setHorizontalAlignment(SwingConstants.RIGHT);
    cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 1;
    jPanel3.add(jTextFieldStartCX, cs);

    jTextFieldStartCY.setColumns(6);
    jTextFieldStartCY.setText("200.8805");
    jTextFieldStartCY.setHorizontalAlignment(SwingConstants.RIGHT);
    cs = new GridBagConstraints();
    cs.gridx = 2; cs.gridy = 1;
    jPanel3.add(jTextFieldStartCY, cs);

    cs = new GridBagConstraints();
    cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanel1.add(jPanel3, cs);

    jPanel4.setLayout(new GridBagLayout());
    jPanel4.setBorder(new TitledBorder("Line end coordinates"));

    jLabel10.setText("X");
    cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 0;
    jPanel4.add(jLabel10, cs);

    jLabel11.setText(" Y ");
    cs = new GridBagConstraints();
    cs.gridx = 2; cs.gridy = 0;
    jPanel4.add(jLabel11, cs);

    jTextFieldEndCX.setColumns(6);
    jTextFieldEndCX.setText("316.0251");
    jTextFieldEndCX.setHorizontalAlignment(SwingConstants.RIGHT);
    cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 1;
    jPanel4.add(jTextFieldEndCX, cs);

    jTextFieldEndCY.setColumns(6);
    jTextFieldEndCY.setText("215.4692");
    jTextFieldEndCY.setHorizontalAlignment(SwingConstants.RIGHT);
    cs = new GridBagConstraints();
    cs.gridx = 2; cs.gridy = 1;
    jPanel4.add(jTextFieldEndCY, cs);

    cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 0;
    cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanel1.add(jPanel4, cs);

    jPanel9.setLayout(new GridBagLayout());
    jPanel9.setBorder(new EtchedBorder());
    jPanel9.setPreferredSize(new Dimension(198, 125));
    jLabel18.setText("Gap between surfaces");
    cs = new GridBagConstraints();
    cs.gridx = 0; cs.gridy = 1; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(2,2,2,2);
    jPanel9.add(jLabel18, cs);

    jTextFieldGapBetweenSurfaces.setColumns(6);
    // Every Step 2 text field is parsed only when Apply runs, so text that does not parse as a
    // number shows up there as an error dialog rather than here.
    jTextFieldGapBetweenSurfaces.setText("0.91");
    jTextFieldGapBetweenSurfaces.setHorizontalAlignment(SwingConstants.RIGHT);
    cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 1; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(2,2,2,2);
    jPanel9.add(jTextFieldGapBetweenSurfaces, cs);

    jLabel19.setText("Y-coordinate of sweep axis");
    cs = new GridBagConstraints();
    // This label and the next field set no gridx or gridy, so GridBagLayout places them relative
    // to the components added before them rather than in a fixed cell.
    cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(2,2,2,2);
    jPanel9.add(jLabel19, cs);

    jTextFieldSweepAxisYCoordinate.setColumns(6);
    jTextFieldSweepAxisYCoordinate.setText("0.0");
    jTextFieldSweepAxisYCoordinate.setHorizontalAlignment(SwingConstants.RIGHT);
    cs = new GridBagConstraints();
    cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(2,2,2,2);
    jPanel9.add(jTextFieldSweepAxisYCoordinate, cs);

    jLabel20.setText("Sweep angle");
    cs = new GridBagConstraints();
    cs.gridx = 0; cs.gridy = 2; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(2,2,2,2);
    jPanel9.add(jLabel20, cs);

    jTextFieldSweepAngle.setColumns(6);
    jTextFieldSweepAngle.setText("20.0");
    jTextFieldSweepAngle.setHorizontalAlignment(SwingConstants.RIGHT);
    cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 2; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(2,2,2,2);
    jPanel9.add(jTextFieldSweepAngle, cs);

    jLabel21.setText("No. of layers in holes");
    cs = new GridBagConstraints();
    cs.gridx = 0; cs.gridy = 3; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(2,2,2,2);
    jPanel9.add(jLabel21, cs);

    jTextFieldLayersBetweenHoles.setColumns(6);
    // Read with Integer.parseInt, so this field must hold a whole number; "1.5" makes Apply fail
    // with a NumberFormatException.
    jTextFieldLayersBetweenHoles.setText("1");
    jTextFieldLayersBetweenHoles.setHorizontalAlignment(SwingConstants.RIGHT);
    cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 3; cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(2,2,2,2);
    jPanel9.add(jTextFieldLayersBetweenHoles, cs);

    cs = new GridBagConstraints();
    cs.gridx = 0; cs.gridy = 2; cs.gridwidth = 2;
    cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(4,4,4,4);
    jPanel1.add(jPanel9, cs);

    jTabbedPane1.addTab("Step 2", jPanel1);
    jPanel10.setLayout(new BoxLayout(jPanel10, javax.swing.BoxLayout.Y_AXIS));

    jPanelChooseDirectory.setLayout(new GridBagLayout());
    jPanelChooseDirectory.setBorder(new TitledBorder(new EtchedBorder(), " Choose Output Directory "));
    jPanelChooseDirectory.setPreferredSize(new Dimension(239, 40));

    jTextFieldOutputDirectory.setColumns(16);
    cs = new GridBagConstraints();
    cs.fill = GridBagConstraints.BOTH;
    // weightx 1.0 lets the directory field take all extra width in its row, leaving the "..."
    // button at its preferred size.
    cs.weightx = 1.0;
    cs.insets = new Insets(0,4,4,4);
    jPanelChooseDirectory.add(jTextFieldOutputDirectory, cs);

    jButtonChooseDirectory.setText("...");
    jButtonChooseDirectory.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonChooseDirectoryActionPerformed(evt);
      }
    });
    cs = new GridBagConstraints();
    cs.fill = GridBagConstraints.BOTH;
    jPanelChooseDirectory.add(jButtonChooseDirectory, cs);

    jLabel2.setText("Effusion holes will be written to this directory");
    jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel2.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
    cs = new GridBagConstraints();
    cs.gridx = 0; cs.gridy = 1; cs.gridwidth = 2;
    cs.fill = GridBagConstraints.HORIZONTAL;

    jPanelChooseDirectory.add(jLabel2, cs);
    jPanel10.add(jPanelChooseDirectory);

    jPanelChooseBaseFileName.setLayout(new GridBagLayout());
    jPanelChooseBaseFileName.setBorder(new TitledBorder(new EtchedBorder(),
                                                       " Choose Base File Name "));
    jPanelChooseBaseFileName.setPreferredSize(new Dimension( 227 ,40));

    jTextFieldBaseFileName.setColumns(16);
    jTextFieldBaseFileName.setText("Holes_3d");
    cs = new GridBagConstraints();
    cs.gridx = 1; cs.gridy = 0; cs.fill = GridBagConstraints.BOTH;
    // The extra 31 pixels of left inset push the lone base-name field to the right inside its
    // panel.
    cs.insets = new Insets(4,4 + 31,4,4);
    jPanelChooseBaseFileName.add(jTextFieldBaseFileName, cs);

    jPanel10.add(jPanelChooseBaseFileName);

    jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

    jPanel8.setBorder(new TitledBorder( "" ));

    mergeDataSet_gui_CreateEffusionHolesDialog_applyButton.setText("Apply");
    mergeDataSet_gui_CreateEffusionHolesDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mergeDataSet_gui_CreateEffusionHolesDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel8.add(mergeDataSet_gui_CreateEffusionHolesDialog_applyButton);

    mergeDataSet_gui_CreateEffusionHolesDialog_cancelButton.setText("Close");
    mergeDataSet_gui_CreateEffusionHolesDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mergeDataSet_gui_CreateEffusionHolesDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel8.add(mergeDataSet_gui_CreateEffusionHolesDialog_cancelButton);

    jPanel10.add(jPanel8);

    jTabbedPane1.addTab("Step 3", jPanel10);

    getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

    // pack sizes the dialog to its preferred layout; init relies on this size when centring.
    pack();
  }

  /**
   * Only hides and disposes the dialog; the loaded template in _d is released with it and nothing
   * is written.
   */
  private void mergeDataSet_gui_CreateEffusionHolesDialog_cancelButtonActionPerformed(ActionEvent evt) {

    setVisible(false);
    dispose();

  }

  private void mergeDataSet_gui_CreateEffusionHolesDialog_applyButtonActionPerformed(ActionEvent evt) {
   
               // Runs on the Swing event thread, so the dialog does not respond until the mesh is
               // built and the three files are written.
               doEffusionHoles();
  }

  private void jButtonBrowseForCoordinatesFileActionPerformed(ActionEvent evt) {
    
          // Passes the live combo index, not _type, along with the connectivity and regions
          // fields. The output field is then refreshed from the static directory so it shows
          // whatever that shared value holds after the call.
          MergeDataSetDialog.openFileDialog( jTextFieldCoordinatesFile, this.jComboBoxDataSetType.getSelectedIndex(), jTextFieldConnectivityFile, jTextFieldRegionsFile );
          jTextFieldOutputDirectory.setText( MergeDataSetDialog.AuxFilesDirectory );
  
  }

  private void jButtonBrowseForConnectivityFileActionPerformed(ActionEvent evt) {
    
          JFileChooser chooser = new JFileChooser();
          chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
          // Uses _type from the last Load, so before any Load this offers the Hybrid filter
          // whatever the combo shows. For Structured and Poly/Gridless no filter is added and the
          // chooser's default title stays.
          if ( 1 == _type ) {
            chooser.setDialogTitle("Choose Unstructured Connectivity File  ...");
            chooser.addChoosableFileFilter ( new UnstructuredMeshVertexConnectivityFileFilter () );
          }
          else if ( 2 == _type ){
            chooser.setDialogTitle("Choose Hybrid Connectivity File  ...");
            chooser.addChoosableFileFilter ( new HybridMeshConnectivityFilter () );
          }
          chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
          int returnVal = chooser.showOpenDialog(this);
          if(returnVal == JFileChooser.APPROVE_OPTION) {
            jTextFieldConnectivityFile.setText( chooser.getSelectedFile().getAbsolutePath());
            // Stores the folder the file was picked from, not the file, in the shared directory,
            // and copies it into the output field, so the output location follows the input file.
            MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
            jTextFieldOutputDirectory.setText( MergeDataSetDialog.AuxFilesDirectory );
          }
  
  }

  private void jButtonLoadActionPerformed(ActionEvent evt) {
    
    try {
          // The type handed to the loader is the current combo selection. The choice below of
          // whether to pass a connectivity name is made from _type, which is set to it first.
          int dataType = jComboBoxDataSetType.getSelectedIndex();
          _type = dataType;
          String xyzFileName = jTextFieldCoordinatesFile.getText().trim();
          // Structured (0) and Poly/Gridless (3 and above) get a null connectivity name;
          // Unstructured and Hybrid get the trimmed field text, e.g. "source.cnc".
          String cncFileName = (( 0 == _type ) || ( _type > 2)) ? null : jTextFieldConnectivityFile.getText().trim() ;
          String locFileName = jTextFieldRegionsFile.getText();
          if ( null != locFileName ) {
            locFileName = locFileName.trim();
          }
          // Opens and closes the regions file only to see whether it can be opened. A missing
          // file, a directory or an empty name raises FileNotFoundException, and the loader is
          // then given an empty name instead of the bad path.
          try {
            FileReader locreader = new FileReader( locFileName );
            locreader.close();
          } catch ( FileNotFoundException fnfe ) {
            AcrSystem.out.println( "Loc file not found" );
            locFileName = "";
          }
          // Receives the combo index as the type, the same value just stored in _type. _d is
          // replaced only if this call returns normally.
          _d = DatasetLoadUtilities.create2DDataSet( xyzFileName, cncFileName, locFileName, dataType);
          AcrSystem.out.println( "Finished loading 2D dataset." );
          
        } catch ( Exception e ) {
          e.printStackTrace();
          JOptionPane.showMessageDialog( this, "The 2D dataset could not be loaded: " + e.getMessage(),
                                         "Load Dataset", JOptionPane.ERROR_MESSAGE );
        }
  
  }

  private void jButtonBrowseForRegionsFileActionPerformed(ActionEvent evt) {
    
          // Unlike the connectivity chooser, this one always offers the regions filter whatever
          // the dataset type.
          JFileChooser chooser = new JFileChooser();
          chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
          chooser.setDialogTitle( "Choose Regions File  ..." );
          chooser.addChoosableFileFilter ( new RegionsFileFilter () );
          chooser.setCurrentDirectory( new File( MergeDataSetDialog.AuxFilesDirectory ) );
          int returnVal = chooser.showOpenDialog( this );
          if( returnVal == JFileChooser.APPROVE_OPTION) {
            // Like the other file choosers, this records the folder of the chosen file in the
            // shared directory and mirrors it into the output field.
            MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
            jTextFieldOutputDirectory.setText( MergeDataSetDialog.AuxFilesDirectory );
            jTextFieldRegionsFile.setText( chooser.getSelectedFile().getAbsolutePath() );
          }
  
  }

  private void jButtonChooseDirectoryActionPerformed(ActionEvent evt) {
    
          JFileChooser chooser = new JFileChooser();
          chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
          chooser.setDialogTitle("Choose Output Directory ...");
          chooser.setCurrentDirectory( new File ( MergeDataSetDialog.AuxFilesDirectory) );
          int returnVal = chooser.showOpenDialog ( this );
          if (returnVal == JFileChooser.APPROVE_OPTION) {
            // In directory mode the selected file is the chosen directory itself, so that, not its
            // parent, becomes the shared directory.
            MergeDataSetDialog.AuxFilesDirectory = chooser.getSelectedFile().getAbsolutePath();
            jTextFieldOutputDirectory.setText( MergeDataSetDialog.AuxFilesDirectory );
          }
  
  }

  /**
   * Builds effusion holes from the loaded 2D template and places them along the line given in Step
   * 2. It then writes the result as a prism dataset into the chosen directory. Any exception is
   * reported, and the dialog stays open.
   */
  private void doEffusionHoles() {
    
          try {
            EffusionHoles effusionHoles = new EffusionHoles();
  
            String dir = jTextFieldOutputDirectory.getText().trim();
            // The fixed directory string is joined to the base name by plain concatenation, and
            // the extensions are added later. With the default base name the files are that prefix
            // plus "Holes_3d.hyb", "Holes_3d.xyz" and "Holes_3d.loc".
            String fn = FreeFormReader.fixDirectoryNames(dir);
            String baseFileName = fn + jTextFieldBaseFileName.getText().trim() ;
  
            // Any field that does not parse throws NumberFormatException before anything is built
            // or written, and the catch below reports it.
            double startConstantX = Double.parseDouble( jTextFieldStartCX.getText().trim() );
            double startConstantY = Double.parseDouble( jTextFieldStartCY.getText().trim() );
            double endConstantX = Double.parseDouble( jTextFieldEndCX.getText().trim() );
            double endConstantY = Double.parseDouble( jTextFieldEndCY.getText().trim() );
            double yCoordinateOfSplittingHorizontalPlane = Double.parseDouble( jTextFieldSweepAxisYCoordinate.getText().trim() );
            double sweepAngleInDegrees = Double.parseDouble( jTextFieldSweepAngle.getText().trim() );
            double gapBetweenSurfaces = Double.parseDouble( jTextFieldGapBetweenSurfaces.getText().trim() );
  
            // length and width are the line's X and Y extents. With the defaults they are 23.9751
            // and 14.5887.
            double length = endConstantX - startConstantX;
            double width = endConstantY - startConstantY;
            double trapeziumLength = Math.sqrt(length*length + width*width);
            // atan2 keeps the quadrant of the line direction; with the defaults atan2(14.5887,
            // 23.9751) is about 31.3 degrees. A line drawn from right to left gives an angle near
            // 180 degrees rather than near 0.
            double degreesOfRotationWrtXaxis = Math.toDegrees(Math.atan2(width, length));
            // Height of the line's start above the sweep axis; with the defaults 200.8805 - 0.0 =
            // 200.8805. It sets both the first Z shift and the last one.
            double zTranslation = startConstantY - yCoordinateOfSplittingHorizontalPlane;
            double zCoordinate = zTranslation * Math.sin(((90) - (sweepAngleInDegrees / 2.0)) * Math.PI/180.0);
            zCoordinate *= 1.0;
            System.out.println("Angle of surface wrt X-axis: " + degreesOfRotationWrtXaxis);
  
            //Create one set of effusion holes
  
            effusionHoles.setTemplateDataSet(_d);
            // Only the start Y, axis Y, sweep angle and gap go to the builder; the X endpoints and
            // line direction are applied afterwards through the mesh transforms. The calls run in
            // sequence: set template, add holes, make mesh, get mesh.
            effusionHoles.addEffusionHoles(startConstantY,
                                           yCoordinateOfSplittingHorizontalPlane,
                                           sweepAngleInDegrees,
                                           gapBetweenSurfaces
                                          );
            intVector vector = new intVector (5);
            // Appends the parsed layer count as the single entry handed to makeMesh3D; with the
            // default text this is 1.
            vector.append(Integer.parseInt(jTextFieldLayersBetweenHoles.getText().trim()));
            effusionHoles.makeMesh3D(vector);
  
            Mesh3D effusionHoles3D = effusionHoles.getMesh3D();
  
            // Move the holes from the template frame onto the surface line
            effusionHoles3D.doTranslateZ (-1.0 * zTranslation);
            // The transforms apply in sequence: shift down by zTranslation, turn -90 degrees about
            // X, turn by the line angle about Z, then move to the midpoint. Rotations do not
            // commute with translations, so reordering these calls moves the holes elsewhere.
            effusionHoles3D.doRotateX(-90);
            effusionHoles3D.doRotateZ(degreesOfRotationWrtXaxis);
            // With the defaults, cgX = 292.05 + 0.5 * 23.9751 = about 304.038 and cgY = 200.8805 +
            // 0.5 * 14.5887 = about 208.175.
            double cgX = startConstantX + 0.5 * length;
            double cgY = startConstantY + 0.5 * width;
            // Moves the mesh to the line's midpoint, (304.038, 208.175) with the defaults.
            effusionHoles3D.doTranslateY(cgY);
            effusionHoles3D.doTranslateX(cgX);
            // Lifts the mesh by half the axis height times the sine of the sweep angle. With the
            // defaults this is 0.5 * 200.8805 * sin(20 degrees), about 34.35.
            effusionHoles3D.doTranslateZ(0.5 * zTranslation * Math.sin(sweepAngleInDegrees * Math.PI/180.0) );
  
            // FileWriter without append truncates, so files left by an earlier run with the same
            // base name are overwritten.
            PrintWriter outHybridFile = new PrintWriter(new FileWriter(baseFileName + ".hyb"));
            PrintWriter outCoordinatesFile = new PrintWriter(new FileWriter(baseFileName + ".xyz"));
            PrintWriter outLocationMapFile = new PrintWriter(new FileWriter(baseFileName + ".loc"));
            effusionHoles3D.writePrismDataSet(outHybridFile, outCoordinatesFile, outLocationMapFile);
            outHybridFile.close();
            outCoordinatesFile.close();
            outLocationMapFile.close();
  
            System.out.println("Prism dataset for Effusion Holes on 2 parallel surfaces written.");
          } catch ( Exception e ) {
            e.printStackTrace();
            JOptionPane.showMessageDialog( this, "Could not create effusion holes: " + e, "Create Effusion Holes", JOptionPane.ERROR_MESSAGE );
          }

  }

  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {
    // Same hide-then-dispose sequence as the Close button, reached from the window's close
    // control.
    setVisible(false);
    dispose();
  }

  // Variables declaration - do not modify
  private javax.swing.JButton jButtonBrowseForConnectivityFile;
  private javax.swing.JButton jButtonBrowseForCoordinatesFile;
  private javax.swing.JButton jButtonBrowseForRegionsFile;
  private javax.swing.JButton jButtonChooseDirectory;
  private javax.swing.JButton jButtonLoad;
  /**
   * Its selected index is the dataset type code used by the Load handler and, through _type, by
   * the connectivity chooser.
   */
  private javax.swing.JComboBox jComboBoxDataSetType;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel10;
  private javax.swing.JLabel jLabel11;
  private javax.swing.JLabel jLabel18;
  private javax.swing.JLabel jLabel19;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel20;
  private javax.swing.JLabel jLabel21;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel10;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel8;
  private javax.swing.JPanel jPanel9;
  private javax.swing.JPanel jPanelChooseBaseFileName;
  private javax.swing.JPanel jPanelChooseDirectory;
  private javax.swing.JPanel jPanelLoadDataSet;
  private javax.swing.JTabbedPane jTabbedPane1;
  private javax.swing.JTextField jTextFieldBaseFileName;
  private javax.swing.JTextField jTextFieldConnectivityFile;
  private javax.swing.JTextField jTextFieldCoordinatesFile;
  private javax.swing.JTextField jTextFieldEndCX;
  private javax.swing.JTextField jTextFieldEndCY;
  private javax.swing.JTextField jTextFieldGapBetweenSurfaces;
  /**
   * Parsed as an int by doEffusionHoles, unlike the other Step 2 fields, which are parsed as
   * doubles.
   */
  private javax.swing.JTextField jTextFieldLayersBetweenHoles;
  private javax.swing.JTextField jTextFieldOutputDirectory;
  private javax.swing.JTextField jTextFieldRegionsFile;
  private javax.swing.JTextField jTextFieldStartCX;
  private javax.swing.JTextField jTextFieldStartCY;
  private javax.swing.JTextField jTextFieldSweepAngle;
  private javax.swing.JTextField jTextFieldSweepAxisYCoordinate;
  /**
   * Triggers doEffusionHoles, which uses whatever template _d holds from the last successful Load.
   */
  private javax.swing.JButton mergeDataSet_gui_CreateEffusionHolesDialog_applyButton;
  private javax.swing.JButton mergeDataSet_gui_CreateEffusionHolesDialog_cancelButton;
  // End of variables declaration

}
