/*
 * Lets a user lay out a backward-facing step channel and mesh it with triangles, inside a Swing
 * panel that sends all geometry and mesh work to a shared BfcGuiController. Text fields and
 * buttons all lead into doGeometry: getData and verifyMeshData parse and check the inputs,
 * drawGeometry builds nine key points and eight named boundary lines when the geometry is being
 * rebuilt, createMeshWithNumberOfElements refines triangles toward the requested count, and
 * setLabel copies the resulting statistics into read-only fields. The parsed dimensions, _lscale,
 * _nelements and the _geometryDone flag are fields shared by these steps, and _geometryDone
 * decides whether a mesh-only redo is allowed. Finish, Back and the 3D button hand control back to
 * the controller or open a sweep dialog.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.MeshRefinementDialog;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.utils.OutputFormat;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.NumberFormat;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * A panel for generating an unstructured grid around backward
 * facing step geometry
 */
public final class UnstructuredBackwardFacingStepPanel extends JPanel implements UnstructuredPanelController {

    /**
     * Owner passed to the refinement and sweep dialogs; the single-argument constructor leaves it
     * null, so those dialogs then get a null owner.
     */
    Dialog _parent;

    // User inputs
    private double _stepHeight;
    /**
     * Dimensions are set only by getData, which requires each to be above zero, step height below
     * channel height and step length below channel length.
     */
    private double _stepLength;
    private double _channelHeight;
    private double _channelLength;

    /**
     * Count of shapes the controller already holds before this geometry is added; drawGeometry
     * adds it to a running index to name each new boundary line.
     */
    private int _nshapes;

    /**
     * False until a geometry draw succeeds; doGeometry resets it before each redraw, so a failed
     * draw blocks the mesh-only Refresh until the geometry is rebuilt.
     */
    private boolean _geometryDone = false;

    /**
     * Requested triangle count, parsed by verifyMeshData and at least 2 after a successful check;
     * the mesher uses it as a target, not an exact count.
     */
    private int _nelements;  // number of triangles


    // Geometry
    private double _lscale;  // length scale

    // bfs key points, on a 3 x 3 grid with kp[0] = (0,0) and the positive y-axis upwards
    private int kp[] = new int[9];

    // No more than one mesh refinement GUI
    MeshRefinementDialog _mrd;

    /**
     * Every geometry, mesh and view operation in this panel goes through this controller.
     */
    private BfcGuiController _bfcGuiController;

    /**
     * Panel without an owner dialog: the refinement dialog is not built here but on the first
     * Refine click, and the 3D button stays disabled.
     */
    public UnstructuredBackwardFacingStepPanel(BfcGuiController controller) {
        initComponents();

        _bfcGuiController = controller;

        // Unstructured mesh
        _bfcGuiController.setStructured(1);

        // Set default to 2D topology
        _bfcGuiController.set2D(2);

    }


    /**
     * Panel owned by a dialog: it also builds the refinement dialog up front and enables the 3D
     * button when the project is 3D.
     */
    public UnstructuredBackwardFacingStepPanel(Dialog dialog, BfcGuiController controller) {
        super();
        initComponents();

        _parent = dialog;


        _bfcGuiController = controller;

        // Unstructured mesh
        _bfcGuiController.setStructured(1);

        // Set default to 2D topology
        _bfcGuiController.set2D(2);

        // Built once with this panel as its callback; the Refine handler shows this same instance
        // again rather than opening a second one.
        _mrd = new MeshRefinementDialog(_parent, this, _bfcGuiController, false);

        // The explanatory tooltip stays in place unless the project is 3D, in which case the
        // button is enabled and the tooltip replaced.
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
        if (Main.is3D()) {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }
    }

    /**
     * Reads mesh quality figures from the controller and writes them into the read-only statistics
     * fields: areas go through OutputFormat, while aspect ratio and skewness use a locale number
     * format fixed at two decimals.
     */
    @Override
    public void setLabel() {

        OutputFormat of = new OutputFormat();

        NumberFormat nf;

        nf = NumberFormat.getNumberInstance();

        // Minimum and maximum both 2 force exactly two decimals, so 3.14159 shows as 3.14 and 2
        // shows as 2.00.
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        // The count field changes only when more than 3 triangles exist; with 3 or fewer it keeps
        // its previous text.
        int numOfTriangles = _bfcGuiController.getNumberOfTriangles();
        if (numOfTriangles > 3)
            jTextFieldCurrentNumberOfElements.setText("" + numOfTriangles);
        // Index 0 is shown as the minimum area and index 1 as the maximum.
        double[] ma = _bfcGuiController.findMaxMinTriangleArea2();
        jTextFieldMinArea.setText("" + of.format(ma[0]));
        jTextFieldMaxArea.setText("" + of.format(ma[1]));
        // Only element 1 of the aspect-ratio pair is shown, in the max aspect ratio field.
        double[] myMM = _bfcGuiController.findMaxMinAspectRatio2();
        jTextFieldMaxAspectRatio.setText("" + nf.format(myMM[1]));
        double mySk = _bfcGuiController.findMaxMeshSkewness();
        jTextFieldMaxSkewness.setText("" + nf.format(mySk));

    }

    /**
     * Rebuilds geometry and mesh from the current field values, which are the built-in defaults if
     * nothing has been typed; unlike the Refresh button it does not switch the controller to the
     * draw panel or 2D mesh mode.
     */
    public void createDefaultGeometryAndMesh() {
        doGeometry(true);
    }


    /**
     * Builds the layout: a title on top, three stacked bordered sections (Geometry, Mesh
     * Parameters, Mesh Statistics) in the center, and the 3D, Back and Finish buttons at the
     * bottom. Defaults are channel 0.5 long by 0.2 high, step 0.1 by 0.1, boundary edge length
     * 0.01 and 1000 elements.
     */
    private void initComponents() {
        jPanelTitle = new JPanel();
        jLabelTitle = new JLabel();
        jPanelCenter = new JPanel();
        jPanelGeometry = new JPanel();
        jPanelBFS = new JPanel();
        jLabelBFS = new JLabel();
        jPanelDimensions = new JPanel();
        jLabel1 = new JLabel();
        jLabelStepHeight = new JLabel();
        jTextFieldStepHeight = new JTextField();
        jLabelStepLength = new JLabel();
        jTextFieldChannelHeight = new JTextField();
        jLabel2 = new JLabel();
        jLabelStepHeight1 = new JLabel();
        jTextFieldStepLength = new JTextField();
        jLabelStepLength1 = new JLabel();
        jTextFieldChannelLength = new JTextField();
        jPanelRegenerateGeometryAndMesh = new JPanel();
        jLabel13 = new JLabel();
        jButtonRegenerateGeometryAndMesh = new JButton();
        jPanelMeshGenerator = new JPanel();
        jPanelBoundaryLengthScale = new JPanel();
        jLabel15 = new JLabel();
        jTextFieldLengthScaleOnBoundary = new JTextField();
        jPanelInteriorElements = new JPanel();
        jLabel14 = new JLabel();
        jTextFieldNumberOfElements = new JTextField();
        jPanelRegenerateMesh = new JPanel();
        jLabel16 = new JLabel();
        jButtonRedoMesh = new JButton();
        jPanelRegenerateMesh1 = new JPanel();
        jButtonRefineMesh = new JButton();
        jLabel24 = new JLabel();
        jPanelMeshStatistics = new JPanel();
        jLabel17 = new JLabel();
        jTextFieldMaxAspectRatio = new JTextField();
        jLabel19 = new JLabel();
        jTextFieldMinArea = new JTextField();
        jLabel20 = new JLabel();
        jTextFieldMaxArea = new JTextField();
        jLabel21 = new JLabel();
        jTextFieldCurrentNumberOfElements = new JTextField();
        jLabel18 = new JLabel();
        jTextFieldMaxSkewness = new JTextField();
        jPanel1BackFinish = new JPanel();
        jButton3DOptions = new JButton();
        jButtonBack = new JButton();
        jButtonFinish = new JButton();

        setLayout(new BorderLayout());

        jLabelTitle.setText("Backward Facing Step :     Unstructured Triangular Mesh");
        jLabelTitle.setForeground(java.awt.Color.black);
        jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, java.awt.BorderLayout.NORTH);

        jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));

        jPanelGeometry.setLayout(new GridBagLayout());

        jPanelGeometry.setBorder(new TitledBorder(new EtchedBorder(), "  Geometry  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), java.awt.Color.black));

        jLabelBFS.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/bfs_schematic.JPG")));

        jPanelBFS.add(jLabelBFS);

        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 0, 16, 0);
        jPanelGeometry.add(jPanelBFS, gridBagConstraints1);

        // Row 0 holds the channel dimensions and row 1 the step dimensions; in each row the height
        // field is in column 2 and the length field in column 4. The labels whose names end in 1
        // belong to the channel row.
        jPanelDimensions.setLayout(new GridBagLayout());

        jLabel1.setText("Step:   ");

        GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(5, 0, 5, 3);
        jPanelDimensions.add(jLabel1, gridBagConstraints2);

        jLabelStepHeight.setText("Height");

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.insets = new Insets(5, 0, 5, 3);
        jPanelDimensions.add(jLabelStepHeight, gridBagConstraints3);

        jTextFieldStepHeight.setColumns(5);

        jTextFieldStepHeight.setText("0.1");

        jTextFieldStepHeight.setHorizontalAlignment(JTextField.RIGHT);

        // Pressing Enter in any of the four dimension fields clicks the geometry Refresh button,
        // so geometry and mesh are rebuilt.
        jTextFieldStepHeight.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jTextFieldStepHeightActionPerformed(e);
            }
        });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.insets = new Insets(5, 0, 5, 8);
        jPanelDimensions.add(jTextFieldStepHeight, gridBagConstraints4);

        jLabelStepLength.setText("Length");

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 3;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.insets = new Insets(5, 8, 5, 3);
        jPanelDimensions.add(jLabelStepLength, gridBagConstraints5);

        // Despite being created beside the step widgets, this field is the channel height and is
        // placed at row 0, column 2.
        jTextFieldChannelHeight.setColumns(5);

        jTextFieldChannelHeight.setText("0.2");

        jTextFieldChannelHeight.setHorizontalAlignment(JTextField.RIGHT);

        jTextFieldChannelHeight.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jTextFieldChannelHeightActionPerformed(e);
            }
        });

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.insets = new Insets(4, 0, 4, 8);
        jPanelDimensions.add(jTextFieldChannelHeight, gridBagConstraints6);

        jLabel2.setText("Channel:   ");

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.insets = new Insets(4, 0, 4, 3);
        jPanelDimensions.add(jLabel2, gridBagConstraints7);

        jLabelStepHeight1.setText("Height");

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.insets = new Insets(4, 0, 4, 3);
        jPanelDimensions.add(jLabelStepHeight1, gridBagConstraints8);

        jTextFieldStepLength.setColumns(5);

        jTextFieldStepLength.setText("0.1");

        jTextFieldStepLength.setHorizontalAlignment(JTextField.RIGHT);

        jTextFieldStepLength.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jTextFieldStepLengthActionPerformed(e);
            }
        });

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 4;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.insets = new Insets(5, 0, 5, 8);
        jPanelDimensions.add(jTextFieldStepLength, gridBagConstraints9);

        jLabelStepLength1.setText("Length");

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 3;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.insets = new Insets(4, 8, 4, 3);
        jPanelDimensions.add(jLabelStepLength1, gridBagConstraints10);

        jTextFieldChannelLength.setColumns(5);

        jTextFieldChannelLength.setText("0.5");

        jTextFieldChannelLength.setHorizontalAlignment(JTextField.RIGHT);

        jTextFieldChannelLength.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jTextFieldChannelLengthActionPerformed(e);
            }
        });

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 4;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.insets = new Insets(4, 0, 4, 8);
        jPanelDimensions.add(jTextFieldChannelLength, gridBagConstraints11);

        GridBagConstraints gridBagConstraints12;
        gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new Insets(8, 0, 8, 0);
        jPanelGeometry.add(jPanelDimensions, gridBagConstraints12);

        jLabel13.setText("Click here to redo the geometry and mesh =>");

        jPanelRegenerateGeometryAndMesh.add(jLabel13);

        // Rebuilds geometry and mesh; doGeometry(true) clears everything the controller holds
        // first.
        jButtonRegenerateGeometryAndMesh.setToolTipText("This will regenerate the geometry and mesh.");
        jButtonRegenerateGeometryAndMesh.setText("Refresh");
        jButtonRegenerateGeometryAndMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonRegenerateGeometryAndMeshActionPerformed(e);
            }
        });

        jPanelRegenerateGeometryAndMesh.add(jButtonRegenerateGeometryAndMesh);

        GridBagConstraints gridBagConstraints13;
        gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets(8, 0, 0, 0);
        jPanelGeometry.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints13);

        jPanelCenter.add(jPanelGeometry);

        jPanelMeshGenerator.setLayout(new GridBagLayout());

        jPanelMeshGenerator.setBorder(new TitledBorder(new EtchedBorder(), "  Mesh Parameters  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), java.awt.Color.black));

        jPanelBoundaryLengthScale.setLayout(new BorderLayout());

        jLabel15.setText("  Enter maximum edge length desired on the boundaries:   ");

        jPanelBoundaryLengthScale.add(jLabel15, java.awt.BorderLayout.CENTER);

        jTextFieldLengthScaleOnBoundary.setColumns(5);

        jTextFieldLengthScaleOnBoundary.setText("0.01");

        jTextFieldLengthScaleOnBoundary.setHorizontalAlignment(JTextField.RIGHT);

        // Pressing Enter in a mesh parameter field clicks the mesh-only Refresh button, keeping
        // the current geometry.
        jTextFieldLengthScaleOnBoundary.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jTextFieldLengthScaleOnBoundaryActionPerformed(e);
            }
        });

        jPanelBoundaryLengthScale.add(jTextFieldLengthScaleOnBoundary, java.awt.BorderLayout.EAST);

        GridBagConstraints gridBagConstraints14;
        gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelBoundaryLengthScale, gridBagConstraints14);

        jPanelInteriorElements.setLayout(new BorderLayout());

        jLabel14.setText("  Enter Number of Interior Elements (approx.) ==>   ");

        jPanelInteriorElements.add(jLabel14, java.awt.BorderLayout.WEST);

        jTextFieldNumberOfElements.setColumns(5);

        jTextFieldNumberOfElements.setText("1000");

        jTextFieldNumberOfElements.setHorizontalAlignment(JTextField.RIGHT);

        jTextFieldNumberOfElements.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jTextFieldNumberOfElementsActionPerformed(e);
            }
        });
        jPanelInteriorElements.add(jTextFieldNumberOfElements, java.awt.BorderLayout.EAST);

        GridBagConstraints gridBagConstraints15;
        gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new Insets(4, 0, 4, 0);

        jPanelMeshGenerator.add(jPanelInteriorElements, gridBagConstraints15);

        jPanelRegenerateMesh.setLayout(new BorderLayout());

        jLabel16.setText("  Click here to redo only the mesh =>  ");
        jPanelRegenerateMesh.add(jLabel16, java.awt.BorderLayout.WEST);

        jButtonRedoMesh.setToolTipText("This will regenerate the mesh only.");
        jButtonRedoMesh.setText("Refresh");
        jButtonRedoMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonRedoMeshActionPerformed(e);
            }
        });

        jPanelRegenerateMesh.add(jButtonRedoMesh, java.awt.BorderLayout.EAST);

        GridBagConstraints gridBagConstraints16;
        gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints16);

        jPanelRegenerateMesh1.setLayout(new BorderLayout());

        jButtonRefineMesh.setToolTipText("This will regenerate the mesh only.");
        jButtonRefineMesh.setText("  Refine ");
        jButtonRefineMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonRefineMeshActionPerformed(e);
            }
        });

        jPanelRegenerateMesh1.add(jButtonRefineMesh, java.awt.BorderLayout.EAST);

        jLabel24.setText("  Click here to locally refine the mesh =>  ");
        jPanelRegenerateMesh1.add(jLabel24, java.awt.BorderLayout.WEST);

        GridBagConstraints gridBagConstraints17;
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        // Row 3 holds no component, so with GridBagLayout the Refine row sits directly below the
        // Refresh row, spaced only by its 12-pixel top inset.
        gridBagConstraints17.gridy = 4;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new Insets(12, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh1, gridBagConstraints17);

        jPanelCenter.add(jPanelMeshGenerator);

        // Columns 0 and 1 hold the element count and the area limits; columns 2 and 3 hold aspect
        // ratio and skewness.
        jPanelMeshStatistics.setLayout(new GridBagLayout());

        jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Mesh Statistics  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), java.awt.Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel17.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints18;
        gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.anchor = GridBagConstraints.EAST;
        gridBagConstraints18.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints18);

        // Statistics fields are read-only and start at 0.0 or 0 until setLabel fills them after a
        // mesh is made.
        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(JTextField.RIGHT);
        GridBagConstraints gridBagConstraints20;
        gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 3;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints20);

        jLabel19.setText("min. element area:  ");
        jLabel19.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel19.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints21;
        gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.anchor = GridBagConstraints.EAST;
        gridBagConstraints21.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel19, gridBagConstraints21);

        jTextFieldMinArea.setEditable(false);
        jTextFieldMinArea.setColumns(9);
        jTextFieldMinArea.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMinArea.setText("0.0");
        jTextFieldMinArea.setHorizontalAlignment(JTextField.RIGHT);
        GridBagConstraints gridBagConstraints22;
        gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMinArea, gridBagConstraints22);

        jLabel20.setText("max. element area:  ");
        jLabel20.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel20.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints23;
        gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 2;
        gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.anchor = GridBagConstraints.EAST;
        gridBagConstraints23.insets = new Insets(4, 0, 0, 0);
        jPanelMeshStatistics.add(jLabel20, gridBagConstraints23);

        jTextFieldMaxArea.setEditable(false);
        jTextFieldMaxArea.setColumns(9);
        jTextFieldMaxArea.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxArea.setText("0.0");
        jTextFieldMaxArea.setHorizontalAlignment(JTextField.RIGHT);
        GridBagConstraints gridBagConstraints24;
        gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 1;
        gridBagConstraints24.gridy = 2;
        gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.insets = new Insets(4, 0, 0, 0);
        jPanelMeshStatistics.add(jTextFieldMaxArea, gridBagConstraints24);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints25;
        gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.anchor = GridBagConstraints.EAST;
        gridBagConstraints25.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints25);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(JTextField.RIGHT);
        GridBagConstraints gridBagConstraints26;
        gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 1;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints26.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints26);

        jLabel18.setText("  max. skewness:    ");
        jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints27;
        gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 2;
        gridBagConstraints27.gridy = 1;
        gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints27.anchor = GridBagConstraints.EAST;
        gridBagConstraints27.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints27);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(JTextField.RIGHT);
        GridBagConstraints gridBagConstraints28;
        gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 3;
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints28.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints28);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, java.awt.BorderLayout.CENTER);

        jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 1));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Disabled by default; only the dialog constructor enables it, and only when the project
        // is 3D.
        jButton3DOptions.setEnabled(false);

        jButton3DOptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButton3DOptionsActionPerformed(e);
            }
        });

        jPanel1BackFinish.add(jButton3DOptions);

        jButtonBack.setToolTipText("");

        jButtonBack.setText("<   Back");

        jButtonBack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonBackActionPerformed(e);
            }
        });

        jPanel1BackFinish.add(jButtonBack);

        jButtonFinish.setToolTipText("");

        jButtonFinish.setText("Finish");

        jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonFinishActionPerformed(e);
            }
        });

        jPanel1BackFinish.add(jButtonFinish);

        add(jPanel1BackFinish, java.awt.BorderLayout.SOUTH);
    }

    /**
     * Creates the refinement dialog on first use when the single-argument constructor skipped it,
     * then shows it, brings it to the front and calls its init. Finally it turns on rubber-band
     * selection in the controller.
     */
    private void jButtonRefineMeshActionPerformed(java.awt.event.ActionEvent e) {

        if (_mrd == null) _mrd = new MeshRefinementDialog(_parent, this, _bfcGuiController, false);
        _mrd.show();
        _mrd.toFront();
        _mrd.init();

        _bfcGuiController.setRubberBand(true);

    }


    /**
     * Swing components built in initComponents; the statistics fields are also written by
     * setLabel, and the Refresh buttons are clicked from the text-field handlers.
     */
    private javax.swing.JButton jButton3DOptions;
    private javax.swing.JButton jButtonBack;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonRedoMesh;
    private javax.swing.JButton jButtonRefineMesh;
    private javax.swing.JButton jButtonRegenerateGeometryAndMesh;

    private javax.swing.JLabel jLabel1;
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
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabelBFS;
    private javax.swing.JLabel jLabelStepHeight;
    private javax.swing.JLabel jLabelStepHeight1;
    private javax.swing.JLabel jLabelStepLength;

    private javax.swing.JLabel jLabelStepLength1;
    private javax.swing.JLabel jLabelTitle;

    private javax.swing.JPanel jPanel1BackFinish;
    private javax.swing.JPanel jPanelBFS;
    private javax.swing.JPanel jPanelBoundaryLengthScale;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelDimensions;
    private javax.swing.JPanel jPanelGeometry;
    private javax.swing.JPanel jPanelInteriorElements;
    private javax.swing.JPanel jPanelMeshGenerator;
    private javax.swing.JPanel jPanelMeshStatistics;
    private javax.swing.JPanel jPanelRegenerateGeometryAndMesh;
    private javax.swing.JPanel jPanelRegenerateMesh;

    private javax.swing.JPanel jPanelRegenerateMesh1;
    private javax.swing.JPanel jPanelTitle;
    private javax.swing.JTextField jTextFieldChannelHeight;
    private javax.swing.JTextField jTextFieldChannelLength;
    private javax.swing.JTextField jTextFieldCurrentNumberOfElements;
    private javax.swing.JTextField jTextFieldLengthScaleOnBoundary;
    private javax.swing.JTextField jTextFieldMaxArea;
    private javax.swing.JTextField jTextFieldMaxAspectRatio;
    private javax.swing.JTextField jTextFieldMaxSkewness;
    private javax.swing.JTextField jTextFieldMinArea;
    private javax.swing.JTextField jTextFieldNumberOfElements;
    private javax.swing.JTextField jTextFieldStepHeight;
    private javax.swing.JTextField jTextFieldStepLength;

    // End of variables declaration

    private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent e) {
        // A new sweep dialog is made on every click; the controller builds its 2D mesh regions
        // before the dialog is shown.
        SweepDialog sd = new SweepDialog(_parent, _bfcGuiController, false);

        _bfcGuiController.createMesh2DRegions();

        // Tells the sweep dialog that the 2D mesh it works on is the unstructured one.
        sd.setUnstructured(true);

        sd.show();
        sd.toFront();
    }

    /**
     * In a 3D project, Finish is refused with a message while the controller still reports a 2D
     * mesh; in every other case it goes on to the controller's OK action.
     */
    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent e) {
        if (Main.is3D()) {
            if (_bfcGuiController.is2D()) {
                String msg = "This projected was designated 3d. But no valid 3D\ngrid has been created. Click on '3D options' to create\na 3D grid or click 'Back' to change project dimension";
                JOptionPane.showMessageDialog(this, msg);
                return;
            }
        }
        _bfcGuiController.okButtonAction();
    }

    private void jButtonBackActionPerformed(java.awt.event.ActionEvent e) {

        // Only an explicit Yes discards the mesh and returns to the templates; No or closing the
        // prompt leaves everything as it is.
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, "This will delete the geometry and mesh.\nDo you want to proceed? Yes|No", "Confirm Yes|No", JOptionPane.YES_NO_OPTION)) {
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }

    }

    /**
     * Clicking the button instead of calling doGeometry directly makes Enter follow the same path
     * as the button, including the view and mode switch.
     */
    private void jTextFieldNumberOfElementsActionPerformed(java.awt.event.ActionEvent e) {
        jButtonRedoMesh.doClick();
    }

    private void jTextFieldLengthScaleOnBoundaryActionPerformed(java.awt.event.ActionEvent e) {
        jButtonRedoMesh.doClick();
    }

    /**
     * doGeometry returns nothing, so the draw panel and 2D mesh mode are switched to even when
     * validation stopped the mesh from being redone.
     */
    private void jButtonRedoMeshActionPerformed(java.awt.event.ActionEvent e) {
        doGeometry(false);
        _bfcGuiController.showDrawPanel();
        _bfcGuiController.setMesh2DMode();
    }

    private void jTextFieldChannelLengthActionPerformed(java.awt.event.ActionEvent e) {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jTextFieldChannelHeightActionPerformed(java.awt.event.ActionEvent e) {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jTextFieldStepLengthActionPerformed(java.awt.event.ActionEvent e) {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jTextFieldStepHeightActionPerformed(java.awt.event.ActionEvent e) {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    /**
     * Same sequence as the mesh-only button, but with a full clear and rebuild of the geometry
     * before meshing.
     */
    private void jButtonRegenerateGeometryAndMeshActionPerformed(java.awt.event.ActionEvent e) {
        doGeometry(true);
        _bfcGuiController.showDrawPanel();
        _bfcGuiController.setMesh2DMode();
    }

    /**
     * Checks the dimensions and then the mesh parameters, and only then clears anything, so
     * invalid input leaves the current geometry and mesh untouched. Next it redraws the geometry
     * or confirms one exists, meshes to _nelements with a wait cursor, and refreshes the
     * statistics.
     */
    public void doGeometry(boolean flag) {
        // flag = true - regenerate geometry and mesh
        // false - regenerate mesh only


        if (!getData())
            return;

        // Sets _nelements and _lscale, which the geometry tolerance and the mesher read later.
        if (!verifyMeshData())
            return;

        if (flag) {

            _bfcGuiController.clearGeometryAndMesh();

            // Shape count after clearing; drawGeometry reads it again before adding lines.
            _nshapes = _bfcGuiController.getNumberOfShapes();

            // Cleared before drawing so that a failed draw leaves the mesh-only path blocked.
            _geometryDone = false;

            if (!drawGeometry()) {
                return;
            }

            _geometryDone = true;

        } else {

            // Mesh-only path: the existing geometry is reused, and it is refused when no
            // successful draw has happened since construction or since a failed redraw.
            if (!_geometryDone) {

                String msg = "Geometry has been cleared. Please click   \n" +
                        "Regenerate Button before refining the mesh";
                JOptionPane.showMessageDialog(this, msg);

                return;
            }
        }

        // Shows a wait cursor on the top-level window while meshing; the finally block puts back
        // the default cursor on jPanelCenter's root, the same window.
        javax.swing.SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));

        try {
            // Any exception from meshing is caught; the user sees a message and the statistics
            // still show whatever mesh the controller holds.
            createMeshWithNumberOfElements(_nelements);

            setLabel();

        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error generating mesh.");
            setLabel();
            return;
        } finally {
            javax.swing.SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        // Set again after a successful mesh, so a later mesh-only redo is allowed.
        _geometryDone = true;


    }

    /**
     * Adds the step outline to the controller. The key points form a 3 by 3 grid with x in {0,
     * stepLength, channelLength} and y in {0, stepHeight, channelHeight}, indexed row by row from
     * the bottom. With the defaults, kp[4] is (0.1, 0.1) and kp[8] is (0.5, 0.2). kp[0] sits in
     * the solid corner below the step and no line uses it.
     */
    public boolean drawGeometry() {

        if (!getData())
            return false;

        //------- C R E A T E - -  G E O M E T R Y ---------------------------

        _bfcGuiController.tightenBoundingBox();

        _nshapes = _bfcGuiController.getNumberOfShapes();

        int curshape = 0;

        // create key points
        kp[0] = _bfcGuiController.addGeometryKeyPoint(0.0, 0.0);
        kp[1] = _bfcGuiController.addGeometryKeyPoint(_stepLength, 0.0);
        kp[2] = _bfcGuiController.addGeometryKeyPoint(_channelLength, 0.0);

        kp[3] = _bfcGuiController.addGeometryKeyPoint(0.0, _stepHeight);
        kp[4] = _bfcGuiController.addGeometryKeyPoint(_stepLength, _stepHeight);
        kp[5] = _bfcGuiController.addGeometryKeyPoint(_channelLength, _stepHeight);

        kp[6] = _bfcGuiController.addGeometryKeyPoint(0.0, _channelHeight);
        kp[7] = _bfcGuiController.addGeometryKeyPoint(_stepLength, _channelHeight);
        kp[8] = _bfcGuiController.addGeometryKeyPoint(_channelLength, _channelHeight);

        // A negative index from the controller is treated as failure; the check runs only after
        // all nine points are added, and it logs each index to standard output.
        for (int i = 0; i < 9; i++) {
            System.out.println("Key Point " + (i + 1) + " : " + kp[i]);
            if (kp[i] < 0) {
                String msg = "Error drawing geometry.";
                JOptionPane.showMessageDialog(this, msg);
                return false;
            }
        }

        // line segments

        _bfcGuiController.addLine2D(kp[3], kp[6]);

        // name the line
        _bfcGuiController.nameNumberedShape(curshape + _nshapes, "inlet");

        // Each name goes to shape _nshapes + curshape, which relies on each addLine2D adding
        // exactly one shape at the next index. With _nshapes = 0 the shapes are: 0 inlet, 1 and 2
        // outlet, 3 bottom, 4 and 5 top, 6 step_top, 7 step_right.
        curshape++;

        // The outlet is made of two segments meeting at kp[5], and the top of two meeting at
        // kp[7]; both segments of each get the same name.
        _bfcGuiController.addLine2D(kp[2], kp[5]);
        // name the line
        _bfcGuiController.nameNumberedShape(curshape + _nshapes, "outlet");

        curshape++;

        _bfcGuiController.addLine2D(kp[5], kp[8]);
        // name the line
        _bfcGuiController.nameNumberedShape(curshape + _nshapes, "outlet");

        curshape++;

        _bfcGuiController.addLine2D(kp[1], kp[2]);

        // name the line
        _bfcGuiController.nameNumberedShape(curshape + _nshapes, "bottom");

        curshape++;

        _bfcGuiController.addLine2D(kp[6], kp[7]);

        // name the line
        _bfcGuiController.nameNumberedShape(curshape + _nshapes, "top");

        curshape++;

        _bfcGuiController.addLine2D(kp[7], kp[8]);

        // name the line
        _bfcGuiController.nameNumberedShape(curshape + _nshapes, "top");

        curshape++;

        _bfcGuiController.addLine2D(kp[3], kp[4]);

        // name the line
        _bfcGuiController.nameNumberedShape(curshape + _nshapes, "step_top");

        curshape++;

        _bfcGuiController.addLine2D(kp[1], kp[4]);

        // name the line
        _bfcGuiController.nameNumberedShape(curshape + _nshapes, "step_right");

        curshape++;

        // Set here as well, so a direct call to drawGeometry also allows the mesh-only path.
        _geometryDone = true;

        // Both tolerances scale with the boundary edge length: the default 0.01 gives 1.0e-10.
        // _lscale is 0.0 until verifyMeshData succeeds, so it must run before this line for the
        // tolerance to be nonzero.
        _bfcGuiController.mergeKeyPointsWithTolerance(1.0e-8 * _lscale);
        _bfcGuiController.setRelativeTolerance(1.0e-8 * _lscale);

        return true;


    }


    /**
     * Makes a triangle mesh inside the boundary, discretizes the boundary at edge length _lscale,
     * splits elongated cells, then keeps splitting by area until about ntot triangles exist.
     * Triangles outside the domain are blocked and hidden after each stage that can add them.
     */
    public void createMeshWithNumberOfElements(int ntot) {
        _bfcGuiController.tightenBoundingBox();

        int opt = 0;

        // Passed as text to the controller; it scales with the edge length, so the default 0.01
        // gives 1.0e-8.
        double minArea = 1.0e-6 * _lscale;

        _bfcGuiController.initializeTriangleMesh("" + minArea);

        _bfcGuiController.blockOutsideTriangles();
        _bfcGuiController.hideBlockedTriangles();

        // Every boundary shape is split so that no edge is longer than the length scale.
        _bfcGuiController.discretizeAllShapes("" + _lscale);

        _bfcGuiController.blockOutsideTriangles();
        _bfcGuiController.hideBlockedTriangles();

        // Cells are split based on aspect ratio, with 1.5 as the threshold passed to the
        // controller.
        _bfcGuiController.breakCellsBasedOnAspectratio("1.5");

        int ntri = _bfcGuiController.getNumberOfTriangles();

        // Area of the fluid region, used to turn the requested count into a target triangle area.
        double af = this.getArea();


        System.out.println("\n\n\n*************************\n\n\nGeometry area = " + af);
        System.out.println("length scale = " + _lscale);

        System.out.println("Number of triangles after AR= " + ntri);

        // initial area
        double a0 = af / ntot;

        double aRef = a0;
        double curMax;
        // refine by area, shrinking the target area each pass until enough triangles exist
        for (int i = 0; i < 32 && ntri < ntot && aRef > 0.0; i++, aRef = 0.95 * aRef) {

            _bfcGuiController.breakCellsBasedOnAreaAtCircumcenter2(aRef, 1);

            ntri = _bfcGuiController.getNumberOfTriangles();


            System.out.println("Number of triangles by area = " + ntri);
        }

        System.out.println("\n\n\n*************************\n\n\n");

        // The loop checks only the total count, so some triangles can still be larger than a0; if
        // so, one more split at a0 runs with 10 as the second argument.
        curMax = _bfcGuiController.findMaxMinTriangleArea2()[1];

        if (a0 < curMax && a0 > 0.0) {
            System.out.println("current max area = " + curMax + " and desired max = " + a0);
            _bfcGuiController.breakCellsBasedOnAreaAtCircumcenter2(a0, 10);
        }


        // Blocking and hiding are repeated because the area splits can add triangles outside the
        // domain.
        _bfcGuiController.blockOutsideTriangles();
        _bfcGuiController.hideBlockedTriangles();

        _bfcGuiController.resetView();

    }


    /**
     * Parses the mesh inputs into _nelements and _lscale. The first bad value shows a message,
     * moves focus to its field and returns false; a value that fails a range check has already
     * been stored by then.
     */
    public boolean verifyMeshData() {


        // ensure the number of elements is an integer in a reasonable range
        //
        try {
            // parseInt rejects decimals and grouped digits such as "1000.0" or "1,000", and the
            // catch turns that into the invalid-number message.
            _nelements = Integer.parseInt(jTextFieldNumberOfElements.getText().trim());

        } catch (Exception e) {
            String msg = "Invalid number of elements.";
            JOptionPane.showMessageDialog(this, msg);
            jTextFieldNumberOfElements.requestFocus();
            return false;
        }

        // Requires at least 2, so with a valid area the target area a0 is finite and positive.
        if (_nelements < 2) {
            String msg = "Invalid number of elements.";
            JOptionPane.showMessageDialog(this, msg);
            jTextFieldNumberOfElements.requestFocus();
            return false;
        }

        try {
            // An empty or non-numeric entry throws a parse exception, which the catch reports as
            // an invalid length scale.
            _lscale = Double.parseDouble(jTextFieldLengthScaleOnBoundary.getText().trim());
        } catch (Exception e) {
            String msg = "Invalid length scale.";
            JOptionPane.showMessageDialog(this, msg);
            jTextFieldLengthScaleOnBoundary.requestFocus();
            return false;
        }

        // Zero or a negative value is refused, because _lscale sets the boundary edge length and
        // the tolerances.
        if (_lscale <= 0.0) {
            String msg = "Length scale must be greater than zero.";
            JOptionPane.showMessageDialog(this, msg);
            jTextFieldLengthScaleOnBoundary.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Parses the four dimensions in the order step height, step length, channel height, channel
     * length, then checks that the step fits inside the channel. Each value is stored as soon as
     * it parses, so values before a failing field keep their new settings.
     */
    public boolean getData() {

        try {
            // Non-numeric text throws from parseDouble and ends in the catch below with the
            // invalid-value message.
            _stepHeight = Double.parseDouble(jTextFieldStepHeight.getText().trim());
            if (_stepHeight <= 0.0) {
                JOptionPane.showMessageDialog(this, "Step height must be greater than zero");
                jTextFieldStepHeight.requestFocus();
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for step height");
            jTextFieldStepHeight.requestFocus();
            return false;
        }

        try {
            _stepLength = Double.parseDouble(jTextFieldStepLength.getText().trim());
            if (_stepLength <= 0.0) {
                JOptionPane.showMessageDialog(this, "Step length must be greater than zero");
                jTextFieldStepLength.requestFocus();
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for step length");
            jTextFieldStepLength.requestFocus();
            return false;
        }

        try {
            _channelHeight = Double.parseDouble(jTextFieldChannelHeight.getText().trim());
            if (_channelHeight <= 0.0) {
                JOptionPane.showMessageDialog(this, "Channel height must be greater than zero");
                jTextFieldChannelHeight.requestFocus();
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for channel height");
            jTextFieldChannelHeight.requestFocus();
            return false;
        }

        try {
            _channelLength = Double.parseDouble(jTextFieldChannelLength.getText().trim());
            if (_channelLength <= 0.0) {
                JOptionPane.showMessageDialog(this, "Channel length must be greater than zero");
                jTextFieldChannelLength.requestFocus();
                return false;
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for channel length");
            jTextFieldChannelLength.requestFocus();
            return false;
        }

        // Equal heights are refused as well: step height 0.2 with channel height 0.2 fails,
        // because the inlet between kp[3] and kp[6] would have zero length.
        if (_stepHeight >= _channelHeight) {
            JOptionPane.showMessageDialog(this, "Step height must be less than channel height");
            jTextFieldStepHeight.requestFocus();
            return false;
        }

        // Equal lengths are refused as well, because the step edge would then lie on the outlet.
        if (_stepLength >= _channelLength) {
            JOptionPane.showMessageDialog(this, "Step length must be less than channel length");
            jTextFieldStepLength.requestFocus();
            return false;
        }


        // On success all four dimension fields hold positive values, with the step strictly inside
        // the channel.
        return true;
    }

    public double getArea() {

        // The fluid region is the channel rectangle minus the solid step: with the defaults, 0.2 ×
        // 0.5 − 0.1 × 0.1 = 0.09. It uses the values from the last successful getData.
        double area = _channelHeight * _channelLength - _stepHeight * _stepLength;

        return area;
    }

    /**
     * Refinement-finished hook from the panel interface; it does nothing here, so the statistics
     * are not refreshed after a refinement.
     */
    @Override
    public void doAfterRefinement() {

    }

}
