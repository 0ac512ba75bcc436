/*
 * Builds a Java 3D scene that shows either a structured grid or an unstructured Mesh3D, together
 * with its bounding-box outline and a ruler, and lets mouse drags rotate, scale and translate it.
 * Points are held as flat xyz float arrays in pairs: the master arrays are fixed once normalized
 * and centred, and each ToDraw array is refilled from its master through the shared Transform3d
 * _tr whenever the view changes. Loading runs setGrid3D, then initDataValues, then
 * normalizeMasterCoordinates, then hands the arrays to the grid, ruler and outline managers, and
 * init0 reapplies the stored VisualSettings3D. A drag runs mousePressed, then mouseDragged once
 * per event, then mouseReleased, which saves _tr back into the settings. The constructor must
 * finish building the scene graph before any setGrid3D call, because the managers are created
 * there.
 */
package com.zenrovel.j3DExt.graphicsInterface.graphics3D;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.geometry.Mesh3D;
import com.zenrovel.j3DExt.geometry.AcrCanvas;
import com.zenrovel.j3DExt.utils.MiniDataSet;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.Transform3d;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.VisualSettings3D;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.BitSet;

import javax.media.j3d.Background;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.Geometry;
import javax.media.j3d.GeometryUpdater;
import javax.media.j3d.View;
import javax.swing.event.MouseInputListener;
import javax.vecmath.Color3f;

public class Acr_J3d_Interface implements MouseInputListener, GeometryUpdater {

    /**
     * Created from the canvas in createSceneGraph; the scene branch graph is attached to it last.
     */
    private SimpleUniverse _universe;
    private View _view;
    private AcrGraphicsBranchGroup _scene;
    private AcrGraphicsBranchGroup _rulerBG;
    private AcrGraphicsBranchGroup _gridBG;
    /**
     * Switch holding, in insertion order, the ruler branch (child 0), outline branch (1), grid
     * branch (2) and region switch (3); which ones render is driven by _mainSwitchBitSet.
     */
    private AcrGraphicsSwitch _mainSwitch;
    private AcrGraphicsBranchGroup _outlineBG;
    private AcrGraphicsSwitch _regionSwitch;
    
    private Background _backGround;
    /**
     * Master point list as consecutive x,y,z triples, so the point count is length / 3; normalized
     * and centred once, then only read by transforms.
     */
    public float[] _coordinates;
    /**
     * Same layout and length as _coordinates; each transform overwrites it from _coordinates, and
     * the grid manager draws from it.
     */
    public float[] _coordinatesToDraw;
    /**
     * Eight bounding-box corners (24 floats), first the minimum corner and last the maximum
     * corner; getCentreCoordinates relies on that order.
     */
    public float[] _coordinatesOutline;
    /**
     * Transformed copy of the outline corners, refreshed on every drag event and used both for
     * drawing and for finding the rotation and scale centre.
     */
    public float[] _coordinatesOutlineToDraw;
    private AcrCanvas _canvas;
    private DataSet _d;
    private Color3f _foreGroundColor;
    Transform3d _tr;
    Transform3d _trInitial;
    private int _initialX; // this is used for all mouse operations
    private int _initialY; // this is used for all mouse operations
    /**
     * Logical units per pixel, 2 / canvas width, set on each mouse press; translation uses it to
     * turn pixel deltas into model units.
     */
    private float _pixelToLogicalCoefficient;
    private Grid_Manager _grid_manager;
    private Ruler_Manager _ruler_manager;

    private Outline_Manager _outline_manager;
    /**
     * Centre of the transformed bounding box, recomputed before each rotate and scale so those act
     * about the box's current centre.
     */
    private float _centreX;
    private float _centreY;
    private float _centreZ;
    private float _centreMeshX;
    private float _centreMeshY;
    private float _centreMeshZ;
    private float _initialYForScale;
    private float _initialXForScale;
    private float _initialZForScale;
    /**
     * Values of _mouseMode; any value that is not 1, 2 or 3 is handled like MOUSE_MODE_MULTI in
     * mouseDragged.
     */
    private final int MOUSE_MODE_MULTI = 0;
    private final int MOUSE_MODE_TRANSLATE = 1;
    private final int MOUSE_MODE_ROTATE = 2;
    private final int MOUSE_MODE_SCALE = 3;

    private final int WIREFRAME_MODE = 0;
    private final int FILL_MODE = 1;
    private final int FILL_AND_WIREFRAME_MODE = 2;

    private final int ORTHOGONAL_VIEW = 0;
    private final int PERSPECTIVE_VIEW = 1;
    private int _mouseMode; // multi = 0 tr = 1, rot = 2, sca = 3
    /**
     * Point counts per axis of a structured grid, set by showGrid and used to count cells in
     * gridElligibilityForMouseOperationMode.
     */
    private int _iverts, _jverts, _kverts;
    /**
     * Positions in the point arrays that a drag re-transforms; for a large mesh this is a random
     * cell sample, otherwise every position.
     */
    private int[] _indicesForMouseOperation;
    /**
     * Identity mapping 0..n-1 over the expanded mesh points, handed to the grid manager for full
     * drawing.
     */
    private int[] _indicesForGrid;
    /**
     * 0 for the structured-grid path, 1 once setMeshCoordinates has run; it selects the cell-count
     * rule in the eligibility check.
     */
    private int _gridType;
    /**
     * True between a press and a release on a large grid, telling updates to redraw only the
     * reduced mouse-operation geometry.
     */
    private boolean _mouseOperationModeOn;
    private int _noOfCellsMesh;
    private Mesh3D _mesh3D;
    /**
     * Bit i controls child i of _mainSwitch: 0 ruler, 1 outline, 2 grid, 3 region.
     */
    private BitSet _mainSwitchBitSet = new BitSet(5);
    private final int PRISM_MODE = 0;
    private final int TETRA_MODE = 1;
    private int _currentMeshMode;
    private VisualSettings3D _visualSettings3D;
    /**
     * Largest bounding-box extent divided out of every coordinate during normalization; stays 0
     * until a grid is loaded.
     */
    private float _normalizingCoeff = 0;

    /**
     * The steps below run in order: listeners are attached, init reads _tr, the mesh mode defaults
     * to prism, and createSceneGraph builds the managers, which need _tr already set.
     */
    public Acr_J3d_Interface(AcrCanvas aCanvas, VisualSettings3D settings) {
        _canvas = aCanvas;
        _d = null;
        _visualSettings3D = settings;
        // Kept as the target that resetGrid copies its matrix from.
        _trInitial = _visualSettings3D.getInitialTransform();
        addInputListener();
        init();
        setDefaultMesh3DMode();
        createSceneGraph();

    }

    private void init() {
        _mouseMode = _visualSettings3D.getMouseMode();
        _tr = _visualSettings3D.getTransform();
    }

    // this method is intended for initial setup of the grid. After that, use
    // the methods that has the separate
    // facility for all the action.[ex: use setGridVisibility object for
    // grid_bg, setWireFrameMode for attribute etc]
    private void init0() {
        // Brings the draw arrays in line with the current _tr before styling, so a stored
        // transform is shown straight after loading.
        _tr.transform(_coordinates, 0, _coordinatesToDraw, 0,
                ((_coordinates.length) / 3));
        _tr.transform(_coordinatesOutline, 0, _coordinatesOutlineToDraw, 0,
                ((_coordinatesOutline.length) / 3));
        // 0 is wireframe, 1 fill, 2 fill plus wireframe; any other value leaves the grid manager's
        // mode unchanged.
        int modeIn = _visualSettings3D.getMode();
        switch (modeIn) {
        
        case 0:
            setWireFrameMode();
            break;
        case 1:
            setFillMode();
            break;
        case 2:
            setFillAndWireFrameMode();

        default:
            break;
        }// switch
        // set the transparency for grid
        setWireFrameGridTransparency(_visualSettings3D.getTransparencyWireFrame());
        setSurfaceGridTransparency(_visualSettings3D.getTransparencySurface());
        // set the color for grid
        setWireFrameColor(_visualSettings3D.getWireFrameColor());
        setSurfaceColor(_visualSettings3D.getSurfaceColor());
        // set the visibilities
        setAllVisibilityOff();// to set all initial switch positions off. later
                              // they are matched with the _visualSettings3D
                              // using BitSet

        if (_visualSettings3D.getGridVisibility()) {
            // Each *Visibility0 call toggles its bit; because every bit was just cleared, the
            // toggle turns that part on and pushes the mask to the switch.
            setGridVisibility0();
        }
        if (_visualSettings3D.getOutlineVisibility()) {
            setOutlineVisibility0();
        }
        if (_visualSettings3D.getRulerVisibility()) {
            setRulerVisibility0();
        }
        if (_visualSettings3D.getCursorVisibility()) {
            setCursorVisibility0();
        }
        if (_visualSettings3D.getRegionVisibility()) {
            setRegionVisibility0();
        }
        // set the view (parallel / orthogonal or perspective)
        if (_visualSettings3D.getView() == ORTHOGONAL_VIEW) {
            setParallelProjection();
        }
        if (_visualSettings3D.getView() == PERSPECTIVE_VIEW) {
            setPerspectiveProjection();
        }
        // Both the outline and the grid are redrawn last so that they show the transformed points
        // and the chosen styling together.
        _outline_manager.update();
        if (_mouseOperationModeOn == true) {
            _grid_manager.updateGridForMouseOperations();
        } else {
            _grid_manager.updateGrid();
        }
    }

    private void setDefaultMesh3DMode() {
        _currentMeshMode = PRISM_MODE;
    }

    /**
     * populates Acr_J3dInterface with the grid data
     * 
     * @param nx , ny, nz : dimesions of the StructuredGrid
     * @param xCoord, yCoord, zCoord : coordinates of the grid
     */

    public void setGrid3D(int nx, int ny, int nz, double[] xCoord, double[] yCoord, double[] zCoord) {
        // Marks the structured path so the eligibility check counts cells from the axis sizes.
        _gridType = 0;
        initDataValues(nx, ny, nz, xCoord, yCoord, zCoord);
        normalizeMasterCoordinates();
        // Must come after normalization so the grid manager receives final centred coordinates.
        showGrid(nx, ny, nz);
        _outline_manager.setDataSet(_coordinatesOutlineToDraw);
        _ruler_manager.setDataSet(_coordinatesOutline, _coordinatesOutlineToDraw, _tr);
        init0();
    }

    /**
     * populates Acr_J3dInterface with the grid data
     * 
     * @param mesh
     *            : unstructured grid data
     * @param gridType
     *            : type of the grid
     */
    public void setGrid3D(Mesh3D mesh, int gridType) {
        // setMeshCoordinates sets _gridType to 1 again, and that is the value passed on to the
        // grid manager in setMesh.
        _gridType = gridType;
        _mesh3D = mesh;
        setMesh();
        init0();

    }

    /**
     * Reloads geometry from _mesh3D in the current prism or tetra mode, so setGrid3D(Mesh3D, int)
     * or a prior assignment of _mesh3D must come first; exceptions are printed and loading stops
     * at that step.
     */
    public void setMesh() {
        try {
            initDataValues(_mesh3D);
            normalizeMasterCoordinates();

            _grid_manager.setGrid(_indicesForGrid, _indicesForMouseOperation,
                    _coordinatesToDraw, _gridType);
            _ruler_manager.setDataSet(_coordinatesOutline, _coordinatesOutlineToDraw, _tr);
            _outline_manager.setDataSet(_coordinatesOutlineToDraw);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBackground() {

        try {
            // White background; the black _foreGroundColor set below is only stored here.
            _backGround = new Background(1.0f, 1.0f, 1.0f);
            // allow reading and writing the background colour
            _backGround.setCapability(16);
            _backGround.setCapability(17);
            // The default BoundingSphere is centred on the origin with radius 1, which bounds
            // where the background applies.
            _backGround.setApplicationBounds(new BoundingSphere());

            _foreGroundColor = new Color3f(Color.black);
            _scene.addChild(_backGround);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run after init, since the outline manager is constructed with the current _tr.
     */
    private void initManagers() {
        _grid_manager = new Grid_Manager(this);
        _ruler_manager = new Ruler_Manager(this);
        _outline_manager = new Outline_Manager(this, _tr);
    }

    /**
     * Passes the transformed points to the grid manager and records the axis sizes only if that
     * call succeeds; with no coordinates nothing changes.
     */
    private void showGrid(int nx, int ny, int nz) {
        try {
            if (null != _coordinates) {
                _grid_manager.setGrid(nx, ny, nz, _coordinatesToDraw);
                _iverts = nx;
                _jverts = ny;
                _kverts = nz;
            }
        }// try
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sets the coordinates to the grid
     */

    public void setCoordinates(double[] x, double[] y, double[] z) {
        // Copies every point into both the master and draw arrays; y and z must be at least as
        // long as x, otherwise the exception is printed and the arrays stay partly filled.
        try {
            int noOfOriginalPoints = x.length;
            

            _coordinates = new float[(noOfOriginalPoints) * 3];
            _coordinatesToDraw = new float[(noOfOriginalPoints) * 3];
            for (int i = 0; i < noOfOriginalPoints; i++) {

                final int j = i * 3;
                _coordinates[j] = (float) x[i];
                _coordinates[j + 1] = (float) y[i];
                _coordinates[j + 2] = (float) z[i];

            }// for

            for (int i = 0; i < noOfOriginalPoints; i++) {

                final int j = i * 3;
                _coordinatesToDraw[j] = (float) x[i];
                _coordinatesToDraw[j + 1] = (float) y[i];
                _coordinatesToDraw[j + 2] = (float) z[i];

            }// for

        }// try
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gathers only the points on the six outer faces of an nx by ny by nz block whose flat index
     * is i + nx*j + nx*ny*k, so x, y and z need nx*ny*nz entries each.
     */
    public void setCoordinates(int nx, int ny, int nz, double[] x, double[] y, double[] z) {

        // Each face pair contributes two faces of points, so there are 2*iNZB points and 6*iNZB
        // floats; with nx = ny = nz = 2, iNZB is 12, giving 24 points and 72 floats, with edge
        // points stored more than once.
        final int iNZB = (nx * ny) + (ny * nz) + (nz * nx);
        _coordinates = new float[(iNZB) * 6];

        _coordinatesToDraw = new float[(iNZB) * 6];
        int index1 = 0;
        int index2 = 0;
        // Face k = 0, walked row by row.
        for (int j = 0; j < ny; j++) {
            for (int i = 0; i < nx; i++) {

                final int index = (nx * j) + i;

                _coordinates[index1++] = (float) x[index];
                _coordinates[index1++] = (float) y[index];
                _coordinates[index1++] = (float) z[index];

                _coordinatesToDraw[index2++] = (float) x[index];
                _coordinatesToDraw[index2++] = (float) y[index];
                _coordinatesToDraw[index2++] = (float) z[index];

            }
        }
        // Face k = nz-1, offset by nx*ny*(nz-1).
        for (int j = 0; j < ny; j++) {
            for (int i = 0; i < nx; i++) {

                final int index = ((nx * ny) * (nz - 1)) + (nx * j) + i;

                _coordinates[index1++] = (float) x[index];
                _coordinates[index1++] = (float) y[index];
                _coordinates[index1++] = (float) z[index];

                _coordinatesToDraw[index2++] = (float) x[index];
                _coordinatesToDraw[index2++] = (float) y[index];
                _coordinatesToDraw[index2++] = (float) z[index];

            }
        }// for loops

        // Face i = 0, walked over j and k.
        for (int j = 0; j < ny; j++) {
            for (int k = 0; k < nz; k++) {

                final int index = ((nx * ny) * k) + (nx * j);

                _coordinates[index1++] = (float) x[index];
                _coordinates[index1++] = (float) y[index];
                _coordinates[index1++] = (float) z[index];

                _coordinatesToDraw[index2++] = (float) x[index];
                _coordinatesToDraw[index2++] = (float) y[index];
                _coordinatesToDraw[index2++] = (float) z[index];

            }
        }// for loops

        // Face i = nx-1.
        for (int j = 0; j < ny; j++) {
            for (int k = 0; k < nz; k++) {

                final int index = ((nx * ny) * k) + (nx * j) + (nx - 1);

                _coordinates[index1++] = (float) x[index];
                _coordinates[index1++] = (float) y[index];
                _coordinates[index1++] = (float) z[index];

                _coordinatesToDraw[index2++] = (float) x[index];
                _coordinatesToDraw[index2++] = (float) y[index];
                _coordinatesToDraw[index2++] = (float) z[index];

            }
        }// for loops

        // Face j = 0, walked over k and i.
        for (int k = 0; k < nz; k++) {
            for (int i = 0; i < nx; i++) {

                final int index = ((nx * ny) * k) + i;

                _coordinates[index1++] = (float) x[index];
                _coordinates[index1++] = (float) y[index];
                _coordinates[index1++] = (float) z[index];

                _coordinatesToDraw[index2++] = (float) x[index];
                _coordinatesToDraw[index2++] = (float) y[index];
                _coordinatesToDraw[index2++] = (float) z[index];

            }
        }// for loops

        // Face j = ny-1, offset by nx*(ny-1).
        for (int k = 0; k < nz; k++) {
            for (int i = 0; i < nx; i++) {

                final int index = ((nx * ny) * k) + (nx * (ny - 1)) + i;

                _coordinates[index1++] = (float) x[index];
                _coordinates[index1++] = (float) y[index];
                _coordinates[index1++] = (float) z[index];

                _coordinatesToDraw[index2++] = (float) x[index];
                _coordinatesToDraw[index2++] = (float) y[index];
                _coordinatesToDraw[index2++] = (float) z[index];

            }
        }// for loops

        return;

    }

    // for normalizing the master coordinates:
    // scales them by the largest extent of the outline, then centres them
    public void normalizeMasterCoordinates() {
        // Requires both master and outline arrays to be filled; the outline box extents decide the
        // scale for every array.
        try {
            System.out.println(_coordinates[0]);
            System.out.println(_coordinates[1]);
            System.out.println(_coordinates[2]);
            float maxX = getMaxX(_coordinatesOutline);
            float maxY = getMaxY(_coordinatesOutline);
            float maxZ = getMaxZ(_coordinatesOutline);
            float minX = getMinX(_coordinatesOutline);
            float minY = getMinY(_coordinatesOutline);
            float minZ = getMinZ(_coordinatesOutline);

            // Largest side of the box; for x in 0..10, y in 0..4 and z in 0..2 this is 10, so x
            // becomes 0..1, y 0..0.4 and z 0..0.2. A zero extent, where all points coincide, gives
            // float division by zero, which yields NaN or infinity rather than an exception.
            float normalizer = Math.max((Math.max(maxX - minX, maxY - minY)), maxZ - minZ);
            _normalizingCoeff = normalizer;

            for (int i = 0; i < _coordinates.length; i++) {
                _coordinates[i] /= normalizer;
            }
            for (int i = 0; i < _coordinatesToDraw.length; i++) {
                _coordinatesToDraw[i] /= normalizer;
            }
            for (int i = 0; i < _coordinatesOutline.length; i++) {
                _coordinatesOutline[i] /= normalizer;
            }
            for (int i = 0; i < _coordinatesOutlineToDraw.length; i++) {
                _coordinatesOutlineToDraw[i] /= normalizer;
            }
            // Shift and centring use the outline box after scaling, so they work in normalized
            // units.
            transformDataSetToJava();
            moveGridToCentre();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subtracts 1 from the y of every point (every third float starting at index 1) in all four
     * arrays, keeping masters and draw copies aligned.
     */
    public void transformDataSetToJava() {
        for (int i = 0; i < _coordinates.length / 3; i++) {
            _coordinates[i * 3 + 1] -= 1.0f;
        }
        for (int i = 0; i < _coordinatesToDraw.length / 3; i++) {
            _coordinatesToDraw[i * 3 + 1] -= 1.0f;
        }
        for (int i = 0; i < _coordinatesOutline.length / 3; i++) {
            _coordinatesOutline[i * 3 + 1] -= 1.0f;
        }
        for (int i = 0; i < _coordinatesOutlineToDraw.length / 3; i++) {
            _coordinatesOutlineToDraw[i * 3 + 1] -= 1.0f;
        }
    }

    /**
     * Moves all four arrays by the same offset so the outline box centre lands on the origin; with
     * x in 0..1 the centre is 0.5 and x becomes -0.5..0.5.
     */
    public void moveGridToCentre() {

        float minX = getMinX(_coordinatesOutline);
        float minY = getMinY(_coordinatesOutline);
        float minZ = getMinZ(_coordinatesOutline);
        float maxX = getMaxX(_coordinatesOutline);
        float maxY = getMaxY(_coordinatesOutline);
        float maxZ = getMaxZ(_coordinatesOutline);

        float Xastrix = minX + ((maxX - minX) / 2);
        float Yastrix = minY + ((maxY - minY) / 2);
        float Zastrix = minZ + ((maxZ - minZ) / 2);
        float Xastrix0 = 0.0f - Xastrix;
        float Yastrix0 = 0.0f - Yastrix;
        float Zastrix0 = 0.0f - Zastrix;
        int i = 0;
        // Steps three floats at a time, so each array length must be a multiple of 3.
        while (i < _coordinates.length) {
            _coordinates[i++] += Xastrix0;
            _coordinates[i++] += Yastrix0;
            _coordinates[i++] += Zastrix0;
        }

        i = 0;
        while (i < _coordinatesToDraw.length) {
            _coordinatesToDraw[i++] += Xastrix0;
            _coordinatesToDraw[i++] += Yastrix0;
            _coordinatesToDraw[i++] += Zastrix0;
        }

        i = 0;
        while (i < _coordinatesOutline.length) {
            _coordinatesOutline[i++] += Xastrix0;
            _coordinatesOutline[i++] += Yastrix0;
            _coordinatesOutline[i++] += Zastrix0;
        }

        i = 0;
        while (i < _coordinatesOutlineToDraw.length) {
            _coordinatesOutlineToDraw[i++] += Xastrix0;
            _coordinatesOutlineToDraw[i++] += Yastrix0;
            _coordinatesOutlineToDraw[i++] += Zastrix0;
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Exceptions from any drag step are printed, so a failed event leaves the view as it was after
     * the last good event.
     */
    public void mouseDragged(MouseEvent e) {
        try {
            switch (_mouseMode) {
            case MOUSE_MODE_MULTI:
            default:
                // The modifiers must match exactly, so a left drag with Ctrl held matches no case
                // and falls to translation.
                switch (e.getModifiers()) {

                // Right button scales, middle button translates, left button rotates, and Shift
                // plus left translates.
                case InputEvent.BUTTON3_MASK:
                    doScale(e);
                    break;
                case InputEvent.BUTTON2_MASK:
                    doTranslate(e);
                    break;
                case InputEvent.BUTTON1_MASK:
                	doRotate(e);
                	break;
                case InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK:
                    doTranslate(e);
                    break;
                default:
                    doTranslate(e);
                    break;

                }
                break;

            case MOUSE_MODE_TRANSLATE:
                doTranslate(e);
                break;
            case MOUSE_MODE_ROTATE:
                doRotate(e);
                break;
            case MOUSE_MODE_SCALE:
                doScale(e);
                break;
            }// switch
        }// try
        catch (Exception exc) {
            exc.printStackTrace();
        }

    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {

    }

    /**
     * Saves the press point that the drag handlers measure their deltas from.
     */
    public void mousePressed(MouseEvent e) {

        _initialX = e.getX();
        _initialY = e.getY();
        try {
            // Maps the canvas width to two logical units; on an 800-pixel canvas each pixel is
            // 0.0025, so x = 400 maps to 0.0 below and x = 0 to -1.0.
            _pixelToLogicalCoefficient = 2.0f / (float) (_canvas.getWidth());

            _initialXForScale = _initialX * _pixelToLogicalCoefficient - 1.0f;
            // Screen y grows downward, so it is inverted to make the top edge +1; it uses the
            // width-based coefficient as well.
            _initialYForScale = 1.0f - (_initialY * _pixelToLogicalCoefficient);
            _initialZForScale = 0.0f;
            getCentreCoordinates();
            // temporal switching of grid is enabled
            // switches to mouse operation mode depending on the number of cells
            // in the grid
            if (gridElligibilityForMouseOperationMode()) {
                _grid_manager.setMouseOperationMode();
                _indicesForMouseOperation = new int[_grid_manager.getIndicesForMouseOperation().length];
                _indicesForMouseOperation = _grid_manager.getIndicesForMouseOperation();
                _mouseOperationModeOn = true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void mouseReleased(MouseEvent e) {
        // Transforms every master point, not only the sampled ones, so the whole grid matches _tr
        // once the drag ends.
        _tr.transform(_coordinates, 0, _coordinatesToDraw, 0,
                ((_coordinates.length) / 3));
        // to save the transformation info. after every release of buttons
        _visualSettings3D.setTransform(_tr);
        // temporal switching of grid is enabled
        // switches to mouse operation mode depending on the number of cells in
        // the grid
        if (gridElligibilityForMouseOperationMode()) {
            _grid_manager.removeMouseOperationMode();
            _mouseOperationModeOn = false;
        }

    }

    public void updateData(Geometry geometry) {

    }

    /**
     * The first and last outline entries are opposite corners of the box, and an affine transform
     * keeps the midpoint of a diagonal at the centre, so their average is the current box centre;
     * corners (0,0,0) and (1,2,4) give (0.5,1,2).
     */
    private void getCentreCoordinates() {
        try {
            _centreX = (_coordinatesOutlineToDraw[_coordinatesOutlineToDraw.length - 3] + _coordinatesOutlineToDraw[0]) / 2.0f;
            _centreY = (_coordinatesOutlineToDraw[_coordinatesOutlineToDraw.length - 2] + _coordinatesOutlineToDraw[1]) / 2.0f;
            _centreZ = (_coordinatesOutlineToDraw[_coordinatesOutlineToDraw.length - 1] + _coordinatesOutlineToDraw[2]) / 2.0f;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doRotate(MouseEvent e) {
        try {
            getCentreCoordinates();
            final double x, y;
            // A 100-pixel horizontal drag gives 0.5; screen x feeds the second angle and screen y
            // the first.
            x = (float) (_initialX - e.getX()) * 0.005f;
            y = (float) (_initialY - e.getY()) * 0.005f;
            _tr.rotateXYAdvanced(_centreX, _centreY, _centreZ, y, x);
            // transforms only the grid points used in the current mode
            _tr.transform(_coordinates, 0, _coordinatesToDraw, 0, ((_coordinates.length) / 3), _indicesForMouseOperation);
            _tr.transform(_coordinatesOutline, 0, _coordinatesOutlineToDraw, 0,
                    ((_coordinatesOutline.length) / 3));
            // Resetting the start point makes each event apply only the movement since the
            // previous event.
            _initialY = e.getY();
            _initialX = e.getX();

            _outline_manager.update();
            // Only rotation moves the ruler; scale and translate leave it as it is.
            _ruler_manager.rotateRuler();
            if (_mouseOperationModeOn == true) {
                _grid_manager.updateGridForMouseOperations();
            } else {
                _grid_manager.updateGrid();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    private void doScale(MouseEvent e) {
        try {
            getCentreCoordinates();
            // A factor per event: moving 20 pixels down gives 1.1, 20 pixels up gives 0.9, and 200
            // pixels up in one event would give 0.
            final double rate = ((double) (e.getY() - _initialY)) / 200.0;
            double temporalRate = 1.0 + rate;
            // transforms only the grid points used in the current mode
            _tr.scaleAdvanced(_centreX, _centreY, _centreZ, temporalRate);
            _tr.transform(_coordinates, 0, _coordinatesToDraw, 0, ((_coordinates.length) / 3), _indicesForMouseOperation);
            _tr.transform(_coordinatesOutline, 0, _coordinatesOutlineToDraw, 0,
                    ((_coordinatesOutline.length) / 3));
            _initialY = e.getY();
            _initialX = e.getX();
            _outline_manager.update();
            if (_mouseOperationModeOn == true) {
                _grid_manager.updateGridForMouseOperations();
            } else {
                _grid_manager.updateGrid();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    private void doTranslate(MouseEvent e) {
        try {
            final double x, y;
            // Uses the coefficient from mousePressed; a 100-pixel move right on an 800-pixel
            // canvas translates by 0.25, and y is inverted so dragging up moves up.
            x = (e.getX() - _initialX) * this._pixelToLogicalCoefficient;
            y = (_initialY - e.getY()) * this._pixelToLogicalCoefficient;
            _tr.translate(x, y, 0.0);
            // transforms only the grid points used in the current mode
            _tr.transform(_coordinates, 0, _coordinatesToDraw, 0, ((_coordinates.length) / 3), _indicesForMouseOperation);
            _tr.transform(_coordinatesOutline, 0, _coordinatesOutlineToDraw, 0,
                    ((_coordinatesOutline.length) / 3));
            _initialY = e.getY();
            _initialX = e.getX();
            _outline_manager.update();
            if (_mouseOperationModeOn == true) {
                _grid_manager.updateGridForMouseOperations();
            } else {
                _grid_manager.updateGrid();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    private void addInputListener() {
        try {
            _canvas.addMouseListener(this);
            _canvas.addMouseMotionListener(this);
        }// try
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createSceneGraph() {
        try {
            // The children are added in a fixed order that sets the switch indices used by the
            // visibility bits: ruler 0, outline 1, grid 2, region 3.
            this._universe = new SimpleUniverse(_canvas);
            _scene = new AcrGraphicsBranchGroup();
            _rulerBG = new AcrGraphicsBranchGroup();
            _gridBG = new AcrGraphicsBranchGroup();
            _outlineBG = new AcrGraphicsBranchGroup();
            _mainSwitch = new AcrGraphicsSwitch(5, _mainSwitchBitSet);
            // Render by the child mask so _mainSwitchBitSet controls which branches show.
            _mainSwitch.setWhichChild(_mainSwitch.CHILD_MASK);
            _regionSwitch = new AcrGraphicsSwitch();
            initManagers();

            _outlineBG.addChild(_outline_manager);
            _rulerBG.addChild(_ruler_manager);
            _gridBG.addChild(_grid_manager);
            _mainSwitch.addChild(_rulerBG);
            _mainSwitch.addChild(_outlineBG);
            _mainSwitch.addChild(_gridBG);
            _mainSwitch.addChild(_regionSwitch);
            _scene.addChild(_mainSwitch);
            setBackground();
            this._universe.getViewingPlatform().setNominalViewingTransform();
            // Attached only after every child and the background are in place.
            this._universe.addBranchGraph(_scene);
        }// try
        catch (Exception e) {
            e.printStackTrace();
        }
    }// createSceneGraph()

    /**
     * Records the view in the settings so init0 reapplies it on the next load.
     */
    public void setParallelProjection() {
        try {
            _canvas.getView().setProjectionPolicy(View.PARALLEL_PROJECTION);
            _visualSettings3D.setView(ORTHOGONAL_VIEW);
        }// end try
        catch (Exception e) {
            e.printStackTrace();
        }
    }// end method

    /**
     * @return void
     */
    public void setPerspectiveProjection() {
        try {
            _canvas.getView().setProjectionPolicy(View.PERSPECTIVE_PROJECTION);
            _visualSettings3D.setView(PERSPECTIVE_VIEW);
        }// try
        catch (Exception e) {
            e.printStackTrace();
        }
    }// end setPerspectiveProjection

    /**
     * Seeds with the first x and scans every x; an empty array throws from the seed read, which is
     * outside the try.
     */
    private float getMaxX(float[] coords) {
        float maxSoFar = coords[0];
        try {
            for (int i = 0; i < coords.length / 3; i++) {
                int index = i * 3;
                maxSoFar = coords[index] > maxSoFar ? coords[index] : maxSoFar;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxSoFar;

    }

    private float getMaxY(float[] coords) {
        float maxSoFar = coords[1];
        try {
            for (int i = 0; i < coords.length / 3; i++) {
                int index = i * 3 + 1;
                maxSoFar = coords[index] > maxSoFar ? coords[index] : maxSoFar;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxSoFar;

    }

    private float getMaxZ(float[] coords) {
        float maxSoFar = coords[2];
        try {
            for (int i = 0; i < coords.length / 3; i++) {
                int index = i * 3 + 2;
                maxSoFar = coords[index] > maxSoFar ? coords[index] : maxSoFar;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxSoFar;

    }

    /**
     * Seeds with the first x, so the scan starts at the second point.
     */
    private float getMinX(float[] coords) {
        float minSoFar = coords[0];
        try {
            for (int i = 1; i < coords.length / 3; i++) {
                int index = i * 3;
                minSoFar = coords[index] < minSoFar ? coords[index] : minSoFar;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minSoFar;

    }

    private float getMinY(float[] coords) {
        float minSoFar = coords[1];
        try {
            for (int i = 1; i < coords.length / 3; i++) {
                int index = i * 3 + 1;
                minSoFar = coords[index] < minSoFar ? coords[index] : minSoFar;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minSoFar;

    }

    private float getMinZ(float[] coords) {
        float minSoFar = coords[2];
        try {
            for (int i = 1; i < coords.length / 3; i++) {
                int index = i * 3 + 2;
                minSoFar = coords[index] < minSoFar ? coords[index] : minSoFar;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minSoFar;

    }

    /**
     * Each style setter below forwards to the grid manager and records the value in the settings
     * so init0 can reapply it.
     */
    public void setWireFrameMode() {
        _grid_manager.setWireFrameMode();
        _visualSettings3D.setMode(WIREFRAME_MODE);
    }

    public void setFillMode() {
        _grid_manager.setFillMode();
        _visualSettings3D.setMode(FILL_MODE);
    }

    public void setFillAndWireFrameMode() {
        _grid_manager.setFillAndWireFrameMode();
        _visualSettings3D.setMode(FILL_AND_WIREFRAME_MODE);
    }

    public void setLineWidth(float value) {
        _grid_manager.setLineWidth(value);
    }

    public void setWireFrameColor(Color aColor) {
        Color3f colorToSet = new Color3f(aColor);
        _grid_manager.setWireFrameColor(colorToSet);
        _visualSettings3D.setWireFrameColor(colorToSet);
    }

    public void setWireFrameColor(Color3f colorToSet3f) {
        _grid_manager.setWireFrameColor(colorToSet3f);
        _visualSettings3D.setWireFrameColor(colorToSet3f);
    }

    public void setSurfaceColor(Color aColor) {
        Color3f colorToSet = new Color3f(aColor);
        _grid_manager.setSurfaceColor(colorToSet);
        _visualSettings3D.setSurfaceColor(colorToSet);
    }

    public void setSurfaceColor(Color3f colorToSet3f) {
        _grid_manager.setSurfaceColor(colorToSet3f);
        _visualSettings3D.setSurfaceColor(colorToSet3f);
    }

    public void setWireFrameGridTransparency(float value) {
        _grid_manager.setWireFrameGridTransparency(value);
        _visualSettings3D.setTransparencyWireFrame(value);
    }

    public void setSurfaceGridTransparency(float value) {
        _grid_manager.setSurfaceGridTransparency(value);
        _visualSettings3D.setTransparencySurface(value);
    }

    public int getCurrentGridMode() {
        return _grid_manager.getCurrentMode();
    }

    public float getCurrentWireFrameGridTransparencyLevel() {
        return _grid_manager.getCurrentWireFrameGridTransparencyLevel();
    }

    public float getCurrentFillGridTransparencyLevel() {
        return _grid_manager.getCurrentFillGridTransparencyLevel();
    }

    public int getMouseMode() {
        return _mouseMode;
    }

    /**
     * Takes effect on the next drag event and is saved in the settings.
     */
    public void setMouseMode(int mode) {
        _mouseMode = mode;
        _visualSettings3D.setMouseMode(mode);
    }

    /**
     * Restores _tr from the initial transform's matrix and redraws the grid, the reduced grid and
     * the outline from the untouched master arrays.
     */
    public void resetGrid() {
        for (int i = 0; i < _coordinates.length; i++) {
            _coordinatesToDraw[i] = _coordinates[i];
        }
        for (int i = 0; i < _coordinatesOutline.length; i++) {
            _coordinatesOutlineToDraw[i] = _coordinatesOutline[i];
        }
        _tr.setMatrix(_trInitial.getMatrixAsDoubleArray());
        _tr.transform(_coordinates, 0, _coordinatesToDraw, 0, ((_coordinates.length) / 3));
        _tr.transform(_coordinatesOutline, 0, _coordinatesOutlineToDraw, 0,
                ((_coordinatesOutline.length) / 3));
        _grid_manager.updateGrid();
        _grid_manager.updateGridForMouseOperations();
        _outline_manager.update();
    }

    public void setGridFocusVisible() {

    }

    private void setMeshCoordinates(Mesh3D mesh) {
        try {

            // Set first so the eligibility check below uses the mesh cell count rather than
            // structured axis sizes.
            _gridType = 1;

            DataSet dataSet3DTet = null;

            DataSet dataSet = null;

            // With a mode other than prism or tetra, dataSet stays null and the next line throws,
            // which the catch prints.
            switch (_currentMeshMode) {
            case PRISM_MODE:
                dataSet = mesh.makePrismDataset();
                break;
            case TETRA_MODE:
                dataSet = mesh.makeTetDataset();
                break;
            }
            // Must be set before the eligibility check below, which compares it to 20000.
            _noOfCellsMesh = dataSet.getNFLD();// total no of cells

            MiniDataSet mesh3DData = new MiniDataSet();
            mesh3DData = MiniDataSet.makeGraphicsMesh(dataSet);
            _coordinates = new float[mesh3DData.Cell2VertexConnectivity.length * 3];
            _coordinatesToDraw = new float[mesh3DData.Cell2VertexConnectivity.length * 3];
            // Expands the connectivity so each entry gets its own xyz triple; a vertex shared by
            // several cells is stored once per use.
            for (int i = 0; i < mesh3DData.Cell2VertexConnectivity.length; i++) {
                final int triplePoints = i * 3;
                final int nodalNumber = mesh3DData.Cell2VertexConnectivity[i];
                final int tripleNodal = nodalNumber * 3;
                _coordinates[triplePoints] = mesh3DData.Coordinates[tripleNodal];
                _coordinates[triplePoints + 1] = mesh3DData.Coordinates[tripleNodal + 1];
                _coordinates[triplePoints + 2] = mesh3DData.Coordinates[tripleNodal + 2];

                _coordinatesToDraw[triplePoints] = mesh3DData.Coordinates[tripleNodal];
                _coordinatesToDraw[triplePoints + 1] = mesh3DData.Coordinates[tripleNodal + 1];
                _coordinatesToDraw[triplePoints + 2] = mesh3DData.Coordinates[tripleNodal + 2];
            }// end of for loop

            // for grid
            _indicesForGrid = new int[mesh3DData.Cell2VertexConnectivity.length];
            for (int i = 0; i < mesh3DData.Cell2VertexConnectivity.length; i++) {
                _indicesForGrid[i] = i;
            }

            // for grid mouse operation: a random sample of cells
            if (gridElligibilityForMouseOperationMode()) {
                // Takes 20000 random cells of four connectivity entries each, 80000 indices in
                // all; the same cell can be drawn more than once.
                _indicesForMouseOperation = new int[20000 * 4];

                int indicesCount = 0;
                for (int i = 0; i < 20000; i++) {
                    // Picks a cell number from 0 up to the cell count minus two, and multiplying
                    // by 4 gives its first entry.
                    int temp = (int) ((Math.random() * ((mesh3DData.Cell2VertexConnectivity.length / 4) - 1)));
                    temp *= 4;
                    _indicesForMouseOperation[indicesCount++] = _indicesForGrid[temp];
                    _indicesForMouseOperation[indicesCount++] = _indicesForGrid[temp + 1];
                    _indicesForMouseOperation[indicesCount++] = _indicesForGrid[temp + 2];
                    _indicesForMouseOperation[indicesCount++] = _indicesForGrid[temp + 3];
                }
            } else {
                // Small meshes transform every point during a drag.
                _indicesForMouseOperation = new int[mesh3DData.Cell2VertexConnectivity.length];

                for (int i = 0; i < mesh3DData.Cell2VertexConnectivity.length; i++) {
                    _indicesForMouseOperation[i] = i;
                }// for loop
            }
            // trying to delete unrequired objects
            dataSet = null;
            dataSet3DTet = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // method for setting outline coordinates
    private void setOutlineCoordinates(Mesh3D mesh) {

        // corners of the bounding box
        try {
            // Corners come from the prism dataset's bounds, whatever the current mesh mode.
            DataSet dataSetPrism = mesh.makePrismDataset();
            float xMin = (float) dataSetPrism.getLLCx();
            float yMin = (float) dataSetPrism.getLLCy();
            float zMin = (float) dataSetPrism.getLLCz();
            float xMax = (float) dataSetPrism.getURCx();
            float yMax = (float) dataSetPrism.getURCy();
            float zMax = (float) dataSetPrism.getURCz();
            // Four corners at minimum y then four at maximum y, with x changing fastest and then
            // z, so entry 0 is the minimum corner and entry 7 the maximum corner.
            _coordinatesOutline = new float[]{
                    // minimum y
                    xMin, yMin, zMin,
                    xMax, yMin, zMin,
                    xMin, yMin, zMax,
                    xMax, yMin, zMax,
                    // maximum y
                    xMin, yMax, zMin,
                    xMax, yMax, zMin,
                    xMin, yMax, zMax,
                    xMax, yMax, zMax
            };

            _coordinatesOutlineToDraw = new float[]{
                    // minimum y
                    xMin, yMin, zMin,
                    xMax, yMin, zMin,
                    xMin, yMin, zMax,
                    xMax, yMin, zMax,
                    // maximum y
                    xMin, yMax, zMin,
                    xMax, yMax, zMin,
                    xMin, yMax, zMax,
                    xMax, yMax, zMax
            };
            dataSetPrism.nullify();
            dataSetPrism = null;
            System.gc();
        }// end of try
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same corner layout as setOutlineCoordinates, built from the extents of _coordinates, so
     * setCoordinates must run first.
     */
    private void setOutlineCoordinatesGrid() {

        // corners of the bounding box
        _coordinatesOutline = new float[24];
        _coordinatesOutlineToDraw = new float[24];
        float minX = getMinX(_coordinates);
        float minY = getMinY(_coordinates);
        float minZ = getMinZ(_coordinates);
        float maxX = getMaxX(_coordinates);
        float maxY = getMaxY(_coordinates);
        float maxZ = getMaxZ(_coordinates);
        int i = 0;
        _coordinatesOutline[i++] = minX;
        _coordinatesOutline[i++] = minY;
        _coordinatesOutline[i++] = minZ;

        _coordinatesOutline[i++] = maxX;
        _coordinatesOutline[i++] = minY;
        _coordinatesOutline[i++] = minZ;

        _coordinatesOutline[i++] = minX;
        _coordinatesOutline[i++] = minY;
        _coordinatesOutline[i++] = maxZ;

        _coordinatesOutline[i++] = maxX;
        _coordinatesOutline[i++] = minY;
        _coordinatesOutline[i++] = maxZ;

        _coordinatesOutline[i++] = minX;
        _coordinatesOutline[i++] = maxY;
        _coordinatesOutline[i++] = minZ;

        _coordinatesOutline[i++] = maxX;
        _coordinatesOutline[i++] = maxY;
        _coordinatesOutline[i++] = minZ;

        _coordinatesOutline[i++] = minX;
        _coordinatesOutline[i++] = maxY;
        _coordinatesOutline[i++] = maxZ;

        _coordinatesOutline[i++] = maxX;
        _coordinatesOutline[i++] = maxY;
        _coordinatesOutline[i++] = maxZ;

        int j = 0;
        _coordinatesOutlineToDraw[j++] = minX;
        _coordinatesOutlineToDraw[j++] = minY;
        _coordinatesOutlineToDraw[j++] = minZ;

        _coordinatesOutlineToDraw[j++] = maxX;
        _coordinatesOutlineToDraw[j++] = minY;
        _coordinatesOutlineToDraw[j++] = minZ;

        _coordinatesOutlineToDraw[j++] = minX;
        _coordinatesOutlineToDraw[j++] = minY;
        _coordinatesOutlineToDraw[j++] = maxZ;

        _coordinatesOutlineToDraw[j++] = maxX;
        _coordinatesOutlineToDraw[j++] = minY;
        _coordinatesOutlineToDraw[j++] = maxZ;

        _coordinatesOutlineToDraw[j++] = minX;
        _coordinatesOutlineToDraw[j++] = maxY;
        _coordinatesOutlineToDraw[j++] = minZ;

        _coordinatesOutlineToDraw[j++] = maxX;
        _coordinatesOutlineToDraw[j++] = maxY;
        _coordinatesOutlineToDraw[j++] = minZ;

        _coordinatesOutlineToDraw[j++] = minX;
        _coordinatesOutlineToDraw[j++] = maxY;
        _coordinatesOutlineToDraw[j++] = maxZ;

        _coordinatesOutlineToDraw[j++] = maxX;
        _coordinatesOutlineToDraw[j++] = maxY;
        _coordinatesOutlineToDraw[j++] = maxZ;

    }

    // helper for rendering graphics data of type structured grid
    private void initDataValues(int nx, int ny, int nz, double[] x, double[] y, double[] z) {
        setCoordinates(nx, ny, nz, x, y, z);
        setOutlineCoordinatesGrid();

    }

    private void initDataValues(Mesh3D mesh) {
        setMeshCoordinates(mesh);
        setOutlineCoordinates(mesh);
    }

    // methods for grid visibilities

    // toggles the grid and records it in the visual settings
    public void setGridVisibility() {
        // Toggles the switch bit, then flips the stored flag to match, keeping them in step as
        // long as they started in step.
        setGridVisibility0();

        _visualSettings3D.setGridVisibility(_visualSettings3D.getGridVisibility() == true ? false : true);
    }// end setGridVisibility

    public void setRulerVisibility() {
    }// setRulerVisibility

    public void setCursorVisibility() {
    }// end setCursorVisibility

    public void setOutlineVisibility() {
        // Like setGridVisibility, this also flips the outline flag in the settings.
        setOutlineVisibility0();
        _mainSwitch.setChildMask(_mainSwitchBitSet);

        _visualSettings3D.setOutlineVisibility(_visualSettings3D.getOutlineVisibility() == true ? false : true);
    }// setOutlineVisibility

    public void setRegionVisibility() {
    }// setRegionVisibility

    // toggles the grid switch bit only
    public void setGridVisibility0() {
        // Bit 2 is the grid branch, the third child added in createSceneGraph.
        if (_mainSwitchBitSet.get(2) == true) {
            _mainSwitchBitSet.clear(2);
        } else {
            _mainSwitchBitSet.set(2);
        }
        _mainSwitch.setChildMask(_mainSwitchBitSet);
    }// end setGridVisibility

    // toggles the ruler switch bit only
    public void setRulerVisibility0() {
        // Bit 0 is the ruler branch.
        if (_mainSwitchBitSet.get(0) == true) {
            _mainSwitchBitSet.clear(0);
        } else {
            _mainSwitchBitSet.set(0);
        }
        _mainSwitch.setChildMask(_mainSwitchBitSet);
    }// setRulerVisibility

    public void setCursorVisibility0() {
    }// end setCursorVisibility

    // toggles the outline switch bit only
    public void setOutlineVisibility0() {
        // Bit 1 is the outline branch.
        if (_mainSwitchBitSet.get(1) == true) {
            _mainSwitchBitSet.clear(1);
        } else {
            _mainSwitchBitSet.set(1);
        }
        _mainSwitch.setChildMask(_mainSwitchBitSet);
    }// setOutlineVisibility

    public void setRegionVisibility0() {
    }// setRegionVisibility

    /**
     * Clears bits 0 to 4 without pushing the mask to the switch; the next *Visibility0 call pushes
     * it.
     */
    private void setAllVisibilityOff() {
        for (int i = 0; i < 5; i++) {
            if (_mainSwitchBitSet.get(i) == true) {
                _mainSwitchBitSet.clear(i);
            }
        }
    }

    /**
     * Takes effect on the next setMesh or setGrid3D(Mesh3D, int).
     */
    public void setMeshModeTet() {
        _currentMeshMode = TETRA_MODE;
    }

    public void setMeshModePrism() {
        _currentMeshMode = PRISM_MODE;
    }

    public int getMeshMode() {
        return _currentMeshMode;
    }

    private boolean gridElligibilityForMouseOperationMode() {
        // A structured grid counts (nx-1)(ny-1)(nz-1) cells, so 101 points per axis gives
        // 1,000,000 cells, compared with the grid manager's limit; a mesh qualifies above 20000
        // cells, matching the sample size taken in setMeshCoordinates.
        return (_gridType == 0 ? ((_iverts - 1) * (_jverts - 1) * (_kverts - 1)) > (_grid_manager.getMaxCellsToDrawForMouseOperations())
                : _noOfCellsMesh > 20000);
    }

}
