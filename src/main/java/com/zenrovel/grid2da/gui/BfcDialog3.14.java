package com.zenrovel.grid2da.gui;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import java.awt.event.ComponentListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.NoninvertibleTransformException;
import java.beans.PropertyChangeListener;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog holding the drawing panel. _firstShape and _secondShape are the shapes used by
 * cut-with-selected-shape, with -1 meaning none chosen.
 */
public final class BfcDialog3 extends JDialog implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController { 

	private Grid2DController _g;

	private ShapeSelectionDialog _shapeSelectionDialog;
        
        /**
         * Shape index -1 means none, and any index above -1 is treated as a shape.
         */
        public int _firstShape = -1;
        public int _secondShape = -1;

	/**
	 * Mouse handling for the drawing panel. The coordinate arrays are reused on every event, and
	 * only _xt0a carries a value from one drag event to the next.
	 */
	public class DrawPanel extends JPanel implements MouseListener, MouseMotionListener, KeyListener, ComponentListener, TransformUpdater {

		// drawing mode: 0 geometry, 1 mesh topology, 2 grid/blocking, 3 2-d mesh
		private int _mode;

		/**
		 * _xt0a is the previous drag point and _xt1a the current one, both in display coordinates.
		 * _xt1b is only passed on to zoom and spin.
		 */
		private double [] _xt0a = new double[2];
		private double [] _xt1a = new double[2];
		private double [] _xt1b = new double[2];

		private Grid2D.GridDisplayObject _doGrid;
		private Mesh2D.Mesh2DDisplayObject _doMesh2D;

		private boolean _enableMouseDragTopologyControlPoint = true;
		private boolean _enableMouseDragGeometryKeyPoint = false;
		private boolean _enableMouseDragGridPoint = false;
		
		private int _selectedTopologyControlPoint = -1;
		private int _selectedGridPoint = -1;
		private int _selectedGeometryPoint = -1;

                
		private double [] _xt_tpo = new double[2];
		private double [] _xt_gpo = new double[2];
                private double [] _xt_geopo = new double[2];
		private double [] _xt_mpo = new double[2];

		// mouse mode clicking options for GEOMETRY/MESH2D/GRID2D
		private int _mouseClickMesh2dAction = 0;
		private int _mouseClickGrid2dAction = 0;

		private int _mouseClickGeometry2dAction = 0;


		//RUBBERBAND
		private boolean _rubberBand = false;
		/**
		 * Pixel box x0, y0, x1, y1 of the selection rubber band.
		 */
		private double [] _rubberBandBox = new double[4];
                private double [] _hitTestWorld = new double[4];
                
                private boolean _modeCutShapeWithLine = false;
                private double [] _cutShapesWithLine = new double[4];
                
                private boolean _modeCutShapeWithSelectedShape = false;                
                
                /**
                 * Selects the shape under a pixel point and mirrors the selection in the shape
                 * selection dialog. Any exception is printed and the selection may be left partly
                 * updated.
                 */
                private void selectShape2(double x, double y){
                    try {
                        
                        // convert x, y from pixel to world
                        _hitTestWorld[0] = x;
                        _hitTestWorld[1] = y;
                        _hitTestWorld[2] = x + 6;
                        _hitTestWorld[3] = y + 6;
                        pixelToWorld(_hitTestWorld, 2);
                        
                        // check if some shape is under the mouse pointer
                        int tmpShape = _doGrid.hitTest(x, y, 4, 4,  _hitTestWorld);
                        // While cutting with a selected shape, the shape picked earlier stays in
                        // _firstShape and this click only feeds _secondShape through cutShape.
                        if (!_modeCutShapeWithSelectedShape)
                            _firstShape = tmpShape;
                        // Called even on a miss, with index -1. Both the panel and the selection
                        // dialog receive the same index.
                        selectShape(tmpShape);
                        _shapeSelectionDialog.selectShapeExternally(tmpShape);
                        
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                } // _selectShape2
                      
                /**
                 * Shows the properties of the shape under a pixel point. Nothing is shown on a
                 * miss.
                 */
                private void showProperty(double x, double y){
                    try {
                        
                        // convert x, y from pixel to world
                        _hitTestWorld[0] = x;
                        _hitTestWorld[1] = y;
                        _hitTestWorld[2] = x+6;
                        _hitTestWorld[3] = y+6;
                        pixelToWorld(_hitTestWorld, 2);
                        
                        // check if some shape is under the mouse pointer
                        int tmpShape = _doGrid.hitTest(x, y, 4, 4,  _hitTestWorld);
                        if (!_modeCutShapeWithSelectedShape)
                            _firstShape = tmpShape;
                        if (-1 < tmpShape)
                            showShapeProperty(tmpShape);
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                } // _showProperty
                
                
                /**
                 * Takes the shape under the pixel point as the second shape and cuts when the
                 * first and second shapes are set and different.
                 */
                private void cutShape(double x, double y){
                    try {
                        // convert x, y from pixel to world
                        _hitTestWorld[0] = x;
                        _hitTestWorld[1] = y;
                        _hitTestWorld[2] = x+6;
                        _hitTestWorld[3] = y+6;
                        pixelToWorld(_hitTestWorld, 2);
                        
                        // check if some shape is under the mouse pointer
                        int tmpShape = _doGrid.hitTest(x, y, 4, 4,  _hitTestWorld);
                        // A miss keeps the previous _secondShape. A cut needs two different shapes
                        // that are both set.
                        if (-1 < tmpShape)
                            _secondShape = tmpShape;
                        
                        System.out.println("1st shape = " + _firstShape);
                        System.out.println("2nd shape = " + _secondShape);
                        if (-1 < _firstShape && -1 < _secondShape && _firstShape != _secondShape)
                            cutShapeWithSelectedShape();
                        
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                } // _cutShape
                

		// handles single and double clicks in the current drawing mode
		public void mouseClicked( MouseEvent e ) { try {

                        // While cutting with a line, clicks are ignored. Drags only move the
                        // line's end point.
                        if (_modeCutShapeWithLine) return;
                        
			double x = e.getX();
			double y = e.getY();

			// double click -- add spline point in geometry mode, then
			// select the shape under the cursor
			if (e.getClickCount() > 1){
                            
                            // AWT delivers a click with count 1 before this one, so the
                            // single-click branch below has already run for the same gesture.
                            if (0 == _mode){
                                System.out.println("Geometry mode");
                                try {
                                    pixelToWorld(_xt_mpo);
                                    if (2 == _mouseClickGeometry2dAction){ // create 2-d splines
                                        System.out.println("Spline2D draw mode");
					try {
                                            _g.addSpline2D(_xt_mpo[0], _xt_mpo[1] , false, true);
                                            updateDispay();
					}
					catch (Exception ex){ // no success adding spline.
                                            System.out.println("Error creating spline");
					}
                                    }
                                }
                                catch(Exception ex){

                                }
                            } // if 0 == _mode

                            // select on shape
                            selectShape2(x, y);
                            
                            int modifiers = e.getModifiers();
                            
                            // cut 
                            if (_modeCutShapeWithSelectedShape){
                                cutShape(x, y);
                            } // if

                                
                            // shift held: show the shape's properties
                            if ((modifiers & 1) > 0){
                                    showProperty(x, y);
                            } // if shift
                            
			} // if 1 < e.getClickCount()


			// single click
			else {
				if (3 == _mode){ // 2-d mesh mode

					// if rubber banding for selection, then do not perform
					// mouse ops for other click events.
					if (_rubberBand) return;

					// _xt_mpo is converted in place, so from here on it holds world coordinates,
					// while x and y stay in pixels for the hit test.
					_xt_mpo[0] = x;
					_xt_mpo[1] = y;
					pixelToWorld(_xt_mpo);

					// == CREATE MESH POINT
					if (1 == _mouseClickMesh2dAction){
						// if hit a geometry point, then dont create mesh VERTEX.
						int i = _doGrid.hitTest(x, y, 2.0, 2.0,  _xt_mpo);
						// Clicking on an existing point never creates a second vertex there.
						if (i > -1) return;
						try {
							_g.AddMesh2DVertex(_xt_mpo[0], _xt_mpo[1]);
                            updateDisplayAndPixelTransforms();
						}
						catch (Exception ex) { return; }
					} // if MESH CREATE


					// == BLOCK MESH CELL by pixel location
					else if (2 == _mouseClickMesh2dAction){
						// get triangle index containing point X
						int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						// A negative index means no triangle lies under the cursor, so nothing
						// changes.
						if (i < 0) return;

						// block triangle and repaint
						_g.BlockTriangleMesh2d(i);
						repaint();
					} // if (BLOCK MESH)


					// == UNBLOCK MESH CELL by pixel location
					else if (3 == _mouseClickMesh2dAction){

						// get triangle index containing point X
						int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						if (i < 0) return;

						// unblock triangle and repaint
						_g.UnblockTriangleMesh2d(i);
						repaint();
					} // if (UNBLOCK MESH)

					// == BLOCK AREA by neighbor painting
					else if (4 == _mouseClickMesh2dAction){
						_g.killCellsByNeighbourPaintingInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						repaint();
					} // if (BLOCK AREA)

					// == UNBLOCK AREA by neighbor painting
					else if (5 == _mouseClickMesh2dAction){
						_g.UnKillCellsByNeighbourPaintingInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						repaint();
					} // if (UNBLOCK AREA)


					// == COLOR MESH CELL by pixel location
					else if (6 == _mouseClickMesh2dAction){
						// get triangle index containing point X
						int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						if (i < 0) return;

						// colour triangle and repaint
						_g.ColourTriangleMesh2d(i);
						repaint();
					} // if MESH CELL


					// == UNCOLOR MESH CELL by pixel location
					else if (7 == _mouseClickMesh2dAction){
						// get triangle index containing point X
						int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						if (i < 0) return;

						// uncolour triangle and repaint
						_g.UnColourTriangleMesh2d(i);
						repaint();
					} // if MESH CELL

					// == COLOR AREA by neighbor painting
					else if (8 == _mouseClickMesh2dAction){
                        _g.ColourCellsByNeighbourPaintingInMesh2D(_xt_mpo[0], _xt_mpo[1], isRubberBandOn(), getRubberBandBoxWorld());
						repaint();
                    }

					// == UNCOLOR AREA by neighbor painting
					else if (9 == _mouseClickMesh2dAction){
		                _g.UnColourCellsByNeighbourPaintingInMesh2D(_xt_mpo[0], _xt_mpo[1], isRubberBandOn(), getRubberBandBoxWorld());
						repaint();
                    }

				} // if (MESH mode)


				//  2-d blocking mode
				else if (2 == _mode){

					// if rubber banding for selection, then do not perform
					// mouse ops for other click events.
					if (_rubberBand) return;

					_xt_mpo[0] = x;
					_xt_mpo[1] = y;
					pixelToWorld(_xt_mpo);

					// == CREATE GRID POINT
					if (1 == _mouseClickGrid2dAction){
						// if a point is hit, then return.
						int i = _doGrid.hitTest(x, y, 2.0, 2.0,  _xt_mpo);
						if (i > -1) return;

						try { updateDisplayAndPixelTransforms(); } catch (Exception ex) { return; }
					}


					// == BLOCK GRID CELL by pixel location
					else if (2 == _mouseClickGrid2dAction){
						int [] ji = new int[2];
						_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
						int j = ji[0];
						int i = ji[1];
						// 999999 in either index marks a point outside every cell. The click
						// handler skips the action here, while the drag handler returns and skips
						// the anchor update.
						if (999999 != j && 999999 != i){
							_g.blockCellGrid2D(j, i);
							repaint();
						}
					} // if (BLOCK GRID)


					// == UNBLOCK GRID CELL by pixel location
					else if (3 == _mouseClickGrid2dAction){
						int [] ji = new int[2];
						_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
						int j = ji[0];
						int i = ji[1];
						if (999999 != j && 999999 != i){
							_g.unblockCellGrid2D(j, i);
							repaint();
						}
					} // if (UNBLOCK GRID)


					// == BLOCK AREA by neighbor painting
					else if (4 == _mouseClickGrid2dAction){
						repaint();
					}

					// == UNBLOCK AREA by neighbor painting
					else if (5 == _mouseClickGrid2dAction){
						repaint();
					}


					// == COLOR CELL by pixel location
					else if (6 == _mouseClickGrid2dAction){
						int [] ji = new int[2];
						_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
						int j = ji[0];
						int i = ji[1];
						if (999999 != j && 999999 != i){
							_g.ColourCellGrid2d(j, i);
							repaint();
						}
					} // if (COLOUR GRID)


					// == UNCOLOR CELL by pixel location
					else if (7 == _mouseClickGrid2dAction){
						int [] ji = new int[2];
						_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
						int j = ji[0];
						int i = ji[1];
						if (999999 != j && 999999 != i){
							_g.UnColourCellGrid2d(j, i);
							repaint();
						}
					} // if (UNCOLOR GRID)


					// == COLOUR AREA by neighbor painting
					else if (8 == _mouseClickGrid2dAction){
						System.out.println("Neighbour painting...");
						_g.ColourCellsByNeighbourPaintingInGrid2D(_xt_mpo[0], _xt_mpo[1]);
						repaint();
					} // if COLOR AREA

					// == UNCOLOR AREA by neighbor painting
					else if (9 == _mouseClickGrid2dAction){
						_g.UnColourCellsByNeighbourPaintingInGrid2D(_xt_mpo[0], _xt_mpo[1]);
						repaint();
					} // if UNCOLOR AREA


					// == VIEW CELL
					else if (10 == _mouseClickGrid2dAction){
						int [] ji = new int[2];
						_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
						int j = ji[0];
						int i = ji[1];
						_g.viewGridIJ(j, i);
						repaint();
					}


				} // if (BLOCK mode)


				else if (0 == _mode){ // GEOMETRY mode

					_xt_mpo[0] = x;
					_xt_mpo[1] = y;
					pixelToWorld(_xt_mpo);


					if (2 == _mouseClickGeometry2dAction){
						// GEO Spline2D draw mode
						try {
							// The single click starts a spline at this point. Drags add further
							// points with the first-point flag false.
							_g.addSpline2D(_xt_mpo[0], _xt_mpo[1], true /* first point x,y */, false);
							updateDispay();
						}
						catch (Exception ex){ // no success adding spline.
							System.out.println("Error creating spline");
						}
					} // if create 2-d splines

				} // if GEOMETRY mode

			} // else single click

		} catch (Throwable t){ t.printStackTrace(); }}

		public void mouseEntered(MouseEvent e){}
		public void mouseExited(MouseEvent e){}

		public void mouseDragged(MouseEvent e){

			double x = e.getX();
			double y = e.getY();
                        
                        // Indices 2 and 3 hold the line's end point in pixels. No other drag
                        // handling runs in this mode.
                        if (_modeCutShapeWithLine){
                            _cutShapesWithLine[2] = x;
                            _cutShapesWithLine[3] = y;
                            repaint();
                            return;
                        }

			// _xt1a becomes the current drag point in display coordinates, while _xt_mpo keeps the
			// raw pixel point; each branch below converts _xt_mpo itself if it needs world
			// coordinates.
			_xt1a[0] = _xt_mpo[0] = x;
			_xt1a[1] = _xt_mpo[1] = y;
			// pixelToDisplay and pixelToWorld throw when the view transform has no inverse. The
			// whole drag step is then dropped.
			try {
			pixelToDisplay(_xt1a);


			int modifiers = e.getModifiers();

			// drag operation: 0 nothing, 1 move, 2 zoom, 3 rotate,
			// 4 move topology control point, 5 move grid point, 6 move geometry key point
			int opMouseDrag = 0;

			// Each of these needs a different _mode, so at most one applies. Any modifier tested
			// below then overrides it.
			if (_enableMouseDragGeometryKeyPoint && 0 == _mode) opMouseDrag = 6;

			if (_enableMouseDragGridPoint && 2 == _mode) opMouseDrag = 5;

			if (_enableMouseDragTopologyControlPoint && 1 == _mode) opMouseDrag = 4;


			// modifier masks: shift (1) or right button/meta (4) zooms,
			// middle button/alt (8) moves, ctrl (2) rotates
			if ( (modifiers & 1) > 0 | (modifiers & 4) > 0 ) opMouseDrag = 2;
			else if  ((modifiers & 8) > 0  | (modifiers & 8) > 0 ) opMouseDrag = 1;
			else if  ((modifiers & 2) > 0) opMouseDrag = 3;


			if (opMouseDrag == 1){
				_doGrid.translate(_xt0a, _xt1a);
				_doMesh2D.translate(_xt0a, _xt1a);
			} // MOVE

			else if (2 == opMouseDrag){
			        boolean meshZoom = _doMesh2D.checkZoom();
					boolean gridZoom = _doGrid.checkZoom();
				boolean zoomAxes = false;

					// If either object's checkZoom returns false, both get zoomAxes true, so mesh
					// and grid always zoom with the same flag.
					if (! meshZoom || ! gridZoom) zoomAxes = true;
					_doMesh2D.zoom( _xt0a, _xt1a, _xt1b, zoomAxes);
					_doGrid.zoom( _xt0a, _xt1a, _xt1b, zoomAxes);
			} // ZOOM

			else if (opMouseDrag == 3){
				_doGrid.spin( _xt0a, _xt1a, _xt1b);
				_doMesh2D.spin( _xt0a, _xt1a, _xt1b);
			} // SPIN

			else if (4 == opMouseDrag && _selectedTopologyControlPoint > -1){
					// Control and grid points are converted through _doGrid's display-to-world
					// transform from the display-space point, not from pixels.
					_xt_tpo[0] = _xt1a[0];
					_xt_tpo[1] = _xt1a[1];
					_doGrid.displayToWorld(_xt_tpo);
					moveTopologyControlPoint(_selectedTopologyControlPoint, _xt_tpo[0], _xt_tpo[1]);
			} // if MOVE MESH POINT



			else if (5 == opMouseDrag && _selectedGridPoint > -1){
					_xt_gpo[0] = _xt1a[0];
					_xt_gpo[1] = _xt1a[1];
					_doGrid.displayToWorld(_xt_gpo);
					moveGridPoint(_selectedGridPoint, _xt_gpo[0], _xt_gpo[1]);
			} // if MOVE GRID POINT


			else if (6 == opMouseDrag){
				_xt_geopo[0] = _xt1a[0];
				_xt_geopo[1] = _xt1a[1];
				_doGrid.displayToWorld(_xt_geopo);
				moveGeometryKeyPoint(_selectedGeometryPoint, _xt_geopo[0], _xt_geopo[1]);
			} // if MOVE GEO POINT


			// mouse drag on mesh mode
			else if (3 == _mode) {

				// if is Rubberbanding, do rubber banding, and
				// dont do other mouse events.
				if (_rubberBand){
					// _rubberBandBox holds pixels as x0, y0, x1, y1. The far corner is kept at
					// least one pixel right of and below the start, so the box never has zero or
					// negative size. For example, start (100, 50) dragged to (80, 60) gives corner
					// (101, 60). _xt_mpo is still in pixels in this branch.
					double x0 = _rubberBandBox[0];
					double y0 = _rubberBandBox[1];
					// expand x and y.
					x = Math.max(x0 + 1, _xt_mpo[0]);
					y = Math.max(y0 + 1, _xt_mpo[1]);
					_rubberBandBox[2] = x;
					_rubberBandBox[3] = y;
					repaint();
				} // if rubberbanding


				// == BLOCK MESH CELL by pixel location
				else if (2 == _mouseClickMesh2dAction){
					// Each mesh branch converts _xt_mpo from pixels only once it knows it needs
					// world coordinates.
					pixelToWorld(_xt_mpo);

					// get triangle index containing point X
					int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
					if (i < 0) return;

					// block triangle and repaint
					_g.BlockTriangleMesh2d(i);
					repaint();
				} // if (BLOCK MESH)


				// == UNBLOCK MESH CELL by pixel location
				else if (3 == _mouseClickMesh2dAction){
					pixelToWorld(_xt_mpo);

					// get triangle index containing point X
					int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
					if (i < 0) return;

					// unblock triangle and repaint
					_g.UnblockTriangleMesh2d(i);
					repaint();
				} // if (UNBLOCK MESH)


				// == COLOR MESH CELL by pixel location
				else if (6 == _mouseClickMesh2dAction){

					pixelToWorld(_xt_mpo);

					// get triangle index containing point X
					int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
					if (i < 0) return;  // no triangle found under cursor.

					// colour triangle and repaint
					_g.ColourTriangleMesh2d(i);
					repaint();
				} // if MESH CELL


				// == UNCOLOR MESH CELL by pixel location
				else if (7 == _mouseClickMesh2dAction){

					pixelToWorld(_xt_mpo);

					// get triangle index containing point X
					int i = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0], _xt_mpo[1]);
					if (i < 0) return;  // no triangle found under cursor.

					// uncolour triangle and repaint
					_g.UnColourTriangleMesh2d(i);
					repaint();
				} // if MESH CELL


			} // if (MESH mode)




			//  2-d Grid mode mouse drags
			else if (2 == _mode) {

				if (_rubberBand) return;

				// Grid drags reset _xt_mpo from pixels before converting, so it never gets
				// converted twice.
				_xt_mpo[0] = x;
				_xt_mpo[1] = y;
				pixelToWorld(_xt_mpo);

				// == CREATE GRID POINT
				if (1 == _mouseClickGrid2dAction){
					// if a point is hit, then return.
					int i = _doGrid.hitTest(x, y, 2.0, 2.0,  _xt_mpo);
					if (i > -1) return;

					try {
						updateDisplayAndPixelTransforms();
					}
					catch (Exception ex){ }
				}


				// == BLOCK GRID CELL by pixel location
				else if (2 == _mouseClickGrid2dAction){

					int [] ji = new int[2];
					_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
					int j = ji[0];
					int i = ji[1];
					if (999999 == j || 999999 == i) return;

					_g.blockCellGrid2D(j, i);
					repaint();
				} // if (BLOCK GRID)


				// == UNBLOCK GRID CELL by pixel location
				else if (3 == _mouseClickGrid2dAction){

					int [] ji = new int[2];
					_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
					int j = ji[0];
					int i = ji[1];
					if (999999 == j || 999999 == i) return;

					_g.unblockCellGrid2D(j, i);
					repaint();
				} // if (UNBLOCK GRID)


				// == BLOCK AREA by neighbor painting
				else if (4 == _mouseClickGrid2dAction){
					repaint(); // only repaint for grids
				}


				// == UNBLOCK AREA by neighbor painting
				else if (5 == _mouseClickGrid2dAction){
					repaint(); // only repaint for grids
				}


				// == COLOR GRID CELL by pixel location
				else if (6 == _mouseClickGrid2dAction){

					int [] ji = new int[2];
					_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
					int j = ji[0];
					int i = ji[1];
					if (999999 == j || 999999 == i) return;

					_g.ColourCellGrid2d(j, i);
					repaint();
				} // if (COLOUR GRID)

				// == UNCOLOUR GRID CELL by pixel location
				else if (7 == _mouseClickGrid2dAction){

					int [] ji = new int[2];
					_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
					int j = ji[0];
					int i = ji[1];
					if (999999 == j || 999999 == i) return;  // no cell found under cursor.

					_g.UnColourCellGrid2d(j, i);
					repaint();
				} // if UNCOLOR GRID


				// == COLOR AREA by neighbor painting
				else if (8 == _mouseClickGrid2dAction){
					System.out.println("Neighbour painting...");
					_g.ColourCellsByNeighbourPaintingInGrid2D(_xt_mpo[0], _xt_mpo[1]);
					repaint();
				}

				// == UNCOLOR AREA by neighbor painting
				else if (9 == _mouseClickGrid2dAction){
					_g.UnColourCellsByNeighbourPaintingInGrid2D(_xt_mpo[0], _xt_mpo[1]);
					repaint();
				}

				// VIEWGRID
				else if (10 == _mouseClickGrid2dAction){

					int [] ji = new int[2];
					_g.findCellContainingPointInGrid2D(_xt_mpo[0], _xt_mpo[1], ji);
					int j = ji[0];
					int i = ji[1];
					_g.viewGridIJ(j, i);
					repaint();
				}

			} // if (2 == BLOCK mode)

			else if (0 == _mode) { // GEOMETRY mode drag to draw spline
				// _xt_mpo still holds pixels from the top of this method, so one conversion gives
				// world coordinates.
				pixelToWorld(_xt_mpo);

				if (2 == _mouseClickGeometry2dAction){
					// GEO Spline2D draw mode
					// GEO DRAW mode dragged over.
					try {
						_g.addSpline2D(_xt_mpo[0], _xt_mpo[1], false /* first point x,y */, false);
						updateDispay();
					}
					catch (Exception ex){ // no success adding spline.
						System.out.println("Error creating spline");
					}
				} // if create 2-d splines
			}

			// Only reached when no branch above returns early. _xt0a then becomes this event's
			// display point, the anchor for the next drag event's move, zoom or spin. After an
			// early return or a transform exception, the next event measures from an older anchor.
			_xt0a[0] = _xt1a[0];
			_xt0a[1] = _xt1a[1];

			} catch (NoninvertibleTransformException ex){ ex.printStackTrace(); }

		} // mouseDragged


	} // DrawPanel
}
