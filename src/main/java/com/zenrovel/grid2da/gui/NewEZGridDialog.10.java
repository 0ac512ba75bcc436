package com.zenrovel.grid2da.gui;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.beans.PropertyChangeListener;
import javax.swing.JDialog;
import javax.swing.JPanel;

public final class NewEZGridDialog extends JDialog
  implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController, ActionListener
{
  private Grid2DController _g;

  /**
   * Drawing surface shared by the grid and Mesh2D displays. It turns mouse input into view changes
   * (translate, zoom, spin) or into edits that depend on _mode and the selected click action.
   * Coordinates pass from pixels to display units through _afDisplayCoordinatesToPixels, and from
   * display units to world units through the grid display.
   */
  public class DrawPanel extends JPanel implements MouseListener,MouseMotionListener,KeyListener,ComponentListener,TransformUpdater
  {
    /**
     * _mode 3 drives the Mesh2D click actions and the rubber band, and 0 drives the geometry
     * drawing actions.
     */
    private int _mode; //1 = topology, 2 = Grid
    private AffineTransform _afDisplayCoordinatesToPixels;
    private double[]                     _xt0   = new double[2];
    /**
     * Previous drag point in display units, seeded at mouse press.
     */
    private double[]                     _xt0a   = new double[2];
    private double[]                     _xt1a   = new double[2];
    /**
     * Mouse press point in display units.
     */
    private double[]                     _xt1b   = new double[2];
    private Grid2D.GridDisplayObject     _doGrid;
    private Mesh2D.Mesh2DDisplayObject   _doMesh2D;
    private boolean                      _viewGeometryOnTopOfTopology = false; 
    private boolean                      _viewTopologyInGridMode = false;
    private boolean                      _enableMouseDragTopologyControlPoint = true;
    private boolean                      _enableMouseDragGridPoint = false;
    private boolean                      _viewTopologyCoordinates = false;
    private int                          _selectedTopologyControlPoint = -1;
    private int                          _selectedGridPoint = -1;
    private double[]                     _xt_tpo = new double[2];
    private double[]                     _xt_gpo = new double[2];
    private double[]                     _xt_mpo = new double[2];
    private boolean                      _showShapeNames = false;
    private int                          _mouseClickMesh2dAction = 0;
    private int                          _mouseClickGrid2dAction = 0;
    private int                          _mouseClickGeometry2dAction = 0;
    private boolean                      _rubberBand = false;
    private double[]                     _rubberBandBox = new double[4];
    private double[]                     _rubberBandBoxWorld = new double[8];
    private boolean                      _modeCutShapeWithLine = false;
    private double[]                     _cutShapesWithLine = new double[2*2];
    private boolean                      _modeShapeSelectionOnMouseMove = false;
    private boolean                      _modeCutShapeWithSelectedShape = false;
    public void mouseDragged(MouseEvent e)
    {
      double x = e.getX();
      double y = e.getY();
      if(_modeCutShapeWithLine)
      {
        // Only the end point is tracked here, in raw pixels. Both ends are converted together on
        // release, and the return skips the drag-point bookkeeping below.
        _cutShapesWithLine[2] = x;
        _cutShapesWithLine[3] = y;
        repaint();
        return;
      }
      _xt_mpo[0] = _xt1a[0] = x;
      _xt_mpo[1] = _xt1a[1] = y;
      try
      {
        this.pixelToDisplay(_xt1a);
        int modifiers = e.getModifiers();
        int mode = 0;
        // Mode priority: drag-editing a grid point (5) or topology point (4) applies only in its
        // own _mode, and any held modifier below overrides it with a view change. Mode 0 falls
        // through to the per-_mode click actions.
        if(_enableMouseDragGridPoint && 2 == _mode) mode = 5;
        if(_enableMouseDragTopologyControlPoint && 1 == _mode) mode = 4;
        // shift/meta: zoom, alt: translate, ctrl: spin
        if((modifiers&InputEvent.SHIFT_MASK) > 0 || (modifiers&InputEvent.META_MASK) > 0) mode = 2;
        else if((modifiers&InputEvent.ALT_MASK) > 0 || (modifiers&InputEvent.BUTTON2_MASK) > 0) mode = 1;
        else if((modifiers&InputEvent.CTRL_MASK) > 0) mode = 3;
        if(1 == mode)
        {
          _doGrid.translate(_xt0a,_xt1a);
          _doMesh2D.translate(_xt0a,_xt1a);
        }
        else if(2 == mode)
        {
          boolean ezgMeshXY = _doMesh2D.checkZoom();
          boolean ezgGridXY = _doGrid.checkZoom();
          // True when either display reports false from checkZoom. Both displays get the same flag
          // and the same points, so the grid and the mesh zoom in step.
          boolean bothGridXY = !ezgMeshXY || !ezgGridXY;
          _doMesh2D.zoom(_xt0a, _xt1a, _xt1b, bothGridXY);
          _doGrid.zoom(_xt0a, _xt1a, _xt1b, bothGridXY);
        }
        else if(3 == mode)
        {
          _doGrid.spin(_xt0a, _xt1a, _xt1b);
          _doMesh2D.spin(_xt0a, _xt1a, _xt1b);
        }
        else if(4 == mode)
        {
          // -1 means the press hit no control point, so the drag moves nothing.
          if(_selectedTopologyControlPoint > -1)
          {
            _xt_tpo[0] = _xt1a[0];
            _xt_tpo[1] = _xt1a[1];
            // The dragged point is taken from display units into world units before the move,
            // because the control point is stored in world coordinates.
            _doGrid.displayToWorld(_xt_tpo);
            moveTopologyControlPoint(_selectedTopologyControlPoint,_xt_tpo[0],_xt_tpo[1]);
          }
        }
        else if(5 == mode && _selectedGridPoint > -1)
        {
          _xt_gpo[0] = _xt1a[0];
          _xt_gpo[1] = _xt1a[1];
          _doGrid.displayToWorld(_xt_gpo);
          moveGridPoint(_selectedGridPoint,_xt_gpo[0],_xt_gpo[1]);
        } 
        else if(3 == _mode)
        {
          if(this.isRubberBandOn())
          {
            double x0 = _rubberBandBox[0];
            double y0 = _rubberBandBox[1];
            // The far corner is clamped to at least one pixel right of and below the press corner,
            // so the box only grows right and down. Pressing at (100,50) and dragging to (80,70)
            // gives the box (100,50)-(101,70).
            double x1 = Math.max(x0+1.0,_xt_mpo[0]);
            double y1 = Math.max(y0+1.0,_xt_mpo[1]);
            _rubberBandBox[2] = x1;
            _rubberBandBox[3] = y1;
            repaint();
          }
          else if(2 == _mouseClickMesh2dAction)
          {
            this.pixelToWorld(_xt_mpo);
            int trip = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0],_xt_mpo[1]);
            // A negative index means no triangle contains the point, so nothing is changed.
            if(trip < 0) return;
            _g.BlockTriangleMesh2d(trip);
            repaint();
          }
          else if(3 == _mouseClickMesh2dAction)
          {
            this.pixelToWorld(_xt_mpo);
            int trip = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0],_xt_mpo[1]);
            if(trip < 0) return;
            _g.UnblockTriangleMesh2d(trip);
            repaint();
          }
          else if(6 == _mouseClickMesh2dAction)
          {
            this.pixelToWorld(_xt_mpo);
            int trip = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0],_xt_mpo[1]);
            if(trip < 0) return;
            _g.ColourTriangleMesh2d(trip);
            repaint();
          }
          else if(7 == _mouseClickMesh2dAction)
          {
            this.pixelToWorld(_xt_mpo);
            int trip = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0],_xt_mpo[1]);
            if(trip < 0) return;
            _g.UnColourTriangleMesh2d(trip);
            repaint();
          }
        } 
        else if(2 == _mode)
        {
          // While the rubber band is on, grid drags do nothing.
          if(_rubberBand) return;
          // _xt_mpo is reset to the raw pixel position because the world conversion below works in
          // place.
          _xt_mpo[0] = x;
          _xt_mpo[1] = y;
          this.pixelToWorld(_xt_mpo);
          if(1 == _mouseClickGrid2dAction)
          {
            // A grid point within 2 pixels of the cursor is a hit and ends the handling. Otherwise
            // the transforms are rebuilt and any failure is ignored.
            int is = _doGrid.hitTest(x,y,2.0,2.0,_xt_mpo);
            if(is > -1) return;
            try{updateDisplayAndPixelTransforms();}catch(Exception ex){};
          }
          else if(2 == _mouseClickGrid2dAction)
          {
            int[] ij = new int[2];
            int i,j;
            _g.findCellContainingPointInGrid2D(_xt_mpo[0],_xt_mpo[1],ij);
            i = ij[0]; j = ij[1];
            // 999999 in either index means no cell contains the point, and the click is ignored.
            if( i==999999 || j==999999 ) return;
            _g.blockCellGrid2D( i,j);
            repaint();
          }
          else if(3 == _mouseClickGrid2dAction)
          {
            int[] ij = new int[2];
            int i,j;
            _g.findCellContainingPointInGrid2D(_xt_mpo[0],_xt_mpo[1],ij);
            i = ij[0]; j = ij[1];
            if( i==999999 || j==999999 ) return;
            _g.unblockCellGrid2D( i,j);
            repaint();
          }
          else if(4 == _mouseClickGrid2dAction)
          {
            repaint();
          }
          else if(5 == _mouseClickGrid2dAction)
          {
            repaint();
          }
          else if(6 == _mouseClickGrid2dAction)
          {
            int[] ij = new int[2];
            int i,j;
            _g.findCellContainingPointInGrid2D(_xt_mpo[0],_xt_mpo[1],ij);
            i = ij[0]; j = ij[1];
            if( i==999999 || j==999999 ) return;
            _g.ColourCellGrid2d(i,j);
            repaint();
          }
          else if(7 == _mouseClickGrid2dAction)
          {
            int[] ij = new int[2];
            int i,j;
            _g.findCellContainingPointInGrid2D(_xt_mpo[0],_xt_mpo[1],ij);
            i = ij[0]; j = ij[1];
            if( i==999999 || j==999999 ) return;
            _g.UnColourCellGrid2d(i,j);
            repaint();
          }
          else if(8 == _mouseClickGrid2dAction)
          {
            System.out.println("Neighbour painting...");
            _g.ColourCellsByNeighbourPaintingInGrid2D(_xt_mpo[0],_xt_mpo[1]);
            repaint();
          }
          else if(9 == _mouseClickGrid2dAction)
          {
            _g.UnColourCellsByNeighbourPaintingInGrid2D(_xt_mpo[0],_xt_mpo[1]);
            repaint();
          }
          else if(10 == _mouseClickGrid2dAction)
          {
            int[] ij = new int[2];
            int i,j;
            _g.findCellContainingPointInGrid2D(_xt_mpo[0],_xt_mpo[1],ij);
            i = ij[0]; j = ij[1];
            _g.viewGridIJ(i,j);
            repaint();
          }
        }
        else if(0 == _mode)
        {
          this.pixelToWorld(_xt_mpo);
          if(2 == _mouseClickGeometry2dAction)//draw spline2D
          {
             try
             {
               _g.addSpline2D(_xt_mpo[0],_xt_mpo[1],false,false);
               updateDispay();
             }
             catch(Exception ex)
             {
               System.out.println("Error creating spline");
             }
          }
        }
        // The last converted point becomes the previous point, so translate, zoom and spin each
        // apply only the step since the last drag event. Paths that return early skip this update.
        _xt0a[0] = _xt1a[0];
        _xt0a[1] = _xt1a[1];
      }
      catch(NoninvertibleTransformException ex)
      {
        ex.printStackTrace();
      }
    }
    public void mouseEntered(MouseEvent e)
    {
    }
    public void mouseExited(MouseEvent e)
    {
    }
    public void mouseMoved(MouseEvent e)
    {
      double x = e.getX();
      double y = e.getY();
      _xt0[0] = x;
      _xt0[1] = y;
      showWorldCoordinates(_xt0);
      // Shape picking uses raw pixel coordinates, since _xt0 has already been converted above.
      if(_modeShapeSelectionOnMouseMove) selectShape2(x, y);
    }

    public void mousePressed(MouseEvent e)
    {
      int x = e.getX();
      int y = e.getY();
      _xt0a[0] = x;
      _xt0a[1] = y;
      _xt1b[0] = x;
      _xt1b[1] = y;
      try
      {
        if(_modeCutShapeWithLine)
        {
          _cutShapesWithLine[0] = x;
          _cutShapesWithLine[1] = y;
        }
        else if(_enableMouseDragTopologyControlPoint && 1 == _mode)
        {
          _selectedTopologyControlPoint = _doGrid.getSelectedTopologyControlPoint(_xt0a[0],_xt0a[1]);
        }
        else if(_enableMouseDragGridPoint && 2 == _mode)
        {
          _selectedGridPoint = _doGrid.getSelectedGridPoint(_xt0a[0],_xt0a[1]);
        }
        else if(3 == _mode && _rubberBand)
        {
          _rubberBandBox[0] = _xt1b[0];
          _rubberBandBox[1] = _xt1b[1];
          _rubberBandBox[2] = _xt1b[0] + 1.0;
          _rubberBandBox[3] = _xt1b[1] + 1.0;
        }
        // Hit tests above use raw pixel coordinates, so the conversion to display units must come
        // after them. _xt1b then stays fixed for the whole drag as the anchor for zoom and spin.
        this.pixelToDisplay(_xt0a);
        this.pixelToDisplay(_xt1b);
      }
      catch(NoninvertibleTransformException ex)
      {
        ex.printStackTrace();
      }
    }
    public void mouseReleased(MouseEvent e)
    {
      if(_modeCutShapeWithLine)
      {
        try{
        
        // Indices 0-1 hold the press point and 2-3 the last drag point. Converting with a count of
        // 2 turns both from pixels into world coordinates in place before the cut.
        this.pixelToWorld(_cutShapesWithLine,2);
        _g.CutShapeWithLine(_cutShapesWithLine[0],_cutShapesWithLine[1],_cutShapesWithLine[2],_cutShapesWithLine[3]);
        updateDisplayAndPixelTransforms();
        }catch(Exception ex){ex.printStackTrace();}
      }
    }
    public void showWorldCoordinates(double[] xt)
    {
      // xt is overwritten with world coordinates, so callers pass a scratch array such as _xt0.
      try{
      this.pixelToWorld(xt);
      setWorldCoordinatesText(xt[0],xt[1]);
      }catch(NoninvertibleTransformException ex){ex.printStackTrace();}
    }
    public void pixelToDisplay(double[] xt) throws NoninvertibleTransformException
    {
      // Converts one point in place from pixels to display units with the inverse of the
      // display-to-pixel transform. It throws if that transform cannot be inverted, for example
      // when a scale is zero.
      this._afDisplayCoordinatesToPixels.inverseTransform(xt,0,xt,0,1);
    }
    public void pixelToDisplay(double[] xt, int cnt) throws NoninvertibleTransformException
    {
      // cnt points stored as x,y pairs, so xt needs at least 2*cnt entries.
      this._afDisplayCoordinatesToPixels.inverseTransform(xt,0,xt,0,cnt);
    }
    public void pixelToWorld(double[] xt) throws NoninvertibleTransformException
    {
      // World conversion always goes through the grid display's display-to-world mapping, and mesh
      // picking relies on the same mapping.
      this.pixelToDisplay(xt);
      _doGrid.displayToWorld(xt);
    }
    public void pixelToWorld(double[] xt, int cnt) throws NoninvertibleTransformException
    {
      this.pixelToDisplay(xt,cnt);
      _doGrid.displayToWorld(xt,cnt);
    }
    public void showGeometryKeyPoints(boolean tf)
    {
      _doGrid.showGeometryKeyPoints(tf);
      repaint();
    }
    public void showShapeNames(boolean tf)
    {
      _showShapeNames = tf;
      repaint();
    }
    public void showGeometryKeyPointNumbers(boolean tf)
    {
      _doGrid.showGeometryKeyPointNumbers(tf);
      repaint();
    }
    public void showTopologyControlPointNumbers(boolean tf)
    {
      _doGrid.showTopologyControlPointNumbers(tf);
      repaint();
    }
    public void enableMouseDragTopologyControlPoint(boolean tf)
    {
      _enableMouseDragTopologyControlPoint = tf;
    }
    public void enableMouseDragGridPoint(boolean tf)
    {
      _enableMouseDragGridPoint = tf;
    }
    public void showBoundaryTopologyOnly(boolean tf)
    {
      _doGrid.showBoundaryTopologyOnly(tf);
      repaint();
    }
    public void showMergedControlPointNumbers(boolean tf)
    {
      _doGrid.showMergedControlPointNumbers(tf);
      repaint();
    }
    public void setViewIGridLines(boolean tf)
    {
      _doGrid.setViewIGridLines(tf);
      repaint();
    }
    public void setViewJGridLines(boolean tf)
    {
      _doGrid.setViewJGridLines(tf);
      repaint();
    }
    public void setViewIMappedTopology(boolean tf)
    {
      _doGrid.setViewIMappedTopology(tf);
      repaint();
    }
    public void setViewJMappedTopology(boolean tf)
    {
      _doGrid.setViewJMappedTopology(tf);
      repaint();
    }
    public void viewTopologyCoordinates(boolean tf)
    {
      _viewTopologyCoordinates = tf;
    }
    public void viewGridNumbers(boolean tf)
    {
      _doGrid.viewGridNumbers(tf);
      repaint();
    }
    public void viewGridIJ(boolean tf)
    {
      _doGrid.viewGridIJ(tf);
      repaint();
    }
    public void viewGrid2DRegions(boolean tf)
    {
      _doGrid.viewGrid2DRegions(tf);
      repaint();
    }
    public void viewGridCellsAttachedToNamedShape(boolean tf)
    {
      _doGrid.viewCellsAttachedToNamedShapes(tf);
      repaint();
    }
    public void showGeometryOnTopOfTopology(boolean tf)
    {
      _viewGeometryOnTopOfTopology = tf;
      repaint();
    }
    public void showTopologyinGridMode(boolean tf)
    {
      _viewTopologyInGridMode = tf;
      repaint();
    }
    public void initMesh2D()
    {
      // The transforms are rebuilt before repainting, so the new mesh is drawn with current
      // scaling.
      updateDisplayAndPixelTransforms();
      repaint();
    }
    public void setMouseClickToInsertVertex()
    {
      _mouseClickMesh2dAction = 1;
    }
    public void setMouseClickToBlockCell()
    {
      _mouseClickMesh2dAction = 2;
    }
    public void setMouseClickToUnblockCell()
    {
      _mouseClickMesh2dAction = 3;
    }
    public void setMouseClickToBlockCellsByNeighbourPainting()
    {
      _mouseClickMesh2dAction = 4;
    }
    public void setMouseClickToUnBlockCellsByNeighbourPainting()
    {
      _mouseClickMesh2dAction = 5;
    }
    public void setMouseClickToColourCell()
    {
      _mouseClickMesh2dAction = 6;
    }
    public void setMouseClickToUnColourCell()
    {
      _mouseClickMesh2dAction = 7;
    }
    public void setMouseClickToColourCellsByNeighbourPainting()
    {
      _mouseClickMesh2dAction = 8;
    }
    public void setMouseClickToUnColourCellsByNeighbourPainting()
    {
      _mouseClickMesh2dAction = 9;
    }
    public void setMouseClickToDefault()
    {
      _mouseClickMesh2dAction = 0;
    }
    public void setHideDeadCells(boolean tf)
    {
      this._doMesh2D.setHideDeadCells(tf);
    }
    public void setRubberBand(boolean tf)
    {
      this._rubberBand = tf;
    }
    public void setMouseClickToColourCellGrid()
    {
      _mouseClickGrid2dAction = 6;
    }
    public void setMouseClickToUnColourCellGrid()
    {
      _mouseClickGrid2dAction = 7;
    }
    public void setMouseClickToColourCellsByNeighbourPaintingGrid()
    {
      _mouseClickGrid2dAction = 8;
    }
    public void setMouseClickToUnColourCellsByNeighbourPaintingGrid()
    {
      _mouseClickGrid2dAction = 9;
    }
    public void setMouseClickToDefaultGrid()
    {
      _mouseClickGrid2dAction = 0;
    }
    public void setMouseClickToViewGridIJ()
    {
      _mouseClickGrid2dAction = 10;
    }
    public void setMouseClickToDrawNothing()
    {
      _mouseClickGeometry2dAction = 0;
    }
    public void setMouseClickToDrawLine2D()
    {
      _mouseClickGeometry2dAction = 1;
    }
    public void setMouseClickToDrawSpline2D()
    {
      _mouseClickGeometry2dAction = 2;
    }
    public boolean isRubberBandOn()
    {
      return _rubberBand;
    }
    public double[] getRubberBandBox()
    {
      // This is the live array, not a copy, so later presses and drags change what the caller
      // holds. Values are in pixels.
      return _rubberBandBox;
    }
    public double[] getRubberBandBoxWorld()
    {
      // Corners are emitted counter-clockwise in pixel order: (x0,y0), (x1,y0), (x1,y1), (x0,y1).
      // Each pair is then converted to world units.
      double x0 = _rubberBandBox[0];
      double y0 = _rubberBandBox[1];
      double x1 = _rubberBandBox[2];
      double y1 = _rubberBandBox[3];
      _rubberBandBoxWorld[0] = x0;
      _rubberBandBoxWorld[1] = y0;
      _rubberBandBoxWorld[2] = x1;
      _rubberBandBoxWorld[3] = y0;
      _rubberBandBoxWorld[4] = x1;
      _rubberBandBoxWorld[5] = y1;
      _rubberBandBoxWorld[6] = x0;
      _rubberBandBoxWorld[7] = y1;
      try{this.pixelToWorld(_rubberBandBoxWorld,4);}catch(Exception ex){ex.printStackTrace();}
      // The same array is reused and overwritten on every call.
      return _rubberBandBoxWorld;
    }
    public void setModeCutShapesWithLine(boolean tf)
    {
      _modeCutShapeWithLine = tf;
    }
    public void setModeCutShapeWithSelectedShape(boolean tf)
    {
      _modeCutShapeWithSelectedShape = tf;
    }
    public void showMesh2dVertexNumbers(boolean tf)
    {
      _doMesh2D.showVertexNumbers(tf);
      repaint();
    }
    public void showMesh2dTriangleNumbers(boolean tf)
    {
      _doMesh2D.showTriangleNumbers(tf);
      repaint();
    }
    public void showMesh2dSegments(boolean tf)
    {
      _doMesh2D.showSegments(tf);
      repaint();
    }
    public void setShapeSelectionModeOnMouseMove(boolean tf)
    {
      _modeShapeSelectionOnMouseMove = tf;
    }
    public void zoom(double scale)
    {
       // The same factor is used on both axes and on both displays, which keeps the aspect ratio
       // and the overlay aligned.
       _doGrid.zoom(scale,scale);
       _doMesh2D.zoom(scale,scale);
    }
  }
}
