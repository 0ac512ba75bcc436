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
import com.zenrovel.j3DExt.utils.VisualSettings3D;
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

/**
 * Dialog that picks a grid template from icon buttons, shows the matching wizard card and hosts
 * the 2D draw, help and 3D views as cards of one centre panel.
 */
public final class NewEZGridDialog extends JDialog implements PropertyChangeListener, BfcGuiController, Bfc3DGuiController, ActionListener{

    public final static int RET_CANCEL = 0;
    public final static int RET_OK = 1;
    
    /**
     * Static, so every instance shares it, and each init0 call replaces it.
     */
    private static Dimension _drawpanelSize;
    private  DrawPanel _drawPanel;
    private boolean _xyIndependent;
    
    private AffineTransform _afTemp;

    private Grid2DController _g;
    private TemplateChooserDialog _tcd;
    private MeshRefinementDialog _mrd;

    private Dialog _parent;
    
    private AirfoilTemplateDialog _airfoilTemplateDialog;
    private HelpDialog _helpDialog;
    private HtmlBrowserPanel _helpPanel;

    //sandia
    private SandiaUtilsDialog _sandiaUtilsDialog;
    private SandiaGridDialog2 _sandiaGridDialog2;
    JButton jb[];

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

    private static String _auxFilesDirectory = ".";
    private static NumberFormat _nF = NumberFormat.getInstance();
    private double _centerXforRTheta = 0.0;
    private double _centerYforRTheta = 0.0;
    private int _isStructured = 0;
    private int _is2D = 0;
    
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
    private int _gridMode;
    
    private int _iverts;
    private int _jverts;
    private int _kverts;
    
    private double[] _xc;
    private double[] _yc;
    private double[] _zc;    
    
    public int _sandiaPhase;
    public SandiaDataSet _sandiaDataSet = new SandiaDataSet();
    public boolean _isSandia = false;

    public int _firstShape = -1;
    public int _secondShape = -1;  
    public boolean _secondInstance = false;
       
    private BfcGuiController _bgc;
    private InsertSurfaceData _surfaceData;
    private String _insertFileName = "";    
   
    public VisualSettings3D _visualSettings3D = new VisualSettings3D();
    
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
    boolean _ezGridMode = true;

    
    public boolean _periodicInX = false;
    public boolean _periodicInY = false;
    public boolean _periodicInZ = false;   
   
    public boolean _blockRegion = false;
    public boolean _deleteRegion = false;
    public String _blockRegionName = "";
    public String _deleteRegionName = "ALLPIPES";
    public boolean _structuredAndOrthogonalGrid = false;    
      
    DataSet _dataset;
    DataSet _dataset2;
    
    CardLayout cardEZGrid;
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
            String pattern = "0.0###E0";
            df.applyPattern(pattern);
        }
        // Popups are made heavyweight so they are not hidden behind heavyweight components such as
        // a 3D canvas. This is a JVM-wide default, so it affects every popup menu, not just this
        // dialog's.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
    }  

        /** Creates new form NewEZGridDialog */
    public NewEZGridDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // The Frame owner cannot serve as a Dialog, so this dialog becomes the owner passed to the
        // template panels. Only this constructor sets _shell.
        _parent = this;
        _shell = parent;
        init0();
    }
    
        /** Creates new form NewEZGridDialog */
    public NewEZGridDialog(Dialog parent, BfcGuiController bgc, boolean modal) {
        super(parent, modal);
        // Only this constructor sets _bgc.
        _parent = parent;
        _bgc = bgc;
        init0();
    }  
    
    /**
     * Order matters here. The card children need the panels built by initComponents, pack must run
     * before the size is overridden, and the template buttons are built last.
     */
    private void init0() {
        _afTemp = new AffineTransform();
        _xyIndependent = false;
    
        _g = new Grid2DController(this);
        
        Toolkit.getDefaultToolkit().getScreenSize();
        // The draw and help views share this same Dimension object as their preferred size.
        _drawpanelSize = new Dimension(new Dimension(256, 256));
        _drawPanel = new DrawPanel();
        _drawPanel.setPreferredSize(_drawpanelSize);
        _drawPanel.setMinimumSize(new Dimension(256, 256));
        
        _geometry3DPanel = new Geometry3DPanel(this, _visualSettings3D);
        
        _helpPanel = new HtmlBrowserPanel();
        _helpPanel.setPreferredSize(_drawpanelSize);
        _helpPanel.setMinimumSize(new Dimension(256, 256));
        _helpPanel.setAutoscrolls(true);            

        initComponents();
        
        // These card names are the keys used to switch the centre view. They must match the names
        // passed to show on its CardLayout.
        jPanelCenter.add("drawpanel", _drawPanel);
        jPanelCenter.add("helppanel", _helpPanel);    
        jPanelCenter.add("3Dpanel", _geometry3DPanel);  
        cardEZGrid = (CardLayout)jPanelEZGrid.getLayout();  
        // "templates" is a card registered by initComponents, so this fails if the name differs
        // there.
        cardEZGrid.show(jPanelEZGrid, "templates");
       
        pack();
        
        Toolkit.getDefaultToolkit().getScreenSize();
        Rectangle captureRect = new Rectangle();
        Main.getCaptureRectangle(captureRect);
        
        // Places the dialog 8 pixels inside the capture rectangle on every side. For example, a
        // 1280x1024 rectangle at (0,0) gives a 1264x1008 dialog at (8,8).
        setLocation((int)captureRect.getX() + 8, (int)captureRect.getY()+8);
        setSize((int)captureRect.getWidth() - 16, (int)captureRect.getHeight() - 16);

        _drawPanel.setMode(3);
        _drawPanel.showTopologyinGridMode(true);
            
        // If the help page is missing or fails to load, the error is discarded and the help card
        // stays empty.
        try {  
            _helpPanel.setPage(getClass().getResource("/com/zenrovel/grid2da/help/index.html")); 
        } catch(Throwable t) {}
        // The dialogs are created before the doClick calls below, which fire the radio buttons'
        // listeners.
        initDialogs();
        init3DDialogs();
        
        if(Main.is3D())
        {
            // The 3D mode button is enabled only when _is3DAvailable is true. The field starts
            // false.
            jRadioButton3DMode.setEnabled(_is3DAvailable);
            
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
       // Each call appends its panel to jPanelEZGridTemplates, so the panels appear in the order
       // of these calls. Each call also replaces jb, which afterwards holds only the last panel's
       // buttons.
       fillPanel(jPanelStructured, "stemplates.properties");
       
       System.out.println("nez #2");
       fillPanel(jPanelAlternateStructured, "alternatestructured.properties");
       System.out.println("nez #3");
       fillPanel(jPanelUnstructured, "utemplates.properties");
       System.out.println("nez #4");
       // The viewport is set only after all three panels are filled, and revalidate lays out the
       // finished content.
       jScrollPane1.setViewportView(jPanelEZGridTemplates);
       System.out.println("nez #5");
       jScrollPane1.revalidate();
       System.out.println("nez #6");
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
     * Builds one wizard panel per template and registers it as a card. Each panel gets _parent as
     * its owner and this dialog as its controller.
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
      
       // The strings are the card names for cardWizardPanel. Showing a name that is not registered
       // here does nothing.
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
       // The layout is fetched after the cards are added. It must be a CardLayout, or the cast
       // throws.
       cardWizardPanel = (CardLayout)wizardPanel.getLayout();

 
    }
     
    
    /**
     * Rebuilds jp as a two-column grid of template buttons from a properties file, followed by one
     * message button. The file is resolved relative to this class's package.
     */
    private  void fillPanel(JPanel jp, String fileName)
    {
        Properties p = new Properties();
        try{
            Class cl = Class.forName("com.zenrovel.grid2da.gui.NewEZGridDialog"); 
            // A missing file makes getResourceAsStream return null, so load throws, and that
            // exception is caught below. The properties then stay empty and only the message
            // button is added.
            p.load(cl.getResourceAsStream(fileName));
            
        }
        catch(Exception e)
        {

            e.printStackTrace();
            AcrSystem.err.println("Error loading properties file");

        }

        // Keys are sorted as strings, so "10" comes before "2". The key order sets the button
        // positions.
        Enumeration keys = getSortedKeys(p);
        
        int size = p.size();
        // There is one slot per property plus the message button. Slots for blank entries stay
        // null.
        jb = new JButton[size + 1];
        jp.removeAll();
        jp.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
       
        int _buttonHeight = 110;
        int _buttonWidth = 110;
        int _buttonsPerRow = 2;
        // With 5 entries, this gives ceil(6/2) = 3 rows: 3 * 118 + 32 = 386.
        int h = ( (size + 1 + _buttonsPerRow - 1) / _buttonsPerRow) * (_buttonHeight + 8) + 32 ;
        int w = _buttonsPerRow * (_buttonWidth + 8) + 32 ;
        
        int counter = 0;
        int i = 0;
        int j = 0;
        int ti = 36;
        int ins1 = 8, ins2 = 8, ins3 = 8,ins4 = 8;
        
        // i is the column (0 or 1) and j is the row. A blank entry still moves to the next cell,
        // so the later buttons keep their places.
        while(counter < size){
            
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
            // The first and last colons split the value, so the name may itself contain colons. A
            // non-empty value needs at least two colons, or substring throws.
            int s2 = value.lastIndexOf(":");
            String t = (value.substring(0, s1)).trim();
            String a = (value.substring(s1 + 1, s2)).trim();

            String s = (value.substring(s2 + 1)).trim();
            ImageIcon icon = new ImageIcon();
            jb[counter] = (JButton)new JButton();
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
            
            
            // The button name carries the template name for the action handler.
            jb[counter].setName(a); 
            System.out.println("template name : " + a);
            jb[counter].setToolTipText(t);
            
            jb[counter].setPreferredSize(new Dimension(_buttonWidth, _buttonHeight));
            jb[counter].addActionListener(this);
            // With no icon path, the tooltip text is shown as a centred HTML label instead.
            if(s.length() < 1)  
            {                
               jb[counter].setText("<html><center>" + t + "</center></html>");     
            }            
            else
            {
                icon = new ImageIcon(getClass().getResource(s));
                jb[counter].setIcon(icon);  
            }
                
            jp.add(jb[counter], gbc);
            i++;
            counter ++;
            if(i % _buttonsPerRow == 0)
            {
                i = 0;
                j++;
            }            
        }
//  add a button to collect the custom template requests

        jb[counter] = (JButton) new JButton();
        
        // The message button takes the next free cell after the last entry.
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
        jb[counter].setName("messageButton");
        jb[counter].setText("<html><center><font color=red face=SansSerif size=2>Contact techsupport@vendor.example<br> for your custom templates</font.</center></html>"); 
        jb[counter].setPreferredSize(new Dimension(_buttonWidth, _buttonHeight));
        jb[counter].addActionListener(this);                
        jp.add(jb[counter], gbc);
        
//  add to the templates panel
        
       jPanelEZGridTemplates.add(jp);
    }


      /**
       * Returns a sorted snapshot of the keys, so later changes to p are not reflected. Keys must
       * be mutually comparable, which holds for the String keys that load produces.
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
     * Shows the template chooser and brings it to the front, but only in EZGrid mode.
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
        
}
