/*
 * Builds a block-structured orthogonal grid for a row of containers set in a room inside granite,
 * using dimensions and cell counts typed into a Swing form. Pressing Enter in any input field, or
 * clicking Refresh, runs doGeometry. It clears the controller, parses the form
 * (getPreliminaryData, getGridData), turns the values into topology-line coordinates and
 * cumulative cell indices (prepareTopologyData, findGeomRatio), builds keypoints and lines
 * (doTopologyAndGeometry), then generates the grid and its named regions (doGrid, createRegion).
 * In a 3D project the 2D grid is then extruded along z with a cell count and a geometric ratio per
 * layer. The arrays _xc, _yc, _zc, itig, jtjg, _zcells and _zgeomratio are written by
 * prepareTopologyData and read by the later steps, and _geometryDone records whether that
 * preparation succeeded. All grid work is handed to the BfcGuiController passed to the
 * constructor.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Holds both the form and the grid-building steps; nothing is returned to a caller, every result
 * is pushed into the controller, and the only input is the text of the form fields.
 */
public final class AndradOrthogonalGridPanel extends JPanel implements StructuredPanelController
{

  /**
   * Coordinates of the topology lines, filled by prepareTopologyData: _xc has 2 * _nc + 2 entries
   * and _yc and _zc have six each, so with one container _xc is about [0, 0.235, 1.865, 2.1].
   * doTopologyAndGeometry places one keypoint at each (_xc[i], _yc[j]) pair, and _zc supplies the
   * planes for the z extrusion.
   */
  double[] _xc; double[] _yc; double[] _zc;
  // cumulative cell indices at each topology line in x-, y- and z-direction
  private int [] itig; 
  private int [] jtjg; 
  private int [] ktkg; 
  // cells and geometric ratios for each z-layer
  int[] _zcells; 
  double[] _zgeomratio;
  /**
   * Number of z vertices, one more than the sum of the five _zcells entries; with the form
   * defaults 1 + 10 + 9 + 5 + 1 + 10 = 36, which gives 35 z cells.
   */
  int _kverts;
  
  private int _ic;
  private int _jc;
  private int _kps = 0;
  private int _npoints = 3;
  private double _startX, _startY; double _startZ; // start coordinates
  private double _endX, _endY; double _endZ;   // end coordinates
  private int _xRows, _yRows; // number of regions in x- and y-direction
  /**
   * Sized [nx][ny] to match the control-point lattice, so _kp[i][j] is the keypoint created at
   * control point (i, j); the line loops in doTopologyAndGeometry connect neighbours through these
   * ids.
   */
  int[][] _kp; // array to store the id of keypoints
   
  /**
   * Written by findGeomRatio and copied into the first and last _zgeomratio entries; both stay 0.0
   * until the first successful parse.
   */
  double _gra = 0.0, _grb = 0.0; // geom ratio above and below floor
  
  /**
   * Gate for gridding: doGeometry clears it before rebuilding and sets it only after
   * doTopologyAndGeometry succeeds, so a later call with regen false after bad input shows a
   * message instead of gridding stale arrays.
   */
  private boolean _geometryDone = false;
  /**
   * Recorded from the controller right after the geometry is cleared in doGeometry.
   */
  private int _nshapes = 0; // number of shapes

  private BfcGuiController _bfcGuiController;
  private String _fileName = "";
  private double _maxArea, _maxAR;
  
  /** 
   * create the panel 
   *
   */
  public AndradOrthogonalGridPanel(BfcGuiController bfcGuiController)
  {
     super();
	// initComponents must run before init, because init reads jButton3DOptions, which is null
	// until the components are built.
	initComponents();
	init(bfcGuiController);
  }

  /** create the panel */
  public AndradOrthogonalGridPanel(Dialog parent, BfcGuiController bfcGuiController)

  {
	super();
	initComponents();
	// _parent is set only by this constructor; with the single-argument constructor it stays null
	// and SweepDialog receives null as its owner.
	_parent = parent;
	init(bfcGuiController);
  }

  /** basic panel initialization */
  private void init(BfcGuiController bfcGuiController)
  {
      // Stored before anything else, because every later method sends its work through this
      // controller.
      _bfcGuiController = bfcGuiController;
      // Puts the controller into the structured, orthogonal, two-dimensional state this panel
      // assumes; doGrid raises set2D to 3 after a z extrusion, and doGeometry sets it back to 2 in
      // 2D projects.
      bfcGuiController.setStructured(0);
      bfcGuiController.set2D(2);
      bfcGuiController.setStructuredAndOrthogonal(true);

      // Vectors for x-, and y-direction data
      _x = new doubleVector();
      // The six vectors start empty; initVectors destroys them and recreates the same set.
      _y = new doubleVector();
      _xElements = new intVector();
      _xGeomRatio = new doubleVector();
      _yElements = new intVector();
      _yGeomRatio = new doubleVector();
      
      // The button starts disabled from initComponents with this hint; only a 3D project enables
      // it and replaces the hint with the extrude label.
      jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
      if (Main.is3D())
      {
	      jButton3DOptions.setEnabled(true);
	      jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
      }

  }
  
  /** Sets Labels in dialog box */
  public void setLabel()
  {
	  OutputFormat coordinateFormat = new OutputFormat();
	  // NumberFormat in the default locale with exactly two decimals, so 3.14159 shows as 3.14 and
	  // 2 shows as 2.00; grouping and the decimal sign follow the locale.
	  NumberFormat nf = NumberFormat.getNumberInstance();
	  nf.setMaximumFractionDigits(2);
	  nf.setMinimumFractionDigits(2);
	  
	  // Asked of the controller on each call, so the value describes the grid generated last.
	  double maxAspectRatio = _bfcGuiController.findMaxGridAspectRatio();
	  jTextFieldMaxAspectRatio.setText(""+ nf.format(maxAspectRatio));
	  
	  int numberOfElements = 0;
	  // Before the first geometry the count shows 0. After that it is x cells times y cells, times
	  // z cells in 3D. The form defaults give 3 * 20 = 60 in 2D and 3 * 20 * 35 = 2100 in 3D, the
	  // same counts doGrid reports.
	  if (itig != null)
		numberOfElements = itig[_nx]*jtjg[_ny]*(Main.is3D() ? _kverts-1 : 1);
	  jTextFieldCurrentNumberOfElements.setText(""+ numberOfElements);

  }
  /**
   * Public entry for the default build. It takes the same full path as Refresh, parsing whatever
   * the form fields hold at that moment, including their initial text.
   */
  public void createDefaultGeometryAndMesh()
  {
    doGeometry(true);
  }


  /**
   * Builds the form: a title at the top, right-aligned Extrude, Back and Finish buttons at the
   * bottom, and a vertical stack of three titled sections (geometry data, grid data, grid
   * statistics) in the centre. Inside each GridBagLayout section the gridy values only order the
   * rows; unused values such as 0 and 1 take no space. The initial text of each field is the
   * default that the parsers read, and each field's Enter key is wired to a handler that rebuilds
   * the grid.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    jPanelTitle = new JPanel();
    jLabelTitle = new JLabel();
    jPanel1BackFinish = new JPanel();
    jButton3DOptions = new JButton();
    jButtonBack = new JButton();
    jButtonFinish = new JButton();
    jPanelCenter = new JPanel();
    jPanelGridGenerator = new JPanel();
    jPanelCrossSectionGeometryData = new JPanel();
    jLabel14 = new JLabel();
    jTextFieldDistanceBetweenCenters = new JTextField();
    jLabel22 = new JLabel();
    jTextFieldDistanceBetweenRooms = new JTextField();
    jLabel23 = new JLabel();
    jTextFieldNumberOfContainers = new JTextField();
    jLabel24 = new JLabel();
    jTextFieldBoreholeRadius = new JTextField();
    jLabel29 = new JLabel();
    jTextFieldRoomWidth = new JTextField();
    jLabel1 = new JLabel();
    jPanelDepthGeometryData = new JPanel();
    jLabel28 = new JLabel();
    jTextFieldContainerHeight = new JTextField();
    jLabel26 = new JLabel();
    jTextFieldLowerBackfill = new JTextField();
    jLabel15 = new JLabel();
    jTextFieldUpperBackfill = new JTextField();
    jLabel27 = new JLabel();
    jTextFieldGraniteAbove = new JTextField();
    jLabel25 = new JLabel();
    jTextFieldGraniteBelow = new JTextField();
    jPanelGridData = new JPanel();
    jPanelCrossSectionGridData = new JPanel();
    jLabel19 = new JLabel();
    jTextFieldCellsInsideCylinder = new JTextField();
    jLabel31 = new JLabel();
    jTextFieldCellsBetweenRooms = new JTextField();
    jPanelRegenerateGrid = new JPanel();
    jLabel16 = new JLabel();
    jButtonRedoGrid = new JButton();
    jPanelRestoreGrid = new JPanel();
    jLabel18 = new JLabel();
    jButtonRedoGrid1 = new JButton();
    jPanelDepthGridData = new JPanel();
    jLabel30 = new JLabel();
    jTextFieldCellsBelowDisturbanceArea = new JTextField();
    jLabel37 = new JLabel();
    jTextFieldCellsAboveDisturbanceArea = new JTextField();
    jLabel32 = new JLabel();
    jTextFieldCellsInContainerDepth = new JTextField();
    jLabel36 = new JLabel();
    jTextFieldCellsInLowerBackfill = new JTextField();
    jLabel34 = new JLabel();
    jTextFieldCellsInUpperBackfill = new JTextField();
    jPanelMeshStatistics = new JPanel();
    jLabel17 = new JLabel();
    jTextFieldMaxAspectRatio = new JTextField();
    jLabel21 = new JLabel();
    jTextFieldCurrentNumberOfElements = new JTextField();

    setLayout(new BorderLayout());

    jLabelTitle.setText("ANDRAD GRID : ORTHOGONAL");
    jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
    jPanelTitle.add(jLabelTitle);

    // North, South and Center are the BorderLayout constraint names, equal to the
    // BorderLayout.NORTH, SOUTH and CENTER constants.
    add(jPanelTitle, "North");

    jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));

    jButton3DOptions.setText("Extrude / Rotate to 3D");
    // Disabled here and enabled by init only in 3D projects; doGrid disables it again after each
    // 3D extrusion.
    jButton3DOptions.setEnabled(false);
    jButton3DOptions.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton3DOptionsActionPerformed(e);
      }
    });

    jPanel1BackFinish.add(jButton3DOptions);

    jButtonBack.setToolTipText("");
    jButtonBack.setText("<   Back");
    jButtonBack.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonBackActionPerformed(e);
      }
    });

    jPanel1BackFinish.add(jButtonBack);

    jButtonFinish.setToolTipText("");
    jButtonFinish.setText("Finish");
    jButtonFinish.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonFinishActionPerformed(e);
      }
    });

    jPanel1BackFinish.add(jButtonFinish);

    add(jPanel1BackFinish, "South");

    // BoxLayout on the Y axis stacks the sections from top to bottom in the order they are added
    // below.
    jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));

    jPanelGridGenerator.setLayout(new GridBagLayout());

    jPanelGridGenerator.setBorder(new TitledBorder(new EtchedBorder(), "  Geometry Data  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", Font.BOLD, 11)));
    jPanelCrossSectionGeometryData.setLayout(new GridBagLayout());

    jPanelCrossSectionGeometryData.setBorder(new TitledBorder(new EtchedBorder(), "Cross-Section Geometry", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD, 11)));
    jLabel14.setText("            Distance Between Container Centers       ");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(4, 0, 4, 3);
    jPanelCrossSectionGeometryData.add(jLabel14, gridBagConstraints1);

    jTextFieldDistanceBetweenCenters.setColumns(6);
    // Default centre distance 2.1; with the default radius 0.92 the equivalent square side is
    // about 1.631, which leaves a gap of about 0.469 between containers.
    jTextFieldDistanceBetweenCenters.setText("2.1");
    jTextFieldDistanceBetweenCenters.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldDistanceBetweenCenters.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldDistanceBetweenCentersActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 1;
    gridBagConstraints7.gridy = 2;
    gridBagConstraints7.anchor = GridBagConstraints.WEST;
    gridBagConstraints7.insets = new Insets(4, 3, 4, 3);
    jPanelCrossSectionGeometryData.add(jTextFieldDistanceBetweenCenters, gridBagConstraints7);

    jLabel22.setText("            Distance Between Rooms");
    jLabel22.setHorizontalAlignment(SwingConstants.LEFT);
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 4;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new Insets(4, 0, 4, 3);
    jPanelCrossSectionGeometryData.add(jLabel22, gridBagConstraints4);

    jTextFieldDistanceBetweenRooms.setColumns(6);
    jTextFieldDistanceBetweenRooms.setText("30");
    jTextFieldDistanceBetweenRooms.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldDistanceBetweenRooms.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldDistanceBetweenRoomsActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 1;
    gridBagConstraints9.gridy = 4;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    gridBagConstraints9.anchor = GridBagConstraints.WEST;
    gridBagConstraints9.insets = new Insets(4, 3, 4, 3);
    // Added to row 4 before the container count is added to row 3; GridBagLayout orders rows by
    // gridy, not by add order, so the count still appears above this field.
    jPanelCrossSectionGeometryData.add(jTextFieldDistanceBetweenRooms, gridBagConstraints9);

    jLabel23.setText("            Number of Containers");
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 3;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.insets = new Insets(4, 0, 4, 3);
    jPanelCrossSectionGeometryData.add(jLabel23, gridBagConstraints2);

    jTextFieldNumberOfContainers.setColumns(6);
    // The form starts at one container while the _nc field starts at 10; the form value replaces
    // the field as soon as getPreliminaryData runs.
    jTextFieldNumberOfContainers.setText("1");
    jTextFieldNumberOfContainers.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldNumberOfContainers.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldNumberOfContainersActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 3;
    gridBagConstraints8.anchor = GridBagConstraints.WEST;
    gridBagConstraints8.insets = new Insets(4, 3, 4, 3);
    jPanelCrossSectionGeometryData.add(jTextFieldNumberOfContainers, gridBagConstraints8);

    jLabel24.setText("            Radius of Borehole");
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 6;
    gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints12.insets = new Insets(4, 0, 4, 3);
    jPanelCrossSectionGeometryData.add(jLabel24, gridBagConstraints12);

    jTextFieldBoreholeRadius.setColumns(6);
    jTextFieldBoreholeRadius.setText("0.92");
    jTextFieldBoreholeRadius.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldBoreholeRadius.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldBoreholeRadiusActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 1;
    gridBagConstraints13.gridy = 6;
    gridBagConstraints13.anchor = GridBagConstraints.WEST;
    gridBagConstraints13.insets = new Insets(4, 3, 4, 3);
    jPanelCrossSectionGeometryData.add(jTextFieldBoreholeRadius, gridBagConstraints13);

    jLabel29.setText("            Width of the Room");
    jLabel29.setHorizontalAlignment(SwingConstants.LEFT);
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 5;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new Insets(4, 0, 4, 3);
    jPanelCrossSectionGeometryData.add(jLabel29, gridBagConstraints5);

    jTextFieldRoomWidth.setColumns(6);
    jTextFieldRoomWidth.setText("7.5");
    jTextFieldRoomWidth.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldRoomWidth.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldRoomWidthActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 1;
    gridBagConstraints11.gridy = 5;
    gridBagConstraints11.fill = GridBagConstraints.BOTH;
    gridBagConstraints11.anchor = GridBagConstraints.WEST;
    gridBagConstraints11.insets = new Insets(4, 3, 4, 3);
    jPanelCrossSectionGeometryData.add(jTextFieldRoomWidth, gridBagConstraints11);

    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 2;
    gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
    jPanelGridGenerator.add(jPanelCrossSectionGeometryData, gridBagConstraints17);

    // HTML text so the instruction wraps onto three centred lines.
    jLabel1.setText("<html><center font size=2>Change the Geometry and Grid Parameters as needed and press<br>ENTER or click on REFRESH button. Click on HELP option<br>on the left for details. Click on FINISH button when done. </center></html>");
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 1;
    gridBagConstraints18.fill = GridBagConstraints.BOTH;
    jPanelGridGenerator.add(jLabel1, gridBagConstraints18);

    jPanelDepthGeometryData.setLayout(new GridBagLayout());

    jPanelDepthGeometryData.setBorder(new TitledBorder(new EtchedBorder(), "Depth Geometry Data"));
    jLabel28.setText("             Container Height");
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 0;
    gridBagConstraints15.gridy = 7;
    gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints15.insets = new Insets(4, 0, 4, 3);
    jPanelDepthGeometryData.add(jLabel28, gridBagConstraints15);

    jTextFieldContainerHeight.setColumns(6);
    jTextFieldContainerHeight.setText("5.2");
    jTextFieldContainerHeight.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldContainerHeight.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldContainerHeightActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 1;
    gridBagConstraints16.gridy = 7;
    gridBagConstraints16.anchor = GridBagConstraints.WEST;
    gridBagConstraints16.insets = new Insets(4, 3, 4, 3);
    jPanelDepthGeometryData.add(jTextFieldContainerHeight, gridBagConstraints16);

    jLabel26.setText("             Lower Backfill Height");
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 8;
    gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.insets = new Insets(4, 0, 4, 3);
    jPanelDepthGeometryData.add(jLabel26, gridBagConstraints6);

    jTextFieldLowerBackfill.setColumns(6);
    jTextFieldLowerBackfill.setText("3.5");
    jTextFieldLowerBackfill.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldLowerBackfill.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldLowerBackfillActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 1;
    gridBagConstraints14.gridy = 8;
    gridBagConstraints14.anchor = GridBagConstraints.WEST;
    gridBagConstraints14.insets = new Insets(4, 3, 4, 3);
    jPanelDepthGeometryData.add(jTextFieldLowerBackfill, gridBagConstraints14);

    jLabel15.setText("             Upper Backfill Height");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 9;
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.insets = new Insets(4, 0, 4, 3);
    jPanelDepthGeometryData.add(jLabel15, gridBagConstraints3);

    jTextFieldUpperBackfill.setColumns(6);
    jTextFieldUpperBackfill.setText("0.5");
    jTextFieldUpperBackfill.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldUpperBackfill.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldUpperBackfillActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 1;
    gridBagConstraints10.gridy = 9;
    gridBagConstraints10.anchor = GridBagConstraints.WEST;
    gridBagConstraints10.insets = new Insets(4, 3, 4, 3);
    jPanelDepthGeometryData.add(jTextFieldUpperBackfill, gridBagConstraints10);

    jLabel27.setText("             Depth of Granite Above Disturbance Area");
    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 10;
    gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints22.insets = new Insets(4, 0, 4, 3);
    jPanelDepthGeometryData.add(jLabel27, gridBagConstraints22);

    jTextFieldGraniteAbove.setColumns(6);
    jTextFieldGraniteAbove.setText("30");
    jTextFieldGraniteAbove.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldGraniteAbove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldGraniteAboveActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 1;
    gridBagConstraints23.gridy = 10;
    gridBagConstraints23.anchor = GridBagConstraints.WEST;
    gridBagConstraints23.insets = new Insets(4, 3, 4, 3);
    jPanelDepthGeometryData.add(jTextFieldGraniteAbove, gridBagConstraints23);

    jLabel25.setText("             Depth of Granite Below Disturbance Area");
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 11;
    gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints21.insets = new Insets(4, 0, 4, 3);
    jPanelDepthGeometryData.add(jLabel25, gridBagConstraints21);

    jTextFieldGraniteBelow.setColumns(6);
    jTextFieldGraniteBelow.setText("30");
    jTextFieldGraniteBelow.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldGraniteBelow.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldGraniteBelowActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 1;
    gridBagConstraints24.gridy = 11;
    gridBagConstraints24.anchor = GridBagConstraints.WEST;
    gridBagConstraints24.insets = new Insets(4, 3, 4, 3);
    jPanelDepthGeometryData.add(jTextFieldGraniteBelow, gridBagConstraints24);

    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 3;
    gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
    jPanelGridGenerator.add(jPanelDepthGeometryData, gridBagConstraints19);

    jPanelCenter.add(jPanelGridGenerator);

    jPanelGridData.setLayout(new GridBagLayout());

    jPanelGridData.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Data  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", Font.BOLD, 11)));
    jPanelCrossSectionGridData.setLayout(new GridBagLayout());

    jPanelCrossSectionGridData.setBorder(new TitledBorder(new EtchedBorder(), "Cross-Section Grid", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD, 11)));
    jLabel19.setText("          Number of Elements to resolve Container C/s     ");
    GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 2;
    gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints26.insets = new Insets(4, 0, 4, 3);
    jPanelCrossSectionGridData.add(jLabel19, gridBagConstraints26);

    jTextFieldCellsInsideCylinder.setColumns(6);
    // This one count sets both the cells across a container and the cells in each gap between
    // containers, because getGridData copies it into _cellsBetweenContainer.
    jTextFieldCellsInsideCylinder.setText("1");
    jTextFieldCellsInsideCylinder.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldCellsInsideCylinder.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldCellsInsideCylinderActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.gridx = 1;
    gridBagConstraints27.gridy = 2;
    gridBagConstraints27.anchor = GridBagConstraints.WEST;
    gridBagConstraints27.insets = new Insets(4, 3, 4, 3);
    jPanelCrossSectionGridData.add(jTextFieldCellsInsideCylinder, gridBagConstraints27);

    jLabel31.setText("          Number of Elements between rooms");
    GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 0;
    gridBagConstraints29.gridy = 3;
    gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints29.insets = new Insets(4, 0, 4, 3);
    jPanelCrossSectionGridData.add(jLabel31, gridBagConstraints29);

    jTextFieldCellsBetweenRooms.setColumns(6);
    // Cells in the last y segment, from the room edge to the midpoint between rooms.
    jTextFieldCellsBetweenRooms.setText("16");
    jTextFieldCellsBetweenRooms.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldCellsBetweenRooms.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldCellsBetweenRoomsActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.gridx = 1;
    gridBagConstraints31.gridy = 3;
    gridBagConstraints31.anchor = GridBagConstraints.WEST;
    gridBagConstraints31.insets = new Insets(4, 3, 4, 3);
    jPanelCrossSectionGridData.add(jTextFieldCellsBetweenRooms, gridBagConstraints31);

    GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
    gridBagConstraints36.gridx = 0;
    gridBagConstraints36.gridy = 2;
    gridBagConstraints36.fill = GridBagConstraints.HORIZONTAL;
    jPanelGridData.add(jPanelCrossSectionGridData, gridBagConstraints36);

    jPanelRegenerateGrid.setLayout(new BorderLayout());

    jLabel16.setText("  Click here to redo the grid =>  ");
    jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
    jPanelRegenerateGrid.add(jLabel16, "Center");

    jButtonRedoGrid.setToolTipText("This will regenerate the grid.");
    jButtonRedoGrid.setText("Refresh");
    jButtonRedoGrid.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonRedoGridActionPerformed(e);
      }
    });

    jPanelRegenerateGrid.add(jButtonRedoGrid, "East");

    GridBagConstraints gridBagConstraints83 = new GridBagConstraints();
    gridBagConstraints83.gridx = 0;
    gridBagConstraints83.gridy = 4;
    gridBagConstraints83.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints83.insets = new Insets(6, 3, 0, 0);
    jPanelGridData.add(jPanelRegenerateGrid, gridBagConstraints83);

    jPanelRestoreGrid.setLayout(new BorderLayout());

    jLabel18.setText("  Restore Default Grid Values =>  ");
    jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
    jPanelRestoreGrid.add(jLabel18, "Center");

    jButtonRedoGrid1.setToolTipText("This will restore the default values for the grid parameters");
    jButtonRedoGrid1.setText("Restore");
    jButtonRedoGrid1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonRedoGrid1ActionPerformed(e);
      }
    });

    jPanelRestoreGrid.add(jButtonRedoGrid1, "East");

    GridBagConstraints gridBagConstraints84 = new GridBagConstraints();
    gridBagConstraints84.gridx = 0;
    gridBagConstraints84.gridy = 5;
    gridBagConstraints84.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints84.insets = new Insets(6, 3, 0, 0);
    jPanelGridData.add(jPanelRestoreGrid, gridBagConstraints84);

    jPanelDepthGridData.setLayout(new GridBagLayout());

    jPanelDepthGridData.setBorder(new TitledBorder(new EtchedBorder(), "Depth Grid Data", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", Font.BOLD, 11)));
    jLabel30.setText("          Number of Elements below Disturbance Area");
    jLabel30.setHorizontalAlignment(SwingConstants.LEFT);
    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 0;
    gridBagConstraints20.gridy = 4;
    gridBagConstraints20.fill = GridBagConstraints.BOTH;
    gridBagConstraints20.insets = new Insets(4, 0, 4, 3);
    jPanelDepthGridData.add(jLabel30, gridBagConstraints20);

    jTextFieldCellsBelowDisturbanceArea.setColumns(6);
    // Ten cells over the granite below; findGeomRatio grades them geometrically instead of spacing
    // them evenly.
    jTextFieldCellsBelowDisturbanceArea.setText("10");
    jTextFieldCellsBelowDisturbanceArea.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldCellsBelowDisturbanceArea.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldCellsBelowDisturbanceAreaActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 1;
    gridBagConstraints25.gridy = 4;
    gridBagConstraints25.fill = GridBagConstraints.BOTH;
    gridBagConstraints25.anchor = GridBagConstraints.WEST;
    gridBagConstraints25.insets = new Insets(4, 3, 4, 3);
    jPanelDepthGridData.add(jTextFieldCellsBelowDisturbanceArea, gridBagConstraints25);

    jLabel37.setText("          Number of Elements above Disturbance Area");
    jLabel37.setHorizontalAlignment(SwingConstants.LEFT);
    GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
    gridBagConstraints48.gridx = 0;
    gridBagConstraints48.gridy = 5;
    gridBagConstraints48.fill = GridBagConstraints.BOTH;
    gridBagConstraints48.insets = new Insets(4, 0, 4, 3);
    jPanelDepthGridData.add(jLabel37, gridBagConstraints48);

    jTextFieldCellsAboveDisturbanceArea.setColumns(6);
    jTextFieldCellsAboveDisturbanceArea.setText("10");
    jTextFieldCellsAboveDisturbanceArea.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldCellsAboveDisturbanceArea.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldCellsAboveDisturbanceAreaActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
    gridBagConstraints49.gridx = 1;
    gridBagConstraints49.gridy = 5;
    gridBagConstraints49.fill = GridBagConstraints.BOTH;
    gridBagConstraints49.anchor = GridBagConstraints.WEST;
    gridBagConstraints49.insets = new Insets(4, 3, 4, 3);
    jPanelDepthGridData.add(jTextFieldCellsAboveDisturbanceArea, gridBagConstraints49);

    jLabel32.setText("          Number of Elements to resolve Container Depth");
    GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 0;
    gridBagConstraints28.gridy = 6;
    gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints28.insets = new Insets(4, 0, 4, 3);
    jPanelDepthGridData.add(jLabel32, gridBagConstraints28);

    jTextFieldCellsInContainerDepth.setColumns(6);
    // The default 9 replaces the 35 that the matching field starts with, and it also sets the
    // reference spacing dz in the below-floor ratio.
    jTextFieldCellsInContainerDepth.setText("9");
    jTextFieldCellsInContainerDepth.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldCellsInContainerDepth.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldCellsInContainerDepthActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.gridx = 1;
    gridBagConstraints30.gridy = 6;
    gridBagConstraints30.anchor = GridBagConstraints.WEST;
    gridBagConstraints30.insets = new Insets(4, 3, 4, 3);
    jPanelDepthGridData.add(jTextFieldCellsInContainerDepth, gridBagConstraints30);

    jLabel36.setText("          Number of Elements for Lower Backfill");
    GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
    gridBagConstraints40.gridx = 0;
    gridBagConstraints40.gridy = 7;
    gridBagConstraints40.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints40.insets = new Insets(4, 0, 4, 3);
    jPanelDepthGridData.add(jLabel36, gridBagConstraints40);

    jTextFieldCellsInLowerBackfill.setColumns(6);
    jTextFieldCellsInLowerBackfill.setText("5");
    jTextFieldCellsInLowerBackfill.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldCellsInLowerBackfill.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldCellsInLowerBackfillActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
    gridBagConstraints41.gridx = 1;
    gridBagConstraints41.gridy = 7;
    gridBagConstraints41.anchor = GridBagConstraints.WEST;
    gridBagConstraints41.insets = new Insets(4, 3, 4, 3);
    jPanelDepthGridData.add(jTextFieldCellsInLowerBackfill, gridBagConstraints41);

    jLabel34.setText("          Number of Elements for Upper Backfill");
    GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
    gridBagConstraints38.gridx = 0;
    gridBagConstraints38.gridy = 8;
    gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints38.insets = new Insets(4, 0, 4, 3);
    jPanelDepthGridData.add(jLabel34, gridBagConstraints38);

    jTextFieldCellsInUpperBackfill.setColumns(6);
    // findGeomRatio divides the upper backfill height by this count, so 0 here gives an infinite
    // spacing and ratio.
    jTextFieldCellsInUpperBackfill.setText("1");
    jTextFieldCellsInUpperBackfill.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldCellsInUpperBackfill.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldCellsInUpperBackfillActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 1;
    gridBagConstraints39.gridy = 8;
    gridBagConstraints39.anchor = GridBagConstraints.WEST;
    gridBagConstraints39.insets = new Insets(4, 3, 4, 3);
    jPanelDepthGridData.add(jTextFieldCellsInUpperBackfill, gridBagConstraints39);

    GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
    gridBagConstraints35.gridx = 0;
    gridBagConstraints35.gridy = 3;
    gridBagConstraints35.fill = GridBagConstraints.HORIZONTAL;
    jPanelGridData.add(jPanelDepthGridData, gridBagConstraints35);

    jPanelCenter.add(jPanelGridData);

    jPanelMeshStatistics.setLayout(new GridBagLayout());

    jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Statistics  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", Font.BOLD, 11)));
    jLabel17.setText("  max. aspect ratio:  ");
    jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel17.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
    GridBagConstraints gridBagConstraints4444 = new GridBagConstraints();
    gridBagConstraints4444.gridx = 2;
    gridBagConstraints4444.gridy = 0;
    gridBagConstraints4444.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints4444.anchor = GridBagConstraints.EAST;
    gridBagConstraints4444.insets = new Insets(2, 0, 4, 0);
    jPanelMeshStatistics.add(jLabel17, gridBagConstraints4444);

    // Read-only outputs; setLabel overwrites both after each grid is built.
    jTextFieldMaxAspectRatio.setEditable(false);
    jTextFieldMaxAspectRatio.setColumns(5);
    jTextFieldMaxAspectRatio.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
    jTextFieldMaxAspectRatio.setText("0.0");
    jTextFieldMaxAspectRatio.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
    gridBagConstraints45.gridx = 3;
    gridBagConstraints45.gridy = 0;
    gridBagConstraints45.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints45.insets = new Insets(2, 0, 4, 0);
    jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints45);

    jLabel21.setText("Actual Number Of Elements:  ");
    jLabel21.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
    GridBagConstraints gridBagConstraints112 = new GridBagConstraints();
    gridBagConstraints112.gridx = 0;
    gridBagConstraints112.gridy = 0;
    gridBagConstraints112.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints112.anchor = GridBagConstraints.EAST;
    gridBagConstraints112.insets = new Insets(2, 0, 4, 0);
    jPanelMeshStatistics.add(jLabel21, gridBagConstraints112);

    jTextFieldCurrentNumberOfElements.setEditable(false);
    jTextFieldCurrentNumberOfElements.setColumns(5);
    jTextFieldCurrentNumberOfElements.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
    jTextFieldCurrentNumberOfElements.setText("0");
    jTextFieldCurrentNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
    gridBagConstraints55.gridx = 1;
    gridBagConstraints55.gridy = 0;
    gridBagConstraints55.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints55.insets = new Insets(2, 0, 4, 0);
    jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints55);

    jPanelCenter.add(jPanelMeshStatistics);

    add(jPanelCenter, "Center");

  }//GEN-END:initComponents

  /**
   * Restores only the grid counts, not the geometry dimensions, then clicks Refresh so the grid is
   * rebuilt from them at once.
   */
  private void jButtonRedoGrid1ActionPerformed(ActionEvent e) {//GEN-FIRST:event_jButtonRedoGrid1ActionPerformed
	restoreDefaultGridValues();
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jButtonRedoGrid1ActionPerformed

  /**
   * Enter in any field funnels into the Refresh button's doClick, which runs
   * jButtonRedoGridActionPerformed synchronously, so every field shares one rebuild path.
   */
  private void jTextFieldCellsInUpperBackfillActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldCellsInUpperBackfillActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldCellsInUpperBackfillActionPerformed

  private void jTextFieldCellsInLowerBackfillActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldCellsInLowerBackfillActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldCellsInLowerBackfillActionPerformed

  private void jTextFieldCellsInContainerDepthActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldCellsInContainerDepthActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldCellsInContainerDepthActionPerformed

  private void jTextFieldCellsAboveDisturbanceAreaActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldCellsAboveDisturbanceAreaActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldCellsAboveDisturbanceAreaActionPerformed

  private void jTextFieldCellsBelowDisturbanceAreaActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldCellsBelowDisturbanceAreaActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldCellsBelowDisturbanceAreaActionPerformed

  private void jTextFieldCellsBetweenRoomsActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldCellsBetweenRoomsActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldCellsBetweenRoomsActionPerformed

  /**
   * Because this count also fills the gaps, changing it changes both kinds of x cell run at once.
   */
  private void jTextFieldCellsInsideCylinderActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldCellsInsideCylinderActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldCellsInsideCylinderActionPerformed

  private void jTextFieldGraniteBelowActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldGraniteBelowActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldGraniteBelowActionPerformed

  private void jTextFieldGraniteAboveActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldGraniteAboveActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldGraniteAboveActionPerformed

  private void jTextFieldUpperBackfillActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldUpperBackfillActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldUpperBackfillActionPerformed

  private void jTextFieldLowerBackfillActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldLowerBackfillActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldLowerBackfillActionPerformed

  private void jTextFieldContainerHeightActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldContainerHeightActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldContainerHeightActionPerformed

  private void jTextFieldBoreholeRadiusActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldBoreholeRadiusActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldBoreholeRadiusActionPerformed

  private void jTextFieldRoomWidthActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldRoomWidthActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldRoomWidthActionPerformed

  /**
   * The container count also resizes _xc and itig, so Enter here changes the number of x topology
   * lines, not only their positions.
   */
  private void jTextFieldNumberOfContainersActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldNumberOfContainersActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldNumberOfContainersActionPerformed

  private void jButton3DOptionsActionPerformed(ActionEvent e) {//GEN-FIRST:event_jButton3DOptionsActionPerformed
    // The owner is the dialog given to the second constructor, or null otherwise; the sweep dialog
    // is shown and then brought to the front.
    SweepDialog sw = new SweepDialog(_parent, _bfcGuiController, false);
    sw.show();
    sw.toFront();
  }//GEN-LAST:event_jButton3DOptionsActionPerformed

  /**
   * Scans the first _nx * _ny entries of _x and _y for their extremes and stores them in _minx,
   * _maxx, _miny and _maxy. With no points it returns before touching the vectors and leaves the
   * old bounds in place; otherwise both vectors must hold at least that many entries.
   */
  public void findBoundingBox()
  {
      //Find rectangular bounding box for the points
      int N = _nx*_ny;
      if (N < 1) return;

      _minx = _x.get(0);
      _maxx = _x.get(0);
      _miny = _y.get(0);
      _maxy = _y.get(0);

      for (int i = 1; i < N; i++)
      {
          double px =_x.get(i);
          double py = _y.get(i);
          if (_minx > px)  _minx = px;
          if (_maxx < px)  _maxx = px;
          if (_miny > py)  _miny = py;
          if (_maxy < py)  _maxy = py;
      }
  }
  /**
   * In a 3D project, Finish needs an extruded grid: while the controller still reports 2D it shows
   * a message and returns without finishing. Once the grid is 3D, the back and front planes are
   * located as named regions before okButtonAction hands control back. A 2D project goes straight
   * to okButtonAction.
   */
  private void jButtonFinishActionPerformed(ActionEvent e) {//GEN-FIRST:event_jButtonFinishActionFormed
    // check if 2D or 3D

      if (Main.is3D())
      {
          if (_bfcGuiController.is2D())
          {
        	  JOptionPane.showMessageDialog(this, "This projected was designated 3d. But no valid 3D\ngrid has been created. Click on '3D options' to create\n" +
        			  "a 3D grid or click 'Back' to change project dimension");
        	  return;
          }

          if (_bfcGuiController.is3D())
          {
              // locate the back and front planes as regions
        	  int[] ijkRange = {1,1,1,999,999,1};
              _bfcGuiController.locateGrid3DRegionFromIJK(ijkRange, "back");
              // The same array is reused, so this call differs from the first only in entries 2
              // and 5, which are now both 999.
              ijkRange[2] = 999; ijkRange[5] = 999;
              _bfcGuiController.locateGrid3DRegionFromIJK( ijkRange, "front");
          }
      }
    // Reached in a 2D project, or in a 3D project once the two plane regions exist.
    _bfcGuiController.okButtonAction();
  }//GEN-end:event_jButtonFinishActionPerformed

  private void jButtonBackActionPerformed(ActionEvent e) {//GEN-FIRST:event_jButtonBackActionPerformed
	// Only an explicit Yes discards the mesh; No, or closing the dialog, leaves everything as it
	// is.
	if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, "This will delete the geometry and mesh.\nDo you want to proceed? Yes|No",
			"Confirm Yes|No", JOptionPane.YES_NO_OPTION))
		_bfcGuiController.cancelMeshAndGoBackToTemplates();
  }//GEN-LAST:event_jButtonBackActionPerformed

  private void jTextFieldDistanceBetweenRoomsActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldDistanceBetweenRoomsActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldDistanceBetweenRoomsActionPerformed

  private void jTextFieldDistanceBetweenCentersActionPerformed(ActionEvent e) {//GEN-FIRST:event_jTextFieldDistanceBetweenCentersActionPerformed
	jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldDistanceBetweenCentersActionPerformed

  /**
   * Rebuilds geometry and grid from the form, then shows the drawing panel with the result.
   */
  private void jButtonRedoGridActionPerformed(ActionEvent e) {//GEN-FIRST:event_jButtonRedoGridActionPerformed
	doGeometry(true);
	_bfcGuiController.showDrawPanel();
  }//GEN-LAST:event_jButtonRedoGridActionPerformed

  /**
   * With regen true it clears the controller and rebuilds topology and geometry from the form
   * before gridding. With regen false it grids the existing geometry, and refuses with a message
   * unless an earlier rebuild succeeded. Invalid input ends the call in doTopologyAndGeometry,
   * where the parser has already shown its own message, and leaves _geometryDone false.
   */
  public void doGeometry(boolean regen)
  {
    if (regen)
    {
  	  // Cleared before parsing, so a failed parse leaves the controller empty instead of holding
  	  // the previous grid.
  	  _bfcGuiController.clearGeometryAndMesh();
      _nshapes = _bfcGuiController.getNumberOfShapes();
      _geometryDone = false;

      if (!doTopologyAndGeometry() ) return;
      _geometryDone = true;
    }
    if (! _geometryDone)
    {
        JOptionPane.showMessageDialog(this, "Geometry has been cleared. Please click   \nRegenerate button before refining the grid");
        return;
    }    
    // Wait cursor on the top-level window while the grid is generated; jPanelCenter lives in the
    // same window, so the reset below targets the same root.
    SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
    doGrid();
    SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    _geometryDone = true;
	// A 2D project sets the controller back to 2 here; in 3D, doGrid has already set it to 3.
	if (Main.is2D())
	    _bfcGuiController.set2D(2);
    _bfcGuiController.setGrid2DMode();
    // Refreshes the element count and aspect ratio after the mode change, so both describe the new
    // grid.
    setLabel();
  }
	
  /**
   * Generates the algebraic grid with itig and jtjg as the cumulative cell index at each x and y
   * topology line, so each segment gets the difference between neighbouring entries. In 3D it then
   * extrudes from _startZ to _endZ through the _zc planes, using _zcells cells and _zgeomratio
   * grading per layer, and reports the counts. Regions are created last because they are located
   * on the grid just built.
   */
  public void doGrid()
  {
	  _bfcGuiController.doGenerateNewAlgebraicGrid(itig, jtjg);
	  if (Main.is3D()) jButton3DOptions.setEnabled(false);
	  if (Main.is3D())
	  {
      // extrude only in z-direction.
      _bfcGuiController.extrudeGridZAxisSpecifiedPlanes( _startZ,
		  _endZ, _kverts, _zc, _zcells, _zgeomratio);
      _bfcGuiController.set2D(3);

      // With the form defaults: 3 x cells, 20 y cells and 35 z cells, so 2100 elements.
      int elements = itig[_nx]*jtjg[_ny]*(_kverts-1);
      String str  = "3D Grid Generated with " + elements + " Elements.\n";
      str += "  Grid has " + itig[_nx] + " Elements in X-direction,\n";
      str += "  " + jtjg[_ny] + " Elements in Y-direction, and\n    "; 
      str += "      " + (_kverts-1) + " Elements in Z-direction    ";
      JOptionPane.showMessageDialog(this, str);
	  }
	  else
	  {
      int elements = itig[_nx]*jtjg[_ny];

      String str  = "2D Grid Generated with " + elements + " Elements.\n";
      str += "Grid has " + itig[_nx] + " Elements in X-direction, and\n";
      str +=  "" + jtjg[_ny] + " Elements in Y-direction\n";

      JOptionPane.showMessageDialog(this, str);
	  }
        createRegion();
  }	
  /**
   * Regrades grid points along x, then along y, for each row whose ratio is not exactly 1.0; rows
   * with ratio 1.0 keep their spacing. A row's point range comes from consecutive itig or jtjg
   * entries, so those arrays need one more entry than there are rows, and the ratio vectors need
   * one entry per row. xdir is 1 for the x pass and 0 for the y pass.
   */
  public void doClustering()
  {   
      double[] xGeomRatio = _xGeomRatio.getArray();
      double[] yGeomRatio = _yGeomRatio.getArray();
      
	   int xdir = 1;
	   boolean hasSnapPt=true;
	   
      // clusterRatio and distTol are cast to int when passed, so both arrive as 1.
      double cParam, clusterRatio=1.0, aParam=1.0,cc=1, distTol =1.0;
      int xStartInd, xEndInd;
      
      int[] snapParam = new int[3];
      snapParam[0] = 0;
      snapParam[1] = 9999;
      snapParam[2] = 1;
      // distribute along X-Direction
      for (int Xrow = 0; Xrow < _xRows; Xrow++)
      {
    	  // Together the two comparisons skip only a ratio of exactly 1.0; a NaN ratio fails both
    	  // and is skipped too.
    	  if ((xGeomRatio[Xrow] > 1.0) || (xGeomRatio[Xrow] < 1.0))
    	  {
    		  xStartInd = itig[Xrow];
    		  // The span runs from the first point index of this row to that of the next, both
    		  // cumulative counts taken from itig.
    		  xEndInd = itig[Xrow+1];
    		  cParam = xGeomRatio[Xrow];
    		  _bfcGuiController.redistributePointsAlongArcLength(xdir,
    			        (int)clusterRatio, xStartInd, xEndInd, (int)distTol, cParam, aParam, cc, hasSnapPt,
    			        snapParam);    		  
    	  }
      }
      // distribute along Y-Direction
      xdir = 0;
      // Second pass with xdir 0; spans now come from jtjg and ratios from the y vector.
      for (int Yrow = 0; Yrow < _yRows; Yrow++)
      {
    	  if ((yGeomRatio[Yrow] > 1.0) || (yGeomRatio[Yrow] < 1.0))
    	  {
    		  xStartInd = jtjg[Yrow];
    		  xEndInd = jtjg[Yrow+1];
    		  cParam = yGeomRatio[Yrow];
    		  _bfcGuiController.redistributePointsAlongArcLength(xdir,
    			        (int)clusterRatio, xStartInd, xEndInd, (int)distTol, cParam, aParam, cc, hasSnapPt,
    			        snapParam);    		  
    	  }
      }
      
   }

  /**
   * Turns the parsed coordinates into controller geometry: a topology of (nx - 1) by (ny - 1)
   * segments, one keypoint per control point, and straight lines between neighbouring keypoints.
   * Order matters here: control points must exist before they are moved, keypoints must exist
   * before lines refer to them, and mapTopologyToGeometry runs only after every line is present.
   * It returns false, with _geometryDone cleared, when a form value fails to parse.
   */
  public boolean doTopologyAndGeometry()
  {
	if (! getPreliminaryData())
	{
		_geometryDone = false;
		return false;
	}
	
    // nx and ny count topology lines, one more than _nx and _ny; with one container that is a 4 by
    // 6 lattice of points.
    int nx = _xc.length;
    int ny = _yc.length;

    _kp = null;
    _kp = new int[nx][ny];
    _bfcGuiController.generateNewTopology(nx - 1, ny - 1);

    for (int j = 0; j < ny; j++)
      for (int i = 0; i < nx; i++) {
		// Each control point is moved to its final (_xc[i], _yc[j]) position before the keypoint
		// is added at it.
		_bfcGuiController.moveControlPoint(i, j, _xc[i], _yc[j]);
		_kp[i][j] = _bfcGuiController.addGeometryKeyPointAtTopologyControlPoint(i, j);
	  }

    // Lines along x: (_ny + 1) rows of _nx segments each; with one container that is 6 * 3 = 18
    // lines.
    for (int j = 0; j <= _ny; j++)
      for (int i = 0; i < _nx; i++)
        _bfcGuiController.addLine2D(_kp[i][j], _kp[i + 1][j]);

    // Lines along y: (_nx + 1) columns of _ny segments each; with one container 4 * 5 = 20, so 38
    // lines in all.
    for (int i = 0; i <= _nx; i++)
      for (int j = 0; j < _ny; j++)
        _bfcGuiController.addLine2D(_kp[i][j], _kp[i][j + 1]);

    _bfcGuiController.mapTopologyToGeometry();
    _bfcGuiController.tightenBoundingBox();
    // The tolerance scales with the larger extent: the defaults give max(2.1, 18.75) = 18.75 and a
    // tolerance of 1.875e-7.
    double maxLength = Math.max(_xc[nx - 1] - _xc[0], _yc[ny - 1] - _yc[0]);
    double z = 1.0e-8;
    double relTolerance = z * maxLength;
    _bfcGuiController.setRelativeTolerance( relTolerance);
    
    return true;
  }

  /**
   * Input the geometry data
   */
  public boolean getPreliminaryData()
  {
	  // geometry data
	  try{
		  // Fields are parsed one at a time in form order and each value is echoed to standard
		  // output. The first failure shows a message, moves focus to that field and returns
		  // false; values parsed before it stay stored. Only unparseable text is rejected, so zero
		  // or negative numbers pass.
		  _dc = Double.parseDouble(jTextFieldDistanceBetweenCenters.getText().trim());
		  System.out.println("Distance between centers = " + _dc);
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid distance between container centers");
			jTextFieldDistanceBetweenCenters.requestFocus();
			 return false;
		}
	  try{
		  // Integer.parseInt rejects decimals, so an entry of 1.5 containers fails here.
		  _nc = Integer.parseInt(jTextFieldNumberOfContainers.getText().trim());
		  System.out.println("Number of centers = " + _nc);
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid number of containers");
			jTextFieldNumberOfContainers.requestFocus();
			 return false;
		}
	  try{
		  _dr = Double.parseDouble(jTextFieldDistanceBetweenRooms.getText().trim());
		  System.out.println("Distance between rooms = " + _dr);
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid distance between rooms");
			jTextFieldDistanceBetweenRooms.requestFocus();
			 return false;
		}
	  try{
		  _roomWidth = Double.parseDouble(jTextFieldRoomWidth.getText().trim());
		  System.out.println("Width of room = " + _roomWidth);
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid Width of the Room");
			jTextFieldRoomWidth.requestFocus();
			 return false;
		}
	  try{
		  _redz = Double.parseDouble(jTextFieldBoreholeRadius.getText().trim());
		  System.out.println("Radius of EDZ = " + _redz);
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid Borehole Radius");
			jTextFieldBoreholeRadius.requestFocus();
			 return false;
		}
	  try{
		  _containerHeight = Double.parseDouble(jTextFieldContainerHeight.getText().trim());
		  System.out.println("Height of container = " + _containerHeight);
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid Container Height");
			jTextFieldContainerHeight.requestFocus();
			 return false;
		}
	  try{
		  _lowerBackfill = Double.parseDouble(jTextFieldLowerBackfill.getText().trim());
		  System.out.println("Height of lower backfill = " + _lowerBackfill);
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid Lower Backfll Depth");
			jTextFieldLowerBackfill.requestFocus();
			 return false;
		}
	  try{
		  _upperBackfill = Double.parseDouble(jTextFieldUpperBackfill.getText().trim());
		  System.out.println("Height of upper backfill = " + _upperBackfill);
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid Upper Backfll Depth");
			jTextFieldUpperBackfill.requestFocus();
			 return false;
		}
	  try{
		  _graniteAbove = Double.parseDouble(jTextFieldGraniteAbove.getText().trim());
		  System.out.println("Height of Granite Above = " + _graniteAbove);
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid Granite Depth");
			jTextFieldGraniteAbove.requestFocus();
			 return false;
		}
	  try{
		  _graniteBelow = Double.parseDouble(jTextFieldGraniteBelow.getText().trim());
		  System.out.println("Height of Granite Below = " + _graniteBelow);
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid Granite Depth");
			jTextFieldGraniteBelow.requestFocus();
			 return false;
		}
	  //Find the equivalent square width based on the area of the EDZ Circle
	  _aEDZ = Math.sqrt(Math.PI * _redz * _redz);
	  // The gap is the centre distance minus the square side: 2.1 - 1.631 = 0.469 by default. It
	  // becomes negative once the radius exceeds the centre distance divided by sqrt(pi), about
	  // 0.564 times the distance.
	  _gap = _dc - _aEDZ;
	  System.out.println("Side of equivalent square = " + _aEDZ);
	  System.out.println("Gap between square containers = " + _gap);
	  // Grid counts are parsed next, and topology data is built only when they are all valid,
	  // because prepareTopologyData needs both the dimensions and the counts.
	  if (getGridData())
	  {
		  prepareTopologyData();
		  return true;
	  }
	  else
		  return false;
  }
  
  // Get the grid data
  public boolean getGridData()
  {
	  // Same pattern as getPreliminaryData: each count is parsed in turn, and the first failure
	  // stops with a message and focus on that field.
	  try{
		  _cellsInsideContainer = Integer.parseInt(jTextFieldCellsInsideCylinder.getText().trim());
		  // One count drives both the container interior and the gaps, so the x direction
		  // alternates equal runs of cells.
		  _cellsBetweenContainer = _cellsInsideContainer;
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid number of Cells");
			jTextFieldCellsInsideCylinder.requestFocus();
			 return false;
		}
	  try{
		  _cellsBetweenRooms = Integer.parseInt(jTextFieldCellsBetweenRooms.getText().trim());
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid number of Cells");
			jTextFieldCellsBetweenRooms.requestFocus();
			 return false;
		}
	  try{
		  _cellsBelowDisturbanceArea = Integer.parseInt(jTextFieldCellsBelowDisturbanceArea.getText().trim());
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid number of Cells");
			jTextFieldCellsBelowDisturbanceArea.requestFocus();
			 return false;
		}
	  try{
		  _cellsAboveDisturbanceArea = Integer.parseInt(jTextFieldCellsAboveDisturbanceArea.getText().trim());
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid number of Cells");
			jTextFieldCellsAboveDisturbanceArea.requestFocus();
			 return false;
		}
	  try{
		  _cellsInContainerDepth = Integer.parseInt(jTextFieldCellsInContainerDepth.getText().trim());
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid number of Cells");
			jTextFieldCellsInContainerDepth.requestFocus();
			 return false;
		}
	  try{
		  _cellsInLowerBackfill = Integer.parseInt(jTextFieldCellsInLowerBackfill.getText().trim());
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid number of Cells");
			jTextFieldCellsInLowerBackfill.requestFocus();
			 return false;
		}
	  try{
		  _cellsInUpperBackfill = Integer.parseInt(jTextFieldCellsInUpperBackfill.getText().trim());
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog( this, "Enter valid number of Cells");
			jTextFieldCellsInUpperBackfill.requestFocus();
			 return false;
		}
	  // Reached only when all seven fields have parsed.
	  return true;
  }
 

  /**
   * Create topology data
   */
  public void prepareTopologyData()
  {
	  // All arrays are reallocated on each call. Only _xc and itig depend on the container count,
	  // at 2 * _nc + 2 entries; y and z always have six lines, and z always has five layers.
	  _xc = new double[2 * _nc + 2];
	  _yc = new double[6];
	  _zc = new double[6];
	  itig = new int[2 * _nc + 2];
	  jtjg = new int[6];
	  ktkg = new int[5];
	  _zcells = new int[5];
	  _zgeomratio = new double[5];

	  //Cross-Sectional Co-ordinates
	  _xc[0] = 0.0;
	  itig[0] = 0;
	  _xmin = _xc[0];
	  
	  // Each container adds two x lines: its leading edge after a gap and its trailing edge after
	  // its square side. The first gap is halved, so with one container the lines are 0, 0.235 and
	  // 1.865, and the closing half gap below ends at 2.1.
	  int i = 1;
	  for (int s = 0; s < _nc; s++)
	  {
		  if (s > 0)
			  _xc[i] = _xc[i-1] + _gap;
		  else
			  _xc[i] = _xc[i-1] + _gap/2.;
		  // The cumulative cell counts follow the same walk; with one cell per run, itig becomes
		  // [0, 1, 2, 3].
		  itig[i] = itig[i-1] + _cellsBetweenContainer;
				  
		  i++;
		  
		  _xc[i] = _xc[i-1] + _aEDZ;
		  itig[i] = itig[i-1] + _cellsInsideContainer;
		  i++;
	  }
	  // Half gaps at both ends make the total width exactly _nc * _dc, because the interior gaps
	  // and square sides add up to _nc full centre distances.
	  _xc[i] = _xc[i-1] + _gap/2;
	  // _xmax and the other extremes set here become the bounds of the region boxes in
	  // createRegion.
	  _xmax = _xc[i];
	  itig[i] = itig[i-1] + _cellsBetweenContainer;
	  
	  _yc[0] = 0.0;
	  _ymin = _yc[0];
	  // The first y band covers half a container, the next container is centred at _dc, and then
	  // come the room edge and the midpoint between rooms. The defaults give 0, 0.815, 1.285,
	  // 2.915, 3.75 and 18.75; the lines rise only while _dc + _aEDZ/2 stays below half the room
	  // width.
	  _yc[1] = _aEDZ/2.;
	  _yc[2] = _dc - _aEDZ/2.;
	  _yc[3] = _dc + _aEDZ/2.;
	  _yc[4] = _roomWidth/2.;
	  _yc[5] = _roomWidth/2. + _dr/2;
	  _ymax = _yc[5];
	  
	  jtjg[0] = 0;
	  // (c + 1) / 2 in integer arithmetic rounds half the container cells up: 1 gives 1, 2 gives
	  // 1, 3 gives 2. With the defaults jtjg is [0, 1, 2, 3, 4, 20].
	  jtjg[1] = jtjg[0] + (_cellsInsideContainer+1)/2;
	  jtjg[2] = jtjg[1] + _cellsBetweenContainer;
	  jtjg[3] = jtjg[2] + _cellsInsideContainer;
	  jtjg[4] = jtjg[3] + _cellsBetweenContainer;
	  jtjg[5] = jtjg[4] + _cellsBetweenRooms;
	  
	  _zc[0] = 0.0;
	  _zmin = _zc[0];
	  // The z planes stack granite below, container, lower backfill, upper backfill and granite
	  // above: 0, 30, 35.2, 38.7, 39.2 and 69.2 by default.
	  _zc[1] = _zc[0] + _graniteBelow;
	  _zc[2] = _zc[1] + _containerHeight;
	  _zc[3] = _zc[2] + _lowerBackfill;
	  _zc[4] = _zc[3] + _upperBackfill;
	  _zc[5] = _zc[4] + _graniteAbove;
	  // _startZ and _endZ bound the extrusion in doGrid; _endZ is the top plane, 69.2 by default.
	  _startZ = 0.0;
	  _endZ = _zc[5];
	  _zmax = _zc[5];
	  
	  // Same bottom-up order as the z planes, one count per layer between consecutive planes.
	  _zcells[0] = _cellsBelowDisturbanceArea; 
	  _zcells[1] = _cellsInContainerDepth; 
	  _zcells[2] = _cellsInLowerBackfill; 
	  _zcells[3] = _cellsInUpperBackfill; 
	  _zcells[4] = _cellsAboveDisturbanceArea; 
	  
	  
	  // Segment counts, one less than the number of lines: 3 by 5 with one container.
	  _nx = 2 * _nc + 1;
	  _ny = 5;
	  _nz = 4;
	  
	  // The sum over the five layers plus one: 36 vertices with the defaults.
	  _kverts = 1;
	  for (i = 0; i < 5; i++)
	  {
		  _kverts += _zcells[i] ;
	  }
	 
	  // findGeomRatio reads the heights and counts parsed just now, so it must run after them and
	  // before its ratios are copied below.
	  findGeomRatio();
	  System.out.println("\n\nGeom Ratio Below = " + _grb);
	  System.out.println("Geom Ratio Above = " + _gra + "\n\n");
	  // Geom ratios for various boundaries
	  _zgeomratio[0] = _grb;
	  // Container and backfill layers are spaced evenly; only the two granite layers are graded.
	  _zgeomratio[1] = 1;
	  _zgeomratio[2] = 1;
	  _zgeomratio[3] = 1;
	  _zgeomratio[4] = _gra;
	  
  }
  
  /**
   * Each ratio r makes the cells grow or shrink geometrically across a granite layer. The end cell
   * is twice the layer's uniform spacing, the cell next to the disturbed zone matches the
   * neighbouring layer, and r solves big * r^(n-1) = small. Below, with the defaults: 5.2/9 =
   * 0.578 and 2*30/10 = 6, so r = (0.578/6)^(1/9), about 0.771. Above: 0.5/1 = 0.5, so r =
   * (6/0.5)^(1/9), about 1.318. With one cell in a granite layer, the ratio is set to 1.
   */
  public void findGeomRatio()
  {
	  // Below Floor Cells
	  double dz = _containerHeight/_cellsInContainerDepth;
	  // A zero cell count in either layer divides by zero here and gives an infinite spacing, and
	  // from it an infinite or NaN ratio.
	  double dzu_b = 2*_graniteBelow/_cellsBelowDisturbanceArea;
	  // exp(log(x) / (n - 1)) is the (n - 1)th root of x, computed this way so one expression
	  // covers ratios above and below 1.
	  double geomRatio = (_cellsBelowDisturbanceArea > 1) ? Math.exp(Math.log(dz/dzu_b)/(_cellsBelowDisturbanceArea-1)) : 1.0;
	  _grb = geomRatio;
	  System.out.println("dz = " + dz + ", dzu_b " + dzu_b + ": ratio = " + geomRatio );
	  // The printed end size equals dz by construction: 6 * 0.771^9 is about 0.578, the container
	  // spacing.
	  System.out.println("End Cell size = " + dzu_b*Math.pow(geomRatio,(_cellsBelowDisturbanceArea-1)) + "\n\n");
	  
	  // Above Floor Cells
	  dz = _upperBackfill/_cellsInUpperBackfill;
	  dzu_b = 2*_graniteAbove/_cellsAboveDisturbanceArea;
	  // The quotient is inverted compared with the floor case, dzu_b / dz, so the run starts at
	  // the thin upper-backfill spacing and grows toward the wide end.
	  geomRatio = (_cellsAboveDisturbanceArea > 1) ? Math.exp(Math.log(dzu_b/dz)/(_cellsAboveDisturbanceArea-1)) : 1.0;
	  _gra = geomRatio;
	  System.out.println("dz = " + dz + ", dzu_a " + dzu_b + ": ratio = " + geomRatio );
	  // The printed size equals dzu_b: 0.5 * 12 = 6 with the defaults.
	  System.out.println("End Cell size = " + dz*Math.pow(geomRatio,(_cellsAboveDisturbanceArea-1)) + "\n\n");
		  
  }
  
  /**
   * Restore the default grid values
   */
  public void restoreDefaultGridValues()
  {
	  // Matches the initial text set in initComponents for the seven count fields; the geometry
	  // dimensions are left untouched.
	  jTextFieldCellsInsideCylinder.setText("1");
	  jTextFieldCellsBetweenRooms.setText("16");
	  jTextFieldCellsBelowDisturbanceArea.setText("10");
	  jTextFieldCellsAboveDisturbanceArea.setText("10");
	  jTextFieldCellsInContainerDepth.setText("9");
	  jTextFieldCellsInLowerBackfill.setText("5");
	  jTextFieldCellsInUpperBackfill.setText("1");
  }
  public boolean getNumberOfRegions()
  {
	  return true;
  }
 
  /** Create regions
   * 
   */
  public void createRegion()
  {
      // Existing regions are deleted first, so each rebuild starts from an empty set before the
      // fixed list of named regions is located by coordinates or by LOCATE commands.
      _bfcGuiController.deleteALLGrid2DRegions();
      int level = 0;
      
      // granite below container
      double xs = _xmin;  double xe = _xmax;
      double ys = _ymin;  double ye = _ymax;
      double zs = _zmin; double ze = _graniteBelow;  
      // The coordinate boxes span the full x and y extent; the granite below the floor runs from z
      // 0 to 30 by default.
      _bfcGuiController.makeLocateCOORRegionWithXYZ(xs, xe, ys, ye, zs, ze, "Granite_Below_Floor");
      // granite above container
      xs = _xmin;  xe = _xmax;
      ys = _ymin;  ye = _ymax;
      // The top layer runs from _zmax minus the granite depth up to _zmax, 39.2 to 69.2 by
      // default.
      zs = _zmax-_graniteAbove; ze = _zmax;  
      _bfcGuiController.makeLocateCOORRegionWithXYZ(xs, xe, ys, ye, zs, ze, "Granite_Above_Floor");
      
      // Boundary between room and granite between rooms, and backfill heights
      double ys1 = _ymax - _dr/2; double ye1 = 0.;
      // The backfill starts on top of the container height: 35.2 to 38.7 for the lower layer, then
      // 38.7 to 39.2 for the upper.
      double zs1 = _graniteBelow+_containerHeight; double ze1 = zs1 + _lowerBackfill;
      // Lower Backfill Region
      _bfcGuiController.makeLocateCOORRegionWithXYZ(xs, xe, ys, ys1, zs1, ze1, "Lower_Backfill");
      
      // Upper Backfill Region
      zs1 = ze1; ze1 = zs1+_upperBackfill;
      _bfcGuiController.makeLocateCOORRegionWithXYZ(xs, xe, ys, ys1, zs1, ze1, "Upper_Backfill");
      
      // Disturbed zone between rooms
      zs1 = _graniteBelow; ze1 = zs1 + _containerHeight + _lowerBackfill+_upperBackfill;
      // Beyond the room edge, from y 3.75 to 18.75, over the whole disturbed height from 30 to
      // 39.2.
      _bfcGuiController.makeLocateCOORRegionWithXYZ(xs, xe, ys1, ye, zs1, ze1, "Granite_between_rooms");
          
      
      // Define I, J, K for locating sub-regions for materials inside containers
      int i1, j1, k1; int i2, j2, k2;
      // The i stride equals one container period (cells between plus cells inside). Each index
      // below is a zero-based cell offset from itig, jtjg or _zcells plus 2.
      int Δi = _cellsBetweenContainer + _cellsInsideContainer, Δj = 1, Δk = 1;
      
      // The defaults give (3,2,12) to (3,2,20) with interval (2,1,1). i2 is the total x cell
      // count, so stepping by one container period from i1 visits each container's column once;
      // with two containers it visits 3 and 5.
      i1 = 2 + _cellsBetweenContainer;
      i2 = itig[_nx];
      // One container-wide run of j cells, starting at the first cell row.
      j1 = 2; j2 = j1 + _cellsInsideContainer-1;
      k1 = 2+ _cellsBelowDisturbanceArea;
      // k2 spans exactly _cellsInContainerDepth cells: 12 through 20 for nine.
      k2 = k1+_cellsInContainerDepth-1;
      
      String strLoc = "LOCATE subregion ID=HALF_CYLINDERS as (" + i1 + "," +j1+ "," +k1+")";
      strLoc += " to";
      strLoc += "(" + i2 + "," +j2 + "," +k2 + ")";
      strLoc += " with interval (" + Δi + "," + Δj + "," + Δk + ")";
      
      // Sent as text, so the format and ID names here must match what the LOCATE parser accepts
      // and what the later union and difference commands refer to.
      _bfcGuiController.add3DLocateCommandFromString( strLoc);
      
      // Interior of full containers
	  j1 = j2+_cellsBetweenContainer+1; j2 = j1+ _cellsInsideContainer-1;
	  
	  // Full containers start past the half-container band, one gap and one more cell; with the
	  // defaults j runs from 4 to 4, with i and k unchanged.
	  strLoc = "LOCATE subregion ID=FULL_CYLINDERS as (" + i1 + "," +j1+ "," +k1+")";
	  strLoc += " to";
	  strLoc += "(" + i2 + "," +j2 + "," +k2 + ")";
	  strLoc += " with interval (" + Δi + "," + Δj + "," + Δk + ")";
      _bfcGuiController.add3DLocateCommandFromString( strLoc);
      
      // Define total cylinders as union of half and full cylinder regions
      strLoc = "LOCATE UNIOn of ID=HALF_CYLINDERS and ID=FULL_CYLINDERS as ID=TOTAL_CYLINDERS";
	  // Unions and differences refer to regions by ID, so each one must follow the commands that
	  // define its inputs; reordering them would name regions that do not exist yet.
	  _bfcGuiController.add3DLocateCommandFromString(strLoc);
	  
	  // Define total room region
	  xs = 0.; xe = _xmax;
      ys = 0.;  ye = _roomWidth/2;
      zs = _graniteBelow; ze = zs + _containerHeight;  
      // The room box covers y from 0 to half the room width, but only over the container height,
      // 30 to 35.2 by default.
      _bfcGuiController.makeLocateCOORRegionWithXYZ(xs, xe, ys, ye, zs, ze, "TOTAL_ROOM");
	  
	  // Define annular room region
      strLoc = "LOCATE DIFF ID=TOTAL_ROOM and ID=TOTAL_CYLINDERS as ID=ROOM";
	  // ROOM is the room box with the container cells removed, so both TOTAL_ROOM and
	  // TOTAL_CYLINDERS must already be defined.
	  _bfcGuiController.add3DLocateCommandFromString(strLoc);
	  
	  // Define Granite in different rooms
	  strLoc = "LOCATE UNIOn ID=Granite_Below_Floor and ID=Granite_Above_Floor as ID=GRANITE_1";
	  // GRANITE_TOTAL is built in three chained unions, so it ends up containing ROOM as well as
	  // the three granite boxes.
	  _bfcGuiController.add3DLocateCommandFromString(strLoc);
	  strLoc = "LOCATE UNIOn ID=GRANITE_1 and ID=Granite_between_rooms as ID=GRANITE_2";
	  _bfcGuiController.add3DLocateCommandFromString(strLoc);
	  strLoc = "LOCATE UNIOn ID=GRANITE_2 and ID=ROOM as ID=GRANITE_TOTAL";
	  _bfcGuiController.add3DLocateCommandFromString(strLoc);

	  _bfcGuiController.uncolourAllGrid2D();

  }

  /**
   * Destroys the six point and clustering vectors and replaces them with empty ones, the same set
   * init creates, so the fields never keep a destroyed vector.
   */
  public void initVectors()
  {
    _x.destroy();
    _y.destroy();
    _xElements.destroy();
    _xGeomRatio.destroy();
    _yElements.destroy();
    _yGeomRatio.destroy();

    // Vectors for x-, and y-direction data
    _x = new doubleVector();
    _y = new doubleVector();
    _xElements = new intVector();
    _xGeomRatio = new doubleVector();
    _yElements = new intVector();
    _yGeomRatio = new doubleVector();
  }


  /**
   * Owner for SweepDialog; null when the panel was built with the single-argument constructor.
   */
  Dialog _parent;
  
  doubleVector _x;  // x-coordinates
  doubleVector _y;  // y-coordinates
  /**
   * Read by doClustering as one ratio per row; a ratio of exactly 1.0 leaves that row unchanged.
   */
  doubleVector _xGeomRatio;  // geometric cluster parameter in x-direction
  doubleVector _yGeomRatio;  // geometric cluster parameter in y-direction
  intVector _xElements;  // vector for number of elements in x-direction
  intVector _yElements;  // vector for number of elements in y-direction
  
  // Number of topology segments in X, Y, Z directions
  private int _nx, _ny, _nz;
  
  //  maximum and minimum x-, y- and z- values for the entire range
  private double _xmin, _xmax, _ymin, _ymax, _zmin, _zmax;
  
  private boolean _fileRead = false;
  // Bounding box of the points
  private double _minx, _miny, _maxx, _maxy;  
  
  /**
   * Starting values only: getGridData overwrites all eight before doGeometry uses them. The form
   * defaults therefore apply (9 container-depth cells, 1 upper-backfill cell), not the 35 and 5
   * here.
   */
  private int _cellsInsideContainer = 1, _cellsBetweenContainer = 1,
   _cellsBetweenRooms = 16,
  		 _cellsAboveDisturbanceArea  = 10, _cellsBelowDisturbanceArea = 10,
  		 _cellsInContainerDepth = 35,
  		 _cellsInLowerBackfill = 5, _cellsInUpperBackfill = 5;
  
  /**
   * _aEDZ is the side of a square with the same area as a circle of radius _redz, and _gap is what
   * remains of each centre distance; both are set in getPreliminaryData.
   */
  private double _aEDZ, _gap;
  
  //Geometry Data
  private double _dc = 2.1, // distance between centers
  		 _dr = 30.0, // distance between rooms
  		 _redz = 0.92, // Radius of disturbed zone  
  		 _rbuffer = 0.62, // Radius of Buffer
  		 _rcontainer = 0.37, // Radius of Container
  		 _roomWidth = 7.5, // Room Width
  		 _containerHeight = 5.2,
  		 _lowerBackfill = 3.5, _upperBackfill = 0.5, 
  		 _graniteAbove = 30.0, _graniteBelow = 30.0;
  /**
   * Starts at 10, but getPreliminaryData replaces it, as it does the dimensions above, before any
   * array is sized from it.
   */
  private int _nc = 10; // number of containers
  
  //GUI Objects
  private JButton jButton3DOptions;
  private JButton jButtonBack;
  private JButton jButtonFinish;
  private JPanel jPanelTitle;
  private JLabel jLabelTitle;
  private JPanel jPanel1BackFinish;
  private JPanel jPanelCenter;
  private JPanel jPanelGridGenerator;
  private JPanel jPanelGridData;
  private JPanel jPanelCrossSectionGeometryData;
  private JLabel jLabel1;
  private JPanel jPanelDepthGeometryData;
  private JPanel jPanelDepthGridData;
  private JLabel jLabel14;
  private JTextField jTextFieldDistanceBetweenCenters;
  private JLabel jLabel21;
  private JTextField jTextFieldCurrentNumberOfElements;
  private JPanel jPanelCrossSectionGridData;
  private JLabel jLabel23;
  private JTextField jTextFieldNumberOfContainers;
  private JLabel jLabel24;
  private JTextField jTextFieldBoreholeRadius;
  private JLabel jLabel29;
  private JTextField jTextFieldRoomWidth;
  private JLabel jLabel30;
  private JTextField jTextFieldCellsBelowDisturbanceArea;
  private JPanel jPanelRegenerateGrid;
  private JLabel jLabel16;
  /**
   * Target of every field's Enter handler and of Restore, through doClick.
   */
  private JButton jButtonRedoGrid;
  private JLabel jLabel17;
  private JTextField jTextFieldMaxAspectRatio;
  private JLabel jLabel18;
  /**
   * The Restore button, which resets the grid counts and then triggers Refresh.
   */
  private JButton jButtonRedoGrid1;
  private JLabel jLabel19;
  private JTextField jTextFieldCellsInsideCylinder;
  private JLabel jLabel31;
  private JTextField jTextFieldCellsBetweenRooms;
  private JLabel jLabel32;
  private JTextField jTextFieldCellsInContainerDepth;
  private JLabel jLabel34;
  private JTextField jTextFieldCellsInUpperBackfill;
  private JLabel jLabel36;
  private JTextField jTextFieldCellsInLowerBackfill;
  private JLabel jLabel28;
  private JTextField jTextFieldContainerHeight;
  private JLabel jLabel26;
  private JTextField jTextFieldLowerBackfill;
  private JLabel jLabel25;
  private JTextField jTextFieldGraniteBelow;
  private JLabel jLabel15;
  private JTextField jTextFieldUpperBackfill;
  private JLabel jLabel27;
  private JTextField jTextFieldGraniteAbove;
  private JPanel jPanelMeshStatistics;
  private JLabel jLabel22;
  private JTextField jTextFieldDistanceBetweenRooms;
  private JLabel jLabel37;
  private JTextField jTextFieldCellsAboveDisturbanceArea;

  private JPanel jPanelRestoreGrid;


  String _errmsg = "<html><center>Geometry not created. Please<br>click on Create Geometry before<br>refining the mesh</center></html>";


  String[] names = {"bottom", "right", "top", "left"}; 

}
