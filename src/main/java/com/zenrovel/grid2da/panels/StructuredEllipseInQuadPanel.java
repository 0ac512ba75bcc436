/*
 * Collects the four corners of a quadrilateral, an ellipse center and radii, and six cell counts,
 * then drives a BfcGuiController to build the geometry and a structured grid around and inside the
 * ellipse. The geometry is four named straight edges plus four 90 degree elliptic arcs. The grid
 * is a 3x3 block topology whose middle block is bounded by the ellipse. A Refresh button, or Enter
 * in a field, runs doGeometry, which calls getNumberOfBoundaryElements, then drawGeometry
 * (getData, getEllipseData, verifyIntersection), then doGrid (mapTopologyToGeometry, createRegion)
 * and finally setLabel. Parsed values stay in fields between calls, so a grid-only redo reuses the
 * last geometry, and _geometryDone decides whether gridding may run.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.ClusteringDialog;
import com.zenrovel.grid2da.gui.EllipticSmoothDialog;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.doubleVector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Title: StructuredEllipseInQuadPanel
 * Description: Structured grid for an ellipse inside a quadrilateral.
 * The elliptic boundary is built from four elliptic arcs.
 */
public final class StructuredEllipseInQuadPanel extends JPanel implements StructuredPanelController {

  // Variables
  Dialog _parent; // Parent dialog window
  /**
   * Corner coordinates, read from the fields whose tooltips are x1..x4 and y1..y4, in that order.
   * Edges run 0 to 1, 1 to 2, 2 to 3 and 3 to 0, and drawGeometry names them bottom, right, top
   * and left. init_0 seeds the square from (-1,-1) to (1,1), which matches the fields' default
   * text. The values keep the last successful parse, and doGrid reads them again when only the
   * grid is redone.
   */
  private double _x0, _x1, _x2, _x3, _y0, _y1, _y2, _y3;
	/**
	 * getData clears both vectors at its start and appends each corner only after that corner
	 * parses. After a parse error they therefore hold only the corners read before the failure.
	 */
	doubleVector _x, _y;
	private int _ic1, _ic2, _jc1, _jc2, _icircle, _jcircle, _ic, _jc; // Number of cells in different parts
	private int kps = 0;
	private int _npoints = 3;
  private Vector _labelVector;
  private Vector _xTextFieldVector;
  private Vector _yTextFieldVector;
	/**
	 * Owns the geometry, topology, grid and regions. Every build step in this panel is a call on
	 * it.
	 */
	private BfcGuiController _bfcGuiController;	// Working 2D topology

	/**
	 * getEllipseData replaces this with the larger radius. drawGeometry and mapTopologyToGeometry
	 * then use 1e-5 times it as the key-point merge tolerance. With the default radii 0.5 and 0.25
	 * that tolerance is 5e-6.
	 */
	private double _lscale = 1.e+30;   // Characteristic length scale for resolution
	private int _mode = 0;
	private double _majorRadius;		// X Radius of ellipse
	private double _minorRadius;		// Y Radius of ellipse
	private double _centerX;			   // X coordinate of center of ellipse
	private double _centerY;        // Y coordinate of center of ellipse
	private double _startAngle = -45.0;      // Angle of start point
	private double _endAngle = 315.0;        // Angle of end point
	private double _sweepAngle = 360.0;      // sweep angle
	private double _startX;          // X coordinate of start point
	private double _startY;          // Y coordinate of start point
	private double _midX;            // X coordinate of second point
	private double _midY;            // Y coordinate of second point
	private double _endX;            // X coordinate of end point
	private double _endY;            // Y coordinate of end point
	private boolean _useKeyPointNumber = false;
	private int _keypointStart;      // Keypoint number of start point
	private int _keypointMid;        // Keypoint number of second point
	private int _keypointEnd;        // Keypoint number of end point
	private boolean _addCenterAsKeyPoint = true;
	private int _subdivide = 4;
  /**
   * drawGeometry adds shapes only while this is false. doGeometry(false) refuses to build a grid
   * while it is false, so a failed geometry build blocks later grid-only refreshes until a
   * regenerate succeeds.
   */
  private boolean _geometryDone = false; // False if geometry has not been created
	private int _nshapes = 0;            // Number of shapes in _bfcGuiController
  private double _maxArea;             // Max cell area
  private double _maxAR;               // Max aspect ratio
	String _errmsg = "<html><center>Geometry not created. Please<br>click on Create Geometry before<br>refining the mesh</center></html>";

  /**
   * Edge names in drawing order. drawGeometry attaches them to the four lines, createRegion finds
   * boundary cells through them, and getData uses them in its zero-length messages. Any rename
   * here must also change the lowercase strings passed in createRegion.
   */
  String[] names={"bottom","right","top","left"};

  // Control variables
  private JButton jButton3DOptions;
  private JButton jButtonBack;
  private JButton jButtonCluster;
  private JButton jButtonEllipticSmoothing;
  private JButton jButtonFinish;
  private JButton jButtonRedoGrid;
  private JButton jButtonRegenerateGeometryAndMesh;
  private JLabel jLabel1;
  private JLabel jLabel10;
  private JLabel jLabel11;
  private JLabel jLabel12;
  private JLabel jLabel13;
  private JLabel jLabel14;
  private JLabel jLabel15;
  private JLabel jLabel16;
  private JLabel jLabel17;
  private JLabel jLabel18;
  private JLabel jLabel19;
  private JLabel jLabel2;
  private JLabel jLabel20;
  private JLabel jLabel21;
  private JLabel jLabel22;
  private JLabel jLabel23;
  private JLabel jLabel24;
  private JLabel jLabel25;
  private JLabel jLabel26;
  private JLabel jLabel27;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JLabel jLabel7;
  private JLabel jLabel8;
  private JLabel jLabel9;
  private JLabel jLabelIRegion1;
  private JLabel jLabelIRegion2;
  private JLabel jLabelIRegionCircle;
  private JLabel jLabelJRegion1;
  private JLabel jLabelJRegion2;
  private JLabel jLabelJRegionCircle;
  private JLabel jLabelTitle;
  private JPanel jPanel1;
  private JPanel jPanel1BackFinish;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanelCenter;
  private JPanel jPanelClustering;
  private JPanel jPanelDimensions;
  private JPanel jPanelGeometry;
  private JPanel jPanelGeometryHolder;
  private JPanel jPanelMeshGenerator;
  private JPanel jPanelMeshStatistics;
  private JPanel jPanelQuadrilateralShape;
  private JPanel jPanelRegenerateGeometryAndMesh;
  private JPanel jPanelRegenerateMesh;
  private JPanel jPanelSmoothing;
  private JPanel jPanelTitle;
  private JTextField jTextFieldBottomX;
  private JTextField jTextFieldBottomX1;
  private JTextField jTextFieldBottomY;
  private JTextField jTextFieldBottomY1;
  private JTextField jTextFieldCenterX;
  private JTextField jTextFieldCenterY;
  private JTextField jTextFieldCurrentNumberOfElements;
  private JTextField jTextFieldICells1;
  private JTextField jTextFieldICells2;
  private JTextField jTextFieldICellsCircle;
  private JTextField jTextFieldJCells1;
  private JTextField jTextFieldJCells2;
  private JTextField jTextFieldJCellsCircle;
  private JTextField jTextFieldMajorRadius;
  private JTextField jTextFieldMaxAspectRatio;
  private JTextField jTextFieldMaxSkewness;
  private JTextField jTextFieldMinorRadius;
  private JTextField jTextFieldTopX;
  private JTextField jTextFieldTopX1;
  private JTextField jTextFieldTopY;
  private JTextField jTextFieldTopY1;

	/**
	 * The widgets must be built first because init_0 changes jButton3DOptions. This form leaves
	 * _parent null, and that null is what the sweep, clustering and smoothing dialogs receive as
	 * their owner.
	 */
	public StructuredEllipseInQuadPanel(BfcGuiController bfcGuiController) {
    initComponents();
    init_0(bfcGuiController);
  }

	/**
	 * Works like the single-argument form, but keeps the owning dialog so the sweep, clustering
	 * and smoothing dialogs opened from this panel are given it.
	 */
	public StructuredEllipseInQuadPanel(Dialog parent, BfcGuiController bfcGuiController) {
    initComponents();
		_parent = parent;
    init_0(bfcGuiController);
  }

	/**
	 * Binds the controller and sets it to structured mode with the 2D setting 2. It seeds the
	 * corners with the same square that the corner fields show. The 3D button, created disabled in
	 * initComponents, is enabled here only when Main reports a 3D project.
	 */
	private void init_0(BfcGuiController bfcGuiController) {
		_bfcGuiController = bfcGuiController;
		_bfcGuiController.setStructured(0);
		_bfcGuiController.set2D(2);	// Initial default 2D
    _x0 = -1.0;
    _y0 = -1.0;
    _x1 =  1.0;
    _y1 = -1.0;
    _x2 =  1.0;
    _y2 =  1.0;
    _x3 = -1.0;
    _y3 =  1.0;
    _x = new doubleVector(4);
    _y = new doubleVector(4);

		// Disable 3D options unless PE environment is 3D
    jButton3DOptions.setToolTipText("Please select 3D option in Project Menu"+
		 " if you want to generate 3D geometry");
    if(Main.is3D()) {
      jButton3DOptions.setEnabled(true);
      jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
    }
  }

  /**
   * Max aspect ratio and max skewness come from the controller's current grid and are shown with
   * exactly two decimals. The element count is the product _ic*_jc rather than a count taken from
   * the grid; the defaults give 20*20 = 400. When a cell count fails to parse, _ic and _jc keep
   * their earlier values, so the previous total stays on screen.
   */
  @Override
  public void setLabel() {
		 new OutputFormat();

		 NumberFormat geo = NumberFormat.getNumberInstance();
		 geo.setMaximumFractionDigits(2);
		 geo.setMinimumFractionDigits(2);
		 double arMax = _bfcGuiController.findMaxGridAspectRatio();
		 jTextFieldMaxAspectRatio.setText(""+geo.format(arMax));
     double skewMax = _bfcGuiController.findMaxGridSkewness();
     jTextFieldMaxSkewness.setText(""+geo.format(skewMax));
		 int nelem = _ic*_jc;
		 jTextFieldCurrentNumberOfElements.setText(""+nelem);
	}

	/**
	 * Builds the first geometry and grid from the fields' default text. It takes the same path as
	 * the regenerate button but does not call showDrawPanel.
	 */
	public void createDefaultGeometryAndMesh() {
			doGeometry(true);
	}

  /**
   * Lays out the title to the north, the 3D/Back/Finish bar to the south, and a vertical stack in
   * the center holding the corner and ellipse inputs, the grid counts and the statistics. Each
   * text field's Enter key goes to a handler that clicks one of the two Refresh buttons.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    jPanelTitle = new JPanel();
    jLabelTitle = new JLabel();
    jPanel1BackFinish = new JPanel();
    jButton3DOptions = new JButton();
    jButtonBack = new JButton();
    jButtonFinish = new JButton();
    jPanelCenter = new JPanel();
    jPanelGeometryHolder = new JPanel();
    jPanelGeometry = new JPanel();
    jPanelQuadrilateralShape = new JPanel();
    jLabel24 = new JLabel();
    jPanel1 = new JPanel();
    jLabel1 = new JLabel();
    jTextFieldTopX1 = new JTextField();
    jLabel2 = new JLabel();
    jTextFieldTopY1 = new JTextField();
    jLabel3 = new JLabel();
    jPanel2 = new JPanel();
    jLabel4 = new JLabel();
    jTextFieldBottomX1 = new JTextField();
    jLabel5 = new JLabel();
    jTextFieldBottomY1 = new JTextField();
    jLabel6 = new JLabel();
    jPanel3 = new JPanel();
    jLabel10 = new JLabel();
    jTextFieldBottomX = new JTextField();
    jLabel11 = new JLabel();
    jTextFieldBottomY = new JTextField();
    jLabel12 = new JLabel();
    jPanel4 = new JPanel();
    jLabel7 = new JLabel();
    jTextFieldTopX = new JTextField();
    jLabel8 = new JLabel();
    jTextFieldTopY = new JTextField();
    jLabel9 = new JLabel();
    jPanelRegenerateGeometryAndMesh = new JPanel();
    jLabel13 = new JLabel();
    jButtonRegenerateGeometryAndMesh = new JButton();
    jPanelDimensions = new JPanel();
    jLabel25 = new JLabel();
    jTextFieldCenterX = new JTextField();
    jLabel26 = new JLabel();
    jTextFieldCenterY = new JTextField();
    jLabel27 = new JLabel();
    jLabel14 = new JLabel();
    jTextFieldMajorRadius = new JTextField();
    jLabel17 = new JLabel();
    jTextFieldMinorRadius = new JTextField();
    jPanelMeshGenerator = new JPanel();
    jPanel5 = new JPanel();
    jLabel15 = new JLabel();
    jPanelRegenerateMesh = new JPanel();
    jLabel16 = new JLabel();
    jButtonRedoGrid = new JButton();
    jLabelIRegion1 = new JLabel();
    jLabelJRegion2 = new JLabel();
    jTextFieldICells1 = new JTextField();
    jTextFieldJCells2 = new JTextField();
    jPanelSmoothing = new JPanel();
    jLabel20 = new JLabel();
    jButtonEllipticSmoothing = new JButton();
    jPanelClustering = new JPanel();
    jLabel23 = new JLabel();
    jButtonCluster = new JButton();
    jLabelIRegionCircle = new JLabel();
    jLabelJRegionCircle = new JLabel();
    jTextFieldICellsCircle = new JTextField();
    jTextFieldJCellsCircle = new JTextField();
    jLabelJRegion1 = new JLabel();
    jTextFieldJCells1 = new JTextField();
    jLabelIRegion2 = new JLabel();
    jTextFieldICells2 = new JTextField();
    jPanel6 = new JPanel();
    jLabel22 = new JLabel();
    jPanelMeshStatistics = new JPanel();
    jLabel21 = new JLabel();
    jTextFieldCurrentNumberOfElements = new JTextField();
    jLabel18 = new JLabel();
    jTextFieldMaxSkewness = new JTextField();
    jLabel19 = new JLabel();
    jTextFieldMaxAspectRatio = new JTextField();

    setLayout(new BorderLayout());

    jLabelTitle.setText("ELLIPSE IN QUADRILATERAL QUADRILATERAL :     Structured Grid");
    jLabelTitle.setForeground(Color.black);
    jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
    jPanelTitle.add(jLabelTitle);

    add(jPanelTitle, BorderLayout.NORTH);

    jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));

    jButton3DOptions.setText("Extrude / Rotate to 3D");
    // Stays disabled until init_0 or doGrid finds that the project is 3D.
    jButton3DOptions.setEnabled(false);
    jButton3DOptions.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton3DOptionsActionPerformed(evt);
      }
    });

    jPanel1BackFinish.add(jButton3DOptions);

    jButtonBack.setToolTipText("");
    jButtonBack.setText("<   Back");
    jButtonBack.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonBackActionPerformed(evt);
      }
    });

    jPanel1BackFinish.add(jButtonBack);

    jButtonFinish.setToolTipText("");
    jButtonFinish.setText("Finish");
    jButtonFinish.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonFinishActionPerformed(evt);
      }
    });

    jPanel1BackFinish.add(jButtonFinish);

    add(jPanel1BackFinish, BorderLayout.SOUTH);

    jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));

    jPanelGeometryHolder.setLayout(new GridBagLayout());

    jPanelGeometryHolder.setBorder(new TitledBorder(new EtchedBorder(), "  Coordinates for Quadrilateral Corners  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
    jPanelGeometry.setLayout(new GridBagLayout());

    jPanelQuadrilateralShape.setLayout(new GridBagLayout());

    jPanelQuadrilateralShape.setBorder(new LineBorder(new Color(0, 0, 0), 2));
    jPanelQuadrilateralShape.setMinimumSize(new Dimension(150, 150));
    jLabel24.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/grid2da/panels/images/circle_inside_quad.JPG")));
    jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.gridheight = 3;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.anchor = GridBagConstraints.EAST;
    jPanelQuadrilateralShape.add(jLabel24, gridBagConstraints1);

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 2;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    // The picture sits in cell (2,1) of jPanelGeometry, and the coordinate pairs fill the corner
    // cells around it: (1,0) holds x4,y4, (3,0) holds x3,y3, (1,2) holds x1,y1 and (3,2) holds
    // x2,y2. Each pair therefore appears next to the matching corner of the drawing.
    jPanelGeometry.add(jPanelQuadrilateralShape, gridBagConstraints2);

    jPanel1.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

    jLabel1.setText("(");
    jLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
    jPanel1.add(jLabel1);

    jTextFieldTopX1.setToolTipText("x4");
    jTextFieldTopX1.setColumns(4);
    jTextFieldTopX1.setText("-1.0");
    jTextFieldTopX1.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldTopX1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldTopX1ActionPerformed(evt);
      }
    });

    jPanel1.add(jTextFieldTopX1);

    jLabel2.setText(",");
    jPanel1.add(jLabel2);

    jTextFieldTopY1.setToolTipText("y4");
    jTextFieldTopY1.setColumns(4);
    jTextFieldTopY1.setText("1.0");
    jTextFieldTopY1.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldTopY1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldTopY1ActionPerformed(evt);
      }
    });

    jPanel1.add(jTextFieldTopY1);

    jLabel3.setText(")");
    jLabel3.setFont(new Font("Dialog", Font.BOLD, 16));
    jPanel1.add(jLabel3);

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 1;
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
    jPanelGeometry.add(jPanel1, gridBagConstraints3);

    jPanel2.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

    jLabel4.setText("(");
    jLabel4.setFont(new Font("Dialog", Font.BOLD, 16));
    jPanel2.add(jLabel4);

    jTextFieldBottomX1.setToolTipText("x2");
    jTextFieldBottomX1.setColumns(4);
    jTextFieldBottomX1.setText("1.0");
    jTextFieldBottomX1.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldBottomX1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldBottomX1ActionPerformed(evt);
      }
    });

    jPanel2.add(jTextFieldBottomX1);

    jLabel5.setText(",");
    jPanel2.add(jLabel5);

    jTextFieldBottomY1.setToolTipText("y2");
    jTextFieldBottomY1.setColumns(4);
    jTextFieldBottomY1.setText("-1.0");
    jTextFieldBottomY1.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldBottomY1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldBottomY1ActionPerformed(evt);
      }
    });

    jPanel2.add(jTextFieldBottomY1);

    jLabel6.setText(")");
    jLabel6.setFont(new Font("Dialog", Font.BOLD, 16));
    jPanel2.add(jLabel6);

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 3;
    gridBagConstraints4.gridy = 2;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
    jPanelGeometry.add(jPanel2, gridBagConstraints4);

    jPanel3.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

    jLabel10.setText("(");
    jLabel10.setFont(new Font("Dialog", Font.BOLD, 16));
    jPanel3.add(jLabel10);

    jTextFieldBottomX.setToolTipText("x1");
    jTextFieldBottomX.setColumns(4);
    jTextFieldBottomX.setText("-1.0");
    jTextFieldBottomX.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldBottomX.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldBottomXActionPerformed(evt);
      }
    });

    jPanel3.add(jTextFieldBottomX);

    jLabel11.setText(",");
    jPanel3.add(jLabel11);

    jTextFieldBottomY.setToolTipText("y1");
    jTextFieldBottomY.setColumns(4);
    jTextFieldBottomY.setText("-1.0");
    jTextFieldBottomY.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldBottomY.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldBottomYActionPerformed(evt);
      }
    });

    jPanel3.add(jTextFieldBottomY);

    jLabel12.setText(")");
    jLabel12.setFont(new Font("Dialog", Font.BOLD, 16));
    jPanel3.add(jLabel12);

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 1;
    gridBagConstraints5.gridy = 2;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
    jPanelGeometry.add(jPanel3, gridBagConstraints5);

    jPanel4.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

    jLabel7.setText("(");
    jLabel7.setFont(new Font("Dialog", Font.BOLD, 16));
    jPanel4.add(jLabel7);

    jTextFieldTopX.setToolTipText("x3");
    jTextFieldTopX.setColumns(4);
    jTextFieldTopX.setText("1.0");
    jTextFieldTopX.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldTopX.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldTopXActionPerformed(evt);
      }
    });

    jPanel4.add(jTextFieldTopX);

    jLabel8.setText(",");
    jPanel4.add(jLabel8);

    jTextFieldTopY.setToolTipText("y3");
    jTextFieldTopY.setColumns(4);
    jTextFieldTopY.setText("1.0");
    jTextFieldTopY.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldTopY.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldTopYActionPerformed(evt);
      }
    });

    jPanel4.add(jTextFieldTopY);

    jLabel9.setText(")");
    jLabel9.setFont(new Font("Dialog", Font.BOLD, 16));
    jPanel4.add(jLabel9);

    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 3;
    gridBagConstraints6.gridy = 0;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
    jPanelGeometry.add(jPanel4, gridBagConstraints6);

    // jPanelGeometryHolder stacks three rows: the picture with its corners at default gridy 0, the
    // ellipse dimensions at gridy 1 and the regenerate row at gridy 2.
    jPanelGeometryHolder.add(jPanelGeometry, new GridBagConstraints());

    jLabel13.setText("Click here to redo the geometry and grid =>");
    jPanelRegenerateGeometryAndMesh.add(jLabel13);

    jButtonRegenerateGeometryAndMesh.setToolTipText("This will regenerate the geometry and mesh.");
    jButtonRegenerateGeometryAndMesh.setText("Refresh");
    jButtonRegenerateGeometryAndMesh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonRegenerateGeometryAndMeshActionPerformed(evt);
      }
    });

    jPanelRegenerateGeometryAndMesh.add(jButtonRegenerateGeometryAndMesh);

    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 2;
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new Insets(4, 0, 0, 0);
    jPanelGeometryHolder.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints7);

    // Center and radius inputs that getEllipseData reads. The defaults (0,0), 0.5 and 0.25 put the
    // ellipse well inside the default square, so the checks in verifyIntersection pass on first
    // use.
    jPanelDimensions.setLayout(new GridBagLayout());

    jLabel25.setText("Center (cx , cy)           :  (");
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 0;
    gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.insets = new Insets(2, 0, 1, 0);
    jPanelDimensions.add(jLabel25, gridBagConstraints8);

    jTextFieldCenterX.setColumns(5);
    jTextFieldCenterX.setText("0.0");
    jTextFieldCenterX.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldCenterX.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldCenterXActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 2;
    gridBagConstraints9.gridy = 0;
    gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints9.insets = new Insets(2, 0, 1, 0);
    jPanelDimensions.add(jTextFieldCenterX, gridBagConstraints9);

    jLabel26.setText(" , ");
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 3;
    gridBagConstraints10.gridy = 0;
    gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints10.insets = new Insets(2, 0, 1, 0);
    jPanelDimensions.add(jLabel26, gridBagConstraints10);

    jTextFieldCenterY.setColumns(5);
    jTextFieldCenterY.setText("0.0");
    jTextFieldCenterY.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldCenterY.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldCenterYActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 4;
    gridBagConstraints11.gridy = 0;
    gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints11.insets = new Insets(2, 0, 1, 0);
    jPanelDimensions.add(jTextFieldCenterY, gridBagConstraints11);

    jLabel27.setText(" )");
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 5;
    gridBagConstraints12.gridy = 0;
    gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints12.insets = new Insets(2, 0, 1, 0);
    jPanelDimensions.add(jLabel27, gridBagConstraints12);

    jLabel14.setText("Major Radius (ra)       :  ");
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 1;
    gridBagConstraints13.gridy = 1;
    gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints13.insets = new Insets(1, 0, 1, 0);
    jPanelDimensions.add(jLabel14, gridBagConstraints13);

    jTextFieldMajorRadius.setColumns(5);
    jTextFieldMajorRadius.setText("0.5");
    jTextFieldMajorRadius.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldMajorRadius.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldMajorRadiusActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 2;
    gridBagConstraints14.gridy = 1;
    gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints14.insets = new Insets(1, 0, 1, 0);
    jPanelDimensions.add(jTextFieldMajorRadius, gridBagConstraints14);

    jLabel17.setText("Minor Radius (rb)       :  ");
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 1;
    gridBagConstraints15.gridy = 2;
    gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints15.insets = new Insets(1, 0, 1, 0);
    jPanelDimensions.add(jLabel17, gridBagConstraints15);

    jTextFieldMinorRadius.setColumns(5);
    jTextFieldMinorRadius.setText("0.25");
    jTextFieldMinorRadius.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldMinorRadius.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldMinorRadiusActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 2;
    gridBagConstraints16.gridy = 2;
    gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints16.insets = new Insets(1, 0, 1, 0);
    jPanelDimensions.add(jTextFieldMinorRadius, gridBagConstraints16);

    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 1;
    gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints17.insets = new Insets(8, 0, 4, 0);
    jPanelGeometryHolder.add(jPanelDimensions, gridBagConstraints17);

    jPanelCenter.add(jPanelGeometryHolder);

    jPanelMeshGenerator.setLayout(new GridBagLayout());

    jPanelMeshGenerator.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Parameters  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
    jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jLabel15.setText("Enter number of elements in J direction (see help for details) ");
    jPanel5.add(jLabel15);

    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 4;
    gridBagConstraints18.gridwidth = 2;
    gridBagConstraints18.fill = GridBagConstraints.BOTH;
    gridBagConstraints18.insets = new Insets(10, 0, 5, 0);
    jPanelMeshGenerator.add(jPanel5, gridBagConstraints18);

    jPanelRegenerateMesh.setLayout(new BorderLayout());

    jLabel16.setText("  Click here to redo only the grid =>  ");
    jPanelRegenerateMesh.add(jLabel16, BorderLayout.WEST);

    jButtonRedoGrid.setToolTipText("This will regenerate the mesh only.");
    jButtonRedoGrid.setText("Refresh");
    jButtonRedoGrid.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonRedoGridActionPerformed(evt);
      }
    });

    jPanelRegenerateMesh.add(jButtonRedoGrid, BorderLayout.EAST);

    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 8;
    gridBagConstraints19.gridwidth = 2;
    gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints19.anchor = GridBagConstraints.EAST;
    gridBagConstraints19.insets = new Insets(12, 0, 0, 0);
    jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints19);

    jLabelIRegion1.setText("             Number of elements in the I direction for Region 1");
    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 0;
    gridBagConstraints20.gridy = 1;
    gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints20.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jLabelIRegion1, gridBagConstraints20);

    jLabelJRegion2.setText("             Number of elements in the J direction for Region 2");
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 7;
    gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints21.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jLabelJRegion2, gridBagConstraints21);

    jTextFieldICells1.setColumns(6);
    jTextFieldICells1.setText("5");
    jTextFieldICells1.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldICells1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldICells1ActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 1;
    gridBagConstraints22.gridy = 1;
    gridBagConstraints22.anchor = GridBagConstraints.EAST;
    gridBagConstraints22.insets = new Insets(2, 2, 0, 0);
    jPanelMeshGenerator.add(jTextFieldICells1, gridBagConstraints22);

    jTextFieldJCells2.setColumns(6);
    jTextFieldJCells2.setText("5");
    jTextFieldJCells2.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldJCells2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldJCells2ActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 1;
    gridBagConstraints23.gridy = 7;
    gridBagConstraints23.anchor = GridBagConstraints.EAST;
    gridBagConstraints23.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jTextFieldJCells2, gridBagConstraints23);

    jPanelSmoothing.setLayout(new BorderLayout());

    jLabel20.setText("  Click here for smoothing options =>  ");
    jLabel20.setHorizontalAlignment(SwingConstants.CENTER);
    jPanelSmoothing.add(jLabel20, BorderLayout.WEST);

    jButtonEllipticSmoothing.setToolTipText("Click this for elliptic smoothing options");
    jButtonEllipticSmoothing.setText("Smooth");
    jButtonEllipticSmoothing.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonEllipticSmoothingActionPerformed(evt);
      }
    });

    jPanelSmoothing.add(jButtonEllipticSmoothing, BorderLayout.EAST);

    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 9;
    gridBagConstraints24.gridwidth = 2;
    gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints24.insets = new Insets(4, 0, 4, 0);
    jPanelMeshGenerator.add(jPanelSmoothing, gridBagConstraints24);

    jPanelClustering.setLayout(new BorderLayout());

    jLabel23.setText("  Click here for clustering options =>  ");
    jLabel23.setHorizontalAlignment(SwingConstants.CENTER);
    jPanelClustering.add(jLabel23, BorderLayout.WEST);

    jButtonCluster.setToolTipText("Click this for clustering options");
    jButtonCluster.setText(" Cluster");
    jButtonCluster.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonClusterActionPerformed(evt);
      }
    });

    jPanelClustering.add(jButtonCluster, BorderLayout.EAST);

    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 0;
    gridBagConstraints25.gridy = 10;
    gridBagConstraints25.gridwidth = 2;
    gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints25.insets = new Insets(4, 0, 4, 0);
    jPanelMeshGenerator.add(jPanelClustering, gridBagConstraints25);

    jLabelIRegionCircle.setText("             Number of elements in the I direction for circle");
    GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 2;
    gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints26.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jLabelIRegionCircle, gridBagConstraints26);

    jLabelJRegionCircle.setText("             Number of elements in the J direction for circle");
    GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.gridx = 0;
    gridBagConstraints27.gridy = 6;
    gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints27.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jLabelJRegionCircle, gridBagConstraints27);

    jTextFieldICellsCircle.setColumns(6);
    jTextFieldICellsCircle.setText("10");
    jTextFieldICellsCircle.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldICellsCircle.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldICellsCircleActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 1;
    gridBagConstraints28.gridy = 2;
    gridBagConstraints28.anchor = GridBagConstraints.EAST;
    gridBagConstraints28.insets = new Insets(2, 2, 0, 0);
    jPanelMeshGenerator.add(jTextFieldICellsCircle, gridBagConstraints28);

    jTextFieldJCellsCircle.setColumns(6);
    jTextFieldJCellsCircle.setText("10");
    jTextFieldJCellsCircle.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldJCellsCircle.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldJCellsCircleActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 1;
    gridBagConstraints29.gridy = 6;
    gridBagConstraints29.anchor = GridBagConstraints.EAST;
    gridBagConstraints29.insets = new Insets(2, 2, 0, 0);
    jPanelMeshGenerator.add(jTextFieldJCellsCircle, gridBagConstraints29);

    jLabelJRegion1.setText("             Number of elements in the J direction for Region 1");
    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.gridx = 0;
    gridBagConstraints30.gridy = 5;
    gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints30.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jLabelJRegion1, gridBagConstraints30);

    jTextFieldJCells1.setColumns(6);
    jTextFieldJCells1.setText("5");
    jTextFieldJCells1.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldJCells1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldJCells1ActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.gridx = 1;
    gridBagConstraints31.gridy = 5;
    gridBagConstraints31.anchor = GridBagConstraints.EAST;
    gridBagConstraints31.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jTextFieldJCells1, gridBagConstraints31);

    jLabelIRegion2.setText("             Number of elements in the I direction for Region 2");
    GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
    gridBagConstraints32.gridx = 0;
    gridBagConstraints32.gridy = 3;
    gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints32.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jLabelIRegion2, gridBagConstraints32);

    jTextFieldICells2.setColumns(6);
    jTextFieldICells2.setText("5");
    jTextFieldICells2.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldICells2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldICells2ActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
    gridBagConstraints33.gridx = 1;
    gridBagConstraints33.gridy = 3;
    gridBagConstraints33.anchor = GridBagConstraints.EAST;
    gridBagConstraints33.insets = new Insets(2, 2, 0, 0);
    jPanelMeshGenerator.add(jTextFieldICells2, gridBagConstraints33);

    jPanel6.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jLabel22.setText("Enter number of elements in I direction (see help for details) ");
    jPanel6.add(jLabel22);

    GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
    gridBagConstraints34.gridx = 0;
    gridBagConstraints34.gridy = 0;
    gridBagConstraints34.gridwidth = 2;
    gridBagConstraints34.fill = GridBagConstraints.BOTH;
    gridBagConstraints34.insets = new Insets(0, 0, 5, 0);
    jPanelMeshGenerator.add(jPanel6, gridBagConstraints34);

    jPanelCenter.add(jPanelMeshGenerator);

    jPanelMeshStatistics.setLayout(new GridBagLayout());

    jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Statistics  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
    jLabel21.setText(" Number Of Elements :  ");
    jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
    GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
    gridBagConstraints35.gridx = 0;
    gridBagConstraints35.gridy = 0;
    gridBagConstraints35.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints35.anchor = GridBagConstraints.EAST;
    gridBagConstraints35.insets = new Insets(2, 0, 2, 0);
    jPanelMeshStatistics.add(jLabel21, gridBagConstraints35);

    // The three statistics fields are read-only. After their initial text, only setLabel writes to
    // them.
    jTextFieldCurrentNumberOfElements.setEditable(false);
    jTextFieldCurrentNumberOfElements.setColumns(9);
    jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
    jTextFieldCurrentNumberOfElements.setText("0");
    jTextFieldCurrentNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
    gridBagConstraints36.gridx = 1;
    gridBagConstraints36.gridy = 0;
    gridBagConstraints36.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints36.insets = new Insets(2, 0, 2, 0);
    jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints36);

    jLabel18.setText(" max. skewness        :");
    jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
    GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
    gridBagConstraints37.gridx = 0;
    gridBagConstraints37.gridy = 1;
    gridBagConstraints37.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints37.anchor = GridBagConstraints.EAST;
    gridBagConstraints37.insets = new Insets(2, 0, 2, 0);
    jPanelMeshStatistics.add(jLabel18, gridBagConstraints37);

    jTextFieldMaxSkewness.setEditable(false);
    jTextFieldMaxSkewness.setColumns(9);
    jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
    jTextFieldMaxSkewness.setText("0.0");
    jTextFieldMaxSkewness.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
    gridBagConstraints38.gridx = 1;
    gridBagConstraints38.gridy = 1;
    gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints38.insets = new Insets(2, 0, 2, 0);
    jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints38);

    jLabel19.setText("  max. aspect ratio ");
    jLabel19.setFont(new Font("Dialog", Font.PLAIN, 11));
    GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 2;
    gridBagConstraints39.gridy = 0;
    gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints39.anchor = GridBagConstraints.EAST;
    gridBagConstraints39.insets = new Insets(2, 0, 0, 0);
    jPanelMeshStatistics.add(jLabel19, gridBagConstraints39);

    jTextFieldMaxAspectRatio.setEditable(false);
    jTextFieldMaxAspectRatio.setColumns(9);
    jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
    jTextFieldMaxAspectRatio.setText("0");
    jTextFieldMaxAspectRatio.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
    gridBagConstraints40.gridx = 3;
    gridBagConstraints40.gridy = 0;
    gridBagConstraints40.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints40.insets = new Insets(2, 0, 0, 0);
    jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints40);

    jPanelCenter.add(jPanelMeshStatistics);

    add(jPanelCenter, BorderLayout.CENTER);

  }//GEN-END:initComponents

	/**
	 * Enter in a coordinate, center or radius field clicks the regenerate button. doClick runs
	 * that button's action listener, so the rebuild is the same as a mouse press. The similar
	 * handlers below for coordinate fields behave the same way.
	 */
	private void jTextFieldMinorRadiusActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldMinorRadiusActionPerformed
		jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldMinorRadiusActionPerformed

	private void jTextFieldMajorRadiusActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldMajorRadiusActionPerformed
		jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldMajorRadiusActionPerformed

	/**
	 * Enter in any of the six cell-count fields clicks the redo-grid button. That path reparses
	 * the counts but keeps the last parsed corners and ellipse.
	 */
	private void jTextFieldJCells1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldJCells1ActionPerformed
		 jButtonRedoGrid.doClick();
	}//GEN-LAST:event_jTextFieldJCells1ActionPerformed

	private void jTextFieldICells2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldICells2ActionPerformed
		 jButtonRedoGrid.doClick();
	}//GEN-LAST:event_jTextFieldICells2ActionPerformed

	private void jTextFieldJCellsCircleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldJCellsCircleActionPerformed
		 jButtonRedoGrid.doClick();
	}//GEN-LAST:event_jTextFieldJCellsCircleActionPerformed

	private void jTextFieldICellsCircleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldICellsCircleActionPerformed
		 jButtonRedoGrid.doClick();
	}//GEN-LAST:event_jTextFieldICellsCircleActionPerformed

	private void jTextFieldCenterYActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldCenterYActionPerformed
		 jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldCenterYActionPerformed

	private void jTextFieldCenterXActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldCenterXActionPerformed
		 jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldCenterXActionPerformed

	/**
	 * Opens the extrude/sweep dialog on the shared controller, then raises it with the AWT Dialog
	 * show and toFront calls.
	 */
	private void jButton3DOptionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3DOptionsActionPerformed
		SweepDialog dialog = new SweepDialog(_parent, _bfcGuiController, false);
		dialog.show();
		dialog.toFront();
	}//GEN-LAST:event_jButton3DOptionsActionPerformed

	/**
	 * Passes this panel as well as the controller, so the clustering dialog has a reference back
	 * to it. Grid numbering is switched on after the dialog is shown.
	 */
	private void jButtonClusterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonClusterActionPerformed
		ClusteringDialog dialog = new ClusteringDialog(_parent, this, _bfcGuiController, false);
		dialog.show();
		dialog.toFront();
		_bfcGuiController.showGrid2DNumbers(true);
	}//GEN-LAST:event_jButtonClusterActionPerformed

	private void jButtonEllipticSmoothingActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonEllipticSmoothingActionPerformed
		EllipticSmoothDialog dialog = new EllipticSmoothDialog(_parent, this, _bfcGuiController, false);
		dialog.show();
		dialog.toFront();
		_bfcGuiController.showGrid2DNumbers(true);
	}//GEN-LAST:event_jButtonEllipticSmoothingActionPerformed

	/**
	 * Calls okButtonAction unless the project is 3D while the controller still holds a 2D grid. In
	 * that case it warns and returns without finishing. For a 3D grid it first locates the back
	 * and front planes as regions.
	 */
	private void jButtonFinishActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
    if(Main.is3D() && _bfcGuiController.is2D()) {
            JOptionPane.showMessageDialog(this,
            "This projected was designated 3d. But no valid 3D\n"+
            "grid has been created. Click on \'3D options\' to create\n"+
            "a 3D grid or click \'Back\' to change project dimension");
    	return;
    } else if(Main.is3D() && _bfcGuiController.is3D()) {
		// IJK range: first the K=1 plane, then the K=999 plane
		int[] kRange = {1, 1, 1, 999, 999, 1};
		_bfcGuiController.locateGrid3DRegionFromIJK(kRange, "back");
		// Changing entries 2 and 5 turns the first range {1,1,1,999,999,1} into
		// {1,1,999,999,999,999} for the front call.
		kRange[2] = 999;
		kRange[5] = 999;
	  	_bfcGuiController.locateGrid3DRegionFromIJK(kRange, "front");
    }

	  _bfcGuiController.okButtonAction();
	}//GEN-LAST:event_jButtonFinishActionPerformed

	/**
	 * Only a Yes answer calls cancelMeshAndGoBackToTemplates. No, or closing the confirmation box,
	 * leaves the geometry and mesh untouched.
	 */
	private void jButtonBackActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBackActionPerformed
	  int status = JOptionPane.showConfirmDialog (this,
		"This will delete the geometry and mesh.\nDo you want to proceed? Yes|No",
		"Confirm Yes|No", JOptionPane.YES_NO_OPTION) ;
	  if( status == JOptionPane.YES_OPTION) _bfcGuiController.cancelMeshAndGoBackToTemplates();
	}//GEN-LAST:event_jButtonBackActionPerformed

	private void jTextFieldJCells2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldJCells2ActionPerformed
		 jButtonRedoGrid.doClick();
	}//GEN-LAST:event_jTextFieldJCells2ActionPerformed

	private void jTextFieldICells1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldICells1ActionPerformed
		jButtonRedoGrid.doClick();
	}//GEN-LAST:event_jTextFieldICells1ActionPerformed

	private void jTextFieldBottomYActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldBottomYActionPerformed
		 jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldBottomYActionPerformed

	private void jTextFieldBottomXActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldBottomXActionPerformed
		 jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldBottomXActionPerformed

	private void jTextFieldBottomY1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldBottomY1ActionPerformed
		 jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldBottomY1ActionPerformed

	private void jTextFieldBottomX1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldBottomX1ActionPerformed
		 jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldBottomX1ActionPerformed

	private void jTextFieldTopYActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldTopYActionPerformed
			jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldTopYActionPerformed

	private void jTextFieldTopXActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldTopXActionPerformed
		jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldTopXActionPerformed

	private void jTextFieldTopY1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldTopY1ActionPerformed
			jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldTopY1ActionPerformed

	private void jTextFieldTopX1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldTopX1ActionPerformed
			jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldTopX1ActionPerformed

	/**
	 * Passing false makes doGeometry skip both the clear and drawGeometry. Corner and ellipse
	 * values therefore come from the last getData run, not from the current text. If geometry was
	 * never built successfully, the user gets the regenerate message instead of a grid.
	 */
	private void jButtonRedoGridActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonRedoGridActionPerformed
		// reuse the existing geometry, regenerate the grid only
		doGeometry(false);
                _bfcGuiController.showDrawPanel();
	}//GEN-LAST:event_jButtonRedoGridActionPerformed

  /**
   * Rebuilds geometry and grid from every field, then brings the drawing panel into view.
   */
  private void jButtonRegenerateGeometryAndMeshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonRegenerateGeometryAndMeshActionPerformed
    doGeometry(true);
    _bfcGuiController.showDrawPanel();
  }//GEN-LAST:event_jButtonRegenerateGeometryAndMeshActionPerformed

	/**
	 * Cell counts are parsed first, so bad counts abort before anything is cleared. With
	 * createGeometry true, the controller is cleared and the edges and arcs are redrawn. The grid
	 * is then built under a wait cursor, the statistics are refreshed, and the controller is put
	 * back into 2D grid mode. Any failed step returns early and leaves no new grid.
	 */
	public void doGeometry(boolean createGeometry) {
   
     if( ! getNumberOfBoundaryElements(new int[2]) ) {
		 	 setLabel();
			 return;
		 }   
    if( createGeometry ) {
      _bfcGuiController.clearGeometryAndMesh();
      _nshapes = _bfcGuiController.getNumberOfShapes();
      // The flag must be reset here because drawGeometry adds shapes only while it is false;
      // leaving it true after the clear would draw nothing. If drawGeometry fails, the flag stays
      // false, so a later grid-only refresh shows the message instead of meshing geometry that no
      // longer exists.
      _geometryDone = false;
      if( ! drawGeometry() ) return;
      _geometryDone = true;
    }
    if( ! _geometryDone ) {
      JOptionPane.showMessageDialog(this,"Geometry has been" +
      " cleared. Please click   \nRegenerate button before" +
      " refining the grid");
		  return;
    }
    // this and jPanelCenter share one root window, so the cursor set here is the one restored
    // after doGrid.
    SwingUtilities.getRoot(this).setCursor( new Cursor(Cursor.WAIT_CURSOR) );
    doGrid();
    SwingUtilities.getRoot(jPanelCenter).setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );
    setLabel();
    _geometryDone = true;
		// Restores the 2D setting chosen in init_0 after every rebuild, then switches the
		// controller's view to grid mode.
		_bfcGuiController.set2D(2);
    _bfcGuiController.setGrid2DMode();
	}

	public void doGrid() {
    // Generate topology 3x3
    _bfcGuiController.generateNewTopology(3, 3);
		// Map geometry to topology
    this.mapTopologyToGeometry();
		// Display settings
    _bfcGuiController.showGeometryOnTop(true);
		_bfcGuiController.showShapeNames(false);
    createRegion();
		_bfcGuiController.resetView();
    if( Main.is3D() ) jButton3DOptions.setEnabled(true);
	}

	/**
	 * Places the sixteen control points of the 3x3 blocks: four outer corners, four inner corners
	 * on the ellipse, and eight edge points lined up with the inner corners. It then merges key
	 * points and generates an algebraic grid with the counts of each band. It reads only fields
	 * set by getData, getEllipseData and getNumberOfBoundaryElements, so those must have succeeded
	 * earlier.
	 */
	public void mapTopologyToGeometry() {
		int i0, j0;
		int i1, j1;
		int i2, j2;
		int i3, j3;
		i0 = 0;
		j0 = 0;
		i3 = 0;
		j3 = 3;
		i1 = 3;
		j1 = 0;
		i2 = 3;
		j2 = 3;
		// Corners
		_bfcGuiController.moveControlPoint(i0, j0, this._x0, this._y0);
		_bfcGuiController.moveControlPoint(i1, j1, this._x1, this._y1);
		_bfcGuiController.moveControlPoint(i2, j2, this._x2, this._y2);
		_bfcGuiController.moveControlPoint(i3, j3, this._x3, this._y3);

      // The inner corners are the parametric ellipse points at 225, -45, 45 and 135 degrees. These
      // are the end angles of the arcs drawn in drawGeometry, so the inner block corners fall on
      // the arc joins. With the defaults, 225 degrees gives (-0.3536, -0.1768).
      double quarterPi = Math.PI/4.;
      // Ellipse points at 225, -45, 45 and 135 degrees
      double xc11 = _centerX+_majorRadius*Math.cos(5.*quarterPi);
      double yc11 = _centerY+_minorRadius*Math.sin(5.*quarterPi);
      double xc21 = _centerX+_majorRadius*Math.cos(-quarterPi);
      double yc21 = _centerY+_minorRadius*Math.sin(-quarterPi);
      double xc22 = _centerX+_majorRadius*Math.cos(quarterPi);
      double yc22 = _centerY+_minorRadius*Math.sin(quarterPi);
      double xc12 = _centerX+_majorRadius*Math.cos(3.*quarterPi);
      double yc12 = _centerY+_minorRadius*Math.sin(3.*quarterPi);
      // (1,1), (2,1), (2,2) and (1,2) take the lower-left, lower-right, upper-right and upper-left
      // ellipse points, going counterclockwise around the middle block.
      _bfcGuiController.moveControlPoint(1,1, xc11, yc11);
      _bfcGuiController.moveControlPoint(2,1, xc21, yc21);
      _bfcGuiController.moveControlPoint(2,2, xc22, yc22);
      _bfcGuiController.moveControlPoint(1,2, xc12, yc12);
    // Intersections with bottom and top boundaries
      double ybot1 = _y0+(_y1-_y0)/(_x1-_x0)*(xc11-_x0);
      // Each bottom or top point is the edge line evaluated at an inner corner's x, by linear
      // interpolation between the edge's end corners. For the default square, ybot1 is -1, so
      // (1,0) goes to (-0.3536, -1). Each point is also added as a geometry key point.
      double ybot2 = _y0+(_y1-_y0)/(_x1-_x0)*(xc21-_x0);
      double ytop2 = _y3+(_y2-_y3)/(_x2-_x3)*(xc22-_x3);
      double ytop1 = _y3+(_y2-_y3)/(_x2-_x3)*(xc12-_x3);
      _bfcGuiController.moveControlPoint(1,0, xc11, ybot1);
      _bfcGuiController.addGeometryKeyPoint(xc11,ybot1);
      _bfcGuiController.moveControlPoint(2,0, xc21, ybot2);
      _bfcGuiController.addGeometryKeyPoint(xc21,ybot2);
      _bfcGuiController.moveControlPoint(2,3, xc22, ytop2);
      _bfcGuiController.addGeometryKeyPoint(xc22,ytop2);
      _bfcGuiController.moveControlPoint(1,3, xc12, ytop1);
      _bfcGuiController.addGeometryKeyPoint(xc12,ytop1);
    // Intersections with left and right boundaries
      double xleft1 = _x0+(_x3-_x0)/(_y3-_y0)*(yc11-_y0);
      // Left and right points are found the same way at the inner corners' y. For the defaults,
      // (0,1) goes to (-1, -0.1768) and (3,1) goes to (1, -0.1768). These points are added as
      // geometry key points too.
      double xleft2 = _x0+(_x3-_x0)/(_y3-_y0)*(yc12-_y0);
      double xright1 = _x1+(_x2-_x1)/(_y2-_y1)*(yc21-_y1);
      double xright2 = _x1+(_x2-_x1)/(_y2-_y1)*(yc22-_y1);

      _bfcGuiController.moveControlPoint(0,1, xleft1, yc11);
      _bfcGuiController.addGeometryKeyPoint(xleft1,yc11);
      _bfcGuiController.moveControlPoint(0,2, xleft2, yc12);
      _bfcGuiController.addGeometryKeyPoint(xleft2,yc12);
      _bfcGuiController.moveControlPoint(3,1, xright1, yc21);
      _bfcGuiController.addGeometryKeyPoint(xright1,yc21);
      _bfcGuiController.moveControlPoint(3,2, xright2, yc22);
      _bfcGuiController.addGeometryKeyPoint(xright2,yc22);

		// Merge geometry keypoints to collapse topology corners
		_bfcGuiController.mergeKeyPointsWithTolerance(1.e-5*_lscale);
    // Merge all keypoints and controlpoints
    _bfcGuiController.mergeALLKeyAndControlPoints();
		// Map geometry to topology using geometry key points
    _bfcGuiController.mapTopologyToGeometry();
		// Cell index boundaries of the 3x3 blocks in I and J
		int[] iboundary = new int[4];
		iboundary[0] = 0;
		iboundary[1] = _ic1;
		iboundary[2] = _ic1 + _icircle;
		iboundary[3] = _ic1 + _icircle + _ic2;
		int[] jboundary = new int[4];
		jboundary[0] = 0;
		jboundary[1] = _jc1;
		jboundary[2] = _jc1 + _jcircle ;
		jboundary[3] = _jc1 + _jcircle + _jc2;
		_bfcGuiController.doGenerateNewAlgebraicGrid(iboundary, jboundary);
		return;
	}

	public boolean getNumberOfBoundaryElements(int[] nc) {

	// 	Get number of elements in I (region 1)
	 try {_ic1 = Integer.parseInt(jTextFieldICells1.getText().trim());}
	 catch(NumberFormatException e) {
			 // Integer.parseInt throws NumberFormatException for empty text, for decimals such as
			 // "5.0" and for values outside the int range. All of these share this message.
			 JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in I direction");
			 jTextFieldICells1.requestFocus();
			 setLabel();
			 return false;
	 }
	 // Make sure the value is positive
	 if(_ic1 < 1) {
			 JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in I direction");
			 jTextFieldICells1.requestFocus();
			 setLabel();
			 return false;
	 }

	 // Get number of elements in I (region 2)
	 try {_ic2 = Integer.parseInt(jTextFieldICells2.getText().trim());}
	 catch(NumberFormatException e) {
			 JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in I direction");
			 jTextFieldICells2.requestFocus();
			 setLabel();
			 return false;
	 }
	 // Make sure the value is positive
	 if(_ic2 < 1) {
			 JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in I direction");
			 jTextFieldICells2.requestFocus();
			 setLabel();
			 return false;
	 }

	 // Get number of elements in J (region 1)
	 try {_jc1 = Integer.parseInt(jTextFieldJCells1.getText().trim());}
	 catch(NumberFormatException e) {
			 JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in J direction");
			 jTextFieldJCells1.requestFocus();
			 setLabel();
			 return false;
	 }
	 // Make sure the value is positive
	 if (_jc1 < 1) {
			 JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in J direction");
			 jTextFieldJCells1.requestFocus();
			 setLabel();
			 return false;
	 }

	 // Get number of elements in J (region 2)
	 try {_jc2 = Integer.parseInt(jTextFieldJCells2.getText().trim());}
	 catch(NumberFormatException e) {
			 JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in J direction");
			 jTextFieldJCells2.requestFocus();
			 setLabel();
			 return false;
	 }
	 // Make sure the value is positive
	 if(_jc2 < 1 ) {
			 JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in J direction");
			 jTextFieldJCells2.requestFocus();
			 setLabel();
			 return false;
	 }

	 // Get number of elements in I (circle)
	 try {_icircle = Integer.parseInt(jTextFieldICellsCircle.getText().trim());}
	 catch(NumberFormatException e) {
			 JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in I direction");
			 jTextFieldICellsCircle.requestFocus();
			 setLabel();
			 return false;
	 }
	 // Make sure the value is positive
	 if(_icircle < 1) {
			 JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in I direction");
			 jTextFieldICellsCircle.requestFocus();
			 setLabel();
			 return false;
	 }

	 // Get number of elements in J (circle)
	 try {_jcircle = Integer.parseInt(jTextFieldJCellsCircle.getText().trim());}
	 catch(NumberFormatException e) {
			 JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in J direction");
			 jTextFieldJCellsCircle.requestFocus();
			 setLabel();
			 return false;
	 }
	 // Make sure the value is positive
	 if(_jcircle < 1) {
			 JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in J direction");
			 jTextFieldJCellsCircle.requestFocus();
			 setLabel();
			 return false;
	 }
   // The totals feed the element count in setLabel. The defaults give 5+10+5 = 20 in each
   // direction.
   _ic = _ic1 + _icircle + _ic2;
   _jc = _jc1 + _jcircle + _jc2;
	 return true;
 }

	/**
	 * Returns true when geometry is in place after the call and false when input parsing or
	 * checking fails. With _geometryDone already true it only reparses and rechecks. Otherwise it
	 * adds the four named lines, then the four arcs, then merges key points.
	 */
	public boolean drawGeometry() {
		 // shape1 is the count of shapes before drawing. The four lines are named by number from
		 // shape1 to shape1+3.
		 int shape1 = _bfcGuiController.getNumberOfShapes();

     _bfcGuiController.tightenBoundingBox();
	 	 if(getData()) {
        // verifyIntersection returns true for an invalid layout, so true here means no geometry is
        // drawn.
        if (this.verifyIntersection()) return false;
      	if ( ! _geometryDone ) {
          _bfcGuiController.addLine2D(_x0, _y0, _x1, _y1);
          _bfcGuiController.nameNumberedShape(0+shape1, names[0]);
          _bfcGuiController.addLine2D(_x1, _y1, _x2, _y2);
      		_bfcGuiController.nameNumberedShape(1+shape1, names[1]);
          _bfcGuiController.addLine2D(_x2, _y2, _x3, _y3);
     			_bfcGuiController.nameNumberedShape(2+shape1, names[2]);
          _bfcGuiController.addLine2D(_x3, _y3, _x0, _y0);
      		_bfcGuiController.nameNumberedShape(3+shape1, names[3]);
          // Set geometry created flag
      	  _geometryDone = true;
          int i=0;
          // Number of shapes is the next identification number
          _nshapes = _bfcGuiController.getNumberOfShapes();
          // Four elliptic arcs of 90 degrees each
      		_bfcGuiController.addEllipticArc2D(_centerX, _centerY, _majorRadius, _minorRadius, -45.,  45.);
      		// Arcs of 90 degrees each: -45 to 45 on the right, 45 to 135 on top, 135 to 225 on the
      		// left and 225 to 315 on the bottom. Their end points are the four ellipse points that
      		// mapTopologyToGeometry uses as inner corners.
      		_bfcGuiController.addEllipticArc2D(_centerX, _centerY, _majorRadius, _minorRadius,  45., 135.);
      		_bfcGuiController.addEllipticArc2D(_centerX, _centerY, _majorRadius, _minorRadius, 135., 225.);
      		_bfcGuiController.addEllipticArc2D(_centerX, _centerY, _majorRadius, _minorRadius, 225., 315.);
          // With the default radii the tolerance is 5e-6. The relative tolerance set next replaces
          // the one set at the end of getData.
          _bfcGuiController.mergeKeyPointsWithTolerance(1.e-5*_lscale);
          _bfcGuiController.setRelativeTolerance(1.e-5*_lscale);
      	}
        return true;
    	}

		return false;
	}

	/**
	 * Corners are parsed in the order x1, y1, x2, y2, x3, y3, x4, y4, and any exception is
	 * reported against the field that failed. Four edge-length checks follow, each clearing the
	 * controller before its message, and then the ellipse fields are read. A parse failure returns
	 * without clearing the controller; a zero-length edge clears it.
	 */
	public boolean getData() {
	// This reads the (x,y) data of the four corners. First reset all previous data.
		 _x.clear();
		 _y.clear();

// Get coordinates of first corner
     try{ _x0 = Double.parseDouble(jTextFieldBottomX.getText().trim());  
          // append runs only after the parse succeeds, so a failing field adds nothing to _x or
          // _y.
          _x.append(_x0);}
     catch (Exception e){
          JOptionPane.showMessageDialog(this,"Error in x1");
          jTextFieldBottomX.requestFocus();
          return false;
      }

    try{ _y0 = Double.parseDouble(jTextFieldBottomY.getText().trim());  
         _y.append(_y0);}
    catch (Exception e){ 
          JOptionPane.showMessageDialog(this, "Error in y1");
          jTextFieldBottomY.requestFocus();
          return false;
    }
    
    try{ _x1 = Double.parseDouble(jTextFieldBottomX1.getText().trim());  
          _x.append(_x1);}
    catch(Exception e){
          JOptionPane.showMessageDialog(this,"Error in x2");
          jTextFieldBottomX1.requestFocus();
          return false;
    }

    try{ _y1 = Double.parseDouble(jTextFieldBottomY1.getText().trim());  
         _y.append(_y1);}
    catch (Exception e) {
          JOptionPane.showMessageDialog(this, "Error in y2");
          jTextFieldBottomY1.requestFocus();
          return false;
    }
    try{ _x2 = Double.parseDouble(jTextFieldTopX.getText().trim());  
         _x.append(_x2);}
    catch (Exception e){
          JOptionPane.showMessageDialog(this,"Error in x3");
          jTextFieldTopX.requestFocus();
          return false;
    }

    try{ _y2 = Double.parseDouble(jTextFieldTopY.getText().trim());  
         _y.append(_y2);}
    catch (Exception e) {
          JOptionPane.showMessageDialog(this, "Error in y3");
          jTextFieldTopY.requestFocus();
          return false;
    }
    try{ _x3 = Double.parseDouble(jTextFieldTopX1.getText().trim());  
         _x.append(_x3);}
    catch (Exception e){
          JOptionPane.showMessageDialog(this,"Error in x4");
          jTextFieldTopX1.requestFocus();
          return false;
    }

    try{ _y3 = Double.parseDouble(jTextFieldTopY1.getText().trim());  
         _y.append(_y3);}
    catch (Exception e) {
          JOptionPane.showMessageDialog(this, "Error in y4");
          jTextFieldTopY1.requestFocus();
          return false;
    }
		 // Make sure no boundary has zero length
		 double length = Math.sqrt( (_x1-_x0)*(_x1-_x0) + (_y1-_y0)*(_y1-_y0) );
     // Edges are checked in the order of names, using an absolute threshold of 1e-10. The fourth
     // check measures corners 3 to 0, the left edge. Rejecting zero-length edges here keeps
     // shortestDistanceToLine from dividing by zero when verifyIntersection runs later.
     if(  length < 1.e-10) {
       _bfcGuiController.clearGeometryAndMesh();
       JOptionPane.showMessageDialog(this,"Boundary "+names[0]+
       " has zero length. Please change the vertex data.");
       return false;
     }
		 length = Math.sqrt( (_x2-_x1)*(_x2-_x1) + (_y2-_y1)*(_y2-_y1) );
     if(  length < 1.e-10) {
       _bfcGuiController.clearGeometryAndMesh();
       JOptionPane.showMessageDialog(this,"Boundary "+names[1]+" has zero length."+
       " Please change the vertex data.");
       return false;
     }
		 length = Math.sqrt( (_x3-_x2)*(_x3-_x2) + (_y3-_y2)*(_y3-_y2) );
     if(  length < 1.e-10) {
       _bfcGuiController.clearGeometryAndMesh();
       JOptionPane.showMessageDialog(this,"Boundary "+names[2]+" has zero length."+
       " Please change the vertex data.");
       return false;
     }
		 length = Math.sqrt( (_x3-_x0)*(_x3-_x0) + (_y3-_y0)*(_y3-_y0) );
     if(  length < 1.e-10) {
       _bfcGuiController.clearGeometryAndMesh();
       JOptionPane.showMessageDialog(this,"Boundary "+names[3]+" has zero length."+
       " Please change the vertex data.");
       return false;
     }
     // length now holds the left edge from the last check. The default square gives 1e-8*2 = 2e-8.
     // drawGeometry replaces this with 1e-5*_lscale when it adds the shapes.
     _bfcGuiController.setRelativeTolerance(1.e-8*length);
		 return getEllipseData();
	}

	/**
	 * Reads center x, center y, major radius and minor radius, in that order. Both radii must be
	 * strictly greater than zero. Each failure shows a message, focuses its field and returns
	 * false, and stops before _lscale is updated.
	 */
	public boolean getEllipseData() {

		 try {_centerX = Double.parseDouble(jTextFieldCenterX.getText().trim());}
		 catch (Exception e){
				 JOptionPane.showMessageDialog(this, "Invalid value for center x-coordinte");
				 jTextFieldCenterX.requestFocus();
				 return false;
		 }

		 try {_centerY = Double.parseDouble(jTextFieldCenterY.getText().trim());}
		 catch (Exception e){
				 JOptionPane.showMessageDialog(this, "Invalid value for center y-coordinte");
				 jTextFieldCenterY.requestFocus();
				 return false;
		 }

		 try {_majorRadius = Double.parseDouble(jTextFieldMajorRadius.getText().trim());
				 if (_majorRadius <= 0.0) {
						 JOptionPane.showMessageDialog(this, "Radius must be greater \nthan zero");
						 jTextFieldMajorRadius.requestFocus();
						 return false;
				 }
		 }
		 catch (Exception e){
				 JOptionPane.showMessageDialog(this, "Invalid value for Radius");
				 jTextFieldMajorRadius.requestFocus();
				 return false;
		 }

		 try {_minorRadius = Double.parseDouble(jTextFieldMinorRadius.getText().trim());
				 if (_minorRadius <= 0.0) {
						 JOptionPane.showMessageDialog(this, "Radius must be greater \nthan zero");
						 jTextFieldMinorRadius.requestFocus();
						 return false;
				 }
		 }
		 catch (Exception e){
				 JOptionPane.showMessageDialog(this, "Invalid value for Radius");
				 jTextFieldMinorRadius.requestFocus();
				 return false;
		 }

		 // Start angle is -45, sweep angle is always 360 degrees
		 _startAngle = -45. ;
		 // The angle fields always end at -45, 360 and 315, whatever the input. The arcs in
		 // drawGeometry use literal angles, not these fields.
		 _sweepAngle = 360.;
     if( _sweepAngle > 360.0 ) _sweepAngle = 360.0;
		 // End angle is start angle + sweep angle
     _endAngle = _startAngle + _sweepAngle;

    // Default radii 0.5 and 0.25 give 0.5.
    _lscale = Math.max(_majorRadius, _minorRadius);

		 return true;
	}

	/**
	 * Returns true, after showing a message, for the first check that fails. Corners are tested in
	 * order x1..x4, then the bottom, right, top and left edges, then the center.
	 */
	public boolean verifyIntersection() {
    // Returns true (after a message) if a corner lies inside the ellipse
    // or the ellipse cuts a boundary of the quadrilateral or lies outside it
    double rb = Math.min(_majorRadius, _minorRadius);
    // Checks run in a fixed order, and the first failure shows its message and returns true. Each
    // corner's direction from the center comes from atan2, then a point is placed at _majorRadius
    // in that direction.
    double ra = Math.max(_majorRadius, _minorRadius);
    // Angles of corner points from center
    double _angle_0=Math.atan2(_y0-_centerY, _x0-_centerX);
    double _angle_1=Math.atan2(_y1-_centerY, _x1-_centerX);
    double _angle_2=Math.atan2(_y2-_centerY, _x2-_centerX);
    double _angle_3=Math.atan2(_y3-_centerY, _x3-_centerX);

    // Distances of corner points from center
    double dist_0 = Math.sqrt((_centerX-_x0)*(_centerX-_x0) + (_centerY-_y0)*(_centerY-_y0));
    double dist_1 = Math.sqrt((_centerX-_x1)*(_centerX-_x1) + (_centerY-_y1)*(_centerY-_y1));
    double dist_2 = Math.sqrt((_centerX-_x2)*(_centerX-_x2) + (_centerY-_y2)*(_centerY-_y2));
    double dist_3 = Math.sqrt((_centerX-_x3)*(_centerX-_x3) + (_centerY-_y3)*(_centerY-_y3));
    // Points at the major radius in the direction of each corner
    double _x_0 = _centerX+_majorRadius*Math.cos(_angle_0);
    // d_k is the distance from the center to a point placed at _majorRadius, so it equals
    // _majorRadius up to rounding. The corner test therefore reduces to dist_k < _majorRadius
    // whatever the minor radius is. For the default corner (-1,-1), dist_0 = 1.414 > 0.5, so the
    // check passes.
    double _y_0 = _centerY+_majorRadius*Math.sin(_angle_0);
    double _x_1 = _centerX+_majorRadius*Math.cos(_angle_1);
    double _y_1 = _centerY+_majorRadius*Math.sin(_angle_1);
    double _x_2 = _centerX+_majorRadius*Math.cos(_angle_2);
    double _y_2 = _centerY+_majorRadius*Math.sin(_angle_2);
    double _x_3 = _centerX+_majorRadius*Math.cos(_angle_3);
    double _y_3 = _centerY+_majorRadius*Math.sin(_angle_3);
    // Distances of these points from center
    double d_0 = Math.sqrt((_centerX-_x_0)*(_centerX-_x_0) + (_centerY-_y_0)*(_centerY-_y_0));
    double d_1 = Math.sqrt((_centerX-_x_1)*(_centerX-_x_1) + (_centerY-_y_1)*(_centerY-_y_1));
    double d_2 = Math.sqrt((_centerX-_x_2)*(_centerX-_x_2) + (_centerY-_y_2)*(_centerY-_y_2));
    double d_3 = Math.sqrt((_centerX-_x_3)*(_centerX-_x_3) + (_centerY-_y_3)*(_centerY-_y_3));
    System.out.println("distances: "+dist_0+", "+dist_1+", "+dist_2+", "+dist_3);

    // Corners are tested in order x1 to x4, and only the first corner closer than its d_k is
    // reported.
    if( dist_0 < d_0 ) {
      JOptionPane.showMessageDialog(this,"Invalid geometry: vertex (x1,y1) is inside the ellipse");
      return true;
    }
    else
    if( dist_1 < d_1 ) {
      JOptionPane.showMessageDialog(this,"Invalid geometry: vertex (x2,y2) is inside the ellipse");
      return true;
    }
    else
    if( dist_2 < d_2 ) {
      JOptionPane.showMessageDialog(this,"Invalid geometry: vertex (x3,y3) is inside the ellipse");
      return true;
    }
    else
    if( dist_3 < d_3 ) {
      JOptionPane.showMessageDialog(this,"Invalid geometry: vertex (x4,y4) is inside the ellipse");
      return true;
    }
    else if( shortestDistanceToLine(_x0,_y0,_x1,_y1,_centerX,_centerY) <= _minorRadius ) {
      // Each edge test measures the perpendicular distance from the center to the infinite line
      // through the edge. Bottom and top are compared with _minorRadius, right and left with
      // _majorRadius, and an equal distance counts as a cut. Defaults: the bottom line y=-1 is 1 >
      // 0.25 away and the right line x=1 is 1 > 0.5 away.
      JOptionPane.showMessageDialog(this,"Invalid geometry: ellipse cuts the bottom boundary of the quadrilateral");
      return true;
    }
    else if( shortestDistanceToLine(_x2,_y2,_x1,_y1,_centerX,_centerY) <= _majorRadius ) {
      JOptionPane.showMessageDialog(this,"Invalid geometry: ellipse cuts the right boundary of the quadrilateral");
      return true;
    }
    else if( shortestDistanceToLine(_x2,_y2,_x3,_y3,_centerX,_centerY) <= _minorRadius ) {
      JOptionPane.showMessageDialog(this,"Invalid geometry: ellipse cuts the top boundary of the quadrilateral");
      return true;
    }
    else if( shortestDistanceToLine(_x3,_y3,_x0,_y0,_centerX,_centerY) <= _majorRadius ) {
      JOptionPane.showMessageDialog(this,"Invalid geometry: ellipse cuts the left boundary of the quadrilateral");
      return true;
    }
    // With no vertex inside and no side cut, the center decides whether the ellipse lies inside.
    double[] qx = {_x0,_x1,_x2,_x3};
    // An even-odd ray cast from the center toward +x. Each edge whose end y values lie on opposite
    // sides of the center's y is tested, and inside flips when the crossing lies to the right of
    // the center. The straddle test comes first and && short-circuits, so horizontal edges never
    // reach the division.
    double[] qy = {_y0,_y1,_y2,_y3};
    boolean inside = false;
    // j trails i, giving the edge pairs (0,3), (1,0), (2,1) and (3,2). For the default square only
    // the right edge crosses at x=1 > 0, so there is one flip and the result is inside.
    for(int i = 0, j = 3; i < 4; j = i++) {
      if((qy[i] > _centerY) != (qy[j] > _centerY)
          && _centerX < (qx[j] - qx[i]) * (_centerY - qy[i]) / (qy[j] - qy[i]) + qx[i]) {
        inside = !inside;
      }
    }
    if(!inside) {
      JOptionPane.showMessageDialog(this,"Invalid geometry: ellipse lies outside the quadrilateral");
      return true;
    }
  return false;
	}

	/**
	 * Deletes all existing regions, then defines one region per side by IJ range and colours the
	 * cells attached to the matching named shape, numbering them 1 to 4 through iregion. It then
	 * defines the block bounded by the ellipse and clears all colouring.
	 */
	@Override
	public void createRegion() {
			// Delete existing regions
		_bfcGuiController.deleteALLGrid2DRegions();
		int iregion=1;
		_bfcGuiController.locateGrid2DRegionFromIJ(1,1,1,9999,"LEFT");
		// The lowercase first argument must match an entry of names, the shape names set in
		// drawGeometry. The uppercase strings are region labels and are separate from those names.
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape("left", true, iregion++, "LEFT_boundary");
		_bfcGuiController.locateGrid2DRegionFromIJ(9999,1,9999,9999,"RIGHT");
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape("right", true, iregion++, "RIGHT_boundary");
		_bfcGuiController.locateGrid2DRegionFromIJ(1,1,9999,1,"BOTTOM");
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape("bottom", true, iregion++, "BOTTOM_boundary");
		_bfcGuiController.locateGrid2DRegionFromIJ(1,9999,9999,9999,"TOP");
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape("top", true, iregion++, "TOP_boundary");
    // With the default counts 5 and 10, i1 and j1 are 16, and the ellipse block spans (6,6) to
    // (16,16).
    int i1 = _ic1+_icircle+1;
    int j1 = _jc1+_jcircle+1;
		_bfcGuiController.locateGrid2DRegionFromIJ(_ic1+1,_jc1+1,i1,j1, "elliptic_block");
		_bfcGuiController.uncolourAllGrid2D();
	}

  /**
   * Projects the point onto the line through the two end points and returns the distance to that
   * foot point. u is not clamped to 0..1, so the result is the distance to the infinite line, not
   * to the segment. Example: (-1,-1) to (1,-1) with point (0,0) gives u = 2/4 = 0.5, foot (0,-1)
   * and distance 1.
   */
  public double shortestDistanceToLine(double x1, double y1, double x2, double y2, double myX, double myY) {
    double u, px, py;
    double dist=1.0e+30;
    u = ((myX - x1)*(x2 - x1) + (myY - y1)*(y2 - y1)) / (((x2 - x1)*(x2 - x1)) + ((y2 - y1)*(y2 - y1)));
    // The foot of the perpendicular, found at parameter u along the line.
    px = x1 + u*(x2 - x1);
    py = y1 + u*(y2 - y1);
    dist = Math.sqrt((myX - px)*(myX - px) + (myY - py)*(myY - py));
    System.out.println("u = "+u+" and distance = "+dist);
    return dist;
  }

}
