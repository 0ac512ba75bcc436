/*
 * Builds an orthogonal, multi-region, structured 2D grid from what the user enters in two region
 * tables, or from a coordinate text file. The text file is parsed by FreeFormReader, whose keyword
 * events fill the same tables. The Refresh button runs doGeometry, which does several steps in
 * order. First doTopologyAndGeometry validates the fields and tables, copies them into the
 * coordinate, element-count and ratio vectors, and creates key points and lines through
 * BfcGuiController. Then doGrid turns the element counts into cumulative index breaks, generates
 * the grid and clusters regions whose ratio is not 1. Finally setLabel and createRegion use those
 * index breaks, so they need doGrid to have run first.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.ClusteringDialog;
import com.zenrovel.grid2da.gui.EllipticSmoothDialog;
import com.zenrovel.grid2da.gui.ExtrudeDialog;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.text.NumberFormat;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The panel listens for property changes so that FreeFormReader can hand it each parsed keyword,
 * and it supplies the setLabel and createRegion callbacks of StructuredPanelController.
 */
final public class StructuredMultiPartGridPanel extends JPanel
             implements PropertyChangeListener, StructuredPanelController {

    /**
     * Owner passed to the extrude, clustering and smoothing dialogs; stays null when the
     * single-argument constructor is used.
     */
    Dialog _parent;
    /**
     * Region boundary coordinates: after getTableData each holds one start value per region
     * followed by the end coordinate, e.g. regions starting at 0 and 0.5 with End 1 give [0, 0.5,
     * 1].
     */
    doubleVector _x, _y;
    /**
     * One geometric ratio per region; doClustering skips a region whose ratio is exactly 1.0.
     */
    doubleVector _xGeomRatio, _yGeomRatio;
    /**
     * One element count per region; doGrid sums them into itig and jtjg.
     */
    intVector _xElements, _yElements;
    private int _ic, _jc;
    /**
     * Cumulative element offsets with one more entry than there are regions, null until doGrid
     * runs; counts 10 and 20 give [0, 10, 30], so itig[_xRows] is the total element count along x.
     */
    private int[] itig, jtjg;
    private int kps = 0;
    private int _npoints = 3;
    /**
     * Domain limits parsed by getPreliminaryData, which rejects any case where the start is not
     * strictly below the end.
     */
    private double _startX, _startY, _endX, _endY;
    /**
     * Region counts along x and y, taken from the zone text fields or from a BLOCKS line in a
     * coordinate file; both stay 0 until one of these has been read.
     */
    private int _xRows, _yRows;
    /**
     * Key point ids returned by the controller, indexed [i][j] by boundary index, so that
     * doTopologyAndGeometry can join neighbouring corners with lines.
     */
    int[][] _kp;
    private BfcGuiController _bfcGuiController;
    private String _fileName = "";
    /**
     * Set true by readAndExecuteScript once the coordinate file has been read without error.
     */
    private boolean _fileRead = false;
    /**
     * Bounding box of the point coordinates, filled by findBoundingBox.
     */
    private double _minx, _miny, _maxx, _maxy;
    /**
     * Point counts that findBoundingBox multiplies to know how many _x/_y entries to scan.
     */
    private int _nx, _ny;
    /**
     * True once doTopologyAndGeometry has succeeded; doGeometry(false) refuses to grid while it is
     * false.
     */
    private boolean _geometryDone = false;
    /**
     * Shape count read from the controller each time the geometry is rebuilt.
     */
    private int _nshapes = 0;
    private double _maxArea, _maxAR;
    String _errmsg = "<html><center>Geometry not created. Please<br>click on Create Geometry before<br>refining the mesh</center></html>";
    String[] names = new String[]{"bottom", "right", "top", "left"};
    private javax.swing.JButton jButton3DOptions;
    private javax.swing.JButton jButtonBack;
    private javax.swing.JButton jButtonCluster;
    private javax.swing.JButton jButtonEllipticSmoothing;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonIGridDelta;
    private javax.swing.JButton jButtonJGridDelta;
    private javax.swing.JButton jButtonLoadCoordinates;
    private javax.swing.JButton jButtonRedoGrid;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabelEndX;
    private javax.swing.JLabel jLabelEndY;
    private javax.swing.JLabel jLabelStartX;
    private javax.swing.JLabel jLabelStartY;
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel1BackFinish;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelClustering;
    private javax.swing.JPanel jPanelGridGenerator;
    private javax.swing.JPanel jPanelLoadCoordinates;
    private javax.swing.JPanel jPanelMeshStatistics;
    private javax.swing.JPanel jPanelRegenerateGrid;
    private javax.swing.JPanel jPanelSmoothing;
    private javax.swing.JPanel jPanelStartEndCoordinates;
    private javax.swing.JPanel jPanelTitle;
    private javax.swing.JPanel jPanelXSpecs;
    private javax.swing.JPanel jPanelYSpecs;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable jTableX;
    private javax.swing.JTable jTableY;
    private javax.swing.JTextField jTextFieldCurrentNumberOfElements;
    private javax.swing.JTextField jTextFieldEndX;
    private javax.swing.JTextField jTextFieldEndY;
    private javax.swing.JTextField jTextFieldIGridDelta;
    private javax.swing.JTextField jTextFieldJGridDelta;
    private javax.swing.JTextField jTextFieldMaxAspectRatio;
    private javax.swing.JTextField jTextFieldMaxSkewness;
    private javax.swing.JTextField jTextFieldStartX;
    private javax.swing.JTextField jTextFieldStartY;
    private javax.swing.JTextField jTextFieldXZones;
    private javax.swing.JTextField jTextFieldYZones;
    // End of variables declaration//GEN-END:variables

    /** Creates new form StructuredMultiPartGridPanel */
    public StructuredMultiPartGridPanel(BfcGuiController bgc) {
        // Components must exist before init runs, because init changes the 3D button's tooltip and
        // enabled state.
        initComponents();
        init(bgc);
    }

    /**
     * The given dialog becomes the owner of the dialogs opened from the 3D, Cluster and Smooth
     * buttons.
     */
    public StructuredMultiPartGridPanel(Dialog diag, BfcGuiController bgc) {
        initComponents();
        _parent = diag;
        init(bgc);
    }

    /**
     * Puts the controller in structured, orthogonal, two-dimensional mode and starts with empty
     * vectors, so that setLabel and getTableData find valid objects before any file or table data
     * arrives.
     */
    private void init(BfcGuiController bgc) {
        _bfcGuiController = bgc;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.setStructuredAndOrthogonal(true);
        // doGeometry sets this same 2D flag again after each grid, because the extrude dialog can
        // change the controller's dimension in between.
        _bfcGuiController.set2D(2);
        _x = new doubleVector();
        _y = new doubleVector();
        _xElements = new intVector();
        _xGeomRatio = new doubleVector();
        _yElements = new intVector();
        _yGeomRatio = new doubleVector();
        // The default tooltip explains why the button is disabled; it is replaced only when the
        // project is 3D.
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
        if (Main.is3D()) {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }
    }

    /**
     * Fills the statistics fields. The aspect ratio and skewness are asked from the controller and
     * shown with exactly two decimals. The element count is the product of the total i and j
     * element counts, e.g. 30 by 20 gives 600; it shows 0 before any grid exists.
     */
    @Override
    public void setLabel() {
        OutputFormat of = new OutputFormat();
        // The locale's number format with fixed fraction digits turns 3.14159 into "3.14" and 2
        // into "2.00".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        double dblMax;
        dblMax = _bfcGuiController.findMaxGridAspectRatio();
        jTextFieldMaxAspectRatio.setText("" + nf.format(dblMax));

        dblMax = _bfcGuiController.findMaxGridSkewness();
        jTextFieldMaxSkewness.setText("" + nf.format(dblMax));
        int iNodes = 0;
        if (null != itig) {
            // jtjg is built in the same doGrid call as itig, so a non-null itig implies jtjg is
            // set too.
            iNodes = itig[_xRows] * jtjg[_yRows];
        }
        jTextFieldCurrentNumberOfElements.setText("" + iNodes);
    }

    /**
     * Creates the geometry and mesh from the values currently entered in the panel.
     */
    public void createDefaultGeometryAndMesh() {
        // Unlike the Refresh handler, this builds and grids the geometry but does not show the
        // draw panel, reset the view or name the grid regions.
        doGeometry(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Layout summary: title at the top, 3D/Back/Finish buttons at the bottom, and a vertical
        // stack in the centre holding the grid parameter panel above the grid statistics panel.
        java.awt.GridBagConstraints gridBagConstraints;

        jPanelTitle = new javax.swing.JPanel();
        jLabelTitle = new javax.swing.JLabel();
        jPanel1BackFinish = new javax.swing.JPanel();
        jButton3DOptions = new javax.swing.JButton();
        jButtonBack = new javax.swing.JButton();
        jButtonFinish = new javax.swing.JButton();
        jPanelCenter = new javax.swing.JPanel();
        jPanelGridGenerator = new javax.swing.JPanel();
        jPanelRegenerateGrid = new javax.swing.JPanel();
        jLabel16 = new javax.swing.JLabel();
        jButtonRedoGrid = new javax.swing.JButton();
        jPanelStartEndCoordinates = new javax.swing.JPanel();
        jLabelStartX = new javax.swing.JLabel();
        jTextFieldStartX = new javax.swing.JTextField();
        jLabelEndX = new javax.swing.JLabel();
        jTextFieldEndX = new javax.swing.JTextField();
        jLabelStartY = new javax.swing.JLabel();
        jTextFieldStartY = new javax.swing.JTextField();
        jLabelEndY = new javax.swing.JLabel();
        jTextFieldEndY = new javax.swing.JTextField();
        jPanelXSpecs = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jButtonIGridDelta = new javax.swing.JButton();
        jTextFieldIGridDelta = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTableX = new javax.swing.JTable();
        jPanelYSpecs = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jButtonJGridDelta = new javax.swing.JButton();
        jTextFieldJGridDelta = new javax.swing.JTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTableY = new javax.swing.JTable();
        jPanelSmoothing = new javax.swing.JPanel();
        jLabel19 = new javax.swing.JLabel();
        jButtonEllipticSmoothing = new javax.swing.JButton();
        jPanelClustering = new javax.swing.JPanel();
        jLabel20 = new javax.swing.JLabel();
        jButtonCluster = new javax.swing.JButton();
        jPanelLoadCoordinates = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jButtonLoadCoordinates = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        jTextFieldXZones = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        jTextFieldYZones = new javax.swing.JTextField();
        jPanelMeshStatistics = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jTextFieldMaxAspectRatio = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        jTextFieldCurrentNumberOfElements = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jTextFieldMaxSkewness = new javax.swing.JTextField();

        setLayout(new java.awt.BorderLayout());

        jLabelTitle.setText("ORTHOGONAL MULTI-PART  STRUCTURED GRID");
        jLabelTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, java.awt.BorderLayout.NORTH);

        jPanel1BackFinish.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Starts disabled; init and doGrid enable it only when Main reports a 3D project.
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

        jPanelGridGenerator.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Parameters  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));
        jPanelRegenerateGrid.setLayout(new java.awt.BorderLayout());

        jLabel16.setText("  Click here to redo the grid =>  ");
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelRegenerateGrid.add(jLabel16, java.awt.BorderLayout.CENTER);

        jButtonRedoGrid.setToolTipText("This will regenerate the grid.");
        jButtonRedoGrid.setText("Refresh");
        jButtonRedoGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRedoGridActionPerformed(evt);
            }
        });

        jPanelRegenerateGrid.add(jButtonRedoGrid, java.awt.BorderLayout.EAST);

        // Rows of the grid-parameter panel, top to bottom: loading (2), start/end coordinates (3),
        // X regions (4), Y regions (5), refresh (6), smoothing (7), clustering (8).
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(12, 3, 0, 0);
        jPanelGridGenerator.add(jPanelRegenerateGrid, gridBagConstraints);

        jPanelStartEndCoordinates.setLayout(new java.awt.GridBagLayout());

        jPanelStartEndCoordinates.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Start and End Coordinates", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));
        jLabelStartX.setText("Start X  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 2);
        jPanelStartEndCoordinates.add(jLabelStartX, gridBagConstraints);

        jTextFieldStartX.setColumns(5);
        jTextFieldStartX.setText("0.0");
        jTextFieldStartX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 4);
        jPanelStartEndCoordinates.add(jTextFieldStartX, gridBagConstraints);

        jLabelEndX.setText("  End X  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 3, 0);
        jPanelStartEndCoordinates.add(jLabelEndX, gridBagConstraints);

        jTextFieldEndX.setColumns(5);
        jTextFieldEndX.setText("1.0");
        jTextFieldEndX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 2, 3, 0);
        jPanelStartEndCoordinates.add(jTextFieldEndX, gridBagConstraints);

        jLabelStartY.setText("Start Y  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 2, 2);
        jPanelStartEndCoordinates.add(jLabelStartY, gridBagConstraints);

        jTextFieldStartY.setColumns(5);
        jTextFieldStartY.setText("0.0");
        jTextFieldStartY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 2, 4);
        jPanelStartEndCoordinates.add(jTextFieldStartY, gridBagConstraints);

        jLabelEndY.setText("  End Y  ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 2, 0);
        jPanelStartEndCoordinates.add(jLabelEndY, gridBagConstraints);

        jTextFieldEndY.setColumns(5);
        jTextFieldEndY.setText("1.0");
        jTextFieldEndY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 0);
        jPanelStartEndCoordinates.add(jTextFieldEndY, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 2, 0);
        jPanelGridGenerator.add(jPanelStartEndCoordinates, gridBagConstraints);

        jPanelXSpecs.setLayout(new java.awt.GridLayout(2, 1));

        jPanelXSpecs.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Regions in X  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));
        jButtonIGridDelta.setToolTipText("Set same number of elements in all regions");
        jButtonIGridDelta.setText("X direction grid delta ==>");
        jButtonIGridDelta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonIGridDeltaActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonIGridDelta);

        jTextFieldIGridDelta.setToolTipText("Set number of elements in all regions to this number");
        jTextFieldIGridDelta.setColumns(4);
        jTextFieldIGridDelta.setText("10");
        jTextFieldIGridDelta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldIGridDelta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldIGridDeltaActionPerformed(evt);
            }
        });

        jPanel1.add(jTextFieldIGridDelta);

        jPanelXSpecs.add(jPanel1);

        // X region table with one row per region. The region number column is read-only. The
        // declared column classes make the editors store Integer and Double objects, which the
        // casts in getTableData depend on. The two default rows start at 0 and 0.5 with 10 and 20
        // elements.
        jTableX.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {new Integer(1), new Double(0), new Integer(10), new Double(1.0)},
                {new Integer(2), new Double(0.5), new Integer(20), new Double(1.0)}
            },
            new String [] {
                "Region #", "Start X", "# of Elements", "Geom. Ratio"
            }
        )
        {
            // Column classes in order: region number, start coordinate, element count, geometric
            // ratio.
            Class[] types = new Class [] {
                java.lang.Integer.class, java.lang.Double.class, Integer.class, Double.class
            };
            // Only the region number cannot be edited, because initTables and getTableData assign
            // it.
            boolean[] canEdit = new boolean [] {
                false, true, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTableX.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 50));
        jTableX.setName("jTableIFaces");
        jScrollPane1.setViewportView(jTableX);

        jPanelXSpecs.add(jScrollPane1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelGridGenerator.add(jPanelXSpecs, gridBagConstraints);

        jPanelYSpecs.setLayout(new java.awt.GridLayout(2, 1));

        jPanelYSpecs.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Regions in Y  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));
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
        jTextFieldJGridDelta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldJGridDelta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldJGridDeltaActionPerformed(evt);
            }
        });

        jPanel2.add(jTextFieldJGridDelta);

        jPanelYSpecs.add(jPanel2);

        // Y region table laid out like the X table. Its default second row has ratio 1.02, so an
        // unchanged table clusters that region's points in doClustering until initTables resets
        // the ratios to 1.0.
        jTableY.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {new Integer(1), new Double(0), new Integer(10), new Double(1.0)},
                {new Integer(2), new Double(0.5), new Integer(20), new Double(1.02)}
            },
            new String [] {
                "Region #", "Start Y", "# of Elements", "Geom. Ratio"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.Integer.class, java.lang.Double.class, Integer.class, Double.class
            };
            boolean[] canEdit = new boolean [] {
                false, true, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTableY.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 50));
        jTableY.setName("jTableIFaces");
        jScrollPane2.setViewportView(jTableY);

        jPanelYSpecs.add(jScrollPane2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelGridGenerator.add(jPanelYSpecs, gridBagConstraints);

        jPanelSmoothing.setLayout(new java.awt.BorderLayout());

        jLabel19.setText("  Click here for smoothing options =>  ");
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelSmoothing.add(jLabel19, java.awt.BorderLayout.CENTER);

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
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelGridGenerator.add(jPanelSmoothing, gridBagConstraints);

        jPanelClustering.setLayout(new java.awt.BorderLayout());

        jLabel20.setText("  Click here for clustering options =>  ");
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelClustering.add(jLabel20, java.awt.BorderLayout.CENTER);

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
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelGridGenerator.add(jPanelClustering, gridBagConstraints);

        jPanelLoadCoordinates.setLayout(new java.awt.GridBagLayout());

        jLabel4.setText("             Load coordinates from file  ==>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 3);
        jPanelLoadCoordinates.add(jLabel4, gridBagConstraints);

        jButtonLoadCoordinates.setText(" Load");
        jButtonLoadCoordinates.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonLoadCoordinatesActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        jPanelLoadCoordinates.add(jButtonLoadCoordinates, gridBagConstraints);

        jLabel14.setText("             Number of Regions in the X direction");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 3);
        jPanelLoadCoordinates.add(jLabel14, gridBagConstraints);

        jTextFieldXZones.setColumns(6);
        jTextFieldXZones.setText("2");
        jTextFieldXZones.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Pressing Enter in either zone field re-reads the counts and coordinates and resizes both
        // tables to match.
        jTextFieldXZones.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldXZonesActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        jPanelLoadCoordinates.add(jTextFieldXZones, gridBagConstraints);

        jLabel22.setText("             Number of Regions in the Y direction");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 3);
        jPanelLoadCoordinates.add(jLabel22, gridBagConstraints);

        jTextFieldYZones.setColumns(6);
        jTextFieldYZones.setText("2");
        jTextFieldYZones.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldYZones.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldYZonesActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 4, 0);
        jPanelLoadCoordinates.add(jTextFieldYZones, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        jPanelGridGenerator.add(jPanelLoadCoordinates, gridBagConstraints);

        jPanelCenter.add(jPanelGridGenerator);

        jPanelMeshStatistics.setLayout(new java.awt.GridBagLayout());

        jPanelMeshStatistics.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Statistics  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11)));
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

        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(5);
        jTextFieldMaxAspectRatio.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints);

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
        jTextFieldCurrentNumberOfElements.setColumns(5);
        jTextFieldCurrentNumberOfElements.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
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
        jLabel18.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(5);
        jTextFieldMaxSkewness.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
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
	 * Opens the extrude/rotate dialog for the current grid, owned by _parent, and brings it to the
	 * front.
	 */
	private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent e) {//GEN-FIRST:event_jButton3DOptionsActionPerformed
        ExtrudeDialog extDiag = new ExtrudeDialog(_parent, _bfcGuiController, false);
        extDiag.show();
        extDiag.toFront();
}//GEN-LAST:event_jButton3DOptionsActionPerformed

    /**
     * The clustering dialog receives this panel as well as the controller; grid numbering is
     * switched on so the user can pick index ranges.
     */
    private void jButtonClusterActionPerformed(java.awt.event.ActionEvent e) {//GEN-FIRST:event_jButtonClusterActionPerformed
        ClusteringDialog clusterDiag = new ClusteringDialog(_parent, this, _bfcGuiController, false);
        clusterDiag.show();
        clusterDiag.toFront();
        _bfcGuiController.showGrid2DNumbers(true);
    }//GEN-LAST:event_jButtonClusterActionPerformed

    /**
     * Opens the elliptic smoothing dialog in the same way as clustering, again turning on grid
     * numbering.
     */
    private void jButtonEllipticSmoothingActionPerformed(java.awt.event.ActionEvent e) {//GEN-FIRST:event_jButtonEllipticSmoothingActionPerformed
        EllipticSmoothDialog smoothDiag = new EllipticSmoothDialog(_parent, this, _bfcGuiController, false);
        smoothDiag.show();
        smoothDiag.toFront();
        _bfcGuiController.showGrid2DNumbers(true);
    }//GEN-LAST:event_jButtonEllipticSmoothingActionPerformed

    /**
     * Enter in the field delegates to the button, so parsing and validation live only in the
     * button handler.
     */
    private void jTextFieldJGridDeltaActionPerformed(java.awt.event.ActionEvent e) {//GEN-FIRST:event_jTextFieldJGridDeltaActionPerformed
        jButtonJGridDelta.doClick();
    }//GEN-LAST:event_jTextFieldJGridDeltaActionPerformed

    /**
     * Sets every Y region's element count to the typed value, e.g. "8" puts 8 in column 2 of each
     * row. Zero, negative and non-integer text are refused. _yRows is 0 before any region count
     * has been read, so the loop then changes nothing.
     */
    private void jButtonJGridDeltaActionPerformed(java.awt.event.ActionEvent e) {//GEN-FIRST:event_jButtonJGridDeltaActionPerformed
        try {
            int iGridDelta = Integer.parseInt(jTextFieldJGridDelta.getText().trim());
            if (iGridDelta < 1) {
                JOptionPane.showMessageDialog(this, "Enter valid number for J grid delta (greater than 0)");
                return;
            }

            DefaultTableModel dm = (DefaultTableModel) jTableY.getModel();
            for (int i = 0; i < _yRows; i++) {
                dm.setValueAt(new Integer(iGridDelta), i, 2);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Enter valid number for J grid delta");
            return;
        }
    }//GEN-LAST:event_jButtonJGridDeltaActionPerformed

    /**
     * Enter in the X delta field runs the X delta button's handler.
     */
    private void jTextFieldIGridDeltaActionPerformed(java.awt.event.ActionEvent e) {//GEN-FIRST:event_jTextFieldIGridDeltaActionPerformed
        jButtonIGridDelta.doClick();
    }//GEN-LAST:event_jTextFieldIGridDeltaActionPerformed

    /**
     * X counterpart of the J delta handler: the same checks, applied to column 2 of the X table
     * for _xRows rows.
     */
    private void jButtonIGridDeltaActionPerformed(java.awt.event.ActionEvent e) {//GEN-FIRST:event_jButtonIGridDeltaActionPerformed
        try {
            int iGridDelta = Integer.parseInt(jTextFieldIGridDelta.getText().trim());
            if (iGridDelta < 1) {
                JOptionPane.showMessageDialog(this, "Enter valid number for I grid delta (greater than 0)");
                return;
            }

            DefaultTableModel dm = (DefaultTableModel) jTableX.getModel();
            for (int i = 0; i < _xRows; i++) {
                dm.setValueAt(new Integer(iGridDelta), i, 2);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Enter valid number for I grid delta");
            return;
        }
    }//GEN-LAST:event_jButtonIGridDeltaActionPerformed

    /**
     * Lets the user pick a .txt coordinate file, starting from the path built from an empty
     * string, and passes the chosen absolute path to readAndExecuteScript; cancelling the chooser
     * does nothing.
     */
    private void jButtonLoadCoordinatesActionPerformed(java.awt.event.ActionEvent e) {//GEN-FIRST:event_jButtonLoadCoordinatesActionPerformed
        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        String path = "";
        filter.addExtension("txt");
        filter.setDescription("Coordinates for Orthogonal Structured Grid");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Orthogonal Multi-part Structured Grid");
        chooser.setCurrentDirectory(new File(path));

        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                chooser.getCurrentDirectory().getAbsolutePath();

                _fileName = chooser.getSelectedFile().getAbsolutePath();
                readAndExecuteScript(_fileName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }//GEN-LAST:event_jButtonLoadCoordinatesActionPerformed

    /**
     * Scans the first _nx*_ny entries of _x and _y for their minimum and maximum. When the product
     * is below 1 it returns at once, so the previous bounds are kept. Otherwise both vectors must
     * hold at least that many entries.
     */
    public void findBoundingBox() {
        int np = _nx * _ny;
        System.out.println(_nx + " columns and " + _ny + " rows: total  = " + np);
        if (np < 1) {
            return;
        }

        _minx = _x.get(0);
        _maxx = _x.get(0);
        _miny = _y.get(0);
        _maxy = _y.get(0);
        // Starts at 1 because the bounds were seeded from entry 0.
        for (int n = 1; n < np; n++) {
            double x = _x.get(n);
            double y = _y.get(n);
            if (_minx > x) {
                _minx = x;
            }

            if (_maxx < x) {
                _maxx = x;
            }

            if (_miny > y) {
                _miny = y;
            }

            if (_maxy < y) {
                _maxy = y;
            }
        }
    }

    /**
     * In a 3D project, Finish is refused while the controller still holds only a 2D grid. A 3D
     * grid gets two named regions, "back" and "front", before okButtonAction runs. 2D projects go
     * straight to okButtonAction.
     */
    private void jButtonFinishActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
        if (Main.is3D() && _bfcGuiController.is2D()) {
            JOptionPane.showMessageDialog(this,
                    "This projected was designated 3d. But no valid 3D\n" +
                    "grid has been created. Click on '3D options' to create\n" +
                    "a 3D grid or click 'Back' to change project dimension");
            return;
        }
        if (Main.is3D() && _bfcGuiController.is3D()) {
            int[] ijk = new int[]{1, 1, 1, 999, 999, 1};
            _bfcGuiController.locateGrid3DRegionFromIJK(ijk, "back");

            // The same array is reused: entries 2 and 5 change from 1 to 999 between the "back"
            // and "front" calls, while every other entry stays the same.
            ijk[2]=999; 
            ijk[5]=999;
            _bfcGuiController.locateGrid3DRegionFromIJK(ijk, "front");
        }
        _bfcGuiController.okButtonAction();
    }//GEN-LAST:event_jButtonFinishActionPerformed

    /**
     * Asks for confirmation because the controller discards the geometry and mesh when returning
     * to the templates.
     */
    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackActionPerformed
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(
                this, "This will delete the geometry and mesh.\n" + "Do you want to proceed? Yes|No", "Confirm Yes|No", JOptionPane.YES_NO_OPTION)) {
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }
}//GEN-LAST:event_jButtonBackActionPerformed
    /**
     * Same action as the X zone field: after valid counts and coordinates are read, both tables
     * are resized.
     */
    private void jTextFieldYZonesActionPerformed(java.awt.event.ActionEvent e) {//GEN-FIRST:event_jTextFieldYZonesActionPerformed
        if (getPreliminaryData()) {
            initTables(_xRows, _yRows);
        }
    }//GEN-LAST:event_jTextFieldYZonesActionPerformed

    private void jTextFieldXZonesActionPerformed(java.awt.event.ActionEvent e) {//GEN-FIRST:event_jTextFieldXZonesActionPerformed
        if (getPreliminaryData()) {
            initTables(_xRows, _yRows);
        }
    }//GEN-LAST:event_jTextFieldXZonesActionPerformed

    /**
     * Rebuilds everything from the fields and tables. It stops silently if validation failed,
     * since the failing step has already shown a message. On success it shows and resets the
     * drawing, refreshes the statistics and renames the regions. createRegion is safe to call here
     * because doGrid has just filled itig and jtjg.
     */
    private void jButtonRedoGridActionPerformed(java.awt.event.ActionEvent e) {//GEN-FIRST:event_jButtonRedoGridActionPerformed
        doGeometry(true);
        if (!_geometryDone) {
            return;
        }
        System.out.println("Geometry Done");
        _bfcGuiController.showDrawPanel();
        _bfcGuiController.resetView();
        if (null != this) {
            this.setLabel();
            this.createRegion();
        }
    }//GEN-LAST:event_jButtonRedoGridActionPerformed

    /**
     * Optionally rebuilds the topology and geometry from the panel values,
     * then generates the grid over it.
     */
    public void doGeometry(boolean rebuildTop) {
        // rebuild geometry
        if (rebuildTop) {
            // Clearing first ensures the new topology and key points are not added on top of the
            // previous ones.
            _bfcGuiController.clearGeometryAndMesh();
            _nshapes = _bfcGuiController.getNumberOfShapes();
            // Reset before rebuilding, so any failed validation leaves the panel marked as having
            // no geometry.
            _geometryDone = false;
            if (!doTopologyAndGeometry()) {
                return;
            }
            _geometryDone = true;
        }

        // no geometry to mesh
        if (!_geometryDone) {
            // Reached only when called with rebuildTop false and no earlier successful build.
            JOptionPane.showMessageDialog(this, "Geometry" + " has been cleared. Please click   \n" + "Regenerate button before refining the grid");
            return;
        }

        // Wait cursor on the top-level window; the reset below uses jPanelCenter's root, which is
        // the same window because jPanelCenter is a child of this panel.
        SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // generate grid over mesh
        doGrid();

        SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        setLabel();
        _geometryDone = true;
        _bfcGuiController.set2D(2);
        _bfcGuiController.setGrid2DMode();
    }

    /**
     * internal methods for generating grid over mesh
     *
     */
    public void doGrid() {
        // Each array is the running sum of region element counts, giving the grid index where each
        // region boundary falls. For example, X counts 10 and 20 give itig = [0, 10, 30]. It reads
        // _xElements and _yElements from the last getTableData, so those must hold _xRows and
        // _yRows entries.
        itig = new int[ _xRows + 1 ];
        jtjg = new int[ _yRows + 1 ];
        itig[0] = 0;
        jtjg[0] = 0;
        int[] iPts = _xElements.getArray();
        int[] jPts = _yElements.getArray();
        for ( int i = 0; i < _xRows; i++ )
        {
            itig[ i + 1 ] = itig[ i ] + iPts[ i ];
            System.out.println( "itig[" + ( i + 1 ) + "] = " + itig[ i + 1 ] );
        }
        for ( int j = 0; j < _yRows; j++ )
        {
            jtjg[ j + 1 ] = jtjg[ j ] + jPts[ j ];
            System.out.println( "jtjg[" + ( j + 1 ) + "] = " + jtjg[ j + 1 ] );

        }
        
        // The controller builds an algebraic grid whose block boundaries fall on these index
        // breaks.
        _bfcGuiController.doGenerateNewAlgebraicGrid(itig, jtjg);
        // Clustering redistributes points of the grid that was just generated, so it must follow
        // generation.
        doClustering();
        // Once a grid exists, a 3D project can extrude it.
        if ( Main.is3D() )
            jButton3DOptions.setEnabled( true );
    }

    /**
     * For each region whose ratio is not exactly 1, it asks the controller to redistribute the
     * points between that region's index breaks, using the region's ratio. X regions use edge
     * selector 1 and Y regions use 0; every other argument is a constant. For example, Y ratios
     * [1.0, 1.02] with jtjg [0, 10, 30] give one call, with np0 = 10 and np1 = 30.
     */
    public void doClustering()
    {
        // Ratios are read from the vectors filled by getTableData, in region order.
        double[] iGeomRatio = _xGeomRatio.getArray();
        double[] jGeomRatio = _yGeomRatio.getArray();

        // x regions
        int edgeOfSplit = 1;
        boolean xy = true;
        int cont = 1;
        int NCF = 1;
        int type = 1;
        int IFlag = 1;
        double HiLeps = 1.;
        double rat = 1.;
        double hLeps = 1.;
        // The same three-entry array {0, 9999, 1} is passed unchanged to every call.
        int[] CluserFrst = new int[3];
        CluserFrst[ 2 ] = 1;
        CluserFrst[ 0 ] = 0;
        CluserFrst[ 1 ] = 9999;
        for ( int i = 0; i < _xRows; i++ )
        {
            // Only exact 1.0 is skipped; 0.999 or 1.001 still triggers redistribution.
            if(iGeomRatio[i] > 1. || iGeomRatio[i] < 1.)
            {
            int np0 = itig[ i ];
            int np1 = itig[ i + 1 ];
			double GeomRatio = 1.;
			GeomRatio =iGeomRatio[i];

            _bfcGuiController.redistributePointsAlongArcLength(edgeOfSplit, cont, np0, np1, IFlag, GeomRatio, rat, hLeps, xy, CluserFrst);
            }
        }

        // y regions
        edgeOfSplit = 0;
        for ( int j = 0; j < _yRows; j++ )
        {
            if(jGeomRatio[j] > 1. || jGeomRatio[j] < 1.)
            {
            // The breaks come from jtjg, so doGrid must have run with the same _yRows.
            int np0 = jtjg[ j ];
            int np1 = jtjg[ j + 1 ];
            double GeomRatio = jGeomRatio[j];
            _bfcGuiController.redistributePointsAlongArcLength(edgeOfSplit, cont,np0, np1, IFlag, GeomRatio,rat, hLeps, xy,CluserFrst);
            }
        }
    }

    /**
     * Validates the fields and tables, then builds a topology with _xRows by _yRows blocks. It
     * adds one key point at each boundary corner and one line between each pair of neighbouring
     * corners. For 2 by 2 regions that is 9 key points, 6 horizontal lines and 6 vertical lines.
     * It returns false, without touching the controller, if either validation step fails.
     */
    public boolean doTopologyAndGeometry() {
        if (!getPreliminaryData()) {
            _geometryDone = false;
            return false;
        }
        if (!getTableData()) {
            _geometryDone = false;
            return false;
        }

        double[] x = _x.getArray();
        double[] y = _y.getArray();

        int nx = x.length, ny = y.length;
        _kp = (int[][]) null;
        // _x holds _xRows+1 values and _y holds _yRows+1, so this sizes one slot per corner point.
        _kp = new int[nx][ny];

        // have vector values, so generate topology and geometry
        System.out.println("No. of x = " + x.length);
        System.out.println("No. of y = " + y.length);

        _bfcGuiController.generateNewTopology(_xRows, _yRows);

        // Moving each control point to the region boundary coordinates before adding its key point
        // puts the key point at the boundary coordinates, e.g. control point (1,0) goes to (0.5,
        // 0) for x = [0, 0.5, 1].
        for (int j = 0; j < ny; j++) {
            for (int i = 0; i < nx; i++) {
                _bfcGuiController.moveControlPoint(i, j, x[i], y[j]);
                _kp[i][j] = _bfcGuiController.addGeometryKeyPointAtTopologyControlPoint(i, j);
            }
        }

        // Horizontal lines: each of the _yRows+1 rows of corners gets _xRows segments joining i to
        // i+1.
        for (int j = 0; j <= _yRows; j++) {
            for (int i = 0; i < _xRows; i++) {
                _bfcGuiController.addLine2D(_kp[i][j], _kp[i + 1][j]);
            }
        }

        // Vertical lines: each of the _xRows+1 columns of corners gets _yRows segments joining j
        // to j+1.
        for (int i = 0; i <= _xRows; i++) {
            for (int j = 0; j < _yRows; j++) {
                _bfcGuiController.addLine2D(_kp[i][j], _kp[i][j + 1]);
            }
        }

        _bfcGuiController.mapTopologyToGeometry();
        _bfcGuiController.tightenBoundingBox();

        // calculate relative tolerance
        double distX = _endX - _startX;
        double distY = _endY - _startY;
        double dist = Math.max(distX, distY);
        double rt = 1.e-8 * dist;

        System.out.println("Relative Tolerance = " + Math.max(distX, distY));
        _bfcGuiController.setRelativeTolerance(rt);

        return true;
    }

    /**
     * Rebuilds the six vectors from the tables and checks every row. The first region may start at
     * Start X, each later region must start above both Start X and the previous region, and every
     * start must lie below End X. Each region needs at least 1 element and a ratio above 0. End X
     * is appended last, so x = [0, 0.5, 1] for starts 0 and 0.5 with End 1. An empty or wrongly
     * typed cell makes a cast or unboxing throw, which is reported as unfilled entries.
     */
    public boolean getTableData() {
        try {
            // Empties the vectors first, so repeated calls never append onto an older table's
            // values.
            initVectors();

            DefaultTableModel ix = (DefaultTableModel) jTableX.getModel();
            DefaultTableModel jy = (DefaultTableModel) jTableY.getModel();

            // The first row of each table is read and written back with its region number forced
            // to 1, then both tables are told their data changed so the view shows the stored
            // values.
            double xValue1 = ((Double) ix.getValueAt(0, 1)).doubleValue();
            int xValue2 = ((Integer) ix.getValueAt(0, 2)).intValue();
            double xValue3 = ((Double) ix.getValueAt(0, 3)).doubleValue();
            ix.setValueAt(new Integer(1), 0, 0);
            ix.setValueAt(new Double(xValue1), 0, 1);
            ix.setValueAt(new Integer(xValue2), 0, 2);
            ix.setValueAt(new Double(xValue3), 0, 3);

            double yValue1 = ((Double) jy.getValueAt(0, 1)).doubleValue();
            int yValue2 = ((Integer) jy.getValueAt(0, 2)).intValue();
            double yValue3 = ((Double) jy.getValueAt(0, 3)).doubleValue();
            jy.setValueAt(new Integer(1), 0, 0);
            jy.setValueAt(new Double(yValue1), 0, 1);
            jy.setValueAt(new Integer(yValue2), 0, 2);
            jy.setValueAt(new Double(yValue3), 0, 3);

            ix.fireTableDataChanged();
            jy.fireTableDataChanged();

            System.out.println("Number of columns = " + ix.getColumnCount());

            // Re-reads the region counts and coordinates so the loops below use the current field
            // values.
            getPreliminaryData();

            // Holds the previous region's start, so the checks below require strictly increasing
            // starts.
            double start = _startX;
            for (int i = 0; i < _xRows; i++) {
                double rowAt = ((Double) ix.getValueAt(i, 1)).doubleValue();
                int cellAt = ((Integer) ix.getValueAt(i, 2)).intValue();
                System.out.println("Name of 4th column is: " + ix.getColumnName(3));
                double ratioAt = ((Double) ix.getValueAt(i, 3)).doubleValue();

                if (i == 0 && rowAt < _startX) {
                    JOptionPane.showMessageDialog(this, "Error: Start value of x for region " + (i + 1) + "\n" + "less than start coordinate for x");
                    return false;
                }
                if (i > 0 && rowAt <= _startX) {
                    JOptionPane.showMessageDialog(this, "Error: Start value of x for region " + (i + 1) + "\n" + "less than start coordinate for x");
                    return false;
                }
                if (rowAt >= _endX) {
                    JOptionPane.showMessageDialog(this, "Error: Start value of x for region " + (i + 1) + "\n" + "greater than end coordinate for x");
                    return false;
                }
                if (i > 0 && rowAt <= start) {
                    JOptionPane.showMessageDialog(this, "Error: Start value of x for region " + (i + 1) + "\n" + "less than start value of x for region " + i);
                    return false;
                }
                if (cellAt < 1) {
                    JOptionPane.showMessageDialog(this, "Error: Number of elements in X region " + (i + 1) + "\n" + "must be atleast 1 ");
                    return false;
                }
                if (ratioAt <= 0) {
                    JOptionPane.showMessageDialog(this, "Error: Geometric ratio in X region " + (i + 1) + "\n" + "must be greater than 0.0 ");
                    return false;
                }
                // The first region's own start value, not Start X, becomes x[0], so a first start
                // above Start X moves the left grid edge inward.
                _x.append(rowAt);
                _xElements.append(cellAt);
                _xGeomRatio.append(ratioAt);

                start = rowAt;
            }
            _x.append(_endX);

            // Y rows follow the same rules as X rows.
            start = _startY;
            for (int i = 0; i < _yRows; i++) {
                double rowAt = ((Double) jy.getValueAt(i, 1)).doubleValue();
                int cellAt = ((Integer) jy.getValueAt(i, 2)).intValue();
                double ratioAt = ((Double) jy.getValueAt(i, 3)).doubleValue();

                if (i == 0 && rowAt < _startY) {
                    JOptionPane.showMessageDialog(this, "Error: Start value of y for region " + (i + 1) + "\n" + "less than start coordinate for y");
                    return false;
                }
                if (i > 0 && rowAt <= _startY) {
                    JOptionPane.showMessageDialog(this, "Error: Start value of y for region " + (i + 1) + "\n" + "less than start coordinate for y");
                    return false;
                }
                if (rowAt >= _endY) {
                    JOptionPane.showMessageDialog(this, "Error: Start value of y for region " + (i + 1) + "\n" + "greater than end coordinate for y");
                    return false;
                }
                if (i > 0 && rowAt <= start) {
                    JOptionPane.showMessageDialog(this, "Error: Start value of y for region " + (i + 1) + "\n" + "less than start value of y for region " + i);
                    return false;
                }
                if (cellAt < 1) {
                    JOptionPane.showMessageDialog(this, "Error: Number of elements in Y region " + (i + 1) + "\n" + "must be atleast 1 ");
                    return false;
                }
                if (ratioAt <= 0) {
                    JOptionPane.showMessageDialog(this, "Error: Geometric ratio in Y region " + (i + 1) + "\n" + "must be greater than 0.0 ");
                    return false;
                }

                _y.append(rowAt);
                _yElements.append(cellAt);
                _yGeomRatio.append(ratioAt);

                start = rowAt;
            }
            _y.append(_endY);

            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Please fill all table entries.");
            return false;
        }
    }

    /**
     * Reads the region counts, then Start X, Start Y, End X and End Y, in that order. It stops at
     * the first bad entry, shows a message, focuses that field and returns false. Fields parsed
     * before the failure keep their new values. Equal start and end values are rejected as well.
     */
    public boolean getPreliminaryData() {
        if (!getNumberOfRegions()) {
            return false;
        }

        try {
            _startX = Double.parseDouble(jTextFieldStartX.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid start coordinate for X");
            jTextFieldStartX.requestFocus();
            return false;
        }

        try {
            _startY = Double.parseDouble(jTextFieldStartY.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid start coordinate for Y");
            jTextFieldStartY.requestFocus();
            return false;
        }

        try {
            _endX = Double.parseDouble(jTextFieldEndX.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid end coordinate for X");
            jTextFieldEndX.requestFocus();
            return false;
        }

        try {
            _endY = Double.parseDouble(jTextFieldEndY.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid end coordinate for Y");
            jTextFieldEndY.requestFocus();
            return false;
        }

        if (_startX >= _endX) {
            JOptionPane.showMessageDialog(this, "Start coordinate for X must be\n" + "less than the End Coordinate: " + _startX + " >= " + _endX);
            jTextFieldStartX.requestFocus();
            return false;
        }

        if (_startY >= _endY) {
            JOptionPane.showMessageDialog(this, "Start coordinate for Y must be\n" + "less than the End Coordinate" + _startY + " >= " + _endY);
            jTextFieldStartY.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Both counts must parse as integers of at least 1. A failure in the y field leaves the newly
     * parsed _xRows in place.
     */
    public boolean getNumberOfRegions() {
        try {
            _xRows = Integer.parseInt(jTextFieldXZones.getText().trim());
            if (_xRows < 1) {
                JOptionPane.showMessageDialog(this, "Number of regions in x direction must be atleast 1.");
                jTextFieldXZones.requestFocus();
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid number of regions in x direction.");
            jTextFieldXZones.requestFocus();
            return false;
        }

        try {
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
     * Replaces all named grid regions. The four boundary sides are named with 9999 as the far
     * index, and then one region per block is named Region_1, Region_2 and so on, in row-major
     * order. The 1-based index ranges come from itig and jtjg, so doGrid must have run first. With
     * itig [0, 10, 30] and jtjg [0, 10, 20], Region_1 spans i 1 to 11 and j 1 to 11, and Region_2
     * spans i 11 to 31 and j 1 to 11.
     */
    @Override
    public void createRegion() {
        _bfcGuiController.deleteALLGrid2DRegions();
        int np = 0;
        _bfcGuiController.locateGrid2DRegionFromIJ(1, 1, 1,     9999, "LEFT");
        _bfcGuiController.locateGrid2DRegionFromIJ(9999, 1, 9999, 9999, "RIGHT");
        _bfcGuiController.locateGrid2DRegionFromIJ(1, 1, 9999, 1, "BOTTOM");
        _bfcGuiController.locateGrid2DRegionFromIJ(1, 9999, 9999, 9999, "TOP");

        // Neighbouring regions share their boundary index, because region i ends at itig[i+1]+1,
        // where region i+1 begins.
        for (int j = 0; j < _yRows; j++) {
            for (int i = 0; i < _xRows; i++) {
                _bfcGuiController.locateGrid2DRegionFromIJ(itig[i] + 1, jtjg[j] + 1, itig[i + 1] + 1, jtjg[j + 1] + 1, "Region_" + (np + 1));
                np++;
                System.out.println("Created region" + np);
            }
        }
        _bfcGuiController.uncolourAllGrid2D();
    }

    /**
     * Resizes both tables to the given counts and renumbers every row. Each row gets 10 elements
     * and ratio 1.0, and only the first row's start is set, to the current _startX or _startY.
     * Rows added by the resize have an empty start cell, and getTableData rejects them until the
     * user fills them in.
     */
    public void initTables(int iRows, int jRows) {
        DefaultTableModel ix = (DefaultTableModel) jTableX.getModel();
        DefaultTableModel jy = (DefaultTableModel) jTableY.getModel();

        ix.setNumRows(iRows);
        for (int i = 0; i < iRows; i++) {
            ix.setValueAt(new Integer(i + 1), i, 0);
            ix.setValueAt(new Integer(10), i, 2);
            ix.setValueAt(new Double(1.), i, 3);
        }
        // first region starts at the start X coordinate
        ix.setValueAt(new Double(_startX), 0, 1);

        jy.setNumRows(jRows);
        for (int j = 0; j < jRows; j++) {
            jy.setValueAt(new Integer(j + 1), j, 0);
            jy.setValueAt(new Integer(10), j, 2);
            jy.setValueAt(new Double(1.), j, 3);
        }
        // first region starts at the start Y coordinate
        jy.setValueAt(new Double(_startY), 0, 1);
    }

    /**
     * Replaces the six vectors with empty ones, after calling destroy on the old ones.
     */
    public void initVectors() {
        _x.destroy();
        _y.destroy();
        _xElements.destroy();
        _xGeomRatio.destroy();
        _yElements.destroy();
        _yGeomRatio.destroy();
        _x = new doubleVector();
        _y = new doubleVector();
        _xElements = new intVector();
        _xGeomRatio = new doubleVector();
        _yElements = new intVector();
        _yGeomRatio = new doubleVector();
    }

    /**
     * Parses the coordinate file with this panel registered as listener, so each keyword line
     * reaches propertyChange and fills the tables and text fields. If reading fails, the method
     * reports the error and stops before any geometry is built. On success it rebuilds through
     * doGeometry, which takes its values from the tables, because getTableData replaces the _x and
     * _y vectors filled during parsing.
     */
    private void readAndExecuteScript(String fileName) {
        _x = new doubleVector();
        _y = new doubleVector();
        LineNumberReader lnr = null;
        try {
            FreeFormReader playback = new FreeFormReader();
            playback.addPropertyChangeListener(this);
            lnr = new LineNumberReader(new FileReader(fileName));
            playback.read(lnr);
        } catch (Throwable e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Could not read the coordinates file:\n" + fileName);
            return;
        } finally {
            // The reader is closed whether parsing succeeded or failed; a close error is only
            // printed.
            if (lnr != null) {
                try {
                    lnr.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        System.out.println("readAndExecuteScript : size = " + _x.size());

        // The flag is set only after the read succeeded.
        _fileRead = true;
        doGeometry(true);
    }

    /** PropertyChangeListener interface compliance ------------------------- */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // The event's new value is the reader itself. Its name, upper-cased, picks the handler by
        // prefix, so "vertices" and "VERTICESX" both reach HandleVertices, and unknown keywords
        // are ignored. The handlers write into table rows sized by BLOCKS, so a BLOCKS line needs
        // to come before the others; otherwise the writes past the current row count throw. Any
        // exception is printed here, leaving whatever was already written.
        try {
            FreeFormReader reader = (FreeFormReader) e.getNewValue();
            String keyword = reader.getName().getChar8().toUpperCase();

            if (keyword.startsWith("BLOCKS")) {
                HandleNumberOfRegionsInXAndY(reader);
            } else if (keyword.startsWith("VERTICES")) {
                HandleVertices(reader);
            } else if (keyword.startsWith("ELEMENTS")) {
                HandleNumberOfElements(reader);
            } else if (keyword.startsWith("RATIO")) {
                System.out.println("geomratio: ");
                HandleGeometricRatio(reader);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The first two integers give the X and Y region counts. The tables are resized to them and
     * the zone fields are updated, so later validation reads the same counts.
     */
    private void HandleNumberOfRegionsInXAndY(FreeFormReader reader) throws AcrException {
        intVector iv = reader.getIntVector();
        System.out.println("Regions: " + iv.get(0) + " * " + iv.get(1));
        // store _xRows and _yRows
        _xRows = iv.get(0);
        _yRows = iv.get(1);

        //set table models
        initTables(_xRows, _yRows);

        // set fields
        jTextFieldXZones.setText("" + _xRows);
        jTextFieldYZones.setText("" + _yRows);
    }

    /**
     * A reader with an "X   " entry fills the X side; any other reader fills the Y side. All
     * values but the last become region starts in column 1, and the first and last values become
     * the start and end text fields. For example, "0 0.5 1" gives starts 0 and 0.5, Start 0 and
     * End 1.
     */
    private void HandleVertices(FreeFormReader reader) throws AcrException {
        doubleVector dv = reader.getDoubleVector();
        int size = dv.size();
        DefaultTableModel ix = (DefaultTableModel) jTableX.getModel();
        DefaultTableModel jy = (DefaultTableModel) jTableY.getModel();
        if (reader.exist("X   ") > 0) {
            int i;
            for (i = 0; i < size - 1; i++) {
                _x.append(dv.get(i));
                ix.setValueAt(new Double(dv.get(i)), i, 1);
                System.out.println("X row " + i + " : " + dv.get(i));
            }
            // After the loop, i is size-1, so this appends the last value, the end coordinate.
            _x.append(dv.get(i));

            jTextFieldStartX.setText("" + dv.get(0));
            jTextFieldEndX.setText("" + dv.get(i));

        } else {
            int i;

            for (i = 0; i < size - 1; i++) {
                _y.append(dv.get(i));
                jy.setValueAt(new Double(dv.get(i)), i, 1);
                System.out.println("Y row " + i + " : " + dv.get(i));
            }
            _y.append(dv.get(i));

            jTextFieldStartY.setText("" + dv.get(0));
            jTextFieldEndY.setText("" + dv.get(i));
        }
    }

    /**
     * A reader with a "ROWS" entry writes its integers into the X table's element column;
     * otherwise they go into the Y table's. The writes stop at the first
     * ArrayIndexOutOfBoundsException, and rows written before it keep their new counts.
     */
    private void HandleNumberOfElements(FreeFormReader reader) throws AcrException {
        intVector iv = reader.getIntVector();
        DefaultTableModel ix = (DefaultTableModel) jTableX.getModel();
        DefaultTableModel jy = (DefaultTableModel) jTableY.getModel();

        if (reader.exist("ROWS") > 0) {
            try {
                for (int i = 0; i < _xRows; i++) {
                    ix.setValueAt(new Integer(iv.get(i)), i, 2);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        } else {
            try {
                for (int i = 0; i < _yRows; i++) {
                    jy.setValueAt(new Integer(iv.get(i)), i, 2);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * Same routing as HandleNumberOfElements, but the doubles go into the geometric ratio column,
     * e.g. "ROWS" with 1.0 1.05 sets X region 2's ratio to 1.05.
     */
    private void HandleGeometricRatio(FreeFormReader reader) throws AcrException {
        System.out.println("inside geomratio ");
        doubleVector dv = reader.getDoubleVector();
        DefaultTableModel ix = (DefaultTableModel) jTableX.getModel();
        DefaultTableModel jy = (DefaultTableModel) jTableY.getModel();

        if (reader.exist("ROWS") > 0) {
            try {
                for (int i = 0; i < _xRows; i++) {
                    ix.setValueAt(new Double(dv.get(i)), i, 3);
                    System.out.println("row " + (i + 1) + " : " + dv.get(i));
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        } else {
            try {
                for (int i = 0; i < _yRows; i++) {
                    jy.setValueAt(new Double(dv.get(i)), i, 3);
                    System.out.println("row " + (i + 1) + " : " + dv.get(i));
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }
    }
}
