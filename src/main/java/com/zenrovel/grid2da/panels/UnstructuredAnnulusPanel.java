/*
 * Builds a 2D annulus or annular sector and meshes it with unstructured triangles through a shared
 * BfcGuiController. A Swing form collects the input and shows mesh statistics. Geometry and mesh
 * actions, including pressing Enter in an input field, lead into doGeometry. doGeometry reads and
 * checks the fields with getData and verifyMeshData, clears the controller, and draws radial lines
 * and arcs with drawGeometry. It then meshes with createMeshWithNumberOfElements and refreshes the
 * statistics with setLabel. The panel's fields hold the last parsed values and are shared by these
 * steps, so getData must run before verifyMeshData, getArea and blockCells, which all read radii
 * and angles.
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
 * Implements UnstructuredPanelController, and the two-argument constructor passes this panel to
 * MeshRefinementDialog as that controller, alongside the BfcGuiController.
 */
public final class UnstructuredAnnulusPanel extends JPanel implements UnstructuredPanelController {
	/**
	 * Owns the shapes, key points and triangle mesh; every drawing, meshing, blocking and
	 * statistics call in this panel goes through it.
	 */
	private BfcGuiController _bfcGuiController;

	/**
	 * Owner dialog for the refinement and sweep dialogs; only the two-argument constructor sets
	 * it.
	 */
	Dialog _parent;

	// Mesh data
	private double _lscale = 0.05;
	/**
	 * Passed unchanged as the mode argument of both addCircularArc2D calls, together with the
	 * start, mid and end coordinates and key point fields below; this panel never changes any of
	 * them from their initial values.
	 */
	private int _mode = 0;
	/**
	 * Target triangle count parsed by verifyMeshData; values below 2 are rejected before it is
	 * used as a divisor.
	 */
	private int _nelements;
	// Circle geometry data
	private double _innerRadius;
	/**
	 * Both radii are set by getData, which requires the inner radius above zero and the outer
	 * radius above the inner one.
	 */
	private double _outerRadius;
	/**
	 * Center of the outer circle; the inner circle may sit off this center as long as the distance
	 * between centers does not exceed ro minus ri.
	 */
	private double _centerX;
	private double _centerY;
	/**
	 * Center of the inner circle; createMeshWithNumberOfElements uses it as the seed that blocks
	 * the hole, and blockCells places its sample points around it.
	 */
	private double _innerCenterX;
	private double _innerCenterY;
	/**
	 * Angles are in degrees. getData clamps the sweep to at most 360 and sets the end to start
	 * plus sweep, so the defaults -45 and 225 give an end of 180.
	 */
	private double _startAngle;
	private double _endAngle;
	private double _sweepAngle;
	/**
	 * Never assigned in this panel, so they reach addCircularArc2D as 0.0.
	 */
	private double _startX;
	private double _startY;
	private double _midX;
	private double _midY;
	private double _endX;
	private double _endY;
	/**
	 * Stays false here, so both arc calls get false together with the unset key point numbers.
	 */
	private boolean _useKeyPointNumber = false;
	private int _keypointStart;
	private int _keypointMid;
	private int _keypointEnd;
	private boolean _addCenterAsKeyPoint = true;
	/**
	 * Number of pieces each arc is split into. drawGeometry names exactly this many new shapes
	 * after each arc, so this value must match how many shapes addCircularArc2D adds.
	 */
	private int _subdivide = 4;
	//
	private boolean _geometryDone = false;
	/**
	 * Shape count in the controller before this panel adds its lines and arcs. New shapes are
	 * named by index starting here, as start, end, inner and outer.
	 */
	private int _nshapes = 0;
	//
	MeshRefinementDialog _mrd;
	
	/** Creates new form UnstructuredAnnulusPanel */
	public UnstructuredAnnulusPanel(BfcGuiController bfcGuiController) {
		// This form builds the widgets and sets the controller flags but sets no parent dialog and
		// creates no refinement dialog. The 3D button stays disabled, as initComponents leaves it.
		initComponents();
		_bfcGuiController = bfcGuiController;
		_bfcGuiController.setStructured(1);
		_bfcGuiController.set2D(2);
	}

    /**
     * Used when the panel lives inside a dialog. Besides the controller flags, it creates the
     * refinement dialog bound to this panel and sets the 3D button from the project dimension.
     */
    public UnstructuredAnnulusPanel(Dialog parent,BfcGuiController bfcGuiController) {
        initComponents();
		_parent = parent;
		_bfcGuiController = bfcGuiController;
		_bfcGuiController.setStructured(1);
		_bfcGuiController.set2D(2);

		// Rubber band
		_mrd = new MeshRefinementDialog(_parent,this,_bfcGuiController,false);
		jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
		// For a 3D project the extrude/rotate button is enabled with its own tooltip. Otherwise it
		// stays disabled and the tooltip tells the user to switch the project to 3D.
		if (Main.is3D()) {
			jButton3DOptions.setEnabled(true);
			jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
		}
    }
	/**
	 * Refreshes the read-only statistics fields from the controller's current mesh. doGeometry
	 * calls it after both successful and failed mesh generation.
	 */
	@Override
	public void setLabel() {
		//Set text labels
		OutputFormat format = new OutputFormat();
		// Aspect ratio and skewness show exactly two decimals, so 1.2345 appears as 1.23; the
		// separators follow the default locale.
		NumberFormat formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(2);
		formatter.setMinimumFractionDigits(2);
		int ncurrent = _bfcGuiController.getNumberOfTriangles();
		// With 3 or fewer triangles the count field is left as it was, initially 0.
		if (ncurrent > 3)
			jTextFieldCurrentNumberOfElements.setText("" + ncurrent);
		//
		double[] minmax = _bfcGuiController.findMaxMinTriangleArea2();
		jTextFieldMinArea.setText("" + format.format(minmax[0]));
		jTextFieldMaxArea.setText("" + format.format(minmax[1]));
		//
		double[] ar = _bfcGuiController.findMaxMinAspectRatio2();
		jTextFieldMaxAspectRatio.setText("" + formatter.format(ar[1]));
		//
		double skew = _bfcGuiController.findMaxMeshSkewness();
		jTextFieldMaxSkewness.setText("" + formatter.format(skew));
	}
	/**
	 * Builds the default annulus from the form's initial field values: center 0,0, ri 0.5, ro 1.0,
	 * start -45, sweep 225, boundary length 0.05 and 500 elements. It takes the full clear, draw
	 * and mesh path but does not switch the draw panel or mode as the buttons do.
	 */
	public void createDefaultGeometryAndMesh() {
		doGeometry(true);
	}
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Creates every widget first, then sets layouts, texts, listeners and grid positions; each
        // listener only forwards to a private handler below.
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
        jLabel8 = new JLabel();
        jTextFieldInnerRadius = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldInnerCenterX = new JTextField();
        jLabel9 = new JLabel();
        jTextFieldInnerCenterY = new JTextField();
        jLabel10 = new JLabel();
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

        // Title goes at north, the Back/Finish/3D row at south, and the three stacked sections at
        // center: dimensions, mesh parameters and statistics.
        setLayout(new BorderLayout());

        jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Disabled here; only the two-argument constructor can enable it, and only for 3D
        // projects.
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

        jLabelTitle.setText("Annulus:  Unstructured Triangular Mesh");
        jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelTitle.setFont(new Font("SansSerif", Font.BOLD, 12));
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, BorderLayout.NORTH);

        jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));

        jPanelGeometry.setLayout(new GridBagLayout());

        jPanelGeometry.setBorder(new TitledBorder(new EtchedBorder(), " Annulus dimensions", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
        // Schematic picture loaded as a classpath resource and shown above the dimension grid.
        jLabelCirlce.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/annulus_unstructured_schematic.JPG")));
        jPanelCircle.add(jLabelCirlce);

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new Insets(0, 0, 4, 0);
        jPanelGeometry.add(jPanelCircle, gridBagConstraints18);

        // On screen, rows follow gridy rather than the order of the add calls. Row 0 is the inner
        // center, row 1 the outer center, row 2 the inner radius, row 3 the outer radius, row 4
        // the start angle and row 5 the sweep angle. Columns 1 to 5 hold the label, x, comma, y
        // and closing parenthesis.
        jPanelDimensions.setLayout(new GridBagLayout());

        jLabel1.setText("Outer Circle Center (cx , cy)  :  (");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel1, gridBagConstraints15);

        jTextFieldCenterX.setColumns(5);
        jTextFieldCenterX.setText("0.0");
        jTextFieldCenterX.setHorizontalAlignment(SwingConstants.RIGHT);
        // Pressing Enter in any geometry field clicks the regenerate button, so typed values are
        // applied through the same path as Refresh.
        jTextFieldCenterX.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldCenterXActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldCenterX, gridBagConstraints5);

        jLabel2.setText(" , ");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 3;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel2, gridBagConstraints6);

        jTextFieldCenterY.setColumns(5);
        jTextFieldCenterY.setText("0.0");
        jTextFieldCenterY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCenterY.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldCenterYActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 4;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldCenterY, gridBagConstraints7);

        jLabel3.setText(" )");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 5;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel3, gridBagConstraints3);

        // This inner-radius label sits in row 2 beside the inner radius field. The outer radius
        // field created next goes to row 3, beside jLabel8.
        jLabel5.setText("Inner Radius (ri)                        :  ");
        GridBagConstraints gridBagConstraints110 = new GridBagConstraints();
        gridBagConstraints110.gridx = 1;
        gridBagConstraints110.gridy = 2;
        gridBagConstraints110.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints110.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel5, gridBagConstraints110);

        jTextFieldOuterRadius.setColumns(5);
        jTextFieldOuterRadius.setText("1.0");
        jTextFieldOuterRadius.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldOuterRadius.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldOuterRadiusActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1111 = new GridBagConstraints();
        gridBagConstraints1111.gridx = 2;
        gridBagConstraints1111.gridy = 3;
        gridBagConstraints1111.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1111.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldOuterRadius, gridBagConstraints1111);

        jLabel6.setText("Start Angle (sa)                         :  ");
        GridBagConstraints gridBagConstraints1112 = new GridBagConstraints();
        gridBagConstraints1112.gridx = 1;
        gridBagConstraints1112.gridy = 4;
        gridBagConstraints1112.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1112.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel6, gridBagConstraints1112);

        jTextFieldStartAngle.setColumns(5);
        // The default sector starts at -45 degrees and sweeps 225, so the gap between its two
        // radial edges spans 135 degrees.
        jTextFieldStartAngle.setText("-45.0");
        jTextFieldStartAngle.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartAngle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldStartAngleActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1113 = new GridBagConstraints();
        gridBagConstraints1113.gridx = 2;
        gridBagConstraints1113.gridy = 4;
        gridBagConstraints1113.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1113.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldStartAngle, gridBagConstraints1113);

        jLabel7.setText("Sweep Angle (ea)                     :   ");
        GridBagConstraints gridBagConstraints1114 = new GridBagConstraints();
        gridBagConstraints1114.gridx = 1;
        gridBagConstraints1114.gridy = 5;
        gridBagConstraints1114.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1114.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel7, gridBagConstraints1114);

        jTextFieldSweepAngle.setColumns(5);
        jTextFieldSweepAngle.setText("225");
        jTextFieldSweepAngle.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldSweepAngle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldSweepAngleActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1115 = new GridBagConstraints();
        gridBagConstraints1115.gridx = 2;
        gridBagConstraints1115.gridy = 5;
        gridBagConstraints1115.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1115.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldSweepAngle, gridBagConstraints1115);

        jLabel8.setText("Outer Radius (ro)                      :  ");
        GridBagConstraints gridBagConstraints112 = new GridBagConstraints();
        gridBagConstraints112.gridx = 1;
        gridBagConstraints112.gridy = 3;
        gridBagConstraints112.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints112.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel8, gridBagConstraints112);

        jTextFieldInnerRadius.setColumns(5);
        jTextFieldInnerRadius.setText("0.5");
        jTextFieldInnerRadius.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldInnerRadius.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldInnerRadiusActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 2;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldInnerRadius, gridBagConstraints13);

        // The inner center row is added after the others but placed at row 0, above the outer
        // center.
        jLabel4.setText("Inner Circle Center (cx , cy)   :  (");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel4, gridBagConstraints11);

        jTextFieldInnerCenterX.setColumns(5);
        jTextFieldInnerCenterX.setText("0.0");
        jTextFieldInnerCenterX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldInnerCenterX.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldInnerCenterXActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints131 = new GridBagConstraints();
        gridBagConstraints131.gridx = 2;
        gridBagConstraints131.gridy = 0;
        gridBagConstraints131.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints131.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldInnerCenterX, gridBagConstraints131);

        jLabel9.setText(" , ");
        GridBagConstraints gridBagConstraints141 = new GridBagConstraints();
        gridBagConstraints141.gridx = 3;
        gridBagConstraints141.gridy = 0;
        gridBagConstraints141.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints141.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel9, gridBagConstraints141);

        jTextFieldInnerCenterY.setColumns(5);
        jTextFieldInnerCenterY.setText("0.0");
        jTextFieldInnerCenterY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldInnerCenterY.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldInnerCenterYActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints151 = new GridBagConstraints();
        gridBagConstraints151.gridx = 4;
        gridBagConstraints151.gridy = 0;
        gridBagConstraints151.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints151.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jTextFieldInnerCenterY, gridBagConstraints151);

        jLabel10.setText(" )");
        GridBagConstraints gridBagConstraints161 = new GridBagConstraints();
        gridBagConstraints161.gridx = 5;
        gridBagConstraints161.gridy = 0;
        gridBagConstraints161.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints161.insets = new Insets(2, 0, 1, 0);
        jPanelDimensions.add(jLabel10, gridBagConstraints161);

        // The dimension grid sits under the schematic in column 0, and the regenerate row goes
        // below it at row 2.
        GridBagConstraints gridBagConstraints121 = new GridBagConstraints();
        gridBagConstraints121.gridx = 0;
        gridBagConstraints121.gridy = 1;
        gridBagConstraints121.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints121.insets = new Insets(4, 0, 4, 0);
        jPanelGeometry.add(jPanelDimensions, gridBagConstraints121);

        jLabel13.setText("Click here to redo the geometry and mesh =>");
        jPanelRegenerateGeometryAndMesh.add(jLabel13);

        jButtonRegenerateGeometryAndMesh.setToolTipText("This will regenerate the geometry and mesh.");
        jButtonRegenerateGeometryAndMesh.setText("Refresh");
        jButtonRegenerateGeometryAndMesh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRegenerateGeometryAndMeshActionPerformed(evt);
            }
        });

        jPanelRegenerateGeometryAndMesh.add(jButtonRegenerateGeometryAndMesh);

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new Insets(4, 0, 0, 0);
        jPanelGeometry.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints21);

        jPanelCenter.add(jPanelGeometry);

        jPanelMeshGenerator.setLayout(new GridBagLayout());

        jPanelMeshGenerator.setBorder(new TitledBorder(new EtchedBorder(), "  Mesh Parameters  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11)));
        jPanelBoundaryLengthScale.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jLabel15.setText("  Enter maximum edge length desired on the boundaries:   ");
        jPanelBoundaryLengthScale.add(jLabel15);

        jTextFieldLengthScaleOnBoundary.setColumns(5);
        // Default maximum boundary edge length; verifyMeshData may shrink it to fit the annulus
        // thickness and arc length.
        jTextFieldLengthScaleOnBoundary.setText("0.05");
        jTextFieldLengthScaleOnBoundary.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldLengthScaleOnBoundary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldLengthScaleOnBoundaryActionPerformed(evt);
            }
        });

        jPanelBoundaryLengthScale.add(jTextFieldLengthScaleOnBoundary);

        GridBagConstraints gridBagConstraints201 = new GridBagConstraints();
        gridBagConstraints201.gridx = 0;
        gridBagConstraints201.gridy = 0;
        gridBagConstraints201.fill = GridBagConstraints.BOTH;
        gridBagConstraints201.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelBoundaryLengthScale, gridBagConstraints201);

        jPanelInteriorElements.setLayout(new BorderLayout());

        jLabel14.setText("  Enter Number of Interior Elements (approx.) ==>   ");
        jPanelInteriorElements.add(jLabel14, BorderLayout.WEST);

        jTextFieldNumberOfElements.setColumns(5);
        // Default target of 500 triangles. The area loop in createMeshWithNumberOfElements stops
        // once the count reaches this or after 32 passes.
        jTextFieldNumberOfElements.setText("500");
        jTextFieldNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldNumberOfElements.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldNumberOfElementsActionPerformed(evt);
            }
        });

        jPanelInteriorElements.add(jTextFieldNumberOfElements, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
        gridBagConstraints71.gridx = 0;
        gridBagConstraints71.gridy = 1;
        gridBagConstraints71.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints71.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelInteriorElements, gridBagConstraints71);

        jPanelRegenerateMesh.setLayout(new BorderLayout());

        jLabel16.setText("  Click here to redo only the mesh =>  ");
        jPanelRegenerateMesh.add(jLabel16, BorderLayout.WEST);

        jButtonRedoMesh.setToolTipText("This will regenerate the mesh only.");
        jButtonRedoMesh.setText("Refresh");
        jButtonRedoMesh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRedoMeshActionPerformed(evt);
            }
        });

        jPanelRegenerateMesh.add(jButtonRedoMesh, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 2;
        gridBagConstraints51.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints51.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints51);

        jPanelRegenerateMesh1.setLayout(new BorderLayout());

        jButtonRefineMesh.setToolTipText("This will regenerate the mesh only.");
        jButtonRefineMesh.setText("  Refine ");
        jButtonRefineMesh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRefineMeshActionPerformed(evt);
            }
        });

        jPanelRegenerateMesh1.add(jButtonRefineMesh, BorderLayout.EAST);

        jLabel24.setText("  Click here to locally refine the mesh =>  ");
        jPanelRegenerateMesh1.add(jLabel24, BorderLayout.WEST);

        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 4;
        gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
        // Placed at grid row 4 with a 12-pixel top gap, leaving row 3 empty between it and the
        // redo-mesh row.
        gridBagConstraints24.insets = new Insets(3 * 4, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh1, gridBagConstraints24);

        jPanelCenter.add(jPanelMeshGenerator);

        jPanelMeshStatistics.setLayout(new GridBagLayout());

        // The statistics grid holds element count and maximum aspect ratio in row 0, minimum area
        // and maximum skewness in row 1, and maximum area in row 2. All its fields are read-only
        // and written only by setLabel.
        jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Mesh Statistics  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11)));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel17.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints82 = new GridBagConstraints();
        gridBagConstraints82.gridx = 2;
        gridBagConstraints82.gridy = 0;
        gridBagConstraints82.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints82.anchor = GridBagConstraints.EAST;
        gridBagConstraints82.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints82);

        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints142 = new GridBagConstraints();
        gridBagConstraints142.gridx = 3;
        gridBagConstraints142.gridy = 0;
        gridBagConstraints142.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints142.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints142);

        jLabel19.setText("min. element area:  ");
        jLabel19.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel19.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints102 = new GridBagConstraints();
        gridBagConstraints102.gridx = 0;
        gridBagConstraints102.gridy = 1;
        gridBagConstraints102.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints102.anchor = GridBagConstraints.EAST;
        gridBagConstraints102.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel19, gridBagConstraints102);

        jTextFieldMinArea.setEditable(false);
        jTextFieldMinArea.setColumns(9);
        jTextFieldMinArea.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMinArea.setText("0.0");
        jTextFieldMinArea.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints1121 = new GridBagConstraints();
        gridBagConstraints1121.gridx = 1;
        gridBagConstraints1121.gridy = 1;
        gridBagConstraints1121.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1121.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMinArea, gridBagConstraints1121);

        jLabel20.setText("max. element area:  ");
        jLabel20.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel20.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints122 = new GridBagConstraints();
        gridBagConstraints122.gridx = 0;
        gridBagConstraints122.gridy = 2;
        gridBagConstraints122.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints122.anchor = GridBagConstraints.EAST;
        gridBagConstraints122.insets = new Insets(4, 0, 0, 0);
        jPanelMeshStatistics.add(jLabel20, gridBagConstraints122);

        jTextFieldMaxArea.setEditable(false);
        jTextFieldMaxArea.setColumns(9);
        jTextFieldMaxArea.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxArea.setText("0.0");
        jTextFieldMaxArea.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints132 = new GridBagConstraints();
        gridBagConstraints132.gridx = 1;
        gridBagConstraints132.gridy = 2;
        gridBagConstraints132.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints132.insets = new Insets(4, 0, 0, 0);
        jPanelMeshStatistics.add(jTextFieldMaxArea, gridBagConstraints132);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints101 = new GridBagConstraints();
        gridBagConstraints101.gridx = 0;
        gridBagConstraints101.gridy = 0;
        gridBagConstraints101.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints101.anchor = GridBagConstraints.EAST;
        gridBagConstraints101.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints101);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints111 = new GridBagConstraints();
        gridBagConstraints111.gridx = 1;
        gridBagConstraints111.gridy = 0;
        gridBagConstraints111.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints111.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints111);

        jLabel18.setText("  max. skewness:    ");
        jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints83 = new GridBagConstraints();
        gridBagConstraints83.gridx = 2;
        gridBagConstraints83.gridy = 1;
        gridBagConstraints83.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints83.anchor = GridBagConstraints.EAST;
        gridBagConstraints83.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints83);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints143 = new GridBagConstraints();
        gridBagConstraints143.gridx = 3;
        gridBagConstraints143.gridy = 1;
        gridBagConstraints143.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints143.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints143);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, BorderLayout.CENTER);

    }//GEN-END:initComponents

	// Rubber band
	private void jButtonRefineMeshActionPerformed(ActionEvent evt) {
		// Shows the shared refinement dialog, brings it forward and resets it with init. The
		// controller is then switched into rubber-band mode.
		_mrd.show();
		_mrd.toFront();
		_mrd.init();
		_bfcGuiController.setRubberBand(true);
	}

	private void jButton3DOptionsActionPerformed(ActionEvent evt) {
		// A new sweep dialog is built on each click. createMesh2DRegions runs before the dialog is
		// shown, so the dialog opens with regions from the current 2D mesh.
		SweepDialog swd = new SweepDialog(_parent,_bfcGuiController,false);
		_bfcGuiController.createMesh2DRegions(); 
		swd.setUnstructured(true);
		swd.show();
		swd.toFront();
	}

	/**
	 * Each geometry-field handler goes through the regenerate button's doClick rather than calling
	 * doGeometry, so the button handler stays the single entry point.
	 */
	private void jTextFieldInnerCenterYActionPerformed(ActionEvent evt) {
		// Redo geometry and mesh
		this.jButtonRegenerateGeometryAndMesh.doClick();
	}

	private void jTextFieldInnerCenterXActionPerformed(ActionEvent evt) {
		// Redo geometry and mesh
		this.jButtonRegenerateGeometryAndMesh.doClick();
	}


	private void jTextFieldInnerRadiusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldInnerRadiusActionPerformed
		// Redo geometry and mesh
		this.jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldInnerRadiusActionPerformed

	private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
		// In a 3D project, Finish refuses while the controller still reports 2D, so an extrude or
		// sweep must succeed first. 2D projects go straight to okButtonAction.
		if (Main.is3D()) {
			if (_bfcGuiController.is2D()==true) {
				JOptionPane.showMessageDialog(this,
				"This projected was designated 3d. But no valid 3D\n"+
				"grid has been created. Click on '3D options' to create\n"+
				"a 3D grid or click 'Back' to change project dimension");
				return;	
			}
		}
		// Controller completion step, reached for 2D projects and for 3D projects once the
		// controller no longer reports 2D.
		_bfcGuiController.okButtonAction();
	}//GEN-LAST:event_jButtonFinishActionPerformed

	/**
	 * Enter in either mesh-parameter field clicks the redo-mesh button.
	 */
	private void jTextFieldNumberOfElementsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldNumberOfElementsActionPerformed
		// Redo  mesh
		this.jButtonRedoMesh.doClick();
	}//GEN-LAST:event_jTextFieldNumberOfElementsActionPerformed

	private void jTextFieldLengthScaleOnBoundaryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldLengthScaleOnBoundaryActionPerformed
		//  Redo mesh
		this.jButtonRedoMesh.doClick();
	}//GEN-LAST:event_jTextFieldLengthScaleOnBoundaryActionPerformed

	/**
	 * Makes the same calls as the geometry regenerate handler. doGeometry(true) clears and redraws
	 * the geometry before meshing, and then the draw panel is shown in 2D mesh mode.
	 */
	private void jButtonRedoMeshActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRedoMeshActionPerformed
		// Regenerate mesh
		doGeometry(true);
		_bfcGuiController.showDrawPanel();
		_bfcGuiController.setMesh2DMode();
	}//GEN-LAST:event_jButtonRedoMeshActionPerformed

	private void jTextFieldSweepAngleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldSweepAngleActionPerformed
		// Redo geometry and mesh
		this.jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldSweepAngleActionPerformed

	private void jTextFieldStartAngleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldStartAngleActionPerformed
		// Redo geometry and mesh
		this.jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldStartAngleActionPerformed

	private void jTextFieldOuterRadiusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldOuterRadiusActionPerformed
		// Redo geometry and mesh
		this.jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldOuterRadiusActionPerformed

	private void jTextFieldCenterYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCenterYActionPerformed
		// Redo geometry and mesh
		this.jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldCenterYActionPerformed

	private void jTextFieldCenterXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCenterXActionPerformed
		// Redo geometry and mesh
		this.jButtonRegenerateGeometryAndMesh.doClick();
	}//GEN-LAST:event_jTextFieldCenterXActionPerformed

	private void jButtonRegenerateGeometryAndMeshActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRegenerateGeometryAndMeshActionPerformed
		// Regenerate geometry and mesh
		doGeometry(true);
		_bfcGuiController.showDrawPanel();
		_bfcGuiController.setMesh2DMode();
	}//GEN-LAST:event_jButtonRegenerateGeometryAndMeshActionPerformed

	private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackActionPerformed
		// Only a Yes answer discards the geometry and mesh and returns to the templates. No, or
		// closing the dialog, leaves everything unchanged.
		int option = JOptionPane.showConfirmDialog(this,
				"This will delete the geometry and mesh.\nDo you want to proceed? Yes|No" ,
				"Confirm Yes|No",  JOptionPane.YES_NO_OPTION);

		if (option == JOptionPane.YES_OPTION)
			_bfcGuiController.cancelMeshAndGoBackToTemplates();
	}//GEN-LAST:event_jButtonBackActionPerformed



	/**
	 * Parses, checks, draws and meshes in a fixed order, stopping at the first failure after that
	 * step has shown its own message. getData must come before verifyMeshData because the
	 * length-scale limits use the radii and sweep that getData parses.
	 */
	public void doGeometry(boolean clearMesh) {
		if (getData() == false) {
			return;
		}
		//
		if (verifyMeshData() == false) {
			return;
		}
		// With clearMesh true, all shapes and the mesh are removed and the annulus is redrawn.
		// _geometryDone stays false until drawGeometry succeeds, so after a failed draw a later
		// call with clearMesh false is refused below.
		if (clearMesh == true) {
			_bfcGuiController.clearGeometryAndMesh();
			_nshapes = _bfcGuiController.getNumberOfShapes();
			_geometryDone = false;
			if (drawGeometry() == false) {
				return;
			}
			_geometryDone = true;
		}
		//
		if (_geometryDone == false) {
			JOptionPane.showMessageDialog(this,"Geometry has been cleared. Please click   \n"+"Regenerate Button before refining the mesh");
			return;
		}
		// The wait cursor is set on the window root before meshing, and the default cursor is
		// restored on both the success and failure paths.
		SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// Create mesh
		int numberOfElements = _nelements;

		// Any exception from meshing is reported in a dialog instead of propagating. The
		// statistics are still refreshed, so they match whatever mesh was left.
		try {
			createMeshWithNumberOfElements(numberOfElements);
			SwingUtilities.getRoot(this.jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			setLabel();
		} catch(Exception e) {
			SwingUtilities.getRoot(this.jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(this, "Mesh generation failed:\n" + e);
			setLabel();
			return;
		}
		_geometryDone = true;
	}

	/**
	 * Re-reads the fields, then adds shapes in a set order. A partial sweep first gets two radial
	 * lines, then the inner arc is added in _subdivide pieces, and then the outer arc the same
	 * way. Each new shape is named by index _nshapes + inc, which holds only if addLine2D adds one
	 * shape and addCircularArc2D adds _subdivide shapes.
	 */
	public boolean drawGeometry() {
		if (getData() == false) {
			return false;
		}

		_bfcGuiController.tightenBoundingBox();
		// The count is taken before any shape is added here, so _nshapes becomes the index of the
		// first shape added below.
		_nshapes = _bfcGuiController.getNumberOfShapes();

		int inc = 0;

		// A full 360-degree sweep gets no radial lines, leaving two closed circles; below 360 the
		// sector is closed by start and end lines.
		if(_sweepAngle < 360.0){
			if(_innerRadius > 0.0){
				double startRad = Math.toRadians(_startAngle);
				double endRad = Math.toRadians(_endAngle);
				// Each radial line runs from the inner circle, about the inner center, to the
				// outer circle, about the outer center, at the same angle. With the defaults at
				// -45 degrees it runs from about (0.354, -0.354) to (0.707, -0.707).
				double x1 = _innerCenterX + _innerRadius*Math.cos(startRad);
				double y1 = _innerCenterY + _innerRadius*Math.sin(startRad);
				double x2 = _centerX + _outerRadius*Math.cos(startRad);
				double y2 = _centerY + _outerRadius*Math.sin(startRad);
				_bfcGuiController.addLine2D(x1, y1, x2, y2);
				// The name goes to the shape addLine2D just added, so the inc increments must stay
				// in step with every add.
				_bfcGuiController.nameNumberedShape(_nshapes + inc, "start");
				inc++;
	
				double x3 = _innerCenterX + _innerRadius*Math.cos(endRad);
				double y3 = _innerCenterY + _innerRadius*Math.sin(endRad);
				double x4 = _centerX + _outerRadius*Math.cos(endRad);
				double y4 = _centerY + _outerRadius*Math.sin(endRad);
				_bfcGuiController.addLine2D(x3, y3, x4, y4);
				_bfcGuiController.nameNumberedShape(_nshapes + inc, "end");
				inc++;
			} else {
				double startRad = Math.toRadians(_startAngle);
				double endRad = Math.toRadians(_endAngle);
				double x2 = _centerX + _outerRadius*Math.cos(startRad);
				double y2 = _centerY + _outerRadius*Math.sin(startRad);
				_bfcGuiController.addLine2D(_centerX, _centerY, x2, y2);
				_bfcGuiController.nameNumberedShape(_nshapes + inc, "start");
				inc++;
	
				double x4 = _centerX + _outerRadius*Math.cos(endRad);
				double y4 = _centerY + _outerRadius*Math.sin(endRad);
				_bfcGuiController.addLine2D(_centerX, _centerY, x4, y4);
				_bfcGuiController.nameNumberedShape(_nshapes + inc, "end");
				inc++;
			}	
		}

		// The inner arc is added with true as its last argument and the outer arc with false. Both
		// use the same start and sweep angles, so their ends meet the radial lines.
		if (_innerRadius > 0.0) {
			_bfcGuiController.addCircularArc2D(	_innerCenterX, _innerCenterY, _innerRadius,
				_startAngle, _sweepAngle, _mode, _startX, _startY,
				_midX, _midY, _endX, _endY,
				_useKeyPointNumber,
				_keypointStart, _keypointMid, _keypointEnd,
				_subdivide,
				true);
			// One "inner" name per arc piece, so after this loop inc has advanced by _subdivide.
			for (int i = 0; i < _subdivide; i++) {
				_bfcGuiController.nameNumberedShape(_nshapes + inc, "inner");
				inc++;
			}
		}

		_bfcGuiController.addCircularArc2D( _centerX, _centerY, _outerRadius,
			_startAngle, _sweepAngle, _mode, _startX, _startY,
			_midX, _midY, _endX, _endY,
			_useKeyPointNumber,
			_keypointStart, _keypointMid, _keypointEnd,
			_subdivide, false);
		// The outer pieces are named the same way, after the inner ones, so their indices follow
		// on.
		for (int i = 0; i < _subdivide; i++) {
			_bfcGuiController.nameNumberedShape(_nshapes + inc, "outer");
			inc++;
		}

		// Key points closer than 1e-8 times the length scale are merged, so the end points that
		// lines and arcs share become single points. With the default 0.05 the tolerance is 5e-10.
		_bfcGuiController.mergeKeyPointsWithTolerance(0.00000001 * _lscale);
		_bfcGuiController.setRelativeTolerance(0.00000001 * _lscale);

		return true;

	}

	/**
	 * Meshes the drawn outline in stages. It starts with an initial triangulation and removes
	 * triangles outside the outline. It then discretizes the boundary at the length scale and
	 * removes the hole. Cells are split by aspect ratio and then by area toward the target count.
	 * A final cleanup handles the hole and the sector gap. It relies on getData and verifyMeshData
	 * having set the radii, angles and _lscale.
	 */
	public void createMeshWithNumberOfElements(int numberOfElements) {
		double per;
		double desiredArea;
		int itotal;
		double areatotal;
		int ntry;

		// Create initial triangle mesh with large triangle
		double terror = 0.000001*_lscale;
        try {
            _bfcGuiController.initializeTriangleMesh("" + terror);
        } catch (Exception ex) {
        }


		// Remove unwanted elements.  Flags all elements outside
		// outline and hide the elements flagged as outside
		_bfcGuiController.blockOutsideTriangles();
		// Triangles flagged as outside are hidden right away, before the boundary is discretized.
		_bfcGuiController.hideBlockedTriangles();

		// Discretize geometry.
		String ssize = "" + _lscale;
		// Boundary shapes are discretized with _lscale, passed as its decimal string.
		_bfcGuiController.discretizeAllShapes(ssize);

		// Block cells at the inner circle center
		_bfcGuiController.blockMesh2DCells(_innerCenterX, _innerCenterY);
		_bfcGuiController.blockOutsideTriangles();
		_bfcGuiController.hideBlockedTriangles();


		// Refine mesh based on aspect ratio
		_bfcGuiController.breakCellsBasedOnAspectratio("1.5");

		// Get number of triangles
		itotal = _bfcGuiController.getNumberOfTriangles();
		// Calculate total area
		areatotal = getArea();


		System.out.println("\n\n\n*************************\n\n\nGeometry area = " + areatotal);
		System.out.println("length scale = " + _lscale);
		System.out.println("Number of triangles after AR= " + itotal);
		// Refine mesh based on number of cells
		desiredArea = areatotal / (double)numberOfElements;
		per = desiredArea;
		ntry = 0;
		if (per > 0) {
		 // Each pass splits cells using per and then lowers per by 5 percent. The loop ends when
		 // the count reaches the target or after 32 passes; the last pass uses about 0.20 of the
		 // starting area, since 0.95^31 ≈ 0.204.
		 while (itotal < numberOfElements && ntry < 32 ) {
			ntry++;
			_bfcGuiController.breakCellsBasedOnAreaAtCircumcenter2(per, 1);
			per = 0.95*per;
			itotal = _bfcGuiController.getNumberOfTriangles();
			System.out.println("Number of triangles by area = " + itotal);
		 }
		}
		System.out.println("\n\n\n*************************\n\n\n");


		// Now analyze the mesh and suggest the smallest desired max area
		double minmax[] = _bfcGuiController.findMaxMinTriangleArea2();
		double maxArea = minmax[1];
		// If the largest triangle still exceeds the target mean area, one more split uses the
		// unreduced target with 10 as the second argument.
		if (desiredArea < maxArea && desiredArea > 0) {
			System.out.println("current max area = " + maxArea + " and desired max = " + desiredArea);
			_bfcGuiController.breakCellsBasedOnAreaAtCircumcenter2(desiredArea, 10);
		}


		// Remove unwanted elements.  Flags all elements outside
		// outline and hide the elements flagged as outside
		_bfcGuiController.blockOutsideTriangles();
		// Blocking and hiding run again after the splits. blockCells then catches triangles left
		// in the hole or the sector gap before the view is reset.
		_bfcGuiController.hideBlockedTriangles();

		// Block cells in middle
		blockCells();
		_bfcGuiController.resetView();

	}

	/**
	 * Blocks cells by seeding points: first a ring of points inside the inner circle, then a line
	 * of points across the gap beyond the end angle. Blocked triangles are hidden after each
	 * group.
	 */
	public void blockCells() {
		// Get cells from inside circle
		if (_innerRadius > 0) {
			// The point count follows the inner arc length over the boundary edge length. The
			// defaults give int(3.927·0.5/0.05) = 39, so 40 points for i = 0..39.
			int nm = (int)(Math.toRadians(_sweepAngle)*_innerRadius/_lscale);
			double lscale = _innerRadius/1.00;
			for (int i = 0; i <= nm; i++) {
				// Points lie at 0.75 ri from the inner center, at angles start + sweep·(i −
				// 0.5)/nm. With the defaults, the first is about 2.9 degrees before the start
				// angle and the last about 2.9 degrees before the end.
				double theta = Math.toRadians(_startAngle + _sweepAngle*(-0.5+(double)i)/(double)nm);
				double x = _innerCenterX + 0.75*_innerRadius*Math.cos(theta);
				double y = _innerCenterY + 0.75*_innerRadius*Math.sin(theta);
				_bfcGuiController.blockMesh2DCells(x,y);
			}
		}
		// Hides the hole cells before the gap is probed.
		_bfcGuiController.hideBlockedTriangles();

		// Get cells past end points

		if(_sweepAngle < 360.){
			double startRad = _startAngle;
			System.out.println("Start angle = " + startRad);
			double sweepRad = _sweepAngle;
			System.out.println("Sweep angle = " + sweepRad);
			double diffAngle = 360.-_sweepAngle;
			System.out.println("Diff angle = " + diffAngle);


			// The probe angle lies 30 percent of the way into the gap past the end. The defaults
			// give -45 + 225 + 0.3·135 = 220.5 degrees.
			double theta = startRad + sweepRad + 0.3*(diffAngle);

			System.out.println("Angle = " + theta);

			theta = Math.toRadians(theta);

			double x1 = _innerCenterX + _innerRadius*Math.cos(theta);
			double y1 = _innerCenterY + _innerRadius*Math.sin(theta);
			System.out.println("inner : " + x1 + "," + y1);

			double x2 = _centerX + _outerRadius*Math.cos(theta);
			double y2 = _centerY + _outerRadius*Math.sin(theta);
			System.out.println("outer : " + x2 + "," + y2);


			// Twice the radial thickness over the length scale, truncated. For example, ri 0.5, ro
			// 1.0 and lscale 0.25 give nmax 4.
			int nmax = 2*(int)((_outerRadius-_innerRadius)/_lscale);
			System.out.println("nmax = " + nmax);
			// The segment from the inner-circle point to the outer-circle point is cut into nmax
			// equal steps, and each probe is the midpoint of one step. With nmax 4 the probes fall
			// at 1/8, 3/8, 5/8 and 7/8 of the way.
			double delx = (x2 - x1)/nmax;
			double dely = (y2 - y1)/nmax;
			for(int k = 0; k < nmax; k++){
				double midX = x1 + (k + 0.5)*delx;
				double midY = y1 + (k + 0.5)*dely;
				System.out.println("(x,y) : " + midX + "," + midY);
				// This angle is measured from the origin and is only printed.
				double midTheta = Math.atan2(midY, midX)*180./Math.PI;
				System.out.println("Angle = " + midTheta);
				_bfcGuiController.blockMesh2DCells(midX, midY);
			}
		}
		this._bfcGuiController.hideBlockedTriangles();

	}

	/**
	 * Parses the element count and the boundary edge length, then caps the edge length by the
	 * annulus geometry. It uses the radii and sweep from getData, so it must run after getData.
	 */
	public boolean verifyMeshData() {
		String label = "";
		// Get number of elements
		try {
			label = this.jTextFieldNumberOfElements.getText().trim();
			_nelements = Integer.parseInt(label);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid number of elements.");
			jTextFieldNumberOfElements.requestFocus();
			return false;
		}
		// Counts below 2 are rejected, which also keeps the divisor for the target area positive.
		if (_nelements < 2) {
			JOptionPane.showMessageDialog(this, "Invalid number of elements.");
			jTextFieldNumberOfElements.requestFocus();
			return false;
		}
		// Get length scale
		try {
			label = this.jTextFieldLengthScaleOnBoundary.getText().trim();
			_lscale = Double.parseDouble(label);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid length scale.");
			jTextFieldLengthScaleOnBoundary.requestFocus();
			return false;
		}
		// Zero and negative lengths are refused before any cap is applied, since the caps only
		// ever lower the value.
		if (_lscale <= 0) {
			JOptionPane.showMessageDialog(this, "Length scale must be greater than zero.");
			jTextFieldLengthScaleOnBoundary.requestFocus();
			return false;
		}
		// set max element length based on annulus thickness
		double lengthScale = _lscale;
		// An edge longer than the thickness ro − ri is replaced by half the thickness. With radii
		// 0.5 and 1.0, an input of 0.8 becomes 0.25.
		double lengthMax = _outerRadius-_innerRadius;
		if (lengthScale > lengthMax)
			_lscale = lengthMax/2.0;
		//
		// set max element length based on circumference
		if (_innerRadius > 0) {
			lengthMax = 2.0*Math.PI*_innerRadius*_sweepAngle/360.0;
			if (_lscale > lengthMax/4.0)
				_lscale = lengthMax/4.0;
			//
		} else {
			lengthMax = 2.0*Math.PI*_outerRadius*_sweepAngle/360.0;
			if (_lscale > lengthMax/4.0)
				_lscale = lengthMax/4.0;
		}
		//

		return true;
	}

    /** Get annulus geometry data. */
	public boolean getData() {
		// Get center x-coordinate
		String label = "";
		// Each field is parsed in turn. At the first bad value the method shows a message, focuses
		// that field and returns false, and the fields parsed before it stay updated in the
		// panel's state.
		try {
			label = this.jTextFieldCenterX.getText().trim();
			_centerX = Double.parseDouble(label);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for center x-coordinte");
			this.jTextFieldCenterX.requestFocus();
			return false;
		}
		// Get center y-coordinate
		try {
			label = this.jTextFieldCenterY.getText().trim();
			_centerY = Double.parseDouble(label);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for center y-coordinte");
			this.jTextFieldCenterY.requestFocus();
			return false;
		}
		// Get inner circle center x-coordinate
		try {
			label = this.jTextFieldInnerCenterX.getText().trim();
			_innerCenterX = Double.parseDouble(label);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for inner circle center x-coordinte");
			this.jTextFieldInnerCenterX.requestFocus();
			return false;
		}
		// Get inner circle center y-coordinate
		try {
			label = this.jTextFieldInnerCenterY.getText().trim();
			_innerCenterY = Double.parseDouble(label);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for inner circle center y-coordinte");
			this.jTextFieldInnerCenterY.requestFocus();
			return false;
		}
		// Get inner radius
		try {
			label = this.jTextFieldInnerRadius.getText().trim();
			_innerRadius = Double.parseDouble(label);
			// Zero and negative inner radii are both rejected here.
			if (_innerRadius <= 0) {
				JOptionPane.showMessageDialog(this, "Inner radius must be greater \nthan or equal to zero");
				this.jTextFieldInnerRadius.requestFocus();
				return false;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for Inner radius");
			this.jTextFieldInnerRadius.requestFocus();
			return false;
		}
		// Get outer radius
		try {
			label = this.jTextFieldOuterRadius.getText().trim();
			_outerRadius = Double.parseDouble(label);
			if (_outerRadius <= 0) {
				JOptionPane.showMessageDialog(this, "Outer radius must be \ngreater than zero");
				this.jTextFieldOuterRadius.requestFocus();
				return false;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Invalid value for Outer radius");
			this.jTextFieldOuterRadius.requestFocus();
			return false;
		}
		// Check annulus dimensions
		if (_outerRadius <= _innerRadius) {
			JOptionPane.showMessageDialog(this, "Outer radius must be greater than inner radius ");
			this.jTextFieldOuterRadius.requestFocus();
			return false;
		}
		// The inner circle is accepted when the distance between centers is at most ro − ri. With
		// ro 1.0 and ri 0.5, centers up to 0.5 apart pass, including circles that touch.
		double dx = _centerX - _innerCenterX;
		double dy = _centerY - _innerCenterY;
		double dl = Math.sqrt(dx*dx + dy*dy);
		if (_outerRadius - _innerRadius < dl) {
			JOptionPane.showMessageDialog(this,
			"Error: Inner circle will fall outside the outer circle.");
			this.jTextFieldInnerRadius.requestFocus();
			return false;
		}
		// Get start angle
		try {
			label = jTextFieldStartAngle.getText().trim();
			_startAngle = Double.parseDouble(label);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this,
			"Invalid value for start angle.\n"+
			"Enter start angle in degrees. " );
			jTextFieldStartAngle.requestFocus();
			return false;
		}
		// Get sweep angle
		try {
			label = jTextFieldSweepAngle.getText().trim();
			_sweepAngle = Double.parseDouble(label);
			// Zero and negative sweeps are refused, so the end angle always lies past the start.
			if (_sweepAngle <= 0) {
				JOptionPane.showMessageDialog(this,
				"Sweep angle must be\n"+
				"greater than zero. " );
				jTextFieldSweepAngle.requestFocus();
				return false;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this,
			"Invalid value for sweep angle.\n"+
			"Enter sweep angle in degrees. " );
			jTextFieldSweepAngle.requestFocus();
			return false;
		}
		// Sweeps above 360 are clamped to a full circle, which drawGeometry and blockCells treat
		// as having no radial edges and no gap. For example, start -45 and sweep 400 give an end
		// of 315.
		if (_sweepAngle > 360) {
			_sweepAngle = 360;
		}
		// Get end angle
		_endAngle = _startAngle + _sweepAngle;

		return true;

	}

	/**
	 * Computed from the radii and sweep only, as π(ro² − ri²)·sweep/360; the circle centers do not
	 * enter. The defaults give π·0.75·0.625 ≈ 1.473.
	 */
	public double getArea() {
		double radiusOut = _outerRadius;
		double radiusIn = _innerRadius;
		double area = 0.0;
		double pi = Math.PI;
		double theta = _sweepAngle;

		area = pi*(radiusOut*radiusOut - radiusIn*radiusIn)*theta/360.0;
		return area;
	}

	/**
	 * Interface hook left empty; this panel does nothing extra after a local refinement.
	 */
	@Override
	public void doAfterRefinement() {
	}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton3DOptions;
    /**
     * Widgets created in initComponents. getData and verifyMeshData read the input fields, and
     * setLabel writes the read-only statistics fields.
     */
    private JButton jButtonBack;
    private JButton jButtonFinish;
    private JButton jButtonRedoMesh;
    private JButton jButtonRefineMesh;
    private JButton jButtonRegenerateGeometryAndMesh;
    private JLabel jLabel1;
    private JLabel jLabel10;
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
    private JLabel jLabel24;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabelCirlce;
    private JLabel jLabelTitle;
    private JPanel jPanel1BackFinish;
    private JPanel jPanelBoundaryLengthScale;
    private JPanel jPanelCenter;
    private JPanel jPanelCircle;
    private JPanel jPanelDimensions;
    private JPanel jPanelGeometry;
    private JPanel jPanelInteriorElements;
    private JPanel jPanelMeshGenerator;
    private JPanel jPanelMeshStatistics;
    private JPanel jPanelRegenerateGeometryAndMesh;
    private JPanel jPanelRegenerateMesh;
    private JPanel jPanelRegenerateMesh1;
    private JPanel jPanelTitle;
    private JTextField jTextFieldCenterX;
    private JTextField jTextFieldCenterY;
    private JTextField jTextFieldCurrentNumberOfElements;
    private JTextField jTextFieldInnerCenterX;
    private JTextField jTextFieldInnerCenterY;
    private JTextField jTextFieldInnerRadius;
    private JTextField jTextFieldLengthScaleOnBoundary;
    private JTextField jTextFieldMaxArea;
    private JTextField jTextFieldMaxAspectRatio;
    private JTextField jTextFieldMaxSkewness;
    private JTextField jTextFieldMinArea;
    private JTextField jTextFieldNumberOfElements;
    private JTextField jTextFieldOuterRadius;
    private JTextField jTextFieldStartAngle;
    private JTextField jTextFieldSweepAngle;
    // End of variables declaration//GEN-END:variables

}
