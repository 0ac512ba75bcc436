package com.zenrovel.grid2da.gui;

import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.InsertSurfaceData;
import com.zenrovel.grid2da.templates.TemplateChooserDialog;
import com.zenrovel.grid2da.wizards.SandiaUtils3DDialog;
import com.zenrovel.grid2da.wizards.SandiaUtilsDialog;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.VisualSettings3D;
import com.zenrovel.utils.HtmlBrowserPanel;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import com.zenrovel.acrShell.Main;
import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import com.zenrovel.grid2da.Miracle;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import java.io.File;
import java.io.Reader;
import java.util.StringTokenizer;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import com.zenrovel.utils.AcrException;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import com.zenrovel.grid2da.geometry.Vertex2DVector;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.intVector;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.geometry.Grid3D;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.geometry.Mesh3D;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import com.zenrovel.grid2da.geometry.Spline2D;
import com.zenrovel.grid2da.geometry.CartesianGridMaker;
import com.zenrovel.grid2da.templates.BackwardFacingStepDialog;
import com.zenrovel.grid2da.templates.Box3dDialog;
import com.zenrovel.grid2da.templates.BoxDialog;
import com.zenrovel.grid2da.templates.CDNozzleDialog;
import com.zenrovel.grid2da.templates.CDNozzleStructuredDialog;
import com.zenrovel.grid2da.templates.ConvergingSection3DDialog;
import com.zenrovel.grid2da.templates.SphereTemplateDialog;
import com.zenrovel.grid2da.templates.UnstructuredBoxDialog;
import com.zenrovel.mergeDataSet.gui.RadialSwirlerGridDialog;
import java.util.Vector;
import com.zenrovel.grid2da.geometry.BasicShape2D;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import com.zenrovel.j3DExt.geometry.AcrCanvas;
import com.zenrovel.j3DExt.graphicsInterface.graphics3D.Acr_J3d_Interface;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.NoninvertibleTransformException;

public final class BfcDialog3 extends JDialog implements java.beans.PropertyChangeListener ,BfcGuiController, Bfc3DGuiController
{    
    /** Return code from this dialog, if cancel was chosen */
    public static final int RET_CANCEL = 0;
    
    /** Return code from this dialog, if ok was chosen */
    public static final int RET_OK = 1;        
    
    /**
     * Static, so one size is shared by every instance of this dialog; a value set by one instance
     * is what the next one sees.
     */
    private static Dimension _drawpanelSize;
    
    /**
     * Each dialog field below defaults to null and holds at most one instance of its dialog type
     * at a time.
     */
    private DrawPanel _drawPanel;
    /**
     * This starts false because it has no initializer.
     */
    private boolean _xyIndependent;
    private AffineTransform _afTemp;
    private Grid2DController _g;
    private TemplateChooserDialog _tcd;
    private MeshRefinementDialog _mrd;
   
    /**
     * This is typed as the AWT Dialog, so any Dialog subclass, including a JDialog, can be stored
     * here.
     */
    private Dialog _parent;
    
    private Line2Dwith2EndPoints _line2Dwith2EndPointsDialog;
    private CreatePolyLineFromFileDialog _createPolyLineFromFileDialog; 
    private CircularArc2DInputDialog  _circularArc2DInputDialog;    
    private EllipticArc2DInputDialog _ellipticArc2DInputDialog;
    
    private AddGeometryKeyPointsDialog _addGeometryKeyPointsDialog;
    private AirfoilTemplateDialog _airfoilTemplateDialog;   
    
    private GenerateNewTopologyDialog _generateNewTopologyDialog;
    private ManualMapperTopologyToGeometryDialog _manualMapperTopologyToGeometryDialog;     
    private GridGeneratorDialog _gridGeneratorDialog;  
    private ReportUnmatchedTopologyFacesDialog _reportUnmatchedTopologyFacesDialog;
    private EllipticSmoothDialog _ellipticSmoothDialog;
    private SweepDialog _sweepDialog;
    private ExtrudeDialog _extrudeDialog;
    private PunchFullHoleDialog _punchFullHoleDialog;
    private Modify3DGridDialog _modify3DGridDialog;
    private ModifyGrid3DPartDialog _modifyGrid3DPartDialog;
    private ReadSurfaceInto3DGridDialog _readSurfaceInto3DGridDialog;
    private SmoothAndOrthogonalizeTopologyDialog _smoothAndOrthogonalizeTopologyDialog;    
    
    private GeometryPropertiesDialog _geometryPropertiesDialog;
    private AddGeometryKeypointAtTopologyControlPointDialog _addGeometryKeypointAtTopologyControlPointDialog; 
    private AddRemoveGridSmoothingLockDialog _addRemoveGridSmoothingLockDialog;
   
    private punchHoleInTopologyDialog _punchHoleInTopologyDialog;
    private GTRELocateFlareDialog _gtreLocateFlareDialog;
    private DeleteGridLineDialog _deleteGridLineDialog;
    private Delete3DGridLineDialog _delete3DGridLineDialog;
    
    private AddGridLineDialog _addGridLineDialog;
    private Add3DGridLineDialog _add3DGridLineDialog;
    private ClusteringDialog _clusteringDialog;
    private WritePartGridDialog _writePartGridDialog;
    private ShapeSelectionDialog _shapeSelectionDialog;
    private KillCellsDialog _killCellsDialog; 
    private ReadPartGridDialog _readPartGridDialog;  
    private HelpDialog _helpDialog;
    private HtmlBrowserPanel _helpPanel;
    
    private UnidirectionalInterpolation3DDialog _unidirectionalInterpolation3DDialog;
    
    private MultiHoleInputDialog _multiHoleInputDialog; 
    private ProjectPlaneToConicalSurfaceDialog _projectPlaneToConicalSurfaceDialog;
    private SandiaUtilsDialog _sandiaUtilsDialog;
    private SandiaUtils3DDialog _sandiaUtils3DDialog;    
    private SandiaGridDialog2 _sandiaGridDialog2;
    
    private SplineDialog _splineDialog;
    private CreateSplineFromFileDialog _createSplineFromFileDialog; 
    
    private ExtrudeMesh2DTo3D _extrude2DTo3D;
    
    private MergeDuplicateKeyPointsDialog _mergeDuplicateKeyPointsDialog;
    private NameShapeDialog _nameShapeDialog;
    private MakeKeyPointsVisibleDialog _makeKeyPointsVisibleDialog;
    private MakeKeyPointsInvisibleDialog _makeKeyPointsInvisibleDialog; 
    private MakeRangeOfKeyPointsInvisibleDialog _makeRangeOfKeyPointsInvisibleDialog;
    
    private AddILineDialog _addILineDialog;
    private AddJLineDialog _addJLineDialog; 
    private MannualMergeKeyAndControlPointsDialog _mannualMergeKeyAndControlPointsDialog;
    
    private SmoothTopologyDialog _smoothTopologyDialog;   
    private UnmergeAControlPointDialog _unmergeAControlPointDialog;
    private MoveAControlPointDialog _moveAControlPointDialog;
        
    private Transfinite2DArbitraryDialog _transfinite2DArbitraryDialog;
    private AspectRatio2DDialog _aspectRatio2DDialog; 
    private Skewness2DDialog _skewness2DDialog;
    
    private Grid2DRegionsFromIJDialog _grid2DRegionsFromIJDialog;
    private Grid2DRegionsFromIJListDialog _grid2DRegionsFromIJListDialog;
    private ExtractLocateListFromGrid2DColouredCellsDialog _extractLocateListFromGrid2DColouredCellsDialog;
    private ColourGrid2DCellsAttachedToNamedShapeDialog _colourGrid2DCellsAttachedToNamedShapeDialog;   
    private SetGrid2DTransparencyDialog _setGrid2DTransparencyDialog;
    private UnitBlockDialog _unitBlockDialog;          
    private ViewGrid2DRegionDialog _viewGrid2DRegionDialog;    
    private DeleteGrid2DRegionDialog _deleteGrid2DRegionDialog;
    
    private BoxWith4PointsDialog _boxWith4PointsDialog;   
    private GridTranslateRotateScaleDialog _gridTranslateRotateScaleDialog;
    private Convert2DGridToGeometry _convert2DGridToGeometry;
    private Transfinite3DInterpolationDialog _transfinite3DInterpolationDialog;
    private SychronizeWith2DGridDialog _sychronizeWith2DGridDDialog;
    private AspectRatio3DDialog _aspectRatio3DDialog;
    private Skewness3DDialog _skewness3DDialog;
    private ProjectionOfPatchToPlaneDialog _projectionOfPatchToPlaneDialog;    
    private InitDialog _initDialog;
    
    private DiscretizeSlelectedShapeDialog _discretizeSlelectedShapeDialog;
    private DiscretizeSelectedShapeWithLenghtScaleDialog _discretizeSelectedShapeWithLenghtScaleDialog;
    private DiscretizeAllShapesDialog _discretizeAllShapesDialog;
    private MakeConstrainedToSelectedShapeDialog _makeConstrainedToSelectedShape;
    private DiscretizeShapesDialog _discretizeShapesDialog;
    
    private BreakCellsBasedOnAreaDialog _breakCellsBasedOnAreaDialog;
    private BreakEdgesBasedOnLenghtDialog _breakEdgesBasedOnLineDialog;
    private BreakCellsBasedOnAreaAtCircumCenterDialog _breakCellsBasedOnAreaAtCircumcenterDialog;
    private BreakCellsBasedOnAspectRatioDialog _breakCellsBasedOnAspectratioDialog;
    
    private BreakColouredCellsBasedOnAreaDialog _breakColouredCellsBasedOnAreaDialog;
    private BreakColouredCellsBasedOnAspectRatioDialog  _breakColouredCellsBasedOnAspectRatioDialog;
    private BreakCellsBasedOnAreaRatioDialog _breakCellsBasedOnAreaRatioDialog;
    private ExtractLocatePairFromColouredCellsAndShapeNameDialog  _locatePairDialog; 
  
    private ExtractLocateListFromColouredCellsDialog _locateListDialog;
    
    private ColourCellsAttachedToNamedShapeDialog _colourCellsAttachedToNamedShapeDialog;
    private LineThicknessInputDialog _lineThicknessInputDialog;
    private ColorChooserDialog _colorChooserDialog;   
    private SetTransparencyDialog _setTransparencyDialog;
    
    private AreaLessThanDialog _areaLessThanDialog;
    private AreaGreaterThanDialog      _areaGreaterThanDialog;
    private SkewnessDialog _skewnessDialog;
    private AspectRatioDialog _aspectRatioDialog;
    private DeleteVertexDialog _deleteVertexDialog;
    
    /**
     * Static and shared by all instances. It starts as ".", a path relative to the process working
     * directory, and a change made through one instance applies to all of them.
     */
    private static String _auxFilesDirectory=".";
    
    /**
     * Static, so every BfcDialog3 shares this one formatter. NumberFormat instances are not
     * synchronized, so it should be used from one thread at a time. getInstance() follows the
     * default locale, so formatted numbers may use a comma as the decimal separator.
     */
    private static NumberFormat _nF = NumberFormat.getInstance();      
    
    /**
     * Both coordinates of this center start at the origin, (0.0, 0.0).
     */
    private double _centerXforRTheta = 0.0;
    private double _centerYforRTheta = 0.0;
       
    /**
     * These are held as ints, not booleans, and both start at 0.
     */
    private int _isStructured = 0;
    private int _is2D = 0;
    
    /**
     * This starts true, while most other view flags in this class start false.
     */
    private boolean _visibility3DSettingsOnOff = true;
    
    private VisualizationOptions _visualizationOptions;
    
    private Geometry3DPanel _geometry3DPanel;
      
    /**
     * The two render modes are 0 and 1.
     */
    private final int WIREFRAME_MODE = 0;
    private final int FILL_MODE = 1;
     
    /**
     * The mouse modes run from 0 to 3 and do not overlap each other.
     */
    private final int MOUSE_MODE_MULTI = 0;
    private final int MOUSE_MODE_TRANSLATE = 1;
    private final int MOUSE_MODE_ROTATE = 2;
    private final int MOUSE_MODE_SCALE = 3;
    /**
     * These grid modes reuse the values 0 to 2, which the mouse modes above also use. An int alone
     * therefore cannot tell which set it came from; PRISM_MODE equals MOUSE_MODE_MULTI.
     */
    private final int PRISM_MODE = 0;
    private final int TETRA_MODE = 1;
    private final int GRID_MODE = 2;
    /**
     * No initializer, so this starts at 0, the same value as PRISM_MODE.
     */
    private int _gridMode;
    /**
     * The vertex counts default to 0 until they are set.
     */
    private int _iverts,_jverts,_kverts;
    /**
     * These coordinate arrays start as null, so their length cannot be read until they are
     * assigned.
     */
    private double []_xc;
    private double []_yc;
    private double []_zc;         
   
   
       
    /**
     * This is public and has no initializer, so it starts at 0 and other classes can change it
     * directly.
     */
    public int _sandiaPhase;

  
    /**
     * Created for every instance, even while _isSandia is still false, so this field is never null
     * when the object is first built.
     */
    public SandiaDataSet _sandiaDataSet = new SandiaDataSet();
    public boolean _isSandia = false;

      
    
    /**
     * Both start at -1, outside any zero-based index range, until a shape number is stored here.
     */
    public int _firstShape = -1;
    public int _secondShape = -1;   
    
    /**
     * This starts false and is public.
     */
    public boolean _secondInstance = false;       
    
    /**
     * This field has the same interface type that this class implements, so it can refer to this
     * dialog or to another controller.
     */
    private BfcGuiController _bgc;
    private InsertSurfaceData _surfaceData;
    /**
     * This starts as an empty string rather than null, so string methods can be called on it
     * before any name is stored.
     */
    private String _insertFileName = "";
 
   
    /**
     * A new settings object is made for each instance, so instances never share 3D visual settings
     * through this field.
     */
    public VisualSettings3D _visualSettings3D = new VisualSettings3D();
       
    
    
    /**
     * These view flags are package-private and all start false.
     */
    boolean showGeoInGridMode=false;
    boolean showGeoOnTop=false;
    
    boolean showCellIJ=false;
    
    boolean showTopInGridMode=false;
    boolean showGridI=false;
    boolean showGridJ=false;
    boolean showTopI=false;
    boolean showTopJ=false;        
  
     /**
      * Unlike the flags above, these two start true.
      */
     boolean _standalone = true;
     boolean _ezGridMode = true;
     
    /**
     * Periodicity in each axis is off by default, and each flag can be set independently from
     * outside the class.
     */
    public boolean _periodicInX = false;
    public boolean _periodicInY = false;
    public boolean _periodicInZ = false;
    
    /**
     * Each flag starts false, and its name string starts empty rather than null.
     */
    public boolean _blockRegion = false;
    public boolean _deleteRegion = false;
    public String _blockRegionName = "";
    public String _deleteRegionName = "";
    
    /**
     * This is public and starts false.
     */
    public boolean _structuredAndOrthogonalGrid = false;
    
    /**
     * Both datasets are null until they are assigned.
     */
    DataSet _dataset,_dataset2;
  
    /**
     * The Swing components declared from here on are null until they are built and assigned.
     */
    private JMenuItem jMenuArbitraryPolygon2D;
    private JMenuItem jMenuItemBoth;
    private JMenu jMenuFileImport;
    private JMenuItem jMenuItemGrid2DRegionListIJ;
    private JMenuItem jMenuItemGrid2DRegionWindowIJ;
    private ButtonGroup buttonGroupMode;
    private ButtonGroup buttonGroupMouseClickMesh2D;
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JButton jButtonResetView;
    private JButton jButtonSetCenter;
    private JCheckBoxMenuItem jCheckBoxMenuItemCutShapeWithLine;
    private JCheckBoxMenuItem jCheckBoxMenuItemCutShapeWithSelectedShape;
    private JCheckBoxMenuItem jCheckBoxMenuItemEnableMouseDragGridPoint;
    private JCheckBoxMenuItem jCheckBoxMenuItemEnableMouseDragTopologyControlPoint;
    private JCheckBoxMenuItem jCheckBoxMenuItemMesh2DViewGrid2D;
    private JCheckBoxMenuItem jCheckBoxMenuItemMesh2DViewSegments;
    private JCheckBoxMenuItem jCheckBoxMenuItemMoveKeyPoint;
    private JCheckBoxMenuItem jCheckBoxMenuItemRubberBand;
    private JCheckBoxMenuItem jCheckBoxMenuItemSetHideDeadCells;
    private JCheckBoxMenuItem jCheckBoxMenuItemShowGeometryOnTop;
    private JCheckBoxMenuItem jCheckBoxMenuItemShowGeometryOnTop2;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewBoundaryTopologyOnly;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewCellIJ;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewCtrlPtNumbers;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewGeometry;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewGeometryInGridMode;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewGrid2DRegions;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewGridNumbers;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewIGridLines;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewJGridLines;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewKeyPointNumbers;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewKeyPoints;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewMappedTopologyFacesI;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewMappedTopologyFacesJ;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewMergedCtrlPtNumbers;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewMesh2DTriangleNumbers;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewMesh2DVertexNumbers;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewShapeNames;
    private JCheckBoxMenuItem jCheckBoxMenuItemViewTopologyInGridMode;
    private JCheckBox jCheckBoxViewAxisIndependent;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JMenu jMenu3DOptions;
    private JMenu jMenuAirfoil;
    private JMenu jMenuAppearance;
    private JMenuItem jMenuArbitraryCrossSection;
    private JMenuBar jMenuBar1;
    private JMenu jMenuBoundary;
    private JMenu jMenuChecksMesh2D;
    private JMenu jMenuColor;
    private JMenu jMenuCustom;
    private JMenu jMenuFieldCells;
    private JMenu jMenuFile;
    private JMenu jMenuFileExport;
    private JMenu jMenuFileStructuredGridOptions;
    private JMenu jMenuFileTetraOptions;
    private JMenu jMenuGTRE;
    private JMenu jMenuGeometry;
    private JMenu jMenuGeometryArcs;
    private JMenu jMenuGeometryEditingOptions;
    private JMenu jMenuGeometryViewOptions;
    private JMenu jMenuGrid;
    private JMenu jMenuGrid2D;
    private JMenu jMenuGrid2DBlockingOptions;
    private JMenu jMenuGrid2DEditOptions;
    private JMenu jMenuGrid2DMappingOptions;
    private JMenu jMenuGrid2DRegions;
    private JMenu jMenuGrid2DSmoothingOptions;
    private JMenu jMenuGrid2DViewOptions;
    private JMenu jMenuGrid3D;
    private JMenu jMenuGrid3DEdit;
    private JMenu jMenuGrid3DProjectTransformOptions;
    private JMenu jMenuHelp;
    private JMenuItem jMenuItemAddAllKeyPointsToMesh2D;
    private JMenuItem jMenuItemAddGeometryKeyPointAtTopologyIJLocation;
    private JMenuItem jMenuItemAddGridLine;
    private JMenuItem jMenuItemAddKeyPoint;
    private JMenuItem jMenuItemAddKeyPointsFromFile;
    private JMenuItem jMenuItemAddKeypointsVerticesAttachedToSelectedShape;
    private JMenuItem jMenuItemAddLine;
    private JMenuItem jMenuItemAddPolyLine;
    private JMenuItem jMenuItemAddSpline;
    private JMenuItem jMenuItemAddToGeometry;
    private JMenuItem jMenuItemAddTopologyILine;
    private JMenuItem jMenuItemAddTopologyJLine;
    private JMenuItem jMenuItemAirfoilTemplate;
    private JMenuItem jMenuItemBeakFieldCellsOnAreaAtCircumCenter;
    private JMenuItem jMenuItemBlockTrianglesOutsideAllShapesMesh2d;
    private JMenuItem jMenuItemBox;
    private JMenuItem jMenuItemBreakColouredFieldCellsOnAreaAtCircumCenter;
    private JMenuItem jMenuItemBreakColouredFieldCellsOnAspectRatio;
    private JMenuItem jMenuItemBreakColouredTrianglesIntoEquilateralTriangles;
    private JMenuItem jMenuItemBreakEdgesBasedOnLengthScale;
    private JMenuItem jMenuItemBreakFieldCellsOnArea;
    private JMenuItem jMenuItemBreakFieldCellsOnAreaRatio;
    private JMenuItem jMenuItemBreakFieldCellsOnAspectRatio;
    private JMenuItem jMenuItemBreakTrianglesIntoEquilateralTriangles;
    private JMenuItem jMenuItemCheck2DGrid;
    private JMenuItem jMenuItemCheckTopology;
    private JMenuItem jMenuItemCircularArc;
    private JMenuItem jMenuItemClear2DGrid;
    private JMenuItem jMenuItemClearMesh2D;
    private JMenuItem jMenuItemCluster;
    private JMenuItem jMenuItemContents;
    private JMenuItem jMenuItemCreateAirfoilRegions;
    private JMenuItem jMenuItemCutSelectedShapeAgainstAllOtherShapes;
    private JMenuItem jMenuItemDeleteGridLine;
    private JMenuItem jMenuItemDeleteKeyPoint;
    private JMenuItem jMenuItemDeleteLines;
    private JMenuItem jMenuItemDeleteMesh2DVertex;
    private JMenuItem jMenuItemDeleteMesh2DVerticesInRubberBand;
    private JMenuItem jMenuItemDeleteVerticesAttachedToSelectedShapeMesh2D;
    private JMenuItem jMenuItemDiscretizeAllShapesWithLengthScale;
    private JMenuItem jMenuItemDiscretizeAndNameShapes;
    private JMenuItem jMenuItemDiscretizeSelectedShape;
    private JMenuItem jMenuItemDiscretizeSelectedShapeLengthScale;
    private JMenuItem jMenuItemEllipticArc;
    private JMenuItem jMenuItemExit;
    private JMenuItem jMenuItemExtrudeMesh2DTo3D;
    private JMenuItem jMenuItemExtrudeTo3D;
    private JMenuItem jMenuItemFilledSurface;
    private JMenuItem jMenuItemFlipGrid;
    private JMenuItem jMenuItemGetDistance;
    private JMenuItem jMenuItemGrid2DColorCellsAttachedToNamedShape;
    private JMenuItem jMenuItemGrid2DDeleteRegion;
    private JMenuItem jMenuItemGrid2DExtractLocateList;
    private JMenuItem jMenuItemGrid2DUnColorAllCells;
    private JMenuItem jMenuItemGrid3DModifyPart;
    private JMenuItem jMenuItemGridColorSurface;
    private JMenuItem jMenuItemGridColorWireFrame;
    private JMenuItem jMenuItemInitMesh2D;
    private JMenuItem jMenuItemKeyPointProperties;
    private JMenuItem jMenuItemKillCells;
    private JMenuItem jMenuItemLineTwoEndPoints;
    private JMenuItem jMenuItemLoad;
    private JMenuItem jMenuItemLoad2DCoordinatesFromFile;
    private JMenuItem jMenuItemLoad3DCoordinatesFromFile;
    private JMenuItem jMenuItemLoadGeometryFromDXF;
    private JMenuItem jMenuItemLoadMesh2DCoordinatesFromFile;
    private JMenuItem jMenuItemLoadPart2DGridFromFile;
    private JMenuItem jMenuItemLoadPart3DGridFromFile;
    private JMenuItem jMenuItemLoadSurfaceFromFile;
    private JMenuItem jMenuItemLocateFlare;
    private JMenuItem jMenuItemLocateFlareMesh3D;
    private JMenuItem jMenuItemLockGridPointsWhileSmoothing;
    private JMenuItem jMenuItemMakeAllKeyPointsVisible;
    private JMenuItem jMenuItemMakeConforming;
    private JMenuItem jMenuItemMakeConformingToSelectedShape;
    private JMenuItem jMenuItemMakeConstrainedNumberOfPoints;
    private JMenuItem jMenuItemMakeKeyPointsInvisible;
    private JMenuItem jMenuItemMakeKeyPointsInvisibleNotAttachedToAnyShape;
    private JMenuItem jMenuItemMakeKeyPointsVisible;
    private JMenuItem jMenuItemMakeRangeOfKeyPointsInvisible;
    private JMenuItem jMenuItemManuallyMapUnmappedTopology;
    private JMenuItem jMenuItemManuallyMergeKeyPointsAndControlPoints;
    private JMenuItem jMenuItemMapControlPointToKeyPoint;
    private JMenuItem jMenuItemMapTopologyToGeometry;
    private JMenuItem jMenuItemMark2DCellsAspectRatio;
    private JMenuItem jMenuItemMark2DCellsSkewness;
    private JMenuItem jMenuItemMark2DCellsSmoothness;
    private JMenuItem jMenuItemMark3DCellsAspectRatio;
    private JMenuItem jMenuItemMark3DCellsSkewness;
    private JMenuItem jMenuItemMergeALLKeyAndCtrlPts;
    private JMenuItem jMenuItemMergeDuplicateKeyPoints;
    private JMenuItem jMenuItemMesh2DAreaGreaterThan;
    private JMenuItem jMenuItemMesh2DAreaLessThan;
    private JMenuItem jMenuItemMesh2DAspectRatio;
    private JMenuItem jMenuItemMesh2DClearRegions;
    private JMenuItem jMenuItemMesh2DColorCellsAttachedToNamedShape;
    private JMenuItem jMenuItemMesh2DExtractLocateList;
    private JMenuItem jMenuItemMesh2DExtractLocatePair;
    private JMenuItem jMenuItemMesh2DListRegions;
    private JMenuItem jMenuItemMesh2DOverlap;
    private JMenuItem jMenuItemMesh2DRefreshBoundarySegments;

   static
   {
      _nF.setMinimumFractionDigits(1);
      _nF.setMaximumFractionDigits(4);
      _nF.setMinimumIntegerDigits(1);
      _nF.setMaximumIntegerDigits(1);
      _nF.setParseIntegerOnly(false);
      // The pattern is applied only when the platform hands back a DecimalFormat; any other
      // NumberFormat keeps just the digit limits set above.
      if (_nF instanceof DecimalFormat)
      {
         DecimalFormat dF = (DecimalFormat)_nF;
         dF.setDecimalSeparatorAlwaysShown(true);
         // Scientific notation with one integer digit and one to four fraction digits, so
         // 12345.678 prints as "1.2346E4" and 0.5 as "5.0E-1".
         dF.applyPattern("0.0###E0");
      }
      // Makes popup menus heavyweight for the whole JVM, so they are drawn above heavyweight
      // components such as a 3D canvas rather than hidden behind them.
      JPopupMenu.setDefaultLightWeightPopupEnabled(false);
   }


   public BfcDialog3(Frame parent, boolean modal)
   {
      super(parent, modal);
      // With a Frame owner, this dialog itself becomes the owner of the line thickness, colour and
      // transparency dialogs.
      _parent = this;
      System.out.println("Please wait. Initializing ...");
      init0();
      System.out.println("Done ...");
   }

   public BfcDialog3(Dialog parent, BfcGuiController bfcController, boolean modal)
   {
      super(parent, modal);
      System.out.println("dialog");
      // With a Dialog owner, the line thickness, colour and transparency dialogs are owned by that
      // dialog instead of by this one.
      _parent = parent;
      _bgc = bfcController;
      init0();
   }


   /**
    * Shared setup for both constructors; the steps run in order because each uses what the one
    * before it created.
    */
   private void init0()
   {
      _afTemp = new AffineTransform();
      _xyIndependent = false;
      _g = new Grid2DController(this);
      Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();

      _drawpanelSize = new Dimension(new Dimension(256, 256));

      _drawPanel = new DrawPanel();
      _drawPanel.setPreferredSize(_drawpanelSize);
      _drawPanel.setMinimumSize(new Dimension(256, 256));
   
      _geometry3DPanel = new Geometry3DPanel(this, _visualSettings3D);
 
      _helpPanel = new HtmlBrowserPanel();
      _helpPanel.setPreferredSize(_drawpanelSize);
      _helpPanel.setMinimumSize(new Dimension(256, 256));
      // jPanelCenter is created here, so the panels can only be added after this call.
      initComponents();
      // These card names must match the names passed to CardLayout.show to switch between the
      // panels.
      jPanelCenter.add("drawpanel", _drawPanel);
      jPanelCenter.add("helppanel", _helpPanel);
      jPanelCenter.add("3Dpanel", _geometry3DPanel);
      ((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
      // pack realises the components, but the size it picks is replaced by the setSize call below.
      pack();

      sd = Toolkit.getDefaultToolkit().getScreenSize();
      // fit the dialog inside the capture rectangle, leaving an 8 pixel margin
      Rectangle captureRect = new Rectangle();
      Main.getCaptureRectangle(captureRect);
      System.out.println("Desired Width : " + (int) captureRect.getWidth() + " Desire Height :" + (int) captureRect.getHeight());
      // For a 1024 x 768 capture rectangle at (0, 0), the dialog is placed at (8, 8) with a size
      // of 1008 x 752.
      setLocation((int) captureRect.getX() + 8, (int) captureRect.getY() + 8);
      setSize((int) captureRect.getWidth() - 16, (int) captureRect.getHeight() - 16);

      _drawPanel.setMode(0);
      // If the help page cannot be loaded, the error is ignored and the help panel stays blank.
      try
      {
         _helpPanel.setPage(getClass().getResource("/com/zenrovel/grid2da/help/index.html"));
      }
      catch (Throwable t)
      {
      }
      // Runs last, once the draw panel, 3D panel and layout already exist.
      initDialogs();
      init3DDialogs();
   }


   /**
    * Shows the template chooser and brings it to the front, but only while EZGrid mode is on; that
    * mode is on by default.
    */
   public void initEZGrid()
   {
      if (_ezGridMode)
      {
         setPanelLocation(_tcd);
         _tcd.show();
         _tcd.toFront();
      }
   }


   public void setEZGridMode(boolean flag)
   {
      _ezGridMode = flag;
   }

   @Override
   public void setIUnitBlock(int jb)
   {
      _g.setIUnitBlock(jb);
   }

   /**
    * Repaints straight away so the change to the block shows on the draw panel.
    */
   @Override
   public void setJUnitBlock(int jb)
   {
      _g.setJUnitBlock(jb);
      _drawPanel.repaint();
   }

   @Override
   public void setIUnitBlock(int ib, boolean set)
   {
      _g.setIUnitBlock(ib, set);
      _drawPanel.repaint();
   }

   @Override
   public void setJUnitBlock(int jb, boolean set)
   {
      _g.setJUnitBlock(jb, set);
      _drawPanel.repaint();
   }

   /**
    * Fills the blocks on the controller first, then repaints so the new blocks appear.
    */
   @Override
   public void fillIBlocks(int jb, int method)
   {
      _g.fillIBlocks(jb, method);
      _drawPanel.repaint();
   }

   @Override
   public void fillJBlocks(int jb, int method)
   {
      _g.fillJBlocks(jb, method);
      _drawPanel.repaint();
   }

   /**
    * sets the x direction to be periodic
    */
   @Override
   public void setPeriodicInX(boolean periodic)
   {
      // This only stores the flag; it takes effect where isPeriodicInX is read.
      _periodicInX = periodic;
   }

   public boolean isPeriodicInX()
   {
      return _periodicInX;
   }

   /**
    * sets the y direction to be periodic
    */
   @Override
   public void setPeriodicInY(boolean periodic)
   {
      _periodicInY = periodic;
   }

   public boolean isPeriodicInY()
   {
      return _periodicInY;
   }

   /**
    * sets the z direction to be periodic
    */
   @Override
   public void setPeriodicInZ(boolean periodic)
   {
      _periodicInZ = periodic;
   }

   public boolean isPeriodicInZ()
   {
      return _periodicInZ;
   }

   @Override
   public void setBlockRegion(boolean blockRegion)
   {
      _blockRegion = blockRegion;
   }

   @Override
    public void setBlockRegionName(String blockRegionName)
   {
      _blockRegionName = blockRegionName;
   }

   /**
    * Returns whether a block region has been requested, not the name of the region.
    */
   public boolean addBlockCommand()
   {
      return _blockRegion;
   }

   public String getBlockRegion()
   {
      return _blockRegionName;
   }

   @Override
   public void setDeleteRegion(boolean deleteRegion)
   {
      _deleteRegion = deleteRegion;
   }

   @Override
   public void setDeleteRegionName(String deleteRegionName)
   {
      _deleteRegionName = deleteRegionName;
   }

       public boolean deleteRegion()
    {
        return _deleteRegion;
    }

    public String getDeleteRegion()
    {
        return _deleteRegionName;
    }

    @Override
    public void  setStructuredAndOrthogonal(boolean structuredAndOrthogonalGrid) {
        _structuredAndOrthogonalGrid = structuredAndOrthogonalGrid;
    }

    public boolean isStructuredAndOrthogonalGrid() {
	return _structuredAndOrthogonalGrid;
    }

   /**
    * These dialogs are created without being modal and are owned by _parent, which depends on the
    * constructor that was used.
    */
   private void init3DDialogs()
   {
      _lineThicknessInputDialog = new LineThicknessInputDialog(_parent, this, false);
      _colorChooserDialog = new ColorChooserDialog(_parent, this, false);
      _setTransparencyDialog = new SetTransparencyDialog(_parent, this, false);
   }

    private JMenuItem jMenuItemMesh2DSkewness;
    private JMenuItem jMenuItemMesh3DOptionTetra;
    private JMenuItem jMenuItemMesh3DOptionsPrism;
    private JMenuItem jMenuItemMoveTopologyControlPoint;
    private JMenuItem jMenuItemMultiHoles;
    private JMenuItem jMenuItemMultiMode;
    private JMenuItem jMenuItemNameSelectedShape;
    private JMenuItem jMenuItemNewTopology;
    private JMenuItem jMenuItemNewTopologyFromFile;
    private JMenuItem jMenuItemOrthogonal;
    private JMenuItem jMenuItemPerspective;
    private JMenuItem jMenuItemPopTransformStack;
    private JMenuItem jMenuItemPopTransformStackMesh3D;
    private JMenuItem jMenuItemProjectPlaneToCone;
    private JMenuItem jMenuItemProjectionPatchToPlane;
    private JMenuItem jMenuItemPunchHole;
    private JMenuItem jMenuItemPunchHoleOrArc;
    private JMenuItem jMenuItemReadDatasetWithBoundary;
    private JMenuItem jMenuItemReadStructuredGridWithBoundary;
    private JMenuItem jMenuItemReportUnmatchedTopologyFaces;
    private JMenuItem jMenuItemResetView;
    private JMenuItem jMenuItemRotateMode;
    private JMenuItem jMenuItemRunBshScript;
    private JMenuItem jMenuItemSandiaGridDialog;
    private JMenuItem jMenuItemSave;
    private JMenuItem jMenuItemScaleMode;
    private JMenuItem jMenuItemSelectShape;
    private JMenuItem jMenuItemSetGrid2DTransparency;
    private JMenuItem jMenuItemSetLineThickness;
    private JMenuItem jMenuItemSetOpaque;
    private JMenuItem jMenuItemSetTransparency;
    private JMenuItem jMenuItemSetTransparent;
    private JMenuItem jMenuItemSmooth2DGrid;
    private JMenuItem jMenuItemSmoothAndOrthogonalizeTopology;
    private JMenuItem jMenuItemSmoothTopology;
    private JMenuItem jMenuItemSplineFromFile;
    private JMenuItem jMenuItemSweepExtrudeMesh2D;
    private JMenuItem jMenuItemSweepTo3D;
    private JMenuItem jMenuItemSynchronize3DGridTo2DGrid;
    private JMenuItem jMenuItemTrans2;
    private JMenuItem jMenuItemTransfinite2D;
    private JMenuItem jMenuItemTransfiniteInterpolation;
    private JMenuItem jMenuItemTransformGrid;
    private JMenuItem jMenuItemTransformMesh3D;
    private JMenuItem jMenuItemTranslateMode;
    private JMenuItem jMenuItemTranslateRotateScale3DGrid;
    private JMenuItem jMenuItemUnKillCells;
    private JMenuItem jMenuItemUndoSmoothTopology;
    private JMenuItem jMenuItemUndoTopologyChange;
    private JMenuItem jMenuItemUnidirectionalInterpolation;
    private JMenuItem jMenuItemUnmergeAll;
    private JMenuItem jMenuItemUnmergeTopologyCtrlPt;
    private JMenuItem jMenuItemViewGrid2DRegion;
    private JMenuItem jMenuItemVisibilityGrid;
    private JMenuItem jMenuItemVisibilityOutline;
    private JMenuItem jMenuItemWireFrame;
    private JMenuItem jMenuItemWizardSandia;
    private JMenuItem jMenuItemWizardUpdateSandiaRegions;
    private JMenuItem jMenuItemWrite3DGridBlockFormat;
    private JMenuItem jMenuItemWrite3DGridSectionInXMLFormat;
    private JMenuItem jMenuItemWriteGeometryInAnsysFormat;
    private JMenuItem jMenuItemWriteGrid2DRegions;
    private JMenuItem jMenuItemWriteGridBlockFormat;
    private JMenuItem jMenuItemWriteKilledCells;
    private JMenuItem jMenuItemWritePartGrid;
    private JMenuItem jMenuItemWriteTetsInMesh3D;
    private JMenuItem jMenuItemWriteTrianglesInMesh2d;
    private JMenuItem jMenuItemdoTransfinite3d;
    private JMenu jMenuMesh2DAddKeypoints;
    private JMenu jMenuMesh2DEditOptions;
    private JMenu jMenuMesh2DMouseModes;
    private JMenu jMenuMesh2DViewOptions;
    private JMenu jMenuMesh3DOptions;
    private JMenu jMenuMode;
    private JMenu jMenuMousMode;
    private JMenu jMenuQuality;
    private JMenu jMenuQuality3D;
    private JMenu jMenuRegion;
    private JMenu jMenuSplineOptions;
    private JMenu jMenuTetMesh3D;
    private JMenu jMenuTopology;
    private JMenu jMenuTopologyEditingOptions;
    private JMenu jMenuTopologyMergingOptions;
    private JMenu jMenuTopologySmoothingOptions;
    private JMenu jMenuTopologyViewOptions;
    private JMenu jMenuTransparency;
    private JMenu jMenuTransparencyGrid;
    private JMenu jMenuTriMesh2D;
    private JMenu jMenuView;
    private JMenu jMenuVisibility;
    private JMenu jMenuWizards;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanelCenter;
    private JPanel jPanelTop;
    private JRadioButton jRadioButton3dMesh;
    private JRadioButton jRadioButtonGeometryMode;
    private JRadioButton jRadioButtonGridMode;
    private JRadioButtonMenuItem jRadioButtonMenuItemGrid2DColourCellsByMouseDrag;
    private JRadioButtonMenuItem jRadioButtonMenuItemGrid2DColourCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemGrid2DMouseClickDefault;
    private JRadioButtonMenuItem jRadioButtonMenuItemGrid2DUnColourCellsByMouseDrag;
    private JRadioButtonMenuItem jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemMesh2DColourCellsByMouseDrag;
    private JRadioButtonMenuItem jRadioButtonMenuItemMesh2DColourCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemMesh2DUnColourCellsByMouseDrag;
    private JRadioButtonMenuItem jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickBlockCell;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPainting;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickDefault;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickInsertVertex;
    private JRadioButtonMenuItem jRadioButtonMenuItemMouseClickUnBlockCell;
    private JRadioButtonMenuItem jRadioButtonMenuItemUnBlockCellsByNeighbourPainting;
    private JRadioButton jRadioButtonMesh2DMode;
    private JRadioButton jRadioButtonMouseMulti;
    private JRadioButton jRadioButtonMouseRotate;
    private JRadioButton jRadioButtonMouseTranslate;
    private JRadioButton jRadioButtonMouseZoom;
    private JRadioButton jRadioButtonShowHelp;
    private JRadioButton jRadioButtonTopologyMode;
    private JSeparator jSeparator1;
    private JSeparator jSeparator10;
    private JSeparator jSeparator12;
    private JSeparator jSeparator14;
    private JSeparator jSeparator15;
    private JSeparator jSeparator16;
    private JSeparator jSeparator7;
    private JSeparator jSeparator9;
    private JTextField jTextFieldRCoordinate;
    private JTextField jTextFieldThetaCoordinate;
    private JTextField jTextFieldXCoordinate;
    private JTextField jTextFieldYCoordinate;
    private JButton okButton;
    private int returnStatus = 0;
    
    public String getAuxFilesDirectory()
    {
        return _auxFilesDirectory;
    }
    
    public void setAuxFilesDirectory(String auxFilesDirectory)
    {
        this._auxFilesDirectory = auxFilesDirectory;
    }
    
    public int getReturnStatus()
    {
        return returnStatus;
    }
    
    /**
     * Builds every tool dialog once, all non-modal, all owned by _parent, and all handed this
     * object as their controller. Most are registered so their property changes reach
     * propertyChange here. Dialogs created without addPropertyChangeListener, such as the help,
     * multi-hole, visualization, region, template and refinement dialogs, send no property events
     * to this dialog.
     */
    private void initDialogs()
    {
        _helpDialog = new HelpDialog(_parent, false);
        
        _shapeSelectionDialog = new ShapeSelectionDialog(_parent,this,false);
        // Each registration from here on is what routes that dialog's property events back to this
        // object. Dropping one silently disconnects that tool from this dialog.
        _shapeSelectionDialog.addPropertyChangeListener(this);
        
        _unidirectionalInterpolation3DDialog = new UnidirectionalInterpolation3DDialog(_parent,this,false);
        _unidirectionalInterpolation3DDialog.addPropertyChangeListener(this);
        
        _readPartGridDialog = new ReadPartGridDialog(_parent,this,false);
        _readPartGridDialog.addPropertyChangeListener(this);
        
        _killCellsDialog = new KillCellsDialog(_parent,this,false);
        _killCellsDialog.addPropertyChangeListener(this);
        
        _writePartGridDialog = new WritePartGridDialog(_parent,this,false);
        _writePartGridDialog.addPropertyChangeListener(this);
        
        _clusteringDialog = new ClusteringDialog(_parent,this,false);
        _clusteringDialog.addPropertyChangeListener(this);
        
        
        
        _deleteGridLineDialog = new DeleteGridLineDialog(_parent,this,false);
        _deleteGridLineDialog.addPropertyChangeListener(this);
        
        _addGridLineDialog = new AddGridLineDialog(_parent,this,false);
        _addGridLineDialog.addPropertyChangeListener(this);
        
        _gtreLocateFlareDialog = new GTRELocateFlareDialog(_parent,this,false);
        _gtreLocateFlareDialog.addPropertyChangeListener(this);
        
        _punchHoleInTopologyDialog = new punchHoleInTopologyDialog(_parent,this,false);
        _punchHoleInTopologyDialog.addPropertyChangeListener(this);
        
        _ellipticArc2DInputDialog = new EllipticArc2DInputDialog(_parent,this,false);
        _ellipticArc2DInputDialog.addPropertyChangeListener(this);
        
        _addGeometryKeypointAtTopologyControlPointDialog = new AddGeometryKeypointAtTopologyControlPointDialog(_parent,this,false);
        _addGeometryKeypointAtTopologyControlPointDialog.addPropertyChangeListener(this);
        
        _geometryPropertiesDialog = new GeometryPropertiesDialog(_parent,this,false);
        _geometryPropertiesDialog.addPropertyChangeListener(this);
        
        _readSurfaceInto3DGridDialog = new ReadSurfaceInto3DGridDialog(_parent,this,false);
        _readSurfaceInto3DGridDialog.addPropertyChangeListener(this);
        
        _smoothAndOrthogonalizeTopologyDialog = new SmoothAndOrthogonalizeTopologyDialog(_parent,this,false);
        _smoothAndOrthogonalizeTopologyDialog.addPropertyChangeListener(this);
        
        _modify3DGridDialog = new Modify3DGridDialog(_parent,this,false);
        _modify3DGridDialog.addPropertyChangeListener(this);
        
        _punchFullHoleDialog = new PunchFullHoleDialog(_parent,this,false);
        _punchFullHoleDialog.addPropertyChangeListener(this);
        
        _manualMapperTopologyToGeometryDialog = new ManualMapperTopologyToGeometryDialog(_parent,this,false);
        _manualMapperTopologyToGeometryDialog.addPropertyChangeListener(this);
        
        _addGeometryKeyPointsDialog = new AddGeometryKeyPointsDialog(_parent,this,false);
        _addGeometryKeyPointsDialog.addPropertyChangeListener(this);
        
        _sweepDialog = new SweepDialog(_parent,this,false);
        _sweepDialog.addPropertyChangeListener(this);
        
        _extrudeDialog = new ExtrudeDialog(_parent,this,false);
        _extrudeDialog.addPropertyChangeListener(this);
        
        _generateNewTopologyDialog = new GenerateNewTopologyDialog(_parent,this,false);
        _generateNewTopologyDialog.addPropertyChangeListener(this);
        
        _ellipticSmoothDialog = new EllipticSmoothDialog(_parent,this,false);
        _ellipticSmoothDialog.addPropertyChangeListener(this);
        
        _circularArc2DInputDialog = new CircularArc2DInputDialog(_parent,this,false);
        _circularArc2DInputDialog.addPropertyChangeListener(this);
        
        _line2Dwith2EndPointsDialog = new Line2Dwith2EndPoints(_parent,this,false);
        _line2Dwith2EndPointsDialog.addPropertyChangeListener(this);
        
        _createPolyLineFromFileDialog = new CreatePolyLineFromFileDialog(_parent,this,false);
        _createPolyLineFromFileDialog.addPropertyChangeListener(this);
        
        _addRemoveGridSmoothingLockDialog = new AddRemoveGridSmoothingLockDialog(_parent,this,false);
        _addRemoveGridSmoothingLockDialog.addPropertyChangeListener(this);
        
        _reportUnmatchedTopologyFacesDialog = new ReportUnmatchedTopologyFacesDialog(_parent,this,false);
        _reportUnmatchedTopologyFacesDialog.addPropertyChangeListener(this);
        
        // No listener is registered on this dialog or on the visualization options below, so their
        // property changes do not reach this object.
        _multiHoleInputDialog = new MultiHoleInputDialog(_parent,this,false);
        
        _visualizationOptions = new VisualizationOptions(_parent,this,false);
        
        _extrude2DTo3D = new ExtrudeMesh2DTo3D(_parent,this,false);
        _extrude2DTo3D.addPropertyChangeListener(this);
        
        _projectPlaneToConicalSurfaceDialog = new ProjectPlaneToConicalSurfaceDialog(_parent,this,false);
        _projectPlaneToConicalSurfaceDialog.addPropertyChangeListener(this);
        _add3DGridLineDialog = new Add3DGridLineDialog(_parent,this,false);
        _add3DGridLineDialog.addPropertyChangeListener(this);
        
        _delete3DGridLineDialog = new Delete3DGridLineDialog(_parent,this,false);
        _delete3DGridLineDialog.addPropertyChangeListener(this);
        
        // The dialog must exist and be registered before init is called, so anything init fires
        // already has a listener.
        _gridGeneratorDialog = new GridGeneratorDialog(_parent,this,false);
        _gridGeneratorDialog.addPropertyChangeListener(this);
        _gridGeneratorDialog.init(_g.getTopologyIlines(),_g.getTopologyJlines());
        
        
       _mergeDuplicateKeyPointsDialog = new MergeDuplicateKeyPointsDialog(_parent,this,false);
        _mergeDuplicateKeyPointsDialog.addPropertyChangeListener(this);
        
        _nameShapeDialog = new NameShapeDialog(_parent,this,false);
        _nameShapeDialog.addPropertyChangeListener(this);
        
        _makeKeyPointsVisibleDialog = new MakeKeyPointsVisibleDialog(_parent,this,false);
        _makeKeyPointsVisibleDialog.addPropertyChangeListener(this);
        _makeKeyPointsInvisibleDialog = new MakeKeyPointsInvisibleDialog(_parent,this,false);
        _makeKeyPointsInvisibleDialog.addPropertyChangeListener(this);
        _makeRangeOfKeyPointsInvisibleDialog = new MakeRangeOfKeyPointsInvisibleDialog(_parent,this,false);
        _makeRangeOfKeyPointsInvisibleDialog.addPropertyChangeListener(this);
        
        _addILineDialog = new AddILineDialog(_parent,this,false);
        _addILineDialog.addPropertyChangeListener(this);
        
        _addJLineDialog = new AddJLineDialog(_parent,this,false);
        _addJLineDialog.addPropertyChangeListener(this);
        
        _mannualMergeKeyAndControlPointsDialog = new MannualMergeKeyAndControlPointsDialog(_parent,this,false);
        _mannualMergeKeyAndControlPointsDialog.addPropertyChangeListener(this);
        
        _smoothTopologyDialog = new SmoothTopologyDialog(_parent,this,false);
        _smoothTopologyDialog.addPropertyChangeListener(this);
        
                      
        _unmergeAControlPointDialog = new UnmergeAControlPointDialog(_parent,this,false);
        _unmergeAControlPointDialog.addPropertyChangeListener(this);
        
        _moveAControlPointDialog = new MoveAControlPointDialog(_parent,this,false);
        _moveAControlPointDialog.addPropertyChangeListener(this);
        
        _transfinite2DArbitraryDialog = new Transfinite2DArbitraryDialog(_parent,this,false);
        _transfinite2DArbitraryDialog.addPropertyChangeListener(this);
        
        _aspectRatio2DDialog = new AspectRatio2DDialog(_parent,this,false);
        _aspectRatio2DDialog.addPropertyChangeListener(this);
        
        _skewness2DDialog = new Skewness2DDialog(_parent,this,false);
        _skewness2DDialog.addPropertyChangeListener(this);
        
        _transfinite3DInterpolationDialog = new Transfinite3DInterpolationDialog(_parent,this,false);
        _transfinite3DInterpolationDialog.addPropertyChangeListener(this);
        
        _sychronizeWith2DGridDDialog = new SychronizeWith2DGridDialog(_parent,this,false);
        _sychronizeWith2DGridDDialog.addPropertyChangeListener(this);
        
        _aspectRatio3DDialog = new AspectRatio3DDialog(_parent,this,false);
        _aspectRatio3DDialog.addPropertyChangeListener(this);
        
        _skewness3DDialog = new Skewness3DDialog(_parent,this,false);
        _skewness3DDialog.addPropertyChangeListener(this);
        
        _projectionOfPatchToPlaneDialog = new ProjectionOfPatchToPlaneDialog(_parent,this,false);
        _projectionOfPatchToPlaneDialog.addPropertyChangeListener(this);
        
        _initDialog = new InitDialog(_parent,this,false);
        _initDialog.addPropertyChangeListener(this);
        
        _discretizeSlelectedShapeDialog = new DiscretizeSlelectedShapeDialog(_parent,this,false);
        _discretizeSlelectedShapeDialog.addPropertyChangeListener(this);
        
        _discretizeSelectedShapeWithLenghtScaleDialog = new DiscretizeSelectedShapeWithLenghtScaleDialog(_parent,this,false);
        _discretizeSelectedShapeWithLenghtScaleDialog.addPropertyChangeListener(this);
        
        _discretizeAllShapesDialog = new DiscretizeAllShapesDialog(_parent,this,false);
        _discretizeAllShapesDialog.addPropertyChangeListener(this);
        
        _makeConstrainedToSelectedShape = new MakeConstrainedToSelectedShapeDialog(_parent,this,false);
        _makeConstrainedToSelectedShape.addPropertyChangeListener(this);
        
        _breakCellsBasedOnAreaDialog = new BreakCellsBasedOnAreaDialog(_parent,this,false);
        _breakCellsBasedOnAreaDialog.addPropertyChangeListener(this);
        
        _breakEdgesBasedOnLineDialog = new BreakEdgesBasedOnLenghtDialog(_parent,this,false);
        _breakEdgesBasedOnLineDialog.addPropertyChangeListener(this);
        
        _breakCellsBasedOnAreaAtCircumcenterDialog = new BreakCellsBasedOnAreaAtCircumCenterDialog(_parent,this,false);
        _breakCellsBasedOnAreaAtCircumcenterDialog.addPropertyChangeListener(this);
        
        _breakCellsBasedOnAreaRatioDialog = new BreakCellsBasedOnAreaRatioDialog(_parent,this,false);
        _breakCellsBasedOnAreaRatioDialog.addPropertyChangeListener(this);
        
        _breakCellsBasedOnAspectratioDialog = new BreakCellsBasedOnAspectRatioDialog(_parent,this,false);
        _breakCellsBasedOnAspectratioDialog.addPropertyChangeListener(this);
        
        _breakColouredCellsBasedOnAreaDialog = new BreakColouredCellsBasedOnAreaDialog(_parent,this,false);
        _breakColouredCellsBasedOnAreaDialog.addPropertyChangeListener(this);
        
        _breakColouredCellsBasedOnAspectRatioDialog = new BreakColouredCellsBasedOnAspectRatioDialog(_parent,this,false);
        _breakColouredCellsBasedOnAspectRatioDialog.addPropertyChangeListener(this);
        
        _locatePairDialog = new ExtractLocatePairFromColouredCellsAndShapeNameDialog(_parent,this,false);
        _locatePairDialog.addPropertyChangeListener(this);
        
        _locateListDialog = new ExtractLocateListFromColouredCellsDialog(_parent,this,false);
        _locateListDialog.addPropertyChangeListener(this);
        
        _colourCellsAttachedToNamedShapeDialog = new ColourCellsAttachedToNamedShapeDialog(_parent,this,false);
        _colourCellsAttachedToNamedShapeDialog.addPropertyChangeListener(this);
        
        _areaLessThanDialog = new AreaLessThanDialog(_parent,this,false);
        _areaLessThanDialog.addPropertyChangeListener(this);
        
        _areaGreaterThanDialog = new AreaGreaterThanDialog(_parent,this,false);
        _areaGreaterThanDialog.addPropertyChangeListener(this);
        
        _skewnessDialog = new SkewnessDialog(_parent,this,false);
        _skewnessDialog.addPropertyChangeListener(this);
        
        _aspectRatioDialog = new AspectRatioDialog(_parent,this,false);
        _aspectRatioDialog.addPropertyChangeListener(this);
        
        _deleteVertexDialog = new DeleteVertexDialog(_parent,this,false);
        _deleteVertexDialog.addPropertyChangeListener(this);
        
        // The region, transparency, template and utility dialogs from here to the end of the
        // method get no addPropertyChangeListener call.
        _grid2DRegionsFromIJDialog = new Grid2DRegionsFromIJDialog(_parent,this,false);
        
        _grid2DRegionsFromIJListDialog = new Grid2DRegionsFromIJListDialog(_parent,this,false);
        
        _extractLocateListFromGrid2DColouredCellsDialog = new ExtractLocateListFromGrid2DColouredCellsDialog(_parent,this,false);
        
        _colourGrid2DCellsAttachedToNamedShapeDialog = new ColourGrid2DCellsAttachedToNamedShapeDialog(_parent,this,false);
        
        _setGrid2DTransparencyDialog = new SetGrid2DTransparencyDialog(_parent,this,false);
        
        _viewGrid2DRegionDialog = new ViewGrid2DRegionDialog(_parent,this,false);
        _deleteGrid2DRegionDialog = new DeleteGrid2DRegionDialog(_parent,this,false);
        
        // This constructor takes the modal flag before the controller, unlike every other dialog
        // built here, so the argument order must not be copied from its neighbours.
        _sandiaUtilsDialog = new SandiaUtilsDialog( _parent, false, this);
        _sandiaGridDialog2 = new SandiaGridDialog2(_parent,this,false);
        _unitBlockDialog = new UnitBlockDialog(_parent,this,false);
        _unitBlockDialog.init( _g.getTopologyIlines(),_g.getTopologyJlines());
        _boxWith4PointsDialog = new BoxWith4PointsDialog(_parent,this,false);
        _airfoilTemplateDialog = new AirfoilTemplateDialog(_parent,this,false);
        _discretizeShapesDialog = new DiscretizeShapesDialog(_parent,this,false);
        _splineDialog = new SplineDialog(_parent,this,false);
        _createSplineFromFileDialog = new CreateSplineFromFileDialog(_parent,this,false);
         
        // The template chooser and mesh refinement dialogs are created last and have no property
        // listener registered.
        _tcd = new TemplateChooserDialog(_parent,this,false);
        _mrd = new MeshRefinementDialog(_parent,this,false);
    }
    
    
    
    
    

    // _isStructured: 0 = structured, 1 = unstructured (triangle), 2 = prism, 3 = tetra
    public void setStructured()
    {
        // Enables the structured topology and grid menus and modes and disables the triangle and
        // tetrahedral mesh controls. jMenuGrid3D is enabled even in 2D, so set2D must be called
        // afterwards for a 2D case to hide it again.
        _isStructured = 0;
        jMenuTopology.setEnabled(true);
        jMenuGrid2D.setEnabled(true);
        jMenuGrid3D.setEnabled(true);
        
        jRadioButtonTopologyMode.setEnabled(true);
        jRadioButtonGridMode.setEnabled(true);
        
        this.jMenuTriMesh2D.setEnabled(false);
        this.jMenuTetMesh3D.setEnabled(false);
        this.jRadioButtonMesh2DMode.setEnabled(false);
        
    }

    /**
     * Shared UI switch for every unstructured kind: triangle, prism and tetra. It leaves
     * _isStructured untouched, so callers must set that code themselves. jMenuTetMesh3D is enabled
     * regardless of dimension, so call set2D afterwards to disable it for 2D.
     */
    protected void setUnstructured0()
    {
        
        jMenuTopology.setEnabled(false);
        jMenuGrid2D.setEnabled(false);
        jMenuGrid3D.setEnabled(false);
        
        jRadioButtonTopologyMode.setEnabled(false);
        jRadioButtonGridMode.setEnabled(false);
        
        jMenuTriMesh2D.setEnabled(true);
        jMenuTetMesh3D.setEnabled(true);
        jRadioButtonMesh2DMode.setEnabled(true);
    }
    
    public void setUnstructured()
    {
        // Same code as setTriangle. Both select the triangle variant.
        _isStructured = 1;
        setUnstructured0();
    }
    
    // _is2D holds the dimension: 2 or 3
    public void set2D()
    {
        // Disables both 3D menus whatever the structure mode. It re-enables nothing, so switching
        // back to 3D requires set3D.
        _is2D = 2;
        jMenuTetMesh3D.setEnabled(false);
        jMenuGrid3D.setEnabled(false);
    }
    
    /**
     * Enables only the 3D menu matching the current structure mode. It relies on isStructured, so
     * the structure setter must be called first, or the wrong 3D menu is enabled. The other 3D
     * menu is not disabled here; that is left to setStructured or setUnstructured0.
     */
    public void set3D()
    {
        _is2D = 3;
       if( isStructured() )
       {
           jMenuGrid3D.setEnabled(true);
       }
                else
       {
           jMenuTetMesh3D.setEnabled(true);
       }
    }

    public void setTriangle()
    {
        // Code 1 selects the triangle variant, the same value setUnstructured uses.
        _isStructured = 1;
        setUnstructured0();
    }

    public void setPrism()
    {
        // Code 2 selects the prism variant. isStructured still returns false for it.
        _isStructured = 2;
        setUnstructured0();
    }

    public void setTetra()
    {
        // Code 3 selects the tetra variant. isStructured still returns false for it.
        _isStructured = 3;
        setUnstructured0();
    }
    
    public void setLineThickness(float lineThickness)
    {
        _geometry3DPanel.setLineWidth(  lineThickness);
    }

    public void setWireFrameGridColor(Color wireFrameGridColor)
    {
       _geometry3DPanel.setWireFrameColor(wireFrameGridColor); 
    }

    public void setSurfaceGridColor(Color surfaceGridColor)
    {
       _geometry3DPanel.setSurfaceColor(  surfaceGridColor);
    }
    
    /**
     * Repaints the 2D draw panel immediately so the new transparency shows. The 3D transparency
     * and colour setters below issue no repaint of their own.
     */
    public void setGrid2DTransparency(float transparency)
    {
        _drawPanel._doGrid.setGrid2DTransparency( transparency);
        _drawPanel.repaint();
    }

    public void setWireFrameGridTransparency(float transparency)
    {
       _geometry3DPanel.setWireFrameGridTransparency(  transparency );
    }

    public void setSurfaceGridTransparency(float transparency)
    {
       _geometry3DPanel.setSurfaceGridTransparency(  transparency);
    }

    public boolean isXYIndependent()
    {
        return _xyIndependent;
    }

    /**
     * The display-to-pixel transform is rebuilt only when the flag actually changes, so repeated
     * calls with the same value cost nothing. The field is assigned before the rebuild, so
     * anything the rebuild reads from it sees the new setting.
     */
    public void setXYIndependent(boolean xyIndependent)
    {
        boolean needToRedoTransform = ( xyIndependent != _xyIndependent );
        _xyIndependent = xyIndependent;
        if( needToRedoTransform )
        {
            _drawPanel.redoDisplayToPixelsTransform();
        }
    }   
    
    /**
     * Only code 0 counts as structured. Triangle (1), prism (2) and tetra (3) all return false.
     */
    public boolean isStructured()
    {
        return 0 == _isStructured;
    }

    public boolean is2D()
    {
        // Any value other than 2 or 3 makes both is2D and is3D return false.
        return 2 == _is2D;
    }
    
    public boolean is3D()
    {
        return 3 == _is2D;
    }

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
      public void windowOpened(java.awt.event.WindowEvent evt) {
        initEZGrid();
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
    // The button and the values use plain 11 and 10 point, and the R and Theta labels use
    // bold 10 point.
    jButtonSetCenter.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    jButtonSetCenter.setText("set center for (R, theta)");
    jButtonSetCenter.setName("jButtonSetCenter");
    jButtonSetCenter.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonSetCenterActionPerformed(evt);
      }
    });

    jPanel3.add(jButtonSetCenter);

    jLabel3.setText("   R: ");
    jLabel3.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
    jPanel3.add(jLabel3);

    // Read-out only: the user cannot type here, and the field shows whatever code writes into it.
    jTextFieldRCoordinate.setEditable(false);
    // Columns set the preferred width: 8 for R and Theta, 12 for X and Y, so the Cartesian values
    // get wider boxes.
    jTextFieldRCoordinate.setColumns(8);
    jTextFieldRCoordinate.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    jTextFieldRCoordinate.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jTextFieldRCoordinate.setName("jTextFieldRCoordinate");
    jPanel3.add(jTextFieldRCoordinate);

    jLabel4.setText("  Theta: ");
    jLabel4.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
    jPanel3.add(jLabel4);

    // The Theta, X and Y fields get no setName call, unlike R, so only the R field can be found by
    // component name.
    jTextFieldThetaCoordinate.setEditable(false);
    jTextFieldThetaCoordinate.setColumns(8);
    jTextFieldThetaCoordinate.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    jTextFieldThetaCoordinate.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jPanel3.add(jTextFieldThetaCoordinate);

    // jLabel1 and jLabel2 keep the default font, unlike the bold R and Theta labels. The leading
    // spaces in the text serve as spacing.
    jLabel1.setText("      X: ");
    jPanel3.add(jLabel1);

    jTextFieldXCoordinate.setEditable(false);
    jTextFieldXCoordinate.setColumns(12);
    jTextFieldXCoordinate.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    jTextFieldXCoordinate.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    jPanel3.add(jTextFieldXCoordinate);

    jLabel2.setText("  Y: ");
    jPanel3.add(jLabel2);

    jTextFieldYCoordinate.setEditable(false);
    jTextFieldYCoordinate.setColumns(12);
    jTextFieldYCoordinate.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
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

  private void jMenuItemRunBshScriptActionPerformed(ActionEvent e) {
    BshGUIDialog dlg=new BshGUIDialog(this._parent,this,false);
    dlg.setVisible(true);
  }

   public void runBeanShellScript() {
    try {
        JFileChooser chooser = new JFileChooser();
    NewFileFilter filter = new NewFileFilter();
    filter.addExtension("bsh");
    filter.setDescription("BeanShell Script File");
    chooser.addChoosableFileFilter(filter);
    chooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
    chooser.setDialogTitle("Choose BeanShell Script File ...");
    chooser.setApproveButtonText("Select");
    chooser.setApproveButtonMnemonic('S');
    chooser.setCurrentDirectory(new File(_auxFilesDirectory));
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      String selectedFileName = chooser.getSelectedFile().getAbsolutePath();
      // The directory is stored before the script runs, so it is remembered even when the script
      // fails.
      _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
      runBeanShellScript(selectedFileName);
    }
  } catch (Throwable ex) {
    ex.printStackTrace();
  }
   }

   /**
    * Script errors, including Errors, are caught and printed only. Callers get no indication of
    * failure.
    */
   public void runBeanShellScript(String filename) {
     try {
       Miracle.Bsh_Interpreter.source(filename);
     } catch (Throwable ex) {
       ex.printStackTrace();
     }
   }

   public void runBeanShellScript(Reader r){
     try{
       Miracle.Bsh_Interpreter.eval(r);
     }catch (Throwable ex) {
       ex.printStackTrace();
     }
   }

  /**
   * Both extrude dialogs are reused between openings, so the structured/unstructured flag is set
   * on every call before showing. This handler always sets unstructured.
   */
  private void jMenuItemExtrudeMesh2DTo3DActionPerformed(ActionEvent e) {
	  setExtrude2DMeshTo3DToUnstructured(true);
	  showExtrudeMesh2DTo3DDialog();
  }
  public void setExtrude2DMeshTo3DToUnstructured(boolean isUnstructured){
      _extrude2DTo3D.setUnstructured(isUnstructured);
  }
  public void showExtrudeMesh2DTo3DDialog() {
	    _extrude2DTo3D.setVisible(true);
	    _extrude2DTo3D.toFront();
  }

  private void jMenuItemAddToGeometryActionPerformed(ActionEvent e) {
    // Created on first use and reused afterwards, so its state persists between openings.
    if (null == _convert2DGridToGeometry) {
      _convert2DGridToGeometry = new Convert2DGridToGeometry(this, this, false);
    }
    _convert2DGridToGeometry.setVisible(true);

  }

  private void jCheckBoxMenuItemMesh2DViewGrid2DActionPerformed(ActionEvent e) {
    _drawPanel.setViewGrid2DinMesh2DMode(jCheckBoxMenuItemMesh2DViewGrid2D.isSelected());

  }

  private void jMenuItemAddKeypointsVerticesAttachedToSelectedShapeActionPerformed(ActionEvent e) {
    try {
      // The pixel transforms are refreshed only when adding the key points did not throw.
      _g.Mesh2DAddKeypointsVerticesAttachedToSelectedShape();
      _drawPanel.updateDisplayAndPixelTransforms();

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jRadioButton3dMeshActionPerformed(ActionEvent e) {
    // Loads 3D geometry on every selection unless _is2D is 2. The options dialog is shown only if
    // it already exists.
    if (_is2D != 2) {
        load3DGeometry();
        if (_visualizationOptions != null) {
            _visualizationOptions.show0(true);
        } else {
            System.out.println("Visualization dialog is not initialized.");
        }
    }
  }

  private void jMenuItemAddPolyLineActionPerformed(ActionEvent e) {
	  _createPolyLineFromFileDialog.setVisible(true);
	  _createPolyLineFromFileDialog.toFront();
  }

  private void jMenuSplineOptionsActionPerformed(ActionEvent e) {
  }

  private void jMenuItemGrid3DModifyPartActionPerformed(ActionEvent e) {
    // Created on first use. The controller is attached only at creation and is not updated
    // afterwards.
    if (null == _modifyGrid3DPartDialog) {
      _modifyGrid3DPartDialog = new ModifyGrid3DPartDialog(this, this, false);
      _modifyGrid3DPartDialog.setController(_g);
    }
    _modifyGrid3DPartDialog.show();
    _modifyGrid3DPartDialog.toFront();
  }

  private void jMenuItemAddKeyPointsFromFileActionPerformed(ActionEvent e) {
    try {
      JFileChooser chooser = new JFileChooser();
      NewFileFilter filter = new NewFileFilter();

      // create and set filter to filechooser...
      filter.addExtension("xy");
      filter.setDescription("File of X,Y geometry key points.");
      chooser.setFileFilter(filter);

      chooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
      chooser.setDialogTitle("Choose x,y coordinates file ...");

      chooser.setCurrentDirectory(new File(_auxFilesDirectory));

      if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        File selectedFile = chooser.getSelectedFile();
        addGeometryKeyPointsFromFile(selectedFile);
        // Stored only after the key points were added without an exception. A failure leaves the
        // previous directory in place.
        _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  private void jMenuArbitraryCrossSectionActionPerformed(ActionEvent e) {
	  show3DBoxDialog();
  }


  /**
   * The plain extrude always opens in structured mode (false). The 2D-to-3D handler uses true.
   */
  private void jMenuItemExtrudeTo3DActionPerformed(ActionEvent e) {
	  setExtrudeDialogToUnstructured(false);
	  showExtrudeDialog();
  }
  public void setExtrudeDialogToUnstructured(boolean isUnstructured){
      _extrudeDialog.setUnstructured(isUnstructured);
  }

  public void showExtrudeDialog() {
      _extrudeDialog.setVisible(true);
      _extrudeDialog.toFront();
  }

  private void jMenuItemDeleteKeyPointActionPerformed(ActionEvent e) {
    String keyPointNumberString = JOptionPane.showInputDialog(null,
        " Enter the Key Point number to Delete ",
        " Key Point Number ", JOptionPane.WARNING_MESSAGE);
    int keyPointNumber = Integer.parseInt(keyPointNumberString);
    _drawPanel.deleteKeyPoint(keyPointNumber);
    _drawPanel.updateDisplayAndPixelTransforms();
  }

  private void jCheckBoxMenuItemMoveKeyPointActionPerformed(ActionEvent e) {
    _drawPanel.enableMouseDragGeometryKeyPoint(jCheckBoxMenuItemMoveKeyPoint.
                                               isSelected());
  }

  private void setPanelLocation(javax.swing.JDialog panel) {
  }
  private void setPanelLocation2(javax.swing.JDialog panel){
  }


private void jMenuItemSplineFromFileActionPerformed(ActionEvent e) {
	// Table components are removed on every opening, before show.
	_createSplineFromFileDialog.removeTableComponents();
	_createSplineFromFileDialog.show();
	_createSplineFromFileDialog.toFront();
}

  private void jMenuItemAddSplineActionPerformed(ActionEvent e) {
    _splineDialog.show();
    _splineDialog.toFront();
  }

  private void jMenuItemDiscretizeAndNameShapesActionPerformed(ActionEvent e) {
	  // init runs on every opening, before the dialog becomes visible.
	  _discretizeShapesDialog.init();
	  _discretizeShapesDialog.setVisible(true);
	  _discretizeShapesDialog.toFront();
  }

  /**
   * With no selected shape (-1), the dialog is shown with whatever data it already holds.
   */
  private void fillTopologyDialog() {
    // parse the punch hole data and fill in the topology dialog...
    if (_g.getSelectedShape() == -1) {
      _punchHoleInTopologyDialog.setVisible(true);
      _punchHoleInTopologyDialog.toFront();
      return;
    }
    String str = _g.getData();
    String[] results = new String[6];

    // A null data string leaves the dialog's earlier data in place. Otherwise the string is split
    // on both ',' and ':' into at most six slots, and unused slots stay null. StringTokenizer
    // skips empty tokens, so "1,2::3" gives results[0..2] = "1","2","3" and results[3..5] = null.
    if (null != str) {
      int tokenCount = 0;
      StringTokenizer st = new StringTokenizer(str, ",:");
      while (st.hasMoreTokens()) {
        results[tokenCount++] = st.nextToken();
      }
      _punchHoleInTopologyDialog.setData(results);
    }
    _punchHoleInTopologyDialog.setVisible(true);
    _punchHoleInTopologyDialog.toFront();
  }

  private void jMenuItemBreakFieldCellsOnAreaRatioActionPerformed(ActionEvent
      e) {
	  _breakCellsBasedOnAreaRatioDialog.setVisible(true);
	  _breakCellsBasedOnAreaRatioDialog.toFront();

  }

  private void jMenuItemCreateAirfoilRegionsActionPerformed(ActionEvent e) {
    _airfoilTemplateDialog.createRegions();

  }

  /**
   * The vertex number is entered counting from 1 and passed counting from 0: entering 1 requests
   * index 0.
   */
  private void jMenuItemGetDistanceActionPerformed(ActionEvent e) {
    String indexString = JOptionPane.showInputDialog(this,
                                                     "Enter vertex number");
    int ind = Integer.parseInt(indexString);
    getDistance(ind - 1);
  }

  private void jCheckBoxMenuItemCutShapeWithSelectedShapeActionPerformed(
      ActionEvent e) {
    _drawPanel.
        setModeCutShapeWithSelectedShape(
        jCheckBoxMenuItemCutShapeWithSelectedShape.isSelected());
  }

  private void jMenuItemTransformGridActionPerformed(ActionEvent e) {
    if (null == _gridTranslateRotateScaleDialog) {
      _gridTranslateRotateScaleDialog =
          new GridTranslateRotateScaleDialog(_parent, this, false);
    }

    _gridTranslateRotateScaleDialog.setVisible(true);
    _gridTranslateRotateScaleDialog.toFront();

  }

  /**
   * The pixel transforms are recomputed after the grid moves so the display matches the new
   * coordinates.
   */
  @Override
  public void translateGrid2D(double u, double v){
    _g.translate(u,v);
    _drawPanel.updateDisplayAndPixelTransforms();
  }

  /**
   * Same as translation: transforms are refreshed after the rotation.
   */
  @Override
  public void rotateGrid2D(double angle){
    _g.rotate(angle);
    _drawPanel.updateDisplayAndPixelTransforms();
  }

 /**
  * The click mode is switched to cell-IJ viewing before the view toggle is applied.
  */
 private void jCheckBoxMenuItemViewCellIJActionPerformed(ActionEvent e) {
   _drawPanel.setMouseClickToViewGridIJ();
   _drawPanel.viewGridIJ(jCheckBoxMenuItemViewCellIJ.isSelected());
 }

 private void jMenuItemAirfoilTemplateActionPerformed(ActionEvent e) {
   _airfoilTemplateDialog.setVisible(true);
   _airfoilTemplateDialog.toFront();

 }

 private void jMenuItemSandiaGridDialogActionPerformed(ActionEvent e) {
   _sandiaGridDialog2.setVisible(true);
   _sandiaGridDialog2.toFront();
 }

 private void jMenuItemGrid2DDeleteRegionActionPerformed(ActionEvent e) {
   String[] regions = null;
   regions = _g.getGrid2DRegionNames();
   // Both a null and an empty region list produce the message. The view handler below tests only
   // the length.
   if (null == regions || regions.length <= 0) {
     JOptionPane.showMessageDialog(this, "Zero regions found. ");
     System.out.println("Zero regions found. ");
   } else {
     _deleteGrid2DRegionDialog.init(regions);
     _deleteGrid2DRegionDialog.setVisible(true);
     _deleteGrid2DRegionDialog.toFront();
   }
 }

  private void jMenuTransparencyGridActionPerformed(ActionEvent e) {

  }


  /**
   * Mouse mode numbers as used by these radio buttons and the menu items below: 0 multi, 1
   * translate, 2 rotate, 3 zoom/scale.
   */
  private void jRadioButtonMouseRotateActionPerformed(ActionEvent e) {
     _geometry3DPanel.setMouseMode(2);
  }

  private void jRadioButtonMouseZoomActionPerformed(ActionEvent e) {
     _geometry3DPanel.setMouseMode(3);
  }

  private void jRadioButtonMouseMultiActionPerformed(ActionEvent e) {
     _geometry3DPanel.setMouseMode(0);
  }

  private void jMenuAppearanceActionPerformed(ActionEvent e) {

  }

  private void jRadioButtonMouseTranslateActionPerformed(ActionEvent e) {
     _geometry3DPanel.setMouseMode(1);
  }



 private void jMenuItemViewGrid2DRegionActionPerformed(ActionEvent e) {
   String[] regions = null;
   regions = _g.getGrid2DRegionNames();
   if (regions.length > 0) {
     _viewGrid2DRegionDialog.init(regions);
     _viewGrid2DRegionDialog.setVisible(true);
     _viewGrid2DRegionDialog.toFront();
   } else {
     JOptionPane.showMessageDialog(this, "Zero regions found.");
     System.out.println("Zero regions found.");
   }
 }

  private void jMenuItemTrans2ActionPerformed(ActionEvent e) {
    _unitBlockDialog.setVisible(true);
    _unitBlockDialog.toFront();
   _drawPanel.repaint();

  }

  /**
   * Preconditions: at least one region must exist, and the 2D wizard must have been opened,
   * because _sandiaUtilsDialog is only assigned in doSandiaSolutionMiningWizard.
   */
  private void jMenuItemWizardUpdateSandiaRegionsActionPerformed(ActionEvent e) {
    try{
      if(_g.numberOfRegions()==0){
        System.out.println("Error updating regions. No data available to update regions");
        return;
      }
      // delete all regions...
      _g.deleteGrid2DRegions();
      // create the regions...
      _sandiaUtilsDialog.createRegions();
    }catch(Throwable ex){
      ex.printStackTrace();
    }
  }

  private void jMenuItemSetGrid2DTransparencyActionPerformed(ActionEvent e) {
    _setGrid2DTransparencyDialog.setVisible(true);
    _setGrid2DTransparencyDialog.toFront();
    _drawPanel.repaint();
  }




 private void jRadioButtonMenuItemGrid2DMouseClickDefaultActionPerformed(ActionEvent e) {
   handleRadioButtonMenuItemMouseClickGrid2D();
 }


  private void jMenuGrid3DProjectTransformOptionsActionPerformed(ActionEvent e) {

  }

  /**
   * Prism is applied only when the current mesh mode is 1. The tetra handler acts only when it is
   * 0.
   */
  private void jMenuItemMesh3DOptionsPrismActionPerformed(ActionEvent e) {
    if (_geometry3DPanel.getCurrentMeshMode() == 1)
      setPrismMeshMode();
  }

  private void jMenuItemMesh3DOptionTetraActionPerformed(ActionEvent e) {
    if (_geometry3DPanel.getCurrentMeshMode() == 0)
      setTetMeshMode();
  }

  private void jMenuItemVisibilityOutlineActionPerformed(ActionEvent e) {
    _geometry3DPanel.setOutlineVisibility();
  }

  private void jMenuItemVisibilityGridActionPerformed(ActionEvent e) {
    _geometry3DPanel.setGridVisibility();
  }

  private void jMenuItemResetViewActionPerformed(ActionEvent e) {
    _geometry3DPanel.resetGrid();
  }

  private void jMenuItemScaleModeActionPerformed(ActionEvent e) {
    _geometry3DPanel.setMouseMode(3);
  }

  private void jMenuItemRotateModeActionPerformed(ActionEvent e) {
    _geometry3DPanel.setMouseMode(2);
  }

  private void jMenuItemTranslateModeActionPerformed(ActionEvent e) {
    _geometry3DPanel.setMouseMode(1);
  }

  private void jMenuItemMultiModeActionPerformed(ActionEvent e) {
    _geometry3DPanel.setMouseMode(0);
  }

  private void jMenuItemSetLineThicknessActionPerformed(ActionEvent e) {
    _lineThicknessInputDialog.show();
  }

  private void jMenuItemPerspectiveActionPerformed(ActionEvent e) {
    setPerspectiveProjection();
  }

  private void jMenuItemOrthogonalActionPerformed(ActionEvent e) {
    setParallelProjection();
  }

  private void jMenuItemSetTransparencyActionPerformed(ActionEvent e) {
    setTransparency();
  }

  private void jMenuItemSetTransparentActionPerformed(ActionEvent e) {
    setTransparent();
  }

  private void jMenuItemSetOpaqueActionPerformed(ActionEvent e) {
    setOpaque();
  }

  /**
   * Argument 1 selects the surface colour. The wireframe handler passes 0.
   */
  private void jMenuItemGridColorSurfaceActionPerformed(ActionEvent e) {
      _colorChooserDialog.show(1);
  }

  private void jMenuItemGridColorWireFrameActionPerformed(ActionEvent e) {
      _colorChooserDialog.show(0);
  }

  private void jMenuItemBothActionPerformed(ActionEvent e) {
     setFillAndWireFrameMode();
  }

  private void jMenuItemFilledSurfaceActionPerformed(ActionEvent e) {
    setFillMode();
  }

  private void jMenuItemWireFrameActionPerformed(ActionEvent e) {
    setWireFrameMode();
  }

  private void jMenuItemGrid2DColorCellsAttachedToNamedShapeActionPerformed(ActionEvent e) {
    _colourGrid2DCellsAttachedToNamedShapeDialog.setVisible(true);
    _colourGrid2DCellsAttachedToNamedShapeDialog.toFront();
    _drawPanel.repaint();
  }

  private void jMenuItemGrid2DUnColorAllCellsActionPerformed(ActionEvent e) {
    _g.UnColourAllGrid2D();
    // Uncolouring also turns off the last-created-region view before the repaint.
    _drawPanel._doGrid.viewLastCreatedRegion(false);
    _drawPanel.repaint();
  }

  private void jMenuItemGrid2DExtractLocateListActionPerformed(ActionEvent e) {
    _extractLocateListFromGrid2DColouredCellsDialog.setVisible(true);
    _extractLocateListFromGrid2DColouredCellsDialog.toFront();

  }

  private void jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPaintingActionPerformed(
      ActionEvent e) {
    handleRadioButtonMenuItemMouseClickGrid2D();
  }

  private void jRadioButtonMenuItemGrid2DUnColourCellsByMouseDragActionPerformed(
      ActionEvent e) {
    handleRadioButtonMenuItemMouseClickGrid2D();

  }

  private void jRadioButtonMenuItemGrid2DColourCellsByNeighbourPaintingActionPerformed(ActionEvent e) {
    handleRadioButtonMenuItemMouseClickGrid2D();
  }

  private void jRadioButtonMenuItemGrid2DColourCellsByMouseDragActionPerformed(ActionEvent e) {
    handleRadioButtonMenuItemMouseClickGrid2D();
  }
  private void jCheckBoxMenuItemViewGrid2DRegionsActionPerformed(ActionEvent e) {
    _drawPanel.viewGrid2DRegions(jCheckBoxMenuItemViewGrid2DRegions.isSelected());
  }

  /**
   * The radio items are checked in this fixed order and the first selected one wins. If none is
   * selected, the draw panel's click mode is left unchanged. All five grid-2D radio handlers route
   * here.
   */
  private void handleRadioButtonMenuItemMouseClickGrid2D() {
    if (jRadioButtonMenuItemGrid2DColourCellsByMouseDrag.isSelected()) {
      _drawPanel.setMouseClickToColourCellGrid();
    } else if (jRadioButtonMenuItemGrid2DColourCellsByNeighbourPainting.isSelected()) {
      _drawPanel.setMouseClickToColourCellsByNeighbourPaintingGrid();
    } else if (jRadioButtonMenuItemGrid2DUnColourCellsByMouseDrag.isSelected()) {
      _drawPanel.setMouseClickToUnColourCellGrid();
    } else if (jRadioButtonMenuItemGrid2DUnColourCellsByNeighbourPainting.isSelected()) {
      _drawPanel.setMouseClickToUnColourCellsByNeighbourPaintingGrid();
    } else if (jRadioButtonMenuItemGrid2DMouseClickDefault.isSelected()) {
      _drawPanel.setMouseClickToDefaultGrid();
    }

  }

  private void jMenuItemWizardSandiaActionPerformed(ActionEvent e) {
    doSandiaSolutionMiningWizard();
  }

  /**
   * Opens the Sandia solution mining wizard, the 3D one for 3D grids and the 2D one otherwise.
   */
  public void doSandiaSolutionMiningWizard() {
    try {
      if (is3D()) {
        // Each call builds a new wizard dialog and replaces the field. Later region updates use
        // the most recently opened 2D one.
        _sandiaUtils3DDialog = new SandiaUtils3DDialog(this._parent, false, this);
        _sandiaUtils3DDialog.setVisible(true);
      } else {
        _sandiaUtilsDialog = new SandiaUtilsDialog(this._parent, false, this);
        _sandiaUtilsDialog.setVisible(true);
      }
    } catch (Throwable ex) {
      ex.printStackTrace();
    }
  }

  private void jMenuItemWriteGrid2DRegionsActionPerformed(ActionEvent e) {
    JFileChooser chooser = new JFileChooser();
    NewFileFilter filter = new NewFileFilter();

    // create and set filter to filechooser...
    filter.addExtension("loc");
    filter.setDescription("Locate Command for Structured Grid Regions.");
    chooser.setFileFilter(filter);

    chooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
    chooser.setDialogTitle("Choose loc file ...");

    chooser.setCurrentDirectory(new File(_auxFilesDirectory));

    // This is a save dialog, so the chosen file may not exist yet.
    if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      try {
        File selectedFile = chooser.getSelectedFile();
        String selectedFileName = selectedFile.getAbsolutePath();
        writeGrid2DRegions(selectedFileName);
        // Stored only after the write succeeds. A failed write prints the exception and keeps the
        // previous directory.
        _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }


    private void jMenuItemGrid2DRegionListIJActionPerformed(ActionEvent e)
    {
        // Each sub-dialog is one reused instance. setVisible shows it again with its earlier
        // state, and toFront raises it if it is already open behind this window.
        _grid2DRegionsFromIJListDialog.setVisible(true);
        _grid2DRegionsFromIJListDialog.toFront();

    }

    private void jMenuItemGrid2DRegionWindowIJActionPerformed(ActionEvent e)
    {
        _grid2DRegionsFromIJDialog.setVisible(true);
        _grid2DRegionsFromIJDialog.toFront();

    }

    private void jCheckBoxMenuItemShowGeometryOnTop2ActionPerformed(ActionEvent e)
    {
        _drawPanel.showGeometryOnTopOfTopology(jCheckBoxMenuItemShowGeometryOnTop2.
            isSelected());
        // Keeps the twin menu item in step. Calling setSelected on a Swing menu item does not fire
        // an ActionEvent, so updating the other item cannot trigger its handler again.
        if (jCheckBoxMenuItemShowGeometryOnTop.isSelected() !=
            jCheckBoxMenuItemShowGeometryOnTop2.isSelected()
            )
        {
            jCheckBoxMenuItemShowGeometryOnTop.setSelected(
                jCheckBoxMenuItemShowGeometryOnTop2.isSelected());
        }

    }

    private void jCheckBoxMenuItemViewGeometryActionPerformed(ActionEvent e)
    {
        _drawPanel.setAlwaysViewGeometry(jCheckBoxMenuItemViewGeometry.isSelected());
        // Only this direction of the sync is done here: choosing View Geometry copies its state
        // onto the grid-mode item.
        if (jCheckBoxMenuItemViewGeometryInGridMode.isSelected() !=
            jCheckBoxMenuItemViewGeometry.isSelected() )
        {
            jCheckBoxMenuItemViewGeometryInGridMode.setSelected(
                jCheckBoxMenuItemViewGeometry.isSelected());
        }

    }

    private void jMenuItemMapControlPointToKeyPointActionPerformed(ActionEvent e)
    {
        try
        {
            JFileChooser chooser = new JFileChooser();
            // Only files can be chosen, so the controller always receives a file path, never a
            // directory.
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            chooser.setDialogTitle("Map Topology Control Points to KeyPoints ...");
            chooser.setCurrentDirectory(new File(_auxFilesDirectory));
            int returnVal = chooser.showOpenDialog(BfcDialog3.this);
            String FileName;
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                FileName = chooser.getSelectedFile().getAbsolutePath();
                // The folder is stored before the mapping call, so it is remembered even when the
                // mapping throws. The mesh loader below stores it only after a successful read.
                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
                _g.mapTopologyControlPointsToKeyPoints(FileName);
                _drawPanel.updateDisplayAndPixelTransforms();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemDeleteLinesActionPerformed(ActionEvent e)
    {

        _delete3DGridLineDialog.setVisible(true);
        _delete3DGridLineDialog.toFront();
    }

    private void jMenuItemAddLineActionPerformed(ActionEvent e)
    {
        _add3DGridLineDialog.setVisible(true);
        _add3DGridLineDialog.toFront();

    }

    private void jMenuItemProjectPlaneToConeActionPerformed(ActionEvent e)
    {
        _projectPlaneToConicalSurfaceDialog.setVisible(true);
        _projectPlaneToConicalSurfaceDialog.toFront();

    }

    private void jCheckBoxViewAxisIndependentActionPerformed(ActionEvent e)
    {
        setViewAxisIndependent(jCheckBoxViewAxisIndependent.isSelected());

    }

    @Override
    public void setViewAxisIndependent(boolean viewAxisIndependent)
    {
        // Catches Throwable, so errors as well as exceptions are printed and the dialog keeps
        // running. The redraw is skipped if the controller call fails.
        try
        {
            _g.setViewAxisIndependent(viewAxisIndependent);
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemMakeKeyPointsInvisibleNotAttachedToAnyShapeActionPerformed(
        ActionEvent e)
    {
        try
        {
            // Only visibility changes, so a repaint is enough and the display transforms are not
            // recomputed.
            _g.setUnattachedVerticesInvisible();
            _drawPanel.repaint();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemMakeRangeOfKeyPointsInvisibleActionPerformed(ActionEvent e)
    {
        _makeRangeOfKeyPointsInvisibleDialog.setVisible(true);
        _makeRangeOfKeyPointsInvisibleDialog.toFront();

    }

    private void jMenuItemMultiHolesActionPerformed(ActionEvent e)
    {
        _multiHoleInputDialog.setVisible(true);
        _multiHoleInputDialog.toFront();

    }

    private void jMenuItemLoadMesh2DCoordinatesFromFileActionPerformed(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("xyz");
        filter.setDescription("2D Unstructured Coordinates file");
        // .xyz files are the default filter and .grd is offered as an extra one. Both are sent to
        // the same reader.
        chooser.setFileFilter(filter);

        NewFileFilter filter1 = new NewFileFilter();
        filter1.addExtension("grd");
        filter1.setDescription("2D Structured grid file");
        chooser.addChoosableFileFilter(filter1);

        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose 2D Structured / Unstructured Coordinates file...");
        chooser.setCurrentDirectory(new File(_auxFilesDirectory));
        int returnVal = chooser.showOpenDialog(BfcDialog3.this);
        File file;
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            try
            {
                file = chooser.getSelectedFile();
                _g.readMesh2DCoordinates(file.getAbsolutePath());
                _drawPanel.updateDisplayAndPixelTransforms();
                // The folder is stored only after the read and redraw succeed, so a file that
                // fails to load does not move the default folder.
                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

    }

    private void jMenuItemMesh2DListRegionsActionPerformed(ActionEvent e)
    {
        try
        {
            _g.ListMesh2DRegions();

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemBreakColouredTrianglesIntoEquilateralTrianglesActionPerformed(
        ActionEvent e)
    {
        try
        {
            // Same call as the uncoloured menu item below, except the last argument is true. The
            // rubber band box is passed even when the band is off, together with the flag that
            // says whether it applies.
            _g.BreakMesh2DTrianglesIntoEquilateralTrianglesAtShortestEdge(
                _drawPanel.isRubberBandOn(),
                _drawPanel.getRubberBandBoxWorld(),
                true
                );
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemBreakColouredFieldCellsOnAspectRatioActionPerformed(
        ActionEvent e)
    {

        _breakColouredCellsBasedOnAspectRatioDialog.setVisible(true);
        _breakColouredCellsBasedOnAspectRatioDialog.toFront();

    }

    private void jMenuItemBreakColouredFieldCellsOnAreaAtCircumCenterActionPerformed(
        ActionEvent e)
    {
        _breakColouredCellsBasedOnAreaDialog.setVisible(true);
        _breakColouredCellsBasedOnAreaDialog.toFront();

    }

    private void jMenuItemMakeAllKeyPointsVisibleActionPerformed(ActionEvent e)
    {

        try
        {
            // Only Yes changes the key points. The panel is repainted whichever answer is given.
            if (JOptionPane.showConfirmDialog(this,
                                              "Are you SURE you want to make all Key Points VISIBLE? YES/No?",
                                              "Confirm", JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION)
            {
                _g.setAllVerticesVisible();
            }
            _drawPanel.repaint();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemMakeKeyPointsInvisibleActionPerformed(ActionEvent e)
    {
        _makeKeyPointsInvisibleDialog.setVisible(true);
        _makeKeyPointsInvisibleDialog.toFront();
    }


    private void jMenuItemMakeKeyPointsVisibleActionPerformed(ActionEvent e)
    {

        _makeKeyPointsVisibleDialog.setVisible(true);
        _makeKeyPointsVisibleDialog.toFront();
    }

    private void jMenuItemCutSelectedShapeAgainstAllOtherShapesActionPerformed(
        ActionEvent e)
    {
        try
        {
            _g.CutSelectedShapeWithAllLines();
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemMesh2DOverlapActionPerformed(ActionEvent e)
    {
        try
        {
            _g.markMesh2DcellsWithOverlap();
            _drawPanel.repaint();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemMesh2DAspectRatioActionPerformed(ActionEvent e)
    {

        _aspectRatioDialog.setVisible(true);
        _aspectRatioDialog.toFront();

    }

    private void jMenuItemMesh2DSkewnessActionPerformed(ActionEvent e)
    {

        _skewnessDialog.setVisible(true);
        _skewnessDialog.toFront();
    }

    private void jMenuItemMesh2DAreaGreaterThanActionPerformed(ActionEvent e)
    {

        _areaGreaterThanDialog.setVisible(true);
        _areaGreaterThanDialog.toFront();
    }

    private void jMenuItemMesh2DAreaLessThanActionPerformed(ActionEvent e)
    {

        _areaLessThanDialog.setVisible(true);
        _areaLessThanDialog.toFront();
    }


    private void jMenuItemLocateFlareMesh3DActionPerformed(ActionEvent e)
    {
        // The mesh kind is set before showing, so the dialog opens in tetrahedral mode rather than
        // keeping the mode from an earlier use.
        _gtreLocateFlareDialog.setTetrahedralMesh();
        _gtreLocateFlareDialog.setVisible(true);
        _gtreLocateFlareDialog.toFront();

    }


    private void jMenuItemBlockTrianglesOutsideAllShapesMesh2dActionPerformed(
        ActionEvent e)
    {
        try

        {
            _g.BlockTrianglesOutsideAllShapesMesh2d();
            _drawPanel.repaint();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }


    private void jMenuItemMesh2DClearRegionsActionPerformed(ActionEvent e)
    {
        try
        {
            // Only Yes clears the regions. No redraw follows here.
            if (JOptionPane.showConfirmDialog(this,
                                              "This will delete/clear all the regions. Proceed? Yes|No?",
                                              "Clear Regions", JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION)
            {
                _g.clearMesh2DRegions();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemDeleteMesh2DVerticesInRubberBandActionPerformed(
        ActionEvent e)
    {
        try
        {
            _g.deleteMesh2DVerticesInRubberBand(_drawPanel.isRubberBandOn(),
                                                _drawPanel.getRubberBandBoxWorld());
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemAddAllKeyPointsToMesh2DActionPerformed(ActionEvent e)
    {
        try
        {
            _g.addAllGeometryKeyPointsToMesh2D();
            _drawPanel.updateDisplayAndPixelTransforms();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemDeleteVerticesAttachedToSelectedShapeMesh2DActionPerformed(
        ActionEvent e)
    {
        try
        {
            _g.deleteMesh2DVerticesAttachedToSelectedShape();
            _drawPanel.updateDisplayAndPixelTransforms();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemDeleteMesh2DVertexActionPerformed(ActionEvent e)
    {
        _deleteVertexDialog.setVisible(true);
        _deleteVertexDialog.toFront();
    }

    private void jMenuItemPopTransformStackMesh3DActionPerformed(ActionEvent e)
    {
        try
        {
            _g.popTransformStackMesh3D();
            update3DVisualizer();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void jMenuItemTransformMesh3DActionPerformed(
        ActionEvent e)
    {
        // The unstructured flag must be set before the dialog appears. The 3D view is refreshed as
        // soon as setVisible returns.
        _modify3DGridDialog.setUnstructured(true);
        _modify3DGridDialog.setVisible(true);
        _modify3DGridDialog.toFront();
        update3DVisualizer();
    }


    private void jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPaintingActionPerformed(
        ActionEvent e)
    {
        // All colour, uncolour, block and unblock radio items share one handler that takes no
        // argument, so the chosen mode is not passed from the event.
        handleRadioButtonMenuItemMouseClickMesh2D();
    }

    private void jRadioButtonMenuItemMesh2DUnColourCellsByMouseDragActionPerformed(
        ActionEvent e)
    {
        handleRadioButtonMenuItemMouseClickMesh2D();

    }

    private void jRadioButtonMenuItemMesh2DColourCellsByNeighbourPaintingActionPerformed(
        ActionEvent e)
    {
        handleRadioButtonMenuItemMouseClickMesh2D();
    }

    private void jRadioButtonMenuItemMesh2DColourCellsByMouseDragActionPerformed(
        ActionEvent e)
    {
        handleRadioButtonMenuItemMouseClickMesh2D();

    }

    private void jMenuItemMesh2DColorCellsAttachedToNamedShapeActionPerformed(
        ActionEvent e)
    {
        _colourCellsAttachedToNamedShapeDialog.setVisible(true);
        _colourCellsAttachedToNamedShapeDialog.toFront();

    }

    private void jMenuItemMesh2DExtractLocateListActionPerformed(ActionEvent e)
    {
        _locateListDialog.setVisible(true);
        _locateListDialog.toFront();
    }

    private void jMenuItemMesh2DExtractLocatePairActionPerformed(ActionEvent e)
    {
        _locatePairDialog.setVisible(true);
        _locatePairDialog.toFront();
    }

    private void jMenuItemMesh2DRefreshBoundarySegmentsActionPerformed(ActionEvent e)
    {
        try
        {
            // No redraw follows, so the display updates only on the next repaint.
            _g.RefreshMesh2dBoundarySegments();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jCheckBoxMenuItemMesh2DViewSegmentsActionPerformed(ActionEvent e)
    {
        _drawPanel.showMesh2dSegments(jCheckBoxMenuItemMesh2DViewSegments.isSelected());

    }

    private void formKeyReleased(KeyEvent e)
    {
        if ( (e.getKeyChar() == 's' || e.getKeyChar() == 'S') &&
            ( (e.getModifiers() & InputEvent.ALT_MASK) > 0
             ))
        {
            // Releasing Alt+S ends selection on mouse move.
            _drawPanel.setShapeSelectionModeOnMouseMove(false);
        }

    }

    /**
     * Alt+S held down turns on shape selection as the mouse moves, and formKeyReleased turns it
     * off again. The mode therefore lasts only while the keys are held.
     */
    private void formKeyPressed(KeyEvent e)
    {
        if ( (e.getKeyChar() == 's' || e.getKeyChar() == 'S') &&
            ( (e.getModifiers() & InputEvent.ALT_MASK) > 0
             ))
        {
            _drawPanel.setShapeSelectionModeOnMouseMove(true);
        }

    }

    /**
     * Alt+D deletes the selected shape. Any failure is swallowed with no stack trace, so a
     * shortcut that does nothing leaves no output.
     */
    private void formKeyTyped(KeyEvent e)
    {
        if ( (e.getKeyChar() == 'd' || e.getKeyChar() == 'D') &&
            ( (e.getModifiers() & InputEvent.ALT_MASK) > 0
             ))
        {
            try
            {

                int shapeSelected = _g.getSelectedShape();
                // A shape index of -1 means nothing is selected. In that case the key press is
                // ignored without a message.
                if (shapeSelected > -1)
                {
                    deleteShape(shapeSelected);
                }
            }
            catch (Exception ex)
            {
                // do nothing
            }

        }

    }

    private void jCheckBoxMenuItemViewMesh2DTriangleNumbersActionPerformed(
        ActionEvent e)
    {
        _drawPanel.showMesh2dTriangleNumbers(
            jCheckBoxMenuItemViewMesh2DTriangleNumbers.isSelected());

    }

    private void jCheckBoxMenuItemViewMesh2DVertexNumbersActionPerformed(ActionEvent e)
    {
        _drawPanel.showMesh2dVertexNumbers(
            jCheckBoxMenuItemViewMesh2DVertexNumbers.isSelected());

    }

    private void jMenuItemMakeConstrainedNumberOfPointsActionPerformed(
        ActionEvent e)
    {
        _makeConstrainedToSelectedShape.setVisible(true);
        _makeConstrainedToSelectedShape.toFront();
    }

    private void jCheckBoxMenuItemCutShapeWithLineActionPerformed(ActionEvent e)
    {
        _drawPanel.setModeCutShapesWithLine(jCheckBoxMenuItemCutShapeWithLine.
                                            isSelected());

    }

    private void jMenuItemWriteTetsInMesh3DActionPerformed(ActionEvent e)
    {
        // A new dialog is built on every use. This instance is passed both as owner and as the
        // controller whose writeTetsInMesh3D it calls back.
        new WriteMesh3dDialog(this, this, false).show();

    }

    private void jMenuItemSweepExtrudeMesh2DActionPerformed(ActionEvent e)
    {
        // The sweep dialog is switched to unstructured input before it is shown.
        setSweepDialogToUnstructured(true);
        showSweepDialog();

    }

    private void jMenuItemWriteTrianglesInMesh2dActionPerformed(ActionEvent e)
    {
        // A new dialog is built on every use. This instance serves as owner and as the controller
        // for writeTrianglesInMesh2D.
        new WriteMesh2dDialog(this, this, false).show();

    }

    /**
     * Unlike the menu handlers, the write methods let AcrException and IOException reach the
     * calling dialog, which can then report the failure.
     */
    @Override
    public void writeTrianglesInMesh2D(String fileName,
                                       String plotDataFileName,
                                       String mesh2DCoordinatesFileName)
        throws AcrException, IOException
    {
        _g.writeTrianglesInMesh2D(fileName,
                                  plotDataFileName,
                                  mesh2DCoordinatesFileName);

    }

    @Override
    public void writeTetsInMesh3D(String fileName,
                                  String plotDataFileName,
                                  String mesh3DCoordinatesFileName)
        throws AcrException, IOException
    {
        _g.writeTetsInMesh3D(fileName,
                             plotDataFileName,
                             mesh3DCoordinatesFileName);

    }

    @Override
    public void writePrismsInMesh3D(String fileName,
                                    String plotDataFileName,
                                    String mesh3DCoordinatesFileName)
        throws AcrException, IOException
    {
        _g.writePrismsInMesh3D(fileName,
                               plotDataFileName,
                               mesh3DCoordinatesFileName);

    }


    private void jMenuItemMakeConformingActionPerformed(ActionEvent e)
    {
        try
        {
            _g.MakeConformingToAllShapesMesh2D(_drawPanel.isRubberBandOn(),
                                               _drawPanel.getRubberBandBoxWorld());
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jMenuItemMakeConformingToSelectedShapeActionPerformed(ActionEvent e)
    {
        try
        {
            // A negative index means no shape is selected. The user is told how to select one, and
            // the mesh is left untouched.
            int shapeSelected = _g.getSelectedShape();
            if (shapeSelected < 0)
            {
                JOptionPane.showMessageDialog(
                    this,
                    "No shape selected.\nPlease select shape by double clicking on it.");
                return;
            }

            _g.MakeConformingToShapeMesh2D(shapeSelected,
                                           _drawPanel.isRubberBandOn(),
                                           _drawPanel.getRubberBandBoxWorld());
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    private void jCheckBoxMenuItemRubberBandActionPerformed(ActionEvent e)
    {
        // The mode is set before repainting so the band is drawn or removed at once.
        _drawPanel.setRubberBand(jCheckBoxMenuItemRubberBand.isSelected());
        _drawPanel.repaint();
    }

    private void jMenuItemBreakFieldCellsOnAspectRatioActionPerformed(ActionEvent e)
    {
        // The label is refreshed before the dialog is shown, so it is current when the user sees
        // it.
        _breakCellsBasedOnAspectratioDialog.setLabel();
        _breakCellsBasedOnAspectratioDialog.setVisible(true);
        _breakCellsBasedOnAspectratioDialog.toFront();

    }


    private void jMenuItemBreakTrianglesIntoEquilateralTrianglesActionPerformed(
        ActionEvent e)
    {
        try
        {
            // Same call as the coloured variant above, except the last argument is false.
            _g.BreakMesh2DTrianglesIntoEquilateralTrianglesAtShortestEdge(
                _drawPanel.isRubberBandOn(),
                _drawPanel.getRubberBandBoxWorld(),
                false
                );
            _drawPanel.updateDisplayAndPixelTransforms();

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

    }

    private void jCheckBoxMenuItemSetHideDeadCellsActionPerformed(ActionEvent e)
    {
        try
        {
            _drawPanel.setHideDeadCells(jCheckBoxMenuItemSetHideDeadCells.isSelected());

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

    }

    private void jRadioButtonMenuItemUnBlockCellsByNeighbourPaintingActionPerformed(
        ActionEvent e)
    {
        handleRadioButtonMenuItemMouseClickMesh2D();

    }

    private void jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPaintingActionPerformed(
        ActionEvent e)
    {
        handleRadioButtonMenuItemMouseClickMesh2D();

    }

    private void jMenuItemBeakFieldCellsOnAreaAtCircumCenterActionPerformed(
        ActionEvent e)
    {
        // The label is refreshed before showing, as for the aspect ratio dialog.
        _breakCellsBasedOnAreaAtCircumcenterDialog.setLabel();
        _breakCellsBasedOnAreaAtCircumcenterDialog.setVisible(true);
        _breakCellsBasedOnAreaAtCircumcenterDialog.toFront();

    }

    private void jMenuItemBreakEdgesBasedOnLengthScaleActionPerformed(ActionEvent e)
    {
        _breakEdgesBasedOnLineDialog.setVisible(true);
        _breakEdgesBasedOnLineDialog.toFront();
    }

    /**
     * The label is refreshed before the dialog is shown, so the dialog opens with current text
     * rather than whatever was there when it was last closed.
     */
    private void jMenuItemBreakFieldCellsOnAreaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemBreakFieldCellsOnAreaActionPerformed

        _breakCellsBasedOnAreaDialog.setLabel();
        _breakCellsBasedOnAreaDialog.setVisible(true);
        _breakCellsBasedOnAreaDialog.toFront();


    }//GEN-LAST:event_jMenuItemBreakFieldCellsOnAreaActionPerformed

    /**
     * All mouse-click radio items go to one handler, which reads the whole group's selection state
     * rather than the item that fired.
     */
    private void jRadioButtonMenuItemMouseClickUnBlockCellActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMenuItemMouseClickUnBlockCellActionPerformed
        handleRadioButtonMenuItemMouseClickMesh2D();
    }//GEN-LAST:event_jRadioButtonMenuItemMouseClickUnBlockCellActionPerformed

    private void jRadioButtonMenuItemMouseClickDefaultActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMenuItemMouseClickDefaultActionPerformed
        handleRadioButtonMenuItemMouseClickMesh2D();
    }//GEN-LAST:event_jRadioButtonMenuItemMouseClickDefaultActionPerformed

    private void jRadioButtonMenuItemMouseClickBlockCellActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMenuItemMouseClickBlockCellActionPerformed
        handleRadioButtonMenuItemMouseClickMesh2D();
    }//GEN-LAST:event_jRadioButtonMenuItemMouseClickBlockCellActionPerformed

    private void jRadioButtonMenuItemMouseClickInsertVertexActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMenuItemMouseClickInsertVertexActionPerformed
        handleRadioButtonMenuItemMouseClickMesh2D();
    }//GEN-LAST:event_jRadioButtonMenuItemMouseClickInsertVertexActionPerformed

    /**
     * Init is re-enabled only after the clear and the view refresh both succeed. If clearMesh2D
     * throws, the menu item keeps its previous state.
     */
    private void jMenuItemClearMesh2DActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemClearMesh2DActionPerformed
        try {
            _g.clearMesh2D();
            _drawPanel.updateDisplayAndPixelTransforms();
            jMenuItemInitMesh2D.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_jMenuItemClearMesh2DActionPerformed

    /**
     * Pushes the selected mouse-click mode to the draw panel. The checks run in a fixed order and
     * the first selected item wins. If none of these items is selected, the draw panel's current
     * mode is left unchanged.
     */
    private void handleRadioButtonMenuItemMouseClickMesh2D() {
        if (jRadioButtonMenuItemMouseClickDefault.isSelected()) {
            _drawPanel.setMouseClickToDefault();
        } else if (jRadioButtonMenuItemMouseClickInsertVertex.isSelected()) {
            _drawPanel.setMouseClickToInsertVertex();
        } else if (jRadioButtonMenuItemMouseClickBlockCell.isSelected()) {
            _drawPanel.setMouseClickToBlockCell();

        } else if (jRadioButtonMenuItemMouseClickUnBlockCell.isSelected()) {
            _drawPanel.setMouseClickToUnblockCell();

        } else if (jRadioButtonMenuItemMouseClickBlockCellsByNeighbourPainting.isSelected()) {
            _drawPanel.setMouseClickToBlockCellsByNeighbourPainting();

        } else if (jRadioButtonMenuItemUnBlockCellsByNeighbourPainting.isSelected()) {
            _drawPanel.setMouseClickToUnBlockCellsByNeighbourPainting();

        } else if (jRadioButtonMenuItemMesh2DColourCellsByMouseDrag.isSelected()) {
            _drawPanel.setMouseClickToColourCell();

        } else if (jRadioButtonMenuItemMesh2DColourCellsByNeighbourPainting.isSelected()) {
            _drawPanel.setMouseClickToColourCellsByNeighbourPainting();

        } else if (jRadioButtonMenuItemMesh2DUnColourCellsByMouseDrag.isSelected()) {
            _drawPanel.setMouseClickToUnColourCell();

        } else if (jRadioButtonMenuItemMesh2DUnColourCellsByNeighbourPainting.isSelected()) {
            _drawPanel.setMouseClickToUnColourCellsByNeighbourPainting();

        }

    }

    private void jMenuItemDiscretizeAllShapesWithLengthScaleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemDiscretizeAllShapesWithLengthScaleActionPerformed

        _discretizeAllShapesDialog.setVisible(true);
        _discretizeAllShapesDialog.toFront();


    }//GEN-LAST:event_jMenuItemDiscretizeAllShapesWithLengthScaleActionPerformed

    private void jMenuItemDiscretizeSelectedShapeLengthScaleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemDiscretizeSelectedShapeLengthScaleActionPerformed

        _discretizeSelectedShapeWithLenghtScaleDialog.setVisible(true);
        _discretizeSelectedShapeWithLenghtScaleDialog.toFront();



    }//GEN-LAST:event_jMenuItemDiscretizeSelectedShapeLengthScaleActionPerformed

    private void jMenuItemDiscretizeSelectedShapeActionPerformed(java.awt.event.ActionEvent evt) {

        _discretizeSlelectedShapeDialog.setVisible(true);
        _discretizeSlelectedShapeDialog.toFront();


    }

    private void jMenuItemInitMesh2DActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemInitMesh2DActionPerformed
        _initDialog.setVisible(true);
        _initDialog.toFront();
    }//GEN-LAST:event_jMenuItemInitMesh2DActionPerformed

    /**
     * The mode is set on the draw panel before its card is shown, and 3D components are turned off
     * because this view is 2D only.
     */
    private void jRadioButtonMesh2DModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMesh2DModeActionPerformed
        _drawPanel.setMode(3);
        ((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");

        this.deactivate3DComponents();
    }//GEN-LAST:event_jRadioButtonMesh2DModeActionPerformed

    private void jMenuItemNameSelectedShapeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemNameSelectedShapeActionPerformed

        _nameShapeDialog.setVisible(true);
        _nameShapeDialog.toFront();

    }//GEN-LAST:event_jMenuItemNameSelectedShapeActionPerformed

    private void jCheckBoxMenuItemViewShapeNamesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMenuItemViewShapeNamesActionPerformed

        _drawPanel.showShapeNames(jCheckBoxMenuItemViewShapeNames.isSelected());

    }//GEN-LAST:event_jCheckBoxMenuItemViewShapeNamesActionPerformed

    private void jMenuItemUnidirectionalInterpolationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemUnidirectionalInterpolationActionPerformed

        _unidirectionalInterpolation3DDialog.setVisible(true);
        _unidirectionalInterpolation3DDialog.toFront();


    }//GEN-LAST:event_jMenuItemUnidirectionalInterpolationActionPerformed

    /**
     * Loads a .geo topology file. The steps run in order: load, re-init the dialogs that depend on
     * topology line counts, remember the folder, refit the view, then switch to topology mode.
     * Cancelling changes nothing. Any exception is printed, and the steps after the failing one
     * are skipped.
     */
    private void jMenuItemNewTopologyFromFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemNewTopologyFromFileActionPerformed


        try {

            JFileChooser chooser = new JFileChooser();
            NewFileFilter filter = new NewFileFilter();
            filter.addExtension("geo");
            filter.setDescription("Geo (Topology) file.");
            chooser.setFileFilter(filter);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            chooser.setDialogTitle("Load Topology from file ...");
            chooser.setCurrentDirectory(new File(_auxFilesDirectory));

            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {


                String filename = chooser.getSelectedFile().getAbsolutePath();


                _g.loadNewTopologyFromFile(filename);

                // These dialogs must be re-initialised after the load, because the I/J line counts
                // come from the topology just read.
                _gridGeneratorDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
                _unitBlockDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());



                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

                _drawPanel.updateDisplayAndPixelTransforms();

                // Calling setSelected does not fire the button's action event, so the draw panel
                // mode has to be set explicitly on the next line.
                jRadioButtonTopologyMode.setSelected(true);
                _drawPanel.setMode(1);

            }


        } catch (Exception ioe) {
            ioe.printStackTrace();

        }

    }//GEN-LAST:event_jMenuItemNewTopologyFromFileActionPerformed

    /**
     * Showing the help card hides the draw panel, so 3D components are switched off as they are in
     * 2D mode.
     */
    private void jRadioButtonShowHelpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonShowHelpActionPerformed


        ((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "helppanel");
        this.deactivate3DComponents();
    }//GEN-LAST:event_jRadioButtonShowHelpActionPerformed

    /**
     * Reads an R-theta center from the user. Cancel, blank input or fewer than two tokens leave
     * the center unchanged. Tokens after the second are ignored. Parse errors are swallowed
     * silently. If only the second number fails to parse, X is already updated while Y keeps its
     * old value.
     */
    private void jButtonSetCenterActionPerformed(java.awt.event.ActionEvent evt) {

        try {

            String response = JOptionPane.showInputDialog(this, "Enter x and y coords. for center (separated by spaces or comma): ", "X and Y coordinates", JOptionPane.INFORMATION_MESSAGE);

            if (null == response || response.length() < 1) {
                return;
            }

            String resp = response.trim();

            if (null == resp || resp.length() < 1) {
                return;
            }

            // Space, comma, semicolon, colon, tab and newline all count as separators. For
            // example, "1.5, -2" gives x = 1.5 and y = -2, and "3" alone is ignored.
            StringTokenizer words =
                    new StringTokenizer(resp, " ,;:\t\n\r");

            if (words.countTokens() < 2) {
                return;
            }

            _centerXforRTheta = Double.parseDouble(words.nextToken());
            _centerYforRTheta = Double.parseDouble(words.nextToken());



        } catch (Exception e) {
        }
    }

    private void jMenuItemWriteGeometryInAnsysFormatActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemWriteGeometryInAnsysFormatActionPerformed

        try {
            writeGeometryInAnsysFormat();

        } catch (Exception e) {
            e.printStackTrace();

        }


    }//GEN-LAST:event_jMenuItemWriteGeometryInAnsysFormatActionPerformed

    /**
     * The grid is flipped before the 3D view is refreshed. If the flip throws, the visualizer is
     * not refreshed.
     */
    private void jMenuItemFlipGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemFlipGridActionPerformed

        try {
            _g.flip3DGrid();
            update3DVisualizer();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }//GEN-LAST:event_jMenuItemFlipGridActionPerformed

    private void jMenuItemContentsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemContentsActionPerformed

        _helpDialog.setVisible(true);

        _helpDialog.toFront();



    }//GEN-LAST:event_jMenuItemContentsActionPerformed

    private void jMenuItemProjectionPatchToPlaneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemProjectionPatchToPlaneActionPerformed

        _projectionOfPatchToPlaneDialog.setVisible(true);

        _projectionOfPatchToPlaneDialog.toFront();


    }//GEN-LAST:event_jMenuItemProjectionPatchToPlaneActionPerformed

    private void jMenuItemLoadPart2DGridFromFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemLoadPart2DGridFromFileActionPerformed


        doShowReadPartGridDialog(false);

    }//GEN-LAST:event_jMenuItemLoadPart2DGridFromFileActionPerformed

    private void jMenuItemLoadPart3DGridFromFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemLoadPart3DGridFromFileActionPerformed


        doShowReadPartGridDialog(true);
    }//GEN-LAST:event_jMenuItemLoadPart3DGridFromFileActionPerformed

    /**
     * One read dialog serves both 2D and 3D part grids, and the flag switches its mode. The dialog
     * is made visible first and then set to 2D or 3D, so its mode is set after it has been shown.
     */
    private void doShowReadPartGridDialog(boolean is3D) {

        _readPartGridDialog.setVisible(true);

        if (is3D) {
            _readPartGridDialog.set3D();
        } else {
            _readPartGridDialog.set2D();
        }
        _readPartGridDialog.toFront();
    }

    /**
     * Cancelling the save dialog writes nothing and leaves the remembered folder alone.
     */
    private void jMenuItemWriteKilledCellsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemWriteKilledCellsActionPerformed

        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("loc");
        filter.setDescription("Locate Command for KILLED cells.");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        chooser.setDialogTitle("Choose loc file ...");
        chooser.setCurrentDirectory(new File(_auxFilesDirectory));


        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {

            try {

                String filename = chooser.getSelectedFile().getAbsolutePath();

                // This call catches and prints its own exceptions, so the folder on the next line
                // is remembered even when the write fails.
                this.writeKilledCellsAsLocateList(filename);

                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

            } catch (Exception ioe) {
                ioe.printStackTrace();

            }

        }

    }//GEN-LAST:event_jMenuItemWriteKilledCellsActionPerformed

    /**
     * Shows a save dialog and writes the geometry as Ansys commands. Errors from the write are
     * printed here and not rethrown. The folder is remembered only if the write returns normally.
     * Cancelling does nothing.
     */
    public void writeGeometryInAnsysFormat() throws AcrException, IOException {

        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("ansys");
        filter.setDescription("Ansys file.");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        chooser.setDialogTitle("Save Geometry As Ansys commands ...");
        chooser.setCurrentDirectory(new File(_auxFilesDirectory));

        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {

            try {
                String filename = chooser.getSelectedFile().getAbsolutePath();
                _g.writeGeometryInAnsysFormat(filename);
                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

            } catch (Exception ioe) {
                ioe.printStackTrace();

            }

        }

    }

    /**
     * Failures are printed and not rethrown, so callers cannot tell whether the file was written.
     */
    public void writeKilledCellsAsLocateList(String fileName) {

        try {
            _g.writeKilledCellsAsLocateList(fileName);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Like the killed-cells writer, this prints errors instead of passing them on to the caller.
     */
    public void writeGrid2DRegions(String fileName) {

        try {
            _g.writeGrid2DRegions(fileName);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads a 2D structured .grd file and then refits the view, so the new extents are on screen.
     * On a read error the view and the folder stay as they were.
     */
    private void jMenuItemLoad2DCoordinatesFromFileActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("grd");
        filter.setDescription("2D Structured Grid Block Files");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        chooser.setDialogTitle("Choose 2D Structured Grid File...");
        chooser.setCurrentDirectory(new File(_auxFilesDirectory));


        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {

            try {
                File selected = chooser.getSelectedFile();
                String filename = selected.getAbsolutePath();
                _g.read2DGrid(filename);

                _drawPanel.updateDisplayAndPixelTransforms();

                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

            } catch (Exception ioe) {
                ioe.printStackTrace();

            }

        }
    }

    /**
     * Kill and un-kill share one dialog, so both menu items open the same window.
     */
    private void jMenuItemUnKillCellsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemUnKillCellsActionPerformed



        _killCellsDialog.setVisible(true);

        _killCellsDialog.toFront();


    }//GEN-LAST:event_jMenuItemUnKillCellsActionPerformed

    private void jMenuItemKillCellsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemKillCellsActionPerformed

        _killCellsDialog.setVisible(true);
        _killCellsDialog.toFront();
    }//GEN-LAST:event_jMenuItemKillCellsActionPerformed

    private void jMenuItemSynchronize3DGridTo2DGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemSynchronize3DGridTo2DGridActionPerformed

        _sychronizeWith2DGridDDialog.setVisible(true);
        _sychronizeWith2DGridDDialog.toFront();
    }//GEN-LAST:event_jMenuItemSynchronize3DGridTo2DGridActionPerformed

    /**
     * Passes the zone indices straight to the controller. Nothing is caught here, so exceptions
     * reach the calling dialog.
     */
    public void synchronizeGrid3DWithGrid2DinZone(int fromIlineIntersectionOfZone, int fromJlineIntersectionOfZone, int fromKlineIntersectionOfZone, int ICoordinate) {

        _g.synchronizeGrid3DWithGrid2DinZone(fromIlineIntersectionOfZone, fromJlineIntersectionOfZone, fromKlineIntersectionOfZone, ICoordinate);

    }

    private void jMenuItemTransfinite2DActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemTransfinite2DActionPerformed

        _transfinite2DArbitraryDialog.setVisible(true);
        _transfinite2DArbitraryDialog.toFront();


    }//GEN-LAST:event_jMenuItemTransfinite2DActionPerformed

    private void jMenuItemWritePartGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemWritePartGridActionPerformed

        _writePartGridDialog.setVisible(true);
        _writePartGridDialog.toFront();

    }//GEN-LAST:event_jMenuItemWritePartGridActionPerformed

    private void jMenuItemSelectShapeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemSelectShapeActionPerformed

        _shapeSelectionDialog.setVisible(true);
        _shapeSelectionDialog.toFront();


    }//GEN-LAST:event_jMenuItemSelectShapeActionPerformed

    private void jMenuItemClusterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemClusterActionPerformed


        _clusteringDialog.setVisible(true);
        _clusteringDialog.toFront();


    }//GEN-LAST:event_jMenuItemClusterActionPerformed

    private void jMenuItemAddGridLineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemAddGridLineActionPerformed

        this.addGridLineMenu();


    }//GEN-LAST:event_jMenuItemAddGridLineActionPerformed

    private void jMenuItemDeleteGridLineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemDeleteGridLineActionPerformed

        this.deleteGridLineMenu();


    }//GEN-LAST:event_jMenuItemDeleteGridLineActionPerformed

    public void deleteGridLineMenu() {

        _deleteGridLineDialog.setVisible(true);
        _deleteGridLineDialog.toFront();

    }

    // direction: 0 = I line, 1 = J line, 2 = K line
    @Override
    public void deleteGridLine(int direction, int lineNumber) {
        try {

            if (0 == direction) {
                _g.doDeleteILine(lineNumber);


            } else if (1 == direction) {
                _g.doDeleteJLine(lineNumber);


            } else if (2 == direction) {
                _g.doDeleteKLine(lineNumber);

            }

            _drawPanel.updateDisplayAndPixelTransforms();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void addGridLineMenu() {

        _addGridLineDialog.setVisible(true);
        _addGridLineDialog.toFront();

    }

    // direction: 0 = I line, 1 = J line, 2 = K line
    @Override
    public void addGridLine(int direction, int lineNumber) {
        try {

            if (0 == direction) {
                _g.doAddILine(lineNumber);


            } else if (1 == direction) {
                _g.doAddJLine(lineNumber);


            } else if (2 == direction) {
                _g.doAddKLine(lineNumber);

            }

            _drawPanel.updateDisplayAndPixelTransforms();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void jMenuItemMark3DCellsSkewnessActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemMark3DCellsSkewnessActionPerformed

        _skewness3DDialog.setVisible(true);
        _skewness3DDialog.toFront();
    }//GEN-LAST:event_jMenuItemMark3DCellsSkewnessActionPerformed

    private void jMenuItemMark3DCellsAspectRatioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemMark3DCellsAspectRatioActionPerformed

        _aspectRatio3DDialog.setVisible(true);
        _aspectRatio3DDialog.toFront();
    }//GEN-LAST:event_jMenuItemMark3DCellsAspectRatioActionPerformed

    /**
     * The flare dialog is put into hexa-mesh mode before it is shown, so it opens already in that
     * mode.
     */
    private void jMenuItemLocateFlareActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemLocateFlareActionPerformed


        _gtreLocateFlareDialog.setHexaMesh();
        _gtreLocateFlareDialog.setVisible(true);
        _gtreLocateFlareDialog.toFront();
    }//GEN-LAST:event_jMenuItemLocateFlareActionPerformed

    /**
     * The transform is popped before the 3D view is redrawn. On failure the view is not redrawn.
     */
    private void jMenuItemPopTransformStackActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemPopTransformStackActionPerformed

        try {

            _g.popTransformStack();

            update3DVisualizer();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }//GEN-LAST:event_jMenuItemPopTransformStackActionPerformed

    private void jMenuItemPunchHoleOrArcActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemPunchHoleOrArcActionPerformed

        _punchHoleInTopologyDialog.setVisible(true);
        _punchHoleInTopologyDialog.toFront();
    }//GEN-LAST:event_jMenuItemPunchHoleOrArcActionPerformed

    /**
     * Only a repaint follows, because unmerging control points does not change the display
     * transforms.
     */
    private void jMenuItemUnmergeAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemUnmergeAllActionPerformed

        try {
            _g.unmergeAllTopologyControlPoints();

            _drawPanel.repaint();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_jMenuItemUnmergeAllActionPerformed

    private void jMenuItemEllipticArcActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemEllipticArcActionPerformed

        _ellipticArc2DInputDialog.setVisible(true);
        _ellipticArc2DInputDialog.toFront();

    }//GEN-LAST:event_jMenuItemEllipticArcActionPerformed

    private void jCheckBoxMenuItemEnableMouseDragGridPointActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMenuItemEnableMouseDragGridPointActionPerformed

        _drawPanel.enableMouseDragGridPoint(jCheckBoxMenuItemEnableMouseDragGridPoint.isSelected());
    }//GEN-LAST:event_jCheckBoxMenuItemEnableMouseDragGridPointActionPerformed

    /**
     * The folder is remembered as soon as read3DGrid succeeds and before load3DGeometry runs. A
     * failure while loading the geometry therefore still leaves the new folder remembered.
     */
    private void jMenuItemLoad3DCoordinatesFromFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemLoad3DCoordinatesFromFileActionPerformed
        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("grd");
        filter.setDescription("3D Structured Grid Block Files");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        chooser.setDialogTitle("Choose 3D Structured Grid File...");
        chooser.setCurrentDirectory(new File(_auxFilesDirectory));


        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {

            try {
                File selected = chooser.getSelectedFile();
                String filename = selected.getAbsolutePath();
                _g.read3DGrid(filename);               
                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
                load3DGeometry();

            } catch (Exception ioe) {
                ioe.printStackTrace();

            }

        }

    }//GEN-LAST:event_jMenuItemLoad3DCoordinatesFromFileActionPerformed

    private void jMenuItemLockGridPointsWhileSmoothingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemLockGridPointsWhileSmoothingActionPerformed


        _addRemoveGridSmoothingLockDialog.setVisible(true);
        _addRemoveGridSmoothingLockDialog.toFront();


    }//GEN-LAST:event_jMenuItemLockGridPointsWhileSmoothingActionPerformed

    private void jCheckBoxMenuItemViewTopologyInGridModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMenuItemViewTopologyInGridModeActionPerformed

        _drawPanel.showTopologyinGridMode(jCheckBoxMenuItemViewTopologyInGridMode.isSelected());
    }//GEN-LAST:event_jCheckBoxMenuItemViewTopologyInGridModeActionPerformed

    private void jMenuItemMark2DCellsSmoothnessActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemMark2DCellsSmoothnessActionPerformed
    }//GEN-LAST:event_jMenuItemMark2DCellsSmoothnessActionPerformed

    private void jMenuItemMark2DCellsSkewnessActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemMark2DCellsSkewnessActionPerformed

        _skewness2DDialog.setVisible(true);
        _skewness2DDialog.toFront();

    }//GEN-LAST:event_jMenuItemMark2DCellsSkewnessActionPerformed

    private void jMenuItemMark2DCellsAspectRatioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemMark2DCellsAspectRatioActionPerformed

        _aspectRatio2DDialog.setVisible(true);
        _aspectRatio2DDialog.toFront();

    }//GEN-LAST:event_jMenuItemMark2DCellsAspectRatioActionPerformed



    /**
     * The draw panel follows only this item's state. The mirror item is updated after that, and
     * only when it differs. Its setSelected call changes the state without firing its own action
     * handler.
     */
    private void jCheckBoxMenuItemShowGeometryOnTopActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMenuItemShowGeometryOnTopActionPerformed


        _drawPanel.showGeometryOnTopOfTopology(jCheckBoxMenuItemShowGeometryOnTop.isSelected());

        // keep the second "show geometry on top" check box in step with this one
        if (jCheckBoxMenuItemShowGeometryOnTop2.isSelected() != jCheckBoxMenuItemShowGeometryOnTop.isSelected()) {



            jCheckBoxMenuItemShowGeometryOnTop2.setSelected(jCheckBoxMenuItemShowGeometryOnTop.isSelected());
        }

    }//GEN-LAST:event_jCheckBoxMenuItemShowGeometryOnTopActionPerformed

	private void jMenuItemAddGeometryKeyPointAtTopologyIJLocationActionPerformed(ActionEvent e ) {
		_addGeometryKeypointAtTopologyControlPointDialog.setVisible(true);
		_addGeometryKeypointAtTopologyControlPointDialog.toFront();
	}

	private void jMenuItemUndoSmoothTopologyActionPerformed(ActionEvent evt) {
		undoSmoothTopology();
	}

	/**
	 * The table is refreshed before the dialog is shown, so it reflects the current key points.
	 */
	private void jMenuItemKeyPointPropertiesActionPerformed(ActionEvent evt) {
		updateKeyPointsPropertiesDialog();
		_geometryPropertiesDialog.setVisible(true);
		_geometryPropertiesDialog.toFront();
	}

	@Override
	public void updateKeyPointsPropertiesDialog(){
		Vertex2DVector keyPointsVector = _g.getKeyPointsVector();
		if(null == keyPointsVector || keyPointsVector.size() < 1) return;
		intVector keyPointMergeMap = _g.getKeyPointMergeMap();
		_geometryPropertiesDialog.fillTable(keyPointsVector, keyPointMergeMap);
	}

	@Override
	public void load3DGrid(String fileName) {
		try {
			_g.read3DGrid(fileName);
			File f = new File(fileName);
			load3DGeometry();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void load2DGrid(String fileName) {
		try {
			_g.read2DGrid(fileName);
			File f = new File(fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the surface file in a second BFC dialog
	 * @param fileName
	 */
	private void loadSurfaceInNewBFC(String fileName) {
		// Builds a separate BfcDialog3 for the saved section. It is flagged as the second
		// instance, and its OK and Cancel buttons are enabled before it is shown.
		boolean makeItVisibleToParent = false;
		BfcDialog3 bfcDialog = new BfcDialog3(_parent, this, makeItVisibleToParent);
		bfcDialog._secondInstance = true;
		bfcDialog.okButton.setEnabled(true);
		bfcDialog.cancelButton.setEnabled(true);
		// The geometry file must be read before the grid generator is initialised, because init
		// and updateIJlines take their counts and arrays from the topology that readGeoFile
		// produced.
		bfcDialog._g.readGeoFile(fileName);
		bfcDialog._gridGeneratorDialog.init(bfcDialog._g.getTopologyIlines(), bfcDialog._g.getTopologyJlines());
		bfcDialog._gridGeneratorDialog.updateIJlines(bfcDialog._g.getTopologyIlineArray(), bfcDialog._g.getTopologyJlineArray());
		// Recomputes the pixel transforms after loading, so the new window is fitted to the
		// geometry it has just read.
		bfcDialog._drawPanel.updateDisplayAndPixelTransforms();
		bfcDialog.setVisible(true);
		bfcDialog.toFront();
	}

	@Override
	public void insertSurfaceInto3DGrid(String fileName) {
		System.out.println("BFC: _secondInstance = " + _secondInstance);
		_insertFileName = fileName;
		System.out.println("BFC: FileName = " + _insertFileName);

		String msg;
		msg = "Inserting surface from file " + fileName + "\n";
		msg += "from (" + _surfaceData._startU + "," + _surfaceData._startV;
		msg += ") to (" + _surfaceData._endU + "," + _surfaceData._endV+ ")\n";
		String surface = "i";
		// Surface type 0 maps to "i" and 1 maps to "j". Any other value, including negative ones,
		// is reported as "k".
		if (_surfaceData._surfaceType == 0) surface = "i";
		else if (_surfaceData._surfaceType == 1) surface = "j";
		else surface = "k";
		msg += surface + " surface " + _surfaceData._surfaceIndex + " is to be replaced \n";
		int res = JOptionPane.showConfirmDialog(this, msg,  "Insert Surface?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		// Only an explicit Yes inserts the surface. No, or closing the confirmation box, leaves
		// the grid untouched.
		if(res == JOptionPane.YES_OPTION) { 
			readSurfaceInto3DGrid(_surfaceData._surfaceType, _surfaceData._surfaceIndex,
									_surfaceData._startU, _surfaceData._startV, _surfaceData._endU, _surfaceData._endV,
									0, 0, _surfaceData._coordinatesXY_YZ_ZX, fileName);
		}

	}

	/**
	 * Inserts the surface from the given file into the 3D grid
	 */
	@Override
	public void insertSurfaceInto3DGrid(String fileName, InsertSurfaceData data) {

		System.out.println("BFC: _secondInstance = " + _secondInstance);
		_insertFileName = fileName;
		System.out.println("BFC: FileName = " + _insertFileName);
		// Stored before the message is built so that later calls to the one-argument overload
		// reuse the same surface data.
		_surfaceData = data;

		String msg;
		msg = "Inserting surface from file " + fileName + "\n";
		msg += "from (" + _surfaceData._startU + "," + _surfaceData._startV;
		msg += ") to (" + _surfaceData._endU + "," + _surfaceData._endV+ ")\n";
		String surface = "i";
		if (_surfaceData._surfaceType == 0) surface = "i";
		else if (_surfaceData._surfaceType == 1) surface = "j";
		else surface = "k";
		msg += surface + " surface " + _surfaceData._surfaceIndex + " is to be replaced \n";
		int res = JOptionPane.showConfirmDialog(this, msg,  "Insert Surface?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if(res == JOptionPane.YES_OPTION) { 
			readSurfaceInto3DGrid(_surfaceData._surfaceType, _surfaceData._surfaceIndex,
									_surfaceData._startU, _surfaceData._startV, _surfaceData._endU, _surfaceData._endV,
									0, 0, _surfaceData._coordinatesXY_YZ_ZX, fileName);
		}
	}

	@Override
	public void Grid2DAddGridAsGeometry (int startI, int endI, int startJ, int endJ, boolean do_index) throws AcrException, AcrGeometryException{

		_g.Grid2DAddGridAsGeometry(startI, startJ, endI, endJ, do_index);
		_drawPanel.updateDisplayAndPixelTransforms();

	}

	private void jMenuItemWrite3DGridSectionInXMLFormatActionPerformed(ActionEvent evt) {
		Save3DGridSectionInXMLFormatDialog saveGridDialog = 
			new Save3DGridSectionInXMLFormatDialog(_parent, this, true);
		saveGridDialog.show();
		// The section is written only when the save dialog was not cancelled. On cancel, nothing
		// is written and no window opens.
		if(saveGridDialog.isCancelled()) return;
		try {
			_g.write3DGridSectionInXMLFormat(saveGridDialog.getFileName(), saveGridDialog.getSurfaceType(), saveGridDialog.getSurfaceIndex(),
									saveGridDialog.getStartU(), saveGridDialog.getStartV(), saveGridDialog.getEndU(), saveGridDialog.getEndV(),
									saveGridDialog.getCoordinatesXY_YZ_ZX());
			// _surfaceData is set on this dialog before the new window opens. The one-argument
			// insertSurfaceInto3DGrid reads it from here.
			if (saveGridDialog.isOpenInNewWindow()){
				_surfaceData = new InsertSurfaceData(saveGridDialog.getFileName(), saveGridDialog.getSurfaceType(), saveGridDialog.getSurfaceIndex(),
									saveGridDialog.getStartU(), saveGridDialog.getStartV(), saveGridDialog.getEndU(), saveGridDialog.getEndV(),
									saveGridDialog.getCoordinatesXY_YZ_ZX());
				loadSurfaceInNewBFC(saveGridDialog.getFileName());
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jMenuItemLoadSurfaceFromFileActionPerformed(ActionEvent evt) {
		_readSurfaceInto3DGridDialog.setVisible(true);
		_readSurfaceInto3DGridDialog.toFront();
	}

	private void jMenuItemMoveTopologyControlPointActionPerformed(ActionEvent evt) {
		_moveAControlPointDialog.setVisible(true);
		_moveAControlPointDialog.toFront();
	}

	private void jMenuItemUnmergeTopologyCtrlPtActionPerformed(ActionEvent evt) {
		_unmergeAControlPointDialog.setVisible(true);
		_unmergeAControlPointDialog.toFront();
	}

	private void jMenuItemManuallyMergeKeyPointsAndControlPointsActionPerformed(ActionEvent evt) {
		_mannualMergeKeyAndControlPointsDialog.setVisible(true);
		_mannualMergeKeyAndControlPointsDialog.toFront();
	}

	/**
	 * After an undo the topology line counts may change, so both the grid generator and the unit
	 * block dialog are re-initialised from the current counts.
	 */
	private void jMenuItemUndoTopologyChangeActionPerformed(ActionEvent evt) {
		try{
                _g.undoTopologyChange();
                _drawPanel.updateDisplayAndPixelTransforms();
                _gridGeneratorDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
                _unitBlockDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}


	private void jMenuItemSmoothAndOrthogonalizeTopologyActionPerformed(ActionEvent evt) {
		_smoothAndOrthogonalizeTopologyDialog.setVisible(true);
		_smoothAndOrthogonalizeTopologyDialog.toFront();
	}

	private void jMenuItemAddTopologyJLineActionPerformed(ActionEvent evt) {
		_addJLineDialog.setVisible(true);
		_addJLineDialog.toFront();
	}

	private void jMenuItemAddTopologyILineActionPerformed(ActionEvent evt) {
		_addILineDialog.setVisible(true);
		_addILineDialog.toFront();
	}

	public void addTopologyLineAt(boolean iDirection, int lineNumber){		
		_g.addTopologyLineAt(iDirection, lineNumber);
		_drawPanel.updateDisplayAndPixelTransforms();
		_gridGeneratorDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
                _unitBlockDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
	}

	/**
	 * The shared modify dialog is reset to structured mode on every open from this menu, because
	 * other callers may set it to unstructured.
	 */
	private void jMenuItemTranslateRotateScale3DGridActionPerformed(ActionEvent evt) {
		_modify3DGridDialog.setUnstructured(false);
		_modify3DGridDialog.setVisible(true);
		_modify3DGridDialog.toFront();
	}

	private void jMenuItemdoTransfinite3dActionPerformed(ActionEvent evt) {
		_transfinite3DInterpolationDialog.setVisible(true);
		_transfinite3DInterpolationDialog.toFront();	
	}

    public void doTransfinite3d(int lowNodei, int highNodei, int lowNodej, int highNodej, int lowNodek, int highNodek) {

        _g.doTransfinite3d(lowNodei, highNodei, lowNodej, highNodej, lowNodek, highNodek);
    }

	/**
	 * Redraws after the 2D interpolation so the panel shows the changed node positions.
	 */
	public void doTransfinite2d(int lowNodei, int highNodei, int lowNodej, int highNodej) {

		_g.doTransfinite2d(lowNodei, highNodei, lowNodej, highNodej);
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	private void jCheckBoxMenuItemViewGridNumbersActionPerformed(ActionEvent evt) {
		_drawPanel.viewGridNumbers(jCheckBoxMenuItemViewGridNumbers.isSelected());
	}

	private void jMenuItemWrite3DGridBlockFormatActionPerformed(ActionEvent evt) {
		writeBlockFormatGrid3D();
	}

	private void jMenuItemPunchHoleActionPerformed(ActionEvent evt) {
		doPunchFullHoleOnSurface();
	}

	public void doPunchFullHoleOnSurface(){
		_punchFullHoleDialog.setVisible(true);
		_punchFullHoleDialog.toFront();
	}

	private void jCheckBoxMenuItemViewJGridLinesActionPerformed(ActionEvent evt) {
		_drawPanel.setViewJGridLines(jCheckBoxMenuItemViewJGridLines.isSelected());
	}

	private void jCheckBoxMenuItemViewIGridLinesActionPerformed(ActionEvent evt) {
		_drawPanel.setViewIGridLines(jCheckBoxMenuItemViewIGridLines.isSelected());
	}

	private void jCheckBoxMenuItemViewMappedTopologyFacesJActionPerformed(ActionEvent evt) {
		_drawPanel.setViewJMappedTopology(jCheckBoxMenuItemViewMappedTopologyFacesJ.isSelected());
	}

	private void jCheckBoxMenuItemViewMappedTopologyFacesIActionPerformed(ActionEvent evt) {
		_drawPanel.setViewIMappedTopology(jCheckBoxMenuItemViewMappedTopologyFacesI.isSelected());
	}

	private void jMenuItemClear2DGridActionPerformed(ActionEvent evt) {
		try {
			int res = JOptionPane.showConfirmDialog(this, "Do you really want to clear the grid? ",  "Confirm grid delete", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if(res == JOptionPane.YES_OPTION) {
				clear2DGrid();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void clear2DGrid() {
		_g.clear2DGrid();
		_drawPanel.repaint();
	}

	private void jMenuItemReportUnmatchedTopologyFacesActionPerformed(ActionEvent evt) {
		reportUnmatchedTopologyFaces();
	}

	private void jMenuItemManuallyMapUnmappedTopologyActionPerformed(ActionEvent evt) {
		doManuallyMapUnmappedTopologyToGeometry();
	}

	public void doManuallyMapUnmappedTopologyToGeometry(){
		_manualMapperTopologyToGeometryDialog.setVisible(true);
		_manualMapperTopologyToGeometryDialog.toFront();
	}

	private void jCheckBoxMenuItemViewGeometryInGridModeActionPerformed(ActionEvent evt) {
		_drawPanel.setAlwaysViewGeometry(jCheckBoxMenuItemViewGeometryInGridMode.isSelected());
		// Keeps the general View Geometry item in step with the grid-mode item. It is only changed
		// when the two differ.
		if(jCheckBoxMenuItemViewGeometry.isSelected() != jCheckBoxMenuItemViewGeometryInGridMode.isSelected())
			jCheckBoxMenuItemViewGeometry.setSelected(jCheckBoxMenuItemViewGeometryInGridMode.isSelected());
	}

	private void jMenuItemMapTopologyToGeometryActionPerformed(ActionEvent evt) {
		mapTopologyToGeometry();
	}

	/**
	 * Catches Throwable, so even Errors from mapping are printed and do not propagate to the
	 * caller.
	 */
	@Override
	public void mapTopologyToGeometry(){
		try{
			_g.mapTopologyToGeometry();
			// Calling setSelected on a Swing radio button fires no ActionEvent, so the draw panel
			// mode is also set explicitly below.
			jRadioButtonGridMode.setSelected(true);
			// switch the draw panel to grid mode
			_drawPanel.setMode(2);
			_drawPanel.repaint();
		}catch(Throwable ex){
			ex.printStackTrace();
		}
	}

	private void jCheckBoxMenuItemViewMergedCtrlPtNumbersActionPerformed(ActionEvent evt) {
		_drawPanel.showMergedControlPointNumbers(jCheckBoxMenuItemViewMergedCtrlPtNumbers.isSelected());
	}

	private void jCheckBoxMenuItemViewCtrlPtNumbersActionPerformed(ActionEvent evt) {
		_drawPanel.showTopologyControlPointNumbers(jCheckBoxMenuItemViewCtrlPtNumbers.isSelected());
	}

	private void jCheckBoxMenuItemViewBoundaryTopologyOnlyActionPerformed(ActionEvent evt) {
		_drawPanel.showBoundaryTopologyOnly(jCheckBoxMenuItemViewBoundaryTopologyOnly.isSelected());
	}

	private void jCheckBoxMenuItemViewKeyPointNumbersActionPerformed(ActionEvent evt) {
		_drawPanel.showGeometryKeyPointNumbers(jCheckBoxMenuItemViewKeyPointNumbers.isSelected());
	}

	@Override
	public void deleteAllUnnamedShapes(){
		try {
			_g.deleteAllUnnamedShapes();
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteAllUnnamedShapes(){
		try {
			_g.UnDeleteAllUnnamedShapes();
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteNamedShapes(String name){
		try {
			_g.deleteNamedShapes(name);
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteNamedShapes(String name){
		try {
			_g.UnDeleteNamedShapes(name);
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAllShapesWithLengthLessThan(double minLength){
		try {
			_g.deleteAllShapesWithLengthLessThan(minLength);
			// After each bulk or named delete or undelete, the shape selection is reset to -1
			// before the repaint.
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAllShapesWithLengthGreaterThan(double maxLength){
		try {
			_g.deleteAllShapesWithLengthGreaterThan(maxLength);
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void deleteShape(int index) {
		try {
			index = _g.getSelectedShape();
			_g.deleteShape(index);
			_g.selectShape(-1);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAllLine2D() {
		try {
			_g.deleteAllLine2D();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAllCircularArc2D() {
		try {
			_g.deleteAllCircularArc2D();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAllEllipticArc2D() {
		try {
			_g.deleteAllEllipticArc2D();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteShape(int index) {
		try {
			int selectedShape = _g.getSelectedShape();
			_g.UnDeleteShape(selectedShape);
			_g.selectShape(index);
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteAllShapes() {
		try {
			_g.UnDeleteAllShapes();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteAllLine2D() {
		try {
			_g.UnDeleteAllLine2D();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteAllCircularArc2D() {
		try {
			_g.UnDeleteAllCircularArc2D();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void UnDeleteAllEllipticArc2D() {
		try {
			_g.UnDeleteAllEllipticArc2D();
			_drawPanel.repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jMenuItemAddKeyPointActionPerformed(ActionEvent evt) {
		addKeyPoint();
	}

	/**
	 * Shows the key point dialog, then refreshes the properties table and prints the bounding box.
	 */
	public void addKeyPoint(){
		System.out.println("Adding key point");
		_addGeometryKeyPointsDialog.setVisible(true);
		_addGeometryKeyPointsDialog.toFront();
		updateKeyPointsPropertiesDialog();
		_g.printBoundingBox();
	}

	private void jMenuItemMergeDuplicateKeyPointsActionPerformed(ActionEvent evt) {
		_mergeDuplicateKeyPointsDialog.setVisible(true);
		_mergeDuplicateKeyPointsDialog.toFront();
	}

	private void jCheckBoxMenuItemViewKeyPointsActionPerformed(ActionEvent evt) {
		_drawPanel.showGeometryKeyPoints(jCheckBoxMenuItemViewKeyPoints.isSelected());
	}

	private void jMenuItemWriteGridBlockFormatActionPerformed(ActionEvent evt) {
		writeBlockFormatGrid();
	}

	private void jMenuItemLoadGeometryFromDXFActionPerformed(ActionEvent evt) {
		loadGeometryFromDXF(false);
	}

	private void jMenuItemSweepTo3DActionPerformed(ActionEvent evt) {
		// The sweep dialog is set back to structured before showing, because
		// setSweepDialogToUnstructured is public and may have left it unstructured.
		setSweepDialogToUnstructured(false);
		showSweepDialog();
	}
	public void setSweepDialogToUnstructured(boolean unstructured){
		_sweepDialog.setUnstructured(unstructured);
	}

	public void showSweepDialog(){
		_sweepDialog.setVisible(true);
		_sweepDialog.toFront();
	}

	private void jMenuItemCheckTopologyActionPerformed(ActionEvent evt){
		// Prints the result of checkTopology to AcrSystem.out rather than showing it in the GUI.
		AcrSystem.out.println(_g.checkTopology());
	}

  /**
   * The loaded file sets the topology line counts and lists, so both line dialogs are refreshed
   * after the read. The last directory is remembered only if everything succeeds, but the display
   * is always refreshed, even when the chooser is cancelled.
   */
  private void jMenuItemLoadActionPerformed(ActionEvent evt) {
    JFileChooser fc = new JFileChooser();
    javax.swing.filechooser.FileFilter filter = new com.zenrovel.utils.FileFilters.NewFileFilter("geo", "ACRi files");
    fc.setFileFilter(filter);
    fc.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
    fc.setDialogTitle("Choose geo File...");
    fc.setCurrentDirectory(new File(_auxFilesDirectory));
    if (fc.showOpenDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
      try {
        File f = fc.getSelectedFile();
        _g.readGeoFile(f.getAbsolutePath());
        // update limits of Topology Line dialogs...
        _gridGeneratorDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
        _unitBlockDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());

        // update drop down lists
        _gridGeneratorDialog.updateIJlines(_g.getTopologyIlineArray(), _g.getTopologyJlineArray());
        _unitBlockDialog.updateIJlines(_g.getTopologyIlineArray(), _g.getTopologyJlineArray());
        _auxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath(); // finally update the last path
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    _drawPanel.updateDisplayAndPixelTransforms();
  }

  private void jMenuItemSaveActionPerformed(ActionEvent evt) {
    writeXMLFormat();
  }

  private void jMenuItemBoxActionPerformed(ActionEvent evt) {
    _boxWith4PointsDialog.setVisible(true);
    _boxWith4PointsDialog.toFront();
  }

  private void jCheckBoxMenuItemEnableMouseDragTopologyControlPointActionPerformed(ActionEvent evt) {
    _drawPanel.enableMouseDragTopologyControlPoint(jCheckBoxMenuItemEnableMouseDragTopologyControlPoint.isSelected());
  }

  private void jMenuItemSmoothTopologyActionPerformed(ActionEvent evt) {
    _smoothTopologyDialog.setVisible(true);
    _smoothTopologyDialog.toFront();
  }

  private void jMenuItemMergeALLKeyAndCtrlPtsActionPerformed(ActionEvent evt) {
    mergeALLKeyAndControlPoints();
  }

  @Override
  public void mergeALLKeyAndControlPoints() {

    // The merge tolerance follows the zoom: it is the world width covered by two screen pixels.
    // pixelToWorld writes its result back into the array, so the x value is read out before the
    // array is reused for the origin. Only x is used, and abs keeps the tolerance positive
    // whichever way the x axis runs.
    try {
      double[] pixelHor = new double[2];
      pixelHor[1] = pixelHor[0] = 2.0; // two pixels
      _drawPanel.pixelToWorld(pixelHor);

      double x1 = pixelHor[0];

      pixelHor[1] = pixelHor[0] = 0.0; // origin
      _drawPanel.pixelToWorld(pixelHor);

      double x2 = pixelHor[0];

      // tolerance is the world width of two pixels
      double eps = Math.abs(x1 - x2);

      _g.mergeTopologyControlPointAndGeometryKeyPoints(eps);
      _drawPanel.updateDisplayAndPixelTransforms();
    } catch (Exception ie) {
      ie.printStackTrace();
    }
  }

  private void jMenuItemNewTopologyActionPerformed(ActionEvent evt) {
    doGenerateNewTopology();
  }

  /**
   * The dialog is opened and the draw panel is also switched to topology mode, so the new topology
   * can be seen.
   */
  public void doGenerateNewTopology() {
    _generateNewTopologyDialog.setVisible(true);
    _generateNewTopologyDialog.toFront();
    jRadioButtonTopologyMode.setSelected(true);
    _drawPanel.setMode(1); // topology mode
  }

  private void jMenuItemSmooth2DGridActionPerformed(ActionEvent evt) {
    showEllipticSmoothingDialog();
  }

  public void showEllipticSmoothingDialog() {
    _ellipticSmoothDialog.setVisible(true);
    _ellipticSmoothDialog.toFront();
  }

  private void jMenuItemCheck2DGridActionPerformed(ActionEvent evt) {
    AcrSystem.out.println(_g.checkGrid());
  }

  private void jMenuItemTransfiniteInterpolationActionPerformed(ActionEvent evt) {
    showGridGenerationDialog();
    jRadioButtonGridMode.setSelected(true);
    _drawPanel.setMode(2); // grid mode
  }

  @Override
  public void showGridGenerationDialog() {
    _gridGeneratorDialog.setVisible(true);
    _gridGeneratorDialog.toFront();
  }

  @Override
  public void showMeshRefinementDialog() {
    // The first call builds the dialog's contents, and later calls only refill its panel.
    if (!_mrd._isInit) {
      _mrd.init();
    } else {
      _mrd.fillPanel();
    }
    setPanelLocation(_mrd);
    _mrd.show();
    _mrd.toFront();
  }

  @Override
  public void setRelativeTolerance(double eps) {
    _g.setRelativeTolerance(eps);
  }

  /**
   * The input dialog returns null on cancel, and then nothing is merged. Text that does not parse
   * as a number is only printed as a stack trace.
   */
  public void mergeKeyPointsWithTolerance() {
    String input = JOptionPane.showInputDialog(this, "Merge Duplicate Points: Enter Tolerance", "merge", JOptionPane.WARNING_MESSAGE);

    if (null == input || input.length() < 1) {
      return;
    }

    try {
      double eps = Double.parseDouble(input.trim());
      mergeKeyPointsWithTolerance(eps);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void mergeKeyPointsWithTolerance(double eps) {
    _g.mergeDuplicateGeometryKeyPoints(eps);
    _drawPanel.repaint();
    updateShapeSelectionDialog();
  }

  private void jButtonResetViewActionPerformed(ActionEvent evt) {
    // Mode 4 shows the 3D panel, so its own view is reset rather than the 2D draw panel's.
    if(_drawPanel.getMode() == 4) { // 3D view mode
      _geometry3DPanel.resetGrid();
    }
    else {
      _drawPanel.resetView();
    }
  }

  /**
   * style is passed through to the DXF reader unchanged. The display and the shape list are
   * refreshed even when nothing was loaded.
   */
  public void loadGeometryFromDXF(boolean style) {
    JFileChooser fc = new JFileChooser();
    com.zenrovel.utils.FileFilters.NewFileFilter filter = new com.zenrovel.utils.FileFilters.NewFileFilter();
    filter.addExtension("dxf");
    filter.setDescription("AutoCad DXF files");
    fc.setFileFilter(filter);
    fc.setDialogTitle("Choose DXF File...");
    fc.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
    fc.setCurrentDirectory(new File(_auxFilesDirectory));
    if (fc.showOpenDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
      try {
        File f = fc.getSelectedFile();
        java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(f));
        try {
          _g.readDXFGeometry(reader, style);
        } finally {
          reader.close();
        }
        reader = null;
        _auxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath(); // finally update the last path
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    _drawPanel.updateDisplayAndPixelTransforms();
    updateShapeSelectionDialog();
  }

  private void jMenuItemCircularArcActionPerformed(ActionEvent evt) {
    _circularArc2DInputDialog.setVisible(true);
    _circularArc2DInputDialog.toFront();
  }

  private void jMenuItemExitActionPerformed(ActionEvent evt) {
    exit();
  }

  private void jMenuItemLineTwoEndPointsActionPerformed(ActionEvent evt) {
    _line2Dwith2EndPointsDialog.setVisible(true);
    _line2Dwith2EndPointsDialog.toFront();
  }

  private void jRadioButtonGridModeActionPerformed(ActionEvent evt) {
    _drawPanel.setMode(2); // grid mode
    ((CardLayout)jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    deactivate3DComponents();
  }

  private void jRadioButtonTopologyModeActionPerformed(ActionEvent evt) {
    _drawPanel.setMode(1); // topology mode
    ((CardLayout)jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    deactivate3DComponents();
  }

  private void jRadioButtonGeometryModeActionPerformed(ActionEvent evt) {
    _drawPanel.setMode(0); // geometry mode
    ((CardLayout)jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    deactivate3DComponents();
  }

  /**
   * The whole JVM ends only on Yes. Any other answer keeps the application running.
   */
  private void exit() {
    try {
      if (JOptionPane.showConfirmDialog(this, "Do you really want to Exit and close this application? ", "Confirm Exit", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
        System.exit(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The data set is copied from the Sandia grid dialog before doClose, so listeners already see it
   * when the OK event fires. A missing 3D grid or mesh is only reported, and the confirmation is
   * still asked.
   */
  @Override
  public void okButtonAction() {

    if (is3D()) {
      if (isStructured()) {
        if (null == getGrid3D()) {
          JOptionPane.showMessageDialog(this, "ERROR: No 3D Grid found. Please use Grid3D menu.");
        }
      } else {
        if (null == getMesh3D()) {
          JOptionPane.showMessageDialog(this, "ERROR: No 3D Mesh found. Please use Tet3D menu.");
        }
      }
    }

    int status = -1;
    if (isStructured()) {
      status = JOptionPane.showConfirmDialog(this, "Done with Structured Body Fitted Grid? Yes/No?", "Confirm", JOptionPane.YES_NO_OPTION);
    } else {
      status = JOptionPane.showConfirmDialog(this, "Done with Unstructured Mesh? Yes/No?", "Confirm", JOptionPane.YES_NO_OPTION);
    }

    if (status == JOptionPane.YES_OPTION) {
      setSandiaDataSet();
      doClose(1);
    }

  }

  private void okButtonActionPerformed(ActionEvent evt) {
    int status = -1;

    // In a second instance, an empty _insertFileName means the grid was not saved. Answering No
    // stays in the dialog. With a name set, the surface is inserted into the 3D grid and the
    // dialog is closed.
    if (_secondInstance == true) {
      if ("".equals(_insertFileName)) {
        if (JOptionPane.showConfirmDialog(this, "You have not saved the grid. Do you want to continue? ", "Confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
          return;
        }
      } else {
        System.out.println("BFC: _secondInstance = " + _secondInstance);
        System.out.println("BFC: filename  = " + _insertFileName);
        _bgc.insertSurfaceInto3DGrid(_insertFileName);
        setVisible(false);
        dispose();
        doClose(1);

      }

    }

    // The shell's 2D/3D mode is set here, before the confirmation, so it changes even when the
    // user then answers No.
    if (is3D()) {
      com.zenrovel.acrShell.Main.set3D();
      if (isStructured()) {
        if (null == getGrid3D()) {
          JOptionPane.showMessageDialog(this, "ERROR: No 3D Grid found. Please use Grid3D menu.");
        }
      } else {
        if (null == getMesh3D()) {
          JOptionPane.showMessageDialog(this, "ERROR: No 3D Mesh found. Please use Tet3D menu.");
        }
      }
    } else {
      com.zenrovel.acrShell.Main.set2D();
    }



    if (isStructured()) {
      status = JOptionPane.showConfirmDialog(this, "Done with Structured Body Fitted Grid? Yes/No?", "Confirm", JOptionPane.YES_NO_OPTION);
    } else {
      status = JOptionPane.showConfirmDialog(this, "Done with Unstructured Mesh? Yes/No?", "Confirm", JOptionPane.YES_NO_OPTION);
    }
    if (status == JOptionPane.YES_OPTION) {
      doClose(1);
    }

  }

  @Override
  public void setInsertFileName(String S) {
    System.out.println("BFC: _secondInstance = " + _secondInstance);
    _insertFileName = S;
    System.out.println("BFC: filename  = " + _insertFileName);
  }

  public void setSandiaDataSet() {
    _sandiaDataSet = _sandiaGridDialog2.getSandiaDataSet();
    setInletOutletOilBlanketIJ();
  }

  public int getSandiaPhase() {
    return _sandiaPhase;
  }

  public double getSandiaInnerPipeInnerRadius() {
    return _sandiaUtilsDialog.getInnerPipeInnerRadius();
  }

  public SandiaDataSet getSandiaDataSet() {
    return _sandiaDataSet;
  }

  /**
   * Fills the 1-based inlet and outlet I-J cells for each phase from the data set's coordinates.
   * The _inlet, _outlet, _swapInletOutlet and I/J arrays must each hold at least _numberOfPhases
   * entries. ij is shared and overwritten by every lookup, so it is copied out straight after each
   * call.
   */
  @Override
  public void setInletOutletOilBlanketIJ() {

    int nphase = _sandiaDataSet._numberOfPhases;
    double x, y;
    int[] ij = new int[2];
    // set INLET for each phase
    for (int k = 0; k < nphase; k++) {
      x = _sandiaDataSet._inlet[k];
      // y is innerPipeInnerRadius, or the middle between the pipes when inlet and outlet are swapped
      y = _sandiaDataSet._innerPipeInnerRadius;
      if (_sandiaDataSet._swapInletOutlet[k]) {
        y = (_sandiaDataSet._innerPipeOuterRadius + _sandiaDataSet._outerPipeInnerRadius) / 2.0;
      }

      // find its corresponding I-J index
      _g.findCellContainingPointInGrid2D(x + 0.050800000000000005, y, ij);
      _sandiaDataSet._inletI[k] = ij[0] + 1;
      _sandiaDataSet._inletJ[k] = ij[1] + 1;

      // set OUTLET for each phase
      x = _sandiaDataSet._outlet[k];
      // y is the middle between the pipes, or innerPipeInnerRadius when inlet and outlet are swapped
      y = (_sandiaDataSet._innerPipeOuterRadius + _sandiaDataSet._outerPipeInnerRadius) / 2.0;
      if (_sandiaDataSet._swapInletOutlet[k]) {
        y = _sandiaDataSet._innerPipeInnerRadius;
      }
      _g.findCellContainingPointInGrid2D(x + 0.050800000000000005, y, ij);
      _sandiaDataSet._outletI[k] = ij[0] + 1;
      _sandiaDataSet._outletJ[k] = ij[1] + 1;
    }

  }

  /**
   * _isSandia is cleared whichever answer is given. Only Yes closes the dialog, with status 0.
   */
  @Override
  public void cancelButtonAction() {
    int status = JOptionPane.showConfirmDialog(this, "Are you sure you want to cancel? Yes/No?", "Confirm", JOptionPane.YES_NO_OPTION);
    if (_isSandia) {
      _isSandia = false;
    }
    if (status == JOptionPane.YES_OPTION) {
      doClose(0);
    }

  }

  private void cancelButtonActionPerformed(ActionEvent evt) {

    int status = JOptionPane.showConfirmDialog(this, "Are you sure you want to cancel? Yes/No?", "Confirm", JOptionPane.YES_NO_OPTION);
    if (_isSandia) {
      _isSandia = false;
    }
    if (status == JOptionPane.YES_OPTION) {
      doClose(0);
    }

  }

  /**
   * Closes the dialog
   */
  private void closeDialog(WindowEvent evt) {
    // When embedded, closing the window goes through the Cancel button so it asks the same
    // confirmation. When standalone, it asks whether to exit the application.
    if (_standalone) {
      exit();
    } else {
      cancelButton.doClick();
    }
  }

  private void jMenuItemReadStructuredGridWithBoundaryActionPerformed(ActionEvent evt) {
    JFileChooser fc = new JFileChooser();
    com.zenrovel.utils.FileFilters.NewFileFilter filter = new com.zenrovel.utils.FileFilters.NewFileFilter();
    filter.addExtension("grd");
    filter.setDescription("2D Structured Grid file");
    fc.setFileFilter(filter);
    fc.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
    fc.setDialogTitle("Choose 2D Structured Grid file...");
    fc.setCurrentDirectory(new File(_auxFilesDirectory));
    if (fc.showOpenDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
      try {
        File f = fc.getSelectedFile();
        readAndEmbedStructuredGrid(f);
        _auxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath(); // finally update the last path
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void jMenuItemReadDatasetWithBoundaryActionPerformed(ActionEvent evt) {
  }

  private void jMenuArbitraryPolygon2DActionPerformed(ActionEvent evt) {
    showUnstructuredBox2DDialog();
  }

  /**
   * The dialog is hidden and disposed before listeners are told. The old value is null, so the
   * BFCDIALOG event fires on every close, carrying "OK" for status 1 and "CANCEL" otherwise.
   */
  private void doClose(int retStatus) {
    returnStatus = retStatus;
    setVisible(false);
    dispose();
    if (1 == returnStatus) {
      firePropertyChange("BFCDIALOG", null, "OK");
    } else {
      firePropertyChange("BFCDIALOG", null, "CANCEL");
    }
  }

  /**
   * In standalone mode OK and Cancel are disabled and Exit is the only way out. When embedded, it
   * is the other way round.
   */
  public void setStandalone(boolean b) {
    _standalone = b;
    if (_standalone) {
      okButton.setEnabled(false);
      cancelButton.setEnabled(false);
      jMenuItemExit.setEnabled(true);
    } else {
      okButton.setEnabled(true);
      cancelButton.setEnabled(true);
      jMenuItemExit.setEnabled(false);
    }
  }

  public void setGTRESpecific(boolean b) {
    if (b) {
      jMenuGTRE.setText("GTRE");
      jMenuItemLocateFlare.setText("Locate Flare");
    } else {
      jMenuGTRE.setText("Misc");
      jMenuItemLocateFlare.setText("Locate CONE");
    }
  }

  public Grid2D getGrid2D() {
    return _g.getGrid2D();
  }

  public Grid3D getGrid3D() {
    return _g.getGrid3D();
  }

  public Mesh2D getMesh2D() {
    return _g.getMesh2D();
  }

  public Mesh3D getMesh3D() {
    return _g.getMesh3D();
  }

  @Override
  public int getNumberOfShapes() {
    return _g.getNumberOfShapes();
  }

  /**
   * Builds the map from display coordinates, where the visible square runs from -1 to 1, to
   * pixels. Each preConcatenate applies after the steps already in the transform, so the order is
   * shift, then scale with a y flip, then move down by the height. Example with 200x100 pixels and
   * no stretch: min is 100, so display (1,1) goes to (2,2), then to (100,-100), then to (100,0).
   * With stretch the scale is (100,-50), so (1,1) ends at (200,0). A panel narrower or shorter
   * than 2 pixels leaves the transform unchanged.
   */
  public void setupDisplayToPixelsTransform(int pixelWidth, int pixelHeight, AffineTransform afDisplayToPixels, boolean stretch) {
    if (pixelWidth < 2 || pixelHeight < 2) {
      return;
    }

    afDisplayToPixels.setToIdentity();

    _afTemp.setToIdentity();
    _afTemp.translate(1.0, 1.0);
    afDisplayToPixels.preConcatenate(_afTemp);

    _afTemp.setToIdentity();
    double min = Math.min(pixelWidth, pixelHeight);
    if (stretch) {
      _afTemp.scale(pixelWidth * 0.5, -pixelHeight * 0.5);
    } else {
      _afTemp.scale(min * 0.5, -min * 0.5);
    }
    afDisplayToPixels.preConcatenate(_afTemp);

    _afTemp.setToIdentity();
    _afTemp.translate(0.0, pixelHeight);
    afDisplayToPixels.preConcatenate(_afTemp);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
  }

  @Override
  public void deleteVertex(String sindex) {
    try {
      if (null == sindex || sindex.length() < 1) {
        return;
      }
      // The user enters a 1-based vertex number, and the grid takes it 1 lower.
      int index = Integer.parseInt(sindex) - 1;
      _g.deleteMesh2DVertex(index);
      _drawPanel.updateDisplayAndPixelTransforms();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void calculateAspectRatio(String area) {
    try {
      if (null == area || area.length() < 1) {
        return;
      }
      double a = Double.parseDouble(area);
      _g.markMesh2DcellsWithHighAspectRatio(a);
      _drawPanel.repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void calculateSkewness(String skew) {
    try {
      if (null == skew || skew.length() < 1) {
        return;
      }
      double a = Double.parseDouble(skew);
      _g.markMesh2DcellsWithThresholdSkewness(a);
      _drawPanel.repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void calculateAreaGreaterThan(String area) {
    try {
      if (null == area || area.length() < 1) {
        return;
      }
      double a = Double.parseDouble(area);
      _g.markMesh2DcellsWithAreaGreaterThan(a);
      _drawPanel.repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void calculateAreaLessThan(String area) {
    try {
      if (null == area || area.length() < 1) {
        return;
      }
      double a = Double.parseDouble(area);
      _g.markMesh2DcellsWithAreaLessThan(a);
      _drawPanel.repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void getDistance(int choice) {
    _g.getDistance(choice);
  }

  @Override
  public void ColourCellGrid2d(int choice) {
    _g.ColourCellGrid2d(choice);
  }

  @Override
  public void ColourCellGrid2d(int choice, int value) {
    _g.ColourCellGrid2d(choice, value);

  }

  @Override
  public void colourCellsAttachedToNamedShape(String name) {
    try {
      if (null == name || name.length() < 1) {
        return;
      }
      _g.ColourCellsAndVerticesAttachedToNamedShapesMesh2D(name);

      _drawPanel.viewGridCellsAttachedToNamedShape(true);
      _drawPanel.repaint();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void colourGrid2DCellsAttachedToNamedShape(String name, boolean inherit, int value,
          String operation) {
    try {
      if (null == name || name.length() < 1) {
        return;
      }
      _g.ColourCellsAttachedToNamedShapes(name, inherit, value, operation);
      _drawPanel.repaint();


    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void locateList(String locateList) {
    try {
      if (null == locateList || locateList.length() < 1) {
        return;
      }
      _g.makeMesh2DLocateList(locateList);

      _drawPanel.repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void locatePair(String locatePair) {
    try {
      if (null == locatePair || locatePair.length() < 1) {
        return;
      }
      _g.makeMesh2DLocatePair(locatePair);

      _drawPanel.repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public String makeRegionWithXY(double x1, double y1, double x2, double y2, String command) {
    try {
      String response = _g.makeRegionWithXY(x1, y1, x2, y2, command);
      _drawPanel.repaint();
      return response;
    } catch (Exception e) {
      e.printStackTrace();
      return "error creating region";
    }
  }

  @Override
  public String add2DLocateCommandFromString(String locateStr) {
    try {
      String response = _g.add2DLocateCommandFromString(locateStr);
      _drawPanel.repaint();
      return response;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

   @Override
   public String addMesh2DLocateCommandFromString(String string, String string1)
   {
      try
      {
         return _g.addMesh2DLocateCommandFromString(string, string1);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

      // An empty string tells the caller that the command failed; the exception is only printed.
      return "";
   }

   @Override
   public String add3DLocateCommandFromString(String commandStr)
   {
      try
      {
         String addLocateCommand = _g.add3DLocateCommandFromString(commandStr);
         _drawPanel.repaint();
         return addLocateCommand;
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      return "";
   }

   @Override
   public String makeLocateCOORRegionWithXY(double xMin, double yMin, double xMax, double yMax, String regionName)
   {
      try
      {
         String command = _g.makeLocateCOORRegionWithXY(xMin, yMin, xMax, yMax, regionName);
         _drawPanel.repaint();
         return command;
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      return "";
   }

   @Override
   public String makeLocateCOORRegionWithXYZ(double xMin, double yMin, double zMin, double xMax, double yMax, double zMax, String regionName)
   {
      try
      {
         String command = _g.makeLocateCOORRegionWithXYZ(xMin, yMin, zMin, xMax, yMax, zMax, regionName);
         _drawPanel.repaint();
         return command;
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      return "";
   }

   @Override
   public String createRegionFromCellsInsidePolygon(double[] xArray, double[] yArray, String regionName)
   {
      // This check is not inside a try block, so an exception from the controller reaches the
      // caller.
      if (regionName == null || regionName.length() < 1)
      {
         System.out.println("Region name is " + regionName + ": please enter a name for the region ");
         // A missing name returns the name itself, which is null or empty, instead of a command
         // string.
         return regionName;
      }
      String addLocateCommand = _g.createRegionFromPolygon(xArray, yArray, regionName);
      _drawPanel.repaint();
      return addLocateCommand;
   }

   @Override
   public void locateGrid2DRegionFromIJ(int ll, int mm, int nn, int oo, String regionName)
   {
      try
      {
         if (regionName == null || regionName.length() < 1)
         {
            System.out.println("Region name is " + regionName + ": please enter a name for the region ");
            return;
         }
         _g.makeGrid2DRegionFromIJ(ll, mm, nn, oo, regionName);
         _drawPanel.repaint();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void locateGrid2DRegionFromIJList(String string, String regionName)
   {
      // Blanks and commas both separate tokens, so "1,2 3,4" gives the pairs (1,2) and (3,4). The
      // indices are passed on exactly as entered.
      StringTokenizer st = new StringTokenizer(string, " ,");
      int num = st.countTokens();
      intVector indI = new intVector();
      intVector indJ = new intVector();
      // An odd count cannot form whole I,J pairs. With an odd count, nothing is parsed and no
      // region is made.
      if (num % 2 == 1)
      {
         JOptionPane.showMessageDialog(this, "Please an even number of IJ's");
         System.out.println("Please an even number of integers");
         return;
      }
      {
         for (int ui = 0; ui < num; ui += 2)
         {
            // Parsing happens outside the try block, so a non-integer token throws
            // NumberFormatException to the caller.
            int I = Integer.parseInt(st.nextToken());
            int J = Integer.parseInt(st.nextToken());
            indI.append(I);
            indJ.append(J);
         }
      }
      try
      {
         _g.makeGrid2DRegionFromIJList(indI, indJ, regionName);
         _drawPanel.repaint();
      }
      catch (AcrException ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void locateGrid2DPairRegion(String string, String regionName)
   {
      // This parses the same way as locateGrid2DRegionFromIJList: pairs split on blanks or commas,
      // and an odd count is rejected.
      StringTokenizer st = new StringTokenizer(string, " ,");
      int num = st.countTokens();
      intVector indI = new intVector();
      intVector indJ = new intVector();
      if (num % 2 == 1)
      {
         JOptionPane.showMessageDialog(this, "Please an even number of IJ's");
         System.out.println("Please an even number of integers");
         return;
      }
      {
         for (int ui = 0; ui < num; ui += 2)
         {
            // A non-integer token is not caught here and reaches the caller.
            int I = Integer.parseInt(st.nextToken());
            int J = Integer.parseInt(st.nextToken());
            indI.append(I);
            indJ.append(J);
         }
      }
      try
      {
         _g.makeGrid2DPairRegion(indI, indJ, regionName);
         _drawPanel.repaint();
      }
      catch (AcrException ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void locateGrid2DRegionFromColoredCells(String regionName)
   {
      try
      {
         _g.makeGrid2DRegionFromColoredCells(regionName);
         _drawPanel.repaint();
      }
      catch (AcrException ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void deleteALLGrid2DRegions()
   {
      _g.deleteGrid2DRegions();
   }

   @Override
   public void deleteGrid2DRegion(String regionName)
   {
      _g.deleteGrid2DRegion(regionName);
   }

   @Override
   public void deleteALLGrid3DRegions()
   {
      _g.deleteGrid3DRegions();
   }

   @Override
   public void deleteGrid3DRegion(String regionName)
   {
      _g.deleteGrid3DRegion(regionName);
   }

   @Override
   public void viewGrid2DRegion(String regionName)
   {
      _g.viewGrid2DRegion(regionName);
      _drawPanel.repaint();
   }

   @Override
   public void viewGrid2DRegion(String regionName, boolean colorSet)
   {
      _g.viewGrid2DRegion(regionName, colorSet);
      _drawPanel.repaint();
   }

   @Override
   public void unviewGrid2DRegion(String regionName)
   {
      _g.unviewGrid2DRegion(regionName);
      _drawPanel.repaint();
   }

   @Override
   public void locateGrid3DRegionFromIJK(int[] ijkArray, String regionName)
   {
      _g.makeGrid3DRegionFromIJK(ijkArray, regionName);
   }

   @Override
   public void locateGrid3DRegionFromIJKList(intVector gridIndexI, intVector gridIndexJ, intVector gridIndexK, String regionName)
   {
      _g.makeGrid3DRegionFromIJKList(gridIndexI, gridIndexJ, gridIndexK, regionName);
   }

   @Override
   public void colourAllMesh2D()
   {
      _g.ColourAllMesh2D();
   }

   @Override
   public void uncolourAllMesh2D()
   {
      _g.UnColourAllMesh2D();
   }

   @Override
   public String findMaxMinTriangleArea()
   {
      return _g.findMaxMinTriangleArea();
   }

   @Override
   public double[] findMaxMinTriangleArea2()
   {
      return _g.findMaxMinTriangleArea2();
   }

   @Override
   public String findMaxMinAspectRatio()
   {
      return _g.findMaxMinAspectRatio();
   }

   @Override
   public void updateAreaAndAspectRatioDialog()
   {
      // Both area dialogs get the same area text, and only the aspect ratio dialog gets the ratio
      // text. All three dialog fields must be set before this is called.
      String str = findMaxMinTriangleArea();
      String str1 = findMaxMinAspectRatio();
      _breakCellsBasedOnAreaAtCircumcenterDialog.setLabel(str);
      _breakCellsBasedOnAreaDialog.setLabel(str);
      _breakCellsBasedOnAspectratioDialog.setLabel(str1);
   }

   @Override
   public void breakColouredCellsBasedOnAspectratio(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         // This is the only difference from breakCellsBasedOnAspectratio, which passes false.
         boolean bAtCircumcenter = true;
         _g.BreakCellsBasedOnAspectRatioMesh2D(d1, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), bAtCircumcenter);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakColouredCellsBasedOnArea(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         // This differs from breakCellsBasedOnAreaAtCircumcenter only in the last argument, true
         // here and false there.
         _g.BreakCellsMesh2D(d1, false, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), true);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakCellsBasedOnAspectratio(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         boolean bAtCircumcenter = false;
         _g.BreakCellsBasedOnAspectRatioMesh2D(d1, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), bAtCircumcenter);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakCellsBasedOnAreaAtCircumcenter(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         _g.BreakCellsMesh2D(d1, false, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), false);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakCellsBasedOnAreaAtCircumcenter2(double maxArea, int minCellIndexId)
   {
      try
      {
         _g.BreakCellsMesh2D_2(maxArea, false, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), false, minCellIndexId);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakCellsBasedOnNeighbourAreaRatio(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         double areaRatio = d1;
         _g.BreakCellsBasedOnAreaRatio(areaRatio, false, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), false);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakEdgesBasedOnLength(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         _g.BreakEdgesMesh2D(d1, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld());
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakCellsBasedOnArea(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double d1 = Double.parseDouble(string);
         // The second argument is true here. The other BreakCellsMesh2D callers pass false.
         _g.BreakCellsMesh2D(d1, true, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), false);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void breakIntoEquilateralTriangles()
   {
      try
      {
         _g.BreakMesh2DTrianglesIntoEquilateralTrianglesAtShortestEdge(_drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld(), false);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Throwable ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void makeConstrainedToSelectedShape(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         // Integer.parseInt does not trim, so " 5" fails and goes to the integer-only message
         // below.
         int i1 = Integer.parseInt(string);
         _g.MakeConstrainedToSelectedShapeMesh2D(i1);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (NumberFormatException ex)
      {
         JOptionPane.showMessageDialog(null, "Enter Integer values only ");
         return;

      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   @Override
   public void discretizeAllShapesWithNumberOfPoints(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         // Integer.parseInt rejects surrounding blanks, unlike Double.parseDouble, so the input is
         // trimmed first. The int argument selects the point-count overload.
         int num = Integer.parseInt(string.trim());
         _g.DiscretizeAllShapesAndAddToMesh2D(num, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld());
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   @Override
   public void discretizeAllShapes(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double lambda = Double.parseDouble(string);

         // The double argument selects the length-scale overload of
         // DiscretizeAllShapesAndAddToMesh2D. Changing lambda to an int would call the point-count
         // version instead.
         _g.DiscretizeAllShapesAndAddToMesh2D(lambda, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld());
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   @Override
   public void discretizeSelectedShapeWithLengthScale(String string)
   {
      try
      {

         int selectedShape = _g.getSelectedShape();
         // A negative index means no shape is selected. The selection is checked before the input,
         // so this message appears even when the input is empty.
         if (selectedShape < 0)
         {
            JOptionPane.showMessageDialog(this, "No shape selected to discretize.\nPlease select shape by double clicking on it.");
            return;
         }
         if (null == string || string.length() < 1)
         {
            return;
         }
         double lambda = Double.parseDouble(string);

         // The double lambda selects the length-scale overload. discretizeSelectedShape passes an
         // int point count to the same method name.
         _g.DiscretizeShapeAndAddToMesh2D(selectedShape, lambda, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld());
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   @Override
   public void discretizeSelectedShape(String numberOfPoints)
   {
      try
      {
         int selectedShape = _g.getSelectedShape();
         if (selectedShape < 0)
         {
            JOptionPane.showMessageDialog(this, "No shape selected to discretize.\nPlease select shape by double clicking on it.");
            return;
         }
         if (null == numberOfPoints || numberOfPoints.length() < 1)
         {
            return;
         }
         int numPoints = Integer.parseInt(numberOfPoints);
         _g.DiscretizeShapeAndAddToMesh2D(selectedShape, numPoints, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld());
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (NumberFormatException ex)
      {
         JOptionPane.showMessageDialog(null, "Enter only Integer values ");
         return;

      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void discretizeShapeNumber(int shape, String numberOfPoints)
   {
      try
      {
         // The shape index comes from the caller instead of the current selection, but a negative
         // value gets the same "no shape selected" message.
         int selectedShape = shape;
         if (selectedShape < 0)
         {
            JOptionPane.showMessageDialog(this, "No shape selected to discretize.\nPlease select shape by double clicking on it.");
            return;
         }
         if (null == numberOfPoints || numberOfPoints.length() < 1)
         {
            return;
         }
         int numPoints = Integer.parseInt(numberOfPoints);
         _g.DiscretizeShapeAndAddToMesh2D(selectedShape, numPoints, _drawPanel.isRubberBandOn(), _drawPanel.getRubberBandBoxWorld());
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (NumberFormatException ex)
      {
         JOptionPane.showMessageDialog(null, "Enter only Integer values ");
         return;

      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void initializeTriangleMesh(String string)
   {
      try
      {
         double minimumAllowedEdgeLength = 1.0e-100;
         if (null == string || string.length() < 1)
         {
            return;
         }
         double lambda = Double.parseDouble(string);

         // The controller mesh is built first, and then the panel is initialised from it.
         _g.initMesh2D(lambda);
         _drawPanel.initMesh2D();

         // Disabling the menu item stops a second initialisation from the menu.
         jMenuItemInitMesh2D.setEnabled(false);
         // doClick fires the radio button's listeners as well as selecting it, so the mode switch
         // runs as if the user had clicked.
         jRadioButtonMesh2DMode.doClick();      //set this to on
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      // These run even when parsing or initialisation threw, because the exception is caught
      // above. An empty input returns before reaching them.
      setStructured(1);
      set2D(2);
   }

   @Override
   public void blockOutsideTriangles()
   {
      try
      {
         _g.BlockTrianglesOutsideAllShapesMesh2d();
         _drawPanel.repaint();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void hideBlockedTriangles()
   {
      try
      {
         _drawPanel.setHideDeadCells(true);
         // This keeps the menu check box in step with the panel's hide state.
         jCheckBoxMenuItemSetHideDeadCells.setSelected(true);
      }
      catch (Throwable ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void projectPatchToPlane(int xtopo, int ytopo, int minALPHA, int maxALPHA, int minBETA, int maxBETA, double thetaTarget)
   {
      try
      {
         _g.project3DSurfaceToThetaPlane(xtopo, ytopo, minALPHA, maxALPHA, minBETA, maxBETA, thetaTarget);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void markCells3D_Skew(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double thresholdValue = Double.parseDouble(string);
         // There is no repaint here; the user is told to look at the table file instead.
         _g.computeMaxSkewnessForEach3DCell(thresholdValue);
         JOptionPane.showConfirmDialog(this, "Please Check skewness3D.tbl file", "confirmation", JOptionPane.DEFAULT_OPTION);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void markCells3D_Ar(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double threshold = Double.parseDouble(string);
         _g.mark3DcellsWithHighAspectRatio(threshold);
         JOptionPane.showConfirmDialog(this, "Please Check AspectRatio.tbl file", "confirmation", JOptionPane.DEFAULT_OPTION);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void synchronize_2D(int minK, int maxK, int minL, int maxL)
   {
      try
      {
         synchronizeGrid3DWithGrid2DinZone(minK, maxK, minL, maxL);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   @Override
   public void doTransfinite_3D(int minI, int maxI, int minJ, int maxJ, int minK, int maxK)
   {
      try
      {
         doTransfinite3d(minI, maxI, minJ, maxJ, minK, maxK);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void markCellsSkewed(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double thresholdValue = Double.parseDouble(string);
         _g.mark2DcellsWithThresholdSkewness(thresholdValue);
         _drawPanel.repaint();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void markCellsAspectRatio(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         double threshold = Double.parseDouble(string);
         _g.mark2DcellsWithHighAspectRatio(threshold);
         _drawPanel.repaint();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void doTransfinite(int minI, int maxI, int minJ, int maxJ)
   {
      try
      {
         doTransfinite2d(minI, maxI, minJ, maxJ);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void moveControlPoint(int ii, int jj, double Xnew, double Ynew)
   {

      try
      {
         _g.moveTopologyControlPoint(ii, jj, Xnew, Ynew);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void unMergeAControlPoint(String controlPointthatNeedsToBeUnMerged)
   {

      try
      {
         if (null == controlPointthatNeedsToBeUnMerged)
         {
            return;
         }
         // Parentheses and slashes are also delimiters, so "(3,4)" is read as 3 and 4. Tokens
         // after the second are ignored.
         StringTokenizer st = new StringTokenizer(controlPointthatNeedsToBeUnMerged, " ,;\r\n\t()/");
         if (st.countTokens() < 2)
         {
            return;
         }
         String data1 = st.nextToken().trim();
         // Input is one-based: "(3,4)" unmerges the point at indices 2 and 3.
         int iKeyPt = Integer.parseInt(data1) - 1;
         data1 = st.nextToken().trim();
         int jKeyPt = Integer.parseInt(data1) - 1;
         _g.unmergeTopologyControlPoint(iKeyPt, jKeyPt);
         _drawPanel.updateDisplayAndPixelTransforms();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }

   @Override
   public void smoothTopology(String string)
   {
      // This method has no try block, so a malformed number throws NumberFormatException to the
      // caller.
      if (null == string || string.length() < 1)
      {
         return;
      }
      StringTokenizer st = new StringTokenizer(string, " \t\r\n,;:{}[]()/?<>");
      // Missing trailing values keep these defaults. "2 5" gives iStart 1, iEnd 4, jStart and jEnd
      // 999999, one iteration and relax 0.01.
      int iStart = 0,
              iEnd = 0,
              jStart = 999999,
              jEnd = 999999,
              maxIterations = 1;
      double relax = 1.0e-2;
      int tokenCount = st.countTokens();
      if (tokenCount > 0)
      {
         String data1 = st.nextToken();
         iStart = Integer.parseInt(data1) - 1;

      }
      if (tokenCount > 1)
      {
         String data1 = st.nextToken();
         iEnd = Integer.parseInt(data1) - 1;
      }

      if (tokenCount > 2)
      {
         String data1 = st.nextToken();
         jStart = Integer.parseInt(data1) - 1;
      }
      if (tokenCount > 3)
      {
         String data1 = st.nextToken();
         jEnd = Integer.parseInt(data1) - 1;
      }
      if (tokenCount > 4)
      {
         String data1 = st.nextToken();
         // The iteration count and relax factor are used as entered. Only the four index values
         // are shifted down by one.
         maxIterations = Integer.parseInt(data1);
      }
      if (tokenCount > 5)
      {
         String data1 = st.nextToken();
         relax = Double.parseDouble(data1);
      }

      smoothTopology(iStart, iEnd, jStart, jEnd, maxIterations, relax);
   }

   @Override
   public void manuallyMergeKeyAndControlPoints(int iKeyPt, int jKeyPt, int iTopo)
   {
      // There is no try block here, so controller exceptions reach the caller.
      _g.mergeTopologyControlPointAndGeometryKeyPoint(iKeyPt, jKeyPt, iTopo);
      _drawPanel.updateDisplayAndPixelTransforms();
   }

   @Override
   public void addJTopologyLine(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         // Input is one-based: entering 3 adds the J line at index 2.
         int location = Integer.parseInt(string);
         addTopologyLineAt(false, location - 1);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void addITopologyLine(String string)
   {
      try
      {
         if (null == string || string.length() < 1)
         {
            return;
         }
         int location = Integer.parseInt(string);
         addTopologyLineAt(true, location - 1);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   @Override
   public void makeRangeOfKeyPointsInvisible(String string)
   {
      try
      {
         if (null == string)
         {
            return;
         }
         String shapeInfo = string.trim();
         if (null == shapeInfo || shapeInfo.length() < 1)
         {
            return;
         }
         StringTokenizer st = new StringTokenizer(shapeInfo, " \t\n\r;,:!@#$%^&*()|\\{}[]<>?/");
         int count = st.countTokens();
         // Only "start end" or "start end increment" is accepted.
         if (count < 2 || count > 3)
         {
            JOptionPane.showMessageDialog(this, "Enter 2 or 3 numbers:");
            return;
         }
         // every entered number is shifted down by one
         int ind[] = new int[count];
         int i;
         for (i = 0; i < ind.length; i++)
         {
            String data = st.nextToken();
            int val = Integer.parseInt(data) - 1;
            ind[i] = val;
         }
         int start = ind[0],
                 end = ind[1],
                 inc = 1;
         if (3 == count)
         {
            // The increment is shifted down like the other values, so the user types one more than
            // the step. "1 10 3" gives start 0, end 9 and step 2, hiding 0, 2, 4, 6 and 8. An
            // entered increment of 1 or less becomes a step of 1, so the loop always advances.
            inc = Math.max(1, ind[2]);
         }
         // The end index is included. If end is less than start, nothing is hidden.
         for (i = start; i <= end; i += inc)
         {
            _g.setVertexVisibility(i, false);
         }
         _drawPanel.repaint();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

   }
	
	/**
		 * Method to make visible list of key points
		 * 	enter key points as space, comma, semi colon 
		 */
	@Override
	public void makeKeyPointsVisible (String s)
	{
	try{
		if (null == s)
			return;
		s = s.trim();
		if (null == s)
			return;
		if (s.length() < 1)
			return;
		StringTokenizer st = new StringTokenizer (s," \t\n\r;,:!@#$%^&*()|\\{}[]<>?/");
		int vertexNo = 0;
		int count = st.countTokens();
		for (int i = 0; i < count; ++i){
			// A non-numeric token throws here. Vertices before it are already shown, and the
			// repaint is skipped.
			vertexNo = Integer.parseInt(st.nextToken());
			// Users enter 1-based vertex numbers; the controller takes 0-based indices, so "1,3"
			// shows vertices 0 and 2. A minus sign is not a delimiter, so "-2" reaches the
			// controller as -3.
			--vertexNo;
			_g.setVertexVisibility(vertexNo,true);
		}
		_drawPanel.repaint();
	} //try
	catch (Exception e){
		e.printStackTrace();
	} //catch (Exception e)
	} //makeKeyPointsVisible

	/**
		 * Method to make key points invisible
		 * 	enter key points as space, comma, semi colon 
		 */
	@Override
	public void makeKeyPointsInvisible(String s)
	{
	try{
		if (null == s)
			return;
		s = s.trim();
		if (null == s)
			return;
		if (s.length() < 1)
			return;
		StringTokenizer st = new StringTokenizer (s," \t\n\r;,:!@#$%^&*()|\\{}[]<>?/");
		int vertexNo = 0;
		int count = st.countTokens();
		for (int i = 0; i < count; ++i){
			// A non-numeric token throws here. Vertices before it are already hidden, and the
			// repaint is skipped.
			vertexNo = Integer.parseInt(st.nextToken());
			// Converts the 1-based vertex number the user typed to the 0-based index the
			// controller uses.
			--vertexNo;
			_g.setVertexVisibility(vertexNo,false);
		}
		_drawPanel.repaint();
	} //try
	catch (Exception e){
		e.printStackTrace();
	} //catch (Exception e)
	} //makeKeyPointsInvisible
	

	/**
	 * Names the currently selected shape.
	 */
	@Override
	public void nameShape (String s)
	{
		try{
			int shapeNo = _g.getSelectedShape();
			if (-1 == shapeNo)
				System.out.println("No shape selected.");
			else
			{
				if (null == s)
					return;
				else if (s.length() < 1)
					return;
				else
				{
					// The length check above runs before trimming, so a name of only blanks gets
					// this far and is dropped by the length test below.
					s = s.trim();
					if (null == s)
						return;
					if (s.length() > 0)
					{
						_g.setNameForShape(shapeNo, s);
						_drawPanel.repaint();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	@Override
	public void nameNumberedShape (int shapeNo, String s)
	{
		try{
			// -1 is the "no selection" value that getSelectedShape returns, so it is rejected here
			// too.
			if (-1 == shapeNo)
				System.out.println("No shape selected.");
			else
			{
				if (null == s)
					return;
				else if (s.length() < 1)
					return;
				else
				{
					// The length check above runs before trimming, so a name of only blanks gets
					// this far and is dropped by the length test below.
					s = s.trim();
					if (null == s)
						return;
					if (s.length() > 0)
					{
						_g.setNameForShape(shapeNo, s);
						_drawPanel.repaint();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Returns only the name part of the complete shape name string.
	 */
	@Override
	public String getShapeName(int shapeNo)
	{
		String name = "";
		String tempStr;
		try{
			tempStr = _g.getShapeAt(shapeNo).getName();
			// If the name string has no "Name:" label, indexOf gives -1, substring throws, and the
			// catch returns "". A colon inside the name cuts it at that colon. The leading space
			// after the label is kept, so "Name: wing" yields " wing".
			tempStr = tempStr.substring(tempStr.indexOf("Name:"));
			tempStr = tempStr.trim();
			StringTokenizer st = new StringTokenizer(tempStr, ":");
			// skip the "Name" label
			st.nextToken();
			if (st.hasMoreTokens())
				name = st.nextToken();
			else
				name = "";
		}
		catch (Exception e)
		{
			name = "";
		}
		
		return name;
	}

	@Override
	public double getShapeLength(int shapeNo)
	{
		double length = 0.0;
		try
		{
			length = _g.getShapeAt(shapeNo).length();
		}
		catch (Exception e)
		{
			// A shape that cannot be read reports a very large length instead of 0, so it never
			// counts as short.
			length = 1.e30;
		}
		
		return length;
	}


	
	@Override
	public void projectPlaneToConicalSurface ()
	{
		// Takes every parameter from the public fields of the projection dialog, so that dialog
		// must be filled in first. Exceptions are not caught.
		_g.projectPlaneToConicalSurface(_projectPlaneToConicalSurfaceDialog.planeNo,
			_projectPlaneToConicalSurfaceDialog.distance,
			_projectPlaneToConicalSurfaceDialog.leftRadius,
			_projectPlaneToConicalSurfaceDialog.rightRadius,
			_projectPlaneToConicalSurfaceDialog.startCx,
			_projectPlaneToConicalSurfaceDialog.startCy,
			_projectPlaneToConicalSurfaceDialog.angleZ,
			_projectPlaneToConicalSurfaceDialog.startUNo,
			_projectPlaneToConicalSurfaceDialog.endUNo,	
			_projectPlaneToConicalSurfaceDialog.startVNo,
			_projectPlaneToConicalSurfaceDialog.endVNo,	
			_projectPlaneToConicalSurfaceDialog.planeType);
	}

	@Override
	public void doUnidirectionalInterpolation3D (final int unitizedParameter,
				final int startUOrigin, final int endUOrigin,
				final int startVOrigin, final int endVOrigin,
				final int recordingDirection, final int direction)
	{
		try{
			_g.doUnidirectionalInterpolation3D(unitizedParameter, startUOrigin, endUOrigin,
				startVOrigin, endVOrigin, recordingDirection, direction);
		} //try
		catch (Exception e)
		{
			e.printStackTrace();
		} //catch (Exception e)
	} //doUnidirectionalInterpolation3D
	
	@Override
	public void readPartGrid (final boolean oneToOneCorrespondence,
				final int surfaceGridIFirstPoint, final int surfaceGridILastPoint,
				final int surfaceGridJFirstPoint, final int surfaceGridJLastPoint,
				final int volumeGridICopyFirstPoint, final int volumeGridIPasteFirstPoint,
				final int volumeGridJCopyFirstPoint, final int volumeGridJPasteFirstPoint,
				final int volumeGridKPoint,
				final boolean fromFileSurfaceGrid, final boolean volumeGridRemoveSurfaceGrid,
				final boolean isFormatBinary, final String surfaceGridFileName)
	{
		try{
			_g.readPartGrid(oneToOneCorrespondence, surfaceGridIFirstPoint,
				surfaceGridILastPoint, surfaceGridJFirstPoint, surfaceGridJLastPoint,
				volumeGridICopyFirstPoint, volumeGridIPasteFirstPoint,
				volumeGridJCopyFirstPoint, volumeGridJPasteFirstPoint,
				volumeGridKPoint,
				fromFileSurfaceGrid, volumeGridRemoveSurfaceGrid, isFormatBinary,
				surfaceGridFileName);
			// After parts of a grid are read, the display transforms are refreshed so the view
			// matches the new grid extents.
			_drawPanel.updateDisplayAndPixelTransforms();
		} //try
		catch (Exception e)
		{
			e.printStackTrace();
		} //catch (Exception e)
	} //readPartGrid
	
	@Override
	public void writePartGrid (final boolean isFormatBinary,
				final int volumeGridIFirstPoint, final int volumeGridILastPoint,
				final int volumeGridJFirstPoint, final int volumeGridJLastPoint,
				final int volumeGridKFirstPoint, final int volumeGridKLastPoint,
				String surfaceGridFileName)
	{
		try{
			_g.writePartGrid(isFormatBinary, volumeGridIFirstPoint,
				volumeGridILastPoint, volumeGridJFirstPoint, volumeGridJLastPoint,
				volumeGridKFirstPoint, volumeGridKLastPoint, surfaceGridFileName);
		} //try
		catch (Exception e)
		{
			e.printStackTrace();
		} //catch (Exception e)
	} //writePartGrid

	@Override
	public void selectShape (int shapeIndex){
		try{
			_g.selectShape(shapeIndex);
			_drawPanel.repaint();
			// The topology dialog is refilled only while the punch-hole dialog is on screen.
			if (_punchHoleInTopologyDialog.isShowing ())
				fillTopologyDialog();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	
	public void showShapeProperty (int shapeIndex){
		try{
			_g.showShapeProperty(true, shapeIndex);
			_drawPanel.repaint();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void updateShapeSelectionDialog(){
		try{
			int n = _g.getNumberOfShapes();
			// With no shapes the dialog is not re-initialised and keeps its previous list.
			// Otherwise every index is appended, deleted shapes included, each with its deleted
			// flag.
			if( n > 0) {
				_shapeSelectionDialog.init();
			}
			for (int i = 0; i < n; ++i)
				_shapeSelectionDialog.appendShape(_g.isShapeDeleted(i),_g.getShapeAt(i));
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	
	public void cutShapeWithSelectedShape()
	{
		try{
			// Uses the two shape indices stored in the public fields (-1 when unset). The menu
			// check box and the panel cut mode are cleared only after a successful cut; on failure
			// both stay on.
			_g.cutShapeWithSelectedShape(_firstShape, _secondShape );
			_drawPanel.updateDisplayAndPixelTransforms();
			jCheckBoxMenuItemCutShapeWithSelectedShape.setSelected(false);
			_drawPanel.setModeCutShapeWithSelectedShape (false);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void redistributePointsAlongArcLength (int iLast, int jFirst,
		int jLast, int kUFirst, int kULast, double s0, double s1,
		double percentTotalLength, boolean isReversed, int[] pin){
		try{
			_g.redistributePointsAlongArcLength (iLast, jFirst,
				jLast, kUFirst, kULast, s0, s1,
				percentTotalLength, isReversed, pin);
			_drawPanel.updateDisplayAndPixelTransforms();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Locates the flare; datasetType 0 is a 2d grid, 1 a 3d mesh, 2 prisms (not implemented).
	 */
	@Override
	public void GTRELocateFlare(double i0_x, double i0_y, double i0_z, 
		double i1_x, double i1_y, double i1_z, double surroundingDistance, 
		double artificialMinimumDeltaS, double locateFlarePositionI, 
		double locateFlarePositionJ, String sdfRecordingFileName,
		final int overPointK0, final int overPointK1, final int depthDirStart,
		final int depthDirEnd, final int depthDirDirection, final int lastPoint,
		final int datasetType)
	{
		try{
			// Only the 2D grid variant takes the K range, depth direction and last point. The 3D
			// mesh variant ignores these arguments.
			if (0 == datasetType)
				_g.GTRELocateFlare(i0_x, i0_y, i0_z, i1_x, i1_y, i1_z, 
					surroundingDistance, artificialMinimumDeltaS, locateFlarePositionI, 
					locateFlarePositionJ, sdfRecordingFileName,
					overPointK0, overPointK1, depthDirStart, depthDirEnd, depthDirDirection,
					lastPoint);
			else if (1 == datasetType)
				_g.GTRELocateFlareMesh3D(i0_x, i0_y, i0_z, i1_x, i1_y, i1_z, 
					surroundingDistance, artificialMinimumDeltaS, locateFlarePositionI, 
					locateFlarePositionJ, sdfRecordingFileName);
			else if (2 == datasetType)
				AcrSystem.err.println ("Locate Flare for prisms not implemented.");
			else
				AcrSystem.err.println ("Locate Flare unknown dataset type.");
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void killCells (int startILoc, int endILoc, int startJLoc,
		int endJLoc, boolean wholeRectangle, final intVector pin)
	{
		// There is no try block here, so controller exceptions reach the caller and the repaint is
		// skipped.
		_g.killCells(startILoc, endILoc, startJLoc, endJLoc, wholeRectangle,
			pin);
		_drawPanel.repaint();
	}

	@Override
	public void unKillCells (int startILoc, int endILoc, int startJLoc,
		int endJLoc, boolean wholeRectangle, final intVector pin)
	{
		_g.unKillCells(startILoc, endILoc, startJLoc, endJLoc, wholeRectangle,
			pin);
		_drawPanel.repaint();
	}

	@Override
	public void addSmoothingLock (int startILoc, int endILoc,
		int startJLoc, int endJLoc)
	{
		// There is no try block here, so controller exceptions reach the caller and the repaint is
		// skipped.
		_g.addSmoothingLock(startILoc, endILoc, startJLoc, endJLoc);
		_drawPanel.repaint();
	}
	@Override
	public void removeSmoothingLock (int startILoc, int endILoc,
		int startJLoc, int endJLoc)
	{
		_g.removeSmoothingLock(startILoc, endILoc, startJLoc, endJLoc);
		_drawPanel.repaint();
	}
		
	@Override
	public void readSurfaceInto3DGrid(final int iFirst, final int iLast, final int jFirst,
		final int jLast, final int kFirst, final int kLast, final int direction,
		final int sense, final int direction2DParallel, final String surfaceFileName)
	{
		try{
			_g.readSurfaceInto3DGrid(iFirst, iLast, jFirst, jLast, kFirst, kLast,
				direction, sense, direction2DParallel, surfaceFileName);
		} //try
		catch (Exception e)
		{
			e.printStackTrace();
		} //catch (Exception e)
	} //readSurfaceInto3DGrid
	@Override
	public void doModify3DGrid(int modType,double distance, boolean volume) 
	{
		try{
			// The volume flag chooses the 3D mesh modifier; otherwise the structured 3D grid is
			// modified.
			if( volume )
			 	_g.doModifyMesh3D(modType,distance);
			else
				_g.doModify3DGrid(modType,distance);
		}  
		//try
		catch (Exception e)
		{
			e.printStackTrace();
		} //catch (Exception e)
	} //doModify3DGrid
	
	/**
	 * Punches a full hole on a J surface (selectedPlane 0) or an I surface (selectedPlane 1);
	 * K surfaces are not implemented.
	 */
	@Override
	public void punchFullHoleOnSurface(int given_xplaneY,int given_yplaneX,int given_zplaneZ,
		int minAPunched,int maxAPunched,int minBPunched,int maxBPunched,int minCPunched,int maxCPunched,
		int minDPunched,int maxDPunched,int minEPunched,int maxEPunched,int minFPunched,int maxFPunched,
		double startTPercent,double startMPercent,double endTPercent, double endMPercent,
		final int selectedPlane)
	{
		try
		{
			// Plane 0 uses the X position with the E/F and A/B ranges. Plane 1 uses the Y position
			// with the C/D and E/F ranges. The percentages go to both.
			if (0 == selectedPlane)
				_g.punchFullHoleOnJSurface (given_yplaneX,minEPunched,maxEPunched,minFPunched,maxFPunched,
					minAPunched,maxAPunched,minBPunched,maxBPunched,startTPercent,startMPercent,endTPercent, endMPercent);
			else if (1 == selectedPlane)
				_g.punchFullHoleOnISurface(given_xplaneY,minCPunched,maxCPunched,minDPunched,maxDPunched,
					minEPunched,maxEPunched,minFPunched,maxFPunched,startTPercent,startMPercent,endTPercent, endMPercent);
			else
				AcrSystem.err.println ("punchFullHoleOnKSurface: not implemented.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	} 

	/**
	 * 
	 * Add a key point given the x and y locations of a vertex
	 *  
	 */
	@Override
	public int addGeometryKeyPoint(double x, double y)
	{
		try{
			// Returns the controller's result, or -1 if adding the point throws.
			int result =  _g.addGeometryKeyPoint(x,y);
			_drawPanel.updateDisplayAndPixelTransforms();
			return result;
		}
		catch (Exception e){
			e.printStackTrace(); 
			return -1; 
		}
	}
	
	/**
	 * 
	 * Add key points read from a file.
	 *  
	 */
	public int addGeometryKeyPointsFromFile(File file)
	{
		try{
			// Returns the controller's result, or -1 if reading the file throws.
			int result =  _g.addGeometryKeyPointsFromFile(file);
			_drawPanel.updateDisplayAndPixelTransforms();
			return result;
		}
		catch (Exception e){
			e.printStackTrace(); 
			return -1; 
		}
	}
	
	@Override
	public void doGridSmoothing(final boolean forceOrthogonality,
		int startILoc, final int endILoc, final int startJLoc,
		final int endJLoc, final int gaussSeidelOrMapping,
		final double thetaOverRelaxationFactor, final int laplaceParabolic,
		final double alpha, final double gamma)
	{

		// There is no try block here, so a failed smoothing reaches the caller without refreshing
		// the display.
		_g.doGridSmoothing (forceOrthogonality, startILoc, endILoc,
			startJLoc, endJLoc, gaussSeidelOrMapping, thetaOverRelaxationFactor,
			laplaceParabolic, alpha, gamma);
		_drawPanel.updateDisplayAndPixelTransforms();
	}
	
	@Override
	public void undoGridSmoothing()
	{
		_g.undoGridSmoothing();
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	
	public void writeBlockFormatGrid (final String fileName)
	{
		writeBlockFormatGridChecked(fileName);
	}

	private boolean writeBlockFormatGridChecked (final String fileName)
	{
		try {
			// Only IOException is caught; any other exception from the writer reaches the caller.
			_g.writeBlockFormatGrid(fileName);
			return true;
		}
		catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}
	}

	
	public void writeBlockFormatGrid3D (final String fileName)
	{
		try {
			_g.writeBlockFormatGrid3D(fileName);
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	
	public void writeXMLFormat (final String fileName)
	{
		try {
			_g.writeXMLFormat(fileName);
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	
	public void writeBlockFormatGrid ()
	{
		JFileChooser fc = new JFileChooser();
		NewFileFilter filter = new NewFileFilter();
		filter.addExtension("grd");
		filter.setDescription("Structured Grid Block Files");
		fc.setFileFilter(filter);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogTitle("Save as block formatted file: ");
		fc.setCurrentDirectory(new File(_auxFilesDirectory));
		int returnVal = fc.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String s = fc.getSelectedFile().getAbsolutePath();
			if (!writeBlockFormatGridChecked(s)) return;

			
			// The directory is remembered only after a successful save, so a cancelled chooser
			// or a failed write keeps the previous one.
			_auxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath();
			if (_secondInstance) {
				_insertFileName = s;
				System.out.println("\nThe grid saved in file " + _insertFileName +
					" is to be inserted back into a 3d grid\n");
			} 
		} 
	} 

	
	public void writeBlockFormatGrid3D ()
	{
		JFileChooser fc = new JFileChooser();
		NewFileFilter filter = new NewFileFilter();
		filter.addExtension("grd");
		filter.setDescription("Structured Grid Block Files");
		fc.setFileFilter(filter);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogTitle("Save as block formatted file: ");
		fc.setCurrentDirectory(new File(_auxFilesDirectory));
		int returnVal = fc.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String s = fc.getSelectedFile().getAbsolutePath();
			writeBlockFormatGrid3D(s);
			_auxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath();
		} 
	} 
	
	/**
	 *  Save as xml formatted geo file
	 */
	@Override
	public void writeXMLFormat ()
	{
		JFileChooser fc = new JFileChooser();
		NewFileFilter filter = new NewFileFilter();
		filter.addExtension("geo");
		filter.setDescription("Geo (xml) Format Files");
		fc.setFileFilter(filter);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogTitle("Save as xml formatted geo file: ");
		fc.setCurrentDirectory(new File(_auxFilesDirectory));
		int returnVal = fc.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String s = fc.getSelectedFile().getAbsolutePath();
			writeXMLFormat(s);
			_auxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath();
			
		} 
	}

	@Override
	public void doGenerateNewAlgebraicGrid(){
		// The grid generator dialog and the unit block dialog supply the topology-to-grid line
		// mappings, and both build the grid through the same path.
		doGenerateNewAlgebraicGrid(_gridGeneratorDialog.getITopologyLinesToIGridLines(),
			_gridGeneratorDialog.getJTopologyLinesToJGridLines());
	}

	@Override
	public void doGenerateNewAlgebraicGrid2(){
		doGenerateNewAlgebraicGrid(_unitBlockDialog.getITopologyLinesToIGridLines(),
			_unitBlockDialog.getJTopologyLinesToJGridLines());
	}

	@Override
	public void doGenerateNewAlgebraicGrid(final int[]iTopologyLinesToIGridLines,
		final int[] jTopologyLinesToJGridLines){
		_g.doGridAlgebraic(iTopologyLinesToIGridLines,
			jTopologyLinesToJGridLines);
		_drawPanel.updateDisplayAndPixelTransforms();
	}
	
	
	@Override
	public void deleteFromViewGrid2DRegionDialog(String name){
		_viewGrid2DRegionDialog.deleteItem(name);
	}

	@Override
	public void initSandiaGridDialog(){
			// The 2D and 3D utility dialogs supply the same data, so only the source of the
			// coordinates, names and cell counts changes.
			if (is2D()) {
			_sandiaGridDialog2.init(_g.getTopologyIlines(), _g.getTopologyJlines()
				,_sandiaUtilsDialog.getXC(),_sandiaUtilsDialog.getYC(),
				_sandiaUtilsDialog.getXNames(),
				_sandiaUtilsDialog.getYNames(),_sandiaUtilsDialog.getSandiaDataSet());
				_sandiaGridDialog2.updateIJlines(_sandiaUtilsDialog.getICells(),
					_sandiaUtilsDialog.getJCells());
			}
			else{
			_sandiaGridDialog2.init(_g.getTopologyIlines(), _g.getTopologyJlines()
				,_sandiaUtils3DDialog.getXC(),_sandiaUtils3DDialog.getYC(),
				_sandiaUtils3DDialog.getXNames(),
				_sandiaUtils3DDialog.getYNames(),_sandiaUtils3DDialog.getSandiaDataSet());
				_sandiaGridDialog2.updateIJlines(_sandiaUtils3DDialog.getICells(),
					_sandiaUtils3DDialog.getJCells());
			}
			_sandiaGridDialog2.setVisible(true);
			_sandiaGridDialog2.toFront();
	
	}
	@Override
	public void updateSandiaRegions(){
	try {
			// With no regions the method returns before anything is deleted, so the current
			// regions remain.
			if (_g.numberOfRegions() == 0 ){
				System.out.println("Error updating regions. No data available to" +
				" update regions");
				return;
			}
			// The 2D regions are always cleared; the 3D regions are cleared only when _is2D is not
			// 2.
			_g.deleteGrid2DRegions();
			if (_is2D == 2){				
				_sandiaUtilsDialog.createRegions();
			}
			else {
				_g.deleteGrid3DRegions();
				_sandiaUtils3DDialog.createRegions();
			}
			// This is printed only after the regions were rebuilt without an error. Any Throwable
			// is caught and printed.
			System.out.println("Sandia regions updated - bfcdialog3");
		}
		catch (Throwable t)
		{
			t.printStackTrace ();
		}
	}

	@Override
	public void reportUnmatchedTopologyFaces(){
		_reportUnmatchedTopologyFacesDialog.updateInfo(_g.getUnmatchedIFaces(),
			_g.getUnmatchedJFaces());
		_reportUnmatchedTopologyFacesDialog.setVisible(true);
		_reportUnmatchedTopologyFacesDialog.toFront();
	}
	
	@Override
	public void doManuallyMappedTopologyToGeometry(){
	
		// All mapping input is read from the manual mapper dialog at the time of the call.
		boolean isIFace = _manualMapperTopologyToGeometryDialog.isIFace();
		int topologyIFaceNumber = _manualMapperTopologyToGeometryDialog.getINumber();
		int topologyJFaceNumber = _manualMapperTopologyToGeometryDialog.getJNumber();
		intVector pin=_manualMapperTopologyToGeometryDialog.getGeometryVertexData();
		_g.mapTopologyToGeometry(isIFace,topologyIFaceNumber, topologyJFaceNumber, 
			pin);
		
		_drawPanel.repaint();
	}
	
	@Override
	public void doManuallyMappedTopologyToGeometry(final boolean isIFace, 
		int topologyIFaceNumber, int topologyJFaceNumber, 
		final intVector geometryVertexNumberList){
	
		_g.mapTopologyToGeometry(isIFace, topologyIFaceNumber, topologyJFaceNumber, 
			geometryVertexNumberList);
		
		_drawPanel.repaint();
	}
	
	@Override
	public void addPointShape(double x, double y){
		try{
			// After the shape is added, the display is refreshed first, then the shape list and
			// key point dialogs, so both list the new shape.
			_g.addPointShape(x, y);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void addLine2D (double x0, double y0, double x1, double y1){
		try{
			_g.addLine2D(x0, y0, x1, y1);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void addLine2D(final int vertexNo0, final int vertexNo1){
		try{
			_g.addLine2D(vertexNo0, vertexNo1);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void addCircularArc2D (double centerX, double centerY, double radius,
	 double startAngle, double endAngle, int number, double thicknessX, double thicknessY,
	 double fullCircleStartAngle, double fullCircleEndAngle, double baseDistFromPart,
	 double remainingDistFromPart, boolean isClockwise, int stretchingA, int stretchingB, 
	 int stretchingC, int stretchingD, boolean closed){
		try{
			_g.addCircularArc2D(centerX, centerY, radius, startAngle, endAngle,
			number, thicknessX, thicknessY,
			fullCircleStartAngle, fullCircleEndAngle, baseDistFromPart,
			remainingDistFromPart, isClockwise, stretchingA, stretchingB, 
			stretchingC, stretchingD, closed);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
            // Only the message is printed, not the stack trace.
            AcrSystem.err.println (e.getMessage());
		}
	}
	
	
	@Override
	public void addEllipticArc2D (double centerX, double centerY, double radiusX, double radiusY,
		double startAngle, double endAngle) {
		// For example, a start of 30 and an end of 120 pass a span of 90.
		try{
			// the start angle is passed together with the angular span and the end angle
			_g.addEllipticArc2D (centerX, centerY, radiusX, radiusY,
				startAngle, endAngle - startAngle, endAngle);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			AcrSystem.err.println (e.getMessage());
		}
	 }
	
	
	
	@Override
	public Spline2D getSplineShape(){
		return _g.getSplineShape();
	}
	
	@Override
	public void addSpline2D(int number, final double[]x, final double[] y){
		try{
			_g.addSpline2D(number, x, y);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			AcrSystem.err.println (e.getMessage());
		}
	}

	@Override
	public void addSpline2D(int number, final double[]x, final double[] y, 
	 boolean closed){
		try{
			_g.addSpline2D(number, x, y, closed);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			AcrSystem.err.println (e.getMessage());
		}
	}
	
	@Override
	public void addSpline2D(int number, final double[]x, final double[] y, 
	 double [] derivativeEndI, double [] derivativeEndJ
	){
		try{
			_g.addSpline2D(number, x, y, derivativeEndI, 
				derivativeEndJ);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		}
		catch (Exception e){
			AcrSystem.err.println (e.getMessage());
		}
	}

  @Override
  public void addSpline2D(int insertAt, int shapeNumber, 
	  int startPoint,
      int endPoint, double[] xSequence,
      double[] ySequence, double[] controlPtsX, double[] controlPtsY,
      double[] knotSpacings, boolean isClosed)
  {
    try
    {
    // If the controller throws, only the message is printed and the display and dependent dialogs
    // are not refreshed.
    _g.addSpline2D(insertAt,shapeNumber, startPoint, endPoint, 
			 xSequence, ySequence, controlPtsX, controlPtsY,
			 knotSpacings, isClosed);
     _drawPanel.updateDisplayAndPixelTransforms();
   	updateShapeSelectionDialog();
  	updateKeyPointsPropertiesDialog();
    }
    catch (Exception e)
    {
      AcrSystem.err.println(e.getMessage());
    }

  }	
  
@Override
public void addCircularMultiHolesAlongArc2D(double centerX, double centerY,
		                          double radius,
								  double beginAngle, double endAngle, 
								  int numberOfHoles,
								  double holeRadius, double holeSpacing, 
								  double xShift, 
								  double yShift,
								  double tilt1, double tilt2,
								  boolean newShapeName, 
								  int shapeNum, 
								  int ivrtxBeginAngle,
								  int ivrtxAt90AndEndAngles,
								  int ivrtxAtRadiusPlusHoleRadius, 
								  double gradingAtBlockBoundaries, 
								  int axialBlocks, int circumferentialBlocks) 
	  {
	    try
	    {
	    _g.addCircularMultiHolesAlongArc2D(centerX,centerY, radius, beginAngle, endAngle, numberOfHoles,
	    		                         holeRadius,   holeSpacing, xShift, yShift, tilt1, tilt2,
								         newShapeName, shapeNum, ivrtxBeginAngle,
								         ivrtxAt90AndEndAngles, ivrtxAtRadiusPlusHoleRadius, 
								         gradingAtBlockBoundaries, 
								         axialBlocks, circumferentialBlocks); 
	     _drawPanel.updateDisplayAndPixelTransforms();
	   	 updateShapeSelectionDialog();
	  	 updateKeyPointsPropertiesDialog();
	    }
	    catch (Exception e)
	    {
	      AcrSystem.err.println(e.getMessage());
	    }

	  }	  

  public void updateDispay()
  {
    _drawPanel.updateDisplayAndPixelTransforms();
    updateShapeSelectionDialog();
    updateKeyPointsPropertiesDialog();
  }
  public void moveTopologyControlPoint(int p, double dx, double dy)
  {
    _g.moveTopologyControlPoint(p,dx,dy);
    // Each edit recomputes the pixel transforms, since the moved point can change the drawing
    // extents.
    _drawPanel.updateDisplayAndPixelTransforms();
  }
  public void moveGridPoint(int p, double dx, double dy)
  {
    _g.moveGridPoint(p,dx,dy);
    _drawPanel.updateDisplayAndPixelTransforms();
  }
  public void moveGeometryKeyPoint(int p, double dx, double dy)
  {
    _g.moveGeometryKeyPoint(p,dx,dy);
    _drawPanel.updateDisplayAndPixelTransforms();
  }
  @Override
  public void mergeTopologyControlPointAndGeometryKeyPoint(int t, int p)
  {
    _g.mergeTopologyControlPointAndGeometryKeyPoint(t, p);
    _drawPanel.updateDisplayAndPixelTransforms();
  }


  public void mergeTopologyControlPointAndGeometryKeyPoints(double tolerance)
  {
    _g.mergeTopologyControlPointAndGeometryKeyPoints(tolerance);
    _drawPanel.updateDisplayAndPixelTransforms();
  }

  public void smoothTopology(int iStart, int iEnd,
                             int jStart, int jEnd, int nIter, double relaxation)
  {
    _g.smoothTopology(iStart, iEnd, jStart, jEnd, nIter, relaxation);
    _drawPanel.updateDisplayAndPixelTransforms();
  }

  @Override
  public void smoothAndOrthogonalizeTopology(int iStart,int  iEnd, int jStart,
									   int jEnd, int iterations,
									   double relaxation1, double relaxation2)
  {
	 _g.smoothAndOrthogonalizeTopology(iStart,  iEnd,  jStart,
			                      jEnd,  iterations, relaxation1, relaxation2);
    _drawPanel.updateDisplayAndPixelTransforms();
  }



  @Override
  public void undoSmoothTopology()
  {
	  // A failed undo is only printed, and the display is left as it was.
	  try
	  {
      _g.undoSmoothTopology();
      _drawPanel.updateDisplayAndPixelTransforms();
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }
  }

 


  @Override
  public void generateNewTopology(int iBlocks, int jBlocks)
  {
System.out.println("Topology of "+iBlocks+" * "+jBlocks+" blocks");
    _g.generateNewTopology(iBlocks, jBlocks);
    _drawPanel.updateDisplayAndPixelTransforms();
    // notify dependent dialogs
    _gridGeneratorDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
    _unitBlockDialog.init(_g.getTopologyIlines(), _g.getTopologyJlines());
  }



  @Override
  public void punchArcInTopology(double radius, double arcAngle, double degrees,
								 double xShift, double yShift,
                                 double beginAngle, double endAngle, double grading,
								 boolean changeNames, final int iVrtxBeginAngle,
                                 final int iBlocksArc, final int jBlocksDrop,
                                 final int jVrtxBeginAngle,
								 final int iVrtxAtRadiusPlusHoleRadius,
								 final int iBlocksEnd, final int iVrtxAt90AndEndAngles,
								 final int axialBlocks, final int circumferentialBlocks,
								 final boolean forceOrthogonal)
  {
	_g.punchArcInTopology(  radius,   arcAngle,   degrees,
			 xShift,   yShift, beginAngle,  endAngle, grading,
			 changeNames,   iVrtxBeginAngle,  iBlocksArc,  jBlocksDrop,
			 jVrtxBeginAngle, iVrtxAtRadiusPlusHoleRadius, iBlocksEnd,
			 iVrtxAt90AndEndAngles, axialBlocks, circumferentialBlocks,
			 forceOrthogonal);
    _drawPanel.updateDisplayAndPixelTransforms();
   
  }

  @Override
  public void sweepMesh(double p0x, double p0y, double p0z, double p1x,
						double p1y, double p1z, double s, double tiltAngle,
                                 int iStrips,
                                 int jLayers, String matLabelSweep, String matLabelBndry)
                throws AcrException
  {
    // This only builds the 3D mesh and does not refresh any view; an AcrException from the
    // controller reaches the caller.
    _g.initMesh3D(p0x, p0y, p0z, p1x, p1y, p1z, s, tiltAngle, iStrips, jLayers,
                  matLabelSweep, matLabelBndry);
  }

  @Override
  public void extrudeMeshZAxisSpecifiedPlanes(double startZ, double endZ,
            int numLayers, double[] zPlanesInp, int[] zPlanesInpLayers, 
            double[] zPlaneInpWeights)
  {
System.out.println("BfcDialog3: extrudeMeshZAxisSpecifiedPlanes");
	  try
	  {
       _g.extrudeMeshZAxisSpecifiedPlanes(startZ,endZ, numLayers,  
				  zPlanesInp,  zPlanesInpLayers, zPlaneInpWeights);
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }
	  
  }  


@Override
public void sweepGrid(double p0x, double p0y, int iStrips, int jLayers)
{
  // The sweep and extrude methods delegate without redrawing, so the caller must trigger
  // update3DVisualizer to see the result.
  _g.sweepGrid(p0x, p0y, iStrips, jLayers);
}

@Override
public void sweepGrid(double p0x, double p0y, double p0z, double p1x,
					  double p1y, double p1z, int jLayers)
{
  _g.sweepGrid(p0x, p0y, p0z, p1x, p1y, p1z, jLayers);
}

@Override
public void extrudeGridZAxis(double startLen, double endLen,  int numLayers)
{
  _g.extrudeGridZAxis(startLen, endLen, numLayers);
}

@Override
public void extrudeGridZAxisSpecifiedPlanes(double startLen, double endLen, int numLayers,
          double[] zPlanes, int[] zPlanesNumLayers, double[] zPlanesWeights)
{

  _g.extrudeGridZAxisSpecifiedPlanes(startLen, endLen, numLayers, zPlanes, 
                                   zPlanesNumLayers, zPlanesWeights);
}  
  
@Override
public void extrudeGridSpaceCurve(double[] x, double[] y, double[] z, int nPts,
                                  double dz0, double dzN, int nz)
{
  _g.extrudeGridSpaceCurve(x, y, z, nPts, dz0, dzN, nz);
}

@Override
public void extrudeGridRadiallyFromCenter(double Dx_beginR, double Dy_beginR, 
                                  final double R1, final double R2, 
                                  final double Dphi, final int nlayers)
{
_g.extrudeGridRadiallyFromCenter(Dx_beginR,Dy_beginR,R1,R2,Dphi,nlayers);
}  

@Override
public void update3DVisualizer(int gridMode)
{
  // The mode is stored, so later calls to update3DVisualizer() without an argument keep drawing in
  // this mode.
  _gridMode = gridMode;
  update3DVisualizer();
}

private void toggle3DSeetingsDialog()
{
  if (_visibility3DSettingsOnOff)
  {
    _visibility3DSettingsOnOff = false;
    _visualizationOptions.show0(false);
  }
  else
  {
    _visibility3DSettingsOnOff = true;
    _visualizationOptions.show0(true);
  }
}

@Override
public void load3DGeometry()
{
  // When _is2D is 2 nothing is loaded. Otherwise _isStructured picks the grid mode: 0 gives mode 2
  // (structured arrays), 1 or 2 gives mode 0, 3 gives mode 1, and other values do nothing.
  if (_is2D!= 2)
  {
    switch (_isStructured)
    {
    case 0:
      update3DVisualizer(2);
      break;
    case 1:
    case 2:
      update3DVisualizer(0);
      break;
    case 3:
      update3DVisualizer(1);
      break;
    default:
      break;
    }
  }
}
@Override
public void update3DVisualizer()
{
  try 
  {
    // The 3D panel is created lazily, only here and in the overload below. Methods such as
    // setFillMode, setOpaque, setTransparency and resetView dereference it directly, so an
    // update3DVisualizer call must come first.
    if(null==_geometry3DPanel)
    {
     _geometry3DPanel= new Geometry3DPanel(this,_visualSettings3D);
    }

        // Modes 0 and 1 pass the unstructured mesh with that mode as its flag, and mode 2 draws
        // the structured arrays. Any other value draws nothing but still shows the panel.
        switch (_gridMode)
    {
        case 0:
          _geometry3DPanel.update3D(_g.getMesh3D(),0);
          break;
        case 1:
          _geometry3DPanel.update3D(_g.getMesh3D(),1);
          break;
        case 2:
        // The vertex counts and coordinate arrays are refreshed from the current Grid3D right
        // before drawing. If there is no Grid3D, whatever was cached last is drawn, which is null
        // before any structured grid exists.
        get3DInfo_Structured();      	
          _geometry3DPanel.update3D(_iverts, _jverts, _kverts, _xc, _yc, _zc);
          break;
        default:
          break;
    }
    show3DPanel();
  }
  catch (Exception ex) 
  {
    ex.printStackTrace();
  }
}


@Override
public void update3DVisualizer(boolean showPanel)
{
  try 
  {
    if(null==_geometry3DPanel)
    {
     _geometry3DPanel= new Geometry3DPanel(this,_visualSettings3D);
    }

        switch (_gridMode)
    {
        case 0:
          _geometry3DPanel.update3D(_g.getMesh3D(),0);
          break;
        case 1:
          _geometry3DPanel.update3D(_g.getMesh3D(),1);
          break;
        case 2:
        get3DInfo_Structured();      	
          _geometry3DPanel.update3D(_iverts, _jverts, _kverts, _xc, _yc, _zc);
          break;
        default:
          break;
    }
   

    
   // Same as update3DVisualizer() except that switching to the 3D card is optional, so the scene
   // can be refreshed while another card stays visible.
   if(showPanel)show3DPanel();
  }
  catch (Exception ex) 
  {
    ex.printStackTrace();
  }
}

@Override
public void setTetMeshMode()
{
update3DVisualizer(1);
}

@Override
public void setPrismMeshMode()
{
	update3DVisualizer(0);
}


@Override
public void showDrawPanel()
{
  ((CardLayout)jPanelCenter.getLayout()).show(jPanelCenter,"drawpanel");
}

@Override
public void show3DPanel()
{

  // 4 is the 3D view mode of the draw panel
  _drawPanel.setMode(4);

  ((CardLayout)jPanelCenter.getLayout()).show(jPanelCenter,"3Dpanel");


  // The options panel follows the flag rather than always opening. After
  // synchronizeClosingVisualizerPanel has cleared it, reopening the 3D view keeps the options
  // hidden.
  if(_visibility3DSettingsOnOff)
  {
    _visualizationOptions.show0(true);

  }
  else
  {
    _visualizationOptions.show0(false);

  }
  activate3DComponents();
}

private void activate3DComponents()
{
  try
  {
    jRadioButtonMouseMulti.setEnabled(true);
    jRadioButtonMouseRotate.setEnabled(true);
    jRadioButtonMouseTranslate.setEnabled(true);
    jRadioButtonMouseZoom.setEnabled(true);
    // Multi is selected as the default mouse mode every time the 3D view is entered.
    jRadioButtonMouseMulti.setSelected(true);


    jMenu3DOptions.setEnabled(true);
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }
}

private void deactivate3DComponents()
{
  jRadioButtonMouseMulti.setEnabled(false);
    jRadioButtonMouseRotate.setEnabled(false);
    jRadioButtonMouseTranslate.setEnabled(false);
    jRadioButtonMouseZoom.setEnabled(false);

  jMenu3DOptions.setEnabled(false);
}

@Override
public void close3DWindow()
{
}
  public void setWorldCoordinatesText(double x, double y)
  {
    jTextFieldXCoordinate.setText(_nF.format(x));
    jTextFieldYCoordinate.setText(_nF.format(y));
    // The r and theta readout is measured from the r-theta center, which starts at (0,0). For
    // example, the point (3,4) shows r = 5 and theta ≈ 53.13; atan2 keeps theta within -180 to 180
    // degrees.
    double dx = x - _centerXforRTheta;
    double dy = y - _centerYforRTheta;
    jTextFieldRCoordinate.setText(_nF.format(Math.sqrt(dx*dx + dy*dy)) );
    jTextFieldThetaCoordinate.setText(_nF.format(Math.toDegrees(Math.atan2(dy,
        dx))));
  }
  @Override
  public int addGeometryKeyPointAtTopologyControlPoint(int t, int p)
  {
    try
    {
    // Returns the new key point from the controller, or -1 if adding it failed; on failure the
    // display is not refreshed.
    int k = _g.addGeometryKeypointAtTopologyControlPoint(t, p);
    _drawPanel.updateDisplayAndPixelTransforms();
    return k;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return -1;
    }
  }
  @Override
  public void unmergeTopologyControlPoint(int p, int k)
  {
    try
    {
      _g.unmergeTopologyControlPoint(p,k);
	  _drawPanel.updateDisplayAndPixelTransforms();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }

  }
  @Override
  public void endWizardFor2DStructuredGrids() throws AcrException
  {
    // YES writes the grid in block format first. If that throws, the exception propagates and the
    // grid generation dialog is not shown.
    final int yesNo =
            JOptionPane.showConfirmDialog(this, "Save Grid in Block Format \n\nfor future resuse? Yes|No?", "Save Grid?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    if (yesNo == JOptionPane.YES_OPTION)
    {
      writeBlockFormatGrid();
    }
    showGridGenerationDialog();
  }
  @Override
  public void makeCartesianGrid(final Vector xLines, final Vector yLines) throws
      AcrException
  {
    CartesianGridMaker.MakeCartesianGrid(xLines, yLines, this);
  }
  
  public void get3DInfo_Structured() 
  {
    try
    {
      Grid3D grid3D=_g.getGrid3D();
      // A null Grid3D leaves the cached counts and arrays unchanged rather than clearing them.
      if(null!=grid3D)
      {
          _iverts = grid3D.getIverts();
          _jverts = grid3D.getJverts();
          _kverts = grid3D.getKverts();
          _xc = grid3D.getX();
          _yc = grid3D.getY();
          _zc = grid3D.getZ();
      }
    }
    catch (Exception d) 
    {
      d.printStackTrace();
    }
  }
  

@Override
public void showGeometryOnTop(boolean onOff)
	{
		// One flag drives both "view geometry in grid mode" and "geometry on top", so the menu
		// items and draw panel end up in the same state.
		showGeoInGridMode = onOff;
		
		jCheckBoxMenuItemViewGeometryInGridMode.setSelected(showGeoInGridMode);
		_drawPanel.setAlwaysViewGeometry(showGeoInGridMode);
		
		
		// The duplicate menu item is set only when it disagrees, keeping both copies of the option
		// in step.
		if(jCheckBoxMenuItemViewGeometry.isSelected()!= jCheckBoxMenuItemViewGeometryInGridMode.isSelected())
		{
      jCheckBoxMenuItemViewGeometry.setSelected(showGeoInGridMode);
		}
		

		showGeoOnTop = showGeoInGridMode;
		jCheckBoxMenuItemShowGeometryOnTop.setSelected(showGeoOnTop);
		_drawPanel.showGeometryOnTopOfTopology(showGeoOnTop);
		
		if( jCheckBoxMenuItemShowGeometryOnTop2.isSelected()!= jCheckBoxMenuItemShowGeometryOnTop.isSelected())
		{
       jCheckBoxMenuItemShowGeometryOnTop2.setSelected(showGeoOnTop);
		}
	}
	
	@Override
	public void showShapeNames(boolean onOff)
	{
		_drawPanel.showShapeNames(onOff);
		jCheckBoxMenuItemViewShapeNames.setSelected(onOff);
	}	
  
@Override
public void showBox2DDialog()
{
  // A new dialog is built on each call, positioned, then brought to the front.
  BoxDialog boxDialog = new  BoxDialog(_parent, this, false);
  setPanelLocation(boxDialog);
  boxDialog.show();
  boxDialog.toFront();
}
@Override
public void showUnstructuredBox2DDialog()
{
  UnstructuredBoxDialog boxDialog = new  UnstructuredBoxDialog(_parent, this, false);
  setPanelLocation(boxDialog);
  boxDialog.show();
  boxDialog.toFront();
}
@Override
public void showAirfoilDialog()
{
  // The airfoil dialog is one reused instance, so its entries persist between openings. The other
  // template dialogs are built anew on every call.
  setPanelLocation(_airfoilTemplateDialog);
  _airfoilTemplateDialog.show();
  _airfoilTemplateDialog.toFront();
}
@Override
public void showCDNozzleDialog()
{
  CDNozzleDialog cdNozzleDialog = new CDNozzleDialog(_parent, this, false);
  setPanelLocation(cdNozzleDialog);
  cdNozzleDialog.show();
  cdNozzleDialog.toFront();
}
@Override
public void showCDNozzleStructuredDialog()
{
  CDNozzleStructuredDialog cdNozzleStructuredDialog = new CDNozzleStructuredDialog(_parent, this, false);
  setPanelLocation(cdNozzleStructuredDialog);
  cdNozzleStructuredDialog.show();
  cdNozzleStructuredDialog.toFront();
}

@Override
public void showConvergingSectionDalog()
{
  ConvergingSection3DDialog convergingSection3DDialog = new ConvergingSection3DDialog(_parent, this, false);
  setPanelLocation(convergingSection3DDialog);
  convergingSection3DDialog.show();
  convergingSection3DDialog.toFront();
}

@Override
public void showRadialSwirlerGridDialog()
{
  RadialSwirlerGridDialog radialSwirlerGridDialog = new RadialSwirlerGridDialog(_parent, this, false);
  setPanelLocation(radialSwirlerGridDialog);
  radialSwirlerGridDialog.show();
  radialSwirlerGridDialog.toFront();	
}

@Override
public void showSpiralGridDialog()
{
}


@Override
public void showSphereDialog()
{
  SphereTemplateDialog sphereDialog = new SphereTemplateDialog(_parent, this, false);
  setPanelLocation(sphereDialog);
  sphereDialog.show();
  sphereDialog.toFront();
}
@Override
public void showBFStepDialog()
{
  BackwardFacingStepDialog backwardFacingStepDialog = new BackwardFacingStepDialog(_parent, this, false);
  setPanelLocation(backwardFacingStepDialog);
  backwardFacingStepDialog.show();
  backwardFacingStepDialog.toFront();
}


@Override
public void show3DBoxDialog()
{
  Box3dDialog box3dDialog = new Box3dDialog(_parent, this, false);
  setPanelLocation(box3dDialog);
  box3dDialog.show();
  box3dDialog.toFront();
}

@Override
public void setIJUnitBlock(int iNumSpaces, int jNumSpaces)
{
  _g.setIJUnitBlock( iNumSpaces, jNumSpaces );
  // Only a repaint happens here, not a recomputation of pixel transforms.
  _drawPanel.repaint();
}

@Override
public int getMode()
{
 return _drawPanel.getMode(); 
}

	@Override
	public void setFillAndWireFrameMode()
	{
		_geometry3DPanel.setFillAndWireFrameMode();
	}
	@Override
	public void setFillMode()
	{
		_geometry3DPanel.setFillMode();
	}
	@Override
	public void setWireFrameMode()
	{
		_geometry3DPanel.setWireFrameMode();
	}

@Override
public void setTransparency()
{
  // The dialog opens with the current grid mode and both current transparency levels, so it starts
  // from what is displayed.
  _setTransparencyDialog.show(getCurrentGridMode(), getCurrentWireFrameGridTransparencyLevel(), getCurrentFillGridTransparencyLevel() );
}

@Override
public int getCurrentGridMode()
{
  return _geometry3DPanel.getCurrentGridMode();
}
@Override
public float getCurrentWireFrameGridTransparencyLevel()
{
  return _geometry3DPanel.getCurrentWireFrameGridTransparencyLevel();
}	
@Override
public float getCurrentFillGridTransparencyLevel()
{
  return _geometry3DPanel.getCurrentFillGridTransparencyLevel();
}	


@Override
public void setOpaque()
{
  // Grid mode 0 is the wireframe, 1 is the surface and 2 is both. 0 sets full opacity, and the
  // slider is refreshed afterwards so it shows the new level.
  switch (_geometry3DPanel.getCurrentGridMode()) 
  {
    case 0:
      setWireFrameGridTransparency(0.f);
      break;
    case 1:
      setSurfaceGridTransparency(0.f);
      break;
    case 2:
      setWireFrameGridTransparency(0.f);
      setSurfaceGridTransparency(0.f);
      break;
    default:
      break;
  }
  if (_visualizationOptions != null) 
  {
    _visualizationOptions.refreshTransparencySlider();
  }
}
	
@Override
public void setTransparent()
{
  switch (_geometry3DPanel.getCurrentGridMode()) 
  {
    case 0:
      // 0.7 is the fixed transparency level. As in setOpaque, only the layers belonging to the
      // current grid mode are changed.
      setWireFrameGridTransparency(0.7f);
      break;
    case 1:
      setSurfaceGridTransparency(0.7f);
      break;
    case 2:
      setWireFrameGridTransparency(0.7f);
      setSurfaceGridTransparency(0.7f);
      break;
      default: break;
  }
  if (_visualizationOptions != null) 
  {
    _visualizationOptions.refreshTransparencySlider();
  }


}

@Override
public void setColorAdvanced()
{
  // Wireframe mode opens chooser 0; surface and combined modes both open chooser 1. Other modes
  // open nothing.
  switch (_geometry3DPanel.getCurrentGridMode())
  {
    case 0:
      _colorChooserDialog.show(0);
      break;
    case 1:
    case 2:
      _colorChooserDialog.show(1);
      break;
      default: break;
  }
}

@Override
public void setParallelProjection()
{
  _geometry3DPanel.setParallelProjection();
} 

@Override
public void setPerspectiveProjection()
{
_geometry3DPanel.setPerspectiveProjection();
}

@Override
public void synchronizeClosingVisualizerPanel()
{
// Only the flag is cleared here; the next show3DPanel call then hides the options panel.
_visibility3DSettingsOnOff = false;
}

@Override
public void clear2DMesh()
{
  try
  {
  _g.clearMesh2D();	
  _drawPanel.updateDisplayAndPixelTransforms();
  // After the mesh is cleared, initializing it again becomes available.
  jMenuItemInitMesh2D.setEnabled(true);
  }
	catch(Exception e)
	{
		e.printStackTrace();
	}
}



  @Override
  public int getNumberOfTriangles(){
    return _g.getNumberOfTriangles();
  }

  @Override
  public void resetView()
  {

    // 4 is the 3D view mode of the draw panel
    if(_drawPanel.getMode() == 4)
    {
        _geometry3DPanel.resetGrid();
    } 
    else
    {
        _drawPanel.resetView();
    }
  }
  
    /**
   * delete entire project (geometry and grid)
   */
  @Override
  public void clearGeometryAndMesh()
  {

    // Structured projects clear the 2D grid and the 3D regions; unstructured ones clear the 2D
    // mesh. Geometry is removed in both cases.
    if (isStructured()) 
    {
      clear2DGrid();
      
			deleteALLGrid3DRegions();
			if(is3D())deleteALLGrid3DRegions();
    }
    else
    {
		clear2DMesh();
    }

    // vertex
    int item = _g.getKeyPointsVector().size();
    for (int i = 0; i < item; i++) 
		{
			deleteVertex(""+(i+1));
		}
    // shapes
    item = _g.getNumberOfShapes();
    for (int i = 0; i < item; i++)
		{
      deleteShape(i);
		}
	}

  public double[] findMaxMinAspectRatio2() {
    return _g.findMaxMinAspectRatio2();
  }

  public void cancelMeshAndGoBackToTemplates() {}

  /**
   * These settings keep geometry visible in every mode, draw it above the topology and label the
   * shapes.
   */
  public void setDrawPanelViews() {
    _drawPanel.setAlwaysViewGeometry(true);
    _drawPanel.showGeometryOnTopOfTopology(true);
    _drawPanel.showShapeNames(true);
  }

  public double findMaxMeshSkewness() {
    return _g.findMaxMeshSkewness();
  }

  public void tightenBoundingBox() {
    _g.tightenBoundingBox();
  }

  public double findMaxGridAspectRatio() {
    return _g.findMaxGridAspectRatio();
  }

  public double findMaxGridSkewness() {
    return _g.findMaxGridSkewness();
  }

  public void uncolourAllGrid2D() {
    _g.UnColourAllGrid2D();
  }

  public boolean isGridBad() {
    return _g.isGridBad();
  }

  public void blockMesh2DCells(double x, double y) {
    System.out.println("x = " + x + ", y = " + y + "\n\n\n");
    _g.killCellsByNeighbourPaintingInMesh2D(x, y);
    _drawPanel.repaint();
  }

  /**
   * Display transforms must be updated for the new topology before resetView, which works from
   * them.
   */
  public void generateNewTopology2(int ni, int nj) {
    System.out.println("Topology of " + ni + " * " + nj + " blocks");
    _g.generateNewTopology2(ni, nj);
    _drawPanel.updateDisplayAndPixelTransforms();
    resetView();
  }

  public void setGeometryMode() {
    _drawPanel.setMode(DrawPanel.GEOMETRY_MODE);
  }

  public void setGrid2DMode() {
    _drawPanel.setMode(DrawPanel.GRID_MODE);
  }

  public void setMesh2DMode() {
    _drawPanel.setMode(DrawPanel.MESH2D_MODE);
  }

  public void setTopologyMode() {
    _drawPanel.setMode(DrawPanel.TOPOLOGY_MODE);
  }

  public void clearTopology() {
    _g.unmergeAllTopologyControlPoints();
    _drawPanel.repaint();
  }

  public Vertex2DVector getTopologyControlPointsVector() {
    return _g.getTopologyControlPointsVector();
  }

  public boolean existsGrid2D() {
    return _g.exist2DGrid();
  }

  public void setRubberBand(boolean a) {
    _drawPanel.setRubberBand(a);
  }

  public void showGrid2DNumbers(boolean a) {
    // The click action is switched to viewing I,J first, so that clicks show grid numbers while
    // they are turned on.
    _drawPanel.setMouseClickToViewGridIJ();
    _drawPanel.viewGridIJ(a);
  }

  /**
   * Existing regions are cleared first, so running this again does not stack duplicate regions.
   * Deleted shapes and shapes whose trimmed region name is empty are skipped.
   */
  public void createMesh2DRegions() {
    try {
      _g.clearMesh2DRegions();
      int numberOfShapes = _g.getNumberOfShapes();
      for (int i = 0; i < numberOfShapes; i++) {
        BasicShape2D shape = _g.getShapeAt(i);
        if (!shape.isDeleted()) {
          String name = shape.getNameForRegion().trim();
          System.out.println("shape name: " + name);
          if (name.length() > 0) {
            // a cell list region for the shape, then a pair region for its boundary
            colourCellsAttachedToNamedShape(name);
            locateList(name);
            colourCellsAttachedToNamedShape(name);
            locatePair(name + "_boundary");
          }
        }
      }
    } catch (Exception e) {}
  }

  public void createRegionSurroundingBlock(String name) {}

  /**
   * The steps run in order: embed, refresh the transforms, then update the two dialogs. If the
   * embed throws, the later steps are skipped and the trace is printed.
   */
  public void readAndEmbedStructuredGrid(File file) {
    try {
      _g.readAndEmbedStructuredGrid(file.getAbsolutePath());
      _drawPanel.updateDisplayAndPixelTransforms();
      updateShapeSelectionDialog();
      updateKeyPointsPropertiesDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * This follows the same order and failure handling as readAndEmbedStructuredGrid.
   */
  public void readAndEmbedDataset(DataSet ds) {
    try {
      _g.readAndEmbedDataset(ds);
      _drawPanel.updateDisplayAndPixelTransforms();
      updateShapeSelectionDialog();
      updateKeyPointsPropertiesDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Canvas panel for 3D meshes and grids. It hands every display setting on to the
   * Acr_J3d_Interface built in its constructor.
   */
  public class Geometry3DPanel extends JPanel
  {
    private BfcGuiController _bgc;
    
    private Acr_J3d_Interface _acr_J3D_Interface;
    private AcrCanvas _canvas;
    
    private Mesh3D _mesh;
    private int _gridType;
    /**
     * These values are also the ones compared with getMeshMode() below: 0 means prism and 1 means
     * tetra. GRID_MODE (2) is used only for the structured-grid form of update3D.
     */
    private final int PRISM_MODE = 0;
    private final int TETRA_MODE = 1;
    private final int GRID_MODE = 2;
    
    VisualSettings3D _visualSettings3D;
    
    public Geometry3DPanel(BfcGuiController bgc, VisualSettings3D vs3D)
    {
        super();
        this._bgc = bgc;
        
        _visualSettings3D = vs3D;
        _canvas = new AcrCanvas();
    
        _acr_J3D_Interface = new Acr_J3d_Interface(_canvas, _visualSettings3D);

        initComponents();
    }
    
    private void initComponents()
    {
        setLayout(new GridLayout(1, 1));
        add(_canvas);
    }
    
    public AcrCanvas getAcrCanvas()
    {
        return _canvas;
    }

    /**
     * Takes the structured-grid form of the data, presumably as ni, nj and nk node counts with the
     * matching coordinate arrays. After this call getCurrentMeshMode() returns 2.
     */
    public void update3D(int ni, int nj, int nk, double[] x, double[] y, double[] z)
    {
        _gridType = GRID_MODE;
        refreshGraphicsInterface();
        _acr_J3D_Interface.setGrid3D(ni, nj, nk, x, y, z);
        refreshCenterPanel();
    }
    
    /**
     * Only 0 (prism) and 1 (tetra) cause anything to be drawn. Any other gridType just stores the
     * mesh and the type.
     */
    public void update3D(Mesh3D m, int gridType)
    {
        _mesh = m;
        _gridType = gridType;
        
        switch(gridType)
        {
            case PRISM_MODE  :
                setMeshModePrism();
                break;
                
            case TETRA_MODE  :
                setMeshModeTet();
                break;
                
            default :
                break;
        }
    }
    
    private void setMesh()
    {
        _acr_J3D_Interface.setGrid3D(_mesh, _gridType);
        refreshCenterPanel();
    }
    
    private void refreshGraphicsInterface()
    {
    }
    
    private void refreshCenterPanel()
    {
    }
    
    private void addNewCanvas()
    {
    }
    
    public void setWireFrameMode()
    {
        // A failure while switching render mode is printed and otherwise ignored, so the panel
        // keeps its previous mode.
        try {_acr_J3D_Interface.setWireFrameMode();}
        catch ( Exception e) {e.printStackTrace();}
    }
    
    public void setFillMode()
    {
        try {_acr_J3D_Interface.setFillMode();}
        catch (Exception e) {e.printStackTrace();}
    }
    
    public void setFillAndWireFrameMode()
    {
        try {_acr_J3D_Interface.setFillAndWireFrameMode();}
        catch (Exception e) {e.printStackTrace();}
    }
    
    public void setLineWidth(float lw)
    {
        _acr_J3D_Interface.setLineWidth(lw);
    }
    
    public void setWireFrameColor(Color wireFrameColor)
    {
        _acr_J3D_Interface.setWireFrameColor(wireFrameColor);
    }
    
    public  void setSurfaceColor(Color surfaceColor)
    {
        _acr_J3D_Interface.setSurfaceColor(surfaceColor);
    }
    
    public void setWireFrameGridTransparency(float alpha)
    {
        _acr_J3D_Interface.setWireFrameGridTransparency(alpha);
    }
    
    public void setSurfaceGridTransparency(float alpha)
    {
        _acr_J3D_Interface.setSurfaceGridTransparency(alpha);
    }
    
    public int getCurrentGridMode()
    {
        return _acr_J3D_Interface.getCurrentGridMode();
    }
    
    public float getCurrentWireFrameGridTransparencyLevel()
    {
        return _acr_J3D_Interface.getCurrentWireFrameGridTransparencyLevel();
    }
    
    public float getCurrentFillGridTransparencyLevel()
    {
        return _acr_J3D_Interface.getCurrentFillGridTransparencyLevel();
    }
    
    public void setParallelProjection()
    {
        _acr_J3D_Interface.setParallelProjection();
    }
    
    public void setPerspectiveProjection()
    {
        _acr_J3D_Interface.setPerspectiveProjection();
    }
    
    public void setMouseMode(int mm)
    {
        _acr_J3D_Interface.setMouseMode(mm);
    }

    public void resetGrid()
    {
        _acr_J3D_Interface.resetGrid();
    }
    
    public void setGridFocusVisible()
    {
        _acr_J3D_Interface.setGridFocusVisible();
    }
    
    public void setGridVisibility()
    {
        _acr_J3D_Interface.setGridVisibility();
    }
    
    public void setRulerVisibility()
    {
        _acr_J3D_Interface.setRulerVisibility();
    }
    
    public void setRegionVisibility()
    {
        _acr_J3D_Interface.setRegionVisibility();
    }
    
    public void setOutlineVisibility()
    {
        _acr_J3D_Interface.setOutlineVisibility();
    }
    
    public void setCursorVisibility()
    {
        _acr_J3D_Interface.setCursorVisibility();
    }
    
    /**
     * The mesh is sent to the canvas only when the mode actually changes from something else to
     * tetra. If the interface is already in tetra mode, a new mesh stored by update3D is not sent
     * again.
     */
    public void setMeshModeTet()
    {
        if (_acr_J3D_Interface == null)
        {
            refreshGraphicsInterface();
            _acr_J3D_Interface.setMeshModeTet();
            setMesh();
        }
        else // _acr_J3D_Interface was already initialized
        {
            if (_acr_J3D_Interface.getMeshMode() != 1)
            {
                refreshGraphicsInterface();
                _acr_J3D_Interface.setMeshModeTet();
                setMesh();
            }
        }
    }
    
    public void setMeshModePrism()
    {
        if (_acr_J3D_Interface == null)
        {
            refreshGraphicsInterface();
            _acr_J3D_Interface.setMeshModePrism();
            setMesh();
        }
        else // _acr_J3D_Interface was already initialized
        {
            // 0 is the same value as PRISM_MODE. If the interface is already in prism mode,
            // nothing is re-sent.
            if (_acr_J3D_Interface.getMeshMode() != 0)
            {
                refreshGraphicsInterface();
                _acr_J3D_Interface.setMeshModePrism();
                setMesh();
            }
        }
    }
    
    /**
     * This reports the last type passed in, not the interface's own mode, so it can be 2 after a
     * structured grid even though getMeshMode() differs.
     */
    public int getCurrentMeshMode()
    {
        return _gridType;
    }
  }
  //==================================================================================================
  //              2D graphics/interaction window
  //==================================================================================================


public class DrawPanel extends JPanel implements
             MouseListener              ,
             MouseMotionListener        ,
             KeyListener                ,
             ComponentListener          ,
	         TransformUpdater
{
  private Font                  _helpTextFont = new Font("Serif", Font.BOLD, 18);
  private int                   _mode;
  public  static final int      
		GEOMETRY_MODE   = 0  ,
		TOPOLOGY_MODE   = 1  ,
		GRID_MODE       = 2  ,
		MESH2D_MODE     = 3  ,
		THREE_D_MODE    = 4  ;
  /**
   * These are single-bit flags: B1 = 16, B2 = 8 and B3 = 4. B2 has the same value as AH (8), so
   * flags from this set and from SH/CH/AH cannot be told apart if they are combined in one mask.
   */
  public  static final int      
		B1 = 1 << 4, 
		B2 = 1 << 3, 
		B3 = 1 << 2;
  /**
   * SH = 1, CH = 2 and AH = 8. Each is a distinct bit, so they can be combined with OR.
   */
  public  static final int 	       
     SH = 1, 
     CH = 1 << 1, 
     AH = 1 << 3;
  private AffineTransform       _afDisplayCoordinatesToPixels;
  private double[]              _xt0  = new double[2]; // working array
  private double[]              _xt0a = new double[2]; // working array
  private double[]              _xt1a = new double[2]; // working array
  private double[]              _xt1b = new double[2]; // working array

  private Grid2D.GridDisplayObject   _doGrid;
  private Mesh2D.Mesh2DDisplayObject _doMesh2D;
  private boolean               _viewGeometry              = true;
  private boolean               _alwaysViewGeometry   = false;
  private boolean               _viewGeometryOnTopOfTopology = false;
  private boolean               _viewTopology                = false;
  private boolean               _viewTopologyInGridMode      = false;
  private boolean               _viewGrid                    = false;
  private boolean               _viewMesh2D                  = false;
  private boolean               _viewGridinMesh2DMode        = false;
  private boolean               _enableMouseDragTopologyControlPoint = true;
  private boolean               _enableMouseDragGeometryKeyPoint = false;
  private boolean 		_enableMouseDragGridPoint = false;
  private boolean		editFlag = false;
  private boolean		isStartPoint = false;

  private boolean		_viewGrid2DCellsAttachedToNamedShape = false;
  /**
   * A value of -1 in these selection indices means nothing is selected.
   */
  private int                   _selectedTopologyControlPoint = -1;
  private int		        _selectedGridPoint = -1;
  private int		        _selectedGeometryPoint = -1;
  private int		        _selectedShape = -1;
  private double[]              _xt_tpo= new double[2];
  private double[]              _xt_gpo = new double[2];
  private double[]              _xt_geopo = new double[2];
  private double[]              _xt_mpo = new double[2];
  private Color                 _geometryForeGroundColor = Color.white;
  private boolean		_showShapeNames = false;

  /**
   * Both click-action sets use the same numbers 0 to 9 for matching actions. Only the Grid2D set
   * adds 10 for viewing grid I,J numbers.
   */
  private int                   _mouseClickMesh2dAction = 0;
  public  static final int      MOUSE_CLICK_MESH2D_DO_NOTHING          = 0;
  public  static final int      MOUSE_CLICK_MESH2D_INSERT_VERTEX        = 1;
  public  static final int      MOUSE_CLICK_MESH2D_BLOCK_CELL           = 2;
  public  static final int      MOUSE_CLICK_MESH2D_UN_BLOCK_CELL         = 3;
  public  static final int      MOUSE_CLICK_MESH2D_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING = 4;
  public  static final int      MOUSE_CLICK_MESH2D_UN_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING = 5;
  public  static final int      MOUSE_CLICK_MESH2D_COLOUR_CELL           = 6;
  public  static final int      MOUSE_CLICK_MESH2D_UN_COLOUR_CELL        = 7;
  public  static final int      MOUSE_CLICK_MESH2D_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING= 8;
  public  static final int      MOUSE_CLICK_MESH2D_UN_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING= 9;

  private int                   _mouseClickGrid2dAction = 0;
  public  static final int      MOUSE_CLICK_GRID2D_DO_NOTHING          = 0;
  public  static final int      MOUSE_CLICK_GRID2D_INSERT_VERTEX        = 1;
  public  static final int      MOUSE_CLICK_GRID2D_BLOCK_CELL           = 2;
  public  static final int      MOUSE_CLICK_GRID2D_UN_BLOCK_CELL         = 3;
  public  static final int      MOUSE_CLICK_GRID2D_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING = 4;
  public  static final int      MOUSE_CLICK_GRID2D_UN_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING = 5;
  public  static final int      MOUSE_CLICK_GRID2D_COLOUR_CELL           = 6;
  public  static final int      MOUSE_CLICK_GRID2D_UN_COLOUR_CELL        = 7;
  public  static final int      MOUSE_CLICK_GRID2D_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING= 8;
  public  static final int      MOUSE_CLICK_GRID2D_UN_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING= 9;
  public  static final int      MOUSE_CLICK_GRID2D_VIEW_GRID_IJ          = 10;

  private int                   _mouseClickGeometry2dAction = 0;
  private static final int      MOUSE_CLICK_GEOMETRY_DO_NOTHING         = 0;
  private static final int      MOUSE_CLICK_GEOMETRY_LINE2D             = 1;
  private static final int      MOUSE_CLICK_GEOMETRY_SPLINE             = 2;

  private boolean               _rubberBand     = false;
  /**
   * These are the pixel corners in the order x0, y0, x1, y1, as read by paint().
   */
  private double[]              _rubberBandBox= new double[4];
  private double[]              _rubberBandBoxWorld= new double[8];
  private double[]              _hitTestWorld     = new double[4];

  private boolean		_modeCutShapeWithLine = false;
  /**
   * These are the pixel end points of the cut line, in the order x0, y0, x1, y1.
   */
  private double[]		_cutShapesWithLine= new double[4];

  private boolean		_modeShapeSelectionOnMouseMove = false;
  private boolean		_modeCutShapeWithSelectedShape = false;

  /**
   * This runs inside the dialog and uses the dialog's _g, so _g must already be set when the panel
   * is constructed. setMode is safe to call this early because it only sets flags and the
   * background.
   */
  public DrawPanel() {
    setMode(GEOMETRY_MODE);
    _afDisplayCoordinatesToPixels = new AffineTransform();
    addComponentListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
    addKeyListener(this);
    setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
    _doGrid = _g.makeGrid2DDisplayObject(this);
    _doMesh2D = _g.makeMesh2DDisplayObject(this);
  } //end of constructor

  /**
   * After this call, every method that touches _doGrid or _doMesh2D throws a NullPointerException.
   * paint() catches and prints it.
   */
  public void nullify() {
    _doGrid = null;
    _doMesh2D   = null;
  } //end of nullify()

  /**
   * The order matters: normalized-to-display coordinates must be recomputed before the
   * display-to-pixel transform is applied on top of them.
   */
  public void updateDisplayAndPixelTransforms() {
    _doGrid.updateNormalizedCoordinatesToDisplayCoordinates();
    _doMesh2D.updateNormalizedCoordinatesToDisplayCoordinates();
    updatePixelTransform();
  }

  public void updatePixelTransform() {
    _doGrid.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
    _doMesh2D.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
    repaint();
  }

  public void resetView() {
    _doGrid.resetView();
    _doMesh2D.resetView();
    repaint();
  }

  public void setAlwaysViewGeometry(boolean a) {
	  _alwaysViewGeometry = a;
	  repaint();
  }

  public void setViewGrid2DinMesh2DMode(boolean a) {
	  _viewGridinMesh2DMode = a;
	  repaint();
  }

  /**
   * A Throwable is caught here so that a failure in any drawing step is printed instead of
   * propagating out of paint().
   */
  public void paint(Graphics g) {
    try {
         Graphics2D g2 = (Graphics2D) g;
         g.setColor(getBackground());
         g.fillRect(0,0,getWidth(),getHeight());
         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         // The rubber band is drawn right after the background, so anything drawn afterwards
         // covers it. drawRect draws nothing for a negative width or height, so the box shows only
         // when corner 2 lies right of and below corner 1.
         if (MESH2D_MODE == _mode && _rubberBand) {
			g.setColor(Color.blue);
			g.drawRect((int) _rubberBandBox[0], (int) _rubberBandBox[1],
					(int) (_rubberBandBox[2]-_rubberBandBox[0]),
					(int) (_rubberBandBox[3]-_rubberBandBox[1]));
		 }

         // The two paint orders decide what ends up on top. paint_01 draws geometry last, above
         // topology, grid and mesh. paint_00 draws it first.
         if (_viewGeometryOnTopOfTopology == true) {
	   paint_01(g2);
         } else {
	   paint_00(g2);
         }

         // The help text is drawn only when there are no shapes.
         if (_g.getNumberOfShapes() < 1) {
           Font f = g2.getFont();
           g2.setFont(_helpTextFont);
           g2.drawString("Welcome to the Miracle Mesh Generator",getWidth()/3,getHeight()/2) ;
           g2.setFont(f);
         }

	 if (_modeCutShapeWithLine == true)
	 	paint_CutShapeMode(g2);

    } catch (Throwable th) {
      th.printStackTrace();
    }
  } //end of paint()

  private void paint_00(Graphics2D g2) {
         // Unlike paint_01, this order ignores _viewTopologyInGridMode.
         if (_viewGeometry == true || _alwaysViewGeometry == true)
	 {
			g2.setColor(_geometryForeGroundColor);
            _doGrid.drawGeometry(g2);
            if (_showShapeNames == true)
 	 	      _doGrid.drawName(g2);
         }
         if (_viewTopology    == true) {
            _doGrid.drawTopology(g2);
         }
         if (_viewGrid == true    || _viewGridinMesh2DMode==true)
           _doGrid.draw(g2);
         if (_viewMesh2D== true)   
         {
           _doMesh2D.draw(g2);
         }
  }

  public void paint_01(Graphics2D g2) {
         if (_viewGrid == true    || _viewGridinMesh2DMode==true)
           _doGrid.draw(g2);
         if (_viewMesh2D== true)   
           _doMesh2D.draw(g2);
         if (_viewTopology    == true || _viewTopologyInGridMode == true) {
            _doGrid.drawTopology(g2);
         }
         if (_viewGeometry == true || _alwaysViewGeometry == true) 
         {
            g2.setColor(_geometryForeGroundColor);
            _doGrid.drawGeometry(g2);

            if (_showShapeNames == true)
 	 	      _doGrid.drawName(g2);
         }
  }

  /**
   * The caller's colour is saved and restored so that later drawing is not left yellow.
   */
  private void paint_CutShapeMode(Graphics2D g2)
  {
	if (_modeCutShapeWithLine == false) return;
	Color C = g2.getColor();
	g2.setColor(Color.yellow);

	g2.drawLine((int) _cutShapesWithLine[0], (int) _cutShapesWithLine[1], 
               	    (int) _cutShapesWithLine[2], (int) _cutShapesWithLine[3]);
	g2.setColor(C);
  }

  public int getMode() {
    return _mode;
  } //end of getMode()

  /**
   * Each mode resets the four view flags. _alwaysViewGeometry, _viewGeometryOnTopOfTopology and
   * _viewGridinMesh2DMode are not touched, so they carry over across mode changes.
   */
  public void setMode(int k) {
    _mode = k;
    switch (k) {
       case GEOMETRY_MODE:
            setBackground(Color.black);
            _geometryForeGroundColor = Color.white;
            _viewGeometry = true;
            _viewTopology = false;
	    _viewGrid = false;
	    _viewMesh2D = false;
            break;

       case   TOPOLOGY_MODE:
            _geometryForeGroundColor = Color.white;
            _viewGeometry = true;
            _viewTopology = true;
	    _viewGrid = false;
	    _viewMesh2D = false;
            setBackground(Color.darkGray);
            break;

       case   MESH2D_MODE:
            _geometryForeGroundColor = Color.black;
            _viewGeometry = false;
            _viewTopology = false;
	    _viewGrid = false;
	    _viewMesh2D = true;
            setBackground(Color.white);
            break;
       // A mode value not listed here is stored as it is but displayed like GRID_MODE.
       default:
            // grid view for GRID_MODE and any other mode
            _geometryForeGroundColor = Color.black;
            _viewGeometry = false;
            _viewTopology = false;
	    _viewGrid = true;
	    _viewMesh2D = false;
            setBackground(Color.white);
            break;
    }
    repaint();
  } //end of setMode()

  public void componentHidden(ComponentEvent e) {}
  public void componentMoved(ComponentEvent e)  {}
  public void componentResized(ComponentEvent e) {
    redoDisplayToPixelsTransform();
  } //end of componentResized()

  /**
   * The transform is rebuilt from the current component size. A zero size, as before the first
   * layout, is passed on unchanged.
   */
  public void redoDisplayToPixelsTransform() {
    int w = getWidth();
    int h = getHeight();
    setupDisplayToPixelsTransform(w,h,_afDisplayCoordinatesToPixels,_xyIndependent);
    _doGrid.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
    _doMesh2D.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
    repaint();
  } //end of redoDisplayToPixelsTransform

  public void componentShown(ComponentEvent e)  {}
  public void keyPressed(KeyEvent e) {}
  public void keyReleased(KeyEvent e) {}
  public void keyTyped(KeyEvent e) {
    System.out.println(e.toString());
  } //end of keyTyped()                
                
                /**
                 * Selects the shape under a pixel point and mirrors the selection in the shape
                 * selection dialog. Any exception is printed and the selection may be left partly
                 * updated.
                 */
                private void selectShape2(double x, double y){
                    try {
                        
                        // convert x, y from pixel to world
                        _hitTestWorld[0] = x;
                        _hitTestWorld[1] = y;
                        _hitTestWorld[2] = x + 6;
                        _hitTestWorld[3] = y + 6;
                        pixelToWorld(_hitTestWorld, 2);
                        
                        // check if some shape is under the mouse pointer
                        int tmpShape = _doGrid.hitTest(x, y, 4, 4,  _hitTestWorld);
                        // While cutting with a selected shape, the shape picked earlier stays in
                        // _firstShape and this click only feeds _secondShape through cutShape.
                        if (!_modeCutShapeWithSelectedShape)
                            _firstShape = tmpShape;
                        // Called even on a miss, with index -1. Both the panel and the selection
                        // dialog receive the same index.
                        selectShape(tmpShape);
                        _shapeSelectionDialog.selectShapeExternally(tmpShape);
                        
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                } // _selectShape2
                      
                /**
                 * Shows the properties of the shape under a pixel point. Nothing is shown on a
                 * miss.
                 */
                private void showProperty(double x, double y){
                    try {
                        
                        // convert x, y from pixel to world
                        _hitTestWorld[0] = x;
                        _hitTestWorld[1] = y;
                        _hitTestWorld[2] = x+6;
                        _hitTestWorld[3] = y+6;
                        pixelToWorld(_hitTestWorld, 2);
                        
                        // check if some shape is under the mouse pointer
                        int tmpShape = _doGrid.hitTest(x, y, 4, 4,  _hitTestWorld);
                        if (!_modeCutShapeWithSelectedShape)
                            _firstShape = tmpShape;
                        if (-1 < tmpShape)
                            showShapeProperty(tmpShape);
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                } // _showProperty
                
                
                /**
                 * Takes the shape under the pixel point as the second shape and cuts when the
                 * first and second shapes are set and different.
                 */
                private void cutShape(double x, double y){
                    try {
                        // convert x, y from pixel to world
                        _hitTestWorld[0] = x;
                        _hitTestWorld[1] = y;
                        _hitTestWorld[2] = x+6;
                        _hitTestWorld[3] = y+6;
                        pixelToWorld(_hitTestWorld, 2);
                        
                        // check if some shape is under the mouse pointer
                        int tmpShape = _doGrid.hitTest(x, y, 4, 4,  _hitTestWorld);
                        // A miss keeps the previous _secondShape. A cut needs two different shapes
                        // that are both set.
                        if (-1 < tmpShape)
                            _secondShape = tmpShape;
                        
                        System.out.println("1st shape = " + _firstShape);
                        System.out.println("2nd shape = " + _secondShape);
                        if (-1 < _firstShape && -1 < _secondShape && _firstShape != _secondShape)
                            cutShapeWithSelectedShape();
                        
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                } // _cutShape
                

		// handles single and double clicks in the current drawing mode
		public void mouseClicked( MouseEvent e ) { try {

                        // While cutting with a line, clicks are ignored. Drags only move the
                        // line's end point.
                        if (_modeCutShapeWithLine) return;
                        
			double x = e.getX();
			double y = e.getY();

			// double click -- add spline point in geometry mode, then
			// select the shape under the cursor
			if (e.getClickCount() > 1){
                            
                            // AWT delivers a click with count 1 before this one, so the
                            // single-click branch below has already run for the same gesture.
                            if (0 == _mode){
                                System.out.println("Geometry mode");
                                try {
                                    _xt_mpo[0] = x;
                                    _xt_mpo[1] = y;
                                    pixelToWorld(_xt_mpo);
                                    if (2 == _mouseClickGeometry2dAction){ // create 2-d splines
                                        System.out.println("Spline2D draw mode");
					try {
                                            _g.addSpline2D(_xt_mpo[0], _xt_mpo[1] , false, true);
                                            updateDispay();
					}
					catch (Exception ex){ // no success adding spline.
                                            System.out.println("Error creating spline");
					}
                                    }
                                }
                                catch(Exception ex){

                                }
                            } // if 0 == _mode

                            // select on shape
                            selectShape2(x, y);
                            
                            int modifiers = e.getModifiers();
                            
                            // cut 
                            if (_modeCutShapeWithSelectedShape){
                                cutShape(x, y);
                            } // if

                                
                            // shift held: show the shape's properties
                            if ((modifiers & 1) > 0){
                                    showProperty(x, y);
                            } // if shift
                            
			} // if 1 < e.getClickCount()


			// single click
			else {
				if (3 == _mode){ // 2-d mesh mode

					// if rubber banding for selection, then do not perform
					// mouse ops for other click events.
					if (_rubberBand) return;

					// _xt_mpo is converted in place, so from here on it holds world coordinates,
					// while x and y stay in pixels for the hit test.
					_xt_mpo[0] = x;
					_xt_mpo[1] = y;
					pixelToWorld(_xt_mpo);

					// == CREATE MESH POINT
					if (1 == _mouseClickMesh2dAction){
						// if hit a geometry point, then dont create mesh VERTEX.
						int i = _doGrid.hitTest(x, y, 2.0, 2.0,  _xt_mpo);
						// Clicking on an existing point never creates a second vertex there.
						if (i > -1) return;
						try {
							_g.AddMesh2DVertex(_xt_mpo[0], _xt_mpo[1]);
                            updateDisplayAndPixelTransforms();
						}
						catch (Exception ex) { return; }
					} // if MESH CREATE


					// == BLOCK MESH CELL by pixel location
					else if (2 == _mouseClickMesh2dAction){
						// get triangle index containing point X
						int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						// A negative index means no triangle lies under the cursor, so nothing
						// changes.
						if (i < 0) return;

						// block triangle and repaint
						_g.BlockTriangleMesh2d(i);
						repaint();
					} // if (BLOCK MESH)


					// == UNBLOCK MESH CELL by pixel location
					else if (3 == _mouseClickMesh2dAction){

						// get triangle index containing point X
						int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						if (i < 0) return;

						// unblock triangle and repaint
						_g.UnblockTriangleMesh2d(i);
						repaint();
					} // if (UNBLOCK MESH)

					// == BLOCK AREA by neighbor painting
					else if (4 == _mouseClickMesh2dAction){
						_g.killCellsByNeighbourPaintingInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						repaint();
					} // if (BLOCK AREA)

					// == UNBLOCK AREA by neighbor painting
					else if (5 == _mouseClickMesh2dAction){
						_g.UnKillCellsByNeighbourPaintingInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						repaint();
					} // if (UNBLOCK AREA)


					// == COLOR MESH CELL by pixel location
					else if (6 == _mouseClickMesh2dAction){
						// get triangle index containing point X
						int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						if (i < 0) return;

						// colour triangle and repaint
						_g.ColourTriangleMesh2d(i);
						repaint();
					} // if MESH CELL


					// == UNCOLOR MESH CELL by pixel location
					else if (7 == _mouseClickMesh2dAction){
						// get triangle index containing point X
						int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						if (i < 0) return;

						// uncolour triangle and repaint
						_g.UnColourTriangleMesh2d(i);
						repaint();
					} // if MESH CELL

					// == COLOR AREA by neighbor painting
					else if (8 == _mouseClickMesh2dAction){
                        _g.ColourCellsByNeighbourPaintingInMesh2D(_xt_mpo[0], _xt_mpo[1], isRubberBandOn(), getRubberBandBoxWorld());
						repaint();
                    }

					// == UNCOLOR AREA by neighbor painting
					else if (9 == _mouseClickMesh2dAction){
		                _g.UnColourCellsByNeighbourPaintingInMesh2D(_xt_mpo[0], _xt_mpo[1], isRubberBandOn(), getRubberBandBoxWorld());
						repaint();
                    }

				} // if (MESH mode)


				//  2-d blocking mode
				else if (2 == _mode){

					// if rubber banding for selection, then do not perform
					// mouse ops for other click events.
					if (_rubberBand) return;

					_xt_mpo[0] = x;
					_xt_mpo[1] = y;
					pixelToWorld(_xt_mpo);

					// == CREATE GRID POINT
					if (1 == _mouseClickGrid2dAction){
						// if a point is hit, then return.
						int i = _doGrid.hitTest(x, y, 2.0, 2.0,  _xt_mpo);
						if (i > -1) return;

						try { updateDisplayAndPixelTransforms(); } catch (Exception ex) { return; }
					}


					// == BLOCK GRID CELL by pixel location
					else if (2 == _mouseClickGrid2dAction){
						int [] ji = new int[2];
						_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
						int j = ji[0];
						int i = ji[1];
						// 999999 in either index marks a point outside every cell. The click
						// handler skips the action here, while the drag handler returns and skips
						// the anchor update.
						if (999999 != j && 999999 != i){
							_g.blockCellGrid2D(j, i);
							repaint();
						}
					} // if (BLOCK GRID)


					// == UNBLOCK GRID CELL by pixel location
					else if (3 == _mouseClickGrid2dAction){
						int [] ji = new int[2];
						_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
						int j = ji[0];
						int i = ji[1];
						if (999999 != j && 999999 != i){
							_g.unblockCellGrid2D(j, i);
							repaint();
						}
					} // if (UNBLOCK GRID)


					// == BLOCK AREA by neighbor painting
					else if (4 == _mouseClickGrid2dAction){
						repaint();
					}

					// == UNBLOCK AREA by neighbor painting
					else if (5 == _mouseClickGrid2dAction){
						repaint();
					}


					// == COLOR CELL by pixel location
					else if (6 == _mouseClickGrid2dAction){
						int [] ji = new int[2];
						_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
						int j = ji[0];
						int i = ji[1];
						if (999999 != j && 999999 != i){
							_g.ColourCellGrid2d(j, i);
							repaint();
						}
					} // if (COLOUR GRID)


					// == UNCOLOR CELL by pixel location
					else if (7 == _mouseClickGrid2dAction){
						int [] ji = new int[2];
						_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
						int j = ji[0];
						int i = ji[1];
						if (999999 != j && 999999 != i){
							_g.UnColourCellGrid2d(j, i);
							repaint();
						}
					} // if (UNCOLOR GRID)


					// == COLOUR AREA by neighbor painting
					else if (8 == _mouseClickGrid2dAction){
						System.out.println("Neighbour painting...");
						_g.ColourCellsByNeighbourPaintingInGrid2D(_xt_mpo[0], _xt_mpo[1]);
						repaint();
					} // if COLOR AREA

					// == UNCOLOR AREA by neighbor painting
					else if (9 == _mouseClickGrid2dAction){
						_g.UnColourCellsByNeighbourPaintingInGrid2D(_xt_mpo[0], _xt_mpo[1]);
						repaint();
					} // if UNCOLOR AREA


					// == VIEW CELL
					else if (10 == _mouseClickGrid2dAction){
						int [] ji = new int[2];
						_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
						int j = ji[0];
						int i = ji[1];
						_g.viewGridIJ(j, i);
						repaint();
					}


				} // if (BLOCK mode)


				else if (0 == _mode){ // GEOMETRY mode

					_xt_mpo[0] = x;
					_xt_mpo[1] = y;
					pixelToWorld(_xt_mpo);


					if (2 == _mouseClickGeometry2dAction){
						// GEO Spline2D draw mode
						try {
							// The single click starts a spline at this point. Drags add further
							// points with the first-point flag false.
							_g.addSpline2D(_xt_mpo[0], _xt_mpo[1], true /* first point x,y */, false);
							updateDispay();
						}
						catch (Exception ex){ // no success adding spline.
							System.out.println("Error creating spline");
						}
					} // if create 2-d splines

				} // if GEOMETRY mode

			} // else single click

		} catch (Throwable t){ t.printStackTrace(); }}

		public void mouseEntered(MouseEvent e){}
		public void mouseExited(MouseEvent e){}

		public void mouseDragged(MouseEvent e){

			double x = e.getX();
			double y = e.getY();
                        
                        // Indices 2 and 3 hold the line's end point in pixels. No other drag
                        // handling runs in this mode.
                        if (_modeCutShapeWithLine){
                            _cutShapesWithLine[2] = x;
                            _cutShapesWithLine[3] = y;
                            repaint();
                            return;
                        }

			// _xt1a becomes the current drag point in display coordinates, while _xt_mpo keeps the
			// raw pixel point; each branch below converts _xt_mpo itself if it needs world
			// coordinates.
			_xt1a[0] = _xt_mpo[0] = x;
			_xt1a[1] = _xt_mpo[1] = y;
			// pixelToDisplay and pixelToWorld throw when the view transform has no inverse. The
			// whole drag step is then dropped.
			try {
			pixelToDisplay(_xt1a);


			int modifiers = e.getModifiers();

			// drag operation: 0 nothing, 1 move, 2 zoom, 3 rotate,
			// 4 move topology control point, 5 move grid point, 6 move geometry key point
			int opMouseDrag = 0;

			// Each of these needs a different _mode, so at most one applies. Any modifier tested
			// below then overrides it.
			if (_enableMouseDragGeometryKeyPoint && 0 == _mode) opMouseDrag = 6;

			if (_enableMouseDragGridPoint && 2 == _mode) opMouseDrag = 5;

			if (_enableMouseDragTopologyControlPoint && 1 == _mode) opMouseDrag = 4;


			// modifier masks: shift (1) or right button/meta (4) zooms,
			// middle button/alt (8) moves, ctrl (2) rotates
			if ( (modifiers & 1) > 0 | (modifiers & 4) > 0 ) opMouseDrag = 2;
			else if  ((modifiers & 8) > 0  | (modifiers & 8) > 0 ) opMouseDrag = 1;
			else if  ((modifiers & 2) > 0) opMouseDrag = 3;


			if (opMouseDrag == 1){
				_doGrid.translate(_xt0a, _xt1a);
				_doMesh2D.translate(_xt0a, _xt1a);
			} // MOVE

			else if (2 == opMouseDrag){
			        boolean meshZoom = _doMesh2D.checkZoom();
					boolean gridZoom = _doGrid.checkZoom();
				boolean zoomAxes = false;

					// If either object's checkZoom returns false, both get zoomAxes true, so mesh
					// and grid always zoom with the same flag.
					if (! meshZoom || ! gridZoom) zoomAxes = true;
					_doMesh2D.zoom( _xt0a, _xt1a, _xt1b, zoomAxes);
					_doGrid.zoom( _xt0a, _xt1a, _xt1b, zoomAxes);
			} // ZOOM

			else if (opMouseDrag == 3){
				_doGrid.spin( _xt0a, _xt1a, _xt1b);
				_doMesh2D.spin( _xt0a, _xt1a, _xt1b);
			} // SPIN

			else if (4 == opMouseDrag && _selectedTopologyControlPoint > -1){
					// Control and grid points are converted through _doGrid's display-to-world
					// transform from the display-space point, not from pixels.
					_xt_tpo[0] = _xt1a[0];
					_xt_tpo[1] = _xt1a[1];
					_doGrid.displayToWorld(_xt_tpo);
					moveTopologyControlPoint(_selectedTopologyControlPoint, _xt_tpo[0], _xt_tpo[1]);
			} // if MOVE MESH POINT



			else if (5 == opMouseDrag && _selectedGridPoint > -1){
					_xt_gpo[0] = _xt1a[0];
					_xt_gpo[1] = _xt1a[1];
					_doGrid.displayToWorld(_xt_gpo);
					moveGridPoint(_selectedGridPoint, _xt_gpo[0], _xt_gpo[1]);
			} // if MOVE GRID POINT


			else if (6 == opMouseDrag){
				_xt_geopo[0] = _xt1a[0];
				_xt_geopo[1] = _xt1a[1];
				_doGrid.displayToWorld(_xt_geopo);
				moveGeometryKeyPoint(_selectedGeometryPoint, _xt_geopo[0], _xt_geopo[1]);
			} // if MOVE GEO POINT


			// mouse drag on mesh mode
			else if (3 == _mode) {

				// if is Rubberbanding, do rubber banding, and
				// dont do other mouse events.
				if (_rubberBand){
					// _rubberBandBox holds pixels as x0, y0, x1, y1. The far corner is kept at
					// least one pixel right of and below the start, so the box never has zero or
					// negative size. For example, start (100, 50) dragged to (80, 60) gives corner
					// (101, 60). _xt_mpo is still in pixels in this branch.
					double x0 = _rubberBandBox[0];
					double y0 = _rubberBandBox[1];
					// expand x and y.
					x = Math.max(x0 + 1, _xt_mpo[0]);
					y = Math.max(y0 + 1, _xt_mpo[1]);
					_rubberBandBox[2] = x;
					_rubberBandBox[3] = y;
					repaint();
				} // if rubberbanding


				// == BLOCK MESH CELL by pixel location
				else if (2 == _mouseClickMesh2dAction){
					// Each mesh branch converts _xt_mpo from pixels only once it knows it needs
					// world coordinates.
					pixelToWorld(_xt_mpo);

					// get triangle index containing point X
					int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
					if (i < 0) return;

					// block triangle and repaint
					_g.BlockTriangleMesh2d(i);
					repaint();
				} // if (BLOCK MESH)


				// == UNBLOCK MESH CELL by pixel location
				else if (3 == _mouseClickMesh2dAction){
					pixelToWorld(_xt_mpo);

					// get triangle index containing point X
					int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
					if (i < 0) return;

					// unblock triangle and repaint
					_g.UnblockTriangleMesh2d(i);
					repaint();
				} // if (UNBLOCK MESH)


				// == COLOR MESH CELL by pixel location
				else if (6 == _mouseClickMesh2dAction){

					pixelToWorld(_xt_mpo);

					// get triangle index containing point X
					int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
					if (i < 0) return;  // no triangle found under cursor.

					// colour triangle and repaint
					_g.ColourTriangleMesh2d(i);
					repaint();
				} // if MESH CELL


				// == UNCOLOR MESH CELL by pixel location
				else if (7 == _mouseClickMesh2dAction){

					pixelToWorld(_xt_mpo);

					// get triangle index containing point X
					int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
					if (i < 0) return;  // no triangle found under cursor.

					// uncolour triangle and repaint
					_g.UnColourTriangleMesh2d(i);
					repaint();
				} // if MESH CELL


			} // if (MESH mode)




			//  2-d Grid mode mouse drags
			else if (2 == _mode) {

				if (_rubberBand) return;

				// Grid drags reset _xt_mpo from pixels before converting, so it never gets
				// converted twice.
				_xt_mpo[0] = x;
				_xt_mpo[1] = y;
				pixelToWorld(_xt_mpo);

				// == CREATE GRID POINT
				if (1 == _mouseClickGrid2dAction){
					// if a point is hit, then return.
					int i = _doGrid.hitTest(x, y, 2.0, 2.0,  _xt_mpo);
					if (i > -1) return;

					try {
						updateDisplayAndPixelTransforms();
					}
					catch (Exception ex){ }
				}


				// == BLOCK GRID CELL by pixel location
				else if (2 == _mouseClickGrid2dAction){

					int [] ji = new int[2];
					_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
					int j = ji[0];
					int i = ji[1];
					if (999999 == j || 999999 == i) return;

					_g.blockCellGrid2D(j, i);
					repaint();
				} // if (BLOCK GRID)


				// == UNBLOCK GRID CELL by pixel location
				else if (3 == _mouseClickGrid2dAction){

					int [] ji = new int[2];
					_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
					int j = ji[0];
					int i = ji[1];
					if (999999 == j || 999999 == i) return;

					_g.unblockCellGrid2D(j, i);
					repaint();
				} // if (UNBLOCK GRID)


				// == BLOCK AREA by neighbor painting
				else if (4 == _mouseClickGrid2dAction){
					repaint(); // only repaint for grids
				}


				// == UNBLOCK AREA by neighbor painting
				else if (5 == _mouseClickGrid2dAction){
					repaint(); // only repaint for grids
				}


				// == COLOR GRID CELL by pixel location
				else if (6 == _mouseClickGrid2dAction){

					int [] ji = new int[2];
					_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
					int j = ji[0];
					int i = ji[1];
					if (999999 == j || 999999 == i) return;

					_g.ColourCellGrid2d(j, i);
					repaint();
				} // if (COLOUR GRID)

				// == UNCOLOUR GRID CELL by pixel location
				else if (7 == _mouseClickGrid2dAction){

					int [] ji = new int[2];
					_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
					int j = ji[0];
					int i = ji[1];
					if (999999 == j || 999999 == i) return;  // no cell found under cursor.

					_g.UnColourCellGrid2d(j, i);
					repaint();
				} // if UNCOLOR GRID


				// == COLOR AREA by neighbor painting
				else if (8 == _mouseClickGrid2dAction){
					System.out.println("Neighbour painting...");
					_g.ColourCellsByNeighbourPaintingInGrid2D(_xt_mpo[0], _xt_mpo[1]);
					repaint();
				}

				// == UNCOLOR AREA by neighbor painting
				else if (9 == _mouseClickGrid2dAction){
					_g.UnColourCellsByNeighbourPaintingInGrid2D(_xt_mpo[0], _xt_mpo[1]);
					repaint();
				}

				// VIEWGRID
				else if (10 == _mouseClickGrid2dAction){

					int [] ji = new int[2];
					_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
					int j = ji[0];
					int i = ji[1];
					_g.viewGridIJ(j, i);
					repaint();
				}

			} // if (2 == BLOCK mode)

			else if (0 == _mode) { // GEOMETRY mode drag to draw spline
				// _xt_mpo still holds pixels from the top of this method, so one conversion gives
				// world coordinates.
				pixelToWorld(_xt_mpo);

				if (2 == _mouseClickGeometry2dAction){
					// GEO Spline2D draw mode
					// GEO DRAW mode dragged over.
					try {
						_g.addSpline2D(_xt_mpo[0], _xt_mpo[1], false /* first point x,y */, false);
						updateDispay();
					}
					catch (Exception ex){ // no success adding spline.
						System.out.println("Error creating spline");
					}
				} // if create 2-d splines
			}

			// Only reached when no branch above returns early. _xt0a then becomes this event's
			// display point, the anchor for the next drag event's move, zoom or spin. After an
			// early return or a transform exception, the next event measures from an older anchor.
			_xt0a[0] = _xt1a[0];
			_xt0a[1] = _xt1a[1];

			} catch (NoninvertibleTransformException ex){ ex.printStackTrace(); }

		} // mouseDragged

		public void mouseMoved(MouseEvent e){//e is a screen pixel coordinate with y pointing down!
			double ptx = e.getX();
			double pty = e.getY();
			_xt0[0]= ptx;
			_xt0[1] = pty;

			showWorldCoordinates(_xt0);
			//the rest is for shape selection on mouse move mode only
			if(_modeShapeSelectionOnMouseMove){
				// Uses the saved pixel values, because _xt0 was already converted to world
				// coordinates.
				selectShape2(ptx,pty);
			}
		}

		public void mousePressed(MouseEvent e){
			int x = e.getX();
			int y = e.getY();

			// Press and drag start share one point here; both copies are turned into display
			// coordinates at the end of the try block.
			_xt1b[0]=_xt0a[0]=x;//click my be same as released box
			_xt1b[1]=_xt0a[1]=y;

			try{
				if(_modeCutShapeWithLine){
					_cutShapesWithLine[0]= x;
					_cutShapesWithLine[1]= y;
				}else if(_enableMouseDragTopologyControlPoint && _mode==1){//topology control point case
					// The selection lookups receive raw pixel coordinates, because the conversion
					// to display coordinates runs only after this chain.
					_selectedTopologyControlPoint = _doGrid.getSelectedTopologyControlPoint(_xt0a[0],_xt0a[1]);
				}else if(_enableMouseDragGridPoint && _mode==2){//grid point case
					_selectedGridPoint = _doGrid.getSelectedGridPoint(_xt0a[0],_xt0a[1]);
				}
				//mesh2d mode
				else if(_mode==3){//MESH_2D

					//rubberband area selection feature
					if(_rubberBand){
						//initial screen rectangle
						_rubberBandBox[0]=_xt1b[0];
						_rubberBandBox[1]=_xt1b[1];
						// The rubber band starts one pixel wide and high, so it is never empty: a
						// press at (100,50) gives the box (100,50)-(101,51).
						_rubberBandBox[2]=_xt1b[0]+1;
						_rubberBandBox[3]=_xt1b[1]+1;
					}
				}

				// If the transform cannot be inverted, the trace is printed and _xt0a and _xt1b
				// stay in pixels.
				pixelToDisplay(_xt0a);
				pixelToDisplay(_xt1b);

			}catch(NoninvertibleTransformException ex){
				ex.printStackTrace();
			}
		}
		public void mouseReleased(MouseEvent e) {
			int x = e.getX();
			int y = e.getY();

			_xt1b[0]=_xt0a[0]=x;//click may be same as released box
			_xt1b[1]=_xt0a[1]=y;
			if(_modeCutShapeWithLine){
				try{
					// Converts both endpoints in place, so the array holds world coordinates after
					// this call; a press overwrites only the first point.
					pixelToWorld(_cutShapesWithLine,2);
					BfcDialog3.this._g.CutShapeWithLine(_cutShapesWithLine[0], _cutShapesWithLine[1], _cutShapesWithLine[2], _cutShapesWithLine[3]);
					this.updateDisplayAndPixelTransforms();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}else if(_enableMouseDragGeometryKeyPoint && _mode==0){

				try{
					pixelToWorld(_xt0a);

					// Editing a key point takes two releases: the first selects the shape and
					// point and sets editFlag, the second moves the point.
					if(!editFlag){
						//record the selected key point and shape
						_selectedGeometryPoint = _doGrid.getSelectedKeyPoint(_xt0a[0],_xt0a[1]);
						_selectedShape = BfcDialog3.this._g.getSelectedShape();

						//if no shape or key point is selected, or the key point is not on the shape, return
						if( (_selectedShape <=-1) || (_selectedGeometryPoint <=-1) || (BfcDialog3.this._g.isKeyPointOnShape(_selectedGeometryPoint, _selectedShape) == false) ){
							System.out.println(" returned ");
							return;
						}
						if(_selectedShape > -1 && _selectedGeometryPoint>-1){
							editFlag = true;
							//check if this point is start point or end point of a shape
							isStartPoint = BfcDialog3.this._g.isStartPoint(_selectedShape, _selectedGeometryPoint);
							System.out.println(" start point is "+isStartPoint);
						}
						BfcDialog3.this._drawPanel.updateDisplayAndPixelTransforms();
					}else if(editFlag){	//at Mouse Release after editing a shape
						System.out.println(" in else ");
						//modify a shape and key pt after selecting a shape and modifying its value
						modifyShape(_selectedShape, _selectedGeometryPoint, isStartPoint, _xt0a[0], _xt0a[1]);
						editFlag = false;
						BfcDialog3.this.updateShapeSelectionDialog();
					}

					System.out.println(" selected geometry key point = "+_selectedGeometryPoint);
				}catch(Exception ex){
					ex.printStackTrace();
				}

			}
		}
		public void showWorldCoordinates(double[] t){
			try{
				// Overwrites t with world coordinates, so mouseMoved's _xt0 no longer holds pixels
				// after this call.
				pixelToWorld(t);
				BfcDialog3.this.setWorldCoordinatesText(t[0], t[1]);
			}catch(NoninvertibleTransformException ex){
				ex.printStackTrace();
			}
		}
		public void pixelToDisplay(double[] t) throws NoninvertibleTransformException{
			// Converts in place, so the caller's pixel values are lost.
			_afDisplayCoordinatesToPixels.inverseTransform(t, 0, t, 0, 1);
		}
		public void pixelToDisplay(double[] t, int numberOfPoints) throws NoninvertibleTransformException{
			// t must hold 2 * numberOfPoints values as x,y pairs.
			_afDisplayCoordinatesToPixels.inverseTransform(t, 0, t, 0, numberOfPoints);
		}
		/**
		 * Two steps, always in this order: the inverse of the pixel transform gives display
		 * coordinates, then the grid display object maps them to world coordinates.
		 */
		public void pixelToWorld(double[] t) throws NoninvertibleTransformException{
			pixelToDisplay(t);
			_doGrid.displayToWorld(t);
		}
		public void pixelToWorld(double[] t, int numberOfPoints) throws NoninvertibleTransformException{
			pixelToDisplay(t,numberOfPoints);
			_doGrid.displayToWorld(t,numberOfPoints);
		}
		//user controls via public methods
		public void showGeometryKeyPoints(boolean s){
			_doGrid.showGeometryKeyPoints(s);
			repaint();
		}
		public void showShapeNames(boolean s){
			this._showShapeNames = s;
			repaint();
		}
		public void showGeometryKeyPointNumbers(boolean s){
			_doGrid.showGeometryKeyPointNumbers(s);
			repaint();
		}
		public void showTopologyControlPointNumbers(boolean s){
			_doGrid.showTopologyControlPointNumbers(s);
			repaint();
		}
		public void enableMouseDragTopologyControlPoint(boolean s){
			_enableMouseDragTopologyControlPoint=s;
		}
		public void enableMouseDragGridPoint(boolean s){
			_enableMouseDragGridPoint=s;
		}
		public void enableMouseDragGeometryKeyPoint(boolean s){
			_enableMouseDragGeometryKeyPoint=s;
		}
		public void showBoundaryTopologyOnly(boolean s){
			_doGrid.showBoundaryTopologyOnly(s);
			repaint();
		}
		public void showMergedControlPointNumbers(boolean s){
			this._doGrid.showMergedControlPointNumbers(s);
			repaint();
		}
		public void setViewIGridLines(boolean s){
			this._doGrid.setViewIGridLines(s);
			repaint();
		}
		public void setViewJGridLines(boolean s){
			this._doGrid.setViewJGridLines(s);
			repaint();
		}
		public void setViewIMappedTopology(boolean s){
			this._doGrid.setViewIMappedTopology(s);
			repaint();
		}
		public void setViewJMappedTopology(boolean s){
			this._doGrid.setViewJMappedTopology(s);
			repaint();
		}
		public void viewGridNumbers(boolean s){
			_doGrid.viewGridNumbers(s);
			repaint();
		}
		public void viewGridIJ(boolean s){
			_doGrid.viewGridIJ(s);
			repaint();
		}
		public void viewGrid2DRegions(boolean s){
			_doGrid.viewGrid2DRegions(s);
			repaint();
		}
		public void viewGridCellsAttachedToNamedShape(boolean s){
			_doGrid.viewCellsAttachedToNamedShapes(s);
			repaint();
		}
		public void showGeometryOnTopOfTopology(boolean s){
			_viewGeometryOnTopOfTopology=s;
			repaint();
		}
		public void showTopologyinGridMode(boolean s){
			_viewTopologyInGridMode=s;
			repaint();
		}
		//mesh2d mode
		public void initMesh2D(){
			updateDisplayAndPixelTransforms();
			repaint();
		}
		/**
		 * Mesh click actions use codes 0 to 9, with 0 as the default.
		 */
		public void setMouseClickToInsertVertex(){
			_mouseClickMesh2dAction=1;
		}
		public void setMouseClickToBlockCell(){
			_mouseClickMesh2dAction=2;
		}
		public void setMouseClickToUnblockCell(){
			_mouseClickMesh2dAction=3;
		}
		public void setMouseClickToBlockCellsByNeighbourPainting() {
			_mouseClickMesh2dAction=4;
		}
		public void setMouseClickToUnBlockCellsByNeighbourPainting() {
			_mouseClickMesh2dAction=5;
		}
		public void setMouseClickToColourCell() {
			_mouseClickMesh2dAction=6;
		}
		public void setMouseClickToUnColourCell() {
			_mouseClickMesh2dAction=7;
		}
		public void setMouseClickToColourCellsByNeighbourPainting() {
			_mouseClickMesh2dAction=8;
		}
		public void setMouseClickToUnColourCellsByNeighbourPainting() {
			_mouseClickMesh2dAction=9;
		}
		public void setMouseClickToDefault(){
			_mouseClickMesh2dAction=0;
		}
		public void setHideDeadCells(boolean ans) {
			_doMesh2D.setHideDeadCells(ans);
		}
		public void setRubberBand(boolean s){
			this._rubberBand=s;
		}

		/**
		 * Grid click actions reuse mesh codes 6 to 9 for colouring, and add 10 for showing cell
		 * IJ.
		 */
		public void setMouseClickToColourCellGrid() {
			_mouseClickGrid2dAction=6;
		}

		public void setMouseClickToUnColourCellGrid() {
			_mouseClickGrid2dAction=7;
		}
		public void setMouseClickToColourCellsByNeighbourPaintingGrid() {
			_mouseClickGrid2dAction=8;
		}
		public void setMouseClickToUnColourCellsByNeighbourPaintingGrid() {
			_mouseClickGrid2dAction=9;
		}
		public void setMouseClickToDefaultGrid() {
			_mouseClickGrid2dAction=0;
		}
		public void setMouseClickToViewGridIJ() {
			_mouseClickGrid2dAction=10;
		}
		public void setMouseClickToDrawNothing(){
			_mouseClickGeometry2dAction=0;
		}
		/**
		 * Geometry click actions: 0 draws nothing, 1 draws a line, 2 draws a spline.
		 */
		public void setMouseClickToDrawLine2D() {
			_mouseClickGeometry2dAction=1;
		}
		public void setMouseClickToDrawSpline2D() {
			_mouseClickGeometry2dAction=2;
		}
		public boolean isRubberBandOn(){
			return this._rubberBand;
		}
		public double[] getRubberBandBox(){
			// Returns the live array in screen pixels, not a copy.
			return _rubberBandBox;
		}
		public double[] getRubberBandBoxWorld(){
			double x0 = _rubberBandBox[0];			double y0 = _rubberBandBox[1];
		    double x1 = _rubberBandBox[2];			double y1 = _rubberBandBox[3];

			// Expands the two stored corners into four corners, in the order (x0,y0), (x1,y0),
			// (x1,y1), (x0,y1), so a rotated mapping still gives the right quadrilateral.
			_rubberBandBoxWorld[0] =x0;	_rubberBandBoxWorld[1] = y0;
			_rubberBandBoxWorld[2] =x1;	_rubberBandBoxWorld[3] = y0;
			_rubberBandBoxWorld[4] =x1;	_rubberBandBoxWorld[5] = y1;
			_rubberBandBoxWorld[6] =x0;	_rubberBandBoxWorld[7] = y1;

			try {
				this.pixelToWorld(_rubberBandBoxWorld, 4);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Always the same array, so each call overwrites the previous result.
			return _rubberBandBoxWorld;
		}
		public void setModeCutShapesWithLine(boolean s){
			_modeCutShapeWithLine=s;
		}
		public void setModeCutShapeWithSelectedShape(boolean s){
			_modeCutShapeWithSelectedShape=s;
		}
		public void showMesh2dVertexNumbers(boolean s){
			_doMesh2D.showVertexNumbers(s);
			repaint();
		}
		public void showMesh2dTriangleNumbers(boolean s) {
			_doMesh2D.showTriangleNumbers(s);
			repaint();
		}
		public void showMesh2dSegments(boolean s){
			_doMesh2D.showSegments(s);
			repaint();
		}
		public void setShapeSelectionModeOnMouseMove(boolean s){
			_modeShapeSelectionOnMouseMove = s;
		}

		public void modifyShape(int shapeId , int keyptId,boolean isStartPt, double x2, double y2){
			BfcDialog3.this._g.modifyShape(shapeId  ,keyptId,isStartPt ,x2   ,y2);
			BfcDialog3.this._drawPanel.updateDisplayAndPixelTransforms();
		}
		public void deleteKeyPoint(int keyPointId){
			// The display object drops the key point only when the controller reports that it
			// deleted it.
			if( BfcDialog3.this._g.deleteKeyPoint(keyPointId)==true){
				this._doGrid.deleteKeyPoint(keyPointId);
				BfcDialog3.this.updateShapeSelectionDialog();
			}
		}
  } //end of class DrawPanel
}
