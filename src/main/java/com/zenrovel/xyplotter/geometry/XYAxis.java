/*
 * Holds the two corner points of a rectangular axis frame in world coordinates and draws it as an
 * x axis and a y axis, with optional tick labels, grid lines and axes moved to cross at a chosen
 * tick value. XYAxis keeps the corners and widens bounding boxes with them. makeDisplayObject
 * produces an inner AxisDisplayObject that reads those corners and carries them through three
 * stages: normalize (world to normalized, using the base class origin and scale),
 * updateNormalizedCoordinatesToDisplay, then updateDisplayCoordinatesToPixels, which also builds
 * the default axis lines. The intersection setters and every draw method read the pixel
 * coordinates, so they only give meaningful results after the pixel update has run.
 */
package com.zenrovel.xyplotter.geometry;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.text.DecimalFormat;

public class XYAxis {
	/**
	 * Corners in world units: the x axis runs from _startX to _endX along y = _startY, and the y
	 * axis runs from _startY to _endY along x = _startX.
	 */
	private double _startX;
	private double _startY;
	private double _endX;
	private double _endY;
	/**
	 * Two-decimal format shared by the tick labels of every display object made from this axis.
	 */
	private DecimalFormat _df;
	private BoundingBox _bbox;
	private AxisDisplayObject _ado = null;
	public XYAxis(double startX, double startY, double endX, double endY ){
		_bbox = new BoundingBox();
		_startX = startX;
		_startY = startY;
		_endX = endX;
		_endY = endY;
		// Runs after the corners are assigned, so the box covers exactly the two corner points.
		adjustBoundingBox(_bbox);
		
		_df = new DecimalFormat("0.00");
	}
	
	/**
	 * Widens the caller's box by both end points.
	 */
	public void adjustBoundingBox( BoundingBox bbox ){
		bbox.adjust( _startX, _startY);
		bbox.adjust( _endX, _endY);
	}
	
	/**
	 * Returns the field itself, so a caller that adjusts the box changes this axis's box too.
	 */
	public BoundingBox getBoundingBox(){
		return (_bbox);
	}
	
	/**
	 * Each call builds a new display object that reads this axis's corners; only the first one
	 * made is kept in _ado.
	 */
	public AxisDisplayObject makeDisplayObject(){
		AxisDisplayObject ado = new AxisDisplayObject();
		if (null== _ado) _ado = ado;
		return (ado);
	}
	
	public class AxisDisplayObject extends DisplayObject{
		
		/**
		 * Each array holds the corners as [startX, startY, endX, endY], in normalized, display and
		 * pixel space respectively, and each is filled from the one before.
		 */
		private double[] _normalizedCoords;
		private double[] _displayCoords;
		private float[]  _pixelCoords;
		
		private Line2D.Float _xAxisLine;
		private Line2D.Float _yAxisLine;
		
		/**
		 * One line object each, reset and drawn once per grid line.
		 */
		private Line2D.Float _xLines;
		private Line2D.Float _yLines;
		
		private float _pxX1;
		private float _pxY1;
		private float _pxX2;
		private float _pxY2;
		
		private boolean _colorFlag = false;
		
		public void setColorFlag(boolean flag){
			_colorFlag = flag;
		}
		public boolean getColorFlag( ){ return (_colorFlag);}
		
		private Color _lineColor2 = Color.blue; 
		public Color getLineColor2(){ return (_lineColor2); }
		public void setLineColor2( Color c ){
			_lineColor2 = c;
		}
		
		public boolean _xLinesFlag = false;
		public boolean _yLinesFlag = false;
		
		public void setXLinesFlag( boolean flag){
			 _xLinesFlag = flag;
		}
		public boolean getXLinesFlag(){
			return (_xLinesFlag);
		}
		public void setYLinesFlag( boolean flag){
			 _yLinesFlag = flag;
		}
		public boolean getYLinesFlag(){
			return (_yLinesFlag);
		}

		
		private boolean xTickFlag = true;
		private boolean yTickFlag = true;
		public void setXTickFlag(boolean xTickFlag){
			this.xTickFlag = xTickFlag;
		}
		public boolean getXTickFlag(){
			return (xTickFlag);
		}
		public void setYTickFlag(boolean yTickFlag){
			this.yTickFlag = yTickFlag;
		}
		public boolean getYTickFlag(){
			return (yTickFlag);
		}
		/**
		 * The intersection setters below only ever set these to true, and nothing in this class
		 * sets them back to false.
		 */
		private boolean yIntersectsXFlag = false;
		private boolean xIntersectsYFlag = false;
		
		public void setYIntersectsXFlag(boolean yIntersectsXFlag) {
			this.yIntersectsXFlag = yIntersectsXFlag;
		}
		public boolean getYIntersectsXFlag(){
			return (yIntersectsXFlag);
		}
		public void setXIntersectsYFlag(boolean xIntersectsYFlag) {
			this.xIntersectsYFlag = xIntersectsYFlag;
		}
		public boolean getXIntersectsYFlag(){
			return (xIntersectsYFlag);
		}
		private Line2D.Float _yIntersectXLine;
		private Line2D.Float _xIntersectYLine;
		
		/**
		 * Number of tick intervals per axis; the default of 10 gives 11 ticks. A value of 0 makes
		 * the float step divisions infinite or NaN instead of throwing.
		 */
		private int _xRange = 10;
		private int _yRange = 10;
		public void setXRange(int r){
			_xRange = r;
		}
		public int getXRange(){ return (_xRange);}
		
		public void setYRange(int r){
			_yRange = r;
		}
		public int getYRange(){ return (_yRange);}
		
		public AxisDisplayObject (){
			super();
			_normalizedCoords = new double[4];
			_displayCoords = new double[4];
			_pixelCoords  = new float[4];
			_xAxisLine = new Line2D.Float();
			_yAxisLine = new Line2D.Float();
			_yIntersectXLine = new Line2D.Float();
			_xIntersectYLine = new Line2D.Float();
			_xLines = new Line2D.Float();
			_yLines = new Line2D.Float();
			// normalize writes into _normalizedCoords, so the arrays must be allocated before this
			// call.
			normalize();

		}
		
		public void setYAxisXIntersection( double intersect){
            

			// The pixel coordinates stay all zero until updateDisplayCoordinatesToPixels has run.
			float pxX1 = 1.f * _pixelCoords[0];
            float pxX2 = 1.f * _pixelCoords[2];
            float pxY1 = 1.f * _pixelCoords[1];
            float pxY2 = 1.f * _pixelCoords[3];
            
            // Example: with x from 0 to 10 and a range of 10, xRan is 1, so an intersect of 3
            // matches i = 3 and the vertical line is placed at pxX1 + 3*pxRan.
            float xRan = (float)(_endX-_startX)/(float)getXRange();
            
            // Uses the absolute pixel width, so the step goes from pxX1 toward larger x.
            float pxRan = Math.abs( pxX2 - pxX1)/(float)getXRange();
            
            // If no tick value lies within 0.0001 of intersect, the line and the flag are left
            // unchanged.
            double err = .0001;
            
            // x values are even intervals
            for( int i=0; i<=getXRange(); i++){
                if( Math.abs((_startX+i*xRan) - intersect) <= err){
                	_yIntersectXLine.setLine( pxX1+i*pxRan,pxY1, pxX1+i*pxRan,pxY2);
                	setYIntersectsXFlag(true);
                	return;
                }
            }
		}
		
		public void setXAxisYIntersection( double intersect){
            

			float pxX1 = 1.f * _pixelCoords[0];
            float pxX2 = 1.f * _pixelCoords[2];
            float pxY1 = 1.f * _pixelCoords[1];
            float pxY2 = 1.f * _pixelCoords[3];
            
            // Counts from the end corner downward. Example: with y from 0 to 10 and a range of 10,
            // yRan is 1, and an intersect of 4 matches i = 6 because 10 - 6 = 4; the line is then
            // drawn at pxY2 + 6*pxRan.
            float yRan = (float)Math.abs((_endY-_startY)/(float)getYRange());
            
            float pxRan = Math.abs( pxY2 - pxY1)/(float)getYRange();
            
            double err = .0001;
            
            // y values are even intervals
            for( int i=0; i<=getYRange(); i++){
                if( Math.abs((_endY-i*yRan) - intersect) <= err){
                	_xIntersectYLine.setLine( pxX1,pxY2+i*pxRan, pxX2,pxY2+i*pxRan);
                	setXIntersectsYFlag(true);
                	return;
                }
            }
		}
		
		/**
		 * draws the axes, ticks and grid lines
		 */
		public void draw(Graphics2D g) {
			// The caller's font and color are saved here and restored at the end, so the
			// Graphics2D state is unchanged afterwards.
			Font f = g.getFont();
			Color c = g.getColor();
			g.setColor(getLineColor2());
			
			// When a crossing has been set, the moved line is drawn instead of the default axis
			// line.
			if( getXIntersectsYFlag()){
				g.draw(_xIntersectYLine);
			}else{
				g.draw(_xAxisLine);				
			}
			if( getYIntersectsXFlag()){
				g.draw(_yIntersectXLine);
			}else{
				g.draw(_yAxisLine);
			}
			// Ticks and grid lines are always black, whatever line color is set.
			if( xTickFlag ){
				g.setColor(Color.black);
				drawXTicks( g ); 
			}
			if( yTickFlag ){
				g.setColor(Color.black);
				drawYTicks( g );
			}
			if( _xLinesFlag ){
				g.setColor(Color.black);
				drawXLines( g );
			}
			if( _yLinesFlag ){
				g.setColor(Color.black);
				drawYLines( g );
			}
			g.setColor(c);
			g.setFont(f);
		}
		

		
		public void drawXLines( Graphics2D g ){
			
            float pxX1 = 1.f * _pixelCoords[0];
            float pxX2 = 1.f * _pixelCoords[2];
            float pxY1 = 1.f * _pixelCoords[1];
            float pxY2 = 1.f * _pixelCoords[3];
            

            
            float pxRan = Math.abs( pxX2 - pxX1)/(float)getXRange();
            
            // Starts at 1, so no grid line is drawn on the pxX1 column, where the default y axis
            // lies.
            for( int i=1; i<=getXRange(); i++){
            	_xLines.setLine( pxX1 + i*pxRan, pxY1, pxX1 + i*pxRan, pxY2);
            	g.draw(_xLines);
            }
            
            
		}
		
		public void drawYLines( Graphics2D g ){
			
            float pxX1 = 1.f * _pixelCoords[0];
            float pxX2 = 1.f * _pixelCoords[2];
            float pxY1 = 1.f * _pixelCoords[1];
            float pxY2 = 1.f * _pixelCoords[3];
            
            
            float pxRan = Math.abs(pxY2-pxY1)/(float)getYRange();
            
            // Stops before i = range; when pxY2 lies above pxY1, that row would fall on pxY1, the
            // default x axis row.
            for( int i=0; i<getYRange(); i++){
            	_yLines.setLine( pxX1, pxY2+i*pxRan, pxX2, pxY2+i*pxRan);
            	g.draw(_yLines);
            }
            
            
		}
		public void drawTicks( Graphics2D g ){
			drawXTicks( g);
			drawYTicks( g);
		}
		
		public void drawXTicks( Graphics2D g2){
			try {
	            float pxX1 = 1.f * _pixelCoords[0];
	            float pxX2 = 1.f * _pixelCoords[2];
	            float pxY1 = 1.f * _pixelCoords[1];
	            
	            // The pixel step is signed, so labels start at _startX on pxX1 and walk toward
	            // pxX2. Example: 0 to 10 over pixels 50 to 550 with a range of 10 gives a step of
	            // 1 and 50 px, so "3.00" is drawn near x = 200.
	            float xRan = (float)(_endX-_startX)/(float)getXRange();
	            
	            float pxRan = (pxX2-pxX1)/(float)getXRange();
	            
	            // Ticks follow the moved x axis row when a crossing has been set.
	            if( getXIntersectsYFlag() ){
	            	pxY1 = (float)_xIntersectYLine.getP1().getY();
	            }
	            int tickStart = 5;
	            // x values are even intervals
	            for( int i=0; i<=getXRange(); i++){
					// Each tick is 10 px tall and centered on the row; its label is drawn 16 px
					// left of the tick and 20 px below it.
					g2.drawLine( (int)(pxX1+i*pxRan), (int)(pxY1-tickStart), (int)(pxX1+i*pxRan),(int)(pxY1+tickStart));
					g2.drawString( "" + _df.format(_startX+i*xRan) , pxX1+i*pxRan - 16, 20 + pxY1);
	                
	            }
	            
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		
		public void drawYTicks( Graphics2D g2){
			float pxY1 = 1.f * _pixelCoords[1];
            float pxY2 = 1.f * _pixelCoords[3];
            float pxX1 = 1.f * _pixelCoords[0];
            
            // Signed steps pair _startY with pxY1 and move toward pxY2, so each label value and
            // its row advance together.
            float yRan = (float)(_endY-_startY)/(float)getYRange();
            
            float pxRan = (pxY2-pxY1)/(float)getYRange();
            
            int tickStart = 5;
            
            // Ticks follow the moved y axis column; the step values recomputed below are the same
            // as the ones above.
            if( getYIntersectsXFlag() ){
            	pxX1 = (float)_yIntersectXLine.getP1().getX();
        
                yRan = (float)(_endY-_startY)/(float)getYRange();
                
                pxRan = (pxY2-pxY1)/(float)getYRange();
            }
           
            // y values are even intervals
            for( int i=0; i<=getYRange(); i++){
				g2.drawLine( (int)(pxX1-tickStart), (int)(pxY1+i*pxRan),(int) (pxX1+tickStart), (int)(pxY1+i*pxRan));
                // Label text starts 50 px left of the axis column: the 5 px tick half plus 45.
                g2.drawString(""+_df.format((_startY+i*yRan)), pxX1-tickStart-45,pxY1+i*pxRan);
                
            }
		}
		
		
		
		

		/**
		 * draws markers at the axis end points
		 */
		public void drawPoint(Graphics2D g2) {
            float pxX1 = 1.f * _pixelCoords[0];
            float pxY1 = 1.f * _pixelCoords[1];
            float pxX2 = 1.f * _pixelCoords[2];
            float pxY2 = 1.f * _pixelCoords[3];
            g2.setColor( Color.black );

            
            // The x crossing is checked first, so when both flags are set only this branch's
            // markers are drawn.
            if( getXIntersectsYFlag() ){
            	// Each marker is a 3x3 oval offset by 1.5 px so that it sits around the point; the
            	// int cast truncates.
            	g2.drawOval((int)( _xIntersectYLine.x1-1.5), (int)(_xIntersectYLine.y1-1.5), 3, 3 ); 
            	g2.drawOval((int)( _xIntersectYLine.x2-1.5), (int)(_xIntersectYLine.y2-1.5), 3, 3 ); 
                g2.drawOval( (int)(_pixelCoords[0]-1.5), (int)(_pixelCoords[1]-1.5), 3, 3 );
                g2.drawOval( (int)(_pixelCoords[0]-1.5), (int)(_pixelCoords[3]-1.5), 3, 3 ); 

                return;
            }else if( getYIntersectsXFlag() ){
            	g2.drawOval( (int)(_pixelCoords[0]-1.5), (int)(_pixelCoords[1]-1.5), 3, 3 );
                g2.drawOval( (int)(_pixelCoords[2]-1.5), (int)(_pixelCoords[1]-1.5), 3, 3 );
            	g2.drawOval((int)( _yIntersectXLine.x1-1.5), (int)(_yIntersectXLine.y1-1.5), 3, 3 ); 
            	g2.drawOval((int)( _yIntersectXLine.x2-1.5), (int)(_yIntersectXLine.y2-1.5), 3, 3 ); 
                return;
            }

            // Default layout: markers at the shared corner and at the far ends of both axes.
            g2.drawOval( (int)(_pixelCoords[0]-1.5), (int)(_pixelCoords[1]-1.5), 3, 3 );
            g2.drawOval( (int)(_pixelCoords[2]-1.5), (int)(_pixelCoords[1]-1.5), 3, 3 );
            g2.drawOval( (int)(_pixelCoords[0]-1.5), (int)(_pixelCoords[3]-1.5), 3, 3 );

            
		}
		
		    // normalizes to constant range
		public void normalize( ){
			_normalizedCoords[0] = XYAxis.this._startX;
			_normalizedCoords[1] = XYAxis.this._startY;
			_normalizedCoords[2] = XYAxis.this._endX;
			_normalizedCoords[3] = XYAxis.this._endY;
			
			// The origin is subtracted, then the result is scaled. With origin 5 and scale 1/6, an
			// x of 10 becomes 0.833.
			_normalizedCoords[0] = _normalizedCoords[0] - _originx;
			_normalizedCoords[1] = _normalizedCoords[1] - _originy;
			_normalizedCoords[2] = _normalizedCoords[2] - _originx;
			_normalizedCoords[3] = _normalizedCoords[3] - _originy;
			
			_normalizedCoords[0] = _normalizedCoords[0]*_scalex;
			_normalizedCoords[1] = _normalizedCoords[1]*_scaley;
			_normalizedCoords[2] = _normalizedCoords[2]*_scalex;
			_normalizedCoords[3] = _normalizedCoords[3]*_scaley;
		}

		// hit test; the axis never reports a hit
		public int hitTest( double mx1, double my1, double mx2, double my2, double[] normalizedCoordinate){
			
			if( _xAxisLine.intersects( mx1, my1, mx2, my2 )){
			}
			return (-1);
		}
		// convert desired coordinates to xy coordinates of attached panel
		public void updateDisplayCoordinatesToPixels(AffineTransform af_){
			// Transforms the two corner points (four values) from display space to pixels, then
			// rebuilds the default lines: the x axis is horizontal at the start row, and the y
			// axis is vertical at the start column.
			af_.transform(_displayCoords, 0, _pixelCoords,0, 2);
			_xAxisLine.setLine(_pixelCoords[0], _pixelCoords[1], _pixelCoords[2], _pixelCoords[1]);
			_yAxisLine.setLine(_pixelCoords[0], _pixelCoords[1], _pixelCoords[0], _pixelCoords[3]);
		}
		
	    public void updateNormalizedCoordinatesToDisplay( AffineTransform af_ ){
	    	// Must run before updateDisplayCoordinatesToPixels, which reads _displayCoords.
	    	af_.transform(_normalizedCoords, 0, _displayCoords, 0, 2);
	    }

	    public void drawCoordinates( Graphics2D g2){
	    	return;
	    }

	}

}
