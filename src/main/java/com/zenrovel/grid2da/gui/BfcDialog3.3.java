package com.zenrovel.grid2da.gui;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.templates.TemplateChooserDialog;
import com.zenrovel.grid2da.wizards.SandiaUtilsDialog;
import java.awt.Color;
import java.awt.Dialog;
import java.beans.PropertyChangeListener;
import javax.swing.JDialog;

/**
 * Top-level grid dialog that owns the tool dialogs used in the grid editor. It listens to their
 * property changes and serves as their controller through the two Bfc controller interfaces.
 */
public final class BfcDialog3  extends JDialog implements  PropertyChangeListener, BfcGuiController, Bfc3DGuiController
{
    private Grid2DController _g;
    
    private ProjectPlaneToConicalSurfaceDialog _projectPlaneToConicalSurfaceDialog;
    private TemplateChooserDialog _tcd;
    
    private MeshRefinementDialog _mrd;
    
    /**
     * Owner window passed to every child dialog built in initDialogs. It should be set before that
     * method runs, because each constructor receives whatever value it holds at that moment.
     */
    private Dialog _parent;
    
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
     
    private Line2Dwith2EndPoints _line2Dwith2EndPointsDialog;
    private CreatePolyLineFromFileDialog _createPolyLineFromFileDialog;
    private CircularArc2DInputDialog _circularArc2DInputDialog;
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
 
    private UnidirectionalInterpolation3DDialog _unidirectionalInterpolation3DDialog;
    private MultiHoleInputDialog _multiHoleInputDialog;

    private SandiaUtilsDialog _sandiaUtilsDialog;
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
    
    private SetGrid2DTransparencyDialog _setGrid2DTransparencyDialog ;
    private UnitBlockDialog _unitBlockDialog;
    private ViewGrid2DRegionDialog _viewGrid2DRegionDialog;
    private DeleteGrid2DRegionDialog _deleteGrid2DRegionDialog;
    private BoxWith4PointsDialog _boxWith4PointsDialog;
    private InitDialog _initDialog;
    
    
    
    
    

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
}
