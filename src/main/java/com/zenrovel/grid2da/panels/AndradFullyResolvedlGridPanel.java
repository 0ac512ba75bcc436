/*
 * Turns typed dimensions into a block-structured grid of a cross-section that holds three
 * concentric circles about the origin and three about (0, _dc), all inside a rectangle. Refresh,
 * Enter in any field and Restore lead to doGeometry. doGeometry parses the fields, derives arc
 * angles, line positions and an 8 by 12 control-point array, and passes lines, arcs and topology
 * to the BfcGuiController. doGrid then has the controller build the grid, clusters its last j
 * block, extrudes along z in a 3D project and redefines named regions. Parsed values and derived
 * arrays are shared fields, so parsing must run before grid building.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.awt.Dialog;

import javax.swing.SwingUtilities;

public final class AndradFullyResolvedlGridPanel extends JPanelBase 
            implements StructuredPanelController {
    
    /**
     * Owner passed to SweepDialog when the 3D options button is pressed. It stays null when the
     * panel is built with the one-argument constructor.
     */
    Dialog _parent;
    /**
     * Point and per-direction vectors. They are created empty in init_0 and replaced by
     * initVectors. findBoundingBox reads _x and _y as _nx*_ny coordinates, and doClustering takes
     * the arrays of the two ratio vectors.
     */
    doubleVector _x;
    doubleVector _y;
    doubleVector _xGeomRatio;
    doubleVector _yGeomRatio;
    intVector _xElements;
    intVector _yElements;
    private int _ic;
    private int _jc;
    /**
     * Cumulative i cell counts at each block boundary, filled by prepareTopologyData: 0, 2, 4, 6,
     * 12, 14, 16, 18. So itig[_nx] is the total of 18 cells across x. It stays null until a parse
     * succeeds, which setLabel tests.
     */
    private int itig[];
    /**
     * Cumulative j cell counts at each of the 12 block boundaries. Only the last entry depends on
     * input: 30 plus _cellsBetweenRooms, giving 50 with the default of 20.
     */
    private int jtjg[];
    private int ktkg[];
    private int kps= 0;
    private int _npoints=3;
    private double _startX;
    private double _startY;
    private double _endX;
    private double _endY;
    
    private int _xRows;
    private int _yRows;
    int _kp[][];
    private BfcGuiController _bfcGuiController;
    private String _fileName="";
    private boolean _fileRead = false;
    
    /**
     * Extent of the _x/_y points, written by findBoundingBox. It is left unchanged when _nx*_ny is
     * below 1.
     */
    private double _minx, _miny, _maxx, _maxy;
    /**
     * These dimension fields start at the values the matching text fields show (2.1, 30, 0.92,
     * 7.5, 5.2, 3.5, 0.5, 30, 30). getPreliminaryData overwrites them on each parse.
     */
    private double _dc = 2.1;
    private double _dr = 30.0;
    private double _redz = 0.92;
    /**
     * The two inner radii have no text field and are not changed in this class, while _redz comes
     * from the borehole radius field. The breakpoint math assumes _rcontainer < _rbuffer < _redz.
     * A radius smaller than the 45 degree offset of a smaller circle gives a square root a
     * negative argument, and the angle becomes NaN.
     */
    private double _rbuffer = 0.62;
    private double _rcontainer = 0.37;
    private int _nc = 10;
    
    private double _containerHeight = 5.2;
    private double _roomWidth = 7.5;
    private double _lowerBackfill = 3.5;
    private double _upperBackfill = 0.5;
    private double _graniteAbove = 30.0;
    private double _graniteBelow = 30.0;
    /**
     * Set in getPreliminaryData. The first is the side of a square with the area of a circle of
     * radius _redz; the second is what remains of _dc after that side.
     */
    private double _aEDZ ;
    private double _gap ;
    
    /**
     * Domain extent. createRegion sets all six, and prepareTopologyData also sets _zmin and _zmax
     * from the z planes.
     */
    private double _xmin, _xmax, _ymin, _ymax, _zmin, _zmax;
    
    /**
     * Arc breakpoint angles in degrees from findArcAngles, one array per circle. The first three
     * are for circles about the origin and run from 0 to 180. The last three are for circles about
     * (0, _dc) and run from -45 to 315. Consecutive entries bound one arc, so an array of n angles
     * yields n-1 arcs.
     */
    double hi[];
    double hm[];
    double ho[];
    double fi[];
    double fm[];
    double fo[];
    
    /**
     * Major vertical (8) and horizontal (12) line coordinates from getXYMajorPoints. At the
     * defaults both increase: _xm from -1.05 to 1.05 and _ym from 0 to 18.75.
     */
    double _xm[];
    double _ym[];
    
    /**
     * Control points indexed [i][j], 8 columns by 12 rows. They are sized in getPreliminaryData
     * and filled by getTopologyCoordinates. doTopologyAndGeometry moves topology point (i, j) to
     * (cpx[i][j], cpy[i][j]).
     */
    double cpx[][];
    double cpy[][];
    
    /**
     * Block counts set in prepareTopologyData. _nx = 7 and _ny = 11, one less than the itig and
     * jtjg lengths; _nz is set to 4.
     */
    private int _nx;
    private int _ny;
    private int _nz;
    
    /**
     * Cell count starting values, replaced by getGridData on each parse. The text fields open with
     * other values, for example 20 cells between rooms and 9 in the container depth.
     */
    private int _cellsInsideContainer = 1;
    private int _cellsBetweenContainer = 1;
    private int _cellsBetweenRooms = 16;
    
    private int _cellsAboveDisturbanceArea = 10;
    private int _cellsBelowDisturbanceArea = 10;
    private int _cellsInContainerDepth = 35;
    private int _cellsInLowerBackfill = 5;
    private int _cellsInUpperBackfill = 5;
    
    double _xc[];
    double _yc[];
    double _zc[];
    
    /**
     * _zc holds the six z plane heights and _zcells the cells in each of the five layers between
     * them. _zgeomratio gives each layer's ratio and _kverts the z vertex count. All are set in
     * prepareTopologyData and passed to the extrusion in doGrid.
     */
    int _zcells[];
    double _zgeomratio[];
    double _startZ;
    double _endZ;
    int _kverts;
    /**
     * Layer ratios from findGeomRatio: _gra for the top layer and _grb for the bottom layer.
     */
    double _gra = 0.0;
    double _grb = 0.0;
    
    /**
     * True once doTopologyAndGeometry has succeeded. doGeometry(false) refuses to grid while it is
     * false.
     */
    private boolean _geometryDone = false;
    
    private int _nshapes=0;
    private double _maxArea;
    private double _maxAR;
    String _errmsg = "<html><center>Geometry not created. Please<br>click on Create Geometry before<br>" +
                        "refining the mesh</center></html>";
    String names[]={"bottom","right","top","left"};
    
    
    /** Creates new form AndradFullyResolvedlGridPanel */
    public AndradFullyResolvedlGridPanel(final BfcGuiController bfcGuiController) {
        
        // initComponents has to run first, because init_0 sets the tooltip and enabled state of
        // jButton3DOptions, which initComponents creates.
        initComponents();
        init_0(bfcGuiController);
        
    }
    
    public AndradFullyResolvedlGridPanel(final Dialog parent, final BfcGuiController bfcGuiController){
        // Same setup as the other constructor, but it also keeps the owner for the 3D dialog.
        initComponents();
        _parent = parent;
        init_0(bfcGuiController);
    }
    
    
    private void init_0(final BfcGuiController bfcgui) {
        // Puts the controller into the mode this panel uses (setStructured(0), set2D(2)). It also
        // gives each grid vector an empty instance before any method reads them.
        _bfcGuiController=bfcgui;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);
        _x = new doubleVector();
        _y = new doubleVector();
        _xElements = new intVector();
        _xGeomRatio = new doubleVector();
        _yElements = new intVector();
        _yGeomRatio = new doubleVector();
        
        jButton3DOptions.setToolTipText(
          "Please select 3D option in Project Menu if you want to generate 3D geometry");
        // The 3D button comes disabled from initComponents and is enabled here with a new tooltip
        // only for a 3D project. In a 2D project the hint tooltip stays.
        if (Main.is3D()){
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }  
    }

    
    /**
     * Refreshes the two statistics fields. The first shows the controller's largest aspect ratio,
     * formatted by a NumberFormat of the default locale with exactly two decimals, so 1.5 shows as
     * 1.50. The second shows the element count from itig and jtjg.
     */
    @Override
    public void setLabel() {
        OutputFormat outputFormat = new OutputFormat();
        
        java.text.NumberFormat nf =  java.text.NumberFormat.getNumberInstance();
       nf.setMaximumFractionDigits(2);
       nf.setMinimumFractionDigits(2);
        
       double dmx = _bfcGuiController.findMaxGridAspectRatio();
       jTextFieldMaxAspectRatio.setText( "" + nf.format(dmx));
       int nelem= 0;
       // itig is null before the first grid, so 0 is shown. In a 3D project the count includes the
       // z cells, _kverts - 1.
       if (itig != null) {
           // With the defaults this is 18 * 50 = 900, or 900 * 35 = 31500 in a 3D project where
           // _kverts is 36.
           nelem = itig[_nx]*jtjg[_ny]*(Main.is3D() ? (_kverts -1 ) : 1);
       }
       jTextFieldCurrentNumberOfElements.setText(""+nelem);
        
    }
    
    /**
     * Runs the Refresh path without asking the controller to show the draw panel.
     */
    public void createDefaultGeometryAndMesh(){
        doGeometry(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the form. The title goes at the top and the 3D, Back and Finish buttons at the
        // bottom. The middle is a vertical stack of the geometry data, the grid data with Refresh
        // and Restore, and the statistics. Each text field's Enter action clicks Refresh, and the
        // initial texts are the inputs the first parse reads.
        java.awt.GridBagConstraints gridBagConstraints;

        jPanelTitle = new javax.swing.JPanel();
        jLabelTitle = new javax.swing.JLabel();
        jPanel1BackFinish = new javax.swing.JPanel();
        jButton3DOptions = new javax.swing.JButton();
        jButtonBack = new javax.swing.JButton();
        jButtonFinish = new javax.swing.JButton();
        jPanelCenter = new javax.swing.JPanel();
        jPanelGridGenerator = new javax.swing.JPanel();
        jPanelCrossSectionGeometryData = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        jTextFieldDistanceBetweenCenters = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        jTextFieldDistanceBetweenRooms = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        jTextFieldNumberOfContainers = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        jTextFieldBoreholeRadius = new javax.swing.JTextField();
        jLabel29 = new javax.swing.JLabel();
        jTextFieldRoomWidth = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jPanelDepthGeometryData = new javax.swing.JPanel();
        jLabel28 = new javax.swing.JLabel();
        jTextFieldContainerHeight = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        jTextFieldLowerBackfill = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        jTextFieldUpperBackfill = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        jTextFieldGraniteAbove = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        jTextFieldGraniteBelow = new javax.swing.JTextField();
        jPanelGridData = new javax.swing.JPanel();
        jPanelCrossSectionGridData = new javax.swing.JPanel();
        jLabel19 = new javax.swing.JLabel();
        jTextFieldCellsInsideCylinder = new javax.swing.JTextField();
        jLabel31 = new javax.swing.JLabel();
        jTextFieldCellsBetweenRooms = new javax.swing.JTextField();
        jPanelRegenerateGrid = new javax.swing.JPanel();
        jLabel16 = new javax.swing.JLabel();
        jButtonRedoGrid = new javax.swing.JButton();
        jPanelRestoreGrid = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        jButtonRedoGrid1 = new javax.swing.JButton();
        jPanelDepthGridData = new javax.swing.JPanel();
        jLabel30 = new javax.swing.JLabel();
        jTextFieldCellsBelowDisturbanceArea = new javax.swing.JTextField();
        jLabel37 = new javax.swing.JLabel();
        jTextFieldCellsAboveDisturbanceArea = new javax.swing.JTextField();
        jLabel32 = new javax.swing.JLabel();
        jTextFieldCellsInContainerDepth = new javax.swing.JTextField();
        jLabel36 = new javax.swing.JLabel();
        jTextFieldCellsInLowerBackfill = new javax.swing.JTextField();
        jLabel34 = new javax.swing.JLabel();
        jTextFieldCellsInUpperBackfill = new javax.swing.JTextField();
        jPanelMeshStatistics = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jTextFieldMaxAspectRatio = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        jTextFieldCurrentNumberOfElements = new javax.swing.JTextField();

        setLayout(new java.awt.BorderLayout());

        jLabelTitle.setText("ANDRAD GRID : FULLY RESOLVED");
        jLabelTitle.setForeground(java.awt.Color.black);
        jLabelTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, java.awt.BorderLayout.NORTH);

        jPanel1BackFinish.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Starts disabled. init_0 enables it in a 3D project, and doGrid disables it again before
        // a 3D extrusion.
        jButton3DOptions.setEnabled(false);
        jButton3DOptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3DOptionsActionPerformed(evt);
            }
        });

        jPanel1BackFinish.add(jButton3DOptions);

        jButtonBack.setToolTipText("");
        jButtonBack.setText("<   Back");
        jButtonBack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBackActionPerformed(evt);
            }
        });

        jPanel1BackFinish.add(jButtonBack);

        jButtonFinish.setToolTipText("");
        jButtonFinish.setText("Finish");
        jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFinishActionPerformed(evt);
            }
        });

        jPanel1BackFinish.add(jButtonFinish);

        add(jPanel1BackFinish, java.awt.BorderLayout.SOUTH);

        jPanelCenter.setLayout(new javax.swing.BoxLayout(jPanelCenter, javax.swing.BoxLayout.Y_AXIS));

        jPanelGridGenerator.setLayout(new java.awt.GridBagLayout());

        jPanelGridGenerator.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Geometry Data  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jPanelCrossSectionGeometryData.setLayout(new java.awt.GridBagLayout());

        jPanelCrossSectionGeometryData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Cross-Section Geometry", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        jLabel14.setText("            Distance Between Container Centers       ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelCrossSectionGeometryData.add(jLabel14, gridBagConstraints);

        jTextFieldDistanceBetweenCenters.setColumns(6);
        jTextFieldDistanceBetweenCenters.setText("2.1");
        jTextFieldDistanceBetweenCenters.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldDistanceBetweenCenters.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldDistanceBetweenCentersActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCrossSectionGeometryData.add(jTextFieldDistanceBetweenCenters, gridBagConstraints);

        jLabel22.setText("            Distance Between Rooms");
        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelCrossSectionGeometryData.add(jLabel22, gridBagConstraints);

        jTextFieldDistanceBetweenRooms.setColumns(6);
        jTextFieldDistanceBetweenRooms.setText("30");
        jTextFieldDistanceBetweenRooms.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldDistanceBetweenRooms.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldDistanceBetweenRoomsActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCrossSectionGeometryData.add(jTextFieldDistanceBetweenRooms, gridBagConstraints);

        jLabel23.setText("            Number of Containers");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelCrossSectionGeometryData.add(jLabel23, gridBagConstraints);

        // Not editable, so the text stays at 1 for the user. getPreliminaryData still parses it
        // into _nc.
        jTextFieldNumberOfContainers.setEditable(false);
        jTextFieldNumberOfContainers.setColumns(6);
        jTextFieldNumberOfContainers.setText("1");
        jTextFieldNumberOfContainers.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldNumberOfContainers.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldNumberOfContainersActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCrossSectionGeometryData.add(jTextFieldNumberOfContainers, gridBagConstraints);

        jLabel24.setText("            Radius of Borehole");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelCrossSectionGeometryData.add(jLabel24, gridBagConstraints);

        jTextFieldBoreholeRadius.setColumns(6);
        jTextFieldBoreholeRadius.setText("0.92");
        jTextFieldBoreholeRadius.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldBoreholeRadius.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldBoreholeRadiusActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCrossSectionGeometryData.add(jTextFieldBoreholeRadius, gridBagConstraints);

        jLabel29.setText("            Width of the Room");
        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelCrossSectionGeometryData.add(jLabel29, gridBagConstraints);

        jTextFieldRoomWidth.setColumns(6);
        jTextFieldRoomWidth.setText("7.5");
        jTextFieldRoomWidth.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldRoomWidth.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldRoomWidthActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCrossSectionGeometryData.add(jTextFieldRoomWidth, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelGridGenerator.add(jPanelCrossSectionGeometryData, gridBagConstraints);

        jLabel1.setText("<html><center font size=2>Change the Geometry and Grid Parameters as needed and press<br>ENTER or click on REFRESH button. Click on HELP option<br>on the left for details. Click on FINISH button when done. </center></html>");
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelGridGenerator.add(jLabel1, gridBagConstraints);

        jPanelDepthGeometryData.setLayout(new java.awt.GridBagLayout());

        jPanelDepthGeometryData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Depth Geometry Data"));
        jLabel28.setText("             Container Height");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGeometryData.add(jLabel28, gridBagConstraints);

        jTextFieldContainerHeight.setColumns(6);
        jTextFieldContainerHeight.setText("5.2");
        jTextFieldContainerHeight.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldContainerHeight.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldContainerHeightActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGeometryData.add(jTextFieldContainerHeight, gridBagConstraints);

        jLabel26.setText("             Lower Backfill Height");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGeometryData.add(jLabel26, gridBagConstraints);

        jTextFieldLowerBackfill.setColumns(6);
        jTextFieldLowerBackfill.setText("3.5");
        jTextFieldLowerBackfill.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldLowerBackfill.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldLowerBackfillActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGeometryData.add(jTextFieldLowerBackfill, gridBagConstraints);

        jLabel15.setText("             Upper Backfill Height");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGeometryData.add(jLabel15, gridBagConstraints);

        jTextFieldUpperBackfill.setColumns(6);
        jTextFieldUpperBackfill.setText("0.5");
        jTextFieldUpperBackfill.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldUpperBackfill.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldUpperBackfillActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGeometryData.add(jTextFieldUpperBackfill, gridBagConstraints);

        jLabel27.setText("             Depth of Granite Above Disturbance Area");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGeometryData.add(jLabel27, gridBagConstraints);

        jTextFieldGraniteAbove.setColumns(6);
        jTextFieldGraniteAbove.setText("30");
        jTextFieldGraniteAbove.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldGraniteAbove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldGraniteAboveActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGeometryData.add(jTextFieldGraniteAbove, gridBagConstraints);

        jLabel25.setText("             Depth of Granite Below Disturbance Area");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGeometryData.add(jLabel25, gridBagConstraints);

        jTextFieldGraniteBelow.setColumns(6);
        jTextFieldGraniteBelow.setText("30");
        jTextFieldGraniteBelow.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldGraniteBelow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldGraniteBelowActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGeometryData.add(jTextFieldGraniteBelow, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelGridGenerator.add(jPanelDepthGeometryData, gridBagConstraints);

        jPanelCenter.add(jPanelGridGenerator);

        jPanelGridData.setLayout(new java.awt.GridBagLayout());

        jPanelGridData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Data  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jPanelCrossSectionGridData.setLayout(new java.awt.GridBagLayout());

        jPanelCrossSectionGridData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Cross-Section Grid", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        jLabel19.setText("          Number of Elements to resolve Container C/s     ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelCrossSectionGridData.add(jLabel19, gridBagConstraints);

        // Not editable. The initial grid count texts here and below (14, 20, 10, 10, 9, 5, 1) are
        // the same ones restoreDefaultGridValues writes, so keep the two places in step.
        jTextFieldCellsInsideCylinder.setEditable(false);
        jTextFieldCellsInsideCylinder.setColumns(6);
        jTextFieldCellsInsideCylinder.setText("14");
        jTextFieldCellsInsideCylinder.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCellsInsideCylinder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCellsInsideCylinderActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCrossSectionGridData.add(jTextFieldCellsInsideCylinder, gridBagConstraints);

        jLabel31.setText("          Number of Elements between rooms");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelCrossSectionGridData.add(jLabel31, gridBagConstraints);

        jTextFieldCellsBetweenRooms.setColumns(6);
        jTextFieldCellsBetweenRooms.setText("20");
        jTextFieldCellsBetweenRooms.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCellsBetweenRooms.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCellsBetweenRoomsActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCrossSectionGridData.add(jTextFieldCellsBetweenRooms, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelGridData.add(jPanelCrossSectionGridData, gridBagConstraints);

        jPanelRegenerateGrid.setLayout(new java.awt.BorderLayout());

        jLabel16.setText("  Click here to redo the grid =>  ");
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelRegenerateGrid.add(jLabel16, java.awt.BorderLayout.CENTER);

        // Central entry point: every text field and the Restore button reach this button through
        // doClick, so one handler runs every rebuild.
        jButtonRedoGrid.setToolTipText("This will regenerate the grid.");
        jButtonRedoGrid.setText("Refresh");
        jButtonRedoGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRedoGridActionPerformed(evt);
            }
        });

        jPanelRegenerateGrid.add(jButtonRedoGrid, java.awt.BorderLayout.EAST);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(6, 3, 0, 0);
        jPanelGridData.add(jPanelRegenerateGrid, gridBagConstraints);

        jPanelRestoreGrid.setLayout(new java.awt.BorderLayout());

        jLabel18.setText("  Restore Default Grid Values =>  ");
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelRestoreGrid.add(jLabel18, java.awt.BorderLayout.CENTER);

        jButtonRedoGrid1.setToolTipText("This will restore the default values for the grid parameters");
        jButtonRedoGrid1.setText("Restore");
        jButtonRedoGrid1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRedoGrid1ActionPerformed(evt);
            }
        });

        jPanelRestoreGrid.add(jButtonRedoGrid1, java.awt.BorderLayout.EAST);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(6, 3, 0, 0);
        jPanelGridData.add(jPanelRestoreGrid, gridBagConstraints);

        jPanelDepthGridData.setLayout(new java.awt.GridBagLayout());

        jPanelDepthGridData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Depth Grid Data", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        jLabel30.setText("          Number of Elements below Disturbance Area");
        jLabel30.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGridData.add(jLabel30, gridBagConstraints);

        jTextFieldCellsBelowDisturbanceArea.setColumns(6);
        jTextFieldCellsBelowDisturbanceArea.setText("10");
        jTextFieldCellsBelowDisturbanceArea.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCellsBelowDisturbanceArea.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCellsBelowDisturbanceAreaActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGridData.add(jTextFieldCellsBelowDisturbanceArea, gridBagConstraints);

        jLabel37.setText("          Number of Elements above Disturbance Area");
        jLabel37.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGridData.add(jLabel37, gridBagConstraints);

        jTextFieldCellsAboveDisturbanceArea.setColumns(6);
        jTextFieldCellsAboveDisturbanceArea.setText("10");
        jTextFieldCellsAboveDisturbanceArea.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCellsAboveDisturbanceArea.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCellsAboveDisturbanceAreaActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGridData.add(jTextFieldCellsAboveDisturbanceArea, gridBagConstraints);

        jLabel32.setText("          Number of Elements to resolve Container Depth");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGridData.add(jLabel32, gridBagConstraints);

        jTextFieldCellsInContainerDepth.setColumns(6);
        jTextFieldCellsInContainerDepth.setText("9");
        jTextFieldCellsInContainerDepth.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCellsInContainerDepth.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCellsInContainerDepthActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGridData.add(jTextFieldCellsInContainerDepth, gridBagConstraints);

        jLabel36.setText("          Number of Elements for Lower Backfill");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGridData.add(jLabel36, gridBagConstraints);

        jTextFieldCellsInLowerBackfill.setColumns(6);
        jTextFieldCellsInLowerBackfill.setText("5");
        jTextFieldCellsInLowerBackfill.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCellsInLowerBackfill.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCellsInLowerBackfillActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGridData.add(jTextFieldCellsInLowerBackfill, gridBagConstraints);

        jLabel34.setText("          Number of Elements for Upper Backfill");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGridData.add(jLabel34, gridBagConstraints);

        jTextFieldCellsInUpperBackfill.setColumns(6);
        jTextFieldCellsInUpperBackfill.setText("1");
        jTextFieldCellsInUpperBackfill.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCellsInUpperBackfill.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCellsInUpperBackfillActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGridData.add(jTextFieldCellsInUpperBackfill, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelGridData.add(jPanelDepthGridData, gridBagConstraints);

        jPanelCenter.add(jPanelGridData);

        jPanelMeshStatistics.setLayout(new java.awt.GridBagLayout());

        jPanelMeshStatistics.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Statistics  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints);

        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(5);
        jTextFieldMaxAspectRatio.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        // Placeholder texts until setLabel runs after the first grid.
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(5);
        jTextFieldCurrentNumberOfElements.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Only the grid count fields are reset. The geometry fields keep what the user typed, and the
     * click then rebuilds geometry and grid from both.
     */
    private void jButtonRedoGrid1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRedoGrid1ActionPerformed
        restoreDefaultGridValues();
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jButtonRedoGrid1ActionPerformed

    /**
     * Enter in this field, as in every other text field here, just clicks Refresh. All inputs are
     * reparsed and the geometry and grid rebuilt, not only the value that changed.
     */
    private void jTextFieldCellsInUpperBackfillActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCellsInUpperBackfillActionPerformed
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jTextFieldCellsInUpperBackfillActionPerformed

    private void jTextFieldCellsInLowerBackfillActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCellsInLowerBackfillActionPerformed
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jTextFieldCellsInLowerBackfillActionPerformed

    private void jTextFieldCellsInContainerDepthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCellsInContainerDepthActionPerformed
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jTextFieldCellsInContainerDepthActionPerformed

    private void jTextFieldCellsAboveDisturbanceAreaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCellsAboveDisturbanceAreaActionPerformed
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jTextFieldCellsAboveDisturbanceAreaActionPerformed

    private void jTextFieldCellsBelowDisturbanceAreaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCellsBelowDisturbanceAreaActionPerformed
        jButtonRedoGrid.doClick();        
    }//GEN-LAST:event_jTextFieldCellsBelowDisturbanceAreaActionPerformed

    private void jTextFieldCellsBetweenRoomsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCellsBetweenRoomsActionPerformed
        jButtonRedoGrid.doClick();        
    }//GEN-LAST:event_jTextFieldCellsBetweenRoomsActionPerformed

    private void jTextFieldCellsInsideCylinderActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCellsInsideCylinderActionPerformed
        jButtonRedoGrid.doClick();        
    }//GEN-LAST:event_jTextFieldCellsInsideCylinderActionPerformed

    private void jTextFieldGraniteBelowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldGraniteBelowActionPerformed
        jButtonRedoGrid.doClick();        
    }//GEN-LAST:event_jTextFieldGraniteBelowActionPerformed

    private void jTextFieldGraniteAboveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldGraniteAboveActionPerformed
        jButtonRedoGrid.doClick();        
    }//GEN-LAST:event_jTextFieldGraniteAboveActionPerformed

    private void jTextFieldUpperBackfillActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldUpperBackfillActionPerformed
        jButtonRedoGrid.doClick();        
    }//GEN-LAST:event_jTextFieldUpperBackfillActionPerformed

    private void jTextFieldLowerBackfillActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldLowerBackfillActionPerformed
        jButtonRedoGrid.doClick();        
    }//GEN-LAST:event_jTextFieldLowerBackfillActionPerformed

    private void jTextFieldContainerHeightActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldContainerHeightActionPerformed
        jButtonRedoGrid.doClick();        
    }//GEN-LAST:event_jTextFieldContainerHeightActionPerformed

    private void jTextFieldBoreholeRadiusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldBoreholeRadiusActionPerformed
        jButtonRedoGrid.doClick();        
    }//GEN-LAST:event_jTextFieldBoreholeRadiusActionPerformed

    private void jTextFieldRoomWidthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldRoomWidthActionPerformed
        jButtonRedoGrid.doClick();        
    }//GEN-LAST:event_jTextFieldRoomWidthActionPerformed

    private void jTextFieldNumberOfContainersActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldNumberOfContainersActionPerformed
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jTextFieldNumberOfContainersActionPerformed

    private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3DOptionsActionPerformed
        // Opens the sweep dialog with the stored owner, which is null after the one-argument
        // constructor, and brings it to the front.
        SweepDialog dlg = new SweepDialog(_parent, _bfcGuiController, false);
        dlg.show();
        dlg.toFront();
    }//GEN-LAST:event_jButton3DOptionsActionPerformed
    
    
    /** compute the bounding box
     *  of the current grid points */
    public void findBoundingBox(){
        
        // Scans the first _nx*_ny points of _x and _y, seeding the extremes with point 0, so both
        // vectors need at least that many entries. With fewer than one point the previous box is
        // kept. With _nx = 7 and _ny = 11 after a parse, 77 points are read.
        int len = _nx*_ny;
        if (len < 1 ) {
            return ;
        }
        _minx = _x.get(0);
        _maxx = _x.get(0);
        _miny = _y.get(0);
        _maxy = _y.get(0);
        for (int i=1; i < len; i++ ) {
            double xi = _x.get(i);
            double yi = _y.get(i);
            if ( _minx > xi) {
                _minx = xi;
            }
            if ( _maxx < xi) {
                _maxx = xi;
            }
            if ( _miny > yi) {
                _miny = yi;
            }
            if ( _maxy < yi) {
                _maxy = yi;
            }
        }
    }
    
    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
        // A 3D project whose controller still reports 2D is refused with a message, and nothing is
        // committed. doGrid is where the controller is set to 3 after extruding.
        if ( Main.is3D() &&  _bfcGuiController.is2D() ) {
            javax.swing.JOptionPane.showMessageDialog(this,
                "This projected was designated 3d. But no valid 3D\n" +
                "grid has been created. Click on '3D options' to create\n" +
                "a 3D grid or click 'Back' to change project dimension"
                );
                return;
        } else if ( Main.is3D() && _bfcGuiController.is3D() ) {        
            // The two region calls differ only in entries 2 and 5. These are 1 for the region
            // named back and 999 for the one named front, while the other entries stay 1, 1, 999,
            // 999.
            int cmd[] = new int[6];
            cmd[0] = 1;
            cmd[1] = 1;
            cmd[2] = 1;
            cmd[3] = 999;
            cmd[4] = 999;
            cmd[5] = 1;
            _bfcGuiController.locateGrid3DRegionFromIJK(cmd, "back");
            cmd[2] = 999;
            cmd[5] = 999;
            _bfcGuiController.locateGrid3DRegionFromIJK(cmd, "front");
        }
        // Reached for a 2D project, or for a 3D grid after the back and front regions are added.
        // It hands control to the controller's OK action.
        _bfcGuiController.okButtonAction();
    }//GEN-LAST:event_jButtonFinishActionPerformed

    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackActionPerformed
        // Only a Yes answer discards the mesh and returns to the templates. No, or closing the
        // dialog, leaves everything as it is.
        if (javax.swing.JOptionPane.YES_OPTION == javax.swing.JOptionPane.showConfirmDialog(this,
        "This will delete the geometry and mesh.\nDo you want to proceed? Yes|No",
        "Confirm Yes|No", javax.swing.JOptionPane.YES_NO_OPTION) ) {
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }
    }//GEN-LAST:event_jButtonBackActionPerformed

    private void jTextFieldDistanceBetweenRoomsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldDistanceBetweenRoomsActionPerformed
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jTextFieldDistanceBetweenRoomsActionPerformed
    
    private void jTextFieldDistanceBetweenCentersActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldDistanceBetweenCentersActionPerformed
        jButtonRedoGrid.doClick();
        
    }//GEN-LAST:event_jTextFieldDistanceBetweenCentersActionPerformed

    /**
     * Rebuilds geometry and grid, then has the controller show the drawing. This is the handler
     * every Enter and Restore ends in.
     */
    private void jButtonRedoGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRedoGridActionPerformed
        doGeometry(true);
        _bfcGuiController.showDrawPanel();
    }//GEN-LAST:event_jButtonRedoGridActionPerformed
    
    /**
     * With mk true, it clears the controller's geometry and mesh and rebuilds topology and
     * geometry from the fields, returning at once if any field fails to parse. With mk false, it
     * reuses the existing geometry and arrays and only regrids, refusing with a message when no
     * geometry has been built. It then grids, sets the 2D mode for a 2D project and refreshes the
     * statistics.
     */
    public void doGeometry(boolean mk){
        if ( mk ) {
            _bfcGuiController.clearGeometryAndMesh();
            // Records the controller's shape count right after clearing, before any lines or arcs
            // are added here.
            _nshapes =  _bfcGuiController.getNumberOfShapes();
            // Reset first, so a parse failure below leaves the flag false and a later
            // doGeometry(false) is refused.
            _geometryDone = false;
            if ( !doTopologyAndGeometry()){
                return;
            }
            _geometryDone = true;
        }
        // Only the mk false path can reach this with the flag false, after no rebuild or a failed
        // one.
        if (!_geometryDone ) {
            javax.swing.JOptionPane.showMessageDialog(this,
                "Geometry has been cleared. Please click   \n"+
                "Regenerate button before refining the grid");
            return;
        }
        // The wait cursor covers only doGrid. Parsing and geometry building above run under the
        // normal cursor.
        SwingUtilities.getRoot(this).
        setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
       
        doGrid();
        
       SwingUtilities.getRoot(jPanelCenter).
       setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
       _geometryDone = true;
       // In a 3D project doGrid has already set the controller to 3 after extruding, so only a 2D
       // project is set back to 2 here.
       if ( Main.is2D() ) {
            _bfcGuiController.set2D(2);
       }
       _bfcGuiController.setGrid2DMode();
       // Runs last, so the statistics read the itig, jtjg and _kverts just used for the grid.
       setLabel();

    }
    
    /**
     * Generates the grid from the block counts in itig and jtjg, which prepareTopologyData must
     * have filled. It then clusters points, extrudes in a 3D project, reports the element counts
     * in a message and rebuilds the regions.
     */
    public void doGrid() {
        _bfcGuiController.doGenerateNewAlgebraicGrid(itig, jtjg);
        doClustering();
        // The 3D button is disabled here before the extrusion along z; init_0 is where it gets
        // enabled.
        if ( Main.is3D() ) {
            jButton3DOptions.setEnabled(false);            
        }
        if ( Main.is3D() ) {
            
            // Extrudes from _startZ = 0 to _endZ, the top plane _zc[5], through the six planes in
            // _zc with the per-layer cell counts and ratios. At the defaults this is 0 to 69.2
            // with 35 cells.
            _bfcGuiController.extrudeGridZAxisSpecifiedPlanes(_startZ, _endZ, 
                    _kverts, _zc, _zcells, _zgeomratio);
            _bfcGuiController.set2D(3);
            // Element count is x cells times y cells times z cells: 18 * 50 * 35 = 31500 at the
            // defaults.
            int nelem= itig[_nx] * jtjg[_ny] * ( _kverts -1 );
            String m = "3D Grid Generated with " + nelem + " Elements.\n";
            m += "  Grid has " + itig[_nx] + " Elements in X-direction,\n" ;
            m +=     "  " + jtjg[_ny] + " Elements in Y-direction, and\n    " ;
            m +=     "      " + (_kverts-1) + " Elements in Z-direction    " ;
            javax.swing.JOptionPane.showMessageDialog(this, m);
        }  else {
            // 2D count: 18 * 50 = 900 at the defaults.
            int nelem= itig[_nx] * jtjg[_ny];
            String m = "2D Grid Generated with " + nelem + " Elements.\n";
            m += "Grid has " + itig[_nx] + " Elements in X-direction, and\n" ;
            m +=     "" + jtjg[_ny] + " Elements in Y-direction\n";
            javax.swing.JOptionPane.showMessageDialog(this, m);
        }
        
        // Regions are rebuilt after every grid, since their boxes and cylinders use the dimensions
        // just parsed.
        createRegion();
        
    }
    
    
    /**
     * Redistributes grid points over the j range of the last block, between the room line and the
     * top edge. It passes the controller that range, N = 2, 1.03, a size value dr10 derived from
     * the geometry, the ratio 1.5, the arc flag and opts {0, 9999, 1}.
     */
    public void doClustering() {        

        double xLengths[] = _xGeomRatio.getArray();
        double yLengths[] = _yGeomRatio.getArray();
        int start_id=1;
        boolean arc=true;
        int position = 1;
        int startIndex=1;
        int endIndex=1;
        int N=2;
        double startLength = 1.0; 
        double centerLength = 1.0;
        double endLength = 1.0; 
        int opts[] = new int[3];
        opts[2]=1;
        opts[0]=0;
        opts[1]=9999;
        
        // size ratio of the room segment relative to the cells between rooms
        double len = (_roomWidth/2 - _dc - _redz) / 4.0;
        // At the defaults, len = (3.75 - 2.1 - 0.92) / 4 = 0.1825. The divisor
        // _dr/(2*_cellsBetweenRooms) = 30/40 = 0.75 is the even cell size over the last block's
        // height _dr/2 = 15, giving dr10 = 0.2433. A zero cell count makes the divisor infinite
        // and dr10 zero.
        double dr10=len / (_dr/(2*_cellsBetweenRooms));
        double ratio = 1.5;
        
        int iseg=0;        

        int ii = jtjg.length;

        // cluster points along the last j-segment (between rooms)
        int j0 = jtjg[ii-2];
        // ii is 12, so j0 = jtjg[10] = 30 and j1 = jtjg[11] = 30 + _cellsBetweenRooms, which is 50
        // at the defaults. This is exactly the range of the last block's cells.
        int j1 = jtjg[ii-1];

        _bfcGuiController.redistributePointsAlongArcLength(
            iseg, position, j0, j1, N, 
            1.03, dr10, ratio, arc, opts);
        
    }
    
    
    /**
     * Parses and derives all data, then builds the geometry. It adds 7 line segments on each of y
     * = 0, y = _roomWidth/2 and the top edge, 11 on each side x = ±_dc/2, and arcs on the six
     * circles split at the breakpoint angles. It then creates a 7 by 11 block topology, places its
     * 8 by 12 control points and merges coincident points before mapping. Returns false, having
     * added nothing, when a field fails to parse.
     */
    public boolean doTopologyAndGeometry(){
        
        
        if ( ! getPreliminaryData() ) {
            _geometryDone =false;
            return false;
        }    
        
        _bfcGuiController.tightenBoundingBox();
        // m = 6 and n = 11. The horizontal loop covers the 7 gaps between the 8 _xm values and the
        // vertical loop the 11 gaps between the 12 _ym values.
        int m = _xm.length-2;
        int n = _ym.length-1;
        
        
        // This equals _ym[11], the top edge (_roomWidth + _dr)/2, which is 18.75 at the defaults.
        double midpoint = ( _roomWidth + _dr)/2.0;
        //  horizontal lines
        for (int i=1; i<m+2; i++) {
            // Bottom edge segments use the major x positions, where the circles about the origin
            // meet y = 0 at ±r.
            _bfcGuiController.addLine2D( 
                    _xm[i-1], 0, _xm[i], 0);
            
            
            // The top edge and the y = _roomWidth/2 line use row 10 x values, which
            // getTopologyCoordinates copies from row 9. Rows 10 and 11 share those x values and
            // the side values ±_dc/2, so row 10 serves the top edge as well.
            _bfcGuiController.addLine2D( 
                    cpx[i-1][10], midpoint, cpx[i][10], midpoint);
            
            _bfcGuiController.addLine2D( 
                    cpx[i-1][10], _roomWidth/2.0, cpx[i][10], _roomWidth/2.0);
        }
        
        // vertical lines
        for (int j=1; j<n+1; j++) {
            // Side edges are split at every _ym value, so each block row has its own segment on x
            // = -_dc/2 and x = _dc/2.
            _bfcGuiController.addLine2D(
                   -_dc/2.0, _ym[j-1],
                    -_dc/2.0, _ym[j] );
            _bfcGuiController.addLine2D(
                    _dc/2.0, _ym[j-1],
                    _dc/2.0, _ym[j] );
        }
               
        // inner arcs of the half container
        for (int i=1; i<4; i++) { 
            // hi gives 3 arcs on the innermost circle about the origin: 0-45, 45-135 and 135-180
            // degrees. Each arc is passed as a start angle and a sweep (end minus start), with the
            // remaining arguments constant.
            double start = hi[i-1];
            double end = hi[i];
            double delta = end - start;                        
            _bfcGuiController.addCircularArc2D(
                    0, 0, _rcontainer, 
                    start,
                    delta,
                    0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                    false, 0, 0, 0, 1, false);
        }
        
        // middle arcs of the half container
        for (int i=1; i<hm.length; i++) { 
            // Seven arcs on the middle circle about the origin. They are split at 45 and 135
            // degrees and where the circle meets the lines x = ±x1 and y = y1 through the inner
            // circle's 45 degree points.
            double start = hm[i-1];
            double end = hm[i];
            double delta = end - start;
            _bfcGuiController.addCircularArc2D(
                    0, 0, _rbuffer, 
                    start,
                    delta,
                    0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                    false, 0, 0, 0, 1, false);
        }
        
        //   outer arcs of the half container
        for (int i=1; i<ho.length; i++) { 
            // Eleven arcs on the outer circle about the origin. At the defaults the split angles
            // are 0, 16.5, 28.5, 45, 61.5, 73.5 and their mirrors about 90 degrees, up to 180.
            double start = ho[i-1];
            double end = ho[i];
            double delta = end - start;
            _bfcGuiController.addCircularArc2D(
                    0, 0, _redz, 
                    start,
                    delta,
                    0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                    false, 0, 0, 0, 1, false);
        }
        
        //   inner arcs of the full container
        for (int i=1; i<fi.length; i++) { 
            // Full circles are centered at (0, _dc) and start at -45 degrees. fi gives 4 quarter
            // arcs split at the diagonals.
            double start = fi[i-1];
            double end = fi[i];
            double delta = end - start;
            _bfcGuiController.addCircularArc2D(
                    0, _dc, _rcontainer, 
                    start,
                    delta,
                    0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                    false, 0, 0, 0, 1, false);
        }
        
        
        //   middle arcs of the full container
        for (int i=1; i<fm.length; i++) { 
            // Twelve arcs on the middle circle about (0, _dc). The println calls only log each
            // start angle to standard output.
            double start = fm[i-1];
            double end = fm[i];
            System.out.println("Full Middle :  Angle "+ i+ " = " + start);
            double delta = end - start;
            _bfcGuiController.addCircularArc2D(
                    0, _dc, _rbuffer, 
                    start,
                    delta,
                    0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                    false, 0, 0, 0, 1, false);
        }
        System.out.println();
        
        //   outer arcs of the full container
        for (int i=1; i<fo.length; i++) { 
            // Twenty arcs on the outer circle about (0, _dc), with the lower half mirroring the
            // upper half.
            double start = fo[i-1];
            double end = fo[i];
            System.out.println("Full Outer :  Angle "+ i+ " = " + start);
            double delta = end - start;
            _bfcGuiController.addCircularArc2D(
                    0, _dc, _redz, 
                    start,
                    delta,
                    0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                    false, 0, 0, 0, 1, false);
        }

        // 8 by 12 control points make 7 by 11 blocks, hence numi-1 and numj-1.
        int numi = m+2;
        int numj = n+1;
        _bfcGuiController.generateNewTopology(numi-1, numj-1);
        
        for (int j = 0; j < numj; j++) {
            for (int i = 0; i < numi; i++) {
                // Moves each control point of the new topology to its computed place, row by row;
                // the println only logs.
                _bfcGuiController.moveControlPoint(i,j, cpx[i][j],cpy[i][j]);
                System.out.println("Control Point ("+(i+1)+","+(j+1)+ ") : ("+cpx[i][j]+","+cpy[i][j]+")");
            }
            System.out.println("\n");
        }
        // Line ends come from cpx and _xm, while arc ends come from center, radius and angle, so
        // coinciding points may differ by rounding. They are merged within the tolerance 1e-6.
        // Then key and control points are merged, and only after that is the topology mapped onto
        // the geometry.
        double tol = 0.000001;
        _bfcGuiController.setRelativeTolerance( tol );
        
        _bfcGuiController.mergeKeyPointsWithTolerance( tol );
        _bfcGuiController.mergeALLKeyAndControlPoints();
        _bfcGuiController.mapTopologyToGeometry();
        
        return true;
        
    }
    
    /**
     * Parses the ten geometry fields in order and stops at the first failure. It shows a message,
     * focuses that field and returns false, and fields parsed before it keep their new values.
     * Only the number format is checked, not ranges. On success it derives the square side and
     * gap, then angles, major lines, control points, grid counts and block data, each after what
     * it reads.
     */
    public boolean getPreliminaryData() {        
        try {
            _dc = Double.parseDouble(jTextFieldDistanceBetweenCenters.getText().trim());
            System.out.println("Distance between centers = " + _dc);
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid distance between container centers");
            jTextFieldDistanceBetweenCenters.requestFocus();
            return false;
        }
        
        try {
            _nc = Integer.parseInt(jTextFieldNumberOfContainers.getText().trim());
            System.out.println("Number of centers = " + _nc);
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid number of containers");
            jTextFieldNumberOfContainers.requestFocus();
            return false;
        }
        
        try {
            _dr = Double.parseDouble(jTextFieldDistanceBetweenRooms.getText().trim());
            System.out.println("Distance between rooms = " + _dr);
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid distance between rooms");
            jTextFieldDistanceBetweenRooms.requestFocus();
            return false;
        }
        
        try {
            _roomWidth = Double.parseDouble(jTextFieldRoomWidth.getText().trim());
            System.out.println("Width of room = " + _roomWidth);
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid Width of the Room");
            jTextFieldRoomWidth.requestFocus();
            return false;
        }
        
        try {
            _redz = Double.parseDouble(jTextFieldBoreholeRadius.getText().trim());
            System.out.println("Radius of EDZ = " + _redz);
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid Borehole Radius");
            jTextFieldBoreholeRadius.requestFocus();
            return false;
        }
        
        try {
            _containerHeight = Double.parseDouble(jTextFieldContainerHeight.getText().trim());
            System.out.println("Height of container = " + _containerHeight);
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid Container Height");
            jTextFieldContainerHeight.requestFocus();
            return false;
        }
        
        try {
            _lowerBackfill = Double.parseDouble(jTextFieldLowerBackfill.getText().trim());
            System.out.println("Height of lower backfill = " + _lowerBackfill);
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid Lower Backfll Depth");
            jTextFieldLowerBackfill.requestFocus();
            return false;
        }
        
        try {
            _upperBackfill = Double.parseDouble(jTextFieldUpperBackfill.getText().trim());
            System.out.println("Height of upper backfill = " + _upperBackfill);
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid Upper Backfll Depth");
            jTextFieldUpperBackfill.requestFocus();
            return false;
        }
        
        try {
            _graniteAbove = Double.parseDouble(jTextFieldGraniteAbove.getText().trim());
            System.out.println("Height of Granite Above = " + _graniteAbove);
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid Granite Depth");
            jTextFieldGraniteAbove.requestFocus();
            return false;
        }
        
        try {
            _graniteBelow = Double.parseDouble(jTextFieldGraniteBelow.getText().trim());
            System.out.println("Height of Granite Below = " + _graniteBelow);
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid Granite Depth");
            jTextFieldGraniteBelow.requestFocus();
            return false;
        }
        
        // find side of the equivalent square
        // and gap between containers
        _aEDZ = Math.sqrt(Math.PI*_redz*_redz);
        // With _redz = 0.92 the side is 0.92 * sqrt(pi) = 1.6307, and the gap is 2.1 - 1.6307 =
        // 0.4693.
        _gap = _dc - _aEDZ;
        System.out.println("Side of equivalent square = " + _aEDZ);
        System.out.println("Gap between square containers = " + _gap);
        
        // compute topology coordinates
        cpx = new double[8][12];
        cpy = new double[8][12];
        
        // findArcAngles and getXYMajorPoints read only parsed values. getTopologyCoordinates reads
        // _xm, _ym and the newly allocated cpx and cpy, so it must come after them.
        findArcAngles();
        
        getXYMajorPoints();
        
        getTopologyCoordinates();
        
        // Grid counts are parsed after the geometry arrays are rebuilt. A bad count returns false
        // with new angles and control points stored, but with itig and the z data left from the
        // previous run.
        if (!( getGridData() )) {
            return false;
        }
        
        prepareTopologyData();
        return true;
    }
    
    /**
     * Parses the seven grid count fields in order, stopping at the first failure with a message
     * and focus on that field. Integer.parseInt rejects decimals, so 2.5 fails, while zero and
     * negative counts are accepted.
     */
    public boolean getGridData() {
        try {
            _cellsInsideContainer = Integer.parseInt(jTextFieldCellsInsideCylinder.getText().trim());
            // Both counts come from the one read-only field.
            _cellsBetweenContainer = _cellsInsideContainer;
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid number of Cells");
            jTextFieldCellsInsideCylinder.requestFocus();
            return false;
        }
        
        try {
            _cellsBetweenRooms= Integer.parseInt(jTextFieldCellsBetweenRooms.getText().trim());
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid number of Cells");
            jTextFieldCellsBetweenRooms.requestFocus();
            return false;
        }
        
        try {
            // With a single cell below or above, findGeomRatio uses a ratio of 1.
            _cellsBelowDisturbanceArea= Integer.parseInt(jTextFieldCellsBelowDisturbanceArea.getText().trim());
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid number of Cells");
            jTextFieldCellsBelowDisturbanceArea.requestFocus();
            return false;
        }
        
        try {
            _cellsAboveDisturbanceArea= Integer.parseInt(jTextFieldCellsAboveDisturbanceArea.getText().trim());
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid number of Cells");
            jTextFieldCellsAboveDisturbanceArea.requestFocus();
            return false;
        }
        
        try {
            _cellsInContainerDepth= Integer.parseInt(jTextFieldCellsInContainerDepth.getText().trim());
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid number of Cells");
            jTextFieldCellsInContainerDepth.requestFocus();
            return false;
        }
        
        try {
            _cellsInLowerBackfill= Integer.parseInt(jTextFieldCellsInLowerBackfill.getText().trim());
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid number of Cells");
            jTextFieldCellsInLowerBackfill.requestFocus();
            return false;
        }
        
        try {
            _cellsInUpperBackfill= Integer.parseInt(jTextFieldCellsInUpperBackfill.getText().trim());
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(this,
            "Enter valid number of Cells");
            jTextFieldCellsInUpperBackfill.requestFocus();
            return false;
        }
        return true;
    }
    
    /**
     * Fills the block and layer data that the grid and extrusion use. The i block sizes are fixed
     * at 2, 2, 2, 6, 2, 2, 2. The y block sizes are 3, 2, 2, 4, 2, 2, 6, 2, 2, 5, with the last y
     * block taken from _cellsBetweenRooms. The z planes and per-layer cell counts come from the
     * parsed depths and counts.
     */
    public void prepareTopologyData() {
        _zc = new double[6];
        itig = new int[8];
        jtjg = new int[12];
        ktkg = new int[5];
        _zcells = new int[5];
        _zgeomratio = new double[5];
        
        itig[0] = 0;
        itig[1] = itig[0] + 2;
        itig[2] = itig[1] + 2;
        itig[3] = itig[2] + 2;
        itig[4] = itig[3] + 6;
        itig[5] = itig[4] + 2;
        itig[6] = itig[5] + 2;
        itig[7] = itig[6] + 2;
        
        jtjg[0] = 0;
        jtjg[1] = jtjg[0] + 3;
        jtjg[2] = jtjg[1] + 2;
        jtjg[3] = jtjg[2] + 2;
        jtjg[4] = jtjg[3] + 4;
        jtjg[5] = jtjg[4] + 2;
        jtjg[6] = jtjg[5] + 2;
        jtjg[7] = jtjg[6] + 6;
        jtjg[8] = jtjg[7] + 2;
        jtjg[9] = jtjg[8] + 2;
        jtjg[10] = jtjg[9] + 5;
        jtjg[11] = jtjg[10] + _cellsBetweenRooms;  // between the rooms
        
        // Plane heights at the defaults are 0, 30, 35.2, 38.7, 39.2 and 69.2. From the bottom up,
        // the layers are granite below, container height, lower backfill, upper backfill and
        // granite above.
        _zc[0] = 0;
        _zmin = _zc[0];
        _zc[1] = _zc[0] + _graniteBelow;
        _zc[2] = _zc[1] + _containerHeight;
        _zc[3] = _zc[2] + _lowerBackfill;
        _zc[4] = _zc[3] + _upperBackfill;
        _zc[5] = _zc[4] + _graniteAbove;
        _startZ = 0.0;
        _endZ= _zc [5];
        _zmax = _zc[5];
        
        // Layer cells from the bottom up, indexed like the gaps of _zc and like _zgeomratio.
        _zcells[0] = _cellsBelowDisturbanceArea;
        _zcells[1] = _cellsInContainerDepth;
        _zcells[2] = _cellsInLowerBackfill;
        _zcells[3] = _cellsInUpperBackfill;
        _zcells[4] = _cellsAboveDisturbanceArea;
        _nx = itig.length-1;  
        _ny = jtjg.length-1;  
        _nz = 4;
        // One vertex more than the cells: 1 + 10 + 9 + 5 + 1 + 10 = 36 at the defaults.
        _kverts = 1;
        for (int m=0; m<5; m++) {
            _kverts += _zcells[m];
        }
        
        // Reads the counts and depths just parsed. Its two ratios go to the first and last layer
        // below.
        findGeomRatio();
        
        System.out.println("\n\nGeom Ratio Below = " + _grb);
        System.out.println("Geom Ratio Above = " + _gra + "\n\n");
        
        // The three middle layers are uniform. The top layer takes _gra, about 1.318 at the
        // defaults.
        _zgeomratio[0] = _grb;
        _zgeomratio[1] = 1.0;
        _zgeomratio[2] = 1.0;
        _zgeomratio[3] = 1.0;
        _zgeomratio[4] = _gra;
        
    }
    
    /** find geometry ratio for below and above granite
     *  given the number of cell and the depth of the region
     */
    public void findGeomRatio() {

        // first below Granite
        double dz = _containerHeight/_cellsInContainerDepth;        
        // Bottom layer: dz is the container layer cell size and dzu_b is twice the even granite
        // cell size, 5.2/9 = 0.578 and 2*30/10 = 6 at the defaults. The ratio r satisfies dzu_b *
        // r^(N-1) = dz, so r = (0.578/6)^(1/9) = 0.771, and the logged end cell size comes back to
        // 0.578.
        double dzu_b = 2*_graniteBelow/_cellsBelowDisturbanceArea;
        // With 1 cell below there is no step, so r is 1. A zero count in the container depth
        // makes dz infinite.
        double r = (_cellsBelowDisturbanceArea > 1) ? Math.exp( Math.log(dz/dzu_b)/(_cellsBelowDisturbanceArea-1)) : 1.0;
        _grb = r;
        System.out.println("dz = "+dz+", dzu_b "+dzu_b+": ratio = "+r);
        System.out.println("End Cell size = "+dzu_b*Math.pow(r,_cellsBelowDisturbanceArea-1)+ "\n\n");
        
        // then above Granite
        dz = _upperBackfill/_cellsInUpperBackfill;        
        // Top layer: the quotient is inverted, so here dz * r^(N-1) = dzu_b. The cell size grows
        // from the upper backfill size 0.5/1 = 0.5 up to 2*30/10 = 6 at the defaults. A zero upper
        // backfill count makes dz infinite.
        dzu_b = 2*_graniteAbove/_cellsAboveDisturbanceArea;
        r = (_cellsAboveDisturbanceArea > 1) ? Math.exp( Math.log(dzu_b/dz)/(_cellsAboveDisturbanceArea-1)) : 1.0;
        _gra = r;
        System.out.println("dz = "+dz+", dzu_a "+dzu_b+": ratio = "+r);
        System.out.println("End Cell size = "+dz*Math.pow(r,_cellsAboveDisturbanceArea-1)+ "\n\n");
        
    }
    
    
    /**
     * Resets only the grid count texts; nothing is parsed until the next rebuild.
     */
    public void restoreDefaultGridValues() {
        jTextFieldCellsInsideCylinder.setText("14");
        jTextFieldCellsBetweenRooms.setText("20");
        jTextFieldCellsBelowDisturbanceArea.setText("10");
        jTextFieldCellsAboveDisturbanceArea.setText("10");
        jTextFieldCellsInContainerDepth.setText("9");
        jTextFieldCellsInLowerBackfill.setText("5");
        jTextFieldCellsInUpperBackfill.setText("1");
    }
    
    /**
     * Always reports true; no region count is checked.
     */
    public boolean getNumberOfRegions() {
        return true;
    }

    
    /**
     * Defines named regions. It makes five boxes for the granite and backfill layers, and
     * cylinders of the three radii around both centers over the container height. It then builds
     * rings, unions and differences from them with locate commands. deleteALLGrid2DRegions runs
     * before any region is made, and each DIFF or UNION names only IDs issued earlier in this
     * method.
     */
    @Override
    public void createRegion() {
        
        // First let's draw rectangle around the whole 3D domain
        _xmin = -_dc/2.0;
        _xmax = _dc/2.0;
        _ymin = 0.0;
        _ymax = (_roomWidth+ _dr)/2.0;
        _zmin = 0.0;
        _zmax = _graniteBelow+_graniteAbove+_containerHeight+_lowerBackfill+_upperBackfill;
        
         _bfcGuiController.deleteALLGrid2DRegions();
         int nord = 0;
         // Bottom granite box over the whole x and y extent, z 0 to 30 at the defaults.
         _bfcGuiController.makeLocateCOORRegionWithXYZ(_xmin, _xmax,
         _ymin, _ymax,
         _zmin, _graniteBelow, "Granite_Below_Floor");
         
         // Top granite box, z from _zmax - _graniteAbove = 39.2 up to 69.2.
         _bfcGuiController.makeLocateCOORRegionWithXYZ(_xmin, _xmax,
         _ymin, _ymax,
         _zmax-_graniteAbove, _zmax, "Granite_Above_Floor");
        
        
        double zmin, zmax;
        double xmin, xmax;
        double ymin, ymax;
        
        // backfill
        xmin=_xmin;
        xmax=_xmax;
        ymin=_ymin;
        // _ymax - _dr/2 equals _roomWidth/2, which is 3.75, so the backfill boxes end at the room
        // line.
        ymax=_ymax-_dr/2;
        zmin=_graniteBelow + _containerHeight;
        zmax=zmin + _lowerBackfill;
        
         // Lower backfill sits on top of the container height: z 35.2 to 38.7 at the defaults.
         _bfcGuiController.makeLocateCOORRegionWithXYZ(_xmin, _xmax,
         _ymin, ymax,
         zmin, zmax, "Lower_Backfill");
         
         zmin=zmax;
         zmax=zmin + _upperBackfill;
         // Upper backfill continues from the lower one's top: z 38.7 to 39.2.
         _bfcGuiController.makeLocateCOORRegionWithXYZ(_xmin, _xmax,
         _ymin, ymax,
         zmin, 
         zmax, 
         "Upper_Backfill");
        
         // Granite between rooms
         xmin=_xmin;
         xmax=_xmax;
         ymin=ymax;
         ymax=_ymax;
         zmin=_graniteBelow;
         zmax=zmin
         + _containerHeight
         + _lowerBackfill
         + _upperBackfill;
         
         // Granite between the room line and the top edge, y 3.75 to 18.75. It spans from the top
         // of the bottom granite to the bottom of the top granite, z 30 to 39.2.
         _bfcGuiController.makeLocateCOORRegionWithXYZ(_xmin, _xmax,
         ymin, ymax,
         zmin, zmax,
         "Granite_between_rooms");
                  
         String ss="";        
         String s;
         double xc=0,yc=0,zc=0;
         xc=0;
         yc=0;
         // Cylinders are centered at mid container height, 30 + 2.6 = 32.6, with half length h =
         // 2.6, so they span the container layer from z 30 to 35.2.
         zc=_graniteBelow+_containerHeight/2;
         double r1=_rcontainer;
         double r2=_rbuffer;
         double  h=_containerHeight/2.0;
         // center( x , y , z ) and normals (0.0, 0.0, 1.0) and half length = h
         ss = " center( "+xc+" , "+yc+" , "+zc+" ) ";
         // The command text is built by string concatenation, so the numbers appear as
         // Double.toString writes them, such as 0.37 or 32.6.
         s = "LOCAte ID=HALF_CONTAINER CYLI dia="+r1+ss+" and normals "+
             "(0.0, 0.0, 1.0) and half length = "+h+"";
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         s = "LOCAte ID=HALF_IO CYLI dia="+r2+ss+" and normals "+
             "(0.0, 0.0, 1.0) and half length = "+h+"";
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         s = "LOCAte ID=HALF_OUT CYLI dia="+_redz+ss+" and normals "+
             "(0.0, 0.0, 1.0) and half length = "+h+"";
         _bfcGuiController.add3DLocateCommandFromString(s);         
         
         r1=_rcontainer;
         // The second set has the same radii and height but is centered at y = _dc.
         yc=_dc;
         ss = " center( "+xc+" , "+yc+" , "+zc+" ) ";
         s = "LOCAte ID=FULL_CONTAINER CYLI dia="+r1+ss+" and normals "+
             "(0.0, 0.0, 1.0) and half length = "+h+"";
         _bfcGuiController.add3DLocateCommandFromString(s);     
         
         s = "LOCAte ID=FULL_IO CYLI dia="+r2+ss+" and normals "+
             "(0.0, 0.0, 1.0) and half length = "+h+"";
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         s = "LOCAte ID=FULL_OUT CYLI dia="+_redz+ss+" and normals "+
             "(0.0, 0.0, 1.0) and half length = "+h+"";
         _bfcGuiController.add3DLocateCommandFromString(s);

         // isolate buffer
         s = "LOCATE DIFF ID=HALF_IO and ID=HALF_CONTAINER as ID=HALF_BUFFER";
         // Rings: each DIFF subtracts the next smaller cylinder. This gives the layer between
         // _rcontainer and _rbuffer and the layer between _rbuffer and _redz, for the half set and
         // then for the full set.
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         s = "LOCATE DIFF ID=HALF_OUT and ID=HALF_IO as ID=HALF_EDZ";
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         s = "LOCATE DIFF ID=FULL_IO and ID=FULL_CONTAINER as ID=FULL_BUFFER";
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         s = "LOCATE DIFF ID=FULL_OUT and ID=FULL_IO as ID=FULL_EDZ";
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         // The matching rings of both sets are joined into one ID each, and the two outer
         // cylinders into TOTAL_CYLINDERS.
         s = "LOCATE UNIOn of ID=FULL_BUFFER and ID=HALF_BUFFER as "+
             "ID=BUFFER_TOTAL";
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         s = "LOCATE UNIOn of ID=FULL_EDZ and ID=HALF_EDZ as "+
             "ID=EDZ_TOTAL";
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         s = "LOCATE UNIOn of ID=HALF_OUT and ID=FULL_OUT as "+
             "ID=TOTAL_CYLINDERS";
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         xmin = 0.0;
         xmax = _xmax;
         ymin = 0;
         ymax=_roomWidth/2;
         zmin = _graniteBelow;
         zmax=zmin+_containerHeight;
         
         // The room box covers x from 0 to _dc/2, y from 0 to _roomWidth/2 and the container
         // layer. Removing TOTAL_CYLINDERS from it gives ROOM.
         _bfcGuiController.makeLocateCOORRegionWithXYZ(xmin, xmax, ymin, ymax, zmin, zmax, "TOTAL_ROOM");
         
         s = "LOCATE DIFF ID=TOTAL_ROOM and ID=TOTAL_CYLINDERS as "+
             "ID=ROOM";
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         // The granite ID grows in three unions: the bottom and top boxes, then the box between
         // rooms, then ROOM.
         s = "LOCATE UNIOn ID=Granite_Below_Floor and ID=Granite_Above_Floor "+
             "as ID=GRANITE_1";
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         s = "LOCATE UNIOn ID=GRANITE_1 and ID=Granite_between_rooms "+
             "as ID=GRANITE_2";
         _bfcGuiController.add3DLocateCommandFromString(s);
         
         s = "LOCATE UNIOn ID=GRANITE_2 and ID=ROOM "+
             "as ID=GRANITE_TOTAL";
         _bfcGuiController.add3DLocateCommandFromString(s);         
         // Called last, once every region command has been added.
         _bfcGuiController.uncolourAllGrid2D();   
    }

    
    // *************************************************************
    // ** routine to compute locations of control points from which
    // ** all key points are computed
    // *************************************************************
     public void getTopologyCoordinates() {
            // Computes all 96 control points. Row 0 lies on y = 0 at the major x positions, rows
            // 10 and 11 on the room line and top edge, and columns 0 and 7 on the side edges. Rows
            // 1 to 3 of columns 1 to 6 lie on circles about the origin, and rows 4 to 9 on circles
            // about (0, _dc). Each sits at a breakpoint angle from the same formulas as
            // findArcAngles. Columns i and 7-i mirror each other about x = 0.
            double r1 =_rcontainer;
            double r2 =_rbuffer;
            double r3 = _redz;  
            
            double a1=0;
            double a2=45.0;
            // x1, y1 and x2, y2 are the 45 degree points of the two inner circles: 0.2616 and
            // 0.4384 at the defaults.
            double x1=r1*Math.cos(Math.PI/4);
            double x2=r2*Math.cos(Math.PI/4);
            double y1=r1*Math.sin(Math.PI/4);
            double y2=r2*Math.sin(Math.PI/4);
            
            // in circle from container to buffer
            double cb1 = Math.toDegrees(
                    Math.atan2( Math.sqrt(r2*r2-x1*x1), x1));
            
            // Each "1" angle is where a circle meets the vertical line x = x1 or x2, and each "2"
            // angle is where it meets y = y1 or y2. Each pair sums to 90 degrees. At the defaults:
            // cb1 65.05, cb2 24.95, ce1 73.48, ce2 16.52, ceb1 61.54, ceb2 28.46.
            double cb2 = Math.toDegrees(
                    Math.atan2( y1, Math.sqrt(r2*r2-y1*y1)));
            
            // in circle container to EDZ
            double ce1 = Math.toDegrees(
                    Math.atan2( Math.sqrt(r3*r3-x1*x1), x1));
            
            double ce2 = Math.toDegrees(
                    Math.atan2( y1, Math.sqrt(r3*r3-y1*y1)));
            
            // in circle buffer to EDZ
            double ceb1 = Math.toDegrees(
                    Math.atan2( Math.sqrt(r3*r3-x2*x2), x2));
            
            double ceb2 = Math.toDegrees(
                    Math.atan2( y2, Math.sqrt(r3*r3-y2*y2)));            
            
            // Rows 0, 10 and 11 of every column start at the major x positions. For columns 1 to
            // 6, the x values of rows 10 and 11 are overwritten at the end.
            int iend=cpx.length;
            for (int i=0; i<iend; i++) {
                cpx[i][0] = _xm[i];
                cpy[i][0] = 0.0;
                
                cpx[i][10] = _xm[i];
                cpy[i][10] = _roomWidth/2;
                
                cpx[i][11] = _xm[i];
                cpy[i][11] = (_roomWidth+_dr)/2;
            }
            
            // Columns 0 and 7 take the side edges for rows 1 to 10. Their rows 0 and 11 already
            // hold ±_dc/2 from the loop above.
            int j1=_ym.length;  // should be 12
            for (int j=1; j<j1-1; j++ ) {
                cpx[0][j] = -_dc/2.0;
                cpy[0][j] = _ym[j];
                cpx[7][j] = _dc/2.0;
                cpy[7][j] = _ym[j];
            }

            //******************************************************
            //***   control point columns 1 and 6
            //******************************************************
            a1=0;
            // Columns 1 and 6 lie on the outer radius r3. Row 1 meets y = y1 at 180 - ce2 and at
            // ce2, which is (±0.882, 0.2616) at the defaults.
            a2=180-ce2;
            cpx[1][1] = r3*Math.cos(Math.toRadians(a2));
            cpy[1][1] = r3*Math.sin(Math.toRadians(a2));
            a2 = ce2;
            cpx[6][1] = r3*Math.cos(Math.toRadians(a2));
            cpy[6][1] = r3*Math.sin(Math.toRadians(a2));
            
            a2=180-ceb2;
            cpx[1][2] = r3*Math.cos(Math.toRadians(a2));
            cpy[1][2] = r3*Math.sin(Math.toRadians(a2));
            a2 = ceb2;
            cpx[6][2] = r3*Math.cos(Math.toRadians(a2));
            cpy[6][2] = r3*Math.sin(Math.toRadians(a2));
            
            a2=135;
            cpx[1][3] = r3*Math.cos(Math.toRadians(a2));
            cpy[1][3] = r3*Math.sin(Math.toRadians(a2));
            a2 = 45;
            cpx[6][3] = r3*Math.cos(Math.toRadians(a2));
            cpy[6][3] = r3*Math.sin(Math.toRadians(a2));
            
            a2=225;
            cpx[1][4] = r3*Math.cos(Math.toRadians(a2));
            // From row 4 the points sit on circles about (0, _dc), hence the added _dc. Rows 4 to
            // 6 use angles below that center (180 + a and -a), mirroring rows 3 to 1 downward.
            // Rows 7 to 9 repeat the angles of rows 1 to 3.
            cpy[1][4] = _dc+r3*Math.sin(Math.toRadians(a2));
            a2 = 315;
            cpx[6][4] = r3*Math.cos(Math.toRadians(a2));
            cpy[6][4] = _dc+r3*Math.sin(Math.toRadians(a2));
            
            a2=180+ceb2;
            cpx[1][5] = r3*Math.cos(Math.toRadians(a2));
            cpy[1][5] = _dc+r3*Math.sin(Math.toRadians(a2));
            a2 = -ceb2;
            cpx[6][5] = r3*Math.cos(Math.toRadians(a2));
            cpy[6][5] = _dc+r3*Math.sin(Math.toRadians(a2));
            
            a2=180+ce2;
            cpx[1][6] = r3*Math.cos(Math.toRadians(a2));
            cpy[1][6] = _dc+r3*Math.sin(Math.toRadians(a2));
            a2 = -ce2;
            cpx[6][6] = r3*Math.cos(Math.toRadians(a2));
            cpy[6][6] = _dc+r3*Math.sin(Math.toRadians(a2));
            
            a2=180-ce2;
            cpx[1][7] = r3*Math.cos(Math.toRadians(a2));
            cpy[1][7] = _dc+r3*Math.sin(Math.toRadians(a2));
            a2 = ce2;
            cpx[6][7] = r3*Math.cos(Math.toRadians(a2));
            cpy[6][7] = _dc+r3*Math.sin(Math.toRadians(a2));
            
            a2=180-ceb2;
            cpx[1][8] = r3*Math.cos(Math.toRadians(a2));
            cpy[1][8] = _dc+r3*Math.sin(Math.toRadians(a2));
            a2 = ceb2;
            cpx[6][8] = r3*Math.cos(Math.toRadians(a2));
            cpy[6][8] = _dc+r3*Math.sin(Math.toRadians(a2));
            
            a2=135;
            cpx[1][9] = r3*Math.cos(Math.toRadians(a2));
            cpy[1][9] = _dc+r3*Math.sin(Math.toRadians(a2));
            a2 = 45;
            cpx[6][9] = r3*Math.cos(Math.toRadians(a2));
            cpy[6][9] = _dc+r3*Math.sin(Math.toRadians(a2));
            
            //******************************************************
            //***   control point columns 2 and 5
            //******************************************************
            a1=0;
            // Columns 2 and 5: rows 1, 2 and 5 to 8 lie on the buffer radius r2. Rows 3, 4 and 9
            // lie on r3 at ceb1, where r3 meets x = ±x2.
            a2=180-cb2;
            cpx[2][1] = r2*Math.cos(Math.toRadians(a2));
            cpy[2][1] = r2*Math.sin(Math.toRadians(a2));
            a2 = cb2;
            cpx[5][1] = r2*Math.cos(Math.toRadians(a2));
            cpy[5][1] = r2*Math.sin(Math.toRadians(a2));
            
            a2=135;
            cpx[2][2] = r2*Math.cos(Math.toRadians(a2));
            cpy[2][2] = r2*Math.sin(Math.toRadians(a2));
            a2 = 45;
            cpx[5][2] = r2*Math.cos(Math.toRadians(a2));
            cpy[5][2] = r2*Math.sin(Math.toRadians(a2));
            
            a2=180-ceb1;
            cpx[2][3] = r3*Math.cos(Math.toRadians(a2));
            cpy[2][3] = r3*Math.sin(Math.toRadians(a2));
            a2 = ceb1;
            cpx[5][3] = r3*Math.cos(Math.toRadians(a2));
            cpy[5][3] = r3*Math.sin(Math.toRadians(a2));
            
            a2=180+ceb1;
            cpx[2][4] = r3*Math.cos(Math.toRadians(a2));
            cpy[2][4] = _dc+r3*Math.sin(Math.toRadians(a2));
            a2 = -ceb1;
            cpx[5][4] = r3*Math.cos(Math.toRadians(a2));
            cpy[5][4] = _dc+r3*Math.sin(Math.toRadians(a2));
            
            a2=225;
            cpx[2][5] = r2*Math.cos(Math.toRadians(a2));
            cpy[2][5] = _dc+r2*Math.sin(Math.toRadians(a2));
            a2 = -45;
            cpx[5][5] = r2*Math.cos(Math.toRadians(a2));
            cpy[5][5] = _dc+r2*Math.sin(Math.toRadians(a2));
            
            a2=180+cb2;
            cpx[2][6] = r2*Math.cos(Math.toRadians(a2));
            cpy[2][6] =  _dc+r2*Math.sin(Math.toRadians(a2));
            a2 = -cb2;
            cpx[5][6] = r2*Math.cos(Math.toRadians(a2));
            cpy[5][6] = _dc+r2*Math.sin(Math.toRadians(a2));
            
            a2=180-cb2;
            cpx[2][7] = r2*Math.cos(Math.toRadians(a2));
            cpy[2][7] = _dc+r2*Math.sin(Math.toRadians(a2));
            a2 = cb2;
            cpx[5][7] = r2*Math.cos(Math.toRadians(a2));
            cpy[5][7] = _dc+r2*Math.sin(Math.toRadians(a2));
            
            a2=135;
            cpx[2][8] = r2*Math.cos(Math.toRadians(a2));
            cpy[2][8] = _dc+r2*Math.sin(Math.toRadians(a2));
            a2 = 45;
            cpx[5][8] = r2*Math.cos(Math.toRadians(a2));
            cpy[5][8] = _dc+r2*Math.sin(Math.toRadians(a2));
            
            a2=180-ceb1;
            cpx[2][9] = r3*Math.cos(Math.toRadians(a2));
            cpy[2][9] = _dc+r3*Math.sin(Math.toRadians(a2));
            a2 = ceb1;
            cpx[5][9] = r3*Math.cos(Math.toRadians(a2));
            cpy[5][9] = _dc+r3*Math.sin(Math.toRadians(a2));
            
            //******************************************************
            //***   control point columns 3 and 4
            //******************************************************
            a2=135;
            // Columns 3 and 4 hold r1 at rows 1, 6 and 7, r2 at rows 2, 5 and 8, and r3 at rows 3,
            // 4 and 9. Every one of these angles gives x = ±x1, so rows 1 to 9 form the vertical
            // line x = ±x1.
            cpx[3][1] = r1*Math.cos(Math.toRadians(a2));
            cpy[3][1] = r1*Math.sin(Math.toRadians(a2));
            a2 = 45;
            cpx[4][1] = r1*Math.cos(Math.toRadians(a2));
            cpy[4][1] = r1*Math.sin(Math.toRadians(a2));
            
            a2=180-cb1;
            cpx[3][2] = r2*Math.cos(Math.toRadians(a2));
            cpy[3][2] = r2*Math.sin(Math.toRadians(a2));
            a2 = cb1;
            cpx[4][2] = r2*Math.cos(Math.toRadians(a2));
            cpy[4][2] = r2*Math.sin(Math.toRadians(a2));
            
            a2=180-ce1;
            cpx[3][3] = r3*Math.cos(Math.toRadians(a2));
            cpy[3][3] = r3*Math.sin(Math.toRadians(a2));
            a2 = ce1;
            cpx[4][3] = r3*Math.cos(Math.toRadians(a2));
            cpy[4][3] = r3*Math.sin(Math.toRadians(a2));
            
            a2=180+ce1;
            cpx[3][4] = r3*Math.cos(Math.toRadians(a2));
            cpy[3][4] = _dc+r3*Math.sin(Math.toRadians(a2));
            a2 = -ce1;
            cpx[4][4] = r3*Math.cos(Math.toRadians(a2));
            cpy[4][4] = _dc+r3*Math.sin(Math.toRadians(a2));
            
            a2=180+cb1;
            cpx[3][5] = r2*Math.cos(Math.toRadians(a2));
            cpy[3][5] = _dc+r2*Math.sin(Math.toRadians(a2));
            a2 = -cb1;
            cpx[4][5] = r2*Math.cos(Math.toRadians(a2));
            cpy[4][5] = _dc+r2*Math.sin(Math.toRadians(a2));
            
            a2=225;
            cpx[3][6] = r1*Math.cos(Math.toRadians(a2));
            cpy[3][6] = _dc+r1*Math.sin(Math.toRadians(a2));
            a2 = -45;
            cpx[4][6] = r1*Math.cos(Math.toRadians(a2));
            cpy[4][6] =  _dc+r1*Math.sin(Math.toRadians(a2));
            
            a2=135;
            cpx[3][7] = r1*Math.cos(Math.toRadians(a2));
            cpy[3][7] = _dc+r1*Math.sin(Math.toRadians(a2));
            a2 = 45;
            cpx[4][7] = r1*Math.cos(Math.toRadians(a2));
            cpy[4][7] = _dc+r1*Math.sin(Math.toRadians(a2));
            
            a2=180-cb1;
            cpx[3][8] = r2*Math.cos(Math.toRadians(a2));
            cpy[3][8] = _dc+r2*Math.sin(Math.toRadians(a2));
            a2 = cb1;
            cpx[4][8] = r2*Math.cos(Math.toRadians(a2));
            cpy[4][8] = _dc+r2*Math.sin(Math.toRadians(a2));
            
            a2=180-ce1;
            cpx[3][9] = r3*Math.cos(Math.toRadians(a2));
            cpy[3][9] = _dc+r3*Math.sin(Math.toRadians(a2));
            a2 = ce1;
            cpx[4][9] = r3*Math.cos(Math.toRadians(a2));
            cpy[4][9] = _dc+r3*Math.sin(Math.toRadians(a2));
            
            // Rows 10 and 11 of columns 1 to 6 take the x of row 9. At the defaults these are
            // ±0.6505, ±0.4384 and ±0.2616, unlike the ±0.92, ±0.62 and ±0.37 of row 0.
            for (int i=1; i<iend-1; i++ ) {
            //  for column line 11
                cpx[i][10] = cpx[i][9];


            // for column line 12
                cpx[i][11] = cpx[i][9];
            }
        
    }
          
    /** find arc angles in degrees for the half and full circles
     */
     public void findArcAngles() {
            // Fills the six breakpoint arrays from the radii, using the same angle formulas as
            // getTopologyCoordinates. Half-circle arrays are symmetric about 90 degrees.
            // Full-circle arrays are symmetric about 90 and 270 degrees. With the default radii
            // each array increases.
            double r1 =_rcontainer;
            double r2 =_rbuffer;
            double r3 = _redz;  
            
            double a1=0;
            double a2=45.0;
            double x1=r1*Math.cos(Math.PI/4);
            double x2=r2*Math.cos(Math.PI/4);
            double y1=r1*Math.sin(Math.PI/4);
            double y2=r2*Math.sin(Math.PI/4);
            
            // in circle from container to buffer
            double cb1 = Math.toDegrees(
                    Math.atan2( Math.sqrt(r2*r2-x1*x1), x1));
            
            double cb2 = Math.toDegrees(
                    Math.atan2( y1, Math.sqrt(r2*r2-y1*y1)));
            
            // in circle container to EDZ
            double ce1 = Math.toDegrees(
                    Math.atan2( Math.sqrt(r3*r3-x1*x1), x1));
            
            double ce2 = Math.toDegrees(
                    Math.atan2( y1, Math.sqrt(r3*r3-y1*y1)));
            
            // in circle buffer to EDZ
            double ceb1 = Math.toDegrees(
                    Math.atan2( Math.sqrt(r3*r3-x2*x2), x2));
            
            double ceb2 = Math.toDegrees(
                    Math.atan2( y2, Math.sqrt(r3*r3-y2*y2)));
            
            
            // The array sizes fix the arc counts: 3, 7 and 11 arcs on the half circles and 4, 12
            // and 20 on the full ones.
            hi = new double[4];
            hm = new double[8];
            ho = new double[12];
            
            fi = new double[5];
            fm = new double[13];
            fo = new double[21];
            
            hi[0] = a1;
            hi[1] = a2;
            hi[2] = 180-a2;
            hi[3] = 180-a1;
            
            // Middle half circle at the defaults: 0, 24.95, 45, 65.05, 114.95, 135, 155.05, 180.
            hm[0] = a1;
            hm[1] = cb2;
            hm[2] = a2;
            hm[3] = cb1;
            hm[4] = 180-cb1;
            hm[5] = 180-a2;
            hm[6] = 180-cb2;
            hm[7] = 180-a1;
            
            ho[0] = a1;
            ho[1] = ce2;
            ho[2] = ceb2;
            ho[3] = a2;
            ho[4] = ceb1;
            ho[5] = ce1;
            ho[6] = 180-ce1;
            ho[7] = 180-ceb1;
            ho[8] = 180-a2;
            ho[9] = 180-ceb2;
            ho[10] = 180-ce2;
            ho[11] = 180-a1;
            
            // full circles, from -45 to 315 degrees
            fi[0] = -a2;
            // The full inner circle is split only at the four diagonals. Starting at -45 keeps the
            // angles increasing across the 0 degree direction.
            fi[1] = a2;
            fi[2] = 180-a2;
            fi[3] = 180+a2;
            fi[4] = 360-a2;
            
            // The middle full circle adds breakpoints the half circle lacks below its diameter
            // (-cb2, 180 + cb2). It also mirrors the upper ones into the lower half (180 + cb1,
            // 360 - cb1).
            fm[0] = -a2;
            fm[1] = -cb2;
            fm[2] = cb2;
            fm[3] = a2;
            fm[4] = cb1;
            fm[5] = 180-cb1;
            fm[6] = 180-a2;
            fm[7] = 180-cb2;
            fm[8] = 180+cb2;
            fm[9] = 180+a2;
            fm[10] = 180+cb1;
            fm[11] = 360-cb1;
            fm[12] = 360-a2;
            
            // At the defaults fo runs -45, -28.5, -16.5, 16.5, 28.5, 45, 61.5, 73.5, 106.5, 118.5,
            // 135, 151.5, 163.5, 196.5, 208.5, 225, 241.5, 253.5, 286.5, 298.5, 315.
            fo[0] = -a2;
            fo[1] = -ceb2;
            fo[2] = -ce2;
            fo[3] = ce2;
            fo[4] = ceb2;
            fo[5] = a2;
            
            fo[6] = ceb1;
            fo[7] = ce1;
            fo[8] = 180-ce1;
            fo[9] = 180-ceb1;
            fo[10] = 180-a2;
            fo[11] = 180-ceb2;
            fo[12] = 180-ce2;
            fo[13] = 180+ce2;
            fo[14] = 180+ceb2;
            fo[15] = 180+a2;
            
            fo[16] = 180+ceb1;
            fo[17] = 180+ce1;
            fo[18] = 360-ce1;
            fo[19] = 360-ceb1;
            fo[20] = 360-a2;
        
    }
    
   
    /** initialize vectors 
     */
    public void initVectors() {
        // Calls destroy on each vector before giving the field a new empty vector.
        _x.destroy();
        _y.destroy();
        _xElements.destroy();
        _xGeomRatio.destroy();
        _yElements.destroy();
        _yGeomRatio.destroy();
        _x = new doubleVector();
        _y = new doubleVector();
        _xElements = new intVector();
        _xGeomRatio = new doubleVector();
        _yElements = new intVector();
        _yGeomRatio = new doubleVector();
        
    }

  /** x and y locations of the major grid lines */
  public void getXYMajorPoints() {
      // Sets the major line positions from the radii and the parsed _dc, _roomWidth and _dr.
      double r1 =_rcontainer;
      double r2 =_rbuffer;
      double r3 = _redz;  
      
      _xm = new double[8];
      _ym = new double[12];
      
      
      // The side edges and the points where each circle about the origin meets y = 0: -1.05,
      // -0.92, -0.62, -0.37 and their mirrors at the defaults. They stay in increasing order while
      // _redz < _dc/2.
      _xm[0] = -_dc / 2;
      _xm[1] = -r3;
      _xm[2] = -r2;
      _xm[3] = -r1;
      _xm[4] = r1;
      _xm[5] = r2;
      _xm[6] = r3;
      _xm[7] = _dc / 2;
      
      // The 45 degree heights of the three circles about the origin, then the same offsets below
      // and above _dc, then the room line and the top edge. At the defaults: 0, 0.2616, 0.4384,
      // 0.6505, 1.4495, 1.6616, 1.8384, 2.3616, 2.5384, 2.7505, 3.75, 18.75.
      _ym[0] = 0;
      _ym[1] = r1 * Math.sin(Math.PI / 4);
      _ym[2] = r2 * Math.sin(Math.PI / 4);
      _ym[3] = r3 * Math.sin(Math.PI / 4);
      _ym[4] = _dc - r3*Math.sin(Math.PI/4);
      _ym[5] = _dc - r2*Math.sin(Math.PI/4);
      _ym[6] = _dc - r1*Math.sin(Math.PI/4);
      _ym[7] = _dc + r1*Math.sin(Math.PI/4);
      _ym[8] = _dc + r2*Math.sin(Math.PI/4);
      _ym[9] = _dc + r3*Math.sin(Math.PI/4);
      // _ym[10] has to exceed _dc + _redz*sin(45) for the rows to stay in order: 3.75 against 2.75
      // at the defaults.
      _ym[10] = _roomWidth/2;
      _ym[11] = (_roomWidth+_dr)/2;
      
  }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton3DOptions;
    private javax.swing.JButton jButtonBack;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonRedoGrid;
    private javax.swing.JButton jButtonRedoGrid1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JPanel jPanel1BackFinish;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelCrossSectionGeometryData;
    private javax.swing.JPanel jPanelCrossSectionGridData;
    private javax.swing.JPanel jPanelDepthGeometryData;
    private javax.swing.JPanel jPanelDepthGridData;
    private javax.swing.JPanel jPanelGridData;
    private javax.swing.JPanel jPanelGridGenerator;
    private javax.swing.JPanel jPanelMeshStatistics;
    private javax.swing.JPanel jPanelRegenerateGrid;
    private javax.swing.JPanel jPanelRestoreGrid;
    private javax.swing.JPanel jPanelTitle;
    private javax.swing.JTextField jTextFieldBoreholeRadius;
    private javax.swing.JTextField jTextFieldCellsAboveDisturbanceArea;
    private javax.swing.JTextField jTextFieldCellsBelowDisturbanceArea;
    private javax.swing.JTextField jTextFieldCellsBetweenRooms;
    private javax.swing.JTextField jTextFieldCellsInContainerDepth;
    private javax.swing.JTextField jTextFieldCellsInLowerBackfill;
    private javax.swing.JTextField jTextFieldCellsInUpperBackfill;
    private javax.swing.JTextField jTextFieldCellsInsideCylinder;
    private javax.swing.JTextField jTextFieldContainerHeight;
    private javax.swing.JTextField jTextFieldCurrentNumberOfElements;
    private javax.swing.JTextField jTextFieldDistanceBetweenCenters;
    private javax.swing.JTextField jTextFieldDistanceBetweenRooms;
    private javax.swing.JTextField jTextFieldGraniteAbove;
    private javax.swing.JTextField jTextFieldGraniteBelow;
    private javax.swing.JTextField jTextFieldLowerBackfill;
    private javax.swing.JTextField jTextFieldMaxAspectRatio;
    private javax.swing.JTextField jTextFieldNumberOfContainers;
    private javax.swing.JTextField jTextFieldRoomWidth;
    private javax.swing.JTextField jTextFieldUpperBackfill;
    // End of variables declaration//GEN-END:variables
    
    
}
