package com.zenrovel.grid2da.gui;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.BasicShape2D;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.geometry.Mesh3D;
import com.zenrovel.grid2da.geometry.Vertex2DVector;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import com.zenrovel.j3DExt.geometry.AcrCanvas;
import com.zenrovel.j3DExt.graphicsInterface.graphics3D.Acr_J3d_Interface;
import com.zenrovel.j3DExt.utils.VisualSettings3D;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;
import java.io.File;
import javax.swing.JDialog;
import javax.swing.JPanel;

final public class BfcDialog3 extends JDialog
implements PropertyChangeListener , BfcGuiController , Bfc3DGuiController
{
  private DrawPanel _drawPanel;
  private boolean _xyIndependent;
  private Grid2DController _g;

  public double[] findMaxMinAspectRatio2() {
    return _g.findMaxMinAspectRatio2();
  }

  public void cancelMeshAndGoBackToTemplates() {}

  /**
   * These settings keep geometry visible in every mode, draw it above the topology and label the
   * shapes.
   */
  public void setDrawPanelViews() {
    _drawPanel.setAlwaysViewGeometry(true);
    _drawPanel.showGeometryOnTopOfTopology(true);
    _drawPanel.showShapeNames(true);
  }

  public double findMaxMeshSkewness() {
    return _g.findMaxMeshSkewness();
  }

  public void tightenBoundingBox() {
    _g.tightenBoundingBox();
  }

  public double findMaxGridAspectRatio() {
    return _g.findMaxGridAspectRatio();
  }

  public double findMaxGridSkewness() {
    return _g.findMaxGridSkewness();
  }

  public void uncolourAllGrid2D() {
    _g.UnColourAllGrid2D();
  }

  public boolean isGridBad() {
    return _g.isGridBad();
  }

  public void blockMesh2DCells(double x, double y) {
    System.out.println("x = " + x + ", y = " + y + "\n\n\n");
    _g.killCellsByNeighbourPaintingInMesh2D(x, y);
    _drawPanel.repaint();
  }

  /**
   * Display transforms must be updated for the new topology before resetView, which works from
   * them.
   */
  public void generateNewTopology2(int ni, int nj) {
    System.out.println("Topology of " + ni + " * " + nj + " blocks");
    _g.generateNewTopology2(ni, nj);
    _drawPanel.updateDisplayAndPixelTransforms();
    resetView();
  }

  public void setGeometryMode() {
    _drawPanel.setMode(DrawPanel.GEOMETRY_MODE);
  }

  public void setGrid2DMode() {
    _drawPanel.setMode(DrawPanel.GRID_MODE);
  }

  public void setMesh2DMode() {
    _drawPanel.setMode(DrawPanel.MESH2D_MODE);
  }

  public void setTopologyMode() {
    _drawPanel.setMode(DrawPanel.TOPOLOGY_MODE);
  }

  public void clearTopology() {
    _g.unmergeAllTopologyControlPoints();
    _drawPanel.repaint();
  }

  public Vertex2DVector getTopologyControlPointsVector() {
    return _g.getTopologyControlPointsVector();
  }

  public boolean existsGrid2D() {
    return _g.exist2DGrid();
  }

  public void setRubberBand(boolean a) {
    _drawPanel.setRubberBand(a);
  }

  public void showGrid2DNumbers(boolean a) {
    // The click action is switched to viewing I,J first, so that clicks show grid numbers while
    // they are turned on.
    _drawPanel.setMouseClickToViewGridIJ();
    _drawPanel.viewGridIJ(a);
  }

  /**
   * Existing regions are cleared first, so running this again does not stack duplicate regions.
   * Deleted shapes and shapes whose trimmed region name is empty are skipped.
   */
  public void createMesh2DRegions() {
    try {
      _g.clearMesh2DRegions();
      int numberOfShapes = _g.getNumberOfShapes();
      for (int i = 0; i < numberOfShapes; i++) {
        BasicShape2D shape = _g.getShapeAt(i);
        if (!shape.isDeleted()) {
          String name = shape.getNameForRegion().trim();
          System.out.println("shape name: " + name);
          if (name.length() > 0) {
            // a cell list region for the shape, then a pair region for its boundary
            colourCellsAttachedToNamedShape(name);
            locateList(name);
            colourCellsAttachedToNamedShape(name);
            locatePair(name + "_boundary");
          }
        }
      }
    } catch (Exception e) {}
  }

  public void createRegionSurroundingBlock(String name) {}

  /**
   * The steps run in order: embed, refresh the transforms, then update the two dialogs. If the
   * embed throws, the later steps are skipped and the trace is printed.
   */
  public void readAndEmbedStructuredGrid(File file) {
    try {
      _g.readAndEmbedStructuredGrid(file.getAbsolutePath());
      _drawPanel.updateDisplayAndPixelTransforms();
      updateShapeSelectionDialog();
      updateKeyPointsPropertiesDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * This follows the same order and failure handling as readAndEmbedStructuredGrid.
   */
  public void readAndEmbedDataset(DataSet ds) {
    try {
      _g.readAndEmbedDataset(ds);
      _drawPanel.updateDisplayAndPixelTransforms();
      updateShapeSelectionDialog();
      updateKeyPointsPropertiesDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Canvas panel for 3D meshes and grids. It hands every display setting on to the
   * Acr_J3d_Interface built in its constructor.
   */
  public class Geometry3DPanel extends JPanel
  {
    private BfcGuiController _bgc;
    
    private Acr_J3d_Interface _acr_J3D_Interface;
    private AcrCanvas _canvas;
    
    private Mesh3D _mesh;
    private int _gridType;
    /**
     * These values are also the ones compared with getMeshMode() below: 0 means prism and 1 means
     * tetra. GRID_MODE (2) is used only for the structured-grid form of update3D.
     */
    private final int PRISM_MODE = 0;
    private final int TETRA_MODE = 1;
    private final int GRID_MODE = 2;
    
    VisualSettings3D _visualSettings3D;
    
    public Geometry3DPanel(BfcGuiController bgc, VisualSettings3D vs3D)
    {
        super();
        this._bgc = bgc;
        
        _visualSettings3D = vs3D;
        _canvas = new AcrCanvas();
    
        _acr_J3D_Interface = new Acr_J3d_Interface(_canvas, _visualSettings3D);

        initComponents();
    }
    
    private void initComponents()
    {
        setLayout(new GridLayout(1, 1));
        add(_canvas);
    }
    
    public AcrCanvas getAcrCanvas()
    {
        return _canvas;
    }

    /**
     * Takes the structured-grid form of the data, presumably as ni, nj and nk node counts with the
     * matching coordinate arrays. After this call getCurrentMeshMode() returns 2.
     */
    public void update3D(int ni, int nj, int nk, double[] x, double[] y, double[] z)
    {
        _gridType = GRID_MODE;
        refreshGraphicsInterface();
        _acr_J3D_Interface.setGrid3D(ni, nj, nk, x, y, z);
        refreshCenterPanel();
    }
    
    /**
     * Only 0 (prism) and 1 (tetra) cause anything to be drawn. Any other gridType just stores the
     * mesh and the type.
     */
    public void update3D(Mesh3D m, int gridType)
    {
        _mesh = m;
        _gridType = gridType;
        
        switch(gridType)
        {
            case PRISM_MODE  :
                setMeshModePrism();
                break;
                
            case TETRA_MODE  :
                setMeshModeTet();
                break;
                
            default :
                break;
        }
    }
    
    private void setMesh()
    {
        _acr_J3D_Interface.setGrid3D(_mesh, _gridType);
        refreshCenterPanel();
    }
    
    private void refreshGraphicsInterface()
    {
    }
    
    private void refreshCenterPanel()
    {
    }
    
    private void addNewCanvas()
    {
    }
    
    public void setWireFrameMode()
    {
        // A failure while switching render mode is printed and otherwise ignored, so the panel
        // keeps its previous mode.
        try {_acr_J3D_Interface.setWireFrameMode();}
        catch ( Exception e) {e.printStackTrace();}
    }
    
    public void setFillMode()
    {
        try {_acr_J3D_Interface.setFillMode();}
        catch (Exception e) {e.printStackTrace();}
    }
    
    public void setFillAndWireFrameMode()
    {
        try {_acr_J3D_Interface.setFillAndWireFrameMode();}
        catch (Exception e) {e.printStackTrace();}
    }
    
    public void setLineWidth(float lw)
    {
        _acr_J3D_Interface.setLineWidth(lw);
    }
    
    public void setWireFrameColor(Color wireFrameColor)
    {
        _acr_J3D_Interface.setWireFrameColor(wireFrameColor);
    }
    
    public  void setSurfaceColor(Color surfaceColor)
    {
        _acr_J3D_Interface.setSurfaceColor(surfaceColor);
    }
    
    public void setWireFrameGridTransparency(float alpha)
    {
        _acr_J3D_Interface.setWireFrameGridTransparency(alpha);
    }
    
    public void setSurfaceGridTransparency(float alpha)
    {
        _acr_J3D_Interface.setSurfaceGridTransparency(alpha);
    }
    
    public int getCurrentGridMode()
    {
        return _acr_J3D_Interface.getCurrentGridMode();
    }
    
    public float getCurrentWireFrameGridTransparencyLevel()
    {
        return _acr_J3D_Interface.getCurrentWireFrameGridTransparencyLevel();
    }
    
    public float getCurrentFillGridTransparencyLevel()
    {
        return _acr_J3D_Interface.getCurrentFillGridTransparencyLevel();
    }
    
    public void setParallelProjection()
    {
        _acr_J3D_Interface.setParallelProjection();
    }
    
    public void setPerspectiveProjection()
    {
        _acr_J3D_Interface.setPerspectiveProjection();
    }
    
    public void setMouseMode(int mm)
    {
        _acr_J3D_Interface.setMouseMode(mm);
    }

    public void resetGrid()
    {
        _acr_J3D_Interface.resetGrid();
    }
    
    public void setGridFocusVisible()
    {
        _acr_J3D_Interface.setGridFocusVisible();
    }
    
    public void setGridVisibility()
    {
        _acr_J3D_Interface.setGridVisibility();
    }
    
    public void setRulerVisibility()
    {
        _acr_J3D_Interface.setRulerVisibility();
    }
    
    public void setRegionVisibility()
    {
        _acr_J3D_Interface.setRegionVisibility();
    }
    
    public void setOutlineVisibility()
    {
        _acr_J3D_Interface.setOutlineVisibility();
    }
    
    public void setCursorVisibility()
    {
        _acr_J3D_Interface.setCursorVisibility();
    }
    
    /**
     * The mesh is sent to the canvas only when the mode actually changes from something else to
     * tetra. If the interface is already in tetra mode, a new mesh stored by update3D is not sent
     * again.
     */
    public void setMeshModeTet()
    {
        if (_acr_J3D_Interface == null)
        {
            refreshGraphicsInterface();
            _acr_J3D_Interface.setMeshModeTet();
            setMesh();
        }
        else // _acr_J3D_Interface was already initialized
        {
            if (_acr_J3D_Interface.getMeshMode() != 1)
            {
                refreshGraphicsInterface();
                _acr_J3D_Interface.setMeshModeTet();
                setMesh();
            }
        }
    }
    
    public void setMeshModePrism()
    {
        if (_acr_J3D_Interface == null)
        {
            refreshGraphicsInterface();
            _acr_J3D_Interface.setMeshModePrism();
            setMesh();
        }
        else // _acr_J3D_Interface was already initialized
        {
            // 0 is the same value as PRISM_MODE. If the interface is already in prism mode,
            // nothing is re-sent.
            if (_acr_J3D_Interface.getMeshMode() != 0)
            {
                refreshGraphicsInterface();
                _acr_J3D_Interface.setMeshModePrism();
                setMesh();
            }
        }
    }
    
    /**
     * This reports the last type passed in, not the interface's own mode, so it can be 2 after a
     * structured grid even though getMeshMode() differs.
     */
    public int getCurrentMeshMode()
    {
        return _gridType;
    }
  }
  //==================================================================================================
  //              2D graphics/interaction window
  //==================================================================================================


public class DrawPanel extends JPanel implements
             MouseListener              ,
             MouseMotionListener        ,
             KeyListener                ,
             ComponentListener          ,
	         TransformUpdater
{
  private Font                  _helpTextFont = new Font("Serif", Font.BOLD, 18);
  private int                   _mode;
  public  static final int      
		GEOMETRY_MODE   = 0  ,
		TOPOLOGY_MODE   = 1  ,
		GRID_MODE       = 2  ,
		MESH2D_MODE     = 3  ,
		THREE_D_MODE    = 4  ;
  /**
   * These are single-bit flags: B1 = 16, B2 = 8 and B3 = 4. B2 has the same value as AH (8), so
   * flags from this set and from SH/CH/AH cannot be told apart if they are combined in one mask.
   */
  public  static final int      
		B1 = 1 << 4, 
		B2 = 1 << 3, 
		B3 = 1 << 2;
  /**
   * SH = 1, CH = 2 and AH = 8. Each is a distinct bit, so they can be combined with OR.
   */
  public  static final int 	       
     SH = 1, 
     CH = 1 << 1, 
     AH = 1 << 3;
  private AffineTransform       _afDisplayCoordinatesToPixels;
  private double[]              _xt0  = new double[2]; // working array
  private double[]              _xt0a = new double[2]; // working array
  private double[]              _xt1a = new double[2]; // working array
  private double[]              _xt1b = new double[2]; // working array

  private Grid2D.GridDisplayObject   _doGrid;
  private Mesh2D.Mesh2DDisplayObject _doMesh2D;
  private boolean               _viewGeometry              = true;
  private boolean               _alwaysViewGeometry   = false;
  private boolean               _viewGeometryOnTopOfTopology = false;
  private boolean               _viewTopology                = false;
  private boolean               _viewTopologyInGridMode      = false;
  private boolean               _viewGrid                    = false;
  private boolean               _viewMesh2D                  = false;
  private boolean               _viewGridinMesh2DMode        = false;
  private boolean               _enableMouseDragTopologyControlPoint = true;
  private boolean               _enableMouseDragGeometryKeyPoint = false;
  private boolean 		_enableMouseDragGridPoint = false;
  private boolean		editFlag = false;
  private boolean		isStartPoint = false;

  private boolean		_viewGrid2DCellsAttachedToNamedShape = false;
  /**
   * A value of -1 in these selection indices means nothing is selected.
   */
  private int                   _selectedTopologyControlPoint = -1;
  private int		        _selectedGridPoint = -1;
  private int		        _selectedGeometryPoint = -1;
  private int		        _selectedShape = -1;
  private double[]              _xt_tpo= new double[2];
  private double[]              _xt_gpo = new double[2];
  private double[]              _xt_geopo = new double[2];
  private double[]              _xt_mpo = new double[2];
  private Color                 _geometryForeGroundColor = Color.white;
  private boolean		_showShapeNames = false;

  /**
   * Both click-action sets use the same numbers 0 to 9 for matching actions. Only the Grid2D set
   * adds 10 for viewing grid I,J numbers.
   */
  private int                   _mouseClickMesh2dAction = 0;
  public  static final int      MOUSE_CLICK_MESH2D_DO_NOTHING          = 0;
  public  static final int      MOUSE_CLICK_MESH2D_INSERT_VERTEX        = 1;
  public  static final int      MOUSE_CLICK_MESH2D_BLOCK_CELL           = 2;
  public  static final int      MOUSE_CLICK_MESH2D_UN_BLOCK_CELL         = 3;
  public  static final int      MOUSE_CLICK_MESH2D_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING = 4;
  public  static final int      MOUSE_CLICK_MESH2D_UN_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING = 5;
  public  static final int      MOUSE_CLICK_MESH2D_COLOUR_CELL           = 6;
  public  static final int      MOUSE_CLICK_MESH2D_UN_COLOUR_CELL        = 7;
  public  static final int      MOUSE_CLICK_MESH2D_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING= 8;
  public  static final int      MOUSE_CLICK_MESH2D_UN_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING= 9;

  private int                   _mouseClickGrid2dAction = 0;
  public  static final int      MOUSE_CLICK_GRID2D_DO_NOTHING          = 0;
  public  static final int      MOUSE_CLICK_GRID2D_INSERT_VERTEX        = 1;
  public  static final int      MOUSE_CLICK_GRID2D_BLOCK_CELL           = 2;
  public  static final int      MOUSE_CLICK_GRID2D_UN_BLOCK_CELL         = 3;
  public  static final int      MOUSE_CLICK_GRID2D_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING = 4;
  public  static final int      MOUSE_CLICK_GRID2D_UN_BLOCK_CELLS_BY_NEIGHBOUR_PAINTING = 5;
  public  static final int      MOUSE_CLICK_GRID2D_COLOUR_CELL           = 6;
  public  static final int      MOUSE_CLICK_GRID2D_UN_COLOUR_CELL        = 7;
  public  static final int      MOUSE_CLICK_GRID2D_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING= 8;
  public  static final int      MOUSE_CLICK_GRID2D_UN_COLOUR_CELLS_BY_NEIGHBOUR_PAINTING= 9;
  public  static final int      MOUSE_CLICK_GRID2D_VIEW_GRID_IJ          = 10;

  private int                   _mouseClickGeometry2dAction = 0;
  private static final int      MOUSE_CLICK_GEOMETRY_DO_NOTHING         = 0;
  private static final int      MOUSE_CLICK_GEOMETRY_LINE2D             = 1;
  private static final int      MOUSE_CLICK_GEOMETRY_SPLINE             = 2;

  private boolean               _rubberBand     = false;
  /**
   * These are the pixel corners in the order x0, y0, x1, y1, as read by paint().
   */
  private double[]              _rubberBandBox= new double[4];
  private double[]              _rubberBandBoxWorld= new double[8];
  private double[]              _hitTestWorld     = new double[4];

  private boolean		_modeCutShapeWithLine = false;
  /**
   * These are the pixel end points of the cut line, in the order x0, y0, x1, y1.
   */
  private double[]		_cutShapesWithLine= new double[4];

  private boolean		_modeShapeSelectionOnMouseMove = false;
  private boolean		_modeCutShapeWithSelectedShape = false;

  /**
   * This runs inside the dialog and uses the dialog's _g, so _g must already be set when the panel
   * is constructed. setMode is safe to call this early because it only sets flags and the
   * background.
   */
  public DrawPanel() {
    setMode(GEOMETRY_MODE);
    _afDisplayCoordinatesToPixels = new AffineTransform();
    addComponentListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
    addKeyListener(this);
    setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
    _doGrid = _g.makeGrid2DDisplayObject(this);
    _doMesh2D = _g.makeMesh2DDisplayObject(this);
  } //end of constructor

  /**
   * After this call, every method that touches _doGrid or _doMesh2D throws a NullPointerException.
   * paint() catches and prints it.
   */
  public void nullify() {
    _doGrid = null;
    _doMesh2D   = null;
  } //end of nullify()

  /**
   * The order matters: normalized-to-display coordinates must be recomputed before the
   * display-to-pixel transform is applied on top of them.
   */
  public void updateDisplayAndPixelTransforms() {
    _doGrid.updateNormalizedCoordinatesToDisplayCoordinates();
    _doMesh2D.updateNormalizedCoordinatesToDisplayCoordinates();
    updatePixelTransform();
  }

  public void updatePixelTransform() {
    _doGrid.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
    _doMesh2D.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
    repaint();
  }

  public void resetView() {
    _doGrid.resetView();
    _doMesh2D.resetView();
    repaint();
  }

  public void setAlwaysViewGeometry(boolean a) {
	  _alwaysViewGeometry = a;
	  repaint();
  }

  public void setViewGrid2DinMesh2DMode(boolean a) {
	  _viewGridinMesh2DMode = a;
	  repaint();
  }

  /**
   * A Throwable is caught here so that a failure in any drawing step is printed instead of
   * propagating out of paint().
   */
  public void paint(Graphics g) {
    try {
         Graphics2D g2 = (Graphics2D) g;
         g.setColor(getBackground());
         g.fillRect(0,0,getWidth(),getHeight());
         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         // The rubber band is drawn right after the background, so anything drawn afterwards
         // covers it. drawRect draws nothing for a negative width or height, so the box shows only
         // when corner 2 lies right of and below corner 1.
         if (MESH2D_MODE == _mode && _rubberBand) {
			g.setColor(Color.blue);
			g.drawRect((int) _rubberBandBox[0], (int) _rubberBandBox[1],
					(int) (_rubberBandBox[2]-_rubberBandBox[0]),
					(int) (_rubberBandBox[3]-_rubberBandBox[1]));
		 }

         // The two paint orders decide what ends up on top. paint_01 draws geometry last, above
         // topology, grid and mesh. paint_00 draws it first.
         if (_viewGeometryOnTopOfTopology == true) {
	   paint_01(g2);
         } else {
	   paint_00(g2);
         }

         // The help text is drawn only when there are no shapes.
         if (_g.getNumberOfShapes() < 1) {
           Font f = g2.getFont();
           g2.setFont(_helpTextFont);
           g2.drawString("Welcome to the Miracle Mesh Generator",getWidth()/3,getHeight()/2) ;
           g2.setFont(f);
         }

	 if (_modeCutShapeWithLine == true)
	 	paint_CutShapeMode(g2);

    } catch (Throwable th) {
      th.printStackTrace();
    }
  } //end of paint()

  private void paint_00(Graphics2D g2) {
         // Unlike paint_01, this order ignores _viewTopologyInGridMode.
         if (_viewGeometry == true || _alwaysViewGeometry == true)
	 {
			g2.setColor(_geometryForeGroundColor);
            _doGrid.drawGeometry(g2);
            if (_showShapeNames == true)
 	 	      _doGrid.drawName(g2);
         }
         if (_viewTopology    == true) {
            _doGrid.drawTopology(g2);
         }
         if (_viewGrid == true    || _viewGridinMesh2DMode==true)
           _doGrid.draw(g2);
         if (_viewMesh2D== true)   
         {
           _doMesh2D.draw(g2);
         }
  }

  public void paint_01(Graphics2D g2) {
         if (_viewGrid == true    || _viewGridinMesh2DMode==true)
           _doGrid.draw(g2);
         if (_viewMesh2D== true)   
           _doMesh2D.draw(g2);
         if (_viewTopology    == true || _viewTopologyInGridMode == true) {
            _doGrid.drawTopology(g2);
         }
         if (_viewGeometry == true || _alwaysViewGeometry == true) 
         {
            g2.setColor(_geometryForeGroundColor);
            _doGrid.drawGeometry(g2);

            if (_showShapeNames == true)
 	 	      _doGrid.drawName(g2);
         }
  }

  /**
   * The caller's colour is saved and restored so that later drawing is not left yellow.
   */
  private void paint_CutShapeMode(Graphics2D g2)
  {
	if (_modeCutShapeWithLine == false) return;
	Color C = g2.getColor();
	g2.setColor(Color.yellow);

	g2.drawLine((int) _cutShapesWithLine[0], (int) _cutShapesWithLine[1], 
               	    (int) _cutShapesWithLine[2], (int) _cutShapesWithLine[3]);
	g2.setColor(C);
  }

  public int getMode() {
    return _mode;
  } //end of getMode()

  /**
   * Each mode resets the four view flags. _alwaysViewGeometry, _viewGeometryOnTopOfTopology and
   * _viewGridinMesh2DMode are not touched, so they carry over across mode changes.
   */
  public void setMode(int k) {
    _mode = k;
    switch (k) {
       case GEOMETRY_MODE:
            setBackground(Color.black);
            _geometryForeGroundColor = Color.white;
            _viewGeometry = true;
            _viewTopology = false;
	    _viewGrid = false;
	    _viewMesh2D = false;
            break;

       case   TOPOLOGY_MODE:
            _geometryForeGroundColor = Color.white;
            _viewGeometry = true;
            _viewTopology = true;
	    _viewGrid = false;
	    _viewMesh2D = false;
            setBackground(Color.darkGray);
            break;

       case   MESH2D_MODE:
            _geometryForeGroundColor = Color.black;
            _viewGeometry = false;
            _viewTopology = false;
	    _viewGrid = false;
	    _viewMesh2D = true;
            setBackground(Color.white);
            break;
       // A mode value not listed here is stored as it is but displayed like GRID_MODE.
       default:
            // grid view for GRID_MODE and any other mode
            _geometryForeGroundColor = Color.black;
            _viewGeometry = false;
            _viewTopology = false;
	    _viewGrid = true;
	    _viewMesh2D = false;
            setBackground(Color.white);
            break;
    }
    repaint();
  } //end of setMode()

  public void componentHidden(ComponentEvent e) {}
  public void componentMoved(ComponentEvent e)  {}
  public void componentResized(ComponentEvent e) {
    redoDisplayToPixelsTransform();
  } //end of componentResized()

  /**
   * The transform is rebuilt from the current component size. A zero size, as before the first
   * layout, is passed on unchanged.
   */
  public void redoDisplayToPixelsTransform() {
    int w = getWidth();
    int h = getHeight();
    setupDisplayToPixelsTransform(w,h,_afDisplayCoordinatesToPixels,_xyIndependent);
    _doGrid.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
    _doMesh2D.updateDisplayCoordinatesToPixels(_afDisplayCoordinatesToPixels);
    repaint();
  } //end of redoDisplayToPixelsTransform

  public void componentShown(ComponentEvent e)  {}
  public void keyPressed(KeyEvent e) {}
  public void keyReleased(KeyEvent e) {}
  public void keyTyped(KeyEvent e) {
    System.out.println(e.toString());
  } //end of keyTyped()


} //end of class DrawPanel

} //end of class BfcDialog3
