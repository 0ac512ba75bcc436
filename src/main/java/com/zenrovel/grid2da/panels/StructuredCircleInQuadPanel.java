/*
 * Builds a structured 2D grid for a circle that sits inside a four-sided region, using a Swing
 * form, and does every geometry and mesh operation through the BfcGuiController it is given. Input
 * moves from the corner, center and radius text fields into fields through getData and
 * getCircleData. verifyIntersection checks it, and drawGeometry draws it as four named edges plus
 * a circle split into named arcs. doGrid then builds a 3 by 3 block topology, and
 * mapTopologyToGeometry pins its control points to the corners, to the circle and to their
 * projections onto the edges. createRegion then names the boundary regions and the block inside
 * the circle. Element counts are checked by getNumberOfBoundaryElements before any of this, and
 * the _geometryDone flag decides whether a mesh-only refresh may reuse the drawn geometry.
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
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * doGrid, mapTopologyToGeometry and createRegion read the fields set by the last successful
 * validation, not the text boxes. So element counts, and for a new geometry also the corner and
 * circle data, must be read and checked by doGeometry before those methods run.
 */
public final class StructuredCircleInQuadPanel extends JPanel implements StructuredPanelController {
    /**
     * Owner given to the sweep, clustering and smoothing dialogs; it stays null when the
     * one-argument constructor is used.
     */
    Dialog _parent;
    // quadrilateral corners
    private double _x0;
    private double _x1;
    private double _x2;
    private double _x3;
    private double _y0;
    private double _y1;
    private double _y2;
    private double _y3;
    /**
     * Holds the four corner coordinates in the same order, refilled on each getData call; a parse
     * failure part way through leaves only the corners read so far.
     */
    doubleVector _x;
    doubleVector _y;
    // number of elements in the regions outside the circle
    private int _ic1;
    private int _ic2;
    private int _jc1;
    private int _jc2;
    // number of elements for the circle
    private int _icircle;
    private int _jcircle;
    // total number of elements in I and J
    private int _ic;
    private int _jc;
    private int kps = 0;
    private int _npoints = 3;// default
    private Vector _labelVector;
    private Vector _xTextFieldVector;
    private Vector _yTextFieldVector;
    private BfcGuiController _bfcGuiController;
    // length scale used for the merge tolerance, set to the radius in getCircleData()
    private double _lscale = 1.0;
    /**
     * _mode, the start/mid/end points, the key point flag and numbers, _subdivide and
     * _addCenterAsKeyPoint go unchanged to addCircularArc2D in drawGeometry. Of the circle
     * settings, only the center, radius and angles come from user input.
     */
    private int _mode = 0;
    private double _innerRadius;
    private double _outerRadius;
    private double _centerX;
    private double _centerY;
    /**
     * Angles are in degrees. getCircleData resets them on every read to a 360 degree sweep from
     * -45, so the end angle is 315. That start is the same point where mapTopologyToGeometry puts
     * control point (2,1).
     */
    private double _startAngle = -45.0;
    private double _endAngle = 315.0;
    private double _sweepAngle = 360.0;
    private double _startX;
    private double _startY;
    private double _midX;
    private double _midY;
    private double _endX;
    private double _endY;
    private boolean _useKeyPointNumber = false;
    private int _keypointStart;
    private int _keypointMid;
    private int _keypointEnd;
    private boolean _addCenterAsKeyPoint = true;
    // number of arcs the circle is split into
    private int _subdivide = 4;
    /**
     * True only while the edges and circle drawn by this panel are in place. doGeometry clears it
     * before a redraw and checks it before a mesh-only refresh, and drawGeometry adds shapes only
     * while it is false.
     */
    private boolean _geometryDone = false;
    /**
     * Shape count at the moment the circle arcs are added, so each arc can be named by its index
     * after addCircularArc2D returns.
     */
    private int _nshapes = 0;
    private double _maxArea;
    private double _maxAR;
    String _errmsg = "<html><center>Geometry not created. Please<br>"
    + "click on Create Geometry before<br>refining the mesh</center></html>";
    /**
     * Edge names in drawing order, also reused as suffixes for the circle arcs. createRegion looks
     * shapes up by these exact strings, so renaming one breaks its region.
     */
    String[] names = {"bottom","right","top","left"};
    /**
     * Base merge tolerance. getData scales it by the left edge length, and the merges scale it by
     * _lscale (the radius), e.g. 1e-8 * 0.5 = 5e-9 for the default radius.
     */
    private double _tol = 1.0e-8;// for merging points
    private ButtonGroup buttonGroupPipeType;
    private JButton jButton3DOptions;
    private JButton jButtonBack;
    private JButton jButtonCluster;
    private JButton jButtonEllipticSmoothing;
    private JButton jButtonFinish;
    private JButton jButtonRedoGrid;
    private JButton jButtonRegenerateGeometryAndMesh;
    private JCheckBox jCheckBoxPeriodicInX;
    private JCheckBox jCheckBoxPeriodicInY;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel15;
    private JLabel jLabel16;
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
    private JLabel jLabel28;
    private JLabel jLabel29;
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
    private JPanel jPanel8;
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
    private JRadioButton jRadioButtonBlockFlow;
    private JRadioButton jRadioButtonDeletePipes;
    private JRadioButton jRadioButtonNeither;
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
    private JTextField jTextFieldMaxAspectRatio;
    private JTextField jTextFieldMaxSkewness;
    private JTextField jTextFieldOuterRadius;
    private JTextField jTextFieldTopX;
    private JTextField jTextFieldTopX1;
    private JTextField jTextFieldTopY;
    private JTextField jTextFieldTopY1;

    /**
     * Creates new form CircleInQuadPanel
     */
    public StructuredCircleInQuadPanel(BfcGuiController bfcGuiController) {
        // Widgets must exist before init_0, because init_0 sets the 3D button's tooltip and
        // enabled state.
        initComponents();
        init_0(bfcGuiController);
    }

     /**
     * If the client is a JDialog, the parent is passed on as owner
     * of the dialogs opened from this panel.
     * @param parent The parent dialog which is client of this panel.
     * @param bfcGuiController ...
     */
    public StructuredCircleInQuadPanel(Dialog parent, BfcGuiController bfcGuiController) {
        // Same order as the other constructor; _parent is stored before init_0, so every dialog
        // opened later receives this owner.
        initComponents();
        _parent = parent;
        init_0(bfcGuiController);
    }

    
    /**
     * Stores the controller, sets its structured and dimension flags, and loads a default square
     * whose corners match the text field defaults, so state and form agree before anything is
     * drawn.
     */
    private void init_0(BfcGuiController bfcGuiController) {
        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);// IMPORTANT
        // default geometry: square
        _x0 = -1.0;_y0 = -1.0;
        _x1 =  1.0;_y1 = -1.0;
        _x2 =  1.0;_y2 =  1.0;
        _x3 = -1.0;_y3 =  1.0;
        // One slot per corner; getData clears and refills them.
        _x = new doubleVector(4);
        _y = new doubleVector(4);
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu "
                + "if you want to generate 3D geometry");
        // The tooltip set above is the hint shown in 2D projects; a 3D project replaces it and
        // enables the button, which initComponents left disabled.
        if(Main.is3D()) {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }
    }// init_0()

    // IMPLEMENTING THE STRUCTURED PANEL INTERFACE
    
     /* updates the mesh statistics */
    @Override
    public void setLabel() {
        OutputFormat of = new OutputFormat();
        NumberFormat format = NumberFormat.getNumberInstance();
        // Two fixed decimals, so an aspect ratio of 1.2345 shows as 1.23 and 3 shows as 3.00.
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        // Aspect ratio and skewness are taken from whatever grid the controller holds at the time,
        // so after a rejected input they describe the previous mesh.
        double rmax = _bfcGuiController.findMaxGridAspectRatio();
        jTextFieldMaxAspectRatio.setText(""+format.format(rmax));
        double smax = _bfcGuiController.findMaxGridSkewness();
        jTextFieldMaxSkewness.setText(""+format.format(smax));
        // NOTE that the number of elements relates to the topology, not
        // the geometry.
        int numtelem = _ic * _jc;// total
        // With the default counts accepted this shows 20 * 20 = 400. After a rejected count the
        // previous totals remain, because _ic and _jc are only written on success.
        jTextFieldCurrentNumberOfElements.setText(""+numtelem);
    }// setLabel()
    
    // make the default geometry AND mesh
    public void createDefaultGeometryAndMesh() {
        // Same path as the geometry Refresh button, apart from showing the draw panel: clear,
        // redraw, validate, then mesh.
        doGeometry(true);// true means recompute geometry
    } //createDefaultGeometryAndMesh()
    
      /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every widget is created first and laid out afterwards: title in NORTH, the
        // 3D/Back/Finish buttons in SOUTH, and a vertical stack of the geometry, grid parameter
        // and statistics panels in CENTER.
        buttonGroupPipeType = new ButtonGroup();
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
        jLabel28 = new JLabel();
        jTextFieldOuterRadius = new JTextField();
        jPanel8 = new JPanel();
        jLabel29 = new JLabel();
        jCheckBoxPeriodicInX = new JCheckBox();
        jCheckBoxPeriodicInY = new JCheckBox();
        jRadioButtonBlockFlow = new JRadioButton();
        jRadioButtonDeletePipes = new JRadioButton();
        jRadioButtonNeither = new JRadioButton();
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

        jLabelTitle.setText("CIRCLE IN QUADRILATERAL :     Structured Grid");
        jLabelTitle.setForeground(Color.black);
        jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, BorderLayout.NORTH);

        jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Starts disabled; init_0 and doGrid enable it only when the project is 3D.
        jButton3DOptions.setEnabled(false);
        jButton3DOptions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButton3DOptionsActionPerformed(event);
            }
        });

        jPanel1BackFinish.add(jButton3DOptions);

        jButtonBack.setToolTipText("");
        jButtonBack.setText("<   Back");
        jButtonBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButtonBackActionPerformed(event);
            }
        });

        jPanel1BackFinish.add(jButtonBack);

        jButtonFinish.setToolTipText("");
        jButtonFinish.setText("Finish");
        jButtonFinish.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButtonFinishActionPerformed(event);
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
        // The picture fills the center cell (gridx 2, gridy 1) of jPanelGeometry, and the four
        // corner entry panels are placed at the matching corners around it.
        jLabel24.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/grid2da/panels/images/circle_inside_quad.JPG")));
        jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.gridwidth = 3;
        gridBagConstraints5.gridheight = 3;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.anchor = GridBagConstraints.EAST;
        jPanelQuadrilateralShape.add(jLabel24, gridBagConstraints5);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        jPanelGeometry.add(jPanelQuadrilateralShape, gridBagConstraints6);

        // Top-left corner entry, labelled x4,y4; getData reads it into _x3 and _y3. Placed at
        // gridx 1, gridy 0.
        jPanel1.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

        jLabel1.setText("(");
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel1.add(jLabel1);

        jTextFieldTopX1.setToolTipText("x4");
        jTextFieldTopX1.setColumns(4);
        jTextFieldTopX1.setText("-1.0");
        jTextFieldTopX1.setHorizontalAlignment(SwingConstants.RIGHT);
        // Pressing Enter in any coordinate, center or radius field clicks the geometry Refresh
        // button, which rebuilds both geometry and mesh.
        jTextFieldTopX1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldTopX1ActionPerformed(event);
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
            public void actionPerformed(ActionEvent event) {
                jTextFieldTopY1ActionPerformed(event);
            }
        });

        jPanel1.add(jTextFieldTopY1);

        jLabel3.setText(")");
        jLabel3.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel1.add(jLabel3);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel1, gridBagConstraints7);

        // Bottom-right corner entry, labelled x2,y2; getData reads it into _x1 and _y1. Placed at
        // gridx 3, gridy 2.
        jPanel2.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

        jLabel4.setText("(");
        jLabel4.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel2.add(jLabel4);

        jTextFieldBottomX1.setToolTipText("x2");
        jTextFieldBottomX1.setColumns(4);
        jTextFieldBottomX1.setText("1.0");
        jTextFieldBottomX1.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldBottomX1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldBottomX1ActionPerformed(event);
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
            public void actionPerformed(ActionEvent event) {
                jTextFieldBottomY1ActionPerformed(event);
            }
        });

        jPanel2.add(jTextFieldBottomY1);

        jLabel6.setText(")");
        jLabel6.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel2.add(jLabel6);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel2, gridBagConstraints1);

        // Bottom-left corner entry, labelled x1,y1; getData reads it into _x0 and _y0. Placed at
        // gridx 1, gridy 2.
        jPanel3.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

        jLabel10.setText("(");
        jLabel10.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel3.add(jLabel10);

        jTextFieldBottomX.setToolTipText("x1");
        jTextFieldBottomX.setColumns(4);
        jTextFieldBottomX.setText("-1.0");
        jTextFieldBottomX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldBottomX.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldBottomXActionPerformed(event);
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
            public void actionPerformed(ActionEvent event) {
                jTextFieldBottomYActionPerformed(event);
            }
        });

        jPanel3.add(jTextFieldBottomY);

        jLabel12.setText(")");
        jLabel12.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel3.add(jLabel12);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel3, gridBagConstraints2);

        // Top-right corner entry, labelled x3,y3; getData reads it into _x2 and _y2. Placed at
        // gridx 3, gridy 0.
        jPanel4.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

        jLabel7.setText("(");
        jLabel7.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel4.add(jLabel7);

        jTextFieldTopX.setToolTipText("x3");
        jTextFieldTopX.setColumns(4);
        jTextFieldTopX.setText("1.0");
        jTextFieldTopX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldTopX.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldTopXActionPerformed(event);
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
            public void actionPerformed(ActionEvent event) {
                jTextFieldTopYActionPerformed(event);
            }
        });

        jPanel4.add(jTextFieldTopY);

        jLabel9.setText(")");
        jLabel9.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel4.add(jLabel9);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel4, gridBagConstraints4);

        jPanelGeometryHolder.add(jPanelGeometry, new GridBagConstraints());

        jLabel13.setText("Click here to redo the geometry and grid =>");
        jPanelRegenerateGeometryAndMesh.add(jLabel13);

        jButtonRegenerateGeometryAndMesh.setToolTipText("This will regenerate the geometry and mesh.");
        jButtonRegenerateGeometryAndMesh.setText("Refresh");
        // Single entry point for rebuilding the geometry; the Enter handlers of the coordinate and
        // circle fields click it programmatically.
        jButtonRegenerateGeometryAndMesh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButtonRegenerateGeometryAndMeshActionPerformed(event);
            }
        });

        jPanelRegenerateGeometryAndMesh.add(jButtonRegenerateGeometryAndMesh);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(4, 0, 0, 0);
        jPanelGeometryHolder.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints3);

        // Center and radius rows. The defaults (0,0) and 0.5 fit inside the default square, so the
        // first build passes verifyIntersection.
        jPanelDimensions.setLayout(new GridBagLayout());

        jLabel25.setText("Center (cx , cy)           :  (");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel25, gridBagConstraints14);

        jTextFieldCenterX.setColumns(5);
        jTextFieldCenterX.setText("0.0");
        jTextFieldCenterX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCenterX.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldCenterXActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldCenterX, gridBagConstraints15);

        jLabel26.setText(" , ");
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 3;
        gridBagConstraints16.gridy = 0;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel26, gridBagConstraints16);

        jTextFieldCenterY.setColumns(5);
        jTextFieldCenterY.setText("0.0");
        jTextFieldCenterY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCenterY.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldCenterYActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 4;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldCenterY, gridBagConstraints17);

        jLabel27.setText(" )");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 5;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel27, gridBagConstraints18);

        jLabel28.setText("Radius (ro)                  :  ");
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel28, gridBagConstraints19);

        jTextFieldOuterRadius.setColumns(5);
        jTextFieldOuterRadius.setText("0.5");
        jTextFieldOuterRadius.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldOuterRadius.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldOuterRadiusActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 2;
        gridBagConstraints20.gridy = 2;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldOuterRadius, gridBagConstraints20);

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets(8, 0, 4, 0);
        jPanelGeometryHolder.add(jPanelDimensions, gridBagConstraints13);

        // Problem options. The three radio buttons share buttonGroupPipeType, so at most one is
        // selected, and none is selected until the user picks one.
        jPanel8.setLayout(new GridBagLayout());

        jLabel29.setText("Problem Specification");
        jLabel29.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridwidth = 2;
        gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
        jPanel8.add(jLabel29, gridBagConstraints23);

        jCheckBoxPeriodicInX.setText("Periodic Boundary in X     ");
        jCheckBoxPeriodicInX.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jCheckBoxPeriodicInXActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 1;
        jPanel8.add(jCheckBoxPeriodicInX, gridBagConstraints24);

        jCheckBoxPeriodicInY.setText("Periodic Boundary in Y");
        jCheckBoxPeriodicInY.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jCheckBoxPeriodicInYActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 1;
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        jPanel8.add(jCheckBoxPeriodicInY, gridBagConstraints25);

        jRadioButtonBlockFlow.setText("Block Flow Through Pipes");
        buttonGroupPipeType.add(jRadioButtonBlockFlow);
        jRadioButtonBlockFlow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jRadioButtonBlockFlowActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 2;
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        gridBagConstraints26.insets = new Insets(6, 0, 0, 0);
        jPanel8.add(jRadioButtonBlockFlow, gridBagConstraints26);

        jRadioButtonDeletePipes.setToolTipText("This will make the grid unstructured.");
        jRadioButtonDeletePipes.setText("Exclude Pipes");
        buttonGroupPipeType.add(jRadioButtonDeletePipes);
        jRadioButtonDeletePipes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jRadioButtonDeletePipesActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 3;
        gridBagConstraints27.fill = GridBagConstraints.BOTH;
        gridBagConstraints27.insets = new Insets(6, 0, 0, 0);
        jPanel8.add(jRadioButtonDeletePipes, gridBagConstraints27);

        jRadioButtonNeither.setText("Neither");
        buttonGroupPipeType.add(jRadioButtonNeither);
        jRadioButtonNeither.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jRadioButtonNeitherActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 4;
        gridBagConstraints28.fill = GridBagConstraints.BOTH;
        gridBagConstraints28.insets = new Insets(6, 0, 0, 0);
        jPanel8.add(jRadioButtonNeither, gridBagConstraints28);

        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 2;
        gridBagConstraints29.gridwidth = 2;
        gridBagConstraints29.fill = GridBagConstraints.BOTH;
        gridBagConstraints29.insets = new Insets(8, 0, 5, 0);
        jPanelGeometryHolder.add(jPanel8, gridBagConstraints29);

        jPanelCenter.add(jPanelGeometryHolder);

        jPanelMeshGenerator.setLayout(new GridBagLayout());

        jPanelMeshGenerator.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Parameters  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jLabel15.setText("Enter number of elements in J direction (see help for details) ");
        jPanel5.add(jLabel15);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 0, 5, 0);
        jPanelMeshGenerator.add(jPanel5, gridBagConstraints);

        jPanelRegenerateMesh.setLayout(new BorderLayout());

        jLabel16.setText("  Click here to redo only the grid =>  ");
        jPanelRegenerateMesh.add(jLabel16, BorderLayout.WEST);

        jButtonRedoGrid.setToolTipText("This will regenerate the mesh only.");
        jButtonRedoGrid.setText("Refresh");
        // Enter in any element-count field clicks this button, which remeshes on the existing
        // geometry without redrawing it.
        jButtonRedoGrid.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButtonRedoGridActionPerformed(event);
            }
        });

        jPanelRegenerateMesh.add(jButtonRedoGrid, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 8;
        gridBagConstraints12.gridwidth = 2;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.anchor = GridBagConstraints.EAST;
        gridBagConstraints12.insets = new Insets(12, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints12);

        jLabelIRegion1.setText("             Number of elements in the I direction for Region 1");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.insets = new Insets(2, 0, 0, 0);
        jPanelMeshGenerator.add(jLabelIRegion1, gridBagConstraints31);

        jLabelJRegion2.setText("             Number of elements in the J direction for Region 2");
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 7;
        gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints38.insets = new Insets(2, 0, 0, 0);
        jPanelMeshGenerator.add(jLabelJRegion2, gridBagConstraints38);

        jTextFieldICells1.setColumns(6);
        jTextFieldICells1.setText("5");
        jTextFieldICells1.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldICells1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldICells1ActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 1;
        gridBagConstraints39.gridy = 1;
        gridBagConstraints39.anchor = GridBagConstraints.EAST;
        gridBagConstraints39.insets = new Insets(2, 2, 0, 0);
        jPanelMeshGenerator.add(jTextFieldICells1, gridBagConstraints39);

        jTextFieldJCells2.setColumns(6);
        jTextFieldJCells2.setText("5");
        jTextFieldJCells2.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldJCells2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldJCells2ActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 1;
        gridBagConstraints40.gridy = 7;
        gridBagConstraints40.anchor = GridBagConstraints.EAST;
        gridBagConstraints40.insets = new Insets(2, 0, 0, 0);
        jPanelMeshGenerator.add(jTextFieldJCells2, gridBagConstraints40);

        jPanelSmoothing.setLayout(new BorderLayout());

        jLabel20.setText("  Click here for smoothing options =>  ");
        jLabel20.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelSmoothing.add(jLabel20, BorderLayout.WEST);

        jButtonEllipticSmoothing.setToolTipText("Click this for elliptic smoothing options");
        jButtonEllipticSmoothing.setText("Smooth");
        jButtonEllipticSmoothing.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButtonEllipticSmoothingActionPerformed(event);
            }
        });

        jPanelSmoothing.add(jButtonEllipticSmoothing, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 9;
        gridBagConstraints35.gridwidth = 2;
        gridBagConstraints35.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints35.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelSmoothing, gridBagConstraints35);

        jPanelClustering.setLayout(new BorderLayout());

        jLabel23.setText("  Click here for clustering options =>  ");
        jLabel23.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelClustering.add(jLabel23, BorderLayout.WEST);

        jButtonCluster.setToolTipText("Click this for clustering options");
        jButtonCluster.setText(" Cluster");
        jButtonCluster.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButtonClusterActionPerformed(event);
            }
        });

        jPanelClustering.add(jButtonCluster, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 10;
        gridBagConstraints36.gridwidth = 2;
        gridBagConstraints36.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints36.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelClustering, gridBagConstraints36);

        jLabelIRegionCircle.setText("             Number of elements in the I direction for circle");
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 2;
        gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints30.insets = new Insets(2, 0, 0, 0);
        jPanelMeshGenerator.add(jLabelIRegionCircle, gridBagConstraints30);

        jLabelJRegionCircle.setText("             Number of elements in the J direction for circle");
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 6;
        gridBagConstraints37.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints37.insets = new Insets(2, 0, 0, 0);
        jPanelMeshGenerator.add(jLabelJRegionCircle, gridBagConstraints37);

        jTextFieldICellsCircle.setColumns(6);
        jTextFieldICellsCircle.setText("10");
        jTextFieldICellsCircle.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldICellsCircle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldICellsCircleActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 2;
        gridBagConstraints32.anchor = GridBagConstraints.EAST;
        gridBagConstraints32.insets = new Insets(2, 2, 0, 0);
        jPanelMeshGenerator.add(jTextFieldICellsCircle, gridBagConstraints32);

        jTextFieldJCellsCircle.setColumns(6);
        jTextFieldJCellsCircle.setText("10");
        jTextFieldJCellsCircle.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldJCellsCircle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldJCellsCircleActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 1;
        gridBagConstraints33.gridy = 6;
        gridBagConstraints33.anchor = GridBagConstraints.EAST;
        gridBagConstraints33.insets = new Insets(2, 2, 0, 0);
        jPanelMeshGenerator.add(jTextFieldJCellsCircle, gridBagConstraints33);

        jLabelJRegion1.setText("             Number of elements in the J direction for Region 1");
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 5;
        gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints41.insets = new Insets(2, 0, 0, 0);
        jPanelMeshGenerator.add(jLabelJRegion1, gridBagConstraints41);

        jTextFieldJCells1.setColumns(6);
        jTextFieldJCells1.setText("5");
        jTextFieldJCells1.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldJCells1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldJCells1ActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 1;
        gridBagConstraints34.gridy = 5;
        gridBagConstraints34.anchor = GridBagConstraints.EAST;
        gridBagConstraints34.insets = new Insets(2, 0, 0, 0);
        jPanelMeshGenerator.add(jTextFieldJCells1, gridBagConstraints34);

        jLabelIRegion2.setText("             Number of elements in the I direction for Region 2");
        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 0;
        gridBagConstraints42.gridy = 3;
        gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.insets = new Insets(2, 0, 0, 0);
        jPanelMeshGenerator.add(jLabelIRegion2, gridBagConstraints42);

        jTextFieldICells2.setColumns(6);
        jTextFieldICells2.setText("5");
        jTextFieldICells2.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldICells2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldICells2ActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridx = 1;
        gridBagConstraints47.gridy = 3;
        gridBagConstraints47.anchor = GridBagConstraints.EAST;
        gridBagConstraints47.insets = new Insets(2, 2, 0, 0);
        jPanelMeshGenerator.add(jTextFieldICells2, gridBagConstraints47);

        jPanel6.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jLabel22.setText("Enter number of elements in I direction (see help for details) ");
        jPanel6.add(jLabel22);

        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.gridx = 0;
        gridBagConstraints43.gridy = 0;
        gridBagConstraints43.gridwidth = 2;
        gridBagConstraints43.fill = GridBagConstraints.BOTH;
        gridBagConstraints43.insets = new Insets(0, 0, 5, 0);
        jPanelMeshGenerator.add(jPanel6, gridBagConstraints43);

        jPanelCenter.add(jPanelMeshGenerator);

        // Read-only fields filled by setLabel after each remesh or failed count validation.
        jPanelMeshStatistics.setLayout(new GridBagLayout());

        jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Statistics  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jLabel21.setText(" Number Of Elements :  ");
        jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.gridx = 0;
        gridBagConstraints49.gridy = 0;
        gridBagConstraints49.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints49.anchor = GridBagConstraints.EAST;
        gridBagConstraints49.insets = new Insets(2, 0, 2, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints49);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
        gridBagConstraints50.gridx = 1;
        gridBagConstraints50.gridy = 0;
        gridBagConstraints50.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints50.insets = new Insets(2, 0, 2, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints50);

        jLabel18.setText(" max. skewness        :");
        jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 1;
        gridBagConstraints51.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints51.anchor = GridBagConstraints.EAST;
        gridBagConstraints51.insets = new Insets(2, 0, 2, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints51);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
        gridBagConstraints52.gridx = 1;
        gridBagConstraints52.gridy = 1;
        gridBagConstraints52.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints52.insets = new Insets(2, 0, 2, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints52);

        jLabel19.setText("  max. aspect ratio ");
        jLabel19.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
        gridBagConstraints53.gridx = 2;
        gridBagConstraints53.gridy = 0;
        gridBagConstraints53.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints53.anchor = GridBagConstraints.EAST;
        gridBagConstraints53.insets = new Insets(2, 0, 0, 0);
        jPanelMeshStatistics.add(jLabel19, gridBagConstraints53);

        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
        gridBagConstraints54.gridx = 3;
        gridBagConstraints54.gridy = 0;
        gridBagConstraints54.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints54.insets = new Insets(2, 0, 0, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints54);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, BorderLayout.CENTER);

    }//GEN-END:initComponents

    private void jRadioButtonNeitherActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonNeitherActionPerformed
        // The first two calls copy the selection state to both flags. When the button is selected,
        // the block below overrides both with false and empties the block region name.
        boolean selected = jRadioButtonNeither.isSelected();
        _bfcGuiController.setBlockRegion(selected);
        _bfcGuiController.setDeleteRegion(selected);
        if(selected) {
            System.out.println("SET NEITHER");
            _bfcGuiController.setBlockRegionName("");
            _bfcGuiController.setBlockRegion(false);
            _bfcGuiController.setDeleteRegion(false);
            _bfcGuiController.setStructured(0);
        }
    }//GEN-LAST:event_jRadioButtonNeitherActionPerformed

    private void jRadioButtonDeletePipesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonDeletePipesActionPerformed
        // Selecting this marks the region named circular_block for deletion and turns blocking
        // off. That name must match the one createRegion gives the block inside the circle.
        boolean selected = jRadioButtonDeletePipes.isSelected();
        boolean blockFlow = !selected;
        _bfcGuiController.setDeleteRegion(selected);
        _bfcGuiController.setBlockRegion(false);
        if(selected) {
            System.out.println("SET DELETE");
            _bfcGuiController.setDeleteRegionName("circular_block");
            _bfcGuiController.setStructured(0);
        }
    }//GEN-LAST:event_jRadioButtonDeletePipesActionPerformed

    private void jRadioButtonBlockFlowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonBlockFlowActionPerformed
        // Marks circular_block as blocked and clears the delete flag. The name must match the
        // block region that createRegion locates.
        boolean selected = jRadioButtonBlockFlow.isSelected();
        _bfcGuiController.setBlockRegion(selected);
        _bfcGuiController.setDeleteRegion(false);
        if(selected) {
            System.out.println("SET BLOCK");
            _bfcGuiController.setBlockRegionName("circular_block");
            _bfcGuiController.setStructured(0);
        }
    }//GEN-LAST:event_jRadioButtonBlockFlowActionPerformed

    private void jCheckBoxPeriodicInYActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxPeriodicInYActionPerformed
        // Passes the checkbox state straight to the controller; nothing is regenerated until the
        // next refresh or Finish.
        boolean selected = jCheckBoxPeriodicInY.isSelected();
        _bfcGuiController.setPeriodicInY(selected);
    }//GEN-LAST:event_jCheckBoxPeriodicInYActionPerformed

    private void jCheckBoxPeriodicInXActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxPeriodicInXActionPerformed
        boolean selected = jCheckBoxPeriodicInX.isSelected();
        _bfcGuiController.setPeriodicInX(selected);
    }//GEN-LAST:event_jCheckBoxPeriodicInXActionPerformed

    private void jTextFieldJCells1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldJCells1ActionPerformed
        // A change in element count only needs a new mesh, so Enter here triggers the mesh-only
        // Refresh.
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jTextFieldJCells1ActionPerformed

    private void jTextFieldICells2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldICells2ActionPerformed
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jTextFieldICells2ActionPerformed

    private void jTextFieldJCellsCircleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldJCellsCircleActionPerformed
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jTextFieldJCellsCircleActionPerformed

    private void jTextFieldICellsCircleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldICellsCircleActionPerformed
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jTextFieldICellsCircleActionPerformed

    private void jTextFieldOuterRadiusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldOuterRadiusActionPerformed
        // A change to the circle alters the geometry, so Enter triggers the full geometry and mesh
        // Refresh.
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldOuterRadiusActionPerformed

    private void jTextFieldCenterYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCenterYActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldCenterYActionPerformed

    private void jTextFieldCenterXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCenterXActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldCenterXActionPerformed

    private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3DOptionsActionPerformed
        // NOTE: this 3D Panel reuses the 2d mesh
        SweepDialog sweepDialog = new SweepDialog(_parent,_bfcGuiController,false);
        sweepDialog.show();
        sweepDialog.toFront();
    }//GEN-LAST:event_jButton3DOptionsActionPerformed

    private void jButtonClusterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonClusterActionPerformed
        // The dialog gets this panel as well as the controller; afterwards the grid index numbers
        // are switched on in the view.
        ClusteringDialog clusteringDialog = new ClusteringDialog(_parent, this, _bfcGuiController, false);
        clusteringDialog.show();
        clusteringDialog.toFront();
        _bfcGuiController.showGrid2DNumbers(true);
    }//GEN-LAST:event_jButtonClusterActionPerformed

    private void jButtonEllipticSmoothingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEllipticSmoothingActionPerformed
        // Same pattern as clustering: this panel goes to the dialog, and grid index numbers are
        // shown while it is open.
        EllipticSmoothDialog smoothDialog = new EllipticSmoothDialog(_parent,this,_bfcGuiController,false);
        smoothDialog.show();
        smoothDialog.toFront();
        _bfcGuiController.showGrid2DNumbers(true);
    }//GEN-LAST:event_jButtonEllipticSmoothingActionPerformed

    private void jButtonFinishActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
        // A 3D project that still has only a 2D grid is stopped with a message, and okButtonAction
        // is not reached.
        if(Main.is3D() && _bfcGuiController.is2D()) {
            JOptionPane.showMessageDialog(this, "This projected was designated 3d. But no valid 3D\n"
                    + "grid has been created. Click on '3D options' to create\n"
                    + "a 3D grid or click 'Back' to change project dimension");
            return;
        }
        if(Main.is3D() && _bfcGuiController.is3D()) {
            // add default back and front regions
            int iStart = 1;
            int jStart = 1;
            int kStart = 1;
            int iEnd = 999;
            int jEnd = 999;
            int kEnd = 1;
            // back
            int[] v = {iStart,jStart,kStart,iEnd,jEnd,kEnd};
            _bfcGuiController.locateGrid3DRegionFromIJK(v, "back");
            // front
            kStart = 999;
            kEnd = 999;
            v[2] = kStart;
            v[5] = kEnd;
            _bfcGuiController.locateGrid3DRegionFromIJK(v, "front");
        }
        // Reached for 2D projects and for 3D projects that already have a 3D grid.
        _bfcGuiController.okButtonAction();
    }//GEN-LAST:event_jButtonFinishActionPerformed

    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackActionPerformed
        int result = JOptionPane.showConfirmDialog(this,
                "This will delete the geometry and mesh.\n" +
                "Do you want to proceed? Yes|No",
                "Confirm Yes|No",JOptionPane.YES_NO_OPTION);
        // Only Yes deletes the geometry and mesh and returns to the templates. No falls into
        // default, and closing the dialog also lands in default; both return with nothing changed.
        switch(result) {
            case JOptionPane.YES_OPTION:
                _bfcGuiController.cancelMeshAndGoBackToTemplates();
                break;
            case JOptionPane.NO_OPTION: ;
            default:
                return;
        }
    }//GEN-LAST:event_jButtonBackActionPerformed

    private void jTextFieldJCells2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldJCells2ActionPerformed
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jTextFieldJCells2ActionPerformed

    private void jTextFieldICells1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldICells1ActionPerformed
        jButtonRedoGrid.doClick();
    }//GEN-LAST:event_jTextFieldICells1ActionPerformed

    private void jTextFieldBottomYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldBottomYActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldBottomYActionPerformed

    private void jTextFieldBottomXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldBottomXActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldBottomXActionPerformed

    private void jTextFieldBottomY1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldBottomY1ActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldBottomY1ActionPerformed

    private void jTextFieldBottomX1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldBottomX1ActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldBottomX1ActionPerformed

    private void jTextFieldTopYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldTopYActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldTopYActionPerformed

    private void jTextFieldTopXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldTopXActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldTopXActionPerformed

    private void jTextFieldTopY1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldTopY1ActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldTopY1ActionPerformed

    private void jTextFieldTopX1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldTopX1ActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldTopX1ActionPerformed

    private void jButtonRedoGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRedoGridActionPerformed
        // If no geometry is currently drawn, doGeometry refuses with a message rather than
        // meshing.
        doGeometry(false);// reuse the existing geometry, regenerate the mesh only
        _bfcGuiController.showDrawPanel();
    }//GEN-LAST:event_jButtonRedoGridActionPerformed

    private void jButtonRegenerateGeometryAndMeshActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRegenerateGeometryAndMeshActionPerformed
        doGeometry(true);// regenerate geometry
        // showing the DrawPanel makes sure the user sees the new geometry
        _bfcGuiController.showDrawPanel();
    }//GEN-LAST:event_jButtonRegenerateGeometryAndMeshActionPerformed

    /**
     * This method replaces the geometry in the acrShell
     * with the parameters in the text fields and regenerates the grid.
     * The boolean value indicates if a new geometry should be generated
     * or the existing geometry can be reused.
     */
    public void doGeometry(boolean newGeometry) {
        // check data in text fields
        if(!getNumberOfBoundaryElements(new int[2])) {
            // Counts are checked before anything is cleared, so a bad count leaves the current
            // geometry and mesh untouched; setLabel refreshes the statistics with the last
            // accepted totals.
            setLabel();
            return;
        }
        // A new geometry wipes all shapes and the mesh first. _geometryDone is set false before
        // drawGeometry because drawGeometry adds edges and the circle only while it is false.
        if(newGeometry) {
            _bfcGuiController.clearGeometryAndMesh();
            // Shape count right after clearing; drawGeometry overwrites _nshapes with the count
            // just before the circle arcs.
            _nshapes = _bfcGuiController.getNumberOfShapes();
            _geometryDone = false;
            // On invalid input drawGeometry has already shown a message. The cleared geometry
            // stays cleared and _geometryDone stays false, so a later mesh-only refresh is
            // refused.
            if(!drawGeometry()) {
                // input is invalid and user was alerted to fix it
                return;
            }
            _geometryDone = true;
        } // newGeometry
        // Reached with newGeometry false when nothing has been drawn yet, or when the last rebuild
        // failed.
        if(!_geometryDone) {// geometry has been deleted for any reason
            JOptionPane.showMessageDialog(this,
                    "Geometry has been cleared. Please click   \n"
                    + "Regenerate button before refining the grid");
            return;
        }// !_geometryDone
        // change cursor to Busy, will be restored later
        Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        // The wait cursor goes on the top-level window. It is restored through jPanelCenter, which
        // is a child of this panel and so reaches the same root.
        SwingUtilities.getRoot(this).setCursor(waitCursor);
        // refine the mesh
        doGrid();
        // restore cursor
        Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        SwingUtilities.getRoot(jPanelCenter).setCursor(normalCursor);
        // update label
        setLabel();
        // After doGrid the controller is set back to 2D grid mode; Finish and the 3D dialog then
        // start from this 2D mesh.
        _geometryDone = true;
        _bfcGuiController.set2D((2));
        _bfcGuiController.setGrid2DMode();
    }// doGeometry()
    
    // creates the 3x3 block topology, maps it to the geometry and
    // generates the grid and the regions
    public void doGrid() {
        _bfcGuiController.generateNewTopology(3,3);
        mapTopologyToGeometry();
        _bfcGuiController.showGeometryOnTop(true);
        _bfcGuiController.showShapeNames(false);
        // create regions
        createRegion();
        _bfcGuiController.resetView();
        // The 3D button is re-enabled after every mesh in a 3D project.
        if(Main.is3D()) {
            jButton3DOptions.setEnabled(true);
        } // is 3d
    }//doGrid()
    
    /**
     * Use current data to update geometry in the acrShell.
     * WARNING - THIS method does NOT check if geometry is valid.
     */
    public void mapTopologyToGeometry() {
        // move vertices
        _bfcGuiController.moveControlPoint(0,0,_x0, _y0);// x1,y1
        _bfcGuiController.moveControlPoint(3,0,_x1, _y1);// x2,y2
        _bfcGuiController.moveControlPoint(3,3,_x2, _y2);// x3,y3
        _bfcGuiController.moveControlPoint(0,3,_x3, _y3);// x4,y4
        // inner control points on the circle at 225, -45, 45 and 135 degrees
        double PIo4 = Math.PI / 4.0;
        // With center (0,0) and radius 0.5 the four points are (±0.3536, ±0.3536); for example,
        // (1,1) goes to (-0.3536,-0.3536) at 225 degrees.
        double x1p = _centerX + _outerRadius * Math.cos(5.0 * PIo4);
        double y1p = _centerY + _outerRadius * Math.sin(5.0 * PIo4);
        double x2p = _centerX + _outerRadius * Math.cos(-PIo4);
        double y2p = _centerY + _outerRadius * Math.sin(-PIo4);
        double x3p = _centerX + _outerRadius * Math.cos(PIo4);
        double y3p = _centerY + _outerRadius * Math.sin(PIo4);
        double x4p = _centerX + _outerRadius * Math.cos(3.0 * PIo4);
        double y4p = _centerY + _outerRadius * Math.sin(3.0 * PIo4);
        _bfcGuiController.moveControlPoint(1, 1, x1p, y1p);
        _bfcGuiController.moveControlPoint(2, 1, x2p, y2p);
        _bfcGuiController.moveControlPoint(2, 2, x3p, y3p);
        _bfcGuiController.moveControlPoint(1, 2, x4p, y4p);
        // project the circle points vertically onto the bottom and top edges
        double yBottom1 = _y0 + (_y1 - _y0) / (_x1 - _x0) * (x1p - _x0);
        double yBottom2 = _y0 + (_y1 - _y0) / (_x1 - _x0) * (x2p - _x0);
        double yTop2 = _y3 + (_y2 - _y3) / (_x2 - _x3) * (x3p - _x3);
        double yTop1 = _y3 + (_y2 - _y3) / (_x2 - _x3) * (x4p - _x3);
        _bfcGuiController.moveControlPoint(1, 0, x1p, yBottom1);
        // Each projected edge point is also added as a geometry key point, so it exists in the
        // geometry as well as in the topology before the merges below.
        _bfcGuiController.addGeometryKeyPoint(x1p, yBottom1);
        _bfcGuiController.moveControlPoint(2, 0, x2p, yBottom2);
        _bfcGuiController.addGeometryKeyPoint(x2p, yBottom2);
        _bfcGuiController.moveControlPoint(2, 3, x3p, yTop2);
        _bfcGuiController.addGeometryKeyPoint(x3p, yTop2);
        _bfcGuiController.moveControlPoint(1, 3, x4p, yTop1);
        _bfcGuiController.addGeometryKeyPoint(x4p, yTop1);
        // project the circle points horizontally onto the left and right edges
        double xLeft1 = _x0 + (_x3 - _x0) / (_y3 - _y0) * (y1p - _y0);
        double xLeft2 = _x0 + (_x3 - _x0) / (_y3 - _y0) * (y4p - _y0);
        double xRight1 = _x1 + (_x2 - _x1) / (_y2 - _y1) * (y2p - _y1);
        double xRight2 = _x1 + (_x2 - _x1) / (_y2 - _y1) * (y3p - _y1);
        _bfcGuiController.moveControlPoint(0, 1, xLeft1, y1p);
        _bfcGuiController.addGeometryKeyPoint(xLeft1, y1p);
        _bfcGuiController.moveControlPoint(0, 2, xLeft2, y4p);
        _bfcGuiController.addGeometryKeyPoint(xLeft2, y4p);
        _bfcGuiController.moveControlPoint(3, 1, xRight1, y2p);
        _bfcGuiController.addGeometryKeyPoint(xRight1, y2p);
        _bfcGuiController.moveControlPoint(3, 2, xRight2, y3p);
        _bfcGuiController.addGeometryKeyPoint(xRight2, y3p);
        // The merge tolerance below is scaled by the radius, e.g. 1e-8 * 0.5 = 5e-9, so key points
        // placed at the same spot here and in drawGeometry collapse. The merges run before the
        // transfer to geometry.
        System.out.println("******** lscale = "+_lscale+" ********");
        // merge all
        _bfcGuiController.mergeKeyPointsWithTolerance(_tol * _lscale);
        // merge all 2D key and control points
        _bfcGuiController.mergeALLKeyAndControlPoints();
        // transfer all 2D key/control points to geometric
        _bfcGuiController.mapTopologyToGeometry();
        // cumulative element counts at the block boundaries
        int[] _nIElements = new int[4];
        _nIElements[0] = 0;
        _nIElements[1] = _ic1;
        _nIElements[2] = _ic1 + _icircle;
        _nIElements[3] = _ic1 + _icircle + _ic2;
        int[] _nJElements = new int[4];
        _nJElements[0] = 0;
        _nJElements[1] = _jc1;
        _nJElements[2] = _jc1 + _jcircle;
        _nJElements[3] = _jc1 + _jcircle + _jc2;
        // The algebraic grid is built from the control points just placed; createRegion later uses
        // the same index boundaries to find the circle block.
        _bfcGuiController.doGenerateNewAlgebraicGrid(_nIElements,_nJElements);
   }// mapTopologyToGeometry()

    /** check the numbers of elements in the text fields
     * NOTE: the passed array is not used
     */
    public boolean getNumberOfBoundaryElements(int[] _by_ref_nelements) {
        try {
            _ic1 = Integer.parseInt(jTextFieldICells1.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this,
                    "Error - Invalid number of elements in I direction");
            jTextFieldICells1.requestFocus();
            setLabel();
            return false;
        }
        // "0" or "-3" parse but fail here, while "2.5" or a blank field fails in parseInt; both
        // give the same message.
        if(_ic1 < 1) {
            JOptionPane.showMessageDialog(this,
                    "Error - Invalid number of elements in I direction");
            jTextFieldICells1.requestFocus();
            setLabel();
            return false;
        }
        try {
            _ic2 = Integer.parseInt(jTextFieldICells2.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this,
                    "Error - Invalid number of elements in I direction");
            jTextFieldICells2.requestFocus();
            setLabel();
            return false;
        }
        if(_ic2 < 1) {
            JOptionPane.showMessageDialog(this,
                    "Error - Invalid number of elements in I direction");
            jTextFieldICells2.requestFocus();
            setLabel();
            return false;
        }
        try {
            _jc1 = Integer.parseInt(jTextFieldJCells1.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this,
                    "Error - Invalid number of elements in J direction");
            jTextFieldJCells1.requestFocus();
            setLabel();
            return false;
        }
        if(_jc1 < 1) {
            JOptionPane.showMessageDialog(this,
                    "Error - Invalid number of elements in J direction");
            jTextFieldJCells1.requestFocus();
            setLabel();
            return false;
        }
        try {
            _jc2 = Integer.parseInt(jTextFieldJCells2.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this,
                    "Error - Invalid number of elements in J direction");
            jTextFieldJCells2.requestFocus();
            setLabel();
            return false;
        }
        if(_jc2 < 1) {
            JOptionPane.showMessageDialog(this,
                    "Error - Invalid number of elements in J direction");
            jTextFieldJCells2.requestFocus();
            setLabel();
            return false;
        }
        try {
            _icircle = Integer.parseInt(jTextFieldICellsCircle.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this,
                    "Error - Invalid number of elements in I direction");
            jTextFieldICellsCircle.requestFocus();
            setLabel();
            return false;
        }
        if(_icircle < 1) {
            JOptionPane.showMessageDialog(this,
                    "Error - Invalid number of elements in I direction");
            jTextFieldICellsCircle.requestFocus();
            setLabel();
            return false;
        }
        try {
            _jcircle = Integer.parseInt(jTextFieldJCellsCircle.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this,
                    "Error - Invalid number of elements in J direction");
            jTextFieldJCellsCircle.requestFocus();
            setLabel();
            return false;
        }
        if(_jcircle < 1) {
            JOptionPane.showMessageDialog(this,
                    "Error - Invalid number of elements in J direction");
            jTextFieldJCellsCircle.requestFocus();
            setLabel();
            return false;
        }
        // Totals are written only after all six counts pass, which keeps setLabel on the previous
        // totals after a rejection.
        _ic = _ic1 + _icircle + _ic2;
        _jc = _jc1 + _jcircle + _jc2;
        return true;
    }// getNumberOfBoundaryElements()

    /**
     * Reads the data from the gui, checks it and draws the
     * quadrilateral edges and the circle.
     * Returns false if the data is invalid.
     */
    public boolean drawGeometry() {
        // Shapes present before drawing are counted so the four new edges can be named by their
        // offset from that count.
        int oldNumberOfShapes = _bfcGuiController.getNumberOfShapes();
        _bfcGuiController.tightenBoundingBox();
        // read data from gui
        if(getData()) {
            // verifyIntersection returns true for bad geometry and has already shown its message;
            // nothing is drawn in that case.
            if(verifyIntersection()) {// returns TRUE if invalid data
                return false;
            }
            // Shapes are added only when nothing is drawn. doGeometry ensures this by clearing and
            // resetting the flag first; with _geometryDone true, this method only validates input.
            if(!_geometryDone) {// was cleared
                // Edges are drawn bottom, right, top, left, chaining corners 0-1-2-3-0, and take
                // shape numbers oldNumberOfShapes to oldNumberOfShapes + 3 in that order, matching
                // names[0..3].
                _bfcGuiController.addLine2D(_x0,_y0,  _x1,_y1);
                _bfcGuiController.nameNumberedShape(0 + oldNumberOfShapes,names[0]);
                _bfcGuiController.addLine2D(_x1,_y1,  _x2,_y2);
                _bfcGuiController.nameNumberedShape(1 + oldNumberOfShapes,names[1]);
                _bfcGuiController.addLine2D(_x2,_y2,  _x3,_y3);
                _bfcGuiController.nameNumberedShape(2 + oldNumberOfShapes,names[2]);
                _bfcGuiController.addLine2D(_x3,_y3,  _x0,_y0);
                _bfcGuiController.nameNumberedShape(3 + oldNumberOfShapes,names[3]);
                _geometryDone = true;
                // add the circle as _subdivide arcs named with the "circle_" prefix
                int nextShapeNameIndex = 0;
                // Recounted after the edges, so arc numbering starts just past them.
                _nshapes = _bfcGuiController.getNumberOfShapes();
                _bfcGuiController.addCircularArc2D(
                        _centerX,_centerY,_outerRadius,_startAngle,_sweepAngle,
                        _mode,_startX,_startY,_midX,_midY,_endX,_endY,
                        _useKeyPointNumber,_keypointStart,_keypointMid,
                        _keypointEnd,_subdivide,_addCenterAsKeyPoint);
                // Arc i gets the suffix names[(i+1)%4]. With _subdivide at 4 the arcs are named
                // circle_right, circle_top, circle_left and circle_bottom in that order;
                // createRegion looks up exactly these names.
                for(int i=0;i < _subdivide;i++) {
                    _bfcGuiController.nameNumberedShape(
                            _nshapes + nextShapeNameIndex,"circle_" + names[(i+1)%4]);
                    nextShapeNameIndex++;
                }
                System.out.println("******** lscale = "+_lscale+" ********");
                // Merge and relative tolerance both become 1e-8 times the radius, replacing the
                // tolerance based on the left edge that getData set.
                _bfcGuiController.mergeKeyPointsWithTolerance(_tol * _lscale);
                _bfcGuiController.setRelativeTolerance(_tol * _lscale);
            }// !_geometryDone
        } else {
            // ERROR in getData()
            return false;
        }
        return true;
    }// drawGeometry()
    
    
    /** GET data from Text Fields and also place it in vectors
     */
    public boolean getData() {
        // Cleared first so repeated reads do not grow the vectors past four entries.
        _x.clear();
        _y.clear();
        try {
            // Corners are parsed in the order x1, y1, x2, y2, x3, y3, x4, y4. The first failure
            // names the bad value, focuses its field and returns false, leaving the values parsed
            // before it stored.
            _x0 = Double.parseDouble(jTextFieldBottomX.getText().trim());
            _x.append(_x0);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in x1");
            jTextFieldBottomX.requestFocus();
            return false;
        }
        try {
            _y0 = Double.parseDouble(jTextFieldBottomY.getText().trim());
            _y.append(_y0);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in y1");
            jTextFieldBottomY.requestFocus();
            return false;
        }
        try {
            _x1 = Double.parseDouble(jTextFieldBottomX1.getText().trim());
            _x.append(_x1);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in x2");
            jTextFieldBottomX1.requestFocus();
            return false;
        }
        try {
            _y1 = Double.parseDouble(jTextFieldBottomY1.getText().trim());
            _y.append(_y1);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in y2");
            jTextFieldBottomY1.requestFocus();
            return false;
        }
        try {
            _x2 = Double.parseDouble(jTextFieldTopX.getText().trim());
            _x.append(_x2);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in x3");
            jTextFieldTopX.requestFocus();
            return false;
        }
        try {
            _y2 = Double.parseDouble(jTextFieldTopY.getText().trim());
            _y.append(_y2);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in y3");
            jTextFieldTopY.requestFocus();
            return false;
        }
        try {
            _x3 = Double.parseDouble(jTextFieldTopX1.getText().trim());
            _x.append(_x3);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in x4");
            jTextFieldTopX1.requestFocus();
            return false;
        }
        try {
            _y3 = Double.parseDouble(jTextFieldTopY1.getText().trim());
            _y.append(_y3);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in y4");
            jTextFieldTopY1.requestFocus();
            return false;
        }
        // check that no edge has zero length
        double len = Math.sqrt((_x1 - _x0)*(_x1 - _x0) + (_y1 - _y0)*(_y1 - _y0));
        // Edges shorter than 1e-10 are rejected. A failure also clears the drawn geometry and mesh
        // before the message is shown.
        if(len < 1.0e-10) {
            _bfcGuiController.clearGeometryAndMesh();
            JOptionPane.showMessageDialog(this,
                    "Boundary "+names[0]+" has zero length. Please change the vertex data.");
            return false;
        }
        len = Math.sqrt((_x2 - _x1)*(_x2 - _x1) + (_y2 - _y1)*(_y2 - _y1));
        if(len < 1.0e-10) {
            _bfcGuiController.clearGeometryAndMesh();
            JOptionPane.showMessageDialog(this,
                    "Boundary "+names[1]+" has zero length. Please change the vertex data.");
            return false;
        }
        len = Math.sqrt((_x3 - _x2)*(_x3 - _x2) + (_y3 - _y2)*(_y3 - _y2));
        if(len < 1.0e-10) {
            _bfcGuiController.clearGeometryAndMesh();
            JOptionPane.showMessageDialog(this,
                    "Boundary "+names[2]+" has zero length. Please change the vertex data.");
            return false;
        }
        // The left edge is measured from corner 3 to corner 0, so after this last check len holds
        // the left edge length.
        len = Math.sqrt((_x3 - _x0)*(_x3 - _x0) + (_y3 - _y0)*(_y3 - _y0));
        if(len < 1.0e-10) {
            _bfcGuiController.clearGeometryAndMesh();
            JOptionPane.showMessageDialog(this,
                    "Boundary "+names[3]+" has zero length. Please change the vertex data.");
            return false;
        }
        // For the default square len is 2, giving a relative tolerance of 2e-8 until drawGeometry
        // replaces it with one based on the radius.
        System.out.println("******** len = "+len+" ********");
        // tolerance relative to the length of the left edge
        _bfcGuiController.setRelativeTolerance(_tol * len);
        // now get the circle data
        return getCircleData();
    }// getData()

    /**
     * Reads the center and radius; the radius must parse and be above 0, so "0" and "-1" are
     * refused, and every failure focuses its field and returns false. On success it fixes a full
     * circle from -45 to 315 degrees and sets _lscale to the radius, e.g. 0.5.
     */
    public boolean getCircleData() {
        try {
            _centerX = Double.parseDouble(jTextFieldCenterX.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for center x-coordinte");
            jTextFieldCenterX.requestFocus();
            return false;
        }
        try {
            _centerY = Double.parseDouble(jTextFieldCenterY.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for center y-coordinte");
            jTextFieldCenterY.requestFocus();
            return false;
        }
        _innerRadius = 0.0;
        try {
            _outerRadius = Double.parseDouble(jTextFieldOuterRadius.getText().trim());
            if(_outerRadius <= 0.0) {
                JOptionPane.showMessageDialog(this,
                        "Radius must be greater \nthan zero");
                jTextFieldOuterRadius.requestFocus();
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for Radius");
            jTextFieldOuterRadius.requestFocus();
            return false;
        }
        // full circle starting at -45 degrees
        _startAngle = -45.0;
        _sweepAngle = 360.0;
        if(_sweepAngle > 360.0) {
            _sweepAngle = 360.0;
        }
        _endAngle = _startAngle + _sweepAngle;
        _lscale = _outerRadius;
        return true;
    }// getCircleData()

    /**
     * Returns true if the circle does not lie inside the quadrilateral,
     * i.e. a vertex is inside the circle, the circle cuts an edge or it lies outside.
     */
    public boolean verifyIntersection() {
// Returns true, after one message, for invalid geometry; false means the circle lies inside the
// quadrilateral without touching it.
System.out.println("Center : "+_centerX+_centerY+" and radius = "+_outerRadius);
System.out.println("Point 0 : "+_x0+" , "+_y0);
System.out.println("Point 1 : "+_x1+" , "+_y1);
System.out.println("Point 2 : "+_x2+" , "+_y2);
System.out.println("Point 3 : "+_x3+" , "+_y3);
        // OK if distance is zero but not if negative
        double _dr0 = Math.sqrt((_centerX - _x0)*(_centerX - _x0)
                + (_centerY - _y0)*(_centerY - _y0)) - _outerRadius;
        double _dr1 = Math.sqrt((_centerX - _x1)*(_centerX - _x1)
                + (_centerY - _y1)*(_centerY - _y1)) - _outerRadius;
        double _dr2 = Math.sqrt((_centerX - _x2)*(_centerX - _x2)
                + (_centerY - _y2)*(_centerY - _y2)) - _outerRadius;
        double _dr3 = Math.sqrt((_centerX - _x3)*(_centerX - _x3)
                + (_centerY - _y3)*(_centerY - _y3)) - _outerRadius;
System.out.println("distances: "+_dr0+", "+_dr1+", "+_dr2+", "+_dr3);
        // Checks run in order: vertices inside the circle, then edges cut by the circle, then the
        // center inside the quadrilateral. A vertex exactly on the circle passes this first test
        // with distance 0, but is caught by the edge test, where t = 0 is a root on the segment.
        if(_dr0 < 0.0) {
            JOptionPane.showMessageDialog(this,
                    "Invalid geometry: vertex (x1,y1) is inside the circle");
            return true;
        } else if(_dr1 < 0.0) {
            JOptionPane.showMessageDialog(this,
                    "Invalid geometry: vertex (x2,y2) is inside the circle");
            return true;
        } else if(_dr2 < 0.0) {
            JOptionPane.showMessageDialog(this,
                    "Invalid geometry: vertex (x3,y3) is inside the circle");
            return true;
        } else if(_dr3 < 0.0) {
            JOptionPane.showMessageDialog(this,
                    "Invalid geometry: vertex (x4,y4) is inside the circle");
            return true;
        }
        // Room for the two points one cutsLineSegment call can report; the same buffer is reused
        // for every edge.
        double[] _intersections = new double[4];
        // Any root with t in [0,1] counts, so an edge that only touches the circle (a double root)
        // is also rejected. Example: the default square with radius 1.2 keeps every corner outside
        // (1.414 > 1.2), but the bottom edge gives t = 0.168 and 0.832, so this fires.
        if(cutsLineSegment(_intersections,_x0,_y0,_x1,_y1)) {
            JOptionPane.showMessageDialog(this,
                    "Invalid geometry: circle cuts the bottom boundary of the quadrilateral");
            return true;
        }
        if(cutsLineSegment(_intersections,_x1,_y1,_x2,_y2)) {
            JOptionPane.showMessageDialog(this,
                    "Invalid geometry: circle cuts the right boundary of the quadrilateral");
            return true;
        }
        if(cutsLineSegment(_intersections,_x2,_y2,_x3,_y3)) {
            JOptionPane.showMessageDialog(this,
                    "Invalid geometry: circle cuts the top boundary of the quadrilateral");
            return true;
        }
        if(cutsLineSegment(_intersections,_x3,_y3,_x0,_y0)) {
            JOptionPane.showMessageDialog(this,
                    "Invalid geometry: circle cuts the left boundary of the quadrilateral");
            return true;
        }
        // With no vertex inside and no edge cut, the circle lies wholly inside or wholly outside,
        // so the center decides which.
        double[] qx = {_x0,_x1,_x2,_x3};
        double[] qy = {_y0,_y1,_y2,_y3};
        boolean inside = false;
        for(int i = 0, j = 3; i < 4; j = i++) {
            // The first test requires the edge to straddle the center's y, so horizontal edges and
            // their zero denominator never reach the division.
            if((qy[i] > _centerY) != (qy[j] > _centerY)
                    && _centerX < (qx[j] - qx[i]) * (_centerY - qy[i]) / (qy[j] - qy[i]) + qx[i]) {
                inside = !inside;
            }
        }
        if(!inside) {
            JOptionPane.showMessageDialog(this,
                    "Invalid geometry: circle lies outside the quadrilateral");
            return true;
        }
        return false;
    }//verifyIntersection()

    // create the boundary regions and the circular block region
    @Override
    public void createRegion() {
        // All regions are rebuilt on each mesh, so regions from the previous mesh do not remain.
        _bfcGuiController.deleteALLGrid2DRegions();
        // 9999 stands for the last index
        _bfcGuiController.locateGrid2DRegionFromIJ(1,1,1,9999,"LEFT");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("left",true,1,"LEFT_boundary");
        _bfcGuiController.locateGrid2DRegionFromIJ(9999,1,9999,9999,"RIGHT");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("right",true,2,"RIGHT_boundary");
        _bfcGuiController.locateGrid2DRegionFromIJ(1,1,9999,1,"BOTTOM");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("bottom",true,3,"BOTTOM_boundary");
        _bfcGuiController.locateGrid2DRegionFromIJ(1,9999,9999,9999,"TOP");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("top",true,4,"TOP_boundary");
        // These names are the ones drawGeometry gave the arcs; changing the suffix order there
        // changes which cells are coloured here.
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("circle_left",true,1,"circle_left");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("circle_right",true,2,"circle_right");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("circle_bottom",true,3,"circle_bottom");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("circle_top",true,4,"circle_top");
        // add center block
        int iStart = _ic1 + 1;
        int jStart = _jc1 + 1;
        int iEnd = _ic1+_icircle+1;
        int jEnd = _jc1+_jcircle+1;
        _bfcGuiController.locateGrid2DRegionFromIJ(iStart,jStart,iEnd,jEnd,"circular_block");
        // FINALLY uncolour annotation cells
        _bfcGuiController.uncolourAllGrid2D();
    }// createRegion()

    // returns true if the circle intersects the segment (x0,y0)-(x1,y1);
    // the intersection points are stored in intersections if not null
    public boolean cutsLineSegment(double[] intersections, double x0,double y0, double x1,double y1) {
        // Substitutes P(t) = (x0,y0) + t(dx,dy) into the circle equation, giving a t² + b t + c =
        // 0 with a = |d|², b = 2 d·(P0 - C) and c = |P0 - C|² - r². Roots with t in [0,1] lie on
        // the segment.
        double dx = x1-x0;
        double u = x0 - _centerX;
        double dy = y1-y0;
        double v = y0 - _centerY;
        double a = dx*dx + dy*dy;
        double b = 2*(dx*u+dy*v);
        double disc = b*b-4*a*(u*u+v*v-_outerRadius*_outerRadius);
        // A negative discriminant means the infinite line misses the circle. For the default
        // bottom edge with radius 0.5: a = 4, b = -4, c = 1.75, so disc = 16 - 28 = -12.
        if(disc < 0.0)
            return false;
        disc = Math.sqrt(disc);
        double den = 2*a;
        // den is zero only for a zero-length segment; getData rejects those before
        // verifyIntersection calls this.
        if(Math.abs(den) < 1.e-50)
            return false;
        double t1 = (-b + disc)/den;
        double t2 = (-b - disc)/den;
        // ndx counts the roots that lie on the segment. The second point is written at 2*ndx, so
        // when only t2 qualifies it goes into slots 0 and 1.
        int ndx = 0;
        if(t1 >= 0.0 && t1 <= 1.0) {
            double X3 = x0+t1*(x1-x0);
            double Y3 = y0+t1*(y1-y0);
            if(null != intersections) {
                intersections[0] = X3;
                intersections[1] = Y3;
            }
            ndx++;
        }
        if(t2 >= 0.0 && t2 <= 1.0) {
            double X3 = x0+t2*(x1-x0);
            double Y3 = y0+t2*(y1-y0);
            if(null != intersections) {
                intersections[2*ndx] = X3;
                intersections[2*ndx+1] = Y3;
            }
            ndx++;
        }
        // A touching line gives t1 = t2, which counts twice when on the segment, but the result is
        // still just true.
        return (ndx == 0 ? false : true);
    }//cutsLineSegment()

    // unused; both arc end points are taken at the start angle
    private boolean isPointOnArc(double px, double py) {
        // Angles come from atan2, in the range -π to π. With sigma positive, angP and ang2 are
        // raised by 2π when below ang1, so both are measured forward from ang1.
        double ang = Math.toRadians(_startAngle);
        double sigma = 1.0;
        double x1p = _centerX + _outerRadius * Math.cos(ang);
        double y1p = _centerY + _outerRadius * Math.sin(ang);
        double x2p = _centerX + _outerRadius * Math.cos(ang);
        double y2p = _centerY + _outerRadius * Math.sin(ang);
        double angP = Math.atan2(py - _centerY, px - _centerX);
        double ang1 = Math.atan2(y1p - _centerY, x1p - _centerX);
        double ang2 = Math.atan2(y2p - _centerY, x2p - _centerX);
        if(sigma < 0.0) {
            if(ang2 > angP) {
                angP += 2.0 * Math.PI;
            }
            if(ang2 > ang1) {
                ang1 += 2.0 * Math.PI;
            }
        } else {
            if(ang1 > angP) {
                angP += 2.0 * Math.PI;
            }
            if(ang1 > ang2) {
                ang2 += 2.0 * Math.PI;
            }
        }
        // A negative product means angP falls outside the span between ang1 and ang2; an angle
        // equal to either end counts as on the arc.
        if((angP - ang1) * (ang2 - angP) < 0.0) {
            return false;
        }
        return true;
    }
}
