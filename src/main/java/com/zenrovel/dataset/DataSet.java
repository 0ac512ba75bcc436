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
        _nc2m = null;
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

}
