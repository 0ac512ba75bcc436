/*
 * Holds a 2D polyline given as parallel x and y vectors, finds its data-space extent for a
 * BoundingBox, and lazily builds one display object that turns the points into a drawable path.
 * The display object builds a GeneralPath and a point array once. It then maps them through three
 * transforms in order: normalize with the inherited scale and origin, then
 * updateNormalizedCoordinatesToDisplay, then updateDisplayCoordinatesToPixels. draw, drawPoint,
 * drawCoordinates and hitTest read the pixel-space results, so both update calls must run first.
 * Entries whose x or y is NaN split the line into separate subpaths.
 */
package com.zenrovel.xyplotter.geometry;

import com.zenrovel.utils.doubleVector;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class PolyLine2D
{
	

	/**
	 * Extent of the non-NaN x and y values, set by setMinMax2 in the constructor.
	 */
	private double _minX, _minY, _maxX, _maxY;
	private BoundingBox _bbox;
	private doubleVector _xVector, _yVector;
	private PolyLine2DDisplayObject _pdo;
	
	
	
	/**
	 * The vectors are held by reference and read again when the display object is built; the
	 * bounding box covers the corners (minX, minY) and (maxX, maxY).
	 */
	public PolyLine2D(doubleVector xVector, doubleVector yVector)
	{
		
		_xVector = xVector;
		_yVector = yVector;
		
		_bbox = new BoundingBox();
		
        // set min, max
		setMinMax2();
		adjustBoundingBox(_bbox);
     		
	}
	
	
	private void setMinMax()
	{
		
		_maxY = 0.0;
		_maxX = 0.0;
		_minY = 0.0;
		_minX = 0.0;
				
		for (int i = 0; i < _xVector.size(); i++)
		{
			if (_minX < _xVector.get(i))
			{
				_minX = _xVector.get(i);
			}
			else if (_maxX > _xVector.get(i))
			{
				_maxX = _xVector.get(i);
			}
		}
		
		for (int i = 0; i < _yVector.size(); i++)
		{
			if (_minY < _yVector.get(i))
			{
				_minY = _yVector.get(i);
			}
			else if (_maxY > _yVector.get(i))
			{
				_maxY = _yVector.get(i);
			}
		}
		
	}
	
	
	
	private void setMinMax2()
	{
		// Starting at the opposite extremes lets the first value replace both bounds. NaN compares
		// false both ways, so NaN entries never change a bound; with no values the min stays
		// MAX_VALUE and the max stays -MAX_VALUE.
		_minY = Double.MAX_VALUE;
		_minX = Double.MAX_VALUE;
		_maxY = -Double.MAX_VALUE;
		_maxX = -Double.MAX_VALUE;
				
		for (int i = 0; i < _xVector.size(); i++)
		{
			if (_minX > _xVector.get(i))
			{
				_minX = _xVector.get(i);
			}
			
			if (_maxX < _xVector.get(i))
			{
				_maxX = _xVector.get(i);
			}
		}
		
		for (int i = 0; i < _yVector.size(); i++)
		{
			if (_minY > _yVector.get(i))
			{
				_minY = _yVector.get(i);
			}
			
			if (_maxY < _yVector.get(i))
			{
				_maxY = _yVector.get(i);
			}
		}
		
	}
	
	
	
	
	
	/**
	 * Grows the given box to include this line's two extreme corners, so one box can be widened by
	 * several lines in turn.
	 */
	public void adjustBoundingBox(BoundingBox bbox)
	{	
		bbox.adjust(_minX, _minY);
		bbox.adjust(_maxX, _maxY);
	}
	
	
	
	public BoundingBox getBoundingBox()
	{
		return _bbox;
	}
	
	
	
	/**
	 * Created on the first call and cached; later calls return the same object, whose path
	 * reflects the vectors at creation time.
	 */
	public PolyLine2DDisplayObject makeDisplayObject()
	{
		if (null == _pdo)
		{
			_pdo = new PolyLine2DDisplayObject();
		}
		
		return _pdo;
	}
	
	
	
	
	
	
	
	
	
	public class PolyLine2DDisplayObject extends DisplayObject
	{
		
		
		private GeneralPath _gp;
		private Shape _sDisp;
		private Shape _sPixel;
		private Shape _sNormalized;
		private AffineTransform _afNormalized;
		/**
		 * Parallel arrays: slot i in each holds the same valid point in data, normalized, display
		 * and pixel coordinates.
		 */
		private Point2D.Float[] _shapePoints, _normalizedPoints, _dispPoints, _pixelPoints;
		
		private Color _lineColor2 = Color.black;
		private boolean _colorFlag = false;
		
		private boolean _strokeFlag = false;
		private float _strokeValue = 1;
		
		private boolean _dashedStrokeFlag = false;
		
		/**
		 * Next free slot in _shapePoints, advanced by both getStartPoint and buildPath.
		 */
		private int index = 0;
		
		
		
		public void setColorFlag(boolean b)
		{
			_colorFlag = b;
		}
		
		
		
		public boolean getColorFlag()
		{
			return _colorFlag;
		}
		
		
		
		public Color getLineColor2()
		{
			return _lineColor2;
		}
		
		
		
		public void setLineColor2(Color c)
		{
			_lineColor2 = c;
		}
		
		
		
		
		public void setStrokeFlag(boolean b)
		{
			_strokeFlag = b;
		}
		
		
		
		public boolean getStrokeFlag()
		{
			return _strokeFlag;
		}
		
		
		
		public void setLineStroke(float d)
		{
			_strokeValue = d;
		}
		
		
		
		public float getLineStroke()
		{
			return _strokeValue;
		}
		
		
		
		
		public boolean getDashedStrokeFlag()
		{
			return _dashedStrokeFlag;
		}
		
		
		
		
		public void setDashedStrokeFlag(boolean b)
		{
			_dashedStrokeFlag = b;
		}
		
		
		
		
		public Point2D.Float[] getShapePoints()
		{
			return _shapePoints;
		}
		
		
		
		
		public PolyLine2DDisplayObject()
		{
			// The path and points must exist before normalize, which transforms _gp and
			// _shapePoints.
			buildPath();
                	_afNormalized = new AffineTransform();
			normalize();
		}
		
		
		
		/**
		 * With fewer than two entries the path stays empty and the point arrays are empty. Each
		 * valid point is stored once, by moveTo in getStartPoint or by lineTo here. Example: x =
		 * {0, 1, NaN, 3, 4} gives count 4 and moveTo 0, lineTo 1, moveTo 3, lineTo 4.
		 */
		public void buildPath()
		{
			
			_gp = new GeneralPath();
			int k;
			int i = 0;
			
			if (_xVector.size() <= 1)
			{
				_shapePoints = new Point2D.Float[0];
				_normalizedPoints = new Point2D.Float[0];
				_dispPoints = new Point2D.Float[0];
				_pixelPoints = new Point2D.Float[0];
				return;
			}
			int count = getCount();
			_shapePoints = new Point2D.Float[count];
        		_normalizedPoints = new Point2D.Float[count];
        		_dispPoints = new Point2D.Float[count];
        		_pixelPoints = new Point2D.Float[count];
			
			k = getStartPoint(0);
			
			// After a NaN, getStartPoint returns the next valid index and the loop's i++ resumes
			// just after it; if none remains it returns size and the loop ends.
			for(i = k + 1; i < _xVector.size(); i++)
			{
				if(Double.isNaN(_yVector.get(i)) || Double.isNaN(_xVector.get(i)))
				{
					// a NaN point breaks the line; continue from the next valid point
					k = i;
					i = getStartPoint(k);
				}
				else 
				{
					_gp.lineTo((float)_xVector.get(i), (float)_yVector.get(i));
					_shapePoints[index++] = new Point2D.Float((float)_xVector.get(i), (float)_yVector.get(i));
				}
			}
		}
		
		
		
		/**
		 * Counts entries whose x and y are both non-NaN; this sizes the point arrays, which
		 * buildPath fills exactly.
		 */
		public int getCount()
		{
			int count = 0;
			
			for (int i = 0; i < _xVector.size(); i++)
			{

				if(Double.isNaN(_yVector.get(i)) || Double.isNaN(_xVector.get(i)))
				{
					
				}
				else 
				{
					count ++;
				}
			}
			
			return count;
		}
		
		
		
		/**
		 * Scans from startY for the first entry with both coordinates valid, records it and opens
		 * a new subpath there with moveTo, returning its index; returns size when none is found.
		 */
		public int getStartPoint(int startY)
		{
			for (int i = startY; i < _xVector.size(); i++)
			{

				if(Double.isNaN(_yVector.get(i)) || Double.isNaN(_xVector.get(i)))
				{
					
				}
				else 
				{
					_shapePoints[index++] = new Point2D.Float((float)_xVector.get(i), (float)_yVector.get(i));
					_gp.moveTo((float)_xVector.get(i), (float)_yVector.get(i));
					return i;
				}
			}
			
			return _xVector.size();
		}
		
		
		
		@Override
		public void draw(Graphics2D g)
		{
			
			// save old color and stroke
			Color oldColor = g.getColor();
			Stroke oldStroke = g.getStroke();
			
			// The base color is the inherited line color; _colorFlag swaps in _lineColor2.
			g.setColor(getLineColor());
			
			// set the custom color
			if(_colorFlag == true)
			{
				g.setColor(getLineColor2());
			}
			
			
			// set the custom stroke
			if(_strokeFlag)
			{
				// continuous stroke
				g.setStroke(new BasicStroke(_strokeValue));
				
				// dashed stroke
				if(getDashedStrokeFlag() == true)
				{
					// The dash applies only when _strokeFlag is also set: 10 units drawn, 10
					// skipped, at the same width.
					float[] dash1 = {10.0f};
					g.setStroke(new BasicStroke(_strokeValue, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
				}
			}
			
			//draw
			g.draw(_sPixel);
			
			// set old values
			g.setColor(oldColor);
			// Restoring color and stroke leaves the caller's Graphics2D as it was for the next
			// object.
			g.setStroke(oldStroke);

		}
		
		
		
		
		@Override
		public void drawPoint(Graphics2D g)
		{
			// save old color and font
			Color oldColor = g.getColor();
			Font oldFont = g.getFont();
			
			g.setColor(Color.black);
			
			for(int i = 0; i < _pixelPoints.length; i++)
			{
				// Draws a 3 by 3 square around each point; for a pixel at (10.0, 20.0) the corner
				// is (int)8.5 = 8 and (int)18.5 = 18.
				g.drawRect((int)(_pixelPoints[i].x - 1.5), (int)(_pixelPoints[i].y - 1.5), 3, 3);
			}
			
			
			// set old values
			g.setColor(oldColor);
			g.setFont(oldFont);

		}
		
		
		
		@Override
		public void drawCoordinates(Graphics2D g)
		{
			// save old color and font
			Color oldColor = g.getColor();
			Font oldFont = g.getFont();
			
			g.setColor(Color.black);
			
			String coords = "";
			
			for(int i = 0; i < _shapePoints.length; i++)
			{
				coords = "(" + _shapePoints[i].x + "," + _shapePoints[i].y + ")";
				// The label shows data coordinates, 3 pixels above the point, shifted left by half
				// the character count rather than the measured width.
				g.drawString(coords, _pixelPoints[i].x - (coords.length() / 2), _pixelPoints[i].y - 3);
			}
			
			// set old values
			g.setColor(oldColor);
			g.setFont(oldFont);
		}
		
		
		
		@Override
		public void normalize()
		{
			// Maps data to normalized space as x' = scalex * (x - originx); for example scalex 2,
			// originx 1 and x 3 give 4, and y works the same way.
			_afNormalized.setTransform(_scalex, 0.0d, 0.0d,
                                           _scaley, -_scalex * _originx, -_scaley * _originy);
			_sNormalized = _afNormalized.createTransformedShape(_gp);
			_afNormalized.transform(_shapePoints, 0, _normalizedPoints, 0, _shapePoints.length);
		}
		
		
		
		@Override
		public void updateDisplayCoordinatesToPixels(AffineTransform af)
		{
			// Must run after updateNormalizedCoordinatesToDisplay, since it reads _sDisp and
			// _dispPoints.
			_sPixel = af.createTransformedShape(_sDisp);
			af.transform(_dispPoints, 0, _pixelPoints, 0, _dispPoints.length);
		}
		
		
		
		@Override
		public void updateNormalizedCoordinatesToDisplay(AffineTransform af)
		{
			_sDisp = af.createTransformedShape(_sNormalized);
			af.transform(_normalizedPoints, 0, _dispPoints, 0, _normalizedPoints.length);
		}
		
		
		
		@Override
		public int hitTest(double x, double y, double w, double h, double[] cp)
		{
			// Tests the pixel-space shape, so the query rectangle is in pixels; returns 1 on a hit
			// and -1 otherwise.
			return _sPixel.intersects(x, y, w, h) ? 1 : -1;
			
		}
		

	}
	
	
	
	
}
