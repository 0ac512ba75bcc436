/*
 * Builds a structured, orthogonal grid for a rectangular domain that holds two rectangular arrays
 * of square deposition holes, each with a square overpack at its centre, from values typed into a
 * Swing form. A Refresh runs doGeometry: getPreliminaryData parses and checks the form and sets a
 * coarse 2x2 topology, doTopologyAndGeometry builds that topology in the controller, and doGrid
 * grids it. createBarcGrid then swaps in the full line data from prepareTopologyData1, writes it
 * to the project's _tmp.grd file, loads and extrudes it, and calls createRegion. The methods share
 * their arrays through fields, so this call order matters.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Panel for generating an orthogonal BARC grid with deposition holes and overpacks.
 */
public final class BarcOrthogonalGridPanel extends javax.swing.JPanel implements StructuredPanelController {

    /**
     * Owner handed to SweepDialog by the 3D options button; only the two-argument constructor sets
     * it, so it is null after the one-argument constructor.
     */
    Dialog _parent;
    // discrete x and y values.
    doubleVector _x;
    /**
     * _x and _y are refilled by prepareTopologyData1 with one coordinate per vertex line (529 each
     * with the defaults), then paired point by point when writeActualGridDataToTempFile writes the
     * grid file.
     */
    doubleVector _y;
    doubleVector _z;
    /**
     * Per-segment growth ratios read by doClustering; segment m is stretched only when its ratio
     * differs from 1.0. initVectors discards and recreates these vectors.
     */
    doubleVector _xGeomRatio;
    doubleVector _yGeomRatio;
    intVector _xElements;
    intVector _yElements;

    private int _ic;
    private int _jc;
    private int itig[];
    /**
     * Same cumulative layout as itig but along J over the _yc coordinates; the last entry is the
     * total J cell count (also 528 with the defaults).
     */
    private int jtjg[];
    private int ktkg[];
    private int kps = 0;
    private int _npoints = 3;
    
    private double _startX;
    private double _startY;
    private double _endX;
    private double _endY;    
    /**
     * Segment counts walked by doClustering; itig and jtjg must hold at least _xRows+1 and
     * _yRows+1 entries, and the ratio vectors _xRows and _yRows entries.
     */
    private int _xRows;
    private int _yRows;
    
    /**
     * Key point ids of the coarse corners, indexed [i][j] like _xc and _yc; doTopologyAndGeometry
     * fills it and then joins neighbouring ids with lines.
     */
    int[][] _kp;

    private BfcGuiController _bfcGuiController;
    private String _fileName = "";
    private boolean _fileRead = false;
    /**
     * Extremes of the _x and _y values, written only by findBoundingBox.
     */
    private double _minx;
    private double _miny;
    private double _maxx;
    private double _maxy;

    /**
     * Grid file path fixed once in init_0; each regenerate overwrites this file and then loads it
     * into the controller.
     */
    File _tmpGridFileURL = null;

    //Default Values
    private double _xLowerExtension = 0.0;
    private double _yLowerExtension = 0.0;
    private double _zLowerExtension = 0.0;
    /**
     * getPreliminaryData places the working area at the top of the y range, from
     * _heightOfExtension-_heightOfWorkingArea to _heightOfExtension, and from 0 to this width
     * along x; isValidGeoData rejects a working area larger than the extension.
     */
    private double _widthOfWorkingArea = 200.0;
    private double _heightOfWorkingArea = 200.0;
    /**
     * Outer domain size. prepareTopologyData1 ends the x lines at _widthOfExtension and starts the
     * hole rows at _heightOfExtension-1000, so both sizes must exceed 1000 for the coordinates to
     * keep rising.
     */
    private double _widthOfExtension = 3000.0;
    private double _heightOfExtension = 3000.0;
    private double _lowerLayerDepth = 50.0;
    private double _depositionHoleDepth = 4.0;
    private double _baseOfOverpack = 50.5;
    private double _depthOfOverpack = 2.0;
    private double _upperLayerDepth = 146.0;
    private double _diaOfDeposition = 0.85;
    private double _diaOfOverpack = 0.35;
    private double _pitchHorizontal = 2.5;
    private double _pitchVertical = 12.0;
    private int _nHoleIDirection = 47;
    private int _nHoleJDirection = 67;
    /**
     * Accepted by getPreliminaryData only when it lies above I*J-I and at most I*J holes. With 47
     * by 67 holes the product is 3149, so values 3103 to 3149 pass and the default 3127 is
     * accepted.
     */
    private int _totalDepositionHoles = 3127;
    /**
     * I*J minus the requested total, so 3149-3127 = 22 with the defaults and at most I-1 after
     * validation; createRegion uses it to move holes into the block1 and block2 cell lists.
     */
    private int _nHoleDeductioin = 0;
    private double _xUpperExtension = 3000.0;
    private double _yUpperExtension = 3000.0;
    private double _zUpperExtension = 200.0;
    private double _xLowerWorkingArea = 0.0;
    private double _yLowerWorkingArea = 0.0;
    private double _zLowerWorkingArea = 0.0;
    private double _xUpperWorkingArea = 3000.0;
    private double _yUpperWorkingArea = 3000.0;
    private double _zUpperWorkingArea = 200.0;
    /**
     * Sum of base, hole depth and upper layer depth, built up field by field in
     * getPreliminaryData: 50 + 4 + 146 = 200 with the form defaults. It becomes _endZ and both z
     * upper limits.
     */
    private double _depthOfDomain = 0.0;
    private double _depositionHoleStartZ = 50.0;
    private double _depositionHoleEndZ = 55.0;
    private double _overpackStartZ = 51.55;
    private double _overpackEndZ = 53.45;
    /**
     * Side of the square whose area equals the circle of the given diameter; the starting value
     * equals sqrt(pi)*0.85/2, and getPreliminaryData recomputes it from the form.
     */
    private double _sideLengthDeposition = 0.753292886;
    private double _sideLengthOverPack = 0.310179423;
    /**
     * Half the difference of the two square sides, (0.753293-0.310179)/2 = 0.221557, which places
     * the overpack square at the centre of the hole square.
     */
    private double _gapBetHoleAndOverpack = 0.221556731;
    /**
     * getPreliminaryData replaces these four gaps from the pitches and hole counts before the grid
     * lines are laid out.
     */
    private double _vGapBetDepositionHole = 11.25;
    private double _hGapBetDepositionHole = 1.25;
    private double _hGapBetHoleAndBoundary = 2.5;
    private double _vGapBetHoleAndBoundary = 24.875;
    
    //Number of Cell in Z direction(depth)
    private int _kCellsLowerLayer = 5;
    /**
     * Taken from the "between Hole and Overpack" field and used twice in _zcells, for the layer
     * under the overpack and the layer over it; _kCellsInCanister comes from the "Overpack" field.
     */
    private int _kCellsBetBentoniteAndCanister = 5;
    private int _kCellsInCanister = 5;
    private int _kCellsInUpperLayer = 5;
    
    // Number of cell in X and Y direction in outer box. 
    private int _iCellsBetHoleAndBoundary = 1;
    private int _jCellsBetHoleAndBoundary = 1;
    private int _iCellsBetHoleAndOverpack = 1;
    private int _jCellsBetHoleAndOverpack = 1;
    
    private int _iCellsInOverpack = 1;
    private int _jCellsInOverpack = 1;
    
    /**
     * Cells in each gap between neighbouring holes; getGridData sets both from the form and
     * rejects values below 1.
     */
    private int _iCellsBetHoles = 1;
    private int _jCellsBetHoles = 1;
    
    //Geomtric Ratio
    private double _iGRBetHoleAndBoundary = 1.1;
    private double _jGRBetHoleAndBoundary = 1.1;
    
    private double _dc = 2.1;
    private double _dr = 30.0;
    private double _redz = 0.92;
    private double _rbuffer = 0.62;
    private double _rcontainer = 0.37;
    private int _nc = 10;
    /**
     * _containerHeight, _upperBackfill, _graniteAbove and _graniteBelow, together with the cell
     * counts declared below, are the inputs of findGeomRatio.
     */
    private double _containerHeight = 5.2;
    private double _roomWidth = 7.5;
    private double _lowerBackfill = 3.5;
    private double _upperBackfill = 0.5;
    private double _graniteAbove = 30.0;
    private double _graniteBelow = 30.0;
    private double _aEDZ;

    private double _gap;

    private double _xmin;
    private double _xmax;
    private double _ymin;
    private double _ymax;
    private double _zmin;
    private double _zmax;
    private int _nx;
    private int _ny;
    private int _nz;

    /**
     * Cell counts used by findGeomRatio; the ratio formulas divide by the count minus one, so a
     * count of 1 there gives a zero divisor.
     */
    private int _cellsInsideContainer = 1;
    private int _cellsBetweenContainer = 1;
    private int _cellsBetweenRooms = 16;
    private int _cellsAboveDisturbanceArea = 10;
    private int _cellsBelowDisturbanceArea = 10;
    private int _cellsInContainerDepth = 35;
    private int _cellsInLowerBackfill = 5;
    private int _cellsInUpperBackfill = 5;

    /**
     * _xc and _yc hold the coarse line coordinates: two each after prepareTopologyData and 460
     * each after prepareTopologyData1 with the defaults; _zc holds the z planes handed to the
     * extrusion.
     */
    double[] _xc;//the topo data
    double[] _yc;
    double[] _zc;

    /**
     * _zcells[m] is the number of cells between _zc[m] and _zc[m+1]; _kverts is one plus their
     * sum, and _zgeomratio gives one spacing ratio per interval.
     */
    int [] _zcells; // for 3D geometry
    double[] _zgeomratio; // this is for 3D
    /**
     * Not assigned anywhere in this class, so every extrusion starts at 0.0, which matches _zc[0]
     * = _zLowerExtension = 0.0; _endZ is set by the prepare methods.
     */
    double _startZ;
    double _endZ;
    int _kverts; // for 3D generation..
    /**
     * Growth ratios computed by findGeomRatio for the graded layers above and below.
     */
    double _gra = 0.0;
    double _grb = 0.0;
    /**
     * Stay -1 until a prepare method runs; createRegion numbers cells with _icells and _jcells, so
     * it needs the values from prepareTopologyData1.
     */
    int _icells = -1;
    int _jcells = -1;
    int _kcells = -1;
    /**
     * Set true once doTopologyAndGeometry succeeds; doGeometry refuses to grid while it is false.
     */
    private boolean _geometryDone = false;

    /**
     * Shape count read from the controller right after it clears the geometry in doGeometry.
     */
    private int _nshapes = 0;

    private double _maxArea;
    private double _maxAR;
    String _errmsg = "<html><center>Geometry not created. Please<br>click on Create Geometry before<br>refining the mesh</center></html>";

    String[] names = {"bottom", "right", "top", "left"};

    /** Creates the panel. */
    public BarcOrthogonalGridPanel(BfcGuiController algorithmExecutor) {
        // initComponents must run before init_0, because init_0 sets the tooltip and enabled state
        // of jButton3DOptions, which initComponents creates.
        initComponents();
        init_0(algorithmExecutor);
    }

    /**
     * Keeps the owning dialog so the 3D options button can open SweepDialog on top of it.
     */
    public BarcOrthogonalGridPanel(Dialog dialog, BfcGuiController algorithmExecutor) {
        initComponents();
        _parent = dialog;
        init_0(algorithmExecutor);
    }

    /**
     * Puts the controller into its structured, orthogonal mode, creates empty coordinate and ratio
     * vectors, and enables the 3D button only for 3D projects.
     */
    private void init_0(BfcGuiController algorithmExecutor) {
        _bfcGuiController = algorithmExecutor;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);
        _bfcGuiController.setStructuredAndOrthogonal(true);

        _x = new doubleVector();
        _y = new doubleVector();
        _z = new doubleVector();
        _xElements = new intVector();
        _xGeomRatio = new doubleVector();
        _yElements = new intVector();
        _yGeomRatio = new doubleVector();
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
        if (Main.is3D())
        {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }

        // The project directory and name are read once, here, so for directory D and name P every
        // later write and load uses D/P_tmp.grd.
        String name = Main.getProjectDirectory() + File.separator + Main.getProjectName() + "_tmp.grd";
        _tmpGridFileURL = new File(name);
    }

    /**
     * Shows the largest aspect ratio with exactly two decimals, and the cell count
     * itig[_nx-1]*jtjg[_ny-1]*(_kverts-1). The Z factor is included only in 3D. The count is 0
     * while itig is null; in 3D with the defaults it is 528*528*13 = 3624192.
     */
    @Override
    public void setLabel() {
        OutputFormat format = new OutputFormat();
        NumberFormat fmt = NumberFormat.getNumberInstance();
        fmt.setMaximumFractionDigits(2);
        fmt.setMinimumFractionDigits(2);
        // The ratio comes from the controller's current grid, so setLabel is only meaningful after
        // a grid has been loaded.
        double max_ar = _bfcGuiController.findMaxGridAspectRatio();
        jTextFieldMaxAspectRatio.setText("" + fmt.format(max_ar));

        int ncells = 0;
        if (itig != null)
            ncells = itig[_nx - 1] * jtjg[_ny - 1] * (Main.is3D() ? _kverts - 1 : 1);
        System.out.println("Number of cells : " + ncells);
        jTextFieldCurrentNumberOfElements.setText("" + ncells);
    }

    /**
     * Runs the same rebuild as the Refresh button but without showing the draw panel or resetting
     * the view.
     */
    public void createDefaultGeometryAndMesh() {
    	doGeometry(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jButtonBack = new JButton();
        jButtonFinish = new JButton();
        jLabelBaseOfCanister = new JLabel();
        jLabelDepthOfDepositionHole = new JLabel();
        jPanelDepositionHoleAndOverpackGridData = new JPanel();
        jTextFieldBaseOfDepositionHole = new JTextField();
        jLabelTitle = new JLabel();
        jTextFieldVerticalPitch = new JTextField();
        jPanelGridData = new JPanel();
        jTextFieldMaxAspectRatio = new JTextField();
        jLabelHorizontalPitch = new JLabel();
        jLabelDiameterOfOverpack = new JLabel();
        jLabelDepthOfOverpack = new JLabel();
        jPanelDepthGeometryData = new JPanel();
        jPanelOuterAndInnerBox = new JPanel();
        jTextFieldDepthOfOverpack = new JTextField();
        jPanelDepthGridData = new JPanel();
        jButtonRedoGrid1 = new JButton();
        jLabel18 = new JLabel();
        jTextFieldJCellsBetweenHoleAndBoundary = new JTextField();
        jLabel16 = new JLabel();
        jTextFieldDiameterOfDeposition = new JTextField();
        jLabelICellsBetDepositionHole = new JLabel();
        jPanelRegenerateGrid = new JPanel();
        jLabelUpperLayerDepth = new JLabel();
        jTextFieldJCellsBetDepositionHole = new JTextField();
        jPanelDepsitionHoleAndOverPackData = new JPanel();
        jLabel2 = new JLabel();
        jButtonRedoGrid = new JButton();
        jLabelKCellsOverpack = new JLabel();
        jLabelDiameterOfDepositionHole = new JLabel();
        jTextFieldTotalDepositionHoles = new JTextField();
        jLabelICellsBetHoleAndBoundary = new JLabel();
        jLabel21 = new JLabel();
        jTextFieldKCellsOverpack = new JTextField();
        jTextFieldKCellsBetHoleAndOverpack = new JTextField();
        jLabelJCellsBetDepositionHole = new JLabel();
        jLabelBaseOfDepositionHole = new JLabel();
        jLabelTotalDeposionHole = new JLabel();
        jTextFieldUpperLayerDepth = new JTextField();
        jPanelRestoreGrid = new JPanel();
        jTextFieldKCellsUpperLayer = new JTextField();
        jTextFieldNoOfDepositionHoleInJDirection = new JTextField();
        jLabel1 = new JLabel();
        jTextFieldNoOfDepositionHoleInIDirection = new JTextField();
        jPanelTitle = new JPanel();
        jPanelMeshStatistics = new JPanel();
        jLabel17 = new JLabel();
        jPanel1BackFinish = new JPanel();
        jLabelKCellsBetBentoniteAndCanister = new JLabel();
        jLabelVerticalPitch = new JLabel();
        jTextFieldICellsBetHoleAndBoundary = new JTextField();
        jTextFieldWidthOfWorkingfArea = new JTextField();
        jPanelCenter = new JPanel();
        jButton3DOptions = new JButton();
        jTextFieldICellsBetDepositionHole = new JTextField();
        jTextFieldHeightOfExtension = new JTextField();
        jPanelGridGenerator = new JPanel();
        jTextFieldCurrentNumberOfElements = new JTextField();
        jLabelNoOfDepositionHoleInIdirection = new JLabel();
        jTextFieldHeightOfWorkingArea = new JTextField();
        jLabelKCellsLowerLayer = new JLabel();
        jLabelNoOfDepositionHoleInJDirection = new JLabel();
        jLabelKCellsUpperLayer = new JLabel();
        jTextFieldHorizontalPitch = new JTextField();
        jTextFieldWidthOfExtension = new JTextField();
        jTextFieldKCellsLowerLayer = new JTextField();
        jLabelJCellsBetweenHoleAndBoundary = new JLabel();
        jTextFieldDepthOfDepositionHole = new JTextField();
        jTextFieldDiameterOfOverpack = new JTextField();
        jTextFieldBaseOfOverpack = new JTextField();

        // BorderLayout: title at NORTH, the 3D, Back and Finish buttons at SOUTH, and jPanelCenter
        // at CENTER, which stacks the geometry form, the grid form and the statistics row
        // vertically.
        setLayout(new java.awt.BorderLayout());

        jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelTitle.setText("BARC GRID : ORTHOGONAL");
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, java.awt.BorderLayout.NORTH);

        jPanel1BackFinish.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Starts disabled; init_0 enables it only in 3D projects, and doGrid disables it again
        // after it extrudes.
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

        jButtonFinish.setText("Finish");
        jButtonFinish.setToolTipText("");
        jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFinishActionPerformed(evt);
            }
        });

        jPanel1BackFinish.add(jButtonFinish);

        add(jPanel1BackFinish, java.awt.BorderLayout.SOUTH);

        jPanelCenter.setLayout(new javax.swing.BoxLayout(jPanelCenter, javax.swing.BoxLayout.Y_AXIS));

        jPanelGridGenerator.setLayout(new java.awt.GridBagLayout());

        jPanelGridGenerator.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Geometry Data  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", Font.BOLD, 11)));
        jTextFieldCurrentNumberOfElements.setColumns(5);
        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
        // Placeholder until setLabel writes the real cell count after a grid has been built.
        jTextFieldCurrentNumberOfElements.setText("0");
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("<html><center font size=2>Change the Geometry and Grid Parameters as needed and press<br>ENTER or click on REFRESH button. Click on HELP option<br>on the left for details. Click on FINISH button when done. </center></html>");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanelGridGenerator.add(jLabel1, gridBagConstraints1);

        jPanelDepthGeometryData.setLayout(new java.awt.GridBagLayout());

        jPanelDepthGeometryData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Geometry details on Z - axis"));
        jLabelUpperLayerDepth.setText("Upper Layer Depth :");
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 4;
        gridBagConstraints28.anchor = GridBagConstraints.EAST;
        gridBagConstraints28.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGeometryData.add(jLabelUpperLayerDepth, gridBagConstraints28);

        jTextFieldUpperLayerDepth.setHorizontalAlignment(SwingConstants.LEFT);
        // Texts set here are the starting inputs; getPreliminaryData parses them on each Refresh.
        // Upper depth 146 with base 50 and hole depth 4 gives the 200 domain depth.
        jTextFieldUpperLayerDepth.setText("146.0");
        jTextFieldUpperLayerDepth.setPreferredSize(new java.awt.Dimension(70, 20));
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 1;
        gridBagConstraints38.gridy = 4;
        gridBagConstraints38.anchor = GridBagConstraints.WEST;
        gridBagConstraints38.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGeometryData.add(jTextFieldUpperLayerDepth, gridBagConstraints38);
        jLabelDepthOfDepositionHole.setText("Depth Of Deposition Hole :");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.anchor = GridBagConstraints.EAST;
        gridBagConstraints13.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGeometryData.add(jLabelDepthOfDepositionHole, gridBagConstraints13);
        jTextFieldDepthOfDepositionHole.setColumns(6);
        jTextFieldDepthOfDepositionHole.setHorizontalAlignment(SwingConstants.LEFT);
        // Added to the base of the hole: 50 + 4 puts the top of the hole, _zc[4], at z = 54.
        jTextFieldDepthOfDepositionHole.setText("4.0");
        GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
        gridBagConstraints44.gridx = 1;
        gridBagConstraints44.gridy = 1;
        gridBagConstraints44.anchor = GridBagConstraints.WEST;
        gridBagConstraints44.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGeometryData.add(jTextFieldDepthOfDepositionHole, gridBagConstraints44);
        jLabelBaseOfCanister.setText("Base Of Overpack :");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.anchor = GridBagConstraints.EAST;
        gridBagConstraints10.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGeometryData.add(jLabelBaseOfCanister, gridBagConstraints10);
        jTextFieldBaseOfOverpack.setColumns(6);
        jTextFieldBaseOfOverpack.setHorizontalAlignment(SwingConstants.LEFT);
        // With depth 2.0 the overpack runs from z = 50.5 to 52.5, inside the hole from 50 to 54;
        // _zc only rises when the overpack starts above the hole base and ends below the hole top.
        jTextFieldBaseOfOverpack.setText("50.5");
        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
        gridBagConstraints46.gridx = 1;
        gridBagConstraints46.gridy = 2;
        gridBagConstraints46.anchor = GridBagConstraints.WEST;
        gridBagConstraints46.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGeometryData.add(jTextFieldBaseOfOverpack, gridBagConstraints46);
        jLabelDepthOfOverpack.setText(" Depth of Overpack : ");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 3;
        gridBagConstraints20.anchor = GridBagConstraints.EAST;
        gridBagConstraints20.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGeometryData.add(jLabelDepthOfOverpack, gridBagConstraints20);
        jTextFieldDepthOfOverpack.setColumns(6);
        jTextFieldDepthOfOverpack.setHorizontalAlignment(SwingConstants.LEFT);
        jTextFieldDepthOfOverpack.setText("2.0");
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 1;
        gridBagConstraints34.gridy = 3;
        gridBagConstraints34.anchor = GridBagConstraints.WEST;
        gridBagConstraints34.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGeometryData.add(jTextFieldDepthOfOverpack, gridBagConstraints34);
        jLabelBaseOfDepositionHole.setText("Base Of Deposition Hole :");
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 0;
        gridBagConstraints27.anchor = GridBagConstraints.EAST;
        gridBagConstraints27.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGeometryData.add(jLabelBaseOfDepositionHole, gridBagConstraints27);
        jTextFieldBaseOfDepositionHole.setColumns(6);
        jTextFieldBaseOfDepositionHole.setHorizontalAlignment(SwingConstants.LEFT);
        // Parsed as _lowerLayerDepth, which is both the thickness of the lowest z layer and the z
        // at which the hole begins.
        jTextFieldBaseOfDepositionHole.setText("50.0");
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 0;
        gridBagConstraints22.anchor = GridBagConstraints.WEST;
        gridBagConstraints22.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGeometryData.add(jTextFieldBaseOfDepositionHole, gridBagConstraints22);
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 2;
        gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
        jPanelGridGenerator.add(jPanelDepthGeometryData, gridBagConstraints32);

        jPanelOuterAndInnerBox.setLayout(new java.awt.GridBagLayout());

        jPanelOuterAndInnerBox.setBorder(new javax.swing.border.TitledBorder(null, "Domain and Working Area", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD, 11)));
        // Working area width; the height field below sets how far down from the top edge the
        // working area reaches.
        jTextFieldWidthOfWorkingfArea.setText("200.0");
        jTextFieldWidthOfWorkingfArea.setPreferredSize(new java.awt.Dimension(60, 20));
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.insets = new java.awt.Insets(0, 45, 0, 0);
        jPanelOuterAndInnerBox.add(jTextFieldWidthOfWorkingfArea, gridBagConstraints5);

        jTextFieldHeightOfWorkingArea.setText("200.0");
        jTextFieldHeightOfWorkingArea.setPreferredSize(new java.awt.Dimension(60, 20));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints8.insets = new java.awt.Insets(55, 5, 0, 0);
        jPanelOuterAndInnerBox.add(jTextFieldHeightOfWorkingArea, gridBagConstraints8);

        jTextFieldWidthOfExtension.setText("3000.0");
        jTextFieldWidthOfExtension.setPreferredSize(new java.awt.Dimension(60, 20));
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 2;
        jPanelOuterAndInnerBox.add(jTextFieldWidthOfExtension, gridBagConstraints9);

        jTextFieldHeightOfExtension.setText("3000.0");
        jTextFieldHeightOfExtension.setPreferredSize(new java.awt.Dimension(60, 20));
        jTextFieldHeightOfExtension.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldHeightOfExtensionActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanelOuterAndInnerBox.add(jTextFieldHeightOfExtension, gridBagConstraints15);

        jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/BARC_TMP_Domain_working_area.png")));
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 1;
        jPanelOuterAndInnerBox.add(jLabel2, gridBagConstraints16);

        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
        jPanelGridGenerator.add(jPanelOuterAndInnerBox, gridBagConstraints29);

        jPanelDepsitionHoleAndOverPackData.setLayout(new java.awt.GridBagLayout());

        jPanelDepsitionHoleAndOverPackData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Deposition Hole And Overpack Data", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD, 11)));
        jLabelDiameterOfDepositionHole.setText("Diameter Of Deposition Hole :");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        gridBagConstraints2.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jLabelDiameterOfDepositionHole, gridBagConstraints2);
        jTextFieldDiameterOfDeposition.setColumns(6);
        jTextFieldDiameterOfDeposition.setHorizontalAlignment(SwingConstants.LEFT);
        // getPreliminaryData turns each diameter into the side of an equal-area square: 0.85 gives
        // 0.7533 and 0.35 gives 0.3102.
        jTextFieldDiameterOfDeposition.setText("0.85");
        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 1;
        gridBagConstraints40.gridy = 0;
        gridBagConstraints40.anchor = GridBagConstraints.WEST;
        gridBagConstraints40.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jTextFieldDiameterOfDeposition, gridBagConstraints40);
        jLabelDiameterOfOverpack.setText("Diameter Of Overpack :");
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 1;
        gridBagConstraints36.anchor = GridBagConstraints.EAST;
        gridBagConstraints36.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jLabelDiameterOfOverpack, gridBagConstraints36);
        jTextFieldDiameterOfOverpack.setColumns(6);
        jTextFieldDiameterOfOverpack.setHorizontalAlignment(SwingConstants.LEFT);
        jTextFieldDiameterOfOverpack.setText("0.35");
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 1;
        gridBagConstraints39.gridy = 1;
        gridBagConstraints39.anchor = GridBagConstraints.WEST;
        gridBagConstraints39.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jTextFieldDiameterOfOverpack, gridBagConstraints39);
        // The label beside jTextFieldHorizontalPitch reads "Vertical Pitch" and the one beside
        // jTextFieldVerticalPitch reads "Horizontal Pitch"; the code reads the first as
        // _pitchHorizontal, spacing along I, and the second as _pitchVertical, spacing along J.
        jLabelHorizontalPitch.setText("Vertical Pitch :");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.anchor = GridBagConstraints.EAST;
        gridBagConstraints4.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jLabelHorizontalPitch, gridBagConstraints4);
        jTextFieldHorizontalPitch.setColumns(6);
        jTextFieldHorizontalPitch.setHorizontalAlignment(SwingConstants.LEFT);
        jTextFieldHorizontalPitch.setText("2.5");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        gridBagConstraints14.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jTextFieldHorizontalPitch, gridBagConstraints14);
        jLabelVerticalPitch.setText("Horizontal Pitch :");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 3;
        gridBagConstraints11.anchor = GridBagConstraints.EAST;
        gridBagConstraints11.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jLabelVerticalPitch, gridBagConstraints11);
        jTextFieldVerticalPitch.setColumns(6);
        jTextFieldVerticalPitch.setHorizontalAlignment(SwingConstants.LEFT);
        jTextFieldVerticalPitch.setText("12.0");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        gridBagConstraints17.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jTextFieldVerticalPitch, gridBagConstraints17);
        jLabelNoOfDepositionHoleInIdirection.setText("# Of Deposition Hole in I drection :");
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 4;
        gridBagConstraints30.anchor = GridBagConstraints.EAST;
        gridBagConstraints30.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jLabelNoOfDepositionHoleInIdirection, gridBagConstraints30);
        jTextFieldNoOfDepositionHoleInIDirection.setHorizontalAlignment(SwingConstants.LEFT);
        // Holes per row along I; with 67 along J and a total of 3127 the deduction is 3149-3127 =
        // 22.
        jTextFieldNoOfDepositionHoleInIDirection.setText("47");
        jTextFieldNoOfDepositionHoleInIDirection.setPreferredSize(new java.awt.Dimension(70, 20));
        jTextFieldNoOfDepositionHoleInIDirection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldNoOfDepositionHoleInIDirectionActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 1;
        gridBagConstraints42.gridy = 4;
        gridBagConstraints42.anchor = GridBagConstraints.WEST;
        gridBagConstraints42.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jTextFieldNoOfDepositionHoleInIDirection, gridBagConstraints42);
        jLabelNoOfDepositionHoleInJDirection.setText("# Of Deposition Hole in J direction :");
        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridx = 0;
        gridBagConstraints47.gridy = 5;
        gridBagConstraints47.anchor = GridBagConstraints.EAST;
        gridBagConstraints47.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jLabelNoOfDepositionHoleInJDirection, gridBagConstraints47);
        jTextFieldNoOfDepositionHoleInJDirection.setHorizontalAlignment(SwingConstants.LEFT);
        jTextFieldNoOfDepositionHoleInJDirection.setText("67");
        jTextFieldNoOfDepositionHoleInJDirection.setPreferredSize(new java.awt.Dimension(70, 20));
        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 1;
        gridBagConstraints48.gridy = 5;
        gridBagConstraints48.anchor = GridBagConstraints.WEST;
        gridBagConstraints48.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jTextFieldNoOfDepositionHoleInJDirection, gridBagConstraints48);
        jLabelTotalDeposionHole.setText("Total deposition Holes :");
        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.gridx = 0;
        gridBagConstraints49.gridy = 6;
        gridBagConstraints49.anchor = GridBagConstraints.EAST;
        gridBagConstraints49.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jLabelTotalDeposionHole, gridBagConstraints49);
        jTextFieldTotalDepositionHoles.setHorizontalAlignment(SwingConstants.LEFT);
        // Must stay within I-1 of I*J, or getPreliminaryData stops with a message.
        jTextFieldTotalDepositionHoles.setText("3127");
        jTextFieldTotalDepositionHoles.setPreferredSize(new java.awt.Dimension(70, 20));
        GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
        gridBagConstraints50.gridx = 1;
        gridBagConstraints50.gridy = 6;
        gridBagConstraints50.anchor = GridBagConstraints.WEST;
        gridBagConstraints50.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepsitionHoleAndOverPackData.add(jTextFieldTotalDepositionHoles, gridBagConstraints50);
        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 3;
        gridBagConstraints51.fill = GridBagConstraints.HORIZONTAL;
        jPanelGridGenerator.add(jPanelDepsitionHoleAndOverPackData, gridBagConstraints51);

        jPanelCenter.add(jPanelGridGenerator);

        jPanelGridData.setLayout(new java.awt.GridBagLayout());

        jPanelGridData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Data  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", Font.BOLD, 11)));
        jPanelRegenerateGrid.setLayout(new java.awt.BorderLayout());
        jLabel16.setText("  Click here to redo the grid =>  ");
        jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelRegenerateGrid.add(jLabel16, java.awt.BorderLayout.CENTER);

        // Refresh clears and rebuilds everything through doGeometry(true).
        jButtonRedoGrid.setText("Refresh");
        jButtonRedoGrid.setToolTipText("This will regenerate the grid.");
        jButtonRedoGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRedoGridActionPerformed(evt);
            }
        });

        jPanelRegenerateGrid.add(jButtonRedoGrid, java.awt.BorderLayout.EAST);

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 5;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new java.awt.Insets(6, 3, 0, 0);
        jPanelGridData.add(jPanelRegenerateGrid, gridBagConstraints18);

        jPanelRestoreGrid.setLayout(new java.awt.BorderLayout());
        jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel18.setText("  Restore Default Grid Values =>  ");
        jPanelRestoreGrid.add(jLabel18, java.awt.BorderLayout.CENTER);

        jButtonRedoGrid1.setToolTipText("This will restore the default values for the grid parameters");
        // Restore triggers restoreDefaultGridValues and then clicks Refresh.
        jButtonRedoGrid1.setText("Restore");
        jButtonRedoGrid1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRedoGrid1ActionPerformed(evt);
            }
        });

        jPanelRestoreGrid.add(jButtonRedoGrid1, java.awt.BorderLayout.EAST);

        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 6;
        gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints33.insets = new java.awt.Insets(6, 3, 0, 0);
        jPanelGridData.add(jPanelRestoreGrid, gridBagConstraints33);

        jPanelDepthGridData.setLayout(new java.awt.GridBagLayout());

        jPanelDepthGridData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Depth Grid Data", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD, 11)));
        jLabelKCellsLowerLayer.setText("# of cells in lower layer :");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 0;
        gridBagConstraints21.anchor = GridBagConstraints.EAST;
        gridBagConstraints21.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGridData.add(jLabelKCellsLowerLayer, gridBagConstraints21);
        jTextFieldKCellsLowerLayer.setColumns(6);
        jTextFieldKCellsLowerLayer.setHorizontalAlignment(SwingConstants.LEFT);
        jTextFieldKCellsLowerLayer.setText("5");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 1;
        gridBagConstraints31.gridy = 0;
        gridBagConstraints31.anchor = GridBagConstraints.WEST;
        gridBagConstraints31.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGridData.add(jTextFieldKCellsLowerLayer, gridBagConstraints31);
        jLabelKCellsOverpack.setText("# of cells in Overpack :");
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 2;
        gridBagConstraints25.anchor = GridBagConstraints.EAST;
        gridBagConstraints25.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGridData.add(jLabelKCellsOverpack, gridBagConstraints25);
        jTextFieldKCellsOverpack.setColumns(6);
        jTextFieldKCellsOverpack.setHorizontalAlignment(SwingConstants.LEFT);
        // Read as _kCellsInCanister, the z cells through the overpack layer from 50.5 to 52.5.
        jTextFieldKCellsOverpack.setText("1");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGridData.add(jTextFieldKCellsOverpack, gridBagConstraints7);
        jLabelKCellsBetBentoniteAndCanister.setText("# of cells between Hole and Overpack :");
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.anchor = GridBagConstraints.EAST;
        gridBagConstraints24.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGridData.add(jLabelKCellsBetBentoniteAndCanister, gridBagConstraints24);
        jTextFieldKCellsBetHoleAndOverpack.setColumns(6);
        jTextFieldKCellsBetHoleAndOverpack.setHorizontalAlignment(SwingConstants.LEFT);
        // Read as _kCellsBetBentoniteAndCanister, used for both the layer below and the layer
        // above the overpack inside the hole.
        jTextFieldKCellsBetHoleAndOverpack.setText("1");
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 1;
        gridBagConstraints26.gridy = 1;
        gridBagConstraints26.anchor = GridBagConstraints.WEST;
        gridBagConstraints26.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGridData.add(jTextFieldKCellsBetHoleAndOverpack, gridBagConstraints26);
        jLabelKCellsUpperLayer.setText("# of cells in upper layer :");
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 3;
        gridBagConstraints23.anchor = GridBagConstraints.EAST;
        gridBagConstraints23.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGridData.add(jLabelKCellsUpperLayer, gridBagConstraints23);
        jTextFieldKCellsUpperLayer.setHorizontalAlignment(SwingConstants.LEFT);
        jTextFieldKCellsUpperLayer.setText("5");
        jTextFieldKCellsUpperLayer.setPreferredSize(new java.awt.Dimension(70, 20));
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 3;
        gridBagConstraints19.anchor = GridBagConstraints.WEST;
        gridBagConstraints19.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGridData.add(jTextFieldKCellsUpperLayer, gridBagConstraints19);
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        jPanelGridData.add(jPanelDepthGridData, gridBagConstraints12);

        jPanelDepositionHoleAndOverpackGridData.setLayout(new java.awt.GridBagLayout());

        jPanelDepositionHoleAndOverpackGridData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Deposition Hole And Overpack Grid Data", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD, 11)));
        jLabelICellsBetHoleAndBoundary.setText("# of Cells Between Hole and Boundary in I Direction :");
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 0;
        gridBagConstraints41.anchor = GridBagConstraints.EAST;
        gridBagConstraints41.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepositionHoleAndOverpackGridData.add(jLabelICellsBetHoleAndBoundary, gridBagConstraints41);
        jTextFieldICellsBetHoleAndBoundary.setColumns(6);
        jTextFieldICellsBetHoleAndBoundary.setHorizontalAlignment(SwingConstants.LEFT);
        jTextFieldICellsBetHoleAndBoundary.setText("1");
        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.gridx = 1;
        gridBagConstraints43.gridy = 0;
        gridBagConstraints43.anchor = GridBagConstraints.WEST;
        gridBagConstraints43.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepositionHoleAndOverpackGridData.add(jTextFieldICellsBetHoleAndBoundary, gridBagConstraints43);
        jLabelJCellsBetweenHoleAndBoundary.setText("# of Cells Between Hole and Boundary in J Direction :");
        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
        gridBagConstraints45.gridx = 0;
        gridBagConstraints45.gridy = 1;
        gridBagConstraints45.anchor = GridBagConstraints.EAST;
        gridBagConstraints45.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepositionHoleAndOverpackGridData.add(jLabelJCellsBetweenHoleAndBoundary, gridBagConstraints45);
        jTextFieldJCellsBetweenHoleAndBoundary.setColumns(6);
        jTextFieldJCellsBetweenHoleAndBoundary.setHorizontalAlignment(SwingConstants.LEFT);
        jTextFieldJCellsBetweenHoleAndBoundary.setText("1");
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 1;
        gridBagConstraints35.gridy = 1;
        gridBagConstraints35.anchor = GridBagConstraints.WEST;
        gridBagConstraints35.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepositionHoleAndOverpackGridData.add(jTextFieldJCellsBetweenHoleAndBoundary, gridBagConstraints35);
        jLabelICellsBetDepositionHole.setText("# of Cells Between Deposition Hole in I Direction :");
        GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
        gridBagConstraints52.gridx = 0;
        gridBagConstraints52.gridy = 6;
        gridBagConstraints52.anchor = GridBagConstraints.EAST;
        gridBagConstraints52.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepositionHoleAndOverpackGridData.add(jLabelICellsBetDepositionHole, gridBagConstraints52);
        jTextFieldICellsBetDepositionHole.setHorizontalAlignment(SwingConstants.LEFT);
        // Each value here also sets how far createRegion steps from one hole to the next along
        // that pattern.
        jTextFieldICellsBetDepositionHole.setText("1");
        jTextFieldICellsBetDepositionHole.setPreferredSize(new java.awt.Dimension(70, 20));
        GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
        gridBagConstraints53.gridx = 1;
        gridBagConstraints53.gridy = 6;
        gridBagConstraints53.anchor = GridBagConstraints.WEST;
        gridBagConstraints53.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepositionHoleAndOverpackGridData.add(jTextFieldICellsBetDepositionHole, gridBagConstraints53);
        jLabelJCellsBetDepositionHole.setText("# of Cells Between Deposition Hole in J Direction :");
        GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
        gridBagConstraints54.gridx = 0;
        gridBagConstraints54.gridy = 7;
        gridBagConstraints54.anchor = GridBagConstraints.EAST;
        gridBagConstraints54.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepositionHoleAndOverpackGridData.add(jLabelJCellsBetDepositionHole, gridBagConstraints54);
        jTextFieldJCellsBetDepositionHole.setHorizontalAlignment(SwingConstants.LEFT);
        jTextFieldJCellsBetDepositionHole.setText("1");
        jTextFieldJCellsBetDepositionHole.setPreferredSize(new java.awt.Dimension(70, 20));
        GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
        gridBagConstraints55.gridx = 1;
        gridBagConstraints55.gridy = 7;
        gridBagConstraints55.anchor = GridBagConstraints.WEST;
        gridBagConstraints55.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepositionHoleAndOverpackGridData.add(jTextFieldJCellsBetDepositionHole, gridBagConstraints55);
        GridBagConstraints gridBagConstraints56 = new GridBagConstraints();
        gridBagConstraints56.gridx = 0;
        gridBagConstraints56.gridy = 4;
        gridBagConstraints56.fill = GridBagConstraints.HORIZONTAL;
        jPanelGridData.add(jPanelDepositionHoleAndOverpackGridData, gridBagConstraints56);

        jPanelCenter.add(jPanelGridData);

        jPanelMeshStatistics.setLayout(new java.awt.GridBagLayout());

        jPanelMeshStatistics.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Statistics  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", Font.BOLD, 11)));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel17.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = GridBagConstraints.EAST;
        gridBagConstraints6.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints6);

        // Read-only outputs; setLabel fills both after each rebuild.
        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(5);
        jTextFieldMaxAspectRatio.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 3;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints3);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints57 = new GridBagConstraints();
        gridBagConstraints57.gridx = 0;
        gridBagConstraints57.gridy = 0;
        gridBagConstraints57.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints57.anchor = GridBagConstraints.EAST;
        gridBagConstraints57.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints57);

        GridBagConstraints gridBagConstraints58 = new GridBagConstraints();
        gridBagConstraints58.gridx = 1;
        gridBagConstraints58.gridy = 0;
        gridBagConstraints58.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints58.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints58);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, java.awt.BorderLayout.CENTER);

    }

    private void jTextFieldNoOfDepositionHoleInIDirectionActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void jTextFieldHeightOfExtensionActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * doClick runs the Refresh handler at once on this thread, so a restore is followed by a full
     * clear and rebuild.
     */
    private void jButtonRedoGrid1ActionPerformed(java.awt.event.ActionEvent evt) {
// restore default grid values
        restoreDefaultGridValues();
        jButtonRedoGrid.doClick();
    }

    /**
     * Opens the extrude and rotate dialog with _parent as owner and raises it.
     */
    private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent evt) {
        SweepDialog sweepDialog = new SweepDialog(_parent, _bfcGuiController, false);
        sweepDialog.show();
        sweepDialog.toFront();
    }

    /**
     * Scans the first _nx*_ny entries of _x and _y for their extremes; both vectors must hold at
     * least that many values. When n is below 1 the earlier bounds stay as they were.
     */
    public void findBoundingBox() {
        int n = this._nx * this._ny;
        if (n < 1)
            return;
        this._minx = this._x.get(0);
        this._maxx = this._x.get(0);
        this._miny = this._y.get(0);
        this._maxy = this._y.get(0);
        for (int i = 1; i < n; i++) {
            double xval = this._x.get(i);
            double yval = this._y.get(i);
            if (this._minx > xval)
                this._minx = xval;
            if (this._maxx < xval)
                this._maxx = xval;
            if (this._miny > yval)
                this._miny = yval;
            if (this._maxy < yval)
                this._maxy = yval;
        }
    }

    /**
     * A 3D project may finish only once the controller has left 2D mode, which createBarcGrid and
     * doGrid do by calling set2D(3).
     */
    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {
        if (Main.is3D() && _bfcGuiController.is2D()) {
            JOptionPane.showMessageDialog(this, "This projected was designated 3d. But no valid 3D\ngrid has been created. Click on '3D options' to create\na 3D grid or click 'Back' to change project dimension");
            return;
        }
        _bfcGuiController.okButtonAction();
    }

    /**
     * Asks for confirmation first, because going back discards the geometry and the mesh.
     */
    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, "This will delete the geometry and mesh.\nDo you want to proceed? Yes|No", "Confirm Yes|No", JOptionPane.YES_NO_OPTION)) {
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }
    }

    /**
     * After rebuilding, the drawing panel is shown and the view reset so the new grid is framed.
     */
    private void jButtonRedoGridActionPerformed(java.awt.event.ActionEvent evt) {
        doGeometry(true);
        _bfcGuiController.showDrawPanel();
        _bfcGuiController.resetView();
    }

    /**
     * With redo, clears the controller and rebuilds the coarse geometry from the form; without it,
     * reuses existing geometry. Both paths then grid, load the full grid and regions, restore 2D
     * mode for 2D projects and refresh the statistics.
     */
    public void doGeometry(boolean redo) {
        if (redo) {
            _bfcGuiController.clearGeometryAndMesh();
            _nshapes  = _bfcGuiController.getNumberOfShapes();
            _geometryDone = false;
            // A failed parse or check has already shown its message; returning here leaves
            // _geometryDone false, so a later doGeometry(false) is refused.
            if (!this.doTopologyAndGeometry()) {
                return;
            }
            _geometryDone = true;
        }

        // Reached with redo false when no geometry has been built or a failed rebuild reset the
        // flag.
        if (!_geometryDone) {
            JOptionPane.showMessageDialog(this, "Geometry has been cleared. Please click   \nRegenerate button before refining the grid");
            return;
        }
        // The wait cursor is set on the root of this panel and reset on the root of jPanelCenter;
        // both resolve to the same window, since jPanelCenter is a child of this panel.
        SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // doGrid must run first: it uses the coarse itig and jtjg from prepareTopologyData, and
        // createBarcGrid then replaces them with the full arrays from prepareTopologyData1.
        doGrid();
        createBarcGrid();
        SwingUtilities.getRoot(this.jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        _geometryDone = true;

        // createBarcGrid switched the controller to 3D; 2D projects are switched back here.
        if (Main.is2D())
        	_bfcGuiController.set2D(2);
        _bfcGuiController.setGrid2DMode();
        // Runs last so the count reads the full itig and jtjg, giving 528*528 = 278784 cells in 2D
        // with the defaults.
        setLabel();
    }

    /**
     * Rebuilds the full line data, writes it as a point grid to the temp file, loads that file,
     * extrudes it through the z planes and writes the hole and overpack cell lists.
     */
    public void createBarcGrid()
    {
    	// Write the grid to a temporary file and load it
    	writeActualGridDataToTempFile();
    	// The absolute path of the file just written is passed, so the load sees the grid computed
    	// by prepareTopologyData1.
    	_bfcGuiController.load2DGrid(_tmpGridFileURL.getAbsolutePath());
    	
    	// Extrudes through the six _zc planes with _zcells cells between consecutive planes:
    	// 5+1+1+1+5 = 13 cells, 14 vertex layers, over z 0 to 200 with the defaults.
    	_bfcGuiController.extrudeGridZAxisSpecifiedPlanes(_startZ, _endZ, _kverts, _zc, _zcells, _zgeomratio);

    	//Enable 3DMode in BfcGuiController
    _bfcGuiController.set2D(3);
    
    // Depends on the full itig, jtjg and _zcells set by prepareTopologyData1 inside the write
    // above.
    createRegion();
    }
    
    /**
     * Generates an algebraic grid from the current itig and jtjg and reports its size. Called from
     * doGeometry these are still the coarse arrays, so the message reports 2*2 = 4 cells in 2D or
     * 2*2*2 = 8 in 3D.
     */
    public void doGrid() {
        _bfcGuiController.doGenerateNewAlgebraicGrid(itig, jtjg);
        // Once a grid has been extruded here, the separate 3D options dialog is turned off.
        if (Main.is3D())
            jButton3DOptions.setEnabled(false);

        if (Main.is3D()) {
            System.out.println("startZ : " + _startZ + " _endZ : " + _endZ + " No. of vertex : " + _kverts);
            _bfcGuiController.extrudeGridZAxisSpecifiedPlanes(_startZ, _endZ, _kverts, _zc, _zcells, _zgeomratio);
            _bfcGuiController.set2D(3);
            // The total uses the last entries of itig and jtjg and one fewer than the vertex
            // layers, the same formula as setLabel.
            int ncells = itig[_nx - 1] * jtjg[_ny - 1] * (_kverts - 1);
            String cellSt = "3D Grid Generated with " + ncells + " Elements.\n";
            cellSt += "  Grid has " + itig[_nx - 1] + " Elements in X-direction,\n";
            cellSt += "  " + jtjg[_ny - 1] + " Elements in Y-direction, and\n    ";
            cellSt += "      " + (_kverts - 1) + " Elements in Z-direction    ";
            JOptionPane.showMessageDialog(this, cellSt);

        } else {
            int ncells = itig[_nx - 1] * jtjg[_ny - 1];
            String cellSt = "2D Grid Generated with " + ncells + " Elements.\n";
            cellSt += "Grid has " + itig[_nx - 1] + " Elements in X-direction, and\n";
            cellSt += "" + jtjg[_ny - 1] + " Elements in Y-direction\n";
            JOptionPane.showMessageDialog(this, cellSt);
        }
    }

    /**
     * For each segment m whose ratio differs from 1.0, asks the controller to redistribute points
     * between grid lines itig[m] and itig[m+1] (or jtjg for y) along arc length with that ratio.
     */
    public void doClustering() {
        double[] xgeoarr = _xGeomRatio.getArray();
        double[] ygeoarr = _yGeomRatio.getArray();
        // clustering in x-direction
        int targetIndex = 1;
        boolean ivDominant = true;
        int xindex = 1;
        int yindex = 1;
        int attractIndex = 1;
        int keyType = 1;
        double kps = 1;
        double kpt = 1.0;
        double xkpe1 = 1.0;
        int arc_genericparms[] = {0, 9999, 1};

        for (int m = 0; m < _xRows; m++) {
            // The two-sided test skips a ratio of exactly 1.0, and also NaN, since every
            // comparison with NaN is false.
            if (xgeoarr[m] > 1.0 || xgeoarr[m] < 1.0) {
                int ni = itig[m];
                int nf = itig[m + 1];
                double ratio = xgeoarr[m];
                _bfcGuiController.redistributePointsAlongArcLength(targetIndex, xindex, ni, nf, keyType, ratio, kpt, xkpe1, ivDominant, arc_genericparms);
            }
        }

        // A targetIndex of 0 selects the second pass over the y segments.
        targetIndex = 0;
        for (int m = 0; m < _yRows; m++) {
            if (ygeoarr[m] > 1.0 || ygeoarr[m] < 1.0) {
                int nj = jtjg[m];
                int nf = jtjg[m + 1];
                double ratio = ygeoarr[m];
                _bfcGuiController.redistributePointsAlongArcLength(targetIndex, xindex, nj, nf, keyType, ratio, kpt, xkpe1, ivDominant, arc_genericparms);
            }
        }
    }

    /**
     * Parses the form, then builds a topology with one control point per coarse corner, moves each
     * to its coordinates, adds a key point there and joins neighbours with lines. With the coarse
     * 2x2 data this is four corners and four boundary lines.
     */
    public boolean doTopologyAndGeometry() {
        if (!getPreliminaryData()) {
            _geometryDone = false;
            return false;        			
        }
        
        // The X and Y arrays have all the data.
        // Need to make the initial geometry now.
        //
        int nxglobal = _xc.length;
        // _xc and _yc here come from prepareTopologyData, which getPreliminaryData has just run,
        // so both lengths are 2.
        int nyglobal = _yc.length;
        // The old key point table is dropped before reallocating, so ids from an earlier build are
        // not mixed in.
        _kp = (int[][]) null;
        _kp = new int[nxglobal][nyglobal];

        // The topology is sized in cells, one fewer than the corner counts: 1 by 1 for the coarse
        // data.
        _bfcGuiController.generateNewTopology(nxglobal - 1, nyglobal - 1);
        for (int j = 0; j < nyglobal; j++) {
            for (int i = 0; i < nxglobal; i++) {
                // The control point is moved before its key point is requested; _kp keeps the
                // returned id for the line calls below.
                _bfcGuiController.moveControlPoint(i, j, _xc[i], _yc[j]);
                _kp[i][j] = _bfcGuiController.addGeometryKeyPointAtTopologyControlPoint(i, j);
            }
        }

        for (int j = 0; j < this._ny; j++) {
            for (int i = 0; i < this._nx - 1; i++) {
                _bfcGuiController.addLine2D(this._kp[i][j], this._kp[i + 1][j]);
            }
        }

        // Lines along J join neighbours in each column of key points.
        for (int i = 0; i < nxglobal; i++) {
            for (int j = 0; j < nyglobal - 1; j++) {
                _bfcGuiController.addLine2D(this._kp[i][j], this._kp[i][j + 1]);
            }
        }

        _bfcGuiController.mapTopologyToGeometry();
        _bfcGuiController.tightenBoundingBox();

        // The tolerance scales with the larger domain side: max(3000, 3000) gives 1.0e-08 * 3000 =
        // 3.0e-05.
        double precsn = Math.max(_xc[nxglobal - 1] - _xc[0], _yc[_ny - 1] - _yc[0]);
        _bfcGuiController.setRelativeTolerance(1.0e-08 * precsn);

        return true;
    }

    /**
     * Parses every geometry field in a fixed order, stopping at the first bad one with a message
     * and focus on that field, then derives the z limits, square sides and gaps, checks them,
     * reads the cell counts and resets the coarse topology. Fields parsed before a failure keep
     * their new values.
     */
    public boolean getPreliminaryData() {
        
        try {
            _widthOfExtension = Double.parseDouble(this.jTextFieldWidthOfExtension.getText().trim());
            // _xLowerExtension stays 0.0, so the upper limit equals the parsed width.
            _xUpperExtension = _xLowerExtension + _widthOfExtension;
            
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid width for extension.");
            this.jTextFieldWidthOfExtension.requestFocus();            
            return false;
        }
        try {
            _heightOfExtension = Double.parseDouble(this.jTextFieldHeightOfExtension.getText().trim());
            _yUpperExtension = _yLowerExtension + _heightOfExtension;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid height of extension.");
            this.jTextFieldHeightOfExtension.requestFocus();          
            return false;
        }
        try {
            _widthOfWorkingArea = Double.parseDouble(this.jTextFieldWidthOfWorkingfArea.getText().trim());
            _xUpperWorkingArea = _xLowerWorkingArea + _widthOfWorkingArea;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid width for working area.");
            this.jTextFieldWidthOfWorkingfArea.requestFocus();
            return false;
        }
        try {
            _heightOfWorkingArea = Double.parseDouble(this.jTextFieldHeightOfWorkingArea.getText().trim());
            // The working area hangs down from the top: with 3000 and 200 it spans y 2800 to 3000.
            _yLowerWorkingArea = _heightOfExtension-_heightOfWorkingArea;
            _yUpperWorkingArea = _yLowerWorkingArea + _heightOfWorkingArea;            
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid height of working area.");
            this.jTextFieldHeightOfWorkingArea.requestFocus();
            return false;
        }
        try {
            _lowerLayerDepth = Double.parseDouble(this.jTextFieldBaseOfDepositionHole.getText().trim());
            // Starts the running domain depth that the hole depth and the upper layer depth are
            // added to below.
            _depthOfDomain = _lowerLayerDepth;
            _depositionHoleStartZ = _lowerLayerDepth;            
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid base for deposition hole.");
            this.jTextFieldBaseOfDepositionHole.requestFocus();
          return false;
        }
        try {
            _depositionHoleDepth = Double.parseDouble(this.jTextFieldDepthOfDepositionHole.getText().trim());
            // The hole ends above its base: 50 + 4 = 54.
            _depositionHoleEndZ = _depositionHoleStartZ + _depositionHoleDepth;
            _depthOfDomain += _depositionHoleDepth;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid Depth of Deposition Hole.");
            this.jTextFieldDepthOfDepositionHole.requestFocus();
            return false;
        }
        try {
            _baseOfOverpack = Double.parseDouble(this.jTextFieldBaseOfOverpack.getText().trim());
            _overpackStartZ = _baseOfOverpack;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid base of Overpack.");
            this.jTextFieldBaseOfOverpack.requestFocus();
            return false;
        }
        try {
            _depthOfOverpack = Double.parseDouble(this.jTextFieldDepthOfOverpack.getText().trim());
            
            // Worked example: base 50.5 plus depth 2.0 gives an overpack end of 52.5.
            _overpackEndZ = _overpackStartZ + _depthOfOverpack;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid depth of Overpack.");
            this.jTextFieldDepthOfOverpack.requestFocus();
            return false;
        }
        try {
            _upperLayerDepth = Double.parseDouble(this.jTextFieldUpperLayerDepth.getText().trim());            
            _depthOfDomain += _upperLayerDepth;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid Upper layer depth.");
            this.jTextFieldUpperLayerDepth.requestFocus();
            return false;
        }
        // Both z upper limits follow the summed depth, which isValidGeoData then checks against
        // the zero lower limits.
        _zUpperWorkingArea = _depthOfDomain;
        _zUpperExtension = _depthOfDomain;
        
        try {
            _diaOfDeposition = Double.parseDouble(this.jTextFieldDiameterOfDeposition.getText().trim());
            // The area of a circle of diameter d is pi*d*d/4, so a square of side sqrt(pi)*d/2 has
            // the same area; 0.85 gives 1.7724539*0.425 = 0.753293.
            _sideLengthDeposition = Math.sqrt(Math.PI)*(_diaOfDeposition/2);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid diameter for deposition hole.");
            this.jTextFieldDiameterOfDeposition.requestFocus();
            return false;
        }
        try {
            _diaOfOverpack = Double.parseDouble(this.jTextFieldDiameterOfOverpack.getText().trim());
            _sideLengthOverPack = Math.sqrt(Math.PI)*(_diaOfOverpack/2);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid diameter of Overpack.");
            this.jTextFieldDiameterOfOverpack.requestFocus();
            return false;
        }
        try {
            _pitchHorizontal = Double.parseDouble(this.jTextFieldHorizontalPitch.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid Horizontal pitch.");
            this.jTextFieldHorizontalPitch.requestFocus();
            return false;
        }
        try {
            _pitchVertical = Double.parseDouble(this.jTextFieldVerticalPitch.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid Vertical Pitch.");
            this.jTextFieldVerticalPitch.requestFocus();
            return false;
        }
        try {
            _nHoleIDirection = Integer.parseInt(this.jTextFieldNoOfDepositionHoleInIDirection.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid Number of holes in I derection.");
            this.jTextFieldNoOfDepositionHoleInIDirection.requestFocus();
            return false;
        }
        try {
            _nHoleJDirection = Integer.parseInt(this.jTextFieldNoOfDepositionHoleInJDirection.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid Number of Holes in J direction.");
            this.jTextFieldNoOfDepositionHoleInJDirection.requestFocus();
            return false;
        }
        try {
            _totalDepositionHoles = Integer.parseInt(this.jTextFieldTotalDepositionHoles.getText().trim());
            // The total must lie above I*J-I and at most I*J; with 47 and 67, 3127 passes and
            // leaves a deduction of 3149-3127 = 22.
            int tmp = _nHoleIDirection*_nHoleJDirection;
            int totalHole = _totalDepositionHoles;
            int I_Direction_hole = _nHoleIDirection;
            if(totalHole>tmp){
                JOptionPane.showMessageDialog(this, "Total number of deposition holes is greater then ( I holes * J holes ).\n Enter valid value of Total number of deposition holes.");
                this.jTextFieldTotalDepositionHoles.requestFocus();
                return false;
            }else if(totalHole<=(tmp-I_Direction_hole)){
               JOptionPane.showMessageDialog(this, "Reduced holes in I direction or\n give proper total number of holes. ");
               this.jTextFieldTotalDepositionHoles.requestFocus();
                return false; 
            }else{
              _nHoleDeductioin =   tmp - totalHole;
            }
            
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid Number of holes in I derection.");
            this.jTextFieldTotalDepositionHoles.requestFocus();
            return false;
        }
            _gapBetHoleAndOverpack   = (_sideLengthDeposition-_sideLengthOverPack)/2;
            _hGapBetDepositionHole = _pitchHorizontal-_sideLengthDeposition;
            _vGapBetDepositionHole = _pitchVertical-_sideLengthDeposition;
            _hGapBetHoleAndBoundary = 200.0 - (_nHoleIDirection * _sideLengthDeposition + 
            ((_nHoleIDirection-1)*_hGapBetDepositionHole));
            _hGapBetHoleAndBoundary= _hGapBetHoleAndBoundary/2;
            
            // Same centring for the J pattern in an 800 band: (800-(0.753293+66*12))/2 = 3.623354.
            // Too many holes for the band makes this gap negative.
            _vGapBetHoleAndBoundary = 800.0 - (_nHoleJDirection * _sideLengthDeposition 
            + ((_nHoleJDirection-1)*_vGapBetDepositionHole));
            _vGapBetHoleAndBoundary = _vGapBetHoleAndBoundary/2;
            
            // The geometry check runs before the cell counts are read, so a bad size is reported
            // first.
            if (!isValidGeoData()){
                return false;
            }
            
                // Only after every count is valid is the coarse topology rebuilt for
                // doTopologyAndGeometry.
                if(getGridData()){                
                    this.prepareTopologyData();
                    
                }else{
                    return false;
                }
            return true;
    }

    /**
     * Rejects zero-size extension, working area or depth ranges, then a working area wider or
     * taller than the extension. Sizes are compared by absolute value, so equal sizes pass.
     */
    public boolean isValidGeoData(){
        if(_xLowerExtension==_xUpperExtension || _yLowerExtension==_yUpperExtension ){
            JOptionPane.showMessageDialog(this, "Enter valid height and width for Extension",
                    "Wrong Geometry Information", JOptionPane.WARNING_MESSAGE);
            return false;
        }else if(_xLowerWorkingArea==_xUpperWorkingArea || _yLowerWorkingArea==_yUpperWorkingArea){
            JOptionPane.showMessageDialog(this, "Enter valid height and width for Working Area.",
                    "Wrong Geometry Information", JOptionPane.WARNING_MESSAGE);
            return false;
        }else if(_zLowerExtension==_zUpperExtension || _zLowerWorkingArea==_zUpperWorkingArea ){
            JOptionPane.showMessageDialog(this, "Enter valid depth details.",
                    "Wrong Geometry Information", JOptionPane.WARNING_MESSAGE);
            return false;
        }else if (Math.abs(_widthOfExtension)<Math.abs(_widthOfWorkingArea) ){
            JOptionPane.showMessageDialog(this, "Wrong width details.\n Width of working area should be less than extension.",
                    "Wrong Geometry Information", JOptionPane.WARNING_MESSAGE);
            return false;
        }else if(Math.abs(_heightOfExtension)<Math.abs(_heightOfWorkingArea)){
            JOptionPane.showMessageDialog(this, "Wrong height details.\n Height of working area shoukd be less than extension..",
                    "Wrong Geometry Information", JOptionPane.WARNING_MESSAGE);
            return false;
        }else{
             return true;
        }
    }
    
    public boolean getGridData() {
        try {
            _kCellsLowerLayer = Integer.parseInt(this.jTextFieldKCellsLowerLayer.getText().trim());
            // A zero or negative count shows the message without moving focus; only a parse
            // failure focuses the field.
            if(_kCellsLowerLayer <= 0){
                JOptionPane.showMessageDialog(this, "Enter valid number of Cells for Lower layer in Z direction.");
                return false;
            }
        }catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid number of Cells for Lower layer in Z direction.");
            this.jTextFieldKCellsLowerLayer.requestFocus();
            return false;
        }
        
        try {
            _kCellsBetBentoniteAndCanister = Integer.parseInt(this.jTextFieldKCellsBetHoleAndOverpack.getText().trim());
                        
           if(_kCellsBetBentoniteAndCanister <= 0){
               JOptionPane.showMessageDialog(this, "Enter valid number of Cells between Hole and Overpack in Z direction.");
               return false;
           }
               
        }catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid number of Cells between Hole and Overpack in Z direction.");
            this.jTextFieldKCellsBetHoleAndOverpack.requestFocus();
            return false;
        }
        
        try {
            _kCellsInCanister  = Integer.parseInt(this.jTextFieldKCellsOverpack.getText().trim());
            if(_kCellsInCanister<= 0){
               JOptionPane.showMessageDialog(this, "Enter valid number of cells for Overpack in Z direction.");
               return false;
           }
        }catch (Exception e) {
           JOptionPane.showMessageDialog(this, "Enter valid number of cells for Overpack in Z direction.");
            this.jTextFieldKCellsOverpack.requestFocus();
            return false;
        }
        
        try {
            _kCellsInUpperLayer = Integer.parseInt(this.jTextFieldKCellsUpperLayer.getText().trim());
            if(_kCellsInUpperLayer<= 0){
               JOptionPane.showMessageDialog(this, "Enter valid number of cells for Upper Layer in Z direction..");
               return false;
           }
        }catch (Exception e) {
           JOptionPane.showMessageDialog(this, "Enter valid number of cells for Upper Layer in Z direction.");
           this.jTextFieldKCellsUpperLayer.requestFocus();
           return false;
        }
        
        try {
            _iCellsBetHoleAndBoundary = Integer.parseInt(this.jTextFieldICellsBetHoleAndBoundary.getText().trim());
            if(_iCellsBetHoleAndBoundary <= 0){
               JOptionPane.showMessageDialog(this, "Enter valid number of I cells between hole and boundary.");
               return false;
           }
        }catch (Exception e) {
           JOptionPane.showMessageDialog(this, "Enter valid number of I cells between hole and boundary.");
           this.jTextFieldICellsBetHoleAndBoundary.requestFocus();
           return false;
        }
        
        try {
            _jCellsBetHoleAndBoundary = Integer.parseInt(this.jTextFieldJCellsBetweenHoleAndBoundary.getText().trim());
            
            if(_jCellsBetHoleAndBoundary <= 0){
               JOptionPane.showMessageDialog(this, "Enter valid number of J cells between hole and boundary.");
               return false;
           }
        }catch (Exception e) {
           JOptionPane.showMessageDialog(this, "Enter valid number of J cells between hole and boundary.");
           this.jTextFieldJCellsBetweenHoleAndBoundary.requestFocus();
           return false;
        }
        
        try {
            _iCellsBetHoles = Integer.parseInt(this.jTextFieldICellsBetDepositionHole.getText().trim());
            if(_iCellsBetHoles <= 0){
               JOptionPane.showMessageDialog(this, "Enter valid number of I cells between deposition hole.");
               return false;
           }
        }catch (Exception e) {
           JOptionPane.showMessageDialog(this, "Enter valid number of I cells between deposition hole.");
           this.jTextFieldICellsBetDepositionHole.requestFocus();
           return false;
        }
        
        try {
            _jCellsBetHoles = Integer.parseInt(this.jTextFieldJCellsBetDepositionHole.getText().trim());            
            if(_jCellsBetHoles <= 0){
               JOptionPane.showMessageDialog(this, "Enter valid number of J cells between deposition hole.");
               return false;
           }
        }catch (Exception e) {
           JOptionPane.showMessageDialog(this, "Enter valid number of J cells between deposition hole.");
           this.jTextFieldJCellsBetDepositionHole.requestFocus();
           return false;
        }
        return true;
    }

    /**
     * Sets a coarse single-block layout: the domain corners as two x and two y lines, 2 cells per
     * direction, and z from 0 to 1 with 2 cells and 3 vertex layers. doTopologyAndGeometry and
     * doGrid run on these values.
     */
    public void prepareTopologyData(){
        this._xc = new double[2];
        this._yc = new double[2];
        this._zc = new double[2];
        
        this._xc[0] = 0.0;
        this._xmin = this._xc[0];
        this._xc[1] = this._xc[0] + _widthOfExtension;
        
        this._yc[0] = 0.0;
        this._ymin = this._yc[0];
        this._yc[1] = this._yc[0] + _heightOfExtension;
        
        
        this._nx = 2;
        this._ny = 2;
        this._nz = 1;
        
        this.itig = new int[2];
        this.jtjg = new int[2];
        this.ktkg = new int[1];
        
        //for 3D generation..
        this._zcells = new int[1];
        this._zgeomratio = new double[1];
        
        this.itig[0] = 0;
        this.itig[1] = 2;
        this._icells = itig[itig.length - 1];
        
        
        this.jtjg[0] = 0;
        this.jtjg[1] = 2;
        this._jcells = jtjg[jtjg.length - 1];
       
        this._zc[0] = 0.0;
        this._zmin = this._zc[0];
        this._zc[1] = 1.0;
        this._endZ = 1.0;
        _zmax = _endZ; 
        this._zcells[0] =2; 
        this._kverts = 1 + _zcells[0];
        this._kcells = _kverts - 1;
        this._zgeomratio[0] = 1.0;
    }
    
    
    
    /**
     * Same coarse layout as prepareTopologyData but with 5 cells per side, filling _x and _y
     * evenly: a 3000 side gives steps of 600, so 0, 600, ..., 3000.
     */
    public void prepareTopologyData2(){
        this._xc = new double[2];
        this._yc = new double[2];
        this._zc = new double[2];
        
        this._x = new doubleVector();
        this._y = new doubleVector();
        this._z = new doubleVector();
        
        this._xc[0] = 0.0;
        this._xmin = this._xc[0];
        this._xc[1] = this._xc[0] + _widthOfExtension;
        
        this._yc[0] = 0.0;
        this._ymin = this._yc[0];
        this._yc[1] = this._yc[0] + _heightOfExtension;
        
        
        this._nx = 2;
        this._ny = 2;
        this._nz = 1;
        
        this.itig = new int[2];
        this.jtjg = new int[2];
        this.ktkg = new int[1];
        
        //for 3D generation..
        this._zcells = new int[1];
        this._zgeomratio = new double[1];
        
        this.itig[0] = 0;
        this.itig[1] = 5;
        this._icells = itig[itig.length - 1];

        int ln = itig.length;
        for (int i = 1; i < ln; i++) {
            int nc = itig[i] - itig[i - 1];
            double dist = this._xc[i] - this._xc[i - 1];
            double dtmp = dist / nc;
            double ds = this._xc[i - 1];
            _x.append(ds);
            for (int k = 0; k < nc; k++) {
                ds += dtmp;
                _x.append(ds);
            }
        }
        
        this.jtjg[0] = 0;
        this.jtjg[1] = 5;
        this._jcells = jtjg[jtjg.length - 1];
        
        
        ln = jtjg.length;
        for (int i = 1; i < ln; i++) {
            int nc = jtjg[i] - jtjg[i - 1];
            double dist = this._yc[i] - this._yc[i - 1];
            double dtmp = dist / nc;
            double ds = this._yc[i - 1];
            _y.append(ds);
            for (int k = 0; k < nc; k++) {
                ds += dtmp;
                _y.append(ds);
            }
        }
       
        this._zc[0] = 0.0;
        this._zmin = this._zc[0];
        this._zc[1] = 200.0;
        this._endZ = 1.0;
        _zmax = _endZ; 
        this._zcells[0] =2; 
        this._kverts = 1 + _zcells[0];
        this._kcells = _kverts - 1;
        this._zgeomratio[0] = 1.0;
    }
    
    
    // Writes all x coordinates, then all y coordinates, four values per line
    private void writeActualGridDataToTempFile(){
       // Recomputes all coordinate and cell arrays from the current inputs before writing, so the
       // file matches the last parse.
       prepareTopologyData1(); 
        PrintWriter pr = null;
        try {
            // A write error leaves pr null and only prints the stack trace.
            if (_tmpGridFileURL != null)
                pr = new PrintWriter(new BufferedWriter(new FileWriter(_tmpGridFileURL.getAbsolutePath())));
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        
        int n1,n2,col,ind1;
        n1 = _x.size();
        n2 = _y.size();
        // Header holds the x count and the y count, 529 and 529 with the defaults, followed by the
        // x value of each point and then the y value of each point.
        pr.print("" + n1 + " " + n2 + "\n");
        col = 0;
        ind1 = _x.size();
        // One entry per grid point: 529*529 = 279841 with the defaults.
        int maxi = ind1 * _y.size();
        int i = 0, j = 0;
       
        doubleVector tempy = new doubleVector();
        // x varies fastest: i cycles through all x values and j moves to the next y value after
        // each full row, while tempy collects the matching y for every point in the same order.
        for (int ix = 0; ix < maxi; ix++) {
            pr.print(" " + _x.get(i) + " ");
            double d = _y.get(j);
            tempy.append(d);
            i++;
            col++;
            if (i == ind1) {
                i = 0;
                j++;
            }
            if (col == 4) {
                pr.println();
                col = 0;
            }
        }
        // col is carried into the y block; since 279841 = 4*69960+1, col is 1 here and the first y
        // line holds three values.
        pr.println();
        // Writes the stored y of every point, in the same order as the x block above.
        for (i = 0; i < maxi; i++) {
            pr.print(" " + tempy.get(i) + " ");
            col++;
            if (col == 4) {
                pr.println();
                col = 0;
            }
        }

        pr.println();
        pr.flush();
        pr.close();
    }
    
        public void prepareTopologyData1(){
        
        _x = new doubleVector();
        _y = new doubleVector();
        _z = new doubleVector();
        
        int sizeOfVectorInI;
        int sizeOfVectorInJ;
        // Each pattern uses 4 lines per hole less one, plus boundary lines: 4*47+4*67+4 = 460
        // coordinates along each axis.
        int noOfLineInI = 4*_nHoleIDirection;
        int noOfLineInJ = 4*_nHoleJDirection;
        int minusOneI = _nHoleIDirection;
        sizeOfVectorInI = noOfLineInI+noOfLineInJ+4;
        sizeOfVectorInJ = noOfLineInJ+noOfLineInI+4;
        _xc = new double[sizeOfVectorInI];
        _yc = new double[sizeOfVectorInJ];
        _zc = new double[6];
        int xIndex = 0;
        // The upper y pattern is written from index 2+4*67 = 270 while the lower part is written
        // from index 0 below.
        int yIndex = 2 + noOfLineInJ;
       _xc[xIndex] = this._xLowerExtension;
        
        
        // Java evaluates the left-hand index, with its ++, before the right-hand side, so xIndex-1
        // is the entry just before the one being set.
        _xc[++xIndex] = _xc[xIndex-1]+this._hGapBetHoleAndBoundary;        
        
        // With a height of 3000 the upper y pattern starts at 2800 and mirrors the x pattern
        // between 0 and 200.
        _yc[yIndex] = this._heightOfExtension- 200.0;
        _yc[++yIndex] = _yc[yIndex-1]+ this._hGapBetHoleAndBoundary;
          
        // Each hole adds gap, overpack side and gap, which together equal the hole side, and then
        // the hole-to-hole gap except after the last hole; the band therefore spans
        // 2*42.123354+0.753293+46*2.5 = 200.
        for(int i = 0 ; i<_nHoleIDirection ; i++){
            _xc[++xIndex] = _xc[xIndex-1]+this._gapBetHoleAndOverpack;
            _yc[++yIndex] = _yc[yIndex-1]+this._gapBetHoleAndOverpack; 
            _xc[++xIndex] = _xc[xIndex-1]+this._sideLengthOverPack;
            _yc[++yIndex] = _yc[yIndex-1]+this._sideLengthOverPack; 
            _xc[++xIndex] = _xc[xIndex-1]+this._gapBetHoleAndOverpack;
            _yc[++yIndex] = _yc[yIndex-1]+this._gapBetHoleAndOverpack;
            if(i!=minusOneI-1){
            _xc[++xIndex] = _xc[xIndex-1]+this._hGapBetDepositionHole;
            _yc[++yIndex] = _yc[yIndex-1]+this._hGapBetDepositionHole;}
        }
        // After this step _xc[189] is 200 and _yc[459], the last entry, is the full height.
        _xc[++xIndex] = _xc[xIndex-1]+ this._hGapBetHoleAndBoundary;
        _yc[++yIndex] = _yc[yIndex-1]+ this._hGapBetHoleAndBoundary;
        
        
        
        // The J pattern along x starts at 200 plus the J boundary gap: 203.623354.
        _xc[++xIndex] = _xc[xIndex-1]+ this._vGapBetHoleAndBoundary;
        int yLowerIndex = 0;
        
        _yc[yLowerIndex] =  this._yLowerExtension;

        
        // The first y segment runs from 0 up to height-1000, 2000 with the defaults, where the J
        // pattern begins.
        _yc[++yLowerIndex] = this._heightOfExtension-1000.0;
        _yc[++yLowerIndex] = _yc[yLowerIndex-1] + this._vGapBetHoleAndBoundary;
        
        // Same hole sequence as above but with the J pitch; x and y advance together through
        // 4*67-1 entries.
        for(int i = 0 ; i<_nHoleJDirection ; i++){
            xIndex++;
            yLowerIndex++;
            _xc[xIndex] = _xc[xIndex-1]+this._gapBetHoleAndOverpack;
            _yc[yLowerIndex] = _yc[yLowerIndex-1]+this._gapBetHoleAndOverpack;  
            xIndex++;
            yLowerIndex++;
            _xc[xIndex] = _xc[xIndex-1]+this._sideLengthOverPack;
            _yc[yLowerIndex] = _yc[yLowerIndex-1]+this._sideLengthOverPack; 
            xIndex++;
            yLowerIndex++;           
            _xc[xIndex] = _xc[xIndex-1]+this._gapBetHoleAndOverpack;
            _yc[yLowerIndex] = _yc[yLowerIndex-1]+this._gapBetHoleAndOverpack;
            if(i!=_nHoleJDirection-1){               
                xIndex++;
                yLowerIndex++;
            _xc[xIndex] = _xc[xIndex-1]+this._vGapBetDepositionHole;
            _yc[yLowerIndex] = _yc[yLowerIndex-1]+this._vGapBetDepositionHole;}
            
            
        }
        xIndex++;
        yLowerIndex++;
        // _xc[458] reaches 1000, and _yc[270] is written again with the same value, height-200, it
        // received above, because the J band spans exactly 800.
        _xc[xIndex] = _xc[xIndex-1]+ this._vGapBetHoleAndBoundary;
        _yc[yLowerIndex] = _yc[yLowerIndex-1]+ this._vGapBetHoleAndBoundary;
        xIndex++;
        // Adds the remaining distance, so the last x line lands on the full width.
        _xc[xIndex] = _xc[xIndex-1]+(this._widthOfExtension-_xc[xIndex-1]);
        this._xmin = this._xc[0];
        this._ymin = this._yc[0];

       // set the total number of cell in I and J direction in outer box
       
       int sizeICellOfOuterBox; 
       int sizeJCellOfOuterBox;
       // One coarse line per hole line in both patterns plus six ends and boundaries:
       // 47*3+46+67*3+66+6 = 460 lines along each axis.
       sizeICellOfOuterBox = _nHoleIDirection*3+(_nHoleIDirection-1)+(_nHoleJDirection*3+(_nHoleJDirection-1))+5+1;
       sizeJCellOfOuterBox = _nHoleJDirection*3+(_nHoleJDirection-1)+(_nHoleIDirection*3+(_nHoleIDirection-1))+5+1;
        
        int arrIndex = 0;
        this._nx = sizeICellOfOuterBox;
        this._ny = sizeJCellOfOuterBox;
        this._nz = 6;
        this.itig = new int[_nx];
        this.jtjg = new int[_ny];
        this.ktkg = new int[6];
        this._zcells = new int[5];
        this._zgeomratio = new double[5];
        // With all counts at 1, itig[k] equals k up to itig[458] = 458, after which the last
        // segment adds 70 cells.
        this.itig[arrIndex] = 0;
        this.itig[++arrIndex] =  this.itig[arrIndex-1]+this._iCellsBetHoleAndBoundary;
        
        for (int i = 0; i < this._nHoleIDirection; i++) {
            this.itig[++arrIndex] = this.itig[arrIndex-1]+this._iCellsBetHoleAndOverpack;
            this.itig[++arrIndex] = this.itig[arrIndex-1]+this._iCellsInOverpack;
            this.itig[++arrIndex] = this.itig[arrIndex-1]+this._iCellsBetHoleAndOverpack;
            if (i!=_nHoleIDirection-1){
                this.itig[++arrIndex] = this.itig[arrIndex-1]+this._iCellsBetHoles;
            }
       }
        this.itig[++arrIndex] = this.itig[arrIndex-1]+this._iCellsBetHoleAndBoundary;
        this.itig[++arrIndex] =  this.itig[arrIndex-1]+this._jCellsBetHoleAndBoundary;
       
        for (int i = 0; i <this._nHoleJDirection; i++) {
            this.itig[++arrIndex] = this.itig[arrIndex-1]+this._jCellsBetHoleAndOverpack;
            this.itig[++arrIndex] = this.itig[arrIndex-1]+this._jCellsInOverpack;
            this.itig[++arrIndex] = this.itig[arrIndex-1]+this._jCellsBetHoleAndOverpack;
            
            if (i!=_nHoleJDirection-1){
                this.itig[++arrIndex] = this.itig[arrIndex-1]+this._jCellsBetHoles;
            }
       }
       this.itig[++arrIndex] = this.itig[arrIndex-1]+this._jCellsBetHoleAndBoundary;
       this.itig[++arrIndex] = this.itig[arrIndex-1]+70;

        // for j
        arrIndex = 0;
        this.jtjg[arrIndex] = 0;
        // Along y the 70 cells sit in the first segment, from 0 to height-1000, and the two hole
        // patterns follow in reverse order to x.
        this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+70;
        this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+this._jCellsBetHoleAndBoundary;
       for (int i = 0; i < this._nHoleJDirection; i++) {
            this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+this._jCellsBetHoleAndOverpack;
            this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+this._jCellsInOverpack;
            this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+this._jCellsBetHoleAndOverpack;
            if (i!=this._nHoleJDirection-1){
                this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+this._jCellsBetHoles;
            }
       }
       this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+this._jCellsBetHoleAndBoundary ;
       this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+ this._iCellsBetHoleAndBoundary;
       for (int i = 0; i < this._nHoleIDirection; i++) {
            this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+this._iCellsBetHoleAndOverpack;
            this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+this._iCellsInOverpack;
            this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+this._iCellsBetHoleAndOverpack;
            if (i!=this._nHoleIDirection-1){
                this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+this._iCellsBetHoles;
            }
       }
       this.jtjg[++arrIndex] = this.jtjg[arrIndex-1]+this._iCellsBetHoleAndBoundary;
       // Both totals are 528 with the defaults; createRegion numbers cells with them.
       this._icells = itig[itig.length - 1];
       this._jcells = jtjg[jtjg.length - 1];

       
       // for I
       int ln = itig.length;
       int depoHoleTotalIndex = 1;
       // 1+141+46+2+201+66+2 = 459, the index of the last x segment, the only graded one along x.
       int xGradedIndex = 1+_nHoleIDirection*3+(_nHoleIDirection-1)+1+1+_nHoleJDirection*3+(_nHoleJDirection-1)+1+1;

       // The first x line is written once here; each segment then adds only its own upper
       // vertices.
       _x.append(this._xc[0]);
       for (int i = 1; i < ln; i++) {
          
           int nc = itig[i] - itig[i - 1];
           double ds = this._xc[i - 1];
           double de = this._xc[i];
           double dtmp = (de - ds) / nc;
            
           if(i == xGradedIndex){
               // last block: cell size grows geometrically towards the outer boundary
               double ratio = 1.02;
               // Geometric series whose first step makes the steps sum to the segment:
               // 2000*0.02/(1.02^70-1) is about 13.34 for the first cell, growing to about 52.3
               // for the last.
               double dgrow = (de - ds) * ((ratio - 1.0) / (Math.pow(ratio, nc) - 1.0));
               for (int k = 0; k < nc; k++) {
                   ds += dgrow;
                   dgrow *= ratio;
                   // The last vertex is pinned to the segment end so rounding in the series cannot
                   // shift it.
                   if (k == nc - 1)
                       ds = de;
                   _x.append(ds);
               }
            }else{
                for (int k = 0; k < nc; k++) {
                   ds += dtmp;
                   _x.append(ds);
                }
            }
        
        }
       // for J
       int ln1 = jtjg.length;
       _y.append(this._yc[0]);
       for (int i = 1; i < ln1; i++) {
           
           int nc = jtjg[i] - jtjg[i - 1];
           double ds = this._yc[i - 1];
           double de = this._yc[i];
           double dtmp = (de - ds) / nc;
            
           // Index 1 is the first y segment, 0 to height-1000, graded so its smallest cells lie
           // next to the hole rows.
           if(i == depoHoleTotalIndex){
               // first block: geometric spacing, finest at its upper end
               double [] tm=new double[nc];
               double ds1 = de;
               double ratio = 1.02;
               double dgrow = (de - ds) * ((ratio - 1.0) / (Math.pow(ratio, nc) - 1.0));
               // Walks down from the segment top, subtracting growing steps and storing into tm
               // from the top slot downward; the k equals 1 step pins tm[0] to the segment bottom,
               // and tm is then appended in ascending order.
               for (int k = nc; k > 0; k--) {
                   ds1 -= dgrow;
                   if (k - 1 == 0)
                       ds1 = ds;
                   System.out.println("Vertex : " + (k - 1) + "  y : " + ds1);
                   tm[k - 1] = ds1;
                   dgrow *= ratio;
               }

               for(int q=0;q<nc;q++){
                   _y.append(tm[q]);
               }

               System.out.println("Size of the Y after first block : "+_y.size());
            
            }else{
                for (int k = 0; k < nc; k++) {
                   ds += dtmp;                  
                   _y.append(ds);                   
                }
            }
            
        }

       
       System.out.println(" Total X : "+_x.size()+" Total Y : "+_y.size());
       // Z planes with the defaults: 0, 50, 50.5, 52.5, 54 and 200, so the hole spans 50 to 54 and
       // the overpack 50.5 to 52.5 inside it.
       this._zc[0] = this._zLowerExtension;
       this._zmin = this._zc[0];
       this._zc[1] = this._zc[0] + this._lowerLayerDepth;
       this._zc[2] = this._baseOfOverpack;   
       this._zc[3] =  this._zc[2] + this._depthOfOverpack;
       this._zc[4] =  this._zc[1] + this._depositionHoleDepth;
       this._zc[5] =  this._zc[4] + this._upperLayerDepth;
       this._endZ = this._depthOfDomain;
       this._zmax = _endZ;
       
       // Five intervals matching the six planes; the hole-to-overpack count is used for the layers
       // on both sides of the overpack.
       this._zcells[0] =_kCellsLowerLayer; 
       this._zcells[1] =_kCellsBetBentoniteAndCanister; 
       this._zcells[2] =_kCellsInCanister;
       this._zcells[3] =_kCellsBetBentoniteAndCanister; 
       this._zcells[4] =_kCellsInUpperLayer;
       
       // 1+5+1+1+1+5 = 14 vertex layers and 13 cells in z with the form defaults.
       this._kverts = 1 + _zcells[0]+_zcells[1]+_zcells[2]+_zcells[3]+_zcells[4];
       this._kcells = _kverts - 1;
       this._zgeomratio[0] = 1.0;
       this._zgeomratio[1] = 1.0;
       this._zgeomratio[2] = 1.0;
       this._zgeomratio[3] = 1.0;
       this._zgeomratio[4] = 1.0;
}

    /** Find the geometric ratio for graded cells so that
     * they have the larger cell size away from the container/room
     * disturbance area.
     **/
    public void findGeomRatio() {

        // Finds r so that y*r^(n-1) equals x: 5.2/35 = 0.148571 and 60/10 = 6 give r =
        // (0.148571/6)^(1/9), about 0.663, so the cells shrink to the container cell size.
        double x = _containerHeight / _cellsInContainerDepth;
        double y = (_graniteBelow * 2.0) / _cellsBelowDisturbanceArea;
        double r = Math.log((x / y)) / (_cellsBelowDisturbanceArea - 1);
        r = Math.exp(r);
        _grb = r;
        System.out.println("dz = " + x + ", dzu_b " + y + ": ratio = " + r);
        System.out.println("End Cell size = " + y * Math.pow(r, _cellsBelowDisturbanceArea - 1) + "\n\n");
        // Same construction upward: 0.5/5 = 0.1 and 60/10 = 6 give r = 60^(1/9), about 1.576,
        // growing from the backfill cell size to 6.
        x = _upperBackfill / _cellsInUpperBackfill;
        y = (_graniteAbove * 2.0) / _cellsAboveDisturbanceArea;
        r = Math.log((y / x)) / (_cellsAboveDisturbanceArea - 1);
        r = Math.exp(r);
        _gra = r;
        System.out.println("dz = " + x + ", dzu_a " + y + ": ratio = " + r);
        System.out.println("End Cell size = " + x * Math.pow(r, _cellsAboveDisturbanceArea - 1) + "\n\n");
    }
    public void findGeomRatioX() {
       
    }
    public void findGeomRatioY() {
       
    }
    
    
    public void restoreDefaultGridValues() {
    }
    
    public boolean getNumberOfRegions() {
        return true;
    }

    /**
     * Removes old regions, then walks every hole of both blocks, writing the cell numbers of hole
     * cells and of overpack cells into lists in the project directory. It registers LOCATE
     * commands for those lists and for ten fixed points with the controller, then clears region
     * colouring.
     */
    @Override
    public void createRegion()   
    {
        _bfcGuiController.deleteALLGrid2DRegions();

        // cell ranges of the first deposition hole and of its overpack
        int holeStartI = itig[2];
        // Start cells of the first hole with the defaults: I 2, J 72 and K 6; its overpack starts
        // at I 3, J 73 and K 7.
        int holeStartJ = jtjg[3];
        int holeStartK = _zcells[0] + 1;
        int overpackStartI = itig[3];
        int overpackStartJ = jtjg[4];
        int overpackStartK = _zcells[0] + _zcells[1] + 1;
        int overpackEndI = overpackStartI + _iCellsInOverpack;
        int overpackEndJ = overpackStartJ + _jCellsInOverpack;
        int overpackEndK = overpackStartK + _kCellsInCanister;
        int holeCellsI = _iCellsBetHoleAndOverpack * 2 + _iCellsInOverpack;
        int holeCellsJ = _jCellsBetHoleAndOverpack * 2 + _jCellsInOverpack;
        // A hole covers the overpack layer and one layer on each side: 6 + (2*1+1) = 9, so K cells
        // 6 to 8, with the overpack in K cell 7.
        int holeEndK = holeStartK + (2 * _kCellsBetBentoniteAndCanister + _kCellsInCanister);
        int holeEndJ = holeStartJ + holeCellsJ;
        int holeEndI = holeStartI + holeCellsI;
       
        // Cells per k layer, 528*528 = 278784 with the defaults, used as the layer stride of the
        // cell number.
        int totalIndexForGrid = _icells*_jcells;
        // Six list files: holes, overpacks, and hole and overpack lists for block 1 and block 2,
        // all overwritten on each run.
        String fileDepostionHole = Main.getProjectDirectory()+ File.separator + "depositionCellList.loc";
        String fileOverpack = Main.getProjectDirectory() + File.separator + "overpackCellList.loc";
        
        String fileBloc1Overpack = Main.getProjectDirectory() + File.separator + "block1Overpack.loc";
        String fileBloc1DeopHole = Main.getProjectDirectory() + File.separator + "block1Hole.loc";
        
        String fileBloc2Overpack = Main.getProjectDirectory() + File.separator + "block2Overpack.loc";
        String fileBloc2DeopHole = Main.getProjectDirectory() + File.separator + "block2Hole.loc";
        
        File tmpFileNameDepostionHole = new File(fileDepostionHole);          
        File tmpFileNameOverpack = new File(fileOverpack);
        File tmpFileNameBlock1Overpack = new File(fileBloc1Overpack);
        File tmpFileNameBlock1DepoHole = new File(fileBloc1DeopHole);
        File tmpFileNameBlock2Overpack = new File(fileBloc2Overpack);
        File tmpFileNameBlock2DepoHole = new File(fileBloc2DeopHole);
        
        PrintWriter donePrint = null;
        PrintWriter prOverpack = null; 

        PrintWriter prBlock1Oveerpack = null;
        PrintWriter prBlock1Depo = null;
        
        PrintWriter prBlock2Oveerpack = null;
        PrintWriter prBlock2Depo = null;
        

        // All six writers are opened before any cell is written; an open failure shows a message
        // and returns before any region is added.
        try {
            
                donePrint = new PrintWriter(new BufferedWriter(new FileWriter(tmpFileNameDepostionHole.getAbsolutePath())));
                prOverpack = new PrintWriter(new BufferedWriter(new FileWriter(tmpFileNameOverpack.getAbsolutePath())));
                
                prBlock1Oveerpack = new PrintWriter(new BufferedWriter(new FileWriter(tmpFileNameBlock1Overpack.getAbsolutePath())));
                prBlock1Depo = new PrintWriter(new BufferedWriter(new FileWriter(tmpFileNameBlock1DepoHole.getAbsolutePath())));
                
                prBlock2Oveerpack = new PrintWriter(new BufferedWriter(new FileWriter(tmpFileNameBlock2Overpack.getAbsolutePath())));
                prBlock2Depo = new PrintWriter(new BufferedWriter(new FileWriter(tmpFileNameBlock2DepoHole.getAbsolutePath())));

        } catch (IOException ex) {
            ex.printStackTrace();
            if (donePrint != null) donePrint.close();
            if (prOverpack != null) prOverpack.close();
            if (prBlock1Oveerpack != null) prBlock1Oveerpack.close();
            if (prBlock1Depo != null) prBlock1Depo.close();
            if (prBlock2Oveerpack != null) prBlock2Oveerpack.close();
            JOptionPane.showMessageDialog(this, "Could not write the cell list files in the project directory.");
            return;
        }
        
        int noOfItemDone = 0;
        int noOfItemNotDone = 0;
        int indexSave = 0;
        int indexNotSave = 0;
        int holeIndex = 0;
        // Holes whose running index lies in this range go to the block1 lists; with a deduction of
        // 22 that is holes 21 to 46, the last 26 holes of the first row.
        int firstBlock1Hole = _nHoleDeductioin - 1;
        int lastBlock1Hole = _nHoleIDirection - 1;
        int block1OverpackCount = 0;
        int block1HoleCount = 0;

        // first block of holes
        for (int jHole = 0; jHole < _nHoleJDirection; jHole++) {
            for (int iHole = 0; iHole < _nHoleIDirection; iHole++) {
                for (int k = holeStartK; k < holeEndK; k++) {
                    for (int j = holeStartJ; j < holeEndJ; j++) {
                        for (int i = holeStartI; i < holeEndI; i++) {
                            // Cell number from 1-based i, j and k: the first hole cell (2, 72, 6)
                            // is 5*278784 + 71*528 + 2 = 1431410.
                            int element = (k - 1) * totalIndexForGrid + (j - 1) * _icells + i;
                            // The overpack is the single middle cell in I, J and K; the other 26
                            // cells of the 3*3*3 hole go to the deposition lists.
                            if (i >= overpackStartI && i < overpackEndI && j >= overpackStartJ && j < overpackEndJ
                                    && k >= overpackStartK && k < overpackEndK) {
                                // With the defaults block 1 receives 26 overpack cells and 26*26 =
                                // 676 hole cells.
                                if (holeIndex >= firstBlock1Hole && holeIndex <= lastBlock1Hole) {
                                    prBlock1Oveerpack.print(" " + element + " ");
                                    block1OverpackCount++;
                                } else {
                                    prOverpack.print(" " + element + " ");
                                    noOfItemNotDone++;
                                }
                                // The break counter advances for block1 overpack cells as well,
                                // but the line break is only written to the main overpack list.
                                if (++indexNotSave == 8) {
                                    prOverpack.println();
                                    indexNotSave = 0;
                                }
                            } else {
                                if (holeIndex >= firstBlock1Hole && holeIndex <= lastBlock1Hole) {
                                    prBlock1Depo.print(" " + element + " ");
                                    block1HoleCount++;
                                } else {
                                    donePrint.print(" " + element + " ");
                                    noOfItemDone++;
                                }
                                if (++indexSave == 8) {
                                    donePrint.println();
                                    indexSave = 0;
                                }
                            }
                        }
                    }
                }
                // The next hole starts after this hole plus the gap cells: I 2 to 4, then 6 to 8,
                // and so on.
                holeStartI = holeEndI + _iCellsBetHoles;
                holeEndI = holeStartI + holeCellsI;
                overpackStartI = holeStartI + _iCellsBetHoleAndOverpack;
                overpackEndI = overpackStartI + _iCellsInOverpack;
                holeIndex++;
            }
            holeStartJ = holeEndJ + _jCellsBetHoles;
            holeEndJ = holeStartJ + holeCellsJ;
            overpackStartJ = holeStartJ + _jCellsBetHoleAndOverpack;
            overpackEndJ = overpackStartJ + _jCellsInOverpack;
            holeStartI = itig[2];
            holeEndI = holeStartI + holeCellsI;
            overpackStartI = itig[3];
            overpackEndI = overpackStartI + _iCellsInOverpack;
        }

        // second block of holes: the J hole pattern runs along I and vice versa
        int indexSave2 = 0;
        int indexNotSave2 = 0;
        int block2StartI = itig[2] + (_iCellsBetHoleAndOverpack * 2 + _iCellsInOverpack) * _nHoleIDirection
                + (_nHoleIDirection - 1) * _iCellsBetHoles + _iCellsBetHoleAndBoundary + _jCellsBetHoleAndBoundary;
        // Along J it starts after the whole J pattern and both boundary gaps: 72+3*67+66+1+1 =
        // 341.
        int block2StartJ = jtjg[3] + (_jCellsBetHoleAndOverpack * 2 + _jCellsInOverpack) * _nHoleJDirection
                + (_nHoleJDirection - 1) * _jCellsBetHoles + _jCellsBetHoleAndBoundary + _iCellsBetHoleAndBoundary;
        int hole2StartI = block2StartI;
        int hole2StartJ = block2StartJ;
        int hole2StartK = _zcells[0] + 1;
        int overpack2StartI = hole2StartI + _jCellsBetHoleAndOverpack;
        int overpack2StartJ = hole2StartJ + _iCellsBetHoleAndOverpack;
        int overpack2StartK = _zcells[0] + _zcells[1] + 1;
        int overpack2EndI = overpack2StartI + _jCellsInOverpack;
        int overpack2EndJ = overpack2StartJ + _iCellsInOverpack;
        int overpack2EndK = overpack2StartK + _kCellsInCanister;
        int hole2CellsI = _jCellsBetHoleAndOverpack * 2 + _jCellsInOverpack;
        int hole2CellsJ = _iCellsBetHoleAndOverpack * 2 + _iCellsInOverpack;
        int hole2EndK = hole2StartK + (2 * _kCellsBetBentoniteAndCanister + _kCellsInCanister);
        int hole2EndJ = hole2StartJ + hole2CellsJ;
        int hole2EndI = hole2StartI + hole2CellsI;
        int hole2Index = 0;
        int deductedHoles = 0;
        int lastInRow = _nHoleJDirection - 1;
        int block2OverpackCount = 0;
        int block2HoleCount = 0;
        for (int iHole = 0; iHole < _nHoleIDirection; iHole++) {
            for (int jHole = 0; jHole < _nHoleJDirection; jHole++) {
                for (int k = hole2StartK; k < hole2EndK; k++) {
                    for (int j = hole2StartJ; j < hole2EndJ; j++) {
                        for (int i = hole2StartI; i < hole2EndI; i++) {
                            int element = (k - 1) * totalIndexForGrid + (j - 1) * _icells + i;
                            if (i >= overpack2StartI && i < overpack2EndI && j >= overpack2StartJ && j < overpack2EndJ
                                    && k >= overpack2StartK && k < overpack2EndK) {
                                // The last hole of each of the first deduction rows goes to the
                                // block2 lists: 22 holes with the defaults, so 22 overpack cells
                                // and 22*26 = 572 hole cells.
                                if (hole2Index == lastInRow && deductedHoles < _nHoleDeductioin) {
                                    prBlock2Oveerpack.print(" " + element + " ");
                                    block2OverpackCount++;
                                } else {
                                    prOverpack.print(" " + element + " ");
                                    noOfItemNotDone++;
                                }
                                if (++indexNotSave2 == 8) {
                                    prOverpack.println();
                                    indexNotSave2 = 0;
                                }
                            } else {
                                if (hole2Index == lastInRow && deductedHoles < _nHoleDeductioin) {
                                    prBlock2Depo.print(" " + element + " ");
                                    block2HoleCount++;
                                } else {
                                    donePrint.print(" " + element + " ");
                                    noOfItemDone++;
                                }
                                if (++indexSave2 == 8) {
                                    donePrint.println();
                                    indexSave2 = 0;
                                }
                            }
                        }
                    }
                }
                hole2StartI = hole2EndI + _jCellsBetHoles;
                hole2EndI = hole2StartI + hole2CellsI;
                overpack2StartI = hole2StartI + _jCellsBetHoleAndOverpack;
                overpack2EndI = overpack2StartI + _jCellsInOverpack;
                // Advances the marker only when its hole has been reached, so each row contributes
                // at most one hole.
                if (hole2Index == lastInRow) {
                    deductedHoles++;
                    lastInRow += _nHoleJDirection;
                }
                hole2Index++;
            }
            hole2StartJ = hole2EndJ + _iCellsBetHoles;
            hole2EndJ = hole2StartJ + hole2CellsJ;
            overpack2StartJ = hole2StartJ + _iCellsBetHoleAndOverpack;
            overpack2EndJ = overpack2StartJ + _iCellsInOverpack;
            hole2StartI = block2StartI;
            hole2EndI = hole2StartI + hole2CellsI;
            overpack2StartI = hole2StartI + _iCellsBetHoleAndOverpack;
            overpack2EndI = overpack2StartI + _iCellsInOverpack;
        }

      // All six lists are flushed and closed before the LOCATE commands that name them are
      // registered.
      donePrint.flush();
      prOverpack.flush();
      prBlock1Oveerpack.flush();
      prBlock1Depo.flush();

      prBlock2Oveerpack.flush();
      prBlock2Depo.flush();

      donePrint.close();
      prOverpack.close();
      prBlock1Oveerpack.close();
      prBlock1Depo.close();

      prBlock2Oveerpack.close();
      prBlock2Depo.close();
        
        String regionsFile = Main.getProjectDirectory()+ File.separator + "regions.loc";
        File fregions = new File(regionsFile);

        PrintWriter pr_r = null;
        try {
            pr_r = new PrintWriter(new BufferedWriter(new FileWriter(fregions.getAbsolutePath())));

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Counts from the loops above: with the defaults 3123+3127 = 6250 holes remain in the main
        // lists, giving 162500 hole cells and 6250 overpack cells.
        String locationDepositionHole = "LOCATE ID=DEPOSITION_HOLE LIST 'depositionCellList.loc'  "+noOfItemDone+" items.";
        String locationCell = "LOCATE ID=OVERPACK LIST 'overpackCellList.loc'  "+noOfItemNotDone+" items.";
        _bfcGuiController.add3DLocateCommandFromString(locationDepositionHole);
        _bfcGuiController.add3DLocateCommandFromString(locationCell);

        String locationBlock1Hole = "LOCATE ID=BLOCK1_DEPO_HOLE LIST 'block1Hole.loc'  "+block1HoleCount+" items.";
        String locationBlock1Overpack = "LOCATE ID=BLOCK1_OVERPACK LIST 'block1Overpack.loc'  "+block1OverpackCount+" items.";
        _bfcGuiController.add3DLocateCommandFromString(locationBlock1Hole);
        _bfcGuiController.add3DLocateCommandFromString(locationBlock1Overpack);

        String locationDepositionBlock2 = "LOCATE ID=BLOCK2_DEPO_HOLE LIST 'block2Hole.loc'  "+block2HoleCount+" items.";
        String locationBlock2Depositionover = "LOCATE ID=BLOCK2_OVERPACK LIST 'block2Overpack.loc'  "+block2OverpackCount+" items.";
        _bfcGuiController.add3DLocateCommandFromString(locationDepositionBlock2);
        _bfcGuiController.add3DLocateCommandFromString(locationBlock2Depositionover);

        // regions.loc receives only the main hole and overpack LOCATE lines; the block lists and
        // fixed points are registered with the controller only.
        pr_r.println(locationDepositionHole);
        pr_r.println(locationCell);
        pr_r.flush();
        pr_r.close();
        
        // Ten fixed cell triples for LOCATE STAT points: i from the list below, j 2500 and k 52
        // for every one, not derived from the grid sizes.
        int [] iIndex=new int[10];
        int [] jIndex=new int[10];
        int [] kIndex=new int[10];
        
        iIndex[0]=50;
        iIndex[1]=100;
        iIndex[2]=150;
        iIndex[3]=200;
        iIndex[4]=250;
        iIndex[5]=500;
        iIndex[6]=1000;
        iIndex[7]=1500;
        iIndex[8]=2000;
        iIndex[9]=2500;
        
        jIndex[9]=2500;
        jIndex[8]=2500;
        jIndex[7]=2500;
        jIndex[6]=2500;
        jIndex[5]=2500;
        jIndex[4]=2500;
        jIndex[3]=2500;
        jIndex[2]=2500;
        jIndex[1]=2500;
        jIndex[0]=2500;
        
        kIndex[9]=52;
        kIndex[8]=52;
        kIndex[7]=52;
        kIndex[6]=52;
        kIndex[5]=52;
        kIndex[4]=52;
        kIndex[3]=52;
        kIndex[2]=52;
        kIndex[1]=52;
        kIndex[0]=52;
        
        for(int l=0;l<10;l++){
       
        String stat = "LOCATE STAT ID=WELL"+(l+1)+" "+iIndex[l]+"  "+jIndex[l]+"  "+kIndex[l];
        _bfcGuiController.add3DLocateCommandFromString(stat);
        }
        
        
        // Clears any region colouring in the 2D view after the new regions are added.
        _bfcGuiController.uncolourAllGrid2D();
    }
    
    /**
     * Destroys and recreates the coordinate, element and ratio vectors, giving doClustering and
     * the writer empty vectors to fill.
     */
    public void initVectors(){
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

    /**
     * Widgets created in initComponents; the text fields are the inputs parsed by
     * getPreliminaryData and getGridData.
     */
    private JButton jButton3DOptions;
    private JButton jButtonBack;
    private JButton jButtonFinish;
    private JButton jButtonRedoGrid;
    private JButton jButtonRedoGrid1;
    private JLabel jLabel1;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel2;
    private JLabel jLabel21;
    private JLabel jLabelBaseOfCanister;
    private JLabel jLabelBaseOfDepositionHole;
    private JLabel jLabelDepthOfDepositionHole;
    private JLabel jLabelDepthOfOverpack;
    private JLabel jLabelDiameterOfDepositionHole;
    private JLabel jLabelDiameterOfOverpack;
    private JLabel jLabelHorizontalPitch;
    private JLabel jLabelICellsBetDepositionHole;
    private JLabel jLabelICellsBetHoleAndBoundary;
    private JLabel jLabelJCellsBetDepositionHole;
    private JLabel jLabelJCellsBetweenHoleAndBoundary;
    private JLabel jLabelKCellsBetBentoniteAndCanister;
    private JLabel jLabelKCellsLowerLayer;
    private JLabel jLabelKCellsOverpack;
    private JLabel jLabelKCellsUpperLayer;
    private JLabel jLabelNoOfDepositionHoleInIdirection;
    private JLabel jLabelNoOfDepositionHoleInJDirection;
    private JLabel jLabelTitle;
    private JLabel jLabelTotalDeposionHole;
    private JLabel jLabelUpperLayerDepth;
    private JLabel jLabelVerticalPitch;
    private JPanel jPanel1BackFinish;
    private JPanel jPanelCenter;
    private JPanel jPanelDepositionHoleAndOverpackGridData;
    private JPanel jPanelDepsitionHoleAndOverPackData;
    private JPanel jPanelDepthGeometryData;
    private JPanel jPanelDepthGridData;
    private JPanel jPanelGridData;
    private JPanel jPanelGridGenerator;
    private JPanel jPanelMeshStatistics;
    private JPanel jPanelOuterAndInnerBox;
    private JPanel jPanelRegenerateGrid;
    private JPanel jPanelRestoreGrid;
    private JPanel jPanelTitle;
    private JTextField jTextFieldBaseOfDepositionHole;
    private JTextField jTextFieldBaseOfOverpack;
    private JTextField jTextFieldCurrentNumberOfElements;
    private JTextField jTextFieldDepthOfDepositionHole;
    private JTextField jTextFieldDepthOfOverpack;
    private JTextField jTextFieldDiameterOfDeposition;
    private JTextField jTextFieldDiameterOfOverpack;
    private JTextField jTextFieldHeightOfExtension;
    private JTextField jTextFieldHeightOfWorkingArea;
    private JTextField jTextFieldHorizontalPitch;
    private JTextField jTextFieldICellsBetDepositionHole;
    private JTextField jTextFieldICellsBetHoleAndBoundary;
    private JTextField jTextFieldJCellsBetDepositionHole;
    private JTextField jTextFieldJCellsBetweenHoleAndBoundary;
    private JTextField jTextFieldKCellsBetHoleAndOverpack;
    private JTextField jTextFieldKCellsLowerLayer;
    private JTextField jTextFieldKCellsOverpack;
    private JTextField jTextFieldKCellsUpperLayer;
    private JTextField jTextFieldMaxAspectRatio;
    private JTextField jTextFieldNoOfDepositionHoleInIDirection;
    private JTextField jTextFieldNoOfDepositionHoleInJDirection;
    private JTextField jTextFieldTotalDepositionHoles;
    private JTextField jTextFieldUpperLayerDepth;
    private JTextField jTextFieldVerticalPitch;
    private JTextField jTextFieldWidthOfExtension;
    private JTextField jTextFieldWidthOfWorkingfArea;

}
