/*
 * Collects step and channel dimensions and grid parameters from Swing fields, and has the
 * BfcGuiController build three things: a backward-facing-step geometry, a 2 x 2 block structured
 * grid, and its named boundary regions. A full refresh validates through getData and
 * verifyGridData, then drawGeometry adds nine key points and the boundary lines. doGrid then maps
 * the block topology onto those points, picks each direction's split, clusters cells toward it
 * with a uniform remainder, and calls createRegion. A grid-only refresh reuses the dimensions, kp
 * indices and _geometryDone left by the last geometry pass. setLabel shows statistics, and Finish
 * and Back return control to the controller.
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
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.NumberFormat;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
 * Implements StructuredPanelController, so the clustering and smoothing dialogs opened from it
 * receive this panel as their controller argument. Every geometry, grid and region operation is
 * delegated to the shared BfcGuiController held in _bfcGuiController.
 */
public final class StructuredBackwardFacingStepPanel
		extends JPanel
		implements StructuredPanelController {

	/**
	 * Builds the form and puts the controller into the same structured two-dimensional state that
	 * doGeometry restores after each grid. _parent is not assigned here, so it stays null for the
	 * dialogs this panel opens. The 3D button stays disabled until doGrid runs in a 3D project.
	 */
	public StructuredBackwardFacingStepPanel(BfcGuiController bfcgc) {
		initComponents();
		_bfcGuiController = bfcgc;
		// The same set2D(2) call ends every doGeometry pass, so the controller is in this mode
		// both before and after a grid is built.
		_bfcGuiController.setStructured(0);
		_bfcGuiController.setStructuredAndOrthogonal(true);
		_bfcGuiController.set2D(2);
	}

	/**
	 * Variant owned by a dialog, which becomes the parent of the sweep, clustering and smoothing
	 * dialogs. initComponents must run first because the 3D button it creates is configured below.
	 */
	public StructuredBackwardFacingStepPanel(Dialog parent, BfcGuiController bfcgc) {
		initComponents();
		_parent = parent;
		_bfcGuiController = bfcgc;
		_bfcGuiController.setStructured(0);
		_bfcGuiController.setStructuredAndOrthogonal(true);
		_bfcGuiController.set2D(2);

		// The default tooltip explains why the button is disabled. It is replaced only when the
		// project is already 3D, and in that case the button is enabled at once instead of waiting
		// for doGrid.
		jButton3DOptions.setToolTipText(
				"Please select 3D option in Project Menu if you want to generate 3D geometry");

		if (Main.is3D()) {
			jButton3DOptions.setEnabled(true);
			jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
		}
	}

	/**
	 * Refreshes the read-only statistics fields after a grid is built. Aspect ratio and skewness
	 * come from the controller's current grid and are always shown with two fraction digits, so
	 * 1.5 appears as 1.50 and 2 as 2.00. NumberFormat.getNumberInstance follows the default locale
	 * for the decimal separator and grouping.
	 */
	public void setLabel() {
		new OutputFormat();
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);

		double max;
		double mass;

		max = _bfcGuiController.findMaxGridAspectRatio();
		jTextFieldMaxAspectRatio.setText("" + nf.format(max));

		mass = _bfcGuiController.findMaxGridSkewness();
		jTextFieldMaxSkewness.setText("" + nf.format(mass));

		int IJcurrentNumberOfElements = _ic * _jc;
		jTextFieldCurrentNumberOfElements.setText("" + IJcurrentNumberOfElements);
	}

	/**
	 * Runs a full geometry-and-grid pass with whatever the fields hold, which is the
	 * initComponents defaults on first use. Any validation error shows a message dialog and stops
	 * the pass.
	 */
	public void createDefaultGeometryAndMesh() {
		doGeometry(true);
	}

    /**
     * Builds the form: a title at the top, a vertical column of the Geometry, Grid Parameters and
     * Grid Statistics panels in the centre, and the 3D, Back and Finish buttons at the bottom. The
     * defaults give a step 0.004 high and 0.02 long in a channel 0.01 high and 0.1 long, with 100
     * by 40 elements and all ratios 1.0.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroupStep = new ButtonGroup();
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
        jPanel8 = new JPanel();
        jRadioButtonBlockStep = new JRadioButton();
        jRadioButtonDeleteStep = new JRadioButton();
        jRadioButtonNeither = new JRadioButton();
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
        jPanelJExpansion = new JPanel();
        jLabel23 = new JLabel();
        jTextFieldExpansionRatioInJ = new JTextField();
        jPanelIExpansion = new JPanel();
        jLabel24 = new JLabel();
        jTextFieldExpansionRatioInI = new JTextField();
        jPanelJExpansion1 = new JPanel();
        jLabel25 = new JLabel();
        jTextFieldMaxCellSizeRatio = new JTextField();
        jPanelMeshStatistics = new JPanel();
        jLabel17 = new JLabel();
        jTextFieldMaxAspectRatio = new JTextField();
        jLabel21 = new JLabel();
        jTextFieldCurrentNumberOfElements = new JTextField();
        jLabel18 = new JLabel();
        jTextFieldMaxSkewness = new JTextField();
        jPanel1BackFinish = new JPanel();
        jButton3DOptions = new JButton();
        jButtonBack = new JButton();
        jButtonFinish = new JButton();

        setLayout(new BorderLayout());

        jLabelTitle.setText("Backward Facing Step :     Structured Grid");
        jLabelTitle.setForeground(Color.black);
        jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, BorderLayout.NORTH);

        jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));

        jPanelGeometry.setLayout(new GridBagLayout());

        jPanelGeometry.setBorder(new TitledBorder(new EtchedBorder(), "  Geometry  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        // The schematic is loaded from the classpath. If the resource is absent, getResource
        // returns null and the ImageIcon constructor throws, so the panel cannot be built.
        jLabelBFS.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/bfs_schematic_with_step.JPG")));
        jPanelBFS.add(jLabelBFS);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 0, 16, 0);
        jPanelGeometry.add(jPanelBFS, gridBagConstraints2);

        jPanelDimensions.setLayout(new GridBagLayout());

        // In the dimensions grid, row 0 holds the Channel label and fields and row 1 the Step
        // ones. The columns run: row label, Height label, height field, Length label, length
        // field.
        jLabel1.setText("Step:   ");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(6, 0, 0, 3);
        jPanelDimensions.add(jLabel1, gridBagConstraints4);

        jLabelStepHeight.setText("Height");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.insets = new Insets(6, 0, 0, 3);
        jPanelDimensions.add(jLabelStepHeight, gridBagConstraints6);

        jTextFieldStepHeight.setColumns(5);
        jTextFieldStepHeight.setText("0.004");
        jTextFieldStepHeight.setHorizontalAlignment(SwingConstants.RIGHT);
        // Enter in a dimension field clicks the geometry Refresh button, so the whole geometry and
        // grid are rebuilt. The paired focus-lost handler is empty, so tabbing away changes
        // nothing until a refresh.
        jTextFieldStepHeight.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jTextFieldStepHeightActionPerformed(evt);
    }
});

        jTextFieldStepHeight.addFocusListener(new FocusAdapter() {

    public void focusLost(FocusEvent evt) {
        jTextFieldStepHeightFocusLost(evt);
    }
});

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.insets = new Insets(6, 0, 0, 8);
        jPanelDimensions.add(jTextFieldStepHeight, gridBagConstraints8);

        jLabelStepLength.setText("Length");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 3;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.insets = new Insets(6, 8, 0, 3);
        jPanelDimensions.add(jLabelStepLength, gridBagConstraints10);

        jTextFieldChannelHeight.setColumns(5);
        jTextFieldChannelHeight.setText("0.01");
        jTextFieldChannelHeight.setHorizontalAlignment(SwingConstants.RIGHT);
        // Same wiring as the step-height field: Enter triggers a full regeneration and leaving the
        // field does nothing.
        jTextFieldChannelHeight.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jTextFieldChannelHeightActionPerformed(evt);
    }
});

        jTextFieldChannelHeight.addFocusListener(new FocusAdapter() {

    public void focusLost(FocusEvent evt) {
        jTextFieldChannelHeightFocusLost(evt);
    }
});

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.insets = new Insets(4, 0, 5, 8);
        jPanelDimensions.add(jTextFieldChannelHeight, gridBagConstraints15);

        jLabel2.setText("Channel:   ");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.insets = new Insets(4, 0, 5, 3);
        jPanelDimensions.add(jLabel2, gridBagConstraints17);

        jLabelStepHeight1.setText("Height");
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.insets = new Insets(4, 0, 5, 3);
        jPanelDimensions.add(jLabelStepHeight1, gridBagConstraints19);

        jTextFieldStepLength.setColumns(5);
        jTextFieldStepLength.setText("0.02");
        jTextFieldStepLength.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStepLength.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jTextFieldStepLengthActionPerformed(evt);
    }
});

        jTextFieldStepLength.addFocusListener(new FocusAdapter() {

    public void focusLost(FocusEvent evt) {
        jTextFieldStepLengthFocusLost(evt);
    }
});

        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 4;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.insets = new Insets(6, 0, 0, 8);
        jPanelDimensions.add(jTextFieldStepLength, gridBagConstraints23);

        jLabelStepLength1.setText("Length");
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 3;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.insets = new Insets(4, 8, 5, 3);
        jPanelDimensions.add(jLabelStepLength1, gridBagConstraints25);

        jTextFieldChannelLength.setColumns(5);
        jTextFieldChannelLength.setText("0.1");
        jTextFieldChannelLength.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldChannelLength.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jTextFieldChannelLengthActionPerformed(evt);
    }
});

        jTextFieldChannelLength.addFocusListener(new FocusAdapter() {

    public void focusLost(FocusEvent evt) {
        jTextFieldChannelLengthFocusLost(evt);
    }
});

        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 4;
        gridBagConstraints29.gridy = 0;
        gridBagConstraints29.insets = new Insets(4, 0, 5, 8);
        jPanelDimensions.add(jTextFieldChannelLength, gridBagConstraints29);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(8, 0, 8, 0);
        jPanelGeometry.add(jPanelDimensions, gridBagConstraints3);

        jLabel13.setText("Click here to redo the geometry and Grid =>");
        jPanelRegenerateGeometryAndMesh.add(jLabel13);

        jButtonRegenerateGeometryAndMesh.setToolTipText("This will regenerate the geometry and mesh.");
        jButtonRegenerateGeometryAndMesh.setText("Refresh");
        // This Refresh calls doGeometry(true), which re-reads the dimensions and rebuilds key
        // points, lines, grid and regions.
        jButtonRegenerateGeometryAndMesh.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jButtonRegenerateGeometryAndMeshActionPerformed(evt);
    }
});

        jPanelRegenerateGeometryAndMesh.add(jButtonRegenerateGeometryAndMesh);

        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 2;
        gridBagConstraints36.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints36.insets = new Insets(8, 0, 0, 0);
        jPanelGeometry.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints36);

        jPanel8.setBorder(new TitledBorder(new EtchedBorder(), "Problem Specification", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jRadioButtonBlockStep.setText("Block Step");
        // The three radio buttons share buttonGroupStep, so only one can be selected. Each handler
        // sets the controller's block and delete flags for the region named STEP, the name
        // createRegion gives the step's cells.
        buttonGroupStep.add(jRadioButtonBlockStep);
        jRadioButtonBlockStep.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jRadioButtonBlockStepActionPerformed(evt);
    }
});

        jPanel8.add(jRadioButtonBlockStep);

        jRadioButtonDeleteStep.setText("Delete Step");
        buttonGroupStep.add(jRadioButtonDeleteStep);
        jRadioButtonDeleteStep.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jRadioButtonDeleteStepActionPerformed(evt);
    }
});

        jPanel8.add(jRadioButtonDeleteStep);

        // setSelected does not fire an ActionEvent, and the listener is added only afterwards, so
        // the Neither handler does not run when the panel is built.
        jRadioButtonNeither.setSelected(true);
        jRadioButtonNeither.setText("Neither");
        buttonGroupStep.add(jRadioButtonNeither);
        jRadioButtonNeither.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jRadioButtonNeitherActionPerformed(evt);
    }
});

        jPanel8.add(jRadioButtonNeither);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.gridwidth = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(8, 0, 5, 0);
        jPanelGeometry.add(jPanel8, gridBagConstraints5);

        jPanelCenter.add(jPanelGeometry);

        jPanelMeshGenerator.setLayout(new GridBagLayout());

        jPanelMeshGenerator.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Parameters  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jPanelIElements.setLayout(new BorderLayout());

        jLabel15.setText("  Enter number of elements desired in I direction   :   ");
        jPanelIElements.add(jLabel15, BorderLayout.CENTER);

        jTextFieldNumberOfElementsInI.setColumns(5);
        jTextFieldNumberOfElementsInI.setText("100");
        jTextFieldNumberOfElementsInI.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldNumberOfElementsInI.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jTextFieldNumberOfElementsInIActionPerformed(evt);
    }
});

        jTextFieldNumberOfElementsInI.addFocusListener(new FocusAdapter() {

    public void focusLost(FocusEvent evt) {
        jTextFieldNumberOfElementsInIFocusLost(evt);
    }
});

        jPanelIElements.add(jTextFieldNumberOfElementsInI, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        gridBagConstraints24.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelIElements, gridBagConstraints24);

        jPanelJElements.setLayout(new BorderLayout());

        jLabel14.setText("  Enter number of elements desired in J direction  :   ");
        jPanelJElements.add(jLabel14, BorderLayout.WEST);

        jTextFieldNumberOfElementsInJ.setColumns(5);
        jTextFieldNumberOfElementsInJ.setText("40");
        jTextFieldNumberOfElementsInJ.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldNumberOfElementsInJ.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jTextFieldNumberOfElementsInJActionPerformed(evt);
    }
});

        jTextFieldNumberOfElementsInJ.addFocusListener(new FocusAdapter() {

    public void focusLost(FocusEvent evt) {
        jTextFieldNumberOfElementsInJFocusLost(evt);
    }
});

        jPanelJElements.add(jTextFieldNumberOfElementsInJ, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 2;
        gridBagConstraints27.fill = GridBagConstraints.BOTH;
        gridBagConstraints27.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelJElements, gridBagConstraints27);

        jPanelRegenerateMesh.setLayout(new BorderLayout());

        jLabel16.setText("  Click here to redo only the Grid =>  ");
        jPanelRegenerateMesh.add(jLabel16, BorderLayout.WEST);

        // This Refresh calls doGeometry(false). It rebuilds only the grid, and it needs a geometry
        // from an earlier successful full pass.
        jButtonRedoMesh.setToolTipText("This will regenerate the mesh only.");
        jButtonRedoMesh.setText("Refresh");
        jButtonRedoMesh.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jButtonRedoMeshActionPerformed(evt);
    }
});

        jPanelRegenerateMesh.add(jButtonRedoMesh, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 0;
        gridBagConstraints40.gridy = 6;
        gridBagConstraints40.fill = GridBagConstraints.BOTH;
        gridBagConstraints40.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints40);

        jPanelBoundaryElements.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        jPanelQuadrilateralShape1.setLayout(new GridBagLayout());

        jPanelQuadrilateralShape1.setBorder(new LineBorder(new Color(0, 0, 0), 2));
        jPanelQuadrilateralShape1.setMinimumSize(new Dimension(150, 150));
        // The same classpath requirement as the schematic icon applies here.
        jLabel22.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/square_with_arrows_inside.JPG")));
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 1;
        gridBagConstraints30.gridy = 1;
        gridBagConstraints30.gridwidth = 3;
        gridBagConstraints30.gridheight = 3;
        gridBagConstraints30.fill = GridBagConstraints.BOTH;
        jPanelQuadrilateralShape1.add(jLabel22, gridBagConstraints30);

        jPanelBoundaryElements.add(jPanelQuadrilateralShape1);

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints26.insets = new Insets(5, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelBoundaryElements, gridBagConstraints26);

        jPanelSmoothing.setLayout(new BorderLayout());

        jLabel19.setText("  Click here for smoothing options =>  ");
        jPanelSmoothing.add(jLabel19, BorderLayout.WEST);

        jButtonEllipticSmoothing.setToolTipText("Click this for elliptic smoothing options");
        jButtonEllipticSmoothing.setText("Smooth");
        jButtonEllipticSmoothing.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jButtonEllipticSmoothingActionPerformed(evt);
    }
});

        jPanelSmoothing.add(jButtonEllipticSmoothing, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 7;
        gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints28.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelSmoothing, gridBagConstraints28);

        jPanelClustering.setLayout(new BorderLayout());

        jLabel20.setText("  Click here for clustering options =>  ");
        jPanelClustering.add(jLabel20, BorderLayout.WEST);

        jButtonCluster.setToolTipText("Click this for clustering options");
        jButtonCluster.setText(" Cluster");
        jButtonCluster.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent evt) {
        jButtonClusterActionPerformed(evt);
    }
});

        jPanelClustering.add(jButtonCluster, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 8;
        gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelClustering, gridBagConstraints31);

        jPanelJExpansion.setLayout(new BorderLayout());

        jLabel23.setText("  Enter the Expansion Ratio for Elements in J          :   ");
        jPanelJExpansion.add(jLabel23, BorderLayout.CENTER);

        // The expansion and max-to-min ratio fields have no listeners. verifyGridData reads them
        // on the next refresh of either kind and rejects values below 1.0.
        jTextFieldExpansionRatioInJ.setColumns(5);
        jTextFieldExpansionRatioInJ.setText("1.0");
        jTextFieldExpansionRatioInJ.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanelJExpansion.add(jTextFieldExpansionRatioInJ, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 4;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelJExpansion, gridBagConstraints18);

        jPanelIExpansion.setLayout(new BorderLayout());

        jLabel24.setText("  Enter the Expansion Ratio for Elements in I            :   ");
        jPanelIExpansion.add(jLabel24, BorderLayout.WEST);

        jTextFieldExpansionRatioInI.setColumns(5);
        jTextFieldExpansionRatioInI.setText("1.0");
        jTextFieldExpansionRatioInI.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanelIExpansion.add(jTextFieldExpansionRatioInI, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 3;
        gridBagConstraints32.fill = GridBagConstraints.BOTH;
        gridBagConstraints32.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelIExpansion, gridBagConstraints32);

        jPanelJExpansion1.setLayout(new BorderLayout());

        jLabel25.setText("  Enter Ratio of Max to Min Element Size                   :   ");
        jPanelJExpansion1.add(jLabel25, BorderLayout.CENTER);

        jTextFieldMaxCellSizeRatio.setColumns(5);
        jTextFieldMaxCellSizeRatio.setText("1.0");
        jTextFieldMaxCellSizeRatio.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanelJExpansion1.add(jTextFieldMaxCellSizeRatio, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
        gridBagConstraints46.gridx = 0;
        gridBagConstraints46.gridy = 5;
        gridBagConstraints46.fill = GridBagConstraints.BOTH;
        gridBagConstraints46.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelJExpansion1, gridBagConstraints46);

        jPanelCenter.add(jPanelMeshGenerator);

        jPanelMeshStatistics.setLayout(new GridBagLayout());

        jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Statistics  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel17.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 2;
        gridBagConstraints41.gridy = 0;
        gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints41.anchor = GridBagConstraints.EAST;
        gridBagConstraints41.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints41);

        // The statistics fields are display only; setLabel overwrites them after each grid.
        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 3;
        gridBagConstraints42.gridy = 0;
        gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints42);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.gridx = 0;
        gridBagConstraints43.gridy = 0;
        gridBagConstraints43.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints43.anchor = GridBagConstraints.EAST;
        gridBagConstraints43.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints43);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
        gridBagConstraints44.gridx = 1;
        gridBagConstraints44.gridy = 0;
        gridBagConstraints44.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints44.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints44);

        jLabel18.setText("max. skewness:    ");
        jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
        gridBagConstraints45.gridx = 0;
        gridBagConstraints45.gridy = 1;
        gridBagConstraints45.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints45.anchor = GridBagConstraints.EAST;
        gridBagConstraints45.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints45);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints16);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, BorderLayout.CENTER);

        jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 1));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Starts disabled. The dialog constructor enables it in a 3D project, and doGrid enables
        // it after any grid in a 3D project; nothing in this panel disables it again.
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

    }//GEN-END:initComponents

	/**
	 * The selection is first passed to both flags. When Neither is selected, both flags are then
	 * forced to false, the block region name is cleared and the structured setting is reset, so
	 * the net result is both flags off.
	 */
	private void jRadioButtonNeitherActionPerformed(
			java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jRadioButtonNeitherActionPerformed
		boolean neither = jRadioButtonNeither.isSelected();
		_bfcGuiController.setBlockRegion(neither);
		_bfcGuiController.setDeleteRegion(neither);
		if (neither) {
			System.out.println("SET NEITHER");
			_bfcGuiController.setBlockRegionName("");
			_bfcGuiController.setBlockRegion(false);
			_bfcGuiController.setDeleteRegion(false);
			_bfcGuiController.setStructured(0);
		}
	}// GEN-LAST:event_jRadioButtonNeitherActionPerformed

	/**
	 * Delete and block are exclusive: choosing Delete Step turns the block flag off and names STEP
	 * as the region to delete.
	 */
	private void jRadioButtonDeleteStepActionPerformed(
			java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jRadioButtonDeleteStepActionPerformed
		boolean deleteStep = jRadioButtonDeleteStep.isSelected();
		boolean deleteChannel = !deleteStep;

		_bfcGuiController.setDeleteRegion(deleteStep);
		_bfcGuiController.setBlockRegion(false);
		if (deleteStep) {
			System.out.println("SET DELETE");
			_bfcGuiController.setDeleteRegionName("STEP");
			_bfcGuiController.setStructured(0);
		}
	}// GEN-LAST:event_jRadioButtonDeleteStepActionPerformed

	/**
	 * Mirror of the delete handler: the block flag is on, the delete flag off, and STEP is named
	 * as the blocked region.
	 */
	private void jRadioButtonBlockStepActionPerformed(
			java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jRadioButtonBlockStepActionPerformed
		boolean blockStep = jRadioButtonBlockStep.isSelected();

		_bfcGuiController.setBlockRegion(blockStep);
		_bfcGuiController.setDeleteRegion(false);
		if (blockStep) {
			System.out.println("SET BLOCK");
			_bfcGuiController.setBlockRegionName("STEP");
			_bfcGuiController.setStructured(0);
		}
	}// GEN-LAST:event_jRadioButtonBlockStepActionPerformed

	/**
	 * The focus-lost handlers have empty bodies; only Enter or the Refresh buttons regenerate
	 * anything.
	 */
	private void jTextFieldNumberOfElementsInJFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_jTextFieldNumberOfElementsInJFocusLost
	}// GEN-LAST:event_jTextFieldNumberOfElementsInJFocusLost

	private void jTextFieldNumberOfElementsInIFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_jTextFieldNumberOfElementsInIFocusLost
	}// GEN-LAST:event_jTextFieldNumberOfElementsInIFocusLost

	private void jTextFieldStepLengthFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_jTextFieldStepLengthFocusLost
	}// GEN-LAST:event_jTextFieldStepLengthFocusLost

	private void jTextFieldStepHeightFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_jTextFieldStepHeightFocusLost
	}// GEN-LAST:event_jTextFieldStepHeightFocusLost

	private void jTextFieldChannelLengthFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_jTextFieldChannelLengthFocusLost
	}// GEN-LAST:event_jTextFieldChannelLengthFocusLost

	private void jTextFieldChannelHeightFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_jTextFieldChannelHeightFocusLost
	}// GEN-LAST:event_jTextFieldChannelHeightFocusLost

	/**
	 * Opens the extrude/rotate dialog with _parent as owner, which is null when the one-argument
	 * constructor was used. The dialog works on the same controller that Finish later checks with
	 * is3D.
	 */
	private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButton3DOptionsActionPerformed
		SweepDialog s_d = new SweepDialog(
				_parent,
				_bfcGuiController, false);
		s_d.show();
		s_d.toFront();
	}// GEN-LAST:event_jButton3DOptionsActionPerformed

	/**
	 * Opens the clustering dialog with this panel and the controller, then switches on grid index
	 * numbers in the 2D view.
	 */
	private void jButtonClusterActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButtonClusterActionPerformed
		ClusteringDialog c_d = new ClusteringDialog(
				_parent,
				this, _bfcGuiController,
				false);
		c_d.show();
		c_d.toFront();
		_bfcGuiController.showGrid2DNumbers(true);
	}// GEN-LAST:event_jButtonClusterActionPerformed

	/**
	 * Same pattern as clustering: the smoothing dialog gets this panel and the controller, and
	 * grid numbers are switched on.
	 */
	private void jButtonEllipticSmoothingActionPerformed(
			java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButtonEllipticSmoothingActionPerformed
		EllipticSmoothDialog e_d = new EllipticSmoothDialog(
				_parent,
				this, _bfcGuiController,
				false);
		e_d.show();
		e_d.toFront();
		_bfcGuiController.showGrid2DNumbers(true);
	}// GEN-LAST:event_jButtonEllipticSmoothingActionPerformed

	/**
	 * Finish has three outcomes. A 3D project whose grid is still 2D gets a message and stays on
	 * this panel. A 3D project with a 3D grid first gets back and front regions. A 2D project goes
	 * straight to okButtonAction.
	 */
	private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButtonFinishActionPerformed
		// if 3D, create the back and front regions before finishing
		if (com.zenrovel.acrShell.Main.is3D() && _bfcGuiController.is2D()) {
			JOptionPane.showMessageDialog(this,
					"This projected was designated 3d. But no valid 3D\n"
							+
							"grid has been created. Click on '3D options' to create\n"
							+
							"a 3D grid or click 'Back' to change project dimension");
			return;
		} else if (com.zenrovel.acrShell.Main.is3D() && _bfcGuiController.is3D()) {
			// The same range array is handed to the controller twice. Between the calls its third
			// and sixth entries are set to 999, so the back and front regions differ only in those
			// two entries.
			int start3DRange[] = {1, 1, 1, 999, 999, 1};
			_bfcGuiController.locateGrid3DRegionFromIJK(start3DRange, "back");
			start3DRange[2] = 999;
			start3DRange[5] = 999;
			_bfcGuiController.locateGrid3DRegionFromIJK(start3DRange, "front");
		}

		_bfcGuiController.okButtonAction();
	}// GEN-LAST:event_jButtonFinishActionPerformed

	/**
	 * Only an explicit Yes discards the mesh; No or closing the dialog leaves this panel as it is.
	 */
	private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButtonBackActionPerformed
		int n = JOptionPane.showConfirmDialog(this,
				"This will delete the geometry and mesh.\n" + "Do you want to proceed? Yes|No", "Confirm Yes|No",
				JOptionPane.YES_NO_OPTION);
		if (n == JOptionPane.YES_OPTION) _bfcGuiController.cancelMeshAndGoBackToTemplates();
	}// GEN-LAST:event_jButtonBackActionPerformed

	/**
	 * Enter in an element-count field clicks the grid-only Refresh, so the geometry is kept and
	 * only the grid is rebuilt.
	 */
	private void jTextFieldNumberOfElementsInJActionPerformed(
			java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldNumberOfElementsInJActionPerformed
		jButtonRedoMesh.doClick();
	}// GEN-LAST:event_jTextFieldNumberOfElementsInJActionPerformed

	private void jTextFieldNumberOfElementsInIActionPerformed(
			java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldNumberOfElementsInIActionPerformed
		jButtonRedoMesh.doClick();
	}// GEN-LAST:event_jTextFieldNumberOfElementsInIActionPerformed

	/**
	 * Rebuilds the grid on the existing geometry, then shows the drawing panel and resets the
	 * view. The full regeneration handler shows the panel but does not reset the view.
	 */
	private void jButtonRedoMeshActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButtonRedoMeshActionPerformed
		doGeometry(false);
		_bfcGuiController.showDrawPanel();
		_bfcGuiController.resetView();
	}// GEN-LAST:event_jButtonRedoMeshActionPerformed

	/**
	 * Enter in any dimension field is routed through the geometry Refresh button, so the same
	 * validation and rebuild path runs as for a click.
	 */
	private void jTextFieldChannelLengthActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldChannelLengthActionPerformed
		jButtonRegenerateGeometryAndMesh.doClick();
	}// GEN-LAST:event_jTextFieldChannelLengthActionPerformed

	private void jTextFieldChannelHeightActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldChannelHeightActionPerformed
		jButtonRegenerateGeometryAndMesh.doClick();
	}// GEN-LAST:event_jTextFieldChannelHeightActionPerformed

	private void jTextFieldStepLengthActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldStepLengthActionPerformed
		jButtonRegenerateGeometryAndMesh.doClick();
	}// GEN-LAST:event_jTextFieldStepLengthActionPerformed

	private void jTextFieldStepHeightActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextFieldStepHeightActionPerformed
		jButtonRegenerateGeometryAndMesh.doClick();
	}// GEN-LAST:event_jTextFieldStepHeightActionPerformed

	/**
	 * Full rebuild: validation, geometry, topology, grid, regions and statistics, then the drawing
	 * panel is shown.
	 */
	private void jButtonRegenerateGeometryAndMeshActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButtonRegenerateGeometryAndMeshActionPerformed
		doGeometry(true);
		_bfcGuiController.showDrawPanel();
	}// GEN-LAST:event_jButtonRegenerateGeometryAndMeshActionPerformed

	/**
	 * Shared by both Refresh buttons. With true, dimensions are checked before grid counts, and
	 * the geometry is cleared and redrawn before gridding. With false, the dimensions and key
	 * points stored by the last geometry pass are reused, so dimension edits since then are
	 * ignored until a full refresh. Every failure returns after its own message dialog.
	 */
	public void doGeometry(boolean is_geometry) {
		if (is_geometry && !getData()) return;
		if (!verifyGridData()) return;

		if (is_geometry) {
			_bfcGuiController.clearGeometryAndMesh();
			// The shape count before drawing is recorded here. drawGeometry reads it again after
			// tightenBoundingBox and uses it as the naming offset.
			_nshapes = _bfcGuiController.getNumberOfShapes();
			// Cleared before drawing, so a failed drawGeometry leaves grid-only refreshes blocked
			// until a geometry pass succeeds.
			_geometryDone = false;
			if (!drawGeometry()) return;
			_geometryDone = true;
		}

		// Reached only on the grid-only path, when no geometry pass has succeeded yet or the last
		// one failed.
		if (!_geometryDone) {
			JOptionPane.showMessageDialog(this,
					"Geometry has been cleared. Please click   \n"
							+
							"Regenerate button before refining the grid");
			return;
		}

		// getRoot returns null while the panel is not inside a window, so this method must run
		// only once the panel is placed in one. The cursor is reset on the root of jPanelCenter,
		// which is the same window because jPanelCenter is a child of this panel.
		SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));

		doGrid();

		SwingUtilities.getRoot(jPanelCenter).setCursor(
				new Cursor(Cursor.DEFAULT_CURSOR));

		// setLabel queries the current grid, so it must come after doGrid.
		setLabel();
		_geometryDone = true;

		// Returns the controller to 2D grid mode after every successful pass.
		_bfcGuiController.set2D(2);
		_bfcGuiController.setGrid2DMode();
	}

	/**
	 * Builds the step geometry. It re-reads the dimension fields itself, so it also works when
	 * called on its own. It returns false on bad input or when any key point comes back with a
	 * negative index.
	 */
	public boolean drawGeometry() {

		int shape = 0;
		if (getData()) {
			_bfcGuiController.tightenBoundingBox();
			// Re-read after tightenBoundingBox. The lines below are named at indices _nshapes,
			// _nshapes + 1 and so on, in the order they are added.
			_nshapes = _bfcGuiController.getNumberOfShapes();

			// create key-points on a 3 x 3 lattice:
			// kp[0..2] at y = 0, kp[3..5] at the step height,
			// kp[6..8] at the channel height; x = 0, step length, channel length
			kp[0] = _bfcGuiController.addGeometryKeyPoint(0.0, 0.0);
			// kp[i + 3*j] is column i and row j of the lattice, the same mapping doTopology uses
			// for control point (i, j). For example, kp[4] is the step corner at (step length,
			// step height).
			kp[1] = _bfcGuiController.addGeometryKeyPoint(_stepLength, 0.0);
			kp[2] = _bfcGuiController.addGeometryKeyPoint(_channelLength, 0.0);
			kp[3] = _bfcGuiController.addGeometryKeyPoint(0.0, _stepHeight);
			kp[4] = _bfcGuiController.addGeometryKeyPoint(_stepLength, _stepHeight);
			kp[5] = _bfcGuiController.addGeometryKeyPoint(_channelLength,
					_stepHeight);
			kp[6] = _bfcGuiController.addGeometryKeyPoint(0.0, _channelHeight);
			kp[7] = _bfcGuiController
					.addGeometryKeyPoint(_stepLength, _channelHeight);
			kp[8] = _bfcGuiController.addGeometryKeyPoint(_channelLength,
					_channelHeight);

			// Each index is printed and checked. The first negative one stops the method, and key
			// points already added are not removed here.
			for (int p = 0; p < 9; p++) {
				System.out.println("Key Point " + (p + 1) + " : " + kp[p]);

				if (kp[p] < 0) {
					JOptionPane.showMessageDialog(this, "Error drawing geometry.");
					return false;
				}
			}

			// Eight lines get names, in this order: inlet, two outlet pieces, bottom, two top
			// pieces, step_top and step_right. createRegion later colours cells attached to the
			// inlet, outlet, bottom and top names.
			_bfcGuiController.addLine2D(kp[3], kp[6]);
			_bfcGuiController.nameNumberedShape(shape++ + _nshapes, "inlet");
			_bfcGuiController.addLine2D(kp[2], kp[5]);
			_bfcGuiController.nameNumberedShape(shape++ + _nshapes, "outlet");
			_bfcGuiController.addLine2D(kp[5], kp[8]);
			_bfcGuiController.nameNumberedShape(shape++ + _nshapes, "outlet");
			_bfcGuiController.addLine2D(kp[1], kp[2]);
			_bfcGuiController.nameNumberedShape(shape++ + _nshapes, "bottom");
			_bfcGuiController.addLine2D(kp[6], kp[7]);
			_bfcGuiController.nameNumberedShape(shape++ + _nshapes, "top");
			_bfcGuiController.addLine2D(kp[7], kp[8]);
			_bfcGuiController.nameNumberedShape(shape++ + _nshapes, "top");
			_bfcGuiController.addLine2D(kp[3], kp[4]);
			_bfcGuiController.nameNumberedShape(shape++ + _nshapes, "step_top");
			_bfcGuiController.addLine2D(kp[1], kp[4]);
			_bfcGuiController.nameNumberedShape(shape++ + _nshapes, "step_right");
			// The two lines under the step, along y = 0 and x = 0, are added last and left
			// unnamed, so the named lines keep indices _nshapes to _nshapes + 7.
			_bfcGuiController.addLine2D(kp[0], kp[1]);
			_bfcGuiController.addLine2D(kp[0], kp[3]);

			_geometryDone = true;
			// Both tolerances scale with the step height; the default 0.004 gives 4e-11.
			_bfcGuiController.mergeKeyPointsWithTolerance(1e-8*_stepHeight);
            _bfcGuiController.setRelativeTolerance(1e-8*_stepHeight);
			return true;
		}

		return false;
	}

	public void doGrid() {

		doTopology();

		// ===================== A. Generate grid in I =====================
		double Xlen1 = _stepLength;
		double Xlen2 = _channelLength - _stepLength;
		// Initial split in proportion to length, truncated toward zero; a step one fifth of the
		// channel with _ic = 100 gives about 20. A result of 0 is raised to 1. Since getData keeps
		// the step shorter than the channel, the product stays below _ic and ic2 is at least 1 for
		// ordinary input.
		int ic1 = (int) (_stepLength * (double) _ic / _channelLength) + 0;
		if (ic1 < 1) ic1 = 1;
		int ic2 = _ic - ic1;
		double x_stretching_ratio = _iexpansion;
		double rmax = _rmax;

		// The split actually used. getMinCellSize2 searches only from ic1 up to _ic - 1, so ic10
		// lies in that range, and with an expansion ratio of 1 it equals ic1.
		int ic10 = getMinCellSize2(Xlen1, ic1, Xlen2, ic2,
				x_stretching_ratio);
		double Ylen1 = _stepHeight;
		double Ylen2 = _channelHeight - _stepHeight;
		// Same split for J using heights; the defaults, 0.004 of 0.01 with _jc = 40, give about 16
		// before truncation.
		int jc1 = (int) (_stepHeight * (double) _jc / _channelHeight) + 0;
		if (jc1 < 1) jc1 = 1;
		int jc2 = _jc - jc1;
		double y_stretching_ratio = _jexpansion;
		rmax = _rmax;

		int jc10 = getMinCellSize2(Ylen1, jc1, Ylen2, jc2,
				y_stretching_ratio);

		// Create a 2 x 2 block grid split at (ic10, jc10)
		int in1 = ic10;
		// in1/in2 and jn1/jn2 are the cell counts on either side of each split, and they are
		// passed to clusterGrid.
		int in2 = _ic - in1;
		int jn1 = jc10;
		int jn2 = _jc - jn1;

		int ii[] = new int[3];
		int jj[] = new int[3];

		ii[0] = 0;
		jj[0] = 0;
		// Block boundary indices per direction are {0, split, total}: three entries for two
		// blocks, matching the three control points per direction from doTopology. With the
		// defaults these are about {0, 20, 100} and {0, 16, 40}.
		ii[2] = _ic;
		jj[2] = _jc;

		ii[1] = ic10;
		jj[1] = jc10;

		// Generate grid for xy array.
		_bfcGuiController.doGenerateNewAlgebraicGrid(ii, jj);

		// ==========================================================================
		// Start clustering
		// ==========================================================================
		System.out
				.println("\n\n\n====================== Start of I clustering ==========================================\n\n\n");

		int ifrom[] = new int[2];
		String istr = clusterGrid(ifrom, Xlen1, Xlen2, in1, in2,
				x_stretching_ratio, rmax, "CLUSTERING Procedure for Channel in X\n\n");

		System.out
				.println("\n\n\n====================== End of I clustering ============================================\n\n\n");

		System.out
				.println("\n\n\n====================== Start of J clustering ==========================================\n\n\n");

		int jfrom[] = new int[2];
		String jstr = clusterGrid(jfrom, Ylen1, Ylen2, jn1, jn2,
				y_stretching_ratio, rmax, "CLUSTERING Procedure for Channel in Y\n\n");

		System.out
				.println("\n\n\n====================== End of J clustering ============================================\n\n\n");

		System.out.println("" + istr);
		System.out.println("" + jstr);

		int lineType;
		int method;
		double geometricRatio;
		double cubicSlope_Start;
		double cubicSlope_End;
		int nRange[];
		boolean inRange;
		int from;
		int to;

		method = 0;
		// Every redistribution below uses the same line number, cubic slopes of 1, and the line
		// range 0 to 999 in steps of 1 with inRange set. Only the line type, point range, method
		// and ratio change between calls.
		int lineno = 1;
		int pointFrom = 0;
		int pointTo = 0;
		int nLinesPerStep = 0;

		cubicSlope_Start = 1.0;
		cubicSlope_End = 1.0;

		nRange = new int[3];
		nRange[2] = 1;
		nRange[0] = 0;
		nRange[1] = 999;
		inRange = true;

		// ==========================================================================
		// Redistribute points along I; keep J fixed to zeroth grid line (master)
		// ==========================================================================
		lineType = 1;
		method = 1;
		from = 0;
		to = ic10;
		geometricRatio = 1.0 / _iexpansion;

		_bfcGuiController.redistributePointsAlongArcLength(lineType, lineno, from,
				to, method,
				geometricRatio,
				cubicSlope_Start,
				cubicSlope_End,
				inRange,
				nRange);

		System.out.println("LineType = " + (lineType == 0 ? "I" : "J"));
		System.out.println("Line = " + lineno);
		System.out.println("From point " + from + " to " + to);
		System.out.println("Type : " + method);
		System.out.println("Geometric Ratio = " + geometricRatio);
		System.out.println("Cubic : Start= " + cubicSlope_Start + ", End = "
				+ cubicSlope_End);
		System.out.println("Range of Lines : " + inRange);
		System.out.println("Range : From Line " + nRange[0] + " to " + nRange[1]
				+ " in steps of " + nRange[2]);
		System.out
				.println("\n=================================================================================\n\n");

		// ifrom[0] = ic10 + 1 - id exceeds 1 exactly when clustering kept fewer than in1 cells
		// geometric. Points 0 to ic10 - id are then respaced uniformly, after the geometric pass
		// over the same stretch, leaving id geometric cells next to the split. With the default
		// ratios id is 0, so the whole left block becomes uniform.
		if (ifrom[0] > 1) {
			method = 0;
			from = 0;
			to = ifrom[0] - 1;
			geometricRatio = 1.0;

			_bfcGuiController.redistributePointsAlongArcLength(lineType, lineno,
					from, to, method,
					geometricRatio,
					cubicSlope_Start,
					cubicSlope_End,
					inRange,
					nRange);

			System.out.println("LineType = " + (lineType == 0 ? "I" : "J"));
			System.out.println("Line = " + lineno);
			System.out.println("From point " + from + " to " + to);
			System.out.println("Type : " + method);
			System.out.println("Geometric Ratio = " + geometricRatio);
			System.out.println("Cubic : Start= " + cubicSlope_Start + ", End = "
					+ cubicSlope_End);
			System.out.println("Range of Lines : " + inRange);
			System.out.println("Range : From Line " + nRange[0] + " to "
					+ nRange[1] + " in steps of " + nRange[2]);
			System.out
					.println("\n=================================================================================\n\n");
		}

		// Method 1 with ratio _iexpansion from the split to the last point: the expansion side
		// listed in step 3 of the clusterGrid report.
		method = 1;
		from = ic10;
		to = _ic;
		geometricRatio = _iexpansion;

		_bfcGuiController.redistributePointsAlongArcLength(lineType, lineno, from,
				to, method,
				geometricRatio,
				cubicSlope_Start,
				cubicSlope_End,
				inRange,
				nRange);

		System.out.println("LineType = " + (lineType == 0 ? "I" : "J"));
		System.out.println("Line = " + lineno);
		System.out.println("From point " + from + " to " + to);
		System.out.println("Type : " + method);
		System.out.println("Geometric Ratio = " + geometricRatio);
		System.out.println("Cubic : Start= " + cubicSlope_Start + ", End = "
				+ cubicSlope_End);
		System.out.println("Range of Lines : " + inRange);
		System.out.println("Range : From Line " + nRange[0] + " to " + nRange[1]
				+ " in steps of " + nRange[2]);
		System.out
				.println("\n=================================================================================\n\n");

		// ifrom[1] = ic10 + 1 + jd is below _ic + 1 exactly when jd < in2. Points ic10 + jd to _ic
		// then become uniform, keeping jd geometric cells after the split. With the defaults jd is
		// 0, so the whole right block is uniform.
		if (ifrom[1] < _ic + 1) {
			method = 0;
			from = ifrom[1] - 1;
			to = _ic;
			geometricRatio = 1.0;

			_bfcGuiController.redistributePointsAlongArcLength(lineType, lineno,
					from, to, method,
					geometricRatio,
					cubicSlope_Start,
					cubicSlope_End,
					inRange,
					nRange);

			System.out.println("LineType = " + (lineType == 0 ? "I" : "J"));
			System.out.println("Line = " + lineno);
			System.out.println("From point " + from + " to " + to);
			System.out.println("Type : " + method);
			System.out.println("Geometric Ratio = " + geometricRatio);
			System.out.println("Cubic : Start= " + cubicSlope_Start + ", End = "
					+ cubicSlope_End);
			System.out.println("Range of Lines : " + inRange);
			System.out.println("Range : From Line " + nRange[0] + " to "
					+ nRange[1] + " in steps of " + nRange[2]);
			System.out
					.println("\n=================================================================================\n\n");

		}

		// ==========================================================================
		// Redistribute points along J; keep I fixed to zeroth grid line (master)
		// ==========================================================================
		lineType = 0;
		// The same four-pass sequence for J, using lineType 0, split jc10, ratio _jexpansion, and
		// jfrom in place of ifrom.
		method = 1;
		from = 0;
		to = jc10;
		geometricRatio = 1.0 / _jexpansion;

		_bfcGuiController.redistributePointsAlongArcLength(lineType, lineno, from,
				to, method,
				geometricRatio,
				cubicSlope_Start,
				cubicSlope_End,
				inRange,
				nRange);

		System.out.println("LineType = " + (lineType == 0 ? "I" : "J"));
		System.out.println("Line = " + lineno);
		System.out.println("From point " + from + " to " + to);
		System.out.println("Type : " + method);
		System.out.println("Geometric Ratio = " + geometricRatio);
		System.out.println("Cubic : Start= " + cubicSlope_Start + ", End = "
				+ cubicSlope_End);
		System.out.println("Range of Lines : " + inRange);
		System.out.println("Range : From Line " + nRange[0] + " to " + nRange[1]
				+ " in steps of " + nRange[2]);
		System.out
				.println("\n=================================================================================\n\n");

		// True when fewer than jn1 cells stay geometric below the split; points from 0 up to jc10
		// minus that count become uniform.
		if (jfrom[0] > 1) {
			method = 0;
			from = 0;
			to = jfrom[0] - 1;
			geometricRatio = 1.0;

			_bfcGuiController.redistributePointsAlongArcLength(lineType, lineno,
					from, to, method,
					geometricRatio,
					cubicSlope_Start,
					cubicSlope_End,
					inRange,
					nRange);

			System.out.println("LineType = " + (lineType == 0 ? "I" : "J"));
			System.out.println("Line = " + lineno);
			System.out.println("From point " + from + " to " + to);
			System.out.println("Type : " + method);
			System.out.println("Geometric Ratio = " + geometricRatio);
			System.out.println("Cubic : Start= " + cubicSlope_Start + ", End = "
					+ cubicSlope_End);
			System.out.println("Range of Lines : " + inRange);
			System.out.println("Range : From Line " + nRange[0] + " to "
					+ nRange[1] + " in steps of " + nRange[2]);
			System.out
					.println("\n=================================================================================\n\n");
		}

		method = 1;
		from = jc10;
		to = _jc;
		geometricRatio = _jexpansion;

		_bfcGuiController.redistributePointsAlongArcLength(lineType, lineno, from,
				to, method,
				geometricRatio,
				cubicSlope_Start,
				cubicSlope_End,
				inRange,
				nRange);

		System.out.println("LineType = " + (lineType == 0 ? "I" : "J"));
		System.out.println("Line = " + lineno);
		System.out.println("From point " + from + " to " + to);
		System.out.println("Type : " + method);
		System.out.println("Geometric Ratio = " + geometricRatio);
		System.out.println("Cubic : Start= " + cubicSlope_Start + ", End = "
				+ cubicSlope_End);
		System.out.println("Range of Lines : " + inRange);
		System.out.println("Range : From Line " + nRange[0] + " to " + nRange[1]
				+ " in steps of " + nRange[2]);
		System.out
				.println("\n=================================================================================\n\n");

		// True when fewer than jn2 cells stay geometric above the split; the remaining points up
		// to _jc become uniform.
		if (jfrom[1] < _jc + 1) {
			method = 0;
			from = jfrom[1] - 1;
			to = _jc;
			geometricRatio = 1.0;

			_bfcGuiController.redistributePointsAlongArcLength(lineType, lineno,
					from, to, method,
					geometricRatio,
					cubicSlope_Start,
					cubicSlope_End,
					inRange,
					nRange);

			System.out.println("LineType = " + (lineType == 0 ? "I" : "J"));
			System.out.println("Line = " + lineno);
			System.out.println("From point " + from + " to " + to);
			System.out.println("Type : " + method);
			System.out.println("Geometric Ratio = " + geometricRatio);
			System.out.println("Cubic : Start= " + cubicSlope_Start + ", End = "
					+ cubicSlope_End);
			System.out.println("Range of Lines : " + inRange);
			System.out.println("Range : From Line " + nRange[0] + " to "
					+ nRange[1] + " in steps of " + nRange[2]);
			System.out
					.println("\n=================================================================================\n\n");
		}

		// Create regions from the redistributed grid.
		createRegion();

		// Only a completed grid in a 3D project enables the extrude button here.
		if (com.zenrovel.acrShell.Main.is3D()) jButton3DOptions.setEnabled(true);

	}

	/**
	 * Creates a 2 x 2 block topology whose control points form a 3 x 3 lattice, and pins control
	 * point (i, j) to kp[i + 3*j]; for example, (1, 1) goes to the step corner kp[4]. kp must have
	 * been filled by drawGeometry first, and the mapping to geometry runs only after all nine
	 * merges.
	 */
	public void doTopology() {
		_bfcGuiController.generateNewTopology(2, 2);

		_bfcGuiController.manuallyMergeKeyAndControlPoints(0, 0, kp[0]);
		_bfcGuiController.manuallyMergeKeyAndControlPoints(1, 0, kp[1]);
		_bfcGuiController.manuallyMergeKeyAndControlPoints(2, 0, kp[2]);

		_bfcGuiController.manuallyMergeKeyAndControlPoints(0, 1, kp[3]);
		_bfcGuiController.manuallyMergeKeyAndControlPoints(1, 1, kp[4]);
		_bfcGuiController.manuallyMergeKeyAndControlPoints(2, 1, kp[5]);

		_bfcGuiController.manuallyMergeKeyAndControlPoints(0, 2, kp[6]);
		_bfcGuiController.manuallyMergeKeyAndControlPoints(1, 2, kp[7]);
		_bfcGuiController.manuallyMergeKeyAndControlPoints(2, 2, kp[8]);

		_bfcGuiController.mapTopologyToGeometry();
	}

	/**
	 * Reads the grid parameters into _ic, _jc, _iexpansion, _jexpansion and _rmax. Each value is
	 * stored before it is checked, so a rejected value stays in its field. The first failure shows
	 * a message, focuses that text field and returns false. Counts must be at least 2 and ratios
	 * at least 1.0; any parse failure, empty text included, is invalid.
	 */
	public boolean verifyGridData() {
		try {
			_ic = Integer.parseInt(jTextFieldNumberOfElementsInI.getText().trim());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid number of elements along I.");
			jTextFieldNumberOfElementsInI.requestFocus();
			return false;
		}

		// A minimum of 2 lets doGrid keep at least one cell on each side of the split, since ic1
		// is raised to 1 and ic2 = _ic - ic1.
		if (_ic <= 1) {
			JOptionPane.showMessageDialog(this, "Number of elements along I\n"
					+ "must be atleast 2.");
			jTextFieldNumberOfElementsInI.requestFocus();
			return false;
		}

		try {
			_jc = Integer.parseInt(jTextFieldNumberOfElementsInJ.getText().trim());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid number of elements along J.");
			jTextFieldNumberOfElementsInJ.requestFocus();
			return false;
		}
		if (_jc <= 1) {
			JOptionPane.showMessageDialog(this, "Number of elements along J\n"
					+ "must be atleast 2.");
			jTextFieldNumberOfElementsInJ.requestFocus();
			return false;
		}

		try {
			_iexpansion = Double.parseDouble(jTextFieldExpansionRatioInI.getText().trim());
			if (_iexpansion < 1) {
				JOptionPane.showMessageDialog(this, "Expansion ratio must atleast 1.0");
				jTextFieldExpansionRatioInI.requestFocus();
				return false;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for Expansion ratio");
			jTextFieldExpansionRatioInI.requestFocus();
			return false;
		}

		try {
			_jexpansion = Double.parseDouble(jTextFieldExpansionRatioInJ.getText().trim());
			if (_jexpansion < 1) {
				JOptionPane.showMessageDialog(this, "Expansion ratio must atleast 1.0");
				jTextFieldExpansionRatioInJ.requestFocus();
				return false;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for Expansion ratio");
			jTextFieldExpansionRatioInJ.requestFocus();
			return false;
		}

		try {
			// _rmax bounds the ratio of the uniform cell size to the smallest clustered cell in
			// clustering.
			_rmax = Double.parseDouble(jTextFieldMaxCellSizeRatio.getText().trim());
			if (_rmax < 1) {
				JOptionPane.showMessageDialog(this,
						"Max to Min element size ratio must atleast 1.0");
				jTextFieldMaxCellSizeRatio.requestFocus();
				return false;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for Element Size ratio");
			jTextFieldMaxCellSizeRatio.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Reads the four dimensions, requiring each to be positive and the step to be strictly lower
	 * and shorter than the channel; a step height of 0.01 in a channel 0.01 high is refused. The
	 * first failure shows a message, focuses the field and returns false. Values parsed before
	 * that failure stay stored.
	 */
	public boolean getData() {
		// Step Height
		try {
			_stepHeight = Double.parseDouble(jTextFieldStepHeight.getText().trim());
			if (_stepHeight <= 0) {
				JOptionPane.showMessageDialog(this,
						"Step height must be greater than zero");
				jTextFieldStepHeight.requestFocus();
				return false;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for step height");
			jTextFieldStepHeight.requestFocus();
			return false;
		}

		// Step Length
		try {
			_stepLength = Double.parseDouble(jTextFieldStepLength.getText().trim());
			if (_stepLength <= 0) {
				JOptionPane.showMessageDialog(this,
						"Step length must be greater than zero");
				jTextFieldStepLength.requestFocus();
				return false;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for step length");
			jTextFieldStepLength.requestFocus();
			return false;
		}

		// Channel Height
		try {
			_channelHeight = Double.parseDouble(jTextFieldChannelHeight.getText()
					.trim());
			if (_channelHeight <= 0) {
				JOptionPane.showMessageDialog(this,
						"Channel height must be greater than zero");
				jTextFieldChannelHeight.requestFocus();
				return false;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for channel height");
			jTextFieldChannelHeight.requestFocus();
			return false;
		}

		// Channel Length
		try {
			_channelLength = Double.parseDouble(jTextFieldChannelLength.getText()
					.trim());
			if (_channelLength <= 0) {
				JOptionPane.showMessageDialog(this,
						"Channel length must be greater than zero");
				jTextFieldChannelLength.requestFocus();
				return false;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for channel length");
			jTextFieldChannelLength.requestFocus();
			return false;
		}

		// The strict comparisons keep Xlen2 and Ylen2 in doGrid positive, so both blocks in each
		// direction have length.
		if (_stepHeight >= _channelHeight) {
			JOptionPane.showMessageDialog(this,
					"Step height must be less than channel height");
			jTextFieldStepHeight.requestFocus();
			return false;
		}

		if (_stepLength >= _channelLength) {
			JOptionPane.showMessageDialog(this,
					"Step length must be less than channel length");
			jTextFieldStepLength.requestFocus();
			return false;
		}
		return true;
	}

	public void createRegion(int ii[], int jj[]) {
		// delete all regions
		_bfcGuiController.deleteALLGrid2DRegions();
		// make inlet region
		_bfcGuiController.locateGrid2DRegionFromIJ(1, jj[1] + 1, 1, 9999, "INLET");
		// Shape names and colour numbers pair with the line names drawGeometry assigned: 1 inlet,
		// 2 outlet, 3 bottom, 4 top.
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape("inlet", true, 1,
				"inlet_boundary");
		// make outlet region
		_bfcGuiController.locateGrid2DRegionFromIJ(9999, 1, 9999, 9999, "OUTLET");
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape("outlet", true, 2,
				"outlet_boundary");
		// make region along bottom wall
		_bfcGuiController.locateGrid2DRegionFromIJ(ii[1] + 1, 1, 9999, 1, "BOTTOM");
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape("bottom", true, 3,
				"bottom_boundary");
		// make region along top wall
		_bfcGuiController.locateGrid2DRegionFromIJ(1, 9999, 9999, 9999, "TOP");
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape("top", true, 4,
				"top_boundary");
		// make step's right region
		_bfcGuiController.locateGrid2DRegionFromIJ(ii[1] + 2, 1, ii[1] + 2, jj[1] + 1,
													"STEP_RIGHT");
		// make step's top region
		_bfcGuiController.locateGrid2DRegionFromIJ(1, jj[1] + 2, ii[1] + 1, jj[1] + 2,
													"STEP_TOP");
		// make a step region
		_bfcGuiController.locateGrid2DRegionFromIJ(1, 1, ii[1] + 1, jj[1] + 1, "STEP");

		// Colouring is cleared once all regions exist, and the STEP region is left in view.
		_bfcGuiController.uncolourAllGrid2D();
		_bfcGuiController.viewGrid2DRegion("STEP");
	}

	/**
	 * Implements StructuredPanelController: creates the regions from xy
	 * values of the current geometry.
	 */
	public void createRegion() {
		// delete all regions
		_bfcGuiController.deleteALLGrid2DRegions();

		// eps moves box edges just off the step's lines: multiplying pushes an edge outward and
		// dividing pulls it inward. With step length 0.02 and height 0.004, STEP spans x 0 to
		// about 0.019998 and y 0 to about 0.0039996. INLET starts at y about 0.0040004, so the
		// step corner is outside it.
		double eps = 1.0001;
		// make inlet region
		_bfcGuiController.makeRegionWithXY(0, 1.0e-6 * _stepLength,
				_stepHeight * eps, _channelHeight, "INLET");
		// INLET is the thin strip from x 0 to 1e-6 times the step length, above the step. Cells
		// attached to the shape named inlet are coloured 1.
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape("inlet", true, 1,
				"inlet_boundary");
		// make outlet region
		_bfcGuiController.locateGrid2DRegionFromIJ(9999, 1, 9999, 9999, "OUTLET");
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape("outlet", true, 2,
				"outlet_boundary");
		// make region along bottom wall
		_bfcGuiController.makeRegionWithXY(_stepLength * eps, _channelLength, 0,
				1.0e-8, "BOTTOM");
		// BOTTOM covers only the wall downstream of the step: x from just past the step length to
		// the channel end, and y from 0 to 1e-8.
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape("bottom", true, 3,
				"bottom_boundary");
		// make region along top wall
		_bfcGuiController.locateGrid2DRegionFromIJ(1, 9999, 9999, 9999, "TOP");
		_bfcGuiController.colourGrid2DCellsAttachedToNamedShape("top", true, 4,
				"top_boundary");
		// make step's right region
		_bfcGuiController.makeRegionWithXY(_stepLength * eps, _stepLength * eps, 0,
				_stepHeight / eps, "STEP_RIGHT");
		// make step's top region
		_bfcGuiController.makeRegionWithXY(0, _stepLength / eps, _stepHeight * eps,
				_stepHeight * eps, "STEP_TOP");
		// make a step region
		_bfcGuiController.makeRegionWithXY(0, _stepLength / eps, 0,
				_stepHeight / eps, "STEP");

		_bfcGuiController.uncolourAllGrid2D();
		_bfcGuiController.viewGrid2DRegion("STEP");
	}

	/**
	 * Fluid area, the channel rectangle minus the step: the defaults give 0.001 - 0.00008 =
	 * 0.00092. It uses the dimensions last stored by getData.
	 */
	public double getArea() {
		return _channelHeight * _channelLength - _stepHeight * _stepLength;
	}

	/**
	 * Decides, for one direction, how many cells on each side of the split stay geometric before
	 * spacing turns uniform. ic10 here is the left count, in1 or jn1, and ic2 the right count.
	 * Both sides start from one common dxmin, the lesser of their smallest-cell sizes. ifrom gets
	 * 1-based points ic10 + 1 - id and ic10 + 1 + jd; with ic10 = 20 and id = jd = 0, both are 21.
	 */
	public String clusterGrid(int ifrom[], double Xlen1, double Xlen2,
							  int ic10, int ic2, double x_stretching_ratio, double rmax,
							  String header) {
		String str = "";

		// With ratios of 1 each side's value is its length over its cell count, so the smaller
		// uniform cell wins; 0.02/20 and 0.08/80 both give 0.001.
		double dxl[] = getMinCellSize(Xlen1, ic10, x_stretching_ratio);
		double dxr[] = getMinCellSize(Xlen2, ic2, x_stretching_ratio);
		double dxmin = Math.min(dxl[1], dxr[1]);
		int id = clustering(ic10, dxmin, Xlen1, x_stretching_ratio, rmax);
		int jd = clustering(ic2, dxmin, Xlen2, x_stretching_ratio, rmax);

		// The report numbers points from 1. With ic10 = 20, ic2 = 80 and id = jd = 0 it reads:
		// cluster 1 to 21, uniform 1 to 21, cluster 21 to 101, uniform 21 to 101.
		str += "\n\n" + header + "==================================================\n\n";
		str += "1. Cluster from 1 to " + (ic10 + 1)
				+ " geometrically with contraction ratio = "
				+ (1.0 / x_stretching_ratio) + "\n";
		str += "2. Do uniform from 1 to " + (ic10 + 1 - id) + "\n";
		str += "3. Cluster from " + (ic10 + 1) + " to " + (ic10 + 1 + ic2)
				+ " geometrically with expansion ratio = " + x_stretching_ratio + "\n";
		str += "4. Do uniform from " + (ic10 + 1 + jd) + "to " + (ic10 + 1 + ic2)
				+ "\n";
		str += "\n\nEnd of " + header
				+ "==================================================\n\n";

		// doGrid compares these positions with 1 and the total count plus 1 to decide whether the
		// uniform passes run.
		ifrom[0] = (ic10 + 1 - id); // left to uniform
		ifrom[1] = (ic10 + 1 + jd); // right to uniform

		return str;
	}

	/**
	 * Returns {first cell size, smallest cell size}. The first size comes from the geometric
	 * series L = dx(1 - r^N)/(1 - r). For r above 1 the first cell is the smallest, so both
	 * entries match; L = 1, N = 2, r = 2 gives 1/3, with cells 1/3 and 2/3. For r below 1 the
	 * second entry is the last cell, dxmin * r^(N-1).
	 */
	public double[] getMinCellSize(double L, int N, double r) {
		double dxl[] = new double[2];
		double r0 = (1 - r);
		double rNd = (1 - Math.pow(r, N));
		// With a ratio of 1 both factors are zero. This branch replaces them so the division stays
		// finite, giving L / N.
		if (Math.abs(r0) < Float.MIN_VALUE) {
			r0 = 1.0;
			rNd = N;
		}
		double dxmin = L * r0 / rNd;
		System.out.println("Min cell size       = " + dxmin + "\n");

		double dxmax = dxmin;

		if (r < 1) {
			dxmax = dxmin * Math.pow(r, N - 1);

			System.out.println("Oops! Max cell size       = " + dxmin);
			System.out.println("      Min cell size       = " + dxmax + "\n");

		}

		dxl[0] = dxmin;
		dxl[1] = dxmax;

		return dxl;
	}

	/**
	 * Chooses where to split n = N1 + N2 cells so that geometric growth on both sides fits the
	 * length ratio L2 / L1. For each i from N1 to n - 1 it scores |r^(n - i) / r^i / (L2 / L1) -
	 * 1| and keeps the lowest; ties keep the earlier i, so r = 1 returns N1. Example: N1 = 1, N2 =
	 * 3, equal lengths, r = 2 scores 3, 0 and 0.75, returning 2.
	 */
	public int getMinCellSize2(double L1, int N1, double L2, int N2, double r) {
		int n1 = N1;
		int n2 = N2;
		int n = N1 + N2;

		double ratio_L10 = 1.0e30;
		double min = 1.0e30;
		double ratio_in = L2 / L1;
		int id = N1;

		// The search never goes below N1, so the returned split is N1 or a larger index up to n -
		// 1.
		for (int i = N1; i < n; i++) {
			int ii = i;
			int iio = n - i;

			double rr = Math.pow(r, iio);

			double rxd = Math.pow(r, ii);

			if (Math.abs(rr) < Float.MIN_VALUE) {
				rr = 1.0;
				rxd = n - i - 1;
			}

			double ratio_L1 = rr / rxd;
			double minc = Math.abs(ratio_L1 / ratio_in - 1);
			if (minc < min) {
				min = minc;
				ratio_L10 = ratio_L1 / ratio_in;
				id = i;
			}
			System.out.println("  " + ii + "   " + iio + "  : ratio = "
					+ ratio_L10 + ", min = " + min + " ; current = " + id);
		}

		System.out.println("\nOptimal = " + id + "   " + (n - id)
				+ "  : ratio = " + ratio_L10 + " ; current = " + id);

		return id;
	}

	/**
	 * Number of cells to cluster geometrically before the cells switch to a
	 * uniform distribution.
	 *
	 * The first cell at which the max to min element size ratio rmax is
	 * exceeded is id = ln( rmax ) / ln( r ) + 1. If fewer cells than that
	 * exist, all cells are clustered; otherwise the clustered count is reduced
	 * until the uniform cell size divided by dxmin no longer exceeds rmax.
	 */
	public int clustering(int N1, double dxmin, double L1, double r, double rmax_in) {
		// Example: r = 2 and rmax = 4 give id = 2 + 1 = 3 and k = 2. With N1 = 2, k is capped at 2
		// and every cell is geometric. With N1 = 10, k drops while (L1 - 3 dxmin) / 8 exceeds 4
		// dxmin, and so on. The defaults r = 1, rmax = 1 give 0/0, NaN, which Java casts to 0, so
		// id is 1, k is 0 and the loop never runs.
		double rmax = rmax_in;
		int id = 0;

		id = (int) (Math.log(rmax) / Math.log(r)) + 1;
		System.out.println("Total Cells         = " + N1);
		System.out.println("geometric ratio     = " + r);
		System.out.println("Max cell size ratio = " + rmax);
		System.out.println("Max cell size ratio exceeded at k = " + id);

		int k = id - 1;

		if (rmax < 1) rmax = 1.0 / rmax;

		// The limit is first exceeded beyond the last cell, so all N1 cells are clustered; the
		// loop only prints their total length.
		if (k >= N1) {
			k = N1;

			double sum = 0;
			double dx = dxmin;
			double ra = r;

			if (r < 1) ra = 1 / r;

			for (int i = 0; i < N1; i++) {
				sum += dx;
				dx *= ra;
			}

			System.out.println("\nAll is fine: total length = " + sum);
		} else {

			if (k < N1) {
				System.out.println("\nAll is not fine \n\n");

				boolean isOK = true;

				while (isOK && k > 0) {

					double r0 = (1 - r);
					double rxd = (1 - Math.pow(r, k));
					System.out.println("\nr = " + r + "; k= " + k + "; r0 = " + r0
							+ "; rxd = " + rxd);
					// sum1 is the closed-form length of k geometric cells starting at dxmin. The
					// loop below only prints a running sum and does not affect the result.
					double sum1 = dxmin * rxd / r0;

					double sum = 0;
					double dx = dxmin;
					double ra = r;

					if (r < 1) ra = 1 / r;

					for (int i = 0; i < k; i++) {
						sum += dx;

						System.out.println("Cell No: " + (i + 1) + " : Total = " + sum
								+ "; dx = " + dx);
						dx *= ra;
					}

					double uniform = (L1 - sum1);
					// N1 - k is at least 1 here, because k starts below N1 and only decreases.
					double dxu = uniform / (N1 - k);
					double ratio = dxu / dxmin;

					// While the uniform size is more than rmax times dxmin, one fewer geometric
					// cell is tried. The first k that fits, or 0, is returned.
					if (ratio > rmax) {
						k -= 1;
					} else {
						isOK = false;
					}

					System.out.println("\nGeometric clustering for (cells)  = " + k);
					System.out.println("\nGeometric clustering for (length) = " + sum1);
					System.out.println("Min cell size                       = " + dxmin
							+ "\n");
					System.out.println("Uniform for                         = "
							+ uniform);
					System.out.println("Cell size for uniform               = " + dxu);
					System.out.println("Cell size ratio                     = "
							+ ratio + "\n\n");
				}
			}
		}

		return k;
	}

    private ButtonGroup buttonGroupStep;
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
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabelBFS;
    private JLabel jLabelStepHeight;
    private JLabel jLabelStepHeight1;
    private JLabel jLabelStepLength;
    private JLabel jLabelStepLength1;
    private JLabel jLabelTitle;
    private JPanel jPanel1BackFinish;
    private JPanel jPanel8;
    private JPanel jPanelBFS;
    private JPanel jPanelBoundaryElements;
    private JPanel jPanelCenter;
    private JPanel jPanelClustering;
    private JPanel jPanelDimensions;
    private JPanel jPanelGeometry;
    private JPanel jPanelIElements;
    private JPanel jPanelIExpansion;
    private JPanel jPanelJElements;
    private JPanel jPanelJExpansion;
    private JPanel jPanelJExpansion1;
    private JPanel jPanelMeshGenerator;
    private JPanel jPanelMeshStatistics;
    private JPanel jPanelQuadrilateralShape1;
    private JPanel jPanelRegenerateGeometryAndMesh;
    private JPanel jPanelRegenerateMesh;
    private JPanel jPanelSmoothing;
    private JPanel jPanelTitle;
    private JRadioButton jRadioButtonBlockStep;
    private JRadioButton jRadioButtonDeleteStep;
    private JRadioButton jRadioButtonNeither;
    private JTextField jTextFieldChannelHeight;
    private JTextField jTextFieldChannelLength;
    private JTextField jTextFieldCurrentNumberOfElements;
    private JTextField jTextFieldExpansionRatioInI;
    private JTextField jTextFieldExpansionRatioInJ;
    private JTextField jTextFieldMaxAspectRatio;
    private JTextField jTextFieldMaxCellSizeRatio;
    private JTextField jTextFieldMaxSkewness;
    private JTextField jTextFieldNumberOfElementsInI;
    private JTextField jTextFieldNumberOfElementsInJ;
    private JTextField jTextFieldStepHeight;
    private JTextField jTextFieldStepLength;
    // End of variables declaration//GEN-END:variables

	Dialog _parent;
	/**
	 * Receives every geometry, grid and region call. It is set by both constructors and passed to
	 * the dialogs opened here.
	 */
	private BfcGuiController _bfcGuiController;
	/**
	 * Dimensions last stored by getData. doGrid, createRegion and getArea read these, which can
	 * lag behind the text fields after a grid-only refresh.
	 */
	private double _stepHeight;
	private double _stepLength;
	private double _channelHeight;
	private double _channelLength;
	/**
	 * Shape count before this panel's lines are added; it is the naming offset in drawGeometry.
	 */
	private int _nshapes;
	/**
	 * True once a geometry pass has succeeded; a grid-only refresh is refused while it is false.
	 */
	private boolean _geometryDone = false;
	private int _nelements;
	/**
	 * Element counts from verifyGridData, used by doGrid and shown as their product by setLabel.
	 */
	private int _ic, _jc;
	/**
	 * Expansion ratios, at least 1.0 after verifyGridData; with 1.0, getMinCellSize returns L / N
	 * and clustering keeps no geometric cells.
	 */
	private double _iexpansion, _jexpansion;
	private double _rmax, _lscale;
	/**
	 * Controller indices of the nine key points, filled by drawGeometry and read by doTopology;
	 * index i + 3*j is column i, row j of the lattice.
	 */
	private int kp[] = new int[9];
}
