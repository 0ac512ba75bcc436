/*
 * Builds a Swing panel that turns a circle or circular sector into a structured radial 2D grid
 * through a BfcGuiController; the circle is entered as center, radius, start angle and sweep
 * angle. getData and verifyGridData parse the fields and pass control to doGeometry. doGeometry
 * can clear and redraw the arc and the closing radial lines through drawGeometry, then builds the
 * grid in doGrid, tags boundary regions in createRegion and refreshes the statistics in setLabel.
 * The _geometryDone flag carries state between calls, so a grid-only refresh is refused when no
 * geometry has been drawn successfully. The Finish, Back, smoothing, clustering and 3D buttons
 * hand control to the controller or to dialogs that receive the same controller.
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
import javax.swing.ImageIcon;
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
 * The class implements StructuredPanelController and passes itself to the clustering and smoothing
 * dialogs. Every geometry, grid, region and view operation in the class goes through the single
 * controller held in _bfcGuiController.
 */
public final class StructuredRadialCircularGridPanel extends javax.swing.JPanel
implements StructuredPanelController {

    /**
     * Owner dialog handed to the sweep, clustering and smoothing dialogs. Only the two-argument
     * constructor sets it, so with the one-argument constructor it stays null.
     */
    Dialog _parent;
    private BfcGuiController _bfcGuiController;
    /**
     * Length scale for the geometry tolerance. getData replaces the 0.05 start value with the
     * outer radius, and drawGeometry multiplies it by 1.0e-08 before calling setRelativeTolerance.
     */
    private double _lscale = 0.05;
    /**
     * Passed unchanged as the mode argument of addCircularArc2D; nothing in this class changes it
     * from 0.
     */
    private int _mode = 0;
    private int _nelements;

    /* circle */
    private int _ic;
    /**
     * _ic and _jc hold the element counts along the radius (I) and around the angle (J), as
     * accepted by verifyGridData. doGrid uses them as the upper ends of its two index ranges, and
     * setLabel multiplies them to get the displayed element count.
     */
    private int _jc;
    /**
     * getData always resets this to 0.0, so the shape is a full disc or a solid sector and getArea
     * reduces to the sector area.
     */
    private double _innerRadius;
    private double _outerRadius;
    private double _centerX;
    private double _centerY;
    /**
     * Angles are in degrees. getData replaces these start values with the contents of the text
     * fields and always recomputes _endAngle as start plus sweep.
     */
    private double _startAngle = -45.0;
    private double _endAngle = 315.0;
    /**
     * getData clamps this to at most 360. A value of exactly 360 marks a full circle: drawGeometry
     * skips the radial lines, createRegion skips the start and end regions, and Finish turns on
     * periodicity in Y.
     */
    private double _sweepAngle = 360.0;
    /**
     * These coordinates, like the keypoint fields and flags below, are never assigned in this
     * class, so they reach addCircularArc2D with their declared default values.
     */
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
    private boolean _addCenterAsKeyPoint = false;
    /**
     * Passed to addCircularArc2D; it is also the number of passes of the naming loop in
     * drawGeometry, which reads one entry of names per pass.
     */
    private int _subdivide = 1;

    /**
     * Set only after drawGeometry succeeds, and lowered just before each redraw. A failed redraw
     * therefore leaves it false, and a later grid-only refresh is refused with a message.
     */
    private boolean _geometryDone = false;
    /**
     * Shape count read from the controller before the new shapes are added. drawGeometry adds its
     * nnew offsets to this base to address, by number, the shapes it has just created.
     */
    private int _nshapes = 0;

    /**
     * Names handed out by the naming loop in drawGeometry, one per pass. Pass i uses index i, so
     * the loop count must stay within these four entries.
     */
    private String[] names = {"circumference", "circumference",
            "circumference", "circumference"};
    private JButton jButton3DOptions;
    private JButton jButtonBack;
    private JButton jButtonCluster;
    private JButton jButtonEllipticSmoothing;
    private JButton jButtonFinish;
    private JButton jButtonRedoMesh;
    private JButton jButtonRegenerateGeometryAndMesh;
    private JLabel jLabel1;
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
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabelCirlce;
    private JLabel jLabelTitle;
    private JPanel jPanel1BackFinish;
    private JPanel jPanelCenter;
    private JPanel jPanelCircle;
    private JPanel jPanelClustering;
    private JPanel jPanelDimensions;
    private JPanel jPanelGeometry;
    private JPanel jPanelIElements;
    private JPanel jPanelJElements;
    private JPanel jPanelMeshGenerator;
    private JPanel jPanelMeshStatistics;
    private JPanel jPanelRegenerateGeometryAndMesh;
    private JPanel jPanelRegenerateMesh;
    private JPanel jPanelSmoothing;
    private JPanel jPanelTitle;
    private JTextField jTextFieldCenterX;
    private JTextField jTextFieldCenterY;
    private JTextField jTextFieldCurrentNumberOfElements;
    private JTextField jTextFieldMaxAspectRatio;
    private JTextField jTextFieldMaxSkewness;
    private JTextField jTextFieldNumberOfElementsInI;
    private JTextField jTextFieldNumberOfElementsInJ;
    private JTextField jTextFieldOuterRadius;
    private JTextField jTextFieldStartAngle;
    private JTextField jTextFieldSweepAngle;

    /** Creates new form StructuredRadialCircularGridPanel */
    public StructuredRadialCircularGridPanel(
            BfcGuiController bfcGuiController) {
        // The widgets are built first. The controller then receives the structured and 2D settings
        // with the literal arguments 0 and 2, the same values the second constructor uses.
        initComponents();
        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);
    }

    /**
     * Same setup as the first constructor, plus the owner dialog used for the dialogs opened
     * later. The 3D button is disabled by initComponents and gets a tooltip pointing to the
     * Project menu. Only when Main.is3D reports a 3D project is the button enabled and given a
     * different tooltip.
     */
    public StructuredRadialCircularGridPanel(
            java.awt.Dialog dialog,
            BfcGuiController bfcGuiController) {
        initComponents();
        _parent = dialog;
        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);
        jButton3DOptions.setToolTipText(
                "Please select 3D option in Project Menu if you want to "
                + "generate 3D geometry");
        if (Main.is3D()) {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }
    }

    /**
     * Refreshes the read-only statistics fields. Aspect ratio and skewness come from the
     * controller and are shown with exactly two decimals in the default locale, so 3.14159 shows
     * as 3.14. The element count is _ic times _jc; for example, 10 by 20 gives 200. setLabel only
     * reads current state, which is why doGeometry's failure path can also call it.
     */
    public void setLabel() {

        new OutputFormat();
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        // These two queries run over whatever grid the controller currently holds.
        double maxAspect = _bfcGuiController.findMaxGridAspectRatio();
        jTextFieldMaxAspectRatio.setText("" + nf.format(maxAspect));

        double maxSkewness = _bfcGuiController.findMaxGridSkewness();
        jTextFieldMaxSkewness.setText("" + nf.format(maxSkewness));

        int currentNoOfElements = _ic * _jc;
        jTextFieldCurrentNumberOfElements.setText(""
                + currentNoOfElements);

        return;
    }

    /**
     * Builds geometry and grid from the current field values. Because doGeometry receives true,
     * whatever the controller holds is cleared first.
     */
    public void createDefaultGeometryAndMesh() {
        doGeometry(true); // create default geometry @ startup
    }

    /**
     * Creates and lays out every widget. A button row sits in the south and the title in the
     * north. The center holds three stacked boxes for circle dimensions, grid parameters and grid
     * statistics. Each editable field and button gets an anonymous listener that forwards to one
     * private handler. The text fields start with the defaults that getData and verifyGridData
     * later read.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1BackFinish = new JPanel();
        jButton3DOptions = new JButton();
        jButtonBack = new JButton();
        jButtonFinish = new JButton();
        jPanelTitle = new JPanel();
        jLabelTitle = new JLabel();
        jPanelCenter = new JPanel();
        jPanelGeometry = new JPanel();
        jPanelCircle = new JPanel();
        jLabelCirlce = new JLabel();
        jPanelDimensions = new JPanel();
        jLabel1 = new JLabel();
        jTextFieldCenterX = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldCenterY = new JTextField();
        jLabel3 = new JLabel();
        jLabel5 = new JLabel();
        jTextFieldOuterRadius = new JTextField();
        jLabel6 = new JLabel();
        jTextFieldStartAngle = new JTextField();
        jLabel7 = new JLabel();
        jTextFieldSweepAngle = new JTextField();
        jPanelRegenerateGeometryAndMesh = new JPanel();
        jLabel13 = new JLabel();
        jButtonRegenerateGeometryAndMesh = new JButton();
        jPanelMeshGenerator = new JPanel();
        jPanelIElements = new JPanel();
        jLabel15 = new JLabel();
        jTextFieldNumberOfElementsInI = new JTextField();
        jPanelJElements = new JPanel();
        jLabel14 = new JLabel();
        jTextFieldNumberOfElementsInJ = new JTextField();
        jPanelRegenerateMesh = new JPanel();
        jLabel16 = new JLabel();
        jButtonRedoMesh = new JButton();
        jPanelSmoothing = new JPanel();
        jLabel19 = new JLabel();
        jButtonEllipticSmoothing = new JButton();
        jPanelClustering = new JPanel();
        jLabel20 = new JLabel();
        jButtonCluster = new JButton();
        jPanelMeshStatistics = new JPanel();
        jLabel17 = new JLabel();
        jTextFieldMaxAspectRatio = new JTextField();
        jLabel21 = new JLabel();
        jTextFieldCurrentNumberOfElements = new JTextField();
        jLabel18 = new JLabel();
        jTextFieldMaxSkewness = new JTextField();

        setLayout(new BorderLayout());

        // The right-aligned south row holds the 3D, Back and Finish buttons, in the order they are
        // added.
        jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Stays disabled until the two-argument constructor or doGrid finds a 3D project.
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

        jLabelTitle.setText("Circle:  Radial Structured Grid");
        jLabelTitle.setForeground(Color.black);
        jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 12));
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, BorderLayout.NORTH);

        // The center boxes stack vertically in the order they are added below: geometry, grid
        // parameters, statistics.
        jPanelCenter.setLayout(new BoxLayout(jPanelCenter,
                BoxLayout.Y_AXIS));

        jPanelGeometry.setLayout(new GridBagLayout());

        jPanelGeometry.setBorder(new TitledBorder(new EtchedBorder(),
                " Circle dimensions", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                new Font("Dialog", Font.BOLD, 11), Color.black));
        // The schematic image is read as a classpath resource from this absolute path.
        jLabelCirlce.setIcon(new ImageIcon(getClass().getResource(
                "/com/zenrovel/grid2da/icons/circle_radial_schematic.JPG")));
        jPanelCircle.add(jLabelCirlce);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 0, 4, 0);
        jPanelGeometry.add(jPanelCircle, gridBagConstraints1);

        jPanelDimensions.setLayout(new GridBagLayout());

        // Row 0 spells out the center as label, x field, comma, y field and closing bracket in
        // columns 1 to 5. Row 1 is left empty, and the radius and angle rows follow at gridy 2, 3
        // and 4.
        jLabel1.setText("Center (cx , cy)           :  (");

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel1, gridBagConstraints2);

        jTextFieldCenterX.setColumns(5);
        jTextFieldCenterX.setText("0.0");
        jTextFieldCenterX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCenterX.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldCenterXActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldCenterX, gridBagConstraints3);

        jLabel2.setText(" , ");

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel2, gridBagConstraints4);

        jTextFieldCenterY.setColumns(5);
        jTextFieldCenterY.setText("0.0");
        jTextFieldCenterY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCenterY.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldCenterYActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 4;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldCenterY, gridBagConstraints5);

        jLabel3.setText(" )");

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 5;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel3, gridBagConstraints6);

        jLabel5.setText("Radius (ro)                  :  ");

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel5, gridBagConstraints8);

        jTextFieldOuterRadius.setColumns(5);
        jTextFieldOuterRadius.setText("1.0");
        jTextFieldOuterRadius.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldOuterRadius.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldOuterRadiusActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 2;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldOuterRadius, gridBagConstraints9);

        jLabel6.setText("Start Angle (sa)          :  ");

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel6, gridBagConstraints10);

        jTextFieldStartAngle.setColumns(5);
        // The default sector starts at -45 degrees with a 225 degree sweep, so getData computes an
        // end angle of 180.
        jTextFieldStartAngle.setText("-45.0");
        jTextFieldStartAngle.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartAngle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldStartAngleActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 3;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldStartAngle, gridBagConstraints11);

        jLabel7.setText("Sweep Angle (ea)      :   ");

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 4;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel7, gridBagConstraints12);

        jTextFieldSweepAngle.setColumns(5);
        // Any value above 360 typed here is clamped to 360 by getData.
        jTextFieldSweepAngle.setText("225.0");
        jTextFieldSweepAngle.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldSweepAngle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldSweepAngleActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 2;
        gridBagConstraints13.gridy = 4;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldSweepAngle, gridBagConstraints13);

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(4, 0, 4, 0);
        jPanelGeometry.add(jPanelDimensions, gridBagConstraints14);

        // This row's button triggers the full geometry-and-grid regeneration, not the grid-only
        // refresh.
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

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new Insets(4, 0, 0, 0);
        jPanelGeometry.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints15);

        jPanelCenter.add(jPanelGeometry);

        jPanelMeshGenerator.setLayout(new GridBagLayout());

        jPanelMeshGenerator.setBorder(new TitledBorder(
                new EtchedBorder(),
                "  Grid Parameters",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                new Font("SansSerif", Font.BOLD, 11),
                Color.black));

        jPanelIElements.setLayout(
                new FlowLayout(FlowLayout.LEFT, 0, 0));
        jLabel15.setText("Enter number of elements desired along radius (I)  :   ");
        jPanelIElements.add(jLabel15);
        jTextFieldNumberOfElementsInI.setColumns(5);
        // Both counts default to 10, so the default grid reports 100 elements.
        jTextFieldNumberOfElementsInI.setText("10");
        jTextFieldNumberOfElementsInI.setHorizontalAlignment(
                SwingConstants.RIGHT);
        jTextFieldNumberOfElementsInI.addActionListener(
                new ActionListener() {
                    public void actionPerformed(
                            ActionEvent evt) {
                        jTextFieldNumberOfElementsInIActionPerformed(
                                evt);
                    }
                });
        jPanelIElements.add(jTextFieldNumberOfElementsInI);
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 1;

        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelIElements,
                gridBagConstraints21);

        jPanelJElements.setLayout(new BorderLayout());

        jLabel14.setText("Enter number of elements desired along theta (J)   :   ");
        jPanelJElements.add(jLabel14,
                BorderLayout.WEST);

        jTextFieldNumberOfElementsInJ.setColumns(5);
        jTextFieldNumberOfElementsInJ.setText("10");
        jTextFieldNumberOfElementsInJ.setHorizontalAlignment(
                SwingConstants.RIGHT);
        jTextFieldNumberOfElementsInJ.addActionListener(
                new ActionListener() {
                    public void actionPerformed(
                            ActionEvent evt) {
                        jTextFieldNumberOfElementsInJActionPerformed(
                                evt);
                    }
                });
        jPanelJElements.add(jTextFieldNumberOfElementsInJ,
                BorderLayout.EAST);
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 2;

        gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelJElements,
                gridBagConstraints29);

        // Row for the grid-only refresh. It keeps the current geometry and runs doGeometry(false).
        jPanelRegenerateMesh.setLayout(new BorderLayout());

        jLabel16.setText("  Click here to redo only the grid =>  ");
        jPanelRegenerateMesh.add(jLabel16,
                BorderLayout.WEST);

        jButtonRedoMesh.setToolTipText("This will regenerate the grid only.");
        jButtonRedoMesh.setText("Refresh");
        jButtonRedoMesh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRedoMeshActionPerformed(evt);
            }
        });
        jPanelRegenerateMesh.add(jButtonRedoMesh,
                BorderLayout.EAST);
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 3;

        gridBagConstraints37.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints37.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh,
                gridBagConstraints37);

        jPanelSmoothing.setLayout(new BorderLayout());

        jLabel19.setText("  Click here for smoothing options =>  ");
        jLabel19.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelSmoothing.add(jLabel19,
                BorderLayout.WEST);

        jButtonEllipticSmoothing.setToolTipText("Click this for elliptic smoothing options");
        jButtonEllipticSmoothing.setText("Smooth");
        jButtonEllipticSmoothing.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEllipticSmoothingActionPerformed(evt);
            }
        });
        jPanelSmoothing.add(jButtonEllipticSmoothing,
                BorderLayout.EAST);
        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.gridx = 0;
        // The smoothing and clustering rows use gridy 7 and 8. GridBagLayout gives the empty rows
        // 4 to 6 no height, so these rows follow the refresh row directly.
        gridBagConstraints43.gridy = 7;

        gridBagConstraints43.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints43.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelSmoothing,
                gridBagConstraints43);

        jPanelClustering.setLayout(new BorderLayout());

        jLabel20.setText("  Click here for clustering options =>  ");
        jLabel20.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelClustering.add(jLabel20,
                BorderLayout.WEST);

        jButtonCluster.setToolTipText("Click this for clustering options");
        jButtonCluster.setText(" Cluster");
        jButtonCluster.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonClusterActionPerformed(evt);
            }
        });
        jPanelClustering.add(jButtonCluster,
                BorderLayout.EAST);
        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 0;
        gridBagConstraints48.gridy = 8;

        gridBagConstraints48.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints48.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelClustering,
                gridBagConstraints48);
        jPanelCenter.add(jPanelMeshGenerator);

        jPanelMeshStatistics.setLayout(new GridBagLayout());

        jPanelMeshStatistics.setBorder(new TitledBorder(
                new EtchedBorder(),
                "  Grid Statistics  ",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                new Font("SansSerif", Font.BOLD, 11),
                Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel17.setFont(new Font("Dialog", Font.PLAIN, 11));
        // The statistics box shows the element count in columns 0 and 1 and the aspect ratio in
        // columns 2 and 3 of row 0; skewness sits under the count in row 1.
        GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
        gridBagConstraints52.gridx = 2;
        gridBagConstraints52.gridy = 0;

        gridBagConstraints52.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints52.anchor = GridBagConstraints.EAST;
        gridBagConstraints52.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17,
                gridBagConstraints52);
        // The statistics fields are not editable; only setLabel writes to them after construction.
        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(
                SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
        gridBagConstraints53.gridx = 3;
        gridBagConstraints53.gridy = 0;

        gridBagConstraints53.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints53.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio,
                gridBagConstraints53);
        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
        gridBagConstraints54.gridx = 0;
        gridBagConstraints54.gridy = 0;

        gridBagConstraints54.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints54.anchor = GridBagConstraints.EAST;
        gridBagConstraints54.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21,
                gridBagConstraints54);
        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(
                SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
        gridBagConstraints55.gridx = 1;
        gridBagConstraints55.gridy = 0;

        gridBagConstraints55.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints55.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements,
                gridBagConstraints55);
        jLabel18.setText("max. skewness:    ");
        jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints56 = new GridBagConstraints();
        gridBagConstraints56.gridx = 0;
        gridBagConstraints56.gridy = 1;

        gridBagConstraints56.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints56.anchor = GridBagConstraints.EAST;
        gridBagConstraints56.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18,
                gridBagConstraints56);
        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(
                SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints57 = new GridBagConstraints();
        gridBagConstraints57.gridx = 1;
        gridBagConstraints57.gridy = 1;

        gridBagConstraints57.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints57.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness,
                gridBagConstraints57);
        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, BorderLayout.CENTER);

    }//GEN-END:initComponents
    private void jButton3DOptionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3DOptionsActionPerformed
        // Opens the 3D sweep dialog with the stored owner and brings it to the front.
        SweepDialog sweepDialog = new SweepDialog(_parent, _bfcGuiController, false);
        sweepDialog.show();
        sweepDialog.toFront();
    }//GEN-LAST:event_jButton3DOptionsActionPerformed

    private void jButtonClusterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonClusterActionPerformed
        // Opens clustering with this panel and the shared controller and brings it to the front.
        // It then turns on grid numbering in the 2D view, so the numbers show while the dialog is
        // open.
        ClusteringDialog clusteringDialog = new ClusteringDialog(_parent, this, _bfcGuiController, false);
        clusteringDialog.show();
        clusteringDialog.toFront();
        _bfcGuiController.showGrid2DNumbers(true);
    }//GEN-LAST:event_jButtonClusterActionPerformed

    private void jButtonEllipticSmoothingActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonEllipticSmoothingActionPerformed

        // Same pattern as clustering: the dialog gets this panel and the controller, then grid
        // numbering is switched on.
        EllipticSmoothDialog ellipticSmoothDialog = new EllipticSmoothDialog(_parent, this, _bfcGuiController, false);
        ellipticSmoothDialog.show();
        ellipticSmoothDialog.toFront();
        _bfcGuiController.showGrid2DNumbers(true);
    }//GEN-LAST:event_jButtonEllipticSmoothingActionPerformed

    private void jTextFieldSweepAngleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldSweepAngleActionPerformed
        // Pressing Enter in a geometry field acts like the geometry Refresh button. doClick fires
        // that button's listener, which rebuilds both geometry and grid.
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldSweepAngleActionPerformed

    private void jTextFieldStartAngleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldStartAngleActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldStartAngleActionPerformed

    private void jButtonFinishActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
        // The checks run in order. A 3D project that still holds only a 2D grid is stopped with a
        // message and goes no further. A 3D grid gets back and front regions. A full circle is
        // marked periodic in Y. Last, the controller's OK action runs.
        if (Main.is3D() && _bfcGuiController.is2D()) {
            JOptionPane.showMessageDialog(this, "This projected was designated 3d. But no valid 3D"
                    + "\ngrid has been created. Click on '3D options' to create"
                    + "\na 3D grid or click 'Back' to change project dimension");
            return;
        }
        if (Main.is3D() && _bfcGuiController.is3D()) {
            // locateGrid3DRegionFromIJK reads all six entries. The first call has 1 in the third
            // and sixth entries and is named back. The second call changes only those two entries,
            // to 999, and is named front.
            int range[] = new int[6];
            range[0] = 1;
            range[1] = 1;
            range[2] = 1;
            range[3] = 999;
            range[4] = 999;
            range[5] = 1;
            _bfcGuiController.locateGrid3DRegionFromIJK(range, "back");
            range[2] = 999;
            range[5] = 999;
            _bfcGuiController.locateGrid3DRegionFromIJK(range, "front");
        }
        // Exact comparison works here because getData stores exactly 360 whenever the typed sweep
        // is 360 or more; 400, for example, becomes 360.
        if (_sweepAngle == 360.) {
            _bfcGuiController.setPeriodicInY(true);
        }
        _bfcGuiController.okButtonAction();
    }//GEN-LAST:event_jButtonFinishActionPerformed

    private void jTextFieldNumberOfElementsInJActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldNumberOfElementsInJActionPerformed
        // Pressing Enter in either count field triggers the grid-only refresh, leaving the
        // geometry in place.
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldNumberOfElementsInJActionPerformed

    private void jTextFieldNumberOfElementsInIActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldNumberOfElementsInIActionPerformed
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldNumberOfElementsInIActionPerformed

    private void jButtonRedoMeshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonRedoMeshActionPerformed
        // Rebuilds only the grid on the existing geometry, then shows the drawing. doGeometry
        // shows a message and stops instead if no geometry has been drawn successfully.
        doGeometry(false);
        _bfcGuiController.showDrawPanel();
    }//GEN-LAST:event_jButtonRedoMeshActionPerformed

    private void jTextFieldOuterRadiusActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldOuterRadiusActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();

    }//GEN-LAST:event_jTextFieldOuterRadiusActionPerformed

    private void jTextFieldCenterYActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldCenterYActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldCenterYActionPerformed

    private void jTextFieldCenterXActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldCenterXActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldCenterXActionPerformed

    private void jButtonRegenerateGeometryAndMeshActionPerformed(ActionEvent evt) {
        // Clears and redraws the geometry, then the grid, before the drawing panel is shown.
        doGeometry(true); // create geometry 
        _bfcGuiController.showDrawPanel();
    }//GEN-LAST:event_jButtonRegenerateGeometryAndMeshActionPerformed

    private void jButtonBackActionPerformed(ActionEvent evt) {
        int answer = JOptionPane.showConfirmDialog(this,
                "This will delete the geometry and mesh.\nDo you want to proceed? Yes|No",
                "Confirm Yes|No",
                JOptionPane.YES_NO_OPTION);
        // Only an explicit Yes discards the work. No, or closing the dialog, leaves the geometry
        // and grid as they are.
        if (answer == JOptionPane.YES_OPTION) {
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }
    }
//---------------------------------------------------------------------

    public void doGeometry(boolean makeGeometry) {

        // doGeometry parses the geometry fields first and the grid counts second. Each parse shows
        // its own message and stops at the first bad field, so on bad input the method returns
        // before making any controller call.
        if (!getData()) {
            return;
        }

        if (!verifyGridData()) {
            return;
        }

        // With makeGeometry true, the controller is cleared and the shape count is re-read before
        // drawing, so new shapes are numbered from the cleared state. The flag is lowered before
        // drawing, so a failed draw leaves it down.
        if (makeGeometry) {
            _bfcGuiController.clearGeometryAndMesh();
            _nshapes = _bfcGuiController.getNumberOfShapes();
            _geometryDone = false; // redo geometry
            if (!drawGeometry()) {
                return;
            }
            _geometryDone = true;
        }
        // Reached with makeGeometry false before any successful draw, or after a failed one; the
        // grid is not built in that case.
        if (!_geometryDone) {
            JOptionPane.showMessageDialog(this,
                    "Geometry has been cleared. Please click   \n"
                    + "Regenerate Button before refining the mesh");
            return;
        }
        // The wait cursor is set on the root component of this panel. The success path restores
        // the cursor through jPanelCenter, which is a child of this panel and has the same root.
        // The failure path restores it on w directly.
        java.awt.Component w =
                SwingUtilities.getRoot(this);
        java.awt.Cursor hourglassCursor =
                new Cursor(Cursor.WAIT_CURSOR);
        w.setCursor(hourglassCursor);

        int oldNumberOfElements = _nelements;
        // An exception from grid generation or from the statistics refresh is caught and shown
        // with its message, and then the statistics are refreshed. The early return skips the 2D
        // setting and grid mode calls below.
        try {
            doGrid();

            java.awt.Component win =
                    SwingUtilities.getRoot(
                    jPanelCenter);
            java.awt.Cursor normalCursor =
                    new Cursor(Cursor.DEFAULT_CURSOR);
            win.setCursor(normalCursor);
            setLabel();

        } catch (Exception ex) {

            w.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(this,
                    "Grid generation failed:\n" + ex.getMessage());
            setLabel();
            return;
        }

        // The controller receives the 2D setting and grid mode only after the grid has been built
        // without an exception.
        _geometryDone = true;
        _bfcGuiController.set2D(2);
        _bfcGuiController.setGrid2DMode();
        return;
    }
//------------------------------------------------------------ 			

    public boolean drawGeometry() {

        // drawGeometry re-reads the fields itself, so it can also be called on its own. It returns
        // false only when getData fails.
        if (!getData()) {
            return false;
        }
        // The bounding box is tightened and the shape count read before the center point, arc and
        // optional radial lines are added.
        _bfcGuiController.tightenBoundingBox();
        _nshapes = _bfcGuiController.getNumberOfShapes();

        // nnew is an offset from _nshapes, and it is set to 1 again after the center point is
        // added. With _subdivide at 1, circumference goes to shape number _nshapes+1, start to
        // _nshapes+2 and end to _nshapes+3.
        int nnew = 1;
        _bfcGuiController.addPointShape(
                _centerX, _centerY);

        nnew = 1;

        // The arc takes the center, outer radius, and start and sweep angles in degrees, plus the
        // mode, point, keypoint, subdivision and center-keypoint values held in the fields.
        _bfcGuiController.addCircularArc2D(_centerX, // cx
                _centerY, // cy
                _outerRadius, _startAngle, _sweepAngle, // start and sweep angle
                _mode, _startX, _startY, _midX, _midY,
                _endX, _endY, _useKeyPointNumber, _keypointStart,
                _keypointMid, _keypointEnd, _subdivide,
                _addCenterAsKeyPoint);
        for (int i = 0; i < _subdivide; i++) {
            _bfcGuiController.nameNumberedShape(_nshapes + nnew,
                    names[i]);
            nnew++;
        }

        // Straight edges from the center to the arc ends are needed only for a sector; a 360
        // degree sweep leaves no open ends.
        if (_sweepAngle < 360) {

            // radial lines closing the sector

            double qa = java.lang.Math.toRadians(
                    _startAngle);
            double ea = java.lang.Math.toRadians(_endAngle);


            double startX = _centerX + _outerRadius * java.lang.Math.cos(qa); // x-start point 
            double startY = _centerY + _outerRadius
                    * java.lang.Math.sin(qa);// y-start point 
            // The two addLine2D calls differ only in their second argument, 1 then 2. The lines
            // they add are named start and end in that order, and createRegion looks up those
            // names.
            _bfcGuiController.addLine2D(0, 1);

            _bfcGuiController.nameNumberedShape(_nshapes + nnew,
                    "start");
            nnew++;

            double endX = _centerX + _outerRadius * java.lang.Math.cos(ea);
            double endY = _centerY + _outerRadius * java.lang.Math.sin(ea);

            _bfcGuiController.addLine2D(0, 2);
            _bfcGuiController.nameNumberedShape(_nshapes + nnew,
                    "end");
            nnew++;

        }

        // Because getData set _lscale to the radius, a radius of 2 gives a relative tolerance of
        // 2.0e-08.
        _bfcGuiController.setRelativeTolerance(1.0e-08 * _lscale);
        return true;
    }

//--------------------------------------------------------------------------------
    public void doGrid() {

        _bfcGuiController.generateNewTopology(1, 1);

        int range[] = new int[2];
        range[0] = 0;
        range[1] = _ic;
        int range2[] = new int[2];
        range2[0] = 0;
        range2[1] = _jc;

        // The four merges run before mapTopologyToGeometry, and the mapping runs before the
        // algebraic grid is generated. The display, region and view calls come only after the grid
        // exists.
        _bfcGuiController.manuallyMergeKeyAndControlPoints(0, 0, 0);
        _bfcGuiController.manuallyMergeKeyAndControlPoints(0, 1, 0);
        _bfcGuiController.manuallyMergeKeyAndControlPoints(1, 1, 2);
        _bfcGuiController.manuallyMergeKeyAndControlPoints(1, 0, 1);
        _bfcGuiController.mapTopologyToGeometry();
        _bfcGuiController.doGenerateNewAlgebraicGrid(range, range2);
        _bfcGuiController.showGeometryOnTop(true);
        _bfcGuiController.showShapeNames(true);
        // Regions are rebuilt after each new grid, because createRegion first deletes every
        // existing 2D region.
        createRegion();
        _bfcGuiController.resetView();
        // Enables the 3D button once a grid exists in a 3D project.
        if (Main.is3D()) {
            jButton3DOptions.setEnabled(true);
        }
        return;
    }
//------------------------------------------------------------------------------

    public boolean verifyGridData() {

        try {
            _ic = Integer.parseInt(jTextFieldNumberOfElementsInI.getText().trim());
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements along I.");
            jTextFieldNumberOfElementsInI.requestFocus();
            return false;
        }
        if (_ic < 1) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements along I.");
            jTextFieldNumberOfElementsInI.requestFocus();
            return false;
        }
        try {
            _jc = Integer.parseInt(jTextFieldNumberOfElementsInJ.getText().trim());
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements along J.");
            jTextFieldNumberOfElementsInJ.requestFocus();
            return false;
        }
        if (_jc < 1) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements along J.");
            jTextFieldNumberOfElementsInJ.requestFocus();
            return false;
        }
        return true;
    }

//--------------------------------------------------- 

    public boolean getData() {

        // get center of the circle  
        try {
            // getData parses the fields in screen order, trimming surrounding spaces first, and
            // stops at the first bad one. Fields parsed before the failure keep their new values.
            _centerX = Double.parseDouble(jTextFieldCenterX.getText().trim());
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Invalid value for center x-coordinte");
            jTextFieldCenterX.requestFocus();
            return false;
        }
        try {
            _centerY = Double.parseDouble(jTextFieldCenterY.getText().trim()); // Cy

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Invalid value for center y-coordinte");
            jTextFieldCenterY.requestFocus();
            return false;

        }

        // The shape is always solid, so the inner radius is fixed at zero rather than read from a
        // field.
        _innerRadius = 0.0;
        try {
            _outerRadius = Double.parseDouble(jTextFieldOuterRadius.getText().trim());
            // Zero and negative radii are rejected inside the try, with a message that differs
            // from the one for a parse failure.
            if (_outerRadius <= 0.0) {
                JOptionPane.showMessageDialog(this, "Radius must be greater \nthan zero");
                jTextFieldOuterRadius.requestFocus();
                return false;
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Invalid value for Radius");
            jTextFieldOuterRadius.requestFocus();
            return false;
        }


        // input angles will be in degrees 

        try {
            // No range is imposed on the start angle; negatives such as the default -45 are
            // accepted.
            _startAngle = Double.parseDouble(jTextFieldStartAngle.getText().trim()); // sa             
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Invalid value for start angle.\n"
                    + "Enter start angle in degrees. ");
            jTextFieldStartAngle.requestFocus();
            return false;
        }

        try {
            _sweepAngle = Double.parseDouble(jTextFieldSweepAngle.getText().trim());
            /* input angle data is in degrees; the sweep angle must be positive. */
            if (_sweepAngle <= 0) {
                JOptionPane.showMessageDialog(this, "Sweep angle must be\n"
                        + "greater than zero. ");
                jTextFieldSweepAngle.requestFocus();
                return false;
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Invalid value for sweep angle.\n"
                    + "Enter sweep angle in degrees. ");
            jTextFieldSweepAngle.requestFocus();
            return false;
        }
        // Sweeps beyond a full turn are clamped; 400, for example, becomes 360.
        if (_sweepAngle > 360) {
            _sweepAngle = 360;
        }

        // A start of -45 with a sweep of 225 gives an end angle of 180; with a sweep of 360 it
        // gives 315.
        _endAngle = _startAngle + _sweepAngle;
        _lscale = _outerRadius;

        return true;
    }

//---------------------------------------------

    public void createRegion() {

        // createRegion removes all 2D regions first, so a regeneration does not add regions on top
        // of old ones. It then marks each boundary as a region by IJ range and colours the cells
        // attached to the matching named shape.
        _bfcGuiController.deleteALLGrid2DRegions();

        if (_sweepAngle < 360) {

            // Start and end regions are made only for a sector, matching the start and end lines
            // drawn by drawGeometry. Their colour numbers are 3 and 4, and their labels are
            // START_boundary and END_boundary.
            _bfcGuiController.locateGrid2DRegionFromIJ(1, 1,
                    9999, 1, "START");

            _bfcGuiController.colourGrid2DCellsAttachedToNamedShape(
                    "start", true, 3,
                    "START" + "_boundary");


            // The END range differs from the START range only in its second and fourth values.
            _bfcGuiController.locateGrid2DRegionFromIJ(1, 9999,
                    9999, 9999, "END");

            _bfcGuiController.colourGrid2DCellsAttachedToNamedShape(
                    "end", true, 4,
                    "END" + "_boundary");

        }

        // The circumference region is made for every sweep and is coloured with number 2 and the
        // label outer.
        _bfcGuiController.locateGrid2DRegionFromIJ(9999, 1,
                9999, 9999, "circumference");

        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape(
                "circumference", true, 2,
                "outer");
        // Clears all cell colouring once every region has been located and coloured.
        _bfcGuiController.uncolourAllGrid2D();
        return;
    }//end create region

    /**
     * Computes pi times (outer squared minus inner squared) times sweep over 360. Since getData
     * always sets the inner radius to 0, radius 1 with a sweep of 225 gives about 1.963, and a
     * full circle of radius 2 gives about 12.566.
     */
    public double getArea() {

        // area of an annular sector       
        return ((Math.PI * (_outerRadius * _outerRadius
                - _innerRadius * _innerRadius))
                * _sweepAngle / 360.0);

    }
}
