/*
 * Derives compact display meshes from a parent DataSet, for the whole set or for one Region,
 * keeping coordinates, connectivity and index maps back to the parent but no field values. The
 * public makeGraphics methods only dispatch, on whether the set is meshless, whether it is 2D, the
 * region type and a debug flag, to private builders. Each builder reads the parent's arrays, picks
 * cells or faces, renumbers the parent vertices it touches into a dense range, copies their
 * coordinates to floats and fills a new MiniDataSet. Several 3D builders first find the outer
 * faces of the selected cells by counting how many of those cells reference each face, then emit
 * quads, line segments or fan triangles per face. t2nv and t2fv give face vertex counts and local
 * vertex positions for the six reference types and for the polygonal types 6 to 8. Builders that
 * catch failures print the stack trace and rethrow the message as AcrErrorException.
 */
package com.zenrovel.dataset;

import com.zenrovel.utils.AcrErrorException;

/**
 * A MiniDataSet is a data set constructed on-the-fly from a parental DataSet. Typically it is constructed in
 * order to display a boundary region of a flow on a screen. The mini data set then has the dimension of the
 * region, and all fields needed for display (coordinates, connectivity, mapping to and from the dataset) except 
 * the functional values. Also for contours, MiniDataSets are used as containers. Again, all fields needed for
 * display are contained (except functional values).
 */
public class MiniDataSet
{
	/**
	 * True for the point-cloud results and for the face, segment and triangle lists built by
	 * doRegion_pair_a_2 and the makeCompactConnectivity3D_3, _4 and _4_Pair builders; every other
	 * builder sets it false.
	 */
	public boolean isMeshless;

	/** Dimension 2 or 3 of all fields to follow */
	public int Dimension;

	/** Number of cells */
	public int NumberOfCells;

	/** Connectivity of the cells to construct the output mesh. The element of each cell with index i are
	    Cell2VertexConnectivity[i*4+j], j=0,1,2,3. */
    public int[] 	Cell2VertexConnectivity;
    /**
     * Per-cell vertex lists of varying length in compact vertex numbering, filled only by
     * doRegion2D_list_2 and doRegion_pair_a_2, which leave the flat array null. The flat array is
     * not always four entries per cell: the segment builder stores two per segment and the
     * triangle builders three per triangle.
     */
    public int[][]  Cell2VertexConnectivity2;

	/** Number of vertices. The coordinates are stored in Coordinates[] */
	public int NumberOfVertices;

	/** Location vector coordinates are stored vertex by vertex. Length of the vector is
	    Dimension * NumberOfVertices */
	public float[] Coordinates;

	/** Map vertices to the vertices of the parental DataSet, or null */
	public int[] MapVertices2ParentVertices;

	/**
	 * One entry per output cell giving a parent index: the listed cell itself in doGrid, the 2D
	 * region builders, doRegion_pair_a_2 and makeCompactConnectivity3D_4_Pair, but the NBRS entry
	 * of the face slot in the other compact-connectivity builders. Builders that do not set it
	 * leave it null from the constructor.
	 */
	public int[] MapCells2ParentCells;

	/**
	 * Set only by the two 2D grid region builders, from Region.getName().
	 */
	public String ParentRegionName;

	/** Face vertices of the reference cell types, padded to four entries */
	public final static int[][][] TYPE_TO_FACE_VERTICES =
			
	/* Tria 0 */	{{{2, 0, 0, 0}, {0, 1, 1, 1}, {1, 2, 2, 2}},
	
	/* Quad 1 */	 {{3, 0, 0, 0}, {1, 2, 2, 2}, {0, 1, 1, 1}, {2, 3, 3, 3}},

	/* Tetr 2 */	 {{0, 2, 3, 3}, {1, 0, 3, 3}, {2, 1, 3, 3}, {0, 1, 2, 2}},

	/* Pyra 3 */	 {{0, 3, 4, 4}, {1, 0, 4, 4}, {2, 1, 4, 4}, {3, 2, 4, 4}, {0, 1, 2, 3}},
		
	/* Pris 4 */	 {{0, 2, 5, 3}, {1, 0, 3, 4}, {2, 1, 4, 5}, {0, 1, 2, 2}, {5, 4, 3, 3}},
		
	/* Hexa 5 */	 {{0, 3, 7, 4}, {2, 1, 5, 6}, {1, 0, 4, 5}, {3, 2, 6, 7}, {0, 1, 2, 3}, {7, 6, 5, 4}}};

	/**
	 * Face vertex lists of the same six reference types without padding, so each row's length is
	 * that face's vertex count; t2fv reads it for types below 6. For several faces the vertex
	 * order differs from TYPE_TO_FACE_VERTICES, so the two tables are not interchangeable.
	 */
	public final static int[][][] T2FV_A =
	    	   
	/*  Tria 0 */		{{{2, 0}, {0, 1}, {1, 2}},
	
	/*  Quad 1 */		 {{3, 0}, {1, 2}, {0, 1}, {2, 3}},
		
	/*  Tetr 2 */		 {{0, 2, 3}, {3, 1, 0}, {3, 2, 1}, {0, 1, 2}},
	
	/*  Pyra 3 */		 {{4, 3, 0}, {4, 0, 1}, {4, 1, 2}, {4, 2, 3}, {3, 2, 1, 0}},
		
	/*  Pris 4 */		 {{0, 2, 5, 3}, {1, 0, 3, 4}, {2, 1, 4, 5}, {0, 1, 2}, {5, 4, 3}},
		
	/*  Hexa 5 */		 {{0, 3, 7, 4}, {2, 1, 5, 6}, {1, 0, 4, 5}, {3, 2, 6, 7}, {0, 1, 2, 3}, {7, 6, 5, 4}}};

	
	/** Empty minidataset */
	public MiniDataSet()
	{
		// All fields start from the reset state of nullify: a fresh set is 2D, has zero cells and
		// vertices, and holds only null arrays.
		nullify();
	}

	/**
	 * Returns the set to the empty state also used by the constructor: dimension 2, zero counts,
	 * every array and the region name null, isMeshless false, followed by a request for garbage
	 * collection.
	 */
	public void nullify()
	{
		Dimension = 2;
		NumberOfVertices = 0;
		NumberOfCells = 0;
		MapCells2ParentCells = null;
		MapVertices2ParentVertices = null;
		Cell2VertexConnectivity = null;
		Coordinates = null;
		isMeshless = false;
		ParentRegionName = null;
		// Only the jagged array is checked for null, because its rows are walked one by one before
		// the outer array is dropped; the other arrays are simply overwritten.
		if (null != Cell2VertexConnectivity2)
		{
			for (int i = 0; i < Cell2VertexConnectivity2.length; i++)
			{
				Cell2VertexConnectivity2[i] = null;
			}
		}
		Cell2VertexConnectivity2= null;
		// System.gc is only a hint to the JVM and may have no effect.
		System.gc();
	}

	/**
	 * Expand the 2D coordinates to xyz coordinates with z=0.
	 */
	public void Expand2DCoordinatesTo3D() throws AcrErrorException
	{
		try
		{
			// A set that is already 3D is returned unchanged, so calling this twice leaves the
			// data as after the first call.
			if (3 == Dimension)
			{
				return; // nothing to do
			}
			// The array must hold exactly two floats per vertex; any other length throws. A null
			// Coordinates array raises a NullPointerException here, which the catch below also
			// turns into AcrErrorException.
			if (Coordinates.length != NumberOfVertices*2)
				throw new AcrErrorException("MiniDataSet: Wrong call for 3D.");

			// The old array is kept while a new one with three floats per vertex replaces it; for
			// two vertices, x0 y0 x1 y1 becomes x0 y0 0 x1 y1 0.
			float[] C2d = Coordinates;
			Coordinates = new float[NumberOfVertices*3];
			for (int i = 0; i < NumberOfVertices; i++)
			{
				Coordinates[3*i]   = C2d[2*i];
				Coordinates[3*i+1] = C2d[2*i+1];
				Coordinates[3*i+2] = 0.0f;
			}
			// Dimension is updated last, once Coordinates already holds three floats per vertex.
			Dimension = 3;
		
		}
		catch (Exception e)
		{
			// Every exception, including the AcrErrorException thrown above, is printed and
			// rethrown as a new AcrErrorException that carries only its message.
			e.printStackTrace();
			throw new AcrErrorException(e.getMessage());
		}
	}

	/**
	 * Whole-set display mesh: one point per meshless point, the full cell mesh for a 2D grid, or
	 * for a 3D grid the outer-face quads of cells 0 to getNFLD()-1.
	 */
	public static MiniDataSet makeGraphicsMesh(DataSet dataSet) throws AcrErrorException
	{
		if (dataSet.isMeshless())
		{
			return doMeshless(dataSet);
		}
		else
		{
			return doGrid(dataSet);
		}
	}

	/**
	 * Same as makeGraphicsMesh, except that with debug set a meshless set is drawn as line
	 * segments along the outer face edges of its cells instead of as points; grids ignore the
	 * flag.
	 */
	public static MiniDataSet makeGraphicsMesh(DataSet dataSet, boolean debug) throws AcrErrorException
	{
		if (dataSet.isMeshless())
		{
			if (debug)
				return doMeshlessDebug(dataSet);
			else
				return doMeshless(dataSet);
		}
		else
			return doGrid(dataSet);
	}

	/**
	 * For contours a meshless set gets polygon or face connectivity from doMeshlessContours
	 * instead of bare points, with no region meaning all cells; grids take the same path as
	 * makeGraphicsMesh.
	 */
	public static MiniDataSet makeGraphicsMeshForContours(DataSet dataSet) throws AcrErrorException
	{
		if (dataSet.isMeshless())
			return doMeshlessContours(dataSet, null);
		else
			return doGrid(dataSet);
	}

	/**
	 * The builder is chosen by meshless or not, then 2D or 3D, then region type. Pair regions use
	 * the first cell and side lists only, matched-pair and periodic regions add the second lists,
	 * correlated-cell regions use both cell lists, and any other type uses the first cell list
	 * alone. For meshless sets the debug flag picks triangulated faces over points.
	 */
	public static MiniDataSet makeGraphicsRegion(DataSet dataSet, Region region, boolean debug) throws AcrErrorException
 	{
		if (dataSet.isMeshless())
		{
			if (debug)
				return doGridlessRegionDebug(dataSet, region);
			else
				return doGridlessRegion(dataSet, region);
		}
		else
		{
			if (dataSet.is2D())
			{
				if (region.isTypePair())
				{
					return doRegion2D_pair(dataSet, region, false);
				}
				else
				if (region.isTypeMatchedPair() || region.isTypePeriodic())
				{
					return doRegion2D_pair(dataSet, region, true);
				}
				else
				if (region.isTypeCorrelatedCells())
				{
					return doRegion2D_list(dataSet, region, true);
				}
				else
				{
					return doRegion2D_list(dataSet, region, false);
				}
			}
			else
			{
				if (region.isTypePair())
				{
					return doRegion3D_pair(dataSet, region, false);
				}
				else
				if (region.isTypeMatchedPair() || region.isTypePeriodic())
				{
					return doRegion3D_pair(dataSet, region, true);
				}
				else
				if (region.isTypeCorrelatedCells())
				{
					return doRegion3D_list(dataSet, region, true);
				}
				else
				{
					return doRegion3D_list(dataSet, region, false);
				}
			}
		}
	}

	/**
	 * Meshless sets go to doMeshlessContours with this region; grids get exactly the non-debug
	 * region mesh from makeGraphicsRegion.
	 */
	public static MiniDataSet makeGraphicsRegionForContours(DataSet dataSet, Region region) throws AcrErrorException
 	{
		if (dataSet.isMeshless())
			return doMeshlessContours(dataSet, region);
		else
			return makeGraphicsRegion(dataSet, region, false);
	}


// define meshless
	
	private static MiniDataSet doMeshless(DataSet dataSet) throws AcrErrorException
	{
		try
		{
			// Each meshless point becomes one vertex and one cell, with no connectivity and no
			// maps. Y must be at least as long as X, and Z is read only when the dimension is 3.
			double[] X, Y, Z;
			int Dim = dataSet.getDim();
			X  = dataSet.getX();
			Y  = dataSet.getY();
			Z  = dataSet.getZ();
			// The point count comes from X alone, and the cell count is the same number, so cell i
			// is point i.
			int NV = X.length;
	        final boolean meshless = true;
			final int NumberOfCells = X.length;
			
			// Dim floats are packed per point; with Dim 2, point 3 fills P[6] and P[7], and with
			// Dim 3 it fills P[9] to P[11].
			float[] P = new float[NV*Dim];
			for (int i = 0; i < NV; i++)
			{
				P[Dim*i]     = (float) X[i];
				P[Dim*i + 1] = (float) Y[i];
				if (3 == Dim)
				{
					P[Dim*i+2] = (float) Z[i];
				}
			}
			MiniDataSet mds = new MiniDataSet();
	        mds.isMeshless                 = meshless;
	        mds.Dimension                  = Dim;
            mds.NumberOfVertices           = NV;
            mds.NumberOfCells              = NumberOfCells;
            mds.Coordinates                = P;
	
			return mds;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}
	
	/**
	 * Lists cells 0 to getNFLD()-1 and draws the outer faces of that whole set as closed edge
	 * loops through makeCompactConnectivity3D_3, which reads the face-to-vertex arrays of the set.
	 */
	private static MiniDataSet doMeshlessDebug(DataSet ds) throws AcrErrorException
	{
		int N = ds.getNFLD();
		int[] L = new int[N];
		for (int i = 0; i < N; i++)
			L[i] = i;
		MiniDataSet mds = makeCompactConnectivity3D_3(ds, L, null);
		return mds;
	}
	
	/**
	 * Pair-like regions become face polygons built from their cell and side pairs. Otherwise a 2D
	 * set keeps whole cells as polygons and a 3D set is reduced to the outer faces of the selected
	 * cells. A null region means all cells and skips the pair test.
	 */
	private static MiniDataSet doMeshlessContours(DataSet ds, Region region) throws AcrErrorException 
	{
		try
		{
			MiniDataSet mds = null;
			
			if (null != region)
			{
				// Pair, matched-pair and periodic regions are handled as (cell, side) pairs;
				// correlated-cell and all other types fall through to the cell-list builders.
				if (region.isTypePair() || region.isTypeMatchedPair() || region.isTypePeriodic())
				{
					return doRegion_pair_2(ds, region);
				}
			}
			
			if (ds.is2D())
				return doRegion2D_list_2(ds, region);
			else {
				mds = doMeshlessContours3D_list(ds, region);
			}
 
			return mds;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
		
	}

	
	/**
	 * Copies whole 2D cells as polygons with their own vertex counts into the jagged connectivity,
	 * so triangles, quads and larger polygons need no padding. Only the vertices those cells use
	 * are kept and renumbered.
	 */
	private static MiniDataSet doRegion2D_list_2(DataSet dataSet, Region region) throws AcrErrorException 
	{
		try
		{
            final int Dimension = 2;
            final boolean isMeshless = false;
	        int[] parentCells;
	        int NP, NV, M, N;
	        int[] free, Cell2VertexConnectivity, Cell2VertexX, Cell2VertexC, vertexMap;
			double[] xc;
			double[] yc;
			int[][] cell2vertexConnectivity2 = null;
	        
	        NP = dataSet.getNumberOfCells();
	        Cell2VertexConnectivity = dataSet.getVertexData();
	        Cell2VertexX = dataSet.getM2CX();
	        Cell2VertexC = dataSet.getM2CC();
	        NV =  dataSet.getNumberOfVertices();
	        xc = dataSet.getXC();
	        yc = dataSet.getYC();

			// With no region every cell is selected in parent order; a correlated-cell region
			// concatenates its two cell lists, and any other region uses its first list.
			if (region==null){
				N = NP;
		        parentCells = new int[N];
		        for (int n = 0; n < N; n++)
		        {
		        	parentCells[n] = n;
		        }				
			}
			else {
		        if (region.isTypeCorrelatedCells()) 
		        {        	
		        	int[] cells1 = region.getCells();
		        	int[] cells2 = region.getCells2();
		        	
		        	parentCells = new int[cells1.length+cells2.length];
		        	for (int ii=0; ii<cells1.length; ii++) {
		        		parentCells[ii] = cells1[ii];
		        	}
		        	for (int jj=0; jj<cells2.length; jj++) {
		        		parentCells[jj+cells1.length] = cells2[jj];
		        	}
		        }
		        else
		        {
		            parentCells = region.getCells();
		        }
		        N = parentCells.length;	    		
			}
	
    		// free maps a parent vertex to its compact index, with -1 meaning unused. Numbering
    		// follows first use: for cells 5 and 2 with vertices (7,3,9) and (3,4,7), vertices 7,
    		// 3, 9 and 4 become 0, 1, 2 and 3.
    		M = 0;
            
            free = new int[NV];
            for (int v = 0; v < NV; v++) free[v] = -1;
            
            // 1. Determine map: number the vertices in the order of first use
            for (int n = 0; n < N; n++)
            {
                int np = parentCells[n];
                int nv = Cell2VertexX[np];
                int k = Cell2VertexC[np];
                for (int i = 0; i < nv; i++)
                {
                	int v = Cell2VertexConnectivity[i+k];
                	if (-1 == free[v])
                	{
                		free[v] = M;
                		M++;
                	}
                }
            }
            
            // vertexMap is the inverse of free, from compact index to parent vertex; in the
            // example above it is [7,3,9,4].
            vertexMap = new int[M];
            for (int v = 0; v < NV; v++)
            {
                if (free[v] > -1)
                {
                    vertexMap[free[v]] = v;
                }
            }
	        
	        //MAP cell2vertex
	    	cell2vertexConnectivity2 = new int[N][];
	        // Rows keep each cell's own vertex order in compact numbers, so the example gives
	        // [0,1,2] and [1,3,0].
	        for (int n = 0; n < N; n++)
	        {
	        	int np = parentCells[n];
	            int nv = Cell2VertexX[np];
	        	int k = Cell2VertexC[np];
	            cell2vertexConnectivity2[n] = new int[nv];
	            for (int i = 0; i < nv; i++)
	            {
	                int v = Cell2VertexConnectivity[i+k];
	            	cell2vertexConnectivity2[n][i] = free[v];
	            }
	        }

	        // Coordinates follow compact order, two floats per vertex, so compact vertex i sits at
	        // indices 2i and 2i+1.
	        float[] coordinates2D = new float[M*2];
	        for (int i = 0; i < M; i++)
	        {
	        	int v = vertexMap[i];
	        	coordinates2D[Dimension*i]     = (float) xc[v];
	        	coordinates2D[Dimension*i + 1] = (float) yc[v];
	        }
	        
			// No cell map is stored and MapCells2ParentCells stays null; output cell n is still
			// the n-th entry of the selected cell list.
			MiniDataSet mds = new MiniDataSet();
	        mds.Dimension                  = Dimension;
	        mds.isMeshless                 = isMeshless;
            mds.NumberOfCells              = N;
            mds.Coordinates                = coordinates2D;
            mds.NumberOfVertices           = M;
    		mds.Cell2VertexConnectivity    = null;
			mds.Cell2VertexConnectivity2   = cell2vertexConnectivity2;
            mds.MapVertices2ParentVertices = vertexMap; 

	        // Clearing these locals only drops this method's references; the returned set keeps
	        // its own references to the arrays it was given.
	        NV = 0;
	        M = 0;
	        N = 0;
	        NP = 0;
	        free = null;
	        Cell2VertexConnectivity = null;
	        Cell2VertexX = null;
	        Cell2VertexC = null;
			vertexMap = null;
			cell2vertexConnectivity2 = null;
		    parentCells = null;
			return mds;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}
	
	/**
	 * Builds one polygon per (cell, side) pair, listing that face's vertices in compact numbering
	 * in the jagged connectivity. Face size and local vertex positions come from t2nv and t2fv,
	 * and each position is added to the cell's start offset in the vertex data.
	 */
	private static MiniDataSet doRegion_pair_a_2(DataSet dataSet, int[] cells, int[] sides) throws AcrErrorException
	{
		try
		{
			int Dimension = dataSet.getDim();
			double[] xc;
			double[] yc;
			double[] zc;
			xc                           = dataSet.getXC();
			yc 							 = dataSet.getYC();
			zc                           = dataSet.getZC();
			int[] Cell2VertexConnectivity = dataSet.getVertexData();
			int[] Cell2Type              = dataSet.getM2TX();
			int[] Cell2VertexC           = dataSet.getM2CC();		
			// Cell2FaceX gives each cell's face count, which t2nv and t2fv need for the polygonal
			// types 6 to 8.
			int[] Cell2FaceX = dataSet.getM2NX();
			int M, N, NV, nv;
			int[] free, vertexMap, parentCells;
			float[] coordinates;
			
			N  = cells.length;
			M  = 0;
			NV = dataSet.getNumberOfVertices();
			free = new int[NV];
			for (int v = 0; v < NV; v++) free[v] = -1;

	             
			// 1. Determine map: number the face vertices in the order of first use
			for (int n = 0; n < N; n++)
			{	 
				int np = cells[n];
				int nn = sides[n];
				int type = Cell2Type[np];
				int nf = Cell2FaceX[np];
				// For an unsupported type t2nv returns -10000000, so this loop does nothing, but
				// the row allocation in the second pass then throws NegativeArraySizeException,
				// which ends as AcrErrorException.
				nv = t2nv(type, nn, nf);
				for (int i = 0; i < nv; i++)
				{
					// Uses the same first-use numbering as the cell-list builders: a vertex shared
					// by several faces gets a single compact index, assigned when it first
					// appears.
					int v = Cell2VertexConnectivity[Cell2VertexC[np]+t2fv(type, nn, i, nf)];
					if (-1 == free[v])
					{
						free[v] = M;
						M++;
					}
				}
			}
		
		
			vertexMap = new int[M];  
			for (int v = 0; v < NV; v++)
			{
				if (free[v] > -1)
				{
					vertexMap[free[v]] = v;
				}
			}
		
	        // Output face n maps to the listed cell itself, not to a neighbour across the face.
	        parentCells = new int[N];
			for (int i = 0; i < N; i++) parentCells[i] = -1;
		
			int[][] cell2vertexConnectivity2 = new int[N][];
			for (int n = 0; n < N; n++)
			{
				int nn = sides[n];
				int np = cells[n];
				int type = Cell2Type[np];
				int nf = Cell2FaceX[np];
				nv = t2nv(type, nn, nf);
				cell2vertexConnectivity2[n] = new int[nv];
				parentCells[n] = np;
				for (int i = 0; i < nv; i++)
				{
					int v = Cell2VertexConnectivity[Cell2VertexC[np]+t2fv(type, nn, i, nf)];
					cell2vertexConnectivity2[n][i] = free[v];
				}
			}

			// Dimension follows the parent and z is copied only for a 3D set, so a 2D set yields
			// two floats per vertex.
			coordinates    = new float[Dimension*M];
			for (int m = 0; m < M; m++)
			{
				int v = vertexMap[m];
				coordinates[Dimension*m]   = (float) xc[v];
				coordinates[Dimension*m+1] = (float) yc[v];
				if (3 == Dimension)
				{
					coordinates[Dimension*m+2] = (float) zc[v];
				}
			}
		
			MiniDataSet mds = new MiniDataSet();
			mds.Dimension                  = Dimension;
			// The result is marked meshless and carries both the vertex map and the cell map.
			mds.isMeshless                 = true;
			mds.NumberOfCells               = N;
			mds.Coordinates                 = coordinates;
			mds.NumberOfVertices            = M;
			mds.Cell2VertexConnectivity     = null;
			mds.Cell2VertexConnectivity2 	= cell2vertexConnectivity2;
			mds.MapVertices2ParentVertices  = vertexMap; 
			mds.MapCells2ParentCells        = parentCells;
					
			M = 0;
			N = 0;
			NV = 0;
			nv = 0;
			vertexMap = null;
			free = null;
			coordinates = null;
			return mds;
		}	
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}

	/**
	 * Gathers the region's (cell, side) pairs into two parallel arrays and passes them to
	 * doRegion_pair_a_2. The second lists are appended only when both the second cells and the
	 * second sides are non-null; otherwise only the first pair list is used.
	 */
	private static MiniDataSet doRegion_pair_2(DataSet dataSet, Region region) throws AcrErrorException
	{
		try
		{
			int[] cells1, sides1, cells2, sides2, cells;
			int[] sides;
			int N, N1, N2, n;
				
			cells1 		= null;
			sides1 		= null;
			cells2 		= null;
			sides2 		= null;
			N1 = 0;
			N2 = 0;
			// A null region and a region without sides raise the same message, which the catch
			// below prints and rewraps.
			if (null == region)
			{
				throw new AcrErrorException("MiniDataSet: doRegion_pair_2 called without region.");
			}
			else
			if (null == region.getSides())
			{
				throw new AcrErrorException("MiniDataSet: doRegion_pair_2 called without region.");
			}
			else
			{
				cells1 		= region.getCells();
				sides1 		= region.getSides();
				cells2 		= region.getCells2();
				sides2 		= region.getSides2();

			}
			// The first list keeps positions 0 to N1-1 and the second follows it, so with 3 and 2
			// pairs the second list fills positions 3 and 4.
			if (null != cells2 && null != sides2)
			{
				N1 = cells1.length;
				N2 = cells2.length;
				cells = new int[N1+N2];
				sides = new int[N1+N2];
				for (n = 0; n < N1; n++)
				{
					cells[n] = cells1[n];
					sides[n] = sides1[n];
				}
				for (n = 0; n < N2; n++)
				{
					cells[n+N1] = cells2[n];
					sides[n+N1] = sides2[n];
				}			
			}
			else
			{	
				N = cells1.length;
				cells = new int[N];
				sides = new int[N];
				for (n = 0; n < N; n++)
				{
					cells[n] = cells1[n];
					sides[n] = sides1[n];
				}			
			}
			return doRegion_pair_a_2(dataSet, cells, sides);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}
	
	/**
	 * Reduces the selected 3D cells to their outer faces and draws them as polygons. A face
	 * referenced by exactly one selected cell is kept and passed on as a (cell, local face slot)
	 * pair.
	 */
	private static MiniDataSet doMeshlessContours3D_list(DataSet ds, Region region) throws AcrErrorException 
	{
		try
		{
			int n, np, k, i, s, NFACEL, N;
			int[] parentCells, sides, Cell2FaceX, Cell2FaceC, NFace;
			int LINKS, NP, M;
			int[] cells = null;
			
			LINKS = ds.getLINKS();
			NP = ds.getNumberOfCells();
			Cell2FaceX = ds.getM2NX();
			Cell2FaceC = ds.getM2NC();
			NFace = ds.getNFACE();
		
			// > Identify region cells
			if (null == region)
			{
				cells = new int[NP];
				for (n = 0; n < NP; ++n) cells[n] = n;
			}
			else
			if (region.isTypeCorrelatedCells())
			{
				int[] cL, cR;
				cL = region.getCells();
				cR = region.getCells2();
				cells = new int[cL.length+cR.length];
				for (i = 0; i < cL.length; ++i)
				{
					cells[i] = cL[i];
				}
				for (i = 0; i < cR.length; ++i)
					cells[i+cL.length] = cR[i];
			}
			else
			{
				cells = region.getCells();
			}
			// A cell listed twice counts each of its faces twice, so none of its faces can stay at
			// zero.
			N  = cells.length;

			// a face used by exactly one region cell ends with a count of 0
			int[] useCount = new int[LINKS];
			// Two cells sharing face 7 raise it from -1 to 1, so that face is skipped, while the
			// other faces of each cell end at 0 and are kept. NFace maps a cell's face slot to a
			// global face index below LINKS.
			for (i = 0; i < LINKS; i++) 
				useCount[i] = -1;
			for (i = 0; i < N; i++)
			{
				np = cells[i];
				NFACEL = Cell2FaceX[np];
				k = Cell2FaceC[np];
				for (int lv = 0; lv < NFACEL; lv++)
				{
					useCount[NFace[k+lv]]++;
				}
			}
	
			// This first pass only sizes the output arrays; the second pass fills them in the same
			// cell and face order.
			M = 0;
			for (i = 0; i < LINKS; i++) 
				if (0 == useCount[i]) M++;

		    parentCells = new int[M];
		    sides = new int[M];
			
			M  = 0;
			for (i = 0; i < N; ++i)
			{
				np = cells[i];
				NFACEL = Cell2FaceX[np];
				k = Cell2FaceC[np];
				for (int lv = 0; lv < NFACEL; lv++)
				{
					s = NFace[k+lv];
					if (0 == useCount[s])
					{
						parentCells[M] = np;
						// sides records the slot within the cell's face list, which is what t2nv
						// and t2fv expect, not the global face index.
						sides[M]       = lv;
						M++;
					}
				}
			} 
			useCount = null;
			return doRegion_pair_a_2(ds,  parentCells, sides);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}

	
// define grids

	private static MiniDataSet doGrid(DataSet dataSet) throws AcrErrorException
 	{
		// A 2D grid keeps all parent vertices and cells in parent order; a 3D grid is reduced to
		// outer faces by doGrid3D.
		try
		{
			if (dataSet.is2D()) 
			{
				double[] xc, yc;
				int NP, NV, M;
				int[] parentCells, Cell2VertexX, Cell2VertexC, vertexConnectivity;
				int[] Cell2VertexConnectivity;
				float[] coordinates;
		
				xc = dataSet.getXC();
				yc = dataSet.getYC();				NP = dataSet.getNumberOfCells();
				NV = dataSet.getNumberOfVertices();
				Cell2VertexX = dataSet.getM2CX();
				Cell2VertexC = dataSet.getM2CC();
				Cell2VertexConnectivity = dataSet.getVertexData();
			
				// Coordinates cover every parent vertex in parent order, so the connectivity can
				// use parent vertex indices directly and no vertex map is stored.
				coordinates = new float[2*NV];
				for (int v = 0; v < NV; v++)
				{
					coordinates[2*v]     = (float) xc[v];
					coordinates[2*v + 1] = (float) yc[v];
				}
				// Each cell gets four slots, and cells with fewer vertices repeat their last one,
				// so triangle (a,b,c) becomes (a,b,c,c).
				vertexConnectivity = new int[4*NP];
				for (int c = 0; c < NP; c++)
				{
					M = 4*c;
					int nv = Cell2VertexX[c];
					int k  = Cell2VertexC[c];
					for (int i = 0; i < nv; i++)
					{
						vertexConnectivity[M+i] = Cell2VertexConnectivity[k+i];
					}
				
					for (int i = nv; i < 4; i++)
					{
						vertexConnectivity[M+i] = vertexConnectivity[M+i-1];
					}
				}
				// The cell map is the identity: cell c of the result is parent cell c.
				parentCells = new int[NP];
				for (int i = 0; i < NP; i++) parentCells[i] = i;
				MiniDataSet mds = new MiniDataSet();
				mds.Dimension           = 2;
				mds.isMeshless          = false;
				mds.NumberOfCells        = NP;
				mds.NumberOfVertices     = NV;
				mds.Coordinates          = coordinates;
				mds.Cell2VertexConnectivity = vertexConnectivity;
				mds.MapCells2ParentCells = parentCells;
				return mds;
				
			}
			else
			{
				return doGrid3D(dataSet);
			}	
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}
	
	/**
	 * Selects cells 0 to getNFLD()-1 and builds their outer-face quads. Face vertices come from
	 * the face-to-vertex arrays when getL2VT() is non-null and from the reference type tables
	 * otherwise.
	 */
	private static MiniDataSet doGrid3D(DataSet ds) throws AcrErrorException
	{	
		MiniDataSet mds;
		int N = ds.getNFLD();
		int[] L = new int[N];
		for (int i = 0; i < N; i++)
			L[i] = i;
		mds  = null;
		if (null != ds.getL2VT())
			mds = makeCompactConnectivity3D_2(ds, L, null);
		else	
			mds = makeCompactConnectivity3D(ds, L, null);
		L = null;
		System.gc();
		return mds;
	}
	
	/**
	 * Builds a quad surface from the outer faces of the given cells: a face referenced by exactly
	 * one listed cell is kept. Its vertices come from DataSet._T2NV and _T2FV applied to the
	 * cell's type and vertex list, and every face is padded to four entries. Either list may be
	 * null, but the call throws when both together hold no cells.
	 */
	private static MiniDataSet makeCompactConnectivity3D(DataSet ds, int[] cells1, int[] cells2) throws AcrErrorException
	{	
		try
		{
			int i, c, j, k, n, v, NV, LINKS, M, NC, np, s, D, nf, start, type;
			int[] Cell2Neighbor, Cell2VertexC, Cell2VertexConnectivity, parentCells, Cell2FaceX, vertexMap, Cell2FaceC, NFace, Cell2Type, value, vectorL, cellList, connectivity;
			float[] coordinates;
			double[] xc, yc, zc;
		
			xc = ds.getXC();
			yc = ds.getYC();
			zc = ds.getZC();
			LINKS = ds.getLINKS();
			NV = ds.getNumberOfVertices();
			Cell2VertexC = ds.getM2CC();
			Cell2VertexConnectivity = ds.getVertexData();
			Cell2FaceX = ds.getM2NX();
			Cell2FaceC = ds.getM2NC();
			Cell2Neighbor = ds.getNBRS();
			NFace = ds.getNFACE();
			Cell2Type = ds.getM2TX();
		
			// > Identify region cells
			M = 0;
			if (null != cells1) M += cells1.length;
			if (null != cells2) M += cells2.length;
			if (0 == M) 
				throw new AcrErrorException("makeCompactConnectivity3D: no data.");
			cellList = new int[M];
			M = 0;
			if (null != cells1)
			{
				NC = cells1.length;
				for (i = 0; i < NC; i++)
				{
					c = cells1[i];
					cellList[M] = c;
					M++;
				}
			}
			if (null != cells2)
			{
				NC = cells2.length;
				for (i = 0; i < NC; i++)
				{
					c = cells2[i];
					cellList[M] = c;
					M++;
				}
			}
			// M counts exactly the cells copied by the loops above, so this check only fails if
			// those loops change.
			if (cellList.length != M) 
				throw new AcrErrorException("makeCompactConnectivity3D: Inconsistency in cellList.");
			NC = M;

			// a face used by exactly one listed cell ends with a count of 0
			value = new int[LINKS];
			for (i = 0; i < LINKS; i++) 
				value[i] = -1;
			for (j = 0; j < NC; j++)
			{
				c = cellList[j];
				nf = Cell2FaceX[c];
				start = Cell2FaceC[c];
				for (i = 0; i < nf; i++)
				{
					s = NFace[start+i];
					value[s]++;
				}
			}
	
			// NC is reused from here on to count outer faces, which become the output cells.
			NC = 0;
			for (i = 0; i < LINKS; i++) 
				if (0 == value[i]) ++NC;
			
			parentCells = new int[NC];
			for (i = 0; i < NC; i++) 
				parentCells[i] = -1;

			// vertexMap starts at -1 and is incremented for each outer-face use, so afterwards any
			// value above -1 marks a vertex that is needed.
			vertexMap = new int[NV];
			for (i = 0; i < NV; i++) 
				vertexMap[i] = -1;
			
			n = 0;
			for (j = 0; j < cellList.length; j++)
			{
				c = cellList[j];
				nf = Cell2FaceX[c];
				start = Cell2FaceC[c];
				np = Cell2VertexC[c];
				type = Cell2Type[c];
				for (i = 0; i < nf; i++)
				{
					s = NFace[start+i];
					if (0 == value[s])
					{
						// Each outer face is met exactly once, so this test holds every time and n
						// walks through parentCells in face order.
						if (-1 == parentCells[n])
						{
							// The stored value is the NBRS entry for this face slot, not the
							// listed cell c.
							parentCells[n] = Cell2Neighbor[start+i];
							n++;
							D = DataSet._T2NV[type][i];
							for (k = 0; k < D; k++)
							{
								s = np + DataSet._T2FV[type][i][k];
								v = Cell2VertexConnectivity[s];
								vertexMap[v]++;
							}
						}
					}
				}
			}

			// Used vertices are numbered in ascending parent order, not by first use: if parent
			// vertices 2, 5 and 9 are used, vectorL is [2,5,9] and vertexMap sends 5 to 1.
			NV = 0;
			for (i = 0; i < vertexMap.length; i++)
				if (vertexMap[i] > -1) NV++;
			
			v = 0;
			vectorL = new int[NV];
			for (i = 0; i < NV; i++) 
				vectorL[i] = -1;
			// The -1 test always holds, because v only moves forward through a freshly filled
			// array.
			for (i = 0; i < vertexMap.length; i++)
			{
				if (vertexMap[i] > -1)
				{
					if (-1 == vectorL[v])
					{
						vectorL[v] = i;
						v++;
					}
				}
			}
			// vertexMap is rebuilt as the inverse of vectorL, and unused vertices go back to -1.
			for (i = 0; i < vertexMap.length; i++) 
				vertexMap[i] = -1;
			for (i = 0; i < NV; i++) 
				vertexMap[vectorL[i]] = i;
				
			connectivity = new int[NC*4];
			M = 0;
			for (j = 0; j < cellList.length; j++)
			{
				c = cellList[j];
				nf = Cell2FaceX[c];
				start = Cell2FaceC[c];
				np = Cell2VertexC[c];
				type = Cell2Type[c];
				for (i = 0; i < nf; i++)
				{
					s = NFace[start+i];
					if (0 == value[s])
					{
						for (k = 0; k < DataSet._T2NV[type][i]; k++)
						{
							v = Cell2VertexConnectivity[np+DataSet._T2FV[type][i][k]];
							connectivity[4*M+k] = vertexMap[v];
						}
						// Short faces repeat their last table vertex, so a triangular face (a,b,c)
						// is stored as (a,b,c,c).
						for (k = DataSet._T2NV[type][i]; k < 4; k++)
						{
							v = Cell2VertexConnectivity[np+DataSet._T2FV[type][i][DataSet._T2NV[type][i]-1]];
							connectivity[4*M+k] = vertexMap[v];
						}
						M++;
					}
				}
			}
			value = null;
			
			// The output is always 3D, with three floats per compact vertex in vectorL order.
			coordinates = new float[NV*3];
			for (i = 0; i < NV; i++)
			{
				k = 3*i;
				v = vectorL[i];
				coordinates[k]   = (float) xc[v];
				coordinates[k+1] = (float) yc[v];
				coordinates[k+2] = (float) zc[v];
			}
			
			MiniDataSet mds = new MiniDataSet();
			mds.Dimension           = 3;
			mds.isMeshless          = false;
			mds.NumberOfCells        = NC;
			mds.NumberOfVertices     = NV;
			mds.Coordinates          = coordinates;
			mds.Cell2VertexConnectivity = connectivity;
			mds.MapCells2ParentCells = parentCells;
			mds.MapVertices2ParentVertices = vectorL; 
			coordinates = null;
			vertexMap = null;
			vectorL = null;
			connectivity = null;
			parentCells = null;
			xc = yc = zc = null;
			Cell2Neighbor  = null;
			Cell2VertexC   = null;
			Cell2VertexConnectivity   = null;
			Cell2FaceX    = null;
			Cell2FaceC     = null;
			NFace   = null;
			Cell2Type  = null;
			System.gc();
			return mds;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}
	
	/**
	 * The same outer-face quad builder as makeCompactConnectivity3D, but face vertices are read
	 * from the face-to-vertex arrays. getL2CX gives each face's vertex count, getL2CC its start
	 * and getL2VT the vertex ids, so cell types are not consulted.
	 */
	private static MiniDataSet makeCompactConnectivity3D_2(DataSet ds, int[] cells1, int[] cells2) throws AcrErrorException
	{	
		try
		{
			int i, c, j, k, n, v, NV, L, LINKS, M, NC, s, D, nf, start, k2;
			int[] Cell2Neighbor, parentCells, Cell2FaceX, vertexMap, Cell2FaceC, NFace, Cell2Type, value, vectorL, cellList, Face2VertexX, Face2VertexC, Face2Vertex, connectivity;
			float[] coordinates;
			double[] xc, yc, zc;
		
			xc = ds.getXC();
			yc = ds.getYC();
			zc = ds.getZC();
			LINKS = ds.getLINKS();
			NV = ds.getNumberOfVertices();
			Face2VertexX = ds.getL2CX();
			Face2VertexC = ds.getL2CC();
			Face2Vertex = ds.getL2VT();
			Cell2FaceX = ds.getM2NX();
			Cell2FaceC = ds.getM2NC();
			Cell2Neighbor = ds.getNBRS();
			NFace = ds.getNFACE();
			Cell2Type = ds.getM2TX();
			// > Identify region cells
			M = 0;
			if (null != cells1) M += cells1.length;
			if (null != cells2) M += cells2.length;
			if (0 == M) 
				throw new AcrErrorException("makeCompactConnectivity3D: no data.");
			cellList = new int[M];
			M = 0;
			if (null != cells1)
			{
				NC = cells1.length;
				for (i = 0; i < NC; i++)
				{
					c = cells1[i];
					cellList[M] = c;
					M++;
				}
			}
			if (null != cells2)
			{
				NC = cells2.length;
				for (i = 0; i < NC; i++)
				{
					c = cells2[i];
					cellList[M] = c;
					M++;
				}
			}
			if (cellList.length != M) 
				throw new AcrErrorException("makeCompactConnectivity3D: Inconsistency in cellList.");
			NC = M;

			value = new int[LINKS];
			for (i = 0; i < LINKS; i++) 
				value[i] = -1;
			for (j = 0; j < NC; j++)
			{
				c = cellList[j];
				nf = Cell2FaceX[c];
				start = Cell2FaceC[c];
				for (i = 0; i < nf; i++)
				{
					s = NFace[start+i];
					value[s]++;
				}
			}
	
			NC = 0;
			for (i = 0; i < LINKS; i++) 
				if (0 == value[i]) ++NC;
			
			parentCells = new int[NC];
			for (i = 0; i < NC; i++) 
				parentCells[i] = -1;

			vertexMap = new int[NV];
			for (i = 0; i < NV; i++) 
				vertexMap[i] = -1;
			
			n = 0;
			for (j = 0; j < cellList.length; j++)
			{
				c = cellList[j];
				nf = Cell2FaceX[c];
				start = Cell2FaceC[c];
				for (i = 0; i < nf; i++)
				{
					s = NFace[start+i];
					if (0 == value[s])
					{
						if (-1 == parentCells[n])
						{
							parentCells[n] = Cell2Neighbor[start+i];
							n++;
							// Every vertex of the face is marked, including any beyond the fourth,
							// so those vertices still get coordinates even though no quad refers
							// to them.
							D = Face2VertexX[s];
							for (k = 0; k < D; k++)
							{
								v = Face2Vertex[k+Face2VertexC[s]];
								vertexMap[v]++;
							}
						}
					}
				}
			}

			NV = 0;
			for (i = 0; i < vertexMap.length; i++)
				if (vertexMap[i] > -1) NV++;
			
			v = 0;
			vectorL = new int[NV];
			for (i = 0; i < NV; i++) 
				vectorL[i] = -1;
			for (i = 0; i < vertexMap.length; i++)
			{
				if (vertexMap[i] > -1)
				{
					if (-1 == vectorL[v])
					{
						vectorL[v] = i;
						v++;
					}
				}
			}
			for (i = 0; i < vertexMap.length; i++) 
				vertexMap[i] = -1;
			for (i = 0; i < NV; i++) 
				vertexMap[vectorL[i]] = i;
				
			connectivity = new int[NC*4];
			M = 0;
			for (j = 0; j < cellList.length; j++)
			{
				c = cellList[j];
				nf = Cell2FaceX[c];
				start = Cell2FaceC[c];
				for (i = 0; i < nf; i++)
				{
					s = NFace[start+i];
					if (0 == value[s])
					{
						// Faces with more than four vertices are cut to their first four, so
						// pentagon (a,b,c,d,e) is stored as (a,b,c,d), while triangle (a,b,c) is
						// padded to (a,b,c,c).
						L = Math.min(Face2VertexX[s], 4);
						k2 = Face2VertexC[s];
						for (k = 0; k < L; k++)
						{
							v = Face2Vertex[k+k2];
							connectivity[4*M+k] = vertexMap[v];
						}
						for (k = L; k < 4; k++)
						{
							connectivity[4*M+k] = connectivity[4*M+L-1];
						}
						M++;
					}
				}
			}
			
			value = null;
			
			coordinates = new float[NV*3];
			for (i = 0; i < NV; i++)
			{
				k = 3*i;
				v = vectorL[i];
				coordinates[k]   = (float) xc[v];
				coordinates[k+1] = (float) yc[v];
				coordinates[k+2] = (float) zc[v];
			}
			
			MiniDataSet mds = new MiniDataSet();
			mds.Dimension           = 3;
			mds.isMeshless          = false;
			mds.NumberOfCells       = NC;
			mds.NumberOfVertices    = NV;
			mds.Coordinates         = coordinates;
			mds.Cell2VertexConnectivity = connectivity;
			mds.MapCells2ParentCells = parentCells;
			mds.MapVertices2ParentVertices = vectorL; 
			coordinates = null;
			vertexMap = null;
			vectorL = null;
			connectivity = null;
			parentCells = null;
			xc = yc = zc = null;
			Cell2Neighbor  = null;
			Face2VertexX   = null;
			Face2VertexC   = null;
			Face2Vertex   = null;
			Cell2FaceX    = null;
			Cell2FaceC     = null;
			NFace   = null;
			Cell2Type  = null;
			System.gc();
			return mds;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}


	
// define regions
	
	private static MiniDataSet doGridlessRegion(DataSet ds, Region region) throws AcrErrorException
	{
		// Shows a meshless region as points only. For a pair region each point is the NBRS entry
		// at face slot sides[n] of cells[n], used as an index into X, Y and Z. For every other
		// type, matched pairs included, the point is the listed cell itself.
		try
		{
			int n, k;
			int np, N,  nn, Dim;
			int[] cells, sides;
			double[] X, Y, Z;
			float[] P;
			MiniDataSet mds = null;
			X  = ds.getX();
			Y  = ds.getY();
			Z  = ds.getZ();
			Dim = ds.getDim();
			cells = region.getCells();
			N  = cells.length;
		
			P = new float[N*Dim];
			if (region.isTypePair())
			{
				int[] Cell2FaceC = ds.getM2NC();
				int[] Cell2Neighbor = ds.getNBRS();
				sides = region.getSides();
				for (n = 0; n < N; n++)
				{
					np = cells[n];
					// The face slot is the cell's start in the flat face arrays plus its side;
					// with start 12 and side 2, Cell2Neighbor[14] is read.
					nn = sides[n] + Cell2FaceC[np];
					k = Cell2Neighbor[nn];
					P[Dim*n]     = (float) X[k];
					P[Dim*n + 1] = (float) Y[k];
					if (3 == Dim)
					{
						P[Dim*n + 2] = (float) Z[k];
					}
				}
			}
			else
			{
				for (n = 0; n < N; n++)
				{
					np = cells[n];
					P[Dim*n]     = (float) X[np];
					P[Dim*n + 1] = (float) Y[np];
					if (3 == Dim)
					{
						P[Dim*n + 2] = (float) Z[np];
					}
				}
			}
		
			mds = new MiniDataSet();
			mds.isMeshless  	  	     = true;
			mds.Dimension            	 = Dim;
			// The vertex and cell counts both equal the number of listed cells, and no
			// connectivity or maps are kept.
			mds.NumberOfVertices     	 = N;
			mds.NumberOfCells        	 = N;
			mds.Coordinates         	 = P;
			mds.Cell2VertexConnectivity  = null;  
			mds.MapVertices2ParentVertices = null; 
				
			return mds;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}

	/**
	 * Debug view of a meshless region as fan triangles. Pair types triangulate exactly the listed
	 * faces, and the other types triangulate the outer faces of the listed cells; both paths read
	 * the face-to-vertex arrays.
	 */
	private static MiniDataSet doGridlessRegionDebug(DataSet ds, Region region) throws AcrErrorException
	{
		MiniDataSet mds;
		if (region.isTypePair())
		{
			mds = makeCompactConnectivity3D_4_Pair(ds, region.getCells(), region.getSides(), null, null);
		}
		else
		if (region.isTypeMatchedPair() || region.isTypePeriodic())
		{
			mds = makeCompactConnectivity3D_4_Pair(ds, region.getCells(), region.getSides(), region.getCells2(), region.getSides2());
		}
		else
		if (region.isTypeCorrelatedCells())
		{
			mds = makeCompactConnectivity3D_4(ds, region.getCells(),  region.getCells2());
		}
		else
		{
			mds = makeCompactConnectivity3D_4(ds, region.getCells(), null);
		}
		return mds;
	}
	
	/**
	 * Draws each boundary edge of a 2D region as its own degenerate quad. Vertices are not shared:
	 * every edge gets four fresh vertices, so the vertex count is four times the edge count and
	 * the connectivity is the identity.
	 */
	private static MiniDataSet doRegion2D_pair(DataSet dataSet, Region region, boolean matched) throws AcrErrorException
	{
		try
		{
			int[] 	Cell2VertexConnectivity = null, Cell2Type, Cell2VertexC;
			int[]	cells, sides, cells2, sides2;
			int NP, N, N2, n, np, nn, k0, k1, v0, v1, type, M;
			float[] coordinates;
			double[] xc, yc;
			xc = dataSet.getXC();
			yc = dataSet.getYC();
			Cell2VertexConnectivity = dataSet.getVertexData();
			Cell2Type  = dataSet.getM2TX();
			Cell2VertexC  = dataSet.getM2CC();
			cells = region.getCells();
			sides = region.getSides();
			cells2 = null;
			sides2 = null;
			if (matched)
			{
				cells2 = region.getCells2();
				sides2 = region.getSides2();
			}
			N = cells.length;
			N2 = 0;
			if (matched)
			{
				N2 = cells2.length;
			}
			NP = N + N2;
		
			// every face edge is stored as a degenerate quadrilateral v0, v1, v1, v0
			M = 4 * NP;
			coordinates = new float[2*M];
			int[] vertexConnectivity = new int[M];
			for (n = 0; n < N; n++)
			{
				np = cells[n];
				nn = sides[n];
				type = Cell2Type[np];
				// Only entries 0 and 1 of the padded face row are read, giving the two vertices
				// stored for this edge.
				v0 = Cell2VertexConnectivity[Cell2VertexC[np] + TYPE_TO_FACE_VERTICES[type][nn][0]];
				v1 = Cell2VertexConnectivity[Cell2VertexC[np] + TYPE_TO_FACE_VERTICES[type][nn][1]];
				k0 = 8*n;
				coordinates[k0] 	= (float) xc[v0];
				coordinates[k0+1]	= (float) yc[v0];
				coordinates[k0+2]	= (float) xc[v1];
				coordinates[k0+3]	= (float) yc[v1];
				coordinates[k0+4]	= (float) xc[v1];
				coordinates[k0+5]	= (float) yc[v1];
				coordinates[k0+6]	= (float) xc[v0];
				coordinates[k0+7]	= (float) yc[v0];
			}
			if (matched)
			{
				for (n = 0; n < N2; n++)
				{
					np = cells2[n];
					nn = sides2[n];
					type = Cell2Type[np];
					v0 = Cell2VertexConnectivity[Cell2VertexC[np] + TYPE_TO_FACE_VERTICES[type][nn][0]];
					v1 = Cell2VertexConnectivity[Cell2VertexC[np] + TYPE_TO_FACE_VERTICES[type][nn][1]];
					// Second-list edges follow the first ones, starting at edge N.
					k0 = 8*(N+n);
					coordinates[k0] 	 = (float) xc[v0];
					coordinates[k0+1]	 = (float) yc[v0];
					coordinates[k0+2]	 = (float) xc[v1];
					coordinates[k0+3]	 = (float) yc[v1];
					coordinates[k0+4]	 = (float) xc[v1];
					coordinates[k0+5]	 = (float) yc[v1];
					coordinates[k0+6]	 = (float) xc[v0];
					coordinates[k0+7]	 = (float) yc[v0];
				}
			}
			// k1, v0 and v1 are reused here as plain offsets 4n+1 to 4n+3, so edge 1 gets
			// connectivity 4, 5, 6 and 7.
			for (n = 0; n < NP; n++)
			{
				k0 = 4*n;
				k1 = k0 + 1;
				v0 = k1 + 1;
				v1 = v0 + 1;
				vertexConnectivity[k0] = k0;
				vertexConnectivity[k1] = k1;
				vertexConnectivity[v0] = v0;
				vertexConnectivity[v1] = v1;
			}
		
			MiniDataSet mds = new MiniDataSet();
			mds.isMeshless            = false;
			mds.Coordinates            = coordinates;
			mds.Dimension              = 2;
			mds.NumberOfCells          = NP;
			mds.NumberOfVertices       = M;
			mds.ParentRegionName       = region.getName();
			mds.Cell2VertexConnectivity= vertexConnectivity;
			mds.MapCells2ParentCells   = new int[NP];
			// The cell map lists the first cells and then the second ones, in edge order.
			System.arraycopy(cells, 0, mds.MapCells2ParentCells, 0, N);
			if (matched) System.arraycopy(cells2, 0, mds.MapCells2ParentCells, N, N2);
			coordinates = null;
			vertexConnectivity = null;
			Cell2VertexConnectivity  = null;
			Cell2Type = null;
			Cell2VertexC = null;
			cells = null;
			sides = null;
			cells2 = null;
			sides2 = null;
			return mds;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}
	
	/**
	 * Draws each listed 2D cell with four private vertices, so cells never share vertices.
	 * Coordinates follow cell order and the connectivity is the identity.
	 */
	private static MiniDataSet doRegion2D_list(DataSet dataSet, Region region, boolean matched) throws AcrErrorException
	{
		try
		{
			int[] Cell2VertexConnectivity, Cell2VertexX, Cell2VertexC;
			int[] cells, cells2;
			int N, N2, n, np, k, l, i, nv, NP, M;
			float[] coordinates;
			double[] xc, yc;
			xc = dataSet.getXC();
			yc = dataSet.getYC();
			Cell2VertexConnectivity = dataSet.getVertexData();
			Cell2VertexX  = dataSet.getM2CX();
			Cell2VertexC  = dataSet.getM2CC();
			cells = region.getCells();
			cells2 = null;
			if (matched)
			{
				cells2 = region.getCells2();
			}
			N = cells.length;
			N2 = 0;
			if (matched)
			{
				N2 = cells2.length;
			}
			NP = N + N2;
		
			M = 4 * NP;
			coordinates = new float[2*M];
			int[] vertexConnectivity = new int[M];
			for (n = 0; n < N; n++)
			{
				np = cells[n];
				nv = Cell2VertexX[np];
				k = Cell2VertexC[np];
				l = 8*n;
				for (i = 0; i < nv; i++)
				{
					coordinates[l+2*i]      = (float) xc[Cell2VertexConnectivity[i+k]];
					coordinates[l+2*i+1]    = (float) yc[Cell2VertexConnectivity[i+k]];
				}
				// Cells with fewer than four vertices repeat the coordinates of their last vertex;
				// for a triangle as cell 2, floats 22 and 23 copy those at 20 and 21.
				for (i = nv; i < 4; i++)
				{
					coordinates[l+2*i]      = (float) xc[Cell2VertexConnectivity[nv-1+k]];
					coordinates[l+2*i+1]    = (float) yc[Cell2VertexConnectivity[nv-1+k]];
				}
			}
			if (matched)
			{
				for (n = 0; n < N2; n++)
				{
					np = cells2[n];
					nv = Cell2VertexX[np];
					k = Cell2VertexC[np];
					l = 8*(N+n);
					for (i = 0; i < nv; i++)
					{
						coordinates[l+2*i]       = (float) xc[Cell2VertexConnectivity[i+k]];
						coordinates[l+2*i+1]     = (float) yc[Cell2VertexConnectivity[i+k]];
					}
					for (i = nv; i < 4; i++)
					{
						coordinates[l+2*i]      = (float) xc[Cell2VertexConnectivity[nv-1+k]];
						coordinates[l+2*i+1]    = (float) yc[Cell2VertexConnectivity[nv-1+k]];
					}
				}
			}
			for (n = 0; n < NP; n++)
			{
				for (i = 0; i < 4; i++)
				{
					vertexConnectivity[4*n+i] = 4*n+i;
				}
			}
			MiniDataSet mds = new MiniDataSet();
			mds.isMeshless             = false;
			mds.Coordinates             = coordinates;
			mds.Dimension               = 2;
			mds.NumberOfCells           = NP;
			mds.NumberOfVertices        = M;
			mds.ParentRegionName        = region.getName();
			mds.Cell2VertexConnectivity = vertexConnectivity;
			mds.MapCells2ParentCells    = new int[NP];
			System.arraycopy(cells, 0, mds.MapCells2ParentCells, 0, N);
			if (matched) System.arraycopy(cells2, 0, mds.MapCells2ParentCells, N, N2);
			coordinates = null;
			vertexConnectivity = null;
			Cell2VertexConnectivity  = null;
			Cell2VertexX = null;
			Cell2VertexC = null;
			cells = null;
			cells2 = null;
			return mds;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}
	
	/**
	 * Joins the first (cell, side) list, and for matched regions the second, into parallel arrays.
	 * It then builds quads from the face-to-vertex arrays if getL2VT() is non-null, else from the
	 * reference type tables. There is no catch here, so runtime exceptions raised in this method
	 * propagate unchanged, while the builders it calls wrap their own.
	 */
	private static MiniDataSet doRegion3D_pair(DataSet dataSet, Region region, boolean matched) throws AcrErrorException
	{
			int[] cells1, sides1, cells2, sides2;
			int ns, N1, N2, n;
			int[] cells, sides;
		
			cells1 = region.getCells();
			sides1 = region.getSides();
			cells2 = null;
			sides2 = null;
			if (matched)
			{
				cells2 = region.getCells2();
				sides2 = region.getSides2();
			}
			N1 = cells1.length;
			N2 = 0;
			if (matched)
			{
				N2 = cells2.length;
			}
			cells = new int[N1+N2];
			sides = new int[N1+N2];
			ns = N1;
			for (n = 0; n < N1; n++)
			{
				cells[n] = cells1[n];
				sides[n] = sides1[n];
			}
			for (n = 0; n < N2; n++)
			{
				cells[n+ns] = cells2[n];
				sides[n+ns] = sides2[n];
			}
			MiniDataSet mds = null;
			if (null != dataSet.getL2VT())
				mds = doRegion3D_pair_2(dataSet, cells, sides);
			else
				mds = doRegion3D_pair_1(dataSet, cells, sides); 
			cells1 = null;
			cells2 = null;
			cells = null;
			sides = null;
			return mds;
        }

	/**
	 * Builds quads for explicit (cell, side) faces using DataSet._T2NV and _T2FV on each cell's
	 * type. Vertices are numbered by first use, and each face is padded to four entries by
	 * repeating its last vertex.
	 */
	private static MiniDataSet doRegion3D_pair_1(DataSet ds, int[] cells, int[] sides) throws AcrErrorException
	{
		try
		{
			double[] X, Y, Z;
			int[] faceVertices, vertexMap, connectivity, Cell2Type, Cell2VertexConnectivity, Cell2VertexC;
			int NV, M, k, n, nn, np, nv, np1, NVP, type;
			
			float[] P;
			X  = ds.getXC();
			Y  = ds.getYC();
			Z  = ds.getZC();
			Cell2VertexConnectivity = ds.getVertexData();
			Cell2Type    = ds.getM2TX();
			Cell2VertexC = ds.getM2CC();
			NVP = ds.getNumberOfVertices();
			
			M = cells.length;
			NV = 0;
			k  = 0;
			// vertexMap sends a parent vertex to its compact index and stays -1 while the vertex
			// is unused; faceVertices below is its inverse.
			vertexMap = new int[NVP];
			for (int i = 0; i < NVP; i++)
				vertexMap[i] = -1;
			for (n = 0; n < M; n++)
			{
				np = cells[n];
				nn = sides[n];
				type = Cell2Type[np]; 
				nv = DataSet._T2NV[type][nn];
				for (k = 0; k < nv; k++)
				{
					np1 = DataSet._T2FV[type][nn][k];
					np1 += Cell2VertexC[np];
					np1 = Cell2VertexConnectivity[np1];
					if (-1 == vertexMap[np1])
					{
						vertexMap[np1] = NV;
						NV++;
					}
				}
			}
			
			faceVertices = new int[NV];
			for (int i = 0; i < NVP; i++)
			{
				if (vertexMap[i] > -1)
				{
					faceVertices[vertexMap[i]] = i;
				}
			}
			
			connectivity = new int[M*4];
			for (n = 0; n < M; n++)
			{
				nn = sides[n];
				np = cells[n];
				type = Cell2Type[np]; 
				k = 4*n;
				nv = DataSet._T2NV[type][nn];
				for (int i = 0; i < nv; i++)
				{
					np1 = DataSet._T2FV[type][nn][i];
					np1 += Cell2VertexC[np];
					np1 = Cell2VertexConnectivity[np1];
					connectivity[k+i] = vertexMap[np1];
				}
				for (int i = nv; i < 4; i++)
				{
					// Padding repeats the face's last table vertex, so a triangular face (a,b,c)
					// becomes (a,b,c,c).
					np1 = DataSet._T2FV[type][nn][nv-1];
					np1 += Cell2VertexC[np];
					np1 = Cell2VertexConnectivity[np1];
					connectivity[k+i] = vertexMap[np1];
				}
			}


				// Dimension is fixed at 3, so the z test below always passes.
				int Dim = 3;
				P = new float[Dim*NV];
			for (int v = 0; v < NV; v++)
			{
				np = faceVertices[v];
				P[Dim*v]     = (float) X[np];
				P[Dim*v + 1] = (float) Y[np];
				if (3 == Dim)
				{
					P[Dim*v+2] = (float) Z[np];
				}
			}
		
			MiniDataSet mds = new MiniDataSet();
			mds.Dimension           = Dim;
			mds.isMeshless          = false;
			mds.NumberOfCells        = M;
			mds.Coordinates          = P;
			mds.NumberOfVertices     = NV;
			mds.Cell2VertexConnectivity = connectivity;
			// No cell map is stored; output face n comes from cells[n] and sides[n].
			mds.MapVertices2ParentVertices = faceVertices; 
			NVP = M = NV = 0;
			nn = Dim = 0;
			np = nv = n = k = np1 = type = 0;
			X = Y = Z = null;
			faceVertices = vertexMap = connectivity = Cell2VertexConnectivity = Cell2Type = Cell2VertexC = null;
			P = null;
			return mds;	
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}
		
	/**
	 * Same as doRegion3D_pair_1, but the face is looked up through NFace from the cell's face
	 * slot, and its vertices are read from the face-to-vertex arrays.
	 */
	private static MiniDataSet doRegion3D_pair_2(DataSet ds, int[] cells, int[] sides) throws AcrErrorException
	{
		try
		{
			double[] X, Y, Z;
			int[] Cell2FaceC, NFace, faceVertices, vertexMap, connectivity, Face2VertexX, Face2VertexC, Face2Vertex;
			int NV, M, k, np, nf, nv, np1, NVP;
			float[] P;
			X  = ds.getXC();
			Y  = ds.getYC();
			Z  = ds.getZC();
			NVP = ds.getNumberOfVertices();
			Cell2FaceC   = ds.getM2NC();
			NFace  = ds.getNFACE();
			Face2VertexX = ds.getL2CX();
			Face2VertexC = ds.getL2CC();
			Face2Vertex   = ds.getL2VT();
			
			M = cells.length;
			NV = 0;
			k  = 0;
			vertexMap = new int[NVP];
			for (int i = 0; i < NVP; i++)
				vertexMap[i] = -1;
			for (int n = 0; n < M; n++)
			{
				np = cells[n];
				nf = sides[n];
				// nf turns from a local side index into a global face index, and np is reused as
				// that face's start in Face2Vertex.
				nf = NFace[nf+Cell2FaceC[np]];
				nv = Face2VertexX[nf];
				np = Face2VertexC[nf];
				for (k = 0; k < nv; k++)
				{
					np1 = Face2Vertex[np + k];
					if (-1 == vertexMap[np1])
					{
						vertexMap[np1] = NV;
						NV++;
					}
				}
			}
			
			faceVertices = new int[NV];
			for (int i = 0; i < NVP; i++)
			{
				if (vertexMap[i] > -1)
				{
					faceVertices[vertexMap[i]] = i;
				}
			}
			
			connectivity = new int[M*4];
			for (int n = 0; n < M; n++)
			{
				nf = sides[n];
				np = cells[n];
				nf = NFace[nf+Cell2FaceC[np]];
				nv = Face2VertexX[nf];
				np = Face2VertexC[nf];
				k = 4*n;
				// Faces are cut to at most four vertices and short faces repeat their last one, so
				// a pentagon keeps only its first four corners.
				nv = Math.min(nv, 4);
				for (int i = 0; i < nv; i++)
				{
					np1 = Face2Vertex[np+i];
					connectivity[k+i] = vertexMap[np1];
				}
				for (int i = nv; i < 4; i++)
				{
					connectivity[k+i] = connectivity[k+nv-1];
				}
			}


			int Dim = 3;
			P = new float[Dim*NV];
			for (int v = 0; v < NV; v++)
			{
				np = faceVertices[v];
				P[Dim*v]     = (float) X[np];
				P[Dim*v + 1] = (float) Y[np];
				if (3 == Dim)
				{
					P[Dim*v+2] = (float) Z[np];
				}
			}
		
			MiniDataSet mds = new MiniDataSet();
			mds.Dimension           	   = Dim;
			mds.isMeshless                 = false;
			mds.NumberOfCells        	   = M;
			mds.Coordinates                = P;
			mds.NumberOfVertices           = NV;
			mds.Cell2VertexConnectivity    = connectivity;
			mds.MapVertices2ParentVertices = faceVertices; 
			
			NVP = M = NV = 0;
			nf = Dim = 0;
			np = nv = k = np1 = 0;
			X = Y = Z = null;
			Cell2FaceC = NFace = faceVertices = vertexMap = connectivity = Face2VertexX = Face2VertexC = Face2Vertex = null;
			P = null;
			return mds;	
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}
	
		
	/**
	 * Builds outer-face quads of the region cells, plus the second list for correlated regions,
	 * using the face-array builder when getL2VT() is non-null.
	 */
	private static MiniDataSet doRegion3D_list(DataSet dataSet, Region region, boolean matched) throws AcrErrorException
	{
		int[] cells, cells2;
		cells = region.getCells();
		cells2 = null;
		if (matched)
		{
			cells2 = region.getCells2();
		}

		MiniDataSet mds = null;

		if (null != dataSet.getL2VT())
			mds = makeCompactConnectivity3D_2(dataSet, cells, cells2);  
		else
			mds = makeCompactConnectivity3D(dataSet, cells, cells2);  

		cells = null;
		cells2 = null;
		return mds;
	}
		

// tools (for polyCells)
	
	public static int t2nv(int type, int nn, int nf)
	{
		// Vertex count of local face nn of a cell with the given type and nf faces. Types 0 to 5
		// use the fixed table, and type 6 faces always have two vertices. Type 7 has nf-2
		// four-vertex side faces followed by two faces of nf-2 vertices, and type 8 has nf-1
		// triangles followed by one face of nf-1 vertices. With type 7 and nf 7, faces 0 to 4 give
		// 4 and faces 5 and 6 give 5. Negative types, type 9 and above, and nn past the last face
		// return -10000000.
		if (type < 0)
		{
							  return -10000000;
		}
		else if (type < 6)
		{
							  return DataSet._T2NV[type][nn];
		}
		else if (6 == type)
		{
							  return 2;
		}
		else if (7 == type)
		{
						if (nn < nf - 2)
						{
							  return 4;
						}
						else if (nn >= nf)
						{
							  return -10000000;
						}
						else
						{
							  return nf - 2;
						}
		}
		else if (8 == type)
		{
						if (nn < nf - 1)
						{
							  return 3;
						}
						else if (nn >= nf)
						{
							  return -10000000;
						}
						else
						{
							  return nf - 1;
						}
		}
		else if (9 == type)
		{
							  return -10000000;
		}
		return -10000000;
	}
	
	public static int t2fv(int type, int nn, int i, int nf)
	{
		// Position of vertex i of face nn within the cell's vertex list, for adding to the cell's
		// start offset. Types 0 to 5 read T2FV_A. A type 6 face nn runs from vertex nn-1 to vertex
		// nn, wrapping so that face 0 of a four-face cell is (3,0). Out-of-range input returns
		// -10000000.
		if (type < 0)
		{
							  return -10000000;
		}
		else if (type < 6)
		{
							  return T2FV_A[type][nn][i];
		}
		else if (6 == type)
		{
						if (i < 0 || i > 1)
						{
							  return -10000000;
						}
						else if (nn < 0 || nn > nf-1)
						{
							  return -10000000;
						}
						else if (0 == i)
						{
						if (0 == nn)
							  return nf - 1;
						else
							  return nn - 1;
						}
						else 
						{
								  return nn;
						}
		}
		else if (7 == type)
		{
						// Type 7 treats vertices 0 to np-1 and np to 2np-1 as two rings. Side face
						// nn is (nn, nn-1, nn-1+np, nn+np), wrapping within the ring; face np
						// lists the first ring in order and the last face lists the second ring
						// reversed. With nf 7, face 0 is (0,4,9,5) and face 6 is (9,8,7,6,5).
						int np = nf - 2;
						if (nn < np)
						{
							if (0 == i)
								  return nn;
							else if (1 == i)
								  return (nn - 1 + np) % np;
							else if (2 == i)
								  return (nn - 1 + np) % np + np;
							else if (3 == i)
								  return nn + np;
							else
								  return -10000000;
						}
						else if (nn < nf - 1)
						{
							  return i;
						}
						else
						{
							  return 2 * np - i - 1;
						}
		}
		else if (8 == type)
		{
							// Type 8 side face nn is (nn, nn-1, nf-1), wrapping over the nf-1 base
							// vertices, and the last face lists the base in order; with nf 6, face
							// 0 is (0,4,5).
							if (nn < nf - 1)
							{
								if (0 == i)
									  return nn;
								else if (1 == i)
									  return (nn - 1 + nf - 1) % (nf - 1);
								else if (2 == i)
									  return nf - 1;
								else
									  return -10000000;
							}
							else 
							{
								  return i;
							}
		}
		else if (9 == type)
		{
							  return -10000000;
		}
		return -10000000;
	}
	

	/**
	 * Draws the outer faces of the listed cells as line segments, two compact vertex indices per
	 * segment and one segment per face edge, closing edge included. An edge shared by two outer
	 * faces is emitted once for each face. NumberOfCells counts segments, while the cell map holds
	 * one NBRS entry per face.
	 */
	private static MiniDataSet makeCompactConnectivity3D_3(DataSet ds, int[] cells1, int[] cells2) throws AcrErrorException
	{	
		try
		{
			int i, c, j, n, v, NV, LINKS, M, NC, NL, s, D, nf, start, k2, k, k3;
			int[] Cell2Neighbor, parentCells, Cell2FaceX, vertexMap, Cell2FaceC, NFace, Cell2Type, value, vectorL, cellList, Face2VertexX, Face2VertexC, Face2Vertex, segments;
			float[] coordinates;
			double[] xc, yc, zc;
		
			xc = ds.getXC();
			yc = ds.getYC();
			zc = ds.getZC();
			LINKS = ds.getLINKS();
			NV = ds.getNumberOfVertices();
			Face2VertexX = ds.getL2CX();
			Face2VertexC = ds.getL2CC();
			Face2Vertex = ds.getL2VT();
			Cell2FaceX = ds.getM2NX();
			Cell2FaceC = ds.getM2NC();
			Cell2Neighbor = ds.getNBRS();
			NFace = ds.getNFACE();
			Cell2Type = ds.getM2TX();
			// > Identify region cells
			M = 0;
			if (null != cells1) M += cells1.length;
			if (null != cells2) M += cells2.length;
			if (0 == M) 
				throw new AcrErrorException("makeCompactConnectivity3D: no data.");
			cellList = new int[M];
			M = 0;
			if (null != cells1)
			{
				NC = cells1.length;
				for (i = 0; i < NC; i++)
				{
					c = cells1[i];
					cellList[M] = c;
					M++;
				}
			}
			if (null != cells2)
			{
				NC = cells2.length;
				for (i = 0; i < NC; i++)
				{
					c = cells2[i];
					cellList[M] = c;
					M++;
				}
			}
			if (cellList.length != M) 
				throw new AcrErrorException("makeCompactConnectivity3D: Inconsistency in cellList.");
			NC = M;

			value = new int[LINKS];
			for (i = 0; i < LINKS; i++) 
				value[i] = -1;
			for (j = 0; j < NC; j++)
			{
				c = cellList[j];
				nf = Cell2FaceX[c];
				start = Cell2FaceC[c];
				for (i = 0; i < nf; i++)
				{
					s = NFace[start+i];
					value[s]++;
				}
			}
	
			NC = 0;
			NL = 0;
			for (i = 0; i < LINKS; i++) 
				if (0 == value[i]) 
				{
					++NC;
					// NL sums the vertex counts of the outer faces, which equals their edge count
					// because each face is a closed loop; a quad and a triangle give 7.
					NL += Face2VertexX[i];
				}
			
			parentCells = new int[NC];
			for (i = 0; i < NC; i++) 
				parentCells[i] = -1;

			vertexMap = new int[NV];
			for (i = 0; i < NV; i++) 
				vertexMap[i] = -1;
			
			n = 0;
			for (j = 0; j < cellList.length; j++)
			{
				c = cellList[j];
				nf = Cell2FaceX[c];
				start = Cell2FaceC[c];
				for (i = 0; i < nf; i++)
				{
					s = NFace[start+i];
					if (0 == value[s])
					{
						if (-1 == parentCells[n])
						{
							parentCells[n] = Cell2Neighbor[start+i];
							n++;
							D = Face2VertexX[s];
							for (k = 0; k < D; k++)
							{
								v = Face2Vertex[k+Face2VertexC[s]];
								vertexMap[v]++;
							}
						}
					}
				}
			}

			NV = 0;
			for (i = 0; i < vertexMap.length; i++)
				if (vertexMap[i] > -1) NV++;
			
			v = 0;
			vectorL = new int[NV];
			for (i = 0; i < NV; i++) 
				vectorL[i] = -1;
			for (i = 0; i < vertexMap.length; i++)
			{
				if (vertexMap[i] > -1)
				{
					if (-1 == vectorL[v])
					{
						vectorL[v] = i;
						v++;
					}
				}
			}
			for (i = 0; i < vertexMap.length; i++) 
				vertexMap[i] = -1;
			for (i = 0; i < NV; i++) 
				vertexMap[vectorL[i]] = i;
			// one line segment per face edge
			segments = new int[NL*2];
			k = 0;
			for (j = 0; j < cellList.length; j++)
			{
				c = cellList[j];
				nf = Cell2FaceX[c];
				start = Cell2FaceC[c];
				for (i = 0; i < nf; i++)
				{
					s = NFace[start+i];
					if (0 == value[s])
					{	
						k3 = Face2VertexX[s];
						k2 = Face2VertexC[s];
						for (D = 0; D < k3; D++)
						{
							segments[k] = vertexMap[Face2Vertex[k2+D]];
							k++;
							// The modulo closes the loop, so quad (a,b,c,d) yields (a,b), (b,c),
							// (c,d) and (d,a).
							segments[k] = vertexMap[Face2Vertex[k2+(D+1)%k3]];
							k++;
						}
					}
				}
			}
			
			value = null;
			
			coordinates = new float[NV*3];
			for (i = 0; i < NV; i++)
			{
				k = 3*i;
				v = vectorL[i];
				coordinates[k]   = (float) xc[v];
				coordinates[k+1] = (float) yc[v];
				coordinates[k+2] = (float) zc[v];
			}
			
			MiniDataSet mds = new MiniDataSet();
			mds.Dimension                  = 3;
			mds.isMeshless                 = true;
			mds.NumberOfCells              = NL;
			mds.Coordinates                = coordinates;
			mds.NumberOfVertices           = NV;
			mds.Cell2VertexConnectivity    = segments;
			mds.MapCells2ParentCells       = parentCells;
			mds.MapVertices2ParentVertices = vectorL; 
			coordinates = null;
			vertexMap = null;
			vectorL = null;
			segments = null;
			parentCells = null;
			xc = yc = zc = null;
			Cell2Neighbor  = null;
			Face2VertexX   = null;
			Face2VertexC   = null;
			Face2Vertex   = null;
			Cell2FaceX    = null;
			Cell2FaceC     = null;
			NFace   = null;
			Cell2Type  = null;
			System.gc();
			return mds;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}
	
	/**
	 * Triangulates the outer faces of the listed cells as fans from each face's first vertex,
	 * writing three compact vertex indices per triangle. NumberOfCells counts triangles, while the
	 * cell map holds one NBRS entry per face.
	 */
	private static MiniDataSet makeCompactConnectivity3D_4(DataSet ds, int[] cells1, int[] cells2) throws AcrErrorException
	{	
		try
		{
			int i, c, j, n, v, NV, LINKS, M, NC, s, D, nv, nf, start, k2, k, k3;
			int[] Cell2Neighbor, parentCells, Cell2FaceX, vertexMap, Cell2FaceC, NFace, Cell2Type, value, vectorL, cellList, Face2VertexX, Face2VertexC, Face2Vertex, segments;
			float[] coordinates;
			double[] xc, yc, zc;
		
			xc = ds.getXC();
			yc = ds.getYC();
			zc = ds.getZC();
			LINKS = ds.getLINKS();
			NV = ds.getNumberOfVertices();
			Face2VertexX = ds.getL2CX();
			Face2VertexC = ds.getL2CC();
			Face2Vertex = ds.getL2VT();
			Cell2FaceX = ds.getM2NX();
			Cell2FaceC = ds.getM2NC();
			Cell2Neighbor = ds.getNBRS();
			NFace = ds.getNFACE();
			Cell2Type = ds.getM2TX();
			// > Identify region cells
			M = 0;
			if (null != cells1) M += cells1.length;
			if (null != cells2) M += cells2.length;
			if (0 == M) 
				throw new AcrErrorException("makeCompactConnectivity3D: no data.");
			cellList = new int[M];
			M = 0;
			if (null != cells1)
			{
				NC = cells1.length;
				for (i = 0; i < NC; i++)
				{
					c = cells1[i];
					cellList[M] = c;
					M++;
				}
			}
			if (null != cells2)
			{
				NC = cells2.length;
				for (i = 0; i < NC; i++)
				{
					c = cells2[i];
					cellList[M] = c;
					M++;
				}
			}
			if (cellList.length != M) 
				throw new AcrErrorException("makeCompactConnectivity3D: Inconsistency in cellList.");
			NC = M;

			value = new int[LINKS];
			for (i = 0; i < LINKS; i++) 
				value[i] = -1;
			for (j = 0; j < NC; j++)
			{
				c = cellList[j];
				nf = Cell2FaceX[c];
				start = Cell2FaceC[c];
				for (i = 0; i < nf; i++)
				{
					s = NFace[start+i];
					value[s]++;
				}
			}
	
			// each face polygon is split into (vertices - 2) triangles
			NC = 0;
			D  = 0;
			for (i = 0; i < LINKS; i++) 
				if (0 == value[i]) 
				{
					++NC;
					// A quad and a pentagon add 2 and 3, so D ends at 5.
					D += (Face2VertexX[i]-2);
				}
			
			parentCells = new int[NC];
			for (i = 0; i < NC; i++) 
				parentCells[i] = -1;

			vertexMap = new int[NV];
			for (i = 0; i < NV; i++) 
				vertexMap[i] = -1;
			
			n = 0;
			for (j = 0; j < cellList.length; j++)
			{
				c = cellList[j];
				nf = Cell2FaceX[c];
				start = Cell2FaceC[c];
				for (i = 0; i < nf; i++)
				{
					s = NFace[start+i];
					if (0 == value[s])
					{
						if (-1 == parentCells[n])
						{
							parentCells[n] = Cell2Neighbor[start+i];
							n++;
							nv = Face2VertexX[s];
							k2 = Face2VertexC[s];
							for (k = 0; k < nv; k++)
							{
								v = Face2Vertex[k+k2];
								vertexMap[v]++;
							}
						}
					}
				}
			}

			NV = 0;
			for (i = 0; i < vertexMap.length; i++)
				if (vertexMap[i] > -1) NV++;
			
			v = 0;
			vectorL = new int[NV];
			for (i = 0; i < NV; i++) 
				vectorL[i] = -1;
			for (i = 0; i < vertexMap.length; i++)
			{
				if (vertexMap[i] > -1)
				{
					if (-1 == vectorL[v])
					{
						vectorL[v] = i;
						v++;
					}
				}
			}
			for (i = 0; i < vertexMap.length; i++) 
				vertexMap[i] = -1;
			for (i = 0; i < NV; i++) 
				vertexMap[vectorL[i]] = i;
			segments = new int[D*3];
			k2 = 0;
			for (j = 0; j < cellList.length; j++)
			{
				c = cellList[j];
				nf = Cell2FaceX[c];
				start = Cell2FaceC[c];
				for (i = 0; i < nf; i++)
				{
					s = NFace[start+i];
					if (0 == value[s])
					{
						// n is reused as the fan apex, the compact index of the face's first
						// vertex, so quad (a,b,c,d) gives triangles (a,b,c) and (a,c,d).
						n = vertexMap[Face2Vertex[Face2VertexC[s]]];
						for (k = 1; k < Face2VertexX[s]-1; k++)
						{
							k3 = Face2Vertex[Face2VertexC[s]+k];
							segments[k2] = n;
							k2++;
							segments[k2] = vertexMap[k3];
							k2++;
							segments[k2] = vertexMap[Face2Vertex[Face2VertexC[s]+k+1]];
							k2++;
						}
					}
				}
			}
			
			value = null;
			
			coordinates = new float[NV*3];
			for (i = 0; i < NV; i++)
			{
				k = 3*i;
				v = vectorL[i];
				coordinates[k]   = (float) xc[v];
				coordinates[k+1] = (float) yc[v];
				coordinates[k+2] = (float) zc[v];
			}
			
			MiniDataSet mds = new MiniDataSet();
			mds.Dimension                  = 3;
			mds.isMeshless                 = true;
			mds.NumberOfCells              = D;
			mds.Coordinates                = coordinates;
			mds.NumberOfVertices           = NV;
			mds.Cell2VertexConnectivity    = segments;
			mds.MapCells2ParentCells       = parentCells;
			mds.MapVertices2ParentVertices = vectorL; 
			coordinates = null;
			vertexMap = null;
			vectorL = null;
			segments = null;
			parentCells = null;
			xc = yc = zc = null;
			Cell2Neighbor  = null;
			Face2VertexX   = null;
			Face2VertexC   = null;
			Face2Vertex   = null;
			Cell2FaceX    = null;
			Cell2FaceC     = null;
			NFace   = null;
			Cell2Type  = null;
			System.gc();
			return mds;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}

	/**
	 * Fan-triangulates exactly the listed (cell, side) faces, without the outer-face test; each
	 * face is found through NFace from the cell's face slot. Unlike the other compact builders,
	 * the cell map stores the listed cell itself, one entry per face, while NumberOfCells counts
	 * triangles. sides1 and sides2 are read at the same positions as cells1 and cells2.
	 */
	private static MiniDataSet makeCompactConnectivity3D_4_Pair(DataSet ds, int[] cells1, int[] sides1, int[] cells2, int[] sides2) throws AcrErrorException
	{	
		try
		{
			int i, c, k, n, v, NV, LINKS, M, NC, np, s, D, nv, nf, k2;
			int[] Cell2Neighbor, parentCells, Cell2FaceX, vertexMap, Cell2FaceC, NFace, Cell2Type, vectorL, cellList, sideList, Face2VertexX, Face2VertexC, Face2Vertex, triangles;
			float[] coordinates;
			double[] xc, yc, zc;
		
			xc = ds.getXC();
			yc = ds.getYC();
			zc = ds.getZC();
			LINKS = ds.getLINKS();
			NV = ds.getNumberOfVertices();
			Face2VertexX = ds.getL2CX();
			Face2VertexC = ds.getL2CC();
			Face2Vertex = ds.getL2VT();
			Cell2FaceX = ds.getM2NX();
			Cell2FaceC = ds.getM2NC();
			Cell2Neighbor = ds.getNBRS();
			NFace = ds.getNFACE();
			Cell2Type = ds.getM2TX();
			// > Identify region cells
			M = 0;
			if (null != cells1) M += cells1.length;
			if (null != cells2) M += cells2.length;
			if (0 == M) 
				throw new AcrErrorException("makeCompactConnectivity3D: no data.");
			cellList = new int[M];
			sideList = new int[M];
			M = 0;
			if (null != cells1)
			{
				NC = cells1.length;
				for (i = 0; i < NC; i++)
				{
					c = cells1[i];
					s = sides1[i];
					cellList[M] = c;
					sideList[M] = s;
					M++;
				}
			}
			if (null != cells2)
			{
				NC = cells2.length;
				for (i = 0; i < NC; i++)
				{
					c = cells2[i];
					s = sides2[i];
					cellList[M] = c;
					sideList[M] = s;
					M++;
				}
			}
			if (cellList.length != M) 
				throw new AcrErrorException("makeCompactConnectivity3D: Inconsistency in cellList.");
			NC = M;
	
			// each face polygon is split into (vertices - 2) triangles
			D  = 0;
			// The triangle total is known before allocation: each listed face with k vertices adds
			// k-2.
			for (n = 0; n < NC; n++)
			{
				np = cellList[n];
				s  = sideList[n];
				nf = NFace[Cell2FaceC[np]+s];
				D += (Face2VertexX[nf]-2);
			}
						
			parentCells = new int[NC];
			for (i = 0; i < NC; i++) 
				parentCells[i] = -1;

			vertexMap = new int[NV];
			for (i = 0; i < NV; i++) 
				vertexMap[i] = -1;
			
			n = 0;
			for (i = 0; i < NC; i++)
			{
				np = cellList[i];
				s  = sideList[i];
				nf = NFace[Cell2FaceC[np]+s];
				// The cell map takes the listed cell, not its neighbour across the face.
				parentCells[n] = np;
				n++;
				nv = Face2VertexX[nf];
				k2 = Face2VertexC[nf];
				for (k = 0; k < nv; k++)
				{
					v = Face2Vertex[k+k2];
					vertexMap[v]++;
				}
			}

			// As in the other compact builders, used vertices are numbered in ascending parent
			// order, and vectorL maps them back.
			NV = 0;
			for (i = 0; i < vertexMap.length; i++)
				if (vertexMap[i] > -1) NV++;
			
			v = 0;
			vectorL = new int[NV];
			for (i = 0; i < NV; i++) 
				vectorL[i] = -1;
			for (i = 0; i < vertexMap.length; i++)
			{
				if (vertexMap[i] > -1)
				{
					if (-1 == vectorL[v])
					{
						vectorL[v] = i;
						v++;
					}
				}
			}
			for (i = 0; i < vertexMap.length; i++) 
				vertexMap[i] = -1;
			for (i = 0; i < NV; i++) 
				vertexMap[vectorL[i]] = i;
			triangles = new int[D*3];
			k2 = 0;
			for (n = 0; n < NC; n++)
			{
				np = cellList[n];
				s  = sideList[n];
				nf = NFace[Cell2FaceC[np]+s];
				k  = Face2VertexC[nf];
				v  = vertexMap[Face2Vertex[k]]; 
				for (k = 1; k < Face2VertexX[nf]-1; k++)
				{
					triangles[k2] = v;
					k2++;
					triangles[k2] = vertexMap[Face2Vertex[Face2VertexC[nf]+k]];
					k2++;
					triangles[k2] = vertexMap[Face2Vertex[Face2VertexC[nf]+k+1]];
					k2++;
				}
			}
			
			coordinates = new float[NV*3];
			for (i = 0; i < NV; i++)
			{
				k = 3*i;
				v = vectorL[i];
				coordinates[k]   = (float) xc[v];
				coordinates[k+1] = (float) yc[v];
				coordinates[k+2] = (float) zc[v];
			}
			
			MiniDataSet mds = new MiniDataSet();
			mds.Dimension                  = 3;
			mds.isMeshless                 = true;
			mds.NumberOfCells              = D;
			mds.Coordinates                = coordinates;
			mds.NumberOfVertices           = NV;
			mds.Cell2VertexConnectivity    = triangles;
			mds.MapCells2ParentCells       = parentCells;
			mds.MapVertices2ParentVertices = vectorL; 
			coordinates = null;
			vertexMap = null;
			vectorL = null;
			triangles = null;
			parentCells = null;
			cellList = null;
			xc = yc = zc = null;
			Cell2Neighbor  = null;
			Face2VertexX   = null;
			Face2VertexC   = null;
			Face2Vertex   = null;
			Cell2FaceX    = null;
			Cell2FaceC     = null;
			NFace   = null;
			Cell2Type  = null;
			System.gc();
			return mds;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			throw new AcrErrorException(t.getMessage());
		}
	}
	
}
