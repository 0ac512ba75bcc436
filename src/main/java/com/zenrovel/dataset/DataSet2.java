/*
 * Builds named regions over the inherited mesh and appends them to _regions, with most builders
 * returning the new entry's index. A LIST region is a set of field cells 0.._nfld-1. A PAIR region
 * is a set of (cell, slot) items, where slot j of cell i is entry _m2nc[i]+j of _nbrs, and a
 * neighbour index at or above _nfld is a boundary node whose position is still stored in _x.
 * Builders gather indices into temporary intVector buffers from geometry tests on _x, from vertex
 * flags, from solution values or from marker arrays over existing regions, then hand them to
 * addRegionCellList or addRegionPair, which wrap Region's factory methods. Matched and periodic
 * regions pair the items of two PAIR regions by nearest position, and extrusion to 3D builds a new
 * dataset's layered connectivity first, then its coordinates, then copies the 2D regions into
 * every layer.
 */
package com.zenrovel.dataset;

import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Abstract layer over DataSet whose methods read the inherited mesh arrays and append Region
 * objects to _regions. NewThisTo3D assigns both StructuredDataSet and UnstructuredDataSet
 * instances to DataSet2 references, so both extend this class and share its region builders and
 * extrusion code.
 */
public abstract class DataSet2 extends DataSet {

	/**
	 * Forwards n23d, nfld and nmax unchanged to the DataSet constructor; nothing else is set up
	 * here.
	 */
	protected DataSet2( int n23d, int nfld, int nmax )
	{ super(n23d, nfld, nmax ); }
	
 /**
  * Appends without any validation and returns size()-1 read right after the add, which is the
  * index most builders hand back to their callers.
  */
 protected int addRegion(Region newRegion) throws RegionException
 {
  _regions.add(newRegion);
  return(_regions.size()-1);
 }

 /**
  * Convenience overload that always asks makeRegionCellList for bounds checking; the internal
  * builders call the four-argument form with false for indices they produced themselves.
  */
 public int addRegionCellList(String regionName,
                              int[] cells,
                              boolean fieldOnly) throws RegionException
 { return(addRegionCellList(regionName, cells, fieldOnly, true)); }

 /**
  * Builds a LIST region through Region.makeRegionCellList and converts a null result into a
  * RegionException that carries the locate command for regionName, so callers never receive a null
  * region or a stale index.
  */
 public int addRegionCellList(String regionName,
                              int[] cells,
                              boolean fieldOnly,
                              boolean checkBounds) throws RegionException
 {
   Region newRegion =
    Region.makeRegionCellList(_n23d, regionName, this, cells, fieldOnly, checkBounds);
   if ( null == newRegion )
		 throw new RegionException("ERROR: creating region: " + regionName, Region.getReportLocateCommand(regionName));

   return(addRegion(newRegion));
 }

 /**
  * box holds xmin, ymin, zmin, xmax, ymax, zmax in 3D and xmin, ymin, xmax, ymax in 2D, and every
  * test is inclusive at both ends. Example in 2D: box {0, 0, 2, 1} keeps a cell centred at (2,
  * 0.5) but not one at (2.01, 0.5).
  */
 public int addRegionCellListFromBoundingBox(String regionName,
		                                           double[] box,
		                                           boolean fieldOnly) throws RegionException
 {

  boolean threeD = (3 == _n23d);
  double x0 = box[0];
  double x1 = threeD ? box[3] : box[2];
  double y0 = box[1];
  double y1 = threeD ? box[4] : box[3];
  // In 2D the z limits default to [-1, 1], so the z test passes for any node whose z coordinate
  // lies in that range, such as zero.
  double z0 = threeD ? box[2] : -1;
  double z1 = threeD ? box[5] :  1;
   
  double[] xc = _x[0];
  double[] yc = _x[1];
  double[] zc = _x[2];
  // Only field nodes 0.._nfld-1 are scanned, so boundary nodes can never enter the LIST; _nfld is
  // just the largest size the result can reach.
  intVector cellData = new intVector(_nfld);
  for (int i = 0; i < _nfld; i++) {
   if ( (xc[i] >= x0) && (xc[i] <= x1) && (yc[i] >= y0) && (yc[i] <= y1) && (zc[i] >= z0) && (zc[i] <= z1) )
    cellData.append(i);
  }

  // An empty box is reported here with a no-data message instead of being passed on to the
  // factory.
  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  // checkBounds is false because every index came from the loop over the field range.
  return(addRegionCellList(regionName, cellData.getArray(), fieldOnly, false));
 }


 /**
  * Same inclusive box test as addRegionCellListFromBoundingBox, but only the cells of the region
  * at selectedRegionIndex are tested, and matches keep that region's item order.
  */
 public int addRegionCellListFromBoundingBoxAndSelectedRegion(String regionName,
		                                                          double[] box,
		                                                          boolean fieldOnly,
		                                                          int selectedRegionIndex ) throws RegionException
 {

  boolean threeD = (3 == _n23d);
  double x0 = box[0];
  double x1 = threeD ? box[3] : box[2];
  double y0 = box[1];
  double y1 = threeD ? box[4] : box[3];
  double z0 = threeD ? box[2] : -1;
  double z1 = threeD ? box[5] :  1;

  double[] xc = _x[0];
  double[] yc = _x[1];
  double[] zc = _x[2];
  intVector cellData = new intVector(_nfld);
  // For a PAIR source getCells has one entry per item, so a cell carrying several items can appear
  // several times in the resulting LIST.
  int[] cells = (getRegion(selectedRegionIndex)).getCells();
  for (int i = 0; i < cells.length; i++) {
	int cell = cells[i];
    if ( (xc[cell] >= x0) && (xc[cell] <= x1) && (yc[cell] >= y0) && (yc[cell] <= y1) && (zc[cell] >= z0) && (zc[cell] <= z1) )
    cellData.append(cell);
  }

  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  return(addRegionCellList(regionName, cellData.getArray(), fieldOnly, false));
 }

 /**
  * Builds a LIST of evenly spaced cells from range = {start, end, stride}, with end inclusive.
  * Missing entries default to 0, _nfld-1 and 1, and a null or empty range selects every field
  * cell.
  */
 public int addRegionCellListSequence(String regionName,
                                      int[] range,
                                      boolean fieldOnly,
                                      boolean checkBounds) throws RegionException
 {
  int i;
  int start = 0;
  int end = _nfld - 1;
  int stride = 1;

  if ( (null != range) && (range.length>0) ) {
   // With checkBounds the start is taken as 1-based and decremented in place, so the caller's
   // array keeps the 0-based value after the call; the end is treated the same way below.
   if ( checkBounds ) range[0]--;
   // Start and end are clamped to the field range. Example with _nfld 10 and range {3, 20, 4}
   // under checkBounds: start 2, end min(9, 19) = 9, giving cells 2 and 6.
   start = Math.max(start,  range[0]);
   if ( range.length > 1 ) {
    if ( checkBounds ) range[1]--;
    end = Math.min(end,  range[1]);
   }
   if ( range.length > 2 ) {
    // A stride of zero or less becomes 1, which keeps the loop finite.
    stride = Math.max(1, range[2]);
   }
  }

  intVector cellData = new intVector( (end-start+1) );

  for (i = start; i <= end; i += stride)
   cellData.append(i);

  // If start exceeds end after clamping, the loop appends nothing and this no-data exception
  // fires.
  if ( cellData.size() < 1 )
   throw new RegionException("ERROR: creating region: " + regionName + " No Data ", Region.getReportLocateCommand(regionName));

  Region  newRegion =
    Region.makeRegionCellList(_n23d, regionName, this, cellData.getArray(), fieldOnly, false);
  cellData.clear(); cellData = null;
  if ( null == newRegion )
   throw new RegionException("ERROR: creating region: " + regionName, Region.getReportLocateCommand(regionName));
  // Appends directly rather than through addRegion; the effect on _regions and the returned index
  // are the same.
  _regions.add(newRegion);

  return(_regions.size()-1);
 }

 /**
  * data holds cell, side, cell, side, …; the values are split into parallel arrays and handed on
  * with checkBounds true.
  */
 public int addRegionPair(String regionName, intVector data )  throws RegionException
 {
  int i, j;
  // For an odd size the two halves differ in length: size 5 gives 2 cells and 3 sides, which trips
  // the even-count check below.
  int[] cells = new int[data.size()/2];
  int[] sides = new int[data.size()-data.size()/2];
	  if ( cells.length != sides.length )
		   throw new RegionException("DataSet: ERRROR: addRegionPair: creating PAIR: " + regionName +
		                             " Need even number of items. Data length = " + data.size() +
		                             " Cells length = " + cells.length, Region.getReportLocateCommand(regionName));

   for (i = 0, j = 0; i < data.size(); i += 2, j++) {
    cells[j] = data.get(i);
    sides[j] = data.get(i+1);
   }
  return(addRegionPair(regionName, cells, sides, true));

 }

 /**
  * Central PAIR constructor used by every boundary builder here. It rejects a null name, null
  * arrays or empty arrays before calling Region.makeRegionPair, so an empty selection from any
  * caller ends in this RegionException, and a null factory result is reported the same way.
  */
 public int addRegionPair(String regionName,
                          int[] cells,
                          int[] sides,
                          boolean checkBounds) throws RegionException
 {
  if ( (null == regionName) || (null == cells) || (null == sides) || (cells.length < 1) || (sides.length < 1) )
	   throw new RegionException("ERROR creating PAIR: No data. Region name: " + regionName, Region.getReportLocateCommand(regionName));


  Region  newRegion =
    Region.makeRegionPair(_n23d, regionName, this, cells, sides, checkBounds);
  if ( null == newRegion )
   throw new RegionException("ERROR: creating region: " + regionName, Region.getReportLocateCommand(regionName));
  return(addRegion(newRegion));

 }

 /**
  * Collects the interface between two regions as PAIR items on the first region's side: each
  * (cell, slot) where a cell of region 1 has a field neighbour belonging to region 2.
  */
 public int addRegionPairByCommonSurface(String regionName, String componentRegion1Name, String componentRegion2Name)   throws RegionException
 {
  Region  componentRegion1 = getRegion(componentRegion1Name);
  Region  componentRegion2 = getRegion(componentRegion2Name);
  // PAIR, matched-pair and periodic regions are rejected for either side before any cells are
  // read.
  if ( componentRegion1.isTypePair() || componentRegion1.isTypeMatchedPair() || componentRegion1.isTypePeriodic() )
                throw new RegionException("ERROR: creating region: "+regionName+" First region is not compatible.", Region.getReportLocateCommand(regionName));
  if ( componentRegion2.isTypePair() || componentRegion2.isTypeMatchedPair() || componentRegion2.isTypePeriodic() )
                throw new RegionException("ERROR: creating region: "+regionName+" Second region is not compatible.", Region.getReportLocateCommand(regionName));
  int i, j, k;
  // pair[] tags each field cell with -1 when untouched, 1 when in the first region and 2 when in
  // the second. Region 2 is written last, so a cell in both regions ends as 2 and never yields
  // items of its own.
  int[]  pair = new int[_nfld]; for (i=0; i<_nfld; i++) pair[i] = -1;

  int[] cells = componentRegion1.getCells();
  for (i=0; i<cells.length; i++)  pair[cells[i]] = 1;

  int[] cells2 = componentRegion2.getCells();
  for (i=0; i<cells2.length; i++) pair[cells2[i]] = 2;

  intVector items = new intVector(_nfld);
  intVector sides = new intVector(_nfld);
  // Example: cell 4 in region 1 with neighbours {7, 12, a boundary node}, where only cell 12 is in
  // region 2, gives the single item (4, 1).
  for (i=0; i<_nfld; i++) {
   if ( 1 == pair[i] ) {
    int nbrsSize = _m2nx[i];
    int nStart   = _m2nc[i];
    for (j=0; j<nbrsSize; j++) {
     k = (_nbrs[nStart + j]);
     // k < _nfld is tested first because pair[] covers only field cells; a boundary neighbour
     // index would fall past its end.
     if ( (k<_nfld) && (2==pair[k]) ) {
      items.append(i);
      sides.append(j);
     }
    }
   }
  }
  if ( items.size() < 1 )
   throw new RegionException("No data for region PAIR " + regionName, Region.getReportLocateCommand(regionName));

  // Indices came from the mesh arrays, so checkBounds is false.
  return(addRegionPair(regionName, items.getArray(), sides.getArray(), false));
 }

 /**
  * Selects boundary faces rather than cells: for each field cell, every slot whose neighbour is a
  * boundary node lying inside the inclusive box becomes a (cell, slot) item, so one cell can
  * contribute several items.
  */
 public int addRegionPairFromBoundingBox(String regionName, double[] box) throws RegionException
 {

  boolean threeD = (3 == _n23d);
  double x0 = box[0];
  double x1 = threeD ? box[3] : box[2];
  double y0 = box[1];
  double y1 = threeD ? box[4] : box[3];
  double z0 = threeD ? box[2] : -1;
  double z1 = threeD ? box[5] :  1;   
  int i, j, k;
  double[] xp = _x[0];
  double[] yp = _x[1];
  double[] zp = _x[2];
  int nStart, nSize;
  int kMax = _nfld-1;
  intVector cellData = new intVector(_nfld);
  intVector sides    = new intVector(_nfld);
  for (i = 0; i < _nfld; i++) {
   nSize = _m2nx[i]; nStart= _m2nc[i];
   for (j=0; j<nSize; j++) {
    k = _nbrs[nStart+j];
    // k > kMax is tested first, so the coordinate tests only run for boundary nodes, whose
    // positions are stored in _x beyond the field range.
    if ( (k > kMax) && (xp[k] >= x0)  && (xp[k] <= x1) && (yp[k] >= y0)  && (yp[k] <= y1) && (zp[k] >= z0)  && (zp[k] <= z1) ) {
     cellData.append(i);
     sides.append(j);
    }
   }
  }

  if ( cellData.size() < 1 )
   throw new RegionException("No data for region PAIR " + regionName, Region.getReportLocateCommand(regionName));

  return(addRegionPair(regionName, cellData.getArray(), sides.getArray(), false));
 }

 /**
  * Boundary-face variant restricted to the cells listed in the region at selectedRegionIndex; a
  * cell listed twice produces its matching faces twice.
  */
 public int addRegionPairFromBoundingBoxAndSelectedRegion(String regionName, double[] box, int selectedRegionIndex) throws RegionException
 {

  boolean threeD = (3 == _n23d);
  double x0 = box[0];
  double x1 = threeD ? box[3] : box[2];
  double y0 = box[1];
  double y1 = threeD ? box[4] : box[3];
  double z0 = threeD ? box[2] : -1;
  double z1 = threeD ? box[5] :  1;
  int i, j, k, cell;
  double[] xp = _x[0];
  double[] yp = _x[1];
  double[] zp = _x[2];
  int nStart, nSize;
  int kMax = _nfld-1;
  intVector cellData = new intVector(_nfld);
  intVector sides    = new intVector(_nfld);
  int[] cells = (getRegion(selectedRegionIndex)).getCells();
  for (i = 0; i < cells.length; i++) {
   cell    = (cells[i]);
   nSize = _m2nx[cell]; nStart= _m2nc[cell];
   for (j=0; j<nSize; j++) {
    k = _nbrs[nStart+j];
    if ( (k > kMax) && (xp[k] >= x0)  && (xp[k] <= x1) && (yp[k] >= y0)  && (yp[k] <= y1) && (zp[k] >= z0)  && (zp[k] <= z1) ) {
     cellData.append(cell);
     sides.append(j);
    }
   }
  }

  if ( cellData.size() < 1 )
   throw new RegionException("No data for region PAIR " + regionName, Region.getReportLocateCommand(regionName));

  return(addRegionPair(regionName, cellData.getArray(), sides.getArray(), false));
 }

 /**
  * Builds a PAIR from boundary faces whose corner vertices appear in a user vertex list. With
  * requiredHowManyVertices 0 a face needs every one of its vertices listed; with a positive value
  * it needs at least that many.
  */
 public int addRegionPairFromVertexList(String regionName, int[] vertices, int requiredHowManyVertices)  throws RegionException
 {
  int i, j, k;
  int vMax;

  if ( (null == vertices) || (vertices.length < 1) )
   throw new RegionException("ERROR creating PAIR from list of vertices. No data. Region name: " + regionName, Region.getReportLocateCommand(regionName));

  // userVFlags holds 1 for each listed vertex; repeated entries set the same flag, so a duplicate
  // in the input still counts once.
  int[] userVFlags = new int[_ncrn];
  for (i=0; i<_ncrn; i++) userVFlags[i] = 0;
  for (i=0; i<vertices.length; i++) {
   // With _isVertexMapperRequired the user number is looked up in _mapUserVertex2acrVertex and the
   // stored index is used as is; otherwise the number is treated as 1-based and range checked
   // against _ncrn.
   if ( _isVertexMapperRequired ) {
    Integer ruv = new Integer(vertices[i]);
    Integer acrv = (Integer)_mapUserVertex2acrVertex.get(ruv);
    if ( null == acrv )
     throw new RegionException("ERROR creating PAIR from list of vertices. Vertex data not found. Region name: " + regionName, Region.getReportLocateCommand(regionName));
    vMax = acrv.intValue();
   }
   else {
    vMax = vertices[i]-1;
    if ( (vMax < 0) || (vMax >= _ncrn) )
	 throw new RegionException("ERROR creating PAIR from list of vertices. Vertex data out of bounds. Region name: " + regionName, Region.getReportLocateCommand(regionName));
   }
   userVFlags[vMax] = 1;
  }

  int kMax = _nfld-1;

  intVector cellData = new intVector(_nfld);
  intVector sides    = new intVector(_nfld);
  int nStart, nSize;
  int vStart, vSize;
  int cellType;
  int verticesPerFace;
  int foundVertices;
  int vertexI, vertexA;
  int includeFace;
  
  for (i = 0; i < _nfld; i++) {
   nSize  = _m2nx[i];
   nStart = _m2nc[i];
   vStart = _m2cx[i];
   // _m2cc[i] is the offset into _lcrn used below to turn face-local vertex numbers into global
   // vertex indices for cell i.
   vSize  = _m2cc[i];
   cellType = _m2tx[i];
   // Any cell with a type above 5 aborts the whole build with an exception, even when that cell
   // has no boundary face.
   if ( cellType > 5 )
    throw new RegionException("ERROR creating PAIR from list of vertices. Meshless type not yet supported for this operation. Region name: " + regionName, Region.getReportLocateCommand(regionName));
   for (j = 0; j<nSize; j++) {
    k = _nbrs[nStart + j];
    if ( k > kMax ) {
     // Face j is on a boundary
     verticesPerFace = _T2NV[cellType][j];
     foundVertices = 0;
     for (vertexA = 0; vertexA < verticesPerFace; vertexA++) {
      vertexI = _T2FV[cellType][j][vertexA];
      vertexI = _lcrn[vSize + vertexI];
      foundVertices += userVFlags[vertexI];
     }
     includeFace = 0;
     // Example: a face with 4 vertices of which 3 are flagged is rejected when
     // requiredHowManyVertices is 0 but accepted when it is 2 or 3.
     if ( 0 == requiredHowManyVertices )  {
      if ( verticesPerFace == foundVertices) includeFace = 1;
     }
     else if (foundVertices >= requiredHowManyVertices) includeFace = 1;
     if ( includeFace > 0 ) {
      cellData.append(i);
      sides.append(j);
     }
    }
   }
  }

  // No empty check is made here: an empty selection reaches addRegionPair, which throws for empty
  // arrays.
  int regionIndex = addRegionPair(regionName, cellData.getArray(), sides.getArray(), false);
  cellData.destroy(); cellData = null;
  sides.destroy(); sides = null;
  userVFlags = null;
  return(regionIndex);
 }

 /**
  * range = {start, end, stride} produces user vertex numbers start, start+stride, … strictly below
  * end, which then go through addRegionPairFromVertexList. Example: {1, 7, 2} gives 1, 3, 5; when
  * start is at or above end the list is empty and that method throws.
  */
 public int addRegionPairFromVertexSequence(String regionName, int[]  range, int requiredHowManyVertices)
                                                                       throws RegionException
 {
  if ( (null == range) || (range.length < 2) )
   throw new RegionException("ERROR creating PAIR from vertex sequence. No data. Region name: " + regionName, Region.getReportLocateCommand(regionName));

  int i;
  int start  = range[0];
  int end    = range[1];
  int stride = (range.length > 2) ?  Math.max(1, range[2]) : 1;

  intVector vertexData = new intVector();
  for (i=start; i<end; i += stride) vertexData.append(i);

  int regionIndex = addRegionPairFromVertexList(regionName, vertexData.getArray(), requiredHowManyVertices);
  vertexData.destroy(); vertexData = null;
  return(regionIndex);
 }

 /**
  * Builds a LIST disc in 2D or a cylinder slab in 3D with no inner radius. type 2 takes the centre
  * from 1-based structured indices through getNode, type 3 from a 1-based node index, and any
  * other type from explicit coordinates.
  */
 public int addCircularRegion( String regionName,
		                       double[] data,
		                       boolean fieldOnly,
		                       int type )  throws RegionException
 {

  if ( is3D() ) {
   // In 3D data[0] is halved, so it acts as a diameter; the rest is the centre (as indices, a node
   // index or coordinates), then axis x, y, z, then the allowed distance along the axis.
   double radius     = 0.5*data[0];
   double centerX;
   double centerY;
   double centerZ;
   double alongX;
   double alongY;
   double alongZ;
   double alongTolerance;
   double innerRadius= 0;

    if ( type == 2) {
      // Structured dataset. IJK values. Form the region.
      try {
       // The three indices are made 0-based before getNode, and an AcrException from it is
       // rewrapped as a RegionException.
       int i = getNode( ((int)data[1])-1, ((int)data[2])-1, ((int)data[3])-1);
       centerX  = getX()[i];
       centerY  = getY()[i];
       centerZ  = getZ()[i];
       alongX   = data[4];
       alongY   = data[5];
       alongZ   = data[6];
       alongTolerance   = data[7];
      }
      catch(AcrException ae) { throw new RegionException(ae.getMessage(), false); }
    }
    else if (type == 3) {
      // Element index given. Centre is taken from that element.
      int i = ((int)data[1])-1;
      centerX  = getX()[i];
      centerY  = getY()[i];
      centerZ  = getZ()[i];
      alongX   = data[2];
      alongY   = data[3];
      alongZ   = data[4];
      alongTolerance   = data[5];
    }
    else {
      centerX  = data[1];
      centerY  = data[2];
      centerZ  = data[3];
      alongX   = data[4];
      alongY   = data[5];
      alongZ   = data[6];
      alongTolerance   = data[7];
    }

    // innerRadius 0 makes the 3D slab solid: every cell within the radius and the axial tolerance
    // qualifies.
    return(   addAnnulusRegionXYZ3D(regionName, radius, innerRadius,
                       centerX, centerY, centerZ,
                       alongX, alongY, alongZ,
                       alongTolerance,
                       fieldOnly ) );
  }
  else {
   // In 2D data[0] is used unscaled as the outer radius, and only two indices or two coordinates
   // are read for the centre.
   double radius     = data[0];
   double centerX;
   double centerY;
   double innerRadius= 0;
    if ( type == 2) {
      // Structured dataset. IJK values. Form the region.
      try {
       // The third structured index is fixed at 0 for 2D data.
       int i = getNode( ((int)data[1])-1, ((int)data[2])-1, 0);
       centerX  = getX()[i];
       centerY  = getY()[i];
      }
      catch(AcrException ae) { throw new RegionException(ae.getMessage(), false); }
    }
    else if (type == 3) {
      // Element index given. Centre is taken from that element.
      int i = ((int)data[1])-1;
      centerX  = getX()[i];
      centerY  = getY()[i];
    }
    else {
      centerX  = data[1];
      centerY  = data[2];
    }
    return(   addAnnulusRegionXYZ2D(regionName, radius, innerRadius,
                            centerX, centerY,
                            fieldOnly ) );

  }
 }

 /**
  * Dispatches on type to the XYZ (1), IJK (2) or element (3) builder for the current dimension;
  * any other type adds nothing and returns -1, so callers must check for a negative index.
  */
 public int addAnnulusRegion(  String regionName,
		                           double[] data,
		                           boolean fieldOnly,
		                           int type ) throws RegionException
 {

  if ( is3D() ) {
    if ( type == 1) {
     return( addAnnulusRegionXYZ3D(regionName, data, fieldOnly) );
    }
    else if (type == 2) {
     return( addAnnulusRegionIJK3D(regionName, data, fieldOnly) );
    }
    else if (type == 3) {
      return( addAnnulusRegionElement3D(regionName, data, fieldOnly) );
    }
  }
  else {
    if ( type == 1) {
     return( addAnnulusRegionXYZ2D(regionName, data, fieldOnly) );
    }
    else if (type == 2) {
     return( addAnnulusRegionIJK2D(regionName, data, fieldOnly) );
    }
    else if (type == 3) {
     return( addAnnulusRegionElement2D(regionName, data, fieldOnly) );
    }
  }
  return(-1);
 }

 /**
  * Throws in this class; the message states that a structured grid is required.
  */
 protected int addAnnulusRegionIJK2D( String regionName,
                             double[] data,
                             boolean fieldOnly ) throws RegionException
 {
  throw new RegionException("ERROR: wrong type: needs structured grid for region: " + regionName, Region.getReportLocateCommand(regionName));
 }

	/**
	 * data layout: outer diameter, inner diameter, centre x, centre y; both diameters are halved
	 * into radii. Example {4, 2, 0, 0} keeps cells whose distance from the origin lies in [1, 2].
	 */
	protected int addAnnulusRegionXYZ2D( String regionName,
                             double[] data,
                             boolean fieldOnly ) throws RegionException
 {
	   double angle0 = 0;
	   double angle1 = 0;
	   double angleTolerance = 1e-10;
	   double certerZ= 0;
  double centerX= data[2];
  double centerY= data[3];
  return(addAnnulusRegionXYZ2D(regionName, 0.5*data[0], 0.5*data[1],
                           centerX, centerY, fieldOnly) );
 }


 /**
  * Collects the ring through getCellsInsideCircle2D, which throws on an empty result, then stores
  * it as a LIST with checkBounds false.
  */
 protected int addAnnulusRegionXYZ2D( String regionName,
                             double radiusOut,
                             double radiusIn,
                             double centerX,
                             double centerY,
                             boolean fieldOnly ) throws RegionException
 {
   intVector cellData = getCellsInsideCircle2D(regionName, centerX, centerY, radiusIn, radiusOut);
   int regionIndex    = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);
   cellData.destroy(); cellData = null;

  return(regionIndex);
 }

 /**
  * data layout: outer diameter, inner diameter, then a 1-based node index whose x and y become the
  * centre.
  */
 protected int addAnnulusRegionElement2D( String regionName,
                             double[] data,
                             boolean fieldOnly ) throws RegionException
 {
   double angle0 = 0;
   double angle1 = 0;
   double angleTolerance = 1e-10;
   double certerZ= 0;
   int i = ((int)data[2]) -1;
   double centerX= getX()[i];
   double centerY= getY()[i];
  return(addAnnulusRegionXYZ2D(regionName, 0.5*data[0], 0.5*data[1],
                           centerX, centerY, fieldOnly) );
 }

	/**
	 * Distance test is inclusive at both radii and only field nodes are scanned. Example: centre
	 * (0, 0), radii 1 and 2: (1.5, 0) is kept, (0.5, 0) and (2.5, 0) are not.
	 */
	protected intVector getCellsInsideCircle2D( String regionName,
	                                            double centerX, double centerY,
	                                            double radiusIn, double radiusOut)  throws RegionException
 {

  double  cellX;
  double  cellY;
  double  radius;
  int i;
  intVector regionCells = new intVector();
  for (i=0; i<_nfld; i++) {
	 cellX = _x[0][i];
	 cellY = _x[1][i];
   radius = Math.sqrt( (cellX-centerX)*(cellX-centerX) + (cellY-centerY)*(cellY-centerY) );
   if ( (radius >= radiusIn) && (radius <= radiusOut) ) regionCells.append(i);
  }

  if ( regionCells.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  return(regionCells);
 }

 /**
  * data layout: centre x, y, z, then a radius that is not halved; the test is inclusive. In 2D no
  * region is added and 0 is returned.
  */
 public int addSphericalRegion( String regionName,
                             double[] data,
                             boolean fieldOnly )  throws RegionException
 {
  double centerX    = data[0];
  double centerY    = data[1];
  double centerZ    = data[2];
  double radius     = data[3];

  // The four data values are read before this check, so a 2D call still needs at least four
  // entries.
  if ( is2D() ) return(0);

  double  cellX;
  double  cellY;
  double  cellZ;
  double  radius2;
  int i;
  intVector regionCells = new intVector();
  for (i=0; i<_nfld; i++) {
	 cellX = _x[0][i];
	 cellY = _x[1][i];
   cellZ = _x[2][i];
   radius2 = Math.sqrt( ((cellX-centerX)*(cellX-centerX))+(cellY-centerY)*(cellY-centerY)+(cellZ-centerZ)*(cellZ-centerZ));
   if ( radius2 <= radius ) regionCells.append(i);
  }

  if ( regionCells.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionCellList(regionName, regionCells.getArray(), fieldOnly, false);
  regionCells.destroy(); regionCells = null;

  return(regionIndex);
 }

 /**
  * Snaps each coordinate tuple to its closest cell through getClosestCell3D or getClosestCell2D
  * and lists those cells in input order, so two points near the same cell put it in twice. Values
  * that don't fill a whole tuple are ignored: 7 values in 3D give two points.
  */
 public int addCoordinateListRegion( String regionName,
	                                 double[] coordinates,
	                                 boolean fieldOnly )
                                   throws RegionException
 {
  int sizeXYZ;
  int i;
  int k       = 0;
  int cell    = 0;
  double x, y, z;
  intVector regionCells = new intVector();
  if ( 3 == _n23d ) {
   sizeXYZ = coordinates.length/3;
   for (i=0; i<sizeXYZ; i++) {
    x = coordinates[k]; k++;
    y = coordinates[k]; k++;
    z = coordinates[k]; k++;
    cell = getClosestCell3D(x, y, z);
    regionCells.append(cell);
   }
  }
  else {
   sizeXYZ = coordinates.length/2;
   for (i=0; i<sizeXYZ; i++) {
    x = coordinates[k]; k++;
    y = coordinates[k]; k++;
    cell = getClosestCell2D(x, y);
    regionCells.append(cell);
   }
  }

  // The list is empty only when coordinates holds less than one full tuple.
  if ( regionCells.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionCellList(regionName, regionCells.getArray(), fieldOnly, false);
  regionCells.destroy(); regionCells = null;

  return(regionIndex);
 }

 /**
  * Both coordinate arrays are full boxes in the bounding-box layout, not single corners; cells are
  * tested against each box and the two sets combined. notRegionFlag picks difference (with
  * interactionFlag) or intersection; otherwise exclOrFlag picks cells in neither box, and the
  * union is used when no flag is set.
  */
 public int addCoordinateWindowRegion(String regionName,
                                      double[] lowerLeftCoordinates,
                                      double[] upperRightCoordinates,
                                      boolean fieldOnly,
                                      boolean notRegionFlag,
                                      boolean interactionFlag,
				                      boolean exclOrFlag
                                                                   )  throws RegionException
 {
  int i;
  double[] x = _x[0];
  double[] y = _x[1];
  double[] z = _x[2];
  boolean threeD = (3 == _n23d);
  double x0 = lowerLeftCoordinates[0];
  double x1 = threeD ? lowerLeftCoordinates[3] : lowerLeftCoordinates[2];
  double y0 = lowerLeftCoordinates[1];
  double y1 = threeD ? lowerLeftCoordinates[4] : lowerLeftCoordinates[3];
  double z0 = threeD ? lowerLeftCoordinates[2] : -1;
  double z1 = threeD ? lowerLeftCoordinates[5] :  1;
  double x2 = upperRightCoordinates[0];
  double x3 = threeD ? upperRightCoordinates[3] : upperRightCoordinates[2];
  double y2 = upperRightCoordinates[1];
  double y3 = threeD ? upperRightCoordinates[4] : upperRightCoordinates[3];
  double z2 = threeD ? upperRightCoordinates[2] : -1;
  double z3 = threeD ? upperRightCoordinates[5] :  1;
  intVector regionCells1 = new intVector(_nfld);
  intVector regionCells2 = new intVector(_nfld);
  intVector regionCells3 = new intVector(_nfld);
  for (i = 0; i < _nfld; i++) {
   // Both box tests are inclusive, and a cell can land in both lists.
   if ( (x[i] >= x0) && (x[i] <= x1) && (y[i] >= y0) && (y[i] <= y1) && (z[i] >= z0) && (z[i] <= z1)  ) regionCells1.append(i);
   if ( (x[i] >= x2) && (x[i] <= x3) && (y[i] >= y2) && (y[i] <= y3) && (z[i] >= z2) && (z[i] <= z3)  ) regionCells2.append(i);
  }
  if ( notRegionFlag ) {
   if ( interactionFlag ) regionCells3 = difference(regionCells1.getArray(), regionCells2.getArray());
   else                   regionCells3 = intersection(regionCells1.getArray(), regionCells2.getArray());
  }
  else  {
   if ( exclOrFlag ) regionCells3 = exclude(regionCells1.getArray(), regionCells2.getArray());
   else              regionCells3 = union(regionCells1.getArray(), regionCells2.getArray());
  }
  if ( regionCells3.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionCellList(regionName, regionCells3.getArray(), fieldOnly, false);
  regionCells1.destroy(); regionCells1 = null;

  return(regionIndex);

 }


 /**
  * Boundary-face counterpart of addCoordinateWindowRegion: each boundary slot is tested by its
  * node position against both boxes, and the two item lists are merged slot by slot through
  * combinePair.
  */
 public int addCoordinateWindowBoundaryRegion(String regionName,
                                                                       double[] lowerLeftCoordinates,
                                                                       double[] upperRightCoordinates,
                                                                       boolean fieldOnly,
                                                                       boolean notRegionFlag,
									               boolean exclOrFlag )
                                                                                   throws RegionException
 {
  int i, j, k;
  boolean threeD = (3 == _n23d);
  double x0 = lowerLeftCoordinates[0];
  double x1 = threeD ? lowerLeftCoordinates[3] : lowerLeftCoordinates[2];
  double y0 = lowerLeftCoordinates[1];
  double y1 = threeD ? lowerLeftCoordinates[4] : lowerLeftCoordinates[3];
  double z0 = threeD ? lowerLeftCoordinates[2] : -1;
  double z1 = threeD ? lowerLeftCoordinates[5] :  1;
  double x2 = upperRightCoordinates[0];
  double x3 = threeD ? upperRightCoordinates[3] : upperRightCoordinates[2];
  double y2 = upperRightCoordinates[1];
  double y3 = threeD ? upperRightCoordinates[4] : upperRightCoordinates[3];
  double z2 = threeD ? upperRightCoordinates[2] : -1;
  double z3 = threeD ? upperRightCoordinates[5] :  1;
  double[] x = _x[0];
  double[] y = _x[1];
  double[] z = _x[2];
  int kMax = _nfld-1;
  int nStart, nSize;
  intVector cellData1 = new intVector(_nfld);
  intVector sides1    = new intVector(_nfld);
  intVector cellList  = new intVector(_nfld);
  new intVector(_nfld);
  intVector cellData3 = new intVector(_nfld);
  intVector sides3    = new intVector(_nfld);
  for (i = 0; i < _nfld; i++) {
   nSize  = _m2nx[i]; nStart= _m2nc[i];
   for (j=0; j < nSize; j++) {
    k = _nbrs[nStart+j];
    if ( k > kMax ) {
     if ( (x[k] >= x0) && (x[k] <= x1) && (y[k] >= y0) && (y[k] <= y1) && (z[k] >= z0) && (z[k] <= z1)  ) {
      cellData1.append(i);
      sides1.append(j);
     }
     if ( (x[k] >= x2) && (x[k] <= x3) && (y[k] >= y2) && (y[k] <= y3) && (z[k] >= z2) && (z[k] <= z3)  ) {
      cellData3.append(i);
      sides3.append(j);
     }
    }
   }
  }
  // The first lists are saved as arrays before cellData1 and sides1 are replaced with empty
  // vectors that receive the combined result.
  int[] firstCells = cellData1.getArray();
  int[] firstSides = sides1.getArray();
  cellData1 = new intVector(_nfld);
  sides1    = new intVector(_nfld);
  // Flag mapping: fieldOnly with notRegionFlag gives mode 0, fieldOnly alone mode 1; without
  // fieldOnly, exclOrFlag gives mode 2 and otherwise mode 3.
  if ( fieldOnly ) {
   if ( notRegionFlag ) {
    combinePair(cellData1, sides1, firstCells, firstSides, cellData3.getArray(), sides3.getArray(), 0);
   }
   else {
    combinePair(cellData1, sides1, firstCells, firstSides, cellData3.getArray(), sides3.getArray(), 1);
   }
  }
  else {
   if ( exclOrFlag ) {
    combinePair(cellData1, sides1, firstCells, firstSides, cellData3.getArray(), sides3.getArray(), 2);
   }
   else {
    combinePair(cellData1, sides1, firstCells, firstSides, cellData3.getArray(), sides3.getArray(), 3);
   }
  }

  if ( cellData1.size() < 1 )
   throw new RegionException("No data for region PAIR " +  regionName, Region.getReportLocateCommand(regionName));

  return(addRegionPair(regionName, cellData1.getArray(), sides1.getArray(), false));
 }

 /**
  * Returns, in ascending order, the field cells that appear in neither array. Example with _nfld
  * 5, {0, 1} and {1, 2}: the result is {3, 4}.
  */
 protected intVector exclude(int[] cellArray1, int[] cellArray2)
 {
  int[] markers1 = new int[_nfld];
  int i; intVector cellData = new intVector();
  for (i=0; i<_nfld; i++) {
   markers1[i] = 0;
  }
  for (i = 0; i < cellArray1.length; i++) {
   markers1[cellArray1[i]] += 1;
  }
  for (i = 0; i < cellArray2.length; i++) {
   markers1[cellArray2[i]] += 1;
  }
  for (i = 0; i < _nfld; i++) {
    if ( 0 == markers1[i] )  cellData.append(i);
  }
  return(cellData);
 }

 /**
  * Combines two PAIR item lists by neighbour slot, keeping each cell with its side. mode 0 keeps
  * slots only in the first, 1 slots in both, 2 boundary slots in neither and 3 slots in either.
  */
 private void combinePair(intVector cellOut, intVector sideOut,
                          int[] cells1, int[] sides1, int[] cells2, int[] sides2, int mode)
 {
  int i, j, k;
  // marks has one entry per neighbour slot, addressed as _m2nc[cell]+side, with bit 1 set from the
  // first list and bit 2 from the second. Example: a slot in both lists ends at 3, so it survives
  // modes 1 and 3 but not mode 0.
  int[] marks = new int[_lengthNbrs];
  for (i = 0; i < cells1.length; i++) marks[_m2nc[cells1[i]]+sides1[i]] |= 1;
  for (i = 0; i < cells2.length; i++) marks[_m2nc[cells2[i]]+sides2[i]] |= 2;
  // Output is ordered by cell and then slot, and a slot listed several times in one input is
  // emitted once.
  for (i = 0; i < _nfld; i++) {
   for (j = 0; j < _m2nx[i]; j++) {
    k = marks[_m2nc[i]+j];
    if ( ((0 == mode) && (1 == k)) || ((1 == mode) && (3 == k)) || ((3 == mode) && (k > 0))
         || ((2 == mode) && (0 == k) && (_nbrs[_m2nc[i]+j] >= _nfld)) ) {
     cellOut.append(i);
     sideOut.append(j);
    }
   }
  }
 }


 /**
  * Window selection restricted to the cells of the region at selectedRegionIndex, with the same
  * flag combinations as addCoordinateWindowRegion. exclude still scans all field cells, so with
  * exclOrFlag the result includes cells outside the selected region.
  */
 public int addCoordinateWindowRegionFromSelectedRegion(String regionName,
                                              double[] lowerLeftCoordinates,
                                              double[] upperRightCoordinates,
                                              boolean fieldOnly,
                                              boolean notRegionFlag,
                                              boolean interactionFlag,
				              boolean exclOrFlag,
                                              int selectedRegionIndex)  throws RegionException
 {
  double[] x = _x[0];
  double[] y = _x[1];
  double[] z = _x[2];
  int i, cell;
  boolean threeD = (3 == _n23d);
  double x0 = lowerLeftCoordinates[0];
  double x1 = threeD ? lowerLeftCoordinates[3] : lowerLeftCoordinates[2];
  double y0 = lowerLeftCoordinates[1];
  double y1 = threeD ? lowerLeftCoordinates[4] : lowerLeftCoordinates[3];
  double z0 = threeD ? lowerLeftCoordinates[2] : -1;
  double z1 = threeD ? lowerLeftCoordinates[5] :  1;
  double x2 = upperRightCoordinates[0];
  double x3 = threeD ? upperRightCoordinates[3] : upperRightCoordinates[2];
  double y2 = upperRightCoordinates[1];
  double y3 = threeD ? upperRightCoordinates[4] : upperRightCoordinates[3];
  double z2 = threeD ? upperRightCoordinates[2] : -1;
  double z3 = threeD ? upperRightCoordinates[5] :  1;
  intVector cellData1 = new intVector(_nfld);
  intVector cellData2 = new intVector(_nfld);
  intVector cellData3 = new intVector(_nfld);
  int[] cells = (getRegion(selectedRegionIndex)).getCells();
  for (i = 0; i < cells.length; i++) {
   cell = cells[i];
   if ( (x[cell] >= x0) && (x[cell] <= x1) && (y[cell] >= y0) && (y[cell] <= y1) && (z[cell] >= z0) && (z[cell] <= z1)  ) cellData1.append(cell);
   if ( (x[cell] >= x2) && (x[cell] <= x3) && (y[cell] >= y2) && (y[cell] <= y3) && (z[cell] >= z2) && (z[cell] <= z3)  ) cellData2.append(cell);
  }
  if ( notRegionFlag ) {
   if ( interactionFlag ) cellData3 = difference(cellData1.getArray(), cellData2.getArray());
   else                   cellData3 = intersection(cellData1.getArray(), cellData2.getArray());
  }
  else  {
   if ( exclOrFlag ) cellData3 = exclude(cellData1.getArray(), cellData2.getArray());
   else              cellData3 = union(cellData1.getArray(), cellData2.getArray());
  }
  if ( cellData3.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionCellList(regionName, cellData3.getArray(), fieldOnly, false);
  cellData1.destroy(); cellData1 = null;

  return(regionIndex);
 }

 /**
  * Boundary-face window selection over the selected region's cells; fieldOnly with notRegionFlag
  * gives mode 0, fieldOnly alone mode 1, exclOrFlag mode 2, and the remaining case goes to
  * UnionPair.
  */
 public int  addCoordinateWindowBoundaryRegionFromSelectedRegion(String regionName,
                                                         double[] lowerLeftCoordinates,
                                                         double[] upperRightCoordinates,
                                                         boolean fieldOnly,
                                                         boolean notRegionFlag,
		                                                 boolean exclOrFlag,
                                                         int selectedRegionIndex)   throws RegionException

 {
  int cell;
  boolean threeD = (3 == _n23d);
  double x0 = lowerLeftCoordinates[0];
  double x1 = threeD ? lowerLeftCoordinates[3] : lowerLeftCoordinates[2];
  double y0 = lowerLeftCoordinates[1];
  double y1 = threeD ? lowerLeftCoordinates[4] : lowerLeftCoordinates[3];
  double z0 = threeD ? lowerLeftCoordinates[2] : -1;
  double z1 = threeD ? lowerLeftCoordinates[5] :  1;
  double x2 = upperRightCoordinates[0];
  double x3 = threeD ? upperRightCoordinates[3] : upperRightCoordinates[2];
  double y2 = upperRightCoordinates[1];
  double y3 = threeD ? upperRightCoordinates[4] : upperRightCoordinates[3];
  double z2 = threeD ? upperRightCoordinates[2] : -1;
  double z3 = threeD ? upperRightCoordinates[5] :  1;
  double[] x = _x[0];
  double[] y = _x[1];
  double[] z = _x[2];
  int kMax = _nfld-1;
  int i, j, k;
  int nStart, nSize;
  intVector cellData  = new intVector(_nfld);
  intVector sides     = new intVector(_nfld);
  intVector cellData1 = new intVector(_nfld);
  intVector sides1    = new intVector(_nfld);
  intVector cellData3 = new intVector(_nfld);
  intVector sides3    = new intVector(_nfld);
  int[] cells = (getRegion(selectedRegionIndex)).getCells();
  for (i = 0; i < cells.length; i++) {
   cell = cells[i];
   nSize = _m2nx[cell]; nStart= _m2nc[cell];
   for (j=0; j < nSize; j++) {
    k = _nbrs[nStart+j];
    if ( k > kMax ) {
     if ( (x[k] >= x0) && (x[k] <= x1) && (y[k] >= y0) && (y[k] <= y1) && (z[k] >= z0) && (z[k] <= z1)  ) {
      cellData1.append(cell);
      sides1.append(j);
     }
     if ( (x[k] >= x2) && (x[k] <= x3) && (y[k] >= y2) && (y[k] <= y3) && (z[k] >= z2) && (z[k] <= z3)  ) {
      cellData3.append(cell);
      sides3.append(j);
     }
    }
   }
  }
  if ( fieldOnly ) {
   if ( notRegionFlag ) {
    combinePair(cellData, sides, cellData1.getArray(), sides1.getArray(), cellData3.getArray(), sides3.getArray(), 0);
   }
   else {
    combinePair(cellData, sides, cellData1.getArray(), sides1.getArray(), cellData3.getArray(), sides3.getArray(), 1);
   }
  }
  else {
   if ( exclOrFlag ) {
    combinePair(cellData, sides, cellData1.getArray(), sides1.getArray(), cellData3.getArray(), sides3.getArray(), 2);
   }
   else UnionPair(cellData, sides, cellData1.getArray(), sides1.getArray(), cellData3.getArray(), sides3.getArray());
  }

  // The size comparison guards the two parallel output vectors before they reach addRegionPair.
  if ( (cellData.size() < 1) || (cellData.size() != sides.size()) )
   throw new RegionException("No data for region PAIR " +  regionName, Region.getReportLocateCommand(regionName));

 return(addRegionPair(regionName, cellData.getArray(), sides.getArray(), false));
 }

 /**
  * Throws in this class; the message states that a structured grid is required.
  */
 protected int addAnnulusRegionIJK3D( String regionName,
                             double[] data,
                             boolean fieldOnly ) throws RegionException
 {
  throw new RegionException("ERROR: wrong type: needs structured grid for region: " + regionName, Region.getReportLocateCommand(regionName));
 }

 /**
  * data layout: outer diameter, inner diameter, 1-based node index for the centre, axis x, y, z,
  * then the allowed distance along the axis.
  */
 protected int addAnnulusRegionElement3D( String regionName,
                             double[] data,
                             boolean fieldOnly ) throws RegionException
 {
   double angle0 = 0;
   double angle1 = 0;
   double certerZ= 0;
   double alongX = 0;
   double alongY = 0;
   double alongZ = 0;
   double angleTolerance = 1e-10;
   double alongTolerance = 0;
   double innerRadius= 0;

   int i = ((int)data[2]) -1;
   double centerX= getX()[i];
   double centerY= getY()[i];
   double centerZ= getZ()[i];
   alongX = data[3];
   alongY = data[4];
   alongZ = data[5];
   alongTolerance = data[6];

  return(   addAnnulusRegionXYZ3D(regionName, 0.5*data[0], 0.5*data[1],
                               centerX, centerY, centerZ,
                               alongX, alongY, alongZ,
                               alongTolerance,
                               fieldOnly ) );
 }

 /**
  * data layout: outer diameter, inner diameter, centre x, y, z, axis x, y, z, then the allowed
  * axial distance. Example {4, 2, 0, 0, 0, 0, 0, 1, 0.5} keeps cells with |z| ≤ 0.5 whose distance
  * from the z axis lies in [1, 2].
  */
 protected int addAnnulusRegionXYZ3D( String regionName,
                             double[] data,
                             boolean fieldOnly ) throws RegionException
 {
   double angle0         = 0;
   double angle1         = 0;
   double certerZ        = 0;
   double alongX         = 0;
   double alongY         = 0;
   double alongZ         = 0;
   double angleTolerance = 1e-10;
   double alongTolerance = 0;
   double innerRadius    = 0;

  double centerX        = data[2];
  double centerY        = data[3];
  double centerZ        = data[4];
  alongX        = data[5];
  alongY        = data[6];
  alongZ        = data[7];
  alongTolerance= data[8];

  return(   addAnnulusRegionXYZ3D(regionName, 0.5*data[0], 0.5*data[1],
                               centerX, centerY, centerZ,
                               alongX, alongY, alongZ,
                               alongTolerance,
                               fieldOnly ) );
 }

 /**
  * Prints the radii, collects the cells through getCellsInside3D, which throws when empty, and
  * stores them as a LIST.
  */
 protected int addAnnulusRegionXYZ3D( String regionName,
                             double radiusOut,
                             double radiusIn,
                             double centerX,
                             double centerY,
                             double centerZ,
                             double alongX,
                             double alongY,
                             double alongZ,
                             double alongTolerance,
                             boolean fieldOnly ) throws RegionException
 {
  System.out.println("Region : \'" + regionName + "\' : Inner radius = " + radiusIn + ", outer radius = " + radiusOut + "\n");
   intVector cellData = getCellsInside3D(regionName, centerX, centerY, centerZ, alongX, alongY, alongZ, alongTolerance, radiusOut, radiusIn );
   int regionIndex    = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);
   cellData.destroy(); cellData = null;

  return(regionIndex);
 }

 /**
  * Keeps field cells whose offset from the centre projects onto the unit axis within
  * ±alongTolerance and whose perpendicular distance lies in [radiusIn, radiusOut]. Example: centre
  * at the origin, axis (0, 0, 2), cell (3, 4, 0.5): along 0.5, across (3, 4, 0), radius 5, kept
  * for tolerance 1 and radii 4 to 6.
  */
 protected intVector getCellsInside3D( String regionName,
                                       double centerX,
                                       double centerY,
                                       double centerZ,
                                       double alongX,
                                       double alongY,
                                       double alongZ,
                                       double alongTolerance,
                                       double radiusOut,
                                       double radiusIn)  throws RegionException
 {
  double  cellX;
  double  cellY;
  double  cellZ;
  double  radius;
  int i;
  intVector regionCells = new intVector();
  double magnitudeOfCellAlongVector;
  double cellAlongX = 0;
  double cellAlongY = 0;
  double cellAlongZ = 0;
  double cellAcrossX= 0;
  double cellAcrossY= 0;
  double cellAcrossZ= 0;

  double magnitudeOfAlongVector   = 0;
  double unitAlongX   = 0;
  double unitAlongY   = 0;
  double unitAlongZ   = 0;

  try {
   // A zero axis vector gives NaN components through floating-point division, which raises no
   // exception, so every later comparison is false and the no-data exception follows.
   magnitudeOfAlongVector   = Math.sqrt(alongX*alongX + alongY*alongY + alongZ*alongZ);
   unitAlongX   = alongX/magnitudeOfAlongVector;
   unitAlongY   = alongY/magnitudeOfAlongVector;
   unitAlongZ   = alongZ/magnitudeOfAlongVector;
  }
  catch (Exception e1) {e1.printStackTrace();}
  for (i=0; i<_nfld; i++) {
	 cellX    = _x[0][i]; cellY = _x[1][i]; cellZ = _x[2][i];
   cellAlongX  = cellX - centerX;
   cellAlongY  = cellY - centerY;
   cellAlongZ  = cellZ - centerZ;
   magnitudeOfCellAlongVector = (cellAlongX*unitAlongX) + (cellAlongY*unitAlongY) + (cellAlongZ*unitAlongZ);
   if ( Math.abs(magnitudeOfCellAlongVector) <= alongTolerance ) {
    // Subtracting the axial part leaves the component perpendicular to the axis, whose length is
    // the radial distance.
    cellAcrossX = cellAlongX - (magnitudeOfCellAlongVector*unitAlongX);
    cellAcrossY = cellAlongY - (magnitudeOfCellAlongVector*unitAlongY);
    cellAcrossZ = cellAlongZ - (magnitudeOfCellAlongVector*unitAlongZ);
    radius      = Math.sqrt(cellAcrossX*cellAcrossX + cellAcrossY*cellAcrossY + cellAcrossZ*cellAcrossZ);
    if ( ( Math.abs(radius) >= radiusIn ) && ( Math.abs(radius) <= radiusOut) )
     regionCells.append(i);
   }
  }

  if ( regionCells.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  return(regionCells);
 }


 /**
  * Chooses among four builders by dimension and createBoundaryRegionFlag: the boundary builders
  * return PAIR items tested at boundary node positions, the list builders LIST cells tested at
  * field node positions, and complementary swaps inside and outside in each.
  */
 public int addPolygonRegion(String regionName,
			                          double[] data,
			                          boolean fieldOnly,
			                          boolean createBoundaryRegionFlag,
			                          boolean complementary) throws RegionException
 {
  if ( is2D() ) {
   if ( createBoundaryRegionFlag ) return(addPolygonalRegionBoundary2D(regionName, data, complementary));
   else                            return(addPolygonalRegionList2D(regionName, data, fieldOnly, complementary));
  }
  else {
   if ( createBoundaryRegionFlag ) return(addPolygonalRegionBoundary3D(regionName, data, complementary));
   else                            return(addPolygonalRegionList3D(regionName, data, fieldOnly, complementary));
  }
 }

 /**
  * data alternates x and y of the polygon corners and must have even length; with an odd length
  * the second read of the last step goes past the end and throws ArrayIndexOutOfBoundsException.
  */
 protected int addPolygonalRegionList2D(String regionName,
			                               double[] data,
	                                   boolean fieldOnly,
                                       boolean complementary) throws RegionException
 {
  int   i;
  intVector cellData = new intVector();
  intVector cellData2 = new intVector();

  doubleVector poly_x = new doubleVector();
  doubleVector poly_y = new doubleVector();
  double[] x = _x[0];
  double[] y = _x[1];
  for (i=0; i<data.length; i++) {
   poly_x.append(data[i]); i++;
   poly_y.append(data[i]);
  }

  for (i=0; i<_nfld; i++) {
    // A pointInPolygon result of -2 sends the cell to the second list; any other result counts as
    // selected.
    if (-2 != pointInPolygon(x[i], y[i], poly_x.getArray(), poly_y.getArray(), -10) )  cellData.append(i);
    else        cellData2.append(i);
  }

  // With complementary the second list becomes the result and the first is discarded.
  if ( complementary ) {
   cellData.destroy(); cellData = null;
   cellData = cellData2;
  }
  else {
   cellData2.destroy();
  }

  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);

  cellData.destroy();
  cellData = null;
  cellData2.destroy();
  cellData2 = null;
  return(regionIndex);
 }


	/**
	 * For each field cell only its last boundary slot is considered: the slot loop overwrites p
	 * and the node position, so a corner cell with two boundary faces contributes one item, tested
	 * at the later face's node.
	 */
	protected int addPolygonalRegionBoundary2D(String regionName,
                                      double[] data,
                                      boolean complementary) throws RegionException
 {
  int   i, j, k, q, p;
  intVector cellData = new intVector();
  intVector cellData2 = new intVector();
  intVector sides    = new intVector();
  intVector sides2    = new intVector();

  int nodeSize;
  int startIndex;
  double  cx, cy;

  doubleVector poly_x = new doubleVector();
  doubleVector poly_y = new doubleVector();
  for (i=0; i<data.length; i++) {
   poly_x.append(data[i]); i++;
   poly_y.append(data[i]);
  }

  cx           = 0.0;
  cy           = 0.0;
  k            = _nfld - 1;
  for (i=0; i<_nfld; i++) {
   p = -1;
   nodeSize   = _m2nx[i];
   startIndex = _m2nc[i];
   for (q=0; q<nodeSize; q++) {
    j = _nbrs[startIndex + q];
    if ( j > k ) {
     cx = _x[0][j];
     cy = _x[1][j];
     p = q;
    }
   }
   // Cells without a boundary slot are skipped entirely.
   if ( p < 0 ) continue;
   if ( -2 != pointInPolygon(cx, cy, poly_x.getArray(), poly_y.getArray(), -10) ) {
    cellData.append(i);
    sides.append(p);
   }
   else {
    cellData2.append(i);
    sides2.append(p);
   }
  }

  if ( complementary ) {
   cellData.destroy(); cellData = null;
   cellData = cellData2;
   sides.destroy();    sides    = null;
   sides    = sides2;
  }
  else {
   cellData2.destroy();
   sides2.destroy();
  }

  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionPair(regionName, cellData.getArray(), sides.getArray(), false);

  cellData.destroy();
  cellData = null;
  cellData2.destroy();
  cellData2 = null;
  sides.destroy();
  sides    = null;
  sides2.destroy();
  sides2    = null;

  return(regionIndex);

 }

 /**
  * data holds eight corners p1..p8 as 24 coordinates. The twelve isInsidePlane calls cover six
  * quadrilaterals, each split into two triangles: p1p2p3p4, p5p6p7p8, p2p3p7p6, p1p4p8p5, p3p4p8p7
  * and p1p2p6p5. A cell is inside only when every call returns true.
  */
 protected int addPolygonalRegionList3D( String regionName,
                              double[] data,
                              boolean fieldOnly,
                              boolean  complementary) throws RegionException
 {
  int   i;
  intVector cellData = new intVector();
  intVector cellData2 = new intVector();

  double[] p1 = new double[3];
  double[] p2 = new double[3];
  double[] p3 = new double[3];
  double[] p4 = new double[3];
  double[] p5 = new double[3];
  double[] p6 = new double[3];
  double[] p7 = new double[3];
  double[] p8 = new double[3];
  double[] pp = new double[3];

  // Triangles on the three faces through p1 pass direction1 and triangles on the three faces
  // through p7 pass direction2.
  int  direction1 = 1;
  int  direction2 = 0;

  p1[0] = data[0]; p1[1] = data[1]; p1[2] = data[2];
  p2[0] = data[3]; p2[1] = data[4]; p2[2] = data[5];
  p3[0] = data[6]; p3[1] = data[7]; p3[2] = data[8];
  p4[0] = data[9]; p4[1] = data[10]; p4[2] = data[11];
  p5[0] = data[12]; p5[1] = data[13]; p5[2] = data[14];
  p6[0] = data[15]; p6[1] = data[16]; p6[2] = data[17];
  p7[0] = data[18]; p7[1] = data[19]; p7[2] = data[20];
  p8[0] = data[21]; p8[1] = data[22]; p8[2] = data[23];

  for (i=0; i<_nfld; i++) {
   pp[0] = _x[0][i];
   pp[1] = _x[1][i];
   pp[2] = _x[2][i];
   // && stops at the first failing check, so only cells that pass all twelve reach the first list.
   if ( isInsidePlane(p1, p3, p4, pp, direction1)
        && isInsidePlane(p2, p3, p1, pp, direction1)
	&& isInsidePlane(p5, p8, p6, pp, direction2)
	&& isInsidePlane(p6, p8, p7, pp, direction2)
	&& isInsidePlane(p6, p7, p2, pp, direction2)
	&& isInsidePlane(p2, p7, p3, pp, direction2)
	&& isInsidePlane(p5, p1, p8, pp, direction1)
	&& isInsidePlane(p1, p4, p8, pp, direction1)
	&& isInsidePlane(p7, p8, p4, pp, direction2)
	&& isInsidePlane(p7, p4, p3, pp, direction2)
	&& isInsidePlane(p6, p1, p5, pp, direction1)
	&& isInsidePlane(p2, p1, p6, pp, direction1)
	) cellData.append(i);
   else
                cellData2.append(i);
  }

  if ( complementary ) {
   cellData.destroy(); cellData = null;
   cellData = cellData2;
  }
  else {
   cellData2.destroy(); cellData2 = null;
  }

  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);

  cellData.destroy();
  cellData = null;

  return(regionIndex);
 }


	/**
	 * Boundary variant of the eight-corner test: for each cell the position of its last boundary
	 * slot's node is tested, as in addPolygonalRegionBoundary2D.
	 */
	protected int addPolygonalRegionBoundary3D( String regionName,
                                               double[] data,
                                               boolean complementary) throws RegionException
 {
  int   i, j, p, k;
  intVector cellData = new intVector();
  intVector cellData2 = new intVector();
  intVector sides    = new intVector();
  intVector sides2    = new intVector();

  double[] p1 = new double[3];
  double[] p2 = new double[3];
  double[] p3 = new double[3];
  double[] p4 = new double[3];
  double[] p5 = new double[3];
  double[] p6 = new double[3];
  double[] p7 = new double[3];
  double[] p8 = new double[3];
  double[] pp = new double[3];

  int  direction1 = 1;
  int  direction2 = 0;

  p1[0] = data[0]; p1[1] = data[1]; p1[2] = data[2];
  p2[0] = data[3]; p2[1] = data[4]; p2[2] = data[5];
  p3[0] = data[6]; p3[1] = data[7]; p3[2] = data[8];
  p4[0] = data[9]; p4[1] = data[10]; p4[2] = data[11];
  p5[0] = data[12]; p5[1] = data[13]; p5[2] = data[14];
  p6[0] = data[15]; p6[1] = data[16]; p6[2] = data[17];
  p7[0] = data[18]; p7[1] = data[19]; p7[2] = data[20];
  p8[0] = data[21]; p8[1] = data[22]; p8[2] = data[23];


  int kMax   = _nfld - 1;
  int nStart, nSize;
  for (i=0; i<_nfld; i++) {
   k = -1;
   nSize = _m2nx[i];
   nStart = _m2nc[i];
   for (p=0; p<nSize; p++) {
    j = _nbrs[nStart+p];
    if ( j > kMax ) {
     pp[0] = _x[0][j];
     pp[1] = _x[1][j];
     pp[2] = _x[2][j];
     k = p;
    }
   }
   if ( k < 0 ) continue;
   if ( isInsidePlane(p1, p3, p4, pp, direction1)
        && isInsidePlane(p2, p3, p1, pp, direction1)
	&& isInsidePlane(p5, p8, p6, pp, direction2)
	&& isInsidePlane(p6, p8, p7, pp, direction2)
	&& isInsidePlane(p6, p7, p2, pp, direction2)
	&& isInsidePlane(p2, p7, p3, pp, direction2)
	&& isInsidePlane(p5, p1, p8, pp, direction1)
	&& isInsidePlane(p1, p4, p8, pp, direction1)
	&& isInsidePlane(p7, p8, p4, pp, direction2)
	&& isInsidePlane(p7, p4, p3, pp, direction2)
	&& isInsidePlane(p6, p1, p5, pp, direction1)
	&& isInsidePlane(p2, p1, p6, pp, direction1)
	) {
    cellData.append(i);
    sides.append(k);
   }
   else {
    cellData2.append(i);
    sides2.append(k);
   }
  }

  if ( complementary ) {
   cellData.destroy(); cellData = null;
   cellData = cellData2;
   sides.destroy();    sides    = null;
   sides    = sides2;
  }
  else {
   cellData2.destroy(); cellData2 = null;
   sides2.destroy();    sides2    = null;
  }

  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionPair(regionName, cellData.getArray(), sides.getArray(), false);
  cellData.destroy();
  cellData = null;

  return(regionIndex);
 }

/**
 * Both regions must agree on being PAIR: PAIR inputs are merged slot by slot in
 * addRegionsUnionPair, and other inputs as cell sets through union. Mixing a PAIR with any
 * non-PAIR type is rejected.
 */
public int addRegionsUnion(String regionName,
			   String region1Name,
			   String region2Name,
			   boolean fieldOnly
                          ) throws RegionException
  {

  intVector cellData = new intVector(_nfld);
  Region region1 = getRegion(region1Name);
  Region region2 = getRegion(region2Name);
  int regionIndex = 0;
  if (region1.isTypePair() != region2.isTypePair())
    throw new RegionException("DataSet: addRegionsUnion: Selected REGIONS are of Different TYPE.", false);
  boolean isPair = region1.isTypePair();
  int[] cells1 = region1.getCells();
  int[] cells2 = region2.getCells();
  if (isPair)
    regionIndex = addRegionsUnionPair(regionName, region1, region2, fieldOnly);
  else {
    cellData  =  union(cells1, cells2);
    if ( cellData.size() < 1 )
     throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));
    regionIndex = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);
  }
  cellData.destroy(); cellData = null;
  cells1 = cells2 = null;
  return(regionIndex);
 }

/**
 * Builds the LIST of cells in exactly one of the two regions as union minus intersection. Example:
 * {1, 2, 3} and {2, 3, 4} give union {1, 2, 3, 4} and intersection {2, 3}, so the result is {1,
 * 4}. Region types are not checked; only getCells is used.
 */
public int addRegionsIntersectionNot(String regionName,
                                                              String region1Name,
                                                              String region2Name,
							      boolean fieldOnly
                                                             ) throws RegionException
 {

  intVector cellData = new intVector(_nfld);
  intVector uData    = new intVector(_nfld);
  intVector rData    = new intVector(_nfld);
  Region region1 = getRegion(region1Name);
  Region region2 = getRegion(region2Name);
  int regionIndex = -1;
  boolean isPair = false;
  if (!isPair) {
   int[] cells1 = region1.getCells();
   int[] cells2 = region2.getCells();
   uData  = union(cells1, cells2);
   rData = intersection(cells1, cells2);
   if ( uData.size() < 1 )
    throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));
   cellData = difference(uData.getArray(), rData.getArray());
   if ( cellData.size() < 1 )
    throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));
   regionIndex = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);
  }
  cellData.destroy(); cellData = null;
  uData.destroy(); uData = null;
  rData.destroy(); rData = null;
  return(regionIndex);
 }

/**
 * The first named region decides the path: a PAIR delegates to addRegionsUnionListPair, otherwise
 * every named region must be a LIST. The list needs at least one name, since entry 0 is read
 * unconditionally.
 */
public int addRegionsUnionList(String regionName,
                                                            ArrayList regionList,
                                                            boolean fieldOnly
                                                            )   throws RegionException
 {

  int i, j, ii;
  intVector cellData    = new intVector(_nfld);
  String region1Name   = (String)regionList.get(0);
  Region region1 = getRegion(region1Name);
  int regionIndex = 0;
  if (region1.isTypePair())
    regionIndex = addRegionsUnionListPair(regionName, regionList, fieldOnly);
  else {
   int[] marker = new int[_nfld]; 
   for (i=0; i<_nfld; i++) marker[i]=0;
   System.out.println("Unioninzing region: ");
   // Counts rather than flags are kept, but any count above zero selects the cell, so the result
   // is ascending and without repeats.
   for (ii = 0; ii < regionList.size(); ii++) {
    Region tRegion = getRegion((String)regionList.get(ii));
    if ( tRegion.isTypeList() ) {
     System.out.println("Unioninzing region: " +  tRegion.getName());
     int[] cells = tRegion.getCells();
     for (j=0; j<cells.length; j++) marker[cells[j]]++;
    }
    else
     throw new RegionException("DataSet: addRegionsUnionList: Selected REGIONS ARE NOT of type LIST.", false);
   }
   for (i=0; i< _nfld; i++) if ( marker[i] > 0 ) cellData.append(i);
   if ( cellData.size() < 1 )
    throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));
   regionIndex = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);
   cellData.destroy(); cellData = null;
  }
  return(regionIndex);
 }

/**
 * Counts each item at slot _m2nc[cell]+side, then walks all slots in cell order with a running
 * counter k. This relies on each cell's slots following the previous cell's in _nbrs, so that k
 * equals _m2nc[i]+j. Slots hit by either region are emitted once, ordered by cell and slot.
 */
public int addRegionsUnionPair(String regionName,
			       Region region1,
			       Region region2,
			       boolean fieldOnly
                              ) throws RegionException
 {

  int i, j, k, ii;
  intVector cellData = new intVector(_nfld);
  intVector sidesData    = new intVector(_nfld);
  int[] cells1 = region1.getCells();
  int[] cells2 = region2.getCells();
  int[] sides1 = region1.getSides();
  int[] sides2 = region2.getSides();
  int[] tempNodes = new int[_lengthNbrs];
  for (i = 0; i < _lengthNbrs; i++) tempNodes[i] = 0;
  for(i=0; i<cells1.length; i++) {
    ii = cells1[i];
    k = sides1[i];
    tempNodes[_m2nc[ii]+k]++;
  }
  for(i=0; i<cells2.length; i++) {
    ii = cells2[i];
    k = sides2[i];
    tempNodes[_m2nc[ii]+k]++;
  }
  k = -1;
  for (i = 0; i < _nfld; i++) {
    for (j = 0; j < _m2nx[i]; j++) {
      k++;
      if (tempNodes[k] > 0) {
  	cellData.append(i);
        sidesData.append(j);
      }
    }
  }
  if ( cellData.size() < 1 )
    throw new RegionException("No data for region PAIR " +  regionName, Region.getReportLocateCommand(regionName));
  int regionIndex = addRegionPair(regionName, cellData.getArray(), sidesData.getArray(), false);
  cellData.destroy(); cellData = null;
  sidesData.destroy(); sidesData = null;
  cells1 = cells2 = tempNodes = null; sides1 = sides2 = null;
  return(regionIndex);
 }

 /**
  * Same slot-counting union for any number of PAIR regions; a name that isn't a PAIR aborts the
  * build, and the counts gathered so far are dropped with the method.
  */
 public int addRegionsUnionListPair(String regionName,
                                  ArrayList regionList,
                                  boolean fieldOnly
                                 )  throws RegionException
 {
  int i, j, k, ii;
  intVector cellData = new intVector(_nfld);
  intVector sidesData    = new intVector(_nfld);
  int[] cells =null;
  Region tRegion = null;
  int[] tempNodes = new int[_lengthNbrs];
  for (i = 0; i < _lengthNbrs; i++) tempNodes[i] = 0;
  for (ii = 0; ii < regionList.size(); ii++) {
   tRegion = getRegion((String)regionList.get(ii));
   if ( tRegion.isTypePair() ) {
    cells = tRegion.getCells();
    int[] sides = tRegion.getSides();
    for (j=0; j<cells.length; j++) {
     i = cells[j]; k = sides[j];
     tempNodes[_m2nc[i]+k]++;
    }
   }
   else
    throw new RegionException("DataSet: addRegionsUnionListPair: Selected REGIONS ARE NOT of type PAIR.", false);
  }
  k = -1;
  for (i = 0; i < _nfld; i++) {
   for (j = 0; j < _m2nx[i]; j++) {
    k++;
    if (tempNodes[k] > 0) {
     cellData.append(i);
     sidesData.append(j);
    }
   }
  }
  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));
  int regionIndex = addRegionPair(regionName, cellData.getArray(), sidesData.getArray(), false);
  cellData.destroy(); cellData = null;
  sidesData.destroy(); sidesData = null;
  tempNodes = null;
  return(regionIndex);
 }


 /**
  * Mixed types are handled before the type check: PAIR with LIST keeps the PAIR items whose cell
  * is listed, and LIST with PAIR keeps the listed cells that carry a PAIR item. Otherwise both
  * must be PAIR (slot intersection) or both non-PAIR (cell intersection).
  */
 public int addRegionsIntersection(String regionName,
			           String region1Name,
			           String region2Name,
                                   boolean fieldOnly
                                   ) throws RegionException
  {
  Region region1 = getRegion(region1Name);
  Region region2 = getRegion(region2Name);
  if ( region1.isTypePair() && region2.isTypeList() )  return(addRegionIntersectionPairAndList(regionName, region1, region2));
  if ( region1.isTypeList() && region2.isTypePair() )  return(addRegionIntersectionListAndPair(regionName, region1, region2, fieldOnly));
  if (region1.isTypePair() != region2.isTypePair())
          throw new RegionException("DataSet: addRegionsIntersection: Selected REGIONS are of Different TYPE.", false);
  int regionIndex = 0;
  boolean isPair = region1.isTypePair();
  if (isPair)
    regionIndex = addRegionsIntersectionPair(regionName, region1, region2, fieldOnly);
  else {
   intVector cellData = intersection(region1.getCells(), region2.getCells());
   if ( cellData.size() < 1 )
    throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));
   regionIndex = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);
   cellData.destroy(); cellData = null;
  }
  return(regionIndex);
 }

/**
 * Keeps, in the LIST's order, each listed cell that some item of the PAIR region also touches.
 * Example: list {4, 7, 9}, pair cells {7, 9, 9, 12}: counters go 4→1, 7→2, 9→2 (the second 9 sees
 * 2 and leaves it), giving {7, 9}.
 */
protected int addRegionIntersectionListAndPair(String regionName,
                                            Region familyRegion,
                                            Region pairRegion,
					    boolean fieldOnly
                                            ) throws RegionException
 {
  int i = 0;
  int j = 0;
  int k = 0;
  int[] sharedCells = new int[_nfld];
  Arrays.fill(sharedCells, 0);
  int[] cellsF = familyRegion.getCells();
  for (i = 0; i < cellsF.length; i++) {
      j = cellsF[i];
      sharedCells[j]++;
  }
  int[] cellsP = pairRegion.getCells();
  for (i = 0; i < cellsP.length; i++) {
      j = cellsP[i];
      if ( 1 == sharedCells[j] ) sharedCells[j] = 2;
  }
  int cellCount=0;
  for (i = 0; i < _nfld; i++)
      if ( 2 == sharedCells[i] ) cellCount++;
  k = 0;
  int[] cellData = new int[cellCount];
  for (i = 0; i < cellsF.length; i++) {
      j = cellsF[i];
      if ( 2 == sharedCells[j]) {
        cellData[k]  = j;
        k++;
      }
  }
  return(addRegionCellList(regionName, cellData, fieldOnly, false));
  }

/**
 * The first parameter receives the PAIR region, whose sides are read, and the second the LIST, as
 * called from addRegionsIntersection. PAIR items whose cell is listed keep their sides, and a cell
 * with two PAIR items keeps both because items are counted one by one.
 */
protected int addRegionIntersectionPairAndList(String regionName,
                                            Region familyRegion,
                                            Region pairRegion
                                            ) throws RegionException
 {
  int i = 0;
  int j = 0;
  int k = 0;
  int ii = 0;
  int[] sharedCells = new int[_nfld];
  Arrays.fill(sharedCells, 0);
  int[] cellsP = pairRegion.getCells();
  for (i = 0; i < cellsP.length; i++) {
      j = cellsP[i];
      sharedCells[j]++;
  }
  int[] cellsF = familyRegion.getCells();
  for (i = 0; i < cellsF.length; i++) {
      j = cellsF[i];
      if ( 1 == sharedCells[j] ) sharedCells[j] = 2;
  }
  int cellCount=0;
  for (i = 0; i < cellsF.length; i++)
      if ( 2 == sharedCells[cellsF[i]] ) cellCount++;
  int[] sharedSides = new int[cellCount];
  int[] cellData = new int[cellCount];
  int sides[] = familyRegion.getSides();
  k = 0;
  for (i = 0; i < sides.length; i++) {
          j        = cellsF[i];
          ii       = sides[i];
          if ( 2 == sharedCells[j]) {
               cellData[k]  = j;
               sharedSides[k] = ii;
               k++;
          }
  }
  return(addRegionPair(regionName, cellData, sharedSides, false));
 }

 /**
  * Keeps cells whose combined count over both arrays is exactly 2, which is the plain intersection
  * when neither array repeats a cell; the result is ascending.
  */
 private intVector intersection(int[] cellArray1, int[] cellArray2)
 {
  int i;
  intVector sharedData = new intVector();
  int[] tempCells = new int[_nfld];
  for (i=0; i<_nfld; i++) tempCells[i] = 0;
  for (i=0; i<cellArray1.length;i++) tempCells[cellArray1[i]]++;
  for (i=0; i<cellArray2.length;i++) tempCells[cellArray2[i]]++;
  for (i=0; i<_nfld; i++) if (tempCells[i] == 2) sharedData.append(i);
        tempCells = null;
  return(sharedData);
 }

 /**
  * Same slot counting as addRegionsUnionPair, keeping the slots counted exactly twice, which for
  * inputs without repeats are the slots both regions hold.
  */
 public int addRegionsIntersectionPair(String regionName,
                                            Region region1,
                                            Region region2,
					    boolean fieldOnly
                                            ) throws RegionException
 {
  int i, j, k, ii;
  intVector cellData = new intVector(_nfld);
  intVector sidesData    = new intVector(_nfld);
  int[] cells1 = region1.getCells();
  int[] cells2 = region2.getCells();
  int[] sides1 = region1.getSides();
  int[] sides2 = region2.getSides();
  int[] tempNodes = new int[_lengthNbrs];
  for (i = 0; i < _lengthNbrs; i++) tempNodes[i] = 0;
  for(i=0; i<cells1.length; i++) {
    ii       = cells1[i];
    k        = sides1[i];
    tempNodes[_m2nc[ii]+k]++;
  }
  for(i=0; i<cells2.length; i++) {
    ii       = cells2[i];
    k        = sides2[i];
    tempNodes[_m2nc[ii]+k]++;
  }
  k = -1;
  for (i = 0; i < _nfld; i++) {
    for (j = 0; j < _m2nx[i]; j++) {
      k++;
      if (tempNodes[k]==2) {
  	cellData.append(i);
        sidesData.append(j);
      }
    }
  }
  if ( cellData.size() < 1 )
    throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));
  int regionIndex = addRegionPair(regionName, cellData.getArray(), sidesData.getArray(), false);
  cellData.destroy(); cellData = null;
  sidesData.destroy(); sidesData = null;
  cells1 = cells2 = tempNodes = null; sides1 = sides2 = null;
  return(regionIndex);
 }


 /**
  * Unlike the other set builders, this one checks for missing regions first. PAIR minus LIST drops
  * items whose cell is listed, LIST minus PAIR drops cells touched by any PAIR item, and regions
  * of the same kind go to slot or cell difference.
  */
 public int addRegionsDifference(String regionName,
			         String baseRegionName,
			         String removeRegionName,
                                 boolean fieldOnly
                                 ) throws RegionException
 {
  Region baseRegion   = getRegion(baseRegionName);
  Region removeRegion = getRegion(removeRegionName);
  if ( null == baseRegion )
        throw new RegionException("Error: Region " + baseRegionName + " not found.", true);
  if ( null == removeRegion )
        throw new RegionException("Error: Region " + removeRegionName + " not found.", true);
  if ( baseRegion.isTypePair() && removeRegion.isTypeList() )  return(addRegionDifferencePairAndList(regionName, baseRegion, removeRegion));
  if ( baseRegion.isTypeList() && removeRegion.isTypePair() )  return(addRegionDifferenceListAndPair(regionName, baseRegion, removeRegion, fieldOnly));
  if (baseRegion.isTypePair() != removeRegion.isTypePair())
          throw new RegionException(" Selected REGIONS are of Different TYPE ", false);
  int regionIndex = 0;
  boolean isPair = baseRegion.isTypePair();
  if (isPair)
     regionIndex = addRegionsDifferencePair(regionName, baseRegion, removeRegion, fieldOnly);
  else {
   intVector cellData = difference(baseRegion.getCells(), removeRegion.getCells());
   if ( cellData.size() < 1 )
    throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));
   regionIndex = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);
   cellData.destroy(); cellData = null;
  }
  return(regionIndex);
 }

/**
 * The order of the two loops matters: cells set to 1 by the LIST are reset to 0 by the PAIR, so a
 * cell with any PAIR item is removed whatever its side.
 */
protected int addRegionDifferenceListAndPair(String regionName,
                                            Region familyRegion,
                                            Region pairRegion,
					    boolean fieldOnly
                                            ) throws RegionException
 {
  int i = 0;
  int j = 0;
  int k = 0;
  int[] sharedCells = new int[_nfld];
  Arrays.fill(sharedCells, 0);
  int[] cellsF = familyRegion.getCells();
  for (i = 0; i < cellsF.length; i++) {
      j = cellsF[i];
      sharedCells[j] = 1;
  }
  int[] cellsP = pairRegion.getCells();
  for (i = 0; i < cellsP.length; i++) {
      j = cellsP[i];
      sharedCells[j] = 0;
  }
  int cellCount=0;
  for (i = 0; i < _nfld; i++)
      if ( 1 == sharedCells[i] ) cellCount++;
  k = 0;
  int[] cellData = new int[cellCount];
  for (i = 0; i < cellsF.length; i++) {
      j = cellsF[i];
      if ( 1 == sharedCells[j]) {
        cellData[k]  = j;
        k++;
      }
  }
  return(addRegionCellList(regionName, cellData, fieldOnly, false));
  }

/**
 * The first parameter is the base PAIR region and the second the LIST to remove, matching the call
 * in addRegionsDifference; surviving items keep their sides and the base region's order.
 */
protected int addRegionDifferencePairAndList(String regionName,
                                            Region familyRegion,
                                            Region pairRegion
                                            ) throws RegionException
 {
  int i = 0;
  int j = 0;
  int k = 0;
  int ii = 0;
  int[] sharedCells = new int[_nfld];
  Arrays.fill(sharedCells, 0);
  int[] cellsF = familyRegion.getCells();
  for (i = 0; i < cellsF.length; i++) {
      j = cellsF[i];
      sharedCells[j] = 1;
  }
  int[] cellsP = pairRegion.getCells();
  for (i = 0; i < cellsP.length; i++) {
      j = cellsP[i];
      sharedCells[j] = 0;
  }
  int cellCount=0;
  for (i = 0; i < cellsF.length; i++)
      if ( 1 == sharedCells[cellsF[i]] ) cellCount++;
  int[] sharedSides = new int[cellCount];
  int[] cellData = new int[cellCount];
  int sides[] = familyRegion.getSides();
  k = 0;
  for (i = 0; i < sides.length; i++) {
          j        = cellsF[i];
          ii       = sides[i];
          if ( 1 == sharedCells[j]) {
               cellData[k]  = j;
               sharedSides[k] = ii;
               k++;
          }
  }
  return(addRegionPair(regionName, cellData, sharedSides, false));
 }

 /**
  * Multiset difference: counts from the first array are lowered once per matching entry of the
  * second, never below zero. Example: {3, 3, 5} minus {3, 5} leaves count 1 for cell 3, giving
  * {3}.
  */
 protected intVector difference(int[] cellArray1, int[] cellArray2)
 {
  int i;
  intVector regionCells = new intVector();
  int[] tempCells = new int[_nfld];
  for (i = 0; i < _nfld; i++) tempCells[i] = 0;
  for (i = 0; i < cellArray1.length; i++) tempCells[cellArray1[i]] += 1;
  for (i = 0; i < cellArray2.length; i++) if (tempCells[cellArray2[i]] > 0) tempCells[cellArray2[i]] -= 1;
  for (i = 0; i < _nfld; i++) if (tempCells[i] > 0) regionCells.append(i);
        tempCells = null;
  return(regionCells);
 }

 /**
  * Lists, in ascending order, the field cells whose _mtype equals materialType.
  */
 public int addMaterialTypeRegion( String regionName,
                             int materialType,
                             boolean fieldOnly
                                 )  throws RegionException
 {
  intVector cellData = new intVector();
  int i  = 0;
  for (i=0; i<_nfld; i++) {
    if ( _mtype[i] == materialType ) cellData.append(i);
  }
  System.out.println();
  if ( cellData.size() < 1 )
	   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);
  cellData.destroy(); cellData = null;

  return(regionIndex);
 }

 /**
  * Here complementary selects the PAIR builders that test boundary node positions against the
  * surface; without it the LIST builders look for sign changes of the surface function between a
  * cell and its neighbours.
  */
 public int addSurfaceRegion(String regionName,
			     double[] data,
	                     boolean fieldOnly,
                             boolean complementary
                            )   throws RegionException
 {
  if ( is2D() ) {
   if ( complementary ) return(addSurfaceRegionBoundary2D(regionName, data, fieldOnly, complementary));
   else                 return(addSurfaceRegion2D(regionName, data, fieldOnly, complementary));
  }
  else {
   if ( complementary ) return(addSurfaceRegionBoundary3D(regionName, data, fieldOnly, complementary));
   else                 return(addSurfaceRegion3D(regionName, data, fieldOnly, complementary));
  }
 }

 /**
  * data layout: shift, coefficients of x, y, z, x², y², z², xy, yz, zx, then epsilon. f =
  * polynomial − shift is evaluated at each cell and at its neighbours, boundary nodes included,
  * and the cell is kept when some neighbour gives f_cell·f_nbr < epsilon and |f_nbr| > |f_cell|.
  */
 protected int addSurfaceRegion3D(String regionName,
				  double[] data,
                                  boolean fieldOnly,
                                  boolean complementary)  throws RegionException
 {
  int   i, j, k, l;
  double  x, y, z;
  intVector cellData = new intVector();

  int cStart;
  int cSize;

  boolean bFound;

  double[] p1 = new double[3];

  double shift    = data[0];
  double factor_x = data[1];
  double factor_y = data[2];
  double factor_z = data[3];
  double factor_x2= data[4];
  double factor_y2= data[5];
  double factor_z2= data[6];
  double factor_xy= data[7];
  double factor_yz= data[8];
  double factor_zx= data[9];
  double epsilon  = data[10];

  for (i=0; i<_nfld; i++) {
   x = _x[0][i];
   y = _x[1][i];
   z = _x[2][i];
   p1[0] = factor_x*x + factor_y*y + factor_z*z
           + factor_x2*x*x + factor_y2*y*y+ factor_z2*z*z
           + factor_xy*x*y + factor_yz*y*z + factor_zx*z*x
           - shift;

   k = 0;
   cSize = _m2nx[i];
   cStart = _m2nc[i];
   bFound = false;
   // The loop ends at the first qualifying neighbour through the !bFound condition.
   for (l=0; l<cSize && !bFound; l++) {
    k    = cStart + l;
    j = _nbrs[k];
    x = _x[0][j];
    y = _x[1][j];
    z = _x[2][j];
    p1[1] = factor_x*x + factor_y*y + factor_z*z
            + factor_x2*x*x + factor_y2*y*y+ factor_z2*z*z
            + factor_xy*x*y + factor_yz*y*z + factor_zx*z*x
            - shift;
    // The magnitude test keeps only the side of a crossing that lies nearer the surface. Example:
    // cell −0.2, neighbour 0.5, epsilon 0: the product is −0.1 and 0.5 > 0.2, so the cell is kept;
    // seen from the neighbour the magnitudes are reversed, so that pair doesn't add the neighbour.
    if ( p1[0]*p1[1] < epsilon )
     if ( (Math.abs(p1[1])>Math.abs(p1[0])) ) {
      bFound = true;
     }
   }
   if ( bFound ) {
    cellData.append(i);
   }
  }

  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);
  cellData.destroy(); cellData = null;
  return(regionIndex);
 }

 /**
  * Same coefficient layout as addSurfaceRegion3D. For each cell the node of its last boundary slot
  * is tested, and the item is kept when |shift − polynomial| ≤ epsilon. Example: shift 2 with only
  * factor_x 1 and epsilon 0.001 keeps faces whose node has x within 0.001 of 2.
  */
 protected int addSurfaceRegionBoundary3D(String regionName,
		                double[] data,
		                boolean fieldOnly,
		                boolean complementary ) throws RegionException
 {

  int   i, j, p, k;
  double  x, y, z;

  intVector cellData = new intVector();
  intVector sides    = new intVector();

  double shift    = data[0];
  double factor_x = data[1];
  double factor_y = data[2];
  double factor_z = data[3];
  double factor_x2= data[4];
  double factor_y2= data[5];
  double factor_z2= data[6];
  double factor_xy= data[7];
  double factor_yz= data[8];
  double factor_zx= data[9];
  double epsilon  = data[10];

  double  fx, fy, fz;

  int kMax = _nfld-1;
  int nStart, nSize;
  fx = fy = fz = 0;
  for (i = 0; i < _nfld; i++) {
   j = -1;
   nSize  = _m2nx[i];
   nStart = _m2nc[i];
   for (p=0; p < nSize; p++) {
    k = _nbrs[nStart + p];
    if ( k > kMax ) {
     j = p;
     fx = _x[0][k];
     fy = _x[1][k];
     fz = _x[2][k];
    }
   }
   if ( j < 0 ) continue;
   x = fx;
   y = fy;
   z = fz;
   double value = factor_x*x + factor_y*y + factor_z*z
        + factor_x2*x*x + factor_y2*y*y+ factor_z2*z*z
        + factor_xy*x*y + factor_yz*y*z + factor_zx*z*x;
   if ( Math.abs(shift - value) <= epsilon ) {
    cellData.append(i);
    sides.append(j);
   }
  }

  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionPair(regionName, cellData.getArray(), sides.getArray(), false);
  cellData.destroy();
  cellData = null;
  return(regionIndex);
 }

 /**
  * 2D layout: shift, coefficients of x, y, x², y², xy, then epsilon; the neighbour and magnitude
  * tests match addSurfaceRegion3D.
  */
 protected int addSurfaceRegion2D(String regionName,
                             double[] data,
                             boolean fieldOnly,
                             boolean complementary) throws RegionException
 {
  int i, j, k, l;
  double x, y;
  intVector cellData = new intVector();

  int cStart;
  int cSize;

  boolean bFound;

  double shift    = data[0];
  double factor_x = data[1];
  double factor_y = data[2];
  double factor_xx= data[3];
  double factor_yy= data[4];
  double factor_xy= data[5];
  double epsilon = data[6];

  double[] p1 = new double[3];
  for (i=0; i<_nfld; i++) {
   x     = _x[0][i];
   y     = _x[1][i];
   p1[0] = factor_x*x + factor_y*y
           + factor_xx*x*x + factor_yy*y*y + factor_xy*x*y
           - shift;
   k = 0;
   cSize = _m2nx[i];
   cStart = _m2nc[i];
   bFound = false;
   for (l=0; l<cSize && !bFound; l++) {
    k    = cStart + l;
    j = _nbrs[k];
    x    = _x[0][j];
    y    = _x[1][j];
    p1[1]= factor_x*x + factor_y*y
           + factor_xx*x*x + factor_yy*y*y + factor_xy*x*y
           - shift;
    if ( p1[0]*p1[1] < epsilon )
     if ( (Math.abs(p1[1])>Math.abs(p1[0])) ) {
      bFound = true;
     }
   }
   if ( bFound ) cellData.append(i);
  }

  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);
  cellData.destroy(); cellData = null;

  return(regionIndex);
 }


 /**
  * 2D boundary variant with the same layout as addSurfaceRegion2D and the same last-boundary-slot
  * rule as addSurfaceRegionBoundary3D.
  */
 protected int addSurfaceRegionBoundary2D(String regionName,
                                    double[] data,
                                    boolean fieldOnly,
                                    boolean complementary)   throws RegionException
 {
  int   i, j, p, k;
  double  x, y;

  intVector cellData = new intVector();
  intVector sides    = new intVector();

  double shift    = data[0];
  double factor_x = data[1];
  double factor_y = data[2];
  double factor_xx= data[3];
  double factor_yy= data[4];
  double factor_xy= data[5];
  double epsilon  = data[6];

  double  fx, fy;

  int kMax = _nfld-1;
  int nStart, nSize;
  fx = fy = 0;
  for (i=0; i<_nfld; i++) {
   j = -1;
   nSize = _m2nx[i];
   nStart = _m2nc[i];
   for (p=0; p<nSize; p++) {
    k = _nbrs[nStart+p];
    if ( k > kMax ) {
     j = p;
     fx = _x[0][k];
     fy = _x[1][k];
    }
   }
   if ( j < 0 ) continue;
   x = fx;
   y = fy;
   double value = factor_x*x + factor_y*y + factor_xx*x*x + factor_yy*y*y + factor_xy*x*y;
   if ( Math.abs(shift - value) <= epsilon ) {
    cellData.append(i);
    sides.append(j);
   }
  }

  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionPair(regionName, cellData.getArray(), sides.getArray(), false);
  cellData.destroy();
  cellData = null;
  return(regionIndex);
 }


 /**
  * Station regions are built entirely by Region.makeRegionStation from the given coordinates and
  * are appended directly.
  */
 public int addRegionStation(String regionName,
			     double[] stationCoordinates
                            )   throws RegionException
 {
  Region  newRegion =
    Region.makeRegionStation(_n23d, regionName, this, stationCoordinates);
  if ( null == newRegion )
   throw new RegionException("ERROR: creating region: " + regionName, Region.getReportLocateCommand(regionName));
  _regions.add(newRegion);
  return(_regions.size()-1);
 }

/**
 * componentRegionDefinitions reads as name1, then a direction string if region 1 is a LIST, then
 * name2, then a direction if region 2 is a LIST. PAIR sources give their items directly and each
 * LIST source is reduced to its outer faces in the given direction. Both sides must end with the
 * same count before every item is mapped through getMatchingCellAndSide.
 */
public int addRegionMatched(String regionName,
			    String[] componentRegionDefinitions,
			    boolean fieldOnly
                           )  throws RegionException
 {
  int i;
  Region  componentRegion = null;
  int[]      cells1 = null;
  int[]      cells2 = null;
  int[]      sides1 = null;
  int[]      sides2 = null;
  int index = 0;
  componentRegion = getRegion(componentRegionDefinitions[index]);
  // Periodic, matched, correlated and station regions can't serve as a side.
  if ( componentRegion.isTypePeriodic() || componentRegion.isTypeMatchedPair() || componentRegion.isTypeCorrelatedCells()|| componentRegion.isTypeStation())
                throw new RegionException("ERROR: creating region: "+regionName+" Source region: "+componentRegion.getName()+" is of type: "+componentRegion.getTypeAsString(), Region.getReportLocateCommand(regionName));
  cells1 = componentRegion.getCells();
  sides1 = componentRegion.getSides();
  if (componentRegion.isTypeList()) {
   index++;
   String directionString = componentRegionDefinitions[index];
   int direction = Region.getDirection(directionString);
   // markers counts, per face number from _nface, how many slots of the listed cells use that
   // face, so a face counted once has no listed cell on its other side. Example: if B is A's
   // neighbour through the requested slot, their shared face counts 2, so A is dropped and only
   // B's face in that direction is kept.
   int[] markers = new int[_links];
   for (i=0; i<_links; i++) markers[i] = 0;
   for (i = 0; i < cells1.length; i++) {
    int c = cells1[i];
    int pos = _m2nc[c];
    for (int j = 0; j < _m2nx[c]; j++) {
     markers[_nface[pos + j]]++;
    }
   }
   intVector rData = new intVector(cells1.length);
   for (i=0;i<cells1.length;i++) {
    int cell = cells1[i];
    int pos = _m2nc[cell];
    // direction is used directly as a slot offset from _m2nc[cell].
    pos += direction;
    int fId = _nface[pos];
    if (markers[fId]==1)
     rData.append(cell);
   }
   markers = null;
   cells1 = rData.getArray();
   rData.destroy(); rData = null;
   sides1 = new int[cells1.length];
   for (i=0; i<sides1.length; i++) sides1[i] = direction;
   }
  index++;
  componentRegion = getRegion(componentRegionDefinitions[index]);
  if ( componentRegion.isTypePeriodic() || componentRegion.isTypeMatchedPair() || componentRegion.isTypeCorrelatedCells()|| componentRegion.isTypeStation())
                throw new RegionException("ERROR: creating region: "+regionName+" Source region: "+componentRegion.getName()+" is of type: "+componentRegion.getTypeAsString(), Region.getReportLocateCommand(regionName));

  cells2 = componentRegion.getCells();
  sides2 = componentRegion.getSides();

  if (componentRegion.isTypeList()) {
   index++;
   String directionString = componentRegionDefinitions[index];
   int direction = Region.getDirection(directionString);
   int[] markers = new int[_links];
   for (i=0; i<_links; i++) markers[i] = 0;
   for (i = 0; i < cells2.length; i++) {
    int c = cells2[i];
    int pos = _m2nc[c];
    for (int j = 0; j < _m2nx[c]; j++) {
     markers[_nface[pos + j]]++;
    }
   }
   intVector rData = new intVector(cells2.length);
   for (i=0;i<cells2.length;i++) {
    int cell = cells2[i];
    int pos = _m2nc[cell];
    pos += direction;
    int fId = _nface[pos];
    if (markers[fId]==1)
     rData.append(cell);
   }
   markers = null;
   cells2 = rData.getArray();
   rData.destroy(); rData = null;
   sides2 = new int[cells2.length];
   for (i=0; i<sides2.length; i++) sides2[i] = direction;
  }
  // Lengths are compared only after the LIST filtering, so regions of equal size can still fail
  // here.
  if ( cells1.length != cells2.length )
                throw new RegionException("ERROR: creating region: "+regionName+" Source regions not of same length.", true);
  int[] cells = new int[2]; // temp storage for return values
  try {
   for (i=0; i<cells1.length; i++) {
    // getMatchingCellAndSide writes into cells[0] and cells[1], and the results overwrite both
    // item arrays in place; any exception is printed and rethrown as a RegionException.
    getMatchingCellAndSide(cells, cells1[i], sides1[i]);
    cells1[i] = cells[0]; sides1[i] = cells[1];
    getMatchingCellAndSide(cells, cells2[i], sides2[i]);
    cells2[i] = cells[0]; sides2[i] = cells[1];
   }
  }
  catch (Exception e) {
   e.printStackTrace();
   throw new RegionException(e.getMessage(), true);
  }
  return(addRegionMatchedList(regionName, cells1, sides1, cells2, sides2));
 }


 /**
  * data holds groups of four 1-based values: cell1, side1, cell2, side2. Example {5, 2, 9, 1}
  * gives cell1 4, side1 1, cell2 8, side2 0.
  */
 public int addRegionMatchedList(String regionName, intVector data) throws RegionException
 {

 if ( 0 == (data.size()%4) ) {
   int sizeXY = data.size()/4;
   int[] cells1 = new int[sizeXY];
   int[] sides1 = new int[sizeXY];
   int[] cells2 = new int[sizeXY];
   int[] sides2 = new int[sizeXY];
   int i, j;
   for(i=0; i<sizeXY; i++) {
    j = i*4;
    cells1[i] = data.get(j)   - 1;
    sides1[i] = data.get(j+1) - 1;
    cells2[i] = data.get(j+2) - 1;
    sides2[i] = data.get(j+3) - 1;
   }
   return(addRegionMatchedList(regionName, cells1, sides1, cells2, sides2));
  }
  throw new RegionException("ERROR creating region MATChed list: " + regionName + " data not multiple of 4.", Region.getReportLocateCommand(regionName));
 }


 /**
  * xyData and zData each hold 1-based (cell, side) pairs and must have the same even length; item
  * i joins pair i of one list with pair i of the other.
  */
 public int addRegionMatchedList (String regionName, intVector xyData, intVector zData)  throws RegionException
 {

  if ( (0 == (xyData.size()%2)) && (0 == (zData.size()%2)) && (xyData.size()==zData.size()) ) {
   int sizeXY = xyData.size()/2;
   int sizeZ  = zData.size()/2;
   int[] cells1 = new int[sizeXY];
   int[] sides1 = new int[sizeXY];
   int[] cells2 = new int[sizeZ];
   int[] sides2 = new int[sizeZ];
   int i, j;
   for (i=0; i<sizeXY; i++) {
    j = i*2;
    cells1[i] = xyData.get(j) - 1;
    sides1[i] = xyData.get(j+1) - 1;
    cells2[i]   = zData.get(j) - 1;
    sides2[i]   = zData.get(j+1) - 1;
   }
   return(addRegionMatchedList(regionName,cells1,sides1,cells2,sides2));
  }
  throw new RegionException("ERROR creating region MATChed list: " + regionName + " data not multiple of 2 or data not exactly matched.", Region.getReportLocateCommand(regionName));
 }

 /**
  * Final matched-list builder; a null factory result becomes a RegionException and the region is
  * appended directly.
  */
 public int addRegionMatchedList(String regionName,  int[] cells1,  int[] sides1,
                                                     int[] cells2,  int[] sides2 ) throws RegionException
 {
  Region  newRegion =
    Region.makeRegionMatchedList(_n23d, regionName, this, cells1, sides1, cells2, sides2, false);
  if ( null == newRegion )
   throw new RegionException("ERROR: creating region: " + regionName, Region.getReportLocateCommand(regionName));
  _regions.add(newRegion);
  return(_regions.size()-1);
 }

 /**
  * Looks up both regions by name and delegates to Region.makeRegionCorrelated; a null result
  * becomes a RegionException.
  */
 public int addRegionCorrelated(String regionName,
			                          String correlatedRegion1Name,
			                          String correlatedRegion2Name
                               ) throws RegionException
 {
  Region region1 = getRegion(correlatedRegion1Name);
  Region region2 = getRegion(correlatedRegion2Name);
  Region newRegion = Region.makeRegionCorrelated(_n23d, regionName, this, region1, region2);
  if ( null == newRegion )
   throw new RegionException("ERROR: creating region: " + regionName, Region.getReportLocateCommand(regionName));
  _regions.add(newRegion);
  return(_regions.size()-1);
 }

 /**
  * Without fieldOnly, lists the distinct cells of the source region; with fieldOnly, lists the
  * field cells that are not in it. fieldOnly is also passed unchanged to addRegionCellList.
  * Example: _nfld 5 and source cells {1, 3, 3} give {1, 3}, or {0, 2, 4} with fieldOnly.
  */
 public int addReassignedRegion( String regionName,
                           String sourceRegionName,
                           boolean fieldOnly
                         ) throws RegionException
 {
  boolean iCount = fieldOnly;
  Region sRegion = getRegion(sourceRegionName);
  int[] anNodes = null;
  anNodes = sRegion.getCells();
  intVector regionCells = new intVector();
  intVector sideData = new intVector();
  int[] markers = new int[_nfld];
  int i;
  for (i=0; i<_nfld; i++) markers[i] = 0;
  for (i=0; i<anNodes.length; i++) markers[anNodes[i]] += 1;
  for (i=0; i<_nfld; i++) {
    if ( markers[i] > 0 ) {
     regionCells.append(i);
    }
    else
     sideData.append(i);
  }
  if ( fieldOnly ) regionCells = sideData;

  if ( regionCells.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));
  int regionIndex = addRegionCellList(regionName, regionCells.getArray(), iCount, false);
  regionCells.destroy(); regionCells = null;
  sideData.destroy();    sideData    = null;
  return(regionIndex);
 }

/**
 * Lists every boundary slot that no PAIR region covers, ordered by cell and slot. The running
 * counter k relies on slots being stored cell after cell, so that k equals _m2nc[i]+j.
 */
protected int addUnspecifiedBoundaryRegion(String regionName) throws RegionException
 {
   Region testRegion;
   int     i, j, k, ii;
   intVector cellData = new intVector();
   intVector sides    = new intVector();
   int[]  markers    = new int[_lengthNbrs];
   for (i=0; i<_lengthNbrs; i++) markers[i] = 0;
   for (i = 0; i < _regions.size(); i++) {
    testRegion = (Region)(_regions.elementAt(i));
    if ( testRegion.isTypePair() ) {
     int[] cells = testRegion.getCells();
     int[] sideData = testRegion.getSides();
     for (j=0; j<cells.length; j++) {
      ii = cells[j]; k = sideData[j];
      markers[_m2nc[ii]+k]++;
     }
    }
   }
   k = -1;

   for (i = 0; i < _nfld; i++) {
    for (j = 0; j < _m2nx[i]; j++) {
     k++;
     // Example: a cell with neighbours {3, a boundary node} adds nothing if some PAIR region holds
     // its slot 1, and adds the item (cell, 1) otherwise.
     if ( (_nbrs[k] >= _nfld) && (markers[k] == 0) ) {
      cellData.append(i);
      sides.append(j);
     }
    }
   }
   if ( cellData.size() < 1 )
	    throw new RegionException("No data for region PAIR " +  regionName, Region.getReportLocateCommand(regionName));
   int regionIndex =  addRegionPair(regionName, cellData.getArray(), sides.getArray(), false);
   cellData.destroy(); cellData = null;
   sides.destroy();    sides    = null;
   return(regionIndex);
  }

 /**
  * Dispatches to the PAIR form for boundary slots or to the LIST form for cells.
  */
 public int addUnspecifiedRegion(String regionName, boolean createBoundaryRegionFlag) throws RegionException
 {
  if ( createBoundaryRegionFlag ) return(addUnspecifiedBoundaryRegion(regionName));
  return(addUnspecifiedRegion(regionName));
 }

/**
 * Lists the field cells not held by any region other than PAIR regions, and always stores them
 * with fieldOnly true.
 */
protected int addUnspecifiedRegion(String regionName) throws RegionException
 {
  Region testRegion;
  int     i, j;
  intVector regionCells = new intVector();
  int[]    markers    = new int[_nfld];
  for (i=0; i<_nfld; i++) markers[i] = 0;
  for (i = 0; i < _regions.size(); i++) {
    testRegion = (Region)(_regions.elementAt(i));
    if ( ! testRegion.isTypePair() ) {
     int[] anNodes = testRegion.getCells();
     for (j=0; j<anNodes.length; j++) markers[anNodes[j]] += 1;
    }
  }
  for (i=0; i<_nfld; i++) {
    if ( markers[i] == 0 ) {
     regionCells.append(i);
    }
  }

  if ( regionCells.size() < 1 )
	   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex =  addRegionCellList(regionName, regionCells.getArray(), true, false);
  regionCells.destroy(); regionCells = null;
  return(regionIndex);
 }

/**
 * Works on face numbers from _nface rather than on slots, so an item is also removed when the
 * remove region names the same face from the neighbouring cell's side. Faces of the base region
 * are counted, faces of the remove region are zeroed, and each surviving face is emitted once, by
 * its first base item.
 */
public int addRegionsDifferencePair(String regionName,
							   Region baseRegion,
							   Region removeRegion,
                                                           boolean fieldOnly
                                                          ) throws RegionException
  {

  int i, k, ii;
  intVector cellData = new intVector(_nfld);
  intVector sidesData    = new intVector(_nfld);
  int[] cells1 = baseRegion.getCells();
  int[] cells2 = removeRegion.getCells();
  int[] sides1 = baseRegion.getSides();
  int[] sides2 = removeRegion.getSides();
  // One counter per face; _links is the face count.
  int[] tempNodes = new int[_links];
  for(i=0; i<_links; i++) tempNodes[i] = 0;
  for(i=0; i<cells1.length; i++) {
   ii       = cells1[i];
   k        = sides1[i];
   ii       = _m2nc[ii] + k;
   k        = _nface[ii];
   tempNodes[k]++;
  }
  for(i=0; i<cells2.length; i++) {
   ii       = cells2[i];
   k        = sides2[i];
   ii       = _m2nc[ii] + k;
   k        = _nface[ii];
   tempNodes[k] = 0;
  }
  for(i=0; i<cells1.length; i++) {
   ii       = cells1[i];
   k        = sides1[i];
   ii       = _m2nc[ii] + k;
   k        = _nface[ii];
   if ( tempNodes[k] > 0 ) {
	cellData.append(cells1[i]);
	sidesData.append(sides1[i]);
        // Zeroing after emitting drops later base items on the same face.
        tempNodes[k] = 0;
   }
  }
  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionPair(regionName, cellData.getArray(), sidesData.getArray(), false);
  cellData.destroy(); cellData = null;
  sidesData.destroy(); sidesData = null;
  cells1 = cells2 = tempNodes = null;
  sides1 = sides2 = null;
  return(regionIndex);
 }

 /**
  * Dispatches to the boundary-face or the LIST version of the cone.
  */
 public int addConeRegion(String regionName,
                          double[] data,
                          boolean fieldOnly,
                          boolean createBoundaryRegion)  throws RegionException
 {
  if ( createBoundaryRegion ) return(addConeBoundaryRegion(regionName, data));
  return(addConeRegion(regionName, data, fieldOnly));
 }

 /**
  * data layout: end point 1, end point 2, diameter at end 1, diameter at end 2, then optional
  * inner diameters at ends 1 and 2; all diameters are halved. A cell counts when its projection on
  * the axis lies between the ends and its distance from the axis lies between the linearly
  * interpolated inner and outer radii.
  */
 protected int addConeRegion(String regionName, double[] data, boolean fieldOnly) throws RegionException
 {
  intVector cellData = new intVector();

  double x0     = data[0];
  double y0     = data[1];
  double z0     = data[2];
  double x1     = data[3];
  double y1     = data[4];
  double z1     = data[5];
  double tol0   = data[6]/2; /* radius at endpoint 1 (x0, y0, z0) */
  double tol1   = data[7]/2; /* radius at endpoint 2 (x1, y1, z1) */
  // Without inner diameters the inner radius is a tiny negative number, so r ≥ inner always holds
  // and the cone is solid.
  double tol2 = -1e-100; /* inner radius at endpoint 1 */
  double tol3 = -1e-100; /* inner radius at endpoint 2 */

  if ( data.length > 8 ) tol2   = data[8]/2;
  if ( data.length > 9 ) tol3   = data[9]/2;

  double  xf = x1 - x0;
  double  yf = y1 - y0;
  double  zf = z1 - z0;
  double length_f = Math.sqrt( xf*xf+yf*yf+zf*zf);
  double xu, yu, zu;

  double   tol0i, tol1i;

  // An axis of near-zero length is rejected here, before it is used as a divisor below.
  if ( length_f < 1e-100 )
    throw new RegionException("Error in data for Locate CONE. Length too small.", false);

  xf = xf / length_f;
  yf = yf / length_f;
  zf = zf / length_f;

  // Example: axis from (0, 0, 0) to (0, 0, 10) with diameters 2 and 6 gives radii 1 and 3 and ts
  // 0.2. A cell at (1.5, 0, 5) has length 5, outer radius 2 and distance 1.5, so it is kept.
  double ts = (tol1 - tol0) / length_f;  /* factor to calculate tolerance along vector */
  double tt = (tol3 - tol2) / length_f;

  double  x, y, z, r, length;
  for (int i=0; i<_nfld; i++) {
    x        = _x[0][i];
    y        = _x[1][i];
    z        = _x[2][i];
    xu       = x - x0;
    yu       = y - y0;
    zu       = z - z0;
    length   = xf*xu + yf*yu + zf*zu;   /* distance along centerline vector */
    if ( (length >= 0.0) && (length <= length_f) ) {
      tol0i    = ts*length+tol0;
      tol1i    = tt*length+tol2;
      xu       = xu - length * xf;
      yu       = yu - length * yf;
      zu       = zu - length * zf;
      r    = Math.sqrt( xu*xu + yu*yu + zu*zu );
      if ( (r <= tol0i) && (r >= tol1i) ) cellData.append(i);
    }
  }

  if ( cellData.size() < 1 )
   throw new RegionException("No data for region LIST " +  regionName, Region.getReportLocateCommand(regionName));

  int regionIndex = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);

  cellData.destroy(); cellData = null;

  return(regionIndex);
 }


/**
 * Boundary version of the cone: unlike the polygon and surface boundary builders, every boundary
 * slot of a cell is tested at its node position, so a corner cell can contribute several items.
 */
protected int addConeBoundaryRegion(String regionName, double[] data) throws RegionException
 {
  intVector cellData = new intVector();
  intVector sides    = new intVector();

  double x0     = data[0];
  double y0     = data[1];
  double z0     = data[2];
  double x1     = data[3];
  double y1     = data[4];
  double z1     = data[5];
  double tol0   = data[6]/2; /* radius at endpoint 1 */
  double tol1   = data[7]/2; /* radius at endpoint 2 */
  double tol2 = -1e-100; /* inner radius at endpoint 1 */
  double tol3 = -1e-100; /* inner radius at endpoint 2 */

  if ( data.length > 8 ) tol2   = data[8]/2;
  if ( data.length > 9 ) tol3   = data[9]/2;

  double  xf = x1 - x0;
  double  yf = y1 - y0;
  double  zf = z1 - z0;
  double length_f = Math.sqrt( xf*xf+yf*yf+zf*zf);
  double xu, yu, zu;

  if ( length_f < 1e-100 )
    throw new RegionException("Error in data for Locate CONE. Length too small.", false);

  xf = xf / length_f;
  yf = yf / length_f;
  zf = zf / length_f;

  double ts = (tol1 - tol0) / length_f;  /* factor to calculate tolerance along vector */
  double tt = (tol3 - tol2) / length_f;

  double  r, length;
  double  tol0i, tol1i;
  double  xp, yp, zp;
  int p, j;
  int     nbrSize, nbrStart;
  int maxi  = _nfld - 1;
  for (int i=0; i<_nfld; i++) {
    nbrSize  = _m2nx[i];
    nbrStart = _m2nc[i];
    for (p=0; p<nbrSize; p++) {
      j  = _nbrs[nbrStart+p];
      if ( j > maxi ) {
	     xp   = _x[0][j];
	     yp   = _x[1][j];
	     zp   = _x[2][j];
	     xu   = xp - x0;
	     yu   = yp - y0;
	     zu   = zp - z0;
	     length = xf*xu + yf*yu + zf*zu;   /* distance along centerline vector */
	     if ( (length >= 0.0) && (length <= length_f) ) {
	       tol0i    = ts*length+tol0;
	       tol1i    = tt*length+tol2;
	       xu       = xu - length * xf;
	       yu       = yu - length * yf;
	       zu       = zu - length * zf;
	       r    = Math.sqrt( xu*xu + yu*yu + zu*zu );
           if ( (r <= tol0i) && (r >= tol1i) ) {
             cellData.append(i);
             sides.append(p);
	       }

	     }
	   }
      }
  }

  if ( cellData.size() < 1 )
	 throw new RegionException("No data for region CONE BOUNdary " +  regionName, Region.getReportLocateCommand(regionName));
	
  int regionIndex = addRegionPair(regionName, cellData.getArray(), sides.getArray(), false);
  cellData.destroy(); cellData = null;
  sides.destroy();    sides    = null;

  return(regionIndex);
 }

/**
 * Vertex-list selection as in addRegionPairFromVertexList, but only over the cells of a LIST
 * region and only for slots whose neighbour lies outside that region, boundary nodes included.
 */
public int addRegionPairFromVertexListAndSpecifiedRegion(String regionName, int[] vertices, int requiredHowManyVertices, String componentRegionName) throws RegionException
 {
  if ( (null == vertices) || (vertices.length < 1) )
	   throw new RegionException("ERROR creating PAIR from list of vertices and region list. No data. Region name: " + regionName, Region.getReportLocateCommand(regionName));

  Region sRegion = null;
  sRegion = getRegion(componentRegionName);
  boolean isNotList = !(sRegion.isTypeList());
  if ( isNotList ) throw new RegionException("ERROR creating PAIR from list of vertices and region list. Specified region is not of type LIST. "+componentRegionName, false);

  int i, j, k;
  int vMax;

  // Same vertex flagging and mapping as addRegionPairFromVertexList.
  int[] userVFlags = new int[_ncrn];
  for (i=0; i<_ncrn; i++) userVFlags[i] = 0;
  for (i=0; i<vertices.length; i++) {
   if ( _isVertexMapperRequired ) {
    Integer ruv = new Integer(vertices[i]);
    Integer acrv = (Integer)_mapUserVertex2acrVertex.get(ruv);
    if ( null == acrv )
     throw new RegionException("ERROR creating PAIR from list of vertices. Vertex data not found. Region name: " + regionName, Region.getReportLocateCommand(regionName));
    vMax = acrv.intValue();
   }
   else {
    vMax = vertices[i]-1;
    if ( (vMax < 0) || (vMax >= _ncrn) )
	   throw new RegionException("ERROR creating PAIR from list of vertices. Vertex data out of bounds. Region name: " + regionName, Region.getReportLocateCommand(regionName));
   }
   userVFlags[vMax] = 1;
  }
  // cellNodes is sized _nmax so that boundary node indices can be looked up; those entries stay 0
  // and therefore always count as outside.
  int[] cellNodes = new int[_nmax];
  for (i=0; i<_nmax; i++) cellNodes[i] = 0;
  int[] cellList = null;
  int cellListSize = 0;
  cellList = sRegion.getCells();
  cellListSize = sRegion.getNumberOfItems();
  for (i=0; i<cellListSize; i++)  cellNodes[cellList[i]] = 1;
  intVector cellData = new intVector(cellListSize);
  intVector sides    = new intVector(cellListSize);

  int cStart, cSize;
  int vStart, vSize;
  int cellType;
  int verticesPerFace;
  int foundVertices;
  int cell;
  int vertexI, vertexA;
  int includeFace;

  for (i = 0; i < cellListSize; i++) {
    cell = cellList[i];
    cSize  = _m2nx[cell];
    cStart = _m2nc[cell];
    vStart = _m2cx[cell];
    vSize  = _m2cc[cell];
    cellType = _m2tx[cell];
    if ( cellType > 5 )
           throw new RegionException("ERROR creating PAIR from list of vertices. Meshless type not yet supported for this operation. Region name: " + regionName, Region.getReportLocateCommand(regionName));
    for (j = 0; j<cSize; j++) {
      k = _nbrs[cStart + j];
      if ( cellNodes[k] == 0 ) {
    // Face j borders a node outside the specified region
      	verticesPerFace = _T2NV[cellType][j];
        foundVertices   = 0;
        for (vertexA = 0; vertexA < verticesPerFace; vertexA++) {
          vertexI = _T2FV[cellType][j][vertexA];
          vertexI = _lcrn[vSize + vertexI];
          foundVertices += userVFlags[vertexI];
	     }
        includeFace = 0;
        if ( 0 == requiredHowManyVertices )  {
         if ( verticesPerFace == foundVertices) includeFace = 1;
        }
        else if (foundVertices >= requiredHowManyVertices) includeFace = 1;

        if (includeFace > 0 ) {
         cellData.append(cell);
         sides.append(j);
        }
      }
    }
  }
  int regionIndex = addRegionPair(regionName, cellData.getArray(), sides.getArray(), false);

  cellNodes = null;
  cellData.destroy(); cellData = null;
  sides.destroy(); sides = null;

  return(regionIndex);
 }

 /**
  * Removes repeats from a source region. PAIR items are compared by face number from _nface, so
  * two items naming the same face from opposite cells collapse to the first; LIST and IJK window
  * sources keep the first occurrence of each cell, in source order.
  */
 public int addRegionUnique(String regionName, String sourceRegionName, boolean fieldOnly)
                                                               throws RegionException
 {
  Region sRegion = getRegion(sourceRegionName);
  if ( null == sRegion )
   throw new RegionException("ERROR creating region: " + regionName + " No source region: " + sourceRegionName, true);


  // Only PAIR, LIST and IJK window regions are accepted.
  boolean isNotList = !( sRegion.isTypePair() || sRegion.isTypeList() || sRegion.isTypeIJKWindow());
  if ( isNotList )
                throw new RegionException("ERROR creating region: " + regionName + " Bad source region: " + sourceRegionName + " not of type PAIR or LIST", true);

  int i, j, k, m;
  if ( sRegion.isTypePair() ) {
   int[] cells = sRegion.getCells();
   int[] sides = sRegion.getSides();
   intVector cellData = new intVector(cells.length);
   intVector pairData = new intVector(cells.length);
   // One byte flag per face, 0 until the face has been emitted.
   byte[] markerData = new  byte[_links];
   for (i=0; i<_links; i++) markerData[i] = 0;
   for (i = 0; i < cells.length; i++) {
    j = cells[i];
    k = sides[i];
    m = _m2nc[j] + k;
    m = _nbrs[m];
    // The face number of the item's slot decides whether the item is a repeat.
    k = _nface[_m2nc[j]+k];
    if ( markerData[k] < 1 ) {
     cellData.append(j);
     pairData.append(sides[i]);
    }
    markerData[k] = 1;
   }
   markerData = null;
   return(addRegionPair(regionName, cellData.getArray(), pairData.getArray(), false));
  }
   int[] cells = sRegion.getCells();
   intVector cellData = new intVector(cells.length);
   byte[] markerData = new  byte[_nfld];
   for (i=0; i<_nfld; i++) markerData[i] = 0;
   for (i = 0; i < cells.length; i++) {
    j = cells[i];
    if ( markerData[j] == 0 ) {
     cellData.append(j);
     markerData[j] = 1;
    }
   }
   markerData = null;
   return(addRegionCellList(regionName, cellData.getArray(), fieldOnly, false));
 }


 /**
  * Shallow-clones a PAIR, LIST or IJK window region under the new name, sets its fluid or solid
  * value on the clone and appends it.
  */
 public int addRegionFluidOrSolid(String regionName, String sourceRegionName, int fluidOrSolid, boolean fieldOnly)
                                                               throws RegionException
 {
  Region sRegion = getRegion(sourceRegionName);
  if ( null == sRegion )
   throw new RegionException("ERROR creating region: " + regionName + " No source region: " + sourceRegionName, true);
  boolean isNotList = !( sRegion.isTypePair() || sRegion.isTypeList() || sRegion.isTypeIJKWindow());
  if ( isNotList )
   throw new RegionException("ERROR creating region: " + regionName + " Bad source region: " + sourceRegionName + " not of type PAIR or LIST", true);

  Region tRegion = sRegion.ShallowClone(this, null, regionName);
  tRegion.setFluidOrSolid(fluidOrSolid);
  return(addRegion(tRegion));
 }


/**
 * Builds a RegionInjectionType from the names and data and clones the source region around it; the
 * clone call receives sourceRegionName, while regionName reaches only the RegionInjectionType
 * constructor.
 */
public int addRegionInjection(String regionName, String sourceRegionName, double[] data)  throws RegionException
 {
  Region sRegion = getRegion(sourceRegionName);
  if ( null == sRegion )
   throw new RegionException("ERROR creating region: " + regionName + " No source region: " + sourceRegionName, true);
  Region rT = new RegionInjectionType(_n23d, regionName, sourceRegionName, data);
  Region tRegion = sRegion.ShallowClone(this, rT, sourceRegionName);
  return(addRegion(tRegion));
 }

/**
 * Replaces each item of a PAIR region with the cell and side that getMatchingCellAndSide returns
 * for it. If any item's neighbour is a boundary node, the whole build is refused before any
 * mapping.
 */
public int addRegionComplimentary(String regionName, String sourceRegionName)
                                                               throws RegionException
 {
  Region sRegion = getRegion(sourceRegionName);
  if ( (null == sRegion) || (!sRegion.isTypePair()) )
   throw new RegionException("ERROR creating region: " + regionName + " No source region: " + sourceRegionName, true);
  int i, j, k, pos, kg;
  int[] cells  = sRegion.getCells();
  int[] sides  = sRegion.getSides();
  int    touchesBoundary;
  touchesBoundary = 0;
  for (i = 0; i < cells.length; i++) {
   j 	 = cells[i];
   k     = sides[i];
   pos   = _m2nc[j] + k;
   kg    = _nbrs[pos];
   if ( kg >= _nfld ) {
    touchesBoundary = 1;
   }
  }
  if ( touchesBoundary > 0 )
   throw new RegionException("ERROR creating region: " + regionName + " Source region: " + sourceRegionName + " touches exterior boundary.", false);
  try {
   int[] data = new int[2];
   int[] cellData = new int[cells.length];
   int[] sideData = new int[cells.length];
   for (i = 0; i < cells.length; i++) {
    j = cells[i];
    k = sides[i];
    // getMatchingCellAndSide fills data[0] and data[1], which become the new item's cell and side.
    getMatchingCellAndSide(data, j, k);
    j = data[0];
    k = data[1];
    cellData[i] = j;
    sideData[i] = k;
   }
   data = null;
   return(addRegionPair(regionName, cellData, sideData, false));
  }
  catch (AcrException ae) {
   throw new RegionException(ae.getMessage(), false);
  }
 }

/**
 * Delegates to Periodic.makePeriodicBoundary with the target and source items; the trailing 3 is
 * passed as given, and the new region is appended directly.
 */
public int makePeriodicBoundary(int[] targetCell,
                                                                 int[] targetSideData,
				                                                 int[] sourceCell,
                                                                 int[] sourceSideData) throws AcrException
 {
  Region per = Periodic.makePeriodicBoundary( _n23d, this, targetCell, targetSideData,
                                                           sourceCell, sourceSideData, 3 );
  _regions.add(per);
  return(_regions.size()-1);
 }

 /**
  * Same as the four-array form, with approximationTolerance passed on to Periodic.
  */
 public int makePeriodicBoundary(int[] targetCell,
                                                                 int[] targetSideData,
				                                                 int[] sourceCell,
                                                                 int[] sourceSideData,
                                                                 double approximationTolerance) throws AcrException
 {
  Region per = Periodic.makePeriodicBoundary( _n23d, this, targetCell, targetSideData,
                                                           sourceCell, sourceSideData,
						                                                      approximationTolerance, 3 );
  _regions.add(per);
  return(_regions.size()-1);
 }

/**
 * Builds the periodic region from a file through Periodic; an IOException while reading propagates
 * unchanged.
 */
public int addPeriodicFromFile(String regionName, String filePathName) throws AcrException, IOException {
  Region per = Periodic.makePeriodicBoundary( regionName, filePathName, _n23d, this);
  _regions.add(per);
  return(_regions.size()-1);
 }

/**
 * File form that also passes approximationTolerance to Periodic.
 */
public int addPeriodicFromFile(String regionName, String filePathName, double approximationTolerance) throws AcrException, IOException {
  Region per = Periodic.makePeriodicBoundary( regionName, filePathName, _n23d, this, approximationTolerance);
  _regions.add(per);
  return(_regions.size()-1);
 }

/**
 * Pairs the items of two PAIR regions greedily by nearest position and builds a periodic region
 * from the pairs. Returns {index of the periodic region, index of a PAIR of leftover items or -1}.
 * Regions of unequal size, or an empty first region, are accepted only with forceCreation.
 */
public int[] addCyclicPeriodicBoundary(double approximationTolerance,
                                                                      String  region1,
                                                                      String  region2,
                                                                      boolean forceCreation,
                                                                      String  pairEnclosedName)  throws
                                                                               AcrInfoException,
                                                                               AcrErrorException,
				                                                               RegionException
 {
  int[] ret = null;
  Region runRegion = getRegion(region1);
  Region rstRegion = getRegion(region2);
  if ( ! (runRegion.isTypePair() && rstRegion.isTypePair()) )
                throw new AcrErrorException("ERROR creating PERIOdic boundary. Input regions have to be of type PAIR.");
  int runSize  = runRegion.getNumberOfItems();
  int rstSize  = rstRegion.getNumberOfItems();
  if ( (runSize < 1) || (runSize != rstSize) )
   if ( ! forceCreation )
    throw new AcrInfoException("Unequally sized regions. Cannot add PERIodic boundary.");
  // The smaller region is the target, and each of its items takes the nearest unused item of the
  // larger one. swapFlag later restores the argument order so that region1's items are always
  // passed first to makePeriodicBoundary.
  boolean  swapFlag    = (rstSize<runSize);
  int[] targetCell     = (runSize <= rstSize) ? runRegion.getCells() : rstRegion.getCells();
  int[] targetSideData = (runSize <= rstSize) ? runRegion.getSides() : rstRegion.getSides();
  int[] sourceCell     = (runSize <= rstSize) ? rstRegion.getCells() : runRegion.getCells();
  int[] sourceSideData = (runSize <= rstSize) ? rstRegion.getSides() : runRegion.getSides();
  int lowSize = Math.min(runSize, rstSize);
  int highSize = Math.max(runSize, rstSize);
  
  int[] matchedCell = new int[lowSize];
  int[] matchedSide = new int[lowSize];
  int[] sourceUsed  = new int[highSize];
  int cell, side, pos, node, sourceNode;
  int tCell, tSide;
  int lowIndex;
  int i, j, k, ii, nn, nnn, m;
  double xRun, rRun;
  double x, r, dx, dr, distance, lowestDistance;
  for (i=0; i<highSize; i++) sourceUsed[i] = 0;
  for (i = 0; i<lowSize; i++ ) {
   lowestDistance = Double.MAX_VALUE;
   tCell  = -1; tSide  = -1; lowIndex = -1;
   cell   = targetCell[i];
   side   = targetSideData[i];
   pos    = _m2nc[cell]+side;
   node   = _nbrs[pos];
   // Positions compare getX and the value r returns for the node across each slot; the distance
   // stays squared, since only its ordering matters.
   xRun   = getX()[node];
   rRun   = r(node); 
   for (j = 0; j<highSize; j++)  {
    ii  = sourceCell[j];
    k   = sourceSideData[j];
    m   = _m2nc[ii]+k;
    if ( 0 == sourceUsed[j] ) {
     sourceNode  = _nbrs[m];
     x        = getX()[sourceNode];
     r        = r(sourceNode);
     dx       = x - xRun;
     dr       = r - rRun;
     distance = dx*dx + dr*dr;
     // Strict < sends ties to the earliest unused source item, and the outcome depends on the
     // target order. Example: target node (x 1, value 2), sources (1, 2.1) and (0, 2): squared
     // distances 0.01 and 1, so the first is taken.
     if ( distance < lowestDistance ) {
      lowestDistance = distance;
      tCell        = ii;
      tSide        = k;
      lowIndex     = j;
     }
    }
   }
   sourceUsed[lowIndex]= 1;
   matchedCell[i]   = tCell;
   matchedSide[i]   = tSide;
  }
  nnn = 0;
  for (j = 0; j < sourceUsed.length; j++) if ( sourceUsed[j] == 0 ) nnn++;
  // Each target item marks exactly one source entry, so the unused count must equal highSize −
  // lowSize.
  if ( nnn != highSize - lowSize ) {
   throw new AcrErrorException("Error creating PERIodic. Cannot collect left over pairs.");
  }
  int[] rCell = null;
  int[] rSide = null;
  int    rSize;
  if ( nnn > 0 ) {
   rSize  = nnn;
   rCell  = new int[rSize];
   rSide  = new int[rSize];
   j = 0;
   for (i = 0; i < sourceUsed.length; i++)  {
    if ( sourceUsed[i] == 0 ) {
     rCell[j] = sourceCell[i];
     rSide[j] = sourceSideData[i];
     j++;
    }
   }
  }

  sourceUsed = null;
  Periodic per = ( swapFlag ) ?
    Periodic.makePeriodicBoundary(_n23d, this, matchedCell, matchedSide, targetCell, targetSideData, approximationTolerance, 3) :
    Periodic.makePeriodicBoundary(_n23d, this, targetCell, targetSideData, matchedCell, matchedSide, approximationTolerance, 3);
  _regions.add(per);
  nn = _regions.size()-1;
  ii = -1;
  // Leftover items of the larger region go into a PAIR named pairEnclosedName only when there are
  // any.
  if ( nnn > 0 )  ii = addRegionPair( pairEnclosedName, rCell, rSide, false); 
  ret = new int[]{nn, ii};
  return(ret);
 }

/**
 * For each matched item, takes the nodes across both of its slots and lists those cells in
 * ascending order without repeats, always with fieldOnly true.
 */
public int createListInbetweenMatchedPair(String matchedPairName, String regionName)  throws
                                                                               AcrInfoException,
                                                                               AcrErrorException,
				                                                               RegionException
 {
  Region sRegion = getRegion(matchedPairName);
  if ( ! (sRegion.isTypeMatchedPair()) )
                throw new AcrErrorException("ERROR creating LIST inbetween Matched Region. Input regions not of type Matched PAIR.");
  int nn = sRegion.getNumberOfItems();
  int[] cells0 = sRegion.getCells();
  int[] cells1 = sRegion.getCells2();
  int[] sides0 = sRegion.getSides();
  int[] sides1 = sRegion.getSides2();
  int[] listCells = new int[_nfld];
  Arrays.fill(listCells, 0);
  int i, j, k, m;
  for (i=0; i<nn; i++) {
   j = cells0[i];
   k = sides0[i];
   int first = _m2nc[j] + k;
   j = cells1[i];
   k = sides1[i];
   int second = _m2nc[j] + k;
   m = _nbrs[first];
   j = _nbrs[second];
   // Both nodes must be field cells; an item facing a boundary node on either side adds nothing.
   if ( (m < _nfld) && (j < _nfld) ) { 
    listCells[m]++;
    listCells[j]++;
   }
  }
  nn = 0;
  for (i=0; i<_nfld; i++) if ( listCells[i] > 0) nn++;
  // An empty result raises AcrInfoException rather than RegionException.
  if ( nn < 1 ) throw new AcrInfoException("Error creating LIST: No data");
   int cellSize = nn;
   int[] cellData = new int[cellSize];
   nn = 0;
   for (i=0; i<_nfld; i++)  {
    if ( listCells[i] > 0 ) {
     cellData[nn] = i;
     nn++;
    }
   }
   return(addRegionCellList(regionName, cellData, true, false));
 }

 /**
  * Same greedy nearest matching as addCyclicPeriodicBoundary, but the distance uses only the y and
  * z coordinates of the nodes across the slots, so x offsets are ignored. The result goes to
  * addRegionMatchedList with pair1's items first.
  */
 public int addMatchedPair(String matchedPairName, String pair1Name, String pair2Name)  throws
                                                                               AcrInfoException,
                                                                               AcrErrorException,
				                                                               RegionException
 {

  Region     runRegion = getRegion(pair1Name);
  Region     rstRegion = getRegion(pair2Name);
  if ( ! (runRegion.isTypePair() && rstRegion.isTypePair()) )
                throw new AcrErrorException("ERROR creating Matched Region. Input regions have to be of type PAIR.");
  int runSize  = runRegion.getNumberOfItems();
  int rstSize  = rstRegion.getNumberOfItems();
  boolean  swapFlag    = (rstSize<runSize);
  int[] runCell     = (runSize <= rstSize) ? runRegion.getCells() : rstRegion.getCells();
  int[] runSideData = (runSize <= rstSize) ? runRegion.getSides() : rstRegion.getSides();
  int[] rstCell     = (runSize <= rstSize) ? rstRegion.getCells() : runRegion.getCells();
  int[] rstSideData = (runSize <= rstSize) ? rstRegion.getSides() : runRegion.getSides();
  int lowSize = Math.min(runSize, rstSize);
  int highSize = Math.max(runSize, rstSize);
  
  int[] matchedCell     = new int[lowSize];
  int[] matchedSideData = new int[lowSize];
  int[] sourceUsed  = new int[highSize];
  int cell, side, pos, node, sourceNode;
  int tCell, tSide;
  int lowIndex;
  int i, j, k, ii, m;
  double xRun, rRun;
  double x, r, dx, dr, distance, lowestDistance;
  for (i=0; i<highSize; i++) sourceUsed[i] = 0;
  for (i = 0; i<lowSize; i++ ) {
   lowestDistance = Double.MAX_VALUE;
   tCell  = -1; tSide  = -1; lowIndex = -1;
   cell   = runCell[i];
   side   = runSideData[i];
   pos    = _m2nc[cell]+side;
   node   = _nbrs[pos];
   xRun   = getY()[node];
   rRun   = getZ()[node];
   for (j = 0; j<highSize; j++)  {
    ii  = rstCell[j];
    k   = rstSideData[j];
    m   = _m2nc[ii]+k;
    if ( 0 == sourceUsed[j] ) {
     sourceNode  = _nbrs[m];
     x        = getY()[sourceNode];
     r        = getZ()[sourceNode];
     dx       = x - xRun;
     dr       = r - rRun;
     distance = dx*dx + dr*dr;
     if ( distance < lowestDistance ) {
      lowestDistance = distance;
      tCell        = ii;
      tSide        = k;
      lowIndex     = j;
     }
    }
   }
   sourceUsed[lowIndex]= 1;
   matchedCell[i]   = tCell;
   matchedSideData[i]   = tSide;
  }
  sourceUsed = null;
  Object obj = null;
  obj = ( swapFlag ) ?
    addRegionMatchedList(matchedPairName, matchedCell, matchedSideData, runCell, runSideData) :
    addRegionMatchedList(matchedPairName, runCell, runSideData, matchedCell, matchedSideData);
  return(((Integer)obj).intValue());
 }

 /**
  * Looks up the named variable and delegates; fails early when no archive is loaded.
  */
 public int addRegionCellListFromSolutionVariable(  String regionVariableName,
                                                    String regionName,
		                                    double lowRange,
		                                    double highRange,
		                                    boolean fieldOnly)  throws AcrException, RegionException
 { 
  if (getNumberOfArchives() < 1)
   throw new AcrException("addRegionCellListFromSolutionVariable: Error: No solution loaded.");
  Variable var = getVariable(regionVariableName);
  return(addRegionCellListFromSolutionVariable(var, regionName, lowRange, highRange, fieldOnly)); 
 }
 
 /**
  * Same as the named form, but the variable is taken from the given archive and time index.
  */
 public int addRegionCellListFromSolutionVariable(  int archiveIndex, int timeIndex, String regionVariableName,
                                                    String regionName,
		                                    double lowRange,
		                                    double highRange,
		                                    boolean fieldOnly)  throws AcrException, RegionException
 {  
  if (getNumberOfArchives() < 1)
  throw new AcrException("addRegionCellListFromSolutionVariable: Error: No solution loaded.");
  Variable var = getVariable(archiveIndex, timeIndex, regionVariableName);
  return(addRegionCellListFromSolutionVariable(var, regionName, lowRange, highRange, fieldOnly)); 
 }

 /**
  * Keeps field cells whose value satisfies (value − lowRange)(highRange − value) ≥ 0, which is
  * inclusive and doesn't depend on the order of the bounds. Example: low 5, high 1, value 3 gives
  * (−2)(−2) = 4 and is kept; value 6 gives (1)(−5) < 0 and is not.
  */
 public int addRegionCellListFromSolutionVariable(  Variable v,
                                                    String regionName,
		                                    double lowRange,
		                                    double highRange,
		                                    boolean fieldOnly)  throws AcrException, RegionException
 {
  if (getNumberOfArchives() < 1)
    throw new AcrException("addRegionCellListFromSolutionVariable: Error: No solution loaded.");
  int index;
  double value;
  intVector cellData = new intVector( (int)(0.5*v.length() ));

  // Only the first _nfld values are read, so boundary node values never select anything.
  for ( index = 0; index < _nfld; index++) {
   value = v.getDoubleValue(index);
   if ( ( value - lowRange)*(highRange-value) >= 0 )
    cellData.append(index);
  }
  // An empty selection raises AcrException here, before any region is built.
  if ( cellData.size() < 1 ) {
   throw new AcrException(new String().concat("No data to add region: ").concat(regionName));
  }
  int regionIndex = addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);
  cellData.destroy(); cellData = null;
  return(regionIndex);
 }
 
 /**
  * Order matters: NewThisTo3D sets the 3D sizes and connectivity that ExtrudeTo3D_xyz needs to
  * place coordinates, and ExtendLocates needs the new neighbour counts to build the z-face
  * regions. kmax gives kmax-2 cell layers.
  */
 public DataSet ExtrudeTo3D(double zmin, double zmax, int kmax) throws AcrException {

  if ( is3D() ) throw new AcrException("ERROR: Cannot Extrude/Sweep 3D Dataset.");
  DataSet2 ds3 = NewThisTo3D(kmax);
  ds3.ExtrudeTo3D_xyz(this, zmin, zmax, kmax);
  ds3.ExtendLocates(this, kmax);
  return ds3; 
 }

 /**
  * Same sequence for a revolved sweep; RevolveTo3D_2 as written in this class throws after the
  * connectivity is built.
  */
 public DataSet RevolveTo3D(double thetamin1, double deltaTheta1, int inumber, int kmax) throws AcrException {
  if ( is3D() ) throw new AcrException("ERROR: Cannot Revolve/Sweep 3D Dataset.");
  DataSet2 ds3 = NewThisTo3D(kmax);
  ds3.RevolveTo3D_2(this, thetamin1, deltaTheta1, inumber, kmax);
  ds3.ExtendLocates(this, kmax);
  return ds3; 
 }

 /**
  * Structured sources get a StructuredDataSet sized by _imax, _jmax and kmax, whose connectivity
  * comes from its create calls; unstructured sources pass on _istr and _ngeo and get their
  * connectivity from ExtendConnectivity. _mtype is a new array, so every node of the result has
  * material type 0.
  */
 private DataSet2 NewThisTo3D(int kmax) throws AcrException  {

   DataSet2 newDS3D = null;
   if ( isStructured() ) {
    newDS3D = new StructuredDataSet(3, _ngeo, _imax, _jmax, kmax);
    newDS3D.createNCORN();
    newDS3D.createNBRS();
    newDS3D.createNFACE();
    newDS3D.createLINK();
   } 
   else  {
    newDS3D = new UnstructuredDataSet( 3, _istr, _ngeo);
    newDS3D.ExtendConnectivity(this, kmax);
   } 
   newDS3D._mtype = new int[newDS3D._nmax];
   return newDS3D;
  }
 
 /**
  * Stacks kmax-2 copies of the 2D cells between kmax-1 vertex layers. Cell i of layer k becomes i
  * + k·oldn, 2D boundary node n of layer k becomes n − oldn + k·nchunk + _nfld, and the bottom and
  * top cap nodes follow at nb1 + i and nb2 + i. Each 3D cell keeps its 2D slots first and then
  * adds a slot below and a slot above.
  */
 protected void ExtendConnectivity(DataSet source2D, int kmax) throws AcrException{

  // kmax 3 passes this check and gives a single cell layer.
  if (kmax < 3) 
	throw new AcrException("Unable to make 3D dataset. kmax should be > 3");

  int[][] project = { {3,0}, {1,2}, {0,1}, {2,3} }; // lower-layer vertex pair of each side face of a hexahedron
  int i, j, k, l;
  int m, n;

  int  sizek = kmax-2;
  int  newk  = kmax-1;
  int  oldn    = source2D.getNFLD();
  int  oldm    = source2D.getNMAX();
  int  oldCorn = source2D.getNumberOfVertices();
  source2D.getLINKS();

  int[] oldM2TType = source2D.getM2TX();

  _n23d     = 3;
  _nfld = oldn*sizek;
  // The node total counts field cells, one ring of side boundary nodes per layer and two caps.
  // Example: oldn 10, oldm 14, kmax 5 give sizek 3, _nfld 30, _nmax 14·3 + 20 = 62, nb1 42 and nb2
  // 52.
  _nmax = oldm*sizek + 2*oldn;
  _ncrn = oldCorn*newk;

  intVector[] newLCRN  = new intVector[_nfld];
  intVector[] newNBRS  = new intVector[_nfld];
  intVector[] newNFACE = new intVector[_nfld];

  intVector[] oldLcrn = new intVector[oldn];
  intVector[] oldNBRS = new intVector[oldn];

  // Only the vertex and neighbour lists are used afterwards; the third array is filled and then
  // dropped.
  source2D.ConvertToIntVectorArray(oldLcrn, oldNBRS, new intVector[oldn]);

  int lastk      = sizek - 1;
  int nchunk     = oldm - oldn;          // boundary nodes per 2D layer
  int nb1        = sizek*nchunk + _nfld; // first node of the bottom boundary
  int nb2        = nb1 + oldn;           // first node of the top boundary

  _m2tx = new int[_nfld];  
  int istrs = _istr; // hold original _istr

  for (k = 0; k < sizek; k++)  {
   int kUp   = k + 1;
   int kDown = k - 1;
   for (i = 0; i < oldn; i++) {
    l = i+k*oldn;
    int sizeLcrn = oldLcrn[i].size();
    int sizeNBRS = oldNBRS[i].size();
    newLCRN[l]   = new intVector(2*sizeLcrn);
    newNBRS[l]   = new intVector(sizeNBRS+2);
    newNFACE[l]  = new intVector(sizeNBRS+2);
    // 2D type 0 maps to 4, 1 to 5 and 6 to 7; type 6 also raises the stored _istr to at least 5,
    // and any other type aborts.
    if ( 0 == oldM2TType[i] ) _m2tx[l] = 4;
    else if ( 1 == oldM2TType[i] ) _m2tx[l] = 5;
    else if ( 6 == oldM2TType[i] ) {
     _m2tx[l] = 7;
     istrs   = Math.max(istrs, 5);
    }
    else 
     throw new AcrException("ERROR: ExtendedConnectivity: unknown cell type at: " +(i+1)+" :: "+oldM2TType[i]); 
    // Entries start at -1 and are all overwritten in the loops that follow.
    for (j = 0; j < 2*sizeLcrn; j++) newLCRN[l].append( -1);
    for (j = 0; j < sizeNBRS+2; j++)  {
     newNBRS[l].append(-1);
     newNFACE[l].append(-1);
    }
    // vertices of the lower and the upper layer
    for (j = 0; j < sizeLcrn; j++) {
     n = oldLcrn[i].get(j);
     // Lower-layer vertices fill the first half of the vertex list and upper-layer vertices the
     // second, each shifted by its layer times oldCorn.
     newLCRN[l].set(n + k*oldCorn, j);
     newLCRN[l].set(n + kUp*oldCorn, j+sizeLcrn);
    }
    for (j = 0; j < sizeNBRS; j++) {
     n = oldNBRS[i].get(j);
     // Continuing the example: in layer 1, 2D field neighbour 5 becomes 15 and 2D boundary node 11
     // becomes 11 − 10 + 4 + 30 = 35.
     if ( n < oldn ) newNBRS[l].set(n+k*oldn, j);
     else            newNBRS[l].set(n - oldn + k*nchunk + _nfld, j);
    }
    // neighbours below and above
    n = ( 0 == k ) ? i + nb1 : i + kDown*oldn;
    // In the example, cell 2 gets cap node 44 below in layer 0 and cap node 54 above in layer 2.
    newNBRS[l].set(n, sizeNBRS);
    n = ( lastk == k ) ? i + nb2 : i + kUp*oldn;
    newNBRS[l].set(n, sizeNBRS+1);
   }
  }

  // number the faces; a face shared with a lower node takes that node's number
  m = 0;
  // A slot to a higher-numbered node opens a new face number, and a slot to a lower node copies
  // the number its neighbour gave the reverse slot. Lower nodes are handled first, so that number
  // is already set; boundary nodes are above every field cell and always open new numbers.
  for (i = 0; i<_nfld; i++) {
   int nSize = newNBRS[i].size();
   for (j = 0; j < nSize; j++) {
    n = newNBRS[i].get(j);
    if ( n > i  ) {
     newNFACE[i].set(m, j);
     m++;
    }
    else {
     int found = 0;
     int otherSize = newNBRS[n].size();
     for (k = 0; k < otherSize; k++) {
      if ( newNBRS[n].get(k) == i ) {
       found = 1;
       newNFACE[i].set(newNFACE[n].get(k), j);
      }
     }
     if ( 0 == found )
      System.err.println("Error matching neighboring faces. ExtendConnectivity.");
    }
   }
  }
  // _links becomes the total face count, which sizes the face-to-vertex lists.
  _links = m;
  intVector[] newLINK = new intVector[_links];
  for (i = 0; i<_links; i++) newLINK[i] = new intVector();
  int i0, i1, i2, i3;
  for (i = 0; i < _nfld; i++) {
   int nSize = newNBRS[i].size();
   int lSize = newLCRN[i].size();
   int mSize = lSize/2;
   int oldmSize  = nSize - 2;
   // Cells with six slots and eight vertices take side-face corners from the project table; other
   // cells take side j between vertices j−1 and j, wrapping to the last vertex at j = 0.
   boolean isHex = 6 == nSize && 8 == lSize;
   // A layer must have as many vertices as side slots, or the side-face corner lookup would not
   // line up.
   if ( mSize != oldmSize )
    throw new RuntimeException("Bad connectivity: Creating L2VT.");
   for (j = 0; j<oldmSize; j++) {
    // Each side face is written once, from the lower-numbered cell, or from the cell itself when
    // the neighbour is a boundary node.
    if ( newNBRS[i].get(j) >= i ) {
     if ( isHex )  {
      m = project[j][0];
      n = project[j][1];
     }
     else {
      m = ( 0 == j ) ? mSize-1 : j-1;
      n = j;
     }
     // Side-face corners run lower m, lower n, upper n, upper m.
     i0 = newLCRN[i].get(m);
     i1 = newLCRN[i].get(n);
     i2 = newLCRN[i].get(n+mSize);
     i3 = newLCRN[i].get(m+mSize);
     l = newNFACE[i].get(j);
     newLINK[l].append(i0);
     newLINK[l].append(i1);
     newLINK[l].append(i2);
     newLINK[l].append(i3);
    }
   }
   // The bottom face lists the lower-layer vertices in reverse order and the top face the
   // upper-layer vertices in forward order, so the two faces are written with opposite winding.
   if ( newNBRS[i].get(oldmSize) > i ) {
    l = newNFACE[i].get(oldmSize);
    for (j = mSize-1; j>=0; j--) {
     n = newLCRN[i].get(j);
     newLINK[l].append(n);
    }
   }
   if ( newNBRS[i].get(oldmSize+1) > i ) {
    l = newNFACE[i].get(oldmSize+1);
    for (j = mSize; j<lSize; j++) {
     n = newLCRN[i].get(j);
     newLINK[l].append(n);
    }
   }
  }
   // process postprocessingMesh for faces
   int numberOfPostprocessingElements = source2D.getNumberOfPostprocessingElements();
   // Each postprocessing triangle, three node numbers, becomes six-entry records per layer: kmax-3
   // records between neighbouring cell layers, then one from the bottom cap to layer 0, then one
   // from the last layer to the top cap, kmax-1 records in all.
   if ( numberOfPostprocessingElements > 0 ) {
    int[] postprocessingMesh = source2D.getPostprocessingMesh();
    _ntriangles = numberOfPostprocessingElements*(kmax-1);
    _triangleList = new int[_ntriangles*6];
    int[] triangleData = _triangleList;
    for (i=0; i<(_ntriangles*6); i++)  triangleData[i] = -1;

    // interior layers
    for (k=1; k<(kmax-2); k++) {
     int kDown = k - 1;
     for (i=0; i<numberOfPostprocessingElements; i++) {
      m = i + kDown*numberOfPostprocessingElements;
      for (j=0; j<3; j++) {
       int o = postprocessingMesh[3*i+j];
       // Field numbers move by oldn per layer and 2D boundary numbers by nchunk, matching the node
       // numbering above.
       int lower = o < oldn ? o + kDown*oldn : o - oldn + kDown*nchunk + _nfld;
       int upper = o < oldn ? o + k*oldn     : o - oldn + k*nchunk + _nfld;
       triangleData[j + 6*m]     = lower;
       triangleData[j + 6*m + 3] = upper;
      }
     }
    }

    // bottom layer
    l = numberOfPostprocessingElements*(kmax-3);
    for (i=0; i<numberOfPostprocessingElements; i++) {
     int t  = i + l;
     int p0 = postprocessingMesh[3*i];
     int p1 = postprocessingMesh[3*i+1];
     int p2 = postprocessingMesh[3*i+2];

     int c0 = p0 < oldn ? p0 : p0 - oldn + _nfld;
     int c1 = p1 < oldn ? p1 : p1 - oldn + _nfld;
     int c2 = p2 < oldn ? p2 : p2 - oldn + _nfld;

     // Caps exist only above 2D field nodes. A corner on a 2D boundary node gets -1 and is
     // replaced by another corner's cap, and if all three corners are boundary nodes they all take
     // c0. Example: p0 on the boundary with p1 and p2 field nodes makes b0 equal b1.
     int b0 = p0 < oldn ? p0 + nb1 : -1;
     int b1 = p1 < oldn ? p1 + nb1 : -1;
     int b2 = p2 < oldn ? p2 + nb1 : -1;

     if ( b0 < 0 && b1 < 0 && b2 < 0 ) {
      b2 = c0;
      b1 = c0;
      b0 = c0;
     }
     else if ( b0 < 0 && b1 < 0 ) {
      b1 = b2;
      b0 = b2;
     }
     else if ( b0 < 0 && b2 < 0 ) {
      b2 = b1;
      b0 = b1;
     }
     else if ( b1 < 0 && b2 < 0 ) {
      b2 = b0;
      b1 = b0;
     }
     else if ( b0 < 0 ) b0 = b1;
     else if ( b1 < 0 ) b1 = b2;
     else if ( b2 < 0 ) b2 = b0;

     triangleData[t*6]   = b0;
     triangleData[t*6+1] = b1;
     triangleData[t*6+2] = b2;
     triangleData[t*6+3] = c0;
     triangleData[t*6+4] = c1;
     triangleData[t*6+5] = c2;
    }

    // top layer
    l = numberOfPostprocessingElements*(kmax-2);
    // kTop is the last cell layer, sizek − 1.
    int kTop = kmax - 3;
    for (i=0; i<numberOfPostprocessingElements; i++) {
     int t  = i + l;
     int p0 = postprocessingMesh[3*i];
     int p1 = postprocessingMesh[3*i+1];
     int p2 = postprocessingMesh[3*i+2];

     int c0 = p0 < oldn ? p0 + kTop*oldn : p0 - oldn + kTop*nchunk + _nfld;
     int c1 = p1 < oldn ? p1 + kTop*oldn : p1 - oldn + kTop*nchunk + _nfld;
     int c2 = p2 < oldn ? p2 + kTop*oldn : p2 - oldn + kTop*nchunk + _nfld;

     int b0 = p0 < oldn ? p0 + nb2 : -1;
     int b1 = p1 < oldn ? p1 + nb2 : -1;
     int b2 = p2 < oldn ? p2 + nb2 : -1;

     if ( b0 < 0 && b1 < 0 && b2 < 0 ) {
      b2 = c0;
      b1 = c0;
      b0 = c0;
     }
     else if ( b0 < 0 && b1 < 0 ) {
      b1 = b2;
      b0 = b2;
     }
     else if ( b0 < 0 && b2 < 0 ) {
      b2 = b1;
      b0 = b1;
     }
     else if ( b1 < 0 && b2 < 0 ) {
      b2 = b0;
      b1 = b0;
     }
     else if ( b0 < 0 ) b0 = b1;
     else if ( b1 < 0 ) b1 = b2;
     else if ( b2 < 0 ) b2 = b0;

     triangleData[t*6]   = b0;
     triangleData[t*6+1] = b1;
     triangleData[t*6+2] = b2;
     triangleData[t*6+3] = c0;
     triangleData[t*6+4] = c1;
     triangleData[t*6+5] = c2;
    }
   }

   // Flattens the per-cell vectors into packed arrays in cell order; _m2nx and _m2cx receive
   // counts, and _m2nc and _m2cc are not assigned here.
   _lengthLcrn = 0;
   _lengthNbrs = 0;
   for (i=0; i<_nfld; i++) {
    _lengthNbrs += newNBRS[i].size(); 
    _lengthLcrn += newLCRN[i].size();
   }	

   _m2cx = new int[_nfld];
   _m2nx = new int[_nfld];
   _lcrn = new int[_lengthLcrn];
   _nbrs = new int[_lengthNbrs];
   _nface= new int[_lengthNbrs];

   int i0ndx = 0;
   int i1ndx = 0;

   for (i=0; i<_nfld; i++) {
    int nSize = newNBRS[i].size();
    _m2nx[i] = nSize;
    for (j=0; j<nSize; j++) { // set nbrs and nface
     _nbrs[i0ndx]  = newNBRS[i].get(j);
     _nface[i0ndx] = newNFACE[i].get(j);
     i0ndx++;
    }
    nSize = newLCRN[i].size();
    _m2cx[i] = nSize;
    for (j=0; j<nSize; j++) { // set lcrn
     _lcrn[i1ndx] = newLCRN[i].get(j);
     i1ndx++;
    }
    newNBRS[i].destroy();
    newNFACE[i].destroy();
    newLCRN[i].destroy();
   }

   i1ndx = 0;
   // _l2cx holds each face's vertex count and _l2vt all face vertices back to back in face order.
   _l2cx = new int[_links];
   for (m = 0; m < _links; m++) {
    _l2cx[m] = newLINK[m].size();
    i1ndx += newLINK[m].size();
   }
   _l2vt = new int[i1ndx]; 
   i0ndx = 0;
   for (m = 0; m < _links; m++)  {
    for (j = 0; j < _l2cx[m]; j++) {
     _l2vt[i0ndx] = newLINK[m].get(j);
     i0ndx++;
    }
    newLINK[m].destroy();
   }
   newNBRS = null;
   newNFACE = null;
   newLCRN = null;
   newLINK = null;
   System.gc();
   // These create calls run only after the packed arrays and counts are in place.
   createM2CC();
   createM2NC();
   createLINK();
   createExtendedLcrn();

   _istr = istrs;
 }

/**
 * Copies each PAIR and LIST region of the 2D source into every cell layer, keeping slot numbers;
 * these stay valid because the 2D slots come first in each 3D cell. Other region types are
 * reported and skipped, and ZMINUS_PAIR and ZPLUS_PAIR are then added for the bottom and top
 * faces.
 */
private void ExtendLocates(DataSet source2D, int kmax) throws AcrException {

  int  sizek = kmax-2;
  int i, j, k, l, m;
  int nSize;
  int  oldn  = source2D.getNFLD();

  int sizeLocates = source2D.getNumberOfRegions();

  int[] oldCell;
  int[] oldSide;

  for (i = 0; i < sizeLocates; i++) {
   Region region = source2D.getRegion(i);
   String regionName = region.getName();
   region.getType();
   oldCell    = region.getCells();
   oldSide    = region.getSides();
   nSize      = region.getNumberOfItems();
   if ( region.isTypePair() ) {
    intVector cellData = new intVector(nSize*sizek);
    intVector sideData = new intVector(nSize*sizek);
    for (k = 0; k < nSize; k++) {
     j = oldCell[k];
     m = oldSide[k];
     for (l = 0; l< sizek; l++) {
      // Items come out grouped by source item: cell j gives j, j+oldn, … up to the last layer.
      cellData.append(j+l*oldn);
      sideData.append(m);
     }
    }
    addRegionPair(regionName, cellData.getArray(), sideData.getArray(), false);
    cellData.destroy(); cellData = null;
    sideData.destroy(); sideData = null;
   }
   else if ( region.isTypeList() ) {
    intVector cellData = new intVector(nSize*sizek);
    for (k = 0; k < nSize; k++) {
     j = oldCell[k];
     for (l = 0; l < sizek; l++)  cellData.append(j+l*oldn);
    }
    boolean fieldOnly = region.isFieldOnly();
    addRegionCellList(regionName, cellData.getArray(), fieldOnly, false);
    cellData.destroy(); cellData = null;
   }
   else {
    System.out.println("Skipping region: " + regionName
                       + " of type: " + region.getTypeAsString());
   }  
  }
  
  intVector lowPairSideData = new intVector(oldn*2);
  for (j = 0; j< oldn; j++) {
  i = j;
  // The slot below is second-to-last in each cell and the slot above is last, as laid out in
  // ExtendConnectivity.
  k = _m2nx[i] - 2;
  // Cell and slot are stored plus one; this intVector overload passes checkBounds true to
  // makeRegionPair.
  lowPairSideData.append(i+1);
  lowPairSideData.append(k+1);
  }
  addRegionPair("ZMINUS_PAIR", lowPairSideData);
  lowPairSideData.destroy(); lowPairSideData = null;

  // Index of the first cell in the last layer, whose upper slots form ZPLUS_PAIR.
  int zmaxStart = (sizek-1)*oldn;
  intVector hghPairSideData = new intVector(oldn*2);
  for (j = 0; j< oldn; j++) {
   i = j + zmaxStart;
   k = _m2nx[i] - 1;
   hghPairSideData.append(i+1);
   hghPairSideData.append(k+1);
  }
  addRegionPair("ZPLUS_PAIR", hghPairSideData);
  hghPairSideData.destroy(); hghPairSideData = null;
 }


/**
 * Places node and vertex coordinates to match the numbering of ExtendConnectivity. Vertex layers
 * are equally spaced from zmin to zmax, cell layers sit midway between vertex layers and the caps
 * lie on zmin and zmax. Example: zmin 0, zmax 1, kmax 4 give vertex z {0, 0.5, 1}, layer z {0.25,
 * 0.75} and caps at 0 and 1.
 */
protected void ExtrudeTo3D_xyz(DataSet source2D, double zmin, double zmax, int kmax) throws AcrException {

  double  zlevels[] = null;
  double  delz    = 0.0;
  int j, k;
  int kk, ll;
  int km1 = kmax - 1;
  int km2 = kmax - 2;

  delz = (zmax-zmin)/(double)(km2);
  zlevels = new double[km1];
  zlevels[0] = zmin;
  for (j = 1; j< km2; j++)  zlevels[j] = zmin + j*delz;
  // zmax is assigned directly, so the top level doesn't depend on the rounding of zmin + km2·delz.
  zlevels[km2] = zmax;

  // z of the node centres: midway between vertex levels, the boundary nodes on the end planes
  double _zlevels[] = new double[kmax];
  _zlevels[0] = zmin;
  for (j = 1; j<km1; j++) _zlevels[j] = 0.5*(zlevels[j-1]+zlevels[j]);
  _zlevels[km1] = zmax;

   // oldx and oldy are coordinates of the 2D dataset.
  double oldx[] = null;
  double oldy[] = null;
  double x[] = null;
  double y[] = null;
  double z[] = null;

  oldx = source2D.getX();
  oldy = source2D.getY();
  int  oldn  = source2D.getNFLD();
  int  oldm  = source2D.getNMAX();

  int  nb0      = oldm-oldn;
  // nb1 and nb2 equal the cap starts used in ExtendConnectivity, since km2 is the number of cell
  // layers.
  int  nb1      = km2*nb0 + _nfld;
  int  nb2      = km2 * nb0 + oldn + _nfld;

  x = new double[_nmax];
  y = new double[_nmax];
  z = new double[_nmax];

  for (k = 1; k< km1; k++) {
    kk = k - 1;
    for (j = 0; j<oldn; j++) {
      ll = j + kk*oldn;
      x[ll] = oldx[j];
      y[ll] = oldy[j];
      z[ll] = _zlevels[k];
    }
    // 2D boundary nodes take the same z as their layer.
    for (j = oldn; j<oldm; j++) {
      ll = j - oldn + kk*nb0 + _nfld;
      x[ll] = oldx[j];
      y[ll] = oldy[j];
      z[ll] = _zlevels[k];
    }
  }

  for (j = 0; j<oldn; j++) {
   ll = j + nb1;
   x[ll] = oldx[j];
   y[ll] = oldy[j];
   z[ll] = _zlevels[0];
  }
  for (j = 0; j<oldn; j++) {
   ll = j + nb2;
   x[ll] = oldx[j];
   y[ll] = oldy[j];
   z[ll] = _zlevels[km1]; 
  }
  _x[0] = x;
  _x[1] = y;
  _x[2] = z;

  int oldci    = source2D.getNumberOfVertices();
  double oldcx[] = null;
  double oldcy[] = null;
  oldcx = source2D.getXC();
  oldcy = source2D.getYC();
  _xc[0] = new double[_ncrn];
  _xc[1] = new double[_ncrn];
  _xc[2] = new double[_ncrn];

  // Vertex j of vertex layer k lands at j + k·oldci, the same offset used when the vertex lists
  // were built.
  for (k = 0; k<km1; k++)
    for (j = 0; j < oldci; j++) {
     ll = j+k*oldci;
     _xc[0][ll] = oldcx[j];
     _xc[1][ll] = oldcy[j];
     _xc[2][ll] = zlevels[k];
    }

  // The bounding box is rebuilt from the new coordinates.
  makeBoundingBox();

  x = y = z = oldx = oldy = oldcx = oldcy = zlevels = _zlevels = null;
 }


/**
 * Throws in this class; RevolveTo3D reaches it after NewThisTo3D has built the connectivity.
 */
protected void RevolveTo3D_2(DataSet source2D,
                                        double thetamin1,
                                        double deltaTheta1,
                                        int inumber,
			                      int kmax) throws AcrException {
  throw new AcrException("RevolveTo3D_2: method not yet implemented.");
 }

 }
