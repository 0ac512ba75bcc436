/*
 * Holds the two end points of a segment. makeDisplayObject creates a single inner
 * LineDisplayObject, which reads those end points directly from the outer object. The display
 * object converts coordinates in three steps: normalize, then
 * updateNormalizedCoordinatesToDisplay, then updateDisplayCoordinatesToPixels. Only after the last
 * step do draw, drawPoint, drawCoordinates and hitTest have pixel values to work with. Colour and
 * stroke overrides are stored as flags on the display object and applied only while drawing.
 */
package com.zenrovel.xyplotter.geometry;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Straight line segment from (x1,y1) to (x2,y2), drawn like a PolyLine2D of two points.
 */
public class XYLine2D
{
	/**
	 * Set only by the constructor; the inner display object reads them for normalizing, labels and
	 * end-point queries.
	 */
	private double _x1, _y1, _x2, _y2;
	private LineDisplayObject _ldo;

	public XYLine2D(double x1, double y1, double x2, double y2)
	{
		_x1 = x1;
		_y1 = y1;
		_x2 = x2;
		_y2 = y2;
	}

	/**
	 * Grows the given box to cover both end points.
	 */
	public void adjustBoundingBox(BoundingBox bbox)
	{
		bbox.adjust(_x1, _y1);
		bbox.adjust(_x2, _y2);
	}

	/**
	 * Created once; later calls return the same object.
	 */
	public LineDisplayObject makeDisplayObject()
	{
		if (null == _ldo)
		{
			_ldo = new LineDisplayObject();
		}
		return _ldo;
	}

	/**
	 * End points go from shape to normalized to display to pixel coordinates.
	 */
	public class LineDisplayObject extends DisplayObject
	{
		/**
		 * Each array holds x1, y1, x2, y2 interleaved, so an AffineTransform can convert both
		 * points in one call with a count of 2.
		 */
		private double[] _normalizedCoordinates = new double[4];
		private double[] _displayCoordinates = new double[4];
		private double[] _pixelCoordinates = new double[4];
		private Line2D.Double _pixelLine = new Line2D.Double();

		/**
		 * Used in place of the inherited line colour only while _colorFlag is true.
		 */
		private Color _lineColor2 = Color.black;
		private boolean _colorFlag = false;
		private boolean _strokeFlag = false;
		private float _strokeValue = 1;
		/**
		 * Dashing takes effect only when _strokeFlag is also set.
		 */
		private boolean _dashedStrokeFlag = false;

		public LineDisplayObject()
		{
			// Normalizes once at construction, using the scale and origin inherited at that
			// moment.
			normalize();
		}

		public void setColorFlag(boolean b)
		{
			_colorFlag = b;
		}

		public void setLineColor2(Color c)
		{
			_lineColor2 = c;
		}

		public void setStrokeFlag(boolean b)
		{
			_strokeFlag = b;
		}

		public void setLineStroke(float d)
		{
			_strokeValue = d;
		}

		public void setDashedStrokeFlag(boolean b)
		{
			_dashedStrokeFlag = b;
		}

		public Point2D.Double getStartPoint()
		{
			return new Point2D.Double(_x1, _y1);
		}

		public Point2D.Double getEndPoint()
		{
			return new Point2D.Double(_x2, _y2);
		}

		@Override
		public void draw(Graphics2D g)
		{
			Color oldColor = g.getColor();
			Stroke oldStroke = g.getStroke();

			// The override colour applies only when its flag is set; otherwise the inherited line
			// colour is used.
			g.setColor(_colorFlag ? _lineColor2 : getLineColor());
			if (_strokeFlag)
			{
				g.setStroke(new BasicStroke(_strokeValue));
				if (_dashedStrokeFlag)
				{
					float[] dash1 = {10.0f};
					// The dashed stroke replaces the plain one just set: the same width, with
					// 10-unit dashes and gaps and a miter limit of 10.
					g.setStroke(new BasicStroke(_strokeValue, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
				}
			}
			g.draw(_pixelLine);

			// Colour and stroke are restored so that whatever is drawn next is not affected.
			g.setColor(oldColor);
			g.setStroke(oldStroke);
		}

		@Override
		public void drawPoint(Graphics2D g)
		{
			Color oldColor = g.getColor();
			g.setColor(Color.black);
			for (int i = 0; i < 4; i += 2)
			{
				// Draws a 3-by-3 square centred on each end: i = 0 is the start point and i = 2 is
				// the end point.
				g.drawRect((int)(_pixelCoordinates[i] - 1.5), (int)(_pixelCoordinates[i + 1] - 1.5), 3, 3);
			}
			g.setColor(oldColor);
		}

		@Override
		public void drawCoordinates(Graphics2D g)
		{
			Color oldColor = g.getColor();
			Font oldFont = g.getFont();
			g.setColor(Color.black);
			String start = "(" + (float)_x1 + "," + (float)_y1 + ")";
			String end = "(" + (float)_x2 + "," + (float)_y2 + ")";
			// Each label is shifted left by half its character count (not its pixel width) and
			// drawn 3 pixels above the point.
			g.drawString(start, (float)_pixelCoordinates[0] - (start.length() / 2), (float)_pixelCoordinates[1] - 3);
			g.drawString(end, (float)_pixelCoordinates[2] - (end.length() / 2), (float)_pixelCoordinates[3] - 3);
			g.setColor(oldColor);
			g.setFont(oldFont);
		}

		@Override
		public void normalize()
		{
			_normalizedCoordinates[0] = _scalex * (_x1 - _originx);
			_normalizedCoordinates[1] = _scaley * (_y1 - _originy);
			_normalizedCoordinates[2] = _scalex * (_x2 - _originx);
			_normalizedCoordinates[3] = _scaley * (_y2 - _originy);
		}

		@Override
		public void updateDisplayCoordinatesToPixels(AffineTransform af)
		{
			// Also rebuilds _pixelLine, which draw and hitTest both use, so this step must follow
			// updateNormalizedCoordinatesToDisplay.
			af.transform(_displayCoordinates, 0, _pixelCoordinates, 0, 2);
			_pixelLine.setLine(_pixelCoordinates[0], _pixelCoordinates[1], _pixelCoordinates[2], _pixelCoordinates[3]);
		}

		@Override
		public void updateNormalizedCoordinatesToDisplay(AffineTransform af)
		{
			af.transform(_normalizedCoordinates, 0, _displayCoordinates, 0, 2);
		}

		@Override
		public int hitTest(double x, double y, double w, double h, double[] cp)
		{
			// Returns 1 when the rectangle touches the pixel line and -1 otherwise.
			return _pixelLine.intersects(x, y, w, h) ? 1 : -1;
		}
	}
}
