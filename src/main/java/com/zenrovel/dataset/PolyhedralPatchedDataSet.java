/*
 * Overlays two polygonal region meshes in a shared 2D projected plane and builds one Delaunay
 * triangulation that holds every vertex and edge crossing of both meshes. It then groups the
 * triangles into polygons keyed by the pair of cells, one per region, that contain them.
 * makeDataSet runs createGrids: DoLineIntersection projects both regions and feeds points and
 * segments into _cd, the result is triangulated into _od, and pointInPolygon locates each triangle
 * centroid. Every node is then lifted back to 3D by the transform matching the projection type,
 * and createPolygons2 assembles the polygons. getInterface hands out the resulting fields and
 * nullify drops them.
 */
package com.zenrovel.dataset;

import com.zenrovel.gridfree.ConstrainedDelaunay2D;
import com.zenrovel.gridfree.GridFree;
import com.zenrovel.gridfree.OutputDelaunay2D;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.DuplicatePointException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Vector;

public final class PolyhedralPatchedDataSet {

	/**
	 * Nine-entry matrix read row by row from _rds1.getA() for projection types 0 to 2. Types 1 and
	 * 2 use it to lift nodes back to 3D: each output row is A[3r]*depth + A[3r+1]*y + A[3r+2]*z.
	 * It stays unset for type 3, where DoLineIntersection prints only the cylinder radius.
	 */
	private double [] _A;
	/**
	 * Depth coordinate fed into the type-1 lift in place of an interpolated depth. It is copied
	 * from the first transformed x value of region 1.
	 */
	private double _value;
	/**
	 * Set only for projection type 0 and nulled for types 1 and 2. The diagnostic printout in
	 * DoLineIntersection checks for null before printing it.
	 */
	private double [] _avgNormal;
	
	/**
	 * Cylinder radius for projection type 3, taken from projectionDescriptor[0].
	 */
	private double _R_v_cyl;
	/**
	 * Cylinder centre as three coordinates, taken from projectionDescriptor[1..3] for projection
	 * type 3.
	 */
	private double [] _Center_v_cyl;
	/**
	 * Fifth projection parameter for type 3, taken from projectionDescriptor[4] and passed
	 * unchanged to both regions' cylinder transforms.
	 */
	private double _theta_v_cyl;
	
	/**
	 * The two meshes being overlaid. Region 1 supplies the projection matrix for types 0 to 2, and
	 * its vertices occupy the low indices of every combined vertex array.
	 */
	private RegionDataSet _rds1, _rds2;
	private ConstrainedDelaunay2D _cd;//Constrained DelaunayTriangulation
	/**
	 * Triangulation produced from _cd. Its _nodesX/_nodesY hold the projected (y, z) coordinates,
	 * and its triangle arrays drive centroid location and polygon building.
	 */
	private OutputDelaunay2D _od;
	/**
	 * 3D coordinates of each output node, indexed like _od._nodesX and filled by whichever reverse
	 * projection createGrids selects.
	 */
	private double [] _newX, _newY, _newZ;
	
	/**
	 * Count of entries in _newPolygons. nullify leaves it unchanged.
	 */
	private int _numberofnewPolygons = 0;
	/**
	 * Polygons built by createPolygons2. They are kept even when polygon building stops part way
	 * with an error.
	 */
	private DinuPolygon [] _newPolygons;
	
	/**
	 * Per-cell flag for region 1: 1 when none of the cell's triangles also lies in a region-2
	 * cell, 0 otherwise.
	 */
	private int []_faceRecoveryFlag1;
	/**
	 * Per-cell flag for region 2, computed the same way against region 1.
	 */
	private int []_faceRecoveryFlag2;
	/**
	 * Relative tolerance. It is replaced by the constructor argument and multiplied by
	 * bounding-box diagonals wherever an absolute tolerance is needed.
	 */
	private double _tolerance = 1.0e-8;
	/**
	 * Indices below region 1's vertex count refer to region-1 vertices, and the rest to region-2
	 * vertices offset by that count. Each entry is the Delaunay node id or -1. dualTransform2 uses
	 * the entries directly as indices into _newX/_newY/_newZ.
	 */
	private int [] /*nodes being used in triangulation*/
	_mapRdsVertexToDelaunayNode;
	
	/**
	 * Only records the regions and tolerance; all real work happens when makeDataSet calls
	 * createGrids, which is why this constructor is private.
	 */
	private PolyhedralPatchedDataSet(int projectionType, RegionDataSet rds1, RegionDataSet rds2,
		double toler) {
		
		_rds1 = rds1; _rds2 = rds2; _tolerance = toler;_mapRdsVertexToDelaunayNode = null;
	}

	/**
	 * Drops every reference held by the object and asks the JVM to collect. getInterface
	 * dereferences _newPolygons for each counted polygon, so it must not be called after this.
	 */
	public void nullify() {
		_A = null; _avgNormal = null;
		_rds1 = null; _rds2 = null; _cd = null; _od = null;_newX = null; _newY = null; _newZ = null;
		_newPolygons = null;_faceRecoveryFlag1 = null;_faceRecoveryFlag2 = null;
		_mapRdsVertexToDelaunayNode = null;
		// System.gc is only a request; the JVM may ignore it.
		System.gc();
	}
	/**
	*  Returns the interface polygons, newX, newY, newZ, Flags1, Flags2, mapRdsToDelaunayNode
	*/
	public Object [] getInterface() throws AcrException {
	
		// Slot order is fixed and callers index into it: 0 is the filtered polygon list, 1 to 3
		// are the node coordinates, 4 and 5 are the cell flags, and 6 is the vertex-to-node map.
		// The arrays are the object's own fields, not copies.
		Object [] values = new Object[7];
		ArrayList newPolygons = new ArrayList();
		for(int i=0; i<_numberofnewPolygons; i++) {
			// Polygons whose getTYPE() returns -1 are left out of the returned list.
			if(-1 == _newPolygons[i].getTYPE()) continue;
			// A polygon is also left out when both of its flags are negative; one non-negative
			// flag is enough to keep it.
			if(_newPolygons[i].getFlag1() < 0 && _newPolygons[i].getFlag2() < 0) continue;
			newPolygons.add(_newPolygons[i]);
		}
		values[0] = newPolygons;
		values[1] = _newX;
		values[2] = _newY;
		values[3] = _newZ;
		values[4] = _faceRecoveryFlag1;
		values[5] = _faceRecoveryFlag2;
		values[6] = _mapRdsVertexToDelaunayNode;
		return values;
	}
	/**
	 * Runs the whole pipeline in a fixed order. Segment insertion must finish before
	 * triangulation, centroid location needs _od, the reverse projection needs _rds1/_rds2
	 * transformed coordinates, and createPolygons2 needs both the per-cell triangle lists and the
	 * per-triangle cell indices.
	 */
	private void createGrids(int projectionType_, boolean forceConforming,double maxLengthRatio, double [] userDefinedProjectionParameters) throws AcrException {

		System.out.println("#1: PD.CreateGrids: Entered creategrids.");
		// Cleared first so that a failure inside DoLineIntersection leaves no map from an earlier
		// run visible through getInterface.
		_mapRdsVertexToDelaunayNode = null;
		
		System.out.println("#2: PD.CreateGrids: Doing Line Intersection.");
		DoLineIntersection(projectionType_, forceConforming,maxLengthRatio, userDefinedProjectionParameters);
		System.out.println("#3: PD.CreateGrids: Done with Line Intersection.");
			
		// One list of triangle indices per cell (getNFLD entries) for each region; pointInPolygon
		// appends to them.
		intVector [] cell1ContainedTriangles = new intVector[_rds1.getNFLD()];
		intVector [] cell2ContainedTriangles = new intVector[_rds2.getNFLD()];
			
		for(int iCell=0; iCell<_rds1.getNFLD(); iCell++) cell1ContainedTriangles[iCell]=new intVector();
		for(int iCell=0; iCell<_rds2.getNFLD(); iCell++) cell2ContainedTriangles[iCell]=new intVector();
		
		// Per triangle, the index of the cell of each region that contains its centroid. The value
		// stays -1 when no cell does, and createPolygons2 treats -1 as outside that region.
		int [] triRelationWithRegion1 = null;
		int [] triRelationWithRegion2 = null;
		_od = null;
		// Scratch vectors reused by every pointInPolygon call so the cell outline is not
		// reallocated per triangle.
		doubleVector xCoordinates = new doubleVector(10);
		doubleVector yCoordinates = new doubleVector(10);
		
		// Exceptions in this block are printed, then rethrown.
		try {
			// Any exception here, including the two-cells-contain-one-triangle error from
			// pointInPolygon, is rewrapped as an AcrException carrying only the original message.
			_od = OutputDelaunay2D.makeTriangulation(_cd);
			System.out.println("#4: PD.CreateGrids: Done with constrained delaunay.");
			triRelationWithRegion1 = new int[_od._NumberOfTriangles];
			triRelationWithRegion2 = new int[_od._NumberOfTriangles];
			for(int i=0; i<triRelationWithRegion1.length; i++) triRelationWithRegion1[i]=-1;
			for(int i=0; i<triRelationWithRegion2.length; i++) triRelationWithRegion2[i]=-1;
			
			/* For each triangle, find the cell of each region containing its centroid*/
			for(int iTri=0; iTri<_od._NumberOfTriangles; iTri++) {
				int n0=_od._nodes0[iTri];
				int n1=_od._nodes1[iTri];
				int n2=_od._nodes2[iTri];
				// Centroid as the mean of the three corners: for corners (0,0), (3,0) and (0,3) it
				// is (1,1). One point per triangle suffices because the triangulation contains
				// every edge of both meshes.
				double xCenter = (_od._nodesX[n0] + _od._nodesX[n1] + _od._nodesX[n2])/3.0;
				double yCenter = (_od._nodesY[n0] + _od._nodesY[n1] + _od._nodesY[n2])/3.0;
				pointInPolygon(_rds1,xCenter,yCenter,iTri,cell1ContainedTriangles, triRelationWithRegion1,xCoordinates,yCoordinates);
				pointInPolygon(_rds2,xCenter,yCenter,iTri,cell2ContainedTriangles, triRelationWithRegion2,xCoordinates,yCoordinates);

			}

			
		} catch(Exception e) { e.printStackTrace(); throw new AcrException("createGrids: triangulation failed: " + e.getMessage()); }
			
		// The scratch vectors are released only on the success path; after a failure the rethrow
		// skips this.
		xCoordinates.destroy();
		yCoordinates.destroy();
		
		// Sized by the number of triangulation nodes, which includes the edge-crossing points
		// added during segment insertion.
		_newX = new double [_od._nodesX.length];
		_newY = new double [_od._nodesX.length];
		_newZ = new double [_od._nodesX.length];
		
		System.out.println("#5: PD.CreateGrids: Doing reverse projection.");
		/*REVERSE PROJECTION OF GRIDS*/
		if(0 == projectionType_)  {
			dualTransform2(_rds1,_od);
		}else if(1 == projectionType_) {
			for(int i=0;i<_od._nodesX.length; i++) {
			
				// With _A equal to the identity, node (y, z) lifts to (_value, y, z), so every
				// node lands on one plane.
				_newX[i] = _A[0]*_value + _A[1]*_od._nodesX[i] + _A[2]*_od._nodesY[i];
				_newY[i] = _A[3]*_value + _A[4]*_od._nodesX[i] + _A[5]*_od._nodesY[i];
				_newZ[i] = _A[6]*_value + _A[7]*_od._nodesX[i] + _A[8]*_od._nodesY[i];
			} // for 
		}else if(2 == projectionType_) {
		
			dualTransform3();
		}else if(3 == projectionType_) {
		
			dualTransformVerticalCylinder();
		}else {
			throw new AcrException("createGrids: unknown projection type.");
		}
		
		// Filled by createPolygons2 and published only afterwards, even if polygon building fails
		// part way.
		int [] faceRecoveryFlag1 = new int[_rds1.getNFLD()];
		int [] faceRecoveryFlag2 = new int[_rds2.getNFLD()];

		
		Vector newPolygons = new Vector();
		
		AcrException exc = null;
		System.out.println("#6: PD.CreateGrids: Creating polygons from triangles.");
		
		// A failure here is held back so that the polygons built so far are still stored and
		// displayed; it is rethrown at the end of the method.
		try {
			createPolygons2(cell1ContainedTriangles, cell2ContainedTriangles, triRelationWithRegion1, triRelationWithRegion2,faceRecoveryFlag1, faceRecoveryFlag2, _od, newPolygons);
		} catch(AcrException e) { 
			System.err.println("No. of polys: " + newPolygons.size());
			exc = e;
		}
			
		// Copies the Vector into the typed array that getInterface filters.
		_numberofnewPolygons = newPolygons.size();

		_newPolygons = new DinuPolygon[_numberofnewPolygons];
		for(int i=0; i<_numberofnewPolygons; i++) {
			DinuPolygon dp = (DinuPolygon)newPolygons.get(i);
			_newPolygons[i] = dp;			
		}
		newPolygons.clear();
			
		newPolygons = null;
		_faceRecoveryFlag1 = faceRecoveryFlag1;
		_faceRecoveryFlag2 = faceRecoveryFlag2;					
		
		System.out.println("#6: PD.CreateGrids: Creating gridfree to show triangles.");
		// Opens a GridFree view over the triangulation and polygons and makes it visible before
		// any deferred error is rethrown.
		GridFree gf = new GridFree(_cd,_newPolygons, _numberofnewPolygons,_od);
		gf.setVisible(true);
		
		for(int i=0; i<cell1ContainedTriangles.length; i++) cell1ContainedTriangles[i].destroy();
		for(int i=0; i<cell2ContainedTriangles.length; i++) cell2ContainedTriangles[i].destroy();
		
		// Rethrows the held-back createPolygons2 failure only after all fields are set.
		if(null != exc) throw exc;	
	}

	/**
	 * Projects both regions into a common (y, z) plane, then inserts all vertices into a new _cd.
	 * It then adds edges either as constrained segments split at their crossings or as conforming
	 * segments. The projection descriptor is read only for type 2 (three values) and type 3 (five
	 * values), so types 0 and 1 accept null.
	 */
	private void DoLineIntersection(int projectionType_, boolean forceConforming, double maxLengthRatio_, double [] projectionDescriptor) throws AcrException {

		if(projectionType_ == 0) {
			// Region 1 defines the frame; region 2 is transformed with region 1's matrix and
			// normal so that both share one plane.
			_rds1.createTransformedCoordinates1();
			// gets average normal
			_A = _rds1.getA(); _avgNormal = _rds1.getNormal();
			_value = _rds1.getTransformedXC()[0]; /* any value will do since center of point, center of plane is the origin*/
			//_rds2 will now have Y, Z coordinates of its node's projection.
			_rds2.createTransformedCoordinates1(_A,_avgNormal);
			System.out.println("DoLineIntersection: projectionType: 0: average Normal: curved");
		} else if(projectionType_ == 1) {
			_rds1.createTransformedCoordinates();
			_A = _rds1.getA(); _avgNormal = null;
			_value = _rds1.getTransformedXC()[0]; /*we do not require an xC value, but set it with value since any number would do.*/
			_rds2.createTransformedCoordinates(_A);
			System.out.println("DoLineIntersection: projectionType: 1: strictly plane");
		} else if(projectionType_ == 2) {
			_rds1.createTransformedCoordinates(projectionDescriptor[0], projectionDescriptor[1], projectionDescriptor[2]);
			_A = _rds1.getA(); _avgNormal = null;
			_value = _rds1.getTransformedXC()[0]; /*we do not require an xC value, but set it with value since any number would do.*/
			_rds2.createTransformedCoordinates(_A);
			System.out.println("DoLineIntersection: projectionType: 2: user defined");
		} else if(projectionType_ == 3) {
			_R_v_cyl = projectionDescriptor[0];
			_Center_v_cyl = new double [3];
			_Center_v_cyl[0] = projectionDescriptor[1];
			_Center_v_cyl[1] = projectionDescriptor[2];
			_Center_v_cyl[2] = projectionDescriptor[3];
			_theta_v_cyl = projectionDescriptor[4];
			// Both regions use the same cylinder parameters, so no matrix is shared and _A stays
			// unset.
			_rds1.createTransformedCoordinatesVerticalCylinder(_R_v_cyl,_Center_v_cyl, _theta_v_cyl);
			_rds2.createTransformedCoordinatesVerticalCylinder(_R_v_cyl,_Center_v_cyl, _theta_v_cyl);
			System.out.println("DoLineIntersection: projectionType: 3: Vertical Cylinder");			
		} else {
			throw new AcrException("DoLineIntersection: projectionType unknown: ");
		}
		
		_rds1.makeTransformedBoundingBox();
		// Region 2's box is built with region 1's box passed in. Only region 2's box is read
		// afterwards: entries 0-1 hold the x range, 2-3 the y range and 4-5 the z range.
		_rds2.makeTransformedBoundingBox(_rds1.getTransformedBoundingBox());
		
		double minY = _rds2.getTransformedBoundingBox()[2];
		double maxY = _rds2.getTransformedBoundingBox()[3];
		double minZ = _rds2.getTransformedBoundingBox()[4];
		double maxZ = _rds2.getTransformedBoundingBox()[5];
		
		double lengthY = maxY - minY; double lengthZ = maxZ - minZ;
		
		System.out.println("PolyhedralPatchedDataSet: " + " Transformation Details: ");
		if(3 == projectionType_) {
			System.out.println("    Vertical Cylinder: r = " + _R_v_cyl);
		} else {
			System.out.println("    Transformation Matrix: ");
			System.out.println("        " + _A[0] + "," + _A[1] + "," + _A[2]);
			System.out.println("        " + _A[3] + "," + _A[4] + "," + _A[5]);
			System.out.println("        " + _A[6] + "," + _A[7] + "," + _A[8]);
			System.out.println();
			System.out.println("    Average Normal: ");
			if(null != _avgNormal)
				System.out.println("        " + _avgNormal[0] + "," + _avgNormal[1] + "," + _avgNormal[2]);
			else System.out.println("N/A");
			System.out.println();
			System.out.println("    Value: " + _value);
			System.out.println();			
		}
		System.out.println("    Transformed Bounding Box Coordinates: ");
		double minX = _rds2.getTransformedBoundingBox()[0];
		double maxX = _rds2.getTransformedBoundingBox()[1];
		System.out.println("        " + minY + "," + minZ + "," + minX);
		System.out.println("        " + maxY + "," + maxZ + "," + maxX);
		System.out.println("    Transformed Bounding Box Lengths: ");
		System.out.println("        " + lengthY + "," + lengthZ + "," + (maxX-minX)/*should be a number infinitesimally small*/);
		System.out.println();
		
		// MAKE SURE ALL TASKNODES LIE INSIDE THE BOUNDARIES.
		
		minY = minY - 1.0e-5*lengthY; minZ = minZ - 1.0e-5*lengthZ;
		// Each side is widened by 1e-5 of its extent, so a y range of [0, 10] becomes [-0.0001,
		// 10.0001] and vertices on the boundary fall strictly inside the triangulation domain.
		maxY = maxY + 1.0e-5*lengthY; maxZ = maxZ + 1.0e-5*lengthZ;
		double diagonalishLength = Math.sqrt(lengthY*lengthY+lengthZ*lengthZ);
		// Absolute tolerance for segment tests: with the default 1e-8 and extents 3 by 4 the
		// diagonal is 5, giving 5e-8. _cd itself receives the relative value.
		double toler = _tolerance*diagonalishLength;
	
		_cd = new ConstrainedDelaunay2D(minY,maxY,minZ,maxZ);
		_cd.setTolerance(_tolerance);		_cd.setMinimumLengthScale(maxLengthRatio_*diagonalishLength);
		int n1 = _rds1.getNumberOfVertices(); int n2 = _rds2.getNumberOfVertices();
		double [] yc1 = _rds1.getTransformedYC(); double [] zc1 = _rds1.getTransformedZC();
		double [] yc2 = _rds2.getTransformedYC(); double [] zc2 = _rds2.getTransformedZC();
		// A vertex whose insertion fails with anything other than a duplicate keeps -1; the
		// segment builders later reject it with "Unmapped RdsVertex".
		int [] mapRdsVertexToDelaunayNode = new int[n1+n2];
		for(int i=0;i<mapRdsVertexToDelaunayNode.length;i++) mapRdsVertexToDelaunayNode[i] = -1;
		
		// Both regions' projected vertices are concatenated, region 2 starting at offset n1, so
		// one index space matches the map.
		double [] ycAll = new double[n1+n2]; double [] zcAll = new double[n1+n2];
		System.arraycopy(yc1,0,ycAll,0,n1); System.arraycopy(zc1,0,zcAll,0,n1);
		System.arraycopy(yc2,0,ycAll,n1,n2); System.arraycopy(zc2,0,zcAll,n1,n2);
		// Vertices are inserted in shuffled order; the map is still indexed by original position
		// because idx comes from the permutation.
		int [] randomPointOrdering = ConstrainedDelaunay2D.shufflePoints(ycAll.length,null);
	
		/*Add the vertices of both regions in random order; duplicates map to the existing node.*/
		int nNodes = 0;
		for(int i=0,idx=-1;i<ycAll.length; i++) {
			idx = randomPointOrdering[i];
			try {
				_cd.AddNode(ycAll[idx],zcAll[idx]);	
				// The running count of successful insertions becomes the node id. A duplicate
				// takes the id of the node it coincides with, so two coincident vertices share one
				// node.
				mapRdsVertexToDelaunayNode[idx] = nNodes++;
			} catch(DuplicatePointException d) {
				mapRdsVertexToDelaunayNode[idx] = d.DuplicatePoint;
			} catch(Exception e) {
				System.err.println("Exception inserting regular vertex " + e.getMessage());
			}
		}
		
		// Overlapping triangles left by insertion are repaired before segments are added, and
		// checked again after.
		int nOT = _cd.CheckOverlappingTriangles();
		if(nOT > 0) {
			_cd.makeOverlappingTrianglesLeaf();			
			_cd.redoNeighbours();
			nOT = _cd.CheckOverlappingTriangles();
		}
	
		if(forceConforming) DoLineIntersectionConformingDelaunay(mapRdsVertexToDelaunayNode,toler);
		else DoLineIntersectionConstrainedDelaunay(mapRdsVertexToDelaunayNode, toler);
		ycAll = null; zcAll = null;
		System.gc();
		// The map is published only after segment insertion succeeds; an exception above leaves
		// the field null.
		_mapRdsVertexToDelaunayNode = mapRdsVertexToDelaunayNode;
		nOT = _cd.CheckOverlappingTriangles();
		if(nOT > 0) {
			_cd.makeOverlappingTrianglesLeaf();			
			_cd.redoNeighbours();
			nOT = _cd.CheckOverlappingTriangles();
		}
	}

	/**
	 * Collects one segment per cell face from both regions as pairs of Delaunay node ids, region 1
	 * first. It splits them at their crossings, adds the original and split segments to _cd, and
	 * enforces the constraints. The two linkage arrays hold endpoint node ids, not coordinates.
	 */
	private void DoLineIntersectionConstrainedDelaunay(int [] mapRdsVertexToDelaunayNode, double toler) throws AcrException {
		
		int numberOfLineHalfEdges = _rds1.getLINKS() + _rds2.getLINKS();
		int [] yCoordinatesLinkageAll = new int[numberOfLineHalfEdges];
		int [] zCoordinatesLinkageAll = new int[numberOfLineHalfEdges];
		
		int nCells1 = _rds1.getNumberOfCells(); int nVertices1 = _rds1.getNumberOfVertices();
		int [] m2cx1 = _rds1.getM2CX(); int [] m2cc1 = _rds1.getM2CC(); int [] vertexData1 = _rds1.getVertexData();
		int [] m2nx1 = _rds1.getM2NX(); int [] m2nc1 = _rds1.getM2NC(); int [] nbrs1 = _rds1.getNBRS();
		int [] m2tx1 = _rds1.getM2TX();
		int nCells2 = _rds2.getNumberOfCells(); int nVertices2 = _rds2.getNumberOfVertices();
		int [] m2cx2 = _rds2.getM2CX(); int [] m2cc2 = _rds2.getM2CC(); int [] vertexData2 = _rds2.getVertexData();
		int [] m2nx2 = _rds2.getM2NX(); int [] m2nc2 = _rds2.getM2NC(); int [] nbrs2 = _rds2.getNBRS();
		int [] m2tx2 = _rds2.getM2TX();
		double [] yCoordinates1 = _rds1.getTransformedYC();
		double [] zCoordinates1 = _rds1.getTransformedZC();
		double [] yCoordinates2 = _rds2.getTransformedYC();
		double [] zCoordinates2 = _rds2.getTransformedZC();
		
		/*cell = getCell(0..nCells) form half edge (localVertex1, localVertex2) using 1 as base and T2FV. */
		int linkage = 0, cellType = -1, nFaces = -1, iNeighbour = -1, 
			cellVertexOffset = -1, localHalfEdgeNodeA = -1, localHalfEdgeNodeB = -1,
			globalHalfEdgeNodeA = -1, globalHalfEdgeNodeB = -1, mapGlobalHalfEdgeNodeA=-1,mapGlobalHalfEdgeNodeB=-1,
			neighborOffset = -1;
		// Region-1 cell types other than 0, 1 and 6 stop the whole build; type 6 is handled as a
		// general polygon.
		for(int iCell = 0; iCell < nCells1; iCell++) {
			nFaces = m2nx1[iCell]; neighborOffset = m2nc1[iCell]; cellVertexOffset = m2cc1[iCell]; 
			cellType = m2tx1[iCell];
			if(0 != cellType && 1 != cellType && 6 != cellType )
				throw new AcrException("Unsupported cell type in rds."); 
			
			for(int iFace_ = 0; iFace_ < nFaces; iFace_++) {
			
				// A face is emitted only when its neighbour index exceeds the cell index, so a
				// face shared by two cells comes once, from the lower cell. Negative neighbour
				// values are skipped as well.
				iNeighbour = nbrs1[neighborOffset+iFace_];
				if(iNeighbour <= iCell) continue;//already been counted for neighbor
				// For type 6, face i runs from local vertex (i+n-1)%n to i%n; with n = 4, face 0
				// is (3, 0) and face 2 is (1, 2). Other types read their local vertex pair from
				// DataSet._T2FV.
				localHalfEdgeNodeA = (6 == cellType)?((iFace_+nFaces-1+0)%nFaces):DataSet._T2FV[cellType][iFace_][0];
				localHalfEdgeNodeB = (6 == cellType)?((iFace_+nFaces-1+1)%nFaces):DataSet._T2FV[cellType][iFace_][1];
				globalHalfEdgeNodeA = vertexData1[cellVertexOffset+localHalfEdgeNodeA];
				globalHalfEdgeNodeB = vertexData1[cellVertexOffset+localHalfEdgeNodeB];
				
				mapGlobalHalfEdgeNodeA = mapRdsVertexToDelaunayNode[globalHalfEdgeNodeA];
				mapGlobalHalfEdgeNodeB = mapRdsVertexToDelaunayNode[globalHalfEdgeNodeB];
				if(mapGlobalHalfEdgeNodeA < 0 || mapGlobalHalfEdgeNodeB < 0) throw new AcrException("Unmapped RdsVertex: ");
					
				yCoordinatesLinkageAll[linkage] = mapGlobalHalfEdgeNodeA; zCoordinatesLinkageAll[linkage] = mapGlobalHalfEdgeNodeB;
				linkage++;
			}
		}
		// segments [0, nSegments1) belong to region 1, the rest to region 2
		int nSegments1 = linkage;
	    
		for(int iCell=0; iCell<nCells2; iCell++) {
			nFaces = m2nx2[iCell]; neighborOffset = m2nc2[iCell]; cellVertexOffset = m2cc2[iCell]; 
			cellType = m2tx2[iCell];
			for(int iFace_ = 0; iFace_ < nFaces; iFace_++) {
				iNeighbour = nbrs2[neighborOffset+iFace_];
				if(iNeighbour <= iCell) continue;//already been counted for neighbor
				
				localHalfEdgeNodeA = (6 == cellType)?((iFace_+nFaces-1+0)%nFaces):DataSet._T2FV[cellType][iFace_][0];
				localHalfEdgeNodeB = (6 == cellType)?((iFace_+nFaces-1+1)%nFaces):DataSet._T2FV[cellType][iFace_][1];
				
				globalHalfEdgeNodeA = vertexData2[cellVertexOffset+localHalfEdgeNodeA];
				globalHalfEdgeNodeB = vertexData2[cellVertexOffset+localHalfEdgeNodeB];
				
				// Region-2 vertex ids are shifted by region 1's vertex count to index the combined
				// map.
				mapGlobalHalfEdgeNodeA = mapRdsVertexToDelaunayNode[globalHalfEdgeNodeA+nVertices1];
				mapGlobalHalfEdgeNodeB = mapRdsVertexToDelaunayNode[globalHalfEdgeNodeB+nVertices1];

				if(mapGlobalHalfEdgeNodeA < 0 || mapGlobalHalfEdgeNodeB < 0) throw new AcrException("Unmapped RdsVertex: ");
					
				yCoordinatesLinkageAll[linkage] = mapGlobalHalfEdgeNodeA; zCoordinatesLinkageAll[linkage] = mapGlobalHalfEdgeNodeB;
				linkage++;
			}
		}
		
		// The arrays were sized from getLINKS of both regions, and every slot must have been
		// filled.
		if(linkage != yCoordinatesLinkageAll.length) throw new AcrException("Error: Consistency check failed while forming segments.");
		
		intVector yCoordinatesAdditionalNodes = new intVector(yCoordinatesLinkageAll.length*2);
		intVector zCoordinatesAdditionalNodes = new intVector(yCoordinatesLinkageAll.length*2);
		// The last argument marks where region-2 segments start, so only cross-region pairs are
		// intersected.
		DoLineIntersectionConstrainedDelaunay2(yCoordinatesAdditionalNodes,zCoordinatesAdditionalNodes,yCoordinatesLinkageAll,zCoordinatesLinkageAll, toler,nSegments1);
		// Reports duplicate split segments on stderr only; nothing is removed here.
		CheckDuplicateSegments(yCoordinatesAdditionalNodes,zCoordinatesAdditionalNodes);
			
		
		// Original segments go in first, then the split pieces. EnforceConstrained runs only after
		// both are present.
		_cd.AddOriginalSegments(yCoordinatesLinkageAll, zCoordinatesLinkageAll);
		
		_cd.AddSegments(yCoordinatesAdditionalNodes, zCoordinatesAdditionalNodes);
		
		_cd.EnforceConstrained();
		yCoordinatesLinkageAll = null; zCoordinatesLinkageAll = null;
		m2cx1 = null; m2cc1 = null; vertexData1 = null; 
		m2nx1 = null; m2nc1 = null; nbrs1 = null;
		yCoordinates1 = null; 		zCoordinates1 = null;
		m2cx2 = null; m2cc2 = null; vertexData2 = null;
		m2nx2 = null; m2nc2 = null; nbrs2 = null;
		yCoordinates2 = null; 		zCoordinates2 = null;
		yCoordinatesAdditionalNodes = null;zCoordinatesAdditionalNodes = null;
		System.gc();
	}

	/**
	 * Computes the split pieces of every segment. Crossing points between region-1 and region-2
	 * segments, and collinear overlaps, are collected per segment. The new points are inserted
	 * into _cd and their provisional ids remapped to real node ids. Each segment's points are then
	 * sorted and consecutive pairs emitted, with duplicate pairs dropped. The split pieces are
	 * appended to the first two arguments.
	 */
	private void DoLineIntersectionConstrainedDelaunay2(intVector yCoordinatesAdditionalNodes, intVector zCoordinatesAdditionalNodes,
                                                        	int [] yCoordinatesLinkage, int [] zCoordinatesLinkage,
                                                            double toler, int segmentLinkOfTriangulation) throws AcrException {
		int totalSegments = yCoordinatesLinkage.length;
		
		BitSet doneDegenerateSegments = new BitSet();
		intVector [] edgePointConnectivity = null;
		
		double[] yz_int = new double[2];
		int validIntersection = -1;
		
		doubleVector yCoordinates = _cd.getNodesVectorX(); doubleVector zCoordinates = _cd.getNodesVectorY();
		// Node k is read at position k+3 of _cd's node vectors, so size-3 is the first id past all
		// existing nodes. Crossing points get provisional ids from there upward until they are
		// actually inserted.
		int idxBase = yCoordinates.size()-3;
		int newNodeIdx = idxBase;
		doneDegenerateSegments.clear();
		
		edgePointConnectivity = new intVector[totalSegments];
		for(int i=0; i<totalSegments; i++) {
			doneDegenerateSegments.clear(i);
			edgePointConnectivity[i] = new intVector(4);
			int indexAlpha = yCoordinatesLinkage[i]; int indexBeta = zCoordinatesLinkage[i];
			// A segment whose two ends map to one node, for example after two vertices were merged
			// as duplicates, is skipped in every later step.
			if(indexAlpha == indexBeta) doneDegenerateSegments.set(i);
			// Each segment's point list starts with its two endpoints; crossings and overlapping
			// endpoints are appended after them.
			edgePointConnectivity[i].append(indexAlpha); edgePointConnectivity[i].append(indexBeta);	
		}
		
		doubleVector newPointsY= new doubleVector(totalSegments); doubleVector newPointsZ = new doubleVector(totalSegments);
		for(int iSegmentRds=0; iSegmentRds<segmentLinkOfTriangulation; iSegmentRds++) {
		
				//segment of region 1 against all segments of region 2
				int indexAlpha =-1, indexBeta = -1, indexGamma = -1, indexDelta = -1;
				double triangulationNodesYCoordinatesAlpha = -1, triangulationNodesYCoordinatesBeta = -1;
				double triangulationNodesZCoordinatesAlpha = -1, triangulationNodesZCoordinatesBeta = -1;
				double triangulationNodesYCoordinatesGamma = -1, triangulationNodesYCoordinatesDelta = -1;
				double triangulationNodesZCoordinatesGamma = -1, triangulationNodesZCoordinatesDelta = -1;
				if(doneDegenerateSegments.get(iSegmentRds)) continue;
				
				indexAlpha = yCoordinatesLinkage[iSegmentRds]; indexBeta = zCoordinatesLinkage[iSegmentRds];
				triangulationNodesYCoordinatesAlpha = yCoordinates.get(indexAlpha+3);
				triangulationNodesZCoordinatesAlpha = zCoordinates.get(indexAlpha+3);
				triangulationNodesYCoordinatesBeta = yCoordinates.get(indexBeta+3);
				triangulationNodesZCoordinatesBeta = zCoordinates.get(indexBeta+3);
				
				double minAlphaBetaX = Math.min(triangulationNodesYCoordinatesAlpha, triangulationNodesYCoordinatesBeta);
				double maxAlphaBetaX = Math.max(triangulationNodesYCoordinatesAlpha, triangulationNodesYCoordinatesBeta);
				double minAlphaBetaY = Math.min(triangulationNodesZCoordinatesAlpha, triangulationNodesZCoordinatesBeta);
				double maxAlphaBetaY = Math.max(triangulationNodesZCoordinatesAlpha, triangulationNodesZCoordinatesBeta);
				for(int iSegmentCds=segmentLinkOfTriangulation; iSegmentCds<totalSegments; iSegmentCds++) {
					
					if(doneDegenerateSegments.get(iSegmentCds)) continue;
					
					int indexGamma_ = yCoordinatesLinkage[iSegmentCds]; int indexDelta_ = zCoordinatesLinkage[iSegmentCds];
					
					double triangulationNodesYCoordinatesGamma_ = yCoordinates.get(indexGamma_+3); double triangulationNodesZCoordinatesGamma_ = zCoordinates.get(indexGamma_+3);
					double triangulationNodesYCoordinatesDelta_ = yCoordinates.get(indexDelta_+3); double triangulationNodesZCoordinatesDelta_ = zCoordinates.get(indexDelta_+3);
					double minGammaDeltaX_ = Math.min(triangulationNodesYCoordinatesGamma_, triangulationNodesYCoordinatesDelta_);
					double maxGammaDeltaX_ = Math.max(triangulationNodesYCoordinatesGamma_, triangulationNodesYCoordinatesDelta_);

					// Cheap bounding-box rejection on y before the exact test; the z test follows.
					if(minGammaDeltaX_ > maxAlphaBetaX || maxGammaDeltaX_ < minAlphaBetaX) continue;
					
					double minGammaDeltaY_ = Math.min(triangulationNodesZCoordinatesGamma_, triangulationNodesZCoordinatesDelta_);
					double maxGammaDeltaY_ = Math.max(triangulationNodesZCoordinatesGamma_, triangulationNodesZCoordinatesDelta_);
					
					if(minGammaDeltaY_ > maxAlphaBetaY || maxGammaDeltaY_ < minAlphaBetaY) continue;
					
					indexGamma = indexGamma_;
				        indexDelta = indexDelta_;
					triangulationNodesYCoordinatesGamma = triangulationNodesYCoordinatesGamma_; 
					triangulationNodesZCoordinatesGamma = triangulationNodesZCoordinatesGamma_;
					triangulationNodesYCoordinatesDelta = triangulationNodesYCoordinatesDelta_;
					triangulationNodesZCoordinatesDelta = triangulationNodesZCoordinatesDelta_;
					
				        // The squared tolerance passed here does not affect the result:
				        // SegmentSegmentIntersection2 compares its denominator with a fixed bound.
				        validIntersection = SegmentSegmentIntersection2(yz_int,triangulationNodesYCoordinatesAlpha, triangulationNodesZCoordinatesAlpha, triangulationNodesYCoordinatesBeta, triangulationNodesZCoordinatesBeta,
						triangulationNodesYCoordinatesGamma, triangulationNodesZCoordinatesGamma, triangulationNodesYCoordinatesDelta, triangulationNodesZCoordinatesDelta, toler*toler);
					
					// A proper interior crossing records one new point shared by both segments.
					// Two pairs crossing at the same spot give two points, which collapse later
					// when AddNode reports a duplicate.
					if(1 == validIntersection) /*lines cross as lines*/ {
								newPointsY.append(yz_int[0]);
								newPointsZ.append(yz_int[1]);
								edgePointConnectivity[iSegmentRds].uniqueAppend(newNodeIdx);
								edgePointConnectivity[iSegmentCds].uniqueAppend(newNodeIdx);
								newNodeIdx++;
					} else if(-1 == validIntersection) /*parallel: check for overlap*/ {
						 if(isPointInBetween(triangulationNodesYCoordinatesAlpha, triangulationNodesZCoordinatesAlpha,
												triangulationNodesYCoordinatesBeta,triangulationNodesZCoordinatesBeta,
												triangulationNodesYCoordinatesGamma,triangulationNodesZCoordinatesGamma, toler)) 
												edgePointConnectivity[iSegmentRds].uniqueAppend(indexGamma);
						  if(isPointInBetween(triangulationNodesYCoordinatesAlpha, triangulationNodesZCoordinatesAlpha,
												triangulationNodesYCoordinatesBeta, triangulationNodesZCoordinatesBeta,
												triangulationNodesYCoordinatesDelta, triangulationNodesZCoordinatesDelta, toler)) 
												edgePointConnectivity[iSegmentRds].uniqueAppend(indexDelta);
						  if(isPointInBetween(triangulationNodesYCoordinatesGamma, triangulationNodesZCoordinatesGamma,
												triangulationNodesYCoordinatesDelta, triangulationNodesZCoordinatesDelta,
												triangulationNodesYCoordinatesAlpha, triangulationNodesZCoordinatesAlpha, toler)) 
												edgePointConnectivity[iSegmentCds].uniqueAppend(indexAlpha);
						  if(isPointInBetween(triangulationNodesYCoordinatesGamma, triangulationNodesZCoordinatesGamma,
												triangulationNodesYCoordinatesDelta, triangulationNodesZCoordinatesDelta,
												triangulationNodesYCoordinatesBeta, triangulationNodesZCoordinatesBeta, toler)) 
												edgePointConnectivity[iSegmentCds].uniqueAppend(indexBeta);
					}
			} /* end of segments of region 2 */		
		} /* end of all segments */
		
		// Each crossing should have both appended a point and advanced the provisional counter; a
		// mismatch is only reported.
		if((newNodeIdx - idxBase) != newPointsY.size()) {
				System.err.println("Consistency check fails: newNodes deficit: " + (newPointsY.size() - newNodeIdx + idxBase));
		}
		int [] svedNewNodes = new int[newPointsY.size()];
		
		// Crossing points are inserted in shuffled order. Non-duplicate failures from AddNode are
		// not caught here and abort the build.
		int [] randomPointOrdering = ConstrainedDelaunay2D.shufflePoints(newPointsY.size(),null);
		for(int i=0; i<newPointsY.size(); i++) {
			int idx = randomPointOrdering[i];
			try {
				_cd.AddNode(newPointsY.get(idx),newPointsZ.get(idx));
				// The just-inserted node sits last in the vectors, at position size-1, so its id
				// is size-1-3 = size-4.
				svedNewNodes[idx] = yCoordinates.size()-4;
			} catch(DuplicatePointException d) {			
				svedNewNodes[idx] = d.DuplicatePoint;
			}
		}
		newPointsY.destroy();newPointsZ.destroy();
		int nodeId, mappedId;
		for(int iBig=0;iBig <edgePointConnectivity.length; iBig++) {
			if(doneDegenerateSegments.get(iBig)) continue;
			intVector theLine = edgePointConnectivity[iBig];
			for(int iSmall=0; iSmall<theLine.size(); iSmall++) {
					nodeId = theLine.get(iSmall);
					// Only provisional ids are rewritten in place. With idxBase 100, provisional
					// id 102 becomes svedNewNodes[2].
					if(nodeId >= idxBase) {//place it on a valid position
							mappedId = svedNewNodes[nodeId-idxBase];
							if(mappedId < 0) throw new AcrException("Remapping endpoints of Line Segments: corrupted mapping.");
							theLine.set(mappedId,iSmall);
							
					}
			}
		}
		svedNewNodes = null;
		randomPointOrdering = null;
		
		////////////////// ADJUST TO SEND SEGMENTS
		intVector yNewCoordinatesAdditionalNodes = new intVector(totalSegments*2);
		intVector zNewCoordinatesAdditionalNodes = new intVector(totalSegments*2);

		intVector lineIds = new intVector(100);
		doubleVector lineYCoordinates = new doubleVector(100);
		doubleVector lineZCoordinates = new doubleVector(100);
		
	        for(int iLine = 0; iLine < edgePointConnectivity.length; iLine++) {
		
			if(doneDegenerateSegments.get(iLine)) continue;
			intVector theLine = edgePointConnectivity[iLine];
				
			// A remaining line must have both endpoints; fewer than two points means the
			// connectivity is corrupt.
			if(theLine.size() < 2) throw new AcrException("ERROR: Line has only one point.");
			else if(theLine.size() == 2) {
				int idx0 = theLine.get(0);
				int idx1 = theLine.get(1);
				if(idx0 == idx1) throw new AcrException("ERROR: line has same end points.");
				yNewCoordinatesAdditionalNodes.append(idx0);
				zNewCoordinatesAdditionalNodes.append(idx1);
				continue;
			}
			/*segment the line into smaller pieces*/
			lineIds.clear(); lineYCoordinates.clear(); lineZCoordinates.clear();
			// Position k+3 again converts a node id to its index in _cd's coordinate vectors.
			for(int iPoint=0; iPoint < theLine.size(); iPoint++) {
				int localIdx = theLine.get(iPoint);
				int globalIdx = localIdx+3;
				lineIds.append(localIdx);
				lineYCoordinates.append(yCoordinates.get(globalIdx));
				lineZCoordinates.append(zCoordinates.get(globalIdx));
			}
			// sort
			DoLineIntersectionConstrainedDelaunay2Sort(lineIds,lineYCoordinates,lineZCoordinates,toler);
			for(int iPoint=0; iPoint < lineIds.size()-1; iPoint++) {
				int A=-1, B = -1;
				A = lineIds.get(iPoint); B = lineIds.get(iPoint+1);
				yNewCoordinatesAdditionalNodes.append(A);
				zNewCoordinatesAdditionalNodes.append(B);
			}
		}
		
		/* Eliminate duplicate segments*/
		yCoordinatesAdditionalNodes.append(yNewCoordinatesAdditionalNodes.get(0));
		zCoordinatesAdditionalNodes.append(zNewCoordinatesAdditionalNodes.get(0));
		for(int i=1; i<yNewCoordinatesAdditionalNodes.size(); i++) {
				// does the segment (i) exist in the segment list 0..i-1?
				int nA = yNewCoordinatesAdditionalNodes.get(i); int nB = zNewCoordinatesAdditionalNodes.get(i);
				int minIndex = Math.min(nA,nB); int maxIndex = Math.max(nA,nB);
				boolean exists = false;
				for(int j=0; j<i&&!exists; j++) {		
						int nC = yNewCoordinatesAdditionalNodes.get(j); int nD = zNewCoordinatesAdditionalNodes.get(j);
						int minIdx_ = Math.min(nC,nD); int maxIdx_ = Math.max(nC,nD);
						if(minIdx_ == minIndex && maxIdx_ == maxIndex) exists = true;
				}
				if(!exists) {
					yCoordinatesAdditionalNodes.append(yNewCoordinatesAdditionalNodes.get(i)); 
					zCoordinatesAdditionalNodes.append(zNewCoordinatesAdditionalNodes.get(i));
				}
		}
		yNewCoordinatesAdditionalNodes.destroy(); zNewCoordinatesAdditionalNodes.destroy();
		yNewCoordinatesAdditionalNodes = null; zNewCoordinatesAdditionalNodes = null;
		lineIds.destroy(); lineIds = null;
		lineYCoordinates.destroy(); lineYCoordinates = null;
		lineZCoordinates.destroy(); lineZCoordinates = null;
		for(int i=0; i<edgePointConnectivity.length; i++) {
			edgePointConnectivity[i].destroy();
			edgePointConnectivity[i] = null;
		}
		doneDegenerateSegments = null; edgePointConnectivity = null;
		
		
		System.gc();		
	}

	/**
	 * Chooses the axis from the spread between the first and last stored points. First (0,0) and
	 * last (1,5) give zDiff 5 > yDiff 1, so the points are ordered by z; ties use y.
	 */
	private void DoLineIntersectionConstrainedDelaunay2Sort(intVector lineIds, doubleVector lineYCoordinates,
		doubleVector lineZCoordinates, double toler) throws AcrException {
		/* Sort along the direction of the greatest difference in values.*/
		double yDiff = Math.abs(lineYCoordinates.get(lineIds.size()-1) - lineYCoordinates.get(0));
		double zDiff = Math.abs(lineZCoordinates.get(lineIds.size()-1) - lineZCoordinates.get(0));		if(zDiff > yDiff) DoLineIntersectionConstrainedDelaunay3Sort(lineIds, lineZCoordinates, toler); 
        	else DoLineIntersectionConstrainedDelaunay3Sort(lineIds, lineYCoordinates, toler);
	}

	/**
	 * Ascending insertion sort on the chosen coordinate that moves the ids in step. Equal values
	 * keep their order. Only the chosen coordinate vector is reordered; the caller reads only the
	 * ids afterwards.
	 */
	private void DoLineIntersectionConstrainedDelaunay3Sort(intVector lineIds, doubleVector lineValue, double toler) throws AcrException {
		/* Insertion Sort */
		for(int i=1;i<lineValue.size();i++) {
			double value = lineValue.get(i);
			int localIdx = lineIds.get(i);
			int j=i-1;
			while(j > -1&&lineValue.get(j)>value) {
				lineValue.set(lineValue.get(j),j+1);
				lineIds.set(lineIds.get(j),j+1);
				j--;
			}
				lineValue.set(value,j+1);
				lineIds.set(localIdx,j+1);
		}
		
	}

	/**
	 * Returns 1 and writes the crossing point when the segments cross strictly inside both. It
	 * returns 0 when they miss or only touch at an endpoint, and -1 when the denominator is
	 * treated as zero. Alpha (0,0), beta (4,0), gamma (1,-1), delta (1,1) give denominator -8,
	 * tAlpha_beta 0.5 and tGamma_delta 0.25. The first value is the position along gamma-delta, so
	 * the point is built from gamma as (1,0).
	 */
	private int SegmentSegmentIntersection2(double [] lineSegmentIntersectionPoint,
						double alpha_Y, double alpha_Z, double beta_Y, double beta_Z,
						double gamma_Y, double gamma_Z, double delta_Y, double delta_Z,
						double toler_) {

		double tAlpha_beta = -1, tGamma_delta = -1;
		
		double denominator = (beta_Y - alpha_Y)*(gamma_Z - delta_Z) + (delta_Y - gamma_Y)*(beta_Z - alpha_Z);
		
		//zero denominator: parallel segments
		if(Math.abs(denominator) <= 4.94e-321) {
			return -1;
		}
		//intersection as defined by 0 < tAlpha < 1, 0 < tGamma < 1 for valid results.
		tAlpha_beta = ((beta_Y - alpha_Y)*(gamma_Z - alpha_Z) + (alpha_Y - gamma_Y)*(beta_Z - alpha_Z))/denominator;

		// by symmetry
		tGamma_delta = ((gamma_Y - alpha_Y)*(gamma_Z - delta_Z) + (delta_Y - gamma_Y)*(gamma_Z - alpha_Z))/denominator;
		// The strict inequalities exclude t = 0 and t = 1, so touching at an endpoint returns 0.
		// Parallel touching is handled by the caller's -1 branch.
		if(tAlpha_beta > 0 && tAlpha_beta < 1 && tGamma_delta > 0 && tGamma_delta < 1) {
		                lineSegmentIntersectionPoint[0] = gamma_Y + tAlpha_beta*(delta_Y - gamma_Y);
		                lineSegmentIntersectionPoint[1] = gamma_Z + tAlpha_beta*(delta_Z - gamma_Z);
		                return 1;
		} else {
				return 0;
		}
		
	}

	/**
	 * Collects one segment per face as in the constrained path, but accepts only cell types 0 and
	 * 1 in both regions. Crossing points of every segment pair are inserted as nodes. The unsplit
	 * segments are then added and _cd makes them conforming.
	 */
	private void DoLineIntersectionConformingDelaunay(int [] mapRdsVertexToDelaunayNode, double toler) throws AcrException {
		
		intVector yCoordinatesAdditionalNodes = new intVector(_rds1.getLINKS()+_rds2.getLINKS());
		intVector zCoordinatesAdditionalNodes = new intVector(_rds1.getLINKS()+_rds2.getLINKS());
		
		int nCells1 = _rds1.getNumberOfCells(); int nVertices1 = _rds1.getNumberOfVertices();
		int [] m2cx1 = _rds1.getM2CX(); int [] m2cc1 = _rds1.getM2CC(); int [] vertexData1 = _rds1.getVertexData();
		int [] m2nx1 = _rds1.getM2NX(); int [] m2nc1 = _rds1.getM2NC(); int [] nbrs1 = _rds1.getNBRS();
		int [] m2tx1 = _rds1.getM2TX();
		int nCells2 = _rds2.getNumberOfCells(); int nVertices2 = _rds2.getNumberOfVertices();
		int [] m2cx2 = _rds2.getM2CX(); int [] m2cc2 = _rds2.getM2CC(); int [] vertexData2 = _rds2.getVertexData();
		int [] m2nx2 = _rds2.getM2NX(); int [] m2nc2 = _rds2.getM2NC(); int [] nbrs2 = _rds2.getNBRS();
		int [] m2tx2 = _rds2.getM2TX();

		/*cell = getCell(0..nCells) form half edge (localVertex1, localVertex2) using 1 as base and T2FV. */
		int cellType = -1, nFaces = -1, iNeighbour = -1, 
			cellVertexOffset = -1, localHalfEdgeNodeA = -1, localHalfEdgeNodeB = -1,
			globalHalfEdgeNodeA = -1, globalHalfEdgeNodeB = -1, mapGlobalHalfEdgeNodeA=-1,mapGlobalHalfEdgeNodeB=-1,
			neighborOffset = -1;
		for(int iCell = 0; iCell < nCells1; iCell++) {
			nFaces = m2nx1[iCell]; neighborOffset = m2nc1[iCell]; cellVertexOffset = m2cc1[iCell]; cellType = m2tx1[iCell];
			
			if(0 != cellType && 1 != cellType)
				throw new AcrException("Unsupported cell type in rds."); 
			for(int iFace_ = 0; iFace_ < nFaces; iFace_++) {
				iNeighbour = nbrs1[neighborOffset+iFace_];
				if(iNeighbour <= iCell) continue;//already been counted for neighbor
				localHalfEdgeNodeA = DataSet._T2FV[cellType][iFace_][0];
				localHalfEdgeNodeB = DataSet._T2FV[cellType][iFace_][1];
				
				globalHalfEdgeNodeA = vertexData1[cellVertexOffset+localHalfEdgeNodeA];
				globalHalfEdgeNodeB = vertexData1[cellVertexOffset+localHalfEdgeNodeB];
				mapGlobalHalfEdgeNodeA = mapRdsVertexToDelaunayNode[globalHalfEdgeNodeA];
				mapGlobalHalfEdgeNodeB = mapRdsVertexToDelaunayNode[globalHalfEdgeNodeB];
				
				if(mapGlobalHalfEdgeNodeA < 0 || mapGlobalHalfEdgeNodeB < 0) throw new AcrException("Unmapped RdsVertex: ");
				yCoordinatesAdditionalNodes.append(mapGlobalHalfEdgeNodeA); zCoordinatesAdditionalNodes.append(mapGlobalHalfEdgeNodeB);
			}
		}
	    
		for(int iCell=0; iCell<nCells2; iCell++) {
			nFaces = m2nx2[iCell]; neighborOffset = m2nc2[iCell]; cellVertexOffset = m2cc2[iCell]; cellType = m2tx2[iCell];
			if(0 != cellType && 1 != cellType)
				throw new AcrException("Unsupported cell type in rds2."); 
			for(int iFace_ = 0; iFace_ < nFaces; iFace_++) {
				iNeighbour = nbrs2[neighborOffset+iFace_];
				if(iNeighbour <= iCell) continue;//already been counted for neighbor
				localHalfEdgeNodeA = DataSet._T2FV[cellType][iFace_][0];
				localHalfEdgeNodeB = DataSet._T2FV[cellType][iFace_][1];
				
				globalHalfEdgeNodeA = vertexData2[cellVertexOffset+localHalfEdgeNodeA];
				globalHalfEdgeNodeB = vertexData2[cellVertexOffset+localHalfEdgeNodeB];
				
				mapGlobalHalfEdgeNodeA = mapRdsVertexToDelaunayNode[globalHalfEdgeNodeA+nVertices1];
				mapGlobalHalfEdgeNodeB = mapRdsVertexToDelaunayNode[globalHalfEdgeNodeB+nVertices1];

				if(mapGlobalHalfEdgeNodeA < 0 || mapGlobalHalfEdgeNodeB < 0) throw new AcrException("Unmapped RdsVertex: ");
				yCoordinatesAdditionalNodes.append(mapGlobalHalfEdgeNodeA); zCoordinatesAdditionalNodes.append(mapGlobalHalfEdgeNodeB);
			}
		}
		
		// Must run before AddSegments: crossing points are added as nodes here, while the segment
		// list still refers to the original endpoints.
		DoLineIntersection2(yCoordinatesAdditionalNodes, zCoordinatesAdditionalNodes,toler);
		_cd.AddSegments(yCoordinatesAdditionalNodes, zCoordinatesAdditionalNodes);
		_cd.makeAllConforming();
		yCoordinatesAdditionalNodes = null; zCoordinatesAdditionalNodes = null;
		m2cx1 = null; m2cc1 = null; vertexData1 = null; m2nx1 = null; m2nc1 = null; nbrs1 = null;
		m2cx2 = null; m2cc2 = null; vertexData2 = null; m2nx2 = null; m2nc2 = null; nbrs2 = null;
		System.gc();
	}
	
	/**
	 * Tests every pair of segments, including pairs from the same region. Each strict crossing is
	 * inserted into _cd as a node. Duplicates are ignored silently and other insertion errors are
	 * only printed.
	 */
	private void DoLineIntersection2(intVector yCoordinatesAdditionalNodes, intVector zCoordinatesAdditionalNodes, double toler_) throws AcrException {
		int numberOfSegments = yCoordinatesAdditionalNodes.size();
		
		double[] yz_int = new double[2];
		int validIntersection = -1;
		
		doubleVector yCoordinates = _cd.getNodesVectorX(); 
		doubleVector zCoordinates = _cd.getNodesVectorY();
		for(int iFaceMaster=0; iFaceMaster<numberOfSegments; iFaceMaster++) {
		
				int indexAlpha = yCoordinatesAdditionalNodes.get(iFaceMaster); int indexBeta = zCoordinatesAdditionalNodes.get(iFaceMaster);
				// Segment endpoints are nodes inserted before this loop, so their positions k+3
				// stay valid while new nodes are appended to the same vectors.
				double triangulationNodesYCoordinatesAlpha = yCoordinates.get(indexAlpha+3); double triangulationNodesZCoordinatesAlpha = zCoordinates.get(indexAlpha+3);
				double triangulationNodesYCoordinatesBeta = yCoordinates.get(indexBeta+3); double triangulationNodesZCoordinatesBeta = zCoordinates.get(indexBeta+3);
				for(int iFaceSlave=iFaceMaster+1; iFaceSlave<numberOfSegments; iFaceSlave++) {
					int indexGamma = yCoordinatesAdditionalNodes.get(iFaceSlave);
					int indexDelta = zCoordinatesAdditionalNodes.get(iFaceSlave);
					double triangulationNodesYCoordinatesGamma = yCoordinates.get(indexGamma+3); double triangulationNodesZCoordinatesGamma = zCoordinates.get(indexGamma+3);
					double triangulationNodesYCoordinatesDelta = yCoordinates.get(indexDelta+3); double triangulationNodesZCoordinatesDelta = zCoordinates.get(indexDelta+3);
					
					validIntersection = SegmentSegmentIntersection2(yz_int,triangulationNodesYCoordinatesAlpha, triangulationNodesZCoordinatesAlpha, triangulationNodesYCoordinatesBeta, triangulationNodesZCoordinatesBeta,
						triangulationNodesYCoordinatesGamma, triangulationNodesZCoordinatesGamma, triangulationNodesYCoordinatesDelta, triangulationNodesZCoordinatesDelta, toler_);
					if(1 == validIntersection) {
							try {
								_cd.AddNode(yz_int[0],yz_int[1]);
							} catch(DuplicatePointException d) {
							} catch(Exception e) {
								System.err.println(e.getMessage());
							}
						
					}

				} /* end of later segments */		
		} /* end of all segments */
		
				
	}
	
	/**
	 * Tests the point against every cell outline of rds in projected (y, z) and records the single
	 * containing cell for triangle iTri. It returns 1 when found, otherwise -1. A second
	 * containing cell, or a slot already filled, raises an error.
	 */
	private int pointInPolygon(RegionDataSet rds, double xCenter,double yCenter,int iTri,intVector[] cellContainedTriangles,int geomNumberContainingTaskNode [], doubleVector xCoordinates, doubleVector yCoordinates) throws AcrException {
		int [] m2cc = rds.getM2CC(); int [] m2cx = rds.getM2CX(); int [] vertexData = rds.getVertexData();
		double [] yc = rds.getTransformedYC(); double [] zc = rds.getTransformedZC();
		//Append the triangle to the polygon containing its centroid
		
		int nFields = rds.getNFLD(); int idx = -1;
		int returnValue = -1;
		for(int iField=0; iField < nFields; iField++) {
			int nNodes = m2cx[iField]; int offset = m2cc[iField];
			int newIdx = -1;
			xCoordinates.clear(); yCoordinates.clear();
			double miny, maxy, minz, maxz; // get each of the Y, Z coordinates
			miny = minz = Double.MAX_VALUE; maxy = maxz = -1.0*Double.MAX_VALUE;
			for(int iNode = 0; iNode < nNodes; iNode++) {
				idx = vertexData[offset+iNode];
				double yyhat = yc[idx]; double zzhat = zc[idx];
				xCoordinates.append(yyhat); yCoordinates.append(zzhat);
				miny = Math.min(miny,yyhat); minz = Math.min(minz,zzhat);
				maxy = Math.max(maxy,yyhat); maxz = Math.max(maxz,zzhat);
			}
			
			// The tolerance scales with each cell's own diagonal: a 3-by-4 cell gives diagonal 5
			// and, with the default, 5e-8.
			double geomLengthY_ = maxy - miny; double geomLengthZ_ = maxz - minz;
			double diagonalishLength_ = Math.sqrt(geomLengthY_*geomLengthY_+geomLengthZ_*geomLengthZ_);
						
			newIdx = GeometryUtilities.pointInPolygon(xCenter,yCenter,xCoordinates,yCoordinates,_tolerance*diagonalishLength_);
			// Only a return of 1 from GeometryUtilities.pointInPolygon counts as contained.
			if(1 == newIdx) {
				if(-1 != returnValue || -1 != geomNumberContainingTaskNode[iTri])
					throw new AcrException("Error: Detected 2 cells containing triangle."); 
				returnValue = newIdx;
				cellContainedTriangles[iField].append(iTri);
				geomNumberContainingTaskNode[iTri] = iField;
			}
		}
		xCoordinates.clear(); yCoordinates.clear();
		return returnValue;
	}
	
	/**
	 * Lifts projection-type-0 nodes back to 3D by interpolating region 1's original coordinates
	 * over a fan triangulation of its projected cells. Nodes that coincide with original vertices
	 * of either region are then overwritten with those vertices' exact coordinates.
	 */
	private void dualTransform2(RegionDataSet rds, OutputDelaunay2D od) throws AcrException {

		System.out.println("dualTransform2 called.");

		int [] m2cc = rds.getM2CC(); int [] m2cx = rds.getM2CX(); int [] vertexData = rds.getVertexData();
		int nFields = rds.getNFLD(); int nVertices = rds.getNumberOfVertices();
		double [] x_coordinates = rds.getXC();
		double [] y_coordinates = rds.getYC();
		double [] z_coordinates = rds.getZC();
		
		double [] y_coordinatesHat = rds.getTransformedYC();
		double [] z_coordinatesHat = rds.getTransformedZC();
			
		//Fan-triangulate the polygons of the region.
		intVector ls = new intVector((vertexData.length)/3);
		intVector rs = new intVector((vertexData.length)/3);
		intVector ts = new intVector((vertexData.length)/3);
		double value1,value2,minY,maxY,minZ,maxZ;
		value1 = minY = minZ = Double.MAX_VALUE; value2 = maxY = maxZ = -1.0*Double.MAX_VALUE;
			
		// Bounding box of the region's projected vertices, used only to scale the containment
		// tolerance.
		for(int  i=0; i< y_coordinatesHat.length; i++) {
			value1 = y_coordinatesHat[i]; value2 = z_coordinatesHat[i];
			minY = Math.min(minY,value1); maxY = Math.max(maxY,value1);
			minZ = Math.min(minZ,value2); maxZ = Math.max(maxZ,value2);
		}
		
		//MAKE pseudo triangles in order (including holes, if they exist)
		int nodeA = -1, nodeB = -1, nodeC = -1;
		// Fan triangulation from each cell's first vertex: a cell v0..v4 yields (v0,v1,v2),
		// (v0,v2,v3) and (v0,v3,v4).
		for(int iField=0; iField < nFields; iField++) {
			int nNodes = m2cx[iField]; int offset = m2cc[iField];
			nodeA = vertexData[offset+0];
			for(int iNode=1; iNode<(nNodes-1); iNode++) {
				nodeB = vertexData[offset+iNode]; nodeC = vertexData[offset+iNode+1];
				ls.append(nodeA);
				rs.append(nodeB);
				ts.append(nodeC);
			}
		}
		
		double toler = _tolerance* Math.sqrt((maxY-minY)*(maxY-minY)+(maxZ-minZ)*(maxZ-minZ));
		for(int i=0; i<od._nodesX.length; i++) {
		
			double yHat = od._nodesX[i]; double zHat = od._nodesY[i];
			double xHat = Double.MAX_VALUE, yyHat = Double.MAX_VALUE, zzHat = Double.MAX_VALUE;
			int lIdx=-1, rIdx=-1, tIdx=-1;
			
			boolean found = false; int trackWinner = -1; double trackDistance = Double.MAX_VALUE;
			for(int j=0; j<ls.size(); j++) {
				lIdx = ls.get(j); rIdx = rs.get(j); tIdx = ts.get(j);
				int flag = Test_Point_In_Triangle(y_coordinatesHat[lIdx],z_coordinatesHat[lIdx],
					y_coordinatesHat[rIdx], z_coordinatesHat[rIdx],y_coordinatesHat[tIdx],z_coordinatesHat[tIdx],
					yHat, zHat, toler);
				// Triangles that do not contain the node are ranked by squared distance to their
				// centroid, for use if no triangle contains it.
				if(0 == flag /*not inside*/) {
					/*track the triangle with the nearest centroid*/
					double yCenter = (y_coordinatesHat[lIdx]+y_coordinatesHat[rIdx]+y_coordinatesHat[tIdx])/3.0;
					double zCenter = (z_coordinatesHat[lIdx]+z_coordinatesHat[rIdx]+z_coordinatesHat[tIdx])/3.0;
					
					
					double dij = ((yHat-yCenter)*(yHat-yCenter)+(zHat-zCenter)*(zHat-zCenter));
					if(dij < trackDistance) { trackDistance = dij; trackWinner = j;}
				} else if(-4 == flag) {
					found = true; xHat = x_coordinates[lIdx]; yyHat = y_coordinates[lIdx]; zzHat = z_coordinates[lIdx];
					break;
				} else if(-5 == flag) {
					found = true; xHat = x_coordinates[rIdx]; yyHat = y_coordinates[rIdx]; zzHat = z_coordinates[rIdx];
					break;
				} else if(-6 == flag) {
					found = true; xHat = x_coordinates[tIdx]; yyHat = y_coordinates[tIdx]; zzHat = z_coordinates[tIdx];
					break;
				} else {
					xHat = TriangleInterpolation(y_coordinatesHat[lIdx], z_coordinatesHat[lIdx], x_coordinates[lIdx], 
													y_coordinatesHat[rIdx], z_coordinatesHat[rIdx], x_coordinates[rIdx],
													y_coordinatesHat[tIdx], z_coordinatesHat[tIdx],x_coordinates[tIdx],
													yHat, zHat, toler);
		 			yyHat = TriangleInterpolation(y_coordinatesHat[lIdx], z_coordinatesHat[lIdx], y_coordinates[lIdx], 
		 											y_coordinatesHat[rIdx], z_coordinatesHat[rIdx], y_coordinates[rIdx],
		 											y_coordinatesHat[tIdx], z_coordinatesHat[tIdx],y_coordinates[tIdx],
		 											yHat, zHat, toler);
		 			zzHat = TriangleInterpolation(y_coordinatesHat[lIdx], z_coordinatesHat[lIdx], z_coordinates[lIdx], 
		 											y_coordinatesHat[rIdx], z_coordinatesHat[rIdx], z_coordinates[rIdx],
		 											y_coordinatesHat[tIdx], z_coordinatesHat[tIdx],z_coordinates[tIdx],
		 											yHat, zHat, toler);
		 			found = true;
		 			break;
				}				
			}
			// When no triangle contains the node, the nearest-centroid triangle is used anyway, so
			// TriangleInterpolation extrapolates its plane, and the miss is reported.
			if(!found) {
				lIdx = ls.get(trackWinner); rIdx = rs.get(trackWinner); tIdx = ts.get(trackWinner);
				
				xHat = TriangleInterpolation(y_coordinatesHat[lIdx], z_coordinatesHat[lIdx], x_coordinates[lIdx], 
													y_coordinatesHat[rIdx], z_coordinatesHat[rIdx], x_coordinates[rIdx],
													y_coordinatesHat[tIdx], z_coordinatesHat[tIdx],x_coordinates[tIdx],
													yHat, zHat, toler);
		 		yyHat = TriangleInterpolation(y_coordinatesHat[lIdx], z_coordinatesHat[lIdx], y_coordinates[lIdx], 
		 											y_coordinatesHat[rIdx], z_coordinatesHat[rIdx], y_coordinates[rIdx],
		 											y_coordinatesHat[tIdx], z_coordinatesHat[tIdx],y_coordinates[tIdx],
		 											yHat, zHat, toler);
		 		zzHat = TriangleInterpolation(y_coordinatesHat[lIdx], z_coordinatesHat[lIdx], z_coordinates[lIdx], 
		 											y_coordinatesHat[rIdx], z_coordinatesHat[rIdx], z_coordinates[rIdx],
		 											y_coordinatesHat[tIdx], z_coordinatesHat[tIdx],z_coordinates[tIdx],
		 											yHat, zHat, toler);
				System.err.println("Error: Containing triangle not found: nearestTriangle: " + (1+trackWinner));	
			}
			_newX[i] = xHat; _newY[i] = yyHat; _newZ[i] = zzHat;	
		}
		// original vertices keep their exact coordinates
		for(int i=0; i<nVertices; i++) {
			
			int idx = _mapRdsVertexToDelaunayNode[i];
			_newX[idx] = x_coordinates[i]; _newY[idx] = y_coordinates[i]; _newZ[idx] = z_coordinates[i];
		}
		// Region 2's vertices follow region 1's at offset nVertices in the map, and take their own
		// original coordinates.
		int nVertices2 = _rds2.getNumberOfVertices();
		x_coordinates= _rds2.getXC();
		y_coordinates = _rds2.getYC();
		z_coordinates = _rds2.getZC();
		for(int i=nVertices; i<nVertices+nVertices2; i++) {
			int idx = _mapRdsVertexToDelaunayNode[i];
			int ii = i-nVertices;
			_newX[idx] = x_coordinates[ii]; _newY[idx] = y_coordinates[ii]; _newZ[idx] = z_coordinates[ii];
		}
		ls.destroy(); rs.destroy(); ts.destroy();
		System.gc();
	}

	/**
	 * Lifts projection-type-2 nodes to 3D. The node's depth (transformed x) is interpolated over
	 * fan triangles of both regions, and (depth, y, z) is mapped through _A. The first triangle
	 * that does not return 0, region 1 first, wins. A node outside every triangle aborts with an
	 * exception.
	 */
	private void dualTransform3() throws AcrException {
	
		System.out.println("dualTransform3 called.");
		OutputDelaunay2D od = _od;
		
		int [] m2cc1 = _rds1.getM2CC(); int [] m2cx1 = _rds1.getM2CX(); int [] vertexData1 = _rds1.getVertexData();
		int nFields1 = _rds1.getNFLD(); int nVertices1 = _rds1.getNumberOfVertices();
		double [] xc1 = _rds1.getTransformedXC(); double [] yc1 = _rds1.getTransformedYC(); double [] zc1 = _rds1.getTransformedZC();
				
		int [] m2cc2 = _rds2.getM2CC(); int [] m2cx2 = _rds2.getM2CX(); int [] vertexData2 = _rds2.getVertexData();
		int nFields2 = _rds2.getNFLD(); int nVertices2 = _rds2.getNumberOfVertices();
		double [] xc2 = _rds2.getTransformedXC(); double [] yc2 = _rds2.getTransformedYC(); double [] zc2 = _rds2.getTransformedZC();
			
	
		intVector ls = new intVector((vertexData1.length+vertexData2.length)/3);
		intVector rs = new intVector((vertexData1.length+vertexData2.length)/3);
		intVector ts = new intVector((vertexData1.length+vertexData2.length)/3);
		double value1,value2,minY,maxY,minZ,maxZ;
		value1 = minY = minZ = Double.MAX_VALUE; value2 = maxY = maxZ = -1.0*Double.MAX_VALUE;
			
		for(int  i=0; i< yc1.length; i++) {
			value1 = yc1[i]; value2 = zc1[i];
			minY = Math.min(minY,value1); maxY = Math.max(maxY,value1);
			minZ = Math.min(minZ,value2); maxZ = Math.max(maxZ,value2);
		}
		for(int  i=0; i< yc2.length; i++) {
			value1 = yc2[i]; value2 = zc2[i];
			minY = Math.min(minY,value1); maxY = Math.max(maxY,value1);
			minZ = Math.min(minZ,value2); maxZ = Math.max(maxZ,value2);
		}
		
		//MAKE pseudo triangles in order (including holes, if they exist)
		
		int nIdx = -1, nodeA = -1, nodeB = -1, nodeC = -1;
		for(int iField=0; iField < nFields1; iField++) {
			int nNodes_ = m2cx1[iField]; int offset = m2cc1[iField];
			nodeA = vertexData1[offset+0];
			for(int iNode=1; iNode<(nNodes_-1); iNode++) {
				nodeB = vertexData1[offset+iNode]; nodeC = vertexData1[offset+iNode+1];
				ls.append(nodeA);
				rs.append(nodeB);
				ts.append(nodeC); 
			}
		}
		
		// triangles with index >= nIdx belong to region 2
		nIdx = ls.size();
		for(int iField=0; iField < nFields2; iField++) {
			int nNodes_ = m2cx2[iField]; int offset = m2cc2[iField];
			nodeA = vertexData2[offset+0];
			for(int iNode=1; iNode<(nNodes_-1); iNode++) {
				nodeB = vertexData2[offset+iNode]; nodeC = vertexData2[offset+iNode+1];
				ls.append(nodeA);
				rs.append(nodeB);
				ts.append(nodeC); 
			}
		}
		
		int lIdx = -1, rIdx = -1, tIdx = -1;
		double ax = -1, ay = -1, bx = -1, by = -1, cx = -1, cy = -1;
		boolean found;
		
		double toler = _tolerance* Math.sqrt((maxY-minY)*(maxY-minY)+(maxZ-minZ)*(maxZ-minZ));
		for(int in=0; in<od._nodesX.length; in++) {
			
			
			double px = od._nodesX[in]; double py = od._nodesY[in];
			double qx = -1, qy = -1, qz = -1;
			// Sentinel written before the search; every node that passes keeps a real value,
			// because a miss throws.
			_newX[in] = 3.4028234663852886E38;
			_newY[in] =  3.4028234663852886E38;
			_newZ[in] =  3.4028234663852886E38;
			found = false;

			for(int i=0; i<ls.size(); i++) {
				lIdx = ls.get(i); rIdx = rs.get(i); tIdx = ts.get(i);
				
				if(i < nIdx) {
					ax = yc1[lIdx]; ay = zc1[lIdx];
					bx = yc1[rIdx]; by = zc1[rIdx];
					cx = yc1[tIdx]; cy = zc1[tIdx];
				} else {
					ax = yc2[lIdx]; ay = zc2[lIdx];
					bx = yc2[rIdx]; by = zc2[rIdx];
					cx = yc2[tIdx]; cy = zc2[tIdx];
				}
				int flag = Test_Point_In_Triangle(ax,ay,bx,by,cx,cy,px,py,toler);
				if(0 == flag /*not inside*/) {
					continue;
				} 
				// qx, qy and qz hold the transformed x (depth) of the three corners, not a point's
				// coordinates.
				qx = (i<nIdx)?(xc1[lIdx]):(xc2[lIdx]);
				qy = (i<nIdx)?(xc1[rIdx]):(xc2[rIdx]);
				qz = (i<nIdx)?(xc1[tIdx]):(xc2[tIdx]);
				double pxHat = TriangleInterpolation(ax,ay,qx,bx,by,qy,cx,cy,qz,px,py, toler);
				found = true;
				// With _A equal to the identity, the node becomes (pxHat, px, py): interpolated
				// depth followed by its projected position.
				_newX[in] = _A[0]*pxHat + _A[1]*px + _A[2]*py;
		 		_newY[in] = _A[3]*pxHat + _A[4]*px + _A[5]*py;
		 		_newZ[in] = _A[6]*pxHat + _A[7]*px + _A[8]*py;
		 				
		 		break; 
			}
			if(!found) {
				throw new AcrException("Fatal Error: could not locate point inside region after patch.");
			}
		}
		ls.destroy(); rs.destroy(); ts.destroy();
		System.gc();
	}

	/**
	 * Lifts projection-type-3 nodes back to 3D. Each original coordinate of the first containing
	 * fan triangle, from either region, is interpolated linearly in the projected (y, z) plane. A
	 * node outside every triangle aborts with an exception.
	 */
	private void dualTransformVerticalCylinder() throws AcrException {
	
		System.out.println("dualTransformVerticalCylinder called.");
		OutputDelaunay2D od = _od;
		
		int [] m2cc1 = _rds1.getM2CC(); int [] m2cx1 = _rds1.getM2CX(); int [] vertexData1 = _rds1.getVertexData();
		int nFields1 = _rds1.getNFLD(); int nVertices1 = _rds1.getNumberOfVertices();
		double [] xc1 = _rds1.getTransformedXC(); double [] yc1 = _rds1.getTransformedYC(); double [] zc1 = _rds1.getTransformedZC();
		double [] xhat1 = _rds1.getXC(); double [] yhat1 = _rds1.getYC(); double [] zhat1 = _rds1.getZC();
				
		int [] m2cc2 = _rds2.getM2CC(); int [] m2cx2 = _rds2.getM2CX(); int [] vertexData2 = _rds2.getVertexData();
		int nFields2 = _rds2.getNFLD(); int nVertices2 = _rds2.getNumberOfVertices();
		double [] xc2 = _rds2.getTransformedXC(); double [] yc2 = _rds2.getTransformedYC(); double [] zc2 = _rds2.getTransformedZC();
		double [] xhat2 = _rds2.getXC(); double [] yhat2 = _rds2.getYC(); double [] zhat2 = _rds2.getZC();
	
		intVector ls = new intVector((vertexData1.length+vertexData2.length)/3);
		intVector rs = new intVector((vertexData1.length+vertexData2.length)/3);
		intVector ts = new intVector((vertexData1.length+vertexData2.length)/3);
		double value1,value2,minY,maxY,minZ,maxZ;
		value1 = minY = minZ = Double.MAX_VALUE; value2 = maxY = maxZ = -1.0*Double.MAX_VALUE;
			
		for(int  i=0; i< yc1.length; i++) {
			value1 = yc1[i]; value2 = zc1[i];
			minY = Math.min(minY,value1); maxY = Math.max(maxY,value1);
			minZ = Math.min(minZ,value2); maxZ = Math.max(maxZ,value2);
		}
		for(int  i=0; i< yc2.length; i++) {
			value1 = yc2[i]; value2 = zc2[i];
			minY = Math.min(minY,value1); maxY = Math.max(maxY,value1);
			minZ = Math.min(minZ,value2); maxZ = Math.max(maxZ,value2);
		}
		
		//MAKE pseudo triangles in order (including holes, if they exist)
		
		int nIdx = -1, nodeA = -1, nodeB = -1, nodeC = -1;
		for(int iField=0; iField < nFields1; iField++) {
			int nNodes_ = m2cx1[iField]; int offset = m2cc1[iField];
			nodeA = vertexData1[offset+0];
			for(int iNode=1; iNode<(nNodes_-1); iNode++) {
				nodeB = vertexData1[offset+iNode]; nodeC = vertexData1[offset+iNode+1];
				ls.append(nodeA);
				rs.append(nodeB);
				ts.append(nodeC); 
			}
		}
		
		// triangles with index >= nIdx belong to region 2
		nIdx = ls.size();
		for(int iField=0; iField < nFields2; iField++) {
			int nNodes_ = m2cx2[iField]; int offset = m2cc2[iField];
			nodeA = vertexData2[offset+0];
			for(int iNode=1; iNode<(nNodes_-1); iNode++) {
				nodeB = vertexData2[offset+iNode]; nodeC = vertexData2[offset+iNode+1];
				ls.append(nodeA);
				rs.append(nodeB);
				ts.append(nodeC); 
			}
		}
		
		int lIdx = -1, rIdx = -1, tIdx = -1;
		double ax = -1, ay = -1, bx = -1, by = -1, cx = -1, cy = -1;
		boolean found;
		
		double toler = _tolerance* Math.sqrt((maxY-minY)*(maxY-minY)+(maxZ-minZ)*(maxZ-minZ));
		for(int in=0; in<od._nodesX.length; in++) {
			
			
			double px = od._nodesX[in]; double py = od._nodesY[in];
			double qx = -1, qy = -1, qz = -1;
			_newX[in] = 3.4028234663852886E38;
			_newY[in] =  3.4028234663852886E38;
			_newZ[in] =  3.4028234663852886E38;
			found = false;

			for(int i=0; i<ls.size(); i++) {
				lIdx = ls.get(i); rIdx = rs.get(i); tIdx = ts.get(i);
				
				if(i < nIdx) {
					ax = yc1[lIdx]; ay = zc1[lIdx];
					bx = yc1[rIdx]; by = zc1[rIdx];
					cx = yc1[tIdx]; cy = zc1[tIdx];
				} else {
					ax = yc2[lIdx]; ay = zc2[lIdx];
					bx = yc2[rIdx]; by = zc2[rIdx];
					cx = yc2[tIdx]; cy = zc2[tIdx];
				}
				int flag = Test_Point_In_Triangle(ax,ay,bx,by,cx,cy,px,py,toler);
				if(0 == flag /*not inside*/) {
					continue;
				} 
				// Corner values come from the untransformed coordinates (getXC/getYC/getZC), so
				// the result is the original 3D position interpolated over the projected triangle.
				qx = TriangleInterpolation(ax,ay,(i<nIdx)?xhat1[lIdx]:xhat2[lIdx],
					bx,by,(i<nIdx)?xhat1[rIdx]:xhat2[rIdx],
					cx,cy,(i<nIdx)?xhat1[tIdx]:xhat2[tIdx],px,py, toler);
				qy = TriangleInterpolation(ax,ay,(i<nIdx)?yhat1[lIdx]:yhat2[lIdx],
					bx,by,(i<nIdx)?yhat1[rIdx]:yhat2[rIdx],
					cx,cy,(i<nIdx)?yhat1[tIdx]:yhat2[tIdx],px,py, toler);
				qz = TriangleInterpolation(ax,ay,(i<nIdx)?zhat1[lIdx]:zhat2[lIdx],
					bx,by,(i<nIdx)?zhat1[rIdx]:zhat2[rIdx],
					cx,cy,(i<nIdx)?zhat1[tIdx]:zhat2[tIdx],px,py, toler);
						
				found = true;
				_newX[in] = qx;
		 		_newY[in] = qy;
		 		_newZ[in] = qz;
		 				
		 		break; 
			}
			if(!found) {
				throw new AcrException("Fatal Error: could not locate point inside region after patch.");
			}
		}
		ls.destroy(); rs.destroy(); ts.destroy();
		System.gc();
	}

	private ConstrainedDelaunay2D getCD2D() { return _cd; }

	/**
	 * The only way to obtain an instance. It builds the overlay immediately, and any AcrException
	 * from createGrids propagates, so no half-built object is returned. userDefinedVals must hold
	 * three values for type 2 and five for type 3. maxLengthRatio_ times the domain diagonal
	 * becomes _cd's minimum length scale.
	 */
	public static PolyhedralPatchedDataSet makeDataSet(RegionDataSet rds1,RegionDataSet rds2,int projectionType_, 
		boolean forceConforming, double toler, double maxLengthRatio_, double [] userDefinedVals) throws AcrException {
		PolyhedralPatchedDataSet dd = new PolyhedralPatchedDataSet(0, rds1,rds2,toler);
		dd.createGrids(projectionType_, forceConforming, maxLengthRatio_, userDefinedVals);
		
		return dd;
	}

	/**
	  * @param flagGeom1, for each cell in mesh1 tells if it is recovered unchanged:
	  * 		1 if none of its triangles is contained by mesh 2, 0 otherwise
	  * @param flagGeom2, for each cell in mesh2 tells the same with respect to mesh 1.
	  */
	private static void createPolygons2(intVector [] cell1ContainedTriangles, intVector [] cell2ContainedTriangles, int [] geomNumberContainingTaskNode1,
							int [] geomNumberContainingTaskNode2, int [] flagGeom1, int [] flagGeom2, OutputDelaunay2D od, Vector newPolygons) throws AcrException {
		
		//geomNumberContainingTaskNode1[iTriangle] and geomNumberContainingTaskNode2[iTriangle] tells us whether this triangle was contained
		 //    in the first, or the second body, or both.
		int nTriangles = od._NumberOfTriangles;
		// Marks triangles already assigned to a polygon or excluded. The seed loop below draws
		// only from unmarked triangles.
		BitSet triangleUsed = new BitSet();
		for(int i=0; i<nTriangles; i++) triangleUsed.clear(i);
		
		
		for(int iCell1=0; iCell1<cell1ContainedTriangles.length; iCell1++) {
			// A cell keeps flag 1 only if none of its triangles lies in a cell of the other
			// region. All its triangles are then marked, so no new polygon is built for it.
			flagGeom1[iCell1]=1;
			for(int iCcell1Tri=0; iCcell1Tri<cell1ContainedTriangles[iCell1].size(); iCcell1Tri++) {
				if(geomNumberContainingTaskNode2[cell1ContainedTriangles[iCell1].get(iCcell1Tri)] > -1) { flagGeom1[iCell1]=0; break; }
			}
			if(1 == flagGeom1[iCell1]) // have not been assigned to a patch but they contain triangles.
			for(int iCcell1Tri=0; iCcell1Tri<cell1ContainedTriangles[iCell1].size(); iCcell1Tri++) triangleUsed.set(cell1ContainedTriangles[iCell1].get(iCcell1Tri));
		}

		for(int iCell2=0; iCell2<cell2ContainedTriangles.length; iCell2++) {
			flagGeom2[iCell2]=1;
			for(int iCcell2Tri=0; iCcell2Tri<cell2ContainedTriangles[iCell2].size(); iCcell2Tri++) {
				if(geomNumberContainingTaskNode1[cell2ContainedTriangles[iCell2].get(iCcell2Tri)] > -1) { flagGeom2[iCell2]=0; break; }
			}
			if(1 == flagGeom2[iCell2])
			for(int iCcell2Tri=0; iCcell2Tri<cell2ContainedTriangles[iCell2].size(); iCcell2Tri++) triangleUsed.set(cell2ContainedTriangles[iCell2].get(iCcell2Tri));
		}
		
		// donot forget inter cell triangles
		for(int iTri=0; iTri<nTriangles; iTri++) {
			// Triangles outside both regions never form polygons.
			if(geomNumberContainingTaskNode1[iTri] < 0 && geomNumberContainingTaskNode2[iTri] < 0) {
				triangleUsed.set(iTri);
			}
		}
	
		// Returns the triangle-face-to-edge table, the edge endpoint pairs, and the per-vertex
		// edge lists used by BuildPolygon.
		Object [] obj = getNfaceAndL2vtFromOutputDelaunay2D(od);
		int [] nface = (int[])obj[0]; int [] l2vt = (int[])obj[1];
		intVector [] edge2Triangle = (intVector [] )obj[2];
		
		int [] winner = new int[nface.length]; // indexed by face; sized by nface.length as an upper bound on the number of faces
		
		// find next free triangle
		int seedTriangle = FindNextSeedTriangle(nTriangles,triangleUsed);
		if(seedTriangle < 0) return;
		
		intVector listOfUsedTriangles = new intVector();
		intVector listOfPolygonVertices = new intVector();
		
		boolean done = false;
		
		int iter = 0;
		// Each pass takes the lowest unmarked triangle, gathers the triangles sharing its cell
		// pair, and traces their outer boundary into one polygon. At least one triangle is marked
		// per pass.
		while(seedTriangle > -1) {
		
			int icell1 = geomNumberContainingTaskNode1[seedTriangle];
			int icell2 = geomNumberContainingTaskNode2[seedTriangle];
			FindListOfUsedTriangles(icell1,icell2,triangleUsed, nTriangles, geomNumberContainingTaskNode1,
								geomNumberContainingTaskNode2, seedTriangle,listOfUsedTriangles);
			
			//determine list of vertices
			done =  BuildPolygon(listOfUsedTriangles, nface, l2vt, edge2Triangle, icell1, icell2, od._nodes0, od._nodes1, od._nodes2, winner, listOfPolygonVertices);
				
			
			int nPolygonVertices = listOfPolygonVertices.size();
			if(nPolygonVertices < 3) throw new AcrException("createPolygons2: error: NumberOfPolygonVertices < 3.");
				
			double area = PolygonArea(listOfPolygonVertices, od._nodesX, od._nodesY);
			// PolygonArea is positive for counterclockwise order in (y, z), so every stored
			// polygon ends up counterclockwise.
			if(area < 0) listOfPolygonVertices.reverse();
				
			DinuPolygon dp = new DinuPolygon(nPolygonVertices,listOfPolygonVertices.getArrayReference(),icell1,icell2);
			newPolygons.add(dp);
		
				
			// The polygon is added before this check, so an incomplete boundary still leaves its
			// partial polygon in newPolygons for createGrids to keep.
			if(!done) throw new AcrException("createPolygons2: error: job not complete.");
			seedTriangle = FindNextSeedTriangle(nTriangles,triangleUsed);
			iter++;
			if(iter>nTriangles) throw new AcrException("createPolygons2: error: iterations > NumberOfTriangles.");
		}
			
		listOfPolygonVertices.destroy();
		listOfUsedTriangles.destroy();
		
		for(int i=0; i<edge2Triangle.length; i++)
			edge2Triangle[i].destroy();
	}

	/**
	 * Shoelace formula over the closed loop; the sign gives orientation. Triangle (0,0), (1,0),
	 * (0,1) sums to 0 + 1 + 0 = 1, giving area 0.5, positive because the order is
	 * counterclockwise. An empty list returns 0.
	 */
	public static double PolygonArea(intVector listOfPolygonVertices, double [] x, double [] y) {
		
		double area = 0.0;
		int nIntegratedPoints = listOfPolygonVertices.size();
		for(int i=0; i<nIntegratedPoints; i++) {
			int idx0 = listOfPolygonVertices.get(i);
			int idx1 = listOfPolygonVertices.get((i+1)%nIntegratedPoints);
			double xIi = x[idx0]; double yIi = y[idx0]; double xIplus1 = x[idx1]; double yIplus1 = y[idx1];
			area+=(xIi*yIplus1 - xIplus1*yIi);
		}
		return 0.5*area;
		
	}
	
	/**
	 * Same signed area as PolygonArea, computed as a fan from the first vertex with coordinates
	 * taken relative to it.
	 */
	public static double PolygonAreaOold(intVector listOfPolygonVertices, double [] x, double [] y) {
	
		double area = 0.0;
		int idx = listOfPolygonVertices.get(0);
		double x0 = x[idx]; double y0 = y[idx];
		int nIntegratedPoints = listOfPolygonVertices.size();
		for(int i=1; i<(nIntegratedPoints-1); i++) {
			int idx0 = listOfPolygonVertices.get(i);
			int idx1 = listOfPolygonVertices.get(i+1);
			double xIi = x[idx0] - x0; double xIplus1 = x[idx1] - x0;
			double yIi = y[idx0] - y0; double yIplus1 = y[idx1] - y0;
			area += (xIi*(yIplus1)-xIplus1*yIi);
		}
		return 0.5*area;
	}
	
	
	/**
	 * Traces the outer boundary of a group of triangles as an ordered vertex list. Edges used by
	 * exactly one triangle of the group are boundary edges. The walk starts at the lowest such
	 * edge and follows the single unvisited boundary edge at each vertex until it returns to the
	 * start. It returns false when boundary edges remain unvisited, such as a hole or a second
	 * separate piece.
	 */
	private static boolean BuildPolygon(intVector listOfUsedTriangles, int [] tri2Tri,
			int [] l2vt, intVector [] edge2Triangle, int icell1, int icell2,int
			[] nodes0,int [] nodes1,int [] nodes2,int
			[] winner, intVector listOfPolygonVertices)  throws AcrException {
		
		//DO BUILD POLYGON. First determine if it is the simplest case of one triangle.
		listOfPolygonVertices.clear();
		// A single triangle needs no edge walk; its three corners are the polygon.
		if(listOfUsedTriangles.size() == 1) {
			int nTriangle = listOfUsedTriangles.get(0);
			int n0 = nodes0[nTriangle];
			int n1 = nodes1[nTriangle];
			int n2 = nodes2[nTriangle];
			listOfPolygonVertices.append(n0); listOfPolygonVertices.append(n1);listOfPolygonVertices.append(n2);
			return true;
		}
		

		//Count for each face how many of the used triangles share it; faces counted once are on the boundary.
		int maxSizeOfWinner = winner.length;
		// The shared counter array is reset for every group, since entries for the previous group
		// were counted or marked -1.
		for(int iF=0; iF<maxSizeOfWinner; iF++) winner[iF] = 0;
		
		for(int iT=0; iT<listOfUsedTriangles.size();iT++) {
			int triIdx = listOfUsedTriangles.get(iT);
			int face1Idx = tri2Tri[3*triIdx+0];
			int face2Idx = tri2Tri[3*triIdx+1];
			int face3Idx = tri2Tri[3*triIdx+2];
			// Two triangles (a,b,c) and (b,d,c) sharing edge bc leave bc at 2 and the other four
			// edges at 1, so the walk yields the quadrilateral's four corners.
			winner[face1Idx]++; winner[face2Idx]++; winner[face3Idx]++;
		}

		int startNode = -1;
		int startFace = -1, currentFace = -1, currentNode = -1, nextFace = -1;
		for(int iF=0; iF < tri2Tri.length; iF++) {
			if(1 != winner[iF]) continue;
			//exterior face found; start from it.
			startFace = iF;
			
			int p0Idx = l2vt[2*startFace+0];
			int p1Idx = l2vt[2*startFace+1];
			listOfPolygonVertices.append(p0Idx);
			listOfPolygonVertices.append(p1Idx);
			currentFace = startFace; currentNode = p1Idx; startNode = p0Idx;
			winner[iF] = -1; // mark face as visited
			break;
		}
	
		
		if(startFace < 0) throw new AcrException("BuildPolygon: error in startingFace.");
		
		
		try {
			nextFace = FindNextConnectedFace(tri2Tri, l2vt, edge2Triangle, winner, currentFace, currentNode);
			/**determine currentVertex and added to vertexPolygon. nextFace is created. currentVertex = other vertex of that face*/
			int counter = 0;
		
			while(nextFace != startFace) {
					int indexNextFace = nextFace;
					int p0Idx = l2vt[2*indexNextFace+0];
					int p1Idx = l2vt[2*indexNextFace+1];
					winner[indexNextFace]=-1; // mark face as visited
					// The edge's stored direction is arbitrary, so whichever end matches the
					// current vertex is the one already visited, and the other end is appended.
					if(p0Idx == currentNode) {
							currentNode = p1Idx;
							if(startNode == currentNode) break;
							listOfPolygonVertices.append(currentNode); 
					} else if(p1Idx == currentNode) {
							currentNode = p0Idx;
							if(startNode == currentNode) break;
							listOfPolygonVertices.append(currentNode); 
					} else {
							throw new AcrException("BuildPolygon: error matching currentVertex.");
					}
		
					nextFace = FindNextConnectedFace(tri2Tri,l2vt,edge2Triangle,winner,indexNextFace,currentNode);
					counter++;
					// Each step consumes one boundary edge, so more steps than there are table
					// entries means the walk is cycling.
					if(counter > tri2Tri.length) throw new AcrException("BuildPolygon: error iterations > NumberOfFaces.");
			}
		
		} catch(AcrException e) {
				System.err.println("List of used triangles and their vertices: ");
				for(int i=0; i<listOfUsedTriangles.size(); i++) {
						int tri = listOfUsedTriangles.get(i);
						int n0 = nodes0[tri]; int n1=nodes1[tri]; int n2=nodes2[tri];
						System.err.println("" + (1+tri) + "   " + (1+n0) + " " + (1+n1) + " " + (1+n2));
				}
				System.err.println();
				System.err.println("List of polygon vertices so far: ");
				for(int i=0;i<listOfPolygonVertices.size(); i++) {
					int pt = listOfPolygonVertices.get(i);
					System.err.print(" " + (1+pt));
				}
				System.err.println();
				throw e;
		}
		
		//check if all related faces have been touched.
		int nRemainingFaces = 0;
		for(int iF=0; iF<tri2Tri.length; iF++)
			if(1 == winner[iF]) nRemainingFaces++;
	
		// True only when every boundary edge was visited, meaning the group's boundary is a single
		// closed loop.
		return (0 == nRemainingFaces);
	}

	
	
	/**
	 * Returns the one unvisited boundary edge at currentNode_ other than currentFace_. It throws
	 * when there is none, or more than one, as at a vertex where the boundary touches itself.
	 */
	private static int FindNextConnectedFace(int [] tri2Tri, int [] l2vt, intVector [] edge2Triangle, int [] winner, int currentFace_, int currentNode_) throws AcrException {
			
		int nextFace = -1; int found = 0;
		for(int i=0;i<edge2Triangle[currentNode_].size(); i++) {
		
			int iFace = edge2Triangle[currentNode_].get(i);
			if(1 != winner[iFace]) continue;
			if(iFace == currentFace_) continue;
			found++;
			nextFace = iFace;
			
		}
		if(nextFace >= 0 && 1 == found) return nextFace;
		System.err.println("FindNextConnectedFace: error: nextFace: " + (1+nextFace) + " match: " + found + " currentVertex: " + (currentNode_+1) + " currentFace: " + (currentFace_+1));
		throw new AcrException("FindNextConnectedFace: error finding nextFace.");
	}

	/**
	 * Marks and lists the seed triangle plus every later unmarked triangle with the same pair of
	 * containing cells. Earlier triangles need no scan because the seed is the lowest unmarked
	 * one. When either cell is -1 the group is the seed alone, so each such triangle becomes its
	 * own polygon.
	 */
	private static int FindListOfUsedTriangles(int icell1, int icell2,
				BitSet triangleUsed, int nTriangles, int [] posIcell1,
				int [] posIcell2, int firstTriangle, intVector listOfUsedTriangles) throws AcrException {
					listOfUsedTriangles.clear();
					listOfUsedTriangles.append(firstTriangle);
					triangleUsed.set(firstTriangle);

					if(icell1 < 0 || icell2 < 0) return 1;/*no borrowed triangles*/
					for(int iTri=firstTriangle+1; iTri<nTriangles;iTri++) {
							if(triangleUsed.get(iTri)) continue;
							int icell1_ = posIcell1[iTri];
							int icell2_ = posIcell2[iTri];
							if(icell1_ == icell1 && icell2_ == icell2) {
									listOfUsedTriangles.append(iTri);
									triangleUsed.set(iTri);
							}
					}
					return listOfUsedTriangles.size();
				}

	/**
	 * Returns the lowest triangle index not yet marked, or -1 when every triangle is marked, which
	 * ends polygon building.
	 */
	private static int FindNextSeedTriangle(int nTriangles,BitSet triangleUsed) {
			for(int i=0; i<nTriangles; i++) if(!triangleUsed.get(i)) return i;
			return -1;
	}
	/**
	 * Assigns one id per triangulation edge. Face 0 of a triangle is edge (n2,n0) with neighbour
	 * nbrs0, face 1 is (n0,n1) and face 2 is (n1,n2). A face with no neighbour or a
	 * higher-numbered one gets a fresh id. A face with a lower-numbered neighbour copies the id
	 * that neighbour already gave the shared edge.
	 */
	private static Object [] getNfaceAndL2vtFromOutputDelaunay2D(OutputDelaunay2D od) throws AcrException {
	
		int nTriangles = od._NumberOfTriangles;
		
		int [] nodes0	= od._nodes0;
		int [] nodes1	= od._nodes1;
		int [] nodes2	= od._nodes2;
		int [] nbrs0	= od._nbrs0;
		int [] nbrs1	= od._nbrs1;
		int [] nbrs2 = od._nbrs2;
		
		
		/*tri2Tri[3*iTriangle+iFace] is the edge index of that face; l2vt holds the two vertices of each edge.
		* An edge shared with a lower-numbered neighbour reuses the neighbour's edge index.
		*/
		int [] tri2Tri = new int[3*nTriangles];
		
		intVector u2v = new intVector(nTriangles*2);
		
		int idx = 0; int triangleNbr = -1;
		int nodeA = -1, nodeB = -1, physicalId = -1; boolean newEdge=true;
		for(int iTriangle=0; iTriangle<nTriangles; iTriangle++) {
		
			for(int iFace=0; iFace<3; iFace++) {
		
				triangleNbr = -1; nodeA = nodeB = -1; newEdge = true;
				if(0 == iFace) {
					nodeA = nodes2[iTriangle]; nodeB = nodes0[iTriangle];
					triangleNbr = nbrs0[iTriangle];
				} else if(1 == iFace) {
					nodeA = nodes0[iTriangle]; nodeB = nodes1[iTriangle];
					triangleNbr = nbrs1[iTriangle];
				} else if(2 == iFace) {
					nodeA = nodes1[iTriangle]; nodeB = nodes2[iTriangle];
					triangleNbr = nbrs2[iTriangle];
				}
				
				// A negative neighbour marks a border edge, which always gets its own id.
				if(triangleNbr > iTriangle || triangleNbr < 0) newEdge = true;
				else newEdge = false;
				
				physicalId = 3*iTriangle+iFace;
				if(newEdge) {
					tri2Tri[physicalId] = idx/2;
					u2v.append(nodeA);u2v.append(nodeB);
					idx+=2;
					continue;
				}
				
				// find the face of the neighbour that points back to this triangle
				int nMatches = 0;
				// Neighbour relations must be symmetric: exactly one face of the neighbour must
				// point back, or the build stops.
				for(int jFace=0; jFace<3; jFace++) {
					int nbrOfNbr = -1;
					if(0 == jFace) nbrOfNbr = nbrs0[triangleNbr];
					else if(1 == jFace) nbrOfNbr = nbrs1[triangleNbr];
					else if(2 == jFace) nbrOfNbr = nbrs2[triangleNbr];
					if(nbrOfNbr == iTriangle) {
						nMatches++;
						tri2Tri[physicalId] = tri2Tri[3*triangleNbr+jFace];
					}
				}
				if(1 != nMatches) throw new AcrException("getNfaceAndL2vtFromOutputDelaunay2D: error creating nface. bad match.");
			}
		}
		
		int [] u2vL = u2v.getArray();
		// Two endpoints were appended per new edge, so the array length must equal idx and the
		// edge count is idx/2.
		if(u2vL.length != (idx)) throw new AcrException("getNfaceAndL2vtFromOutputDelaunay2D: error creating l2vt. Bad length.");
		u2v.destroy(); u2v = null;
		
		/*nodeList for edge association*/
		intVector [] edgesOfVertices = new intVector[od._nodesX.length];
		for(int i=0; i<od._nodesX.length; i++) edgesOfVertices[i] = new intVector(5);// initial capacity
		
		for(int iFace=0; iFace<(idx/2); iFace++) {
			int edge0 = 2*iFace; int edge1 = 2*iFace+1;
			int nodeA_ = u2vL[edge0]; int nodeB_ = u2vL[edge1];
			edgesOfVertices[nodeA_].append(iFace); edgesOfVertices[nodeB_].append(iFace);
		}
		
		return (new Object [] { tri2Tri, u2vL, edgesOfVertices});
	}
	
		
	/**
	 * Classifies point p against triangle a, b, c. It returns -4, -5 or -6 when p is within tol of
	 * a, b or c on both axes, and -2, -3 or -1 when it lies on edge ab, bc or ca. It returns +1
	 * when all three signed areas are non-negative and 0 otherwise. Interior points of a clockwise
	 * triangle give 0. With a (0,0), b (2,0), c (0,2) and p (0.5,0.5) the areas are 1, 2 and 1, so
	 * the result is +1.
	 */
	public static int Test_Point_In_Triangle(double aX, double aY,  double bX, double bY, double cX, double cY, double pX, double pY, double tol_) {
			/// Vectors from p to each vertex
			double apX_,apY_,bpX_,bpY_,cpX_,cpY_;
			apX_ = aX-pX; apY_ = aY-pY; bpX_ = bX-pX; bpY_ = bY-pY; cpX_ = cX-pX; cpY_ = cY-pY;
			
			if(Math.abs(apX_) < tol_ && Math.abs(apY_) < tol_) return -4 /*coincide a*/;
			if(Math.abs(bpX_) < tol_ && Math.abs(bpY_) < tol_) return -5 /*coincide b*/;
			if(Math.abs(cpX_) < tol_ && Math.abs(cpY_) < tol_) return -6 /*coincide c*/; 
				
			// Signed areas of the sub-triangles pab, pbc, pca
			double normal_a, normal_b, normal_c;
			normal_a = apX_*bpY_ - apY_*bpX_;
			normal_b = bpX_*cpY_ - cpX_*bpY_;
			normal_c = cpX_*apY_ - apX_*cpY_;
			// Near-zero area means p is in line with the edge; a negative dot product of the two
			// vectors to its ends means p lies between them.
			if(Math.abs(normal_a) < tol_ && apX_*bpX_+apY_*bpY_ < 0) return -2 /*on edge ab*/;
			if(Math.abs(normal_b) < tol_ && bpX_*cpX_+bpY_*cpY_ < 0) return -3 /*on edge bc*/;
			if(Math.abs(normal_c) < tol_ && cpX_*apX_+cpY_*apY_ < 0) return -1 /*on edge ca*/;
		
			if(!(normal_a < 0) && !(normal_b < 0) && !(normal_c < 0)) 		return (+1);
	
			return (0);
	}

	/**
	 * Fits the plane through the three (x, y, value) points and evaluates it at p; this also works
	 * outside the triangle. Corners (0,0,1), (1,0,3) and (0,1,5) give slopes 2 and 4, so p
	 * (0.5,0.5) yields 1 + 1 + 2 = 4. A near-zero determinant falls back to the mean of the three
	 * values.
	 */
	public static double TriangleInterpolation(double alpha_X, double alpha_Y, double alpha_Value,  
															double beta_X, double beta_Y, double beta_Value, 
															double gamma_X, double gamma_Y, double gamma_Value, double pX, double pY, double tol_) {
		double val = -1;
		double abX_,abY_,abValue_, bcX_,bcY_,bcValue_;
		abX_ = beta_X-alpha_X; abY_ = beta_Y-alpha_Y; abValue_ = beta_Value-alpha_Value; 
		bcX_ = gamma_X-alpha_X; bcY_ = gamma_Y-alpha_Y; bcValue_ = gamma_Value-alpha_Value;

		if(Math.abs(abX_*bcY_ - bcX_*abY_) < tol_) {
			val = (alpha_Value + beta_Value + gamma_Value)/3.0;
		} else {
			
			val = ((abValue_*bcY_ - abY_*bcValue_)/(abX_*bcY_ - bcX_*abY_))*(pX-alpha_X) + ((abX_*bcValue_ - abValue_*bcX_)/(abX_*bcY_ - bcX_*abY_))*(pY-alpha_Y) + alpha_Value;
		}
		return val;
	}

	/**
	 * Compares twice the signed triangle area with tol. Points (0,0), (4,1) and (2,0.5) give 4*0.5
	 * - 1*2 = 0, so they count as collinear.
	 */
	public static boolean isCollinear3Points(double p1X, double p1Y, double p2X, double p2Y, double p3X, double p3Y, double tol) {
		double area = (p2X-p1X)*(p3Y-p1Y)-(p2Y-p1Y)*(p3X-p1X);
		return Math.abs(area) < tol;
	}
	
	/**
	 * Collinear p3 counts as between p1 and p2 when it lies inside their range on the axis with
	 * the larger spread, endpoints included. For (0,0) to (4,1), x is used and p3 (2,0.5) passes
	 * because 0 <= 2 <= 4.
	 */
	public static boolean isPointInBetween(double p1X, double p1Y , double p2X, double p2Y, double p3X, double p3Y, double tol) {
	
		if(!isCollinear3Points(p1X,p1Y,p2X,p2Y,p3X,p3Y,tol)) return false;
		if(Math.abs(p2X-p1X) > Math.abs(p2Y-p1Y)) {
				return (p1X <= p3X && p3X <= p2X) || (p2X <= p3X && p3X <= p1X);
		} else {
				return (p1Y <= p3Y && p3Y <= p2Y) || (p2Y <= p3Y && p3Y <= p1Y);
		}
	}
	
	/**
	 * Reports each pair of segments with the same unordered endpoints, 1-based, on stderr. Nothing
	 * is removed.
	 */
	public void CheckDuplicateSegments(final intVector yCoordinatesAdditionalNodes, final intVector zCoordinatesAdditionalNodes) {
		for(int i=0; i<yCoordinatesAdditionalNodes.size(); i++) {
			int nA = yCoordinatesAdditionalNodes.get(i); int nB = zCoordinatesAdditionalNodes.get(i);
			int minIdx = Math.min(nA,nB); int maxIdx = Math.max(nA,nB);
			for(int j=i+1; j<yCoordinatesAdditionalNodes.size(); j++) {
					int nC = yCoordinatesAdditionalNodes.get(j); int nD = zCoordinatesAdditionalNodes.get(j);
					int minIdx_ = Math.min(nC,nD); int maxIdx_ = Math.max(nC,nD);
					if(minIdx_ == minIdx && maxIdx_ == maxIdx) {
						System.err.println("Duplicate Segments: " + (i+1) + " and " + (j+1));
					}
			}
		}
	}
	/**
	 * Same duplicate report over the first nSegments entries of two plain arrays.
	 */
	public void CheckDuplicateSegments(final int [] yCoordinates, final int [] zCoordinates, int nSegments) {
		for(int i=0; i<nSegments; i++) {
			int nA = yCoordinates[i]; int nB = zCoordinates[i];
			int minIdx = Math.min(nA,nB); int maxIdx = Math.max(nA,nB);
			for(int j=i+1; j<nSegments; j++) {
					int nC = yCoordinates[j]; int nD = zCoordinates[j];
					int minIdx_ = Math.min(nC,nD); int maxIdx_ = Math.max(nC,nD);
					if(minIdx_ == minIdx && maxIdx_ == maxIdx) {
						System.err.println("Duplicate Segments: " + (i+1) + " and " + (j+1));
					}
			}
		}
	}
}
