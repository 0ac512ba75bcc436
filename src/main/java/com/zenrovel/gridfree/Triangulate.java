package com.zenrovel.gridfree;

import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.DuplicatePointException;

/**
 * Fills Triangleio structures from the Delaunay triangulations of this package.
 */
public final class Triangulate
{
	private Triangulate()
	{
	}

	/**
	 * Delaunay triangulation of in.pointlist into out (points, triangles and neighbours); points
	 * equal to an earlier one are left out of the triangles.
	 */
	public static void triangulate(Triangleio in, Triangleio out) throws AcrErrorException
	{
		int n = in.numberofpoints;
		double xmin = Double.MAX_VALUE, ymin = Double.MAX_VALUE, xmax = -Double.MAX_VALUE, ymax = -Double.MAX_VALUE;
		for (int i = 0; i < n; i++)
		{
			xmin = Math.min(xmin, in.pointlist[2 * i]);
			xmax = Math.max(xmax, in.pointlist[2 * i]);
			ymin = Math.min(ymin, in.pointlist[2 * i + 1]);
			ymax = Math.max(ymax, in.pointlist[2 * i + 1]);
		}
		double px = 0.1 * (xmax - xmin) + 1.0e-10, py = 0.1 * (ymax - ymin) + 1.0e-10;
		Delaunay2D d = new Delaunay2D(xmin - px, xmax + px, ymin - py, ymax + py);
		int[] nodeToPoint = new int[n];
		int nodes = 0;
		for (int i = 0; i < n; i++)
		{
			try
			{
				d.AddNode(in.pointlist[2 * i], in.pointlist[2 * i + 1]);
				nodeToPoint[nodes++] = i;
			}
			catch (DuplicatePointException e)
			{
				// same place as an earlier point
			}
		}
		int[] q0 = d.getTriangleNodes0(), q1 = d.getTriangleNodes1(), q2 = d.getTriangleNodes2();
		int[] n0 = d.getTriangleNeighbours0(), n1 = d.getTriangleNeighbours1(), n2 = d.getTriangleNeighbours2();
		// keep leaf triangles without the three bounding nodes
		int[] use = new int[q0.length];
		int nt = 0;
		for (int t = 0; t < q0.length; t++)
			use[t] = (d.IsLeafTriangle(t) && q0[t] > 2 && q1[t] > 2 && q2[t] > 2) ? nt++ : -1;
		out.numberofpoints = n;
		out.pointlist = in.pointlist;
		out.numberoftriangles = nt;
		out.trianglelist = new int[3 * nt];
		out.neighborlist = new int[3 * nt];
		for (int t = 0; t < q0.length; t++)
		{
			if (use[t] < 0) continue;
			int k = 3 * use[t];
			out.trianglelist[k] = nodeToPoint[q0[t] - 3];
			out.trianglelist[k + 1] = nodeToPoint[q1[t] - 3];
			out.trianglelist[k + 2] = nodeToPoint[q2[t] - 3];
			out.neighborlist[k] = n0[t] > -1 ? use[n0[t]] : -1;
			out.neighborlist[k + 1] = n1[t] > -1 ? use[n1[t]] : -1;
			out.neighborlist[k + 2] = n2[t] > -1 ? use[n2[t]] : -1;
		}
	}

	/**
	 * The conforming triangulation of d (OutputDelaunay2D.makeTriangulation) into out: nodes with
	 * their markers and corner flags, triangles, neighbours and edges; and its Voronoi diagram
	 * into vorout: the circumcentres (in triangle order) and boundary points, and the Voronoi
	 * edges, edge i crossing triangle edge i.
	 */
	public static void triangulate(ConformingDelaunay2D d, Triangleio2 in, Triangleio2 out, Triangleio2 vorout)
			throws AcrErrorException
	{
		OutputDelaunay2D o = OutputDelaunay2D.makeTriangulation(d);
		if (null == o) throw new AcrErrorException("Triangulate: no triangles inside the domain.");
		int np = o._nodesX.length;
		out.numberofpoints = np;
		out.pointlist = interleave(o._nodesX, o._nodesY);
		out.pointmarkerlist = o._nodeMarker;
		out.pointmarkerlist2 = o._nodeMarker2;
		out._isCornerPoint = o._cornerPointFlag;
		int nt = o._NumberOfTriangles;
		out.numberoftriangles = nt;
		out.trianglelist = new int[3 * nt];
		out.neighborlist = new int[3 * nt];
		for (int t = 0; t < nt; t++)
		{
			out.trianglelist[3 * t] = o._nodes0[t];
			out.trianglelist[3 * t + 1] = o._nodes1[t];
			out.trianglelist[3 * t + 2] = o._nodes2[t];
			out.neighborlist[3 * t] = o._nbrs0[t];
			out.neighborlist[3 * t + 1] = o._nbrs1[t];
			out.neighborlist[3 * t + 2] = o._nbrs2[t];
		}
		int ne = o._NumberOfTriangleEdges;
		out.numberofedges = ne;
		out.edgelist = interleave(o._triangleEdge0, o._triangleEdge1);
		out.edgemarkerlist = o._triangleEdgeMarker;

		vorout.numberofpoints = o._voronoiNodeX.length;
		vorout.pointlist = interleave(o._voronoiNodeX, o._voronoiNodeY);
		vorout.numberofedges = o._voronoiEdge0.length;
		vorout.edgelist = interleave(o._voronoiEdge0, o._voronoiEdge1);
	}

	private static double[] interleave(double[] a, double[] b)
	{
		double[] c = new double[2 * a.length];
		for (int i = 0; i < a.length; i++)
		{
			c[2 * i] = a[i];
			c[2 * i + 1] = b[i];
		}
		return c;
	}

	private static int[] interleave(int[] a, int[] b)
	{
		int[] c = new int[2 * a.length];
		for (int i = 0; i < a.length; i++)
		{
			c[2 * i] = a[i];
			c[2 * i + 1] = b[i];
		}
		return c;
	}
}
