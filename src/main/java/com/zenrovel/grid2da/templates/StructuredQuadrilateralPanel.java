package com.zenrovel.grid2da.templates;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.ClusteringDialog;
import com.zenrovel.grid2da.gui.EllipticSmoothDialog;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.grid2da.panels.StructuredPanelController;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.doubleVector;

import java.awt.Dialog;
import java.text.NumberFormat;

import javax.swing.JOptionPane;

public final class StructuredQuadrilateralPanel extends javax.swing.JPanel implements StructuredPanelController{

    Dialog _parent;
    
    private double _x0;

    private double _x1;

    private double _x2;

    private double _x3;

    private double _y0;

    private double _y1;

    private double _y2;

    private double _y3;

    doubleVector _x;

    doubleVector _y;

    private int _ic;

    private int _jc;

    private int kps = 0;

    private int _npoints = 3;

    private java.util.Vector _labelVector;

    private java.util.Vector _xTextFieldVector;

    private java.util.Vector _yTextFieldVector;

    private BfcGuiController _bfcGuiController;

    private double _lscale = 1.e30;

    private double _centerX;

    private double _centerY;

    private boolean _geometryDone = false;

    private int _nshapes = 0;

    private double _maxArea;
    private double _maxAR;

    String _errmsg = "<html><center>Geometry not created. Please<br>"
            + "click on Create Geometry before<br>"
            + "refining the mesh</center></html>";

    /**
     * These are the edge names in corner order 0→1, 1→2, 2→3, 3→0. Boundary regions and error
     * messages use them.
     */
    String names[] = {"bottom", "right", "top", "left"};

    /**
     * Creates new form StructuredQuadrilateralPanel
     */
    public StructuredQuadrilateralPanel(BfcGuiController guiController) {
        // This form leaves _parent null, and that null is what the smoothing, clustering and sweep
        // dialogs receive as their owner.
        initComponents();
        init(guiController);
    }

    /**
     * Creates new form StructuredQuadrilateralPanel
     */
    public StructuredQuadrilateralPanel(java.awt.Dialog parent, BfcGuiController guiController) {
        initComponents();
        _parent = parent;
        init(guiController);
    }

    /**
     * The controller is put into structured, orthogonal 2D mode before any geometry is built. It
     * is held for the panel's whole life.
     */
    private void init(BfcGuiController guiController) {
        _bfcGuiController = guiController;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.setStructuredAndOrthogonal(true);
        _bfcGuiController.set2D(2);
        // These defaults match the text fields' initial values, giving a square with corners at
        // ±1, listed counter-clockwise from the lower left.
        _x0 = -1.0;
        _y0 = -1.0;
        _x1 = 1.0;
        _y1 = -1.0;
        _x2 = 1.0;
        _y2 = 1.0;
        _x3 = -1.0;
        _y3 = 1.0;
        _x = new doubleVector(4);
        _y = new doubleVector(4);

        // The 3D button starts disabled from initComponents. It is enabled here only for a 3D
        // project, and the tooltip tells 2D users why it is greyed out.
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
        if(Main.is3D()){
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }
    }

    /**
     * This function calculates the maximum aspect ratio, the maximum skewness
     * and the number of cells and displays them as a label
     * */
    @Override
    public void setLabel() {
        OutputFormat outputFormat = new OutputFormat();
        // The format follows the default locale, so the decimal separator depends on it. Values
        // always show two decimals, for example 1.5 appears as "1.50".
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);

        double per = _bfcGuiController.findMaxGridAspectRatio();
        jTextFieldMaxAspectRatio.setText("" + formatter.format(per));

        per = _bfcGuiController.findMaxGridSkewness();
        jTextFieldMaxSkewness.setText("" + formatter.format(per));

        int k = _ic * _jc;
        jTextFieldCurrentNumberOfElements.setText("" + k);
    }
    
    /**
     * This takes the same path as the geometry Refresh button but does not call showDrawPanel.
     */
    public void createDefaultGeometryAndMesh(){
        doGeometry(true);
    }

    private void initComponents() { // GEN-BEGIN:initComponents
        jPanelTitle = new javax.swing.JPanel();
        jLabelTitle = new javax.swing.JLabel();
        jPanel1BackFinish = new javax.swing.JPanel();
        jButton3DOptions = new javax.swing.JButton();
        jButtonBack = new javax.swing.JButton();
        jButtonFinish = new javax.swing.JButton();
        jPanelCenter = new javax.swing.JPanel();
        jPanelGeometryHolder = new javax.swing.JPanel();
        jPanelGeometry = new javax.swing.JPanel();
        jPanelQuadrilateralShape = new javax.swing.JPanel();
        jLabelLeft = new javax.swing.JLabel();
        jLabelRight = new javax.swing.JLabel();
        jLabelTop = new javax.swing.JLabel();
        jLabelBottom = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldTopX1 = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldTopY1 = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldBottomX1 = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldBottomY1 = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        jTextFieldBottomX = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jTextFieldBottomY = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jTextFieldTopX = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jTextFieldTopY = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jPanelRegenerateGeometryAndMesh = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jButtonRegenerateGeometryAndMesh = new javax.swing.JButton();
        jPanelMeshGenerator = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jPanelBoundaryElements = new javax.swing.JPanel();
        jPanelQuadrilateralShape1 = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jPanelRegenerateMesh = new javax.swing.JPanel();
        jLabel16 = new javax.swing.JLabel();
        jButtonRedoGrid = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jTextFieldICells = new javax.swing.JTextField();
        jTextFieldJCells = new javax.swing.JTextField();
        jPanelSmoothing = new javax.swing.JPanel();
        jLabel20 = new javax.swing.JLabel();
        jButtonEllipticSmoothing = new javax.swing.JButton();
        jPanelClustering = new javax.swing.JPanel();
        jLabel23 = new javax.swing.JLabel();
        jButtonCluster = new javax.swing.JButton();
        jPanelMeshStatistics = new javax.swing.JPanel();
        jLabel21 = new javax.swing.JLabel();
        jTextFieldCurrentNumberOfElements = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jTextFieldMaxSkewness = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        jTextFieldMaxAspectRatio = new javax.swing.JTextField();

        setLayout(new java.awt.BorderLayout());

        jLabelTitle.setText("ORTHOGONAL GRID FOR RECTANGULAR DOMAIN :     Structured Grid");
        jLabelTitle.setForeground(java.awt.Color.black);
        jLabelTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, java.awt.BorderLayout.NORTH);

        jPanel1BackFinish.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // The button is disabled by default. init and doGrid enable it only in a 3D project.
        jButton3DOptions.setEnabled(false);
        jButton3DOptions.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3DOptionsActionPerformed(evt);
            }
        });
        jPanel1BackFinish.add(jButton3DOptions);

        jButtonBack.setToolTipText("");
        jButtonBack.setText("<   Back");
        jButtonBack.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBackActionPerformed(evt);
            }
        });
        jPanel1BackFinish.add(jButtonBack);

        jButtonFinish.setToolTipText("");
        jButtonFinish.setText("Finish");
        jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFinishActionPerformed(evt);
            }
        });
        jPanel1BackFinish.add(jButtonFinish);

        add(jPanel1BackFinish, java.awt.BorderLayout.SOUTH);

        jPanelCenter.setLayout(new javax.swing.BoxLayout(jPanelCenter, javax.swing.BoxLayout.Y_AXIS));

        jPanelGeometryHolder.setLayout(new java.awt.GridBagLayout());

        jPanelGeometryHolder.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Coordinates for Quadrilateral Corners  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jPanelGeometry.setLayout(new java.awt.GridBagLayout());

        jPanelQuadrilateralShape.setLayout(new java.awt.GridBagLayout());

        jPanelQuadrilateralShape.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 2));
        jPanelQuadrilateralShape.setMinimumSize(new java.awt.Dimension(150, 150));
        jLabelLeft.setText("left");
        jLabelLeft.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(8, 2, 8, 2);
        jPanelQuadrilateralShape.add(jLabelLeft, gridBagConstraints1);

        jLabelRight.setText("right");
        jLabelRight.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(8, 2, 8, 2);
        jPanelQuadrilateralShape.add(jLabelRight, gridBagConstraints3);

        jLabelTop.setText("top");
        jLabelTop.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        jPanelQuadrilateralShape.add(jLabelTop, gridBagConstraints4);

        jLabelBottom.setText("bottom");
        jLabelBottom.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        jPanelQuadrilateralShape.add(jLabelBottom, gridBagConstraints5);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        jPanelGeometry.add(jPanelQuadrilateralShape, gridBagConstraints6);

        // Centered, with 1-pixel gaps around the bracket, field and comma pieces.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 1, 1));

        jLabel1.setText("(");
        jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
        jPanel1.add(jLabel1);

        // This field holds corner x4 (top-left) despite its name. It sits at the top-left cell of
        // the geometry grid, so each field's position mirrors the corner it edits.
        jTextFieldTopX1.setToolTipText("x4");
        jTextFieldTopX1.setColumns(4);
        jTextFieldTopX1.setText("-1.0");
        jTextFieldTopX1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldTopX1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldTopX1ActionPerformed(evt);
            }
        });
        jPanel1.add(jTextFieldTopX1);

        jLabel2.setText(",");
        jPanel1.add(jLabel2);

        jTextFieldTopY1.setToolTipText("y4");
        jTextFieldTopY1.setColumns(4);
        jTextFieldTopY1.setText("1.0");
        jTextFieldTopY1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldTopY1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldTopY1ActionPerformed(evt);
            }
        });
        jPanel1.add(jTextFieldTopY1);

        jLabel3.setText(")");
        jLabel3.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
        jPanel1.add(jLabel3);

        // In the geometry grid, column 1 holds the left corners, column 3 the right corners, row 0
        // the top and row 2 the bottom, with the sketch of the shape at (2,1) between them.
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel1, gridBagConstraints7);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 1, 1));

        jLabel4.setText("(");
        jLabel4.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
        jPanel2.add(jLabel4);

        // This field holds corner x2, which is bottom-right.
        jTextFieldBottomX1.setToolTipText("x2");
        jTextFieldBottomX1.setColumns(4);
        jTextFieldBottomX1.setText("1.0");
        jTextFieldBottomX1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldBottomX1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldBottomX1ActionPerformed(evt);
            }
        });
        jPanel2.add(jTextFieldBottomX1);

        jLabel5.setText(",");
        jPanel2.add(jLabel5);

        jTextFieldBottomY1.setToolTipText("y2");
        jTextFieldBottomY1.setColumns(4);
        jTextFieldBottomY1.setText("-1.0");
        jTextFieldBottomY1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldBottomY1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldBottomY1ActionPerformed(evt);
            }
        });
        jPanel2.add(jTextFieldBottomY1);

        jLabel6.setText(")");
        jLabel6.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
        jPanel2.add(jLabel6);

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 3;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel2, gridBagConstraints9);

        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 1, 1));

        jLabel10.setText("(");
        jLabel10.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
        jPanel3.add(jLabel10);

        // This field holds corner x1, which is bottom-left and is the first corner of the bottom
        // edge.
        jTextFieldBottomX.setToolTipText("x1");
        jTextFieldBottomX.setColumns(4);
        jTextFieldBottomX.setText("-1.0");
        jTextFieldBottomX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldBottomX.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldBottomXActionPerformed(evt);
            }
        });
        jPanel3.add(jTextFieldBottomX);

        jLabel11.setText(",");
        jPanel3.add(jLabel11);

        jTextFieldBottomY.setToolTipText("y1");
        jTextFieldBottomY.setColumns(4);
        jTextFieldBottomY.setText("-1.0");
        jTextFieldBottomY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldBottomY.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldBottomYActionPerformed(evt);
            }
        });
        jPanel3.add(jTextFieldBottomY);

        jLabel12.setText(")");
        jLabel12.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
        jPanel3.add(jLabel12);

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel3, gridBagConstraints11);

        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 1, 1));

        jLabel7.setText("(");
        jLabel7.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
        jPanel4.add(jLabel7);

        // This field holds corner x3, which is top-right.
        jTextFieldTopX.setToolTipText("x3");
        jTextFieldTopX.setColumns(4);
        jTextFieldTopX.setText("1.0");
        jTextFieldTopX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldTopX.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldTopXActionPerformed(evt);
            }
        });
        jPanel4.add(jTextFieldTopX);

        jLabel8.setText(",");
        jPanel4.add(jLabel8);

        jTextFieldTopY.setToolTipText("y3");
        jTextFieldTopY.setColumns(4);
        jTextFieldTopY.setText("1.0");
        jTextFieldTopY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldTopY.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldTopYActionPerformed(evt);
            }
        });
        jPanel4.add(jTextFieldTopY);

        jLabel9.setText(")");
        jLabel9.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
        jPanel4.add(jLabel9);

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 3;
        gridBagConstraints13.gridy = 0;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel4, gridBagConstraints13);

        jPanelGeometryHolder.add(jPanelGeometry, new java.awt.GridBagConstraints());

        jLabel13.setText("Click here to redo the geometry and grid =>");
        jPanelRegenerateGeometryAndMesh.add(jLabel13);

        jButtonRegenerateGeometryAndMesh.setToolTipText("This will regenerate the geometry and mesh.");
        jButtonRegenerateGeometryAndMesh.setText("Refresh");
        jButtonRegenerateGeometryAndMesh.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRegenerateGeometryAndMeshActionPerformed(evt);
            }
        });
        jPanelRegenerateGeometryAndMesh.add(jButtonRegenerateGeometryAndMesh);

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new java.awt.Insets(8, 0, 0, 0);
        jPanelGeometryHolder.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints14);

        jPanelCenter.add(jPanelGeometryHolder);

        jPanelMeshGenerator.setLayout(new java.awt.GridBagLayout());

        jPanelMeshGenerator.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Parameters  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jLabel15.setText("  Enter number of elements desired in the I and J directions:");
        jPanel5.add(jLabel15);

        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.gridwidth = 2;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanelMeshGenerator.add(jPanel5, gridBagConstraints17);

        jPanelBoundaryElements.setLayout(new java.awt.GridBagLayout());

        jPanelQuadrilateralShape1.setLayout(new java.awt.GridBagLayout());

        jPanelQuadrilateralShape1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 2));
        jPanelQuadrilateralShape1.setMinimumSize(new java.awt.Dimension(150, 150));
        // The icon is loaded from the classpath. If the resource is missing, getResource returns
        // null and the panel cannot be built.
        jLabel17.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/square_with_arrows_inside.JPG")));
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.gridwidth = 3;
        gridBagConstraints19.gridheight = 3;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.EAST;
        jPanelQuadrilateralShape1.add(jLabel17, gridBagConstraints19);

        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.anchor = java.awt.GridBagConstraints.EAST;
        jPanelBoundaryElements.add(jPanelQuadrilateralShape1, gridBagConstraints20);

        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.gridwidth = 2;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelBoundaryElements, gridBagConstraints21);

        jPanelRegenerateMesh.setLayout(new java.awt.BorderLayout());

        jLabel16.setText("  Click here to redo only the grid =>  ");
        jPanelRegenerateMesh.add(jLabel16, java.awt.BorderLayout.WEST);

        jButtonRedoGrid.setToolTipText("This will regenerate the mesh only.");
        jButtonRedoGrid.setText("Refresh");
        jButtonRedoGrid.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRedoGridActionPerformed(evt);
            }
        });
        jPanelRegenerateMesh.add(jButtonRedoGrid, java.awt.BorderLayout.EAST);

        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 5;
        gridBagConstraints22.gridwidth = 2;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints22.insets = new java.awt.Insets(12, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints22);

        jLabel14.setText("             Number of elements in the I direction");
        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 3;
        gridBagConstraints23.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.insets = new java.awt.Insets(2, 0, 0, 0);
        jPanelMeshGenerator.add(jLabel14, gridBagConstraints23);

        jLabel22.setText("             Number of elements in the J direction");
        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 4;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.insets = new java.awt.Insets(2, 0, 0, 0);
        jPanelMeshGenerator.add(jLabel22, gridBagConstraints24);

        // The cell counts start at 20 each, which is what the default mesh uses.
        jTextFieldICells.setColumns(6);
        jTextFieldICells.setText("20");
        jTextFieldICells.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldICells.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldICellsActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 3;
        gridBagConstraints25.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints25.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelMeshGenerator.add(jTextFieldICells, gridBagConstraints25);

        jTextFieldJCells.setColumns(6);
        jTextFieldJCells.setText("20");
        jTextFieldJCells.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldJCells.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldJCellsActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 1;
        gridBagConstraints26.gridy = 4;
        gridBagConstraints26.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints26.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanelMeshGenerator.add(jTextFieldJCells, gridBagConstraints26);

        jPanelSmoothing.setLayout(new java.awt.BorderLayout());

        jLabel20.setText("  Click here for smoothing options =>  ");
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelSmoothing.add(jLabel20, java.awt.BorderLayout.WEST);

        jButtonEllipticSmoothing.setToolTipText("Click this for elliptic smoothing options");
        jButtonEllipticSmoothing.setText("Smooth");
        jButtonEllipticSmoothing.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEllipticSmoothingActionPerformed(evt);
            }
        });
        jPanelSmoothing.add(jButtonEllipticSmoothing, java.awt.BorderLayout.EAST);

        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 6;
        gridBagConstraints27.gridwidth = 2;
        gridBagConstraints27.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints27.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelSmoothing, gridBagConstraints27);

        jPanelClustering.setLayout(new java.awt.BorderLayout());

        jLabel23.setText("  Click here for clustering options =>  ");
        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelClustering.add(jLabel23, java.awt.BorderLayout.WEST);

        jButtonCluster.setToolTipText("Click this for clustering options");
        jButtonCluster.setText(" Cluster");
        jButtonCluster.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonClusterActionPerformed(evt);
            }
        });
        jPanelClustering.add(jButtonCluster, java.awt.BorderLayout.EAST);

        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 7;
        gridBagConstraints28.gridwidth = 2;
        gridBagConstraints28.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints28.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelClustering, gridBagConstraints28);

        jPanelCenter.add(jPanelMeshGenerator);

        jPanelMeshStatistics.setLayout(new java.awt.GridBagLayout());

        jPanelMeshStatistics.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Statistics  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jLabel21.setText(" Number Of Elements :  ");
        jLabel21.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 0;
        gridBagConstraints29.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints29.insets = new java.awt.Insets(2, 0, 2, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints29);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.gridx = 1;
        gridBagConstraints30.gridy = 0;
        gridBagConstraints30.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints30.insets = new java.awt.Insets(2, 0, 2, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints30);

        jLabel18.setText(" max. skewness        :");
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel18.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints31.insets = new java.awt.Insets(2, 0, 2, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints31);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints32.insets = new java.awt.Insets(2, 0, 2, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints32);

        jLabel19.setText("  max. aspect ratio ");
        jLabel19.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.gridx = 2;
        gridBagConstraints33.gridy = 0;
        gridBagConstraints33.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints33.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints33.insets = new java.awt.Insets(2, 0, 0, 0);
        jPanelMeshStatistics.add(jLabel19, gridBagConstraints33);

        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 3;
        gridBagConstraints34.gridy = 0;
        gridBagConstraints34.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints34.insets = new java.awt.Insets(2, 0, 0, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints34);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, java.awt.BorderLayout.CENTER);

    } // GEN-END:initComponents

    /**
     * The sweep dialog works on whatever grid the controller holds at the time, so it assumes a 2D
     * grid has already been generated.
     */
    private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButton3DOptionsActionPerformed
        SweepDialog sweepDialog = new SweepDialog(_parent, _bfcGuiController, false);
        sweepDialog.show();
        sweepDialog.toFront();
    }// GEN-LAST:event_jButton3DOptionsActionPerformed

    private void jButtonClusterActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButtonClusterActionPerformed
    
        ClusteringDialog clusterDialog = new ClusteringDialog(_parent, this, _bfcGuiController, false);
        clusterDialog.show();
        clusterDialog.toFront();
        
        // Grid numbering is switched on as soon as the dialog is opened.
        _bfcGuiController.showGrid2DNumbers(true);
    }// GEN-LAST:event_jButtonClusterActionPerformed

    private void jButtonEllipticSmoothingActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButtonEllipticSmoothingActionPerformed
    
        EllipticSmoothDialog ellipticSmoothDialog = new EllipticSmoothDialog(_parent, this, _bfcGuiController, false);
        ellipticSmoothDialog.show();
        ellipticSmoothDialog.toFront();
        
        _bfcGuiController.showGrid2DNumbers(true);
    }// GEN-LAST:event_jButtonEllipticSmoothingActionPerformed

    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButtonFinishActionPerformed
    
        // A 3D project cannot finish with only a 2D grid. The user must extrude it or go back.
        if(Main.is3D() && _bfcGuiController.is2D()){
            JOptionPane.showMessageDialog(this, "This projected was designated 3d. But no valid 3D\n" +
                    "grid has been created. Click on '3D options' to create\n" +
                    "a 3D grid or click 'Back' to change project dimension");
            return;
        }
        
        // The "back" and "front" regions are named only when a 3D grid exists. The array is
        // reused, so the "back" call must come before kmin and kmax are changed.
        if(Main.is3D() && _bfcGuiController.is3D()){
            // {imin, jmin, kmin, imax, jmax, kmax}: first K plane is "back"
            int ijkRange[] = {1, 1, 1, 999, 999, 1};
            _bfcGuiController.locateGrid3DRegionFromIJK(ijkRange, "back");
            
            // last K plane is "front"
            ijkRange[2] = 999;
            ijkRange[5] = 999;
            _bfcGuiController.locateGrid3DRegionFromIJK(ijkRange, "front");
        }
        
        _bfcGuiController.okButtonAction();
    }// GEN-LAST:event_jButtonFinishActionPerformed

    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButtonBackActionPerformed
    
        int value = JOptionPane.showConfirmDialog(this, "This will delete the geometry and mesh." +
                "\nDo you want to proceed? Yes|No",
                "Confirm Yes|No",
                JOptionPane.YES_NO_OPTION);

        // Only an explicit Yes discards the work. No, or closing the dialog, leaves everything as
        // it is.
        if (value == JOptionPane.YES_OPTION) {
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }
    }// GEN-LAST:event_jButtonBackActionPerformed

    
    private void jTextFieldJCellsActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldJCellsActionPerformed
        // Pressing Enter in a cell-count field rebuilds only the grid, which is the same path as
        // the grid Refresh button.
        jButtonRedoGrid.doClick();
    }// GEN-LAST:event_jTextFieldJCellsActionPerformed

    
    private void jTextFieldICellsActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldICellsActionPerformed
        jButtonRedoGrid.doClick();
    }// GEN-LAST:event_jTextFieldICellsActionPerformed

    
    private void jTextFieldBottomYActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldBottomYActionPerformed
        // Pressing Enter in any corner field rebuilds both geometry and grid, which is the same
        // path as the geometry Refresh button.
        jButtonRegenerateGeometryAndMesh.doClick();
    }// GEN-LAST:event_jTextFieldBottomYActionPerformed

    
    private void jTextFieldBottomXActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldBottomXActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }// GEN-LAST:event_jTextFieldBottomXActionPerformed

    
    private void jTextFieldBottomY1ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldBottomY1ActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }// GEN-LAST:event_jTextFieldBottomY1ActionPerformed

    
    private void jTextFieldBottomX1ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldBottomX1ActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }// GEN-LAST:event_jTextFieldBottomX1ActionPerformed

    
    private void jTextFieldTopYActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldTopYActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }// GEN-LAST:event_jTextFieldTopYActionPerformed

    private void jTextFieldTopXActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldTopXActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }// GEN-LAST:event_jTextFieldTopXActionPerformed

    private void jTextFieldTopY1ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldTopY1ActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }// GEN-LAST:event_jTextFieldTopY1ActionPerformed

    private void jTextFieldTopX1ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldTopX1ActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }// GEN-LAST:event_jTextFieldTopX1ActionPerformed

    private void jButtonRedoGridActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButtonRedoGridActionPerformed
        doGeometry(false);
        _bfcGuiController.showDrawPanel();
    }// GEN-LAST:event_jButtonRedoGridActionPerformed

    private void jButtonRegenerateGeometryAndMeshActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButtonRegenerateGeometryAndMeshActionPerformed
        // Corner changes only take effect through this path, because the grid-only path never
        // rereads the corner fields.
        doGeometry(true);
        _bfcGuiController.showDrawPanel();
    } // GEN-LAST:event_jButtonRegenerateGeometryAndMeshActionPerformed

    /**
     * When regenerate is true, the old geometry and mesh are cleared, the four edges are redrawn
     * from the corner fields, and the grid is built. When it is false, only the grid is rebuilt
     * over the existing edges. Bad cell counts stop both paths before anything is cleared.
     */
    public void doGeometry(boolean regenerate) {
    
        int temp[] = new int[2];
        boolean ok = getNumberOfBoundaryElements(temp);

        if (!ok) {
            setLabel();
            return;
        }

        // Clearing first and only then resetting _geometryDone is what makes drawGeometry add
        // lines at all, because drawGeometry adds the four edges only while _geometryDone is
        // false. If the flag were left true, Refresh would wipe the geometry and draw nothing
        // back.
        if (regenerate) {            
            _bfcGuiController.clearGeometryAndMesh();            
            _nshapes = _bfcGuiController.getNumberOfShapes();
            // The flag stays false if drawGeometry fails. A later grid-only Refresh is then
            // refused by the check below until the corners are fixed and Refresh is pressed again.
            _geometryDone = false;
            ok = this.drawGeometry();
            
            if (!ok) {
                return;
            }
            _geometryDone = true;
        }

        // This is only reached with regenerate false when the geometry was never built or was
        // cleared by a failed regenerate. Meshing is refused because there are no edges to map the
        // topology onto.
        if (!_geometryDone) {
            JOptionPane.showMessageDialog(this, "Geometry has been cleared. Please click "
                    + "  \nRegenerate button before refining the grid");
            return;
        }

        // The grid is built on the calling thread, so the wait cursor shows for as long as doGrid
        // runs. It is reset on the root of jPanelCenter, which is this panel's own root.
        javax.swing.SwingUtilities.getRoot(this).setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
        doGrid();
        javax.swing.SwingUtilities.getRoot(jPanelCenter).setCursor(
                new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Statistics are read back from the controller, so they are updated only after the new
        // grid exists.
        setLabel();
        _geometryDone = true;
        _bfcGuiController.set2D(2);
        _bfcGuiController.setGrid2DMode();
    }

    public void doGrid() {
    
        // A fresh 1×1 block topology is made on every call. The merges below assume exactly four
        // corner points.
        _bfcGuiController.generateNewTopology(1, 1);
    
        // Index ranges run from 0 to the cell count. With the default of 20 × 20, iDir = {0, 20}
        // and jDir = {0, 20}.
        int iDir[] = new int[2];
        iDir[0] = 0;
        iDir[1] = _ic;
        
        int jDir[] = new int[2];
        jDir[0] = 0;
        jDir[1] = _jc;
        
        // attach the four topology corners to the geometry corners
        _bfcGuiController.manuallyMergeKeyAndControlPoints(0, 0, 0);
        _bfcGuiController.manuallyMergeKeyAndControlPoints(0, 1, 3);
        _bfcGuiController.manuallyMergeKeyAndControlPoints(1, 1, 2);
        _bfcGuiController.manuallyMergeKeyAndControlPoints(1, 0, 1);
    
        _bfcGuiController.mapTopologyToGeometry();
        _bfcGuiController.doGenerateNewAlgebraicGrid(iDir, jDir);
        _bfcGuiController.showGeometryOnTop(true);
    
        _bfcGuiController.showShapeNames(true);
        // Regions are rebuilt after the algebraic grid because they select cells of the grid that
        // was just generated.
        createRegion();
        _bfcGuiController.resetView();

        // The 3D button is enabled here as well as in init, so a 3D project can extrude as soon as
        // a 2D grid exists.
        if(Main.is3D()){
            jButton3DOptions.setEnabled(true);
        }
    }

    public boolean getNumberOfBoundaryElements(int[] arr) {
    
        try {
            String temp = jTextFieldICells.getText().trim();
            _ic = Integer.parseInt(temp);
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in I direction");
        
            jTextFieldICells.requestFocus();
            setLabel();
        
            return false;
        }

        // Zero and negative counts are rejected. At least one cell is needed in each direction.
        if (_ic < 1) {
            JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in I direction");
        
            jTextFieldICells.requestFocus();
            setLabel();
        
            return false;
        }

        try {
            String temp = jTextFieldJCells.getText().trim();
            _jc = Integer.parseInt(temp);
        
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in J direction");
        
            jTextFieldJCells.requestFocus();
            setLabel();
        
            return false;
        }

        if (_jc < 1) {
            JOptionPane.showMessageDialog(this, "Error - Invalid number of elements in J direction");
        
            jTextFieldJCells.requestFocus();
            setLabel();
        
            return false;
        }
        return true;
    }

    /**
     * This function draws the quadrilateral geometry outline on the drawPanel
     */
    public boolean drawGeometry() {
    
        int nshapes = _bfcGuiController.getNumberOfShapes();
    
        _bfcGuiController.tightenBoundingBox();
    
        boolean good = this.getData();
        if (good) {
            // add new geometry
            if (!_geometryDone) {
                // Edges join the corners in the order 0→1→2→3→0, and names[] follows that order.
                // createRegion finds the sides by these names, so the order and the spelling must
                // stay in step with it.
                _bfcGuiController.addLine2D(_x0, _y0, _x1, _y1);
                // Shape numbers continue on from the shapes that existed before these lines were
                // added. For example, with 0 existing shapes the edges are shapes 0..3, and with 5
                // existing shapes they are 5..8. Each addLine2D must add exactly one shape, or the
                // names land on the wrong lines.
                _bfcGuiController.nameNumberedShape(0 + nshapes, names[0]);

                _bfcGuiController.addLine2D(_x1, _y1, _x2, _y2);
                _bfcGuiController.nameNumberedShape(1 + nshapes, names[1]);
            
                _bfcGuiController.addLine2D(_x2, _y2, _x3, _y3);
                _bfcGuiController.nameNumberedShape(2 + nshapes, names[2]);
            
                _bfcGuiController.addLine2D(_x3, _y3, _x0, _y0);
                _bfcGuiController.nameNumberedShape(3 + nshapes, names[3]);
            
                _geometryDone = true;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the eight corner coordinates from the text fields, then checks that no edge has zero
     * length. It returns false after showing a message on the first problem and sets the
     * controller's relative tolerance only on success.
     */
    public boolean getData() {
    
        // The vectors are emptied first so that repeated calls do not pile up points. When a parse
        // fails, they keep only the coordinates read before the failure.
        _x.clear();
        _y.clear();

        // The fields are read in the order x1, y1, x2, y2, x3, y3, x4, y4. Tooltip names are
        // 1-based while the fields are 0-based, so x1 fills _x0 and x4 fills _x3. When a parse
        // fails, the earlier fields have already overwritten their corner values.
        try {
            String temp = jTextFieldBottomX.getText().trim();
            _x0 = Double.parseDouble(temp);
            _x.append(_x0);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in x1");
            jTextFieldBottomX.requestFocus();
            return false;
        }

        try {
            String temp = jTextFieldBottomY.getText().trim();
            _y0 = Double.parseDouble(temp);
            _y.append(_y0);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in y1");
            jTextFieldBottomY.requestFocus();
            return false;
        }

        try {
            String temp = jTextFieldBottomX1.getText().trim();
            _x1 = Double.parseDouble(temp);
            _x.append(_x1);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in x2");
            jTextFieldBottomX1.requestFocus();
            return false;
        }

        try {
            String temp = jTextFieldBottomY1.getText().trim();
            _y1 = Double.parseDouble(temp);
            _y.append(_y1);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in y2");
            jTextFieldBottomY1.requestFocus();
            return false;
        }

        try {
            String temp = jTextFieldTopX.getText().trim();
            _x2 = Double.parseDouble(temp);
            _x.append(_x2);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in x3");
            jTextFieldTopX.requestFocus();
            return false;
        }

        try {
            String temp = jTextFieldTopY.getText().trim();
            _y2 = Double.parseDouble(temp);
            _y.append(_y2);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in y3");
            jTextFieldTopY.requestFocus();
            return false;
        }

        try {
            String temp = jTextFieldTopX1.getText().trim();
            _x3 = Double.parseDouble(temp);
            _x.append(_x3);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in x4");
            jTextFieldTopX1.requestFocus();
            return false;
        }

        try {
            String temp = jTextFieldTopY1.getText().trim();
            _y3 = Double.parseDouble(temp);
            _y.append(_y3);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error in y4");
            jTextFieldTopY1.requestFocus();
            return false;
        }

        // Each edge must be at least 1e-10 long, an absolute threshold. For example, corners
        // (-1,-1) and (1,-1) give a bottom length of 2. Any edge that is too short clears the
        // whole geometry and mesh before returning false, so nothing partial stays drawn.
        double dx = _x1 - _x0;
        double dy = _y1 - _y0;
        double l01 = Math.sqrt(dx * dx + dy * dy);
        if (l01 < 1.e-10) {
            _bfcGuiController.clearGeometryAndMesh();
        
            JOptionPane.showMessageDialog(this, "Boundary " + names[0] + " has zero length. Please change the vertex data.");
        
            return false;
        }
        dx = _x2 - _x1;
        dy = _y2 - _y1;
        double l12 = Math.sqrt(dx * dx + dy * dy);
        if (l12 < 1.e-10) {
            _bfcGuiController.clearGeometryAndMesh();
        
            JOptionPane.showMessageDialog(this, "Boundary " + names[1] + " has zero length. Please change the vertex data.");
        
            return false;
        }
        dx = _x3 - _x2;
        dy = _y3 - _y2;
        double l23 = Math.sqrt(dx * dx + dy * dy);
        if (l23 < 1.e-10) {
            _bfcGuiController.clearGeometryAndMesh();
        
            JOptionPane.showMessageDialog(this, "Boundary " + names[2] + " has zero length. Please change the vertex data.");
        
            return false;
        }
        // This measures the left edge, which runs from corner 3 back to corner 0. The sign of the
        // difference does not affect the length.
        dx = _x3 - _x0;
        dy = _y3 - _y0;
        double l30 = Math.sqrt(dx * dx + dy * dy);
        if (l30 < 1.e-10) {
            _bfcGuiController.clearGeometryAndMesh();
        
            JOptionPane.showMessageDialog(this, "Boundary " + names[3] + " has zero length. Please change the vertex data.");
        
            return false;
        }
    
        // The tolerance is scaled from the left edge alone. With the default corners the left edge
        // runs from (-1,1) to (-1,-1), which is length 2, so the tolerance is 2e-8.
        _bfcGuiController.setRelativeTolerance(1.e-8 * l30);
        return true;
    }

    /**
     * Rebuilds the named boundary regions for the current grid. doGrid calls it after every new
     * grid.
     */
    @Override
    public void createRegion() {
        // All regions are deleted first, so calling this again after every regrid does not leave
        // duplicate names.
        _bfcGuiController.deleteALLGrid2DRegions();

        // The IJ ranges pick the first and last column and row. They match the side names only
        // because of the corner pairing in doGrid.
        _bfcGuiController.locateGrid2DRegionFromIJ(1, 1, 1, 9999, "LEFT");
        // These shape names must match names[] as used in drawGeometry. A side with no matching
        // shape gets no boundary region.
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("left", true, 1, "LEFT_boundary");

        _bfcGuiController.locateGrid2DRegionFromIJ(9999, 1, 9999, 9999, "RIGHT");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("right", true, 2, "RIGHT_boundary");

        _bfcGuiController.locateGrid2DRegionFromIJ(1, 1, 9999, 1, "BOTTOM");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("bottom", true, 3, "BOTTOM_boundary");

        _bfcGuiController.locateGrid2DRegionFromIJ(1, 9999, 9999, 9999, "TOP");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("top", true, 4, "TOP_boundary");

        // Each side is registered a second time under a min/max name, reusing the same number as
        // its first registration.
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("left", true, 1, "XMINIMUM_BOUNDARY");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("right", true, 2, "XMAXIMUM_boundary");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("bottom", true, 3, "YMINIMUM_boundary");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("top", true, 4, "YMAXIMUM_boundary");

        // Colouring is used only to build the regions, so no cell is left coloured afterwards.
        _bfcGuiController.uncolourAllGrid2D();
        
    }

    private javax.swing.JButton jButtonBack;

    private javax.swing.JButton jButtonFinish;

    private javax.swing.JButton jButtonRedoGrid;

    private javax.swing.JButton jButtonRegenerateGeometryAndMesh;

    private javax.swing.JLabel jLabel1;

    private javax.swing.JLabel jLabel10;

    private javax.swing.JLabel jLabel11;

    private javax.swing.JLabel jLabel12;

    private javax.swing.JLabel jLabel13;

    private javax.swing.JLabel jLabel14;

    private javax.swing.JLabel jLabel15;

    private javax.swing.JLabel jLabel16;

    private javax.swing.JLabel jLabel17;

    private javax.swing.JLabel jLabel18;

    private javax.swing.JLabel jLabel19;

    private javax.swing.JLabel jLabel2;

    private javax.swing.JLabel jLabel20;

    private javax.swing.JLabel jLabel21;

    private javax.swing.JLabel jLabel22;

    private javax.swing.JLabel jLabel23;

    private javax.swing.JLabel jLabel3;

    private javax.swing.JLabel jLabel4;

    private javax.swing.JLabel jLabel5;

    private javax.swing.JLabel jLabel6;

    private javax.swing.JLabel jLabel7;

    private javax.swing.JLabel jLabel8;

    private javax.swing.JLabel jLabel9;

    private javax.swing.JLabel jLabelBottom;

    private javax.swing.JLabel jLabelLeft;

    private javax.swing.JLabel jLabelRight;

    private javax.swing.JLabel jLabelTitle;

    private javax.swing.JLabel jLabelTop;

    private javax.swing.JPanel jPanel1;

    private javax.swing.JPanel jPanel1BackFinish;

    private javax.swing.JPanel jPanel2;

    private javax.swing.JPanel jPanel3;

    private javax.swing.JPanel jPanel4;

    private javax.swing.JPanel jPanel5;

    private javax.swing.JPanel jPanelBoundaryElements;

    private javax.swing.JPanel jPanelCenter;

    private javax.swing.JPanel jPanelClustering;

    private javax.swing.JPanel jPanelGeometry;

    private javax.swing.JPanel jPanelGeometryHolder;

    private javax.swing.JPanel jPanelMeshGenerator;

    private javax.swing.JPanel jPanelMeshStatistics;

    private javax.swing.JPanel jPanelQuadrilateralShape;

    private javax.swing.JPanel jPanelQuadrilateralShape1;

    private javax.swing.JPanel jPanelRegenerateGeometryAndMesh;

    private javax.swing.JPanel jPanelRegenerateMesh;

    private javax.swing.JPanel jPanelSmoothing;

    private javax.swing.JPanel jPanelTitle;

    private javax.swing.JTextField jTextFieldBottomX;

    private javax.swing.JTextField jTextFieldBottomX1;

    private javax.swing.JTextField jTextFieldBottomY;

    private javax.swing.JTextField jTextFieldBottomY1;

    private javax.swing.JTextField jTextFieldCurrentNumberOfElements;

    private javax.swing.JTextField jTextFieldICells;

    private javax.swing.JTextField jTextFieldJCells;

    private javax.swing.JTextField jTextFieldMaxAspectRatio;

    private javax.swing.JTextField jTextFieldMaxSkewness;

    private javax.swing.JTextField jTextFieldTopX;

    private javax.swing.JTextField jTextFieldTopX1;

    private javax.swing.JTextField jTextFieldTopY;

    private javax.swing.JTextField jTextFieldTopY1;

    private javax.swing.JButton jButton3DOptions;

    private javax.swing.JButton jButtonCluster;

    private javax.swing.JButton jButtonEllipticSmoothing;

}
