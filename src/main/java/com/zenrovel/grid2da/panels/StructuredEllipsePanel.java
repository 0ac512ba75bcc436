package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.ClusteringDialog;
import com.zenrovel.grid2da.gui.EllipticSmoothDialog;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.utils.OutputFormat;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class
StructuredEllipsePanel extends JPanel
                       implements StructuredPanelController
{

    /**
     * Owner passed to the sweep, clustering and smoothing dialogs. It is set only by the
     * two-argument constructor and stays null when the single-argument constructor is used, so
     * those dialogs then receive a null owner.
     */
    Dialog _parent;
    private BfcGuiController _bfcGuiController;

    /**
     * Length scale for the key-point merge tolerance in drawGeometry. It starts at 0.05, but
     * getData overwrites it with the minor radius on every successful parse, so the starting value
     * matters only if drawGeometry ran without getData, which the code never does.
     */
    private double _lscale = 0.05;
    private int    _mode   = 0;
    private int    _nelements;
    private int    _ic;
    private int    _jc;

    private double _minorRadius ;
    private double _majorRadius ;
    private double _centerX ; 
    private double _centerY ;
    /**
     * getData resets these angle fields on every call to a start of -45, a sweep of 360 and an end
     * of 315. Of the three, only _sweepAngle feeds a result, in getArea. drawGeometry passes its
     * own literal angles to the controller.
     */
    private double _startAngle = -45.0;
    private double _endAngle   = 315.0;
    private double _sweepAngle = 360.0;

    private double _startX ;
    private double _startY ;
    private double _midX ;
    private double _midY ;
    private double _endX ;
    private double _endY ;

    private boolean _useKeyPointNumber=false ;

    private int _keypointStart;
    private int _keypointMid;
    private int _keypointEnd;

    private boolean _addCenterAsKeyPoint = true;
    private int _subdivide               = 4;
    /**
     * True only after drawGeometry has succeeded since the last clear. doGeometry refuses a
     * grid-only refresh while it is false, because the controller's geometry was cleared and never
     * redrawn.
     */
    private boolean _geometryDone        = false;
    /**
     * Shape count the controller reported before the four arcs were added. drawGeometry adds this
     * offset to 0..3 to reach the number of each new arc when naming it.
     */
    private int _nshapes                 = 0;

    /**
     * Arc names in drawing order. Index 0 is the arc from -45 to 45 degrees, 1 is 45 to 135, 2 is
     * 135 to 225 and 3 is 225 to 315. createRegion looks the arcs up by these same entries, so
     * reordering the array would attach the wrong side to each boundary region.
     */
    private String[] names = {"right", "top", "left", "bottom"};




    /**
     * Single-argument constructor. It builds the widgets first, because later steps use fields
     * that initComponents creates. It then tells the controller the grid is structured mode 0 and
     * 2D value 2. The 3D button stays disabled here until doGrid enables it in a 3D project.
     */
    public StructuredEllipsePanel(BfcGuiController bfcGuiController)
    {
        initComponents ();
        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(0);
	_bfcGuiController.set2D( 2 );
    }

    public StructuredEllipsePanel(Dialog parent,
        BfcGuiController bfcGuiController)
    {
        initComponents ();
        _parent = parent;
        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(0);
	_bfcGuiController.set2D( 2 );

 	// The disabled-state tooltip is set first. If the project is 3D, the button is enabled and
 	// given a tooltip that replaces it, so the hint to pick 3D in the Project menu shows only
 	// while the button is greyed out.
 	jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if " +
					"you want to generate 3D geometry");

	if ( Main.is3D() ) {	 
	  jButton3DOptions.setEnabled(true);
          jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
	}
    }


    public void 
    setLabel()
    {
        // Fills the three read-only statistics fields. Aspect ratio and skewness come from the
        // controller and are shown with exactly two decimals, so a maximum of 1.236 shows as 1.24
        // and a value of 2 shows as 2.00.
        OutputFormat format = new OutputFormat();
        NumberFormat numDisplay = NumberFormat.getNumberInstance();
        numDisplay.setMaximumFractionDigits(2);
        numDisplay.setMinimumFractionDigits(2);

        double max =  _bfcGuiController.findMaxGridAspectRatio();
        jTextFieldMaxAspectRatio.setText(""+numDisplay.format(max));

        max =  _bfcGuiController.findMaxGridSkewness();
        jTextFieldMaxSkewness.setText(""+numDisplay.format(max));

	int nelements = _ic*_jc ;
        jTextFieldCurrentNumberOfElements.setText("" + nelements);
    }



    public void 
    createDefaultGeometryAndMesh()
    {
        // Runs the full path, parsing, clearing, drawing the arcs and meshing. It is the same work
        // as the geometry Refresh button, but without the showDrawPanel call that the button
        // handler adds.
        doGeometry( true);
    }



    /**
     * NOTE: This method is called from inside the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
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
        jTextFieldMajorRadius = new javax.swing.JTextField();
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
        jPanelBoundaryElements = new javax.swing.JPanel();
        jPanelQuadrilateralShape1 = new javax.swing.JPanel();
        jLabel22 = new javax.swing.JLabel();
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

        // The outer BorderLayout places the Back and Finish row at SOUTH, the title at NORTH and
        // the three titled sections, stacked vertically by a BoxLayout, at CENTER.
        setLayout(new java.awt.BorderLayout());

        jPanel1BackFinish.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // The 3D button starts disabled. It is enabled later only when Main.is3D() is true, either
        // in the two-argument constructor or at the end of doGrid.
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

        jLabelTitle.setText("Ellipse:  Structured Grid");
        jLabelTitle.setForeground(java.awt.Color.black);
        jLabelTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelTitle.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, java.awt.BorderLayout.NORTH);

        jPanelCenter.setLayout(new javax.swing.BoxLayout(jPanelCenter, javax.swing.BoxLayout.Y_AXIS));

        jPanelGeometry.setLayout(new java.awt.GridBagLayout());

        jPanelGeometry.setBorder(new TitledBorder(new EtchedBorder(), " Ellipse dimensions", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11), java.awt.Color.black));
        // The schematic picture is loaded as a classpath resource relative to this class, so the
        // image file must ship under that exact path and case-sensitive name.
        jLabelCirlce.setIcon(new ImageIcon(this.getClass().getResource("/com/zenrovel/grid2da/icons/ellipse_schematic.JPG")));
        jPanelCircle.add(jLabelCirlce);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 4, 0);
        jPanelGeometry.add(jPanelCircle, gridBagConstraints);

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
        jTextFieldCenterX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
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
        jTextFieldCenterY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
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

        jLabel5.setText("Minor Radius (rb)       :  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // The minor radius row goes at gridy 2 and the major radius row at gridy 1. On screen the
        // major radius therefore appears above the minor radius, even though the minor radius
        // widgets are created first, because grid position and not add order sets the layout.
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel5, gridBagConstraints);

        jTextFieldMinorRadius.setColumns(5);
        jTextFieldMinorRadius.setText("0.5");
        jTextFieldMinorRadius.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldMinorRadius.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldMinorRadiusActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldMinorRadius, gridBagConstraints);

        jLabel6.setText("Major Radius (ra)       :  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jLabel6, gridBagConstraints);

        jTextFieldMajorRadius.setColumns(5);
        jTextFieldMajorRadius.setText("1.0");
        jTextFieldMajorRadius.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldMajorRadius.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldMajorRadiusActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 0);
        jPanelDimensions.add(jTextFieldMajorRadius, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelGeometry.add(jPanelDimensions, gridBagConstraints);

        jLabel13.setText("Click here to redo the geometry and grid =>");
        jPanelRegenerateGeometryAndMesh.add(jLabel13);

        // Clicking this button, or pressing Enter in the center or radius fields, runs
        // doGeometry(true). That clears everything and redraws the arcs before meshing, so any
        // smoothing or clustering applied to the old grid is lost.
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

        jPanelMeshGenerator.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Parameters", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), java.awt.Color.black));
        jPanelIElements.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jLabel15.setText("Enter number of elements desired along I   :   ");
        jPanelIElements.add(jLabel15);

        jTextFieldNumberOfElementsInI.setColumns(5);
        // Pressing Enter in either count field clicks the grid-only Refresh button. The arcs are
        // kept and only the grid is rebuilt with the new counts.
        jTextFieldNumberOfElementsInI.setText("10");
        jTextFieldNumberOfElementsInI.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldNumberOfElementsInI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldNumberOfElementsInIActionPerformed(evt);
            }
        });

        jPanelIElements.add(jTextFieldNumberOfElementsInI);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelIElements, gridBagConstraints);

        jPanelJElements.setLayout(new java.awt.BorderLayout());

        jLabel14.setText("Enter number of elements desired along J  :   ");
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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelJElements, gridBagConstraints);

        jPanelRegenerateMesh.setLayout(new java.awt.BorderLayout());

        jLabel16.setText("  Click here to redo only the grid =>  ");
        jPanelRegenerateMesh.add(jLabel16, java.awt.BorderLayout.WEST);

        // Runs doGeometry(false). If the geometry was cleared and not redrawn, for example after a
        // failed drawGeometry, this path stops with a message instead of meshing.
        jButtonRedoMesh.setToolTipText("This will regenerate the grid only.");
        jButtonRedoMesh.setText("Refresh");
        jButtonRedoMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRedoMeshActionPerformed(evt);
            }
        });

        jPanelRegenerateMesh.add(jButtonRedoMesh, java.awt.BorderLayout.EAST);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints);

        jPanelBoundaryElements.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

        jPanelQuadrilateralShape1.setLayout(new java.awt.GridBagLayout());

        jPanelQuadrilateralShape1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 2));
        jPanelQuadrilateralShape1.setMinimumSize(new java.awt.Dimension(150, 150));
        jLabel22.setIcon(new ImageIcon(this.getClass().getResource("/com/zenrovel/grid2da/icons/square_with_arrows_inside.JPG")));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelQuadrilateralShape1.add(jLabel22, gridBagConstraints);

        jPanelBoundaryElements.add(jPanelQuadrilateralShape1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 8, 0);
        jPanelMeshGenerator.add(jPanelBoundaryElements, gridBagConstraints);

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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelSmoothing, gridBagConstraints);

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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelClustering, gridBagConstraints);

        jPanelCenter.add(jPanelMeshGenerator);

        jPanelMeshStatistics.setLayout(new java.awt.GridBagLayout());

        jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Statistics  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), java.awt.Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setFont(new Font("Dialog", Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints);

        // The statistics fields cannot be edited. setLabel writes them, so they keep their
        // placeholder text until the first successful or failed grid attempt.
        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        // In the statistics grid, row 0 holds the element count in columns 0 and 1 and the aspect
        // ratio in columns 2 and 3. Row 1 holds the skewness in columns 0 and 1.
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints);

        jLabel18.setText("max. skewness:    ");
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Opens the sweep dialog on the same controller with _parent as owner. toFront runs once show
     * returns, to raise the dialog over the main window.
     */
    private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent evt) {
        SweepDialog dialog = new SweepDialog(_parent, _bfcGuiController,false);
        dialog.show();
	dialog.toFront();
    }                                              


    /**
     * Opens the clustering dialog, handing it this panel and the controller. The grid numbering
     * display is switched on only after show returns.
     */
    private void jButtonClusterActionPerformed (java.awt.event.ActionEvent evt)
    {
        ClusteringDialog dialog = new ClusteringDialog( _parent,
                         this, _bfcGuiController, false);
        dialog.show();
	dialog.toFront();
        _bfcGuiController.showGrid2DNumbers( true ); 
    } // end jButtonClusterActionPerformed(java.awt.event.ActionEvent evt)



    /**
     * Same order as the clustering handler. The smoothing dialog is shown, then brought to front,
     * then the controller is asked to show grid numbers.
     */
    private void jButtonEllipticSmoothingActionPerformed(java.awt.event.ActionEvent evt)
    {
        EllipticSmoothDialog dialog = new EllipticSmoothDialog( _parent,
                         this, _bfcGuiController, false);
        dialog.show();
	dialog.toFront();
        _bfcGuiController.showGrid2DNumbers( true ); 
    } // end jButtonEllipticSmoothingActionPerformed(java.awt.event.ActionEvent evt)
    

    /**
     * Pressing Enter in a JTextField fires its ActionListener. doClick on the button runs the full
     * rebuild through the button's own handler, so the field and the button share one code path.
     */
    private void jTextFieldMajorRadiusActionPerformed
        (java.awt.event.ActionEvent evt) 
    {
        jButtonRegenerateGeometryAndMesh.doClick();
    }


    /**
     * Finish has three outcomes. A 3D project whose grid is still 2D gets a warning and nothing
     * else. A 3D project with a 3D grid first locates the back and front regions and then
     * finishes. A 2D project goes straight to okButtonAction.
     */
    private void jButtonFinishActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonFinishActionPerformed
    {
	if ( Main.is3D() && _bfcGuiController.is2D() ) {
            JOptionPane.showMessageDialog(this, "This projected was designated 3d. " +
		"But no valid 3D\ngrid has been created. Click on '3D options' to create\n" +
		"a 3D grid or click 'Back' to change project dimension");
        } else {

	   // for 3d locate the back and front regions
	   if ( Main.is3D() &&  _bfcGuiController.is3D() ) {
		// first locate back 
		int [ ] frontLocation = new int[6];
		// The six entries are passed as they stand to locateGrid3DRegionFromIJK. Entries 2 and 5
		// are 1 for the back region. The next call sets only those two to 999 and reuses the other
		// four, so the array must not be rebuilt between the calls.
		frontLocation[ 0 ] = 1; frontLocation[ 1 ] = 1; frontLocation[ 2 ] = 1;
		frontLocation[ 3 ] = 999; frontLocation[ 4 ] = 999; frontLocation[ 5 ] = 1;
		_bfcGuiController.locateGrid3DRegionFromIJK(frontLocation, "back");
		// then front
		frontLocation[ 2 ] = 999; frontLocation[ 5 ] = 999;
		_bfcGuiController.locateGrid3DRegionFromIJK(frontLocation, "front");
	   }


           // Reached in every branch except the 3D-declared-but-still-2D case, which stops on the
           // warning dialog.
           _bfcGuiController.okButtonAction();
        }
    }

    private void jTextFieldNumberOfElementsInJActionPerformed(java.awt.event.ActionEvent evt) 
    {
        jButtonRedoMesh.doClick();
    }

    private void jTextFieldNumberOfElementsInIActionPerformed(java.awt.event.ActionEvent evt) 
    {
        jButtonRedoMesh.doClick();
    }

    /**
     * Grid-only refresh. The arcs are kept and doGeometry re-parses every field, so an invalid
     * center or radius still blocks meshing, even though those values do not change the existing
     * arcs.
     */
    private void jButtonRedoMeshActionPerformed(java.awt.event.ActionEvent evt) 
    {
        doGeometry(false);
	_bfcGuiController.showDrawPanel();
    }

    private void jTextFieldCenterXActionPerformed(java.awt.event.ActionEvent evt) 
    {
        jButtonRegenerateGeometryAndMesh.doClick();
    }
    

    private void jTextFieldCenterYActionPerformed
        (java.awt.event.ActionEvent evt) 
    {
        jButtonRegenerateGeometryAndMesh.doClick();
    } 

    private void jTextFieldMinorRadiusActionPerformed
        (java.awt.event.ActionEvent evt) 
    {
        jButtonRegenerateGeometryAndMesh.doClick();
    } 


    private void jButtonRegenerateGeometryAndMeshActionPerformed
        (java.awt.event.ActionEvent evt) 
    {
        doGeometry(true);
	_bfcGuiController.showDrawPanel();
    }



    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) 
    {
        // Only an explicit Yes proceeds. No, or closing the confirm dialog, which returns
        // CLOSED_OPTION, leaves the geometry, the grid and this panel untouched.
        if ( JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog ( this, 
                         "This will delete the geometry and mesh.\nDo you want to proceed? Yes|No", 
                          "Confirm Yes|No", JOptionPane.YES_NO_OPTION )) {
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }
    }

    
    /**
     * Shared driver for both Refresh buttons and the default build. Any parse failure returns
     * early after its own error dialog. With rebuildGeometry true, the controller is cleared, the
     * prior shape count is recorded, and _geometryDone is false until drawGeometry succeeds. With
     * false, meshing needs an earlier successful build. If doGrid throws, the cursor is restored,
     * the statistics are refreshed, the exception text is shown, and the final controller mode
     * calls are skipped.
     */
    public void doGeometry(boolean rebuildGeometry) {
	if (!getData()) {return;}
	if (!verifyGridData()) {return;}
	if (rebuildGeometry) {
            _bfcGuiController.clearGeometryAndMesh();
            _nshapes             = _bfcGuiController.getNumberOfShapes();
            _geometryDone = false;
	    if (!drawGeometry()) {return;}
	    _geometryDone = true;
        }
	if (!_geometryDone) {
            JOptionPane.showMessageDialog(this, "Geometry has been cleared. Please click   \nRegenerate Button before refining the mesh");
            return;
        }
	
	// now generate mesh
        SwingUtilities.getRoot(this).setCursor( 
		new Cursor( Cursor.WAIT_CURSOR ) );
        int nelements = _nelements;
        try {
            doGrid();        
            SwingUtilities.getRoot(jPanelCenter).setCursor(
		new Cursor( Cursor.DEFAULT_CURSOR ) );
            // The statistics are refreshed only after the cursor is restored, in both the success
            // and failure branches, so the user never sees a wait cursor while reading the
            // numbers.
            setLabel();
        }
        catch (Exception allExceptions) {
            SwingUtilities.getRoot(jPanelCenter).setCursor(
		new Cursor( Cursor.DEFAULT_CURSOR ) );
            setLabel();
            JOptionPane.showMessageDialog(this, "Grid generation failed:\n" + allExceptions);
            return;         
        }
	_geometryDone = true;
        // These mode calls run only after a successful doGrid. A failed grid leaves the controller
        // in whatever mode it had before.
        _bfcGuiController.set2D( 2 );
        _bfcGuiController.setGrid2DMode();

    }  




    /**
     * Re-parses the geometry fields, so it can also be called on its own. The shape count is read
     * again after tightenBoundingBox. Four contiguous 90-degree elliptic arcs, from -45 to 315
     * degrees, are added and each is named. For example, with five shapes already present they
     * become shapes 5, 6, 7 and 8, named right, top, left and bottom. Nearby key points are then
     * merged so the arc endpoints coincide. The method returns false only when getData fails.
     */
    public boolean drawGeometry() {
	if (!getData()) {return false;}      	

        _bfcGuiController.tightenBoundingBox();
        _nshapes = _bfcGuiController.getNumberOfShapes();

        int numberOfShapes = 0;
        _bfcGuiController.addEllipticArc2D(_centerX, _centerY, _majorRadius, _minorRadius, -45.0, 45.0);
        _bfcGuiController.nameNumberedShape(_nshapes + numberOfShapes, names[0]);
        numberOfShapes++;
        _bfcGuiController.addEllipticArc2D(_centerX, _centerY, _majorRadius, _minorRadius, 45.0, 135.0);
        _bfcGuiController.nameNumberedShape(_nshapes + numberOfShapes, names[1]);
        numberOfShapes++;
        _bfcGuiController.addEllipticArc2D(_centerX, _centerY, _majorRadius, _minorRadius, 135.0, 225.0);
        _bfcGuiController.nameNumberedShape(_nshapes + numberOfShapes, names [2]);
        numberOfShapes++;
        _bfcGuiController.addEllipticArc2D(_centerX, _centerY, _majorRadius, _minorRadius, 225.0, 315.0);
        _bfcGuiController.nameNumberedShape(_nshapes + numberOfShapes, names[3]);
        numberOfShapes++;
        // The merge tolerance scales with the minor radius, which getData copied into _lscale.
        // With the default 0.5 it is 0.0001 × 0.5 = 0.00005, so the tolerance shrinks or grows
        // with the ellipse.
        _bfcGuiController.mergeKeyPointsWithTolerance(0.0001 * _lscale);
        return true;
    } 


    
    /**
     * Builds the grid in a fixed sequence: a new 1 by 1 topology, four manual merges, mapping onto
     * the geometry, the algebraic grid, display settings, boundary regions and a view reset.
     * createRegion comes after doGenerateNewAlgebraicGrid because it locates cells of the grid
     * that call produces. _ic and _jc must already hold the counts checked by verifyGridData.
     */
    public void doGrid() {
        _bfcGuiController.generateNewTopology(1, 1);
        int [ ] isize = new int[2];
        isize[0] = 0;
        // Each size array runs from index 0 to the element count. The default 10 by 10 gives isize
        // {0, 10} and jsize {0, 10}.
        isize[1] = _ic;

        int [ ] jsize = new int[2];
        jsize[0] = 0;
        jsize[1] = _jc;
        // The three integer arguments are passed as they stand. The last arguments run 3, 2, 1, 0
        // across the four calls, matching four shapes. These calls come after generateNewTopology
        // and before mapTopologyToGeometry.
        _bfcGuiController.manuallyMergeKeyAndControlPoints(0,0,3);
        _bfcGuiController.manuallyMergeKeyAndControlPoints(0,1,2);
        _bfcGuiController.manuallyMergeKeyAndControlPoints(1,1,1);
        _bfcGuiController.manuallyMergeKeyAndControlPoints(1,0,0);
        _bfcGuiController.mapTopologyToGeometry();
        _bfcGuiController.doGenerateNewAlgebraicGrid(isize, jsize);
        _bfcGuiController.showGeometryOnTop( true );
        _bfcGuiController.showShapeNames(true);     
        createRegion();
        _bfcGuiController.resetView();

	// Enables the 3D button once a grid exists in a 3D project. This is the only enabling path
	// when the single-argument constructor was used.
	if ( Main.is3D() ) {
	   jButton3DOptions.setEnabled(true);
	}

    }
    


    /**
     * Turns the grid by π/6, which is 30 degrees, as a translate, rotate, translate sequence. It
     * shifts by minus the center, rotates, then shifts back by the center. When rotateGrid2D turns
     * about the origin, this makes the grid turn about the ellipse center (cx, cy). The center
     * values come from the last getData.
     */
    public void rotateGeometryAndGrid() {
 	double alpha = Math.PI/6;
        _bfcGuiController.translateGrid2D(-_centerX, -_centerY);
        _bfcGuiController.rotateGrid2D(alpha);
        _bfcGuiController.translateGrid2D(_centerX, _centerY);
    }



    public boolean verifyGridData() {
        try {
            _ic = Integer.parseInt(jTextFieldNumberOfElementsInI.getText().trim());
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements along I.");
            jTextFieldNumberOfElementsInI.requestFocus();
            return false;
        }

	if  ( _ic < 1 ) {
     	    JOptionPane.showMessageDialog(this, "Invalid number of elements along I.");
            jTextFieldNumberOfElementsInI.requestFocus();
            return false;
	}

       try {
            _jc = Integer.parseInt(jTextFieldNumberOfElementsInJ.getText().trim());
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements along J.");
            jTextFieldNumberOfElementsInJ.requestFocus();
            return false;
        }

	if  ( _jc < 1 ) {
     	    JOptionPane.showMessageDialog(this, "Invalid number of elements along J.");
            jTextFieldNumberOfElementsInJ.requestFocus();
            return false;
	}

        return true;
    }



    /**
     * Parses the center, major radius and minor radius in that order and stops at the first
     * failure, focusing that field. Both radii must be strictly positive. A value like 0 or -1
     * gets the must-be-greater-than-zero message, while unparsable text gets the invalid-value
     * message. Values parsed before a failure stay in their fields.
     */
    public boolean getData() {

        // center
        try {
            _centerX = Double.parseDouble(jTextFieldCenterX.getText().trim());
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for center x-coordinte");
            jTextFieldCenterX.requestFocus();
            return false;
        }

        try {
            _centerY = Double.parseDouble(jTextFieldCenterY.getText().trim());
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for center y-coordinte");
            jTextFieldCenterY.requestFocus();
            return false;
        }

        // major, minor radius
        try {
            _majorRadius = Double.parseDouble(jTextFieldMajorRadius.getText().trim());
	    // This check sits inside the try block, but it returns directly instead of throwing. A
	    // non-positive radius therefore gets its own message, not the generic invalid-value one
	    // from the catch.
	    if ( _majorRadius <= 0.0 ) {
               JOptionPane.showMessageDialog(this, "Major Radius must be greater \nthan zero");
               jTextFieldMajorRadius.requestFocus();
               return false;
           }
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for Major Radius");
            jTextFieldMajorRadius.requestFocus();
            return false;
        }

        try {
            _minorRadius = Double.parseDouble(jTextFieldMinorRadius.getText().trim());
 	    if ( _minorRadius <= 0.0 ) {
               JOptionPane.showMessageDialog(this, "Minor Radius must be greater \nthan zero");
               jTextFieldMinorRadius.requestFocus();
               return false;
           }
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid value for Minor Radius");
            jTextFieldMinorRadius.requestFocus();
            return false;
        }
      
        // angles are fixed for the full ellipse
        _startAngle = -45.0;
        _sweepAngle = 360.0;
        if (_sweepAngle > 360.0) {_sweepAngle = 360.0;}
        // With the fixed start and sweep, the end is -45 + 360 = 315, which matches the last arc
        // drawn in drawGeometry.
        _endAngle   = _startAngle + _sweepAngle;

        // The minor radius becomes the length scale for drawGeometry's merge tolerance. It is set
        // only after every field has parsed, so a failed parse keeps the previous scale.
        _lscale     = _minorRadius;
        return true;
    }


    
    /**
     * Rebuilds the four boundary regions from scratch. Each region is located by I/J bounds and
     * then paired with the arc whose name it takes: LEFT with names[2] and id 1, RIGHT with
     * names[0] and id 2, BOTTOM with names[3] and id 3, and TOP with names[1] and id 4. Colouring
     * is cleared at the end, so the regions stay defined while the grid is drawn uncoloured.
     */
    public void createRegion() {

	// All existing regions are deleted first, so a repeated refresh starts from an empty set
	// rather than adding to the regions of an earlier grid.
	_bfcGuiController.deleteALLGrid2DRegions();
	
	// LEFT boundary
        _bfcGuiController.locateGrid2DRegionFromIJ( 1, 1, 1, 9999, "LEFT"); 
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape(names[2], true,
	  1,"LEFT_boundary");

	// RIGHT boundary
        _bfcGuiController.locateGrid2DRegionFromIJ( 9999, 1, 9999, 9999, "RIGHT"); 
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape(names[0], true,
	  2,"RIGHT_boundary");

	// BOTTOM boundary
        _bfcGuiController.locateGrid2DRegionFromIJ( 1, 1, 9999, 1, "BOTTOM"); 
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape(names[3], true,
	  3,"BOTTOM_boundary");

	// TOP boundary
        _bfcGuiController.locateGrid2DRegionFromIJ( 1, 9999, 9999, 9999, "TOP"); 
        _bfcGuiController.colourGrid2DCellsAttachedToNamedShape(names[1], true,
	  4,"TOP_boundary");
        
        _bfcGuiController.uncolourAllGrid2D();
    }


    public double getArea() {
	// π × major × minor, scaled by the sweep fraction. With the defaults 1.0 and 0.5 and a sweep
	// of 360 this is π × 0.5 ≈ 1.5708. Before any successful getData both radii are still 0.0, so
	// the result is 0.
	return Math.PI*(_majorRadius*_minorRadius)*_sweepAngle/360.0;
    }


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton jButton3DOptions;
    private javax.swing.JButton jButtonBack;
    private javax.swing.JButton jButtonCluster;
    private javax.swing.JButton jButtonEllipticSmoothing;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonRedoMesh;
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
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabelCirlce;
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JPanel jPanel1BackFinish;
    private javax.swing.JPanel jPanelBoundaryElements;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelCircle;
    private javax.swing.JPanel jPanelClustering;
    private javax.swing.JPanel jPanelDimensions;
    private javax.swing.JPanel jPanelGeometry;
    private javax.swing.JPanel jPanelIElements;
    private javax.swing.JPanel jPanelJElements;
    private javax.swing.JPanel jPanelMeshGenerator;
    private javax.swing.JPanel jPanelMeshStatistics;
    private javax.swing.JPanel jPanelQuadrilateralShape1;
    private javax.swing.JPanel jPanelRegenerateGeometryAndMesh;
    private javax.swing.JPanel jPanelRegenerateMesh;
    private javax.swing.JPanel jPanelSmoothing;
    private javax.swing.JPanel jPanelTitle;
    private javax.swing.JTextField jTextFieldCenterX;
    private javax.swing.JTextField jTextFieldCenterY;
    private javax.swing.JTextField jTextFieldCurrentNumberOfElements;
    private javax.swing.JTextField jTextFieldMajorRadius;
    private javax.swing.JTextField jTextFieldMaxAspectRatio;
    private javax.swing.JTextField jTextFieldMaxSkewness;
    private javax.swing.JTextField jTextFieldMinorRadius;
    private javax.swing.JTextField jTextFieldNumberOfElementsInI;
    private javax.swing.JTextField jTextFieldNumberOfElementsInJ;
    // End of variables declaration//GEN-END:variables


}
