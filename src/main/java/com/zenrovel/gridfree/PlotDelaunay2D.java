package com.zenrovel.gridfree;

import com.zenrovel.plot2d.PaintImplementer;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.PointOutsideBoundingTriangleException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.util.BitSet;

import javax.swing.JTextField;

/**
 * This class implements methods to allow the painting of a <code>ConformingDelaunay2D</code>
 * grid on the screen.
 * 
 */
public final class PlotDelaunay2D implements PaintImplementer{
	/**
	 * Sentinel bounds, so the first real coordinate always replaces them in updateBounds2.
	 */
	private double _minX2 = 1.0e100;
	private double _maxX2 = -1.0e100;
	private double _minY2 = 1.0e100;
	private double _maxY2 = -1.0e100;
	private Component _c;
	private AffineTransform _af, _afZoom, _afTranslate, _afView;
    private JTextField _status;
	public boolean _axisIndependent = false;
    public boolean _showSegments = true;
	public boolean _showNodes = true;
	public boolean _showNonLeafTriangles = false;
	public boolean _showText = false;
	public boolean _showVoronoi = true;
	private double [] _xMouse = new double[2];
	private double _coords[];
	private Triangle _polys[];
	private Ellipse2D.Float _points[];
	private Line2D.Float _voronoiEdges[];
	private Shape _voronoiShapes[];
	private ConformingDelaunay2D _d;
	private OutputDelaunay2D _o;
    private double [] _dwrk0;
	private double _lengthScale, _lengthScaleT;
	private BitSet _voronoiEdgeFlag;

/**
 * Constructor that takes a <code>ConformingDelaunay2D</code> grid as an argument.
 *
 */
	public PlotDelaunay2D(ConformingDelaunay2D d){
		super();
		_d = d;
		_dwrk0    = new double[6];
		_afZoom    = new AffineTransform();
		_afTranslate   = new AffineTransform();
		_af          = new AffineTransform();
		_afView      = new AffineTransform();
	}

/**
 * Clears all cached coordinates and nodes.
 */
	public void clear(){
		_coords        = null;
		if (null != _polys){
			for (int i=0; i<_polys.length; i++){
				_polys[i] = null;
			}
		}
		_polys       = null;
		if (null != _points){
			for (int i=0; i<_points.length; i++){
				_points[i] = null;
			}
		}
		_points      = null;
		if (null != _voronoiShapes){
			for (int i=0; i<_voronoiShapes.length; i++){
				_voronoiShapes[i] = null;
			}
		}
		_voronoiShapes = null;
		if (null != _voronoiEdges){
			for (int i=0; i<_voronoiEdges.length; i++){
				_voronoiEdges[i] = null;
			}
		}
		_voronoiEdges = null;
        if (null != _status){
            _status.setText("Cleared");
        }
	}

/**
 * A <code>JTextField</code> can be assigned to this method as a status bar to display the
 * coordinates of the mouse.
 */
	public void setStatusField(JTextField field){
        _status = field;
	}

/**
 * This method is the mouse listener that waits until a click to insert a point on the screen
 * while making sure that it is inside the domain.
 */
	public void mouseClicked(Component c, MouseEvent e){
		_xMouse[0] = e.getX();
		_xMouse[1] = e.getY();
		if (null != _af){
			try{
				// Converts pixel coordinates to data coordinates in place.
				_af.inverseTransform(_xMouse, 0, _xMouse, 0, 1);
				if (_d.isPointInsideDomain(_xMouse[0], _xMouse[1])){
					_d.AddConformingNode(_xMouse[0], _xMouse[1], 0, 0, 0);
				}
				// Shapes are rebuilt even when the click was outside the domain and no node was
				// added.
				redoShapes();
			}
			catch (NoninvertibleTransformException xTransform){
				xTransform.printStackTrace();
			}
            catch (com.zenrovel.utils.PointOutsideBoundingTriangleException e1){
                // simply ignore these
            }
            catch (AcrException e1){
                e1.printStackTrace();
            }
            ;
		}
		    
	}

/**
 * This listener reacts to resize events and repaints the surface.
 */
    public void componentResized(Component c, ComponentEvent e){
        repaint();
    }

/**
 * This method responds when the mouse enters the surface, but does not do anything in this
 * listener.
 */
	public void mouseEntered(Component c, MouseEvent e){

	}

/**
 * This method responds when the mouse is released, but does not do anything.
 */
	public void mouseReleased(Component c, MouseEvent e){

	}

/**
 * This method recalculates of the <code>AffineTransform</code> that is the product of
 * the zoom and translate transforms.
 */
	private void recalculateAf(){
		// A point is mapped by _afView first, then _afTranslate, then _afZoom. Zoom therefore
		// scales about the output origin, and translate offsets are in _afView output units.
		if (null == _af){
			return;
		}
		_af.setToIdentity();
		_af.concatenate(_afZoom);
		_af.concatenate(_afTranslate);
		_af.concatenate(_afView);
	}

/**
 * This method sets up or changes the transform of various drawings of either the
 * problem boundaries, the nodes, or the triangles.
 * It scales the data to fit the given width and height of the component.
 */
	public void setupTransform(Component c, int width, int height, AffineTransform transform){
		_c = c;
		if (null == _af){
			_af = new AffineTransform();
		}
		_afView.setToIdentity();
		// The transform passed in is applied last within _afView, after the scale and translate
		// added below.
		_afView.preConcatenate(transform);

		updateBounds();
		double deltaX = _maxX2 - _minX2;
		double deltaY = _maxY2 - _minY2;
		// Pads the bounds by 1% on each side. For example, x in 0..100 becomes -1..101.
		double minX = _minX2 - .01*deltaX;
		double minY = _minY2 - .01*deltaY;
		double maxX = _maxX2 + .01*deltaX;
		double maxY = _maxY2 + .01*deltaY;
		_lengthScale = Math.sqrt(deltaX*deltaX + deltaY*deltaY);
		if (_axisIndependent){
			// The 1.0e-100 floor avoids division by zero when every node shares one coordinate.
			double sx = width  / Math.max(Math.abs(maxX - minX), 1.0e-100);
			double sy = height / Math.max(Math.abs(maxY - minY), 1.0e-100);
			_afView.scale(sx, sy);
			// Aspect ratio is not kept here, so the larger of the two scales sets the transformed
			// length.
			_lengthScaleT = _lengthScale * Math.max(sx, sy);
		}
		else{
			// The smaller window side is never taken below 256 pixels. One scale for both axes
			// keeps circles round.
			int min = Math.max(Math.min(width, height), 256);
			double sxy = min / Math.max(Math.abs(maxX - minX), 1.0e-100);
			double syx = min/ Math.max(Math.abs(maxY - minY), 1.0e-100);
			sxy = Math.min(sxy, syx);
			sxy = Math.max(1.0e-100, sxy);
			_afView.scale(sxy, sxy);
			_lengthScaleT = _lengthScale * sxy;
		}
		// Added after the scale, so it acts in data units and moves the padded minimum corner to
		// the origin.
		_afView.translate(-minX, -minY);
		recalculateAf();
		redoShapes();
	}

    public void updateBounds2(){
        _minY2 = _minX2 = 1.0e100;
        _maxY2 = _maxX2 = -1.0e100;
        doubleVector x = _d.getNodesVectorX();
        doubleVector y = _d.getNodesVectorY();
        double xx,yy;
        // Nodes 0 to 2 are skipped and never count toward the bounds.
        for (int i=3; i<x.size(); i++){
			xx = x.get(i);
			yy = y.get(i);
			_minX2 = Math.min(_minX2, xx);
			_minY2 = Math.min(_minY2, yy);
			_maxX2 = Math.max(_maxX2, xx);
			_maxY2 = Math.max(_maxY2, yy);
        }
    }
    public void updateBounds(){
        _minX2 = _d.getMinX();
        _minY2 = _d.getMinY();
        _maxX2 = _d.getMaxX();
        _maxY2 = _d.getMaxY();

    }

	public void keyPressed(Component c, KeyEvent e){
	}
	public void keyReleased(Component c, KeyEvent e){
	}
	public void mouseDragged(Component c, MouseEvent e){
	}
	public void keyTyped(Component c, KeyEvent e){
	}
	public void mouseExited(Component c, MouseEvent e){
	}
	public void componentHidden(Component c, ComponentEvent e){
	}
	public void mousePressed(Component c, MouseEvent e){
	}

/**
 * This method is the mouse listener that waits until the mouse is moved to display
 * the coordinates of it on the screen.
 */
	public void mouseMoved(Component c, MouseEvent e){
		_xMouse[0] = e.getX();
		_xMouse[1] = e.getY();
		if (null != _af){
			try{
				// If inversion fails, or _af is null, the status shows raw pixel coordinates.
				_af.inverseTransform(_xMouse, 0, _xMouse, 0, 1);
			}
			catch (NoninvertibleTransformException xTransform){
				xTransform.printStackTrace();
			}
		}
		String s = "Mouse at: X = " + _xMouse[0] + " Y = " + _xMouse[1];
        if (null != _status){
		    _status.setText(s);
        }
        else{
            AcrSystem.out.println(s);
        }
	}
	public void componentMoved(Component c, ComponentEvent e){
	}
	public void removeComponent(Component c){
		_c  = null;
		// A null _af makes redoShapes return early and stops mouse-to-data mapping.
		_af = null;
	}
	public void componentShown(Component c, ComponentEvent e){
	}

/**
 * This paint method draws the segments, points and triangles representing the data. 
 */
	public void paint(Component c, Graphics2D g, AffineTransform af){
		// Non-leaf triangles are drawn first, so the leaf mesh drawn below lands on top.
		if (null != _polys && _showNonLeafTriangles){
			g.setColor(Color.blue);
			for (int i=0; i< _polys.length; i++){
				if (!_d.IsLeafTriangle(i)){
					g.draw(_polys[i]);
				}
			}
		}
        if (_showSegments){
			g.setColor(Color.magenta);
        }
		if (null != _polys){
			for (int i=0; i< _polys.length; i++){
				// Only leaf triangles that pass all four domain and size tests are part of the
				// visible mesh.
				if (_d.IsLeafTriangle(i) && !_d.isDeletableTriangle(i) &&
					_d.isTriangleCentroidInsideDomain(i) && _d.isTriangleAreaGreaterThanMin(i)){
					g.setColor(Color.black);
					if (_showText){
						// Labels are 1-based.
						g.drawString("" + (i+1), _polys[i].getCentroidX(), _polys[i].getCentroidY());
					}
					g.draw(_polys[i]);
				}
			}
		}
		if (_showNodes && null != _points){
			g.setColor(Color.red);
			for (int i=0; i<_points.length; i++){
				g.fill(_points[i]);
			}
		}
		if (_showVoronoi && null != _voronoiShapes){
			g.setColor(Color.blue);
			// Closed Voronoi edges are drawn in blue. Open ones follow in green, in a second pass,
			// so green wins where they overlap.
			for (int i=0; i<_voronoiShapes.length; i++){
				if (_voronoiEdgeFlag.get(i)){
					g.draw(_voronoiShapes[i]);
				}
			}
			g.setColor(Color.green);
			for (int i=0; i<_voronoiShapes.length; i++){
				if (!_voronoiEdgeFlag.get(i)){
					g.draw(_voronoiShapes[i]);
				}
			}
		}
	}

/**
 * This method caches information from the data structure that can be drawn using Java2D classes.
 * This method needs to be called for a change in transform or upon a change in the location of
 * nodes, adding or deleting points, etc, so that the GUI display will accurately reflect the state
 * of the data structure with a call to <code>repaint()</code>.
 */
	public void redoShapes(){
        // Nothing can be mapped to pixels without a transform.
        if (null == _af){
            return;
        }
		doubleVector x, y;
		intVector    i1, i2, i3;
		x = _d.getNodesVectorX();
		y = _d.getNodesVectorY();
		i1 = _d.getTriangleNodesVector0();
		i2 = _d.getTriangleNodesVector1();
		i3 = _d.getTriangleNodesVector2();
		int nNodes = x.size();
		// The buffer only grows. Entries past 2*nNodes are left untouched.
		if (null == _coords || _coords.length < 2*nNodes){
			_coords = new double[2*nNodes];
		}

		for (int i=0; i<nNodes; i++){
			int i2d = 2*i;
			_coords[i2d]   = x.get(i);
			_coords[i2d+1] = y.get(i);
		}
		// One batch call maps all nodes, stored as x,y pairs, to pixels.
		_af.transform(_coords, 0, _coords, 0, nNodes);
		int nTriangles = i1.size();
		// Triangle objects are reused. They are reallocated only when the count outgrows the
		// array.
		if (null == _polys || _polys.length < nTriangles){
			_polys = new Triangle[nTriangles];
			for (int i=0; i<nTriangles; i++){
				_polys[i] = new Triangle();
			}
		}
		for (int i=0; i<nTriangles; i++){
			int itri0 = i1.get(i);
			int itri1 = i2.get(i);
			int itri2 = i3.get(i);
			// Pixel positions are truncated to int, as Polygon requires.
			int xx = (int)_coords[2*itri0];
			int xy = (int)_coords[2*itri0 + 1];
			_polys[i].setPoint(0, xx, xy);
			xx = (int)_coords[2*itri1];
			xy = (int)_coords[2*itri1 + 1];
			_polys[i].setPoint(1, xx, xy);
			xx = (int)_coords[2*itri2];
			xy = (int)_coords[2*itri2 + 1];
			_polys[i].setPoint(2, xx, xy);
		}
		if (null == _points || _points.length < _coords.length/2){
			_points = new Ellipse2D.Float[_coords.length/2];
		}

		for (int i=0; i<_points.length; i++){
			int i2i = i*2;
			_points[i] = new Ellipse2D.Float();
			// Each dot is a 4 by 4 pixel circle centred on its node, hence the -2 offset.
			_points[i].setFrame(_coords[i2i]-2, _coords[i2i+1]-2, 4.0, 4.0);
		}
		try{
			if (null != _o){
				// The previous output is released before a new one is built.
				_o.nullify();
				_o = null;
			}
			_o = OutputDelaunay2D.makeTriangulation(_d);
            if (_o != null){
				// The Voronoi arrays only grow. The flag bit for each edge is rewritten below on
				// every pass.
				int n = _o._voronoiEdge0.length;
				if (null == _voronoiEdges || _voronoiEdges.length < n){
					_voronoiEdgeFlag = new BitSet(n);
					_voronoiEdges    = new Line2D.Float[n];
					_voronoiShapes   = new Shape[n];
					for (int i=0; i<n; i++){
						_voronoiEdges[i] = new Line2D.Float();
					}
				}
				for  (int i=0; i<n; i++){
					int k1 = _o._voronoiEdge0[i];
					int k2 = _o._voronoiEdge1[i];
					double x1, y1, x2, y2;
					// a negative end index marks an open edge, drawn along its slope
					if (k2 < 0){
						x1 = _o._voronoiNodeX[k1];
						y1 = _o._voronoiNodeY[k1];
						// An open edge becomes a stub of 0.1 times the domain diagonal along its
						// slope. For example, a 30 by 40 domain gives a diagonal of 50, so the
						// stub is 5 times the slope vector.
						x2 = x1 + 0.1 * _lengthScale * _o._voronoiEdgeSlopeX[i];
						y2 = y1 + 0.1 * _lengthScale * _o._voronoiEdgeSlopeY[i];
						_voronoiEdgeFlag.clear(i);
					}
					else if (k1 < 0){
						x2 = _o._voronoiNodeX[k2];
						y2 = _o._voronoiNodeY[k2];
						x1 = x2 + 0.1 * _lengthScale * _o._voronoiEdgeSlopeX[i];
						y1 = y2 + 0.1 * _lengthScale * _o._voronoiEdgeSlopeY[i];
						_voronoiEdgeFlag.clear(i);
					}
					else{
						x1 = _o._voronoiNodeX[k1];
						y1 = _o._voronoiNodeY[k1];
						x2 = _o._voronoiNodeX[k2];
						y2 = _o._voronoiNodeY[k2];
						_voronoiEdgeFlag.set(i);
					}
					_voronoiEdges[i].setLine(x1, y1, x2, y2);
					// Edges are built in data units and only then mapped, so they follow zoom and
					// pan like the mesh.
					_voronoiShapes[i] = _af.createTransformedShape(_voronoiEdges[i]);
				}
            }
		}
		catch (AcrErrorException e){
		    // Shapes from the previous pass are kept, and the mesh is still repainted.
		    if (null != _status){
		        _status.setText("Error making output.");
		    }
		}

		repaint();
	}

/**
 * This method stores the component to be repainted.
 */
    public void addComponent(Component c){
        _c = c;
    }

/**
 * This method calls <code>repaint()</code> on the component.
 */
    public void repaint(){
        // Needs a component from addComponent or setupTransform first.
        _c.repaint();
    }

/**
 * This method sets the <code>AffineTransform</code>'s <code>_afZoom</code> and <code>_afTranslate</code>
 * to the identity matrix.
 * 
 */
    public void resetZoomAndTranslate(){
        _afZoom.setToIdentity();
        _afTranslate.setToIdentity();
        recalculateAf();
        redoShapes();
    }

/**
 * This method sets the <code>AffineTransform</code>'s <code>_afZoom</code> to zoom and
 * scale it by factor times its current state. 
 */
    public void zoom(double factor){
        // Compounds with earlier zooms. Two calls with 2 give a 4x scale.
        _afZoom.scale(factor, factor);
        recalculateAf();
        redoShapes();
    }

/**
 * This method sets the <code>AffineTransform</code>'s <code>_afTranslate</code> to move by
 * tx and ty. 
 */
    public void translate(double tX, double tY){
        // Offsets accumulate across calls until resetZoomAndTranslate.
        _afTranslate.translate(tX, tY);
        recalculateAf();
        redoShapes();
    }

}
