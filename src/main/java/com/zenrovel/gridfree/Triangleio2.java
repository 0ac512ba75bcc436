package com.zenrovel.gridfree;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.DuplicatePointException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.IOUtilities;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Triangleio with the gridless geometry (.geo external boundary and holes), the boundary tag
 * markers, and the drawing of points, edges and triangles.
 */
public class Triangleio2 extends Triangleio
{
	/** 1 where a node is a corner point of the boundary (from ExternalBoundary.getCornerPointFlag). */
	public int[] _isCornerPoint;
	/** xmax, ymax, xmin, ymin, dx, dy of the box around the external boundary. */
	public double[] _boundingBox;
	/** Per boundary node, in the order added: tag and direction to each side (Object[4]). */
	public Vector _cornerPointData = new Vector();
	/** Boundary tag to node marker (PAIR regions), and node file name to second marker (LIST regions). */
	public Map _mapStringToInt = new HashMap();
	public Map _mapStringToInt2 = new HashMap();

	private float[] _screenPoints;

	public Triangleio2()
	{
	}

	/** Reads the external boundary and the holes of a .geo file. */
	public void readGeometryFromReader(Reader reader) throws IOException, AcrException
	{
		StreamTokenizer st = IOUtilities.makeStreamTokenizer(reader);
		if (!(IOUtilities.searchForSingleToken("Begin", st) && IOUtilities.searchForSingleToken("ExternalBoundary", st)))
			throw new AcrException("Gridless geometry: no external boundary.");
		ExternalBoundary boundary = new ExternalBoundary();
		boundary.read(st);
		if (!(IOUtilities.searchForSingleToken("End", st) && IOUtilities.searchForSingleToken("ExternalBoundary", st)))
			throw new AcrException("Bad formed data.");
		_externalBoundary = boundary;
		_holes = null;
		if (IOUtilities.searchForSingleToken("NumberOfHoles", st))
		{
			int n = (int) IOUtilities.getNextNumber(st);
			if (n > 0) _holes = new Hole[n];
			for (int i = 0; i < n; i++)
			{
				_holes[i] = new Hole();
				_holes[i].read(st);
			}
		}
		double xmin = Double.MAX_VALUE, ymin = Double.MAX_VALUE, xmax = -Double.MAX_VALUE, ymax = -Double.MAX_VALUE;
		for (int i = 0; i < boundary.getNumberOfVertices(); i++)
		{
			xmin = Math.min(xmin, boundary.getX(i));
			xmax = Math.max(xmax, boundary.getX(i));
			ymin = Math.min(ymin, boundary.getY(i));
			ymax = Math.max(ymax, boundary.getY(i));
		}
		// padded by a tenth of the extent on each side, so the boundary lies inside the box the
		// triangulator is built with
		double px = 0.1 * (xmax - xmin), py = 0.1 * (ymax - ymin);
		xmin -= px;
		xmax += px;
		ymin -= py;
		ymax += py;
		_boundingBox = new double[] {xmax, ymax, xmin, ymin, xmax - xmin, ymax - ymin};
	}

	public double[] getBoundingBox()
	{
		return _boundingBox;
	}

	/**
	 * Gives the triangulator the boundary, the holes and the tag markers (2, 3, ... in order of
	 * first use), then adds the boundary vertices and discretized nodes.
	 */
	public void AddSegmentsAndNodes(ConformingDelaunay2D d) throws AcrException
	{
		_mapStringToInt.clear();
		_cornerPointData.clear();
		int nholes = null == _holes ? 0 : _holes.length;
		for (int p = 0; p <= nholes; p++)
		{
			com.zenrovel.geom.Polygon2D poly = 0 == p ? _externalBoundary : _holes[p - 1];
			for (int i = 0; i < poly.getNumberOfVertices(); i++)
				if (!_mapStringToInt.containsKey(poly.getTagAt(i)))
					_mapStringToInt.put(poly.getTagAt(i), new Integer(_mapStringToInt.size() + 2));
		}
		d.setMapStringToInt(_mapStringToInt);
		d.setExternalBoundary(_externalBoundary);
		d.setHoles(_holes);
		for (int p = 0; p <= nholes; p++)
		{
			com.zenrovel.geom.Polygon2D poly = 0 == p ? _externalBoundary : _holes[p - 1];
			int marker2 = p + 1;
			for (int i = 0; i < poly.getNumberOfVertices(); i++)
			{
				String tag = poly.getTagAt(i);
				int corner = 0 == p ? _externalBoundary.getCornerPointFlag(i) : 0;
				Object[] data = 0 == p ? _externalBoundary.getCornerTagsAndDirections(i)
						: new Object[] {tag, new double[3], tag, new double[3]};
				addBoundaryNode(d, poly.getX(i), poly.getY(i), tag, marker2, corner, data);
			}
			double[][] z = poly.getDiscretizedPoints();
			String[] tags = poly.getDiscretizedTags();
			for (int i = 0; i < poly.getNumberOfDiscretizedPoints(); i++)
				addBoundaryNode(d, z[i][0], z[i][1], tags[i], marker2, 0,
						new Object[] {tags[i], new double[3], tags[i], new double[3]});
		}
	}

	private void addBoundaryNode(ConformingDelaunay2D d, double x, double y, String tag, int marker2,
			int corner, Object[] data) throws AcrException
	{
		try
		{
			d.AddNode(x, y, ((Integer) _mapStringToInt.get(tag)).intValue(), marker2, corner);
			_cornerPointData.add(data);
		}
		catch (DuplicatePointException e)
		{
			// already a node
		}
	}

	public boolean isPointInsideDomain(double x, double y)
	{
		if (null == _externalBoundary) return true;
		double tol = 1.0e-10 * Math.max(_boundingBox[4], _boundingBox[5]);
		if (1 != GeometryUtilities.pointInPolygon(x, y, _externalBoundary, tol)) return false;
		if (null != _holes)
			for (int i = 0; i < _holes.length; i++)
				if (-2 != GeometryUtilities.pointInPolygon(x, y, _holes[i], tol)) return false;
		return true;
	}

	/** Scales af (already mapping to the panel) so the bounding box fills width x height, keeping the aspect. */
	public void setupTransform(double width, double height, AffineTransform af)
	{
		if (null == _boundingBox) return;
		double dx = Math.max(_boundingBox[4], 1.0e-100);
		double dy = Math.max(_boundingBox[5], 1.0e-100);
		double s = Math.min(width / dx, height / dy);
		af.translate(0.5 * (width - s * dx), 0.5 * (height - s * dy));
		af.scale(s, s);
		af.translate(-_boundingBox[2], -_boundingBox[3]);
	}

	/** Caches the points in device coordinates for the draw methods without a transform. */
	public void computePointList(AffineTransform af)
	{
		if (null == pointlist || numberofpoints < 1)
		{
			_screenPoints = null;
			return;
		}
		_screenPoints = new float[2 * numberofpoints];
		af.transform(pointlist, 0, _screenPoints, 0, numberofpoints);
	}

	public void drawPointList(Graphics2D g)
	{
		if (null == _screenPoints) return;
		for (int i = 0; i < numberofpoints; i++)
			g.fill(new Ellipse2D.Float(_screenPoints[2 * i] - 2, _screenPoints[2 * i + 1] - 2, 4, 4));
	}

	public void drawPointLabels(Graphics2D g)
	{
		if (null == _screenPoints) return;
		for (int i = 0; i < numberofpoints; i++)
			g.drawString("" + (i + 1), _screenPoints[2 * i], _screenPoints[2 * i + 1]);
	}

	public void drawPointMarkerLabels(Graphics2D g)
	{
		if (null == _screenPoints || null == pointmarkerlist) return;
		for (int i = 0; i < numberofpoints; i++)
			g.drawString("" + pointmarkerlist[i], _screenPoints[2 * i], _screenPoints[2 * i + 1]);
	}

	public void drawEdgeList(Graphics2D g, AffineTransform af)
	{
		if (null == edgelist || null == pointlist) return;
		double[] p = new double[4];
		for (int i = 0; i < numberofedges; i++)
		{
			if (!edgePoints(i, p, af)) continue;
			g.draw(new Line2D.Double(p[0], p[1], p[2], p[3]));
		}
	}

	public void drawEdgeLabels(Graphics2D g, AffineTransform af)
	{
		if (null == edgelist || null == pointlist) return;
		double[] p = new double[4];
		for (int i = 0; i < numberofedges; i++)
		{
			if (!edgePoints(i, p, af)) continue;
			g.drawString("" + (i + 1), (float) (0.5 * (p[0] + p[2])), (float) (0.5 * (p[1] + p[3])));
		}
	}

	private boolean edgePoints(int i, double[] p, AffineTransform af)
	{
		int a = edgelist[2 * i], b = edgelist[2 * i + 1];
		if (a < 0 || b < 0) return false;
		p[0] = pointlist[2 * a];
		p[1] = pointlist[2 * a + 1];
		p[2] = pointlist[2 * b];
		p[3] = pointlist[2 * b + 1];
		af.transform(p, 0, p, 0, 2);
		return true;
	}

	public void drawTriangleLabels(Graphics2D g, AffineTransform af)
	{
		if (null == trianglelist || null == pointlist) return;
		double[] c = new double[2];
		for (int i = 0; i < numberoftriangles; i++)
		{
			c[0] = c[1] = 0.0;
			for (int k = 0; k < 3; k++)
			{
				c[0] += pointlist[2 * trianglelist[3 * i + k]] / 3.0;
				c[1] += pointlist[2 * trianglelist[3 * i + k] + 1] / 3.0;
			}
			af.transform(c, 0, c, 0, 1);
			g.drawString("" + (i + 1), (float) c[0], (float) c[1]);
		}
	}

	/** Draws the external boundary and the holes. */
	public void drawSegmentList(Graphics2D g, AffineTransform af)
	{
		int nholes = null == _holes ? 0 : _holes.length;
		double[] p = new double[4];
		for (int h = 0; h <= nholes; h++)
		{
			com.zenrovel.geom.Polygon2D poly = 0 == h ? _externalBoundary : _holes[h - 1];
			if (null == poly) continue;
			int n = poly.getNumberOfVertices();
			for (int i = 0; i < n; i++)
			{
				int j = (i + 1) % n;
				p[0] = poly.getX(i);
				p[1] = poly.getY(i);
				p[2] = poly.getX(j);
				p[3] = poly.getY(j);
				af.transform(p, 0, p, 0, 2);
				g.draw(new Line2D.Double(p[0], p[1], p[2], p[3]));
			}
		}
	}
}
