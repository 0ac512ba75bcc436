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
import java.awt.Dimension;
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
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * The parsed inputs live in fields, not locals, so that values read by getData and verifyGridData
 * on one click are still there for drawGeometry, doGrid, setLabel and getArea.
 */
public final
class StructuredCirclePanel
    extends JPanel
    implements StructuredPanelController
{
//------------------------------------------------------------------------------
// StructuredCirclePanel - consructor.
//------------------------------------------------------------------------------
    public StructuredCirclePanel(BfcGuiController bfcGuiController)
    {
        // 1. Set up component information
        initComponents();

        // Set up the controller object
        _bfcGuiController = bfcGuiController;
        // The controller gets its structured and 2D settings before any geometry exists;
        // doGeometry repeats set2D(2) after every successful grid.
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);
    }

    /**
     * Takes the dialog that owns this panel; the sweep, clustering and smoothing dialogs use it as
     * their owner, whereas the one-argument constructor leaves _parent null.
     */
    public StructuredCirclePanel(Dialog parent, BfcGuiController bfcGuiController)
    {
        // 1. Set up component information
        initComponents();
        // Kept so the child dialogs opened by the button handlers can be attached to this dialog.
        _parent = parent;
        // Set up the controller object
        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);
        // initComponents leaves the 3D button disabled, so this tooltip explains why until the
        // project is 3D; doGrid also enables the button after each grid when Main.is3D() holds.
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
        if (Main.is3D()) {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }
    }

//------------------------------------------------------------------------------
// Sets the labels that inform the user about the grid now.
//------------------------------------------------------------------------------
    public
    void setLabel()
    {
        // Get the number formatter and parse out the rounded numbers
        new OutputFormat();
        // getNumberInstance follows the default locale, so separators can differ between machines;
        // fixing both fraction limits at 2 prints every value with two decimals, e.g. 1.5 as
        // "1.50" and 3.14159 as "3.14".
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);

        // Show the maximum aspect ratio
        double maxAspectRatio = _bfcGuiController.findMaxGridAspectRatio();
        jTextFieldMaxAspectRatio.setText
            ("" + numberFormat.format(maxAspectRatio));

        // The skewness maximum is measured on the same grid as the aspect ratio above.
        double maxSkewness = _bfcGuiController.findMaxGridSkewness();
        jTextFieldMaxSkewness.setText
            ("" + numberFormat.format(maxSkewness));
        
        int elms = _ic * _jc;
        jTextFieldCurrentNumberOfElements.setText("" + elms);
    }

//------------------------------------------------------------------------------
// Creates a default geometry and mesh.
//------------------------------------------------------------------------------
    public
    void createDefaultGeometryAndMesh()
    {
        // Passing true clears and rebuilds the geometry from whatever the fields hold, which at
        // start-up are centre (0.0, 0.0), radius 1.0 and 10 by 10 elements; unlike the Refresh
        // buttons it does not call showDrawPanel.
        doGeometry(true);
    }

//---------------------------------------------------------------------------
// initialize components of the panel
//---------------------------------------------------------------------------
    private
    void initComponents()
    {//GEN-BEGIN:initComponents
        // Every widget is created before any layout call below, because the listeners and layout
        // steps refer to these fields.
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
        jPanelBoundaryElements = new JPanel();
        jPanelQuadrilateralShape1 = new JPanel();
        jLabel22 = new JLabel();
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

        // The outer layout puts the Back/Finish row at the south, the title at the north and a
        // vertical stack of three titled panels (dimensions, grid parameters, statistics) in the
        // centre.
        setLayout(new BorderLayout()
        );

        jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Disabled until a 3D project is detected by the second constructor or by doGrid.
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

        // The plain string "South" is the constraint value BorderLayout accepts for the bottom
        // edge.
        add(jPanel1BackFinish, "South");

        jLabelTitle.setText("Circle:  Structured Grid");
        jLabelTitle.setForeground(Color.black);
        jLabelTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 12));
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, "North");

        jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));

        jPanelGeometry.setLayout(new GridBagLayout());

        jPanelGeometry.setBorder(new TitledBorder(new EtchedBorder(), " Circle dimensions", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11), Color.black));
        // The schematic is loaded from the classpath, so the image must be packaged under this
        // exact resource path.
        jLabelCirlce.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/circle_structured_schematic.JPG")));
        jPanelCircle.add(jLabelCirlce);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 0, 4, 0);
        jPanelGeometry.add(jPanelCircle, gridBagConstraints1);

        jPanelDimensions.setLayout(new GridBagLayout());

        // The centre row spreads the text "(", the cx field, ",", the cy field and ")" across
        // columns 1 to 5 of row 0; the radius row below it uses row 2, leaving row 1 empty.
        jLabel1.setText("Center (cx , cy)           :  (");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel1, gridBagConstraints2);

        jTextFieldCenterX.setColumns(5);
        jTextFieldCenterX.setText("0.0");
        jTextFieldCenterX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Pressing Enter in a geometry field clicks the geometry-and-mesh Refresh button, so it
        // takes exactly the same path as that button.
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
        jTextFieldCenterY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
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
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel5, gridBagConstraints12);

        jTextFieldOuterRadius.setColumns(5);
        jTextFieldOuterRadius.setText("1.0");
        jTextFieldOuterRadius.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldOuterRadius.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldOuterRadiusActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 2;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldOuterRadius, gridBagConstraints21);

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new Insets(4, 0, 4, 0);
        jPanelGeometry.add(jPanelDimensions, gridBagConstraints18);

        // The first Refresh button (geometry and grid) calls doGeometry(true) and so discards the
        // current shapes; the second one further down keeps them.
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

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new Insets(4, 0, 0, 0);
        jPanelGeometry.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints19);

        jPanelCenter.add(jPanelGeometry);

        jPanelMeshGenerator.setLayout(new GridBagLayout());

        jPanelMeshGenerator.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Parameters", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jPanelIElements.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jLabel15.setText("Enter number of elements desired along I   :   ");
        jPanelIElements.add(jLabel15);

        jTextFieldNumberOfElementsInI.setColumns(5);
        // The default counts of 10 and 10 give 100 elements for the default grid.
        jTextFieldNumberOfElementsInI.setText("10");
        jTextFieldNumberOfElementsInI.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Enter in an element-count field redoes only the mesh, keeping the current geometry.
        jTextFieldNumberOfElementsInI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldNumberOfElementsInIActionPerformed(evt);
            }
        });

        jPanelIElements.add(jTextFieldNumberOfElementsInI);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelIElements, gridBagConstraints8);

        jPanelJElements.setLayout(new BorderLayout()
        );

        jLabel14.setText("Enter number of elements desired along J  :   ");
        jPanelJElements.add(jLabel14, "West");

        jTextFieldNumberOfElementsInJ.setColumns(5);
        jTextFieldNumberOfElementsInJ.setText("10");
        jTextFieldNumberOfElementsInJ.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldNumberOfElementsInJ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldNumberOfElementsInJActionPerformed(evt);
            }
        });

        jPanelJElements.add(jTextFieldNumberOfElementsInJ, "East");

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelJElements, gridBagConstraints9);

        jPanelRegenerateMesh.setLayout(new BorderLayout()
        );

        jLabel16.setText("  Click here to redo only the grid =>  ");
        jPanelRegenerateMesh.add(jLabel16, "West");

        jButtonRedoMesh.setToolTipText("This will regenerate the grid only.");
        jButtonRedoMesh.setText("Refresh");
        jButtonRedoMesh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRedoMeshActionPerformed(evt);
            }
        });

        jPanelRegenerateMesh.add(jButtonRedoMesh, "East");

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints10);

        jPanelBoundaryElements.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        jPanelQuadrilateralShape1.setLayout(new GridBagLayout());

        jPanelQuadrilateralShape1.setBorder(new LineBorder(new Color(0, 0, 0), 2));
        jPanelQuadrilateralShape1.setMinimumSize(new Dimension(150, 150));
        jLabel22.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/square_with_arrows_inside.JPG")));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 1;
        // The icon spans a three by three block of cells, starting at cell (1, 1), and fills it in
        // both directions.
        gridBagConstraints14.gridwidth = 3;
        gridBagConstraints14.gridheight = 3;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        jPanelQuadrilateralShape1.add(jLabel22, gridBagConstraints14);

        jPanelBoundaryElements.add(jPanelQuadrilateralShape1);

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new Insets(0, 0, 8, 0);
        jPanelMeshGenerator.add(jPanelBoundaryElements, gridBagConstraints15);

        jPanelSmoothing.setLayout(new BorderLayout()
        );

        jLabel19.setText("  Click here for smoothing options =>  ");
        jPanelSmoothing.add(jLabel19, "West");

        jButtonEllipticSmoothing.setToolTipText("Click this for elliptic smoothing options");
        jButtonEllipticSmoothing.setText("Smooth");
        jButtonEllipticSmoothing.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEllipticSmoothingActionPerformed(evt);
            }
        });

        jPanelSmoothing.add(jButtonEllipticSmoothing, "East");

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 4;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelSmoothing, gridBagConstraints16);

        jPanelClustering.setLayout(new BorderLayout()
        );

        jLabel20.setText("  Click here for clustering options =>  ");
        jPanelClustering.add(jLabel20, "West");

        jButtonCluster.setToolTipText("Click this for clustering options");
        jButtonCluster.setText(" Cluster");
        jButtonCluster.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonClusterActionPerformed(evt);
            }
        });

        jPanelClustering.add(jButtonCluster, "East");

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 5;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelClustering, gridBagConstraints17);

        jPanelCenter.add(jPanelMeshGenerator);

        jPanelMeshStatistics.setLayout(new GridBagLayout());

        jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Statistics  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setFont(new Font("Dialog", Font.PLAIN, 11));
        // Row 0 holds the element count in columns 0 to 1 and the aspect ratio in columns 2 to 3.
        // Row 1 holds the skewness.
        GridBagConstraints gridBagConstraints90 = new GridBagConstraints();
        gridBagConstraints90.gridx = 2;
        gridBagConstraints90.gridy = 0;
        gridBagConstraints90.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints90.anchor = GridBagConstraints.EAST;
        gridBagConstraints90.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints90);

        // The statistics fields are read-only and hold placeholder values until setLabel
        // overwrites them after a grid is built.
        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints91 = new GridBagConstraints();
        gridBagConstraints91.gridx = 3;
        gridBagConstraints91.gridy = 0;
        gridBagConstraints91.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints91.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints91);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.anchor = GridBagConstraints.EAST;
        gridBagConstraints20.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints20);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 0;
        gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints22);

        jLabel18.setText("max. skewness:    ");
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints80 = new GridBagConstraints();
        gridBagConstraints80.gridx = 0;
        gridBagConstraints80.gridy = 1;
        gridBagConstraints80.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints80.anchor = GridBagConstraints.EAST;
        gridBagConstraints80.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints80);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
        gridBagConstraints81.gridx = 1;
        gridBagConstraints81.gridy = 1;
        gridBagConstraints81.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints81.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints81);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, "Center");

    }//GEN-END:initComponents

    private
    void jButton3DOptionsActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jButton3DOptionsActionPerformed
        // The sweep dialog gets the owner dialog and the shared controller, so any extrusion it
        // performs acts on the grid this panel built.
        SweepDialog sweepDialog = new SweepDialog(_parent, _bfcGuiController,false);
        sweepDialog.show();
        sweepDialog.toFront();
        
    }//GEN-LAST:event_jButton3DOptionsActionPerformed

    private
    void jButtonClusterActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jButtonClusterActionPerformed
        // The clustering dialog receives this panel as well as the controller and owner dialog;
        // like the other dialogs here, it is raised to the front after show().
        ClusteringDialog clusteringDialog = new ClusteringDialog(_parent,this,_bfcGuiController,false);
        clusteringDialog.show();
        clusteringDialog.toFront();
        _bfcGuiController.showGrid2DNumbers(true);
    }//GEN-LAST:event_jButtonClusterActionPerformed

    private
    void jButtonEllipticSmoothingActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jButtonEllipticSmoothingActionPerformed
        // Built with the same arguments as the clustering dialog, so smoothing also works on this
        // panel's grid through the shared controller.
        EllipticSmoothDialog ellipticSmoothDialog
                = new EllipticSmoothDialog
                (_parent,this, _bfcGuiController,false);
        ellipticSmoothDialog.show();
        ellipticSmoothDialog.toFront();
        _bfcGuiController.showGrid2DNumbers(true);
    }//GEN-LAST:event_jButtonEllipticSmoothingActionPerformed

    private
    void jButtonFinishActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jButtonFinishActionPerformed
        // A project marked 3D must hold a 3D grid before it can finish; if the controller still
        // holds the 2D grid, the user is warned and okButtonAction is skipped.
        if((Main.is3D()) && (_bfcGuiController.is2D())){
            JOptionPane.showMessageDialog(this,"This projected was designated 3d. But no valid 3D\n"
                    + "grid has been created. Click on '3D options' to create\n"
                    + "a 3D grid or click 'Back' to change project dimension");
            return;
        }
//geometrical parameters for 3D region
        if((Main.is3D()) && (_bfcGuiController.is3D())){
            

            // The same six-entry array serves both regions. The first call passes 1,1,1,999,999,1
            // as "back". Entries 2 and 5 then become 999, so the second call passes
            // 1,1,999,999,999,999 as "front".
            int[] ijkRange = new int[6];
            ijkRange[0] = 1;
            ijkRange[2] = 1;            
            ijkRange[1] = 1;
            ijkRange[3] = 999;
            ijkRange[4] = 999;
            ijkRange[5] = 1;                        
                
            // The "back" region must be located before entries 2 and 5 are overwritten, because
            // the array is reused for "front".
            _bfcGuiController.locateGrid3DRegionFromIJK(ijkRange,"back");
            
            ijkRange[2] = 999;
            ijkRange[5] = 999;
            
            _bfcGuiController.locateGrid3DRegionFromIJK(ijkRange,"front");
        } 
         // Reached for every 2D project and for 3D projects holding a 3D grid.
         _bfcGuiController.okButtonAction();
    }//GEN-LAST:event_jButtonFinishActionPerformed

    private
    void jTextFieldNumberOfElementsInJActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldNumberOfElementsInJActionPerformed
        // Clicking the button rather than calling doGeometry directly keeps the mesh-only path,
        // including showDrawPanel, in one place.
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldNumberOfElementsInJActionPerformed

    private
    void jTextFieldNumberOfElementsInIActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldNumberOfElementsInIActionPerformed
// Do a regen of mesh.
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldNumberOfElementsInIActionPerformed

    /**
     * Mesh-only refresh. It succeeds only after an earlier destroy run has set _geometryDone,
     * otherwise doGeometry shows a message and builds nothing.
     */
    private
    void jButtonRedoMeshActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jButtonRedoMeshActionPerformed
//  Regenerate the grid.
        doGeometry(false);

        // Runs even when doGeometry returned early on bad input, so the drawing panel is shown
        // either way.
        _bfcGuiController.showDrawPanel();
    }//GEN-LAST:event_jButtonRedoMeshActionPerformed

    private
    void jTextFieldOuterRadiusActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldOuterRadiusActionPerformed
        // Changing the radius reshapes the circle, so the full geometry-and-mesh path is needed
        // rather than a mesh-only refresh.
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldOuterRadiusActionPerformed

    private
    void jTextFieldCenterYActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldCenterYActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldCenterYActionPerformed

    private
    void jTextFieldCenterXActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jTextFieldCenterXActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldCenterXActionPerformed

    private
    void jButtonRegenerateGeometryAndMeshActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jButtonRegenerateGeometryAndMeshActionPerformed
//  Regenerate the geometry and the grid.
        doGeometry(true);

        // As with the mesh-only button, the drawing panel is shown whether or not doGeometry
        // succeeded.
        _bfcGuiController.showDrawPanel();
    }//GEN-LAST:event_jButtonRegenerateGeometryAndMeshActionPerformed

    private
    void jButtonBackActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jButtonBackActionPerformed
        // Only an explicit Yes discards the work; No or closing the dialog returns a value other
        // than YES_OPTION and leaves everything in place.
        int choice = JOptionPane.showConfirmDialog
            (this,
             "This will delete the geometry and mesh.\n" +
             "Do you want to proceed? Yes|No",
             "Confirm Yes|No",
             JOptionPane.YES_NO_OPTION);

        if (JOptionPane.YES_OPTION == choice) {
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }
    }//GEN-LAST:event_jButtonBackActionPerformed


    /**
     * When destroy is true the controller's geometry is cleared and redrawn before meshing; when
     * false the existing shapes are reused. Every failure shows its own message and returns
     * without throwing.
     */
    public void doGeometry(boolean destroy)
    {
        // Get the data from the screen
        if (!getData()) {
            // getData has already shown a message and moved focus to the bad field, so returning
            // is all that is left to do.
            return;
        }
        if (!verifyGridData()) return;

        // The flag is cleared before drawing so that a drawGeometry failure leaves it false,
        // making a later mesh-only refresh refuse to run on the half-cleared geometry.
        if (destroy) {
// Clear the curves and points, leaving the tree empty.
            _bfcGuiController.clearGeometryAndMesh();

            // drawGeometry records this count again after tightening the bounding box, and that
            // second value is the one used for naming.
            _nshapes = _bfcGuiController.getNumberOfShapes();
            _geometryDone = false;

// Build the geometry.
            if (!drawGeometry()) {
                return;
            }

            _geometryDone = true;
        }
        // Reached with destroy false when no geometry has been built yet, e.g. when Redo Mesh is
        // clicked before any Refresh.
        if (!_geometryDone) {
            JOptionPane.showMessageDialog(this, "Geometry has been cleared. Please click   \n"
                    + "Regenerate Button before refining the mesh");
            return;
        }
        // The wait cursor goes on the top-level container; jPanelCenter lies inside this panel, so
        // the reset calls below reach the same root.
        SwingUtilities.getRoot(this).setCursor
            (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        int savec = _nelements;

        // Any exception from doGrid is caught, the cursor restored and the message shown; set2D
        // and setGrid2DMode below are then skipped.
        try {
// Generate the mesh.
            doGrid();
            SwingUtilities.getRoot(jPanelCenter).setCursor
                (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

// Update label with actual number of blocks generated.
            setLabel();
        } catch (Exception e) {
            SwingUtilities.getRoot(jPanelCenter).setCursor
                (Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(this, "Grid generation failed:\n" + e);
// update label with actual number of blocks generated.
            setLabel();
            return;
        }

        // Only reached after doGrid finished without an exception.
        _geometryDone = true;
        _bfcGuiController.set2D(2);
        _bfcGuiController.setGrid2DMode();

    } // doGeometry

    /**
     * Adds the circle as a four-piece arc and names the pieces. It re-reads the fields through
     * getData, so it can also be called without doGeometry, but it does not clear earlier shapes
     * itself.
     */
    public
    boolean drawGeometry()
    {
        boolean yes = getData();

        if (!yes) {
            return false;
        }

// Tighten the bounding box and remember how many shapes exist already.
        _bfcGuiController.tightenBoundingBox();
        // Shapes added by the arc call below are numbered from this count upward, which lets the
        // loop name just the new ones.
        _nshapes = _bfcGuiController.getNumberOfShapes();

// Add the circular arc. In the process, add all geometry curves and key points.
        int ishape = 0;
        // With mode 0 the zero start, mid and end points and the unused key-point numbers go along
        // unchanged; the arc is given by centre, radius, a -45 degree start and a 360 degree
        // sweep, split into _subdivide pieces with the centre added as a key point.
        _bfcGuiController.addCircularArc2D
            (_centerX,
             _centerY,
             _outerRadius,
             _startAngle,
             _sweepAngle,
             _mode,
             _startX,
             _startY,
             _midX,
             _midY,
             _endX,
             _endY,
             _useKeyPointNumber,
             _keypointStart,
             _keypointMid,
             _keypointEnd,
             _subdivide,
             _addCenterAsKeyPoint);

        // _subdivide must not exceed names.length (4), or names[ishape] throws
        // ArrayIndexOutOfBoundsException; with 4, shapes _nshapes to _nshapes+3 become right, top,
        // left and bottom in that order.
        for (int i = 0; i < _subdivide; i++) {
            _bfcGuiController.nameNumberedShape(_nshapes + ishape, names[ishape]);
            ishape++;
        }

// Merge key points within the picking and tolerance normally used.
        _bfcGuiController.mergeKeyPointsWithTolerance(1.e-08 * _lscale);

// Set relative tolerance.
        _bfcGuiController.setRelativeTolerance(1.e-08 * _lscale);
        return true;
    }


    /**
     * Builds one block whose corners are tied to the circle's key points, then fills it with _ic
     * by _jc cells. It relies on drawGeometry having added and named the four shapes, and on
     * verifyGridData having set _ic and _jc.
     */
    public
    void doGrid()
    {
// Create a new topology, corners of the boundary.
        int nrow = 1;
        int ncol = 1;
        // One row and one column of blocks give a single four-corner topology.
        _bfcGuiController.generateNewTopology(nrow, ncol);

// The block boundaries have the same positions as the topology vertices.
        int[] igvtx = new int[2];
        igvtx[0] = 0;
        igvtx[1] = _ic;
        int[] jgvtx = new int[2];
        jgvtx[0] = 0;
        jgvtx[1] = _jc;

// Merge the key points and the corners.
        _bfcGuiController.manuallyMergeKeyAndControlPoints(0,0,3);
        _bfcGuiController.manuallyMergeKeyAndControlPoints(0,1,2);
        _bfcGuiController.manuallyMergeKeyAndControlPoints(1,1,1);
        _bfcGuiController.manuallyMergeKeyAndControlPoints(1,0,0);

// Now mapTopologyToGeometry.
        _bfcGuiController.mapTopologyToGeometry();

// Generate the algebraic grid.
        _bfcGuiController.doGenerateNewAlgebraicGrid(igvtx,jgvtx);

// Show the shape on top.
        _bfcGuiController.showGeometryOnTop(true);

// Show the shape names
        _bfcGuiController.showShapeNames(true);

// Create regions.
        createRegion();

// Automatically show the grid.
        _bfcGuiController.resetView();
        // Enables extrusion once a 2D grid exists in a 3D project; it is never disabled again
        // here.
        if(Main.is3D()){
            jButton3DOptions.setEnabled(true);
        }
    } // doGrid

    public
    boolean verifyGridData()
    {
// Number of elements along I.
        try {
            _ic = Integer.parseInt(jTextFieldNumberOfElementsInI.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements along I.");
            jTextFieldNumberOfElementsInI.requestFocus();
            return false;
        }
        // _ic is assigned before this check, so a parsed but rejected value such as 0 or -3 stays
        // in _ic until the next accepted entry.
        if (_ic < 1) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements along I.");
            jTextFieldNumberOfElementsInI.requestFocus();
            return false;
        }

// Number of elements along J.
        try {
            _jc = Integer.parseInt(jTextFieldNumberOfElementsInJ.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements along J.");
            jTextFieldNumberOfElementsInJ.requestFocus();
            return false;
        }
        if (_jc < 1) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements along J.");
            jTextFieldNumberOfElementsInJ.requestFocus();
            return false;
        }

// Good data.
        return true;
    } // verifyGridData

    /**
     * Parses the centre and radius and fills in the fixed arc values. Fields are checked in the
     * order centre x, centre y, radius, and the first failure shows a message, moves focus to that
     * field and returns false.
     */
    public
    boolean getData()
    {
// Center X
        try {
            _centerX = Double.parseDouble(jTextFieldCenterX.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for center x-coordinte");
            jTextFieldCenterX.requestFocus();
            return false;
        }

// Center Y
        try {
            _centerY = Double.parseDouble(jTextFieldCenterY.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for center y-coordinte");
            jTextFieldCenterY.requestFocus();
            return false;
        }

// A full circle has no inner radius.
        _innerRadius = 0.00;

// Radius
        try {
            _outerRadius = Double.parseDouble(jTextFieldOuterRadius.getText().trim());
            // The radius check sits inside the try so that a parsed but non-positive value such as
            // 0 or -1 gets its own message and returns before the generic parse-failure handler.
            if (_outerRadius <= 0.) {
                JOptionPane.showMessageDialog(this, "Radius must be greater \n" +
                                              "than zero");
                jTextFieldOuterRadius.requestFocus();
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for Radius");
            jTextFieldOuterRadius.requestFocus();
            return false;
        }

// Fixed angles: the arc covers the whole circle.
        _startAngle = -45.00;
        // The angles are fixed rather than read from the screen, so the whole circle is always
        // meshed from the same -45 degree start.
        _sweepAngle = 360.00;

        if (_sweepAngle > 360.) {
            _sweepAngle = 360.;
        }
        // With the fixed values the end angle is -45 + 360 = 315, which matches the field
        // initialisers.
        _endAngle = _startAngle + _sweepAngle;

// Valid data.
        return true;
    } // getData


    /**
     * Replaces every 2D region with four boundary regions and marks the cells next to each named
     * shape. The lowercase names passed here must match names[] used in drawGeometry, or the shape
     * lookups find nothing to colour.
     */
    public
    void createRegion()
    {
        _bfcGuiController.deleteALLGrid2DRegions();                        

        // LEFT and RIGHT keep the first and third values equal (1 and 9999), while BOTTOM and TOP
        // keep the second and fourth equal, so each range is one line of grid indices.
        _bfcGuiController.locateGrid2DRegionFromIJ
                (1,1,1,9999,"LEFT");
        // Cells attached to the shape named "left" get boundary number 1; right, bottom and top
        // follow with 2, 3 and 4.
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape
                ("left",true, 1, "LEFT_boundary");
        _bfcGuiController.locateGrid2DRegionFromIJ
                (9999,1,9999,9999,"RIGHT");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape
                ("right",true, 2, "RIGHT_boundary");

        _bfcGuiController.locateGrid2DRegionFromIJ
                (1,1,9999,1,"BOTTOM");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape
                ("bottom",true, 3, "BOTTOM_boundary");

        _bfcGuiController.locateGrid2DRegionFromIJ
                (1,9999,9999,9999,"TOP");
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape
                ("top",true, 4, "TOP_boundary");

        // The colouring above is cleared once all four boundaries are recorded, so the grid is
        // drawn plainly afterwards.
        _bfcGuiController.uncolourAllGrid2D();
    }//createRegion

    /**
     * Area of the annular sector pi * (ro^2 - ri^2) * sweep / 360. With ri 0 and sweep 360 it
     * reduces to pi * ro^2, e.g. ro = 2 gives about 12.57. Before getData has run, _outerRadius is
     * 0 and the result is 0.
     */
    public double getArea()
    {
        return Math.PI * (_outerRadius * _outerRadius - _innerRadius * _innerRadius)
            * _sweepAngle / 360.;
    }

    private JButton jButton3DOptions;
    /**
     * Package-private; it stays null when the one-argument constructor is used and is then passed
     * to the child dialogs as is.
     */
    Dialog _parent;
/**
 * Shared with every dialog this panel opens; all geometry, grid and region changes go through it.
 */
private BfcGuiController _bfcGuiController;
    /* ========================================================================
     * Variables
     *  _centerX  Center point x
     *  _centerY         y
     *  _innerRadius   inner radius
     *  _outerRadius   outer radius
     *
     *  _startAngle    start angle
     *  _endAngle      end angle
     *  _sweepAngle    range angle
     *
     *  _mode  arc specification mode passed to addCircularArc2D
     *  (startX, startY, midX, midY, endX, endY)  Start,Mid,and End points
     *  _useKeyPointNumber   flag for using key point numbers
     *  _keypoint[Start, Mid, End]   Key point number
     *  _subdivide  number of pieces the arc is split into; each piece
     *              is named with "nameNumberedShape" from names[].
     * ======================================================================== */
    private double _lscale = 0.05;

    /**
     * Arc specification mode passed to addCircularArc2D; with 0 the start, mid and end point
     * fields below go along as zeros.
     */
    private int     _mode            = 0;

private int     _nelements;
    private int     _ic;
    private int     _jc;
    /**
     * Set to 0 by getData for the full circle, so getArea reduces to a disc.
     */
    private double  _innerRadius;
    private double  _outerRadius;
    private double  _centerX;
    private double  _centerY;
    /**
     * These initial angles equal the values getData assigns, so getArea gives the same sweep
     * before and after the first read.
     */
    private double  _startAngle      = -45.;
    private double  _endAngle        = 315.;
    private double  _sweepAngle      = 360.;

    private double  _startX          = 0.;
    private double  _startY          = 0.;
    private double  _midX            = 0.;
    private double  _midY            = 0.;
    private double  _endX            = 0.;
    private double  _endY            = 0.;
    /**
     * Left false, so the key-point numbers below are passed but not used to place the arc.
     */
    private boolean _useKeyPointNumber = false;
    private int     _keypointStart   = 0;
    private int     _keypointMid     = 0;
    private int     _keypointEnd     = 0;

    /**
     * The circle's centre is added as a key point along with the arc points.
     */
    private boolean _addCenterAsKeyPoint=true;
    /**
     * Must stay at most 4, the length of names, because drawGeometry names one piece per entry.
     */
    private int _subdivide    = 4;

/**
 * Set only after drawGeometry succeeds in a destroy run; a mesh-only refresh is refused while it
 * is false.
 */
private boolean _geometryDone      = false;

/**
 * Number of shapes that existed before the arc was added, used as the base number when naming the
 * new pieces.
 */
private int _nshapes = 0;

    /**
     * The order must match the order in which addCircularArc2D creates the pieces, and the
     * lowercase strings must match the names createRegion looks up.
     */
    private String names[] =
        {
        "right", "top", "left", "bottom"
    };

// Variables declaration - do not modify//GEN-BEGIN:variables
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
    private JLabel jLabel22;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabelCirlce;
    private JLabel jLabelTitle;
    private JPanel jPanel1BackFinish;
    private JPanel jPanelBoundaryElements;
    private JPanel jPanelCenter;
    private JPanel jPanelCircle;
    private JPanel jPanelClustering;
    private JPanel jPanelDimensions;
    private JPanel jPanelGeometry;
    private JPanel jPanelIElements;
    private JPanel jPanelJElements;
    private JPanel jPanelMeshGenerator;
    private JPanel jPanelMeshStatistics;
    private JPanel jPanelQuadrilateralShape1;
    private JPanel jPanelRegenerateGeometryAndMesh;
    private JPanel jPanelRegenerateMesh;
    private JPanel jPanelSmoothing;
    private JPanel jPanelTitle;
    private JTextField jTextFieldCenterX;
    private JTextField jTextFieldCenterY;
    /**
     * Filled by setLabel with _ic * _jc.
     */
    private JTextField jTextFieldCurrentNumberOfElements;
    private JTextField jTextFieldMaxAspectRatio;
    private JTextField jTextFieldMaxSkewness;
    private JTextField jTextFieldNumberOfElementsInI;
    private JTextField jTextFieldNumberOfElementsInJ;
    private JTextField jTextFieldOuterRadius;
    // End of variables declaration//GEN-END:variables

} // StructuredCirclePanel
