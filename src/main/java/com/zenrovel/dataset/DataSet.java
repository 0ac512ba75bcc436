package com.zenrovel.dataset;

import com.zenrovel.readers.ConnectivityReader;
import com.zenrovel.readers.MeshlessReader;
import com.zenrovel.readers.SplitsReader;
import com.zenrovel.readers.StructuredCoordinatesReader;
import com.zenrovel.readers.UnstructuredCoordinatesReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.intVector;
import java.util.Map;
import java.util.Vector;
import java.util.BitSet;
import com.zenrovel.utils.GeometryUtilities;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.utils.doubleVector;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/**
 * DataSet stores the mesh information and provides many methods for
 * accessing and manipulating it.
 * <p>
 * A DataSet can be structured, unstructured, split or hybrid.
 */
public abstract class DataSet implements AddRegionInterface {

    /**
     * number of dimensions.
     */
    protected int _n23d;
    /**
     * coordinate system in use (cartesian=0, cylindrical=1).
     */
    protected int _ngeo;
    /**
     * structured=0, unstructured=1, split=3, hybrid=4.
     */
    protected int _istr;
    /**
     * number of nodes.
     */
    protected int _nmax;
    /**
     * number of cells.
     */
    protected int _nfld;
    /**
     * number of vertices.
     */
    protected int _ncrn;
    /**
     * maximum faces per cell.
     */
    protected int _links;

    protected int _lengthNbrs;
    protected int _lengthLcrn;
    protected int _lengthIv2m;
    protected int _startXminus;
    protected int _startYminus;
    protected int _startZminus;
    protected int _startXplus;
    protected int _startYplus;
    protected int _startZplus;

    /**
     * maximum number of I indices.
     */
    protected int _imax;
    /**
     * maximum number of J indices.
     */
    protected int _jmax;
    /**
     * maximum number of K indices.
     */
    protected int _kmax;
    /**
     * number of parent cells which are split.
     */
    protected int _nspltm;
    /**
     * number of WORDS in split mesh related array.
     */
    protected int _nspltl;
    protected int _lengthSplit;

    /**
     * list of topology information on parent cell.
     */
    protected int[] _m2tx;
    /**
     * topology type information for each cell.
     */
    protected int[] _m2cx;
    /**
     * cell compression index values.
     */
    protected int[] _m2cc;

    /**
     * coordinates of the x,y and z center of each cell.
     */
    protected double[][] _xc;

    protected int[] _mtype;

    /**
     * points for isolated and parent cells.
     */
    protected int[] _lcrn;

    /**
     * array which links list of vertices and parent cell.
     */
    protected int[] _iv2mx;
    /**
     * Map of Vertices which are used by this cell.
     */
    protected int[] _iv2mc;

    /**
     * cell type for each vertex number corresponding to the IV2M( ) list.
     */
    protected int[] _iv2m;

    /**
     * use with _l2cx to get vertex numbers for each parent cell.
     */
    protected int[] _l2cx;
    /**
     * compression index values.
     */
    protected int[] _l2cc;
    /**
     * list of number of vertices in each child cell.
     */
    protected int[] _l2vt;

    /**
     * Map between node/mesh position and position in _nbrs and _nface vectors.
     */
    protected int[] _m2nx;
    /**
     * Count of faces to index into _nbrs and _nface.
     */
    protected int[] _m2nc;

    /**
     * array that contains neighbor cell indices.
     */
    protected int[] _nbrs;

    protected int[] _mapBoundaryNodesToAttachedCells;

    /**
     * array that contains cell face types.
     */
    protected int[] _nface;

    /**
     * linker information for faces (indexed into XC's).
     */
    protected int[][] _link;
    /**
     * array defines the information needed to describe the child/parent cell
     * relations.
     */
    protected int[] _split;

    protected int[] _split2;
    /**
     * Maps node number to parent/mesh.
     */
    protected int[] _np2m;
    /**
     * Maps mesh/parent number to its nodes.
     */
    protected int[] _m2np;

    /**
     * central angle of each cell center.
     */
    protected double[] _thetac;

    /**
     * coordinates for isolated and parent cells.
     */
    protected double[][] _x;

    /**
     * max and min values of the x,y and z coordinates.
     */
    protected double
        _llcX,
        _llcY,
        _llcZ,
        _urcX,
        _urcY,
        _urcZ;

    /**
     * Area associated with each face.
     */
    protected double[][] _af;
    /**
     * Cell Volumes.
     */
    protected double[] _vol;
    /**
     * Surface normal similar with _af size.
     */
    protected double[][] _dsn;
    /**
     * Surface vector similar with _af size.
     */
    protected double[][] _dsf;
    /**
     * Face Centroids similar with _af size.
     */
    protected double[][] _xcf;

    protected double
        _smallestDeltaX, //smallest Delta x
        _smallestDeltaY, //smallest Delta y
        _smallestDeltaZ; //smallest Delta z

    protected double
        _largestDeltaX, //largest Delta x
        _largestDeltaY, //largest Delta y
        _largestDeltaZ; //largest Delta z

    protected double
        _meanDeltaX, //mean Delta x
        _meanDeltaY, //mean Delta y
        _meanDeltaZ; //mean Delta z

    protected double
        _stdDevDeltaX, //std dev of Delta x
        _stdDevDeltaY, //std dev of Delta y
        _stdDevDeltaZ; //std dev of Delta z

    protected double
        _maxSkewness, //max Volume skewness
        _minSkewness; //min Volume skewness

    protected double
        _meanSkewness, //mean Volume skewness
        _stdDevSkewness; //std dev of Volume skewness

    /**
     * Archive solutions attached to the mesh (contains solution(s)).
     */
    protected Vector _archives;
    /**
     * Regions of cells or cell-cell faces (region pairs).
     */
    protected Vector _regions;
    /**
     * Title of the file.
     */
    protected String _title;

    /**
     * Map from user vertex numbers to internal vertex numbers.
     */
    protected java.util.Map _mapUserVertex2acrVertex;
    /**
     * Map from user cell numbers to internal cell numbers.
     */
    protected java.util.Map _mapUserCell2acrCell;
    protected boolean _isVertexMapperRequired;
    protected boolean _isCellMapperRequired;

    protected int _ntriangles;
    protected int[] _triangleList;

    // Constants
    public static final int[] _T2NX = { 3, 4, 4, 5, 5, 6 };

    /**
     * Cell types index every table here in the same order: 0 triangle, 1 quad, 2 tetrahedron, 3
     * pyramid, 4 prism, 5 hexahedron. _T2NX is the face count per type and matches the row counts
     * of _T2FV. _T2CX is the vertex count per type.
     */
    public static final int[] _T2CX = { 3, 4, 4, 5, 6, 8 };

    /**
     * _T2NV[type][face] is the number of vertices on that face, equal to the length of
     * _T2FV[type][face]. Entries past the type's face count are zero padding to six columns. For
     * example, a prism's faces 0 to 2 are quads (4) and faces 3 and 4 are triangles (3).
     */
    public static final int[][] _T2NV = {
        { 2, 2, 2, 0, 0, 0 }, // Triangle
        { 2, 2, 2, 2, 0, 0 }, // Quad

        { 3, 3, 3, 3, 0, 0 }, // Tetrahedron
        { 3, 3, 3, 3, 4, 0 }, // Pyramid
        { 4, 4, 4, 3, 3, 0 }, // Prism
        { 4, 4, 4, 4, 4, 4 } // Hexahedron
    };

    /**
     * _T2FV[type][face] lists the cell-local vertex numbers of each face, 0-based and below
     * _T2CX[type]. In 2D a face is an edge of two vertices. Hexahedron face 4 is {0, 1, 2, 3} and
     * face 5 is {7, 6, 5, 4}, the opposite ring listed in reverse order.
     */
    public static final int[][][] _T2FV = {
        {
            { 0, 2 },
            { 1, 0 },
            { 2, 1 }
        },                              // Triangle
        {
            { 0, 3 },
            { 2, 1 },
            { 1, 0 },
            { 3, 2 }
        },                              // Quad
        {
            { 0, 2, 3 },
            { 1, 0, 3 },
            { 2, 1, 3 },
            { 0, 1, 2 }
        },                              // Tetrahedron
        {
            { 0, 3, 4 },
            { 1, 0, 4 },
            { 2, 1, 4 },
            { 3, 2, 4 },
            { 0, 1, 2, 3 }
        },                              // Pyramid
        {
            { 0, 2, 5, 3 },
            { 1, 0, 3, 4 },
            { 2, 1, 4, 5 },
            { 0, 1, 2 },
            { 5, 4, 3 }
        },                              // Prism
        {
            { 0, 3, 7, 4 },
            { 2, 1, 5, 6 },
            { 1, 0, 4, 5 },
            { 3, 2, 6, 7 },
            { 0, 1, 2, 3 },
            { 7, 6, 5, 4 }
        }                             // Hexahedron

    };

    /**
     * _V2VX[type][v] is how many vertices share an edge with local vertex v, equal to the length
     * of _V2V[type][v]. Only the pyramid apex, vertex 4, has four.
     */
    public static final int[][] _V2VX = {
        { 2, 2, 2 },                                        // Triangle
        { 2, 2, 2, 2 },                                     // Quad

        { 3, 3, 3, 3 },                                     // Tetrahedron

        { 3, 3, 3, 3, 4 },                                  // Pyramid

        { 3, 3, 3, 3, 3, 3 },                               // Prism
        { 3, 3, 3, 3, 3, 3, 3, 3 }                        // Hexahedron

    };

    /**
     * Vertex-to-vertex adjacency for each cell type.
     */
    public static final int[][][] _V2V = {
        { { 1, 2 }, { 0, 2 }, { 0, 1 } },// Triangle

        { { 1, 3 }, { 0, 2 }, { 1, 3 }, { 0, 2 } },               // Quad

        { { 1, 2, 3 }, { 0, 2, 3 }, { 0, 1, 3 }, { 0, 1, 2 } }, // Tetrahedron

        { { 1, 3, 4 }, { 0, 2, 4 }, { 1, 3, 4 }, { 0, 2, 4 },
          { 0, 1, 2, 3 } }, // Pyramid
        { { 1, 2, 3 }, { 0, 2, 4 }, { 0, 1, 5 }, { 0, 4, 5 }, { 1, 3, 5 },
          { 2, 3, 4 } }, // Prism

        { { 1, 3, 4 }, { 0, 2, 5 }, { 1, 3, 6 }, { 0, 2, 7 }, { 0, 5, 7 },
          { 1, 4, 6 }, { 2, 5, 7 }, { 3, 4, 6 } }// Hexahedron

    };

    protected int[] _mappingForInjection;
    protected boolean _isMappingForInjectionAvailable = false;
    protected boolean _isMappingForInterpolationAvailable = false;
    protected int[] _mappingForInterpolation;

    /**
     * This is created with the object, so it is non-null until nullify(), which clears it without
     * a null check.
     */
    protected intVector _badVolumeCells = new intVector();

    // Error messages
    protected final String ERROR_METHOD_NOT_IMPLEMENTED     = "ERROR: Method not implemented: ";
    protected final String ERROR_METHOD_INVALID_TYPE = "ERROR: Method not valid for unstructured/hybrid meshes: ";


    /**
     * Releases all mesh arrays, archives and regions held by this DataSet.
     */
    public void nullify() {
        _m2tx = null;
        _m2cx = null;
        _m2cc = null;
        _lcrn = null;
        _m2nx = null;
        _m2nc = null;
        _nbrs = null;
        _mapBoundaryNodesToAttachedCells = null;
        _nface = null;
        // Run this at most once. The first call sets _link, _xc, _x, _archives, _regions and
        // _badVolumeCells to null, and a second call dereferences them again and throws
        // NullPointerException at this line.
        _link[0] = null;
        _link[1] = null;
        _link = null;
        _split = null;
        _split2 = null;
        _np2m = null;
        _m2np = null;
        _xc[0] = null;
        _xc[1] = null;
        _xc[2] = null;
        _xc = null;
        _thetac = null;
        _x[0] = null;
        _x[1] = null;
        _x[2] = null;
        _x = null;
        _af = null;
        _vol = null;
        _dsn = null;
        _dsf = null;
        _xcf = null;
        // Each archive and region has nullify() called on it before the vector is cleared, so this
        // also reaches any of them a caller may still hold.
        for ( int i = 0; i < _archives.size(); i++ ) {
            ((Archive) _archives.elementAt(i)).nullify();
        }
        _archives.clear();
        _archives = null;
        for ( int i = 0; i < _regions.size(); i++ ) {
            ((Region) _regions.elementAt(i)).nullify();
        }
        _regions.clear();
        _regions = null;
        _title = null;
        if ( null != _mapUserCell2acrCell ) {
            _mapUserCell2acrCell.clear();
        }
        _mapUserCell2acrCell = null;
        if ( null != _mapUserVertex2acrVertex ) {
            _mapUserVertex2acrVertex.clear();
        }
        _mapUserVertex2acrVertex = null;
        _badVolumeCells.clear();
        _badVolumeCells = null;
        _triangleList = null;
        _mtype = null;
        _l2cc = null;
        _l2cx = null;
        _l2vt = null;
        _iv2m = null;
        _iv2mc = null;
        _iv2mx = null;
        // System.gc() is only a request. The arrays are reclaimed only once no caller still holds
        // them from the array getters.
        System.gc();
    }

    /**
     * Creates an empty DataSet.
     *
     * @param n23d dimensionality of the problem (2 or 3).
     * @param istr type of mesh.
     * @param ngeo coordinate system (0 or 1).
     */
    protected DataSet( final int n23d, final int istr, final int ngeo ) {
        // All six face-start offsets get the same value, assigned before the argument checks. Only
        // n23d (2..3) and ngeo (0..1) are range-checked; istr is stored as given.
        _startZplus = -65536;
        _startYplus = -65536;
        _startXplus = -65536;
        _startZminus = -65536;
        _startYminus = -65536;
        _startXminus = -65536;
        // The dimension is tested first, so when both arguments are bad the message names the
        // dimension.
        if ( n23d >= 2 && n23d <= 3 ) {
            if ( ngeo >= 0 && ngeo <= 1 ) {
                _n23d = n23d;
                _ngeo = ngeo;
                _istr = istr;
                _xc = new double[3][];
                _x = new double[3][];
                _link = new int[2][];
                // No user-number mappers exist at first, and nullify() checks these two for null
                // before clearing them.
                _mapUserVertex2acrVertex = null;
                _mapUserCell2acrCell = null;
                _isCellMapperRequired = false;
                _isVertexMapperRequired = false;
                // Regions and archives start as empty vectors, not null, so region lookups and
                // nullify() can call size() straight away.
                _regions = new Vector<>();
                _archives = new Vector<>();
                _ntriangles = 0;
                _triangleList = null;
                // The bounds start inverted, with the lower corner at +MAX and the upper at -MAX,
                // so any real coordinate is below the lower corner and above the upper one. Until
                // they are updated, getLengthX() gives -MAX - MAX = -Infinity and getMidX() gives
                // 0.5 * (MAX - MAX) = 0.
                _llcZ = Double.MAX_VALUE;
                _llcY = Double.MAX_VALUE;
                _llcX = Double.MAX_VALUE;
                _urcZ = -Double.MAX_VALUE;
                _urcY = -Double.MAX_VALUE;
                _urcX = -Double.MAX_VALUE;
                // Only the outer arrays are made here: three component rows for _xc, _x and _xcf,
                // four for _af, _dsn and _dsf, and two for _link. Every row stays null until
                // assigned.
                _xcf = new double[3][];
                _af = new double[4][];
                _dsn = new double[4][];
                _dsf = new double[4][];
                return;
            }
            throw new RuntimeException("DataSet: Bad data for coordinateSystem: " + ngeo);
        }
        throw new RuntimeException("DataSet: Bad data for dim: " + n23d);
    }

    //=================================  FACTORY  ===================================

    /**
     * Not supported by the base class; always throws.
     *
     * @param n23d dimensionality of the problem.
     * @param istr type of mesh.
     * @param ngeom type of geometric system.
     * @return never returns normally
     * @throws AcrException always
     */
    public static DataSet makeDataSet( final int n23d, final int istr, final int ngeom,
                                       final ConnectivityReader connectivityReader,
                                       final UnstructuredCoordinatesReader coordinatesReader,
                                       final SplitsReader splitsReader) throws AcrException {
        // Every factory overload, chosen by the reader types passed, throws in this class; no mesh
        // is built here.
        throw new AcrException("Wrong call for Unstructured-split dataset.");
    }

    public static DataSet makeDataSet( final int n23d, final int istr, final int ngeom,
                                       final ConnectivityReader connectivityReader,
                                       final UnstructuredCoordinatesReader coordinatesReader) throws AcrException {
        throw new AcrException("Wrong call for Unstructured dataset.");
    }

    public static DataSet makeDataSet( final int n23d, final int istr, final int ngeom,
                                       final StructuredCoordinatesReader structuredReader) throws AcrException{
        throw new AcrException("Wrong call for structured dataset.");
    }

    /**
     * Not supported by the base class; always throws.
     *
     * @param n23d dimensionality of the problem.
     * @return never returns normally
     * @throws AcrException always
     */
    public static DataSet makeDataSet( final int n23d,
                                       final MeshlessReader meshlessReader) throws AcrException {
        throw new AcrException("Wrong call for Meshless dataset.");
    }

    /**
     * These flags and the mapper getters are package-private, visible only inside
     * com.zenrovel.dataset.
     */
    boolean isCellMapperRequired() {
        return this._isCellMapperRequired;
    }

    boolean isVertexMapperRequired() {
        return this._isVertexMapperRequired;
    }

    /**
     * Returns the cell mapper built during reading
     * of the dataset
     *
     * @return Map - map of the cells
     */
    Map getCellMapper() {
        // This is the stored map itself, and it is null unless a mapper has been set after
        // construction.
        return this._mapUserCell2acrCell;
    }

    /**
     * Returns the vertex mapper built during reading
     * of the dataset
     *
     * @return Map - map of the vertices
     */
    Map getVertexMapper() {
        return this._mapUserVertex2acrVertex;
    }

    //====================  GETTERS (Implemented Here)  =========================

    /**
     * Returns the number of cells.
     *
     * @return int - the number of cells
     */
    public int getNFLD() {
        return _nfld;
    }

    public int getNumberOfCells() {
        return _nfld;
    }

    /**
     * Returns the number of dimensions of this DataSet.
     *
     * @return int - the number of dimensions of this DataSet
     */
    public int getN23D() {
        return _n23d;
    }

    public int getDim() {
        return _n23d;
    }

    /**
     * Returns true if this DataSet is 2D.
     *
     * @return true if this DataSet is 2D
     */
    public boolean is2D() {
        return 2 == _n23d;
    }

    /**
     * Returns true if this DataSet is 3D.
     *
     * @return true if this DataSet is 3D
     */
    public boolean is3D() {
        return 3 == _n23d;
    }

    /**
     * Returns true if this DataSet is Structured.
     *
     * @return true if this DataSet is Structured
     */
    public boolean isStructured() {
        // istr = 0: structured
        return 0 == _istr;
    }

    /**
     * Returns true if this DataSet is Unstructured.
     *
     * @return true if this DataSet is Unstructured
     */
    public boolean isUnstructured() {
        // any type other than structured
        return 0 != _istr;
    }

    /**
     * Returns true if this DataSet is Hybrid.
     *
     * @return true if this DataSet is Hybrid
     */
    public boolean isHybrid() {
        // istr = 4: hybrid
        return 4 == _istr;
    }

    /**
     * Returns true if this DataSet is Split.
     *
     * @return true if this DataSet is Split
     */
    public boolean isSplit() {
        // istr = 3: split unstructured
        return 3 == _istr;
    }

    /**
     * Returns true if this DataSet is Meshless.
     *
     * @return true if this DataSet is Meshless
     */
    public boolean isMeshless() {
        // istr = 5: meshless unstructured
        return 5 == _istr;
    }

    /**
     * Type 6, like split, hybrid and meshless, also counts as unstructured in isUnstructured(),
     * which is true for every type but 0.
     */
    public boolean isPatchedPolyhedral() {
        // istr = 6: patched polyhedral
        return 6 == _istr;
    }

    /**
     * Returns the coordinate system of this DataSet.
     *
     * @return int - the coordinate system of this DataSet
     */
    public int getCoordinateSystem() {
        return _ngeo;
    }

    /**
     * Returns true if this DataSet is Cartesian.
     *
     * @return true if this DataSet is Cartesian
     */
    public boolean isCartesian() {
        return 0 == _ngeo;
    }

    /**
     * Returns true if this DataSet is Cylindrical.
     *
     * @return true if this DataSet is Cylindrical
     */
    public boolean isCylindrical() {
        return 1 == _ngeo;
    }

    /**
     * Returns the DataSet type.
     *
     * @return int - the DataSet type
     */
    public int getDataSetType() {
        return _istr;
    }

    /**
     * Returns the DataSet title.
     *
     * @return String - the DataSet title
     */
    public String getTitle() {
        return _title;
    }

    public void setTitle(final String title) {
        _title = title;
    }

    /**
     * Returns the number of nodes in this DataSet.
     *
     * @return int - the number of nodes in this DataSet
     */
    public int getNMAX() {
        return _nmax;
    }

    public int getNumberOfNodes() {
        return _nmax;
    }

    /**
     * Returns the number of vertices in this DataSet.
     *
     * @return int - the number of vertices in this DataSet
     */
    public int getNumberOfVertices() {
        return _ncrn;
    }

    /**
     * Return the length of the neighbor array
     *
     * @return int - the length of the neighbor array
     */
    public int getLengthOfNbrs() {
        // This reads the array length, so _nbrs must be allocated. It does not return the
        // _lengthNbrs field.
        return _nbrs.length;
    }

    /**
     * Return the length of the vertex data array
     *
     * @return int - the length of the vertex data array
     */
    public int getLengthOfVertexData() {
        // This reads _lcrn.length, not _lengthLcrn, and needs _lcrn to be allocated.
        return _lcrn.length;
    }

    /**
     * Returns the maximum links per cell (for unstructured, split and hybrid).
     *
     * @return int - the maximum links per cell (for unstructured, split and hybrid)
     */
    public int getLINKS() {
        return _links;
    }

    public int getNumberOfSplitCells() {
        return _nspltm;
    }

    public int getLengthOfSplitArray() {
        return _lengthSplit;
    }

    /**
     * Returns the split cell data describing the child/parent cell relations.
     *
     * @return the split data.
     */
    public int[] getSplitData() {
        return _split;
    }

    /**
     * Returns supplemental split data.
     *
     * @return the supplemental split data.
     */
    public int[] getSplitData2() {
        return _split2;
    }

    /**
     * Like the other array getters, this hands out the stored array itself, so changes made by the
     * caller change this DataSet.
     */
    public int[] getM2TX() {
        return _m2tx;
    }
    
    public int[] getM2CX() {
        return _m2cx;
    }
    
    public int[] getM2CC() {
        return _m2cc;
    }

    public int[] getM2NX() {
        return _m2nx;
    }

    public int[] getM2NC() {
        return _m2nc;
    }

    public int[] getNP2M() {
        return _np2m;
    }
    
    public int[] getVertexData() {
        return _lcrn;
    }

    public int[] getNBRS() {
        return _nbrs;
    }

    public int[] getNFACE() {
        return _nface;
    }

    /**
     * Returns the first node index of each face link.
     *
     * @return the node (first) vertex.
     */
    public int[] getLINK1() {
        // After nullify() _link is null, so this getter and the coordinate row getters throw
        // NullPointerException instead of returning null.
        return _link[0];
    }

    /**
     * Returns the second node index of each face link.
     *
     * @return the node (second) vertex.
     */
    public int[] getLINK2() {
        return _link[1];
    }

    /**
     * Returns the node x-coordinate.
     *
     * @return the node x-coordinate.
     */
    public double[] getXC() {
        return _xc[0];
    }

    /**
     * Returns the node y-coordinate.
     *
     * @return the node y-coordinate.
     */
    public double[] getYC() {
        return _xc[1];
    }

    /**
     * Returns the node z-coordinate.
     *
     * @return the node z-coordinate.
     */
    public double[] getZC() {
        return _xc[2];
    }

    /**
     * Returns the node central angle.
     *
     * @return the node central angle.
     */
    public double[] getTC() {
        return _thetac;
    }

    /**
     * Returns the vertex x-coordinates.
     *
     * @return the vertex x-coordinate.
     */
    public double[] getX() {
        return _x[0];
    }

    /**
     * Returns the vertex y-coordinates.
     *
     * @return the vertex y-coordinate.
     */
    public double[] getY() {
        return _x[1];
    }

    /**
     * Returns the vertex z-coordinates.
     *
     * @return the vertex z-coordinate.
     */
    public double[] getZ() {
        return _x[2];
    }

    /**
     * Returns the lower left x-coord.
     *
     * @return double - the lower left x-coord
     */
    public double getLLCx() {
        return _llcX;
    }

    /**
     * Returns the lower left y-coord
     *
     * @return double - the lower left y-coord
     */
    public double getLLCy() {
        return _llcY;
    }

    /**
     * Returns the lower left z-coord.
     *
     * @return double - the lower left z-coord
     */
    public double getLLCz() {
        return _llcZ;
    }

    /**
     * Returns the upper right x-coord.
     *
     * @return double - the upper right x-coord
     */
    public double getURCx() {
        return _urcX;
    }

    /**
     * Returns the upper right y-coord.
     *
     * @return double - the upper right y-coord
     */
    public double getURCy() {
        return _urcY;
    }

    /**
     * Returns the upper right z-coord.
     *
     * @return double - the upper right z-coord
     */
    public double getURCz() {
        return _urcZ;
    }

    /**
     * Returns the length in the x-direction.
     *
     * @return double - the length in the x-direction
     */
    public double getLengthX() {
        // The extent only has meaning once the bounds have been set from coordinates; see the
        // constructor's starting values.
        return ( this._urcX - this._llcX );
    }

    /**
     * Returns the length in the y-direction.
     *
     * @return double - the length in the y-direction
     */
    public double getLengthY() {
        return ( this._urcY - this._llcY);
    }

    /**
     * Returns the length in the z-direction.
     *
     * @return double - the length in the z-direction
     */
    public double getLengthZ() {
        return ( this._urcZ - this._llcZ);
    }

    /**
     * Returns the center x-position.
     *
     * @return double - the center x-position
     */
    public double getMidX() {
        return (0.5*(this._urcX + this._llcX));
    }

    /**
     * Returns the center y-position.
     *
     * @return double - the center y-position
     */
    public double getMidY() {
        return (0.5*(this._urcY + this._llcY));
    }

    /**
     * Returns the center z-position.
     *
     * @return double - the center z-position
     */
    public double getMidZ() {
        return (0.5*(this._urcZ + this._llcZ));
    }

    /**
     * Returns the number of post processing elements.
     *
     * @return int - the number of post processing elements
     */
    public int getNumberOfPostprocessingElements() {
        // This is zero, and getPostprocessingMesh() returns null, until a triangle list is set.
        return _ntriangles;
    }

    public int[] getPostprocessingMesh() {
        return _triangleList;
    }

    public int[] getL2CX() {
        return _l2cx;
    }

    public int[] getL2CC() {
        return _l2cc;
    }

    public int[] getL2VT() {
        return _l2vt;
    }

    /**
     * Returns the material type(int) at cell.
     *
     * @param int - cell index
     * @return int - the material type(int)
     */
    public int getMaterialType(int cell) {
        return _mtype[cell];
    }

    /**
     * There is no bounds check; cell must be below _mtype.length.
     */
    public void setMaterialType( final int materialType, int cell ) throws AcrException {
        _mtype[cell] = materialType;
    }

    @Override
    public void setMaterialType( final int[] mtypes ) throws AcrException {
        // mtypes must hold at least _nmax entries, and any extras are ignored. The loop runs over
        // nodes (_nmax), not cells (_nfld).
        for ( int cell = 0; cell < _nmax; cell++ ) {
            _mtype[cell] = mtypes[cell];
        }
    }

    @Override
    public void setMaterialType( final int materialType, final int[] cells ) throws AcrException {
        // Duplicate cells are harmless, and an empty array changes nothing. An index outside
        // _mtype throws ArrayIndexOutOfBoundsException, leaving the earlier cells already changed.
        for ( int i = 0; i < cells.length; i++ ) {
            int cell = cells[i];
            _mtype[cell] = materialType;
        }
    }

    @Override
    public void setMaterialType( final int materialType, int iMin, int iMax, int jMin, int jMax, int kMin, int kMax ) throws AcrException {
        // Index windows only apply to structured grids, and this type always refuses them.
        throw new AcrException(ERROR_METHOD_INVALID_TYPE+"setMaterialType (structured grids only)");
    }

    @Override
    public void setMaterialTypeByCoordinates( final int materialType, double xMin, double yMin, double zMin
                                              ,double xMax, double yMax, double zMax)  throws AcrException {
        boolean is3D = (_n23d == 3);
        // In 2D the caller's z limits are replaced by [-1, 1], so a point passes on z whenever its
        // stored z lies in that range.
        if( !is3D ) {
            zMin = -1.0;
            zMax =  1.0;
        }
        double []x = this._x[0];
        double []y = this._x[1];
        double []z = this._x[2];
        for ( int cell = 0; cell < _nmax; cell++ ) {
            // The bounds are inclusive at both ends. The test reads _x at each index below _nmax.
            if ( x[cell] >= xMin && x[cell] <= xMax &&
                 y[cell] >= yMin && y[cell] <= yMax &&
                 z[cell] >= zMin && z[cell] <= zMax ) {
                _mtype[cell] = materialType;
            }
        }
    }

    @Override
    public void setMaterialType( final int materialType, String regionName ) throws RegionException, AcrException {
        // The name must match an existing region. getRegion returns null for an unknown name, and
        // the next line then throws NullPointerException.
        Region region = getRegion(regionName);
        int[] cellOrFaces = region.getCells();
        if ( region.isTypePair() ) {
            int[] sid = region.getSides();
            for ( int i = 0; i < cellOrFaces.length; i++ ) {
                int cell = cellOrFaces[i];
                int side = sid[i];
                // For a pair region, cells and sides are parallel arrays, and _m2nc[cell] is the
                // offset of the cell's first face in _nbrs. With _m2nc[cell] = 12 and side = 2,
                // the neighbour comes from _nbrs[14]. The material goes to that neighbour across
                // the face, not to the listed cell.
                int n = _m2nc[cell] + side;
                int nbr = _nbrs[n];
                _mtype[nbr] = materialType;
            }
        } else {
            setMaterialType(materialType, cellOrFaces);
        }
    }

    /**
     * Returns the cylindrical coordinate.
     *
     * @param int - index
     * @return double - the cylindrical coordinate
     */
    public double r(int cell) {
        // This is the radius about the x axis, built from y and z only. For example, y = 3 and z =
        // 4 give 5.
        return Math.sqrt(_x[1][cell] * _x[1][cell] + _x[2][cell] * _x[2][cell]);
    }

    /**
     * Returns the cylindrical at cell center coordinate.
     *
     * @param int - index
     * @return double - the cylindrical at cell center coordinate
     */
    public double rc(int cell) {
        return Math.sqrt(_xc[1][cell] * _xc[1][cell]
                         + _xc[2][cell] * _xc[2][cell]);
    }

    /**
     * Returns the angular coordinate.
     *
     * @param int - index
     * @return double - the angular coordinate
     */
    public double theta(int cell) {
        // atan2(z, y) measures the angle from +y toward +z, within [-π, π]. For example, y = 0 and
        // z = 1 give π/2. This uses vertex coordinates; theta_c uses cell centres.
        return Math.atan2(_x[2][cell], _x[1][cell]);
    }

    /**
     * Returns the angular coordinate at cell center.
     *
     * @param int - index
     * @return double - the angular coordinate at cell center
     */
    public double theta_c(int cell) {
        return Math.atan2(_xc[2][cell], _xc[1][cell]);
    }

    /**
     * Returns the command to create this region.
     *
     * @param Region -
     * @throws RegionException if an error occurs
     * @return String - the command to create this region.
     */
    public String getLocateCommand(Region r) throws RegionException {
        return r.getCommand();
    }

    /**
     * Returns the command to create this region.
     *
     * @param int - index of the region
     * @throws RegionException if an error occurs
     * @return String - the command to create this region.
     */
    public String getLocateCommand(int regionNumber) throws RegionException {
        Region r = getRegion(regionNumber);
        return r.getCommand();
    }

    /**
     * Returns the command to create this region.
     *
     * @param String - name of the region
     * @throws RegionException if an error occurs
     * @return String - the command to create this region.
     */
    public String getLocateCommand(String regionID) throws RegionException {
        Region r = getRegion(regionID);
        return r.getCommand();
    }

    /**
     * Creates a String[] which contains only the locate commands from the list of regions.
     * <ul>
     * <li>Length of String[] is the number of regions.
     * </ul>
     *
     * @return String[] - the locate commands in the list of regions.
     * @throws RegionException if an error occurs
     */
    public String[] getAllLocateCommands() throws RegionException {
        int numberOfRegions = this.getNumberOfRegions();
        // Having no regions is an error here, not an empty array. The same holds for
        // getAllRegionDirectionStrings and getLocateIDs.
        if (numberOfRegions < 1) {
            throw new RegionException("No regions defined.",false);
        }
        String[] locateCommands = new String[numberOfRegions];
        for (int i = 0; i < numberOfRegions; i++) {
            locateCommands[i] = this.getLocateCommand(i);
        }
        return (locateCommands);
    }

    /**
     * Method to get the direction strings of all the regions. The number of
     * regions defines the size of the output array.
     * <p>
     * A 2D array is returned with sizes [#regions][#directions]
     * <ul>
     * <li>#regions: number of regions defined
     * <li>#directions: number of directions in each region
     * </ul>
     *
     * @return String[][] list of all region's directions.
     * @throws RegionException if an error occurs
     */
    public String[][] getAllRegionDirectionStrings() throws RegionException {
        int cnt = this._regions.size();
        if (1 > cnt) {throw new RegionException("No regions defined",false);};
        String[][] out = new String[cnt][];
        for (int idx = 0; idx < cnt; idx++) {
            Region reg = (Region)this._regions.elementAt(idx);
            out[idx] = reg.getDirectionStrings();
        }
        return out;
    }

    /**
     * Returns the direction strings of a region.
     *
     * @param String name of the region
     * @throws RegionException if an error occurs
     * @return String[] - the direction strings of the region
     */
    public String[] getDirectionStrings(String regionName) throws RegionException {
        Region r = getRegion(regionName);
        return r.getDirectionStrings();
    }

    /**
     * Method to get the list of all the region IDs. This list is returned
     * as an array of String
     * <p>
     * So a 1D array is returned with sizes [#regions]
     * <ul>
     * <li>#regions: number of regions defined
     * </ul>
     *
     * @return String[] list of all region's ID.
     * @throws RegionException if an error occurs
     */
    public String[] getLocateIDs() throws RegionException {
        int cnt = this._regions.size();
        if (1 > cnt) throw new RegionException("No regions defined",false);;
        String[] out = new String[cnt];
        for (int idx = 0; idx < cnt; idx++) {
            Region reg = (Region)this._regions.elementAt(idx);
            out[idx] = reg.getName();
        }
        return out;
    }

    /**
     * Returns the region given the index.
     *
     * @param int - index
     * @throws RegionException if an error occurs
     * @return Region - the region for the given index.
     */
    public Region getRegion(int r) throws RegionException {
        int last = this._regions.size() - 1;
        // r is 0-based, but the message reports r + 1, so index 4 appears as "Region Number = 5".
        if ((r < 0) || (r > last)) {
            throw new RegionException("ERROR: getRegion: Index out of bounds. Region Number = "+(r+1),false);
        }
        return (Region)this._regions.elementAt(r);
    }

    /**
     * Returns the index of the region with the given name, or -1 if none matches.
     *
     * @param String - region name
     * @throws RegionException if an error occurs
     * @return int - integer for the region
     */
    public int getRegionIndex(String name) throws RegionException {
        int cnt = this._regions.size();
        for (int idx = 0; idx < cnt; idx++){
            Region reg = (Region)this._regions.elementAt(idx);
            // The first region whose matchName accepts the name wins, and later regions are not
            // checked.
            boolean sw = reg.matchName(name);
            if (sw) {
                return idx;
            }
        }
        return -1;
    }

    /**
     * Returns the Region from the given name, or null if none matches.
     *
     * @param String - name of the region
     * @throws RegionException if an error occurs
     * @return Region
     */
    public Region getRegion(String name) throws RegionException {
        int index = getRegionIndex(name);
        // This returns null rather than throwing when no region matches.
        if (index < 0) return null;
        return getRegion(index);
    }

    /**
     * Returns the number of regions.
     *
     * @return int - the number of regions
     */
    public int getNumberOfRegions() {
        return this._regions.size();
    }

    /**
     * Deletes a region based on a specific String name.
     *
     * @param String - name of the region to delete
     * @throws RegionException if an error occurs
     */
    public void deleteRegion(String name) throws RegionException  {
        int cnt = this._regions.size();
        for (int idx = 0; idx < cnt; idx++){
            Region reg = (Region)this._regions.elementAt(idx);
            boolean sw = reg.matchName(name);
            if (sw) {
                // Only the first match is removed, and nothing happens when none matches. Regions
                // after it shift down one index, so stored indices of later regions go stale. The
                // removed region is not nullified.
                this._regions.removeElementAt(idx);
                break;
            }
        }
    }

    /**
     * Adds a cell list region to the DataSet.
     *
     * @param String - name of this region
     * @param int[] - array of cell indexes
     * @param boolean - opposite face flag
     * @throws RegionException if an error occurs
     * @return int - the index of this newly added region
     */
    @Override
    public abstract int addRegionCellList(String name, int[]cells, boolean isOpposite) throws RegionException;

    public abstract int addRegionCellList(String name, int[] sides, boolean isOpposite, boolean isSides) throws RegionException;

    /**
     * Add a region from a bounding box of the DataSet or structured grid.
     *
     * @param String - name of the region
     * @param double[] - the bounding box: minX, minY, minZ, maxX, maxY, maxZ.
     * @param boolean if true then cells inside the box are extracted,
     * otherwise cells outside the box are extracted.
     * @throws RegionException if an error occurs
     * @return int - the index of this newly added region
     */
    @Override
    public abstract int addRegionCellListFromBoundingBox(String name, double[] box, boolean ifInside) throws RegionException;

    /**
     * Add a region using a sequence of cells.
     *
     * @param regionName  - Name of this region
     * @param cells - Array of indexes
     * @return the index of the newly added region
     */
    @Override
    public abstract int addRegionCellListSequence( final String regionName, final int[] cells, final boolean isIncreasing, final boolean isFirstLast ) throws RegionException;

    /**
     * Adds a region pair from a list of vertices.
     *
     * @param String - name of the region
     * @param int[] - vertex list
     * @param int - count
     * @return int - the index of this newly added region
     */
    @Override
    public abstract int addRegionPairFromVertexList(String name, int[] vnx,
            int ncnt) throws RegionException;


    /**
     * Add a region pair from a vertex sequence.
     *
     * @param String - name of the region.
     * @param int[] - vertex indexes.
     * @param int - count.
     * @throws RegionException if an error occurs
     * @return int - the index of this newly added region
     */
    @Override
    public abstract int addRegionPairFromVertexSequence(String name,
            int[] vnx, int ncnt) throws RegionException;

    /**
     * Adds a region pair from cell indexes.
     *
     * @param String  the name of the region.
     * @param intVector  cell and side (cell-cell faces are pairs).
     * @throws RegionException if an error occurs
     * @return int - the index of this newly added region
     */
    @Override
    public abstract int addRegionPair(String name, intVector face) throws RegionException;

    @Override
    public abstract int addRegionPair(String name, int[] cells, int[] sides, boolean isOpposite) throws RegionException;

    /**
     * Adds a region pair from the surface common to two regions.
     *
     * @param String  the name of the region.
     * @param String  the name of the left region.
     * @param String  the name of the right region.
     * @return int - the index of this newly added region
     * @throws RegionException if an error occurs
     */
    @Override
    public abstract int addRegionPairByCommonSurface( final String regionName, final String regionIDLeft,
            final String regionIDRight ) throws RegionException;

    /**
     * Add a region pair(cells, sides) from bounding box.
     * box is specified using minX minY minZ and maxX maxY maxZ.
     *
     * @param String - name of the region
     * @param double[] - array contains values for the bounding box.
     *     box[0] - minX
     *     box[1] - minY
     *     box[2] - minZ
     *     box[3] - maxX
     *     box[4] - maxY
     *     box[5] - maxZ
     * @throws RegionException if an error occurs
     * @return int - the index of this newly added region
     */
    @Override
    public abstract int addRegionPairFromBoundingBox(String name, double[] box)
    throws RegionException;

    /**
     * Add a IJK Window region. Structured grids only; always throws here.
     *
     * @param String - name of the region
     * @param int[] - IJK - the structured window
     * @param boolean - opposite face flag
     * @throws RegionException always
     * @return int - the index of this newly added region
     */
    @Override
    public int addRegionIJKWindow(String name, int[] IJK, boolean isOpposite) throws RegionException  {
        // IJK windows need a structured grid. The exception's second argument comes from
        // Region.getReportLocateCommand for this name.
        throw new RegionException("ERROR: wrong type: needs structured grid for region: " + name, Region.getReportLocateCommand(name));
    }

    /**
     * Create ijkwindow as a pair region. For structured grid only; always throws here.
     *
     * @param String - region name
     * @param int[] - IJK window
     * @param int - side the pair represent
     * @throws RegionException always
     * @return The index into the region array for the region inserted
     */
    @Override
    public int addRegionIJKWindowAsPair(String name, int[] IJK, int Side) throws RegionException {
        throw new RegionException("ERROR: wrong type: needs structured grid for region: " + name, Region.getReportLocateCommand(name));
    }

    /**
     * Add a IJK list region. For structured grid only; always throws here.
     *
     * @param String - name of the region
     * @param intVector - the structured window
     * @throws RegionException always
     * @return The index into the region array for the region inserted
     */
    @Override
    public int addRegionIJKList(String regionName, intVector face) throws RegionException {
        throw new RegionException("ERROR: wrong type: needs structured grid for region: " + regionName, Region.getReportLocateCommand(regionName));
    }

    /**
     * Add a region from the range of a solution variable.
     *
     * @param String - name of the region
     * @param String - variable name
     * @param double - minimum
     * @param double - maximum
     * @param boolean - inside/outside selection flag
     * @return index of the newly added region
     * @throws AcrException
     */
    public abstract int addRegionCellListFromSolutionVariable( final String regionName, final String variableName,
            final double minLimit, final double maxLimit, final boolean isInside ) throws AcrException, RegionException;

    /**
     * Add a region from the range of a solution variable of a given archive.
     *
     * @param int - archive number
     * @param int - variable number
     * @param String - name of the region
     * @param String - variable name
     * @param double - minimum
     * @param double - maximum
     * @param boolean - inside/outside selection flag
     * @throws AcrException
     * @return index of the newly added region
     */
    public abstract int addRegionCellListFromSolutionVariable( final int newArchiveNumber, final int variableNumber,
            String newRegionName, final String variableName, final double minLimit,
            final double maxLimit, final boolean isInside ) throws AcrException, RegionException;

    /**
     * Add a region from the range of a solution variable.
     *
     * @param Variable - variable object
     * @param String - The name of the region
     * @param double - minimum
     * @param double - maximum
     * @param boolean - inside/outside selection flag
     * @throws AcrException
     * @return index of the newly added region
     */
    public abstract int addRegionCellListFromSolutionVariable(Variable v,
            String newRegionName, double min, double max, boolean include)
    throws AcrException, RegionException;

    @Override
    public abstract int addRegionUnique(String name, String parentName, boolean flag) throws RegionException;

    @Override
    public abstract int addRegionFluidOrSolid(String name, String parentName, int materialType, boolean flag) throws RegionException;

    @Override
    public abstract int addRegionInjection(String name, String parentName, double[] values) throws RegionException;

    @Override
    public abstract int addRegionComplimentary(String name, String parentName) throws RegionException;

    /**
     * Add a cell list region from a bounding box, restricted to a selected region.
     *
     * @param regionName - name of the region
     * @param bounds - bounding box
     * @param isInside - include the cells inside or outside the bounding box
     * @param selectedRegionID - selected region
     * @throws RegionException
     * @return The index into the region array for the region inserted
     */
    public abstract int addRegionCellListFromBoundingBoxAndSelectedRegion(String regionName,
            double[] bounds, boolean isInside, int selectedRegionID) throws RegionException;

    /**
     * Add a pair region from a bounding box, restricted to a selected region.
     *
     * @param String - name of the region
     * @param double[] - bounding box
     * @param int - selected region
     * @throws RegionException
     * @return The index into the region array for the region inserted
     */
    public abstract int addRegionPairFromBoundingBoxAndSelectedRegion(final String regionName, final double[] box,
            final int selectedCellID)
    throws RegionException;

    public abstract int addCoordinateWindowRegionFromSelectedRegion( String regionName, double[] min, double[] max, boolean ignoreX,
            boolean ignoreY, boolean ignoreZ, boolean isInside, int selectedCellID) throws RegionException;

    public abstract int addCoordinateWindowBoundaryRegionFromSelectedRegion( String regionName, double[] min, double[] max, boolean ignoreX,
            boolean ignoreY, boolean ignoreZ, int selectedCellID) throws RegionException;

    /**
     * Add archive to the current active dataset.
     * Throws exception if the archive header does not match the mesh.
     */
    public int addArchive(Archive solution) throws AcrException {
        // Node count, cell count and dimension are checked only when the archive carries a header;
        // an archive without one is attached unchecked.
        if (solution.isHeaderPresent()) {
            if (solution.getNmax() != this._nmax) {
                throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason: Number of Nodes is different.");
            }
            if (solution.getNfld() != this._nfld) {
                throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason: Number of elements is different.");
            }
            if (solution.getDim() != this._n23d) {
                throw new AcrException("ERROR: Archive/Solution does not match current mesh. Reason: Not of same dimensionality.");
            }
        }
        // The parent is set before the archive is added. The return value is its 0-based index, so
        // the first archive gets 0.
        solution.setParent(this);
        this._archives.add(solution);
        return this._archives.size() -1;
    }


	// Method for adding archive...
	public int addArchive(Archive archive, boolean doMatchCore)
			throws AcrException {
		// The doMatchCore flag is ignored here; both overloads behave the same.
		return addArchive(archive);
	}

	public int getNumberOfArchives() {
		return _archives.size();
	}

	// Method for getting list of all variables in an archive
	public String[] getVariableList(int archiveNumber, int fieldRecord)
			throws AcrException {
		try {
			FieldRecord fr = ((Archive) _archives.elementAt(archiveNumber))
					.getFieldRecord(fieldRecord);
			int numVars = fr.getNumberOfVariables();
			String[] list = new String[numVars];
			for (int i = 0; i < numVars; i++)
				list[i] = fr.getVariable(i).getName();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			throw new AcrException(e.toString());
		}
	}

	// Method for getting list of all variables
	public Variable[] getVariableList() throws AcrException {
		try {
			// First loop to get number of variables;
			int numPlotVars = 0;
			int numArch = _archives.size();
			for (int i = 0; i < numArch; i++) {
				Archive arch = (Archive) _archives.elementAt(i);
				int numFieldRecords = arch.getNumberOfFieldRecords();
				for (int j = 0; j < numFieldRecords; j++) {
					FieldRecord fr = arch.getFieldRecord(j);
					int numVars = fr.getNumberOfVariables();
					for (int k = 0; k < numVars; k++) {
						if (fr.getVariable(k).isContourVariable(this))
							numPlotVars++;
					}
				}
			}
			// Returns null rather than an empty array when no variable qualifies, so callers must
			// test for null.
			if (0 == numPlotVars) {
				return null;
			}

			// Second Loop to create array of plot variables
			Variable[] list = new Variable[numPlotVars];

			int count = 0;
			for (int i = 0; i < numArch; i++) {
				Archive arch = (Archive) _archives.elementAt(i);
				int numFieldRecords = arch.getNumberOfFieldRecords();
				for (int j = 0; j < numFieldRecords; j++) {
					FieldRecord fr = arch.getFieldRecord(j);
					int numVars = fr.getNumberOfVariables();
					for (int k = 0; k < numVars; k++) {
						Variable var = fr.getVariable(k);
						if (var.isContourVariable(this)) {
							list[count] = var;
							count++;
						}
					}
				}
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			throw new AcrException(e.toString());
		}
	}

	// Method for getting single variable data
	public Variable getVariable(int archiveNumber, int fieldRecord,
			String varNameOrg) throws AcrException {
		try {
			return ((Archive) _archives.elementAt(archiveNumber))
					.getFieldRecord(fieldRecord).getVariable(varNameOrg);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AcrException(e.toString());
		}
	}

	// Method for getting variable data from last loaded archive and last field
	// record
	public Variable getVariable(String varNameOrg) throws AcrException {
		try {
			// Takes the last archive and its last field record; with no archives or no records the
			// index error is rethrown as AcrException.
			Archive arch = (Archive) _archives.elementAt(getNumberOfArchives() - 1);
			return arch.getFieldRecord(arch.getNumberOfFieldRecords() - 1).getVariable(varNameOrg);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AcrException(e.toString());
		}
	}

	// Method for getting an archive by index
	public Archive getArchive(int index) throws AcrException {
		try {
			return (Archive) _archives.elementAt(index);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AcrException(e.toString());
		}
	}

	// Method for removing an archive
	public void removeArchive(int index) throws AcrException {
		try {
			_archives.remove(index);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AcrException(e.toString());
		}
	}

	// Function to change node to mesh ordering
	public int np2m(int np) throws AcrException {
		// The base class maps node and mesh orderings one to one.
		return np;
	}

	// Function to change mesh to node ordering
	public int m2np(int mp) throws AcrException {
		return mp;
	}

	// Calculate the set of neighboring zones for each node:
	//
	// Differs from createIV2M in that it makes further passes
	// where the lists of corner nodes on boundary faces are rebuilt
	// from the boundary neighbor entries only.
	public int[] createIV2M_2(int mcnc[], int mcnx[]) throws AcrException {
		if (null == _nbrs || _nbrs.length != _lengthNbrs) {
			throw new AcrException("Bad call to createIV2M_2.");
		}

		// Starts from the full node-to-cell lists; mcnc offsets stay as built, and only the counts
		// in mcnx are rewritten below.
		int mcnm2[] = createIV2M(mcnc, mcnx);

		// reduce the size of each corner list.
		for (int m = 0; m < _nfld; m++) {
			// get node type:
			int i0 = _m2tx[m] % 1000;

			if (i0 > 6)
				continue;

			int kss = _m2nc[m];
			int js = _m2cc[m];
			int mcv = _m2cx[m];
			int mcnb = _T2NX[i0];
			for (int n = 0; n < mcnb; n++) {
				// Neighbor indices at or above _nfld mark boundary sides.
				if (_nbrs[kss + n] >= _nfld) {
					// Boundary neighbor.
					int mvf = _T2NV[i0][n];
					for (int iv = 0; iv < mvf; iv++) {
						int i1 = _T2FV[i0][n][iv];
						int i = _lcrn[js + i1];
						// The first pass must finish before any appending, so that every boundary
						// corner node restarts its list at mcnc[i] even when several cells touch
						// it.
						mcnx[i] = 0;
					}// end for iv
				}// end if boundary neighbor
			}// end for n
		}// end for m

		// Now fill in the reduced list
		for (int m = 0; m < _nfld; m++) {
			// get node type:
			int i0 = _m2tx[m] % 1000;

			if (i0 > 6)
				continue;

			int kss = _m2nc[m];
			int js = _m2cc[m];
			int mcv = _m2cx[m];
			int mcnb = _T2NX[i0];
			for (int n = 0; n < mcnb; n++) {
				int l1 = _nbrs[kss + n];
				if (l1 >= _nfld) {
					int mvf = _T2NV[i0][n];
					for (int iv = 0; iv < mvf; iv++) {
						int i1 = _T2FV[i0][n][iv];
						int i = _lcrn[js + i1];
						int is = mcnc[i];
						int il = mcnx[i];
						boolean kf = true;
						for (int kc = 0; kc < il; kc++) {
							int l = kc + is;
							if (l1 == mcnm2[l]) {
								kf = false;
								break;
							}
						}
						if (kf) {
							int l = is + il;
							// Boundary neighbor indices overwrite that node's cell entries from
							// the start of its slot range; duplicates are skipped.
							mcnm2[l] = l1;
							mcnx[i] = mcnx[i] + 1;
						}
					}// end for iv
				}// end if boundary neighbor
			}// end for n
		}// end for m

		return mcnm2;
	}

	// Calculate the set of neighboring zones for each node:
	public int[] createIV2M(int mcnc[], int mcnx[]) throws AcrException {
		if (null == mcnc) {
			throw new AcrException("Bad call to createIV2M");
		}
		if (null == mcnx) {
			throw new AcrException("Bad call to createIV2M");
		}
		// Both arrays must have length _ncrn, and _ncrn must be at least 1, because mcnc[0] is
		// written unconditionally.
		if (mcnc.length != _ncrn) {
			throw new AcrException("Bad call to createIV2M");
		}
		if (mcnx.length != _ncrn) {
			throw new AcrException("Bad call to createIV2M");
		}

		// Covers the first max(_nfld, _nmax) cells, so _m2cc, _m2cx and _lcrn must be sized for
		// that many.
		int nn = Math.max(_nfld, _nmax);

		// zero out number of cells attached to each corner node
		for (int m = 0; m < _ncrn; m++)
			mcnx[m] = 0;

		// determine total length of mcnm2 list: (with no pruning)
		for (int m = 0; m < nn; m++) {
			int js = _m2cc[m];
			int mcv = _m2cx[m];
			for (int iv = 0; iv < mcv; iv++) {
				int i = _lcrn[js + iv];
				mcnx[i] = mcnx[i] + 1;
			}
		}

		// Exclusive prefix sum of the per-node counts. For example, counts {2,1,3} give mcnc
		// {0,2,3} and a total length of 6.
		mcnc[0] = 0;
		for (int m = 1; m < _ncrn; m++) {
			mcnc[m] = mcnc[m - 1] + mcnx[m - 1];
		}
		int lengthMcnm2 = mcnc[_ncrn - 1] + mcnx[_ncrn - 1];

		// Counts are reset so they can serve as fill cursors in the second pass.
		for (int m = 0; m < _ncrn; m++)
			mcnx[m] = 0;

		int[] mcnm2 = new int[lengthMcnm2];

		// Fill in all entries (with no pruning)
		for (int m = 0; m < nn; m++) {
			int js = _m2cc[m];
			int mcv = _m2cx[m];
			for (int iv = 0; iv < mcv; iv++) {
				int i = _lcrn[js + iv];

				// search to determine if corner node has been entered already
				int is = mcnc[i];
				int il = mcnx[i];
				boolean kf = true;
				for (int kc = 0; kc < il; kc++) {
					int l = kc + is;
					if (m == mcnm2[l]) {
						kf = false;
						break;
					}
				}
				// A cell that lists the same corner twice is counted twice above but entered once
				// here. Slots can therefore go unused, and readers must rely on mcnx, not on
				// offset differences.
				if (kf) {
					int l = is + il;
					mcnm2[l] = m;
					mcnx[i] = mcnx[i] + 1;
				}
			}
		}

		return mcnm2;
	}

	// Function to determine list of zones that use each corner node.
	public int[] createIV2M_3(int mcnc[], int mcnx[]) throws AcrException {
		// Same as createIV2M, except that only the first _nfld cells are included.
		if (null == mcnc) {
			throw new AcrException("Bad call to createIV2M");
		}
		if (null == mcnx) {
			throw new AcrException("Bad call to createIV2M");
		}
		if (mcnc.length != _ncrn) {
			throw new AcrException("Bad call to createIV2M");
		}
		if (mcnx.length != _ncrn) {
			throw new AcrException("Bad call to createIV2M");
		}

		// zero out number of cells attached to each corner node
		for (int m = 0; m < _ncrn; m++)
			mcnx[m] = 0;

		// determine total length of mcnm2 list: (with no pruning)
		for (int m = 0; m < _nfld; m++) {
			int js = _m2cc[m];
			int mcv = _m2cx[m];
			for (int iv = 0; iv < mcv; iv++) {
				int i = _lcrn[js + iv];
				mcnx[i] = mcnx[i] + 1;
			}
		}

		mcnc[0] = 0;
		for (int m = 1; m < _ncrn; m++) {
			mcnc[m] = mcnc[m - 1] + mcnx[m - 1];
		}
		int lengthMcnm2 = mcnc[_ncrn - 1] + mcnx[_ncrn - 1];

		for (int m = 0; m < _ncrn; m++)
			mcnx[m] = 0;

		int[] mcnm2 = new int[lengthMcnm2];

		// Fill in all entries (with no pruning)
		for (int m = 0; m < _nfld; m++) {
			int js = _m2cc[m];
			int mcv = _m2cx[m];
			for (int iv = 0; iv < mcv; iv++) {
				int i = _lcrn[js + iv];

				// search to determine if corner node has been entered already
				int is = mcnc[i];
				int il = mcnx[i];
				boolean kf = true;
				for (int kc = 0; kc < il; kc++) {
					int l = kc + is;
					if (m == mcnm2[l]) {
						kf = false;
						break;
					}
				}
				if (kf) {
					int l = is + il;
					mcnm2[l] = m;
					mcnx[i] = mcnx[i] + 1;
				}
			}
		}

		return mcnm2;
	}

	protected void createExtendedLcrn() throws AcrException {
		throw new AcrException("Bad call: createExtendedLcrn: in base class.");
	}

	protected void createNBRS() throws AcrException {
		throw new AcrException("Bad call: createNBRS: in base class.");
	}

	// Build the cell to neighbor mapping from the corner node connectivity:
	// two cells are neighbors on a side when they share all vertices of that side.
	protected void createNBRSCore() throws AcrException {
		// -128 marks a side not yet assigned, and -1 marks a side with no neighbor.
		_nbrs = new int[_lengthNbrs];
		for (int i = 0; i < _lengthNbrs; i++)
			_nbrs[i] = -128;

		// arrays required to determine neighbors
		int[] mcnx = new int[_ncrn];
		int[] mcnc = new int[_ncrn];
		int[] mcnm2 = createIV2M(mcnc, mcnx);

		// Find the maximum number of cells attached to any corner node
		int maxIv2mx = -1;
		for (int i = 0; i < mcnx.length; i++) {
			maxIv2mx = Math.max(maxIv2mx, mcnx[i]);
		}
		if (maxIv2mx > 1024) {
			System.out.println("createNBRSCore: max_iv2mx: " + maxIv2mx);
		}

		// Allocate work arrays.
		int[] faceVerts = new int[4];
		// A side has at most 4 distinct vertices, each shared by at most maxIv2mx cells, which
		// bounds the candidate count.
		int[] candidates = new int[4 * maxIv2mx];
		int[] matches = new int[4 * maxIv2mx];
		int[] sharedCount = new int[_nfld];
		for (int i = 0; i < _nfld; i++)
			sharedCount[i] = 0;
		int[] vertMark = new int[_ncrn];
		for (int i = 0; i < _ncrn; i++)
			vertMark[i] = 0;
		int[] cellMark = new int[_nfld];
		for (int i = 0; i < _nfld; i++)
			cellMark[i] = 0;

		for (int m = 0; m < _nfld; m++) {
			int ks = _m2nc[m];
			int js = _m2cc[m];
			int type = _m2tx[m];
			// Polygons (type 6) have as many sides as neighbors
			int nsides = 6 == type ? _m2nx[m] : _T2NX[type];
			if (nsides > _m2nx[m]) {
				throw new AcrException("Inconsistent vertex data for cell: " + (m + 1) + " while finding nbrs.");
			}
			if (6 != type && _T2CX[type] != _m2cx[m]) {
				throw new AcrException("Inconsistent vertex data for cell: " + (m + 1) + " while finding nbrs.");
			}
			for (int n = 0; n < nsides; n++) {
				int kn = ks + n;
				int mvf = 6 == type ? 2 : _T2NV[type][n];

				// Collect distinct vertices of this side
				int nv = 0;
				for (int iv = 0; iv < mvf; iv++) {
					int iq = 6 == type ? (n + nsides - 1 + iv) % nsides : _T2FV[type][n][iv];
					int i = _lcrn[js + iq];
					if (0 == vertMark[i]) {
						vertMark[i]++;
						faceVerts[nv] = i;
						nv++;
					}
				}
				// vertMark, cellMark and sharedCount are returned to all zeros after each side, so
				// one allocation serves every side.
				for (int iv = 0; iv < nv; iv++) {
					vertMark[faceVerts[iv]] = 0;
				}

				// Degenerate side
				if (2 == _n23d && 2 > nv) {
					_nbrs[kn] = -1;
				} else if (3 == _n23d && 3 > nv) {
					_nbrs[kn] = -1;
				} else {
					// Count how many side vertices each other cell shares
					int nc = 0;
					for (int iv = 0; iv < nv; iv++) {
						int i = faceVerts[iv];
						int il = mcnx[i];
						int is = mcnc[i];
						for (int kc = 0; kc < il; kc++) {
							int l = mcnm2[is + kc];
							if (l != m) {
								sharedCount[l]++;
								if (0 == cellMark[l]) {
									cellMark[l]++;
									candidates[nc] = l;
									nc++;
								}
							}
						}
					}
					for (int kc = 0; kc < nc; kc++) {
						cellMark[candidates[kc]] = 0;
					}
					if (0 == nc) {
						_nbrs[kn] = -1;
					} else {
						int nm = 0;
						for (int kc = 0; kc < nc; kc++) {
							int l = candidates[kc];
							// A neighbor must share every distinct vertex of the side; a partial
							// match only produces the diagnostic below.
							if (nv == sharedCount[l]) {
								matches[nm] = l;
								nm++;
							}
							if (4 == nv && 3 == sharedCount[l]) {
								System.out.println("Dataset ERROR: cell " + (m + 1) + " is attached to cell  "
										+ (l + 1) + " at only 3 out of 4 vertices on side " + (n + 1));
								System.out.println("Collected vertices are: ");
								for (int iv = 0; iv < nv; iv++) {
									System.out.print("         " + (1 + faceVerts[iv]));
								}
								System.out.println("");
							}
						}
						if (0 == nm) {
							_nbrs[kn] = -1;
						} else {
							// More than one full match on a side is fatal.
							if (1 != nm) {
								System.out.println("Dataset ERROR: cell: " + (m + 1) + " has " + nm
										+ " neighbors on side: " + (n + 1));
								System.out.println("        cells are: ");
								for (int kc = 0; kc < nm; kc++) {
									System.out.print("             " + (1 + matches[kc]));
								}
								System.out.println("");
								throw new AcrException("ERROR: cell: " + (m + 1) + " has multiple neighbors on side: "
										+ (n + 1));
							}
							_nbrs[kn] = matches[0];
						}
						for (int kc = 0; kc < nc; kc++) {
							sharedCount[candidates[kc]] = 0;
						}
					}
				}
			}
		}

		// Free memory:
		mcnm2 = null;
		mcnc = null;
		mcnx = null;
		System.gc();
	}

	// Build the cell side to face mapping (_nface) and count the faces
	protected void createNFACE() throws AcrException {
		if (null == _nbrs) {
			createNBRS();
		}
		_nface = new int[_lengthNbrs];
		// A face is numbered from the lower-indexed cell. Boundary indices are at least _nfld, so
		// they always exceed m and each gets a new face.
		_links = 0;
		for (int m = 0; m < _nfld; m++) {
			int ks = _m2nc[m];
			int kp = _m2nx[m];
			for (int n = 0; n < kp; n++) {
				int kn = ks + n;
				int l = _nbrs[kn];
				if (l > m) {
					// New face
					_nface[kn] = _links;
					_links++;
				} else {
					// Face already numbered from the neighbor's side
					int ksl = _m2nc[l];
					int kpl = _m2nx[l];
					int found = 0;
					for (int n2 = 0; n2 < kpl; n2++) {
						int kn2 = ksl + n2;
						if (m == _nbrs[kn2]) {
							found++;
							_nface[kn] = _nface[kn2];
						}
					}
					if (0 == found) {
						throw new AcrException("Error: unable to find matching neighbor for cell: " + (m + 1)
								+ " on side: " + (n + 1) + " Corrupted nbrs:");
					}
					if (1 < found) {
						throw new AcrException("Error: Found multiple neighbors for cell: " + (m + 1) + " on side: "
								+ (n + 1) + " Corrupted nbrs:");
					}
				}
			}
		}
	}

	// Find the neighbor cell on the given side and the side of that neighbor
	// which points back; result is stored as {cell, side}.
	public void getMatchingCellAndSide(int[] result, int cell, int side) throws AcrException {
		// result must hold at least two entries: the neighbor cell and that neighbor's side.
		int kn = _m2nc[cell] + side;
		int l = _nbrs[kn];
		if (l >= _nfld) {
			throw new AcrException("Error: getMatchingCellAndSide: cell " + (cell + 1) + " and side " + (side + 1)
					+ " No match: Boundary node.");
		}
		int found = 0;
		for (int n = 0; n < _m2nx[l]; n++) {
			int kn2 = _m2nc[l] + n;
			if (_nbrs[kn2] == cell) {
				found++;
				result[0] = l;
				result[1] = n;
			}
		}
		if (1 != found) {
			throw new AcrException("DataSet Fatal Error: getMatchingCellAndSide: Matching " + found + " on cell "
					+ (cell + 1) + " and side " + (side + 1));
		}
	}

	protected void createNCORN() throws AcrException {
		throw new AcrException(
				"Bad call: createNCORN: for unstructured meshes.");
	}

	// Create Cell to first Neighbor mapping array
	protected void createM2NC() throws AcrException {
		_m2nc = new int[_nfld];

		// Split records widen the neighbor count: a side split into int0 pieces adds int0-1 slots
		// to its cell. Because _m2nx is incremented in place, running this twice counts the splits
		// twice.
		if (3 == _istr) {
			// Add up number of splt nodes for each zone.
			_nspltl = 0;
			int n2 = 2 * _n23d;
			int jks = 0;
			for (int ic = 0; ic < _nspltm; ic++) {
				int mc = _split[jks];
				int nj = _split2[ic];
				for (int ks = 1; ks <= n2; ks++) {
					int int0 = _split[ks + jks];
					if (int0 > 0) {
						_m2nx[mc] += int0 - 1;
						_nspltl += int0 - 1;
					}
				}
				// Each record holds a cell, 2*_n23d split counts and 2*nj further entries. In 3D
				// with nj=2, the next record starts 11 entries later.
				jks += n2 + nj + nj + 1;
			}
		}

		// Fill array with positions
		_m2nc[0] = 0;
		for (int i = 1; i < _nfld; i++) {
			_m2nc[i] = _m2nx[i - 1] + _m2nc[i - 1];
		}

		// Set length of _nbrs & _nface arrays
		_lengthNbrs = _m2nc[_nfld - 1] + _m2nx[_nfld - 1];
	}

	// Set CELL to CELL CORNER POINTER ARRAY (m2cc)
	protected void createM2CC() throws AcrException {
		_m2cc = new int[_nfld];
		_m2cc[0] = 0;
		for (int i = 1; i < _nfld; i++) {
			_m2cc[i] = _m2cx[i - 1] + _m2cc[i - 1];
		}
		_lengthLcrn = _m2cc[_nfld - 1] + _m2cx[_nfld - 1];
	}

	// METHOD TO GENERATE FACE TO CELL MAPPING (_LINK Array)
	protected void createLINK() throws AcrException {
		// With fewer than 3 faces, _link is left as it was.
		if (_links < 3)
			return;
		if (null == _link)
			_link = new int[2][];
		_link[0] = new int[_links];
		_link[1] = new int[_links];
		for (int i = 0; i < _nfld; i++) {
			int mk = _m2nc[i];
			for (int m = 0; m < _m2nx[i]; m++) {
				int l2 = mk + m;
				int l = _nbrs[l2];
				int lf = _nface[l2];
				// Each face is recorded once, as (lower cell, higher neighbor); boundary faces
				// carry a neighbor index of _nfld or more.
				if (l > i) {
					_link[0][lf] = i;
					_link[1][lf] = l;
				}
			}
		}
	}

	// METHOD TO GENERATE FACE TO VERTEX MAPPING (_L2CX Array)
	public void createFace2VertexMapping() throws AcrException {
		// Perform checks...
		if (_istr > 4) {
			throw new AcrException(
					"createFace2VertexMapping: Fatal Error: Unsupported dataset type: "
							+ _istr);
		}

		if (null == _nface) {
			createNFACE();
		}
		if (null == _link) {
			createLINK();
		}

		BitSet frf = new BitSet(_links);
		for (int i = 0; i < _links; i++) {
			frf.clear(i);
		}

		// This hook may set bits in frf; a set bit makes an interior face take its vertices from
		// the lower cell.
		createFace2VertexMapping_Split(frf);

		// Collect each unique face,
		// and the proper order of vertices to describe that face.
		int[][] l2vt_tmp = new int[_links][];
		for (int i = 0; i < _links; i++) {
			// Pick a cell/side pair,
			// and collect vertices
			int l = _link[0][i];
			int l2 = _link[1][i];

			boolean flag = true;// Denotes that l is chosen
			// Boundary faces always use the lower cell, because the other index is not a real
			// cell.
			if (l2 < _nfld) {
				if (!frf.get(i)) {
					flag = false;// to force l2
				}
			}

			int side = flag ? l : l2;

			// select cell type
			int il = _m2tx[side];

			if (il > 5) {
				// Error Code
				throw new AcrException(
						"createFace2VertexMapping: fatal error: Element type not acceptable: "
								+ (1 + il));
			}

			// Determine side...
			int iq2mx = _m2cx[side];
			int jq = _m2nc[side];
			int iq = -1;
			for (int iq_tmp = 0; iq_tmp < iq2mx; iq_tmp++) {
				if (_nface[jq + iq_tmp] == i) {
					// found side
					iq = iq_tmp;
					break;
				}
			}
			if (iq < 0 || iq >= iq2mx) {
				throw new AcrException(
						"createFace2VertexMapping: fatal error determining side for element: "
								+ (side + 1));
			}

			// Determine number of vertices in face...
			int nv1 = _T2NV[il][iq];
			int mqx = nv1 - 1;
			int js = _m2cc[side];

			l2vt_tmp[i] = new int[nv1];// Create Face array
			for (int iq2_tmp = 0; iq2_tmp < nv1; iq2_tmp++) {
				// Vertices are read in reverse local order from the lower cell and in forward
				// order from the higher cell. For 4 vertices, the lower cell gives 3,2,1,0.
				int ip = flag ? (mqx - iq2_tmp) : iq2_tmp;// Choose
															// direction...
				int iq1 = _T2FV[il][iq][ip];
				int lcrnval = _lcrn[js + iq1];
				l2vt_tmp[i][iq2_tmp] = lcrnval;
			}// Fill up this face!

		}

		// Fill up _l2cx
		_l2cx = new int[_links];
		for (int i = 0; i < _links; i++) {
			_l2cx[i] = l2vt_tmp[i].length;
		}
		// _l2cc receives each face's offset into _l2vt, built from the per-face counts in _l2cx.
		createL2CC();

		// Create _l2vt...
		// Add up length of _l2vt array...
		// Create a single dimension array for storage of all vertices
		int total_verts = _l2cc[_links - 1] + _l2cx[_links - 1];
		_l2vt = new int[total_verts];// Create global vertex array
		int pos = 0;
		for (int i = 0; i < _links; i++) {
			for (int ip = 0; ip < _l2cx[i]; ip++) {
				_l2vt[pos] = l2vt_tmp[i][ip];
				pos++;
			}
		}
		if (pos != total_verts) {
			throw new AcrException(
					"createFace2VertexMapping: fatal error: unable to match length of l2vt.");
		}

		// Free memory:
		for (int i = 0; i < _links; i++) {
			l2vt_tmp[i] = null;
		}
		l2vt_tmp = null;

		checkOrientationOfL2VT();
	}

	public void createFace2VertexMapping_Split(BitSet frf) throws AcrException {
	}

	protected void createL2CC() throws AcrException {
		if (_l2cx == null) {
			throw new AcrException("Error: creating L2CC.");
		}
		if (_l2cx.length != _links) {
			throw new AcrException("Error: creating L2CC.");
		}
		// Set up Face to Corner Pointer Array (l2cc)
		_l2cc = new int[_links];
		// Requires _links to be at least 1, since entry 0 is always written.
		_l2cc[0] = 0;
		for (int i = 1; i < _links; i++) {
			_l2cc[i] = _l2cc[i - 1] + _l2cx[i - 1];
		}
	}

    /**
     * comprehensive check on orientation
     */
    public void checkOrientationOfL2VT() throws AcrException {
        // Needs _m2nx, _m2nc, _nbrs, _nface, _l2cx, _l2cc, _x and _xc filled. Most problems are
        // only printed, but a face with too few corners throws.
        int cc, cn, fc, i, l, m, v, v0, v1, v2;
        double dot = 0.0;
        double cell[] = new double[3];
        double l2[] = new double[3];
        double p1[] = new double[3];
        double p2[] = new double[3];
        double mv[] = new double[3];
        double face[] = new double[3];

        if (null == _l2vt) {
            System.err.println("Cannot checkOrientationOfL2VT: L2vt not defined.");
            return;
        }

        // count how often each face is used by the cells.
        int count[] = new int[_links];
        for (i = 0; i < _links; i++) {
            count[i] = 0;
        }
        // Every _nface entry must be a face index below _links, or the count throws
        // ArrayIndexOutOfBoundsException.
        for (i = 0; i < _nfld; i++) {
            cn = _m2nx[i] ;
            cc = _m2nc[i] ;
            for (v = 0; v < cn; v++) {
                l = _nface[cc + v] ;
                count[l] ++;
            }
        }
        // A count of one is accepted, which is what a face reached from only one inner cell gives.
        // Zero means an orphan face, and more than two means three or more cells claim it.
        for (i = 0; i < _links; i++) {
            if (0 == count[i]) {
                System.err.println("ERROR: face: " + (i + 1) +
                    " is not used. LINKS: " + _links);
            } else if (count[i] > 2) {
                System.err.println("ERROR: face: " + (i + 1) +
                    " is multiply connected.");
            }
        }

        // if 2D simply check each link
        if (_n23d == 2) {
            if (_links < 1) {
                return;
            }
            for (l = 0; l < _links; l++) {
                cc = _link[0][l] ;
                cn = _link[1][l] ;
                l2[0] = _x[0][cn] - _x[0][cc];
                l2[1] = _x[1][cn] - _x[1][cc];
                if (_l2cx[l] != 2) {
                    throw new AcrException("Bad L: " + (l + 1) +" bad face.");
                }
                v0 = _l2cc[l] ;
                v1 = _l2vt[v0];
                v2 = _l2vt[v0 + 1];
                p1[0] = _xc[0][v2] - _xc[0][v1];
                p1[1] = _xc[1][v2] - _xc[1][v1];
                if (Det2x2(l2[0], l2[1], p1[0], p1[1]) < 0.0) {
                    System.err.println("Error: Face " + (l + 1) +
                                       " is bad. Cells: " + (cc + 1) +
                                       " and " + (cn + 1));
                }
            }
            return;
        }

        for (m = 0; m < _nfld; m++) {
            cn = _m2nx[m] ;
            cc = _m2nc[m] ;
            for (i = 0; i < cn; i++) {
                v = cc + i;
                cell[0] = _x[0][_nbrs[v]];
                cell[1] = _x[1][_nbrs[v]];
                cell[2] = _x[2][_nbrs[v]];
                // Each interior face is seen twice, once from each cell. Only the visit from the
                // lower-numbered cell is checked, so l2 always points from the lower to the higher
                // cell number. A neighbor numbered at or above _nfld is never visited as m, so
                // those faces are always checked from the inner cell.
                if (_nbrs[v] < m) {
                    continue;
                }
                l2[0] = cell[0] - _x[0][m];
                l2[1] = cell[1] - _x[1][m];
                l2[2] = cell[2] - _x[2][m];
                l = _nface[v];

                // A face needs at least three corners to have a normal. This throws rather than
                // skips, so one bad face stops the whole check.
                if (_l2cx[l] < 3) {
                    throw new AcrException("Bad L: " + (l + 1) +
                                           " incomplete face.");
                }

                fc = _l2cc[l] ;
                if (fc >= _l2vt.length) {
                    System.err.println("Corrupted l2cc at: " + (l + 1));
                }

                v0 = _l2vt[fc] ;
                // The sum restarts for every face, since values left from the previous face would
                // skew the direction test.
                face[2] = 0.0;
                face[1] = 0.0;
                face[0] = 0.0;
                boolean convex = true;
                // Fans the face from its first corner; the summed cross products are twice the
                // face area vector. For a unit square in the XY plane listed counter-clockwise,
                // each of the two triangles gives (0,0,1), so face becomes (0,0,2).
                for (v = 1; v < (_l2cx[l] - 1); v++) {
                    v1 = _l2vt[fc + v] ;
                    v2 = _l2vt[fc + v + 1] ;

                    /* vectors from the first face corner to the next two corners */
                    p1[0] = _xc[0][v1] - _xc[0][v0];
                    p1[1] = _xc[1][v1] - _xc[1][v0];
                    p1[2] = _xc[2][v1] - _xc[2][v0];
                    p2[0] = _xc[0][v2] - _xc[0][v0];
                    p2[1] = _xc[1][v2] - _xc[1][v0];
                    p2[2] = _xc[2][v2] - _xc[2][v0];

                    /* compute the orientation */
                    mv= GeometryUtilities.computeCrossProduct(p1, p2, mv);
                    face[0] += mv[0] ;
                    face[1] += mv[1] ;
                    face[2] += mv[2] ;
                    dot = GeometryUtilities.computeDotProduct(l2, mv);
                    // A single fan triangle whose own normal points against the cell-to-cell
                    // direction marks the face as non convex or folded, even when the total normal
                    // is correct.
                    if (dot < 0.0) {
                        convex = false;
                    }
                }
                dot = GeometryUtilities.computeDotProduct(l2, face);

                // convention must be outward normal
                if (dot < 0.0) {
                    System.err.println("Reversed face: " + (l + 1) +
                        " cell: " + (m + 1) + " side: " + (i + 1) + " " + cn +
                        " sides.");
                }
                if (!convex) {
                    System.err.println("Non convex face: " + (l + 1) +
                        " cell: " + (m + 1) + " side: " + (i + 1));
                }
            }
        }
    }

    /**
     * calculate total area for a region - must be of pair type.
     * double(4) is return object with x, y, z, and magnitude components.
     */
    public double[] calculateRegionPairArea(double[] result, Region r)
        throws AcrException {
        int cells[], sides[], i;

        if (!r.isTypePair()) {
            throw new AcrException("calculateRegionPairArea: Need region PAIR.");
        }
        // A caller's array is added to, not cleared, so passing the same array for two regions
        // accumulates both. Only a missing or short array is replaced, and the returned array may
        // then differ from the argument.
        if (null == result || result.length < 4) {
            result = new double[4];
            result[3] = 0.0;
            result[2] = 0.0;
            result[1] = 0.0;
            result[0] = 0.0;
        }
        cells = r.getCells();
        sides = r.getSides();
        // cells and sides are parallel: sides[i] is the side of cells[i] that lies on the region.
        for (i = 0; i < cells.length; i++) {
            calculateFaceArea(result, cells[i], sides[i]);
        }
        return result;
    }
    
    /**
     * Sums signed face fluxes over a PAIR region. flux is indexed by face number and must hold at
     * least _links entries.
     */
    public double calculateRegionMassFlow(Region r, double flux[])
        throws AcrException {
        int cells[], sides[], i;
        int cell, side, v, face;
        double flux1 = 0.0;
        if (!r.isTypePair()) {
            throw new AcrException("calculateRegionPairArea: Need region PAIR.");
        }
        cells = r.getCells();
        sides = r.getSides();
        for (i = 0; i < cells.length; i++) {
            cell = cells[i];
            side = sides[i];
            v = _m2nc[cell] + side;
            face = _nface[v];
            // Stored fluxes are signed along the face's _link[0] cell. When the region cell is the
            // other side the sign is flipped, so every term is measured from the region's cells.
            if (_link[0][face] != cell) {
                flux1 = flux1 - flux[face];
            } else {
                flux1 = flux1 + flux[face];
            }
        }
        System.out.println("\n");
        return flux1;
    }
    
    /**
     * Returns {total, sum of negative fluxes, sum of positive fluxes}. If writing the file throws,
     * the trace is printed and the sums gathered up to that point are returned.
     */
    public double[] calculateRegionMassFlowNew(Region r,
            double vx[], double vy[], double vz[], String fileName)
            throws AcrException {
        int cells[], sides[], i;
        int cell, side, v, face;
        int closestcell;
        double total1 = 0.0;
        if (!r.isTypePair()) {
            throw new AcrException("calculateRegionPairArea: Need region PAIR.");
        }
        // this is a list of the boundary cells in the region.
        cells = r.getCells();
        // this tells you which side of this cell is the boundary.
        sides = r.getSides();
        double tot = 0.0;
        double pos = 0.0;
        double neg = 0.0;
        // open a data file and write out the velocities for these cells.
        try {
            fileName = "fluxdata.txt";
            System.out.println("flux file name = '" + fileName + "'");
            try (PrintWriter fout = new PrintWriter(new BufferedWriter(new FileWriter(fileName)))) {
            for (i = 0; i < cells.length; i++) {
                cell = cells[i];
                side = sides[i];
                // A fresh zeroed array is made for each face because calculateFaceArea adds into
                // it.
                double area[] = new double[4];
                // find the indices for getting the area and velocity components.
                v = _m2nc[cell] + side;
                face = _nface[v];
                // the neighbor of this cell across the given side.
                closestcell = _nbrs[v];
                // get the area components for this face.
                calculateFaceArea(area, cell, side);
                // Uses the velocity of the neighbor across the side, not of the region cell. When
                // the side is a boundary, vx, vy and vz must therefore also cover ghost cell
                // numbers at or above _nfld.
                double flux1 = vx[closestcell] * area[0] + vy[closestcell] * area[1] + vz[closestcell] * area[2];
                if (flux1 < 0.0) {
                    neg = neg + flux1;
                } else {
                    pos = pos + flux1;
                }
                tot = tot + flux1;
                // write out the velocities in this region.
                fout.println(""+(cell+1) + "  " + vx[closestcell] + " " + vy[closestcell] + " " + vz[closestcell] + " " +
                                 area[0] + " " + area[1] + " " + area[2]);
            }
            fout.flush();
            fout.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("\n");
        double[] sum = new double[3];
        sum[0] = tot;
        sum[1] = neg;
        sum[2] = pos;

        return sum;
    }
    


    /**
     * sum the area vectors for one cell and one side.
     */
    public void calculateFaceArea( double area[], int cell, int iside)
        throws AcrException {
        int v, l, v0, v1, v2;
        int link;
        int imx;
        double x0, y0, z0, length;
        double dx1, dy1, dz1, dx2, dy2, dz2, x, y, z;
        double orientation;

        // The area is added to, not overwritten, so the caller must zero it before the first face.
        // A short array is rejected, not resized.
        if ((null == area) || (area.length < 4)) {
            throw new AcrException("calculateFaceArea: need initialized double[4].");
        }
        if (null == _l2vt) {
            createFace2VertexMapping();
        }
        link = _m2nc[cell] + iside;
        l = _nface[link] ;

        // determine the orientaion of the area vector.
        if (_nbrs[ link] >  cell) {
            orientation = 1.0;
        }
        else {
            orientation = -1.0;
        }
        if (_l2cx[l] < 3) {
            throw new AcrException("Bad L: " + (l + 1) + " incomplete face.");
        }
        v0 = _l2cc[l] ;
        imx = _l2cx[l] ;
        v = _l2vt[v0];
        x0 = _xc[0][v];
        y0 = _xc[1][v];
        z0 = _xc[2][v];
        // Fans the face into triangles from its first corner, so a face of n corners gives n - 2
        // triangles. The face index l is overwritten here; only v0 and imx are needed from now on.
        for (l = 1; l < imx - 1; l++) {
            v1 = _l2vt[v0 + l] ;
            v2 = _l2vt[v0 + l + 1] ;
            dx1 = _xc[0][v1] - x0;
            dy1 = _xc[1][v1] - y0;
            dz1 = _xc[2][v1] - z0;
            dx2 = _xc[0][v2] - x0;
            dy2 = _xc[1][v2] - y0;
            dz2 = _xc[2][v2] - z0;

            x = dy1 * dz2 - dy2 * dz1;
            y = -(dx1 * dz2 - dx2 * dz1);
            z = dx1 * dy2 - dx2 * dy1;

            // Half the cross product is the triangle's area vector. A flat square of side 2 in the
            // XY plane splits into two triangles of length 2 each, so area[3] grows by 4 and
            // area[2] by plus or minus 4.
            x *= (0.5* orientation) ;
            y *= (0.5* orientation) ;
            z *= (0.5* orientation) ;

            length = Math.sqrt(x * x + y * y + z * z);
            area[0] += x ;
            area[1] += y ;
            area[2] += z ;
            // area[3] sums the triangle magnitudes. This equals the length of the summed vector
            // only for a flat convex face; a warped face makes it larger.
            area[3] += length ;
        }
    }

    /**
     * Dispatches on is3D(). BAD_CELL_VOLUMES is added with both flags false, and only when the
     * list is not empty.
     */
    public void checkCellVolumes() throws AcrException {
        _badVolumeCells.clear();
        if (is3D()) {
            checkCellVolumes3D();
        } else {
            checkCellVolumes2D();
        }
        if (_badVolumeCells.size() > 0) {
            System.err.println("checkCellVolumes: " + _badVolumeCells.size() +
                               " cells have negative volumes.");
            addRegionCellList("BAD_CELL_VOLUMES", _badVolumeCells.getArray(),
                              false, false);
        }
    }

    public void checkCellVolumes2D() throws AcrException {
        double volume;

        for (int m = 0; m < _nfld; m++) {
            volume = cellVolumeHelper(m);
            // Zero counts as bad, so degenerate cells are reported along with inverted ones.
            if (volume <= 0.0) {
            	System.err.println("checkCellVolume: cell: " + (m + 1) + 
            			" bad. Cell volume = " + volume);
            }
        }
    }

    public void checkCellVolumes3D() throws AcrException {
        double p1[] = new double[3];
        double p2[] = new double[3];
        double cross[] = new double[3];
        int imx;
        int cell_imx;
        int cell_loc;
        int v0;
        double x0, y0, z0;
        int c1, c2, l;
        int nbr;
        int cc;
        double volume_check;
        double volume_2;
        double vx_o, vy_o, vz_o;

        if (null == _l2vt) {
            System.err.println("Cannot checkCellVolumes: L2vt not defined.");
            return;
        }
        for (int m = 0; m < _nfld; m++) {
            imx = _m2nx[m] ;
            cell_loc = _m2nc[m] ;
            vx_o = 0.0;
            vy_o = 0.0;
            vz_o = 0.0;
            for (int i = 0; i < imx; i++) {
                cell_imx = cell_loc + i;
                nbr = _nbrs[ cell_imx] ;
                l = _nface[ cell_imx] ;
                if (_l2cx[l] < 3) {
                    throw new AcrException("Bad L: " + (l + 1) +
                                           " incomplete face.");
                }
                cc = _l2cc[l] ;
                v0 = _l2vt[cc] ;
                x0 = _xc[0][v0];
                y0 = _xc[1][v0];
                z0 = _xc[2][v0];
                double orientation;
                // A face has one stored normal that both of its cells share, so the sign is
                // flipped for the higher-numbered cell. This relies on the normal pointing out of
                // the lower-numbered cell.
                if (nbr > m) {
                    orientation = 1.0;
                }
                else {
                    orientation = -1.0;
                }
                for (int v = 1; v < (_l2cx[l] - 1); v++) {
                    c1 = _l2vt[cc + v] ;
                    c2 = _l2vt[cc + v + 1] ;

                    /* vectors from the first face corner to the next two corners */
                    p1[0] = _xc[0][c1] - x0;
                    p1[1] = _xc[1][c1] - y0;
                    p1[2] = _xc[2][c1] - z0;
                    p2[0] = _xc[0][c2] - x0;
                    p2[1] = _xc[1][c2] - y0;
                    p2[2] = _xc[2][c2] - z0;

                    double mv[] = GeometryUtilities.computeCrossProduct(p1, p2,
                        cross);
                    // The triangle centroid makes the integral of this linear term exact on each
                    // flat fan triangle, and half the cross product is that triangle's area
                    // vector.
                    double xx = (x0 + _xc[0][c1] + _xc[0][c2]) / 3.0 -
                        _x[0][m];
                    double yy = (y0 + _xc[1][c1] + _xc[1][c2]) / 3.0 -
                        _x[1][m];
                    double zz = (z0 + _xc[2][c1] + _xc[2][c2]) / 3.0 -
                        _x[2][m];
                    vx_o += (mv[0] * xx) * 0.5 * orientation;
                    vy_o += (mv[1] * yy) * 0.5 * orientation;
                    vz_o += (mv[2] * zz) * 0.5 * orientation;
                }
            }
            // Each sum is one component of the divergence theorem, V = integral of (x - xc) . n dA
            // over the closed surface, so vx_o, vy_o and vz_o should each equal the cell volume.
            // For a unit cube centred on its cell center, the faces x = +0.5 and x = -0.5 each add
            // 0.5 to vx_o, giving 1.0.
            volume_check = (Math.abs(vx_o) + Math.abs(vy_o) +
                            Math.abs(vz_o)) / 3.0;
            volume_2 = cellVolumeHelper(m);
            // A cell is reported when any component is under 1.0e-30 (zero or inverted), when
            // cellVolumeHelper differs from the averaged flux volume by more than 10 percent, or
            // when any single component differs from that average by more than 1 percent. The
            // short-circuit or rules out volume_check < 1.0e-30 before any division, so it never
            // divides by zero.
            if (volume_2 < 1.0e-30 ||
                volume_check < 1.0e-30 ||
                vx_o < 1.0e-30 ||
                vy_o < 1.0e-30 ||
                vz_o < 1.0e-30 ||
                Math.abs(volume_check - volume_2) / volume_check > 0.1 ||
                Math.abs(vx_o - volume_check) / volume_check > 0.01 ||
                Math.abs(vy_o - volume_check) / volume_check > 0.01 ||
                Math.abs(vz_o - volume_check) / volume_check > 0.01) {
                System.err.println("m: " + (m + 1) +
                                   " v: " + volume_check +
                                   " vx " + vx_o +
                                   " vy " + vy_o +
                                   " vz " + vz_o +
                                   " v2: " + volume_2);
            }
        }
    }


    /**
     * calculate the cell centers from the corner nodes. m2cc must be computed.
     */
    protected void gXC2XP() throws AcrException {
        int nconn, i, c, conn, p;

        for (i = 0; i < 3; i++) {
            // All three coordinate rows are replaced with fresh zeroed arrays of _nmax. Any
            // earlier centers are lost, and _nmax must also cover ghost cell numbers.
            _x[i] = new double[_nmax];
        }
        for (i = 0; i < _m2cx.length; i++) {
            conn = _m2cc[i] ;
            nconn = _m2cx[i] ;
            _x[0][i] = 0.0;
            _x[1][i] = 0.0;
            _x[2][i] = 0.0;
            if (0 == nconn) {
                continue;
            }
            for (c = 0; c < nconn; c++) {
                p = _lcrn[conn + c] ;
                _x[0][i] += _xc[0][p];
                _x[1][i] += _xc[1][p];
                _x[2][i] += _xc[2][p];
            }
            // The center is the plain mean of the corner nodes, not the volume centroid: corners
            // (0,0), (2,0), (2,2), (0,2) give (1,1). A cell with no corners stays at the origin.
            double scale = 1.0 / ((double) nconn);
            _x[0][i] *= scale;
            _x[1][i] *= scale;
            _x[2][i] *= scale;
        }
        // need to calculate meshless ghost cell centers
        // locate ghost links and average the correct corner nodes
        // NOTE: this treats the ghost cells only for regular cells.
        if (_m2cx.length == _nfld ) {
            for (i = 0; i < _nfld; i++) {
                conn = _m2cc[i] ;
                nconn = _m2cx[i] ;
                int nvxl  = _m2nx[i] ; /* number of neighbors */
                int nvcl  = _m2nc[i] ;
                for (int k = 0; k < nvxl; k++) {
                    int c2 = _nbrs[ nvcl + k] ;
                    if (c2 < _nfld ) {
                        continue ; /* an internal link, do nothing */
                    }
                    int t2 = _m2tx[ i] ;
                    if (t2 > 6) {
                        throw new AcrException("gXC2XP: not valid for meshless.");
                    }
                    // Side k of a cell of topology t2 has _T2NV[t2][k] vertices, so the neighbor
                    // order in _nbrs must follow the topology's face order. A ghost center is the
                    // mean of the corners of the face it shares with the inner cell.
                    int tcn = _T2NV[t2][k];
                    for (int sn = 0; sn < tcn; sn++) {
                        int sn2 = _T2FV[t2][k][sn];
                        p = _lcrn[conn + sn2] ;
                        _x[0][c2] += _xc[0][p];
                        _x[1][c2] += _xc[1][p];
                        _x[2][c2] += _xc[2][p];
                    }
                    double scale = 1.0 / ((double) tcn);
                    _x[0][c2] *= scale;
                    _x[1][c2] *= scale;
                    _x[2][c2] *= scale;
                }
            }
        }
    }

    protected void makeBoundingBox() {
        double llcx, llcy, llcz;
        double urcx, urcy, urcz;

        urcx = -Double.MAX_VALUE;
        urcy = -Double.MAX_VALUE;
        urcz = -Double.MAX_VALUE;
        llcx = Double.MAX_VALUE;
        llcy = Double.MAX_VALUE;
        llcz = Double.MAX_VALUE;
        for (int i = 0; i < _ncrn; i++) {
            llcx = Math.min(llcx, _xc[0][i]);
            llcy = Math.min(llcy, _xc[1][i]);
            llcz = Math.min(llcz, _xc[2][i]);
            urcx = Math.max(urcx, _xc[0][i]);
            urcy = Math.max(urcy, _xc[1][i]);
            urcz = Math.max(urcz, _xc[2][i]);
        }
        // Merges into the existing limits, so the box only ever grows. If the fields still hold
        // Java's default 0.0, the origin is always inside. With no corners, the sentinels leave
        // the limits unchanged.
        _llcX = Math.min(_llcX, llcx);
        _llcY = Math.min(_llcY, llcy);
        _llcZ = Math.min(_llcZ, llcz);
        _urcX = Math.max(_urcX, urcx);
        _urcY = Math.max(_urcY, urcy);
        _urcZ = Math.max(_urcZ, urcz);
    }

    /**
     * get the coordinates of a bounding box around a cell - guaranteed to
     * include the cell
     * @params cell - the cell to find the bounding box for [0:nfld].
     * @params bbox - an array to use for the results double(6):
     *        min x, max x, min y, max y, min z, max z.
     */
    public double[] getCellBoundingBox(int cell, double[] bbox)
        throws AcrException {
        int nfaces;
        int firstCorner;
        int n;
        int corner;
        double[] xcoords, ycoords, zcoords;

        if (cell < 0 || cell > _nfld) {
            throw new AcrException("Cell number out of range.");
        }
        nfaces = _m2cx[cell];
        if (nfaces <= 0) {
            throw new AcrException("Cell has no connections.");
        }
        if (null == _m2cc) {
            throw new AcrException("M2CC is not computed.");
        }
        firstCorner = _m2cc[cell];
        xcoords = _xc[0];
        ycoords = _xc[1];
        zcoords = _xc[2];

        // initialize the result if necessary
        if (null == bbox) {
            bbox = new double[6];
            // Only a newly made array is seeded with inverted limits, so that the first corner
            // sets every bound.
            bbox[4] = bbox[2] = bbox[0] = Double.MAX_VALUE;
            bbox[5] = bbox[3] = bbox[1] = -Double.MAX_VALUE;
        }
        // _m2cx holds a number of corners, so nfaces counts corners here. A caller's bbox is
        // widened, not reset, so reusing one array over several cells gives their combined box.
        for (n = 0; n < nfaces; n++) {
            corner = _lcrn[firstCorner + n];
            bbox[0] = Math.min(bbox[0], xcoords[corner]);
            bbox[1] = Math.max(bbox[1], xcoords[corner]);
            bbox[2] = Math.min(bbox[2], ycoords[corner]);
            bbox[3] = Math.max(bbox[3], ycoords[corner]);
            bbox[4] = Math.min(bbox[4], zcoords[corner]);
            bbox[5] = Math.max(bbox[5], zcoords[corner]);
        }
        return bbox;
    }

    /**
     * Add a circular region of points on a plane within the region
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - name of the pairs boundary region
     * @params coordsRadius - 3 coordinates of center and radius
     * @params append - if true, append to existing regions, otherwise replace
     * @params orientation - plane orientation 1 - XY, 2 - YZ, 3 - ZX
     */
    @Override
    public abstract int addCircularRegion(String name, 
            double[] coordsRadius,
            boolean append, 
            int orientation) throws RegionException;

    /**
     * Add a spherical region of points within the region
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - name of the pairs boundary region
     * @params coordsRadius - 4 coordinates of x,y,z and radius
     * @params append - if true, append to existing regions, otherwise replace
     */
    @Override
    public abstract int addSphericalRegion(String name, 
            double[] coordsRadius,
            boolean append) throws RegionException;

    /**
     * Add a region of points listed in raw xyz coordinates
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - namge of the pairs boundary region
     * @params xyz - must be a coordinate list array [3 X N]
     * @params append - if true, append to existing regions, otherwise replace
     * @return the size of the new region, zero if nothing found
     */
    @Override
    public abstract int addCoordinateListRegion(String name, 
            double[]xyz, 
            boolean append) throws RegionException;

    /**
     * 2D helper routine - slow search algorithm.
     */
    protected int getClosestCell2D(double x, double y) {
        double dx;
        double dy;
        double nearestDistance = Float.MAX_VALUE;
        double d;
        int x1;

        int i = -1;
        for (x1 = 0; x1 < _nfld; x1++) {
            dx = _x[0][x1];
            dy = _x[1][x1];
            d = (dx - x) * (dx - x) + (dy - y) * (dy - y);
            // Distances are compared squared. Because of <=, a tie goes to the later cell. -1 is
            // returned when there are no inner cells or every distance exceeds Float.MAX_VALUE.
            // Only inner cells are searched.
            if (d <= nearestDistance) {
                nearestDistance = d;
                i = x1;
            }
        }
        return i;
    }

    /**
     * 3D helper routine - slow search algorithm.
     */
    protected int getClosestCell3D(double x, double y, double z) {
        double dx;
        double dy;
        double nearestDistance = Float.MAX_VALUE;
        double d;
        double dz;
        int x1;

        int nearestCell = -1;
        for (x1 = 0; x1 < _nfld; x1++) {
            dx = _x[0][x1];
            dy = _x[1][x1];
            dz = _x[2][x1];
            d = (dx - x) * (dx - x) + (dy - y) * (dy - y) +
                (dz - z) * (dz - z);
            // Same rules as the 2D search: squared distances, ties to the later cell, and -1 when
            // nothing is found.
            if (d <= nearestDistance) {
                nearestDistance = d;
                nearestCell = x1;
            }
        }
        return nearestCell;
    }

    /**
     * Add a cube box region of points listed in raw xyz coordinates
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - name of the pairs boundary region
     * @params lowerXYZ - coordinates of lower near corner
     * @params upperXYZ - coordinates of upper far corner
     * @params inclusiveUL - if true then upper is included in selection
     * @params inclusiveL - if true then lower is included in selection
     * @params invert - if true then points inside window are "inverted"
     */
    @Override
    public abstract int addCoordinateWindowRegion(String name,
            double[] lowerXYZ,
            double[] upperXYZ,
            boolean inclusiveUL,
            boolean inclusiveL,
            boolean inclusiveZ,
            boolean invert) throws RegionException;

    /**
     * Similar to addCordinateWindowRegion,  but segregates the action for each Min-Max set (for X, Y, and Z),
     * so that the boundary traversal is near the adjoining fluid faces.
     * Add a cube box region of points listed in raw xyz coordinates
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - name of the pairs boundary region
     * @params lowerXYZ - coordinates of lower near corner
     * @params upperXYZ - coordinates of upper far corner
     * @params inclusiveUL - if true then upper is included in selection
     * @params inclusiveL - if true then lower is included in selection
     */
    @Override
    public abstract int addCoordinateWindowBoundaryRegion(String name,
            double[] lowerXYZ,
            double[] upperXYZ,
            boolean inclusiveUL,
            boolean inclusiveL,
            boolean inclusiveZ) throws RegionException;

    /**
     * given two region arrays 1 to N where N is the size of the dataset
     * return an intVector of elements not in either list.
     */
    protected intVector exclude(int[] array1, int[] array2) {
        intVector ivec = new intVector();
        int[] flags = new int[_nfld];

        for (int i = 0; i < _nfld; i++) {
            flags[i] = 0;
        }
        for (int i = 0; i < array1.length; i++) {
            // Entries are used directly as 0-based cell indices, so each must lie in 0 to _nfld -
            // 1. Duplicates in either list do no harm, and the result comes out in ascending
            // order.
            flags[array1[i]]++;
        }
        for (int i = 0; i < array2.length; i++) {
            flags[array2[i]]++;
        }
        for (int i = 0; i < _nfld; i++) {
            if (flags[i] == 0) {
                ivec.append(i);
            }
        }
        return ivec;
    }

    /**
     * Add an annular region using 8 parameters:
     * XYZ origin, XYZ radial direction, center radius, inner/outer distance
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - name of the pairs boundary region
     * @params parameters - coordinates of origin, radial direction, radius,
     *        inner/outer band distance
     * @params append - if true, then append to existing region, else replace
     * @params orientation - plane orientation 1 - XY, 2 - YZ, 3 - ZX
     */
    @Override
    public abstract int addAnnulusRegion(String name,
            double[] parameters,
            boolean append,
            int orientation) throws RegionException;

    /**
     * Add a closed polygon region of points listed as an origin plus list of
     * vertecies of vertecies, or as vertex list (Dimension must be 3).
     * XYZ coordinates must be inside the current DataSet bounding box.
     * @params name - name of the pairs boundary region
     * @params vertecies - list of origin, vertecies
     * @params append - if true, then append to existing region, else replace
     * @params inclusive - if true, then include points on boundary line
     * @params validate - if true demand that DataSet is contained in plane
     */
    @Override
    public abstract int addPolygonRegion(String name,
            double[] vertecies,
            boolean append,
            boolean inclusive,
            boolean validate) throws RegionException;

    /**
     * Test if a point is relative a plane formed by the plane orgin and 2
     * vectors. Use a right-hand coordinate system and the right-hand rule.
     * @params o - the plane origin
     * @params a, b the vectors defining the plane surface
     * @params p - the testpoint
     * @return true if point is above the normal plane
     */
    public static boolean isInsidePlane(double[] o, double[] a, double[] b,
            double[] p, int orientation) {
        double pa[] = new double[3];
        double pb[] = new double[3];
        double pp[] = new double[3];

        for (int n = 0; n < 3; n++) {
            pp[n] = p[n] - o[n];
            pa[n] = a[n] - o[n];
            pb[n] = b[n] - o[n];
        }
// note the orientation must be changed if switching to a LHS
        double d = pp[0] * pa[1] * pb[2] + /*     i            */
            pp[1] * pa[2] * pb[0] + /*       j          */
            pp[2] * pa[0] * pb[1] - /*         k        */
            pp[2] * pa[1] * pb[0] - /*         k        */
            pp[0] * pa[2] * pb[1] - /*     i            */
            pp[1] * pa[0] * pb[2]; /*       j          */

        // d is the scalar triple product (p - o) . ((a - o) x (b - o)). a and b are points, not
        // directions, since o is subtracted from them. The result is true only when p lies
        // strictly on the side the normal points to: o at the origin, a = (1,0,0), b = (0,1,0), p
        // = (0,0,1) gives d = 1. Points on the plane give false.
        if (d > 0.0) {
            return true;
        }
        return false;
    }

    /**
     * Add a region that is the union of two other regions to the database.
     * The resulting region is the simple sum of the two and doesn't remove
     * duplicate cells.
     * @params name - name of the resulting region
     * @params firstRegion - the optional name of first region of pairs
     * @params secondRegion - the optional name of second region of pairs
     * @params append - if true, add to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    @Override
    public abstract int addRegionsUnion(String name,
            String firstRegion,
            String secondRegion,
            boolean append) throws RegionException;

    /**
     * Add a region that is the union of 1 to many other regions to the database.
     * The resulting region is the simple sum of all and doesn't remove
     * duplicate cells.
     * ArrayList of objects implementing AddRegionInterface
     * @params name - name of the resulting region
     * @params regionList - the ArrayList of regions to sum into one
     * @params append - if true, add to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    public abstract int addRegionsUnionList(String name,
            ArrayList regionList,
            boolean append) throws RegionException;

    /**
     * Add a region that is the union of two regions to the database.
     * The resulting region is the simple sum of the two and doesn't remove
     * duplicate cells.
     * @params name - name of the resulting region
     * @params firstRegion - the first region of pairs
     * @params secondRegion - the second region of pairs
     * @params append - if true, add to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    public abstract int addRegionsUnionPair(String name,
            Region firstRegion,
            Region secondRegion,
            boolean append) throws RegionException;

    public abstract int addRegionsUnionListPair(String name,
            ArrayList regionList,
            boolean append) throws RegionException;

    /**
     * Add a region that is the intersection of two other regions to the
     * database.
     * The resulting region is the intersection of the two.
     * @params name - name of the resulting region
     * @params firstRegion - the optional name of first region of pairs
     * @params secondRegion - the optional name of second region of pairs
     * @params append - if true, add intersection to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    @Override
    public abstract int addRegionsIntersection(String name,
            String firstRegion,
            String secondRegion,
            boolean append) throws RegionException;

    /**
     * Add a region that is the intersection of two other regions to the
     * database.
     * The resulting region is the intersection of the two.
     * @params name - name of the resulting region
     * @params firstRegion - the First region of pairs
     * @params secondRegion - the second region of pairs
     * @params append - if true, add intersection to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    public abstract int addRegionsIntersectionPair(String name,
            Region firstRegion,
            Region secondRegion,
            boolean append) throws RegionException;

    /**
     * Add a region that is the difference of two other regions to the database.
     * The resulting region is formed of cells
     * from one region but not the other.
     * @params name - name of the resulting region
     * @params minuend - the minuend region of pairs
     * @params subtrahend - the subtrahend region of pairs
     * @params append - if true, add intersection to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    @Override
    public abstract int addRegionsDifference(String name,
            String minuend,
            String subtrahend,
            boolean append) throws RegionException;

    /**
     * Add a region that is the exclusive or (XOR) of two other regions to the
     * database.
     * The resulting region is formed of cells from one region but not the
     * other
     * and cells in the other region but not the first.
     * @params name - name of the resulting region
     * @params firstRegion - the optional name of first region of pairs
     * @params secondRegion - the optional name of second region of pairs
     * @params append - if true, add intersection to existing region else replace
     * @return the number of cells in the resulting region
     * @throws RegionException - if anything goes wrong
     */
    @Override
    public abstract int addRegionsIntersectionNot(String name,
            String firstRegion,
            String secondRegion,
            boolean append) throws RegionException;



    @Override
    public abstract int addMaterialTypeRegion(String name, int materialType, boolean flag) throws RegionException;

    @Override
    public abstract int addSurfaceRegion(String name, double[] values, boolean flag1, boolean flag2) throws RegionException;

    @Override
    public abstract int addRegionStation(String name, double[] location) throws RegionException;

    @Override
    public abstract int addRegionMatched(String name, String[] matches, boolean flag) throws RegionException;

    @Override
    public abstract int addRegionMatchedList(String name, intVector cells) throws RegionException;

    @Override
    public abstract int addRegionMatchedList(String name, intVector cells, intVector sides) throws RegionException;

    public abstract int addRegionMatchedList(String name, int[] list1, int[] list2, int[] list3, int[] list4) throws RegionException;

    @Override
    public abstract int addRegionCorrelated(String name, String region1, String region2) throws RegionException;

    @Override
    public abstract int addReassignedRegion(String name, String oldName, boolean flag) throws RegionException;

    @Override
    public abstract int addUnspecifiedRegion(String name, boolean flag) throws RegionException;

    public abstract int addRegionsDifferencePair(String name, Region region1, Region region2, boolean flag) throws RegionException;

    @Override
    public abstract int addConeRegion(String name, double[] values, boolean flag1, boolean flag2) throws RegionException;

    @Override
    public abstract int addRegionPairFromVertexListAndSpecifiedRegion(String name, int[] vertices, int count, String regionName)
            throws RegionException;

	public double[] getCellNbrsBoundingBox(int cell) throws AcrException {
		
		if (cell < 0 || cell > _nfld) {
			throw new AcrException("Cell number out of range.");
		}
		
		int nrs = _m2nx[cell];
		if (nrs <= 0) {
			throw new AcrException("Cell has no connections.");
		}
		
		int start_nb = _m2nc[cell];
		
		double[] boundingBox = getCellBoundingBox(cell, null);
		
		int n;
		for (int k=0;k<nrs;k++) {
			n = _nbrs[start_nb + k];
			// Neighbour indices at or above _nfld are boundary nodes and are skipped.
			if (n < this._nfld) getCellBoundingBox(n, boundingBox);
			
		}
		
		return boundingBox;	
	}

    /**
     * Only structured meshes have IJK extents, so this and the following IJK methods always throw
     * here.
     */
    public int getImax() throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getImax");
    }

    public int getJmax() throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getJmax");
    }

    public int getKmax() throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getKmax");
    }

    public int getNode(int i, int j, int k) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getNode");
    }

    public int getNP(int i, int j, int k) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getNP");
    }

    public int getVertex(int i, int j, int k) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getVertex");
    }

    public IJK np2ijk(int np, IJK ijk) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: np2ijk");
    }

    public IJK getNodeIJK(int node, IJK ijk) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getNodeIJK");
    }

    public int[] np2ijk(int np, int[] ijk) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: np2ijk");
    }

    public int[] getNodeIJK(int node, int[] ijk) throws AcrException {
        throw new AcrException("ERROR: Method not valid for unstructured/hybrid meshes: getNodeIJK");
    }

    public int getUsableNmax() {
        return _nmax;
    }

    public abstract String getGridCommand(String name) throws AcrException;

    public abstract String getCoordinateCommand(String name) throws AcrException;

    public abstract String[] getGridFilesList(String name) throws AcrException;

    public abstract String getGridAndCoordinateCommand(String name) throws AcrException;

    public abstract String getGridAndExplicitCoordinateCommand(String name) throws AcrException;

    public abstract void write(String fileName) throws AcrException, IOException;

    // ---- periodicity constraints:

    @Override
	public int addPeriodicDirection(int direction) throws AcrException   {
    	throw new AcrException("PERIODIC: direction not supported for unstructured meshes.");
    }

    @Override
	public int addPeriodicDirection(int direction, double angle) throws AcrException {
    	throw new AcrException("PERIODIC: direction not supported for unstructured meshes.");
    }

    public abstract int makePeriodicBoundary(int[] cells1, int[] sides1, int[] cells2, int[] sides2) throws AcrException;

    public abstract int makePeriodicBoundary(int[] cells1, int[] sides1, int[] cells2, int[] sides2, double angle) throws AcrException;

    @Override
    public abstract int addPeriodicFromFile(String name, String fileName) throws AcrException, IOException;

    @Override
    public abstract int addPeriodicFromFile(String name, String fileName, double angle) throws AcrException, IOException;

	/**
	 * Matches the faces of two pair regions by the distance of their boundary nodes
	 * and creates a periodic boundary from them. Faces left over in the larger region
	 * are collected into a new pair region. Returns the index of the periodic region
	 * and the index of the new pair region (-1 if none was created).
	 */
	public int[] createCyclicPeriodicBoundary(double angle, String side1, String side2,
										boolean allowUnequal, String newPairName) 
	throws AcrInfoException, AcrErrorException, RegionException {
	
		
		Region r1,r2;
		int nr1,nr2;
		int[] cells1;
		int[] faces1;
		int[] cells2;
		int[] faces2;

	    // first retrieve the matched corresponding faces from all surfaces:
		r1 = getRegion(side1);
		r2 = getRegion(side2);
		
		if ((!r1.isTypePair() || !r2.isTypePair())) {
			throw new AcrErrorException("ERROR creating PERIOdic boundary. Input regions have to be of type PAIR.");
		}
		
		
		nr1 = r1.getNumberOfItems();
		nr2 = r2.getNumberOfItems();
        // Equal, non-empty regions are required unless allowUnequal is set. With allowUnequal set,
        // even empty regions pass.
        if ((nr1 >= 1) && (nr1 == nr2) ||
        allowUnequal ) {
        	//- Condition is OK
        } else {
            throw new AcrInfoException("Unequally sized regions. Cannot create PERIodic boundary.");
        }
        
		
		int swap;
		
        if (nr2 < nr1) {
        	swap = 1;
        } else {
        	swap = 0;
        }

        // - the smaller region is matched against the larger one
        if (nr1 <= nr2) {
        	cells1 = r1.getCells(); faces1 = r1.getSides();
        	cells2 = r2.getCells(); faces2 = r2.getSides();
        } else {
        	cells1 = r2.getCells(); faces1 = r2.getSides();
        	cells2 = r1.getCells(); faces2 = r1.getSides();        	
        }
        
        int nr3 = Math.min(nr1,nr2);
        int nr4 = Math.max(nr1,nr2);	
        int[] cells3	= new int[nr3];
        int[] faces3	= new int[nr3];
        int[] flag2		= new int[nr4];
        
        
        int c1,f1,n1,n2,c2,f2;
        double x1,z1,x2,z2;
        int k2;
        
        int ifound;
        
        double dx,dr;
        double ds2,ds2min;
        
        for (int i=0;i<nr4;i++) {
        	flag2[i] = 0;
        }
    
        // Greedy matching: each face of the smaller region takes the nearest still-unused face of
        // the larger one. Earlier faces get first pick, so the result depends on the order of
        // faces in the regions. At step i there are nr4-i unused faces left, so ifound is set
        // whenever the distances are finite.
        for (int i=0;i<nr3;i++) {
        	c1		= cells1[i];
        	f1		= faces1[i];
        	n1		= _m2nc[c1]+f1;
        	
        	// The neighbour slot across side f1 holds that face's boundary node, and its position
        	// is what gets compared.
        	n1		= _nbrs[n1];
        	
        	x1		= getX()[n1];
        	z1		= r(n1);
        	
        	// find the matching face to i in region 2:
        	ifound		= -1;
        	ds2min		= Double.MAX_VALUE;
        	for (int j=0;j<nr4;j++) {
        		k2	= j;
        		if (0 == flag2[k2]) {
                	c2		= cells2[k2];
                	f2		= faces2[k2];
                	n2		= _m2nc[c2]+f2;
                	
                	// if double-nodes are used: take the neighbor to the origin node;
                	n2		= _nbrs[n2];
                	
                	x2		= getX()[n2];
                	z2		= r(n2);
                	
                	dx		= x2-x1;
                	dr		= z2-z1;
                	// This is the squared distance in the getX()/r() plane. The square root is not
                	// needed to pick the minimum.
                	ds2		= dx*dx+dr*dr;
    
	                if (ds2 < ds2min) {
	                	ds2min	= ds2;
	                	ifound	= j;
	                }
        		}
	        }
    
        	flag2[ifound]++;
            cells3[i]   = cells2[ifound];
            faces3[i]   = faces2[ifound];
            
        }

    
        // - check if all have been assigned a periodic entry
        int ierr;
        ierr		= 0;
        for (int i=0;i<flag2.length;i++) {
        	if (0 == flag2[i]) {
        		ierr++;
        	}
        }
    
        // Each pass marks a distinct entry, so exactly nr4-nr3 entries stay unmarked. Any other
        // count means the matching went wrong.
        if (ierr != nr4-nr3) {
            throw new AcrErrorException("Error creating PERIodic. Cannot collect left over pairs.");
        }
    
        //------- collect the left-overs for a Pair-Region and add to _regions:
        int npair = -1;
        int   icnt;
        int[] cells,faces;
        int   newIndex;
        
        cells	= null;
        faces	= null;
    
        if (ierr > 0) {
            cells		= new int[ierr];
            faces		= new int[ierr];
            icnt		= 0;
            for (int i=0;i<flag2.length;i++) {
                if (0 == flag2[i]) {
                    cells[icnt] = cells2[i];
                    faces[icnt] = faces2[i];
                    icnt++;
                }
            }
        }
    
        Periodic periodic = null;
        // When the regions are swapped, cells3 holds faces of side1. Either way, side1's faces are
        // passed first and side2's second.
        if (swap == 1) {
            periodic = Periodic.makePeriodicBoundary(this._n23d, this, cells3,faces3,cells1,faces1, angle,3);
        } else {
            periodic = Periodic.makePeriodicBoundary(this._n23d, this, cells1,faces1,cells3,faces3, angle,3);
        }
        
        
        // The periodic boundary is added before the pair region, so newIndex refers to it.
        _regions.add(periodic);	
        newIndex = _regions.size()-1; 
        
        if (ierr > 0) {         
            npair = addRegionPair(newPairName, cells, faces, false);
        }


    	// npair stays -1 when every face of the larger region was matched.
    	return new int[] {newIndex, npair} ;      
	}
	
	public static int pointInPolygon(double xp, double yp, double xp2[], double yp2[], double eps) {
		
		// An empty polygon has no crossings and gives -2.
		int n = xp2.length;
		
	    int intersect1 = 0;
	    int intersect2 = 0;

	    double lx,ly,lxp1,lyp1;
	    
	    for (int i = 0; i < n; i++) {

	        int j = (i+1) % n;

	        lx		= xp2[i]-xp;
	        ly 		= yp2[i]-yp;

	        lxp1 	= xp2[j]-xp;
	        lyp1 	= yp2[j]-yp;

	        if (Math.abs(lx) < eps && Math.abs(ly) < eps) {
	        	return 0;
	        }
	        
	        if (Math.abs(lxp1) < eps && Math.abs(lyp1) < eps) {
	        	return 0;
	        }
	        
	        // The sign tests are strict, so an edge end lying exactly on y=0 counts as below for
	        // cant1 and as above for cant2.
	        boolean cant1 = (ly > 0.0) != (lyp1 > 0.0);
	        boolean cant2 =	(ly < 0.0) != (lyp1< 0.0);
	        
	        // This branch is only entered on a sign change, so lyp1-ly in the division is never
	        // zero.
	        if ((cant1 || cant2)) {
	        	
	        	//- calculate the x-coordinate of the intersection of the line with y=0:
	        	double yzero = (lx*lyp1-lxp1*ly)/(lyp1-ly);

	        	if (cant1 && yzero > 0.0) {        	
	        		intersect1++;
	        	}

	        	if (cant2  && yzero < 0.0) {        	
	        		intersect2++;
	        	}
	        }
	        
	    }
	    
	    // Two rays are counted, one toward +x (intersect1) and one toward -x (intersect2).
	    // Different parities mean the point lies on an edge (-1), both odd means inside (1), and
	    // both even means outside (-2). A point within eps of a vertex has already returned 0.
	    // Example: for the square with corners (±1,±1), the point (0,0) gets one crossing each
	    // way, so the result is 1.
	    if ((intersect1%2) != (intersect2%2)) {
	      return -1;
	    } else if ((intersect1%2)==1) {
	      return 1;
	    } else {
	      return -2;
	    }
	  }    
	
	public double[] interpolateVariableToVertices(double[] q2cc, double[] q2vt) {
		
		//- allocate the return array if necessary:
		if (null == q2vt || q2vt.length != this._ncrn) {
			q2vt = new double[this._ncrn];
		}
		
		// The vertex-to-cell map is built on first use and kept for later calls.
		if (null == this._iv2m) {

			_iv2mx 	= new int[_ncrn];
			_iv2mc 	= new int[_ncrn];
			
			try {
				_iv2m 	= this.createIV2M_2(_iv2mc,_iv2mx);
			} catch (AcrException e) {
				e.printStackTrace();
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		
		int nc,start_c;
		
		int nn;
		double xc,yc,zc;
		double x,y,z;
		double dx,dy,dz,dl2,rl,val;
		
		double sumQ;
		double sumEee;
		
		// inverse squared distance weighting of the surrounding cell values
		for (int i=0;i<this._ncrn;i++) {
			nc		= _iv2mx[i];
			start_c	= _iv2mc[i];
			sumQ	= 0.0;
			sumEee	= 0.0;
			
			// _xc holds vertex coordinates indexed by corner. _x holds cell centres, and q2cc
			// holds one value per cell.
			xc	= _xc[0][i];
			yc  = _xc[1][i];
			zc  = _xc[2][i];
			for (int k=0;k<nc;k++) {
				nn = _iv2m[start_c+k];
				x	= _x[0][nn];
				y	= _x[1][nn];
				z	= _x[2][nn];
				dx = x-xc;
				dy = y-yc;
				dz = z-zc;
				
				dl2 = dx*dx+dy*dy+dz*dz;
				
				// The tiny offset avoids a division by zero when a cell centre coincides with the
				// vertex. Example: centres at distance 1 and 2 with values 10 and 40 get weights 1
				// and 0.25, giving (10+10)/1.25 = 16.
				rl = 1.0/(dl2+1.0e-20);
				sumQ += rl;
				sumEee += rl*q2cc[nn];
			
			}
			
			// A vertex with no attached cells gets 0.
			if (nc < 1) {
				val = .0;
			} else {
				val = sumEee / sumQ;
			}
			
			q2vt[i] = val;
		}
		
		return q2vt;
	}


//	----- create object that maps from boundary nodes to the only attached Cell
    
    public void makeBoundaryNodeToAttachedCell() throws AcrException { 

	    // The array is indexed by boundary node minus _nfld. When a boundary node touches several
	    // cells, the highest cell index wins.
	    _mapBoundaryNodesToAttachedCells = new int[_nmax-_nfld+1];
	    int nn;
	    int ncnt;
	    int m1;
	    
	    for (int m0=0;m0<_nfld;m0++) {
    		ncnt = _m2nc[m0];
    		nn = _m2nx[m0];
        	for (int i=0;i<nn;i++) {
        		m1 = _nbrs[ncnt+i];
        		// Neighbour indices at or above _nfld are boundary nodes, not cells.
        		if (m1 >= _nfld) {
    				_mapBoundaryNodesToAttachedCells[m1-_nfld] = m0;
        		}
        	}
	    }

	}
	public int[] getMapBoundaryNodesToAttachedCells() {
		return _mapBoundaryNodesToAttachedCells;
	}
	public DataSet make3Dto2DDataSet(int j) throws AcrException {
		throw new AcrException("ERROR: make3Dto2DDataSet: Not implemented for this type of DataSet.");
	}
	
	public DataSet makeDataSetByJoiningPeriodicBoundary(int n1,double eps) throws AcrException {
		throw new AcrException("ERROR: makeDataSetByJoiningPeriodicBoundary: Not implemented for this type of DataSet.");		
	}
    
	private static double[] computeLengths(int[] n1, int[] n2, double[] x, double[] y, double[] z) {
	
		double xi,yi,zi,xj,yj,zj,dx,dy,dz,dl;
		double[] ll = new double[n1.length];
		
		for (int i=0;i<n1.length;i++) {
			xi	=	x[n1[i]];
			yi	=	y[n1[i]];
			zi	=	z[n1[i]];
			xj	=	x[n2[i]];
			yj	=	y[n2[i]];
			zj	=	z[n2[i]];
			
			dx	= xi-xj;
			dy	= yi-yj;
			dz	= zi-zj;
			
			dl = Math.sqrt(dx*dx+dy*dy+dz*dz);
			ll[i] = dl;
		}
		return ll;
	}
	
	public static double[] computeSkewness(DataSet solu) throws AcrException {
		
    	// The face-to-vertex map is built on first use.
    	if (null == solu._l2vt) {
    		solu.createFace2VertexMapping();
    	}
    	
    	int nc=solu.getNFLD();
		double[] xx	= solu.getXC();
		double[] yy	= solu.getYC();
		double[] zz	= solu.getZC();
		
		double[] x		= solu.getX();
		double[] y	 	= solu.getY();
		double[] z	 	= solu.getZ();
		
		int[] m2tx		= solu.getM2TX();
		
		int nlink		= solu.getLINKS();
		int l2cx[]		= solu.getL2CX();
        int l2cc[]		= solu.getL2CC();
        int l2vt[]		= solu.getL2VT();
        
        int link1[]		= solu.getLINK1();
        int link2[]		= solu.getLINK2();		
		
		int i1,i2;
		
		int nface,nc2,nc1;
		int n0;
		double[] aaa;
	    double[] rl1,rl2;
	    
	    double dx,dy,dz,dl;
	    
        double[] dx2,dy2,dz2;
        double[] norm,l12;
        double skewness;
        
        boolean keep1,keep2;
        
        doubleVector[] skewnessVectors 	= new doubleVector[nc];
		double[] skewness_Node			= new double[nc];
		
        // For 2D sets the returned array is all zeros.
        if (solu.is2D()) {
        	System.out.println("DataSet: 2D: skewness not computed.");
        	return skewness_Node;
        }
        
		for (int i=0;i<nc;i++) {
			skewnessVectors[i] 	= new doubleVector();
		}		
		
        for (int i=0;i<nlink;i++) {
	    	i1=link1[i];
	    	i2=link2[i];
	    	
	    	// Only links between two field cells are measured; links to boundary nodes are
	    	// skipped.
	    	keep1 = (i1<nc);
	    	keep2 = (i2<nc);
	    	
	    	if (keep1 && keep2) {

				nface	= l2cx[i];
        	
	        	n0		= l2cc[i];
	        	
	        	dx2 = new double[nface];
	        	dy2 = new double[nface];
	        	dz2 = new double[nface];
	        	
	    		aaa = new double[3];
	    		
	        	for (int k=0;k<nface;k++) {
	        	
		        	nc2=l2vt[n0+k];
				
	    			aaa[0] 	= xx[nc2];
	    			aaa[1] 	= yy[nc2];
	    			aaa[2] 	= zz[nc2];
	    	        
	    			dx2[k] = aaa[0];
	    			dy2[k] = aaa[1];
	    			dz2[k] = aaa[2];
	        	}	
	    		
	    		// face normal from the first three face vertices
	    		double[] a1 = {dx2[2]-dx2[0],dy2[2]-dy2[0],dz2[2]-dz2[0]};
	    		double[] a2 = {dx2[1]-dx2[0],dy2[1]-dy2[0],dz2[1]-dz2[0]};
	    		// Only the first three vertices are used, so each face needs at least three, and a
	    		// non-planar face is measured by that triangle alone.
	    		norm = GeometryUtilities.computeCrossProduct(a2,a1);	
	    		
	    		rl1 = norm;
	    		
				nc1=i1;
				nc2=i2;
	    	
				dx	= x[nc2]-x[nc1];
				dy	= y[nc2]-y[nc1];
				dz	= z[nc2]-z[nc1];
    	
				l12 = new double[3];
				l12[0]=dx; l12[1]=dy; l12[2]=dz;
	    	
	    		rl2 = l12;
	    		
	    		dl = GeometryUtilities.lengthOfVector(rl1);
	    		dl = GeometryUtilities.lengthOfVector(rl2);
	    		skewness = GeometryUtilities.computeDotProduct(rl2,rl1);
	    		
	    		// Turning the normal to point along the link keeps the angle below within 0 to 90
	    		// degrees.
	    		if (skewness < 0.0) {
	    			norm[0] *= -1.0;
	    			norm[1] *= -1.0;
	    			norm[2] *= -1.0;
	    			skewness = GeometryUtilities.computeDotProduct(rl2,norm);
	    		}
	    		
	    		// angle between the cell connection line and the face normal
	    		skewness = Math.abs(Math.atan2(GeometryUtilities.lengthOfVector(
	    				GeometryUtilities.computeCrossProduct(l12, norm)), skewness));	
			
				skewnessVectors[i1].append(skewness);
				skewnessVectors[i2].append(skewness);
	    	}
        }
    		
        double maxAngle;
        for (int i=0;i<nc;i++) {
        	// A cell with no field-cell links keeps -Double.MAX_VALUE here, which becomes
        	// -Infinity after toDegrees.
        	maxAngle = -Double.MAX_VALUE;
        	for (int k=0;k<skewnessVectors[i].size();k++) {
        		maxAngle = Math.max(maxAngle, skewnessVectors[i].get(k));
        	}
        	// This is the largest angle over the cell's links, in degrees. An angle of 0 means the
        	// link is parallel to the face normal.
        	skewness_Node[i] = Math.toDegrees(maxAngle);
        }
        
        return skewness_Node;		
	}

	public static double[] computeAspectRatio(DataSet solu,double[] aspect_Node) throws AcrException {
	
    	double sqr2	= Math.sqrt(2.0);
	    double sqr3	= Math.sqrt(3.0);	

	    double fac;
	    // An _n23d of 2 selects the 2D factor; any other value is treated as 3D.
	    if (2 == solu._n23d) {
	    	fac = sqr2;
	    } else {
	    	fac = sqr3;
	    }
	    
    	int nc=solu.getNFLD();
    	int nlink = solu.getLINKS();		

    	int[] m2cc = solu.getM2CC();
    	int[] m2cx = solu.getM2CX();
    	int[] c2nx = solu.getVertexData();
    	int[] m2nx = solu.getM2NX();
    	int[] m2nc = solu.getM2NC();
    	int[] nface = solu.getNFACE();
    	
		double[] xx	= solu.getXC();
		double[] yy	= solu.getYC();
		double[] zz	= solu.getZC();
		
		double[] x		= solu.getX();
		double[] y	 	= solu.getY();
		double[] z	 	= solu.getZ();
    	
		// The outer _xcf array must already exist; only its rows are created here when missing.
		if (null == solu._xcf[0]) {
			solu.createXCF();
		}
		
		double[] xf	= solu._xcf[0];
		double[] yf	= solu._xcf[1];
		double[] zf	= solu._xcf[2];
		
		// A new array is made when aspect_Node is null or has the wrong length, so callers must
		// use the returned array.
		if (null == aspect_Node || aspect_Node.length != solu._nfld) {
			aspect_Node = new double[nc];
		}
		
    	int n0nc,nc2,nf2;
    	double dx,dy,dz,dl;
    	double dl_min,dl_max;
    	double aspect;
    	for (int i=0;i<nc;i++) {

    		dl_min 	= Double.MAX_VALUE;
    		dl_max	= -Double.MAX_VALUE;
    		
    		//- distances from the cell center to its vertices:
    		n0nc 	= m2cc[i];
    		for (int k=0;k<m2cx[i];k++) {
    			nc2=c2nx[n0nc+k];

    			// xx/yy/zz are vertex coordinates reached through c2nx, and x/y/z are cell
    			// centres.
    			dx	= xx[nc2]-x[i];
    			dy	= yy[nc2]-y[i];
    			dz	= zz[nc2]-z[i];
    			
    			dl = Math.sqrt(dx*dx+dy*dy+dz*dz);
    			dl_min 		= Math.min(dl,dl_min);
    			dl_max		= Math.max(dl,dl_max);
    			
    		}
    		
    		//- now go through all the faces:
    		n0nc = m2nc[i];
    		for (int k=0;k<m2nx[i];k++) {
    			nf2=nface[n0nc+k];

    			dx	= xf[nf2]-x[i];
    			dy	= yf[nf2]-y[i];
    			dz	= zf[nf2]-z[i];
	    			
    			dl = Math.sqrt(dx*dx+dy*dy+dz*dz);
    			dl_min 		= Math.min(dl,dl_min);
    			dl_max		= Math.max(dl,dl_max);
	    		    			
    		}	    		
    		
    		// The added constant is the smallest positive float value, which keeps a zero minimum
    		// from causing a division by zero.
    		aspect = dl_max/(dl_min+1.401298464324817E-45);
    		// Dividing by fac makes a square (2D) or cube (3D) score 1. For a unit cube, the
    		// vertex distance 0.866 over the face distance 0.5 gives 1.732, and dividing by
    		// sqrt(3) gives 1. Results never drop below 1, even for a cell with no vertices or
    		// faces.
    		aspect_Node[i] = Math.max(1.0,aspect/fac);
    	}

		
        return aspect_Node;		
	}
    
	public static double[] computeCellVolumeRatio(DataSet solu,double[] volRatio_Node) throws AcrException {
		
    	int nc=solu.getNFLD();

    	int[] m2cc = solu.getM2CC();
    	int[] m2cx = solu.getM2CX();
    	int[] m2tx = solu.getM2TX();
    	int[] m2nx = solu.getM2NX();
    	int[] m2nc = solu.getM2NC();
    	int[] nbr = solu.getNBRS();
		
		int[] c2nx = solu.getVertexData();
	    double[] xx	= solu.getXC();
	    double[] yy	= solu.getYC();
	    double[] zz	= solu.getZC();
		
		if (null == volRatio_Node || volRatio_Node.length != solu._nfld) {
			volRatio_Node = new double[nc];
		}
		
    	int n0nc,nc2,n0nc2;
    	int type,type2;
    	double vol1,vol2;
    	double volRatio;
	
    	for (int i=0;i<nc;i++) {
    		type 	= m2tx[i];
    		n0nc = m2cc[i];

    		vol1 = solu.cellVolume(i);
    		// Such cells are reported with a 1-based number and skipped. Their entry stays 0 in a
    		// new array, or keeps its old value in a reused one.
    		if (vol1 < 1.0E-100) {
    			System.err.println("Cell "+(i+1)+ " has small or negative volume: "+vol1);
    			continue;
    		}
    		
			//- now go through all the neighbors:
    		int nx = m2nx[i];
    		n0nc   = m2nc[i];
    		volRatio = 1.0;
    		double volRatio2;
    		for (int k=0;k<nx;k++) {
    			nc2=nbr[n0nc+k];
    			// Boundary nodes (index at or above nc) have no volume and are skipped.
    			if (nc2 < nc) {
        	    	type2 		= m2tx[nc2];
        	    	n0nc2		= m2cc[nc2];    	    		
            		vol2 = solu.cellVolume(nc2);
            		volRatio2 = Math.abs(vol2)/vol1;
    				// This gives the smaller volume over the larger, within (0,1]. Example:
    				// volumes 2 and 8 give 8/2 = 4, inverted to 0.25. The cell keeps its smallest
    				// ratio over all field neighbours, or 1 if it has none.
    				if (volRatio2 > 1.0) volRatio2 = 1.0/volRatio2;	    					
    				volRatio = Math.min(volRatio, volRatio2);  				
    			
    			}
    		}
    		volRatio_Node[i] = volRatio;
    	}
    		
		
        return volRatio_Node;		
	}
    
	public void doRotateX(double angle) {
    	// Vertices and cell centres are moved together so they stay consistent, and the bounding
    	// box is rebuilt afterwards.
    	doRotateX(_xc,_xc,_ncrn,angle);
    	doRotateX(_x,_x,_nmax,angle);
    	makeBoundingBox();
	}
	public void doRotateY(double angle) {
    	doRotateY(_xc,_xc,_ncrn,angle);
    	doRotateY(_x,_x,_nmax,angle);
    	makeBoundingBox();
	}
	public void doRotateZ(double angle) {
    	doRotateZ(_xc,_xc,_ncrn,angle);
    	doRotateZ(_x,_x,_nmax,angle);
    	makeBoundingBox();
	}
	
	public void doTranslateX(double dx_trans) {
    	doTranslateX(_xc,_xc,_ncrn,dx_trans);
    	doTranslateX(_x,_x,_nmax,dx_trans);
    	makeBoundingBox();
	}
	public void doTranslateY(double dy_trans) {
    	doTranslateY(_xc,_xc,_ncrn,dy_trans);
    	doTranslateY(_x,_x,_nmax,dy_trans);
    	makeBoundingBox();
	}	
	public void doTranslateZ(double dz_trans) {
    	doTranslateZ(_xc,_xc,_ncrn,dz_trans);
    	doTranslateZ(_x,_x,_nmax,dz_trans);
    	makeBoundingBox();
	}

	public void doScaleX(double scaleX) {
    	doScaleX(_xc,_xc,_ncrn,scaleX);
    	doScaleX(_x,_x,_nmax,scaleX);
    	makeBoundingBox();
	}
	public void doScaleY(double scaleY) {
    	doScaleY(_xc,_xc,_ncrn,scaleY);
    	doScaleY(_x,_x,_nmax,scaleY);
    	makeBoundingBox();
	}
	public void doScaleZ(double scaleZ) {
    	doScaleZ(_xc,_xc,_ncrn,scaleZ);
    	doScaleZ(_x,_x,_nmax,scaleZ);
    	makeBoundingBox();
	}
	
	// rotates the coordinates of x about the x-axis and stores them in xNew
	public static  void doRotateX(double[][] xNew,double[][] x,int nmax,double angle) {
    	int i;
    	double yold,zold;
    	double cx;
    	double sx;
    	
    	// The angle is given in degrees.
    	angle	= Math.toRadians(angle);
    	sx	= Math.sin(angle);
    	cx	= Math.cos(angle);
    	
    	// xNew may be the same array as x, because both old components are read before either is
    	// written. Row 0 of xNew is never written. Example: 90 degrees takes (y,z)=(1,0) to (0,1).
    	for (i=0;i<nmax;i++) {
    		yold	= x[1][i];
    		zold	= x[2][i];
    		xNew[1][i]	= yold*cx-zold*sx;
    		xNew[2][i]	= yold*sx+zold*cx;
    	}
	}


  /** rotate the points about the y-axis by the specified
	 * number of degrees. Postive values are counter-clockwise
	 * when looking down the positive y-axis.
	 *
	 * @param x0 coordinate values to rotate (used to hold results)
	 * @param x1 original coordinate values
	 * @param n number of points to rotate
	 * @param degrees amount to rotate
	 */
	public static void doRotateY (double [][] x0, double [][] x1, int n, double degrees)
	{
		double radians = Math.toRadians(degrees);
		double sin = Math.sin(radians);
		double cos = Math.cos(radians);
		for (int i=0; i < n; i++)
		{
			// x and z are read before either is written, so x0 may be the same array as x1. Only
			// rows 0 and 2 are written. At 90 degrees, (1,0,0) becomes (0,0,-1).
			double x = x1[0][i];
			double z = x1[2][i];
			x0[0][i] =  x * cos + z * sin;
			x0[2][i] = -x * sin + z * cos;
		}
	}
	/** rotate the points about the z-axis by the specified
	 * number of degrees. Postive values are counter-clockwise
	 * when looking down the positive z-axis.
	 *
	 * @param x0 coordinate values to rotate (used to hold results)
	 * @param x1 original coordinate values
	 * @param n number of points to rotate
	 * @param degrees amount to rotate
	 */
	public static void doRotateZ (double [][] x0, double [][] x1, int n, double degrees)
	{
		double radians = Math.toRadians(degrees);
		double sin = Math.sin(radians);
		double cos = Math.cos(radians);
		for (int i=0; i < n; i++)
		{
			// At 90 degrees, (1,0,0) becomes (0,1,0). Row 2 is not written.
			double x = x1[0][i];
			double y = x1[1][i];
			x0[0][i] = x * cos - y * sin;
			x0[1][i] = x * sin + y * cos;
		}
	}
	/** translate the points in the x-direction by the specified
	 * amount input.
	 *
	 * @param x0 coordinate values to translate (used to hold results)
	 * @param x1 original coordinate values
	 * @param n number of points to translate
	 * @param delta amount to translate
	 */
	public static void doTranslateX (double [][] x0, double [][] x1, int n, double delta)
	{
		// Only row 0 is written, so x0 may equal x1 for an in-place change. n must not exceed
		// either row's length.
		for (int i=0; i < n; i++) x0[0][i] = x1[0][i] + delta;
	}
	/** translate the points in the y-direction by the specified
	 * amount input.
	 *
	 * @param x0 coordinate values to translate (used to hold results)
	 * @param x1 original coordinate values
	 * @param n number of points to translate
	 * @param delta amount to translate
	 */
	public static void doTranslateY (double [][] x0, double [][] x1, int n, double delta)
	{
		for (int i=0; i < n; i++) x0[1][i] = x1[1][i] + delta;
	}
	/** translate the points in the z-direction by the specified
	 * amount input.
	 *
	 * @param x0 coordinate values to translate (used to hold results)
	 * @param x1 original coordinate values
	 * @param n number of points to translate
	 * @param delta amount to translate
	 */
	public static void doTranslateZ (double [][] x0, double [][] x1, int n, double delta)
	{
		for (int i=0; i < n; i++) x0[2][i] = x1[2][i] + delta;
	}
	/** scale the x values of the points by the specified
	 * scale input.
	 *
	 * @param x0 coordinate values to scale (used to hold results)
	 * @param x1 original coordinate values
	 * @param n number of points to scale
	 * @param scale amount to scale
	 */
    public static void doScaleX (double [][] x0, double [][] x1, int n, double scale)
	{
		// Only row 0 is written. A scale of 0 collapses every point onto x = 0.
		for (int i=0; i < n; i++) x0[0][i] = x1[0][i] * scale;
	}
	/** @see #doScaleX(double [][], double [][], int, double)
	 */
    public static void doScaleY (double [][] x0, double [][] x1, int n, double scale)
	{
		for (int i=0; i < n; i++) x0[1][i] = x1[1][i] * scale;
	}
	/** @see #doScaleX(double [][], double [][], int, double)
	 */
    public static void doScaleZ (double [][] x0, double [][] x1, int n, double scale)
	{
		for (int i=0; i < n; i++) x0[2][i] = x1[2][i] * scale;
	}
	/**scale input array by multiplying each value
	 * by the specified scale and adding the specified
	 * delta.
	 *
	 * @param x input
	 * @param scale amount to scale
	 * @param delta amount to add
	 */
	public static void doScaleAndAdd (double[] x, double scale, double delta)
	{
		for (int i=0; i < x.length; i++)
		{
			x[i] = scale * x[i] + delta;
		}
	}
	/** scale and add the axis indicated
	 * @param axis axis to scale and add
	 * @param scale amount to scale
	 * @param delta amount to add
	 */
    public void doModifyGridScaleAndAdd (int axis, double scale, double delta) throws AcrException
	{
		// This applies x' = scale * x + delta to nodes and cell centres alike; scale 2 and delta 1
		// take 3 to 7. In 3D, any axis other than 0 or 1 selects the third row. In 2D such an axis
		// throws before anything changes.
		if (0 == axis)
		{
			doScaleAndAdd (_x[0], scale, delta);
			doScaleAndAdd (_xc[0], scale, delta);
		}
		else if (1 == axis)
		{
			doScaleAndAdd (_x[1], scale, delta);
			doScaleAndAdd (_xc[1], scale, delta);
		}
		else if (is3D())
		{
			doScaleAndAdd (_x[2], scale, delta);
			doScaleAndAdd (_xc[2], scale, delta);
		}
		else throw new AcrException("Error modifying grid along invalid axis. Please check and try again.");
		// Boxes are rebuilt only after both arrays have changed, with the grid box before the
		// region boxes.
		makeBoundingBox();
		updateRegionBoundingBoxes();
	}
	/** updates the BoundingBox of each region in _regions
	 */
    public void updateRegionBoundingBoxes() throws AcrException
	{
		for (int i = 0; i < _regions.size(); i++)
		{
			// _regions must be set before any grid change reaches this loop.
			getRegion(i).makeBoundingBox();
		}
	}
	/** combine two coordinate arrays: each pair (p0, p1) becomes
	 * (p0 * cos(dx) + p1 * cos(dy), p0 * sin(dx) + p1 * sin(dy)).
	 *
	 * @param x0 first coordinate values (used to hold results)
	 * @param x1 second coordinate values (used to hold results)
	 * @param dx angle in degrees applied to the first coordinate
	 * @param dy angle in degrees applied to the second coordinate
	 */
	public static void doAcrRotateDegrees (double [] x0, double [] x1, double dx, double dy)
	{
		// dx = θ with dy = θ + 90 gives a counter-clockwise rotation by θ, and dx = 0 with dy = 90
		// leaves the points unchanged. Other pairs shear or scale. x1 must be at least as long as
		// x0.
		double r0 = Math.toRadians(dx);
		double r1 = Math.toRadians(dy);
		for (int i=0; i < x0.length; i++)
		{
			// Both old values are held before either array is written, so each pair is computed
			// from unmodified inputs.
			double p0 = x0[i];
			double p1 = x1[i];
			double y0 = p0 * Math.cos(r0) + p1 * Math.cos(r1);
			double y1 = p0 * Math.sin(r0) + p1 * Math.sin(r1);
			x0[i] = y0;
			x1[i] = y1;
		}
	}
	/** rotate the cell centers and the node coordinates along the
	 * axes i and j, then update the bounding boxes.
	 */
    public void doAcrRotateDegrees (int i, int j, double dx, double dy) throws AcrException
	{
		// This is checked before any row is chosen, so a rejected call leaves the grid untouched.
		if (is2D() && (2 == i || 2 == j))
			 throw new AcrException("Error modifying grid; rotating about invalid axis for 2D.");
		double[] x0 = _x[0];
		double[] x1 = _x[1];
		double[] c0 = _xc[0];
		double[] c1 = _xc[1];
		// Axis values outside 0..2 keep the default x and y rows. If i equals j, both arguments
		// name one array, and each entry keeps only the second formula's result.
		if      (0 == i) { x0 = _x[0];  c0 = _xc[0]; }
		else if (1 == i) { x0 = _x[1];  c0 = _xc[1]; }
		else if (2 == i) { x0 = _x[2];  c0 = _xc[2]; }
		if      (0 == j) { x1 = _x[0];  c1 = _xc[0]; }
		else if (1 == j) { x1 = _x[1];  c1 = _xc[1]; }
		else if (2 == j) { x1 = _x[2];  c1 = _xc[2]; }
		doAcrRotateDegrees(x0, x1, dx, dy);
		doAcrRotateDegrees(c0, c1, dx, dy);
		// Bounding boxes are rebuilt only after both nodes and centres have been rotated.
		makeBoundingBox();
		updateRegionBoundingBoxes();
	}
	public static double Det2x2(double a1, double a2, double b1, double b2)
	{
		// The rows are (a1, a2) and (b1, b2): Det2x2(1, 2, 3, 4) = 1*4 - 3*2 = -2.
		return a1 * b2 - b1 * a2;
	}
   public static double Det3x3(double a1, double a2, double a3, double b1, double b2, double b3, double c1, double c2, double c3 )
   {
		// This is a cofactor expansion along the first row, with signs +, -, +.
		return a1*Det2x2(b2, b3,c2, c3) - a2 * Det2x2(b1, b3, c1, c3) + a3 * Det2x2(b1, b2, c1, c2);
   }
   public static double Det4x4 (
	   double a1, double a2, double a3, double a4,
	   double b1, double b2, double b3, double b4,
       double c1, double c2, double c3, double c4,
       double d1, double d2, double d3, double d4 )
   {
		// This is a cofactor expansion along the a row, with signs alternating from +.
		return a1 * Det3x3( b2,  b3, b4, c2, c3, c4, d2, d3, d4)
			 - a2 * Det3x3( b1,  b3, b4, c1, c3, c4, d1, d3, d4)
			 + a3 * Det3x3( b1,  b2, b4, c1, c2, c4, d1, d2, d4)
			 - a4 * Det3x3( b1,  b2, b3, c1, c2, c3, d1, d2, d3);
   }
	/** compute the area of a triangle whose points
	 * are p0, p1, and p2
	 * @param x0 x coordinate of point0
	 * @param y0 y coordinate of point0
	 * @param z0 z coordinate of point0
	 * @param x1 x coordinate of point1
	 * @param y1 y coordinate of point1
	 * @param z1 z coordinate of point1
	 * @param x2 x coordinate of point2
	 * @param y2 y coordinate of point2
	 * @param z2 z coordinate of point2
	 * @return the area
	 */
 public static double TriangleArea (
	   double x0, double y0, double z0,
	   double x1, double y1, double z1,
	   double x2, double y2, double z2)
	{
		double v10x = x1 - x0, v10y = y1 - y0, v10z = z1 - z0;
		double v20x = x2 - x0, v20y = y2 - y0, v20z = z2 - z0;
		// The row of ones makes this half the sum of the three components of (p1-p0) x (p2-p0).
		// With all z equal, only the z part remains, which is the signed xy area. For example,
		// (0,0),(1,0),(0,1) gives 0.5 and the reverse order gives -0.5.
		return Det3x3 ( 1.0, 1.0, 1.0, v10x, v10y, v10z, v20x, v20y, v20z) / 2.0;
	}
	/** compute the area of a quadrilateral whose points
	 * are p0, p1, p2, p3
	 * @param x0 x coordinate of point0
	 * @param y0 y coordinate of point0
	 * @param z0 z coordinate of point0
	 * @param x1 x coordinate of point1
	 * @param y1 y coordinate of point1
	 * @param z1 z coordinate of point1
	 * @param x2 x coordinate of point2
	 * @param y2 y coordinate of point2
	 * @param z2 z coordinate of point2
	 * @param x3 x coordinate of point3
	 * @param y3 y coordinate of point3
	 * @param z3 z coordinate of point3
	 * @return the area
	 */
    public static double QuadrilateralArea (
	   double x0, double y0, double z0,
	   double x1, double y1, double z1,
	   double x2, double y2, double z2,
       double x3, double y3, double z3)
	{
		double v10x = x1 - x0, v10y = y1 - y0, v10z = z1 - z0;
		double v20x = x2 - x0, v20y = y2 - y0, v20z = z2 - z0;
		double v30x = x3 - x0, v30y = y3 - y0, v30z = z3 - z0;
		// The quadrilateral is split along the p0-p2 diagonal and the signed halves are added, so
		// p0..p3 must go round it in one direction.
		return TriangleArea (x0, y0, z0, x1, y1, z1, x2, y2, z2)
			 + TriangleArea (x0, y0, z0, x2, y2, z2, x3, y3, z3) ;
	}

	/** compute the volume of a tetrahedron whose corners
	 * are p0, p1, p2, and p3.
	 * @param x0 x coordinate of point0
	 * @param y0 y coordinate of point0
	 * @param z0 z coordinate of point0
	 * @param x1 x coordinate of point1
	 * @param y1 y coordinate of point1
	 * @param z1 z coordinate of point1
	 * @param x2 x coordinate of point2
	 * @param y2 y coordinate of point2
	 * @param z2 z coordinate of point2
	 * @param x3 x coordinate of point3
	 * @param y3 y coordinate of point3
	 * @param z3 z coordinate of point3
	 * @return the signed volume
	 */
    public static double TetrahedronVolume( 
	   double x0, double y0, double z0,
	   double x1, double y1, double z1,
       double x2, double y2, double z2,
	   double x3, double y3, double z3)
	{
	   // The rows are p3-p0, p1-p0 and p2-p0, so the result is positive when p0, p1, p2 appear
	   // counter-clockwise seen from p3. For example, (0,0,0),(1,0,0),(0,1,0),(0,0,1) gives 1/6.
	   return Det3x3 ( x3 - x0, y3 - y0, z3 - z0,
						x1 - x0, y1 - y0, z1 - z0,
						x2 - x0, y2 - y0, z2 - z0) / 6.0;
	}
	/** compute the volume of a pyramid whose corners
	 * are p0, p1, p2, p3, and ap. A pyramid consists
	 * of two tetrahedrons consisting of the
	 * following: composed
	 *      tetrahedron1 [p0 p2 p3 ap]
	 *      tetrahedron2 [p0 p1 p2 ap]
	 * @param x0 x coordinate of point0
	 * @param y0 y coordinate of point0
	 * @param z0 z coordinate of point0
	 * @param x1 x coordinate of point1
	 * @param y1 y coordinate of point1
	 * @param z1 z coordinate of point1
	 * @param x2 x coordinate of point2
	 * @param y2 y coordinate of point2
	 * @param z2 z coordinate of point2
	 * @param x3 x coordinate of point3
	 * @param y3 y coordinate of point3
	 * @param z3 z coordinate of point3
	 * @param xap x coordinate of apex point
	 * @param yap y coordinate of apex point
	 * @param zap z coordinate of apex point
	 * @return the signed volume
	 */
    public static double PyramidVolume( 
	   double x0, double y0, double z0,
	   double x1, double y1, double z1,
       double x2, double y2, double z2,
	   double x3, double y3, double z3,
	   double xap, double yap, double zap)
	{
		// Both halves split the base along the p0-p2 diagonal and keep its winding, so a base that
		// is counter-clockwise seen from the apex gives a positive sum. For a non-planar base the
		// value depends on this choice of diagonal.
		double volume1 = TetrahedronVolume (x0, y0, z0, x2, y2, z2, x3, y3, z3, xap, yap, zap);
		double volume2 = TetrahedronVolume (x0, y0, z0, x1, y1, z1, x2, y2, z2, xap, yap, zap);
		return  volume1 + volume2;
	}
	/** compute the volume of a specified 6 vertex prism.
	 * The prism is split at its center into two tetrahedrons
	 * and three pyramids:
     *      tetrahedron1 = { [p0][p1][p2][vcenter] }
     *      tetrahedron2 = { [p5][p4][p3][vcenter] }
	 *      pyramid1 = { [p0][p3][p4][p1][vcenter] }
	 *      pyramid2 = { [p0][p2][p5][p3][vcenter] }
     *      pyramid3 = { [p1][p4][p5][p2][vcenter] }
	 * @param x0 x coordinate of vertex 0
	 * @param y0 y coordinate of vertex 0
	 * @param z0 z coordinate of vertex 0
	 * @param x1 x coordinate of vertex 1
	 * @param y1 y coordinate of vertex 1
	 * @param z1 z coordinate of vertex 1
	 * @param x2 x coordinate of vertex 2
	 * @param y2 y coordinate of vertex 2
	 * @param z2 z coordinate of vertex 2
	 * @param x3 x coordinate of vertex 3
	 * @param y3 y coordinate of vertex 3
	 * @param z3 z coordinate of vertex 3
	 * @param x4 x coordinate of vertex 4
	 * @param y4 y coordinate of vertex 4
	 * @param z4 z coordinate of vertex 4
	 * @param x5 x coordinate of vertex 5
	 * @param y5 y coordinate of vertex 5
	 * @param z5 z coordinate of vertex 5
	 * @return the signed volume
	 */
    public static double PrismVolume(
           double p0x, double p0y, double p0z,
           double p1x, double p1y, double p1z,
           double p2x, double p2y, double p2z,
           double p3x, double p3y, double p3z,
           double p4x, double p4y, double p4z,
           double p5x, double p5y, double p5z)
	{
		// The apex shared by all five pieces is the plain average of the six vertices.
		double vcx = (p0x+p1x+p2x+p3x+p4x+p5x)/6;
		double vcy = (p0y+p1y+p2y+p3y+p4y+p5y)/6;
		double vcz = (p0z+p1z+p2z+p3z+p4z+p5z)/6;
		
		// The top triangle is passed as p5, p4, p3 so its winding is reversed against p0, p1, p2;
		// every face must appear counter-clockwise from the centre. Example: p0..p2 =
		// (0,0,0),(1,0,0),(0,1,0), with p3..p5 the same points at z = 1, gives +0.5.
		double volume1 =   TetrahedronVolume (p0x, p0y, p0z, p1x, p1y, p1z, p2x, p2y, p2z, vcx, vcy, vcz)
			  		  + TetrahedronVolume (p5x, p5y, p5z, p4x, p4y, p4z, p3x, p3y, p3z, vcx, vcy, vcz) ;
		double volume2 =  volume1
			  		  + PyramidVolume (p0x, p0y, p0z, p3x, p3y, p3z, p4x, p4y, p4z,  p1x, p1y, p1z, vcx, vcy, vcz)
			  		  + PyramidVolume (p0x, p0y, p0z, p2x, p2y, p2z, p5x, p5y, p5z,  p3x, p3y, p3z, vcx, vcy, vcz)
			  		  + PyramidVolume (p1x, p1y, p1z, p4x, p4y, p4z, p5x, p5y, p5z,  p2x, p2y, p2z, vcx, vcy, vcz);
		return  volume2;
	}
	/** compute the volume of a specified hexahedron.
	 * A hexahedron consists of six pyramids composed
	 * of the following tetrahedron volumes:
     *      pyramid1 = { [p0][p3][p7][p4] }
     *      pyramid2 = { [p2][p1][p5][p6] }
	 *      pyramid3 = { [p1][p0][p4][p5] }
	 *      pyramid4 = { [p3][p2][p6][p7] }
     *      pyramid5 = { [p0][p1][p2][p3] }
     *      pyramid6 = { [p7][p6][p5][p4] }
	 * @param x0 x coordinate of vertex 0
	 * @param y0 y coordinate of vertex 0
	 * @param z0 z coordinate of vertex 0
	 * @param x1 x coordinate of vertex 1
	 * @param y1 y coordinate of vertex 1
	 * @param z1 z coordinate of vertex 1
	 * @param x2 x coordinate of vertex 2
	 * @param y2 y coordinate of vertex 2
	 * @param z2 z coordinate of vertex 2
	 * @param x3 x coordinate of vertex 3
	 * @param y3 y coordinate of vertex 3
	 * @param z3 z coordinate of vertex 3
	 * @param x4 x coordinate of vertex 4
	 * @param y4 y coordinate of vertex 4
	 * @param z4 z coordinate of vertex 4
	 * @param x5 x coordinate of vertex 5
	 * @param y5 y coordinate of vertex 5
	 * @param z5 z coordinate of vertex 5
	 * @param x6 x coordinate of vertex 6
	 * @param y6 y coordinate of vertex 6
	 * @param z6 z coordinate of vertex 6
	 * @param x7 x coordinate of vertex 7
	 * @param y7 y coordinate of vertex 7
	 * @param z7 z coordinate of vertex 7
	 * @return the signed volume
	 */
    public static double HexVolume (
	   double p0x, double p0y, double p0z,
	   double p1x, double p1y, double p1z,
       double p2x, double p2y, double p2z,
	   double p3x, double p3y, double p3z,
	   double p4x, double p4y, double p4z,
	   double p5x, double p5y, double p5z,
	   double p6x, double p6y, double p6z,
	   double p7x, double p7y, double p7z)
	{
		// All six faces share the vertex average as their apex. With p0..p3 =
		// (0,0,0),(1,0,0),(1,1,0),(0,1,0) and p4..p7 the same points at z = 1, each pyramid gives
		// 1/6 and the sum is +1. Reordering any face's vertices flips the sign of that face's
		// part.
		double vcx = (p0x+p1x+p2x+p3x+p4x+p5x+p6x+p7x)/8;
		double vcy = (p0y+p1y+p2y+p3y+p4y+p5y+p6y+p7y)/8;
		double vcz = (p0z+p1z+p2z+p3z+p4z+p5z+p6z+p7z)/8;
		
		/** Faces:
		 *		0473
		 *		1265
		 *		0145
		 *		2376
		 *		0123
		 *		7654
		 */
		double volume1 =  PyramidVolume (p0x, p0y, p0z, p3x, p3y, p3z, p7x, p7y, p7z,  p4x, p4y, p4z, vcx, vcy, vcz)
			  		   + PyramidVolume (p2x, p2y, p2z, p1x, p1y, p1z, p5x, p5y, p5z,  p6x, p6y, p6z, vcx, vcy, vcz)
			  		   + PyramidVolume (p1x, p1y, p1z, p0x, p0y, p0z, p4x, p4y, p4z,  p5x, p5y, p5z, vcx, vcy, vcz)
			  		   + PyramidVolume (p3x, p3y, p3z, p2x, p2y, p2z, p6x, p6y, p6z,  p7x, p7y, p7z, vcx, vcy, vcz);
		double volume2 =  volume1
				       + PyramidVolume (p0x, p0y, p0z, p1x, p1y, p1z, p2x, p2y, p2z,  p3x, p3y, p3z, vcx, vcy, vcz)
				       + PyramidVolume (p7x, p7y, p7z, p6x, p6y, p6z, p5x, p5y, p5z,  p4x, p4y, p4z, vcx, vcy, vcz);
		return  volume2;
	}
	/** compute the area of a specified polygon
	 * @param m3x   number of sides
	 * @param m3cc  offset into lcrn for the polygons nodes
	 * @param lcrn  list of node indices
	 * @param xc0   x coordinates for the node
	 * @param xc1   y coordinates for the node
     * @return the signed area
	 */
    public static double PolygonArea (int m3x, int m3cc, int[] lcrn, 
								         double [] xc0, double [] xc1)
	{
		double area = 0.0;
		for (int i = 0, j = m3cc; i < m3x; i++)
		{
			// k wraps the last vertex back to the first to close the polygon. Shoelace example:
			// the unit square (0,0),(1,0),(1,1),(0,1) sums to 2, giving +1, and clockwise order
			// gives -1. An m3x of 0 returns 0, and only x and y are used.
			int k = (i + 1) % m3x;
			int n0 = lcrn[j+i];
			int n1 = lcrn[j+k];
			double x0 = xc0[n0];
			double x1 = xc0[n1];
			double y0 = xc1[n0];
			double y1 = xc1[n1];
			area += (x0 * y1 - x1 * y0);
		}
		area = 0.5 * area;
		return area;
	}
	/** compute the volume of a generalized prism
	 * represented by a mixed cell type 7
	 *
	 * @param m3x   number of sides
	 * @param m3cc  offset into lcrn for the polygons nodes
	 * @param lcrn  list of node indices
	 * @param xc0   x coordinates for the node
	 * @param xc1   y coordinates for the node
	 * @param xc2   z coordinates for the node
	 * @param xcenter x coordinate of prisms center line. This used
	 * as the 'apex' to subdivide the prism into pyramids with square bases.
	 * @param ycenter y coordinate of prisms center line. This used
	 * as the 'apex' to subdivide the prism into pyramids with square bases.
	 * @param zcenter z coordinate of prisms center line. This used
	 * as the 'apex' to subdivide the prism into pyramids with square bases.
     * @return the volume of the generalized prism
	 */
    public static double GeneralizedPrismVolume(int m3x, int m3cc, int[] lcrn, 
								double [] xc0, double [] xc1, double [] xc2,
								double xcenter, double ycenter, double zcenter)
	{
		// The first m3x/2 entries from m3cc form one cap and the rest form the other. Node i of
		// one cap matches node i + m3x/2 of the other, so m3x must be even. A hexagonal prism has
		// m3x = 12, six nodes per cap.
		int halfm3x = m3x / 2;
        int i, j, k;
		double vx0 = 0, vy0 = 0, vz0 = 0;
		double vx1 = 0, vy1 = 0, vz1 = 0;

		for (i=0, k=m3cc; i < halfm3x; i++)
		{
			int in = lcrn[k+i];
			double xx = xc0[in];
			double xy = xc1[in];
			double xz = xc2[in];
			vx0 += xx;
			vy0 += xy;
			vz0 += xz;
		}
		// Each cap's vertex average is the shared vertex of that cap's triangle fan.
		vx0 = vx0 / (halfm3x);
		vy0 = vy0 / (halfm3x);
		vz0 = vz0 / (halfm3x);

		for (i=halfm3x, k=m3cc; i < m3x; i++)
		{
			int in = lcrn[k+i];
			double xx = xc0[in];
			double xy = xc1[in];
			double xz = xc2[in];
			vx1 += xx;
			vy1 += xy;
			vz1 += xz;
		}
		vx1 = vx1 / (halfm3x);
		vy1 = vy1 / (halfm3x);
		vz1 = vz1 / (halfm3x);

		double volume = 0.0;
		for (i = 0, j = m3cc; i < halfm3x; i++)
		{
			k = (i + 1) % halfm3x;
			int n0 = lcrn[j + i];
			int n1 = lcrn[j + k];
			volume += TetrahedronVolume (
				vx0, vy0, vz0,
				xc0[n0], xc1[n0], xc2[n0],
				xc0[n1], xc1[n1], xc2[n1],
				xcenter, ycenter, zcenter);
		}
		for (i = 0, j = m3cc; i < halfm3x; i++)
		{
			k = (i + 1) % halfm3x;
			int n0 = lcrn[j + i + halfm3x];
			int n1 = lcrn[j + k + halfm3x];
			// n1 and n0 are swapped for the second cap, so its fan is wound opposite to the first
			// cap's when both caps are listed in the same rotational order.
			volume += TetrahedronVolume (
				vx1, vy1, vz1,
				xc0[n1], xc1[n1], xc2[n1],
				xc0[n0], xc1[n0], xc2[n0],
				xcenter, ycenter, zcenter);
		}
		for (i = 0, j = m3cc; i < halfm3x; i++)
		{
			k = (i + 1) % halfm3x;
			int n0 = lcrn[j + i + halfm3x];
			int n1 = lcrn[j + k + halfm3x];
			int n2 = lcrn[j + k];
			int n3 = lcrn[j + i];
			// Each side quadrilateral runs top i, top k, bottom k, bottom i, with the given centre
			// as apex.
			volume += PyramidVolume (
				xc0[n0], xc1[n0], xc2[n0],
				xc0[n1], xc1[n1], xc2[n1],
				xc0[n2], xc1[n2], xc2[n2],
				xc0[n3], xc1[n3], xc2[n3],
				xcenter, ycenter, zcenter);
		}
		return volume;
	}
	/** compute the volume of a generalized pyramid
	 * represented by a mixed cell type 8
	 *
	 * @param m3x   number of sides
	 * @param m3cc  offset into lcrn for the polygons nodes
	 * @param lcrn  list of node indices
	 * @param xc0   x coordinates for the node
	 * @param xc1   y coordinates for the node
	 * @param xc2   z coordinates for the node
     * @return the volume of the generalized pyramid
	 */
    public static double GeneralizedPyramidVolume(int m3x, int m3cc, int[] lcrn, 
								double [] xc0, double [] xc1, double [] xc2)
	{
		// the last point is the 'apex' of the pyramid.
		int last = m3x - 1;
		// The last listed node is the apex. The first m3x - 1 nodes form the base, which is fanned
		// from its vertex average.
		double x0 = xc0[lcrn[m3cc+last]];
		double y0 = xc1[lcrn[m3cc+last]];
		double z0 = xc2[lcrn[m3cc+last]];

		// the center of the polygon to be used as the
		// individual pyramid centers
		double x1 = 0, y1 = 0, z1 = 0;
		for (int i = 0; i < last; i++)
		{
			int n = lcrn[m3cc+i];
			double x = xc0[n];
			double y = xc1[n];
			double z = xc2[n];
			x1 += x;
			y1 += y;
			z1 += z;
		}
		x1 = x1 / last;
		y1 = y1 / last;
		z1 = z1 / last;

		double volume = 0.0;
		for (int i = 0, j = m3cc; i < last; i++)
		{
			int k = (i + 1) % last;
			int n0 = lcrn[j + i];
			int n1 = lcrn[j + k];
			volume += TetrahedronVolume (
				x1, y1, z1,
				xc0[n0], xc1[n0], xc2[n0],
				xc0[n1], xc1[n1], xc2[n1],
				x0, y0, z0);
		}
		return volume;
	}
	/** compute the approximate volume of a generalized polyhedron
	 * assuming that the faces and shape are flat. The volume
	 * is estimated by computing sub-pyramids whose vertices
	 * are the nodes of the edges of the face defining the pyramid
	 * base and its 'apex' is set to center of the cell (p, q, r).
	 *
	 * @param cell   index into grid cell
	 * @param m3nx   number of cell entries (faces)
	 * @param m3nc   cell index in nbrs that points to the face list
	 * @param nbrs   list of cell entries
	 * @param nface  list of faces
	 * @param l2cx   number of vertices per each face
	 * @param l2cc   offset in l2vt of the start of each face's nodes
	 * @param l2vt   list of points that define edge sequences defining each face
	 * @param x      x coordinate of nodes
	 * @param y      y coordinate of nodes
	 * @param z      z coordinate of nodes
	 * @param p      x coordinate of cell center
	 * @param q      y coordinate of cell center
	 * @param r      z coordinate of cell center
     * @return the volume for a generalized polyhedron
	 */
    public static double PolyhedronVolume (int cell, int m3nx,
                             int m3nc, int[] nbrs, int[] nface, int[] l2cx, 
                             int[] l2cc, int[] l2vt, double[] x, double[] y,
                             double[] z, double p, double q, double r)
	{
		double volume = 0;
		for (int i = 0; i < m3nx; i++)
		{
			// Entries m3nc to m3nc + m3nx - 1 of nface and nbrs belong to this cell and line up
			// index by index.
			int j = m3nc + i;
			int face = nface[j];
			int nbr = nbrs[j];
			int faceCell = l2cc[face];
			int m2tx = l2cx[face];
			// -- sign of volume depend on whether 
			// the face is shared with a cell with
			// a higher or lower index.
			double sign = 1.0;
			// A face's vertex order is stored once and used by both cells that share it. The cell
			// whose neighbour has the higher index takes that order as is, and the other cell
			// negates it, so one stored order serves both. Any nbr equal to or below cell,
			// including a negative marker, gives -1.
			if (nbr > cell) sign = 1.0;
			else sign = -1.0;
			// -- compute the center of the polygon
			// by computing the average position
			// of its vertices.
			double xc = 0, yc = 0, zc = 0;
			// The face centre is the vertex average, and it is shared by every triangle of this
			// face.
			for (int k = 0; k < m2tx; k++)
			{
				int vertex = l2vt[faceCell+k];
				xc += x[vertex];
				yc += y[vertex];
				zc += z[vertex];
			}
			xc /= m2tx;
			yc /= m2tx;
			zc /= m2tx;
			// -- subdivide the polygon into individual
			// triangles and sum each subpyramids volume
			// to get the total.
			for (int k = 0; k < m2tx; k++)
			{
				int m = (k + 1) % m2tx;
				int n0 = l2vt[faceCell+k];
				int n1 = l2vt[faceCell+m];
				// Each triangle (n0, n1, face centre) is passed as n1, n0, so its winding is
				// reversed before the sign is applied. Swapping these two arguments flips every
				// polyhedron's volume.
				double volume0 = sign * TetrahedronVolume (
										x[n1], y[n1], z[n1],
										x[n0], y[n0], z[n0],
										xc, yc, zc,
										p, q, r);
				volume += volume0;
			}
		}
		return volume;
	}
	/** compute the volume of the cell indicated based on whether
     * the data is 2D cylindrical or not
     *
     * @param cell index to cell for which we are computing the
     *        volume
     * @return the volume
     */
    public double cellVolume (int cell) throws AcrException
    {
        double cellVolume = cellVolumeHelper (cell);
        // The bad-volume check in cellVolumeHelper has already run on the plain area. A cell with
        // positive area and a radius of zero or less therefore returns a non-positive volume
        // without being recorded. Example: an area of 2 at r = 3 gives 6.
        if (isCylindrical() && is2D()) 
        {
                // x[1] will hold the r coordinate (i.e. the radius)
                double r = _x[1][cell];
                // a 2D circular cells volume in cylindrical coords is 
                // is defined by its radius * area 
                return r * cellVolume;
        }
        else return cellVolume;
    }
	/** compute the volume of an individual cell; cells with a
	 * non-positive volume are recorded in _badVolumeCells
	 * @return the volume
	 */
    protected double cellVolumeHelper (int cell) throws AcrException
	{
		// The low three decimal digits select the shape, so 1005 and 5 are both hexahedra. Higher
		// digits are ignored here.
		int type = _m2tx[cell] % 1000;
		int cc = _m2cc[cell];
		// -1.0 is never returned: every case assigns a value and unknown types throw.
		double volume = -1.0;
		// The third rows of _xc and _x are read for every cell type, so both arrays need three
		// rows even for 2D data.
		double[] xc0 = _xc[0], xc1 = _xc[1], xc2 = _xc[2];
		// _x rows are indexed by cell and _xc rows by node. p, q and r are used only by the
		// generalized prism and polyhedron cases, as the interior apex.
		double p=_x[0][cell], q=_x[1][cell], r=_x[2][cell];
		switch (type)
		{
			// For 2D cell types the area stands in for the volume.
			case 0: // triangle
			{
				// nbrs here holds the _lcrn node list, read from offset cc.
				int nbrs[] = _lcrn;
				int n0 = nbrs[cc+0], n1 = nbrs[cc+1], n2 = nbrs[cc+2];
				double x0 = xc0[n0],  y0 = xc1[n0], z0 = xc2[n0];
				double x1 = xc0[n1],  y1 = xc1[n1], z1 = xc2[n1];
				double x2 = xc0[n2],  y2 = xc1[n2], z2 = xc2[n2];
				volume = TriangleArea(x0,y0,z0, x1,y1,z1, x2,y2,z2);
			}
		    break;
		    // Quadrilateral and tetrahedron share the four-node gather, and type picks the
		    // formula.
		    case 1: // quadrilateral
		    case 2: // tetrahedron
		    {
				int nbrs[] = _lcrn;
				int n0 = nbrs[cc+0], n1 = nbrs[cc+1], n2 = nbrs[cc+2], n3 = nbrs[cc+3];
				double x0 = xc0[n0],  y0 = xc1[n0], z0 = xc2[n0];
				double x1 = xc0[n1],  y1 = xc1[n1], z1 = xc2[n1];
				double x2 = xc0[n2],  y2 = xc1[n2], z2 = xc2[n2];
				double x3 = xc0[n3],  y3 = xc1[n3], z3 = xc2[n3];
				if (2 == type)
					volume = TetrahedronVolume (x0,y0,z0, x1,y1,z1, x2,y2,z2, x3,y3,z3);
                else
                    volume = QuadrilateralArea (x0,y0,z0, x1,y1,z1, x2,y2,z2, x3,y3,z3);
		    }
		    break;
		    case 3: // pyramid
		    {
				int nbrs[] = _lcrn;
				int n0 = nbrs[cc+0], n1 = nbrs[cc+1], n2 = nbrs[cc+2], n3 = nbrs[cc+3], n4 = nbrs[cc+4];
				double x0 = xc0[n0],  y0 = xc1[n0], z0 = xc2[n0];
				double x1 = xc0[n1],  y1 = xc1[n1], z1 = xc2[n1];
				double x2 = xc0[n2],  y2 = xc1[n2], z2 = xc2[n2];
				double x3 = xc0[n3],  y3 = xc1[n3], z3 = xc2[n3];
				double x4 = xc0[n4],  y4 = xc1[n4], z4 = xc2[n4];
				volume = PyramidVolume (x0,y0,z0, x1,y1,z1, x2,y2,z2, x3,y3,z3, x4,y4,z4);
			}
		    break;
		    case 4: // prism
		    {
				int nbrs[] = _lcrn;
				int n0 = nbrs[cc+0], n1 = nbrs[cc+1], n2 = nbrs[cc+2], n3 = nbrs[cc+3], n4 = nbrs[cc+4], n5 = nbrs[cc+5];
				double x0 = xc0[n0],  y0 = xc1[n0], z0 = xc2[n0];
				double x1 = xc0[n1],  y1 = xc1[n1], z1 = xc2[n1];
				double x2 = xc0[n2],  y2 = xc1[n2], z2 = xc2[n2];
				double x3 = xc0[n3],  y3 = xc1[n3], z3 = xc2[n3];
				double x4 = xc0[n4],  y4 = xc1[n4], z4 = xc2[n4];
				double x5 = xc0[n5],  y5 = xc1[n5], z5 = xc2[n5];
				volume = PrismVolume (x0,y0,z0, x1,y1,z1, x2,y2,z2, x3,y3,z3, x4,y4,z4, x5,y5,z5);
			}
		    break;
		    case 5: // hexahedron
		    {
				int nbrs[] = _lcrn;
				int n0 = nbrs[cc+0], n1 = nbrs[cc+1], n2 = nbrs[cc+2], n3 = nbrs[cc+3], n4 = nbrs[cc+4], n5 = nbrs[cc+5];
				int n6 = nbrs[cc+6], n7 = nbrs[cc+7];
				double x0 = xc0[n0],  y0 = xc1[n0], z0 = xc2[n0];
				double x1 = xc0[n1],  y1 = xc1[n1], z1 = xc2[n1];
				double x2 = xc0[n2],  y2 = xc1[n2], z2 = xc2[n2];
				double x3 = xc0[n3],  y3 = xc1[n3], z3 = xc2[n3];
				double x4 = xc0[n4],  y4 = xc1[n4], z4 = xc2[n4];
				double x5 = xc0[n5],  y5 = xc1[n5], z5 = xc2[n5];
				double x6 = xc0[n6],  y6 = xc1[n6], z6 = xc2[n6];
				double x7 = xc0[n7],  y7 = xc1[n7], z7 = xc2[n7];
				volume = HexVolume (x0,y0,z0, x1,y1,z1, x2,y2,z2, x3,y3,z3, x4,y4,z4, x5,y5,z5, x6,y6,z6, x7,y7,z7);
			}
		    break;
		    case 6: // polygon
		    volume = PolygonArea (_m2cx[cell], _m2cc[cell], _lcrn, xc0, xc1);
		    break;
		    case 7: // generalized prism
		    volume = GeneralizedPrismVolume (_m2cx[cell], _m2cc[cell], _lcrn, xc0, xc1, xc2, p, q, r);
		    break;
		    case 8: // generalized pyramid
		    volume = GeneralizedPyramidVolume (_m2cx[cell], _m2cc[cell], _lcrn, xc0, xc1, xc2);
		    break;
			case 9: // polyhedron
			// _l2vt is built when the first polyhedron cell is met and is reused afterwards.
			if (null == _l2vt) createFace2VertexMapping();
			volume = PolyhedronVolume (cell, _m2nx[cell], _m2nc[cell], _nbrs, _nface, _l2cx, _l2cc, _l2vt,
					   xc0, xc1, xc2, p, q, r);
			break;
			default:
		    throw new AcrException("cellVolumeHelper: unsupported cell type: " + (type+1));
	    }
    	// Zero counts as bad as well as negative, so both degenerate and inverted cells are
    	// recorded. The value is still returned unchanged.
    	if (volume <= 0.0) 
    	{
    		_badVolumeCells.uniqueAppend(cell);
    	}
		return volume;
	}

    public abstract int addMatchedPair(String nameDataSet1,String nameDataSet2,String name)
        throws AcrInfoException,AcrErrorException,RegionException;
    public abstract int createListInbetweenMatchedPair(String nameDataSet1,String nameDataSet2)
        throws AcrInfoException,AcrErrorException,RegionException;
        

    /**
     * Injects the archives of fromDSU onto the grid of tmpGSU and adds the
     * resulting archives to tmpGSU.
     * Mode 0 copies values cell by cell and fills the target's boundary
     * neighbors from the source neighbors; any other mode maps each target
     * node to the source cell that contains it (or the nearest one).
     */
    public static void InjectArchive(DataSet fromDSU,DataSet tmpGSU,
        int mode,double tolerance)
        throws AcrException
    {
        // Mode 0 matches cells by index, so it only makes sense when both grids number their field
        // cells the same way. Only the first min(NFLD) cells are copied, and any further target
        // cells keep 0.
        if (0==mode)
        {
            int fNFLD=fromDSU.getNFLD();
            int tmpNFLD=tmpGSU.getNFLD();
            int mxfld=Math.min(fNFLD,tmpNFLD);

            int[] m2nx=fromDSU.getM2NX();  // Assume 0-based index
            int[] m2nx2=tmpGSU.getM2NX();
            int[] m2nc=fromDSU.getM2NC();
            int[] m2nc2=tmpGSU.getM2NC();
            int[] nbrs=fromDSU.getNBRS();
            int[] nbrs2=tmpGSU.getNBRS();
            // Output vectors have NMAX entries, not NFLD. Boundary neighbors are numbered from
            // NFLD up, and line 168 writes to them.
            int tmpNMAX=tmpGSU.getNMAX();
        
            int NAR=fromDSU.getNumberOfArchives();
            for (int nar=0; nar < NAR; nar++)
                {
                Archive a=fromDSU.getArchive(nar);
                Archive tmpA=new Archive();
                tmpA.copy0(a,tmpGSU);
                
                int NFR=a.getNumberOfFieldRecords();
                for (int ifr=0; ifr < NFR; ifr++)
                    {
                    FieldRecord fr=a.getFieldRecord(ifr);
                    FieldRecord tmpFR=tmpA.setRecordNumber(fr.getRecordNumber(),
                        fr.getStepNumber(),fr.getTime());
                    int numv=fr.getNumberOfVariables();
                    for (int iv=0; iv < numv; iv++)
                        {
                        Variable v=fr.getVariable(iv);
                        double[] vectd=v.getArray();
                        int[] vecti=v.getIntArray();
                        boolean isReal=v.isReal();
                        
                        int[] i_vector=null;
                        double[] d_vector=null;
                        if (isReal)
                            {
                            // Every target entry starts at 0, so an entry that no rule below fills
                            // keeps 0.
                            d_vector=new double[tmpNMAX];
                            for (int j=0; j < tmpNMAX; j++)
                                d_vector[j]=0.0;
                            }
                        else
                            {
                            i_vector=new int[tmpNMAX];
                            for (int j=0; j < tmpNMAX; j++)
                                i_vector[j]=0;
                            }

                        for (int j=0; j < mxfld; j++)
                            {
                            if (isReal)
                                d_vector[j]=vectd[j];
                            else
                                i_vector[j]=vecti[j];
                            
                            int mxf0=m2nx2[j];  // number of neighbors of j in the target grid
                            int fn0=m2nx[j];    // number of neighbors of j in the source grid

                            for (int n=0; n < mxf0; n++)
                                {
                                int fpos=m2nc[j]+n;
                                int tpos=m2nc2[j]+n;
                                // When the target cell has more faces than the source cell, the
                                // extra faces get -1 and are skipped.
                                int fnbr=(n < fn0) ? nbrs[fpos] : -1;
                                int jf=nbrs2[tpos];
                                                
                                // only boundary neighbors of the target that have
                                // a neighbor in the source grid are filled
                                if (jf >= tmpNFLD && fnbr > -1)
                                    {
                                    if (isReal)
                                        {
                                        // A source boundary neighbor gives its value unchanged. An
                                        // interior source neighbor gives the mean of the two
                                        // cells, for example 2.0 and 4.0 give 3.0. Integer
                                        // variables are never averaged.
                                        if (fnbr >= fNFLD)
                                            d_vector[jf]=vectd[fnbr];
                                        else
                                            d_vector[jf]=.5*(vectd[j]+vectd[fnbr]);
                                        }
                                    else
                                        i_vector[jf]=vecti[fnbr];
                                    }
                                }
                            }

                        if (v.isReal())
                            tmpFR.addVariable(v.getName(),d_vector);
                        else
                            tmpFR.addVariable(v.getName(),i_vector);
                        }
                    }
                tmpGSU.addArchive(tmpA);                                
                }
            System.gc();
            }

        else
            {
            int fNFLD=fromDSU.getNFLD();
            int tmpNFLD=tmpGSU.getNFLD();
            int tmpNMAX=tmpGSU.getNMAX();
            Buckets buckets=null;
            int[] mappingForInjection;

            // A cached mapping is reused as it is, even if fromDSU or tolerance differ from the
            // call that built it. Buckets are built only on the uncached path, which is why line
            // 309 checks for null.
            if (tmpGSU.getInjectionMappingStatus())
                {
                mappingForInjection=tmpGSU.getMappingForInjection();
                }
            else
                {
                // -1 means no source cell has been found yet for that target entry.
                mappingForInjection=new int[tmpNMAX];
                for (int n=0; n < tmpNMAX; n++)
                    mappingForInjection[n]=-1;

                buckets=fromDSU.putCellsIntoBuckets(tolerance);

                // find the source cell that contains each target node
                for (int n=0; n < tmpNMAX; n++)
                    {
                    double x=tmpGSU.getX()[n];
                    double y=tmpGSU.getY()[n];
                    double z=tmpGSU.getZ()[n];
                    // Only cells in the bucket of the point are tested. The first containing cell
                    // in bucket order wins, even if neighboring cells also contain the point.
                    intVector cl=buckets.getBucket(x,y,z);
                    for (int q=0; q < cl.size(); q++)
                        {
                        int cell=cl.get(q);
                        if (fromDSU.is3D())
                            {
                            if (fromDSU.isPointInsideCell_3D(cell,x,y,z))
                                {
                                mappingForInjection[n]=cell;
                                break;
                                }
                            }
                        else if (fromDSU.isPointInsideCell_2D(cell,x,y))
                            {
                            mappingForInjection[n]=cell;
                            break;
                            }
                        }
                    }

                // nodes outside all cells take the nearest cell of their bucket
                for (int n=0; n < tmpNMAX; n++)
                    {
                    // The fallback searches only the same bucket, using fromDSU's getX/getY/getZ
                    // indexed by cell. If the bucket is empty the entry stays -1 and ends up as 0
                    // in every variable.
                    if (mappingForInjection[n] < 0)
                        {
                        double x=tmpGSU.getX()[n];
                        double y=tmpGSU.getY()[n];
                        double z=tmpGSU.getZ()[n];
                        intVector cl=buckets.getBucket(x,y,z);
                        int nearest=-1;
                        // 1E30 is a sentinel that any real distance beats. On a tie, the earlier
                        // cell in the bucket is kept.
                        double minRadius=1E30;
                        for (int q=0; q < cl.size(); q++)
                            {
                            int cell=cl.get(q);
                            double xc=fromDSU.getX()[cell];
                            double yc=fromDSU.getY()[cell];
                            if (fromDSU.is3D())
                                {
                                double zc=fromDSU.getZ()[cell];
                                double r=Math.sqrt((xc-x)*(xc-x)+(yc-y)*(yc-y)
                                    +(zc-z)*(zc-z));
                                if (r < minRadius)
                                    {
                                    nearest=cell;
                                    minRadius=r;
                                    }
                                }
                            else
                                {
                                double r=Math.sqrt((xc-x)*(xc-x)+(yc-y)*(yc-y));
                                if (r < minRadius)
                                    {
                                    nearest=cell;
                                    minRadius=r;
                                    }
                                }
                            }
                        if (nearest > -1)
                            mappingForInjection[n]=nearest;
                        else
                            System.out.println("    ERROR! Stil  no parent cell found for target grid node " + n);
                        }
                    }
                }

            // map the boundary neighbors of the target cells to those of the source cells
            for (int n=0; n < tmpNFLD; n++)
                {
                int cell=mappingForInjection[n];
                if (cell >= 0)
                    {
                    int nbrCount=tmpGSU.getM2NX()[n];
                    int nbrStart=tmpGSU.getM2NC()[n];
                    for (int k=0; k < nbrCount; k++)
                        {
                        int tnbr=tmpGSU.getNBRS()[nbrStart+k];
                        if (tnbr >= tmpNFLD && fromDSU.getM2NX()[cell] > k)
                            {
                            int fStart=fromDSU.getM2NC()[cell];
                            int fnbr=fromDSU.getNBRS()[fStart+k];
                            if (fnbr >= fNFLD)
                                mappingForInjection[tnbr]=fnbr;
                            }
                        }
                    }
                }

            // The mapping is cached on the target before any archive is built, including any
            // entries that are still -1.
            tmpGSU.setInjectionMappingStatus(true);
            tmpGSU.setMappingForInjection(mappingForInjection);
            if (null!=buckets)
                {
                buckets.nullify();
                buckets=null;
                }
            System.gc();
        
            int NAR=fromDSU.getNumberOfArchives();
            for (int nar=0; nar<NAR; nar++)
                {
                Archive a=fromDSU.getArchive(nar);
                Archive tmpA=new Archive();
                tmpA.copy0(a,tmpGSU);
                tmpA.setDataHeader(tmpGSU.getDataSetType());
                
                // This reorders the source archive in place and marks it, so a second injection
                // from the same source does not reorder it again.
                if (fromDSU.isStructured() && !a.isVariableReorderedForStructuredGrid())
                    a.ReOrderVariablesForStructuredGrids(fromDSU._np2m);
                
                int NFR=a.getNumberOfFieldRecords();
        
                for (int ifr=0; ifr < NFR; ifr++)
                    {
                    FieldRecord fr=a.getFieldRecord(ifr);
                    FieldRecord tmpFR=tmpA.setRecordNumber(fr.getRecordNumber(),
                        fr.getStepNumber(),fr.getTime());
    
                    int numv=fr.getNumberOfVariables();
                    for (int iv=0; iv < numv; iv++)
                        {
                        Variable v=fr.getVariable(iv);
                        double[] vectd=v.getArray();
                        int[] vecti=v.getIntArray();
                        boolean isReal=v.isReal();
        
                        int[] i_vector=null;
                        double[] d_vector=null;
                        if (isReal)
                            {
                            d_vector=new double[tmpNMAX];
                            for (int j=0; j<tmpNMAX; j++)
                                d_vector[j]=0.0;
                            }
                        else
                            {
                            i_vector=new int[tmpNMAX];
                            for (int j=0; j<tmpNMAX; j++)
                                i_vector[j]=0;
                            }

                        // The loop runs over all NMAX entries, so boundary entries are filled
                        // through the mapping as well.
                        for (int j=0; j < tmpNMAX; j++)
                            {
                            int src=mappingForInjection[j];
                            if (src > -1)
                                {
                                if (isReal)
                                    d_vector[j]=vectd[src];
                                else
                                    i_vector[j]=vecti[src];
                                }
                            }

                        if (v.isReal())
                            tmpFR.addVariable(v.getName(),d_vector);
                        else
                            tmpFR.addVariable(v.getName(),i_vector);
                        }
                    }
                // A structured target is reordered only after all its values have been filled by
                // the mapping.
                if (tmpGSU.isStructured())
                    tmpA.ReOrderVariablesForStructuredGrids(tmpGSU._m2np);
                tmpGSU.addArchive(tmpA);
                }
            System.gc();
            }
        }

    /**
     * Merges vertices that lie within relativeTolerance times the bounding-box diagonal. For
     * example, a diagonal of 100 and a relativeTolerance of 1e-6 give an absolute tolerance of
     * 1e-4. Vertex coordinates and _ncrn are left unchanged; only the references in _lcrn and
     * _l2vt are redirected.
     */
    public void mergeDuplicateVertices(double relativeTolerance)
        throws AcrErrorException
        {
        double absTolerance=relativeTolerance*Math.sqrt(getLengthX()*getLengthX()+
            getLengthY()*getLengthY()+getLengthZ()*getLengthZ());
        double absToleranceSquared=absTolerance*absTolerance;
        
        int[] vertexNumberToUse=new int[_ncrn];
        
        for (int i=0; i<_ncrn; i++)
            {
            vertexNumberToUse[i]=i;
            }
        
        // The hash grid is 10x10 bins in 2D and 10x10x10 in 3D.
        int dimZ=(2==_n23d)?1:10;

        // Initialize the hash table
        intVector[][][] bins=new intVector[10][10][dimZ];
        for (int k=0; k<dimZ; k++) {for (int j=0; j<10; j++) {for (int i=0; i<10; i++) {
          bins[i][j][k]=new intVector();
        }}}

        double boxSizeX=getLengthX()/10.0;
        double boxSizeY=getLengthY()/10.0;
        double boxSizeZ=getLengthZ()/dimZ;

        for (int i=0; i<_ncrn; i++)
            {
            // Positions are in bin units from 0 to 10. A zero extent gives NaN, and the int cast
            // at line 419 turns NaN into bin 0.
            double xp=(_xc[0][i]-_llcX)/getLengthX()*10.0;
            
            double yp=(_xc[1][i]-_llcY)/getLengthY()*10.0;
            
            double zp=(3==_n23d)?
                (_xc[2][i]-_llcZ)/getLengthZ()*dimZ:0.0;

            // Clamping puts points on the upper face (xp = 10) and points outside the box into the
            // edge bins.
            int bx= (int)Math.floor(Math.min(Math.max(0.0,xp),9.0));
            int by= (int)Math.floor(Math.min(Math.max(0.0,yp),9.0));
            int bz= (int)Math.floor(Math.min(Math.max(0.0,zp),dimZ-1));

            // Add the index to the bucket, and to each neighbor bucket if
            // index position is within tolerance of the border
            bins[bx][by][bz].append(i);

            // These are distances to the lower and upper bin walls in bin widths. A vertex this
            // close to a wall is also stored in the bin across that wall, so the single-bin lookup
            // below still finds pairs split by the wall. Only the face-adjacent bins are used.
            double bdx=xp-bx;
            double bdy=yp-by;
            double bdz=zp-bz;
            double bdx2=bx+1-xp;
            double bdy2=by+1-yp;
            double bdz2=(2==_n23d)?0.0:(bz+1-zp);

            if ((bx > 0) && (bdx <= relativeTolerance)) { bins[bx-1][by]  [bz]  .append(i); }
            if ((by > 0) && (bdy <= relativeTolerance)) { bins[bx]  [by-1][bz]  .append(i); }
            if ((3==_n23d) && (bz > 0) && (bdz <= relativeTolerance)) { bins[bx]  [by]  [bz-1].append(i); }
            if ((bx < 9) && (bdx2 <= relativeTolerance)) { bins[bx+1][by]  [bz]  .append(i); }
            if ((by < 9) && (bdy2 <= relativeTolerance)) { bins[bx]  [by+1][bz]  .append(i); }
            if ((3==_n23d) && (bz < dimZ-1) && (bdz2 <= relativeTolerance)) { bins[bx]  [by]  [bz+1].append(i); }
            }

        int mergeCountTEMP=0;

        // Only pairs with i2 < i are compared, so a vertex is always redirected to a lower index,
        // never the reverse.
        for (int i=_ncrn-1; i>-1; i--)
            {
            double xc=_xc[0][i];
            double yc=_xc[1][i];
            double zc=_xc[2][i];
  
            int bi= (int)Math.floor((xc-_llcX)/boxSizeX);
                    
            int bj= (int)Math.floor((yc-_llcY)/boxSizeY);
                    
            int bk=(2==_n23d)?0:(int)Math.floor((zc-_llcZ)/boxSizeZ);
                
            // Should be in a bin, but just in case:
            bi=Math.min(Math.max(bi,0),10-1);
            bj=Math.min(Math.max(bj,0),10-1);
            if (3==_n23d)
                {
                bk=Math.min(Math.max(bk,0),dimZ-1);
                }                       

            intVector bin=bins[bi][bj][bk];

            // Search points within bin pointed to by indexes bi,bj,bk
            for (int q=0; q<bin.size(); q++)
                {
                int i2=bin.get(q);
                if (i2 < i)
                    {                    
                    double dx=_xc[0][i2]-_xc[0][i];
                    double dy=_xc[1][i2]-_xc[1][i];
                    double dz=_xc[2][i2]-_xc[2][i];

                    double distSq=dx*dx+dy*dy+dz*dz;

                    // Closer than tolerance, so snap the point to the
                    // lowest numbered point found within tolerance.
                    if ((distSq <= absToleranceSquared) && 
                        (vertexNumberToUse[i]>i2))
                        {
                        // The recorded index is the lowest one within tolerance of vertex i
                        // itself. It is not followed on to that vertex's own replacement.
                        vertexNumberToUse[i]=i2;                        
                        mergeCountTEMP++;
                        }
                    }
                }
            }
        
        
        System.out.println("mergeDuplicateVertices: "+mergeCountTEMP+" vertices were merged within tolerance of "+(absTolerance));
        
        // If nothing merged, the connectivity arrays are left untouched.
        if (mergeCountTEMP<1)
            {
            return;
            } 
        
        
        // Replace indices of vertices that were moved to other indices:
        if (null!=_lcrn)
            {
            // Every vertex index must be below _ncrn, since it indexes vertexNumberToUse.
            for (int i=0; i<_lcrn.length; i++)
                {
                int index=_lcrn[i];
                int indexToUse=vertexNumberToUse[index];
                _lcrn[i]=indexToUse;
                }
            }                
        if (null!=_l2vt)
            {
            for (int i=0; i<_l2vt.length; i++)
                {
                int index=_l2vt[i];
                int indexToUse=vertexNumberToUse[index];
                _l2vt[i]=indexToUse;
                }
            }
                
        // Vertex indices held in _mapUserVertex2acrVertex are not remapped.
        if ((null!=_mapUserVertex2acrVertex) && (_mapUserVertex2acrVertex.size()>0))
            {
            System.out.println("mergeDuplicateVertices: WARNING: Could not replace vertices in mapUserVertex2acrVertex.");
            }

        for (int i=0; i<_ncrn; i++)
            {
            if (vertexNumberToUse[i]!=i)
                {
                }
            }

        // Release the hash table
        for (int k=0; k<dimZ; k++) {for (int j=0; j<10; j++) {for (int i=0; i<10; i++) {
          bins[i][j][k].destroy();
          bins[i][j][k]=null;
        }}}
        bins=null;
        System.gc();
        }

    /** get a bounding box, add an optional tolerance value,
        and create subarray buckets for finding elements that match points */
    protected Buckets putCellsIntoBuckets(double limit)
        throws AcrException
        {
        // The tolerance is relative to the bounding-box diagonal. For example, a limit of 0.01 on
        // a diagonal of 50 gives 0.5.
        double bbDiagnal=Math.sqrt(getLengthX()*getLengthX()+
                                   getLengthY()*getLengthY()+
                                   getLengthZ()*getLengthZ());

        limit*=bbDiagnal;  // tolerance input adj. to data set

        // Create bucket array

        int bI,bJ,bK;
        // The bucket count per axis is _nfld/20000, with at least 2. For example, 100000 cells
        // give 5x5x5 buckets. In 2D there is a single z layer.
        if ((bI=_nfld/20000)<2) {bI=2;}
        if ((bJ=_nfld/20000)<2) {bJ=2;}
        if ((bK=_nfld/20000)<2) {bK=2;}
        if (2==_n23d) {bK=1;}

        // Initialize the hash table
        intVector[][][] boxes=new intVector[bI][bJ][bK];
        System.out.println(" bI = "+   bI  +"; bJ = "+  bJ +"; bK = "+  bK);

        for (int k=0; k<bK; k++) {for (int j=0; j<bJ; j++) {for (int i=0; i<bI; i++) {
          boxes[i][j][k]=new intVector(20);
        }}}

        // Populate the hash table with cell box ID's

        double xmin,xmax,ymin,ymax,zmin,zmax;

        // calculate how big to make boxes in x, y, and z direction
        double sizeX=getLengthX()/(double)bI;
        double sizeY=getLengthY()/(double)bJ;
        double sizeZ=getLengthZ()/(double)bK;
        

        int bx1,by1,bz1;
        double[] bboxWork=new double[6];
        boolean is2D=(2==_n23d);

        // xmin already sits limit below the bucket origin, so adding 2*limit makes the window run
        // from origin-limit to origin+size+limit.
        double smallLimit=2.0*limit; // slight overkill for speed...

        // Check every cell
        for (int cell=0; cell<_nfld; cell++)
          {
          // Get cell bounding box
          bboxWork[4]=bboxWork[2]=bboxWork[0]=Double.MAX_VALUE;
          // getCellBoundingBox fills [xmin,xmax,ymin,ymax,zmin,zmax]. Starting at +MAX/-MAX lets
          // any vertex replace the start values.
          bboxWork[5]=bboxWork[3]=bboxWork[1]=-Double.MAX_VALUE;
          double[] bbox=getCellBoundingBox(cell,bboxWork);

          // boxes it goes into        
          for (bz1=0; bz1<bK; bz1++)
            {
            zmin=_llcZ+bz1*sizeZ - limit;
            if (bbox[5]<zmin) continue;
            zmax=zmin+sizeZ + smallLimit;
            if (bbox[4]>zmax) continue;
            for (by1=0; by1<bJ; by1++)
              {
              ymin=_llcY+by1*sizeY - limit;
              if (bbox[3]<ymin) continue;
              ymax=ymin+sizeY + smallLimit;
              if (bbox[2]>ymax) continue;
              for (bx1=0; bx1<bI; bx1++)
                {
                xmin=_llcX+bx1*sizeX - limit;
                if (bbox[1]<xmin) continue;
                xmax=xmin+sizeX + smallLimit;
                if (bbox[0]>xmax) continue;

                if (!BoxBoxIntersection(
                    bbox[0],bbox[1],bbox[2],bbox[3],bbox[4],bbox[5],
                    xmin,xmax,ymin,ymax,zmin,zmax,limit,is2D)) continue;

                // A cell can be appended to several buckets, so a bucket may hold cells that lie
                // only near it.
                boxes[bx1][by1][bz1].append(cell);
                }
              }
          }
        }

        Buckets ret=new Buckets();
        ret.boxes=boxes;
        ret.bI=bI;
        ret.bJ=bJ;
        ret.bK=bK;
        return ret;
        }

    /**
     *  function determines if a point is within a 2D cell
     *  @param cell 0 based cell ID
     *  @param x x coordinate ot the point to be tested
     *  @param y y coordinate ot the point to be tested
     *  @return true if the point is not on the outer side of any cell edge
     */
    public boolean  isPointInsideCell_2D (int cell,double x, double y)
        throws AcrException
        {
        int ncorners,ncoffset;
        double X0,Y0,X1,Y1;
        int C0,C1;
        
        // This assumes a convex cell with corners stored counter-clockwise. A zero cross product
        // counts as inside, so points on an edge or corner are accepted.
        ncorners=_m2cx[cell]; // Number of corners of the specified cell
        ncoffset=_m2cc[cell]; // Offset in _lcrn of the 1st corner
            
        // For each edge of the cell, check that the point is on
        // the inner side.
        for (int cnr=0; cnr<ncorners; cnr++)
            {
            // Edge from this corner to the next one (counter-clockwise):
            C0=cnr;
            // The modulo closes the polygon, joining the last corner back to the first.
            C1=(cnr+1)%ncorners;

            C0=_lcrn[C0+ncoffset];
            C1=_lcrn[C1+ncoffset];

            X0=_xc[0][C0];
            Y0=_xc[1][C0];
    
            X1=_xc[0][C1];
            Y1=_xc[1][C1];
    
            // If point is on the wrong side of the edge, return false
            if ((X0-x)*(Y1-y)-(Y0-y)*(X1-x) < 0)
                {
                return false;
                }
            }

        return true;
        }



    /**
     *  function determines if a point is within a 3D cell
     *
     *  @param cell 0 based cell ID
     *  @param x x coordinate ot the point to be tested
     *  @param y y coordinate ot the point to be tested
     *  @param z z coordinate ot the point to be tested
     *  @return true if the point is not on the outer side of any cell face
     */
    public  boolean isPointInsideCell_3D (int cell,
        double x,double y,double z) throws AcrException
        {
        int jj;
        double xx,yy,zz;
        double x2,y2,z2,v123;
        int f,fn,fl,fi,fnn,f0,n1,n2,n3;
        double x3=0;
        double y3=0;
        double z3=0;
        double orientation=1.0;

        // The face-to-vertex arrays are built on first use, so the first 3D test on a data set can
        // be slower.
        if (null==_l2vt) createFace2VertexMapping();

        // For each face of the cell, check that the point is on
        // the inner side.
        fn=_m2nx[cell];
        fl=_m2nc[cell];
        for (fi=0; fi<fn; fi++)
          {
          f=_nface[fl+fi];
          // face vertices are ordered for the cell with the lower number
          orientation=(_nbrs[fl+fi]>cell) ? -1.0 : 1.0;

          fnn=_l2cx[f];
          f0=_l2cc[f];

          n1=_l2vt[f0];    // first vertex of this face

          xx=_xc[0][n1];
          yy=_xc[1][n1];
          zz=_xc[2][n1];

          // split the face into a fan of triangles around its first vertex
          for (jj=1; jj < fnn-1; jj++)
              {
              n2=_l2vt[f0+jj];

              x2=_xc[0][n2];
              y2=_xc[1][n2];
              z2=_xc[2][n2];

              n3=_l2vt[f0+jj+1];

              x3=_xc[0][n3];
              y3=_xc[1][n3];
              z3=_xc[2][n3];

              // signed volume of the tetrahedron of the triangle and the point
              v123=orientation*TetrahedronVolume(
                  xx,yy,zz,x2,y2,z2,x3,y3,z3,
                  x,y,z);

              if (v123 < 0)
                  {
                  return false;
                  }
              }
          }
        return true;
        }

    /**
     * Builds the vertex-to-vertex lists in two passes: count, then fill. m2vc and m2vx must have
     * _ncrn entries and are overwritten. On return m2vx again holds the counts.
     */
    public int[] createV2V(int[] m2vc,int[] m2vx)
        throws AcrException
        {
        if (null==m2vc) throw new AcrException("Bad call to createV2V");
        if (null==m2vx) throw new AcrException("Bad call to createV2V");
        if (m2vc.length!=_ncrn) throw new AcrException("Bad call to createV2V");
        if (m2vx.length!=_ncrn) throw new AcrException("Bad call to crcreateV2VeateIV2M");

        int v;
        int t;
        int cc;
        int n;
        int[] v2v=null;

        // Initialize m2vx
        for (v=0; v<_ncrn; v++)
            {
            m2vx[v]=0;
            }

        // Count neighbor vertices of each vertex
        for (int cnd=0; cnd<_nfld; cnd++)
            {
            t=_m2tx[cnd];
            cc=_m2cc[cnd];

            for (n=0; n<_m2cx[cnd]; n++)
                {
                v=_lcrn[n+cc];
                m2vx[v]+=_V2VX[t][n];
                }
            }

        // Find start points
        m2vc[0]=0;
        // Starts are running sums of the counts. For example, counts 2,3,1 give starts 0,2,5 and 6
        // entries in total.
        for (v=1; v<_ncrn; v++)
            {
            m2vc[v]=m2vc[v-1]+m2vx[v-1];
            }

        // This requires _ncrn >= 1; with no corners m2vc[0] is out of range.
        v2v=new int[m2vc[_ncrn-1]+m2vx[_ncrn-1]];

        // Initialize m2vx again
        for (v=0; v<_ncrn; v++)
            {
            // m2vx is reset here and then reused as the fill cursor of each vertex.
            m2vx[v]=0;
            }

        for (int cnd=0; cnd<_nfld; cnd++)
            {
            t=_m2tx[cnd];
            cc=_m2cc[cnd];

            for (n=0; n<_m2cx[cnd]; n++)
                {
                int cnd2=n+cc;

                v=_lcrn[cnd2];
                for (int lv=0; lv<_V2VX[t][n]; lv++)
                    {
                    // _V2V holds local corner numbers. They are turned into vertex numbers through
                    // the cell's own _lcrn slice. A vertex pair shared by several cells is stored
                    // once per cell.
                    int cn2=_V2V[t][n][lv];
                    int v2=_lcrn[cn2+cc];
                    v2v[m2vc[v]+m2vx[v]]=v2;
                    m2vx[v]++;
                    }
                }
            }


        return v2v;
        }

    /**
    <p> returns true if box A and box B, widened by limit, intersect.
    In 2D only the X and Y ranges are compared.*/
    public static boolean BoxBoxIntersection(
        double leftAx,double rightAx,double bottomAy,double topAy,double backAz,double frontAz,
        double leftBx,double rightBx,double bottomBy,double topBy,double backBz,double frontBz,
        double limit,boolean is2D)
        {
        // Test in X, Y, & Z direction and return right away if one is void.  If
        // all three axes overlap, we have a volumetric intersection

        // Test X:
        // A lies entirely to the left of B
        if (rightAx<leftBx-limit) return false;
        // A lies entirely to the right of B
        if (leftAx>rightBx+limit) return false;

        // Test Y:
        // A lies entirely below B
        if (topAy<bottomBy-limit) return false;
        // A lies entirely above B
        if (bottomAy>topBy+limit) return false;

        // In 2D the z arguments are ignored.
        if (is2D) return true;

        // Test Z:
        // A lies entirely behind B
        if (frontAz<backBz-limit) return false;
        // A lies entirely in front of B
        if (backAz>frontBz+limit) return false;

        // The tests are strict, so boxes that only touch, or lie exactly limit apart, count as
        // intersecting.
        return true; // there must be intersection if we got to this point
        }


	////////////////Logic for interpolating from one dataset
	////////////////to another.
	public static void
	InterpolateArchiveInverseSquare(
		DataSet a,
		DataSet b,
		int archiveIndex,
		double tX
	)
	throws AcrException
		{

			double [] xb=b.getX();
			double [] yb=b.getY();
			double [] zb=b.getZ();
			int nfldb=b.getNFLD();
			int nmaxb=b.getNMAX();
			double [] xa=a.getX();
			double [] ya=a.getY();
			double [] za=a.getZ();
			int nfldA=a.getNFLD();
			int nmaxA=a.getNMAX();

			int [] m2nxA=a.getM2NX();
			int [] m2ncA=a.getM2NC();

			int [] NBRSa=a.getNBRS();

				// The closest-cell mapping is built once and cached on b. After that it is reused
				// for every later source, so the status must be reset if a's geometry changes.
				if(!b.getInterpolationMappingStatus()){

					b.setMappingForInterpolation(
						b.createClosestCellIJKMapping(nmaxb,a,xa,ya,za,xb,yb,zb)
					);
					b.setInterpolationMappingStatus(true);
				}
			System.gc();

			int [] arr = b.getMappingForInterpolation();
			int numarchives=a.getNumberOfArchives();
			for(int i=0;i<numarchives;i++){
				Archive arch= a.getArchive(i);

				Archive newarch=new Archive();
				newarch.copy0(arch,b);
				newarch.setDataHeader(b.getDataSetType());

				if (a.isStructured()) {
					if (!arch.isVariableReorderedForStructuredGrid()) {
						// This reorders a's own archive in place before its arrays are read. The
						// flag stops a second reordering from scrambling the data.
						arch.ReOrderVariablesForStructuredGrids(a._np2m);
					}
				}

				int numfieldrecords=arch.getNumberOfFieldRecords();

				for(int j=0;j<numfieldrecords;j++){
					FieldRecord fldrec=arch.getFieldRecord(j);
					// The new record keeps the source record number, step and time.
					FieldRecord newfldrec=newarch.setRecordNumber(
						fldrec.getRecordNumber(),
						fldrec.getStepNumber(),
						fldrec.getTime()
					);
					int numofvariables=fldrec.getNumberOfVariables();
					for(int k=0;k<numofvariables;k++){
						Variable var=fldrec.getVariable(k);
						double [] arrv=var.getArray();
						int [] iarrv=var.getIntArray();
						double [] newarr=null;
						int [] newiarr=null;

						boolean isReal=var.isReal();

						// Integer variables keep this all-zero array, because no interpolation is
						// applied to them.
						if(isReal){
							newarr=new double[nmaxb];
							for(int p=0;p<nmaxb;p++){
								newarr[p]=0.0;
							}
						}else{
							newiarr=new int[nmaxb];
							for(int p=0;p<nmaxb;p++){
								newiarr[p]=0;
							}
						}

						//apply  inverseSquareInterpolation method
						for(int p=0;p<nmaxb;p++){
							if (isReal){
								newarr[p]=
								b.inverseSquareInterpolation(
									p,arr,
									m2nxA,m2ncA,NBRSa,
									arrv,
									xa,ya,za,
									xb,yb,zb
								);
							}else{
								// NOTE: Not applied for integer variables...
							}
						}

						if(var.isReal()){
							newfldrec.addVariable(
								var.getName(),
								newarr
							);
						}else{
							newfldrec.addVariable(
								var.getName(),
								newiarr
							);
						}
					}
				}
				if (b.isStructured()) {
					// Values are interpolated in b's natural cell order. They are then put into
					// b's structured ordering before the archive is stored.
					newarch.ReOrderVariablesForStructuredGrids(b._m2np);
				}
				b.addArchive(newarch);
			}
			System.gc();
		}
	public int[]
	createClosestCellIJKMapping(
		int nmax,
		DataSet dSet,
		double [] xa,
		double [] ya,
		double [] za,
		double [] xb,
		double [] yb,
		double [] zb
	)
		{
			int [] arr = new int[nmax];

			for(int i=0;i<nmax;i++){
				// Each of b's first nmax points is paired with its closest cell in dSet. Only that
				// cell and its neighbours feed the interpolation.
				arr[i]=dSet.getClosestCell3D(xb[i],yb[i],zb[i]);
			}

			// Get mapping info for A
			int [] m2nxA = dSet.getM2NX();
			int [] m2ncA = dSet.getM2NC();
			int [] NBRSa = dSet.getNBRS();

			// Any exception in this pass is only printed. The mapping built above is still
			// returned.
			try{
				double DSB = 0.0;
				double maxDistanceB=0.0;
				for(int i=0;i<nmax ;i++){
					double xxb=xb[i]; double yyb=yb[i]; double zzb=zb[i];
					int arrI = arr[i];
					double xxa=xa[arrI]; double yya=ya[arrI]; double zza=za[arrI];
					maxDistanceB=Math.sqrt((xxb-xxa)*(xxb-xxa)+(yyb-yya)*(yyb-yya)+(zzb-zza)*(zzb-zza));
					if(maxDistanceB > DSB) DSB= maxDistanceB;
					int nbrsSize=m2nxA[arrI];
					int n2ncA=m2ncA[arrI];
					for(int j=0;j<nbrsSize;j++){
						int NBRSACJ=NBRSa[n2ncA+j];
						double xxxa = xa[NBRSACJ];
						double yyya = ya[NBRSACJ];
						double zzza = za[NBRSACJ];
						maxDistanceB
							=Math.sqrt((xxb-xxxa)*(xxb-xxxa)+(yyb-yyya)*(yyb-yyya)+(zzb-zzza)*(zzb-zzza));
						if(maxDistanceB > DSB) DSB= maxDistanceB;
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return arr;
		}
	public double
	inverseSquareInterpolation(
		int i,/*target point index*/
		int [] arr,
		int [] m2nxA,
		int [] m2ncA,
		int [] NBRSa,
		double [] ac,
		double [] xa,
		double [] ya,
		double [] za,
		double [] xb,
		double [] yb,
		double [] zb
	)
	{
			double value=0.0;
			// arr maps each target point to a source cell index. The neighbours used are the slice
			// of NBRSa starting at m2ncA[arrI], with m2nxA[arrI] entries.
			int arrI=arr[i];
			int nbrsSize=m2nxA[arrI];
			int n2ncA=m2ncA[arrI];
			double d1=0.0,d2=0.0;

			double xxb=xb[i]; double yyb=yb[i]; double zzb=zb[i];
			int arrIa=arrI;
			double xxa=xa[arrIa]; double yya=ya[arrIa]; double zza=za[arrIa];
			double distanceSquared=(xxb-xxa)*(xxb-xxa)+(yyb-yya)*(yyb-yya)+(zzb-zza)*(zzb-zza);
			double distance=Math.sqrt(distanceSquared);

			// Clamp the squared distance to avoid division by zero.
			if(distanceSquared<1.0E-6){
				distanceSquared = 1.0E-6;
			}
			// The result is an inverse-square weighted mean over the closest source cell and its
			// neighbours, value = sum(ac/d²) / sum(1/d²). For example, values 10 at d=1 and 20 at
			// d=2 give (10 + 5) / (1 + 0.25) = 12. The 1.0E-6 clamp lets a coincident point weigh
			// 1.0E6, so its own value dominates.
			double weight=ac[arrIa]/distanceSquared;
			double vw=1.0/distanceSquared;
			d1=d1+weight;
			d2=d2+vw;

			for(int j=0;j<nbrsSize;j++){
				int NBRSACJ=NBRSa[n2ncA+j];
				xxa = xa[NBRSACJ];
				yya = ya[NBRSACJ];
				zza = za[NBRSACJ];
				distanceSquared
					=(xxb-xxa)*(xxb-xxa)+(yyb-yya)*(yyb-yya)+(zzb-zza)*(zzb-zza);
				distance=Math.sqrt(distanceSquared);
				if(distanceSquared<1.0E-6){
					distanceSquared = 1.0E-6;
				}
				weight=ac[NBRSACJ]/distanceSquared;
				vw=1.0/distanceSquared;
				d1=d1+weight;
				d2=d2+vw;
			}
			value=d1/d2;
		return value;
	}

	public void
	createXCF(
	) throws AcrException
		{
			int l, n1, n2, ilc;
			double dx;
			double cx, cy, cz;

			// The outer three-element _xcf array must already exist; only the per-axis arrays are
			// allocated here.
			if (null == _xcf[0])
				for (int k=0;k<3;k++) _xcf[k] = new double[_links];

			if (null == _l2vt) createFace2VertexMapping();

			for ( l = 0; l < _links; l++ ) {
				// The face centre is the plain average of the face's corners, taken from _l2vt
				// starting at _l2cc[l]. A face with zero corners gives NaN.
				int nf = _l2cx[l]; // number of corners in the face; #{v =1,nf}: v = _l2vt[ilc]

				ilc = _l2cc[l];
				cx = cy = cz = 0;
				for ( n1 = 0; n1 < nf; n1++ ) {
					n2 = _l2vt[ilc + n1]; // n2 is index to _xc variable

					dx = _xc[0][n2];
					cx += dx;
					dx = _xc[1][n2];
					cy += dx;
					if (3 == _n23d) {
							dx = _xc[2][n2];
							cz += dx;
					}
				}
				_xcf[0][l] = cx / nf;
				_xcf[1][l] = cy / nf;
				// 2D faces get a z centre of 0.
				_xcf[2][l] = 3 == _n23d ? cz / nf : 0.0;
			}

		}

	public void
	createVOL(
	) throws AcrException
		{
			// _vol must already hold at least _nfld entries.
			for ( int i1 = 0; i1 < _nfld; i1++ ) _vol[i1] = cellVolume(i1);
		}

	public void
	createDSN(
	)throws AcrException{
			if(_dsn==null){

				if(null==_xcf) createXCF();

				for(int j1=0;j1<_links;j1++){

					double [] xcfj1 = new double []{_xcf[0][j1],_xcf[1][j1],_xcf[2][j1]};
					int n2=_link[1][j1];
					//deltaNd at present = Distance between  cell center & face center.
					_dsn[0][j1]=_x[0][n2]-_xcf[0][j1];
					_dsn[1][j1]=_x[1][n2]-_xcf[1][j1];
					_dsn[2][j1]=_x[2][n2]-_xcf[2][j1];
					double [] darr = new double []{_dsn[0][j1],_dsn[2][j1],_dsn[3][j1]};
					_dsn[3][j1]=GeometryUtilities.lengthOfVector(darr);
				}
			}
	}

	public void
	createDSF(
	) throws AcrException
		{
			if (null == _dsf) {
				for ( int l = 0; l < _links; l++ ) {
					int n1 = _link[0][l];
					int n2 = _link[1][l];
					double x1 = _x[0][n1];
					double y1 = _x[1][n1];
					double z1 = _x[2][n1];
					double x2 = _x[0][n2];
					double y2 = _x[1][n2];
					double z2 = _x[2][n2];
					_dsf[0][l] = x2 - x1;
					_dsf[1][l] = y1 - y1;
					_dsf[2][l] = z2 - z1;
					double [] darr = new double []{_dsf[0][l],_dsf[2][l],_dsf[3][l]};
					_dsn[3][l]=GeometryUtilities.lengthOfVector(darr);
				}
			}
		}
	public void
	createAF(
	) throws AcrException
		{
			if (null == _af) {
				if (null == _xcf) createXCF(); // Need cell face centers.
				for ( int l = 0; l < _links; l++ ) {
					int ilc = _l2cc[l], ilc1 = ilc + _l2cx[l];
					int n1 = 0, n2 = 0, n3 = 0;
					int k1, k2, k3;
					double ax, ay, az; double As[] = new double[3];
					double x1, y1, z1, x2, y2, z2, bx, by, bz;
					double [] xcfl=new double []{_xcf[0][l],_xcf[1][l],_xcf[2][l]};
					for ( k1 = ilc; k1 < ilc1; k1++ ) {
						k2 = _l2vt[k1];
						k3 = _l2vt[k1 + 1];
						x1 = _xc[0][k2];
						y1 = _xc[1][k2];
						z1 = _xc[2][k2];
						// The last edge closes the polygon back to the face's first corner.
						if ( k1 + 1 == ilc1 ) {
							k3 = _l2vt[ilc];
							x2 = _xc[0][k3];
							y2 = _xc[1][k3];
							z2 = _xc[2][k3];
						} else {
							x2 = _xc[0][k3];
							y2 = _xc[1][k3];
							z2 = _xc[2][k3];
						}
						ax = x2 - x1;
						ay = y2 - y1;
						az = z2 - z1;
						bx = xcfl[0] - x1;
						by = xcfl[1] - y1;
						bz = xcfl[2] - z1;
						double [] a = new double []{ax,ay,az};
						double [] b = new double []{bx,by,bz};
						double [] cp = new double[3];
						double [] cpr = GeometryUtilities.computeCrossProduct(a,b,cp);
						// Half the cross product of an edge and the vector to the face centre is
						// the area vector of that triangle.
						cpr[0]/=2.0;	cpr[1]/=2.0;	cpr[2]/=2.0;
						As[0] = cpr[0]; As[1] = cpr[1]; As[2] = cpr[2];
					}
					_af[0][l] = As[0];
					_af[1][l] = As[1];
					_af[2][l] = As[2];
					double [] a =new double []{As[0],As[1],As[2]};
					_af[3][l] = GeometryUtilities.lengthOfVector(a);
				}
			}
		}
	
	public double[]
	computeCellVolumes(
		double [] out
	) throws AcrException
		{
			if (null == _l2vt) createFace2VertexMapping();
			// The caller's array is reused only when its length is exactly _nfld; otherwise a new
			// one is returned.
			if (null == out || out.length != _nfld) out = new double[_nfld];
			for ( int i = 0; i < _nfld; i++ ) out[i] = cellVolume(i);
			return out;
		}

	public void
	sortRegions(
	) throws AcrException
		{
			Collections.sort(_regions);
		}

	@Override
	public void
	addAllocateVariableCommand(
		String varName
	) throws AcrException
		{
			//NYI
		}
	public void
	setInjectionMappingStatus(
		boolean isMap
	)
		{
			_isMappingForInjectionAvailable=isMap;
		}
	public boolean
	getInjectionMappingStatus()
		{
			return _isMappingForInjectionAvailable;
		}
	public void
	setMappingForInjection(
		int [] a
	)
		{
			_mappingForInjection=a;
		}
	public int[]
	getMappingForInjection()
		{
			return _mappingForInjection;
		}
	public void
	setInterpolationMappingStatus(
		boolean isMap
	)
		{
			_isMappingForInterpolationAvailable=isMap;
		}
	public boolean
	getInterpolationMappingStatus()
		{
			return _isMappingForInterpolationAvailable;
		}
	public void
	setMappingForInterpolation(
		int [] a
	)
		{
			_mappingForInterpolation=a;
		}
	public int[]
	getMappingForInterpolation()
		{
			return _mappingForInterpolation;
		}

	public void
	convertAllPeriodicRegionsToType3(
	) throws AcrException
		{
		}
	
	//////////////////////////////////////////////////////////////////////////////
	// This algorithm is for merging regions with the same name into one.
	// Warning: Note that it is possible with a strategy such as this to interleave
	// different lists and different pairs and if one is not careful to then have
	// a region that is undefined.
	//
	// NOTE: regions of the following type are NOT EXTENDED, but are added to the
	//       output list:
	//       
	//       PERIODIC
	//
	//       In addition, the following types are ONLY UNIONIZED if they ALSO
	//       totally match in TYPE:
	//
	//       CORRELATEDCELLS
	//       MATCHEDPAIR
	//       STATION
	//       INJECTION
	//
	//
	public void
	UnionizeDuplicateRegions(
	) throws AcrException
		{

			////Hash table keyed by region name to speed up the operation
			System.out.println("Unionizing duplicate region names.");
			intVector cellsv = new intVector(_nfld);
			intVector sidesv = new intVector(_nfld);
			        	 
			
			{
				Vector outRegions = new Vector(_regions.size());
				Map nameToRegionMap = new HashMap();

				for(int i=0;i<_regions.size();i++){
					Region r  = (Region)_regions.elementAt(i);
					// Periodic regions pass through unchanged and are never entered in the map. A
					// later non-periodic region with the same name is therefore added as new.
					if(r.isTypePeriodic()){
					  outRegions.add(r);
					  System.out.println("Region Compactor: Found periodic: Skip: " + (i+1));
					  continue;
					}
					String key = r.getName();

					if(nameToRegionMap.containsKey(key)){

						Region datum = (Region)nameToRegionMap.get(key);
						boolean makeNewOne = false;
						//Either create a new name or merge the two regions.
						if(r.isTypeCompatibleForSetOperations(datum)
						&& !r.isTypeCorrelatedCells()
						&& !r.isTypeMatchedPair()
						&& !r.isTypeStation()
						&& !r.isTypeInjection()
						) {
						  makeNewOne = false;
						}
						else {
						  makeNewOne = true;
						}
						if(!makeNewOne){
							// union and UnionPair append to these vectors, so they must be emptied
							// before each merge.
							cellsv.clear();
							sidesv.clear();
				
							if(r.isTypeList()){
								union(
									cellsv,
									datum.getCells(),
									r.getCells()
								);
								datum.modifyListData(cellsv.getArray());
								// The merged data now lives in datum, so r is emptied and left out
								// of the output list.
								r.nullify();
								System.out.println("Region Compactor: Extending LIST: " + key);
							}else if(r.isTypePair()){
								UnionPair(
									cellsv,
									sidesv,
									datum.getCells(),
									datum.getSides(),
									r.getCells(),
									r.getSides()
								);
								datum.modifyPairData(
									cellsv.getArray(),
									sidesv.getArray()
								);
								r.nullify();
								System.out.println("Region Compactor: Extending PAIR: " + key);
							}else{
								System.out.println("Region Compactor: Fatal Error");
								System.err.println("Region Compactor: Fatal Error");
							}
						}else{
							//Append a counter to the name so that
							//the region survives.
							
							String stupidName = Region.makeValidName(key + "_" + (i+1));
							// The first candidate is key_(i+1). If that is taken, key_1, key_2 and
							// so on are tried, up to 10000 attempts.
							for(int m=0;m<10000;m++){
							  if(nameToRegionMap.containsKey(stupidName)){
							    stupidName = key + "_" + (m+1);
							  }else{
							    break;
							  }
							}

							r.rename(stupidName);
							// The map stays keyed by the original name but now points at the
							// renamed region. Later duplicates are compared against, and merged
							// into, this newest one.
							nameToRegionMap.put(key, r);
							outRegions.add(r);
							System.out.println("Region Compactor: Changing name : " + stupidName);
						}
					}else{
						System.out.println("Region Compactor: Adding region: " + key);
						nameToRegionMap.put(key, r);
						outRegions.add(r);
					}
				}
				_regions.clear();	
				_regions = null;
				_regions = outRegions;
			
			}

			System.out.println("Region Compactor: Finished. Number: " + _regions.size());
		}

	protected intVector
	union(
		int [] arr1,
		int [] arr2
	)
	{
		// Every cell index must lie in [0, _nfld). The result is ascending with duplicates
		// removed; for example {3,1,3} and {1,5} give 1,3,5.
		int [] icount = new int[_nfld];
		intVector rv = new intVector();
		//Initialize
		for(int i=0;i<_nfld;i++){
			icount[i]=0;
		}
		for(int i=0;i<arr1.length;i++){
			icount[arr1[i]]++;
		}
		for(int i=0;i<arr2.length;i++){
			icount[arr2[i]]++;
		}
		//Now quickly go through and discover K for C(K).
		for(int i=0;i<_nfld;i++){
			if(icount[i] > 0) rv.append(i);
		}
		return rv;
	}

	protected void
	union(
		intVector rv,
		int [] arr1,
		int [] arr2
	)
	{
		// This appends to rv without clearing it first.
		int [] icount = new int[_nfld];
		//Initialize
		for(int i=0;i<_nfld;i++){
			icount[i]=0;
		}
		for(int i=0;i<arr1.length;i++){
			icount[arr1[i]]++;
		}
		for(int i=0;i<arr2.length;i++){
			icount[arr2[i]]++;
		}
		//Now quickly go through and discover K for C(K).
		for(int i=0;i<_nfld;i++){
			if(icount[i] > 0) rv.append(i);
		}
	}

	protected void
	UnionPair(
		intVector unionC,
		intVector unionS,
		int [] C1,
		int [] S1,
		int [] C2,
		int [] S2
	)
	{
		int [] cellsv  = C1;   int [] sidesv  = S1;
		int [] cellsiv = C2;   int [] sidesiv = S2;
		intVector cellsn  = unionC; intVector sidesn = unionS;

		// Each (cell, side) pair maps to slot _m2nc[c]+s of the neighbour arrays, so s must be
		// below _m2nx[c]. If cell 0 has 4 sides, then (1,2) lands in slot 6.
		int [] icount = new int[_lengthNbrs];
		//Initialize
		for(int i=0;i<_lengthNbrs;i++){
			icount[i]=0;
		}
		int k=0,c=0,s=0;
		for(int i=0;i<cellsv.length;i++){
			c=cellsv[i];
			s=sidesv[i];
			k=_m2nc[c]+s;
			icount[k]++;
		}
		for(int i=0;i<cellsiv.length;i++){
			c=cellsiv[i];
			s=sidesiv[i];
			k=_m2nc[c]+s;
			icount[k]++;
		}
		//Now quickly go through and discover K for C(K).
		k=-1;
		// The running k assumes _m2nc lays cells out back to back from 0. The output is sorted by
		// cell, then by side.
		for(int i=0;i<_nfld;i++){
			for(int j=0;j<_m2nx[i];j++){
				k++;
				if(icount[k] > 0){
					cellsn.append(i);
					sidesn.append(j);
				}
			}
		}
	}
	//////////////////////////////////////////////////////////////////////////////
	////implemented by the concrete dataset types
	public abstract DataSet
	ExtrudeTo3D(
		double Z1,
		double Z2,
		int numSteps
	) throws AcrException;

	public abstract DataSet
	RevolveTo3D(
		double theta_0,
		double theta_f,
		int numSteps,
		int faceType
	) throws AcrException;

	protected void
	ConvertToIntVectorArray(
		intVector[] cellsToVertices,
		intVector[] cellsToCells,
		intVector[] cellsToSides
	)
	{
		int k=0;
		int np=0,m2np=0;
		int nbr=0;
		int nbrside=0;	  
		for(int i=0;i<_nfld;i++){
			np=_m2cx[i];
			m2np=_m2nx[i];
			int k0= _m2cc[i];
			int k2= _m2nc[i];
			// Corners come from _lcrn starting at _m2cc[i] for _m2cx[i] entries. Neighbours and
			// their sides come from _nbrs and _nface starting at _m2nc[i] for _m2nx[i] entries.
			cellsToVertices[i] = new intVector(np);
			for(int j=0;j<np;j++){
				k=k0+j; cellsToVertices[i].append(_lcrn[k]);
			}
			cellsToCells[i] = new intVector(m2np);
			cellsToSides[i] = new intVector(m2np);
			for(int j=0;j<m2np;j++){
				k=k2+j;
				nbr = _nbrs[k]; cellsToCells[i].append(nbr);
				nbrside = _nface[k]; cellsToSides[i].append(nbrside);
			}
		}
	}
	public DataSet
	EliminateUnusedVertices(
	) throws AcrException
		{
			// Datasets that support this operation override it; the base version always throws.
			throw new AcrException("Wrong call for Unstructured dataset.");
		}
	public intVector
	getBadVolumeCells(
	)
		{
			return _badVolumeCells;
		}
	public class
	Buckets
	{
		public intVector[][][] boxes;
		public int bI,bJ,bK;
		public void
		nullify(
		)
			{
				for (int k=0;k<bK;k++){
					for (int j=0;j<bJ;j++){
						for (int i=0;i<bI;i++){
							// Every box must be non-null here, or destroy() throws.
							boxes[i][j][k].destroy();
							boxes[i][j][k] = null;
						}
					}
				}
				boxes = null;
				System.gc();
			}

		public intVector
		getBucket(
			double x,
			double y,
			double z
		)
			{
				// Each bucket spans the dataset extent divided by the bucket count along that
				// axis.
				double lengthOfCellX = DataSet.this.getLengthX()/bI;
				double lengthOfCellY = DataSet.this.getLengthY()/bJ;
				double lengthOfCellZ = DataSet.this.getLengthZ()/bK;

				int ix= (int)Math.floor((x-DataSet.this._llcX)/lengthOfCellX);
				int iy= (int)Math.floor((y-DataSet.this._llcY)/lengthOfCellY);

				int iz=0;

				// 2D datasets always use the single k=0 layer.
				if(2 == DataSet.this._n23d) {
					iz=0;
				}
				else {
					iz=(int)Math.floor((z-DataSet.this._llcZ)/lengthOfCellZ);
				}

				// Points outside the extent are clamped into the edge buckets. With _llcX=0,
				// length 10 and bI=5, x=-1 goes to 0, x=4.9 to 2 and x=10 to 4.
				ix=Math.min(Math.max(ix,0),bI-1);
				iy=Math.min(Math.max(iy,0),bJ-1);

				if(3 == DataSet.this._n23d) {
					iz=Math.min(Math.max(iz,0),bK-1);
				}

				return boxes[ix][iy][iz];
			}
	}
}
