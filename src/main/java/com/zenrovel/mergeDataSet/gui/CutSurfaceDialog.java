/*
 * Loads a tet or hex mesh dataset from coordinate, connectivity and regions files, then lets the
 * user rotate and translate it about the coordinate axes, recover a cylindrical cut surface in it,
 * and write the result to an output directory. All handlers share one DataSet in _d: Load replaces
 * it, Rotate and Translate move it, CutDataSet replaces it with the recovery result, and Apply or
 * Cancel drop it. Each applied rotation or translation is also pushed onto _stackTransformation.
 * Apply pops these entries and applies each one negated, in reverse order, before the files are
 * written. The tet/hex choice in _meshType picks which surface recovery class runs, and in hex
 * mode the combo box sets the _type that is passed to the loader and used by the browse filters.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.geometry.TransformRecorder;
import com.zenrovel.hexsplitting.RecoverAnalyticSurfaceForHexMesh;
import com.zenrovel.hexsplitting.RecoverAnalyticSurfaceForTetMesh;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.FileFilters.HybridMeshConnectivityFilter;
import com.zenrovel.utils.FileFilters.RegionsFileFilter;
import com.zenrovel.utils.FileFilters.StructuredGridFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexConnectivityFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexCoordinatesFileFilter;
import com.zenrovel.utils.GeometryUtilities;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Stack;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Whether the dialog is modal is left to the caller through either constructor. Because the
 * frame's close button is set to do nothing, Apply and Cancel are the only ways the shown code
 * hides it.
 */
public class CutSurfaceDialog extends JDialog {
  
  /**
   * Cylinder parameters filled by getCutSurfaceData from the Cut Surface fields and passed to the
   * recovery call in a fixed argument order. Parsing stops at the first bad field. Fields before
   * it already hold new values, and later ones keep what the last successful parse gave them.
   */
  private double _startX;
  private double _endX;
  private double _yc;
  private double _zc;
  private double _startMajorAxis;
  private double _endMajorAxis;
  private double _startMinorAxis;
  private double _endMinorAxis;
  /**
   * Read from the output fields on each Apply. _fullPath joins _path and _file with the platform
   * separator and is used only in the confirmation message. For example, folder out and file
   * cutSurface give out/cutSurface where the separator is a slash. dumpFiles receives _path and
   * _file separately.
   */
  private String _path;
  private String _file;
  private String _fullPath;
  
  /**
   * The dataset every handler works on. Null means nothing is loaded, and Rotate, Translate,
   * CutDataSet and Apply then stop with a message instead of acting.
   */
  private DataSet _d;
  
  /**
   * Type code for the loader and the browse filters: 0, 1 and 2 match the combo entries
   * Structured, Unstructured and Hybrid. It starts at 2 to agree with the combo's preset index. It
   * is refreshed from the combo only when Load runs in hex mode; otherwise the last value is
   * reused.
   */
  private int _type = 2;
  /**
   * 6 selects the tet path and 12 the hex path in the cut and Apply handlers. The two mesh check
   * boxes set it, and it starts at 6 to agree with the preselected Tet Mesh box. No other value is
   * ever assigned.
   */
  private int _meshType = 6;
  /**
   * Region name handed to the recovery call along with the cylinder values; it is read as trimmed
   * text and never validated.
   */
  private String _regName;
  
  /**
   * Per-axis angles typed into the panel that asks for degrees and handed to doRotateX/Y/Z
   * unchanged. Each axis keeps its own last value, so parsing for one axis does not alter the
   * other two.
   */
  private double _rotateX;
  private double _rotateY;
  private double _rotateZ;
  
  /**
   * Per-axis amounts passed to doTranslateX/Y/Z. On undo, their negation is passed instead.
   */
  private double _translateX; 
  private double _translateY; 
  private double _translateZ;
  
  /**
   * Code of the last Rotate or Translate choice, shared by both: 0, 1 and 2 mean rotation about Z,
   * Y and X; 3, 4 and 5 mean translation along X, Y and Z. TransformRecorder entries store the
   * same codes. After a parse failure it is -1, which matches no branch, so nothing moves.
   */
  private int _translate;
  
  /**
   * Raw Stack of TransformRecorder entries in the order they were applied. It is cleared on every
   * Load, whether or not the load succeeds, and on Cancel. It is emptied by popTransformStack when
   * Apply runs.
   */
  private Stack _stackTransformation;
  /**
   * True only while popTransformStack runs. The Rotate and Translate handlers test it and push
   * nothing while it is set, so undo steps are never recorded as new moves.
   */
  private boolean _isPoppingTransformStack = false;
  /**
   * Tolerance handed to the recovery call as parsed. The field's default text gives 0.000001.
   */
  private double _tolerance;
  
  /**
   * One chooser is reused by all four browse buttons. Each file browse resets the title, selection
   * mode, filters and start folder, so earlier settings do not carry over. The directory button
   * resets only mode, title and folder, so it keeps whatever filters the last file browse left.
   */
  private JFileChooser _chooser;
  
  /**
   * Builds the components, then fills the hidden type combo with its three entries and selects
   * index 2 to agree with the default _type. The combo and its label stay hidden until Hex Mesh is
   * chosen.
   */
  public CutSurfaceDialog(JDialog parent, boolean modal) { 
    super(parent, modal);
    
    initComponents();
    
    // Created after initComponents, but no handler can run before the constructor returns, so the
    // stack is always present when a button is pressed.
    _stackTransformation = new Stack();
    
    // Starts from the folder shared through the static MergeDataSetDialog.AuxFilesDirectory. Each
    // browse in this dialog writes that folder back after an approved choice.
    dirTextField.setText(MergeDataSetDialog.AuxFilesDirectory);
    meshTypeComboBox.setVisible(false);
    typeLabel.setVisible(false);
    meshTypeComboBox.addItem("Structured");
    meshTypeComboBox.addItem("Unstructured");
    meshTypeComboBox.addItem("Hybrid");
    meshTypeComboBox.setSelectedIndex(2);
    
    _chooser = new JFileChooser();
    // Each browse handler sets the chooser up again before showing it, so no further set-up is
    // needed here.
    _chooser.setName("_chooser");
    /**
     * Center the Dialog on the screen.
     */
    setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width) / 2,(Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height) / 2);
  }
  
  /**
   * Repeats the set-up of the JDialog-parented constructor so that both kinds of parent get the
   * same dialog. Centring reads the size that pack gave the dialog inside initComponents, so it
   * has to come after that call.
   */
  public CutSurfaceDialog(JFrame parent, boolean modal) {
    super(parent, modal);
    
    initComponents();
    
    _stackTransformation = new Stack();
   
    dirTextField.setText(MergeDataSetDialog.AuxFilesDirectory);
    meshTypeComboBox.setVisible(false);
    typeLabel.setVisible(false);
    meshTypeComboBox.addItem("Structured");
    meshTypeComboBox.addItem("Unstructured");
    meshTypeComboBox.addItem("Hybrid");
    meshTypeComboBox.setSelectedIndex(2);
    _chooser = new JFileChooser();
    _chooser.setName("_chooser");
    /**
     * Center the Dialog on the screen.
     */
    setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width) / 2,(Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height) / 2);
  }
  
  /**
   * Take care of components.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Stacks five titled panels in rows 0 to 4 of mainPanel: load, rotate, translate, cut surface
    // and output file. Apply and Cancel sit in a right-aligned strip at the bottom. Every listener
    // only forwards to a handler method further down. The pack call at the end fixes the size that
    // the constructors use for centring.
    java.awt.GridBagConstraints gridBagConstraints;

    rotateButtonGroup = new javax.swing.ButtonGroup();
    translateButtonGroup = new javax.swing.ButtonGroup();
    meshButtonGroup = new javax.swing.ButtonGroup();
    mainPanel = new javax.swing.JPanel();
    dataSetPanel = new javax.swing.JPanel();
    jLabel2 = new javax.swing.JLabel();
    jTextFieldCoordinatesFile = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    jTextFieldConnectivityFile = new javax.swing.JTextField();
    jLabel4 = new javax.swing.JLabel();
    jTextFieldRegionsFile = new javax.swing.JTextField();
    jButton1 = new javax.swing.JButton();
    jButtonBrowseForConnectivityFile = new javax.swing.JButton();
    jButtonBrowseForRegionsFile = new javax.swing.JButton();
    jButtonLoad = new javax.swing.JButton();
    tetMeshCheckBox = new javax.swing.JCheckBox();
    hexMeshCheckBox = new javax.swing.JCheckBox();
    meshTypeComboBox = new javax.swing.JComboBox();
    typeLabel = new javax.swing.JLabel();
    rotatePanel = new javax.swing.JPanel();
    rotateXCBox = new javax.swing.JCheckBox();
    rotateYCBox = new javax.swing.JCheckBox();
    rotateZCBox = new javax.swing.JCheckBox();
    rotateTextField = new javax.swing.JTextField();
    rotateButton = new javax.swing.JButton();
    translatePanel = new javax.swing.JPanel();
    xdistanceCBox = new javax.swing.JCheckBox();
    ydistanceCBox = new javax.swing.JCheckBox();
    zdistanceCBox = new javax.swing.JCheckBox();
    translateTextField = new javax.swing.JTextField();
    translateButton = new javax.swing.JButton();
    cutSurfacePanel = new javax.swing.JPanel();
    cylinderPanel = new javax.swing.JPanel();
    startxLabel = new javax.swing.JLabel();
    startXTextField = new javax.swing.JTextField();
    endXLabel = new javax.swing.JLabel();
    endXTextField = new javax.swing.JTextField();
    yLabel = new javax.swing.JLabel();
    ycTextField = new javax.swing.JTextField();
    zLabel = new javax.swing.JLabel();
    startMinorAxisTextField = new javax.swing.JTextField();
    jLabel5 = new javax.swing.JLabel();
    startMajorAxisTextField = new javax.swing.JTextField();
    endMajorLabel = new javax.swing.JLabel();
    endMajorAxisTextField = new javax.swing.JTextField();
    startMinorLabel = new javax.swing.JLabel();
    endMinorAxisTextField = new javax.swing.JTextField();
    zcTextField = new javax.swing.JTextField();
    endMinorLabel = new javax.swing.JLabel();
    jLabel1 = new javax.swing.JLabel();
    regNameTextField = new javax.swing.JTextField();
    toleranceLabel = new javax.swing.JLabel();
    toleranceTextField = new javax.swing.JTextField();
    cutDataSetButton = new javax.swing.JButton();
    FilePanel = new javax.swing.JPanel();
    dirLabel = new javax.swing.JLabel();
    dirTextField = new javax.swing.JTextField();
    dirButton = new javax.swing.JButton();
    fileLabel = new javax.swing.JLabel();
    fileTextField = new javax.swing.JTextField();
    BottomPanel = new javax.swing.JPanel();
    mergeDataSet_gui_CutSurfaceDialog_applyButton = new javax.swing.JButton();
    mergeDataSet_gui_CutSurfaceDialog_cancelButton = new javax.swing.JButton();

    // With this setting, the frame's close button leaves the dialog open and the dataset
    // untouched.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle(" Cut Surface Dialog ");
    mainPanel.setLayout(new java.awt.GridBagLayout());

    dataSetPanel.setLayout(new java.awt.GridBagLayout());

    // Grid layout of the load panel: row 0 holds the two mesh boxes, row 1 the labels, row 2 each
    // path field with its browse button in the next column, and row 3 the Load button. Column 0 is
    // used only by the hex-only type label and combo.
    dataSetPanel.setBorder(new TitledBorder(new EtchedBorder(), " Load Hex/Tet Mesh "));
    jLabel2.setText("Coordinates");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    dataSetPanel.add(jLabel2, gridBagConstraints);

    jTextFieldCoordinatesFile.setColumns(6);
    // The default names are plain file names. Load passes the field text as typed, after trimming,
    // and a successful browse replaces it with an absolute path.
    jTextFieldCoordinatesFile.setText("source.xyz");
    jTextFieldCoordinatesFile.setName("jTextFieldCoordinatesFile");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    dataSetPanel.add(jTextFieldCoordinatesFile, gridBagConstraints);

    jLabel3.setText("Connectivity");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    dataSetPanel.add(jLabel3, gridBagConstraints);

    jTextFieldConnectivityFile.setColumns(6);
    jTextFieldConnectivityFile.setText("source.cnc");
    jTextFieldConnectivityFile.setName("jTextFieldConnectivityFile");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    dataSetPanel.add(jTextFieldConnectivityFile, gridBagConstraints);

    jLabel4.setText("Regions");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    dataSetPanel.add(jLabel4, gridBagConstraints);

    jTextFieldRegionsFile.setColumns(6);
    jTextFieldRegionsFile.setText("source.inp");
    jTextFieldRegionsFile.setName("jTextFieldRegionsFile");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    dataSetPanel.add(jTextFieldRegionsFile, gridBagConstraints);

    jButton1.setText("...");
    jButton1.setName("jButton1");
    // Despite its generic name, this button browses for the coordinates file that goes into the
    // field to its left.
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
    dataSetPanel.add(jButton1, gridBagConstraints);

    jButtonBrowseForConnectivityFile.setText("...");
    jButtonBrowseForConnectivityFile.setName("jButtonBrowseForConnectivityFile");
    jButtonBrowseForConnectivityFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonBrowseForConnectivityFileActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
    dataSetPanel.add(jButtonBrowseForConnectivityFile, gridBagConstraints);

    jButtonBrowseForRegionsFile.setText("...");
    jButtonBrowseForRegionsFile.setName("jButtonBrowseForRegionsFile");
    jButtonBrowseForRegionsFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonBrowseForRegionsFileActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
    dataSetPanel.add(jButtonBrowseForRegionsFile, gridBagConstraints);

    jButtonLoad.setText("Load Dataset");
    jButtonLoad.setName("jButtonLoad");
    jButtonLoad.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonLoadActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    dataSetPanel.add(jButtonLoad, gridBagConstraints);

    // Tet Mesh starts selected, matching the initial _meshType of 6. Both boxes share
    // meshButtonGroup, so selecting one clears the other.
    tetMeshCheckBox.setSelected(true);
    tetMeshCheckBox.setText("Tet Mesh");
    meshButtonGroup.add(tetMeshCheckBox);
    tetMeshCheckBox.setName("tetMeshCheckBox");
    tetMeshCheckBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        tetMeshCheckBoxActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 5);
    dataSetPanel.add(tetMeshCheckBox, gridBagConstraints);

    hexMeshCheckBox.setText("Hex Mesh");
    meshButtonGroup.add(hexMeshCheckBox);
    hexMeshCheckBox.setName("hexMeshCheckBox");
    hexMeshCheckBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        hexMeshCheckBoxActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
    dataSetPanel.add(hexMeshCheckBox, gridBagConstraints);

    meshTypeComboBox.setName("meshTypeComboBox");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    dataSetPanel.add(meshTypeComboBox, gridBagConstraints);

    typeLabel.setText("Type");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
    dataSetPanel.add(typeLabel, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    mainPanel.add(dataSetPanel, gridBagConstraints);

    rotatePanel.setLayout(new java.awt.GridBagLayout());

    // The three axis boxes share rotateButtonGroup, so at most one axis is selected at a time.
    // None is selected until the user picks one.
    rotatePanel.setBorder(new TitledBorder(new EtchedBorder(), " Rotate About Axis ( Enter angle in degrees ) ", TitledBorder.LEFT, TitledBorder.TOP ));
    rotateXCBox.setText("X-axis");
    rotateButtonGroup.add(rotateXCBox);
    rotateXCBox.setName("rotateXCBox");
    rotatePanel.add(rotateXCBox, new java.awt.GridBagConstraints());

    rotateYCBox.setText("Y-axis");
    rotateButtonGroup.add(rotateYCBox);
    rotateYCBox.setName("rotateYCBox");
    rotatePanel.add(rotateYCBox, new java.awt.GridBagConstraints());

    rotateZCBox.setText("Z-axis");
    rotateButtonGroup.add(rotateZCBox);
    rotateZCBox.setName("rotateZCBox");
    rotatePanel.add(rotateZCBox, new java.awt.GridBagConstraints());

    rotateTextField.setColumns(10);
    rotateTextField.setName("rotateTextField");
    rotatePanel.add(rotateTextField, new java.awt.GridBagConstraints());

    rotateButton.setText("Rotate");
    rotateButton.setName("rotateButton");
    rotateButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        rotateButtonActionPerformed(evt);
      }
    });

    rotatePanel.add(rotateButton, new java.awt.GridBagConstraints());

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    mainPanel.add(rotatePanel, gridBagConstraints);

    translatePanel.setLayout(new java.awt.GridBagLayout());

    translatePanel.setBorder(new TitledBorder(new EtchedBorder(), " Translate to Coordinate ", TitledBorder.LEFT, TitledBorder.TOP ));
    xdistanceCBox.setText("X-Axis");
    // The three axis boxes share translateButtonGroup, so getTranslateData sees at most one
    // selected axis.
    translateButtonGroup.add(xdistanceCBox);
    xdistanceCBox.setName("xdistanceCBox");
    translatePanel.add(xdistanceCBox, new java.awt.GridBagConstraints());

    ydistanceCBox.setText("Y-Axis");
    translateButtonGroup.add(ydistanceCBox);
    ydistanceCBox.setName("ydistanceCBox");
    translatePanel.add(ydistanceCBox, new java.awt.GridBagConstraints());

    zdistanceCBox.setText("Z-Axis");
    translateButtonGroup.add(zdistanceCBox);
    zdistanceCBox.setName("ydistanceCBox");
    translatePanel.add(zdistanceCBox, new java.awt.GridBagConstraints());

    translateTextField.setColumns(10);
    translateTextField.setName("translateTextField");
    translatePanel.add(translateTextField, new java.awt.GridBagConstraints());

    translateButton.setText("Translate");
    translateButton.setName("translateButton");
    translateButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        translateButtonActionPerformed(evt);
      }
    });

    translatePanel.add(translateButton, new java.awt.GridBagConstraints());

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    mainPanel.add(translatePanel, gridBagConstraints);

    cutSurfacePanel.setLayout(new java.awt.GridBagLayout());

    // Grid rows of the cylinder panel: 0 holds start and end X, 1 the Y and Z centre, 2 the major
    // axes, 3 the minor axes, 4 the tolerance, and 5 the region name. getCutSurfaceData reads the
    // fields in that same order.
    cutSurfacePanel.setBorder(new TitledBorder(new EtchedBorder(), " Cut Surface ", TitledBorder.LEFT, TitledBorder.TOP ));
    cylinderPanel.setLayout(new java.awt.GridBagLayout());

    cylinderPanel.setBorder(new TitledBorder(new EtchedBorder(), " Cylinder Center ", TitledBorder.LEFT, TitledBorder.TOP ));
    startxLabel.setText("Start X");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(startxLabel, gridBagConstraints);

    startXTextField.setColumns(5);
    startXTextField.setName("startXTextField");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(startXTextField, gridBagConstraints);

    endXLabel.setText("End X");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(endXLabel, gridBagConstraints);

    endXTextField.setColumns(5);
    endXTextField.setName("endXTextField");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(endXTextField, gridBagConstraints);

    yLabel.setText("Y Center");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(yLabel, gridBagConstraints);

    ycTextField.setColumns(5);
    ycTextField.setName("ycTextField");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(ycTextField, gridBagConstraints);

    zLabel.setText("Z Center");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(zLabel, gridBagConstraints);

    startMinorAxisTextField.setColumns(5);
    startMinorAxisTextField.setName("startMinorAxisTextField");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(startMinorAxisTextField, gridBagConstraints);

    jLabel5.setText("start MajorAxis");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(jLabel5, gridBagConstraints);

    startMajorAxisTextField.setColumns(5);
    startMajorAxisTextField.setName("startMajorAxisTextField");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(startMajorAxisTextField, gridBagConstraints);

    endMajorLabel.setText("End MajorAxis");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(endMajorLabel, gridBagConstraints);

    endMajorAxisTextField.setColumns(5);
    endMajorAxisTextField.setName("endMajorAxisTextField");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(endMajorAxisTextField, gridBagConstraints);

    startMinorLabel.setText("start MinorAxis");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(startMinorLabel, gridBagConstraints);

    endMinorAxisTextField.setColumns(5);
    endMinorAxisTextField.setName("endMinorAxisTextField");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(endMinorAxisTextField, gridBagConstraints);

    zcTextField.setColumns(5);
    zcTextField.setName("zcTextField");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(zcTextField, gridBagConstraints);

    endMinorLabel.setText("End MinorAxis");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(endMinorLabel, gridBagConstraints);

    jLabel1.setText("Region Name");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(jLabel1, gridBagConstraints);

    regNameTextField.setName("regNameTextField");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(regNameTextField, gridBagConstraints);

    toleranceLabel.setText("Tolerance: ");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(toleranceLabel, gridBagConstraints);

    // Preset so that a cut can run without typing a tolerance. The text parses to 0.000001.
    toleranceTextField.setText("1E-06");
    toleranceTextField.setName("toleranceTextField");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    cylinderPanel.add(toleranceTextField, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    cutSurfacePanel.add(cylinderPanel, gridBagConstraints);

    cutDataSetButton.setText("CutDataSet");
    cutDataSetButton.setName("cutDataSetButton");
    // Runs the surface recovery on the current _d, which may already have been rotated or
    // translated.
    cutDataSetButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cutDataSetButtonActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    cutSurfacePanel.add(cutDataSetButton, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    mainPanel.add(cutSurfacePanel, gridBagConstraints);

    FilePanel.setLayout(new java.awt.GridBagLayout());

    // The directory field is preset in the constructors from the shared aux folder. The file
    // field's default base name goes to dumpFiles unchanged.
    FilePanel.setBorder(new TitledBorder(new EtchedBorder(), " Output File ", TitledBorder.LEFT, TitledBorder.TOP ));
    dirLabel.setText("Select Output Directory");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    FilePanel.add(dirLabel, gridBagConstraints);

    dirTextField.setColumns(15);
    dirTextField.setName("dirTextField");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    FilePanel.add(dirTextField, gridBagConstraints);

    dirButton.setText("....");
    dirButton.setName("dirButton");
    dirButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        dirButtonActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    FilePanel.add(dirButton, gridBagConstraints);

    fileLabel.setText("Select File Name");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    FilePanel.add(fileLabel, gridBagConstraints);

    fileTextField.setColumns(15);
    fileTextField.setText("cutSurface");
    fileTextField.setName("fileTextField");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    FilePanel.add(fileTextField, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
    mainPanel.add(FilePanel, gridBagConstraints);

    // The panels fill the centre of the content pane, and BottomPanel is added to the south edge
    // below them.
    getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

    BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

    mergeDataSet_gui_CutSurfaceDialog_applyButton.setText("Apply");
    mergeDataSet_gui_CutSurfaceDialog_applyButton.setName("mergeDataSet_gui_CutSurfaceDialog_applyButton");
    mergeDataSet_gui_CutSurfaceDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mergeDataSet_gui_CutSurfaceDialog_applyButtonActionPerformed(evt);
      }
    });

    BottomPanel.add(mergeDataSet_gui_CutSurfaceDialog_applyButton);

    mergeDataSet_gui_CutSurfaceDialog_cancelButton.setText("Cancel");
    mergeDataSet_gui_CutSurfaceDialog_cancelButton.setName("mergeDataSet_gui_CutSurfaceDialog_cancelButton");
    mergeDataSet_gui_CutSurfaceDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mergeDataSet_gui_CutSurfaceDialog_cancelButtonActionPerformed(evt);
      }
    });

    BottomPanel.add(mergeDataSet_gui_CutSurfaceDialog_cancelButton);

    getContentPane().add(BottomPanel, java.awt.BorderLayout.SOUTH);

    // Sizes the dialog to its preferred layout. The constructors centre it using this size.
    pack();
  }//GEN-END:initComponents

    /**
     * Acts only when the box ends up selected. It hides the type combo because the tet path never
     * reads it: Load then reuses whatever _type was last set, which is 2 unless a hex-mode load
     * changed it.
     */
    private void tetMeshCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tetMeshCheckBoxActionPerformed
      if(tetMeshCheckBox.isSelected()){
      typeLabel.setVisible(false);
      meshTypeComboBox.setVisible(false);
        _meshType = 6;  
      }
    }//GEN-LAST:event_tetMeshCheckBoxActionPerformed

    /**
     * Shows the combo so that Structured, Unstructured or Hybrid can be picked. The choice reaches
     * _type only when Load is pressed, so the browse filters follow the combo only after a load in
     * hex mode.
     */
    private void hexMeshCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hexMeshCheckBoxActionPerformed
       if(hexMeshCheckBox.isSelected()){
      typeLabel.setVisible(true);
      meshTypeComboBox.setVisible(true);
        _meshType = 12;
       }
    }//GEN-LAST:event_hexMeshCheckBoxActionPerformed

    /**
     * Parses the cylinder fields first and checks for a dataset only if all of them parse; with
     * bad input and no dataset, only the parse message appears. The recovery call returns a
     * DataSet that replaces _d, so later moves and Apply act on the cut result. The transform
     * stack is kept, so Apply still undoes moves made before the cut.
     */
    private void cutDataSetButtonActionPerformed(ActionEvent event) {//GEN-FIRST:event_cutDataSetButtonActionPerformed
  
      if(!getCutSurfaceData()){
        return;
      }
      if(null == _d){
        JOptionPane.showMessageDialog(this,"Please LoadDataset first then Apply");
        return;
      }
      else{
        AcrSystem.out.println("before cutting surface ");
        if( 6 == _meshType){
          // On the tet path, both counts are logged before and after recovery so that the change
          // can be compared. The hex path logs neither.
          AcrSystem.out.println("the number of elements before the dataset is passed is "+_d.getNFLD() + " "+ _d.getNumberOfVertices());
          _d = RecoverAnalyticSurfaceForTetMesh.recoverSurface(_d, _yc, _zc, _startX, _endX, _startMajorAxis, _endMajorAxis, _startMinorAxis, _endMinorAxis, _tolerance, _regName);
          AcrSystem.out.println("the number of elements after the dataset is passed is "+_d.getNFLD() + " "+ _d.getNumberOfVertices());
        }
        else if(12 == _meshType){
         _d = RecoverAnalyticSurfaceForHexMesh.recoverSurface(_d, _yc, _zc, _startX, _endX, _startMajorAxis, _endMajorAxis, _startMinorAxis, _endMinorAxis, _tolerance, _regName);
        }
      // Printed after either branch, and also when _meshType matches neither branch and no
      // recovery ran.
      AcrSystem.out.println("after cutting surface");    
    }    
    }//GEN-LAST:event_cutDataSetButtonActionPerformed

    /**
     * Parses first, then requires a dataset. An unparsable value leaves _translate at -1, so no
     * branch runs. With no dataset, the load message follows any parse message. For example,
     * X-Axis with 2.5 gives code 3, doTranslateX(2.5) and an entry (3, 2.5), which Apply later
     * undoes with doTranslateX(-2.5).
     */
    private void translateButtonActionPerformed(ActionEvent event) {//GEN-FIRST:event_translateButtonActionPerformed
     getTranslateData();
     if(_d != null){
      // These tests are independent if statements, but at most one can match because _translate
      // holds a single code. A rotation code left from an earlier Rotate press matches none of
      // them.
      if(3 == _translate){
          _d.doTranslateX(_translateX);
          AcrSystem.out.println("Translated in X-direction by "+ _translateX);
          if ( ! _isPoppingTransformStack) {
            _stackTransformation.push(new TransformRecorder(3, _translateX));
          }
      }  
      if (4 == _translate){
          _d.doTranslateY(_translateY);
          AcrSystem.out.println("Translated in Y-direction by "+ _translateY);
          if ( ! _isPoppingTransformStack) {
            _stackTransformation.push(new TransformRecorder(4, _translateY));
          }
      }
      if (5 == _translate){
          _d.doTranslateZ(_translateZ);
          AcrSystem.out.println("Translated in Z-direction by "+ _translateZ);
          if ( ! _isPoppingTransformStack) {
            _stackTransformation.push(new TransformRecorder(5, _translateZ));
          }
      }
     }
     else{
        JOptionPane.showMessageDialog(this," Please load LoadData then Translate ");  
     }
    }//GEN-LAST:event_translateButtonActionPerformed

    /**
     * Sets _translate and the matching amount from the selected axis box. Text is trimmed before
     * parsing, so " 4 " gives 4.0, while an empty field throws and sets -1. With no box selected,
     * nothing is assigned and _translate keeps the code of the last Rotate or Translate.
     */
    public void getTranslateData(){
      try{
      if ( xdistanceCBox.isSelected() ) {
        _translate = 3;
        _translateX =  Double.parseDouble(translateTextField.getText().trim());
      }
      if ( ydistanceCBox.isSelected() ) {
        _translate = 4;
        _translateY =  Double.parseDouble(translateTextField.getText().trim());
      }
      if ( zdistanceCBox.isSelected() ) {
        _translate = 5;
        _translateZ =  Double.parseDouble(translateTextField.getText().trim());
      }
    } 
      catch (Exception e) {
          _translate = -1;
          JOptionPane.showMessageDialog(this,"Please Enter real values");
        }
    }
    
    /**
     * Same pattern as Translate, using rotation codes 2, 1 and 0 for X, Y and Z. For example,
     * Y-axis with 90 gives _translate 1, doRotateY(90) and an entry (1, 90), which Apply later
     * undoes with doRotateY(-90).
     */
    private void rotateButtonActionPerformed(ActionEvent event) {//GEN-FIRST:event_rotateButtonActionPerformed
      getRotateData();
      if(_d != null){
        // Only rotation codes 0 to 2 are tested here, so a translation code left from an earlier
        // Translate press does nothing in this handler.
        if(2 == _translate){
          _d.doRotateX(_rotateX);
          AcrSystem.out.println("Rotate about X-axis by "+ _rotateX);
          if ( ! _isPoppingTransformStack) {
            _stackTransformation.push(new TransformRecorder(2, _rotateX));
          }
        }  
        if (1 == _translate ){
          _d.doRotateY(_rotateY);
          AcrSystem.out.println("Rotate about Y-axis by "+ _rotateY);
          if ( ! _isPoppingTransformStack) {
            _stackTransformation.push(new TransformRecorder(1, _rotateY));
          }
        }
        if (0 == _translate) {
          AcrSystem.out.println("Rotate about Z-axis by "+_rotateZ);
          _d.doRotateZ(_rotateZ);
          if ( ! _isPoppingTransformStack) {
            _stackTransformation.push(new TransformRecorder(0, _rotateZ));
          }
        }
      }
      else{
        JOptionPane.showMessageDialog(this," Please load LoadData then Rotate ");  
      }
    }//GEN-LAST:event_rotateButtonActionPerformed
    
    /**
     * Follows the same parse rules as getTranslateData, but uses codes 2, 1 and 0. In the Y and Z
     * branches, parsing happens before the code is assigned. Any failure ends in the catch, which
     * sets -1, so no stale code survives a bad entry.
     */
    public void getRotateData(){
      try{
      if(rotateXCBox.isSelected()){
        _translate = 2;
        _rotateX = Double.parseDouble(rotateTextField.getText().trim());
      }
      if(rotateYCBox.isSelected()){
        _rotateY = Double.parseDouble(rotateTextField.getText().trim());
        _translate = 1;
      }
      if(rotateZCBox.isSelected()){
        _rotateZ = Double.parseDouble(rotateTextField.getText().trim());
        _translate = 0;
      }
      } catch (Exception e) {
          _translate = -1;
          JOptionPane.showMessageDialog(this,"Please Enter real values");
        }
    }
    
    /**
     * Builds the dataset from the three file fields. If loading throws, the trace is printed. On any
     * failure the user is told, and _d and the transform stack are cleared.
     */
    private void jButtonLoadActionPerformed(ActionEvent event) {
      try{
      // _type is refreshed only in hex mode. In tet mode the last value is reused, which is 2 at
      // start.
      if(12 == _meshType){
        _type = meshTypeComboBox.getSelectedIndex();
      }
      String coordinatesPath = jTextFieldCoordinatesFile.getText().trim();
      // Structured input (type 0) loads without a connectivity file, so null is passed in place of
      // the field text.
      String connectivityPath = ( 0 != _type) ? jTextFieldConnectivityFile.getText().trim() : null;
      String rawRegionsPath = jTextFieldRegionsFile.getText();
      // A null text is passed through unchanged instead of being trimmed, so trim is never called
      // on it.
      String regionsPath = (null != rawRegionsPath) ? rawRegionsPath.trim() : rawRegionsPath;
      _d  = DatasetLoadUtilities.create3DDataSet(coordinatesPath,connectivityPath,regionsPath,_type);
      // Cleared even when the loader returns null, since the recorded moves belonged to the
      // dataset that has just been replaced.
      _stackTransformation.clear();
      if(null == _d){
        JOptionPane.showMessageDialog(this,"Could not load the dataset");
        return;
      }
      AcrSystem.out.println("Finished loading dataset.");
      }
      catch(Exception e){
       e.printStackTrace();
       _d = null;
       _stackTransformation.clear();
       JOptionPane.showMessageDialog(this,"Could not load the dataset");
      }
    }
    
    
    
   /**
    * On approval, the absolute path goes into the field. The folder the chooser was showing is
    * then stored in the shared static MergeDataSetDialog.AuxFilesDirectory and copied into the
    * output directory field. This changes the default output folder too.
    */
   private void jButtonBrowseForRegionsFileActionPerformed(ActionEvent event) {//GEN-FIRST:event_jButtonBrowseForRegionsFileActionPerformed
    _chooser.setFileSelectionMode(JFileChooser.FILES_ONLY); // the user can select just files
    _chooser.setDialogTitle("Choose Regions File  ...");
    _chooser.resetChoosableFileFilters();
    _chooser.addChoosableFileFilter(new RegionsFileFilter());
    // we begin our search in a specific folder ( typically a folder containing aux. files as regions/connectivity/coordinates files )
    _chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
    if (_chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      jTextFieldRegionsFile.setText(_chooser.getSelectedFile().getAbsolutePath());
      MergeDataSetDialog.AuxFilesDirectory = _chooser.getCurrentDirectory().getPath();
      dirTextField.setText(MergeDataSetDialog.AuxFilesDirectory);
    }
  }//GEN-LAST:event_jButtonBrowseForRegionsFileActionPerformed
  
  /**
   * Type 2 adds the hybrid filter and type 1 the unstructured one. For type 0 no filter is added,
   * which fits Load ignoring this field for structured input.
   */
  private void jButtonBrowseForConnectivityFileActionPerformed(ActionEvent event) {//GEN-FIRST:event_jButtonBrowseForConnectivityFileActionPerformed
    _chooser.setFileSelectionMode(JFileChooser.FILES_ONLY); // the user can select just files
    _chooser.setDialogTitle("Choose Connectivity File  ...");
    _chooser.resetChoosableFileFilters();
    if (2 == _type) {
      _chooser.addChoosableFileFilter(new HybridMeshConnectivityFilter());
    } else if (1 == _type) {
      _chooser.addChoosableFileFilter(new UnstructuredMeshVertexConnectivityFileFilter());
    }
    // we begin our search in a specific folder ( typically a folder containing aux. files as regions/connectivity/coordinates files )
    _chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
    if (_chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      jTextFieldConnectivityFile.setText(_chooser.getSelectedFile().getAbsolutePath());
      MergeDataSetDialog.AuxFilesDirectory = _chooser.getCurrentDirectory().getPath();
      dirTextField.setText(MergeDataSetDialog.AuxFilesDirectory);
    }
  }//GEN-LAST:event_jButtonBrowseForConnectivityFileActionPerformed
  
  /**
   * Types 1 and 2 share the unstructured vertex coordinates filter, and type 0 uses the structured
   * grid filter. As with the other browses, _type reflects the combo only after a hex-mode load.
   */
  private void jButton1ActionPerformed(ActionEvent event) {//GEN-FIRST:event_jButton1ActionPerformed
    _chooser.setFileSelectionMode(JFileChooser.FILES_ONLY); // the user can select just files
    _chooser.setDialogTitle("Choose Coordinates File  ...");
    _chooser.resetChoosableFileFilters();
    if (2 == _type || _type==1) {
      _chooser.addChoosableFileFilter(new UnstructuredMeshVertexCoordinatesFileFilter());
    }
    else if (0 == _type) {
      _chooser.addChoosableFileFilter(new StructuredGridFileFilter());
    }
    // we begin our search in a specific folder ( typically a folder containing aux. files as regions/connectivity/coordinates files )
    _chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
    if (_chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      jTextFieldCoordinatesFile.setText(_chooser.getSelectedFile().getAbsolutePath());
      MergeDataSetDialog.AuxFilesDirectory = _chooser.getCurrentDirectory().getPath();
      dirTextField.setText(MergeDataSetDialog.AuxFilesDirectory);
    }
  }//GEN-LAST:event_jButton1ActionPerformed
 
  /**
   * File filters are not reset here, so any left from the last file browse remain. On approval,
   * the field receives the chosen directory, while the shared folder is set to the folder the
   * chooser was browsing at that moment.
   */
  private void dirButtonActionPerformed(ActionEvent event) {//GEN-FIRST:event_dirButtonActionPerformed
    _chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); // the user can select just directories
    _chooser.setDialogTitle("Choose Directory ...");
    // we begin our search in a specific folder ( typically a folder containing aux. files as regions/connectivity/coordinates files )
    _chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
    if (_chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      dirTextField.setText(_chooser.getSelectedFile().getAbsolutePath());
      MergeDataSetDialog.AuxFilesDirectory = _chooser.getCurrentDirectory().getPath();
    }
  }//GEN-LAST:event_dirButtonActionPerformed

    /**
     * Undoes the recorded moves before the null check and before writing, so rotations and
     * translations are reversed in the written data. dumpFiles takes the folder and base name
     * separately. Both mesh branches make the same call and show the same message. Afterwards _d
     * is dropped and the dialog hidden, so using it again needs a fresh Load.
     */
    private void mergeDataSet_gui_CutSurfaceDialog_applyButtonActionPerformed(ActionEvent event) {//GEN-FIRST:event_mergeDataSet_gui_CutSurfaceDialog_applyButtonActionPerformed
      
      if (!_stackTransformation.isEmpty()) {
        popTransformStack();
      }
      // Read at Apply time, so edits made to the output fields after a cut still take effect.
      _path = dirTextField.getText().trim();
      _file = fileTextField.getText().trim();
      _fullPath = _path + System.getProperty("file.separator")+ _file;
      if( null == _d){
      JOptionPane.showMessageDialog(this," Please CutData set first then Apply ");
      return;
      }
      else {
        if(6 == _meshType){
         GeometryUtilities.dumpFiles(_d, _path, _file);
         JOptionPane.showMessageDialog(this," Files are Dumped to "+_fullPath);
        }
        else if (12 == _meshType){
          GeometryUtilities.dumpFiles(_d, _path, _file);
        JOptionPane.showMessageDialog(this," Files are Dumped to "+_fullPath);
        }
       
        // Also reached when _meshType matches neither branch; nothing is written in that case, but
        // the dialog still closes.
        _d = null;
        setVisible(false);
  }
    }//GEN-LAST:event_mergeDataSet_gui_CutSurfaceDialog_applyButtonActionPerformed

 /**
  * Pops entries last in, first out and applies each with its value negated, undoing the moves in
  * reverse order. For example, Rotate X 30 then Translate Y 5 leave (4,5) above (2,30), so popping
  * runs doTranslateY(-5) and then doRotateX(-30). The order matters because a rotation and a
  * translation give different results when swapped. An unknown code is reported and skipped.
  */
 public void popTransformStack() {
    _isPoppingTransformStack = true;
    try {
      while( !_stackTransformation.isEmpty()){
        // The raw Stack returns Object. Every push in this class stores a TransformRecorder, so
        // the cast matches.
        TransformRecorder r = (TransformRecorder)_stackTransformation.pop();
        double v = -r.value;
        int t = r.type;
        if ( 2 == t) {
          _d.doRotateX(v);
        } else if ( 1 == t) {
          _d.doRotateY(v);
        } else if ( 0 == t) {
          _d.doRotateZ(v);
        } else if ( 3 == t) {
          _d.doTranslateX(v);
        } else if ( 4 == t) {
          _d.doTranslateY(v);
        } else if ( 5 == t) {
          _d.doTranslateZ(v);
        } else {
          AcrSystem.err.println("ERROR popping transform: unknown type :" + t);
        }
      }
    } catch ( Throwable error) {
      // A failure stops the loop with its trace printed. Entries not yet popped stay on the stack.
      error.printStackTrace();
    }
    // Reset after the try, so a failure inside the loop cannot leave the handlers permanently
    // unable to record moves.
    _isPoppingTransformStack = false;
  }

    /**
     * Parses the nine numeric cylinder fields in order and takes the region name as typed. The
     * first entry that fails to parse stops the parsing and shows a message.
     * @return true only when every field parsed
     */
    public boolean getCutSurfaceData(){
      try{
      // Fields are read top to bottom. On the first failure, the earlier members already hold
      // their new values and the later ones keep their old ones.
      _startX = Double.parseDouble(startXTextField.getText().trim());
      _endX = Double.parseDouble(endXTextField.getText().trim());
      _yc = Double.parseDouble(ycTextField.getText().trim());
      _zc = Double.parseDouble(zcTextField.getText().trim());
      _startMajorAxis = Double.parseDouble(startMajorAxisTextField.getText().trim());
      _endMajorAxis =  Double.parseDouble(endMajorAxisTextField.getText().trim());
      _startMinorAxis =  Double.parseDouble(startMinorAxisTextField.getText().trim());
      _endMinorAxis =  Double.parseDouble(endMinorAxisTextField.getText().trim());
      // Passed on without a range check, so zero or negative values reach the recovery call as
      // typed.
      _tolerance = Double.parseDouble(toleranceTextField.getText().trim());
      // The region name is taken as text and cannot make the parse fail. It is trimmed like the
      // numeric fields.
      _regName = regNameTextField.getText().trim();
      return true;
      }
      catch(Exception e){
        JOptionPane.showMessageDialog(this," Enter only Float Values ");
        return false;
      }
    }
    
    /**
     * Discards the loaded dataset without writing anything. The transform stack is cleared as
     * well.
     */
    private void mergeDataSet_gui_CutSurfaceDialog_cancelButtonActionPerformed(ActionEvent event) {//GEN-FIRST:event_mergeDataSet_gui_CutSurfaceDialog_cancelButtonActionPerformed
      // Unlike Apply, the recorded moves are not undone first, because this dataset is never
      // written.
      _d = null;
      _stackTransformation.clear();
      setVisible(false);
  }//GEN-LAST:event_mergeDataSet_gui_CutSurfaceDialog_cancelButtonActionPerformed
  
  
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JPanel BottomPanel;
  private javax.swing.JPanel FilePanel;
  private javax.swing.JButton cutDataSetButton;
  private javax.swing.JPanel cutSurfacePanel;
  private javax.swing.JPanel cylinderPanel;
  private javax.swing.JPanel dataSetPanel;
  private javax.swing.JButton dirButton;
  private javax.swing.JLabel dirLabel;
  private javax.swing.JTextField dirTextField;
  private javax.swing.JTextField endMajorAxisTextField;
  private javax.swing.JLabel endMajorLabel;
  private javax.swing.JTextField endMinorAxisTextField;
  private javax.swing.JLabel endMinorLabel;
  private javax.swing.JLabel endXLabel;
  private javax.swing.JTextField endXTextField;
  private javax.swing.JLabel fileLabel;
  private javax.swing.JTextField fileTextField;
  private javax.swing.JCheckBox hexMeshCheckBox;
  private javax.swing.JButton jButton1;
  private javax.swing.JButton jButtonBrowseForConnectivityFile;
  private javax.swing.JButton jButtonBrowseForRegionsFile;
  private javax.swing.JButton jButtonLoad;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JTextField jTextFieldConnectivityFile;
  private javax.swing.JTextField jTextFieldCoordinatesFile;
  private javax.swing.JTextField jTextFieldRegionsFile;
  private javax.swing.JPanel mainPanel;
  private javax.swing.JButton mergeDataSet_gui_CutSurfaceDialog_applyButton;
  private javax.swing.JButton mergeDataSet_gui_CutSurfaceDialog_cancelButton;
  private javax.swing.ButtonGroup meshButtonGroup;
  /**
   * Raw combo holding the three type names. Its selected index becomes _type when Load runs in hex
   * mode.
   */
  private javax.swing.JComboBox meshTypeComboBox;
  private javax.swing.JTextField regNameTextField;
  private javax.swing.JButton rotateButton;
  private javax.swing.ButtonGroup rotateButtonGroup;
  private javax.swing.JPanel rotatePanel;
  private javax.swing.JTextField rotateTextField;
  private javax.swing.JCheckBox rotateXCBox;
  private javax.swing.JCheckBox rotateYCBox;
  private javax.swing.JCheckBox rotateZCBox;
  private javax.swing.JTextField startMajorAxisTextField;
  private javax.swing.JTextField startMinorAxisTextField;
  private javax.swing.JLabel startMinorLabel;
  private javax.swing.JTextField startXTextField;
  private javax.swing.JLabel startxLabel;
  private javax.swing.JCheckBox tetMeshCheckBox;
  private javax.swing.JLabel toleranceLabel;
  private javax.swing.JTextField toleranceTextField;
  private javax.swing.JButton translateButton;
  private javax.swing.ButtonGroup translateButtonGroup;
  private javax.swing.JPanel translatePanel;
  private javax.swing.JTextField translateTextField;
  private javax.swing.JLabel typeLabel;
  private javax.swing.JCheckBox xdistanceCBox;
  private javax.swing.JLabel yLabel;
  private javax.swing.JTextField ycTextField;
  private javax.swing.JCheckBox ydistanceCBox;
  private javax.swing.JLabel zLabel;
  private javax.swing.JTextField zcTextField;
  private javax.swing.JCheckBox zdistanceCBox;
  // End of variables declaration//GEN-END:variables
  
}
