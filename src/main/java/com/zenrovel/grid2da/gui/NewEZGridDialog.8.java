package com.zenrovel.grid2da.gui;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.geometry.Mesh3D;
import com.zenrovel.grid2da.geometry.Vertex2DVector;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import com.zenrovel.grid2da.panels.StructuredAnnulusPanel;
import com.zenrovel.grid2da.panels.StructuredBackwardFacingStepPanel;
import com.zenrovel.grid2da.panels.StructuredEllipsePanel;
import com.zenrovel.grid2da.panels.StructuredMultiPartGeneralQuadPanel;
import com.zenrovel.grid2da.panels.StructuredMultiPartGridPanel;
import com.zenrovel.grid2da.panels.StructuredOTypeAirfoilGridPanel;
import com.zenrovel.grid2da.panels.StructuredRadialCircularGridPanel;
import com.zenrovel.grid2da.panels.StructuredRadialEllipticGridPanel;
import com.zenrovel.grid2da.panels.UnstructuredAirfoilPanel;
import com.zenrovel.grid2da.panels.UnstructuredAnnulusPanel;
import com.zenrovel.grid2da.panels.UnstructuredEllipsePanel;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.j3DExt.geometry.AcrCanvas;
import com.zenrovel.j3DExt.graphicsInterface.graphics3D.Acr_J3d_Interface;
import com.zenrovel.j3DExt.utils.VisualSettings3D;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.HtmlBrowserPanel;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;
import java.io.File;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Modal wizard that hosts one grid template at a time. It serves both as the 2D and 3D GUI
 * controller for those templates and routes their calls to the Grid2DController and the draw
 * panel.
 */
public final class NewEZGridDialog extends javax.swing.JDialog implements PropertyChangeListener,
        BfcGuiController, Bfc3DGuiController, ActionListener
{

  private DrawPanel _drawPanel;
  private Grid2DController _g;
  private Dialog _parent;
  private HtmlBrowserPanel _helpPanel;
  StructuredBackwardFacingStepPanel     _structuredBackwardFacingStepPanel;
  UnstructuredEllipsePanel       _unstructuredEllipsePanel;
  StructuredEllipsePanel         _structuredEllipsePanel;
  StructuredRadialEllipticGridPanel _structuredRadialEllipticGridPanel;
  UnstructuredAirfoilPanel          _unstructuredAirfoilPanel;
  StructuredAnnulusPanel               _structuredAnnulusPanel;
  UnstructuredAnnulusPanel             _unstructuredAnnulusPanel;
  StructuredOTypeAirfoilGridPanel             _structuredOTypeAirfoilGridPanel;
  StructuredRadialCircularGridPanel           _structuredRadialCircularGridPanel;
  StructuredMultiPartGridPanel                _structuredMultiPartGridPanel;
  StructuredMultiPartGeneralQuadPanel         _structuredMultiPartGeneralQuadPanel;
  private Geometry3DPanel _geometry3DPanel;

  CardLayout cardEZGrid;
  CardLayout cardWizardPanel;

  private JPanel jPanelCenter;
  private JPanel jPanelEZGrid;

  private JScrollPane jScrollPaneTemplateHolder;

  private JPanel wizardPanel;

  /**
   * Every show method follows the same sequence. It switches to the draw card, discards the
   * previous instance of its template, builds a fresh one against this dialog and installs it as
   * the only card of a new wizard panel. It then shows the 2D draw panel, sets the draw mode and
   * lets the template build its default geometry and mesh. Reopening a template therefore always
   * starts from defaults, not from earlier edits.
   */
  private void showStructuredBackwardFacingStepPanel() {
    cardEZGrid.show(jPanelEZGrid, "draw");
    // This removal runs on the wizard panel that is still current; the next resetWizardPanel call
    // swaps in a new one.
    wizardPanel.remove(this._structuredBackwardFacingStepPanel);
    this._structuredBackwardFacingStepPanel = null;
    this._structuredBackwardFacingStepPanel = new StructuredBackwardFacingStepPanel(this._parent,this );
    // This must precede the add and show calls below. resetWizardPanel replaces both wizardPanel
    // and cardWizardPanel, so a card added earlier would land in the discarded container.
    resetWizardPanel();
    wizardPanel.add("sbfs", this._structuredBackwardFacingStepPanel);
    cardWizardPanel.show(wizardPanel, "sbfs");
    ((CardLayout)this.jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    this._drawPanel.setMode(DrawPanel.MESH2D_MODE);
    setDrawPanelViews();
    this._structuredBackwardFacingStepPanel.createDefaultGeometryAndMesh();
    // A help page that is missing or fails to load is ignored, so the template still opens without
    // help text.
    try{
    	this._helpPanel.setPage(this.getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_bfs.html"));
    }
    catch(Throwable t){}
  }
  private void showUnstructuredEllipsePanel() {
    cardEZGrid.show(jPanelEZGrid, "draw");
    wizardPanel.remove(this._unstructuredEllipsePanel);
    this._unstructuredEllipsePanel = null;
    this._unstructuredEllipsePanel = new UnstructuredEllipsePanel(this._parent,this );
    resetWizardPanel();
    wizardPanel.add("uellipse", this._unstructuredEllipsePanel);
    cardWizardPanel.show(wizardPanel, "uellipse");
    ((CardLayout)this.jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    setDrawPanelViews();
    this._drawPanel.setMode(DrawPanel.MESH2D_MODE);
    this._unstructuredEllipsePanel.createDefaultGeometryAndMesh();
    try{
    	this._helpPanel.setPage(this.getClass().getResource("/com/zenrovel/grid2da/panels/help/unstructured_ellipse.html"));
    }
    catch(Throwable t){}
  }

  private void showStructuredEllipsePanel() {
    cardEZGrid.show(jPanelEZGrid, "draw");
    wizardPanel.remove(this._structuredEllipsePanel);
    this._structuredEllipsePanel = null;
    this._structuredEllipsePanel = new StructuredEllipsePanel(this._parent,this );
    resetWizardPanel();
    wizardPanel.add("sellipse", this._structuredEllipsePanel);
    cardWizardPanel.show(wizardPanel, "sellipse");
    ((CardLayout)this.jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    setDrawPanelViews();
    this._drawPanel.setMode(DrawPanel.MESH2D_MODE);
    this._structuredEllipsePanel.createDefaultGeometryAndMesh();
    try{
    	this._helpPanel.setPage(this.getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_ellipse.html"));
    }
    catch(Throwable t){}
  }

  private void showStructuredRadialEllipticGridPanel() {
    cardEZGrid.show(jPanelEZGrid, "draw");
    wizardPanel.remove(this._structuredRadialEllipticGridPanel);
    this._structuredRadialEllipticGridPanel = null;
    this._structuredRadialEllipticGridPanel = new StructuredRadialEllipticGridPanel(this._parent,this );
    resetWizardPanel();
    wizardPanel.add("sradialellipse", this._structuredRadialEllipticGridPanel);
    cardWizardPanel.show(wizardPanel, "sradialellipse");
    ((CardLayout)this.jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    setDrawPanelViews();
    this._drawPanel.setMode(DrawPanel.MESH2D_MODE);
    this._structuredRadialEllipticGridPanel.createDefaultGeometryAndMesh();
    try{
    	this._helpPanel.setPage(this.getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_radial_ellipse.html"));
    }
    catch(Throwable t){}
  }

  private void showUnstructuredAirfoilPanel() {
    cardEZGrid.show(jPanelEZGrid, "draw");
    wizardPanel.remove(this._unstructuredAirfoilPanel);
    this._unstructuredAirfoilPanel = null;
    this._unstructuredAirfoilPanel = new UnstructuredAirfoilPanel(this._parent,this );
    resetWizardPanel();
    wizardPanel.add("uairfoil", this._unstructuredAirfoilPanel);
    cardWizardPanel.show(wizardPanel, "uairfoil");
    ((CardLayout)this.jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    setDrawPanelViews();
    this._drawPanel.setMode(DrawPanel.MESH2D_MODE);
    // Unlike the other templates, this one loads its help page before building the default mesh.
    try{
    	this._helpPanel.setPage(this.getClass().getResource("/com/zenrovel/grid2da/panels/help/unstructured_airfoil.html"));
    }
    catch(Throwable t){}
    this._unstructuredAirfoilPanel.createDefaultGeometryAndMesh();
  }
  private void showStructuredOTypeAirfoilPanel() {
    cardEZGrid.show(jPanelEZGrid, "draw");
    wizardPanel.remove(this._structuredOTypeAirfoilGridPanel);
    this._structuredOTypeAirfoilGridPanel = null;
    this._structuredOTypeAirfoilGridPanel = new StructuredOTypeAirfoilGridPanel(this._parent,this );
    resetWizardPanel();
    wizardPanel.add("soairfoil", this._structuredOTypeAirfoilGridPanel);
    cardWizardPanel.show(wizardPanel, "soairfoil");
    ((CardLayout)this.jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    setDrawPanelViews();
    this._drawPanel.setMode(DrawPanel.MESH2D_MODE);
    this._structuredOTypeAirfoilGridPanel.createDefaultGeometryAndMesh();
    try{
    	this._helpPanel.setPage(this.getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_annulus.html"));
    }
    catch(Throwable t){}
  }

  private void showStructuredAnnulusPanel() {
    cardEZGrid.show(jPanelEZGrid, "draw");
    wizardPanel.remove(this._structuredAnnulusPanel);
    this._structuredAnnulusPanel = null;
    this._structuredAnnulusPanel = new StructuredAnnulusPanel(this._parent,this );
    resetWizardPanel();
    wizardPanel.add("sannulus", this._structuredAnnulusPanel);
    cardWizardPanel.show(wizardPanel, "sannulus");
    ((CardLayout)this.jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    setDrawPanelViews();
    this._drawPanel.setMode(DrawPanel.MESH2D_MODE);
    this._structuredAnnulusPanel.createDefaultGeometryAndMesh();
    try{
    	this._helpPanel.setPage(this.getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_annulus.html"));
    }
    catch(Throwable t){}
  }
  private void showUnstructuredAnnulusPanel() {
    cardEZGrid.show(jPanelEZGrid, "draw");
    wizardPanel.remove(this._unstructuredAnnulusPanel);
    this._unstructuredAnnulusPanel = null;
    this._unstructuredAnnulusPanel = new UnstructuredAnnulusPanel(this._parent,this );
    resetWizardPanel();
    wizardPanel.add("uannulus", this._unstructuredAnnulusPanel);
    // The wizard panel is sized to the height the new template reports before it has been shown or
    // laid out.
    int height = this._unstructuredAnnulusPanel.getHeight();
    wizardPanel.setSize(wizardPanel.getWidth(),height);
    cardWizardPanel.show(wizardPanel, "uannulus");
    ((CardLayout)this.jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    setDrawPanelViews();
    this._drawPanel.setMode(DrawPanel.MESH2D_MODE);
    this._unstructuredAnnulusPanel.createDefaultGeometryAndMesh();
    try{
    	this._helpPanel.setPage(this.getClass().getResource("/com/zenrovel/grid2da/panels/help/unstructured_annulus.html"));
    }
    catch(Throwable t){}
  }
  private void showStructuredRadialCircularGridPanel() {
    cardEZGrid.show(jPanelEZGrid, "draw");
    wizardPanel.remove(this._structuredRadialCircularGridPanel);
    this._structuredRadialCircularGridPanel = null;
    this._structuredRadialCircularGridPanel = new StructuredRadialCircularGridPanel(this._parent,this );
    resetWizardPanel();
    wizardPanel.add("sradialcircle", this._structuredRadialCircularGridPanel);
    cardWizardPanel.show(wizardPanel, "sradialcircle");
    ((CardLayout)this.jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    setDrawPanelViews();
    this._drawPanel.setMode(DrawPanel.MESH2D_MODE);
    this._structuredRadialCircularGridPanel.createDefaultGeometryAndMesh();
    try{
    	this._helpPanel.setPage(this.getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_radial_circle.html"));
    }
    catch(Throwable t){}
  }
  private void showStructuredMultiPartGridPanel() {
    cardEZGrid.show(jPanelEZGrid, "draw");
    wizardPanel.remove(this._structuredMultiPartGridPanel);
    this._structuredMultiPartGridPanel = null;
    this._structuredMultiPartGridPanel = new StructuredMultiPartGridPanel(this._parent,this );
    resetWizardPanel();
    wizardPanel.add("smultipart", this._structuredMultiPartGridPanel);
    cardWizardPanel.show(wizardPanel, "smultipart");
    ((CardLayout)this.jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    setDrawPanelViews();
    // The multi-part orthogonal template works in grid mode rather than 2D mesh mode.
    this._drawPanel.setMode(DrawPanel.GRID_MODE);
    this._structuredMultiPartGridPanel.createDefaultGeometryAndMesh();
    try{
      this._helpPanel.setPage(this.getClass().getResource("/com/zenrovel/grid2da/panels/help/smultipart_orthoquad.html"));
    }
    catch(Throwable t){}
  }

  private void showStructuredMultiPartGeneralQuadPanel() {
    cardEZGrid.show(jPanelEZGrid, "draw");
    wizardPanel.remove(this._structuredMultiPartGeneralQuadPanel);
    this._structuredMultiPartGeneralQuadPanel = null;
    this._structuredMultiPartGeneralQuadPanel = new StructuredMultiPartGeneralQuadPanel(this._parent,this );
    resetWizardPanel();
    wizardPanel.add("sgeneralquad", this._structuredMultiPartGeneralQuadPanel);
    cardWizardPanel.show(wizardPanel, "sgeneralquad");
    ((CardLayout)this.jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    setDrawPanelViews();
    // The general-quad template edits block topology, so it opens in topology mode with topology
    // and control point numbers shown over the grid.
    this._drawPanel.setMode(DrawPanel.TOPOLOGY_MODE);
    this._drawPanel.showTopologyinGridMode(true);
    this._drawPanel.showTopologyControlPointNumbers(true);
    this._structuredMultiPartGeneralQuadPanel.createDefaultGeometryAndMesh();
    try{
      this._helpPanel.setPage(this.getClass().getResource("/com/zenrovel/grid2da/panels/help/smultipart_generalquad.html"));
    }
    catch(Throwable t){}
  }  
  
  // ////////////////////////////////////////////////
  // ////////////////////////////////////////////////
  // / RESET THE WIZARD PANEL
  // ////////////////////////////////////////////////
  // ////////////////////////////////////////////////
  public void resetWizardPanel() {
	  
	  // This detaches the old wizard panel and installs a new empty CardLayout panel as the
	  // viewport. As a result, only the most recently added template card ever exists.
	  jScrollPaneTemplateHolder.remove(this.wizardPanel);
	  this.wizardPanel = new JPanel();
	  this.wizardPanel.setLayout(new CardLayout());
	  jScrollPaneTemplateHolder.setViewportView(this.wizardPanel);
	  // The cached layout must belong to the new panel, because CardLayout.show works only on the
	  // container that owns that layout.
	  this.cardWizardPanel = (CardLayout)wizardPanel.getLayout();
	  
  }


  // always show the geometry, drawn on top of the topology, with shape names
  public void setDrawPanelViews (){
    _drawPanel.setAlwaysViewGeometry(true);
    _drawPanel.showGeometryOnTopOfTopology(true);
    _drawPanel.showShapeNames(true);
  }
  
  public void setDrawPanelViewsTopology (){
    _drawPanel.setAlwaysViewGeometry(true);
    _drawPanel.showGeometryOnTopOfTopology(true);
    _drawPanel.showShapeNames(true);
  }  
  public void viewTopologyControlPointNumbers(boolean b) {
  }

  //BfcGuiController implementation
  public boolean isGridBad(){ return _g.isGridBad();};
  /**
   * Marks cells as blocked by painting outward through neighbours from the clicked point (x, y),
   * then repaints so the change is visible.
   */
  public void blockMesh2DCells(double x, double y){
  	System.out.println("x = "+x+", y = "+y+"\n\n\n");
  	_g.killCellsByNeighbourPaintingInMesh2D(x,y);
  	_drawPanel.repaint();
  }
  
  public void setGeometryMode() { this._drawPanel.setMode(DrawPanel.GEOMETRY_MODE); }
  public void setGrid2DMode() { this._drawPanel.setMode(DrawPanel.GRID_MODE); }
  public void setMesh2DMode() { this._drawPanel.setMode(DrawPanel.MESH2D_MODE); }
  public void setTopologyMode() { this._drawPanel.setMode(DrawPanel.TOPOLOGY_MODE); }
  public Vertex2DVector getTopologyControlPointsVector() {return _g.getTopologyControlPointsVector();};

  public void readAndEmbedStructuredGrid(File f){}
  public void readAndEmbedDataset(DataSet ds){}
    
  public boolean existsGrid2D(){ return _g.exist2DGrid();}

  public void showGrid2DNumbers(boolean b)
  {
    // The click handler for grid IJ lookup is installed before the IJ display is toggled.
    this._drawPanel.setMouseClickToViewGridIJ();
    this._drawPanel.viewGridIJ(b);
  }
  public void Grid2DAddGridAsGeometry(int direction, int iIndex, int i1, int i2, boolean redraw)
  throws AcrException, AcrGeometryException{}

  // ////////////////////////////////
  // END BfcGuiController implementation

  public class Geometry3DPanel extends JPanel {

    private BfcGuiController _bgc;
    private CardLayout _cardLayout;
    private Acr_J3d_Interface _acr_J3D_Interface;
    private AcrCanvas _canvas;
    private Mesh3D _mesh;
    private int _gridType;

    // grid types
    private final int PRISM_MODE = 0;
    private final int TETRA_MODE = 1;
    private final int GRID_MODE = 2;

    VisualSettings3D _visualSettings3D;

    /**
     * The canvas and the graphics interface do not exist yet. They are created on the first
     * update3D or mesh mode call, and every setter below needs them.
     */
    public Geometry3DPanel(BfcGuiController bgc, VisualSettings3D visualSettings3D) {
      this._bgc = bgc;
      this._visualSettings3D = visualSettings3D;
    }

    public AcrCanvas getAcrCanvas() {
      return this._canvas;
    }

    /**
     * A structured ni x nj x nk grid always gets a new canvas and interface and is recorded as
     * GRID_MODE. A later setMeshModeTet or setMeshModePrism will then rebuild the interface,
     * because its mesh mode is compared, not its grid type.
     */
    public void update3D(int ni, int nj, int nk, double[] x, double[] y, double[] z) {
      this._gridType = GRID_MODE;
      refreshGraphicsInterface();
      this._acr_J3D_Interface.setGrid3D(ni, nj, nk, x, y, z);
      refreshCenterPanel();
    }

    public void update3D(Mesh3D mesh, int gridType) {
      this._mesh = mesh;
      this._gridType = gridType;
      // Only 0 (prism) and 1 (tetra) trigger drawing. Any other value just stores the mesh and
      // grid type.
      switch (gridType) {
        case PRISM_MODE:
          setMeshModePrism();
          break;
        case TETRA_MODE:
          setMeshModeTet();
          break;
        default:
          break;
      }
    }

    /**
     * Requires _mesh and _acr_J3D_Interface to be set; it pushes the stored mesh and grid type,
     * then re-registers this panel in the center.
     */
    private void setMesh() {
      this._acr_J3D_Interface.setGrid3D(this._mesh, this._gridType);
      refreshCenterPanel();
    }

    /**
     * The canvas must be created first, because the new interface is bound to whatever
     * getAcrCanvas returns at construction. Display settings carry over through the shared
     * VisualSettings3D; other interface state does not.
     */
    private void refreshGraphicsInterface() {
      addNewCanvas();
      this._acr_J3D_Interface = null;
      this._acr_J3D_Interface = new Acr_J3d_Interface(getAcrCanvas(), this._visualSettings3D);
      System.out.println("New acr_J3D_Interface object created.");
    }

    /**
     * Removes the panel currently held in the dialog's _geometry3DPanel field and adds this one
     * under "3Dpanel". Only the card is registered here; the dialog does not switch to it.
     */
    private void refreshCenterPanel() {
      NewEZGridDialog.this.jPanelCenter.remove(NewEZGridDialog.this._geometry3DPanel);
      NewEZGridDialog.this.jPanelCenter.add("3Dpanel", this);
    }

    /**
     * Each call installs a fresh CardLayout and adds another canvas under the name "3D".
     */
    private void addNewCanvas() {
      this._cardLayout = new CardLayout();
      setLayout(this._cardLayout);
      this._canvas = null;
      this._canvas = new AcrCanvas();
      add(this._canvas, "3D");
    }

    /**
     * Failures from the interface are printed and swallowed, so the render mode may stay unchanged
     * without the caller being told.
     */
    public void setWireFrameMode() {
      try {
        this._acr_J3D_Interface.setWireFrameMode();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void setFillMode() {
      try {
        this._acr_J3D_Interface.setFillMode();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void setFillAndWireFrameMode() {
      try {
        this._acr_J3D_Interface.setFillAndWireFrameMode();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * This setter and the ones below call the interface directly. Calling them before any update3D
     * throws a NullPointerException.
     */
    public void setLineWidth(float width) {
      this._acr_J3D_Interface.setLineWidth(width);
    }

    public void setWireFrameColor(Color color) {
      this._acr_J3D_Interface.setWireFrameColor(color);
    }

    public void setSurfaceColor(Color color) {
      this._acr_J3D_Interface.setSurfaceColor(color);
    }

    public void setWireFrameGridTransparency(float transparency) {
      this._acr_J3D_Interface.setWireFrameGridTransparency(transparency);
    }

    public void setSurfaceGridTransparency(float transparency) {
      this._acr_J3D_Interface.setSurfaceGridTransparency(transparency);
    }

    public int getCurrentGridMode() {
      return this._acr_J3D_Interface.getCurrentGridMode();
    }

    public float getCurrentWireFrameGridTransparencyLevel() {
      return this._acr_J3D_Interface.getCurrentWireFrameGridTransparencyLevel();
    }

    public float getCurrentFillGridTransparencyLevel() {
      return this._acr_J3D_Interface.getCurrentFillGridTransparencyLevel();
    }

    public void setParallelProjection() {
      this._acr_J3D_Interface.setParallelProjection();
    }

    public void setPerspectiveProjection() {
      this._acr_J3D_Interface.setPerspectiveProjection();
    }

    public void setMouseMode(int mode) {
      this._acr_J3D_Interface.setMouseMode(mode);
    }

    public void resetGrid() {
      this._acr_J3D_Interface.resetGrid();
    }

    public void setGridFocusVisible() {
      this._acr_J3D_Interface.setGridFocusVisible();
    }

    public void setGridVisibility() {
      this._acr_J3D_Interface.setGridVisibility();
    }

    public void setRulerVisibility() {
      this._acr_J3D_Interface.setRulerVisibility();
    }

    public void setRegionVisibility() {
      this._acr_J3D_Interface.setRegionVisibility();
    }

    public void setOutlineVisibility() {
      this._acr_J3D_Interface.setOutlineVisibility();
    }

    public void setCursorVisibility() {
      this._acr_J3D_Interface.setCursorVisibility();
    }

    // rebuild the graphics interface only when none exists or the mesh mode changes
    public void setMeshModeTet() {
      if (this._acr_J3D_Interface == null) {
        refreshGraphicsInterface();
        this._acr_J3D_Interface.setMeshModeTet();
        setMesh();
      } else if (this._acr_J3D_Interface.getMeshMode() != 1) {
        refreshGraphicsInterface();
        this._acr_J3D_Interface.setMeshModeTet();
        setMesh();
      }
    }

    public void setMeshModePrism() {
      if (this._acr_J3D_Interface == null) {
        refreshGraphicsInterface();
        this._acr_J3D_Interface.setMeshModePrism();
        setMesh();
      } else if (this._acr_J3D_Interface.getMeshMode() != 0) {
        refreshGraphicsInterface();
        this._acr_J3D_Interface.setMeshModePrism();
        setMesh();
      }
    }

    /**
     * Returns the grid type last passed in, which may be GRID_MODE (2) after a structured update,
     * not the interface's own mesh mode.
     */
    public int getCurrentMeshMode() {
      return this._gridType;
    }
  }

  public class DrawPanel extends JPanel implements MouseListener, MouseMotionListener,
          KeyListener, ComponentListener, TransformUpdater{

    // font for help texts
    private Font _helpTextFont = new Font("Serif", Font.BOLD, 18);

    // grid drawing modes
    private int _mode;
    /**
     * These values are passed to setMode by the controller methods and templates and must stay
     * distinct. THREE_D_MODE (4) is not set by any show method in this dialog.
     */
    public final static int GEOMETRY_MODE = 0;
    public final static int TOPOLOGY_MODE = 1;
    public final static int GRID_MODE = 2;
    public final static int MESH2D_MODE = 3;
    public final static int THREE_D_MODE = 4;

    // bit masks
    public final static int B1 = 0x10;
    /**
     * B1, B2 and B3 are single bits: 0x10, 0x08 and 0x04.
     */
    public final static int B2 = 0x08;
    public final static int B3 = 0x04;

    public final static int SH = 0x01;
    public final static int CH = 0x02;
    /**
     * AH has the same bit (0x08) as B2, so the two cannot be told apart if they are tested against
     * one value.
     */
    public final static int AH = 0x08;

    private AffineTransform _afDisplayCoordinatesToPixels;
    private double[] _xt0 = new double[2];
    private double[] _xt0a = new double[2];
    private double[] _xt1a = new double[2];
    private double[] _xt1b = new double[2];

    private Grid2D.GridDisplayObject _doGrid;
    private Mesh2D.Mesh2DDisplayObject _doMesh2D;

    /**
     * By default, geometry is visible but drawn under the topology and only shown when the mode
     * calls for it. setDrawPanelViews overrides all three defaults for every template.
     */
    private boolean _viewGeometry = true;
    private boolean _alwaysViewGeometry = false;
    private boolean _viewGeometryOnTopOfTopology = false;

  }



}
