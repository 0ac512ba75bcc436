/*
 * Holds a Delaunay triangulation and one z value for each triangulation node from index 3 onward,
 * and turns them into flat coordinate and triangle-index arrays. generateLeafTriangleData copies
 * the x and y of those nodes and keeps only leaf triangles whose three corners are all at index 3
 * or above, none with z below _lowerBoundZ. It renumbers the kept corners to start at zero and
 * attaches a bounding box. getLayerTriangles runs that pass and then clears the object's array
 * fields, leaving the arrays reachable only through the returned object. Min, max and average z
 * are stored values that callers set.
 */
package com.zenrovel.grid2da.geometry;

import com.zenrovel.gridfree.Delaunay2D;
import com.zenrovel.utils.doubleVector;

public class Surface3DObject {
  protected Delaunay2D   _d2d;
  protected doubleVector _z;
  protected double  []   _xc;
  protected double  []   _yc;
  protected double  []   _zc;
  protected int     []   _node0;
  protected int     []   _node1;
  protected int     []   _node2;
  /**
   * Nodes with z below _lowerBoundZ are left out of the kept triangles and out of the bounding
   * box.
   */
  protected double       _lowerBoundZ = -9000.;
  protected double       _upperBoundZ = 9000.;
  protected double       _avgZ;
  protected double       _minZ;
  protected double       _maxZ;

  
  /**
   * Builds a reordered _z through p2z instead of keeping the caller's vector.
   */
  public Surface3DObject (Delaunay2D d2d, doubleVector z, int[] p2z) { 
    this._d2d = d2d ; 
    copyAndMapZ(z, p2z);
  }


  
  /**
   * _z is the caller's vector itself, so a later setZ calls destroy on it.
   */
  public Surface3DObject (Delaunay2D d2d, doubleVector z) { 
    this._d2d = d2d ;
    this._z  = z;  
  }


  /**
   * Entry i of the new vector is oldZ[p2z[i]]; for example, p2z = {2,0,1} with oldZ = {a,b,c}
   * gives {c,a,b}. p2z needs at least oldZ.size() entries, each a valid index into oldZ.
   */
  public void copyAndMapZ(doubleVector oldZ, int[] p2z) {
    int N = oldZ.size() ;
    _z = new doubleVector ();
    for (int i = 0 ; i < N ; i++) {
      int oldK = p2z[i];
      double val = oldZ.get(oldK);
      _z.append(val);
    }

  }


  public Delaunay2D   getD2D     ()    { return this._d2d ;}
  public doubleVector getZ       ()    { return this._z   ;}
  /**
   * A size mismatch returns -1 and leaves _z untouched; otherwise the old vector is destroyed,
   * newZ is adopted without copying, and 1 is returned.
   */
  public int          setZ       (doubleVector newZ) { 
    if (newZ.size() != _z.size()) {
      System.out.println("Error replacing Z corodinates in Surface 3D object: Number of values do not match");
      return -1;
    }
    _z.destroy();
    _z = newZ;
    return 1;
  }
  
  
  public void    setAvgZ(double val) { _avgZ = val;}
  public double  getAvgZ()           { return _avgZ;}

  
  public void    setMinZ(double val) { _minZ = val;}
  public double  getMinZ()           { return _minZ;}

  
  public void    setMaxZ(double val) { _maxZ = val;}
  public double  getMaxZ()           { return _maxZ;}
  
    
  /**
   * Inner class bundling the node coordinates, three parallel arrays of triangle corner indices
   * and a box given by its lower-left and upper-right corners; the arrays are kept as passed.
   */
  public class LayerTriangles {
  
    protected double[] _xc ;
    protected double[] _yc ;
    protected double[] _zc ;
    protected int    [] _node0;
    protected int    [] _node1;
    protected int    [] _node2 ;
    
    protected double   _llcX;
    protected double   _llcY;
    protected double   _llcZ;
    //
    protected double   _urcX;
    protected double   _urcY;
    protected double   _urcZ;

    
    public LayerTriangles(double[] cX, double[] cY, double[] cZ, int[] n0, int[] n1, int[] n2) {
      _xc = cX ;
      _yc = cY ;
      _zc = cZ ;
      _node0 = n0 ;
      _node1 = n1 ;
      _node2 = n2 ;
    }

    public double[] getXC() {return _xc;}
    public double[] getYC() {return _yc;}
    public double[] getZC() {return _zc;}
    
    public int[] getNode0() {return _node0;}
    public int[] getNode1() {return _node1;}
    public int[] getNode2() {return _node2;}
    
    public void setLLC(double x, double y, double z){
      _llcX = x;
      _llcY = y;
      _llcZ = z;
    }

    public void setURC(double x, double y, double z) {
      _urcX = x ;
      _urcY = y ;
      _urcZ = z ;
    }
    
    /**
     * Centre of the box; for example, LLC x of 2 and URC x of 6 give 4. It reads zero until setLLC
     * and setURC have been called.
     */
    public double getMidX () { return (0.5*(_urcX + _llcX)); }
    public double getMidY () { return (0.5*(_urcY + _llcY)); }
    public double getMidZ () { return (0.5*(_urcZ + _llcZ)); }
  }
  
  /**
   * method returns the leaf triangles of the surface
   * as double and int arrays 
   **/
  public LayerTriangles getLayerTriangles() {
    // lt still refers to the arrays after the fields are nulled below.
    LayerTriangles lt = generateLeafTriangleData();
    _xc    = null ;
    _yc    = null ;
    _zc    = null ;
    _node0 = null ;
    _node1 = null ;
    _node2 = null ;
    //-------------------------------
    return lt;
  }
  



  
  //-----------------------------------------------------
  public LayerTriangles  generateLeafTriangleData (){
    

    double[] nodeX;
    double[] nodeY;
    int[] triNode0;
    int[] triNode1;
    int[] triNode2; 
    //
    int numCone = _z.size();
    _xc   = new double[numCone];
    _yc   = new double[numCone];
    _zc   = _z.getArray();
    
    
    // copy the nodes to arrays
    // and the triangle nodes
    nodeX  = _d2d.getNodesX() ;
    nodeY  = _d2d.getNodesY() ;
    //
    triNode0  = _d2d.getTriangleNodes0() ;
    triNode1  = _d2d.getTriangleNodes1() ;
    triNode2  = _d2d.getTriangleNodes2() ;

    
    // copy to only the cone nodes
    for (int i = 0 ; i < numCone ; i++) {
      _xc[i] = nodeX[3+i] ;
      _yc[i] = nodeY[3+i] ;
    }
    
    
    //-----------------------------------------
    int numTri = triNode0.length;
    //
    int numLeafTri = 0;
    
    // This first pass only counts the kept triangles so the index arrays get their exact size; the
    // second pass must apply the identical test, or loc would run past the end or leave unfilled
    // zero entries.
    for (int triInd = 0; triInd < numTri; triInd++) {
      
      if (_d2d.IsLeafTriangle(triInd)) {
        
        int t0 = triNode0[triInd];
        int t1 = triNode1[triInd];
        int t2 = triNode2[triInd];
        //
        if ( t0 >= 3 &&  t1 >= 3 && t2 >= 3) {

          // Written as !(bound > z), so a NaN z passes, since any comparison with NaN is false.
          if(!(_lowerBoundZ > _zc[t0-3]) &&
             !(_lowerBoundZ > _zc[t1-3]) &&
             !(_lowerBoundZ > _zc[t2-3])) {

            numLeafTri++;          
          }
        }
      }
    }
    System.out.println("Number of leaf triangles = " + numLeafTri);
    
    //
    _node0 = new int[numLeafTri];
    _node1 = new int[numLeafTri];
    _node2 = new int[numLeafTri];
    
    int loc = 0;
    
    //--- identify the leaf triangles 
    for (int triInd = 0; triInd < numTri; triInd++) {
      if (_d2d.IsLeafTriangle(triInd)) {
        
        int t0 = triNode0[triInd];
        int t1 = triNode1[triInd];
        int t2 = triNode2[triInd];
        //
        if ( t0 >= 3 &&  t1 >= 3 && t2 >= 3) {

          if(!(_lowerBoundZ > _zc[t0-3]) &&
             !(_lowerBoundZ > _zc[t1-3]) &&
             !(_lowerBoundZ > _zc[t2-3])) {

            _node0[loc] = t0-3;  // index into the cone nodes (the first 3 nodes are skipped)
            _node1[loc] = t1-3;
            _node2[loc] = t2-3;
            loc++;
          }
        }
      }
    }
    //
    nodeX = null;
    nodeY = null;
    triNode0 = null;
    triNode1 = null;
    triNode2 = null;    
    //-----------------------------------------
    
    LayerTriangles lt  = new LayerTriangles(_xc, _yc, _zc, _node0, _node1, _node2);
    //
    double[] bBox = makeBoundingBox(_xc, _yc, _zc);
    // bBox holds the minimum x, y, z in entries 0..2 and the maximum in 3..5.
    lt.setLLC(bBox[0], bBox[1], bBox[2]);
    lt.setURC(bBox[3], bBox[4], bBox[5]);
    //
    bBox = null;


    return lt;
  }

  //----------------------------------------------------------------------------------
  protected double[] makeBoundingBox(double[] xc, double[] yc, double[] zc) {
    
    // min values
    double minZ = Double.MAX_VALUE;
    double minY = Double.MAX_VALUE;
    double minX = Double.MAX_VALUE;
    // max values
    double maxZ = -Double.MAX_VALUE;
    double maxY = -Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;
    
    
    //
    double XMAX = -Double.MAX_VALUE;
    double XMIN = Double.MAX_VALUE;
    //
    double YMAX = -Double.MAX_VALUE;
    double YMIN = Double.MAX_VALUE;
    //
    double ZMAX = -Double.MAX_VALUE;
    double ZMIN = Double.MAX_VALUE;
    //
    
    int len = xc.length;    
    for (int i = 0 ; i < len ; i++) {
      // The box covers every cone node not below the bound, including nodes that no kept triangle
      // uses.
      if (!(_lowerBoundZ > zc[i])) {
        minX = Math.min(minX, xc[i]);
        minY = Math.min(minY, yc[i]);
        minZ = Math.min(minZ, zc[i]);
        //
        maxX = Math.max(maxX, xc[i]);
        maxY = Math.max(maxY, yc[i]);
        maxZ = Math.max(maxZ, zc[i]);
      }
    }
    
    // calc values with border (if none, process passes through)
    minX = Math.min(XMIN, minX); 
    minY = Math.min(YMIN, minY);
    minZ = Math.min(ZMIN, minZ);
    //
    maxX = Math.max(XMAX, maxX); 
    maxY = Math.max(YMAX, maxY);
    maxZ = Math.max(ZMAX, maxZ);
    
    //-----------------------------------------------
    System.out.println ("LLC = )"+minX +","+minY+","+minZ+")");
    System.out.println ("URC = )"+maxX +","+maxY+","+maxZ+")");
    //
    double[] values = new double[6];
    // min corner in 0..2, max corner in 3..5
    values[0] = minX;
    values[3] = maxX;
    //
    values[1] = minY;
    values[4] = maxY;
    //
    values[2] = minZ;
    values[5] = maxZ;

    return values;
  }



}
