package com.zenrovel.dataset;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.Transform1NN;

import java.io.PrintWriter;

/**
 * Surface mesh made from the faces named by a PAIR region of a 3D parent dataset, with vertices
 * renumbered compactly and optional rotated or unrolled copies of the coordinates.
 */
public class RegionDataSet extends UnstructuredDataSet
{
  /**
   * Entry i is the parent vertex number of local vertex i.
   */
  protected int [] _mapVertices2ParentVertices;
  protected Region _parentRegion;
  protected DataSet _parentDataset;
  protected double [] _xtc, _ytc, _ztc;
  protected double [] _A = new double[9];
  protected double [] _avgNormal = new double[3];
  // transformed coords bounding box: xmin, xmax, ymin, ymax, zmin, zmax
  protected double [] _transformedBoundingBox = new double[6];

  protected RegionDataSet( int dimension, int numVerticesPerCell, int coordinateSystem ) {
    super( dimension, numVerticesPerCell, coordinateSystem );

    // The box starts inverted so that the first real coordinate replaces both ends.
    // -Double.MAX_VALUE is used because Double.MIN_VALUE is the smallest positive value, not the
    // most negative.
    _transformedBoundingBox[0] = Double.MAX_VALUE;
    _transformedBoundingBox[1] = -Double.MAX_VALUE;
    _transformedBoundingBox[2] = Double.MAX_VALUE;
    _transformedBoundingBox[3] = -Double.MAX_VALUE;
    _transformedBoundingBox[4] = Double.MAX_VALUE;
    _transformedBoundingBox[5] = -Double.MAX_VALUE;
  }



  public double[] getTransformedXC( ) {return _xtc; }
  public double[] getTransformedYC( ) {return _ytc; }
  public double[] getTransformedZC( ) {return _ztc; }

  public double[] getTransformedBoundingBox( )
  {
    return _transformedBoundingBox;
  }
  public void makeTransformedBoundingBox( )
  {
    // After the reset, merging the box with itself leaves a result that depends only on the
    // current transformed vertices.
    _transformedBoundingBox[0] = Double.MAX_VALUE;
    _transformedBoundingBox[1] = -Double.MAX_VALUE;
    _transformedBoundingBox[2] = Double.MAX_VALUE;
    _transformedBoundingBox[3] = -Double.MAX_VALUE;
    _transformedBoundingBox[4] = Double.MAX_VALUE;
    _transformedBoundingBox[5] = -Double.MAX_VALUE;

    makeTransformedBoundingBox(_transformedBoundingBox);
  }
  /**
   * Widens the box to hold initialBox and every transformed vertex, in the order
   * xmin,xmax,ymin,ymax,zmin,zmax. The transformed arrays must already be built.
   */
  public void makeTransformedBoundingBox( double[] initialBox )
  {
    _transformedBoundingBox[0] = Math.min( _transformedBoundingBox[0], initialBox[0] );
    _transformedBoundingBox[1] = Math.max( _transformedBoundingBox[1], initialBox[1] );
    _transformedBoundingBox[2] = Math.min( _transformedBoundingBox[2], initialBox[2] );
    _transformedBoundingBox[3] = Math.max( _transformedBoundingBox[3], initialBox[3] );
    _transformedBoundingBox[4] = Math.min( _transformedBoundingBox[4], initialBox[4] );
    _transformedBoundingBox[5] = Math.max( _transformedBoundingBox[5], initialBox[5] );

    double x,y,z;
    for( int k = 0; k < _ncrn; k++ )
    {
      x = _xtc[k];
      y = _ytc[k];
      z = _ztc[k];
      _transformedBoundingBox[0] = Math.min( _transformedBoundingBox[0], x );
      _transformedBoundingBox[1] = Math.max( _transformedBoundingBox[1], x );
      _transformedBoundingBox[2] = Math.min( _transformedBoundingBox[2], y );
      _transformedBoundingBox[3] = Math.max( _transformedBoundingBox[3], y );
      _transformedBoundingBox[4] = Math.min( _transformedBoundingBox[4], z );
      _transformedBoundingBox[5] = Math.max( _transformedBoundingBox[5], z );
    }
  }


  public DataSet getParentDataSet() { return _parentDataset;}
  public Region getParentRegion() { return _parentRegion;}

  /**
   * Averages the face normals of all cells, builds _A from that average, stores it as a unit
   * vector in _avgNormal, then projects and rotates.
   */
  public void createTransformedCoordinates1()
  {
    // compute average normal
    double [] normal = new double[3];
    double [] avgNormal = new double[3];
    for( int k = 0; k < 3; k++ ) avgNormal[k] = 0.0;

    // normals are oriented away from the first parent cell
    int [] cells = _parentRegion.getCells();
    double px = _parentDataset._x[0][cells[0]];
    double py = _parentDataset._x[1][cells[0]];
    double pz = _parentDataset._x[2][cells[0]];
    double dx = _x[0][0]-px;
    double dy = _x[1][0]-py;
    double dz = _x[2][0]-pz;

    int maxNumVerticesPerCell = 0;
    for( int cell = 0; cell < _nfld; cell++ )
    {
      maxNumVerticesPerCell = Math.max( _m2cx[cell], maxNumVerticesPerCell );
    }
    int [] vertexLCRN = new int[maxNumVerticesPerCell];
    double [] xp = new double[maxNumVerticesPerCell];
    double [] yp = new double[maxNumVerticesPerCell];
    double [] zp = new double[maxNumVerticesPerCell];
    double [] disp1 = new double[3];
    double [] disp2 = new double[3];

    for( int cell = 0; cell < _nfld; cell++ )
    {
      int numVerticesPerCell = _m2cx[cell];
      int ccOffset           = _m2cc[cell];
      for( int vertex = 0; vertex < numVerticesPerCell; vertex++ ) vertexLCRN[vertex] = _lcrn[ccOffset+vertex];

      for( int vertex = 0; vertex < numVerticesPerCell; vertex++ ) xp[vertex] = _xc[0][vertexLCRN[vertex]];
      for( int vertex = 0; vertex < numVerticesPerCell; vertex++ ) yp[vertex] = _xc[1][vertexLCRN[vertex]];
      for( int vertex = 0; vertex < numVerticesPerCell; vertex++ ) zp[vertex] = _xc[2][vertexLCRN[vertex]];

      // The normal comes only from the first three vertices, so every cell needs at least three.
      disp1[0] = xp[1] - xp[0];
      disp1[1] = yp[1] - yp[0];
      disp1[2] = zp[1] - zp[0];
      disp2[0] = xp[2] - xp[0];
      disp2[1] = yp[2] - yp[0];
      disp2[2] = zp[2] - zp[0];
      normal[0] = disp1[1] * disp2[2] - disp1[2] * disp2[1];
      normal[1] = disp1[2] * disp2[0] - disp1[0] * disp2[2];
      normal[2] = disp1[0] * disp2[1] - disp1[1] * disp2[0];
      // Each face normal is flipped to point away from the first parent cell, so faces with
      // opposite winding add instead of cancelling in the average.
      if( normal[0]*dx+normal[1]*dy+normal[2]*dz < 0.0 )
      {
        normal[0] *= -1.0;
        normal[1] *= -1.0;
        normal[2] *= -1.0;
      }
      for( int k = 0; k < 3; k++ ) avgNormal[k] += normal[k];
    }
    // now we need to divide by nCells
    for( int k = 0; k < 3; k++ ) avgNormal[k] /= ((double)(this._nfld));
    for( int k = 0; k < 3; k++ ) _avgNormal[k] = avgNormal[k];


    Transform1NN.CalculateTransform( _A, avgNormal[0], avgNormal[1], avgNormal[2] );

    double avgNormalMagnitude = Math.sqrt( _avgNormal[0] * _avgNormal[0] + _avgNormal[1] * _avgNormal[1] + _avgNormal[2] * _avgNormal[2] );
    // Only a message is printed here. The division below still runs, so a zero average gives NaN
    // components in _avgNormal.
    if( avgNormalMagnitude < Float.MIN_VALUE )
    {
      System.err.println( "ERROR: RegionDataSet: avgNormalMagnitude is too small." );
    }
    for( int k = 0; k < 3; k++ ) _avgNormal[k] /= avgNormalMagnitude;


    // project onto the plane, then rotate
    createTransformedCoordinates1( _A, _avgNormal );
  }

  /***   this first generates coords based on Avg. Normal, then transform as above  ***/
  public void createTransformedCoordinates1( double [] A, double[] ActualNormal )
  {
    // Projects every vertex onto the plane through the origin with normal ActualNormal, then
    // rotates the projected points by A. The normal need not be unit length, because the step
    // divides by its squared length.
    _xtc = new double[_ncrn];
    _ytc = new double[_ncrn];
    _ztc = new double[_ncrn];

    double x1, y1, z1, distToPlane, dx=0, dy=0, dz=0;
    double normalMagnitude2 = 0.0;
    for( int k = 0; k < 3; k++ ) normalMagnitude2 += ActualNormal[k] * ActualNormal[k];

    int i;
    for( i = 0; i < _ncrn; i++ )
    {
      x1 = _xc[0][i];
      y1 = _xc[1][i];
      z1 = _xc[2][i];

      // vector from pnt to (0,0,0)
      dx = 0.0 - x1;
      dy = 0.0 - y1;
      dz = 0.0 - z1;

      // With dx = -x1 this is -(n·p)/|n|², so adding n times it drops p onto the plane through the
      // origin with normal n. For n=(0,0,1) and p=(1,2,5), distToPlane is -5 and the point becomes
      // (1,2,0).
      distToPlane = ( ActualNormal[0] * dx + ActualNormal[1] * dy + ActualNormal[2] * dz ) / normalMagnitude2;
      // p = (x+a*nx,y+a*ny,z+a*nz)
      _xtc[i] = x1 + ActualNormal[0] * distToPlane;
      _ytc[i] = y1 + ActualNormal[1] * distToPlane;
      _ztc[i] = z1 + ActualNormal[2] * distToPlane;
    }
    createTransformedCoordinates1( A );
  }

  public void createTransformedCoordinates()
  {
    // compute Normal
    double [] normal = new double[3];
    double [] disp1 = new double[3];
    double [] disp2 = new double[3];
    double J = 1.0e-09; // minimum squared normal magnitude

    double normalMagnitude2 = 0.0;

    int i;
    // Uses vertices 0 and 1 and walks i down from the last vertex until the squared normal reaches
    // J. The last try is i=2, so a mesh with all points collinear keeps that last small normal.
    // With fewer than 3 vertices the loop never runs and the normal stays zero.
    for( i = (this._ncrn-1); normalMagnitude2 < J && i > 1; i--)
    {
      disp1[0] = _xc[0][1]-_xc[0][0];
      disp1[1] = _xc[1][1]-_xc[1][0];
      disp1[2] = _xc[2][1]-_xc[2][0];
      disp2[0] = _xc[0][i]-_xc[0][0];
      disp2[1] = _xc[1][i]-_xc[1][0];
      disp2[2] = _xc[2][i]-_xc[2][0];
      normal[0] = disp1[1] * disp2[2] - disp1[2] * disp2[1];
      normal[1] = disp1[2] * disp2[0] - disp1[0] * disp2[2];
      normal[2] = disp1[0] * disp2[1] - disp1[1] * disp2[0];

      normalMagnitude2 = normal[0]*normal[0]+normal[1]*normal[1]+normal[2]*normal[2];
    }

    int [] cells = this._parentRegion.getCells();
    double px = this._parentDataset._x[0][cells[0]];
    double py = this._parentDataset._x[1][cells[0]];
    double pz = this._parentDataset._x[2][cells[0]];
    double dx = _x[0][0]-px;
    double dy = _x[1][0]-py;
    double dz = _x[2][0]-pz;
    if( normal[0]*dx+normal[1]*dy+normal[2]*dz < 0.0 )
    {
      normal[0] *= -1.0;
      normal[1] *= -1.0;
      normal[2] *= -1.0;
    }


    Transform1NN.CalculateTransform( _A, normal[0], normal[1], normal[2] );


    // Rotates the raw coordinates without projecting them, so any offset from the plane stays in
    // the rotated coordinates.
    createTransformedCoordinates( _A );
  }

  public double[] getA() {return _A;}

  public double[] getNormal( ){ return _avgNormal;}

  public void createTransformedCoordinates( double normal0, double normal1, double normal2 )
  {
    Transform1NN.CalculateTransform( _A, normal0, normal1, normal2 );

    createTransformedCoordinates( _A );
  }


  public void createTransformedCoordinates( double [] A )
  {
    _xtc = new double[_ncrn];
    _ytc = new double[_ncrn];
    _ztc = new double[_ncrn];

    int i;
    double x1, y1, z1;
    double [] pnt = new double[3];
    for( i = 0; i < _ncrn; i++ )
    {
      x1 = _xc[0][i];
      y1 = _xc[1][i];
      z1 = _xc[2][i];

      pnt[0] = x1;
      pnt[1] = y1;
      pnt[2] = z1;

      Transform1NN.RotatePointT( A, pnt );

      _xtc[i] = pnt[0];
      _ytc[i] = pnt[1];
      _ztc[i] = pnt[2];
    }
    pnt = null;
    // _A becomes the caller's array itself, so later changes the caller makes to A also change _A.
    _A = A;
  }
  /**
   * Rotates _xtc/_ytc/_ztc in place, so these must already exist. Each call applies the rotation
   * once more, and _A is not updated.
   */
  public void createTransformedCoordinates1( double [] A )
  {
    // rotate the already transformed coordinates
    int i;
    double x1, y1, z1;
    double [] pnt = new double[3];
    for( i = 0; i < _ncrn; i++ )
    {
      x1 = _xtc[i];
      y1 = _ytc[i];
      z1 = _ztc[i];

      pnt[0] = x1;
      pnt[1] = y1;
      pnt[2] = z1;

      Transform1NN.RotatePointT( A, pnt );

      _xtc[i] = pnt[0];
      _ytc[i] = pnt[1];
      _ztc[i] = pnt[2];
    }
    pnt = null;
  }

  /**
   * Unrolls a cylinder about a vertical axis through O. The second coordinate is arc length
   * radius*theta, and the others keep their offsets from O. _A is left unchanged.
   */
  public void createTransformedCoordinatesVerticalCylinder( double radius, double [] O, double startAngle )
  {
    _xtc = new double[_ncrn];
    _ytc = new double[_ncrn];
    _ztc = new double[_ncrn];
    int i;
    double x1, y1, z1;
    double [] pnt = new double[3];
    double x0 = O[0];
    double y0 = O[1];
    double z0 = O[2];
    double dx = 0.0;
    double dy = 0.0;
    double dz = 0.0;
    for( i = 0; i < _ncrn; i++ )
    {
      dx = _xc[0][i] - x0;
      dy = _xc[1][i] - y0;
      dz = _xc[2][i] - z0;
      double theta = Math.atan2( dy, dx );
      // atan2 returns (-π, π]. Only the sign of startAngle is used: when it is non-negative,
      // angles are moved into [0, 2π), which puts the seam on the +x side of the axis instead of
      // the -x side. A point at dx=0, dy=-1 with radius 2 gets theta 3π/2 and y ≈ 9.42.
      if( startAngle >= 0.0 && theta < 0.0 ) theta += 2.0 * Math.PI;
      x1 = dx;
      y1 = radius * theta;
      z1 = dz;

      _xtc[i] = x1;
      _ytc[i] = y1;
      _ztc[i] = z1;
    }
  }



  public int[] getVertexMappingToParentVertices( ) {return _mapVertices2ParentVertices; }


  /**
   * @param   parentDataSet DataSet that is the parent of this region.
   * @param   pairRegion Region of type PAIR; contains cell/label numbers that are members of
   *     a DataSet.
   * @exception  AcrException
   */
  public static RegionDataSet  makeRegionDataSetFromRegionPair( DataSet parentDataSet, Region pairRegion )
  throws AcrException
  {
    if( (null == pairRegion) || (null == parentDataSet))
    {
      throw new AcrException( "makeRegionDataSetFromRegionPair: Bad call. Null region or dataset." );
    }

    if( !pairRegion.isTypePair() )
    {
      throw new AcrException( "makeRegionDataSetFromRegionPair: Bad call. Region NOT of type PAIR." );
    }

    if( !parentDataSet.is3D() ) throw new AcrException("makeRegionDataSetFromRegionPair: Bad call. DataSet is not 3D.");

    // Builds the face-to-vertex mapping on the parent the first time it is needed, which changes
    // the parent dataset.
    if( null == parentDataSet._l2vt ) parentDataSet.createFace2VertexMapping();

    int [] cells = pairRegion.getCells(); // original cells & sides in parent dataset
    int [] sides = pairRegion.getSides();

    int nCells = cells.length;
    int [] cellVerticesPerCell = new int[nCells]; // needed for m2cx
    int [] nodesPerCell       = new int[nCells]; // needed for m2nx
    int [] cellType           = new int[nCells]; // needed for m2tx



    // needed for lcrn, #vertices of cell#f = cellVerticesPerCell[f]
    int [][] cellVertices = new int[nCells][]; // orig. vertex numbers

    // develop the arrays lcrn, cellVerticesPerCell, and nodesPerCell
    // for later use.
    for( int f = 0; f < nCells; f++ )
    {
      int cell       = cells[f];
      int face       = sides[f];

      // A face is found through the cell's _m2nc entry plus the side number into _nface. _l2cx
      // gives that face's vertex count and _l2cc its start in _l2vt.
      int nodeptr = parentDataSet._m2nc[cell];
      int index = nodeptr+face;
      int facePtr = parentDataSet._nface[index];

      int cellVertexCount = parentDataSet._l2cx[facePtr];
      cellVerticesPerCell[f] = cellVertexCount;
      nodesPerCell[f]        = cellVertexCount;
      if( 3 == cellVertexCount ) cellType[f] = 0; // triangle
      else if( 4 == cellVertexCount ) cellType[f] = 1; // quadrilateral
            else cellType[f] = 6; // polygon

      int vertexPtr = parentDataSet._l2cc[facePtr]; // face vertex pointer
      cellVertices[f] = new int[cellVertexCount];
      for( int v = 0; v < cellVertexCount; v++ )
      {
        int theVertex          = parentDataSet._l2vt[vertexPtr+v]; // old vertex number
        cellVertices[f][v] = theVertex;
      }
    }

    // Find all unique origVertices and make a map from them.
    // Different cells may have the same origVertex.  We also keep
    // an index array, oldVertices, which points at each new vertex
    // index.  This is used to get the coordinates for each new vertex.
    int nVertices1 = parentDataSet.getNumberOfVertices();
    // Parent vertices are numbered in the order they first appear in the cells. Cells (7,3,9) and
    // (3,9,12) map 7→0, 3→1, 9→2, 12→3, which gives oldVertices [7,3,9,12].
    int [] newVertex = new int[nVertices1];
    for( int k = 0; k < nVertices1; k++ ) newVertex[k] = -1; // -1 means not yet mapped.
    int nnVertices = 0;
    for( int i = 0; i < nCells; i++ )
    {
      for( int k = 0; k < cellVerticesPerCell[i]; k++ )
      {
        int origNum = cellVertices[i][k];
        if( newVertex[origNum] < 0 )
        {
          newVertex[origNum] = nnVertices;
          nnVertices++;
        }
      }
    }

    int [] oldVertices = new int[nnVertices];
    for( int k = 0; k < nVertices1; k++ )
    {
      int u = newVertex[k];
      if( u > -1 ) oldVertices[u] = k;
    }

    // Change the vertex numbers in cellVertices to the new mapped numbers
    for( int i = 0; i < nCells; i++ )
    {
      for( int k = 0; k < cellVerticesPerCell[i]; k++ )
      {
        int origNum = cellVertices[i][k];
        cellVertices[i][k] = newVertex[origNum];
      }
    }
    newVertex = null;

    // location holds each cell's start offset in lcrn as a running sum, and number ends as the
    // total of every cell but the last, which is why the last count is added for the length. For
    // counts 3,4,3 this gives location [0,3,7], number 7 and lcrn length 10. A region with no
    // cells throws ArrayIndexOutOfBoundsException at location[0].
    int ptrIndex = 1;
    int [] location = new int[nCells]; // needed for m2cc
    location[0] = 0;
    int number = 0;
    while( ptrIndex < nCells )
    {
      int index = ptrIndex - 1;
      location[ptrIndex] = location[index] + cellVerticesPerCell[index];
      number += cellVerticesPerCell[index];
      ptrIndex++;
    }

    // need to convert cellVertices into a single array => lcrn
    // & null -out cellVertices
    int [] lcrn = new int[number + cellVerticesPerCell[nCells - 1]];
    ptrIndex = 0;
    for( int i = 0; i < nCells; i++ )
    {
      for( int k = 0; k < cellVerticesPerCell[i]; k++ ) lcrn[ptrIndex++] = cellVertices[i][k];
      cellVertices[i] = null;
    }
    cellVertices = null;

    double [][] newXC = new double[3][nnVertices];


    for( int i = 0; i < nnVertices; i++ )
    {
      int origNum = oldVertices[i];
      newXC[0][i] = parentDataSet.getXC()[origNum];
      newXC[1][i] = parentDataSet.getYC()[origNum];
      newXC[2][i] = parentDataSet.getZC()[origNum];
    }

    // Now create the new RegionDataSet
    RegionDataSet rds = new RegionDataSet( 3, // numDimensions
        4, // defaults to a quad
        parentDataSet.getCoordinateSystem() );

    // required major local data
    rds._nfld              = nCells;
    rds._ncrn              = nnVertices;
    rds._m2tx              = cellType;
    rds._m2cx              = cellVerticesPerCell;
    rds._m2cc              = location;
    rds._m2nx              = nodesPerCell;
    rds._lcrn              = lcrn;
    rds._lengthLcrn        = number + cellVerticesPerCell[nCells - 1]; // length of lcrn
    rds._xc                = newXC;


    // other local data
    rds._mapVertices2ParentVertices = oldVertices;
    rds._parentDataset              = parentDataSet;
    rds._parentRegion               = pairRegion;

    // major derived local data
    rds.createM2NC();


    // neighbours are built treating the region as a 2D surface
    rds._n23d = 2;
    rds.createNBRS();
    // The dimension is put back to 3 straight after createNBRS, so createNFACE and all later calls
    // see a 3D dataset.
    rds._n23d = 3;
    rds.createNFACE();
    rds.createLINK(); // required for geom search


    // derived local data
    rds.gXC2XP();	  // uses & needs: xc = RegionDataSet version
    rds.makeBoundingBox();		// allows geom. and rtree search

    rds._mtype = new int[rds._nmax];


    return rds;
  }
  public void debugWrite( PrintWriter writer )
  {
    for( int k = 0; k < this._nfld; k++ )
    {
      int num = this._m2cx[k];
      // Prints cell and vertex numbers 1-based, with a fixed -1 and the vertex count after each
      // cell number.
      writer.print( ""+(k+1) + " -1 " + num );
      int m2cc = this._m2cc[k];
      for( int n = 0; n < num; n++ ) writer.print( " "+(this._lcrn[m2cc+n]+1) );
      writer.println();
    }
    writer.flush();
  }

  /**
   * Closes the writer, so it cannot be used afterwards. The transformed arrays must already exist.
   */
  public void debugWriteTransformedVertices( PrintWriter writer )
  {
    for( int k = 0; k < _xtc.length; k++ ) writer.println( "" + (k+1) + "  " + _xtc[k]+" , "+_ytc[k]+" , "+_ztc[k] );
    writer.flush();
    writer.close();
  }



  /**
   * @param   parentDataSet DataSet that is the parent of this region.
   * @param   pairRegion Region of type PAIR; contains cell/label numbers that are members of
   *     a DataSet.
   * @exception  AcrException
   */
  public static RegionDataSet  makeRegionDataSetFromRegionPair_old( DataSet parentDataSet, Region pairRegion )
  throws AcrException
  {
    // Same construction, but face vertices come from cell-type tables instead of the parent face
    // mapping, faces with more than 4 vertices are rejected, and neighbours are built at the
    // dataset's own dimension.
    if( (null == pairRegion) || (null == parentDataSet))
    {
      throw new AcrException( "makeRegionDataSetFromRegionPair: Bad call. Null region or dataset." );
    }

    if( !pairRegion.isTypePair() )
    {
      throw new AcrException( "makeRegionDataSetFromRegionPair: Bad call. Region NOT of type PAIR." );
    }

    if( !parentDataSet.is3D() ) throw new AcrException("makeRegionDataSetFromRegionPair: Bad call. DataSet is not 3D.");

    int [] cells = pairRegion.getCells(); // original cells & sides in parent dataset
    int [] sides = pairRegion.getSides();

    int nCells = cells.length;
    int [] cellVerticesPerCell = new int[nCells]; // needed for m2cx
    int [] nodesPerCell       = new int[nCells]; // needed for m2nx
    int [] cellType           = new int[nCells]; // needed for m2tx
    int [][] cellVertices = new int[nCells][]; // orig. vertex numbers

    // develop the arrays lcrn, cellVerticesPerCell, and nodesPerCell
    // for later use.
    for( int f = 0; f < nCells; f++ )
    {
      int cell       = cells[f];
      int face       = sides[f];
      int type             = parentDataSet.getM2TX()[cell]; // original cell type in parent dataset
      // The _T2NV and _T2FV tables are indexed by cell type, so only types 2 to 5 are accepted.
      if( type < 2 || type > 5 )
      {
        throw new AcrException( "Error: creating RegionDataSet: Cell type: "+type+" not supported. cell = "+f );
      }

      // The tables give the vertex count of the face and each vertex's position within the cell's
      // own vertex list.
      int cellVertexCount          = _T2NV[type][face]; // vertices in this cell type
      cellVerticesPerCell[f] = cellVertexCount;
      nodesPerCell[f]        = cellVertexCount;
      if( 3 == cellVertexCount ) cellType[f] = 0; // triangle
      else if( 4 == cellVertexCount ) cellType[f] = 1; // quadrilateral
            else throw new AcrException( "Error: creating RegionDataSet: Cell vertices not consistent with Cell type: cell = "+f );

      int m2cc               = parentDataSet.getM2CC()[cell]; // old lcrn pointer
      cellVertices[f] = new int[cellVertexCount];
      for( int v = 0; v < cellVertexCount; v++ )
      {
        int vertex             = _T2FV[type][face][v];
        int theVertex          = parentDataSet.getVertexData()[m2cc+vertex]; // old vertex number
        cellVertices[f][v] = theVertex;
      }
    }

    // Find all unique origVertices and make a map from them.
    // Different cells may have the same origVertex.  We also keep
    // an index array, oldVertices, which points at each new vertex
    // index.  This is used to get the coordinates for each new vertex.
    int nVertices = parentDataSet.getNumberOfVertices();
    int [] newVertex = new int[nVertices];
    for( int k = 0; k < nVertices; k++ ) newVertex[k] = -1; // -1 means not yet mapped.
    int nnVertices = 0;
    for( int i = 0; i < nCells; i++ )
    {
      for( int k = 0; k < cellVerticesPerCell[i]; k++ )
      {
        int origNum = cellVertices[i][k];
        if( newVertex[origNum] < 0 )
        {
          newVertex[origNum] = nnVertices;
          nnVertices++;
        }
      }
    }

    int [] oldVertices = new int[nnVertices];
    for( int k = 0; k < nVertices; k++ )
    {
      int u = newVertex[k];
      if( u > -1 ) oldVertices[u] = k;
    }

    // Change the vertex numbers in cellVertices to the new mapped numbers
    for( int i = 0; i < nCells; i++ )
    {
      for( int k = 0; k < cellVerticesPerCell[i]; k++ )
      {
        int origNum = cellVertices[i][k];
        cellVertices[i][k] = newVertex[origNum];
      }
    }
    newVertex = null;

    int ptrIndex = 1;
    int [] location = new int[nCells]; // needed for m2cc
    location[0] = 0;
    int number = 0;
    while( ptrIndex < nCells )
    {
      int index = ptrIndex - 1;
      location[ptrIndex] = location[index] + cellVerticesPerCell[index];
      number += cellVerticesPerCell[index];
      ptrIndex++;
    }

    // need to convert cellVertices into a single array => lcrn
    // & null -out cellVertices
    int [] lcrn = new int[number + cellVerticesPerCell[nCells - 1]];
    ptrIndex = 0;
    for( int i = 0; i < nCells; i++ )
    {
      for( int k = 0; k < cellVerticesPerCell[i]; k++ ) lcrn[ptrIndex++] = cellVertices[i][k];
      cellVertices[i] = null;
    }
    cellVertices = null;

    double [][] newXC = new double[3][nnVertices];

    for( int i = 0; i < nnVertices; i++ )
    {
      int origNum = oldVertices[i];
      newXC[0][i] = parentDataSet.getXC()[origNum];
      newXC[1][i] = parentDataSet.getYC()[origNum];
      newXC[2][i] = parentDataSet.getZC()[origNum];
    }

    // Now create the new RegionDataSet
    RegionDataSet rds = new RegionDataSet( 3, // numDimensions
        4, // defaults to a quad
        parentDataSet.getCoordinateSystem() );

    // required major local data
    rds._nfld              = nCells;
    rds._ncrn              = nnVertices;
    rds._m2tx              = cellType;
    rds._m2cx              = cellVerticesPerCell;
    rds._m2cc              = location;
    rds._m2nx              = nodesPerCell;
    rds._lcrn              = lcrn;
    rds._lengthLcrn        = number + cellVerticesPerCell[nCells - 1]; // length of lcrn
    rds._xc                = newXC;

    // other local data
    rds._mapVertices2ParentVertices = oldVertices;
    rds._parentDataset              = parentDataSet;
    rds._parentRegion               = pairRegion;

    // major derived local data
    rds.createM2NC();
    rds.createNBRS();
    rds.createNFACE();
    rds.createLINK(); // required for geom search

    // derived local data
    rds.gXC2XP();	  // uses & needs: xc = RegionDataSet version
    rds.makeBoundingBox();		// allows geom. and rtree search

    rds._mtype = new int[rds._nmax];
    return rds;
  }

}
