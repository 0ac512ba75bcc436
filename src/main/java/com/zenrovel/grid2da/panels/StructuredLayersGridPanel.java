/*
 * Builds a two-dimensional structured grid made of layers stacked in y, driving a BfcGuiController
 * through three steps: topology, then geometry, then grid. Create parses the centre, square length
 * and layer count, generates a topology around a temporary line spanning the square and resets the
 * layer table. Load instead reads a coordinates file whose BLOCKS, VERTICES, ELEMENTS and RATIO
 * blocks arrive through propertyChange, then moves every control point onto the read vertices.
 * Refresh (doGeometry) checks that no control point lies inside a quad and joins key points with
 * lines; doGrid then sums per-block element counts into offsets, builds an algebraic grid,
 * clusters by geometric ratio and names regions. The flags _topologyDone, _geometryDone and
 * _gridExists enforce that order, and Finish needs a grid.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.geometry.Vertex2D;
import com.zenrovel.grid2da.geometry.Vertex2DVector;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.ClusteringDialog;
import com.zenrovel.grid2da.gui.EllipticSmoothDialog;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.IOUtilities;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * A panel for creating and refining Layers In Structured Grids
 * 
 */

public final class StructuredLayersGridPanel extends JPanel implements PropertyChangeListener, StructuredPanelController {
    /**
     * Owner handed to the TableDialog and to the sweep, clustering and smoothing dialogs; only the
     * two-argument constructor assigns it, so it stays null when the panel is built with the
     * controller alone.
     */
    Dialog _parent;  // interface dialog


    // Geometry parameters which are read and stored in this class and owned by this class
    Vector _x; // x coordinates of block vertices
    /**
     * _x and _y are parallel lists of Double filled by HandleVertices while a coordinates file is
     * read; entry k holds control point (i, j) with k = j*(_xRows+1)+i, the order
     * doTopologyFromFile consumes. Both are replaced by empty lists at the start of each file
     * read.
     */
    Vector _y; // y coordinates of block vertices
    doubleVector _xGeomRatio; // geometric ratio specified for each region
    doubleVector _yGeomRatio; // geometric ratio specified for each region
    /**
     * These four lists are rebuilt on every getTableData call through initVectors, with one entry
     * per x block or per layer, and doGrid and doClustering index them by block number.
     */
    intVector    _xElements;  // number of elements specified for each region
    intVector    _yElements;  // number of elements specified for each region
    private int _ic, _jc;
    /**
     * Cumulative element offsets built by doGrid: itig[i] is the first grid line of x block i and
     * itig[_xRows] the total cell count in x, and jtjg is the same in y. Both are null until a
     * grid exists and are nulled again by Clear, which makes setLabel report 0 elements.
     */
    private int[] itig,jtjg;
    private int kps = 0;
    private int _npoints = 3;
    private double _startX, _startY, _endX, _endY, _lscale; // input from GUI text fields 
    private int _xRows,_yRows; // number of regions
    /**
     * Key point id per topology control point, indexed [i][j], returned by the controller in
     * doTopologyAndGeometry and used there to join neighbouring key points with lines.
     */
    int[][] _kp;
    private BfcGuiController _bfcGuiController;
    /**
     * Table dialog created once in initController and reused by Edit and Refresh to show the
     * control point coordinates.
     */
    TableDialog _td;
    JFrame frame;
    JButton _apply, _close;
    /**
     * _fileName and _pickersDirectory remember the last chosen coordinates file and its folder, so
     * the next Load opens in that folder.
     */
    private String _fileName = "";
    private String _pickersDirectory = "";
    /**
     * Set to true after a coordinates file has been read, just before the topology is built from
     * it.
     */
    private boolean _fileRead = false;
    private double _minx, _miny, _maxx, _maxy; // bounding box of the vertices read from file

    /**
     * Step flags that enforce call order: _topologyDone is set by doTopology or doTopologyFromFile
     * and required by doGeometry; _geometryDone is set once key points and lines exist and is
     * required when doGeometry does not regenerate; _gridExists is set by doGrid and required by
     * Finish. Clear drops all three.
     */
    private boolean _geometryDone = false, _topologyDone = false, _gridExists = false; 

    private int _nshapes = 0;
    private double _maxArea, _maxAR;
    String _errmsg = "<html><center>Geometry not created. Please<br>click on Create Geometry before<br>refining the mesh" +
    "</center></html>";
    String[] names = { "bottom", "right", "top", "left" };
    /**
     * Base code for uppercase letters; verifyIntersectingQuads adds a row offset and casts to
     * char, so row 0 becomes A, row 1 B, and so on.
     */
    private int _upperCase = 65;
    private int _lowerCase = 97;
    private javax.swing.JButton jButton3DOptions;
    private javax.swing.JButton jButtonBack;
    private javax.swing.JButton jButtonClearGrid;
    private javax.swing.JButton jButtonCluster;
    private javax.swing.JButton jButtonCreateGeometry;
    private javax.swing.JButton jButtonEditGeometry;
    private javax.swing.JButton jButtonEllipticSmoothing;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonJGridDelta;
    private javax.swing.JButton jButtonLoadCoordinates;
    private javax.swing.JButton jButtonRedoGrid;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabelEndY;
    private javax.swing.JLabel jLabelStartX;
    private javax.swing.JLabel jLabelStartY;
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JPanel jPanel1BackFinish;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelGridGenerator;
    private javax.swing.JPanel jPanelMeshStatistics;
    private javax.swing.JPanel jPanelRegenerateGrid;
    private javax.swing.JPanel jPanelStartEndCoordinates;
    private javax.swing.JPanel jPanelTitle;
    private javax.swing.JPanel jPanelXSpecs;
    private javax.swing.JPanel jPanelYSpecs;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTable jTableY;
    private javax.swing.JTextField jTextFieldCurrentNumberOfElements;
    private javax.swing.JTextField jTextFieldIGridDelta;
    private javax.swing.JTextField jTextFieldJGridDelta;
    private javax.swing.JTextField jTextFieldLengthScale;
    private javax.swing.JTextField jTextFieldMaxAspectRatio;
    private javax.swing.JTextField jTextFieldMaxSkewness;
    private javax.swing.JTextField jTextFieldStartX;
    private javax.swing.JTextField jTextFieldStartY;
    private javax.swing.JTextField jTextFieldYZones;
    // End of variables declaration//GEN-END:variables

    public  StructuredLayersGridPanel(BfcGuiController bfcGuiController) {
        initComponents();
        initController(bfcGuiController);
    }    

    /**
     * _parent must be assigned before initController, because that method passes _parent to the
     * new TableDialog; swapping the two lines would hand it null.
     */
    public  StructuredLayersGridPanel(Dialog dialog, BfcGuiController bfcGuiController) {
        initComponents();
        _parent = dialog;
        initController(bfcGuiController);
    }

    /**
     * Binds the controller and sets its fixed structured, two-dimensional, orthogonal mode values,
     * then creates empty element and ratio lists so that getTableData can destroy and rebuild
     * them. The 3D button keeps an explanatory tooltip and is enabled here only when the project
     * is 3D.
     */
    private void initController(BfcGuiController bfcGuiController)  {
        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);
        _bfcGuiController.setStructuredAndOrthogonal(true);
        _xElements = new intVector();
        _xGeomRatio = new doubleVector();
        _yElements = new intVector();
        _yGeomRatio = new doubleVector();
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu " +
        "if you want to generate 3D geometry");
        if (Main.is3D()) {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }
        // Created after _bfcGuiController is assigned, because the dialog is built on that
        // controller.
        _td = new TableDialog(_parent, _bfcGuiController);
    }

    /**
     * Refreshes the statistics fields from the controller's grid measures, formatted with exactly
     * two decimals, so 1.5 shows as 1.50. The element count is the product of the totals in x and
     * y: with itig = {0,10} and jtjg = {0,10,30,40} it is 10*40 = 400, and it shows 0 while no
     * grid exists.
     */
    public void setLabel() {
        OutputFormat fmt = new OutputFormat();
        java.text.NumberFormat nf = java.text.NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        double val = _bfcGuiController.findMaxGridAspectRatio();
        jTextFieldMaxAspectRatio.setText("" + nf.format(val));
        val = _bfcGuiController.findMaxGridSkewness();
        jTextFieldMaxSkewness.setText("" + nf.format(val));
        int num = 0;
        if (itig != null) num = itig[_xRows] * jtjg[_yRows];
        jTextFieldCurrentNumberOfElements.setText(""+num);
    }
            
    /**
     * Builds the default square topology from the current text fields; getPreliminaryData is
     * checked here and again inside doTopology.
     */
    public void createDefaultGeometryAndMesh() {
        if (getPreliminaryData()) {
            doTopology();
        }
    }    
// Generated code --------
// Generated code --------

    private void initComponents() {//GEN-BEGIN:initComponents
        // Lays out the panel: title on top, 3D, Back and Finish buttons at the bottom, and a
        // scrolling centre holding the grid parameter panel and the statistics panel. Each button
        // and text field forwards its action event to one of the handler methods below.
        jPanelTitle = new javax.swing.JPanel();
        jLabelTitle = new javax.swing.JLabel();
        jPanel1BackFinish = new javax.swing.JPanel();
        jButton3DOptions = new javax.swing.JButton();
        jButtonBack = new javax.swing.JButton();
        jButtonFinish = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        jPanelCenter = new javax.swing.JPanel();
        jPanelGridGenerator = new javax.swing.JPanel();
        jPanelRegenerateGrid = new javax.swing.JPanel();
        jLabel16 = new javax.swing.JLabel();
        jButtonRedoGrid = new javax.swing.JButton();
        jLabel19 = new javax.swing.JLabel();
        jButtonClearGrid = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        jButtonEllipticSmoothing = new javax.swing.JButton();
        jLabel24 = new javax.swing.JLabel();
        jButtonCluster = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        jTextFieldYZones = new javax.swing.JTextField();
        jPanelStartEndCoordinates = new javax.swing.JPanel();
        jLabelStartX = new javax.swing.JLabel();
        jTextFieldStartX = new javax.swing.JTextField();
        jLabelStartY = new javax.swing.JLabel();
        jTextFieldStartY = new javax.swing.JTextField();
        jLabelEndY = new javax.swing.JLabel();
        jTextFieldLengthScale = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jButtonCreateGeometry = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jButtonEditGeometry = new javax.swing.JButton();
        jPanelXSpecs = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldIGridDelta = new javax.swing.JTextField();
        jPanelYSpecs = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jButtonJGridDelta = new javax.swing.JButton();
        jTextFieldJGridDelta = new javax.swing.JTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTableY = new javax.swing.JTable();
        jLabel4 = new javax.swing.JLabel();
        jButtonLoadCoordinates = new javax.swing.JButton();
        jPanelMeshStatistics = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jTextFieldMaxAspectRatio = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        jTextFieldCurrentNumberOfElements = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jTextFieldMaxSkewness = new javax.swing.JTextField();

        setLayout(new java.awt.BorderLayout());

        setPreferredSize(new java.awt.Dimension(334, 700));
        jLabelTitle.setText("LAYERS IN Y : STRUCTURED GRID");
        jLabelTitle.setForeground(java.awt.Color.black);
        jLabelTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, java.awt.BorderLayout.NORTH);

        jPanel1BackFinish.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Starts disabled; initController enables it for 3D projects, doGrid re-enables it after a
        // grid is built in a 3D project, and Clear disables it again.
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

        jPanelCenter.setLayout(new javax.swing.BoxLayout(jPanelCenter, javax.swing.BoxLayout.Y_AXIS));

        jPanelGridGenerator.setLayout(new java.awt.GridBagLayout());
        jPanelGridGenerator.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Parameters  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jPanelRegenerateGrid.setLayout(new java.awt.GridBagLayout());
        jLabel16.setText("Click here to redo the grid =>  ");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 4, 0);
        jPanelRegenerateGrid.add(jLabel16, gridBagConstraints);
        jButtonRedoGrid.setToolTipText("This will regenerate the grid.");
        jButtonRedoGrid.setText("Refresh");
        jButtonRedoGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRedoGridActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 4, 0);
        jPanelRegenerateGrid.add(jButtonRedoGrid, gridBagConstraints);
        jLabel19.setText("Click here to clear the grid =>  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        jPanelRegenerateGrid.add(jLabel19, gridBagConstraints);
        jButtonClearGrid.setToolTipText("This will clear the grid.");
        jButtonClearGrid.setText("Clear");
        jButtonClearGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonClearGridActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        jPanelRegenerateGrid.add(jButtonClearGrid, gridBagConstraints);
        jLabel20.setText("Click here for smoothing options =>  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelRegenerateGrid.add(jLabel20, gridBagConstraints);
        jButtonEllipticSmoothing.setToolTipText("Click this for elliptic smoothing options");
        jButtonEllipticSmoothing.setText("Smooth");
        // Smooth and Cluster act on an existing grid, so both stay disabled until doGrid enables
        // them, and Clear disables them again.
        jButtonEllipticSmoothing.setEnabled(false);
        jButtonEllipticSmoothing.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEllipticSmoothingActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelRegenerateGrid.add(jButtonEllipticSmoothing, gridBagConstraints);
        jLabel24.setText("Click here for clustering options =>  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelRegenerateGrid.add(jLabel24, gridBagConstraints);
        jButtonCluster.setToolTipText("Click this for further clustering options");
        jButtonCluster.setText("Cluster");
        jButtonCluster.setEnabled(false);
        jButtonCluster.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonClusterActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelRegenerateGrid.add(jButtonCluster, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(12, 3, 0, 0);
        jPanelGridGenerator.add(jPanelRegenerateGrid, gridBagConstraints);
        jLabel22.setText("             Number of Layers in the Y direction");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 3);
        jPanelGridGenerator.add(jLabel22, gridBagConstraints);
        jTextFieldYZones.setColumns(6);
        // Default layer count; it must match the row count of the y table, which initTables
        // resizes whenever the topology is rebuilt.
        jTextFieldYZones.setText("3");
        jTextFieldYZones.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldYZones.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldYZonesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 4, 0);
        jPanelGridGenerator.add(jTextFieldYZones, gridBagConstraints);
        jPanelStartEndCoordinates.setLayout(new java.awt.GridBagLayout());
        jPanelStartEndCoordinates.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Dimensions of default geometry", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jLabelStartX.setText("Center (cx,cy)      (");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 2);
        jPanelStartEndCoordinates.add(jLabelStartX, gridBagConstraints);
        jTextFieldStartX.setColumns(5);
        // The centre fields and the length field give the default square: with centre (0.5, 0.5)
        // and length 1.0, doTopology spans (0, 0) to (1, 1). Pressing Enter in any of them clicks
        // Create.
        jTextFieldStartX.setText("0.5");
        jTextFieldStartX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldStartX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldStartXActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 3, 4);
        jPanelStartEndCoordinates.add(jTextFieldStartX, gridBagConstraints);
        jLabelStartY.setText(",");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2; gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 2, 0);
        jPanelStartEndCoordinates.add(jLabelStartY, gridBagConstraints);
        jTextFieldStartY.setColumns(5);
        jTextFieldStartY.setText("0.5");
        jTextFieldStartY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldStartY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldStartYActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3; gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 2, 0);
        jPanelStartEndCoordinates.add(jTextFieldStartY, gridBagConstraints);
        jLabelEndY.setText("Length of square  ");
        jLabelEndY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 2, 2);
        jPanelStartEndCoordinates.add(jLabelEndY, gridBagConstraints);
        jTextFieldLengthScale.setColumns(5);
        jTextFieldLengthScale.setText("1.0");
        jTextFieldLengthScale.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldLengthScale.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldLengthScaleActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 2, 4);
        jPanelStartEndCoordinates.add(jTextFieldLengthScale, gridBagConstraints);
        jLabel1.setText("  Create Geometry ==>");
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        jPanelStartEndCoordinates.add(jLabel1, gridBagConstraints);
        jButtonCreateGeometry.setText("Create");
        jButtonCreateGeometry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCreateGeometryActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3; gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        jPanelStartEndCoordinates.add(jButtonCreateGeometry, gridBagConstraints);
        jLabel2.setText(")");
        gridBagConstraints = new java.awt.GridBagConstraints();
        jPanelStartEndCoordinates.add(jLabel2, gridBagConstraints);
        jLabel3.setText("  Manually Edit Geometry ==>");
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        jPanelStartEndCoordinates.add(jLabel3, gridBagConstraints);
        jButtonEditGeometry.setText("Edit");
        jButtonEditGeometry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEditGeometryActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3; gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        jPanelStartEndCoordinates.add(jButtonEditGeometry, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 2, 0);
        jPanelGridGenerator.add(jPanelStartEndCoordinates, gridBagConstraints);
        jPanelXSpecs.setLayout(new java.awt.GridBagLayout());
        jPanelXSpecs.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Number of Elements in X  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jPanelXSpecs.setPreferredSize(new java.awt.Dimension(246, 51));
        jLabel5.setText("Number of Elements in the X direction");
        jLabel5.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 6);
        jPanelXSpecs.add(jLabel5, gridBagConstraints);
        // One element count applied to every x block; getTableData reads it directly and gives
        // each x block a geometric ratio of 1.0.
        jTextFieldIGridDelta.setToolTipText("Set number of elements in all regions to this number");
        jTextFieldIGridDelta.setColumns(6);
        jTextFieldIGridDelta.setText("10");
        jTextFieldIGridDelta.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldIGridDelta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldIGridDeltaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        jPanelXSpecs.add(jTextFieldIGridDelta, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelGridGenerator.add(jPanelXSpecs, gridBagConstraints);
        jPanelYSpecs.setLayout(new java.awt.GridLayout(2, 1));
        jPanelYSpecs.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Layers in Y  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jButtonJGridDelta.setToolTipText("Set same number of elements in all regions");
        jButtonJGridDelta.setText("Y direction grid delta ==>");
        jButtonJGridDelta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonJGridDeltaActionPerformed(evt);
            }
        });
        jPanel2.add(jButtonJGridDelta);
        jTextFieldJGridDelta.setToolTipText("Set number of elements in all regions to this number");
        jTextFieldJGridDelta.setColumns(4);
        jTextFieldJGridDelta.setText("10");
        jTextFieldJGridDelta.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldJGridDelta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldJGridDeltaActionPerformed(evt);
            }
        });
        jPanel2.add(jTextFieldJGridDelta);
        jPanelYSpecs.add(jPanel2);
        // Placeholder rows; initTables replaces them with one row per layer once a topology
        // exists. Column 1 must hold Integer and column 2 Double, because getTableData casts the
        // cell values to those types.
        jTableY.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {new Integer(1), new Integer(10), new Double(1.0)},
                {new Integer(2), new Integer(20), new Double(1.02)}
            },
            new String [] {
                "Layer #", "# of Elements", "Geom. Ratio"
            }
        ) {
            // Column classes make the table use integer and decimal editors, so edited cells keep
            // the Integer and Double types that the casts in getTableData expect.
            Class[] types = new Class [] {
                java.lang.Integer.class, java.lang.Integer.class, java.lang.Double.class
            };
            // The layer number column is read-only; only the element count and ratio can be
            // edited.
            boolean[] canEdit = new boolean [] {
                false, true, true
            };
        
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTableY.setPreferredScrollableViewportSize(new java.awt.Dimension(250, 50));
        jTableY.setName("jTableIFaces");
        jScrollPane2.setViewportView(jTableY);

        jPanelYSpecs.add(jScrollPane2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelGridGenerator.add(jPanelYSpecs, gridBagConstraints);

        jLabel4.setText("             Load coordinates from file  ==>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 3);
        jPanelGridGenerator.add(jLabel4, gridBagConstraints);

        jButtonLoadCoordinates.setText(" Load");
        jButtonLoadCoordinates.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonLoadCoordinatesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        jPanelGridGenerator.add(jButtonLoadCoordinates, gridBagConstraints);

        jPanelCenter.add(jPanelGridGenerator);

        jPanelMeshStatistics.setLayout(new java.awt.GridBagLayout());
        jPanelMeshStatistics.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Statistics  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2; gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints);

        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(5);
        jTextFieldMaxAspectRatio.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3; gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(5);
        jTextFieldCurrentNumberOfElements.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints);

        jLabel18.setText("max. skewness:    ");
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel18.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(5);
        jTextFieldMaxSkewness.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints);

        jPanelCenter.add(jPanelMeshStatistics);

        jScrollPane3.setViewportView(jPanelCenter);

        add(jScrollPane3, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Enter in the length, centre or layer count fields simulates a Create click, so the geometry
     * is rebuilt from all fields at once.
     */
    private void jTextFieldLengthScaleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldLengthScaleActionPerformed
        jButtonCreateGeometry.doClick();
    }//GEN-LAST:event_jTextFieldLengthScaleActionPerformed

    private void jTextFieldStartYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldStartYActionPerformed
        jButtonCreateGeometry.doClick();
    }//GEN-LAST:event_jTextFieldStartYActionPerformed

    private void jTextFieldStartXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldStartXActionPerformed
        jButtonCreateGeometry.doClick();
    }//GEN-LAST:event_jTextFieldStartXActionPerformed

    private void jTextFieldJGridDeltaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldJGridDeltaActionPerformed
        jButtonJGridDelta.doClick();
    }//GEN-LAST:event_jTextFieldJGridDeltaActionPerformed

    /**
     * Enter here does nothing; the x element count is read when the geometry is regenerated.
     */
    private void jTextFieldIGridDeltaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldIGridDeltaActionPerformed
    }//GEN-LAST:event_jTextFieldIGridDeltaActionPerformed

    /**
     * Copies one element count into column 1 of the first _yRows layer rows, using the layer count
     * last parsed. Values below 1 are refused; a parse failure, or any other exception while
     * writing the cells, shows the same generic message. The geometric ratio column is left
     * untouched.
     */
    private void jButtonJGridDeltaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonJGridDeltaActionPerformed
        try {
            int value = Integer.parseInt(jTextFieldJGridDelta.getText().trim() );
            if (value<1) {
                JOptionPane.showMessageDialog(this, "Enter valid number for J grid delta (greater than 0)");
                return;
            }
            DefaultTableModel dtm = (DefaultTableModel)jTableY.getModel();
            for (int i = 0; i < _yRows; i++) {
                dtm.setValueAt(new Integer(value),i,1);
            }
                     
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Enter valid number for J grid delta");
            return;
        }

    }//GEN-LAST:event_jButtonJGridDeltaActionPerformed

    /**
     * Opens the sweep dialog for the controller's current grid and brings it to the front.
     */
    private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3DOptionsActionPerformed
        SweepDialog sweep = new SweepDialog(_parent,_bfcGuiController, false);
        sweep.show();
        sweep.toFront();
    }//GEN-LAST:event_jButton3DOptionsActionPerformed

    /**
     * Opens the clustering dialog with this panel as its panel controller, then asks the
     * controller to show grid numbers in the drawing.
     */
    private void jButtonClusterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonClusterActionPerformed
        ClusteringDialog cluster = new ClusteringDialog(_parent,this,_bfcGuiController, false);
        cluster.show();
        cluster.toFront();
        _bfcGuiController.showGrid2DNumbers(true);
    }//GEN-LAST:event_jButtonClusterActionPerformed

    private void jButtonEllipticSmoothingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEllipticSmoothingActionPerformed
        EllipticSmoothDialog esmooth = new EllipticSmoothDialog(_parent,this,_bfcGuiController, false);
        esmooth.show();
        esmooth.toFront();
        _bfcGuiController.showGrid2DNumbers(true);

    }//GEN-LAST:event_jButtonEllipticSmoothingActionPerformed

    /**
     * Lets the user pick a .txt coordinates file, starting in the last used folder, then builds
     * topology, geometry and grid from it. Any exception thrown while building clears the partial
     * topology and lines and reports a vertex-count problem; errors while reading the file are
     * reported inside readAndExecuteScript and do not reach this catch.
     */
    private void jButtonLoadCoordinatesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonLoadCoordinatesActionPerformed
        JFileChooser fc = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        String PICKERS_DIRECTORY = _pickersDirectory;
        filter.addExtension("txt");
        filter.setDescription("Coordinates");

        fc.setFileFilter(filter);
        fc.setFileSelectionMode(fc.FILES_ONLY);
        fc.setDialogTitle("Load Coordinates");
        fc.setCurrentDirectory(new File(PICKERS_DIRECTORY));
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == fc.APPROVE_OPTION) {
            try {
                PICKERS_DIRECTORY = fc.getCurrentDirectory().getAbsolutePath();
                _pickersDirectory = PICKERS_DIRECTORY;
                _fileName = fc.getSelectedFile().getAbsolutePath();
                // For example, a file listing fewer vertices than (_xRows+1)*(_yRows+1) makes
                // _x.get throw inside doTopologyFromFile, and that exception lands in the catch
                // below.
                readAndExecuteScript(_fileName);
            } catch (Exception e) {
                e.printStackTrace();
                // drop the half-built topology and its dummy line
                _bfcGuiController.deleteAllLine2D();
                _bfcGuiController.clearTopology();
                _topologyDone = false;
                JOptionPane.showMessageDialog(this, "Could not build the geometry from the coordinates file.\n" +
                "Please check the number of vertices in the file.");
            }
        }

    }//GEN-LAST:event_jButtonLoadCoordinatesActionPerformed

    private void jButtonEditGeometryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEditGeometryActionPerformed
        launchFrame();
    }//GEN-LAST:event_jButtonEditGeometryActionPerformed

    /**
     * Create rebuilds the topology only after the fields parse; Edit is re-enabled so the new
     * control points can be adjusted before a grid is generated.
     */
    private void jButtonCreateGeometryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCreateGeometryActionPerformed
        if (getPreliminaryData()) {
            doTopology();
            jButtonEditGeometry.setEnabled(true);
        }
    }//GEN-LAST:event_jButtonCreateGeometryActionPerformed

    /**
     * Returns the panel to its starting state: the controller drops grid, lines and topology and
     * goes back to topology mode in 2D, the offsets are nulled, and all step flags drop, so
     * doGeometry refuses to run until Create or Load runs again.
     */
    private void jButtonClearGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonClearGridActionPerformed
        _bfcGuiController.clear2DGrid();
        _bfcGuiController.deleteAllLine2D();
        _bfcGuiController.clearTopology();
        _bfcGuiController.setTopologyMode();
        // Offsets are nulled before setLabel runs, so the element count field shows 0.
        itig = null;
        jtjg = null;
        _topologyDone = false;
        _geometryDone = false;
        jButtonEllipticSmoothing.setEnabled(false);
        jButtonCluster.setEnabled(false);
        jButton3DOptions.setEnabled(false);
        jButtonEditGeometry.setEnabled(true);
        _bfcGuiController.set2D(2);
        _bfcGuiController.showDrawPanel();
        setLabel();
        _gridExists = false;
    }//GEN-LAST:event_jButtonClearGridActionPerformed

    /**
     * Finish requires a grid. In a 3D project the controller must also hold a 3D grid already;
     * then two 3D regions named back and front are located from index ranges before the
     * controller's OK action runs.
     */
    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
        if (!_gridExists) {
            JOptionPane.showMessageDialog(this, "No grid was found. Please create\n" +
            "a grid before clicking finish.");
            return;
        }
        // A 3D project whose controller still holds a 2D grid cannot finish; the user has to
        // extrude first or go back.
        if (Main.is3D() && _bfcGuiController.is2D()) {
            JOptionPane.showMessageDialog(this, "This projected was designated 3d. But no valid 3D\n" +
            "grid has been created. Click on '3D options' to create\n" +
            "a 3D grid or click 'Back' to change project dimension");
            return;
        }
        if (Main.is3D() && _bfcGuiController.is3D()) {
            // The second call reuses the array after changing its third and sixth entries to 999,
            // so the two regions differ only in those bounds.
            int[] ijk = {1,1,1,999,999,1};
            _bfcGuiController.locateGrid3DRegionFromIJK(ijk, "back");
            ijk[2]= 999; ijk[5]=999;
            _bfcGuiController.locateGrid3DRegionFromIJK(ijk, "front");
        }
        _bfcGuiController.okButtonAction();
    }//GEN-LAST:event_jButtonFinishActionPerformed

    /**
     * Back discards geometry and mesh through the controller only after a Yes confirmation; any
     * other answer leaves everything as it is.
     */
    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackActionPerformed
        int ans = JOptionPane.NO_OPTION;
        ans = (JOptionPane.showConfirmDialog(this, "This will delete the geometry and mesh.\n"+
        "Do you want to proceed? Yes|No", "Confirm Yes|No", JOptionPane.YES_NO_OPTION));
        if (ans == JOptionPane.YES_OPTION) {
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }
    }//GEN-LAST:event_jButtonBackActionPerformed

    private void jTextFieldYZonesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldYZonesActionPerformed
        jButtonCreateGeometry.doClick();
    }//GEN-LAST:event_jTextFieldYZonesActionPerformed

    /**
     * Refresh rebuilds geometry and grid from the current topology and table, then reloads the
     * control point table dialog so it shows the points the grid was built from.
     */
    private void jButtonRedoGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRedoGridActionPerformed
        doGeometry(true);
        _bfcGuiController.showDrawPanel();
        Vertex2DVector vcp = _bfcGuiController.getTopologyControlPointsVector();
        _td.setTable(vcp, _xRows+1, _yRows+1);
    }//GEN-LAST:event_jButtonRedoGridActionPerformed
        
// End of Generated Code =======================================================
// End of Generated Code =======================================================
// End of Generated Code =======================================================

    public void doGeometry(boolean regenerate) {
        // A topology must exist in every case. With regenerate true, key points and lines are
        // rebuilt first through doTopologyAndGeometry and the method stops if that fails; with
        // false, an earlier geometry must already exist. The grid is then generated under a wait
        // cursor and the statistics refreshed.
        if (!_topologyDone) {
            JOptionPane.showMessageDialog(this, "Geometry has been cleared. Please click   \n" +
            "Regenerate button before refining the grid");
            return;
        }
        if (regenerate) {
            _nshapes = _bfcGuiController.getNumberOfShapes();
            _geometryDone = false;
            if (!doTopologyAndGeometry()) return;
            _geometryDone = true;
        }
        if (!_geometryDone) {
            JOptionPane.showMessageDialog(this, "Geometry has been cleared. Please click   \n" +
            "Regenerate button before refining the grid");
            return;
        }
        // doGrid can show a dialog and return early when a vertex lies inside a quad; the cursor
        // is reset to default afterwards in that case too.
        SwingUtilities.getRoot(this).setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
        doGrid();
        SwingUtilities.getRoot(jPanelCenter).setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setLabel();
        _geometryDone = true;

    }

    public void doGrid() {
        // doGrid runs the quad check itself as well; on failure the controller returns to topology
        // mode and neither offsets nor a grid are built.
        if (!verifyIntersectingQuads()) {
            _bfcGuiController.setTopologyMode();
            return;
        }
        itig = new int[_xRows+1];
        jtjg = new int[_yRows+1];
        itig[0]=0;
        jtjg[0]=0;
        int[] ising = _xElements.getArray();
        int[] jsing = _yElements.getArray();
        for (int i=0;i<_xRows;i++) {
            itig[i+1] = itig[i]+ising[i];
            System.out.println("itig["+(i+1)+"] = "+itig[i+1]);
        }
        for (int i=0;i<_yRows;i++) {
            jtjg[i+1] = jtjg[i]+jsing[i];
            System.out.println("jtjg["+(i+1)+"] = "+jtjg[i+1]);

        }
        // The controller builds the algebraic grid from the offsets; clustering must follow, since
        // it redistributes points between those same offsets, and regions are named last.
        _bfcGuiController.doGenerateNewAlgebraicGrid(itig,jtjg);
        doClustering();
        createRegion();
        _bfcGuiController.setGrid2DMode();
        jButtonEllipticSmoothing.setEnabled(true);
        jButtonCluster.setEnabled(true);
        if (Main.is3D()) jButton3DOptions.setEnabled(true);
        jButtonEditGeometry.setEnabled(false);  // User can not edit geometry after grid gen.
        _gridExists = true;
    }
    
    /**
     * For every block whose geometric ratio is not exactly 1.0, asks the controller to
     * redistribute grid points by arc length between that block's first and last grid line: x
     * blocks first with direction code 1, then y layers with code 0. Blocks with ratio 1.0 keep
     * their algebraic spacing. All other arguments are the same constants for every call. Requires
     * itig and jtjg from doGrid.
     */
    public void doClustering() {
        double[] xgeomRatio = _xGeomRatio.getArray();
        double[] ygeomRatio = _yGeomRatio.getArray();
        // now clustering within each region in x dir 
        int idir=1;
        boolean tobeExpanded = true;
        int ixp = 1;
        int index= 1;  // ignored
        int ibctype=1; // ignored
        int irenumber=1;
        double scalK=1.0, scalL=1.0, scalM=1.0;
        int[] exclude = {0, 9999, 1};

        for (int i=0;i<_xRows;i++) {
            if (xgeomRatio[i]>1.0 || xgeomRatio[i]<1.0) {
                int ndefl = itig[i], ndefu = itig[i+1];
                double xgeom = xgeomRatio[i];

                _bfcGuiController.redistributePointsAlongArcLength(idir, ixp, ndefl, ndefu, irenumber,
                                                                   xgeom, scalK, scalL, tobeExpanded, exclude);
            }
        }
        // now clustering within each region in y dir 
        idir=0;
        for (int i=0;i<_yRows;i++) {
            if (ygeomRatio[i]>1.0 || ygeomRatio[i]<1.0) {
                int ndefl = jtjg[i], ndefu = jtjg[i+1];
                double ygeom = ygeomRatio[i];
                _bfcGuiController.redistributePointsAlongArcLength(idir, ixp, ndefl, ndefu, irenumber,
                                                                   ygeom, scalK, scalL, tobeExpanded, exclude);
            }
        }
    }

    /**
     * Parses the fields again; on failure both step flags drop so no later grid is built on a
     * stale topology. Otherwise the controller's geometry and mesh are cleared and a topology of
     * _xRows by _yRows blocks is generated around a temporary diagonal line spanning the square.
     * The layer table is then reset to one default row per layer, which discards earlier edits.
     */
    public void doTopology() {

        if (!getPreliminaryData()) {_geometryDone=false; _topologyDone = false; return;}
        _bfcGuiController.clearGeometryAndMesh();
        _bfcGuiController.setTopologyMode();
        // Corners of the square centred on the given point; for example centre (2, 3) with length
        // 4 gives (0, 1) to (4, 5).
        double minx = _startX - _lscale/2;
        double miny = _startY - _lscale/2;
        double maxx = _startX + _lscale/2;
        double maxy = _startY + _lscale/2;

        _bfcGuiController.addLine2D(minx,miny,maxx,maxy); //dummy line - 2 vertices: needed to generate topology
        _bfcGuiController.generateNewTopology2(_xRows,_yRows);
        // The temporary line is deleted as soon as the topology has been generated.
        _bfcGuiController.deleteAllLine2D();
        _topologyDone = true;   
        initTables(_xRows, _yRows);    

        // The tolerance scales with model size: length 1.0 gives 1e-8 and length 100 gives 1e-6.
        _bfcGuiController.setRelativeTolerance(1e-8*_lscale);
    }
    /**
     * Builds the topology from vertices read from a file: the temporary line spans their bounding
     * box, then each control point (i, j) is moved to vertex k, with i running fastest and rows
     * taken from j = 0 upward. The file must supply at least (_xRows+1)*(_yRows+1) vertices in
     * that order. Unlike doTopology, the layer table is not reset here, so counts and ratios set
     * from the file stay.
     */
    public void doTopologyFromFile() {
        _bfcGuiController.clearGeometryAndMesh();
        _bfcGuiController.setTopologyMode();
        findBoundingBox();
        System.out.println("min: "+_minx+","+_miny);
        System.out.println("max: "+_maxx+","+_maxy);
        _bfcGuiController.addLine2D(_minx,_miny,_maxx,_maxy); //dummy line - 2 vertices: needed to generate topology
        _bfcGuiController.generateNewTopology2(_xRows,_yRows);
        int k=0;
        for (int j=0;j<=_yRows;j++) { 
            for (int i=0;i<=_xRows;i++) {
                double px = ((Double) _x.get(k)).doubleValue();
                double py = ((Double) _y.get(k)).doubleValue();
                System.out.println("Move CP "+(k+1)+" to : "+px+","+py);
                // For example, with 1 x block, vertices 1 and 2 form the bottom row of control
                // points and vertices 3 and 4 the next row up.
                _bfcGuiController.moveControlPoint(i, j, px, py);

                k++;
            }
        }
        _bfcGuiController.deleteAllLine2D();
        _topologyDone = true; 
        // The tolerance follows the larger side of the bounding box: a 10 by 2 box gives 1e-7.
        double relTol = Math.max(_maxx-_minx, _maxy-_miny);
        _bfcGuiController.setRelativeTolerance(1e-8*relTol);

    }
    /**
     * Scans _x and _y for the smallest and largest coordinates, starting from vertex 0. With no
     * vertices it returns at once and leaves the four bound fields as they were.
     */
    public void findBoundingBox() {
        int nPoints = _x.size();
        double px,py;
        System.out.println("Number of vertices = "+nPoints);
        if (nPoints < 1) return;
        px = ((Double) _x.get(0)).doubleValue();
        py = ((Double) _y.get(0)).doubleValue();
        _minx = px;
        _maxx = px;
        _miny = py;
        _maxy = py;
        System.out.println(" Vertex 1 : "+px+","+py);
        for (int i=1;i<nPoints;i++) {
            px = ((Double) _x.get(i)).doubleValue();
            py = ((Double) _y.get(i)).doubleValue();
            System.out.println(" Vertex " + (i+1)+" : "+px+","+py);
            if (_minx > px) _minx = px;
            if (_maxx < px) _maxx = px;
            if (_miny > py) _miny = py;
            if (_maxy < py) _maxy = py;            
        }
    }
    
    /**
     * Turns the current topology into geometry: checks the control points, re-parses the fields
     * and the table, adds a key point at each control point, joins horizontal then vertical
     * neighbours with lines, and maps topology to geometry. On any failed check it shows a message
     * and returns false.
     */
    public boolean doTopologyAndGeometry() {
        if (!verifyIntersectingQuads()){
            _bfcGuiController.setTopologyMode();
            return false;
        }   
        // The topology was built for the layer count held before this call, and getPreliminaryData
        // re-reads the text field. Example: topology built for 3 layers and the field now says 4
        // without Create being pressed, so _yRows is put back to 3 and the user is asked to click
        // Create, because table and topology still have 3 layers.
        int yRows = _yRows;
        if(!getPreliminaryData())  {_geometryDone=false; return false;}
        if (_yRows != yRows) {
            _yRows = yRows;
            _geometryDone=false;
            JOptionPane.showMessageDialog(this, "The number of layers has changed. Please click\n" +
            "Create to rebuild the geometry first.");
            return false;
        }
        if (!getTableData()) {_geometryDone=false; return false;}
        int maxi = _xRows +  1;
        int maxj = _yRows +  1;
        _kp = (int[][])null;
        // One key point per control point, visited j outer and i inner, the same row-major order
        // as the control point list.
        _kp = new int[maxi][maxj];
        System.out.println("No. of x = "+maxi);
        System.out.println("No. of y = "+maxj);
        for (int j=0;j<maxj;j++) {
            for(int i=0;i<maxi;i++) {
                _kp[i][j] = _bfcGuiController.addGeometryKeyPointAtTopologyControlPoint(i,j);
            }
        }
        // Now create lines...
        for (int j=0;j<=_yRows;j++) {
            // Horizontal edges: _xRows lines in each of the _yRows+1 rows; the next loop adds
            // _yRows vertical lines in each of the _xRows+1 columns. With 1 x block and 3 layers
            // that is 4 + 6 = 10 lines.
            for (int i=0;i<_xRows;i++) {
                _bfcGuiController.addLine2D(_kp[i][j],_kp[i+1][j]);
            }
        }
        for (int i=0;i<=_xRows;i++) {
            for (int j=0;j<_yRows;j++) {
                _bfcGuiController.addLine2D(_kp[i][j],_kp[i][j+1]);
            }
        }
        _bfcGuiController.mapTopologyToGeometry(); // enable topology control ...
        _bfcGuiController.tightenBoundingBox();
        return true;
    }
    // Verify no intersecting quads...
    public boolean verifyIntersectingQuads() {
        // Rejects a topology in which any control point falls inside any block quad, walking
        // points in row-major order (index = j*(_xRows+1)+i). The first offending point is
        // reported as a row letter plus a 1-based column, and the check stops there. The work
        // grows as points times quads, (_xRows+1)*(_yRows+1)*_xRows*_yRows.
        Vertex2DVector topVector = _bfcGuiController.getTopologyControlPointsVector();
        int npts = 0;
        for (int j=0;j<=_yRows;j++) {
            
            for (int i=0;i<=_xRows;i++) {
                
                Vertex2D vp = topVector.get(npts);
                double px = vp.x;
                double py = vp.y;
                // now check to see if it is within any of the quads...
                for (int l=0;l<_yRows;l++) {
                    for (int m=0;m<_xRows;m++) {
                        double[] x = new double[4];
                        double[] y = new double[4];
                        // Corners of quad (l, m): vertex1 and vertex1+1 lie in its lower row,
                        // vertex3 and vertex3+1 in the row above. With _xRows = 1, quad (0, 0)
                        // uses points 0, 1, 2, 3 and quad (1, 0) uses points 2, 3, 4, 5.
                        int vertex1 = l*(_xRows+1) + m;
                        Vertex2D v1 = topVector.get(vertex1);
                        
                        Vertex2D v2 = topVector.get(vertex1+1);
                        
                        int vertex3 = (l+1)*(_xRows+1) + m;
                        Vertex2D v3 = topVector.get(vertex3);
                        
                        Vertex2D v4 = topVector.get(vertex3+1);
                        // Corners are stored as v1, v2, v4, v3 so the polygon runs round the quad
                        // instead of crossing its diagonal.
                        x[0] = v1.x; x[1] = v2.x; x[2] = v4.x; x[3] = v3.x;
                        
                        y[0] = v1.y; y[1] = v2.y; y[2] = v4.y; y[3] = v3.y;
                        // A positive result from pointInPolygon, with tolerance 1e-16, counts as
                        // the point lying inside the quad.
                        if (GeometryUtilities.pointInPolygon(px, py, x, y,1e-16) > 0) {
                            String yl = ""; int gp;
                            int j1 = j;
                            // Row letter: rows 0 to 25 give A to Z, and from row 26 on a prefix
                            // letter is added, so row 27 with i = 2 is reported as AB3.
                            if (j1 >= 26) {
                                gp = j1/26;
                                yl = ""+((char)(_upperCase+gp-1));
                            }
                            gp = j1 - (j1/26)*26;
                            yl = yl + ""+((char)(_upperCase+gp))+(i+1);
                            JOptionPane.showMessageDialog(this, "Vertex "+yl+" is bad: intersecting quads");
                            return false;
                        }
                    }
                }
                npts++;
            }
        }
        return true;
    }
    /**
     * Rebuilds the element and ratio lists from the widgets: every x block takes the single count
     * from the x field with ratio 1.0, and each layer takes its count and ratio from its table
     * row. A count below 1 or a ratio not above 0 stops with a message naming the block. A parse
     * failure, wrong cell type or missing row falls to the catch with a generic message, and the
     * lists may then be partly filled.
     */
    public boolean getTableData() {
        try{
            initVectors();
            DefaultTableModel dtm = (DefaultTableModel)jTableY.getModel();
            dtm.fireTableDataChanged();            
            double value;
            int    ivalue;
            double xa = _startX;
            for (int i=0;i<_xRows;i++)  {
                // The same field is re-parsed for every x block, so a bad value already fails on
                // the first block.
                ivalue = Integer.parseInt(jTextFieldIGridDelta.getText().trim() );
                value = 1.0;
                if (ivalue<1) { JOptionPane.showMessageDialog(this, "Error: Number of elements in X in region "+(i+1) + "\nmust be atleast 1 "); return false;}
                if (value  <=0.0) { JOptionPane.showMessageDialog(this, "Error: Geometric ratio in X region "+(i+1) + "\nmust be greater than 0.0 "); return false;}
                _xElements.append(ivalue);
                _xGeomRatio.append(value);
            }
            double ya = _startY;
            // Rows beyond _yRows are ignored, while a table with fewer rows than _yRows makes
            // getValueAt throw into the catch.
            for (int j=0;j<_yRows;j++) {
                ivalue = ((Integer) dtm.getValueAt(j,1)).intValue();
                value =  ((Double)dtm.getValueAt(j,2)).doubleValue();
                if (ivalue<1) { JOptionPane.showMessageDialog(this, "Error: Number of elements in Y region "+(j+1) +"\nmust be atleast 1 "); return false;}
                if (value<=0.0) { JOptionPane.showMessageDialog(this, "Error: Geometric ratio in Y region "+(j+1)+"\nmust be greater than 0.0 "); return false;}
                _yElements.append(ivalue);
                _yGeomRatio.append(value);

            }
        } catch(Exception e) {
            JOptionPane.showMessageDialog(this, "Please fill all table entries with valid values.");
            return false;
        }
        return true;
    }
    /**
     * Parses the layer count, centre x, centre y and length in that order, stopping at the first
     * bad field and focusing it after the message. Values already parsed keep their new value even
     * when a later field fails.
     */
    public boolean getPreliminaryData() {
        if (!getNumberOfRegions()) return false;
        try {
            _startX = Double.parseDouble(jTextFieldStartX.getText().trim()); 
        } catch(Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid center x coordinate");
            jTextFieldStartX.requestFocus();
            return false;
        }
        try {
            _startY = Double.parseDouble(jTextFieldStartY.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid center y coordinate");
            jTextFieldStartY.requestFocus();
            return false;
        }
        try {
            _lscale = Double.parseDouble(jTextFieldLengthScale.getText().trim());
        } catch (Exception e ) {
            JOptionPane.showMessageDialog(this, "Enter valid length scale");
            jTextFieldLengthScale.requestFocus();
            return false;
        }
        // A zero or negative length would make the square empty or inverted, so it is refused just
        // like a parse failure.
        if (_lscale <=0.0) {
            JOptionPane.showMessageDialog(this, "Enter valid length scale");
            jTextFieldLengthScale.requestFocus();
            return false;
        }
        return true;
    }
    /**
     * Sets one block in x, replacing whatever _xRows held, and parses the layer count, which must
     * be at least 1.
     */
    public boolean getNumberOfRegions() {
        _xRows = 1;
        try{
            _yRows = Integer.parseInt(jTextFieldYZones.getText().trim());
            if (_yRows < 1) {
                JOptionPane.showMessageDialog(this, "Number of regions in y direction must be atleast 1.");
                jTextFieldYZones.requestFocus();
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid number of regions in y direction.");
            jTextFieldYZones.requestFocus();
            return false;
        }
        return true;
    }
    /**
     * Replaces all grid regions: four boundary regions LEFT, RIGHT, BOTTOM and TOP given by index
     * ranges, then one region per block named Region_1, Region_2 and so on, counted along x first
     * within each layer. Block bounds turn 0-based offsets into 1-based grid indices: with itig =
     * {0,10} and jtjg = {0,10,30,40}, Region_2 spans I 1 to 11 and J 11 to 31.
     */
    public void createRegion() {
        _bfcGuiController.deleteALLGrid2DRegions();
        int count = 0;
        _bfcGuiController.locateGrid2DRegionFromIJ(1, 1, 1, 9999, "LEFT"); // construct left side
        _bfcGuiController.locateGrid2DRegionFromIJ(9999, 1, 9999, 9999, "RIGHT"); // construct right side
        _bfcGuiController.locateGrid2DRegionFromIJ(1, 1, 9999, 1, "BOTTOM"); // construct bottom side
        _bfcGuiController.locateGrid2DRegionFromIJ(1, 9999, 9999, 9999, "TOP"); // construct top side
        for (int j=0;j<_yRows;j++) {
            for (int i=0;i<_xRows;i++) {
                _bfcGuiController.locateGrid2DRegionFromIJ(itig[i]+1, jtjg[j]+1, itig[i+1]+1, jtjg[j+1]+1, "Region_"+(count+1));
                count++;
            }
        }
        _bfcGuiController.uncolourAllGrid2D();
    }
    /**
     * Resizes the y table to jmax rows and resets every row to its 1-based layer number, 10
     * elements and ratio 1.0, discarding earlier entries.
     */
    public void initTables(int imax, int jmax) {
        DefaultTableModel dtm = (DefaultTableModel)jTableY.getModel();
        dtm.setNumRows(jmax);
        for (int i=0;i<jmax;i++) { 
            dtm.setValueAt(new Integer(i+1), i, 0);
            dtm.setValueAt(new Integer(10), i, 1);
            dtm.setValueAt(new Double(1.0), i, 2);
        }
    }
    /**
     * Destroys the old lists and replaces them with empty ones, so each getTableData call starts
     * from zero entries instead of appending to the previous run.
     */
    public void initVectors() {
        _xElements.destroy();
        _xGeomRatio.destroy();
        _yElements.destroy();
        _yGeomRatio.destroy();
        _xElements = new intVector();
        _xGeomRatio = new doubleVector();
        _yElements = new intVector();
        _yGeomRatio = new doubleVector();
    }
    /**
     * Loads the current control points into the shared table dialog as an (_xRows+1) by (_yRows+1)
     * table, sized 384 by 384 pixels, and shows it in front.
     */
    public void launchFrame() {
        Vertex2DVector vcp = _bfcGuiController.getTopologyControlPointsVector();
        _td.setSize(384,384);
        _td.setTable(vcp, _xRows+1, _yRows+1);
        _td.show();
        _td.toFront();
    }

 

    /**
     * Reads the file with a FreeFormReader that reports each named block to propertyChange, which
     * fills _x, _y and the layer table. The reader is closed in every case. On a read failure a
     * message is shown and nothing is built; otherwise the topology is placed on the read vertices
     * and geometry and grid are regenerated from them.
     */
    private void readAndExecuteScript(String file) {
        _x = new Vector();
        _y = new Vector();
        LineNumberReader lnr = null;
        try {
            FreeFormReader freader = new FreeFormReader();
            freader.addPropertyChangeListener(this);
            lnr = new LineNumberReader(new FileReader(file));
            freader.read(lnr);
        }catch(Throwable gee) {
            gee.printStackTrace();
            JOptionPane.showMessageDialog(this, "Could not read the coordinates file:\n" + file);
            return;
        } finally {
            IOUtilities.closeQuietly(lnr);
        }
        System.out.println("readAndExecuteScript : size = "+_x.size());
        _fileRead = true;
        // doGeometry(true) re-parses the text fields, including the layer count that
        // HandleNumberOfRegionsInXAndY copied into its field, before building key points and the
        // grid.
        doTopologyFromFile();
        doGeometry(true);
    }
    /**
     * Dispatches each block the reader reports by the upper-cased prefix of its name, and ignores
     * names matching none of the four prefixes. BLOCKS has to come before ELEMENTS and RATIO,
     * since those fill the first _yRows table rows that BLOCKS sizes. Exceptions are printed and
     * not passed back to the reader.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        try{
            FreeFormReader stream = (FreeFormReader) evt.getNewValue();            
            String name = (stream.getName()).getChar8();
            name = name.toUpperCase();
            if (name.startsWith("BLOCKS"))       HandleNumberOfRegionsInXAndY(stream);
            else if (name.startsWith("VERTICES")) HandleVertices(stream);
            else if (name.startsWith("ELEMENTS")) HandleNumberOfElements(stream);
            else if (name.startsWith("RATIO")) {
                System.out.println("geomratio: ");
                HandleGeometricRatio(stream);
            }
        }catch(Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the block counts in x and y, resizes the layer table to the y count and writes that
     * count into the layer field, so later parsing of the field yields the same number.
     */
    private void HandleNumberOfRegionsInXAndY(FreeFormReader str) throws AcrException {
        intVector iv = str.getIntVector();
        System.out.println("Regions: "+iv.get(0)+" * "+iv.get(1));
        _xRows = iv.get(0);
        _yRows = iv.get(1);
        initTables(_xRows,_yRows);
        jTextFieldYZones.setText(""+_yRows);
    }
    /**
     * Values arrive as interleaved pairs x0, y0, x1, y1 and so on; each pair is appended to _x and
     * _y, so a second VERTICES block adds to the first.
     */
    private void HandleVertices(FreeFormReader str) throws AcrException {
        doubleVector dv = str.getDoubleVector();
        int max = dv.size();
        for (int i=0;i<max;i+=2) {
            _x.add(new Double(dv.get(i)));
            _y.add(new Double(dv.get(i+1)));
            System.out.println("row "+(i/2+1)+" : "+dv.get(i)+","+dv.get(i+1));
        }
    }
    /**
     * Copies element counts into column 1 for each layer; an ArrayIndexOutOfBoundsException from a
     * short list is swallowed, and the remaining rows keep their previous counts.
     */
    private void HandleNumberOfElements(FreeFormReader str) throws AcrException {
        intVector iv = str.getIntVector();
        DefaultTableModel dtm = (DefaultTableModel)jTableY.getModel();
        try {
            for (int i=0;i<_yRows;i++) {
                dtm.setValueAt(new Integer(iv.get(i)),i,1);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
                       
        }
    }
    /**
     * Works like HandleNumberOfElements but fills the geometric ratio column 2, stored as Double
     * so the cast in getTableData succeeds.
     */
    private void HandleGeometricRatio(FreeFormReader str) throws AcrException {
        System.out.println("inside geomratio ");
        doubleVector dv = str.getDoubleVector();
        DefaultTableModel dtm = (DefaultTableModel)jTableY.getModel();
        try {
            for (int i=0;i<_yRows;i++) {
                dtm.setValueAt(new Double(dv.get(i)),i,2);
                System.out.println("row "+(i+1)+" : "+dv.get(i));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
                       
        }
    }
}
