/*
 * Builds a circular sector from typed center, radius, start and sweep angles, then meshes it with
 * unstructured triangles through the shared BfcGuiController. Every rebuild goes through
 * doGeometry. It reads and checks the fields (getData, then verifyMeshData), clears the
 * controller, draws the arc and any straight sides (drawGeometry), meshes toward the requested
 * element count (createMeshWithNumberOfElements) and refreshes the statistics fields (setLabel).
 * Parsed values live in instance fields that these methods share, so getData must run before
 * anything that reads the radius, angles or length scale. Pressing Enter in an input field clicks
 * one of the two Refresh buttons. The bottom row opens the 3D sweep dialog, goes back or finishes
 * through the controller; the Refine button opens the refinement dialog.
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
import java.text.NumberFormat;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Implements UnstructuredPanelController and passes itself as this to MeshRefinementDialog, so
 * that dialog holds a reference through which setLabel and doAfterRefinement can be reached.
 */
public final class UnstructuredCirclePanel extends JPanel implements UnstructuredPanelController
{

    /**
     * Create an unstructured Circle panel and initialize.
     *
     *@param bfcGuiController   The BfcGuiController associated with this
     *  UnstructuredCirclePanel.
     */
    public UnstructuredCirclePanel(BfcGuiController bfcGuiController)
    {
        // initComponents runs first so every widget field exists before anything reads it. This
        // constructor sets no parent dialog and builds no refinement dialog, so _mrd is created
        // with a null parent on the first Refine click, and the 3D button stays disabled as
        // initComponents left it.
        initComponents();
        _bfcGuiController = bfcGuiController;
        // Both constructors make these same two controller calls with the same arguments; keep
        // them in step if either changes.
        _bfcGuiController.setStructured(1);
        _bfcGuiController.set2D(2);
    }

    /**
     * Dialog-hosted variant: the dialog becomes the parent of the refinement and sweep dialogs,
     * and the refinement dialog is built right away rather than on the first Refine click.
     */
    public UnstructuredCirclePanel(Dialog dialog, BfcGuiController bfcGuiController)
    {
        initComponents();
        _parent = dialog;
        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(1);
        _bfcGuiController.set2D(2);
        _mrd = new MeshRefinementDialog(_parent, this, _bfcGuiController, false);

        // The tooltip that explains why the button is disabled is set first and replaced only when
        // the project is 3D, in which case the button is also enabled.
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
        if (Main.is3D()) {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }
    }

    /**
     * Refreshes the statistics fields from the controller's current mesh. The element count is
     * written only when more than three triangles exist, so with three or fewer the field keeps
     * its previous text (initially "0"). Areas go through OutputFormat, while aspect ratio and
     * skewness use a NumberFormat fixed at two decimals, so 1.5 shows as 1.50 in the default
     * locale's style.
     */
    @Override
    public void setLabel()
    {
        OutputFormat out = new OutputFormat();

        // Statistics
        double[] result;
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        int nbc = _bfcGuiController.getNumberOfTriangles();
        if (nbc > 3) {
            jTextFieldCurrentNumberOfElements.setText("" + nbc);
        }

        // Index 0 of the area pair fills the minimum field and index 1 the maximum field; of the
        // aspect-ratio pair only index 1 is shown, in the maximum field.
        result = _bfcGuiController.findMaxMinTriangleArea2();
        jTextFieldMinArea.setText("" + out.format(result[0]));
        jTextFieldMaxArea.setText("" + out.format(result[1]));

        double[] aspectRatio = _bfcGuiController.findMaxMinAspectRatio2();
        jTextFieldMaxAspectRatio.setText("" + nf.format(aspectRatio[1]));
        double skewness = _bfcGuiController.findMaxMeshSkewness();
        jTextFieldMaxSkewness.setText("" + nf.format(skewness));
    }

    /**
     * Builds geometry and mesh from whatever the fields hold, which right after construction are
     * the defaults: center (0,0), radius 1.0, a 225-degree sweep from -45 to 180 degrees, boundary
     * edge 0.05 and 500 elements. Unlike the Refresh buttons it does not call showDrawPanel or
     * setMesh2DMode afterwards.
     */
    public void createDefaultGeometryAndMesh()
    {
        doGeometry(true);
    }


    //======================= Begin generated Code =====================================================
    /**
     * This method is called from within the constructor to initialize the form.
     */
    //GEN-BEGIN:initComponents
    private void initComponents()
    {//GEN-BEGIN:initComponents
        // Lays out a BorderLayout with the title north, the button row south and a vertical box in
        // the center. The box holds three titled groups: circle dimensions, mesh parameters and
        // mesh statistics. Every input field gets an ActionListener so Enter triggers a rebuild;
        // the statistics fields are read-only and are filled by setLabel.
        java.awt.GridBagConstraints gridBagConstraints;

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
        jPanelRegenerateGeometryAndMesh = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jButtonRegenerateGeometryAndMesh = new javax.swing.JButton();
        jPanelMeshGenerator = new javax.swing.JPanel();
        jPanelBoundaryLengthScale = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jTextFieldLengthScaleOnBoundary = new javax.swing.JTextField();
        jPanelInteriorElements = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        jTextFieldNumberOfElements = new javax.swing.JTextField();
        jPanelRegenerateMesh = new javax.swing.JPanel();
        jLabel16 = new javax.swing.JLabel();
        jButtonRedoMesh = new javax.swing.JButton();
        jPanelRegenerateMesh1 = new javax.swing.JPanel();
        jButtonRefineMesh = new javax.swing.JButton();
        jLabel24 = new javax.swing.JLabel();
        jPanelMeshStatistics = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jTextFieldMaxAspectRatio = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        jTextFieldMinArea = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        jTextFieldMaxArea = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        jTextFieldCurrentNumberOfElements = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jTextFieldMaxSkewness = new javax.swing.JTextField();

        setLayout(new java.awt.BorderLayout());

        // Right-aligned row holding the 3D, Back and Finish buttons in that order.
        jPanel1BackFinish.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Disabled here; only the dialog constructor enables it, and only when Main.is3D() is
        // true.
        jButton3DOptions.setEnabled(false);
        jButton3DOptions.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton3DOptionsActionPerformed(evt);
            }
        }
        );
        jPanel1BackFinish.add(jButton3DOptions);

        jButtonBack.setToolTipText("");
        jButtonBack.setText("<   Back");
        jButtonBack.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonBackActionPerformed(evt);
            }
        }
        );
        jPanel1BackFinish.add(jButtonBack);

        jButtonFinish.setToolTipText("");
        jButtonFinish.setText("Finish");
        jButtonFinish.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonFinishActionPerformed(evt);
            }
        }
        );
        jPanel1BackFinish.add(jButtonFinish);
        add(jPanel1BackFinish, BorderLayout.SOUTH);

        jLabelTitle.setText("Circle:  Unstructured Triangular Mesh");
        jLabelTitle.setForeground(java.awt.Color.black);
        jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 12));
        jPanelTitle.add(jLabelTitle);
        add(jPanelTitle, BorderLayout.NORTH);

        jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));

        jPanelGeometry.setLayout(new java.awt.GridBagLayout());

        jPanelGeometry.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Circle dimensions",
            javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
            new java.awt.Font("Dialog", Font.BOLD, 11), java.awt.Color.black));
        // The icon is looked up on the classpath. If getResource finds nothing it returns null and
        // the ImageIcon cannot be built, so constructing the panel depends on this image being
        // packaged.
        jLabelCirlce.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/circle.JPG")));
        jPanelCircle.add(jLabelCirlce);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 4, 0);
        jPanelGeometry.add(jPanelCircle, gridBagConstraints);

        // Labels sit in column 1 and inputs from column 2 on; the center row spreads cx, the
        // comma, cy and the closing parenthesis over columns 2 to 5.
        jPanelDimensions.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Center (cx , cy)           :  (");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel1, gridBagConstraints);

        jTextFieldCenterX.setColumns(5);
        jTextFieldCenterX.setText("0.0");
        jTextFieldCenterX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCenterX.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldCenterXActionPerformed(evt);
            }
        }
        );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldCenterX, gridBagConstraints);

        jLabel2.setText(" , ");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel2, gridBagConstraints);

        jTextFieldCenterY.setColumns(5);
        jTextFieldCenterY.setText("0.0");
        jTextFieldCenterY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCenterY.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldCenterYActionPerformed(evt);
            }
        }
        );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldCenterY, gridBagConstraints);

        jLabel3.setText(" )");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel3, gridBagConstraints);

        jLabel5.setText("Radius (ro)                  :  ");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel5, gridBagConstraints);

        jTextFieldOuterRadius.setColumns(5);
        jTextFieldOuterRadius.setText("1.0");
        jTextFieldOuterRadius.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldOuterRadius.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldOuterRadiusActionPerformed(evt);
            }
        }
        );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldOuterRadius, gridBagConstraints);

        jLabel6.setText("Start Angle (sa)          :  ");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel6, gridBagConstraints);

        jTextFieldStartAngle.setColumns(5);
        // With the sweep default below, getData derives an end angle of -45 + 225 = 180, so the
        // default shape is a partial sector that has straight sides and a gap for blockCells.
        jTextFieldStartAngle.setText("-45.0");
        jTextFieldStartAngle.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartAngle.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldStartAngleActionPerformed(evt);
            }
        }
        );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldStartAngle, gridBagConstraints);

        jLabel7.setText("Sweep Angle (ea)      :   ");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel7, gridBagConstraints);

        jTextFieldSweepAngle.setColumns(5);
        jTextFieldSweepAngle.setText("225.0");
        jTextFieldSweepAngle.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldSweepAngle.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldSweepAngleActionPerformed(evt);
            }
        }
        );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldSweepAngle, gridBagConstraints);


        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelGeometry.add(jPanelDimensions, gridBagConstraints);

        jLabel13.setText("Click here to redo the geometry and mesh =>");
        jPanelRegenerateGeometryAndMesh.add(jLabel13);

        jButtonRegenerateGeometryAndMesh.setToolTipText("This will regenerate the geometry and mesh.");
        jButtonRegenerateGeometryAndMesh.setText("Refresh");
        jButtonRegenerateGeometryAndMesh.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonRegenerateGeometryAndMeshActionPerformed(evt);
            }
        }
        );
        jPanelRegenerateGeometryAndMesh.add(jButtonRegenerateGeometryAndMesh);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        jPanelGeometry.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints);

        jPanelCenter.add(jPanelGeometry);

        jPanelMeshGenerator.setLayout(new java.awt.GridBagLayout());

        jPanelMeshGenerator.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Mesh Parameters  ",
            javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
            new java.awt.Font("SansSerif", Font.BOLD, 11), java.awt.Color.black));
        jPanelBoundaryLengthScale.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 0, 0));

        jLabel15.setText("  Enter maximum edge length desired on the boundaries:   ");
        jPanelBoundaryLengthScale.add(jLabel15);

        jTextFieldLengthScaleOnBoundary.setColumns(5);
        // Default maximum boundary edge. verifyMeshData may shrink the value it reads without
        // updating this text, and the value also scales the merge and mesh tolerances.
        jTextFieldLengthScaleOnBoundary.setText("0.05");
        jTextFieldLengthScaleOnBoundary.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldLengthScaleOnBoundary.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldLengthScaleOnBoundaryActionPerformed(evt);
            }
        }
        );
        jPanelBoundaryLengthScale.add(jTextFieldLengthScaleOnBoundary);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelBoundaryLengthScale, gridBagConstraints);

        jPanelInteriorElements.setLayout(new java.awt.BorderLayout());

        jLabel14.setText("  Enter Number of Interior Elements (approx.) ==>   ");
        jPanelInteriorElements.add(jLabel14, BorderLayout.WEST);

        jTextFieldNumberOfElements.setColumns(5);
        // Default approximate element count; verifyMeshData refuses values below 2.
        jTextFieldNumberOfElements.setText("500");
        jTextFieldNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldNumberOfElements.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldNumberOfElementsActionPerformed(evt);
            }
        }
        );
        jPanelInteriorElements.add(jTextFieldNumberOfElements, BorderLayout.EAST);


        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelInteriorElements, gridBagConstraints);

        jPanelRegenerateMesh.setLayout(new java.awt.BorderLayout());

        jLabel16.setText("  Click here to redo only the mesh =>  ");
        jPanelRegenerateMesh.add(jLabel16, java.awt.BorderLayout.WEST);

        jButtonRedoMesh.setToolTipText("This will regenerate the mesh only.");
        jButtonRedoMesh.setText("Refresh");
        jButtonRedoMesh.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonRedoMeshActionPerformed(evt);
            }
        }
        );
        jPanelRegenerateMesh.add(jButtonRedoMesh, java.awt.BorderLayout.EAST);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints);

        jPanelRegenerateMesh1.setLayout(new java.awt.BorderLayout());



        jButtonRefineMesh.setToolTipText("This will regenerate the mesh only.");
        jButtonRefineMesh.setText("  Refine ");
        jButtonRefineMesh.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonRefineMeshActionPerformed(evt);
            }
        }
        );
        jPanelRegenerateMesh1.add(jButtonRefineMesh, java.awt.BorderLayout.EAST);

        jLabel24.setText("  Click here to locally refine the mesh =>  ");
        jPanelRegenerateMesh1.add(jLabel24, java.awt.BorderLayout.WEST);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(12, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh1, gridBagConstraints);

        jPanelCenter.add(jPanelMeshGenerator);

        // Two label/value column pairs: count and aspect ratio on row 0, minimum area and skewness
        // on row 1, maximum area alone on row 2.
        jPanelMeshStatistics.setLayout(new java.awt.GridBagLayout());

        jPanelMeshStatistics.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Mesh Statistics  ",
            javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif",
            Font.BOLD, 11), java.awt.Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel17.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints);

        // Output-only fields; setLabel overwrites them after every mesh build.
        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints);

        jLabel19.setText("min. element area:  ");
        jLabel19.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel19.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel19, gridBagConstraints);

        jTextFieldMinArea.setEditable(false);
        jTextFieldMinArea.setColumns(9);
        jTextFieldMinArea.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        jTextFieldMinArea.setText("0.0");
        jTextFieldMinArea.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMinArea, gridBagConstraints);

        jLabel20.setText("max. element area:  ");
        jLabel20.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel20.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        jPanelMeshStatistics.add(jLabel20, gridBagConstraints);

        jTextFieldMaxArea.setEditable(false);
        jTextFieldMaxArea.setColumns(9);
        jTextFieldMaxArea.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxArea.setText("0.0");
        jTextFieldMaxArea.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        jPanelMeshStatistics.add(jTextFieldMaxArea, gridBagConstraints);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints);

        jLabel18.setText("  max. skewness:    ");
        jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel18.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints);


        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, BorderLayout.CENTER);

    }//GEN-END:initComponents

	/**
	 * Reuses one refinement dialog, creating it here when the single-argument constructor left
	 * _mrd null; each click reopens that same dialog rather than stacking new ones. The dialog is
	 * shown and raised before init runs, and rubber-band selection is switched on in the
	 * controller last.
	 */
	private void jButtonRefineMeshActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRefineMeshActionPerformed
            if (_mrd == null) {
                _mrd = new MeshRefinementDialog(_parent, this, _bfcGuiController, false);
            }
            _mrd.show();
            _mrd.toFront();
            _mrd.init();
            _bfcGuiController.setRubberBand(true);
	}//GEN-LAST:event_jButtonRefineMeshActionPerformed

	/**
	 * Builds a new SweepDialog on every click. createMesh2DRegions and setUnstructured(true) both
	 * run before show, so the controller has built its 2D regions before the dialog appears.
	 */
	private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3DOptionsActionPerformed
            SweepDialog sd = new SweepDialog(_parent, _bfcGuiController, false);

            _bfcGuiController.createMesh2DRegions();
            sd.setUnstructured(true);
            sd.show();
            sd.toFront();

	}//GEN-LAST:event_jButton3DOptionsActionPerformed

    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jButtonFinishActionPerformed

        // Finish is refused while the project is marked 3D but the controller still reports 2D,
        // which the message describes as no valid 3D grid yet; otherwise okButtonAction hands
        // control back to the controller.
        if (Main.is3D() && _bfcGuiController.is2D()) {
            JOptionPane.showMessageDialog(this,
            "This projected was designated 3d. But no valid 3D\n"
            + "grid has been created. Click on '3D options' to create\n"
            + "a 3D grid or click 'Back' to change project dimension");
            return;
        }
        _bfcGuiController.okButtonAction();
    }//GEN-LAST:event_jButtonFinishActionPerformed

    private void jTextFieldNumberOfElementsActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldNumberOfElementsActionPerformed
        // Enter in a mesh-parameter field clicks the mesh Refresh button, so the keyboard and the
        // button run the same handler.
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldNumberOfElementsActionPerformed

    private void jTextFieldLengthScaleOnBoundaryActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldLengthScaleOnBoundaryActionPerformed
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldLengthScaleOnBoundaryActionPerformed

    private void jButtonRedoMeshActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jButtonRedoMeshActionPerformed
        // The mesh Refresh also redraws the geometry, because doGeometry(true) clears the
        // controller and redraws before meshing. showDrawPanel then brings up the drawing, and
        // setMesh2DMode runs last, after the new mesh exists.
        doGeometry(true);
        _bfcGuiController.showDrawPanel();
        _bfcGuiController.setMesh2DMode();   // Important!
    }//GEN-LAST:event_jButtonRedoMeshActionPerformed

    private void jTextFieldSweepAngleActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldSweepAngleActionPerformed
        // Enter in any geometry field clicks the geometry Refresh button; its handler runs the
        // same three steps as the mesh Refresh.
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldSweepAngleActionPerformed

    private void jTextFieldStartAngleActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldStartAngleActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldStartAngleActionPerformed

    private void jTextFieldOuterRadiusActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldOuterRadiusActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldOuterRadiusActionPerformed

    private void jTextFieldCenterYActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldCenterYActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldCenterYActionPerformed

    private void jTextFieldCenterXActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldCenterXActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldCenterXActionPerformed

    private void jButtonRegenerateGeometryAndMeshActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jButtonRegenerateGeometryAndMeshActionPerformed
        doGeometry(true);
        _bfcGuiController.showDrawPanel();
        _bfcGuiController.setMesh2DMode();   // Important!
    }//GEN-LAST:event_jButtonRegenerateGeometryAndMeshActionPerformed

    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jButtonBackActionPerformed
        // Going back discards the geometry and mesh, so the user must confirm. Choosing No or
        // closing the prompt returns something other than YES_OPTION and leaves everything in
        // place.
        int result = JOptionPane.showConfirmDialog(this,
                "This will delete the geometry and mesh.\nDo you want to proceed? Yes|No", "Confirm Yes|No",
                JOptionPane.YES_NO_OPTION);

        if (result == JOptionPane.YES_OPTION) {
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }
    }

    //GEN-LAST:event_jButtonBackActionPerformed

    //======================= End generated Code =====================================================

    /**
     *@param regenerate  Creates the geometry if true
     */
    public void doGeometry(boolean regenerate)
    {
        // Geometry fields are read before mesh fields because verifyMeshData clamps _lscale
        // against the radius and sweep that getData has just parsed. If either check fails, the
        // method returns before touching the controller, so the current geometry and mesh stay as
        // they are.
        if (!getData()) {
            return;
        }

        if (!verifyMeshData()) {
            return;
        }

        if (regenerate) {
            // The controller is cleared first, and _nshapes records the shape count afterwards, so
            // drawGeometry's names start at that index. _geometryDone stays false unless
            // drawGeometry succeeds, so after a failed draw a call with regenerate false shows the
            // message below instead of meshing missing geometry.
            _bfcGuiController.clearGeometryAndMesh();
            _nshapes = _bfcGuiController.getNumberOfShapes();
            _geometryDone = false;
            boolean done = drawGeometry();
            if (!done) {
                return;
            }

            _geometryDone = true;
        }

        // Reached with regenerate false when no draw has succeeded yet, or when the last
        // regenerating call failed its draw.
        if (!_geometryDone) {
            JOptionPane.showMessageDialog(this,
                "Geometry has been cleared. Please click   \n"
                + "Regenerate Button before refining the mesh");
            return;
        }

        // The wait cursor goes on the top-level window. Both exits reset it on that same window,
        // reached through jPanelCenter, before showing a message or refreshing labels.
        SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // _nelements was set by verifyMeshData earlier in this same call.
        int nTriangles = _nelements;

        try {
            createMeshWithNumberOfElements(nTriangles);
            SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            setLabel();
        } catch (Exception e) {
            SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(this,
                "Mesh generation failed:\n" + e.getMessage());
            setLabel();
            return;
        }

        _geometryDone = true;
    }


    /**
     * Draw Geometry i.e. : Circle..!
     *
     *@return              Returns true if no errors
     */
    public boolean drawGeometry()
    {
        // getData runs again so drawGeometry also works when called on its own; if parsing fails
        // it returns false before touching the controller.
        boolean ok = getData();
        if (ok) {
            _bfcGuiController.tightenBoundingBox();

            // _nshapes is taken as the index the next added shape receives, as the
            // nameNumberedShape calls assume, and indx counts the shapes this call adds.
            _nshapes = _bfcGuiController.getNumberOfShapes();
            int indx = 0;

            // A sweep below 360 degrees needs two straight sides, named "start" and "end", to
            // close the sector; a full circle (getData caps the sweep at 360) gets only the arc.
            // With the defaults (radius 1 about (0,0), start -45, end 180) the sides end at about
            // (0.7071, -0.7071) and (-1, 0).
            if (_sweepAngle < 360.0) {
                double _radii, _radio;
                double sx, sy, sx1, sy1;
                double ex, ey, ex1, ey1;
                // With a positive inner radius the sides run between the inner and outer arcs,
                // giving an annular sector; otherwise they run from the center, giving a pie
                // slice.
                if (_innerRadius > 0.0) {
                    _radii = Math.toRadians(_startAngle);
                    _radio = Math.toRadians(_endAngle);
                    sx = _centerX + _innerRadius * Math.cos(_radii);
                    sy = _centerY + _innerRadius * Math.sin(_radii);
                    sx1 = _centerX + _outerRadius * Math.cos(_radii);
                    sy1 = _centerY + _outerRadius * Math.sin(_radii);

                    _bfcGuiController.addLine2D(sx, sy, sx1, sy1);
                    _bfcGuiController.nameNumberedShape(_nshapes + indx, "start");
                    indx++;

                    ex = _centerX + _innerRadius * Math.cos(_radio);
                    ey = _centerY + _innerRadius * Math.sin(_radio);
                    ex1 = _centerX + _outerRadius * Math.cos(_radio);
                    ey1 = _centerY + _outerRadius * Math.sin(_radio);
                    _bfcGuiController.addLine2D(ex, ey, ex1, ey1);
                    _bfcGuiController.nameNumberedShape(_nshapes + indx, "end");
                    indx++;
                } else {
                    _radii = Math.toRadians(_startAngle);
                    _radio = Math.toRadians(_endAngle);

                    sx1 = _centerX + _outerRadius * Math.cos(_radii);
                    sy1 = _centerY + _outerRadius * Math.sin(_radii);
                    _bfcGuiController.addLine2D(_centerX, _centerY, sx1, sy1);
                    _bfcGuiController.nameNumberedShape(_nshapes + indx, "start");
                    indx++;

                    ex1 = _centerX + _outerRadius * Math.cos(_radio);
                    ey1 = _centerY + _outerRadius * Math.sin(_radio);
                    _bfcGuiController.addLine2D(_centerX, _centerY, ex1, ey1);
                    _bfcGuiController.nameNumberedShape(_nshapes + indx, "end");
                    indx++;
                }
            }

            // The inner arc is added only for a positive inner radius; its final argument is true,
            // while the outer arc below passes false.
            if (_innerRadius > 0.0) {
                _bfcGuiController.addCircularArc2D(_centerX, _centerY, _innerRadius, _startAngle, _sweepAngle, _mode, _startX,
                _startY, _midX, _midY, _endX, _endY, _useKeyPointNumber, _keypointStart, _keypointMid, _keypointEnd, _subdivide, true);
                // The arc is added with _subdivide as its piece count, and the loop names the same
                // number of consecutive indices, so both must keep using that one variable for the
                // names to line up with the pieces.
                for (int i = 0; i < _subdivide; i++) {
                    _bfcGuiController.nameNumberedShape(_nshapes + indx, "inner");
                    indx++;
                }
            }

            // The outer arc's pieces are named "circumference". The mode and key-point arguments
            // come straight from fields that this class does not change.
            _bfcGuiController.addCircularArc2D(_centerX, _centerY, _outerRadius, _startAngle, _sweepAngle, _mode, _startX,
            _startY, _midX, _midY, _endX, _endY, _useKeyPointNumber, _keypointStart, _keypointMid, _keypointEnd, _subdivide, false);
            for (int i = 0; i < _subdivide; i++) {
                _bfcGuiController.nameNumberedShape(_nshapes + indx, "circumference");
                indx++;
            }



            // Key points closer than 1e-5 times the boundary length scale are merged, so side and
            // arc endpoints computed separately but agreeing within that distance become one
            // point; with _lscale 0.05 the distance is 5e-7. The same value becomes the
            // controller's relative tolerance.
            _bfcGuiController.mergeKeyPointsWithTolerance(1.0e-5*_lscale);
            _bfcGuiController.setRelativeTolerance(1.0e-5 * _lscale);

            return true;
        } else {
            return false;
        }
    }


    public void createMeshWithNumberOfElements(int ntriangles)
    {

        // ntid holds the controller's triangle count and is re-read after each step that can
        // change it.
        int ntid = 0;
        // The triangulation tolerance is ten times finer than the key-point merge distance from
        // drawGeometry: 5e-8 for the default 0.05. The controller takes both this tolerance and
        // the length scale as strings.
        double tolerance = 1.0e-6 * _lscale;
        _bfcGuiController.tightenBoundingBox();
        _bfcGuiController.initializeTriangleMesh("" + tolerance);

        // Blocking and hiding outside triangles is repeated after each step here that reshapes the
        // triangulation: after initialization, after discretization and at the end.
        _bfcGuiController.blockOutsideTriangles();
        _bfcGuiController.hideBlockedTriangles();


        // Boundary shapes are split at _lscale, the maximum boundary edge length after
        // verifyMeshData's clamping.
        _bfcGuiController.discretizeAllShapes("" + _lscale);
        _bfcGuiController.blockOutsideTriangles();
        _bfcGuiController.hideBlockedTriangles();

        // blockCells marks cells in the sector's angular gap before any splitting; the cells are
        // then broken based on an aspect ratio of 1.5.
        blockCells();
        _bfcGuiController.breakCellsBasedOnAspectratio("1.5");


        ntid = _bfcGuiController.getNumberOfTriangles();

        double totalarea = getArea();
        System.out.println("\n\n\n*************************\n\n\n" +
                "Geometry area = " + totalarea);
        System.out.println("length scale = " + _lscale);

        System.out.println("Number of triangles after AR= " + ntid);

        // The target area per triangle is the exact sector area divided by the requested count;
        // with the defaults, 1.9635 / 500 is about 0.003927.
        double triarea = totalarea / ntriangles;
        double _nonLocalArea = triarea;

        int niter = 0;
        // Splitting by area repeats until the count reaches the request or 32 passes have run, and
        // the threshold drops by 5% after each pass. The 32nd pass uses about 0.204 of the target
        // area (0.95 to the 31st power). The non-positive check ends the loop at once for a zero
        // or negative target.
        while (ntid < ntriangles && niter < 32) {
            if (_nonLocalArea <= 0.0) {
                break;
            }

            niter++;
            _bfcGuiController.breakCellsBasedOnAreaAtCircumcenter2(_nonLocalArea, 1);
            ntid = _bfcGuiController.getNumberOfTriangles();
            System.out.println("Number of triangles by area = " + ntid);
            _nonLocalArea = 0.95 * _nonLocalArea;
        }
        System.out.println("\n\n\n*************************\n\n\n");

        // One last pass with argument 10 runs only when the largest triangle is still above the
        // per-triangle target, which can happen when the loop stopped on count while some
        // triangles stayed large.
        double currentarea = _bfcGuiController.findMaxMinTriangleArea2()[1];
        if (triarea < currentarea && triarea > 0.0) {
            System.out.println("current max area = " + currentarea + " and desired max = " + triarea);
            _bfcGuiController.breakCellsBasedOnAreaAtCircumcenter2(triarea, 10);
        }
        _bfcGuiController.blockOutsideTriangles();
        _bfcGuiController.hideBlockedTriangles();
        _bfcGuiController.resetView();
    }


    public void blockCells()
    {
        // Only a partial sector has an angular gap to block; for a full circle nothing is marked.
        if (_sweepAngle < 360.0) {
            double _theta = _startAngle;
            System.out.println("Start angle = " + _theta);
            double _leng = _sweepAngle;
            System.out.println("Sweep angle = " + _leng);
            double _d = 360.0 - _sweepAngle;
            System.out.println("Diff angle = " + _d);

            // The blocking ray sits 30% of the way into the gap past the end angle. With start -45
            // and sweep 225 the gap is 135 degrees and the ray points at -45 + 225 + 40.5 = 220.5
            // degrees.
            _theta = _theta + _leng + 0.3 * _d;
            System.out.println("Angle = " + _theta);
            _theta = Math.toRadians(_theta);

            // The cast truncates the quotient before doubling. Radius 2.0, inner 0 and _lscale 0.5
            // give nmax 8 and ydisc 0.25, so the probe points lie at 0.125, 0.375, and so on up to
            // 1.875 from the center, each midway along a step and inside the outer radius. After
            // verifyMeshData, _lscale is at most the radial width, so nmax is at least 2.
            int nmax = (int) ((_outerRadius - _innerRadius) / _lscale) * 2;
            double ydisc = _outerRadius / nmax;
            System.out.println("nmax = " + nmax);
            double xnew, ynew;

            for (int i = 0; i < nmax; i++) {
                xnew = _centerX + ydisc * ((double) i + 0.5) * Math.cos(_theta);
                ynew = _centerY + ydisc * ((double) i + 0.5) * Math.sin(_theta);
                System.out.println("(x,y) : " + xnew + "," + ynew);
                System.out.println("Angle = " + Math.atan2(ynew, xnew) *180.0/ Math.PI);
                // Each probe point asks the controller to block the mesh cell at that location;
                // hiding runs once, after all points.
                _bfcGuiController.blockMesh2DCells(xnew, ynew);
            }
            _bfcGuiController.hideBlockedTriangles();
        }
    }


    /**
     *@return    true if the mesh parameters are valid
     */
    public boolean verifyMeshData()
    {
        // The element count must parse as an int. On failure a message is shown, the field takes
        // focus and false is returned, so doGeometry stops before changing anything.
        try {
            String valueString = jTextFieldNumberOfElements.getText().trim();
            _nelements = Integer.parseInt(valueString);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this,
                "Invalid number of elements.");
            jTextFieldNumberOfElements.requestFocus();
            return false;
        }




        // Counts below 2 are refused; no upper bound is applied.
        if (_nelements < 2) {
            JOptionPane.showMessageDialog(this,
                "Invalid number of elements.");
            jTextFieldNumberOfElements.requestFocus();
            return false;
        }

        try {
            String valueString = jTextFieldLengthScaleOnBoundary.getText().trim();
            _lscale = Double.parseDouble(valueString);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this,
                "Invalid length scale.");
            jTextFieldLengthScaleOnBoundary.requestFocus();
            return false;
        }

        // Zero and negative length scales are refused, which keeps the tolerances derived from
        // _lscale in drawGeometry and createMeshWithNumberOfElements positive.
        if (_lscale <= 0.0) {
            JOptionPane.showMessageDialog(this,
                "Length scale must be greater than zero.");
            jTextFieldLengthScaleOnBoundary.requestFocus();
            return false;
        }

        // A length scale wider than the radial band is cut to half the band; with radius 1 and no
        // inner radius, an entry of 3 becomes 0.5.
        if (_lscale > _outerRadius - _innerRadius) {
            _lscale = (_outerRadius - _innerRadius)/2.0;
        }
        // It is then capped at a quarter of the arc length, using the inner arc when one exists
        // and the outer arc otherwise. Radius 1 with a 10-degree sweep gives an arc of 0.1745 and
        // a cap of 0.0436, so the default 0.05 shrinks to 0.0436. The text field is not updated,
        // so meshing may use a smaller scale than the one shown.
        if (_innerRadius > 0.0) {
            double slen = 2.0 * Math.PI * _innerRadius * _sweepAngle / 360.0;
            if (_lscale > slen/4.0) {
                _lscale = slen/4.0;
            }
        } else {
            double slen = 2.0 * Math.PI * _outerRadius * _sweepAngle / 360.0;
            if (_lscale > slen/4.0) {
                _lscale = slen/4.0;
            }

        }





        return true;
    }

    /**
     * Parses center, radius and angles in screen order and stops at the first bad value, with a
     * message and focus on that field; values parsed before the failure keep their new contents.
     */
    public boolean getData()
    {
        try {
            _centerX = Double.parseDouble(jTextFieldCenterX.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this,
                "Invalid value for center x-coordinte");
            jTextFieldCenterX.requestFocus();
            return false;
        }

        try {
            _centerY = Double.parseDouble(jTextFieldCenterY.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this,
                "Invalid value for center y-coordinte");
            jTextFieldCenterY.requestFocus();
            return false;
        }

        // Inner radius is always 0.0, since this is a circle..
        _innerRadius = 0.0;
        // Zero and negative radii are both rejected by this check.
        try {
            _outerRadius = Double.parseDouble(jTextFieldOuterRadius.getText().trim());
            if (_outerRadius <= 0.0) {
                JOptionPane.showMessageDialog(this,
                    "Radius must be greater \nthan or equal to zero");
                jTextFieldOuterRadius.requestFocus();
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this,
                "Invalid value for Radius");
            jTextFieldOuterRadius.requestFocus();
            return false;
        }

        // The start angle is in degrees and may take any value, negative included.
        try {
            _startAngle = Double.parseDouble(jTextFieldStartAngle.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this,
                "Invalid value for start angle.\nEnter start angle in degrees. ");
            jTextFieldStartAngle.requestFocus();
            return false;
        }

        try {
            _sweepAngle = Double.parseDouble(jTextFieldSweepAngle.getText().trim());
            // The sweep must be strictly positive.
            if (_sweepAngle <= 0.0) {
                JOptionPane.showMessageDialog(this,
                    "Sweep angle must be\ngreater than zero. ");
                jTextFieldSweepAngle.requestFocus();
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this,
                "Invalid value for sweep angle.\nEnter sweep angle in degrees. ");
            jTextFieldSweepAngle.requestFocus();
            return false;
        }
        // Sweeps above 360 are capped so a full circle is the largest shape, without updating the
        // text field. _endAngle is derived last; start -45 plus sweep 225 gives 180.
        if ( _sweepAngle > 360.0)
            _sweepAngle = 360.0;
        _endAngle = _startAngle + _sweepAngle;
        return true;
    }



    public double getArea()
    {
        // Exact area of the annular sector: pi times the difference of the squared radii, scaled
        // by the sweep fraction. With the defaults, pi * 1 * 225 / 360 is about 1.9635;
        // createMeshWithNumberOfElements divides this by the requested count.
        double a2 = Math.PI * (_outerRadius * _outerRadius - _innerRadius * _innerRadius);
        double ar = a2 * _sweepAngle / 360.0;
        return ar;
    }

    /**
     * Required by UnstructuredPanelController; this panel does nothing in it.
     */
    @Override
    public void doAfterRefinement()
    {
        return;
    }
    //GEN-BEGIN:variables
    // Variables declaration - do not modify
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
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabelCirlce;
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JPanel jPanel1BackFinish;
    private javax.swing.JPanel jPanelBoundaryLengthScale;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelCircle;
    private javax.swing.JPanel jPanelDimensions;
    private javax.swing.JPanel jPanelGeometry;
    private javax.swing.JPanel jPanelInteriorElements;
    private javax.swing.JPanel jPanelMeshGenerator;
    private javax.swing.JPanel jPanelMeshStatistics;
    private javax.swing.JPanel jPanelRegenerateGeometryAndMesh;
    private javax.swing.JPanel jPanelRegenerateMesh;
    private javax.swing.JPanel jPanelRegenerateMesh1;
    private javax.swing.JPanel jPanelTitle;
    private javax.swing.JTextField jTextFieldCenterX;
    private javax.swing.JTextField jTextFieldCenterY;
    private javax.swing.JTextField jTextFieldCurrentNumberOfElements;
    private javax.swing.JTextField jTextFieldLengthScaleOnBoundary;
    private javax.swing.JTextField jTextFieldMaxArea;
    private javax.swing.JTextField jTextFieldMaxAspectRatio;
    private javax.swing.JTextField jTextFieldMaxSkewness;
    private javax.swing.JTextField jTextFieldMinArea;
    private javax.swing.JTextField jTextFieldNumberOfElements;
    private javax.swing.JTextField jTextFieldOuterRadius;
    private javax.swing.JTextField jTextFieldStartAngle;
    private javax.swing.JTextField jTextFieldSweepAngle;
    // End of variables declaration//GEN-END:variables

    private BfcGuiController _bfcGuiController;         // The associated BfcGui Controller&Display (Mediator)
    /**
     * Parent for the refinement and sweep dialogs; it stays null when the single-argument
     * constructor was used.
     */
    Dialog _parent;
    /**
     * Maximum boundary edge length, re-read from its field and clamped by verifyMeshData on every
     * rebuild; it also scales the tolerances and the blockCells probe spacing.
     */
    private double _lscale = 0.05;

    /**
     * Passed unchanged to both addCircularArc2D calls; this class never reassigns it.
     */
    private int _mode = 0;
    /**
     * Requested element count from the last verifyMeshData call that got past parsing.
     */
    private int _nelements;
    /**
     * getData sets this to 0.0 on each call. drawGeometry, verifyMeshData, blockCells and getArea
     * all use it, some only to test whether it is positive.
     */
    private double _innerRadius;
    private double _outerRadius;
    private double _centerX;
    private double _centerY;
    private double _startAngle;
    /**
     * Start plus sweep in degrees, derived by getData and not normalized, so start 300 with sweep
     * 100 gives 400.
     */
    private double _endAngle;
    private double _sweepAngle;
    /**
     * These arc coordinates and the key-point fields below are passed unchanged to
     * addCircularArc2D; this class does not assign them, so they keep their initial values.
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

    private boolean _addCenterAsKeyPoint = true;
    /**
     * Number of pieces each arc is split into, and also the number of names drawGeometry gives
     * each arc.
     */
    private int _subdivide = 4;

    /**
     * Set true by doGeometry once drawGeometry succeeds; while it is false, doGeometry refuses to
     * mesh without regenerating.
     */
    private boolean _geometryDone = false;
    /**
     * Controller shape count just before this panel adds its shapes; each new shape is named at
     * _nshapes plus its offset.
     */
    private int _nshapes = 0;
    /**
     * Refinement dialog, built by the dialog constructor or on the first Refine click and reused
     * after that.
     */
    MeshRefinementDialog _mrd;
}
