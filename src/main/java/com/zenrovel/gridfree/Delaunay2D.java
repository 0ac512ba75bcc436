package com.zenrovel.gridfree;

import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrInteger;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.CollinearPointsException;
import com.zenrovel.utils.DuplicatePointException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.PointOutsideBoundingTriangleException;
import com.zenrovel.utils.TooManyFlipsException;
import com.zenrovel.utils.UnmatchedNodeException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class Delaunay2D
{
    protected double _minX;

    protected double _maxX;

    protected double _minY;

    protected double _maxY;

    /**
     * Parallel lists: triangle t has vertices node_0, node_1, node_2 at index t, in
     * counterclockwise order as CheckTriangle0 demands. Triangles are never removed; a split or
     * flipped triangle stays in the lists as a non-leaf entry.
     */
    protected intVector _triangleList_node_0;

    protected intVector _triangleList_node_1;

    protected intVector _triangleList_node_2;

    /**
     * Neighbour slot k lies across the edge ending at vertex k: slot 1 across node_0-node_1, slot
     * 2 across node_1-node_2, slot 0 across node_2-node_0. -1 means no triangle. Every child made
     * by a split or flip keeps the new node at vertex slot 0, so its outer edge is always slot 2.
     */
    protected intVector _triangleNeighbour_0;

    protected intVector _triangleNeighbour_1;

    protected intVector _triangleNeighbour_2;

    /**
     * Index-aligned with the triangle lists. Filled incrementally by ComputeCircumCenters, so
     * non-leaf triangles keep their entries.
     */
    protected doubleVector _circumCenterX;

    protected doubleVector _circumCenterY;

    /**
     * Indices 0 to 2 hold the bounding-triangle vertices from init0, so a caller's n-th node sits
     * at n + 3. Every node index handed out, or used to read a value array, is shifted by that 3.
     */
    protected doubleVector _nodeX;

    protected doubleVector _nodeY;

    /**
     * Set only for triangles that are currently part of the triangulation. Cleared when a triangle
     * is split or flipped.
     */
    protected BitSet _isLeafTriangle;

    /**
     * Per triangle either null (leaf) or an int[] of children: 3 after a one-triangle split, 4
     * after a two-triangle split, 2 after a flip. Children can be shared by two parents, so point
     * location walks a graph and may meet a leaf twice.
     */
    protected Vector _triangleChildren;

    /**
     * Test for duplicate points or determination if a given point is in a triangle or subtriangle, we use this tolerance.
     */
    protected double _tolerance;

    /**
     * Generally, triangles do not have more that 2 neighbours, however, as a sanity check, the position of 3 neighbours is allotted...
     */
    private int[] _iwrk0;

    /**
     * Pairs with _iwrk0: the neighbour slot, in the triangle at the same position, that faces the
     * other triangle.
     */
    private int[] _iwrk1;

    private int[] _nbr_t1;

    protected static boolean _debug = false;

    /**
     * Number of entries written into the result array by the running LocateContainingTriangles
     * search.
     */
    private int _currentPointer;

    // to test for infinite recursion in LegalizeEdge
    private int _legalizeEdgeStackDepth;

    /**
     * If a new node is closer than this distance to another point, it is a duplicate.
     */
    protected double _minimumLengthScale;

    private int _nLevels = 0;

    // number of vertices listed in _lcrn for each leaf triangle
    private int[] _m2cx;

    // number of vertices in the cumulative list preceding the current
    // entry (=index into _lcrn)
    private int[] _m2cc;

    // List of Vertices from the leaf + neighboring leaf triangles of given
    // triangles (=values pointed to by _m2cc and _m2cx)
    private int[] _lcrn;

    /**
     * Per caller node, the number of interior leaf triangles using it; also the length of its run
     * in _iv2m.
     */
    private int[] _iv2mx;

    /**
     * Per caller node, the start of its run in _iv2m (the exclusive prefix sum of _iv2mx).
     */
    private int[] _iv2mc;

    /**
     * Triangle indices of interior leaf triangles, grouped by vertex.
     */
    private int[] _iv2m;

    Map<Integer, intVector> _extendedNBRS;

    /**
     * Keyed by triangle index. The value lists the caller-numbered vertices of that triangle and
     * of every interior leaf sharing a vertex with it.
     */
    Map<Integer, intVector> _extendedVertexNbrs;

    /**
     * Per triangle, its running number among leaf triangles with no bounding-triangle vertex, or
     * -1.
     */
    private int[] _mapTriangleToLeaf;

    public Delaunay2D(double minX, double maxX, double minY, double maxY)
    {
        _currentPointer = 0;
        _iwrk0 = new int[3];
        _iwrk1 = new int[3];
        _nbr_t1 = new int[3];
        // A fraction of the box diagonal; init0 turns it into a length.
        _tolerance = 1.e-10;
        _legalizeEdgeStackDepth = 0;
        init0(minX, maxX, minY, maxY);
    }

    /**
     * Allows old instances to be reused.
     * 
     * @param minX
     * @param maxX
     * @param minY
     * @param maxY
     */
    public void init(double minX, double maxX, double minY, double maxY)
    {
        nullify();
        // init0 scales _tolerance again, so start from the same fraction as the constructor.
        _tolerance = 1.e-10;
        init0(minX, maxX, minY, maxY);
    }

    public void nullify()
    {
        // The lists exist only after init0 has run once.
        if (null != _triangleList_node_0)
        {
            _triangleList_node_0.clear();
            _triangleList_node_1.clear();
            _triangleList_node_2.clear();
            _triangleNeighbour_0.clear();
            _triangleNeighbour_1.clear();
            _triangleNeighbour_2.clear();
            _nodeX.clear();
            _nodeY.clear();
            _triangleChildren.clear();
            _circumCenterX.clear();
            _circumCenterY.clear();
        }
    }

    private void init0(double minX, double maxX, double minY, double maxY)
    {
        // Sorting each pair lets callers pass the bounds in either order.
        _minX = Math.min(minX, maxX);
        _maxX = Math.max(minX, maxX);
        _minY = Math.min(minY, maxY);
        _maxY = Math.max(minY, maxY);
        _circumCenterX = new doubleVector();
        _circumCenterY = new doubleVector();
        _triangleList_node_0 = new intVector();
        _triangleList_node_1 = new intVector();
        _triangleList_node_2 = new intVector();
        _triangleNeighbour_0 = new intVector();
        _triangleNeighbour_1 = new intVector();
        _triangleNeighbour_2 = new intVector();
        _nodeX = new doubleVector();
        _nodeY = new doubleVector();
        _isLeafTriangle = new BitSet();
        _triangleChildren = new Vector();
        // Create the initial bounding triangle
        double cx = 0.5 * (_minX + _maxX);
        double cy = 0.5 * (_minY + _maxY);
        double dist = getBoundingBoxDiagonal();
        _triangleList_node_0.append(0);
        _triangleList_node_1.append(1);
        _triangleList_node_2.append(2);
        // The bounding triangle has no neighbours. -1 is the "none" value tested throughout.
        _triangleNeighbour_0.append(-1);
        _triangleNeighbour_1.append(-1);
        _triangleNeighbour_2.append(-1);
        _nodeX.append(cx + 4.0 * dist);
        _nodeY.append(cy);
        _nodeX.append(cx);
        _nodeY.append(cy + 4.0 * dist);
        _nodeX.append(cx - 4.0 * dist);
        _nodeY.append(cy - 4.0 * dist);
        _isLeafTriangle.set(0);
        // One children slot per triangle keeps _triangleChildren aligned with the triangle lists.
        _triangleChildren.add(null);
        // Scales the relative value held in _tolerance by the diagonal: 1e-10 on the unit square
        // gives about 1.41e-10.
        _tolerance = _tolerance * dist;
        // Distances are compared squared. By default only points within 1e-20 (squared 1e-40) of a
        // vertex count as duplicates.
        _minimumLengthScale = 1.0e-20;
    }

    public double getBoundingBoxDiagonal()
    {
        // A 3 by 4 box gives 5.
        double deltaX = _maxX - _minX;
        double deltaY = _maxY - _minY;
        return Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    public double getMinimumLengthScale()
    {
        return _minimumLengthScale;
    }

    public void setMinimumLengthScale(double minimumLengthScale)
    {
        this._minimumLengthScale = minimumLengthScale;
    }

    /**
     * Get the maximum x-dimension
     * 
     * @return Maximum x-dimension
     */
    public double getMaxX()
    {
        return _maxX;
    }

    /**
     * Get the maximum y-dimension
     * 
     * @return Maximum y-dimension
     */
    public double getMaxY()
    {
        return _maxY;
    }

    /**
     * Get the minimum x-dimension
     * 
     * @return Minimum x-dimension
     */
    public double getMinX()
    {
        return _minX;
    }

    /**
     * Get the minimum y-dimension
     * 
     * @return Minimum y-dimension
     */
    public double getMinY()
    {
        return _minY;
    }

    /**
     * Get an array of the x values
     * 
     * @return Array of x values
     */
    public double[] getNodesX()
    {
        return _nodeX.getArray();
    }

    /**
     * Get an array of the y values
     * 
     * @return Array of y values
     */
    public double[] getNodesY()
    {
        return _nodeY.getArray();
    }

    public int[] getTriangleNodes0()
    {
        return _triangleList_node_0.getArray();
    }

    public int[] getTriangleNodes1()
    {
        return _triangleList_node_1.getArray();
    }

    public int[] getTriangleNodes2()
    {
        return _triangleList_node_2.getArray();
    }

    public int[] getTriangleNeighbours0()
    {
        return _triangleNeighbour_0.getArray();
    }

    public int[] getTriangleNeighbours1()
    {
        return _triangleNeighbour_1.getArray();
    }

    public int[] getTriangleNeighbours2()
    {
        return _triangleNeighbour_2.getArray();
    }

    public boolean IsLeafTriangle(int i)
    {
        return _isLeafTriangle.get(i);
    }

    public doubleVector getNodesVectorX()
    {
        return _nodeX;
    }

    public doubleVector getNodesVectorY()
    {
        return _nodeY;
    }

    public intVector getTriangleNodesVector0()
    {
        return _triangleList_node_0;
    }

    public intVector getTriangleNodesVector1()
    {
        return _triangleList_node_1;
    }

    public intVector getTriangleNodesVector2()
    {
        return _triangleList_node_2;
    }

    public intVector getTriangleNbrsVector0()
    {
        return _triangleNeighbour_0;
    }

    public intVector getTriangleNbrsVector1()
    {
        return _triangleNeighbour_1;
    }

    public intVector getTriangleNbrsVector2()
    {
        return _triangleNeighbour_2;
    }

    public doubleVector getCircumCentersX()
    {
        return _circumCenterX;
    }

    public doubleVector getCircumCentersY()
    {
        return _circumCenterY;
    }

    public void CheckTriangle(int triangleIdx) throws AcrErrorException
    {
        // Passing vertex 0's own coordinates makes the area test in CheckTriangle0 measure this
        // triangle.
        int node = _triangleList_node_0.get(triangleIdx);
        CheckTriangle0(triangleIdx, _nodeX.get(node), _nodeY.get(node));
    }

    /**
     * 
     * @param fraction
     *            tolerance as a fraction of the original bounding box diagonal; typically 1.e-10
     */
    public void setTolerance(double fraction)
    {
        double deltaX = _maxX - _minX;
        double deltaY = _maxY - _minY;
        // A fraction of 1e-10 on a 3 by 4 box gives 5e-10.
        _tolerance = fraction * Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    /**
     * 
     * @return round off control distance
     */
    public double getTolerance()
    {
        return _tolerance;
    }

    /**
     * Set for outside points. If the node lies outside the bounding box, then it is pointless to look for a parent triangle. The instance permits returning this special
     * error to the user for explicit handling (seeded point on outside ?)
     * 
     * @param x
     * @param y
     */
    public boolean isPointOutsideBoundingBox(double x, double y)
    {
        // Points exactly on the box border count as outside, matching the strict test in AddNode.
        return ((x < _maxX && x > _minX && y < _maxY && y > _minY) ? false : true);
    }

    /**
     * Add a data point node to which this Delaunay triangulation to be computed.
     * <p>
     * The method largely performs the following operations:
     * <ul>
     * <li>Get the triangle in which the node falls
     * <li>
     * <li>Get the circumcentres of each of these triangles
     * <li>
     * <li>Get the neighbouring triangles whose circumcentre lies on the other side
     * <li>
     * </ul>
     * Generally speaking the node can only fall in 1 or 2 triangles, however, with possible round off errors, we take the maximum number of triangles being 3 (= number
     * of neighbours that triangle can have). An error is raised if the count returned is more than 2.
     * 
     * @param x
     *            Node's x location
     * @param y
     *            Node's y location
     * @throws AcrErrorException
     * @throws DuplicatePointException
     * @throws CollinearPointsException
     * @throws PointOutsideBoundingTriangleException
     * @throws UnmatchedNodeException
     *             This exception is thrown if the nodes shared by two neighbouring triangles do not match. It should never be reached, but it is an internal check to
     *             ensure that the triangulation is consistent.
     * @throws TooManyFlipsException
     */
    public void AddNode(double x, double y) throws AcrErrorException, DuplicatePointException, CollinearPointsException, PointOutsideBoundingTriangleException,
        UnmatchedNodeException, TooManyFlipsException
    {
        // Determine the enclosing triangle
        if ((x < _maxX && x > _minX && y < _maxY && y > _minY))
        {
            // The test above is strict, so a point on the box border is rejected below. A
            // duplicate is thrown from the search before anything changes.
            int result = LocateContainingTriangles(_iwrk0, _iwrk1, x, y);
            // The flip counter is per insertion and may still be high after a failed one.
            _legalizeEdgeStackDepth = 0;
            // The new node's index is the current node count. Triangles refer to it before its
            // coordinates are appended, which is why x and y are passed down separately.
            int nNodes = _nodeX.size();
            switch (result)
            {
                case 1:
                    // Can still become a two-triangle split when the point lies almost on an edge.
                    InsertPointOneTriangle(_iwrk0[0], x, y, nNodes);
                    // Add the node
                    _nodeX.append(x);
                    _nodeY.append(y);
                    // Must follow the append, because the new triangles' circumcentres read the
                    // new node's coordinates.
                    ComputeCircumCenters();
                    break;
                case 2:
                    InsertPointTwoTriangles(_iwrk0, _iwrk1, x, y, nNodes);
                    // Add the node
                    _nodeX.append(x);
                    _nodeY.append(y);
                    ComputeCircumCenters();
                    break;
                default:
                    // 0 means no leaf held the point. A count of 3 reaches the second throw.
                    if (result < 1)
                    {
                        throw new PointOutsideBoundingTriangleException("Delaunay2D: Node outside bounding triangle.");
                    }
                    throw new AcrErrorException("Delaunay2D is sick. Detected more than 2 containing triangles.");
            }
        }
        else
        {
            throw new PointOutsideBoundingTriangleException("Delaunay2D: point outside BoundingBox.\n (" + x + "," + y + "\n");
        }
    }

    /**
     * Compute the circumcentres of the triangle list. This method also lookd for data points that are collinear as determined by a near-zero determinant.
     * 
     * @throws CollinearPointsException
     */
    public void ComputeCircumCenters() throws CollinearPointsException
    {
        // Only triangles added since the last call are processed, keeping the circumcentre lists
        // aligned with the triangle lists.
        int nCC = _circumCenterX.size();
        int nTriangles = _triangleList_node_0.size();
        int nCollinearTriangles = 0;
        for (int i = nCC; i < nTriangles; i++)
        {
            int tri_node_0 = _triangleList_node_0.get(i);
            int tri_node_1 = _triangleList_node_1.get(i);
            int tri_node_2 = _triangleList_node_2.get(i);
            // Compute the determinant
            double xA = _nodeX.get(tri_node_0);
            double yA = _nodeY.get(tri_node_0);
            double xB = _nodeX.get(tri_node_1);
            double yB = _nodeY.get(tri_node_1);
            double xC = _nodeX.get(tri_node_2);
            double yC = _nodeY.get(tri_node_2);
            // det is four times the signed area. For A(0,0), B(2,0), C(0,2), det = 8 and the
            // centre is (1, 1).
            double det = 2.0 * (xA * (yB - yC) + xB * (yC - yA) + xC * (yA - yB));
            // Float.MIN_VALUE (about 1.4e-45) flags only an essentially exact zero; it does not
            // scale with the box.
            if (Math.abs(det) < Float.MIN_VALUE)
            {
                System.err.println("ComputeCircumCenters: Determinant " + det + " Points may be collinear. Triangle: " + (1 + i) + " Nodes: " + (1 + tri_node_0) + ","
                    + (1 + tri_node_1) + "," + (1 + tri_node_2));
                nCollinearTriangles++;
            }
            // Computed even for a flagged triangle so entries stay aligned. There the values are
            // infinite or NaN.
            double cx = 1.0 / det * ((xA * xA + yA * yA) * (yB - yC) + (xB * xB + yB * yB) * (yC - yA) + (xC * xC + yC * yC) * (yA - yB));
            double cy = 1.0 / det * ((xA * xA + yA * yA) * (xC - xB) + (xB * xB + yB * yB) * (xA - xC) + (xC * xC + yC * yC) * (xB - xA));
            _circumCenterX.append(cx);
            _circumCenterY.append(cy);
        }
        // Thrown after every new triangle has an entry, so a later call does not revisit them.
        if (nCollinearTriangles > 0)
        {
            throw new CollinearPointsException("ComputeCircumCenters: Determinant zero. Points may be collinear for " + nCollinearTriangles + " triangles.");
        }
    }

    /**
     * 
     * @param triangle
     * @param edge
     * @param x
     * @param y
     * @param m_node
     * @throws AcrErrorException
     * @throws CollinearPointsException
     * @throws UnmatchedNodeException
     * @throws TooManyFlipsException
     */
    private void InsertPointTwoTriangles(int[] triangle, int[] edge, double x, double y, int m_node) throws AcrErrorException, CollinearPointsException,
        UnmatchedNodeException, TooManyFlipsException
    {
        // Splits the two triangles that share the edge holding the point into four children around
        // the new node. triangle[k] is a parent, and edge[k] is its neighbour slot that points to
        // the other parent.
        _isLeafTriangle.clear(triangle[0]);
        _isLeafTriangle.clear(triangle[1]);
        int t0_tri = triangle[0];
        int t0_edge = edge[0];
        int t1_tri = triangle[1];
        int t1_edge = edge[1];
        int t0_node_0;
        int t0_node_1;
        int t0_node_2;
        int t0_t0_t1;
        int t0_t0_t2;
        int t1_node_0;
        int t1_node_1;
        int t1_node_2;
        int t1_t0_t1;
        int t1_t0_t2;
        // Rotating by edge + 1 puts the vertex opposite the shared edge into node_0 and the shared
        // edge into node_1, node_2. Edge 2 gives the unrotated order.
        int t0_edge_1 = (t0_edge + 1) % 3;
        int t1_edge_1 = (t1_edge + 1) % 3;
        {
            switch (t0_edge_1)
            {
                case 0:
                    t0_node_0 = _triangleList_node_0.get(t0_tri);
                    t0_node_1 = _triangleList_node_1.get(t0_tri);
                    t0_node_2 = _triangleList_node_2.get(t0_tri);
                    // After rotation, t0_t0_t1 lies across t0_node_0-t0_node_1 and t0_t0_t2 across
                    // t0_node_2-t0_node_0.
                    t0_t0_t1 = _triangleNeighbour_1.get(t0_tri);
                    t0_t0_t2 = _triangleNeighbour_0.get(t0_tri);
                    break;
                case 1:
                    t0_node_0 = _triangleList_node_1.get(t0_tri);
                    t0_node_1 = _triangleList_node_2.get(t0_tri);
                    t0_node_2 = _triangleList_node_0.get(t0_tri);
                    t0_t0_t1 = _triangleNeighbour_2.get(t0_tri);
                    t0_t0_t2 = _triangleNeighbour_1.get(t0_tri);
                    break;
                default:
                    t0_node_0 = _triangleList_node_2.get(t0_tri);
                    t0_node_1 = _triangleList_node_0.get(t0_tri);
                    t0_node_2 = _triangleList_node_1.get(t0_tri);
                    t0_t0_t1 = _triangleNeighbour_0.get(t0_tri);
                    t0_t0_t2 = _triangleNeighbour_2.get(t0_tri);
                    break;
            }
        }
        // Same rotation for the second parent, with its outer neighbours read in the other
        // pairing: t1_t0_t1 across t1_node_2-t1_node_0, and t1_t0_t2 across t1_node_0-t1_node_1.
        switch (t1_edge_1)
        {
            case 0:
                t1_node_0 = _triangleList_node_0.get(t1_tri);
                t1_node_1 = _triangleList_node_1.get(t1_tri);
                t1_node_2 = _triangleList_node_2.get(t1_tri);
                t1_t0_t1 = _triangleNeighbour_0.get(t1_tri);
                t1_t0_t2 = _triangleNeighbour_1.get(t1_tri);
                break;
            case 1:
                t1_node_0 = _triangleList_node_1.get(t1_tri);
                t1_node_1 = _triangleList_node_2.get(t1_tri);
                t1_node_2 = _triangleList_node_0.get(t1_tri);
                t1_t0_t1 = _triangleNeighbour_1.get(t1_tri);
                t1_t0_t2 = _triangleNeighbour_2.get(t1_tri);
                break;
            default:
                t1_node_0 = _triangleList_node_2.get(t1_tri);
                t1_node_1 = _triangleList_node_0.get(t1_tri);
                t1_node_2 = _triangleList_node_1.get(t1_tri);
                t1_t0_t1 = _triangleNeighbour_2.get(t1_tri);
                t1_t0_t2 = _triangleNeighbour_0.get(t1_tri);
                break;
        }
        // check node consistency
        if (t0_node_1 != t1_node_2)
        {
            throw new UnmatchedNodeException("Delaunay2D: InsertPointTwoTriangles: consistency check fails at position 1.");
        }
        if (t0_node_2 != t1_node_1)
        {
            throw new UnmatchedNodeException("Delaunay2D: InsertPointTwoTriangles: consistency check fails at position 2.");
        }
        // With a and b the opposite vertices and p, q the shared edge ends, the children are (m,
        // a, p), (m, q, a), (m, p, b), (m, b, q). Each keeps an old outer edge in neighbour slot
        // 2.
        _triangleList_node_0.append(m_node); // new triangle 1
        _triangleList_node_1.append(t0_node_0);
        _triangleList_node_2.append(t0_node_1);
        int t1 = _triangleList_node_0.size() - 1;
        _isLeafTriangle.set(t1);
        _triangleChildren.add(null);
        _triangleList_node_0.append(m_node); // new triangle 2
        _triangleList_node_1.append(t0_node_2);
        _triangleList_node_2.append(t0_node_0);
        int t2 = _triangleList_node_0.size() - 1;
        _isLeafTriangle.set(t2);
        _triangleChildren.add(null);
        _triangleList_node_0.append(m_node); // new triangle 3
        _triangleList_node_1.append(t0_node_1);
        _triangleList_node_2.append(t1_node_0);
        int t3 = _triangleList_node_0.size() - 1;
        _isLeafTriangle.set(t3);
        _triangleChildren.add(null);
        _triangleList_node_0.append(m_node); // new triangle 4
        _triangleList_node_1.append(t1_node_0);
        _triangleList_node_2.append(t0_node_2);
        int t4 = _triangleList_node_0.size() - 1;
        _isLeafTriangle.set(t4);
        _triangleChildren.add(null);
        if (_debug)
        {
            AcrSystem.out.println("InsertPointTwoTriangles: Breaking up triangles: " + (1 + t0_tri) + "," + (1 + t1_tri) + " Children: " + (1 + t1) + "," + (1 + t2)
                + "," + (1 + t3) + "," + (1 + t4));
        }
        // Set the neighbours for the child triangles
        _triangleNeighbour_0.append(t3);
        _triangleNeighbour_1.append(t2);
        _triangleNeighbour_2.append(t0_t0_t1);
        _triangleNeighbour_0.append(t1);
        _triangleNeighbour_1.append(t4);
        _triangleNeighbour_2.append(t0_t0_t2);
        _triangleNeighbour_0.append(t4);
        _triangleNeighbour_1.append(t1);
        _triangleNeighbour_2.append(t1_t0_t1);
        _triangleNeighbour_0.append(t2);
        _triangleNeighbour_1.append(t3);
        _triangleNeighbour_2.append(t1_t0_t2);
        // finally set the neighbours to the newly generated children
        SubstituteNeighbour(t0_t0_t1, t0_tri, t1);
        SubstituteNeighbour(t0_t0_t2, t0_tri, t2);
        SubstituteNeighbour(t1_t0_t1, t1_tri, t3);
        SubstituteNeighbour(t1_t0_t2, t1_tri, t4);
        // Both parents list the same four children, so a search through either one finds them.
        _triangleChildren.set(t0_tri, new int[] {t1, t2, t3, t4});
        _triangleChildren.set(t1_tri, new int[] {t1, t2, t3, t4});
        // Each child's outer edge may now fail the circle test. Legalizing can append further
        // triangles.
        LegalizeEdge(m_node, t1, t0_t0_t1, x, y);
        LegalizeEdge(m_node, t2, t0_t0_t2, x, y);
        LegalizeEdge(m_node, t3, t1_t0_t1, x, y);
        LegalizeEdge(m_node, t4, t1_t0_t2, x, y);
    }

    /**
     * Assuming that the node in merely inserted in one triangle, this method checks its children to ensure that the node is not very close (within a tolerance of the OLD
     * triangle's area to lie on the new edge to be generated by the insertion of the new node.
     * 
     * 
     * @param triangle
     * @param edge
     * @param t0_tri
     * @param x
     * @param y
     * @return
     * @throws AcrErrorException
     */
    private boolean InsertPointOneTriangle_CheckChildAreas(int[] triangle, int[] edge, int t0_tri, double x, double y) throws AcrErrorException
    {
        // Returns true when the point lies on an edge of t0_tri, within 1e-9 of the parent's area,
        // and a triangle exists across it. It then fills triangle and edge for a two-triangle
        // split. With area 2, a sub-triangle of area up to 2e-9 counts as flat.
        int t0_node_0 = _triangleList_node_0.get(t0_tri);
        int t0_node_1 = _triangleList_node_1.get(t0_tri);
        int t0_node_2 = _triangleList_node_2.get(t0_tri);
        // Compute the area of the complete triangle
        double xA = _nodeX.get(t0_node_0);
        double yA = _nodeY.get(t0_node_0);
        double xB = _nodeX.get(t0_node_1);
        double yB = _nodeY.get(t0_node_1);
        double xC = _nodeX.get(t0_node_2);
        double yC = _nodeY.get(t0_node_2);
        double area = Math.abs(GeometryUtilities.getTriangleArea(xA, yA, xB, yB, xC, yC));
        // 5e-323 is about ten times the smallest positive double. Below it the relative threshold
        // would be meaningless.
        if (area < 5e-323) // guard against underflow
        {
            throw new AcrErrorException("Delaunay2D: Triangle area: " + area + " very sick.");
        }
        // check child triangle #1
        if (Math.abs(GeometryUtilities.getTriangleArea(x, y, xC, yC, xA, yA)) <= 1.0e-9 * area)
        {
            int t0_tri1 = _triangleNeighbour_0.get(t0_tri);
            // A hull edge has no partner, so the method falls through and the point is split into
            // three instead.
            if (t0_tri1 > 0) // => other triangle exists...
            {
                triangle[0] = t0_tri;
                triangle[1] = t0_tri1;
                edge[0] = 0;
                // The partner's slot that points back at t0_tri. -1 means the links are not
                // mutual.
                int tmp1 = getNeighbourTriangleOrientation(t0_tri, t0_tri1);
                if (tmp1 < 0)
                {
                    throw new AcrErrorException("Bad neighbour in InsertPointOneTriangle_CheckChildAreas");
                }
                edge[1] = tmp1;
                return true;
            }
        }
        // check child triangle #2
        if (Math.abs(GeometryUtilities.getTriangleArea(x, y, xA, yA, xB, yB)) <= 1.0e-9 * area)
        {
            int t0_tri1 = _triangleNeighbour_1.get(t0_tri);
            if (t0_tri1 > 0) // => other triangle exists...
            {
                triangle[0] = t0_tri;
                triangle[1] = t0_tri1;
                edge[0] = 1;
                int tmp1 = getNeighbourTriangleOrientation(t0_tri, t0_tri1);
                if (tmp1 < 0)
                {
                    throw new AcrErrorException("Bad neighbour in InsertPointOneTriangle_CheckChildAreas");
                }
                edge[1] = tmp1;
                return true;
            }
        }
        // check child triangle #3
        if (Math.abs(GeometryUtilities.getTriangleArea(x, y, xB, yB, xC, yC)) <= 1.0e-9 * area)
        {
            int t0_tri1 = _triangleNeighbour_2.get(t0_tri);
            if (t0_tri1 > 0) // => other triangle exists...
            {
                triangle[0] = t0_tri;
                triangle[1] = t0_tri1;
                edge[0] = 2;
                int tmp1 = getNeighbourTriangleOrientation(t0_tri, t0_tri1);
                if (tmp1 < 0)
                {
                    throw new AcrErrorException("Bad neighbour in InsertPointOneTriangle_CheckChildAreas");
                }
                edge[1] = tmp1;
                return true;
            }
        }
        return false;
    }

    /**
     * Find the orientation of of the neighbour with respect to the given triangle.
     * 
     * @param tri
     * @param nbr
     * @return
     */
    private int getNeighbourTriangleOrientation(int tri, int nbr)
    {
        // Returns the slot of nbr that refers to tri, or -1 when none does.
        if (_triangleNeighbour_0.get(nbr) == tri)
        {
            return 0;
        }
        if (_triangleNeighbour_1.get(nbr) == tri)
        {
            return 1;
        }
        if (_triangleNeighbour_2.get(nbr) == tri)
        {
            return 2;
        }
        return -1;
    }

    /**
     * 
     * @param triangle
     * @param x
     * @param y
     * @param m_node
     * @throws AcrErrorException
     * @throws CollinearPointsException
     * @throws TooManyFlipsException
     * @throws UnmatchedNodeException
     */
    private void InsertPointOneTriangle(int triangle, double x, double y, int m_node) throws AcrErrorException, CollinearPointsException, TooManyFlipsException,
        UnmatchedNodeException
    {
        /**
         * First check if the node essentially lies on an edge or a diagonal in its subtriangles. If it does, we do not want to generate a very small triangle for the triangle
         * bisected by this line. This is accomplished by checking if the sub triangle area is beyond some thresold of its original area.
         */
        // sets the found triangle and its neighbour in _iwrk0 and their edges in _iwrk1
        if (InsertPointOneTriangle_CheckChildAreas(_iwrk0, _iwrk1, triangle, x, y))
        {
            // The node lies on an edge: insert it into both triangles sharing that edge.
            InsertPointTwoTriangles(_iwrk0, _iwrk1, x, y, m_node);
            return;
        }
        // Parent (A, B, C) becomes (m, A, B), (m, B, C), (m, C, A). With m strictly inside, each
        // child is counterclockwise.
        _isLeafTriangle.clear(triangle);
        _triangleList_node_0.append(m_node); // new triangle 1
        _triangleList_node_1.append(_triangleList_node_0.get(triangle));
        _triangleList_node_2.append(_triangleList_node_1.get(triangle));
        int t1 = _triangleList_node_0.size() - 1;
        _isLeafTriangle.set(t1);
        _triangleChildren.add(null);
        _triangleList_node_0.append(m_node); // new triangle 2
        _triangleList_node_1.append(_triangleList_node_1.get(triangle));
        _triangleList_node_2.append(_triangleList_node_2.get(triangle));
        int t2 = _triangleList_node_0.size() - 1;
        _isLeafTriangle.set(t2);
        _triangleChildren.add(null);
        _triangleList_node_0.append(m_node); // new triangle 3
        _triangleList_node_1.append(_triangleList_node_2.get(triangle));
        _triangleList_node_2.append(_triangleList_node_0.get(triangle));
        int t3 = _triangleList_node_0.size() - 1;
        _isLeafTriangle.set(t3);
        _triangleChildren.add(null);
        if (_debug)
        {
            AcrSystem.out.println("InsertPointOneTriangle: Breaking up triangles: " + (1 + triangle) + " Children: " + (1 + t1) + "," + (1 + t2) + "," + (1 + t3));
        }
        // Set the neighbours for the child triangles
        // triangle 1
        _triangleNeighbour_0.append(t2);
        _triangleNeighbour_1.append(t3);
        // Parent slot 1 (A-B) is now child 1's outer edge; slot 2 (B-C) goes to child 2 and slot 0
        // (C-A) to child 3.
        int tmp1 = _triangleNeighbour_1.get(triangle);
        _triangleNeighbour_2.append(tmp1);
        // triangle 2
        _triangleNeighbour_0.append(t3);
        _triangleNeighbour_1.append(t1);
        int tmp2 = _triangleNeighbour_2.get(triangle);
        _triangleNeighbour_2.append(tmp2);
        // triangle 3
        _triangleNeighbour_0.append(t1);
        _triangleNeighbour_1.append(t2);
        int tmp0 = _triangleNeighbour_0.get(triangle);
        _triangleNeighbour_2.append(tmp0);
        // neighbours to the newly generated children
        SubstituteNeighbour(tmp0, triangle, t3);
        SubstituteNeighbour(tmp1, triangle, t1);
        SubstituteNeighbour(tmp2, triangle, t2);
        // map the parent-child relation
        _triangleChildren.set(triangle, new int[] {t1, t2, t3});
        // restore the Delaunay property of the outer edges
        LegalizeEdge(m_node, t1, tmp1, x, y);
        LegalizeEdge(m_node, t2, tmp2, x, y);
        LegalizeEdge(m_node, t3, tmp0, x, y);
    }

    /**
     * 
     * @param node
     * @param t0_tri
     * @param t0_tri_neighbour
     * @param x
     * @param y
     * @throws AcrErrorException
     * @throws CollinearPointsException
     * @throws TooManyFlipsException
     */
    private void LegalizeEdge(int node, int t0_tri, int t0_tri_neighbour, double x, double y) throws AcrErrorException, CollinearPointsException, TooManyFlipsException
    {
        // Check for looping
        if (_legalizeEdgeStackDepth > 1024)
        {
            throw new TooManyFlipsException("LegalizeEdge: Too many flips: Node: " + (1 + node) + " Triangles: " + (1 + t0_tri) + "," + (1 + t0_tri_neighbour));
        }
        _legalizeEdgeStackDepth++;
        // Check if neighbour is valid
        if (t0_tri_neighbour < 0)
        {
            _legalizeEdgeStackDepth--;
            return;
        }
        // sanity check
        if (t0_tri == t0_tri_neighbour)
        {
            throw new AcrErrorException("Delaunay2D: Fatal error in call to LegalizeEdge. tri1 == tri0: " + (1 + t0_tri));
        }
        {
            // Callers always place the new node at vertex slot 0 of t0_tri, so B-C is the edge
            // opposite it and neighbour slot 2 lies across it.
            int tri_node = _triangleList_node_0.get(t0_tri);
            if (tri_node != node)
            {
                throw new AcrErrorException("Delaunay2D: Fatal error in call to LegalizeEdge.");
            }
        }
        int B = _triangleList_node_1.get(t0_tri);
        int C = _triangleList_node_2.get(t0_tri);
        // An edge joining two bounding-triangle vertices is never flipped.
        if (B < 3)
        {
            if (C < 3)
            {
                throw new AcrErrorException("LegalizeEdge: Error: Attempting to flip edge of initial triangle.");
            }
        }
        boolean peq = false;
        // 0xFFFFFFFF is -1. It keeps that value only if every vertex of the neighbour lies on B-C.
        int t0_t0_node_i = 0xFFFFFFFF;
        int i = 0;
        {
            // Finds the neighbour's vertex D that is not on B-C, and its slot i. The slot decides
            // how the neighbour's links are rotated below.
            int nd = _triangleList_node_0.get(t0_tri_neighbour);
            if ((nd != B) && (nd != C))
            {
                t0_t0_node_i = nd;
                i = 0;
                peq = true;
            }
        }
        if (!peq)
        {
            int nd = _triangleList_node_1.get(t0_tri_neighbour);
            if ((nd != B) && (nd != C))
            {
                t0_t0_node_i = nd;
                i = 1;
                peq = true;
            }
        }
        if (!peq)
        {
            int nd = _triangleList_node_2.get(t0_tri_neighbour);
            if ((nd != B) && (nd != C))
            {
                t0_t0_node_i = nd;
                i = 2;
                peq = true;
            }
        }
        if (t0_t0_node_i < 0)
        {
            throw new AcrErrorException("Delaunay2D: Fatal error. LegalizeEdge: Unable to match opposite node.");
        }
        // The neighbour already uses the new node, so this edge was reached again and is left as
        // it is.
        if ((node == B) || (node == C) || (node == t0_t0_node_i))
        {
            System.out.println("Loopback detected in LegalizeEdge: ");
            _legalizeEdgeStackDepth--;
            return;
        }
        // circle test
        int result = GeometryUtilities.Test_Point_In_Circle(x, y, _nodeX.get(B), _nodeY.get(B), _nodeX.get(C), _nodeY.get(C), _nodeX.get(t0_t0_node_i),
            _nodeY.get(t0_t0_node_i));
        // A cocircular result (0) is only logged. It does not return, so it flips like an inside
        // point.
        if (0 == result)
        {
            if (_debug)
            {
                AcrSystem.out.println("LegalizeEdge: Cocircular points. Node0: " + (1 + node) + " Node1: " + (1 + B) + " Node2: " + (1 + C) + " Node3: "
                    + (1 + t0_t0_node_i) + " Triangles: " + (1 + t0_tri) + "," + (1 + t0_tri_neighbour));
            }
        }
        if (result < 0)// point outside the circle: the edge is legal
        {
            _legalizeEdgeStackDepth--;
            return;
        }
        // The two new triangles take the next indices: triangle_1 = (node, D, C) and triangle_2 =
        // (node, B, D), both with the new node at slot 0.
        int triangle_1 = _triangleList_node_0.size();
        int triangle_2 = triangle_1 + 1;
        _isLeafTriangle.clear(t0_tri);
        _isLeafTriangle.clear(t0_tri_neighbour);
        // Both old triangles get the same two children, so the search can reach them from either
        // side.
        _triangleChildren.set(t0_tri, new int[] {triangle_1, triangle_2});
        _triangleChildren.set(t0_tri_neighbour, new int[] {triangle_1, triangle_2});
        _triangleList_node_0.append(node);
        _triangleList_node_1.append(t0_t0_node_i);
        _triangleList_node_2.append(C);
        _isLeafTriangle.set(triangle_1);
        _triangleChildren.add(null);
        if (_triangleChildren.size() != triangle_1 + 1)
        {
            throw new AcrErrorException("Delaunay2D: LegalizeEdge: Error adding triangle children");
        }
        _triangleList_node_0.append(node);
        _triangleList_node_1.append(B);
        _triangleList_node_2.append(t0_t0_node_i);
        _isLeafTriangle.set(triangle_2);
        _triangleChildren.add(null);
        int t1_t0_node_0 = _triangleNeighbour_0.get(t0_tri);
        int t1_t0_node_1 = _triangleNeighbour_1.get(t0_tri);
        // check neighbour consistency...
        if (_triangleNeighbour_2.get(t0_tri) != t0_tri_neighbour)
        {
            throw new AcrErrorException("LegalizeEdge: Neighbour consistency error at position 1.");
        }
        int t2_t0_node_0 = _triangleNeighbour_0.get(t0_tri_neighbour);
        int t2_t0_node_1 = _triangleNeighbour_1.get(t0_tri_neighbour);
        int t2_t0_node_2 = _triangleNeighbour_2.get(t0_tri_neighbour);
        int t2_t0_node_again = 0;// should match the original triangle
        // Rotates the neighbour's links as if D sat at vertex 0. Afterwards t2_t0_node_0 lies
        // across B-D and t2_t0_node_1 across D-C, and the remaining slot must point back to
        // t0_tri.
        switch (i)
        {
            case 0:
                t2_t0_node_again = t2_t0_node_2;
                break;
            case 1:
                t2_t0_node_again = t2_t0_node_0;
                t2_t0_node_0 = t2_t0_node_1;
                t2_t0_node_1 = t2_t0_node_2;
                break;
            default:// case 2:
                t2_t0_node_again = t2_t0_node_1;
                t2_t0_node_1 = t2_t0_node_0;
                t2_t0_node_0 = t2_t0_node_2;
                break;
        }
        if (t2_t0_node_again != t0_tri)
        {
            throw new AcrErrorException("LegalizeEdge: Fatal Error: Matching neighbours at position 2.");
        }
        // Do the assignment
        _triangleNeighbour_0.append(t1_t0_node_0);
        _triangleNeighbour_1.append(triangle_2);
        _triangleNeighbour_2.append(t2_t0_node_1);
        _triangleNeighbour_0.append(triangle_1);
        _triangleNeighbour_1.append(t1_t0_node_1);
        _triangleNeighbour_2.append(t2_t0_node_0);
        if (_debug)
        {
            AcrSystem.out.println("LegalizeEdge: Triangles: " + (1 + t0_tri) + " and " + (1 + t0_tri_neighbour) + " replaced with " + (1 + triangle_1) + " and "
                + (1 + triangle_2));
        }
        // Now fix the dangling neighbour bindings of the current triangles.
        SubstituteNeighbour(t1_t0_node_0, t0_tri, triangle_1);
        SubstituteNeighbour(t1_t0_node_1, t0_tri, triangle_2);
        SubstituteNeighbour(t2_t0_node_0, t0_tri_neighbour, triangle_2);
        SubstituteNeighbour(t2_t0_node_1, t0_tri_neighbour, triangle_1);
        // The flip exposes D-C and B-D as new edges opposite the new node, and each may need
        // another flip.
        LegalizeEdge(node, triangle_1, t2_t0_node_1, x, y);
        LegalizeEdge(node, triangle_2, t2_t0_node_0, x, y);
        _legalizeEdgeStackDepth--;
    }

    /**
     * Substitute a new leaf triangle to a neighbour
     * 
     * @param neighbour
     * @param old
     * @param neww
     * @throws AcrErrorException
     *             if the neighbour or the new triangle is not a leaf triangle, or if the neighbour does not refer to the old triangle. Nothing is done if the neighbour
     *             is -1.
     */
    private void SubstituteNeighbour(int neighbour, int old, int neww) throws AcrErrorException
    {
        if (neighbour < 0)
        {
            return;
        } // triangle is valid only if the neighbour is not -1...
        // Neighbour links are kept only between leaves, so both the updated triangle and the new
        // one must be leaves.
        if (!_isLeafTriangle.get(neighbour))
        {
            throw new AcrErrorException("Delaunay2D: SubstituteNeighbour operating on non-leaf triangle.");
        }
        if (!_isLeafTriangle.get(neww))
        {
            throw new AcrErrorException("Delaunay2D: SubstituteNeighbour asked to set non-leaf neighbour.");
        }
        // The first slot, in order 0, 1, 2, that holds old is the one repointed.
        if (_triangleNeighbour_0.get(neighbour) == old)
        {
            _triangleNeighbour_0.set(neww, neighbour);
        }
        else if (_triangleNeighbour_1.get(neighbour) == old)
        {
            _triangleNeighbour_1.set(neww, neighbour);
        }
        else if (_triangleNeighbour_2.get(neighbour) == old)
        {
            _triangleNeighbour_2.set(neww, neighbour);
        }
        else
        {
            throw new AcrErrorException("Delaunay2D: Fatal Error in SubstituteNeighbour.");
        }
    }

    /**
     * Find the containing triangles by brute force search. The search is fairly cheap for small data sets, however, it'll rapidly becomes expensive with number of data
     * coordinates. All leaf triangles are tested in turn.
     * 
     * @param triangles
     * @param edges
     * @param x
     * @param y
     * @return
     * @throws AcrErrorException
     * @throws DuplicatePointException
     */
    public int LocateContainingTriangles_brute_force(int[] triangles, int[] edges, double x, double y) throws AcrErrorException, DuplicatePointException
    {
        AcrSystem.out.println("Using LocateContainingTriangles_brute_force.");
        // Unused slots stay -1.
        for (int i = 0; i < triangles.length; i++)
        { // per triangle
            triangles[i] = -1;
            edges[i] = -1;
        }
        // loop over the tirangle list
        int count = 0;
        int result = 0;
        for (int i = 0; i < _triangleList_node_0.size(); i++)
        {
            if (_isLeafTriangle.get(i))
            {
                int t0_node_0 = _triangleList_node_0.get(i);
                int t0_node_1 = _triangleList_node_1.get(i);
                int t0_node_2 = _triangleList_node_2.get(i);
                // Test the triangle
                double xA = _nodeX.get(t0_node_0);
                double yA = _nodeY.get(t0_node_0);
                double xB = _nodeX.get(t0_node_1);
                double yB = _nodeY.get(t0_node_1);
                double xC = _nodeX.get(t0_node_2);
                double yC = _nodeY.get(t0_node_2);
                try
                {
                    result = GeometryUtilities.Test_Point_In_Triangle(xA, yA, xB, yB, xC, yC, x, y, _tolerance);
                }
                catch (DuplicatePointException dpe)
                {
                    // On a duplicate, the nearest of the three vertices is reported in caller
                    // numbering (minus 3); a bounding vertex would give -3 to -1.
                    double dA = (xA - x) * (xA - x) + (yA - y) * (yA - y);
                    double dB = (xB - x) * (xB - x) + (yB - y) * (yB - y);
                    double dC = (xC - x) * (xC - x) + (yC - y) * (yC - y);
                    double dd = Double.MAX_VALUE;
                    if (dA < dd)
                    {
                        dd = dA;
                        dpe.DuplicatePoint = t0_node_0;
                    }
                    if (dB < dd)
                    {
                        dd = dB;
                        dpe.DuplicatePoint = t0_node_1;
                    }
                    if (dC < dd)
                    {
                        dpe.DuplicatePoint = t0_node_2;
                    }
                    dpe.DuplicatePoint = dpe.DuplicatePoint - 3;
                    throw dpe;
                }
                // react on the result
                if ((result >= 0) && (1 != result))
                {
                    continue;
                }
                // Up to three matches are recorded; a fourth throws.
                if (count > 2)
                {
                    AcrSystem.err.println("LocateContainingTriangles: Found more than 2 matching triangles.");
                    AcrSystem.err.println("   Triangles are: " + (1 + triangles[0]) + " " + (1 + triangles[1]) + " " + (1 + triangles[2]));
                    throw new AcrErrorException("LocateContainingTriangles: Found more than 2 matching triangles.");
                }
                triangles[count] = i;
                if (result < 0)
                {
                    // An on-edge result -(k+1) becomes neighbour slot k, so -3 gives 2.
                    edges[count] = Math.abs(result) - 1; // actual edge
                }
                count++;
            }
        }
        return count;
    }

    /**
     * Find the containing tringles by a recursive search starting with the base triangles in the triangle list; the first 3 vertices. The search is fairly cheap (log2 N).
     * 
     * @param triangles
     * @param edges
     * @param x
     * @param y
     * @return
     * @throws AcrErrorException
     * @throws DuplicatePointException
     */
    public int LocateContainingTriangles(int[] triangles, int[] edges, double x, double y) throws AcrErrorException, DuplicatePointException
    {
        for (int i = 0; i < triangles.length; i++)
        { // per triangle
            triangles[i] = -1;
            edges[i] = -1;
        }
        // first triangle in list
        _currentPointer = 0; // reset
        // Before the first node the root is still a leaf and holds every point inside the box.
        if (_isLeafTriangle.get(0))
        { // initial baseline triangle
            triangles[0] = 0;
            _currentPointer = 1;
        }
        else
        {
            LocateContainingTrianglesHelper(triangles, edges, 0, x, y);
        }
        // Number of leaves found: 1 inside, 2 on an edge, 0 when none.
        return _currentPointer;
    }

    /**
     * Recursively search the children of the triangle argument for a containing triangle. The results are delivered in the triangles argument; their number is kept in
     * _currentPointer. Edges are defined for the 2 triangle situation.
     * 
     * @param triangles
     * @param edges
     * @param triang
     * @param x
     * @param y
     * @throws AcrErrorException
     * @throws DuplicatePointException
     */
    private void LocateContainingTrianglesHelper(int[] triangles, int[] edges, int triang, double x, double y) throws AcrErrorException, DuplicatePointException
    {
        int result = 0;
        int t0 = triang;
        int t0_node_0 = _triangleList_node_0.get(t0);
        int t0_node_1 = _triangleList_node_1.get(t0);
        int t0_node_2 = _triangleList_node_2.get(t0);
        // Test the triangle
        double xA = _nodeX.get(t0_node_0);
        double yA = _nodeY.get(t0_node_0);
        double xB = _nodeX.get(t0_node_1);
        double yB = _nodeY.get(t0_node_1);
        double xC = _nodeX.get(t0_node_2);
        double yC = _nodeY.get(t0_node_2);
        try
        {
            result = GeometryUtilities.Test_Point_In_Triangle(xA, yA, xB, yB, xC, yC, x, y, _tolerance);
        }
        catch (DuplicatePointException dpe)
        {
            // Reports the nearest of the three vertices in caller numbering.
            double dA = (xA - x) * (xA - x) + (yA - y) * (yA - y);
            double dB = (xB - x) * (xB - x) + (yB - y) * (yB - y);
            double dC = (xC - x) * (xC - x) + (yC - y) * (yC - y);
            double dd = dA;
            dpe.DuplicatePoint = t0_node_0;
            if (dB < dd)
            {
                dd = dB;
                dpe.DuplicatePoint = t0_node_1;
            }
            if (dC < dd)
            {
                dpe.DuplicatePoint = t0_node_2;
            }
            dpe.DuplicatePoint = dpe.DuplicatePoint - 3;
            System.out.println("Point to be inserted = (" + x + "," + y + ")");
            System.out.println("Original Point 1     = (" + xA + "," + yA + ")");
            System.out.println("Original Point 2     = (" + xB + "," + yB + ")");
            System.out.println("Original Point 3     = (" + xC + "," + yC + ")");
            System.out.println("Duplicate point = " + dpe.DuplicatePoint + ": TOL = " + _tolerance);
            throw dpe;
        }
        // react on the result
        if ((result >= 0) && (1 != result))
        { // Containing triangle not found?
            // A triangle that does not contain the point prunes all its descendants.
            return;
        }
        // check for leaf property
        if (_isLeafTriangle.get(t0))
        { // Yes, triangle is leaf
            // check for duplicates and enter as candidate
            for (int i = 0; i < _currentPointer; i++)
            {
                // Children are shared between parents, so a leaf reached twice is counted once.
                if (triangles[i] == t0)
                {
                    return; // old news
                }
            }
            // At most three entries are written, so the arrays must hold at least 3.
            if (_currentPointer > 2)
            {
                AcrSystem.err.println("LocateContainingTriangles: Found more than 2 matching triangles.");
                AcrSystem.err.println("   Triangles are: " + (1 + triangles[0]) + " " + (1 + triangles[1]) + " " + (1 + triangles[2]));
                throw new AcrErrorException("LocateContainingTriangles: Found more than 2 matching triangles.");
            }
            // A vertex nearer than _minimumLengthScale makes the point a duplicate, reported in
            // caller numbering.
            double d0 = _minimumLengthScale * _minimumLengthScale;
            double dA = (xA - x) * (xA - x) + (yA - y) * (yA - y);
            if (dA < d0)
            {
                throw new DuplicatePointException("Duplicate Node: ", t0_node_0 - 3);
            }
            double dB = (xB - x) * (xB - x) + (yB - y) * (yB - y);
            if (dB < d0)
            {
                throw new DuplicatePointException("Duplicate Node: ", t0_node_1 - 3);
            }
            double dC = (xC - x) * (xC - x) + (yC - y) * (yC - y);
            if (dC < d0)
            {
                throw new DuplicatePointException("Duplicate Node: ", t0_node_2 - 3);
            }
            // add the proposed triangle and the neighbour
            triangles[_currentPointer] = t0;
            if (result < 0)
            {
                // Only on-edge results record an edge; an inside result leaves -1.
                edges[_currentPointer] = Math.abs(result) - 1; // actual edge
            }
            _currentPointer++;
        }
        else
        { // No, multiple triangles
            int[] sub_q = (int[]) _triangleChildren.get(triang);
            if (null != sub_q)
            {
                for (int i = 0; i < sub_q.length; i++)
                {
                    LocateContainingTrianglesHelper(triangles, edges, sub_q[i], x, y);
                }
            }
            else
            {
                throw new AcrErrorException("LocateContainingTrianglesHelper: Error: Triangle " + (1 + triang) + " is not leaf, but, has no children.");
            }
        }
    }

    private void CheckTriangle0(int triangle, double x, double y) throws AcrErrorException

    {
        if (!_isLeafTriangle.get(triangle))
        {
            throw new AcrErrorException("Delaunay2D: CheckTriangle: " + (1 + triangle) + " is not leaf.");
        }
        int t_node = _triangleList_node_1.get(triangle);
        // Coordinates are taken relative to (x, y), which CheckTriangle sets to vertex 0. That
        // makes area twice the signed area, negative when the order is clockwise.
        double xB = _nodeX.get(t_node) - x;
        double yB = _nodeY.get(t_node) - y;
        t_node = _triangleList_node_2.get(triangle);
        double xC = _nodeX.get(t_node) - x;
        double yC = _nodeY.get(t_node) - y;
        double area = xB * yC - xC * yB;
        if (area < 0)
        {
            throw new AcrErrorException("Delaunay2D: CheckTriangle: " + (1 + triangle) + " has negative area.");
        }
        if (Math.abs(area) < _tolerance)
        {
            throw new AcrErrorException("Delaunay2D: CheckTriangle: " + (1 + triangle) + " has zero area.");
        }
        // check consistency of neighbours
        int t0_t_neighbour = 0;
        if ((t0_t_neighbour = _triangleNeighbour_0.get(triangle)) > -1)
        {
            if (!_isLeafTriangle.get(t0_t_neighbour))
            {
                throw new AcrErrorException("Delaunay2D: CheckTriangle: " + (1 + triangle) + " has non-leaf neighbour 0: " + (1 + t0_t_neighbour));
            }
        }
        if ((t0_t_neighbour = _triangleNeighbour_1.get(triangle)) > -1)
        {
            if (!_isLeafTriangle.get(t0_t_neighbour))
            {
                throw new AcrErrorException("Delaunay2D: CheckTriangle: " + (1 + triangle) + " has non-leaf neighbour 1: " + (1 + t0_t_neighbour));
            }
        }
        if ((t0_t_neighbour = _triangleNeighbour_2.get(triangle)) > -1)
        {
            if (!_isLeafTriangle.get(t0_t_neighbour))
            {
                throw new AcrErrorException("Delaunay2D: CheckTriangle: " + (1 + triangle) + " has non-leaf neighbour 2: " + (1 + t0_t_neighbour));
            }
        }
    }

    /**
     * Counts the pairs of leaf triangles where the centre of one lies in the other.
     */
    public int CheckOverlappingTriangles()
    {
        int overlap = 0;
        // outer loop
        for (int i = 0; i < _triangleList_node_0.size(); i++)
        {
            if (_isLeafTriangle.get(i))
            { // triangle is leaf
                int t0_node_0 = _triangleList_node_0.get(i);
                int t0_node_1 = _triangleList_node_1.get(i);
                int t0_node_2 = _triangleList_node_2.get(i);
                double xA = _nodeX.get(t0_node_0);
                double yA = _nodeY.get(t0_node_0);
                double xB = _nodeX.get(t0_node_1);
                double yB = _nodeY.get(t0_node_1);
                double xC = _nodeX.get(t0_node_2);
                double yC = _nodeY.get(t0_node_2);
                int j = i + 1;
                while (j < _triangleList_node_0.size())
                {
                    if (_isLeafTriangle.get(j))
                    { // triangle is leaf
                        int t1_node_0 = _triangleList_node_0.get(j);
                        int t1_node_1 = _triangleList_node_1.get(j);
                        int t1_node_2 = _triangleList_node_2.get(j);
                        double xD = _nodeX.get(t1_node_0);
                        double yD = _nodeY.get(t1_node_0);
                        double xE = _nodeX.get(t1_node_1);
                        double yE = _nodeY.get(t1_node_1);
                        double xF = _nodeX.get(t1_node_2);
                        double yF = _nodeY.get(t1_node_2);
                        // centre coordinates of potential overlap triangle
                        double xO = (xD + xE + xF) / 3.0;
                        double yO = (yD + yE + yF) / 3.0;
                        try
                        {
                            if (0 != GeometryUtilities.Test_Point_In_Triangle(xA, yA, xB, yB, xC, yC, xO, yO, _tolerance))
                            {
                                System.err.println("Triangles: " + (j + 1) + " and " + (i + 1) + " may overlap.");
                                overlap++;
                            }
                        }
                        catch (DuplicatePointException dpe)
                        {
                            // A centroid that coincides with a vertex is also counted.
                            System.err.println("Triangles: " + (j + 1) + " and " + (i + 1) + " may overlap as collapsed.");
                            overlap++;
                        }
                    }
                    j++;
                }
            }
        }
        return overlap;
    }

    public void CheckDelaunay() throws AcrErrorException
    {
        // Tests every leaf against every node, bounding vertices included, and throws only after
        // all violations are listed.
        AcrSystem.out.println("Delaunay2D: Checking Triangles for Delaunay criterion.");
        int nErrors = 0;
        for (int i = 0; i < _triangleList_node_0.size(); i++)
        {
            if (_isLeafTriangle.get(i))
            { // triangle is leaf
                int t0_node_0 = _triangleList_node_0.get(i);
                int t0_node_1 = _triangleList_node_1.get(i);
                int t0_node_2 = _triangleList_node_2.get(i);
                double x_0 = _nodeX.get(t0_node_0);
                double y_0 = _nodeY.get(t0_node_0);
                double x_1 = _nodeX.get(t0_node_1);
                double y_1 = _nodeY.get(t0_node_1);
                double x_2 = _nodeX.get(t0_node_2);
                double y_2 = _nodeY.get(t0_node_2);
                for (int n = 0; n < _nodeX.size(); n++)
                {
                    if (t0_node_0 != n)
                    {
                        if (t0_node_1 != n)
                        {
                            if (t0_node_2 != n)
                            {
                                double x_c = _nodeX.get(n);
                                double y_c = _nodeY.get(n);
                                // Starting at 1 means a collinear triple that throws
                                // CollinearPointsException is reported as a violation.
                                int nInside = 1;
                                try
                                {
                                    nInside = GeometryUtilities.Test_Point_In_Circle(x_0, y_0, x_1, y_1, x_2, y_2, x_c, y_c);
                                }
                                catch (CollinearPointsException cpe)
                                {
                                    // continue
                                }
                                if (1 == nInside)
                                { // node lies inside the circumcircle
                                    nErrors++;
                                    AcrSystem.out.println("Delaunay2D: Check: Triangle " + (i + 1) + " is not delaunay w.r.t node: " + (n + 1));
                                }
                            }
                        }
                    }
                }
            } // if leaf triangle
        } // loop over the triangle list
        if (nErrors > 0)
        {
            throw new AcrErrorException("Delaunay2D: Triangulation failed.");
        }
        AcrSystem.out.println("Delaunay2D: checked " + _triangleList_node_0.size() + " triangles and " + _nodeX.size() + " nodes.");
    }

    /**
     * Generate a random shuffled ordering of the input size.
     * 
     * @param size
     *            Size of the ordering
     * @param ret_val
     *            To return the ordered list in a user allocated array
     * @return int[] containing a permuted list of integers from 0 to size-1. If the second argument had the correct size, it is the return value
     */
    public static int[] shufflePoints(int size, int[] ret_val)
    {
        // A size below 1 gives the one-element array {0}, not an empty one.
        if (size < 1)
        {
            int[] dummy = {0};
            return dummy;
        }
        if ((null == ret_val) || (ret_val.length < size))
        {
            ret_val = new int[size];
        }
        // reusing argument
        for (int i = 0; i < ret_val.length; i++)
        {
            // A longer caller array keeps -1 beyond size.
            ret_val[i] = -1;
        }
        BitSet bSet = new BitSet();
        // clear the bitset
        for (int i = 0; i < size; i++)
        {
            bSet.clear(i); /* Clear the bits */
        }
        int i = 0;
        // Rejection sampling: draws repeat until an unused value appears. Expected draws are about
        // size times the harmonic number, roughly 7,500 for size 1,000.
        while (true)
        {
            int random = (int) (size * Math.random());
            if (bSet.get(random))
            {
                continue; // attempt again
            }
            ret_val[i] = random;
            bSet.set(random);
            i++;
            if (size <= i)
            {
                break; // done
            }
        }
        bSet = null;
        System.gc();
        return ret_val;
    }

    /**
     * Find the containing triangles by a top down recursive search starting with the base triangles in the triangle list; the first 3 vertices.
     * <p>
     * <p>
     * The return value gives the number of triangles that would contain this point. Note that the return value is 0 if the point matches a triangle vertex. The value -1 is
     * returned if no containing triangle could be found.
     * 
     * @param triangles
     *            the triangle indices that may contain the point. There are no more than 3 of these triangles to extract, and, his array must of size 3.
     * @param x
     * @param y
     * @return
     */
    public int FindContainingTriangles(int[] triangles, double x, double y)
    {
        int ret_val = -1;
        for (int i = 0; i < triangles.length; i++)
        { // per triangle
            triangles[i] = -1;
        }
        // first triangle in list
        AcrInteger count = new AcrInteger();
        count.value = 0; // reset
        if (_isLeafTriangle.get(0))
        { // initial baseline triangle
            triangles[0] = 0;
            count.value = 1;
        }
        else
        {
            ret_val = FindContainingTrianglesHelper(triangles, count, 0, x, y);
        }
        return ret_val;
    }

    /**
     * Recursively search the children of the triangle argument for a containing triangle. The results are delivered in the triangles argument. The return value is the
     * number of elements this array contains. Edges are defined for the 2 triangle situation.
     * <p>
     * <p>
     * The return value is the number of triangles that may contains this point. The return value is -1 if there are no containing triangles. On the other hand, the value 0
     * is returned if and only if there is an exact match of a point with one of the triangle vertices.
     * <p>
     * <p>
     * Leaf triangles having a vertex of the initial triangle are not accepted as containing triangles.
     * 
     * @param triangles
     *            Enforced, must be @ array of size 3
     * @param found
     *            Number of triangles found in holding search
     * @param triang
     *            the triangle (m_base or otherwise) to start searching for containing triangles from
     * @param xOrig
     *            x coordinate of the node
     * @param yOrig
     *            y coordinate of the node
     * @return the number of containing triangles
     */
    private int FindContainingTrianglesHelper(int[] triangles, AcrInteger found, int triang, double xOrig, double yOrig)
    {
        int ret_val = -1;
        int result = 0;
        int t0 = triang;
        int t0_node_0 = _triangleList_node_0.get(t0);
        int t0_node_1 = _triangleList_node_1.get(t0);
        int t0_node_2 = _triangleList_node_2.get(t0);
        // Test the triangle
        double xA = _nodeX.get(t0_node_0);
        double yA = _nodeY.get(t0_node_0);
        double xB = _nodeX.get(t0_node_1);
        double yB = _nodeY.get(t0_node_1);
        double xC = _nodeX.get(t0_node_2);
        double yC = _nodeY.get(t0_node_2);
        try
        {
            result = GeometryUtilities.Test_Point_In_Triangle(xA, yA, xB, yB, xC, yC, xOrig, yOrig, _tolerance);
        }
        catch (DuplicatePointException dpe)
        {
            double dA = (xA - xOrig) * (xA - xOrig) + (yA - yOrig) * (yA - yOrig);
            double dB = (xB - xOrig) * (xB - xOrig) + (yB - yOrig) * (yB - yOrig);
            double dC = (xC - xOrig) * (xC - xOrig) + (yC - yOrig) * (yC - yOrig);
            double dd = dA;
            dpe.DuplicatePoint = t0_node_0;
            if (dB < dd)
            {
                dd = dB;
                dpe.DuplicatePoint = t0_node_1;
            }
            if (dC < dd)
            {
                dpe.DuplicatePoint = t0_node_2;
            }
            // An exact match puts the nearest vertex, in caller numbering, in triangles[0] and
            // Integer.MIN_VALUE in triangles[1], and returns 0.
            triangles[0] = dpe.DuplicatePoint - 3;
            triangles[1] = Integer.MIN_VALUE;
            ret_val = 0;
            return ret_val;
        }
        // react on the result
        if ((result >= 0) && (1 != result))
        { // Containing triangle not found?
            return ret_val;
        }
        /**
         * Check for leaf property of the triangle. If this triangle is a leaf triangle without a vertex of the initial triangle, we check for proximity to a vertex and
         * otherwise enter it as a candidate.
         */
        if ((t0_node_0 > 2) && (t0_node_1 > 2) && (t0_node_2 > 2) && _isLeafTriangle.get(t0))
        { // Yes, triangle is leaf
            // check for duplicates and enter as candidate
            for (int i = 0; i < found.value; i++)
            {
                if (triangles[i] == t0)
                {
                    // The recursive caller only checks whether a result is 0.
                    ret_val = 2;
                    return ret_val; // old news
                }
            }
            if (found.value > 2)
            {
                AcrSystem.err.println("FindContainingTriangles: Found more than 2 matching triangles.");
                AcrSystem.err.println("   Triangles are: " + (1 + triangles[0]) + " " + (1 + triangles[1]) + " " + (1 + triangles[2]));
                throw new RuntimeException("FindContainingTriangles: Found more than 2 matching triangles.");
            }
            double d0 = _minimumLengthScale * _minimumLengthScale;
            double dA = (xA - xOrig) * (xA - xOrig) + (yA - yOrig) * (yA - yOrig);
            if (dA < d0)
            {
                triangles[0] = t0_node_0 - 3;
                triangles[1] = Integer.MIN_VALUE;
                ret_val = 0;
                return ret_val;
            }
            double dB = (xB - xOrig) * (xB - xOrig) + (yB - yOrig) * (yB - yOrig);
            if (dB < d0)
            {
                triangles[0] = t0_node_1 - 3;
                triangles[1] = Integer.MIN_VALUE;
                ret_val = 0;
                return ret_val;
            }
            double dC = (xC - xOrig) * (xC - xOrig) + (yC - yOrig) * (yC - yOrig);
            if (dC < d0)
            {
                triangles[0] = t0_node_2 - 3;
                triangles[1] = Integer.MIN_VALUE;
                ret_val = 0;
                return ret_val;
            }
            // add the proposed triangle and the neighbour
            triangles[found.value] = t0;
            found.value++;
        }
        else
        { // No, multiple triangles
            int[] sub_q = (int[]) _triangleChildren.get(triang);
            if (null != sub_q)
            {
                for (int i = 0; i < sub_q.length; i++)
                {
                    // Only an exact vertex match ends the walk early; other results accumulate in
                    // found.
                    if (0 == FindContainingTrianglesHelper(triangles, found, sub_q[i], xOrig, yOrig))
                    {
                        ret_val = 0;
                        return ret_val; // exact match
                    }
                }
            }
            else if (_isLeafTriangle.get(triang))
            {
                return -1;
            } // Ok
            else
            {
                throw new RuntimeException("FindContainingTrianglesHelper: Error: Triangle " + (1 + triang) + " is not leaf, but, has no children.");
            }
        }
        // The value returned is the running total across the whole walk.
        if (found.value > 0)
        {
            ret_val = found.value;
        }
        return ret_val;
    }

    /**
     * Interpolate the nodal data at the given point by linear interpolation over the containing triangle.
     * <p>
     * If the point matches a node, the value of that node is returned.
     * 
     * @param x
     * @param y
     * @param values
     *            nodal values
     * @throws PointOutsideBoundingTriangleException
     *             if no containing triangle is found
     * @return the interpolated value
     */
    public double InterpolateData(double x, double y, double[] values) throws PointOutsideBoundingTriangleException
    {
        double ret_val = Double.MAX_VALUE;
        // find containing triangles for the given point
        int[] containing_triangles = new int[2];
        int nContainingTriangles = FindContainingTriangles(containing_triangles, x, y);
        if (nContainingTriangles < 0)
        {
            throw new PointOutsideBoundingTriangleException("Fatal Error: in InterpolateData.");
        }
        else if (0 == nContainingTriangles)
        { // exact match for a point in the triangle
            // On an exact match containing_triangles[0] already holds a caller node index, so
            // values is read unshifted.
            ret_val = values[containing_triangles[0]];
        }
        else
        {
            // get the nodes for the triangle
            int triangle = containing_triangles[0];
            int node_0 = _triangleList_node_0.get(triangle);
            int node_1 = _triangleList_node_1.get(triangle);
            int node_2 = _triangleList_node_2.get(triangle);
            // Interpolate
            ret_val = TriangleInterpolation(_nodeX.get(node_0), _nodeY.get(node_0), values[node_0 - 3], _nodeX.get(node_1), _nodeY.get(node_1), values[node_1 - 3],
                _nodeX.get(node_2), _nodeY.get(node_2), values[node_2 - 3], x, y, _tolerance);
        }
        return ret_val;
    }

    /**
     * Interplate the data according to a linear interpolation scheme within the triangle.
     * 
     * This algorithm provides a linear plane is through the given triangle whose coordinates are desired. If the triangle is degenerate, the average of the three values
     * is returned.
     * 
     * @param x0
     *            vertex 1's x coordinate
     * @param y0
     *            vertex 1's y coordinate
     * @param z0
     *            vertex 1's value
     * @param x1
     *            vertex 2's x coordinate
     * @param y1
     *            vertex 2's y coordinate
     * @param z1
     *            vertex 2's value
     * @param x2
     *            vertex 3's x coordinate
     * @param y2
     *            vertex 3's y coordinate
     * @param z2
     *            vertex 3's value
     * @param x
     *            Coordinate of the point to be interpolated in the x axis
     * @param y
     *            Coordinate of the point to be interpolated in the y axis
     * @param tolerance
     *            determinant below which the triangle is taken as degenerate
     * @return Interpolated value
     */
    public static double TriangleInterpolation(double x0, double y0, double z0, double x1, double y1, double z1, double x2, double y2, double z2, double x, double y,
        double tolerance)
    {
        double x01, y01, z01, x02, y02, z02;
        double det = 0; // determinant
        double denom = 0.0;
        double ret_val = Double.MAX_VALUE;
        x01 = x1 - x0;
        y01 = y1 - y0;
        z01 = z1 - z0;
        x02 = x2 - x0;
        y02 = y2 - y0;
        z02 = z2 - z0;
        // det is twice the signed area of the triangle.
        det = x01 * y02 - x02 * y01;
        if (Math.abs(det) < tolerance)
        {
            // use average value
            ret_val = (z0 + z1 + z2) / 3.0;
        }
        else
        {
            // Cramer's rule for the plane z = z0 + a(x - x0) + b(y - y0). For (0,0,1), (1,0,3),
            // (0,1,5): det = 1, a = 2, b = 4, so (0.5, 0.5) gives 4.
            denom = (z01 * y02 - y01 * z02) / det;
            ret_val = denom * (x - x0);
            denom = (x01 * z02 - x02 * z01) / det;
            ret_val = ret_val + denom * (y - y0);
            ret_val = ret_val + z0;
        }
        return ret_val;
    }

    /**
     * Interpolate the nodal data to be inserted in the DelaunayTriangulation2D. This method invokes the method FindContainingTriangles first and then by interpolation
     * assigns z to the point x,y.
     * 
     * <p>
     * 
     * If there is exactly one containing triangle, then this method fits a linear plane to the three vertices of the triangle and interpolates z from this plane. In
     * nonlinear cases this may lead to some "edginess" in the interpolated surface.
     * <p>
     * This approach also assumes that the given node is not one of the base triangle and interpolation diverges in such case.
     * 
     * @param x
     *            x value of the given node
     * @param y
     *            y value of the given node
     * @param values
     *            given value from which z is interpolated
     * @throws PointOutsideBoundingTriangleException
     */
    public double InterpolateDataWithLeastSquares(double x, double y, double[] values) throws PointOutsideBoundingTriangleException
    {
        double z = Double.MAX_VALUE;
        // find containing triangles for the given point
        int[] containing_triangles = new int[2];
        int nContainingTriangles = FindContainingTriangles(containing_triangles, x, y);
        if (nContainingTriangles < 0)
        {
            throw new PointOutsideBoundingTriangleException("Fatal Error: in InterpolateData.");
        }
        else if (0 == nContainingTriangles)
        { // exact match for a point in the triangle
            z = values[containing_triangles[0]];
        }
        else
        {
            // get the nodes for the triangle
            int triangle = containing_triangles[0];
            int node_0 = _triangleList_node_0.get(triangle);
            int node_1 = _triangleList_node_1.get(triangle);
            int node_2 = _triangleList_node_2.get(triangle);
            // The same single-triangle plane as InterpolateData.
            z = TriangleInterpolation(_nodeX.get(node_0), _nodeY.get(node_0), values[node_0 - 3], _nodeX.get(node_1), _nodeY.get(node_1), values[node_1 - 3],
                _nodeX.get(node_2), _nodeY.get(node_2), values[node_2 - 3], x, y, _tolerance);
        }
        return z;
    }

    /**
     * Builds, for every leaf triangle that has no vertex of the initial triangle, the list of vertices of the triangles around it up to nLevels of neighbours.
     * <p>
     * The vertices of the k-th such triangle are stored in _lcrn starting at _m2cc[k]; _m2cx[k] gives their number.
     * 
     * @param nLevels
     */
    public void getNbrVerticesToNLevels(final int nLevels)
    {
        int iC = 0;
        int iP = 0;
        int nTriangles = _triangleList_node_0.size();
        // CELLS
        int nLeafCells = 0;
        int iEntry = 0;
        // number of vertices in the cumulative list preceding the current
        // entry (=index into LCRN)
        intVector c2cc = new intVector();
        // number of vertices of each entry
        intVector c2cx = new intVector();
        // List of Vertices from the leaf + neighboring leaf triangles of given
        // TRIANGLES
        intVector lcrn = new intVector();
        for (iC = 0; iC < nTriangles; iC++)
        {
            // Only leaves with no bounding vertex get an entry, so entry k is not triangle k.
            if (_isLeafTriangle.get(iC) && (_triangleList_node_0.get(iC) >= 3) && (_triangleList_node_1.get(iC) >= 3) && (_triangleList_node_2.get(iC) >= 3))
            {
                // count leaf-cells
                nLeafCells++;
                // get the triangles surrounding this triangle up to nLevels
                intVector vertices = getNbrsToNLevels(iC, nLevels);
                intVector lnlcrn = new intVector();
                int iSize = vertices.size();
                for (iP = 0; iP < iSize; iP++)
                {
                    int point = vertices.get(iP);
                    // Shifted to caller numbering; each vertex is kept once per entry.
                    lnlcrn.uniqueAppend(_triangleList_node_0.get(point) - 3);
                    lnlcrn.uniqueAppend(_triangleList_node_1.get(point) - 3);
                    lnlcrn.uniqueAppend(_triangleList_node_2.get(point) - 3);
                }
                iSize = lnlcrn.size();
                // _m2cc is the exclusive prefix sum of _m2cx: sizes 7, 5, 6 give offsets 0, 7, 12.
                if (0 == iEntry)
                {
                    c2cc.append(0);
                }
                else
                {
                    int tmp2 = c2cx.get(iEntry - 1);
                    c2cc.append(c2cc.get(iEntry - 1) + tmp2);
                }
                c2cx.append(iSize);
                for (iP = 0; iP < iSize; iP++)
                {
                    lcrn.append(lnlcrn.get(iP));
                }
                iEntry++;
            }
        }
        _m2cc = c2cc.getArray();
        _m2cx = c2cx.getArray();
        // Keep a separate function to return the LCRN values for outside
        // consumption
        _lcrn = lcrn.getArray();
    }

    /**
     * Gets the neighbouring triangles of a leaf triangle up to a certain level of nesting.
     * 
     * @param cellNumber
     * @param levels
     */
    public intVector getNbrsToNLevels(int cellNumber, int levels)
    {
        intVector ret_val = new intVector();
        int point = 0;
        int lev = 0;
        int minLCRN = 0;
        int maxLCRN = 0;
        point = cellNumber;
        // The cell itself comes first, so levels 0 returns just it.
        ret_val.append(point);
        // build up the list by simply walking through the adjacencies
        lev = 1;
        while (lev <= levels)
        {
            for (int iPoint = minLCRN; iPoint <= maxLCRN; iPoint++)
            {
                point = ret_val.get(iPoint);
                // check if this is a leaf point
                if (_isLeafTriangle.get(point))
                {
                    int tmp0 = _triangleNeighbour_0.get(point);
                    int tmp1 = _triangleNeighbour_1.get(point);
                    int tmp2 = _triangleNeighbour_2.get(point);
                    // uniqueAppend keeps each triangle once across all levels.
                    if (tmp0 >= 0)
                    {
                        ret_val.uniqueAppend(tmp0);
                    }
                    if (tmp1 >= 0)
                    {
                        ret_val.uniqueAppend(tmp1);
                    }
                    if (tmp2 >= 0)
                    {
                        ret_val.uniqueAppend(tmp2);
                    }
                }
            }
            // Move on...
            minLCRN = maxLCRN + 1;
            maxLCRN = ret_val.size() - 1;
            lev++;
        } // while
        return ret_val;
    }

    public void createIV2M()
    {
        // Build the map from vertices to the leaf triangles sharing them
        int iNLVBR = 0;
        int nTriangles = _triangleList_node_0.size();
        int nNodes = _nodeX.size() - 3;
        if (_nodeY.size() - 3 != nNodes)
        {
            System.out.println("Error! Number of X and Y coordinates do not match");
        }
        int iT;
        int nVertex0;
        int nVertex1;
        int nVertex2;
        // Both counting passes below use the same leaf filter as this numbering; offsets and fill
        // would disagree otherwise.
        _mapTriangleToLeaf = new int[nTriangles];
        // number the leaf triangles that have no vertex of the initial triangle
        for (iT = 0; iT < nTriangles; iT++)
        {
            _mapTriangleToLeaf[iT] = -1;
            if (_isLeafTriangle.get(iT))
            {
                // leaf triangle; get the three vertices
                nVertex0 = _triangleList_node_0.get(iT) - 3;
                nVertex1 = _triangleList_node_1.get(iT) - 3;
                nVertex2 = _triangleList_node_2.get(iT) - 3;
                if ((nVertex0 >= 0) && (nVertex1 >= 0) && (nVertex2 >= 0))
                {
                    _mapTriangleToLeaf[iT] = iNLVBR;
                    iNLVBR++;
                }
            }
        }
        // With no interior leaf the vertex map is not built, and lookups that depend on it cannot
        // be used.
        if (iNLVBR < 1)
        {
            System.out.println("Error: Delaunay Contains no leaf triangles!");
            return;
        }
        // allocate memory to handle the main map...
        _iv2mc = new int[nNodes];
        _iv2mx = new int[nNodes];
        // determine the count of the number of leaf triangles sharing
        // a given node
        for (iT = 0; iT < nNodes; iT++)
        {
            _iv2mx[iT] = 0;
            _iv2mc[iT] = 0;
        }
        for (iT = 0; iT < nTriangles; iT++)
        { // for every tri
            if (_isLeafTriangle.get(iT))
            {
                nVertex0 = _triangleList_node_0.get(iT) - 3;
                nVertex1 = _triangleList_node_1.get(iT) - 3;
                nVertex2 = _triangleList_node_2.get(iT) - 3;
                if ((nVertex0 >= 0) && (nVertex1 >= 0) && (nVertex2 >= 0))
                {
                    _iv2mx[nVertex0]++;
                    _iv2mx[nVertex1]++;
                    _iv2mx[nVertex2]++;
                }
            }
        }
        // End count map size per vertex (_iv2mx)
        // compute map offset (_iv2mc)
        for (iT = 1; iT < nNodes; iT++)
        {
            _iv2mc[iT] = _iv2mc[iT - 1] + _iv2mx[iT - 1];
        } // end cumulative #-leaf triangles
        // map is allocated now, since we know the size of it
        _iv2m = new int[_iv2mc[nNodes - 1] + _iv2mx[nNodes - 1]];
        // now fill the map...
        for (iT = 0; iT < nNodes; iT++)
        {
            // _iv2mx becomes the fill cursor. After the pass it equals the counts again, which
            // getTrianglesLinkedToVertex relies on.
            _iv2mx[iT] = 0; // init again but _iv2mx now indicates position
            // to add to
        }
        int tmp0, tmp1, tmp2;
        int iCount = 0;
        for (iT = 0; iT < nTriangles; iT++)
        {
            if (_isLeafTriangle.get(iT))
            {
                tmp0 = nVertex0 = _triangleList_node_0.get(iT) - 3;
                tmp1 = nVertex1 = _triangleList_node_1.get(iT) - 3;
                tmp2 = nVertex2 = _triangleList_node_2.get(iT) - 3;
                if ((nVertex0 >= 0) && (nVertex1 >= 0) && (nVertex2 >= 0))
                {
                    tmp0 = _iv2mc[nVertex0];
                    tmp1 = _iv2mc[nVertex1];
                    tmp2 = _iv2mc[nVertex2];
                    int tmp3 = _iv2mx[nVertex0];
                    int tmp4 = _iv2mx[nVertex1];
                    int tmp5 = _iv2mx[nVertex2];
                    // Stores the triangle index, not the number from _mapTriangleToLeaf.
                    _iv2m[tmp0 + tmp3] = iT;
                    _iv2m[tmp1 + tmp4] = iT;
                    _iv2m[tmp2 + tmp5] = iT;
                    _iv2mx[nVertex0]++;
                    _iv2mx[nVertex1]++;
                    _iv2mx[nVertex2]++;
                    iCount++;
                }
            }
        }
        System.out.println("Done creating IV2M.");
        // Depends on the map just built.
        getExtendedNcrn();
        System.out.println("Done creating ExtendedNCRN.");
    }

    /**
     *
     * Gets the neighbouring vertices of each leaf triangle.
     * 
     */
    public  void getExtendedNcrn()
    {
        // Requires createIV2M to have run.
        _extendedVertexNbrs = new HashMap<Integer, intVector>();
        int nTriangles = _triangleList_node_0.size();
        int iCell = 0;
        for (iCell = 0; iCell < nTriangles; iCell++)
        {
            if (_isLeafTriangle.get(iCell))
            {
                int nVertex0 = _triangleList_node_0.get(iCell) - 3;
                int nVertex1 = _triangleList_node_1.get(iCell) - 3;
                int nVertex2 = _triangleList_node_2.get(iCell) - 3;
                // Chekc to render valid vertices...
                if ((nVertex0 < 0) || (nVertex1 < 0) || (nVertex2 < 0) || (!_isLeafTriangle.get(iCell)))
                {
                    continue;
                }
                intVector nbrVertices = getNbrVertices(iCell);
                Integer key = new Integer(iCell);
                _extendedVertexNbrs.put(key, nbrVertices);
            }
        }
    }

    public  intVector getNbrVertices (int iCell)
    {
        // Returns the caller-numbered vertices of iCell plus every vertex of the interior leaves
        // sharing any of its vertices, each once. Needs createIV2M.
        intVector ret_val = new intVector();
        intVector tmp0a = new intVector();
        int iLPoint;
        int iTmp, jTmp, kTmp;
        iLPoint = _mapTriangleToLeaf[iCell];
        // retrieve the three points of triangle ICELL
        iTmp = _triangleList_node_0.get(iCell) - 3;
        jTmp = _triangleList_node_1.get(iCell) - 3;
        kTmp = _triangleList_node_2.get(iCell) - 3;
        // add the 3 points to the list of neighbors
        if (iTmp >= 0)
        {
            ret_val.uniqueAppend(iTmp);
        }
        if (jTmp >= 0)
        {
            ret_val.uniqueAppend(jTmp);
        }
        if (kTmp >= 0)
        {
            ret_val.uniqueAppend(kTmp);
        }
        // find all cells/triangles containing the 3 points
        if (iTmp >= 0)
        {
            getTrianglesLinkedToVertex(tmp0a, iTmp);
        }
        if (jTmp >= 0)
        {
            getTrianglesLinkedToVertex(tmp0a, jTmp);
        }
        if (kTmp >= 0)
        {
            getTrianglesLinkedToVertex(tmp0a, kTmp);
        }
        // add the vertices of these triangles
        int iSize = tmp0a.size();
        for (int iCount = 0; iCount < iSize; iCount++)
        {
            int iPoint = tmp0a.get(iCount);
            {
                iTmp = _triangleList_node_0.get(iPoint) - 3;
                jTmp = _triangleList_node_1.get(iPoint) - 3;
                kTmp = _triangleList_node_2.get(iPoint) - 3;
                if (iTmp >= 0)
                {
                    ret_val.uniqueAppend(iTmp);
                }
                if (jTmp >= 0)
                {
                    ret_val.uniqueAppend(jTmp);
                }
                if (kTmp >= 0)
                {
                    ret_val.uniqueAppend(kTmp);
                }
            }
        }// for
        return ret_val;
    }

    /**
     * Appends the leaf triangles sharing the given vertex to the list.
     */
    public void getTrianglesLinkedToVertex (intVector list, int vertex)
    {
        int i = 0;
        // Runs _iv2mx[vertex] times from offset _iv2mc[vertex]. vertex is in caller numbering.
        int iMin = _iv2mx[vertex];
        int iMax = _iv2mc[vertex];
        for (i = 0; i < iMin; i++)
        {
            int iPoint = iMax + i;
            list.uniqueAppend(_iv2m[iPoint]);
        }
    }

    public  intVector getVerticesAroundDuplicateVertex (int dupIndex)
    {
        intVector ret_val = new intVector();
        getTrianglesLinkedToVertex(ret_val, dupIndex);
        // A vertex with no interior leaf ends the process with status 1.
        if (ret_val.size() < 1)
        {
            System.out.println("No legal triangle found for interpolation.");
            System.exit(1);
        }
        int firstTriangle = ret_val.get(0);
        // The first linked triangle's neighbourhood is used.
        ret_val = getNbrVertices(firstTriangle);
        return ret_val;
    }

    public double TestInterpolateDataWithLeastSquares (double x, double y, double[] z) throws
            PointOutsideBoundingTriangleException
    {
        double ret_val = 0;
        int[] iContainingTriangles = new int[2];
        int iNContainingTriangles = FindContainingTriangles(iContainingTriangles, x, y);
        intVector iVertices = new intVector();
        // -1 means the point lies only in leaves touching the bounding triangle, so the search is
        // repeated accepting those.
        if (iNContainingTriangles < 0)
        {
            // Point is outside the interior of the triangulation
            System.out.println("POINT OUTSIDE LEGAL TRIANGLE: SEARCHING OUTSIDE NOW...");
            iNContainingTriangles = FindContainingTriangles_All(iContainingTriangles, x, y);
            if (iNContainingTriangles < 0)
            {
                throw new PointOutsideBoundingTriangleException("Fatal Error: in InterpolateData.");
            }
            else if (0 == iNContainingTriangles)
            {
                // On an exact match triangles[0] holds the matched node; a bounding vertex gives a
                // negative index.
                if (iContainingTriangles[0] < 0)
                {
                    throw new PointOutsideBoundingTriangleException("Fatal Error: in InterpolateData.");
                }
                iVertices = getVerticesAroundDuplicateVertex(iContainingTriangles[0]);
            }
            else
            {
                int iThisTriangle = iContainingTriangles[0];
                iVertices = getNbrVertices(iThisTriangle);
            }
        }
        else if (0 == iNContainingTriangles)
        {
            // duplicate point found
            int iThisTriangle = iContainingTriangles[0];
            // On an exact match triangles[0] holds the matched caller node.
            if (iContainingTriangles[0] >= 0)
            {
                System.out.println("TestInterpolateDataWithLeastSquares: Duplicate point");
                iVertices = getVerticesAroundDuplicateVertex(iContainingTriangles[0]);
            }
            else
            {
                System.out.println("Error: unable to interpolate");
                System.exit(1);
            }
        }
        else
        {
            // Point interior to a legal triangle
            int iThisTriangle = iContainingTriangles[0];
            iVertices = getNbrVertices(iThisTriangle);
        }
        doubleVector xPos = new doubleVector();
        doubleVector yPos = new doubleVector();
        doubleVector zPos = new doubleVector();
        // add nodes for regression
        for (int iSize = 0; iSize < iVertices.size(); iSize++)
        {
            int iNodeInTriangle = iVertices.get(iSize) + 3;
            {
                double xVal = _nodeX.get(iNodeInTriangle);
                double yVal = _nodeY.get(iNodeInTriangle);
                double zVal = z[iNodeInTriangle - 3];
                xPos.append(xVal);
                yPos.append(yVal);
                zPos.append(zVal);
            }
        }
        // The coefficients are used as z = c0 * x + c1 * y + c2.
        double[] fpbls = GeometryUtilities.fitPlaneByLeastSquares(xPos.getArray(), yPos.getArray(),
                zPos.getArray());
        ret_val = x * fpbls[0] + y * fpbls[1] + fpbls[2];
        // A NaN prints the neighbourhood and ends the process.
        if (Double.isNaN(ret_val))
        {
            System.out.println("interpolated z(" + x + "," + y + ") = " + ret_val);
            System.out.println("1st triangle = " + iContainingTriangles[0] + "; size of iv: " +
                    iVertices.size());
            System.out.println();
            for (int iSize = 0; iSize < iVertices.size(); iSize++)
            {
                int iNodeInTriangle = iVertices.get(iSize) + 3;
                {
                    double xVal = _nodeX.get(iNodeInTriangle);
                    double yVal = _nodeY.get(iNodeInTriangle);
                    double zVal = z[iNodeInTriangle - 3];
                    System.out.println("For triangle " + _mapTriangleToLeaf[iContainingTriangles[0]] +
                            ": vertex " + iNodeInTriangle + ": (" + xVal + "," + yVal + "," + zVal +
                            ")");
                }
            }
            System.exit(1);
        }
        return ret_val;
    }

    public double TestInterpolateDataWithLeastSquares_Old (double x, double y, double[] z) throws
            PointOutsideBoundingTriangleException
    {
        double ret_val = 0;
        // find the triangles containing this point
        int[] iContainingTriangles = new int[2];
        int iNContainingTriangles = FindContainingTriangles(iContainingTriangles, x, y);
        if (iNContainingTriangles < 0)
        {
            throw new PointOutsideBoundingTriangleException("Fatal Error: in InterpolateData.");
        }
        else
        {
            int iThisTriangle = iContainingTriangles[0];
            Integer iIndex = new Integer(iThisTriangle);
            // The neighbourhood stored by getExtendedNcrn under the triangle index; null means
            // none was stored.
            intVector iVertices = _extendedVertexNbrs.get(iIndex);
            if (null == iVertices)
            {
                throw new PointOutsideBoundingTriangleException("Fatal Error: in InterpolateData.");
            }
            doubleVector xPos = new doubleVector();
            doubleVector yPos = new doubleVector();
            doubleVector zPos = new doubleVector();
            // add nodes for regression
            for (int iSize = 0; iSize < iVertices.size(); iSize++)
            {
                int iNodeInTriangle = iVertices.get(iSize) + 3;
                {
                    double xVal = _nodeX.get(iNodeInTriangle);
                    double yVal = _nodeY.get(iNodeInTriangle);
                    double zVal = z[iNodeInTriangle - 3];
                    xPos.append(xVal);
                    yPos.append(yVal);
                    zPos.append(zVal);
                }
            }
            double[] fpbls = GeometryUtilities.fitPlaneByLeastSquares(xPos.getArray(), yPos.getArray
                    (), zPos.getArray());
            ret_val = x * fpbls[0] + y * fpbls[1] + fpbls[2];
        }
        return ret_val;
    }

    /**
     * Generate an list of containing triangles by a top down recursive search starting with the base triangles in the triangle list; the first 3 vertices.
     * <p>
     * Unlike FindContainingTriangles, leaf triangles having a vertex of the initial triangle are accepted.
     * 
     * @param triangles
     *            the triangle indices that may contain the point. There are no more than 3 of these triangles to extract, and, his array must of size 3.
     * @param x
     * @param y
     * @return
     */
    public int FindContainingTriangles_All(int[] triangles, double x, double y)
    {
        int ret_val = -1;
        for (int i = 0; i < triangles.length; i++)
        { // per triangle
            triangles[i] = -1;
        }
        // first triangle in list
        AcrInteger count = new AcrInteger();
        count.value = 0; // reset
        if (_isLeafTriangle.get(0))
        { // initial baseline triangle
            triangles[0] = 0;
            count.value = 1;
        }
        else
        {
            ret_val = FindContainingTrianglesHelper_All(triangles, count, 0, x, y);
        }
        return ret_val;
    }

    /**
     * Recursively search the children of the triangle argument for a containing triangle. The results are delivered in the triangles argument. The return value is the
     * number of elements this array contains. Edges are defined for the 2 triangle situation.
     * <p>
     * <p>
     * The return value is the number of triangles that may contains this point. The return value is -1 if there are no containing triangles. On the other hand, the value 0
     * is returned if and only if there is an exact match of a point with one of the triangle vertices.
     * 
     * @param triangles
     *            Enforced, must be @ array of size 3
     * @param found
     *            Number of triangles found in holding search
     * @param triang
     *            the triangle (m_base or otherwise) to start searching for containing triangles from
     * @param xOrig
     *            x coordinate of the node
     * @param yOrig
     *            y coordinate of the node
     * @return the number of containing triangles
     */
    private int FindContainingTrianglesHelper_All(int[] triangles, AcrInteger found, int triang,
                                                  double xOrig, double yOrig)
    {
        int ret_val = -1;
        int result = 0;
        int t0 = triang;
        int t0_node_0 = _triangleList_node_0.get(t0);
        int t0_node_1 = _triangleList_node_1.get(t0);
        int t0_node_2 = _triangleList_node_2.get(t0);
        // Test the triangle
        double xA = _nodeX.get(t0_node_0);
        double yA = _nodeY.get(t0_node_0);
        double xB = _nodeX.get(t0_node_1);
        double yB = _nodeY.get(t0_node_1);
        double xC = _nodeX.get(t0_node_2);
        double yC = _nodeY.get(t0_node_2);
        try
        {
            result = GeometryUtilities.Test_Point_In_Triangle(xA, yA, xB, yB, xC, yC, xOrig, yOrig,
                    _tolerance);
        }
        catch (DuplicatePointException dpe)
        {
            double dA = (xA - xOrig) * (xA - xOrig) + (yA - yOrig) * (yA - yOrig);
            double dB = (xB - xOrig) * (xB - xOrig) + (yB - yOrig) * (yB - yOrig);
            double dC = (xC - xOrig) * (xC - xOrig) + (yC - yOrig) * (yC - yOrig);
            double dd = dA;
            dpe.DuplicatePoint = t0_node_0;
            if (dB < dd)
            {
                dd = dB;
                dpe.DuplicatePoint = t0_node_1;
            }
            if (dC < dd)
            {
                dpe.DuplicatePoint = t0_node_2;
            }
            triangles[0] = dpe.DuplicatePoint - 3;
            triangles[1] = Integer.MIN_VALUE;
            ret_val = 0;
            return ret_val;
        }
        // react on the result
        if ((result >= 0) && (1 != result))
        { // Containing triangle not found?
            return ret_val;
        }
        // Unlike FindContainingTrianglesHelper, leaves touching bounding vertices are accepted, so
        // a match with one gives an index from -3 to -1.
        if (_isLeafTriangle.get(t0))
        { // Yes, triangle is leaf
            // check for duplicates and enter as candidate
            for (int i = 0; i < found.value; i++)
            {
                if (triangles[i] == t0)
                {
                    ret_val = 2;
                    return ret_val; // old news
                }
            }
            if (found.value > 2)
            {
                AcrSystem.err.println("FindContainingTriangles: Found more than 2 matching triangles.");
                AcrSystem.err.println("   Triangles are: " + (1 + triangles[0]) + " " + (1 + triangles[1]) + " " + (1 + triangles[2]));
                throw new RuntimeException("FindContainingTriangles: Found more than 2 matching triangles.");
            }
            double d0 = _minimumLengthScale * _minimumLengthScale;
            double dA = (xA - xOrig) * (xA - xOrig) + (yA - yOrig) * (yA - yOrig);
            if (dA < d0)
            {
                triangles[0] = t0_node_0 - 3;
                triangles[1] = Integer.MIN_VALUE;
                ret_val = 0;
                return ret_val;
            }
            double dB = (xB - xOrig) * (xB - xOrig) + (yB - yOrig) * (yB - yOrig);
            if (dB < d0)
            {
                triangles[0] = t0_node_1 - 3;
                triangles[1] = Integer.MIN_VALUE;
                ret_val = 0;
                return ret_val;
            }
            double dC = (xC - xOrig) * (xC - xOrig) + (yC - yOrig) * (yC - yOrig);
            if (dC < d0)
            {
                triangles[0] = t0_node_2 - 3;
                triangles[1] = Integer.MIN_VALUE;
                ret_val = 0;
                return ret_val;
            }
            // it is not a duplicate...
            triangles[found.value] = t0;
            found.value++;
        }
        else
        { // No, multiple triangles
            int[] sub_q = (int[]) _triangleChildren.get(triang);
            if (null != sub_q)
            {
                for (int i = 0; i < sub_q.length; i++)
                {
                    if (0 == FindContainingTrianglesHelper_All(triangles, found, sub_q[i], xOrig,
                            yOrig))
                    {
                        ret_val = 0;
                        return ret_val; // exact match
                    }
                }
            }
            else if (_isLeafTriangle.get(triang))
            {
                return -1;
            } // Ok
            else
            {
                throw new RuntimeException("FindContainingTrianglesHelper: Error: Triangle " + (1 +
                        triang) + " is not leaf, but, has no children.");
            }
        }
        if (found.value > 0)
        {
            ret_val = found.value;
        }
        return ret_val;
    }

}
