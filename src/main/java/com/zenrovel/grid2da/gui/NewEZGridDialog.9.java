package com.zenrovel.grid2da.gui;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;
import javax.swing.JDialog;
import javax.swing.JPanel;

public final class NewEZGridDialog extends JDialog implements PropertyChangeListener,
		BfcGuiController, Bfc3DGuiController, ActionListener {
	private boolean _xyIndependent;

	private Grid2DController _g;

	/**
	 * -1 means no shape has been picked. These hold the two picks used when cutting one shape with
	 * another.
	 */
	public int _firstShape = -1;
	public int _secondShape = -1;

	public class DrawPanel extends JPanel implements MouseListener,
			MouseMotionListener, KeyListener, ComponentListener,
			TransformUpdater {

		private Font _helpTextFont = new Font("Serif", Font.BOLD, 18);

		private int _mode; // mode 0 geometry definition
		// mode 1 topology
		// mode 2 grid
		// mode 3 mesh2d

		private AffineTransform _afDisplayCoordinatesToPixels;
		private Grid2D.GridDisplayObject _doGrid;
		private Mesh2D.Mesh2DDisplayObject _doMesh2D;

		private boolean _viewGeometry = true;
		private boolean _alwaysViewGeometry = false;
		private boolean _viewGeometryOnTopOfTopology = false;
		private boolean _viewTopology = false;
		private boolean _viewTopologyInGridMode = false;
		private boolean _viewGrid = true;
		private boolean _viewMesh2D = false;
		private boolean _enableMouseDragTopologyControlPoint = true;
		private boolean _enableMouseDragGridPoint = false;
		private boolean _viewGrid2DCellsAttachedToNamedShape = false;
		private boolean _viewTopologyCoordinates = false;
		private int _selectedTopologyControlPoint = -1;
		private int _selectedGridPoint = -1;
		private double[] _xt_tpo = new double[2];
		private double[] _xt_gpo = new double[2];
		private double[] _xt_mpo = new double[2];
		private Color _geometryForeGroundColor = Color.white;
		private boolean _showShapeNames = false;

		private int _mouseClickMesh2dAction = MOUSE_CLICK_MESH2D_DO_NOTHING;

		/**
		 * Mesh and grid action codes share the values 0-9, and the grid adds 10. They are held in
		 * separate fields, so each mode keeps its own selection.
		 */
		public static final int MOUSE_CLICK_MESH2D_DO_NOTHING = 0;
		public static final int MOUSE_CLICK_MESH2D_INSERT_VERTEX = 1;
		public static final int MOUSE_CLICK_MESH2D_BLOCK_CELL = 2;
		public static final int MOUSE_CLICK_MESH2D_UN_BLOCK_CELL = 3;
		public static final int MOUSE_CLICK_MESH2D_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING = 4;
		public static final int MOUSE_CLICK_MESH2D_UN_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING = 5;
		public static final int MOUSE_CLICK_MESH2D_COLOUR_CELL = 6;
		public static final int MOUSE_CLICK_MESH2D_UN_COLOUR_CELL = 7;
		public static final int MOUSE_CLICK_MESH2D_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING = 8;
		public static final int MOUSE_CLICK_MESH2D_UN_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING = 9;

		private int _mouseClickGrid2dAction = MOUSE_CLICK_GRID2D_DO_NOTHING;

		public static final int MOUSE_CLICK_GRID2D_DO_NOTHING = 0;
		public static final int MOUSE_CLICK_GRID2D_INSERT_VERTEX = 1;
		public static final int MOUSE_CLICK_GRID2D_BLOCK_CELL = 2;
		public static final int MOUSE_CLICK_GRID2D_UN_BLOCK_CELL = 3;
		public static final int MOUSE_CLICK_GRID2D_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING = 4;
		public static final int MOUSE_CLICK_GRID2D_UN_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING = 5;
		public static final int MOUSE_CLICK_GRID2D_COLOUR_CELL = 6;
		public static final int MOUSE_CLICK_GRID2D_UN_COLOUR_CELL = 7;
		public static final int MOUSE_CLICK_GRID2D_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING = 8;
		public static final int MOUSE_CLICK_GRID2D_UN_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING = 9;
		public static final int MOUSE_CLICK_GRID2D_VIEW_GRID_IJ = 10;

		private int _mouseClickGeometry2dAction = MOUSE_CLICK_GEOMETRY_DO_NOTHING;

		private static final int MOUSE_CLICK_GEOMETRY_DO_NOTHING = 0;
		private static final int MOUSE_CLICK_GEOMETRY_LINE2D = 1;
		private static final int MOUSE_CLICK_GEOMETRY_SPLINE = 2;

		private boolean _rubberBand = false;
		private double[] _rubberBandBox = new double[4]; // xmin,ymin,xmax,ymax
		// in pixel coords
		private double[] _rubberBandBoxWorld = new double[8]; // in world
		// coordinates
		private double[] _hitTestWorld = new double[4];

		private boolean _modeCutShapeWithLine = false;
		private double[] _cutShapesWithLine = new double[4];

		private boolean _modeShapeSelectionOnMouseMove = false;
		private boolean _modeCutShapeWithSelectedShape = false;

		/**
		 * constructor
		 */
		public DrawPanel() {
			super();

			// paint clears and redraws the whole panel each time; double buffering keeps that from
			// flickering.
			setDoubleBuffered(true);

			// Starts in geometry mode with a black background. The repaint this requests runs
			// later on the event thread, after the display objects below exist.
			setMode(0);

			// set the default transform
			_afDisplayCoordinatesToPixels = new AffineTransform();

			// define listeners
			addComponentListener(this);
			addMouseListener(this);
			addMouseMotionListener(this);
			addKeyListener(this);
			setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));

			// The display objects are built from the enclosing dialog's _g, so the dialog must
			// hold its controller before any DrawPanel is constructed. Each object gets this panel
			// as its TransformUpdater.
			_doGrid = _g.makeGrid2DDisplayObject(this);
			_doMesh2D = _g.makeMesh2DDisplayObject(this);
			_doGrid.setEZGridMode(true);

		} // drawPanel

		/**
		 * Cleanup memory
		 */
		public void nullify() {
			// After this call the panel must not be painted, resized or have its view reset,
			// because every drawing and transform method dereferences these two fields.
			_doGrid.nullify();
			_doGrid = null;
			_doMesh2D = null;
		}

		/**
		 * Update display
		 */
		public void updateDisplayAndPixelTransforms() {

			// The normalized-to-display mapping must be refreshed before the pixel transform is
			// pushed, since updatePixelTransform repaints at once.
			_doGrid.updateNormalizedCoordinatesToDisplayCoordinates();
			_doMesh2D.updateNormalizedCoordinatesToDisplayCoordinates();
			updatePixelTransform();
		}

		/** pixel transform has changed */
		public void updatePixelTransform() {
			_doGrid.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
			_doMesh2D.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
			repaint();
		}

		/**
		 * Reset display view
		 */
		public void resetView() {

			_doGrid.resetView();
			_doMesh2D.resetView();
			repaint();
		} // resetView

		/**
		 * set _alwaysViewGeometry
		 * 
		 * @param alwaysViewGeometry
		 *            boolean
		 */
		public void setAlwaysViewGeometry(boolean alwaysViewGeometry) {
			_alwaysViewGeometry = alwaysViewGeometry;
			repaint();
		}

		/** Paint method */
		public void paint(Graphics graphics) {

			// Any failure while drawing is printed and swallowed, so one bad object leaves a
			// partly drawn panel instead of an exception in the Swing paint call.
			try {
				// cast graphics object
				Graphics2D g2 = (Graphics2D) graphics;

				// clear the panel
				graphics.setColor(getBackground());
				graphics.fillRect(0, 0, this.getWidth(), this.getHeight());

				// anti-alias
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);

				// The rubber band is in pixel coordinates and drawn before the scene, so the scene
				// paints over it. For the box (10, 20, 110, 70) the outline is 100 by 50 at (10,
				// 20).
				if (3 == _mode) {
					// draw rubber band, if active
					if (_rubberBand) {
						graphics.setColor(Color.blue);
						graphics.drawRect((int) _rubberBandBox[0], (int) _rubberBandBox[1],
								(int) (_rubberBandBox[2] - _rubberBandBox[0]),
								(int) (_rubberBandBox[3] - _rubberBandBox[1]));
					}
				}

				// Sets the stacking order. paint_00 draws geometry first so grid and mesh cover
				// it; paint_01 draws geometry last so it stays on top. Only paint_01 honours
				// _viewTopologyInGridMode.
				if (_viewGeometryOnTopOfTopology) {
					paint_01(g2);
				} else {
					paint_00(g2);
				}

				if (_g.getNumberOfShapes() < 1) {
					// setup font
					Font font = g2.getFont(); // keep old font
					g2.setFont(_helpTextFont);

					g2.setFont(font); // restore font
				}

				if (_modeCutShapeWithLine) {
					this.paint_CutShapeMode(g2);
				}

			} catch (Throwable e) {
				e.printStackTrace();
			}

		} // paint

		private void paint_00(Graphics2D g2) {
			// _alwaysViewGeometry keeps outlines visible in modes where setMode has cleared
			// _viewGeometry.
			if (_viewGeometry || _alwaysViewGeometry) {
				g2.setColor(_geometryForeGroundColor);
				_doGrid.drawGeometry(g2);
				if (_showShapeNames)
					_doGrid.drawName(g2);
			}

			if (_viewTopology) {
				// draw topology objects
				_doGrid.drawTopology(g2);
			}

			if (_viewGrid) {
				_doGrid.draw(g2);
			}

			if (_viewMesh2D) {
				_doMesh2D.draw(g2);
			}

		}

		/**
		 * enables drawing the grid onto the topology view
		 * 
		 * @param g2
		 *            Graphics2D
		 */
		public void paint_01(Graphics2D g2) {

			if (_viewGrid) {
				_doGrid.draw(g2);
			}

			if (_viewMesh2D) {
				_doMesh2D.draw(g2);
			}

			if (_viewTopology || _viewTopologyInGridMode) {
				_doGrid.drawTopology(g2);
			}

			// draw geometric objects
			if (_viewGeometry || _alwaysViewGeometry) {
				g2.setColor(_geometryForeGroundColor);
				_doGrid.drawGeometry(g2);
				if (_showShapeNames)
					_doGrid.drawName(g2);
			}

		} // paint_01

		private void paint_CutShapeMode(Graphics2D g2) {
			if (!_modeCutShapeWithLine)
				return;

			// The caller's colour is restored so drawing after the cut line is not yellow.
			Color standardColor = g2.getColor();
			g2.setColor(Color.yellow);
			g2.drawLine((int) _cutShapesWithLine[0], (int) _cutShapesWithLine[1],
					(int) _cutShapesWithLine[2], (int) _cutShapesWithLine[3]);
			g2.setColor(standardColor);

		}

		public int getMode() {
			return _mode;
		}

		/** set editing mode */
		public void setMode(int mode) {
			_mode = mode;

			// Only 0, 1 and 3 have their own cases. Mode 2 and any other value get the grid view.
			// _alwaysViewGeometry, _viewTopologyInGridMode and _viewGeometryOnTopOfTopology are
			// not touched, so they carry over between modes.
			switch (mode) {
			case 0:
				setBackground(Color.black);
				_geometryForeGroundColor = Color.white;
				_viewGeometry = true;
				_viewTopology = false;
				_viewGrid = false;
				_viewMesh2D = false;
				break;
			case 1:
				_geometryForeGroundColor = Color.white;
				_viewGeometry = true;
				_viewTopology = true;
				_viewGrid = false;
				_viewMesh2D = false;
				setBackground(Color.white);
				break;
			case 3:
				_geometryForeGroundColor = Color.black;
				_viewGeometry = false;
				_viewTopology = false;
				_viewGrid = false;
				_viewMesh2D = true;
				setBackground(Color.white);
				break;
			default:
				_geometryForeGroundColor = Color.black;
				_viewGeometry = false;
				_viewTopology = false;
				_viewGrid = true;
				_viewMesh2D = false;
				setBackground(Color.white);
				break;
			}

			repaint();
		} // setMode

		public void componentHidden(ComponentEvent e) {

		} // componentHidden

		public void componentMoved(ComponentEvent e) {

		} // componentMoved

		/** Component listener. Monitor for display resize */
		public void componentResized(ComponentEvent e) {
			redoDisplayToPixelsTransform();
		} // componentResized()

		public void redoDisplayToPixelsTransform() {

			int width = this.getWidth();
			int height = this.getHeight();

			// The transform is rebuilt in place from the current panel size, and both display
			// objects are then given the same instance.
			setupDisplayToPixelsTransform(width, height, _afDisplayCoordinatesToPixels,
					_xyIndependent);
			_doGrid.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
			_doMesh2D.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
			repaint();
		}

		public void componentShown(ComponentEvent e) {

		} // componentShown

		public void keyPressed(KeyEvent e) {
			System.out.println(e.toString());
		}

		public void keyReleased(KeyEvent e) {

		} // keyReleased

		public void keyTyped(KeyEvent e) {
			System.out.println(e.toString());
		}

		private void selectShape2(double x, double y) {

			try {
				_hitTestWorld[0] = x;
				_hitTestWorld[1] = y;
				_hitTestWorld[2] = x + 6;
				_hitTestWorld[3] = y + 6;

				// Converts the two corner points in place from pixels to world coordinates. A
				// click at (100, 50) gives the pixel box (100, 50)-(106, 56) before conversion.
				pixelToWorld(_hitTestWorld, 2);
				int n = _doGrid.hitTest(x, y, 4, 4, _hitTestWorld);

				// While cutting with a selected shape, the first pick is kept so the second click
				// can still name it. Otherwise a miss (-1) clears _firstShape.
				if (!_modeCutShapeWithSelectedShape)
					_firstShape = n;

				NewEZGridDialog.this.selectShape(n);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private void showProperty(double x, double y) {

			try {
				_hitTestWorld[0] = x;
				_hitTestWorld[1] = y;
				_hitTestWorld[2] = x + 6;
				_hitTestWorld[3] = y + 6;

				pixelToWorld(_hitTestWorld, 2);
				int n = _doGrid.hitTest(x, y, 4, 4, _hitTestWorld);

				if (!_modeCutShapeWithSelectedShape)
					_firstShape = n;

				// Properties are shown only on a hit. A miss still updates _firstShape as
				// described above.
				if (-1 < n) {
					showShapeProperty(n);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		private void cutShape(double x, double y) {

			try {
				_hitTestWorld[0] = x;
				_hitTestWorld[1] = y;
				_hitTestWorld[2] = x + 6;
				_hitTestWorld[3] = y + 6;

				pixelToWorld(_hitTestWorld, 2);
				int n = _doGrid.hitTest(x, y, 4, 4, _hitTestWorld);

				// A miss keeps the previous second shape. The cut runs only when both picks are
				// set and differ, so picking the same shape twice does nothing.
				if (-1 < n)
					_secondShape = n;

				System.out.println("1st shape = " + _firstShape);
				System.out.println("2nd shape = " + _secondShape);
				if (-1 < _firstShape && -1 < _secondShape
						&& _firstShape != _secondShape) {
					cutShapeWithSelectedShape();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void mouseClicked(MouseEvent e) {
			try {
				// While cutting with a line, clicks are ignored entirely.
				if (_modeCutShapeWithLine) {
					return;
				}

				double pixelX = e.getX();
				double pixelY = e.getY();

				if (e.getClickCount() > 1) // if double clicked
				{
					int modifiers = e.getModifiers();

					if (0 == _mode) {
						System.out.println("Geometry mode");

						// In geometry mode a double click acts only in spline mode; every other
						// double click returns without effect. It calls addSpline2D with the flags
						// reversed from the single-click call.
						try { // assume spline creation mode is already active
							pixelToWorld(_xt_mpo);
							if (_mouseClickGeometry2dAction == MOUSE_CLICK_GEOMETRY_SPLINE)
							{
								System.out.println("Spline2D draw mode");
								try {
									_g.addSpline2D(_xt_mpo[0], _xt_mpo[1], false, true);
									updateDispay();
								} catch (Exception expsplinex) {
									System.out.println("Error creating spline");
									return;
								}
								return;
							}
							return;
						} catch (Exception eps) {
							return;
						}
					}

					// SHIFT + double click: show property, or pick the shape
					// to cut with when cutting with a selected shape
					if ((modifiers & MouseEvent.SHIFT_MASK) > 0)
					{
						if (_modeCutShapeWithSelectedShape)
							cutShape(pixelX, pixelY);
						else
							// show property if shape is selected
							showProperty(pixelX, pixelY);
						return;
					}
					if ((modifiers & MouseEvent.BUTTON2_MASK) > 0) // if
					// the
					// middle
					// mouse
					// button
					// is
					// pressed
					{
						resetView();
					}

					return; // all double clicks get dropped
				} // if (e.getClickCount() > 1){  // if double clicked

				// user is editing a grid
				if (3 == _mode) {
					// The click that ends a rubber-band drag is dropped, so it does not also act
					// on a cell.
					if (_rubberBand) // that was a rubber band operation
						return;

					// convert to world coordinates
					_xt_mpo[0] = pixelX;
					_xt_mpo[1] = pixelY;
					// _xt_mpo is a shared scratch buffer. It is refilled with the click's pixel
					// position and converted to world coordinates in place on every single click.
					pixelToWorld(_xt_mpo);

					if (MOUSE_CLICK_MESH2D_INSERT_VERTEX == _mouseClickMesh2dAction) {
						// first test to make sure a topology control point is
						// not coincident
						int n = this._doGrid.hitTest(pixelX, pixelY, 2, 2, _xt_mpo);
						if (n > -1) {
							// we have clicked on a control point, DO NOT CREATE
							// A VERTEX
							return;
						}

						try {
							_g.AddMesh2DVertex(_xt_mpo[0], _xt_mpo[1]);
							// A new vertex changes the mesh, so both display mappings are
							// refreshed, not just repainted. A failed insert returns without a
							// repaint.
							updateDisplayAndPixelTransforms();
						} catch (Exception exgdc) {
							return;
						}

						return;
					} else if (MOUSE_CLICK_MESH2D_BLOCK_CELL == _mouseClickMesh2dAction) {
						// find cell
						int triangleIndex = _g.findTriangleContainingPointInMesh2D(
								_xt_mpo[0], _xt_mpo[1]);
						// A negative index means no triangle contains the point; the click then
						// changes nothing.
						if (triangleIndex < 0)
							return;

						_g.BlockTriangleMesh2d(triangleIndex);
						repaint();
						return;
					} else if (MOUSE_CLICK_MESH2D_UN_BLOCK_CELL == _mouseClickMesh2dAction) {
						int triangleIndex = _g.findTriangleContainingPointInMesh2D(
								_xt_mpo[0], _xt_mpo[1]);
						if (triangleIndex < 0)
							return;

						_g.UnblockTriangleMesh2d(triangleIndex);
						repaint();
						return;
					} else if (MOUSE_CLICK_MESH2D_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING == _mouseClickMesh2dAction) {
						_g.killCellsByNeighbourPaintingInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						repaint();
						return;
					} else if (MOUSE_CLICK_MESH2D_UN_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING == _mouseClickMesh2dAction) {
						_g.UnKillCellsByNeighbourPaintingInMesh2D(_xt_mpo[0], _xt_mpo[1]);
						repaint();
						return;
					} else if (MOUSE_CLICK_MESH2D_COLOUR_CELL == _mouseClickMesh2dAction) {
						// find cell
						int triangleIndex = _g.findTriangleContainingPointInMesh2D(
								_xt_mpo[0], _xt_mpo[1]);
						if (triangleIndex < 0)
							return;

						_g.ColourTriangleMesh2d(triangleIndex);
						repaint();
						return;
					} else if (MOUSE_CLICK_MESH2D_UN_COLOUR_CELL == _mouseClickMesh2dAction) {
						int triangleIndex = _g.findTriangleContainingPointInMesh2D(
								_xt_mpo[0], _xt_mpo[1]);
						if (triangleIndex < 0)
							return;

						_g.UnColourTriangleMesh2d(triangleIndex);
						repaint();
						return;
					} else if (MOUSE_CLICK_MESH2D_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING == _mouseClickMesh2dAction) {
						// Unlike the block/unblock painting actions, colour painting also passes
						// the rubber band state and its world box with the point.
						_g.ColourCellsByNeighbourPaintingInMesh2D(
								_xt_mpo[0],
								_xt_mpo[1],
								isRubberBandOn(),
								getRubberBandBoxWorld());

						repaint();
						return;
					} else if (MOUSE_CLICK_MESH2D_UN_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING == _mouseClickMesh2dAction) {
						_g.UnColourCellsByNeighbourPaintingInMesh2D(_xt_mpo[0], _xt_mpo[1],
								isRubberBandOn(), getRubberBandBoxWorld());
						repaint();

						return;
					}

				} else // any mode except mesh2d
				if (2 == _mode) {

					if (_rubberBand) // that was a rubber band operation
						return;

					// convert to world coordinates
					_xt_mpo[0] = pixelX;
					_xt_mpo[1] = pixelY;
					pixelToWorld(_xt_mpo);

					if (MOUSE_CLICK_GRID2D_INSERT_VERTEX == _mouseClickGrid2dAction) {
						// first test to make sure a topology control point is
						// not coincident
						int n = this._doGrid.hitTest(pixelX, pixelY, 2, 2, _xt_mpo);
						if (n > -1) {
							// we have clicked on a control point, DO NOT CREATE
							// A VERTEX
							return;
						}

						try {
							updateDisplayAndPixelTransforms();
						} catch (Exception exgdc) {
							return;
						}

						return;
					} else if (MOUSE_CLICK_GRID2D_BLOCK_CELL == _mouseClickGrid2dAction) {
						// find cell
						int[] cellIJ = new int[2];
						_g.findCellContainingPointInGrid2D(
								_xt_mpo[0], _xt_mpo[1], cellIJ);
						int i = cellIJ[0];
						int j = cellIJ[1];
						// If either index equals 999999, the click returns before any cell is
						// changed.
						if (i == 999999 || j == 999999)
							return;

						_g.blockCellGrid2D(i, j);
						repaint();
						return;
					} else if (MOUSE_CLICK_GRID2D_UN_BLOCK_CELL == _mouseClickGrid2dAction) {
						int[] cellIJ = new int[2];
						_g.findCellContainingPointInGrid2D(
								_xt_mpo[0], _xt_mpo[1], cellIJ);
						int i = cellIJ[0];
						int j = cellIJ[1];
						if (i == 999999 || j == 999999)
							return;

						_g.unblockCellGrid2D(i, j);
						repaint();
						return;
					} else if (MOUSE_CLICK_GRID2D_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING == _mouseClickGrid2dAction) {
						repaint();
						return;
					} else if (MOUSE_CLICK_GRID2D_UN_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING == _mouseClickGrid2dAction) {
						repaint();
						return;
					} else if (MOUSE_CLICK_GRID2D_COLOUR_CELL == _mouseClickGrid2dAction) {
						// find cell
						int[] cellIJ = new int[2];
						_g.findCellContainingPointInGrid2D(
								_xt_mpo[0], _xt_mpo[1], cellIJ);
						int i = cellIJ[0];
						int j = cellIJ[1];
						if (i == 999999 || j == 999999) {
							return;
						}

						_g.ColourCellGrid2d(i, j);
						repaint();
						return;
					} else if (MOUSE_CLICK_GRID2D_UN_COLOUR_CELL == _mouseClickGrid2dAction) {
						// find cell
						int[] cellIJ = new int[2];
						_g.findCellContainingPointInGrid2D(
								_xt_mpo[0], _xt_mpo[1], cellIJ);
						int i = cellIJ[0];
						int j = cellIJ[1];
						if (i == 999999 || j == 999999)
							return;

						_g.UnColourCellGrid2d(i, j);
						repaint();

						return;
					} else if (MOUSE_CLICK_GRID2D_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING == _mouseClickGrid2dAction) {
						System.out.println("Neighbour painting...");
						_g.ColourCellsByNeighbourPaintingInGrid2D(
								_xt_mpo[0], _xt_mpo[1]);
						repaint();
						return;
					} else if (MOUSE_CLICK_GRID2D_UN_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING == _mouseClickGrid2dAction) {
						_g.UnColourCellsByNeighbourPaintingInGrid2D(_xt_mpo[0],
								_xt_mpo[1]);
						repaint();

						return;
					} else if (MOUSE_CLICK_GRID2D_VIEW_GRID_IJ == _mouseClickGrid2dAction) {
						// find cell
						int[] cellIJ = new int[2];
						_g.findCellContainingPointInGrid2D(
								_xt_mpo[0], _xt_mpo[1], cellIJ);
						int i = cellIJ[0];
						int j = cellIJ[1];

						_g.viewGridIJ(i, j);
						repaint();
					}
				}

				else if (0 == _mode) {
					_xt_mpo[0] = pixelX;
					_xt_mpo[1] = pixelY;
					pixelToWorld(_xt_mpo);
					if (MOUSE_CLICK_GEOMETRY_SPLINE == _mouseClickGeometry2dAction) {
						try {
							_g.addSpline2D(_xt_mpo[0], _xt_mpo[1], true, false);
							updateDispay();
						} catch (Exception expsplinex) {
							System.out.println("Error creating spline");
						}
						return;
					}
				}
			} catch (Throwable e2) {
				e2.printStackTrace();
			}
		} // mouseClicked
	}

}
