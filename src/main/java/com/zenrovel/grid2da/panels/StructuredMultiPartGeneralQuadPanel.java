/*
 * Swing panel that builds a structured 2D multi-block quadrilateral grid through a
 * BfcGuiController. A topology of control points comes first, either as an evenly split square
 * from the center and side fields or by moving control points onto vertices read from a coordinate
 * file. doTopologyAndGeometry turns those points into key points and lines. doGrid then fills the
 * blocks with an algebraic grid, taking the element count and geometric ratio of each region from
 * the X and Y tables. The flags _topologyDone, _geometryDone and _gridExists and the offset arrays
 * itig and jtjg chain these steps, so a topology must exist before geometry and geometry before a
 * grid; Clear, Back and Finish reset, abandon or hand over the result.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.geometry.Vertex2D;
import com.zenrovel.grid2da.geometry.Vertex2DVector;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.ClusteringDialog;
import com.zenrovel.grid2da.gui.EllipticSmoothDialog;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.IOUtilities;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.awt.Cursor;
import java.awt.Dialog;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public final class StructuredMultiPartGeneralQuadPanel extends JPanel implements PropertyChangeListener, 
                                                                                 StructuredPanelController
{

  /**
   * Owner passed to the table, sweep, clustering and smoothing dialogs; it stays null when the
   * one-argument constructor is used.
   */
  Dialog           _parent;	
  /**
   * X coordinates of vertices read from a coordinate file, stored as Double in row order with the
   * column index running fastest; _y holds the matching Y values at the same positions.
   */
  Vector           _x;
  Vector           _y;
  /**
   * Per-region geometric ratios and element counts copied from the X and Y tables by getTableData;
   * doGrid and doClustering read them by region index.
   */
  doubleVector     _xGeomRatio;
  doubleVector     _yGeomRatio;
  intVector        _xElements;
  intVector        _yElements;
  private int	   _ic;
  private int      _jc;
  /**
   * Cumulative element offsets along X: itig[0] is 0 and itig[i+1] adds the element count of
   * region i, so the array has _xRows+1 entries; jtjg is the same along Y. Both are null while no
   * grid exists, which setLabel reads as zero elements.
   */
  private int   [] itig;
  private int   [] jtjg;
	
  private int      kps = 0;
  private int      _npoints = 3;
  /**
   * X and Y of the center of the default square, parsed from the center fields by
   * getPreliminaryData and used by doTopology.
   */
  private double   _startX;
  private double   _startY;
  private double   _endX;
  private double   _endY;
  /**
   * Side length of the default square; getPreliminaryData rejects values at or below zero.
   */
  private double   _lscale;	
  /**
   * Number of regions along X, set either from the X regions field or from a BLOCKS entry in a
   * coordinate file; it sizes the tables, the topology, _kp and itig.
   */
  private int      _xRows;
  private int      _yRows;
  /**
   * Geometry key point identifiers indexed [i][j] over the (_xRows+1) by (_yRows+1) control
   * points, filled by doTopologyAndGeometry so lines can be added between neighbours.
   */
  int           [] [] _kp;
  
  /**
   * Controller that holds topology, geometry and grid; every build step in this panel acts through
   * it.
   */
  private com.zenrovel.grid2da.gui.BfcGuiController _bfcGuiController;
	
  /**
   * Dialog that shows the topology control points as a table for manual editing; created once in
   * init_0.
   */
  TableDialog                 _td;
  JFrame                      frame;

  JButton                     _apply;
  JButton                     _close;

  /**
   * Absolute path of the last coordinate file chosen in the Load dialog.
   */
  private String              _fileName = "";
  private boolean             _fileRead = false;
  /**
   * Bounding box of the vertices read from file, computed by findBoundingBox and used to size the
   * topology before control points are moved.
   */
  private double              _minx;
  private double              _miny;
  private double              _maxx; 
  private double              _maxy; 
  /**
   * Set once key points and lines exist for the current topology; doGeometry refuses to grid
   * without it.
   */
  private boolean             _geometryDone = false;
  /**
   * Set once a topology has been generated by doTopology or doTopologyFromFile; cleared by Clear
   * and by failed field validation.
   */
  private boolean             _topologyDone = false;
  private int                 _nshapes = 0;
  private double              _maxArea;
  private double              _maxAR;
  String _errmsg = "<html><center>Geometry not created. Please<br>" +
                   "click on Create Geometry before<br>" +       
                   "refining the mesh</center></html>";
  String [] names = { "bottom", "right", "top", "left" };   
	
  /**
   * Character code of 'A', the base for the row letter in the vertex label that
   * verifyIntersectingQuads reports.
   */
  private int                 _upperCase = 65;
  private int                 _lowerCase = 97; 
  /**
   * True after doGrid completes; Finish refuses to continue until it is set, and Clear resets it.
   */
  private boolean             _gridExists = false;
  private javax.swing.JButton jButton3DOptions;
  private javax.swing.JButton jButtonBack;
  private javax.swing.JButton jButtonClearGrid;
  private javax.swing.JButton jButtonCluster;
  private javax.swing.JButton jButtonCreateGeometry;
  private javax.swing.JButton jButtonEditGeometry;
  private javax.swing.JButton jButtonEllipticSmoothing;
  private javax.swing.JButton jButtonFinish;
  private javax.swing.JButton jButtonIGridDelta;
  private javax.swing.JButton jButtonJGridDelta;
  private javax.swing.JButton jButtonLoadCoordinates;
  private javax.swing.JButton jButtonRedoGrid;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel14;
  private javax.swing.JLabel jLabel16;
  private javax.swing.JLabel jLabel17;
  private javax.swing.JLabel jLabel18;
  private javax.swing.JLabel jLabel19;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel20;
  private javax.swing.JLabel jLabel21;
  private javax.swing.JLabel jLabel22;
  private javax.swing.JLabel jLabel24;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabelEndY;
  private javax.swing.JLabel jLabelStartX;
  private javax.swing.JLabel jLabelStartY;
  private javax.swing.JLabel jLabelTitle;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel1BackFinish;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanelCenter;
  private javax.swing.JPanel jPanelGridGenerator;
  private javax.swing.JPanel jPanelMeshStatistics;
  private javax.swing.JPanel jPanelRegenerateGrid;
  private javax.swing.JPanel jPanelStartEndCoordinates;
  private javax.swing.JPanel jPanelTitle;
  private javax.swing.JPanel jPanelXSpecs;
  private javax.swing.JPanel jPanelYSpecs;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JScrollPane jScrollPane2;
  private javax.swing.JScrollPane jScrollPane3;
  private javax.swing.JTable jTableX;
  private javax.swing.JTable jTableY;
  private javax.swing.JTextField jTextFieldCurrentNumberOfElements;
  private javax.swing.JTextField jTextFieldIGridDelta;
  private javax.swing.JTextField jTextFieldJGridDelta;
  private javax.swing.JTextField jTextFieldLengthScale;
  private javax.swing.JTextField jTextFieldMaxAspectRatio;
  private javax.swing.JTextField jTextFieldMaxSkewness;
  private javax.swing.JTextField jTextFieldStartX;
  private javax.swing.JTextField jTextFieldStartY;
  private javax.swing.JTextField jTextFieldXZones;
  private javax.swing.JTextField jTextFieldYZones;


  /**
   * Builds the widgets first because init_0 configures the 3D button that initComponents creates.
   * The parent dialog stays null here, so dialogs opened from this panel get no owner.
   */
  public StructuredMultiPartGeneralQuadPanel( BfcGuiController bfcGuiController)
  {
    super();
    initComponents();
    init_0( bfcGuiController);
  }
  
  /**
   * _parent is stored before init_0 because init_0 passes it to the TableDialog it constructs.
   */
  public StructuredMultiPartGeneralQuadPanel(Dialog parent, BfcGuiController bfcGuiController)
  {
    super();
    initComponents();
    _parent = parent;
    init_0( bfcGuiController);
  }
	
  /**
   * Records the controller and puts it into this panel's structured 2D mode before anything is
   * drawn. It starts with empty per-region vectors so that getTableData can destroy and replace
   * them.
   */
  private void init_0( BfcGuiController bfcGuiController)
  {		
    _bfcGuiController = bfcGuiController;
    _bfcGuiController.setStructured( 0);
    _bfcGuiController.set2D( 2);
    _xElements = new intVector();		
    _xGeomRatio = new doubleVector();
    _yElements = new intVector();
    _yGeomRatio = new doubleVector();
    jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
    // The 3D button is usable only when the project was created as 3D; doGrid enables it again
    // under the same test, and Clear disables it.
    if(Main.is3D())
    {
      jButton3DOptions.setEnabled(true);
      jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
    } 		 	
    _td = new TableDialog( _parent, _bfcGuiController);
  } 	
	
  /**
   * Refreshes the statistics fields. The aspect ratio and skewness maxima come from the
   * controller's current grid and are shown with exactly two decimals. The element count is the
   * product of the last entries of itig and jtjg: itig {0,10,30} and jtjg {0,10} show 300, and
   * after Clear both arrays are null and the count reads 0.
   */
  public void setLabel()
  {
    OutputFormat outf = new OutputFormat();
    NumberFormat nf = NumberFormat.getNumberInstance();
    nf.setMaximumFractionDigits( 2);
    nf.setMinimumFractionDigits(2);
    double max = _bfcGuiController.findMaxGridAspectRatio();
    jTextFieldMaxAspectRatio.setText(""+nf.format(max));
    max = _bfcGuiController.findMaxGridSkewness();
    jTextFieldMaxSkewness.setText(""+nf.format(max));
    int nelements = 0;
    // itig and jtjg are created and nulled together, so checking one guards both.
    if ( itig != null)
    { 
      nelements = itig[_xRows]*jtjg[ _yRows];
    }
    jTextFieldCurrentNumberOfElements.setText(""+nelements);
  }
	
  /**
   * Validates the region, center and length fields and, when they parse, builds the default square
   * topology and resets the tables; no grid is generated here. doTopology checks the same fields
   * again itself.
   */
  public void createDefaultGeometryAndMesh()
  {		
    if( getPreliminaryData() )
    {
      doTopology();
    }			
  }       

  /**
   * Lays out the panel: a title on top, the 3D, Back and Finish buttons at the bottom, and a
   * scrolling center holding the grid-parameter area and the statistics area. Pressing Enter in
   * the region count, center or length fields acts as a click on Create, and Enter in a grid-delta
   * field acts as a click on its button. Smooth, Cluster and the 3D button start disabled; doGrid
   * enables them once a grid exists.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
     jPanelTitle = new javax.swing.JPanel();
     jLabelTitle = new javax.swing.JLabel();
     jPanel1BackFinish = new javax.swing.JPanel();
     jButton3DOptions = new javax.swing.JButton();
     jButtonBack = new javax.swing.JButton();
     jButtonFinish = new javax.swing.JButton();
     jScrollPane3 = new javax.swing.JScrollPane();
     jPanelCenter = new javax.swing.JPanel();
     jPanelGridGenerator = new javax.swing.JPanel();
     jPanelRegenerateGrid = new javax.swing.JPanel();
     jLabel16 = new javax.swing.JLabel();
     jButtonRedoGrid = new javax.swing.JButton();
     jLabel19 = new javax.swing.JLabel();
     jButtonClearGrid = new javax.swing.JButton();
     jLabel20 = new javax.swing.JLabel();
     jButtonEllipticSmoothing = new javax.swing.JButton();
     jLabel24 = new javax.swing.JLabel();
     jButtonCluster = new javax.swing.JButton();
     jLabel14 = new javax.swing.JLabel();
     jLabel22 = new javax.swing.JLabel();
     jTextFieldXZones = new javax.swing.JTextField();
     jTextFieldYZones = new javax.swing.JTextField();
     jPanelStartEndCoordinates = new javax.swing.JPanel();
     jLabelStartX = new javax.swing.JLabel();
     jTextFieldStartX = new javax.swing.JTextField();
     jLabelStartY = new javax.swing.JLabel();
     jTextFieldStartY = new javax.swing.JTextField();
     jLabelEndY = new javax.swing.JLabel();
     jTextFieldLengthScale = new javax.swing.JTextField();
     jLabel1 = new javax.swing.JLabel();
     jButtonCreateGeometry = new javax.swing.JButton();
     jLabel2 = new javax.swing.JLabel();
     jLabel3 = new javax.swing.JLabel();
     jButtonEditGeometry = new javax.swing.JButton();
     jPanelXSpecs = new javax.swing.JPanel();
     jPanel1 = new javax.swing.JPanel();
     jButtonIGridDelta = new javax.swing.JButton();
     jTextFieldIGridDelta = new javax.swing.JTextField();
     jScrollPane1 = new javax.swing.JScrollPane();
     jTableX = new javax.swing.JTable();
     jPanelYSpecs = new javax.swing.JPanel();
     jPanel2 = new javax.swing.JPanel();
     jButtonJGridDelta = new javax.swing.JButton();
     jTextFieldJGridDelta = new javax.swing.JTextField();
     jScrollPane2 = new javax.swing.JScrollPane();
     jTableY = new javax.swing.JTable();
     jLabel4 = new javax.swing.JLabel();
     jButtonLoadCoordinates = new javax.swing.JButton();
     jPanelMeshStatistics = new javax.swing.JPanel();
     jLabel17 = new javax.swing.JLabel();
     jTextFieldMaxAspectRatio = new javax.swing.JTextField();
     jLabel21 = new javax.swing.JLabel();
     jTextFieldCurrentNumberOfElements = new javax.swing.JTextField();
     jLabel18 = new javax.swing.JLabel();
     jTextFieldMaxSkewness = new javax.swing.JTextField();

     setLayout(new java.awt.BorderLayout());

     jLabelTitle.setText("MULTI-PART GENERAL QUAD STRUCTURED GRID");
     jLabelTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
     jPanelTitle.add(jLabelTitle);

     add(jPanelTitle, java.awt.BorderLayout.NORTH);

     jPanel1BackFinish.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

     jButton3DOptions.setText("Extrude / Rotate to 3D");
     jButton3DOptions.setEnabled(false);
     jButton3DOptions.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jButton3DOptionsActionPerformed(evt);
          }
     });

     jPanel1BackFinish.add(jButton3DOptions);

     jButtonBack.setToolTipText("");
     jButtonBack.setText("<   Back");
     jButtonBack.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jButtonBackActionPerformed(evt);
          }
     });

     jPanel1BackFinish.add(jButtonBack);

     jButtonFinish.setToolTipText("");
     jButtonFinish.setText("Finish");
     jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jButtonFinishActionPerformed(evt);
          }
     });

     jPanel1BackFinish.add(jButtonFinish);

     add(jPanel1BackFinish, java.awt.BorderLayout.SOUTH);

     jPanelCenter.setLayout(new javax.swing.BoxLayout(jPanelCenter, javax.swing.BoxLayout.Y_AXIS));

     jPanelGridGenerator.setLayout(new java.awt.GridBagLayout());

     jPanelGridGenerator.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Parameters  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));

     jPanelRegenerateGrid.setLayout(new java.awt.GridBagLayout());

     jLabel16.setText("Click here to redo the grid =>  ");
     java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
     gridBagConstraints1.gridx = 0;
     gridBagConstraints1.gridy = 0;
     gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints1.insets = new java.awt.Insets(0, 0, 4, 0);
     jPanelRegenerateGrid.add(jLabel16, gridBagConstraints1);

     jButtonRedoGrid.setToolTipText("This will regenerate the grid.");
     jButtonRedoGrid.setText("Refresh");
     jButtonRedoGrid.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jButtonRedoGridActionPerformed(evt);
          }
     });

     java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
     gridBagConstraints2.gridx = 1;
     gridBagConstraints2.gridy = 0;
     gridBagConstraints2.insets = new java.awt.Insets(0, 0, 4, 0);
     jPanelRegenerateGrid.add(jButtonRedoGrid, gridBagConstraints2);

     jLabel19.setText("Click here to clear the grid =>  ");
     java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
     gridBagConstraints3.gridx = 0;
     gridBagConstraints3.gridy = 3;
     gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints3.insets = new java.awt.Insets(4, 0, 0, 0);
     jPanelRegenerateGrid.add(jLabel19, gridBagConstraints3);

     jButtonClearGrid.setToolTipText("This will clear the grid.");
     jButtonClearGrid.setText("Clear");
     jButtonClearGrid.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jButtonClearGridActionPerformed(evt);
          }
     });

     java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
     gridBagConstraints4.gridx = 1;
     gridBagConstraints4.gridy = 3;
     gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints4.insets = new java.awt.Insets(4, 0, 0, 0);
     jPanelRegenerateGrid.add(jButtonClearGrid, gridBagConstraints4);

     jLabel20.setText("Click here for smoothing options =>  ");
     java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
     gridBagConstraints5.gridx = 0;
     gridBagConstraints5.gridy = 1;
     gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints5.insets = new java.awt.Insets(4, 0, 4, 0);
     jPanelRegenerateGrid.add(jLabel20, gridBagConstraints5);

     jButtonEllipticSmoothing.setToolTipText("Click this for elliptic smoothing options");
     jButtonEllipticSmoothing.setText("Smooth");
     jButtonEllipticSmoothing.setEnabled(false);
     jButtonEllipticSmoothing.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jButtonEllipticSmoothingActionPerformed(evt);
          }
     });

     java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
     gridBagConstraints6.gridx = 1;
     gridBagConstraints6.gridy = 1;
     gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints6.insets = new java.awt.Insets(4, 0, 4, 0);
     jPanelRegenerateGrid.add(jButtonEllipticSmoothing, gridBagConstraints6);

     jLabel24.setText("Click here for clustering options =>  ");
     java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
     gridBagConstraints7.gridx = 0;
     gridBagConstraints7.gridy = 2;
     gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints7.insets = new java.awt.Insets(4, 0, 4, 0);
     jPanelRegenerateGrid.add(jLabel24, gridBagConstraints7);

     jButtonCluster.setToolTipText("Click this for further clustering options");
     jButtonCluster.setText("Cluster");
     jButtonCluster.setEnabled(false);
     jButtonCluster.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jButtonClusterActionPerformed(evt);
          }
     });

     java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
     gridBagConstraints8.gridx = 1;
     gridBagConstraints8.gridy = 2;
     gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints8.insets = new java.awt.Insets(4, 0, 4, 0);
     jPanelRegenerateGrid.add(jButtonCluster, gridBagConstraints8);

     java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
     gridBagConstraints9.gridx = 0;
     gridBagConstraints9.gridy = 9;
     gridBagConstraints9.gridwidth = 2;
     gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
     gridBagConstraints9.insets = new java.awt.Insets(12, 3, 0, 0);
     jPanelGridGenerator.add(jPanelRegenerateGrid, gridBagConstraints9);

     jLabel14.setText("             Number of Regions in the X direction");
     java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
     gridBagConstraints10.gridx = 0;
     gridBagConstraints10.gridy = 3;
     gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
     gridBagConstraints10.insets = new java.awt.Insets(4, 0, 0, 3);
     jPanelGridGenerator.add(jLabel14, gridBagConstraints10);

     jLabel22.setText("             Number of Regions in the Y direction");
     java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
     gridBagConstraints11.gridx = 0;
     gridBagConstraints11.gridy = 4;
     gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
     gridBagConstraints11.insets = new java.awt.Insets(2, 0, 4, 3);
     jPanelGridGenerator.add(jLabel22, gridBagConstraints11);

     // The default of two regions per direction matches the two initial rows in each table.
     jTextFieldXZones.setColumns(6);
     jTextFieldXZones.setText("2");
     jTextFieldXZones.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
     jTextFieldXZones.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jTextFieldXZonesActionPerformed(evt);
          }
     });

     java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
     gridBagConstraints12.gridx = 1;
     gridBagConstraints12.gridy = 3;
     gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
     gridBagConstraints12.insets = new java.awt.Insets(4, 5, 0, 0);
     jPanelGridGenerator.add(jTextFieldXZones, gridBagConstraints12);

     jTextFieldYZones.setColumns(6);
     jTextFieldYZones.setText("2");
     jTextFieldYZones.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
     jTextFieldYZones.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jTextFieldYZonesActionPerformed(evt);
          }
     });

     java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
     gridBagConstraints13.gridx = 1;
     gridBagConstraints13.gridy = 4;
     gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
     gridBagConstraints13.insets = new java.awt.Insets(2, 5, 4, 0);
     jPanelGridGenerator.add(jTextFieldYZones, gridBagConstraints13);

     jPanelStartEndCoordinates.setLayout(new java.awt.GridBagLayout());

     jPanelStartEndCoordinates.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Dimensions of default geometry", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));

     jLabelStartX.setText("Center (cx,cy)      (");
     java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
     gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
     gridBagConstraints14.anchor = java.awt.GridBagConstraints.EAST;
     gridBagConstraints14.insets = new java.awt.Insets(3, 0, 3, 2);
     jPanelStartEndCoordinates.add(jLabelStartX, gridBagConstraints14);

     jTextFieldStartX.setColumns(5);
     // The default center (0.5, 0.5) with side 1.0 gives a unit square from (0,0) to (1,1) in
     // doTopology.
     jTextFieldStartX.setText("0.5");
     jTextFieldStartX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
     jTextFieldStartX.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jTextFieldStartXActionPerformed(evt);
          }
     });

     java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
     gridBagConstraints15.insets = new java.awt.Insets(3, 4, 3, 4);
     jPanelStartEndCoordinates.add(jTextFieldStartX, gridBagConstraints15);

     jLabelStartY.setText(",");
     java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
     gridBagConstraints16.gridx = 2;
     gridBagConstraints16.gridy = 0;
     gridBagConstraints16.insets = new java.awt.Insets(4, 4, 2, 0);
     jPanelStartEndCoordinates.add(jLabelStartY, gridBagConstraints16);

     jTextFieldStartY.setColumns(5);
     jTextFieldStartY.setText("0.5");
     jTextFieldStartY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
     jTextFieldStartY.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jTextFieldStartYActionPerformed(evt);
          }
     });

     java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
     gridBagConstraints17.gridx = 3;
     gridBagConstraints17.gridy = 0;
     gridBagConstraints17.insets = new java.awt.Insets(4, 0, 2, 0);
     jPanelStartEndCoordinates.add(jTextFieldStartY, gridBagConstraints17);

     jLabelEndY.setText("Length of square  ");
     jLabelEndY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
     java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
     gridBagConstraints18.gridx = 0;
     gridBagConstraints18.gridy = 1;
     gridBagConstraints18.fill = java.awt.GridBagConstraints.HORIZONTAL;
     gridBagConstraints18.insets = new java.awt.Insets(4, 0, 2, 2);
     jPanelStartEndCoordinates.add(jLabelEndY, gridBagConstraints18);

     jTextFieldLengthScale.setColumns(5);
     jTextFieldLengthScale.setText("1.0");
     jTextFieldLengthScale.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
     jTextFieldLengthScale.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jTextFieldLengthScaleActionPerformed(evt);
          }
     });

     java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
     gridBagConstraints19.gridx = 1;
     gridBagConstraints19.gridy = 1;
     gridBagConstraints19.insets = new java.awt.Insets(4, 4, 2, 4);
     jPanelStartEndCoordinates.add(jTextFieldLengthScale, gridBagConstraints19);

     jLabel1.setText("  Create Geometry ==>");
     jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
     java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
     gridBagConstraints20.gridx = 0;
     gridBagConstraints20.gridy = 2;
     gridBagConstraints20.gridwidth = 3;
     gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints20.insets = new java.awt.Insets(6, 0, 0, 0);
     jPanelStartEndCoordinates.add(jLabel1, gridBagConstraints20);

     jButtonCreateGeometry.setText("Create");
     jButtonCreateGeometry.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jButtonCreateGeometryActionPerformed(evt);
          }
     });

     java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
     gridBagConstraints21.gridx = 3;
     gridBagConstraints21.gridy = 2;
     gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints21.insets = new java.awt.Insets(6, 0, 0, 0);
     jPanelStartEndCoordinates.add(jButtonCreateGeometry, gridBagConstraints21);

     jLabel2.setText(")");
     jPanelStartEndCoordinates.add(jLabel2, new java.awt.GridBagConstraints());

     jLabel3.setText("  Manually Edit Geometry ==>");
     jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
     java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
     gridBagConstraints23.gridx = 0;
     gridBagConstraints23.gridy = 3;
     gridBagConstraints23.gridwidth = 3;
     gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints23.insets = new java.awt.Insets(6, 0, 0, 0);
     jPanelStartEndCoordinates.add(jLabel3, gridBagConstraints23);

     jButtonEditGeometry.setText("Edit");
     jButtonEditGeometry.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jButtonEditGeometryActionPerformed(evt);
          }
     });

     java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
     gridBagConstraints24.gridx = 3;
     gridBagConstraints24.gridy = 3;
     gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints24.insets = new java.awt.Insets(6, 0, 0, 0);
     jPanelStartEndCoordinates.add(jButtonEditGeometry, gridBagConstraints24);

     java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
     gridBagConstraints22.gridx = 0;
     gridBagConstraints22.gridy = 5;
     gridBagConstraints22.gridwidth = 2;
     gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints22.insets = new java.awt.Insets(4, 0, 2, 0);
     jPanelGridGenerator.add(jPanelStartEndCoordinates, gridBagConstraints22);

     jPanelXSpecs.setLayout(new java.awt.GridLayout(2, 1));

     jPanelXSpecs.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Regions in X  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));

     jButtonIGridDelta.setToolTipText("Set same number of elements in all regions");
     jButtonIGridDelta.setText("X direction grid delta ==>");
     jButtonIGridDelta.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jButtonIGridDeltaActionPerformed(evt);
          }
     });

     jPanel1.add(jButtonIGridDelta);

     jTextFieldIGridDelta.setToolTipText("Set number of elements in all regions to this number");
     jTextFieldIGridDelta.setColumns(4);
     jTextFieldIGridDelta.setText("10");
     jTextFieldIGridDelta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
     jTextFieldIGridDelta.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jTextFieldIGridDeltaActionPerformed(evt);
          }
     });

     jPanel1.add(jTextFieldIGridDelta);

     jPanelXSpecs.add(jPanel1);

     // These are only the initial rows; initTables replaces them with 10 elements and ratio 1.0
     // per row whenever a topology is generated. Column 0 is the read-only region number, column 1
     // the element count and column 2 the geometric ratio, which are the columns getTableData and
     // the grid-delta buttons read and write.
     jTableX.setModel(new javax.swing.table.DefaultTableModel(
          new Object [][] {
               {new Integer(1), new Integer(10), new Double(1.0)},
               {new Integer(2), new Integer(20), new Double(1.0)}
          },
          new String [] {
               "Region #", "# of Elements", "Geom. Ratio"
          }
     ) {
          // The declared column classes let JTable pick Integer and Double editors, so edited
          // cells come back as the types getTableData casts to.
          Class[] types = new Class [] {
               java.lang.Integer.class, java.lang.Integer.class, java.lang.Double.class
          };
          // Only the region number column is locked; counts and ratios can be edited.
          boolean[] canEdit = new boolean [] {
               false, true, true
          };

          public Class getColumnClass(int columnIndex) {
               return types [columnIndex];
          }

          public boolean isCellEditable(int rowIndex, int columnIndex) {
               return canEdit [columnIndex];
          }
     }
     );
     jTableX.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 50));
     jTableX.setName("jTableIFaces");
     jScrollPane1.setViewportView(jTableX);

     jPanelXSpecs.add(jScrollPane1);

     java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
     gridBagConstraints29.gridx = 0;
     gridBagConstraints29.gridy = 7;
     gridBagConstraints29.gridwidth = 2;
     gridBagConstraints29.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints29.weightx = 1.0;
     gridBagConstraints29.weighty = 1.0;
     gridBagConstraints29.insets = new java.awt.Insets(4, 4, 4, 4);
     jPanelGridGenerator.add(jPanelXSpecs, gridBagConstraints29);

     jPanelYSpecs.setLayout(new java.awt.GridLayout(2, 1));

     jPanelYSpecs.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Regions in Y  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));

     jButtonJGridDelta.setToolTipText("Set same number of elements in all regions");
     jButtonJGridDelta.setText("Y direction grid delta ==>");
     jButtonJGridDelta.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jButtonJGridDeltaActionPerformed(evt);
          }
     });

     jPanel2.add(jButtonJGridDelta);

     jTextFieldJGridDelta.setToolTipText("Set number of elements in all regions to this number");
     jTextFieldJGridDelta.setColumns(4);
     jTextFieldJGridDelta.setText("10");
     jTextFieldJGridDelta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
     jTextFieldJGridDelta.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jTextFieldJGridDeltaActionPerformed(evt);
          }
     });

     jPanel2.add(jTextFieldJGridDelta);

     jPanelYSpecs.add(jPanel2);

     // Same three-column layout as the X table; getTableData reads rows 0 to _yRows-1 from it.
     jTableY.setModel(new javax.swing.table.DefaultTableModel(
          new Object [][] {
               {new Integer(1), new Integer(10), new Double(1.0)},
               {new Integer(2), new Integer(20), new Double(1.02)}
          },
          new String [] {
               "Region #", "# of Elements", "Geom. Ratio"
          }
     ) {
          Class[] types = new Class [] {
               java.lang.Integer.class, java.lang.Integer.class, java.lang.Double.class
          };
          boolean[] canEdit = new boolean [] {
               false, true, true
          };

          public Class getColumnClass(int columnIndex) {
               return types [columnIndex];
          }

          public boolean isCellEditable(int rowIndex, int columnIndex) {
               return canEdit [columnIndex];
          }
     }
     );
     jTableY.setPreferredScrollableViewportSize(new java.awt.Dimension(250, 50));
     jTableY.setName("jTableIFaces");
     jScrollPane2.setViewportView(jTableY);

     jPanelYSpecs.add(jScrollPane2);

     java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
     gridBagConstraints30.gridx = 0;
     gridBagConstraints30.gridy = 8;
     gridBagConstraints30.gridwidth = 2;
     gridBagConstraints30.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints30.weightx = 1.0;
     gridBagConstraints30.weighty = 1.0;
     gridBagConstraints30.insets = new java.awt.Insets(4, 4, 4, 4);
     jPanelGridGenerator.add(jPanelYSpecs, gridBagConstraints30);

     jLabel4.setText("             Load coordinates from file  ==>");
     java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
     gridBagConstraints31.gridx = 0;
     gridBagConstraints31.gridy = 2;
     gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
     gridBagConstraints31.insets = new java.awt.Insets(4, 0, 0, 3);
     jPanelGridGenerator.add(jLabel4, gridBagConstraints31);

     jButtonLoadCoordinates.setText(" Load");
     jButtonLoadCoordinates.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
               jButtonLoadCoordinatesActionPerformed(evt);
          }
     });

     java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
     gridBagConstraints32.gridx = 1;
     gridBagConstraints32.gridy = 2;
     gridBagConstraints32.fill = java.awt.GridBagConstraints.VERTICAL;
     gridBagConstraints32.anchor = java.awt.GridBagConstraints.WEST;
     gridBagConstraints32.insets = new java.awt.Insets(4, 5, 0, 0);
     jPanelGridGenerator.add(jButtonLoadCoordinates, gridBagConstraints32);

     jPanelCenter.add(jPanelGridGenerator);

     jPanelMeshStatistics.setLayout(new java.awt.GridBagLayout());

     jPanelMeshStatistics.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Statistics  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));

     jLabel17.setText("  max. aspect ratio:  ");
     jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
     jLabel17.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
     java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
     gridBagConstraints33.gridx = 2;
     gridBagConstraints33.gridy = 0;
     gridBagConstraints33.fill = java.awt.GridBagConstraints.HORIZONTAL;
     gridBagConstraints33.anchor = java.awt.GridBagConstraints.EAST;
     gridBagConstraints33.insets = new java.awt.Insets(2, 0, 4, 0);
     jPanelMeshStatistics.add(jLabel17, gridBagConstraints33);

     jTextFieldMaxAspectRatio.setEditable(false);
     jTextFieldMaxAspectRatio.setColumns(5);
     jTextFieldMaxAspectRatio.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
     jTextFieldMaxAspectRatio.setText("0.0");
     jTextFieldMaxAspectRatio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
     java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
     gridBagConstraints34.gridx = 3;
     gridBagConstraints34.gridy = 0;
     gridBagConstraints34.fill = java.awt.GridBagConstraints.HORIZONTAL;
     gridBagConstraints34.insets = new java.awt.Insets(2, 0, 4, 0);
     jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints34);

     jLabel21.setText("Actual Number Of Elements:  ");
     jLabel21.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
     java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
     gridBagConstraints35.gridx = 0;
     gridBagConstraints35.gridy = 0;
     gridBagConstraints35.fill = java.awt.GridBagConstraints.HORIZONTAL;
     gridBagConstraints35.anchor = java.awt.GridBagConstraints.EAST;
     gridBagConstraints35.insets = new java.awt.Insets(2, 0, 4, 0);
     jPanelMeshStatistics.add(jLabel21, gridBagConstraints35);

     jTextFieldCurrentNumberOfElements.setEditable(false);
     jTextFieldCurrentNumberOfElements.setColumns(5);
     jTextFieldCurrentNumberOfElements.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
     jTextFieldCurrentNumberOfElements.setText("0");
     jTextFieldCurrentNumberOfElements.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
     java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
     gridBagConstraints36.gridx = 1;
     gridBagConstraints36.gridy = 0;
     gridBagConstraints36.fill = java.awt.GridBagConstraints.HORIZONTAL;
     gridBagConstraints36.insets = new java.awt.Insets(2, 0, 4, 0);
     jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints36);

     jLabel18.setText("max. skewness:    ");
     jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
     jLabel18.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
     java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
     gridBagConstraints37.gridx = 0;
     gridBagConstraints37.gridy = 1;
     gridBagConstraints37.fill = java.awt.GridBagConstraints.HORIZONTAL;
     gridBagConstraints37.anchor = java.awt.GridBagConstraints.EAST;
     gridBagConstraints37.insets = new java.awt.Insets(2, 0, 4, 0);
     jPanelMeshStatistics.add(jLabel18, gridBagConstraints37);

     jTextFieldMaxSkewness.setEditable(false);
     jTextFieldMaxSkewness.setColumns(5);
     jTextFieldMaxSkewness.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
     jTextFieldMaxSkewness.setText("0.0");
     jTextFieldMaxSkewness.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
     java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
     gridBagConstraints38.gridx = 1;
     gridBagConstraints38.gridy = 1;
     gridBagConstraints38.fill = java.awt.GridBagConstraints.HORIZONTAL;
     gridBagConstraints38.insets = new java.awt.Insets(2, 0, 4, 0);
     jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints38);

     jPanelCenter.add(jPanelMeshStatistics);

     jScrollPane3.setViewportView(jPanelCenter);

     add(jScrollPane3, java.awt.BorderLayout.CENTER);

  }//GEN-END:initComponents

    /**
     * Pressing Enter in the length field acts as a click on Create, so the square is rebuilt from
     * the current field values.
     */
    private void jTextFieldLengthScaleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldLengthScaleActionPerformed
        jButtonCreateGeometry.doClick();
    }//GEN-LAST:event_jTextFieldLengthScaleActionPerformed

    private void jTextFieldStartYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldStartYActionPerformed
        jButtonCreateGeometry.doClick();
    }//GEN-LAST:event_jTextFieldStartYActionPerformed

    private void jTextFieldStartXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldStartXActionPerformed
        jButtonCreateGeometry.doClick();
    }//GEN-LAST:event_jTextFieldStartXActionPerformed

    /**
     * Enter in the Y delta field behaves like a click on its button.
     */
    private void jTextFieldJGridDeltaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldJGridDeltaActionPerformed
      jButtonJGridDelta.doClick();
    }//GEN-LAST:event_jTextFieldJGridDeltaActionPerformed

    private void jTextFieldIGridDeltaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldIGridDeltaActionPerformed
      jButtonIGridDelta.doClick();
    }//GEN-LAST:event_jTextFieldIGridDeltaActionPerformed

    /**
     * Writes the typed element count into column 1 of the first _yRows rows of the Y table and
     * leaves the ratios untouched. A count below 1 is refused with a message, and text that does
     * not parse as an integer falls into the catch with a generic message. The new counts take
     * effect on the next Refresh, where getTableData rereads the table.
     */
    private void jButtonJGridDeltaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonJGridDeltaActionPerformed
      //check if grid delta
      try
      {
        int delta = Integer.parseInt(jTextFieldJGridDelta.getText().trim());
        if(delta < 1)
        {
          JOptionPane.showMessageDialog(this,"Enter valid number for J grid delta (greater than 0)");
          return;
        }
        DefaultTableModel model = (DefaultTableModel)jTableY.getModel();
        for(int i=0; i < _yRows; i++)
        {
          model.setValueAt(new Integer(delta),i,1);
        }
      } 
      catch (Exception e)
      {
          JOptionPane.showMessageDialog(this,"Enter valid number for J grid delta");
          return;
      }                   
    }//GEN-LAST:event_jButtonJGridDeltaActionPerformed

    /**
     * X counterpart of the Y delta action: it fills column 1 of the X table for the first _xRows
     * rows, with the same checks.
     */
    private void jButtonIGridDeltaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonIGridDeltaActionPerformed
      //check if grid delta
      try
      {
        int delta = Integer.parseInt(jTextFieldIGridDelta.getText().trim());
        if(delta < 1)
        {
          JOptionPane.showMessageDialog(this,"Enter valid number for I grid delta (greater than 0)");
          return;
        }
        DefaultTableModel model = (DefaultTableModel)jTableX.getModel();
        for(int i=0; i < _xRows; i++)
        {
          model.setValueAt(new Integer(delta),i,1);
        }
      } 
      catch (Exception e)
      {
          JOptionPane.showMessageDialog(this,"Enter valid number for I grid delta");
          return;
      }            
    }//GEN-LAST:event_jButtonIGridDeltaActionPerformed

    /**
     * Opens the sweep dialog for the current 2D grid; the button is enabled only when Main.is3D()
     * holds.
     */
    private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3DOptionsActionPerformed
      
      SweepDialog dlg = new SweepDialog(_parent,_bfcGuiController,false);
			dlg.show();
			dlg.toFront();
    }//GEN-LAST:event_jButton3DOptionsActionPerformed

    /**
     * Opens the clustering dialog with this panel passed in, then turns on grid numbering in the
     * draw panel so node indices are visible while clustering.
     */
    private void jButtonClusterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonClusterActionPerformed
      ClusteringDialog dialog = new ClusteringDialog( _parent, this,_bfcGuiController,false);
      dialog.show();
      dialog.toFront(); 
      //set numbering on to see what happened?
      _bfcGuiController.showGrid2DNumbers( true);
    }//GEN-LAST:event_jButtonClusterActionPerformed

    /**
     * Same pattern as the cluster action, for elliptic smoothing.
     */
    private void jButtonEllipticSmoothingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEllipticSmoothingActionPerformed
      EllipticSmoothDialog dialog = new EllipticSmoothDialog( _parent, this, _bfcGuiController, false);
      dialog.show();
      dialog.toFront();
      //set numbering on to see what happened?
      _bfcGuiController.showGrid2DNumbers( true);
    }//GEN-LAST:event_jButtonEllipticSmoothingActionPerformed

    /**
     * Lets the user pick a coordinate text file and hands its absolute path to
     * readAndExecuteScript, which reads the file and rebuilds topology, geometry and grid.
     * Cancelling the chooser changes nothing.
     */
    private void jButtonLoadCoordinatesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonLoadCoordinatesActionPerformed
      JFileChooser fc = new JFileChooser();
      NewFileFilter textFilter = new NewFileFilter();
      String dir = "";
      textFilter.addExtension("txt");
      textFilter.setDescription("Coordinates");

      fc.setFileFilter(textFilter);

      fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fc.setDialogTitle("Load Coordinates");
      fc.setCurrentDirectory(new File(dir));

      if(fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      {
        try
        {
          String path  = fc.getCurrentDirectory().getAbsolutePath();
          String fname = fc.getSelectedFile().getAbsolutePath();
          _fileName = fname;
          readAndExecuteScript(_fileName);
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
      }
    }//GEN-LAST:event_jButtonLoadCoordinatesActionPerformed

    /**
     * Opens the control point table so topology vertices can be edited by hand.
     */
    private void jButtonEditGeometryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEditGeometryActionPerformed
      launchFrame();
    }//GEN-LAST:event_jButtonEditGeometryActionPerformed

    /**
     * Validates the fields, builds the default square topology with fresh tables and re-enables
     * Edit; the grid itself is produced later by Refresh.
     */
    private void jButtonCreateGeometryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCreateGeometryActionPerformed
      if(getPreliminaryData())
      {
        doTopology();
        jButtonEditGeometry.setEnabled(true);
      }    
    }//GEN-LAST:event_jButtonCreateGeometryActionPerformed

    /**
     * Clears grid, lines and topology in the controller, resets the flags and offset arrays so
     * later steps start from nothing, and returns the buttons to their state before any grid
     * existed. itig and jtjg are nulled before setLabel, so the element count shows 0.
     */
    private void jButtonClearGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonClearGridActionPerformed
      //clear grid and topology
      
      _bfcGuiController.clear2DGrid();
      _bfcGuiController.deleteAllLine2D();
      _bfcGuiController.clearTopology();
      _bfcGuiController.setTopologyMode();
      itig = null;
      jtjg = null;
      _topologyDone = false;
      _geometryDone = false;
      jButtonEllipticSmoothing.setEnabled(false);
      jButtonCluster.setEnabled(false);
      jButton3DOptions.setEnabled(false);
      jButtonEditGeometry.setEnabled(true);
      this._bfcGuiController.set2D( 2);
      _bfcGuiController.showDrawPanel();
      setLabel();
      _gridExists = false;
    }//GEN-LAST:event_jButtonClearGridActionPerformed

    /**
     * Hands the grid to the controller only when one exists and, in a 3D project, only once the
     * controller no longer reports a 2D grid. For a 3D grid it first names two 3D boundary regions
     * from fixed index arrays and then calls okButtonAction.
     */
    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
      
      if(!_gridExists)
      {
        JOptionPane.showMessageDialog( this,
                                       "No grid was found. Please create\n" +
                                       "a grid before clicking finish.");    
        return;                               
      }                                   
      if(Main.is3D() && _bfcGuiController.is2D())
      {
        JOptionPane.showMessageDialog( this,
                                       "This projected was designated 3d. But no valid 3D\n" +
                                       "grid has been created. Click on '3D options' to create\n" +
                                       "a 3D grid or click 'Back' to change project dimension");
        return;                               
      }                                          
      if(Main.is3D() && _bfcGuiController.is3D())
      {
        //set back boundary
        int bc[] = { 1,1,1,999,999,1};
        // The first call passes {1,1,1,999,999,1} for "back"; the front region reuses the same
        // array after its third and sixth entries are set to 999, giving {1,1,999,999,999,999}.
        _bfcGuiController.locateGrid3DRegionFromIJK( bc, "back");
        //set front boundary
        bc[2] = 999;
        bc[5] = 999;
        _bfcGuiController.locateGrid3DRegionFromIJK( bc, "front");     
      }
      
      _bfcGuiController.okButtonAction();
    }//GEN-LAST:event_jButtonFinishActionPerformed

    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackActionPerformed
      // Asks for confirmation because going back deletes geometry and mesh; only a Yes answer
      // calls the controller.
      int option = JOptionPane.showConfirmDialog( this,
                                                  "This will delete the geometry and mesh.\n" +
                                                  "Do you want to proceed? Yes|No",
                                                  "Confirm Yes|No", JOptionPane.YES_NO_OPTION);
      if( option == JOptionPane.YES_OPTION)
        _bfcGuiController.cancelMeshAndGoBackToTemplates();
    }//GEN-LAST:event_jButtonBackActionPerformed

    /**
     * Enter in a region count field recreates the topology, so both tables resize to the new
     * counts.
     */
    private void jTextFieldYZonesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldYZonesActionPerformed
      jButtonCreateGeometry.doClick();
    }//GEN-LAST:event_jTextFieldYZonesActionPerformed

    private void jTextFieldXZonesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldXZonesActionPerformed
      jButtonCreateGeometry.doClick();
    }//GEN-LAST:event_jTextFieldXZonesActionPerformed

    /**
     * Rebuilds key points and lines from the current topology control points, rereads the tables
     * and regenerates the grid. It then brings the draw panel forward with a reset view.
     */
    private void jButtonRedoGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRedoGridActionPerformed
      doGeometry( true);
      _bfcGuiController.showDrawPanel();
      _bfcGuiController.resetView();
    }//GEN-LAST:event_jButtonRedoGridActionPerformed
	
  /**
   * Drives grid generation from an existing topology. With regenerate true it rebuilds geometry
   * through doTopologyAndGeometry, which also rereads the tables; with false it reuses the
   * geometry and table values from the last successful build. Either way, a missing topology or
   * geometry stops with a message before doGrid runs.
   */
  public void doGeometry( boolean regenerate)
  {
    if( ! _topologyDone)
    {
      JOptionPane.showMessageDialog(this,"Geometry has been cleared. Please click   \n" +
                                         "Regenerate button before refining the grid");
      return;
    } 	
    if( regenerate)
    {
      _nshapes = _bfcGuiController.getNumberOfShapes();
      // Cleared first so that a failure inside doTopologyAndGeometry leaves the geometry marked as
      // not done.
      _geometryDone = false;
      if( !doTopologyAndGeometry())
        return;
      _geometryDone = true;
    }
    if( !_geometryDone)
    {
      JOptionPane.showMessageDialog(this,"Geometry has been cleared. Please click   \n" +
                                         "Regenerate button before refining the grid");
      return;
    } 	   
    // Shows the wait cursor on the top-level window while the grid is built and restores the
    // default cursor afterwards.
    SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
    doGrid();
    SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));    
    setLabel();
    _geometryDone = true;
  }
  
  /**
   * Builds the algebraic grid. It rejects topologies where a control point falls inside a quad,
   * turns the per-region element counts into the cumulative offsets itig and jtjg, asks the
   * controller for the grid, applies geometric-ratio clustering and names the boundary and block
   * regions. It then switches the controller to grid mode and enables the tools that need a grid.
   * Example: X counts {10,20} give itig {0,10,30}, and Y counts {10} give jtjg {0,10}.
   */
  public void doGrid()
  {
    if( !verifyIntersectingQuads())
    {
      // On a bad topology the controller returns to topology mode so the user can move the
      // offending vertex.
      _bfcGuiController.setTopologyMode();
      return;
    }    
    itig = new int[ _xRows+1];
    jtjg = new int[ _yRows+1];
    itig[0] = 0;
    jtjg[0] = 0;
    // These arrays are filled by getTableData with one entry per region, so a successful table
    // read must come before this point.
    int[] nxlg = _xElements.getArray();
    int[] nxrg = _yElements.getArray();
    for( int i = 0; i < _xRows; i++)
    { 
      itig[i+1] = itig[i] + nxlg[i];
      System.out.println( "itig[" + (i+1) + "] = " + itig[i+1]);
    } 
    for( int i = 0; i < _yRows; i++)
    { 
      jtjg[i+1] = jtjg[i] + nxrg[i];
      System.out.println( "jtjg[" + (i+1) + "] = " + jtjg[i+1]);
    }
						
    _bfcGuiController.doGenerateNewAlgebraicGrid( itig, jtjg);
    
    // Clustering and region naming both index the grid through itig and jtjg, so they must follow
    // the grid generation that uses the same offsets.
    doClustering();
    createRegion();
    _bfcGuiController.setGrid2DMode();
    jButtonEllipticSmoothing.setEnabled( true);
    jButtonCluster.setEnabled( true);
    if(Main.is3D())
    {
      jButton3DOptions.setEnabled(true);
    }    
    // Editing topology vertices is turned off once a grid exists; Clear turns it back on.
    jButtonEditGeometry.setEnabled( false);
    _gridExists = true;
  }
  
  /**
   * Stretches grid spacing inside each region whose geometric ratio differs from 1. For an X
   * region i it passes the grid line range itig[i] to itig[i+1] and the ratio as width; Y regions
   * use jtjg in the same way. ifix0 is 1 for the X pass and 0 for the Y pass, while the other
   * flags, widths and spline array are the same for every call. Example: itig {0,10,30} with X
   * ratios {1.0, 1.02} makes one call, with ifix2 10, ifix3 30 and width 1.02.
   */
  public void doClustering()
  {    
    double[] xgr = _xGeomRatio.getArray();
    double[] ygr = _yGeomRatio.getArray();
    int ifix0 = 1;
    boolean  bflag = true;
    int ifix1 = 1;
    int ifix2 = 1;
    int ifix3 = 1;
    int ifix4 = 1;
    double   factor     = 1.0;
    double   width0     = 1.0;
    double   width1     = 1.0;
    int[]    spline     = new int[3];
    spline[2] = 1;
    spline[0]  = 0;
    spline[1]  = 9999;
    for( int i = 0; i < _xRows; i++)
    {
      // regions with a ratio of exactly 1 keep their uniform spacing
      if( !(xgr[i] > 1.000 || xgr[i] < 1.000)) continue;
      // ifix2 and ifix3 bracket region i in grid index space, from its first to its last grid
      // line.
      ifix2 = itig[i];
      ifix3 = itig[i+1];
      double width  = xgr[i];
      _bfcGuiController.redistributePointsAlongArcLength(
        ifix0, ifix1, ifix2, ifix3, ifix4, width,
        width0, width1, bflag, spline);
    }
                      
    // Switches the first flag for the Y pass; everything else passed to the controller stays as
    // set above.
    ifix0 = 0;

    for( int i = 0; i < _yRows; i++)
    {
      // As in the X loop, a ratio of exactly 1 leaves the region as generated; a NaN ratio is
      // skipped too, since both comparisons fail for it.
      if( !(ygr[i] > 1.000 || ygr[i] < 1.000)) continue;
      ifix2 = jtjg[i];
      ifix3 = jtjg[i+1];
      double width  = ygr[i];
      _bfcGuiController.redistributePointsAlongArcLength(
        ifix0, ifix1, ifix2, ifix3, ifix4, width,
        width0, width1, bflag, spline);
    }   
  }         

  /**
   * Builds the default topology: a square of side _lscale centered on (_startX, _startY), split by
   * the controller into _xRows by _yRows blocks. The tables are then reset to the new region
   * counts, so earlier edits to element counts and ratios are lost. The controller's relative
   * tolerance is 1e-8 times the side length, for example 1e-8 for the default side of 1.0.
   */
  public void doTopology()
  {
    if( !getPreliminaryData())
    {
      // Both flags are cleared so doGeometry refuses to grid until a topology is built again.
      _geometryDone = false;
      _topologyDone = false;
      return;
    }
    // Existing geometry and mesh are dropped before the new topology is made.
    _bfcGuiController.clearGeometryAndMesh();
    _bfcGuiController.setTopologyMode();
    // create a bounding box of lenght scale sidesquare region and create top.
    double s1 = _startX -  _lscale / 2.0;
    double s2 = _startY -  _lscale / 2.0;  
    double e1 = _startX +  _lscale / 2.0;
    double e2 = _startY +  _lscale / 2.0;  
	 // A line from corner (s1, s2) to (e1, e2) is added before generateNewTopology2 and deleted
	 // right after, leaving only the topology. With the default center (0.5, 0.5) and side 1.0 the
	 // corners are (0,0) and (1,1).
	 _bfcGuiController.addLine2D(s1, s2, e1, e2);
	 _bfcGuiController.generateNewTopology2(_xRows, _yRows);
	 _bfcGuiController.deleteAllLine2D();		
	 _topologyDone = true;
	 initTables( _xRows, _yRows);
    _bfcGuiController.setRelativeTolerance( 0.00000001*_lscale); 
  }
  
  /**
   * Builds the topology from file vertices. A box spanning all vertices seeds a regular topology
   * of _xRows by _yRows blocks, then each control point (i, j) is moved to vertex j*(_xRows+1)+i,
   * so the file must list (_xRows+1)*(_yRows+1) vertices row by row with i running fastest. The
   * tables are not reset here, so element counts and ratios read from the same file stay in place.
   * The tolerance is 1e-8 times the longer box side; a 4 by 2 box gives 4e-8.
   */
  public void doTopologyFromFile()
  {
    //get the entire region covered by topology
    _bfcGuiController.clearGeometryAndMesh();
    _bfcGuiController.setTopologyMode();
    findBoundingBox();
    System.out.println("min: " + _minx + "," + _miny);
    System.out.println("max: " + _maxx + "," + _maxy);
    _bfcGuiController.addLine2D( _minx, _miny, _maxx, _maxy);
    _bfcGuiController.generateNewTopology2(_xRows, _yRows);
    // c walks the file vertices in the same order as the loops; for 2 by 1 regions the fourth
    // vertex (c = 3) goes to control point (0, 1).
    int c = 0;
    for( int j = 0; j <= _yRows; j++)
    {
      for( int i = 0; i <= _xRows; i++)
      {
        double x = ((Double)_x.get(c)).doubleValue();
        double y = ((Double)_y.get(c)).doubleValue();
        System.out.println("Move CP " + (c+1) + " to : " + x + "," + y);
        _bfcGuiController.moveControlPoint( i, j, x, y);        
        c++;
      }
    } 
    _bfcGuiController.deleteAllLine2D();    
    // Marks the topology ready so the doGeometry(true) call that follows in readAndExecuteScript
    // can proceed.
    _topologyDone = true;
    double l1 = _maxx - _minx;
    double l2 = _maxy - _miny;
    double l  = Math.max( l1, l2);
    _bfcGuiController.setRelativeTolerance( 0.00000001*l); 
  }
  
  /**
   * Scans the file vertices for their minimum and maximum X and Y, starting from the first vertex.
   * With no vertices it returns at once and the previous bounds remain.
   */
  public void findBoundingBox()
  {
    int size = _x.size();
    System.out.println("Number of vertices = " + size);
    if( size < 1) return;
    _minx = ((Double)_x.get( 0)).doubleValue();
    _maxx = ((Double)_x.get( 0)).doubleValue();
    _miny = ((Double)_y.get( 0)).doubleValue();
    _maxy = ((Double)_y.get( 0)).doubleValue();
    System.out.println(" Vertex 1 : " + _minx + "," + _miny);   
    for( int i = 1; i < size; i++)
    {
      double x = ((Double)_x.get(i)).doubleValue();
      double y = ((Double)_y.get(i)).doubleValue();
      System.out.println(" Vertex " + (i+1) + " : " + x + "," + y);   
      if( _minx > x) _minx = x; 
      if( _maxx < x) _maxx = x;
      if( _miny > y) _miny = y; 
      if( _maxy < y) _maxy = y;
    }   
  }

  /**
   * Turns the topology into geometry. After checking for overlapping quads and rereading the
   * fields and tables, it places a geometry key point at every control point and joins neighbours
   * with lines, then maps topology to geometry and tightens the bounding box. Each false return
   * follows a message already shown by the failing check. For 2 by 2 regions this gives 9 key
   * points, 6 horizontal lines and 6 vertical lines.
   */
  public boolean doTopologyAndGeometry()
  {
    // each shape consists of four lines joining the
    // registered control points.

    if( !verifyIntersectingQuads())
    {
      _bfcGuiController.setTopologyMode();
      return false;
    }    
    // Rereads region counts from the text fields, so they must still agree with the topology; a
    // file load keeps them in step by writing the BLOCKS counts into those fields.
    if( ! getPreliminaryData())
    {
      _geometryDone = false;
      return false;
    }
    // Fills _xElements, _yElements and the ratio vectors that doGrid and doClustering consume.
    if( ! getTableData())
    {
      _geometryDone = false;
      return false;
    }
	 int nx = _xRows + 1;
	 int ny = _yRows + 1;	
    _kp = null;
    // Replaces any earlier key point table; indexing is [i][j], with i along X.
    _kp = new int[nx][ny];
    System.out.println( "No. of x = " + nx);
    System.out.println( "No. of y = " + ny);	
    for(int j = 0; j < ny; j++)
    {
	   for( int i = 0; i < nx; i++)
      {
        // The returned identifier is stored so the line loops below can refer to each neighbour's
        // key point.
        _kp[i][j] = _bfcGuiController.addGeometryKeyPointAtTopologyControlPoint( i, j);
		}						
	 }
	 // insert lines between control points as resulted in 
	 // the above step
	 for( int j = 0; j <= _yRows; j++)
    {
	   // Horizontal lines: each of the _yRows+1 rows gets _xRows segments, joining key point i to
	   // i+1.
	   for( int i = 0; i < _xRows; i++)
      {
	    		_bfcGuiController.addLine2D( _kp[i][j], _kp[i+1][j]);  	
      }					
	 }  
	
	 // Vertical lines: each of the _xRows+1 columns gets _yRows segments, joining key point j to
	 // j+1.
	 for( int i = 0; i <= _xRows; i++)
    {
		  for( int j = 0; j < _yRows; j++)
		  {
			_bfcGuiController.addLine2D( _kp[i][j], _kp[i][j+1]);
        }			
    }
    // Runs after all key points and lines exist, so the mapping sees the complete geometry.
    _bfcGuiController.mapTopologyToGeometry();
    _bfcGuiController.tightenBoundingBox();
    return true;
  }  
	
  /**
   * Checks each topology control point against every quad cell. Control point c = j*(_xRows+1)+i
   * is tested against cell (l, k), whose corners are taken in the order (l,k), (l+1,k), (l+1,k+1),
   * (l,k+1), so the cost grows with the square of the point count. The first hit shows a message
   * naming the vertex by row letter and column number and returns false.
   */
  public boolean verifyIntersectingQuads()
  {
    Vertex2DVector topologyPoints = 
    _bfcGuiController.getTopologyControlPointsVector();
    int c = 0;
    for( int j = 0; j <= _yRows; j++)
    {	
      for( int i = 0; i <= _xRows; i++)
      {
        Vertex2D vertex2D1 = topologyPoints.get( c);
        double x1 = vertex2D1.x;
        double y1 = vertex2D1.y;
        for( int k = 0; k < _yRows; k++)
        {
          for( int l = 0; l < _xRows; l++)
          {	
            double x[] = new double[4];
            double y[] = new double[4];
            // Index of corner (l, k) in the row-major control point list; adding 1 gives (l+1, k),
            // and the next row gives the two upper corners.
            int c1 = k*(_xRows+1) + l;
            Vertex2D vertex2D2 = topologyPoints.get( c1);            
            Vertex2D vertex2D3 = topologyPoints.get( c1+1);
            c1 = (k+1)*(_xRows+1) + l;
            Vertex2D vertex2D4 = topologyPoints.get( c1);            
            Vertex2D vertex2D5 = topologyPoints.get( c1+1);
            x[0] = vertex2D2.x;
            x[1] = vertex2D3.x;
            x[2] = vertex2D5.x;
            x[3] = vertex2D4.x;
            y[0] = vertex2D2.y;
            y[1] = vertex2D3.y;
            y[2] = vertex2D5.y;
            y[3] = vertex2D4.y;
            // Only a positive result from pointInPolygon stops the search; any other value lets
            // the scan continue.
            int break_point = GeometryUtilities.pointInPolygon( x1, y1, x, y, 1.e-16);
            if( break_point > 0)
            {
              String row ="";
              // The label takes its letter from j and its number from i+1. With j 0 and i 0 it is
              // "A1"; with j 27 and i 4, temp is 0 for a leading "A" and the remainder is 1 for
              // "B", giving "AB5".
              int i1 = j;
              int j1 = i;
              if( i1 >= 26)
              {
                int temp = i1/26-1;
                row =  "" + (char)(_upperCase + temp);
              }
              int i2 = i1 - i1/26*26;
              row =  row + (char)(_upperCase + i2);
              row = row + (j1+1);
              JOptionPane.showMessageDialog(this,"Vertex " + row + " is bad: intersecting quads"); 		      
  		        return false;   
            }                      
          }
        }
        c++;
      }
    }
    return true;  
  }
  
  /**
   * Rebuilds the per-region vectors from the first _xRows and _yRows table rows, checking that
   * each element count is at least 1 and each ratio is above 0. A missing or mistyped cell, or a
   * table with fewer rows than the region count, throws inside the try and is reported as unfilled
   * entries. After a false return the vectors may hold only some of the rows.
   */
  public boolean getTableData()
  {	
    try
    {
       // The vectors are fresh on each call, so repeated calls do not append to earlier values.
       initVectors();
       DefaultTableModel modelX = (DefaultTableModel)jTableX.getModel();
       DefaultTableModel modelY = (DefaultTableModel)jTableY.getModel();
       modelX.fireTableDataChanged();
       modelY.fireTableDataChanged();
       int i;
       double coord = _startX;
       for(i = 0; i < _xRows; i++)
       {
         // An empty cell yields null, and calling intValue on it throws into the catch below.
         int elements = ((Integer)modelX.getValueAt(i,1)).intValue();  
         double ratio = ((Double)modelX.getValueAt(i,2)).doubleValue();
        
         if(elements < 1)
         {
           JOptionPane.showMessageDialog(this,"Error: Number of elements in X region " + (i+1)+ "\n" +
                                              "must be atleast 1 ");   
           return false;                                          
         }
         if(ratio <= 0)
         {
           JOptionPane.showMessageDialog(this,"Error: Geometric ratio in X region " + (i+1)+ "\n" +
                                              "must be greater than 0.0 ");   
           return false;                                          
         }                                          
         _xElements.append(elements);
         _xGeomRatio.append(ratio);                  
       }
  	    
       coord = _startY;
       for(i = 0; i < _yRows; i++)
       {
         int elements = ((Integer)modelY.getValueAt(i,1)).intValue();  
         double ratio = ((Double)modelY.getValueAt(i,2)).doubleValue();
         if(elements < 1)
         {
           JOptionPane.showMessageDialog(this,"Error: Number of elements in Y region " + (i+1)+ "\n" +
                                              "must be atleast 1 ");   
           return false;                                          
         }
         if(ratio <= 0)
         {
           JOptionPane.showMessageDialog(this,"Error: Geometric ratio in Y region " + (i+1)+ "\n" +
                                              "must be greater than 0.0 ");   
           return false;                                          
         }                                                                               
         _yElements.append(elements);
         _yGeomRatio.append(ratio);                  
       }
    }
    catch(Exception e)
    {
        JOptionPane.showMessageDialog(this,"Please fill all table entries.");  
        return false;      
    }
    return true;
  }
  
  /**
   * Reads region counts, center and side length from the text fields into the fields doTopology
   * uses. Each failure shows a message, puts focus on the offending field and returns false before
   * later fields are read.
   */
  public boolean getPreliminaryData()
  {
    // number of x and y regions, center and length scale
    if(! getNumberOfRegions()) return false;
    try
    {
      _startX = Double.parseDouble(jTextFieldStartX.getText().trim()); 
    }
    catch(Exception e)
    {
      JOptionPane.showMessageDialog(this,"Enter valid center x coordinate"); 
      jTextFieldStartX.requestFocus();
      return false;           
    }  
    try
    {
      _startY = Double.parseDouble(jTextFieldStartY.getText().trim());  
    }              
    catch(Exception e)
    {
      JOptionPane.showMessageDialog(this,"Enter valid center y coordinate");      
      jTextFieldStartY.requestFocus();
      return false;      
    }
    try
    {
      _lscale = Double.parseDouble(jTextFieldLengthScale.getText().trim());  
    }
    catch(Exception e)
    {
      JOptionPane.showMessageDialog(this,"Enter valid length scale");      
      jTextFieldLengthScale.requestFocus();
      return false;      
    }
    // A zero or negative side would give a degenerate or inverted square in doTopology, since s1
    // would not be below e1.
    if( _lscale <= 0)
    {
      JOptionPane.showMessageDialog(this,"Enter valid length scale");      
      jTextFieldLengthScale.requestFocus();
      return false;      
    }
    return true;
  }

  /**
   * Parses both region counts, each required to be at least 1. _xRows may already hold its new
   * value when the Y count fails.
   */
  public boolean getNumberOfRegions()
  {
    try
    {	
		  _xRows = Integer.parseInt(jTextFieldXZones.getText().trim());
		  if( _xRows < 1)
        {
			JOptionPane.showMessageDialog(this,"Number of regions in x direction must be atleast 1.");  
			jTextFieldXZones.requestFocus();
			return false;		
		  }	 
    }
    catch(Exception e)
    {
      JOptionPane.showMessageDialog(this,"Enter valid number of regions in x direction.");  
      jTextFieldXZones.requestFocus();
      return false;		
    }  
    try
    {
		  _yRows = Integer.parseInt(jTextFieldYZones.getText().trim()); 
	   if( _yRows < 1)
       {
		  JOptionPane.showMessageDialog(this,"Number of regions in y direction must be atleast 1.");  
		  jTextFieldYZones.requestFocus();
		  return false;
	   }	 
    }
	catch(Exception e)
    {
       JOptionPane.showMessageDialog(this,"Enter valid number of regions in y direction.");  
       jTextFieldYZones.requestFocus();
       return false;		
    }
    return true;
  }  
  
  public void createRegion()
  {
    _bfcGuiController.deleteALLGrid2DRegions();
    int k = 0;
 	 _bfcGuiController.locateGrid2DRegionFromIJ( 1, 1, 1, 9999, "LEFT");
	 _bfcGuiController.locateGrid2DRegionFromIJ( 9999, 1, 9999, 9999, "RIGHT");
	 _bfcGuiController.locateGrid2DRegionFromIJ( 1, 1, 9999, 1, "BOTTOM");
	 _bfcGuiController.locateGrid2DRegionFromIJ( 1, 9999, 9999, 9999, "TOP");
	
    for( int j = 0; j < _yRows; j++)
    {
      for( int i = 0; i < _xRows; i++)
      {
        _bfcGuiController.locateGrid2DRegionFromIJ( itig[i]+1, jtjg[j]+1, itig[i+1]+1,
                                                                  jtjg[j+1]+1, "Region_" + (k+1));
        k = k + 1;
	   }
	 }
    // Called last so the grid is shown uncoloured once the regions are set.
    _bfcGuiController.uncolourAllGrid2D(); 
  }

  /**
   * Resizes both tables to the given region counts and fills every row with its 1-based number, 10
   * elements and ratio 1.0, discarding earlier values.
   */
  public void initTables(int xrows, int yrows)
  {
    DefaultTableModel modelX = (DefaultTableModel)jTableX.getModel();
    DefaultTableModel modelY = (DefaultTableModel)jTableY.getModel();
    modelX.setNumRows(xrows);
    for(int i =0; i < xrows; i++){
      modelX.setValueAt(new Integer(i+1),i,0);
      modelX.setValueAt(new Integer(10),i,1);
      modelX.setValueAt(new Double(1.0),i,2);
    }
    modelY.setNumRows(yrows);
    for(int i =0; i < yrows; i++){
      modelY.setValueAt(new Integer(i+1),i,0);
      modelY.setValueAt(new Integer(10),i,1);
      modelY.setValueAt(new Double(1.0),i,2);
    }
  }
    
  /**
   * destroy is called on the old vectors before they are replaced; getTableData appends to the new
   * empty ones.
   */
  public void initVectors(){
    _xElements.destroy();
    _xGeomRatio.destroy();
    _yElements.destroy();
    _yGeomRatio.destroy();
    _xElements = new intVector();       
    _xGeomRatio = new doubleVector();
    _yElements = new intVector();
    _yGeomRatio = new doubleVector();
  }  

  /**
   * Loads the current topology control points into the table dialog as a (_xRows+1) by (_yRows+1)
   * table and shows it at 384 by 384 pixels; _xRows and _yRows must match the topology.
   */
  public void launchFrame()
  {
	  Vertex2DVector topologyPoints = 
	  _bfcGuiController.getTopologyControlPointsVector();	
	  _td.setSize( 384,384);
	  _td.setTable( topologyPoints, _xRows+1, _yRows+1);
	  _td.show();
	  _td.toFront();
  }

  // read coordinates of the vertices from a file
  private void readAndExecuteScript(String fileName)
  {    
    // The vertex lists are replaced before reading because HandleVertices appends to them as
    // entries arrive.
    _x = new Vector();
    _y = new Vector();
    LineNumberReader reader = null;
    try
    { 
      FreeFormReader freeFormReader = new FreeFormReader();
      // Registers this panel so each parsed entry reaches propertyChange while read runs.
      freeFormReader.addPropertyChangeListener( this);
      // The reader reports each parsed entry through propertyChange. A read error is shown to the
      // user and the current geometry is kept.
      reader = new LineNumberReader(new FileReader(fileName));
      freeFormReader.read(reader);
    }
    catch(Throwable e)
    {
      e.printStackTrace();
      JOptionPane.showMessageDialog(this,"Could not read coordinates from file\n" + fileName);
      return;
    }
    finally
    {
      // Closing in finally covers both a successful read and the error path.
      IOUtilities.closeQuietly(reader);
    }
    System.out.println("readAndExecuteScript : size = " + _x.size());
    // Rebuilds only after a successful read: topology from the vertices first, then geometry and
    // grid through doGeometry(true).
    _fileRead = true;
    doTopologyFromFile();
    doGeometry( true);
  } 
  
  /**
   * Dispatches one parsed file entry by the upper-cased start of its name: BLOCKS sets region
   * counts and resets the tables, VERTICES appends coordinates, and ELEMENTS and RATIO fill table
   * columns. ELEMENTS and RATIO loop over the current region counts and table rows, so they need
   * BLOCKS earlier in the file. Entries with other names are ignored, and an exception from a
   * handler is printed and not passed back to the reader.
   */
  public void propertyChange(PropertyChangeEvent event)  
  {
    try
    {
      FreeFormReader freeFormReader = (FreeFormReader)event.getNewValue();      
      String name = freeFormReader.getName().getChar8().toUpperCase();
      if(name.startsWith("BLOCKS"))
      {
        HandleNumberOfRegionsInXAndY( freeFormReader);
      }                   
      else
      if(name.startsWith("VERTICES"))
      {
        HandleVertices( freeFormReader);
      }
      else
      if(name.startsWith("ELEMENTS"))
      {
        HandleNumberOfElements( freeFormReader);
      }
      else
      if(name.startsWith("RATIO"))
      {
        System.out.println("geomratio: ");
        HandleGeometricRatio( freeFormReader);
      }
    } 
    catch (Throwable exception)
    {
      exception.printStackTrace();
    }
  }
  
  /**
   * Takes the first two integers as the X and Y region counts and resizes the tables. It also
   * writes the counts into the text fields, so later calls to getNumberOfRegions read the same
   * values.
   */
  private void HandleNumberOfRegionsInXAndY( FreeFormReader freeFormReader)
    throws AcrException
  {
    final intVector values = freeFormReader.getIntVector();
    System.out.println("Regions: " + values.get( 0) + " * " + values.get(1)); 
    _xRows = values.get( 0);     
    _yRows = values.get( 1);   
    initTables( _xRows, _yRows); 
    jTextFieldXZones.setText( "" + _xRows);
    jTextFieldYZones.setText( "" + _yRows);
  }  
  
  /**
   * Takes the values in pairs, x then y, appending one vertex per pair to _x and _y in file order.
   */
  private void HandleVertices( FreeFormReader freeFormReader)
    throws AcrException
  {
    final doubleVector values = freeFormReader.getDoubleVector();
    int size = values.size();
    for( int i = 0; i < size; i = i + 2)
    {
      _x.add( new Double( values.get( i)));
      _y.add( new Double( values.get( i+1)));
      System.out.println("row " + (i/2+1) + " : " + values.get( i) + "," + values.get( i+1)); 
    }   
  }  
  
  /**
   * A ROWS keyword on the entry sends the values to the element column of the X table; without it
   * they go to the Y table. Each of the first _xRows or _yRows rows takes the value at its index.
   * If the list is shorter and get throws ArrayIndexOutOfBoundsException, filling stops and the
   * remaining rows keep their earlier values.
   */
  private void HandleNumberOfElements( FreeFormReader freeFormReader)
    throws AcrException
  {
    final intVector values = freeFormReader.getIntVector();
    DefaultTableModel modelX = (DefaultTableModel)jTableX.getModel();
    DefaultTableModel modelY = (DefaultTableModel)jTableY.getModel();
    if( freeFormReader.exist("ROWS") > 0)
    {
      try
      {
        for(int i =0; i < _xRows; i++)
        {
          modelX.setValueAt( new Integer( values.get(i)), i, 1);
        }    
      }       
      catch( java.lang.ArrayIndexOutOfBoundsException e) {} 
    }
    else
    {
      try
      {
        for(int i =0; i < _yRows; i++)
        {
          modelY.setValueAt( new Integer( values.get(i)), i, 1);
        }    
      }    
      catch( java.lang.ArrayIndexOutOfBoundsException e) {} 
    }       
  }
  
  /**
   * Same routing as HandleNumberOfElements, but writes Double ratios into column 2 of the X table
   * when ROWS is present and of the Y table otherwise.
   */
  private void HandleGeometricRatio( FreeFormReader freeFormReader)
    throws AcrException
  {
    System.out.println("inside geomratio ");
    final doubleVector values = freeFormReader.getDoubleVector();
    DefaultTableModel modelX = (DefaultTableModel)jTableX.getModel();
    DefaultTableModel modelY = (DefaultTableModel)jTableY.getModel();
    if( freeFormReader.exist("ROWS") > 0)
    {
      try
      {
        for(int i =0; i < _xRows; i++)
        {
          modelX.setValueAt( new Double( values.get(i)), i, 2);
          System.out.println("row " + (i+1) + " : " + values.get( i)); 
        }    
      }       
      catch( java.lang.ArrayIndexOutOfBoundsException e) {} 
    }
    else
    {
      try
      {
        for(int i =0; i < _yRows; i++)
        {
          modelY.setValueAt( new Double( values.get(i)), i, 2);
          System.out.println("row " + (i+1) + " : " + values.get( i)); 
        }    
      }    
      catch( java.lang.ArrayIndexOutOfBoundsException e) {} 
    }       
  }
}
