/*
 * Converts a mesh, and optionally one or more solution save files, into VTK files from a Swing
 * dialog. The mesh is either a dataset passed into the constructor or one built on Apply from
 * coordinate, connectivity and split connectivity files chosen by type and dimension. Browse
 * handlers fill the path fields and record chosen save files in saveFile. They also store the last
 * used folder back to a shared directory setting, and which setting depends on how the dialog was
 * opened. Apply writes one VTK file per field record of every chosen save file, or a single
 * mesh-only file when none is chosen, into a VTK subfolder of the output directory.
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
import com.zenrovel.writers.VtkFileWriter;

import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * <p>
 * A GUI that converts any save file to vtk format.
 * </p>
 */
public class WriteFileToVtkDialog extends javax.swing.JDialog {

    /**
     * The dataset being converted. It is the caller's object when the first constructor receives
     * one, or the dataset Apply builds from files. The readArchive and removeArchive calls in
     * Apply act on this same object.
     */
    private DataSet _d0;
    private DataSet _d1;
    /**
     * Selected index of the dataset type combo: 0 Structured, 1 Unstructured, 2 Hybrid, 3
     * Polyhedral, 4 Gridless, 5 Unstructured with Split Face. Apply passes it unchanged to the
     * loaders and to the VTK writer. The browse handlers use it to pick filters, titles and
     * default file names.
     */
    private int _type0;
    private int _type1;
    /**
     * Solution files to convert. The solution browse sets it, and so does the coordinates browse
     * when a matching .sav file exists. Apply treats null the same as no files and then writes the
     * mesh alone.
     */
    private File[] saveFile = null;
    private Vector[] _fileVector;
    /**
     * True when Apply must read the mesh from files, false when the already loaded _d0 is used.
     * The two source radio buttons keep it in step with which input controls are enabled.
     */
    private boolean _isNewMesh;
    /**
     * Chooses the shared folder store. When true it uses Main's aux files directory, and when
     * false it uses the static AuxFilesDirectory of MergeDataSetDialog. init also reads it to set
     * the default output directory.
     */
    private boolean _isRunFromCfdStudio = true;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Holds the two source radio buttons, so selecting one deselects the other and both item
     * listeners fire.
     */
    private javax.swing.ButtonGroup buttonGroupDatasetSelectionOptions;
    private javax.swing.JButton jButtonApply;
    private javax.swing.JButton jButtonBrowseForConnectivityFile0;
    private javax.swing.JButton jButtonBrowseForCoordinatesFile0;
    private javax.swing.JButton jButtonBrowseForOutputDir;
    private javax.swing.JButton jButtonBrowseForSolutionFile0;
    private javax.swing.JButton jButtonBrowseForSplitConnectivityFile;
    private javax.swing.JButton jButtonClose;
    private javax.swing.JComboBox jComboBoxDatasetType0;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabelInfo;
    private javax.swing.JLabel jLabelOutPutDirectory;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel2D3DOprions;
    private javax.swing.JPanel jPanelLoadAndOutputOptions;
    private javax.swing.JPanel jPanelLoadSource;
    private javax.swing.JPanel jPanelOutputOptions;
    private javax.swing.JPanel jPanelSelectDataSetOpeion;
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

    /**
     * Creates new form WriteFileToVtkDialog
     */
    public WriteFileToVtkDialog(java.awt.Frame parent, boolean modal, DataSet ds) {
        // A null dataset forces file loading, so the option to use the loaded mesh is disabled
        // below. Otherwise the given dataset becomes _d0, and the loaded-mesh option keeps the
        // selection set in initComponents.
        super(parent, modal);
        if (ds == null) {
            _isNewMesh = true;
        } else {
            _isNewMesh = false;
            _d0 = ds;
        }
        init();
        jRadioButtonUseGridFromCFDStudio.setEnabled(!_isNewMesh);
        // When _isNewMesh is true, selecting this button deselects the other in the group and
        // fires its item listener, which sets _isNewMesh again and enables the file controls. When
        // it is false, the loaded-mesh button stays selected.
        jRadioButtonNewMesh.setSelected(_isNewMesh);
        // The field already starts as true, so init has already used Main's directory before this
        // line runs.
        _isRunFromCfdStudio = true;

    }

    /**
     * Used when the dialog is opened from another dialog with no loaded dataset. The mesh must
     * then come from files, and folders are shared through MergeDataSetDialog.AuxFilesDirectory.
     */
    public WriteFileToVtkDialog(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        _isNewMesh = true;
        // init() reads _isRunFromCfdStudio, so the flag is set to false before init() runs.
        _isRunFromCfdStudio = false;
        init();
        jRadioButtonUseGridFromCFDStudio.setEnabled(!_isNewMesh);
        jRadioButtonNewMesh.setSelected(_isNewMesh);
        _isRunFromCfdStudio = false;
    }

    /**
     * Builds the components, fills the type combo, centers the dialog, and sets the control states
     * and the default output directory. The constructors set _isNewMesh and _isRunFromCfdStudio
     * before calling it, because this method reads both.
     */
    public void init() {
        initComponents();
        // Items are added in the order that the _type0 indexes depend on. Inserting or reordering
        // entries shifts every index that Apply and the browse handlers test.
        jComboBoxDatasetType0.addItem("Structured");
        jComboBoxDatasetType0.addItem("Unstructured");
        jComboBoxDatasetType0.addItem("Hybrid");
        jComboBoxDatasetType0.addItem("Polyhedral");
        jComboBoxDatasetType0.addItem("Gridless");
        jComboBoxDatasetType0.addItem("Unstructured with Split Face");

        // Reset explicitly so the type starts at Structured, the first combo entry, regardless of
        // what the combo fired while it was being filled.
        _type0 = 0;
        _type1 = 0;

        //Center the window
        java.awt.Dimension dimension = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // initComponents has already called pack, so this is the packed size. The top-left corner
        // is placed at half the leftover screen space: for example, a 1920x1080 screen and a
        // 450x400 dialog give (735, 340).
        java.awt.Dimension frameSize = this.getSize();
        this.setLocation((dimension.width - frameSize.width) / 2, (dimension.height - frameSize.height) / 2);

        // Makes the file inputs match the starting source choice before the dialog is shown.
        updateGridOptions(_isNewMesh);

        // The output directory starts as the shared folder of whichever store this dialog uses.
        if (_isRunFromCfdStudio) {
            jTextFieldOutputDir.setText(Main.getAuxFilesDirectory());
        } else {
            jTextFieldOutputDir.setText(com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory);
        }
    }

    /**
     * Enables the type combo, the coordinate, connectivity and split connectivity inputs, and the
     * 2D/3D buttons only when the mesh comes from files. The solution and output directory inputs
     * stay enabled in both modes, because save files can also be applied to a loaded mesh.
     */
    private void updateGridOptions(boolean isNewMesh) {
        jComboBoxDatasetType0.setEnabled(isNewMesh);
        jTextFieldCoordinatesFile0.setEnabled(isNewMesh);
        jButtonBrowseForCoordinatesFile0.setEnabled(isNewMesh);
        jTextFieldConnectivityFile0.setEnabled(isNewMesh);
        jButtonBrowseForConnectivityFile0.setEnabled(isNewMesh);
        jTextFieldSplitConnectivityFile.setEnabled(isNewMesh);
        jButtonBrowseForSplitConnectivityFile.setEnabled(isNewMesh);
        jRadioButton2Ddataset.setEnabled(isNewMesh);
        jRadioButton3Ddataset.setEnabled(isNewMesh);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Groups the 2D and 3D buttons so only one dimension can be selected.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroupDatasetSelectionOptions = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jPanelSelectDataSetOpeion = new javax.swing.JPanel();
        jRadioButtonUseGridFromCFDStudio = new javax.swing.JRadioButton();
        jRadioButtonNewMesh = new javax.swing.JRadioButton();
        jPanel2 = new javax.swing.JPanel();
        jButtonApply = new javax.swing.JButton();
        jButtonClose = new javax.swing.JButton();
        jLabelInfo = new javax.swing.JLabel();
        jPanelLoadAndOutputOptions = new javax.swing.JPanel();
        jPanelLoadSource = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jComboBoxDatasetType0 = new javax.swing.JComboBox<>();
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
        jPanel2D3DOprions = new javax.swing.JPanel();
        jRadioButton2Ddataset = new javax.swing.JRadioButton();
        jRadioButton3Ddataset = new javax.swing.JRadioButton();
        jPanelOutputOptions = new javax.swing.JPanel();
        jLabelOutPutDirectory = new javax.swing.JLabel();
        jTextFieldOutputDir = new javax.swing.JTextField();
        jButtonBrowseForOutputDir = new javax.swing.JButton();

        setTitle("Convert Solver Files To VTK Format");
        setMinimumSize(new java.awt.Dimension(450, 400));
        // Closing through the window frame hides and disposes the dialog, the same way the Close
        // button does.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(390, 370));
        jPanel1.setPreferredSize(new java.awt.Dimension(390, 370));

        jPanelSelectDataSetOpeion.setMinimumSize(new java.awt.Dimension(113, 60));
        jPanelSelectDataSetOpeion.setPreferredSize(new java.awt.Dimension(113, 50));

        // Starts selected. The constructors may move the selection to the file option when no
        // dataset exists.
        jRadioButtonUseGridFromCFDStudio.setSelected(true);
        jRadioButtonUseGridFromCFDStudio.setText("<html><body>Use Mesh/Solutions<br>Already loaded</body></html>");
        buttonGroupDatasetSelectionOptions.add(jRadioButtonUseGridFromCFDStudio);
        jRadioButtonUseGridFromCFDStudio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRadioButtonUseGridFromCFDStudioItemStateChanged(evt);
            }
        });
        jPanelSelectDataSetOpeion.add(jRadioButtonUseGridFromCFDStudio);

        jRadioButtonNewMesh.setText("<html><body>Load Mesh/Solutions<br>From Files</body></html>");
        buttonGroupDatasetSelectionOptions.add(jRadioButtonNewMesh);
        jRadioButtonNewMesh.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRadioButtonNewMeshItemStateChanged(evt);
            }
        });
        jPanelSelectDataSetOpeion.add(jRadioButtonNewMesh);

        // The main panel has three areas: the source choice at the top, status and buttons at the
        // bottom, and the load and output options in the center.
        jPanel1.add(jPanelSelectDataSetOpeion, java.awt.BorderLayout.NORTH);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jButtonApply.setText("Apply");
        jButtonApply.setName("jButtonApply"); // NOI18N
        jButtonApply.setPreferredSize(new java.awt.Dimension(75, 25));
        jButtonApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jButtonApply, gridBagConstraints);

        jButtonClose.setText("Close");
        jButtonClose.setName("jButtonClose"); // NOI18N
        jButtonClose.setPreferredSize(new java.awt.Dimension(75, 25));
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jButtonClose, gridBagConstraints);

        // Status label. It is updated with the selected file count and with the result of each
        // Apply.
        jLabelInfo.setText("No save file is selected");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jLabelInfo, gridBagConstraints);

        jPanel1.add(jPanel2, java.awt.BorderLayout.SOUTH);

        jPanelLoadAndOutputOptions.setLayout(new java.awt.BorderLayout());

        jPanelLoadSource.setLayout(new java.awt.GridBagLayout());

        jPanelLoadSource.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Load Source Dataset "));
        jPanelLoadSource.setPreferredSize(new java.awt.Dimension(275, 230));

        jLabel2.setText("Dataset Type: ");
        // The gridy value sets the row, not the order of the add calls. Type is row 1, coordinates
        // row 2, connectivity row 3, split connectivity row 4 and solution files row 5, even
        // though the solution row is added before the split row.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel2, gridBagConstraints);

        jComboBoxDatasetType0.setName("jComboBoxDatasetType0"); // NOI18N
        jComboBoxDatasetType0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxDatasetType0ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jComboBoxDatasetType0, gridBagConstraints);

        jLabel3.setText("Coordinates File: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel3, gridBagConstraints);

        jTextFieldCoordinatesFile0.setColumns(12);
        jTextFieldCoordinatesFile0.setName("jTextFieldCoordinatesFile0"); // NOI18N
        jTextFieldCoordinatesFile0.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jTextFieldCoordinatesFile0, gridBagConstraints);

        jButtonBrowseForCoordinatesFile0.setText("...");
        jButtonBrowseForCoordinatesFile0.setName("jButtonBrowseForCoordinatesFile0"); // NOI18N
        jButtonBrowseForCoordinatesFile0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForCoordinatesFile0ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jButtonBrowseForCoordinatesFile0, gridBagConstraints);

        jLabel4.setText("Connectivity File: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel4, gridBagConstraints);

        jTextFieldConnectivityFile0.setColumns(12);
        jTextFieldConnectivityFile0.setName("jTextFieldConnectivityFile0"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jTextFieldConnectivityFile0, gridBagConstraints);

        jButtonBrowseForConnectivityFile0.setText("...");
        jButtonBrowseForConnectivityFile0.setName("jButtonBrowseForConnectivityFile0"); // NOI18N
        jButtonBrowseForConnectivityFile0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForConnectivityFile0ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jButtonBrowseForConnectivityFile0, gridBagConstraints);

        jLabel5.setText("Solution File(s): ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel5, gridBagConstraints);

        jTextFieldSolutionFile0.setColumns(12);
        jTextFieldSolutionFile0.setName("jTextFieldSolutionFile0"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jTextFieldSolutionFile0, gridBagConstraints);

        jButtonBrowseForSolutionFile0.setText("...");
        jButtonBrowseForSolutionFile0.setName("jButtonBrowseForSolutionFile0"); // NOI18N
        jButtonBrowseForSolutionFile0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForSolutionFile0ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jButtonBrowseForSolutionFile0, gridBagConstraints);

        jLabel6.setText("Split Connectivity File: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jLabel6, gridBagConstraints);

        jTextFieldSplitConnectivityFile.setColumns(12);
        jTextFieldSplitConnectivityFile.setName("jTextFieldConnectivityFile0"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jTextFieldSplitConnectivityFile, gridBagConstraints);

        jButtonBrowseForSplitConnectivityFile.setText("...");
        jButtonBrowseForSplitConnectivityFile.setName("jButtonBrowseForConnectivityFile0"); // NOI18N
        jButtonBrowseForSplitConnectivityFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForSplitConnectivityFileActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanelLoadSource.add(jButtonBrowseForSplitConnectivityFile, gridBagConstraints);

        jPanel2D3DOprions.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 0));

        jPanel2D3DOprions.setPreferredSize(new java.awt.Dimension(95, 34));

        // 2D is the default. Apply reads these buttons directly to choose the dimension, rather
        // than reading a field.
        jRadioButton2Ddataset.setSelected(true);
        jRadioButton2Ddataset.setText("2D");
        buttonGroup1.add(jRadioButton2Ddataset);
        jRadioButton2Ddataset.setName("jRadioButton2Ddataset"); // NOI18N
        jPanel2D3DOprions.add(jRadioButton2Ddataset);

        jRadioButton3Ddataset.setText("3D");
        buttonGroup1.add(jRadioButton3Ddataset);
        jRadioButton3Ddataset.setName("jRadioButton3Ddataset"); // NOI18N
        jPanel2D3DOprions.add(jRadioButton3Ddataset);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanelLoadSource.add(jPanel2D3DOprions, gridBagConstraints);

        jPanelLoadAndOutputOptions.add(jPanelLoadSource, java.awt.BorderLayout.CENTER);

        // The output directory chosen here is the parent folder; every VTK file is written into a
        // VTK subfolder beneath it.
        jPanelOutputOptions.setBorder(new javax.swing.border.TitledBorder("Output Options"));

        jLabelOutPutDirectory.setText("Output Directory:");
        jPanelOutputOptions.add(jLabelOutPutDirectory);

        jTextFieldOutputDir.setColumns(12);
        jTextFieldOutputDir.setName("jTextFieldOutputDir"); // NOI18N
        jPanelOutputOptions.add(jTextFieldOutputDir);

        jButtonBrowseForOutputDir.setText("...");
        jButtonBrowseForOutputDir.setName("jButtonBrowseForOutputDir"); // NOI18N
        jButtonBrowseForOutputDir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseForOutputDirActionPerformed(evt);
            }
        });
        jPanelOutputOptions.add(jButtonBrowseForOutputDir);

        jPanelLoadAndOutputOptions.add(jPanelOutputOptions, java.awt.BorderLayout.SOUTH);

        jPanel1.add(jPanelLoadAndOutputOptions, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel1.getAccessibleContext().setAccessibleName("Convert Solver save file to VTK format");

        // pack sizes the dialog to its preferred layout. init relies on this size when it centers
        // the window.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Item events fire on both selection and deselection, and a switch inside the group fires both
     * listeners. Acting only when this button is selected means each switch applies one state.
     */
    private void jRadioButtonNewMeshItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRadioButtonNewMeshItemStateChanged
        if (jRadioButtonNewMesh.isSelected()) {
            _isNewMesh = true;
            updateGridOptions(_isNewMesh);
        }
    }//GEN-LAST:event_jRadioButtonNewMeshItemStateChanged

    private void jRadioButtonUseGridFromCFDStudioItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRadioButtonUseGridFromCFDStudioItemStateChanged
        if (jRadioButtonUseGridFromCFDStudio.isSelected()) {
            _isNewMesh = false;
            updateGridOptions(_isNewMesh);
        }
    }//GEN-LAST:event_jRadioButtonUseGridFromCFDStudioItemStateChanged

    /**
     * Lets the user choose several save files at once and stores them in saveFile, replacing any
     * earlier choice.
     */
    private void jButtonBrowseForSolutionFile0ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForSolutionFile0ActionPerformed
        JFileChooser jf = new JFileChooser();
        jf.setFileSelectionMode(JFileChooser.FILES_ONLY);
        jf.setMultiSelectionEnabled(true);
        // The chooser starts in the shared folder of this dialog's store.
        String jdir = null;
        if (_isRunFromCfdStudio) {
            jdir = Main.getAuxFilesDirectory();
        } else {
            jdir = com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory;
        }
        jf.setCurrentDirectory(new File(jdir));
        jf.setDialogTitle(" Select any Save File ");
        jf.addChoosableFileFilter(new SaveFileFilter());
        // A cancelled chooser leaves saveFile, the text fields and the shared folder unchanged.
        if (jf.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            saveFile = new File[jf.getSelectedFiles().length];
            _fileVector = new Vector[saveFile.length];
            saveFile = jf.getSelectedFiles();
            // The field is refilled with the chosen paths.
            fillTextBox();
            // For example, picking three files shows Total selected File(s) : 3.
            jLabelInfo.setText("Total selected File(s) : " + saveFile.length);
            // The chooser's folder becomes the new shared folder, so later browses start there.
            if (_isRunFromCfdStudio) {
                Main.setAuxFilesDirectory(jf.getCurrentDirectory().getAbsolutePath());
            } else {
                com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory = jf.getCurrentDirectory().getAbsolutePath();
            }
            // The output directory follows the folder of the chosen save files and replaces any
            // earlier output choice.
            jTextFieldOutputDir.setText(jf.getCurrentDirectory().getAbsolutePath());
        }

    }//GEN-LAST:event_jButtonBrowseForSolutionFile0ActionPerformed

    /**
     * Hides and disposes the dialog. No state is kept for a later showing.
     */
    private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCloseActionPerformed
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_jButtonCloseActionPerformed

    /**
     * Fills the split connectivity field with one chosen file. Apply reads this field only when
     * the type is 5.
     */
    private void jButtonBrowseForSplitConnectivityFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForSplitConnectivityFileActionPerformed
        JFileChooser jf = new JFileChooser();
        jf.setFileSelectionMode(JFileChooser.FILES_ONLY);
        String jdir = null;
        if (_isRunFromCfdStudio) {
            jdir = Main.getAuxFilesDirectory();
        } else {
            jdir = com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory;
        }
        jf.setCurrentDirectory(new File(jdir));
        jf.setDialogTitle(" Select any Split Connectivity File ");
        jf.addChoosableFileFilter(new UnstructuredMeshSplitFaceConnectivityFileFilter());
        if (jf.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // Only one file can be chosen here, because multi-selection is not enabled on this
            // chooser.
            jTextFieldSplitConnectivityFile.setText(jf.getSelectedFile().getAbsolutePath());
            if (_isRunFromCfdStudio) {
                Main.setAuxFilesDirectory(jf.getCurrentDirectory().getAbsolutePath());
            } else {
                com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory = jf.getCurrentDirectory().getAbsolutePath();
            }
        }
    }//GEN-LAST:event_jButtonBrowseForSplitConnectivityFileActionPerformed

    private void jComboBoxDatasetType0ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxDatasetType0ActionPerformed
        // Stored so that Apply and the browse handlers see the current type without reading the
        // combo.
        _type0 = jComboBoxDatasetType0.getSelectedIndex();
        System.out.println("Type of grid : " + _type0);
    }//GEN-LAST:event_jComboBoxDatasetType0ActionPerformed

    /**
     * Picks the folder for output; the VTK files go into its VTK subfolder. The chooser's current
     * directory, not the chosen folder itself, is what gets stored as the shared folder.
     */
    private void jButtonBrowseForOutputDirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForOutputDirActionPerformed
        JFileChooser jf = new JFileChooser();
        jf.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        jf.setDialogTitle("Choose Target VTK File Location  ...");
        String jdir = null;
        if (_isRunFromCfdStudio) {
            jdir = Main.getAuxFilesDirectory();
        } else {
            jdir = com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory;
        }
        jf.setCurrentDirectory(new File(jdir));

        if (jf.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The chosen folder's absolute path becomes the output directory text.
            jTextFieldOutputDir.setText(jf.getSelectedFile().getAbsolutePath());
            if (_isRunFromCfdStudio) {
                Main.setAuxFilesDirectory(jf.getCurrentDirectory().getAbsolutePath());
            } else {
                com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory = jf.getCurrentDirectory().getAbsolutePath();
            }
        }
    }//GEN-LAST:event_jButtonBrowseForOutputDirActionPerformed

    /**
     * Builds the mesh when files are the source, then writes the VTK output and reports the
     * outcome in a message box and the status label. A failure while reading the mesh or writing a
     * file shows the exception message and returns before the final report.
     */
    private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
        String jf0 = null, jf1 = null, jf2 = null;
        if (_isNewMesh) {
            jf0 = jTextFieldCoordinatesFile0.getText().trim(); //coordinates
            // Connectivity is read only for Unstructured, Hybrid and Split Face (1, 2, 5), and
            // split connectivity only for type 5. For every other type, null is passed so the
            // loaders get no such file.
            jf1 = _type0 == 1 || _type0 == 2 || _type0 == 5 ? jTextFieldConnectivityFile0.getText().trim() : null; //connectivity
            jf2 = _type0 == 5 ? jTextFieldSplitConnectivityFile.getText().trim() : null; //split connectivity

            //Read Dataset
            try {
                UserMindReader reader = null;
                Archive a = null;
                boolean foundStructuredArchive = false;
                // Structured input first goes through UserMindReader.Guess, with dimension 3 or 2
                // from the radio buttons and dataset index 0. When Guess returns false,
                // AskForCorrection is called. If the reader then reports an archive, that archive
                // becomes the source of the dataset.
                if (_type0 == 0) {
                    reader = new UserMindReader();

                    int datasetIndex = 0;
                    boolean isSuccessd;
                    if (jRadioButton3Ddataset.isSelected()) {
                        isSuccessd = reader.Guess(3, _type0, datasetIndex, jf0, jf1, jf2);
                    } else {
                        isSuccessd = reader.Guess(2, _type0, datasetIndex, jf0, jf1, jf2);
                    }
                    if (!isSuccessd) {
                        reader.AskForCorrection();
                    }
                    if (reader.isArchive()) {
                        foundStructuredArchive = true;
                        a = reader.getArchive();
                    }
                }
                // The dimension and type choose the builder. Type 5 uses the split face builders
                // with all three files, and a structured archive goes through
                // StructuredDataSet.makeDataSet. Every other case uses the plain 2D or 3D builder
                // with the coordinates and connectivity files.
                if (jRadioButton3Ddataset.isSelected()) {
                    if (5 == _type0) {
                        _d0 = DatasetLoadUtilities.createSplitFace3DDataSet(jf0, jf1, jf2, null, _type0);
                    } else {
                        if (foundStructuredArchive) {
                            _d0 = StructuredDataSet.makeDataSet(a);
                        } else {
                            _d0 = DatasetLoadUtilities.create3DDataSet(jf0, jf1, null, _type0);
                        }
                    }
                } else {//if 2D
                    if (5 == _type0) {
                        _d0 = DatasetLoadUtilities.createSplitFace2DDataSet(jf0, jf1, jf2, null, _type0);
                    } else {
                        if (foundStructuredArchive) {
                            _d0 = StructuredDataSet.makeDataSet(a);
                        } else {
                            _d0 = DatasetLoadUtilities.create2DDataSet(jf0, jf1, null, _type0);
                        }
                    }
                }
            } catch (Exception ex) {
                // On a read error, _d0 keeps its previous value and nothing is written.
                System.out.println("Error reading grid");
                JOptionPane.showMessageDialog(null, ex.getMessage(), "Error while reading grid....", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Stops before writing when the builder returned no dataset.
            if (_d0 == null) {
                JOptionPane.showMessageDialog(null, "No dataset (Mesh) is selected. Load the dataset first.", "No Grid file is selected.", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        // Holds the final result. It stays false unless at least one write succeeds.
        boolean ok = false;
        int nsaveFile = 0;
        // saveFile is null until a solution file is chosen, and that case counts as zero files.
        if (saveFile != null) {
            nsaveFile = saveFile.length;
        }

        if (nsaveFile > 0) {

            //Handle multiple files
            //Read the each solution(Save) file and write it to VTK
            int vtkFileCount = 1;
            // vtkFileCount numbers output files across all save files, not per file. For example,
            // a.sav with two records and b.sav with one give a_1.vtk, a_2.vtk and b_3.vtk.
            // allWritten starts true and turns false after any failed write.
            boolean allWritten = true;
            for (int saveFileIndex = 0; saveFileIndex < nsaveFile; saveFileIndex++) {
                try {
                    String saveFilePath = saveFile[saveFileIndex].getAbsolutePath();
                    // Loads the save file's records into _d0. With a loaded mesh, this changes the
                    // caller's dataset until archive 0 is removed below.
                    DatasetLoadUtilities.readArchive(_d0, saveFilePath);

                    double jTime = 1.0E-6;
                    String fileName = saveFile[saveFileIndex].getName();
                    // The base name is everything before the first dot: "run.01.sav" gives "run".
                    // A name without a dot is used whole.
                    int jpos = fileName.indexOf(".");
                    // Output goes into a VTK subfolder of the trimmed output directory. For
                    // example, /runs/case with separator / gives /runs/case/VTK.
                    String outDir = jTextFieldOutputDir.getText().trim() + File.separator + "VTK";
                    File outDirFile = new File(outDir);
                    // mkdir creates only the VTK level, so the output directory itself must
                    // already exist. A SecurityException is reported, but the loop still goes on
                    // to the write.
                    if (!outDirFile.exists()) {
                        try {
                            outDirFile.mkdir();
                        } catch (SecurityException se) {
                            JOptionPane.showMessageDialog(null, "Can't create VTK folder." + se.getMessage(), "Permission is denied.", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                    System.out.println();
                    System.out.println("Input File : " + saveFilePath);
                    // The records of the save file just read are taken from archive 0, and each
                    // record gives one VTK file.
                    Archive arch = _d0.getArchive(0);
                    int j100max = arch.getNumberOfFieldRecords();
                    for (int j100 = 0; j100 < j100max; j100++) {
                        FieldRecord frec = arch.getFieldRecord(j100);
                        double time = frec.getTime();
                        // For example, the fourth record written overall, coming from run.01.sav,
                        // is named run_4.vtk.
                        String jpart = fileName.substring(0, jpos < 0 ? fileName.length() : jpos) + "_" + (vtkFileCount++) + ".vtk";
                        // The file name is appended directly to the string that fixDirectoryNames
                        // returns for the VTK folder.
                        String jfile = FreeFormReader.fixDirectoryNames(outDir) + jpart;
                        System.out.println("Output File : " + jfile);
                        System.out.println();
                        // Each write replaces ok, and allWritten remembers whether any record
                        // failed, so the message after the loop reflects every record.
                        ok = VtkFileWriter.writeToFile(_d0, frec, jfile, _type0);
                        allWritten = allWritten && ok;
                    }
                    // Archive 0 is dropped once its records are written, so the next save file is
                    // read into the dataset without it.
                    _d0.removeArchive(0);
                } catch (Exception ex) {
                    // A failure stops the whole conversion. Files already written remain, later
                    // records and files are skipped, and the final success or error report is not
                    // shown.
                    JOptionPane.showMessageDialog(null, ex.getMessage(), "Error...", JOptionPane.ERROR_MESSAGE);
                    jLabelInfo.setText("Error while converting.");
                    ex.printStackTrace();
                    return;
                }
            }
            // Combines the last write with all earlier ones. If the save files hold no records at
            // all, no write happens, ok stays false and the error report is shown.
            ok = ok && allWritten;
        } else {//no solution files selected: write the dataset without a field record
            // Without save files, one mesh-only file is written, named after the coordinates file
            // or after the project.
            String outDir = jTextFieldOutputDir.getText();
            String acrFileName = null;
            String acrFileLocation = null;
            String outFileName = null;

            if (_isNewMesh) {
                acrFileLocation = jTextFieldCoordinatesFile0.getText();
                // The name runs from the last separator to the first dot after it. For example,
                // /data/wing.grd gives jlast 5 and jpos 10, so outFileName is /wing.vtk, with the
                // separator included. If there is no dot after the separator, the rest of the path
                // is used whole.
                int jlast = acrFileLocation.lastIndexOf(File.separator);
                int jpos = acrFileLocation.indexOf(".", jlast + 1);
                if (jpos < 0) {
                    jpos = acrFileLocation.length();
                }
                outFileName = acrFileLocation.substring(jlast, jpos) + ".vtk";
            } else {
                // A loaded mesh has no coordinates path here, so the project name becomes the file
                // name.
                outFileName = Main.getProjectName() + ".vtk";
            }

            // Uses the same VTK subfolder and mkdir rules as the multi-file branch.
            String outDirVtf = outDir + File.separator + "VTK";
            File outDirFile = new File(outDirVtf);
            if (!outDirFile.exists()) {
                try {
                    outDirFile.mkdir();
                } catch (SecurityException se) {
                    JOptionPane.showMessageDialog(null, "Can't create VTK folder." + se.getMessage(), "Permission is denied.", JOptionPane.ERROR_MESSAGE);
                }
            }
            String outLocationVtf = outDirVtf + File.separator + outFileName;
            System.out.println("Output File Location : " + outLocationVtf);

            // No field record is passed, because no save file was read.
            FieldRecord _fr = null;
            try {
                ok = VtkFileWriter.writeToFile(_d0, _fr, outLocationVtf, _type0);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage(), "Error...", JOptionPane.ERROR_MESSAGE);
                jLabelInfo.setText("Error while converting.");
                ex.printStackTrace();
                return;
            }
        }


        // Both branches end in this same report: a success message, or a general error message
        // when any write returned false.
        if (ok) {
            jLabelInfo.setText("Successfully converted.");
            JOptionPane.showMessageDialog(null, "Successfully converted", "Success....", JOptionPane.INFORMATION_MESSAGE);

        } else {
            jLabelInfo.setText("Error");
            JOptionPane.showMessageDialog(null, "Error occurred while converting.\n Please contect techsupport@support.example for further help.", "Error....", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButtonApplyActionPerformed

    /**
     * Rebuilds the solution field from saveFile, putting a semicolon before each path: two files
     * give ;/a/x.sav;/a/y.sav. saveFile must not be null when this is called. The field only
     * displays the choice, because Apply reads saveFile and not this text.
     */
    public void fillTextBox() {
        jTextFieldSolutionFile0.setText("");
        for (int i = 0; i < saveFile.length; i++) {
            jTextFieldSolutionFile0.setText(jTextFieldSolutionFile0.getText() + ";" + saveFile[i].getAbsolutePath());
        }
    }

    /**
     * Picks one connectivity file. Types 1 and 5 get the Unstructured filter and title, and type 2
     * gets the Hybrid one. Any other type gets the chooser with no added filter or title.
     */
    private void jButtonBrowseForConnectivityFile0ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForConnectivityFile0ActionPerformed

        JFileChooser jf = new JFileChooser();
        jf.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if (1 == _type0 || 5 == _type0) {
            jf.setDialogTitle("Choose Unstructured Connectivity File  ...");
            jf.addChoosableFileFilter(new UnstructuredMeshVertexConnectivityFileFilter());
        } else if (2 == _type0) {
            jf.setDialogTitle("Choose Hybrid Connectivity File  ...");
            jf.addChoosableFileFilter(new HybridMeshConnectivityFilter());
        }
        String jdir = null;
        if (_isRunFromCfdStudio) {
            jdir = Main.getAuxFilesDirectory();
        } else {
            jdir = com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory;
        }
        jf.setCurrentDirectory(new File(jdir));
        if (jf.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            jTextFieldConnectivityFile0.setText(jf.getSelectedFile().getAbsolutePath());
            if (_isRunFromCfdStudio) {
                Main.setAuxFilesDirectory(jf.getCurrentDirectory().getAbsolutePath());
            } else {
                com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory = jf.getCurrentDirectory().getAbsolutePath();
            }
        }
    }//GEN-LAST:event_jButtonBrowseForConnectivityFile0ActionPerformed

    /**
     * Picks the coordinates file with a filter and title chosen by type. It then fills any empty
     * companion fields with files that share its base name and exist on disk.
     */
    private void jButtonBrowseForCoordinatesFile0ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseForCoordinatesFile0ActionPerformed
        JFileChooser jf = new JFileChooser();

        if (_type0 == 0) { //Structured
            // Structured input also offers the save filter, while the structured grid filter is
            // the one selected by default.
            jf.addChoosableFileFilter(new SaveFileFilter());  
            jf.setFileFilter(StructuredGridFileFilter.makeDefault());
            jf.setDialogTitle("Choose Structured Vertex Coordinates File...");
        } else if (_type0 == 1 || _type0 == 2 || _type0 == 5) { //Unstructured or Hybrid
            jf.setFileFilter(new UnstructuredMeshVertexCoordinatesFileFilter());
            jf.setDialogTitle("Choose Unstructured Vertex Coordinates File...");
        } else if (_type0 == 4) { //Gridless
            // Gridless data comes from a single file, and Apply passes no connectivity for type 4.
            jf.setFileFilter(new GridlessDataFilter());
            jf.setDialogTitle("Choose Gridless Data File...");
        } else { //Anything else
            // Among the combo's entries, only Polyhedral, index 3, reaches this branch.
            JOptionPane.showMessageDialog(this, "A valid data type must be selected.", "Error", JOptionPane.ERROR_MESSAGE);
        }
        jf.setFileSelectionMode(JFileChooser.FILES_ONLY);
        String jdir = null;
        if (_isRunFromCfdStudio) {
            jdir = Main.getAuxFilesDirectory();
        } else {
            jdir = com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory;
        }
        jf.setCurrentDirectory(new File(jdir));

        if (jf.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            jTextFieldCoordinatesFile0.setText(jf.getSelectedFile().toString());
            // The chooser's folder becomes both the shared folder and the output directory, so
            // output lands beside the mesh by default.
            String path = jf.getCurrentDirectory().getPath();
            if (_isRunFromCfdStudio) {
                Main.setAuxFilesDirectory(path);
            } else {
                com.zenrovel.mergeDataSet.gui.MergeDataSetDialog.AuxFilesDirectory = path;
            }
            jTextFieldOutputDir.setText(path);

            //Set other default files
            String jf0 = jTextFieldCoordinatesFile0.getText();
            if (null != jf0) {
                jf0 = jf0.trim();
            }
            // Defaults are guessed only from a non-empty coordinates path.
            boolean acri_default = null != jf0 && jf0.length() > 0;
            if (acri_default) {
                // The extension is cut at the position extensionDot returns, when that position is
                // 0 or more. For example, /d/wing.grd cut at its dot leaves the base /d/wing.
                int jdot = MergeDataSetDialog.extensionDot(jf0);
                if (jdot >= 0) {
                    jf0 = jf0.substring(0, jdot);
                }
                if (_type0 == 1 || _type0 == 5 || _type0 == 2) {
                    String jf1 = jTextFieldConnectivityFile0.getText();
                    if (null != jf1) {
                        jf1 = jf1.trim();
                    }
                    // Only an empty field gets a default, so a file the user already chose is
                    // kept. With base /d/wing, Hybrid proposes /d/wing.hyb and Unstructured or
                    // Split Face proposes /d/wing.cnc, set only if that file exists.
                    if (null == jf1 || jf1.length() < 1) {
                        jf1 = _type0 == 2 ? jf0 + ".hyb" : jf0 + ".cnc";
                        if (LoadDatasetPanel.doesFileExist(jf1)) {
                            jTextFieldConnectivityFile0.setText(jf1);
                        }
                    }

                    if (_type0 == 5) {
                        String jf2 = jTextFieldSplitConnectivityFile.getText();
                        if (null != jf2) {
                            jf2 = jf2.trim();
                        }
                        // Split Face also proposes the base plus .blk, such as /d/wing.blk, for an
                        // empty split connectivity field.
                        if (null == jf2 || jf2.length() < 1) {
                            jf2 = jf0 + ".blk";
                            if (LoadDatasetPanel.doesFileExist(jf2)) {
                                jTextFieldSplitConnectivityFile.setText(jf2);
                            }
                        }
                    }
                }

                String jf1 = jTextFieldSolutionFile0.getText();
                if (null != jf1) {
                    jf1 = jf1.trim();
                }
                // A matching .sav file, such as /d/wing.sav, becomes the single entry of saveFile.
                // Apply then converts it without a separate solution browse.
                if (null == jf1 || jf1.length() < 1) {
                    jf1 = jf0 + ".sav";
                    if (LoadDatasetPanel.doesFileExist(jf1)) {
                        jTextFieldSolutionFile0.setText(jf1);
                        saveFile = new File[1];
                        saveFile[0] = new File(jTextFieldSolutionFile0.getText());
                        // Shows the count of 1 for the default save file.
                        jLabelInfo.setText("Total selected File(s) : " + saveFile.length);
                    }
                }
            }
        }
    }//GEN-LAST:event_jButtonBrowseForCoordinatesFile0ActionPerformed

    /**
     * Closes the dialog
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Hides and releases the dialog. Shared folders and any loaded dataset are left as they
        // are.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
}
