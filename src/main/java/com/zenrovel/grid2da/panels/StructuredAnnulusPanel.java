/*
 * Turns an annulus described by text fields (inner and outer circle centers, inner and outer
 * radius, start and sweep angle in degrees) into named geometry and a single-block structured
 * grid, all through the shared BfcGuiController. Each Refresh path ends in doGeometry. It reads
 * and checks the fields with getData and verifyGridData, then either clears and redraws the shapes
 * with drawGeometry or keeps the current drawing, and builds the grid with doGrid, which ends by
 * calling createRegion. The steps share state. doGrid's key point numbers and createRegion's shape
 * names depend on what drawGeometry adds and in what order, and _geometryDone and _drawnSweepAngle
 * record the last successful drawing so that a mesh-only refresh matches it. setLabel shows grid
 * statistics after each build, and Finish hands the result to the controller.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.ClusteringDialog;
import com.zenrovel.grid2da.gui.EllipticSmoothDialog;
import com.zenrovel.grid2da.gui.SweepDialog;

import java.awt.Cursor;
import java.awt.Dialog;
import java.text.NumberFormat;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The panel passes itself as a StructuredPanelController to the clustering and smoothing dialogs;
 * setLabel and createRegion are its overrides of that interface.
 */
public final class StructuredAnnulusPanel extends javax.swing.JPanel implements StructuredPanelController
 {

    /**
     * Owner handed to the sweep, clustering and smoothing dialogs; only the two-argument
     * constructor assigns it, so with the one-argument constructor it stays null.
     */
    Dialog _parent;
    private BfcGuiController _bfcGuiController;

    /**
     * Length scale for the key point merge tolerance and the relative tolerance; drawGeometry sets
     * it to the inner radius before either use, so the initial 0.05 is never the value applied.
     */
    private double _lscale = 0.05;

    /**
     * _mode, the _start/_mid/_end coordinates, _useKeyPointNumber, the three _keypoint numbers and
     * _addCenterAsKeyPoint are passed unchanged to addCircularArc2D; nothing in this class assigns
     * them after their initializers.
     */
    private int _mode = 0;
    private int _nelements;
    /**
     * Element counts along I (radius) and J (theta) as parsed by verifyGridData; doGrid sizes the
     * algebraic grid from them and setLabel shows their product.
     */
    private int _ic, _jc;

    /**
     * Dimensions stored by getData as each field parses, so after a failed read the fields before
     * the failing one hold new values and the rest keep old ones.
     */
    private double _innerRadius, _outerRadius;
    private double _centerX, _centerY;
    private double _innerCenterX, _innerCenterY;
    /**
     * getData always recomputes _endAngle as start plus clamped sweep, so these initial angles are
     * replaced by the first successful read.
     */
    private double _startAngle = -45.0, _endAngle = 315.0;
    private double _sweepAngle = 360.0;

    private double _startX, _startY;
    private double _midX, _midY;
    private double _endX, _endY;
    private boolean _useKeyPointNumber = false;

    private int _keypointStart;
    private int _keypointMid;
    private int _keypointEnd;
    private boolean _addCenterAsKeyPoint = false;

    /**
     * Number of pieces each arc is split into by addCircularArc2D; drawGeometry names exactly this
     * many shapes after each arc, so the two counts must stay equal or later names shift onto the
     * wrong shapes.
     */
    private int _subdivide = 1;
    /**
     * True once a drawing succeeded and no full redraw has cleared it since; a full refresh sets
     * it false before drawing, so a failed draw blocks mesh-only refreshes.
     */
    private boolean _geometryDone = false;
    /**
     * Sweep angle the current geometry was drawn with. Mesh-only regeneration uses it.
     */
    private double _drawnSweepAngle;
    /**
     * Shape count in the controller just before this panel's shapes are added; drawGeometry names
     * its shapes by number _nshapes + count.
     */
    private int _nshapes = 0;

    private String[] names = { "arc1", "arc2", "arc3", "arc4" };

    /**
     * Builds the components first, then puts the controller into structured mode 0 with dimension
     * flag 2; the 3D button keeps the disabled state initComponents gave it.
     */
    public StructuredAnnulusPanel(BfcGuiController bfcGuiController)
     {
        initComponents();
        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);// initially 2D geometry ?
    }

    public StructuredAnnulusPanel(Dialog parent,
    		BfcGuiController bfcGuiController)
     {
        // initComponents must run before anything below, because the tool tip and enable calls use
        // jButton3DOptions, which it creates.
        initComponents();
        _parent = parent;
        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);// initially 2D geometry ?
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
        // Main.is3D() is checked once here for the initial button state; doGrid checks it again
        // after every grid build and enables the button then too.
        if (Main.is3D())
         {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }
    }

    /**
     * Refreshes the three statistics fields. Aspect ratio and skewness maxima come from the
     * controller and are formatted with exactly two decimals in the default locale, so 3.14159
     * shows as 3.14 and 2 as 2.00. The element count is _ic * _jc, the requested counts rather
     * than a value read back from the grid: 10 and 12 give 120. After a failed doGrid it still
     * shows these counts.
     */
    @Override
    public void setLabel()
     {
        com.zenrovel.utils.OutputFormat op = new com.zenrovel.utils.OutputFormat();
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        double maxaspectratio = _bfcGuiController.findMaxGridAspectRatio();
        jTextFieldMaxAspectRatio.setText("" + nf.format(maxaspectratio));
        double maxskewness = _bfcGuiController.findMaxGridSkewness();
        jTextFieldMaxSkewness.setText("" + nf.format(maxskewness));
        int size = _ic * _jc;
        jTextFieldCurrentNumberOfElements.setText("" + size);
    }

    /**
     * Runs the full geometry-and-grid path on the current field values, like the geometry Refresh
     * button but without calling showDrawPanel afterwards; a validation message stops it the same
     * way.
     */
    public void createDefaultGeometryAndMesh()
     {
        doGeometry(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // All components are constructed first and configured afterwards, so every field
        // referenced in the listener and layout code below already exists when it runs.
        jPanel1BackFinish = new javax.swing.JPanel();
        jButton3DOptions = new javax.swing.JButton();
        jButtonBack = new javax.swing.JButton();
        jButtonFinish = new javax.swing.JButton();
        jPanelTitle = new javax.swing.JPanel();
        jLabelTitle = new javax.swing.JLabel();
        jPanelCenter = new javax.swing.JPanel();
        jPanelGeometry = new javax.swing.JPanel();
        jPanelCircle = new javax.swing.JPanel();
        jLabelCirlce = new javax.swing.JLabel();
        jPanelDimensions = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldCenterX = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldCenterY = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldOuterRadius = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jTextFieldStartAngle = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jTextFieldSweepAngle = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jTextFieldInnerRadius = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldInnerCenterX = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jTextFieldInnerCenterY = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jPanelRegenerateGeometryAndMesh = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jButtonRegenerateGeometryAndMesh = new javax.swing.JButton();
        jPanelMeshGenerator = new javax.swing.JPanel();
        jPanelIElements = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jTextFieldNumberOfElementsInI = new javax.swing.JTextField();
        jPanelJElements = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        jTextFieldNumberOfElementsInJ = new javax.swing.JTextField();
        jPanelRegenerateMesh = new javax.swing.JPanel();
        jLabel16 = new javax.swing.JLabel();
        jButtonRedoMesh = new javax.swing.JButton();
        jPanelSmoothing = new javax.swing.JPanel();
        jLabel19 = new javax.swing.JLabel();
        jButtonEllipticSmoothing = new javax.swing.JButton();
        jPanelClustering = new javax.swing.JPanel();
        jLabel20 = new javax.swing.JLabel();
        jButtonCluster = new javax.swing.JButton();
        jPanelMeshStatistics = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jTextFieldMaxAspectRatio = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        jTextFieldCurrentNumberOfElements = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jTextFieldMaxSkewness = new javax.swing.JTextField();

        setLayout(new java.awt.BorderLayout());

        jPanel1BackFinish.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Stays disabled until the two-argument constructor or doGrid finds Main.is3D() true.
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

        jLabelTitle.setText("Annulus:  Radial Structured Grid");
        jLabelTitle.setForeground(java.awt.Color.black);
        jLabelTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelTitle.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, java.awt.BorderLayout.NORTH);

        jPanelCenter.setLayout(new javax.swing.BoxLayout(jPanelCenter, javax.swing.BoxLayout.Y_AXIS));

        jPanelGeometry.setLayout(new java.awt.GridBagLayout());

        jPanelGeometry.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Circle dimensions", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11), java.awt.Color.black));
        // The schematic is loaded from the class path with getResource; ImageIcon cannot be built
        // from the null URL a missing resource yields, so the panel cannot be constructed without
        // this image.
        jLabelCirlce.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/annulus_schematic.JPG")));
        jPanelCircle.add(jLabelCirlce);

        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 4, 0);
        jPanelGeometry.add(jPanelCircle, gridBagConstraints1);

        jPanelDimensions.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Outer Circle Center (cx , cy)  :  (");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel1, gridBagConstraints1);

        jTextFieldCenterX.setColumns(5);
        jTextFieldCenterX.setText("0.0");
        jTextFieldCenterX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCenterX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCenterXActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldCenterX, gridBagConstraints1);

        jLabel2.setText(" , ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel2, gridBagConstraints1);

        jTextFieldCenterY.setColumns(5);
        jTextFieldCenterY.setText("0.0");
        jTextFieldCenterY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCenterY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCenterYActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldCenterY, gridBagConstraints1);

        jLabel3.setText(" )");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel3, gridBagConstraints1);

        jLabel5.setText("Outer Radius (ro)                      :  ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel5, gridBagConstraints1);

        jTextFieldOuterRadius.setColumns(5);
        jTextFieldOuterRadius.setText("1.0");
        jTextFieldOuterRadius.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldOuterRadius.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldOuterRadiusActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldOuterRadius, gridBagConstraints1);

        jLabel6.setText("Start Angle (sa)                         :  ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel6, gridBagConstraints1);

        jTextFieldStartAngle.setColumns(5);
        jTextFieldStartAngle.setText("-45.0");
        jTextFieldStartAngle.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldStartAngle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldStartAngleActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldStartAngle, gridBagConstraints1);

        jLabel7.setText("Sweep Angle (ea)                     :   ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel7, gridBagConstraints1);

        jTextFieldSweepAngle.setColumns(5);
        // The field defaults (-45 start, 225 sweep) differ from the initializers of _startAngle
        // and _sweepAngle; getData copies the field values over them before any drawing, so the
        // fields decide.
        jTextFieldSweepAngle.setText("225.0");
        jTextFieldSweepAngle.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldSweepAngle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldSweepAngleActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldSweepAngle, gridBagConstraints1);

        jLabel8.setText("Inner Radius (ri)                        :  ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel8, gridBagConstraints1);

        jTextFieldInnerRadius.setColumns(5);
        // Default radii 0.5 and 1.0 with both centers at the origin pass every getData check, so
        // the first Refresh works without edits.
        jTextFieldInnerRadius.setText("0.5");
        jTextFieldInnerRadius.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldInnerRadius.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldInnerRadiusActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldInnerRadius, gridBagConstraints1);

        // Although created after the outer center row, the inner center row is placed at grid row
        // 0 and the outer center at row 1; rows 2 to 5 hold inner radius, outer radius, start
        // angle and sweep angle.
        jLabel4.setText("Inner Circle Center (cx , cy)   :  (");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel4, gridBagConstraints1);

        jTextFieldInnerCenterX.setColumns(5);
        jTextFieldInnerCenterX.setText("0.0");
        jTextFieldInnerCenterX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldInnerCenterX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldInnerCenterXActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldInnerCenterX, gridBagConstraints1);

        jLabel9.setText(" , ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel9, gridBagConstraints1);

        jTextFieldInnerCenterY.setColumns(5);
        jTextFieldInnerCenterY.setText("0.0");
        jTextFieldInnerCenterY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldInnerCenterY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldInnerCenterYActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldInnerCenterY, gridBagConstraints1);

        jLabel10.setText(" )");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel10, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelGeometry.add(jPanelDimensions, gridBagConstraints1);

        jLabel13.setText("Click here to redo the geometry and grid =>");
        jPanelRegenerateGeometryAndMesh.add(jLabel13);

        jButtonRegenerateGeometryAndMesh.setToolTipText("This will regenerate the geometry and mesh.");
        jButtonRegenerateGeometryAndMesh.setText("Refresh");
        jButtonRegenerateGeometryAndMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRegenerateGeometryAndMeshActionPerformed(evt);
            }
        });

        jPanelRegenerateGeometryAndMesh.add(jButtonRegenerateGeometryAndMesh);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4, 0, 0, 0);
        jPanelGeometry.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints1);

        jPanelCenter.add(jPanelGeometry);

        jPanelMeshGenerator.setLayout(new java.awt.GridBagLayout());

        jPanelMeshGenerator.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Parameters", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jPanelIElements.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jLabel15.setText("Enter number of elements desired along radius (I)  :   ");
        jPanelIElements.add(jLabel15);

        jTextFieldNumberOfElementsInI.setColumns(5);
        // Both counts default to 10; verifyGridData accepts any whole number of at least 1.
        jTextFieldNumberOfElementsInI.setText("10");
        jTextFieldNumberOfElementsInI.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldNumberOfElementsInI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldNumberOfElementsInIActionPerformed(evt);
            }
        });

        jPanelIElements.add(jTextFieldNumberOfElementsInI);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelIElements, gridBagConstraints1);

        jPanelJElements.setLayout(new java.awt.BorderLayout());

        jLabel14.setText("Enter number of elements desired along theta (J)   :   ");
        jPanelJElements.add(jLabel14, java.awt.BorderLayout.WEST);

        jTextFieldNumberOfElementsInJ.setColumns(5);
        jTextFieldNumberOfElementsInJ.setText("10");
        jTextFieldNumberOfElementsInJ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldNumberOfElementsInJ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldNumberOfElementsInJActionPerformed(evt);
            }
        });

        jPanelJElements.add(jTextFieldNumberOfElementsInJ, java.awt.BorderLayout.EAST);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelJElements, gridBagConstraints1);

        jPanelRegenerateMesh.setLayout(new java.awt.BorderLayout());

        jLabel16.setText("  Click here to redo only the grid =>  ");
        jPanelRegenerateMesh.add(jLabel16, java.awt.BorderLayout.WEST);

        jButtonRedoMesh.setToolTipText("This will regenerate the grid only.");
        jButtonRedoMesh.setText("Refresh");
        jButtonRedoMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRedoMeshActionPerformed(evt);
            }
        });

        jPanelRegenerateMesh.add(jButtonRedoMesh, java.awt.BorderLayout.EAST);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints1);

        jPanelSmoothing.setLayout(new java.awt.BorderLayout());

        jLabel19.setText("  Click here for smoothing options =>  ");
        jPanelSmoothing.add(jLabel19, java.awt.BorderLayout.WEST);

        jButtonEllipticSmoothing.setToolTipText("Click this for elliptic smoothing options");
        jButtonEllipticSmoothing.setText("Smooth");
        jButtonEllipticSmoothing.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEllipticSmoothingActionPerformed(evt);
            }
        });

        jPanelSmoothing.add(jButtonEllipticSmoothing, java.awt.BorderLayout.EAST);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelSmoothing, gridBagConstraints1);

        jPanelClustering.setLayout(new java.awt.BorderLayout());

        jLabel20.setText("  Click here for clustering options =>  ");
        jPanelClustering.add(jLabel20, java.awt.BorderLayout.WEST);

        jButtonCluster.setToolTipText("Click this for clustering options");
        jButtonCluster.setText(" Cluster");
        jButtonCluster.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonClusterActionPerformed(evt);
            }
        });

        jPanelClustering.add(jButtonCluster, java.awt.BorderLayout.EAST);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelClustering, gridBagConstraints1);

        jPanelCenter.add(jPanelMeshGenerator);

        jPanelMeshStatistics.setLayout(new java.awt.GridBagLayout());

        jPanelMeshStatistics.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Statistics  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints1);

        // The three statistics fields are read-only; setLabel is the only code that writes them.
        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints1);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints1);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints1);

        jLabel18.setText("max. skewness:    ");
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel18.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints1);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints1);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Pressing Enter in a dimension field acts as a click on the geometry Refresh button. doClick
     * runs that listener at once, so the full redraw finishes before this handler returns.
     */
    private void jTextFieldInnerRadiusActionPerformed(
            java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jTextFieldInnerRadiusActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldInnerRadiusActionPerformed

    /**
     * Same Enter-to-refresh path as the other dimension fields, giving a full geometry and grid
     * rebuild.
     */
    private void jTextFieldInnerCenterYActionPerformed(
            java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jTextFieldInnerCenterYActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldInnerCenterYActionPerformed

    private void jTextFieldInnerCenterXActionPerformed(
            java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jTextFieldInnerCenterXActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldInnerCenterXActionPerformed

    /**
     * A new sweep dialog is created on every click and not kept in a field, so earlier ones are
     * neither reused nor closed; toFront raises the new one over the parent.
     */
    private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jButton3DOptionsActionPerformed
        // Show 3D Sweep dialog
        SweepDialog _sweepDialog = new SweepDialog(_parent, _bfcGuiController,
                false);
        _sweepDialog.show();
        _sweepDialog.toFront();
    }//GEN-LAST:event_jButton3DOptionsActionPerformed

    /**
     * Opens a fresh clustering dialog that receives this panel and the controller, then switches
     * on grid numbering in the 2D view once show returns.
     */
    private void jButtonClusterActionPerformed(java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jButtonClusterActionPerformed
        ClusteringDialog _clusteringDialog = new ClusteringDialog(_parent,
                this, _bfcGuiController, false);
        _clusteringDialog.show();
        _clusteringDialog.toFront();
        _bfcGuiController.showGrid2DNumbers(true);
    }//GEN-LAST:event_jButtonClusterActionPerformed

    /**
     * Same pattern as clustering: a new smoothing dialog with this panel and the controller, then
     * grid numbering is turned on.
     */
    private void jButtonEllipticSmoothingActionPerformed(
            java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jButtonEllipticSmoothingActionPerformed
        EllipticSmoothDialog _ellipticSmoothDialog = new EllipticSmoothDialog(
                _parent, this, _bfcGuiController, false);
        _ellipticSmoothDialog.show();
        _ellipticSmoothDialog.toFront();
        _bfcGuiController.showGrid2DNumbers(true);
    }//GEN-LAST:event_jButtonEllipticSmoothingActionPerformed

    private void jTextFieldSweepAngleActionPerformed(
            java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jTextFieldSweepAngleActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldSweepAngleActionPerformed

    private void jTextFieldStartAngleActionPerformed(
            java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jTextFieldStartAngleActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldStartAngleActionPerformed

    /**
     * Three outcomes by project and grid dimension. A 3D project whose grid is still 2D gets a
     * warning and returns before okButtonAction, so nothing is handed over. A 3D project with a 3D
     * grid gets back and front regions. A 2D project skips straight to the sweep check; both later
     * cases then reach okButtonAction.
     */
    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jButtonFinishActionPerformed

        if (Main.is3D() && _bfcGuiController.is2D())
         {
            JOptionPane
                    .showMessageDialog(
                            this,
                            "This projected was designated as 3D. But no valid 3D\ngrid has been created. Click on '3D options' to create\na 3D grid or click 'Back' to change the project dimension");
            return;
        } else if (Main.is3D() && _bfcGuiController.is3D())
         {// set boundary conditions
            // One array serves both regions: back is located with it as built, then entries 2 and
            // 5 change from 1 to 999 and the same array locates front, so the two calls differ
            // only in those entries.
            int ireglim[] =
             { 1, 1, 1, 999, 999, 1 };
            _bfcGuiController.locateGrid3DRegionFromIJK(ireglim, "back"); //$NON-NLS-1$
            ireglim[2] = 999;
            ireglim[5] = 999;
            _bfcGuiController.locateGrid3DRegionFromIJK(ireglim, "front"); //$NON-NLS-1$
        } else if (Main.is3D() && _bfcGuiController.is3D())
         {// set boundary conditions
            int ireglim[] =
             { 1, 1, 1, 999, 999, 1 };
            _bfcGuiController.locateGrid3DRegionFromIJK(ireglim, "back"); //$NON-NLS-1$
            ireglim[2] = 999;
            ireglim[5] = 999;
            _bfcGuiController.locateGrid3DRegionFromIJK(ireglim, "front"); //$NON-NLS-1$

        }
        // check Sweep Angle and set periodic in Y
        if (_sweepAngle == 360.0)
         {
            // Reached only when the stored sweep is exactly 360.0, which exact comparison can
            // match because getData clamps larger values to 360.0: typing 400 gives periodic in Y,
            // 359.9 does not. After a mesh-only refresh the value checked is the drawn sweep.
            _bfcGuiController.setPeriodicInY(true);
        }
        // Comes after the periodic flag so the controller already has it when finishing.
        _bfcGuiController.okButtonAction();
    }//GEN-LAST:event_jButtonFinishActionPerformed

    /**
     * Enter in an element-count field clicks the mesh-only Refresh, which keeps the drawn geometry
     * and rebuilds only the grid.
     */
    private void jTextFieldNumberOfElementsInJActionPerformed(
            java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jTextFieldNumberOfElementsInJActionPerformed
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldNumberOfElementsInJActionPerformed

    private void jTextFieldNumberOfElementsInIActionPerformed(
            java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jTextFieldNumberOfElementsInIActionPerformed
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldNumberOfElementsInIActionPerformed

    /**
     * doGeometry reports problems only through message dialogs, so the draw panel is shown here
     * even when validation or grid generation failed.
     */
    private void jButtonRedoMeshActionPerformed(java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jButtonRedoMeshActionPerformed
        doGeometry(false);
        _bfcGuiController.showDrawPanel();
    }//GEN-LAST:event_jButtonRedoMeshActionPerformed

    private void jTextFieldOuterRadiusActionPerformed(
            java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jTextFieldOuterRadiusActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldOuterRadiusActionPerformed

    private void jTextFieldCenterYActionPerformed(
            java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jTextFieldCenterYActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldCenterYActionPerformed

    private void jTextFieldCenterXActionPerformed(java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jTextFieldCenterXActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldCenterXActionPerformed

    /**
     * Full rebuild of shapes and grid from the fields; as with the mesh-only button, the draw
     * panel is shown whatever doGeometry's outcome.
     */
    private void jButtonRegenerateGeometryAndMeshActionPerformed(
            java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jButtonRegenerateGeometryAndMeshActionPerformed
        doGeometry(true);
        _bfcGuiController.showDrawPanel();
    }//GEN-LAST:event_jButtonRegenerateGeometryAndMeshActionPerformed

    /**
     * Only an explicit Yes discards the mesh and returns to the templates; No, or closing the
     * dialog (CLOSED_OPTION), leaves everything as it is.
     */
    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt)
     {//GEN-FIRST:event_jButtonBackActionPerformed
        if (javax.swing.JOptionPane.YES_OPTION == javax.swing.JOptionPane
                .showConfirmDialog(this,
                        "This will delete the geometry and mesh.\nDo you want to proceed? Yes|No",
                        "Confirm Yes|No", javax.swing.JOptionPane.YES_NO_OPTION))
         {
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }

    }//GEN-LAST:event_jButtonBackActionPerformed

    /**
     * Regenerates from the current field values. Validation runs first, so invalid input never
     * clears anything. Both paths reread all dimension fields through getData. On the mesh-only
     * path (isNewGeometry false) the geometry is not redrawn, and doGrid uses the sweep angle the
     * geometry was drawn with.
     */
    public void doGeometry(boolean isNewGeometry)
     {

        /* Check validity of data */
        if (!getData())
            return;

        // Element counts are checked after the dimensions, so when both are wrong only the
        // dimension message appears; a failure here leaves the dimension values getData just
        // stored in place.
        if (!verifyGridData())
            return;

        // Example of the mesh-only path: geometry drawn with sweep 225, the sweep field then
        // changed to 360 and the grid Refresh clicked. getData stores 360, the restore below puts
        // back 225, so doGrid takes its partial-sweep merge branch that matches the drawn radial
        // lines.
        if (isNewGeometry)
         {//regenerate geometry then mesh
             // Clearing removes all earlier shapes and mesh, so the count taken next is the base
             // for numbering new shapes; drawGeometry takes the count again after tightening the
             // bounding box.
             _bfcGuiController.clearGeometryAndMesh();
            _nshapes = _bfcGuiController.getNumberOfShapes();

            // Set false before drawing so that, if drawGeometry fails, the old shapes are already
            // gone and a later mesh-only refresh refuses to run.
            _geometryDone = false;

            // drawGeometry parses the fields again with getData; it returns false only if that
            // second read fails.
            if (!drawGeometry())
                return;

            _geometryDone = true;
        }

        else
         {//regenerate only mesh
            // True before the first successful draw and after a full refresh whose draw failed,
            // since only a successful draw sets the flag again.
            if (!_geometryDone)
             {
                JOptionPane
                        .showMessageDialog(this,
                                "Geometry has been cleared. Please click   \nRegenerate Button before refining the mesh");
                return;
            }
            // The grid must follow the geometry as drawn, not the current sweep field.
            _sweepAngle = _drawnSweepAngle;

        }
        // The wait cursor is set on the root window and replaced by the default cursor once doGrid
        // returns or fails.
        SwingUtilities.getRoot(this).setCursor(
                new Cursor(Cursor.WAIT_CURSOR));
        // The wait cursor set above stays on until one of the two branches below puts the default
        // cursor back.
        int curn = _nelements;
        try
         {
            // Any exception from doGrid, including ones raised inside controller calls, lands in
            // the catch, which restores the cursor, shows the message, refreshes statistics and
            // returns before the 2D mode calls, leaving _geometryDone unchanged.
            doGrid();
            // jPanelCenter is a child of this panel, so its root is the same window whose cursor
            // was set to wait above.
            SwingUtilities.getRoot(jPanelCenter).setCursor(
                    new Cursor(Cursor.DEFAULT_CURSOR));
            setLabel();
          }
         catch (Exception ex)
         {
            SwingUtilities.getRoot(jPanelCenter).setCursor(
                    new Cursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(this,
                    "Grid generation failed: " + ex.getMessage());
            setLabel();
            return;
        }

        // Reached only after a grid was built; the drawing stays usable for mesh-only refreshes,
        // and the controller gets the same dimension flag 2 the constructors set, plus 2D grid
        // mode.
        _geometryDone = true;
        _bfcGuiController.set2D(2);
        _bfcGuiController.setGrid2DMode();

    }

    /**
     * Adds the annulus boundary shapes and names them; returns false only when getData rejects a
     * field, in which case nothing is added. It clears nothing itself; doGeometry clears before
     * calling it.
     */
    public boolean drawGeometry()
     {
        // Number of shapes added so far in this call. Each name goes to shape _nshapes + count, so
        // every added shape needs exactly one naming step and one increment, or the names after it
        // land on the wrong shapes.
        int count = 0;

        boolean isGood = getData();

        if (isGood)
         {
            // The shape count is taken after tightenBoundingBox and replaces the one doGeometry
            // recorded.
            _bfcGuiController.tightenBoundingBox();
            _nshapes = _bfcGuiController.getNumberOfShapes();
            // Partial sweeps get two straight boundaries joining the circles at the start and end
            // angles; a full 360 sweep gets none, since its start and end coincide.
            if (_sweepAngle < 360.0)
             {
                if (_innerRadius > 0.0)
                 {
                    // With the field defaults (both centers at the origin, ri 0.5, ro 1.0, start
                    // -45, sweep 225, so end 180) the start line runs from (0.354, -0.354) to
                    // (0.707, -0.707) and the end line from (-0.5, 0) to (-1, 0).
                    double s = Math.toRadians(_startAngle);
                    double e = Math.toRadians(_endAngle);
                    double x = _innerCenterX + _innerRadius * Math.cos(s);
                    double y = _innerCenterY + _innerRadius * Math.sin(s);
                    double xo = _centerX + _outerRadius * Math.cos(s);
                    double yo = _centerY + _outerRadius * Math.sin(s);

                    // Line ends are added as key points so addLine2D can join them by number; they
                    // sit at the same coordinates as the arc ends added later, which the tolerance
                    // merge at the end of this method joins.
                    int key1 = _bfcGuiController.addGeometryKeyPoint(x, y);
                    int key2 = _bfcGuiController.addGeometryKeyPoint(xo, yo);
                    _bfcGuiController.addLine2D(key1, key2);
                    String name = "start";
                    _bfcGuiController.nameNumberedShape(_nshapes + count, name);
                    count++;
                    name = "end";
                    x = _innerCenterX + _innerRadius * Math.cos(e);
                    y = _innerCenterY + _innerRadius * Math.sin(e);
                    xo = _centerX + _outerRadius * Math.cos(e);
                    yo = _centerY + _outerRadius * Math.sin(e);
                    key1 = _bfcGuiController.addGeometryKeyPoint(x, y);
                    key2 = _bfcGuiController.addGeometryKeyPoint(xo, yo);
                    _bfcGuiController.addLine2D(key1, key2);
                    _bfcGuiController.nameNumberedShape(_nshapes + count, name);
                    count++;
                } else
                 {
                    double s = Math.toRadians(_startAngle);
                    double e = Math.toRadians(_endAngle);
                    double xo = _centerX + _outerRadius * Math.cos(s);
                    double yo = _centerY + _outerRadius * Math.sin(s);

                    _bfcGuiController.addLine2D(_centerX, _centerY, xo, yo);
                    String name = "start";
                    _bfcGuiController.nameNumberedShape(_nshapes + count, name);
                    count++;
                    xo = _centerX + _outerRadius * Math.cos(e);
                    yo = _centerY + _outerRadius * Math.sin(e);
                    _bfcGuiController.addLine2D(_centerX, _centerY, xo, yo);
                    name = "end";
                    _bfcGuiController.nameNumberedShape(_nshapes + count, name);
                    count++;

                }
            }

            // Draw inner circular arc
            if (_innerRadius > 0.0)
             {
                // The inner arc uses the same start angle, sweep and subdivision as the outer arc
                // but its own center and radius; its last argument is fixed at true, whereas the
                // outer arc passes _addCenterAsKeyPoint.
                _bfcGuiController.addCircularArc2D(_innerCenterX,
                        _innerCenterY, _innerRadius, _startAngle, _sweepAngle,
                        _mode, _startX, _startY, _midX, _midY, _endX, _endY,
                        _useKeyPointNumber, _keypointStart, _keypointMid,
                        _keypointEnd, _subdivide, true);

                // One name per arc piece. With _subdivide 1 a partial sweep names shapes start,
                // end, inner and outer in that order, which are numbers _nshapes to _nshapes + 3.
                for (int i = 0; i < _subdivide; i++)
                 {
                    String name = "inner";
                    _bfcGuiController.nameNumberedShape(_nshapes + count, name);
                    count++;
                }
            }

            // Draw outer circular arc
            _bfcGuiController.addCircularArc2D(_centerX, _centerY, _outerRadius,
                    _startAngle, _sweepAngle, _mode, _startX, _startY, _midX,
                    _midY, _endX, _endY, _useKeyPointNumber, _keypointStart,
                    _keypointMid, _keypointEnd, _subdivide, _addCenterAsKeyPoint);

            for (int i = 0; i < _subdivide; i++)
             {
                String name = "outer";
                _bfcGuiController.nameNumberedShape(_nshapes + count, name);
                count++;
            }

            // Recording the sweep here lets a mesh-only refresh build a grid for this drawing even
            // after the sweep field changes.
            _drawnSweepAngle = _sweepAngle;
            // Both tolerances scale with the inner radius: 0.5 gives 0.00000001 * 0.5 = 5e-9 for
            // the merge and for the relative tolerance.
            _lscale = _innerRadius;
            // Only partial sweeps merge key points, joining each radial line end to the arc end at
            // the same coordinates.
            if (_sweepAngle < 360.0)
                _bfcGuiController.mergeKeyPointsWithTolerance(.00000001
                        * _lscale);

            _bfcGuiController.setRelativeTolerance(.00000001 * _lscale);

            return true;
        }

        return false;

    }

    /**
     * Builds the grid over the drawn shapes: a new topology, selected control points tied to key
     * points, mapping onto the geometry, then an algebraic grid of _ic by _jc elements, named
     * regions and a view reset. It assumes drawGeometry ran for the current _sweepAngle, and any
     * exception it raises is caught by doGeometry.
     */
    public void doGrid()
     {
        
        // make topology including blocks and edges
        _bfcGuiController.generateNewTopology(1, 1);
        int[] dir0 =
         { 0, _ic };
        int[] dir1 =
         { 0, _jc };

        // Prints the counts to standard output on every grid build.
        System.out.println("ic = " + _ic + " and jc = " + _jc);
        // merge the key points with the topology control points
        if (_sweepAngle < 360.0)
         {
            // The key point numbers differ between the two branches because a partial sweep adds
            // radial-line key points before the arcs while a full sweep adds only arcs. They
            // depend on the order in which drawGeometry adds shapes and must be revised if that
            // order changes.
            _bfcGuiController.manuallyMergeKeyAndControlPoints(0, 0, 0);// cps
                                                                        // in
                                                                        // face
                                                                        // 0,
                                                                        // key
                                                                        // pt
                                                                        // 0
            _bfcGuiController.manuallyMergeKeyAndControlPoints(0, 1, 2);// cps
                                                                        // in
                                                                        // face
                                                                        // 0,
                                                                        // key
                                                                        // pt
                                                                        // 2
            _bfcGuiController.manuallyMergeKeyAndControlPoints(1, 1, 3);// cps
                                                                        // in
                                                                        // face
                                                                        // 1,
                                                                        // key
                                                                        // pt
                                                                        // 3
            _bfcGuiController.manuallyMergeKeyAndControlPoints(1, 0, 1);// cps
                                                                        // in
                                                                        // face
                                                                        // 1,
                                                                        // key
                                                                        // pt
                                                                        // 1
        } else
         {
            _bfcGuiController.manuallyMergeKeyAndControlPoints(0, 0, 0);// cps
                                                                        // in
                                                                        // face
                                                                        // 0,
                                                                        // key
                                                                        // pt
                                                                        // 0
            _bfcGuiController.manuallyMergeKeyAndControlPoints(0, 1, 1);// cps
                                                                        // in
                                                                        // face
                                                                        // 0,
                                                                        // key
                                                                        // pt
                                                                        // 1
            _bfcGuiController.manuallyMergeKeyAndControlPoints(1, 1, 4);// cps
                                                                        // in
                                                                        // face
                                                                        // 1,
                                                                        // key
                                                                        // pt
                                                                        // 4
            _bfcGuiController.manuallyMergeKeyAndControlPoints(1, 0, 3);// cps
                                                                        // in
                                                                        // face
                                                                        // 1,
                                                                        // key
                                                                        // pt
                                                                        // 3
        }

        // Runs after the merges, so the mapping sees control points already tied to the chosen key
        // points.
        _bfcGuiController.mapTopologyToGeometry();

        _bfcGuiController.doGenerateNewAlgebraicGrid(dir0, dir1);

        // Geometry is drawn over the grid with shape names shown, so the boundaries named by
        // drawGeometry stay visible.
        _bfcGuiController.showGeometryOnTop(true);
        _bfcGuiController.showShapeNames(true);
        // Every grid build replaces all 2D regions through createRegion before the view is reset.
        createRegion();
        _bfcGuiController.resetView();

        // The 3D button is enabled once a grid exists in a 3D project; the two-argument
        // constructor may already have done so.
        if (Main.is3D())
            jButton3DOptions.setEnabled(true);
    }

    public boolean verifyGridData()
     {

        try
         {
            _ic = Integer.parseInt(jTextFieldNumberOfElementsInI.getText()
                    .trim());
          }
         catch (Exception ex)
         {
            JOptionPane.showMessageDialog(this,
                    "Invalid number of elements along I.");
            jTextFieldNumberOfElementsInI.requestFocus();
            return false;
        }
        if (_ic < 1)
         {
            JOptionPane.showMessageDialog(this,
                    "Invalid number of elements along I.");
            jTextFieldNumberOfElementsInI.requestFocus();
            return false;
        }
        try
         {
            _jc = Integer.parseInt(jTextFieldNumberOfElementsInJ.getText()
                    .trim());
          }
         catch (Exception ex)
         {
            JOptionPane.showMessageDialog(this,
                    "Invalid number of elements along J.");
            jTextFieldNumberOfElementsInJ.requestFocus();
            return false;
        }
        if (_jc < 1)
         {
            JOptionPane.showMessageDialog(this,
                    "Invalid number of elements along J.");
            jTextFieldNumberOfElementsInJ.requestFocus();
            return false;
        }

        return true;

    }

    /**
     * Parses and checks the dimension fields in a fixed order: outer center, inner center, inner
     * radius, outer radius, containment, start angle, sweep angle. Each value is stored as soon as
     * it parses. The first failure shows a message, focuses the field concerned and returns false,
     * leaving the later values as they were.
     */
    public boolean getData()
     {
        try
         {
            _centerX = Double.parseDouble(jTextFieldCenterX.getText().trim());
          }
         catch (Exception ex)
         {
             JOptionPane.showMessageDialog(this,
                     "Invalid value for outer circle center x-coordinte");
            jTextFieldCenterX.requestFocus();
            return false;
        }
        try
         {
            _centerY = Double.parseDouble(jTextFieldCenterY.getText().trim());
          }
         catch (Exception ex)
         {
             JOptionPane.showMessageDialog(this,
                     "Invalid value for outer circle center y-coordinte");
            jTextFieldCenterY.requestFocus();
            return false;
        }
        try
         {
            _innerCenterX = Double.parseDouble(jTextFieldInnerCenterX.getText().trim());
          }
         catch (Exception ex)
         {
             JOptionPane.showMessageDialog(this,
                     "Invalid value for inner circle center x-coordinte");
            jTextFieldInnerCenterX.requestFocus();
            return false;
        }
        try
         {
            _innerCenterY = Double.parseDouble(jTextFieldInnerCenterY.getText().trim());
          }
         catch (Exception ex)
         {
             JOptionPane.showMessageDialog(this,
                     "Invalid value for inner circle center y-coordinte");
            jTextFieldInnerCenterY.requestFocus();
            return false;
        }
        try
         {
            // Zero and negative inner radii are rejected, so every successful read leaves
            // _innerRadius above zero.
            _innerRadius = Double.parseDouble(
                    jTextFieldInnerRadius.getText().trim());
            if (_innerRadius <= 0.0)
             {
                JOptionPane.showMessageDialog(this,
                        "Inner radius must be \ngreater than zero");
                jTextFieldInnerRadius.requestFocus();
                return false;
            }
          }
         catch (Exception ex)
         {
             JOptionPane.showMessageDialog(this,
                     "Invalid value for Inner radius");
            jTextFieldInnerRadius.requestFocus();
            return false;
        }
        try
         {
            _outerRadius = Double.parseDouble(
                    jTextFieldOuterRadius.getText().trim());
            if (_outerRadius <= 0.0)
             {
                JOptionPane.showMessageDialog(this,
                        "Outer Radius must be \ngreater than zero");
                jTextFieldOuterRadius.requestFocus();
                return false;
            }
          }
         catch (Exception ex)
         {
             JOptionPane.showMessageDialog(this,
                     "Invalid value for Outer Radius");
            jTextFieldOuterRadius.requestFocus();
            return false;
        }

        // Equal radii are rejected as well, so after a successful read the ring has positive
        // width.
        if (_outerRadius <= _innerRadius)
         {
            JOptionPane
                    .showMessageDialog(this,
                            "Outer radius must be greater than inner radius ");
            jTextFieldOuterRadius.requestFocus();
            return false;
        }
        // Containment test: the distance between the centers may not exceed the width ro - ri.
        // With ro 1 and ri 0.5, an inner center at (0.3, 0.4) is 0.5 away and passes with the
        // circles touching, while (0.4, 0.4) is about 0.566 away and is rejected.
        double dx = _centerX - _innerCenterX;
        double dy = _centerY - _innerCenterY;
        double dist = Math.sqrt(dx * dx + dy * dy);

        if ((_outerRadius - _innerRadius) < dist)
         {
            JOptionPane
                    .showMessageDialog(this,
                            "Error: Inner circle will fall outside the outer circle.");
            jTextFieldInnerRadius.requestFocus();
            return false;
        }

        try
         {
            // No range is enforced on the start angle, so -45 and 315 give the same direction.
            _startAngle = Double.parseDouble(jTextFieldStartAngle.getText().trim());
          }
         catch (Exception ex)
         {
             JOptionPane.showMessageDialog(this,
                     "Invalid value for start angle.\nEnter start angle in degrees. ");
            jTextFieldStartAngle.requestFocus();
            return false;
         }

        try
         {
            _sweepAngle = Double.parseDouble(
                    jTextFieldSweepAngle.getText().trim());
            // Any sweep above zero is accepted here; zero and negatives are rejected.
            if (_sweepAngle <= 0.0)
             {
                JOptionPane.showMessageDialog(this,
                        "Sweep angle must be\ngreater than zero. ");
                jTextFieldSweepAngle.requestFocus();
                return false;
            }
          }
         catch (Exception ex)
         {
             JOptionPane.showMessageDialog(this,
                     "Invalid value for sweep angle.\nEnter sweep angle in degrees. ");
            jTextFieldSweepAngle.requestFocus();
            return false;
        }
        // Sweeps over 360 are clamped rather than rejected, so 400 becomes exactly 360.0, the
        // value the full-circle tests elsewhere compare against; the field text keeps 400.
        if (_sweepAngle > 360.0)
            _sweepAngle = 360.0;

        // Start -45 with sweep 225 gives 180. For a full sweep drawGeometry does not read the end
        // angle, since it draws no radial lines.
        _endAngle = _startAngle + _sweepAngle;

        return true;

    }

    /**
     * Replaces all 2D regions with four: inner, outer, start and end. Each is located by I/J
     * limits, then the cells attached to the shape drawGeometry gave the same name are coloured 1
     * to 4 under a boundary name. A full sweep draws no shapes named start or end.
     */
    @Override
    public void createRegion()
     {
        // create default regions for annulus
        _bfcGuiController.deleteALLGrid2DRegions();
        // inner boundary

        _bfcGuiController.locateGrid2DRegionFromIJ(1, 1, 1, 9999, "INNER");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("inner", true,
                1, "inner_boundary");

        // outer boundary

        _bfcGuiController
                .locateGrid2DRegionFromIJ(9999, 1, 9999, 9999, "OUTER");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("outer", true,
                2, "outer_boundary");

        // start boundary

        _bfcGuiController.locateGrid2DRegionFromIJ(1, 1, 9999, 1, "START");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("start", true,
                3, "start_boundary");

        // end

        _bfcGuiController.locateGrid2DRegionFromIJ(1, 9999, 9999, 9999, "END");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape("end", true, 4,
                "end_boundary");

        // Removes the highlight colours applied by the four colouring calls above.
        _bfcGuiController.uncolourAllGrid2D();

    }

    /**
     * Ring sector area pi * (ro^2 - ri^2) * sweep / 360: ro 1, ri 0.5 and sweep 225 give pi * 0.75
     * * 0.625, about 1.4726. It uses the values last stored by getData, so after a mesh-only
     * refresh with edited radii it follows the fields, while the sweep is the drawn one.
     */
    public double getArea()
     {
        double area = Math.PI * (_outerRadius * _outerRadius - _innerRadius
                * _innerRadius) * _sweepAngle / 360;
        return area;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton3DOptions;
    /**
     * Every component here is created and laid out by initComponents; outside it, the constructors
     * touch only the 3D button, and setLabel, getData and verifyGridData read or write the text
     * fields.
     */
    private javax.swing.JButton jButtonBack;
    private javax.swing.JButton jButtonCluster;
    private javax.swing.JButton jButtonEllipticSmoothing;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonRedoMesh;
    private javax.swing.JButton jButtonRegenerateGeometryAndMesh;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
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
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelCirlce;
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JPanel jPanel1BackFinish;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelCircle;
    private javax.swing.JPanel jPanelClustering;
    private javax.swing.JPanel jPanelDimensions;
    private javax.swing.JPanel jPanelGeometry;
    private javax.swing.JPanel jPanelIElements;
    private javax.swing.JPanel jPanelJElements;
    private javax.swing.JPanel jPanelMeshGenerator;
    private javax.swing.JPanel jPanelMeshStatistics;
    private javax.swing.JPanel jPanelRegenerateGeometryAndMesh;
    private javax.swing.JPanel jPanelRegenerateMesh;
    private javax.swing.JPanel jPanelSmoothing;
    private javax.swing.JPanel jPanelTitle;
    private javax.swing.JTextField jTextFieldCenterX;
    private javax.swing.JTextField jTextFieldCenterY;
    private javax.swing.JTextField jTextFieldCurrentNumberOfElements;
    private javax.swing.JTextField jTextFieldInnerCenterX;
    private javax.swing.JTextField jTextFieldInnerCenterY;
    private javax.swing.JTextField jTextFieldInnerRadius;
    /**
     * Written only by setLabel, with two decimals.
     */
    private javax.swing.JTextField jTextFieldMaxAspectRatio;
    private javax.swing.JTextField jTextFieldMaxSkewness;
    /**
     * Read only by verifyGridData; Enter here triggers the mesh-only Refresh.
     */
    private javax.swing.JTextField jTextFieldNumberOfElementsInI;
    private javax.swing.JTextField jTextFieldNumberOfElementsInJ;
    private javax.swing.JTextField jTextFieldOuterRadius;
    private javax.swing.JTextField jTextFieldStartAngle;
    /**
     * Read by getData; values above 360 are clamped in _sweepAngle, while the field text stays as
     * typed.
     */
    private javax.swing.JTextField jTextFieldSweepAngle;
    // End of variables declaration//GEN-END:variables

}
