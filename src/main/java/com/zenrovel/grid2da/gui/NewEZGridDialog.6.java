package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.CartesianGridMaker;
import com.zenrovel.grid2da.geometry.Grid3D;
import com.zenrovel.grid2da.templates.BackwardFacingStepDialog;
import com.zenrovel.grid2da.templates.Box3dDialog;
import com.zenrovel.grid2da.templates.BoxDialog;
import com.zenrovel.grid2da.templates.CDNozzleDialog;
import com.zenrovel.grid2da.templates.CDNozzleStructuredDialog;
import com.zenrovel.grid2da.templates.ConvergingSection3DDialog;
import com.zenrovel.grid2da.templates.SphereTemplateDialog;
import com.zenrovel.grid2da.templates.UnstructuredBoxPanel;
import com.zenrovel.j3DExt.utils.VisualSettings3D;
import com.zenrovel.mergeDataSet.gui.RadialSwirlerGridDialog;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Dialog for building 2D geometries, topologies and grids, with a 3D view of
 * swept and extruded grids and launchers for the template dialogs.
 */
public final class NewEZGridDialog
	extends JDialog
	implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController,
	ActionListener {

    private DrawPanel _drawPanel;
    private Grid2DController _g = null;
    private Dialog _parent;
    private AirfoilTemplateDialog _airfoilTemplateDialog;
    private ColorChooserDialog _colorChooserDialog;
    private SetTransparencyDialog _setTransparencyDialog;
    /**
     * One formatter is shared by all instances. NumberFormat is not thread-safe, so use it only on
     * one thread.
     */
    private static NumberFormat _nF = NumberFormat.getInstance();
    private double _centerXforRTheta = 0;
    private double _centerYforRTheta = 0;
    private int _isStructured = 0;
    private int _is2D = 0;
    private boolean _visibility3DSettingsOnOff = true;
    private VisualizationOptions _visualizationOptions;
    private Geometry3DPanel _geometry3DPanel;
    private int _gridMode;
    private int _iverts;
    private int _jverts;
    private int _kverts;
    private double[] _xc;
    private double[] _yc;
    private double[] _zc;
    public VisualSettings3D _visualSettings3D = new VisualSettings3D();
    boolean showGeoInGridMode = false;
    boolean showGeoOnTop = false;
    private JPanel jPanelCenter;
    private JRadioButton jRadioButton3DMode;
    private JTextField jTextFieldXY;

    /**
     * addSpline2D
     * @param num int
     * @param startx double[]
     * @param starty double[]
     * @param endx double[]
     * @param endy double[]
     */
    @Override
    public void addSpline2D(int num, double[] startx, double[] starty, double[] endx,
        double[] endy) {
	try {
	    // The controller changes first. Pixel transforms are then recomputed for the new splines,
	    // and the shape and key-point dialogs are refreshed to list them. If the controller
	    // throws, only the message is printed and nothing is refreshed.
	    _g.addSpline2D(num, startx, starty, endx, endy);
	    _drawPanel.updateDisplayAndPixelTransforms();
	    updateShapeSelectionDialog();
	    updateKeyPointsPropertiesDialog();
	}
	catch (Exception ex0) {
	    AcrSystem.err.println(ex0.getMessage());
	}
    }

    /**
     * addSpline2D
     * @param num int
     * @param lead1x int
     * @param lead2x int
     * @param incr int
     * @param startx1 double[]
     * @param starty1 double[]
     * @param endx1 double[]
     * @param endy1 double[]
     * @param startxcp double[]
     * @param closedSpline boolean
     */
    @Override
    public void addSpline2D(int num, int lead1x, int lead2x, int incr,
        double[] startx1, double[] starty1, double[] endx1, double[] endy1,
        double[] startxcp, boolean closedSpline) {
	try {
	    // Uses the same order and error handling as the other addSpline2D.
	    _g.addSpline2D(num, lead1x, lead2x, incr, startx1, starty1, endx1, endy1,
	        startxcp, closedSpline);
	    _drawPanel.updateDisplayAndPixelTransforms();
	    updateShapeSelectionDialog();
	    updateKeyPointsPropertiesDialog();
	}
	catch (Exception ex0) {
	    AcrSystem.err.println(ex0.getMessage());
	}
    }

    /**
     * addCircularMultiHolesAlongArc2D
     * @param sx double
     * @param sy double
     * @param r double
     * @param a0 double
     * @param a1 double
     * @param numberOfHoles int
     * @param a0holes double
     * @param a1holes double
     * @param holeArcLengthInRadians double
     * @param k0 double
     * @param k1 double
     * @param k2 double
     * @param resetGeoSplines boolean
     * @param dim int
     * @param rnum int
     * @param holeNum int
     * @param innerBand int
     * @param bandRatio double
     * @param interBand int
     * @param outterBand int
     */
    @Override
    public void addCircularMultiHolesAlongArc2D(
        double sx, double sy, double r, double a0, double a1, int numberOfHoles,
        double a0holes, double a1holes, double holeArcLengthInRadians, double k0,
        double k1, double k2, boolean resetGeoSplines, int dim, int rnum,
        int holeNum, int innerBand, double bandRatio, int interBand, int outterBand) {
	try {
	    // Uses the same refresh order as addSpline2D. Errors are printed, not passed on.
	    _g.addCircularMultiHolesAlongArc2D(sx, sy, r, a0, a1, numberOfHoles, a0holes,
	        a1holes,
	        holeArcLengthInRadians, k0, k1, k2, resetGeoSplines, dim, rnum, holeNum,
	        innerBand, bandRatio, interBand, outterBand);
	    _drawPanel.updateDisplayAndPixelTransforms();
	    updateShapeSelectionDialog();
	    updateKeyPointsPropertiesDialog();
	}
	catch (Exception ex0) {
	    AcrSystem.err.println(ex0.getMessage());
	}
    }

    public void updateDispay() {
	// This is the full refresh sequence used after adding shapes.
	_drawPanel.updateDisplayAndPixelTransforms();
	updateShapeSelectionDialog();
	updateKeyPointsPropertiesDialog();
    }

	public void moveTopologyControlPoint(int index, double x, double y)
	{
		// Only the drawing is refreshed; the shape and key-point dialogs are not.
		_g.moveTopologyControlPoint(index, x, y);
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	public void moveGridPoint(int index, double x, double y)
	{
		_g.moveGridPoint(index, x, y);
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	/**
	 * mergeTopologyControlPointAndGeometryKeyPoint
	 * @param topIndex int
	 * @param keyIndex int
	 */
	@Override
	public void mergeTopologyControlPointAndGeometryKeyPoint(int topIndex, int keyIndex) {
	_g.mergeTopologyControlPointAndGeometryKeyPoint(topIndex, keyIndex);
	_drawPanel.updateDisplayAndPixelTransforms();
    }

	/**
	 * mergeTopologyControlPointAndGeometryKeyPoints
	 * @param r double
	 */
	public void mergeTopologyControlPointAndGeometryKeyPoints(double r) {
	_g.mergeTopologyControlPointAndGeometryKeyPoints(r);
	_drawPanel.updateDisplayAndPixelTransforms();
    }

	/**
	 * smoothTopology
	 * @param first int
	 * @param last int
	 * @param firstLine int
	 * @param lastLine int
	 * @param limit int
	 * @param relaxation double
	 */
	public void smoothTopology(int first, int last, int firstLine, int lastLine,
	    int limit, double relaxation) {
	_g.smoothTopology(first, last, firstLine, lastLine, limit, relaxation);
	_drawPanel.updateDisplayAndPixelTransforms();
    }

	/**
	 * smoothAndOrthogonalizeTopology
	 * @param first int
	 * @param last int
	 * @param firstLine int
	 * @param lastLine int
	 * @param limit int
	 * @param relaxation double
	 * @param blendFactor double
	 */
	@Override
	public void smoothAndOrthogonalizeTopology(int first, int last, int firstLine,
	    int lastLine, int limit, double relaxation, double blendFactor) {
	_g.smoothAndOrthogonalizeTopology(first, last, firstLine, lastLine, limit,
	    relaxation, blendFactor);
	_drawPanel.updateDisplayAndPixelTransforms();
    }

    @Override
    public void undoSmoothTopology() {
	try {
	    // Failures are printed, and the display is refreshed only when the undo succeeded.
	    _g.undoSmoothTopology();
	    _drawPanel.updateDisplayAndPixelTransforms();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

	/**
	 * generateNewTopology
	 * @param iUnits int
	 * @param jUnits int
	 */
	@Override
	public void generateNewTopology(int iUnits, int jUnits) {
	// Prints the block counts. After the redraw, resetView resets whichever view is active.
	System.out.println("Topology of " + iUnits + " * " + jUnits + " blocks");
	_g.generateNewTopology(iUnits, jUnits);
	_drawPanel.updateDisplayAndPixelTransforms();
	this.resetView();
    }

	@Override
	public void generateNewTopology2(int iUnits, int jUnits)
	{
		System.out.println("Topology of " + iUnits + " * " + jUnits + " blocks");
		// Follows the same sequence as generateNewTopology, through the controller's second
		// variant.
		_g.generateNewTopology2(iUnits, jUnits);
		_drawPanel.updateDisplayAndPixelTransforms();
		this.resetView();
	}

	/**
	 * punchArcInTopology
	 * @param x0 double
	 * @param y0 double
	 * @param xr double
	 * @param yr double
	 * @param r double
	 * @param a0 double
	 * @param a1 double
	 * @param arcAngle double
	 * @param topoPointsInputChoice boolean
	 * @param ll int
	 * @param ul int
	 * @param ur int
	 * @param lr int
	 * @param horizonalPoints int
	 * @param verticalPoints int
	 * @param shrinkage int
	 * @param shrinkageDirection int
	 * @param shrinkageOption int
	 * @param makeHoleOnly boolean
	 */
	@Override
	public void punchArcInTopology(double x0, double y0, double xr, double yr,
	    double r, double a0, double a1, double arcAngle, boolean topoPointsInputChoice,
	    int ll, int ul, int ur, int lr, int horizonalPoints, int verticalPoints,
	    int shrinkage, int shrinkageDirection, int shrinkageOption, boolean makeHoleOnly) {
	_g.punchArcInTopology(x0, y0, xr, yr, r, a0, a1, arcAngle, topoPointsInputChoice, ll,
	    ul,
	    ur, lr, horizonalPoints, verticalPoints, shrinkage, shrinkageDirection,
	    shrinkageOption, makeHoleOnly);
	_drawPanel.updateDisplayAndPixelTransforms();
    }

	@Override
	public void sweepMesh(double originX, double originY, double originZ,
	    double dirX, double dirY, double dirZ,
	    double initialSweepLength, double sweepLength,
	    int sweeps, int layers, String optionA, String optionB)
	    throws AcrException {
	// Builds the 3D mesh in the controller only; nothing is redrawn here. An AcrException from the
	// controller reaches the caller.
	_g.initMesh3D(originX, originY, originZ, dirX, dirY, dirZ, initialSweepLength,
	    sweepLength, sweeps, layers, optionA, optionB);
    }

	/**
	 * sweepGrid
	 * @param x double
	 * @param y double
	 * @param sweeps int
	 * @param layers int
	 */
	@Override
	public void sweepGrid(double x, double y, int sweeps, int layers) {
	_g.sweepGrid(x, y, sweeps, layers);
    }

	/**
	 * sweepGrid
	 * @param originX double
	 * @param originY double
	 * @param originZ double
	 * @param dirX double
	 * @param dirY double
	 * @param dirZ double
	 * @param totalLayers int
	 */
	@Override
	public void sweepGrid(double originX, double originY, double originZ,
	    double dirX, double dirY, double dirZ,
	    int totalLayers) {
	_g.sweepGrid(originX, originY, originZ, dirX, dirY, dirZ, totalLayers);
    }

	/**
	 * extrudeGridZAxis
	 * @param zlowend double
	 * @param zhighend double
	 * @param nz int
	 */
	@Override
	public void extrudeGridZAxis(double zlowend, double zhighend, int nz) {
	_g.extrudeGridZAxis(zlowend, zhighend, nz);
    }

	/**
	 * extrudeGridZAxisSpecifiedPlanes
	 * @param zlowend double
	 * @param zhighend double
	 * @param nz int
	 * @param boundaryRys double[]
	 * @param boundaryToEdgeMap int[]
	 * @param highValues double[]
	 */
	@Override
	public void extrudeGridZAxisSpecifiedPlanes(double zlowend, double zhighend, int nz,
	    double[] boundaryRys, int[] boundaryToEdgeMap, double[] highValues) {
	_g.extrudeGridZAxisSpecifiedPlanes(zlowend, zhighend, nz, boundaryRys,
	    boundaryToEdgeMap,
	    highValues);
    }

    /**
     * extrudeMeshZAxisSpecifiedPlanes
     * @param zlowend double
     * @param zhighend double
     * @param nz int
     * @param boundaryRys double[]
     * @param boundaryToEdgeMap int[]
     * @param highValues double[]
     */
    @Override
    public void extrudeMeshZAxisSpecifiedPlanes(double zlowend, double zhighend,
        int nz, double[] boundaryRys, int[] boundaryToEdgeMap,
        double[] highValues) {
	// Unlike the Grid variant, failures here are printed and not passed on.
	System.out.println("BfcDialog3: extrudeMeshZAxisSpecifiedPlanes");
	try {
	    _g.extrudeMeshZAxisSpecifiedPlanes(zlowend, zhighend, nz, boundaryRys,
	        boundaryToEdgeMap, highValues);
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

	/**
	 * extrudeGridSpaceCurve
	 * @param xc double[]
	 * @param yc double[]
	 * @param zc double[]
	 * @param type int
	 * @param clusters double
	 * @param order double
	 * @param nk int
	 */
	@Override
	public void extrudeGridSpaceCurve(double[] xc, double[] yc, double[] zc, int type,
	    double clusters, double order, int nk) {
	_g.extrudeGridSpaceCurve(xc, yc, zc, type, clusters, order, nk);
    }

	/**
	 * extrudeGridRadiallyFromCenter
	 * @param xc double
	 * @param yc double
	 * @param r0 double
	 * @param a0 double
	 * @param deltaA double
	 * @param nr int
	 */
	@Override
	public void extrudeGridRadiallyFromCenter(double xc, double yc, double r0, double a0,
	    double deltaA, int nr) {
	_g.extrudeGridRadiallyFromCenter(xc, yc, r0, a0, deltaA, nr);
    }

    @Override
    public void update3DVisualizer(int gridMode) {
        // The mode is stored before rebuilding, so later calls to the no-argument
        // update3DVisualizer redraw the same kind of mesh.
        _gridMode = gridMode;
        update3DVisualizer();
    }

    private void toggle3DSeetingsDialog() {
        // The flag and the window's visibility change together, so show3DPanel restores the same
        // state later.
        if (_visibility3DSettingsOnOff) {
            _visibility3DSettingsOnOff = false;
            _visualizationOptions.show0(false);
        }
        else {
            _visibility3DSettingsOnOff = true;
            _visualizationOptions.show0(true);
        }
    }

    @Override
    public void load3DGeometry() {
        // Runs only when _is2D is not 2. _isStructured picks the 3D view: 0 shows the structured
        // grid (mode 2), 1 and 2 the prism mesh (mode 0), 3 the tetrahedral mesh (mode 1). Any
        // other value leaves the view as it is.
        if (_is2D != 2) {
            switch (_isStructured) {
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
            }
        }
    }

    @Override
    public void update3DVisualizer() {
        try {
            // A new panel is built on every call and replaces the old one, even if filling it
            // fails below. Fill, wireframe, transparency, projection and reset calls all act on
            // whichever panel was built last.
            _geometry3DPanel = new Geometry3DPanel(this, _visualSettings3D);
            switch (_gridMode) {
                case 0:
                    // prism mesh
                    _geometry3DPanel.update3D(_g.getMesh3D(),
                        0);
                    break;
                case 1:
                    // tetrahedral mesh
                    _geometry3DPanel.update3D(_g.getMesh3D(),
                        1);
                    break;
                case 2:
                    // structured grid
                    get3DInfo_Structured();
                    _geometry3DPanel.update3D(_iverts, _jverts, _kverts, _xc, _yc, _zc);
                    break;
                // An unknown mode leaves the new panel empty, but it is still shown.
                default:
            }
            show3DPanel();
        }
        catch (Exception ex) {
            // A failure is only printed, and the 3D card is then not shown.
            ex.printStackTrace();
        }
    }

    @Override
    public void update3DVisualizer(boolean showPanel) {
        try {
            // Same as the no-argument form, except the caller decides whether to switch to the 3D
            // card.
            _geometry3DPanel = new Geometry3DPanel(this, _visualSettings3D);
            switch (_gridMode) {
                case 0:
                    // prism mesh
                    _geometry3DPanel.update3D(_g.getMesh3D(),
                        0);
                    break;
                case 1:
                    // tetrahedral mesh
                    _geometry3DPanel.update3D(_g.getMesh3D(),
                        1);
                    break;
                case 2:
                    // structured grid
                    get3DInfo_Structured();
                    _geometry3DPanel.update3D(_iverts, _jverts, _kverts, _xc, _yc, _zc);
                    break;
                default:
            }
            if (showPanel) {
                this.show3DPanel();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setTetMeshMode() {
        update3DVisualizer(1);
    }

    @Override
    public void setPrismMeshMode() {
        update3DVisualizer(0);
    }

    @Override
    public void show3DPanel() {
        // Mode 4 marks the 3D view. resetView relies on it to send resets to the 3D panel instead
        // of the 2D one.
        _drawPanel.setMode(4);
        ((CardLayout)jPanelCenter.getLayout()).show(jPanelCenter, "3Dpanel");
        // The settings window follows the remembered flag, so once it has been hidden it does not
        // come back on every redraw.
        if (_visibility3DSettingsOnOff) {
            _visualizationOptions.show0(true);
        }
        else {
            _visualizationOptions.show0(false);
        }
        activate3DComponents();
        jRadioButton3DMode.setSelected(true);
    }

    private void activate3DComponents() {

    }

    private void deactivate3DComponents() {

    }

    @Override
    public void close3DWindow() {

    }

    public void setWorldCoordinatesText(double x, double y) {
	// Shown as "x,y" using the shared default-locale NumberFormat.
	jTextFieldXY.setText("" + _nF.format(x) + "," + _nF.format(y));
	double dx = x - this._centerXforRTheta;
	double dy = y - this._centerYforRTheta;
    }

    @Override
    public int addGeometryKeyPointAtTopologyControlPoint(int index, int direction) {
	try {
	    // Returns -1 if the controller throws, so callers must check the result before using it as
	    // an index.
	    int keyPointNumber = _g.addGeometryKeypointAtTopologyControlPoint(index,
	        direction);
	    _drawPanel.updateDisplayAndPixelTransforms();
	    return keyPointNumber;
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
	return -1;
    }

    /**
     * unmergeTopologyControlPoint
     * @param index int
     * @param keyPoint int
     */
    @Override
    public void unmergeTopologyControlPoint(int index, int keyPoint) {
	try {
	    _g.unmergeTopologyControlPoint(index, keyPoint);
	    _drawPanel.updateDisplayAndPixelTransforms();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * endWizardFor2DStructuredGrids
     */
    @Override
    public void endWizardFor2DStructuredGrids() throws AcrException {
	int response = JOptionPane.showConfirmDialog(this,
	    "Save Grid in Block Format \n\nfor future resuse? Yes|No?", "Save Grid?",
	    JOptionPane.YES_NO_OPTION,
	    JOptionPane.QUESTION_MESSAGE);
	// Any answer other than Yes, including closing the box, skips saving. The grid generation
	// dialog opens either way, after any save has finished.
	if (response == JOptionPane.YES_OPTION) {
	    writeBlockFormatGrid();
	}
	this.showGridGenerationDialog();
    }

    /**
     * makeCartesianGrid
     * @param xylines Vector
     * @param metisRegions Vector
     */
    @Override
    public void makeCartesianGrid(Vector xylines, Vector metisRegions) throws
	AcrException {
	CartesianGridMaker.MakeCartesianGrid(xylines, metisRegions, this);
    }

    /**
     *
     *
     *
     * 3D Grid Stuff
     *
     *
     *
     */

    public void get3DInfo_Structured() {
	try {
	    Grid3D grid3d = _g.getGrid3D();
	    // With no 3D grid yet, the previous counts and arrays stay in place.
	    if (null == grid3d) {
		return;
	    }
	    _iverts = grid3d.getIverts();
	    _jverts = grid3d.getJverts();
	    _kverts = grid3d.getKverts();
	    _xc = grid3d.getX();
	    _yc = grid3d.getY();
	    _zc = grid3d.getZ();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    @Override
    public void showGeometryOnTop(boolean flag) {
	// One flag drives both options: geometry stays visible in grid mode and is drawn over the
	// topology. After this call the two fields always hold the same value.
	showGeoInGridMode = flag;
	_drawPanel.setAlwaysViewGeometry(showGeoInGridMode);
	showGeoOnTop = showGeoInGridMode;
	_drawPanel.showGeometryOnTopOfTopology(showGeoOnTop);
    }

    @Override
    public void showShapeNames(boolean flag) {
	_drawPanel.showShapeNames(flag);
    }

    @Override
    public void showBox2DDialog() {
	// A new dialog is made on each call, and toFront raises it over other windows.
	BoxDialog boxParams = new BoxDialog(this._parent, this, false);
	boxParams.show();
	boxParams.toFront();
    }

    @Override
    public void showUnstructuredBox2DDialog() {
	UnstructuredBoxPanel ubox2DPanel = new UnstructuredBoxPanel(
	    this._parent, this, false);
	ubox2DPanel.show();
	ubox2DPanel.toFront();
    }

    @Override
    public void showAirfoilDialog() {
	// Unlike the other templates, the same airfoil dialog instance is shown every time.
	_airfoilTemplateDialog.show();
	_airfoilTemplateDialog.toFront();
    }

    @Override
    public void showCDNozzleDialog() {
	CDNozzleDialog cdNozzleParams = new CDNozzleDialog(this._parent, this, false);
	cdNozzleParams.show();
	cdNozzleParams.toFront();
    }

    @Override
    public void showCDNozzleStructuredDialog() {
	CDNozzleStructuredDialog cdNozzleParams =
	    new CDNozzleStructuredDialog(this._parent, this, false);
	cdNozzleParams.show();
	cdNozzleParams.toFront();
    }

    /**
     * showConvergingSectionDalog
     */
    @Override
    public void showConvergingSectionDalog() {
	ConvergingSection3DDialog convSectionDlg = new ConvergingSection3DDialog(this.
	    _parent, this, false);
	convSectionDlg.show();
	convSectionDlg.toFront();
    }

    /**
     * showRadialSwirlerGridDialog
     */
    @Override
    public void showRadialSwirlerGridDialog() {
	RadialSwirlerGridDialog radialSwirlerGridDlg = new RadialSwirlerGridDialog(this.
	    _parent, this, false);
	radialSwirlerGridDlg.show();
	radialSwirlerGridDlg.toFront();
    }

    /**
     * showSpiralGridDialog
     */
    @Override
    public void showSpiralGridDialog() {
    }

    @Override
    public void showSphereDialog() {
	SphereTemplateDialog sphereParams = new SphereTemplateDialog(
	    this._parent, this, false);
	sphereParams.show();
	sphereParams.toFront();
    }

    @Override
    public void showBFStepDialog() {
	BackwardFacingStepDialog bfsparams =
	    new BackwardFacingStepDialog(this._parent, this, false);
	bfsparams.show();
	bfsparams.toFront();
    }

    @Override
    public void show3DBoxDialog() {
	Box3dDialog box3DParams = new Box3dDialog(this._parent, this, false);
	box3DParams.show();
	box3DParams.toFront();
    }

    /**
     * setIJUnitBlock
     * @param iBlocks int
     * @param jBlocks int
     */
    @Override
    public void setIJUnitBlock(int iBlocks, int jBlocks) {
	_g.setIJUnitBlock(iBlocks, jBlocks);
	// Only repaints. Pixel transforms are not recomputed here, unlike after the other topology
	// edits.
	_drawPanel.repaint();
    }

    @Override
    public int getMode() {
	return _drawPanel.getMode();
    }

    @Override
    public void setFillAndWireFrameMode() {
	// Acts on the panel from the latest update3DVisualizer call.
	_geometry3DPanel.setFillAndWireFrameMode();
    }

    @Override
    public void setFillMode() {
	_geometry3DPanel.setFillMode();
    }

    @Override
    public void setWireFrameMode() {
	_geometry3DPanel.setWireFrameMode();
    }

    @Override
    public void setTransparency() {
	// Opens with the current mode and both current levels, so the dialog starts from what is on
	// screen.
	_setTransparencyDialog.show(getCurrentGridMode(),
	    getCurrentWireFrameGridTransparencyLevel(), getCurrentFillGridTransparencyLevel());
    }

    @Override
    public int getCurrentGridMode() {
	return _geometry3DPanel.getCurrentGridMode();
    }

    @Override
    public float getCurrentWireFrameGridTransparencyLevel() {
	return _geometry3DPanel.getCurrentWireFrameGridTransparencyLevel();
    }

    @Override
    public float getCurrentFillGridTransparencyLevel() {
	return _geometry3DPanel.getCurrentFillGridTransparencyLevel();
    }

    @Override
    public void setOpaque() {
	// Grid mode 0 has only a wireframe, 1 only a surface, and 2 both. A level of 0 is fully
	// opaque; other modes change nothing.
	switch (_geometry3DPanel.getCurrentGridMode()) {
	    case 0:
		setWireFrameGridTransparency(0);
		break;
	    case 1:
		setSurfaceGridTransparency(0);
		break;
	    case 2:
		setWireFrameGridTransparency(0);
		setSurfaceGridTransparency(0);
		break;
	    default:
	}
	// The slider is refreshed so it shows the new level. The options window may not exist yet.
	if (_visualizationOptions != null) {
	    _visualizationOptions.refreshTransparencySlider();
	}
    }

    @Override
    public void setTransparent() {
	// Uses the same mode split as setOpaque, with a level of 0.7 for every part it touches.
	switch (_geometry3DPanel.getCurrentGridMode()) {
	    case 0:
		setWireFrameGridTransparency(0.7f);
		break;
	    case 1:
		setSurfaceGridTransparency(0.7f);
		break;
	    case 2:
		setWireFrameGridTransparency(0.7f);
		setSurfaceGridTransparency(0.7f);
		break;
	    default:
	}
	if (_visualizationOptions != null) {
	    _visualizationOptions.refreshTransparencySlider();
	}
    }

    @Override
    public void setColorAdvanced() {
	// Mode 0 uses chooser 0, while modes 1 and 2 share chooser 1. Any other mode opens nothing.
	switch (_geometry3DPanel.getCurrentGridMode()) {
	    case 0:
		_colorChooserDialog.show(0);
		break;
	    case 1:
	    case 2:
		_colorChooserDialog.show(1);
		break;
	    default:
	}
    }

    @Override
    public void setParallelProjection() {
	_geometry3DPanel.setParallelProjection();

    }

    @Override
    public void setPerspectiveProjection() {
	_geometry3DPanel.setPerspectiveProjection();
    }

    @Override
    public void synchronizeClosingVisualizerPanel() {
	// Clearing the flag keeps show3DPanel from reopening the settings window.
	_visibility3DSettingsOnOff = false;
    }

    @Override
    public void clear2DMesh() {
	try {
	    _g.clearMesh2D();
	    _drawPanel.updateDisplayAndPixelTransforms();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    @Override
    public int getNumberOfTriangles() {
	return _g.getNumberOfTriangles();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	// The source must be a JButton with a name set, or this throws a ClassCastException or
	// NullPointerException. The trimmed name is the command, so spaces around a name do not
	// matter.
	JButton eventInitButton = (JButton)e.getSource();
	String actionCommand = eventInitButton.getName().trim();
	processAction(actionCommand);
    }

    @Override
    public void resetView() {
	// show3DPanel sets mode 4, so the reset goes to whichever view is showing.
	if (_drawPanel.getMode() == 4) {
	    _geometry3DPanel.resetGrid();
	}
	else {
	    _drawPanel.resetView();
	}
    }

    /**
     * findMaxMinAspectRatio2
     */
    @Override
    public double[] findMaxMinAspectRatio2() {
	return _g.findMaxMinAspectRatio2();
    }

    /**
     * findMaxMeshSkewness
     */
    @Override
    public double findMaxMeshSkewness() {
	return _g.findMaxMeshSkewness();
    }

    @Override
    public void tightenBoundingBox() {
	_g.tightenBoundingBox();
    }

    @Override
    public double findMaxGridAspectRatio() {
	return _g.findMaxGridAspectRatio();
    }

    @Override
    public double findMaxGridSkewness() {
	return _g.findMaxGridSkewness();
    }

    @Override
    public void uncolourAllGrid2D() {
	_g.UnColourAllGrid2D();
    }

}
