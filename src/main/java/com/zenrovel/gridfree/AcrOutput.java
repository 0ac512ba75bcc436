package com.zenrovel.gridfree;

import com.zenrovel.readers.MeshlessReader;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.utils.intVector;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/** Provides access to the data that defines a gridless dataset. The
 *  nfld, nmax, links, etc. integers and array contents can be accessed
 *  to provide compatibility with old formats.
 */
public class AcrOutput {
	//
	//  Integers
	protected int _nfld; //=> Number of mesh-free cells, length of: (nbrs, nface, ncorn)
	/**
	 * This includes nfld input points plus one point per junction and per merge point.
	 */
	protected int _nmax; //=> Number of self points (nodes)
	protected int _n23d; //
	/**
	 * This is the count of L2v entries with third value -1. Boundary faces carry -2.
	 */
	protected int _links0; // => Number of Voronoi-faces which have neighbor points across them.
	protected int _links; //=> Number of Voronoi-faces. Length of: (L2v)
	protected int _nverts; //=> Number of Voronoi-vertices.
	protected int _nsegments;
	protected int _ntriangles; // => Number of Delaunay triangles.
	//
	//  Array Data
	protected intVector[] _ncorn; //=> Vector of Voronoi-vertices per mesh-free cell.
	protected intVector[] _nbrs; //=> Vector of mesh-free cell neighbors (Nodes).
	protected intVector[] _nface; //=> Vector of Edges (Voronoi-faces) per mesh-free cell.
	protected int[] _segmentlist;
	protected int[] _trianglelist; // => Delaunay triangles
	protected double[] _nodeattributelist; // Not used but part of Triangle def
	protected int[] _nodemarkerlist; //=> Unused. Part of Triangle definition
	//
	//  Coordinates
	/** The coordinates of the corners of the mesh free-cells (Voronoi polys). */
	protected double[] _xc; //=> Coordinate Vector for Voronoi vertices
	/**
	 * Interleaved x,y pairs. The first nfld entries are input points, followed by the boundary
	 * face centers.
	 */
	protected double[] _xp; //=> Mesh-free cell (Voronoi poly) centers coordinates
	protected intVector[] _L2v; // => Pairs of mesh-free cell vertices (Voronoi-vertices) describe a Voronoi Edge (Voronoi-face), length of: (L2v(1:2, L))

	protected int _max_nbrs; // Length of maximum vectors in Nbrs, Ncorn and nface.
	protected double _llc_x; // Lower Left corner of bounding box for Voronoi tesselation
	protected double _llc_y; // Lower left corner of bounding box for voronoi tesselation. 
	protected double _urc_x; // Upper right corner of bounding box for Voronoi tesselation.
	protected double _urc_y; // Upper right corner of bounding box for voronoi tesselation. 
	//
	//  Debug Support
	protected static boolean _debugOn;
	protected static PrintWriter _dbg;
	/**
	 * Each entry is a Vector holding "PAIR" or "LIST", a name, then an intVector of 1-based
	 * indices.
	 */
	protected Vector _locates;

	// 3D support
	protected boolean _is3D;
	protected AcrOutput3D _acrOutput3D;

	public String toString() {
		return "NFLD: " + _nfld + " NMAX: " + _nmax + " LINKS: " + _links + " NVERTS: " + _nverts + " MAX_NBRS: "
				+ _max_nbrs + " NTRIANGLES: " + _ntriangles;
	}

	public synchronized static boolean getDebug() {
		return _debugOn;
	}

	public synchronized static void setDebugOn() {
		_debugOn = true;
		try {
			// The file is created in the working directory. If it cannot be opened, debug stays
			// off.
			_dbg = new PrintWriter(new BufferedWriter(new FileWriter("AcrOutput.debug")));
		} catch (IOException e) {
			e.printStackTrace();
			_dbg = null;
			_debugOn = false;
		}
	}

	public synchronized static void setDebugOff() {
		// This requires an open _dbg, that is, a previous successful setDebugOn.
		_debugOn = false;
		_dbg.flush();
		_dbg.close();
		_dbg = null;
	}

	/**
	 * Arrays are stored as given, not copied. The bounding box is computed from xc at the end.
	 */
	protected AcrOutput(int nfld, int nmax, int n23d, int links0, int links, int nverts, intVector ncorn[],
			intVector nbrs[], intVector nface[], double[] xc, double[] xp, int[] nodeMarkerList,
			intVector[] edgeToVerticesList, int max_nbrs, int numberOfTriangles, int[] triangleList, Vector locates) {
		// Counting quantities
		_nfld = nfld;
		_nmax = nmax;
		_n23d = n23d;
		_links0 = links0;
		_links = links;
		_nverts = nverts;
		_nsegments = 0;
		_ntriangles = numberOfTriangles;
		// Arrays
		_ncorn = ncorn;
		_nbrs = nbrs;
		_nface = nface;
		_xc = xc;
		_xp = xp;
		_segmentlist = null;
		_trianglelist = triangleList;
		_nodemarkerlist = nodeMarkerList;
		_L2v = edgeToVerticesList;
		_max_nbrs = max_nbrs;
		_locates = locates;
		//
		// Indicate we are not in 3D mode
		_is3D = false;
		_acrOutput3D = null;
		//
		computeBoundingBox();
	}

	public void Nullify() {
	}

	/**
	 * Create an AcrOutput3D object representation of this AcrOutput object.  The Z-axis is extruded from zMinimum to
	 * zMaximum.
	 * After a successful call, is3D returns true and getReader returns the reader of the 3D data.
	 * @param zMinimum A double that specifies the minimum Z location.
	 * @param zMaximum A double that specifies the maximum Z location.
	 * @param extrudeLayerCount An integer that specifies the number of extrusion layers.
	 * @return An AcrOutput3D object that points to the data that was extruded to 3D, or null.
	 * @throws AcrInfoException
	 * @throws AcrErrorException
	 */
	public AcrOutput3D ExtrudeTo3D(double zMinimum, double zMaximum, int extrudeLayerCount) throws AcrInfoException,
			AcrErrorException {
		// make certain we do not already know
		_is3D = false;
		// State is cleared before the call, so if AcrOutput3D throws or returns null, is3D is
		// false and getOutput3D is null.
		_acrOutput3D = null;
		// ask for it 
		_acrOutput3D = AcrOutput3D.ExtrudeTo3D(this, zMinimum, zMaximum, extrudeLayerCount);
		if (null != _acrOutput3D) {
			_is3D = true;
		}
		// either way, return it or null
		return _acrOutput3D;
	}

	/**
	 * Create an AcrOutput3D object representation of this AcrOutput object by revolving it.
	 * After a successful call, is3D returns true and getReader returns the reader of the 3D data.
	 * @param arcDegreeMinimum A double that specifies the minimum angle for revolving.
	 * @param arcDegreeMaximum A double that specifies the maximum angle for revolving.
	 * @param nRevolvePanels An int that specifies the number of panels to create for the revolution.
	 * @param radiusOrder An int passed on to AcrOutput3D.RevolveTo3D.
	 * @return An AcrOutput3D object that points to the data that was revolved to 3D, or null.
	 * @throws AcrInfoException
	 * @throws AcrErrorException
	 */
	public AcrOutput3D RevolveTo3D(double arcDegreeMinimum, double arcDegreeMaximum, int nRevolvePanels, int radiusOrder)
			throws AcrInfoException, AcrErrorException {
		// make certain we do not already know
		_is3D = false;
		// State is cleared before the call, so a failed revolve leaves is3D false.
		_acrOutput3D = null;
		// ask for it 
		_acrOutput3D = AcrOutput3D.RevolveTo3D(this, arcDegreeMinimum, arcDegreeMaximum, nRevolvePanels, radiusOrder);
		if (null != _acrOutput3D) {
			_is3D = true;
		}
		// either way, return it or null
		return _acrOutput3D;
	}

	/**
	 * Return true if this is a 3D representation, and access to the 3D Object with its more complete data
	 * is available via getOutput3D().
	 * @return true if this is a 3D representation, and false if it is, indeed, a 2D representation.
	 */
	public boolean is3D() {
		return _is3D;
	}

	/**
	 * If is3D returns true, get the AcrOutput3D that describes this 2D AcrOutput object.
	 * Returns null if is3D returns false.
	 * @return AcrOutput3D object which describes this AcrOutput object, or null if is3D returns false.
	 */
	public AcrOutput3D getOutput3D() {
		return _acrOutput3D;
	}

	// Get methods, but not for the counting variables: nfld, nmax, links, etc.
	public intVector[] getNcornAsVector() {
		return _ncorn;
	}

	public intVector[] getNbrsAsVector() {
		return _nbrs;
	}

	public intVector[] getNfaceAsVector() {
		return _nface;
	}

	// Access for the principal variables
	public int getN23D() {
		return _n23d;
	}

	public int getNFLD() {
		return _nfld;
	}

	public int getNMAX() {
		return _nmax;
	}

	public int getLINKS() {
		return _links;
	}

	public int getNVERTS() {
		return _nverts;
	}

	public int getLengthNcrn() {
		int total = 0;
		for (int i = 0; i < _ncorn.length; i++) {
			total += _ncorn[i].size();
		}
		return total;
	}

	public int getLengthNbrs() {
		int total = 0;
		for (int i = 0; i < _nbrs.length; i++) {
			total += _nbrs[i].size();
		}
		return total;
	}

	public int getNumberOfTriangles() {
		return _ntriangles;
	}

	/** Return the M2CX array. This array gives the number of vertices
	 *  of each cell. Its length is nfld.
	 */
	public int[] getM2CX() {
		int[] result = new int[_nfld];
		for (int i = 0; i < _nfld; i++) {
			result[i] = _ncorn[i].size();
		}
		return result;
	}

	/** Return the M2NX array. This array gives the number of neighbors
	 *  of each cell. Its length is nfld.
	 */
	public int[] getM2NX() {
		int[] result = new int[_nfld];
		for (int i = 0; i < _nfld; i++) {
			result[i] = _nbrs[i].size();
		}
		return result;
	}

	/** Return the ncorn array. This array contains the vertex lists of
	 *  the Voronoi polygons, stored successively. Its length is the sum
	 *  of the entries in M2CX.
	 */
	public int[] getNCRN() {
		int[] result = new int[getLengthNcrn()];
		int index = 0;
		for (int i = 0; i < _nfld; i++) {
			int size = _ncorn[i].size();
			for (int j = 0; j < size; j++) {
				result[index] = _ncorn[i].get(j);
				index++;
			}
		}
		return result;
	}

	/** Return the nbrs array. This array contains the neighbor lists of
	 *  the Voronoi polygons, stored successively. Its length is the sum
	 *  of the entries in M2NX.
	 */
	public int[] getNBRS() {
		int[] result = new int[getLengthNbrs()];
		int index = 0;
		for (int i = 0; i < _nfld; i++) {
			int size = _nbrs[i].size();
			for (int j = 0; j < size; j++) {
				result[index] = _nbrs[i].get(j);
				index++;
			}
		}
		return result;
	}

	/** Return the nface array. This array contains the faces list of
	 *  the Voronoi polygons, stored successively. Its length is the sum
	 *  of the entries in M2NX.
	 */
	public int[] getNFACE() {
		// The length comes from nbrs, so every _nface[i] must have the same size as _nbrs[i].
		int[] result = new int[getLengthNbrs()];
		int index = 0;
		for (int i = 0; i < _nfld; i++) {
			int size = _nface[i].size();
			for (int j = 0; j < size; j++) {
				result[index] = _nface[i].get(j);
				index++;
			}
		}
		return result;
	}

	public int[] getTriangleList() {
		return _trianglelist;
	}

	/** Return an array with the x-coordinates of the voronoi vertices. */
	public double[] getXC() {
		// _xc holds interleaved x,y pairs and must have at least 2*_nverts entries.
		double[] result = new double[_nverts];
		for (int i = 0; i < _nverts; i++) {
			result[i] = _xc[2 * i];
		}
		return result;
	}

	/** Return an array with the y-coordinates of the voronoi vertices. */
	public double[] getYC() {
		double[] result = new double[_nverts];
		for (int i = 0; i < _nverts; i++) {
			result[i] = _xc[2 * i + 1];
		}
		return result;
	}

	/** Return an array with the x-coordinates of the mesh-free cell points. */
	public double[] getX() {
		double[] result = new double[_nmax];
		for (int i = 0; i < _nmax; i++) {
			result[i] = _xp[2 * i];
		}
		return result;
	}

	/** Return an array with the y-coordinates of the mesh-free cell points. */
	public double[] getY() {
		double[] result = new double[_nmax];
		for (int i = 0; i < _nmax; i++) {
			result[i] = _xp[2 * i + 1];
		}
		return result;
	}

	public double getLLC_x() {
		return _llc_x;
	}

	public double getLLC_y() {
		return _llc_y;
	}

	public double getURC_x() {
		return _urc_x;
	}

	public double getURC_y() {
		return _urc_y;
	}

	public Vector getLocates() {
		return _locates;
	}

	/** Compute the defining bounding box. */
	public void computeBoundingBox() {
		// With no vertices the box stays inverted: llc is MAX_VALUE and urc is -MAX_VALUE.
		_llc_x = java.lang.Double.MAX_VALUE;
		_llc_y = java.lang.Double.MAX_VALUE;
		_urc_x = -java.lang.Double.MAX_VALUE;
		_urc_y = -java.lang.Double.MAX_VALUE;
		for (int i = 0; i < _nverts; i++) {
			_llc_x = Math.min(_llc_x, _xc[2 * i]);
			_llc_y = Math.min(_llc_y, _xc[2 * i + 1]);
			_urc_x = Math.max(_urc_x, _xc[2 * i]);
			_urc_y = Math.max(_urc_y, _xc[2 * i + 1]);
		}
	}

	/** Generates the AcrOutput from the domain datastructures.
	 *  Triangleio2 domain:  Information about input geometry. Used for the bounding box, marker ids and strings, and the inside test.
	 *  Triangleio2 input:   The input points and the edges of the input geometry. Used to find markers and build connectivity.
	 *  Triangleio2 mesh:  Output from the triangle package. Its points are used as the Voronoi vertices.
	 *  @return The AcrOutput
	 */
	public static AcrOutput createOutput(Triangleio2 domain, Triangleio2 input, Triangleio2 mesh) {
		// Get the required data from the input
		int inputPointCount = input.numberofpoints;
		double[] inputPointList = input.pointlist;
		int[] inputPointMarkerList = input.pointmarkerlist;
		int[] inputPointMarkerList2 = input.pointmarkerlist2;
		int inputEdgeCount = input.numberofedges;
		int[] inputEdgeList = input.edgelist;
		int[] inputEdgeMarkerList = input.edgemarkerlist;
		//
		int inputTriangleCount = input.numberoftriangles;
		int nV = 3;
		int[] inputTriangleList = input.trianglelist;
		int[] inputNeighborList = input.neighborlist;
		//
		// Get the required data from the mesh
		int[] meshEdgeList = mesh.edgelist;
		int meshEdgeCount = mesh.numberofedges;
		int meshPointCount = mesh.numberofpoints;
		double[] meshPointList = mesh.pointlist;
		int[] isMergePointList = input._isCornerPoint;
		//
		// The mesh points are the Voronoi vertices, which can be coincident. The Voronoi poly
		// neighbor determination needs all unique points, so coincident points are merged.
		//
		// Find coincident points using the mesh and neighbor data
		int[] shortPointMarkerList = new int[meshPointCount];
		for (int i = 0; i < meshPointCount; i++) {
			shortPointMarkerList[i] = -1000;
		}
		int newPointCount = 0;
		//
		// Test for coincident points based on 1e-10*(bounding box length in x and y directions).
		double tolerance_x = 1e-10 * domain._boundingBox[4];
		double tolerance_y = 1e-10 * domain._boundingBox[5];
		// Tolerances scale with the domain extent. A bounding box entry of 10 gives 1e-9.
		for (int i = 0; i < inputTriangleCount; i++) {
			double xi = meshPointList[2 * i];
			double yi = meshPointList[2 * i + 1];
			int countIsCoincident = 0;
			for (int k = 0; k < nV; k++) {
				// Mesh point i is compared with the mesh points of the triangles next to input
				// triangle i, so the first inputTriangleCount mesh points must be in input
				// triangle order. Only lower-numbered neighbors are checked, because their unique
				// index is already set.
				int inbr = inputNeighborList[nV * i + k];
				if (inbr > -1 && inbr < i) {
					double xj = meshPointList[2 * inbr];
					double yj = meshPointList[2 * inbr + 1];
					//
					if (Math.abs(xj - xi) < tolerance_x && Math.abs(yj - yi) < tolerance_y) {
						// If several earlier neighbors coincide with point i, the last match sets
						// its index. No new index is used.
						shortPointMarkerList[i] = shortPointMarkerList[inbr];
						countIsCoincident++;
					}
				}
			}
			if (0 == countIsCoincident) {
				shortPointMarkerList[i] = newPointCount;
				newPointCount++;
			}
		}
		int meshPointCount_unique = newPointCount;
		// shortPointMarkerList[i] holds the unique index of mesh point i (the first of coincident points is kept).
		//
		// Fill in the rest of the mesh points.
		if (meshPointCount > inputTriangleCount) {
			// Mesh points past inputTriangleCount are never merged. Each gets its own index after
			// the merged triangle points, so indices at or above meshPointCount_unique belong to
			// these points or to merge points.
			for (int i = inputTriangleCount; i < meshPointCount; i++) {
				shortPointMarkerList[i] = newPointCount;
				newPointCount++;
			}
		}
		// Example: 5 unique triangle points and 3 extra mesh points give 8, so the first merge
		// point goes to index 8.
		int meshPointCount_unique_plus_cornerpoints = newPointCount; //=> Index where the merge points start
		//
		// Process the mergePoints. The nodes here are marked by value 1 in the isMergePointList array.
		//
		int lengthMergeLoopSections = 0;
		int uniquePointCount = meshPointCount_unique_plus_cornerpoints;
		for (int i = 0; i < isMergePointList.length; i++) {
			if (1 == isMergePointList[i]) {
				uniquePointCount++;
				lengthMergeLoopSections++;
			}
		}
		//
		// Find edges (meshEdgeCount of them) which join coincident points. These will be flagged with a 
		// -1 and will be ignored.
		int[] useThisEdge = new int[meshEdgeCount];
		for (int i = 0; i < meshEdgeCount; i++) {
			useThisEdge[i] = -1000;
		}
		int uniqueEdgeCount = 0;
		for (int i = 0; i < meshEdgeCount; i++) {
			int i1 = meshEdgeList[2 * i];
			int i2 = meshEdgeList[2 * i + 1];
			int j1 = shortPointMarkerList[i1];
			int j2 = shortPointMarkerList[i2];
			//
			int countCoincidentEndpoints_or_otherProblem = 0;
			// Both ends map to one unique point, so the face has zero length and is dropped (-1).
			if (j1 == j2) {
				countCoincidentEndpoints_or_otherProblem++;
				useThisEdge[i] = -1;
			} else {
				double x1 = meshPointList[2 * i1];
				double y1 = meshPointList[2 * i1 + 1];
				double x2 = meshPointList[2 * i2];
				double y2 = meshPointList[2 * i2 + 1];
				// The ends are separate unique points but lie within tolerance. The face is
				// dropped and reported.
				if (Math.abs(x2 - x1) < tolerance_x && Math.abs(y2 - y1) < tolerance_y) {
					useThisEdge[i] = -1;
					countCoincidentEndpoints_or_otherProblem++;
					System.out.println("Error: Merging valid face: " + (i + 1) + " endpoints: "  + (j1 + 1) + ":" + (j2+1));
				}
			}
			//
			if (0 == countCoincidentEndpoints_or_otherProblem) {
				// Used edges get consecutive numbers 0..edgeCountUnique-1, in mesh edge order.
				useThisEdge[i] = uniqueEdgeCount;
				uniqueEdgeCount++;
			}
		}
		int edgeCountUnique = uniqueEdgeCount;
		// useThisEdge[i] holds the new edge number, or -1 if the edge is not used.
		// edgeCountUnique = total number of edges whose endpoints are not coincident.

		// Store the unique endpoints of each used edge in nbrEdges
		int[] nbrEdges = new int[2 * edgeCountUnique];
		for (int i = 0; i < nbrEdges.length; i++) {
			nbrEdges[i] = -1000;
		}
		for (int i = 0; i < meshEdgeCount; i++) {
			int i1 = meshEdgeList[2 * i];
			int i2 = meshEdgeList[2 * i + 1];
			int j1 = shortPointMarkerList[i1];
			int j2 = shortPointMarkerList[i2];
			//
			int edge_num = useThisEdge[i];
			if (-1 < edge_num) {
				nbrEdges[2 * edge_num] = j1;
				nbrEdges[2 * edge_num + 1] = j2;
			}
		}
		//
		// Unique points, followed by the merge points.
		double[] meshPointList_plus_cornerPoints = new double[2 * uniquePointCount];
		// Every slot is overwritten below, because the unique indices and merge slots cover
		// 0..uniquePointCount-1. A slot left at infinity would mean a gap in the numbering.
		for (int i = 0; i < meshPointList_plus_cornerPoints.length; i++) {
			meshPointList_plus_cornerPoints[i] = Double.POSITIVE_INFINITY;
		}
		// Coincident mesh points all write to the same slot, so the last one's coordinates are
		// kept.
		for (int i = 0; i < meshPointCount; i++) {
			int k = shortPointMarkerList[i];
			meshPointList_plus_cornerPoints[2 * k] = meshPointList[2 * i];
			meshPointList_plus_cornerPoints[2 * k + 1] = meshPointList[2 * i + 1];
		}
		int countMergeLoopPoints = 0;
		for (int i = 0; i < isMergePointList.length; i++) {
			if (1 == isMergePointList[i]) {
				int k = meshPointCount_unique_plus_cornerpoints + countMergeLoopPoints;
				meshPointList_plus_cornerPoints[2 * k] = inputPointList[2 * i];
				meshPointList_plus_cornerPoints[2 * k + 1] = inputPointList[2 * i + 1];
				countMergeLoopPoints++;
			}
		}
		//
		// Allocate space to hold the mapping information
		intVector junctionPoints = new intVector(inputPointCount / 2); //=> List of points which are on the boundaries.
		intVector[] nbrs_long = new intVector[inputPointCount];
		intVector[] nface_long = new intVector[inputPointCount];
		intVector[] ncorn = new intVector[inputPointCount];
		//
		int countJunctionPoints = generateMappings(junctionPoints, 
				nbrs_long, nface_long, inputPointCount, inputEdgeCount, 
				inputTriangleCount, inputEdgeList, inputTriangleList, inputPointMarkerList,
				meshEdgeList, useThisEdge, meshEdgeCount, shortPointMarkerList, meshPointCount,
				isMergePointList);
		//
		// L2v holds the unique edges, then one boundary face per junction point, then one extra
		// boundary face per merge point.
		int additionalLinks = countJunctionPoints + lengthMergeLoopSections;
		// L2v layout: [0, edgeCountUnique) are interior faces with third entry -1. Then comes one
		// boundary face per junction point, then one per merge point, each with third entry -2.
		// Example: 20 edges, 6 junctions and 2 merge points give length 28, with merge faces from
		// 26.
		int lengthOfL2v = edgeCountUnique + additionalLinks;
		int mergeLinkStart = edgeCountUnique + countJunctionPoints;
		intVector[] L2v = new intVector[lengthOfL2v];
		for (int i = 0; i < lengthOfL2v; i++) {
			L2v[i] = new intVector(3);
		}
		// Set L2v for edges belonging to Delaunay Triangles. One for each edgeCountUnique.
		for (int i = 0; i < edgeCountUnique; i++) {
			L2v[i].uniqueAppend(nbrEdges[2 * i]);
			L2v[i].uniqueAppend(nbrEdges[2 * i + 1]);
			L2v[i].uniqueAppend(-1);
		}
		//
		// Set L2v for the boundary faces of the junction points.
		//
		int countL2v_type_A = 0;
		int countL2v_type_B = 0;
		int[] junction_neighbors = new int[2];
		// A junction cell's boundary face joins the two vertices of its faces that lie at or above
		// meshPointCount_unique. A third such vertex would overflow junction_neighbors and throw
		// ArrayIndexOutOfBoundsException.
		for (int m_long = 0; m_long < countJunctionPoints; m_long++) {
			int m_nbr = junctionPoints.get(m_long);
			int j = nface_long[m_nbr].size();
			junction_neighbors[1] = -1;
			junction_neighbors[0] = -1;
			int count = 0;
			for (int jj = 0; jj < j; jj++) {
				int k = nface_long[m_nbr].get(jj);
				int i1 = nbrEdges[2 * k]; // => the vertices which are associated with face k.
				int i2 = nbrEdges[2 * k + 1];
				// Test for vertices on the boundary
				if (i1 >= meshPointCount_unique) {
					junction_neighbors[count] = i1;
					count++;
				}
				if (i2 >= meshPointCount_unique) {
					junction_neighbors[count] = i2;
					count++;
				}
			}
			// If fewer than two boundary vertices are found, the face keeps an empty L2v entry and
			// only a message is printed.
			if (junction_neighbors[0] > -1 && junction_neighbors[1] > -1) {
				//
				j = edgeCountUnique + m_long;
				if (1 == isMergePointList[m_nbr]) {
					// The boundary face is split in two at the merge point.
					int k = meshPointCount_unique_plus_cornerpoints + countL2v_type_B;
					countL2v_type_B++;
					// The boundary face is split at merge point k. The first half stays in the
					// junction slot and the second half goes in the merge section.
					L2v[j].uniqueAppend(junction_neighbors[0]);
					L2v[j].uniqueAppend(k);
					L2v[j].uniqueAppend(-2); //=> -2 marks a boundary face
					//
					j = mergeLinkStart + countL2v_type_A;
					L2v[j].uniqueAppend(k);
					L2v[j].uniqueAppend(junction_neighbors[1]);
					L2v[j].uniqueAppend(-2);
					//
					countL2v_type_A++;
				} else {
					// The general case
					L2v[j].uniqueAppend(junction_neighbors[0]);
					L2v[j].uniqueAppend(junction_neighbors[1]);
					L2v[j].uniqueAppend(-2);
				}
			} else {
				System.out.println("Error computing L2v at L = " + (edgeCountUnique + m_long + 1) + " at m = "
						+ (m_nbr + 1) + " nb1,nb2 = " + (1 + junction_neighbors[0]) + " " + (1 + junction_neighbors[1]));
			}
		}
		//
		// Make space for the additional points at the boundary face centers, which come after the original points.
		//
		int jBegin = inputPointCount + countJunctionPoints;
		// New cell points follow the input points: one boundary face center per junction at
		// inputPointCount + m_long, then one per merge point from jBegin. Example: 100 inputs, 6
		// junctions and 2 merges give nmax 108, with merge centers at 106 and 107.
		int nmax = inputPointCount + countJunctionPoints + lengthMergeLoopSections;
		//
		double[] meshPointList_condensed_plus_translated_cornerpoint = new double[2 * nmax];
		int[] pointMarkerList_plus_cornerPoints = new int[nmax];
		int[] pointMarkerList2_from_input = new int[nmax];
		// The input point and marker lists must be no longer than nmax.
		System.arraycopy(inputPointList, 0, meshPointList_condensed_plus_translated_cornerpoint, 0, inputPointList.length);
		System.arraycopy(inputPointMarkerList, 0, pointMarkerList_plus_cornerPoints, 0,inputPointMarkerList.length);
		System.arraycopy(inputPointMarkerList2, 0, pointMarkerList2_from_input, 0,inputPointMarkerList2.length);
		//
		countL2v_type_A = 0;
		countL2v_type_B = 0;
		for (int m_long = 0; m_long < countJunctionPoints; m_long++) {
			int m_nbr = junctionPoints.get(m_long);
			int kA = inputPointCount + m_long;
			//
			int j = edgeCountUnique + m_long;
			int i1 = L2v[j].get(0);
			int i2 = L2v[j].get(1);
			meshPointList_condensed_plus_translated_cornerpoint[2 * kA] = 0.5 * (meshPointList_plus_cornerPoints[2 * i1] + meshPointList_plus_cornerPoints[2 * i2]);
			meshPointList_condensed_plus_translated_cornerpoint[2 * kA + 1] = 0.5 * (meshPointList_plus_cornerPoints[2 * i1 + 1] + meshPointList_plus_cornerPoints[2 * i2 + 1]);
			pointMarkerList_plus_cornerPoints[kA] = input.pointmarkerlist[m_nbr];
			// The junction cell itself gets the negated marker, and the new face center keeps the
			// positive one. The PAIR search later matches markerId against the face center slot
			// kA.
			pointMarkerList_plus_cornerPoints[m_nbr] = -input.pointmarkerlist[m_nbr]; //=> Flag these as junction points
			// These must be appended before sortMappings so that the boundary faces take part in
			// the angle sort and in building ncorn.
			nbrs_long[m_nbr].uniqueAppend(kA);
			nface_long[m_nbr].uniqueAppend(j);
			//if the point is a merge point, we need to make additional points and edges
			if (1 == isMergePointList[m_nbr]) {
				int kB = jBegin + countL2v_type_B;
				countL2v_type_B++;
				//
				j = mergeLinkStart + countL2v_type_A;
				countL2v_type_A++;
				//
				i1 = L2v[j].get(0);
				i2 = L2v[j].get(1);
				meshPointList_condensed_plus_translated_cornerpoint[2 * kB] = 0.5 * (meshPointList_plus_cornerPoints[2 * i1] + meshPointList_plus_cornerPoints[2 * i2]);
				meshPointList_condensed_plus_translated_cornerpoint[2 * kB + 1] = 0.5 * (meshPointList_plus_cornerPoints[2 * i1 + 1] + meshPointList_plus_cornerPoints[2 * i2 + 1]);
				pointMarkerList_plus_cornerPoints[kB] = input.pointmarkerlist[m_nbr];
				nbrs_long[m_nbr].uniqueAppend(kB);
				nface_long[m_nbr].uniqueAppend(j);
			}
		}
		//
		// Sort the neighbors and the associated data, and build ncorn.
		int max_nbrs = sortMappings(nbrs_long, nface_long, ncorn, 
				meshPointList_plus_cornerPoints, meshPointList_condensed_plus_translated_cornerpoint, 
				L2v, 
				meshPointCount_unique_plus_cornerpoints);
		//
		// Move each junction point to the average of its corners and its boundary face centers.
		int countMergePoints = 0;
		// This runs after sortMappings, because it reads the finished ncorn.
		for (int m_long = 0; m_long < countJunctionPoints; m_long++) {
			int m = junctionPoints.get(m_long);
			int kA = inputPointCount + m_long;
			double sumX = 0.0;
			double sumY = 0.0;
			intVector corners = ncorn[m];
			int n = corners.size();
			for (int k = 0; k < n; k++) {
				int vertex = corners.get(k);
				sumX += meshPointList_plus_cornerPoints[2 * vertex];
				sumY += meshPointList_plus_cornerPoints[2 * vertex + 1];
			}
			double pointCount;
			// Example: a cell with 4 corners and one face center is averaged over 5 points. A
			// merge cell also adds its second center, so 6.
			if (1 == isMergePointList[m]) {
				pointCount = n + 2;
				int kB = jBegin + countMergePoints;
				countMergePoints++;
				sumX += meshPointList_condensed_plus_translated_cornerpoint[2 * kB];
				sumY += meshPointList_condensed_plus_translated_cornerpoint[2 * kB + 1];
			} else {
				pointCount = n + 1;
			}
			sumX += meshPointList_condensed_plus_translated_cornerpoint[2 * kA];
			sumY += meshPointList_condensed_plus_translated_cornerpoint[2 * kA + 1];
			double scale = 1.0 / pointCount;
			meshPointList_condensed_plus_translated_cornerpoint[2 * m] = scale * sumX;
			meshPointList_condensed_plus_translated_cornerpoint[2 * m + 1] = scale * sumY;
		}
		//
		// Build the locates: "PAIR" entries hold (cell, side) pairs, "LIST" entries hold cells (1-based).
		Vector locates = new Vector();
		// Each cornerPointData entry is read as [name, direction, name, direction].
		Vector cornerPointData = domain._cornerPointData;
		Map mapStringToInt = domain._mapStringToInt;
		if (null != mapStringToInt) {
			Iterator iterator = mapStringToInt.keySet().iterator();
			while (iterator.hasNext()) {
				Vector locate = new Vector();
				String name = (String) iterator.next();
				locate.add("PAIR");
				locate.add(name);
				int markerId = (Integer) mapStringToInt.get(name);
				intVector pairs = new intVector();
				int countMerge = 0;
				for (int m_long = 0; m_long < countJunctionPoints; m_long++) {
					int m = junctionPoints.get(m_long);
					int kA = inputPointCount + m_long;
					if (1 == isMergePointList[m]) {
						int kB = jBegin + countMerge;
						countMerge++;
						Object[] cornerData = (Object[]) cornerPointData.get(m);
						String name1 = (String) cornerData[0];
						String name2 = (String) cornerData[2];
						if (name1.equalsIgnoreCase(name) || name2.equalsIgnoreCase(name)) {
							double[] direction;
							if (name1.equalsIgnoreCase(name)) {
								direction = (double[]) cornerData[1];
							} else {
								direction = (double[]) cornerData[3];
							}
							int n = nbrs_long[m].size();
							for (int k = 0; k < n; k++) {
								// Quads have their second and third entries swapped
								int side = k;
								// The side index undoes the quad swap in sortMappings, so ncorn is
								// read in angle order.
								if (4 == n) {
									if (1 == k) {
										side = 2;
									} else if (2 == k) {
										side = 1;
									}
								}
								int nbr = nbrs_long[m].get(k);
								if (nbr == kA || nbr == kB) {
									// Keep the side if its face is parallel to the corner direction
									int previous = (0 == side) ? n - 1 : side - 1;
									int v1 = ncorn[m].get(previous);
									int v2 = ncorn[m].get(side);
									double dx = meshPointList_plus_cornerPoints[2 * v2] - meshPointList_plus_cornerPoints[2 * v1];
									double dy = meshPointList_plus_cornerPoints[2 * v2 + 1] - meshPointList_plus_cornerPoints[2 * v1 + 1];
									// The length is clamped to avoid division by zero on a
									// degenerate face.
									double length = Math.max(1e-10, Math.sqrt(dx * dx + dy * dy));
									// The face is kept when the absolute dot product is within
									// 1e-6 of 1. This equals |cos| of the angle only when
									// direction has unit length.
									if (Math.abs(1.0 - Math.abs(dx / length * direction[0] + dy / length * direction[1])) < 1e-06) {
										// Pairs are 1-based: (cell, side).
										pairs.append(m + 1);
										pairs.append(k + 1);
									}
								}
							}
						}
					} else if (markerId == pointMarkerList_plus_cornerPoints[kA]) {
						// Non-merge junction cells: the side whose neighbor is the cell's own
						// boundary face center.
						for (int k = 0; k < nbrs_long[m].size(); k++) {
							if (nbrs_long[m].get(k) == kA) {
								pairs.append(m + 1);
								pairs.append(k + 1);
							}
						}
					}
				}
				// A locate is added only if at least one pair was found.
				if (pairs.size() > 1) {
					locate.add(pairs);
					locates.add(locate);
				}
			}
		}
		Map mapStringToInt2 = domain._mapStringToInt2;
		if (null != mapStringToInt2) {
			Iterator iterator = mapStringToInt2.keySet().iterator();
			while (iterator.hasNext()) {
				Vector locate = new Vector();
				String name = (String) iterator.next();
				locate.add("LIST");
				locate.add(name);
				int markerId = (Integer) mapStringToInt2.get(name);
				intVector cells = new intVector();
				for (int i = 0; i < inputPointCount; i++) {
					// LIST cells come from the second marker list and cover input points only.
					if (markerId == pointMarkerList2_from_input[i]) {
						cells.append(i + 1);
					}
				}
				if (cells.size() > 0) {
					locate.add(cells);
					locates.add(locate);
				}
			}
		}
		//
		// Triangulate the cell points and delete the triangles outside the domain.
		Triangleio triangulationIn = new Triangleio();
		Triangleio triangulationOut = new Triangleio();
		// The cell points are triangulated, including the boundary face centers. The Voronoi
		// vertices are not used here.
		triangulationIn.numberofpoints = nmax;
		triangulationIn.pointlist = meshPointList_condensed_plus_translated_cornerpoint;
		try {
			// If triangulation fails, the error is printed and triangulationOut is used as it
			// stands.
			Triangulate.triangulate(triangulationIn, triangulationOut);
		} catch (AcrErrorException e) {
			e.printStackTrace();
		}
		Vector result = eliminateOutsideTriangles(triangulationOut.numberoftriangles, 
				triangulationOut.trianglelist, 
				meshPointList_condensed_plus_translated_cornerpoint, domain);
		int ntriangles = (Integer) result.get(0);
		int[] triangleList = (int[]) result.get(1);
		// nfld counts input points only. links0 is the number of interior faces, links is the full
		// L2v length, and nverts includes the merge points.
		return new AcrOutput(inputPointCount, nmax, 2, edgeCountUnique, lengthOfL2v, uniquePointCount,
				ncorn, nbrs_long, nface_long, meshPointList_plus_cornerPoints, meshPointList_condensed_plus_translated_cornerpoint,
				pointMarkerList_plus_cornerPoints, L2v, max_nbrs, ntriangles, 
				triangleList,
				locates);
	}

	/**
	 *   Collects the junction points and builds the neighbor and face lists of the input points from the used edges.
	 * @param junctionPointList - Initially passed in empty. Receives the points with a non-zero marker.
	 * @param nbrs - Initially passed in empty. Should be inputPointCount vectors on return.
	 * @param nface - Initially passed in empty. Should be inputPointCount vectors on return.
	 * @param inputPointCount - Number of input points. 
	 * @param inputEdgeCount - Number of the input edges.
	 * @param inputTriangleCount - Number of input triangles.
	 * @param inputEdgeList - Input edge list.
	 * @param inputTriangleList - Triangle list.
	 * @param inputPointMarkerList - Point markers of the input points.
	 * @param meshEdgeList - Mesh edges.
	 * @param use - New edge number per edge, or -1 if the edge is not used.
	 * @param unique_edge_count
	 * @param meshPointMarkerList
	 * @param uniquePointCount
	 * @param mergePointList
	 * @return countJunctionPoints - length of junctionPointList.
	 */
	public static int generateMappings(intVector junctionPointList, 
			intVector[] nbrs, intVector[] nface, int inputPointCount, int inputEdgeCount,
			int inputTriangleCount, int[] inputEdgeList, int[] inputTriangleList, int[] inputPointMarkerList, 
			int[] meshEdgeList, int[] use, int unique_edge_count, int[] meshPointMarkerList, int uniquePointCount,
			int[] mergePointList) {
		//
		// The junction points are the points which have a non-zero marker.
		int countJunctionPoints = 0;
		// Junction points are input points with a non-zero marker, listed in index order.
		for (int k = 0; k < inputPointCount; k++) {
			if (0 != inputPointMarkerList[k]) {
				junctionPointList.uniqueAppend(k);
				countJunctionPoints++;             
			}
		}
		//
		// Allocate a vector per input point for the neighbors and the faces.
		for (int m = 0; m < inputPointCount; m++) {
			nbrs[m] = new intVector(9);
			nface[m] = new intVector(9);
		}
		//
		// Fill in neighbor lists for each point.
		for (int L = 0; L < inputEdgeCount; L++) {
			int i1, i2;
			// use is indexed by mesh edge, so input edge L must correspond to mesh edge L. Each
			// used edge links its two end cells through the Voronoi face use[L].
			if (-1 < use[L]) {
				i1 = inputEdgeList[2 * L];
				i2 = inputEdgeList[2 * L + 1];
				nbrs[i1].uniqueAppend(i2);
				nbrs[i2].uniqueAppend(i1);
				// nface
				nface[i1].uniqueAppend(use[L]);
				nface[i2].uniqueAppend(use[L]);    
			}
		}
		//
		return countJunctionPoints;
	}

	/**
	 *  Builds ncorn and sorts nbrs, nface and ncorn of every cell by angle around the cell.
	 *  The faces in L2v are oriented counterclockwise around the cell.
	 * @param nbrs
	 * @param nface
	 * @param ncrn - Filled with the corner lists.
	 * @param uniquePointList - X,Y pairs of the Voronoi vertices.
	 * @param meshPointList - X,Y pairs of the cell points.
	 * @param L2v - Vertex pairs of the faces.
	 * @param uniquePtCount
	 * @return max_nbrs
	 */
	public static int sortMappings(intVector[] nbrs, intVector[] nface, 
			intVector[] ncrn, 
			double[] uniquePointList, 
			double[] meshPointList, 
			intVector[] L2v,
			int uniquePtCount) {
		int max_nbrs = 0;
		int min_nbrs = Integer.MAX_VALUE;
		//
		for (int m = 0; m < nbrs.length; m++) {
			// Each cell needs exactly one face per neighbor. A mismatch is only reported.
			int n = nbrs[m].size();
			int nn = nface[m].size();
			if (nn != n) {
				System.out.println("Error: Inconsistent nface and nbrs at poly: " + (m + 1));
			}
			max_nbrs = Math.max(max_nbrs, n);
			min_nbrs = Math.min(min_nbrs, n);
		}
		for (int m = 0; m < ncrn.length; m++) {
			ncrn[m] = new intVector(9);
		}
		// Collect the corners of each cell from the endpoints of its faces
		for (int m = 0; m < nface.length; m++) {
			intVector anface = nface[m];
			intVector ancrn = ncrn[m];
			int n = anface.size();
			// Corners are the face endpoints. In a closed polygon each corner is shared by two
			// faces, so the corner count should equal the face count.
			for (int k = n - 1; k >= 0; k--) {
				int L = anface.get(k);
				int ii1 = L2v[L].get(0);
				int ii2 = L2v[L].get(1);
				ancrn.uniqueAppend(ii1);
				ancrn.uniqueAppend(ii2);
			}
			if (ancrn.size() != n) {
				System.out.println(
						"Error assembling ncorn: " + (m + 1) + " nface: " + n + " ncorn: " + ancrn.size());
			}
		}
		//
		double[] vCArray = new double[max_nbrs];
		// Cells are processed from the highest index down. L2v is shared by the two cells of a
		// face, so a face's final orientation is set by the lowest-numbered cell that flips it.
		for (int m = nbrs.length - 1; m > -1; m--) {
			intVector anbrs = nbrs[m];
			intVector anface = nface[m];
			intVector ancrn = ncrn[m];
			int n = anbrs.size();
			double tx = 0;
			double ty = 0;
			int nn;
			// Center of the cell from its corners
			for (int k = 0; k < n; k++) {
				nn = ancrn.get(k);
				tx += uniquePointList[2 * nn];
				ty += uniquePointList[2 * nn + 1];
			}
			// The center is the mean of the first n corners. This needs ncorn to hold at least as
			// many entries as nbrs.
			tx *= 1.0 / n;
			ty *= 1.0 / n;
			for (int k = 0; k < n; k++) {
				nn = anbrs.get(k);
				int L = anface.get(k);
				int ii1 = L2v[L].get(0);
				int ii2 = L2v[L].get(1);
				double mid_x = 0.5 * (uniquePointList[2 * ii1] + uniquePointList[2 * ii2]);
				double mid_y = 0.5 * (uniquePointList[2 * ii1 + 1] + uniquePointList[2 * ii2 + 1]);
				// Faces are ordered by the angle of their midpoint about the center, in (-pi, pi].
				// The matching nbrs entries move with them.
				vCArray[k] = Math.atan2(mid_y - ty, mid_x - tx);
			}
			// The sort reorders the arrays returned by getArrayReference.
			sortMappings1(vCArray, n, anbrs.getArrayReference(), anface.getArrayReference());
			//
			for (int k = 0; k < n; k++) {
				nn = ancrn.get(k);
				vCArray[k] = Math.atan2(uniquePointList[2 * nn + 1] - ty, uniquePointList[2 * nn] - tx);
			}
			sortMappings1(vCArray, n, ancrn.getArrayReference(), null);
			//
			for (int k = 0; k < n; k++) {
				int L = anface.get(k);
				int ii1 = L2v[L].get(0);
				int ii2 = L2v[L].get(1);
				double x1 = uniquePointList[2 * ii1] - tx;
				double x2 = uniquePointList[2 * ii2] - tx;
				double y1 = uniquePointList[2 * ii1 + 1] - ty; //The third point is the polypoint at tx,ty
				double y2 = uniquePointList[2 * ii2 + 1] - ty;
				// The cross product of the two ends relative to the center is positive when ii1 to
				// ii2 runs counterclockwise. Zero means an end lies on a line through the center,
				// which is only reported.
				double djunk = x1 * y2 - x2 * y1;
				if (0.0 == djunk) {
					System.err.println("Poly: " + (m + 1) + " has problem at side: " + (k + 1));
				} else if (djunk < 0.0) {
					// Swapping the ends makes the face counterclockwise for this cell.
					int iq = ii1;
					ii1 = ii2;
					ii2 = iq;
					L2v[L].set(ii1, 0);
					L2v[L].set(ii2, 1);
				}
				// Corner k becomes the end vertex of face k, so the corners follow the face order.
				// The locates code depends on this.
				ancrn.set(ii2, k);
			}
			// Only neighbors and faces are swapped for quads, not corners. Readers of nbrs for
			// 4-sided cells must map sides 1 and 2 back.
			if (4 == n) {
				// Quads store their second and third neighbors and faces swapped
				int temp = anbrs.get(1);
				anbrs.set(anbrs.get(2), 1);
				anbrs.set(temp, 2);
				temp = anface.get(1);
				anface.set(anface.get(2), 1);
				anface.set(temp, 2);
			}
		}
		// Check that each neighbor connection is matched exactly once from the other side
		for (int m = 0; m < nbrs.length; m++) {
			intVector anbrs = nbrs[m];
			int n = anbrs.size();
			for (int k = 0; k < n; k++) {
				int nbr = anbrs.get(k);
				// Indices at or above nbrs.length are boundary face center points. They have no
				// neighbor lists and are skipped.
				if (nbr < nbrs.length) {
					intVector bnbrs = nbrs[nbr];
					int nn = bnbrs.size();
					int matches = 0;
					for (int kk = 0; kk < nn; kk++) {
						if (bnbrs.get(kk) == m) {
							matches++;
						}
					}
					if (1 != matches) {
						if (0 == matches) {
							System.err.println("Bad connection between polys: " + (m + 1) + " and " + (nbr + 1)
									+ ". No reverse match.");
						} else {
							System.err.println("Bad connection between polys: " + (m + 1) + " and " + (nbr + 1)
									+ ". Too many matches: " + matches);
						}
					}
				}
			}
		}
		return max_nbrs;
	}

	/**
	 *   Insertion sort of the first k angles in adat, carrying navg and nface along.
	 * @param adat - Array of angles.
	 * @param k - The size
	 * @param navg - Data sorted with the angles, may be null.
	 * @param nface - Data sorted with the angles, may be null.
	 */
	public static void sortMappings1(double adat[], int k, int navg[], int nface[]) {
		boolean navgDataNotEmpty = (null != navg);
		boolean nfaceDataNotEmpty = (null != nface);
		//
		int i, m = 0;
		int st1 = 0;
		for (int kk = 1; kk < k; kk++) {
			double temp1 = adat[kk];
			if (navgDataNotEmpty) {
				m = navg[kk];
			}
			if (nfaceDataNotEmpty) {
				st1 = nface[kk];
			}
			i = kk - 1;

			// The strict comparison keeps equal angles in their original order. k must not exceed
			// the length of adat or of the non-null data arrays.
			while (i >= 0 && adat[i] > temp1) {
				adat[i + 1] = adat[i];
				if (navgDataNotEmpty) {
					navg[i + 1] = navg[i];
				}
				if (nfaceDataNotEmpty) {
					nface[i + 1] = nface[i];
				}
				i--;
			}

			adat[i + 1] = temp1;
			if (navgDataNotEmpty) {
				navg[i + 1] = m;
			}
			if (nfaceDataNotEmpty) {
				nface[i + 1] = st1;
			}
		}
	}

	/**
	 * Write the gridless dataset file.
	 * @return Return true if successful write.
	 */
	public boolean writeOutput(String fname) {
		try {
			BufferedWriter bw = new BufferedWriter(new FileWriter(fname));
			PrintWriter writer = new PrintWriter(bw);
			//
			if (!writeHeader(writer, _n23d, _nmax, _nfld, _nverts, _links, _links0, _ncorn, _nbrs, _ntriangles)) {
				return false;
			}
			//
			if (!writeMappings(writer, _nbrs, _nface, _ncorn, _ntriangles, _trianglelist)) {
				return false;
			}
			//
			if (!writeCoordinates(writer, _xc, _xp, _nmax, _nverts)) {
				return false;
			}
			//       
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 *
	 * @param nbrs   - Input neighbor vector.
	 * @param nface  - Input face vector.
	 * @param ncorn  - Input corner vector.
	 * @param ntriangles - Number of triangles.
	 * @param trianglelist - The triangle vertex list.
	 * @return       Return true if successful write.
	 */
	public static boolean writeMappings(PrintWriter writer, 
			intVector[] nbrs, 
			intVector[] nface, 
			intVector[] ncorn, 
			int ntriangles,
			int[] trianglelist) throws IOException {
		writer.println("M2CX");
		for (int i = 0; i < ncorn.length; i++) {
			writer.print("" + ncorn[i].size() + " ");
			// Because i = 0 is excluded, the first row holds 12 counts and later rows hold 11.
			if (i > 0) {
				if (0 == i % 11) {
					writer.println("");
				}
			}
		}
		writer.println("");
		writer.println("NCRN");
		int j, kj, k = 0;
		int count = 0;
		//
		for (int i = 0; i < ncorn.length; i++) {
			j = ncorn[i].size();
			for (kj = 0; kj < j; kj++) {
				k = ncorn[i].get(kj);
				writer.print("" + (k + 1) + " ");
				count++;
				// A running count across all cells gives 11 values per line.
				if (0 == count % 11) {
					writer.println("");
				}
			}
		}
		writer.println("");
		writer.println("M2NX");
		for (int i = 0; i < nbrs.length; i++) {
			writer.print("" + nbrs[i].size() + " ");
			if (i > 0) {
				if (0 == i % 11) {
					writer.println("");
				}
			}
		}
		writer.println("");
		writer.println("NBRS");
		count = 0;
		for (int i = 0; i < nbrs.length; i++) {
			j = nbrs[i].size();
			for (kj = 0; kj < j; kj++) {
				k = nbrs[i].get(kj);
				writer.print("" + (k + 1) + " ");
				count++;
				if (0 == count % 11) {
					writer.println("");
				}
			}
		}
		writer.println("");
		writer.println("NFAC");
		count = 0;
		for (int i = 0; i < nface.length; i++) {
			j = nface[i].size();
			for (kj = 0; kj < j; kj++) {
				k = nface[i].get(kj);
				writer.print("" + (k + 1) + " ");
				count++;
				if (0 == count % 11) {
					writer.println("");
				}
			}
		}
		writer.println("");
		j = 3;
		writer.println("NTRI");
		k = 0;
		for (int i = 0; i < ntriangles; i++) {
			int i1 = trianglelist[i * j];
			int i2 = trianglelist[i * j + 1];
			int i3 = trianglelist[i * j + 2];
			// k grows by 3 per triangle, so k % 11 is zero only every 11 triangles. Each line
			// holds 33 indices.
			k += j;
			writer.print("" + (i1 + 1) + " " + (i2 + 1) + " " + (i3 + 1) + " ");
			if (0 == k % 11) {
				writer.println("");
			}
		}
		writer.println("");
		return true;
	}

	public static boolean writeCoordinates(PrintWriter writer, double[] xc, double[] xp, int nmax, int lvertex) throws IOException {
		writer.println("XC  ");
		for (int i = 0; i < lvertex; i++) {
			writer.print("" + xc[2 * i] + " ");
			// The first row holds 8 values and later rows hold 7.
			if (i > 0) {
				if (0 == i % 7) {
					writer.println("");
				}
			}
		}
		writer.println("");            
		writer.println("YC  ");
		for (int i = 0; i < lvertex; i++) {
			writer.print("" + xc[2 * i + 1] + " ");
			if (i > 0) {
				if (0 == i % 7) {
					writer.println("");
				}
			}
		}
		writer.println("");
		//Mesh points.
		writer.println("X   ");
		for (int i = 0; i < nmax; i++) {
			writer.print("" + xp[2 * i] + " ");
			if (i > 0) {
				if (0 == i % 7) {
					writer.println("");
				}
			}
		}
		writer.println("");
		writer.println("Y   ");
		for (int i = 0; i < nmax; i++) {
			writer.print("" + xp[2 * i + 1] + " ");
			if (i > 0) {
				if (0 == i % 7) {
					writer.println("");
				}
			}
		}
		writer.println("");
		return true;
	}

	public static boolean writeHeader(PrintWriter writer, 
			int n23,
			int nmax, 
			int nfld,
			int nvertex,
			int links,
			int links_0,
			intVector[] ncorn,
			intVector[] nbrs,
			int ntriangles
			) {
		int j = 0;
		// nbrs and ncorn must have at least nfld entries.
		for (int i = 0; i < nfld; i++) {
			j += nbrs[i].size();
		}
		int lnbrs = j;
		j = 0;
		for (int i = 0; i < nfld; i++) {
			j += ncorn[i].size();
		}
		int lncrn = j;
		writer.println("ACRi Gridless Dataset");
		writer.println("N23D    2");
		writer.println("NFLD   " + nfld);
		writer.println("NMAX   " + nmax);
		writer.println("LINKS  " + links);
		writer.println("NVERTS " + nvertex);
		writer.println("LNCRN  " + lncrn);
		writer.println("LNBRS  " + lnbrs);
		writer.println("LTRI   " + ntriangles);
		writer.println("");
		return true;
	}

	/**
	 * Output is 1-based: cell, neighbor count, corner count, then the corners.
	 */
	public boolean writeVertexConnectivity(PrintWriter writer) throws IOException {
		for (int i = 0; i < _nfld; i++) {
			int countNbrs = _nbrs[i].size();
			int countCorners = _ncorn[i].size();
			writer.print("" + (i + 1) + " " + countNbrs + " " + countCorners + " ");
			for (int k = 0; k < countCorners; k++) {
				writer.print("" + (1 + _ncorn[i].get(k)) + " ");
			}
			writer.println("");
		}
		return true;
	}

	public boolean writeNeighborConnectivity(PrintWriter writer) throws IOException {
		for (int i = 0; i < _nfld; i++) {
			int countNbrs = _nbrs[i].size();
			writer.print("" + (i + 1) + " " + countNbrs + " ");
			for (int k = 0; k < countNbrs; k++) {
				writer.print("" + (1 + _nbrs[i].get(k)) + " ");
			}
			writer.println("");
		}
		return true;
	}

	public boolean writeVertexCoordinates(PrintWriter writer) throws IOException {
		for (int i = 0; i < _nverts; i++) {
			writer.println("" + (i + 1) + " " + _xc[2 * i] + " " + _xc[2 * i + 1]);
		}
		return true;
	}

	private static Vector eliminateOutsideTriangles(int inputTriangleCount,
			int[] inputTriangleList, 
			double[] meshPointList, 
			Triangleio2 dom) {
		// Create a flag which will be 0 for outside triangles.
		int[] use_tri = new int[inputTriangleCount];
		for (int i = 0; i < inputTriangleCount; i++) {
			use_tri[i] = 1;
		}
		//
		int itype = 0;
		int i1, j1;
		int i2;
		int i3;
		for (int i = 0; i < inputTriangleCount; i++) {
			i1 = inputTriangleList[3 * i];
			i2 = inputTriangleList[3 * i + 1];
			i3 = inputTriangleList[3 * i + 2];
			// A triangle is kept when its centroid is inside the domain.
			if (dom.isPointInsideDomain((meshPointList[2 * i1] + meshPointList[2 * i2] + meshPointList[2 * i3]) / 3.0,
					(meshPointList[2 * i1 + 1] + meshPointList[2 * i2 + 1] + meshPointList[2 * i3 + 1]) / 3.0)) {
				itype++;
			} else {
				use_tri[i] = 0;
			}
		}
		//
		// Copy the inside triangles.
		int[] trianglelist_condensed = new int[3 * itype];
		itype = 0;
		for (int i = 0; i < inputTriangleCount; i++) {
			if (use_tri[i] > 0) {
				i1 = inputTriangleList[3 * i];
				i2 = inputTriangleList[3 * i + 1];
				i3 = inputTriangleList[3 * i + 2];
				//
				j1 = 3 * itype;
				trianglelist_condensed[j1] = i1;
				trianglelist_condensed[j1 + 1] = i2;
				trianglelist_condensed[j1 + 2] = i3;
				//
				itype++;
			}
		}
		//
		Vector result = new Vector(2);
		// The result is [Integer count, int[] 3*count vertex indices].
		result.add(new Integer(itype));
		result.add(trianglelist_condensed);
		return result;
	}

	public void drawNcorn(Graphics2D graphics, AffineTransform af) {
		for (int i = 0; i < _nfld; i++) {
			intVector list = _ncorn[i];
			int n = list.size();
			for (int k = 0; k < n; k++) {
				int k2 = k + 1;
				// Wraps to the first corner so the polygon closes.
				k2 = (n == k2) ? 0 : k2;
				int k1 = list.get(k);
				int k2int = list.get(k2);
				double x1 = _xc[2 * k1];
				double x2 = _xc[2 * k2int];
				double y1 = _xc[2 * k1 + 1];
				double y2 = _xc[2 * k2int + 1];
				Shape line = af.createTransformedShape(new Line2D.Double(x1, y1, x2, y2));
				graphics.draw(line);
			}
		}
	}

	public void drawNcornLabels(Graphics2D graphics, AffineTransform af) {
		double[] loc = new double[2];
		for (int i = 0; i < _nverts; i++) {
			loc[0] = _xc[2 * i];
			loc[1] = _xc[2 * i + 1];
			af.transform(loc, 0, loc, 0, 1);
			graphics.drawString("" + (i + 1), (float) loc[0], (float) loc[1]);
		}
	}

	public void drawNbrs(Graphics2D graphics, AffineTransform af) {
		for (int i = 0; i < _nfld; i++) {
			intVector list = _nbrs[i];
			int n = list.size();
			double x1 = _xp[2 * i];
			double y1 = _xp[2 * i + 1];
			for (int k = 0; k < n; k++) {
				int k1 = list.get(k);
				double x2 = _xp[2 * k1];
				double y2 = _xp[2 * k1 + 1];
				Shape line = af.createTransformedShape(new Line2D.Double(x1, y1, x2, y2));
				graphics.draw(line);
			}
		}
	}

	public void drawTriangles(Graphics2D graphics, AffineTransform af) {
		for (int i = 0; i < _ntriangles; i++) {
			int t1 = _trianglelist[3 * i];
			int t2 = _trianglelist[3 * i + 1];
			int t3 = _trianglelist[3 * i + 2];
			double x1 = _xp[2 * t1];
			double y1 = _xp[2 * t1 + 1];
			double x2 = _xp[2 * t2];
			double y2 = _xp[2 * t2 + 1];
			double x3 = _xp[2 * t3];
			double y3 = _xp[2 * t3 + 1];
			Shape line;
			line = af.createTransformedShape(new Line2D.Double(x1, y1, x2, y2));
			graphics.draw(line);
			line = af.createTransformedShape(new Line2D.Double(x2, y2, x3, y3));
			graphics.draw(line);
			line = af.createTransformedShape(new Line2D.Double(x3, y3, x1, y1));
			graphics.draw(line);
		}
	}

	public void drawNbrsLabels(Graphics2D graphics, AffineTransform af) {
		double[] loc = new double[2];
		for (int i = 0; i < _nmax; i++) {
			loc[0] = _xp[2 * i];
			loc[1] = _xp[2 * i + 1];
			af.transform(loc, 0, loc, 0, 1);
			graphics.drawString("" + (i + 1), (float) loc[0], (float) loc[1]);
		}
	}

	public void drawNface(Graphics2D graphics, AffineTransform af) {
		for (int i = 0; i < _links; i++) {
			int k1 = _L2v[i].get(0);
			int k2 = _L2v[i].get(1);
			double x1 = _xc[2 * k1];
			double x2 = _xc[2 * k2];
			double y1 = _xc[2 * k1 + 1];
			double y2 = _xc[2 * k2 + 1];
			Shape face = af.createTransformedShape(new Line2D.Double(x1, y1, x2, y2));
			graphics.draw(face);
		}
		// Draw an arrow head at the midpoint of each face, pointing along the face
		double[] points = new double[6];
		for (int i = 0; i < _links; i++) {
			int k1 = _L2v[i].get(0);
			int k2 = _L2v[i].get(1);
			points[0] = _xc[2 * k1];
			points[1] = _xc[2 * k1 + 1];
			points[2] = _xc[2 * k2];
			points[3] = _xc[2 * k2 + 1];
			points[4] = 0.5 * (points[0] + points[2]);
			points[5] = 0.5 * (points[1] + points[3]);
			double theta = Math.atan2(points[3] - points[1], points[2] - points[0]);
			// theta is moved into [0, 2*pi).
			if (theta < 0) {
				theta = 2 * Math.PI + theta;
			}
			af.transform(points, 0, points, 0, 3);
			// The arrow is drawn in device space at the transformed midpoint. The angle comes from
			// untransformed coordinates and is applied as -theta.
			graphics.translate(points[4], points[5]);
			graphics.rotate(-theta);
			graphics.draw(new Line2D.Double(-4, -4, 0, 0));
			graphics.draw(new Line2D.Double(-4, 4, 0, 0));
			// Rotate and translate are undone in reverse order to restore the graphics transform.
			graphics.rotate(theta);
			graphics.translate(-points[4], -points[5]);
		}
	}

	public void drawNfaceLabels(Graphics2D graphics, AffineTransform af) {
		double[] loc = new double[2];
		for (int i = 0; i < _links; i++) {
			int k1 = _L2v[i].get(0);
			int k2 = _L2v[i].get(1);
			double x1 = _xc[2 * k1];
			double x2 = _xc[2 * k2];
			double y1 = _xc[2 * k1 + 1];
			double y2 = _xc[2 * k2 + 1];
			loc[0] = 0.5 * (x1 + x2);
			loc[1] = 0.5 * (y1 + y2);
			af.transform(loc, 0, loc, 0, 1);
			graphics.drawString("" + (i + 1), (float) loc[0], (float) loc[1]);
		}
	}

	/** Method to return a MeshlessReader that points at the
	 *  underlying data owned by this AcrOutput, or the 3D reader if is3D returns true.
	 */
	public MeshlessReader getReader() {
		// In 3D the reader of the 3D data is returned. Otherwise the flattened arrays are rebuilt
		// on every call, but the triangle list is passed as the internal array.
		if (_is3D) {
			return _acrOutput3D.getReader();
		} else {
			return MeshlessReader.createFromData(
					getN23D(),
					getNFLD(),
					getNMAX(),
					getLINKS(),
					getNVERTS(),
					getNumberOfTriangles(),
					getM2CX(),
					getM2NX(),
					getNCRN(),
					getNBRS(),
					getNFACE(),
					getTriangleList(),
					getXC(),
					getYC(),
					null,
					getX(),
					getY(),
					null,
					null,
					null);
		}
	}
}
