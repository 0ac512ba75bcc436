package com.zenrovel.gridfree;

import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.CollinearPointsException;
import com.zenrovel.utils.DuplicatePointException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.PointOutsideBoundingTriangleException;
import com.zenrovel.utils.TooManyFlipsException;
import com.zenrovel.utils.UnmatchedNodeException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

/**
 * <p>
 * Description: This class extends Delaunay2D to add support for constraining
 * segments that represent geometric edges in the surface boundary, so that the
 * triangulation conforms to them.
 * </p>
 * 
 * 
 */

public class ConstrainedDelaunay2D extends Delaunay2D
{
	/**
	 * Both segment lists hold internal node numbers, the user number plus 3.
	 */
	protected intVector _segments0; // segment start nodes
	protected intVector _segments1; // segment end nodes
	/**
	 * Kept in user numbering, without the +3 offset.
	 */
	public int[] _originalSegments0;// original segment start nodes
	public int[] _originalSegments1;// original segment end nodes
	/**
	 * One marker per internal node, parallel to _nodeX.
	 */
	protected intVector _nodeMarker;
	protected PlotConstrainedDelaunay2D _plot;

	public intVector _candidateTriangles;
	private intVector _candidateTrianglesEdgeNodeLeft;
	private intVector _candidateTrianglesEdgeNodeRight;
	public intVector _newTriangles;
	private intVector _newTrianglesNodes;
	private double[] _wrk0a; // Used in checkTriangleCutsLineSegment
	private double[] _dwrk1; // Used in addIntersection
	private doubleVector _newNodesX;
	private doubleVector _newNodesY;
	private intVector _newNodeMarker; // Used in makeAllConforming
	// Also, _tolerance defined in superclass.
	// Also, _triangleList_node_[012], _triangleNeighbour_[012] in superclass etc
	public boolean _debug = false;

	/**
	 * Constructor.
	 * 
	 * @param x_min
	 *            minimum x value
	 * @param y_min
	 *            minimum y value
	 * @param x_max
	 *            maximum x value
	 * @param y_max
	 *            maximum y value
	 */
	public ConstrainedDelaunay2D(double x_min, double y_min, double x_max,
			double y_max)
	{
		super(x_min, y_min, x_max, y_max);
		this._wrk0a = new double[2];
		this._dwrk1 = new double[2];
		this._plot = new PlotConstrainedDelaunay2D(this);
		this.init0();
	}

	/**
	 * Clear List of segments that may have been added
	 */
	public void clearSegments()
	{
		this._segments0.clear();
		this._segments1.clear();
	}

	protected void init0()
	{
		// _plot is null until the constructor assigns it.
		if (null != this._plot)
			this._plot.clear();
		this.nullify();
		this._nodeMarker = new intVector();
		this._segments0 = new intVector();
		this._segments1 = new intVector();

		this._candidateTriangles = new intVector();
		this._candidateTrianglesEdgeNodeLeft = new intVector();
		this._candidateTrianglesEdgeNodeRight = new intVector();
		this._newTriangles = new intVector();
		this._newTrianglesNodes = new intVector();

		// One marker per bounding node keeps _nodeMarker indexed by internal node number, in step
		// with _nodeX.
		this._nodeMarker.append(-100); // Bottom Boundary Node
		this._nodeMarker.append(-200); // Right Boundary Node
		this._nodeMarker.append(-300); // Top Boundary Node

		this._newNodesX = new doubleVector();
		this._newNodesY = new doubleVector();
		this._newNodeMarker = new intVector();
	}

	public void nullify()
	{
		// Only _segments0 is tested, since init0 allocates all of these together.
		if (null != this._segments0)
		{
			this._nodeMarker.destroy();
			this._segments0.destroy();
			this._segments1.destroy();

			this._candidateTriangles.destroy();
			this._candidateTrianglesEdgeNodeLeft.destroy();
			this._candidateTrianglesEdgeNodeRight.destroy();
			this._newTriangles.destroy();
			this._newTrianglesNodes.destroy();

			this._newNodesX.destroy();
			this._newNodesY.destroy();
			this._newNodeMarker.destroy();
		}
		this._nodeMarker = null;
		this._segments0 = null;
		this._segments1 = null;

		this._candidateTriangles = null;
		this._candidateTrianglesEdgeNodeLeft = null;
		this._candidateTrianglesEdgeNodeRight = null;
		this._newTriangles = null;
		this._newTrianglesNodes = null;

		this._newNodesX = null;
		this._newNodesY = null;
		this._newNodeMarker = null;
	}

	public void init(double x_min, double y_min, double x_max, double y_max)
	{
		super.init(x_min, y_min, x_max, y_max);
		this.init0();
	}

	public int[] getNodeMarkers()
	{
		// Indexed by internal node number, so the first three entries belong to the bounding
		// nodes.
		return this._nodeMarker.getArray();
	}

	/**
	 * Add nodes and segments at once.
	 * 
	 * @param segmentStarts
	 *            start nodes for segments being added -- numbering starts with
	 *            0.
	 * @param segmentEnds
	 *            end nodes for segments being added -- numbering starts with 0.
	 * @param nodeXs
	 *            list of X locations to add
	 * @param nodeYs
	 *            list of Y locations to add
	 * @param nodeMarkers
	 *            list of markers for nodes, one per point.
	 * @throws AcrErrorException
	 * @throws PointOutsideBoundingTriangleException
	 * @throws CollinearPointsException
	 * @throws DuplicatePointException
	 * @throws UnmatchedNodeException 
	 * @throws TooManyFlipsException 
	 */
	public void AddSegmentsAndNodes(intVector segmentStarts,
			intVector segmentEnds, doubleVector nodeXs, doubleVector nodeYs,
			intVector nodeMarkers) throws AcrErrorException,
			DuplicatePointException, CollinearPointsException,
			PointOutsideBoundingTriangleException, UnmatchedNodeException, TooManyFlipsException
	{
		// Nodes go in first so that the range check in AddSegments sees them. Segment numbers
		// count every user node added so far, not just this batch. nodeYs and nodeMarkers need at
		// least as many entries as nodeXs.
		for (int i = 0; i < nodeXs.size(); i++)
			this.AddNode(nodeXs.get(i), nodeYs.get(i), nodeMarkers.get(i));
		this.AddSegments(segmentStarts, segmentEnds);
	}

	/**
	 * Add list of segments -- numbering starts with 0;
	 * 
	 * @param segmentStarts
	 *            start nodes for segments being added -- numbering starts with
	 *            0.
	 * @param segmentEnds
	 *            end nodes for segments being added -- numbering starts with 0.
	 */
	public void AddSegments(intVector segmentStarts, intVector segmentEnds)
			throws AcrErrorException
	{
		// Internal node numbers are offset by 3 because nodes 0, 1 and 2 form the bounding
		// triangle, and maxn counts only user nodes. With 5 user nodes _nodeX has 8 entries and
		// maxn is 4, so a segment (0, 4) is stored below as (3, 7).
		int maxn = this._nodeX.size() - 1 - 3;
		for (int i = 0; i < segmentStarts.size(); i++)
		{
			int n0 = segmentStarts.get(i);
			int n1 = segmentEnds.get(i);
			if ((n0 < 0) || (n1 < 0))
				throw new AcrErrorException(
						"ConstrainedDelaunay2D: AddSegments: Node number less than 0.");
			if ((n0 > maxn) || (n1 > maxn))
				throw new AcrErrorException(
						"ConstrainedDelaunay2D: AddSegments: Node number greater than "
								+ maxn);

			this._segments0.append(n0 + 3);
			this._segments1.append(n1 + 3);
		}
	}

	/**
	 * Add list of segments -- numbering starts with 0;
	 * 
	 * @param segmentStarts
	 *            start nodes for segments being added -- numbering starts with
	 *            0.
	 * @param segmentEnds
	 *            end nodes for segments being added -- numbering starts with 0.
	 */
	public void AddSegments(int[] segmentStarts, int[] segmentEnds)
			throws AcrErrorException
	{
		// Same user-number range as the intVector overload. With 5 user nodes, valid numbers are 0
		// to 4.
		int maxn = this._nodeX.size() - 1 - 3;
		for (int i = 0; i < segmentStarts.length; i++)
		{
			int n0 = segmentStarts[i];
			int n1 = segmentEnds[i];
			if ((n0 < 0) || (n1 < 0))
				throw new AcrErrorException(
						"ConstrainedDelaunay2D: AddSegments: Node number less than 0.");
			if ((n0 > maxn) || (n1 > maxn))
				throw new AcrErrorException(
						"ConstrainedDelaunay2D: AddSegments: Node number greater than "
								+ maxn);

			this._segments0.append(n0 + 3);
			this._segments1.append(n1 + 3);
		}
	}

	/**
	 * Add array of original segments -- numbering starts with 0;
	 * 
	 * @param segmentStarts
	 *            original start nodes for segments being added -- numbering
	 *            starts with 0.
	 * @param segmentEnds
	 *            original end nodes for segments being added -- numbering
	 *            starts with 0.
	 */
	public void AddOriginalSegments(int[] segmentStarts, int[] segmentEnds)
			throws AcrErrorException
	{
		int maxn = this._nodeX.size() - 1 - 3;
		for (int i = 0; i < segmentStarts.length; i++)
		{
			int n0 = segmentStarts[i];
			int n1 = segmentEnds[i];
			if ((n0 < 0) || (n1 < 0))
				throw new AcrErrorException(
						"ConstrainedDelaunay2D: AddSegments: Node number less than 0.");
			if ((n0 > maxn) || (n1 > maxn))
				throw new AcrErrorException(
						"ConstrainedDelaunay2D: AddSegments: Node number greater than "
								+ maxn);
		}
		// Validated as user numbers but stored without the +3 shift. The caller's arrays are kept
		// by reference, so later changes to them show here.
		this._originalSegments0 = segmentStarts;
		this._originalSegments1 = segmentEnds;
	}

	/**
	 * Add a node with its marker.
	 * 
	 * @param x
	 * @param y
	 * @param marker
	 * @throws AcrErrorException
	 * @throws DuplicatePointException
	 * @throws CollinearPointsException
	 * @throws PointOutsideBoundingTriangleException
	 * @throws UnmatchedNodeException 
	 * @throws TooManyFlipsException 
	 */
	public void AddNode(double x, double y, int marker)
			throws AcrErrorException, DuplicatePointException,
			CollinearPointsException, PointOutsideBoundingTriangleException, UnmatchedNodeException, TooManyFlipsException
	{
		AddNode(x, y);
		// Appended after the insertion, so an exception from AddNode(x, y) leaves no marker for
		// that point.
		this._nodeMarker.append(marker);
	}

	/**
	 * Apply EnforceConstraint to swap edges and force coincidence with
	 * segments. Nodes 0,1,2 are the 3 that surround the triangulation.
	 * Real node values have +3 added to their addresses in the tables.
	 * 
	 * @throws AcrErrorException
	 */
	public void EnforceConstrained() throws AcrErrorException
	{
		// Segments are constrained in list order, each on the triangulation left by the previous
		// one. A failure is printed and the loop continues with the next segment.
		for (int i = 0; i < this._segments0.size(); i++)
			try
			{
			this.enforceConstraintOneSegment(i);
			} catch (DuplicatePointException d)
			{
				d.printStackTrace();
			}
			catch (Exception e)
		     {
				e.printStackTrace();
				int seg0 = this._segments0.get(i);
				int seg1 = this._segments1.get(i);
				// seg0 and seg1 are internal numbers. Subtracting 2 reports them as 1-based user
				// numbers, so internal 3 prints as 1. The segment index is printed 1-based as
				// well.
				AcrSystem.err.println("Error constraining segment: " + (i + 1)
						+ " verts: " + (seg0 - 2) + "," + (seg1 - 2) + " at ("
						+ this._nodeX.get(seg0) + "," + this._nodeY.get(seg0)
						+ ") , (" + this._nodeX.get(seg1) + ","
						+ this._nodeY.get(seg1) + ") ");
		     }
		
	}

	/**
	 * Enforce selected range of constraints only.
	 * 
	 * @param firstIndex
	 *            starting location in segment list to constrain (0 based )
	 * @param lastIndex
	 *            (this is an upper limit, i.e lastIndex is not constrained)
	 * @throws AcrErrorException
	 */
	public void EnforceConstrainedPartial(int firstIndex, int lastIndex)
			throws AcrErrorException
	{
		// lastIndex is exclusive and clamped to the segment count, while firstIndex is used as
		// given. Errors are printed without the per-segment report that EnforceConstrained gives.
		lastIndex = Math.min(lastIndex, this._segments0.size());
		for (int i = firstIndex; i < lastIndex; i++)
			try
			{
			this.enforceConstraintOneSegment(i);
			} catch (DuplicatePointException d)
			{
				d.printStackTrace();
			}
			catch (Exception e)
		     {
				e.printStackTrace();
		     }
	}

	/**
	 * Apply EnforceConstraint to swap edges and force coincidence with segment.
	 * 
	 * @param seg
	 *            segment to use
	 * @throws AcrErrorException
	 */
	private void enforceConstraintOneSegment(int seg) throws AcrErrorException,
			DuplicatePointException
	{
		// Retriangulates the region crossed by segment seg. It collects the leaf triangles whose
		// edges the segment cuts, orders them along the segment, and splits their corners into
		// polygons left and right of it. It then triangulates both polygons so that both contain
		// the edge closeNode0–closeNode1, and retires the old triangles in favour of the new ones.
		int seg0 = this._segments0.get(seg);
		int seg1 = this._segments1.get(seg);

		// ----------------------------------------------------------------
		// Make list of all triangles that intersect the path of the segment
		// and list of all nodes in triangles on (1st) left and (2nd) right side
		// of segment but save the closest nodes to the ends as we get to them.
		// ----------------------------------------------------------------
		this._candidateTriangles.clear();
		this._candidateTrianglesEdgeNodeLeft.clear();
		this._candidateTrianglesEdgeNodeRight.clear();
		int closeNode0 = -1, closeNode1 = -1;
		int triangle_s0 = -1, triangle_s1 = -1;
		double closest0 = Double.MAX_VALUE, closest1 = Double.MAX_VALUE;
		for (int t = 0; t < this._triangleList_node_0.size(); t++)
			if (this.IsLeafTriangle(t))
				if (this.checkTriangleCutsLineSegment(t, seg0, seg1))
				{
					this._candidateTriangles.append(t);
					int n0 = this._triangleList_node_0.get(t);
					int n1 = this._triangleList_node_1.get(t);
					int n2 = this._triangleList_node_2.get(t);
					if (this.isNodeLeftOfSegment(n0, seg))
						this._candidateTrianglesEdgeNodeLeft.uniqueAppend(n0);
					else
						this._candidateTrianglesEdgeNodeRight.uniqueAppend(n0);
					if (this.isNodeLeftOfSegment(n1, seg))
						this._candidateTrianglesEdgeNodeLeft.uniqueAppend(n1);
					else
						this._candidateTrianglesEdgeNodeRight.uniqueAppend(n1);
					if (this.isNodeLeftOfSegment(n2, seg))
						this._candidateTrianglesEdgeNodeLeft.uniqueAppend(n2);
					else
						this._candidateTrianglesEdgeNodeRight.uniqueAppend(n2);
					// Squared distances suffice because they are only compared. When a cut
					// triangle has a segment end node as a corner, that node wins at distance 0,
					// and triangle_s0 or triangle_s1 is that triangle.
					double dist_0 = this.Distance2BetweenNodes(n0, seg0);
					double dist_1 = this.Distance2BetweenNodes(n1, seg0);
					double dist_2 = this.Distance2BetweenNodes(n2, seg0);
					if (dist_0 < closest0)
					{
						closest0 = dist_0;
						closeNode0 = n0;
						triangle_s0 = t;
					}
					if (dist_1 < closest0)
					{
						closest0 = dist_1;
						closeNode0 = n1;
						triangle_s0 = t;
					}
					if (dist_2 < closest0)
					{
						closest0 = dist_2;
						closeNode0 = n2;
						triangle_s0 = t;
					}
					dist_0 = this.Distance2BetweenNodes(n0, seg1);
					dist_1 = this.Distance2BetweenNodes(n1, seg1);
					dist_2 = this.Distance2BetweenNodes(n2, seg1);
					if (dist_0 < closest1)
					{
						closest1 = dist_0;
						closeNode1 = n0;
						triangle_s1 = t;
					}
					if (dist_1 < closest1)
					{
						closest1 = dist_1;
						closeNode1 = n1;
						triangle_s1 = t;
					}
					if (dist_2 < closest1)
					{
						closest1 = dist_2;
						closeNode1 = n2;
						triangle_s1 = t;
					}
				}

		// ----------------------------------------------------------------
		// add closest nodes to the ends of the segment, to both lists
		// ----------------------------------------------------------------
		this._candidateTrianglesEdgeNodeLeft.uniqueAppend(closeNode0);
		// The end nodes go into both lists because the new edge between them borders both
		// polygons.
		this._candidateTrianglesEdgeNodeLeft.uniqueAppend(closeNode1);
		this._candidateTrianglesEdgeNodeRight.uniqueAppend(closeNode0);
		this._candidateTrianglesEdgeNodeRight.uniqueAppend(closeNode1);

		// ------------------------------------------------------
		// Nothing to do if fewer than two triangles are cut
		// by the segment.
		// ------------------------------------------------------
		if (this._candidateTriangles.size() < 2)
			return;

		if ((triangle_s1 >= 0) && (triangle_s0 >= 0))
		{
			// ------------------------------------------------------
			// If still alive, we have one or more triangles to rank
			// ------------------------------------------------------
			int[] ranked = new int[this._candidateTriangles.size()];
			for (int i = 0; i < ranked.length; i++)
				ranked[i] = -1;
			// used starts at 1 for the two end triangles, so the walk from triangle_s0 never picks
			// either of them as an intermediate step.
			int[] used = new int[this._candidateTriangles.size()];
			for (int i = 0; i < used.length; i++)
			{
				used[i] = 0;
				int tri = this._candidateTriangles.get(i);
				if ((tri == triangle_s0) || (tri == triangle_s1))
					used[i]++;
			}
			if (this._debug)
				AcrSystem.out.println("Segment: " + seg + " Triangle_s0: "
						+ triangle_s0 + " Triangle_s1: " + triangle_s1);
			ranked[0] = triangle_s0;
			ranked[ranked.length - 1] = triangle_s1;
			// Each inner slot is the unused candidate adjacent to the previous one, so the path
			// must take exactly as many steps as there are candidates. Once a step finds no
			// neighbour, every later slot is -1, because FindMatchingNeighbourTriangle returns -1
			// for a negative triangle.
			for (int i = 1; i < ranked.length - 1; i++)
				ranked[i] = this.FindMatchingNeighbourTriangle(ranked[i - 1],
						this._candidateTriangles, used);

			// ----------------------------------------------------------
			// Ranking of neighbouring triangles is now complete in ranked.
			// First triangle is one holding 1st point, last is the one
			// nearest the 2nd end node and all others course from one to
			// the other in between.
			// ----------------------------------------------------------
			if (this._debug)
			{
				AcrSystem.out.println("Candidate Triangles: ");
				for (int i = 0; i < this._candidateTriangles.size(); i++)
					AcrSystem.out.print(" "
							+ this._candidateTriangles.get(i));
				AcrSystem.out.println();
			}
			if (this._debug)
				AcrSystem.out.println("Ranked Triangles: ");
			boolean fail = false;
			for (int i = 0; i < ranked.length; i++)
			{
				if (this._debug)
					AcrSystem.out.print(" " + ranked[i]);
				if (ranked[i] < 0)
					fail = true;
			}
			if (this._debug)
				AcrSystem.out.println();
			// With _debug set the ranking failure is printed instead of thrown.
			if (fail)
				if (!this._debug)
					throw new AcrErrorException(
							"ConstrainedDelaunay2D: Error ranking triangles at segment: "
									+ seg);
				else
					AcrSystem.out.println("Error ranking triangles.");

			// ----------------------------------------------------------
			// Construct a polygon of all the "left" nodes for this
			// difficult segment
			// ----------------------------------------------------------
			int[] polygonLeft = this.CollectPolygonNodes(ranked,
					this._candidateTrianglesEdgeNodeLeft, true, closeNode0,
					closeNode1);
			if (this._debug && (null != polygonLeft) && (polygonLeft.length > 2))
			{
				AcrSystem.out.println("Left Polygon nodes: ");
				for (int i = 0; i < polygonLeft.length; i++)
					AcrSystem.out.print(" " + polygonLeft[i]);
				AcrSystem.out.println();
				AcrSystem.out
						.println("_candidateTrianglesEdgeNodeLeft:");
				for (int i = 0; i < this._candidateTrianglesEdgeNodeLeft
						.size(); i++)
					AcrSystem.out.print(" "
							+ this._candidateTrianglesEdgeNodeLeft.get(i));
				AcrSystem.out.println();
			}

			// Both polygons begin with the shared edge: left as closeNode0, closeNode1, and right
			// as closeNode1, closeNode0. Each then runs back along its own side. Both therefore go
			// counter-clockwise, with the new edge listed in opposite directions, which is the
			// order isConvexPolygon and TrianglulateNonConvexPolygon expect.
			int[] polygonRight = this.CollectPolygonNodes(ranked,
					this._candidateTrianglesEdgeNodeRight, false, closeNode0,
					closeNode1);
			if (this._debug && (null != polygonRight) && (polygonRight.length > 2))
			{
				AcrSystem.out.println("Right Polygon nodes: ");
				for (int i = 0; i < polygonRight.length; i++)
					AcrSystem.out.print(" " + polygonRight[i]);
				AcrSystem.out.println();
				AcrSystem.out
						.println("_candidateTrianglesEdgeNodeRight:  ");
				for (int i = 0; i < this._candidateTrianglesEdgeNodeRight
						.size(); i++)
					AcrSystem.out.print(" "
							+ this._candidateTrianglesEdgeNodeRight.get(i));
				AcrSystem.out.println();
			}

			// ----------------------------------------------------------
			// Now, fill each polygon with a triangulation
			// ----------------------------------------------------------
			this._newTrianglesNodes.clear();
			// Both polygons append to the same _newTrianglesNodes. Each TriangulatePolygon call
			// checks only the triangles it appended itself.
			if (null != polygonLeft && polygonLeft.length > 2)
				TriangulatePolygon(this._newTrianglesNodes,
						polygonLeft, this._nodeX, this._nodeY, this._tolerance);
			if (null != polygonRight && polygonRight.length > 2)
				TriangulatePolygon(this._newTrianglesNodes,
						polygonRight, this._nodeX, this._nodeY,
						this._tolerance);
			// If neither side formed a polygon, the old triangles are left as they were.
			if (this._newTrianglesNodes.size() < 1)
				return;
			// ----------------------------------------------------------
			// _newTrianglesNodes now has nodes for polygon triangulation
			// for both sides.
			// ----------------------------------------------------------
			this._newTriangles.clear();
			for (int t = 0; t < this._newTrianglesNodes.size(); t += 3)
			{
				// --------------------------------------------
				// add triangles that are the result of adding
				// the segment connected in polygons.
				// --------------------------------------------
				int it0 = this._newTrianglesNodes.get(t);
				int it1 = this._newTrianglesNodes.get(t + 1);
				int it2 = this._newTrianglesNodes.get(t + 2);
				this._triangleList_node_0.append(it0);
				this._triangleList_node_1.append(it1);
				this._triangleList_node_2.append(it2);

				this._triangleNeighbour_0.append(-1);
				this._triangleNeighbour_1.append(-1);
				this._triangleNeighbour_2.append(-1);

				// New triangles start as leaves with no children and no neighbours. redoNeighbours
				// fills in their links afterwards.
				int newtri = this._triangleList_node_0.size() - 1;
				this._isLeafTriangle.set(newtri);
				this._triangleChildren.add(null);
				this._newTriangles.append(newtri);
			}
			this._newTrianglesNodes.clear();
			// ----------------------------------------------------------
			// New triangles exist (we exited earlier otherwise). So, we
			// kill all old ones in _candidateTriangles and give all these
			// one parent list of all the new triangles, and clear
			// neighbours to those old triangles (we recreate them later).
			// ----------------------------------------------------------
			for (int i = 0; i < this._candidateTriangles.size(); i++)
			{
				int t = this._candidateTriangles.get(i);
				this._isLeafTriangle.clear(t);
				// All retired triangles share one child list holding every new triangle, because
				// the new set is not divided per old triangle.
				this._triangleChildren.set(t, this._newTriangles.getArray());
			}
			for (int i = 0; i < this._candidateTriangles.size(); i++)
			{
				int t = this._candidateTriangles.get(i);
				int n0 = this._triangleNeighbour_0.get(t);
				int n1 = this._triangleNeighbour_1.get(t);
				int n2 = this._triangleNeighbour_2.get(t);
				// The arguments are (triangle, old, new), so this blanks the retired triangle's
				// own three neighbour slots. Leaves outside the region still point at retired
				// triangles until redoNeighbours rewrites every slot of every leaf.
				this.SubstituteNeighbourNoChecks(t, n0, -1);
				this.SubstituteNeighbourNoChecks(t, n1, -1);
				this.SubstituteNeighbourNoChecks(t, n2, -1);
			}
			this._newTriangles.clear();
			// ----------------------------------------------------------
			// Now recreate neighbour lists
			// ----------------------------------------------------------
			this.redoNeighbours();
		} else
		{
			for (int it = 0; it < this._candidateTriangles.size(); it++)
			{
				int t = this._candidateTriangles.get(it);
				int n0 = this._triangleList_node_0.get(t);
				int n1 = this._triangleList_node_1.get(t);
				int n2 = this._triangleList_node_2.get(t);
				AcrSystem.out.println("Triangle: " + t + " ; " + n0 + " : "
						+ n1 + " : " + n2 + " ; " + this.IsLeafTriangle(t));
			}
			AcrSystem.out.println("s0: " + closeNode0 + " s1: "
					+ closeNode1);
			AcrSystem.out
					.println("ERROR: triangle_s0 or triangle_s1 < 0 at segment "
							+ seg);
			throw new AcrErrorException(
					"ConstrainedDelaunay2D: ERROR: triangle_s0 or triangle_s1 < 0 at segment "
							+ seg);
		}
	}

	/**
	 * Search for leaf triangles whose centroid lies inside another leaf
	 * triangle and make them non-leaf.
	 */
	public void makeOverlappingTrianglesLeaf()
	{
		// Quadratic in the number of triangles. Of an overlapping pair only the later one, t2,
		// loses its leaf flag, tested by its centroid against t1. A triangle already cleared as a
		// t2 is skipped as a container.
		for (int t1 = 0; t1 < this._triangleList_node_0.size(); t1++)
			if (this._isLeafTriangle.get(t1))
			{
				int n0 = this._triangleList_node_0.get(t1);
				int n1 = this._triangleList_node_1.get(t1);
				int n2 = this._triangleList_node_2.get(t1);
				double x00 = this._nodeX.get(n0);
				double y00 = this._nodeY.get(n0);
				double x01 = this._nodeX.get(n1);
				double y01 = this._nodeY.get(n1);
				double x02 = this._nodeX.get(n2);
				double y02 = this._nodeY.get(n2);
				for (int t2 = t1 + 1; t2 < this._triangleList_node_0.size(); t2++)
					if (this._isLeafTriangle.get(t2))
					{
						n0 = this._triangleList_node_0.get(t2);
						n1 = this._triangleList_node_1.get(t2);
						n2 = this._triangleList_node_2.get(t2);
						double x10 = this._nodeX.get(n0);
						double y10 = this._nodeY.get(n0);
						double x11 = this._nodeX.get(n1);
						double y11 = this._nodeY.get(n1);
						double x12 = this._nodeX.get(n2);
						double y12 = this._nodeY.get(n2);
						double x = (x10 + x11 + x12) / 3.0;
						double y = (y10 + y11 + y12) / 3.0;
						try
						{
							// Any non-zero result counts as the centroid lying in t1.
							if (0 != GeometryUtilities.Test_Point_In_Triangle(
									x00, y00, x01, y01, x02, y02, x, y,
									this._tolerance))
								this._isLeafTriangle.clear(t2);
						} catch (DuplicatePointException e)
						{
							// one triangle is really close drowned in another
							this._isLeafTriangle.clear(t2);
						}
					}
			}
	}

	/**
	 * Given triangle data structure without neighbour data, recompute all
	 * neighbours for Leaf triangles.
	 */
	public void redoNeighbours()
	{
		// ----------------------------------------------------------
		// Search entire mesh for leaf triangles -- their neighbours
		// might have been changed. Make a table of all leaf triangles
		// that use a node - table size is number of points. each
		// entry is a growable list of all no-child triangle numbers that
		// have the node as a corner.
		// ----------------------------------------------------------
		intVector[] triangleAtNode = new intVector[this._nodeX.size()];
		for (int n = 0; n < this._nodeX.size(); n++)
			triangleAtNode[n] = new intVector();
		// Each leaf appears once in the list of each of its three corners. The bounding nodes 0 to
		// 2 get lists too.
		for (int t = 0; t < this._triangleList_node_0.size(); t++)
			if (this._isLeafTriangle.get(t))
			{
				int n0 = this._triangleList_node_0.get(t);
				int n1 = this._triangleList_node_1.get(t);
				int n2 = this._triangleList_node_2.get(t);
				triangleAtNode[n0].uniqueAppend(t);
				triangleAtNode[n1].uniqueAppend(t);
				triangleAtNode[n2].uniqueAppend(t);
			}
		intVector candidates = new intVector();
		// Indexed by triangle number. It must be all zero before each edge search.
		byte[] mark = new byte[this._triangleList_node_0.size()];
		for (int i = 0; i < mark.length; i++)
			mark[i] = 0;
		for (int t = 0; t < this._triangleList_node_0.size(); t++)
			if (this._isLeafTriangle.get(t))
			{
				int n0 = this._triangleList_node_0.get(t);
				int n1 = this._triangleList_node_1.get(t);
				int n2 = this._triangleList_node_2.get(t);

				candidates.clear();
				for (int i = 0; i < triangleAtNode[n2].size(); i++)
				{
					int itri = triangleAtNode[n2].get(i);
					if (itri != t)
					{
						candidates.uniqueAppend(itri);
						mark[itri]++;
					}
				}
				for (int i = 0; i < triangleAtNode[n0].size(); i++)
				{
					int itri = triangleAtNode[n0].get(i);
					if (itri != t)
					{
						candidates.uniqueAppend(itri);
						mark[itri]++;
					}
				}
				// A candidate with a count of 2 in mark appears in both corner lists, so it shares
				// that whole edge with t. If none qualifies the slot becomes -1. If several
				// qualify, the last one found wins.
				int nbr = -1;
				for (int i = 0; i < candidates.size(); i++)
					if (mark[candidates.get(i)] == 2)
						nbr = candidates.get(i);
				// Slot 0 receives the triangle across the edge n2–n0, slot 1 the one across n0–n1
				// and slot 2 the one across n1–n2. These corner pairs must match the slot
				// convention used everywhere else in the triangulation. intVector.set takes the
				// value first and the triangle index second.
				this._triangleNeighbour_0.set(nbr, t);
				// Only the entries just touched are reset, which keeps mark all zero between edge
				// searches without clearing the whole array. Counts never exceed 2 because each
				// triangleAtNode list holds a triangle at most once, so a byte is enough.
				for (int i = 0; i < candidates.size(); i++)
					mark[candidates.get(i)] = 0;
				candidates.clear();

				for (int i = 0; i < triangleAtNode[n0].size(); i++)
				{
					int itri = triangleAtNode[n0].get(i);
					if (itri != t)
					{
						candidates.uniqueAppend(itri);
						mark[itri]++;
					}
				}
				for (int i = 0; i < triangleAtNode[n1].size(); i++)
				{
					int itri = triangleAtNode[n1].get(i);
					if (itri != t)
					{
						candidates.uniqueAppend(itri);
						mark[itri]++;
					}
				}
				nbr = -1;
				for (int i = 0; i < candidates.size(); i++)
					if (mark[candidates.get(i)] == 2)
						nbr = candidates.get(i);
				this._triangleNeighbour_1.set(nbr, t);
				for (int i = 0; i < candidates.size(); i++)
					mark[candidates.get(i)] = 0;
				candidates.clear();

				for (int i = 0; i < triangleAtNode[n1].size(); i++)
				{
					int itri = triangleAtNode[n1].get(i);
					if (itri != t)
					{
						candidates.uniqueAppend(itri);
						mark[itri]++;
					}
				}
				for (int i = 0; i < triangleAtNode[n2].size(); i++)
				{
					int itri = triangleAtNode[n2].get(i);
					if (itri != t)
					{
						candidates.uniqueAppend(itri);
						mark[itri]++;
					}
				}
				nbr = -1;
				for (int i = 0; i < candidates.size(); i++)
					if (mark[candidates.get(i)] == 2)
						nbr = candidates.get(i);
				this._triangleNeighbour_2.set(nbr, t);
				for (int i = 0; i < candidates.size(); i++)
					mark[candidates.get(i)] = 0;
			}
		for (int i = 0; i < triangleAtNode.length; i++)
		{
			triangleAtNode[i].destroy();
			triangleAtNode[i] = null;
		}
		triangleAtNode = null;
		candidates.destroy();
		candidates = null;
	}

	/**
	 * Return square of distance between 2 nodes.
	 * 
	 * @param i0
	 *            node 0
	 * @param i1
	 *            node 1
	 * @return the distance squared between node i0 and i1
	 */
	private double Distance2BetweenNodes(int i0, int i1)
	{
		double x0 = this._nodeX.get(i0);
		double y0 = this._nodeY.get(i0);
		double x1 = this._nodeX.get(i1);
		double y1 = this._nodeY.get(i1);
		x0 = x0 - x1;
		y0 = y0 - y1;
		return ((x0 * x0) + (y0 * y0));
	}

	/**
	 * Construct a list of nodes that includes entire polygon containing left
	 * nodes
	 * 
	 * @param ranked
	 *            triangles "rank"ed in sequence along path of new edge
	 * @param nodeList
	 *            list of side nodes
	 * @param left
	 *            true if collecting for a left side, false if right
	 * @param closeNode0
	 *            node closest to the start of the segment
	 * @param closeNode1
	 *            node closest to the end of the segment
	 * @return list of nodes around the left or right of ranked triangle path
	 *         will be null if less than 3 nodes in polygon
	 */
	private int[] CollectPolygonNodes(int[] ranked, intVector nodeList,
			boolean left, int closeNode0, int closeNode1)
	{
		// The caller skips a side for which null is returned.
		if (nodeList.size() < 3)
		{
			AcrSystem.out
					.println("Warning. CollectPolygonNodes cannot form polygon with less than 3 nodes: NodeList size: "
							+ nodeList.size() + " rank size: " + ranked.length);
			return null;
		}
		// One slot per listed node. Each side node is placed the first time a ranked triangle
		// holding it is visited. Left walks ranked from the end triangle back to the start and
		// right walks from start to end, so in both polygons the side nodes run from the far end
		// of the closing edge back to its first corner.
		int[] poly = new int[nodeList.size()];
		for (int i = 0; i < poly.length; i++)
			poly[i] = -1;
		if (left)
		{
			// ----------------------------------------------------
			// Left: start with closers' in poly[0] and [1]
			// and build path following the ranks from the segment
			// down towards the start point
			// ----------------------------------------------------
			poly[0] = closeNode0;
			poly[1] = closeNode1;
			int c = 2;
			for (int i = ranked.length - 1; i > -1; i--)
			{
				int t = ranked[i];
				int n0 = this._triangleList_node_0.get(t);
				int n1 = this._triangleList_node_1.get(t);
				int n2 = this._triangleList_node_2.get(t);
				for (int k = 0; k < nodeList.size(); k++)
				{
					int nn = nodeList.get(k);
					// The end nodes already occupy slots 0 and 1.
					if ((nn != closeNode0) && (nn != closeNode1))
					{
						int l;
						for (l = 0; l < c; l++)
							if (nn == poly[l])
								break;
						// Already placed from an earlier triangle.
						if (l < c)
							continue;
						if ((nn == n0) || (nn == n1) || (nn == n2))
						{
							if (c < poly.length)
								poly[c++] = nn;
							else
							{
								AcrSystem.err
										.println("Excess nodes construction polygon left: "
												+ (nodeList.size() - 1 - k)
												+ " rank size: "
												+ ranked.length);
								return null;
							}
						}
					}
				}
			}
			if (poly.length != c)
				AcrSystem.err.println("Error constructing polygon left: ");
		} else
		{
			// ----------------------------------------------------
			// Right: start with closers' in poly[1] and [0]
			// and build path following the ranks from the segment
			// down towards the end point
			// ----------------------------------------------------
			poly[0] = closeNode1;
			poly[1] = closeNode0;
			int c = 2;
			for (int i = 0; i < ranked.length; i++)
			{
				int t = ranked[i];
				int n0 = this._triangleList_node_0.get(t);
				int n1 = this._triangleList_node_1.get(t);
				int n2 = this._triangleList_node_2.get(t);
				for (int k = 0; k < nodeList.size(); k++)
				{
					int nn = nodeList.get(k);
					if ((nn != closeNode0) && (nn != closeNode1))
					{
						int l;
						for (l = 0; l < c; l++)
							if (nn == poly[l])
								break;
						if (l < c)
							continue;
						if ((nn == n0) || (nn == n1) || (nn == n2))
						{
							if (c < poly.length)
								poly[c++] = nn;
							else
							{
								AcrSystem.err
										.println("Excess nodes construction polygon right: "
												+ (nodeList.size() - 1 - k)
												+ " rank size: "
												+ ranked.length);
								return null;
							}
						}
					}
				}
			}
			if (poly.length != c)
				AcrSystem.err.println("Error constructing polygon right: ");
		}
		return poly;
	}

	/**
	 * Return index of one that is a member of the given table of triangles and
	 * is a neighbour of the given triangle. If one is found, mark the
	 * corresponding int in the table as used.
	 * 
	 * @param t
	 *            triangle to locate neighbours to in list of candidates
	 * @param candidates
	 *            list of alternate triangles with the point possibly in them
	 * @param used
	 *            parallel list to candidates, has an int for each candidate
	 *            triangle. When a triangle is used in a returned pair, it is
	 *            marked by incrementing the corresponding int in used.
	 * @return triangle in candidates which is a neighbour to t If no neighbour
	 *         is found, returns a -1.
	 */
	private int FindMatchingNeighbourTriangle(int t,
			intVector candidates, int[] used)
	{
		// This lets a break in the ranking chain propagate -1 to every later step.
		if (t < 0)
			return -1;
		int n0 = this._triangleNeighbour_0.get(t);
		int n1 = this._triangleNeighbour_1.get(t);
		int n2 = this._triangleNeighbour_2.get(t);
		// Returns the first unused adjacent candidate in list order, even if t has several.
		for (int i = 0; i < candidates.size(); i++)
		{
			int ii = candidates.get(i);
			if ((t == ii) || (used[i] > 0))
				continue;
			if (n0 == ii)
			{
				used[i]++;
				return ii;
			}
			if (n1 == ii)
			{
				used[i]++;
				return ii;
			}
			if (n2 == ii)
			{
				used[i]++;
				return ii;
			}
		}
		return -1;
	}

	/**
	 * Perform neighbour switch on abutting triangles given oldies and newbies.
	 * No checking is performed about if neighbour was or was not a neighbour
	 * previously, so making this fast but risky.
	 * 
	 * @param t
	 *            triangle to change neighbour on
	 * @param nbrOld
	 *            existing neighbour that is to be replaced
	 * @param nbrNew
	 *            new neighbour that replaces nbrOld
	 * @throws AcrErrorException
	 */
	private void SubstituteNeighbourNoChecks(int t, int nbrOld, int nbrNew)
			throws AcrErrorException
	{
		if (t < 0)
			return;
		// Only the first slot equal to nbrOld changes. If none matches, the message uses 1-based
		// numbers and nothing is thrown.
		if (this._triangleNeighbour_0.get(t) == nbrOld)
			this._triangleNeighbour_0.set(nbrNew, t);
		else if (this._triangleNeighbour_1.get(t) == nbrOld)
			this._triangleNeighbour_1.set(nbrNew, t);
		else if (this._triangleNeighbour_2.get(t) == nbrOld)
			this._triangleNeighbour_2.set(nbrNew, t);
		else
			AcrSystem.err
					.println("ConstrainedDelaunay2D: Fatal Error in SubstituteNeighbour. Triangle = "
							+ (t + 1)
							+ " oldNbr = "
							+ (nbrOld + 1)
							+ " newNbr = " + (nbrNew + 1));
	}

	/**
	 * Test if any part of a line segment cuts any edge of a triangle.
	 * 
	 * @param tri
	 *            triangle number to test
	 * @param seg0
	 *            node number of front end of segment
	 * @param seg1
	 *            node number of back end of segment
	 * @return true if any part of the line segment with front end seg0 and back
	 *         end seg1 cuts one or more edges of a triangle.
	 */
	public boolean checkTriangleCutsLineSegment(int tri, int seg0, int seg1)
	{
		double s0x, s0y, s1x, s1y;
		s0x = this._nodeX.get(seg0);
		s0y = this._nodeY.get(seg0);
		s1x = this._nodeX.get(seg1);
		s1y = this._nodeY.get(seg1);

		int a = this._triangleList_node_0.get(tri);
		int b = this._triangleList_node_1.get(tri);
		int c = this._triangleList_node_2.get(tri);
		double ax = this._nodeX.get(a);
		double ay = this._nodeY.get(a);
		double bx = this._nodeX.get(b);
		double by = this._nodeY.get(b);
		double cx = this._nodeX.get(c);
		double cy = this._nodeY.get(c);

		// A fixed 1e-10 tolerance is used here rather than _tolerance, and only a result of 1
		// counts as a cut. The point written to _wrk0a is not used.
		boolean a_b = (1 == GeometryUtilities
				.SegmentSegmentIntersection(this._wrk0a, s0x, s0y, s1x, s1y,
						ax, ay, bx, by, 1.0e-10));
		boolean b_c = (1 == GeometryUtilities
				.SegmentSegmentIntersection(this._wrk0a, s0x, s0y, s1x, s1y,
						bx, by, cx, cy, 1.0e-10));
		boolean c_a = (1 == GeometryUtilities
				.SegmentSegmentIntersection(this._wrk0a, s0x, s0y, s1x, s1y,
						cx, cy, ax, ay, 1.0e-10));
		return (a_b || b_c || c_a);
	}

	/**
	 * Determine if node is on left of segment or right. Geometric determinant
	 * test is used: if result greater than 0, then the point and edge in
	 * counterClockwise (CCW) order, if result less than 0, then the point and
	 * edge are in clockwise order.
	 * 
	 * @param node
	 *            Node number to be tested.
	 * @param segment
	 *            ranging from 0 to number of segments.
	 * @return true if node is on left of segment, false if not.
	 */
	public boolean isNodeLeftOfSegment(int node, int segment)
	{
		int ni = this._segments0.get(segment);
		int nf = this._segments1.get(segment);

		double x1 = this._nodeX.get(ni);
		double y1 = this._nodeY.get(ni);
		double x2 = this._nodeX.get(nf);
		double y2 = this._nodeY.get(nf);
		double x3 = this._nodeX.get(node);
		double y3 = this._nodeY.get(node);
		// A node exactly on the segment's line gives area 0 and goes to the right side.
		return 0 < GeometryUtilities.getTriangleArea(x1, y1, x2, y2, x3, y3);
	}

	/**
	 * Brute force conformance. Add nodes at intersections between triangles and
	 * segments, and recompute conforming triangulation until no change, or
	 * until some limit on number of passes is met.
	 * 
	 * @throws AcrErrorException
	 * @throws PointOutsideBoundingTriangleException  
	 * @throws CollinearPointsException 
	 * @throws DuplicatePointException 
	 * @throws TooManyFlipsException 
	 * @throws UnmatchedNodeException 
	 */
	public void makeAllConforming() throws AcrErrorException,
			DuplicatePointException, CollinearPointsException,
			PointOutsideBoundingTriangleException, UnmatchedNodeException, TooManyFlipsException
	{
		// If crossings still appear after 1000 passes, the method returns without error.
		final int maxPass = 1000;
		int[] shuffled = null;
		int pass = 0;
		while (pass < maxPass)
		{
			pass++;
			this._newNodesX.clear();
			this._newNodesY.clear();
			this._newNodeMarker.clear();
			// Every leaf edge is tested against every segment, so a crossing on an edge shared by
			// two leaves is collected twice. The second insertion raises DuplicatePointException
			// and is skipped below.
			for (int t = 0; t < this._triangleList_node_0.size(); t++)
			{
				if (!this._isLeafTriangle.get(t))
					continue;
				this.FindIntersections(t);
			}
			int ncount = this._newNodesX.size();
			// The loop ends once no leaf edge is crossed by any segment.
			if (0 == ncount)
				break;
			// Points are inserted in the order shufflePoints returns rather than scan order. The
			// previous array is passed back in.
			shuffled = this.shufflePoints(ncount, shuffled);
			for (int i = 0; i < ncount; i++)
			{
				int k = shuffled[i];
				try
				{
					// The marker is the 1-based segment number from FindIntersections. Split
					// points therefore carry markers of at least 1, while the refinement methods
					// add nodes with 0.
					this.AddNode(this._newNodesX.get(k),
							this._newNodesY.get(k),
							this._newNodeMarker.get(k) - 1 + 1);
				} catch (DuplicatePointException e)
				{
					// duplicate intersection points are skipped
				}
			}
			// ncount includes points skipped as duplicates.
			AcrSystem.out.println("makeAllConforming: added " + ncount
					+ " nodes on pass " + (pass));
		}
		this._newNodesX.clear();
		this._newNodesY.clear();
		this._newNodeMarker.clear();
	}

	private void FindIntersections(int t1)
	{
		int n = this._triangleList_node_0.get(t1);
		double x00 = this._nodeX.get(n);
		double y00 = this._nodeY.get(n);
		n = this._triangleList_node_1.get(t1);
		double x01 = this._nodeX.get(n);
		double y01 = this._nodeY.get(n);
		n = this._triangleList_node_2.get(t1);
		double x02 = this._nodeX.get(n);
		double y02 = this._nodeY.get(n);

		int ns = this._segments0.size();
		for (int s = 0; s < ns; s++)
		{
			int seg0 = this._segments0.get(s);
			int seg1 = this._segments1.get(s);
			double sx0 = this._nodeX.get(seg0);
			double sy0 = this._nodeY.get(seg0);
			double sx1 = this._nodeX.get(seg1);
			double sy1 = this._nodeY.get(seg1);

			// s + 1 makes the marker 1-based, so crossings of segment 0 are marked 1.
			this.addIntersection(x00, y00, x01, y01, sx0, sy0, sx1, sy1, s + 1);
			this.addIntersection(x01, y01, x02, y02, sx0, sy0, sx1, sy1, s + 1);
			this.addIntersection(x02, y02, x00, y00, sx0, sy0, sx1, sy1, s + 1);
		}
	}

	private void addIntersection(double a0x, double a0y, double a1x,
			double a1y, double b0x, double b0y, double b1x, double b1y, int s)
	{
		// This uses _tolerance, unlike checkTriangleCutsLineSegment.
		if (1 == GeometryUtilities.SegmentSegmentIntersection(this._dwrk1, a0x,
				a0y, a1x, a1y, b0x, b0y, b1x, b1y, this._tolerance))
		{
			this._newNodesX.append(this._dwrk1[0]);
			this._newNodesY.append(this._dwrk1[1]);
			this._newNodeMarker.append(s);
		}
	}

	public PlotConstrainedDelaunay2D getPlotter()
	{
		return this._plot;
	}

	public intVector getSegments0()
	{
		return this._segments0;
	}

	public intVector getSegments1()
	{
		return this._segments1;
	}

	/**
	 * Set max triangle area. If an element with area greater than max triangle
	 * area is encountered, then add its centroid to the list of points. Points
	 * are NOT allowed to overwrite any line segments.
	 * 
	 * @param maxTriArea -
	 *            maximum area of triangle allowed
	 * @throws AcrErrorException
	 * @throws PointOutsideBoundingTriangleException  
	 * @throws CollinearPointsException 
	 * @throws DuplicatePointException 
	 * @throws TooManyFlipsException 
	 * @throws UnmatchedNodeException 
	 */
	public void setMaxTriangleArea(double maxTriArea)
			throws AcrErrorException, DuplicatePointException,
			CollinearPointsException, PointOutsideBoundingTriangleException, UnmatchedNodeException, TooManyFlipsException
	{
		final int maxPass = 1000;
		int pass = 0;
		while (pass < maxPass)
		{
			pass++;
			doubleVector nx = new doubleVector();
			doubleVector ny = new doubleVector();
			// Nodes are inserted only after the scan, so the triangle table does not change during
			// it.
			int ns = this._triangleList_node_0.size();
			for (int s = 0; s < ns; s++)
				if (this._isLeafTriangle.get(s))
				{
					int n0 = this._triangleList_node_0.get(s);
					int n1 = this._triangleList_node_1.get(s);
					int n2 = this._triangleList_node_2.get(s);
					double x0 = this._nodeX.get(n0);
					double y0 = this._nodeY.get(n0);
					double x1 = this._nodeX.get(n1);
					double y1 = this._nodeY.get(n1);
					double x2 = this._nodeX.get(n2);
					double y2 = this._nodeY.get(n2);
					// getTriangleArea is signed, as isNodeLeftOfSegment relies on, so only leaves
					// with positive orientation can exceed the limit. A limit of zero or less
					// keeps splitting until the pass cap.
					double tarea = GeometryUtilities.getTriangleArea(x0, y0, x1,
							y1, x2, y2);
					if (tarea > maxTriArea)
					{
						double cx = (x0 + x1 + x2) / 3.0;
						double cy = (y0 + y1 + y2) / 3.0;
						boolean ok = true;
						for (int seg = 0; seg < this._segments0.size(); seg++)
						{
							int nbr0 = this._segments0.get(seg);
							int nbr1 = this._segments1.get(seg);
							double csx = this._nodeX.get(nbr0);
							double csy = this._nodeY.get(nbr0);
							double cex = this._nodeX.get(nbr1);
							double cey = this._nodeY.get(nbr1);
							double garea = GeometryUtilities.getTriangleArea(
									csx, csy, cex, cey, cx, cy);
							// The test uses the infinite line through each segment, so a centroid
							// lined up with a segment far beyond its ends is also rejected. The
							// area is proportional to segment length times distance from the line,
							// so the band is narrower around longer segments.
							if (Math.abs(garea) < 100.0 * this._tolerance)
								ok = false;
						}
						if (ok)
						{
							nx.append(cx);
							ny.append(cy);
						}
					}
				}
			int newNodeCount = nx.size();
			for (int i = 0; i < newNodeCount; i++)
				try
				{
					// Only points outside the bounding triangle are skipped. Any other exception
					// from AddNode ends the method.
					this.AddNode(nx.get(i), ny.get(i), 0);
				} catch (PointOutsideBoundingTriangleException e)
				{
				}
			nx.destroy();
			ny.destroy();
			nx = null;
			ny = null;
			// Stops when a pass accepts no centroid, or after maxPass passes.
			if (0 == newNodeCount)
				break;
		}
	}

	/**
	 * Set max triangle area and aspect ratio. If an element with both area and
	 * aspect ratio greater than the limits is encountered, then add its
	 * centroid to the list of points. Points are NOT allowed to overwrite any
	 * line segments.
	 * 
	 * @param maxTriArea
	 *            maximum area of triangle allowed
	 * @param maxTriAspRatio
	 *            maximum allowed value of the product of the side lengths
	 *            times the perimeter, divided by 16 times the squared area.
	 * @throws AcrErrorException
	 * @throws PointOutsideBoundingTriangleException
	 * @throws CollinearPointsException
	 * @throws DuplicatePointException
	 * @throws TooManyFlipsException
	 * @throws UnmatchedNodeException
	 */
	public void setMaxTriangleAreaandAspectRatio(double maxTriArea,
			double maxTriAspRatio) throws AcrErrorException,
			DuplicatePointException, CollinearPointsException,
			PointOutsideBoundingTriangleException, UnmatchedNodeException, TooManyFlipsException
	{
		final int maxPass = 1000;
		int pass = 0;
		while (pass < maxPass)
		{
			pass++;
			doubleVector nx = new doubleVector();
			doubleVector ny = new doubleVector();
			int ns = this._triangleList_node_0.size();
			for (int s = 0; s < ns; s++)
				if (this._isLeafTriangle.get(s))
				{
					int n0 = this._triangleList_node_0.get(s);
					int n1 = this._triangleList_node_1.get(s);
					int n2 = this._triangleList_node_2.get(s);
					double x0 = this._nodeX.get(n0);
					double y0 = this._nodeY.get(n0);
					double x1 = this._nodeX.get(n1);
					double y1 = this._nodeY.get(n1);
					double x2 = this._nodeX.get(n2);
					double y2 = this._nodeY.get(n2);
					double tarea = GeometryUtilities.getTriangleArea(x0, y0, x1,
							y1, x2, y2);
					double side_0 = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
							* (y1 - y2));
					double side_1 = Math.sqrt((x0 - x2) * (x0 - x2) + (y0 - y2)
							* (y0 - y2));
					double side_2 = Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0)
							* (y1 - y0));
					// This measure is 1 for an equilateral triangle and grows as the shape
					// degrades. Sides 1, 1, 1 give area squared 3/16, so 1·1·1·3 / (16·3/16) = 1.
					// A zero-area triangle gives infinity or NaN but then fails the area test for
					// any non-negative limit.
					double aspectRatio = side_0 * side_1 * side_2
							* (side_0 + side_1 + side_2) / (16 * tarea * tarea);
					// Both limits must be exceeded, so a thin but small triangle is left alone.
					if (aspectRatio > maxTriAspRatio)
						if (tarea > maxTriArea)
						{
							double cx = (x0 + x1 + x2) / 3.0;
							double cy = (y0 + y1 + y2) / 3.0;
							boolean ok = true;
							for (int seg = 0; seg < this._segments0.size(); seg++)
							{
								int nbr0 = this._segments0.get(seg);
								int nbr1 = this._segments1.get(seg);
								double csx = this._nodeX.get(nbr0);
								double csy = this._nodeY.get(nbr0);
								double cex = this._nodeX.get(nbr1);
								double cey = this._nodeY.get(nbr1);
								double garea = GeometryUtilities
										.getTriangleArea(csx, csy, cex, cey,
												cx, cy);
								if (Math.abs(garea) < 100.0 * this._tolerance)
									ok = false;
							}
							if (ok)
							{
								nx.append(cx);
								ny.append(cy);
							}
						}
				}
			int newNodeCount = nx.size();
			for (int i = 0; i < newNodeCount; i++)
				try
				{
					this.AddNode(nx.get(i), ny.get(i), 0);
				} catch (PointOutsideBoundingTriangleException e)
				{
				}
			nx.destroy();
			ny.destroy();
			nx = null;
			ny = null;
			if (0 == newNodeCount)
				break;
		}

	}

	/**
	 * Set maximum aspect ratio. If an element with longest side/shortest side
	 * ratio greater than max triangle aspect is encountered, then add its
	 * centroid to the list of points. Points are NOT allowed to overwrite any
	 * line segments.
	 * 
	 * @param maxTriAspRatio -
	 *            maximum aspect ratio of triangle allowed
	 * @throws AcrErrorException
	 * @throws PointOutsideBoundingTriangleException  
	 * @throws CollinearPointsException 
	 * @throws DuplicatePointException 
	 * @throws TooManyFlipsException 
	 * @throws UnmatchedNodeException 
	 */
	public void setMaxAspectRatio(double maxTriAspRatio)
			throws AcrErrorException, DuplicatePointException,
			CollinearPointsException, PointOutsideBoundingTriangleException, UnmatchedNodeException, TooManyFlipsException
	{
		final int maxPass = 1000;
		int pass = 0;
		while (pass < maxPass)
		{
			pass++;
			doubleVector nx = new doubleVector();
			doubleVector ny = new doubleVector();
			int ns = this._triangleList_node_0.size();
			for (int s = 0; s < ns; s++)
				if (this._isLeafTriangle.get(s))
				{
					int n0 = this._triangleList_node_0.get(s);
					int n1 = this._triangleList_node_1.get(s);
					int n2 = this._triangleList_node_2.get(s);
					double x0 = this._nodeX.get(n0);
					double y0 = this._nodeY.get(n0);
					double x1 = this._nodeX.get(n1);
					double y1 = this._nodeY.get(n1);
					double x2 = this._nodeX.get(n2);
					double y2 = this._nodeY.get(n2);
					double side_0 = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
							* (y1 - y2));
					double side_1 = Math.sqrt((x0 - x2) * (x0 - x2) + (y0 - y2)
							* (y0 - y2));
					double side_2 = Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0)
							* (y1 - y0));
					double[] sideset =
					{ side_0, side_1, side_2 };
					// The seeds only need to be members of sideset.
					double longside = side_0;
					double shortside = side_2;
					for (int i = 0; i < 3; i++)
						longside = Math.max(longside, sideset[i]);
					for (int i = 0; i < 3; i++)
						shortside = Math.min(shortside, sideset[i]);
					// Sides 3, 4, 5 give 5/3, about 1.67. A zero-length side gives infinity, so
					// such a triangle always qualifies.
					double aspectRatio = (longside / shortside);
					if (aspectRatio > maxTriAspRatio)
					{
						double cx = (x0 + x1 + x2) / 3.0;
						double cy = (y0 + y1 + y2) / 3.0;
						boolean ok = true;
						for (int seg = 0; seg < this._segments0.size(); seg++)
						{
							int nbr0 = this._segments0.get(seg);
							int nbr1 = this._segments1.get(seg);
							double csx = this._nodeX.get(nbr0);
							double csy = this._nodeY.get(nbr0);
							double cex = this._nodeX.get(nbr1);
							double cey = this._nodeY.get(nbr1);
							double garea = GeometryUtilities.getTriangleArea(
									csx, csy, cex, cey, cx, cy);
							if (Math.abs(garea) < 100.0 * this._tolerance)
								ok = false;
						}
						if (ok)
						{
							nx.append(cx);
							ny.append(cy);
						}
					}
				}
			int newNodeCount = nx.size();
			for (int i = 0; i < newNodeCount; i++)
				try
				{
					this.AddNode(nx.get(i), ny.get(i), 0);
				} catch (PointOutsideBoundingTriangleException e)
				{
				}
			nx.destroy();
			ny.destroy();
			nx = null;
			ny = null;
			if (0 == newNodeCount)
				break;
		}
	}

	/**
	 * Form triangles that tile the polygon defined by table "poly" with nodes
	 * at coordinates xs and ys. Performs a valiant attempt to match results
	 * with area of polygon, but no warranty on completeness of tiling
	 * 
	 * @param newTriangles
	 *            list of triangle corners that is appended to in this routine
	 * @param polygon
	 *            list of polygon corners in order around that are to be used to
	 *            construct the triangles
	 * @param xs
	 *            list of x coordinates of the corners of the polygon
	 * @param ys
	 *            list of y coordinates of the corners of the polygon
	 * @param tolerance
	 * @return number of triangles created
	 * @throws AcrErrorException
	 * @throws DuplicatePointException
	 */
	static public int TriangulatePolygon(intVector newTriangles, int[] polygon,
			doubleVector xs, doubleVector ys, double tolerance)
			throws AcrErrorException, DuplicatePointException
	{
		int save_length = newTriangles.size();
		// A polygon of n corners always yields n - 2 triangles, and checkTriangulatedPolygon
		// enforces that count.
		int newTriangleCount = polygon.length - 2;
		if (isConvexPolygon(polygon, xs, ys, tolerance))
		{
			// The convex case is a fan from the first corner. For five corners p0..p4 the
			// triangles are (p0,p1,p2), (p0,p2,p3) and (p0,p3,p4).
			int ia = polygon[0];
			for (int k = 0; k < newTriangleCount; k++)
			{
				int ib = polygon[k + 1];
				int ic = polygon[k + 2];
				newTriangles.append(ia);
				newTriangles.append(ib);
				newTriangles.append(ic);
			}
		} else
		{
			newTriangleCount = TrianglulateNonConvexPolygon(newTriangles,
					polygon, xs, ys, 0, tolerance);
		}
		// save_length limits the check to the triangles this call appended, since the list may
		// already hold others.
		checkTriangulatedPolygon(newTriangles, save_length, polygon,
				newTriangleCount, xs, ys, tolerance);
		return newTriangleCount;
	}

	/**
	 * Check triangulated polygon for errors and report mismatches between
	 * triangle areas and polygon area.
	 * 
	 * @param triangles
	 *            list of triangle indices
	 * @param startLoc
	 *            starting triangle in list wanted to be checked
	 * @param polygon
	 *            list of polygon indices
	 * @param nTriangles
	 *            expected number of triangles to be constructed
	 * @param xs
	 *            list of x coordinates of points in polygon
	 * @param ys
	 *            list of y coordinates of points in polygon
	 * @throws AcrErrorException
	 */
	static protected void checkTriangulatedPolygon(intVector triangles,
			int startLoc, int[] polygon, int nTriangles, doubleVector xs,
			doubleVector ys, double tolerance) throws AcrErrorException
	{
		// Any count other than the expected one is thrown as corruption.
		int ntri = (triangles.size() - startLoc) / 3;
		if (ntri != nTriangles)
			throw new AcrErrorException("PolygonTriangulator: Corrupted. "
					+ ntri + " " + nTriangles);
		int nsizePolygon = polygon.length;
		int[] usageCount = new int[nsizePolygon];
		// Counts start at -1, so a corner used in no triangle stays negative and throws below.
		// Higher use counts are not checked.
		for (int i = 0; i < nsizePolygon; i++)
			usageCount[i] = -1;
		for (int i = startLoc; i < triangles.size(); i++)
		{
			int n = triangles.get(i);
			for (int k = 0; k < nsizePolygon; k++)
				if (n == polygon[k])
					usageCount[k]++;
		}
		for (int i = 0; i < nsizePolygon; i++)
			if (usageCount[i] < 0)
				throw new AcrErrorException(
						"ConstrainedDelaunay2D: Error triangulating polygon.");

		// Shoelace formula, positive for counter-clockwise order like the signed triangle areas.
		// The unit square (0,0),(1,0),(1,1),(0,1) gives terms 0, 1, 1, 0, so the area is 1.
		double poly_area = 0;
		int n = nsizePolygon;
		for (int i = 0; i < n; i++)
		{
			int p = polygon[i];
			int pn = polygon[(i + 1) % n];
			double x0 = xs.get(p);
			double y0 = ys.get(p);
			double x1 = xs.get(pn);
			double y1 = ys.get(pn);
			double term = x0 * y1 - x1 * y0;
			poly_area = poly_area + term;
		}
		poly_area = 0.5 * poly_area;

		double[] tri_area = new double[nTriangles];
		for (int i = 0; i < nTriangles; i++)
			tri_area[i] = 0.0;
		int elem = startLoc;
		int tri_num = 0;
		while (elem < triangles.size())
		{
			int i0 = triangles.get(elem);
			int i1 = triangles.get(elem + 1);
			int i2 = triangles.get(elem + 2);
			tri_area[tri_num] = GeometryUtilities.getTriangleArea(xs.get(i0), ys
					.get(i0), xs.get(i1), ys.get(i1), xs.get(i2), ys.get(i2));
			elem = elem + 3;
			tri_num++;
		}
		double total_tri_area = poly_area;
		for (int i = 0; i < nTriangles; i++)
			total_tri_area = total_tri_area - tri_area[i];
		// A relative mismatch above 0.1 % is printed, not thrown. A polygon area of 10 with
		// triangles summing to 9.98 gives 0.002 and prints.
		if (Math.abs(total_tri_area / poly_area) > 0.001)
			AcrSystem.out
					.println("ConstrainedDelaunay2D: Error matching triangle areas to polygon area. Normalized Deficit = "
							+ (total_tri_area / poly_area)
							+ " Polygon Area: " + poly_area);
		// Each triangle is scaled by the mean area, so the tiny-area test is relative. An area of
		// 12 split into 4 triangles has mean 3, and a triangle of 0.003 scores 0.001 against
		// tolerance.
		double normalized_tri_area = ((double) nTriangles) / poly_area;
		for (int i = 0; i < nTriangles; i++)
			if (Math.abs(tri_area[i] * normalized_tri_area) < tolerance)
				AcrSystem.out
						.println("ConstrainedDelaunay2D: Error very tiny triangle area for triangle: "
								+ i
								+ " area = "
								+ tri_area[i]
								+ " Normalizer = " + normalized_tri_area);
	}

	/**
	 * (Recursive routine) Triangulate a non-convex polygon. A convex corner is
	 * picked; if other polygon points lie inside the triangle formed by that
	 * corner and its two neighbours, the polygon is split along the path from
	 * the corner to one of those points and both parts are handled
	 * recursively. Otherwise the corner triangle is emitted and the corner is
	 * removed from the polygon before recursing.
	 * 
	 * @param triangles
	 *            current table of triangles to be added to. it will hold
	 *            triangles of polygon
	 * @param poly
	 *            list of indices of points around the polygon.
	 * @param xs
	 *            list of x coordinates of points
	 * @param ys
	 *            list of y coordinates of points
	 * @param depth
	 *            depth of recursion
	 * @param tolerance
	 *            relative tolerance to use
	 * @return number of actual triangles made.
	 * @throws AcrErrorException
	 * @throws DuplicatePointException
	 */
	static public int TrianglulateNonConvexPolygon(intVector triangles,
			int[] poly, doubleVector xs, doubleVector ys, int depth,
			double tolerance) throws AcrErrorException, DuplicatePointException
	{
		int nTriangles = 0;
		// Three corners is the base case. Every other call either emits one triangle and drops a
		// corner, or splits the polygon into two smaller ones, so each level shrinks its input.
		int n = poly.length - 2; // triangles in a convex polygon
		if (1 == n)
		{
			nTriangles = 1;
			triangles.append(poly[0]);
			triangles.append(poly[1]);
			triangles.append(poly[2]);
		} else
		{
			// ------------------------------------------
			// Step 1: find a non-concave finger
			// ------------------------------------------
			int k_keep = -1;
			int p_num = poly.length;
			for (int k = 0; k < p_num; k++)
			{
				// ---------------------------------------------------
				// Get lines on either side and find cross product of
				// relative vectors to see if positioned properly
				// ---------------------------------------------------
				int pp = poly[k];
				double xp = xs.get(pp);
				double yp = ys.get(pp);
				int pn = poly[p_num - 1 == k ? 0 : k + 1];
				double xn = xs.get(pn);
				double yn = ys.get(pn);
				xp = xn - xp;
				yp = yn - yp;

				pn = poly[0 == k ? p_num - 1 : k - 1];
				xn = xs.get(pn);
				yn = ys.get(pn);
				// This is the cross product of (k minus previous) and (next minus k). A positive
				// value is a left turn at corner k, which is a convex corner of a
				// counter-clockwise polygon. The first such corner is used.
				xp = (xs.get(poly[k]) - xn) * yp - xp * (ys.get(poly[k]) - yn);
				if (xp > 0.0)
				{
					k_keep = k;
					break;
				}
			}

			// -------------------------------------------------------
			// Step 2: among other polygon points inside the triangle
			// at the finger, find the one giving the largest area
			// -------------------------------------------------------
			int ik_far = -1;
			int k0 = k_keep;
			int km1 = 0 == k0 ? p_num - 1 : k0 - 1;
			int kp1 = p_num - 1 == k0 ? 0 : k0 + 1;
			double x0 = xs.get(poly[k0]);
			double y0 = ys.get(poly[k0]);
			double xm1 = xs.get(poly[km1]);
			double ym1 = ys.get(poly[km1]);
			double xp1 = xs.get(poly[kp1]);
			double yp1 = ys.get(poly[kp1]);
			// ----------------------------------------------------
			// test for points in triangle made by km1,k0, and kp1
			// ----------------------------------------------------
			double max_area = -Double.MAX_VALUE;

			for (int ik = 0; ik < p_num; ik++)
			{
				// -------------------------------------------------
				// find max area triangle among points that lie
				// inside the finger triangle.
				// -------------------------------------------------
				if (k0 == ik || km1 == ik || kp1 == ik)
					continue;
				double x_t = xs.get(poly[ik]);
				double y_t = ys.get(poly[ik]);
				boolean inside = false;
				int g = -100; // dead value
				try
				{
					g = GeometryUtilities.Test_Point_In_Triangle(xm1, ym1, x0,
							y0, xp1, yp1, x_t, y_t, tolerance);

				} catch (DuplicatePointException e)
				{
					// ------------------------------------
					// Find a dupe and report
					// ------------------------------------
					double dist2 = Double.MAX_VALUE;
					double md2 = ((xm1 - x_t) * (xm1 - x_t) + (ym1 - y_t)
							* (ym1 - y_t));
					double dd2 = ((x0 - x_t) * (x0 - x_t) + (y0 - y_t)
							* (y0 - y_t));
					double pd2 = ((xp1 - x_t) * (xp1 - x_t) + (yp1 - y_t)
							* (yp1 - y_t));
					if (md2 < dist2)
					{
						dist2 = md2;
						e.DuplicatePoint = poly[km1];
					}
					if (dd2 < dist2)
					{
						dist2 = dd2;
						e.DuplicatePoint = poly[k0];
					}
					if (pd2 < dist2)
					{
						e.DuplicatePoint = poly[kp1];
					}
					e.DuplicatePoint = e.DuplicatePoint - 3;
					throw (e);
				}
				if (0 != g)
					inside = true;
				if (inside)
				{
					double this_area = GeometryUtilities.getTriangleArea(xp1,
							yp1, xm1, ym1, x_t, y_t);
					if (this_area > max_area)
					{
						max_area = this_area;
						ik_far = ik;
					}
				}
			}

			// -----------------------------------------------------
			// Step 3: if a "ik_far" point was found, then we have
			// to split the polygon along the path from the
			// central node to the ik_far node and do it again.
			// -----------------------------------------------------
			if (ik_far > -1)
			{
				int[] poly_A = null, poly_B = null;
				// -------------------------------------------
				// Compose 2 sub-polys and recurse for each
				// Indices are always ascending k's.
				// -------------------------------------------
				if (0 == k0)
				{
					poly_A = new int[ik_far + 1];
					poly_B = new int[p_num + 1 - ik_far];
					for (int k = 0; k <= ik_far; k++)
						poly_A[k] = poly[k];
					poly_B[0] = poly[0];
					int k1 = ik_far;
					int ktmp = 1;
					for (; k1 < p_num; k1++)
						poly_B[ktmp++] = poly[k1];
				} else
				{
					int i0, iend;
					i0 = k0;
					iend = ik_far < k0 ? ik_far + p_num : ik_far;
					poly_A = new int[iend - i0 + 1];
					int ka = 0;
					for (int k1 = i0; k1 <= iend; k1++)
						poly_A[ka++] = poly[k1 % p_num];
					i0 = ik_far;
					iend = k0 < ik_far ? k0 + p_num : k0;
					poly_B = new int[iend - i0 + 1];
					ka = 0;
					for (int k1 = i0; k1 <= iend; k1++)
						poly_B[ka++] = poly[k1 % p_num];
				}
				// Recursion depth grows with the corner count, one level per emitted ear or split.
				nTriangles = TrianglulateNonConvexPolygon(triangles, poly_A,
						xs, ys, depth + 1, tolerance);
				nTriangles = nTriangles
						+ TrianglulateNonConvexPolygon(triangles, poly_B, xs,
								ys, depth + 1, tolerance);
			} else
			{
				// -------------------------------------------
				// Construct a triangle and prune away
				// redundant node in table.
				// -------------------------------------------
				int ia = poly[km1];
				int ib = poly[k0];
				int ic = poly[kp1];

				triangles.append(ia);
				triangles.append(ib);
				triangles.append(ic);
				nTriangles = 1;
				// The ear at k0 is emitted and k0 is dropped, leaving p_num - 1 corners for the
				// next level.
				int[] poly_A = new int[p_num - 1];
				int ktmp = -1;
				for (int k = 0; k < p_num; k++)
					if (k != k0)
						poly_A[++ktmp] = poly[k];
				int t_num = TrianglulateNonConvexPolygon(triangles, poly_A,
						xs, ys, depth + 1, tolerance);
				nTriangles = nTriangles + t_num;
			}
		}
		return nTriangles;
	}

	/**
	 * Test for if this polygon is convex. Note that the polygon must be ordered
	 * sequentially in either clock-wise or counter-clock-wise ordering.
	 * 
	 * @param poly
	 *            polygon to be checked
	 * @param xs
	 *            x locations of nodes in xs
	 * @param ys
	 *            y locations of nodes in ys
	 * @param tolerance
	 *            tolerance to apply to test
	 * @return true if this polygon is convex , false if non-convex
	 * @throws AcrErrorException
	 */
	static public boolean isConvexPolygon(int[] poly, doubleVector xs,
			doubleVector ys, double tolerance) throws AcrErrorException
	{
		boolean convex = true;
		double xp, yp, xn, yn, xc, yc, dx, dy;
		double crossZ, dotProduct;

		int p_num = poly.length;
		int l = xs.size() - 1;
		for (int k = 0; k < p_num; k++)
		{
			int p = poly[k];
			if (p_num > l)
				throw new AcrErrorException(
						"ConstrainedDelaunay2D: index error in isConvexPolygon");
		}
		for (int k = 0; k < p_num; k++)
		{
			int p = poly[k];
			xc = xs.get(p);
			yc = ys.get(p);
			p = poly[p_num - 1 == k ? 0 : k + 1];
			xp = xs.get(p);
			yp = ys.get(p);

			xn = xs.get(poly[0 == k ? p_num - 1 : k - 1]);
			yn = ys.get(poly[0 == k ? p_num - 1 : k - 1]);
			dx = xp - xc;
			dy = yp - yc;
			xc = xc - xn;
			yc = yc - yn;

			crossZ = xc * dy - dx * yc;
			dotProduct = xc * dx + yc * dy;
			// Any clockwise or straight turn returns false at once, so only strictly
			// counter-clockwise polygons can take the fan path.
			if (crossZ <= 0.0)
			{
				return false;
			}
			if (Math.abs(dotProduct) > 0.0)
			{
				// crossZ over the dot product is the tangent of the turning angle. A turn of 0.5
				// degrees gives about 0.0087, and any corner at or below tolerance by this measure
				// counts as non-convex. This keeps near-straight corners away from the fan, where
				// they would produce near-zero triangles.
				if ((crossZ / Math.abs(dotProduct)) <= tolerance)
				{
					convex = false;
					break;
				}
			}
		}
		return convex;
	}
}
