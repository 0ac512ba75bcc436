/*
 * Places a text label at a data-space point and gives it a display object for the plotter's
 * transform pipeline. The label's data extent is a fixed 4 by 4 square from the anchor, used for
 * both the bounding box and the normalized shape. The display object carries the anchor and the
 * opposite corner through the normalize, display and pixel transforms. It then draws the name with
 * its baseline at the anchor's pixel position. draw records the text's pixel size, which hitTest
 * uses as the hit area.
 */
package com.zenrovel.xyplotter.geometry;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class TextDisplay
{		
	private TextDisplayObject _tdo;
	private float _xPos;
	private float _yPos;
	private BoundingBox _bbox;
	/**
	 * Pixel size of the last drawn text, set by draw and read by hitTest.
	 */
	private int stringWidth = 0, stringHeight = 0;
	public TextDisplay(float xPos, float yPos)
	{
		_xPos = xPos;
		_yPos = yPos;
		_bbox = new BoundingBox();		
		adjustBoundingBox(_bbox);
	}

	public void adjustBoundingBox(BoundingBox bbox)
	{	
		bbox.adjust(_xPos, _yPos);
		bbox.adjust(_xPos + 4, _yPos + 4);
	}
	
	public BoundingBox getBoundingBox()
	{
		return _bbox;
	}
	
	/**
	 * Each call constructs a new object, but only the first is kept; later calls return that first
	 * one.
	 */
	public TextDisplayObject makeTextDisplayObject()
	{
		TextDisplayObject tdo = new TextDisplayObject();
		if (null == _tdo)
		{
			_tdo = tdo;
		}
		return _tdo;
	}
	
	public class TextDisplayObject extends DisplayObject
	{
		private Shape _sNorm, _sDisp, _sPix;
		/**
		 * Two points: the anchor at index 0 and the far corner of the 4 by 4 square at index 1;
		 * only index 0 is used for drawing.
		 */
		private Point2D.Float _shapePoints[], _normalizedPoints[], _dispPoints[], _pixelPoints[];
		private AffineTransform _afNorm;
		private Rectangle2D.Float r2d;
		private String _name = "";
		
		public void setName2(String name)
		{
			_name = name;
		}
		
		public String getName2()
		{
			return _name;
		}
		
		public TextDisplayObject()
		{		
			r2d = new Rectangle2D.Float(_xPos, _yPos, 4, 4);
			_shapePoints = new Point2D.Float[2];
			_normalizedPoints = new Point2D.Float[2];
			_dispPoints = new Point2D.Float[2];
			_pixelPoints = new Point2D.Float[2];
			_shapePoints[0] = new Point2D.Float(_xPos, _yPos);
			_shapePoints[1] = new Point2D.Float(_xPos+4, _yPos+4);
			_afNorm = new AffineTransform();
			normalize();
		}

		@Override
		public void normalize()
		{
			_afNorm.setTransform(_scalex, 0.0d, 0.0d,
                                           _scaley, -_scalex * _originx, -_scaley * _originy);
			_sNorm = _afNorm.createTransformedShape(r2d);
			_afNorm.transform(_shapePoints, 0, _normalizedPoints, 0, _shapePoints.length);
		}
		
		@Override
		public void draw(Graphics2D g)
		{
			// Leaves the Graphics2D set to this font and to blue; the name is drawn with its
			// baseline at the anchor pixel.
			g.setFont(new Font("TimesNewRoman", Font.PLAIN, 15));
			FontMetrics fm = g.getFontMetrics();
			
			g.setColor(Color.blue);
			stringWidth = fm.stringWidth(getName2());
			stringHeight = fm.getHeight();
			
			int x = fm.stringWidth(getName2());
			int ascent = fm.getMaxAscent();
			int descent = fm.getMaxDescent();
			
			g.drawString(getName2(), _pixelPoints[0].x, _pixelPoints[0].y);
		}
		
		
		
		/**
		 * A label draws no coordinates or point markers.
		 */
		@Override
		public void drawCoordinates(Graphics2D g)
		{
		}
		
		@Override
		public void updateDisplayCoordinatesToPixels(AffineTransform af)
		{
			// Runs after updateNormalizedCoordinatesToDisplay, which fills _sDisp and _dispPoints.
			_sPix = af.createTransformedShape(_sDisp);
			af.transform(_dispPoints, 0, _pixelPoints, 0, _dispPoints.length);
		}
		
		@Override
		public void updateNormalizedCoordinatesToDisplay(AffineTransform af)
		{
			_sDisp = af.createTransformedShape(_sNorm);
			af.transform(_normalizedPoints, 0, _dispPoints, 0, _normalizedPoints.length);
		}
		
		@Override
		public int hitTest(double x, double y, double w, double h, double[] cp)
		{
				// The hit area is the drawn text in pixels, above its baseline at the anchor. Before
				// the first draw the size is 0 by 0, and an empty rectangle never intersects, so no
				// hit is reported.
				Rectangle2D.Float hit = new Rectangle2D.Float(_pixelPoints[0].x, _pixelPoints[0].y - stringHeight, stringWidth, stringHeight);
				if(hit.intersects(x, y, w, h))
				{
					return 1;
				}
			
			return -1;
		}



		@Override
		public void drawPoint(Graphics2D g)
		{
		}
	}

}
