/*
 * Collects lines, polylines, axes and text into drawable display objects and tracks one shared
 * bounding box across all of them. Each add method builds a geometry object, grows _bbox, makes
 * its display object and appends that same instance to every GeomDispObject container made earlier
 * by makeDisplayObject. A primitive added before any container exists therefore reaches none.
 * Setters for range, ticks, lines and intersections are passed to each container, which applies
 * them only to the axis objects it currently holds. Axes and later settings are applied to
 * existing children only, so the order of calls decides what is affected.
 */
package com.zenrovel.xyplotter.geometry;

import com.zenrovel.utils.doubleVector;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Vector;

public class Geom2D
{
	/**
	 * Holds GeomDispObject containers. Casts elsewhere assume no other type is stored here.
	 */
	private Vector _displayObjectsVector ;
	/**
	 * Only grows, through the add and axis methods. init replaces it with an empty box.
	 */
	private BoundingBox _bbox ;
	/**
	 * The controller argument is not used here; only init runs.
	 */
	public Geom2D(XYController Xcontroller) {
		init() ;
	}

	/**
	 * Discards every earlier container and the old box, so containers handed out before this call
	 * no longer receive new primitives.
	 */
	public void init(){
	    _bbox = new BoundingBox();
		_displayObjectsVector = new Vector();
		_bbox.reset();
	}

	/**
	 * The new container only receives objects added after this call; earlier primitives are not
	 * copied into it.
	 */
	public GeomDispObject makeDisplayObject() {		
		GeomDispObject ddo = new GeomDispObject();
		_displayObjectsVector.add (ddo) ;
		return ddo;
	}

	public BoundingBox getBoundingBox(){
		return _bbox;
	}

   /**
    * The box is grown before the display object is made, so a later setAxes spans this line's
    * extents.
    */
   public void addLine2D (double p1_x, double p1_y, double p2_x, double p2_y){
    XYLine2D z = new XYLine2D(p1_x, p1_y, p2_x, p2_y);
    z.adjustBoundingBox(_bbox) ;
    DisplayObject t = z.makeDisplayObject();
    updateDisplayObjectsVector(t) ;
   }

   /**
    * The polyline gets the vectors as passed, and the box grows to cover its points.
    */
   public void addPolyLine2D (doubleVector xv, doubleVector yv)
   {        
    PolyLine2D q = new PolyLine2D(xv, yv) ;
    q.adjustBoundingBox(_bbox);
    DisplayObject r = q.makeDisplayObject();
    updateDisplayObjectsVector(r) ;
   }

   /**
    * Removes axis objects from each container. _bbox keeps whatever extents the axes added.
    */
   public void clearAxes()
   {
	   int m = _displayObjectsVector.size();
       for (int i=0; i<m;++i) {
    	   GeomDispObject gdo = (GeomDispObject)_displayObjectsVector.get(i);
    	   gdo.clearAxes();
       }
   }

	/**
	 * The same DisplayObject instance goes into every container, so a style change made through
	 * one container shows in all of them.
	 */
	private void updateDisplayObjectsVector(DisplayObject r) {
		int m = _displayObjectsVector.size();
        for (int i=0; i<m;++i) {
        	GeomDispObject gdo = (GeomDispObject)_displayObjectsVector.get(i);
        	gdo.updateDisplayObjectsVector(r);
        }
	}

	/**
	 * Each container stores the scale and origin and then passes them on to each of its children.
	 */
	public void NormalizeAllDisplayObjects(double scalex, double scaley, double originx, double originy){
        int m = _displayObjectsVector.size();
        for (int i=0; i<m;++i) {
        	GeomDispObject gdo = (GeomDispObject)_displayObjectsVector.get(i);
            gdo.normalize(scalex, scaley, originx, originy);    
        }
	}

	/**
	 * The extents are read before the presence check, but nothing is added unless the first
	 * container holds a line or polyline. For example, a single line from (0,0) to (10,5) gives a
	 * box of x 0..10 and y 0..5, and the axis spans exactly that. Each call adds another axis
	 * without removing earlier ones.
	 */
	public void setAxes() {
		double xmin = _bbox.getMinX();
		double ymin = _bbox.getMinY();
		double xmax = _bbox.getMaxX();
		double ymax = _bbox.getMaxY();
		if (!isAxisDataPresent())return;
		XYAxis xyaxis = new XYAxis(xmin,ymin,xmax,ymax);
		xyaxis.adjustBoundingBox(_bbox) ;
		XYAxis.AxisDisplayObject ado = xyaxis.makeDisplayObject();		
		updateDisplayObjectsVector(ado) ;
		
	}

	// Only the first display object is consulted.
	private boolean isAxisDataPresent() {
    	// With no containers the loop body never runs, so the result is false.
    	int m = _displayObjectsVector.size();
    	for (int i=0; i<m;++i) {
        	GeomDispObject gdo = (GeomDispObject)_displayObjectsVector.get(i);
        	return gdo.isAxisDataPresent() ;
    	}
		return false;
	}

	/**
	 * The x range comes from the caller and the y range from the current box. There is no
	 * line-data check here, and the axis may grow _bbox.
	 */
	public void setAxesScaleX(double xmin, double xmax) {
		double ymin = _bbox.getMinY();
		double ymax = _bbox.getMaxY();
		XYAxis xyaxis = new XYAxis(xmin,ymin,xmax,ymax);
		xyaxis.adjustBoundingBox(_bbox) ;
		XYAxis.AxisDisplayObject ado = xyaxis.makeDisplayObject();		
		updateDisplayObjectsVector(ado) ;
	}

	/**
	 * Mirrors setAxesScaleX: the caller gives y and the box gives x.
	 */
	public void setAxesScaleY(double ymin, double ymax) {
		double xmin = _bbox.getMinX();
		double xmax = _bbox.getMaxX();
		XYAxis xyaxis = new XYAxis(xmin,ymin,xmax,ymax);
		xyaxis.adjustBoundingBox(_bbox) ;
		XYAxis.AxisDisplayObject ado = xyaxis.makeDisplayObject();		
		updateDisplayObjectsVector(ado) ;
	}

	/**
	 * Only axis objects present now are changed; an axis added afterwards keeps its own default.
	 */
	public void setXRange(int xRange) {		
    	int m = _displayObjectsVector.size();
    	for (int i=0; i<m;++i) {
        	GeomDispObject  gdo = (GeomDispObject)_displayObjectsVector.get(i);
        	gdo.setXRange(xRange);
    	}	
	}

	public void setYRange(int yRange) {		
    	int m = _displayObjectsVector.size();
    	for (int i=0; i<m;++i) {
        	GeomDispObject  gdo = (GeomDispObject)_displayObjectsVector.get(i);
        	gdo.setYRange(yRange);
    	}	
	}

	/**
	 * The value goes to every axis child of every container; its meaning is decided inside XYAxis.
	 */
	public void setYAxisXIntersection(double yAxisXIntersection) {
		int m = _displayObjectsVector.size();
		for (int i=0; i<m;++i) {
        	GeomDispObject  gdo = (GeomDispObject)_displayObjectsVector.get(i);
        	gdo.setYAxisXIntersection(yAxisXIntersection);
		}	
	}

	public void setXAxisYIntersection(double xAxisYIntersection) {		
    	int m = _displayObjectsVector.size();
    	for (int i=0; i<m;++i) {
        	GeomDispObject  gdo = (GeomDispObject)_displayObjectsVector.get(i);
        	gdo.setXAxisYIntersection(xAxisYIntersection);
    	}	
	}

	/**
	 * The same flag reaches all current axes in all containers.
	 */
	public void setXTicks(boolean xTickFlag) {		
    	int m = _displayObjectsVector.size();
    	for (int i=0; i<m;++i) {
        	GeomDispObject  gdo = (GeomDispObject)_displayObjectsVector.get(i); 
        	gdo.setXTicks(xTickFlag);
    	}		
	}

	public void setYTicks(boolean yTickFlag) {
    	int m = _displayObjectsVector.size();
    	for (int i=0; i<m;++i) {
        	GeomDispObject  gdo = (GeomDispObject) _displayObjectsVector.get(i);
        	gdo.setYTicks(yTickFlag);
    	}
	}

	public void setXLines(boolean xLinesFlag) {
    	int m = _displayObjectsVector.size();
    	for (int i=0; i<m;++i) {
    		GeomDispObject gdo = (GeomDispObject) _displayObjectsVector.get(i) ;
    		gdo.setXLines(xLinesFlag) ;
    	}
	}
 
	public void setYLines(boolean yLinesFlag) {
    	int m = _displayObjectsVector.size();
    	for (int i=0; i<m;++i) {
    		GeomDispObject gdo = (GeomDispObject)_displayObjectsVector.get(i);
    		gdo.setYLines(yLinesFlag);
    	}
	}



	/**
	 * The text anchor grows the box before the display object is made, and the name is set before
	 * broadcasting, so every container shares one labelled instance.
	 */
	public void setName2(String name, float x, float y) {
		TextDisplay xyText =new TextDisplay(x,y) ;
		xyText.adjustBoundingBox(_bbox) ;
		TextDisplay.TextDisplayObject tdo = xyText.makeTextDisplayObject();
		tdo.setName2(name);		
		updateDisplayObjectsVector(tdo) ;
	}

	/**
	 * The same index is removed in each container. Later children shift down by one, so indices
	 * from hitTest or changeColor taken earlier refer to different objects afterwards.
	 */
	public void deleteDisplayObject (int index){
    	int m = _displayObjectsVector.size();
    	for (int i=0; i<m;++i) {
        	GeomDispObject  gdo = (GeomDispObject) _displayObjectsVector.get (i) ;
        	gdo.deleteDisplayObject(index) ;
        }		
	}

	/**
	 * A composite display object: it keeps child display objects in insertion order and passes
	 * drawing, normalising and transform calls to each one.
	 */
	public class GeomDispObject extends DisplayObject
	{

		private float []_normalizedKeyPoints = new float[512];
		private float []_displayKeyPoints    = new float[512];
		private float []_pixelsKeyPoints    = new float[512];
		private Vector /*of DisplayObject*/ _displayObjects =
			new Vector ();
		/**
		 * One list of CSV cell strings per line or polyline, rebuilt by each saveAsCsv call.
		 */
		private Vector _fileVector[] ;
		public void updateDisplayObjectsVector(DisplayObject r) {
			_displayObjects.add (r) ;
		}

		/**
		 * Children draw in insertion order, so later ones paint over earlier ones.
		 */
		public void draw(Graphics2D g){
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				dobj.draw(g);
			}
		}

		public void drawPoint(Graphics2D g){
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				dobj.drawPoint(g);
			}
		}

		public void drawCoordinates(Graphics2D g2d){
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				dobj.drawCoordinates(g2d);
			}

		}

		/**
		 * Stores the values on this container and then pushes them to every child through
		 * normalize().
		 */
		public void normalize(double scalex, double scaley, double originx, double originy)
		{
			normalize0(scalex, scaley, originx, originy);
			normalize();
		}
		
		/**
		 * Returns the index of the first display object that is hit, or -1.
		 */
		public int hitTest(double mx, double my, double vx, double vy, double []p) {
			// The same p array is passed to each child until one answers 1, and the loop stops at
			// that first hit.
			int m = _displayObjects.size() ;
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if ( 1==dobj.hitTest(mx, my, vx, vy, p)) {
					return i;

				}
			}
			return -1;
		}

		public GeomDispObject() {
		}

		public int getNumberOfObjects() {
			return _displayObjects.size();
		}

		/**
		 * Only lines and polylines count; text and axis children alone give false.
		 */
		public boolean isAxisDataPresent() {
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof XYLine2D.LineDisplayObject) return true;
				if (dobj instanceof PolyLine2D.PolyLine2DDisplayObject) return true;		
			}
			return false;
		}
		
		/**
		 * Every child receives this container's stored scale and origin, not its own.
		 */
		public void normalize(){
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				dobj.normalize(_scalex, _scaley, _originx, _originy);
			}
		}

		/**
		 * The transform is passed unchanged to each child in order.
		 */
		public void updateDisplayCoordinatesToPixels(AffineTransform tr){
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				dobj.updateDisplayCoordinatesToPixels(tr);
			}
		}

		public void updateNormalizedCoordinatesToDisplay(AffineTransform tr){
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				dobj.updateNormalizedCoordinatesToDisplay(tr);
			}
		}
		
		/**
		 * Highlights by type: cyan for lines, green for polylines and white for axes, with the
		 * colour flag set so the override is used. Text children are left unchanged. An index
		 * outside the list makes Vector.get throw before the null check.
		 */
		public void changeColor (int i) {
			
			DisplayObject r = (DisplayObject)_displayObjects.get(i);			
			if (r == null) return ;
			
			if (r instanceof XYLine2D.LineDisplayObject) {										
				((XYLine2D.LineDisplayObject)r).setColorFlag(true);
				((XYLine2D.LineDisplayObject)r).setLineColor2(Color.cyan);												
			}
			if (r instanceof PolyLine2D.PolyLine2DDisplayObject) {
				((PolyLine2D.PolyLine2DDisplayObject)r).setColorFlag(true);
				((PolyLine2D.PolyLine2DDisplayObject)r).setLineColor2(Color.green);
			}
			if (r instanceof XYAxis.AxisDisplayObject) {
				((XYAxis.AxisDisplayObject)r).setColorFlag(true);
				((XYAxis.AxisDisplayObject)r).setLineColor2(Color.white);				
			}			
		}
		
		/**
		 * Only turns X lines on; setXLines(false) is needed to turn them off.
		 */
		public void drawXLines () {					
			int m = _displayObjects.size();
			for (int i=0; i<m; ++i) {
				DisplayObject r = (DisplayObject)_displayObjects.get(i);
				if(r instanceof XYAxis.AxisDisplayObject) {
					((XYAxis.AxisDisplayObject)r).setXLinesFlag(true);
				}	    		
			}
		}

		/**
		 * Unlike the one-argument form, axes are ignored and only lines and polylines take the
		 * given colour.
		 */
		public void changeColor (int i, Color c) {
			
			DisplayObject r = (DisplayObject)_displayObjects.get(i);
			
			if (r == null) return ;
			
			if (r instanceof XYLine2D.LineDisplayObject) {										
				((XYLine2D.LineDisplayObject)r).setColorFlag(true);
				((XYLine2D.LineDisplayObject)r).setLineColor2(c);												
			}

			if (r instanceof PolyLine2D.PolyLine2DDisplayObject) {
				((PolyLine2D.PolyLine2DDisplayObject)r).setColorFlag(true);
				((PolyLine2D.PolyLine2DDisplayObject)r).setLineColor2(c);				
			}	  		
		}


	/**
	 * The stroke flag is set along with the width and dash flag so the child uses them; other
	 * child types are ignored.
	 */
	public void setLineStroke (int i, float lineStroke, boolean dashedFlag) {
		DisplayObject r = (DisplayObject)_displayObjects.get(i);
		if (r == null) return;
		if (r instanceof XYLine2D.LineDisplayObject) {												
			((XYLine2D.LineDisplayObject)r).setStrokeFlag(true);
			((XYLine2D.LineDisplayObject)r).setLineStroke(lineStroke);	
			((XYLine2D.LineDisplayObject)r).setDashedStrokeFlag(dashedFlag);
		}
		if (r instanceof PolyLine2D.PolyLine2DDisplayObject) {
			((PolyLine2D.PolyLine2DDisplayObject)r).setStrokeFlag(true);	
			((PolyLine2D.PolyLine2DDisplayObject)r).setLineStroke(lineStroke);
			((PolyLine2D.PolyLine2DDisplayObject)r).setDashedStrokeFlag(dashedFlag);
		}	  		
	}		


		/**
		 * Returns null for any child that is not a text object.
		 */
		public String getStringValue(int i) {
			DisplayObject r = (DisplayObject)_displayObjects.get(i);
			if (r instanceof TextDisplay.TextDisplayObject) {
				return ((TextDisplay.TextDisplayObject) r).getName2();
			}
			return null;
		}

		/**
		 * Axis children are gathered first and removed in one removeAll, so the loop never sees
		 * indices shift under it.
		 */
		public void clearAxes() {
			int m = _displayObjects.size();
			Collection xxctr = new Vector();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof XYAxis.AxisDisplayObject) {
					xxctr.add(dobj);
				}
			}
			_displayObjects.removeAll(xxctr);
		}

		public void setXMarks() {
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof XYAxis.AxisDisplayObject) {
				}
			}
		}

		/**
		 * Passes the range to axis children only.
		 */
		public void setXRange(int xRange) {
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof XYAxis.AxisDisplayObject) {
					XYAxis.AxisDisplayObject ado = (XYAxis.AxisDisplayObject)dobj;
					ado.setXRange(xRange);
				}
			}
		}

		public void setYRange(int yRange) {
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof XYAxis.AxisDisplayObject) {
					XYAxis.AxisDisplayObject ado = (XYAxis.AxisDisplayObject)dobj;
					ado.setYRange(yRange);
				}
			}	
		}

		public void setYAxisXIntersection(double yAxisXIntersection) {
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof XYAxis.AxisDisplayObject) {
					XYAxis.AxisDisplayObject ado = (XYAxis.AxisDisplayObject)dobj;
					ado.setYAxisXIntersection(yAxisXIntersection);
				}
			}
		}

		public void setXAxisYIntersection(double xAxisYIntersection) {
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof XYAxis.AxisDisplayObject) {
					XYAxis.AxisDisplayObject ado = (XYAxis.AxisDisplayObject)dobj;
					ado.setXAxisYIntersection(xAxisYIntersection);
				}
			}
		}

		public void setXTicks(boolean xTickFlag) {
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof XYAxis.AxisDisplayObject) {
					XYAxis.AxisDisplayObject ado = (XYAxis.AxisDisplayObject)dobj;
					ado.setXTickFlag(xTickFlag);
				}
			}
		}

		public void setXLines(boolean xLinesFlag) {
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof XYAxis.AxisDisplayObject) {
					XYAxis.AxisDisplayObject ado = (XYAxis.AxisDisplayObject)dobj;
					ado.setXLinesFlag(xLinesFlag);
				}
			}
		}

		public void setYLines(boolean yLinesFlag) {
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof XYAxis.AxisDisplayObject) {
					XYAxis.AxisDisplayObject ado = (XYAxis.AxisDisplayObject)dobj;
					ado.setYLinesFlag(yLinesFlag);
				}
			}
		}

		public void setYTicks(boolean yTickFlag) {
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof XYAxis.AxisDisplayObject) {
					XYAxis.AxisDisplayObject ado = (XYAxis.AxisDisplayObject)dobj;
					ado.setYTickFlag(yTickFlag);
				}
			}
		}

		public void setYMarks() {
			int m = _displayObjects.size();
			for (int i=0; i<m;++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof XYAxis.AxisDisplayObject) {
				}
			}
		}

		/**
		 * Negative indices are ignored. An index at or past the size makes Vector.remove throw.
		 */
		public void deleteDisplayObject (int index) {
			if (index < 0) return;
			_displayObjects.remove(index);
		}
        
		// Writes the points of each line and polyline as side-by-side CSV columns
		public void saveAsCsv (String filename){
			// j is the column index. It advances only for lines and polylines, so it ends equal to
			// getCountLineObjects and fills _fileVector exactly.
			int j = 0 ;
			int m = _displayObjects.size() ;
			int l = getCountLineObjects();
			_fileVector = new Vector[l] ;
			try {
				for ( int i = 0 ; i < m; ++i) {
					DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
					if (dobj instanceof PolyLine2D.PolyLine2DDisplayObject) {
						Point2D.Float []xy = ((PolyLine2D.PolyLine2DDisplayObject)dobj).getShapePoints();
						_fileVector[j] = new Vector() ;					
						// Each column is two CSV cells wide: a type label row, an "X , Y" header
						// row, then one row per point.
						_fileVector[j].add(new String ("POLYLINE,,")) ;
						_fileVector[j].add( new String ("X , Y,")) ;
						for (int k = 0 ; k < xy.length; ++k) {
							_fileVector[j].add(new String (""+xy[k].x+" ,"+xy[k].y+","));					
						}
						j++ ;
					}
					else if (dobj instanceof XYLine2D.LineDisplayObject) {
						XYLine2D.LineDisplayObject de = (XYLine2D.LineDisplayObject)dobj;
						_fileVector[j] = new Vector() ;
						_fileVector[j].add(new String ("LINE,,")) ;
						_fileVector[j].add(new String ("X , Y,")) ;
						_fileVector[j].add(new String(""+de.getStartPoint().x+" , "+de.getStartPoint().y+",")) ;
						_fileVector[j].add(new String(""+de.getEndPoint().x+" , "+de.getEndPoint().y+",")) ;
						j++ ;

					}
				}
				// Rows are written by taking the i-th cell of each column in turn; a column with
				// no cell at that row is padded with ", ,". For example, a line followed by a
				// three-point polyline gives columns of 4 and 5 cells, so 5 rows are written, and
				// the last row is ", ," followed by the polyline's third point.
				PrintWriter pw = new PrintWriter(new FileWriter(filename)) ;
				int length = getMaxValue(_fileVector) ;
				for (int i = 0 ; i < length; ++i) {
					for (int j1 = 0 ; j1 < _fileVector.length; ++j1) {
						if (i < _fileVector[j1].size()) {
							pw.print((String)_fileVector[j1].get(i)) ;
						}
						else {
							pw.print(new String(", ,")) ;
						}
					}
					pw.println(); // To go to next line
				}
				pw.close();
			}
			catch (Exception e) {
				// Any failure, including I/O errors, is rethrown unchecked with the original as
				// its cause.
				throw new RuntimeException(e);
			}
		}

		/**
		 * Counts the children that saveAsCsv turns into columns, so the array it sizes matches the
		 * loop exactly.
		 */
		public int getCountLineObjects() {
			int count = 0 ;
			int m = _displayObjects.size() ;
			for ( int i=0  ; i < m ; ++i) {
				DisplayObject dobj = (DisplayObject)_displayObjects.get(i);
				if (dobj instanceof PolyLine2D.PolyLine2DDisplayObject) count ++ ;
				if (dobj instanceof XYLine2D.LineDisplayObject) count ++ ;				
			}
			return count ;
		}

		/**
		 * Returns the longest column's cell count, or 0 for an empty array so that no rows are
		 * written. It also prints the column count to standard output.
		 */
		public int getMaxValue(Vector [] v) {
			int j1 = 0 ;
			System.out.println(" l = "+v.length) ;
			for ( int i = 0 ; i < v.length; ++i) {
				if (v[i].size() > j1 ) j1 = v[i].size();
			}
			return j1 ;
		}
	}
}
