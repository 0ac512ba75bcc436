/*
 * Hosts a template-driven grid wizard. Its top card shows template buttons read from three
 * properties files. Its draw card pairs a scrolling wizard panel on the left with a 2D drawing
 * panel, an HTML help page or a 3D viewer on the right. A button's name passes through
 * actionPerformed and processAction to a show method, which rebuilds that template's panel, resets
 * the wizard card container and has the panel build default geometry and a mesh. Nearly every
 * editing call goes to the shared Grid2DController _g and is followed by a repaint or a transform
 * refresh of the inner DrawPanel. Closing stores a return status and fires an "EZGRID" property
 * change carrying "OK" or "CANCEL".
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.Grid2DController;
import com.zenrovel.grid2da.geometry.InsertSurfaceData;
import com.zenrovel.grid2da.panels.AndradFullyResolvedlGridPanel;
import com.zenrovel.grid2da.panels.AndradOrthogonalGridPanel;
import com.zenrovel.grid2da.panels.BarcOrthogonalGridPanel;
import com.zenrovel.grid2da.panels.StructuredAnnulusPanel;
import com.zenrovel.grid2da.panels.StructuredBackwardFacingStepPanel;
import com.zenrovel.grid2da.panels.StructuredCDNozzlePanel;
import com.zenrovel.grid2da.panels.StructuredCircleInQuadPanel;
import com.zenrovel.grid2da.panels.StructuredCirclePanel;
import com.zenrovel.grid2da.panels.StructuredEllipseInQuadPanel;
import com.zenrovel.grid2da.panels.StructuredEllipsePanel;
import com.zenrovel.grid2da.panels.StructuredGeneralObjectsInRectangularDomainPanel;
import com.zenrovel.grid2da.panels.StructuredHeatExchangerPanel2;
import com.zenrovel.grid2da.panels.StructuredLayersGridPanel;
import com.zenrovel.grid2da.panels.StructuredMultiPartGeneralQuadPanel;
import com.zenrovel.grid2da.panels.StructuredMultiPartGridPanel;
import com.zenrovel.grid2da.panels.StructuredOTypeAirfoilGridPanel;
import com.zenrovel.grid2da.panels.StructuredRadialCircularGridPanel;
import com.zenrovel.grid2da.panels.StructuredRadialEllipticGridPanel;
import com.zenrovel.grid2da.panels.UnstructuredAirfoilPanel;
import com.zenrovel.grid2da.panels.UnstructuredAnnulusPanel;
import com.zenrovel.grid2da.panels.UnstructuredBackwardFacingStepPanel;
import com.zenrovel.grid2da.panels.UnstructuredCirclePanel;
import com.zenrovel.grid2da.panels.UnstructuredEllipsePanel;
import com.zenrovel.grid2da.panels.WasteStorageTankGridPanel;
import com.zenrovel.grid2da.templates.StructuredQuadrilateralPanel;
import com.zenrovel.grid2da.templates.TemplateChooserDialog;
import com.zenrovel.grid2da.templates.UnstructuredQuadrilateralPanel;
import com.zenrovel.grid2da.wizards.SandiaUtilsDialog;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.VisualSettings3D;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.HtmlBrowserPanel;
import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import java.awt.Color;
import javax.swing.JOptionPane;
import com.zenrovel.grid2da.geometry.BasicShape2D;
import com.zenrovel.grid2da.geometry.Spline2D;
import com.zenrovel.grid2da.geometry.Vertex2DVector;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import javax.swing.JFileChooser;
import com.zenrovel.grid2da.geometry.Grid2D;
import com.zenrovel.grid2da.geometry.Grid3D;
import com.zenrovel.grid2da.geometry.Mesh2D;
import com.zenrovel.grid2da.geometry.Mesh3D;
import com.zenrovel.utils.intVector;
import java.beans.PropertyChangeEvent;
import java.util.StringTokenizer;
import com.zenrovel.grid2da.geometry.CartesianGridMaker;
import com.zenrovel.grid2da.templates.BackwardFacingStepDialog;
import com.zenrovel.grid2da.templates.Box3dDialog;
import com.zenrovel.grid2da.templates.BoxDialog;
import com.zenrovel.grid2da.templates.CDNozzleDialog;
import com.zenrovel.grid2da.templates.CDNozzleStructuredDialog;
import com.zenrovel.grid2da.templates.ConvergingSection3DDialog;
import com.zenrovel.grid2da.templates.SphereTemplateDialog;
import com.zenrovel.grid2da.templates.UnstructuredBoxPanel;
import com.zenrovel.mergeDataSet.gui.RadialSwirlerGridDialog;
import com.zenrovel.grid2da.graphics2d.TransformUpdater;
import com.zenrovel.grid2da.utils.AcrGeometryException;
import com.zenrovel.j3DExt.geometry.AcrCanvas;
import com.zenrovel.j3DExt.graphicsInterface.graphics3D.Acr_J3d_Interface;
import java.awt.Font;
import java.awt.event.ComponentListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.InputEvent;
import java.awt.geom.NoninvertibleTransformException;

/**
 * Implements both controller interfaces, so template panels and sub-dialogs can drive all editing
 * through this one object. It is also the ActionListener of the template buttons that fillPanel
 * creates.
 */
public final class NewEZGridDialog extends JDialog implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController, ActionListener{

    /**
     * These are the values doClose stores in returnStatus; doClose treats only 1 as OK and fires
     * "OK" for it.
     */
    public final static int RET_CANCEL = 0;
    public final static int RET_OK = 1;
    
    /**
     * Static, so all instances share it. Each init0 resets it to 256x256, and every DrawPanel
     * built afterwards, including the ones made when geometry is cleared, takes it as its
     * preferred size.
     */
    private static Dimension _drawpanelSize;
    private  DrawPanel _drawPanel;
    /**
     * Passed as the fill flag of setupDisplayToPixelsTransform. True stretches x and y separately
     * to the panel's width and height; false scales both by half of the smaller side, so shapes
     * keep their proportions.
     */
    private boolean _xyIndependent;
    
    /**
     * Scratch transform that each setupDisplayToPixelsTransform call resets before every use; it
     * keeps no state from one call to the next.
     */
    private AffineTransform _afTemp;

    /**
     * Owns the geometry, topology, grids and meshes. clearGeometryAndMesh and
     * cancelMeshAndGoBackToTemplates replace it wholesale, so nothing should keep a reference to
     * an older controller.
     */
    private Grid2DController _g;
    private TemplateChooserDialog _tcd;
    private MeshRefinementDialog _mrd;

    /**
     * Owner passed to every sub-dialog and template panel. It is this dialog itself when the
     * dialog is built from a Frame, and the given Dialog otherwise.
     */
    private Dialog _parent;
    
    private AirfoilTemplateDialog _airfoilTemplateDialog;
    private HelpDialog _helpDialog;
    private HtmlBrowserPanel _helpPanel;

    //sandia
    private SandiaUtilsDialog _sandiaUtilsDialog;
    private SandiaGridDialog2 _sandiaGridDialog2;
    /**
     * Reassigned by each fillPanel call, so after init0 it holds only the buttons of the last
     * panel filled; earlier buttons stay reachable only through their panels.
     */
    JButton jb[];

    /**
     * One field per template. addTemplatePanels makes a first instance of each, and the matching
     * show method replaces it with a new instance each time that template is picked.
     */
    UnstructuredQuadrilateralPanel _unstructuredQuadrilateralPanel;
    StructuredQuadrilateralPanel _structuredQuadrilateralPanel;
    
    StructuredCDNozzlePanel _structuredCDNozzlePanel;
    BarcOrthogonalGridPanel _barcOrthogonalGridPanel;
    
    UnstructuredCirclePanel _unstructuredCirclePanel;
    StructuredCirclePanel _structuredCirclePanel; 
    
    UnstructuredBackwardFacingStepPanel _unstructuredBackwardFacingStepPanel;    
    StructuredBackwardFacingStepPanel _structuredBackwardFacingStepPanel;    
    
    UnstructuredEllipsePanel _unstructuredEllipsePanel;
    StructuredEllipsePanel _structuredEllipsePanel;
    StructuredRadialEllipticGridPanel _structuredRadialEllipticGridPanel;

    UnstructuredAirfoilPanel _unstructuredAirfoilPanel;
    
    StructuredAnnulusPanel _structuredAnnulusPanel;
    UnstructuredAnnulusPanel _unstructuredAnnulusPanel;
    StructuredOTypeAirfoilGridPanel _structuredOTypeAirfoilGridPanel;
    StructuredRadialCircularGridPanel _structuredRadialCircularGridPanel;
    StructuredMultiPartGridPanel _structuredMultiPartGridPanel;
    StructuredMultiPartGeneralQuadPanel _structuredMultiPartGeneralQuadPanel;
    StructuredCircleInQuadPanel _structuredCircleInQuadPanel;
    StructuredEllipseInQuadPanel _structuredEllipseInQuadPanel;
    StructuredHeatExchangerPanel2 _structuredHeatExchangerPanel;
    StructuredLayersGridPanel _structuredLayersGridPanel;
    StructuredGeneralObjectsInRectangularDomainPanel _structuredGeneralObjectsInRectangularDomainPanel;
 
    AndradOrthogonalGridPanel _andradOrthogonalGridPanel;
    AndradFullyResolvedlGridPanel _andradFullyResolvedlGridPanel;
    WasteStorageTankGridPanel _wasteStorageTankGridPanel;

    private LineThicknessInputDialog _lineThicknessInputDialog;
    private ColorChooserDialog _colorChooserDialog;
    private SetTransparencyDialog _setTransparencyDialog;

    /**
     * Start directory of every file chooser in this class. It is static, so all instances share
     * it, and it is updated after an approved chooser, usually only once the write has returned
     * without throwing.
     */
    private static String _auxFilesDirectory = ".";
    /**
     * Formatter for the coordinate readout; the static block below sets it up once for all
     * instances.
     */
    private static NumberFormat _nF = NumberFormat.getInstance();
    private double _centerXforRTheta = 0.0;
    private double _centerYforRTheta = 0.0;
    /**
     * Element-kind code: 0 structured, 1 triangles, 2 prisms, 3 tetrahedra, 4 hybrid.
     * isStructured, isTriangle, isPrism, isTetrahedral and isHybrid each compare against one of
     * these values.
     */
    private int _isStructured = 0;
    /**
     * Dimension code, 2 or 3. It starts at 0, so until set2D or set3D runs, both is2D and is3D
     * return false and load3DGeometry treats the project as not 2D.
     */
    private int _is2D = 0;
    
    /**
     * Whether the visualization options window appears when the 3D card is shown.
     * toggle3DSeetingsDialog flips it and synchronizeClosingVisualizerPanel clears it.
     */
    private boolean _visibility3DSettingsOnOff = true;
    private VisualizationOptions _visualizationOptions;
    private Geometry3DPanel _geometry3DPanel;
    private final int WIREFRAME_MODE = 0;
    private final int FILL_MODE = 1;
        
    private final int MOUSE_MODE_MULTI = 0;
    private final int MOUSE_MODE_TRANSLATE = 1;
    private final int MOUSE_MODE_ROTATE = 2;
    private final int MOUSE_MODE_SCALE = 3;
    private final int PRISM_MODE =0;
    private final int TETRA_MODE =1;
    private final int GRID_MODE =2;
    /**
     * Selects what update3DVisualizer draws: 0 the prism mesh, 1 the tetrahedral mesh, 2 the
     * structured grid. These match PRISM_MODE, TETRA_MODE and GRID_MODE.
     */
    private int _gridMode;
    
    /**
     * Filled from the current Grid3D by get3DInfo_Structured. When no Grid3D exists they keep
     * their previous values, which start as zero counts and null coordinate arrays.
     */
    private int _iverts;
    private int _jverts;
    private int _kverts;
    
    private double[] _xc;
    private double[] _yc;
    private double[] _zc;    
    
    public int _sandiaPhase;
    public SandiaDataSet _sandiaDataSet = new SandiaDataSet();
    public boolean _isSandia = false;

    /**
     * Shape indices picked with the mouse for cutShapeWithSelectedShape; -1 means no shape has
     * been picked.
     */
    public int _firstShape = -1;
    public int _secondShape = -1;  
    /**
     * When true, a successful block-format save through the chooser also records the saved path in
     * _insertFileName.
     */
    public boolean _secondInstance = false;
       
    private BfcGuiController _bgc;
    /**
     * Set by the two-argument insertSurfaceInto3DGrid and reused by the one-argument overload,
     * which therefore needs an earlier two-argument call.
     */
    private InsertSurfaceData _surfaceData;
    private String _insertFileName = "";    
   
    public VisualSettings3D _visualSettings3D = new VisualSettings3D();
    
    /**
     * Gates the Full 3D View radio button and the 3D branch of set2D(int). It starts false.
     */
    boolean _is3DAvailable = false;
    
    boolean showGeoInGridMode = false;
    boolean showGeoOnTop = false;
    boolean showCellIJ = false;
    boolean showTopInGridMode = false;
    boolean showGridI = false;
    boolean showGridJ = false;
    boolean showTopI = false;
    boolean showTopJ = false;
    
    boolean _standalone = true;
    /**
     * initEZGrid shows the template chooser only while this is true.
     */
    boolean _ezGridMode = true;

    
    public boolean _periodicInX = false;
    public boolean _periodicInY = false;
    public boolean _periodicInZ = false;   
   
    public boolean _blockRegion = false;
    public boolean _deleteRegion = false;
    public String _blockRegionName = "";
    /**
     * Name returned by getDeleteRegion until setDeleteRegionName replaces it.
     */
    public String _deleteRegionName = "ALLPIPES";
    public boolean _structuredAndOrthogonalGrid = false;    
      
    DataSet _dataset;
    DataSet _dataset2;
    
    /**
     * Layout of jPanelEZGrid. It switches between the "templates" card with the buttons and the
     * "draw" card with the wizard and view.
     */
    CardLayout cardEZGrid;
    /**
     * Layout of the current wizardPanel. resetWizardPanel replaces both together, so this must
     * always be refetched from the new panel.
     */
    CardLayout cardWizardPanel;
    Frame _shell;

    private JPanel[] _panels;
    private String[] _names;
    private ButtonGroup buttonGroup2D3D;
    private ButtonGroup buttonGroupMode;
    private ButtonGroup buttonGroupMouseClickMesh2D;
    private JPanel draw;
    private JButton jButton3;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanelAlternateStructured;
    private JPanel jPanelCancel;
    private JPanel jPanelCenter;
    private JPanel jPanelEZGrid;
    private JPanel jPanelEZGridTemplates;
    private JPanel jPanelGeometryGridMeshHolder;
    private JPanel jPanelHelpInfo;
    private JPanel jPanelInfo;
    private JPanel jPanelStructured;
    private JPanel jPanelUnstructured;
    private JRadioButton jRadioButton2D;
    private JRadioButton jRadioButton2DMode;
    private JRadioButton jRadioButton3D;
    private JRadioButton jRadioButton3DMode;
    private JRadioButton jRadioButtonHelp;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPaneTemplateHolder;
    private JSplitPane jSplitPane1;
    private JTextArea jTextArea1;
    private JTextField jTextFieldXY;
    private JPanel templates;
    private JPanel wizardPanel;
    private int returnStatus = 0;
    

    static {
        _nF.setMinimumFractionDigits(1);
        _nF.setMaximumFractionDigits(4);
        _nF.setMinimumIntegerDigits(1);
        _nF.setMaximumIntegerDigits(1);
        _nF.setParseIntegerOnly(false);
        if(_nF instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat)_nF;
            df.setDecimalSeparatorAlwaysShown(true);
            // When the format is a DecimalFormat, applyPattern resets the digit counts set above,
            // so this pattern decides the output: 12345.678 prints as 1.2346E4 and 0.5 as 5.0E-1.
            String pattern = "0.0###E0";
            df.applyPattern(pattern);
        }
        // Makes popups heavyweight, each in its own native window, so menus stay visible over
        // heavyweight components in this window.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
    }  

        /** Creates new form NewEZGridDialog */
    public NewEZGridDialog(Frame parent, boolean modal) {
        // With a Frame owner the dialog itself becomes the owner of its sub-dialogs, and _bgc
        // stays null.
        super(parent, modal);
        _parent = this;
        _shell = parent;
        init0();
    }
    
        /** Creates new form NewEZGridDialog */
    public NewEZGridDialog(Dialog parent, BfcGuiController bgc, boolean modal) {
        // With a Dialog owner that dialog owns the sub-dialogs, and bgc is kept in _bgc.
        super(parent, modal);
        _parent = parent;
        _bgc = bgc;
        init0();
    }  
    
    /**
     * Builds everything in a fixed order. The controller comes first because the DrawPanel
     * constructor asks _g for its display objects. initComponents runs next because it creates the
     * card panels the following steps fill. Then come sizing, the sub-dialogs, the 2D/3D radio
     * state, the three template button panels and finally the wizard cards.
     */
    private void init0() {
        _afTemp = new AffineTransform();
        _xyIndependent = false;
    
        // Must exist before new DrawPanel() below, which calls _g.makeGrid2DDisplayObject and
        // _g.makeMesh2DDisplayObject.
        _g = new Grid2DController(this);
        
        Toolkit.getDefaultToolkit().getScreenSize();
        _drawpanelSize = new Dimension(new Dimension(256, 256));
        _drawPanel = new DrawPanel();
        _drawPanel.setPreferredSize(_drawpanelSize);
        _drawPanel.setMinimumSize(new Dimension(256, 256));
        
        _geometry3DPanel = new Geometry3DPanel(this, _visualSettings3D);
        
        _helpPanel = new HtmlBrowserPanel();
        _helpPanel.setPreferredSize(_drawpanelSize);
        _helpPanel.setMinimumSize(new Dimension(256, 256));
        _helpPanel.setAutoscrolls(true);            

        // Creates jPanelCenter, jPanelEZGrid and the template panels used by the steps below.
        initComponents();
        
        // These card names are the keys used by every later show call on jPanelCenter.
        jPanelCenter.add("drawpanel", _drawPanel);
        jPanelCenter.add("helppanel", _helpPanel);    
        jPanelCenter.add("3Dpanel", _geometry3DPanel);  
        cardEZGrid = (CardLayout)jPanelEZGrid.getLayout();  
        // The dialog opens on the template buttons; the "draw" card appears once a template is
        // picked.
        cardEZGrid.show(jPanelEZGrid, "templates");
       
        // pack computes preferred sizes; the setSize call below then overrides the packed size.
        pack();
        
        Toolkit.getDefaultToolkit().getScreenSize();
        Rectangle captureRect = new Rectangle();
        // Fills captureRect in place with the area the dialog should cover.
        Main.getCaptureRectangle(captureRect);
        
        // Insets the dialog by 8 pixels on each side of the capture rectangle. For (0,0,1920,1080)
        // it is placed at (8,8) with size 1904x1064.
        setLocation((int)captureRect.getX() + 8, (int)captureRect.getY()+8);
        setSize((int)captureRect.getWidth() - 16, (int)captureRect.getHeight() - 16);

        // Starts in mesh mode (3), with topology drawn whenever the grid layer uses the on-top
        // ordering.
        _drawPanel.setMode(3);
        _drawPanel.showTopologyinGridMode(true);
            
        try {  
            // A missing help page leaves the help card empty; any error here is swallowed.
            _helpPanel.setPage(getClass().getResource("/com/zenrovel/grid2da/help/index.html")); 
        } catch(Throwable t) {}
        // The sub-dialogs are created only after the components exist, because they receive this
        // dialog as owner or controller.
        initDialogs();
        init3DDialogs();
        
        // doClick runs the radio button's action listener, which also calls Main.set3D or
        // Main.set2D. This keeps the project radio group and Main in agreement about the
        // dimension.
        if(Main.is3D())
        {
            jRadioButton3DMode.setEnabled(_is3DAvailable);
            
            // With _is3DAvailable false, this first marks 2D, but the doClick below then selects
            // 3D. Full 3D View stays disabled.
            jRadioButton2D.setSelected(!_is3DAvailable);
            jRadioButton3D.setSelected(_is3DAvailable);
            jRadioButton3D.doClick();
        }
        else
        {        
            jRadioButton2D.setSelected(true);
            jRadioButton3D.setSelected(false);
            jRadioButton2D.doClick();
            
        }        
       
       System.out.println("nez #1");
       // Each call reloads one panel from a properties file and appends it to
       // jPanelEZGridTemplates. initComponents already added these three panels, and adding a
       // component again first removes it from its old place, so they keep the same order.
       fillPanel(jPanelStructured, "stemplates.properties");
       
       System.out.println("nez #2");
       fillPanel(jPanelAlternateStructured, "alternatestructured.properties");
       System.out.println("nez #3");
       fillPanel(jPanelUnstructured, "utemplates.properties");
       System.out.println("nez #4");
       // Re-sets the viewport view so the scroll pane picks up the refilled container's new
       // preferred size.
       jScrollPane1.setViewportView(jPanelEZGridTemplates);
       System.out.println("nez #5");
       jScrollPane1.revalidate();
       System.out.println("nez #6");
       // The wizard cards are built last, once the radio state is settled.
       addTemplatePanels();
       System.out.println("nez #7");

       System.out.println("init0 has been completed");
       _structuredAndOrthogonalGrid = false;
       System.out.println("\n\n***********************************************************************\n\n");
       System.out.println("EZGRIDDIALOG: STRUDCTURED AND ORTHOGONAL: " + _structuredAndOrthogonalGrid);
       System.out.println("\n\n***********************************************************************\n\n");
    }    
    
    public void initSlider()
    {
    }

    /**
     * Creates one instance of each template panel, all with _parent as owner and this dialog as
     * controller, and registers them in wizardPanel under the names processAction accepts. These
     * first instances are dropped once any template is picked, because each show method calls
     * resetWizardPanel and adds only its own new panel. The CD nozzle panel is created here, but
     * its "scdnozzle" card is only added by showStructuredCDNozzlePanel.
     */
    public void addTemplatePanels() {

        System.out.println("nez #6.1");
        _unstructuredQuadrilateralPanel = new UnstructuredQuadrilateralPanel(_parent, this);
        _structuredQuadrilateralPanel = new StructuredQuadrilateralPanel(_parent, this);
        

        
        _structuredCDNozzlePanel = new StructuredCDNozzlePanel(_parent, this);
        _barcOrthogonalGridPanel = new BarcOrthogonalGridPanel(_parent, this); 
        
        _unstructuredCirclePanel = new UnstructuredCirclePanel(_parent, this); 
        _structuredCirclePanel = new StructuredCirclePanel(_parent, this);  
 
        _unstructuredBackwardFacingStepPanel = new UnstructuredBackwardFacingStepPanel(_parent, this); 
        _structuredBackwardFacingStepPanel = new StructuredBackwardFacingStepPanel(_parent, this);  
        
        
        _unstructuredEllipsePanel = new UnstructuredEllipsePanel(_parent, this); 
        _structuredEllipsePanel = new StructuredEllipsePanel(_parent, this);
        _structuredRadialEllipticGridPanel = new StructuredRadialEllipticGridPanel(_parent, this);

        _unstructuredAirfoilPanel = new UnstructuredAirfoilPanel(_parent, this); 
   
        _structuredAnnulusPanel = new StructuredAnnulusPanel(_parent, this);
        _unstructuredAnnulusPanel = new UnstructuredAnnulusPanel(_parent, this);

        _structuredRadialCircularGridPanel = new StructuredRadialCircularGridPanel(_parent, this);
        _structuredMultiPartGridPanel = new StructuredMultiPartGridPanel(_parent, this);
        _structuredMultiPartGeneralQuadPanel = new StructuredMultiPartGeneralQuadPanel(_parent, this);
        _structuredCircleInQuadPanel   = new StructuredCircleInQuadPanel(_parent, this);
        _structuredEllipseInQuadPanel = new StructuredEllipseInQuadPanel(_parent, this);
        _structuredHeatExchangerPanel = new StructuredHeatExchangerPanel2(_parent, this);

        _structuredLayersGridPanel = new StructuredLayersGridPanel(_parent, this);
        
        
        _andradOrthogonalGridPanel = new AndradOrthogonalGridPanel(_parent, this);                
        _andradFullyResolvedlGridPanel = new AndradFullyResolvedlGridPanel(_parent, this);
 System.out.println("nez #6.11");
        _wasteStorageTankGridPanel = new WasteStorageTankGridPanel(_parent, this);
 System.out.println("nez #6.12");
        
        _structuredOTypeAirfoilGridPanel = new StructuredOTypeAirfoilGridPanel(_parent, this);     
        _structuredGeneralObjectsInRectangularDomainPanel = new StructuredGeneralObjectsInRectangularDomainPanel(_parent, this);
 System.out.println("nez #6.2");
      
       wizardPanel.add("uquad", _unstructuredQuadrilateralPanel);        
       wizardPanel.add("squad", _structuredQuadrilateralPanel);
       
      
 
       
       wizardPanel.add("barcortho", _barcOrthogonalGridPanel);
       
       wizardPanel.add("ucircle", _unstructuredCirclePanel);        
       wizardPanel.add("scircle", _structuredCirclePanel);


       wizardPanel.add("ubfs", _unstructuredBackwardFacingStepPanel);        
       wizardPanel.add("sbfs", _structuredBackwardFacingStepPanel);

       wizardPanel.add("uellipse", _unstructuredEllipsePanel);        
       wizardPanel.add("sellipse", _structuredEllipsePanel);
       wizardPanel.add("sradialellipse", _structuredRadialEllipticGridPanel);
       
       wizardPanel.add("uairfoil", _unstructuredAirfoilPanel);        
      
       wizardPanel.add("sannulus", _structuredAnnulusPanel);
       wizardPanel.add("uannulus", _unstructuredAnnulusPanel);   
       wizardPanel.add("sradialcircle", _structuredRadialCircularGridPanel);  


       wizardPanel.add("smultipart", _structuredMultiPartGridPanel);
       wizardPanel.add("sgeneralquad", _structuredMultiPartGeneralQuadPanel);
       wizardPanel.add("scircleinquad", _structuredCircleInQuadPanel);    
       wizardPanel.add("sellipseinquad", _structuredEllipseInQuadPanel);  
       wizardPanel.add("sheatexchanger", _structuredHeatExchangerPanel); 
       wizardPanel.add("slayers", _structuredLayersGridPanel);    

       wizardPanel.add("sandradortho", _andradOrthogonalGridPanel);
       wizardPanel.add("sandradresolved", _andradFullyResolvedlGridPanel);
       
System.out.println("nez #6.4");
       wizardPanel.add("swastetank",  _wasteStorageTankGridPanel);
System.out.println("nez #6.5");
       wizardPanel.add("soairfoil",  _structuredOTypeAirfoilGridPanel);
       wizardPanel.add("sobjinrect",  _structuredGeneralObjectsInRectangularDomainPanel);
       // Fetched after all cards are added; the show methods refetch it after each
       // resetWizardPanel.
       cardWizardPanel = (CardLayout)wizardPanel.getLayout();

 
    }
     
    
    /**
     * Turns a properties resource next to this class into a two-column grid of 110x110 buttons.
     * Keys are sorted as strings, so "10" comes before "2". Each value reads "tooltip : name :
     * icon path"; the name becomes the button name that actionPerformed hands to processAction. An
     * empty value leaves a gap in the grid. A final button for custom-template requests follows
     * the entries.
     */
    private  void fillPanel(JPanel jp, String fileName)
    {
        Properties p = new Properties();
        try{
            // Loads the class by its own name, so the resource below is resolved relative to this
            // class's package.
            Class cl = Class.forName("com.zenrovel.grid2da.gui.NewEZGridDialog"); 
            // A missing resource makes getResourceAsStream return null and load throw. The catch
            // then leaves p empty, so the panel gets only the final message button.
            p.load(cl.getResourceAsStream(fileName));
            
        }
        catch(Exception e)
        {

            e.printStackTrace();
            AcrSystem.err.println("Error loading properties file");

        }

        // Sorting makes the button order independent of the hash order of Properties.
        Enumeration keys = getSortedKeys(p);
        
        int size = p.size();
        // One slot per entry plus the trailing message button; the slots of empty entries stay
        // null.
        jb = new JButton[size + 1];
        // Clearing first lets the same panel be filled again without duplicated buttons.
        jp.removeAll();
        jp.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
       
        int _buttonHeight = 110;
        int _buttonWidth = 110;
        // Cells fill row by row: i is the column and j the row, and i wraps to 0 after
        // _buttonsPerRow columns. With 2 per row, entries 0, 1 and 2 land in cells (0,0), (1,0)
        // and (0,1).
        int _buttonsPerRow = 2;
        int h = ( (size + 1 + _buttonsPerRow - 1) / _buttonsPerRow) * (_buttonHeight + 8) + 32 ;
        int w = _buttonsPerRow * (_buttonWidth + 8) + 32 ;
        
        int counter = 0;
        int i = 0;
        int j = 0;
        int ti = 36;
        int ins1 = 8, ins2 = 8, ins3 = 8,ins4 = 8;
        
        // Runs once per property. The sorted enumeration has exactly p.size() elements, so
        // nextElement never runs out.
        while(counter < size){
            
            // Keys and values are trimmed, so padding in the file does not matter.
            String k = (String)keys.nextElement();
            k = k.trim();
            String value = p.getProperty(k);
            value = value.trim();
           
            
            // an empty entry leaves a blank cell in the grid
            if(value.length() < 1)
            {
                i++;
                counter ++;
                if(i % _buttonsPerRow == 0)
                {
                    i = 0;
                    j++;
                }
                continue;
            }
           
            // entry format: tooltip : name : icon path
            int s1 = value.indexOf(":");
            // s1 is the first colon and s2 the last, so the name between them may itself contain
            // colons. An entry with one colon or none makes a substring call below throw, and the
            // exception leaves fillPanel.
            int s2 = value.lastIndexOf(":");
            String t = (value.substring(0, s1)).trim();
            String a = (value.substring(s1 + 1, s2)).trim();

            String s = (value.substring(s2 + 1)).trim();
            // Placeholder, replaced only when an icon path is given.
            ImageIcon icon = new ImageIcon();
            jb[counter] = new JButton();
            gbc.gridx = i;
            gbc.gridy = j;           
            gbc.fill = GridBagConstraints.BOTH;

           
            // Every cell's margins start at 8 before the column checks.
            ins1 = 8;
            ins2 = 8;
            ins3 = 8; 
            ins4 = 8;
            if(i == 2)ins1 = ti;
            if(i == 3)ins2 = ti; 
            // Insets take top, left, bottom, right, so ins4 is the top margin, ins2 the left, ins3
            // the bottom and ins1 the right.
            gbc.insets = new Insets(ins4, ins2, ins3, ins1);
            
            
            // The name, not the visible text or icon, is the command that processAction matches,
            // ignoring case.
            jb[counter].setName(a); 
            System.out.println("template name : " + a);
            jb[counter].setToolTipText(t);
            
            jb[counter].setPreferredSize(new Dimension(_buttonWidth, _buttonHeight));
            jb[counter].addActionListener(this);
            // Without an icon path, the tooltip text is shown centred on the button through HTML.
            if(s.length() < 1)  
            {                
               jb[counter].setText("<html><center>" + t + "</center></html>");     
            }            
            else
            {
                // The icon path is a classpath resource. A path that does not exist gives a null
                // URL, and the ImageIcon constructor then throws.
                icon = new ImageIcon(getClass().getResource(s));
                jb[counter].setIcon(icon);  
            }
                
            jp.add(jb[counter], gbc);
            i++;
            counter ++;
            // Wraps to the next row after every second column.
            if(i % _buttonsPerRow == 0)
            {
                i = 0;
                j++;
            }            
        }
//  add a button to collect the custom template requests

        jb[counter] = new JButton();
        
        // The message button takes the next free cell after the last entry, which may be the start
        // of a new row.
        gbc.gridx = i;
        gbc.gridy = j;           
        gbc.fill = GridBagConstraints.BOTH;
            ins1 = 8;
            ins2 = 8;
            ins3 = 8; 
            ins4 = 8;
            if(i == 2)ins1 = ti;
            if(i == 3)ins2 = ti; 
            gbc.insets = new Insets(ins4, ins2, ins3, ins1);
        // Its name routes to the "messageButton" branch of processAction, which only prints a
        // line.
        jb[counter].setName("messageButton");
        jb[counter].setText("<html><center><font color=red face=SansSerif size=2>Contact techsupport@vendor.example<br> for your custom templates</font.</center></html>"); 
        jb[counter].setPreferredSize(new Dimension(_buttonWidth, _buttonHeight));
        jb[counter].addActionListener(this);                
        jp.add(jb[counter], gbc);
        
//  add to the templates panel
        
       jPanelEZGridTemplates.add(jp);
    }


      /**
       * Copies the keys into a Vector and sorts them by natural order. Keys loaded from a file are
       * Strings, so the order is lexicographic, for example "1", "10", "2".
       */
      public Enumeration getSortedKeys(Properties p) {
        Enumeration keys = p.keys();
        Vector v = new Vector();
        while(keys.hasMoreElements()) {
            v.add(keys.nextElement());
        }
        Collections.sort(v);
        return(v.elements());
    }
     


    /**
     * Brings the template chooser forward only when _ezGridMode is on; _tcd exists once init0 has
     * run initDialogs.
     */
    public void initEZGrid()
    {
        if(_ezGridMode)
        {
            _tcd.show();
            _tcd.toFront();
        }
    }
    
    public void setEZGridMode(boolean mode)
    {
        _ezGridMode = mode;
    }
   
    
    @Override
    public void setIUnitBlock(int i)
    {
        _g.setIUnitBlock(i);
    }

	/**
	 * These block setters forward to _g and then repaint, so the changed block layout shows at
	 * once.
	 */
	public void setJUnitBlock(int jblockno) {
		_g.setJUnitBlock(jblockno);
		_drawPanel.repaint();
	}

	public void setIUnitBlock(int iblockno, boolean empty) {
		_g.setIUnitBlock(iblockno, empty);
		_drawPanel.repaint();
	}

	public void setJUnitBlock(int jblockno, boolean empty) {
		_g.setJUnitBlock(jblockno, empty);
		_drawPanel.repaint();
	}

	public void fillIBlocks(int jblockno, int jblocknof) {
		_g.fillIBlocks(jblockno, jblocknof);
		_drawPanel.repaint();
	}

	public void fillJBlocks(int iblockno, int iblocknof) {
		_g.fillJBlocks(iblockno, iblocknof);
		_drawPanel.repaint();
	}

	/**
	 * The periodic flags are only stored here; callers read them back through the matching is...
	 * getters.
	 */
	public void setPeriodicInX(boolean on) {
		_periodicInX = on;
	}

	public boolean isPeriodicInX() {
		return _periodicInX;
	}

	public void setPeriodicInY(boolean on) {
		_periodicInY = on;
	}

	public boolean isPeriodicInY() {
		return _periodicInY;
	}

	public void setPeriodicInZ(boolean on) {
		_periodicInZ = on;
	}

	public boolean isPeriodicInZ() {
		return _periodicInZ;
	}

	public void setBlockRegion(boolean on) {
		_blockRegion = on;
	}

	public void setBlockRegionName(String region) {
		_blockRegionName = region;
	}

	/**
	 * The block and delete region settings are stored here only, for callers to query through
	 * these getters.
	 */
	public boolean addBlockCommand() {
		return _blockRegion;
	}

	public String getBlockRegion() {
		return _blockRegionName;
	}

	public void setDeleteRegion(boolean on) {
		_deleteRegion = on;
	}

	public void setDeleteRegionName(String region) {
		_deleteRegionName = region;
	}

	public boolean deleteRegion() {
		return _deleteRegion;
	}

	public String getDeleteRegion() {
		return _deleteRegionName;
	}

	public void setStructuredAndOrthogonal(boolean val) {
		_structuredAndOrthogonalGrid = val;
	}

	public boolean isStructuredAndOrthogonalGrid() {
		return _structuredAndOrthogonalGrid;
	}

	/** create the 3D sub-dialogs	*/
	private void init3DDialogs() {
		// All three are non-modal, owned by _parent, and receive this dialog as their controller.
		_lineThicknessInputDialog = new LineThicknessInputDialog(_parent, this, false);
		_colorChooserDialog = new ColorChooserDialog(_parent, this, false);
		_setTransparencyDialog = new SetTransparencyDialog(_parent, this, false);

	}

	/** create subdialogs in 2D	*/
	private void initDialogs() {
		// Each is created once here. doSandiaSolutionMiningWizard later replaces
		// _sandiaUtilsDialog with a new instance.
		_helpDialog = new HelpDialog(_parent, false);
		_visualizationOptions = new VisualizationOptions(_parent, this, false);
		_sandiaUtilsDialog = new SandiaUtilsDialog(_parent, false, this);
		_sandiaGridDialog2 = new SandiaGridDialog2(_parent, this, false);
		_airfoilTemplateDialog = new AirfoilTemplateDialog(_parent, this, false);
		// _tcd is the template chooser shown by initEZGrid; _mrd is the refinement dialog used by
		// showMeshRefinementDialog.
		_tcd = new TemplateChooserDialog(_parent, this, false);
		_mrd = new MeshRefinementDialog(_parent, this, false);

	}

	/**
	 * Static, so every instance reads and writes the same directory.
	 */
	public String getAuxFilesDirectory() {
		return _auxFilesDirectory;
	}

	public void setAuxFilesDirectory(String auxFilesDirectory) {
		_auxFilesDirectory = auxFilesDirectory;
	}

	/**
	 * Read after the dialog closes: 1 after an OK close, 0 after a cancel, and 0 before any close.
	 */
	public int getReturnStatus() {
		return returnStatus;
	}

	public boolean isXYIndependent() {
		return _xyIndependent;
	}

	public void setXYIndependent(boolean xyIndependent) {
		// Comparing first avoids rebuilding the pixel transform when the value does not change.
		boolean changed = xyIndependent != _xyIndependent;
		_xyIndependent = xyIndependent;
		if (changed) {
			// change in xyIndependent affects transform
			_drawPanel.redoDisplayToPixelsTransform();
		}
	}

	/**  switches the rubber band mode of the draw panel on or off	*/
	public void setRubberBand(boolean doRubber) {
		_drawPanel.setRubberBand(doRubber);
	}

	/**
	 * Only these setters and setStructured(int) change _isStructured. setUnstructured0 is a hook
	 * that runs after each switch to a non-structured kind.
	 */
	public void setStructured() {
		_isStructured = 0;
	}

	protected void setUnstructured0() {
	}

	public void setUnstructured() {
		_isStructured = 1;
		setUnstructured0();
	}

	/**
	 * Unlike set2D(int), these change only the code and leave the view radio buttons alone.
	 */
	public void set2D() {
		_is2D = 2;
	}

	public void set3D() {
		_is2D = 3;
	}

	public void setTriangle() {
		_isStructured = 1;
		setUnstructured0();
	}

	public void setPrism() {
		_isStructured = 2;
		setUnstructured0();
	}

	public void setTetra() {
		_isStructured = 3;
		setUnstructured0();
	}

//=== 3D methods =============================================================

//------- setters for Bfc3DGuiController interface ------------------------
	/**
	 * sets the line width of the 3D geometry panel.
	 *
	 * @param lwidth - the line thickness
	 */
	public void setLineThickness(float lwidth) {
		_geometry3DPanel.setLineWidth(lwidth);
	}

	/**
	 * sets the wire frame grid Color of the Geometry3DPanel
	 *
	 * @param gridColor - the selected Color
	 */
	public void setWireFrameGridColor(Color gridColor) {
		_geometry3DPanel.setWireFrameColor(gridColor);
	}
	public void setSurfaceGridColor(Color gridColor) {
		_geometry3DPanel.setSurfaceColor(gridColor);
	}

	public void setGrid2DTransparency(float tp) {
		_drawPanel._doGrid.setGrid2DTransparency(tp);
		_drawPanel.repaint();
	}
	public void setWireFrameGridTransparency(float tp) {
		_geometry3DPanel.setWireFrameGridTransparency(tp);
	}
	public void setSurfaceGridTransparency(float tp) {
		_geometry3DPanel.setSurfaceGridTransparency(tp);
	}
//=== "Getters" for properties ==================================================
	public boolean isStructured() {
		return _isStructured == 0;
	}

	public boolean is2D() {
		return _is2D == 2;
	}

	public boolean is3D() {
		return _is2D == 3;
	}

	public boolean isTriangle() {
		return _isStructured == 1;
	}

	public boolean isPrism() {
		return _isStructured == 2;
	}

	public boolean isTetrahedral() {
		return _isStructured == 3;
	}

	/**
	 * Code 4 can be reached only through setStructured(int).
	 */
	public boolean isHybrid() {
		return _isStructured == 4;
	}

	public void setStructured(int isStructured) {
		_isStructured = isStructured;
	}

	/**
	 * sets the dimension and selects the matching view button
	 */
	public void set2D(int is2D) {
		// Sets the code first, so is3D() in later handlers sees the new value. Full 3D View is
		// selected only when 3D is also available; otherwise the 2D section view radio is
		// selected.
		_is2D = is2D;
		if ((is2D == 3) && (_is3DAvailable)) {
			jRadioButton3DMode.setSelected(true);
			jTextFieldXY.setText("");
		}
		else {
			jRadioButton2DMode.setSelected(true);
		}
	}

  public void setDataSet(DataSet dataSet){
    this._dataset = dataSet;
  }
    
  public DataSet getDataSet(){
      return _dataset;
  }

	public void setDataSet2(DataSet dataSet){
		this._dataset2 = dataSet;
	}
		
	public DataSet getDataSet2(){
		return _dataset2;
	}

	/**
	 * Builds the widget tree. jPanelEZGrid is a card panel with "templates" (an info text, the
	 * 2D/3D project radios, a scroll pane of template button panels and a cancel bar) and "draw".
	 * The "draw" card holds a split pane with the scrolling wizardPanel on the left; on the right
	 * is jPanelCenter, with the view radios and coordinate field above it and a help text below.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		java.awt.GridBagConstraints gridBagConstraints;

		buttonGroupMode = new javax.swing.ButtonGroup();
		buttonGroupMouseClickMesh2D = new javax.swing.ButtonGroup();
		buttonGroup2D3D = new javax.swing.ButtonGroup();
		jPanelEZGrid = new javax.swing.JPanel();
		draw = new javax.swing.JPanel();
		jSplitPane1 = new javax.swing.JSplitPane();
		jScrollPaneTemplateHolder = new javax.swing.JScrollPane();
		wizardPanel = new javax.swing.JPanel();
		jPanelGeometryGridMeshHolder = new javax.swing.JPanel();
		jPanelCenter = new javax.swing.JPanel();
		jPanelHelpInfo = new javax.swing.JPanel();
		jTextArea1 = new javax.swing.JTextArea();
		jPanel1 = new javax.swing.JPanel();
		jRadioButton2DMode = new javax.swing.JRadioButton();
		jRadioButton3DMode = new javax.swing.JRadioButton();
		jRadioButtonHelp = new javax.swing.JRadioButton();
		jTextFieldXY = new javax.swing.JTextField();
		templates = new javax.swing.JPanel();
		jPanelInfo = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		jPanel3 = new javax.swing.JPanel();
		jRadioButton2D = new javax.swing.JRadioButton();
		jRadioButton3D = new javax.swing.JRadioButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		jPanelEZGridTemplates = new javax.swing.JPanel();
		jPanelStructured = new javax.swing.JPanel();
		jPanelAlternateStructured = new javax.swing.JPanel();
		jPanelUnstructured = new javax.swing.JPanel();
		jPanelCancel = new javax.swing.JPanel();
		jLabel4 = new javax.swing.JLabel();
		jButton3 = new javax.swing.JButton();

		setTitle("EZ Grid");
		// The window's close button does nothing; closing goes through doClose, which fires the
		// EZGRID property change.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentShown(java.awt.event.ComponentEvent evt) {
				formComponentShown(evt);
			}
		});

		addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				formKeyTyped(evt);
			}
			public void keyPressed(java.awt.event.KeyEvent evt) {
				formKeyPressed(evt);
			}
			public void keyReleased(java.awt.event.KeyEvent evt) {
				formKeyReleased(evt);
			}
		});

		jPanelEZGrid.setLayout(new java.awt.CardLayout());

		draw.setLayout(new javax.swing.BoxLayout(draw, javax.swing.BoxLayout.X_AXIS));

		// The divider starts at 500 pixels, and a resize weight of 0.5 gives each side half of any
		// extra width.
		jSplitPane1.setDividerLocation(500);
		jSplitPane1.setResizeWeight(0.5);
		jSplitPane1.setPreferredSize(new java.awt.Dimension(1200, 29));
		jSplitPane1.setContinuousLayout(true);
		jSplitPane1.setOneTouchExpandable(true);
		jScrollPaneTemplateHolder.setPreferredSize(new java.awt.Dimension(500, 300));
		jScrollPaneTemplateHolder.setMinimumSize(new java.awt.Dimension(450, 22));
		// wizardPanel starts as a card panel; resetWizardPanel later swaps in a new one.
		wizardPanel.setLayout(new java.awt.CardLayout());

		jScrollPaneTemplateHolder.setViewportView(wizardPanel);

		jSplitPane1.setLeftComponent(jScrollPaneTemplateHolder);

		jPanelGeometryGridMeshHolder.setLayout(new java.awt.BorderLayout());

		jPanelGeometryGridMeshHolder.setPreferredSize(new java.awt.Dimension(400, 339));
		// Card panel that holds the "drawpanel", "helppanel" and "3Dpanel" cards added in init0.
		jPanelCenter.setLayout(new java.awt.CardLayout());

		jPanelCenter.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder()));
		jPanelCenter.setPreferredSize(new java.awt.Dimension(256, 256));
		jPanelGeometryGridMeshHolder.add(jPanelCenter, java.awt.BorderLayout.CENTER);

		jPanelHelpInfo.setLayout(new java.awt.GridBagLayout());

		jTextArea1.setWrapStyleWord(true);
		jTextArea1.setLineWrap(true);
		jTextArea1.setEditable(false);
		jTextArea1.setColumns(64);
		jTextArea1.setRows(3);
		jTextArea1.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
		jTextArea1.setText("To zoom into the mesh, click the mouse Right button and drag the mouse. To drag the mesh around, click the mouse Middle button and drag the mouse. To get back to default view, press the ALT key and double click the mouse left button.");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		jPanelHelpInfo.add(jTextArea1, gridBagConstraints);

		jPanelGeometryGridMeshHolder.add(jPanelHelpInfo, java.awt.BorderLayout.SOUTH);

		jRadioButton2DMode.setText("2D section View");
		buttonGroupMode.add(jRadioButton2DMode);
		jRadioButton2DMode.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButton2DModeActionPerformed(evt);
			}
		});

		jPanel1.add(jRadioButton2DMode);

		jRadioButton3DMode.setText("Full 3D View");
		buttonGroupMode.add(jRadioButton3DMode);
		// Disabled until a 3D project with 3D available enables it.
		jRadioButton3DMode.setEnabled(false);
		jRadioButton3DMode.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButton3DModeActionPerformed(evt);
			}
		});

		jPanel1.add(jRadioButton3DMode);

		jRadioButtonHelp.setText("Help");
		buttonGroupMode.add(jRadioButtonHelp);
		jRadioButtonHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonHelpActionPerformed(evt);
			}
		});

		jPanel1.add(jRadioButtonHelp);

		// Read-only readout, filled by setWorldCoordinatesText as the mouse moves over the draw
		// panel.
		jTextFieldXY.setEditable(false);
		jTextFieldXY.setColumns(16);
		jTextFieldXY.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		jTextFieldXY.setBackground(java.awt.Color.lightGray);
		jPanel1.add(jTextFieldXY);

		jPanelGeometryGridMeshHolder.add(jPanel1, java.awt.BorderLayout.NORTH);

		jSplitPane1.setRightComponent(jPanelGeometryGridMeshHolder);

		draw.add(jSplitPane1);

		jPanelEZGrid.add(draw, "draw");

		templates.setLayout(new javax.swing.BoxLayout(templates, javax.swing.BoxLayout.Y_AXIS));

		jPanelInfo.setBorder(new javax.swing.border.EtchedBorder());
		jPanel2.setLayout(new java.awt.GridBagLayout());

		jLabel2.setText("<html><font color=blue><center>Click on any of the buttons below to easily create grids for some common engineering problems.<br><br>Change the project dimension below by selecting 2D project or 3D project</center></font></html>");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		jPanel2.add(jLabel2, gridBagConstraints);

		// 2D is the default selection; init0 then clicks one of the two buttons so Main agrees
		// with the selection.
		jRadioButton2D.setSelected(true);
		jRadioButton2D.setText("2D Project");
		buttonGroup2D3D.add(jRadioButton2D);
		jRadioButton2D.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButton2DActionPerformed(evt);
			}
		});

		jPanel3.add(jRadioButton2D);

		jRadioButton3D.setText("3D Project");
		buttonGroup2D3D.add(jRadioButton3D);
		jRadioButton3D.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButton3DActionPerformed(evt);
			}
		});

		jPanel3.add(jRadioButton3D);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		jPanel2.add(jPanel3, gridBagConstraints);

		jPanelInfo.add(jPanel2);

		templates.add(jPanelInfo);

		jPanelEZGridTemplates.setLayout(new javax.swing.BoxLayout(jPanelEZGridTemplates, javax.swing.BoxLayout.X_AXIS));

		jPanelEZGridTemplates.setBorder(new javax.swing.border.EtchedBorder());
		jPanelStructured.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Structured Grid Templates  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));
		jPanelEZGridTemplates.add(jPanelStructured);

		jPanelAlternateStructured.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Special Templates", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));
		jPanelEZGridTemplates.add(jPanelAlternateStructured);

		jPanelUnstructured.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Unstructured Mesh Templates  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));
		jPanelEZGridTemplates.add(jPanelUnstructured);

		jScrollPane1.setViewportView(jPanelEZGridTemplates);

		templates.add(jScrollPane1);

		jPanelCancel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		jPanelCancel.setBorder(new javax.swing.border.EtchedBorder());
		jLabel4.setText("Clicking on the adjacent button will take the user back to CFDStudio");
		jPanelCancel.add(jLabel4);

		jButton3.setText("<< Cancel and Go Back");
		// The back button asks for confirmation and on Yes closes with status 0, which fires
		// CANCEL.
		jButton3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton3ActionPerformed(evt);
			}
		});

		jPanelCancel.add(jButton3);

		templates.add(jPanelCancel);

		// "draw" and "templates" are the keys cardEZGrid switches on.
		jPanelEZGrid.add(templates, "templates");

		getContentPane().add(jPanelEZGrid, java.awt.BorderLayout.CENTER);

	}//GEN-END:initComponents

	/**
	 * Switches Main to 3D and enables and selects Full 3D View only when 3D is available.
	 * setSelected alone does not fire that button's action listener.
	 */
	private void jRadioButton3DActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton3DActionPerformed
		jRadioButton3DMode.setEnabled(_is3DAvailable);
		jRadioButton3DMode.setSelected(_is3DAvailable);
		Main.set3D();
	}//GEN-LAST:event_jRadioButton3DActionPerformed

	/**
	 * Switching to a 2D project disables and deselects Full 3D View before telling Main.
	 */
	private void jRadioButton2DActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton2DActionPerformed
		jRadioButton3DMode.setEnabled(false);
		jRadioButton3DMode.setSelected(false);
		Main.set2D();
	}//GEN-LAST:event_jRadioButton2DActionPerformed

	/**  shows the help panel	*/
	private void jRadioButtonHelpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonHelpActionPerformed
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "helppanel");
	}//GEN-LAST:event_jRadioButtonHelpActionPerformed

	/**  aktivate the 3D Geometry Panel	*/
	private void jRadioButton3DModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton3DModeActionPerformed
		// is3D reads _is2D, which set2D/set3D set, not the project radio. Without a 3D result, a
		// message worded for grid or mesh is shown and the selection goes back to the 2D section
		// view.
		if (this.is3D()) {
			show3DPanel();
			jTextFieldXY.setText("");
		}
		else {
			if (this.isStructured()) {
				JOptionPane.showMessageDialog(this, "3D grid not available. Click on\n3D options to create a 3D grid");
			}
			else {
				JOptionPane.showMessageDialog(this, "3D mesh not available. Click on\n3D options to create a 3D mesh");
			}
			jRadioButton2DMode.setSelected(true);
		}
	}//GEN-LAST:event_jRadioButton3DModeActionPerformed

	/**  aktivate the 2D Geometry Panel / 2D Grid Panel	*/
	private void jRadioButton2DModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton2DModeActionPerformed
		// Structured work shows the grid unless the panel is already in topology mode (1), which
		// is kept. Every other element kind shows the 2D mesh.
		showDrawPanel();
		if (isStructured()) {
			if (_drawPanel.getMode() != 1) {
				this.setGrid2DMode();
			}
		}
		else {
			setMesh2DMode();
		}

	}//GEN-LAST:event_jRadioButton2DModeActionPerformed

	private void formKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyReleased
	}//GEN-LAST:event_formKeyReleased

	private void formKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyTyped

	}//GEN-LAST:event_formKeyTyped

	private void formComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
	}//GEN-LAST:event_formComponentShown

	/**  cancel Mesh generation from the geometry and go back to the template chooser	*/
	public void cancelMeshAndGoBackToTemplates() {
		clearGeometryAndMesh();
		cardEZGrid.show(jPanelEZGrid, "templates");
		_drawPanel.setMode(3);
		// Old panels must leave jPanelCenter before new panels are added under the same card
		// names.
		jPanelCenter.remove(_drawPanel);
		jPanelCenter.remove(_geometry3DPanel);
		// nullify releases the old panel's display objects; the panel cannot draw afterwards, so
		// it is dropped at once.
		_drawPanel.nullify();
		_drawPanel = null;
		_geometry3DPanel = null;
		_g.nullify();
		_g = null;
		java.lang.System.gc();
		// The new controller comes first, because the DrawPanel constructor takes its display
		// objects from _g.
		_g = new Grid2DController(this);
		_drawPanel = new DrawPanel();
		_drawPanel.setPreferredSize(_drawpanelSize );
		_drawPanel.setMinimumSize(new Dimension(256, 256));
		_geometry3DPanel = new Geometry3DPanel(this, _visualSettings3D);
		jPanelCenter.add("drawpanel", _drawPanel);
		jPanelCenter.add("3Dpanel", _geometry3DPanel);
		_drawPanel.showTopologyControlPointNumbers(true);
	}

	/**  shows the 2D Geometry or Grid Panel	*/
	public void showDrawPanel() {
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		jRadioButton2DMode.setSelected(true);
	}

	public void setBoundingBox() {
	}
	// End of variables declaration//GEN-END:variables
	
	public void clearGeometryAndMesh(){
    	// Clears data through the current controller first: the grid, its regions and merged
    	// control points when structured, plus 3D regions in 3D, or the 2D mesh otherwise. Every
    	// shape and key point is then deleted. Last, the controller and both panels are dropped
    	// and rebuilt, ending on the draw card in mesh mode (3).
    	if (isStructured()){
    		clear2DGrid();
    		deleteALLGrid2DRegions();
            _g.unmergeAllTopologyControlPoints();
    		if (is3D()){
	    		deleteALLGrid3DRegions();
    		}
    	} else {
    		clear2DMesh();
    		
    	}
        // Shapes are deleted by position, one call per index; each deleteShape also clears the
        // selection and repaints.
        int numShapes = _g.getNumberOfShapes();
        for (int i = 0; i < numShapes; i++) {
            this.deleteShape(i);
        }
        _g.deleteAllKeyPoints();
        jPanelCenter.remove(_drawPanel);
        jPanelCenter.remove(_geometry3DPanel);
        _drawPanel.nullify();
        _drawPanel = null;
        _geometry3DPanel = null;
        _g.nullify();
        _g = null;
        System.gc();
        // Must precede new DrawPanel(), whose constructor asks _g for its display objects.
        _g = new Grid2DController(this);
    
        _drawPanel = new DrawPanel();
        _drawPanel.setPreferredSize(_drawpanelSize);
        _drawPanel.setMinimumSize(new Dimension(256,256));
        
        _geometry3DPanel = new Geometry3DPanel(this, this._visualSettings3D);
        jPanelCenter.add("drawpanel", _drawPanel);
        jPanelCenter.add("3Dpanel",_geometry3DPanel);
        
        _drawPanel.showTopologyControlPointNumbers(true);
        cardEZGrid.show(jPanelEZGrid, "draw");
        CardLayout clayout = (CardLayout)(jPanelCenter.getLayout());
        clayout.show(jPanelCenter, "drawpanel");
        // The rebuilt panel shows geometry at all times, drawn on top of topology, with shape
        // names.
        setDrawPanelViews();
        _drawPanel.setMode(3);
        // Recomputes the new display objects' coordinates and pixel mapping, so the empty view is
        // drawn with a valid transform.
        this._drawPanel.updateDisplayAndPixelTransforms();

	}
    /**
     * Status 0 makes doClose fire CANCEL and skip region creation.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
      if (JOptionPane.showConfirmDialog(this, "<html><center>Are you sure " +
                    "you want to cancel and go back to CFDStudio? Yes/No?</center></html>",
                    "Confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                doClose(0);
      }//end if
    }
    /**
     * After the move, display coordinates are recomputed so the view follows the moved data; the
     * rotation below works the same way.
     */
    public void translateGrid2D(double dx, double dy) {
        _g.translate(dx, dy);
        this._drawPanel.updateDisplayAndPixelTransforms();
    }
    public void rotateGrid2D(double degrees) {
        _g.rotate(degrees);
        this._drawPanel.updateDisplayAndPixelTransforms();
    }
    
    //opens the Sandia solution mining wizard
    public void doSandiaSolutionMiningWizard() {
    	// Each call makes a new wizard dialog in place of the old one; a failure is printed and
    	// leaves the previous instance in the field only if construction itself failed.
    	try {
			_sandiaUtilsDialog = new SandiaUtilsDialog(_parent, false, this);
			_sandiaUtilsDialog.setVisible(true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
    }
	public void setViewAxisIndependent(boolean oY) {
        try {
            
            _g.setViewAxisIndependent(oY);
            
            this._drawPanel.updateDisplayAndPixelTransforms();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
    }
	private void formKeyPressed(KeyEvent evt) {
    }

	/**
	 * Thin delegates to _g; their exceptions reach the caller.
	 */
	public void writeTrianglesInMesh2D(String s, String t, String b) throws AcrException, IOException {
        _g.writeTrianglesInMesh2D(s, t, b);
    }
	public void writeTetsInMesh3D(String s, String t, String b) throws AcrException, IOException {
        _g.writeTetsInMesh3D(s, t, b);
    }
	public void writePrismsInMesh3D(String s, String t, String b) throws AcrException, IOException {
        _g.writePrismsInMesh3D(s, t, b);
    }
	/**
	 * Asks for a target file filtered by extension. The directory is remembered only when the
	 * write returns without throwing; write errors are printed instead of thrown.
	 */
	public void writeGeometryInAnsysFormat()  throws AcrException, IOException {
		JFileChooser chooser = new JFileChooser();
        NewFileFilter newfilter = new NewFileFilter();
        newfilter.addExtension("ansys");
        newfilter.setDescription("Ansys file.");
        chooser.setFileFilter(newfilter);
        int r;
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Save Geometry As Ansys commands ...");
        chooser.setCurrentDirectory(new File(_auxFilesDirectory));
        r = chooser.showSaveDialog(this);

        if (r == JFileChooser.APPROVE_OPTION) {
            try {
                String fn = chooser.getSelectedFile().getAbsolutePath();
                _g.writeGeometryInAnsysFormat(fn);
                _auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
                
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
	}
	
	/**
	 * Writes the killed cells to the named file; failures are printed.
	 */
	public void writeKilledCellsAsLocateList(String s){
		try {
			_g.writeKilledCellsAsLocateList(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void writeGrid2DRegions(String filename) {
		try {
			_g.writeGrid2DRegions(filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void synchronizeGrid3DWithGrid2DinZone(int zoneId, int iRegion, int jRegion, int mode) {
	}
	
	// swathe: 0 = i lines, 1 = j lines, 2 = k lines
	public void deleteGridLine(int swathe, int line) {
		// Any other swathe value changes nothing but still refreshes the display.
		try {
			if(0 == swathe) {
				_g.doDeleteILine(line);
			} 
			else if (1 == swathe) {
				_g.doDeleteJLine(line);
			}
			else if (2 == swathe) {
				_g.doDeleteKLine(line);
			}
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addGridLineMenu() {
		
	}
	
	/**
	 * Same swathe codes as deleteGridLine: 0 i lines, 1 j lines, 2 k lines.
	 */
	public void addGridLine(int swathe, int line) {
		try {
			if(0 == swathe) {
				_g.doAddILine(line);
			} 
			else if (1 == swathe) {
				_g.doAddJLine(line);
			}
			else if (2 == swathe) {
				_g.doAddKLine(line);
			}
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
    /**
     * Returns early when there are no key points; otherwise it only queries the merge map from _g.
     */
    public void updateKeyPointsPropertiesDialog() {
        Vertex2DVector v2dv = _g.getKeyPointsVector();
        if (null == v2dv || v2dv.size() < 1) return;
        _g.getKeyPointMergeMap();
    }
	
	/**
	 * Reads the grid, refreshes the 2D display, then calls load3DGeometry, which builds the 3D
	 * view only when the project is not 2D. Any failure stops the sequence and is printed.
	 */
	public void load3DGrid(String filename) {
		try {
			_g.read3DGrid(filename);
			updateDispay();
			File f = new File(filename);
			load3DGeometry();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void load2DGrid(String filename) {
		try {
			_g.read2DGrid(filename);
			updateDispay();
			File f = new File(filename);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Needs _surfaceData from an earlier two-argument call. It builds a confirmation text from the
	 * stored u/v range and surface direction, and reads the file into the 3D grid only on Yes.
	 */
	public void insertSurfaceInto3DGrid(String filename) {
		System.out.println("BFC: _secondInstance = " + _secondInstance);
    	_insertFileName = filename;
    	System.out.println("BFC: FileName = " + _insertFileName);    	
		String selectedLabel = "Inserting surface from file " + filename + "\n";	
		selectedLabel += "from ("+ this._surfaceData._startU + "," + this._surfaceData._startV +") to ("+
			this._surfaceData._endU + "," + this._surfaceData._endV + ")\n";
		int res = 0;
		String dir = "i";
		// Surface type 0 is an i surface, 1 a j surface, and any other value a k surface. Type 1
		// with index 5 reads "j surface 5 is to be replaced".
		if(0  == _surfaceData._surfaceType) 
			dir = "i";
		else if(1  == _surfaceData._surfaceType) 
			dir = "j";
		else 
			dir = "k";
		selectedLabel += dir + " surface " + _surfaceData._surfaceIndex + " is to be replaced \n";
    	res  = JOptionPane.showConfirmDialog(this, selectedLabel, "Insert Surface?", 
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
    	if(JOptionPane.YES_OPTION == res) {
			// Arguments go in by position: surface type and index, then start u, start v, end u,
			// end v, two zeros, the coordinate-plane selector and the file name.
			readSurfaceInto3DGrid(_surfaceData._surfaceType, _surfaceData._surfaceIndex,
					_surfaceData._startU , _surfaceData._startV,_surfaceData._endU , _surfaceData._endV,
					0, 0, _surfaceData._coordinatesXY_YZ_ZX, filename);    		
    	}
	}
	
	/**
	 * Stores surfaceData for later one-argument calls, then asks the same confirmation before
	 * reading.
	 */
	public void insertSurfaceInto3DGrid(String filename, InsertSurfaceData surfaceData) {
		System.out.println("BFC: _secondInstance = " + _secondInstance);
    	_insertFileName = filename;
    	System.out.println("BFC: FileName = " + _insertFileName);    	
    	_surfaceData = surfaceData;
		String selectedLabel = "Inserting surface from file " + filename + "\n";	
		selectedLabel += "from ("+ this._surfaceData._startU + "," + this._surfaceData._startV +") to ("+
			this._surfaceData._endU + "," + this._surfaceData._endV + ")\n";
		int res = 0;
		String dir = "i";
		if(0  == _surfaceData._surfaceType) 
			dir = "i";
		else if(1  == _surfaceData._surfaceType) 
			dir = "j";
		else 
			dir = "k";
		selectedLabel += dir + " surface " + _surfaceData._surfaceIndex + " is to be replaced \n";
    	res  = JOptionPane.showConfirmDialog(this, selectedLabel, "Insert Surface?", 
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
    	if(JOptionPane.YES_OPTION == res) {
			readSurfaceInto3DGrid(_surfaceData._surfaceType, _surfaceData._surfaceIndex,
					_surfaceData._startU , _surfaceData._startV,_surfaceData._endU , _surfaceData._endV,
					0, 0, _surfaceData._coordinatesXY_YZ_ZX, filename);    		
    	}		
	}
	
	public void addTopologyLineAt(boolean horizontal, int index) {
		_g.addTopologyLineAt(horizontal, index);
		this._drawPanel.updateDisplayAndPixelTransforms();
	}
	
	public void doTransfinite3d(int i1, int i2, int j1, int j2, int k1, int k2) {
		_g.doTransfinite3d(i1, i2, j1, j2, k1, k2);
	}
	public void doTransfinite2d(int indexA, int indexB, int indexC, int indexD) {
		_g.doTransfinite2d(indexA, indexB, indexC, indexD);
		this._drawPanel.updateDisplayAndPixelTransforms();
	}
	
	
	public void doPunchFullHoleOnSurface() {
		
	}
	public void clear2DGrid() {
		_g.clear2DGrid();
		this._drawPanel.repaint();
	}
	
	public void clearTopology() {
		_g.unmergeAllTopologyControlPoints();
		this._drawPanel.repaint();
	}
	
    public void doManuallyMapUnmappedTopologyToGeometry() {
    }
    /**
     * The draw panel switches to grid mode (2) only when mapping succeeds; on failure the mode
     * stays as it was.
     */
    public void mapTopologyToGeometry() {
    	try{
            _g.mapTopologyToGeometry();
            _drawPanel.setMode(2);
            this._drawPanel.repaint();
    	} catch(Throwable e){
    		e.printStackTrace();
    	}
    }
/**
 * Each of these shape edits clears the selection (-1) afterwards, so no deleted or shifted index
 * stays selected, and then repaints.
 */
public void deleteAllUnnamedShapes() {
	try {
		this._g.deleteAllUnnamedShapes();
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}

public void UnDeleteAllUnnamedShapes() {
	try {
		this._g.UnDeleteAllUnnamedShapes();
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}

public void deleteNamedShapes(String name) {
	try {
		this._g.deleteNamedShapes(name);
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}

public void UnDeleteNamedShapes(String name) {
	try {
		this._g.UnDeleteNamedShapes(name);
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}

public void deleteAllShapesWithLengthLessThan(double length) {
	try {
		this._g.deleteAllShapesWithLengthLessThan(length);
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}

public void deleteAllShapesWithLengthGreaterThan(double length){
	try {
		this._g.deleteAllShapesWithLengthGreaterThan(length);
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}
public void deleteShape(int index) {
	try {
		this._g.deleteShape(index);
		this._g.selectShape(-1);
		this._drawPanel.repaint();
	} catch(Exception exc)	{
		exc.printStackTrace();
	}
}
	/**
	 * Unlike the shape deletes above, the type-wide deletes and undeletes keep the current
	 * selection.
	 */
	public void deleteAllLine2D() {
		try {
			this._g.deleteAllLine2D();
			this._drawPanel.repaint();
		} catch(Exception exc)	{
			exc.printStackTrace();
		}
	} //end deleteAllLine2D
	
	public void deleteAllCircularArc2D() {
		try {
			this._g.deleteAllCircularArc2D();
			this._drawPanel.repaint();
		} catch(Exception exc)	{
			exc.printStackTrace();
		}
	} //end deleteAllCircularArc2D
	
	public void deleteAllEllipticArc2D() {
		try {
			this._g.deleteAllEllipticArc2D();
			this._drawPanel.repaint();
		} catch(Exception exc)	{
			exc.printStackTrace();
		}
	} //end deleteAllEllipticArc2D

	public void UnDeleteShape(int index) {
		try {
			int selectedShape = this._g.getSelectedShape();
			this._g.UnDeleteShape(selectedShape);
			this._g.selectShape(index);
			this._drawPanel.repaint();
		} catch(Exception exc)	{
			exc.printStackTrace();
		}
	} //end UnDeleteShape
	
	public void UnDeleteAllShapes() {
		try {
			this._g.UnDeleteAllShapes();
			this._drawPanel.repaint();
		} catch(Exception exc) {
			exc.printStackTrace();
		}
	} //end UnDeleteAllShapes
	
	public void UnDeleteAllLine2D() {
		try {
			this._g.UnDeleteAllLine2D();
			this._drawPanel.repaint();
		} catch(Exception exc) {
			exc.printStackTrace();
		}
	} //end UnDeleteAllLine2D
	
	public void UnDeleteAllCircularArc2D() {
		try {
			this._g.UnDeleteAllCircularArc2D();
			this._drawPanel.repaint();
		} catch(Exception exc) {
			exc.printStackTrace();
		}
	} //end UnDeleteAllCircularArc2D

	public void UnDeleteAllEllipticArc2D() {
		try {
			this._g.UnDeleteAllEllipticArc2D();
			this._drawPanel.repaint();
		} catch(Exception exc) {
			exc.printStackTrace();
		}
	} //end UnDeleteAllEllipticArc2D
	
        /**
         * Only refreshes key-point data; nothing is added here.
         */
        public void addKeyPoint() {
            this.updateKeyPointsPropertiesDialog();
        }

public void setSweepDialogToUnstructured(boolean unstructured) {
	
}
public void showSweepDialog() {
}
// merge tolerance is the world width of two pixels
public void mergeALLKeyAndControlPoints() {
	// Converts pixels (2,2) and (0,0) to world and takes the x distance. If 50 pixels span 1 world
	// unit, the tolerance is 0.04. The y values are ignored, so with independent x/y scaling only
	// the horizontal scale counts.
	double x1, x2;
	double[] d = new double[2];
	try {
		d[1] = 2.0;
		d[0] = 2.0;
		// pixelToWorld converts d in place, which is why d is refilled before the second
		// conversion.
		_drawPanel.pixelToWorld(d);
		x1 = d[0];
		d[1] = 0.0;
		d[0] = 0.0;
		_drawPanel.pixelToWorld(d);
		x2 = d[0];
		double tolerance = Math.abs(x1 - x2);
		this._g.mergeTopologyControlPointAndGeometryKeyPoints(tolerance);
		this._drawPanel.updateDisplayAndPixelTransforms();
	} 	catch (Exception exc) {
		exc.printStackTrace();
	} //end try/catch
}
public void doGenerateNewTopology() {
}
public void showEllipticSmoothingDialog() {
}
public void showGridGenerationDialog() {
}
/**
 * The first call runs init; later calls only refill its panel before showing it.
 */
public void showMeshRefinementDialog() {
	if( ! _mrd._isInit) {
		_mrd.init();
	} else {
		_mrd.fillPanel();
	}
	_mrd.show();
	_mrd.toFront();
}
public void setRelativeTolerance( double d ) {
	this._g.setRelativeTolerance(d);
}

	/**
	 * Cancel gives null and an empty entry returns at once. The text is trimmed before parsing, so
	 * " 0.001 " merges with 0.001; a non-number is printed and ignored.
	 */
	public void mergeKeyPointsWithTolerance() {
		String sTol = JOptionPane.showInputDialog(this, 
			"Merge Duplicate Points: Enter Tolerance", "merge",JOptionPane.WARNING_MESSAGE);
		if(null == sTol || sTol.length() < 1) {
			return;
		} //end if
		try {
			double tolerance = Double.parseDouble(sTol.trim());
			mergeKeyPointsWithTolerance(tolerance);
		} catch(Exception exc) {
			exc.printStackTrace();
		} //end try/catch
		
	} //end mergeKeyPointsWithTolerance
	
	/**
	 * Merges geometry key points closer than the tolerance, then repaints and refreshes the shape
	 * list.
	 */
	public void mergeKeyPointsWithTolerance(double tolerance) {
			this._g.mergeDuplicateGeometryKeyPoints(tolerance);
			_drawPanel.repaint();
			updateShapeSelectionDialog();
		
	} //end mergeKeyPointsWithTolerance
	
  /**
   * flipYAxis is passed through to the reader. The reader is closed in finally even when parsing
   * throws. The directory is remembered only on success, and the display is refreshed even when
   * the chooser is cancelled.
   */
  public void loadGeometryFromDXF(boolean flipYAxis) {

    JFileChooser chooser = new JFileChooser();
    NewFileFilter newfilter = new NewFileFilter();
    newfilter.addExtension("dxf");
    newfilter.setDescription("AutoCad DXF files");
    chooser.setFileFilter(newfilter);

    int r;

    chooser.setDialogTitle("Choose DXF File...");
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setCurrentDirectory(new File(_auxFilesDirectory));
    r = chooser.showOpenDialog(this);

    if (r == JFileChooser.APPROVE_OPTION) {
			try {
				File f = chooser.getSelectedFile();
				BufferedReader in = new BufferedReader(new FileReader(f));
				try {
					_g.readDXFGeometry(in, flipYAxis);
				} finally {
					in.close();
				}
				in = null;
				_auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
    }
    _drawPanel.updateDisplayAndPixelTransforms();
    /// update shapes menu
    updateShapeSelectionDialog();
  } //end loadGeometryFromDXF
  /**
   * Asks for confirmation worded for structured or unstructured work. Yes closes with status 1,
   * which fires OK; for 2D unstructured meshes, doClose first builds the mesh regions.
   */
  public void okButtonAction() {
	  if(is3D()) {
		  if(isStructured()) {
			  if(null == getGrid3D()) 
				 JOptionPane.showMessageDialog(this, "ERROR: No 3D Grid found. Please use Grid3D menu.");
		  } else 
			 if(null == getMesh3D()) 
				JOptionPane.showMessageDialog(this, "ERROR: No 3D Mesh found. Please use Tet3D menu.");
	  }
	  int i  = -1;
	  if(isStructured()) {
		  i  = JOptionPane.showConfirmDialog(this, "Done with Structured Body Fitted Grid? Yes/No?",
		      "Confirm", JOptionPane.YES_NO_OPTION);
	  } else {
		  i  = JOptionPane.showConfirmDialog(this, "Done with Unstructured Mesh? Yes/No?",
			      "Confirm", JOptionPane.YES_NO_OPTION);
	  }
	  System.out.println("\n\n***********************************************************************\n\n");
	  System.out.println("EZGRIDDIALOG - okButtonAction: STRUDCTURED AND ORTHOGONAL: " + _structuredAndOrthogonalGrid);
	  System.out.println("\n\n***********************************************************************\n\n");
	  if(i == JOptionPane.YES_OPTION) {
		  doClose(1);
	  }
  }
public void setInsertFileName(String name) {
	System.out.println("BFC: _secondInstance = " + _secondInstance);
	_insertFileName = name;
	System.out.println("BFC: filename  = " + this._insertFileName);
}

/**
 * Takes the data set from the grid dialog, then recomputes the inlet and outlet cells, which needs
 * a 2D grid in _g.
 */
public void setSandiaDataSet() {
	_sandiaDataSet = _sandiaGridDialog2.getSandiaDataSet();
	//IJ pairs for Inlet and Outlet		
	setInletOutletOilBlanketIJ();
}
public int getSandiaPhase() {
	return _sandiaPhase;
}
public double getSandiaInnerPipeInnerRadius() {
	return _sandiaUtilsDialog.getInnerPipeInnerRadius();	
}
public SandiaDataSet getSandiaDataSet() {
	return _sandiaDataSet;
}

/**
 * For each phase, finds the grid cells holding an inlet point and an outlet point and stores them
 * 1-based. The inlet sits at the phase's inlet x on the inner pipe's inner radius. The outlet sits
 * at its outlet x, halfway between the inner pipe's outer radius and the outer pipe's inner
 * radius. A swapped phase exchanges the two y positions and uses the inlet x for both points.
 */
public void setInletOutletOilBlanketIJ() {
	int nPhases = _sandiaDataSet._numberOfPhases;
	int [] indices = new int [2];
	for(int phase = 0; phase < nPhases; phase++) {
		double inletX = _sandiaDataSet._inlet[phase];
		double inletY = _sandiaDataSet._innerPipeInnerRadius;
		if (_sandiaDataSet._swapInletOutlet[phase]) {
			/// interchange the inlet and outlet positions
			 inletX = _sandiaDataSet._inlet[phase];
			 // Midpoint of the gap between the pipes: radii 1.0 and 2.0 give y = 1.5.
			 inletY = 0.5 * (_sandiaDataSet._innerPipeOuterRadius + _sandiaDataSet._outerPipeInnerRadius);
		} //end if
		// The inlet x is moved by a fixed positive offset, and the outlet x below by the same
		// negative offset, before each cell search.
		_g.findCellContainingPointInGrid2D(inletX + 0.050800000000000005, inletY, indices);

		// The search fills 0-based indices into the shared array; cell (0,0) is stored as (1,1).
		_sandiaDataSet._inletI[phase] = (indices[0] + 1);
		_sandiaDataSet._inletJ[phase] = (indices[1] + 1);
		double outletX = _sandiaDataSet._outlet[phase];
		double outletY = 0.5 * (_sandiaDataSet._innerPipeOuterRadius + _sandiaDataSet._outerPipeInnerRadius);
		if (_sandiaDataSet._swapInletOutlet[phase]) {
			/// interchange the inlet and outlet positions
			 outletX = _sandiaDataSet._inlet[phase];
			 outletY = _sandiaDataSet._innerPipeInnerRadius;
		} //end if
		_g.findCellContainingPointInGrid2D(outletX - 0.050800000000000005, outletY, indices);
		_sandiaDataSet._outletI[phase] = (indices[0] + 1);
		_sandiaDataSet._outletJ[phase] = (indices[1] + 1);
	}

}
/**
 * _isSandia is cleared whatever the user answers; only Yes closes the dialog.
 */
public void cancelButtonAction() {
	int i  = JOptionPane.showConfirmDialog(this, "Are you sure you want to cancel? Yes/No?",
		      "Confirm", JOptionPane.YES_NO_OPTION);
	if(this._isSandia) {
		this._isSandia = false;
	}
	if(i == JOptionPane.YES_OPTION) {
	  doClose(0);
	}

}
//These are the Mesh2D Specific Methods
public void createMesh2DRegions() {
	// Rebuilds 2D mesh regions from named shapes. Deleted shapes and splines are skipped. Each
	// other shape with a non-blank region name gets its cells coloured, a locate list under that
	// name, and a locate pair under the name plus "_boundary": a shape named inlet gives "inlet"
	// and "inlet_boundary". Any exception ends the work without a message.
	try {
		//create a region for each shape that has a name
		_g.clearMesh2DRegions();
		int nShapes = _g.getNumberOfShapes();
		BasicShape2D smp;
		
		String name;
		for(int ii = 0; ii < nShapes; ii++) {
			smp = _g.getShapeAt(ii);
			if( (!smp.isDeleted()) && (! (smp instanceof Spline2D)) ) {
				name = smp.getNameForRegion().trim();
				System.out.println("\nshape name: " + name);
				
				if(name.length() > 0) {
					// Colouring runs again after locateList, so the pair built next sees freshly
					// coloured cells.
					colourCellsAttachedToNamedShape(name);
					locateList(name);
					colourCellsAttachedToNamedShape(name);
					String boundaryName = name + "_boundary";
					locatePair(boundaryName);
				}
			}
		}
		// The surrounding block region is made once, after all shape regions.
		createRegionSurroundingBlock("Block01");		
	} catch(Exception exc) {
		
	}
}
	public void propertyChange( PropertyChangeEvent event ) {
	}
   public void createRegionSurroundingBlock(String src) {
      try	{
         this._g.createRegionSurroundingBlock(src);
      } catch(Exception e) { e.printStackTrace();}
   }
	/**
	 * Stores the status, builds 2D mesh regions when an unstructured 2D result is accepted, hides
	 * and disposes the dialog, and then notifies listeners. The old value passed is null, so the
	 * event fires for both "OK" and "CANCEL".
	 */
	private void doClose( int retStatus ) {
		returnStatus = retStatus;
		// 1 means OK, anything else is treated as cancel
		if(!isStructured() && 1 == returnStatus && is2D())
		   createMesh2DRegions();
		this.setVisible( false );
		this.dispose();
	 if(1 == returnStatus)
		  firePropertyChange("EZGRID", null, "OK");
	 else // if cancelled
			firePropertyChange("EZGRID", null, "CANCEL");
	}
   
   public void setStandalone(boolean b) {
      this._standalone = b;
   }
	public Grid2D getGrid2D() {
		return this._g.getGrid2D();
	}
	public Grid3D getGrid3D() {
		return this._g.getGrid3D();
	}
	public Mesh2D getMesh2D() {
		return this._g.getMesh2D();
	}
	public Mesh3D getMesh3D() {
		return this._g.getMesh3D();
	}
	public int getNumberOfShapes() {
		return this._g.getNumberOfShapes();
	}
   
	/**
	 * Sets up the display-to-pixels transformation.
	 * Focus here is on the <em>pixels </em> displayed on screen.
	 **/
	public void setupDisplayToPixelsTransform( int width, int height, AffineTransform transform, boolean fill ) {
	 // Builds pixel = T(0,h)·S(sx,−sy)·T(1,1)·display, since each preConcatenate applies after
	 // what is already there. Display coordinates from −1 to 1 thus fill the panel with y pointing
	 // up. For a 400x200 panel without fill, both scales are 100: display (−1,−1) maps to pixel
	 // (0,200) and (1,1) to (200,0). With fill, sx is 200 and (1,1) maps to (400,0). Panels below
	 // 2 pixels leave the transform unchanged.
	 if( 2 > width || 2 > height ) {
		return; }
	 double xScale, yScale;
	 transform.setToIdentity();
	 // the shifting is to provide a border around the display area...
	 _afTemp.setToIdentity();
	 _afTemp.translate( 1., 1. );
	 transform.preConcatenate( _afTemp );
	 // now scale it to fit into the window...
	 _afTemp.setToIdentity();
	 double dWidth = width;
	 double dHeight = height;
	 if( fill ) {
		xScale = dWidth * 0.5;
		yScale = dHeight * 0.5;
	 } else {
		xScale = Math.min( dWidth, dHeight ) * 0.5;
		yScale = Math.min( dWidth, dHeight ) * 0.5;
	 }
	 _afTemp.scale( xScale, -yScale );
	 transform.preConcatenate( _afTemp );
	 // position the display in the canvas
	 _afTemp.setToIdentity();
	 _afTemp.translate( 0., dHeight );
	 transform.preConcatenate( _afTemp );
	}

   /**
    * The number is 1-based, so "7" deletes vertex 6. Null or empty input does nothing; a
    * non-number is printed.
    */
   public void deleteVertex(String src) {
      try	{
         if( null == src || 1 > src.length() ) { 
            return;
         }
         int ivertexNumber = Integer.parseInt(src)-1;
			this._g.deleteMesh2DVertex(ivertexNumber);
			this._drawPanel.updateDisplayAndPixelTransforms();
      } catch(Exception e) { e.printStackTrace();}
   }
   /**
    * Marks cells above the parsed threshold and repaints. No coordinates change, so a repaint is
    * enough.
    */
   public void calculateAspectRatio(String src) {
      try	{
         if( null == src || 1 > src.length() ) { 
            return;
         }
         double aspectRatio = Double.parseDouble(src);
			this._g.markMesh2DcellsWithHighAspectRatio(aspectRatio);
			this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }
   /**
    * Same pattern as the aspect-ratio marker: blank input is ignored and bad numbers are printed.
    */
   public void calculateSkewness(String src) {
      try	{
         if( null == src || 1 > src.length() ) { 
            return;
         }
         double skewAmnt = Double.parseDouble(src);
			this._g.markMesh2DcellsWithThresholdSkewness(skewAmnt);
			this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }
   public void calculateAreaGreaterThan(String src) {
      try	{
         if( null == src || 1 > src.length() ) { 
            return;
         }
         double area = Double.parseDouble(src);
			this._g.markMesh2DcellsWithAreaGreaterThan(area);
			this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }
   public void calculateAreaLessThan(String src) {
      try	{
         if( null == src || 1 > src.length() ) { 
            return;
         }
         double area = Double.parseDouble(src);
			this._g.markMesh2DcellsWithAreaLessThan(area);
			this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }
	public void getDistance( int cellNumber ) {
		this._g.getDistance( cellNumber );
	}
	public void ColourCellGrid2d( int cellNumber ) {
		this._g.ColourCellGrid2d( cellNumber );
	}
	public void ColourCellGrid2d( int cellNumber, int colour ) {
		this._g.ColourCellGrid2d( cellNumber, colour );
	}
   
   /**
    * Also turns on drawing of cells attached to named shapes, so the new colouring becomes
    * visible.
    */
   public void colourCellsAttachedToNamedShape( String src ) {
	 try {
		if( null == src || 1 > src.length() ) { 
		  return;
		}
		this._g.ColourCellsAndVerticesAttachedToNamedShapesMesh2D( src );
		this._drawPanel.viewGridCellsAttachedToNamedShape( true );
		this._drawPanel.repaint();
	 } catch( Exception e ) {
		e.printStackTrace();
	 }
	}
   /**
    * Structured counterpart: ORBD and regionName pass through unchanged, and no display flag is
    * touched.
    */
   public void colourGrid2DCellsAttachedToNamedShape( String name, boolean regionIsToBeWithinShape, int ORBD, String regionName ) {
	 try {
		if( null == name || 1 > name.length() ) { 
		  return;
		}
		this._g.ColourCellsAttachedToNamedShapes( name, regionIsToBeWithinShape, ORBD, regionName );
		this._drawPanel.repaint();
	 } catch( Exception e ) {
		e.printStackTrace();
	 }
	}
   public void locateList( String src ) {
      try {
         if( null == src || 1 > src.length() ) { 
            return;
         }
         this._g.makeMesh2DLocateList(src);
			this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }

   public void locatePair( String src ) {
      try {
         if( null == src || 1 > src.length() ) { 
            return;
         }
         this._g.makeMesh2DLocatePair(src);
			this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }
	/**
	 * Returns _g's message, or the fixed text "error creating region" when the call throws.
	 */
	public String makeRegionWithXY( double xA, double yA, double xB, double yB, String name ) {
	 try	{
		String error = this._g.makeRegionWithXY( xA, yA, xB, yB, name );
		this._drawPanel.repaint();
		return error;
	 } catch( Exception e ) {
		e.printStackTrace();
	 }
	 return "error creating region";
	}
   /**
    * These locate helpers return the string from _g, or "" when the call throws.
    */
   public String add2DLocateCommandFromString(String name) {
      try	{
         String k = this._g.add2DLocateCommandFromString(name);
			this._drawPanel.repaint();
         return k;
      } catch(Exception e) { e.printStackTrace();}
      return "";
   }
   public String addMesh2DLocateCommandFromString(String name, String pointerType) {
      try	{
         return this._g.addMesh2DLocateCommandFromString(name, pointerType);
      } catch(Exception e) { e.printStackTrace();}
      return "";
   }
   public String add3DLocateCommandFromString(String name) {
      try	{
         String l = this._g.add3DLocateCommandFromString(name);
			this._drawPanel.repaint();
         return l;
      } catch(Exception e) { e.printStackTrace();}
      return "";
   }
   public String makeLocateCOORRegionWithXY(double x1, double y1, double x2, double y2, String newRegion) {
      try	{
         String k = this._g.makeLocateCOORRegionWithXY(x1,y1,x2,y2,newRegion);
			this._drawPanel.repaint();
         return k;
      } catch(Exception e) { e.printStackTrace();}
      return "";
   }
   public String makeLocateCOORRegionWithXYZ(double x1, double y1, double z1, double x2, double y2, double z2, String newRegion) {
      try	{
         String k = this._g.makeLocateCOORRegionWithXYZ(x1,y1,z1,x2,y2,z2, newRegion);
			this._drawPanel.repaint();
         return k;
      } catch(Exception e) { e.printStackTrace();}
      return "";
   }
	/**
	 * A blank name is refused by returning it unchanged (null or empty) without calling _g; x and
	 * y hold the polygon's vertices.
	 */
	public String createRegionFromCellsInsidePolygon( double[] x, double[] y, String name ) {
	 if( null == name || 1 > name.length() ) {
		System.out.println( "Region name is " + name + ": please enter a name for the region " );
		return name;
	 }
	 String result = this._g.createRegionFromPolygon( x, y, name );
	 this._drawPanel.repaint();
	 return result;
	}
   public void locateGrid2DRegionFromIJ(int i1, int j1, int i2, int j2, String name) {
      try	{
         if( null == name || 1 > name.length() ) {
            System.out.println("Region name is " + name + ": please enter a name for the region ");
            return;
         }
         this._g.makeGrid2DRegionFromIJ(i1,j1,i2,j2,name);
      } catch(Exception e) { e.printStackTrace();}
   }
   /**
    * Parses space- or comma-separated integers as i,j pairs: "1,2 3,4" gives I = [1,3] and J =
    * [2,4]. An odd count is refused with a message. A non-integer token throws
    * NumberFormatException out of this method, since only AcrException is caught.
    */
   public void locateGrid2DRegionFromIJList (String ijList, String name) {
	 StringTokenizer st = new StringTokenizer (ijList," ,");
	 int numToks  = st.countTokens();
	 intVector I = new intVector();
	 intVector J = new intVector();
	 if (numToks%2 == 1) {
		JOptionPane.showMessageDialog(this,"Please an even number of IJ's");
		System.out.println("Please an even number of integers");
		return;
	 }
	 
	 for (int i=0 ; i<numToks;i+=2) {
		double i_d = Integer.parseInt(st.nextToken());
		double j_d = Integer.parseInt(st.nextToken());
		I.append((int)i_d);
		J.append((int)j_d);
	 }
	 
	 try {
      this._g.makeGrid2DRegionFromIJList (I, J, name);

		this._drawPanel.repaint();
	 } catch (AcrException e) {
		e.printStackTrace();
	 }
	}
   /**
    * Same parsing and even-count rule as locateGrid2DRegionFromIJList, building a pair region
    * instead.
    */
   public void locateGrid2DPairRegion (String ijList, String name) {
	 StringTokenizer st = new StringTokenizer (ijList," ,");
	 int numToks  = st.countTokens();
	 intVector I = new intVector();
	 intVector J = new intVector();
	 if (numToks%2 == 1) {
		JOptionPane.showMessageDialog(this,"Please an even number of IJ's");
		System.out.println("Please an even number of integers");
		return;
	 }
	 for (int i=0 ; i<numToks ; i+=2) {
		double i_d = Integer.parseInt(st.nextToken());
		double j_d = Integer.parseInt(st.nextToken());
		I.append((int)i_d);
		J.append((int)j_d);
	 }
	 try {
		this._g.makeGrid2DPairRegion (I, J, name);
		this._drawPanel.repaint();
	 } catch (AcrException e) {
		e.printStackTrace();
	 }
	}
	public void locateGrid2DRegionFromColoredCells( String name) {
	 try {
		this._g.makeGrid2DRegionFromColoredCells( name);
			this._drawPanel.repaint();
		} catch (AcrException e) {
		e.printStackTrace();
	 }
   }
   public void deleteALLGrid2DRegions() {
      this._g.deleteGrid2DRegions();
   }
   public void deleteGrid2DRegion(String name) {
      this._g.deleteGrid2DRegion(name);
   }
   public void deleteALLGrid3DRegions() {
      this._g.deleteGrid3DRegions();
   }
   public void deleteGrid3DRegion(String name) {
      this._g.deleteGrid3DRegion(name);
   }
   public void viewGrid2DRegion(String name) {
     this._g.viewGrid2DRegion( name );
     this._drawPanel.repaint();
   }
   
   /**
    * Shows or hides the named region according to toBeViewed, then repaints.
    */
   public void viewGrid2DRegion(String name, boolean toBeViewed ) {
      this._g.viewGrid2DRegion(name, toBeViewed );
		this._drawPanel.repaint();
   }
   public void unviewGrid2DRegion(String name) {
      this._g.unviewGrid2DRegion(name);
		this._drawPanel.repaint();
   }
   
   public void locateGrid3DRegionFromIJK(int[] ijkList, String name) {
      this._g.makeGrid3DRegionFromIJK(ijkList, name);
   }
   public void locateGrid3DRegionFromIJKList(intVector i,intVector j,intVector k, String name) {
      this._g.makeGrid3DRegionFromIJKList(i, j, k, name);
   }
   public void colourAllMesh2D() {
		this._g.ColourAllMesh2D();
	}
	public void uncolourAllMesh2D() {
		this._g.UnColourAllMesh2D();
	}
	public String findMaxMinTriangleArea() {
		return this._g.findMaxMinTriangleArea();
	}
	public double[] findMaxMinTriangleArea2(){
		return this._g.findMaxMinTriangleArea2();
	}
	public String findMaxMinAspectRatio() {
		return this._g.findMaxMinAspectRatio();
	}
	public void updateAreaAndAspectRatioDialog(){
		this.findMaxMinTriangleArea();
		this.findMaxMinAspectRatio();
	}
	/**
	 * The break and discretize operations below pass whether the rubber band is on and its four
	 * corners in world coordinates. Because they add vertices, each ends by recomputing display
	 * coordinates. The last flag is true only in the two coloured-cell variants.
	 */
	public void breakColouredCellsBasedOnAspectratio(String maxARatio) {
		try	{
			if( null == maxARatio || 1 > maxARatio.length() ) {
				return;
			}
			double ar = Double.parseDouble(maxARatio);
			this._g.BreakCellsBasedOnAspectRatioMesh2D(ar,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),true);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
	}
	public void breakColouredCellsBasedOnArea(String maxA) {
		try	{
			if( null == maxA || 1 > maxA.length() ) {
				return;
			}
			double a = Double.parseDouble(maxA);
			this._g.BreakCellsMesh2D(a,false,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),true);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
	}
	public void breakCellsBasedOnAspectratio(String maxARatio) {
		try	{
			if( null == maxARatio || 1 > maxARatio.length() ) {
				return;
			}
			double ar = Double.parseDouble(maxARatio);
			this._g.BreakCellsBasedOnAspectRatioMesh2D(ar,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),false);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
	}
	public void breakCellsBasedOnAreaAtCircumcenter(String maxA) {
		try	{
			if( null == maxA || 1 > maxA.length() ) {
				return;
			}
			double a = Double.parseDouble(maxA);
			this._g.BreakCellsMesh2D(a,false,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),false);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
	}
	/**
	 * Takes the area as a number and passes verbose through; there is no blank-input check.
	 */
	public void breakCellsBasedOnAreaAtCircumcenter2(double maxA, int verbose) {
		try	{
			this._g.BreakCellsMesh2D_2(maxA,false,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),false,verbose);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
	}
   public void breakCellsBasedOnNeighbourAreaRatio(String newRatio) {
      try	{
			if( null == newRatio || 1 > newRatio.length() ) {
				return;
			}
			double ratio = Double.parseDouble(newRatio);
			this._g.BreakCellsBasedOnAreaRatio(ratio,false,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),false);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
   }
   public void breakEdgesBasedOnLength(String maxEdges) {
      try	{
         if( null == maxEdges || 1 > maxEdges.length() ) {
            return;
         }
        double e = Double.parseDouble(maxEdges);
        this._g.BreakEdgesMesh2D(e,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld());
        this._drawPanel.updateDisplayAndPixelTransforms();
      } catch(Exception e) { e.printStackTrace();}
   }
	/**
	 * The only caller here that passes true as the second flag of BreakCellsMesh2D.
	 */
	public void breakCellsBasedOnArea(String maxA) {
		try	{
			if( null == maxA || 1 > maxA.length() ) {
				return;
			}
			double a = Double.parseDouble(maxA);
			this._g.BreakCellsMesh2D(a,true,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld(),false);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
	}
	public void breakIntoEquilateralTriangles() {
		try {
			this._g.BreakMesh2DTrianglesIntoEquilateralTrianglesAtShortestEdge(this._drawPanel.isRubberBandOn(),
																					this._drawPanel.getRubberBandBoxWorld(),
																					false);
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Throwable t) { t.printStackTrace();}
	}
   /**
    * The parameter named length is parsed as an integer; a non-integer shows a message instead of
    * a stack trace.
    */
   public void makeConstrainedToSelectedShape(String length) {
       try    {
         if( null == length || 1 > length.length() ) {
            return;
         }
         this._g.MakeConstrainedToSelectedShapeMesh2D(Integer.parseInt(length));
         this._drawPanel.updateDisplayAndPixelTransforms();
      } catch(NumberFormatException nf) {
		 JOptionPane.showMessageDialog(null, "Enter Integer values only ");
		 return;
	  }
	   catch(Exception e) { e.printStackTrace();}
   }
   /**
    * The point count is trimmed and parsed as an integer, which selects the int overload;
    * discretizeAllShapes parses a double length and selects the other overload.
    */
   public void discretizeAllShapesWithNumberOfPoints(String points) {
      try	{
			if( null == points || 1 > points.length() ) {
				return;
			}
			int numPoints = Integer.parseInt(points.trim());
			this._g.DiscretizeAllShapesAndAddToMesh2D(numPoints,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld());
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}	
   }
   public void discretizeAllShapes(String length) {
      try	{
			if( null == length || 1 > length.length() ) {
				return;
			}
			double l = Double.parseDouble(length);
			this._g.DiscretizeAllShapesAndAddToMesh2D(l,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld());
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
   }
   /**
    * A selected shape is required and is checked before the input; the double length selects the
    * length-based overload.
    */
   public void discretizeSelectedShapeWithLengthScale(String length) {
      try	{
			int shapeNumToBreak = _g.getSelectedShape();
			if(shapeNumToBreak < 0){ 
			  JOptionPane.showMessageDialog(this,"No shape selected to discretize.\nPlease select shape by double clicking on it.");
			  return;
			}
			if( null == length || 1 > length.length() ) {
				return;
			}
			double l = Double.parseDouble(length);
			this._g.DiscretizeShapeAndAddToMesh2D(shapeNumToBreak,l,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld());
			this._drawPanel.updateDisplayAndPixelTransforms();
		} catch(Exception e) { e.printStackTrace();}
   }
   public void discretizeSelectedShape(String points) {
      try	{
			int shapeNumToBreak = _g.getSelectedShape();
			if(shapeNumToBreak < 0)
			 { 
				JOptionPane.showMessageDialog(this,"No shape selected to discretize.\nPlease select shape by double clicking on it.");
				return;
			 }
			if( null == points || 1 > points.length() ) {
				return;
			}
			int numPoints = Integer.parseInt(points);
			this._g.DiscretizeShapeAndAddToMesh2D(shapeNumToBreak,numPoints,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld());
			this._drawPanel.updateDisplayAndPixelTransforms();
      }
	  
	  catch(NumberFormatException nf) {
		 JOptionPane.showMessageDialog(null, "Enter only Integer values ");
		 return;
	  }
	  
	  catch(Exception e) { e.printStackTrace();}
   }
	public void discretizeShapeNumber (int shapeNumToBreak, String points) {
	 try	{
		if (shapeNumToBreak < 0) { 
		  JOptionPane.showMessageDialog(this,"No shape selected to discretize.\nPlease select shape by double clicking on it.");
			  return;
		}
		if( null == points || 1 > points.length() ) {
		  return;
		}
		int numPoints = Integer.parseInt(points);
		System.out.println("BREAK SHAPE: NewEZGridDialog: Shape#: "+shapeNumToBreak + "; Number of Points: "+numPoints);
		this._g.DiscretizeShapeAndAddToMesh2D(shapeNumToBreak,numPoints,this._drawPanel.isRubberBandOn(),this._drawPanel.getRubberBandBoxWorld());
		this._drawPanel.updateDisplayAndPixelTransforms();
	 }
	 
	 catch(NumberFormatException nf) {
		JOptionPane.showMessageDialog(null, "Enter only Integer values ");
		return;
	 }
	 
	 catch(Exception e) { e.printStackTrace();}
	}
   /**
    * Null or empty input returns before anything changes. A parse or meshing failure is printed,
    * and the last two calls still switch the project to unstructured 2D.
    */
   public void initializeTriangleMesh(String length) {
      double eps = 1.0e-100;
      try	{
         if( null == length || 1 > length.length() ) {
            return;
         }
         double l = Double.parseDouble(length);
		 this._g.initMesh2D(l);
		 this._drawPanel.initMesh2D();
      } catch(Exception e) { e.printStackTrace();}
		this.setStructured(1);
		this.set2D(2);
   }
   public void blockOutsideTriangles() {
      try {
         this._g.BlockTrianglesOutsideAllShapesMesh2d();
         this._drawPanel.repaint();
      } catch(Exception e) { e.printStackTrace();}
   }
   public void hideBlockedTriangles() {
      try {
         this._drawPanel.setHideDeadCells(true);
      } 
	  catch(Throwable t) { t.printStackTrace();}
   }
   public void projectPatchToPlane(int is, int ie, int js, int je, int ks, int ke, double theta) {
      try {
         this._g.project3DSurfaceToThetaPlane(is,ie,js,je,ks,ke,theta);
      } catch(Exception e) { e.printStackTrace();}
   }
   /**
    * Tells the user to look at a table file after marking; the message appears only when the
    * computation did not throw.
    */
   public void markCells3D_Skew(String skewness){
      try {
         if( null == skewness || 1 > skewness.length() ) {
            return;
         }
         this._g.computeMaxSkewnessForEach3DCell(Double.parseDouble(skewness));
		javax.swing.JOptionPane.showConfirmDialog(this ,"Please Check skewness3D.tbl file","confirmation", JOptionPane.DEFAULT_OPTION);
      } catch(Exception e) { e.printStackTrace();}
   }
   public void markCells3D_Ar(String AR){
      try {
         if( null == AR || 1 > AR.length() ) {
            return;
         }
		 this._g.mark3DcellsWithHighAspectRatio(Double.parseDouble(AR));
		 javax.swing.JOptionPane.showConfirmDialog(this ,"Please Check AspectRatio.tbl file","confirmation", JOptionPane.DEFAULT_OPTION);
      } catch(Exception e) { e.printStackTrace();}
   }

	/**
	 * Passes the i/j range into the zone-sync method's parameters by position.
	 */
	@Override
    public void synchronize_2D (int iStart, int iEnd, int jStart, int jEnd)
	{
		try {
			synchronizeGrid3DWithGrid2DinZone(iStart, iEnd, jStart, jEnd);
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void doTransfinite_3D (int iA, int iB, int jA, int jB, int kA, int kB)
	{
		try {
			doTransfinite3d(iA, iB, jA, jB, kA, kB);
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	/**
	 * Structured 2D counterpart of calculateSkewness; blank input is ignored and failures are
	 * printed.
	 */
	@Override
    public void markCellsSkewed (String s)
	{
		try {
			if ( null == s || s.length() < 1) return;
			double f = Double.parseDouble(s);
			_g.mark2DcellsWithThresholdSkewness(f);
			_drawPanel.repaint();
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void markCellsAspectRatio (String s)
	{
		try {
			if ( null == s || s.length() < 1 ) return;
			double f = Double.parseDouble(s);
			_g.mark2DcellsWithHighAspectRatio(f);
			_drawPanel.repaint();
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void doTransfinite (int i0, int i1, int j0, int j1)
	{
		try {
			doTransfinite2d(i0, i1, j0, j1);
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void moveControlPoint (int i1, int j1, double x, double y)
	{
		try {
			_g.moveTopologyControlPoint(i1, j1, x, y);
			_drawPanel.updateDisplayAndPixelTransforms();
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads two 1-based numbers separated by spaces, commas, semicolons, slashes, parentheses or
	 * line breaks. "3,5" unmerges key point index 2 from control point index 4. Fewer than two
	 * numbers are ignored.
	 */
	@Override
    public void unMergeAControlPoint (String s)
	{
		try {
			if ( null == s ) return;
			StringTokenizer st = new StringTokenizer(s, " ,;\r\n\t()/");
			if ( st.countTokens() < 2 ) return;
			int keyPointIndex = Integer.parseInt(st.nextToken().trim())-1;
			int controlPointIndex = Integer.parseInt(st.nextToken().trim())-1;
			_g.unmergeTopologyControlPoint(keyPointIndex, controlPointIndex);
			_drawPanel.updateDisplayAndPixelTransforms();
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	/**
	 * Example: "2 1 10" gives index 1, iStart 0 and iEnd 9, and keeps jStart 999999, iter 1 and
	 * percent 0.01. iter and percent are taken as typed, not shifted. The six values go by
	 * position into the numeric smoothTopology.
	 */
	@Override
    public void smoothTopology (String jStartString)
	{
		if ( null == jStartString || jStartString.length() < 1 ) return;
		StringTokenizer st = new StringTokenizer(jStartString, " \t\r\n,;:{}[]()/?<>");
		int iStart, iEnd, jStart=999999, iter=1, nTokens, index=0;
		double percent = 0.01;

		iStart = 0;
		iEnd = 999999;

		// 1-based indices from the user; values not given keep their defaults
		nTokens = st.countTokens();
		if ( nTokens > 0 ) index = Integer.parseInt(st.nextToken()) - 1;
		if ( nTokens > 1 ) iStart = Integer.parseInt(st.nextToken()) - 1;
		if ( nTokens > 2 ) iEnd   = Integer.parseInt(st.nextToken()) - 1;
		if ( nTokens > 3 ) jStart = Integer.parseInt(st.nextToken()) - 1;
		if ( nTokens > 4 ) iter   = Integer.parseInt(st.nextToken());
		if ( nTokens > 5 ) percent   = Double.parseDouble(st.nextToken());

		smoothTopology(index, iStart, iEnd, jStart, iter, percent);
	}

	@Override
    public void manuallyMergeKeyAndControlPoints (int iControl, int jControl, int keyPointIndex)
	{
		_g.mergeTopologyControlPointAndGeometryKeyPoint(iControl, jControl, keyPointIndex);
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	/**
	 * 1-based input; false asks addTopologyLineAt for a j line, and true, in addITopologyLine
	 * below, for an i line.
	 */
	@Override
    public void addJTopologyLine (String index)
	{
		try {
			if ( null == index || index.length() < 1 ) return;
			addTopologyLineAt(false, Integer.parseInt(index)-1);
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void addITopologyLine (String index)
	{
		try {
			if ( null == index || index.length() < 1 ) return;
			addTopologyLineAt(true, Integer.parseInt(index)-1);
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	/**
	 * Takes start, finish and an optional step, all 1-based, with finish included. The step is
	 * also reduced by one and then raised to at least 1. "1 9 3" hides vertices 0, 2, 4, 6 and 8,
	 * and steps of 1 or 2 both give 1. Any other count of numbers shows a message.
	 */
	@Override
    public void makeRangeOfKeyPointsInvisible (String s)
	{
		try {
			if (null == s ) return;
			s = s.trim();
			if ( null == s || s.length() < 1 ) return;
			StringTokenizer st = new StringTokenizer(s," \t\n\r;,:!@#$%^&*()|\\{}[]<>?/");
			int nTokens = st.countTokens();
			int start, finish, step=1;
			if ( nTokens < 2 || nTokens > 3 ) {
				JOptionPane.showMessageDialog(this, "Enter 2 or 3 numbers:");
				return;
			}
			start = Integer.parseInt(st.nextToken()) - 1;
			finish = Integer.parseInt(st.nextToken()) - 1;
			if ( 3 == nTokens ) {
				step = Integer.parseInt(st.nextToken()) - 1;
				step = Math.max(1, step);
			}
			for ( int i = start; i <= finish; i += step) {
				_g.setVertexVisibility(i, false);
			}
			_drawPanel.repaint();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	/**
	 * Each number is a 1-based vertex. A bad token stops the loop, keeps the earlier changes and
	 * skips the repaint.
	 */
	@Override
    public void makeKeyPointsVisible (String s)
	{
		try {
			if (null == s ) return;
			s = s.trim();
			if ( null == s || s.length() < 1 ) return;
			StringTokenizer st = new StringTokenizer(s," \t\n\r;,:!@#$%^&*()|\\{}[]<>?/");
			int nTokens = st.countTokens();
			for ( int i = 0; i < nTokens; i++ ) {
				int v = Integer.parseInt(st.nextToken()) - 1;
				_g.setVertexVisibility(v, true);
			}
			_drawPanel.repaint();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same parsing and failure behaviour as makeKeyPointsVisible, hiding the listed vertices
	 * instead.
	 */
	@Override
    public void makeKeyPointsInvisible (String s)
	{
		try {
			if (null == s ) return;
			s = s.trim();
			if ( null == s || s.length() < 1 ) return;
			StringTokenizer st = new StringTokenizer(s," \t\n\r;,:!@#$%^&*()|\\{}[]<>?/");
			int nTokens = st.countTokens();
			for ( int i = 0; i < nTokens; i++ ) {
				int v = Integer.parseInt(st.nextToken()) - 1;
				_g.setVertexVisibility(v, false);
			}
			_drawPanel.repaint();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	/**
	 * Requires a selected shape. The name is trimmed, and a blank one is ignored.
	 */
	@Override
    public void nameShape (String s)
	{
		try {
			int selectedShapeIndex = _g.getSelectedShape();
			if ( -1 == selectedShapeIndex ) {
				System.out.println("No shape selected.");
				return;
			}
			if ( null == s || s.length() <= 0 ) return;
			s = s.trim();
			if ( null == s || s.length() <= 0 ) return;
			_g.setNameForShape(selectedShapeIndex, s);
			_drawPanel.repaint();
		} catch ( Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
    public void nameNumberedShape (int selectedShapeIndex, String s)
	{
		try {
			if ( -1 ==selectedShapeIndex ) {
				System.out.println("No shape selected.");
				return;
			}
			if ( null == s || s.length() <= 0 ) return;
			s = s.trim();
			if ( null == s || s.length() <= 0 ) return;
			_g.setNameForShape(selectedShapeIndex, s);
			_drawPanel.repaint();
		} catch ( Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Parses the text after "Name:" in the shape's description and returns the part after that
	 * colon, up to any next colon, untrimmed: "... Name: inlet" yields " inlet". With no "Name:",
	 * or a bad index, it returns "".
	 */
	@Override
    public String getShapeName(int index)
	{
		try {
			String s = _g.getShapeAt(index).getName();
			s = s.substring(s.indexOf("Name:")).trim();
			StringTokenizer st = new StringTokenizer(s,":");
			st.nextToken();
			if ( st.hasMoreTokens() ) return st.nextToken();
			return "";
		} catch (Exception ex ) {
			return "";
		}
	}

	/**
	 * Returns 1.e30 instead of throwing when the shape cannot be read.
	 */
	@Override
    public double getShapeLength (int index)
	{
		try {
			return _g.getShapeAt(index).length();
		} catch (Exception ex) {
			return 1.e30;
		}
	}

	@Override
    public void projectPlaneToConicalSurface ()
	{
	}

	@Override
    public void doUnidirectionalInterpolation3D (int i1, int i2, int j1, int j2, int k1, int k2, int direction)
	{
		try {
			_g.doUnidirectionalInterpolation3D(i1, i2,j1, j2, k1, k2, direction);
		} catch (Exception whatever) {
			whatever.printStackTrace();
		}
	}

	@Override
    public void readPartGrid(boolean mesh, int i1, int i2, int j1, int j2, int k1, int k2,
			               int i, int j, int k, boolean reorder, boolean uniform, boolean isSurface, String fileName)
	{
		try {
			_g.readPartGrid(mesh, i1, i2, j1, j2, k1, k2, i, j, k, reorder, uniform, isSurface, fileName);
			_drawPanel.updateDisplayAndPixelTransforms();
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	@Override
    public void writePartGrid (boolean mesh, int i1, int i2, int j1, int j2, int k1, int k2, String fileName)
	{
		try {
			_g.writePartGrid(mesh, i1, i2, j1, j2, k1, k2, fileName);
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	@Override
    public void selectShape (int index)
	{
		try {
			_g.selectShape(index);
			_drawPanel.repaint();
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	public void showShapeProperty (int index)
	{
		try {
			_g.showShapeProperty(true, index);
			_drawPanel.repaint();
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	@Override
    public void updateShapeSelectionDialog()
	{
	}

	/**
	 * Uses the two indices picked by the DrawPanel's hit tests, then leaves
	 * cut-with-selected-shape mode.
	 */
	public void cutShapeWithSelectedShape ()
	{
		try {
			_g.cutShapeWithSelectedShape( _firstShape, _secondShape);
			_drawPanel.updateDisplayAndPixelTransforms();
			_drawPanel.setModeCutShapeWithSelectedShape(false);
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void redistributePointsAlongArcLength
	(
		int i1, int i2, int j1, int j2, int nIterations,
		double changeEnds, double param1, double param2, boolean move, int[] adjacentIK
	)
	{
		try {
			_g.redistributePointsAlongArcLength(i1, i2, j1, j2, nIterations, changeEnds, param1, param2, move, adjacentIK);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * inputGridType 0 uses the structured grid with the i/j/k range, 1 uses the 3D mesh without a
	 * range, and 2 or any other value only prints a message.
	 */
	@Override
    public void GTRELocateFlare
	(
		double x0, double y0, double z0, double x1, double y1, double z1,
		double x2, double y2, double z2, double z3, String fileName,
		int iStart, int iEnd, int jStart, int jEnd, int kStart, int kEnd, int inputGridType
	)
	{
		try {
			if ( 0 == inputGridType ) {
				_g.GTRELocateFlare(x0,y0,z0,x1,y1,z1,x2,y2,z2,z3,fileName,iStart,iEnd,jStart,jEnd,kStart,kEnd);
			} else if ( 1 == inputGridType ) {
				_g.GTRELocateFlareMesh3D(x0,y0,z0,x1,y1,z1,x2,y2,z2,z3,fileName);
			} else if ( 2 == inputGridType ) {
				AcrSystem.err.println("Locate Flare for prisms not implemented.");
			} else {
				AcrSystem.err.println("Locate Flare unknown dataset type.");
			}
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
    public void killCells(int i1, int i2, int j1, int j2, boolean displayKilledCellsAsUserIsKillingThem, intVector ij )
	{
		_g.killCells(i1, i2, j1, j2, displayKilledCellsAsUserIsKillingThem, ij);
		_drawPanel.repaint();
	}

	@Override
    public void unKillCells(int i1, int i2, int j1, int j2, boolean displayUnkilledCellsAsUserIsUnkillingThem, intVector ij)
	{
		_g.unKillCells(i1, i2, j1, j2, displayUnkilledCellsAsUserIsUnkillingThem, ij);
		_drawPanel.repaint();
	}

	@Override
    public void addSmoothingLock(int i, int j, int begin, int end )
	{
		_g.addSmoothingLock(i,j,begin,end);
		_drawPanel.repaint();
	}

	@Override
    public void removeSmoothingLock(int i, int j, int begin, int end )
	{
		_g.removeSmoothingLock(i,j,begin,end);
		_drawPanel.repaint();
	}

	@Override
    public void readSurfaceInto3DGrid(int i1, int i2, int j1, int j2, int k1, int k2, int plane, int iRev, int jRev, String name)
	{
		try {
			_g.readSurfaceInto3DGrid(i1, i2, j1, j2, k1, k2, plane, iRev, jRev, name);
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	@Override
    public void doModify3DGrid(int iPlane, double sign, boolean isMesh )
	{
		try {
			if (isMesh) _g.doModifyMesh3D(iPlane, sign);
			else _g.doModify3DGrid(iPlane, sign);
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	@Override
    public void punchFullHoleOnSurface(int plane, int side1, int side2, int side3, int side4, int left1A, int right1A,
											   int left2B, int right2B, int left3C, int right3C, int direction,
											   int iRev, int jRev, int kRev, double holeParam1, double holeParam2,
											   double holeParam3, double holeParam4, int surface3D)
	{
		try {
			if ( 0 == surface3D ) {
				_g.punchFullHoleOnJSurface(side1, direction, iRev, jRev, kRev, side3, side4, left1A, right1A,
						holeParam1, holeParam2, holeParam3, holeParam4);
			} else if ( 1 == surface3D ) {
				_g.punchFullHoleOnISurface(plane, left2B, right2B, left3C, right3C, direction, iRev, jRev, kRev,
						holeParam1, holeParam2, holeParam3, holeParam4);
			}
			else AcrSystem.err.println("punchFullHoleOnKSurface: not implemented.");
		} catch (Exception got) {
			got.printStackTrace();
		}
	}

	/**
	 * Returns the new key point number, or -1 when _g throws.
	 */
	@Override
    public int addGeometryKeyPoint (double x, double y)
	{
		try {
			int v = _g.addGeometryKeyPoint(x, y);
			_drawPanel.updateDisplayAndPixelTransforms();
			return v;
		} catch (Exception got) {
			got.printStackTrace();
		}
		return -1;
	}

	/**
	 * The long parameter name lists the weight codes 0 to 6; the value is passed through
	 * unchanged.
	 */
	@Override
    public void doGridSmoothing(boolean useThetaLinesSmallConstantOne,
			int wt0Linear1Quadratic2LinearWithTightnessControllingTension3Monotonic4RegulatedTension5Spring6TensionSpline,
			int iStart,
			int iEnd,
			int jStart,
			int jEnd, double weight1, int iterations, double weight2, double smallNumber)
	{
		_g.doGridSmoothing(useThetaLinesSmallConstantOne,wt0Linear1Quadratic2LinearWithTightnessControllingTension3Monotonic4RegulatedTension5Spring6TensionSpline,
				iStart, iEnd, jStart, jEnd, weight1, iterations, weight2, smallNumber);
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	@Override
    public void undoGridSmoothing()
	{
		_g.undoGridSmoothing();
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	/**
	 * Calls the checked writer and ignores its success result.
	 */
	public void writeBlockFormatGrid (String name)
	{
		writeBlockFormatGridChecked(name);
	}
	/**
	 * Returns false only for an IOException; other exceptions still propagate to the caller.
	 */
	private boolean writeBlockFormatGridChecked (String name)
	{
		try {
			_g.writeBlockFormatGrid(name);
			return true;
		} catch (java.io.IOException e ) {
			e.printStackTrace();
			return false;
		}
	}
	public void writeBlockFormatGrid3D (String name)
	{
		try {
			_g.writeBlockFormatGrid3D(name);
		} catch (java.io.IOException e ) {
			e.printStackTrace();
		}
	}
	public void writeXMLFormat (String name)
	{
		try {
			_g.writeXMLFormat(name);
		} catch (java.io.IOException e ) {
			e.printStackTrace();
		}
	}


	/**
	 * Besides the rules in the comment inside, the saved path goes to _insertFileName only when
	 * _secondInstance is true.
	 */
	public void writeBlockFormatGrid()
	{
		JFileChooser chooser = new JFileChooser();
		NewFileFilter grd = new NewFileFilter();
		grd.addExtension("grd");
		grd.setDescription("Structured Grid Block Files");
		chooser.setFileFilter(grd);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Save as block formatted file: ");
		chooser.setCurrentDirectory(new File(_auxFilesDirectory));
		int returnVal = chooser.showSaveDialog(this);
		if ( returnVal == JFileChooser.APPROVE_OPTION ) {
			// The directory and _insertFileName are updated only when the write succeeds.
			String s = chooser.getSelectedFile().getAbsolutePath();
			if ( !writeBlockFormatGridChecked(s) ) return;
			_auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
			if ( _secondInstance ) {
				_insertFileName = s;
				System.out.println("\nThe grid saved in file "+_insertFileName+" is to be inserted back into a 3d grid\n");
			}
		}
	}
	/**
	 * The string overload prints IOExceptions instead of throwing, so the directory is remembered
	 * even after a failed write.
	 */
	public void writeBlockFormatGrid3D()
	{
		JFileChooser chooser = new JFileChooser();
		NewFileFilter grd = new NewFileFilter();
		grd.addExtension("grd");
		grd.setDescription("Structured Grid Block Files");
		chooser.setFileFilter(grd);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Save as block formatted file: ");
		chooser.setCurrentDirectory(new File(_auxFilesDirectory));
		int returnVal = chooser.showSaveDialog(this);
		if ( returnVal == JFileChooser.APPROVE_OPTION ) {
			String s = chooser.getSelectedFile().getAbsolutePath();
			writeBlockFormatGrid3D(s);
			_auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
		}
	}
	/**
	 * Same chooser flow for geo files; as with the 3D writer, the directory is stored even if
	 * writing failed.
	 */
	@Override
    public void writeXMLFormat()
	{
		JFileChooser chooser = new JFileChooser();
		NewFileFilter grd = new NewFileFilter();
		grd.addExtension("geo");
		grd.setDescription("Geo (xml) Format Files");
		chooser.setFileFilter(grd);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Save as xml formatted geo file: ");
		chooser.setCurrentDirectory(new File(_auxFilesDirectory));
		int returnVal = chooser.showSaveDialog(this);
		if ( returnVal == JFileChooser.APPROVE_OPTION ) {
			String s = chooser.getSelectedFile().getAbsolutePath();
			writeXMLFormat(s);
			_auxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
		}
	}

	@Override
    public void doGenerateNewAlgebraicGrid()
	{
	}

	@Override
    public void doGenerateNewAlgebraicGrid2()
	{
	}

	@Override
    public void doGenerateNewAlgebraicGrid(int[] iClose, int[] jClose)
	{
		_g.doGridAlgebraic(iClose, jClose);
	}

	@Override
    public void deleteFromViewGrid2DRegionDialog(String s)
	{
	}

	/**
	 * Needs _sandiaUtilsDialog to hold coordinates and cell counts. The grid dialog is initialised
	 * from the topology line counts and those lists, then given the i/j cell counts and shown in
	 * front.
	 */
	@Override
    public void initSandiaGridDialog()
	{
		_sandiaGridDialog2.init(_g.getTopologyIlines(), _g.getTopologyJlines(),
								_sandiaUtilsDialog.getXC(), _sandiaUtilsDialog.getYC(),
								_sandiaUtilsDialog.getXNames(), _sandiaUtilsDialog.getYNames(), _sandiaUtilsDialog.getSandiaDataSet());
		_sandiaGridDialog2.updateIJlines(_sandiaUtilsDialog.getICells(),_sandiaUtilsDialog.getJCells());
		_sandiaGridDialog2.setVisible(true);
		_sandiaGridDialog2.toFront();
	}

	/**
	 * With no regions it reports and returns. Otherwise all 2D regions are deleted and the
	 * utilities dialog creates them anew.
	 */
	@Override
    public void updateSandiaRegions()
	{
		try {
			if ( _g.numberOfRegions() == 0 ) {
				System.out.println("Error updating regions. No data available to update regions");
				return;
			}
			_g.deleteGrid2DRegions();
			_sandiaUtilsDialog.createRegions();
			System.out.println("Sandia regions updated - bfcdialog3");
		} catch (Throwable caught) {
			caught.printStackTrace();
		}
	}

	@Override
    public void reportUnmatchedTopologyFaces()
	{
	}

	@Override
    public void doManuallyMappedTopologyToGeometry ()
	{
	}

	@Override
    public void doManuallyMappedTopologyToGeometry (boolean mightDropI, int iClose, int jClose, intVector ijNow)
	{
		_g.mapTopologyToGeometry(mightDropI, iClose, jClose, ijNow);
		_drawPanel.repaint();
	}

	/**
	 * Every geometry add below follows the same order: change _g, recompute display coordinates,
	 * then refresh the shape and key-point views.
	 */
	@Override
    public void addPointShape (double x, double y )
	{
		try {
			_g.addPointShape(x, y);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
    public void addLine2D (double x0, double y0, double x1, double y1 )
	{
		try {
			_g.addLine2D(x0, y0, x1, y1);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}
	@Override
    public void addLine2D ( int v0, int v1)
	{
		try {
			_g.addLine2D(v0, v1);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
	}
	@Override
    public void addCircularArc2D
	(
		double x, double y, double r,
		double startAngle, double endAngle, int n,
		double x0, double y0, double x1, double y1, double x2, double y2, boolean flatten,
		int iClose, int i0, int i1, int jClose, boolean arcLengthSpacing
	)
	{

		try {
			_g.addCircularArc2D(x, y, r, startAngle, endAngle, n, x0, y0, x1, y1, x2, y2, flatten, iClose, i0, i1, jClose, arcLengthSpacing);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex ) {
			AcrSystem.err.println(ex.getMessage());
		}
	}
	/**
	 * Passes the sweep endPhi − startPhi between the two angles: start 30 and end 120 give a sweep
	 * of 90.
	 */
	@Override
    public void addEllipticArc2D(double x, double y, double rx, double ry, double startPhi, double endPhi)
	{
		try {
			_g.addEllipticArc2D(x, y, rx, ry, startPhi, endPhi-startPhi, endPhi);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex ) {
			AcrSystem.err.println(ex.getMessage());
		}
	}
	@Override
    public Spline2D getSplineShape()
	{
		return _g.getSplineShape();
	}
	@Override
    public void addSpline2D(int n, double x[], double y[])
	{
		try {
			_g.addSpline2D(n, x, y);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex ) {
			AcrSystem.err.println(ex.getMessage());
		}
	}
	@Override
    public void addSpline2D(int n, double x[], double y[], boolean flattened)
	{
		try {
			_g.addSpline2D(n, x, y, flattened);
			_drawPanel.updateDisplayAndPixelTransforms();
			updateShapeSelectionDialog();
			updateKeyPointsPropertiesDialog();
		} catch (Exception ex ) {
			AcrSystem.err.println(ex.getMessage());
		}
	}

    /**
     * addSpline2D
     * @param num int
     * @param startx double[]
     * @param starty double[]
     * @param endx double[]
     * @param endy double[]
     */
    @Override
    public void addSpline2D(int num, double[] startx, double[] starty, double[] endx,
        double[] endy) {
	try {
	    _g.addSpline2D(num, startx, starty, endx, endy);
	    _drawPanel.updateDisplayAndPixelTransforms();
	    updateShapeSelectionDialog();
	    updateKeyPointsPropertiesDialog();
	}
	catch (Exception ex0) {
	    AcrSystem.err.println(ex0.getMessage());
	}
    }

    /**
     * addSpline2D
     * @param num int
     * @param lead1x int
     * @param lead2x int
     * @param incr int
     * @param startx1 double[]
     * @param starty1 double[]
     * @param endx1 double[]
     * @param endy1 double[]
     * @param startxcp double[]
     * @param closedSpline boolean
     */
    @Override
    public void addSpline2D(int num, int lead1x, int lead2x, int incr,
        double[] startx1, double[] starty1, double[] endx1, double[] endy1,
        double[] startxcp, boolean closedSpline) {
	try {
	    _g.addSpline2D(num, lead1x, lead2x, incr, startx1, starty1, endx1, endy1,
	        startxcp, closedSpline);
	    _drawPanel.updateDisplayAndPixelTransforms();
	    updateShapeSelectionDialog();
	    updateKeyPointsPropertiesDialog();
	}
	catch (Exception ex0) {
	    AcrSystem.err.println(ex0.getMessage());
	}
    }

    /**
     * addCircularMultiHolesAlongArc2D
     * @param sx double
     * @param sy double
     * @param r double
     * @param a0 double
     * @param a1 double
     * @param numberOfHoles int
     * @param a0holes double
     * @param a1holes double
     * @param holeArcLengthInRadians double
     * @param k0 double
     * @param k1 double
     * @param k2 double
     * @param resetGeoSplines boolean
     * @param dim int
     * @param rnum int
     * @param holeNum int
     * @param innerBand int
     * @param bandRatio double
     * @param interBand int
     * @param outterBand int
     */
    @Override
    public void addCircularMultiHolesAlongArc2D(
        double sx, double sy, double r, double a0, double a1, int numberOfHoles,
        double a0holes, double a1holes, double holeArcLengthInRadians, double k0,
        double k1, double k2, boolean resetGeoSplines, int dim, int rnum,
        int holeNum, int innerBand, double bandRatio, int interBand, int outterBand) {
	try {
	    _g.addCircularMultiHolesAlongArc2D(sx, sy, r, a0, a1, numberOfHoles, a0holes,
	        a1holes,
	        holeArcLengthInRadians, k0, k1, k2, resetGeoSplines, dim, rnum, holeNum,
	        innerBand, bandRatio, interBand, outterBand);
	    _drawPanel.updateDisplayAndPixelTransforms();
	    updateShapeSelectionDialog();
	    updateKeyPointsPropertiesDialog();
	}
	catch (Exception ex0) {
	    AcrSystem.err.println(ex0.getMessage());
	}
    }

    /**
     * Shared refresh used after loading grids and after splines drawn with the mouse.
     */
    public void updateDispay() {
	_drawPanel.updateDisplayAndPixelTransforms();
	updateShapeSelectionDialog();
	updateKeyPointsPropertiesDialog();
    }

	/**
	 * Used while dragging in topology mode, with the pointer already converted to world
	 * coordinates.
	 */
	public void moveTopologyControlPoint(int index, double x, double y)
	{
		_g.moveTopologyControlPoint(index, x, y);
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	/**
	 * Used while dragging a grid point in grid mode, with world coordinates.
	 */
	public void moveGridPoint(int index, double x, double y)
	{
		_g.moveGridPoint(index, x, y);
		_drawPanel.updateDisplayAndPixelTransforms();
	}

	/**
	 * mergeTopologyControlPointAndGeometryKeyPoint
	 * @param topIndex int
	 * @param keyIndex int
	 */
	@Override
	public void mergeTopologyControlPointAndGeometryKeyPoint(int topIndex, int keyIndex) {
	_g.mergeTopologyControlPointAndGeometryKeyPoint(topIndex, keyIndex);
	_drawPanel.updateDisplayAndPixelTransforms();
    }

	/**
	 * mergeTopologyControlPointAndGeometryKeyPoints
	 * @param r double
	 */
	public void mergeTopologyControlPointAndGeometryKeyPoints(double r) {
	_g.mergeTopologyControlPointAndGeometryKeyPoints(r);
	_drawPanel.updateDisplayAndPixelTransforms();
    }

	/**
	 * smoothTopology
	 * @param first int
	 * @param last int
	 * @param firstLine int
	 * @param lastLine int
	 * @param limit int
	 * @param relaxation double
	 */
	public void smoothTopology(int first, int last, int firstLine, int lastLine,
	    int limit, double relaxation) {
	_g.smoothTopology(first, last, firstLine, lastLine, limit, relaxation);
	_drawPanel.updateDisplayAndPixelTransforms();
    }

	/**
	 * smoothAndOrthogonalizeTopology
	 * @param first int
	 * @param last int
	 * @param firstLine int
	 * @param lastLine int
	 * @param limit int
	 * @param relaxation double
	 * @param blendFactor double
	 */
	@Override
	public void smoothAndOrthogonalizeTopology(int first, int last, int firstLine,
	    int lastLine, int limit, double relaxation, double blendFactor) {
	_g.smoothAndOrthogonalizeTopology(first, last, firstLine, lastLine, limit,
	    relaxation, blendFactor);
	_drawPanel.updateDisplayAndPixelTransforms();
    }

    @Override
    public void undoSmoothTopology() {
	try {
	    _g.undoSmoothTopology();
	    _drawPanel.updateDisplayAndPixelTransforms();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

	/**
	 * generateNewTopology
	 * @param iUnits int
	 * @param jUnits int
	 */
	@Override
	public void generateNewTopology(int iUnits, int jUnits) {
	// resetView after the refresh returns the view to its default framing for the new block
	// layout.
	System.out.println("Topology of " + iUnits + " * " + jUnits + " blocks");
	_g.generateNewTopology(iUnits, jUnits);
	_drawPanel.updateDisplayAndPixelTransforms();
	this.resetView();
    }

	@Override
	public void generateNewTopology2(int iUnits, int jUnits)
	{
		System.out.println("Topology of " + iUnits + " * " + jUnits + " blocks");
		_g.generateNewTopology2(iUnits, jUnits);
		_drawPanel.updateDisplayAndPixelTransforms();
		this.resetView();
	}

	/**
	 * punchArcInTopology
	 * @param x0 double
	 * @param y0 double
	 * @param xr double
	 * @param yr double
	 * @param r double
	 * @param a0 double
	 * @param a1 double
	 * @param arcAngle double
	 * @param topoPointsInputChoice boolean
	 * @param ll int
	 * @param ul int
	 * @param ur int
	 * @param lr int
	 * @param horizonalPoints int
	 * @param verticalPoints int
	 * @param shrinkage int
	 * @param shrinkageDirection int
	 * @param shrinkageOption int
	 * @param makeHoleOnly boolean
	 */
	@Override
	public void punchArcInTopology(double x0, double y0, double xr, double yr,
	    double r, double a0, double a1, double arcAngle, boolean topoPointsInputChoice,
	    int ll, int ul, int ur, int lr, int horizonalPoints, int verticalPoints,
	    int shrinkage, int shrinkageDirection, int shrinkageOption, boolean makeHoleOnly) {
	_g.punchArcInTopology(x0, y0, xr, yr, r, a0, a1, arcAngle, topoPointsInputChoice, ll,
	    ul,
	    ur, lr, horizonalPoints, verticalPoints, shrinkage, shrinkageDirection,
	    shrinkageOption, makeHoleOnly);
	_drawPanel.updateDisplayAndPixelTransforms();
    }

	/**
	 * Builds the 3D mesh through initMesh3D; neither view is refreshed here.
	 */
	@Override
	public void sweepMesh(double originX, double originY, double originZ,
	    double dirX, double dirY, double dirZ,
	    double initialSweepLength, double sweepLength,
	    int sweeps, int layers, String optionA, String optionB)
	    throws AcrException {
	_g.initMesh3D(originX, originY, originZ, dirX, dirY, dirZ, initialSweepLength,
	    sweepLength, sweeps, layers, optionA, optionB);
    }

	/**
	 * sweepGrid
	 * @param x double
	 * @param y double
	 * @param sweeps int
	 * @param layers int
	 */
	@Override
	public void sweepGrid(double x, double y, int sweeps, int layers) {
	_g.sweepGrid(x, y, sweeps, layers);
    }

	/**
	 * sweepGrid
	 * @param originX double
	 * @param originY double
	 * @param originZ double
	 * @param dirX double
	 * @param dirY double
	 * @param dirZ double
	 * @param totalLayers int
	 */
	@Override
	public void sweepGrid(double originX, double originY, double originZ,
	    double dirX, double dirY, double dirZ,
	    int totalLayers) {
	_g.sweepGrid(originX, originY, originZ, dirX, dirY, dirZ, totalLayers);
    }

	/**
	 * extrudeGridZAxis
	 * @param zlowend double
	 * @param zhighend double
	 * @param nz int
	 */
	@Override
	public void extrudeGridZAxis(double zlowend, double zhighend, int nz) {
	_g.extrudeGridZAxis(zlowend, zhighend, nz);
    }

	/**
	 * extrudeGridZAxisSpecifiedPlanes
	 * @param zlowend double
	 * @param zhighend double
	 * @param nz int
	 * @param boundaryRys double[]
	 * @param boundaryToEdgeMap int[]
	 * @param highValues double[]
	 */
	@Override
	public void extrudeGridZAxisSpecifiedPlanes(double zlowend, double zhighend, int nz,
	    double[] boundaryRys, int[] boundaryToEdgeMap, double[] highValues) {
	_g.extrudeGridZAxisSpecifiedPlanes(zlowend, zhighend, nz, boundaryRys,
	    boundaryToEdgeMap,
	    highValues);
    }

    /**
     * extrudeMeshZAxisSpecifiedPlanes
     * @param zlowend double
     * @param zhighend double
     * @param nz int
     * @param boundaryRys double[]
     * @param boundaryToEdgeMap int[]
     * @param highValues double[]
     */
    @Override
    public void extrudeMeshZAxisSpecifiedPlanes(double zlowend, double zhighend,
        int nz, double[] boundaryRys, int[] boundaryToEdgeMap,
        double[] highValues) {
	System.out.println("BfcDialog3: extrudeMeshZAxisSpecifiedPlanes");
	try {
	    _g.extrudeMeshZAxisSpecifiedPlanes(zlowend, zhighend, nz, boundaryRys,
	        boundaryToEdgeMap, highValues);
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

	/**
	 * extrudeGridSpaceCurve
	 * @param xc double[]
	 * @param yc double[]
	 * @param zc double[]
	 * @param type int
	 * @param clusters double
	 * @param order double
	 * @param nk int
	 */
	@Override
	public void extrudeGridSpaceCurve(double[] xc, double[] yc, double[] zc, int type,
	    double clusters, double order, int nk) {
	_g.extrudeGridSpaceCurve(xc, yc, zc, type, clusters, order, nk);
    }

	/**
	 * extrudeGridRadiallyFromCenter
	 * @param xc double
	 * @param yc double
	 * @param r0 double
	 * @param a0 double
	 * @param deltaA double
	 * @param nr int
	 */
	@Override
	public void extrudeGridRadiallyFromCenter(double xc, double yc, double r0, double a0,
	    double deltaA, int nr) {
	_g.extrudeGridRadiallyFromCenter(xc, yc, r0, a0, deltaA, nr);
    }

    /**
     * Stores the mode before drawing, so later calls without an argument redraw the same kind.
     */
    @Override
    public void update3DVisualizer(int gridMode) {
        _gridMode = gridMode;
        update3DVisualizer();
    }

    private void toggle3DSeetingsDialog() {
        if (_visibility3DSettingsOnOff) {
            _visibility3DSettingsOnOff = false;
            _visualizationOptions.show0(false);
        }
        else {
            _visibility3DSettingsOnOff = true;
            _visualizationOptions.show0(true);
        }
    }

    /**
     * When the project is not 2D, maps the element kind to a 3D draw mode. Structured (0) draws
     * the grid (2); triangles or prisms (1, 2) draw the prism mesh (0); tetrahedra (3) draw the
     * tet mesh (1); hybrid draws nothing. An unset dimension code of 0 also counts as not 2D.
     */
    @Override
    public void load3DGeometry() {
        if (_is2D != 2) {
            switch (_isStructured) {
                case 0:
                    update3DVisualizer(2);
                    break;
                case 1:
                case 2:
                    update3DVisualizer(0);
                    break;
                case 3:
                    update3DVisualizer(1);
                    break;
                default:
            }
        }
    }

    /**
     * Builds a new Geometry3DPanel on every call. Its update3D registers it as the "3Dpanel" card
     * and removes older 3D panels; show3DPanel then switches to it. For the structured grid,
     * get3DInfo_Structured first copies the grid's counts and coordinates into fields.
     */
    @Override
    public void update3DVisualizer() {
        try {
            _geometry3DPanel = new Geometry3DPanel(this, _visualSettings3D);
            switch (_gridMode) {
                case 0:
                    // prism mesh
                    _geometry3DPanel.update3D(_g.getMesh3D(),
                        0);
                    break;
                case 1:
                    // tetrahedral mesh
                    _geometry3DPanel.update3D(_g.getMesh3D(),
                        1);
                    break;
                case 2:
                    // structured grid
                    get3DInfo_Structured();
                    _geometry3DPanel.update3D(_iverts, _jverts, _kverts, _xc, _yc, _zc);
                    break;
                default:
            }
            show3DPanel();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same rebuild, but switches to the 3D card only when showPanel is true; the new panel still
     * becomes the "3Dpanel" card.
     */
    @Override
    public void update3DVisualizer(boolean showPanel) {
        try {
            _geometry3DPanel = new Geometry3DPanel(this, _visualSettings3D);
            switch (_gridMode) {
                case 0:
                    // prism mesh
                    _geometry3DPanel.update3D(_g.getMesh3D(),
                        0);
                    break;
                case 1:
                    // tetrahedral mesh
                    _geometry3DPanel.update3D(_g.getMesh3D(),
                        1);
                    break;
                case 2:
                    // structured grid
                    get3DInfo_Structured();
                    _geometry3DPanel.update3D(_iverts, _jverts, _kverts, _xc, _yc, _zc);
                    break;
                default:
            }
            if (showPanel) {
                this.show3DPanel();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setTetMeshMode() {
        update3DVisualizer(1);
    }

    @Override
    public void setPrismMeshMode() {
        update3DVisualizer(0);
    }

    /**
     * Puts the draw panel in mode 4, which resetView checks so that it resets the 3D view instead
     * of the 2D one.
     */
    @Override
    public void show3DPanel() {
        _drawPanel.setMode(4);
        ((CardLayout)jPanelCenter.getLayout()).show(jPanelCenter, "3Dpanel");
        if (_visibility3DSettingsOnOff) {
            _visualizationOptions.show0(true);
        }
        else {
            _visualizationOptions.show0(false);
        }
        activate3DComponents();
        jRadioButton3DMode.setSelected(true);
    }

    private void activate3DComponents() {

    }

    private void deactivate3DComponents() {

    }

    @Override
    public void close3DWindow() {

    }

    /**
     * Formats both values with _nF: (0.5, 12345.678) reads "5.0E-1,1.2346E4".
     */
    public void setWorldCoordinatesText(double x, double y) {
	jTextFieldXY.setText("" + _nF.format(x) + "," + _nF.format(y));
	double dx = x - this._centerXforRTheta;
	double dy = y - this._centerYforRTheta;
    }

    /**
     * Returns the new key point number, or -1 when _g throws.
     */
    @Override
    public int addGeometryKeyPointAtTopologyControlPoint(int index, int direction) {
	try {
	    int keyPointNumber = _g.addGeometryKeypointAtTopologyControlPoint(index,
	        direction);
	    _drawPanel.updateDisplayAndPixelTransforms();
	    return keyPointNumber;
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
	return -1;
    }

    /**
     * unmergeTopologyControlPoint
     * @param index int
     * @param keyPoint int
     */
    @Override
    public void unmergeTopologyControlPoint(int index, int keyPoint) {
	try {
	    _g.unmergeTopologyControlPoint(index, keyPoint);
	    _drawPanel.updateDisplayAndPixelTransforms();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * endWizardFor2DStructuredGrids
     */
    @Override
    public void endWizardFor2DStructuredGrids() throws AcrException {
	// Offers a block-format save before moving on to the next step.
	int response = JOptionPane.showConfirmDialog(this,
	    "Save Grid in Block Format \n\nfor future resuse? Yes|No?", "Save Grid?",
	    JOptionPane.YES_NO_OPTION,
	    JOptionPane.QUESTION_MESSAGE);
	if (response == JOptionPane.YES_OPTION) {
	    writeBlockFormatGrid();
	}
	this.showGridGenerationDialog();
    }

    /**
     * makeCartesianGrid
     * @param xylines Vector
     * @param metisRegions Vector
     */
    @Override
    public void makeCartesianGrid(Vector xylines, Vector metisRegions) throws
	AcrException {
	// The static maker receives this dialog, so it can call back into it as controller.
	CartesianGridMaker.MakeCartesianGrid(xylines, metisRegions, this);
    }

    /**
     *
     *
     *
     * 3D Grid Stuff
     *
     *
     *
     */

    public void get3DInfo_Structured() {
	// Keeps the earlier field values when no Grid3D exists; failures are printed.
	try {
	    Grid3D grid3d = _g.getGrid3D();
	    if (null == grid3d) {
		return;
	    }
	    _iverts = grid3d.getIverts();
	    _jverts = grid3d.getJverts();
	    _kverts = grid3d.getKverts();
	    _xc = grid3d.getX();
	    _yc = grid3d.getY();
	    _zc = grid3d.getZ();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * One flag drives both settings: geometry always shown, and drawn on top of the topology.
     */
    @Override
    public void showGeometryOnTop(boolean flag) {
	showGeoInGridMode = flag;
	_drawPanel.setAlwaysViewGeometry(showGeoInGridMode);
	showGeoOnTop = showGeoInGridMode;
	_drawPanel.showGeometryOnTopOfTopology(showGeoOnTop);
    }

    @Override
    public void showShapeNames(boolean flag) {
	_drawPanel.showShapeNames(flag);
    }

    /**
     * Each template dialog here is created anew, non-modal and owned by _parent; the airfoil
     * dialog is the one reused instance.
     */
    @Override
    public void showBox2DDialog() {
	BoxDialog boxParams = new BoxDialog(this._parent, this, false);
	boxParams.show();
	boxParams.toFront();
    }

    @Override
    public void showUnstructuredBox2DDialog() {
	UnstructuredBoxPanel ubox2DPanel = new UnstructuredBoxPanel(
	    this._parent, this, false);
	ubox2DPanel.show();
	ubox2DPanel.toFront();
    }

    @Override
    public void showAirfoilDialog() {
	_airfoilTemplateDialog.show();
	_airfoilTemplateDialog.toFront();
    }

    @Override
    public void showCDNozzleDialog() {
	CDNozzleDialog cdNozzleParams = new CDNozzleDialog(this._parent, this, false);
	cdNozzleParams.show();
	cdNozzleParams.toFront();
    }

    @Override
    public void showCDNozzleStructuredDialog() {
	CDNozzleStructuredDialog cdNozzleParams =
	    new CDNozzleStructuredDialog(this._parent, this, false);
	cdNozzleParams.show();
	cdNozzleParams.toFront();
    }

    /**
     * showConvergingSectionDalog
     */
    @Override
    public void showConvergingSectionDalog() {
	ConvergingSection3DDialog convSectionDlg = new ConvergingSection3DDialog(this.
	    _parent, this, false);
	convSectionDlg.show();
	convSectionDlg.toFront();
    }

    /**
     * showRadialSwirlerGridDialog
     */
    @Override
    public void showRadialSwirlerGridDialog() {
	RadialSwirlerGridDialog radialSwirlerGridDlg = new RadialSwirlerGridDialog(this.
	    _parent, this, false);
	radialSwirlerGridDlg.show();
	radialSwirlerGridDlg.toFront();
    }

    /**
     * showSpiralGridDialog
     */
    @Override
    public void showSpiralGridDialog() {
    }

    @Override
    public void showSphereDialog() {
	SphereTemplateDialog sphereParams = new SphereTemplateDialog(
	    this._parent, this, false);
	sphereParams.show();
	sphereParams.toFront();
    }

    @Override
    public void showBFStepDialog() {
	BackwardFacingStepDialog bfsparams =
	    new BackwardFacingStepDialog(this._parent, this, false);
	bfsparams.show();
	bfsparams.toFront();
    }

    @Override
    public void show3DBoxDialog() {
	Box3dDialog box3DParams = new Box3dDialog(this._parent, this, false);
	box3DParams.show();
	box3DParams.toFront();
    }

    /**
     * setIJUnitBlock
     * @param iBlocks int
     * @param jBlocks int
     */
    @Override
    public void setIJUnitBlock(int iBlocks, int jBlocks) {
	_g.setIJUnitBlock(iBlocks, jBlocks);
	_drawPanel.repaint();
    }

    @Override
    public int getMode() {
	return _drawPanel.getMode();
    }

    @Override
    public void setFillAndWireFrameMode() {
	_geometry3DPanel.setFillAndWireFrameMode();
    }

    @Override
    public void setFillMode() {
	_geometry3DPanel.setFillMode();
    }

    @Override
    public void setWireFrameMode() {
	_geometry3DPanel.setWireFrameMode();
    }

    /**
     * Opens the transparency dialog preloaded with the current mode and both levels. These values
     * come from the 3D panel's graphics interface, so a 3D view must have been drawn first.
     */
    @Override
    public void setTransparency() {
	_setTransparencyDialog.show(getCurrentGridMode(),
	    getCurrentWireFrameGridTransparencyLevel(), getCurrentFillGridTransparencyLevel());
    }

    @Override
    public int getCurrentGridMode() {
	return _geometry3DPanel.getCurrentGridMode();
    }

    @Override
    public float getCurrentWireFrameGridTransparencyLevel() {
	return _geometry3DPanel.getCurrentWireFrameGridTransparencyLevel();
    }

    @Override
    public float getCurrentFillGridTransparencyLevel() {
	return _geometry3DPanel.getCurrentFillGridTransparencyLevel();
    }

    /**
     * Mode 0 sets only the wireframe level, 1 only the surface level, and 2 both; 0 means opaque.
     * The options window's slider is then refreshed if that window exists.
     */
    @Override
    public void setOpaque() {
	switch (_geometry3DPanel.getCurrentGridMode()) {
	    case 0:
		setWireFrameGridTransparency(0);
		break;
	    case 1:
		setSurfaceGridTransparency(0);
		break;
	    case 2:
		setWireFrameGridTransparency(0);
		setSurfaceGridTransparency(0);
		break;
	    default:
	}
	if (_visualizationOptions != null) {
	    _visualizationOptions.refreshTransparencySlider();
	}
    }

    /**
     * Same mapping as setOpaque, with level 0.7.
     */
    @Override
    public void setTransparent() {
	switch (_geometry3DPanel.getCurrentGridMode()) {
	    case 0:
		setWireFrameGridTransparency(0.7f);
		break;
	    case 1:
		setSurfaceGridTransparency(0.7f);
		break;
	    case 2:
		setWireFrameGridTransparency(0.7f);
		setSurfaceGridTransparency(0.7f);
		break;
	    default:
	}
	if (_visualizationOptions != null) {
	    _visualizationOptions.refreshTransparencySlider();
	}
    }

    /**
     * Mode 0 opens the colour chooser on page 0; modes 1 and 2 open it on page 1.
     */
    @Override
    public void setColorAdvanced() {
	switch (_geometry3DPanel.getCurrentGridMode()) {
	    case 0:
		_colorChooserDialog.show(0);
		break;
	    case 1:
	    case 2:
		_colorChooserDialog.show(1);
		break;
	    default:
	}
    }

    @Override
    public void setParallelProjection() {
	_geometry3DPanel.setParallelProjection();

    }

    @Override
    public void setPerspectiveProjection() {
	_geometry3DPanel.setPerspectiveProjection();
    }

    @Override
    public void synchronizeClosingVisualizerPanel() {
	_visibility3DSettingsOnOff = false;
    }

    @Override
    public void clear2DMesh() {
	try {
	    _g.clearMesh2D();
	    _drawPanel.updateDisplayAndPixelTransforms();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    @Override
    public int getNumberOfTriangles() {
	return _g.getNumberOfTriangles();
    }

    /**
     * fillPanel registers this listener on its buttons, so the source is cast to JButton and its
     * trimmed name is used as the command.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
	JButton eventInitButton = (JButton)e.getSource();
	String actionCommand = eventInitButton.getName().trim();
	processAction(actionCommand);
    }

    /**
     * In mode 4 the 3D view is reset; any other mode resets the 2D view.
     */
    @Override
    public void resetView() {
	if (_drawPanel.getMode() == 4) {
	    _geometry3DPanel.resetGrid();
	}
	else {
	    _drawPanel.resetView();
	}
    }

    /**
     * findMaxMinAspectRatio2
     */
    @Override
    public double[] findMaxMinAspectRatio2() {
	return _g.findMaxMinAspectRatio2();
    }

    /**
     * findMaxMeshSkewness
     */
    @Override
    public double findMaxMeshSkewness() {
	return _g.findMaxMeshSkewness();
    }

    @Override
    public void tightenBoundingBox() {
	_g.tightenBoundingBox();
    }

    @Override
    public double findMaxGridAspectRatio() {
	return _g.findMaxGridAspectRatio();
    }

    @Override
    public double findMaxGridSkewness() {
	return _g.findMaxGridSkewness();
    }

    @Override
    public void uncolourAllGrid2D() {
	_g.UnColourAllGrid2D();
    }


	/**
	 * Matches the command against the button names from the properties files, ignoring case, and
	 * runs the matching show method. "barcortho" also needs a 3D project in Main, "messageButton"
	 * only prints, and unknown names are printed.
	 */
	public void processAction( String action ){
		int i = -1;
		if( action.equalsIgnoreCase("squad") ){
	  		System.out.println("QUADRILATERAL: Structured Grid");
	  		showStructuredQuadPanel();
	  	}
	  	else if( action.equalsIgnoreCase("uquad") ){
	  		System.out.println("QUADRILATERAL: Unstructured Triangular Mesh");
	  		showUnstructuredQuadPanel();
	  	}
	  	else if( action.equalsIgnoreCase("scircle") ){
	  		System.out.println("CIRCLE: Structured Grid");
	  		showStructuredCirclePanel();
	  	}
	  	else if( action.equalsIgnoreCase("ucircle") ){
	  		System.out.println("CIRCLE: Unstructured Triangular Mesh");
	  		showUnstructuredCirclePanel();
	  	}
	  	else if( action.equalsIgnoreCase("sbfs") ){
	  		System.out.println("BACKWARD FACING STEP: STRUCTURED GRID");
	  		showStructuredBackwardFacingStepPanel();
	  	}
	  	else if( action.equalsIgnoreCase("ubfs") ){
	  		System.out.println("BACKWARD FACING STEP: Unstructured Triangular Mesh");
	  		showUnstructuredBackwardFacingStepPanel();
	  	}
	  	else if( action.equalsIgnoreCase("sellipse") ){
	  		System.out.println("ELLIPSE: Structured Grid");
	  		showStructuredEllipsePanel();
	  	}
		else if( action.equalsIgnoreCase("sradialellipse") ){
			System.out.println("ELLIPSE: Radial Structured Grid");
			showStructuredRadialEllipticGridPanel();
		}
	  	else if( action.equalsIgnoreCase("uellipse") ){
	  		System.out.println("ELLIPSE: Unstructured Triangular Mesh");
	  		showUnstructuredEllipsePanel();
	  	}
	  	else if( action.equalsIgnoreCase("uairfoil") ){
	  		System.out.println("AIRFOIL: Unstructured Triangular Mesh");
	  		showUnstructuredAirfoilPanel();
	  	}
	  	else if( action.equalsIgnoreCase("sannulus") ){
	  		System.out.println("ANNULUS: Structured Grid");
	  		showStructuredAnnulusPanel();
	  	}
	  	else if( action.equalsIgnoreCase("uannulus") ){
	  		System.out.println("ANNULUS: Unstructured Triangular Mesh");
	  		showUnstructuredAnnulusPanel();
	  	}
		else if( action.equalsIgnoreCase("sradialcircle") ){
			System.out.println("CIRCLE: Radial Structured Grid");
			showStructuredRadialCircularGridPanel();
		}
	  	else if( action.equalsIgnoreCase("smultipart") ){
	  		System.out.println("STRUCTURED MULTI-PART GRID");
	  		showStructuredMultiPartGridPanel();
	  	}
	  	else if( action.equalsIgnoreCase("sgeneralquad") ){
	  		System.out.println("STRUCTURED MULTI-PART GENERAL QUAD");
	  		showStructuredMultiPartGeneralQuadPanel();
	  	}
	  	else if( action.equalsIgnoreCase("scircleinquad") ){
	  		System.out.println("CIRCLE IN QUADRILATERAL: Structured Grid");
	  		showStructuredCircleInQuadPanel();
	  	}
	  	else if( action.equalsIgnoreCase("sellipseinquad") ){
	  		System.out.println("ELLIPSE IN QUADRILATERAL: Structured Grid");
	  		showStructuredEllipseInQuadPanel();
	  	}
	  	else if( action.equalsIgnoreCase("sheatexchanger") ){
	  		System.out.println("HEAT EXCHANGER: Structured Grid");
	  		showStructuredHeatExchangerPanel();
	  	}
	  	else if( action.equalsIgnoreCase("slayers") ){
	  		System.out.println("LAYERS: Structured Grid");
	  		showStructuredLayersGridPanel();
	  	}
	  	
	  	else if( action.equalsIgnoreCase("sandradortho") ){
	  		System.out.println("ANDRAD Orthogonal Grid");
	  		showAndradOrthogonalGridPanel();
	  	}
	  	else if( action.equalsIgnoreCase("swastetank") ){
	  		System.out.println("US DOE Waste Storage Tank");
	  		showWasteStorageTankGridPanel();
	  	}	  	
	  	else if( action.equalsIgnoreCase("sandradresolved") ){
	  	System.out.println("ANDRAD Fully Resolved Grid");
	  	showAndradFullyResolvedGridPanel();
	  	}
	  	else if( action.equalsIgnoreCase("soairfoil") ){
	  		System.out.println("Structured O-Type Airfoil Grid");
	  		showStructuredOTypeAirfoilPanel();
	  	}
	  	else if( action.equalsIgnoreCase("sobjinrect") ){
	  		System.out.println("Structured Objects inside Rectangle");
	  		showStructuredGeneralObjectsInRectangularDomainPanel();
	  	}
	  	else if( action.equalsIgnoreCase("messageButton") ){
	  		System.out.println("Contact techsupport@company.example for your own custom templates");
	  	}
	  	else if( action.equalsIgnoreCase("barcortho") ) {
	  		System.out.println("BARC : Structured Grid");
	  		// Refuses the template for a 2D project before any panel is built.
	  		if(! Main.is3D() ) {
	  			JOptionPane.showMessageDialog(this, "This is 3D template. Go back and create 3D project\n to use this template."); 
	  			return;
	  		}
	  		showBarcOrthogonalGridPanel();
	  	}
	  	else if( action.equalsIgnoreCase("scdnozzle") ){
	  		System.out.println("CDNozzle: Structured Grid");
	  		showStructuredCDNozzlePanel();
	  	}
	  	else {
	  		System.out.println("Error - unknown button pressed : "+action);
	  	}
	}	//	end of processAction( String )


//	UNSTRUCTURED QUAD
	
	private void showUnstructuredQuadPanel(){
		// Each show method follows the same order: show the draw card, replace the panel,
		// resetWizardPanel, add and show its card, show the draw-panel card, set the draw mode,
		// build default geometry and mesh, apply the view flags, then load help, whose failure is
		// ignored. resetWizardPanel must run before the add, since it swaps wizardPanel and
		// cardWizardPanel for new ones.
		cardEZGrid.show(jPanelEZGrid, "draw");
		// Removes the old panel from the current container before a new instance replaces it.
		wizardPanel.remove(_unstructuredQuadrilateralPanel);
		_unstructuredQuadrilateralPanel = null;
  		_unstructuredQuadrilateralPanel = new UnstructuredQuadrilateralPanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("uquad", _unstructuredQuadrilateralPanel);
		cardWizardPanel.show(wizardPanel, "uquad");
		( (CardLayout) jPanelCenter.getLayout() ).show(jPanelCenter, "drawpanel");
		_unstructuredQuadrilateralPanel.createDefaultGeometryAndMesh();
		_drawPanel.setMode( 3 );
		// With the rubber band on, single clicks in mesh mode are ignored and drags draw a
		// selection box.
		_drawPanel.setRubberBand(true);
		setDrawPanelViews();
		
		try {
			_helpPanel.setPage( getClass().getResource( "/com/zenrovel/grid2da/panels/help/unstructured_quad.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}
  	}	//	end of showUnstructuredQuadPanel

	private void showStructuredQuadPanel(){
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_structuredQuadrilateralPanel);
		_structuredQuadrilateralPanel = null;
  		_structuredQuadrilateralPanel = new StructuredQuadrilateralPanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("squad", _structuredQuadrilateralPanel);
		cardWizardPanel.show(wizardPanel, "squad");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		// Grid mode (2) is set before the template builds its grid.
		_drawPanel.setMode( 2 );
		_structuredQuadrilateralPanel.createDefaultGeometryAndMesh();
		
		setDrawPanelViews();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_quad.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}
  	}	//	end of showStructuredQuadPanel
	
	//STRUCTURED CD Nozzle
	private void showStructuredCDNozzlePanel(){
		// Keeps the current draw mode and view flags; this is the only path that adds the
		// "scdnozzle" card.
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_structuredCDNozzlePanel);
		_structuredCDNozzlePanel = null;
		_structuredCDNozzlePanel = new StructuredCDNozzlePanel( _parent, this );
//
//	now add
//
		resetWizardPanel();
		wizardPanel.add("scdnozzle", _structuredCDNozzlePanel);
		cardWizardPanel.show(wizardPanel, "scdnozzle");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_structuredCDNozzlePanel.createDefaultGeometryAndMesh();

		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_quad.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}
	}	//	end of showStructuredCDNozzlePanel
	
	private void showBarcOrthogonalGridPanel(){
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_barcOrthogonalGridPanel);
		_barcOrthogonalGridPanel = null;
  		_barcOrthogonalGridPanel = new BarcOrthogonalGridPanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("barcortho", _barcOrthogonalGridPanel);
		cardWizardPanel.show(wizardPanel, "barcortho");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_barcOrthogonalGridPanel.createDefaultGeometryAndMesh();
		setDrawPanelViews();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_quad.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}
  	}	//	end of showBarcOrthogonalGridPanel

	
	
//  STRUCTURED CIRCLE IN QUAD
	
	private void showStructuredCircleInQuadPanel() {

		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_structuredCircleInQuadPanel);
		_structuredCircleInQuadPanel = null;
  		_structuredCircleInQuadPanel = new StructuredCircleInQuadPanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("scircleinquad", _structuredCircleInQuadPanel);
		cardWizardPanel.show(wizardPanel, "scircleinquad");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_structuredCircleInQuadPanel.createDefaultGeometryAndMesh();
		setDrawPanelViews();
		
		try {
				_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_circleinquad.html") );
	    } catch( Throwable t ){		// help file may not exist
	    }
    }	//	end of showStructuredCircleInQuadPanel

	
//  STRUCTURED HEAT EXCHANGER
	
	private void showStructuredHeatExchangerPanel() {

		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_structuredHeatExchangerPanel);
		_structuredHeatExchangerPanel = null;
  		_structuredHeatExchangerPanel = new StructuredHeatExchangerPanel2( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("sheatexchanger", _structuredHeatExchangerPanel);
		cardWizardPanel.show(wizardPanel, "sheatexchanger");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_structuredHeatExchangerPanel.createDefaultGeometryAndMesh();
		setDrawPanelViews();
		
		try {
				_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_heatexchanger.html") );
	    } catch( Throwable t ){		// help file may not exist
	    }
	    
	    // Must follow setDrawPanelViews, which turns shape names on.
	    _drawPanel.showShapeNames(false);
		
    }	//	end of showStructuredHeatExchangerPanel
	
	private void showAndradOrthogonalGridPanel(){
		// Refused for 2D projects before any panel is touched; the fully resolved variant below
		// checks the same.
		if( Main.is2D() ) {
			JOptionPane.showMessageDialog( this, "ERROR: This Option is available only for a 3D project." +
					                              "Please change project dimension to 3D.");
			return;
		}
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_andradOrthogonalGridPanel);
		_andradOrthogonalGridPanel = null;
  		_andradOrthogonalGridPanel = new AndradOrthogonalGridPanel( _parent, this );
//    now add
  		resetWizardPanel();
		wizardPanel.add("sandradortho", _andradOrthogonalGridPanel);
		cardWizardPanel.show(wizardPanel, "sandradortho");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_andradOrthogonalGridPanel.createDefaultGeometryAndMesh();
		setDrawPanelViews();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/andrad_orthogonalgrid.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}	    
	    _drawPanel.showShapeNames(false);
    }		
	
	//US DOE Waste tank
	private void showWasteStorageTankGridPanel(){
		
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_wasteStorageTankGridPanel);
		_wasteStorageTankGridPanel = null;
  		_wasteStorageTankGridPanel = new WasteStorageTankGridPanel( _parent, this );
//
//		now add
//
  		resetWizardPanel();
		wizardPanel.add("swastetank", _wasteStorageTankGridPanel); 
		cardWizardPanel.show(wizardPanel, "swastetank");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_wasteStorageTankGridPanel.createDefaultGeometryAndMesh();
		// Shows the schematic once the default geometry exists.
		_wasteStorageTankGridPanel.viewSchematic(0, 0);
		setDrawPanelViews();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/andrad_orthogonalgrid.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}	    
	    _drawPanel.showShapeNames(false);
    }	
	
	private void showStructuredGeneralObjectsInRectangularDomainPanel() {

  		cardEZGrid.show(jPanelEZGrid, "draw");
  		wizardPanel.remove(_structuredGeneralObjectsInRectangularDomainPanel);
  		_structuredGeneralObjectsInRectangularDomainPanel = null;
  		_structuredGeneralObjectsInRectangularDomainPanel = 
      new StructuredGeneralObjectsInRectangularDomainPanel( _parent, this );
//    now add
  		resetWizardPanel();
  		wizardPanel.add("sobjinrect", _structuredGeneralObjectsInRectangularDomainPanel);
  		cardWizardPanel.show(wizardPanel, "sobjinrect");
  		( (CardLayout) jPanelCenter.getLayout() ).show(jPanelCenter, "drawpanel");
  		_drawPanel.setMode( 2 );
  		_structuredGeneralObjectsInRectangularDomainPanel.createDefaultGeometryAndMesh();
  		// setDrawPanelViewsTopology sets the same three flags as setDrawPanelViews.
  		setDrawPanelViewsTopology();
  		
  		try {
  			_helpPanel.setPage( getClass().getResource( 
  					"/com/zenrovel/grid2da/panels/help/andrad_orthogonalgrid.html") );
  		}
  		catch( Throwable t ){		// help file may not exist
  		}
  		_drawPanel.showShapeNames(false);
    }
	
	private void showAndradFullyResolvedGridPanel(){
    if( Main.is2D() ) {
      JOptionPane.showMessageDialog( this, "ERROR: This Option is available only for a 3D project." +
                                           "Please change project dimension to 3D.");
      return;
    }
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_andradFullyResolvedlGridPanel);
		_andradFullyResolvedlGridPanel = null;
  		_andradFullyResolvedlGridPanel = new AndradFullyResolvedlGridPanel( _parent, this );
//    now add
  		resetWizardPanel();
		wizardPanel.add("sandradresolved", _andradFullyResolvedlGridPanel);
		cardWizardPanel.show(wizardPanel, "sandradresolved");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_andradFullyResolvedlGridPanel.createDefaultGeometryAndMesh();
		setDrawPanelViews();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/andrad_orthogonalgrid.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}	    
	    _drawPanel.showShapeNames(false);
    }
	
	private void showStructuredLayersGridPanel() {

		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_structuredLayersGridPanel);
		_structuredLayersGridPanel = null;
  		_structuredLayersGridPanel = new StructuredLayersGridPanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("sheatexchanger", _structuredLayersGridPanel);
		cardWizardPanel.show(wizardPanel, "sheatexchanger");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 2 );
		_structuredLayersGridPanel.createDefaultGeometryAndMesh();
		setDrawPanelViews();
		
		try {
				_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_heatexchanger.html") );
	    } catch( Throwable t ){		// help file may not exist
	    }
	    
	    _drawPanel.showShapeNames(false);
		
    }
	
	private void showStructuredEllipseInQuadPanel() {
	
			cardEZGrid.show(jPanelEZGrid, "draw");
			wizardPanel.remove(_structuredEllipseInQuadPanel);
			_structuredEllipseInQuadPanel = null;
	  		_structuredEllipseInQuadPanel = new StructuredEllipseInQuadPanel( _parent, this );
	//
	//	now add
	//
	  		resetWizardPanel();
			wizardPanel.add("sellipseinquad", _structuredEllipseInQuadPanel);
			cardWizardPanel.show(wizardPanel, "sellipseinquad");
			( (CardLayout) jPanelCenter.getLayout() ).show(jPanelCenter, "drawpanel");
			_drawPanel.setMode( 2 );
			_structuredEllipseInQuadPanel.createDefaultGeometryAndMesh();
			setDrawPanelViews();
			
			try {
				_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_ellipseinquad.html") );			}
			catch( Throwable t ){		// help file may not exist
			}
		
	    }
	

//	UNSTRUCTURED CIRCLE	
	
	private void showUnstructuredCirclePanel(){
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_unstructuredCirclePanel);
		_unstructuredCirclePanel = null;
  		_unstructuredCirclePanel = new UnstructuredCirclePanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("ucircle", _unstructuredCirclePanel);
		cardWizardPanel.show(wizardPanel, "ucircle");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		// Here mesh mode and the view flags are set before the default mesh is built.
		_drawPanel.setMode( 3 );
		setDrawPanelViews();
		_unstructuredCirclePanel.createDefaultGeometryAndMesh();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/unstructured_circle.html") );
		}
		catch( Throwable t ){		// help file may not exist
		} 
  	}	//	end of showUnstructuredCirclePanel

	private void showStructuredCirclePanel(){
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_structuredCirclePanel);
		_structuredCirclePanel = null;
  		_structuredCirclePanel = new StructuredCirclePanel( _parent, this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("scircle", _structuredCirclePanel);
		cardWizardPanel.show(wizardPanel, "scircle");
		((CardLayout) jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 3 );
		
		setDrawPanelViews();
		_structuredCirclePanel.createDefaultGeometryAndMesh();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/structured_circle.html") );
		}
		catch( Throwable t ){		// help file may not exist
		}
  	}	//	end of showStructuredCirclePanel

//	UNSTRUCTURED BACKWARD FACING STEP	
	
	private void showUnstructuredBackwardFacingStepPanel(){
		cardEZGrid.show(jPanelEZGrid, "draw");
		wizardPanel.remove(_unstructuredBackwardFacingStepPanel);
		_unstructuredBackwardFacingStepPanel = null;
  		_unstructuredBackwardFacingStepPanel = new UnstructuredBackwardFacingStepPanel( _parent, 
  				this );
//
//	now add
//
  		resetWizardPanel();
		wizardPanel.add("ubfs", _unstructuredBackwardFacingStepPanel);
		cardWizardPanel.show(wizardPanel, "ubfs");
		( (CardLayout) jPanelCenter.getLayout() ).show(jPanelCenter, "drawpanel");
		_drawPanel.setMode( 3 );
		setDrawPanelViews();
		_unstructuredBackwardFacingStepPanel.createDefaultGeometryAndMesh();
		
		try {
			_helpPanel.setPage( getClass().getResource("/com/zenrovel/grid2da/panels/help/unstructured_bfs.html") );
		}
		catch( Throwable t ){		// help file may not exist
		} 
  	}	//	end of showUnstructuredBackwardFacingStepPanel

  private void showStructuredBackwardFacingStepPanel() {
    cardEZGrid.show(jPanelEZGrid, "draw");
    wizardPanel.remove(this._structuredBackwardFacingStepPanel);
    this._structuredBackwardFacingStepPanel = null;
    this._structuredBackwardFacingStepPanel = new StructuredBackwardFacingStepPanel(this._parent,this );
    resetWizardPanel();
    wizardPanel.add("sbfs", this._structuredBackwardFacingStepPanel);
    cardWizardPanel.show(wizardPanel, "sbfs");
    ((CardLayout)this.jPanelCenter.getLayout()).show(jPanelCenter, "drawpanel");
    // DrawPanel.MESH2D_MODE is the named form of the mode 3 used in the methods above.
    this._drawPanel.setMode(DrawPanel.MESH2D_MODE);
    setDrawPanelViews();
    this._structuredBackwardFacingStepPanel.createDefaultGeometryAndMesh();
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
    try{
    	this._helpPanel.setPage(this.getClass().getResource("/com/zenrovel/grid2da/panels/help/unstructured_airfoil.html"));
    }
    catch(Throwable t){}
    // Here the help page loads before the default geometry is built.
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
    // The multi-part template starts in grid mode (2).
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
    // Topology mode with topology shown and control points numbered. Control-point dragging is on
    // by default in this mode.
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
	  
	  // Replaces the card container with an empty one, so cards added earlier are gone.
	  // cardWizardPanel is refetched because the show methods use it right after.
	  jScrollPaneTemplateHolder.remove(this.wizardPanel);
	  this.wizardPanel = new JPanel();
	  this.wizardPanel.setLayout(new CardLayout());
	  jScrollPaneTemplateHolder.setViewportView(this.wizardPanel);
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
   * Applies the same neighbour-painting block as the mouse mode, starting from world coordinates.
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
  public Vertex2DVector getTopologyControlPointsVector() {return _g.getTopologyControlPointsVector();}

  public void readAndEmbedStructuredGrid(File f){}
  public void readAndEmbedDataset(DataSet ds){}
    
  public boolean existsGrid2D(){ return _g.exist2DGrid();}

  /**
   * Also switches grid clicks to the view-IJ action, even when b is false.
   */
  public void showGrid2DNumbers(boolean b)
  {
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
    /**
     * Null until the first update3D; the delegating setters below need it.
     */
    private Acr_J3d_Interface _acr_J3D_Interface;
    private AcrCanvas _canvas;
    private Mesh3D _mesh;
    private int _gridType;

    // grid types
    private final int PRISM_MODE = 0;
    private final int TETRA_MODE = 1;
    private final int GRID_MODE = 2;

    /**
     * Shared with the dialog, so every rebuilt panel draws with the same settings object.
     */
    VisualSettings3D _visualSettings3D;

    /**
     * Builds no canvas; a canvas and graphics interface appear only with the first update3D.
     */
    public Geometry3DPanel(BfcGuiController bgc, VisualSettings3D visualSettings3D) {
      this._bgc = bgc;
      this._visualSettings3D = visualSettings3D;
    }

    public AcrCanvas getAcrCanvas() {
      return this._canvas;
    }

    /**
     * Always rebuilds the canvas and interface before loading the grid, then registers this panel
     * as the "3Dpanel" card.
     */
    public void update3D(int ni, int nj, int nk, double[] x, double[] y, double[] z) {
      this._gridType = GRID_MODE;
      refreshGraphicsInterface();
      this._acr_J3D_Interface.setGrid3D(ni, nj, nk, x, y, z);
      refreshCenterPanel();
    }

    /**
     * Stores the mesh and type, then lets the mode setters decide whether to rebuild; any other
     * type only records the values.
     */
    public void update3D(Mesh3D mesh, int gridType) {
      this._mesh = mesh;
      this._gridType = gridType;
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

    private void setMesh() {
      this._acr_J3D_Interface.setGrid3D(this._mesh, this._gridType);
      refreshCenterPanel();
    }

    /**
     * The canvas comes first, because the new interface is built on getAcrCanvas().
     */
    private void refreshGraphicsInterface() {
      addNewCanvas();
      this._acr_J3D_Interface = null;
      this._acr_J3D_Interface = new Acr_J3d_Interface(getAcrCanvas(), this._visualSettings3D);
      System.out.println("New acr_J3D_Interface object created.");
    }

    /**
     * Removes any other 3D panel from the dialog's centre container and adds this one under
     * "3Dpanel". Only the card is registered here; the dialog does not switch to it.
     */
    private void refreshCenterPanel() {
      for (java.awt.Component c : NewEZGridDialog.this.jPanelCenter.getComponents()) {
        if (c instanceof Geometry3DPanel && c != this) NewEZGridDialog.this.jPanelCenter.remove(c);
      }
      NewEZGridDialog.this.jPanelCenter.add("3Dpanel", this);
    }

    /**
     * Installs a new CardLayout and adds a new canvas under the card "3D".
     */
    private void addNewCanvas() {
      this._cardLayout = new CardLayout();
      setLayout(this._cardLayout);
      this._canvas = null;
      this._canvas = new AcrCanvas();
      add(this._canvas, "3D");
    }

    /**
     * The three draw-mode setters print failures; the other delegates let exceptions through.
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
      // Rebuilds when there is no interface or its mesh mode is not 1. An interface already in tet
      // mode is kept, and the mesh is not reloaded.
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

    /**
     * Same rule for prisms, with mesh mode 0.
     */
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

    public int getCurrentMeshMode() {
      return this._gridType;
    }
  }

  /**
   * Two-dimensional view. It paints geometry, topology, grid and mesh through display objects
   * taken from _g, and maps mouse input from pixels to world coordinates for navigation and
   * editing. Which mouse actions apply depends on _mode and on the click-action codes set by the
   * setMouseClickTo... methods.
   */
  public class DrawPanel extends JPanel implements MouseListener, MouseMotionListener,
          KeyListener, ComponentListener, TransformUpdater{

    // font for help texts
    private Font _helpTextFont = new Font("Serif", Font.BOLD, 18);

    // grid drawing modes
    private int _mode;
    /**
     * setMode treats 2, 4 and unknown values alike by showing the grid; 4 also makes the dialog's
     * resetView act on the 3D panel.
     */
    public final static int GEOMETRY_MODE = 0;
    public final static int TOPOLOGY_MODE = 1;
    public final static int GRID_MODE = 2;
    public final static int MESH2D_MODE = 3;
    public final static int THREE_D_MODE = 4;

    // bit masks
    public final static int B1 = 0x10;
    public final static int B2 = 0x08;
    public final static int B3 = 0x04;

    public final static int SH = 0x01;
    public final static int CH = 0x02;
    public final static int AH = 0x08;

    /**
     * Maps display coordinates to pixels. It is the identity until the first resize computes it
     * through setupDisplayToPixelsTransform.
     */
    private AffineTransform _afDisplayCoordinatesToPixels;
    /**
     * Scratch arrays for mouse handling: _xt0 for move readouts, _xt0a the previous drag point,
     * _xt1a the current drag point, _xt1b the press point. The last three are in display
     * coordinates once converted.
     */
    private double[] _xt0 = new double[2];
    private double[] _xt0a = new double[2];
    private double[] _xt1a = new double[2];
    private double[] _xt1b = new double[2];

    /**
     * Display objects from _g. pixelToWorld uses _doGrid's display-to-world conversion for both
     * grid and mesh work.
     */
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
		/**
		 * -1 when the press hit no control point or grid point; a drag then moves nothing.
		 */
		private int _selectedTopologyControlPoint = -1;
		private int _selectedGridPoint = -1;
		private double[] _xt_tpo = new double[2];
		private double[] _xt_gpo = new double[2];
		private double[] _xt_mpo = new double[2];
		private Color _geometryForeGroundColor = Color.white;
		private boolean _showShapeNames = false;

		/**
		 * The setters below write the same numbers as the constants that follow.
		 */
		private int _mouseClickMesh2dAction = MOUSE_CLICK_MESH2D_DO_NOTHING;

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

		/**
		 * When on, mesh-mode clicks are ignored and mesh-mode drags size the box instead of
		 * editing cells.
		 */
		private boolean _rubberBand = false;
		private double[] _rubberBandBox = new double[4]; // xmin,ymin,xmax,ymax
		// in pixel coords
		private double[] _rubberBandBoxWorld = new double[8]; // in world
		// coordinates
		private double[] _hitTestWorld = new double[4];

		/**
		 * Holds pixel coordinates of the cut line while dragging; mouseReleased converts them to
		 * world in place before cutting.
		 */
		private boolean _modeCutShapeWithLine = false;
		private double[] _cutShapesWithLine = new double[4];

		private boolean _modeShapeSelectionOnMouseMove = false;
		private boolean _modeCutShapeWithSelectedShape = false;

		/**
		 * constructor
		 */
		public DrawPanel() {
			// Starts in geometry mode (0); the dialog then sets the mode it needs. The display
			// objects come from the dialog's current _g, so _g must already be the controller this
			// panel should draw.
			super();

			setDoubleBuffered(true);

			setMode(0);

			// set the default transform
			_afDisplayCoordinatesToPixels = new AffineTransform();

			// define listeners
			addComponentListener(this);
			addMouseListener(this);
			addMouseMotionListener(this);
			addKeyListener(this);
			setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));

			_doGrid = _g.makeGrid2DDisplayObject(this);
			_doMesh2D = _g.makeMesh2DDisplayObject(this);
			_doGrid.setEZGridMode(true);

		} // drawPanel

		/**
		 * Cleanup memory
		 */
		public void nullify() {
			// After this the panel can no longer draw; the dialog drops and replaces it right
			// after the call.
			_doGrid.nullify();
			_doGrid = null;
			_doMesh2D = null;
		}

		/**
		 * Update display
		 */
		public void updateDisplayAndPixelTransforms() {

			// Use after the data moves or changes extent. updatePixelTransform alone is enough
			// when only the pixel mapping changed.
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

			// The order sets the stacking: background, the rubber band in mesh mode, the layers,
			// then the cut line on top. Because the rubber band is drawn early, mesh lines paint
			// over it. Failures are printed, so they do not leave paint.
			try {
				// cast graphics object
				Graphics2D g2 = (Graphics2D) graphics;

				// clear the panel
				graphics.setColor(getBackground());
				graphics.fillRect(0, 0, this.getWidth(), this.getHeight());

				// anti-alias
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);

				if (3 == _mode) {
					// draw rubber band, if active
					if (_rubberBand) {
						graphics.setColor(Color.blue);
						graphics.drawRect((int) _rubberBandBox[0], (int) _rubberBandBox[1],
								(int) (_rubberBandBox[2] - _rubberBandBox[0]),
								(int) (_rubberBandBox[3] - _rubberBandBox[1]));
					}
				}

				// Chooses the layer order; paint_01 draws geometry last, on top of everything
				// else.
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

		/**
		 * Geometry first, then topology, grid and mesh over it.
		 */
		private void paint_00(Graphics2D g2) {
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

			// The topology-in-grid-mode flag is honoured only in this on-top ordering.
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
			// Sets the visible layers and colours: 0 shows only geometry, white on black; 1
			// geometry and topology on white; 3 the 2D mesh on white; 2, 4 or any other value the
			// grid on white.
			_mode = mode;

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

		/**
		 * Recomputes the mapping from the current size and the dialog's _xyIndependent; a width or
		 * height below 2 keeps the old transform.
		 */
		public void redoDisplayToPixelsTransform() {

			int width = this.getWidth();
			int height = this.getHeight();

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

		/**
		 * Builds a hit box from the pointer to 6 pixels right and below and converts it to world.
		 * The result selects the shape and, outside cut mode, becomes _firstShape (-1 when nothing
		 * is hit).
		 */
		private void selectShape2(double x, double y) {

			try {
				_hitTestWorld[0] = x;
				_hitTestWorld[1] = y;
				_hitTestWorld[2] = x + 6;
				_hitTestWorld[3] = y + 6;

				pixelToWorld(_hitTestWorld, 2);
				int n = _doGrid.hitTest(x, y, 4, 4, _hitTestWorld);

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

				if (-1 < n) {
					showShapeProperty(n);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Records a hit as _secondShape and cuts once both picks exist and differ; a miss keeps
		 * the earlier second pick.
		 */
		private void cutShape(double x, double y) {

			try {
				_hitTestWorld[0] = x;
				_hitTestWorld[1] = y;
				_hitTestWorld[2] = x + 6;
				_hitTestWorld[3] = y + 6;

				pixelToWorld(_hitTestWorld, 2);
				int n = _doGrid.hitTest(x, y, 4, 4, _hitTestWorld);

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

		/**
		 * Double clicks are handled first and never reach the single-click actions. Single clicks
		 * depend on _mode: mesh mode (3) and grid mode (2) act on the cell under the pointer
		 * according to the click action, and geometry mode (0) adds spline points. Other modes do
		 * nothing on a click.
		 */
		public void mouseClicked(MouseEvent e) {
			try {
				if (_modeCutShapeWithLine) {
					return;
				}

				double pixelX = e.getX();
				double pixelY = e.getY();

				if (e.getClickCount() > 1) // if double clicked
				{
					int modifiers = e.getModifiers();

					// In geometry mode a double click only adds a spline point, with flags (false,
					// true) instead of the single click's (true, false), when spline drawing is
					// on.
					if (0 == _mode) {
						System.out.println("Geometry mode");

						try { // assume spline creation mode is already active
							_xt_mpo[0] = pixelX;
							_xt_mpo[1] = pixelY;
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
					// Clicks made with the rubber band on count as box selections and are ignored.
					if (_rubberBand) // that was a rubber band operation
						return;

					// convert to world coordinates
					_xt_mpo[0] = pixelX;
					_xt_mpo[1] = pixelY;
					pixelToWorld(_xt_mpo);

					// No vertex is inserted when the click is within 2 pixels of a topology
					// control point.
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
							updateDisplayAndPixelTransforms();
						} catch (Exception exgdc) {
							return;
						}

						return;
					} else if (MOUSE_CLICK_MESH2D_BLOCK_CELL == _mouseClickMesh2dAction) {
						// find cell
						int triangleIndex = _g.findTriangleContainingPointInMesh2D(
								_xt_mpo[0], _xt_mpo[1]);
						// A negative index means no triangle contains the point.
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
						// 999999 in either index means no cell contains the point.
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
    /**
     * Works in display coordinates. The current point is compared with the previous one in _xt0a,
     * which moves forward at the end, so each event applies only the step since the last.
     * Navigation (translate, zoom, spin) and point dragging take precedence; the per-mode edits
     * run only when none of them applies.
     */
    public void mouseDragged(MouseEvent e)
    {
      double x = e.getX();
      double y = e.getY();
      // While cutting, only the line's end follows the pointer.
      if(_modeCutShapeWithLine)
      {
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
        // Point dragging replaces the default only in the matching mode, and the modifier keys
        // below override it.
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
          // The flag passed to both zooms is true when either object's checkZoom returns false.
          boolean ezgMeshXY = _doMesh2D.checkZoom();
          boolean ezgGridXY = _doGrid.checkZoom();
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
          if(_selectedTopologyControlPoint > -1)
          {
            _xt_tpo[0] = _xt1a[0];
            _xt_tpo[1] = _xt1a[1];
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
            // The box cannot flip. Dragging left of or above the press point pins that side 1
            // pixel from it: a press at (100,100) and a drag to (50,150) give x from 100 to 101
            // and y from 100 to 150.
            double x1 = Math.max(x0+1.0,_xt_mpo[0]);
            double y1 = Math.max(y0+1.0,_xt_mpo[1]);
            _rubberBandBox[2] = x1;
            _rubberBandBox[3] = y1;
            repaint();
          }
          else if(2 == _mouseClickMesh2dAction)
          {
            // Drag painting blocks (2), unblocks (3), colours (6) or uncolours (7) each triangle
            // the pointer passes over.
            this.pixelToWorld(_xt_mpo);
            int trip = _g.findTriangleContainingPointInMesh2D(_xt_mpo[0],_xt_mpo[1]);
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
          // In grid mode the rubber band also suppresses drag editing.
          if(_rubberBand) return;
          _xt_mpo[0] = x;
          _xt_mpo[1] = y;
          this.pixelToWorld(_xt_mpo);
          if(1 == _mouseClickGrid2dAction)
          {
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
        // Moves the previous point forward, so the next event's delta starts here.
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
    /**
     * Shows world coordinates in the readout and, when enabled, selects the shape under the
     * pointer.
     */
    public void mouseMoved(MouseEvent e)
    {
      double x = e.getX();
      double y = e.getY();
      _xt0[0] = x;
      _xt0[1] = y;
      showWorldCoordinates(_xt0);
      if(_modeShapeSelectionOnMouseMove) selectShape2(x, y);
    }

    /**
     * Control points and grid points are picked from the raw pixel position, before _xt0a and
     * _xt1b are converted to display coordinates at the end. The rubber band box starts 1 pixel
     * wide at the press point.
     */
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
        this.pixelToDisplay(_xt0a);
        this.pixelToDisplay(_xt1b);
      }
      catch(NoninvertibleTransformException ex)
      {
        ex.printStackTrace();
      }
    }
    /**
     * Converts both line ends in place and cuts; the array then holds world values until the next
     * press.
     */
    public void mouseReleased(MouseEvent e)
    {
      if(_modeCutShapeWithLine)
      {
        try{
        
        this.pixelToWorld(_cutShapesWithLine,2);
        _g.CutShapeWithLine(_cutShapesWithLine[0],_cutShapesWithLine[1],_cutShapesWithLine[2],_cutShapesWithLine[3]);
        updateDisplayAndPixelTransforms();
        }catch(Exception ex){ex.printStackTrace();}
      }
    }
    /**
     * Overwrites xt with world coordinates before showing them.
     */
    public void showWorldCoordinates(double[] xt)
    {
      try{
      this.pixelToWorld(xt);
      setWorldCoordinatesText(xt[0],xt[1]);
      }catch(NoninvertibleTransformException ex){ex.printStackTrace();}
    }
    /**
     * Throws when the transform has no inverse, for example with a zero scale.
     */
    public void pixelToDisplay(double[] xt) throws NoninvertibleTransformException
    {
      this._afDisplayCoordinatesToPixels.inverseTransform(xt,0,xt,0,1);
    }
    public void pixelToDisplay(double[] xt, int cnt) throws NoninvertibleTransformException
    {
      this._afDisplayCoordinatesToPixels.inverseTransform(xt,0,xt,0,cnt);
    }
    /**
     * Two steps: undo the pixel mapping, then let _doGrid turn display coordinates into world
     * coordinates.
     */
    public void pixelToWorld(double[] xt) throws NoninvertibleTransformException
    {
      this.pixelToDisplay(xt);
      _doGrid.displayToWorld(xt);
    }
    /**
     * cnt is the number of (x,y) pairs stored one after another in xt.
     */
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
      updateDisplayAndPixelTransforms();
      repaint();
    }
    /**
     * These codes match the MOUSE_CLICK_MESH2D_* constants.
     */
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
    /**
     * Geometry click codes: 0 nothing, 1 line, 2 spline.
     */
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
      return _rubberBandBox;
    }
    /**
     * Expands the pixel box into its four corners (x0,y0), (x1,y0), (x1,y1), (x0,y1) and converts
     * them to world. The returned array is reused, so the next call overwrites it. A conversion
     * failure is printed and the array is returned anyway.
     */
    public double[] getRubberBandBoxWorld()
    {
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
    /**
     * Zooms both display objects by the same factor in x and y.
     */
    public void zoom(double scale)
    {
       _doGrid.zoom(scale,scale);
       _doMesh2D.zoom(scale,scale);
    }
  }
}
