package com.zenrovel.grid2da.gui;
import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.InsertSurfaceData;
import com.zenrovel.grid2da.templates.TemplateChooserDialog;
import com.zenrovel.grid2da.wizards.SandiaUtils3DDialog;
import com.zenrovel.grid2da.wizards.SandiaUtilsDialog;
import com.zenrovel.j3DExt.utils.VisualSettings3D;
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
   
}
