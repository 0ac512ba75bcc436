/*
 * Builds the geometry and a multi-block structured 2D grid for a rectangular bank of circular
 * pipes, in either a staggered or an inline layout, by driving a BfcGuiController. Both Refresh
 * buttons, pressing Enter in any of the nine input fields, and createDefaultGeometryAndMesh all
 * lead to doGeometry. doGeometry validates the cell counts, clears the controller, draws named
 * arcs and lines through drawGeometry, and then runs doGrid. doGrid builds the block topology,
 * fills the control-point arrays _topX/_topY and the cumulative cell-index arrays _itig/_jtjg,
 * maps them onto the drawn shapes, generates the grid, and creates the named boundary and pipe
 * regions. Because these arrays and the block counts are shared state, the draw method for a
 * layout must run before its topology method, setLabel or createRegion.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.ClusteringDialog;
import com.zenrovel.grid2da.gui.EllipticSmoothDialog;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.utils.OutputFormat;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.ButtonGroup;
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
import javax.swing.border.TitledBorder;

/**
 * Inputs are read from the text fields only when a geometry or grid pass runs. The
 * inline/staggered choice is the exception: it is copied into _isInline as soon as one of its
 * radio buttons is clicked, but the drawing changes only on the next pass.
 */
public final class StructuredHeatExchangerPanel2 extends JPanel implements StructuredPanelController
{
   Dialog _parent;
   /**
    * Forty-five degrees in radians. The topology puts control points at radius·cos and radius·sin
    * of this angle, which are the points where the drawn arcs are split. With the default radius
    * 0.05 both values come to about 0.0354.
    */
   final double piby4 = Math.PI * 0.25;
   double _length;
   double _height;
   int _nxpipes,_nypipes;
   double _cx,_cy;
   double _xoffset,_yoffset,_radius;
   /**
    * _topX and _topY hold the control-point coordinates, indexed [i][j] from 0 to _iblocks and
    * from 0 to _jblocks. _itig and _jtjg are allocated alongside them, and all four are
    * reallocated on every draw pass, before the shape-drawing branch.
    */
   double _xcoords[],_ycoords[],_xcenter[][],_ycenter[][],_topX[][],_topY[][];
   /**
    * _iblocks and _jblocks count the blocks in each direction: 4·pipes+1 for the staggered layout
    * and 2·pipes+1 for the inline layout. Default staggered inputs give 17 by 13; default inline
    * inputs give 9 by 7.
    */
   int _columnsA,_columnsB,_rowsA,_rowsB,_iblocks,_jblocks,_rows,_columns;
   /**
    * _itig[b] and _jtjg[b] are cumulative cell counts at block line b. Block b therefore spans
    * cells _itig[b]+1 to _itig[b+1] (1-based), and the last entry is the total number of cells in
    * that direction.
    */
   int _itig[],_jtjg[];
   int _icircle,_jcircle,_ibetweencircle,_jbetweencircle;
   int _ic,_jc;
   double _rightGap,_topGap;
   NumberFormat _nf;
   private BfcGuiController _bfcGuiController;
   /**
    * Length scale for the merge tolerances. It stays at 1.0e30 until getCircleData sets it to the
    * radius, so tolerances scale with pipe size; radius 0.05 gives 5e-7 in the draw methods.
    */
   private double _lscale = 1.0e30;

   /**
    * Layout switch read by drawGeometry, doGrid, createRegion and the pipe-boundary step. It
    * starts false to match the Staggered button, which initComponents selects.
    */
   private boolean _isInline = false;
   private int _mode = 0;
   private double _startAngle = -45,_endAngle = 315;
   private double _sweepAngle = 360;
   private double _startX,_startY,_midX,_midY,_endX,_endY;
   private boolean _useKeyPointNumber = false;
   private int _keypointStart,_keypointMid,_keypointEnd;
   private boolean _addCenterAsKeyPoint = true;
   private int _subdivide = 4;
   /**
    * True once shapes for the current inputs are drawn. doGeometry clears it before drawing so
    * that the draw method enters its shape-building branch, and each draw method sets it to true
    * as it starts drawing.
    */
   private boolean _geometryDone = false;
   /**
    * Shape count sampled right after doGeometry clears the controller.
    */
   private int _nshapes = 0;
   private double _maxArea;
   private double _maxAR;

   String _errmsg = "<html><center>Geometry not created. Please<br>click on Create Geometry before<br>refining the mesh</center></html>";
   String names[] = {"bottom","right","top","left"};
   private ButtonGroup buttonGroupInlineStaggered;
   private ButtonGroup buttonGroupPipe;
   private JButton jButton3DOptions;
   private JButton jButtonBack;
   private JButton jButtonCluster;
   private JButton jButtonEllipticSmoothing;
   private JButton jButtonFinish;
   private JButton jButtonRedoGrid;
   private JButton jButtonRegenerateGeometryAndMesh;
   private JCheckBox jCheckBoxPeriodicInX;
   private JCheckBox jCheckBoxPeriodicInY;
   private JLabel jLabel13;
   private JLabel jLabel15;
   private JLabel jLabel16;
   private JLabel jLabel18;
   private JLabel jLabel19;
   private JLabel jLabel20;
   private JLabel jLabel21;
   private JLabel jLabel22;
   private JLabel jLabel23;
   private JLabel jLabel24;
   private JLabel jLabel25;
   private JLabel jLabel28;
   private JLabel jLabel29;
   private JLabel jLabel30;
   private JLabel jLabel31;
   private JLabel jLabel32;
   private JLabel jLabelIRegion1;
   private JLabel jLabelIRegionCircle;
   private JLabel jLabelJRegion1;
   private JLabel jLabelJRegionCircle;
   private JLabel jLabelTitle;
   private JPanel jPanel1BackFinish;
   private JPanel jPanel5;
   private JPanel jPanel6;
   private JPanel jPanel7;
   private JPanel jPanel8;
   private JPanel jPanelCenter;
   private JPanel jPanelClustering;
   private JPanel jPanelDimensions;
   private JPanel jPanelGeometryHolder;
   private JPanel jPanelMeshGenerator;
   private JPanel jPanelMeshStatistics;
   private JPanel jPanelRegenerateGeometryAndMesh;
   private JPanel jPanelRegenerateMesh;
   private JPanel jPanelSmoothing;
   private JPanel jPanelTitle;
   private JRadioButton jRadioButton1;
   private JRadioButton jRadioButtonBlockFlow;
   private JRadioButton jRadioButtonDeletePipes;
   private JRadioButton jRadioButtonInline;
   private JRadioButton jRadioButtonStaggered;
   private JTextField jTextFieldCurrentNumberOfElements;
   private JTextField jTextFieldICellsBetweenCircle;
   private JTextField jTextFieldICellsCircle;
   private JTextField jTextFieldJCellsBetweenCircle;
   private JTextField jTextFieldJCellsCircle;
   private JTextField jTextFieldMaxAspectRatio;
   private JTextField jTextFieldMaxSkewness;
   private JTextField jTextFieldNXCircles;
   private JTextField jTextFieldNYCircles;
   private JTextField jTextFieldOuterRadius;
   private JTextField jTextFieldXOffset;
   private JTextField jTextFieldYOffset;

   /** Creates new form StructuredHeatExchangerPanel2 */
   public StructuredHeatExchangerPanel2(BfcGuiController bfcGuiController)
   {
      // Components must exist before init runs, because init retitles and may enable
      // jButton3DOptions. _parent stays null with this constructor, and that null is what the
      // sweep, clustering and smoothing dialogs receive.
      initComponents();
      init(bfcGuiController);
   }

   /** Creates new form StructuredHeatExchangerPanel2 */
   public StructuredHeatExchangerPanel2(Dialog parent,BfcGuiController bfcGuiController)
   {
      // Same as the other constructor, except that it keeps the owner dialog that is later handed
      // to every child dialog opened from this panel.
      initComponents();
      _parent = parent;
      init(bfcGuiController);
   }

   /**
    * Puts the controller into structured 2D mode (codes 0 and 2) before anything is drawn. Finish
    * may later switch the structured code to 999 when the Exclude Pipes option is chosen.
    */
   private void init(BfcGuiController bfcGuiController)
   {
      _bfcGuiController = bfcGuiController;
      _bfcGuiController.setStructured(0);
      _bfcGuiController.set2D(2);

      jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
      // The 3D button starts disabled in initComponents. It is enabled here only for a 3D project,
      // and doGrid enables it again after every grid build in that case.
      if(Main.is3D())
      {
         jButton3DOptions.setEnabled(true);
         jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
      }

      // _nf is fixed at exactly three decimals, while setLabel builds its own two-decimal format
      // for the statistics fields.
      _nf = NumberFormat.getNumberInstance();
      _nf.setMaximumFractionDigits(3);
      _nf.setMinimumFractionDigits(3);
   }

   /**
    * Refreshes the statistics box from the controller's aspect-ratio and skewness queries and from
    * the last _itig/_jtjg totals. It therefore relies on a draw method having allocated those
    * arrays; the validation paths call it even when the pass stops early.
    */
   public void setLabel()
   {
      OutputFormat outputFormat = new OutputFormat();
      NumberFormat nf = NumberFormat.getNumberInstance();
      nf.setMaximumFractionDigits(2);
      nf.setMinimumFractionDigits(2);

      double amax = _bfcGuiController.findMaxGridAspectRatio();
      jTextFieldMaxAspectRatio.setText(""+nf.format(amax));

      double askmax = _bfcGuiController.findMaxGridSkewness();
      jTextFieldMaxSkewness.setText(""+nf.format(askmax));

      int Nel = _itig[_iblocks]*_jtjg[_jblocks];
      jTextFieldCurrentNumberOfElements.setText(""+_itig[_iblocks]+"*"+_jtjg[_jblocks]+" = "+Nel);
   }

   /**
    * Runs a full pass with the values the fields start with: four by three pipes, offsets of 0.25,
    * radius 0.05, staggered layout, 4 cells per pipe block and 5 per gap block.
    */
   public void createDefaultGeometryAndMesh()
   {
      boolean redoMesh = true;
      doGeometry(redoMesh);
   }

  /** This method is called from within the constructor to
    * initialize the form.
    */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Builds the form: the title at the north edge, the 3D/Back/Finish buttons at the south edge,
    // and a vertical stack of the geometry, grid-parameter and statistics boxes in the centre.
    buttonGroupInlineStaggered = new ButtonGroup();
    buttonGroupPipe = new ButtonGroup();
    jPanelTitle = new JPanel();
    jLabelTitle = new JLabel();
    jPanel1BackFinish = new JPanel();
    jButton3DOptions = new JButton();
    jButtonBack = new JButton();
    jButtonFinish = new JButton();
    jPanelCenter = new JPanel();
    jPanelGeometryHolder = new JPanel();
    jPanelRegenerateGeometryAndMesh = new JPanel();
    jLabel13 = new JLabel();
    jButtonRegenerateGeometryAndMesh = new JButton();
    jPanelDimensions = new JPanel();
    jLabel28 = new JLabel();
    jTextFieldOuterRadius = new JTextField();
    jLabel29 = new JLabel();
    jTextFieldXOffset = new JTextField();
    jLabel30 = new JLabel();
    jTextFieldYOffset = new JTextField();
    jLabel31 = new JLabel();
    jTextFieldNXCircles = new JTextField();
    jLabel32 = new JLabel();
    jTextFieldNYCircles = new JTextField();
    jPanel7 = new JPanel();
    jLabel24 = new JLabel();
    jRadioButtonInline = new JRadioButton();
    jRadioButtonStaggered = new JRadioButton();
    jPanel8 = new JPanel();
    jLabel25 = new JLabel();
    jCheckBoxPeriodicInX = new JCheckBox();
    jCheckBoxPeriodicInY = new JCheckBox();
    jRadioButtonBlockFlow = new JRadioButton();
    jRadioButtonDeletePipes = new JRadioButton();
    jRadioButton1 = new JRadioButton();
    jPanelMeshGenerator = new JPanel();
    jPanel5 = new JPanel();
    jLabel15 = new JLabel();
    jPanelRegenerateMesh = new JPanel();
    jLabel16 = new JLabel();
    jButtonRedoGrid = new JButton();
    jLabelIRegion1 = new JLabel();
    jTextFieldICellsBetweenCircle = new JTextField();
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
    jTextFieldJCellsBetweenCircle = new JTextField();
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

    jLabelTitle.setText("HEAT EXCHANGER :     Structured Grid");
    jLabelTitle.setForeground(Color.black);
    jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
    jPanelTitle.add(jLabelTitle);

    add(jPanelTitle, BorderLayout.NORTH);

    jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));

    jButton3DOptions.setText("Extrude / Rotate to 3D");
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

    jPanelGeometryHolder.setBorder(new TitledBorder(new EtchedBorder(), "  Geometry Information  ",  TitledBorder.DEFAULT_JUSTIFICATION,  TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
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

    GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
    jPanelGeometryHolder.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints1);

    jPanelDimensions.setLayout(new GridBagLayout());

    jLabel28.setText("Radius (ro)                  :  ");
    GridBagConstraints gridBagConstraints2;
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 4;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.insets = new Insets(1, 0, 1, 0);
    jPanelDimensions.add(jLabel28, gridBagConstraints2);

    // The default radius 0.05 with default offsets of 0.25 passes the check in getCircleData that
    // each offset exceed twice the radius (0.25 > 0.1).
    jTextFieldOuterRadius.setColumns(5);
    jTextFieldOuterRadius.setText("0.05");
    jTextFieldOuterRadius.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldOuterRadius.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldOuterRadiusActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints3;
    gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 1;
    gridBagConstraints3.gridy = 4;
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.insets = new Insets(1, 0, 1, 0);
    jPanelDimensions.add(jTextFieldOuterRadius, gridBagConstraints3);

    jLabel29.setText("X-offset (xo)               :  ");
    GridBagConstraints gridBagConstraints4;
    gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 5;
    gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.insets = new Insets(10, 0, 1, 0);
    jPanelDimensions.add(jLabel29, gridBagConstraints4);

    jTextFieldXOffset.setColumns(5);
    jTextFieldXOffset.setText("0.25");
    jTextFieldXOffset.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldXOffset.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldXOffsetActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints5;
    gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 1;
    gridBagConstraints5.gridy = 5;
    gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.insets = new Insets(10, 0, 1, 0);
    jPanelDimensions.add(jTextFieldXOffset, gridBagConstraints5);

    jLabel30.setText("Y-offset (yo)               :  ");
    GridBagConstraints gridBagConstraints6;
    gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 6;
    gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.insets = new Insets(1, 0, 1, 0);
    jPanelDimensions.add(jLabel30, gridBagConstraints6);

    jTextFieldYOffset.setColumns(5);
    jTextFieldYOffset.setText("0.25");
    jTextFieldYOffset.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldYOffset.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldYOffsetActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints7;
    gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 1;
    gridBagConstraints7.gridy = 6;
    gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints7.insets = new Insets(1, 0, 1, 0);
    jPanelDimensions.add(jTextFieldYOffset, gridBagConstraints7);

    jLabel31.setText("Number of Pipes in X-direction :  ");
    GridBagConstraints gridBagConstraints8;
    gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 1;
    gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.insets = new Insets(1, 0, 1, 0);
    jPanelDimensions.add(jLabel31, gridBagConstraints8);

    jTextFieldNXCircles.setColumns(5);
    // With these defaults the staggered layout spans 2·4·0.25 = 2.0 in X, while the inline layout
    // spans 4·0.25 = 1.0.
    jTextFieldNXCircles.setText("4");
    jTextFieldNXCircles.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldNXCircles.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldNXCirclesActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints9;
    gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 1;
    gridBagConstraints9.gridy = 1;
    gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints9.insets = new Insets(1, 0, 1, 0);
    jPanelDimensions.add(jTextFieldNXCircles, gridBagConstraints9);

    jLabel32.setText("Number of Pipes in Y-direction :");
    GridBagConstraints gridBagConstraints10;
    gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 2;
    gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints10.insets = new Insets(1, 0, 8, 0);
    jPanelDimensions.add(jLabel32, gridBagConstraints10);

    jTextFieldNYCircles.setColumns(5);
    jTextFieldNYCircles.setText("3");
    jTextFieldNYCircles.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldNYCircles.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldNYCirclesActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints11;
    gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 1;
    gridBagConstraints11.gridy = 2;
    gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints11.insets = new Insets(1, 0, 8, 0);
    jPanelDimensions.add(jTextFieldNYCircles, gridBagConstraints11);

    GridBagConstraints gridBagConstraints12;
    gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 1;
    gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints12.insets = new Insets(8, 0, 4, 0);
    jPanelGeometryHolder.add(jPanelDimensions, gridBagConstraints12);

    jPanel7.setLayout(new GridBagLayout());

    jLabel24.setText("See help for details");
    jLabel24.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints gridBagConstraints13;
    gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridwidth = 2;
    gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
    jPanel7.add(jLabel24, gridBagConstraints13);

    jRadioButtonInline.setText("Inline");
    buttonGroupInlineStaggered.add(jRadioButtonInline);
    jRadioButtonInline.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonInlineActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints14;
    gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 1;
    gridBagConstraints14.insets = new Insets(0, 0, 0, 8);
    jPanel7.add(jRadioButtonInline, gridBagConstraints14);

    // Staggered is preselected so that the form agrees with _isInline starting false.
    jRadioButtonStaggered.setSelected(true);
    jRadioButtonStaggered.setText("Staggered");
    buttonGroupInlineStaggered.add(jRadioButtonStaggered);
    jRadioButtonStaggered.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonStaggeredActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints15;
    gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 1;
    gridBagConstraints15.gridy = 1;
    jPanel7.add(jRadioButtonStaggered, gridBagConstraints15);

    GridBagConstraints gridBagConstraints16;
    gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 0;
    gridBagConstraints16.gridy = 0;
    gridBagConstraints16.gridwidth = 2;
    gridBagConstraints16.fill = GridBagConstraints.BOTH;
    gridBagConstraints16.insets = new Insets(0, 0, 5, 0);
    jPanelGeometryHolder.add(jPanel7, gridBagConstraints16);

    jPanel8.setLayout(new GridBagLayout());

    jLabel25.setText("Problem Specification");
    jLabel25.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints gridBagConstraints17;
    gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridwidth = 2;
    gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
    jPanel8.add(jLabel25, gridBagConstraints17);

    jCheckBoxPeriodicInX.setText("Periodic Boundary in X     ");
    GridBagConstraints gridBagConstraints18;
    gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 1;
    jPanel8.add(jCheckBoxPeriodicInX, gridBagConstraints18);

    jCheckBoxPeriodicInY.setText("Periodic Boundary in Y");
    GridBagConstraints gridBagConstraints19;
    gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 1;
    gridBagConstraints19.gridy = 1;
    gridBagConstraints19.fill = GridBagConstraints.BOTH;
    jPanel8.add(jCheckBoxPeriodicInY, gridBagConstraints19);

    // None of the three pipe options is preselected, so Finish applies neither block flow nor pipe
    // exclusion unless the user picks one.
    jRadioButtonBlockFlow.setText("Block Flow Through Pipes");
    buttonGroupPipe.add(jRadioButtonBlockFlow);
    GridBagConstraints gridBagConstraints20;
    gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 0;
    gridBagConstraints20.gridy = 2;
    gridBagConstraints20.fill = GridBagConstraints.BOTH;
    gridBagConstraints20.insets = new Insets(6, 0, 0, 0);
    jPanel8.add(jRadioButtonBlockFlow, gridBagConstraints20);

    jRadioButtonDeletePipes.setToolTipText("This will make the grid unstructured.");
    jRadioButtonDeletePipes.setText("Exclude Pipes");
    buttonGroupPipe.add(jRadioButtonDeletePipes);
    GridBagConstraints gridBagConstraints21;
    gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 3;
    gridBagConstraints21.fill = GridBagConstraints.BOTH;
    gridBagConstraints21.insets = new Insets(6, 0, 0, 0);
    jPanel8.add(jRadioButtonDeletePipes, gridBagConstraints21);

    jRadioButton1.setText("Neither");
    buttonGroupPipe.add(jRadioButton1);
    GridBagConstraints gridBagConstraints22;
    gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 4;
    gridBagConstraints22.fill = GridBagConstraints.BOTH;
    gridBagConstraints22.insets = new Insets(6, 0, 0, 0);
    jPanel8.add(jRadioButton1, gridBagConstraints22);

    GridBagConstraints gridBagConstraints23;
    gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 0;
    gridBagConstraints23.gridy = 2;
    gridBagConstraints23.gridwidth = 2;
    gridBagConstraints23.fill = GridBagConstraints.BOTH;
    gridBagConstraints23.insets = new Insets(8, 0, 5, 0);
    jPanelGeometryHolder.add(jPanel8, gridBagConstraints23);

    jPanelCenter.add(jPanelGeometryHolder);

    jPanelMeshGenerator.setLayout(new GridBagLayout());

    jPanelMeshGenerator.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Parameters  ",  TitledBorder.DEFAULT_JUSTIFICATION,  TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
    jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jLabel15.setText("Enter number of elements in J direction (see help for details) ");
    jPanel5.add(jLabel15);

    GridBagConstraints gridBagConstraints24;
    gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 4;
    gridBagConstraints24.gridwidth = 2;
    gridBagConstraints24.fill = GridBagConstraints.BOTH;
    gridBagConstraints24.insets = new Insets(10, 0, 5, 0);
    jPanelMeshGenerator.add(jPanel5, gridBagConstraints24);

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

    GridBagConstraints gridBagConstraints25;
    gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 0;
    gridBagConstraints25.gridy = 8;
    gridBagConstraints25.gridwidth = 2;
    gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints25.anchor = GridBagConstraints.EAST;
    gridBagConstraints25.insets = new Insets(12, 0, 0, 0);
    jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints25);

    jLabelIRegion1.setText("             Number of elements between Circles in I direction");
    GridBagConstraints gridBagConstraints26;
    gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 1;
    gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints26.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jLabelIRegion1, gridBagConstraints26);

    jTextFieldICellsBetweenCircle.setColumns(6);
    jTextFieldICellsBetweenCircle.setText("5");
    jTextFieldICellsBetweenCircle.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldICellsBetweenCircle.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldICellsBetweenCircleActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints27;
    gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.gridx = 1;
    gridBagConstraints27.gridy = 1;
    gridBagConstraints27.anchor = GridBagConstraints.EAST;
    gridBagConstraints27.insets = new Insets(2, 2, 0, 0);
    jPanelMeshGenerator.add(jTextFieldICellsBetweenCircle, gridBagConstraints27);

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

    GridBagConstraints gridBagConstraints28;
    gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 0;
    gridBagConstraints28.gridy = 9;
    gridBagConstraints28.gridwidth = 2;
    gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints28.insets = new Insets(4, 0, 4, 0);
    jPanelMeshGenerator.add(jPanelSmoothing, gridBagConstraints28);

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

    GridBagConstraints gridBagConstraints29;
    gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 0;
    gridBagConstraints29.gridy = 10;
    gridBagConstraints29.gridwidth = 2;
    gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints29.insets = new Insets(4, 0, 4, 0);
    jPanelMeshGenerator.add(jPanelClustering, gridBagConstraints29);

    jLabelIRegionCircle.setText("             Number of elements in the I direction for circle");
    GridBagConstraints gridBagConstraints30;
    gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.gridx = 0;
    gridBagConstraints30.gridy = 2;
    gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints30.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jLabelIRegionCircle, gridBagConstraints30);

    jLabelJRegionCircle.setText("             Number of elements in the J direction for circle");
    GridBagConstraints gridBagConstraints31;
    gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.gridx = 0;
    gridBagConstraints31.gridy = 6;
    gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints31.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jLabelJRegionCircle, gridBagConstraints31);

    jTextFieldICellsCircle.setColumns(6);
    jTextFieldICellsCircle.setText("4");
    jTextFieldICellsCircle.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldICellsCircle.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldICellsCircleActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints32;
    gridBagConstraints32 = new GridBagConstraints();
    gridBagConstraints32.gridx = 1;
    gridBagConstraints32.gridy = 2;
    gridBagConstraints32.anchor = GridBagConstraints.EAST;
    gridBagConstraints32.insets = new Insets(2, 2, 0, 0);
    jPanelMeshGenerator.add(jTextFieldICellsCircle, gridBagConstraints32);

    jTextFieldJCellsCircle.setColumns(6);
    jTextFieldJCellsCircle.setText("4");
    jTextFieldJCellsCircle.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldJCellsCircle.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldJCellsCircleActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints33;
    gridBagConstraints33 = new GridBagConstraints();
    gridBagConstraints33.gridx = 1;
    gridBagConstraints33.gridy = 6;
    gridBagConstraints33.anchor = GridBagConstraints.EAST;
    gridBagConstraints33.insets = new Insets(2, 2, 0, 0);
    jPanelMeshGenerator.add(jTextFieldJCellsCircle, gridBagConstraints33);

    jLabelJRegion1.setText("             Number of elements between Circles in J direction");
    GridBagConstraints gridBagConstraints34;
    gridBagConstraints34 = new GridBagConstraints();
    gridBagConstraints34.gridx = 0;
    gridBagConstraints34.gridy = 5;
    gridBagConstraints34.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints34.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jLabelJRegion1, gridBagConstraints34);

    jTextFieldJCellsBetweenCircle.setColumns(6);
    jTextFieldJCellsBetweenCircle.setText("5");
    jTextFieldJCellsBetweenCircle.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldJCellsBetweenCircle.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldJCellsBetweenCircleActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints35;
    gridBagConstraints35 = new GridBagConstraints();
    gridBagConstraints35.gridx = 1;
    gridBagConstraints35.gridy = 5;
    gridBagConstraints35.anchor = GridBagConstraints.EAST;
    gridBagConstraints35.insets = new Insets(2, 0, 0, 0);
    jPanelMeshGenerator.add(jTextFieldJCellsBetweenCircle, gridBagConstraints35);

    jPanel6.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jLabel22.setText("Enter number of elements in I direction (see help for details) ");
    jPanel6.add(jLabel22);

    GridBagConstraints gridBagConstraints36;
    gridBagConstraints36 = new GridBagConstraints();
    gridBagConstraints36.gridx = 0;
    gridBagConstraints36.gridy = 0;
    gridBagConstraints36.gridwidth = 2;
    gridBagConstraints36.fill = GridBagConstraints.BOTH;
    gridBagConstraints36.insets = new Insets(0, 0, 5, 0);
    jPanelMeshGenerator.add(jPanel6, gridBagConstraints36);

    jPanelCenter.add(jPanelMeshGenerator);

    jPanelMeshStatistics.setLayout(new GridBagLayout());

    jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Statistics  ",  TitledBorder.DEFAULT_JUSTIFICATION,  TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
    jLabel21.setText(" Number Of Elements :  ");
    jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
    GridBagConstraints gridBagConstraints37;
    gridBagConstraints37 = new GridBagConstraints();
    gridBagConstraints37.gridx = 0;
    gridBagConstraints37.gridy = 0;
    gridBagConstraints37.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints37.anchor = GridBagConstraints.EAST;
    gridBagConstraints37.insets = new Insets(2, 0, 2, 0);
    jPanelMeshStatistics.add(jLabel21, gridBagConstraints37);

    // The statistics fields are read-only; only setLabel writes them.
    jTextFieldCurrentNumberOfElements.setEditable(false);
    jTextFieldCurrentNumberOfElements.setColumns(12);
    jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
    jTextFieldCurrentNumberOfElements.setText("0");
    jTextFieldCurrentNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gridBagConstraints38;
    gridBagConstraints38 = new GridBagConstraints();
    gridBagConstraints38.gridx = 1;
    gridBagConstraints38.gridy = 0;
    gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints38.insets = new Insets(2, 0, 2, 0);
    jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints38);

    jLabel18.setText(" max. skewness        :");
    jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
    GridBagConstraints gridBagConstraints39;
    gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 0;
    gridBagConstraints39.gridy = 1;
    gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints39.anchor = GridBagConstraints.EAST;
    gridBagConstraints39.insets = new Insets(2, 0, 2, 0);
    jPanelMeshStatistics.add(jLabel18, gridBagConstraints39);

    jTextFieldMaxSkewness.setEditable(false);
    jTextFieldMaxSkewness.setColumns(9);
    jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
    jTextFieldMaxSkewness.setText("0.0");
    jTextFieldMaxSkewness.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gridBagConstraints40;
    gridBagConstraints40 = new GridBagConstraints();
    gridBagConstraints40.gridx = 1;
    gridBagConstraints40.gridy = 1;
    gridBagConstraints40.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints40.insets = new Insets(2, 0, 2, 0);
    jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints40);

    jLabel19.setText("  max. aspect ratio : ");
    jLabel19.setFont(new Font("Dialog", Font.PLAIN, 11));
    GridBagConstraints gridBagConstraints41;
    gridBagConstraints41 = new GridBagConstraints();
    gridBagConstraints41.gridx = 2;
    gridBagConstraints41.gridy = 0;
    gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints41.anchor = GridBagConstraints.EAST;
    gridBagConstraints41.insets = new Insets(2, 0, 0, 0);
    jPanelMeshStatistics.add(jLabel19, gridBagConstraints41);

    jTextFieldMaxAspectRatio.setEditable(false);
    jTextFieldMaxAspectRatio.setColumns(9);
    jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
    jTextFieldMaxAspectRatio.setText("0");
    jTextFieldMaxAspectRatio.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gridBagConstraints42;
    gridBagConstraints42 = new GridBagConstraints();
    gridBagConstraints42.gridx = 3;
    gridBagConstraints42.gridy = 0;
    gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints42.insets = new Insets(2, 0, 0, 0);
    jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints42);

    jPanelCenter.add(jPanelMeshStatistics);

    add(jPanelCenter, BorderLayout.CENTER);

  }//GEN-END:initComponents

  /**
   * Only updates the flag. The drawing and grid change on the next Refresh, and drawGeometry,
   * doGrid and createRegion all read the same flag.
   */
  private void jRadioButtonStaggeredActionPerformed(ActionEvent evt)//GEN-FIRST:event_jRadioButtonStaggeredActionPerformed
  {//GEN-HEADEREND:event_jRadioButtonStaggeredActionPerformed
    _isInline = false;
  }//GEN-LAST:event_jRadioButtonStaggeredActionPerformed

  private void jRadioButtonInlineActionPerformed(ActionEvent evt)//GEN-FIRST:event_jRadioButtonInlineActionPerformed
  {//GEN-HEADEREND:event_jRadioButtonInlineActionPerformed
    _isInline = true;
  }//GEN-LAST:event_jRadioButtonInlineActionPerformed

  /**
   * Enter in a geometry field acts like the geometry Refresh button, because doClick runs the
   * button's listener on the event thread before returning.
   */
  private void jTextFieldYOffsetActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldYOffsetActionPerformed
  {//GEN-HEADEREND:event_jTextFieldYOffsetActionPerformed
    jButtonRegenerateGeometryAndMesh.doClick();
  }//GEN-LAST:event_jTextFieldYOffsetActionPerformed

  private void jTextFieldXOffsetActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldXOffsetActionPerformed
  {//GEN-HEADEREND:event_jTextFieldXOffsetActionPerformed
    jButtonRegenerateGeometryAndMesh.doClick();
  }//GEN-LAST:event_jTextFieldXOffsetActionPerformed

  private void jTextFieldNYCirclesActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldNYCirclesActionPerformed
  {//GEN-HEADEREND:event_jTextFieldNYCirclesActionPerformed
    jButtonRegenerateGeometryAndMesh.doClick();
  }//GEN-LAST:event_jTextFieldNYCirclesActionPerformed

  private void jTextFieldNXCirclesActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldNXCirclesActionPerformed
  {//GEN-HEADEREND:event_jTextFieldNXCirclesActionPerformed
    jButtonRegenerateGeometryAndMesh.doClick();
  }//GEN-LAST:event_jTextFieldNXCirclesActionPerformed

  /**
   * Enter in a cell-count field triggers the grid Refresh. That handler also passes redoMesh as
   * true, so the geometry is redrawn as well.
   */
  private void jTextFieldJCellsBetweenCircleActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldJCellsBetweenCircleActionPerformed
  {//GEN-HEADEREND:event_jTextFieldJCellsBetweenCircleActionPerformed
    jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldJCellsBetweenCircleActionPerformed

  private void jTextFieldJCellsCircleActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldJCellsCircleActionPerformed
  {//GEN-HEADEREND:event_jTextFieldJCellsCircleActionPerformed
    jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldJCellsCircleActionPerformed

  private void jTextFieldICellsCircleActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldICellsCircleActionPerformed
  {//GEN-HEADEREND:event_jTextFieldICellsCircleActionPerformed
    jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldICellsCircleActionPerformed

  private void jTextFieldOuterRadiusActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldOuterRadiusActionPerformed
  {//GEN-HEADEREND:event_jTextFieldOuterRadiusActionPerformed
    jButtonRegenerateGeometryAndMesh.doClick();
  }//GEN-LAST:event_jTextFieldOuterRadiusActionPerformed

  /**
   * Each click builds a new SweepDialog owned by _parent and brings it to the front.
   */
  private void jButton3DOptionsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton3DOptionsActionPerformed
  {//GEN-HEADEREND:event_jButton3DOptionsActionPerformed
    SweepDialog sweepDialog = new SweepDialog(_parent,_bfcGuiController,false);
    sweepDialog.show();
    sweepDialog.toFront();
  }//GEN-LAST:event_jButton3DOptionsActionPerformed

  private void jButtonClusterActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonClusterActionPerformed
  {//GEN-HEADEREND:event_jButtonClusterActionPerformed
    // Grid 2D numbering is switched on right after the clustering dialog is shown. The dialog
    // receives this panel and the controller.
    ClusteringDialog clusteringDialog = new ClusteringDialog(_parent,this,_bfcGuiController,false);
    clusteringDialog.show();
    clusteringDialog.toFront();
    _bfcGuiController.showGrid2DNumbers(true);
  }//GEN-LAST:event_jButtonClusterActionPerformed

  private void jButtonEllipticSmoothingActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonEllipticSmoothingActionPerformed
  {//GEN-HEADEREND:event_jButtonEllipticSmoothingActionPerformed
    // Same pattern as clustering: a new smoothing dialog each time, then grid 2D numbering is
    // switched on.
    EllipticSmoothDialog ellipticSmoothDialog = new EllipticSmoothDialog(_parent,this,_bfcGuiController,false);
    ellipticSmoothDialog.show();
    ellipticSmoothDialog.toFront();
    _bfcGuiController.showGrid2DNumbers(true);
  }//GEN-LAST:event_jButtonEllipticSmoothingActionPerformed

  /**
   * The order matters here. The 3D guard returns before any setting is applied. The periodic and
   * block-flow settings reach the controller before okButtonAction, while the exclude-pipes
   * settings are applied after it.
   */
  private void jButtonFinishActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonFinishActionPerformed
  {//GEN-HEADEREND:event_jButtonFinishActionPerformed

    if(Main.is3D() && _bfcGuiController.is2D())
    {
      JOptionPane.showMessageDialog(this,
      "This projected was designated 3d. But no valid 3D\n"+
      "grid has been created. Click on '3D options' to create\n"+
      "a 3D grid or click 'Back' to change project dimension");
      return;
    }

    // The two six-entry IJK ranges differ only in their third and sixth slots: 1,1 for the region
    // named back and 999,999 for the region named front.
    if(Main.is3D() && _bfcGuiController.is3D())
    {
        int sOff[];
        sOff = new int[6];

        // create back grid region
        sOff[0] = 1;       sOff[1] = 1;       sOff[2] = 1;
        sOff[3] = 999;       sOff[4] = 999;       sOff[5] = 1;
        _bfcGuiController.locateGrid3DRegionFromIJK(sOff,"back");

        // create front grid region
        sOff[2] = 999;       sOff[5] = 999;
        _bfcGuiController.locateGrid3DRegionFromIJK(sOff,"front");
    }

    // The periodic flags are only ever set to true here. An unchecked box leaves whatever the
    // controller already holds.
    if(jCheckBoxPeriodicInX.isSelected()) _bfcGuiController.setPeriodicInX(true);
    if(jCheckBoxPeriodicInY.isSelected()) _bfcGuiController.setPeriodicInY(true);
    // Both pipe options refer to the pipe cells by a region name, so they depend on createRegion
    // having run in the last grid pass.
    if(jRadioButtonBlockFlow.isSelected())
    {
        _bfcGuiController.setBlockRegion(true);
      _bfcGuiController.setBlockRegionName("ALLPIPES");
    }

    _bfcGuiController.okButtonAction();
    if(jRadioButtonDeletePipes.isSelected())
    {
      _bfcGuiController.setStructured(999);

      _bfcGuiController.setDeleteRegion(true);
      _bfcGuiController.setDeleteRegionName("ALLPIPES");
    }
  }//GEN-LAST:event_jButtonFinishActionPerformed

  private void jButtonBackActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonBackActionPerformed
  {//GEN-HEADEREND:event_jButtonBackActionPerformed
    // Only a Yes answer discards the mesh and returns to the templates; No, or closing the dialog,
    // keeps everything.
    if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this,"This will delete the geometry and mesh.\nDo you want to proceed? Yes|No","Confirm Yes|No",JOptionPane.YES_NO_OPTION))
      _bfcGuiController.cancelMeshAndGoBackToTemplates();
  }//GEN-LAST:event_jButtonBackActionPerformed

  private void jTextFieldICellsBetweenCircleActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldICellsBetweenCircleActionPerformed
  {//GEN-HEADEREND:event_jTextFieldICellsBetweenCircleActionPerformed
    jButtonRedoGrid.doClick();
  }//GEN-LAST:event_jTextFieldICellsBetweenCircleActionPerformed

  private void jButtonRedoGridActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonRedoGridActionPerformed
  {//GEN-HEADEREND:event_jButtonRedoGridActionPerformed
    // Identical to the geometry Refresh handler. redoMesh is true, so the controller is cleared
    // and the shapes are redrawn before gridding, and then the draw panel is shown.
    boolean redoMesh = true;
    doGeometry(redoMesh);
    _bfcGuiController.showDrawPanel();
  }//GEN-LAST:event_jButtonRedoGridActionPerformed

  private void jButtonRegenerateGeometryAndMeshActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonRegenerateGeometryAndMeshActionPerformed
  {//GEN-HEADEREND:event_jButtonRegenerateGeometryAndMeshActionPerformed
    boolean redoMesh = true;
    doGeometry(redoMesh);
    _bfcGuiController.showDrawPanel();
  }//GEN-LAST:event_jButtonRegenerateGeometryAndMeshActionPerformed

  /**
   * The four cell counts are validated first, so bad input leaves the existing geometry and grid
   * untouched. With redoMesh true the controller is cleared and shapes are redrawn; if drawing
   * fails, the controller stays empty with _geometryDone false.
   */
  public void doGeometry(boolean redoMesh)
  {
    int alist[] = new int[2];
    if(!getNumberOfBoundaryElements(alist))
    {
      setLabel();
      return;
    }

    if(redoMesh)
    {
      _bfcGuiController.clearGeometryAndMesh();
      _nshapes = _bfcGuiController.getNumberOfShapes();
      _geometryDone = false;
      if(!drawGeometry()) return;
      _geometryDone = true;
    }

// redo mesh
    if(!_geometryDone)
    {
      // Reached only with redoMesh false after the shapes were cleared or never drawn. All callers
      // in this class pass true, so after a successful draw this branch is skipped.
      JOptionPane.showMessageDialog(this,"Geometry has been cleared. Please click the\nRefresh button before refining the grid");
      return;
    }

    // The wait cursor is set on the panel's root window only while doGrid runs. It is reset
    // through jPanelCenter's root, which is the same window because jPanelCenter sits inside this
    // panel.
    SwingUtilities.getRoot(this).setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
    doGrid();
    SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    // Statistics are refreshed only after the grid exists, and set2D(2) is reapplied as in init
    // before the controller enters grid mode.
    setLabel();
    _geometryDone = true;
    _bfcGuiController.set2D(2);
    _bfcGuiController.setGrid2DMode();
  }

  /**
   * Expects a draw method to have sized _topX, _topY, _itig and _jtjg for the current layout. The
   * steps run in a fixed order: a topology of _iblocks by _jblocks blocks, then its coordinates,
   * the mapping onto shapes, the grid built from the per-block cell counts, and finally the
   * regions, which need the grid cells to exist.
   */
  public void doGrid()
  {
      _bfcGuiController.generateNewTopology(_iblocks,_jblocks);

      // The topology method must match the layout used when drawing; both choices are read from
      // _isInline.
      if(!_isInline)
        getStaggeredTopologyCoordinates();
      else
        getInlineTopologyCoordinates();

      mapTopologyToGeometry();

      _bfcGuiController.doGenerateNewAlgebraicGrid(_itig,_jtjg);

      _bfcGuiController.showGeometryOnTop(true);
      createRegion();
      _bfcGuiController.resetView();
      if(Main.is3D())
        jButton3DOptions.setEnabled(true);
  }

  /**
   * Moves each control point to its computed position and adds a geometry key point there, row by
   * row. The new key points are merged at 1e-8·radius (5e-10 for radius 0.05), which is tighter
   * than the 1e-5·radius used by the draw methods. After that, all key and control points are
   * merged and the topology is mapped.
   */
  public void mapTopologyToGeometry()
  {
     for(int j = 0;j < _jblocks+1;j++)
       for(int i = 0;i < _iblocks+1;i++)
       {
          _bfcGuiController.moveControlPoint(i,j,_topX[i][j],_topY[i][j]);
        _bfcGuiController.addGeometryKeyPointAtTopologyControlPoint(i,j);
       }

      _bfcGuiController.mergeKeyPointsWithTolerance(1.0e-8*_lscale);
      _bfcGuiController.setRelativeTolerance(1.0e-5*_lscale);
      _bfcGuiController.mergeALLKeyAndControlPoints();
      _bfcGuiController.mapTopologyToGeometry();
  }

  /**
   * Parses the four cell-count fields in order and stops at the first one that is not an integer
   * or is below 2, showing a message and moving focus to that field. Each value is stored before
   * it is checked, so fields parsed earlier keep their new values even when a later one fails.
   */
  public boolean getNumberOfBoundaryElements(int alist[])
  {
      try
      {
        // Surrounding spaces are trimmed, so " 5 " parses to 5. Anything else that is not an
        // integer ends the pass.
        _ibetweencircle = Integer.parseInt(jTextFieldICellsBetweenCircle.getText().trim());

      }catch(NumberFormatException nfe)
      {
        JOptionPane.showMessageDialog(this,"Error - Invalid number of elements in I direction");
        jTextFieldICellsBetweenCircle.requestFocus();
        setLabel();
        return false;
      }
      // Two is the smallest accepted count. Odd pipe-block counts are accepted, but the half-pipe
      // blocks at the ends receive count/2 cells, so 5 gives 2 per half.
      if(_ibetweencircle < 2)
      {
        JOptionPane.showMessageDialog(this,"Error - Number of elements in I direction must be greater than 1");
        jTextFieldICellsBetweenCircle.requestFocus();
        setLabel();
        return false;
      }

      try
      {
        _jbetweencircle = Integer.parseInt(jTextFieldJCellsBetweenCircle.getText().trim());

      }catch(NumberFormatException nfe)
      {
        JOptionPane.showMessageDialog(this,"Error - Invalid number of elements in J direction");
        jTextFieldJCellsBetweenCircle.requestFocus();
        setLabel();
        return false;
      }
      if(_jbetweencircle < 2)
      {
        JOptionPane.showMessageDialog(this,"Error - Number of elements in J direction must be greater than 1");
        jTextFieldJCellsBetweenCircle.requestFocus();
        setLabel();
        return false;
      }

      try
      {
        _icircle = Integer.parseInt(jTextFieldICellsCircle.getText().trim());

      }catch(NumberFormatException nfe)
      {
        JOptionPane.showMessageDialog(this,"Error - Invalid number of elements in I direction");
        jTextFieldICellsCircle.requestFocus();
        setLabel();
        return false;
      }
      if(_icircle < 2)
      {
        JOptionPane.showMessageDialog(this,"Error - Number of elements in I direction must be greater than 1");
        jTextFieldICellsCircle.requestFocus();
        setLabel();
        return false;
      }

      try
      {
        _jcircle = Integer.parseInt(jTextFieldJCellsCircle.getText().trim());

      }catch(NumberFormatException nfe)
      {
        JOptionPane.showMessageDialog(this,"Error - Invalid number of elements in J direction");
        jTextFieldJCellsCircle.requestFocus();
        setLabel();
        return false;
      }
      if(_jcircle < 2)
      {
        JOptionPane.showMessageDialog(this,"Error - Number of elements in J direction must be greater than 1");
        jTextFieldJCellsCircle.requestFocus();
        setLabel();
        return false;
      }

    return true;
  }

  public boolean drawGeometry()
  {
      // Tightens the bounding box and hides shape names before dispatching on the layout. The
      // dispatched method tightens the box again.
      int nshapes = _bfcGuiController.getNumberOfShapes();
      _bfcGuiController.tightenBoundingBox();
      _bfcGuiController.showShapeNames(false);

      if(_isInline)
        return(drawInlineGeometry());
      else
        return(drawStaggeredGeometry());
  }

  /**
   * Lays pipes on two interleaved lattices: one at odd multiples of xoffset and even multiples of
   * yoffset, and one at even multiples of xoffset and odd multiples of yoffset. Pipes at the
   * domain edges are cut in half. Every shape is named bottom, top, left, right or pipe_boundary,
   * so createRegion can find boundary cells by name.
   */
  public boolean drawStaggeredGeometry()
  {
      int nshapes = _bfcGuiController.getNumberOfShapes();
      _bfcGuiController.tightenBoundingBox();

      System.out.println("Staggered option");

      // Any invalid geometry field returns false before the sizes or arrays are touched.
      if(!getData()) return false;
    // Default 4 by 3 pipes at offsets of 0.25 give a 2.0 by 1.5 domain.
    _length = 2.0*(double)_nxpipes*_xoffset;
    _height = 2.0*(double)_nypipes*_yoffset;
    // There is a half-pipe block at each end, a gap block and a pipe-width block for each of the
    // 2n−1 interior multiples of the offset, and one closing gap block: 1 + 2(2n−1) + 2 = 4n+1,
    // which is 17 for n = 4.
    _iblocks = 4*(_nxpipes-1) + 5;
    _jblocks = 4*(_nypipes-1) + 5;
    _topX = new double[_iblocks+1][_jblocks+1];
    _topY = new double[_iblocks+1][_jblocks+1];
    _itig = new int[_iblocks+1];
    _jtjg = new int[_jblocks+1];

    // _geometryDone is false whenever doGeometry calls in here, so shapes are drawn. The sizes and
    // arrays above are recomputed either way.
    if(!_geometryDone)
    {
      _geometryDone = true;
       double cx,cy;

// add circles to the screen
       cx = 0.0;
       cy = 0.0;
       int shapeCircle = 0;
       int shapeLine = 0;
       // pipes cut by the bottom and top boundaries
       for(int i = 0;i < _nxpipes;i++)
       {
       // Bottom and top half pipes sit at odd multiples of xoffset: 0.25, 0.75, 1.25 and 1.75 by
       // default.
       cx = (double)(2*i + 1)*_xoffset;
       shapeCircle = _bfcGuiController.getNumberOfShapes();
       // The angle pairs (0,45), (45,90) and (135,45) chain into the upper half circle from 0 to
       // 180 degrees. It breaks at 45 and 135 degrees, where the topology places its r·cos45
       // control points.
       _bfcGuiController.addCircularArc2D(cx,0.0,_radius,0.0,45.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;
       _bfcGuiController.addCircularArc2D(cx,0.0,_radius,45.0,90.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;
       _bfcGuiController.addCircularArc2D(cx,0.0,_radius,135.0,45.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       // For the pipe cut by the top edge the chain runs from 180 to 360 degrees, breaking at 225
       // and 315.
       _bfcGuiController.addCircularArc2D(cx,_height,_radius,180.0,45.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;
       _bfcGuiController.addCircularArc2D(cx,_height,_radius,225.0,90.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;
       _bfcGuiController.addCircularArc2D(cx,_height,_radius,315.0,45.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       // Boundary lines fill the gaps between half pipes. The first pipe adds the stretch from the
       // corner plus the gap to the next pipe, middle pipes add the gap to the next pipe, and the
       // last pipe adds the stretch to the far corner.
       if(i == 0)
       {
         shapeLine = _bfcGuiController.getNumberOfShapes();
         _bfcGuiController.addLine2D(0.0,0.0,_xoffset - _radius,0.0);
         _bfcGuiController.nameNumberedShape(shapeLine,"bottom");
         shapeLine++;

         _bfcGuiController.addLine2D(0.0,_height,_xoffset - _radius,_height);
         _bfcGuiController.nameNumberedShape(shapeLine,"top");
         shapeLine++;

         if(_nxpipes > 1)
         {
           _bfcGuiController.addLine2D(cx + _radius,0.0,cx + 2.0*_xoffset - _radius,0.0);
           _bfcGuiController.nameNumberedShape(shapeLine,"bottom");
           shapeLine++;

           _bfcGuiController.addLine2D(cx + _radius,_height,cx + 2.0*_xoffset - _radius,_height);
           _bfcGuiController.nameNumberedShape(shapeLine,"top");
           shapeLine++;
         }
         else
         {
           // With a single pipe, _length is 2·xoffset, so _length − xoffset + r equals cx + r and
           // the stretch runs from the pipe edge to the corner.
           _bfcGuiController.addLine2D(_length - _xoffset + _radius,0.0,_length,0.0);
           _bfcGuiController.nameNumberedShape(shapeLine,"bottom");
           shapeLine++;

           _bfcGuiController.addLine2D(_length - _xoffset + _radius,_height,_length,_height);
           _bfcGuiController.nameNumberedShape(shapeLine,"top");
           shapeLine++;
         }

       }
       else if(i == _nxpipes-1)
       {
         //bottom and top lines
         shapeLine = _bfcGuiController.getNumberOfShapes();
         _bfcGuiController.addLine2D(_length - _xoffset + _radius,0.0,_length,0.0);
         _bfcGuiController.nameNumberedShape(shapeLine,"bottom");
         shapeLine++;

         _bfcGuiController.addLine2D(_length - _xoffset + _radius,_height,_length,_height);
         _bfcGuiController.nameNumberedShape(shapeLine,"top");
         shapeLine++;
       }
       else
       {
         shapeLine = _bfcGuiController.getNumberOfShapes();
         _bfcGuiController.addLine2D(cx + _radius,0.0,cx + 2.0*_xoffset - _radius,0.0);
         _bfcGuiController.nameNumberedShape(shapeLine,"bottom");
         shapeLine++;

         _bfcGuiController.addLine2D(cx + _radius,_height,cx + 2.0*_xoffset - _radius,_height);
         _bfcGuiController.nameNumberedShape(shapeLine,"top");
         shapeLine++;
       }
     }

       // pipes cut by the left and right boundaries
         for(int i = 0;i < _nypipes;i++)
       {
       // Left and right half pipes sit at odd multiples of yoffset, 0.25, 0.75 and 1.25 by
       // default. Their arcs cover −90 to 90 degrees on the left and 90 to 270 degrees on the
       // right.
       cy = (double)(2*i + 1)*_yoffset;
       shapeCircle = _bfcGuiController.getNumberOfShapes();
       _bfcGuiController.addCircularArc2D(0.0,cy,_radius,-90.0,45.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       _bfcGuiController.addCircularArc2D(0.0,cy,_radius,-45.0,90.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       _bfcGuiController.addCircularArc2D(0.0,cy,_radius,45.0,45.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       _bfcGuiController.addCircularArc2D(_length,cy,_radius,90.0,45.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;
       _bfcGuiController.addCircularArc2D(_length,cy,_radius,135.0,90.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       _bfcGuiController.addCircularArc2D(_length,cy,_radius,225.0,45.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       // The vertical lines follow the same first/last/middle scheme as the bottom and top lines,
       // with yoffset in place of xoffset.
       if(i == 0)
       { //left

         shapeLine = _bfcGuiController.getNumberOfShapes();
         _bfcGuiController.addLine2D(0.0,0.0,0.0,_yoffset - _radius);
         _bfcGuiController.nameNumberedShape(shapeLine,"left");
         shapeLine++;

         //right
         _bfcGuiController.addLine2D(_length,0.0,_length,_yoffset - _radius);
         _bfcGuiController.nameNumberedShape(shapeLine,"right");
         shapeLine++;

         if(_nypipes > 1)
         {
           _bfcGuiController.addLine2D(0.0,cy + _radius,0.0,cy + 2.0*_yoffset - _radius);
           _bfcGuiController.nameNumberedShape(shapeLine,"left");
           shapeLine++;

           _bfcGuiController.addLine2D(_length,cy + _radius,_length,cy + 2.0*_yoffset - _radius);
           _bfcGuiController.nameNumberedShape(shapeLine,"right");
           shapeLine++;
         }
         else
         {
           _bfcGuiController.addLine2D(0.0,_height - _yoffset + _radius,0.0,_height);
           _bfcGuiController.nameNumberedShape(shapeLine,"left");
           shapeLine++;

           _bfcGuiController.addLine2D(_length,_height - _yoffset + _radius,_length,_height);
           _bfcGuiController.nameNumberedShape(shapeLine,"right");
           shapeLine++;
         }
       }
       else if(i == _nypipes-1)
       {
         shapeLine = _bfcGuiController.getNumberOfShapes();
         _bfcGuiController.addLine2D(0.0,_height - _yoffset + _radius,0.0,_height);
         _bfcGuiController.nameNumberedShape(shapeLine,"left");
         shapeLine++;

         //right
         _bfcGuiController.addLine2D(_length,_height - _yoffset + _radius,_length,_height);
         _bfcGuiController.nameNumberedShape(shapeLine,"right");
         shapeLine++;
       }
       else
       {
         shapeLine = _bfcGuiController.getNumberOfShapes();
         _bfcGuiController.addLine2D(0.0,cy + _radius,0.0,cy + 2.0*_yoffset - _radius);
         _bfcGuiController.nameNumberedShape(shapeLine,"left");
         shapeLine++;

           _bfcGuiController.addLine2D(_length,cy + _radius,_length,cy + 2.0*_yoffset - _radius);
         _bfcGuiController.nameNumberedShape(shapeLine,"right");
         shapeLine++;
       }
     }

    // Full pipes at even multiples of xoffset and odd multiples of yoffset (3 × 3 = 9 by default).
    // Each is requested as a 360° arc starting at −45 in four pieces, and the four new shape
    // numbers are named in turn.
    shapeLine = _bfcGuiController.getNumberOfShapes();
// inner boundary curves
         for(int i = 0;i < _nypipes;i++)
         {
           double cny = (double)(2*i + 1)*_yoffset;
           for(int j = 1;j < _nxpipes;j++)
           {
             double cnx = (double)(2*j)*_xoffset;
             _bfcGuiController.addCircularArc2D(cnx,cny,_radius,-45.0,360.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,4,false);

              for(int k = 0;k < 4;k++)
              {
                _bfcGuiController.nameNumberedShape(shapeLine,"pipe_boundary");
                shapeLine++;
              }
           }
          }

       // Full pipes of the other lattice, at odd multiples of xoffset and even multiples of
       // yoffset: 4 × 2 = 8 by default.
       shapeLine = _bfcGuiController.getNumberOfShapes();
         for(int i = 0;i < _nxpipes;i++)
         {
           double cnx = (double)(2*i + 1)*_xoffset;
           for(int j = 1;j < _nypipes;j++)
           {
             double cny = (double)(2*j)*_yoffset;
             _bfcGuiController.addCircularArc2D(cnx,cny,_radius,-45.0,360.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,4,false);

              for(int k = 0;k < 4;k++)
              {
                _bfcGuiController.nameNumberedShape(shapeLine,"pipe_boundary");
                shapeLine++;
              }
           }
          }
    }

      // End points within 1e-5·radius (5e-7 by default) are merged after all shapes are added.
      _bfcGuiController.mergeKeyPointsWithTolerance(1.0e-5*_lscale);
      _bfcGuiController.setRelativeTolerance(1.0e-5*_lscale);
      return true;
  }

  /**
   * Fills the control points of the staggered topology. Boundary rows take each half pipe's ±r
   * edge, or ±r·cos45 where no pipe cuts the edge. Rows 1 and _jblocks−1 and columns 1 and
   * _iblocks−1 use 45° offsets, and every interior lattice point gets a square of four points at
   * ±r·cos45, whether or not a pipe sits there. The method ends by filling _itig and _jtjg.
   */
  public void getStaggeredTopologyCoordinates()
  {
    //  TOPOLOGY DATA
    //get corners

    //Bottom left
    _topX[0][0] = 0.0;         _topY[0][0] = 0.0;
    //Bottom right
    _topX[_iblocks][0] = _length;       _topY[_iblocks][0] = 0.0;
    //Top left
    _topX[0][_jblocks] = 0.0;           _topY[0][_jblocks] = _height;
    //Top Right
    _topX[_iblocks][_jblocks] = _length;       _topY[_iblocks][_jblocks] = _height;

    double x0,y0;

    // Offsets of the 45° points on a pipe of radius r; both are about 0.0354 for r = 0.05.
    x0 = _radius*Math.cos(piby4);    y0 = _radius*Math.sin(piby4);

    //Bottom side
    double xp1,yp1;
    int index = 1;
    // Runs over the 2n−1 interior multiples of xoffset. Even i are odd multiples, where a half
    // pipe cuts the edge, so the edge points sit at ±r; odd i use ±x0. Default i = 0 writes column
    // 1 at 0.0354 and columns 2 and 3 at 0.2 and 0.3; i = 1 writes columns 4 and 5 at 0.4646 and
    // 0.5354.
    for(int i = 0;i < 2*_nxpipes-1;i++)
    {
      double xcenter = (double)(i + 1)*_xoffset;
      xp1 = _radius;
      if((i+1)%2 == 0){xp1 = x0;}
      if(i==0)
      {
        _topX[index][0] = x0; _topY[index][0] = 0.0;
        _topX[index][_jblocks] = x0; _topY[index][_jblocks] = _height;
        _topX[index][1] = x0; _topY[index][1] = y0;
        _topX[index][_jblocks - 1] = x0; _topY[index][_jblocks - 1] = _height - y0;
        index++;
      }
      _topX[index][0] = xcenter - xp1; _topY[index][0] = 0.0;
      _topX[index][_jblocks] = xcenter - xp1; _topY[index][_jblocks] = _height;
      _topX[index][1] = xcenter - x0; _topY[index][1] = y0;
      _topX[index][_jblocks - 1] = xcenter - x0; _topY[index][_jblocks - 1] = _height - y0;
      index++;
      _topX[index][0] = xcenter + xp1; _topY[index][0] = 0.0;
      _topX[index][_jblocks] = xcenter + xp1; _topY[index][_jblocks] = _height;
      _topX[index][1] = xcenter + x0; _topY[index][1] = y0;
      _topX[index][_jblocks - 1] = xcenter + x0; _topY[index][_jblocks - 1] = _height - y0;
      index++;
      // The last pass (i = 2n−2) adds column 4n at _length − x0, next to the right-boundary half
      // pipes, mirroring column 1 at the start.
      if(i == 2*(_nxpipes-1))
      {
        _topX[index][0] = _length - x0; _topY[index][0] = 0.0;
      _topX[index][_jblocks] = _length - x0; _topY[index][_jblocks] = _height;
      _topX[index][1] = _length - x0; _topY[index][1] = y0;
      _topX[index][_jblocks - 1] = _length - x0; _topY[index][_jblocks - 1] = _height - y0;
      index++;
      }
    }

    //Left
    index = 1;
    // Same scheme along the sides, filling columns 0, 1, _iblocks−1 and _iblocks for rows 1 to
    // _jblocks−1. By default rows 1 to 3 get y values 0.0354, 0.2 and 0.3.
    for(int i = 0;i < 2*_nypipes-1;i++)
    {
      double ycenter = (double)(i + 1)*_yoffset;
      yp1 = _radius;
      if((i+1)%2 == 0){yp1 = y0;}
      if(i == 0)
      {
      _topX[0][ index] = 0.0; _topY[0][ index] = y0;
      _topX[_iblocks][ index] = _length; _topY[_iblocks][ index] = y0;
      _topX[1][ index] = x0; _topY[1][ index] = y0;
      _topX[_iblocks-1][ index] = _length-x0; _topY[_iblocks-1][ index] = y0;
      index++;
      }
      _topX[0][ index] = 0.0; _topY[0][ index] = ycenter - yp1;
      _topX[_iblocks][ index] = _length; _topY[_iblocks][ index] = ycenter - yp1;
      _topX[1][ index] = x0; _topY[1][ index] = ycenter - y0;
      _topX[_iblocks-1][ index] = _length-x0; _topY[_iblocks-1][ index] = ycenter - y0;
      index++;
      _topX[0][ index] = 0.0; _topY[0][ index] = ycenter + yp1;
      _topX[_iblocks][ index] = _length; _topY[_iblocks][ index] = ycenter + yp1;
      _topX[1][ index] = x0; _topY[1][ index] = ycenter + y0;
      _topX[_iblocks-1][ index] = _length-x0; _topY[_iblocks-1][ index] = ycenter + y0;
      index++;

      if(i == 2*(_nypipes-1))
      {
        _topX[0][ index] = 0.0; _topY[0][ index] = _height - y0;
      _topX[_iblocks][ index] = _length; _topY[_iblocks][ index] = _height - y0;
      _topX[1][ index] = x0; _topY[1][ index] = _height - y0;
      _topX[_iblocks-1][ index] = _length-x0; _topY[_iblocks-1][ index] = _height - y0;
      index++;
      }
    }

    //intermediate points
    for(int i = 1;i < 2*_nypipes;i++)
    {
      double ycenter = (double)i*_yoffset;
      int jm = 2*i + 1;

      for(int j = 1;j < 2*_nxpipes;j++)
      {
        double xcenter = (double)j*_xoffset;
        int im = 2*j + 1;

        _topX[im - 1][jm - 1] = xcenter - x0; _topY[im - 1][jm - 1] = ycenter - y0;
        _topX[im][jm - 1] = xcenter + x0; _topY[im][jm - 1] = ycenter - y0;
        _topX[im][jm] = xcenter + x0; _topY[im][jm] = ycenter + y0;
        _topX[im - 1][jm] = xcenter - x0; _topY[im - 1][jm] = ycenter + y0;
      }
    }

    //block constants
    _itig[0] = 0;
    // Default counts of 4 per pipe block and 5 per gap, with 4 pipes, give 0, 2, 7, 11, 16, 20, …,
    // 61, 65, 70, 72 in I. The end blocks are half pipes with _icircle/2 cells, which truncates
    // odd counts.
    _jtjg[0] = 0;

    _itig[1] = _icircle/2;
    _jtjg[1] = _jcircle/2;

    for(int i = 1;i < 2*_nxpipes;i++)
    {
      int im = 2*i;
      _itig[im] = _itig[im - 1] + _ibetweencircle;
      _itig[im + 1] = _itig[im] + _icircle;
    }
    _itig[_iblocks-1] = _itig[_iblocks-2] + _ibetweencircle;
    _itig[_iblocks] = _itig[_iblocks-1] + _icircle/2;

    // The same build in J; 3 pipes with the default counts give a total of 54.
    for(int i = 1;i < 2*_nypipes;i++)
    {
      int im = 2*i;
      _jtjg[im] = _jtjg[im - 1] + _jbetweencircle;
      _jtjg[im + 1] = _jtjg[im] + _jcircle;
    }
    _jtjg[_jblocks-1] = _jtjg[_jblocks-2] + _jbetweencircle;
    _jtjg[_jblocks] = _jtjg[_jblocks-1] + _jcircle/2;

    }
    //-----------------------------------------------
    // get values from widgets
    //-----------------------------------------------
      public boolean getData()
    {
      //number of pipes
      try
      {
        // Pipe counts must be at least 1 and offsets strictly positive. The first bad field shows
        // a message, takes focus and returns false before any later field is read, and each value
        // is stored before it is checked.
        _nxpipes = Integer.parseInt(jTextFieldNXCircles.getText().trim());
        if(_nxpipes < 1)
        {
            JOptionPane.showMessageDialog(this,
          "Number of pipes in X  must be\n"+
          "greater than one");
          jTextFieldNXCircles.requestFocus();
          return false;
        }
      }
      catch(Exception e)
      {
        JOptionPane.showMessageDialog(this,
        "Invalid number of pipes in X");
        jTextFieldNXCircles.requestFocus();
        return false;
      }
      try
      {
        _nypipes = Integer.parseInt(jTextFieldNYCircles.getText().trim());
        if(_nypipes < 1)
        {
            JOptionPane.showMessageDialog(this,
          "Number of pipes in Y  must be\n"+
          "greater than one");
          jTextFieldNYCircles.requestFocus();
          return false;
        }
      }
      catch(Exception e)
      {
        JOptionPane.showMessageDialog(this,
        "Invalid number of pipes in Y");
        jTextFieldNYCircles.requestFocus();
        return false;
      }

      //get offset
      try
      {
        _xoffset = Double.parseDouble(jTextFieldXOffset.getText().trim());
        if(_xoffset <= 0.0)
        {
            JOptionPane.showMessageDialog(this,
          "X-offset must be greater \n"+
          "than zero");
          jTextFieldXOffset.requestFocus();
          return false;
        }
      }
      catch(Exception e)
      {
        JOptionPane.showMessageDialog(this,
        "Invalid value for X-offset");
        jTextFieldXOffset.requestFocus();
        return false;
      }
      try
      {
        _yoffset = Double.parseDouble(jTextFieldYOffset.getText().trim());
        if(_yoffset <= 0.0)
        {
            JOptionPane.showMessageDialog(this,
          "Y-offset must be greater \n"+
          "than zero");
          jTextFieldYOffset.requestFocus();
          return false;
        }
      }
      catch(Exception e)
      {
        JOptionPane.showMessageDialog(this,
        "Invalid value for Y-offset");
        jTextFieldYOffset.requestFocus();
        return false;
      }

      // The radius is validated last because its check compares it against both offsets.
      return(getCircleData());
    }
    //-----------------------------------------------
    // get radius
    //-----------------------------------------------
      public boolean getCircleData()
    {
      // Needs _xoffset and _yoffset to be parsed already. A radius that is not positive, or any
      // offset not greater than twice the radius, is rejected for both layouts.
      try
      {
         _radius = Double.parseDouble(jTextFieldOuterRadius.getText().trim());
         if(_radius <= 0.0)
        {
          JOptionPane.showMessageDialog(this,
          "Radius must be greater \n"+
          "than zero");
          jTextFieldOuterRadius.requestFocus();
          return false;
        }
      }
      catch(Exception e)
      {
        JOptionPane.showMessageDialog(this,
        "Invalid value for Radius");
        jTextFieldOuterRadius.requestFocus();
        return false;
      }

    if(_xoffset <= 2.0*_radius)
    {
          JOptionPane.showMessageDialog(this,
          "X offset must be greater than \n"+
          "twice radius for inline option");
          jTextFieldOuterRadius.requestFocus();
          return false;
    }

    if(_yoffset <= 2.0*_radius)
    {
          JOptionPane.showMessageDialog(this,
          "Y offset must be greater than \n"+
          "twice radius for inline option");
          jTextFieldOuterRadius.requestFocus();
          return false;
    }
    // Fixes the angle fields at a start of −45 and a sweep of 360, giving an end of 315. The same
    // −45 start and 360 sweep appear as literals in the full-circle arcs of both draw methods.
    _startAngle = -45;
      _sweepAngle = 360;
      if(_sweepAngle > 360)
      _sweepAngle = 360;
      _endAngle = _startAngle + _sweepAngle;

      // From here on, tolerances in the draw and mapping steps scale with the pipe radius.
      _lscale = _radius;

    return true;
  }

  public void createRegion()
  {
    // Deletes all grid regions first. LEFT, RIGHT, BOTTOM and TOP are then built by colouring the
    // cells attached to the shapes of the matching name (colours 1 to 4) and collecting each
    // colour into a region.
    _bfcGuiController.deleteALLGrid2DRegions();

    _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("left",true,1,"LEFT_boundary");
    _bfcGuiController.locateGrid2DRegionFromColoredCells("LEFT");

    _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("right",true,2,"RIGHT_boundary");
    _bfcGuiController.locateGrid2DRegionFromColoredCells("RIGHT");

    _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("bottom",true,3,"BOTTOM_boundary");
    _bfcGuiController.locateGrid2DRegionFromColoredCells("BOTTOM");

    _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("top",true,4,"TOP_boundary");
    _bfcGuiController.locateGrid2DRegionFromColoredCells("TOP");

    //make region pipe

    String pipes = "";
    int k,l;
    if(_isInline)
    {
      k = 1;
      for(int j = 1;j < _jblocks + 1;j = j + 2)
      {
        l = 1;
        for(int i = 2;i < _iblocks ;i = i + 2)
        {
          _bfcGuiController.locateGrid2DRegionFromIJ(_itig[i - 1] + 1,_jtjg[j - 1] + 1,_itig[i] + 1,_jtjg[j] + 1,"pipe"+"_"+k+"_"+l);
          for(int jj = _jtjg[j - 1] + 1;jj < _jtjg[j] + 1;jj++)
          {
            for(int ii = _itig[i - 1] + 1;ii < _itig[i] + 1;ii++)
            {
              pipes += ii+","+jj+" ";
            }
          }
          l++;
        }
        k++;
      }
      _bfcGuiController.locateGrid2DRegionFromIJList(pipes,"allpipes");
    }
    else
    {
      k = 1;
      for(int j = 1;j < _jblocks + 1;j = j + 4)
      {
        l = 1;
        for(int i = 3;i < _iblocks ;i = i + 4)
        {
          _bfcGuiController.locateGrid2DRegionFromIJ(_itig[i - 1] + 1,_jtjg[j - 1] + 1,_itig[i] + 1,_jtjg[j] + 1,"pipe"+"_"+k+"_"+l);
          for(int jj = _jtjg[j - 1] + 1;jj < _jtjg[j] + 1;jj++)
          {
            for(int ii = _itig[i - 1] + 1;ii < _itig[i] + 1;ii++)
            {
              pipes += ii+","+jj+" ";
            }
          }
          l++;
        }
        k = k + 2;
      }
      l = 2;
      for(int j = 3;j < _jblocks;j = j + 4)
      {
        k = 1;
        for(int i = 1;i < _iblocks + 1;i = i + 4)
        {
          _bfcGuiController.locateGrid2DRegionFromIJ(_itig[i - 1] + 1,_jtjg[j - 1] + 1,_itig[i] + 1,_jtjg[j] + 1,"pipe"+"_"+l+"_"+k);
          for(int jj = _jtjg[j - 1] + 1;jj < _jtjg[j] + 1;jj++)
          {
            for(int ii = _itig[i - 1] + 1;ii < _itig[i] + 1;ii++)
            {
              pipes += ii+","+jj+" ";
            }
          }
          k++;
        }
        l = l + 2;
      }
      _bfcGuiController.locateGrid2DRegionFromIJList(pipes,"allpipes");
    }

    // Colouring from the boundary step is cleared before the pipe-boundary pairs are located.
    _bfcGuiController.uncolourAllGrid2D();
    if(_isInline)
      createInlinePipeBoundaryRegion();
    else
      createStaggeredPipeBoundaryRegion();
  }

// create the pipe boundary region
  public void createStaggeredPipeBoundaryRegion()
  {
    int ip = _itig[_iblocks];
    int jp = _jtjg[_jblocks];
    System.out.println("imax = "+ip);

  String pipes = "";
  int n2;
    for(int j = 1;j < _jblocks + 1;j = j + 4)
    {
      for(int i = 3;i < _iblocks ;i = i + 4)
      {
        // faces in the J direction
        for(int jj = _itig[i - 1] + 1;jj < _itig[i] + 1;jj++)
        {
          // Row _jtjg[j−1] is the row just below the block. The bottom half pipes (j = 1) have no
          // row below, so n2 is forced to 0 and skipped by the n2 > 0 test.
          n2 = (_jtjg[j - 1] - 1)*ip + jj;
          if(j == 1) n2 = 0;
          if(n2 >= 0)
          {
            if(n2 > 0 ) pipes += n2+","+4+" ";
            // For j == _jblocks (the top half pipes) there is no row above. Otherwise the row
            // above is _jtjg[j]+1: a full pipe is _jcircle rows tall, hence the jump of _jcircle+1
            // rows, while a bottom half pipe is _jcircle/2 rows tall. By default, column 8 above
            // pipe_1_1 gives n2 = 2·72 + 8 = 152.
            if(j != _jblocks)
            {
              if(j > 1)
                n2 = n2 + (_jcircle + 1)*ip;
              else
                n2 = _jcircle/2*ip + jj;

              pipes += n2+","+3+" ";
            }
          }
        }

        // faces in the I direction
        for(int ii = _jtjg[j - 1] + 0;ii < _jtjg[j] + 0;ii++)
        {
          // ii is the 0-based row. The right neighbour is column _itig[i]+1, and subtracting
          // _icircle+1 gives column _itig[i−1], the left neighbour, because a full pipe block is
          // _icircle columns wide. For default row 1 of pipe_1_1 this gives cells 12 and 7.
          n2 = (ii + 0)*ip + _itig[i] + 1;
          pipes += n2+","+1+" ";
          pipes += (n2 - _icircle - 1)+","+2+" ";
        }
      }
    }

    // The same scheme for the second lattice, whose first and last block columns are the half
    // pipes cut by the left and right boundaries.
    for(int j = 3;j < _jblocks;j = j + 4)
    {
      for(int i = 1;i < _iblocks + 1;i = i + 4)
      {
        // faces in the J direction
        for(int jj = _itig[i - 1] + 1;jj < _itig[i] + 1;jj++)
        {
          n2 = (_jtjg[j - 1] - 1)*ip + jj;
          if(j == 1) n2 = 0;
          if(n2 >= 0)
          {
            if(n2 > 0 ) pipes += n2+","+4+" ";
            if(j != _jblocks)
            {
              if(j > 1)
                n2 = n2 + (_jcircle + 1)*ip;
              else
                n2 = _jcircle/2*ip + jj;

              pipes += n2+","+3+" ";
            }
          }
        }

        // faces in the I direction; pipes cut by the left and right boundaries have only one side
        for(int ii = _jtjg[j - 1] + 0;ii < _jtjg[j] + 0;ii++)
        {
          n2 = (ii + 0)*ip + _itig[i] + 1;
          // Stepping i by 4 from 1, the only column skipped here is i = _iblocks, the
          // right-boundary half pipe, which has no cell to its right.
          if(i < _iblocks - 1) pipes += n2+","+1+" ";
          if(i != _iblocks)
          {
            // The left-boundary half pipe (i = 1) has no left neighbour, so this pass records the
            // left face of the right-boundary half pipe in the same row instead. Adding ip moves
            // the reference one row on, and the result lands on column ip − _icircle/2; the n2++
            // makes up for the truncation of odd counts. By default, row 8 gives 507 + 72 − 5 =
            // 574, which is column 70.
            if(i == 1) n2 = n2 + ip;
            if(i == 1 && _icircle%2 == 1) n2++;
            pipes += (n2 - _icircle - 1)+","+2+" ";
          }
        }
      }
    }
    // All pairs from both lattices go into one pipe_boundary pair region.
    _bfcGuiController.locateGrid2DPairRegion(pipes,"pipe_boundary");
  }

  public void createInlinePipeBoundaryRegion()
  {
    // Same face-pair scheme as the staggered version, applied to the single inline lattice. The
    // bottom row is handled through j = 1 and the top row through j == _jblocks. No pipe touches
    // the sides, so every pipe has a neighbour on both sides in I.
    int ip = _itig[_iblocks];
    int jp = _jtjg[_jblocks];

  String pipes = "";
  int n2;
  int j = 1,k = 1;
    for(j = 1;j < _jblocks + 1;j = j + 2)
    {
      k = 1;
      for(int i = 2;i < _iblocks ;i = i + 2)
      {
        // faces in the J direction
        for(int jj = _itig[i - 1] + 1;jj < _itig[i] + 1;jj++)
        {
          // By default ip is 35, so the cell above column 3 of the bottom half pipe is 2·35 + 3 =
          // 73.
          n2 = (_jtjg[j - 1] - 1)*ip + jj;
          if(j == 1) n2 = 0;
          if(n2 >= 0)
          {
            if(n2 > 0 ) pipes += n2+","+4+" ";
            if(j != _jblocks)
            {
              if(j > 1)
                n2 = n2 + (_jcircle + 1)*ip;
              else
                n2 = _jcircle/2*ip + jj;

              pipes += n2+","+3+" ";
            }
          }
        }

        // faces in the I direction
        for(int ii = _jtjg[j - 1] + 0;ii < _jtjg[j] + 0;ii++)
        {
          n2 = (ii + 0)*ip + _itig[i] + 1;
          pipes += n2+","+1+" ";
          pipes += (n2 - _icircle - 1)+","+2+" ";
        }
      }
    }

      _bfcGuiController.locateGrid2DPairRegion(pipes,"pipe_boundary");
  }

  /**
   * Lays pipes on an xoffset by yoffset lattice that starts half an offset in from the left edge.
   * Half pipes are cut by the bottom and top edges and full pipes sit at interior multiples of
   * yoffset. The sides are single full-height lines because no pipe touches them.
   */
  public boolean drawInlineGeometry()
  {
      int nshapes = _bfcGuiController.getNumberOfShapes();
      _bfcGuiController.tightenBoundingBox();

      System.out.println("Inline option");

      if(!getData()) return false;
    // Default 4 by 3 pipes at offsets of 0.25 give a 1.0 by 0.75 domain. The block counts are 9 by
    // 7: a gap block and a pipe block per pipe, plus one closing gap.
    _length = (double)_nxpipes*_xoffset;
    _height = (double)_nypipes*_yoffset;
    _iblocks = 2*_nxpipes + 1;
    _jblocks = 2*_nypipes + 1;
    _topX = new double[_iblocks+1][_jblocks+1];
    _topY = new double[_iblocks+1][_jblocks+1];
    _itig = new int[_iblocks+1];
    _jtjg = new int[_jblocks+1];

    if(!_geometryDone)
    {
      _geometryDone = true;
       double cx,cy;
       cx = 0.0;
       cy = 0.0;
       int shapeCircle = 0;
       int shapeLine = 0;

      //left and right lines
      shapeLine = _bfcGuiController.getNumberOfShapes();
      _bfcGuiController.addLine2D(0.0,0.0,0.0,_height);
      _bfcGuiController.nameNumberedShape(shapeLine,"left");
      shapeLine++;

      _bfcGuiController.addLine2D(_length,0.0,_length,_height);
      _bfcGuiController.nameNumberedShape(shapeLine,"right");
      shapeLine++;

       for(int i = 0;i < _nxpipes;i++)
       {
         // Pipe centres sit at 0.125, 0.375, 0.625 and 0.875 by default.
         cx = (i+0.5) * _xoffset;
         shapeCircle = _bfcGuiController.getNumberOfShapes();

       _bfcGuiController.addCircularArc2D(cx,0.0,_radius,0.0,45.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       _bfcGuiController.addCircularArc2D(cx,0.0,_radius,45.0,90.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       _bfcGuiController.addCircularArc2D(cx,0.0,_radius,135.0,45.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       _bfcGuiController.addCircularArc2D(cx,_height,_radius,180.0,45.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       _bfcGuiController.addCircularArc2D(cx,_height,_radius,225.0,90.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       _bfcGuiController.addCircularArc2D(cx,_height,_radius,315.0,45.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,1,false);
       _bfcGuiController.nameNumberedShape(shapeCircle,"pipe_boundary");
       shapeCircle++;

       // The last pipe adds the stretch to the right corner. When it is not also the first pipe
       // the loop continues, skipping the gap segment because no pipe follows.
       if(i == _nxpipes-1)
       {
         //bottom and top lines
         shapeLine = _bfcGuiController.getNumberOfShapes();
         _bfcGuiController.addLine2D(cx+_radius,0.0,_length,0.0);
         _bfcGuiController.nameNumberedShape(shapeLine,"bottom");
         shapeLine++;

         _bfcGuiController.addLine2D(cx+_radius,_height,_length,_height);
         _bfcGuiController.nameNumberedShape(shapeLine,"top");
         shapeLine++;

         if(i > 0)
           continue;
       }

         // The first pipe adds the stretch from the left corner. A single pipe is both first and
         // last, so both stretches are drawn and the gap segment below is skipped because _nxpipes
         // is 1.
         if(i == 0)
         {
         shapeLine = _bfcGuiController.getNumberOfShapes();
         _bfcGuiController.addLine2D(0.0,0.0,cx - _radius,0.0);
         _bfcGuiController.nameNumberedShape(shapeLine,"bottom");
         shapeLine++;

         _bfcGuiController.addLine2D(0.0,_height,cx - _radius,_height);
         _bfcGuiController.nameNumberedShape(shapeLine,"top");
         shapeLine++;
       }

       // Gap segment from this pipe's edge to the next pipe's edge, cx + r to cx + xoffset − r.
       if(_nxpipes >= 2)
       {
           shapeLine = _bfcGuiController.getNumberOfShapes();
           _bfcGuiController.addLine2D(cx+_radius,0.0,cx + _xoffset - _radius,0.0);
         _bfcGuiController.nameNumberedShape(shapeLine,"bottom");
         shapeLine++;

         _bfcGuiController.addLine2D(cx+_radius,_height,cx + _xoffset - _radius,_height);
         _bfcGuiController.nameNumberedShape(shapeLine,"top");
         shapeLine++;
       }

     }

    // Full pipes on rows 1 to n_y−1 of yoffset, each requested as a 360° arc in four pieces; the
    // default gives two rows of four.
    shapeLine = _bfcGuiController.getNumberOfShapes();
// inner boundary curves
         for(int i = 1;i < _nypipes;i++)
         {
           double cny = (double)i*_yoffset;
           for(int j = 0;j < _nxpipes;j++)
           {
             double cnx = (j+0.5)*_xoffset;
             _bfcGuiController.addCircularArc2D(cnx,cny,_radius,-45.0,360.0,0,0.0,0.0,0.0,0.0,0.0,0.0,false,0,0,0,4,false);

              for(int k = 0;k < 4;k++)
              {
                _bfcGuiController.nameNumberedShape(shapeLine,"pipe_boundary");
                shapeLine++;
              }
           }
          }
      }

    // Same end-point merge as in the staggered drawing, at 1e-5·radius.
    _bfcGuiController.mergeKeyPointsWithTolerance(1.0e-5*_lscale);
    _bfcGuiController.setRelativeTolerance(1.0e-5*_lscale);

      return true;
  }

  /**
   * Fills the inline control points. Boundary rows take each half pipe's ±r edge, rows 1 and
   * _jblocks−1 take its ±r·cos45 points, side columns step through the 45° heights around each
   * pipe row, and every interior pipe gets its four 45° points. The method ends by filling _itig
   * and _jtjg.
   */
  public void getInlineTopologyCoordinates()
  {
    //  TOPOLOGY DATA
    //get corners

    //Bottom left
    _topX[0][0] = 0.0;         _topY[0][0] = 0.0;
    //Bottom right
    _topX[_iblocks][0] = _length;       _topY[_iblocks][0] = 0.0;
    //Top left
    _topX[0][_jblocks] = 0.0;           _topY[0][_jblocks] = _height;
    //Top Right
    _topX[_iblocks][_jblocks] = _length;       _topY[_iblocks][_jblocks] = _height;

    double x0,y0;

    x0 = _radius*Math.cos(piby4);    y0 = _radius*Math.sin(piby4);

    //Bottom side
    double xp1,yp1;
    int index = 1;
    // By default pipe 0 at 0.125 writes columns 1 and 2 at 0.075 and 0.175 on the boundary rows,
    // and at 0.0896 and 0.1604 on rows 1 and 6.
    for(int i = 0;i < _nxpipes;i++)
    {
      double xcenter = (i + 0.5)*_xoffset;

      xp1 = _radius;

      _topX[index][0] = xcenter - xp1; _topY[index][0] = 0.0;
      _topX[index][_jblocks] = xcenter - xp1; _topY[index][_jblocks] = _height;
      _topX[index][1] = xcenter - x0; _topY[index][1] = y0;
      _topX[index][_jblocks - 1] = xcenter - x0; _topY[index][_jblocks - 1] = _height - y0;
      index++;
      _topX[index][0] = xcenter + xp1; _topY[index][0] = 0.0;
      _topX[index][_jblocks] = xcenter + xp1; _topY[index][_jblocks] = _height;
      _topX[index][1] = xcenter + x0; _topY[index][1] = y0;
      _topX[index][_jblocks - 1] = xcenter + x0; _topY[index][_jblocks - 1] = _height - y0;
      index++;
    }

    //Left
    index = 1;
    // i runs from 0 to n_y inclusive. i = 0 and i = n_y add the single point next to the bottom
    // and top corners, and each interior i adds two, so index ends at 2n_y = _jblocks − 1.
    for(int i = 0;i <= _nypipes;i++)
    {
      double ycenter = (double)(i)*_yoffset;
      yp1 = _radius;
      if((i+1)%2 == 0){yp1 = y0;}

      if(i == 0)
      {
      _topX[0][index] = 0.0; _topY[0][index] = y0;
      _topX[_iblocks][index] = _length; _topY[_iblocks][index] = y0;
      index++;
      }
      else if(i == _nypipes)//upper
      {
      _topX[0][index] = 0.0; _topY[0][index] = _height - y0;
      _topX[_iblocks][index] = _length; _topY[_iblocks][index] = _height - y0;
      index++;
      }
      else
        {
      _topX[0][index] = 0.0; _topY[0][index] = ycenter - y0;
      _topX[_iblocks][index] = _length; _topY[_iblocks][index] = ycenter - y0;
      index++;

       _topX[0][index] = 0.0; _topY[0][index] = ycenter + y0;
      _topX[_iblocks][index] = _length; _topY[_iblocks][index] = ycenter + y0;
      index++;
          }
    }

    //intermediate points
    for(int i = 1;i < _nypipes;i++)
    {
      double ycenter = (double)i*_yoffset;
      int jm = 2*i + 1;

      for(int j = 1;j <= _nxpipes;j++)
      {
        double xcenter = (j-0.5)*_xoffset;
        int im = 2*j;

        _topX[im - 1][jm - 1] = xcenter - x0; _topY[im - 1][jm - 1] = ycenter - y0;
        _topX[im][jm - 1] = xcenter + x0; _topY[im][jm - 1] = ycenter - y0;
        _topX[im][jm] = xcenter + x0; _topY[im][jm] = ycenter + y0;
        _topX[im - 1][jm] = xcenter - x0; _topY[im - 1][jm] = ycenter + y0;
      }
    }

    //block constants
    _itig[0] = 0;
    _jtjg[0] = 0;

    _jtjg[1] = _jcircle/2;
    index = 1;
    for(int i = 0;i < _nxpipes;i++)
    {
       _itig[index] = _itig[index - 1] + _ibetweencircle;
       // For the first pipe, this replaces the full gap just written with a half gap.
       if( i == 0) _itig[index] = _itig[index - 1] + _ibetweencircle/2;
      index++;
      _itig[index] = _itig[index - 1] + _icircle;
      index++;
    }
    _itig[_iblocks] = _itig[_iblocks-1] + _ibetweencircle/2;

    // J starts at half a pipe (_jcircle/2) because block row 0 holds the bottom half pipes, then
    // alternates gap and pipe. The loop leaves index at _jblocks − 1 for the closing gap and the
    // top half pipe.
    index = 2;
    for(int i = 1;i < _nypipes;i++)
    {
      _jtjg[index] = _jtjg[index - 1] + _jbetweencircle;
      index++;
      _jtjg[index] = _jtjg[index - 1] + _jcircle;
      index++;
    }
    _jtjg[_jblocks-1] = _jtjg[_jblocks-2] + _jbetweencircle;
    _jtjg[_jblocks] = _jtjg[_jblocks-1] + _jcircle/2;

    }
}
