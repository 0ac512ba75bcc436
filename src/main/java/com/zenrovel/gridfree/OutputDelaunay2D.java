/*
 * Converts a Delaunay triangulation held by a ConformingDelaunay2D or ConstrainedDelaunay2D into
 * plain arrays, drops the three dummy nodes, and writes nodes and triangles as text. Both static
 * factories remove the dummy nodes by shifting every node index down by three. They keep only leaf
 * triangles that avoid those nodes and renumber the kept triangles densely, so each neighbour
 * reference points into the new arrays or is -1. The conforming factory also builds a list of
 * unique edges and a Voronoi diagram whose nodes are the kept triangles' circumcentres, with open
 * edges ended at the external boundary. Each writer method closes the PrintWriter it receives, so
 * each call needs its own writer.
 */
package com.zenrovel.gridfree;

import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.io.IOException;
import java.io.PrintWriter;

/**<p>Output a set of nodes, triangles, and Voronoi diagram from a Delaunay 
 * grid-free data structure.</p>
 * <ul><li>The three dummy boundary nodes are removed and the remaining nodes renumbered.</li>
 * <li>Only leaf triangles that do not use a dummy node are kept; each kept triangle
 * refers to its kept neighbours (-1 if none).</li>
 * </ul>
 */


public class OutputDelaunay2D
{
  /**
   * Node coordinates after the three dummy nodes are dropped; input node k+3 becomes index k here.
   */
  public double[] _nodesX = null;
  public double[] _nodesY = null;
  /**
   * Corner node indices of each kept triangle, zero-based into _nodesX and _nodesY.
   */
  public int    [] _nodes0         = null;
  public int    [] _nodes1         = null;
  public int    [] _nodes2         = null;
  /**
   * Filled only by the conforming factory; a marker is copied only when the input array exists and
   * has one entry per input node, otherwise every entry stays zero.
   */
  public int    [] _nodeMarker     = null;
  public int    [] _nodeMarker2    = null;
  
  /**
   * Kept-triangle index across each edge, or -1 when there is no neighbour or it was dropped; the
   * edge loop pairs _nbrs0 with edge (_nodes2,_nodes0), _nbrs1 with (_nodes0,_nodes1) and _nbrs2
   * with (_nodes1,_nodes2).
   */
  public int    [] _nbrs0          = null;
  public int    [] _nbrs1          = null;
  public int    [] _nbrs2          = null;
  public int       _NumberOfTriangles = 0;
  /**
   * Count of unique edges; only the conforming factory sets it, so it stays 0 for constrained
   * output.
   */
  public int       _NumberOfTriangleEdges = 0;
  /**
   * Endpoint node indices of each unique edge; entry k here matches entry k of the edge marker,
   * Voronoi edge and slope arrays.
   */
  public int    [] _triangleEdge0  = null;
  public int    [] _triangleEdge1  = null;
  public int    [] _triangleEdgeMarker = null;
  /**
   * Voronoi node indices at the two ends of the dual of each triangle edge; an index below
   * _NumberOfTriangles is the circumcentre of the triangle with that index, and higher indices are
   * points made for edges that leave the triangulation.
   */
  public int    [] _voronoiEdge0   = null;
  public int    [] _voronoiEdge1   = null;
  public double [] _voronoiNodeX   = null;
  public double [] _voronoiNodeY   = null;
  /**
   * Unit direction of each Voronoi edge, one entry per triangle edge.
   */
  public double [] _voronoiEdgeSlopeX = null;
  public double [] _voronoiEdgeSlopeY = null;
  /**
   * Per-node value from isCornerPoint for the matching input node.
   */
  public int    [] _cornerPointFlag = null;
  
  /** make the output from a Conforming Delaunay Triangulation without the dummy boundary points<br>
   *  <ul><li>  Eliminates triangles whose centroid is outside the domain<br>
   *   <li>  Eliminates triangles using the dummy boundary points</ul>
   */

  static public OutputDelaunay2D makeTriangulation( ConformingDelaunay2D inData )
         throws AcrErrorException
  {
    // Extract 3 entities of the input
    //  1:  NumberofNodes and NodeArray
    //  2:  Number of Triangles and Triangle node numbers and neighbours
    //  3:  The Voronoi Diagram, with edges leaving the triangulation
    //        clipped to the external boundary.
    // Remove the three dummy boundary nodes
    // Eliminate all deleted and non-leaf triangles
    
    double [] xntemp = inData.getNodesX();
    double [] yntemp = inData.getNodesY();
    int    [] node1Marker  = inData.getNodeMarkers();
    int    [] node2Marker  = inData.getNodeMarkers2();

    // Input nodes 0 to 2 are the dummy boundary nodes, and copying from offset 3 drops them; an
    // input of 10 nodes gives 7 output nodes.
    double [] xNode = new double[ xntemp.length-3 ];
    double [] yNode = new double[ xntemp.length-3 ];
    int    [] nodeMarker = new int[ xntemp.length-3 ];
    int    [] nodeMarker2= new int[ xntemp.length-3 ];
    System.arraycopy( xntemp, 3, xNode, 0, xntemp.length-3 );
    System.arraycopy( yntemp, 3, yNode, 0, xntemp.length-3 );
    // A marker array of the wrong length is ignored rather than copied, which leaves the output
    // markers at zero.
    if( null != node1Marker && node1Marker.length == xntemp.length )
      System.arraycopy( node1Marker, 3, nodeMarker, 0, xntemp.length-3 );
    if( null != node2Marker && node2Marker.length == xntemp.length )
      System.arraycopy( node2Marker, 3, nodeMarker2,0, xntemp.length-3 );
    int[] cornerFlag = new int[ xntemp.length-3 ];
    // isCornerPoint takes the input numbering, hence i+3.
    for( int i=0; i<cornerFlag.length; i++ ) cornerFlag[i] = inData.isCornerPoint(i+3);
    xntemp = null;
    yntemp = null;
    node1Marker = null;
    node2Marker = null;
    
    // --  Set input connectivity into int[]

    int [] inq0 = inData.getTriangleNodes0();
    int [] inq1 = inData.getTriangleNodes1();
    int [] inq2 = inData.getTriangleNodes2();
    int [] inn0 = inData.getTriangleNeighbours0();
    int [] inn1 = inData.getTriangleNeighbours1();
    int [] inn2 = inData.getTriangleNeighbours2();

    // --  Test triangles and number the ones to keep
    int[] useTriangle      = new int[ inq0.length ];
    int ntToKeep = 0; // total number of triangles to keep
    for( int i=0; i< inq0.length; i++ )       
    {
      // A triangle is kept if it is a leaf, none of its corners is a dummy node (index 0 to 2),
      // and its centroid lies inside the domain. Kept triangles get consecutive new indices in
      // input order and dropped ones get -1, so useTriangle maps each old index to its new one.
      if( inData.IsLeafTriangle(i)    && 
          inq0[i] > 2 && inq1[i] > 2 && inq2[i] > 2 &&
          inData.isTriangleCentroidInsideDomain(i))
        useTriangle[i] = ntToKeep++;
      else useTriangle[i] = -1;
    }
    // If no triangle passes the filter, the caller gets null rather than an empty object.
    if( ntToKeep < 1 ) return null;
    
    // --  The set the triangles to the new connectivities
    
    int[] ntq0 = new int[ntToKeep];
    int[] ntq1 = new int[ntToKeep];
    int[] ntq2 = new int[ntToKeep];
    int[] ntn0 = new int[ntToKeep];
    int[] ntn1 = new int[ntToKeep];
    int[] ntn2 = new int[ntToKeep];
    
    // Holds the Voronoi nodes. It starts with the circumcentre of each kept triangle, at the same
    // index as that triangle, and the end points of open Voronoi edges are appended after them.
    doubleVector x_centroid = new doubleVector( ntToKeep, 100 );
    doubleVector y_centroid = new doubleVector( ntToKeep, 100 );

    for( int i=0; i<inq0.length; i++ )       
    {
      if( useTriangle[i] > -1  )
      {
        x_centroid.append(inData.getCircumCentersX().get(i));
        y_centroid.append(inData.getCircumCentersY().get(i));
      }
    } 
    int nt = 0;
    for( int i=0; i< inq0.length; i++ )       
    {
      if( useTriangle[i] > -1  )
      {
        // Subtracting 3 matches the node shift above. A dropped neighbour maps through useTriangle
        // to -1, so output neighbours refer only to kept triangles.
        ntq0[nt] = inq0[i] - 3;
        ntq1[nt] = inq1[i] - 3;
        ntq2[nt] = inq2[i] - 3;
        ntn0[nt] = ( inn0[i] > -1 ) ? useTriangle[inn0[i]] : -1;
        ntn1[nt] = ( inn1[i] > -1 ) ? useTriangle[inn1[i]] : -1;
        ntn2[nt] = ( inn2[i] > -1 ) ? useTriangle[inn2[i]] : -1;
        nt++;
      }
    } 
    inq0 = null;
    inq1 = null;
    inq2 = null;
    inn0 = null;
    inn1 = null;
    inn2 = null;

    int[] Vn0 = null;
    int[] Vn1 = null;
    int[] tn0 = null;
    int[] tn1 = null;
    double [] vn1X = null;
    double [] vn1Y = null;
    
    

    // --  Get the Triangle and Voronoi Edges
    int ne  = 0;  // number of edges
    int vne = ntToKeep;

    intVector     v_triangleEdge0 = new intVector();
    intVector     v_triangleEdge1 = new intVector();
    intVector     v_triangleEdgeMarker = new intVector(); // marker of the boundary segment
    intVector     v_voronoiEdge0 = new intVector();
    intVector     v_voronoiEdge1 = new intVector();
    doubleVector  v_voronoiEdgeSlopeX = new doubleVector();
    doubleVector  v_voronoiEdgeSlopeY = new doubleVector();
    
    // Visits each triangle's three edges. An edge shared with a kept neighbour is recorded only by
    // the triangle with the smaller index (n > i), and an edge with no kept neighbour (n < 0) is
    // always recorded, so each edge appears once. For example, if triangles 2 and 5 share an edge,
    // triangle 2 records it with Voronoi edge (2,5) and triangle 5 skips it.
    for( int i=0; i<ntToKeep; i++ )
    for( int ii=0; ii<3; ii++ )
    {
      int counted = 0;   // the edge

      int nn0 = -1;
      int nn1 = -1;
      int n   = -1;
      if( 0 == ii )       // First Edge
      {
        nn0 = ntq2[i];
        nn1 = ntq0[i];
        n   =  ntn0[i];
        if( n > i || n < 0 )
        {
          counted = 1;
        }
      }
      else if( 1 == ii ) // Second Edge
      {
        nn0 = ntq0[i];
        nn1 = ntq1[i];
        n   =  ntn1[i];
        if( n > i || n < 0 )
          counted = 1;
      }
      else if( 2 == ii ) // Third Edge
      {
        nn0 = ntq1[i];
        nn1 = ntq2[i];
        n   =  ntn2[i];
        if( n > i || n < 0 )
          counted = 1;
      }   

      // --  Store this edge if I have not counted it before (this includes boundary edges)
      
      if( counted  > 0 )
      {
        ++ne;
        v_triangleEdge0.append( nn0 );
        v_triangleEdge1.append( nn1 );
        // The edge takes its first endpoint's marker, or the second endpoint's when the first is
        // zero; markers 0 and 4 give 4.
        int tmp = nodeMarker[nn0];
        tmp = ( 0==tmp ) ? nodeMarker[nn1] : tmp;
        v_triangleEdgeMarker.append( tmp );
        v_voronoiEdge0.append(i);
        v_voronoiEdge1.append(n);
        if( n < 0 ) // There is no Voronoi Node
        {
          ++vne;
          // (vx,vy) is the edge direction (diffx,diffy) rotated clockwise; the edge (0,0)->(1,0)
          // gives (0,-1).
          double diffx = xNode[nn1] - xNode[nn0]; 
          double diffy = yNode[nn1] - yNode[nn0];
          double vx = diffy;
          double vy = -diffx;  // reverse I might need to change sign
          // This reduces to diffx*diffx + diffy*diffy, the squared edge length, so it is positive
          // for any edge of nonzero length.
          double cross = vx * diffy - diffx * vy;
          double mag = Math.sqrt( vx*vx + vy*vy );
          if( mag < 1.e-50 )
            System.err.println( "OutputDelaunay2D: Voronoi Edge Slope: mag too small: " + (1+i) +
                                " Edge: " + (1+ii));
          
          if( cross > 0. )
          {
            v_voronoiEdgeSlopeX.append( vx/mag );
            v_voronoiEdgeSlopeY.append( vy/mag ); 
          }
          else
          {
            v_voronoiEdgeSlopeX.append( -vx/mag );
            v_voronoiEdgeSlopeY.append( -vy/mag ); 
            System.err.println( "OutputDelaunay2D: Voronoi Edge Slope: cross < 0: triangle: " + (1+i) +
                   " Edge: " + (1+ii));
          }
        }
        else
        {
          // For an interior edge, the Voronoi edge runs from this triangle's circumcentre toward
          // the neighbour's and is stored as a unit vector.
          double diffx = x_centroid.get(n) - x_centroid.get(i); 
          double diffy = y_centroid.get(n) - y_centroid.get(i);
          double len = Math.sqrt(diffx*diffx + diffy*diffy);
          v_voronoiEdgeSlopeX.append( diffx/len );
          v_voronoiEdgeSlopeY.append( diffy/len );
        }
      }
    }
    // =====================================
    // === Parse the voronoi Data
    // =====================================
    ExternalBoundary exB   = inData.getExternalBoundary();
    // The width and height of the bounding box set how far along the ray from the circumcentre the
    // provisional end of each open Voronoi edge is placed.
    double diag = inData.getMaxX() - inData.getMinX();
    double ddiag =     inData.getMaxY() - inData.getMinY();
    double [] b = new double[2];
    int inode;
    // New Voronoi nodes are numbered after the circumcentres, one per open edge, in the order they
    // are appended to x_centroid and y_centroid.
    inode = ntToKeep;
    for( int i=0; i< v_voronoiEdge0.size(); i++ )
    {
      int n1 = v_voronoiEdge0.get(i);
      int n2 = v_voronoiEdge1.get(i);
      // In the edge loop only the second end can be negative, because the first is always the
      // triangle index; both cases are handled the same way, with inode replacing the missing end.
      if( n1 < 0 || n2 < 0 )
      {
        int ngood = -1;
        double vx = v_voronoiEdgeSlopeX.get(i);
        double vy = v_voronoiEdgeSlopeY.get(i);
        double vox, voy;
        if( n1 < 0 )     { vox = x_centroid.get(n2) ; voy = y_centroid.get(n2); 
                           v_voronoiEdge0.set(inode,i); ngood = n2; }
        else             { vox = x_centroid.get(n1) ; voy = y_centroid.get(n1); 
                           v_voronoiEdge1.set(inode,i);  ngood = n1; }
        // The provisional end is the circumcentre plus (width*vx, height*vy); a circumcentre at
        // (1,1), direction (0,-1) and a 10 by 4 box give (1,-3).
        x_centroid.append(vox + diag*vx );
        y_centroid.append(voy + ddiag*vy );
        boolean bad = true;
        // Each boundary side runs from the previous vertex to vertex iv, and iv=0 pairs with the
        // last vertex, which closes the polygon.
        for( int iv=0; iv<exB.getNumberOfVertices(); iv++ )
        {
          int ivp1 = (0==iv) ? exB.getNumberOfVertices()-1 : iv-1;
          if( 1 == GeometryUtilities.SegmentRayIntersection2( b, 
                           exB.getX(ivp1), exB.getY(ivp1),
                           exB.getX(iv),   exB.getY(iv),
                           vox,            voy, vx, vy,
                           inData.getTolerance() ))
          {
            // Squared distances are enough for the comparison. centerdist is measured to the
            // current end each time, so after all sides the end is the nearest intersection that
            // lies closer than the provisional point.
            double vdist = (b[0]-vox)*(b[0]-vox) + (b[1]-voy)*(b[1]-voy);
            double centerdist = ( x_centroid.get(inode)-vox) * ( x_centroid.get(inode)-vox) +
                                ( y_centroid.get(inode)-voy) * ( y_centroid.get(inode)-voy) ;
            // If my new boundary intersection is closer to the other node, set voronoi to boundary
            if( vdist < centerdist )
            {
              x_centroid.set(b[0],inode); 
              y_centroid.set(b[1],inode);
            }
            bad = false;
          }
        }
        // With no intersection the provisional far point stays as the Voronoi node, and only a
        // message is printed.
        if( bad )
          System.err.println( "OutputDelaunay2D: could not clip voronoi edge: " + (1+i) + 
                              " nodes = " + (1+inode) + " , " + (1+n1) + " , " + (1+n2));
        
        inode++;
      }
    }    
    // The output takes the working arrays directly, and each vector is turned into an array before
    // destroy() is called on it.
    OutputDelaunay2D out = new OutputDelaunay2D();
    out._nodesX          = xNode;
    out._nodesY          = yNode;
    out._nodes0          = ntq0;
    out._nodes1          = ntq1;
    out._nodes2          = ntq2;
    out._nbrs0           = ntn0;
    out._nbrs1           = ntn1;
    out._nbrs2           = ntn2;
    out._NumberOfTriangles = ntq0.length;
    out._NumberOfTriangleEdges = ne;
    out._nodeMarker      = nodeMarker;
    out._nodeMarker2     = nodeMarker2;
    out._triangleEdgeMarker = v_triangleEdgeMarker.getArray();
    out._triangleEdge0   = v_triangleEdge0.getArray();
    out._triangleEdge1   = v_triangleEdge1.getArray();
    out._voronoiEdge0    = v_voronoiEdge0.getArray();
    out._voronoiEdge1    = v_voronoiEdge1.getArray();
    out._voronoiNodeX    = x_centroid.getArray();
    out._voronoiNodeY    = y_centroid.getArray();
    out._voronoiEdgeSlopeX = v_voronoiEdgeSlopeX.getArray();
    out._voronoiEdgeSlopeY = v_voronoiEdgeSlopeY.getArray();
    out._cornerPointFlag = cornerFlag;
    
    v_triangleEdgeMarker.destroy();
    v_triangleEdge0.destroy();
    v_triangleEdge1.destroy();
    v_voronoiEdge0.destroy();
    v_voronoiEdge1.destroy();
    v_voronoiEdgeSlopeX.destroy();
    v_voronoiEdgeSlopeY.destroy();
    x_centroid.destroy();
    y_centroid.destroy();
    
    xNode = null;
    yNode = null;
    ntq0  = null;
    ntq1  = null;
    ntq2  = null;
    ntn0  = null;
    ntn1  = null;
    ntn2  = null;
    useTriangle = null;
    nodeMarker  = null;
    nodeMarker2 = null;
    Vn0 = null;
    Vn1 = null;
    tn0 = null;
    tn1 = null;
    vn1X = null;
    vn1Y = null;


    return out;
  }
  
  /** make the output from a Constrained Delaunay Triangulation without the dummy boundary points<br>
   *  <ul><li>  Eliminates non-leaf triangles<br>
   *   <li>  Eliminates triangles using the dummy boundary points</ul>
   */

  static public OutputDelaunay2D makeTriangulation( ConstrainedDelaunay2D inData )
         throws AcrErrorException
  {
    // Extract 2 entities of the input
    //  1:  NumberofNodes and NodeArray
    //  2:  Number of Triangles and Triangle node numbers and neighbours
    // Remove the three dummy boundary nodes
    // Eliminate all deleted and non-leaf triangles
    
    double [] xntemp = inData.getNodesX();
    double [] yntemp = inData.getNodesY();

    // Removes the dummy nodes as the conforming version does, but no markers or corner flags are
    // produced here.
    double [] xNode = new double[ xntemp.length-3 ];
    double [] yNode = new double[ xntemp.length-3 ];
    System.arraycopy( xntemp, 3, xNode, 0, xntemp.length-3 );
    System.arraycopy( yntemp, 3, yNode, 0, xntemp.length-3 );
    xntemp = null;
    yntemp = null;
    
    // --  Set input connectivity into int[]

    int [] inq0 = inData.getTriangleNodes0();
    int [] inq1 = inData.getTriangleNodes1();
    int [] inq2 = inData.getTriangleNodes2();
    int [] inn0 = inData.getTriangleNeighbours0();
    int [] inn1 = inData.getTriangleNeighbours1();
    int [] inn2 = inData.getTriangleNeighbours2();

    // --  Test triangles and number the ones to keep
    int[] useTriangle      = new int[ inq0.length ];
    int ntToKeep = 0; // total number of triangles to keep
    for( int i=0; i< inq0.length; i++ )       
    {
      // No centroid-inside-domain test is applied here; only the leaf test and the dummy-node test
      // decide which triangles are kept.
      if( inData.IsLeafTriangle(i) &&    
          inq0[i] > 2 && inq1[i] > 2 && inq2[i] > 2 ) 
        useTriangle[i] = ntToKeep++;
      else useTriangle[i] = -1;
    }
    if( ntToKeep < 1 ) return null;
    
    // --  The set the triangles to the new connectivities
    
    int[] ntq0 = new int[ntToKeep];
    int[] ntq1 = new int[ntToKeep];
    int[] ntq2 = new int[ntToKeep];
    int[] ntn0 = new int[ntToKeep];
    int[] ntn1 = new int[ntToKeep];
    int[] ntn2 = new int[ntToKeep];
    
    int nt = 0;
    for( int i=0; i< inq0.length; i++ )       
    {
      if( useTriangle[i] > -1  )
      {
        ntq0[nt] = inq0[i] - 3;
        ntq1[nt] = inq1[i] - 3;
        ntq2[nt] = inq2[i] - 3;
        ntn0[nt] = ( inn0[i] > -1 ) ? useTriangle[inn0[i]] : -1;
        ntn1[nt] = ( inn1[i] > -1 ) ? useTriangle[inn1[i]] : -1;
        ntn2[nt] = ( inn2[i] > -1 ) ? useTriangle[inn2[i]] : -1;
        nt++;
      }
    } 
    inq0 = null;
    inq1 = null;
    inq2 = null;
    inn0 = null;
    inn1 = null;
    inn2 = null;
    
    // Only nodes, triangles, neighbours and the triangle count are set; the edge, Voronoi, marker
    // and corner fields stay null, and _NumberOfTriangleEdges stays 0.
    OutputDelaunay2D out = new OutputDelaunay2D();
    out._nodesX          = xNode;
    out._nodesY          = yNode;
    out._nodes0          = ntq0;
    out._nodes1          = ntq1;
    out._nodes2          = ntq2;
    out._nbrs0           = ntn0;
    out._nbrs1           = ntn1;
    out._nbrs2           = ntn2;
    out._NumberOfTriangles = ntq0.length;

    xNode = null;
    yNode = null;
    ntq0  = null;
    ntq1  = null;
    ntq2  = null;
    ntn0  = null;
    ntn1  = null;
    ntn2  = null;
    useTriangle = null;
    
    return out;
  }
  // ========================================================
  // ==== constructors
  // ========================================================
  private OutputDelaunay2D()
  {
    
  } 
  /**
   * Drops the array references held by this object; the two counters keep their values.
   */
  public void nullify()
  {
    _nodesX     = null;
    _nodesY     = null;
    _nodes0     = null;
    _nodes1     = null;
    _nodes2     = null;
    _nodeMarker = null;
    
    _nbrs0      = null;
    _nbrs1      = null;
    _nbrs2      = null;
    _triangleEdge0 = null;
    _triangleEdge1 = null;
    _triangleEdgeMarker = null;
    _voronoiEdge0  = null;
    _voronoiEdge1  = null;
    _voronoiNodeX  = null;
    _voronoiNodeY  = null;
    _voronoiEdgeSlopeX = null;
    _voronoiEdgeSlopeY = null;
    _cornerPointFlag   = null;
   }
  // =======================================================
  // === Output Methods
  // =======================================================
  public void writeNodes(PrintWriter pw) throws IOException
  {
    // Nodes are written only when at least one triangle exists; each line holds the 1-based index
    // and the x and y coordinates.
    if( _NumberOfTriangles > 0 )
    for( int i=0; i<_nodesX.length; i++ )
    {
      pw.println( (i+1) + " " + _nodesX[i]  + " " + _nodesY[i] );
    }
    pw.flush();
    // Closing here means the caller's writer cannot be used again, so nodes and triangles must go
    // to separate writers.
    pw.close();
  }
  public void writeTriangles(PrintWriter pw) throws IOException
  {
    for( int i=0; i<_NumberOfTriangles; i++ )
    {
      // Node indices are shifted back to 1-based for output.
      pw.println( (i+1) + " 1 3 " + (_nodes0[i]+1) + " " + (_nodes1[i]+1) + " " + (_nodes2[i]+1) );
    }
    pw.flush();
    pw.close();
  }
}
