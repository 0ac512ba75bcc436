/*
 * Converts a DataSet, or one Region of it, into a MiniDataSet: a flat float coordinate array,
 * vertex connectivity, and maps from local vertices and cells back to the parent for Java 3D
 * geometry. The public makeGraphics* methods branch on whether the data set is meshless, on 2D
 * versus 3D, on the region kind (pair, matched pair or periodic, correlated cells, or a plain cell
 * list) and on whether getL2VT link tables exist, then call one private builder. Most 3D builders
 * follow one scheme: count face references to find faces owned by exactly one selected cell, mark
 * the vertices those faces use, renumber them compactly through a choose/choose_back pair, and
 * emit padded quads, line segments or fan triangles. Each builder creates and returns a new
 * instance, while nullify and Expand2DCoordinatesTo3D act on an existing one.
 */
package com.zenrovel.j3DExt.utils;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.utils.AcrErrorException;

/*
 * Description: Converts a DataSet into the mini data set needed for Java 3D
 */

public class MiniDataSet
{
    /**
     * True for point-style and outline output: the plain meshless builders, doRegion_pair_a_2, and
     * the segment and triangle builders set it; the grid quad builders leave it false.
     */
    public boolean isMeshless;
    /**
     * Number of floats per vertex in Coordinates, 2 or 3; vertex i starts at index Dimension*i.
     */
    public int Dimension;
    /**
     * Count of output primitives, whose kind depends on the builder: points, cells, boundary
     * faces, segments or triangles.
     */
    public int NumberOfCells;
    /**
     * Flat connectivity into the local vertex numbering; the stride depends on the builder: four
     * per quad (short faces padded by repeating a vertex), two per segment in
     * makeCompactConnectivity3D_3, three per triangle in the _4 builders.
     */
    public int[] Cell2VertexConnectivity;
    /**
     * Jagged per-cell vertex lists of varying length, filled only by the contour builders, which
     * leave the flat array null.
     */
    public int[][] Cell2VertexConnectivity2;
    /**
     * Vertices in Coordinates; in the compacting builders this is the count of distinct parent
     * vertices actually used.
     */
    public int NumberOfVertices;
    public float[] Coordinates;
    /**
     * Entry i is the parent vertex index of local vertex i; stays null where no renumbering
     * happens (2D doGrid, the 2D region builders and the point builders).
     */
    public int[] MapVertices2ParentVertices;
    /**
     * One entry per local cell, but its meaning varies: the listed cell index in most builders,
     * the NBRS entry of the boundary face in the compact 3D builders.
     */
    public int[] MapCells2ParentCells;
    /**
     * Set only by doRegion2D_pair and doRegion2D_list, from region.getName().
     */
    public String ParentRegionName;

    // face-to-vertex table per element type and face, padded to four entries
    public static final int[][][] TYPE_TO_FACE_VERTICES = {
        {{2,0,0,0},	{0,1,1,1},	{1,2,2,2}},
        {{3,0,0,0},	{1,2,2,2},	{0,1,1,1},	{2,3,3,3}},
        {{0,2,3,3},	{1,0,3,3},	{2,1,3,3},	{0,1,2,2}},
        {{0,3,4,4},	{1,0,4,4},	{2,1,4,4},	{3,2,4,4},	{0,1,2,3}},
        {{0,2,5,3},	{1,0,3,4},	{2,1,4,5},	{0,1,2,2},	{5,4,3,3}},
        {{0,3,7,4},	{2,1,5,6},	{1,0,4,5},	{3,2,6,7},	{0,1,2,3},	{7,6,5,4}}  };

    //****************************
    //        Constructor
    //****************************

    public MiniDataSet()
    {
        // Running nullify here gives a new instance Dimension 2, zero counts and null arrays;
        // builders overwrite Dimension when they produce 3D data.
        nullify();
    }

    /**
     * Resets the instance to the empty state the constructor produces, so an object can be reused;
     * it drops every array reference, including the rows of the jagged connectivity.
     */
    public void nullify()
    {
        // Dimension goes back to 2, the default, not to 0, so a cleared instance still reports a
        // planar layout.
        Dimension = 2;
        NumberOfVertices = 0;
        NumberOfCells = 0;
        MapCells2ParentCells = null;
        MapVertices2ParentVertices = null;
        Cell2VertexConnectivity = null;
        Coordinates = null;
        isMeshless = false;
        ParentRegionName = null;
        // Rows are cleared one by one before the outer array is dropped, so a caller still holding
        // the outer array no longer keeps the row arrays alive through it.
        if (null != Cell2VertexConnectivity2) {
            for (int i = 0; i < Cell2VertexConnectivity2.length; i++) Cell2VertexConnectivity2[i] = null;
        }
        Cell2VertexConnectivity2 = null;
        // Only a request to the JVM; the dropped arrays are collectable only when nothing else
        // still references them.
        System.gc();
    }



    /**
     * Turns interleaved (x,y) pairs into (x,y,0) triples so 2D output can feed 3D geometry; e.g.
     * {1,2, 3,4} with NumberOfVertices 2 becomes {1,2,0, 3,4,0} and Dimension becomes 3.
     */
    public void Expand2DCoordinatesTo3D() throws AcrErrorException
    {
        try {
            // Calling this twice is harmless: once Dimension is 3 the coordinates are left
            // untouched.
            if ( 3 == Dimension) return;
            // Precondition: exactly two floats per vertex; a coordinate array of any other length
            // is refused rather than misread.
            if ( Coordinates.length != 2 * NumberOfVertices ) {
                throw new AcrErrorException("MiniDataSet: Wrong call for 3D.");
            }

            // The old array is kept so values can be read from it while the larger replacement is
            // filled.
            float[] new_coords = Coordinates;
            Coordinates = new float[3*NumberOfVertices];
            for (int i=0; i < NumberOfVertices; i++) {
                Coordinates[3*i+0] = new_coords[2*i+0];
                Coordinates[3*i+1] = new_coords[2*i+1];
                // Every new z component is zero, placing the mesh in the z = 0 plane.
                Coordinates[3*i+2] = (float) 0.0;
            }
            Dimension = 3;
        } catch(Exception e) {
            // Any failure, including the AcrErrorException above or a NullPointerException when
            // Coordinates is null, is printed and rethrown as a new AcrErrorException with only
            // the message.
            e.printStackTrace();
            throw new AcrErrorException(e.getMessage());
        }
    }




    /**
     * Meshless data becomes one point per entry; gridded data becomes padded quads in 2D or
     * boundary-face quads in 3D through doGrid.
     */
    public static MiniDataSet makeGraphicsMesh(DataSet dataSet) throws AcrErrorException 
    {
        MiniDataSet miniDataSet = null;
        if (dataSet.isMeshless()) {
            miniDataSet = doMeshless(dataSet);
        } else {
            miniDataSet = doGrid(dataSet);
        }
        return miniDataSet;
    }

    /**
     * The debug flag matters only for meshless data, where it swaps plain points for the
     * edge-segment outline of every cell built by doMeshlessDebug.
     */
    public static MiniDataSet makeGraphicsMesh(DataSet dataSet, boolean debug) throws AcrErrorException 
    {
        MiniDataSet miniDataSet = null;
        if (dataSet.isMeshless()) {
            if (debug) {
                miniDataSet = doMeshlessDebug(dataSet);   // debug mode
            } else {
                miniDataSet = doMeshless(dataSet);
            }
        } else {
            miniDataSet = doGrid(dataSet);
        }
        return miniDataSet;
    }

    /**
     * Meshless data gets per-face or per-cell polygon lists for contouring, built over the whole
     * data set because the region is null; gridded data takes the same doGrid path as
     * makeGraphicsMesh.
     */
    public static MiniDataSet makeGraphicsMeshForContours(DataSet dataSet) throws AcrErrorException 
    {
        MiniDataSet miniDataSet = null;
        if (dataSet.isMeshless()) {
            miniDataSet = doMeshlessContours(dataSet, null);
        } else {
            miniDataSet = doGrid(dataSet);
        }
        return miniDataSet;
    }

    /**
     * Selects a builder from four questions: meshless or not, 2D or 3D, the region kind, and
     * (meshless only) debug; the debug flag is ignored for gridded data.
     */
    public static MiniDataSet makeGraphicsRegion(DataSet dataSet, Region region, boolean debug) throws AcrErrorException 
    {
        MiniDataSet miniDataSet = null;
        if (dataSet.isMeshless()) {
            if (debug) {
                miniDataSet = doGridlessRegionDebug(dataSet, region);
            } else {
                miniDataSet = doGridlessRegion(dataSet, region);
            }
        } else {
            // Region on a grid
            if (dataSet.is2D()) {
                // Plain pair regions use only the first cell/side list, so periodicmatch is false.
                if (region.isTypePair()) {
                    miniDataSet = doRegion2D_pair(dataSet, region, false);
                } else if (region.isTypeMatchedPair() || region.isTypePeriodic()) {
                    miniDataSet = doRegion2D_pair(dataSet, region, true);
                } else if (region.isTypeCorrelatedCells()) {
                    miniDataSet = doRegion2D_list(dataSet, region, true);
                } else {
                    miniDataSet = doRegion2D_list(dataSet, region, false);
                }
            } else {
                // case 3D
                if (region.isTypePair()) {
                    miniDataSet = doRegion3D_pair(dataSet, region, false);
                } else if (region.isTypeMatchedPair() || region.isTypePeriodic()) {
                    miniDataSet = doRegion3D_pair(dataSet, region, true);
                } else if (region.isTypeCorrelatedCells()) {
                    miniDataSet = doRegion3D_list(dataSet, region, true);
                } else {
                    miniDataSet = doRegion3D_list(dataSet, region, false);
                }
            }
        }
        return miniDataSet;
    }

    /**
     * Gridded regions are built exactly as in makeGraphicsRegion without debug; only meshless
     * regions get the polygon-based contour builders.
     */
    public static MiniDataSet makeGraphicsRegionForContours(DataSet dataSet, Region region) throws AcrErrorException 
    {
        MiniDataSet miniDataSet = null;
        if (dataSet.isMeshless()) {
            miniDataSet = doMeshlessContours(dataSet, region);
        } else {
            miniDataSet = makeGraphicsRegion(dataSet, region, false);
        }
        return miniDataSet;
    }



    // ********************
    // Working Subfunctions 
    // ********************



    private static MiniDataSet doMeshless(DataSet dataSet) throws AcrErrorException
    {
        // Builds a point cloud: every entry of getX is one vertex and one cell, with no
        // connectivity arrays set.
        MiniDataSet miniDataSet = null;

        try {
            boolean isMeshless = true;
            double[] x = dataSet.getX();
            double[] y = dataSet.getY();
            double[] z = dataSet.getZ();
            int NumberOfDimensions = dataSet.getDim();
            // getY, and getZ when the dimension is 3, are indexed with the same i, so they must be
            // at least as long as x.
            int NumberOfVertices = x.length;
            // Each point is its own cell, so both counts equal x.length.
            int NumberOfCells    = x.length;


            // fill the microdataset
            float[]	Coordinates = new float[NumberOfDimensions * NumberOfVertices];
            // Coordinates are interleaved with stride NumberOfDimensions: in 2D point 1 sits at
            // indices 2 and 3, in 3D at indices 3, 4 and 5.
            for (int i=0; i < NumberOfVertices; i++) {
                Coordinates[NumberOfDimensions * i + 0 ] = (float) x[i];
                Coordinates[NumberOfDimensions * i + 1 ] = (float) y[i];
                // z is read only for three dimensions, so a 2D data set may return any z array.
                if (3 == NumberOfDimensions)  Coordinates[NumberOfDimensions * i + 2 ] = (float) z[i];
            }

            miniDataSet = new MiniDataSet();
            miniDataSet.isMeshless = isMeshless;
            miniDataSet.Dimension = NumberOfDimensions;
            miniDataSet.NumberOfVertices = NumberOfVertices;
            miniDataSet.NumberOfCells = NumberOfCells;
            miniDataSet.Coordinates = Coordinates;

        } catch(Throwable t) {
            // Any Throwable, including an out-of-range index, is printed and rethrown as
            // AcrErrorException carrying just the message.
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }

        return miniDataSet;
    }




    /**
     * Lists every cell index 0..getNFLD()-1 and outlines all their boundary faces as line
     * segments; this path requires the link tables that makeCompactConnectivity3D_3 reads.
     */
    private static MiniDataSet doMeshlessDebug(DataSet dataSet) throws AcrErrorException
    {
        int[] cellList = new int[dataSet.getNFLD()];
        for (int i=0; i < cellList.length; i++) { cellList[i] = i; }

        // A null second list means only cellList is scanned.
        MiniDataSet miniDataSet = makeCompactConnectivity3D_3(dataSet, cellList, null);
        return miniDataSet;
    }




    /**
     * Builds polygon cells for contouring meshless data: pair-type regions take their listed
     * faces, other regions or a null region take whole 2D cells or the outer faces of 3D cells.
     */
    private static MiniDataSet doMeshlessContours(DataSet dataSet, Region region) throws AcrErrorException
    {
        MiniDataSet miniDataSet = null;

        try {
            // The null check comes first so a null region goes to the whole-data-set list
            // builders.
            if (null != region && (region.isTypePair() || region.isTypeMatchedPair() || region.isTypePeriodic())) {
                miniDataSet = doRegion_pair_2(dataSet, region);
            } else {
                // In 2D each cell already is a polygon; in 3D only faces not shared inside the
                // selection are kept.
                if (dataSet.is2D()) {
                    miniDataSet = doRegion2D_list_2(dataSet, region);
                } else {
                    miniDataSet = doMeshlessContours3D_list(dataSet, region);
                }
            }
        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }

        return miniDataSet;
    }


    // In 2D only!  Per-cell vertex lists with vertex mapping

    private static MiniDataSet doRegion2D_list_2(DataSet dataSet, Region region) throws AcrErrorException
    {
        // Collects the selected 2D cells as variable-length polygons over a compacted vertex set,
        // stored in Cell2VertexConnectivity2 rather than padded quads.
        MiniDataSet miniDataSet = null;

        try {

            int NumberOfCells    = dataSet.getNumberOfCells();
            // As used below, getM2CX gives the vertex count of each cell and getM2CC its start
            // offset in the flat getVertexData array.
            int[]  Cell2V        = dataSet.getVertexData();
            int[]  Cell2V_index  = dataSet.getM2CX();
            int[]  Cell2V_offset = dataSet.getM2CC();

            // Vertices
            int NumberOfVertices  = dataSet.getNumberOfVertices();
            double[] points_x = dataSet.getXC();
            double[] points_y = dataSet.getYC();


            // cell list
            int[] cellList;
            // A null region selects every cell of the data set in index order.
            if (null == region) {
                cellList = new int[NumberOfCells];
                for (int i=0; i < NumberOfCells; i++) cellList[i] = i; 
            } else {
                // Correlated regions are drawn as one list: getCells entries first, then getCells2
                // entries.
                if (region.isTypeCorrelatedCells()) {
                    int[] cells1 = region.getCells();
                    int[] cells2 = region.getCells2();
                    cellList = new int[cells1.length + cells2.length];
                    for (int i=0; i < cells1.length; i++) cellList[i] = cells1[i];
                    for (int i=0; i < cells2.length; i++) cellList[i+cells1.length] = cells2[i];
                } else {
                    cellList = region.getCells();
                }
            }
            int NC = cellList.length;



            // find the vertices associated to the region
            int NV = 0;
            // choose maps a parent vertex to its local number, -1 meaning unused; numbers are
            // handed out in first-encounter order, so if the first cell uses parent vertices 12,
            // 5, 9 they become local 0, 1, 2.
            int[] choose = new int[NumberOfVertices];
            for (int i=0; i < NumberOfVertices; i++) choose[i] = -1;
            for (int ic=0; ic < NC; ic++) {
                int ielement = cellList[ic];
                int iv_min = Cell2V_index[ielement];
                int kstart = Cell2V_offset[ielement];
                for (int kv=0; kv < iv_min; kv++) {
                    int inode = Cell2V[kstart+kv];
                    if (-1 == choose[inode]) {
                        choose[inode] = NV;
                        NV++;
                    }
                }
            }

            // revert choose
            int[] choose_back = new int[NV];
            // Inverts choose so choose_back[local] gives the parent vertex; every slot gets filled
            // because local numbers are exactly 0..NV-1.
            for (int i=0; i < NumberOfVertices; i++) {
                if (choose[i] > -1) {
                    choose_back[choose[i]] = i;
                }
            }


            // local mapping
            int[][] Cell2V2 = new int[NC][];
            // Second pass over the same cells in the same order, now writing each polygon's
            // vertices in local numbering, with one row per selected cell.
            for (int ic=0; ic < NC; ic++) {
                int ielement = cellList[ic];
                int iv_min = Cell2V_index[ielement];
                int kstart = Cell2V_offset[ielement];
                Cell2V2[ic] = new int[iv_min];
                for (int kv=0; kv < iv_min; kv++) {
                    int inode = Cell2V[kstart+kv];
                    Cell2V2[ic][kv] = choose[inode];
                }
            }


            // copy coordinates
            float[] Coordinates  = new float[2*NV];
            // Only the NV used vertices are copied, in local order, so Coordinates and the
            // connectivity share one numbering.
            for (int i=0; i < NV; i++) {
                int k = choose_back[i];
                Coordinates[2*i+0] = (float) points_x[k];
                Coordinates[2*i+1] = (float) points_y[k];
            }


            // fill Java3D objects
            miniDataSet = new MiniDataSet();
            miniDataSet.Dimension = 2;
            miniDataSet.isMeshless = false;
            miniDataSet.NumberOfCells = NC;
            miniDataSet.Coordinates = Coordinates;
            miniDataSet.NumberOfVertices = NV;
            miniDataSet.Cell2VertexConnectivity = null;  // leave the quads for now
            miniDataSet.Cell2VertexConnectivity2 = Cell2V2;  
            // No cell map is set here; row ic corresponds to cellList[ic] only by position.
            miniDataSet.MapVertices2ParentVertices = choose_back;


        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }

        return miniDataSet;
    }





    // Pair IDs with vertex mapping

    private static MiniDataSet doRegion_pair_a_2(
        DataSet dataSet,
        int[] cellList, 
        int[] cellFaces) throws AcrErrorException
    {
        // Turns (cell, local face) pairs into one polygon per pair over a compacted vertex set,
        // using t2nv/t2fv so the element types above 5 handled there are supported along with
        // types 0-5.
        MiniDataSet miniDataSet = null;


        try {

            int NumberOfDimensions = dataSet.getDim();
            double[] points_x = dataSet.getXC();
            double[] points_y = dataSet.getYC();
            double[] points_z = dataSet.getZC();

            // NC1 and Cell2V1 virtually pair
            int[]   Cell2V1        = dataSet.getVertexData();
            // Element type per cell, passed as the type argument of t2nv and t2fv.
            int[]   Cell2T         = dataSet.getM2TX();  // mtyp[]
            int[]   Cell2V1_offset = dataSet.getM2CC();  // offset[]
            // Face count per cell; t2nv and t2fv need it to shape types 6, 7 and 8, whose face
            // layouts depend on how many faces the cell has.
            int[]   Cell2F         = dataSet.getM2NX();  // m2nx[]

            // grid points
            int NumberOfVertices  = dataSet.getNumberOfVertices();


            // cell list
            int NC = cellList.length;
            int NV = 0;
            int[] choose = new int[NumberOfVertices];
            for (int i=0; i < NumberOfVertices; i++) choose[i] = -1;

            int nverts, itype;
            // First pass: gathers every vertex on the listed faces and numbers them by first
            // encounter; a vertex shared by several faces gets a single local number.
            for (int ic=0; ic < NC; ic++) {
                int i = cellList[ic];
                int k = cellFaces[ic];
                itype = Cell2T[i];
                int nfaces = Cell2F[i]; // case for 7, 8 type element
                // A type or face index outside the tables t2nv handles yields the large negative
                // sentinel, in which case the loop below runs zero times.
                nverts = t2nv(itype, k, nfaces);
                for (int kv=0; kv < nverts; kv++) {
                    // t2fv returns the vertex position within the cell, which the cell's getM2CC
                    // offset turns into an index into getVertexData.
                    int inode = Cell2V1[Cell2V1_offset[i] + t2fv(itype, k, kv, nfaces)];
                    if (-1 == choose[inode]) {
                        choose[inode] = NV;
                        NV++;
                    }
                }
            }


            // revert choose
            int[] choose_back = new int[NV];
            // Inverse of choose, giving for each local vertex its parent vertex index.
            for (int i=0; i < NumberOfVertices; i++) {
                if (choose[i] > -1) {
                    choose_back[choose[i]] = i;
                }
            }


            // local mapping
            int[][]	Cell2V2 = new int[NC][];
            int[] m_cellList = new int[NC];  // save the actual cell numbers for work with selection
            // Repeats the first pass's traversal so rows line up with cellList, each row sized to
            // the face's own vertex count with no padding.
            for (int ic=0; ic < NC; ic++) {
                int i = cellList[ic];
                int k = cellFaces[ic];
                itype = Cell2T[i];
                int nfaces = Cell2F[i];
                nverts = t2nv(itype, k, nfaces);
                Cell2V2[ic] = new int[nverts];
                // Copies the cell numbers so a selection in the drawn geometry can be traced back
                // to parent cells.
                m_cellList[ic] = cellList[ic];
                for (int kv=0; kv < nverts; kv++) {
                    int inode = Cell2V1[Cell2V1_offset[i] + t2fv(itype, k, kv, nfaces)];
                    Cell2V2[ic][kv] = choose[inode];
                }
            }


            // copy coordinates
            float[] Coordinates  = new float[NumberOfDimensions*NV];
            // z is filled only for 3D data; in 2D the stride is two and the getZC values are not
            // read.
            for (int i=0; i < NV; i++) {
                int k = choose_back[i];
                Coordinates[NumberOfDimensions*i+0] = (float) points_x[k];
                Coordinates[NumberOfDimensions*i+1] = (float) points_y[k];
                if (3 == NumberOfDimensions) {
                    Coordinates[NumberOfDimensions*i+2] = (float) points_z[k];
                }
            }


            // fill Java3D objects; MapCells2ParentCells keeps the original cells for work with selection
            miniDataSet = new MiniDataSet();
            // Marked meshless even though it carries polygon connectivity, since these contour
            // builders serve the meshless path.
            miniDataSet.isMeshless = true;
            miniDataSet.NumberOfCells = NC;
            miniDataSet.Coordinates = Coordinates;
            miniDataSet.NumberOfVertices = NV;
            miniDataSet.Cell2VertexConnectivity = null;  // leave the quads for now
            miniDataSet.Cell2VertexConnectivity2 = Cell2V2;  
            miniDataSet.Dimension = NumberOfDimensions;
            miniDataSet.MapVertices2ParentVertices = choose_back;
            miniDataSet.MapCells2ParentCells = m_cellList;


        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }



        return miniDataSet;
    }




    // Pair
    // With region mapping (cellIDs)

    private static MiniDataSet doRegion_pair_2(DataSet dataSet, Region tregion) throws AcrErrorException
    {
        // Merges a pair region's first and optional second cell/side lists into parallel arrays
        // and passes them to doRegion_pair_a_2.
        MiniDataSet miniDataSet = null;

        try {

            // Side indices are required because each entry names one face of a cell; a region
            // without them cannot be drawn this way.
            if (null == tregion || null == tregion.getSides()) throw new AcrErrorException("MiniDataSet: doRegion_pair_2 called without region.");

            // obtain the master list


            int[] cellList  = tregion.getCells();
            // getCells and getSides are read as parallel arrays: entry i is face getSides()[i] of
            // cell getCells()[i].
            int[] cellFaces = tregion.getSides();
            int[] olvC2     = tregion.getCells2();
            int[] olvF2     = tregion.getSides2();

            int[]	olvC = null;
            int[]	olvF = null;

            // Both second arrays must be non-null for them to be appended; if either is missing
            // only the first list is used.
            if ( null != olvC2 && null != olvF2 ) {
                // case for symmetry periodic etc.
                olvC = new int[cellList.length+olvC2.length];
                // Sized by cellList.length plus olvC2.length, so getSides2 must be at least as
                // long as getCells2.
                olvF = new int[cellList.length+olvC2.length];
                for (int i=0; i < cellList.length; i++)	{
                    olvC[i] = cellList[i];
                    olvF[i] = cellFaces[i];
                }
                for (int i=0; i < olvC2.length; i++)	{
                    olvC[i+cellList.length] = olvC2[i];
                    olvF[i+cellList.length] = olvF2[i];
                }
            } else {
                olvC = new int[cellList.length];
                olvF = new int[cellList.length];
                for (int i=0; i < cellList.length; i++)	{
                    olvC[i] = cellList[i];
                    olvF[i] = cellFaces[i];
                }
            }

            // The copies give the delegate one contiguous list, first body followed by second.
            miniDataSet = doRegion_pair_a_2(dataSet, olvC, olvF);

        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }


        return miniDataSet;
    }





    /**
     * Finds the outer faces of the selected 3D cells and draws them as polygons: faces shared by
     * two selected cells are dropped, the rest are passed on as (cell, local face) pairs.
     */
    private static MiniDataSet doMeshlessContours3D_list(DataSet dataSet, Region region) throws AcrErrorException
    {
        MiniDataSet miniDataSet = null;

        try {
            // connectivity
            int NumberOfLinks = dataSet.getLINKS();
            int NumberOfCells = dataSet.getNumberOfCells();
            // M2NX gives each cell's face count and M2NC its start in the NFACE array, which holds
            // the global face (link) index of each face slot.
            int m2nx_0[]      = dataSet.getM2NX();
            int m2nc_0[]      = dataSet.getM2NC();
            int nface_0[]     = dataSet.getNFACE();

            // cell list
            int[] cellList;
            // A null region means every cell of the data set.
            if (null == region) {
                cellList = new int[NumberOfCells];
                for (int i=0; i < NumberOfCells; i++) cellList[i] = i; 
            } else {
                if (region.isTypeCorrelatedCells()) {
                    int[] cells1 = region.getCells();
                    int[] cells2 = region.getCells2();
                    cellList = new int[cells1.length + cells2.length];
                    for (int i=0; i < cells1.length; i++) cellList[i] = cells1[i];
                    for (int i=0; i < cells2.length; i++) cellList[i+cells1.length] = cells2[i];
                } else {
                    cellList = region.getCells();
                }
            }
            

            // Reference counter per link starting at -1: after the scan 0 means exactly one
            // selected cell touches the face, 1 or more means it is shared and interior. Two hexes
            // sharing link 5 leave face2count[5] at 1 and their other ten faces at 0.
            int[] face2count = new int[NumberOfLinks];
            for (int i=0; i < NumberOfLinks; i++) face2count[i] = -1;
            int ielement, nfaces, iface;

            // eliminate the interior faces
            for (int ic=0; ic < cellList.length; ic++) {
                ielement = cellList[ic];
                nfaces = m2nx_0[ielement];
                int kstart = m2nc_0[ielement];
                for (int k=0; k < nfaces; k++) {
                    iface = nface_0[kstart+k];
                    face2count[iface]++;
                }
            }

            // count
            int NBoundaryFaces = 0;
            // The boundary count sizes the pair arrays exactly, so the second pass fills them
            // without gaps.
            for (int i=0; i < NumberOfLinks; i++) if (0 == face2count[i]) NBoundaryFaces++;


            // a list of the boundary faces
            int[] cellList2 = new int[NBoundaryFaces];
            int[] cellFaces2 = new int[NBoundaryFaces];
            int iBoundaryCell = 0;
            // Walks the cells in the same order as the counting pass, so output faces are grouped
            // by cell in list order.
            for (int ic=0; ic < cellList.length; ic++) {
                ielement = cellList[ic];
                nfaces = m2nx_0[ielement];
                int kstart = m2nc_0[ielement];
                for (int k=0; k < nfaces; k++) {
                    iface = nface_0[kstart+k];
                    if (0 == face2count[iface]) {
                        cellList2[iBoundaryCell] = ielement;
                        // Stores k, the local face slot within the cell, which is what t2nv and
                        // t2fv expect, not the global link index.
                        cellFaces2[iBoundaryCell] = k;
                        iBoundaryCell++;
                    }
                }
             }

            // From here the boundary faces are handled exactly like an explicit pair region.
            miniDataSet = doRegion_pair_a_2(dataSet, cellList2, cellFaces2);

        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }

        return miniDataSet;
    }




    // 2D grids as quads; 3D grids are handed to doGrid3D()

    private static MiniDataSet doGrid(DataSet dataSet) throws AcrErrorException
    {
        // In 2D every cell becomes one quad over the parent's own vertex numbering; 3D data is
        // handed to doGrid3D, which keeps only boundary faces.
        MiniDataSet miniDataSet = null;

        try {
            if (dataSet.is2D()) {
                double[] points_x = dataSet.getXC();
                double[] points_y = dataSet.getYC();

                int NumberOfCells = dataSet.getNumberOfCells();
                int NumberOfVertices		=	dataSet.getNumberOfVertices();

                // As the loop below uses them, Cell2theV gives each cell's vertex count and
                // Cell2theV_index its start offset in Cell2V.
                int[] Cell2theV			=	dataSet.getM2CX();  // index[]
                int[] Cell2theV_index	=	dataSet.getM2CC();  // offset[]
                int[] Cell2V			=	dataSet.getVertexData();


                // coordinates
                float[] Coordinates  = new float[2*NumberOfVertices];
                // All parent vertices are copied without compaction, so connectivity can use
                // parent indices directly and no vertex map is needed.
                for (int i=0; i < NumberOfVertices; i++) {
                    Coordinates[2*i+0] = (float) points_x[i];
                    Coordinates[2*i+1] = (float) points_y[i];
                }


                // int, 4 indices: Quad, Point of Quad
                int[] Cell2V_1			=	new int[4*NumberOfCells];  // padded to quads
                int k, nverts;
                // Each cell gets four slots starting at 4*i in Cell2V_1.
                for (int i=0; i < NumberOfCells; i++) {
                    nverts = Cell2theV[i];
                    k = Cell2theV_index[i];
                    for (int j=0; j < nverts; j++) {
                        // Copies the cell's own vertices in order into the first nverts slots.
                        Cell2V_1[4*i+j] = Cell2V[k+j];
                    }
                    // Short cells are padded by repeating the previous slot: triangle (a,b,c)
                    // becomes (a,b,c,c), a degenerate quad that still draws as the triangle.
                    for (int j=nverts; j < 4; j++) {
                        Cell2V_1[4*i+j] = Cell2V_1[4*i+j-1];
                    }
                }

                // choose list
                int[] choose_back = new int[NumberOfCells];
                // Identity map, since every parent cell appears once and in order.
                for (int i=0; i < NumberOfCells; i++) {
                    choose_back[i] = i;
                }


                // fill Java3D objects
                miniDataSet = new MiniDataSet();
                miniDataSet.Dimension = 2;
                miniDataSet.isMeshless = false;
                miniDataSet.NumberOfCells = NumberOfCells;
                miniDataSet.NumberOfVertices = NumberOfVertices;
                miniDataSet.Coordinates = Coordinates;
                miniDataSet.Cell2VertexConnectivity = Cell2V_1;
                // MapVertices2ParentVertices stays null because local and parent vertex numbers
                // coincide.
                miniDataSet.MapCells2ParentCells = choose_back;
            } else {
                // case of 3D
                miniDataSet = doGrid3D(dataSet);
            }


        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }

        return miniDataSet;
    }


    // privately used only by doGrid for now

    private static MiniDataSet doGrid3D(DataSet dataSet) throws AcrErrorException
    {
        // Selects every cell 0..getNFLD()-1 and builds quads for the outer faces of the whole
        // grid.
        MiniDataSet miniDataSet = null;
        int[] cellList = new int[dataSet.getNFLD()];
        for (int i=0; i < cellList.length; i++) cellList[i] = i;
        int[] cellFaces = null;
        // Link-to-vertex tables give each face's vertex list directly; without them face vertices
        // come from the element type tables.
        if (null != dataSet.getL2VT()) {
            miniDataSet = makeCompactConnectivity3D_2(dataSet, cellList, cellFaces);
        } else {
            miniDataSet = makeCompactConnectivity3D(dataSet, cellList, cellFaces);    
        }
        // The index list is only input to the builder, so the references are dropped and
        // collection requested once it returns.
        cellList = null;
        cellFaces = null;
        System.gc();
        return miniDataSet;
    }



    private static MiniDataSet makeCompactConnectivity3D(DataSet dataSet, int[] cellList, int[] cellFaces) throws AcrErrorException
    {
        // Outlines the outer surface of a cell selection as quads, reading face vertices through
        // the element type tables DataSet._T2NV/_T2FV rather than link tables.
        MiniDataSet miniDataSet = null;

        try {
            double[] points_x = dataSet.getXC();
            double[] points_y = dataSet.getYC();
            double[] points_z = dataSet.getZC();

            // connectivity
            int NumberOfLinks = dataSet.getLINKS();
            int NumberOfVertices = dataSet.getNumberOfVertices();
            int[] Cell2V_offset = dataSet.getM2CC();
            int[] Cell2V = dataSet.getVertexData();
            int m2nx_0[]	=	dataSet.getM2NX();
            int m2nc_0[]	=	dataSet.getM2NC();
            int nbrs_0[]	=	dataSet.getNBRS();
            int nface_0[]	=	dataSet.getNFACE();
            int typ_0[]		=	dataSet.getM2TX();

            // cell list
            int NC = (null != cellList) ? cellList.length : 0;
            // Despite its name the second array is read as additional cell indices, appended after
            // cellList; this is how doRegion3D_list passes a correlated second body.
            NC += (null != cellFaces) ? cellFaces.length : 0;

            // Both lists empty or null is an error, so callers always get at least one cell to
            // scan.
            if (0 == NC) {
                throw new AcrErrorException("makeCompactConnectivity3D: no data.");
            }
            int[] olvC = new int[NC];
            // NC is reused as the write cursor while copying both lists into olvC.
            NC = 0;  // recount
            if (null != cellList) {
                for (int i=0; i < cellList.length; i++) {
                    olvC[NC] = cellList[i];
                    NC++;
                }
            }
            if (null != cellFaces) {
                for (int i=0; i < cellFaces.length; i++) {
                    olvC[NC] = cellFaces[i];
                    NC++;
                }
            }
            // After both copies the cursor must equal the allocated length.
            if (olvC.length != NC) {
                throw new AcrErrorException("makeCompactConnectivity3D: Inconsistency in cellList.");
            }


            // eliminate the interior faces
            int[] face2count = new int[NumberOfLinks];
            // -1 start value: after counting, 0 marks a face referenced by exactly one selected
            // cell, the only faces drawn.
            for (int i=0; i < NumberOfLinks; i++) face2count[i] = -1;

            int ielement, nfaces, j, iface;

            // Duplicate cells in the list count twice, which makes all their faces look shared and
            // removes them from the output.
            for (int m=0; m < olvC.length; m++) {
                ielement = olvC[m];
                nfaces = m2nx_0[ielement];
                int kstart = m2nc_0[ielement];
                for (int k=0; k < nfaces; k++) {
                    iface = nface_0[kstart+k];
                    face2count[iface]++;
                }
             }

            // count
            int NBoundaryFaces = 0;
            // The boundary face count sizes faceLocalCell, the cell map of the result.
            for (int i=0; i < NumberOfLinks; i++) if (0 == face2count[i]) NBoundaryFaces++;
            int[] faceLocalCell = new int[NBoundaryFaces];
            for (int i=0; i < NBoundaryFaces; i++) {
                faceLocalCell[i] = -1;
            }
            // choose is first used as a usage counter (-1 unused, 0 or more used), then
            // overwritten with local numbers.
            int[] choose = new int[NumberOfVertices];
            for (int i=0; i < NumberOfVertices; i++) {
                choose[i] = -1;
            }
            int NV = 0;
            int NF = 0;


            // pair for the unique face (boundary face)
            int itype, kstart;
            // First pass over boundary faces: records a cell-map entry per face and marks the
            // vertices it uses.
            for (int m=0; m < olvC.length; m++) {
                ielement = olvC[m];
                nfaces = m2nx_0[ielement];  // number faces on this element
                kstart = m2nc_0[ielement];
                int iv_offset = Cell2V_offset[ielement];
                itype = typ_0[ielement];
                for (int k=0; k < nfaces; k++) {
                    iface = nface_0[kstart+k];
                    // A face with count 0 is met exactly once in this loop, so the slot at NF is
                    // still -1 and each boundary face gets one map entry.
                    if (0 == face2count[iface] && -1 == faceLocalCell[NF]) {
                        // The map stores the NBRS entry of this face slot, not the index of the
                        // scanned cell.
                        faceLocalCell[NF] = nbrs_0[kstart+k];
                        NF++;

                        // map the cell vertices
                        int nverts = DataSet._T2NV[itype][k];
                        for (j=0; j < nverts; j++) {
                            int inode = Cell2V[iv_offset + DataSet._T2FV[itype][k][j]];
                            choose[inode]++;
                        }
                    }
                }
             }


            // Count
            for (int i=0; i < NumberOfVertices; i++) {
                // Used vertices get local numbers in ascending parent order: if parents 3, 8 and
                // 20 are marked they become 0, 1 and 2, independent of face order.
                if (choose[i] > -1) choose[i] = NV++;
            }

            // revert choose
            int[] choose_back = new int[NV];
            // choose_back[local] returns the parent vertex for MapVertices2ParentVertices and the
            // coordinate copy.
            for (int i=0; i < NumberOfVertices; i++) {
                if (choose[i] > -1) {
                    choose_back[choose[i]] = i;
                }
            }

            // local mapping
            int[] Cell2V_1 = new int[4*NF];
            // Restarts the face counter so the second pass writes quads in the same order as the
            // map entries of the first pass.
            NF = 0;
            for (int m=0; m < olvC.length; m++) {
                ielement = olvC[m];
                nfaces = m2nx_0[ielement];  // number faces on this element
                kstart = m2nc_0[ielement];
                int iv_offset = Cell2V_offset[ielement];
                itype = typ_0[ielement];
                for (int k=0; k < nfaces; k++) {
                    iface = nface_0[kstart+k];
                    // The same count-0 test as the first pass selects the same faces in the same
                    // order.
                    if ( 0 == face2count[iface] ) {
                        int nverts = DataSet._T2NV[itype][k];
                        for (j=0; j < nverts; j++)
                            Cell2V_1[4*NF+j] = choose[Cell2V[iv_offset + DataSet._T2FV[itype][k][j]]];
                        // Triangular faces are padded with their last vertex, giving the
                        // degenerate quad (a,b,c,c).
                        for (j=nverts; j < 4; j++)
                            Cell2V_1[4*NF+j] = choose[Cell2V[iv_offset + DataSet._T2FV[itype][k][nverts-1]]];
                        NF++;
                    }
                }
            }

            // copy coordinates
            float[] Coordinates  = new float[3*NV];
            // Coordinates are always three per vertex here, read through choose_back.
            for (int i=0; i < NV; i++) {
                int k = choose_back[i];
                Coordinates[3*i+0] = (float) points_x[k];
                Coordinates[3*i+1] = (float) points_y[k];
                Coordinates[3*i+2] = (float) points_z[k];
            }


            // fill Java3D objects
            miniDataSet = new MiniDataSet();
            miniDataSet.Dimension = 3;
            miniDataSet.isMeshless = false;
            // The result counts faces, not cells: one padded quad per boundary face.
            miniDataSet.NumberOfCells = NF;
            miniDataSet.Coordinates = Coordinates;
            miniDataSet.NumberOfVertices = NV;
            miniDataSet.Cell2VertexConnectivity = Cell2V_1;
            miniDataSet.MapCells2ParentCells = faceLocalCell;
            miniDataSet.MapVertices2ParentVertices = choose_back;

            // Requests collection of the large temporary counting arrays, which become unreachable
            // when the method returns.
            System.gc();

        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }


        return miniDataSet;
    }



    private static MiniDataSet makeCompactConnectivity3D_2(DataSet dataSet, int[] cellList, int[] cellFaces) throws AcrErrorException
    {
        // Same outer-face extraction as makeCompactConnectivity3D, but face vertices come from the
        // link tables, so element types outside the type tables work too.
        MiniDataSet miniDataSet = null;

        try {
            double[] points_x = dataSet.getXC();
            double[] points_y = dataSet.getYC();
            double[] points_z = dataSet.getZC();

            // connectivity
            int NumberOfLinks = dataSet.getLINKS();
            int NumberOfVertices = dataSet.getNumberOfVertices();
            // As used below, getL2CX gives each link's vertex count and getL2CC the start of its
            // vertices in getL2VT.
            int[] Link2V_offset = dataSet.getL2CX();
            int[] Link2V_index  = dataSet.getL2CC();
            int[] Link2V        = dataSet.getL2VT();
            int m2nx_0[]	=	dataSet.getM2NX();
            int m2nc_0[]	=	dataSet.getM2NC();
            int nbrs_0[]	=	dataSet.getNBRS();
            int nface_0[]	=	dataSet.getNFACE();
            dataSet.getM2TX();

            // cell list
            int NC = (null != cellList) ? cellList.length : 0;
            // The second array is taken as more cell indices, not as face indices.
            NC += (null != cellFaces) ? cellFaces.length : 0;

            if (0 == NC) {
                throw new AcrErrorException("makeCompactConnectivity3D: no data.");
            }
            int[] olvC = new int[NC];
            NC = 0;  // recount
            if (null != cellList) {
                for (int i=0; i < cellList.length; i++) {
                    olvC[NC] = cellList[i];
                    NC++;
                }
            }
            if (null != cellFaces) {
                for (int i=0; i < cellFaces.length; i++) {
                    olvC[NC] = cellFaces[i];
                    NC++;
                }
            }
            if (olvC.length != NC) {
                throw new AcrErrorException("makeCompactConnectivity3D: Inconsistency in cellList.");
            }


            // eliminate the interior faces
            int[] face2count = new int[NumberOfLinks];
            // After counting, a link at 0 belongs to exactly one selected cell and is drawn; links
            // at 1 or more are shared and hidden.
            for (int i=0; i < NumberOfLinks; i++) face2count[i] = -1;

            int ielement, nfaces, j, iface;

            for (int m=0; m < olvC.length; m++) {
                ielement = olvC[m];
                nfaces = m2nx_0[ielement];
                int kstart = m2nc_0[ielement];
                for (int k=0; k < nfaces; k++) {
                    iface = nface_0[kstart+k];
                    face2count[iface]++;
                }
             }

            // count
            int NBoundaryFaces = 0;
            // Exact number of boundary faces, used to size the cell map.
            for (int i=0; i < NumberOfLinks; i++) if (0 == face2count[i])  NBoundaryFaces++;
            int[] faceLocalCell = new int[NBoundaryFaces];
            for (int i=0; i < NBoundaryFaces; i++) {
                faceLocalCell[i] = -1;
            }
            int[] choose = new int[NumberOfVertices];
            for (int i=0; i < NumberOfVertices; i++) {
                choose[i] = -1;
            }
            int NV = 0;


            // pair for the unique face (boundary face)
            int NF = 0;
            int kstart;
            for (int m=0; m < olvC.length; m++) {
                ielement = olvC[m];
                nfaces = m2nx_0[ielement];  // number faces on this element
                kstart = m2nc_0[ielement];

                for (int k=0; k < nfaces; k++) {
                    int ilink = nface_0[kstart+k];
                    // Boundary faces are visited once each, in the order the cells are listed.
                    if (0 == face2count[ilink] && -1 == faceLocalCell[NF]) {
                        faceLocalCell[NF] = nbrs_0[kstart+k];
                        NF++;

                        // map the cell vertices
                        int nverts = Link2V_offset[ilink];
                        int m2 = Link2V_index[ilink];
                        for (j=0; j < nverts; j++) {
                            int inode = Link2V[m2 + j];
                            choose[inode]++;
                        }
                    }
                }
             }


             // count
             for (int i=0; i < NumberOfVertices; i++) {
                 // Local numbers follow ascending parent vertex index.
                 if (choose[i] > -1) choose[i] = NV++;
             }


             // revert choose
             int[] choose_back = new int[NV];
             for (int i=0; i < NumberOfVertices; i++) {
                 if (choose[i] > -1) {
                     choose_back[choose[i]] = i;
                 }
             }


             // local mapping, at most four vertices per face
             int[] Cell2V_1 = new int[4*NF];
             // Second pass in the same order as the first, so quad NF matches map entry NF.
             NF = 0;
             for (int m=0; m < olvC.length; m++) {
                 ielement = olvC[m];
                 nfaces = m2nx_0[ielement];
                 kstart = m2nc_0[ielement];
                 for (int k=0; k < nfaces; k++) {
                     int ilink = nface_0[kstart+k];
                     if ( 0 == face2count[ilink] ) {
                         // At most the first four link vertices are written, since each face has
                         // only four slots.
                         int nverts = Math.min(Link2V_offset[ilink], 4);
                         int m2 = Link2V_index[ilink];
                         for (j=0; j < nverts; j++) {
                             Cell2V_1[4*NF+j] = choose[Link2V[m2+j]];
                         }
                         // Faces with fewer than four vertices repeat the previous slot, so a
                         // triangle a,b,c becomes a,b,c,c.
                         for (j=nverts; j < 4; j++) {
                             Cell2V_1[4*NF+j] = Cell2V_1[4*NF+j-1];
                         }
                         NF++;
                     }
                 }
             }

             // copy coordinates
             float[] Coordinates  = new float[3*NV];

             for (int i=0; i < NV; i++) {
                 int k = choose_back[i];
                 Coordinates[3*i+0] = (float) points_x[k];
                 Coordinates[3*i+1] = (float) points_y[k];
                 Coordinates[3*i+2] = (float) points_z[k];
             }


             // fill Java3D objects
             miniDataSet = new MiniDataSet();
             miniDataSet.Dimension = 3;
             miniDataSet.isMeshless = false;
             // One output cell per boundary face.
             miniDataSet.NumberOfCells = NF;
             miniDataSet.Coordinates = Coordinates;
             miniDataSet.NumberOfVertices = NV;
             miniDataSet.Cell2VertexConnectivity = Cell2V_1;
             miniDataSet.MapCells2ParentCells = faceLocalCell;
             miniDataSet.MapVertices2ParentVertices = choose_back;

             System.gc();

        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }


        return miniDataSet;
    }



    // Meshless region: one point per cell, or per neighbour across the side for pair regions

    private static MiniDataSet doGridlessRegion(DataSet dataSet, Region region) throws AcrErrorException
    {
        // Draws a meshless region as points, one per listed cell, with no connectivity.
        MiniDataSet miniDataSet = null;

        try {
            // Point coordinates come from getX/getY/getZ, the meshless point arrays, not the grid
            // vertex arrays.
            double[] x1 = dataSet.getX();
            double[] x2 = dataSet.getY();
            double[] x3 = dataSet.getZ();
            int NumberOfDimensions = dataSet.getDim();
            int[] cellList = region.getCells();

            float[] Coordinates  = new float[NumberOfDimensions*cellList.length];

            // For a pair region each entry names a side of a cell, and the point drawn is the one
            // NBRS stores for that side.
            if (region.isTypePair()) {

                int[] m2nc_0 = dataSet.getM2NC();
                int[] nbrs_0 = dataSet.getNBRS();

                int[] cellFaces = region.getSides();
                for (int ic=0; ic < cellList.length; ic++) {
                    int ielement = cellList[ic];
                    int k = cellFaces[ic];
                    // Looks up the NBRS entry for face k of the cell; it is used directly as a
                    // point index into x1, x2 and x3.
                    int iv = nbrs_0[m2nc_0[ielement] + k];
                    Coordinates[NumberOfDimensions*ic + 0] = (float) x1[iv];
                    Coordinates[NumberOfDimensions*ic + 1] = (float) x2[iv]; 
                    if (3 == NumberOfDimensions) {
                        Coordinates[NumberOfDimensions*ic + 2] = (float) x3[iv]; 
                    }
                }

            } else {
                // self centered cellID

                for (int ic=0; ic < cellList.length; ic++) {
                    // Outside pair regions the cell index itself is the point index.
                    int ielement = cellList[ic];
                    Coordinates[NumberOfDimensions*ic + 0] = (float) x1[ielement];
                    Coordinates[NumberOfDimensions*ic + 1] = (float) x2[ielement];
                    if (3 == NumberOfDimensions) {
                        Coordinates[NumberOfDimensions*ic + 2] = (float) x3[ielement]; 
                    }
                }
            }

            miniDataSet = new MiniDataSet();
            miniDataSet.isMeshless = true;
            miniDataSet.ParentRegionName = null;
            miniDataSet.Dimension        = NumberOfDimensions;
            // One vertex and one cell per listed entry; getCells2 and getSides2 are not read on
            // this path.
            miniDataSet.NumberOfVertices = cellList.length;
            miniDataSet.NumberOfCells    = cellList.length;
            miniDataSet.Coordinates = Coordinates;

        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }


        return miniDataSet;
    }







    /**
     * Debug view of a meshless region: outer or listed faces drawn as fan triangles, using the
     * link tables.
     */
    private static MiniDataSet doGridlessRegionDebug(DataSet dataSet, Region region) throws AcrErrorException
    {
        MiniDataSet miniDataSet = null;

        if (region.isTypePair()) {
            // A plain pair region passes nulls for the second list, so only the first cell/side
            // list is drawn.
            miniDataSet = makeCompactConnectivity3D_4_Pair(
                dataSet, region.getCells(), region.getSides(),
                null, null);
        } else if (region.isTypeMatchedPair() || region.isTypePeriodic()) {
            // Matched-pair and periodic regions draw both bodies through their second cell and
            // side lists.
            miniDataSet = makeCompactConnectivity3D_4_Pair(
                dataSet, region.getCells(), region.getSides(),
                region.getCells2(), region.getSides2());
        } else if (region.isTypeCorrelatedCells()) {
            // Correlated cells are two cell lists merged into one selection before outer faces are
            // extracted.
            miniDataSet = makeCompactConnectivity3D_4(
                dataSet,
                region.getCells(), region.getCells2());
        } else {
            // Other regions draw the outer faces of their single cell list.
            miniDataSet = makeCompactConnectivity3D_4(
                dataSet, 
                region.getCells(), null);
        }

        return miniDataSet;
    }




    /**
     * Draws each (cell, side) edge of a 2D pair region as a degenerate quad with private vertices,
     * so edges share no vertices and each can be coloured independently.
     */
    private static MiniDataSet doRegion2D_pair(DataSet dataSet, Region region, boolean periodicmatch) throws AcrErrorException
    {
        MiniDataSet miniDataSet = null;

        try {
            double[] points_x = dataSet.getXC();
            double[] points_y = dataSet.getYC();


            // NC1 and Cell2V1 virtually pair
            int[] Cell2V1        = dataSet.getVertexData();
            // Read as the element type of each cell, the first index into TYPE_TO_FACE_VERTICES.
            int[] Cell2V1_index  = dataSet.getM2TX();
            int[] Cell2V1_offset = dataSet.getM2CC();


            // cell list
            int[] cellList  = region.getCells();
            int[] cellFaces = region.getSides();
            // Second lists are read only when periodicmatch is true; otherwise they stay null and
            // NC_2 is 0.
            int[] olvC2     = periodicmatch ? region.getCells2() : null;
            int[] olvF2     = periodicmatch ? region.getSides2() : null;


            // size 1: each face edge becomes a degenerate quad of four vertices
            int NC_1 = cellList.length;
            // With periodicmatch, getCells2 must be non-null, and getSides2 must match it in
            // length.
            int NC_2 = periodicmatch ? olvC2.length : 0;
            int NC = NC_1 + NC_2;
            // Four private vertices per edge, so NumberOfVertices is 4*NC rather than a shared
            // count.
            int NV_1 = 4 * NC;
            float[] Coordinates1  = new float[2*NV_1];
            float x, y;
            int itype;

            int[] Cell2V_1 = new int[4*NC];

            int k = 0;
            // Edge i owns vertex slots 4*i..4*i+3 and coordinates 8*i..8*i+7.
            for (int i=0; i < NC_1; i++) {
                k = cellFaces[i];
                itype = Cell2V1_index[ cellList[i] ];


                // vertices
                int iv0 = Cell2V1_offset[ cellList[i] ] + TYPE_TO_FACE_VERTICES[itype][k][0];
                int iv1 = Cell2V1_offset[ cellList[i] ] + TYPE_TO_FACE_VERTICES[itype][k][1];
                iv0 = Cell2V1[iv0];
                iv1 = Cell2V1[iv1];
                x = (float) points_x[iv0];
                y = (float) points_y[iv0];
                // Endpoint P fills slots 0 and 3 and endpoint Q slots 1 and 2, so edge i = 1
                // yields vertices 4..7 = P, Q, Q, P: a zero-width quad along the edge.
                Coordinates1[2*(4*i+0)+0] = x;
                Coordinates1[2*(4*i+0)+1] = y;
                Coordinates1[2*(4*i+3)+0] = x;
                Coordinates1[2*(4*i+3)+1] = y;
                // Connectivity is the identity on the private vertices: quad i is 4*i, 4*i+1,
                // 4*i+2, 4*i+3.
                Cell2V_1[4*i+3] = 4*i+3;
                x = (float) points_x[iv1];
                y = (float) points_y[iv1];
                Coordinates1[2*(4*i+1)+0] = x;
                Coordinates1[2*(4*i+1)+1] = y;
                Coordinates1[2*(4*i+2)+0] = x;
                Coordinates1[2*(4*i+2)+1] = y;
                Cell2V_1[4*i+0] = 4*i+0;
                Cell2V_1[4*i+1] = 4*i+1;
                Cell2V_1[4*i+2] = 4*i+2;
            }


            // second body
            if (periodicmatch) {
                // The second body follows the first: entry j uses slot 4*(j+NC_1), so with NC_1 =
                // 2 its first quad uses vertices 8..11.
                for (int j=0; j < NC_2; j++) {
                    k = olvF2[j];
                    itype = Cell2V1_index[ olvC2[j] ];


                    // vertices
                    int iv0 = Cell2V1_offset[ olvC2[j] ] + TYPE_TO_FACE_VERTICES[itype][k][0];
                    int iv1 = Cell2V1_offset[ olvC2[j] ] + TYPE_TO_FACE_VERTICES[itype][k][1];
                    iv0 = Cell2V1[iv0];
                    iv1 = Cell2V1[iv1];
                    x = (float) points_x[iv0];
                    y = (float) points_y[iv0];
                    // Every index is shifted by 4*NC_1 to start after the first body's vertices.
                    Coordinates1[2*(4*j+0+4*NC_1)+0] = x;
                    Coordinates1[2*(4*j+0+4*NC_1)+1] = y;
                    Coordinates1[2*(4*j+3+4*NC_1)+0] = x;
                    Coordinates1[2*(4*j+3+4*NC_1)+1] = y;
                    Cell2V_1[4*j+3+4*NC_1] = 4*j+3+4*NC_1;
                    x = (float) points_x[iv1];
                    y = (float) points_y[iv1];
                    Coordinates1[2*(4*j+1+4*NC_1)+0] = x;
                    Coordinates1[2*(4*j+1+4*NC_1)+1] = y;
                    Coordinates1[2*(4*j+2+4*NC_1)+0] = x;
                    Coordinates1[2*(4*j+2+4*NC_1)+1] = y;
                    Cell2V_1[4*j+0+4*NC_1] = 4*j+0+4*NC_1;
                    Cell2V_1[4*j+1+4*NC_1] = 4*j+1+4*NC_1;
                    Cell2V_1[4*j+2+4*NC_1] = 4*j+2+4*NC_1;
                }
            }


            miniDataSet = new MiniDataSet();
            miniDataSet.Dimension        = 2;
            miniDataSet.isMeshless       = false;
            miniDataSet.ParentRegionName = region.getName();
            miniDataSet.NumberOfCells    = NC;
            miniDataSet.NumberOfVertices = NV_1;
            miniDataSet.Coordinates      = Coordinates1;
            // Cell map lists first-body cells then second-body cells, matching quad order.
            int[] cellMap = new int[NC];
            System.arraycopy(cellList, 0, cellMap, 0, NC_1);
            if (periodicmatch) System.arraycopy(olvC2, 0, cellMap, NC_1, NC_2);
            miniDataSet.MapCells2ParentCells = cellMap; // local mapping used primarily with region
            miniDataSet.Cell2VertexConnectivity = Cell2V_1;


        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }

        return miniDataSet;
    }





    // 2D only

    private static MiniDataSet doRegion2D_list(DataSet dataSet, Region region, boolean correlated) throws AcrErrorException
    {
        // Draws each listed 2D cell as a quad with four private vertex slots, duplicating shared
        // vertices so cells are independent.
        MiniDataSet miniDataSet = null;

        try {
            double[] points_x = dataSet.getXC();
            double[] points_y = dataSet.getYC();
            // Slots per cell; vertex j of list entry i is written at slot NVmax*i+j.
            int NVmax = 4;


            // NC and Cell2V
            int[] Cell2V1        = dataSet.getVertexData();
            // As used below, getM2CX gives each cell's vertex count and getM2CC its offset in
            // getVertexData.
            int[] Cell2V1_index  = dataSet.getM2CX();
            int[] Cell2V1_offset = dataSet.getM2CC();


            // cell list
            int[] cellList = region.getCells();
            int[] cellList2 = correlated ? region.getCells2() : null;


            // size 1
            int NC_1 = cellList.length;
            int NC_2 = correlated ? cellList2.length : 0;
            int NC = NC_1 + NC_2;
            // Vertex count is 4*NC regardless of cell shapes, since each cell owns four slots.
            int NV_1 = NVmax * NC;
            float[] Coordinates1  = new float[2*NV_1];
            float x, y;
            int nverts;

            int[] Cell2V_11 = new int[4*NC];

            // first body
            for (int i=0; i < NC_1; i++) {
                // First body: cells from getCells, stored in slots 0..4*NC_1-1.
                int kstart = Cell2V1_offset[ cellList[i] ];
                nverts = Cell2V1_index[ cellList[i] ];

                // vertices
                for (int j=0; j < nverts; j++) {
                    int iv = Cell2V1[kstart+j];
                    x = (float) points_x[iv];
                    y = (float) points_y[iv];
                    // Each vertex j of entry i goes to floats 2*(4i+j) and 2*(4i+j)+1.
                    Coordinates1[2*(NVmax*i+j)+0] = x;
                    Coordinates1[2*(NVmax*i+j)+1] = y;
                }

                // pad to a quad by repeating the last vertex
                for (int j=nverts; j < NVmax; j++) {
                    // Padding repeats the cell's last vertex: a triangle a,b,c in entry i = 2
                    // fills slots 8..11 with a,b,c,c.
                    int iv = Cell2V1[kstart+nverts-1];
                    x = (float) points_x[iv];
                    y = (float) points_y[iv];
                    Coordinates1[2*(NVmax*i+j)+0] = x;
                    Coordinates1[2*(NVmax*i+j)+1] = y;
                }
            }


            // second body
            if (correlated) {
                for (int i2=0; i2 < NC_2; i2++) {
                    // Second-body entries continue the numbering at i = NC_1 + i2, after the first
                    // body.
                    int i = i2 + NC_1;
                    int kstart = Cell2V1_offset[ cellList2[i2] ];
                    nverts = Cell2V1_index[ cellList2[i2] ];

                    // vertices
                    for (int j=0; j < nverts; j++) {
                        int iv = Cell2V1[kstart+j];
                        x = (float) points_x[iv];
                        y = (float) points_y[iv];
                        Coordinates1[2*(NVmax*i+j)+0] = x;
                        Coordinates1[2*(NVmax*i+j)+1] = y;
                    }

                    // pad to a quad by repeating the last vertex
                    for (int j=nverts; j < NVmax; j++) {
                        int iv = Cell2V1[kstart+nverts-1];
                        x = (float) points_x[iv];
                        y = (float) points_y[iv];
                        Coordinates1[2*(NVmax*i+j)+0] = x;
                        Coordinates1[2*(NVmax*i+j)+1] = y;
                    }
                }
            }


            // Identity connectivity: quad i is 4i..4i+3, since every cell owns its slots outright.
            for (int i=0; i < Cell2V_11.length; i++) Cell2V_11[i] = i;


            miniDataSet = new MiniDataSet();
            miniDataSet.Dimension        = 2;
            miniDataSet.isMeshless       = false;
            miniDataSet.ParentRegionName = region.getName();
            miniDataSet.NumberOfCells    = NC;
            miniDataSet.NumberOfVertices = NV_1;
            miniDataSet.Coordinates      = Coordinates1;
            // Cell map lists getCells then, when correlated, getCells2, matching the order of the
            // quads.
            int[] cellMap = new int[NC];
            System.arraycopy(cellList, 0, cellMap, 0, NC_1);
            if (correlated) System.arraycopy(cellList2, 0, cellMap, NC_1, NC_2);
            miniDataSet.MapCells2ParentCells = cellMap; // local mapping used primarily with region
            miniDataSet.Cell2VertexConnectivity = Cell2V_11;


        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }

        return miniDataSet;
    }




    // Pair IDs; packs both cell/side lists and hands them on

    private static MiniDataSet doRegion3D_pair(DataSet dataSet, Region region, boolean periodicmatch) throws AcrErrorException
    {
        // Merges a 3D pair region's cell/side lists, plus the second lists for matched or periodic
        // regions, and hands them to one of two face builders; exceptions here are not wrapped as
        // in the try-guarded builders.
        MiniDataSet miniDataSet = null;

        // cell list
        int[] cellList = region.getCells();
        int[] cellFaces = region.getSides();
        // With periodicmatch, getCells2 must be non-null and getSides2 at least as long, or the
        // packing below fails.
        int[] olvC2 = periodicmatch ? region.getCells2() : null;
        int[] olvF2 = periodicmatch ? region.getSides2() : null;

        int[] olvC = null;
        int[] olvF = null;

        // pack arrays for processing
        int NC2 = periodicmatch ? olvC2.length : 0;
        // Total number of listed faces, first body plus second.
        int NC = cellList.length + NC2;
        olvC = new int[NC];
        olvF = new int[NC];
        // NC restarts as the write cursor through olvC/olvF.
        NC = 0;  // rebuild for rerun over first set of cellList
        for (int i=0; i < cellList.length; i++) {
            olvC[NC] = cellList[i];
            olvF[NC] = cellFaces[i];
            NC++;
        }
        for (int i=0; i < NC2; i++) {
            olvC[NC] = olvC2[i];
            olvF[NC] = olvF2[i];
            NC++;
        }


        // Link tables give face vertices directly; without them the element type tables are used.
        if (null != dataSet.getL2VT()) {
            miniDataSet = doRegion3D_pair_2(dataSet, olvC, olvF);
        } else {
            miniDataSet = doRegion3D_pair_1(dataSet, olvC, olvF);
        }

        return miniDataSet;
    }


    // Pair IDs; face vertices from the element type tables, padded to quads

    private static MiniDataSet doRegion3D_pair_1(
        DataSet dataSet,
        int[] cellList, 
        int[] cellFaces) throws AcrErrorException
    {
        // Draws each listed (cell, face) pair as one padded quad over a compacted vertex set, face
        // vertices taken from DataSet._T2NV/_T2FV by element type.
        MiniDataSet miniDataSet = null;

        try {
            double[] points_x = dataSet.getXC();
            double[] points_y = dataSet.getYC();
            double[] points_z = dataSet.getZC();


            // NC1 and Cell2V1 virtually pair
            int[]   Cell2V1        = dataSet.getVertexData();
            int[]   Cell2T         = dataSet.getM2TX();  // mtyp[]
            int[]   Cell2V1_offset = dataSet.getM2CC();  // offset[]

            // grid points
            int NumberOfVertices  = dataSet.getNumberOfVertices();


            // find the vertices on the faces
            int NC = cellList.length;
            int NV = 0;
            int[] choose = new int[NumberOfVertices];
            for (int i=0; i < NumberOfVertices; i++) choose[i] = -1;

            int nverts, itype;
            // Local numbers follow first encounter across the listed faces, so a vertex shared by
            // neighbouring faces is stored once.
            for (int ic=0; ic < NC; ic++) {
                int ielement = cellList[ic];
                int k = cellFaces[ic];
                itype = Cell2T[ielement];
                // Face vertex count from the type table, indexed by element type and local face k.
                nverts = DataSet._T2NV[itype][k];
                for (int kv=0; kv < nverts; kv++) {
                    int inode = Cell2V1[Cell2V1_offset[ielement] + DataSet._T2FV[itype][k][kv]];
                    if (-1 == choose[inode]) {
                        choose[inode] = NV;
                        NV++;
                    }
                }
            }


            // revert choose
            int[] choose_back = new int[NV];
            for (int i=0; i < NumberOfVertices; i++) {
                if (choose[i] > -1) {
                    choose_back[choose[i]] = i;
                }
            }


            // local mapping
            int[] Cell2V_1 = new int[4*NC];
            // Quad ic is written at 4*ic..4*ic+3, in the same order as the list, so quad index
            // equals list position.
            for (int ic=0; ic < NC; ic++) {
                int ielement = cellList[ic];
                int k = cellFaces[ic];
                itype = Cell2T[ielement];
                nverts = DataSet._T2NV[itype][k];
                for (int j=0; j < nverts; j++) {
                    Cell2V_1[4*ic+j] = choose[Cell2V1[Cell2V1_offset[ielement] + DataSet._T2FV[itype][k][j]]];
                }
                // Faces with fewer than four vertices repeat the previous slot, making triangles
                // degenerate quads.
                for (int j=nverts; j < 4; j++) {
                    Cell2V_1[4*ic+j] = Cell2V_1[4*ic+j-1];
                }
            }


            // copy coordinates
            float[] Coordinates1  = new float[3*NV];
            for (int j=0; j < NV; j++) {
                int iv0 = choose_back[j];
                Coordinates1[3*j+0] = (float) points_x[iv0];
                Coordinates1[3*j+1] = (float) points_y[iv0];
                Coordinates1[3*j+2] = (float) points_z[iv0];
            }


            // fill Java3D objects
            miniDataSet = new MiniDataSet();
            miniDataSet.Dimension = 3;
            miniDataSet.isMeshless = false;
            miniDataSet.NumberOfCells = NC;
            miniDataSet.Coordinates = Coordinates1;
            miniDataSet.NumberOfVertices = NV;
            miniDataSet.Cell2VertexConnectivity = Cell2V_1;
            // No cell map is set; quad ic corresponds to cellList[ic] by position.
            miniDataSet.MapVertices2ParentVertices = choose_back;


        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }


        return miniDataSet;
    }




    // Pair IDs; face vertices from the link tables, at most four per face

    private static MiniDataSet doRegion3D_pair_2(
        DataSet dataSet,
        int[] cellList, 
        int[] cellFaces) throws AcrErrorException
    {
        // Same as doRegion3D_pair_1, but each face's vertices are read from the link tables
        // through NFACE, so face shapes do not depend on the element type tables.
        MiniDataSet miniDataSet = null;

        try {
            double[] points_x = dataSet.getXC();
            double[] points_y = dataSet.getYC();
            double[] points_z = dataSet.getZC();

            int NumberOfVertices = dataSet.getNumberOfVertices();
            int[] m2nc_0  = dataSet.getM2NC();
            int nface_0[] = dataSet.getNFACE();
            int[] Link2V_offset = dataSet.getL2CX();      // nvp[]
            int[] Link2V_index  = dataSet.getL2CC();
            int[] Link2V  = dataSet.getL2VT();



            // cell list
            int NC = cellList.length;
            int NV_1 = 0;
            int[] choose = new int[NumberOfVertices];
            for (int i=0; i < NumberOfVertices; i++) choose[i] = -1;

            int ielement, k;
            for (int ic=0; ic < NC; ic++) {
                ielement = cellList[ic];
                k = cellFaces[ic];

                // links/face
                int ilink = nface_0[ m2nc_0[ielement] + k ];
                // NFACE at the cell's M2NC start plus k gives the global link; L2CC gives where
                // its vertices start in L2VT.
                int mstart = Link2V_index[ilink];
                // All of the link's vertices are numbered, including any past the fourth.
                int nverts = Link2V_offset[ilink];  // number of vertices per face!
                for (int j=0; j < nverts; j++) {
                    int iv0 = Link2V[mstart + j];
                    if (-1 == choose[iv0]) {
                        choose[iv0] = NV_1;
                        NV_1++;
                    }
                }
            }


            int[] choose_back = new int[NV_1];
            for (int i=0; i < NumberOfVertices; i++) {
                if (choose[i] > -1) {
                    choose_back[choose[i]] = i;
                }
            }


            // local mapping
            int[] Cell2V_1 = new int[4*NC];
            for (int ic=0; ic < NC; ic++) {
                ielement = cellList[ic];
                k = cellFaces[ic];

                // Repeats the first pass's face lookup so quads line up with the listed order.
                int ilink = nface_0[ m2nc_0[ielement] + k ];
                int mstart = Link2V_index[ilink];
                // Only the first four link vertices fit a quad slot.
                int nverts = Math.min(Link2V_offset[ilink], 4);
                for (int j=0; j < nverts; j++) {
                    Cell2V_1[4*ic+j] = choose[Link2V[mstart+j]];
                }
                for (int j=nverts; j < 4; j++) {
                    // Pads with the last written vertex, so a triangle a,b,c becomes a,b,c,c.
                    Cell2V_1[4*ic+j] = Cell2V_1[4*ic+nverts-1];
                }
            }


            // copy coordinates
            float[] Coordinates1  = new float[3*NV_1];
            for (int j=0; j < NV_1; j++) {
                int iv0 = choose_back[j];
                Coordinates1[3*j+0] = (float) points_x[iv0];
                Coordinates1[3*j+1] = (float) points_y[iv0];
                Coordinates1[3*j+2] = (float) points_z[iv0];
            }


            // fill Java3D objects
            miniDataSet = new MiniDataSet();
            miniDataSet.Dimension = 3;
            miniDataSet.isMeshless = false;
            miniDataSet.NumberOfCells = NC;
            miniDataSet.Coordinates = Coordinates1;  // Vertices def
            miniDataSet.NumberOfVertices = NV_1;
            miniDataSet.Cell2VertexConnectivity = Cell2V_1;
            miniDataSet.MapVertices2ParentVertices = choose_back;


        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }

        return miniDataSet;
    }




    // In 3D only!


    private static MiniDataSet doRegion3D_list(DataSet dataSet, Region region, boolean correlated) throws AcrErrorException
    {
        // Outlines a 3D cell list, with the correlated second list appended as more cells, as
        // quads on its outer faces; shared faces between the two lists are hidden too.
        MiniDataSet miniDataSet = null;

        // cell list
        int[] olvC = region.getCells();
        int[] olvC2 = correlated ? region.getCells2() : null;

        // Link tables are preferred when present; both builders take the second array as extra
        // cells.
        if (null != dataSet.getL2VT()) {
            miniDataSet = makeCompactConnectivity3D_2(dataSet, olvC, olvC2);    
        } else {
            miniDataSet = makeCompactConnectivity3D(dataSet, olvC, olvC2);    
        }

        return miniDataSet;
    }



    // number of vertices on face iloop of an element of the given type

    public static int t2nv(int type, int iloop, int nfaces) {
        // Returns the vertex count of face iloop, or -10000000 for types or faces it does not
        // handle; callers iterating up to that result therefore do nothing.
        if (type < 0) {
            return -10000000;
        } else if (type < 6) {
            // Types 0-5 use the DataSet table directly; iloop is not range checked here.
            return DataSet._T2NV[type][iloop];
        }
        else if (6 == type) return 2;
        else if (7 == type) {
            // Type 7: the first nfaces-2 faces are quad sides and the last two are caps with
            // nfaces-2 vertices; e.g. nfaces 8 gives six quads and two hexagonal caps.
            if (iloop < nfaces - 2) {
                return 4;
            } else if (iloop >= nfaces) {
                return -10000000;
            } else {
                return nfaces-2;
            }
        } else if (8 == type) {
            // Type 8: the first nfaces-1 faces are triangles, the last is a base with nfaces-1
            // vertices; e.g. nfaces 6 gives five triangles and a pentagonal base.
            if (iloop < nfaces-1) {
                return 3;
            } else if (iloop >= nfaces) {
                return -10000000;
            } else {
                return nfaces-1;
            }
        } else if (9 == type) {
            // Type 9 and any type above it have no face layout here.
            return -10000000;
        }

        return -10000000;
    }



    // local vertex ivloop of face iface of an element of the given type

    public static int t2fv(int type, int iface, int ivloop, int nfaces) {
        // Returns the position, within the cell's vertex list, of vertex ivloop on face iface,
        // matching the counts from t2nv; -10000000 marks unsupported input.
        int j;


        if (type < 0) {
            return -10000000;
        } else if (type < 6) {
            // Types 0-5 read the table T2FV_A below; indices are not range checked.
            return T2FV_A[type][iface][ivloop];
        } else if (6 == type) {
            // 2 point faces (edges of a polygon)
            if (ivloop >= 0 && ivloop <= 1) {
                // Only the two endpoints exist for an edge, so any other ivloop is rejected.
                if (iface >= 0 && iface <= nfaces-1) {
                    // Edge iface runs from vertex iface-1 to vertex iface, wrapping at zero: with
                    // nfaces 5, edge 0 is (4,0) and edge 3 is (2,3).
                    if (0 == ivloop) {
                        if (0 == iface) {
                            return nfaces-1;
                        } else {
                            return iface-1;
                        }
                    } else {
                        return iface;
                    }
                } else {
                    return -10000000;
                }
            } else {
                return -10000000;
            }
        } else if (7 == type) {
            // quad side faces followed by two caps
            j = nfaces-2;
            // Side quad iface joins iface and its predecessor on both rings: with nfaces 8, j = 6,
            // face 0 gives 0, 5, 11, 6.
            if ( iface < j ) {
                switch (ivloop) {
                case 0:
                    return iface;
                case 1:
                    return (iface+j-1)%j;
                case 2:
                    return (iface+j-1)%j+j;
                case 3:
                    return iface+j;
                }
                return -10000000;

            } else if ( iface < nfaces-1 ) {
                // The first cap lists ring vertices 0..j-1 in order.
                return ivloop;
            } else {
                // The second cap lists the other ring backwards, 2j-1 down to j: with j = 6,
                // ivloop 0 gives 11 and ivloop 5 gives 6.
                return 2*j-ivloop-1;
            }

        } else if (8 == type) {
            // triangular side faces followed by the base
            j = nfaces-1;
            // Triangle iface joins iface, its predecessor and the apex: with nfaces 6, j = 5, face
            // 2 gives 2, 1, 5.
            if ( iface < j ) {
                switch (ivloop) {
                case 0:
                    return iface;
                case 1:
                    return (iface+j-1)%j;
                case 2:
                    return j;
                }
                return -10000000;
            } else {
                // The base face lists vertices 0..j-1 in order.
                return ivloop;
            }
        } else if (9 == type) {
            return -10000000;
        }

        return -10000000;
    }


    /**
     * Per-type face-to-vertex lists for types 0-5 in the row order labelled, rows of varying
     * length, read by t2fv; unlike TYPE_TO_FACE_VERTICES the rows are not padded.
     */
    public static final int[][][] T2FV_A =	{
        {{2,0},	{0,1},	{1,2}},																	// TRI
        {{3,0},	{1,2},	{0,1},	{2,3}},															// QUAD
        {{0,2,3},	{3,1,0},{3,2,1},{0,1,2}},														// TET
        {{4,3,0},	{4,0,1},{4,1,2},{4,2,3},{3,2,1,0}},												// PYRAMID
        {{0,2,5,3},	{1,0,3,4},{2,1,4,5},{0,1,2}, {5,4,3}},											// PRISM
        {{0,3,7,4},	{2,1,5,6},{1,0,4,5},{3,2,6,7},{0,1,2,3},{7,6,5,4}}      };						// HEX


    private static MiniDataSet makeCompactConnectivity3D_3(DataSet dataSet, int[] cellList, int[] cellFaces) throws AcrErrorException
    {
        // Outlines the outer faces of a cell selection as line segments, one per face edge, using
        // the link tables; this is the meshless debug mesh.
        MiniDataSet miniDataSet = null;

        try {
            double[] points_x = dataSet.getXC();
            double[] points_y = dataSet.getYC();
            double[] points_z = dataSet.getZC();

            // connectivity
            int NumberOfLinks = dataSet.getLINKS();
            int NumberOfVertices = dataSet.getNumberOfVertices();
            int[] Link2V_offset = dataSet.getL2CX();
            int[] Link2V_index  = dataSet.getL2CC();
            int[] Link2V        = dataSet.getL2VT();
            int m2nx_0[]	=	dataSet.getM2NX();
            int m2nc_0[]	=	dataSet.getM2NC();
            int nbrs_0[]	=	dataSet.getNBRS();
            int nface_0[]	=	dataSet.getNFACE();
            dataSet.getM2TX();

            // cell list
            int NC = (null != cellList) ? cellList.length : 0;
            // The second array is appended as more cells, as in the other compact builders.
            NC += (null != cellFaces) ? cellFaces.length : 0;

            if (0 == NC) {
                throw new AcrErrorException("makeCompactConnectivity3D: no data.");
            }
            int[] olvC = new int[NC];
            NC = 0;  // recount
            if (null != cellList) {
                for (int i=0; i < cellList.length; i++) {
                    olvC[NC] = cellList[i];
                    NC++;
                }
            }
            if (null != cellFaces) {
                for (int i=0; i < cellFaces.length; i++) {
                    olvC[NC] = cellFaces[i];
                    NC++;
                }
            }
            if (olvC.length != NC) {
                throw new AcrErrorException("makeCompactConnectivity3D: Inconsistency in cellList.");
            }


            // eliminate the interior faces
            int[] face2count = new int[NumberOfLinks];
            // After counting, a link at 0 is touched by exactly one selected cell and is kept.
            for (int i=0; i < NumberOfLinks; i++) face2count[i] = -1;

            int ielement, nfaces, j, iface;

            for (int m=0; m < olvC.length; m++) {
                ielement = olvC[m];
                nfaces = m2nx_0[ielement];
                int kstart = m2nc_0[ielement];
                for (int k=0; k < nfaces; k++) {
                    iface = nface_0[kstart+k];
                    face2count[iface]++;
                }
             }



            // count
            int NBoundaryFaces = 0;
            int NBoundaryFaces2 = 0;  // segments
            for (int i=0; i < NumberOfLinks; i++) {
                if (0 == face2count[i])  {
                    NBoundaryFaces++;
                    // Adds one segment per face vertex, since a closed loop of n vertices has n
                    // edges; a quad face adds 4.
                    NBoundaryFaces2 += Link2V_offset[i]; // nvp[]
                }
            }
            int[] faceLocalCell = new int[NBoundaryFaces];
            for (int i=0; i < NBoundaryFaces; i++) {
                faceLocalCell[i] = -1;
            }
            int[] choose = new int[NumberOfVertices];
            for (int i=0; i < NumberOfVertices; i++) {
                choose[i] = -1;
            }
            int NV = 0;


            // pair for the unique face (boundary face)
            int NF = 0;
            int kstart;
            for (int m=0; m < olvC.length; m++) {
                ielement = olvC[m];
                nfaces = m2nx_0[ielement];  // number faces on this element
                kstart = m2nc_0[ielement];

                for (int k=0; k < nfaces; k++) {
                    int ilink = nface_0[kstart+k];
                    // Each boundary face is met once, recording its NBRS entry and marking its
                    // vertices.
                    if (0 == face2count[ilink] && -1 == faceLocalCell[NF]) {
                        faceLocalCell[NF] = nbrs_0[kstart+k];
                        NF++;

                        // map the cell vertices
                        int nverts = Link2V_offset[ilink];
                        int m2 = Link2V_index[ilink];
                        for (j=0; j < nverts; j++) {
                            int inode = Link2V[m2 + j];
                            choose[inode]++;
                        }
                    }
                }
             }


             // count
             for (int i=0; i < NumberOfVertices; i++) {
                 if (choose[i] > -1)  {
                     // Local numbers follow ascending parent vertex order.
                     choose[i] = NV++;
                 }
             }

             // revert choose
             int[] choose_back = new int[NV];
             for (int i=0; i < NumberOfVertices; i++) {
                 if (choose[i] > -1) {
                     choose_back[choose[i]] = i;
                 }
             }


             // local mapping of Cell2V: one line segment per face edge
             int[] Cell2V_1 = new int[2*NBoundaryFaces2];
             // Write cursor through Cell2V_1, advanced by two per segment.
             int I = 0;
             for (int m=0; m < olvC.length; m++) {
                 ielement = olvC[m];
                 nfaces = m2nx_0[ielement];
                 kstart = m2nc_0[ielement];
                 for (int k=0; k < nfaces; k++) {
                     int ilink = nface_0[kstart+k];
                     if ( 0 == face2count[ilink] ) {
                         int m2 = Link2V_index[ilink];
                         int nverts = Link2V_offset[ilink];
                         for (j=0; j < nverts; j++) {
                             Cell2V_1[I++] = choose[Link2V[m2+j]];
                             // The (j+1)%nverts wrap closes the loop: a face a,b,c,d yields ab,
                             // bc, cd, da.
                             Cell2V_1[I++] = choose[Link2V[m2+(j+1)%nverts]];
                         }
                     }
                 }
             }


             // copy coordinates
             float[] Coordinates  = new float[3*NV];

             for (int i=0; i < NV; i++) {
                 int k = choose_back[i];
                 Coordinates[3*i+0] = (float) points_x[k];
                 Coordinates[3*i+1] = (float) points_y[k];
                 Coordinates[3*i+2] = (float) points_z[k];
             }


             // fill Java3D objects
             miniDataSet = new MiniDataSet();
             miniDataSet.Dimension = 3;
             miniDataSet.isMeshless = true;
             // NumberOfCells counts segments, while MapCells2ParentCells has one entry per face,
             // so the two lengths differ.
             miniDataSet.NumberOfCells = NBoundaryFaces2;
             miniDataSet.Coordinates = Coordinates;
             miniDataSet.NumberOfVertices = NV;
             miniDataSet.Cell2VertexConnectivity = Cell2V_1;
             miniDataSet.MapCells2ParentCells = faceLocalCell;
             miniDataSet.MapVertices2ParentVertices = choose_back;

             System.gc();
             // The segment count is printed to standard output on every call.
             System.out.println("makeCompactConnectivity3D_3 ... NBoundaryFaces2 = " + NBoundaryFaces2);

        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }


        return miniDataSet;
    }




    private static MiniDataSet makeCompactConnectivity3D_4(DataSet dataSet, int[] cellList, int[] cellFaces) throws AcrErrorException
    {
        // Triangulates the outer faces of a cell selection from the link tables, each face as a
        // fan from its first vertex, and maps triangles back through per-face NBRS entries.
        MiniDataSet miniDataSet = null;

        try {
            double[] points_x = dataSet.getXC();
            double[] points_y = dataSet.getYC();
            double[] points_z = dataSet.getZC();

            // connectivity
            int NumberOfLinks = dataSet.getLINKS();
            int NumberOfVertices = dataSet.getNumberOfVertices();
            int[] Link2V_offset = dataSet.getL2CX();
            int[] Link2V_index  = dataSet.getL2CC();
            int[] Link2V        = dataSet.getL2VT();
            int m2nx_0[]	=	dataSet.getM2NX();
            int m2nc_0[]	=	dataSet.getM2NC();
            int nbrs_0[]	=	dataSet.getNBRS();
            int nface_0[]	=	dataSet.getNFACE();
            dataSet.getM2TX();

            // cell list
            int NC = (null != cellList) ? cellList.length : 0;
            // The second array is appended as more cells, which is how correlated-cell regions
            // pass their second body.
            NC += (null != cellFaces) ? cellFaces.length : 0;

            if (0 == NC) {
                throw new AcrErrorException("makeCompactConnectivity3D: no data.");
            }
            int[] olvC = new int[NC];
            NC = 0;  // recount
            if (null != cellList) {
                for (int i=0; i < cellList.length; i++) {
                    olvC[NC] = cellList[i];
                    NC++;
                }
            }
            if (null != cellFaces) {
                for (int i=0; i < cellFaces.length; i++) {
                    olvC[NC] = cellFaces[i];
                    NC++;
                }
            }
            if (olvC.length != NC) {
                throw new AcrErrorException("makeCompactConnectivity3D: Inconsistency in cellList.");
            }


            // eliminate the interior faces
            int[] face2count = new int[NumberOfLinks];
            // As in the other builders, count 0 after the scan means exactly one selected cell
            // uses the face.
            for (int i=0; i < NumberOfLinks; i++) face2count[i] = -1;

            int ielement, nfaces, j, iface;

            for (int m=0; m < olvC.length; m++) {
                ielement = olvC[m];
                nfaces = m2nx_0[ielement];
                int kstart = m2nc_0[ielement];
                for (int k=0; k < nfaces; k++) {
                    iface = nface_0[kstart+k];
                    face2count[iface]++;
                }
             }



            // count
            int NBoundaryFaces = 0;
            int NBoundaryFaces2 = 0;  // triangles
            for (int i=0; i < NumberOfLinks; i++) {
                if (0 == face2count[i])  {
                    NBoundaryFaces++;
                    // A face with n vertices gives n-2 fan triangles: 1 for a triangle, 2 for a
                    // quad, 3 for a pentagon.
                    NBoundaryFaces2 += Link2V_offset[i]-2; // nvp[] for triangles and partial quads
                }
            }
            int[] faceLocalCell = new int[NBoundaryFaces];
            for (int i=0; i < NBoundaryFaces; i++) {
                faceLocalCell[i] = -1;
            }
            int[] choose = new int[NumberOfVertices];
            for (int i=0; i < NumberOfVertices; i++) {
                choose[i] = -1;
            }
            int NV = 0;


            // pair for the unique face (boundary face)
            int NF = 0;
            int kstart;
            for (int m=0; m < olvC.length; m++) {
                ielement = olvC[m];
                nfaces = m2nx_0[ielement];  // number faces on this element
                kstart = m2nc_0[ielement];

                for (int k=0; k < nfaces; k++) {
                    int ilink = nface_0[kstart+k];
                    // Boundary faces are visited once each; the NBRS entry goes into the per-face
                    // map and the face's vertices are marked.
                    if (0 == face2count[ilink] && -1 == faceLocalCell[NF]) {
                        faceLocalCell[NF] = nbrs_0[kstart+k];
                        NF++;

                        // map the cell vertices
                        int nverts = Link2V_offset[ilink];
                        int m2 = Link2V_index[ilink];
                        for (j=0; j < nverts; j++) {
                            int inode = Link2V[m2 + j];
                            choose[inode]++;
                        }
                    }
                }
             }


             // count
             for (int i=0; i < NumberOfVertices; i++) {
                 if (choose[i] > -1)  {
                     // Local numbers follow ascending parent vertex order.
                     choose[i] = NV++;
                 }
             }

             // revert choose
             int[] choose_back = new int[NV];
             for (int i=0; i < NumberOfVertices; i++) {
                 if (choose[i] > -1) {
                     choose_back[choose[i]] = i;
                 }
             }


             // local mapping of Cell2V: fan triangulation of each face
             int[] Cell2V_1 = new int[3*NBoundaryFaces2];
             // Write cursor into Cell2V_1, advanced by three per triangle.
             int I = 0;
             int mstart;
             for (int m=0; m < olvC.length; m++) {
                 ielement = olvC[m];
                 nfaces = m2nx_0[ielement];
                 kstart = m2nc_0[ielement];
                 for (int k=0; k < nfaces; k++) {
                     int ilink = nface_0[kstart+k];
                     if ( 0 == face2count[ilink] ) {
                         mstart = Link2V_index[ilink];
                         int nverts = Link2V_offset[ilink];
                         int iv1, iv2;
                         // The first face vertex, translated once to local numbering, is the
                         // shared corner of every triangle of this face.
                         iv2 = Link2V[mstart + 0];
                         iv2 = choose[iv2];
                         // Fan from vertex 0: a pentagon a,b,c,d,e yields abc, acd, ade.
                         for (j=1; j < nverts-1; j++) {
                             Cell2V_1[I++] = iv2;
                             iv1 = Link2V[mstart + j];
                             Cell2V_1[I++] = choose[iv1];
                             iv1 = Link2V[mstart + j + 1];
                             Cell2V_1[I++] = choose[iv1];
                         }
                     }
                 }
             }


             // copy coordinates
             float[] Coordinates  = new float[3*NV];

             for (int i=0; i < NV; i++) {
                 int k = choose_back[i];
                 Coordinates[3*i+0] = (float) points_x[k];
                 Coordinates[3*i+1] = (float) points_y[k];
                 Coordinates[3*i+2] = (float) points_z[k];
             }


             // fill Java3D objects
             miniDataSet = new MiniDataSet();
             miniDataSet.Dimension = 3;
             miniDataSet.isMeshless = true;
             // NumberOfCells counts triangles, while the cell map still has one entry per boundary
             // face.
             miniDataSet.NumberOfCells = NBoundaryFaces2;
             miniDataSet.Coordinates = Coordinates;
             miniDataSet.NumberOfVertices = NV;
             miniDataSet.Cell2VertexConnectivity = Cell2V_1;
             miniDataSet.MapCells2ParentCells = faceLocalCell;
             miniDataSet.MapVertices2ParentVertices = choose_back;

             System.gc();
             System.out.println("makeCompactConnectivity3D_4 ... NBoundaryFaces2 = " + NBoundaryFaces2);

        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }


        return miniDataSet;
    }






    private static MiniDataSet makeCompactConnectivity3D_4_Pair(
        DataSet dataSet,
        int[] cellList, 
        int[] cellFaces,
        int[] cellList_2, 
        int[] cellFaces_2) throws AcrErrorException
    {
        // Triangulates explicitly listed (cell, side) faces, first body then optional second body,
        // with no shared-face elimination: every listed face is drawn.
        MiniDataSet miniDataSet = null;

        try {
            double[] points_x = dataSet.getXC();
            double[] points_y = dataSet.getYC();
            double[] points_z = dataSet.getZC();

            // connectivity
            dataSet.getLINKS();
            int NumberOfVertices = dataSet.getNumberOfVertices();
            int[] Link2V_offset = dataSet.getL2CX();
            int[] Link2V_index  = dataSet.getL2CC();
            int[] Link2V        = dataSet.getL2VT();
            dataSet.getM2NX();
            int m2nc_0[]	=	dataSet.getM2NC();
            dataSet.getNBRS();
            int nface_0[]	=	dataSet.getNFACE();
            dataSet.getM2TX();

            // cell list
            int NC = (null != cellList) ? cellList.length : 0;
            // Sizing counts the cell lists only; each cell list must have a side list at least as
            // long beside it.
            NC += (null != cellList_2) ? cellList_2.length : 0;

            if (0 == NC) {
                throw new AcrErrorException("makeCompactConnectivity3D: no data.");
            }
            int[] olvC = new int[NC];
            int[] olvF = new int[NC];

            NC = 0;  // recount
            if (null != cellList) {
                for (int i=0; i < cellList.length; i++) {
                    olvC[NC] = cellList[i];
                    // olvF[m] is the local face slot of cell olvC[m], turned into a global link
                    // through M2NC and NFACE below.
                    olvF[NC] = cellFaces[i];
                    NC++;
                }
            }
            if (null != cellList_2) {
                for (int i=0; i < cellList_2.length; i++) {
                    olvC[NC] = cellList_2[i];
                    olvF[NC] = cellFaces_2[i];
                    NC++;
                }
            }
            // The cursor must match the allocated length once both bodies are copied.
            if (olvC.length != NC) {
                throw new AcrErrorException("makeCompactConnectivity3D: Inconsistency in cellList.");
            }


            // count: every listed face is taken
            int NBoundaryFaces = 0;
            int NBoundaryFaces2 = 0;  // triangles
            for (int m=0; m < olvC.length; m++) {
                // Link of the listed face; a face listed twice is counted and drawn twice.
                int ilink = nface_0[m2nc_0[olvC[m]] + olvF[m]];
                NBoundaryFaces++;
                // n-2 fan triangles per face, so a quad contributes two.
                NBoundaryFaces2 += Link2V_offset[ilink]-2;  // triangles, partial quads
            }
             

            int[] faceLocalCell = new int[NBoundaryFaces];
            for (int i=0; i < NBoundaryFaces; i++) faceLocalCell[i] = -1;

            int[] choose = new int[NumberOfVertices];
            for (int i=0; i < NumberOfVertices; i++) choose[i] = -1;
            int NF_1 = 0;


            // map the face vertices
            for (int m=0; m < olvC.length; m++) {
                int ielement = olvC[m];
                int ilink = nface_0[m2nc_0[ielement] + olvF[m]];

                // Unlike the outer-face builders, the map stores the listed cell itself, one entry
                // per listed face.
                faceLocalCell[NF_1] = ielement;
                NF_1++;

                int nverts = Link2V_offset[ilink];
                int mstart = Link2V_index[ilink];
                for (int k0=0; k0 < nverts; k0++) {
                    int iv0 = Link2V[mstart + k0];
                    // Pre-increment from -1 marks the vertex as used; repeated marks only raise
                    // the count.
                    ++choose[iv0];
                }
            }


            // count
            int NV = 0;
            for (int i=0; i < NumberOfVertices; i++) {
                // Used vertices get local numbers in ascending parent order.
                if (choose[i] > -1)  {
                    choose[i] = NV++;
                }
            }

            // revert choose
            int[] choose_back = new int[NV];
            for (int i=0; i < NumberOfVertices; i++) {
                if (choose[i] > -1) {
                    choose_back[choose[i]] = i;
                }
            }


            // local mapping of Cell2V: fan triangulation of each face
            int[] Cell2V_1 = new int[3*NBoundaryFaces2];
            int I = 0;
            // Same traversal order as the counting pass, so triangle runs follow the order of the
            // listed faces.
            for (int m=0; m < olvC.length; m++) {
                int ilink = nface_0[m2nc_0[olvC[m]] + olvF[m]];
                int mstart = Link2V_index[ilink];
                int nverts = Link2V_offset[ilink];
                int iv1, iv2;
                iv2 = Link2V[mstart + 0];
                iv2 = choose[iv2];
                for (int j=1; j < nverts-1; j++) {
                    // Each triangle starts at the face's first vertex: a quad a,b,c,d yields abc
                    // and acd.
                    Cell2V_1[I++] = iv2;
                    iv1 = Link2V[mstart + j];
                    Cell2V_1[I++] = choose[iv1];
                    iv1 = Link2V[mstart + j + 1];
                    Cell2V_1[I++] = choose[iv1];
                }
            }


            // copy coordinates
            float[] Coordinates  = new float[3*NV];
            for (int i=0; i < NV; i++) {
                int k = choose_back[i];
                Coordinates[3*i+0] = (float) points_x[k];
                Coordinates[3*i+1] = (float) points_y[k];
                Coordinates[3*i+2] = (float) points_z[k];
            }


            // fill Java3D objects
            miniDataSet = new MiniDataSet();
            miniDataSet.Dimension = 3;
            miniDataSet.isMeshless = true;
            // NumberOfCells counts triangles; MapCells2ParentCells has one entry per listed face.
            miniDataSet.NumberOfCells = NBoundaryFaces2;
            miniDataSet.Coordinates = Coordinates;
            miniDataSet.NumberOfVertices = NV;
            miniDataSet.Cell2VertexConnectivity = Cell2V_1;
            miniDataSet.MapCells2ParentCells = faceLocalCell;
            miniDataSet.MapVertices2ParentVertices = choose_back;

            System.gc();
            // The triangle count is printed to standard output on every call.
            System.out.println("makeCompactConnectivity3D_4_Pair ... NBoundaryFaces2 = " + NBoundaryFaces2);

        } catch(Throwable t) {
            t.printStackTrace();
            throw new AcrErrorException(t.getMessage());
        }


        return miniDataSet;
    }

}
