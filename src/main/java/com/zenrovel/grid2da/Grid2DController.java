/*
 * Coordinates a 2D geometry of shapes and key points, a topology of control points, a structured
 * 2D grid built on both, an unstructured triangle mesh, and optional 3D grid and mesh objects
 * derived from the 2D ones. Nearly every public method forwards to one of these objects and then
 * renormalizes the affected display objects with a stored scale and origin. updateNormalizations
 * recomputes that scale and origin from the geometry's bounding box and applies them to all four
 * 2D objects; geometry-changing edits call it, while other edits reuse the stored values. The 3D
 * grid and mesh stay null until a sweep, extrusion, read or init call creates them, and many 3D
 * methods print a notice and return when they are absent. writeXMLFormat writes a controller block
 * followed by geometry, topology and grid blocks, and readGeoFile parses such a file through
 * LoadXMLDataController, which routes each section to its loader.
 */
package com.zenrovel.grid2da;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.geometry.BasicShape2D;
import com.zenrovel.xyplotter.geometry.BoundingBox;
import com.zenrovel.grid2da.geometry.CircularArc2D;
import com.zenrovel.grid2da.geometry.GTRE;
import com.zenrovel.grid2da.geometry.Geometry2D;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.geometry.Grid3D;
import com.zenrovel.grid2da.geometry.Line2D;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.geometry.Mesh3D;
import com.zenrovel.grid2da.geometry.Spline2D;
import com.zenrovel.grid2da.geometry.Topology2D;
import com.zenrovel.grid2da.geometry.Vertex2D;
import com.zenrovel.grid2da.geometry.Vertex2DVector;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.readers.BfcHandlerImpl;
import com.zenrovel.grid2da.readers.BfcParser;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import org.xml.sax.AttributeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A class to manipulate 2D grids and geometric data.
 * 
 */
public final class Grid2DController {

    /**
     * Created lazily by the first GTRELocateFlare or GTRELocateFlareMesh3D call, then reused by
     * both methods.
     */
    private GTRE _gtre;

    /**
     * Null until sweepGrid, an extrude method, read3DGrid or adjustPartGrid3DToShape_Hexahedron
     * assigns it. Many 3D methods test for null and print a notice instead of acting. Others call
     * straight through it, so they require it to be set.
     */
    private Grid3D _grid3d;
    /**
     * Built on the same Geometry2D and Topology2D instances held in _geometry2d and _topology2d,
     * so edits made through those fields are seen by the grid. The constructor and
     * resetGrid2DController always create the three together to keep that sharing.
     */
    private Grid2D _grid2d;
    private Mesh2D _mesh2d;
    /**
     * Null until initMesh3D or extrudeMeshZAxisSpecifiedPlanes assigns a fresh Mesh3D. Each of
     * those calls replaces any earlier mesh.
     */
    private Mesh3D _mesh3d;
    private Topology2D _topology2d;

    private Geometry2D _geometry2d;

    /**
     * User multipliers on the computed view scale, set to 1.0 by resetNormalizingFactors.
     * updateNormalizations multiplies its 2/length scale by them, so a factor of 2.0 doubles that
     * axis's computed scale. LoadXMLData loads them from XML and both XML writers save them.
     */
    private double _normalizeScaleFactorX;
    private double _normalizeScaleFactorY;
    /**
     * Offsets added to the bounding-box midpoint to form the view origin. Their value of 0.0 after
     * a reset keeps the view centred on the geometry.
     */
    private double _displaceOriginX;
    private double _displaceOriginY;
    /**
     * Scale and origin last computed by updateNormalizations. Every other method that renormalizes
     * a single display object passes these four values, so they must be refreshed whenever the
     * geometry's bounding box changes. They remain 0.0 from construction until
     * updateNormalizations first runs.
     */
    private double _normalizeScaleX;
    private double _normalizeScaleY;
    private double _normalizeOriginX;
    private double _normalizeOriginY;

    /**
     * When true, updateNormalizations fits x and y to the bounding box separately, so shapes may
     * appear stretched. When false, one length scale serves both axes.
     */
    private boolean _viewAxisIndependent;

    private BfcGuiController _bfcGuiController;

    // data members for spline
    private doubleVector _splineX;
    /**
     * Points collected by the interactive addSpline2D(double, double, boolean, boolean). The
     * vectors are allocated on first use and set back to null once a spline is built.
     */
    private doubleVector _splineY;
    private boolean _newSpline = true;
    /**
     * Next slot to write in _splineX and _splineY. It advances only when a point is committed with
     * buildspline true, so uncommitted preview points keep overwriting the same slot.
     */
    private int _splineCount = 0;

    /**
     * Constructor
     */
    public Grid2DController(BfcGuiController guiController) {
        // Geometry and topology are created before the grid because Grid2D takes both in its
        // constructor. The mesh does not depend on them, and the 3D objects stay null.
        _bfcGuiController = guiController;
        _topology2d = new Topology2D();
        _geometry2d = new Geometry2D();
        _grid2d = new Grid2D(_geometry2d, _topology2d);
        _mesh2d = new Mesh2D();
        _viewAxisIndependent = false;
        // Only the user factors and displacements are reset here. The scale and origin fields are
        // computed later by updateNormalizations.
        resetNormalizingFactors();
    }// Grid2DController

    /**
     * Calls nullify on each owned object and then drops the reference. The four 2D objects are
     * assumed to be non-null, while the 3D ones are checked. Afterwards, any method that reaches a
     * 2D field throws NullPointerException until resetGrid2DController builds new objects.
     */
    public void nullify() {
        _topology2d.nullify();
        _geometry2d.nullify();
        _mesh2d.nullify();
        _grid2d.nullify();

        _topology2d = null;
        _geometry2d = null;
        _grid2d = null;
        _mesh2d = null;
        
        // The 3D grid and mesh may never have been created, hence the null checks.
        if (null != _grid3d) {
            _grid3d.nullify();
            _grid3d = null;
        }
        
        if (null != _mesh3d) {
        	_mesh3d.nullify();
        	_mesh3d = null;
        }
    }//nullify
    
    
    /**
     * Replaces geometry, topology, grid and mesh with empty objects and restores the default view
     * flag and user factors. The old objects are dropped without nullify. _grid3d, _mesh3d, _gtre,
     * the pending spline points and the stored scale and origin are left as they were.
     */
    public void resetGrid2DController() {
        _topology2d = null;
        _geometry2d = null;
        _grid2d = null;
        _mesh2d = null;

        _topology2d = new Topology2D();
        _geometry2d = new Geometry2D();
        _grid2d = new Grid2D(_geometry2d, _topology2d);
        _mesh2d = new Mesh2D();
        _viewAxisIndependent = false;
        resetNormalizingFactors();
    }//resetGrid2DController


    // Mesh2D operations

    public void initMesh2D(double maxAreaTol) throws AcrException {

        // Builds the triangle mesh from the current geometry using maxAreaTol, then extracts
        // boundary segments and normalizes with the stored factors. It needs at least one shape
        // and three key points. A lone line has two key points, so it throws with the same "No
        // shapes" message even though a shape exists.
        int numShapes = getNumberOfShapes();

        // check for minimum number of geometry key points:
        if (numShapes < 1 || _geometry2d.getNumberOfKeyPoints() < 3)
            throw new AcrException("No shapes defined yet.");

        // Boundary extraction follows init so the segments match the new triangles. Normalization
        // comes last so the display includes everything built before it.
        _mesh2d.init(_geometry2d, maxAreaTol);
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//initMesh2D

    
    public void readMesh2DCoordinates(String fileName)
        throws AcrException, IOException {
        // Loads mesh coordinates from the file, rebuilds the boundary segments against the
        // geometry and normalizes with the stored values. The view scale itself is not recomputed
        // here.
        _mesh2d.readCoordinates(fileName);
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//readMesh2DCoordinates


    public void readAndEmbedStructuredGrid(String fileName)
        throws AcrException, IOException {
        // The geometry is handed to the mesh during embedding, so the bounding box may change.
        _mesh2d.readAndEmbedStructuredGrid(fileName, _geometry2d);
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
        // Recomputes scale and origin from the geometry and renormalizes geometry, topology, grid
        // and mesh, superseding the normalization done just above with the old values.
        updateNormalizations();
    }//readAndEmbedStructuredGrid


    public void readAndEmbedDataset(DataSet dataSet) throws AcrException, IOException {
        // Follows the same sequence as readAndEmbedStructuredGrid, taking a DataSet as the source
        // instead of a file.
        _mesh2d.readAndEmbedDataset(dataSet, _geometry2d);
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
        updateNormalizations();
    }//readAndEmbedDataset

    public void popTransformStackMesh3D(){
    	// Without a 3D mesh only a notice is printed; otherwise the mesh's transform stack is
    	// popped.
    	if(null == _mesh3d){
    		AcrSystem.out.println("No 3D Mesh Defined");
    		return;
    	}
    	_mesh3d.popTransformStack();    	
    }

    public void doModifyMesh3D(int mode, double factor) {
    	// mode and factor pass unchanged to Mesh3D.doModify3DMesh. A missing mesh produces only a
    	// notice.
    	if(null == _mesh3d){
    		AcrSystem.out.println("No 3D Mesh Defined");
    		return;
    	}
    	_mesh3d.doModify3DMesh(mode, factor);    	
    }

    public void ListMesh2DRegions() {
        _mesh2d.ListRegions();
    }//ListMesh2DRegions
    
	public void AddMesh2DVertex(double xco, double yco) throws AcrException {
		// Adds one vertex and renormalizes. Unlike the delete methods, this does not re-extract
		// boundary segments.
		_mesh2d.AddVertex(xco, yco);
		_mesh2d.NormalizeAllDisplayObjects(_normalizeScaleX, _normalizeScaleY, _normalizeOriginX, _normalizeOriginY);
	}//AddMesh2DVertex

    /**
     * Removes a single vertex chosen by index. Mode 0 of Mesh2D.deleteVertex is given no shape and
     * no rubber band.
     */
    public void deleteMesh2DVertex(int vertexIndex) throws AcrException {
        // mode 0: delete the vertex with the given index
        _mesh2d.deleteVertex(
            0,
            vertexIndex,
            null,
            _geometry2d,
            null);
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//deleteMesh2DVertex


    public void deleteMesh2DVerticesAttachedToSelectedShape()
        throws AcrException {
        // A negative selection means no shape is selected, and the method returns without change.
        int shapeIndex = getSelectedShape();
        if (shapeIndex < 0)
            return;

        // mode 1: delete the vertices attached to the shape
        _mesh2d.deleteVertex(
            1,
            -1,
            getShapeAt(shapeIndex),
            _geometry2d,
            null);
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//deleteMesh2DVerticesAttachedToSelectedShape

    
    public void deleteMesh2DVerticesInRubberBand(boolean rubberEnabled, double[] rubber)
        throws AcrException {
        // Nothing happens while the rubber band is off. The mode 2 call below receives the rubber
        // array in place of an index or shape.
        if (!rubberEnabled)
            return;
        // mode 2: delete the vertices inside the rubber band
        _mesh2d.deleteVertex(
            2,
            -1,
            null,
            _geometry2d,
            rubber);
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//deleteMesh2DVerticesInRubberBand


    /**
     * Adds every geometry key point as a mesh vertex and renormalizes. Boundary segments are left
     * as they were.
     */
    public void addAllGeometryKeyPointsToMesh2D() {
        _mesh2d.AddAllGeometryKeyPoints(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//addAllGeometryKeyPointsToMesh2D


    public void addGeometryKeyPointsOfShapeToMesh2D(int shapeIndex) {
        // Limited to the key points of one shape, chosen by index; the shape is not checked for
        // deletion here.
        _mesh2d.AddGeometryKeyPointsOfShape(_geometry2d, shapeIndex);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//addAllGeometryKeyPointsOfShapeToMesh2D


    public void addGeometryKeyPointsOfSelectedShapeToMesh2D() {
        // Uses the currently selected shape; a negative selection returns without change.
        int shapeIndex = getSelectedShape();
        if (shapeIndex < 0)
            return;
        _mesh2d.AddGeometryKeyPointsOfShape(_geometry2d, shapeIndex);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//addAllGeometryKeyPointsOfShapeToMesh2D


    /**
     * Re-discretizes one shape into numPnts points, and the order of steps matters. First, old
     * vertices on the shape are removed so repeated calls do not stack points. Next, key points
     * are re-added so the shape's ends and any newly introduced key points stay in the mesh. Then
     * the new points are inserted. Boundary segments are extracted last so they reflect the final
     * vertex set. Deleted shapes are skipped silently.
     */
    public void DiscretizeShapeAndAddToMesh2D(
        int shapeIndex,
        int numPnts,
        boolean rubberEnabled,
        double[] rubber)
        throws AcrException {
        if (isShapeDeleted(shapeIndex))
            return;

        // The shape is fetched once here, and the deleteVertex call below fetches it again by the
        // same index.
        BasicShape2D shape = getShapeAt(shapeIndex);
        // delete any vertices on the shape:
        _mesh2d.deleteVertex(
            1,
            -1,
            getShapeAt(shapeIndex),
            _geometry2d,
            null);

        // add geometry key points (editor may have introduced new key points):
        _mesh2d.AddGeometryKeyPointsOfShape(_geometry2d, shapeIndex);

        // Prints a trace line to standard output on every call.
        System.out.println("BREAK SHAPE: Grid2DController: Shape#: "+shapeIndex+"; Number of Points: "+numPnts);
        // break the geometry shape and add new vertices:
        _mesh2d.AddVerticesByDiscretizingShapeWithNumberOfPoints(
            shape,
            shapeIndex,
            numPnts,
            rubberEnabled,
            rubber,
            null);

        // extract the boundary segments again:
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//DiscretizeShapeAndAddToMesh2D

    /**
     * Takes the same steps in the same order as the point-count overload, but the point spacing
     * comes from a length scale rather than a fixed number of points.
     */
    public void DiscretizeShapeAndAddToMesh2D(
        int shapeIndex,
        double scale,
        boolean rubberEnabled,
        double[] rubber)
        throws AcrException {
        if (isShapeDeleted(shapeIndex))
            return;

        BasicShape2D shape = getShapeAt(shapeIndex);
        // delete any vertices on the shape:
        _mesh2d.deleteVertex(
            1,
            -1,
            getShapeAt(shapeIndex),
            _geometry2d,
            null);

        // add geometry key points (editor may have introduced new key points):
        _mesh2d.AddGeometryKeyPointsOfShape(_geometry2d, shapeIndex);

        // break the geometry shape and add new vertices:
        _mesh2d.AddVerticesByDiscretizingShapeWithLengthScale(
            shape,
            shapeIndex,
            scale,
            rubberEnabled,
            rubber,
            null);

        // extract the boundary segments again:
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//DiscretizeShapeAndAddToMesh2D


    /**
     * Works in three phases across all shapes. It first clears the vertices on every live shape,
     * then adds all geometry key points once, then discretizes each live shape with the length
     * scale. Each shape's step is wrapped in a catch of Throwable, so a failing shape is skipped
     * without any message and the rest still run. Boundary extraction and normalization happen
     * once, at the end.
     */
    public void DiscretizeAllShapesAndAddToMesh2D(
        double scale,
        boolean rubberEnabled,
        double[] rubber) {
        BasicShape2D shape;
        for (int s = 0; s < getNumberOfShapes(); s++) {
            try {
                if (isShapeDeleted(s))
                    continue;
                shape = getShapeAt(s);
                // delete any vertices on the shape:
                _mesh2d.deleteVertex(
                    1,
                    -1,
                    shape,
                    _geometry2d,
                    null);
            } catch (Throwable e) {
            }
        }

        // add geometry key points (editor may have introduced new key points):
        _mesh2d.AddAllGeometryKeyPoints(_geometry2d);

        // Only discretized points are inserted here, because the key points were already added
        // above.
        for (int s = 0; s < getNumberOfShapes(); s++) {
            try {
                if (isShapeDeleted(s))
                    continue;
                shape = getShapeAt(s);
                // break the geometry shape and add new vertices:
                _mesh2d.AddVerticesByDiscretizingShapeWithLengthScale(
                    shape,
                    s,
                    scale,
                    rubberEnabled,
                    rubber,
                    null);
            } catch (Throwable e) {
            }
        }

        // extract the boundary segments again:
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//DiscretizeAllShapesAndAddToMesh2D


    /**
     * Unlike the length-scale version, this overload runs deletion, key-point re-adding and
     * discretization per shape inside one loop. A Throwable in one shape is swallowed silently and
     * can leave only that shape partly processed.
     */
    public void DiscretizeAllShapesAndAddToMesh2D(
        int numPnts,
        boolean rubberEnabled,
        double[] rubber) {
        BasicShape2D shape;
        for (int s = 0; s < getNumberOfShapes(); s++) {
            try {
                if (isShapeDeleted(s))
                    continue;
                shape = getShapeAt(s);
                // delete any vertices on the shape:
                _mesh2d.deleteVertex(
                    1,
                    -1,
                    getShapeAt(s),
                    _geometry2d,
                    null);

                // add geometry key points (editor may have introduced new key
                // points):
                _mesh2d.AddGeometryKeyPointsOfShape(_geometry2d, s);

                // break the geometry shape and add new vertices:
                _mesh2d.AddVerticesByDiscretizingShapeWithNumberOfPoints(
                    shape,
                    s,
                    numPnts,
                    rubberEnabled,
                    rubber,
                    null);
            } catch (Throwable e) {
            }
        }

        // extract the boundary segments again:
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//DiscretizeAllShapesAndAddToMesh2D
  /**
   * Follows the same steps and order as DiscretizeShapeAndAddToMesh2D with a point count. It
   * clears the shape's vertices, re-adds its key points, inserts numPnts points, re-extracts
   * boundaries and renormalizes, and it skips deleted shapes.
   */
  public void DiscretizeShapeAndAddToMesh2D_original(
        int shapeIndex,
        int numPnts,
        boolean rubberEnabled,
        double[] rubber)
        throws AcrException {
        if (isShapeDeleted(shapeIndex))
            return;

        BasicShape2D shape = getShapeAt(shapeIndex);
        // delete any vertices on the shape:
        _mesh2d.deleteVertex(
            1,
            -1,
            getShapeAt(shapeIndex),
            _geometry2d,
            null);

        // add geometry key points (editor may have introduced new key points):
        _mesh2d.AddGeometryKeyPointsOfShape(_geometry2d, shapeIndex);

        System.out.println("BREAK SHAPE: Grid2DController: Shape#: "+shapeIndex+"; Number of Points: "+numPnts);
        // break the geometry shape and add new vertices:
        _mesh2d.AddVerticesByDiscretizingShapeWithNumberOfPoints(
            shape,
            shapeIndex,
            numPnts,
            rubberEnabled,
            rubber,
            null);

        // extract the boundary segments again:
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//DiscretizeShapeAndAddToMesh2D_original

    /**
     * Follows the same steps as the length-scale DiscretizeShapeAndAddToMesh2D. It clears, re-adds
     * key points, discretizes by length scale, re-extracts boundaries and renormalizes.
     */
    public void DiscretizeShapeAndAddToMesh2D_original(
        int shapeIndex,
        double scale,
        boolean rubberEnabled,
        double[] rubber)
        throws AcrException {
        if (isShapeDeleted(shapeIndex))
            return;

        BasicShape2D shape = getShapeAt(shapeIndex);
        // delete any vertices on the shape:
        _mesh2d.deleteVertex(
            1,
            -1,
            getShapeAt(shapeIndex),
            _geometry2d,
            null);

        // add geometry key points (editor may have introduced new key points):
        _mesh2d.AddGeometryKeyPointsOfShape(_geometry2d, shapeIndex);

        // break the geometry shape and add new vertices:
        _mesh2d.AddVerticesByDiscretizingShapeWithLengthScale(
            shape,
            shapeIndex,
            scale,
            rubberEnabled,
            rubber,
            null);

        // extract the boundary segments again:
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//DiscretizeShapeAndAddToMesh2D_original


    /**
     * Uses the same three-phase scheme as the length-scale DiscretizeAllShapesAndAddToMesh2D:
     * clear all live shapes, add all key points once, then discretize each shape. Per-shape errors
     * are swallowed.
     */
    public void DiscretizeAllShapesAndAddToMesh2D_original(
        double scale,
        boolean rubberEnabled,
        double[] rubber) {
        BasicShape2D shape;
        for (int s = 0; s < getNumberOfShapes(); s++) {
            try {
                if (isShapeDeleted(s))
                    continue;
                shape = getShapeAt(s);
                // delete any vertices on the shape:
                _mesh2d.deleteVertex(
                    1,
                    -1,
                    shape,
                    _geometry2d,
                    null);
            } catch (Throwable e) {
            }
        }

        // add geometry key points (editor may have introduced new key points):
        _mesh2d.AddAllGeometryKeyPoints(_geometry2d);

        for (int s = 0; s < getNumberOfShapes(); s++) {
            try {
                if (isShapeDeleted(s))
                    continue;
                shape = getShapeAt(s);
                // break the geometry shape and add new vertices:
                _mesh2d.AddVerticesByDiscretizingShapeWithLengthScale(
                    shape,
                    s,
                    scale,
                    rubberEnabled,
                    rubber,
                    null);
            } catch (Throwable e) {
            }
        }

        // extract the boundary segments again:
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//DiscretizeAllShapesAndAddToMesh2D_original


    /**
     * Uses the same per-shape loop as the point-count DiscretizeAllShapesAndAddToMesh2D, with
     * errors swallowed per shape and boundaries extracted once at the end.
     */
    public void DiscretizeAllShapesAndAddToMesh2D_original(
        int numPnts,
        boolean rubberEnabled,
        double[] rubber) {
        BasicShape2D shape;
        for (int s = 0; s < getNumberOfShapes(); s++) {
            try {
                if (isShapeDeleted(s))
                    continue;
                shape = getShapeAt(s);
                // delete any vertices on the shape:
                _mesh2d.deleteVertex(
                    1,
                    -1,
                    getShapeAt(s),
                    _geometry2d,
                    null);

                // add geometry key points (editor may have introduced new key points):
                _mesh2d.AddGeometryKeyPointsOfShape(_geometry2d, s);

                // break the geometry shape and add new vertices:
                _mesh2d.AddVerticesByDiscretizingShapeWithNumberOfPoints(
                    shape,
                    s,
                    numPnts,
                    rubberEnabled,
                    rubber,
                    null);
            } catch (Throwable e) {
            }
        }

        // extract the boundary segments again:
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//DiscretizeAllShapesAndAddToMesh2D_original



    /**
     * Returns Mesh2D's text summary of triangle areas. findMaxMinTriangleArea2 returns a double
     * array from the matching mesh query.
     */
    public String findMaxMinTriangleArea() {
        return _mesh2d.findMinMaxTriangleArea();
    }//findMaxMinTriangleArea


    public double[] findMaxMinTriangleArea2() {
        return _mesh2d.findMinMaxTriangleArea2();
    }//findMaxMinTriangleArea2


    /**
     * Returns Mesh2D's aspect-ratio summary as text. The ...2 variant below returns a double array
     * instead.
     */
    public String findMaxMinAspectRatio() {
        return _mesh2d.findMinMaxAspectRatio();
    }//findMaxMinAspectRatio


    public double[] findMaxMinAspectRatio2() {
        return _mesh2d.findMinMaxAspectRatio2();
    }//findMaxMinAspectRatio2


    /**
     * Mesh skewness is measured on the triangle mesh. The two methods that follow query the
     * structured 2D grid instead.
     */
    public double findMaxMeshSkewness() {
        return _mesh2d.findMaxSkewness();
    }


    public double findMaxGridSkewness() {
        return _grid2d.findMaxSkewness();
    }


    public double findMaxGridAspectRatio() {
        return _grid2d.findMaxAspectRatio();
    }


    public int getNumberOfTriangles() {
        return _mesh2d.getNumberOfTriangles();
    }


    /**
     * Splits mesh edges according to aspectRatio, optionally only inside the rubber band, then
     * renormalizes. Boundary segments are not re-extracted here.
     */
    public void BreakEdgesMesh2D(
        double aspectRatio,
        boolean rubberEnabled,
        double[] rubber)
        throws AcrException {
        _mesh2d.BreakEdges(aspectRatio, rubberEnabled, rubber);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//BreakEdgesMesh2D


    /**
     * Calls BreakCells at most 10 times and stops early at the first pass that returns 0.
     * BreakCellsMesh2D_2 prints that count as the number of new vertices added. For example,
     * passes returning 12, 3 and 0 run three times. Normalization runs once after the loop.
     */
    public void BreakCellsMesh2D(
        double aspectRatio,
        boolean makeConforming,
        boolean rubberEnabled,
        double[] rubber,
        boolean justBreakTrianglesWithSharedBrokenSegments)
        throws AcrException {
        for (int n = 0; n < 10; n++)
            if (0
                == _mesh2d.BreakCells(
                    aspectRatio,
                    makeConforming,
                    rubberEnabled,
                    rubber,
                    justBreakTrianglesWithSharedBrokenSegments)) {
                break;
            }
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//BreakCellsMesh2D
    
    
    /**
     * Uses the same loop as BreakCellsMesh2D with a caller-set limit, and prints the count of new
     * vertices after each pass. A limit of 0 or less runs no pass but still renormalizes.
     */
    public void BreakCellsMesh2D_2(
            double aspectRatio,
            boolean makeConforming,
            boolean rubberEnabled,
            double[] rubber,
            boolean justBreakTrianglesWithSharedBrokenSegments,
            int maxIterationCount)
            throws AcrException {
          int numNewPtsAdded;

            for (int n = 0; n < maxIterationCount; n++){
                numNewPtsAdded = _mesh2d.BreakCells(
                        aspectRatio,
                        makeConforming,
                        rubberEnabled,
                        rubber,
                        justBreakTrianglesWithSharedBrokenSegments);
                System.out.println("BreakCells2: " + numNewPtsAdded + " new vertices added");
                if (0 == numNewPtsAdded){
                    break;
                }
            }
            _mesh2d.NormalizeAllDisplayObjects(
                _normalizeScaleX,
                _normalizeScaleY,
                _normalizeOriginX,
                _normalizeOriginY);
        }//BreakCellsMesh2D2
    


    /**
     * Splits by area ratio in at most 10 passes, stopping at the first pass that returns 0, then
     * renormalizes once.
     */
    public void BreakCellsBasedOnAreaRatio(
        double aspectRatio,
        boolean makeConforming,
        boolean rubberEnabled,
        double[] rubber,
        boolean justBreakTrianglesWithSharedBrokenSegments)
        throws AcrException {
        for (int n = 0; n < 10; n++)
            if (0
                == _mesh2d.BreakCellsBasedOnAreaRatio(
                    aspectRatio,
                    makeConforming,
                    rubberEnabled,
                    rubber,
                    justBreakTrianglesWithSharedBrokenSegments)) {
                break;
            }
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//BreakCellsBasedOnAreaRatio


    /**
     * Splits by aspect ratio in at most 10 passes with the same early stop. This variant has no
     * makeConforming flag.
     */
    public void BreakCellsBasedOnAspectRatioMesh2D(
        double aspectRatio,
        boolean rubberEnabled,
        double[] rubber,
        boolean justBreakTrianglesWithSharedBrokenSegments)
        throws AcrException {
        for (int n = 0; n < 10; n++)
            if (0
                == _mesh2d.BreakCellsBasedOnAspectRatio(
                    aspectRatio,
                    rubberEnabled,
                    rubber,
                    justBreakTrianglesWithSharedBrokenSegments)) {
                break;
            }
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//BreakCellsBasedOnAspectRatioMesh2D


    public void MakeConstrainedToSelectedShapeMesh2D(int neighbourhood)
        throws AcrErrorException, AcrException {
        // Uses the selected shape and returns early on a negative selection. Boundary segments and
        // normalization are refreshed after the mesh is constrained.
        int shapeIndex = getSelectedShape();
        if (shapeIndex < 0)
            return;
        BasicShape2D shape = getShapeAt(shapeIndex);
        _mesh2d.MakeConstrainedToShape(shape, neighbourhood);
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//MakeConstrainedToSelectedShapeMesh2D



    public void MakeConformingToShapeMesh2D(
        int shapeIndex,
        boolean rubberEnabled,
        double[] rubber)
        throws AcrException {
        // Deleted shapes are skipped without error. For a live shape, boundaries are re-extracted
        // and the display renormalized after conforming.
        if (isShapeDeleted(shapeIndex))
            return;
        BasicShape2D shape = getShapeAt(shapeIndex);
        _mesh2d.MakeConformingToShape(
            shape,
            shapeIndex,
            rubberEnabled,
            rubber);
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//MakeConformingToShapeMesh2D


    /**
     * Applies MakeConformingToShape to every live shape. A Throwable from one shape is swallowed
     * so the others still run, and boundaries are extracted once at the end.
     */
    public void MakeConformingToAllShapesMesh2D(
        boolean rubberEnabled,
        double[] rubber) {
        for (int s = 0; s < getNumberOfShapes(); s++)
            try {
                if (isShapeDeleted(s))
                    continue;
                BasicShape2D shape = getShapeAt(s);
                _mesh2d.MakeConformingToShape(shape, s, rubberEnabled, rubber);
            } catch (Throwable e) {
            }
        _mesh2d.ExtractBoundarySegments(_geometry2d);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//MakeConformingToAllShapesMesh2D


    /**
     * The block, unblock and colour methods below set per-triangle flags in Mesh2D. They neither
     * renormalize nor re-extract boundary segments.
     */
    public void BlockTriangleMesh2d(int index) {
        _mesh2d.BlockTriangle(index);
    }//BlockTriangleMesh2d


    public void UnblockTriangleMesh2d(int index) {
        _mesh2d.UnblockTriangle(index);
    }//UnblockTriangleMesh2d


    public void BlockTrianglesOutsideAllShapesMesh2d() {
        // Boundary segments are extracted right after blocking, so the segments are computed from
        // the mesh with these triangles blocked.
        _mesh2d.BlockTrianglesOutsideAllShapes(_geometry2d);
        _mesh2d.ExtractBoundarySegments(_geometry2d);
    }//BlockTrianglesOutsideAllShapesMesh2d


    public void ColourTriangleMesh2d(int index) {
        _mesh2d.ColourTriangle(index);
    }//ColourTriangleMesh2d


    public void UnColourTriangleMesh2d(int index) {
        _mesh2d.UnColourTriangle(index);
    }//UnColourTriangleMesh2d


    public void UnColourAllMesh2D() {
        _mesh2d.UnColourAll();
    }//UnColourAllMesh2D


    public void ColourAllMesh2D() {
        _mesh2d.ColourAll();
    }//ColourAllMesh2D


    public void RefreshMesh2dBoundarySegments() {
        _mesh2d.ExtractBoundarySegments(_geometry2d);
    }//RefreshMesh2dBoundarySegments


    /**
     * Clears the mesh, then renormalizes so the display objects match the emptied mesh.
     */
    public void clearMesh2D() {
        _mesh2d.clearMesh();
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//clearMesh2D


    public void clearMesh2DRegions() {
        _mesh2d.clearRegions();
    }//clearMesh2DRegions


    /**
     * The region is created from the mesh; any error comes from Mesh2D as an AcrException.
     */
    public void createRegionSurroundingBlock(String name) throws AcrException {
        _mesh2d.createRegionSurroundingBlock(name);
    }//createRegionSurroundingBlock


    public Mesh2D.Mesh2DDisplayObject makeMesh2DDisplayObject(TransformUpdater transformUpdater) {
        // Builds a mesh display object with the geometry. The TransformUpdater is passed straight
        // through.
        return _mesh2d.makeDisplayObject(_geometry2d, transformUpdater);
    }//makeMesh2DDisplayObject


    public int findTriangleContainingPointInMesh2D(double xCo, double yCo) {
        return _mesh2d.findTriangleContainingPoint(xCo, yCo);
    }//findTriangleContainingPointInMesh2D


    // Grid2D operations

    public boolean findCellContainingPointInGrid2D(
        double xCo,
        double yCo,
        int[] ij) {
        // ij is passed through to Grid2D.findCellContainingPoint together with the point.
        return _grid2d.findCellContainingPoint(xCo, yCo, ij);
    }//findCellContainingPointInGrid2D


    public int findIContainingPointInGrid2D(double xCo) {
        return _grid2d.findIContainingPoint(xCo);
    }//findIContainingPointInGrid2D


    public int findJContainingPointInGrid2D(double yCo) {
        return _grid2d.findJContainingPoint(yCo);
    }//findJContainingPointInGrid2D


    /**
     * The one-argument form passes a single cell index, while the two-argument form below passes
     * an (i, j) pair.
     */
    public void ColourCellGrid2d(int iCell) {
        _grid2d.ColourCell(iCell);
    }//ColourCellGrid2d


    public void ColourCellGrid2d(int iCell, int jCell) {
        _grid2d.ColourCell(iCell, jCell);
    }//ColourCellGrid2d


    public void UnColourCellGrid2d(int iCell, int jCell) {
        _grid2d.UnColourCell(iCell, jCell);
    }//UnColourCellGrid2d


    public void UnColourAllGrid2D() {
        _grid2d.UnColourAll();
    }//UnColourAllGrid2D


    public void blockCellGrid2D(int iCell, int jCell) {
        // not implemented yet
    }//blockCellGrid2D


    public void unblockCellGrid2D(int iCell, int jCell) {
        // not implemented yet
    }//unblockCellGrid2D


    public void ColourCellsByNeighbourPaintingInGrid2D(double xCo, double yCo) {
        // Neighbour painting starts at the given point, and the geometry is passed along with it.
        _grid2d.ColourCellsByNeighbourPainting(xCo, yCo, _geometry2d);
    }//ColourCellsByNeighbourPaintingInGrid2D


    public void UnColourCellsByNeighbourPaintingInGrid2D(
        double xCo,
        double yCo) {
        _grid2d.UnColourCellsByNeighbourPainting(xCo, yCo, _geometry2d);
    }//UnColourCellsByNeighbourPaintingInGrid2D

    public void getDistance(int whichOptionIndex) {

        _mesh2d.getDistance(whichOptionIndex, _geometry2d);

    }

    public void ColourCellsAttachedToNamedShapes(
        String colShapeNames,
        boolean propagate,
        int layersToPropagate,
        String colour) {
        // Prints a trace line before forwarding.
        System.out.println("Inside Grid2DController");
        // Grid2D takes colour before layersToPropagate, so the two are passed in the opposite
        // order from this method's parameters.
        _grid2d.ColourCellsAttachedToNamedShapes(
            colShapeNames,
            propagate,
            colour,
            layersToPropagate,
                    _geometry2d);
    }//ColourCellsAttachedToNamedShapes


    public void deleteGrid2DRegions() {
        _grid2d.deleteAllGrid2DRegions();
    }//deleteGrid2DRegions


    public void deleteGrid2DRegion(String name) {
        _grid2d.deleteGrid2DRegion(name);
    }//deleteGrid2DRegion


    public void deleteGrid3DRegions() {
    	// Returns quietly when no 3D grid exists.
    	if(null == _grid3d)
    		return;
        _grid3d.deleteAllGrid3DRegions();
    }//deleteGrid3DRegions


    public void deleteGrid3DRegion(String name) {
        // Needs a 3D grid; there is no null guard, so a missing grid raises NullPointerException.
        _grid3d.deleteGrid3DRegion(name);
    }//deleteGrid3DRegion


    public void viewGrid2DRegion(String name) {
        // The one-argument form and the form with the enable flag below both forward to
        // Grid2D.viewGrid2DRegion.
        _grid2d.viewGrid2DRegion(name);
    }//viewGrid2DRegion


    public void viewGrid2DRegion(String name, boolean enable) {
        _grid2d.viewGrid2DRegion(name, enable);
    }//viewGrid2DRegion


    public void unviewGrid2DRegion(String name) {
        _grid2d.unviewGrid2DRegion(name);
    }//unviewGrid2DRegion


    public String[] getGrid2DRegionNames() {
        return _grid2d.getRegionNames();
    }//getGrid2DRegionNames


    public int numberOfRegions() {
        return _grid2d.numberOfRegions();
    }//numberOfRegions


    public void viewGridIJ(int iPos, int jPos) {
        _grid2d.viewGridIJ(iPos, jPos);
    }


    public void killCellsByNeighbourPaintingInMesh2D(double xCo, double yCo) {
        // Kills mesh cells reached by painting from the point, then recomputes the boundary
        // segments from the mesh in its new state.
        _mesh2d.killCellsByNeighbourPainting(xCo, yCo, _geometry2d);
        _mesh2d.ExtractBoundarySegments(_geometry2d);
    }//killCellsByNeighbourPaintingInMesh2D


    public void UnKillCellsByNeighbourPaintingInMesh2D(
        double xCo,
        double yCo) {
        // Reverses the painting kill from the point and recomputes the boundary segments in the
        // same way.
        _mesh2d.UnKillCellsByNeighbourPainting(xCo, yCo, _geometry2d);
        _mesh2d.ExtractBoundarySegments(_geometry2d);
    }//UnKillCellsByNeighbourPaintingInMesh2D


    public void ColourCellsByNeighbourPaintingInMesh2D(
        double xCo,
        double yCo,
        boolean lockWithPilotNode,
        double[] rubber) {
        // Only colouring is requested here. lockWithPilotNode and rubber are handed on unchanged,
        // and boundaries are not re-extracted.
        _mesh2d.ColourCellsByNeighbourPainting(
            xCo,
            yCo,
            _geometry2d,
            lockWithPilotNode,
            rubber);
    }//ColourCellsByNeighbourPaintingInMesh2D


    public void UnColourCellsByNeighbourPaintingInMesh2D(
        double xCo,
        double yCo,
        boolean lockWithPilotNode,
        double[] rubber) {
        _mesh2d.UnColourCellsByNeighbourPainting(
            xCo,
            yCo,
            _geometry2d,
            lockWithPilotNode,
            rubber);
    }//UnColourCellsByNeighbourPaintingInMesh2D


    public void ColourCellsAndVerticesAttachedToNamedShapesMesh2D(String colour) {
        // The geometry is passed so Mesh2D can match the named shapes against the mesh.
        _mesh2d.ColourCellsAndVerticesAttachedToNamedShapes(colour, _geometry2d);
    }//ColourCellsAndVerticesAttachedToNamedShapesMesh2D


    public void BreakMesh2DTrianglesIntoEquilateralTrianglesAtShortestEdge(
        boolean lockWithPilotNode,
        double[] rubber,
        boolean viewMesh) {
        // Breaks triangles at their shortest edge as Mesh2D defines, then renormalizes the
        // display.
        _mesh2d.BreakTrianglesIntoEquilateralTrianglesAtShortestEdge(
            lockWithPilotNode,
            rubber,
            viewMesh);
        _mesh2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//BreakMesh2DTrianglesIntoEquilateralTrianglesAtShortestEdge


    public int countTrianglesInMesh2D() {
        return _mesh2d.countTriangles();
    }//countTrianglesInMesh2D


    /**
     * The finally block flushes and closes all three writers even when writeDataSet throws, so
     * callers must not reuse them. The null check runs before the try, so on that error the
     * writers stay open.
     */
    public void writeTrianglesInMesh2D(
        PrintWriter vertexWriter,
        PrintWriter faceWriter,
        PrintWriter boundaryWriter)
        throws AcrException, IOException {
        if (null == _mesh2d)
            throw new AcrException("No mesh2d defined.");

        try {
            _mesh2d.writeDataSet(vertexWriter, faceWriter, boundaryWriter);
        } finally {
            vertexWriter.flush();
            vertexWriter.close();
            faceWriter.flush();
            faceWriter.close();
            boundaryWriter.flush();
            boundaryWriter.close();
        }
    }//writeTrianglesInMesh2D


    public void writeTrianglesInMesh2D(
        String vertexFileName,
        String faceFIleName,
        String boundaryFileName)
        throws AcrException, IOException {
        // One FileWriter is opened per name, which replaces any existing file. The writer overload
        // then closes all three.
        writeTrianglesInMesh2D(
            new PrintWriter(new FileWriter(vertexFileName)),
            new PrintWriter(new FileWriter(faceFIleName)),
            new PrintWriter(new FileWriter(boundaryFileName)));
    }//writeTrianglesInMesh2D


    /**
     * Creates a new Mesh3D from the current 2D mesh, replacing any earlier 3D mesh. Every
     * parameter passes unchanged to initFromMesh2D.
     */
    public void initMesh3D(
      double minZ,
      double maxZ,
      double minSlope,
      double maxSlope,
      double deltaSlope,
      double maxAreas,
      double skewFactor,
      double smoothFactor,
      int numSmoothEdgeIterations,
      int numSwapCycles,
      String defaultStyle,
      String outFile)
      throws AcrException {
        // Only a null 2D mesh is rejected; an empty 2D mesh still goes through to Mesh3D.
        if (null == _mesh2d)
            throw new AcrException("No mesh2d defined.");

        _mesh3d = new Mesh3D();
        _mesh3d.initFromMesh2D(_mesh2d, minZ, maxZ, minSlope, maxSlope, deltaSlope,
                maxAreas, skewFactor, smoothFactor, numSmoothEdgeIterations, numSwapCycles, defaultStyle, outFile);
    }//initMesh3D


    public void extrudeMeshZAxisSpecifiedPlanes(
            double z0,
            double z1,
            int numPls,
            double[] slopeBT,
            int[] holes,
            double[] radius) throws AcrException{
            // Creates a fresh Mesh3D by extruding the 2D mesh between z0 and z1 with numPls
            // planes. slopeBT, holes and radius pass through unchanged.
            if (null == _mesh2d)
                throw new AcrException("No mesh2d defined.");
            System.out.println("extrudeMeshZAxisSpecifiedPlanes");
            _mesh3d = new Mesh3D();

            _mesh3d.extrudeMeshZAxisSpecifiedPlanes(_mesh2d, z0, z1, numPls, slopeBT, holes, radius);
        }//extrudeMeshZAxisSpecifiedPlanes


    public void writeTetsInMesh3D(
        PrintWriter nodeWriter,
        PrintWriter tetWriter,
        PrintWriter triWriter)
        throws AcrException, IOException {
        // Writes tetrahedra, then flushes and closes the writers. There is no finally block, so
        // the writers are closed only when writeDataSet returns normally, and they are never
        // closed when _mesh3d is null.
        if (null == _mesh3d)
            throw new AcrException("No mesh3d defined.");
        _mesh3d.writeDataSet(nodeWriter, tetWriter, triWriter);

        nodeWriter.flush();
        nodeWriter.close();
        tetWriter.flush();
        tetWriter.close();
        triWriter.flush();
        triWriter.close();
    }//writeTetsInMesh3D


    public void writePrismsInMesh3D(
        PrintWriter nodeWriter,
        PrintWriter prismWriter,
        PrintWriter triWriter)
        throws AcrException, IOException {
        // Writes prisms with the same closing rule as writeTetsInMesh3D: the writers are closed
        // only after a normal return.
        if (null == _mesh3d)
            throw new AcrException("No mesh3d defined.");
        _mesh3d.writePrismDataSet(nodeWriter, prismWriter, triWriter);

        nodeWriter.flush();
        nodeWriter.close();
        prismWriter.flush();
        prismWriter.close();
        triWriter.flush();
        triWriter.close();
    }//writePrismsInMesh3D


    public void writeTetsInMesh3D(
        String nodeFile,
        String tetFile,
        String triFile)
        throws AcrException, IOException {
        // Opens the three files and delegates to the PrintWriter overload, which closes them.
        writeTetsInMesh3D(
            new PrintWriter(new FileWriter(nodeFile)),
            new PrintWriter(new FileWriter(tetFile)),
            new PrintWriter(new FileWriter(triFile)));
    }//writeTetsInMesh3D


    public void writePrismsInMesh3D(
        String nodeFile,
        String prismFile,
        String triFile)
        throws AcrException, IOException {
        // Opens node, prism and triangle files and delegates to the PrintWriter overload.
        writePrismsInMesh3D(
            new PrintWriter(new FileWriter(nodeFile)),
            new PrintWriter(new FileWriter(prismFile)),
            new PrintWriter(new FileWriter(triFile)));
    }//writePrismsInMesh3D


    public String makeMesh2DLocateList(String locate)
        throws AcrException {
        // Both locate helpers turn a locate string into text through the 2D mesh.
        return _mesh2d.makeLocateList(locate);
    }//makeMesh2DLocateList


    public String makeMesh2DLocatePair(String locate)
        throws AcrException {
        return _mesh2d.makeLocatePair(locate);
    }//makeMesh2DLocatePair


    public String makeGrid2DRegionFromIJ(
        int minI,
        int maxI,
        int minJ,
        int maxJ,
        String name)
        throws AcrException {
        // Creates a named 2D grid region over the index box and returns the text Grid2D builds for
        // it.
        return _grid2d.createGrid2DRegionFromIJ(minI, maxI, minJ, maxJ, name);
    }//makeGrid2DRegionFromIJ


    public String makeGrid2DRegionFromIJList(intVector iVec,intVector jVec,String name)
        throws AcrException {
        // The i and j vectors are read in parallel as index pairs by Grid2D.
        return _grid2d.createGrid2DRegionFromIJList(iVec, jVec, name);
    }//makeGrid2DRegionFromIJList


    public String makeGrid2DPairRegion(intVector iVec,intVector jVec,String name)
        throws AcrException {
        return _grid2d.createGrid2DPairRegion(iVec, jVec, name);
    }//makeGrid2DPairRegion


    public String makeGrid3DRegionFromIJK(
        int[] izInerval,
        String name) {
        // Needs a 3D grid; there is no null guard here.
        return _grid3d.createGrid3DRegionFromIJK(
            izInerval,
            name);
    }//makeGrid3DRegionFromIJK


    public String makeGrid3DRegionFromIJKList(
        intVector iVec,
        intVector jVec,
        intVector kVec,
        String name){
       // Needs a 3D grid; the three vectors go to Grid3D unchanged.
       return _grid3d.createGrid3DRegionFromIJKList(
                iVec,
                jVec,
                kVec,
                name);
    }//makeGrid3DRegionFromIJKList


    public String createRegionFromPolygon(double[] xpolygon,double[] ypolygon,String name){

        // The polygon is given as parallel x and y arrays, and the region is built from the grid
        // cells inside it.
        return _grid2d.createRegionFromCellsInsidePolygon(xpolygon, ypolygon, name);
    }//createRegionFromPolygon


    public String makeGrid2DRegionFromColoredCells(String name)
        throws AcrException {
        return _grid2d.createGrid2DRegionColoredCells(name);
    }//makeGrid2DRegionFromColoredCells


    public String makeRegionWithXY(double x1, double y1, double x2, double y2,String name){
        return _grid2d.makeRegionWithXY(x1,y1,x2,y2,name);
    }//makeRegionWithXY


    public String makeLocateCOORRegionWithXY(double xmin,double ymin,double xmax,double ymax,String name){
        return _grid2d.makeLocateCOORRegionWithXY(xmin,ymin,xmax,ymax,name);
    }


    public String makeLocateCOORRegionWithXYZ(double xmin,double ymin,double zmin,
            double xmax,double ymax,double zmax,String name){
        // Needs a 3D grid; there is no null guard here.
        return _grid3d.makeLocateCOORRegionWithXYZ(xmin,ymin,zmin,xmax,ymax,zmax,name);
    }


    public String add3DLocateCommandFromString(String locate) {
        return _grid3d.add3DLocateCommandFromString(locate);
    }//add3DLocateCommandFromString


    public String add2DLocateCommandFromString(String locate) {
        return _grid2d.add2DLocateCommandFromString(locate);
    }//add2DLocateCommandFromString


    public String addMesh2DLocateCommandFromString(
        String locate,
        String name)
        throws AcrException {
        // Adds a locate command from text to the 2D mesh under the given name.
        return _mesh2d.addMesh2DLocateCommandFromString(locate, name);
    }//addMesh2DLocateCommandFromString


    public void listGrid2DRegions() throws AcrException {
        _grid2d.ListRegions();
    }//listGrid2DRegions


    public void markMesh2DcellsWithThresholdSkewness(double skewness) {
        // These mark methods act on the triangle mesh. The similarly named mark2Dcells methods
        // further down act on the structured 2D grid.
        _mesh2d.mark2DcellsWithThresholdSkewness(skewness);
    }

    public void markMesh2DcellsWithHighAspectRatio(double aspectratio) {
        _mesh2d.mark2DcellsWithHighAspectRatio(aspectratio);
    }

    public void markMesh2DcellsWithAreaGreaterThan(double area) {
        _mesh2d.mark2DcellsWithAreaGreaterThan(area);
    }

    public void markMesh2DcellsWithAreaLessThan(double area) {
        _mesh2d.mark2DcellsWithAreaLessThan(area);
    }

    public void markMesh2DcellsWithOverlap() {
        _mesh2d.mark2DcellsWithOverlap();
    }

    /**
     * SAX handler for the controller's own XML block. As an inner class it writes the enclosing
     * controller's fields directly, parsing each element's trimmed text with Double.parseDouble,
     * so malformed text throws NumberFormatException. Elements without a method here fall to
     * BfcHandlerImpl's handling. The scales set here are overwritten when readGeoFile then calls
     * updateNormalizations, while the factors and displacements persist and feed that
     * recomputation.
     */
    public class LoadXMLData extends BfcHandlerImpl {
        
        public void handle_normalizeScaleY(String value, AttributeList attr)
        throws SAXException { _normalizeScaleY = Double.parseDouble(value.trim()); }

        public void handle_normalizeScaleX(String value, AttributeList attr)
        throws SAXException { _normalizeScaleX = Double.parseDouble(value.trim()); }
        
        public void handle_displaceOriginY(String value, AttributeList attr)
        throws SAXException { _displaceOriginY = Double.parseDouble(value.trim()); }

        public void handle_displaceOriginX(String value, AttributeList attr)
        throws SAXException { _displaceOriginX = Double.parseDouble(value.trim()); }

        public void handle_normalizeScaleFactorY(String value, AttributeList attr)
        throws SAXException { _normalizeScaleFactorY = Double.parseDouble(value.trim()); }

        public void handle_normalizeScaleFactorX(String value, AttributeList attr)
        throws SAXException { _normalizeScaleFactorX = Double.parseDouble(value.trim()); }
    }//LoadXMLData

    /**
     * Routing handler that readGeoFile passes to BfcParser. Nothing is forwarded until the
     * acrStructuredGrid2D start tag sets _read. Each section start tag then points _delegate at
     * that section's handler, and the matching end tag clears it. Every data and nested element
     * callback goes to the current delegate, so a name such as normalizeScaleY reaches whichever
     * handler owns the open section.
     */
    public class LoadXMLDataController extends BfcHandlerImpl {
        private LoadXMLData _loadGrid2DControllerData;
        private Geometry2D.LoadXMLData _loadGeometry2DData;
        private Topology2D.LoadXMLData _loadTopology2DData;
        private Grid2D.LoadXMLData _loadGrid2DData;

        /**
         * True only between the acrStructuredGrid2D start and end tags. Every callback checks it
         * first, so content outside that root is ignored.
         */
        private boolean _read = false;

        /**
         * Handler of the section currently open, or null between sections. Sections do not nest:
         * any section end tag sets it back to null. A data element that arrives between sections
         * while _read is true therefore throws NullPointerException.
         */
        private BfcHandlerImpl _delegate;

        public LoadXMLDataController(Geometry2D.LoadXMLData geometry2DData,
                Topology2D.LoadXMLData topology2DData,
                Grid2D.LoadXMLData grid2DData) {
            _loadGeometry2DData = geometry2DData;
            _loadTopology2DData = topology2DData;
            _loadGrid2DData = grid2DData;

            // Only the controller block handler is created here. The other three come from the
            // objects they fill.
            _loadGrid2DControllerData = new LoadXMLData();

            _delegate = null;
        }//LoadXMLDataController

        public void start_acrStructuredGrid2D(AttributeList attr)
        throws SAXException { _read = true; }

        public void end_acrStructuredGrid2D()
        throws SAXException { _read = false; }

        /**
         * Section start tags only switch the delegate; their attributes are not used.
         */
        public void start_Grid2DController(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate = _loadGrid2DControllerData;
        }
        public void end_Grid2DController()
        throws SAXException {
            if (!_read) return;

            _delegate = null;
        }

        public void start_Geometry2D(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate = _loadGeometry2DData;
        }
        public void end_Geometry2D()
        throws SAXException {
            if (!_read) return;

            _delegate = null;
        }

        public void start_Topology2D(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate = _loadTopology2DData;
        }
        public void end_Topology2D()
        throws SAXException {
            if (!_read) return;

            _delegate = null;
        }

        public void start_Grid2D(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate = _loadGrid2DData;
        }
        public void end_Grid2D()
        throws SAXException {
            if (!_read) return;

            _delegate = null;
        }

        // Data elements in Geometry2D

        public void handle_tolerance(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            // Forwarded as it stands, and the delegate decides what the element means. Every
            // forwarding method below follows this pattern behind the same _read check.
            _delegate.handle_tolerance(data, attr);
        }

        public void start_keyPoints(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_keyPoints(attr);
        }
        public void end_keyPoints()
        throws SAXException {
            if (!_read) return;

            _delegate.end_keyPoints();
        }

        // Data elements in Topology2D

        public void handle_iverts(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_iverts(data, attr);
        }

        public void handle_size(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_size(data, attr);
        }

        public void handle_intdata(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_intdata(data, attr);
        }

        public void start_iFaces(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_iFaces(attr);
        }
        public void end_iFaces()
        throws SAXException {
            if (!_read) return;

            _delegate.end_iFaces();
        }

        public void start_mergecp(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_mergecp(attr);
        }
        public void end_mergecp()
        throws SAXException {
            if (!_read) return;

            _delegate.end_mergecp();
        }

        // Data elements in Grid2D

        public void handle_NumberOfKeyPoints(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_NumberOfKeyPoints(data, attr);
        }

        public void handle_jlines(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_jlines(data, attr);
        }

        public void handle_normalizeScaleY(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            // Inside the Grid2DController section this reaches LoadXMLData and sets the controller
            // field. Inside another section it reaches that section's handler instead.
            _delegate.handle_normalizeScaleY(data, attr);
        }

        public void handle_normalizeScaleX(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_normalizeScaleX(data, attr);
        }

        public void start_mergemap(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_mergemap(attr);
        }
        public void end_mergemap()
        throws SAXException {
            if (!_read) return;

            _delegate.end_mergemap();
        }

        public void start_Side2D(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_Side2D(attr);
        }
        public void end_Side2D()
        throws SAXException {
            if (!_read) return;

            _delegate.end_Side2D();
        }

        public void handle_NumberOfShapes(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_NumberOfShapes(data, attr);
        }

        public void start_jTopologyFaceToGridMapper(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_jTopologyFaceToGridMapper(attr);
        }
        public void end_jTopologyFaceToGridMapper()
        throws SAXException {
            if (!_read) return;

            _delegate.end_jTopologyFaceToGridMapper();
        }

        public void handle_doubledata(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_doubledata(data, attr);
        }

        public void start_cp(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_cp(attr);
        }
        public void end_cp()
        throws SAXException {
            if (!_read) return;

            _delegate.end_cp();
        }

        public void start_shapes(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_shapes(attr);
        }
        public void end_shapes()
        throws SAXException {
            if (!_read) return;

            _delegate.end_shapes();
        }

        public void handle_jverts(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_jverts(data, attr);
        }

        public void start_flag(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_flag(attr);
        }
        public void end_flag()
        throws SAXException {
            if (!_read) return;

            _delegate.end_flag();
        }

        public void start_objectdata(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_objectdata(attr);
        }
        public void end_objectdata()
        throws SAXException {
            if (!_read) return;

            _delegate.end_objectdata();
        }

        public void handle_displaceOriginY(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            // Inside the controller section this sets _displaceOriginY, which updateNormalizations
            // then adds to the box midpoint.
            _delegate.handle_displaceOriginY(data, attr);
        }

        public void handle_displaceOriginX(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_displaceOriginX(data, attr);
        }

        public void start_lock(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_lock(attr);
        }
        public void end_lock()
        throws SAXException {
            if (!_read) return;

            _delegate.end_lock();
        }

        public void start_dead(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_dead(attr);
        }
        public void end_dead()
        throws SAXException {
            if (!_read) return;

            _delegate.end_dead();
        }

        public void start_y(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_y(attr);
        }
        public void end_y()
        throws SAXException {
            if (!_read) return;

            _delegate.end_y();
        }

        public void start_x(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_x(attr);
        }
        public void end_x()
        throws SAXException {
            if (!_read) return;

            _delegate.end_x();
        }

        public void start_jFaces(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_jFaces(attr);
        }
        public void end_jFaces()
        throws SAXException {
            if (!_read) return;

            _delegate.end_jFaces();
        }

        public void handle_normalizeScaleFactorY(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            // Inside the controller section this sets the user y factor that updateNormalizations
            // multiplies into its scale.
            _delegate.handle_normalizeScaleFactorY(data, attr);
        }

        public void handle_normalizeScaleFactorX(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_normalizeScaleFactorX(data, attr);
        }

        public void handle_ilines(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_ilines(data, attr);
        }

        public void handle_normalizeOriginY(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            // LoadXMLData defines no handler for this element, so inside the controller section it
            // falls to BfcHandlerImpl. updateNormalizations recomputes the origin in any case.
            _delegate.handle_normalizeOriginY(data, attr);
        }

        public void handle_normalizeOriginX(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_normalizeOriginX(data, attr);
        }

        public void handle_flip(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_flip(data, attr);
        }
        
        // Data elements in Side2D
        
        public void start_Line2D(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            // Shape elements such as Line2D, the arcs and Spline2D are not sections here. They are
            // forwarded to whichever section handler is current.
            _delegate.start_Line2D(attr);
        }
        public void end_Line2D()
        throws SAXException {
            if (!_read) return;

            _delegate.end_Line2D();
        }

        
        public void handle_ShapeIndices(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_ShapeIndices(data, attr);
        }        
        
        
        public void handle_values(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_values(data, attr);
        }
        
        public void start_iTopologyFaceToGridMapper(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_iTopologyFaceToGridMapper(attr);
        }
        public void end_iTopologyFaceToGridMapper()
        throws SAXException {
            if (!_read) return;

            _delegate.end_iTopologyFaceToGridMapper();
        }        
        
        // Data elements in CircularArc2D
        
        public void start_CircularArc2D(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_CircularArc2D(attr);
        }
        public void end_CircularArc2D()
        throws SAXException {
            if (!_read) return;

            _delegate.end_CircularArc2D();
        }        
        
        
        // Data elements in EllipticArc2D
        
        public void start_EllipticArc2D(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.start_EllipticArc2D(attr);
        }
        public void end_EllipticArc2D()
        throws SAXException {
            if (!_read) return;

            _delegate.end_EllipticArc2D();
        }
        
        
        public void handle_centerX(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            // Arc centre, radius and angle elements are forwarded in the same way and are only
            // meaningful to the handler of the open section.
            _delegate.handle_centerX(data, attr);
        }
        public void handle_centerY(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_centerY(data, attr);
        }
        public void handle_radius(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_radius(data, attr);
        }
        public void handle_radiusMinor(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_radiusMinor(data, attr);
        }
        public void handle_radiusMajor(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_radiusMajor(data, attr);
        }
        
        public void handle_startAngleRadians(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_startAngleRadians(data, attr);
        }
        public void handle_endAngleRadians(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_endAngleRadians(data, attr);
        }
        public void handle_sweepAngleRadians(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_sweepAngleRadians(data, attr);
        }
        
        public void handle_name(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_name(data, attr);
        }    
        
        
        //  Spline handlers

        public void start_Spline2D(AttributeList attr)
        throws SAXException {
            if (!_read) return;

            // The spline elements that follow are likewise passed on whole to the current
            // delegate.
            _delegate.start_Spline2D(attr);
        }
        
        public void end_Spline2D()
        throws SAXException {
            if (!_read) return;

            _delegate.end_Spline2D();
        }
        
        public void handle_Degree(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_Degree(data, attr);
        }

        public void handle_NumberOfFitPoints(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_NumberOfFitPoints(data, attr);
        }
        
        public void handle_FitPoints(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_FitPoints(data, attr);
        }
        
        public void handle_NumberOfControlPoints(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_NumberOfControlPoints(data, attr);
        }
        public void handle_ControlPoints(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_ControlPoints(data, attr);
        }
        public void handle_NumberOfKnotPoints(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_NumberOfKnotPoints(data, attr);
        }
        public void handle_KnotPoints(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_KnotPoints(data, attr);
        }
        public void handle_SplineOption(String data, AttributeList attr)
        throws SAXException {
            if (!_read) return;

            _delegate.handle_SplineOption(data, attr);
        }
    }//LoadXMLDataController

    public Grid2D getGrid2D() {
        // The getters return the live objects held in the fields. The 3D getters may return null.
        return _grid2d;
    }//getGrid2D
    
    public Grid3D getGrid3D(){
        return _grid3d;
    }//getGrid3D
   
    public Mesh2D getMesh2D() {
        return _mesh2d;
    }//getMesh2D

    public Mesh3D getMesh3D() {
        return _mesh3d;
    }//getMesh3D



    public void writeGeometryInAnsysFormat(String fileName) throws AcrException, IOException{
        // Writes the geometry in Ansys format to a new file. The writer is closed only after a
        // normal return.
        PrintWriter out = new PrintWriter(new FileWriter(fileName));
        _geometry2d.writeGeometryInAnsysFormat(out);
        out.flush();out.close();out = null;        
    }//writeGeometryInAnsysFormat


    
    // Geometry2D operations
    
    public BasicShape2D getShapeAt(int shapeIndex) {
        // Shapes are addressed by index through Geometry2D. Deleted shapes are still returned, so
        // callers test isShapeDeleted themselves.
        return _geometry2d.getShapeAt(shapeIndex);
    }//getShapeAt


    public int getNumberOfShapes() {
        return _geometry2d.getNumberOfShapes();
    }//getNumberOfShapes


    public int getSelectedShape() {
        // A negative value means no selection, as the callers in this class test shapeIndex < 0.
        return _geometry2d.getSelectedShape();
    }//getSelectedShape


    public void selectShape(int shapeIndex) {
        _geometry2d.selectShape(shapeIndex);
    }//selectShape

    public void showShapeProperty(
            boolean ssp,
            int shapeIndex){
        // The arguments are swapped when forwarded, because Geometry2D takes the index first.
        _geometry2d.showShapeProperty(shapeIndex, ssp);
    }//showShapeProperty
    
    
    public void unSelectShape() {
        // -1 serves as the index for no selection.
        selectShape(-1);
    }//unSelectShape


    public void setNameForShape(int shapeIndex, String name) {
        // Any failure, such as an index with no shape, is printed and otherwise ignored.
        try {
            getShapeAt(shapeIndex).setName(name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }//setNameForShape


    public void flip3DGrid() throws AcrException{
        // Prints a notice and returns when no 3D grid exists.
        if(null == _grid3d){
            AcrSystem.out.println("No 3D grid.");
            return;
        }
        _grid3d.flip();
    }//flip3DGrid
    

    public void project3DSurfaceToThetaPlane(
            int permuteR,
            int permuteS,
            int permuteT,
            int surfaceType,
            int surfaceIndex,
            int regionIndex,
            double baseRadius
            )
           throws AcrException{

        // A missing 3D grid is reported on the error stream and nothing else happens.
        if(null == _grid3d){
            AcrSystem.err.println("No 3D grid to read into.");
            return;
        }

        _grid3d.project3DSurfaceToThetaPlane(
                permuteR, permuteS, permuteT,
                surfaceType,surfaceIndex, regionIndex, baseRadius);

    }//project3DSurfaceToThetaPlane



    public void readPartGrid(
            boolean grid3d,
            int surface,
            int izone,
            int zone,
            int istart, int iend,
            int jstart, int jend,
            int kstart, int kend,
            boolean singlebuffer,
            boolean interpolateSurfaceI,
            boolean interpolateSurfaceJ,
            String fileName) throws IOException, AcrException{
            
            // Reads part of a grid file into the 3D grid when grid3d is true, and otherwise into
            // the 2D grid.
            if(grid3d){
            
                if(null == _grid3d){
                    AcrSystem.err.println("No 3D grid to read into.");                
                    return;
                }
          
                _grid3d.readPartGrid(
                    surface,
                    izone, zone,
                    istart, iend,
                    jstart, jend,
                    kstart, kend,
                    singlebuffer,
                    interpolateSurfaceI,
                    interpolateSurfaceJ,
                    fileName);

            }else{
              _grid2d.readPartGrid(
                    surface,
                    izone, zone,
                    istart, iend,
                    jstart, jend,
                    kstart, kend,
                    singlebuffer,
                    interpolateSurfaceI,
                    interpolateSurfaceJ,
                    fileName);

                // Only the 2D branch renormalizes the display, and it uses the stored values
                // without recomputing the scale.
                _grid2d.NormalizeAllDisplayObjects(
                    _normalizeScaleX,
                    _normalizeScaleY,
                    _normalizeOriginX,
                    _normalizeOriginY);
            }

        }//readPartGrid

    public void writePartGrid(
            boolean grid3d,
            int izone,
            int zone,
            int istart, int iend,
            int jstart, int jend,
            String fileName) throws IOException{
            
            // Writes the selected part of the 3D grid when grid3d is true and one exists, and
            // otherwise the 2D grid.
            if(grid3d){
                if(null == _grid3d){
                    AcrSystem.err.println("No 3D grid to write.");                
                    return;
                }
                _grid3d.writePartGrid(
                    izone, zone,
                    istart, iend,
                    jstart, jend,                    
                    fileName);
            }else{
              _grid2d.writePartGrid(
                      izone, zone,
                      istart, iend,
                      jstart, jend,
                        fileName);
            }
        }//writePartGrid
    

    public void GTRELocateFlare(
            double x0,
            double y0,
            double z0,
            double x1,
            double y1,
            double z1,            
            double dhMin,
            double dhMax,
            double dhMidEps,
            double dtMin,            
            String fileName,
            int regionType,
            int izone,
            int zone,
            int zoneFace,
            int izoneMax,
            int zoneMax            
            ) throws IOException{

          // Needs a 3D grid. The shared GTRE is created on first use and reused, and the grid is
          // passed in on each call.
          if(null == _grid3d){
              AcrSystem.out.println("No 3D Grid Defined");
              return;
          }
            
          if(null == _gtre)
              _gtre = new GTRE();
          
          _gtre.LocateFlare(x0, y0, z0, x1, y1, z1, dhMin, dhMax, dhMidEps, dtMin, 
            fileName, _grid3d, regionType, izone, zone, zoneFace, izoneMax, zoneMax);
      }//GTRELocateFlare


    public void GTRELocateFlareMesh3D(
            double x0,
            double y0,
            double z0,
            double x1,
            double y1,
            double z1,
            double dhMin,
            double dhMax,
            double dhMidEps,
            double dtMin,
            String fileName
            ) throws IOException, AcrException {

          // Works on the 3D mesh instead of the grid and shares the same lazily created GTRE.
          if(null == _mesh3d){
              AcrSystem.out.println("No 3D Mesh Defined");
              return;
          }
            
          if(null == _gtre)
              _gtre = new GTRE();
          
          _gtre.LocateFlare(
                  x0, y0, z0,
                  x1, y1, z1,
                  dhMin, dhMax, dhMidEps, dtMin,
                  fileName, _mesh3d          );
      }//GTRELocateFlareMesh3D

   
  public void popTransformStack(){
    // Pops the 3D grid's transform stack, or prints a notice when no 3D grid exists.
    if(null == _grid3d){
        AcrSystem.out.println("No 3D Grid Defined");
        return;
    }
    _grid3d.popTransformStack();
  }//popTransformStack

  public void synchronizeGrid3DWithGrid2DinZone(int topo,int zone,int iver, int jver){
    // Aligns the 3D grid with the 2D grid inside one topology zone at the given vertex indices.
    if(null == _grid3d){
        AcrSystem.out.println("No 3D Grid Defined");
        return;
    }
    _grid3d.synchronizeWithGrid2DinZone(_grid2d,topo,zone,iver,jver);
  }//synchronizeGrid3DWithGrid2DinZone


    public void punchArcInTopology(
            double x1,
            double y1,
            double x3,
            double y3,
            double cntrx,
            double cntry,
            double p1rh,
            double p1rt,
            boolean p1re,
            int p1r,
            int p1rr,
            int p1nrf,
            int p1nrc,
            int p1ns,
            int p1ce,
            int p1cv,
            int p1ch,
            int p1cc,
            boolean lock
            ) {
        // Punches the arc into the topology, then renormalizes only the topology display with the
        // stored values. The view scale is not recomputed, so topology outside the geometry's
        // bounding box does not enlarge the view.
        _topology2d.punchArc(x1, y1, x3, y3,cntrx,cntry,p1rh, p1rt,p1re,p1r,p1rr,
                p1nrf,p1nrc,p1ns,p1ce,p1cv,p1ch,p1cc,lock);
        _topology2d.NormalizeAllDisplayObjects(
                _normalizeScaleX,
                _normalizeScaleY,
                _normalizeOriginX,
                _normalizeOriginY);
    }

    public void redistributePointsAlongArcLength(
            int cellsOnArc,
            int funct,
            int iline,
            int jline,
            int iKillRegion,
            double alpha,
            double beta,
            double scaling,
            boolean silent,
            int[] iloopsLines_ijloops){
       // All parameters, including the loop array, pass to Grid2D unchanged.
       _grid2d.redistributePointsAlongArcLength(
               cellsOnArc,
               funct,
               iline,
               jline,
               iKillRegion,
               alpha,beta,scaling,silent, iloopsLines_ijloops);

       // skip the display update for very large grids
       if(_grid2d.getIverts()*_grid2d.getJverts()>1000000)
           return;
       // Reached only for grids of at most 1,000,000 vertices. A 1000 by 1000 grid gives exactly
       // 1,000,000 and is refreshed, while 1001 by 1000 gives 1,001,000 and keeps its old display
       // normalization.
       _grid2d.NormalizeAllDisplayObjects(
                    _normalizeScaleX,
                    _normalizeScaleY,
                    _normalizeOriginX,
                    _normalizeOriginY);
    }//redistributePointsAlongArcLength




    /**
     * Add an i-line or a j-line.
     * 
     * @param isILine
     *        a flag indicating whether i- or j-line will be added.
     * @param lineIndex
     *        index of the line at which the new line is added.
     */
    public void addTopologyLineAt(boolean isILine, int lineIndex) {
        // Only the topology changes here, and nothing is renormalized.
        _topology2d.addTopologyLineAt(isILine, lineIndex);
    }//addTopologyLineAt


    public void unmergeAllTopologyControlPoints() {
        _topology2d.unmergeAllControlPoints();
    }//unmergeAllTopologyControlPoints


    public void undoTopologyChange() {
        // Undoes the last topology change without renormalizing the display.
        _topology2d.undo();
    }//undoTopologyChange


    public void doModify3DGrid(int mode, double factor){
      	// Modifies the 3D grid using mode and factor, or prints a notice when no 3D grid exists.
      	if(null == _grid3d){
    		AcrSystem.out.println("No 3D Grid Defined");
    		return;
    	}
    	_grid3d.doModify3DGrid(mode, factor);
    	
    }

    
    /**
     * Write the killed cells as a locate list.
     * 
     * The 3D grid is written if one exists, otherwise the 2D grid.
     */
    public void writeKilledCellsAsLocateList(String fileName)
    throws IOException, AcrException {
        // The file is created before either grid is consulted.
        PrintWriter out = new PrintWriter(new FileWriter(fileName));
        if(null != _grid3d)
            _grid3d.writeKilledCellsAsLocateList(out);
        else
            _grid2d.writeKilledCellsAsLocateList(out);
        out.flush();out.close();out = null;        
    }//writeKilledCellsAsLocateList



    /**
     * Write the current Grid Regions.
     * 
     * The 3D grid regions are written if a 3D grid exists, otherwise
     * the 2D grid regions.
     */
    public void writeGrid2DRegions(String fileName)
    throws IOException, AcrException {
        // The file is created or emptied before the grid is chosen.
        PrintWriter out = new PrintWriter(new FileWriter(fileName));
        if(null != _grid3d)
            _grid3d.writeGrid3DRegions(out);
        else
            _grid2d.writeGrid2DRegions(out);
        out.flush();out.close();out = null;        
    }//writeGrid2DRegions


    /**
     * Read a 3D grid from a file.
     * 
     * A default 3D grid is created first if none exists.
     * 
     * @param fileName
     *        the name of the file to read from.
     */
    public void read3DGrid(String fileName) throws IOException, AcrException {
        // The default grid is swept from the 2D grid, which the file contents then fill.
        if(null == _grid3d){
            AcrSystem.out.println("Creating new 3D grid.");
            sweepGrid(-10.,10.,1,3);
        }
        _grid3d.read3DGrid(fileName);
        // Copies the 2D grid's dead cells so that both grids agree on which cells are killed.
        _grid3d.initDeadCells(_grid2d.getDeadCells());
    }//read3DGrid   

    
    /**
     * Read a 2D grid from a file.
     * 
     * @param fileName
     *        the name of the file to read from.
     */
    public void read2DGrid(String fileName) throws IOException, AcrException {
        // Renormalizes with the stored values; the view scale is not recomputed from the new grid.
        _grid2d.read2DGrid(fileName);
        _grid2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//read2DGrid

    /**
     * Read a surface into the 3D grid.
     */
    public void readSurfaceInto3DGrid(
            int type,
            int surface,
            int duct,
            int side,
            int zone,
            int subZone,
            int turn,
            int reflect,
            int variableIndex,
            String fileName)
    throws IOException, AcrException {
          
        if(null == _grid3d){
            AcrSystem.out.println("No 3D Grid Defined");
            return;
        }
        
        // The geometry tolerance is passed to Grid3D together with the index arguments.
        _grid3d.readSurfaceInto3DGrid(type, surface, duct, side, zone,
            subZone, turn, reflect, variableIndex, fileName, _geometry2d.TOL());

        // Each index is shown one-based by adding 1, so an internal 0 prints as 1. type and
        // variableIndex print unchanged.
        AcrSystem.out.println(
                "Read surface into 3D grid: " +
                "surfaceType: "       + type  +
                " surfaceIndex: "   + (surface+1) +
                " su "              + (duct+1) +
                " sv "              + (side+1) +
                " endU "            + (zone+1) +
                " endV "            + (subZone+1) +
                " startIinFile "    + (turn+1) +
                " startJinFile "    + (reflect+1) +
                " replaceXY_YZ_ZX " + variableIndex +
                " to "              + fileName);
    }//readSurfaceInto3DGrid

    /**
     * Punch a hole on a J surface of the 3D grid.
     * 
     * @param statI beginning of i selection
     * @param endI end of i selection
     * @param statJ beginning of j selection
     * @param endJ end of j selection
     * @param statK beginning of k selection
     * @param endK end of k selection
     * @param xCenter x location of the center of the hole
     * @param yCenter y location of the center of the hole
     */

    public void punchFullHoleOnJSurface(
        int statI,
        int endI,
        int statJ,
        int endJ,
        int statK,
        int endK,
        int in,
        int out,
        int duct,
        double xCenter,
        double yCenter,
        double size,
        double d) {
          
        // Returns with a notice when there is no 3D grid. The 2D grid is passed along with the
        // index ranges and hole data.
        if(null == _grid3d){
            AcrSystem.out.println("No 3D Grid Defined");
            return;
        }
        
        _grid3d.punchFullHoleOnJSurface(
            statI, endI,
            statJ, endJ,
            statK, endK,
            in, out, duct,
            xCenter, yCenter, size, d, _grid2d);
    }//punchFullHoleOnJSurface

    public void punchFullHoleOnISurface(
            int statI,
            int endI,
            int statJ,
            int endJ,
            int statK,
            int endK,
            int in,
            int out,
            int duct,
            double xCenter,
            double yCenter,
            double size,
            double d) {
              
            // Handles the I-surface counterpart with the same arguments and the same null
            // handling.
            if(null == _grid3d){
                AcrSystem.out.println("No 3D Grid Defined");
                return;
            }
            
            _grid3d.punchFullHoleOnISurface(
                statI, endI,
                statJ, endJ,
                statK, endK,
                in, out, duct,
                xCenter, yCenter, size, d, _grid2d);
        }//punchFullHoleOnISurface

    /**
     * Perform transfinite interpolation of the 3D grid.
     * 
     * @param iStart i direction start
     * @param iEnd i direction end
     * @param jStart j direction start
     * @param jEnd j direction end
     * @param kStart k direction start
     * @param kEnd k direction end
     */
    public void doTransfinite3d(
        int iStart,
        int iEnd,
        int jStart,
        int jEnd,
        int kStart,
        int kEnd) {
          
        // Returns with a notice when there is no 3D grid. Otherwise the six index bounds go to
        // Grid3D unchanged.
        if(null == _grid3d){
            AcrSystem.out.println("No 3D Grid Defined");
            return;
        }
        
        _grid3d.doTransfinite3d(iStart, iEnd,
            jStart, jEnd, kStart, kEnd);
    }//doTransfinite3d


    /**
     * Perform interpolation of the 3D grid in one direction.
     * 
     * @param iStart i direction start
     * @param iEnd i direction end
     * @param jStart j direction start
     * @param jEnd j direction end
     * @param kStart k direction start
     * @param kEnd k direction end
     * @param alpha direction number
     */
    public void doUnidirectionalInterpolation3D(
            int iStart,
            int iEnd,
            int jStart,
            int jEnd,
            int kStart,
            int kEnd,
            int alpha) {
        // alpha chooses the single interpolation direction and passes through unchanged.
        if(null == _grid3d){
            AcrSystem.out.println("No 3D Grid Defined");
            return;
        }

        _grid3d.doUnidirectionalInterpolation3D(
                iStart, iEnd,
                jStart, jEnd,
                kStart, kEnd,
                alpha);
    }//doUnidirectionalInterpolation3D


    /**
     * Project a plane to a conical surface in the 3D grid.
     */
    public void projectPlaneToConicalSurface(
        int numIterations,
        double x1,
        double y1,
        double x2,
        double y2,
        double x3,
        double y3,
        int iStart,
        int iEnd,
        int jStart,
        int jEnd,
        int kStart) {
          
        // Returns with a notice when there is no 3D grid. The three (x, y) points and the index
        // bounds pass through unchanged.
        if(null == _grid3d){
            AcrSystem.out.println(" No 3D grid Defined ");
            return;
        }
        
        _grid3d.projectPlaneToConicalSurface(
                numIterations,
                x1, y1, x2, y2, x3, y3,
                iStart, iEnd, jStart, jEnd, kStart);
    }//projectPlaneToConicalSurface

    /**
     * Perform transfinite interpolation of the 2D grid.
     * 
     * @param iStart i direction start
     * @param iEnd i direction end
     * @param jStart j direction start
     * @param jEnd j direction end
     */
    public void doTransfinite2d(
        int iStart,
        int iEnd,
        int jStart,
        int jEnd) {
        _grid2d.doTransfinite2d(iStart, iEnd, jStart, jEnd);
        // After 2D transfinite interpolation only the grid display is renormalized, using the
        // stored values.
        _grid2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//doTransfinite2d


    // Grid Controller operations

    
    private void resetNormalizingFactors() {
        // Restores the user factors to 1 and the displacements to 0. The computed scale and origin
        // fields are left untouched.
        _normalizeScaleFactorY = 1.0;
        _normalizeScaleFactorX = 1.0;
        _displaceOriginY = 0.0;
        _displaceOriginX = 0.0;
    }//resetNormalizingFactors


    public Grid2D.GridDisplayObject makeGrid2DDisplayObject(TransformUpdater xformUpdater) {
        return _grid2d.makeDisplayObject(xformUpdater);
    }


    public boolean exist2DGrid() {
        return _grid2d.exist2DGrid();
    }


    public void clear2DGrid() {
        _grid2d.clear2DGrid();
    }


    public boolean exist2DMesh() {
        // Reads Mesh2D's public _isMesh2D flag directly.
        return _mesh2d._isMesh2D;
    }


    public void mark2DcellsWithThresholdSkewness(double skewness) {
        // These mark methods act on the structured 2D grid. The two 3D methods below have no null
        // guard, so they need a 3D grid.
        _grid2d.mark2DcellsWithThresholdSkewness(skewness);
    }


    public void mark2DcellsWithHighAspectRatio(double aspectratio) {
        _grid2d.mark2DcellsWithHighAspectRatio(aspectratio);
    }

    public void mark3DcellsWithHighAspectRatio(double aspectratio) {
        _grid3d.mark3DcellsWithHighAspectRatio(aspectratio);
    }
    
    
    public void computeMaxSkewnessForEach3DCell( double skewness ) {
    	_grid3d.computeMaxSkewnessForEach3DCell(skewness);
    }

    public Vertex2DVector getKeyPointsVector() {
        return _geometry2d.getKeyPointsVector();
    }//getKeyPointsVector


    public intVector getKeyPointMergeMap() {
        return _geometry2d.getKeyPointMergeMap();
    }//getKeyPointMergeMap


    public Vertex2DVector getTopologyControlPointsVector() {
        // Flattens the control points with j in the outer loop, so point (i, j) lands at index j *
        // ilines + i. With 3 i-lines, point (1, 2) is at index 7. A new vector is built on each
        // call.
        Vertex2DVector cpVec = new Vertex2DVector();

        int topoIlines = _topology2d.getIlines();
        int topoJlines = _topology2d.getJlines();
        for (int j = 0; j < topoJlines; j++)
            for (int i = 0; i < topoIlines; i++)
                cpVec.add(_topology2d.getControlPoint(i, j));

        return cpVec;
    }//getTopologyControlPointsVector


     public void readDXFGeometry(BufferedReader br, boolean viewAxis_z)
        throws AcrGeometryException, IOException {
      // Reads shapes from the reader, then recomputes scale and origin from the new bounding box.
      _geometry2d.readDXFGeometry(br, viewAxis_z);
      updateNormalizations();
    }//readDXFGeometry

    
    /**
     * Parses a GEO XML file, routing its sections to the existing geometry, topology and grid
     * loaders and to the controller's own LoadXMLData. Any exception is printed and swallowed.
     * updateNormalizations and the success message run only when parsing completes.
     */
    public void readGeoFile(String fileName) {
        try {
            Geometry2D.LoadXMLData geometry2DData = _geometry2d.getLoadXMLData();
            Topology2D.LoadXMLData topology2DData = _topology2d.getLoadXMLData();
            Grid2D.LoadXMLData grid2DData = _grid2d.getLoadXMLData();
            LoadXMLDataController loadData = new LoadXMLDataController(geometry2DData, topology2DData, grid2DData);
    
            // The file name is given to the SAX InputSource as its system identifier.
            BfcParser.parse(new InputSource(fileName), loadData);
            updateNormalizations();
            AcrSystem.out.println("Loaded GEO file: " + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//readGeoFile
    

    public void addPointShape(double xCo, double yCo) throws AcrGeometryException {
        // Each geometry-adding method below ends with updateNormalizations, because a new shape or
        // key point can change the bounding box that scale and origin come from.
        _geometry2d.addPointShape(xCo, yCo);
        updateNormalizations();
    }//addPointShape

    
    public void addLine2D(double xco0, double yco0, double xco3, double yco3)
        throws AcrGeometryException {
        _geometry2d.addLine2D(xco0, yco0, xco3, yco3);
        updateNormalizations();
    }//addLine2D


    public void addLine2D(int startKeyPoint, int endKeyPoint) throws AcrGeometryException {
        _geometry2d.addLine2D(startKeyPoint, endKeyPoint);
        updateNormalizations();
    }//addLine2D

    
    public int addGeometryKeyPoint(double xco, double yco) throws AcrGeometryException {
        // Returns the new key point's index as Geometry2D assigns it.
        int kpndIndex = _geometry2d.addKeyPoint(xco, yco);
        updateNormalizations();
        return kpndIndex;
    }//addGeometryKeyPoint

    public int addGeometryKeyPointsFromFile(File file) throws Exception {
        // Returns whatever count or status Geometry2D reports for the file.
        int res = _geometry2d.addGeometryKeyPointsFromFile(file);
        updateNormalizations();
        return(res);
    }

    public void addCircularArc2D(
            double xCenter,
            double yCenter,
            double xOnCircle,
            double yOnCircle,
            double xEndpoint1,
            int edgeEndpoint1,
            double nrf,
            double nrc,
            double rh,
            double rt,
            double rr,
            double re,
            boolean lock,
            int ns,
            int epv,
            int epc,
            int erc,
            boolean silent) 
                throws AcrGeometryException {
        // All parameters pass through unchanged. Normalization runs only if Geometry2D does not
        // throw.
        _geometry2d.addCircularArc2D(
                xCenter, yCenter, 
                xOnCircle, yOnCircle, xEndpoint1,
                edgeEndpoint1,
                nrf,nrc,rh,rt,rr,re,lock,ns,
                epv,epc,erc,silent);
                updateNormalizations();
    }//addCircularArc2D


    public void addEllipticArc2D(
        double xF1,
        double yF1,
        double xMinor,
        double yMinor,
        double xF2,
        double yF2,
        double xOnEllipse)
        throws AcrGeometryException {
        _geometry2d.addEllipticArc2D(
            xF1,
            yF1,
            xMinor,
            yMinor,
            xF2,
            yF2,
            xOnEllipse);
        updateNormalizations();
    }//addEllipticArc2D
    
    public Spline2D getSplineShape(){
    	return _geometry2d.getSplineShape();
    }

    
    /**
     * The spline overloads differ only in which arrays and flags they hand to Geometry2D, and each
     * one renormalizes afterwards.
     */
    public void addSpline2D(int degree, double[] splineX, double[] splineY)
        throws AcrGeometryException {
        _geometry2d.addSpline2D(
            degree,
            splineX,
            splineY);
        updateNormalizations();
    }//addSpline2D
 
    
    public void addSpline2D(int degree, double[] splineX, double[] splineY, boolean closed)
    throws AcrGeometryException {
        _geometry2d.addSpline2D(
            degree,
            splineX,
            splineY,
            closed);
        updateNormalizations();
    }//addSpline2D
    
    
    public void addSpline2D(
        int degree,
        double[] splineX,
        double[] splineY,
        double[] pntsX,
        double[] pntsY)
        throws AcrGeometryException {
        _geometry2d.addSpline2D(
            degree,
            splineX,
            splineY,
            pntsX,
            pntsY);
        updateNormalizations();
    }//addSpline2D

    
    public void addSpline2D(
        int degree,
        int numPnts,
        int numSplineX,
        int numSplineY,
        double[] pntsX,
        double[] pntsY,
        double[] splineX,
        double[] splineY,
        double[] knots,
        boolean closed)
        throws AcrGeometryException {
        _geometry2d.addSpline2D(
            degree,
            numPnts,
            numSplineX,
            numSplineY,
            pntsX,
            pntsY,
            splineX,
            splineY,
            knots,
            closed);
        updateNormalizations();
    }//addSpline2D
    
    /**
     * Builds a spline one point at a time. With splinefinished false, (x, y) is stored in the
     * current slot, and only buildspline true commits it as a key point and advances the slot. For
     * example, preview (1,1), commit (1,1), then preview (2,3) leaves slot 0 at (1,1) and slot 1
     * at (2,3) with a count of 1. A call with splinefinished true ignores x and y and builds a
     * degree-3 spline from the stored arrays.
     */
    public void addSpline2D(double x, double y, boolean buildspline, boolean splinefinished)
    throws AcrGeometryException {
    	// The point vectors are allocated on the first call after construction or after a spline
    	// has been built.
    	if(_splineX == null){
    		_splineX = new doubleVector();
    		_splineY = new doubleVector();
    		
    	}
    	if(splinefinished){
    		double[] splineX;
    		double[] splineY;
    		splineX = _splineX.getArray();
    		splineY = _splineY.getArray();
    		try{
    			// The state is cleared only when both calls succeed. If either throws, the
    			// collected points remain for another attempt and the error is rethrown as
    			// AcrGeometryException.
    			_geometry2d.addSpline2D(3, splineX, splineY);
    		updateNormalizations();
    		_splineX = null;
    		_splineY = null;
    		_splineCount = 0;
    		if(_splineX != null && _splineX == null){
    		}
    		}
    		catch(Exception e1){
    			// The failure is reported on the console and passed on to the caller.
    			System.out.println("Error creating spline");
    			throw new AcrGeometryException("Error creating spline: " + e1.getMessage());
    		}
    	}
    	else{
    		_splineX.set(x, _splineCount);
    		_splineY.set(y, _splineCount);
    		if(buildspline)
    		{
    			// Committed points also become geometry key points, so they appear before the
    			// spline exists.
    			_geometry2d.addKeyPoint(x, y);
    			_splineCount++;
    		}
    		int s = _splineX.size();
    	}
    }//addSpline2D
    
    public void addCircularMultiHolesAlongArc2D(
            double xCenter,
            double yCenter,
            double xOnCircle,
            double yOnCircle,
            double xEndpoint1,
            int edgeEndpoint1,
            double nrf,
            double nrc,
            double rh,
            double rt,
            double rr,
            double re,
            boolean lock,
            int ns,
            int epv,
            int epc,
            int erc,
            double dAngle,
            int n,
            int nFirst)
            throws AcrGeometryException {
        // The hole count, spacing angle and first index are passed after the arc parameters, and
        // everything goes through unchanged.
        _geometry2d.addCircularMultiHolesAlongArc2D(
            xCenter, yCenter, 
                xOnCircle, yOnCircle, xEndpoint1,
                edgeEndpoint1,
                nrf,nrc,rh,rt,rr,re,lock,ns,
                epv,epc,erc,
                dAngle, n, nFirst);
        updateNormalizations();
    }//addCircularMultiHolesAlongArc2D


    public void CutShapeWithLine(double xco0, double yco0, double xco3, double yco3) {
        // Cuts shapes with the line through the two points, then recomputes the view.
        _geometry2d.CutShapeWithLine(xco0, yco0, xco3, yco3);
        updateNormalizations();
    }//CutShapeWithLine


    public void CutSelectedShapeWithAllLines() throws AcrException {
        _geometry2d.CutSelectedShapeWithAllLines();
        updateNormalizations();
    }//CutSelectedShapeWithAllLines


    public void cutShapeWithSelectedShape(int X, int Y) throws AcrException {
        // X and Y are passed to Geometry2D.cutShapeWithSelectedLine as they stand.
        _geometry2d.cutShapeWithSelectedLine(X,Y);
        updateNormalizations();
    }//cutShapeWithSelectedShape


    public void clearShapesAndDisplayObjects() {
        // Clears the shapes without recomputing the normalization.
        _geometry2d.clearShapesAndDisplayObjects();
    }//clearShapesAndDisplayObjects


    public void deleteShape(int shapeIndex) throws AcrGeometryException {
        // The shape is fetched before the grid check, so an index with no shape fails there.
        BasicShape2D shape = _geometry2d.getShapeAt(shapeIndex);
        // Deletion is refused with an exception when the 2D grid uses the shape.
        if (_grid2d.isShapeUsed(shape))
            throw new AcrGeometryException("Cannot delete mapped shape.");
        
        _geometry2d.deleteShape(shapeIndex);
    }//deleteShape


    public void UnDeleteShape(int shapeIndex) {
        _geometry2d.UnDeleteShape(shapeIndex);
    }//UnDeleteShape


    public boolean isShapeDeleted(int shapeIndex) {
        return _geometry2d.isShapeDeleted(shapeIndex);
    }//isShapeDeleted


    /**
     * Stops at the first shape the 2D grid uses, because deleteShape throws and the exception
     * leaves the loop. Shapes already deleted stay deleted, and later shapes are not examined. The
     * same holds for every delete loop below.
     */
    public void deleteAllShapesWithLengthLessThan(double length)
        throws AcrGeometryException {
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++)
            if (getShapeAt(s).length() < length)
                deleteShape(s);
    }//deleteAllShapesWithLengthLessThan


    public void deleteAllShapesWithLengthGreaterThan(double length)
        throws AcrGeometryException {
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++)
            if (getShapeAt(s).length() > length)
                deleteShape(s);
    }//deleteAllShapesWithLengthGreaterThan


    public void deleteAllLine2D() throws AcrGeometryException {
        // Shapes are matched by the exact type strings LINE2D, CIRCULARARC2D and ELLIPTICARC2D.
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++)
            if (getShapeAt(s).getType().equals("LINE2D"))
                deleteShape(s);
    }//deleteAllLine2D


    public void deleteAllCircularArc2D() throws AcrGeometryException {
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++)
            if (getShapeAt(s).getType().equals("CIRCULARARC2D"))
                deleteShape(s);
    }//deleteAllCircularArc2D


    public void deleteAllEllipticArc2D() throws AcrGeometryException {
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++)
            if (getShapeAt(s).getType().equals("ELLIPTICARC2D"))
                deleteShape(s);
    }//deleteAllEllipticArc2D


    public void deleteNamedShapes(String name) throws AcrGeometryException {
        // The argument and each shape's region name are both trimmed before an exact,
        // case-sensitive comparison, so ' inlet ' matches a shape named 'inlet '. Shapes without a
        // name are skipped, and a null argument throws at trim.
        name = name.trim();
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++) {
            String shapeName = getShapeAt(s).getNameForRegion();
            if (null != shapeName && shapeName.trim().equals(name))
                deleteShape(s);
        }
    }//deleteNamedShapes


    public void deleteAllUnnamedShapes() throws AcrGeometryException {
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++) {
            String name = getShapeAt(s).getNameForRegion();
            // A name that is null or only whitespace counts as unnamed.
            if (null == name || name.trim().length() < 1)
                deleteShape(s);
        }
    }//deleteAllUnnamedShapes


    /**
     * Undeletion has no grid check, so the undelete loops never stop early.
     */
    public void UnDeleteAllShapes() throws AcrGeometryException {
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++)
            UnDeleteShape(s);
    }//UnDeleteAllShapes


    public void UnDeleteAllLine2D() throws AcrGeometryException {
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++)
            if (getShapeAt(s).getType().equals("LINE2D"))
                UnDeleteShape(s);
    }//UnDeleteAllLine2D


    public void UnDeleteAllCircularArc2D() throws AcrGeometryException {
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++)
            if (getShapeAt(s).getType().equals("CIRCULARARC2D"))
                UnDeleteShape(s);
    }//UnDeleteAllCircularArc2D


    public void UnDeleteAllEllipticArc2D() throws AcrGeometryException {
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++)
            if (getShapeAt(s).getType().equals("ELLIPTICARC2D"))
                UnDeleteShape(s);
    }//UnDeleteAllEllipticArc2D


    public void UnDeleteNamedShapes(String name) throws AcrGeometryException {
        name = name.trim();
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++) {
            String shapeName = getShapeAt(s).getNameForRegion();
            if (null != shapeName && shapeName.trim().equals(name))
                UnDeleteShape(s);
        }
    }//UnDeleteNamedShapes


    public void UnDeleteAllUnnamedShapes() throws AcrGeometryException {
        for (int s = 0; s < _geometry2d.getNumberOfShapes(); s++) {
            String name = getShapeAt(s).getNameForRegion();
            if (null == name || name.trim().length() < 1)
                UnDeleteShape(s);
        }
    }//UnDeleteAllUnnamedShapes


    public void setViewAxisIndependent(boolean axisIndependent) {
        // Switches between independent and shared axis scaling and recomputes the view at once.
        _viewAxisIndependent = axisIndependent;
        updateNormalizations();
    }//setViewAxisIndependent


    public void updateNormalizations() {

        // Recomputes the view transform from the geometry's bounding box and applies it to
        // geometry, topology, grid and mesh. The origin is the box midpoint plus the user
        // displacement.
        BoundingBox bb = _geometry2d.getBoundingBox();
        // alignment displacement:
        double ox = bb.getMidX() + _displaceOriginX;
        double oy = bb.getMidY() + _displaceOriginY;

        // scale normalizing factors:
        double sfx = 1.0;
        double sfy = 1.0;

        double nx, ny; //new scale factors

        if (_viewAxisIndependent) {
            // Each axis gets 2 divided by 1.2 times its length, times the user factor. A 10 by 4
            // box gives 2/12, about 0.167, for x and 2/4.8, about 0.417, for y, so each axis spans
            // 2/1.2, about 1.67, of the two-unit view. A zero length gives an infinite factor
            // under double division.
            double vx = 1.2 * bb.getXLength();
            double vy = 1.2 * bb.getYLength();
            nx = 2.0 / vx * _normalizeScaleFactorX;
            ny = 2.0 / vy * _normalizeScaleFactorY;
        }
        else {
            // Both axes share one length scale from the box, so shapes keep their proportions.
            double vn = bb.getLengthScale();

            nx = 2.0 / vn * _normalizeScaleFactorX;
            ny = 2.0 / vn * _normalizeScaleFactorY;

            // note: view space is assumed to be -1.0 <= X <= 1.0
        }

        // The 3D grid and mesh are not renormalized here.
        _geometry2d.NormalizeAllDisplayObjects(nx, ny, ox, oy);
        _topology2d.NormalizeAllDisplayObjects(nx, ny, ox, oy);
        _grid2d.NormalizeAllDisplayObjects(nx, ny, ox, oy);
        _mesh2d.NormalizeAllDisplayObjects(nx, ny, ox, oy);

        // store the scale factors and origin for convenience:
        _normalizeScaleX = nx;
        _normalizeScaleY = ny;
        _normalizeOriginX = ox;
        _normalizeOriginY = oy;

    }//updateNormalizations


    public void generateNewTopology(int I, int J) {
        BoundingBox bbox = _geometry2d.getBoundingBox();
        _topology2d.init(bbox, I + 1, J + 1);
        _topology2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//generateNewTopology

    public void generateNewTopology2(int I, int J) {
        // Uses the same line counts as generateNewTopology, but builds the topology with
        // initEZTopology instead of init.
        BoundingBox bbox = _geometry2d.getBoundingBox();
        _topology2d.initEZTopology(bbox, I + 1, J + 1);
        _topology2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
        for (int j = 0; j < _topology2d.getJlines(); j++)
            for (int i = 0; i < _topology2d.getIlines(); i++) {
                Vertex2D v = _topology2d.getControlPoint(i, j);
            }
    }//generateNewTopology2


    public void loadNewTopologyFromFile(String fileName) {
        try {
            // Parses the file straight into the topology loader, without the controller's section
            // routing.
            Topology2D.LoadXMLData topology2DData = _topology2d.getLoadXMLData();
            // The merge flag is cleared before parsing.
            topology2DData.setMergeCp(false);
    
            BfcParser.parse(new InputSource(fileName), topology2DData);
            AcrSystem.out.println("Loaded Topology from GEO file: " + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not parsing succeeded, because it sits outside the try.
        _topology2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//loadNewTopologyFromFile


    public void mapTopologyControlPointsToKeyPoints(String cpFile) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(cpFile));
            

            String nextLine;
            while (null != (nextLine = br.readLine())) {
                StringTokenizer st =
                    new StringTokenizer(nextLine, " ,;\r\n\t()/");
                // A line with three or more tokens that starts with # is skipped. Any line with
                // fewer than three tokens, including a blank line or a short # line, ends the
                // reading.
                if (st.countTokens() >= 3)
                    if (nextLine.startsWith("#"))
                        continue;
                    else {
                        int i = Integer.parseInt(st.nextToken().trim()) - 1;
                        int j = Integer.parseInt(st.nextToken().trim()) - 1;
                        int kp = Integer.parseInt(st.nextToken().trim()) - 1;
                        Vertex2D v = getKeyPointsVector().get(kp);
                        double xco = v.x;
                        double yco = v.y;
                        _topology2d.moveControlPoint(i, j, xco, yco);
                    }
                else
                    break;
            };
        } catch (Exception e) {
            // Any exception, such as a non-numeric token, is printed and ends the reading. The
            // finally block still closes the reader.
            e.printStackTrace();
        } finally {
            if (null != br) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }//mapTopologyControlPointsToKeyPoints


    public void moveTopologyControlPoint(int iData, int jData, double x, double y) {
        // attached control point to key point:
        _topology2d.moveControlPoint(iData, jData, x, y);
    }//moveTopologyControlPoint


    public void moveGeometryKeyPoint(int keyPointIndex, double x, double y) {
        // not implemented
    }//moveGeometryKeyPoint

    
    public void moveTopologyControlPoint(int cpIndex, double x, double y) {
        // move detached control point:
        _topology2d.moveControlPoint(cpIndex, x, y);
    }//moveTopologyControlPoint


    public void moveGridPoint(int pntIndex, double x, double y) {
        // move grid point:
        _grid2d.moveGridPoint(pntIndex, x, y);
        _grid2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//moveGridPoint


    /**
     * The key point's vertex is passed with its index, so the topology receives the position as
     * well as the link.
     */
    public void mergeTopologyControlPointAndGeometryKeyPoint(
        int iData,
        int jData,
        int keyPointIndex) {
        // merge control point to key point:
        _topology2d.mergeControlPointAndKeyPoint(
            iData,
            jData,
            keyPointIndex,
            _geometry2d.getKeyPointAt(keyPointIndex));
    }//mergeTopologyControlPointAndGeometryKeyPoint


    public void mergeTopologyControlPointAndGeometryKeyPoint(int cpIndex, int keyPointIndex) {
        // merge detached control point to key point:
        _topology2d.mergeControlPointAndKeyPoint(
            cpIndex,
            keyPointIndex,
            _geometry2d.getKeyPointAt(keyPointIndex));
    }//mergeTopologyControlPointAndGeometryKeyPoint


    public void unmergeTopologyControlPoint(int topoIndex, int cpIndex) {
        _topology2d.unmergeControlPoint(topoIndex, cpIndex);
    }//unmergeTopologyControlPoint


    /**
     * The whole geometry goes to Topology2D together with minDist.
     */
    public void mergeTopologyControlPointAndGeometryKeyPoints(double minDist) {

        // merge geometry key points to topology control points:
        _topology2d.mergeControlPointAndKeyPoints(_geometry2d, minDist);

    }//mergeTopologyControlPointAndGeometryKeyPoints


    public void mergeDuplicateGeometryKeyPoints(double minDist) {

        // merge duplicate geometry key points:
        _geometry2d.mergeDuplicateKeyPoints(minDist);

    }//mergeDuplicateGeometryKeyPoints


    public void setRelativeTolerance(double factor){
        _geometry2d.setRelativeTolerance(factor);
    }


    public void mapTopologyToGeometry() {
        _grid2d.mapTopologyToGeometry();
    }//mapTopologyToGeometry


    public void mapTopologyToGeometry(
        boolean iTed,
        int iFace,
        int jFace,
        intVector grfix) {
        // iTed, iFace, jFace and grfix pass through unchanged.
        _grid2d.mapTopologyToGeometry(iTed, iFace, jFace, grfix);
    }//mapTopologyToGeometry


    public int getTopologyIlines() {
        return _topology2d.getIlines();
    }//getTopologyIlines


    public int getTopologyJlines() {
        return _topology2d.getJlines();
    }//getTopologyJlines

    
    public int[] getTopologyIlineArray() {
        return _grid2d.getTopologyIlineArray();
    }//getTopologyIlineArray

    public int[] getTopologyJlineArray() {
        return _grid2d.getTopologyJlineArray();
    }//getTopologyJlineArray


    public String getUnmatchedIFaces() {
        return _grid2d.getUnmatchedIFaces();
    }


    public String getUnmatchedJFaces() {
        return _grid2d.getUnmatchedJFaces();
    }


    /**
     * Adds the line to the 2D grid and, when one exists, at the same index in the 3D grid so both
     * stay aligned. The one-based message prints only when there is no 3D grid. The view is then
     * recomputed.
     */
    public void doAddILine(int lineIndex) {
        _grid2d.doAddILine(lineIndex);
        
        if(null != _grid3d)
            _grid3d.doAddILine(lineIndex);
        else
            AcrSystem.out.println("Added I Line: " + (lineIndex+1));
        updateNormalizations();
    }//doAddILine


    public void doAddJLine(int lineIndex) {
        _grid2d.doAddJLine(lineIndex);
        
        if(null != _grid3d)
            _grid3d.doAddJLine(lineIndex);
        else
            AcrSystem.out.println("Added J Line: " + (lineIndex+1));
        updateNormalizations();
    }//doAddJLine

    /**
     * K lines exist only in 3D, so this does nothing without a 3D grid.
     */
    public void doAddKLine(int lineIndex) {
        if(null != _grid3d)
            _grid3d.doAddKLine(lineIndex);
    }//doAddKLine




    /**
     * Deletes from the 2D grid and, when present, from the 3D grid at the same index, printing a
     * one-based message only for the 2D-only case.
     */
    public void doDeleteILine(int lineIndex) {
        _grid2d.doDeleteILine(lineIndex);
        
        if(null != _grid3d)
            _grid3d.doDeleteILine(lineIndex);
        else
            AcrSystem.out.println("Delete I Line: " + (lineIndex+1));
        updateNormalizations();
    }//doDeleteILine

    public void doDeleteJLine(int lineIndex) {
        _grid2d.doDeleteJLine(lineIndex);

        if(null != _grid3d)
            _grid3d.doDeleteJLine(lineIndex);
        else
            AcrSystem.out.println("Delete J Line: " + (lineIndex+1));
        updateNormalizations();
    }//doDeleteJLine

    public void doDeleteKLine(int lineIndex) {
        if(null != _grid3d)
            _grid3d.doDeleteKLine(lineIndex);
    }//doDeleteKLine



    /**
     * Uses the same 1,000,000-vertex cutoff as redistributePointsAlongArcLength, but here the
     * whole updateNormalizations is skipped for larger grids.
     */
    public void doGridAlgebraic(int[] iRange, int[] jRange) {
        _grid2d.doGridAlgebraic(iRange, jRange);
        // skip the display update for very large grids
        if(_grid2d.getIverts()*_grid2d.getJverts()>1000000)
            return;        
        updateNormalizations();
    }//doGridAlgebraic


    /**
     * The ranges are given as iStart, jStart, iEnd, jEnd. Only the topology display is
     * renormalized afterwards.
     */
    public void smoothTopology(
        int iStart,
        int jStart,
        int iEnd,
        int jEnd,
        int numSmoothIters,
        double relax) {
        _topology2d.smoothTopology(
            iStart,
            jStart,
            iEnd,
            jEnd,
            numSmoothIters,
            relax);
        _topology2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//smoothTopology


    public void smoothAndOrthogonalizeTopology(
        int iStart,
        int jStart,
        int iEnd,
        int jEnd,
        int numSmoothIters,
        double relaxParallel,
        double relaxVertical) {
        _topology2d.smoothAndOrthogonalizeTopology(
            iStart,
            jStart,
            iEnd,
            jEnd,
            numSmoothIters,
            relaxParallel,
            relaxVertical);
        _topology2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//smoothAndOrthogonalizeTopology


    public void undoSmoothTopology() {
        // Restores the topology from before the last smoothing and renormalizes its display.
        _topology2d.undoSmoothTopology();
        _topology2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//undoSmoothTopology


    /**
     * Adds a key point at the control point's position, merges the two and returns the new key
     * point index. Any exception is printed and -1 is returned. If the merge fails after the add,
     * the new key point remains.
     */
    public int addGeometryKeypointAtTopologyControlPoint(
        int gridIData,
        int gridJData) {

        Vertex2D p =
            _topology2d.getControlPoint(gridIData, gridJData);
        try {
            int kpnd = addGeometryKeyPoint(p.x, p.y);

            mergeTopologyControlPointAndGeometryKeyPoint(
                gridIData,
                gridJData,
                kpnd);
            return kpnd;

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }//try
    }//addGeometryKeypointAtTopologyControlPoint

    public void setUnattachedVerticesInvisible() {
        // The visibility methods change only vertex display flags in Geometry2D.
        _geometry2d.setUnattachedVerticesInvisible();
    }


    public void setVertexVisibility(int index, boolean visible) {
        _geometry2d.setVertexVisibility(index, visible);
    }


    public boolean isVertexVisible(int index) {
        return _geometry2d.isVertexVisible(index);
    }


    public void setAllVerticesVisible() {
        _geometry2d.setAllVerticesVisible();
    }

    public String checkTopology() {
       return _topology2d.checkTopology();
    }//check Topology

    public String checkGrid(){
        // Checks the 3D grid whenever one exists, and otherwise the 2D grid. isGridBad below looks
        // only at the 2D grid.
        if(null != _grid3d)
            return _grid3d.checkGrid();
        else
            return _grid2d.checkGrid();        
    }//checkGrid

    public boolean isGridBad(){
        return _grid2d.isGridBad();
    }//isGridBad

    public void deleteAllKeyPoints(){
        _geometry2d.deleteAllKeyPoints();

    }//deleteAllKeyPoints

    public void doGridSmoothing(boolean inplace,
            int iFrom, int iTo,
            int jFrom, int jTo,
            int model, double weight,
            int modelNodes, double pr, double pi){
        // All parameters go to Grid2D unchanged, and the grid display is renormalized afterwards.
        // undoGridSmoothing renormalizes the same way after restoring.
        _grid2d.doGridSmoothing(inplace,
                                    iFrom, iTo,
                                    jFrom, jTo,
                                    model, weight,
                                    modelNodes, pr, pi);
        
        _grid2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }//doGridSmoothing

    public void undoGridSmoothing(){
        _grid2d.undoGridSmoothing();
        
        _grid2d.NormalizeAllDisplayObjects(
            _normalizeScaleX,
            _normalizeScaleY,
            _normalizeOriginX,
            _normalizeOriginY);
    }
    
    public void killCells(
        int i1,
        int i2,
        int j1,
        int j2,
        boolean listKillMode,
        intVector killList){
        // Kills either the listed cells or an index box. The box is passed in (i1, j1, i2, j2)
        // order, unlike this method's (i1, i2, j1, j2) parameters.
        if(listKillMode)
            _grid2d.killCells(killList);
        else
            _grid2d.killCells(i1, j1, i2, j2);

        //  kill corresponding cells in grid 3d
        if(null != _grid3d){
            if(listKillMode)
                _grid3d.killCells(killList);
            else
                _grid3d.killCells(i1, j1, i2, j2);
        }
    }//killCells


    public void unKillCells(
        int i1,
        int i2,
        int j1,
        int j2,        
        boolean listKillMode,
        intVector killList){

        // Mirrors killCells, with the same argument reordering and the same 3D follow-up.
        if(listKillMode)
            _grid2d.unKillCells(killList);
        else
            _grid2d.unKillCells(i1, j1, i2, j2);
        
        //  unkill corresponding cells in grid 3d
        if(null != _grid3d){
            if(listKillMode)
                _grid3d.unKillCells(killList);
            else
                _grid3d.unKillCells(i1, j1, i2, j2);
        }
        
    }//unKillCells

    public void addSmoothingLock(
            int i1, int i2,
            int j1, int j2            
        ){
            // The bounds are reordered to (i1, j1, i2, j2) for Grid2D, as in killCells.
            _grid2d.addSmoothingLock(i1, j1, i2, j2);

        }//addSmoothingLock
        
    public void removeSmoothingLock(
            int i1, int i2,
            int j1, int j2            
        ){
            _grid2d.removeSmoothingLock(i1, j1, i2, j2);
    }//removeSmoothingLock

    



    public void translate(double xco, double yco){
        // Moves key points, control points and grid points by the same offset, then recomputes the
        // view. The mesh and the 3D objects are not moved.
        _geometry2d.translateKeyPoint(xco,yco);
        _topology2d.translateControlPoint(xco,yco);
        _grid2d.translateGridPoint(xco,yco);
        updateNormalizations();
    }//translate 


    public void rotate(double angle){
        // Rotates the same three point sets by angle, in the units the called methods use, then
        // recomputes the view.
        _geometry2d.rotateKeyPoint(angle);
        _topology2d.rotateControlPoint(angle);
        _grid2d.rotateGridPoint(angle);
        updateNormalizations();
    }//rotate

    
    
    public void sweepGrid(double z1, double z2, int nz, int mode) {

        // Replaces any 3D grid with one swept from the 2D grid.
        _grid3d = _grid2d.sweepGrid(z1, z2, nz, mode);
        // Copies the 2D regions into the new grid. In this overload mode, not nz, is the second
        // argument to createGrid3DRegions.
        _grid3d.createGrid3DRegions(_grid2d._regionsVector,mode);

    }//sweepGrid


    public void sweepGrid(
        double xCo1,
        double yCo1,
        double xCo2,
        double yCo2,
        double xCo3,
        double yCo3,
        int numZPlanes) {

        // Replaces the 3D grid with one swept through the three points, then copies the 2D regions
        // using numZPlanes as the count.
        _grid3d =
            _grid2d.sweepGrid(
                xCo1,
                yCo1,
                xCo2,
                yCo2,
                xCo3,
                yCo3,
                numZPlanes);
        _grid3d.createGrid3DRegions(_grid2d._regionsVector,numZPlanes);
    }//sweepGrid


    public void extrudeGridZAxis(double z1, double z2, int nz) {
        // Each extrude method replaces the 3D grid and then copies the 2D regions, passing its
        // plane or step count.
        _grid3d = _grid2d.extrudeGridZAxis(z1, z2, nz);
        _grid3d.createGrid3DRegions(_grid2d._regionsVector,nz);
    }//extrudeGridZAxis


    public void extrudeGridZAxisSpecifiedPlanes(
        double z1,
        double z2,
        int nz,
        double[] slopeBT,
        int[] holes,
        double[] radius) {
        _grid3d =
            _grid2d.extrudeGridZAxisSpecifiedPlanes(
                z1,
                z2,
                nz,
                slopeBT,
                holes,
                radius);
        _grid3d.createGrid3DRegions(_grid2d._regionsVector,nz);
    }//extrudeGridZAxisSpecifiedPlanes


    public void extrudeGridSpaceCurve(
            double[] spaceX,
            double[] spaceY,
            double[] spaceZ,
            int numSP,
            double sf,
            double predef,
            int ns) {
            _grid3d = _grid2d.extrudeGridSpaceCurve(
                    spaceX,
                    spaceY,
                    spaceZ,
                    numSP,
                    sf,predef,ns);
            _grid3d.createGrid3DRegions(_grid2d._regionsVector,ns);

        }//extrudeGridSpaceCurve

    public void extrudeGridRadiallyFromCenter(
            double x0,
            double y0,
            double z0,
            double r1,
            double r2,
            int ns){
                _grid3d = _grid2d.extrudeGridRadiallyFromCenter(
                        x0, y0, z0,
                        r1, r2, ns);
                _grid3d.createGrid3DRegions(_grid2d._regionsVector,ns);
            }



    public void writeBlockFormatGrid(String fileName) throws IOException {
        _grid2d.writeBlockFormatGrid(fileName);
    }//writeBlockFormatGrid

    public void writeBlockFormatGrid3D(String fileName) throws IOException {
        // Needs a 3D grid; there is no null guard here.
        _grid3d.writeBlockFormatGrid(fileName);
    }//writeBlockFormatGrid3D

    public void write3DGridSectionInXMLFormat(
            String fileName,
            int imin, int imax,
            int jmin, int jmax,
            int kmin, int kmax,
            int region)
             throws IOException {
    	// Without a 3D grid no file is created and nothing is written.
    	if(null == _grid3d)
    		return;
    	write3DGridSectionInXMLFormat( new
             PrintWriter(new FileWriter(fileName)),
             imin, imax,
             jmin, jmax,
             kmin, kmax, region);
    	
    	// Reached only when a 3D grid existed and the writer overload has already closed the file.
    	AcrSystem.out.println("Wrote 3D grid section to " + fileName);
    }


    public void write3DGridSectionInXMLFormat(
            PrintWriter bfcOutFile,
            int imin, int imax,
            int jmin, int jmax,
            int kmin, int kmax,
            int region) throws IOException {
            // The wait message prints before the null check. With no 3D grid the method returns
            // without writing or closing the writer.
            System.out.println("Please wait... writing geo file to disk...");
            
            if(null == _grid3d)
                return;
            
            bfcOutFile.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
            bfcOutFile.println();
            
            bfcOutFile.println("<acrStructuredGrid2D>");
            
            bfcOutFile.println("    <Grid2DController>");

            // The controller block holds all eight view fields, in the same layout that
            // writeXMLFormat uses.
            bfcOutFile.println("        <normalizeScaleFactorX>" + _normalizeScaleFactorX + "</normalizeScaleFactorX>");
            bfcOutFile.println("        <normalizeScaleFactorY>" + _normalizeScaleFactorY + "</normalizeScaleFactorY>");
            bfcOutFile.println("        <displaceOriginX>" + _displaceOriginX + "</displaceOriginX>");
            bfcOutFile.println("        <displaceOriginY>" + _displaceOriginY + "</displaceOriginY>");

            bfcOutFile.println("        <normalizeScaleX>" + _normalizeScaleX + "</normalizeScaleX>");
            bfcOutFile.println("        <normalizeScaleY>" + _normalizeScaleY + "</normalizeScaleY>");
            bfcOutFile.println("        <normalizeOriginX>" + _normalizeOriginX + "</normalizeOriginX>");
            bfcOutFile.println("        <normalizeOriginY>" + _normalizeOriginY + "</normalizeOriginY>");

            bfcOutFile.println("    </Grid2DController>");
            bfcOutFile.println();
            
        	_grid3d.write3DGridSectionInXMLFormat(
        	        bfcOutFile, imin, imax, jmin, jmax, kmin,kmax, region);

            bfcOutFile.println();
            bfcOutFile.println("</acrStructuredGrid2D>");            
            // The writer is flushed and closed here, so it cannot be reused by the caller.
            bfcOutFile.flush();bfcOutFile.close();bfcOutFile = null;            
    }//write3DGridSectionInXMLFormat


    /**
     * Write all data in the system to an XML file.
     */
    public void writeXMLFormat(String fileName) throws IOException {
        writeXMLFormat( new PrintWriter(new FileWriter(fileName)));
    }//writeXMLFile

    
    /**
     * Write all data in the system in XML format.
     * 
     * The writer is flushed and closed afterwards.
     */
    public void writeXMLFormat(PrintWriter bfcOutFile) throws IOException {

        // readGeoFile reads this layout back: the controller block goes to LoadXMLData, and the
        // geometry, topology and grid blocks go to their own loaders.
        bfcOutFile.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        bfcOutFile.println();
        
        bfcOutFile.println("<acrStructuredGrid2D>");
        
        bfcOutFile.println("    <Grid2DController>");

        bfcOutFile.println("        <normalizeScaleFactorX>" + _normalizeScaleFactorX + "</normalizeScaleFactorX>");
        bfcOutFile.println("        <normalizeScaleFactorY>" + _normalizeScaleFactorY + "</normalizeScaleFactorY>");
        bfcOutFile.println("        <displaceOriginX>" + _displaceOriginX + "</displaceOriginX>");
        bfcOutFile.println("        <displaceOriginY>" + _displaceOriginY + "</displaceOriginY>");

        bfcOutFile.println("        <normalizeScaleX>" + _normalizeScaleX + "</normalizeScaleX>");
        bfcOutFile.println("        <normalizeScaleY>" + _normalizeScaleY + "</normalizeScaleY>");
        bfcOutFile.println("        <normalizeOriginX>" + _normalizeOriginX + "</normalizeOriginX>");
        bfcOutFile.println("        <normalizeOriginY>" + _normalizeOriginY + "</normalizeOriginY>");

        bfcOutFile.println("    </Grid2DController>");
        bfcOutFile.println();
        
        _geometry2d.writeXMLFormat(bfcOutFile);
        bfcOutFile.println();
        
        _topology2d.writeXMLFormat(bfcOutFile);
        bfcOutFile.println();
        
        
        _grid2d.writeXMLFormat(bfcOutFile);
        
        bfcOutFile.println("</acrStructuredGrid2D>");
        
        bfcOutFile.flush(); bfcOutFile.close(); bfcOutFile = null;
    }//writeXMLFormat

	public boolean isGrid3DAvailable() {
		return _grid3d != null? true: false;
	}//isGrid3DAvailable
	
	/**
	 * Unit-block settings go to the topology, with the enable flag in the two-argument forms.
	 */
	public void setIUnitBlock(int iBlock){
	    _topology2d.setIUnitBlock(iBlock);
	}
	
	public void setJUnitBlock(int jBlock){
	    _topology2d.setJUnitBlock(jBlock);
	}
	
	public void setIUnitBlock(int iBlock, boolean enabled){
	    _topology2d.setIUnitBlock(iBlock,enabled);
	}
	
	public void setJUnitBlock(int jBlock,boolean enabled){
	    _topology2d.setJUnitBlock(jBlock,enabled);
	}
	
	/**
	 * Set the I and J unit value in Topology.
	 */
	public void setIJUnitBlock(int iBlock,int jBlock){
	    _topology2d.setIJUnitBlock(iBlock,jBlock);
	}
	
	
	
	public void fillIBlocks(int iBlock,int refId){
	    // Block filling acts on the 2D grid using the given block and reference id.
	    _grid2d.fillIBlocks(iBlock,refId);
	}
	
	public void fillJBlocks(int jBlock,int refId){
	    _grid2d.fillJBlocks(jBlock,refId);
	}

	public String getData(){

		 // Returns the secondary name of the selected shape when it is a CircularArc2D, and null
		 // for any other shape type.
		 int shapeIndex = this.getSelectedShape();
		 BasicShape2D shape = _geometry2d.getShapeAt(shapeIndex);
		 String stringData = null;
		 if(shape instanceof CircularArc2D){
		 	stringData = ((CircularArc2D) shape).getName2();
			
		 }
		 return stringData;
	}

public void modifyShape(int index, int keypoint,boolean useSpecified,
		double x, double y)
{
	// Key-point colouring is switched off first.
	_geometry2d.setColorKeyPoint(false);
	 BasicShape2D shape = _geometry2d.getShapeAt(index);
	 // Only Line2D shapes are edited. The new point (x, y) is appended as a key point, so its
	 // index is the last one: 7 when the vector held 7 points before.
	 if ( shape instanceof Line2D)  {
		int prevKeyPnt = 0;
		_geometry2d.addKeyPoint(x,y);
		int cnt = _geometry2d.getKeyPointsVector().size();
		prevKeyPnt = cnt-1;
		 Vertex2D prevKey = _geometry2d.getKeyPointsVector().get(prevKeyPnt);
		 Line2D line = (Line2D) shape;
		line.editLine(useSpecified, x, y);
			 
		// The bounding box is adjusted, but updateNormalizations is not called here.
		line.adjustBoundingBox(_geometry2d.getBoundingBox());
		// Slot 0 of the line is pointed at the new key point when useSpecified is true, and
		// otherwise slot 1.
		if(useSpecified)
			shape.setKeyPointAt(0, prevKeyPnt);
		else
			shape.setKeyPointAt(1, prevKeyPnt);
	 }
	
	
}

public boolean isStartPoint(int index,int kpnum){
	// Switches key-point colouring on as a side effect, then asks the line whether kpnum is its
	// start point. Shapes that are not lines give false.
	_geometry2d.setColorKeyPoint(true);
	BasicShape2D shape = _geometry2d.getShapeAt(index);
	 if ( shape instanceof Line2D)  {
		 Line2D line = (Line2D) shape;
		 return line.isStartPoint(kpnum);
	 }
	 return false;
}
	/**
	 * keypoint is one-based: it is compared with each of the line's two stored key-point indices
	 * plus 1, so keypoint 5 matches a stored index of 4. Only Line2D shapes can match, and each
	 * comparison prints a debug line.
	 */
	public boolean isKeyPointOnShape(int keypoint, int index) {
		BasicShape2D shape = _geometry2d.getShapeAt(index);
		if ( shape instanceof Line2D)  {
			for ( int j =0; j <2; j++)  {
				System.out.println(" kp = "+keypoint+" kp2 = "+shape.getKeyPointAt(j));
				 if ( keypoint==shape.getKeyPointAt(j)+1) 
					 return true;
			}
		}
		return false;
	}

public boolean deleteKeyPoint(int keypoint)	{
	
	 // Reports whether a key point may be deleted. It returns false when the number is above the
	 // key-point count or when any shape holds the key point, and true otherwise, printing a
	 // message in both of the shape-check outcomes. No key point is removed here.
	 if ( keypoint > _geometry2d.getNumberOfKeyPoints() )
		 return false;
	 
	 int cnt = _geometry2d.getShapeCount();
	for ( int i =0; i <cnt; i++)	{
		
		 BasicShape2D shape = _geometry2d.getShapeAt(i);
		 if( shape.isKeyPointOnShape(keypoint) )	{
			
			 System.out.println(" key point "+keypoint+" cannot be deleted ");
			 return false;
		 }
	 }
	 System.out.println(" key point "+keypoint+" can be deleted ");
	 
	 return true;
		
 }
	public void tightenBoundingBox(){
		_geometry2d.tightenBoundingBox();
	}
	
	public void printBoundingBox(){
		BoundingBox bb = _geometry2d.getBoundingBox();
		System.out.println("Bounding box is (" + bb.getMinX() + "," + bb.getMinY() + ") to (" + 
				bb.getMaxX() + "," + bb.getMaxY() + ")" ); 
	}

	
	public void adjustPartGrid3DToShape_Hexahedron(
			int izone,
			int zone,
			int istart, int iend,
			int jstart, int jend,
			double[]bounds) throws AcrException{
		
		// When no 3D grid exists, a default Grid3D is created with the fixed arguments 17, 15, 11
		// before the adjustment.
		if(null == this._grid3d){
	          AcrSystem.out.println("New default Grid3D created.");
	          _grid3d = new Grid3D(17,15,11);
		}
		
		_grid3d.adjustPartGridToShape_Hexahedron(
				izone, zone,
				istart, iend,
				jstart,jend,
				bounds);
	}//adjustPartGrid3DToShape_Hexahedron
	
	
	public void Mesh2DAddKeypointsVerticesAttachedToSelectedShape(
			)throws AcrException,AcrGeometryException {
        // Uses the selected shape and returns early on a negative selection. No renormalization
        // follows.
        int shapeIndex = this.getSelectedShape();
        if (shapeIndex < 0)
            return;
        _mesh2d.AddKeypointsVerticesAttachedToSelectedShape(
        		this.getShapeAt(shapeIndex), _geometry2d);
	}//Mesh2DAddKeypointsVerticesAttachedToSelectedShape
	
	
	public void Grid2DAddGridAsGeometry(
            int izone, int zone, int imin,int imax,boolean collect3D
             )throws AcrException,AcrGeometryException {
        
       // Adds the chosen part of the grid to the geometry as shapes, so the view is then
       // recomputed from the new bounding box.
       _grid2d.Grid2DAddGridAsGeometry(izone, zone, imin, imax, collect3D,
        		_geometry2d);
       updateNormalizations();
	}//Grid2DAddGridAsGeometry



}//Grid2DController
