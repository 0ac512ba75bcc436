/*
 * A Swing dialog that turns one or more save files into Tecplot files, one output file for each
 * field record in each save file. The grid that the save files are read into is either the DataSet
 * passed to the frame constructor or one that Apply builds from the coordinate, connectivity and
 * split-connectivity files, according to the dataset type selected. Apply loads that grid into _d0
 * if needed, then for each chosen save file it attaches the file's archive to _d0, writes every
 * field record through TecplotWriter and removes the archive again. The browse handlers share one
 * remembered directory: Main's auxiliary-files directory when _isRunFromCfdStudio is true,
 * otherwise the static MergeDataSetDialog.AuxFilesDirectory. Save files must be chosen, or found
 * by the coordinates auto-fill, before Apply, because Apply converts only what saveFiles holds.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.readers.UserMindReader;
import com.zenrovel.utils.FileFilters.GridlessDataFilter;
import com.zenrovel.utils.FileFilters.HybridMeshConnectivityFilter;
import com.zenrovel.utils.FileFilters.SaveFileFilter;
import com.zenrovel.utils.FileFilters.StructuredGridFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshSplitFaceConnectivityFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexConnectivityFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexCoordinatesFileFilter;
import com.zenrovel.visualizer.gui.LoadDatasetPanel;
import com.zenrovel.writers.TecplotWriter;

import java.io.File;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class WriteMultipleFilesToTecplotDialog extends JDialog {
    /**
     * _d0 is the grid that every save file is read into: either the dataset given to the frame
     * constructor or the one Apply builds when loading from files.
     */
    private DataSet _d0 = null, _d1 = null;
    /**
     * _type0 is the selected index of the dataset-type combo, following the addItem order in init:
     * 0 Structured, 1 Unstructured, 2 Hybrid, 3 Polyhedral, 4 Gridless, 5 Unstructured with Split
     * Face.
     */
    private int _type0 = 0;
    private int _type1 = 0;
    /**
     * Save files that Apply converts, in this order; null until a solution file is chosen or found
     * by the coordinates auto-fill, in which case Apply converts zero files.
     */
    private File[] saveFiles;
    private Vector[] _fileVector;
    /**
     * True makes Apply build a new grid from the file fields; false makes it reuse _d0. The two
     * mode radio buttons set it through their item listeners.
     */
    private boolean _isNewMesh;
    /**
     * Chooses which shared directory store the choosers read and update: Main's auxiliary-files
     * directory when true, MergeDataSetDialog.AuxFilesDirectory when false.
     */
    private boolean _isRunFromCfdStudio = true;

    /**
     * Frame-parent constructor. A null dataset forces loading from files and disables the reuse
     * option; a non-null dataset is kept in _d0 so Apply can convert save files onto it directly.
     */
    public WriteMultipleFilesToTecplotDialog(java.awt.Frame parent, boolean modal,DataSet dataSet) {
        super(parent,modal);

        if (dataSet == null){
            _isNewMesh = true;
        } else {
            _isNewMesh = false;
            _d0 = dataSet;
        }
        // init must run before the radio buttons are touched, because initComponents inside it
        // creates them; _isRunFromCfdStudio is already true from its initializer, so init prefills
        // the output field from Main.
        this.init();
        jRadioButtonUseGridFromCFDStudio.setEnabled(!_isNewMesh);
        // When _isNewMesh is true this selection fires the button's item listener, which enables
        // the grid-loading controls; when false, the reuse button selected in initComponents stays
        // selected.
        jRadioButtonNewMesh.setSelected(_isNewMesh);
        _isRunFromCfdStudio = true;
    }


    /**
     * Dialog-parent constructor, used without any loaded dataset: the grid always comes from files
     * and directories are remembered in MergeDataSetDialog.AuxFilesDirectory.
     */
    public WriteMultipleFilesToTecplotDialog(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        _isNewMesh = true;
        // Set before init, because init reads this flag to pick the directory that prefills the
        // output field and the field initializer makes it true.
        _isRunFromCfdStudio = false;
        this.init();
        // With _isNewMesh true the reuse option is disabled here, so a grid must always be loaded
        // from files in this mode.
        jRadioButtonUseGridFromCFDStudio.setEnabled(!_isNewMesh);
        jRadioButtonNewMesh.setSelected(_isNewMesh);
        _isRunFromCfdStudio = false;

    }

    /**
     * Builds the components, fills the type combo in the order that _type0 indexes, centres the
     * dialog, enables or disables the grid controls for the current mode and prefills the output
     * directory.
     */
    public void init(){
        initComponents();
        jComboBoxDatasetType0.addItem("Structured");
        jComboBoxDatasetType0.addItem("Unstructured");
        jComboBoxDatasetType0.addItem("Hybrid");
        jComboBoxDatasetType0.addItem("Polyhedral");
        jComboBoxDatasetType0.addItem("Gridless");
        jComboBoxDatasetType0.addItem("Unstructured with Split Face");

        // Both types are reset to 0 so the stored type matches the first combo entry, Structured.
        _type0 = 0;
        _type1 = 0;

        // Center the window
        java.awt.Dimension dlgSize = this.getSize();
        // The size used comes from the pack call at the end of initComponents; for example a
        // 1920x1080 screen and a 450x400 dialog give the location (735, 340).
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation((screenSize.width - dlgSize.width)/2,(screenSize.height - dlgSize.height)/2);
        // Must follow initComponents, since it enables or disables components that initComponents
        // creates.
        updateGridOptions(_isNewMesh);
        // Prefills the output directory from whichever shared directory store this run mode uses.
        if (_isRunFromCfdStudio){
            jTextFieldOutputDir.setText(Main.getAuxFilesDirectory());
        } else {
            jTextFieldOutputDir.setText(MergeDataSetDialog.AuxFilesDirectory);
        }
    }


    /**
     * Enables or disables every control used to load a grid from files: the type combo, the
     * coordinate, connectivity and split-connectivity fields with their browse buttons, and the
     * 2D/3D choice. The solution-file and output-directory controls are left alone because save
     * files are needed in both modes. Passing true also enables the connectivity fields that
     * initComponents created disabled, whatever type is selected.
     */
    private void updateGridOptions(boolean value){
         jComboBoxDatasetType0.setEnabled(value);
         jTextFieldCoordinatesFile0.setEnabled(value);
         jButtonBrowseForCoordinatesFile0.setEnabled(value);
         jTextFieldConnectivityFile0.setEnabled(value);
         jButtonBrowseForConnectivityFile0.setEnabled(value);
         jTextFieldSplitConnectivityFile.setEnabled(value);
         jButtonBrowseForSplitConnectivityFile.setEnabled(value);
         jRadioButton2Ddataset.setEnabled(value);
         jRadioButton3Ddataset.setEnabled(value);
    }
    /**
     * Builds the layout: jPanel1 holds the mode radio buttons at the top, Apply and Close at the
     * bottom, and in the centre the load panel with the output-directory row beneath it. The load
     * panel is a GridBagLayout whose rows are type (1), coordinates (2), connectivity (3), split
     * connectivity (4) and solution (5), each with label, field and browse button in columns 0 to
     * 2.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroupIsNewMesh = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanelIsMeshFromCFDStudio = new javax.swing.JPanel();
        jRadioButtonUseGridFromCFDStudio = new javax.swing.JRadioButton();
        jRadioButtonNewMesh = new javax.swing.JRadioButton();
        jPanel2 = new javax.swing.JPanel();
        jButtonApply = new javax.swing.JButton();
        jButtonClose = new javax.swing.JButton();
        jPanelLoadAndOutputOptions = new javax.swing.JPanel();
        jPanelOutputOptions = new javax.swing.JPanel();
        jLabelOutputDirectory = new javax.swing.JLabel();
        jTextFieldOutputDir = new javax.swing.JTextField();
        jButtonBrowseForOutputDir = new javax.swing.JButton();
        jPanelLoadSource = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jComboBoxDatasetType0 = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldCoordinatesFile0 = new javax.swing.JTextField();
        jButtonBrowseForCoordinatesFile0 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldConnectivityFile0 = new javax.swing.JTextField();
        jButtonBrowseForConnectivityFile0 = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldSolutionFile0 = new javax.swing.JTextField();
        jButtonBrowseForSolutionFile0 = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        jTextFieldSplitConnectivityFile = new javax.swing.JTextField();
        jButtonBrowseForSplitConnectivityFile = new javax.swing.JButton();
        jPanel2D3D = new javax.swing.JPanel();
        jRadioButton2Ddataset = new javax.swing.JRadioButton();
        jRadioButton3Ddataset = new javax.swing.JRadioButton();

        setTitle("Convert ACRi Save Files To Tecplot Format");
        setMinimumSize(new java.awt.Dimension(450, 400));
        // Closing the window through the title bar goes to closeDialog, which hides and disposes
        // the dialog exactly as the Close button does.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        }
        );

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setPreferredSize(new java.awt.Dimension(390, 370));
        jPanel4.setLayout(new java.awt.BorderLayout());

        // This is selected before its item listener is added, so building the dialog fires no
        // mode-change event and leaves _isNewMesh as the constructor set it.
        jRadioButtonUseGridFromCFDStudio.setSelected(true);
        // HTML text lets the radio label wrap onto two lines.
        jRadioButtonUseGridFromCFDStudio.setText("<html><body>Use Mesh/Solutions<br>Already loaded</body></html>");
        // Both mode buttons share buttonGroupIsNewMesh, so selecting one deselects the other; both
        // listeners then fire, and each acts only when its own button is the selected one.
        buttonGroupIsNewMesh.add(jRadioButtonUseGridFromCFDStudio);
        jRadioButtonUseGridFromCFDStudio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRadioButtonUseGridFromCFDStudioItemStateChanged(evt);
            }
        }
        );

        jPanelIsMeshFromCFDStudio.add(jRadioButtonUseGridFromCFDStudio);

        jRadioButtonNewMesh.setText("<html><body>Load Mesh/Solutions<br>From Files</body></html>");
        buttonGroupIsNewMesh.add(jRadioButtonNewMesh);
        jRadioButtonNewMesh.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRadioButtonNewMeshItemStateChanged(evt);
            }
        }
        );

        jPanelIsMeshFromCFDStudio.add(jRadioButtonNewMesh);

        jPanel4.add(jPanelIsMeshFromCFDStudio, java.awt.BorderLayout.NORTH);

        jPanel1.add(jPanel4, java.awt.BorderLayout.NORTH);

        jButtonApply.setText("Apply");
        jButtonApply.setName("jButtonApply"); // NOI18N
        jButtonApply.setPreferredSize(new java.awt.Dimension(75, 25));
        jButtonApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        }
        );

        jPanel2.add(jButtonApply);

        jButtonClose.setText("Close");
        jButtonClose.setPreferredSize(new java.awt.Dimension(75, 25));
        jButtonClose.setName("jButtonClose"); // NOI18N
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        }
        );

        jPanel2.add(jButtonClose);

        jPanel1.add(jPanel2, java.awt.BorderLayout.SOUTH);

        jPanelLoadAndOutputOptions.setLayout(new java.awt.BorderLayout());

        // The output-directory row sits in the south of jPanelLoadAndOutputOptions, below the load
        // panel.
        jPanelOutputOptions.setBorder(new javax.swing.border.TitledBorder("Output Options"));
        jLabelOutputDirectory.setText("Output Directory:");
        jPanelOutputOptions.add(jLabelOutputDirectory);

        jTextFieldOutputDir.setColumns(12);
        jTextFieldOutputDir.setName("jTextFieldOutputDir"); // NOI18N
        jPanelOutputOptions.add(jTextFieldOutputDir);

        jButtonBrowseForOutputDir.setText("...");
        jButtonBrowseForOutputDir.setName("jButtonBrowseForOutputDir"); // NOI18N
        jButtonBrowseForOutputDir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForOutputDirActionPerformed(evt);
            }
        }
        );

        jPanelOutputOptions.add(jButtonBrowseForOutputDir);

        jPanelLoadAndOutputOptions.add(jPanelOutputOptions, java.awt.BorderLayout.SOUTH);

        jPanelLoadSource.setLayout(new java.awt.GridBagLayout());

        // The load panel's titled border frames every grid-file and solution-file row.
        jPanelLoadSource.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Load Source Dataset "));
        jPanelLoadSource.setPreferredSize(new java.awt.Dimension(275, 230));
        jLabel2.setText("Dataset Type: ");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel2, gridBagConstraints1);

        jComboBoxDatasetType0.setName("jComboBoxDatasetType0"); // NOI18N
        jComboBoxDatasetType0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxDatasetType0ActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jComboBoxDatasetType0, gridBagConstraints2);

        jLabel3.setText("Coordinates File: ");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel3, gridBagConstraints3);

        jTextFieldCoordinatesFile0.setColumns(12);
        jTextFieldCoordinatesFile0.setName("jTextFieldCoordinatesFile0"); // NOI18N
        jTextFieldCoordinatesFile0.setPreferredSize(new java.awt.Dimension(200, 20));
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jTextFieldCoordinatesFile0, gridBagConstraints4);

        jButtonBrowseForCoordinatesFile0.setText("...");
        jButtonBrowseForCoordinatesFile0.setName("jButtonBrowseForCoordinatesFile0"); // NOI18N
        jButtonBrowseForCoordinatesFile0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForCoordinatesFile0ActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jButtonBrowseForCoordinatesFile0, gridBagConstraints5);

        jLabel4.setText("Connectivity File: ");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel4, gridBagConstraints6);

        jTextFieldConnectivityFile0.setColumns(12);
        jTextFieldConnectivityFile0.setName("jTextFieldConnectivityFile0"); // NOI18N
        // The connectivity field starts disabled; updateGridOptions(true) enables it when the
        // dialog loads from files.
        jTextFieldConnectivityFile0.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jTextFieldConnectivityFile0, gridBagConstraints7);

        jButtonBrowseForConnectivityFile0.setText("...");
        jButtonBrowseForConnectivityFile0.setName("jButtonBrowseForConnectivityFile0"); // NOI18N
        jButtonBrowseForConnectivityFile0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForConnectivityFile0ActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jButtonBrowseForConnectivityFile0, gridBagConstraints8);

        jLabel5.setText("Solution File: ");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 5;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel5, gridBagConstraints9);

        // The solution field shows chosen paths for display; Apply converts the files in saveFiles
        // and does not parse this text.
        jTextFieldSolutionFile0.setColumns(12);
        jTextFieldSolutionFile0.setName("jTextFieldSolutionFile0"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 5;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jTextFieldSolutionFile0, gridBagConstraints10);

        jButtonBrowseForSolutionFile0.setText("...");
        jButtonBrowseForSolutionFile0.setName("jButtonBrowseForSolutionFile0"); // NOI18N
        jButtonBrowseForSolutionFile0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForSolutionFile0ActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 5;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jButtonBrowseForSolutionFile0, gridBagConstraints11);

        jLabel6.setText("Split Connectivity File: ");
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 4;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel6, gridBagConstraints14);

        jTextFieldSplitConnectivityFile.setColumns(12);
        jTextFieldSplitConnectivityFile.setName("jTextFieldConnectivityFile0"); // NOI18N
        // Starts disabled like the connectivity field and is enabled by updateGridOptions(true).
        jTextFieldSplitConnectivityFile.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 4;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jTextFieldSplitConnectivityFile, gridBagConstraints15);

        jButtonBrowseForSplitConnectivityFile.setText("...");
        jButtonBrowseForSplitConnectivityFile.setName("jButtonBrowseForConnectivityFile0"); // NOI18N
        jButtonBrowseForSplitConnectivityFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForSplitConnectivityFileActionPerformed(evt);
            }
        }
        );

        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 4;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jButtonBrowseForSplitConnectivityFile, gridBagConstraints16);

        jPanel2D3D.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 0));

        jPanel2D3D.setPreferredSize(new java.awt.Dimension(95, 34));
        // 2D is the default; Apply passes 2 or 3 to the structured-grid guess and chooses between
        // the 2D and 3D dataset builders from this choice.
        jRadioButton2Ddataset.setSelected(true);
        jRadioButton2Ddataset.setText("2D");
        buttonGroup1.add(jRadioButton2Ddataset);
        jRadioButton2Ddataset.setName("jRadioButton2Ddataset"); // NOI18N
        jPanel2D3D.add(jRadioButton2Ddataset);

        jRadioButton3Ddataset.setText("3D");
        buttonGroup1.add(jRadioButton3Ddataset);
        jRadioButton3Ddataset.setName("jRadioButton3Ddataset"); // NOI18N
        jPanel2D3D.add(jRadioButton3Ddataset);

        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        // Spans all three columns so the 2D/3D choice sits across the width of the load panel.
        gridBagConstraints17.gridwidth = 3;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanelLoadSource.add(jPanel2D3D, gridBagConstraints17);

        jPanelLoadAndOutputOptions.add(jPanelLoadSource, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanelLoadAndOutputOptions, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog to its preferred layout; init reads that size afterwards to centre
        // the window.
        pack();
    }//GEN-END:initComponents

    /**
     * Item events fire on both selection and deselection; the isSelected check ignores the
     * deselection, so only the newly selected button changes _isNewMesh.
     */
    private void jRadioButtonNewMeshItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRadioButtonNewMeshItemStateChanged
        if (jRadioButtonNewMesh.isSelected()){
            _isNewMesh = true;
            updateGridOptions(_isNewMesh);

        }
    }//GEN-LAST:event_jRadioButtonNewMeshItemStateChanged

    /**
     * Switching back to the loaded dataset disables the grid-loading controls so Apply reuses _d0.
     */
    private void jRadioButtonUseGridFromCFDStudioItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRadioButtonUseGridFromCFDStudioItemStateChanged
        if (jRadioButtonUseGridFromCFDStudio.isSelected()){
            _isNewMesh = false;
            updateGridOptions(_isNewMesh);
        }
    }//GEN-LAST:event_jRadioButtonUseGridFromCFDStudioItemStateChanged

    /**
     * Close hides and disposes the dialog; no conversion state is kept afterwards.
     */
    private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCloseActionPerformed
        setVisible(false);
        dispose();
    }//GEN-LAST:event_jButtonCloseActionPerformed

    /**
     * Picks the split-face connectivity file used with type 5, starting in the shared directory
     * and storing the directory the file came from for the next chooser.
     */
    private void jButtonBrowseForSplitConnectivityFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForSplitConnectivityFileActionPerformed
        // Choose a Split Connectivity File
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        String dir = null;
        if (_isRunFromCfdStudio){
            dir = Main.getAuxFilesDirectory();
        } else {
            dir = MergeDataSetDialog.AuxFilesDirectory;
        }

        // Each chooser opens in the shared directory for the current run mode, so consecutive
        // browses continue where the last one ended.
        chooser.setCurrentDirectory(new File(dir));
        chooser.setDialogTitle(" Select any Split Connectivity File ");
        chooser.addChoosableFileFilter(new UnstructuredMeshSplitFaceConnectivityFileFilter());
        if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            jTextFieldSplitConnectivityFile.setText(chooser.getSelectedFile().getAbsolutePath());
            if (_isRunFromCfdStudio){
                // The folder the file came from becomes the shared directory for the next chooser
                // in this mode.
                Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getAbsolutePath());
            } else {
                MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
            }
        }
    }//GEN-LAST:event_jButtonBrowseForSplitConnectivityFileActionPerformed

    /**
     * Every combo selection updates _type0, which decides which file fields Apply reads, which
     * builder it calls and which filters the browse choosers install; the print is a console
     * trace.
     */
    private void jComboBoxDatasetType0ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxDatasetType0ActionPerformed
        _type0 = jComboBoxDatasetType0.getSelectedIndex();
        System.out.println("Type of grid : " + _type0);
    }//GEN-LAST:event_jComboBoxDatasetType0ActionPerformed

    /**
     * Chooses the folder under which the Tecplot output subfolder is created; only directories can
     * be picked.
     */
    private void jButtonBrowseForOutputDirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForOutputDirActionPerformed
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle("Choose Target Tecplot File Location  ...");
        String dir = null;
        if (_isRunFromCfdStudio){
            dir = Main.getAuxFilesDirectory();
        } else {
            dir = MergeDataSetDialog.AuxFilesDirectory;
        }
        chooser.setCurrentDirectory(new File(dir));
        if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            MergeDataSetDialog.AuxFilesDirectory = chooser.getSelectedFile().getAbsolutePath();
            // The text field gets the chosen folder itself, while the remembered browse directory
            // becomes the chooser's current directory, the folder that was being browsed.
            jTextFieldOutputDir.setText(chooser.getSelectedFile().getAbsolutePath());
            if (_isRunFromCfdStudio){
                Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getAbsolutePath());
            } else {
                MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
            }

        }
    }//GEN-LAST:event_jButtonBrowseForOutputDirActionPerformed

    /**
     * Apply runs in two phases. If loading from files, it builds _d0 from the grid fields and
     * stops with an error message if that fails. It then converts each save file in saveFiles
     * independently, so one failing file does not stop the others, and reports how many failed at
     * the end.
     */
    private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
        FieldRecord fr=null;
        if (_isNewMesh) {

            String coordinatesFile = jTextFieldCoordinatesFile0.getText().trim();
            // Connectivity is read only for Unstructured, Hybrid and Split Face (types 1, 2, 5)
            // and split connectivity only for type 5; other types pass null to the builders.
            String connectivityFile = (1 == _type0 || 2 == _type0 || 5 == _type0) ? jTextFieldConnectivityFile0.getText().trim() : null;
            String splitConnectivityFile = (5 == _type0) ? jTextFieldSplitConnectivityFile.getText().trim() : null;

            try {
                boolean grdlsMind = false;

                Archive ar = null;
                // Only a Structured grid goes through UserMindReader first: Guess gets the
                // dimension (3 or 2 from the radio buttons) and the file names, AskForCorrection
                // is called when Guess returns false, and if the reader then reports an archive
                // the dataset is built from that archive instead of from the grid files.
                if(_type0 == 0)
                {
                    UserMindReader reader = new UserMindReader();
                    boolean status;
                    if (jRadioButton3Ddataset.isSelected()) {
                    status = reader.Guess(3, _type0, 0, coordinatesFile, connectivityFile,splitConnectivityFile);
                    } else {
                    status = reader.Guess(2, _type0, 0, coordinatesFile, connectivityFile,splitConnectivityFile);
                    }
                    if (!status)
                    reader.AskForCorrection();

                    if (reader.isArchive())
                    {
                        grdlsMind = true;
                        ar = reader.getArchive();
                    }
                }
                // Builder choice: Split Face (type 5) uses the split-face builders with all three
                // files; otherwise an archive from the reader goes to
                // StructuredDataSet.makeDataSet, and every other case calls the generic builder
                // with the type. For example, type 2 with 3D selected calls
                // create3DDataSet(coordinates, connectivity, null, 2).
                if (jRadioButton3Ddataset.isSelected())
                {
                    if (5 ==  _type0)
                    {
                        _d0 = DatasetLoadUtilities.createSplitFace3DDataSet(coordinatesFile,connectivityFile,splitConnectivityFile,null,_type0);
                    } else {
                        if (grdlsMind)
                        {
                            _d0 = StructuredDataSet.makeDataSet(ar);

                        } else {
                            _d0 = DatasetLoadUtilities.create3DDataSet(coordinatesFile,connectivityFile,null,_type0);
                        }
                    }
                } else {
                    if (5 ==  _type0)
                    {
                        _d0 = DatasetLoadUtilities.createSplitFace2DDataSet(coordinatesFile,connectivityFile,splitConnectivityFile,null,_type0);
                    } else {
                        if (grdlsMind)
                        {
                            _d0 = StructuredDataSet.makeDataSet(ar);

                        } else {
                            _d0 = DatasetLoadUtilities.create2DDataSet(coordinatesFile,connectivityFile,null,_type0);
                        }
                    }
                }



            } catch(Exception ex) { System.out.println("Error reading grid");
                // Any exception while building the grid ends Apply here, before any save file is
                // touched.
                JOptionPane.showMessageDialog(this, "Error reading grid", "Error", JOptionPane.ERROR_MESSAGE);
                return; }
            // A builder that returns null instead of throwing is treated the same as a read error.
            if (_d0 == null) {
                JOptionPane.showMessageDialog(this, "Error reading grid", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        // With no save files chosen the count stays 0, the loop is skipped and the success message
        // is still shown.
        int count= 0;
        if (saveFiles != null)
        {
            count = saveFiles.length;
        }

        System.out.println("No. of save files chosen is " + count);
        // Counts save files whose conversion threw, for the summary message at the end.
        int failed = 0;
    for (int i=0; i<count; i++ )
    {

        // Records whether readArchive attached an archive to _d0, so the catch below removes one
        // only when it was actually added.
        boolean archiveRead = false;
        try {
            String saveFileName = saveFiles[i].getAbsolutePath();
               System.out.println( saveFileName);

            // Attaches this save file's data to _d0; the code below reads it back as
            // getArchive(0), which holds because every pass removes its archive before the next
            // file.
            DatasetLoadUtilities.readArchive(_d0,saveFileName);
            archiveRead = true;

            double timeTol = 1.0E-06;

            String InputFile = saveFiles[i].getName();
            // Index of the first dot, used to cut the output base name; for "run.001.sav" k1 is 3,
            // giving "run", and with no dot the whole name is kept.
            int k1=InputFile.indexOf(".");
            // All output goes into a "Techplot" subfolder of the directory in the output field,
            // created when missing; mkdir creates only that last folder, so the output directory
            // itself must already exist.
            String outputFolder = jTextFieldOutputDir.getText().trim()
                                   + File.separator + "Techplot";
           File f = new File(outputFolder);
           if(!f.exists())
            {
                try
                {
                   f.mkdir();
                }
                catch(SecurityException e)
                {
                     JOptionPane.showMessageDialog(null,"Can't create VTK folder."+e.getMessage(),"Permission is denied.",JOptionPane.ERROR_MESSAGE);

                }
            }

           System.out.println();
           System.out.println("Input File : "+InputFile);

           // Output files are numbered from 1 for each save file, one per field record, so
           // "run.sav" with two records yields "run_1.tec" and "run_2.tec".
           int count1=1;
           Archive arch=_d0.getArchive(0);
           int nfr=arch.getNumberOfFieldRecords();

           for(int j=0;j<nfr;j++)
           {
                // Each field record of the archive becomes its own Tecplot file, written against
                // the same grid _d0.
                fr = arch.getFieldRecord(j);
                int timelevel=(int)fr.getTime();

                String OutputFile,
                Output=OutputFile=InputFile.substring(0,k1 < 0 ? InputFile.length() : k1)+"_"+count1+".tec";
                count1++;

                // The folder, passed through FreeFormReader.fixDirectoryNames, is prefixed
                // directly to the bare file name, replacing the value Output got on the line
                // above.
                Output = FreeFormReader.fixDirectoryNames(outputFolder) + OutputFile;
                System.out.println("Output File : "+Output);
                System.out.println();
                // Writes grid _d0 with field record fr to Output, using the archive's title.
                TecplotWriter.write(_d0,fr,Output,arch.getTitle());
           }
           // Each pass reads getArchive(0), so the archive just read is removed before the next
           // save file. If anything above throws, the catch below removes that archive from
           // _d0 instead.
           _d0.removeArchive(0);

        } catch (Exception e) { e.printStackTrace();
                // The failure is counted and the loop moves on to the next save file.
                System.out.println("Error");
                failed++;
                // The nested try keeps a failing removal from escaping the loop, so the remaining
                // save files are still converted.
                if (archiveRead) try { _d0.removeArchive(0); } catch (Exception e2) { e2.printStackTrace(); } }

    }
        // Summarises the run, for example "1 of 3 save files could not be converted."; with no
        // failures the success message is shown.
        if (failed > 0) {
            JOptionPane.showMessageDialog(null, failed + " of " + count + " save files could not be converted.", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
        JOptionPane.showMessageDialog(null,"Successfully converted", "Success....", JOptionPane.INFORMATION_MESSAGE);
        }
    }//GEN-LAST:event_jButtonApplyActionPerformed

    /**
     * Picks one or more save files for conversion. Each approval replaces saveFiles with the new
     * selection, appends the paths to the solution field, stores the browsed folder as the shared
     * directory and puts that folder in the output field.
     */
    private void jButtonBrowseForSolutionFile0ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForSolutionFile0ActionPerformed
        // Choose a Solution File for dataset 0
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(true);
        String dir = null;
        if (_isRunFromCfdStudio){
            dir = Main.getAuxFilesDirectory();
        } else {
            dir = MergeDataSetDialog.AuxFilesDirectory;
        }
        chooser.setCurrentDirectory(new File(dir));
        chooser.setDialogTitle(" Select any Save File ");
        chooser.addChoosableFileFilter(new SaveFileFilter());
        if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
          saveFiles = new File[chooser.getSelectedFiles().length];
          _fileVector = new Vector[saveFiles.length];
          // saveFiles takes the chooser's own array, so conversion follows the order the chooser
          // returns.
          saveFiles = chooser.getSelectedFiles();
          // fillTextBox appends to whatever the field already holds, so paths from earlier
          // selections stay visible although saveFiles now holds only this selection.
          fillTextBox();
          if (_isRunFromCfdStudio){
            Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getAbsolutePath());
          } else {
            MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
          }
          jTextFieldOutputDir.setText(chooser.getCurrentDirectory().getAbsolutePath());
        }
    }//GEN-LAST:event_jButtonBrowseForSolutionFile0ActionPerformed

    /**
     * Appends each path in saveFiles to the solution field with a leading space; for an empty
     * field and files /d/a.sav and /d/b.sav the text becomes " /d/a.sav /d/b.sav". Requires
     * saveFiles to be non-null.
     */
    public void fillTextBox()
    {
      for(int k=0; k<saveFiles.length; k++)
      {
        this.jTextFieldSolutionFile0.setText(this.jTextFieldSolutionFile0.getText()+" "+saveFiles[k].getAbsolutePath());
      }
    }

    /**
     * Picks the connectivity file. The filter follows the type: vertex connectivity for
     * Unstructured and Split Face (1, 5), hybrid connectivity for Hybrid (2), and no added filter
     * for other types.
     */
    private void jButtonBrowseForConnectivityFile0ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForConnectivityFile0ActionPerformed
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if ( 1 == _type0 || 5 == _type0  )
        {
            // choose vertex connectivity file
            chooser.setDialogTitle("Choose Unstructured Connectivity File  ...");
            chooser.addChoosableFileFilter(new UnstructuredMeshVertexConnectivityFileFilter());
        } else if (2 == _type0 ) {
            chooser.setDialogTitle("Choose Hybrid Connectivity File  ...");
            chooser.addChoosableFileFilter(new HybridMeshConnectivityFilter());
        }
        String dir = null;
        if (_isRunFromCfdStudio){
            dir = Main.getAuxFilesDirectory();
        } else {
            dir = MergeDataSetDialog.AuxFilesDirectory;
        }
        // The output field is reset to the shared directory each time this chooser opens, before
        // any file is picked.
        jTextFieldOutputDir.setText(dir);
        chooser.setCurrentDirectory(new File(dir));
        if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            jTextFieldConnectivityFile0.setText(chooser.getSelectedFile().getAbsolutePath());
            if (_isRunFromCfdStudio){
                Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getAbsolutePath());
            } else {
                MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
            }
        }
    
    }//GEN-LAST:event_jButtonBrowseForConnectivityFile0ActionPerformed

    /**
     * Picks the grid coordinates file with a filter chosen by type, stores the folder as the
     * shared directory, then auto-fills empty companion fields with files sharing the same base
     * name: .hyb for Hybrid, .cnc for Unstructured and Split Face, .blk as split connectivity for
     * Split Face, and .sav as the solution file for every type. For example, choosing /d/wing.grd
     * with type 5 fills /d/wing.cnc, /d/wing.blk and /d/wing.sav where those files exist.
     */
    private void jButtonBrowseForCoordinatesFile0ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForCoordinatesFile0ActionPerformed
        JFileChooser chooser = new JFileChooser();
        if (_type0 == 0) {
            // For Structured grids save files can also be listed, but the structured-grid filter
            // is the one active when the chooser opens.
            chooser.addChoosableFileFilter(new SaveFileFilter());
            chooser.setFileFilter(StructuredGridFileFilter.makeDefault());
            chooser.setDialogTitle("Choose Structured Vertex Coordinates File...");
        } else if (_type0 == 1 || _type0 == 2 || _type0 == 5) {
            chooser.setFileFilter(new UnstructuredMeshVertexCoordinatesFileFilter());
            chooser.setDialogTitle("Choose Unstructured Vertex Coordinates File...");
        } else  if (_type0 ==  4) {
            chooser.setFileFilter(new GridlessDataFilter());
            chooser.setDialogTitle("Choose Gridless Data File...");
        } else {
            // Polyhedral (type 3) reaches here: the message is shown and the chooser still opens
            // afterwards with no type-specific filter.
            JOptionPane.showMessageDialog(this, "A valid data type must be selected.", "Error", JOptionPane.ERROR_MESSAGE);
        }

        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        String dir = null;
        if (_isRunFromCfdStudio){
            dir = Main.getAuxFilesDirectory();
        } else {
            dir = MergeDataSetDialog.AuxFilesDirectory;
        }
        // As with the connectivity chooser, the output field is reset to the shared directory
        // before the file is picked.
        jTextFieldOutputDir.setText(dir);
        chooser.setCurrentDirectory(new File(dir));
        if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            jTextFieldCoordinatesFile0.setText(chooser.getSelectedFile().toString());

            String workingDir;

            workingDir = chooser.getCurrentDirectory().getPath();
            if (_isRunFromCfdStudio){
                Main.setAuxFilesDirectory(workingDir);
            } else {
                MergeDataSetDialog.AuxFilesDirectory = workingDir;
            }

            String filenm = jTextFieldCoordinatesFile0.getText();
            if (null != filenm)
            {
                filenm = filenm.trim();
            }
            // An empty or all-blank path skips all auto-filling.
            boolean filenm_not_empty = null != filenm && filenm.length()>0;
            if (!filenm_not_empty )
            {
            } else {

                // truncate filenm string to basename
                int extension_index = filenm.lastIndexOf(".");
                // Cuts at the last dot of the whole path; for "/data/wing.grd" the base is
                // "/data/wing", and with no dot the path is used as it is.
                String filenm_base = extension_index < 0 ? filenm : filenm.substring(0,extension_index);

                if (_type0 == 1 || _type0 == 5
                    || _type0 == 2) {

                    // check if other file is not set
                    filenm = jTextFieldConnectivityFile0.getText();
                    if (null != filenm)
                    {
                        filenm = filenm.trim();
                    }
                    // A companion file is filled in only when its field is empty, so a file the
                    // user already chose is never replaced.
                    if ((null ==  filenm)||filenm.length()<1)
                    {
                        String filename = null;
                        if (_type0 == 2)
                        {
                          filename = filenm_base + ".hyb";
                        } else {
                          filename = filenm_base + ".cnc";
                        }

                        // The guessed name is used only when LoadDatasetPanel.doesFileExist
                        // reports it exists; otherwise the field stays empty.
                        if ( LoadDatasetPanel.doesFileExist(filename) )
                        {
                            jTextFieldConnectivityFile0.setText(filename);
                        }
                    }

                    if ( _type0 == 5)
                    {
                        filenm = jTextFieldSplitConnectivityFile.getText();
                        if (null != filenm)
                        {
                            filenm = filenm.trim();
                        }
                        if ((null ==  filenm)||filenm.length()<1)
                        {
                            // try to find file with same basenames
                            String filename = filenm_base + ".blk";

                            if ( LoadDatasetPanel.doesFileExist(filename) )
                            {
                                jTextFieldSplitConnectivityFile.setText(filename);
                            }
                        }

                    }

                }


                filenm = jTextFieldSolutionFile0.getText();
                if (null != filenm)
                {
                    filenm = filenm.trim();
                }
                // The solution auto-fill runs for every type, not only for those with connectivity
                // files.
                if ((null ==  filenm)||filenm.length()<1)
                {
                    // check if solution file with same base name exist, and load it
                    String filename = filenm_base + ".sav";

                    if ( LoadDatasetPanel.doesFileExist(filename) )
                    {
                        jTextFieldSolutionFile0.setText(filename);
                        // Replaces any earlier selection with this single file, so Apply converts
                        // exactly the auto-found save file.
                        saveFiles = new File[1];
                        saveFiles[0] = new File(jTextFieldSolutionFile0.getText());
                    }
                }

            }

        }
    }//GEN-LAST:event_jButtonBrowseForCoordinatesFile0ActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Same effect as the Close button: the dialog is hidden and its resources released.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Makes the two source-mode radio buttons mutually exclusive; buttonGroup1 does the same for
     * the 2D and 3D buttons.
     */
    private javax.swing.ButtonGroup buttonGroupIsNewMesh;
    private javax.swing.JButton jButtonApply;
    private javax.swing.JButton jButtonBrowseForConnectivityFile0;
    private javax.swing.JButton jButtonBrowseForCoordinatesFile0;
    private javax.swing.JButton jButtonBrowseForOutputDir;
    private javax.swing.JButton jButtonBrowseForSolutionFile0;
    private javax.swing.JButton jButtonBrowseForSplitConnectivityFile;
    private javax.swing.JButton jButtonClose;
    /**
     * Its selected index is copied into _type0 by its action listener, so item order must stay in
     * step with the type numbers Apply and the choosers test.
     */
    private javax.swing.JComboBox jComboBoxDatasetType0;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabelOutputDirectory;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel2D3D;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanelIsMeshFromCFDStudio;
    private javax.swing.JPanel jPanelLoadAndOutputOptions;
    private javax.swing.JPanel jPanelLoadSource;
    private javax.swing.JPanel jPanelOutputOptions;
    private javax.swing.JRadioButton jRadioButton2Ddataset;
    private javax.swing.JRadioButton jRadioButton3Ddataset;
    private javax.swing.JRadioButton jRadioButtonNewMesh;
    private javax.swing.JRadioButton jRadioButtonUseGridFromCFDStudio;
    private javax.swing.JTextField jTextFieldConnectivityFile0;
    private javax.swing.JTextField jTextFieldCoordinatesFile0;
    private javax.swing.JTextField jTextFieldOutputDir;
    private javax.swing.JTextField jTextFieldSolutionFile0;
    private javax.swing.JTextField jTextFieldSplitConnectivityFile;
    // End of variables declaration//GEN-END:variables

}
