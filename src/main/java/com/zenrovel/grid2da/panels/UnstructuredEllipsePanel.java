/*
 * Collects the dimensions of an ellipse or elliptic sector and the meshing parameters from Swing
 * text fields. It builds the boundary shapes through a BfcGuiController and then drives that
 * controller's triangle-mesh operations toward a requested element count. Pressing Enter in a
 * geometry field, or clicking the geometry Refresh button, calls doGeometry(true): it parses and
 * checks the input (getData, then verifyMeshData), clears the controller, draws the boundary and
 * meshes it. The mesh-only field and button call doGeometry(false), which reuses the drawn
 * boundary only while _geometryDone is set. Parsed values live in fields shared by drawGeometry,
 * createMeshWithNumberOfElements and getArea, so getData must run before them.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.MeshRefinementDialog;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.utils.OutputFormat;

import java.awt.Cursor;
import java.awt.Dialog;
import java.text.NumberFormat;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Holds both the Swing form and the numeric values last parsed from it; the geometry and meshing
 * methods read those fields rather than reading the text fields again.
 */
public final class UnstructuredEllipsePanel extends JPanel 
				implements UnstructuredPanelController
{
	
	/**
	 * Receives every geometry, mesh and view command this panel issues; it is assigned once in
	 * each constructor and never replaced.
	 */
	private BfcGuiController _bfcGuiController;
	/**
	 * Owner passed to the refinement and sweep dialogs; it stays null when the single-argument
	 * constructor is used, so those dialogs are then created with a null owner.
	 */
	Dialog _parent;
	
	// defaults
	private double _lscale = 0.05;
	private int _mode = 0;
	

	/**
	 * Requested element count, written by verifyMeshData; once that method returns true it is at
	 * least 2.
	 */
	private int _nelements;

	// Parameterized ellipse	
	private double _minorRadius;
	/**
	 * Scales the cosine (x) term of every boundary point, while _minorRadius scales the sine (y)
	 * term; getData accepts only strictly positive values for both.
	 */
	private double _majorRadius;
	private double _centerX;
	private double _centerY;

	/**
	 * In degrees, taken from the start-angle field with no range check, so negative values and
	 * values above 360 pass through.
	 */
	private double _startAngle;
	/**
	 * Always _startAngle + _sweepAngle, so it can exceed 360: start 300 with sweep 225 gives 525.
	 */
	private double _endAngle;

	/**
	 * Kept in (0, 360] by getData; exactly 360 means a full ellipse, for which no radial lines are
	 * drawn and keypoints are not merged.
	 */
	private double _sweepAngle;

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
	private int _subdivide = 4;

	/**
	 * Set to true only after drawGeometry has succeeded in a regenerating pass; a mesh-only redo
	 * refuses to run while it is false, which includes any redo before the first regenerate.
	 */
	private boolean _geometryDone = false;
	/**
	 * Number of shapes the controller held before this panel added its own, used as the base index
	 * when naming them: with 0 existing shapes, a partial ellipse gets "start" at 0, "end" at 1
	 * and "circumference" at 2.
	 */
	private int _nshapes = 0;
	/**
	 * Created by the constructor that takes a parent dialog, or else by the first Refine click,
	 * and reused by every Refine click.
	 */
	MeshRefinementDialog _mrd;


    /**
     * Marks the controller as unstructured and 2D through setStructured(1) and set2D(2). The
     * parent and the refinement dialog stay null, and the 3D button keeps the disabled state that
     * initComponents gave it.
     */
    public UnstructuredEllipsePanel(BfcGuiController bfcGuiController) 
	{
        // Must come first so that every text field and button exists before any later step touches
        // them.
        initComponents();
		_bfcGuiController = bfcGuiController;		
		_bfcGuiController.setStructured(1);
		_bfcGuiController.set2D(2);


    }
    
  
    /**
     * Same controller setup as the other constructor, but it also records the owner, creates the
     * refinement dialog at once, and enables the 3D button only when Main.is3D() reports a 3D
     * project.
     */
    public UnstructuredEllipsePanel(Dialog parent, 
			BfcGuiController bfcGuiController) 
	{
        initComponents();
		_parent = parent;
		_bfcGuiController = bfcGuiController;
		
		_bfcGuiController.setStructured(1);
		_bfcGuiController.set2D(2);
		
		// The dialog is given this panel together with the controller, so Refine clicks reuse this
		// one instance.
		_mrd = new MeshRefinementDialog(_parent, this, _bfcGuiController, false);
		
        // This hint belongs to the disabled button and is replaced just below when the project is
        // 3D.
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
       
        if (Main.is3D()) {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        } 
        
    }

	/**
	 * Refreshes the read-only statistics fields from the controller's current mesh. The element
	 * count is written only when more than 3 triangles exist, so a smaller mesh leaves the
	 * previous text in place. Areas go through OutputFormat, while aspect ratio and skewness use
	 * exactly two decimals in the default locale, so 1.5 shows as "1.50".
	 */
	public void setLabel() {
	
	
		OutputFormat format = new OutputFormat();
		
	
		NumberFormat nf = NumberFormat.getNumberInstance(); 
		nf.setMaximumFractionDigits(2); 
		nf.setMinimumFractionDigits(2); 
	
		int nct = _bfcGuiController.getNumberOfTriangles();
	
		if (nct > 3) jTextFieldCurrentNumberOfElements.setText("" + nct);
	
		// Index 0 holds the smallest triangle area and index 1 the largest, the same layout
		// createMeshWithNumberOfElements relies on when it reads minMax[1].
		double[] minMax = _bfcGuiController.findMaxMinTriangleArea2();
	
		
		jTextFieldMinArea.setText("" + format.format(minMax[0]));
		jTextFieldMaxArea.setText("" + format.format(minMax[1]));
	
	
		// The same array is reused for the aspect-ratio pair; only the maximum at index 1 is
		// displayed.
		minMax = _bfcGuiController.findMaxMinAspectRatio2();
		
		jTextFieldMaxAspectRatio.setText("" + nf.format(minMax[1]));
	
	
		double maxSkewness = _bfcGuiController.findMaxMeshSkewness();
		jTextFieldMaxSkewness.setText("" + nf.format(maxSkewness));
		
	}

	/**
	 * Runs a full regenerate from whatever the fields hold, which at first are their defaults:
	 * center (0,0), major radius 1.0, minor radius 0.5, start 0, sweep 225, 500 elements and edge
	 * length 0.05. Unlike the Refresh handler, it does not then call showDrawPanel or
	 * setMesh2DMode.
	 */
	public void createDefaultGeometryAndMesh() {

		doGeometry(true);   
   
    
    }
	
	
    /**
     * Builds the form: Back and Finish (with the 3D button) in a right-aligned row at the south,
     * the title at the north, and in the center a vertical box of three titled panels for
     * dimensions, mesh parameters and statistics. The texts set here are the initial inputs that
     * getData and verifyMeshData parse.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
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
        jTextFieldMinorRadius = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jTextFieldStartAngle = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jTextFieldSweepAngle = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jTextFieldMajorRadius = new javax.swing.JTextField();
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

        jPanel1BackFinish.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Disabled here; only the constructor that takes a parent dialog can enable it, and only
        // in a 3D project.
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

        jLabelTitle.setText("Ellipse:  Unstructured Triangular Mesh");
        jLabelTitle.setForeground(java.awt.Color.black);
        jLabelTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelTitle.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, java.awt.BorderLayout.NORTH);

        jPanelCenter.setLayout(new javax.swing.BoxLayout(jPanelCenter, javax.swing.BoxLayout.Y_AXIS));

        jPanelGeometry.setLayout(new java.awt.GridBagLayout());

        jPanelGeometry.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Ellipse dimensions", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jLabelCirlce.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/ellipse_schematic.JPG")));
        jPanelCircle.add(jLabelCirlce);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 4, 0);
        jPanelGeometry.add(jPanelCircle, gridBagConstraints);

        jPanelDimensions.setLayout(new java.awt.GridBagLayout());

        // Rows of the dimensions grid by gridy: 0 center, 1 minor radius, 2 major radius, 3 start
        // angle, 4 sweep angle; column 1 holds labels and column 2 the inputs.
        jLabel1.setText("Center (cx , cy)           :  (");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel1, gridBagConstraints);

        jTextFieldCenterX.setColumns(5);
        jTextFieldCenterX.setText("0.0");
        jTextFieldCenterX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Every geometry field forwards Enter to the geometry Refresh button, so typing a value
        // and pressing Enter regenerates both the geometry and the mesh.
        jTextFieldCenterX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCenterXActionPerformed(evt);
            }
        });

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
        jTextFieldCenterY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldCenterY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCenterYActionPerformed(evt);
            }
        });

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

        jLabel5.setText("Minor Radius (ro)       :  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel5, gridBagConstraints);

        jTextFieldMinorRadius.setColumns(5);
        jTextFieldMinorRadius.setText("0.5");
        jTextFieldMinorRadius.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldMinorRadius.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldMinorRadiusActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldMinorRadius, gridBagConstraints);

        jLabel6.setText("Start Angle (sa)          :  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel6, gridBagConstraints);

        jTextFieldStartAngle.setColumns(5);
        jTextFieldStartAngle.setText("0");
        jTextFieldStartAngle.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldStartAngle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldStartAngleActionPerformed(evt);
            }
        });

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
        // With this default below 360, the initial boundary is a sector closed by two radial
        // lines.
        jTextFieldSweepAngle.setText("225.0");
        jTextFieldSweepAngle.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldSweepAngle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldSweepAngleActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldSweepAngle, gridBagConstraints);

        // Added last, but gridy 2 places this row between the minor-radius row and the start-angle
        // row.
        jLabel8.setText("Major Radius (ro)       :  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel8, gridBagConstraints);

        jTextFieldMajorRadius.setColumns(5);
        jTextFieldMajorRadius.setText("1.0");
        jTextFieldMajorRadius.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldMajorRadius.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldMajorRadiusActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldMajorRadius, gridBagConstraints);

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
        jButtonRegenerateGeometryAndMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRegenerateGeometryAndMeshActionPerformed(evt);
            }
        });

        jPanelRegenerateGeometryAndMesh.add(jButtonRegenerateGeometryAndMesh);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        jPanelGeometry.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints);

        jPanelCenter.add(jPanelGeometry);

        jPanelMeshGenerator.setLayout(new java.awt.GridBagLayout());

        jPanelMeshGenerator.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Mesh Parameters  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        // Left-aligned with no horizontal or vertical gaps.
        jPanelBoundaryLengthScale.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jLabel15.setText("  Enter maximum edge length desired on the boundaries:   ");
        jPanelBoundaryLengthScale.add(jLabel15);

        jTextFieldLengthScaleOnBoundary.setColumns(5);
        // Matches the 0.05 default of _lscale, so the field and the field variable agree before
        // the first parse.
        jTextFieldLengthScaleOnBoundary.setText("0.05");
        jTextFieldLengthScaleOnBoundary.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldLengthScaleOnBoundary.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldLengthScaleOnBoundaryActionPerformed(evt);
            }
        });

        jPanelBoundaryLengthScale.add(jTextFieldLengthScaleOnBoundary);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelBoundaryLengthScale, gridBagConstraints);

        jPanelInteriorElements.setLayout(new java.awt.BorderLayout());

        jLabel14.setText("  Enter Number of Interior Elements (approx.) ==>   ");
        jPanelInteriorElements.add(jLabel14, java.awt.BorderLayout.WEST);

        jTextFieldNumberOfElements.setColumns(5);
        // Default target for _nelements; verifyMeshData rejects anything below 2.
        jTextFieldNumberOfElements.setText("500");
        jTextFieldNumberOfElements.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldNumberOfElements.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldNumberOfElementsActionPerformed(evt);
            }
        });

        jPanelInteriorElements.add(jTextFieldNumberOfElements, java.awt.BorderLayout.EAST);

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
        jButtonRedoMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRedoMeshActionPerformed(evt);
            }
        });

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
        jButtonRefineMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRefineMeshActionPerformed(evt);
            }
        });

        jPanelRegenerateMesh1.add(jButtonRefineMesh, java.awt.BorderLayout.EAST);

        jLabel24.setText("  Click here to locally refine the mesh =>  ");
        jPanelRegenerateMesh1.add(jLabel24, java.awt.BorderLayout.WEST);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // gridy 4 leaves row 3 empty, and the 12-pixel top inset separates Refine from the two
        // Refresh rows above it.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(12, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh1, gridBagConstraints);

        jPanelCenter.add(jPanelMeshGenerator);

        jPanelMeshStatistics.setLayout(new java.awt.GridBagLayout());

        jPanelMeshStatistics.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Mesh Statistics  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints);

        // The statistics fields are read-only and are written only by setLabel.
        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints);

        jLabel19.setText("min. element area:  ");
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel19.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel19, gridBagConstraints);

        jTextFieldMinArea.setEditable(false);
        jTextFieldMinArea.setColumns(9);
        jTextFieldMinArea.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldMinArea.setText("0.0");
        jTextFieldMinArea.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMinArea, gridBagConstraints);

        jLabel20.setText("max. element area:  ");
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel20.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        jPanelMeshStatistics.add(jLabel20, gridBagConstraints);

        jTextFieldMaxArea.setEditable(false);
        jTextFieldMaxArea.setColumns(9);
        jTextFieldMaxArea.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldMaxArea.setText("0.0");
        jTextFieldMaxArea.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        jPanelMeshStatistics.add(jTextFieldMaxArea, gridBagConstraints);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints);

        jLabel18.setText("  max. skewness:    ");
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel18.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, java.awt.BorderLayout.CENTER);

    }
    /**
     * Creates the refinement dialog on the first click when the single-argument constructor left
     * it null, then reuses it. The dialog is shown and raised before init is called, and
     * rubber-band selection is switched on in the controller afterwards.
     */
    private void jButtonRefineMeshActionPerformed(java.awt.event.ActionEvent evt) {

		if (_mrd == null) _mrd = new MeshRefinementDialog(_parent, this, _bfcGuiController, false);
		_mrd.show();
		_mrd.toFront();
		_mrd.init();
		_bfcGuiController.setRubberBand(true);
        
    }
    
    /**
     * Each click builds a new non-modal sweep dialog. The controller's 2D mesh regions are created
     * before the dialog is shown, so they reflect the mesh present at that moment.
     */
    private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent evt) {
        
                
        SweepDialog sd = new SweepDialog(_parent, _bfcGuiController, false);
        
        _bfcGuiController.createMesh2DRegions();
        
    
        sd.setUnstructured(true);
        
        sd.show();
        sd.toFront();
        
    }
    
    /**
     * Goes through doClick so the Enter key follows exactly the same path as clicking the geometry
     * Refresh button.
     */
    private void jTextFieldMajorRadiusActionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    /**
     * Stops in a 3D project while the controller still reports 2D, meaning no extrusion or sweep
     * has been made yet; otherwise control passes to the controller's okButtonAction.
     */
    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {
        
        if (Main.is3D() && _bfcGuiController.is2D()) {
            
            JOptionPane.showMessageDialog(this, "This projected was designated 3d. But no valid 3D\n" +
                                                "grid has been created. Click on '3D options' to create\n" +
                                                "a 3D grid or click 'Back' to change project dimension");
            return;
        }
        
        _bfcGuiController.okButtonAction();
        
    }

    /**
     * Both mesh-parameter fields trigger only the mesh Refresh, leaving the drawn boundary
     * untouched.
     */
    private void jTextFieldNumberOfElementsActionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRedoMesh.doClick();
    }

    private void jTextFieldLengthScaleOnBoundaryActionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRedoMesh.doClick();
    }

    /**
     * showDrawPanel and setMesh2DMode run even when doGeometry returned early because of bad input
     * or a refused redo.
     */
    private void jButtonRedoMeshActionPerformed(java.awt.event.ActionEvent evt) {

        doGeometry(false);
		_bfcGuiController.showDrawPanel();
		_bfcGuiController.setMesh2DMode();
    }

    private void jTextFieldSweepAngleActionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jTextFieldStartAngleActionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jTextFieldMinorRadiusActionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jTextFieldCenterYActionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jTextFieldCenterXActionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    /**
     * Same sequence as the mesh-only redo, but the boundary is cleared and drawn again first.
     */
    private void jButtonRegenerateGeometryAndMeshActionPerformed(java.awt.event.ActionEvent evt) {

        doGeometry(true);
		_bfcGuiController.showDrawPanel();
		_bfcGuiController.setMesh2DMode();
    }

    /**
     * Only a Yes answer discards the work; No, or closing the confirmation box, leaves the
     * geometry and mesh as they are.
     */
    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {
	
	
		int k = JOptionPane.showConfirmDialog(this,
				"This will delete the" +
				" geometry and mesh.\n" +
				"Do you want to proceed? Yes|No", 
				"Confirm Yes|No", JOptionPane.YES_NO_OPTION);
					
		if (k == JOptionPane.YES_OPTION) {
					
	    	_bfcGuiController.cancelMeshAndGoBackToTemplates();
		
	  	}
  }
    
    
	/**
	 * Steps run in a fixed order: parse the geometry fields, parse the mesh fields, clear and
	 * redraw if regenerating, check _geometryDone, then mesh. Each failure shows its own message
	 * and returns, and exceptions from meshing are caught here. getData also runs on a mesh-only
	 * redo, so edited geometry fields update the shared values, and therefore getArea, even though
	 * the drawn boundary stays as it was.
	 */
	public void doGeometry(boolean regenerate) 
	{
	
		if (!getData()) return;
	
		if (!verifyMeshData()) return;


		if (regenerate) {

			// Clearing comes before counting, so _nshapes reflects only the shapes that survive
			// the clear.
			_bfcGuiController.clearGeometryAndMesh();		
			
			_nshapes = _bfcGuiController.getNumberOfShapes();
	
		
			// Reset before drawing so that a failed drawGeometry leaves the flag false and later
			// mesh-only redoes are refused.
			_geometryDone = false;


			if (!drawGeometry()) return;

			
			_geometryDone = true;
			
		
		}
		
		
		// Reachable only on a mesh-only call, because the regenerating branch either sets the flag
		// or returns.
		if (!_geometryDone) {
		
			JOptionPane.showMessageDialog(this, "Geometry has been cleared. Please click   \n" +
			"Regenerate Button before refining the mesh");
			
			
			return;
			
		}
		
	
		// A wait cursor is shown on the top-level window while meshing, and reset once the mesh
		// has been created or meshing has failed.
		SwingUtilities.getRoot(this).setCursor(
				new Cursor(Cursor.WAIT_CURSOR));


		// Already validated to be at least 2 by verifyMeshData.
		int n = _nelements;
		
				
		try {

			
			createMeshWithNumberOfElements(n);

		
			// Root of jPanelCenter is the same top-level window that received the wait cursor, so
			// the cursor is restored there in both outcomes.
			SwingUtilities.getRoot(jPanelCenter).setCursor(
				new Cursor(Cursor.DEFAULT_CURSOR));
				setLabel();
		}
		catch (Exception ex) {
			SwingUtilities.getRoot(jPanelCenter).setCursor(
				new Cursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(this, "Mesh generation failed:\n" + ex);
			// Statistics are refreshed on failure too, so they describe whatever mesh the
			// controller was left with.
			setLabel();
			return;
		}
	
	
	
		// Already true on both paths that reach this line; the assignment keeps a mesh-only redo
		// possible afterwards.
		_geometryDone = true;
		return;	
	
		
	}  



	/**
	 * Parses the geometry again, then adds the boundary to the controller: two radial lines when
	 * the sweep is below 360, the elliptic arc, and a keypoint at the center. Each new shape is
	 * named by its index offset from _nshapes. It returns false only when getData rejects a field.
	 */
	public boolean drawGeometry() 
	{
		
		if (!getData()) return false;
       _bfcGuiController.tightenBoundingBox();
	   
		_nshapes = _bfcGuiController.getNumberOfShapes();
		

		int index = 0;
		
		// A partial ellipse is closed by two radial lines from the center
		if (_sweepAngle < 360) {
			// The angle is the ellipse parameter, not the polar angle of the point. With center
			// (0,0), major 1 and minor 0.5, start 0 gives (1, 0), and end 225 gives (-0.7071,
			// -0.3536), whose polar angle is about 206.6 degrees.
			double ar = Math.toRadians(_startAngle);
		
			double cx = _centerX;
			double cy = _centerY;
		
			double x = cx + _majorRadius * Math.cos(ar);
			double y = cy + _minorRadius * Math.sin(ar);
		
	
		
			_bfcGuiController.addLine2D(cx, cy, x, y);
			// Shape indexes grow in the order the shapes are added, so each name goes to the shape
			// just created.
			_bfcGuiController.nameNumberedShape(_nshapes + index, "start");		
			index++;
		
	
			ar = Math.toRadians(_endAngle);
		
			x = cx + _majorRadius * Math.cos(ar);
			y = cy + _minorRadius * Math.sin(ar);
		
			_bfcGuiController.addLine2D(cx, cy, x, y);
			_bfcGuiController.nameNumberedShape(_nshapes + index, "end");		
			index++;
		}

		// Receives the angles in degrees, as parsed; for a full sweep the span is 360 from any
		// start angle.
		_bfcGuiController.addEllipticArc2D(_centerX, _centerY, _majorRadius, _minorRadius, _startAngle,  _endAngle);
		_bfcGuiController.nameNumberedShape(_nshapes + index, "circumference");		
		index++;
	
		// Added for the full ellipse as well, where no line touches the center.
		_bfcGuiController.addGeometryKeyPoint(_centerX, _centerY);
		
		
		if (_sweepAngle < 360) {
			// Radial lines start at the center keypoint and end on points computed by the same
			// formula as the arc ends, so their endpoints coincide up to rounding. The tolerance
			// scales with edge length: 0.05 gives 5e-10.
			_bfcGuiController.mergeKeyPointsWithTolerance(1.e-08 * _lscale);
		}

		// Uses the same 1e-8 times edge-length scale as the merge, so it is set for full ellipses
		// too.
		_bfcGuiController.setRelativeTolerance(1.e-08 * _lscale);
		
		return true;
	
	}

	/**
	 * Meshing pipeline: start a triangle mesh with tolerance 1e-6 times the edge length, block and
	 * hide triangles outside the boundary, discretize every shape at edge length _lscale, then
	 * split toward equilateral shapes and by aspect ratio 1.5. Area-based splits follow until the
	 * count target is met, with a final pass on the largest triangles. Numeric settings are passed
	 * to the controller as strings.
	 */
	public void createMeshWithNumberOfElements(int numberOfElements) {

		int direction = 0;
	
		double tol = 1.e-06 * _lscale;
		_bfcGuiController.tightenBoundingBox();
		
	
		// String concatenation uses Double.toString, so 1e-6 times 0.05 is sent as "5.0E-8".
		_bfcGuiController.initializeTriangleMesh("" + tol);
	
		_bfcGuiController.blockOutsideTriangles();
		
		_bfcGuiController.hideBlockedTriangles();
	

		// The boundary edge length comes from the mesh-parameter field, so a smaller value puts
		// more points on every shape.
		_bfcGuiController.discretizeAllShapes("" + _lscale);
		
		int nct = _bfcGuiController.getNumberOfTriangles();
		System.out.println("Number of triangles after all shapes = " + nct);

		_bfcGuiController.breakIntoEquilateralTriangles();
		
		nct = _bfcGuiController.getNumberOfTriangles();
		System.out.println("Number of triangles after block outside = " + nct);
					

		_bfcGuiController.breakCellsBasedOnAspectratio("1.5");
		
		nct = _bfcGuiController.getNumberOfTriangles();	
	
		// Computed from the parsed dimensions with a formula rather than measured from the mesh.
		double geometryArea =  getArea();
	
		System.out.println("\n\n\n*************************\n\n\nGeometry area = " + geometryArea);
		System.out.println("length scale = " + _lscale);
	
		System.out.println("Number of triangles after AR= " + nct);
		
	
	
		// With the defaults, the area is pi * 1.0 * 0.5 * 225 / 360 = 0.98175, and 0.98175 / 500
		// gives a target of about 0.0019635 per triangle.
		double desiredArea = geometryArea / numberOfElements;
		
		double area = desiredArea;
		
	
		// Refine by area, shrinking the target each pass, until the requested count is reached
		for (int i = 0; i < 32; i++) {
			// Stops once the count is reached, when the target is not positive, or after 32
			// passes. The target shrinks by 5% per pass, so the 32nd pass uses about 0.204 times
			// the first target.
			if (nct >= numberOfElements) break;
		
			// A positive area with a negative count gives a negative target; a count of 0 gives
			// infinity, which this check does not stop.
			if (area <= 0.0) break;
			
			_bfcGuiController.breakCellsBasedOnAreaAtCircumcenter2(area, 1);
		
			nct = _bfcGuiController.getNumberOfTriangles();
			System.out.println("Number of triangles by area = " + nct);
			
			area *= .95;		
		}
	
	
		System.out.println("\n\n\n*************************\n\n\n");
	
		
		double[] minMax = _bfcGuiController.findMaxMinTriangleArea2();
	
		
		
	
		// Runs only when the largest remaining triangle is still bigger than the original
		// per-element target, for example 0.003 against 0.0019635.
		if (desiredArea < minMax[1] && desiredArea > 0.0) {
	
			System.out.println("current max area = " + minMax[1] + " and desired max = " + desiredArea);		
	
			_bfcGuiController.breakCellsBasedOnAreaAtCircumcenter2(desiredArea, 10);
		}
	
		// Called after all splitting so the view fits the finished mesh.
		_bfcGuiController.resetView();

  }


	// Blocks the cells along the ray through the middle of the sector outside the sweep
	public void blockCells() {
	
	
	
		// Worked case, start 0 and sweep 225: the excluded sector runs from 225 to 360, and its
		// middle is 0.5 * (360 + 225) = 292.5. Nothing happens for a full ellipse.
		if (_sweepAngle < 360) {

			double endA = 360.0 + _startAngle;
	
		
			double angle = .5 * (endA + (_startAngle + _sweepAngle));
					
			// Wraps back into range: start 200 with sweep 100 gives 0.5 * (560 + 300) = 430, which
			// becomes 70.
			if (angle > 360.0) angle -= 360.0;


			System.out.println("\n\n\nStart angle = " + endA);
			System.out.println("End angle   = " + (_startAngle + _sweepAngle));
			System.out.println("angle = " + angle);

			
			
			// The midpoint is used as the ellipse parameter, in the same way drawGeometry uses its
			// angles.
			angle = Math.toRadians(angle);
			
			// 49 sample points at fractions 0.02 to 0.98 of the way from the center toward the
			// ellipse point; both ends are left out, so the center and the boundary itself are
			// never probed.
			int n = 50;
			for (int i = 1; i < n; i++) {
			
				double x = _centerX + _majorRadius * ((double) i / (double) n) * Math.cos(angle);
				double y = _centerY + _minorRadius * ((double) i / (double) n ) * Math.sin(angle);
			
			
	
				// Hiding after every block, rather than once after the loop, keeps the display in
				// step with each probe.
				_bfcGuiController.blockMesh2DCells(x, y);
				
				_bfcGuiController.hideBlockedTriangles();
			}
	
		
		}
	}







	/**
	 * Parses the element count and then the boundary edge length into _nelements and _lscale;
	 * input is trimmed, so " 500 " is accepted. On the first bad value it shows a message, focuses
	 * that field and returns false, so a bad count hides any problem in the edge length. A count
	 * such as "5.5" fails parseInt.
	 */
	public boolean verifyMeshData() {
	
	
	
		try {
			_nelements = Integer.parseInt(jTextFieldNumberOfElements.getText().trim());
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(this,"Invalid number of elements.");
			jTextFieldNumberOfElements.requestFocus();
			return false;
		}
		
		// Rejects 1, 0 and negative counts, which also keeps the per-element target in
		// createMeshWithNumberOfElements positive.
		if (_nelements < 2) {
			JOptionPane.showMessageDialog(this,"Invalid number of elements.");
			jTextFieldNumberOfElements.requestFocus();
			return false;
		}
	
	
		try {
			_lscale = Double.parseDouble(jTextFieldLengthScaleOnBoundary.getText().trim());
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(this,"Invalid length scale.");
			jTextFieldLengthScaleOnBoundary.requestFocus();
			return false;
		}
		
		// A positive length is needed because every tolerance and the boundary discretization in
		// drawGeometry and createMeshWithNumberOfElements are multiples of it.
		if (_lscale <= 0.0) {
			JOptionPane.showMessageDialog(this,"Length scale must be greater than zero.");
			jTextFieldLengthScaleOnBoundary.requestFocus();
			return false;
		}
	
	 	 
		return true;
	}



	/**
	 * Parses in order: center x, center y, major radius, minor radius, start angle, sweep angle.
	 * It stops at the first bad value, so the values parsed before it stay updated; a valid center
	 * with a bad major radius still moves _centerX and _centerY. On success it also clamps the
	 * sweep and derives _endAngle.
	 */
	public boolean getData() {
	

		try {
			_centerX = Double.parseDouble(jTextFieldCenterX.getText().trim());
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(this,"Invalid value for center x-coordinte");
			jTextFieldCenterX.requestFocus();
			return false;
		}

		try {
			_centerY = Double.parseDouble(jTextFieldCenterY.getText().trim());
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(this,"Invalid value for center y-coordinte");
			jTextFieldCenterY.requestFocus();
			return false;
		}


		try {
			_majorRadius = Double.parseDouble(jTextFieldMajorRadius.getText().trim());
			
			// Zero is rejected along with negative values, so only strictly positive radii get
			// through.
			if (_majorRadius <= 0.) {
				JOptionPane.showMessageDialog(this,"Major Radius must be greater \nthan or equal to zero");
				jTextFieldMajorRadius.requestFocus();
				return false;
			}
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(this,"Invalid value for Major Radius");
			jTextFieldMajorRadius.requestFocus();
			return false;
		}


		try {
			_minorRadius = Double.parseDouble(jTextFieldMinorRadius.getText().trim());
			if (_minorRadius <= 0.) {
				JOptionPane.showMessageDialog(this,"Minor Radius must be greater \nthan or equal to zero");
				jTextFieldMinorRadius.requestFocus();
				return false;
			}
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(this,"Invalid value for Minor Radius");
			jTextFieldMinorRadius.requestFocus();
			return false;
		}




		try {
			_startAngle = Double.parseDouble(jTextFieldStartAngle.getText().trim());
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(this,"Invalid value for start angle.\n" +
				"Enter start angle in degrees. ");
			jTextFieldStartAngle.requestFocus();
			return false;
		}


		try {
			_sweepAngle = Double.parseDouble(jTextFieldSweepAngle.getText().trim());
			// Zero and negative sweeps are rejected; the upper bound is handled by clamping below
			// instead of an error.
			if (_sweepAngle <= 0.) {
				JOptionPane.showMessageDialog(this,"Sweep angle must be\ngreater than zero. ");
				jTextFieldSweepAngle.requestFocus();
				return false;
			}
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(this,"Invalid value for sweep angle.\n" +
				"Enter sweep angle in degrees. ");
			jTextFieldSweepAngle.requestFocus();
			return false;
		}

		// A sweep of 400 becomes 360, which makes drawGeometry treat it as a full ellipse.
		if (_sweepAngle > 360.0) _sweepAngle = 360.0;

	
		// Start 30 with sweep 225 gives 255.
		_endAngle = _startAngle + _sweepAngle;
	
	
		return true;

	}
 
	/**
	 * Area of the sector cut out by parameter angles: the full area pi*a*b times sweep/360, which
	 * equals a*b times the sweep in radians over 2. The defaults give 0.98175; a full ellipse with
	 * radii 1 and 0.5 gives 1.5708.
	 */
	public double getArea() {
	
		return Math.PI * _majorRadius * _minorRadius * _sweepAngle / 360.0;
	}
  /**
   * Empty body: nothing in this panel changes after a refinement.
   */
  public void doAfterRefinement() {
  }    

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1BackFinish;
    private javax.swing.JPanel jPanelTitle;
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField jTextFieldCenterX;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField jTextFieldCenterY;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanelGeometry;
    private javax.swing.JPanel jPanelCircle;
    private javax.swing.JLabel jLabelCirlce;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JTextField jTextFieldMinorRadius;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JTextField jTextFieldStartAngle;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JTextField jTextFieldSweepAngle;
    private javax.swing.JButton jButtonBack;
    private javax.swing.JPanel jPanelRegenerateGeometryAndMesh;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JButton jButtonRegenerateGeometryAndMesh;
    private javax.swing.JPanel jPanelMeshGenerator;
    /**
     * Parsed into _nelements by verifyMeshData; Enter here runs a mesh-only redo.
     */
    private javax.swing.JTextField jTextFieldNumberOfElements;
    private javax.swing.JLabel jLabel15;
    /**
     * Parsed into _lscale by verifyMeshData, which rejects zero and negative values.
     */
    private javax.swing.JTextField jTextFieldLengthScaleOnBoundary;
    private javax.swing.JTextField jTextFieldMaxAspectRatio;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    /**
     * Written by setLabel only when the mesh holds more than three triangles.
     */
    private javax.swing.JTextField jTextFieldCurrentNumberOfElements;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JTextField jTextFieldMaxArea;
    private javax.swing.JTextField jTextFieldMinArea;
    private javax.swing.JPanel jPanelMeshStatistics;
    private javax.swing.JTextField jTextFieldMaxSkewness;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JButton jButtonRedoMesh;
    private javax.swing.JLabel jLabel14;
    /**
     * Parsed into _majorRadius, the x semi-axis in every point formula.
     */
    private javax.swing.JTextField jTextFieldMajorRadius;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JButton jButton3DOptions;
    private javax.swing.JPanel jPanelInteriorElements;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JPanel jPanelDimensions;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelRegenerateMesh;
    private javax.swing.JPanel jPanelRegenerateMesh1;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JPanel jPanelBoundaryLengthScale;
    /**
     * Opens the shared refinement dialog and turns on rubber-band selection.
     */
    private javax.swing.JButton jButtonRefineMesh;
    // End of variables declaration//GEN-END:variables
    
}
