package com.zenrovel.gridfree;

import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.CollinearPointsException;
import com.zenrovel.utils.DuplicatePointException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.PointOutsideBoundingTriangleException;
import com.zenrovel.utils.TooManyFlipsException;
import com.zenrovel.utils.UnmatchedNodeException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.util.Map;

/**
 <h3>A Boundary Conforming Delaunay Triangulation.</h3>
 */
public class ConformingDelaunay2D extends Delaunay2D
{
    /**
     * Boundary marker of each node; 0 for nodes added inside the domain.
     * The initial bounding triangle points have the values -100, -200 and -300 respectively.
     */
    protected intVector _nodeMarker;
    private double _dwrk0[] = new double[6];
    private double _dwrk1[] = new double[2];
    private double _dwrk2[] = new double[2];
    private double _dwrk3[] = new double[2];
    private doubleVector _newNodesX, _newNodesY;
    private intVector _newNodeMarker, _newNodeMarker2;
    private doubleVector _newRefinementNodesX, _newRefinementNodesY;
    protected intVector _nodeMarker2;
    protected intVector _isCornerPoint;
    protected ExternalBoundary _externalBoundary;
    protected Hole _holes[];
    protected Map _mapStringToInt;
    protected double _maxTriangleArea;
    protected double _minTriangleArea;
    protected PlotDelaunay2D _plot;
    /**
     * Creates a triangulation for the given bounding box.
     */
    public ConformingDelaunay2D(double m_minX, double m_minY, double m_maxX, double m_maxY)
    {
        // The superclass sets _minX, _maxX, _minY and _maxY, which init0 reads to scale the
        // minimum area, so super must run first.
        super(m_minX, m_minY, m_maxX, m_maxY);
        _plot = null;
        _newNodesX = new doubleVector();
        _newNodesY = new doubleVector();
        _newNodeMarker = new intVector();
        _newNodeMarker2 = new intVector();
        _newRefinementNodesX = new doubleVector();
        _newRefinementNodesY = new doubleVector();
        _nodeMarker = new intVector();
        _nodeMarker2 = new intVector();
        _isCornerPoint = new intVector();
        // The external boundary starts as an empty object rather than null, so the edge loops run
        // zero times until one is set.
        _externalBoundary = new ExternalBoundary();
        _holes = null;
        init0();
    }
    protected void init0()
    {
        if(null != _plot)
            _plot.clear();
        // Marker vectors are always cleared; the boundary and holes are dropped only when holes
        // are set.
        _nodeMarker.clear();
        _nodeMarker2.clear();
        _isCornerPoint.clear();
        if(null != _holes)
        {
            _externalBoundary = null;
            _holes = null;
        }
        // The first three nodes are the bounding triangle, so each marker vector starts with one
        // entry per bounding node to keep indices aligned. isDeletableTriangle relies on these
        // nodes having indices 0 to 2.
        _nodeMarker.append(-100);
        _nodeMarker.append(-200);
        _nodeMarker.append(-300);
        // Corner flags use the same sentinels for the bounding nodes so they stay aligned with
        // node indices.
        _isCornerPoint.append(-100);
        _isCornerPoint.append(-200);
        _isCornerPoint.append(-300);
        _nodeMarker2.append(-100);
        _nodeMarker2.append(-200);
        _nodeMarker2.append(-300);
        _maxTriangleArea = Double.MAX_VALUE;
        // The minimum area is 1e-10 of the bounding box area. For example, a 100 by 50 box gives
        // 5000 * 1e-10 = 5e-7.
        _minTriangleArea = 1.0e-10 * (_maxX - _minX) * (_maxY - _minY);
        _mapStringToInt = null;
    }
    /**
     * Returns the object to this state i.e. brand new.
     */
    public void init(double m_minX, double m_minY, double m_maxX, double m_maxY)
    {
        super.init(m_minX, m_minY, m_maxX, m_maxY);
        init0();
    }
    
    /**
     * Returns the marker for the mesh nodes.
     * @return The marker for the mesh nodes.
     */
    public int[] getNodeMarkers()
    {
        return _nodeMarker.getArray();
    }
    
    /**
     * Returns the marker for the mesh nodes.
     * @return The marker for the mesh nodes.
     */
    public intVector getNodeMarkerVector()
    {
        return _nodeMarker;
    }
    /**
     * Returns the marker for the mesh nodes.
     * @return The marker for the mesh nodes.
     */
    public int[] getNodeMarkers2()
    {
        return _nodeMarker2.getArray();
    }
    
    /**
     * Returns the marker for the mesh nodes.
     * @return The marker for the mesh nodes.
     */
    public intVector getNodeMarkerVector2()
    {
        return _nodeMarker2;
    }
    /**
     * Returns a flag that indicates whether the given node is a corner point along the boundary.
     * @return The flag that indicates whether the given node is a corner point along the boundary.
     */
    public int isCornerPoint(int idx)
    {
        return _isCornerPoint.get(idx);
    }
    /**
     * Returns the external boundary of the region to be tessellated.
     * @return <code>ExternalBoundary</code> containing the external boundary of the region to be tessellated.
     */
    public ExternalBoundary getExternalBoundary()
    {
        return _externalBoundary;
    }
    /**
     * Sets the external boundary of the region to be tessellated.
     * @param p <code>ExternalBoundary</code> containing the external boundary of the region to be tessellated.
     */
    public void setExternalBoundary(ExternalBoundary p)
    {
        _externalBoundary = p;
    }
    /**
     * Returns the holes inside the region to be tessellated.
     * @return <code>Hole</code>[] the array of holes inside the region to be tessellated.
     */
    public Hole[] getHoles()
    {
        return _holes;
    }
    /**
     * Sets the holes inside the region to be tessellated.
     * @param h <code>Hole</code>[] the array of holes inside the region to be tessellated.
     */
    public void setHoles(Hole h[])
    {
        _holes = h;
    }
    /**
     * Sets the map from boundary tags to integer node markers.
     * @param map <code>Map</code> referencing boundary tags to integer node markers.
     */
    public void setMapStringToInt(Map map)
    {
        _mapStringToInt = map;
    }
    /**
     * Adds a new node to the conforming Delaunay mesh.
     * @param pnt_x x-coordinate of the added node.
     * @param pnt_y y-coordinate of the added node.
     * @param marker boundary index of node 1, 2, 3,...
     * @param marker2 boundary index of node: 1 for the external boundary, 2 and up for the holes.
     * @param isCornerPoint flag that indicates whether this node is a corner point along the boundary
     * @throws com.zenrovel.utils.DuplicatePointException if the new node is a duplicate point.
     */
    public void AddNode(double pnt_x, double pnt_y, int marker, int marker2, int isCornerPoint) throws AcrErrorException, DuplicatePointException, CollinearPointsException,
            PointOutsideBoundingTriangleException,UnmatchedNodeException,TooManyFlipsException
    {
        // The base insertion runs first, so if it throws, no markers are appended and the three
        // marker vectors stay index-aligned with the node arrays.
        AddNode(pnt_x, pnt_y);
        _nodeMarker.append(marker);
        _nodeMarker2.append(marker2);
        int idx = _nodeMarker.size() - 1;
        _isCornerPoint.append(isCornerPoint);
    }
    
    /**
     * Adds a new node and then inserts the intersections of the newly created triangles with the boundaries.
     * @param pnt_x x-coordinate of the added node.
     * @param pnt_y y-coordinate of the added node.
     * @param marker boundary index of node 1, 2, 3,...
     * @param marker2 boundary index of node: 1 for the external boundary, 2 and up for the holes.
     * @param isCornerPoint flag that indicates whether this node is a corner point along the boundary
     * @throws com.zenrovel.utils.DuplicatePointException if the new node is a duplicate point.
     */
    public void AddConformingNode(double pnt_x, double pnt_y, int marker, int marker2, int isCornerPoint) throws AcrErrorException, DuplicatePointException, CollinearPointsException,
            PointOutsideBoundingTriangleException,UnmatchedNodeException,TooManyFlipsException
    { 
        // Triangles with indices from start up to stop are the ones appended by this single
        // insertion. stop is fixed here, so later passes re-examine only this range.
        int t, kylda = 0, start = _triangleList_node_0.size();
        AddNode(pnt_x, pnt_y, marker, marker2, isCornerPoint);
        int stop = _triangleList_node_0.size();
        int i = 0;
        // At most 5 passes are made. Each pass inserts boundary crossings, which can create new
        // triangles that cross again. The loop ends early once a pass finds none.
        while(i<5)
        {
            ++i;
            _newNodesX.clear(); _newNodesY.clear(); _newNodeMarker.clear(); _newNodeMarker2.clear();
            for (t = start; t < stop; t++)
            {
                if (_isLeafTriangle.get(t))
                {
                    FindIntersections(t);
                }
            }
            kylda = _newNodesX.size();
            if(0 == kylda)
                break;
            for(t=0; t<kylda; t++)
            {
                try
                {
                    // A crossing is often found twice, for example from both triangles sharing the
                    // crossed edge, so duplicates are ignored. Any other exception ends the whole
                    // call.
                    AddNode(_newNodesX.get(t), _newNodesY.get(t), _newNodeMarker.get(t), _newNodeMarker2.get(t), 0);
                }
                catch(DuplicatePointException dpe)
                {
                    
                }
            }
        }
        // The scratch lists are emptied so the next caller starts clean.
        _newNodesX.clear(); _newNodesY.clear(); _newNodeMarker.clear(); _newNodeMarker2.clear();
    }
    /**
     * Conforms all boundary constraints i.e, external and internal boundaries defined by the external  boundary polygon and the holes.
     * @throws com.zenrovel.utils.DuplicatePointException if a new node is a duplicate point.
     */
    public void makeAllConforming() throws AcrErrorException, DuplicatePointException, CollinearPointsException,
            PointOutsideBoundingTriangleException,UnmatchedNodeException,TooManyFlipsException
    { 
        int t, kylda = 0, stop = _triangleList_node_0.size();
        int i = 0;
        while(i<10)
        {
            ++i;
            _newNodesX.clear(); _newNodesY.clear(); _newNodeMarker.clear(); _newNodeMarker2.clear();
            // stop is re-read on every pass, so triangles created by the previous pass are scanned
            // too. At most 10 passes are made.
            for (t = 0, stop = _triangleList_node_0.size(); t < stop; t++)
            {
                if (_isLeafTriangle.get(t))
                {
                    FindIntersections(t);
                }
            }
            kylda = _newNodesX.size();
            if(0 == kylda)
                break;
            for(t=0; t<kylda; t++)
            {
                try
                {
                    AddNode(_newNodesX.get(t), _newNodesY.get(t), _newNodeMarker.get(t), _newNodeMarker2.get(t), 0);
                }
                catch(DuplicatePointException dpe)
                {
                    
                }
            }
        }
        _newNodesX.clear(); _newNodesY.clear(); _newNodeMarker.clear(); _newNodeMarker2.clear();
    }
    // Collects the intersections of the edges of triangle t with the external boundary and hole edges.
    private void FindIntersections(int t)
    {
        int p0 = _triangleList_node_0.get(t);
        int p1 = _triangleList_node_1.get(t);
        int p2 = _triangleList_node_2.get(t);
        double x0 = _nodeX.get(p0), y0 = _nodeY.get(p0);
        double x1 = _nodeX.get(p1), y1 = _nodeY.get(p1);
        double x2 = _nodeX.get(p2), y2 = _nodeY.get(p2);
        int stop, n;
        int edge1, edge2;
        double edge3, edge4;
        double edgeP1, edgeP2;
        boolean tagsExist = ((null != _mapStringToInt) && (_mapStringToInt.size()>0));
        
        stop = _externalBoundary.getNumberOfVertices();
        for(n=0; n<stop; n++)
        {
            edge1 = n;
            // The last vertex wraps to vertex 0 to close the polygon. With 4 vertices the edges
            // are 0-1, 1-2, 2-3 and 3-0.
            edge2 = (stop - 1 == n) ? 0 : n + 1;
            edgeP1 = _externalBoundary.getX(edge1);
            edgeP2 = _externalBoundary.getY(edge1);
            edge3 = _externalBoundary.getX(edge2);
            edge4 = _externalBoundary.getY(edge2);
            // Marker goes from 2 to number of vertices + 1
            int marker = n + 2;
            if(tagsExist)
            {
                String tag = _externalBoundary.getTagAt(n);
                marker = ((Integer)_mapStringToInt.get(tag)).intValue();
            }
            // All three sides of the triangle are tested against this edge, with marker2 1 for the
            // external boundary.
            FindIntersections_0(x0, y0, x1, y1, edgeP1, edgeP2, edge3, edge4, marker, 1);
            FindIntersections_0(x1, y1, x2, y2, edgeP1, edgeP2, edge3, edge4, marker, 1);
            FindIntersections_0(x2, y2, x0, y0, edgeP1, edgeP2, edge3, edge4, marker, 1);
        }
        if(null != _holes)
        {
            for(int i=0; i<_holes.length; i++)
            {
                stop = _holes[i].getNumberOfVertices();
                n=0;
                // Marker goes from 2 to number of holes + 1
                int marker2 = i + 2;
                while(n<stop)
                {
                    edge1 = n;
                    edge2 = (stop - 1 == n) ? 0 : n + 1;
                    edgeP1 = _holes[i].getX(edge1);
                    edgeP2 = _holes[i].getY(edge1);
                    edge3 = _holes[i].getX(edge2);
                    edge4 = _holes[i].getY(edge2);
                    int marker = n + 2;
                    if(tagsExist)
                    {
                        String tag = _holes[i].getTagAt(n);
                        marker = ((Integer)_mapStringToInt.get(tag)).intValue();
                    }
                    FindIntersections_0(x0, y0, x1, y1, edgeP1, edgeP2, edge3, edge4, marker, marker2);
                    FindIntersections_0(x1, y1, x2, y2, edgeP1, edgeP2, edge3, edge4, marker, marker2);
                    FindIntersections_0(x2, y2, x0, y0, edgeP1, edgeP2, edge3, edge4, marker, marker2);
                    ++n;
                }
            }
        }
    }
    private void FindIntersections_0(double x0, double y0, double x1, double y1, double ep1_x, double ep1_y, double ep2_x, double ep2_y, int marker, int marker2)
    {
        // Only a result of 1 is recorded, with the point read from _dwrk1. The scratch arrays are
        // per instance, so these methods are not meant for concurrent use.
        int knt = GeometryUtilities.SegmentSegmentIntersection(_dwrk1, x0, y0, x1, y1, ep1_x, ep1_y, ep2_x, ep2_y, _tolerance);
        if(1 == knt)
        {
            _newNodesX.append(_dwrk1[0]);
            _newNodesY.append(_dwrk1[1]);
            _newNodeMarker.append(marker);
            _newNodeMarker2.append(marker2);
        }
    }
    /**
     * Sets the maximum area of the triangles. This property forces a tessellation to achieve this requirement.
     * @param mta maximum area of the triangles.
     */
    public void setMaxTriangleArea(double mta) throws AcrErrorException, DuplicatePointException, CollinearPointsException,
            PointOutsideBoundingTriangleException, UnmatchedNodeException, TooManyFlipsException
    {
        _maxTriangleArea = mta;
        int t, kylda = 0, stop = _triangleList_node_0.size();
        int i = 0;
        int p0, p1, p2;
        double x0, y0, x1, y1, x2, y2, tarea;
        double xavg, yavg;
        // At most 1000 passes are made. Each pass puts the centroid into every oversized leaf
        // triangle that does not use a bounding node. For example, (0,0),(3,0),(0,3) has area 4.5,
        // so a limit of 4 adds (1,1).
        while(i<1000)
        {
            ++i;
            _newRefinementNodesX.clear(); _newRefinementNodesY.clear();
            for (t = 0, stop = _triangleList_node_0.size(); t < stop; t++)
            {
                if ((_isLeafTriangle.get(t)) && (!isDeletableTriangle(t)))
                {
                    p0 = _triangleList_node_0.get(t);
                    p1 = _triangleList_node_1.get(t);
                    p2 = _triangleList_node_2.get(t);
                    x0 = _nodeX.get(p0); y0 = _nodeY.get(p0);
                    x1 = _nodeX.get(p1); y1 = _nodeY.get(p1);
                    x2 = _nodeX.get(p2); y2 = _nodeY.get(p2);
                    tarea = GeometryUtilities.getTriangleArea(x0, y0, x1, y1, x2, y2);
                    if(tarea > _maxTriangleArea)
                    {
                        xavg = (x0 + x1 + x2) / 3.0;
                        yavg = (y0 + y1 + y2) / 3.0;
                        _newRefinementNodesX.append(xavg);
                        _newRefinementNodesY.append(yavg);
                    }
                }
            }
            kylda = _newRefinementNodesX.size();
            for(t=0; t<kylda; t++)
            {
                try
                {
                    xavg = _newRefinementNodesX.get(t);
                    yavg = _newRefinementNodesY.get(t);
                    // Centroids outside the domain are dropped. A centroid outside the bounding
                    // triangle is ignored, but other exceptions, including duplicates, propagate.
                    if(isPointInsideDomain(xavg, yavg))
                    {
                        AddNode(xavg, yavg, 0, 0, 0);
                    }
                }
                catch(PointOutsideBoundingTriangleException pobte)
                {
                    
                }
            }
            _newRefinementNodesX.clear(); _newRefinementNodesY.clear();
            // The loop stops after a pass that found no oversized triangle.
            if(0 == kylda)
                break;
        }
    }
    
    /**
     * Returns the instance of the object used for rendering the triangulation.
     * @return <code>PlotDelaunay2D</code> the instance of the object used for rendering the triangulation.
     */
    public PlotDelaunay2D getPlotter()
    {
        if(null == _plot)
        {
            // The plotter is created on first request and then reused. init0 clears it on reset.
            _plot = new PlotDelaunay2D(this);
        }
        return _plot;
    }
    /**
     * Makes triangles acute by bisecting a non-acute angle and adding the point where the bisector meets
     * the opposite side as a node. Without the boundary flag, only triangles whose centroid is inside the
     * domain but whose circumcenter is not are treated; with it, boundary triangles are treated.
     * @param atBoundaryOnly flag that indicates whether make acute at the boundary only. 
     */
    public void makeTrianglesAcute(boolean atBoundaryOnly) throws AcrErrorException
    {
        int t;
        if(!atBoundaryOnly)
        {
        try
            {
                ComputeCircumCenters();
            }
            catch(CollinearPointsException cpe)
            {
                cpe.printStackTrace();
                throw new AcrErrorException(cpe.getMessage());
            }
            // size() is re-read on each iteration, so triangles appended by insertions during this
            // loop are visited in the same call.
            for(t=0; t<_triangleList_node_0.size(); t++)
            {
                if((_isLeafTriangle.get(t)) && (!isDeletableTriangle(t)))
                {
                    if(isTriangleCentroidInsideDomain(t))
                    {
                        double xc = _circumCenterX.get(t);
                        double yc = _circumCenterY.get(t);
                        // A triangle whose circumcenter stays inside the domain is left as is.
                        if(isPointInsideDomain(xc, yc))
                        {
                            continue;
                        }
                        int p0 = _triangleList_node_0.get(t);
                        int p1 = _triangleList_node_1.get(t);
                        int p2 = _triangleList_node_2.get(t);
                        double x0 = _nodeX.get(p0), y0 = _nodeY.get(p0);
                        double x1 = _nodeX.get(p1), y1 = _nodeY.get(p1);
                        double x2 = _nodeX.get(p2), y2 = _nodeY.get(p2);
                         // The angle is tested at the first point passed, and its ray is cut
                         // against the side joining the other two points. Only the first non-acute
                         // angle found is treated per triangle.
                         if (!GeometryUtilities.AngleOfTriangleLessThan90Degrees(x1, y1, x2, y2, x0, y0))
                        {
                             GeometryUtilities.BisectAngle(_dwrk2, x1, y1, x2, y2, x0, y0);
                             makeTrianglesAcute0(_dwrk2, x1, y1, x2, y2, x0, y0);
                        }
                         else if(!GeometryUtilities.AngleOfTriangleLessThan90Degrees(x2, y2, x0, y0, x1, y1))
                        {
                            GeometryUtilities.BisectAngle(_dwrk2, x2, y2, x0, y0, x1, y1);
                            makeTrianglesAcute0(_dwrk2, x2, y2, x0, y0, x1, y1);
                        }
                         else if(!GeometryUtilities.AngleOfTriangleLessThan90Degrees(x0, y0, x1, y1, x2, y2))
                        {
                            GeometryUtilities.BisectAngle(_dwrk2, x0, y0, x1, y1, x2, y2);
                            makeTrianglesAcute0(_dwrk2, x0, y0, x1, y1, x2, y2);
                        }                        
                    }
                }
            }
        }
        else
        {
            for(t=0; t<_triangleList_node_0.size(); t++)
            {
                if((_isLeafTriangle.get(t)) && (!isDeletableTriangle(t)) && (0 != isBoundaryTriangle(t)))
                {
                    int p0 = _triangleList_node_0.get(t);
                    int p1 = _triangleList_node_1.get(t);
                    int p2 = _triangleList_node_2.get(t);
                    double x0 = _nodeX.get(p0), y0 = _nodeY.get(p0);
                    double x1 = _nodeX.get(p1), y1 = _nodeY.get(p1);
                    double x2 = _nodeX.get(p2), y2 = _nodeY.get(p2);
                    int n0 = _triangleNeighbour_0.get(t);
                    int n1 = _triangleNeighbour_1.get(t);
                    int n2 = _triangleNeighbour_2.get(t);
                    int n0_m = _nodeMarker.get(p0);
                    int n1_m = _nodeMarker.get(p1);
                    int n2_m = _nodeMarker.get(p2);
                    // Bisect the angle at p1 only when it is not acute and the side p2–p0 paired
                    // with neighbour n0 counts as boundary. That means either n0 is negative or
                    // deletable, or both p2 and p0 carry positive markers. One interior node
                    // (marker 0 or below) on that side is enough to leave the triangle alone.
                    if(!(((n0 >= 0) && (!isDeletableTriangle(n0)) && ((n2_m <= 0) || (n0_m <= 0))) || (GeometryUtilities.AngleOfTriangleLessThan90Degrees(x1, y1, x2, y2, x0, y0))))
                    {
                        GeometryUtilities.BisectAngle(_dwrk2, x1, y1, x2, y2, x0, y0);
                        makeTrianglesAcute0(_dwrk2, x1, y1, x2, y2, x0, y0);
                    }
                    else if(!(((n1 >= 0) && (!isDeletableTriangle(n1)) && ((n0_m <= 0) || (n1_m <= 0))) || (GeometryUtilities.AngleOfTriangleLessThan90Degrees(x2, y2, x0, y0, x1, y1))))
                    {
                        GeometryUtilities.BisectAngle(_dwrk2, x2, y2, x0, y0, x1, y1);
                        makeTrianglesAcute0(_dwrk2, x2, y2, x0, y0, x1, y1);
                    }
                    else if(!(((n2 >= 0) && (!isDeletableTriangle(n2)) && ((n1_m <= 0) || (n2_m <= 0))) || (GeometryUtilities.AngleOfTriangleLessThan90Degrees(x0, y0, x1, y1, x2, y2))))
                    {
                        GeometryUtilities.BisectAngle(_dwrk2, x0, y0, x1, y1, x2, y2);
                        makeTrianglesAcute0(_dwrk2, x0, y0, x1, y1, x2, y2);
                    }
                }
            }
        }
    }
    private void makeTrianglesAcute0(double dir[], double x0, double y0, double x1, double y1, double x2, double y2) throws AcrErrorException
    {
        // The bisector ray from x0,y0 must meet the opposite side exactly once; any other result
        // prints the geometry and throws.
        int i = GeometryUtilities.SegmentRayIntersection(_dwrk3, x1, y1, x2, y2, x0, y0, dir[0], dir[1], _tolerance);
        if(1 == i)
        {
            ;
        }
        else
        {
            System.out.println("Third Side: " + x1 + " " + y1 + " " + x2 + " " + y2);
            System.out.println("Node 0: " + x0 + " " + y0 + " DIR: " + dir[0] + " " + dir[1]);
            throw new AcrErrorException("makeBoundaryTrianglesAcute0: is sick.");
        }
        double intersectionPoint_x = _dwrk3[0];
        double intersectionPoint_y = _dwrk3[1];
        int marker = 0, marker2 = 0;
        int stop, n;
        int edge1, edge2;
        double edge3, edge4;
        double edgeP1, edgeP2;
        boolean tagsExist = ((null != _mapStringToInt) && (_mapStringToInt.size()>0));
        double dx, dy;
        boolean foundFlag = false;
        stop = _externalBoundary.getNumberOfVertices();
        for(n=0; n<stop; n++)
        {
            edge1 = n;
            edge2 = (stop - 1 == n) ? 0 : n + 1;
            edgeP1 = _externalBoundary.getX(edge1);
            edgeP2 = _externalBoundary.getY(edge1);
            edge3 = _externalBoundary.getX(edge2);
            edge4 = _externalBoundary.getY(edge2);
            // Marker goes from 2 to number of vertices + 1
            i = GeometryUtilities.SegmentRayIntersection(_dwrk3, edgeP1, edgeP2, edge3, edge4, x0, y0, dir[0], dir[1], _tolerance);
            dx = _dwrk3[0] - intersectionPoint_x;
            dy = _dwrk3[1] - intersectionPoint_y;
            if (1 == i)
            {
                if((dx*dx + dy*dy) < _tolerance*_tolerance)
                {
                    marker = n + 2;
                    if(tagsExist)
                    {
                        String tag = _externalBoundary.getTagAt(n);
                        marker = ((Integer)_mapStringToInt.get(tag)).intValue();
                    }
                    marker2 = 1;
                    foundFlag = true;
                    break;
                }
            }
        }
        // Holes are searched only when no external edge matched, and hole edges give marker2 2 +
        // i2.
        if((null != _holes) && !foundFlag)
        {
            int i2 = 0;
            while(i2 < _holes.length)
            {
                stop = _holes[i2].getNumberOfVertices();
                n = 0;
                while(n < stop)
                {
                    edge1 = n;
                    edge2 = (stop - 1 == n) ? 0 : n + 1;
                    edgeP1 = _holes[i2].getX(edge1);
                    edgeP2 = _holes[i2].getY(edge1);
                    edge3 = _holes[i2].getX(edge2);
                    edge4 = _holes[i2].getY(edge2);
                    i = GeometryUtilities.SegmentRayIntersection(_dwrk3, edgeP1, edgeP2, edge3, edge4, x0, y0, dir[0], dir[1], _tolerance);
                    dx = _dwrk3[0] - intersectionPoint_x;
                    dy = _dwrk3[1] - intersectionPoint_y;
                    if (1 == i)
                    {
                        if((dx*dx + dy*dy) < _tolerance*_tolerance)
                        {
                            marker = n + 2;
                            if(tagsExist)
                            {
                                String tag = _holes[i2].getTagAt(n);
                                marker = ((Integer)_mapStringToInt.get(tag)).intValue();
                            }
                            marker2 = 2 + i2;
                            foundFlag = true;
                            break;
                        }
                    }
                    ++n;
                }
                ++i2;
            }
        }
        try
        {
            // A point that matched a boundary edge is added with that edge's markers and skips the
            // domain test, since the strict test in isPointInsideDomain can reject points on the
            // boundary. An unmatched point gets markers 0 and 0 and is added only if it lies
            // strictly inside.
            if((0 != marker) && (0 != marker2))
                AddNode(intersectionPoint_x, intersectionPoint_y, marker, marker2, 0);
            else if(isPointInsideDomain(intersectionPoint_x, intersectionPoint_y))
            {
                AddNode(intersectionPoint_x, intersectionPoint_y, marker, marker2, 0);
            }
        }
        catch(DuplicatePointException dpe)
        {
            // Duplicate, collinear and outside-bounding-triangle insertions are skipped silently.
            // Unmatched nodes and too many flips are rethrown as AcrErrorException.
            ;
        }
        catch (UnmatchedNodeException ex)
        {
            throw new AcrErrorException("makeBoundaryTriangleAcute0: " + ex.getMessage());
        }
        catch(PointOutsideBoundingTriangleException pobte)
        {
            ;
        }
        catch(CollinearPointsException cpe)
        {
            ;
        }
        catch(TooManyFlipsException tmfe)
        {
            throw new AcrErrorException("makeBoundaryTriangleAcute0: " + tmfe.getMessage());
        }
    }
    /**
     * Returns whether the triangle's centroid lies inside the domain.
     * @param idx triangle index.
     * @return <code>boolean</code> whether the centroid of the given triangle lies inside the domain.
     */
    public boolean isTriangleCentroidInsideDomain(int idx)
    {
        int e0 = _triangleList_node_0.get(idx);
        int e1 = _triangleList_node_1.get(idx);
        int e2 = _triangleList_node_2.get(idx);
        double x0 = _nodeX.get(e0), y0 = _nodeY.get(e0);
        double x1 = _nodeX.get(e1), y1 = _nodeY.get(e1);
        double x2 = _nodeX.get(e2), y2 = _nodeY.get(e2);
        double midX = (x0 + x1 + x2) / 3.0;
        double midY = (y0 + y1 + y2) / 3.0;
        return (isPointInsideDomain(midX, midY));
    }
    /**
     * Returns whether the triangle's area is not smaller than the prescribed minimum.
     * @param idx triangle index.
     * @return <code>boolean</code> whether the area of the given triangle is not smaller than the minimum.
     */
    public boolean isTriangleAreaGreaterThanMin(int idx)
    {
        int e0 = _triangleList_node_0.get(idx);
        int e1 = _triangleList_node_1.get(idx);
        int e2 = _triangleList_node_2.get(idx);
        double x0 = _nodeX.get(e0), y0 = _nodeY.get(e0);
        double x1 = _nodeX.get(e1), y1 = _nodeY.get(e1);
        double x2 = _nodeX.get(e2), y2 = _nodeY.get(e2);
        double tarea = GeometryUtilities.getTriangleArea(x0, y0, x1, y1, x2, y2);
        // An area exactly equal to the minimum counts as large enough.
        if(tarea < _minTriangleArea)
            return false;
        return true;
    }
    /**
     * Returns whether the point (x,y) lies inside the domain.
     * @param x x-coordinate.
     * @param y y-coordinate.
     * @return <code>boolean</code> whether the point (x,y) lies inside the domain.
     */
    public boolean isPointInsideDomain(double x, double y)
    {
        boolean insideFlag = true;
        // With no external boundary set, every point counts as inside.
        if(null == _externalBoundary)
            return insideFlag;
        int kylda = GeometryUtilities.pointInPolygon(x, y, _externalBoundary, _tolerance);
        // Only result 1 from the external polygon and -2 from every hole count as inside. Every
        // other result, including those isPointInsideDomainOrOnBoundary accepts, gives false.
        if (1 != kylda)
            return false;
        if(null == _holes)
            return insideFlag;
        for(int i=0; i<_holes.length; i++)
        {
            if (-2 != GeometryUtilities.pointInPolygon(x, y, _holes[i], _tolerance))
                return false;
        }
        return insideFlag;
    }
    /**
     * Returns whether the point (x,y) lies inside the domain or on the external boundary.
     * @param x x-coordinate.
     * @param y y-coordinate.
     * @return <code>boolean</code> whether the point (x,y) lies inside the domain or on the external boundary.
     */
    public boolean isPointInsideDomainOrOnBoundary(double x, double y)
    {
        boolean insideFlag = true;
        if(null == _externalBoundary)
            return insideFlag;
        int kylda = GeometryUtilities.pointInPolygon(x, y, _externalBoundary, _tolerance);
        // Only -2 and 0 reject a point against the external polygon, and only 1 and 0 against a
        // hole. Any other result is accepted, unlike the strict test.
        if ((-2 == kylda) || (0 == kylda))
            return false;
        if(null == _holes)
            return insideFlag;
        for(int i=0; i<_holes.length; i++)
        {
            kylda = GeometryUtilities.pointInPolygon(x, y, _holes[i], _tolerance);
            if ((1 == kylda) || (0 == kylda))
                return false;
        }
        return insideFlag;
    }
    
    /**
     * Determines if the given triangle lacks a valid neighbour on one of its sides.
     * @param idx index of the triangle inside the core arrays of the class.
     * @return 0 if the triangle has three valid neighbours, otherwise 1, 2 or 3 for the first side without one.
     */
    public int isBoundaryTriangle(int idx)
    {
        // If a triangle has three neighbours then it is not a boundary triangle
        if((_triangleNeighbour_0.get(idx) >= 0) && (!isDeletableTriangle(_triangleNeighbour_0.get(idx))))
            if((_triangleNeighbour_1.get(idx) >= 0) && (!isDeletableTriangle(_triangleNeighbour_1.get(idx))))
                if((_triangleNeighbour_2.get(idx) >= 0) && (!isDeletableTriangle(_triangleNeighbour_2.get(idx))))
                    return 0;
                else
                    return 3;
            else
                return 2;
        else
            return 1;
    }
    
    /**
     * Determines if the given triangle is not a leaf triangle or uses a node of the initial bounding triangle.
     * @param idx integer index of the triangle.
     * @return <code>boolean</code> whether the given triangle is not a leaf triangle or uses a node of the initial bounding triangle.
     */
    public boolean isDeletableTriangle(int idx)
    {
        // Non-leaf triangles and triangles using bounding nodes 0, 1 or 2 are excluded from
        // meshing work and from neighbour checks.
        if(!_isLeafTriangle.get(idx))
            return true;
        if(_triangleList_node_0.get(idx) < 3)
            return true;
        if(_triangleList_node_1.get(idx) < 3)
            return true;
        if(_triangleList_node_2.get(idx) < 3)
            return true;
        return false;
    }
}
