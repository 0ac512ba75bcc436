package com.zenrovel.visualizer.J3D_Interface;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.MiniDataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.dataset.Variable;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.GeometryPanelManagerBase;
import com.zenrovel.visualizer.GraphicsInterfaceBase;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.ObjectTransformValues;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.Transform3d;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.VisualSettings3D;
import com.zenrovel.visualizer.VisualizerBean;
import com.zenrovel.visualizer.spatialsearch.KDTree.Kdtree;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.BitSet;
import java.util.Properties;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingBox;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Geometry;
import javax.media.j3d.GeometryUpdater;
import javax.media.j3d.SpotLight;
import javax.media.j3d.View;
import javax.swing.event.MouseInputListener;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix4f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

public final class Acr_J3D_Interface extends GraphicsInterfaceBase implements MouseInputListener,
		GeometryUpdater {
	/**
	 * Mouse mode codes compared with _mouseMode in mouseClicked and mouseDragged; MOUSE_MODE_MULTI
	 * matches no case there, so it falls to the default branch where the pressed button chooses
	 * the action.
	 */
	private final int MOUSE_MODE_MULTI = 0;
	private final int MOUSE_MODE_TRANSLATE = 1;
	private final int MOUSE_MODE_ROTATE = 2;
	private final int MOUSE_MODE_SCALE = 3;
	private final int MOUSE_MODE_SPIN = 4;
	private final int MOUSE_MODE_CURSOR = 5;

	/**
	 * Render mode codes matched against the visual settings mode in applyVisualSettings and
	 * written back by setWireFrameMode, setFillMode and setFillAndWireFrameMode.
	 */
	private final int WIREFRAME_MODE = 0;
	private final int FILL_MODE = 1;
	private final int FILL_AND_WIREFRAME_MODE = 2;
	/**
	 * Projection codes matched against the visual settings view in applyVisualSettings and stored
	 * by setParallelProjection and setPerspectiveProjection.
	 */
	private final int ORTHOGONAL_VIEW = 0;
	private final int PERSPECTIVE_VIEW = 1;

	/**
	 * Last mouse position in pixels; each drag step overwrites it after use, so rotation, scaling
	 * and translation act on the change since the previous event, not since the press.
	 */
	private int _initialX, _initialY;
	/**
	 * Set on each press to 2 / canvas width, so dragging across the whole canvas width moves 2
	 * logical units; for a 400 pixel wide canvas one pixel is 0.005.
	 */
	private float _pixelToLogicalCoefficient;
	/**
	 * Pivot for rotations and scaling: the centre of the visible bounds after passing through _tr,
	 * recomputed by refreshCentreCoordinates before each use.
	 */
	private float _centreX, _centreY, _centreZ, _centreMeshX, _centreMeshY, _centreMeshZ;
	private float _initialYForScale, _initialXForScale, _initialZForScale;
	/**
	 * True from the first drag of a mesh with more cells than the mesh manager draws until the
	 * release; while true, transformAllManagers only transforms the vertices listed in
	 * _indicesForMouseOperation.
	 */
	private boolean _mouseOperationModeOn = false;
	/**
	 * Armed by mousePressed for a large mesh and consumed by the first drag, so the switch to the
	 * reduced mode happens once per drag and only if the mouse actually moves.
	 */
	private boolean _setMouseModeOnWhileDragging = false;
	/**
	 * Press position in image-plate coordinates, x and y in [-1,1] with y scaled by the aspect
	 * ratio; doScale keeps this point as the fixed point of the zoom.
	 */
	private float[] coordInitialForScale = new float[3];

	public GeometryPanelManager _geometryPanelManager;
	private AcrCanvas _canvas;
	private SimpleUniverse _universe;
	private View _view;
	private AcrGraphicsBranchGroup _scene;
	private AcrGraphicsBranchGroup _rulerBG, _gridBG;
	private AcrGraphicsSwitch _mainSwitch;
	private AcrGraphicsBranchGroup _outlineBG;
	private AcrGraphicsBranchGroup _regionBG;
	private AcrGraphicsBranchGroup _cursorBG;
	private Background _backGround;
	private int _currentBackGroundColor;
	// first five bits for graphics objects from first to last and 6th bit for text
	private BitSet _mainSwitchBitSet = new BitSet(6);
	private Color3f _backGroundColor, _foreGroundColor; // not used
	/**
	 * Each manager is built in initManagers with a reference to this object and is added to the
	 * scene graph in createSceneGraph.
	 */
	private Mesh_Manager _mesh_manager;
	private Ruler_Manager _ruler_manager;
	private Outline_Manager _outline_manager;
	private Regions_Manager _region_manager;
	private Cursor_Manager _cursor_manager;
	private Text_Manager _text_manager;
	/**
	 * _coordinates holds one xyz triple per connectivity entry in Java space and is never
	 * transformed; _coordinatesToDraw receives _tr applied to it on each refresh. The outline pair
	 * works the same way with the eight box corners, 24 floats.
	 */
	public float[] _coordinates, _coordinatesToDraw, _coordinatesOutline, _coordinatesOutlineToDraw;
	/**
	 * _indicesForMesh lists every connectivity entry; _indicesForMouseOperation lists the subset
	 * transformed while dragging.
	 */
	private int _indicesForMouseOperation[], _indicesForMesh[];
	/**
	 * Cell count from d.getNFLD(), compared with the mesh manager's limit to decide whether
	 * dragging uses a reduced set of vertices.
	 */
	private int _noOfCellsMesh;
	/**
	 * _tr is the view transform taken from the visual settings; it is also handed to the outline
	 * and ruler managers, and every camera operation here modifies it in place.
	 */
	public Transform3d _tr, _trObject, _trTemp;
	private VisualSettings3D _visualSettings3D;
	/**
	 * Rebuilt on each makeGraphicsMesh and fed the raw dataset, so searchCellNumber expects
	 * dataset-space coordinates.
	 */
	private Kdtree _searchTree;
	private int _mouseMode;
	/**
	 * Holds object scale, object rotation in degrees and the normalisation ratio that resetView
	 * and resetCameraToVisibleObjects read.
	 */
	public ObjectTransformValues _objectTransformSettings;
	float[] centresTranslated = new float[3];
	private boolean _is2D;
	/**
	 * Longest side of the outline box in dataset units; dividing by it maps the data into Java
	 * space and multiplying by it maps back.
	 */
	public float _normalizingCoeff;
	/**
	 * Midpoint of the outline box in dataset units, subtracted before dividing by
	 * _normalizingCoeff.
	 */
	public float midXForNormalization, midYForNormalization, midZForNormalization;
	float[] centresAtObjectTransform = new float[3];
	/**
	 * Visible bounds in Java space from the last computeVisibleBounds call, laid out as xmin,
	 * xmax, ymin, ymax, zmin, zmax.
	 */
	private double[] _cameraBounds = null;
	double[] centres = new double[3];
	private DataSet _d;
	/**
	 * Set when an object scale is applied and cleared by resetView; while set,
	 * resetCameraToVisibleObjects also divides its zoom by the largest object scale.
	 */
	private boolean callingFVForFirstTimeAfterObjectScale;

	/**
	 * Order matters: init supplies _tr, which initManagers gives to the outline manager; init1
	 * supplies the canvas that the listeners and the SimpleUniverse attach to; only then can
	 * createSceneGraph build the graph. A dataset still has to be loaded with makeGraphicsMesh
	 * before the view holds anything.
	 */
	public Acr_J3D_Interface(VisualizerBean vBean,
			GeometryPanelManagerBase geometryPanelManagerBase) {
		super(vBean);
		init(vBean);
		init1(geometryPanelManagerBase);
		addInputListener();
		createSceneGraph();

		callingFVForFirstTimeAfterObjectScale = false;
	}

	/**
	 * Copies the mouse mode and takes the view transform from the visual settings; mouseReleased
	 * later stores _tr back with setTransform.
	 */
	private void init(VisualizerBean vBean) {
		_visualSettings3D = vBean.getVisualSettings();
		_mouseMode = _visualSettings3D.getMouseMode();
		_tr = _visualSettings3D.getTransform();

		_trObject = new Transform3d();
		_objectTransformSettings = new ObjectTransformValues();
	}

	/**
	 * The cast requires the Java 3D GeometryPanelManager; any other GeometryPanelManagerBase
	 * subclass makes it throw ClassCastException.
	 */
	private void init1(GeometryPanelManagerBase geometryPanelManagerBase) {
		_geometryPanelManager = (GeometryPanelManager) geometryPanelManagerBase;
		_canvas = _geometryPanelManager.getAcrCanvas();
	}

	/**
	 * Any exception while registering is printed and swallowed, so the object is still built but
	 * may not react to the mouse.
	 */
	private void addInputListener() {
		try {
			_canvas.addMouseListener(this);
			_canvas.addMouseMotionListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Managers must exist before they are added, and the background and lights must be attached
	 * before addBranchGraph makes _scene live; errors are printed and leave a partly built graph.
	 */
	private void createSceneGraph() {
		try {
			_universe = new SimpleUniverse(_canvas);
			_scene = new AcrGraphicsBranchGroup();
			_rulerBG = new AcrGraphicsBranchGroup();
			_gridBG = new AcrGraphicsBranchGroup();
			_outlineBG = new AcrGraphicsBranchGroup();
			// The switch is built over the shared bit set and rendered by child mask, so each
			// child is drawn only while its bit is set; the bits all start clear until
			// applyVisualSettings sets them.
			_mainSwitch = new AcrGraphicsSwitch(6, _mainSwitchBitSet);
			_mainSwitch.setWhichChild(AcrGraphicsSwitch.CHILD_MASK);
			_regionBG = new AcrGraphicsBranchGroup();
			initManagers();
			_outlineBG.addChild(_outline_manager);
			_rulerBG.addChild(_ruler_manager);
			_gridBG.addChild(_mesh_manager);
			_regionBG.addChild(_region_manager);
			// The order of these six addChild calls defines child indices 0 to 5, which must stay
			// in step with the bit numbers used by the visibility methods.
			_mainSwitch.addChild(_rulerBG);
			_mainSwitch.addChild(_outlineBG);
			_mainSwitch.addChild(_gridBG);
			_mainSwitch.addChild(_regionBG);
			_mainSwitch.addChild(_cursor_manager);
			_mainSwitch.addChild(_text_manager);
			// lights---
			AmbientLight al = new AmbientLight();
			al.setInfluencingBounds(new BoundingBox());
			DirectionalLight dl = new DirectionalLight();
			dl.setInfluencingBounds(new BoundingBox());
			dl.setColor(new Color3f(1, 1, 0));
			// Spot light with spread angle 0.2 radians and concentration 100, placed at z = -0.5
			// and aimed along +z.
			SpotLight sl = new SpotLight(true, new Color3f(1, 1, 1),
					new Point3f(0, 0, -.5f), new Point3f(.5f, .5f, .5f), new Vector3f(0, 0, 1),
					.2f, 100.0f);
			sl.setInfluencingBounds(new BoundingBox());
			// ------------
			_scene.addChild(_mainSwitch);
			_scene.addChild(al);
			_scene.addChild(sl);
			// setBackground adds the background node to _scene, which is allowed only before the
			// branch becomes live below.
			setBackground();
			_universe.getViewingPlatform().setNominalViewingTransform();
			// Clip distances in virtual-eye terms from 0.0001 to 10, a range chosen against
			// geometry that normalisation keeps within about one unit of the origin.
			_universe.getViewer().getView().setFrontClipPolicy(View.VIRTUAL_EYE);
			_universe.getViewer().getView().setBackClipPolicy(View.VIRTUAL_EYE);
			_universe.getViewer().getView().setFrontClipDistance(0.0001d);
			_universe.getViewer().getView().setBackClipDistance(10d);
			_universe.addBranchGraph(_scene);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Steps run in a fixed order: a fresh search tree, expansion of mesh and outline coordinates,
	 * normalisation of both into Java space, distribution to the managers, then the stored visual
	 * settings and the default camera. Normalising before setDataSet means the managers receive
	 * arrays already in Java space.
	 */
	public void makeGraphicsMesh(DataSet d) {
		_searchTree = new Kdtree();
		initDataSet(d);
		normalizeMasterCoordinates();
		setDataSet(d);
		applyVisualSettings();
		resetView();
	}

	public void addStreamlinePoint(double x, double y, double z) {
		return;
	}

	/**
	 * The cell is searched first because translateToJavaSpace then converts coord in place from
	 * dataset to Java space, which also changes the caller's array.
	 */
	public void cursorMoveTo(double[] coord) {
		try {
			_cursor_manager.setCellNumber(searchCellNumber(coord[0], coord[1], coord[2]));
			translateToJavaSpace(coord);
			_cursor_manager.moveToXYZ(coord[0], coord[1], coord[2]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cursorMoveTo(int cell) {
		try {
			_cursor_manager.moveToCell(cell);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as the array form but converts a local copy, so the caller's values are left in dataset
	 * space.
	 */
	public void cursorMoveTo(double x, double y, double z) {
		try {
			_cursor_manager.setCellNumber(searchCellNumber(x, y, z));
			double[] a = {x, y, z};
			translateToJavaSpace(a);
			_cursor_manager.moveToXYZ(a[0], a[1], a[2]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cursorMoveTo(int i, int j, int k) {
		try {
			_cursor_manager.moveToIJK(i, j, k);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cursorMoveToTransformed(double[] coord) {
		return;
	}

	public void disableStreamlinePoint(int index) {
		return;
	}

	public void enableStreamlinePoint(int index) {
		return;
	}

	/**
	 * The input properties are not read; a copy of _tr has the object rotation and then the object
	 * scale removed, so the saved camera describes the view without the object transforms.
	 */
	public Properties getCameraSettings(Properties input) {
		Transform3d inputTransform = new Transform3d(_tr);
		Transform3d transformAfterApplyingInverseOfObjectRotation = removeObjectRotationFromTransform(inputTransform);
		Transform3d outputTransform =
				removeObjectScaleFromTransform(transformAfterApplyingInverseOfObjectRotation);
		return _geometryPanelManager.getCameraSettings(outputTransform);
	}

	public String getCameraSettingsAsString() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public doubleVector getContourValues() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");

	}

	public Transform3d getTransform() {
		return _tr;
	}

	public int getContoursVisibilityState() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");

	}

	public int getCursorCell() throws AcrException {
		return _cursor_manager.getCellNumber();
	}

	public void getCursorIJK(int[] a) {
		_cursor_manager.getCursorIJK(a);
	}

	public String getCursorScalarName() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public double getCursorScalarValue() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public double getCursorSize() throws AcrException {
		return _cursor_manager.getCursorSize();
	}

	public String getCursorString() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	/**
	 * Visibility getters read the switch mask bits: 0 ruler, 1 outline, 2 grid, 3 regions, 4
	 * cursor.
	 */
	public boolean getCursorVisibility() {
		return _mainSwitchBitSet.get(4);
	}

	public double[] getCursorXYZ() throws AcrException {
		return _cursor_manager.getXYZ();
	}

	public double getGlobalScalarRangeMax() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public double getGlobalScalarRangeMin() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean getMeshVisibility() {
		return _mainSwitchBitSet.get(2);
	}

	public int getNumberOfContours() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public int getNumberOfVisibleSlices() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean getOutlineVisibility() {
		return _mainSwitchBitSet.get(1);
	}

	public Color getRegionColor(int i) throws AcrException {
		return _region_manager.getRegionColor(i);
	}

	public String getRegionName(int i) throws AcrException {
		return _region_manager.getRegionName(i);
	}

	public boolean getRegionVisibility(int i) throws AcrException {
		return _region_manager.getRegionVisibility(i);
	}

	public boolean getRegionsVisibility() {
		return _mainSwitchBitSet.get(3);
	}

	public boolean getRulerVisibility() {
		return _mainSwitchBitSet.get(0);
	}

	public boolean getScalarBarVisibility() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public double[] getScalarRangeLocalMinMax() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public double getScalarRangeMax() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public double getScalarRangeMin() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	// -----
	public double[] getScale() throws AcrException {
		return _objectTransformSettings.getObjectScale();
	}

	public int getStreamlineColorMode() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public int getStreamlineIntegrationDirection() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");

	}

	public double getStreamlineIntegrationStepLength() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public double getStreamlineMaximumPropagationTime() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public int getStreamlineModeSource() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public double getStreamlineStepLength() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public double getStreamlineTerminalSpeed() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	/*
	 * THIS IS NOT USED IN J3D VERSION HENCE IT WILL RETURN 0
	 */
	public int getTotalNumberOfSlices() {
		return 0;
	}

	public double getVectorMax() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public double getVectorScaleFactor() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean isColourMapMaximized() throws AcrException {
		throw new AcrException("Not YregionCoordinateset Implemented, Please use vtk version");
	}

	public boolean isContoursTransparent() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean isDomainFloodOn() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean isRotateOff() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean isStreamlineColorConstant() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean isStreamlineColorToColorByScalar() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean isStreamlineColorToColorByVectorMagnitude() throws AcrException {
		throw new AcrException("Not YregionCoordinateset Implemented, Please use vtk version");
	}

	public boolean isStreamlineIntegrationDirectionBackward() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean isStreamlineIntegrationDirectionBoth() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean isStreamlineIntegrationDirectionForward() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean isStreamlineModeRake() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean isStreamlineModeSeedPoints() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean isStreamlineTransparent() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public boolean isVectorsTransparent() throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public void makeAllRegionsTransparent(boolean t) {
		_region_manager.makeAllRegionTransparent(t);
	}

	public void makeGraphicsRegion(Region region, int color) throws AcrException {
		_region_manager.addRegion(region, color);
	}

	public void deleteGraphicsRegion(int index) throws AcrException {
		_region_manager.deleteRegionWithConfirmation(index);
	}

	public void makeGridless(DataSet d) {
		return;
	}

	/**
	 * 0.9 makes the wireframe nearly see-through and 0 opaque; unlike setWireFrameGridTransparency
	 * this does not record the value in the visual settings.
	 */
	public void makeMeshTransparent(boolean t) {
		if (t) {
			_mesh_manager.setWireFrameGridTransparency(0.9f);
		} else {
			_mesh_manager.setWireFrameGridTransparency(0f);
		}
	}

	public void makePostprocessingDataSet(DataSet d) {
		return;
	}

	public void makeRegionTransparent(int index, boolean t) {
		_region_manager.makeRegionTransparent(index, t);
	}

	public void makeSgrid(StructuredDataSet d) {
		return;
	}

	/**
	 * Detaches the ruler, outline, grid and cursor children, releases each manager and the
	 * coordinate arrays; afterwards any method that reaches a manager throws NullPointerException,
	 * so the object cannot be reused.
	 */
	public void nullify() {
		_mainSwitch.removeChild(_rulerBG);
		_mainSwitch.removeChild(_outlineBG);
		_mainSwitch.removeChild(_gridBG);
		_mainSwitch.removeChild(_cursor_manager);
		_rulerBG = null;
		_outlineBG = null;
		_gridBG = null;
		_mesh_manager.nullify();
		_ruler_manager.nullify();
		_region_manager.nullify();
		_cursor_manager.nullify();
		_outline_manager.nullify();
		_coordinates = null;
		_coordinatesToDraw = null;
		_coordinatesOutline = null;
		_coordinatesOutlineToDraw = null;
		_indicesForMouseOperation = null;
		_indicesForMesh = null;
		_mesh_manager = null;
		_ruler_manager = null;
		_region_manager = null;
		_cursor_manager = null;
		_outline_manager = null;
		System.gc();
	}

	public void prepareGeometryPanelAfterPrinting() {
		return;
	}

	public void prepareGeometryPanelForPrinting() {
		return;
	}

	public void removeAllActors() {
		return;
	}

	public void repaint() {
		return;
	}

	public void resetCamera() {
		return;
	}

	public void resetCamera(int a) {
		return;
	}

	public void resetCameraToDataSet() {
		return;
	}

	public void resetCameraToDataSet(int a) {
		/**
		 * AXIS Values coresponding to image displayed 0 - Reset 1 - YZ 2 - XZ 3 - YZ_MINUS 4 - YZ_0 5 -
		 * YZ_PLUS 6 - XZ_MINUS 7 - XZ_0 8 - XZ_PLUS
		 */
		double a2 = Math.PI / 2;
		// Every numbered case starts with a recursive call using 0, so each preset is applied from
		// the default view (identity, object scale and rotation, 0.85 zoom), then rotates _tr with
		// the freshly computed visible centre as pivot and refreshes all managers. Case 1 turns
		// -pi/2 about Y; case 4, used for 3D defaults, turns +pi/2 about X, +pi/4 about Y, then
		// -pi/4 about X. Any value outside 1 to 8 acts as the plain reset.
		double a4 = a2 / 2;
		double a5;
		switch (a) {
			case 1:
				resetCameraToDataSet(0);
				refreshCentreCoordinates();
				_tr.rotateYAdvanced(_centreX, _centreY, _centreZ, -a2);
				transformAllManagers0();
				break;
			case 2:
				resetCameraToDataSet(0);
				refreshCentreCoordinates();
				_tr.rotateXAdvanced(_centreX, _centreY, _centreZ, a2);
				transformAllManagers0();
				break;
			case 3:
				a5 = 3 * Math.PI / 4;
				a4 = Math.PI / 4;
				resetCameraToDataSet(0);
				refreshCentreCoordinates();
				_tr.rotateXAdvanced(_centreX, _centreY, _centreZ, a2);
				_tr.rotateYAdvanced(_centreX, _centreY, _centreZ, a5);
				_tr.rotateXAdvanced(_centreX, _centreY, _centreZ, -a4);
				transformAllManagers0();
				break;
			case 4:
				a2 = Math.PI / 2;
				a4 = Math.PI / 4;
				a5 = Math.PI / 4;
				resetCameraToDataSet(0);
				refreshCentreCoordinates();
				_tr.rotateXAdvanced(_centreX, _centreY, _centreZ, a2);
				_tr.rotateYAdvanced(_centreX, _centreY, _centreZ, a4);
				_tr.rotateXAdvanced(_centreX, _centreY, _centreZ, -a5);
				transformAllManagers0();
				break;
			case 5:
				a2 = Math.PI / 2;
				a4 = Math.PI / 4;
				a5 = Math.PI / 4;
				resetCameraToDataSet(0);
				refreshCentreCoordinates();
				_tr.rotateXAdvanced(_centreX, _centreY, _centreZ, a2);
				_tr.rotateYAdvanced(_centreX, _centreY, _centreZ, -a4);
				_tr.rotateXAdvanced(_centreX, _centreY, _centreZ, -a5);
				transformAllManagers0();
				break;
			case 6:
				a4 = Math.PI / 4;
				a5 = Math.PI / 4;
				resetCameraToDataSet(0);
				refreshCentreCoordinates();
				_tr.rotateYAdvanced(_centreX, _centreY, _centreZ, a4);
				_tr.rotateXAdvanced(_centreX, _centreY, _centreZ, -a5);
				transformAllManagers0();
				break;
			case 7:
				a4 = Math.PI / 4;
				a5 = Math.PI / 4;
				resetCameraToDataSet(0);
				refreshCentreCoordinates();
				_tr.rotateYAdvanced(_centreX, _centreY, _centreZ, a4);
				_tr.rotateXAdvanced(_centreX, _centreY, _centreZ, a4);
				transformAllManagers0();
				break;
			case 8:
				a4 = Math.PI / 4;
				a5 = Math.PI / 4;
				resetCameraToDataSet(0);
				refreshCentreCoordinates();
				_tr.rotateYAdvanced(_centreX, _centreY, _centreZ, -a4);
				_tr.rotateXAdvanced(_centreX, _centreY, _centreZ, a4);
				transformAllManagers0();
				break;
			default:
				// Plain reset: clears _tr, refreshes everything, reapplies the stored object scale
				// and rotation so they survive the reset, then zooms to 0.85 about the origin.
				_tr.setIdentity();
				transformAllManagers0();
				doObjectScale();
				double[] rotation = _objectTransformSettings.getObjectRotation();
				doObjectRotation(rotation[0], rotation[1], rotation[2]);
				// -----
				doScaleFromCentre(0.85);
				break;
		}
	}

	/**
	 * Respects visibility: only visible managers are updated, and during a reduced drag only the
	 * vertices in _indicesForMouseOperation are transformed. The ruler is not touched here, so
	 * callers follow up with their own ruler call.
	 */
	private void transformAllManagers() {
		try {
			if (_mouseOperationModeOn)
				_tr.transform(_coordinates, 0, _coordinatesToDraw, 0, _coordinates.length / 3,
						_indicesForMouseOperation);
			else
				_tr.transform(_coordinates, 0, _coordinatesToDraw, 0, _coordinates.length / 3);
			_tr.transform(_coordinatesOutline, 0, _coordinatesOutlineToDraw, 0,
					_coordinatesOutline.length / 3);
			if (getOutlineVisibility())
				_outline_manager.update();
			if (getRegionsVisibility()) {
				_region_manager.updateForGridTransformation();
			}
			if (getCursorVisibility())
				_cursor_manager.updateForGridTransformation();
			if (getMeshVisibility()) {
				if (_mouseOperationModeOn) {
					_mesh_manager.updateGridForMouseOperations();
				} else {
					_mesh_manager.updateGrid();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// transforms and updates all managers regardless of their visibility
	private synchronized void transformAllManagers0() {
		try {
			_tr.transform(_coordinates, 0, _coordinatesToDraw, 0, _coordinates.length / 3);
			_tr.transform(_coordinatesOutline, 0, _coordinatesOutlineToDraw, 0,
					_coordinatesOutline.length / 3);
			_outline_manager.update();
			_region_manager.updateForGridTransformation();
			_cursor_manager.updateForGridTransformation();
			_mesh_manager
					.updateGridForMouseOperations() /* update with minimum no. of cells */;
			_mesh_manager.updateGrid();
			_ruler_manager.transformRuler();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Zooms so the largest visible extent fills one unit: scalingNeeded = 1 / (current scale ×
	 * largest extent). With a current scale of 2 and a visible extent of 0.5 the factor is 1.
	 * Right after an object scale the largest object scale times the normalisation ratio is also
	 * divided out. The view is then shifted so the visible centre lands at the origin, and a final
	 * 0.85 zoom leaves a margin.
	 */
	public void resetCameraToVisibleObjects() {
		// get the coordinates of enclosing box of visible objects
		_cameraBounds = new double[6];
		computeVisibleBounds(_cameraBounds);

		double[] scale = new double[3];
		scale[0] = _tr.getScaleFactorX();
		scale[1] = _tr.getScaleFactorY();
		scale[2] = _tr.getScaleFactorZ();
		double[] oldScale = new double[3];
		double[] objectScale = _objectTransformSettings.getObjectScale();
		double normalizingRatio = _objectTransformSettings.getNormalizationRatio();
		for (int i = 0; i < 3; i++) {
			objectScale[i] = objectScale[i] * normalizingRatio;
		}
		// Largest extent of the visible box in Java space; with nothing visible the bounds stay at
		// their sentinels and this value is not finite.
		double scaledRegionWidth = getMaxFromCameraBounds(_cameraBounds);
		double currentScaleFactor = getMax(scale);
		double currentObjectScaleFactor = getMax(objectScale);
		double scalingNeeded;
		if (callingFVForFirstTimeAfterObjectScale) {
			scalingNeeded =
					1 / (currentScaleFactor * scaledRegionWidth * currentObjectScaleFactor);
		} else {
			scalingNeeded = 1 / (currentScaleFactor * scaledRegionWidth);
		}

		double[] newScale = {scalingNeeded, scalingNeeded, scalingNeeded};
		// The centre is refreshed after scaling because scaling moves where the visible box lands
		// under _tr; translating by the new negated centre then puts it at the origin.
		refreshCentreCoordinates();
		_tr.scaleAdvanced(_centreX, _centreY, _centreZ, scalingNeeded);
		refreshCentreCoordinates();
		_tr.translate(-_centreX, -_centreY, -_centreZ);
		transformAllManagers0();
		_ruler_manager.transformRuler();
		doScaleFromCentre(0.85);
	}

	/**
	 * Bounds come as xmin, xmax, ymin, ymax, zmin, zmax; the result is the largest of the three
	 * side lengths, for example 0.4 from sides 0.2, 0.4 and 0.1.
	 */
	private double getMaxFromCameraBounds(double[] cbs) {
		double max = Math.max(cbs[1] - cbs[0], cbs[3] - cbs[2]);
		return Math.max(max, cbs[5] - cbs[4]);
	}

	/**
	 * The dataset argument is not read; only the stored object rotation is undone.
	 */
	public void resetRotations(DataSet d) {
		removeObjectRotation();
	}

	public void rotateOff() {
		return;
	}

	public void rotateOn() {
		return;
	}

	/**
	 * Records the angle in degrees in the object settings and rotates the view by that amount
	 * about the visible centre.
	 */
	public void rotateX(double a, DataSet d) {
		_objectTransformSettings.setObjectRotationX(a);
		doObjectRotation(a, 0.0d, 0.0d);
	}

	public void rotateY(double a, DataSet d) {
		_objectTransformSettings.setObjectRotationY(a);
		doObjectRotation(0.0d, a, 0.0d);
	}

	public void rotateZ(double a, DataSet d) {
		_objectTransformSettings.setObjectRotationZ(a);
		doObjectRotation(0.0d, 0.0d, a);
	}

	/**
	 * Converts degrees to radians (90 becomes about 1.5708), applies the X and Y turns in one call
	 * and then Z, each with the visible centre as pivot, then updates visible managers and the
	 * ruler.
	 */
	private void doObjectRotation(double rx, double ry, double rz) {
		double ax = rx * Math.PI / 180;
		double ay = ry * Math.PI / 180;
		double az = rz * Math.PI / 180;
		refreshCentreCoordinates();
		_tr.rotateXYAdvanced(_centreX, _centreY, _centreZ, ax, ay);
		_tr.rotateZAdvanced(_centreX, _centreY, _centreZ, az);
		transformAllManagers();
		_ruler_manager.transformRuler();
	}

	/**
	 * Rotates by the negated stored angles and then zeroes them, so a later reset does not reapply
	 * the rotation.
	 */
	private void removeObjectRotation() {
		double[] rotation = _objectTransformSettings.getObjectRotation();
		doObjectRotation(-rotation[0], -rotation[1], -rotation[2]);
		// set rotation values to 0
		double[] rotationReset = {0.0d, 0.0d, 0.0d};
		_objectTransformSettings.setObjectRotation(rotationReset);
	}

	/**
	 * Modifies the given transform in place and returns that same object; the pivot is the current
	 * visible centre, computed from _tr rather than from tr.
	 */
	public Transform3d removeObjectRotationFromTransform(Transform3d tr) {
		double[] rotation = _objectTransformSettings.getObjectRotation();
		double ax = -rotation[0] * Math.PI / 180;
		double ay = -rotation[1] * Math.PI / 180;
		double az = -rotation[2] * Math.PI / 180;
		refreshCentreCoordinates();
		tr.rotateXYAdvanced(_centreX, _centreY, _centreZ, ax, ay);
		tr.rotateZAdvanced(_centreX, _centreY, _centreZ, az);
		return tr;
	}

	public void saveGeometryAsImage_2(String a, int b, int c) {
		return;
	}

	/**
	 * Only acts while the regions child is shown: every region is hidden and then just the chosen
	 * one shown.
	 */
	public void selectRegionByIndex(int a) throws AcrException {
		if (getRegionsVisibility()) { // if act on all regions, show particular region and hide all
										// others
			_region_manager.showAllRegions(false);
			_region_manager.showRegion(a, true);
		}
	}

	public void setArchiveLoaded() throws AcrException {
		return;
	}

	public void setCameraProperties(double[] a, double[] b, double[] c, double[] d, double[] e,
			double[] f, double[] g, double[] h, double i, double j, boolean k, double l) {
		return;
	}

	/**
	 * The panel manager turns the strings into a transform that replaces the contents of _tr,
	 * after which visible managers and the ruler are redrawn.
	 */
	public void setCameraProperties(String[] s) {
		_tr.setTransform(_geometryPanelManager.setCameraProperties(s));
		transformAllManagers();
		_ruler_manager.transformRuler();
	}

	public void setColourMapMaximized(boolean a) {
		return;
	}

	public void setContourValues(doubleVector a) {
		return;
	}

	public void setContourValues(int a, double b, double c, int d) {
		return;
	}

	public void setContourVariable(Variable v) {
		return;
	}

	public void setContourVariable(DataSet d, String s) {
		return;
	}

	public void setContoursGrayscale() {
		return;
	}

	public void setContoursLogGrayscale() {
		return;
	}

	public void setContoursLogRainbow() {
		return;
	}

	public void setContoursRainbow() {
		return;
	}

	public void setContoursTransparent(boolean a) {
		return;
	}

	public void setCursorColorToGreen() {
		// Cursor colour setters pass an AWT colour straight to the cursor manager; they are not
		// stored in the visual settings.
		_cursor_manager.setCursorColor(Color.green);
	}

	public void setCursorColorToMagenta() {
		_cursor_manager.setCursorColor(Color.magenta);
	}

	public void setCursorSize(double d) {
		try {
			_cursor_manager.setCursorSize(d);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setDomainFloodVisible(boolean a) {
		return;
	}

	public void setGeometryWindowToFront() {
		return;
	}

	public void setMouseDragModeDefault() {
		return;
	}

	public void setMouseDragModeToMove3DCursor() {
		return;
	}

	public void setMouseDragModeToRotate() {
		return;
	}

	public void setMouseDragModeToSpin() {
		return;
	}

	public void setMouseDragModeToTranslate() {
		return;
	}

	public void setMouseDragModeToZoom() {
		return;
	}

	/**
	 * The final true is forwarded to the region manager with the colour.
	 */
	public void setRegionColor(int i, Color color) {
		_region_manager.setRegionColor(i, color, true);
	}

	/**
	 * Ignored while the regions child is hidden; otherwise the region manager shows or hides
	 * region b.
	 */
	public void setRegionVisibility(boolean a, int b) throws AcrException {
		if (getRegionsVisibility()) {
			_region_manager.showRegion(b, a);
		}
	}

	public void setRegionsVisibility(boolean a) {
		setRegionVisibilityMask(a);
	}

	public void setScalarRange(double a, double b) {
		return;
	}

	/**
	 * The previous object scale is undone with its inverse before the new one is applied, so
	 * scales replace rather than multiply: going from 2 to 4 scales _tr by 0.5 and then by 4. The
	 * dataset argument is not read.
	 */
	public void setScale(double x, double y, double z, DataSet d) {
		double[] scale = {x, y, z};
		removeObjectScale(); // remove scaling if present
		_objectTransformSettings.setObjectScale(scale);
		doObjectScale();
		// move cursor according to scale
		_cursor_manager.updateForObjectScaling();
	}

	/**
	 * Applies the stored per-axis scale about the visible centre, flags the next
	 * resetCameraToVisibleObjects to account for it, and refreshes every manager and the ruler.
	 */
	private void doObjectScale() {
		double[] objectScale = _objectTransformSettings.getObjectScale();
		refreshCentreCoordinates();
		_tr.scaleAdvanced0(_centreX, _centreY, _centreZ, objectScale);
		callingFVForFirstTimeAfterObjectScale = true;
		transformAllManagers0();
		_ruler_manager.transformRuler();
	}

	/**
	 * Each factor is inverted, so a stored component of 0 gives an infinite factor.
	 */
	private void removeObjectScale() { // CHECK ME - shld we take the orig centre ?
		double[] objectScale = _objectTransformSettings.getObjectScale();
		double[] invObjectScale = new double[3];
		invObjectScale[0] = 1 / objectScale[0];
		invObjectScale[1] = 1 / objectScale[1];
		invObjectScale[2] = 1 / objectScale[2];
		refreshCentreCoordinates();
		_tr.scaleAdvanced0(_centreX, _centreY, _centreZ, invObjectScale);
	}

	/**
	 * Like removeObjectScale but on the given transform, which is modified in place and returned;
	 * the pivot still comes from _tr.
	 */
	public Transform3d removeObjectScaleFromTransform(Transform3d tr) {
		// CHECK ME - shld we take the orig centre ?
		double[] objectScale = _objectTransformSettings.getObjectScale();
		double[] invObjectScale = new double[3];
		invObjectScale[0] = 1 / objectScale[0];
		invObjectScale[1] = 1 / objectScale[1];
		invObjectScale[2] = 1 / objectScale[2];

		refreshCentreCoordinates();
		tr.scaleAdvanced0(_centreX, _centreY, _centreZ, invObjectScale);
		return tr;
	}

	/**
	 * Scale goes back to 1 on each axis before the normalisation ratio is cleared, and setScale
	 * also moves the cursor to match.
	 */
	public void resetObjectScale(DataSet d) {
		setScale(1.0d, 1.0d, 1.0d, d);
		_objectTransformSettings.setNormalizationRatio(1.0d);
	}

	public ObjectTransformValues getObjectTransformSettings() {
		return _objectTransformSettings;
	}

	public void setSlices(boolean a) {
		return;
	}

	public void setStreamlineColorConstant() {
		return;
	}

	public void setStreamlineColorConstant(Color a) {
		return;
	}

	public void setStreamlineColorConstant(float a, float b, float c) {
		return;
	}

	public void setStreamlineColorToColorByScalar() {
		return;
	}

	public void setStreamlineColorToColorByVectorMagnitude() {
		return;
	}

	public void setStreamlineGrayscale() {
		return;
	}

	public void setStreamlineIntegrationDirectionBackward() {
		return;
	}

	public void setStreamlineIntegrationDirectionBoth() {
		return;
	}

	public void setStreamlineIntegrationDirectionForward() {
		return;
	}

	public void setStreamlineIntegrationStepLength(double a) {
		return;
	}

	public void setStreamlineMaximumPropagationTime(double a) {
		return;
	}

	public void setStreamlineModeRake() {
		return;
	}

	public void setStreamlineModeSeedPoints() {
		return;
	}

	public void setStreamlineRainbow() {
		return;
	}

	public void setStreamlineRake(int a, double b, double c, double d, double e, double f, double g) {
		return;
	}

	public void setStreamlineScalarRange(float a, float b) {
		return;
	}

	public void setStreamlineStepLength(double a) {
		return;
	}

	public void setStreamlineTerminalSpeed(double a) {
		return;
	}

	public void setStreamlineTransparent(boolean a) {
		return;
	}

	public void setVectorArrowHeadSize(double a, double b) throws AcrException {
	}

	public void setVectorColorModeToColorByScalar() {
		return;
	}

	public void setVectorColorModeToColorByVector() {
		return;
	}

	public void setVectorColorToForegroundColor() {
		return;
	}

	public void setVectorGrayscale() {
		return;
	}

	public void setVectorRainbow() {
		return;
	}

	public void setVectorScaleFactor(double a) {
		return;
	}

	public void setVectorScaleModeOff() {
		return;
	}

	public void setVectorScaleModeToScaleByScalar() {
		return;
	}

	public void setVectorScaleModeToScaleByVector() {
		return;
	}

	public void setVectors(DataSet d, String x, String y, String z) throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public void setVectors(int a, Variable b, Variable c, Variable d) {
		return;
	}

	public void setVectorsTransparent(boolean a) {
		return;
	}

	public void setWindowColors(Color a, Color b) {
		return;
	}

	public void showContours(boolean a) {
		return;
	}

	public void showContoursFlood() {
		return;
	}

	public void showContoursSurface() {
		return;
	}

	public void showContoursWireframe() {
		return;
	}

	public void showCursor(boolean a) {
		setCursorVisibility(a);
	}

	public void showMesh(boolean a) {
		setGridVisibility(a);
	}

	public void showOutline(boolean a) {
		setOutlineVisibility(a);
	}

	public void showRuler(boolean a) {
		setRulerVisibility(a);
	}

	public void showScalarBar(boolean a) {
		return;
	}

	public void showSlices(boolean a) {
		return;
	}

	public void showStreamlines(boolean a) {
		return;
	}

	public void showVectors(boolean a) {
		return;
	}

	public void streamlinesDefaultInit() {
		return;
	}

	public void updateCursorInfo() {
		try {
			_geometryPanelManager.updateCursorInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateScalarRangeLocalMinMaxForSlices() {
		return;
	}

	public String getContourValue(int a) throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	public int searchCellNumber(double x, double y) throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

	/**
	 * Delegates to the k-d tree; the point must be in dataset space, and doMoveCursorWithMouse
	 * treats -1 as no cell found.
	 */
	public int searchCellNumber(double x, double y, double z) throws AcrException {
		return _searchTree.searchPoint(x, y, z);
	}

	public int getCursorCellNumber() throws AcrException {
		return _cursor_manager.getCellNumber();
	}

	/**
	 * Factory for the panel manager that the constructor later casts back to GeometryPanelManager.
	 */
	public static GeometryPanelManagerBase makeGeometryPanelManager(VisualizerBean vBean,
			String title) {
		return new GeometryPanelManager(vBean, title);
	}

	public void setCursorCellNumber(int cellNumber) {
		_cursor_manager.setCellNumber(cellNumber);
	}

	/**
	 * Fills the mesh arrays and index lists, then the outline corners, all still in dataset units.
	 */
	private void initDataSet(DataSet d) {
		setMeshCoordinates(d);
		setOutlineCoordinates(d);
	}

	/**
	 * The midpoint comes from the outline box only, then is subtracted from all four arrays; the
	 * longest outline side then divides every value. For x from 10 to 30, y 0 to 5 and z 0 to 2
	 * the midpoint x is 20, the divisor 20, and x maps to -0.5 to 0.5. A box with all sides 0
	 * divides by zero and yields non-finite floats instead of an exception.
	 */
	private void normalizeMasterCoordinates() {
		try {
			float lengthX, lengthY, lengthZ;

			midXForNormalization = (getMaxX(_coordinatesOutline) + getMinX(_coordinatesOutline))
					/ 2.0f;
			midYForNormalization = (getMaxY(_coordinatesOutline) + getMinY(_coordinatesOutline))
					/ 2.0f;
			midZForNormalization = (getMaxZ(_coordinatesOutline) + getMinZ(_coordinatesOutline))
					/ 2.0f;

			for (int i = 0; i < _coordinates.length / 3; i++) {
				_coordinates[i * 3] -= midXForNormalization;
				_coordinates[i * 3 + 1] -= midYForNormalization;
				_coordinates[i * 3 + 2] -= midZForNormalization;
			}

			for (int i = 0; i < _coordinatesToDraw.length / 3; i++) {
				_coordinatesToDraw[i * 3] -= midXForNormalization;
				_coordinatesToDraw[i * 3 + 1] -= midYForNormalization;
				_coordinatesToDraw[i * 3 + 2] -= midZForNormalization;
			}

			for (int i = 0; i < _coordinatesOutline.length / 3; i++) {
				_coordinatesOutline[i * 3] -= midXForNormalization;
				_coordinatesOutline[i * 3 + 1] -= midYForNormalization;
				_coordinatesOutline[i * 3 + 2] -= midZForNormalization;
			}

			for (int i = 0; i < _coordinatesOutlineToDraw.length / 3; i++) {
				_coordinatesOutlineToDraw[i * 3] -= midXForNormalization;
				_coordinatesOutlineToDraw[i * 3 + 1] -= midYForNormalization;
				_coordinatesOutlineToDraw[i * 3 + 2] -= midZForNormalization;
			}

			// The lengths are taken after the shift; subtracting a constant leaves the side
			// lengths unchanged.
			lengthX = getMaxX(_coordinatesOutline) - getMinX(_coordinatesOutline);
			lengthY = getMaxY(_coordinatesOutline) - getMinY(_coordinatesOutline);
			lengthZ = getMaxZ(_coordinatesOutline) - getMinZ(_coordinatesOutline);
			float maxLength = Math.max(Math.max(lengthX, lengthY), lengthZ);

			for (int i = 0; i < _coordinates.length; i++)
				_coordinates[i] /= maxLength;

			for (int i = 0; i < _coordinatesToDraw.length; i++)
				_coordinatesToDraw[i] /= maxLength;

			for (int i = 0; i < _coordinatesOutline.length; i++)
				_coordinatesOutline[i] /= maxLength;

			for (int i = 0; i < _coordinatesOutlineToDraw.length; i++)
				_coordinatesOutlineToDraw[i] /= maxLength;

			_normalizingCoeff = maxLength;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The managers are passed the same array objects that transformAllManagers later overwrites in
	 * place; the search tree and region and cursor managers get the dataset itself.
	 */
	private void setDataSet(DataSet d) {
		_is2D = d.is2D();
		_d = d;
		_mesh_manager.setDataSet(_indicesForMesh, _indicesForMouseOperation,
				_coordinatesToDraw, d);
		_ruler_manager.setDataSet(_coordinatesOutline, _coordinatesOutlineToDraw, _tr);
		_outline_manager.setDataSet(_coordinatesOutlineToDraw);
		_region_manager.setDataSet(d);
		_cursor_manager.setDataSet(d);
		_searchTree.setDataSet(d);
	}

	/**
	 * The mode setters run first, then the default 3D camera preset, colours and visibilities;
	 * each setter writes its value back into the settings. A 2D dataset always gets parallel
	 * projection even when perspective was stored. Any failure is printed and leaves the remaining
	 * settings unapplied.
	 */
	private void applyVisualSettings() {
		try {
			switch (_visualSettings3D.getMode()) {
				case WIREFRAME_MODE:
					setWireFrameMode();
					break;
				case FILL_MODE:
					setFillMode();
					break;
				case FILL_AND_WIREFRAME_MODE:
					setFillAndWireFrameMode();
					break;
				default:
					break;
			}
			resetCameraToDataSet(4);
			setWireFrameGridTransparency(_visualSettings3D.getTransparencyWireFrame());
			setSurfaceGridTransparency(_visualSettings3D.getTransparencySurface());
			setWireFrameColor(_visualSettings3D.getWireFrameColor());
			setSurfaceColor(_visualSettings3D.getSurfaceColor());
			setBackgroundColor(_visualSettings3D.getBackgroundColor());
			setGridVisibility(_visualSettings3D.getGridVisibility());
			setOutlineVisibility(_visualSettings3D.getOutlineVisibility());
			setRulerVisibility(_visualSettings3D.getRulerVisibility());
			setCursorVisibility(_visualSettings3D.getCursorVisibility());

			setRegionVisibilityMask(_visualSettings3D.getRegionVisibility());
			setTextVisible(_visualSettings3D.getTextVisibility());
			if (_visualSettings3D.getView() == ORTHOGONAL_VIEW) {
				setParallelProjection();
			}
			if (_visualSettings3D.getView() == PERSPECTIVE_VIEW) {
				if (!_is2D)
					setPerspectiveProjection();
				else
					setParallelProjection();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expands the indexed mesh so each connectivity entry gets its own xyz triple, which lets
	 * index i of the vertex arrays match entry i of the connectivity. 2D data is expanded to 3D
	 * first. Both arrays start equal; only _coordinatesToDraw is overwritten later. Failures are
	 * printed and the index lists are still built from m.
	 */
	private void setMeshCoordinates(DataSet d) {
		MiniDataSet m = new MiniDataSet();
		try {
			m = MiniDataSet.makeGraphicsMesh(d);
			if (d.is2D()) {
				m.Expand2DCoordinatesTo3D();
			}

			_noOfCellsMesh = d.getNFLD();
			// coordinates which will remain constant
			// this coordinates will have same indices as the original CVC array
			_coordinates = new float[m.Cell2VertexConnectivity.length * 3];
			// coordinates which will be passed to nodesCoordinatesSCA each time
			// this coordinates will have same indices as the original CVC array
			_coordinatesToDraw = new float[m.Cell2VertexConnectivity.length * 3];
			int index;
			for (int i = 0; i < m.Cell2VertexConnectivity.length; i++) {
				index = (i * 3);
				_coordinates[index] = m.Coordinates[3 * m.Cell2VertexConnectivity[i]];
				_coordinates[index + 1] = m.Coordinates[3 * m.Cell2VertexConnectivity[i] + 1];
				_coordinates[index + 2] = m.Coordinates[3 * m.Cell2VertexConnectivity[i] + 2];
				_coordinatesToDraw[index] = m.Coordinates[3 * m.Cell2VertexConnectivity[i]];
				_coordinatesToDraw[index + 1] = m.Coordinates[3 * m.Cell2VertexConnectivity[i]
						+ 1];
				_coordinatesToDraw[index + 2] = m.Coordinates[3 * m.Cell2VertexConnectivity[i]
						+ 2];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setIndices(m);
		m = null;
		System.gc();
	}

	// Data-Structure
	//				  
	//      P3 (0,1,1)----P4(1,1,1)
	//       / |            |  \
	//     /   |		    |	 \
	//	P1(0,0,1)----P2(1,0,1) |
	//	   | 	P7(0,1,0)-|--P8(1,1,0)
	//     |    /			|    / 
	//	   |  /			|  /
	//	P5(0,0,0)----P6(1,0,0)
	// 		    0,1,2,3,4,5,6,7
	private void setOutlineCoordinates(DataSet d) {
		float xMin, yMin, zMin, xMax, yMax, zMax;
		if (!d.is2D()) {
			xMin = (float) d.getLLCx();
			yMin = (float) d.getLLCy();
			zMin = (float) d.getLLCz();
			xMax = (float) d.getURCx();
			yMax = (float) d.getURCy();
			zMax = (float) d.getURCz();
		} else {
			xMin = (float) d.getLLCx();
			yMin = (float) d.getLLCy();
			zMin = 0.0f;
			xMax = (float) d.getURCx();
			yMax = (float) d.getURCy();
			zMax = 0.0f;
		}
		// _coordinatesOutline stays the master copy, while _coordinatesOutlineToDraw is
		// overwritten with transformed values.
		_coordinatesOutline = new float[24]; // coordinates in cartesian space
		_coordinatesOutlineToDraw = new float[24]; // coordinates in cartesian space
												   // connected for order of lines to be created
		int countIndex = 0;

		_coordinatesOutline[countIndex++] = xMin;
		_coordinatesOutline[countIndex++] = yMin;
		_coordinatesOutline[countIndex++] = zMin; // 1 line P5P6

		_coordinatesOutline[countIndex++] = xMax;
		_coordinatesOutline[countIndex++] = yMin;
		_coordinatesOutline[countIndex++] = zMin;

		_coordinatesOutline[countIndex++] = xMin;
		_coordinatesOutline[countIndex++] = yMin;
		_coordinatesOutline[countIndex++] = zMax; // 2 line P1P2

		_coordinatesOutline[countIndex++] = xMax;
		_coordinatesOutline[countIndex++] = yMin;
		_coordinatesOutline[countIndex++] = zMax;

		_coordinatesOutline[countIndex++] = xMin;
		_coordinatesOutline[countIndex++] = yMax;
		_coordinatesOutline[countIndex++] = zMin; // 3 line P7P8

		_coordinatesOutline[countIndex++] = xMax;
		_coordinatesOutline[countIndex++] = yMax;
		_coordinatesOutline[countIndex++] = zMin;

		_coordinatesOutline[countIndex++] = xMin;
		_coordinatesOutline[countIndex++] = yMax;
		_coordinatesOutline[countIndex++] = zMax; // 4 line P3P4

		_coordinatesOutline[countIndex++] = xMax;
		_coordinatesOutline[countIndex++] = yMax;
		_coordinatesOutline[countIndex++] = zMax;
		countIndex = 0;

		_coordinatesOutlineToDraw[countIndex++] = xMin;
		_coordinatesOutlineToDraw[countIndex++] = yMin;
		_coordinatesOutlineToDraw[countIndex++] = zMin; // 1 line P5P6

		_coordinatesOutlineToDraw[countIndex++] = xMax;
		_coordinatesOutlineToDraw[countIndex++] = yMin;
		_coordinatesOutlineToDraw[countIndex++] = zMin;

		_coordinatesOutlineToDraw[countIndex++] = xMin;
		_coordinatesOutlineToDraw[countIndex++] = yMin;
		_coordinatesOutlineToDraw[countIndex++] = zMax; // 2 line P1P2

		_coordinatesOutlineToDraw[countIndex++] = xMax;
		_coordinatesOutlineToDraw[countIndex++] = yMin;
		_coordinatesOutlineToDraw[countIndex++] = zMax;

		_coordinatesOutlineToDraw[countIndex++] = xMin;
		_coordinatesOutlineToDraw[countIndex++] = yMax;
		_coordinatesOutlineToDraw[countIndex++] = zMin; // 3 line P7P8

		_coordinatesOutlineToDraw[countIndex++] = xMax;
		_coordinatesOutlineToDraw[countIndex++] = yMax;
		_coordinatesOutlineToDraw[countIndex++] = zMin;

		_coordinatesOutlineToDraw[countIndex++] = xMin;
		_coordinatesOutlineToDraw[countIndex++] = yMax;
		_coordinatesOutlineToDraw[countIndex++] = zMax; // 4 line P3P4

		_coordinatesOutlineToDraw[countIndex++] = xMax;
		_coordinatesOutlineToDraw[countIndex++] = yMax;
		_coordinatesOutlineToDraw[countIndex++] = zMax;
	}

	// change this...should NOT BE BASED ON CELL-COUNT
	private boolean gridElligibilityForMouseOperationMode() {
		if (_noOfCellsMesh > _mesh_manager.getMaxCellsToDraw())
			return true;
		else
			return false;
	}

	private void setIndices(MiniDataSet m) {
		setIndicesForMesh(m);
		setIndicesForMouseOperations(m);
	}

	/**
	 * Identity indices 0 to n-1, one per connectivity entry.
	 */
	private void setIndicesForMesh(MiniDataSet m) {
		_indicesForMesh = new int[m.Cell2VertexConnectivity.length];
		for (int i = 0; i < m.Cell2VertexConnectivity.length; i++)
			_indicesForMesh[i] = i;
	}

	// if no. of cells <= _mesh_manager.getMaxCellsToDraw() all cells are used
	private void setIndicesForMouseOperations(MiniDataSet m) {
		int j = 0;
		int index;
		if (gridElligibilityForMouseOperationMode()) {
			// use few cells with random()
			_indicesForMouseOperation = new int[_mesh_manager.getMaxCellsToDraw() * 4];
			for (int i = 0; i < _mesh_manager.getMaxCellsToDraw(); i++) {
				index = (int) (Math.random() * (m.Cell2VertexConnectivity.length / 4 - 1)) * 4;
				_indicesForMouseOperation[j++] = _indicesForMesh[index];
				_indicesForMouseOperation[j++] = _indicesForMesh[index + 1];
				_indicesForMouseOperation[j++] = _indicesForMesh[index + 2];
				_indicesForMouseOperation[j++] = _indicesForMesh[index + 3];
			}
		} else {
			// use all cells as no. of cells are small
			_indicesForMouseOperation = new int[m.Cell2VertexConnectivity.length];
			for (int i = 0; i < m.Cell2VertexConnectivity.length; i++)
				_indicesForMouseOperation[i] = i;
		}
	}

	/**
	 * The six min/max helpers scan every third value from the given offset, starting from the
	 * first point; an empty array throws before the try block, and any later exception is printed
	 * and the partial result returned.
	 */
	private float getMaxX(float[] a) {
		float xMax = a[0];
		try {
			for (int i = 0; i < a.length / 3; i++)
				xMax = a[i * 3] > xMax ? a[i * 3] : xMax;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xMax;
	}

	/**
	 * Same scan as getMaxX over the y values.
	 */
	private float getMaxY(float[] a) {
		float yMax = a[1];
		try {
			for (int i = 0; i < a.length / 3; i++)
				yMax = a[i * 3 + 1] > yMax ? a[i * 3 + 1] : yMax;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return yMax;
	}

	/**
	 * Same scan as getMaxX over the z values.
	 */
	private float getMaxZ(float[] a) {
		float zMax = a[2];
		try {
			for (int i = 0; i < a.length / 3; i++)
				zMax = a[i * 3 + 2] > zMax ? a[i * 3 + 2] : zMax;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return zMax;
	}

	/**
	 * Same scan as getMaxX keeping the smallest x.
	 */
	private float getMinX(float[] a) {
		float xMin = a[0];
		try {
			for (int i = 0; i < a.length / 3; i++)
				xMin = a[i * 3] < xMin ? a[i * 3] : xMin;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xMin;
	}

	/**
	 * Same scan as getMaxX keeping the smallest y.
	 */
	private float getMinY(float[] a) {
		float yMin = a[1];
		try {
			for (int i = 0; i < a.length / 3; i++)
				yMin = a[i * 3 + 1] < yMin ? a[i * 3 + 1] : yMin;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return yMin;
	}

	/**
	 * Same scan as getMaxX keeping the smallest z.
	 */
	private float getMinZ(float[] a) {
		float zMin = a[2];
		try {
			for (int i = 0; i < a.length / 3; i++)
				zMin = a[i * 3 + 2] < zMin ? a[i * 3 + 2] : zMin;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return zMin;
	}

	// ---J3D event handling functions-----

	public void updateData(Geometry geom) {
		return;
	}

	/**
	 * A click moves the cursor only in cursor mode; other modes ignore clicks.
	 */
	public void mouseClicked(MouseEvent e) {
		if (_mouseMode == MOUSE_MODE_CURSOR)
			doMoveCursorWithMouse(e);
	}

	/**
	 * On the first drag of a large mesh the mesh and region managers switch to their reduced
	 * drawing and the reduced index list is taken from the mesh manager. In the default mode the
	 * exact modifier set picks the action: right drag scales, middle drag translates, left drag
	 * rotates (nothing in 2D) and left with Shift translates. Any other combination, such as left
	 * with Ctrl, also translates.
	 */
	public void mouseDragged(MouseEvent e) {
		try {
			if (_setMouseModeOnWhileDragging) {
				_setMouseModeOnWhileDragging = false;
				_mesh_manager.setMouseOperationMode();
				_region_manager.setMouseOperationMode();
				_indicesForMouseOperation =
						new int[_mesh_manager.getIndicesForMouseOperation().length];
				_indicesForMouseOperation = _mesh_manager.getIndicesForMouseOperation();
				_mouseOperationModeOn = true;
			}
			switch (_mouseMode) {
				case MOUSE_MODE_TRANSLATE:
					doTranslate(e);
					break;
				case MOUSE_MODE_ROTATE:
					doRotate(e);
					break;
				case MOUSE_MODE_SCALE:
					doScale(e);
					break;
				case MOUSE_MODE_SPIN:
					doSpin(e);
					break;
				case MOUSE_MODE_CURSOR:
					break;
				default:
					switch (e.getModifiers()) {
						case InputEvent.BUTTON3_MASK:
							doScale(e);
							break;
						case InputEvent.BUTTON2_MASK:
							doTranslate(e);
							break;
						case InputEvent.BUTTON1_MASK:
							if (!_is2D)
								doRotate(e);
							break;
						case InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK:
							doTranslate(e);
							break;
						default:
							doTranslate(e);
							break;
					}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}

	/**
	 * Press position maps to [-1,1] using the width for both axes with y flipped: on a 400 pixel
	 * canvas x = 100 gives -0.5. When the mesh is over the cell limit the reduced mode is armed
	 * here but only switched on by the first drag.
	 */
	public void mousePressed(MouseEvent e) {
		_initialX = e.getX();
		_initialY = e.getY();
		try {
			_pixelToLogicalCoefficient = 2.f / _canvas.getWidth();
			_initialXForScale = _initialX * _pixelToLogicalCoefficient - 1;
			_initialYForScale = 1 - _initialY * _pixelToLogicalCoefficient;
			refreshCentreCoordinates();
			_initialZForScale = 0.0f;
			coordInitialForScale = getXYZinJavaCoordinatesFromWindow(e);
			if (gridElligibilityForMouseOperationMode())
				_setMouseModeOnWhileDragging = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Re-transforms every vertex because a reduced drag left most of _coordinatesToDraw stale,
	 * stores _tr in the visual settings, and returns the mesh and region managers to full drawing
	 * if a reduced drag was active.
	 */
	public void mouseReleased(MouseEvent e) {
		_tr.transform(_coordinates, 0, _coordinatesToDraw, 0, _coordinates.length / 3);
		_visualSettings3D.setTransform(_tr);
		if (_mouseOperationModeOn) {
			_mesh_manager.removeMouseOperationMode();
			_region_manager.removeMouseOperationMode();
			_mouseOperationModeOn = false;
		}
	}

	/**
	 * The background starts white and applies within a default bounding sphere; it is attached to
	 * _scene, so this must run before the scene goes live.
	 */
	private void setBackground() {
		try {
			_backGround = new Background(1.0f, 1.0f, 1.0f);
			_backGround.setCapability(16);
			_backGround.setCapability(17);
			_backGround.setApplicationBounds(new BoundingSphere());
			_foreGroundColor = new Color3f(Color.black);
			_scene.addChild(_backGround);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public float getNormalizingCoeff() {
		return _normalizingCoeff;
	}

	/**
	 * The text manager is sized from the canvas at construction time and does not follow later
	 * resizes here.
	 */
	private void initManagers() {
		_mesh_manager = new Mesh_Manager(this);
		_ruler_manager = new Ruler_Manager(this, this);
		_outline_manager = new Outline_Manager(this, _tr);
		_region_manager = new Regions_Manager(this);
		_cursor_manager = new Cursor_Manager(this);
		_text_manager = new Text_Manager(_canvas.getWidth(), _canvas.getHeight());
	}

	/**
	 * Mode setters change the mesh drawing and record the mode in the visual settings so
	 * applyVisualSettings can restore it.
	 */
	public void setWireFrameMode() {
		_mesh_manager.setWireFrameMode();
		_visualSettings3D.setMode(WIREFRAME_MODE);
	}

	public void setFillMode() {
		_mesh_manager.setFillMode();
		_visualSettings3D.setMode(FILL_MODE);
	}

	public void setFillAndWireFrameMode() {
		_mesh_manager.setFillAndWireFrameMode();
		_visualSettings3D.setMode(FILL_AND_WIREFRAME_MODE);
	}

	public void setLineWidth(float a) {
		_mesh_manager.setLineWidth(a);
	}

	/**
	 * Colour setters convert an AWT colour to Color3f, apply it to the mesh and store it in the
	 * visual settings.
	 */
	public void setWireFrameColor(Color color) {
		Color3f c3f = new Color3f(color);
		_mesh_manager.setWireFrameColor(c3f);
		_visualSettings3D.setWireFrameColor(c3f);
	}

	public void setWireFrameColor(Color3f color) {
		_mesh_manager.setWireFrameColor(color);
		_visualSettings3D.setWireFrameColor(color);
	}

	public void setSurfaceColor(Color color) {
		Color3f c3f = new Color3f(color);
		_mesh_manager.setSurfaceColor(c3f);
		_visualSettings3D.setSurfaceColor(c3f);
	}

	public void setSurfaceColor(Color3f color) {
		_mesh_manager.setSurfaceColor(color);
		_visualSettings3D.setSurfaceColor(color);
	}

	// not transparent=0.0f, full transparent=1.0f
	public void setWireFrameGridTransparency(float a) {
		_mesh_manager.setWireFrameGridTransparency(a);
		_visualSettings3D.setTransparencyWireFrame(a);
	}

	// not transparent=0.0f, full transparent=1.0f
	public void setSurfaceGridTransparency(float a) {
		_mesh_manager.setSurfaceGridTransparency(a);
		_visualSettings3D.setTransparencySurface(a);
	}

	/**
	 * The bit changes only when the requested state differs from the current one; both refresh
	 * passes then run, so hidden parts are also brought in line with _tr.
	 */
	public void setGridVisibility(boolean a) {
		refreshCentreCoordinates();
		if (_mainSwitchBitSet.get(2) && !a) {
			_mainSwitchBitSet.clear(2);
		} else if (!_mainSwitchBitSet.get(2) && a) {
			_mainSwitchBitSet.set(2);
		}
		_mainSwitch.setChildMask(_mainSwitchBitSet);
		_visualSettings3D.setGridVisibility(a);
		transformAllManagers();
		transformAllManagers0();
	}

	/**
	 * Visibility setters flip one mask bit, record the state, apply the mask to the switch and
	 * redraw the visible parts; the centre is refreshed first from the bounds before the change.
	 */
	public void setOutlineVisibility(boolean a) {
		refreshCentreCoordinates();
		if (_mainSwitchBitSet.get(1) && !a) {
			_mainSwitchBitSet.clear(1);
		} else if (!_mainSwitchBitSet.get(1) && a) {
			_mainSwitchBitSet.set(1);
		}

		_visualSettings3D.setOutlineVisibility(a);
		_mainSwitch.setChildMask(_mainSwitchBitSet);
		transformAllManagers();
	}

	public void setRegionVisibilityMask(boolean a) {
		refreshCentreCoordinates();
		if (_mainSwitchBitSet.get(3) && !a) {
			_mainSwitchBitSet.clear(3);
		} else if (!_mainSwitchBitSet.get(3) && a) {
			_mainSwitchBitSet.set(3);
		}

		_visualSettings3D.setRegionVisibility(a);
		_mainSwitch.setChildMask(_mainSwitchBitSet);
		transformAllManagers();
	}

	public void setRulerVisibility(boolean a) {
		refreshCentreCoordinates();
		if (_mainSwitchBitSet.get(0) && !a) {
			_mainSwitchBitSet.clear(0);
		} else if (!_mainSwitchBitSet.get(0) && a) {
			_mainSwitchBitSet.set(0);
		}
		_visualSettings3D.setRulerVisibility(a);
		_mainSwitch.setChildMask(_mainSwitchBitSet);
		transformAllManagers();
	}

	/**
	 * Also tells the panel manager to show or hide the cursor position text.
	 */
	public void setCursorVisibility(boolean a) {
		refreshCentreCoordinates();
		if (_mainSwitchBitSet.get(4) && !a) {
			_mainSwitchBitSet.clear(4);
		} else if (!_mainSwitchBitSet.get(4) && a) {
			_mainSwitchBitSet.set(4);
		}
		// -------
		_visualSettings3D.setCursorVisibility(a);
		_mainSwitch.setChildMask(_mainSwitchBitSet);
		_geometryPanelManager.setCursorPositionTextOnOff(a);
		transformAllManagers();
	}

	/**
	 * Switches the canvas view to parallel projection and records the orthogonal view; failures
	 * are printed.
	 */
	public void setParallelProjection() {
		try {
			_canvas.getView().setProjectionPolicy(View.PARALLEL_PROJECTION);
			_visualSettings3D.setView(ORTHOGONAL_VIEW);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ignored for 2D datasets, which keep parallel projection.
	 */
	public void setPerspectiveProjection() {
		try {
			if (!_is2D) {
				_canvas.getView().setProjectionPolicy(View.PERSPECTIVE_PROJECTION);
				_visualSettings3D.setView(PERSPECTIVE_VIEW);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each pixel of drag is 0.005 radians: a horizontal move turns about Y, a vertical move about
	 * X, so 100 pixels to the left is a 0.5 radian turn. The pivot is the visible centre and the
	 * ruler gets the same turn.
	 */
	private void doRotate(MouseEvent e) {
		try {
			refreshCentreCoordinates();
			double rotateY = (_initialX - e.getX()) * 0.005f;
			double rotateX = (_initialY - e.getY()) * 0.005f;
			_tr.rotateXYAdvanced(_centreX, _centreY, _centreZ, rotateX, rotateY);
			_initialY = e.getY();
			_initialX = e.getX();
			transformAllManagers();
			_ruler_manager.doRotate(_centreX, _centreY, _centreZ, rotateX, rotateY);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Horizontal and vertical motion are added into one spin angle, with signs flipped by the
	 * quadrant the pointer is in so that moving in a circle around the canvas centre keeps turning
	 * one way. Example: in quadrant 1, moving 10 pixels right and 10 down gives 0.05 + 0.05 = 0.1.
	 */
	private void doSpin(MouseEvent e) {
		try {
			refreshCentreCoordinates();
			double spinx = (e.getX() - _initialX) * 0.005f;
			double spiny = (_initialY - e.getY()) * 0.005f;
			int initialQuadrant = getQuadrant(e.getX(), e.getY());
			switch (initialQuadrant) {
				case 1:
					spiny *= -1;
					break;
				case 2:
					break;
				case 3:
					spinx *= -1;
					break;
				case 4:
					spinx *= -1;
					spiny *= -1;
					break;
				default:
					break;
			}
			_tr.spin(_centreX, _centreY, _centreZ, spinx + spiny);
			_initialY = e.getY();
			_initialX = e.getX();
			transformAllManagers();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Maps the point to [-1,1] in x and an aspect-scaled y that grows upward, then numbers
	 * quadrants 1 to 4 anticlockwise from top right; points on an axis go to quadrant 1, 2 or 4.
	 * On a 400×300 canvas, (300, 100) gives x 0.5 and y 0.25, quadrant 1.
	 */
	private int getQuadrant(double x, double y) {
		Vector3d v = new Vector3d(x, y, 0);
		int appletFrameWidth = _canvas.getWidth();
		int appletFrameHeight = _canvas.getHeight();
		float xf = (float) x / appletFrameWidth;
		float yf = (float) y / appletFrameHeight;
		float aspectRatio = (float) appletFrameHeight / (float) appletFrameWidth;
		xf = 2 * xf - 1;
		yf = (1 - 2 * yf) * aspectRatio;
		int initialQuadrant = 1;
		if (xf >= 0 && yf >= 0)
			initialQuadrant = 1;
		else if (xf < 0 && yf >= 0)
			initialQuadrant = 2;
		else if (xf < 0 && yf < 0)
			initialQuadrant = 3;
		else
			initialQuadrant = 4;
		return initialQuadrant;
	}

	/**
	 * Each event scales by 1 + dy / 200 about the press point: 20 pixels down gives 1.1, 20 up
	 * gives 0.9, and a 200 pixel upward jump in one event gives 0.
	 */
	private void doScale(MouseEvent e) {
		try {
			double scaleRatio = 1 + (e.getY() - _initialY) / 200.0d;
			_tr.scaleAdvanced(coordInitialForScale[0], coordInitialForScale[1],
					coordInitialForScale[2], scaleRatio);
			_initialY = e.getY();
			_initialX = e.getX();
			transformAllManagers();
			_ruler_manager.doScale(coordInitialForScale[0], coordInitialForScale[1],
					coordInitialForScale[2], scaleRatio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Zooms about the origin, which is where resetCameraToVisibleObjects puts the visible centre,
	 * and scales the ruler the same way.
	 */
	private void doScaleFromCentre(double scaleRatio) {
		try {
			_tr.scaleAdvanced(0, 0, 0, scaleRatio);
			transformAllManagers();
			_ruler_manager.doScale(0, 0, 0, scaleRatio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Screen y grows downward, so the y delta is reversed to move the scene up when dragging up;
	 * the previous position is updated only after both the scene and the ruler move.
	 */
	private void doTranslate(MouseEvent e) {
		try {
			_tr.translate((e.getX() - _initialX) * _pixelToLogicalCoefficient,
					(_initialY - e.getY()) * _pixelToLogicalCoefficient, 0);
			transformAllManagers();
			_ruler_manager.doTranslate((e.getX() - _initialX) * _pixelToLogicalCoefficient,
					(_initialY - e.getY()) * _pixelToLogicalCoefficient, 0);
			_initialY = e.getY();
			_initialX = e.getX();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// window coordinates of point in Java3d space
	private float[] getXYZinJavaCoordinatesFromWindow(MouseEvent e) {
		int screenX = e.getX();
		int screenY = e.getY();
		// width of canvas
		int appletFrameWidth = _canvas.getWidth();
		// height of canvas
		int appletFrameHeight = _canvas.getHeight();
		float[] cursorCoordinatesIn3DSpace = new float[3];
		cursorCoordinatesIn3DSpace[0] = (float) screenX / appletFrameWidth;
		cursorCoordinatesIn3DSpace[1] = (float) screenY / appletFrameHeight;
		cursorCoordinatesIn3DSpace[2] = 0.0f;
		float aspectRatio = (float) appletFrameHeight / (float) appletFrameWidth;
		// the computation for a 2d canvas.
		// point: Display coordinates(Screen space) = [0 1] range
		// point: Image plate coordinates = [-1,1] range
		// the y axis is reversed between the two coordinate systems
		// not completely true...since we dont know which axis is responsible for the change
		cursorCoordinatesIn3DSpace[0] = 2.0f * cursorCoordinatesIn3DSpace[0] - 1;
		cursorCoordinatesIn3DSpace[1] = (1 - 2.0f * cursorCoordinatesIn3DSpace[1]) * aspectRatio;
		return cursorCoordinatesIn3DSpace;
	}

	/**
	 * Maps the click to image-plate coordinates, applies the inverse of _tr to get a point in Java
	 * space, converts it to dataset space for the k-d tree and, when a cell is found, converts
	 * back to place the cursor and updates the cursor panels. The clicked point is taken at z = 0
	 * in image-plate space, so the depth depends on _tr.
	 */
	private void doMoveCursorWithMouse(MouseEvent e) {
		int screenX = e.getX();
		int screenY = e.getY();

		// width of canvas
		int appletFrameWidth = _canvas.getWidth();
		// height of canvas
		int appletFrameHeight = _canvas.getHeight();

		float[] cursorCoordinatesIn3DSpace = new float[3];
		cursorCoordinatesIn3DSpace[0] = (float) screenX / appletFrameWidth;
		cursorCoordinatesIn3DSpace[1] = (float) screenY / appletFrameHeight;
		cursorCoordinatesIn3DSpace[2] = 0.0f;
		float aspectRatio = (float) appletFrameHeight / (float) appletFrameWidth;

		// the computation for a 2d canvas.
		// point: Display coordinates(Screen space) = [0 1] range
		// point: Image plate coordinates = [-1,1] range
		// the y axis is reversed between the two coordinate systems
		// not completely true...since we dont know which axis is responsible for the change
		cursorCoordinatesIn3DSpace[0] = 2.0f * cursorCoordinatesIn3DSpace[0] - 1;
		cursorCoordinatesIn3DSpace[1] = (1 - 2.0f * cursorCoordinatesIn3DSpace[1]) * aspectRatio;
		// get the inverse of the current transform
		float[] coord_JavaSpace = new float[3];
		float[] mat = _tr.getMatrixAsFloatArray();
		Matrix4f m = new Matrix4f(mat);
		m.invert();
		float[] invMatrix = getFloatArrayFromMatrix(m);
		Transform3d t = new Transform3d(invMatrix);
		t.transform(cursorCoordinatesIn3DSpace, 0, coord_JavaSpace, 0, 1);
		// positions the cursor according to the J3D coordinates
		try {
			translateToDataSetSpace(coord_JavaSpace);

			int cursorCellNumber =
					searchCellNumber(coord_JavaSpace[0], coord_JavaSpace[1], coord_JavaSpace[2]);
			// A result of -1 means the point is in no cell, and the cursor stays where it was.
			if (cursorCellNumber != -1) {
				translateToJavaSpace(coord_JavaSpace);
				_cursor_manager.moveToXYZ(coord_JavaSpace[0], coord_JavaSpace[1],
						coord_JavaSpace[2]);
				setCursorCellNumber(cursorCellNumber);
				_vBean.updateCursorPanel();
				_geometryPanelManager.updateCursorInfo();
			}
		} catch (Exception z) {
			z.printStackTrace();
		}
	}

	/**
	 * Copies the matrix row by row into 16 floats, the layout the Transform3d constructor is given
	 * here.
	 */
	private float[] getFloatArrayFromMatrix(Matrix4f m) {
		int i = 0;
		float[] f = new float[16];
		float[] temp = new float[4];

		m.getRow(0, temp);

		for (int j = 0; j < 4; j++) {
			f[i++] = temp[j];
		}

		m.getRow(1, temp);
		for (int j = 0; j < 4; j++) {
			f[i++] = temp[j];
		}

		m.getRow(2, temp);
		for (int j = 0; j < 4; j++) {
			f[i++] = temp[j];
		}

		m.getRow(3, temp);
		for (int j = 0; j < 4; j++) {
			f[i++] = temp[j];
		}

		return f;
	}

	/**
	 * computes the centres of the grid according to the visible objects corresponding to virtual
	 * world coordinates and transform it, to get translated corresponding to java coordinates. It
	 * takes into accont the object scaling etc...Hence it cannot be used for anything else and
	 * hence the name
	 */
	private void refreshCentreCoordinates() {
		_cameraBounds = new double[6];
		computeVisibleBounds(_cameraBounds);
		centres[0] = (_cameraBounds[1] + _cameraBounds[0]) / 2.0d;
		centres[1] = (_cameraBounds[3] + _cameraBounds[2]) / 2.0d;
		centres[2] = (_cameraBounds[5] + _cameraBounds[4]) / 2.0d;
		_tr.transform(centres, 0, centresTranslated, 0, 1);
		_centreX = centresTranslated[0];
		_centreY = centresTranslated[1];
		_centreZ = centresTranslated[2];
	}

	/**
	 * Always uses the full dataset box whatever is visible; the returned array is a field reused
	 * by each call, so callers that keep it see later results.
	 */
	public float[] getCentreOfGridCoordinates() {
		double[] bounds = new double[6];
		bounds[0] = _d.getLLCx();
		bounds[1] = _d.getURCx();
		bounds[2] = _d.getLLCy();
		bounds[3] = _d.getURCy();
		bounds[4] = _d.getLLCz();
		bounds[5] = _d.getURCz();
		translateBoundingBoxToJavaSpace(bounds);
		double[] centreGrid = new double[3];
		centreGrid[0] = (bounds[1] + bounds[0]) / 2.0d;
		centreGrid[1] = (bounds[3] + bounds[2]) / 2.0d;
		centreGrid[2] = (bounds[5] + bounds[4]) / 2.0d;
		_tr.transform(centreGrid, 0, centresAtObjectTransform, 0, 1);
		return centresAtObjectTransform;
	}

	// same as refreshCentreCoordinates(), but returns the centre as a new array
	public float[] refreshCentreCoordinates0() {
		_cameraBounds = new double[6];
		computeVisibleBounds(_cameraBounds);
		centres[0] = (_cameraBounds[1] + _cameraBounds[0]) / 2.0d;
		centres[1] = (_cameraBounds[3] + _cameraBounds[2]) / 2.0d;
		centres[2] = (_cameraBounds[5] + _cameraBounds[4]) / 2.0d;
		_tr.transform(centres, 0, centresTranslated, 0, 1);
		_centreX = centresTranslated[0];
		_centreY = centresTranslated[1];
		_centreZ = centresTranslated[2];
		float[] result = new float[3];
		result[0] = _centreX;
		result[1] = _centreY;
		result[2] = _centreZ;

		return result;
	}

	/**
	 * Stores the mode in the visual settings too, so it survives a reload.
	 */
	public void setMouseMode(int i) {
		_mouseMode = i;
		_visualSettings3D.setMouseMode(i);
	}

	/**
	 * Only 0 (black) and 1 (white) are recognised; any other value changes nothing.
	 */
	public void setBackgroundColor(int i) {
		if (i == 0) {
			setBlackBackground();
			_visualSettings3D.setBackgroundColor(0);
		} else if (i == 1) {
			setWhiteBackground();
			_visualSettings3D.setBackgroundColor(1);
		}
	}

	/**
	 * A white background gets black region lines and ruler; the mesh manager adjusts its own
	 * colours.
	 */
	private void setWhiteBackground() {
		_currentBackGroundColor = 1;
		_backGround.setColor(1.0f, 1.0f, 1.0f);
		_mesh_manager.setWhiteBackground();
		_region_manager.setRegionGridLineColor(Color.black);
		_ruler_manager.setRulerColor(new Color3f(Color.black));
	}

	private void setBlackBackground() {
		_currentBackGroundColor = 0;
		_backGround.setColor(0.0f, 0.0f, 0.0f);
		_mesh_manager.setBlackBackground();
		_region_manager.setRegionGridLineColor(Color.white);
		_ruler_manager.setRulerColor(new Color3f(Color.lightGray));
	}

	/**
	 * For 3D data the normalisation ratio becomes the largest absolute object scale before the
	 * isometric preset 4 is applied; 2D data gets the plain reset. The cursor is then moved to
	 * match the scale and the object-scale flag is cleared.
	 */
	public void resetView() {
		// if 3D, use ISO option
		if (!_is2D) {
			double[] scale = _objectTransformSettings.getObjectScale();
			double maxScale = getMax(scale);
			_objectTransformSettings.setNormalizationRatio(maxScale);
			_objectTransformSettings.setObjectScale(scale);
			resetCameraToDataSet(4);
		} else {
			resetCameraToDataSet(0);
		}

		// move cursor according to scale
		_cursor_manager.updateForObjectScaling();
		callingFVForFirstTimeAfterObjectScale = false;
	}

	/**
	 * Largest absolute value, so {-3, 2, 1} gives 3; an empty array throws.
	 */
	private double getMax(double[] out) {
		double max = Math.abs(out[0]);
		for (int i = 1; i < out.length; i++)
			max = max > Math.abs(out[i]) ? max : Math.abs(out[i]);
		return max;
	}

	public int getBackgroundColor() {
		return _currentBackGroundColor;
	}

	// added for text
	public String[] getTextAvailableFontFaces() throws AcrException {
		return Text_Manager.getAvailableFontFaces();
	}

	public int getNumberOfTextStrings() throws AcrException {
		return _text_manager.getNumberOfTextStrings();
	}

	/**
	 * Only grows the list, padding with single-space strings; asking for fewer strings than exist
	 * does nothing.
	 */
	public void setNumberOfTextStrings(int numberOfTexts) throws AcrException {
		int currentNoOfTexts = getNumberOfTextStrings();
		for (int i = currentNoOfTexts; i < numberOfTexts; i++)
			addText(" ");
	}

	public boolean isTextVisible(int a) throws AcrException {
		return _text_manager.isTextVisible(a);
	}

	public void setTextVisible(int s, boolean a) throws AcrException {
		_text_manager.setTextVisible(s, a);
	}

	public boolean isTextVisible() throws AcrException {
		return _mainSwitchBitSet.get(5);
	}

	/**
	 * Bit 5 is the text child; unlike the other visibility setters no geometry is re-transformed,
	 * since text placement here is in pixels.
	 */
	public void setTextVisible(boolean a) throws AcrException {
		if (_mainSwitchBitSet.get(5) && !a) {
			_mainSwitchBitSet.clear(5);
		} else if (!_mainSwitchBitSet.get(5) && a) {
			_mainSwitchBitSet.set(5);
		}
		_visualSettings3D.setTextVisibility(a);
		_mainSwitch.setChildMask(_mainSwitchBitSet);
	}

	public void addText(String text) throws AcrException {
		_text_manager.addText(text);
	}

	public void addText(String text, String fontFace, int fontSize, boolean bold, boolean italics,
			Color color, int xPixelPositionFromLeft, int yPixelPositionFromTop)
			throws AcrException {
		_text_manager.addText(text, fontFace, fontSize, bold, italics, color, xPixelPositionFromLeft,
				yPixelPositionFromTop);
	}

	public void setTextColor(int whichString, Color stringColor) throws AcrException {
		_text_manager.setTextColor(whichString, stringColor);
	}

	public void setTextBold(int whichString, boolean boldStatus) throws AcrException {
		_text_manager.setTextBold(whichString, boldStatus);
	}

	public void setTextItalics(int whichString, boolean italicsStatus) throws AcrException {
		_text_manager.setTextItalics(whichString, italicsStatus);
	}

	public void setTextFontFace(int whichString, String fontFaceName) throws AcrException {
		_text_manager.setTextFontFace(whichString, fontFaceName);
	}

	public void setTextFontSize(int whichString, int fontSize) throws AcrException {
		_text_manager.setTextFontSize(whichString, fontSize);
	}

	public void setTextPosition(int whichString, int xPixelPositionFromLeft,
			int yPixelPositionFromTop) throws AcrException {
		_text_manager.setTextPosition(whichString, xPixelPositionFromLeft, yPixelPositionFromTop);
	}

	/**
	 * Positions are fractions of the current canvas size truncated to whole pixels: 0.5 of a 400
	 * pixel width gives 200.
	 */
	public void setTextPosition(int whichString, double xRelativePositionFromLeft,
			double yRelativePositionFromTop) throws AcrException {
		double width = _canvas.getWidth();
		double height = _canvas.getHeight();
		_text_manager.setTextPosition(whichString, (int) (xRelativePositionFromLeft * width),
				(int) (yRelativePositionFromTop * height));
	}

	public void setTextString(int whichString, String text) throws AcrException {
		_text_manager.setTextString(whichString, text);
	}

	// gets the minimum visible bounds from regions, cursor and grid
	private void computeVisibleBounds(double[] bounds) {
		bounds[0] = Double.MAX_VALUE;
		bounds[1] = -Double.MAX_VALUE;
		bounds[2] = Double.MAX_VALUE;
		bounds[3] = -Double.MAX_VALUE;
		bounds[4] = Double.MAX_VALUE;
		bounds[5] = -Double.MAX_VALUE;
		if (getMeshVisibility() || getOutlineVisibility()) {
			bounds[0] = Math.min(bounds[0], _d.getLLCx());
			bounds[1] = Math.max(bounds[1], _d.getURCx());
			bounds[2] = Math.min(bounds[2], _d.getLLCy());
			bounds[3] = Math.max(bounds[3], _d.getURCy());
			bounds[4] = Math.min(bounds[4], _d.getLLCz());
			bounds[5] = Math.max(bounds[5], _d.getURCz());
			translateBoundingBoxToJavaSpace(bounds);
		} else {
			// 1. get the regions' bounds
			if (getRegionsVisibility()) {
				double[] xRange = _region_manager.getRegionsXRange();
				double[] yRange = _region_manager.getRegionsYRange();
				double[] zRange = _region_manager.getRegionsZRange();
				bounds[0] = Math.min(bounds[0], xRange[0]);
				bounds[1] = Math.max(bounds[1], xRange[1]);
				bounds[2] = Math.min(bounds[2], yRange[0]);
				bounds[3] = Math.max(bounds[3], yRange[1]);
				bounds[4] = Math.min(bounds[4], zRange[0]);
				bounds[5] = Math.max(bounds[5], zRange[1]);
			}
			// 2. get the cursor's bounds
			if (getCursorVisibility()) {
				double[] cursorBS = new double[6]; // bounding box
				double[] xRange = _cursor_manager.getXRange();
				double[] yRange = _cursor_manager.getYRange();
				double[] zRange = _cursor_manager.getZRange();
				cursorBS[0] = xRange[0];
				cursorBS[1] = xRange[1];
				cursorBS[2] = yRange[0];
				cursorBS[3] = yRange[1];
				cursorBS[4] = zRange[0];
				cursorBS[5] = zRange[1];
				translateBoundingBoxToDataSetSpace(cursorBS);
				bounds[0] = Math.min(bounds[0], cursorBS[0]);
				bounds[1] = Math.max(bounds[1], cursorBS[1]);
				bounds[2] = Math.min(bounds[2], cursorBS[2]);
				bounds[3] = Math.max(bounds[3], cursorBS[3]);
				bounds[4] = Math.min(bounds[4], cursorBS[4]);
				bounds[5] = Math.max(bounds[5], cursorBS[5]);
			}
			translateBoundingBoxToJavaSpace(bounds);
		}
	}

	/**
	 * Bounds are min and max pairs per axis; each pair shifts by that axis's midpoint and is
	 * divided by the longest side. With midpoint x 20 and divisor 20, x from 10 to 30 becomes -0.5
	 * to 0.5.
	 */
	public void translateBoundingBoxToJavaSpace(double[] a) {
		a[0] -= (double) midXForNormalization;
		a[1] -= (double) midXForNormalization;
		a[2] -= (double) midYForNormalization;
		a[3] -= (double) midYForNormalization;
		a[4] -= (double) midZForNormalization;
		a[5] -= (double) midZForNormalization;
		for (int i = 0; i < a.length; i++)
			a[i] /= (double) _normalizingCoeff;
	}

	/**
	 * Converts packed xyz triples in place; if the length is not a multiple of 3 the leftover
	 * values are divided but not shifted.
	 */
	public void translateToJavaSpace(double[] a) {
		for (int i = 0; i < a.length / 3; i++) {
			a[i * 3] -= (double) midXForNormalization;
			a[i * 3 + 1] -= (double) midYForNormalization;
			a[i * 3 + 2] -= (double) midZForNormalization;
		}
		for (int i = 0; i < a.length; i++)
			a[i] /= (double) _normalizingCoeff;
	}

	/**
	 * Exact inverse of translateBoundingBoxToJavaSpace: multiply first, then add the midpoints, so
	 * -0.5 to 0.5 returns to 10 to 30 in the example above.
	 */
	public void translateBoundingBoxToDataSetSpace(double[] a) {
		for (int i = 0; i < a.length; i++)
			a[i] *= (double) _normalizingCoeff;
		a[0] += (double) midXForNormalization;
		a[1] += (double) midXForNormalization;
		a[2] += (double) midYForNormalization;
		a[3] += (double) midYForNormalization;
		a[4] += (double) midZForNormalization;
		a[5] += (double) midZForNormalization;
	}

	/**
	 * Inverse of translateToJavaSpace, multiplying before shifting; leftover values past the last
	 * full triple are scaled but not shifted.
	 */
	public void translateToDataSetSpace(double[] a) {
		for (int i = 0; i < a.length; i++)
			a[i] *= (double) _normalizingCoeff;
		for (int i = 0; i < a.length / 3; i++) {
			a[i * 3] += (double) midXForNormalization;
			a[i * 3 + 1] += (double) midYForNormalization;
			a[i * 3 + 2] += (double) midZForNormalization;
		}
	}

	/**
	 * Float form of the dataset to Java conversion for packed triples, changing the array in
	 * place.
	 */
	public void translateToJavaSpace(float[] a) {
		for (int i = 0; i < a.length / 3; i++) {
			a[i * 3] -= midXForNormalization;
			a[i * 3 + 1] -= midYForNormalization;
			a[i * 3 + 2] -= midZForNormalization;
		}
		for (int i = 0; i < a.length; i++)
			a[i] /= _normalizingCoeff;
	}

	/**
	 * Float form of the bounding box conversion into Java space.
	 */
	public void translateBoundingBoxToJavaSpace(float[] a) {
		a[0] -= midXForNormalization;
		a[1] -= midXForNormalization;
		a[2] -= midYForNormalization;
		a[3] -= midYForNormalization;
		a[4] -= midZForNormalization;
		a[5] -= midZForNormalization;
		for (int i = 0; i < a.length; i++)
			a[i] /= _normalizingCoeff;
	}

	/**
	 * Float form of the Java to dataset conversion for packed triples.
	 */
	public void translateToDataSetSpace(float[] a) {
		for (int i = 0; i < a.length; i++)
			a[i] *= _normalizingCoeff;
		for (int i = 0; i < a.length / 3; i++) {
			a[i * 3] += midXForNormalization;
			a[i * 3 + 1] += midYForNormalization;
			a[i * 3 + 2] += midZForNormalization;
		}
	}

	/**
	 * Float form of the bounding box conversion back to dataset space.
	 */
	public void translateBoundingBoxToDataSetSpace(float[] a) {
		for (int i = 0; i < a.length; i++)
			a[i] *= _normalizingCoeff;
		a[0] += midXForNormalization;
		a[1] += midXForNormalization;
		a[2] += midYForNormalization;
		a[3] += midYForNormalization;
		a[4] += midZForNormalization;
		a[5] += midZForNormalization;

	}

	/**
	 * Converts a single vector from Java to dataset space in place, multiplying before shifting.
	 */
	public void translateToDataSetSpace(Vector3f a) {
		a.x *= _normalizingCoeff;
		a.y *= _normalizingCoeff;
		a.z *= _normalizingCoeff;
		a.x += midXForNormalization;
		a.y += midYForNormalization;
		a.z += midZForNormalization;
	}

	/**
	 * Double-precision form of the vector conversion to dataset space.
	 */
	public void translateToDataSetSpace(Vector3d a) {
		a.x *= (double) _normalizingCoeff;
		a.y *= (double) _normalizingCoeff;
		a.z *= (double) _normalizingCoeff;
		a.x += (double) midXForNormalization;
		a.y += (double) midYForNormalization;
		a.z += (double) midZForNormalization;
	}

	public void getRulerBoundingBox() {
		double[] minJavaCoord = new double[] {_cameraBounds[0], _cameraBounds[2],
				_cameraBounds[4]};
		double[] maxJavaCoord = new double[] {_cameraBounds[1], _cameraBounds[3],
				_cameraBounds[5]};
	}
}
