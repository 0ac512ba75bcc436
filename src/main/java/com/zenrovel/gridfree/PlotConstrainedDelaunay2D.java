/*
 * Turns the nodes, triangles, constraint segments and polygons of a ConstrainedDelaunay2D and its
 * OutputDelaunay2D into Java2D shapes in pixel coordinates, and paints them with mouse panning and
 * zooming. Model points pass through three chained transforms: the first fits the model bounds
 * into a unit circle, the second holds the accumulated pan, zoom and spin, and the third maps
 * display units to component pixels. Each change to bounds, view or component size recomposes the
 * chain in recalculateAf and then rebuilds every shape in redoShapes, so paint only draws shapes
 * that are already in pixels. Shapes are built only after setOutputDelaunay2D has been called and
 * a component has been attached, since redoShapes ends by repainting that component.
 */
package com.zenrovel.gridfree;

import com.zenrovel.dataset.DinuPolygon;
import com.zenrovel.plot2d.PaintImplementer;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.doubleVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;

import javax.swing.JTextField;

/** Plots the nodes, segments, triangles and polygons of a
 ConstrainedDelaunay2D and reacts to mouse panning and zooming. */

public class PlotConstrainedDelaunay2D implements PaintImplementer
{

    /**
     * When true, componentResized scales x and y to the full width and height separately instead
     * of using the smaller side for both.
     */
    public   boolean        _axisIndependent       = false;
    public   boolean        _showTriangleNumbers   = false;
    public   boolean        _showSegmentNumbers    = false;
    public   boolean        _showNodeNumbers       = false;
    public   boolean        _showPolygonNumbers    = false;
    public   boolean        _showSegments          = true;
    public   boolean        _showOriginalSegments  = false;
    public   boolean        _showNodes             = true;
    public   boolean        _showPolygons          = true;
    public   boolean        _showTriangles         = false;
  
    private  JTextField 	_status;
    /**
     * Full model-to-pixel transform, composed by recalculateAf; removeComponent sets it to null,
     * which makes redoShapes and recalculateAf do nothing until addComponent rebuilds it.
     */
    private  AffineTransform 	_af;
    /**
     * Scratch transform that many methods overwrite, so it never holds a value between calls.
     */
    private  AffineTransform 	_afTemp;
    private  AffineTransform 	_afDisplayToPixels;
    private  AffineTransform 	_afModelToNormalized;
    private  AffineTransform 	_afNormalizedToDisplay;
    private  Component 		_c;
    private  Font 		_font;
    private  ConstrainedDelaunay2D 		_d;
    private  OutputDelaunay2D 	_od;
    private  Triangle[] 	_polys;
    private  Line2D.Float[]	_segments, _originalSegments;
    private  Ellipse2D.Float[]  _points;
    /**
     * Node pixel coordinates interleaved as x0, y0, x1, y1, and so on; the array is reused while
     * it is large enough.
     */
    private  double[]           _coords;
    /**
     * Sentinel extremes, so that the first node compared replaces each of them.
     */
    private  double             _minX2   = 1.e100;
    private  double             _maxX2   = -1.e100;
    private  double             _minY2   = 1.e100;
    private  double             _maxY2   = -1.e100;

    public static final int B1 = 0x010;
    public static final int B2 = 0x008;
    public static final int B3 = 0x004;

    /**
     * Drag mode values chosen in mouseDragged: SH pans and CH zooms.
     */
    public static final int SH = 1;
    public static final int CH = 2;
    /**
     * Modifier bit that selects panning in mouseDragged, tested alongside the middle button.
     */
    public static final int AH = 8;

    /**
     * Previous drag point in display units; mouseDragged moves it forward after each step, so
     * every pan or zoom applies only the motion since the last event.
     */
    private double[]      _xt0a = new double[2];
    private double[]      _xt1a = new double[2];
    /**
     * Press point in display units, kept for the whole drag as the fixed centre of zooming.
     */
    private double[]      _xt1b = new double[2];
    private double[]      _xMouse = new double[2];
    private DinuPolygon[] _newPolygons;
    /**
     * Vertex buffers for drawPolygon, sized by setPolygons.
     */
    private int[]         _xPolygonPoints;
    private int[]         _yPolygonPoints;

    public PlotConstrainedDelaunay2D(ConstrainedDelaunay2D d)
    {
	_d = d;
	_af = new AffineTransform();
	_afDisplayToPixels = new AffineTransform();
	_afModelToNormalized = new AffineTransform();
	_afNormalizedToDisplay = new AffineTransform();
	_afTemp = new AffineTransform();
 	_font = new Font ("Monospaced", Font.BOLD, 12);
	// The repaint at the end of redoShapes is never reached here, because _od is still null and
	// redoShapes returns before using the unset component.
	updateBounds2();
    }

    public void clear()
    {
	if (null != _af) _af.setToIdentity();
	_afDisplayToPixels.setToIdentity();
	_afModelToNormalized.setToIdentity();
	_afNormalizedToDisplay.setToIdentity();
	_afTemp.setToIdentity();

	_coords = null;

	if(null!=_polys)
	for(int i=0; i<_polys.length; i++)
	{
	    _polys[i] = null;
	}
	_polys = null;

	if(null!=_points)
	for(int i=0; i<_points.length; i++)
	{
	    _points[i] = null;
	}
	_points = null;

	if(null!=_segments)
	for(int i=0; i<_segments.length; i++)
	{
	    _segments[i] = null;
	}
	_segments = null;
	_originalSegments = null;

	if(null!=_status) _status.setText("Cleared");
	_newPolygons = null;
	// Lets the output object release its own arrays before the reference is dropped.
	if(null!=_od) _od.nullify();
	_od = null;
    }

    /**
     * Copies the first len entries of polygons; len must not exceed the array length, and every
     * copied entry must be non-null because getTYPE is called on each one.
     */
    public void setPolygons(DinuPolygon[] polygons, int len)
    {
	_newPolygons = new DinuPolygon[len];
	int maxType=0;
	for(int i=0; i<len; i++)
        {
	    _newPolygons[i] = polygons[i];
	    maxType = Math.max(_newPolygons[i].getTYPE(), maxType);
        }
	// paint writes one entry per polygon index into these buffers, so no polygon may have more
	// than maxType+1 indices; with len 0 they hold one slot each.
	_xPolygonPoints = new int[maxType+1];
	_yPolygonPoints = new int[maxType+1];
    }

    /**
     * Only stores the reference; shapes appear after a later call to redoShapes, updateBounds or a
     * resize.
     */
    public void setOutputDelaunay2D(OutputDelaunay2D d)
    {
	_od = d;
    }

    public void setStatusField(JTextField t)
    {
	_status = t;
    }
    /** Attaches the component that is repainted after the shapes change. */

    public void addComponent( java.awt.Component c )
    {
	_c = c;
	// removeComponent dropped the transform; it is rebuilt from the parts that were kept.
	if (null == _af) { _af = new AffineTransform(); recalculateAf(); }
    }
    public void mouseClicked(Component c, MouseEvent evt)
    {
    }

    public void mouseEntered(Component c, MouseEvent evt)
    {
    }

    public void mouseExited(Component c, MouseEvent evt)
    {
    }

    /**
     * Stores the press point twice, once as the start of the drag and once as the zoom anchor,
     * both changed from pixels to display units.
     */
    public void mousePressed(Component c, MouseEvent evt)
    {
	_xt1b[0] = _xt0a[0] = evt.getX ();
	_xt1b[1] = _xt0a[1] = evt.getY ();
	try
	{
	    pixelToDisplay (_xt0a);
	    pixelToDisplay (_xt1b);
	}
	catch(NoninvertibleTransformException e)
	{
	    e.printStackTrace();
	}
    }
  
    public void mouseReleased(Component c, MouseEvent evt)
    {
    }

    public void keyPressed(Component c, KeyEvent evt)
    {
    }

    public void keyReleased(Component c, KeyEvent evt)
    {
    }

    public void keyTyped (Component c,  KeyEvent evt)
    {
    }

    public void setupTransform(Component c, int width, int height, AffineTransform af)
    {
    }

    /**
     * The current point is changed to display units before use, so pan distances and zoom factors
     * do not depend on window size; a drag with none of the tested modifiers only moves the
     * previous point forward.
     */
    public void mouseDragged(Component c, MouseEvent evt)
    {
	_xt1a[0] = evt.getX ();
	_xt1a[1] = evt.getY ();
	try
	{
	    pixelToDisplay (_xt1a);
	    int mode = 0;
	    int modifiers = evt.getModifiers ();
	    // shift or right button zooms, middle button pans
	    if ((modifiers & MouseEvent.SHIFT_MASK) > 0 ||
                (modifiers & MouseEvent.BUTTON3_MASK) > 0)
	      mode = CH;
	    else if ((modifiers & MouseEvent.BUTTON2_MASK) > 0 ||
		     (modifiers & AH )> 0)
	      mode = SH;
	    if (SH == mode)
	    {
		translate (_xt0a, _xt1a);
	    }
	    else
	    if (CH == mode)
	    {
		zoom (_xt0a, _xt1a, _xt1b);
	    }
	    // Moving the previous point forward makes each event incremental; without this, the total
	    // motion since the press would be applied again on every event.
	    _xt0a[0] = _xt1a[0];
	    _xt0a[1] = _xt1a[1];
	}
	catch(NoninvertibleTransformException e)
	{
	    e.printStackTrace();
	}
    }
 
    /**
     * Shows the cursor in model coordinates by inverting the full transform; when no component is
     * attached the raw pixel values are shown instead.
     */
    public void mouseMoved(Component c, MouseEvent evt)
    {
	_xMouse[0] = evt.getX();
	_xMouse[1] = evt.getY();
	if( null != _af ) {
	    try
	    {
		_af.inverseTransform (_xMouse, 0, _xMouse, 0, 1);
	    }
	    catch(NoninvertibleTransformException e)
	    {
		e.printStackTrace();
	    }
	}
	String retval = "Mouse at: X = "+_xMouse[0]+" Y = "+_xMouse[1];
	if(null!=_status) _status.setText(retval);
	else AcrSystem.out.println(retval);
    }

    public void componentShown (Component c,  ComponentEvent evt)
    {
    }

    public void componentHidden (Component c, ComponentEvent evt)
    {
    }

    public void componentMoved (Component c,  ComponentEvent evt)
    {
    }

    /**
     * Rebuilds only the pixel stage from the new size, then recomposes and rebuilds shapes; sizes
     * under 2 pixels leave the old pixel stage in place.
     */
    public void componentResized (Component c, ComponentEvent evt)
    {
	Dimension d = c.getSize();
	setupDisplayToPixelsTransform ((int)d.getWidth(), 
                                       (int)d.getHeight(),
				       _afDisplayToPixels,
				       _afTemp, _axisIndependent);
	recalculateAf();
	redoShapes();
    }

    /* Detaches the component and drops the transform. */

    public void removeComponent( java.awt.Component c )
    {
	// Dropping the transform stops redoShapes from calling repaint on the detached component.
	_c = null;
	_af = null;
    }

    /**
     * The af argument is not used because every shape already holds pixel coordinates. The order
     * of drawing puts nodes above triangles and polygons above everything else.
     */
    public void paint(Component c, Graphics2D g, AffineTransform af)
    {
	try
	{
	    g.setFont (_font);
	    if (_showSegments && null != _segments) 
	      {
		g.setColor (Color.magenta);
		for (int i = 0; i < _segments.length; i++)
		  {
		    g.draw (_segments[i]);
		    if (_showSegmentNumbers)
		      {
			double ax = _segments[i].getX1();
			double ay = _segments[i].getY1();
			double bx = _segments[i].getX2();
			double by = _segments[i].getY2();
			// Labels are 1-based and placed at the segment midpoint.
			g.drawString (""+(i+1), 
					(float)(0.5*(ax+bx)),
					(float)(0.5*(ay+by)));
		      }
		  }
	      }
	    if (_showOriginalSegments && null != _originalSegments)
	    {
		g.setColor (Color.green);
		for (int i = 0; i < _originalSegments.length; i++)
		  {
		    g.draw (_originalSegments[i]);
		    if (_showSegmentNumbers)
		      {
			double ax = _originalSegments[i].getX1();
			double ay = _originalSegments[i].getY1();
			double bx = _originalSegments[i].getX2();
			double by = _originalSegments[i].getY2();
			g.drawString (""+(i+1), 
					(float)(0.5*(ax+bx)), 
					(float)(0.5*(ay+by)));
		      }
		  }
	      }
	    if (null != _polys && _showTriangles)
	    {
	      g.setColor (Color.black);
	      for (int i = 0; i < _polys.length; i++) {
		if (_showTriangleNumbers)
		g.drawString (""+(i+1), 
				_polys[i].getCentroidX(), 
				_polys[i].getCentroidY());
		g.draw (_polys[i]);
	      }
	    }
	    if (_showNodes && null != _points) {
	      g.setColor (Color.red);
	      for (int i = 0; i < _points.length; i++) {
		g.fill (_points[i]);
		// Node numbers are drawn at the node's truncated pixel position, which is the centre of
		// its 4-pixel dot.
		int i2  =   2*i;
		int ax  = (int) _coords[i2];
		int ay  = (int) _coords[i2 + 1];
		if (_showNodeNumbers)
		    g.drawString (""+(i+1), ax, ay);
	      }
	    }

	    if (_showPolygons && null != _newPolygons && _newPolygons.length > 0)
	    {
		g.setColor (Color.orange);
		for (int i = 0; i < _newPolygons.length; i++)
		  {
		    // Polygons with a negative getTYPE are skipped, and their numbers are left out of the
		    // labels.
		    if (_newPolygons[i].getTYPE() >= 0)
		      {
			int[] indices = _newPolygons[i].getIndices();
			int flag1 = _newPolygons[i].getFlag1();
			int flag2 = _newPolygons[i].getFlag2();
			double mx=0.0;
			double my=0.0;
			for (int j = 0; j < indices.length; j++)
			  {
			    int j2 = 2*indices[j];
			    _xPolygonPoints[j] = (int) _coords[j2];
			    _yPolygonPoints[j] = (int) _coords[j2+1];
			    mx += _coords[j2];
			    my += _coords[j2+1];
			  }
			mx /= indices.length;
			my /= indices.length;
			// Orange marks polygons whose two flags are both non-negative; all other polygons are
			// blue.
			if (flag1 > -1 && flag2 > -1)
			  g.setColor (Color.orange);
			else
			  g.setColor (Color.blue);
			g.drawPolygon(_xPolygonPoints,
				      _yPolygonPoints,
				      indices.length);
			if (_showPolygonNumbers)
			  {
			    g.drawString (""+(i+1), 
					    (int) mx,
					    (int) my);
			  }
		      }
		  }
	      }
	}
	catch(Throwable t)
	{
	    // Any failure ends the drawing of the current frame; the next paint starts over.
	    t.printStackTrace();
	} 
    }

    /**
     * Each preConcatenate applies its transform after the ones already in place, so points go from
     * model to normalized, then to display, then to pixels.
     */
    private void recalculateAf()
    { 
	if (null == _af) return;
	_af.setToIdentity();
	_af.preConcatenate (_afModelToNormalized);
	_af.preConcatenate (_afNormalizedToDisplay);
	_af.preConcatenate (_afDisplayToPixels);
    }
    /** Computes the model bounds from the node vectors, skipping the
	first three nodes, and updates the model transform. */
    public void updateBounds2()
    {
      // With no node beyond the third, the extremes keep their sentinel values.
      _minY2 = 1.e100;
      _minX2 = 1.e100;
      _maxY2 = -1.e100;
      _maxX2 = -1.e100;
      doubleVector nodesX = _d.getNodesVectorX();
      doubleVector nodesY = _d.getNodesVectorY();

      // The loop starts at index 3, which matches the offset of three that redoShapes subtracts
      // from segment node indices.
      for (int i = 3; i < nodesX.size(); i++) {
	double x = nodesX.get(i);
	double y = nodesY.get(i);
	_minX2 = Math.min(_minX2, x);
	_minY2 = Math.min(_minY2, y);
	_maxX2 = Math.max(_maxX2, x);
	_maxY2 = Math.max(_maxY2, y);
      }

       updateModelToNormalizedTransform();
    }
    /**
     * Takes the bounds from the triangulation itself instead of scanning the nodes.
     */
    public void updateBounds()
    {   
       _minX2 = _d.getMinX();
       _minY2 = _d.getMinY();
       _maxX2 = _d.getMaxX();
       _maxY2 = _d.getMaxY();
       updateModelToNormalizedTransform();
    }

    private void updateModelToNormalizedTransform ()
    {
	double width = _maxX2 - _minX2;
	double height = _maxY2 - _minY2;

	// Scaling by 2 over the diagonal puts every corner of the bounding box at distance 1 from the
	// centre. Example: x from 0 to 6 and y from 0 to 8 give span 10, centre (3,4) and scale 0.2,
	// so corner (6,8) goes to (0.6,0.8).
	double span = Math.sqrt (width * width + height * height);
	double cx = 0.5 * (_minX2 + _maxX2);
	double cy = 0.5 * (_minY2 + _maxY2);

	_afTemp.setToIdentity();
	_afModelToNormalized.setToIdentity();

	_afTemp.translate (-cx, -cy);
	_afModelToNormalized.preConcatenate (_afTemp);

	double sc = 2.0 / span;
	_afTemp.setToIdentity();
	_afTemp.scale (sc, sc);
	_afModelToNormalized.preConcatenate (_afTemp);

	recalculateAf();
	redoShapes();
    }

    public void repaint() 
    {
	_c.repaint();
    }

    /**
     * Clears only the pan, zoom and spin stage, so the fit to the model bounds and the window size
     * stays.
     */
    public void resetZoomAndTranslate ()
    {
	_afNormalizedToDisplay.setToIdentity();
	recalculateAf();
	redoShapes();
    }

    public void redoShapes()
    {
      int num;

      if (null == _af) return; // no transform
      // The transform must exist and the output must be set; both checks run before the component
      // is repainted at the end.
      if (null == _od) return; // degenerate model

      // set the node list
      num = _od._nodesX.length;
      if (null == _coords || _coords.length < 2*num)
	_coords = new double[2*num];
      for (int i = 0; i < num; i++) {
	int i2 = 2*i;
	_coords[i2 ]= _od._nodesX[i];
	_coords[i2 + 1] = _od._nodesY[i];
      }
      // Changes all num nodes from model to pixels in place in a single call.
      _af.transform (_coords, 0, _coords, 0, num);

      // set elements list
      num = _od._nodes0.length;
      // Triangle objects are reused when the existing array is already long enough.
      if (null == _polys || _polys.length < num) {
	_polys = new Triangle[num];
	for (int i = 0; i < num; i++)
	  _polys[i] = new Triangle();
      }
      
      for (int i = 0; i < num; i++) {
	int n0 = _od._nodes0[i];
	int n1 = _od._nodes1[i];
	int n2 = _od._nodes2[i];

	int ax = (int) (_coords[2*n0    ]);
	int ay = (int) (_coords[2*n0 + 1]);
	_polys[i].setPoint (0, ax, ay);
	
	ax = (int) (_coords[2*n1    ]);
	ay = (int) (_coords[2*n1 + 1]);
	_polys[i].setPoint (1, ax, ay);
	
	ax = (int) (_coords[2*n2    ]);
	ay = (int) (_coords[2*n2 + 1]);
	_polys[i].setPoint (2, ax, ay);
      }

      // A new ellipse is made for each slot on every rebuild; each is a 4-by-4 box centred on the
      // node's pixel position.
      if (null == _points || _points.length < _coords.length/2)
	_points = new Ellipse2D.Float[_coords.length/2];
      for (int i = 0; i < _points.length; i++) {
	int i2 = 2*i;
	_points[i] = new Ellipse2D.Float();
	_points[i].setFrame (_coords[i2] - 2,
                             _coords[i2 + 1] - 2, 4, 4);
      }

      if (null == _segments  ||
	  _segments.length < _d.getSegments0().size()) {
	_segments = new Line2D.Float[_d.getSegments0().size()];
	for (int i = 0; i < _segments.length; i++) 
	    _segments[i] = new Line2D.Float();
      }
      
      // segment node indices count the three leading nodes, the output does not
      for (int i = 0; i < _d.getSegments0().size(); i++) {
	int n1 = _d.getSegments0().get(i) - 3;
	int n2 = _d.getSegments1().get(i) - 3;

	int ax = (int) (_coords[2*n1    ]);
	int ay = (int) (_coords[2*n1 + 1]);

	int bx = (int) (_coords[2*n2    ]);
	int by = (int) (_coords[2*n2 + 1]);

	_segments[i].setLine (ax, ay, bx, by);
      }
      
      // Original segment indices are used directly, without the offset of three that the segments
      // above use.
      if (null != _d._originalSegments0) {
	if (null == _originalSegments ||
	    _originalSegments.length < _d._originalSegments0.length) {
	  _originalSegments = new Line2D.Float[_d._originalSegments0.length];
	  for (int i = 0; i < _originalSegments.length; i++) 
	    _originalSegments[i] = new Line2D.Float();
	}

	for (int i = 0; i < _d._originalSegments0.length; i++) {

	  int n1 = _d._originalSegments0[i];
	  int n2 = _d._originalSegments1[i];

	  int ax = (int) (_coords[2*n1    ]);
	  int ay = (int) (_coords[2*n1 + 1]);
	  
	  int bx = (int) (_coords[2*n2    ]);
	  int by = (int) (_coords[2*n2 + 1]);
	  
	  _originalSegments[i].setLine (ax, ay, bx, by);
	}
      }

      repaint();
    }

    /** AxisIndependent will scale the x and y axis separately and not
	uniformly. A sphere shape may turn into an ellipsoid.*/
    static public void setupDisplayToPixelsTransform ( int width, 
						int height, 
						AffineTransform af,
						AffineTransform afTemp,
                                                boolean axisIndependent)
    {
	// Sizes below 2 leave af unchanged. Example with 800 by 600 pixels and uniform scaling: d is
	// 600, so display (-1,-1) maps to pixel (0,600) and (1,1) maps to (600,0).
	if (2 > width || 2 > height) return;
	af.setToIdentity();
	afTemp.setToIdentity();
	afTemp.translate (1, 1);
	af.preConcatenate (afTemp);
	afTemp.setToIdentity();
	// Uniform scaling uses the smaller side, so the unit square becomes a d-by-d block anchored at
	// the bottom-left corner.
	double d = Math.min (width, height);
	double scx = 0.5 *(axisIndependent ? width : d);
	double scy = 0.5 *(axisIndependent ? height : d);
	afTemp.scale (scx, -scy);
	af.preConcatenate (afTemp);
	afTemp.setToIdentity();
	// The negative y scale together with this shift turns display y, which grows upward, into
	// pixel y, which grows downward.
	afTemp.translate (0, height);
	af.preConcatenate (afTemp);
    }

    /**
     * Converts one point in place from pixels to display units; it throws when the pixel stage
     * cannot be inverted.
     */
    public void pixelToDisplay (double x[])
	throws NoninvertibleTransformException
    {
	_afDisplayToPixels.inverseTransform (x, 0, x, 0, 1);
    }

    /**
     * Pans by the difference between two display points, so the content follows the cursor.
     */
    public void  translate (double c0[], double c1[])
    {
	double tx = c1[0] - c0[0];
	double ty = c1[1] - c0[1];
	_afTemp.setTransform (1, 0, 0, 1, tx, ty);
	_afNormalizedToDisplay.preConcatenate (_afTemp);
	recalculateAf();
	redoShapes();
    }

    /**
     * Pans by a distance given directly in display units.
     */
    public void translate(double tx, double ty)
    {
	_afTemp.setTransform (1, 0, 0, 1, tx, ty);
	_afNormalizedToDisplay.preConcatenate (_afTemp);
	recalculateAf();
	redoShapes();
    }

    public void zoom (double c0[], double c1[], double c2[])
    {
	// Because display y grows upward, dragging down makes the exponent positive and zooms in.
	// Example: dragging 0.5 display units down gives z = 4^0.5 = 2.
	double z = Math.pow (4.0, (c0[1] - c1[1]));
	double z1 = (1-z);
	// The offset (1-z)*c2 keeps the anchor fixed, since z*c2 + (1-z)*c2 equals c2.
	_afTemp.setTransform (z, 0, 0, z, z1*c2[0], z1*c2[1]);
	_afNormalizedToDisplay.preConcatenate (_afTemp);
	recalculateAf();
	redoShapes();
    }

    /**
     * Scales about the display origin, which is the centre of the fitted square in pixels.
     */
    public void zoom(double z)
    {
	_afTemp.setTransform (z, 0, 0, z, 0, 0);
	_afNormalizedToDisplay.preConcatenate (_afTemp);
	recalculateAf();
	redoShapes();
    }

    public void spin (double c0[], double c1[], double c2[])
    {
	// The angle is the change in polar angle of the two points measured about the display origin;
	// c2 is not used.
	double theta = (Math.atan2 (c1[1], c1[0]) - Math.atan2 (c0[1], c0[0]));
	double c = Math.cos (theta);
	double s = Math.sin (theta);
	// The arguments are m00, m10, m01 and m11, which form a counterclockwise rotation by theta
	// about the display origin.
	_afTemp.setTransform (c, s, -s, c, 0, 0);
	_afNormalizedToDisplay.preConcatenate (_afTemp);
	recalculateAf();
	redoShapes();
    }

} // end of class PlotConstrainedDelaunay2D
