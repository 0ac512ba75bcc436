package com.zenrovel.grid2da.gui;
import com.zenrovel.dataset.DataSet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JRadioButton;

/**
 * The "Body Fitted Grid" dialog holds the menu bar, the mode buttons and the coordinate read-out
 * for geometry, topology, structured grid, triangle mesh and 3D work. It also keeps a mesh-kind
 * code, an int set through set2D and two DataSet references.
 */
public final class BfcDialog3 extends JDialog implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController {  

  /**
   * _isStructured is a mesh-kind code read only by the four isX tests: 1 is triangle, 2 prism, 3
   * tetrahedral and 4 hybrid. The default 0, like any value outside 1 to 4, makes all four tests
   * false. _is2D keeps whatever int set2D last received and starts at 0.
   */
  private int _isStructured = 0;private int _is2D = 0;
  /**
   * These fields are package-private, so classes in com.zenrovel.grid2da.gui can read or replace them
   * without going through setDataSet or setDataSet2.
   */
  DataSet _dataset;
  DataSet _dataset2;

  private javax.swing.ButtonGroup buttonGroupMode;
  private javax.swing.ButtonGroup buttonGroupMouseClickMesh2D;
  private javax.swing.JPanel buttonPanel;
  private javax.swing.JButton cancelButton;
  private javax.swing.JButton jButtonResetView;
  private javax.swing.JButton jButtonSetCenter;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemCutShapeWithLine;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemCutShapeWithSelectedShape;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemEnableMouseDragGridPoint;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemEnableMouseDragTopologyControlPoint;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemMesh2DViewGrid2D;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemMesh2DViewSegments;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemMoveKeyPoint;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemRubberBand;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemSetHideDeadCells;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemShowGeometryOnTop;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemShowGeometryOnTop2;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewBoundaryTopologyOnly;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewCellIJ;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewCtrlPtNumbers;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewGeometry;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewGeometryInGridMode;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewGrid2DRegions;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewGridNumbers;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewIGridLines;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewJGridLines;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewKeyPointNumbers;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewKeyPoints;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewMappedTopologyFacesI;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewMappedTopologyFacesJ;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewMergedCtrlPtNumbers;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewMesh2DTriangleNumbers;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewMesh2DVertexNumbers;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewShapeNames;
  private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItemViewTopologyInGridMode;
  private javax.swing.JCheckBox jCheckBoxViewAxisIndependent;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JMenu jMenu3DOptions;
  private javax.swing.JMenu jMenuAirfoil;
  private javax.swing.JMenu jMenuAppearance;
  private javax.swing.JMenuItem jMenuArbitraryCrossSection;
  private javax.swing.JMenuItem jMenuArbitraryPolygon2D;
  private javax.swing.JMenuBar jMenuBar1;
  private javax.swing.JMenu jMenuBoundary;
  private javax.swing.JMenu jMenuChecksMesh2D;
  private javax.swing.JMenu jMenuColor;
  private javax.swing.JMenu jMenuCustom;
  private javax.swing.JMenu jMenuFieldCells;
  private javax.swing.JMenu jMenuFile;
  private javax.swing.JMenu jMenuFileExport;
  private javax.swing.JMenu jMenuFileImport;
  private javax.swing.JMenu jMenuFileStructuredGridOptions;
  private javax.swing.JMenu jMenuFileTetraOptions;
  private javax.swing.JMenu jMenuGTRE;
  private javax.swing.JMenu jMenuGeometry;
  private javax.swing.JMenu jMenuGeometryArcs;
  private javax.swing.JMenu jMenuGeometryEditingOptions;
  private javax.swing.JMenu jMenuGeometryViewOptions;
  private javax.swing.JMenu jMenuGrid;
  private javax.swing.JMenu jMenuGrid2D;
  private javax.swing.JMenu jMenuGrid2DBlockingOptions;
  private javax.swing.JMenu jMenuGrid2DEditOptions;
  private javax.swing.JMenu jMenuGrid2DMappingOptions;
  private javax.swing.JMenu jMenuGrid2DRegions;
  private javax.swing.JMenu jMenuGrid2DSmoothingOptions;
  private javax.swing.JMenu jMenuGrid2DViewOptions;
  private javax.swing.JMenu jMenuGrid3D;
  private javax.swing.JMenu jMenuGrid3DEdit;
  private javax.swing.JMenu jMenuGrid3DProjectTransformOptions;
  private javax.swing.JMenu jMenuHelp;
  private javax.swing.JMenuItem jMenuItemAddAllKeyPointsToMesh2D;
  private javax.swing.JMenuItem jMenuItemAddLine;

  /**
   * Each test compares against one exact code, so at most one of the four is true at a time.
   */
  public boolean isTriangle(){return 1==_isStructured;}
  public boolean isPrism(){return 2 == _isStructured;}
  public boolean isTetrahedral(){return 3 == _isStructured;}
  public boolean isHybrid(){return 4 == _isStructured;}

  /**
   * The value is stored without a range check. Passing 0, a negative number or anything above 4
   * makes isTriangle, isPrism, isTetrahedral and isHybrid all return false.
   */
  public void setStructured(int i){
    _isStructured = i;
  }

  /**
   * Takes an int rather than a boolean and stores it unchanged.
   */
  public void set2D(int b){
    _is2D = b; 
  }

  /**
   * Keeps the reference as given. Null is accepted and is later returned by getDataSet.
   */
  public void setDataSet(DataSet ds){
    _dataset = ds;
    
    }
  
  /**
   * Returns null until setDataSet has been called.
   */
  public DataSet getDataSet(){
    return _dataset ;
  }
  /**
   * Independent of _dataset: setting one never touches the other.
   */
  public void setDataSet2(DataSet ds){
    _dataset2 = ds;
    }

  
  /**
   * Returns null until setDataSet2 has been called.
   */
  public DataSet getDataSet2(){
    return _dataset2 ;
  }
  
  /**
   * Builds the whole window. Every component is constructed first, before any is configured. The
   * later steps add components to button groups and menus that are declared further down, and
   * adding one not yet constructed would pass null. The GEN-BEGIN and GEN-END markers fence this
   * method for a form designer that regenerates it, so hand edits here can be overwritten.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    this.buttonGroupMode = new javax.swing.ButtonGroup();
    this.buttonGroupMouseClickMesh2D = new javax.swing.ButtonGroup();
    this.buttonPanel = new javax.swing.JPanel();
    this.jPanel3 = new javax.swing.JPanel();
    this.jButtonSetCenter = new javax.swing.JButton();
    this.jLabel3 = new javax.swing.JLabel();
    this.jTextFieldRCoordinate = new javax.swing.JTextField();
    this.jLabel4 = new javax.swing.JLabel();
    this.jTextFieldThetaCoordinate = new javax.swing.JTextField();
    this.jLabel1 = new javax.swing.JLabel();
    this.jTextFieldXCoordinate = new javax.swing.JTextField();
    this.jLabel2 = new javax.swing.JLabel();
    this.jTextFieldYCoordinate = new javax.swing.JTextField();
    this.jPanel2 = new javax.swing.JPanel();
    this.jButtonResetView = new javax.swing.JButton();
    this.okButton = new javax.swing.JButton();
    this.cancelButton = new javax.swing.JButton();
    this.jPanel1 = new javax.swing.JPanel();
    this.jLabel5 = new javax.swing.JLabel();
    this.jRadioButtonMouseMulti = new javax.swing.JRadioButton();
    this.jRadioButtonMouseRotate = new javax.swing.JRadioButton();
    this.jRadioButtonMouseTranslate = new javax.swing.JRadioButton();
    this.jRadioButtonMouseZoom = new javax.swing.JRadioButton();
    this.jPanelTop = new javax.swing.JPanel();
    this.jRadioButtonGeometryMode = new javax.swing.JRadioButton();
    this.jRadioButtonTopologyMode = new javax.swing.JRadioButton();
    this.jRadioButtonGridMode = new javax.swing.JRadioButton();
    this.jRadioButtonMesh2DMode = new javax.swing.JRadioButton();
    // This is the only mode button with no setName call, so it carries no component name and
    // name-based lookups cannot find it. Assigning it without "this." changes nothing.
    jRadioButton3dMesh = new JRadioButton();
    this.jRadioButtonShowHelp = new javax.swing.JRadioButton();
    this.jCheckBoxViewAxisIndependent = new javax.swing.JCheckBox();
    this.jPanelCenter = new javax.swing.JPanel();
    this.jMenuBar1 = new javax.swing.JMenuBar();
    this.jMenuFile = new javax.swing.JMenu();
    this.jMenuItemLoad = new javax.swing.JMenuItem();
    this.jMenuItemSave = new javax.swing.JMenuItem();
    this.jMenuFileStructuredGridOptions = new javax.swing.JMenu();
    this.jMenuItemWriteGridBlockFormat = new javax.swing.JMenuItem();
    this.jMenuItemWrite3DGridBlockFormat = new javax.swing.JMenuItem();
    this.jMenuItemWrite3DGridSectionInXMLFormat = new javax.swing.JMenuItem();
    this.jMenuItemWritePartGrid = new javax.swing.JMenuItem();
    this.jMenuItemWriteKilledCells = new javax.swing.JMenuItem();
    this.jMenuItemWriteGrid2DRegions = new javax.swing.JMenuItem();
    this.jMenuFileTetraOptions = new javax.swing.JMenu();
    this.jMenuItemWriteTrianglesInMesh2d = new javax.swing.JMenuItem();
    this.jMenuItemWriteTetsInMesh3D = new javax.swing.JMenuItem();
    this.jMenuFileImport = new javax.swing.JMenu();
    this.jMenuItemLoadGeometryFromDXF = new javax.swing.JMenuItem();
    this.jMenuFileExport = new javax.swing.JMenu();
    this.jMenuItemWriteGeometryInAnsysFormat = new javax.swing.JMenuItem();
    this.jMenuItemRunBshScript = new javax.swing.JMenuItem();
    this.jMenuItemExit = new javax.swing.JMenuItem();
    this.jMenuWizards = new javax.swing.JMenu();
    this.jMenuItemWizardSandia = new javax.swing.JMenuItem();
    this.jMenuItemWizardUpdateSandiaRegions = new javax.swing.JMenuItem();
    this.jMenuItemSandiaGridDialog = new javax.swing.JMenuItem();
    this.jMenuAirfoil = new javax.swing.JMenu();
    this.jMenuItemAirfoilTemplate = new javax.swing.JMenuItem();
    this.jMenuItemCreateAirfoilRegions = new javax.swing.JMenuItem();
    this.jMenuGeometry = new javax.swing.JMenu();
    this.jMenuItemBox = new javax.swing.JMenuItem();
    this.jMenuItemLineTwoEndPoints = new javax.swing.JMenuItem();
    this.jMenuItemAddPolyLine = new javax.swing.JMenuItem();
    this.jMenuGeometryArcs = new javax.swing.JMenu();
    this.jMenuItemCircularArc = new javax.swing.JMenuItem();
    this.jMenuItemEllipticArc = new javax.swing.JMenuItem();
    this.jMenuItemMergeDuplicateKeyPoints = new javax.swing.JMenuItem();
    this.jSeparator10 = new javax.swing.JSeparator();
    this.jMenuGeometryEditingOptions = new javax.swing.JMenu();
    this.jMenuItemAddKeyPoint = new javax.swing.JMenuItem();
    this.jMenuItemSelectShape = new javax.swing.JMenuItem();
    this.jMenuItemNameSelectedShape = new javax.swing.JMenuItem();
    this.jCheckBoxMenuItemCutShapeWithLine = new javax.swing.JCheckBoxMenuItem();
    this.jMenuItemCutSelectedShapeAgainstAllOtherShapes = new javax.swing.JMenuItem();
    this.jMenuItemMultiHoles = new javax.swing.JMenuItem();
    this.jCheckBoxMenuItemCutShapeWithSelectedShape = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemMoveKeyPoint = new javax.swing.JCheckBoxMenuItem();
    this.jMenuItemDeleteKeyPoint = new javax.swing.JMenuItem();
    this.jMenuItemAddKeyPointsFromFile = new javax.swing.JMenuItem();
    this.jMenuGeometryViewOptions = new javax.swing.JMenu();
    this.jCheckBoxMenuItemViewKeyPoints = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemViewKeyPointNumbers = new javax.swing.JCheckBoxMenuItem();
    this.jMenuItemKeyPointProperties = new javax.swing.JMenuItem();
    this.jCheckBoxMenuItemViewShapeNames = new javax.swing.JCheckBoxMenuItem();
    this.jMenuItemMakeKeyPointsVisible = new javax.swing.JMenuItem();
    this.jMenuItemMakeKeyPointsInvisible = new javax.swing.JMenuItem();
    this.jMenuItemMakeRangeOfKeyPointsInvisible = new javax.swing.JMenuItem();
    this.jMenuItemMakeKeyPointsInvisibleNotAttachedToAnyShape = new javax.swing.JMenuItem();
    this.jMenuItemMakeAllKeyPointsVisible = new javax.swing.JMenuItem();
    this.jMenuSplineOptions = new javax.swing.JMenu();
    this.jMenuItemAddSpline = new javax.swing.JMenuItem();
    this.jMenuItemSplineFromFile = new javax.swing.JMenuItem();
    this.jMenuTopology = new javax.swing.JMenu();
    this.jMenuItemNewTopology = new javax.swing.JMenuItem();
    this.jMenuItemMergeALLKeyAndCtrlPts = new javax.swing.JMenuItem();
    this.jMenuTopologyEditingOptions = new javax.swing.JMenu();
    this.jMenuItemNewTopologyFromFile = new javax.swing.JMenuItem();
    this.jMenuItemAddTopologyILine = new javax.swing.JMenuItem();
    this.jMenuItemAddTopologyJLine = new javax.swing.JMenuItem();
    this.jMenuItemUndoTopologyChange = new javax.swing.JMenuItem();
    this.jMenuItemAddGeometryKeyPointAtTopologyIJLocation = new javax.swing.JMenuItem();
    this.jCheckBoxMenuItemEnableMouseDragTopologyControlPoint = new javax.swing.JCheckBoxMenuItem();
    this.jMenuItemMoveTopologyControlPoint = new javax.swing.JMenuItem();
    this.jMenuItemPunchHoleOrArc = new javax.swing.JMenuItem();
    this.jMenuItemCheckTopology = new javax.swing.JMenuItem();
    this.jMenuTopologyMergingOptions = new javax.swing.JMenu();
    this.jMenuItemManuallyMergeKeyPointsAndControlPoints = new javax.swing.JMenuItem();
    this.jMenuItemUnmergeTopologyCtrlPt = new javax.swing.JMenuItem();
    this.jMenuItemUnmergeAll = new javax.swing.JMenuItem();
    this.jMenuItemMapControlPointToKeyPoint = new javax.swing.JMenuItem();
    this.jMenuTopologySmoothingOptions = new javax.swing.JMenu();
    this.jMenuItemSmoothTopology = new javax.swing.JMenuItem();
    this.jMenuItemSmoothAndOrthogonalizeTopology = new javax.swing.JMenuItem();
    this.jMenuItemUndoSmoothTopology = new javax.swing.JMenuItem();
    this.jMenuTopologyViewOptions = new javax.swing.JMenu();
    this.jCheckBoxMenuItemViewBoundaryTopologyOnly = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemViewCtrlPtNumbers = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemViewMergedCtrlPtNumbers = new javax.swing.JCheckBoxMenuItem();
    this.jMenuGrid2D = new javax.swing.JMenu();
    this.jMenuItemMapTopologyToGeometry = new javax.swing.JMenuItem();
    this.jMenuGrid2DMappingOptions = new javax.swing.JMenu();
    this.jMenuItemManuallyMapUnmappedTopology = new javax.swing.JMenuItem();
    this.jMenuItemReportUnmatchedTopologyFaces = new javax.swing.JMenuItem();
    this.jMenuItemTransfiniteInterpolation = new javax.swing.JMenuItem();
    this.jMenuItemTrans2 = new javax.swing.JMenuItem();
    this.jMenuGrid2DEditOptions = new javax.swing.JMenu();
    this.jMenuItemCluster = new javax.swing.JMenuItem();
    this.jMenuItemTransfinite2D = new javax.swing.JMenuItem();
    this.jCheckBoxMenuItemEnableMouseDragGridPoint = new javax.swing.JCheckBoxMenuItem();
    this.jMenuItemAddGridLine = new javax.swing.JMenuItem();
    this.jMenuItemDeleteGridLine = new javax.swing.JMenuItem();
    this.jMenuItemLoad2DCoordinatesFromFile = new javax.swing.JMenuItem();
    this.jMenuItemLoadPart2DGridFromFile = new javax.swing.JMenuItem();
    this.jMenuItemClear2DGrid = new javax.swing.JMenuItem();
    this.jMenuItemTransformGrid = new javax.swing.JMenuItem();
    this.jMenuGrid2DSmoothingOptions = new javax.swing.JMenu();
    this.jMenuItemSmooth2DGrid = new javax.swing.JMenuItem();
    this.jMenuItemLockGridPointsWhileSmoothing = new javax.swing.JMenuItem();
    this.jMenuGrid2DBlockingOptions = new javax.swing.JMenu();
    this.jMenuItemKillCells = new javax.swing.JMenuItem();
    this.jMenuItemUnKillCells = new javax.swing.JMenuItem();
    this.jMenuGrid2DRegions = new javax.swing.JMenu();
    this.jMenuItemGrid2DRegionWindowIJ = new javax.swing.JMenuItem();
    this.jMenuItemGrid2DRegionListIJ = new javax.swing.JMenuItem();
    this.jMenuItemGrid2DColorCellsAttachedToNamedShape = new javax.swing.JMenuItem();
    this.jMenuItemGrid2DExtractLocateList = new javax.swing.JMenuItem();
    this.jRadioButtonMenuItemGrid2DColourCellsByMouseDrag = new javax.swing.JRadioButtonMenuItem();
    this.jRadioButtonMenuItemGrid2DColourCellsByNeighbourPainting = new javax.swing.JRadioButtonMenuItem();
    this.jRadioButtonMenuItemGrid2DUnColourCellsByMouseDrag = new javax.swing.JRadioButtonMenuItem();
    this.jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPainting = new javax.swing.JRadioButtonMenuItem();
    this.jMenuItemGrid2DUnColorAllCells = new javax.swing.JMenuItem();
    this.jRadioButtonMenuItemGrid2DMouseClickDefault = new javax.swing.JRadioButtonMenuItem();
    this.jMenuItemGrid2DDeleteRegion = new javax.swing.JMenuItem();
    this.jMenuGrid2DViewOptions = new javax.swing.JMenu();
    this.jCheckBoxMenuItemViewGeometryInGridMode = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemShowGeometryOnTop = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemViewTopologyInGridMode = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemViewMappedTopologyFacesI = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemViewMappedTopologyFacesJ = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemViewIGridLines = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemViewJGridLines = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemViewGridNumbers = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemViewGrid2DRegions = new javax.swing.JCheckBoxMenuItem();
    this.jMenuItemSetGrid2DTransparency = new javax.swing.JMenuItem();
    this.jMenuItemViewGrid2DRegion = new javax.swing.JMenuItem();
    this.jCheckBoxMenuItemViewCellIJ = new javax.swing.JCheckBoxMenuItem();
    this.jMenuQuality = new javax.swing.JMenu();
    this.jMenuItemCheck2DGrid = new javax.swing.JMenuItem();
    this.jMenuItemMark2DCellsAspectRatio = new javax.swing.JMenuItem();
    this.jMenuItemMark2DCellsSkewness = new javax.swing.JMenuItem();
    this.jMenuItemMark2DCellsSmoothness = new javax.swing.JMenuItem();
    this.jMenuItemAddToGeometry = new javax.swing.JMenuItem();
    this.jMenuGrid3D = new javax.swing.JMenu();
    this.jMenuItemSweepTo3D = new javax.swing.JMenuItem();
    this.jMenuItemExtrudeTo3D = new javax.swing.JMenuItem();
    this.jMenuGrid3DEdit = new javax.swing.JMenu();
    this.jMenuItemdoTransfinite3d = new javax.swing.JMenuItem();
    this.jMenuItemUnidirectionalInterpolation = new javax.swing.JMenuItem();
    this.jMenuItemPunchHole = new javax.swing.JMenuItem();
    this.jMenuItemLoadSurfaceFromFile = new javax.swing.JMenuItem();
    this.jMenuItemLoad3DCoordinatesFromFile = new javax.swing.JMenuItem();
    this.jMenuItemLoadPart3DGridFromFile = new javax.swing.JMenuItem();
    this.jMenuItemSynchronize3DGridTo2DGrid = new javax.swing.JMenuItem();
    this.jMenuItemAddLine = new javax.swing.JMenuItem();
    this.jMenuItemDeleteLines = new javax.swing.JMenuItem();
    this.jMenuItemGrid3DModifyPart = new javax.swing.JMenuItem();
    this.jMenuItemFlipGrid = new javax.swing.JMenuItem();
    this.jMenuGrid3DProjectTransformOptions = new javax.swing.JMenu();
    this.jMenuItemTranslateRotateScale3DGrid = new javax.swing.JMenuItem();
    this.jMenuItemPopTransformStack = new javax.swing.JMenuItem();
    this.jMenuItemProjectPlaneToCone = new javax.swing.JMenuItem();
    this.jMenuItemProjectionPatchToPlane = new javax.swing.JMenuItem();
    this.jMenuQuality3D = new javax.swing.JMenu();
    this.jMenuItemMark3DCellsAspectRatio = new javax.swing.JMenuItem();
    this.jMenuItemMark3DCellsSkewness = new javax.swing.JMenuItem();
    this.jMenuTriMesh2D = new javax.swing.JMenu();
    this.jMenuItemInitMesh2D = new javax.swing.JMenuItem();
    this.jSeparator7 = new javax.swing.JSeparator();
    this.jMenuBoundary = new javax.swing.JMenu();
    this.jMenuItemDiscretizeSelectedShape = new javax.swing.JMenuItem();
    this.jMenuItemDiscretizeSelectedShapeLengthScale = new javax.swing.JMenuItem();
    this.jMenuItemDiscretizeAllShapesWithLengthScale = new javax.swing.JMenuItem();
    this.jMenuItemMakeConformingToSelectedShape = new javax.swing.JMenuItem();
    this.jMenuItemMakeConforming = new javax.swing.JMenuItem();
    this.jMenuItemMakeConstrainedNumberOfPoints = new javax.swing.JMenuItem();
    this.jMenuItemBlockTrianglesOutsideAllShapesMesh2d = new javax.swing.JMenuItem();
    this.jMenuItemDiscretizeAndNameShapes = new javax.swing.JMenuItem();
    this.jMenuFieldCells = new javax.swing.JMenu();
    this.jMenuItemBreakFieldCellsOnArea = new javax.swing.JMenuItem();
    this.jMenuItemBreakEdgesBasedOnLengthScale = new javax.swing.JMenuItem();
    this.jMenuItemBeakFieldCellsOnAreaAtCircumCenter = new javax.swing.JMenuItem();
    this.jMenuItemBreakTrianglesIntoEquilateralTriangles = new javax.swing.JMenuItem();
    this.jMenuItemBreakFieldCellsOnAspectRatio = new javax.swing.JMenuItem();
    this.jMenuItemBreakFieldCellsOnAreaRatio = new javax.swing.JMenuItem();
    this.jSeparator14 = new javax.swing.JSeparator();
    this.jMenuItemBreakColouredFieldCellsOnAreaAtCircumCenter = new javax.swing.JMenuItem();
    this.jMenuItemBreakColouredFieldCellsOnAspectRatio = new javax.swing.JMenuItem();
    this.jMenuItemBreakColouredTrianglesIntoEquilateralTriangles = new javax.swing.JMenuItem();
    this.jSeparator16 = new javax.swing.JSeparator();
    this.jMenuItemLoadMesh2DCoordinatesFromFile = new javax.swing.JMenuItem();
    this.jMenuItemReadStructuredGridWithBoundary = new javax.swing.JMenuItem();
    this.jMenuItemReadDatasetWithBoundary = new javax.swing.JMenuItem();
    this.jMenuRegion = new javax.swing.JMenu();
    this.jMenuItemMesh2DExtractLocatePair = new javax.swing.JMenuItem();
    this.jMenuItemMesh2DExtractLocateList = new javax.swing.JMenuItem();
    this.jMenuItemMesh2DColorCellsAttachedToNamedShape = new javax.swing.JMenuItem();
    this.jRadioButtonMenuItemMesh2DColourCellsByMouseDrag = new javax.swing.JRadioButtonMenuItem();
    this.jRadioButtonMenuItemMesh2DColourCellsByNeighbourPainting = new javax.swing.JRadioButtonMenuItem();
    this.jRadioButtonMenuItemMesh2DUnColourCellsByMouseDrag = new javax.swing.JRadioButtonMenuItem();
    this.jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPainting = new javax.swing.JRadioButtonMenuItem();
    this.jSeparator12 = new javax.swing.JSeparator();
    this.jMenuItemMesh2DListRegions = new javax.swing.JMenuItem();
    this.jSeparator15 = new javax.swing.JSeparator();
    this.jMenuItemMesh2DClearRegions = new javax.swing.JMenuItem();
    this.jSeparator9 = new javax.swing.JSeparator();
    this.jMenuItemMesh2DRefreshBoundarySegments = new javax.swing.JMenuItem();
    this.jMenuMesh2DEditOptions = new javax.swing.JMenu();
    this.jMenuItemDeleteMesh2DVertex = new javax.swing.JMenuItem();
    this.jMenuItemDeleteVerticesAttachedToSelectedShapeMesh2D = new javax.swing.JMenuItem();
    this.jMenuItemDeleteMesh2DVerticesInRubberBand = new javax.swing.JMenuItem();
    this.jMenuItemAddAllKeyPointsToMesh2D = new javax.swing.JMenuItem();
    this.jMenuItemClearMesh2D = new javax.swing.JMenuItem();
    this.jMenuMesh2DMouseModes = new javax.swing.JMenu();
    this.jRadioButtonMenuItemMouseClickInsertVertex = new javax.swing.JRadioButtonMenuItem();
    this.jRadioButtonMenuItemMouseClickBlockCell = new javax.swing.JRadioButtonMenuItem();
    this.jRadioButtonMenuItemMouseClickUnBlockCell = new javax.swing.JRadioButtonMenuItem();
    this.jRadioButtonMenuItemMouseClickDefault = new javax.swing.JRadioButtonMenuItem();
    this.jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPainting = new javax.swing.JRadioButtonMenuItem();
    this.jRadioButtonMenuItemUnBlockCellsByNeighbourPainting = new javax.swing.JRadioButtonMenuItem();
    this.jMenuChecksMesh2D = new javax.swing.JMenu();
    this.jMenuItemMesh2DAreaLessThan = new javax.swing.JMenuItem();
    this.jMenuItemMesh2DAreaGreaterThan = new javax.swing.JMenuItem();
    this.jMenuItemMesh2DSkewness = new javax.swing.JMenuItem();
    this.jMenuItemMesh2DAspectRatio = new javax.swing.JMenuItem();
    this.jMenuItemMesh2DOverlap = new javax.swing.JMenuItem();
    this.jMenuMesh2DViewOptions = new javax.swing.JMenu();
    this.jCheckBoxMenuItemViewGeometry = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemShowGeometryOnTop2 = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemSetHideDeadCells = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemRubberBand = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemViewMesh2DVertexNumbers = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemViewMesh2DTriangleNumbers = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemMesh2DViewSegments = new javax.swing.JCheckBoxMenuItem();
    this.jCheckBoxMenuItemMesh2DViewGrid2D = new javax.swing.JCheckBoxMenuItem();
    this.jMenuItemGetDistance = new javax.swing.JMenuItem();
    this.jSeparator1 = new javax.swing.JSeparator();
    this.jMenuMesh2DAddKeypoints = new javax.swing.JMenu();
    this.jMenuItemAddKeypointsVerticesAttachedToSelectedShape = new javax.swing.JMenuItem();
    this.jMenuTetMesh3D = new javax.swing.JMenu();
    this.jMenuItemSweepExtrudeMesh2D = new javax.swing.JMenuItem();
    this.jMenuItemExtrudeMesh2DTo3D = new javax.swing.JMenuItem();
    this.jMenuItemTransformMesh3D = new javax.swing.JMenuItem();
    this.jMenuItemPopTransformStackMesh3D = new javax.swing.JMenuItem();
    this.jMenuCustom = new javax.swing.JMenu();
    this.jMenuGTRE = new javax.swing.JMenu();
    this.jMenuItemLocateFlare = new javax.swing.JMenuItem();
    this.jMenuItemLocateFlareMesh3D = new javax.swing.JMenuItem();
    this.jMenuArbitraryCrossSection = new javax.swing.JMenuItem();
    this.jMenuArbitraryPolygon2D = new javax.swing.JMenuItem();
    this.jMenu3DOptions = new javax.swing.JMenu();
    this.jMenuAppearance = new javax.swing.JMenu();
    this.jMenuMode = new javax.swing.JMenu();
    this.jMenuItemWireFrame = new javax.swing.JMenuItem();
    this.jMenuItemFilledSurface = new javax.swing.JMenuItem();
    this.jMenuItemBoth = new javax.swing.JMenuItem();
    this.jMenuColor = new javax.swing.JMenu();
    this.jMenuGrid = new javax.swing.JMenu();
    this.jMenuItemGridColorWireFrame = new javax.swing.JMenuItem();
    this.jMenuItemGridColorSurface = new javax.swing.JMenuItem();
    this.jMenuTransparency = new javax.swing.JMenu();
    this.jMenuTransparencyGrid = new javax.swing.JMenu();
    this.jMenuItemSetOpaque = new javax.swing.JMenuItem();
    this.jMenuItemSetTransparent = new javax.swing.JMenuItem();
    this.jMenuItemSetTransparency = new javax.swing.JMenuItem();
    this.jMenuView = new javax.swing.JMenu();
    this.jMenuItemOrthogonal = new javax.swing.JMenuItem();
    this.jMenuItemPerspective = new javax.swing.JMenuItem();
    this.jMenuItemSetLineThickness = new javax.swing.JMenuItem();
    this.jMenuMousMode = new javax.swing.JMenu();
    this.jMenuItemMultiMode = new javax.swing.JMenuItem();
    this.jMenuItemTranslateMode = new javax.swing.JMenuItem();
    this.jMenuItemRotateMode = new javax.swing.JMenuItem();
    this.jMenuItemScaleMode = new javax.swing.JMenuItem();
    this.jMenuItemResetView = new javax.swing.JMenuItem();
    this.jMenuVisibility = new javax.swing.JMenu();
    this.jMenuItemVisibilityGrid = new javax.swing.JMenuItem();
    this.jMenuItemVisibilityOutline = new javax.swing.JMenuItem();
    this.jMenuMesh3DOptions = new javax.swing.JMenu();
    this.jMenuItemMesh3DOptionTetra = new javax.swing.JMenuItem();
    this.jMenuItemMesh3DOptionsPrism = new javax.swing.JMenuItem();
    this.jMenuHelp = new javax.swing.JMenu();
    this.jMenuItemContents = new javax.swing.JMenuItem();

    // With DO_NOTHING_ON_CLOSE, Swing neither hides nor disposes the dialog when the close box is
    // used. The window goes away only if closeDialog makes it. Switching to HIDE or DISPOSE would
    // close the window whatever closeDialog does.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("Body Fitted Grid");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });
    // Key events go to the focused component. These handlers therefore see keystrokes only while
    // the dialog itself owns focus, not while a text field or button inside it does.
    addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyTyped(java.awt.event.KeyEvent evt) {
        formKeyTyped(evt);
      }
      public void keyPressed(java.awt.event.KeyEvent evt) {
        formKeyPressed(evt);
      }
      public void keyReleased(java.awt.event.KeyEvent evt) {
        formKeyReleased(evt);
      }
    });

    // The buttonPanel grid has three cells. jPanel3 (centre button and coordinate read-out) fills
    // row 0 and spans both columns. jPanel1 (mouse-mode buttons) sits at column 0, row 1, and
    // jPanel2 (Reset View, OK, Cancel) at column 1, row 1.
    buttonPanel.setLayout(new java.awt.GridBagLayout());

    // Right-aligned flow with a 2 px horizontal gap and no vertical gap between the read-out
    // pieces.
    jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 2, 0));

    // Per its tooltip, R and Theta are measured from a centre that defaults to (0,0) until this
    // button sets another.
    jButtonSetCenter.setToolTipText("Set Center for R and Theta (default is 0,0)");
    // Font style 0 is Font.PLAIN and 1 is Font.BOLD. The button and the values use plain 11 and 10
    // point, and the R and Theta labels use bold 10 point.
    jButtonSetCenter.setFont(new java.awt.Font("Dialog", 0, 11));
    jButtonSetCenter.setText("set center for (R, theta)");
    jButtonSetCenter.setName("jButtonSetCenter");
    jButtonSetCenter.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonSetCenterActionPerformed(evt);
      }
    });

    jPanel3.add(jButtonSetCenter);

    jLabel3.setText("   R: ");
    jLabel3.setFont(new java.awt.Font("Dialog", 1, 10));
    jPanel3.add(jLabel3);

    // Read-out only: the user cannot type here, and the field shows whatever code writes into it.
    jTextFieldRCoordinate.setEditable(false);
    // Columns set the preferred width: 8 for R and Theta, 12 for X and Y, so the Cartesian values
    // get wider boxes.
    jTextFieldRCoordinate.setColumns(8);
    jTextFieldRCoordinate.setFont(new java.awt.Font("Dialog", 0, 10));
    jTextFieldRCoordinate.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldRCoordinate.setName("jTextFieldRCoordinate");
    jPanel3.add(jTextFieldRCoordinate);

    jLabel4.setText("  Theta: ");
    jLabel4.setFont(new java.awt.Font("Dialog", 1, 10));
    jPanel3.add(jLabel4);

    // The Theta, X and Y fields get no setName call, unlike R, so only the R field can be found by
    // component name.
    jTextFieldThetaCoordinate.setEditable(false);
    jTextFieldThetaCoordinate.setColumns(8);
    jTextFieldThetaCoordinate.setFont(new java.awt.Font("Dialog", 0, 10));
    jTextFieldThetaCoordinate.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jPanel3.add(jTextFieldThetaCoordinate);

    // jLabel1 and jLabel2 keep the default font, unlike the bold R and Theta labels. The leading
    // spaces in the text serve as spacing.
    jLabel1.setText("      X: ");
    jPanel3.add(jLabel1);

    jTextFieldXCoordinate.setEditable(false);
    jTextFieldXCoordinate.setColumns(12);
    jTextFieldXCoordinate.setFont(new java.awt.Font("Dialog", 0, 10));
    jTextFieldXCoordinate.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jPanel3.add(jTextFieldXCoordinate);

    jLabel2.setText("  Y: ");
    jPanel3.add(jLabel2);

    jTextFieldYCoordinate.setEditable(false);
    jTextFieldYCoordinate.setColumns(12);
    jTextFieldYCoordinate.setFont(new java.awt.Font("Dialog", 0, 10));
    jTextFieldYCoordinate.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jPanel3.add(jTextFieldYCoordinate);

    // Insets run top, left, bottom, right, giving 103 px of padding to the left of the read-out
    // row and 155 px to its right.
    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridwidth = 2;
    gridBagConstraints2.insets = new java.awt.Insets(0, 103, 0, 155);
    buttonPanel.add(jPanel3, gridBagConstraints2);

    jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 2, 0));

    jButtonResetView.setText("Reset View");
    jButtonResetView.setName("jButtonResetView");
    jButtonResetView.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonResetViewActionPerformed(evt);
      }
    });

    jPanel2.add(jButtonResetView);

    okButton.setText("OK");
    okButton.setName("okButton");
    // OK starts disabled and nothing in this method enables it. It stays inert until
    // setEnabled(true) is called on it.
    okButton.setEnabled(false);
    okButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        okButtonActionPerformed(evt);
      }
    });

    jPanel2.add(okButton);

    cancelButton.setText("Cancel");
    cancelButton.setName("cancelButton");
    // Cancel starts disabled the same way as OK.
    cancelButton.setEnabled(false);
    cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cancelButtonActionPerformed(evt);
      }
    });

    jPanel2.add(cancelButton);

    // Column 1, row 1, with 6 px left, 11 px bottom and 51 px right insets.
    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.gridx = 1;
    gridBagConstraints4.gridy = 1;
    gridBagConstraints4.insets = new java.awt.Insets(0, 6, 11, 51);
    buttonPanel.add(jPanel2, gridBagConstraints4);

    jLabel5.setText("Select Mouse Mode: ");
    jPanel1.add(jLabel5);

    // All four mouse-mode buttons join buttonGroupMouseClickMesh2D. The Grid2D region radio items
    // and the Triangle2D mouse-mode radio items join the same group. A ButtonGroup keeps at most
    // one member selected, so choosing any of those menu items clears Multi, Rotate, Translate or
    // Zoom here, and picking one of these buttons clears whichever menu mode was checked.
    buttonGroupMouseClickMesh2D.add(jRadioButtonMouseMulti);
    // Multi is preselected so the group starts with one member selected. All four mouse buttons
    // start disabled.
    jRadioButtonMouseMulti.setSelected(true);
    jRadioButtonMouseMulti.setText("Multi");
    jRadioButtonMouseMulti.setEnabled(false);
    jRadioButtonMouseMulti.setName("jRadioButtonMouseMulti");
    jRadioButtonMouseMulti.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMouseMultiActionPerformed(evt);
      }
    });

    jPanel1.add(jRadioButtonMouseMulti);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMouseRotate);
    jRadioButtonMouseRotate.setText("Rotate");
    jRadioButtonMouseRotate.setEnabled(false);
    jRadioButtonMouseRotate.setName("jRadioButtonMouseRotate");
    jRadioButtonMouseRotate.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMouseRotateActionPerformed(evt);
      }
    });

    jPanel1.add(jRadioButtonMouseRotate);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMouseTranslate);
    jRadioButtonMouseTranslate.setText("Translate");
    jRadioButtonMouseTranslate.setEnabled(false);
    jRadioButtonMouseTranslate.setName("jRadioButtonMouseTranslate");
    jRadioButtonMouseTranslate.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMouseTranslateActionPerformed(evt);
      }
    });

    jPanel1.add(jRadioButtonMouseTranslate);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMouseZoom);
    jRadioButtonMouseZoom.setText("Zoom");
    jRadioButtonMouseZoom.setEnabled(false);
    jRadioButtonMouseZoom.setName("jRadioButtonMouseZoom");
    jRadioButtonMouseZoom.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMouseZoomActionPerformed(evt);
      }
    });

    jPanel1.add(jRadioButtonMouseZoom);

    // Column 0, row 1. ipadx adds 113 px of internal width padding, and the insets put 3 px above
    // and 100 px to the left.
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.ipadx = 113;
    gridBagConstraints1.insets = new java.awt.Insets(3, 100, 0, 0);
    buttonPanel.add(jPanel1, gridBagConstraints1);

    // BorderLayout places the button bar at the bottom, the mode selector at the top and the
    // drawing area in the centre.
    getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

    // buttonGroupMode holds six mutually exclusive buttons: Geometry, Topology, Grid, Triangle
    // (the Mesh2D button), 3D and Help. Geometry starts selected. setSelected fires no
    // ActionEvent, and the listener is attached afterwards, so
    // jRadioButtonGeometryModeActionPerformed does not run at startup.
    buttonGroupMode.add(jRadioButtonGeometryMode);
    jRadioButtonGeometryMode.setSelected(true);
    jRadioButtonGeometryMode.setText("Geometry Mode");
    jRadioButtonGeometryMode.setName("jRadioButtonGeometryMode");
    jRadioButtonGeometryMode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonGeometryModeActionPerformed(evt);
      }
    });

    jPanelTop.add(jRadioButtonGeometryMode);

    buttonGroupMode.add(jRadioButtonTopologyMode);
    jRadioButtonTopologyMode.setText("Topology Mode");
    jRadioButtonTopologyMode.setName("jRadioButtonTopologyMode");
    jRadioButtonTopologyMode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonTopologyModeActionPerformed(evt);
      }
    });

    jPanelTop.add(jRadioButtonTopologyMode);

    buttonGroupMode.add(jRadioButtonGridMode);
    jRadioButtonGridMode.setText("Grid Mode");
    jRadioButtonGridMode.setName("jRadioButtonGridMode");
    jRadioButtonGridMode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonGridModeActionPerformed(evt);
      }
    });

    jPanelTop.add(jRadioButtonGridMode);

    // The field and handler use the Mesh2D name while the label reads "Triangle Mode". The
    // Triangle2D menu items use the same Mesh2D naming.
    buttonGroupMode.add(jRadioButtonMesh2DMode);
    jRadioButtonMesh2DMode.setText("Triangle Mode");
    jRadioButtonMesh2DMode.setName("jRadioButtonMesh2DMode");
    jRadioButtonMesh2DMode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMesh2DModeActionPerformed(evt);
      }
    });

    jPanelTop.add(jRadioButtonMesh2DMode);

    buttonGroupMode.add(jRadioButton3dMesh);
    jRadioButton3dMesh.setText("3D");
    jRadioButton3dMesh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButton3dMeshActionPerformed(evt);
      }
    });
    jPanelTop.add(jRadioButton3dMesh);

    // Help Mode is one of the exclusive modes, so selecting it deselects whichever editing mode
    // was active.
    buttonGroupMode.add(jRadioButtonShowHelp);
    jRadioButtonShowHelp.setText("Help Mode");
    jRadioButtonShowHelp.setName("jRadioButtonShowHelp");
    jRadioButtonShowHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonShowHelpActionPerformed(evt);
      }
    });

    jPanelTop.add(jRadioButtonShowHelp);

    // A plain checkbox outside both button groups, toggled independently of the current mode.
    jCheckBoxViewAxisIndependent.setText("View Axis Independent");
    jCheckBoxViewAxisIndependent.setName("jCheckBoxViewAxisIndependent");
    jCheckBoxViewAxisIndependent.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxViewAxisIndependentActionPerformed(evt);
      }
    });

    jPanelTop.add(jCheckBoxViewAxisIndependent);

    getContentPane().add(jPanelTop, java.awt.BorderLayout.NORTH);

    // Etched titled border with no title text.
    jPanelCenter.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder()));
    // Preferred size is 256 by 256 px. BorderLayout gives CENTER whatever space remains, so this
    // mostly sets the size the dialog asks for when packed.
    jPanelCenter.setPreferredSize(new java.awt.Dimension(256, 256));
    // CardLayout shows one child at a time, so views placed in this panel replace each other
    // rather than sit side by side.
    jPanelCenter.setLayout(new java.awt.CardLayout());

    getContentPane().add(jPanelCenter, java.awt.BorderLayout.CENTER);

    // Top-level mnemonics are File F, Wizards W, Geometry G, Topology T, Grid2D R, Grid3D I,
    // Triangle2D A, Tet3D E, Custom C, View3D V and Help H. They are all distinct, so a new
    // top-level menu needs a letter not in that list.
    jMenuBar1.setName("jMenuBar1");
    jMenuFile.setMnemonic('F');
    jMenuFile.setText("File");
    // File mnemonics are Load L, Save S, Structured Grid Options G, Triangle / Tetrahedral Options
    // T, Import I, Export E and Exit X. Run bsh Script has none.
    jMenuItemLoad.setMnemonic('L');
    jMenuItemLoad.setText("Load  (*.geo)");
    jMenuItemLoad.setToolTipText("Load previously created .geo files");
    jMenuItemLoad.setName("jMenuItemLoad");
    jMenuItemLoad.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemLoadActionPerformed(evt);
      }
    });

    jMenuFile.add(jMenuItemLoad);

    jMenuItemSave.setToolTipText("Save as (native) .geo file");
    jMenuItemSave.setMnemonic('S');
    jMenuItemSave.setText("Save (*.geo)");
    jMenuItemSave.setName("jMenuItemSave");
    jMenuItemSave.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSaveActionPerformed(evt);
      }
    });

    jMenuFile.add(jMenuItemSave);

    jMenuFileStructuredGridOptions.setToolTipText("Structured Grid Save Options");
    jMenuFileStructuredGridOptions.setMnemonic('G');
    jMenuFileStructuredGridOptions.setText("Structured Grid Options");
    jMenuFileStructuredGridOptions.setName("jMenuFileStructuredGridOptions");
    // The structured grid writers cover the 2D grid, the 3D grid, a 3D section as geometry, the
    // part grid, killed cells and regions. Items in this submenu have no mnemonics.
    jMenuItemWriteGridBlockFormat.setText("Write 2D Grid to ...");
    jMenuItemWriteGridBlockFormat.setName("jMenuItemWriteGridBlockFormat");
    jMenuItemWriteGridBlockFormat.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWriteGridBlockFormatActionPerformed(evt);
      }
    });

    jMenuFileStructuredGridOptions.add(jMenuItemWriteGridBlockFormat);

    jMenuItemWrite3DGridBlockFormat.setText("Write 3D Grid to  ...");
    jMenuItemWrite3DGridBlockFormat.setName("jMenuItemWrite3DGridBlockFormat");
    jMenuItemWrite3DGridBlockFormat.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWrite3DGridBlockFormatActionPerformed(evt);
      }
    });

    jMenuFileStructuredGridOptions.add(jMenuItemWrite3DGridBlockFormat);

    jMenuItemWrite3DGridSectionInXMLFormat.setText("Write 3D Grid Section as Geometry");
    jMenuItemWrite3DGridSectionInXMLFormat.setName("jMenuItemWrite3DGridSectionInXMLFormat");
    jMenuItemWrite3DGridSectionInXMLFormat.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWrite3DGridSectionInXMLFormatActionPerformed(evt);
      }
    });

    jMenuFileStructuredGridOptions.add(jMenuItemWrite3DGridSectionInXMLFormat);

    jMenuItemWritePartGrid.setText("Write Part Grid");
    jMenuItemWritePartGrid.setName("jMenuItemWritePartGrid");
    jMenuItemWritePartGrid.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWritePartGridActionPerformed(evt);
      }
    });

    jMenuFileStructuredGridOptions.add(jMenuItemWritePartGrid);

    jMenuItemWriteKilledCells.setText("Write Killed Cells");
    jMenuItemWriteKilledCells.setName("jMenuItemWriteKilledCells");
    jMenuItemWriteKilledCells.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWriteKilledCellsActionPerformed(evt);
      }
    });

    jMenuFileStructuredGridOptions.add(jMenuItemWriteKilledCells);

    jMenuItemWriteGrid2DRegions.setText("Write Regions");
    jMenuItemWriteGrid2DRegions.setName("jMenuItemWriteGrid2DRegions");
    jMenuItemWriteGrid2DRegions.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWriteGrid2DRegionsActionPerformed(evt);
      }
    });

    jMenuFileStructuredGridOptions.add(jMenuItemWriteGrid2DRegions);

    jMenuFile.add(jMenuFileStructuredGridOptions);

    // Triangle and tetrahedral writers: 2D triangles and 3D tets.
    jMenuFileTetraOptions.setToolTipText("Triangle / Tetrahedral Save Options");
    jMenuFileTetraOptions.setMnemonic('T');
    jMenuFileTetraOptions.setText("Triangle / Tetrahedral Options");
    jMenuFileTetraOptions.setName("jMenuFileTetraOptions");
    jMenuItemWriteTrianglesInMesh2d.setText("Write 2D Triangles");
    jMenuItemWriteTrianglesInMesh2d.setName("jMenuItemWriteTrianglesInMesh2d");
    jMenuItemWriteTrianglesInMesh2d.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWriteTrianglesInMesh2dActionPerformed(evt);
      }
    });

    jMenuFileTetraOptions.add(jMenuItemWriteTrianglesInMesh2d);

    jMenuItemWriteTetsInMesh3D.setText("Write 3D Tets");
    jMenuItemWriteTetsInMesh3D.setName("jMenuItemWriteTetsInMesh3D");
    jMenuItemWriteTetsInMesh3D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWriteTetsInMesh3DActionPerformed(evt);
      }
    });

    jMenuFileTetraOptions.add(jMenuItemWriteTetsInMesh3D);

    jMenuFile.add(jMenuFileTetraOptions);

    jMenuFileImport.setMnemonic('I');
    jMenuFileImport.setText("Import");
    jMenuFileImport.setName("jMenuFileImport");
    jMenuItemLoadGeometryFromDXF.setText("Load Geometry From DXF");
    jMenuItemLoadGeometryFromDXF.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemLoadGeometryFromDXFActionPerformed(evt);
      }
    });

    jMenuFileImport.add(jMenuItemLoadGeometryFromDXF);

    jMenuFile.add(jMenuFileImport);

    jMenuFileExport.setMnemonic('E');
    jMenuFileExport.setText("Export");
    jMenuFileExport.setName("jMenuFileExport");
    jMenuItemWriteGeometryInAnsysFormat.setText("Write Geometry in Ansys Format");
    jMenuItemWriteGeometryInAnsysFormat.setName("jMenuItemWriteGeometryInAnsysFormat");
    jMenuItemWriteGeometryInAnsysFormat.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWriteGeometryInAnsysFormatActionPerformed(evt);
      }
    });

    jMenuFileExport.add(jMenuItemWriteGeometryInAnsysFormat);

    jMenuFile.add(jMenuFileExport);

    // Unlike its neighbours, this item gets no setName call.
    jMenuItemRunBshScript.setText("Run bsh Script");
    jMenuItemRunBshScript.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemRunBshScriptActionPerformed(evt);
      }
    });

    jMenuFile.add(jMenuItemRunBshScript);

    jMenuItemExit.setMnemonic('X');
    jMenuItemExit.setText("Exit");
    jMenuItemExit.setName("jMenuItemExit");
    jMenuItemExit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemExitActionPerformed(evt);
      }
    });

    jMenuFile.add(jMenuItemExit);

    jMenuBar1.add(jMenuFile);

    jMenuWizards.setMnemonic('W');
    jMenuWizards.setText("Wizards");
    jMenuWizards.setName("jMenuWizards");
    // Wizards mnemonics are Sandia S, Update regions R and Sandia Grid G. The Airfoil submenu
    // nested at the end has none of its own.
    jMenuItemWizardSandia.setMnemonic('S');
    jMenuItemWizardSandia.setText("Sandia");
    jMenuItemWizardSandia.setName("jMenuItemWizardSandia");
    jMenuItemWizardSandia.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWizardSandiaActionPerformed(evt);
      }
    });

    jMenuWizards.add(jMenuItemWizardSandia);

    jMenuItemWizardUpdateSandiaRegions.setMnemonic('R');
    jMenuItemWizardUpdateSandiaRegions.setText("Update regions");
    jMenuItemWizardUpdateSandiaRegions.setName("jMenuItemWizardUpdateSandiaRegions");
    jMenuItemWizardUpdateSandiaRegions.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWizardUpdateSandiaRegionsActionPerformed(evt);
      }
    });

    jMenuWizards.add(jMenuItemWizardUpdateSandiaRegions);

    jMenuItemSandiaGridDialog.setMnemonic('G');
    jMenuItemSandiaGridDialog.setText("Sandia Grid");
    jMenuItemSandiaGridDialog.setName("jMenuItemSandiaGridDialog");
    jMenuItemSandiaGridDialog.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSandiaGridDialogActionPerformed(evt);
      }
    });

    jMenuWizards.add(jMenuItemSandiaGridDialog);

    jMenuAirfoil.setText("Airfoil");
    jMenuAirfoil.setName("jMenuAirfoil");
    jMenuItemAirfoilTemplate.setMnemonic('A');
    jMenuItemAirfoilTemplate.setText("Create Airfoil");
    jMenuItemAirfoilTemplate.setName("jMenuItemAirfoilTemplate");
    jMenuItemAirfoilTemplate.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAirfoilTemplateActionPerformed(evt);
      }
    });

    jMenuAirfoil.add(jMenuItemAirfoilTemplate);

    jMenuItemCreateAirfoilRegions.setText("Create regions for Airfoil");
    jMenuItemCreateAirfoilRegions.setName("jMenuItemCreateAirfoilRegions");
    jMenuItemCreateAirfoilRegions.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemCreateAirfoilRegionsActionPerformed(evt);
      }
    });

    jMenuAirfoil.add(jMenuItemCreateAirfoilRegions);

    jMenuWizards.add(jMenuAirfoil);

    jMenuBar1.add(jMenuWizards);

    // Geometry mnemonics are Box B, Line L, Arcs A, Merge Duplicate Key Points M, Editing Options
    // E and View Options V. The polyline item and the Spline submenu have none.
    jMenuGeometry.setMnemonic('G');
    jMenuGeometry.setText("Geometry");
    jMenuGeometry.setName("jMenuGeometry");
    jMenuItemBox.setMnemonic('B');
    jMenuItemBox.setText("Box");
    jMenuItemBox.setName("jMenuItemBox");
    jMenuItemBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemBoxActionPerformed(evt);
      }
    });

    jMenuGeometry.add(jMenuItemBox);

    jMenuItemLineTwoEndPoints.setMnemonic('L');
    jMenuItemLineTwoEndPoints.setText("Line (2 end points)");
    jMenuItemLineTwoEndPoints.setName("jMenuItemLineTwoEndPoints");
    jMenuItemLineTwoEndPoints.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemLineTwoEndPointsActionPerformed(evt);
      }
    });

    jMenuGeometry.add(jMenuItemLineTwoEndPoints);

    jMenuItemAddPolyLine.setText("Add Polyline from file");
    jMenuItemAddPolyLine.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddPolyLineActionPerformed(evt);
      }
    });

    jMenuGeometry.add(jMenuItemAddPolyLine);

    jMenuGeometryArcs.setMnemonic('A');
    jMenuGeometryArcs.setText("Arcs");
    jMenuGeometryArcs.setName("jMenuGeometryArcs");
    jMenuItemCircularArc.setMnemonic('C');
    jMenuItemCircularArc.setText("Circular Arc");
    jMenuItemCircularArc.setName("jMenuItemCircularArc");
    jMenuItemCircularArc.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemCircularArcActionPerformed(evt);
      }
    });

    jMenuGeometryArcs.add(jMenuItemCircularArc);

    jMenuItemEllipticArc.setMnemonic('E');
    jMenuItemEllipticArc.setText("Elliptic Arc");
    jMenuItemEllipticArc.setName("jMenuItemEllipticArc");
    jMenuItemEllipticArc.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemEllipticArcActionPerformed(evt);
      }
    });

    jMenuGeometryArcs.add(jMenuItemEllipticArc);

    jMenuGeometry.add(jMenuGeometryArcs);

    jMenuItemMergeDuplicateKeyPoints.setMnemonic('M');
    // Color(153, 51, 0) is RGB. The colour only marks the item visually and does not change its
    // behaviour.
    jMenuItemMergeDuplicateKeyPoints.setForeground(new java.awt.Color(153, 51, 0));
    jMenuItemMergeDuplicateKeyPoints.setText("Merge Duplicate Key Points");
    jMenuItemMergeDuplicateKeyPoints.setName("jMenuItemMergeDuplicateKeyPoints");
    jMenuItemMergeDuplicateKeyPoints.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMergeDuplicateKeyPointsActionPerformed(evt);
      }
    });

    jMenuGeometry.add(jMenuItemMergeDuplicateKeyPoints);

    // The separator divides the shape-creation items above it from the editing and view submenus
    // below.
    jSeparator10.setName("jSeparator10");
    jMenuGeometry.add(jSeparator10);

    jMenuGeometryEditingOptions.setMnemonic('E');
    jMenuGeometryEditingOptions.setText("Editing Options");
    jMenuGeometryEditingOptions.setName("jMenuGeometryEditingOptions");
    // Editing Options mnemonics are K, S, N, C, L and M. Move KeyPoint, Delete Key Point and Add
    // Keypoints from File have none.
    jMenuItemAddKeyPoint.setMnemonic('K');
    jMenuItemAddKeyPoint.setText("Add Key Point (vertex)");
    jMenuItemAddKeyPoint.setName("jMenuItemAddKeyPoint");
    jMenuItemAddKeyPoint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddKeyPointActionPerformed(evt);
      }
    });

    jMenuGeometryEditingOptions.add(jMenuItemAddKeyPoint);

    jMenuItemSelectShape.setMnemonic('S');
    jMenuItemSelectShape.setText("Select / Delete Shape");
    jMenuItemSelectShape.setName("jMenuItemSelectShape");
    jMenuItemSelectShape.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSelectShapeActionPerformed(evt);
      }
    });

    jMenuGeometryEditingOptions.add(jMenuItemSelectShape);

    jMenuItemNameSelectedShape.setToolTipText("Give a name to selected Shape");
    jMenuItemNameSelectedShape.setMnemonic('N');
    jMenuItemNameSelectedShape.setText("Name Shape");
    jMenuItemNameSelectedShape.setName("jMenuItemNameSelectedShape");
    jMenuItemNameSelectedShape.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemNameSelectedShapeActionPerformed(evt);
      }
    });

    jMenuGeometryEditingOptions.add(jMenuItemNameSelectedShape);

    // A check-box menu item flips its own checked state on each click before its ActionListener
    // runs, so the handler sees the new state.
    jCheckBoxMenuItemCutShapeWithLine.setMnemonic('C');
    jCheckBoxMenuItemCutShapeWithLine.setText("Cut Shapes by drawing Line");
    jCheckBoxMenuItemCutShapeWithLine.setName("jCheckBoxMenuItemCutShapeWithLine");
    jCheckBoxMenuItemCutShapeWithLine.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemCutShapeWithLineActionPerformed(evt);
      }
    });

    jMenuGeometryEditingOptions.add(jCheckBoxMenuItemCutShapeWithLine);

    jMenuItemCutSelectedShapeAgainstAllOtherShapes.setMnemonic('L');
    jMenuItemCutSelectedShapeAgainstAllOtherShapes.setText("Cut Selected Shape with All Lines");
    jMenuItemCutSelectedShapeAgainstAllOtherShapes.setName("jMenuItemCutSelectedShapeAgainstAllOtherShapes");
    jMenuItemCutSelectedShapeAgainstAllOtherShapes.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemCutSelectedShapeAgainstAllOtherShapesActionPerformed(evt);
      }
    });

    jMenuGeometryEditingOptions.add(jMenuItemCutSelectedShapeAgainstAllOtherShapes);

    jMenuItemMultiHoles.setMnemonic('M');
    jMenuItemMultiHoles.setText("Multi Holes");
    jMenuItemMultiHoles.setName("jMenuItemMultiHoles");
    jMenuItemMultiHoles.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMultiHolesActionPerformed(evt);
      }
    });

    jMenuGeometryEditingOptions.add(jMenuItemMultiHoles);

    jCheckBoxMenuItemCutShapeWithSelectedShape.setText("Cut shape with selected line");
    jCheckBoxMenuItemCutShapeWithSelectedShape.setName("jCheckBoxMenuItemCutShapeWithSelectedShape");
    jCheckBoxMenuItemCutShapeWithSelectedShape.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemCutShapeWithSelectedShapeActionPerformed(evt);
      }
    });

    jMenuGeometryEditingOptions.add(jCheckBoxMenuItemCutShapeWithSelectedShape);

    jCheckBoxMenuItemMoveKeyPoint.setText("Move KeyPoint");
    jCheckBoxMenuItemMoveKeyPoint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemMoveKeyPointActionPerformed(evt);
      }
    });

    jMenuGeometryEditingOptions.add(jCheckBoxMenuItemMoveKeyPoint);

    jMenuItemDeleteKeyPoint.setText("Delete Key Point");
    jMenuItemDeleteKeyPoint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemDeleteKeyPointActionPerformed(evt);
      }
    });

    jMenuGeometryEditingOptions.add(jMenuItemDeleteKeyPoint);

    jMenuItemAddKeyPointsFromFile.setText("Add Keypoints from File");
    jMenuItemAddKeyPointsFromFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddKeyPointsFromFileActionPerformed(evt);
      }
    });

    jMenuGeometryEditingOptions.add(jMenuItemAddKeyPointsFromFile);

    jMenuGeometry.add(jMenuGeometryEditingOptions);

    jMenuGeometryViewOptions.setMnemonic('V');
    jMenuGeometryViewOptions.setText("View Options");
    jMenuGeometryViewOptions.setName("jMenuGeometryViewOptions");
    // View Options mnemonics are K, N, P, S, V, I, R, U and A, all distinct within this submenu.
    jCheckBoxMenuItemViewKeyPoints.setMnemonic('K');
    // Starts checked. The listener is added after setSelected, and setSelected fires no
    // ActionEvent anyway, so jCheckBoxMenuItemViewKeyPointsActionPerformed does not run at
    // startup.
    jCheckBoxMenuItemViewKeyPoints.setSelected(true);
    jCheckBoxMenuItemViewKeyPoints.setText("View Key Points (vertices)");
    jCheckBoxMenuItemViewKeyPoints.setName("jCheckBoxMenuItemViewKeyPoints");
    jCheckBoxMenuItemViewKeyPoints.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewKeyPointsActionPerformed(evt);
      }
    });

    jMenuGeometryViewOptions.add(jCheckBoxMenuItemViewKeyPoints);

    jCheckBoxMenuItemViewKeyPointNumbers.setMnemonic('N');
    jCheckBoxMenuItemViewKeyPointNumbers.setText("View Key Point Numbers");
    jCheckBoxMenuItemViewKeyPointNumbers.setName("jCheckBoxMenuItemViewKeyPointNumbers");
    jCheckBoxMenuItemViewKeyPointNumbers.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewKeyPointNumbersActionPerformed(evt);
      }
    });

    jMenuGeometryViewOptions.add(jCheckBoxMenuItemViewKeyPointNumbers);

    jMenuItemKeyPointProperties.setMnemonic('P');
    jMenuItemKeyPointProperties.setText("Key Points Properties");
    jMenuItemKeyPointProperties.setName("jMenuItemKeyPointProperties");
    jMenuItemKeyPointProperties.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemKeyPointPropertiesActionPerformed(evt);
      }
    });

    jMenuGeometryViewOptions.add(jMenuItemKeyPointProperties);

    jCheckBoxMenuItemViewShapeNames.setMnemonic('S');
    jCheckBoxMenuItemViewShapeNames.setText("View Shape Names");
    jCheckBoxMenuItemViewShapeNames.setName("jCheckBoxMenuItemViewShapeNames");
    jCheckBoxMenuItemViewShapeNames.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewShapeNamesActionPerformed(evt);
      }
    });

    jMenuGeometryViewOptions.add(jCheckBoxMenuItemViewShapeNames);

    jMenuItemMakeKeyPointsVisible.setMnemonic('V');
    jMenuItemMakeKeyPointsVisible.setText("Make KeyPoints Visible");
    jMenuItemMakeKeyPointsVisible.setName("jMenuItemMakeKeyPointsVisible");
    jMenuItemMakeKeyPointsVisible.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMakeKeyPointsVisibleActionPerformed(evt);
      }
    });

    jMenuGeometryViewOptions.add(jMenuItemMakeKeyPointsVisible);

    jMenuItemMakeKeyPointsInvisible.setMnemonic('I');
    jMenuItemMakeKeyPointsInvisible.setText("Make KeyPoints Invisible");
    jMenuItemMakeKeyPointsInvisible.setName("jMenuItemMakeKeyPointsInvisible");
    jMenuItemMakeKeyPointsInvisible.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMakeKeyPointsInvisibleActionPerformed(evt);
      }
    });

    jMenuGeometryViewOptions.add(jMenuItemMakeKeyPointsInvisible);

    jMenuItemMakeRangeOfKeyPointsInvisible.setMnemonic('R');
    jMenuItemMakeRangeOfKeyPointsInvisible.setText("Make Range of KeyPoints Invisible");
    jMenuItemMakeRangeOfKeyPointsInvisible.setName("jMenuItemMakeRangeOfKeyPointsInvisible");
    jMenuItemMakeRangeOfKeyPointsInvisible.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMakeRangeOfKeyPointsInvisibleActionPerformed(evt);
      }
    });

    jMenuGeometryViewOptions.add(jMenuItemMakeRangeOfKeyPointsInvisible);

    // Per the tooltip, "unattached" means key points not attached to any geometrical shape.
    jMenuItemMakeKeyPointsInvisibleNotAttachedToAnyShape.setToolTipText("Make Invisible, keypoints not attached to any geometrical shape.");
    jMenuItemMakeKeyPointsInvisibleNotAttachedToAnyShape.setMnemonic('U');
    jMenuItemMakeKeyPointsInvisibleNotAttachedToAnyShape.setText("Make Unattached KeyPoints Invisible");
    jMenuItemMakeKeyPointsInvisibleNotAttachedToAnyShape.setName("jMenuItemMakeKeyPointsInvisibleNotAttachedToAnyShape");
    jMenuItemMakeKeyPointsInvisibleNotAttachedToAnyShape.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMakeKeyPointsInvisibleNotAttachedToAnyShapeActionPerformed(evt);
      }
    });

    jMenuGeometryViewOptions.add(jMenuItemMakeKeyPointsInvisibleNotAttachedToAnyShape);

    jMenuItemMakeAllKeyPointsVisible.setMnemonic('A');
    jMenuItemMakeAllKeyPointsVisible.setText("Make All KeyPoints Visible");
    jMenuItemMakeAllKeyPointsVisible.setName("jMenuItemMakeAllKeyPointsVisible");
    jMenuItemMakeAllKeyPointsVisible.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMakeAllKeyPointsVisibleActionPerformed(evt);
      }
    });

    jMenuGeometryViewOptions.add(jMenuItemMakeAllKeyPointsVisible);

    jMenuGeometry.add(jMenuGeometryViewOptions);

    jMenuSplineOptions.setText("Spline");
    jMenuSplineOptions.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuSplineOptionsActionPerformed(evt);
      }
    });

    jMenuItemAddSpline.setText("Add Spline");
    jMenuItemAddSpline.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddSplineActionPerformed(evt);
      }
    });

    jMenuSplineOptions.add(jMenuItemAddSpline);

    jMenuItemSplineFromFile.setText("Create Spline from coordinates in file");
    jMenuItemSplineFromFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSplineFromFileActionPerformed(evt);
      }
    });

    jMenuSplineOptions.add(jMenuItemSplineFromFile);

    jMenuGeometry.add(jMenuSplineOptions);

    jMenuBar1.add(jMenuGeometry);

    // Topology mnemonics are New N, Merge ALL M, Edit E, Check C, Merge Options O, Smoothing
    // Options S and View V.
    jMenuTopology.setMnemonic('T');
    jMenuTopology.setText("Topology");
    jMenuTopology.setName("jMenuTopology");
    jMenuItemNewTopology.setMnemonic('N');
    jMenuItemNewTopology.setText("New Topology");
    jMenuItemNewTopology.setName("jMenuItemNewTopology");
    jMenuItemNewTopology.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemNewTopologyActionPerformed(evt);
      }
    });

    jMenuTopology.add(jMenuItemNewTopology);

    // The tooltip describes the merge as best effort, so a run is not promised to merge every key
    // point with a control point.
    jMenuItemMergeALLKeyAndCtrlPts.setToolTipText("Try to merge all geometry key points and topology control points as best as possible.");
    jMenuItemMergeALLKeyAndCtrlPts.setMnemonic('M');
    jMenuItemMergeALLKeyAndCtrlPts.setForeground(new java.awt.Color(153, 0, 153));
    jMenuItemMergeALLKeyAndCtrlPts.setText("Merge ALL Key & Ctrl. Pts.");
    jMenuItemMergeALLKeyAndCtrlPts.setName("jMenuItemMergeALLKeyAndCtrlPts");
    jMenuItemMergeALLKeyAndCtrlPts.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMergeALLKeyAndCtrlPtsActionPerformed(evt);
      }
    });

    jMenuTopology.add(jMenuItemMergeALLKeyAndCtrlPts);

    jMenuTopologyEditingOptions.setMnemonic('E');
    jMenuTopologyEditingOptions.setText("Edit");
    jMenuTopologyEditingOptions.setName("jMenuTopologyEditingOptions");
    jMenuItemNewTopologyFromFile.setText("New Topology from File");
    jMenuItemNewTopologyFromFile.setName("jMenuItemNewTopologyFromFile");
    jMenuItemNewTopologyFromFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemNewTopologyFromFileActionPerformed(evt);
      }
    });

    jMenuTopologyEditingOptions.add(jMenuItemNewTopologyFromFile);

    jMenuItemAddTopologyILine.setText("Add I Line");
    jMenuItemAddTopologyILine.setName("jMenuItemAddTopologyILine");
    jMenuItemAddTopologyILine.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddTopologyILineActionPerformed(evt);
      }
    });

    jMenuTopologyEditingOptions.add(jMenuItemAddTopologyILine);

    jMenuItemAddTopologyJLine.setText("Add J Line");
    jMenuItemAddTopologyJLine.setName("jMenuItemAddTopologyJLine");
    jMenuItemAddTopologyJLine.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddTopologyJLineActionPerformed(evt);
      }
    });

    jMenuTopologyEditingOptions.add(jMenuItemAddTopologyJLine);

    jMenuItemUndoTopologyChange.setText("Undo add line");
    jMenuItemUndoTopologyChange.setName("jMenuItemUndoTopologyChange");
    jMenuItemUndoTopologyChange.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemUndoTopologyChangeActionPerformed(evt);
      }
    });

    jMenuTopologyEditingOptions.add(jMenuItemUndoTopologyChange);

    jMenuItemAddGeometryKeyPointAtTopologyIJLocation.setText("Add Geometry Keypoint at Ctrl. Pt.");
    jMenuItemAddGeometryKeyPointAtTopologyIJLocation.setName("jMenuItemAddGeometryKeyPointAtTopologyIJLocation");
    jMenuItemAddGeometryKeyPointAtTopologyIJLocation.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddGeometryKeyPointAtTopologyIJLocationActionPerformed(evt);
      }
    });

    jMenuTopologyEditingOptions.add(jMenuItemAddGeometryKeyPointAtTopologyIJLocation);

    // Mouse dragging of topology control points is on by default, while the Grid2D "Enable Mouse
    // Drag Grid Point" item starts off.
    jCheckBoxMenuItemEnableMouseDragTopologyControlPoint.setSelected(true);
    jCheckBoxMenuItemEnableMouseDragTopologyControlPoint.setText("Enable Mouse Drag Topology Ctrl. Pt.");
    jCheckBoxMenuItemEnableMouseDragTopologyControlPoint.setName("jCheckBoxMenuItemEnableMouseDragTopologyControlPoint");
    jCheckBoxMenuItemEnableMouseDragTopologyControlPoint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemEnableMouseDragTopologyControlPointActionPerformed(evt);
      }
    });

    jMenuTopologyEditingOptions.add(jCheckBoxMenuItemEnableMouseDragTopologyControlPoint);

    jMenuItemMoveTopologyControlPoint.setText("Move Control Point");
    jMenuItemMoveTopologyControlPoint.setName("jMenuItemMoveTopologyControlPoint");
    jMenuItemMoveTopologyControlPoint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMoveTopologyControlPointActionPerformed(evt);
      }
    });

    jMenuTopologyEditingOptions.add(jMenuItemMoveTopologyControlPoint);

    jMenuItemPunchHoleOrArc.setText("Punch Hole / Arc");
    jMenuItemPunchHoleOrArc.setName("jMenuItemPunchHoleOrArc");
    jMenuItemPunchHoleOrArc.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemPunchHoleOrArcActionPerformed(evt);
      }
    });

    jMenuTopologyEditingOptions.add(jMenuItemPunchHoleOrArc);

    jMenuTopology.add(jMenuTopologyEditingOptions);

    jMenuItemCheckTopology.setMnemonic('C');
    jMenuItemCheckTopology.setForeground(new java.awt.Color(204, 0, 51));
    jMenuItemCheckTopology.setText("Check Topology");
    jMenuItemCheckTopology.setName("jMenuItemCheckTopology");
    jMenuItemCheckTopology.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemCheckTopologyActionPerformed(evt);
      }
    });

    jMenuTopology.add(jMenuItemCheckTopology);

    jMenuTopologyMergingOptions.setMnemonic('O');
    jMenuTopologyMergingOptions.setText("Merge Options");
    jMenuTopologyMergingOptions.setName("jMenuTopologyMergingOptions");
    jMenuItemManuallyMergeKeyPointsAndControlPoints.setText("Manual Merge Key & Control Points");
    jMenuItemManuallyMergeKeyPointsAndControlPoints.setName("jMenuItemManuallyMergeKeyPointsAndControlPoints");
    jMenuItemManuallyMergeKeyPointsAndControlPoints.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemManuallyMergeKeyPointsAndControlPointsActionPerformed(evt);
      }
    });

    jMenuTopologyMergingOptions.add(jMenuItemManuallyMergeKeyPointsAndControlPoints);

    jMenuItemUnmergeTopologyCtrlPt.setText("Unmerge a Control Point");
    jMenuItemUnmergeTopologyCtrlPt.setName("jMenuItemUnmergeTopologyCtrlPt");
    jMenuItemUnmergeTopologyCtrlPt.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemUnmergeTopologyCtrlPtActionPerformed(evt);
      }
    });

    jMenuTopologyMergingOptions.add(jMenuItemUnmergeTopologyCtrlPt);

    jMenuItemUnmergeAll.setText("Unmerge All Ctrl. Pts.");
    jMenuItemUnmergeAll.setName("jMenuItemUnmergeAll");
    jMenuItemUnmergeAll.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemUnmergeAllActionPerformed(evt);
      }
    });

    jMenuTopologyMergingOptions.add(jMenuItemUnmergeAll);

    jMenuItemMapControlPointToKeyPoint.setText("Map Topology Ctrl Pt to Key Points");
    jMenuItemMapControlPointToKeyPoint.setName("jMenuItemMapControlPointToKeyPoint");
    jMenuItemMapControlPointToKeyPoint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMapControlPointToKeyPointActionPerformed(evt);
      }
    });

    jMenuTopologyMergingOptions.add(jMenuItemMapControlPointToKeyPoint);

    jMenuTopology.add(jMenuTopologyMergingOptions);

    jMenuTopologySmoothingOptions.setMnemonic('S');
    jMenuTopologySmoothingOptions.setText("Smoothing Options");
    jMenuTopologySmoothingOptions.setName("jMenuTopologySmoothingOptions");
    jMenuItemSmoothTopology.setText("Smooth Topology");
    jMenuItemSmoothTopology.setName("jMenuItemSmoothTopology");
    jMenuItemSmoothTopology.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSmoothTopologyActionPerformed(evt);
      }
    });

    jMenuTopologySmoothingOptions.add(jMenuItemSmoothTopology);

    jMenuItemSmoothAndOrthogonalizeTopology.setText("Smooth & Orthogonalize");
    jMenuItemSmoothAndOrthogonalizeTopology.setName("jMenuItemSmoothAndOrthogonalizeTopology");
    jMenuItemSmoothAndOrthogonalizeTopology.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSmoothAndOrthogonalizeTopologyActionPerformed(evt);
      }
    });

    jMenuTopologySmoothingOptions.add(jMenuItemSmoothAndOrthogonalizeTopology);

    jMenuItemUndoSmoothTopology.setText("Undo Smooth Topology");
    jMenuItemUndoSmoothTopology.setName("jMenuItemUndoSmoothTopology");
    jMenuItemUndoSmoothTopology.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemUndoSmoothTopologyActionPerformed(evt);
      }
    });

    jMenuTopologySmoothingOptions.add(jMenuItemUndoSmoothTopology);

    jMenuTopology.add(jMenuTopologySmoothingOptions);

    jMenuTopologyViewOptions.setMnemonic('V');
    jMenuTopologyViewOptions.setText("View");
    jMenuTopologyViewOptions.setName("jMenuTopologyViewOptions");
    jCheckBoxMenuItemViewBoundaryTopologyOnly.setText("View Boundary Topology Only");
    jCheckBoxMenuItemViewBoundaryTopologyOnly.setName("jCheckBoxMenuItemViewBoundaryTopologyOnly");
    jCheckBoxMenuItemViewBoundaryTopologyOnly.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewBoundaryTopologyOnlyActionPerformed(evt);
      }
    });

    jMenuTopologyViewOptions.add(jCheckBoxMenuItemViewBoundaryTopologyOnly);

    jCheckBoxMenuItemViewCtrlPtNumbers.setText("View Control Point Numbers");
    jCheckBoxMenuItemViewCtrlPtNumbers.setName("jCheckBoxMenuItemViewCtrlPtNumbers");
    jCheckBoxMenuItemViewCtrlPtNumbers.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewCtrlPtNumbersActionPerformed(evt);
      }
    });

    jMenuTopologyViewOptions.add(jCheckBoxMenuItemViewCtrlPtNumbers);

    jCheckBoxMenuItemViewMergedCtrlPtNumbers.setText("View Merged Control Point Numbers");
    jCheckBoxMenuItemViewMergedCtrlPtNumbers.setName("jCheckBoxMenuItemViewMergedCtrlPtNumbers");
    jCheckBoxMenuItemViewMergedCtrlPtNumbers.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewMergedCtrlPtNumbersActionPerformed(evt);
      }
    });

    jMenuTopologyViewOptions.add(jCheckBoxMenuItemViewMergedCtrlPtNumbers);

    jMenuTopology.add(jMenuTopologyViewOptions);

    jMenuBar1.add(jMenuTopology);

    // Grid2D uses R because G is already taken by Geometry at the top level.
    jMenuGrid2D.setMnemonic('R');
    jMenuGrid2D.setText("Grid2D");
    jMenuGrid2D.setName("jMenuGrid2D");
    jMenuItemMapTopologyToGeometry.setMnemonic('T');
    // Ctrl+T runs Map Topology To Geometry without opening the menu. It is the only accelerator in
    // this dialog, so Ctrl+T must not be bound to a second item.
    jMenuItemMapTopologyToGeometry.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_T, java.awt.event.InputEvent.CTRL_MASK));
    jMenuItemMapTopologyToGeometry.setForeground(new java.awt.Color(0, 51, 255));
    jMenuItemMapTopologyToGeometry.setText("Map Topology To Geometry");
    jMenuItemMapTopologyToGeometry.setName("jMenuItemMapTopologyToGeometry");
    jMenuItemMapTopologyToGeometry.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMapTopologyToGeometryActionPerformed(evt);
      }
    });

    jMenuGrid2D.add(jMenuItemMapTopologyToGeometry);

    jMenuGrid2DMappingOptions.setText("Mapping Options");
    jMenuGrid2DMappingOptions.setName("jMenuGrid2DMappingOptions");
    jMenuItemManuallyMapUnmappedTopology.setText("Manually Map Unmapped Topology");
    jMenuItemManuallyMapUnmappedTopology.setName("jMenuItemManuallyMapUnmappedTopology");
    jMenuItemManuallyMapUnmappedTopology.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemManuallyMapUnmappedTopologyActionPerformed(evt);
      }
    });

    jMenuGrid2DMappingOptions.add(jMenuItemManuallyMapUnmappedTopology);

    jMenuItemReportUnmatchedTopologyFaces.setText("Report Unmatched Topology Faces");
    jMenuItemReportUnmatchedTopologyFaces.setName("jMenuItemReportUnmatchedTopologyFaces");
    jMenuItemReportUnmatchedTopologyFaces.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemReportUnmatchedTopologyFacesActionPerformed(evt);
      }
    });

    jMenuGrid2DMappingOptions.add(jMenuItemReportUnmatchedTopologyFaces);

    jMenuGrid2D.add(jMenuGrid2DMappingOptions);

    jMenuItemTransfiniteInterpolation.setForeground(new java.awt.Color(153, 0, 153));
    jMenuItemTransfiniteInterpolation.setText("Transfinite Interpolation");
    jMenuItemTransfiniteInterpolation.setName("jMenuItemTransfiniteInterpolation");
    jMenuItemTransfiniteInterpolation.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemTransfiniteInterpolationActionPerformed(evt);
      }
    });

    jMenuGrid2D.add(jMenuItemTransfiniteInterpolation);

    // "Transfinite2" sits beside Transfinite Interpolation and has its own handler,
    // jMenuItemTrans2ActionPerformed.
    jMenuItemTrans2.setText("Transfinite2");
    jMenuItemTrans2.setName("jMenuItemTrans2");
    jMenuItemTrans2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemTrans2ActionPerformed(evt);
      }
    });

    jMenuGrid2D.add(jMenuItemTrans2);

    jMenuGrid2DEditOptions.setText("Edit");
    jMenuGrid2DEditOptions.setName("jMenuGrid2DEditOptions");
    jMenuItemCluster.setText("Cluster");
    jMenuItemCluster.setName("jMenuItemCluster");
    jMenuItemCluster.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemClusterActionPerformed(evt);
      }
    });

    jMenuGrid2DEditOptions.add(jMenuItemCluster);

    jMenuItemTransfinite2D.setText("2D Transfinite (arbitrary)");
    jMenuItemTransfinite2D.setName("jMenuItemTransfinite2D");
    jMenuItemTransfinite2D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemTransfinite2DActionPerformed(evt);
      }
    });

    jMenuGrid2DEditOptions.add(jMenuItemTransfinite2D);

    jCheckBoxMenuItemEnableMouseDragGridPoint.setText("Enable Mouse Drag Grid Point");
    jCheckBoxMenuItemEnableMouseDragGridPoint.setName("jCheckBoxMenuItemEnableMouseDragGridPoint");
    jCheckBoxMenuItemEnableMouseDragGridPoint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemEnableMouseDragGridPointActionPerformed(evt);
      }
    });

    jMenuGrid2DEditOptions.add(jCheckBoxMenuItemEnableMouseDragGridPoint);

    jMenuItemAddGridLine.setText("Add Grid Lines");
    jMenuItemAddGridLine.setName("jMenuItemAddGridLine");
    jMenuItemAddGridLine.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddGridLineActionPerformed(evt);
      }
    });

    jMenuGrid2DEditOptions.add(jMenuItemAddGridLine);

    jMenuItemDeleteGridLine.setText("Delete Grid Lines");
    jMenuItemDeleteGridLine.setName("jMenuItemDeleteGridLine");
    jMenuItemDeleteGridLine.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemDeleteGridLineActionPerformed(evt);
      }
    });

    jMenuGrid2DEditOptions.add(jMenuItemDeleteGridLine);

    jMenuItemLoad2DCoordinatesFromFile.setText("Load 2D Coordinates From File");
    jMenuItemLoad2DCoordinatesFromFile.setName("jMenuItemLoad2DCoordinatesFromFile");
    jMenuItemLoad2DCoordinatesFromFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemLoad2DCoordinatesFromFileActionPerformed(evt);
      }
    });

    jMenuGrid2DEditOptions.add(jMenuItemLoad2DCoordinatesFromFile);

    jMenuItemLoadPart2DGridFromFile.setText("Load Part Grid from File");
    jMenuItemLoadPart2DGridFromFile.setName("jMenuItemLoadPart2DGridFromFile");
    jMenuItemLoadPart2DGridFromFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemLoadPart2DGridFromFileActionPerformed(evt);
      }
    });

    jMenuGrid2DEditOptions.add(jMenuItemLoadPart2DGridFromFile);

    // Red text flags a destructive action: this item clears or destroys the 2D grid.
    jMenuItemClear2DGrid.setForeground(java.awt.Color.red);
    jMenuItemClear2DGrid.setText("Clear / Destroy Grid");
    jMenuItemClear2DGrid.setName("jMenuItemClear2DGrid");
    jMenuItemClear2DGrid.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemClear2DGridActionPerformed(evt);
      }
    });

    jMenuGrid2DEditOptions.add(jMenuItemClear2DGrid);

    jMenuItemTransformGrid.setText("Translate / Rotate Grid");
    jMenuItemTransformGrid.setName("jMenuItemTransformGrid");
    jMenuItemTransformGrid.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemTransformGridActionPerformed(evt);
      }
    });

    jMenuGrid2DEditOptions.add(jMenuItemTransformGrid);

    jMenuGrid2D.add(jMenuGrid2DEditOptions);

    jMenuGrid2DSmoothingOptions.setText("Smoothing Options");
    jMenuGrid2DSmoothingOptions.setName("jMenuGrid2DSmoothingOptions");
    jMenuItemSmooth2DGrid.setText("Smooth Grid");
    jMenuItemSmooth2DGrid.setName("jMenuItemSmooth2DGrid");
    jMenuItemSmooth2DGrid.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSmooth2DGridActionPerformed(evt);
      }
    });

    jMenuGrid2DSmoothingOptions.add(jMenuItemSmooth2DGrid);

    jMenuItemLockGridPointsWhileSmoothing.setText("Lock grid points (smoothing)");
    jMenuItemLockGridPointsWhileSmoothing.setName("jMenuItemLockGridPointsWhileSmoothing");
    jMenuItemLockGridPointsWhileSmoothing.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemLockGridPointsWhileSmoothingActionPerformed(evt);
      }
    });

    jMenuGrid2DSmoothingOptions.add(jMenuItemLockGridPointsWhileSmoothing);

    jMenuGrid2D.add(jMenuGrid2DSmoothingOptions);

    // Kill and UnKill are plain items, not toggles, so neither shows a checked state.
    jMenuGrid2DBlockingOptions.setText("Block / Blank Options");
    jMenuGrid2DBlockingOptions.setName("jMenuGrid2DBlockingOptions");
    jMenuItemKillCells.setText("Kill Cells");
    jMenuItemKillCells.setName("jMenuItemKillCells");
    jMenuItemKillCells.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemKillCellsActionPerformed(evt);
      }
    });

    jMenuGrid2DBlockingOptions.add(jMenuItemKillCells);

    jMenuItemUnKillCells.setText("UnKill Cells");
    jMenuItemUnKillCells.setName("jMenuItemUnKillCells");
    jMenuItemUnKillCells.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemUnKillCellsActionPerformed(evt);
      }
    });

    jMenuGrid2DBlockingOptions.add(jMenuItemUnKillCells);

    jMenuGrid2D.add(jMenuGrid2DBlockingOptions);

    jMenuGrid2DRegions.setText("Regions");
    jMenuGrid2DRegions.setName("jMenuGrid2DRegions");
    jMenuItemGrid2DRegionWindowIJ.setText("(I,J) window");
    jMenuItemGrid2DRegionWindowIJ.setName("jMenuItemGrid2DRegionWindowIJ");
    jMenuItemGrid2DRegionWindowIJ.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemGrid2DRegionWindowIJActionPerformed(evt);
      }
    });

    jMenuGrid2DRegions.add(jMenuItemGrid2DRegionWindowIJ);

    jMenuItemGrid2DRegionListIJ.setText("List of (I,J)");
    jMenuItemGrid2DRegionListIJ.setName("jMenuItemGrid2DRegionListIJ");
    jMenuItemGrid2DRegionListIJ.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemGrid2DRegionListIJActionPerformed(evt);
      }
    });

    jMenuGrid2DRegions.add(jMenuItemGrid2DRegionListIJ);

    jMenuItemGrid2DColorCellsAttachedToNamedShape.setText("Colour Cells Attached To Named Shape");
    jMenuItemGrid2DColorCellsAttachedToNamedShape.setName("jMenuItemGrid2DColorCellsAttachedToNamedShape");
    jMenuItemGrid2DColorCellsAttachedToNamedShape.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemGrid2DColorCellsAttachedToNamedShapeActionPerformed(evt);
      }
    });

    jMenuGrid2DRegions.add(jMenuItemGrid2DColorCellsAttachedToNamedShape);

    jMenuItemGrid2DExtractLocateList.setText("Extract Locate List From Coloured Cells");
    jMenuItemGrid2DExtractLocateList.setName("jMenuItemGrid2DExtractLocateList");
    jMenuItemGrid2DExtractLocateList.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemGrid2DExtractLocateListActionPerformed(evt);
      }
    });

    jMenuGrid2DRegions.add(jMenuItemGrid2DExtractLocateList);

    // The four colouring modes and "Mouse click default" are radio items in
    // buttonGroupMouseClickMesh2D. That group also holds the bottom-bar mouse buttons and the
    // Triangle2D mouse modes, so only one of all of them can be selected at a time. "Uncolor All
    // Cells" and "Delete region" are plain items outside the group.
    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemGrid2DColourCellsByMouseDrag);
    jRadioButtonMenuItemGrid2DColourCellsByMouseDrag.setText("Colour Cells By Mouse Drag");
    jRadioButtonMenuItemGrid2DColourCellsByMouseDrag.setName("jRadioButtonMenuItemGrid2DColourCellsByMouseDrag");
    jRadioButtonMenuItemGrid2DColourCellsByMouseDrag.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemGrid2DColourCellsByMouseDragActionPerformed(evt);
      }
    });

    jMenuGrid2DRegions.add(jRadioButtonMenuItemGrid2DColourCellsByMouseDrag);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemGrid2DColourCellsByNeighbourPainting);
    jRadioButtonMenuItemGrid2DColourCellsByNeighbourPainting.setText("Colour Cells By Neighbour Painting");
    jRadioButtonMenuItemGrid2DColourCellsByNeighbourPainting.setName("jRadioButtonMenuItemGrid2DColourCellsByNeighbourPainting");
    jRadioButtonMenuItemGrid2DColourCellsByNeighbourPainting.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemGrid2DColourCellsByNeighbourPaintingActionPerformed(evt);
      }
    });

    jMenuGrid2DRegions.add(jRadioButtonMenuItemGrid2DColourCellsByNeighbourPainting);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemGrid2DUnColourCellsByMouseDrag);
    jRadioButtonMenuItemGrid2DUnColourCellsByMouseDrag.setText("Un Colour Cells by Mouse Drag");
    jRadioButtonMenuItemGrid2DUnColourCellsByMouseDrag.setName("jRadioButtonMenuItemGrid2DUnColourCellsByMouseDrag");
    jRadioButtonMenuItemGrid2DUnColourCellsByMouseDrag.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemGrid2DUnColourCellsByMouseDragActionPerformed(evt);
      }
    });

    jMenuGrid2DRegions.add(jRadioButtonMenuItemGrid2DUnColourCellsByMouseDrag);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPainting);
    jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPainting.setText("Un Colour Cells by Neighbour Painting");
    jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPainting.setName("jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPainting");
    jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPainting.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPaintingActionPerformed(evt);
      }
    });

    jMenuGrid2DRegions.add(jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPainting);

    jMenuItemGrid2DUnColorAllCells.setText("Uncolor All Cells");
    jMenuItemGrid2DUnColorAllCells.setName("jMenuItemGrid2DUnColorAllCells");
    jMenuItemGrid2DUnColorAllCells.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemGrid2DUnColorAllCellsActionPerformed(evt);
      }
    });

    jMenuGrid2DRegions.add(jMenuItemGrid2DUnColorAllCells);

    // Grid2D's "Mouse click default" and Triangle2D's "Set Mouse Click Default" are separate items
    // with separate handlers. Both sit in the same group, so checking one unchecks the other.
    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemGrid2DMouseClickDefault);
    jRadioButtonMenuItemGrid2DMouseClickDefault.setText("Mouse click default");
    jRadioButtonMenuItemGrid2DMouseClickDefault.setName("jRadioButtonMenuItemGrid2DMouseClickDefault");
    jRadioButtonMenuItemGrid2DMouseClickDefault.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemGrid2DMouseClickDefaultActionPerformed(evt);
      }
    });

    jMenuGrid2DRegions.add(jRadioButtonMenuItemGrid2DMouseClickDefault);

    jMenuItemGrid2DDeleteRegion.setText("Delete region");
    jMenuItemGrid2DDeleteRegion.setName("jMenuItemGrid2DDeleteRegion");
    jMenuItemGrid2DDeleteRegion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemGrid2DDeleteRegionActionPerformed(evt);
      }
    });

    jMenuGrid2DRegions.add(jMenuItemGrid2DDeleteRegion);

    jMenuGrid2D.add(jMenuGrid2DRegions);

    jMenuGrid2DViewOptions.setText("View");
    jMenuGrid2DViewOptions.setName("jMenuGrid2DViewOptions");
    jCheckBoxMenuItemViewGeometryInGridMode.setText("View Geometry in Grid Mode");
    jCheckBoxMenuItemViewGeometryInGridMode.setName("jCheckBoxMenuItemViewGeometryInGridMode");
    jCheckBoxMenuItemViewGeometryInGridMode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewGeometryInGridModeActionPerformed(evt);
      }
    });

    jMenuGrid2DViewOptions.add(jCheckBoxMenuItemViewGeometryInGridMode);

    // There are two "Show Geometry on top" check items, this one in Grid2D view and
    // jCheckBoxMenuItemShowGeometryOnTop2 in Triangle2D view. Each has its own handler and its own
    // checked state, so toggling one leaves the other as it was.
    jCheckBoxMenuItemShowGeometryOnTop.setText("Show Geometry on top");
    jCheckBoxMenuItemShowGeometryOnTop.setName("jCheckBoxMenuItemShowGeometryOnTop");
    jCheckBoxMenuItemShowGeometryOnTop.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemShowGeometryOnTopActionPerformed(evt);
      }
    });

    jMenuGrid2DViewOptions.add(jCheckBoxMenuItemShowGeometryOnTop);

    jCheckBoxMenuItemViewTopologyInGridMode.setText("View Topology in Grid Mode");
    jCheckBoxMenuItemViewTopologyInGridMode.setName("jCheckBoxMenuItemViewTopologyInGridMode");
    jCheckBoxMenuItemViewTopologyInGridMode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewTopologyInGridModeActionPerformed(evt);
      }
    });

    jMenuGrid2DViewOptions.add(jCheckBoxMenuItemViewTopologyInGridMode);

    jCheckBoxMenuItemViewMappedTopologyFacesI.setSelected(true);
    jCheckBoxMenuItemViewMappedTopologyFacesI.setText("View Mapped Topology I");
    jCheckBoxMenuItemViewMappedTopologyFacesI.setName("jCheckBoxMenuItemViewMappedTopologyFacesI");
    jCheckBoxMenuItemViewMappedTopologyFacesI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewMappedTopologyFacesIActionPerformed(evt);
      }
    });

    jMenuGrid2DViewOptions.add(jCheckBoxMenuItemViewMappedTopologyFacesI);

    jCheckBoxMenuItemViewMappedTopologyFacesJ.setSelected(true);
    jCheckBoxMenuItemViewMappedTopologyFacesJ.setText("View Mapped Topology J");
    jCheckBoxMenuItemViewMappedTopologyFacesJ.setName("jCheckBoxMenuItemViewMappedTopologyFacesJ");
    jCheckBoxMenuItemViewMappedTopologyFacesJ.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewMappedTopologyFacesJActionPerformed(evt);
      }
    });

    jMenuGrid2DViewOptions.add(jCheckBoxMenuItemViewMappedTopologyFacesJ);

    jCheckBoxMenuItemViewIGridLines.setSelected(true);
    jCheckBoxMenuItemViewIGridLines.setText("View I Grid Lines");
    jCheckBoxMenuItemViewIGridLines.setName("jCheckBoxMenuItemViewIGridLines");
    jCheckBoxMenuItemViewIGridLines.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewIGridLinesActionPerformed(evt);
      }
    });

    jMenuGrid2DViewOptions.add(jCheckBoxMenuItemViewIGridLines);

    jCheckBoxMenuItemViewJGridLines.setSelected(true);
    jCheckBoxMenuItemViewJGridLines.setText("View J Grid Lines");
    jCheckBoxMenuItemViewJGridLines.setName("jCheckBoxMenuItemViewJGridLines");
    jCheckBoxMenuItemViewJGridLines.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewJGridLinesActionPerformed(evt);
      }
    });

    jMenuGrid2DViewOptions.add(jCheckBoxMenuItemViewJGridLines);

    jCheckBoxMenuItemViewGridNumbers.setText("View Grid Numbers");
    jCheckBoxMenuItemViewGridNumbers.setName("jCheckBoxMenuItemViewGridNumbers");
    jCheckBoxMenuItemViewGridNumbers.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewGridNumbersActionPerformed(evt);
      }
    });

    jMenuGrid2DViewOptions.add(jCheckBoxMenuItemViewGridNumbers);

    jCheckBoxMenuItemViewGrid2DRegions.setText("View Grid 2D Regions");
    jCheckBoxMenuItemViewGrid2DRegions.setName("jCheckBoxMenuItemViewGrid2DRegions");
    jCheckBoxMenuItemViewGrid2DRegions.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewGrid2DRegionsActionPerformed(evt);
      }
    });

    jMenuGrid2DViewOptions.add(jCheckBoxMenuItemViewGrid2DRegions);

    jMenuItemSetGrid2DTransparency.setText("Set Transparency");
    jMenuItemSetGrid2DTransparency.setName("jMenuItemSetGrid2DTransparency");
    jMenuItemSetGrid2DTransparency.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSetGrid2DTransparencyActionPerformed(evt);
      }
    });

    jMenuGrid2DViewOptions.add(jMenuItemSetGrid2DTransparency);

    jMenuItemViewGrid2DRegion.setText("View Grid2D Region");
    jMenuItemViewGrid2DRegion.setName("jMenuItemViewGrid2DRegion");
    jMenuItemViewGrid2DRegion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemViewGrid2DRegionActionPerformed(evt);
      }
    });

    jMenuGrid2DViewOptions.add(jMenuItemViewGrid2DRegion);

    jCheckBoxMenuItemViewCellIJ.setText("View Cell IJ");
    jCheckBoxMenuItemViewCellIJ.setName("jCheckBoxMenuItemViewCellIJ");
    jCheckBoxMenuItemViewCellIJ.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewCellIJActionPerformed(evt);
      }
    });

    jMenuGrid2DViewOptions.add(jCheckBoxMenuItemViewCellIJ);

    jMenuGrid2D.add(jMenuGrid2DViewOptions);

    jMenuQuality.setForeground(new java.awt.Color(0, 153, 153));
    jMenuQuality.setText("Quality");
    jMenuQuality.setName("jMenuQuality");
    jMenuItemCheck2DGrid.setForeground(new java.awt.Color(153, 0, 51));
    jMenuItemCheck2DGrid.setText("Check Grid Integrity");
    jMenuItemCheck2DGrid.setName("jMenuItemCheck2DGrid");
    jMenuItemCheck2DGrid.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemCheck2DGridActionPerformed(evt);
      }
    });

    jMenuQuality.add(jMenuItemCheck2DGrid);

    jMenuItemMark2DCellsAspectRatio.setText("Aspect Ratio");
    jMenuItemMark2DCellsAspectRatio.setName("jMenuItemMark2DCellsAspectRatio");
    jMenuItemMark2DCellsAspectRatio.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMark2DCellsAspectRatioActionPerformed(evt);
      }
    });

    jMenuQuality.add(jMenuItemMark2DCellsAspectRatio);

    jMenuItemMark2DCellsSkewness.setForeground(new java.awt.Color(153, 0, 153));
    jMenuItemMark2DCellsSkewness.setText("Skewness");
    jMenuItemMark2DCellsSkewness.setName("jMenuItemMark2DCellsSkewness");
    jMenuItemMark2DCellsSkewness.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMark2DCellsSkewnessActionPerformed(evt);
      }
    });

    jMenuQuality.add(jMenuItemMark2DCellsSkewness);

    jMenuItemMark2DCellsSmoothness.setText("Smoothness");
    jMenuItemMark2DCellsSmoothness.setName("jMenuItemMark2DCellsSmoothness");
    jMenuItemMark2DCellsSmoothness.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMark2DCellsSmoothnessActionPerformed(evt);
      }
    });

    jMenuQuality.add(jMenuItemMark2DCellsSmoothness);

    jMenuGrid2D.add(jMenuQuality);

    jMenuItemAddToGeometry.setText("Add to Geometry");
    jMenuItemAddToGeometry.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddToGeometryActionPerformed(evt);
      }
    });

    jMenuGrid2D.add(jMenuItemAddToGeometry);

    jMenuBar1.add(jMenuGrid2D);

    jMenuGrid3D.setMnemonic('I');
    jMenuGrid3D.setText("Grid3D");
    jMenuGrid3D.setName("jMenuGrid3D");
    jMenuItemSweepTo3D.setText("Sweep / Extrude 2D Grid to 3D");
    jMenuItemSweepTo3D.setName("jMenuItemSweepTo3D");
    jMenuItemSweepTo3D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSweepTo3DActionPerformed(evt);
      }
    });

    jMenuGrid3D.add(jMenuItemSweepTo3D);

    // Same label as Tet3D's jMenuItemExtrudeMesh2DTo3D, but wired to a different handler.
    jMenuItemExtrudeTo3D.setText("Extrude in Z with Specified Z Coordinates");
    jMenuItemExtrudeTo3D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemExtrudeTo3DActionPerformed(evt);
      }
    });

    jMenuGrid3D.add(jMenuItemExtrudeTo3D);

    jMenuGrid3DEdit.setText("Edit");
    jMenuGrid3DEdit.setName("jMenuGrid3DEdit");
    jMenuItemdoTransfinite3d.setText("3D Transfinite Interpolation");
    jMenuItemdoTransfinite3d.setName("jMenuItemdoTransfinite3d");
    jMenuItemdoTransfinite3d.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemdoTransfinite3dActionPerformed(evt);
      }
    });

    jMenuGrid3DEdit.add(jMenuItemdoTransfinite3d);

    jMenuItemUnidirectionalInterpolation.setText("3D Unidirectional Interpolation");
    jMenuItemUnidirectionalInterpolation.setName("jMenuItemUnidirectionalInterpolation");
    jMenuItemUnidirectionalInterpolation.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemUnidirectionalInterpolationActionPerformed(evt);
      }
    });

    jMenuGrid3DEdit.add(jMenuItemUnidirectionalInterpolation);

    jMenuItemPunchHole.setText("Punch Hole");
    jMenuItemPunchHole.setName("jMenuItemPunchHole");
    jMenuItemPunchHole.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemPunchHoleActionPerformed(evt);
      }
    });

    jMenuGrid3DEdit.add(jMenuItemPunchHole);

    jMenuItemLoadSurfaceFromFile.setText("Load Surface From File");
    jMenuItemLoadSurfaceFromFile.setName("jMenuItemLoadSurfaceFromFile");
    jMenuItemLoadSurfaceFromFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemLoadSurfaceFromFileActionPerformed(evt);
      }
    });

    jMenuGrid3DEdit.add(jMenuItemLoadSurfaceFromFile);

    jMenuItemLoad3DCoordinatesFromFile.setText("Load 3D Coordinates From File");
    jMenuItemLoad3DCoordinatesFromFile.setName("jMenuItemLoad3DCoordinatesFromFile");
    jMenuItemLoad3DCoordinatesFromFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemLoad3DCoordinatesFromFileActionPerformed(evt);
      }
    });

    jMenuGrid3DEdit.add(jMenuItemLoad3DCoordinatesFromFile);

    jMenuItemLoadPart3DGridFromFile.setText("Load Part Grid from file");
    jMenuItemLoadPart3DGridFromFile.setName("jMenuItemLoadPart3DGridFromFile");
    jMenuItemLoadPart3DGridFromFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemLoadPart3DGridFromFileActionPerformed(evt);
      }
    });

    jMenuGrid3DEdit.add(jMenuItemLoadPart3DGridFromFile);

    jMenuItemSynchronize3DGridTo2DGrid.setText("Synchronize with 2D grid");
    jMenuItemSynchronize3DGridTo2DGrid.setName("jMenuItemSynchronize3DGridTo2DGrid");
    jMenuItemSynchronize3DGridTo2DGrid.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSynchronize3DGridTo2DGridActionPerformed(evt);
      }
    });

    jMenuGrid3DEdit.add(jMenuItemSynchronize3DGridTo2DGrid);

    // The label "Add Grid Lines" also appears on Grid2D's jMenuItemAddGridLine, and "Delete Grid
    // Lines" on jMenuItemDeleteGridLine. These 3D items call their own handlers.
    jMenuItemAddLine.setText("Add Grid Lines");
    jMenuItemAddLine.setName("jMenuItemAddLine");
    jMenuItemAddLine.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddLineActionPerformed(evt);
      }
    });

    jMenuGrid3DEdit.add(jMenuItemAddLine);

    jMenuItemDeleteLines.setText("Delete Grid Lines");
    jMenuItemDeleteLines.setName("jMenuItemDeleteLines");
    jMenuItemDeleteLines.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemDeleteLinesActionPerformed(evt);
      }
    });

    jMenuGrid3DEdit.add(jMenuItemDeleteLines);

    jMenuItemGrid3DModifyPart.setText("Modify Part");
    // The component name is "jMenuItemGrid3DModifySection", not the field name. Any lookup by name
    // has to use that string.
    jMenuItemGrid3DModifyPart.setName("jMenuItemGrid3DModifySection");
    jMenuItemGrid3DModifyPart.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemGrid3DModifyPartActionPerformed(evt);
      }
    });

    jMenuGrid3DEdit.add(jMenuItemGrid3DModifyPart);

    jMenuGrid3D.add(jMenuGrid3DEdit);

    jMenuItemFlipGrid.setText("Flip Grid");
    jMenuItemFlipGrid.setName("jMenuItemFlipGrid");
    jMenuItemFlipGrid.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemFlipGridActionPerformed(evt);
      }
    });

    jMenuGrid3D.add(jMenuItemFlipGrid);

    jMenuGrid3DProjectTransformOptions.setText("Project / Transform ");
    jMenuGrid3DProjectTransformOptions.setName("jMenuGrid3DProjectTransformOptions");
    jMenuGrid3DProjectTransformOptions.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuGrid3DProjectTransformOptionsActionPerformed(evt);
      }
    });
    jMenuItemTranslateRotateScale3DGrid.setToolTipText("Rotate / Translate / Scale ");
    jMenuItemTranslateRotateScale3DGrid.setText("Translate/Rotate");
    jMenuItemTranslateRotateScale3DGrid.setName("jMenuItemTranslateRotateScale3DGrid");
    jMenuItemTranslateRotateScale3DGrid.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemTranslateRotateScale3DGridActionPerformed(evt);
      }
    });

    jMenuGrid3DProjectTransformOptions.add(jMenuItemTranslateRotateScale3DGrid);

    // "Pop (reverse) all transforms" also appears in Tet3D as jMenuItemPopTransformStackMesh3D,
    // with a separate handler.
    jMenuItemPopTransformStack.setText("Pop (reverse) all transforms");
    jMenuItemPopTransformStack.setName("jMenuItemPopTransformStack");
    jMenuItemPopTransformStack.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemPopTransformStackActionPerformed(evt);
      }
    });

    jMenuGrid3DProjectTransformOptions.add(jMenuItemPopTransformStack);

    jMenuItemProjectPlaneToCone.setText("Project Plane to a Conical Surface");
    jMenuItemProjectPlaneToCone.setName("jMenuItemProjectPlaneToCone");
    jMenuItemProjectPlaneToCone.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemProjectPlaneToConeActionPerformed(evt);
      }
    });

    jMenuGrid3DProjectTransformOptions.add(jMenuItemProjectPlaneToCone);

    jMenuItemProjectionPatchToPlane.setText("Projection of patch to plane");
    jMenuItemProjectionPatchToPlane.setName("jMenuItemProjectionPatchToPlane");
    jMenuItemProjectionPatchToPlane.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemProjectionPatchToPlaneActionPerformed(evt);
      }
    });

    jMenuGrid3DProjectTransformOptions.add(jMenuItemProjectionPatchToPlane);

    jMenuGrid3D.add(jMenuGrid3DProjectTransformOptions);

    jMenuQuality3D.setText("Quality");
    jMenuQuality3D.setName("jMenuQuality3D");
    jMenuItemMark3DCellsAspectRatio.setText("Aspect Ratio");
    jMenuItemMark3DCellsAspectRatio.setName("jMenuItemMark3DCellsAspectRatio");
    jMenuItemMark3DCellsAspectRatio.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMark3DCellsAspectRatioActionPerformed(evt);
      }
    });

    jMenuQuality3D.add(jMenuItemMark3DCellsAspectRatio);

    jMenuItemMark3DCellsSkewness.setText("Skewness");
    jMenuItemMark3DCellsSkewness.setName("jMenuItemMark3DCellsSkewness");
    jMenuItemMark3DCellsSkewness.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMark3DCellsSkewnessActionPerformed(evt);
      }
    });

    jMenuQuality3D.add(jMenuItemMark3DCellsSkewness);

    jMenuGrid3D.add(jMenuQuality3D);

    jMenuBar1.add(jMenuGrid3D);

    // Triangle2D uses A because T is taken by Topology.
    jMenuTriMesh2D.setMnemonic('A');
    jMenuTriMesh2D.setText("Triangle2D");
    jMenuTriMesh2D.setName("jMenuTriMesh2D");
    jMenuItemInitMesh2D.setText("Init");
    jMenuItemInitMesh2D.setName("jMenuItemInitMesh2D");
    jMenuItemInitMesh2D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemInitMesh2DActionPerformed(evt);
      }
    });

    jMenuTriMesh2D.add(jMenuItemInitMesh2D);

    // The separator divides Init from the boundary, field-cell and region submenus below.
    jSeparator7.setName("jSeparator7");
    jMenuTriMesh2D.add(jSeparator7);

    jMenuBoundary.setText("Boundary Ops");
    jMenuBoundary.setName("jMenuBoundary");
    jMenuItemDiscretizeSelectedShape.setText("Discretize Selected Shape");
    jMenuItemDiscretizeSelectedShape.setName("jMenuItemDiscretizeSelectedShape");
    jMenuItemDiscretizeSelectedShape.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemDiscretizeSelectedShapeActionPerformed(evt);
      }
    });

    jMenuBoundary.add(jMenuItemDiscretizeSelectedShape);

    jMenuItemDiscretizeSelectedShapeLengthScale.setText("Discretize Selected Shape with length scale");
    jMenuItemDiscretizeSelectedShapeLengthScale.setName("jMenuItemDiscretizeSelectedShapeLengthScale");
    jMenuItemDiscretizeSelectedShapeLengthScale.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemDiscretizeSelectedShapeLengthScaleActionPerformed(evt);
      }
    });

    jMenuBoundary.add(jMenuItemDiscretizeSelectedShapeLengthScale);

    jMenuItemDiscretizeAllShapesWithLengthScale.setText("Discretize ALL shapes");
    jMenuItemDiscretizeAllShapesWithLengthScale.setName("jMenuItemDiscretizeAllShapesWithLengthScale");
    jMenuItemDiscretizeAllShapesWithLengthScale.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemDiscretizeAllShapesWithLengthScaleActionPerformed(evt);
      }
    });

    jMenuBoundary.add(jMenuItemDiscretizeAllShapesWithLengthScale);

    jMenuItemMakeConformingToSelectedShape.setText("Make Conforming to Selected Shape");
    jMenuItemMakeConformingToSelectedShape.setName("jMenuItemMakeConformingToSelectedShape");
    jMenuItemMakeConformingToSelectedShape.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMakeConformingToSelectedShapeActionPerformed(evt);
      }
    });

    jMenuBoundary.add(jMenuItemMakeConformingToSelectedShape);

    jMenuItemMakeConforming.setText("Make Conforming");
    jMenuItemMakeConforming.setName("jMenuItemMakeConforming");
    jMenuItemMakeConforming.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMakeConformingActionPerformed(evt);
      }
    });

    jMenuBoundary.add(jMenuItemMakeConforming);

    jMenuItemMakeConstrainedNumberOfPoints.setText("Make Constrained to Selected Shape");
    jMenuItemMakeConstrainedNumberOfPoints.setName("jMenuItemMakeConstrainedNumberOfPoints");
    jMenuItemMakeConstrainedNumberOfPoints.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMakeConstrainedNumberOfPointsActionPerformed(evt);
      }
    });

    jMenuBoundary.add(jMenuItemMakeConstrainedNumberOfPoints);

    jMenuItemBlockTrianglesOutsideAllShapesMesh2d.setText("Block Outside Triangles");
    jMenuItemBlockTrianglesOutsideAllShapesMesh2d.setName("jMenuItemBlockTrianglesOutsideAllShapesMesh2d");
    jMenuItemBlockTrianglesOutsideAllShapesMesh2d.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemBlockTrianglesOutsideAllShapesMesh2dActionPerformed(evt);
      }
    });

    jMenuBoundary.add(jMenuItemBlockTrianglesOutsideAllShapesMesh2d);

    jMenuItemDiscretizeAndNameShapes.setText("Discretize and name shapes");
    jMenuItemDiscretizeAndNameShapes.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemDiscretizeAndNameShapesActionPerformed(evt);
      }
    });

    jMenuBoundary.add(jMenuItemDiscretizeAndNameShapes);

    jMenuTriMesh2D.add(jMenuBoundary);

    jMenuFieldCells.setText("Field Cells");
    jMenuFieldCells.setName("jMenuFieldCells");
    jMenuItemBreakFieldCellsOnArea.setText("Break Cells Based on Area");
    jMenuItemBreakFieldCellsOnArea.setName("jMenuItemBreakFieldCellsOnArea");
    jMenuItemBreakFieldCellsOnArea.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemBreakFieldCellsOnAreaActionPerformed(evt);
      }
    });

    jMenuFieldCells.add(jMenuItemBreakFieldCellsOnArea);

    jMenuItemBreakEdgesBasedOnLengthScale.setText("Break Edges Based on Length");
    jMenuItemBreakEdgesBasedOnLengthScale.setName("jMenuItemBreakEdgesBasedOnLengthScale");
    jMenuItemBreakEdgesBasedOnLengthScale.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemBreakEdgesBasedOnLengthScaleActionPerformed(evt);
      }
    });

    jMenuFieldCells.add(jMenuItemBreakEdgesBasedOnLengthScale);

    jMenuItemBeakFieldCellsOnAreaAtCircumCenter.setText("Break Cells Based on Area (at CircumCenter)");
    jMenuItemBeakFieldCellsOnAreaAtCircumCenter.setName("jMenuItemBeakFieldCellsOnAreaAtCircumCenter");
    jMenuItemBeakFieldCellsOnAreaAtCircumCenter.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemBeakFieldCellsOnAreaAtCircumCenterActionPerformed(evt);
      }
    });

    jMenuFieldCells.add(jMenuItemBeakFieldCellsOnAreaAtCircumCenter);

    jMenuItemBreakTrianglesIntoEquilateralTriangles.setText("Generate Equilateral Triangles At shortest edge.");
    jMenuItemBreakTrianglesIntoEquilateralTriangles.setName("jMenuItemBreakTrianglesIntoEquilateralTriangles");
    jMenuItemBreakTrianglesIntoEquilateralTriangles.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemBreakTrianglesIntoEquilateralTrianglesActionPerformed(evt);
      }
    });

    jMenuFieldCells.add(jMenuItemBreakTrianglesIntoEquilateralTriangles);

    jMenuItemBreakFieldCellsOnAspectRatio.setText("Break Cells Based on Aspect Ratio");
    jMenuItemBreakFieldCellsOnAspectRatio.setName("jMenuItemBreakFieldCellsOnAspectRatio");
    jMenuItemBreakFieldCellsOnAspectRatio.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemBreakFieldCellsOnAspectRatioActionPerformed(evt);
      }
    });

    jMenuFieldCells.add(jMenuItemBreakFieldCellsOnAspectRatio);

    jMenuItemBreakFieldCellsOnAreaRatio.setText("Break cells based on ratio of neighbouring cell areas");
    jMenuItemBreakFieldCellsOnAreaRatio.setName("jMenuItemBreakFieldCellsOnAreaRatio");
    jMenuItemBreakFieldCellsOnAreaRatio.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemBreakFieldCellsOnAreaRatioActionPerformed(evt);
      }
    });

    jMenuFieldCells.add(jMenuItemBreakFieldCellsOnAreaRatio);

    jSeparator14.setName("jSeparator14");
    jMenuFieldCells.add(jSeparator14);

    // These three items repeat the area, aspect-ratio and equilateral breaks above but, per their
    // labels, act only on coloured cells.
    jMenuItemBreakColouredFieldCellsOnAreaAtCircumCenter.setText("Break Coloured Cells Based on Area");
    jMenuItemBreakColouredFieldCellsOnAreaAtCircumCenter.setName("jMenuItemBreakColouredFieldCellsOnAreaAtCircumCenter");
    jMenuItemBreakColouredFieldCellsOnAreaAtCircumCenter.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemBreakColouredFieldCellsOnAreaAtCircumCenterActionPerformed(evt);
      }
    });

    jMenuFieldCells.add(jMenuItemBreakColouredFieldCellsOnAreaAtCircumCenter);

    jMenuItemBreakColouredFieldCellsOnAspectRatio.setText("Break Coloured Cells Based on Aspect Ratio");
    jMenuItemBreakColouredFieldCellsOnAspectRatio.setName("jMenuItemBreakColouredFieldCellsOnAspectRatio");
    jMenuItemBreakColouredFieldCellsOnAspectRatio.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemBreakColouredFieldCellsOnAspectRatioActionPerformed(evt);
      }
    });

    jMenuFieldCells.add(jMenuItemBreakColouredFieldCellsOnAspectRatio);

    jMenuItemBreakColouredTrianglesIntoEquilateralTriangles.setText("Generate Equilateral Triangles At shortest edge (Coloured)");
    jMenuItemBreakColouredTrianglesIntoEquilateralTriangles.setName("jMenuItemBreakColouredTrianglesIntoEquilateralTriangles");
    jMenuItemBreakColouredTrianglesIntoEquilateralTriangles.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemBreakColouredTrianglesIntoEquilateralTrianglesActionPerformed(evt);
      }
    });

    jMenuFieldCells.add(jMenuItemBreakColouredTrianglesIntoEquilateralTriangles);

    jSeparator16.setName("jSeparator16");
    jMenuFieldCells.add(jSeparator16);

    jMenuItemLoadMesh2DCoordinatesFromFile.setText("Load Coordinates From File");
    jMenuItemLoadMesh2DCoordinatesFromFile.setName("jMenuItemLoadMesh2DCoordinatesFromFile");
    jMenuItemLoadMesh2DCoordinatesFromFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemLoadMesh2DCoordinatesFromFileActionPerformed(evt);
      }
    });

    jMenuFieldCells.add(jMenuItemLoadMesh2DCoordinatesFromFile);

    // This item and the dataset reader below get no setName call.
    jMenuItemReadStructuredGridWithBoundary.setText("Read Structured Grid with Boundary");
    jMenuItemReadStructuredGridWithBoundary.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemReadStructuredGridWithBoundaryActionPerformed(evt);
      }
    });

    jMenuFieldCells.add(jMenuItemReadStructuredGridWithBoundary);

    jMenuItemReadDatasetWithBoundary.setText("Read dataset with boundary");
    jMenuItemReadDatasetWithBoundary.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemReadDatasetWithBoundaryActionPerformed(evt);
      }
    });

    jMenuFieldCells.add(jMenuItemReadDatasetWithBoundary);

    jMenuTriMesh2D.add(jMenuFieldCells);

    jMenuRegion.setText("Regions");
    jMenuRegion.setName("jMenuRegion");
    jMenuItemMesh2DExtractLocatePair.setText("Extract Locate Pair From Coloured Cells and Shape Name");
    jMenuItemMesh2DExtractLocatePair.setName("jMenuItemMesh2DExtractLocatePair");
    jMenuItemMesh2DExtractLocatePair.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh2DExtractLocatePairActionPerformed(evt);
      }
    });

    jMenuRegion.add(jMenuItemMesh2DExtractLocatePair);

    jMenuItemMesh2DExtractLocateList.setText("Extract Locate List From Coloured Cells");
    jMenuItemMesh2DExtractLocateList.setName("jMenuItemMesh2DExtractLocateList");
    jMenuItemMesh2DExtractLocateList.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh2DExtractLocateListActionPerformed(evt);
      }
    });

    jMenuRegion.add(jMenuItemMesh2DExtractLocateList);

    // Same label as Grid2D's jMenuItemGrid2DColorCellsAttachedToNamedShape, but a different
    // handler.
    jMenuItemMesh2DColorCellsAttachedToNamedShape.setText("Colour Cells Attached To Named Shape");
    jMenuItemMesh2DColorCellsAttachedToNamedShape.setName("jMenuItemMesh2DColorCellsAttachedToNamedShape");
    jMenuItemMesh2DColorCellsAttachedToNamedShape.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh2DColorCellsAttachedToNamedShapeActionPerformed(evt);
      }
    });

    jMenuRegion.add(jMenuItemMesh2DColorCellsAttachedToNamedShape);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemMesh2DColourCellsByMouseDrag);
    jRadioButtonMenuItemMesh2DColourCellsByMouseDrag.setText("Colour Cells By Mouse Drag");
    jRadioButtonMenuItemMesh2DColourCellsByMouseDrag.setName("jRadioButtonMenuItemMesh2DColourCellsByMouseDrag");
    jRadioButtonMenuItemMesh2DColourCellsByMouseDrag.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemMesh2DColourCellsByMouseDragActionPerformed(evt);
      }
    });

    jMenuRegion.add(jRadioButtonMenuItemMesh2DColourCellsByMouseDrag);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemMesh2DColourCellsByNeighbourPainting);
    jRadioButtonMenuItemMesh2DColourCellsByNeighbourPainting.setText("Colour Cells By Neighbour Painting");
    jRadioButtonMenuItemMesh2DColourCellsByNeighbourPainting.setName("jRadioButtonMenuItemMesh2DColourCellsByNeighbourPainting");
    jRadioButtonMenuItemMesh2DColourCellsByNeighbourPainting.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemMesh2DColourCellsByNeighbourPaintingActionPerformed(evt);
      }
    });

    jMenuRegion.add(jRadioButtonMenuItemMesh2DColourCellsByNeighbourPainting);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemMesh2DUnColourCellsByMouseDrag);
    jRadioButtonMenuItemMesh2DUnColourCellsByMouseDrag.setText("Un Colour Cells by Mouse Drag");
    jRadioButtonMenuItemMesh2DUnColourCellsByMouseDrag.setName("jRadioButtonMenuItemMesh2DUnColourCellsByMouseDrag");
    jRadioButtonMenuItemMesh2DUnColourCellsByMouseDrag.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemMesh2DUnColourCellsByMouseDragActionPerformed(evt);
      }
    });

    jMenuRegion.add(jRadioButtonMenuItemMesh2DUnColourCellsByMouseDrag);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPainting);
    jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPainting.setText("Un Colour Cells by Neighbour Painting");
    jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPainting.setName("jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPainting");
    jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPainting.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPaintingActionPerformed(evt);
      }
    });

    jMenuRegion.add(jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPainting);

    jSeparator12.setName("jSeparator12");
    jMenuRegion.add(jSeparator12);

    jMenuItemMesh2DListRegions.setText("List Regions");
    jMenuItemMesh2DListRegions.setName("jMenuItemMesh2DListRegions");
    jMenuItemMesh2DListRegions.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh2DListRegionsActionPerformed(evt);
      }
    });

    jMenuRegion.add(jMenuItemMesh2DListRegions);

    jSeparator15.setName("jSeparator15");
    jMenuRegion.add(jSeparator15);

    // Red text flags a destructive action: this item clears the regions.
    jMenuItemMesh2DClearRegions.setForeground(java.awt.Color.red);
    jMenuItemMesh2DClearRegions.setText("Clear Regions");
    jMenuItemMesh2DClearRegions.setName("jMenuItemMesh2DClearRegions");
    jMenuItemMesh2DClearRegions.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh2DClearRegionsActionPerformed(evt);
      }
    });

    jMenuRegion.add(jMenuItemMesh2DClearRegions);

    jMenuTriMesh2D.add(jMenuRegion);

    jSeparator9.setName("jSeparator9");
    jMenuTriMesh2D.add(jSeparator9);

    jMenuItemMesh2DRefreshBoundarySegments.setText("Refresh Boundary Segments");
    jMenuItemMesh2DRefreshBoundarySegments.setName("jMenuItemMesh2DRefreshBoundarySegments");
    jMenuItemMesh2DRefreshBoundarySegments.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh2DRefreshBoundarySegmentsActionPerformed(evt);
      }
    });

    jMenuTriMesh2D.add(jMenuItemMesh2DRefreshBoundarySegments);

    jMenuMesh2DEditOptions.setText("Edit");
    jMenuMesh2DEditOptions.setName("jMenuMesh2DEditOptions");
    jMenuItemDeleteMesh2DVertex.setText("Delete Vertex");
    jMenuItemDeleteMesh2DVertex.setName("jMenuItemDeleteMesh2DVertex");
    jMenuItemDeleteMesh2DVertex.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemDeleteMesh2DVertexActionPerformed(evt);
      }
    });

    jMenuMesh2DEditOptions.add(jMenuItemDeleteMesh2DVertex);

    jMenuItemDeleteVerticesAttachedToSelectedShapeMesh2D.setText("Delete Vertices Attached To Selected Shape");
    jMenuItemDeleteVerticesAttachedToSelectedShapeMesh2D.setName("jMenuItemDeleteVerticesAttachedToSelectedShapeMesh2D");
    jMenuItemDeleteVerticesAttachedToSelectedShapeMesh2D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemDeleteVerticesAttachedToSelectedShapeMesh2DActionPerformed(evt);
      }
    });

    jMenuMesh2DEditOptions.add(jMenuItemDeleteVerticesAttachedToSelectedShapeMesh2D);

    jMenuItemDeleteMesh2DVerticesInRubberBand.setText("Delete Vertices in Rubber Band");
    jMenuItemDeleteMesh2DVerticesInRubberBand.setName("jMenuItemDeleteMesh2DVerticesInRubberBand");
    jMenuItemDeleteMesh2DVerticesInRubberBand.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemDeleteMesh2DVerticesInRubberBandActionPerformed(evt);
      }
    });

    jMenuMesh2DEditOptions.add(jMenuItemDeleteMesh2DVerticesInRubberBand);

    jMenuItemAddAllKeyPointsToMesh2D.setText("Put back all keypoints");
    jMenuItemAddAllKeyPointsToMesh2D.setName("jMenuItemAddAllKeyPointsToMesh2D");
    jMenuItemAddAllKeyPointsToMesh2D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddAllKeyPointsToMesh2DActionPerformed(evt);
      }
    });

    jMenuMesh2DEditOptions.add(jMenuItemAddAllKeyPointsToMesh2D);

    // Color(204, 0, 0) is a red shade, flagging Clear Mesh as destructive.
    jMenuItemClearMesh2D.setForeground(new java.awt.Color(204, 0, 0));
    jMenuItemClearMesh2D.setText("Clear Mesh");
    jMenuItemClearMesh2D.setName("jMenuItemClearMesh2D");
    jMenuItemClearMesh2D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemClearMesh2DActionPerformed(evt);
      }
    });

    jMenuMesh2DEditOptions.add(jMenuItemClearMesh2D);

    jMenuTriMesh2D.add(jMenuMesh2DEditOptions);

    jMenuMesh2DMouseModes.setText("Mouse Modes");
    jMenuMesh2DMouseModes.setName("jMenuMesh2DMouseModes");
    // These six click modes also belong to buttonGroupMouseClickMesh2D. Picking one deselects any
    // Grid2D or Triangle2D colouring mode and any bottom-bar mouse button.
    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemMouseClickInsertVertex);
    jRadioButtonMenuItemMouseClickInsertVertex.setText("Set Mouse Click Insert Vertex");
    jRadioButtonMenuItemMouseClickInsertVertex.setName("jRadioButtonMenuItemMouseClickInsertVertex");
    jRadioButtonMenuItemMouseClickInsertVertex.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemMouseClickInsertVertexActionPerformed(evt);
      }
    });

    jMenuMesh2DMouseModes.add(jRadioButtonMenuItemMouseClickInsertVertex);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemMouseClickBlockCell);
    jRadioButtonMenuItemMouseClickBlockCell.setText("Set Mouse Click Block Cell");
    jRadioButtonMenuItemMouseClickBlockCell.setName("jRadioButtonMenuItemMouseClickBlockCell");
    jRadioButtonMenuItemMouseClickBlockCell.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemMouseClickBlockCellActionPerformed(evt);
      }
    });

    jMenuMesh2DMouseModes.add(jRadioButtonMenuItemMouseClickBlockCell);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemMouseClickUnBlockCell);
    jRadioButtonMenuItemMouseClickUnBlockCell.setText("Set Mouse Click Unblock Cell");
    jRadioButtonMenuItemMouseClickUnBlockCell.setName("jRadioButtonMenuItemMouseClickUnBlockCell");
    jRadioButtonMenuItemMouseClickUnBlockCell.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemMouseClickUnBlockCellActionPerformed(evt);
      }
    });

    jMenuMesh2DMouseModes.add(jRadioButtonMenuItemMouseClickUnBlockCell);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemMouseClickDefault);
    jRadioButtonMenuItemMouseClickDefault.setText("Set Mouse Click Default");
    jRadioButtonMenuItemMouseClickDefault.setName("jRadioButtonMenuItemMouseClickDefault");
    jRadioButtonMenuItemMouseClickDefault.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemMouseClickDefaultActionPerformed(evt);
      }
    });

    jMenuMesh2DMouseModes.add(jRadioButtonMenuItemMouseClickDefault);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPainting);
    jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPainting.setText("Set Mouse Click Block Cells by Neighbour Painting");
    jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPainting.setName("jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPainting");
    jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPainting.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPaintingActionPerformed(evt);
      }
    });

    jMenuMesh2DMouseModes.add(jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPainting);

    buttonGroupMouseClickMesh2D.add(jRadioButtonMenuItemUnBlockCellsByNeighbourPainting);
    jRadioButtonMenuItemUnBlockCellsByNeighbourPainting.setText("Set Mouse Click Unblock Cells by Neighbour Painting");
    jRadioButtonMenuItemUnBlockCellsByNeighbourPainting.setName("jRadioButtonMenuItemUnBlockCellsByNeighbourPainting");
    jRadioButtonMenuItemUnBlockCellsByNeighbourPainting.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonMenuItemUnBlockCellsByNeighbourPaintingActionPerformed(evt);
      }
    });

    jMenuMesh2DMouseModes.add(jRadioButtonMenuItemUnBlockCellsByNeighbourPainting);

    jMenuTriMesh2D.add(jMenuMesh2DMouseModes);

    jMenuChecksMesh2D.setText("Check");
    jMenuChecksMesh2D.setName("jMenuChecksMesh2D");
    // The labels "Area <" and "Area > " differ only in the comparison sign and a trailing space.
    jMenuItemMesh2DAreaLessThan.setText("Area <");
    jMenuItemMesh2DAreaLessThan.setName("jMenuItemMesh2DAreaLessThan");
    jMenuItemMesh2DAreaLessThan.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh2DAreaLessThanActionPerformed(evt);
      }
    });

    jMenuChecksMesh2D.add(jMenuItemMesh2DAreaLessThan);

    jMenuItemMesh2DAreaGreaterThan.setText("Area > ");
    jMenuItemMesh2DAreaGreaterThan.setName("jMenuItemMesh2DAreaGreaterThan");
    jMenuItemMesh2DAreaGreaterThan.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh2DAreaGreaterThanActionPerformed(evt);
      }
    });

    jMenuChecksMesh2D.add(jMenuItemMesh2DAreaGreaterThan);

    jMenuItemMesh2DSkewness.setText("Skewness");
    jMenuItemMesh2DSkewness.setName("jMenuItemMesh2DSkewness");
    jMenuItemMesh2DSkewness.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh2DSkewnessActionPerformed(evt);
      }
    });

    jMenuChecksMesh2D.add(jMenuItemMesh2DSkewness);

    jMenuItemMesh2DAspectRatio.setText("Aspect Ratio");
    jMenuItemMesh2DAspectRatio.setName("jMenuItemMesh2DAspectRatio");
    jMenuItemMesh2DAspectRatio.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh2DAspectRatioActionPerformed(evt);
      }
    });

    jMenuChecksMesh2D.add(jMenuItemMesh2DAspectRatio);

    jMenuItemMesh2DOverlap.setText("Overlap");
    jMenuItemMesh2DOverlap.setName("jMenuItemMesh2DOverlap");
    jMenuItemMesh2DOverlap.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh2DOverlapActionPerformed(evt);
      }
    });

    jMenuChecksMesh2D.add(jMenuItemMesh2DOverlap);

    jMenuTriMesh2D.add(jMenuChecksMesh2D);

    jMenuMesh2DViewOptions.setText("View");
    jMenuMesh2DViewOptions.setName("jMenuMesh2DViewOptions");
    jCheckBoxMenuItemViewGeometry.setText("View Geometry");
    jCheckBoxMenuItemViewGeometry.setName("jCheckBoxMenuItemViewGeometry");
    jCheckBoxMenuItemViewGeometry.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewGeometryActionPerformed(evt);
      }
    });

    jMenuMesh2DViewOptions.add(jCheckBoxMenuItemViewGeometry);

    jCheckBoxMenuItemShowGeometryOnTop2.setText("Show Geometry On Top");
    jCheckBoxMenuItemShowGeometryOnTop2.setName("jCheckBoxMenuItemShowGeometryOnTop2");
    jCheckBoxMenuItemShowGeometryOnTop2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemShowGeometryOnTop2ActionPerformed(evt);
      }
    });

    jMenuMesh2DViewOptions.add(jCheckBoxMenuItemShowGeometryOnTop2);

    // The label says "Hide Blocked Cells" while the field and handler use the DeadCells name.
    jCheckBoxMenuItemSetHideDeadCells.setText("Hide Blocked Cells");
    jCheckBoxMenuItemSetHideDeadCells.setName("jCheckBoxMenuItemSetHideDeadCells");
    jCheckBoxMenuItemSetHideDeadCells.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemSetHideDeadCellsActionPerformed(evt);
      }
    });

    jMenuMesh2DViewOptions.add(jCheckBoxMenuItemSetHideDeadCells);

    jCheckBoxMenuItemRubberBand.setText("Rubber Band");
    jCheckBoxMenuItemRubberBand.setName("jCheckBoxMenuItemRubberBand");
    jCheckBoxMenuItemRubberBand.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemRubberBandActionPerformed(evt);
      }
    });

    jMenuMesh2DViewOptions.add(jCheckBoxMenuItemRubberBand);

    jCheckBoxMenuItemViewMesh2DVertexNumbers.setText("View Vertex Numbers");
    jCheckBoxMenuItemViewMesh2DVertexNumbers.setName("jCheckBoxMenuItemViewMesh2DVertexNumbers");
    jCheckBoxMenuItemViewMesh2DVertexNumbers.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewMesh2DVertexNumbersActionPerformed(evt);
      }
    });

    jMenuMesh2DViewOptions.add(jCheckBoxMenuItemViewMesh2DVertexNumbers);

    jCheckBoxMenuItemViewMesh2DTriangleNumbers.setText("View Triangle Numbers");
    jCheckBoxMenuItemViewMesh2DTriangleNumbers.setName("jCheckBoxMenuItemViewMesh2DTriangleNumbers");
    jCheckBoxMenuItemViewMesh2DTriangleNumbers.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemViewMesh2DTriangleNumbersActionPerformed(evt);
      }
    });

    jMenuMesh2DViewOptions.add(jCheckBoxMenuItemViewMesh2DTriangleNumbers);

    jCheckBoxMenuItemMesh2DViewSegments.setText("View Segments");
    jCheckBoxMenuItemMesh2DViewSegments.setName("jCheckBoxMenuItemMesh2DViewSegments");
    jCheckBoxMenuItemMesh2DViewSegments.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemMesh2DViewSegmentsActionPerformed(evt);
      }
    });

    jMenuMesh2DViewOptions.add(jCheckBoxMenuItemMesh2DViewSegments);

    // Unlike the other Triangle2D view toggles, this item gets no setName call.
    jCheckBoxMenuItemMesh2DViewGrid2D.setText("View Structured Grid");
    jCheckBoxMenuItemMesh2DViewGrid2D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxMenuItemMesh2DViewGrid2DActionPerformed(evt);
      }
    });

    jMenuMesh2DViewOptions.add(jCheckBoxMenuItemMesh2DViewGrid2D);

    jMenuTriMesh2D.add(jMenuMesh2DViewOptions);

    jMenuItemGetDistance.setText("Get distance to shape");
    jMenuItemGetDistance.setName("jMenuItemGetDistance");
    jMenuItemGetDistance.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemGetDistanceActionPerformed(evt);
      }
    });

    jMenuTriMesh2D.add(jMenuItemGetDistance);

    // jSeparator1 gets no setName call, unlike the other separators.
    jMenuTriMesh2D.add(jSeparator1);

    jMenuMesh2DAddKeypoints.setText("Add Keypoints");
    jMenuItemAddKeypointsVerticesAttachedToSelectedShape.setText("Vertices Attached to Selected Shape");
    jMenuItemAddKeypointsVerticesAttachedToSelectedShape.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemAddKeypointsVerticesAttachedToSelectedShapeActionPerformed(evt);
      }
    });

    jMenuMesh2DAddKeypoints.add(jMenuItemAddKeypointsVerticesAttachedToSelectedShape);

    jMenuTriMesh2D.add(jMenuMesh2DAddKeypoints);

    jMenuBar1.add(jMenuTriMesh2D);

    // Tet3D uses E.
    jMenuTetMesh3D.setMnemonic('E');
    jMenuTetMesh3D.setText("Tet3D");
    jMenuTetMesh3D.setName("jMenuTetMesh3D");
    jMenuItemSweepExtrudeMesh2D.setText("Sweep / Extrude to 3D");
    jMenuItemSweepExtrudeMesh2D.setName("jMenuItemSweepExtrudeMesh2D");
    jMenuItemSweepExtrudeMesh2D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSweepExtrudeMesh2DActionPerformed(evt);
      }
    });

    jMenuTetMesh3D.add(jMenuItemSweepExtrudeMesh2D);

    jMenuItemExtrudeMesh2DTo3D.setText("Extrude in Z with Specified Z Coordinates");
    jMenuItemExtrudeMesh2DTo3D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemExtrudeMesh2DTo3DActionPerformed(evt);
      }
    });

    jMenuTetMesh3D.add(jMenuItemExtrudeMesh2DTo3D);

    jMenuItemTransformMesh3D.setText("Translate / Rotate");
    jMenuItemTransformMesh3D.setName("jMenuItemTransformMesh3D");
    jMenuItemTransformMesh3D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemTransformMesh3DActionPerformed(evt);
      }
    });

    jMenuTetMesh3D.add(jMenuItemTransformMesh3D);

    jMenuItemPopTransformStackMesh3D.setText("Pop (reverse) all transforms");
    jMenuItemPopTransformStackMesh3D.setName("jMenuItemPopTransformStackMesh3D");
    jMenuItemPopTransformStackMesh3D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemPopTransformStackMesh3DActionPerformed(evt);
      }
    });

    jMenuTetMesh3D.add(jMenuItemPopTransformStackMesh3D);

    jMenuBar1.add(jMenuTetMesh3D);

    // Custom uses C and holds the GTRE submenu plus two cross-section and polygon items.
    jMenuCustom.setMnemonic('C');
    jMenuCustom.setText("Custom");
    jMenuCustom.setName("jMenuCustom");
    jMenuGTRE.setText("GTRE");
    jMenuGTRE.setName("jMenuGTRE");
    jMenuItemLocateFlare.setText("Locate Flare");
    jMenuItemLocateFlare.setName("jMenuItemLocateFlare");
    jMenuItemLocateFlare.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemLocateFlareActionPerformed(evt);
      }
    });

    jMenuGTRE.add(jMenuItemLocateFlare);

    jMenuItemLocateFlareMesh3D.setText("Locate Flare (Tetrahedral Mesh)");
    jMenuItemLocateFlareMesh3D.setName("jMenuItemLocateFlareMesh3D");
    jMenuItemLocateFlareMesh3D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemLocateFlareMesh3DActionPerformed(evt);
      }
    });

    jMenuGTRE.add(jMenuItemLocateFlareMesh3D);

    jMenuCustom.add(jMenuGTRE);

    jMenuArbitraryCrossSection.setText("Structured Arbitrary C/S");
    jMenuArbitraryCrossSection.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuArbitraryCrossSectionActionPerformed(evt);
      }
    });

    jMenuCustom.add(jMenuArbitraryCrossSection);

    jMenuArbitraryPolygon2D.setText("Arbitrary Polygon 2D");
    jMenuArbitraryPolygon2D.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuArbitraryPolygon2DActionPerformed(evt);
      }
    });

    jMenuCustom.add(jMenuArbitraryPolygon2D);

    // Assistive technology announces "Arbitrary 2D Polygon" while the visible label reads
    // "Arbitrary Polygon 2D".
    jMenuArbitraryPolygon2D.getAccessibleContext().setAccessibleName("Arbitrary 2D Polygon");
    jMenuBar1.add(jMenuCustom);

    jMenu3DOptions.setMnemonic('V');
    jMenu3DOptions.setText("View3D");
    jMenu3DOptions.setName("jMenu3DOptions");
    // View3D starts disabled. A disabled menu cannot be opened by click or by its V mnemonic, so
    // every submenu and item below it stays unreachable until the menu is enabled.
    jMenu3DOptions.setEnabled(false);
    jMenuAppearance.setText("Appearance");
    jMenuAppearance.setName("jMenuAppearance");
    jMenuAppearance.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuAppearanceActionPerformed(evt);
      }
    });

    jMenuMode.setText("Mode");
    jMenuMode.setName("jMenuMode");
    jMenuItemWireFrame.setText("Wire Frame");
    jMenuItemWireFrame.setName("jMenuItemWireFrame");
    jMenuItemWireFrame.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWireFrameActionPerformed(evt);
      }
    });

    jMenuMode.add(jMenuItemWireFrame);

    jMenuItemFilledSurface.setText("Filled Surface");
    jMenuItemFilledSurface.setName("jMenuItemFilledSurface");
    jMenuItemFilledSurface.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemFilledSurfaceActionPerformed(evt);
      }
    });

    jMenuMode.add(jMenuItemFilledSurface);

    jMenuItemBoth.setText("Both");
    jMenuItemBoth.setName("jMenuItemBoth");
    jMenuItemBoth.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemBothActionPerformed(evt);
      }
    });

    jMenuMode.add(jMenuItemBoth);

    jMenuAppearance.add(jMenuMode);

    jMenuColor.setText("Color");
    jMenuColor.setName("jMenuColor");
    jMenuGrid.setText("Grid");
    jMenuGrid.setName("jMenuGrid");
    jMenuItemGridColorWireFrame.setText("WireFrame");
    jMenuItemGridColorWireFrame.setName("jMenuItemGridColorWireFrame");
    jMenuItemGridColorWireFrame.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemGridColorWireFrameActionPerformed(evt);
      }
    });

    jMenuGrid.add(jMenuItemGridColorWireFrame);

    jMenuItemGridColorSurface.setText("Surface");
    jMenuItemGridColorSurface.setName("jMenuItemGridColorSurface");
    jMenuItemGridColorSurface.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemGridColorSurfaceActionPerformed(evt);
      }
    });

    jMenuGrid.add(jMenuItemGridColorSurface);

    jMenuColor.add(jMenuGrid);

    jMenuAppearance.add(jMenuColor);

    jMenuTransparency.setText("Transparency");
    jMenuTransparency.setName("jMenuTransparency");
    jMenuTransparencyGrid.setText("Grid");
    jMenuTransparencyGrid.setName("jMenuTransparencyGrid");
    jMenuTransparencyGrid.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuTransparencyGridActionPerformed(evt);
      }
    });

    jMenuItemSetOpaque.setText("Set Opaque");
    jMenuItemSetOpaque.setName("jMenuItemSetOpaque");
    jMenuItemSetOpaque.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSetOpaqueActionPerformed(evt);
      }
    });

    jMenuTransparencyGrid.add(jMenuItemSetOpaque);

    jMenuItemSetTransparent.setText("Set Transparent");
    jMenuItemSetTransparent.setName("jMenuItemSetTransparent");
    jMenuItemSetTransparent.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSetTransparentActionPerformed(evt);
      }
    });

    jMenuTransparencyGrid.add(jMenuItemSetTransparent);

    jMenuItemSetTransparency.setText("Set Transparency");
    jMenuItemSetTransparency.setName("jMenuItemSetTransparency");
    jMenuItemSetTransparency.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSetTransparencyActionPerformed(evt);
      }
    });

    jMenuTransparencyGrid.add(jMenuItemSetTransparency);

    jMenuTransparency.add(jMenuTransparencyGrid);

    jMenuAppearance.add(jMenuTransparency);

    jMenuView.setText("View");
    jMenuView.setName("jMenuView");
    // Orthogonal and Perspective are plain items, so nothing here keeps them exclusive or shows
    // which one is active.
    jMenuItemOrthogonal.setText("Orthogonal");
    jMenuItemOrthogonal.setName("jMenuItemOrthogonal");
    jMenuItemOrthogonal.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemOrthogonalActionPerformed(evt);
      }
    });

    jMenuView.add(jMenuItemOrthogonal);

    jMenuItemPerspective.setText("Perspective");
    jMenuItemPerspective.setName("jMenuItemPerspective");
    jMenuItemPerspective.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemPerspectiveActionPerformed(evt);
      }
    });

    jMenuView.add(jMenuItemPerspective);

    jMenuAppearance.add(jMenuView);

    jMenuItemSetLineThickness.setText("Set Line Thickness");
    jMenuItemSetLineThickness.setName("jMenuItemSetLineThickness");
    jMenuItemSetLineThickness.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemSetLineThicknessActionPerformed(evt);
      }
    });

    jMenuAppearance.add(jMenuItemSetLineThickness);

    jMenu3DOptions.add(jMenuAppearance);

    // These mouse-mode items are plain JMenuItems, outside buttonGroupMouseClickMesh2D, so they
    // show no selected state and do not deselect the bottom-bar buttons.
    jMenuMousMode.setText("Mouse Mode");
    jMenuMousMode.setName("jMenuMousMode");
    jMenuItemMultiMode.setText("Multi Mode");
    jMenuItemMultiMode.setName("jMenuItemMultiMode");
    jMenuItemMultiMode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMultiModeActionPerformed(evt);
      }
    });

    jMenuMousMode.add(jMenuItemMultiMode);

    jMenuItemTranslateMode.setText("Translate");
    jMenuItemTranslateMode.setName("jMenuItemTranslateMode");
    jMenuItemTranslateMode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemTranslateModeActionPerformed(evt);
      }
    });

    jMenuMousMode.add(jMenuItemTranslateMode);

    jMenuItemRotateMode.setText("Rotate");
    jMenuItemRotateMode.setName("jMenuItemRotateMode");
    jMenuItemRotateMode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemRotateModeActionPerformed(evt);
      }
    });

    jMenuMousMode.add(jMenuItemRotateMode);

    jMenuItemScaleMode.setText("Scale");
    jMenuItemScaleMode.setName("jMenuItemScaleMode");
    jMenuItemScaleMode.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemScaleModeActionPerformed(evt);
      }
    });

    jMenuMousMode.add(jMenuItemScaleMode);

    jMenu3DOptions.add(jMenuMousMode);

    jMenuItemResetView.setText("Reset View");
    jMenuItemResetView.setName("jMenuItemResetView");
    jMenuItemResetView.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemResetViewActionPerformed(evt);
      }
    });

    jMenu3DOptions.add(jMenuItemResetView);

    jMenuVisibility.setText("Visibility");
    jMenuVisibility.setName("jMenuVisibility");
    jMenuItemVisibilityGrid.setText("Grid");
    jMenuItemVisibilityGrid.setName("jMenuItemVisibilityGrid");
    jMenuItemVisibilityGrid.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemVisibilityGridActionPerformed(evt);
      }
    });

    jMenuVisibility.add(jMenuItemVisibilityGrid);

    jMenuItemVisibilityOutline.setText("Outline");
    jMenuItemVisibilityOutline.setName("jMenuItemVisibilityOutline");
    jMenuItemVisibilityOutline.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemVisibilityOutlineActionPerformed(evt);
      }
    });

    jMenuVisibility.add(jMenuItemVisibilityOutline);

    jMenu3DOptions.add(jMenuVisibility);

    // Tetrahedral and Prism are plain items with no checked state.
    jMenuMesh3DOptions.setText("Mesh Options");
    jMenuMesh3DOptions.setName("jMenuMesh3DOptions");
    jMenuItemMesh3DOptionTetra.setText("Tetrahedral");
    jMenuItemMesh3DOptionTetra.setName("jMenuItemMesh3DOptionTetra");
    jMenuItemMesh3DOptionTetra.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh3DOptionTetraActionPerformed(evt);
      }
    });

    jMenuMesh3DOptions.add(jMenuItemMesh3DOptionTetra);

    jMenuItemMesh3DOptionsPrism.setText("Prism");
    jMenuItemMesh3DOptionsPrism.setName("jMenuItemMesh3DOptionsPrism");
    jMenuItemMesh3DOptionsPrism.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemMesh3DOptionsPrismActionPerformed(evt);
      }
    });

    jMenuMesh3DOptions.add(jMenuItemMesh3DOptionsPrism);

    jMenu3DOptions.add(jMenuMesh3DOptions);

    jMenuBar1.add(jMenu3DOptions);

    jMenuHelp.setMnemonic('H');
    jMenuHelp.setText("Help");
    jMenuHelp.setName("jMenuHelp");
    jMenuItemContents.setText("BFC Help");
    jMenuItemContents.setName("jMenuItemContents");
    jMenuItemContents.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemContentsActionPerformed(evt);
      }
    });

    jMenuHelp.add(jMenuItemContents);

    jMenuBar1.add(jMenuHelp);

    // The bar is installed only after every menu has been filled.
    setJMenuBar(jMenuBar1);

  }//GEN-END:initComponents


}
