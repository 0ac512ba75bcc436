/*
 * Builds a structured 2D block grid for one of five fixed underground tank cross-sections, in
 * either a rectangular or a radial layout, and hands it to BfcGuiController. getData turns the
 * built-in layer thicknesses (in inches) and three soil extents typed in feet into block
 * boundaries in cm (_xc, _yc, _baseX, _baseY), default element counts per block (itig, jtjg) and
 * row titles, and setTable shows them in the X and Y tables. doGeometry reads those tables back
 * through getGridData and builds a topology with one key point per block corner, joined by lines.
 * createGrid runs only after a successful geometry step and a valid table read. It generates an
 * algebraic grid on the itig/jtjg breakpoints, may stretch blocks by their expansion ratios, and
 * then names material regions for the chosen tank type, after which Finish becomes available.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.grid2da.panels.misc.WasteStorageTankSchematicDialog;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.awt.Cursor;
import java.awt.Dialog;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public final class WasteStorageTankGridPanel extends javax.swing.JPanel implements StructuredPanelController {

    /**
     * Set only by the two-argument constructor and used as the owner of the sweep and schematic
     * dialogs; with the one-argument constructor it stays null.
     */
    Dialog _parent; // calling dialog


    /**
     * Node coordinate lists that findBoundingBox scans over their first _nx * _ny entries;
     * initVectors replaces them with empty vectors.
     */
    doubleVector _x, _y;
    /**
     * One expansion ratio per table row, in block order. getData fills every entry with 1.0,
     * getGridData refills them from column 6 of the tables, and doClustering acts on each entry
     * that is not exactly 1.0.
     */
    doubleVector _xGeomRatio, _yGeomRatio;
    /**
     * Created empty in initialize and recreated in initVectors.
     */
    intVector _xElements, _yElements;
    
    private int _ic;
    private int _jc;
    /**
     * Prefix sums of the x element counts. itig[i] is the grid line index where x block i starts,
     * and itig[_nx] is the total number of x elements; counts 18, 5, 2 give {0, 18, 23, 25}.
     */
    private int[] itig;
    /**
     * The same prefix-sum table for the y blocks, read by doGrid, doClustering, setTable and
     * setLabel.
     */
    private int[] jtjg;
    private int[] ktkg;
    private int kps = 0;
    private int _npoints = 3;
    private double _startX;
    private double _startY;
    private double _endX;
    private double _endY;
    private int _xRows;
    private int _yRows;
    /**
     * _kp[i][j] is the key point id the controller returned for block corner (i, j).
     * doTopologyAndGeometry fills the whole array before it joins neighbouring ids with lines.
     */
    int[][] _kp;

    /**
     * Every geometry, grid and region call goes through this controller; initialize stores it
     * before any other method can use it.
     */
    private BfcGuiController _bfcGuiController;
    private String _fileName = "";
    private boolean _fileRead = false;
    private double _minx, _miny;
    private double _maxx, _maxy;

    /**
     * While true, doGrid skips doClustering. The Create Grid handler clears it before meshing, and
     * clearGridGeometryAndTables sets it again, so a grid made through
     * createDefaultGeometryAndMesh before any Create Grid click keeps uniform spacing.
     */
    boolean _firstTime = true;

    /**
     * Serves both conversions in this class: inches times 2.54 gives cm, and feet times 12 times
     * 2.54 gives cm, so one foot is 30.48 cm.
     */
    private double _inchesToCentimeter = 2.54;

    /**
     * 0 is the rectangular layout and 1 the radial one. It indexes _geometryString and chooses
     * between getDataRectangular and getDataRadial and between the two region switches.
     */
    private int _geometryType = 0;
    /**
     * The combo box index 0..4 (I, II, III, IIIA, IV). It indexes _tanktypeString and selects both
     * switches in createRegion and the if-chains in the loaders, so the combo items and these
     * arrays must keep the same order.
     */
    private int _tankType = 0;
    private String[] _geometryString = {"CARTESIAN", "RADIAL"};

    /**
     * Used only for the log banner printed by doOnlyGeometry.
     */
    private String[] _tanktypeString = {"Type I", "Type II", "Type III", "Type III A", "Type IV"};

    /**
     * The three soil extents are stored in feet as typed; the loaders convert them to _b, _t and
     * _h in cm each time the geometry is rebuilt.
     */
    private double _heightAboveWaterTable = 0.0;
    private double _topSoilThickness = 0.0;
    private double _horizontalLayerThickness = 0.0;



    // data for cartesian geometry

    //Tank Type I input data
    // geometry in inches
    private double[] _cart_x_type1 = {0.00,     21.50,  0.50,   30.00,  0.50,   900.00, 0.50,   30.00,  0.50,   21.50};
    /**
     * In _cart_x_type1 above and in this array, entry 0 is the origin and each later entry is one
     * layer thickness in inches along that axis. The loaders sum them into absolute cm positions,
     * so an array with n entries describes n - 1 tank layers.
     */
    private double[] _cart_y_type1 = {0.00,     30.00,  0.50,   0.50,   59.00,  235.00, 0.50,   22.00};
    /**
     * Element counts per x block: the 9 layers of _cart_x_type1 plus one soil block on each side,
     * giving 11 counts, one per x title.
     */
    private int[]    _cart_i_type1 = {18,       5,      2,      6,      2,      30,     2,      6,      2,      5,      18};
    /**
     * Element counts per y block: the 7 layers of _cart_y_type1 plus a water-table block below and
     * a top-soil block above, giving 9.
     */
    private int[]    _cart_j_type1 = {6,        4,      2,      2,      6,      23,     2,      5,      30};
    // for output
    private String[] _cart_x_blocks_type1 = {"SOIL", "WALL", "S LINER", "GROUT", "P LINER", "TANK", "P LINER", "GROUT", "S LINER", "WALL", "SOIL"};
    /**
     * Row titles in the same order as the counts. The first and last titles are kept only when
     * their soil block has a positive thickness.
     */
    private String[] _cart_y_blocks_type1 = {"WATER TABLE", "BASEMAT", "S LINER", "P LINER", "TANK", "TANK", "P LINER", "ROOF", "TOP SOIL"};
    // data for radial geometry
    private double[] _radi_x_type1 = {0.0, 30.0, 0.50, 0.50,  59.0,   235.0,  0.50, 22.0};
    /**
     * In the radial layout, x runs through the stacked layers from water table to top soil, and y
     * runs from the axis at 0 outward through tank, liners, wall and soil. _radi_x lists axial
     * thicknesses and _radi_r radial ones, both in inches with entry 0 as the origin.
     */
    private double[] _radi_r_type1 = {0.0, 450.0, 0.50, 30.0, 0.50,   21.50};
    /**
     * Nine axial counts: the 7 axial layers plus water-table and top-soil blocks.
     */
    private int[]    _radi_i_type1 = {6,    4,    2,     2,     6,      23,     2,    5,    30};
    /**
     * The radial axis gets only one extra block, the outer soil, since nothing is added at the
     * axis: 5 radial layers plus 1 gives 6 counts.
     */
    private int[]    _radi_j_type1 = {30,   2,    4,     2,     4,      20};
    // for output
    private String[] _radi_x_blocks_type1 = {"WATER TABLE", "BASEMAT", "S LINER", "P LINER", "TANK", "TANK", "P LINER", "ROOF", "TOP SOIL"};
    /**
     * In the radial layout only the last of these titles, SOIL, can be dropped, and only when the
     * horizontal layer thickness is zero.
     */
    private String[] _radi_r_blocks_type1 = {"TANK", "P LINER", "GROUT", "S LINER", "WALL", "SOIL"};

    //Tank Type II input data
    // geometry in inches
    private double[] _cart_x_type2 = {0.00,     32.50,  0.50,   31.00,  0.50,   1020.00, 0.50,  31.00,  0.50,   32.50};
    private double[] _cart_y_type2 = {0.00,     41.00,  1.00,   0.50,   1.00,   0.50,   58.00,  266.00, 0.50,   45.00};
    private int[]    _cart_i_type2 = {18,       5,      2,      5,      2,      40,     2,      5,      2,      5,      18};
    private int[]    _cart_j_type2 = {6,        6,      2,      2,      2,      2,      6,      26,     2,      6,      30};
    // for output
    private String[] _cart_x_blocks_type2 = {"SOIL", "WALL", "S LINER", "GROUT ANN.", "P LINER", "TANK", "P LINER", "GROUT ANN.", "S LINER", "WALL", "SOIL"};
    /**
     * Eleven y titles, matching the 11 entries of _cart_j_type2.
     */
    private String[] _cart_y_blocks_type2 = {"WATER TABLE", "BASEMAT", "S SAND BED", " S LINER", "P SAND BED", "P LINER", "TANK", "TANK", "P LINER", "ROOF", "TOP SOIL"};
    // data for radial geometry
    private double[] _radi_x_type2 = {0.0, 41.0, 1.0,  0.50,  1.0,    0.50,   58.0, 266.0, 0.50, 45.0};
    /**
     * Radial Type II: 9 axial layers plus 2 soil blocks give the 11 axial counts, and 5 radial
     * layers plus outer soil give 6 radial counts.
     */
    private double[] _radi_r_type2 = {0.0, 510.0, 0.50, 31.0, 0.50,   32.50};
    private int[]    _radi_i_type2 = {6,    6,    2,     2,     2,      2,      6,    26,    2,    6,    30};
    private int[]    _radi_j_type2 = {20,   2,    5,     2,     5,      18};
    // for output
    private String[] _radi_x_blocks_type2 = {"WATER TABLE", "BASEMAT", "S SAND BED", " S LINER", "P SAND BED", "P LINER", "TANK", "TANK", "P LINER", "ROOF", "TOP SOIL"};
    /**
     * Six radial titles, one per radial count.
     */
    private String[] _radi_r_blocks_type2 = {"TANK", "P LINER", "GROUT ANN.", "S LINER", "WALL", "SOIL"};

    //Tank Type III input data
    // geometry in inches
    private double[] _cart_x_type3 = {0.00,     30.00,  0.375,  30.00,  0.50,   1020.00, 0.50,   30.00,  0.375,  30.00};
    private double[] _cart_y_type3 = {0.00,     42.00,  0.375,  0.50,    396.0,  0.50,   48.0};
    private int[]    _cart_i_type3 = {18,       5,      2,      5,      2,      40,     2,      5,      2,      5,      18};
    private int[]    _cart_j_type3 = {6,        6,      2,      2,      20,     2,      6,      30};
    // for output
    private String[] _cart_x_blocks_type3 = {"SOIL", "WALL", "S LINER", "GROUT", "P LINER", "TANK", "P LINER", "GROUT", "S LINER", "WALL", "SOIL"};
    /**
     * Eight y titles for Type III, matching _cart_j_type3.
     */
    private String[] _cart_y_blocks_type3 = {"WATER TABLE", "BASEMAT", "S LINER", "P LINER", "TANK", "P LINER", "ROOF", "TOP SOIL"};
    // data for radial geometry
    private double[] _radi_x_type3 = {0.0, 42.0, 0.375, 0.50,    396.0,  0.50,   48.0};
    /**
     * Radial Type III: 6 axial layers give 8 axial counts, and 5 radial layers give 6 radial
     * counts.
     */
    private double[] _radi_r_type3 = {0.0, 510.0, 0.50, 30.0,  0.375,  30.0};
    private int[]    _radi_i_type3 = {6,    6,    2,     2,     20,     2,    6,    30};
    private int[]    _radi_j_type3 = {20,   2,    5,     2,     5,      18};
    // for output
    private String[] _radi_x_blocks_type3 = {"WATER TABLE", "BASEMAT", "S LINER", "P LINER", "TANK", "P LINER", "ROOF", "TOP SOIL"};
    private String[] _radi_r_blocks_type3 = {"TANK", "P LINER", "GROUT ANN.", "S LINER", "WALL", "SOIL"};

    //Tank Type III-A input data
    // geometry in inches
    private double[] _cart_x_type3a = {0.00,     30.00,  0.375,  30.00,  0.50,   1020.00, 0.50,   30.00,  0.375,  30.00};
    /**
     * Type IIIA differs from Type III only in the first thickness, 41 in against 42, and this
     * holds in both layouts. All the array lengths are equal, which lets createRegion reuse the
     * Type III region builders for it.
     */
    private double[] _cart_y_type3a = {0.00,     41.00,  0.375,  0.50,    396.0,  0.50,   48.0};
    private int[]    _cart_i_type3a = {18,       5,      2,      5,      2,      40,     2,      5,      2,      5,      18};
    private int[]    _cart_j_type3a = {6,        6,      2,      2,      20,     2,      6,      30};
    // for output
    private String[] _cart_x_blocks_type3a = {"SOIL", "WALL", "S LINER", "GROUT", "P LINER", "TANK", "P LINER", "GROUT", "S LINER", "WALL", "SOIL"};
    private String[] _cart_y_blocks_type3a = {"WATER TABLE", "BASEMAT", "S LINER", "P LINER", "TANK", "P LINER", "ROOF", "TOP SOIL"};
    // data for radial geometry
    private double[] _radi_x_type3a = {0.0, 41.0, 0.375, 0.50,    396.0,  0.50,   48};
    /**
     * Same values as the radial Type III arrays except the first axial thickness.
     */
    private double[] _radi_r_type3a = {0.0, 510.0, 0.50, 30.0,  0.375,  30.0};
    private int[]    _radi_i_type3a = {6,    6,    2,     2,     20,     2,    6,    30};
    private int[]    _radi_j_type3a = {20,   2,    5,     2,     5,      18};
    // for output
    private String[] _radi_x_blocks_type3a = {"WATER TABLE", "BASEMAT", "S LINER", "P LINER", "TANK", "P LINER", "ROOF", "TOP SOIL"};
    private String[] _radi_r_blocks_type3a = {"TANK", "P LINER", "GROUT ANN.", "S LINER", "WALL", "SOIL"};

    //Tank Type IV input data
    // geometry in inches
    private double[] _cart_x_type4 = {0.00,     7.00,   0.375,  1020.00, 0.375, 7.00};
    /**
     * Type IV has the fewest layers: 5 in x and 4 in y, giving 7 x counts and 6 y counts once the
     * soil blocks are added.
     */
    private double[] _cart_y_type4 = {0.00,     6.9025, 0.375,  414.75,  7.00};
    private int[]    _cart_i_type4 = {18,       5,      2,      30,      2,     5,      18};
    private int[]    _cart_j_type4 = {6,        3,      2,      30,      3,     30};
    // for output
    private String[] _cart_x_blocks_type4 = {"SOIL", "WALL", "P LINER", "TANK", "P LINER", "WALL", "SOIL"};
    /**
     * Six y titles for Type IV; these are the only titles written partly in lower case.
     */
    private String[] _cart_y_blocks_type4 = {"Water Table", "BASEMAT", "P LINER", "TANK", "ROOF", "TOP SOIL"};
    // data for radial geometry
    private double[] _radi_x_type4 = {0.0, 6.9025, 0.375, 414.75, 7.0};
    /**
     * Radial Type IV: 4 axial layers give 6 axial counts, and 3 radial layers give 4 radial
     * counts.
     */
    private double[] _radi_r_type4 = {0.0, 510.0, 0.375, 7.0};
    private int[]    _radi_i_type4 = {6,    3,    2,     30,     3,    30};
    private int[]    _radi_j_type4 = {30,   2,    5,     18};
    // for output
    private String[] _radi_x_blocks_type4 = {"Water Table", "BASEMAT", "P LINER", "TANK", "ROOF", "TOP SOIL"};
    /**
     * Four radial titles, the last of which is dropped when the horizontal layer thickness is
     * zero.
     */
    private String[] _radi_r_blocks_type4 = {"TANK", "P LINER", "WALL", "SOIL"};

    // input data for global mesh
    private double _xmin, _xmax, _ymin, _ymax, _zmin, _zmax;
    /**
     * Block counts in x and y. getGridData sets them last, to the table row counts, and the key
     * point, line, clustering and label code all index with them.
     */
    private int _nx, _ny, _nz;
    /**
     * Absolute tank layer positions in cm, without soil padding. Every region builder indexes
     * these directly, so their lengths are fixed by the selected tank type's arrays.
     */
    private double[] _baseX;
    private double[] _baseY;
    /**
     * Block boundary coordinates in cm, including the soil blocks, with repeated positions
     * removed. _xc.length - 1 is the number of x table rows and of x blocks in the topology.
     */
    private double[] _xc;
    private double[] _yc;
    private double[] _zc;
    private int[] _zcells;
    private double[] _zgeomratio;
    /**
     * One title per table row, also used to name the block in every element-count error message.
     */
    private String[] _xBlockTitle;
    private String[] _yBlockTitle;

    /**
     * Horizontal soil, water-table and top-soil extents converted from feet to cm. A value of zero
     * drops the matching soil block, its title and its region.
     */
    private double _h;
    private double _b;
    private double _t;
    private double _startZ;
    private double _endZ;
    private int _kverts;
    private double _gra = 0.0;
    private double _grb = 0.0;
    /**
     * True only after doTopologyAndGeometry succeeded through doGeometry, or after createGrid
     * finished; createGrid refuses to mesh while it is false.
     */
    private boolean _geometryDone = false;
    /**
     * Whether the last read of the tables found an Integer count of at least 1 in every row;
     * createGrid checks it alongside _geometryDone.
     */
    private boolean _gridDataIsOK = false;
    /**
     * Shape count the controller reported right after doGeometry cleared it.
     */
    private int _nshapes = 0;
    private double _maxArea;
    private double _maxAR;
    private String _errmsg = "<html><center>Geometry not created. Please<br>click on Create Geometry before<br>refining the mesh</center></html>";

    private String names[] = {"bottom", "right", "top", "left"};
    // Variables declaration - do not modify
    private javax.swing.ButtonGroup buttonGroupGeometryType;
    private javax.swing.JButton jButton3DOptions;
    private javax.swing.JButton jButtonBack;
    private javax.swing.JButton jButtonClearGridGeometryAndTable;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonRedoGrid;
    private javax.swing.JButton jButtonSchematic;
    private javax.swing.JButton jButtonSetGeometry;
    private javax.swing.JComboBox jComboBoxTankType;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabelGridDataNote;
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JPanel jPanel1BackFinish;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelCrossSectionGeometryData;
    private javax.swing.JPanel jPanelDepthGeometryData;
    private javax.swing.JPanel jPanelDepthGridData1;
    private javax.swing.JPanel jPanelGridData;
    private javax.swing.JPanel jPanelGridData1;
    private javax.swing.JPanel jPanelGridGenerator;
    private javax.swing.JPanel jPanelMeshStatistics;
    private javax.swing.JPanel jPanelRegenerateGrid;
    private javax.swing.JPanel jPanelTitle;
    private javax.swing.JPanel jPanelUpdateTables;
    private javax.swing.JPanel jPanelUpdateTables1;
    private javax.swing.JPanel jPanelUpdateTables2;
    private javax.swing.JRadioButton jRadioButtonRadialGeometry;
    private javax.swing.JRadioButton jRadioButtonRectangularGeometry;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable jTableGridX;
    private javax.swing.JTable jTableGridY;
    private javax.swing.JTextField jTextFieldCurrentNumberOfElements;
    private javax.swing.JTextField jTextFieldHeightAboveWaterTable;
    private javax.swing.JTextField jTextFieldHorizontalLayerThickness;
    private javax.swing.JTextField jTextFieldMaxAspectRatio;
    private javax.swing.JTextField jTextFieldThicknessOfTopSoil;
    // End of variables declaration


    public WasteStorageTankGridPanel(BfcGuiController bfcGuiController) {
        // initComponents must run first, because initialize works on jButton3DOptions and both
        // tables, which initComponents creates.
        initComponents();
        initialize(bfcGuiController);
    }

    /**
     * Same setup as the other constructor, but it also keeps the owning dialog so the sweep and
     * schematic dialogs can be parented to it.
     */
    public WasteStorageTankGridPanel(Dialog parent, BfcGuiController bfcGuiController) {
        initComponents();
        _parent = parent;
        initialize(bfcGuiController);
    }

    /**
     * Puts the controller into structured, 2D and orthogonal mode before any geometry exists. It
     * then creates the block vectors and empties both tables, so no rows appear until the geometry
     * is first set.
     */
    private void initialize(BfcGuiController bfcGuiController) {
        _bfcGuiController = bfcGuiController;
        //
        // Set type to structured grid and 2D mode
        //
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);
        _bfcGuiController.setStructuredAndOrthogonal(true);
        //
        // Instantiate vectors for block definitions
        //
        _x = new doubleVector();
        _y = new doubleVector();
        _xElements = new intVector();
        _xGeomRatio = new doubleVector();
        _yElements = new intVector();
        _yGeomRatio = new doubleVector();

        // The first tooltip remains unless the project is 3D. The button starts disabled in
        // initComponents, and this is the only place that enables it.
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
        if (Main.is3D()) {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }

        // Removes the two placeholder rows that initComponents puts into each table model.
        DefaultTableModel tableModelX = (javax.swing.table.DefaultTableModel) jTableGridX.getModel();
        tableModelX.setNumRows(0);

        DefaultTableModel tableModelY = (javax.swing.table.DefaultTableModel) jTableGridY.getModel();
        tableModelY.setNumRows(0);
    }

    /**
     * Fills the statistics fields. The controller's maximum aspect ratio is shown with exactly two
     * decimals, and the element count is shown as x total times y total; itig[_nx] = 30 and
     * jtjg[_ny] = 40 display as "30*40=1200". It depends on itig, jtjg, _nx and _ny from the grid
     * just built.
     */
    @Override
    public void setLabel() {
        double aspr;
        OutputFormat outputFormat = new OutputFormat();

        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        aspr = _bfcGuiController.findMaxGridAspectRatio();
        jTextFieldMaxAspectRatio.setText("" + nf.format(aspr));

        int nelem = 0;
        if (itig != null) {
            nelem = itig[_nx] * jtjg[_ny];
        }
        jTextFieldCurrentNumberOfElements.setText("" + itig[_nx] + "*" + jtjg[_ny] + "=" + nelem);
    }

    /**
     * Blanks both statistics fields once the geometry and grid have been cleared.
     */
    public void unSetLabels()  {
        jTextFieldMaxAspectRatio.setText("");
        jTextFieldCurrentNumberOfElements.setText("");
    }

    /**
     * Runs the default path without user input. doClick fires the Set Geometry handler at once,
     * which builds the geometry and locks the inputs, and createGrid then meshes the default
     * counts. Because _firstTime stays true unless Create Grid was pressed, no clustering is
     * applied.
     */
    public void createDefaultGeometryAndMesh() {
        jButtonSetGeometry.doClick();
	createGrid();
        
    }

    public void setTable() {

        int nIblocks;
        int nJblocks;

        DefaultTableModel tableModelX = (javax.swing.table.DefaultTableModel) jTableGridX.getModel();
        // The models are resized before filling so that setValueAt can address every row; the row
        // counts come from the deduplicated coordinates.
        tableModelX.setNumRows(_xc.length - 1);

        DefaultTableModel tableModel = (javax.swing.table.DefaultTableModel) jTableGridY.getModel();
        tableModel.setNumRows(_yc.length - 1);

        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(6);
        nf.setMinimumFractionDigits(2);

        // Titles, itig differences and ratios are all read at the row index, so they must have at
        // least as many entries as there are rows.
        nIblocks = _xc.length;
        for (int i = 0; i < nIblocks - 1; i++) {
            tableModelX.setValueAt(new String(_xBlockTitle[i]), i, 0);
            tableModelX.setValueAt(new Double(_xc[i]), i, 1);
            tableModelX.setValueAt(new Double(_xc[i + 1]), i, 2);
            tableModelX.setValueAt(new Double(_xc[i + 1] - _xc[i]), i, 3);
            tableModelX.setValueAt(new Integer(itig[i + 1] - itig[i]), i, 4);
            double h = (_xc[i + 1] - _xc[i]) / (itig[i + 1] - itig[i]);
            tableModelX.setValueAt(new Double(h), i, 5);
            tableModelX.setValueAt(new Double(_xGeomRatio.get(i)), i, 6);
        }

        // Same fill for the y table, using jtjg and _yGeomRatio.
        nJblocks = _yc.length;
        for (int j = 0; j < nJblocks - 1; j++) {
            tableModel.setValueAt(new String(_yBlockTitle[j]), j, 0);
            tableModel.setValueAt(new Double(_yc[j]), j, 1);
            tableModel.setValueAt(new Double(_yc[j + 1]), j, 2);
            tableModel.setValueAt(new Double(_yc[j + 1] - _yc[j]), j, 3);
            tableModel.setValueAt(new Integer(jtjg[j + 1] - jtjg[j]), j, 4);
            double h = (_yc[j + 1] - _yc[j]) / (jtjg[j + 1] - jtjg[j]);
            tableModel.setValueAt(new Double(h), j, 5);
            tableModel.setValueAt(new Double(_yGeomRatio.get(j)), j, 6);
        }
    }

    /**
     * Builds the three step panels (geometry data, grid tables, create grid) and the statistics
     * panel, and wires every button, radio button and the combo box to its handler. The default
     * field values and the controls that start disabled are set here.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroupGeometryType = new javax.swing.ButtonGroup();
        jPanelTitle = new javax.swing.JPanel();
        jLabelTitle = new javax.swing.JLabel();
        jPanel1BackFinish = new javax.swing.JPanel();
        jButton3DOptions = new javax.swing.JButton();
        jButtonBack = new javax.swing.JButton();
        jButtonFinish = new javax.swing.JButton();
        jPanelCenter = new javax.swing.JPanel();
        jPanelGridGenerator = new javax.swing.JPanel();
        jPanelCrossSectionGeometryData = new javax.swing.JPanel();
        jRadioButtonRectangularGeometry = new javax.swing.JRadioButton();
        jRadioButtonRadialGeometry = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jPanelDepthGeometryData = new javax.swing.JPanel();
        jComboBoxTankType = new javax.swing.JComboBox();
        jPanelDepthGridData1 = new javax.swing.JPanel();
        jLabel31 = new javax.swing.JLabel();
        jTextFieldHeightAboveWaterTable = new javax.swing.JTextField();
        jLabel38 = new javax.swing.JLabel();
        jTextFieldThicknessOfTopSoil = new javax.swing.JTextField();
        jLabel33 = new javax.swing.JLabel();
        jTextFieldHorizontalLayerThickness = new javax.swing.JTextField();
        jPanelUpdateTables1 = new javax.swing.JPanel();
        jLabel19 = new javax.swing.JLabel();
        jButtonSetGeometry = new javax.swing.JButton();
        jPanelUpdateTables2 = new javax.swing.JPanel();
        jLabel20 = new javax.swing.JLabel();
        jButtonClearGridGeometryAndTable = new javax.swing.JButton();
        jPanelUpdateTables = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        jButtonSchematic = new javax.swing.JButton();
        jPanelGridData = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTableGridY = new javax.swing.JTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTableGridX = new javax.swing.JTable();
        jLabelGridDataNote = new javax.swing.JLabel();
        jPanelGridData1 = new javax.swing.JPanel();
        jPanelRegenerateGrid = new javax.swing.JPanel();
        jLabel16 = new javax.swing.JLabel();
        jButtonRedoGrid = new javax.swing.JButton();
        jPanelMeshStatistics = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jTextFieldMaxAspectRatio = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        jTextFieldCurrentNumberOfElements = new javax.swing.JTextField();

        setLayout(new java.awt.BorderLayout());

        jLabelTitle.setText("US DOE WASTE STORAGE TANK");
        jLabelTitle.setForeground(java.awt.Color.black);
        jLabelTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, java.awt.BorderLayout.NORTH);

        jPanel1BackFinish.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Stays disabled until initialize finds a 3D project.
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
        // Stays disabled until createGrid completes; enableGeometryFieldsAndButtons disables it
        // again.
        jButtonFinish.setEnabled(false);
        jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFinishActionPerformed(evt);
            }
        });

        jPanel1BackFinish.add(jButtonFinish);

        add(jPanel1BackFinish, java.awt.BorderLayout.SOUTH);

        jPanelCenter.setLayout(new javax.swing.BoxLayout(jPanelCenter, javax.swing.BoxLayout.Y_AXIS));

        jPanelGridGenerator.setLayout(new java.awt.GridBagLayout());

        jPanelGridGenerator.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Step 1: Geometry Data  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jPanelCrossSectionGeometryData.setLayout(new java.awt.GridBagLayout());

        jPanelCrossSectionGeometryData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Geometry Type  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        jPanelCrossSectionGeometryData.setPreferredSize(new java.awt.Dimension(250, 52));
        // Rectangular starts selected, which matches the initial _geometryType of 0.
        jRadioButtonRectangularGeometry.setSelected(true);
        jRadioButtonRectangularGeometry.setForeground(new java.awt.Color(102, 102, 153));
        jRadioButtonRectangularGeometry.setText("Rectangular");
        buttonGroupGeometryType.add(jRadioButtonRectangularGeometry);
        jRadioButtonRectangularGeometry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonRectangularGeometryActionPerformed(evt);
            }
        });

        jPanelCrossSectionGeometryData.add(jRadioButtonRectangularGeometry, new java.awt.GridBagConstraints());

        jRadioButtonRadialGeometry.setForeground(new java.awt.Color(102, 102, 153));
        jRadioButtonRadialGeometry.setText("Radial");
        buttonGroupGeometryType.add(jRadioButtonRadialGeometry);
        jRadioButtonRadialGeometry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonRadialGeometryActionPerformed(evt);
            }
        });

        jPanelCrossSectionGeometryData.add(jRadioButtonRadialGeometry, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelGridGenerator.add(jPanelCrossSectionGeometryData, gridBagConstraints1);

        jLabel1.setText("<html>Select the Geometry and Tank Type. Fill the Geometry data.<br>Then CLICK on the Set Geometry button.</html>");
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        jPanelGridGenerator.add(jLabel1, gridBagConstraints2);

        jPanelDepthGeometryData.setLayout(new java.awt.GridBagLayout());

        jPanelDepthGeometryData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Tank Type  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        // The item order defines _tankType: index 3 is IIIA and index 4 is IV, the same order as
        // the data arrays and the createRegion switch.
        jComboBoxTankType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "TANK I", "TANK II", "TANK III", "TANK IIIA", "TANK IV" }));
        jComboBoxTankType.setForeground(new java.awt.Color(102, 102, 153));
        jComboBoxTankType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxTankTypeActionPerformed(evt);
            }
        });

        jPanelDepthGeometryData.add(jComboBoxTankType, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelGridGenerator.add(jPanelDepthGeometryData, gridBagConstraints3);

        jPanelDepthGridData1.setLayout(new java.awt.GridBagLayout());

        jPanelDepthGridData1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Grid Extension Data ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        jLabel31.setText("          Height Above Water Table (in ft)");
        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 4;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGridData1.add(jLabel31, gridBagConstraints4);

        jTextFieldHeightAboveWaterTable.setColumns(6);
        // These three defaults are in feet and are parsed again by getPreliminaryData every time
        // the geometry is rebuilt.
        jTextFieldHeightAboveWaterTable.setText("2.11679");
        jTextFieldHeightAboveWaterTable.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints5.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGridData1.add(jTextFieldHeightAboveWaterTable, gridBagConstraints5);

        jLabel38.setText("          Thickness of Top Soil (in ft)");
        jLabel38.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 5;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGridData1.add(jLabel38, gridBagConstraints6);

        jTextFieldThicknessOfTopSoil.setColumns(6);
        jTextFieldThicknessOfTopSoil.setText("21.145669");
        jTextFieldThicknessOfTopSoil.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 5;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints7.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGridData1.add(jTextFieldThicknessOfTopSoil, gridBagConstraints7);

        jLabel33.setText("          Horizontal Layer Thickness around Tank (in ft)");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 6;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new java.awt.Insets(4, 0, 4, 3);
        jPanelDepthGridData1.add(jLabel33, gridBagConstraints8);

        jTextFieldHorizontalLayerThickness.setColumns(6);
        // At 30.48 cm per foot, this default of 30 puts 914.4 cm of soil on each side of the
        // structure.
        jTextFieldHorizontalLayerThickness.setText("30");
        jTextFieldHorizontalLayerThickness.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 6;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints9.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelDepthGridData1.add(jTextFieldHorizontalLayerThickness, gridBagConstraints9);

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.gridwidth = 2;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelGridGenerator.add(jPanelDepthGridData1, gridBagConstraints10);

        jPanelUpdateTables1.setLayout(new java.awt.BorderLayout());

        jLabel19.setText("  Click here to set Geometry =>  ");
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel19.setPreferredSize(new java.awt.Dimension(330, 17));
        jPanelUpdateTables1.add(jLabel19, java.awt.BorderLayout.CENTER);

        jButtonSetGeometry.setToolTipText("This will set the geometry and tank type");
        jButtonSetGeometry.setText("Set Geometry");
        jButtonSetGeometry.setPreferredSize(new java.awt.Dimension(131, 27));
        jButtonSetGeometry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSetGeometryActionPerformed(evt);
            }
        });

        jPanelUpdateTables1.add(jButtonSetGeometry, java.awt.BorderLayout.EAST);

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 4;
        gridBagConstraints11.gridwidth = 2;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new java.awt.Insets(6, 3, 0, 0);
        jPanelGridGenerator.add(jPanelUpdateTables1, gridBagConstraints11);

        jPanelUpdateTables2.setLayout(new java.awt.BorderLayout());

        jLabel20.setText("  Click here to Clear Geometry and Grid =>  ");
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel20.setPreferredSize(new java.awt.Dimension(330, 17));
        jPanelUpdateTables2.add(jLabel20, java.awt.BorderLayout.CENTER);

        jButtonClearGridGeometryAndTable.setToolTipText("This will set the geometry and tank type");
        jButtonClearGridGeometryAndTable.setText("Clear Geometry");
        jButtonClearGridGeometryAndTable.setPreferredSize(new java.awt.Dimension(131, 27));
        jButtonClearGridGeometryAndTable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonClearGridGeometryAndTableActionPerformed(evt);
            }
        });

        jPanelUpdateTables2.add(jButtonClearGridGeometryAndTable, java.awt.BorderLayout.EAST);

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 5;
        gridBagConstraints12.gridwidth = 2;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new java.awt.Insets(6, 3, 0, 0);
        jPanelGridGenerator.add(jPanelUpdateTables2, gridBagConstraints12);

        jPanelUpdateTables.setLayout(new java.awt.BorderLayout());

        jLabel18.setText("  Click here to see Schematic of Geometry =>  ");
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelUpdateTables.add(jLabel18, java.awt.BorderLayout.CENTER);

        jButtonSchematic.setToolTipText("This will update the grid sizes in the X and Y Grid tables");
        jButtonSchematic.setText("Schematic");
        jButtonSchematic.setPreferredSize(new java.awt.Dimension(131, 27));
        jButtonSchematic.setMaximumSize(new java.awt.Dimension(111, 27));
        jButtonSchematic.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSchematicActionPerformed(evt);
            }
        });

        jPanelUpdateTables.add(jButtonSchematic, java.awt.BorderLayout.EAST);

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.gridwidth = 2;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new java.awt.Insets(6, 3, 0, 0);
        jPanelGridGenerator.add(jPanelUpdateTables, gridBagConstraints13);

        jPanelCenter.add(jPanelGridGenerator);

        jPanelGridData.setLayout(new java.awt.GridBagLayout());

        jPanelGridData.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Step 2: Grid Data  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jScrollPane1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Grid in Y", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        // Column layout shared by every reader and writer of both tables: 0 title, 1 min, 2 max, 3
        // extent, 4 element count, 5 grid size, 6 expansion ratio. The two rows given here are
        // placeholders that initialize removes.
        jTableGridY.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, new Double(1.0), new Double(1.0), new Integer(10), new Double(0.1), new Double(1.0)},
                {null, null, new Double(2.0), new Double(1.0), new Integer(10), new Double(0.1), new Double(1.0)}
            },
            new String [] {
                "Block No.", "Ymin", "Ymax", "Block Height", "# of Elements", "Grid Size", "Geometric Expansion Ratio"
            }
        ) {
            // Declaring Integer and Double column classes makes the table's default editors return
            // those types, which getGridData and updateGridSize cast to.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Integer.class, java.lang.Double.class, java.lang.Double.class
            };
            // Only the element count and the expansion ratio can be edited; every other column is
            // derived from the geometry.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, true, false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });

        jTableGridY.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 80));
        jTableGridY.setName("jTableIFaces");
        jScrollPane1.setViewportView(jTableGridY);

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 3;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        jPanelGridData.add(jScrollPane1, gridBagConstraints14);

        jScrollPane2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Grid in X", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        // Same column layout and editability as the Y table, with x captions.
        jTableGridX.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, new Double(0.0), new Double(1.0), new Double(1.0), new Integer(10), new Double(0.1), new Double(1.0)},
                {null, new Double(1.0), new Double(2.0), new Double(1.0), new Integer(10), new Double(0.1), new Double(1.0)}
            },
            new String [] {
                "Block No.", "Xmin", "Xmax", "Block Width", "# of Elements", "Grid Size", "Geometric Expansion Ratio"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Integer.class, java.lang.Double.class, java.lang.Double.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, true, false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });

        jTableGridX.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 80));
        jTableGridX.setName("jTableIFaces");
        jScrollPane2.setViewportView(jTableGridX);

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        jPanelGridData.add(jScrollPane2, gridBagConstraints15);

        // The cm note matches the units that setTable writes into the min, max, extent and size
        // columns.
        jLabelGridDataNote.setText("<html>NOTE: 1. Unit for Xmin, Xmax, Ymin, Ymax, Block Width and Grid Size is cm.. <br>\n          2. Only # of elements and geometric expansion ratio can edited. Double Click<br>\n              on any entry to edit and end editing by pressing the ENTER key</html>");
        jLabelGridDataNote.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 0;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
        jPanelGridData.add(jLabelGridDataNote, gridBagConstraints16);

        jPanelCenter.add(jPanelGridData);

        jPanelGridData1.setLayout(new java.awt.GridBagLayout());

        jPanelGridData1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Step 3: Create Grid", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jPanelRegenerateGrid.setLayout(new java.awt.BorderLayout());

        jLabel16.setText("  Click here to create the grid =>  ");
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel16.setPreferredSize(new java.awt.Dimension(360, 17));
        jLabel16.setMaximumSize(new java.awt.Dimension(525, 17));
        jPanelRegenerateGrid.add(jLabel16, java.awt.BorderLayout.CENTER);

        jButtonRedoGrid.setToolTipText("This will generate the grid.");
        jButtonRedoGrid.setText("Create Grid");
        jButtonRedoGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRedoGridActionPerformed(evt);
            }
        });

        jPanelRegenerateGrid.add(jButtonRedoGrid, java.awt.BorderLayout.EAST);

        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 5;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new java.awt.Insets(6, 3, 0, 0);
        jPanelGridData1.add(jPanelRegenerateGrid, gridBagConstraints17);

        jPanelCenter.add(jPanelGridData1);

        jPanelMeshStatistics.setLayout(new java.awt.GridBagLayout());

        jPanelMeshStatistics.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Grid Statistics  ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints18.insets = new java.awt.Insets(2, 3, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints18);

        // Read-only: setLabel and unSetLabels are the only writers of the two statistics fields.
        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(5);
        jTextFieldMaxAspectRatio.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 3;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints19);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints20.insets = new java.awt.Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints20);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(12);
        jTextFieldCurrentNumberOfElements.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 0;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new java.awt.Insets(2, 0, 4, 3);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints21);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Undoes Set Geometry. It clears the controller's geometry and mesh and both tables, blanks
     * the statistics and unlocks the inputs so a different layout can be chosen.
     */
    private void jButtonClearGridGeometryAndTableActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonClearGridGeometryAndTableActionPerformed
        clearGridGeometryAndTables();
        unSetLabels();
	// Unlock the geometry inputs once the geometry and mesh are cleared
	enableGeometryFieldsAndButtons();
    }//GEN-LAST:event_jButtonClearGridGeometryAndTableActionPerformed

    /**
     * Only a successful doOnlyGeometry locks the inputs. After a parse or table error the fields
     * stay editable so the value can be corrected.
     */
    private void jButtonSetGeometryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSetGeometryActionPerformed
        boolean ans = doOnlyGeometry();
	if (ans == true)
	    disableGeometryFieldsAndButtons();
    }//GEN-LAST:event_jButtonSetGeometryActionPerformed

    /**
     * Passes the current _geometryType and _tankType, which the radio and combo handlers keep up
     * to date.
     */
    private void jButtonSchematicActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSchematicActionPerformed
        viewSchematic(_geometryType, _tankType);


    }//GEN-LAST:event_jButtonSchematicActionPerformed

    /**
     * Reads the tank type, derives the geometry type from the radio buttons and rebuilds the
     * geometry at once. Its result is ignored, so unlike the Set Geometry button this path leaves
     * the inputs unlocked.
     */
    private void jComboBoxTankTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxTankTypeActionPerformed
        _tankType = jComboBoxTankType.getSelectedIndex();

        if (jRadioButtonRadialGeometry.isSelected())
            _geometryType = 1;
        else
            _geometryType = 0;
            
        boolean ans = doOnlyGeometry();
    }//GEN-LAST:event_jComboBoxTankTypeActionPerformed

    /**
     * Sets radial mode in this panel and switches Main to cylindrical coordinates. It then
     * rebuilds the geometry so the tables and key points follow the radial layout.
     */
    private void jRadioButtonRadialGeometryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonRadialGeometryActionPerformed
        if (jRadioButtonRadialGeometry.isSelected()) {
            _geometryType = 1;
            Main.setCylindrical();
        } 
        
        boolean ans = doOnlyGeometry();
        
    }//GEN-LAST:event_jRadioButtonRadialGeometryActionPerformed

    /**
     * Sets rectangular mode here and Cartesian coordinates in Main, then rebuilds the geometry for
     * that layout.
     */
    private void jRadioButtonRectangularGeometryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonRectangularGeometryActionPerformed
        if (jRadioButtonRectangularGeometry.isSelected()) {
            _geometryType = 0;
            Main.setCartesian();
        }
        
        boolean ans = doOnlyGeometry();
    }//GEN-LAST:event_jRadioButtonRectangularGeometryActionPerformed

    /**
     * Opens the extrude/sweep dialog on the same controller so a 3D grid can be made from the 2D
     * one. The owner is _parent, which is null when the one-argument constructor was used.
     */
    private void jButton3DOptionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3DOptionsActionPerformed
        // Show the sweep dialog for 3D
        SweepDialog sweepDialog = new SweepDialog(_parent,_bfcGuiController, false);
        sweepDialog.show();
        sweepDialog.toFront();
    }//GEN-LAST:event_jButton3DOptionsActionPerformed

    /**
     * Rebuilds the geometry from the current inputs. getData derives the blocks and default
     * counts, setTable puts them into the tables, and doGeometry(true) reads the tables back and
     * creates key points and lines. It returns false when a soil value fails to parse or validate,
     * or when a table row holds a count below 1.
     */
    public boolean doOnlyGeometry() {
        String geomString = _geometryString[_geometryType];
        String tankString = _tanktypeString[_tankType];
        System.out.println("=========================================================================\n");
        System.out.println("       US DOE WASTE STORAGE TANK: GEOMETRY  = " + geomString);
        System.out.println("       US DOE WASTE STORAGE TANK: TANK TYPE = " + tankString);
        System.out.println("\n=========================================================================\n");

        // getData has already shown a message and cleared _geometryDone, so nothing further is
        // built.
        if (!getData())
          return false;
        setTable();
        // The tables must be filled first, because doGeometry takes the element counts and ratios
        // from the table cells and not from the itig and jtjg that getData just computed.
        boolean ans = doGeometry(true);
        if (ans)
            return true;
        else
            return false;
    }

    /**
     * Finds the minimum and maximum of the first _nx * _ny entries of _x and _y, seeding both
     * bounds from entry 0 and scanning once. With fewer than one node it returns at once, and the
     * previous bounds are kept.
     */
    public void findBoundingBox() {
        int nodes = _nx * _ny;
        if (nodes < 1) {
            return;
        }

        _minx = _x.get(0);
        _maxx = _x.get(0);
        _miny = _y.get(0);
        _maxy = _y.get(0);
        for (int i = 1; i < nodes; i++) {
            double x = _x.get(i);
            double y = _y.get(i);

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
     * Refuses to finish a 3D project that still has only a 2D grid. For a 3D grid it names two
     * regions through locateGrid3DRegionFromIJK, "back" and then "front", before handing over with
     * okButtonAction; a 2D project goes straight to okButtonAction.
     */
    private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed

        if ((Main.is3D()) && (_bfcGuiController.is2D())) {
            JOptionPane.showMessageDialog(this, "This projected was designated 3d. "
                                                + "But no valid 3D\ngrid has been created. " +
                                                  "Click on '3D options' to create\n" +
                                                  "a 3D grid or click 'Back' to change project dimension");
            return;

        }

        if (Main.is3D() && _bfcGuiController.is3D()) {
            // The "back" call takes {1, 1, 1, 999, 999, 1} as given.
            int[] regionRange = {1, 1, 1, 999, 999, 1};
            _bfcGuiController.locateGrid3DRegionFromIJK(regionRange, "back");

            // The same array is reused for "front", so only the third and sixth entries change
            // between the two calls.
            regionRange[2] = 999;
            regionRange[5] = 999;

            _bfcGuiController.locateGrid3DRegionFromIJK(regionRange, "front");
        }
        _bfcGuiController.okButtonAction();

    }//GEN-LAST:event_jButtonFinishActionPerformed

    /**
     * Asks for confirmation. Only Yes discards the mesh and returns to the templates; No or
     * closing the dialog leaves everything as it is.
     */
    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBackActionPerformed

        int decision = JOptionPane.showConfirmDialog(this, "This will delete the geometry and mesh.\nDo you want to proceed? Yes|No", "Confirm Yes|No", JOptionPane.YES_NO_OPTION);

        if (decision == JOptionPane.YES_OPTION)
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
    }//GEN-LAST:event_jButtonBackActionPerformed

    /**
     * Create Grid: validates every table count and refreshes the grid size column, then clears
     * _firstTime so clustering runs. It rebuilds the topology from the edited tables and meshes
     * it. A bad count stops the handler here, before anything is cleared.
     */
    private void jButtonRedoGridActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRedoGridActionPerformed
        _gridDataIsOK = updateGridSize();

	if (_gridDataIsOK != true)
	    return;

        // Cleared before doGrid runs so that the ratios typed into column 6 are applied by
        // doClustering on this grid.
        _firstTime = false;
        // Rebuilding the geometry reads the tables again through getGridData. This way itig, jtjg
        // and the ratio vectors reflect the latest edits before createGrid uses them, and
        // _gridDataIsOK and _geometryDone are set again for its checks.
        doGeometry(true);
        createGrid();
	// The draw panel is shown after every Create Grid click, even when createGrid stopped at one
	// of its checks.
	_bfcGuiController.showDrawPanel();
    }//GEN-LAST:event_jButtonRedoGridActionPerformed

    /**
     * With clearFirst true, it wipes the controller's geometry and mesh and rebuilds the topology
     * and key points; _geometryDone becomes true only if that rebuild succeeds. With false it
     * changes nothing and returns true.
     */
    public boolean doGeometry(boolean clearFirst) {
        if (clearFirst){
            _bfcGuiController.clearGeometryAndMesh();
            // Counted after the clear, so this is the shape count of the emptied geometry.
            _nshapes = _bfcGuiController.getNumberOfShapes();
            _geometryDone = false;
            boolean topologyResult = doTopologyAndGeometry();
            if (topologyResult){
                _geometryDone = true;
                return true;
            }
            else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Meshes the most recently built geometry. Both checks must pass: _geometryDone from a
     * successful doGeometry, and _gridDataIsOK from the last table read. It then runs doGrid under
     * a wait cursor, restores 2D mode in a 2D project, switches the controller to grid mode,
     * refreshes the statistics and enables Finish.
     */
    public void createGrid() {

        System.out.println("CREATE GRID: Grid data is OK: " + _gridDataIsOK);

        if (!_geometryDone) {
            JOptionPane.showMessageDialog(this, "Geometry has been cleared. Please click   \nRegenerate button before refining the grid");
            return;
        }

        if (!_gridDataIsOK) {
            JOptionPane.showMessageDialog(this, "The number of elements in each block must \n"
                                          + "be greater than zero. Enter valid numbers \n"
                                          + "and click onn the CREATE GRID Button again");
            return;

        }

        //Show WaitCursor
        SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The two cursor calls reach the same top-level window, because jPanelCenter sits inside
        // this panel and so shares its root.
        doGrid();
        //Set Cursor back
        SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        _geometryDone = true;
        // In a 2D project the controller is put back into 2D with the same argument that
        // initialize uses.
        if (Main.is2D()) {
            _bfcGuiController.set2D(2);
        }
        _bfcGuiController.setGrid2DMode();
        //Calculate Max AR
        setLabel();

        //Enable Finish Button
        jButtonFinish.setEnabled(true);
    }

    /**
     * The controller receives the x and y breakpoint arrays, so grid lines fall exactly on the
     * block boundaries. When enabled, clustering then redistributes points inside blocks, and the
     * regions are named last, on the finished grid.
     */
    public void doGrid() {
        _bfcGuiController.doGenerateNewAlgebraicGrid(itig, jtjg);
        if (!_firstTime) {
            doClustering();
        }
        createRegion();
    }

    /**
     * For each block whose ratio differs from 1.0, it asks the controller to redistribute the
     * points between that block's first and last grid line index, passing the ratio. x blocks are
     * handled with ax = 1 and y blocks with ax = 0; every other argument is the same in all calls.
     * With itig = {0, 18, 23} and a ratio of 1.2 on x block 1, indices 18 to 23 are passed.
     */
    public void doClustering() {

        double[] xGeomRatio = _xGeomRatio.getArray();
        double[] yGeomRatio = _yGeomRatio.getArray();

        int ax = 1;
        boolean flip = true;
        int dir = 1;
        int one = 1;
        int oneMoreTime = 1;
        int abs = 1;
        double somevalue = 1.0;
        double min = 1.0;
        double max = 1.0;
        // Passed unchanged to every redistribute call.
        int[] x = {0, 9999, 1};

        for (int i = 0; i < _nx; i++) {
            // Equivalent to ratio != 1.0, so a block at exactly 1.0 keeps the uniform spacing of
            // the algebraic grid.
            if (xGeomRatio[i] > 1.0 || xGeomRatio[i] < 1.0) {
                int fromindex = itig[i];
                int toindex = itig[i + 1];
                double ratio = xGeomRatio[i];
                _bfcGuiController.redistributePointsAlongArcLength(ax, dir, fromindex, toindex, abs, ratio, min, max, flip, x);
            }
        }
        // The same pass follows for the y blocks, with ax switched to 0 and the index ranges taken
        // from jtjg.
        ax = 0;
        for (int j = 0; j < _ny; j++) {
            if (yGeomRatio[j] > 1.0 || yGeomRatio[j] < 1.0) {
                int fromindex = jtjg[j];
                int toindex = jtjg[j + 1];
                double ratio = yGeomRatio[j];
                _bfcGuiController.redistributePointsAlongArcLength(ax, dir, fromindex, toindex, abs, ratio, min, max, flip, x);
            }
        }
    }

    /**
     * Reads the tables into itig, jtjg and the ratios, then builds a topology of (_xc.length - 1)
     * by (_yc.length - 1) blocks. Each control point is moved to its block corner, a key point is
     * added there, and neighbours are linked along both axes. For 11 x blocks and 9 y blocks this
     * gives 12 * 10 = 120 key points and 11 * 10 + 9 * 12 = 218 lines.
     */
    public boolean doTopologyAndGeometry() {

        // The result becomes _gridDataIsOK, so a bad table count also blocks a later createGrid.
        _gridDataIsOK = prepareTopologyData();
        System.out.println("doTopologyAndGeometry: Grid data is OK: " + _gridDataIsOK);
        if (!_gridDataIsOK) {
            return false;
        } else {

            // Generate the geometry key points from the grid block data
            int kpx = _xc.length;
            int kpy = _yc.length;

            // Rebuilt on every call, since the number of blocks changes with the tank type, the
            // layout and any zero soil thickness.
            _kp = null;
            _kp = new int[kpx][kpy];

            // Generate a new topology
            _bfcGuiController.generateNewTopology(kpx - 1, kpy - 1);

            System.out.println("\n\n");
            for (int j = 0; j < kpy; j++) {
                for (int i = 0; i < kpx; i++) {
                    // The control point is moved before the key point is added at it, so every key
                    // point gets the block corner's coordinates.
                    _bfcGuiController.moveControlPoint(i, j, _xc[i], _yc[j]);
                    _kp[i][j] = _bfcGuiController.addGeometryKeyPointAtTopologyControlPoint(i, j);
                }
            }

            // Lines of constant y: for each of the _ny + 1 boundary rows, _nx segments. This
            // relies on getGridData having set _nx and _ny to kpx - 1 and kpy - 1.
            for (int j = 0; j <= _ny; j++) {
                for (int i = 0; i < _nx; i++) {
                    _bfcGuiController.addLine2D(_kp[i][j], _kp[i + 1][j]);
                }
            }
            // Lines of constant x: for each of the _nx + 1 boundary columns, _ny segments.
            for (int i = 0; i <= _nx; i++) {
                for (int j = 0; j < _ny; j++) {
                    _bfcGuiController.addLine2D(_kp[i][j], _kp[i][j + 1]);
                }
            }
            _bfcGuiController.mapTopologyToGeometry();
            // Tighten the bounding box
            _bfcGuiController.tightenBoundingBox();

            double step = Math.max((_xc[kpx - 1] - _xc[0]), (_yc[kpy - 1] - _yc[0]));
            System.out.println("Relative Tolerance = " + step * 0.00000001);
            _bfcGuiController.setRelativeTolerance(0.00000001 * step);
        }
        return true;
    }

    /**
     * Parses the three values in feet. A parse failure shows a message, focuses the field and
     * returns false. A negative height above the water table is accepted as 0, a negative top soil
     * or horizontal thickness is rejected, and zero passes for all three and later removes that
     * soil block.
     */
    public boolean getPreliminaryData() {

        try {
            // Surrounding spaces are trimmed first, so " 30 " parses as 30.
            _heightAboveWaterTable = (Double.parseDouble(jTextFieldHeightAboveWaterTable.getText().trim()));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid height above water table");
            jTextFieldHeightAboveWaterTable.requestFocus();
            return false;
        }

        try {
            _topSoilThickness = (Double.parseDouble(jTextFieldThicknessOfTopSoil.getText().trim()));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid thickness of top soil");
            jTextFieldThicknessOfTopSoil.requestFocus();
            return false;
        }

        try {
            _horizontalLayerThickness = (Double.parseDouble(jTextFieldHorizontalLayerThickness.getText().trim()));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter valid horizontal layer thickness");
            jTextFieldHorizontalLayerThickness.requestFocus();
            return false;
        }

        // A negative height is reported and then treated as zero
        if (_heightAboveWaterTable < 0.0) {
            JOptionPane.showMessageDialog(this, "The water table is above the tank bottom");
            jTextFieldHeightAboveWaterTable.requestFocus();
            // Processing continues with 0.0, which removes the water-table block and its title
            // from the layout.
            _heightAboveWaterTable = 0.0;
        }

        // Only values below 0.0 fail; exactly 0.0 is accepted and removes the top-soil block.
        if (_topSoilThickness < 0.0) {
            JOptionPane.showMessageDialog(this, "Thickness of top soil must be > 0.0");
            jTextFieldThicknessOfTopSoil.requestFocus();
            return false;
        }

        // The same rule applies here: 0.0 passes and removes the side soil blocks in the
        // rectangular layout, or the outer soil in the radial one.
        if (_horizontalLayerThickness < 0.0) {
            JOptionPane.showMessageDialog(this, "Horizontal layer thickness must be > 0.0");
            jTextFieldHorizontalLayerThickness.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Rebuilds itig, jtjg and both ratio vectors from the table cells rather than from getData's
     * defaults, so edits to columns 4 and 6 take effect. Each count must be at least 1, and the
     * first bad row aborts with a message that names its block title. A negative ratio becomes
     * 1.0.
     */
    public boolean getGridData() {

        // Read x data from jTableGridX
        DefaultTableModel tableModel = (javax.swing.table.DefaultTableModel) jTableGridX.getModel();
        tableModel.fireTableDataChanged();
        int rows = tableModel.getRowCount();

        // One entry more than there are rows: itig[0] is 0, and entry r + 1 adds row r's count to
        // entry r.
        itig = new int[rows + 1];
        // The previous vector is destroyed and replaced, so ratios from an earlier read cannot
        // remain.
        _xGeomRatio.destroy();
        _xGeomRatio = null;
        _xGeomRatio = new doubleVector();

        itig[0] = 0;
        // col walks the table rows, one per x block.
        for (int col = 0; col < rows; col++) {
            int elements = 0;
            double ratio = 1.0;
            try {
                // A cell that is null or not an Integer throws here, and the general catch below
                // shows the same invalid-number message.
                elements = ((Integer) tableModel.getValueAt(col, 4)).intValue();
            } catch (NumberFormatException nfe) {
                javax.swing.JOptionPane.showMessageDialog(this, "Number of elements for X block " + _xBlockTitle[col] + "\n"
                                                       + "is not a valid number. ");
                return false;
            } catch (Exception e) {
                javax.swing.JOptionPane.showMessageDialog(this, "Number of elements for X block " + _xBlockTitle[col] + "\n"
                                                       + "is not a valid number. ");
                return false;
            }

            if (elements < 1) {
                javax.swing.JOptionPane.showMessageDialog(this, "Number of elements for X block " + _xBlockTitle[col] + "\n"
                                                       + "must be atleast 1. ");
                return false;
            }

            itig[col + 1] = itig[col] + elements;

            // Add x geometric expansion ratio
            try {
                ratio = ((Double) tableModel.getValueAt(col, 6)).doubleValue();
            } catch (NumberFormatException nfe) {
                javax.swing.JOptionPane.showMessageDialog(this, "Geometric Expansion for X block " + _xBlockTitle[col] + "\n"
                                                       + "is not a valid number. ");
                return false;
            }
            // Only a negative ratio is replaced with 1.0. Zero and any value other than 1.0 are
            // passed on to doClustering.
            if (ratio < 0.0) {
                ratio = 1.0;
            }

            _xGeomRatio.append(ratio);
        }
        // Kept because rows is reused for the y table; it becomes _nx below.
        int rowsX = rows;

        // Read y data from jTableGridY
        tableModel = (javax.swing.table.DefaultTableModel) jTableGridY.getModel();
        tableModel.fireTableDataChanged();
        rows = tableModel.getRowCount();

        jtjg = new int[rows + 1];
        _yGeomRatio.destroy();
        _yGeomRatio = null;
        _yGeomRatio = new doubleVector();

        jtjg[0] = 0;
        for (int col = 0; col < rows; col++) {
            int elements = 0;
            double ratio = 0.0;
            try {
                elements = ((Integer) tableModel.getValueAt(col, 4)).intValue();
            } catch (NumberFormatException nfe) {
                javax.swing.JOptionPane.showMessageDialog(this, "Number of elements for Y block " + _yBlockTitle[col] + "\n"
                                                       + "is not a valid number. ");
                return false;
            } catch (Exception e) {
                javax.swing.JOptionPane.showMessageDialog(this, "Number of elements for Y block " + _yBlockTitle[col] + "\n"
                                                       + "is not a valid number. ");
                return false;
            }
            if (elements < 1) {
                javax.swing.JOptionPane.showMessageDialog(this, "Number of elements for Y block " + _yBlockTitle[col] + "\n"
                                                       + "must be atleast 1. ");
                return false;
            }

            // Y counts 6, 4, 2 fill jtjg as {0, 6, 10, 12}.
            jtjg[col + 1] = jtjg[col] + elements;

            // Add y geometric expansion ratio
            try {
                ratio = ((Double) tableModel.getValueAt(col, 6)).doubleValue();
            } catch (NumberFormatException nfe) {
                javax.swing.JOptionPane.showMessageDialog(this, "Geometric Expansion for Y block " + _yBlockTitle[col] + "\n"
                                                       + "is not a valid number. ");
                return false;
            }
            if (ratio < 0.0) {
                ratio = 1.0;
            }
            _yGeomRatio.append(ratio);
        }

        // Both become the table row counts, which setTable took from _xc.length - 1 and _yc.length
        // - 1 when it filled the tables.
        _nx = rowsX;
        _ny = jtjg.length - 1;

        return true;
    }

    /**
     * The table-reading step of doTopologyAndGeometry; its result becomes _gridDataIsOK.
     */
    public boolean prepareTopologyData() {

        // Read in grid data
        boolean gdata = getGridData();

        return gdata;
    }

    /**
     * Validates the three soil inputs, then derives the blocks for the selected layout. On invalid
     * input it clears _geometryDone, so createGrid refuses to mesh until the geometry is rebuilt.
     */
    public boolean getData() {
        // Collect geometry data
        boolean gdata = getPreliminaryData();

        if (!gdata) {
            _geometryDone = false;
            return false;
        }

        if (_geometryType == 0) {
            // CARTESIAN GEOMETRY
            getDataRectangular();

        } else {
            // RADIAL TANK
            getDataRadial();

        }

        return true;

    }

    /**
     * Copies the first saize_x and saize_y entries. The callers size the targets to the source
     * lengths and then sum the copies into absolute positions, so the built-in thickness arrays
     * stay unchanged for the next rebuild.
     */
    public void copyData(double[] from_x, double[] from_y, double[] to_x, double[] to_y, int saize_x, int saize_y) {

        for (int i = 0; i < saize_x; i++) {
            to_x[i] = from_x[i];
        }

        for (int i = 0; i < saize_y; i++) {
            to_y[i] = from_y[i];
        }

    }

    /**
     * Integer counterpart of copyData, used to copy the default element counts for the chosen tank
     * type.
     */
    public void copyIntData(int[] from_i, int[] from_j, int[] to_i, int[] to_j, int saize_i, int saize_j) {

        for (int i = 0; i < saize_i; i++) {
            to_i[i] = from_i[i];
        }

        for (int i = 0; i < saize_j; i++) {
            to_j[i] = from_j[i];
        }

    }

    /**
     * Loads the chosen tank's arrays and turns the thicknesses into absolute cm positions. It pads
     * x with _h of soil on each side and y with _b below and _t above, then produces _xc/_yc,
     * default counts in itig/jtjg, unit ratios and the row titles. For Type I, 10 x positions
     * become 12 boundaries (11 blocks), and 8 y positions become 10 (9 blocks).
     */
    public void getDataRectangular() {
        //
        int[] dataI = null;
        int[] dataJ = null;
        int ni = 0;
        int nj = 0;
        //
        doubleVector xc = new doubleVector();
        doubleVector yc = new doubleVector();
        int nx, ny;

        String[] xtitle = null;
        String[] ytitle = null;

        // Cleared first so that only the branch matching _tankType provides the base positions.
        _baseX = null;
        _baseY = null;

        //Tank Type I input data
        // geometry in inches
        if (_tankType == 0) {
            int saize_x = _cart_x_type1.length;
            int saize_y = _cart_y_type1.length;
            _baseX = new double[saize_x];
            _baseY = new double[saize_y];
            copyData(_cart_x_type1, _cart_y_type1, _baseX, _baseY, saize_x, saize_y);
            // for output
            xtitle = _cart_x_blocks_type1;
            ytitle = _cart_y_blocks_type1;

            // number of elements per block
            ni = _cart_i_type1.length;
            nj = _cart_j_type1.length;
            dataI = new int[ni];
            dataJ = new int[nj];
            copyIntData(_cart_i_type1, _cart_j_type1, dataI, dataJ, ni, nj);
        } // ---------------------------------------------------------------------------------

        // Tank Type II input data
        // geometry in inches
        else if (_tankType == 1) {
            int saize_x = _cart_x_type2.length;
            int saize_y = _cart_y_type2.length;
            _baseX = new double[saize_x];
            _baseY = new double[saize_y];
            copyData(_cart_x_type2, _cart_y_type2, _baseX, _baseY, saize_x, saize_y);
            // for output
            xtitle = _cart_x_blocks_type2;
            ytitle = _cart_y_blocks_type2;

            ni = _cart_i_type2.length;
            nj = _cart_j_type2.length;
            dataI = new int[ni];
            dataJ = new int[nj];
            copyIntData(_cart_i_type2, _cart_j_type2, dataI, dataJ, ni, nj);
        } // ---------------------------------------------------------------------------------


        // Tank Type III input data
        // geometry in inches
        else if (_tankType == 2) {
            int saize_x = _cart_x_type3.length;
            int saize_y = _cart_y_type3.length;
            _baseX = new double[saize_x];
            _baseY = new double[saize_y];
            copyData(_cart_x_type3, _cart_y_type3, _baseX, _baseY, saize_x, saize_y);
            // for output
            xtitle = _cart_x_blocks_type3;
            ytitle = _cart_y_blocks_type3;

            ni = _cart_i_type3.length;
            nj = _cart_j_type3.length;
            dataI = new int[ni];
            dataJ = new int[nj];
            copyIntData(_cart_i_type3, _cart_j_type3, dataI, dataJ, ni, nj);
        } // ---------------------------------------------------------------------------------


        // Tank Type III-A input data
        // geometry in inches
        else if (_tankType == 3) {
            int saize_x = _cart_x_type3a.length;
            int saize_y = _cart_y_type3a.length;
            _baseX = new double[saize_x];
            _baseY = new double[saize_y];
            copyData(_cart_x_type3a, _cart_y_type3a, _baseX, _baseY, saize_x, saize_y);
            // for output
            xtitle = _cart_x_blocks_type3a;
            ytitle = _cart_y_blocks_type3a;

            ni = _cart_i_type3a.length;
            nj = _cart_j_type3a.length;
            dataI = new int[ni];
            dataJ = new int[nj];
            copyIntData(_cart_i_type3a, _cart_j_type3a, dataI, dataJ, ni, nj);
        } // ---------------------------------------------------------------------------------


        // Tank Type IV input data
        // geometry in inches
        else if (_tankType == 4) {
            int saize_x = _cart_x_type4.length;
            int saize_y = _cart_y_type4.length;
            _baseX = new double[saize_x];
            _baseY = new double[saize_y];
            copyData(_cart_x_type4, _cart_y_type4, _baseX, _baseY, saize_x, saize_y);
            // for output
            xtitle = _cart_x_blocks_type4;
            ytitle = _cart_y_blocks_type4;

            ni = _cart_i_type4.length;
            nj = _cart_j_type4.length;
            dataI = new int[ni];
            dataJ = new int[nj];
            copyIntData(_cart_i_type4, _cart_j_type4, dataI, dataJ, ni, nj);
        } // ---------------------------------------------------------------------------------


        // From here on, every tank type follows the same steps using the arrays selected above.
        int saize_x = _baseX.length;
        int saize_y = _baseY.length;

        // convert the block sizes to cm and accumulate them into grid points

        for (int i = 1; i < saize_x; i++) {
            double diff = _baseX[i] * _inchesToCentimeter;
            _baseX[i] = _baseX[i - 1] + diff;

            System.out.println("_baseX[" + i + "] = " + _baseX[i]);
        }

        System.out.println();

        for (int j = 1; j < saize_y; j++) {
            double diff = _baseY[j] * _inchesToCentimeter;
            _baseY[j] = _baseY[j - 1] + diff;

            System.out.println("_baseY[" + j + "] = " + _baseY[j]);
        }

        System.out.println();


        // create the final grid boundary points
        nx = saize_x - 1 + 2;
        ny = saize_y - 1 + 2;


        // feet to cm
        _h = _horizontalLayerThickness * _inchesToCentimeter * 12;
        // Like _h above, each value in feet is multiplied by 12 and by 2.54; the default 30 ft
        // gives _h = 914.4 cm.
        _t = _topSoilThickness * _inchesToCentimeter * 12;
        _b = _heightAboveWaterTable * _inchesToCentimeter * 12;

        // RECTANGULAR geometry
        // create the grid boundary points
        _xc = new double[nx + 1];
        _yc = new double[ny + 1];


        // The left soil starts _h before 0, and the water-table block below starts _b under 0. The
        // tank positions therefore keep their origin at the outer left of the wall and at the
        // bottom of the basemat.
        _xc[0] = -_h;
        for (int i = 0; i < saize_x; i++) {
            _xc[i + 1] = _baseX[i];
        }
        // The right soil block ends _h beyond the last tank position.
        _xc[nx] = _xc[nx - 1] + _h;

        // The bottom boundary is _b below the basemat.
        _yc[0] = -_b;

        for (int j = 0; j < saize_y; j++) {
            _yc[j + 1] = _baseY[j];
        }
        // The top soil block ends _t above the roof.
        _yc[ny] = _yc[ny - 1] + _t;

        // drop duplicate points (zero-thickness layers)
        for (int i = 0; i < nx + 1; i++) {
            // When _h is 0, _xc[0] and _xc[1] are both 0.0 and only one is kept here, so the x
            // table has one row fewer; the same happens at the right end and in y when _b or _t is
            // 0.
            xc.uniqueAppend(_xc[i]);
        }
        System.out.println();
        for (int j = 0; j < ny + 1; j++) {
            yc.uniqueAppend(_yc[j]);
        }

        _xc = null;
        _yc = null;

        // reset with only the needed data
        _xc = xc.getArray();
        _yc = yc.getArray();

        // Sized from the padded counts, and they take every default count. getGridData rebuilds
        // them later from the table rows.
        itig = new int[nx + 1];
        jtjg = new int[ny + 1];
        _xGeomRatio = new doubleVector();
        _yGeomRatio = new doubleVector();

        itig[0] = 0;
        jtjg[0] = 0;
        for (int i = 1; i < nx + 1; i++) {
            _xGeomRatio.append(1.0);
            itig[i] = itig[i - 1] + dataI[i - 1];
        }

        for (int j = 1; j < ny + 1; j++) {
            _yGeomRatio.append(1.0);
            jtjg[j] = jtjg[j - 1] + dataJ[j - 1];
        }

        // create block titles for grid table
        Vector titleVectorX = new Vector();

        // create block titles for grid ydata table
        Vector titleVectorY = new Vector();

        // add x titles to xdata table

        if (_h > 0.0) {

            // A soil title is kept only when its thickness is positive, which matches the boundary
            // dropped above when it was zero.
            titleVectorX.addElement(new String(xtitle[0]));

        }
        // The inner titles, those of the tank layers, are always kept.
        for (int i = 1; i < xtitle.length - 1; i++) {
            titleVectorX.addElement(new String(xtitle[i]));
        }
        if (_h > 0.0) {

            titleVectorX.addElement(new String(xtitle[xtitle.length - 1]));

        }

        // add y titles to ydata table
        if (_b > 0.0) {

            // The water-table title depends on _b and the top-soil title on _t, while both
            // side-soil titles depend on _h.
            titleVectorY.addElement(new String(ytitle[0]));

        }


        for (int i = 1; i < ytitle.length - 1; i++) {
            titleVectorY.addElement(new String(ytitle[i]));
        }

        if (_t > 0.0) {

            titleVectorY.addElement(new String(ytitle[ytitle.length - 1]));

        }


        // Copied into plain arrays, which setTable and the error messages index by row.
        _xBlockTitle = null;
        int xbacese = titleVectorX.size();
        _xBlockTitle = new String[xbacese];
        for (int i = 0; i < xbacese; i++) {
            _xBlockTitle[i] = (String) titleVectorX.get(i);
        }
        _yBlockTitle = null;
        int ybacese = titleVectorY.size();
        _yBlockTitle = new String[ybacese];
        for (int i = 0; i < ybacese; i++) {
            _yBlockTitle[i] = (String) titleVectorY.get(i);
        }
        // These count the padded blocks; getGridData later replaces them with the table row
        // counts.
        _nx = nx;
        _ny = ny;

    }

    /**
     * Follows the rectangular loader step for step. The difference is that x runs through the
     * stacked layers with _b below and _t above, while y is the radius from 0 with only _h of soil
     * added outside. For Type I, 8 axial positions give 9 blocks and 6 radial positions give 6.
     */
    public void getDataRadial() {
        //
        int[] dataI = null;
        int[] dataJ = null;
        int ni, nj;
        //
        doubleVector xc = new doubleVector();
        doubleVector yc = new doubleVector();
        int nx, ny;

        String[] xtitle = null;
        String[] ytitle = null;

        // Cleared first so that only the branch matching _tankType provides the base positions.
        _baseX = null;
        _baseY = null;


        //Tank Type I input data
        // geometry in inches
        if (_tankType == 0) {
            // for radial geometry
            int saize_x = _radi_x_type1.length;
            int saize_y = _radi_r_type1.length;
            _baseX = new double[saize_x];
            _baseY = new double[saize_y];
            copyData(_radi_x_type1, _radi_r_type1, _baseX, _baseY, saize_x, saize_y);
            // for output
            xtitle = _radi_x_blocks_type1;
            ytitle = _radi_r_blocks_type1;

            // number of elements per block
            ni = _radi_i_type1.length;
            nj = _radi_j_type1.length;
            dataI = new int[ni];
            dataJ = new int[nj];

            copyIntData(_radi_i_type1, _radi_j_type1, dataI, dataJ, ni, nj);
        } // ---------------------------------------------------------------------------------

        // Tank Type II input data
        // geometry in inches
        else if (_tankType == 1) {
            // for radial geometry
            int saize_x = _radi_x_type2.length;
            int saize_y = _radi_r_type2.length;
            _baseX = new double[saize_x];
            _baseY = new double[saize_y];
            copyData(_radi_x_type2, _radi_r_type2, _baseX, _baseY, saize_x, saize_y);
            // for output
            xtitle = _radi_x_blocks_type2;
            ytitle = _radi_r_blocks_type2;

            ni = _radi_i_type2.length;
            nj = _radi_j_type2.length;
            dataI = new int[ni];
            dataJ = new int[nj];
            copyIntData(_radi_i_type2, _radi_j_type2, dataI, dataJ, ni, nj);
        } // ---------------------------------------------------------------------------------


        // Tank Type III input data
        // geometry in inches
        else if (_tankType == 2) {
            // for radial geometry
            int saize_x = _radi_x_type3.length;
            int saize_y = _radi_r_type3.length;
            _baseX = new double[saize_x];
            _baseY = new double[saize_y];
            copyData(_radi_x_type3, _radi_r_type3, _baseX, _baseY, saize_x, saize_y);
            // for output
            xtitle = _radi_x_blocks_type3;
            ytitle = _radi_r_blocks_type3;

            ni = _radi_i_type3.length;
            nj = _radi_j_type3.length;
            dataI = new int[ni];
            dataJ = new int[nj];
            copyIntData(_radi_i_type3, _radi_j_type3, dataI, dataJ, ni, nj);
        } // ---------------------------------------------------------------------------------


        // Tank Type III-A input data
        // geometry in inches
        else if (_tankType == 3) {
            // for radial geometry
            int saize_x = _radi_x_type3a.length;
            int saize_y = _radi_r_type3a.length;
            _baseX = new double[saize_x];
            _baseY = new double[saize_y];
            copyData(_radi_x_type3a, _radi_r_type3a, _baseX, _baseY, saize_x, saize_y);
            // for output
            xtitle = _radi_x_blocks_type3a;
            ytitle = _radi_r_blocks_type3a;

            ni = _radi_i_type3a.length;
            nj = _radi_j_type3a.length;
            dataI = new int[ni];
            dataJ = new int[nj];
            copyIntData(_radi_i_type3a, _radi_j_type3a, dataI, dataJ, ni, nj);
        } // ---------------------------------------------------------------------------------


        // Tank Type IV input data
        // geometry in inches
        else if (_tankType == 4) {
            // for radial geometry
            int saize_x = _radi_x_type4.length;
            int saize_y = _radi_r_type4.length;
            _baseX = new double[saize_x];
            _baseY = new double[saize_y];
            copyData(_radi_x_type4, _radi_r_type4, _baseX, _baseY, saize_x, saize_y);
            // for output
            xtitle = _radi_x_blocks_type4;
            ytitle = _radi_r_blocks_type4;

            ni = _radi_i_type4.length;
            nj = _radi_j_type4.length;
            dataI = new int[ni];
            dataJ = new int[nj];
            copyIntData(_radi_i_type4, _radi_j_type4, dataI, dataJ, ni, nj);

        } // ---------------------------------------------------------------------------------

        // From here on, every tank type follows the same steps using the arrays selected above.
        int saize_x = _baseX.length;
        int saize_y = _baseY.length;

        // convert the block sizes to cm and accumulate them into grid points

        for (int i = 1; i < saize_x; i++) {
            double diff = _baseX[i] * _inchesToCentimeter;
            _baseX[i] = _baseX[i - 1] + diff;

            System.out.println("_baseX[" + i + "] = " + _baseX[i]);
        }

        System.out.println();

        for (int j = 1; j < saize_y; j++) {
            double diff = _baseY[j] * _inchesToCentimeter;
            _baseY[j] = _baseY[j - 1] + diff;

            System.out.println("_baseY[" + j + "] = " + _baseY[j]);
        }

        System.out.println();


        // create the final grid boundary points
        nx = saize_x - 1 + 2;
        // Only one extra radial block is added, so ny equals the number of radial positions: 6 for
        // Type I.
        ny = saize_y - 1 + 1;

        // feet to cm
        _h = _horizontalLayerThickness * _inchesToCentimeter * 12;
        // Converted from feet in the same way as the rectangular case, but here _b and _t pad the
        // axial direction.
        _t = _topSoilThickness * _inchesToCentimeter * 12;
        _b = _heightAboveWaterTable * _inchesToCentimeter * 12;

        // RADIAL geometry
        // create the grid boundary points
        _xc = new double[nx + 1];
        _yc = new double[ny + 1];

        // The axial direction gets the water table below and the top soil above, whereas in the
        // rectangular layout _b and _t pad y.
        _xc[0] = -_b;
        for (int i = 0; i < saize_x; i++) {
            _xc[i + 1] = _baseX[i];
        }
        _xc[nx] = _xc[nx - 1] + _t;

        for (int j = 0; j < saize_y; j++) {
            // Radial positions are copied with no offset, so _yc[0] is the axis at 0 and nothing
            // lies inside it.
            _yc[j] = _baseY[j];
        }
        // The outer soil block, _h beyond the last radial position.
        _yc[ny] = _yc[ny - 1] + _h;


        // drop duplicate points (zero-thickness layers)
        for (int i = 0; i < nx + 1; i++) {
            // Repeated positions are dropped as in the rectangular loader; a zero _b, _t or _h
            // loses one boundary and one row.
            xc.uniqueAppend(_xc[i]);
        }
        for (int j = 0; j < ny + 1; j++) {
            yc.uniqueAppend(_yc[j]);
        }
        _xc = null;
        _yc = null;

        // reset with only the needed data
        _xc = xc.getArray();
        _yc = yc.getArray();

        // Sized from the padded counts; getGridData rebuilds them from the table rows.
        itig = new int[nx + 1];
        jtjg = new int[ny + 1];
        _xGeomRatio = new doubleVector();
        _yGeomRatio = new doubleVector();

        itig[0] = 0;
        jtjg[0] = 0;
        // The default axial counts are summed into breakpoints, and each block starts with a ratio
        // of 1.0.
        for (int i = 1; i < nx + 1; i++) {
            _xGeomRatio.append(1.0);
            itig[i] = itig[i - 1] + dataI[i - 1];
        }

        for (int j = 1; j < ny + 1; j++) {
            _yGeomRatio.append(1.0);
            jtjg[j] = jtjg[j - 1] + dataJ[j - 1];
        }

        // create block titles for grid table
        Vector titleVectorX = new Vector();

        // create block titles for grid ydata table
        Vector titleVectorY = new Vector();

        // add x titles to xdata table

        if (_b > 0.0) {

            // The water-table title depends on _b and the top-soil title on _t, which here pad the
            // axial direction.
            titleVectorX.addElement(new String(xtitle[0]));

        }
        for (int i = 1; i < xtitle.length - 1; i++) {
            titleVectorX.addElement(new String(xtitle[i]));
        }
        if (_t > 0.0) {

            titleVectorX.addElement(new String(xtitle[xtitle.length - 1]));

        }

        // add y titles to ydata table
        for (int i = 0; i < ytitle.length - 1; i++) {
            // Every radial title but the last is always kept, since nothing is added at the axis.
            titleVectorY.addElement(new String(ytitle[i]));
        }

        // The outer SOIL title is kept only when _h is positive.
        if (_h > 0.0) {

            titleVectorY.addElement(new String(ytitle[ytitle.length - 1]));

        }


        // Copied into plain arrays, which setTable and the error messages index by row.
        _xBlockTitle = null;
        int xbacese = titleVectorX.size();
        _xBlockTitle = new String[xbacese];
        for (int i = 0; i < xbacese; i++) {
            _xBlockTitle[i] = (String) titleVectorX.get(i);
        }
        _yBlockTitle = null;
        int ybacese = titleVectorY.size();
        _yBlockTitle = new String[ybacese];
        for (int i = 0; i < ybacese; i++) {
            _yBlockTitle[i] = (String) titleVectorY.get(i);
        }
        // These count the padded blocks; getGridData later sets them to the table row counts.
        _nx = nx;
        _ny = ny;

    }

    public void findGeomRatio() {
    }

    public boolean getNumberOfRegions() {
        return true;
    }

    /**
     * Logs the base positions, then dispatches on layout and tank type to a builder that names
     * material regions on the finished grid. Both the Type III and IIIA cases reach the Type III
     * builders, whose indices fit either data set.
     */
    @Override
    public void createRegion() {

        printxy();

        if (_geometryType == 0) {
            // CARTESIAN GEOMETRY
            switch (_tankType) {
                case 0:
                    createRegionForRectangularTankType1();
                    break;

                case 1:
                    createRegionForRectangularTankType2();
                    break;

                case 2:
                    createRegionForRectangularTankType3();
                    break;

                case 3:
                    createRegionForRectangularTankType3A();
                    break;

                case 4:
                    createRegionForRectangularTankType4();
                    break;
            }

        } else {
            // RADIAL TANK
            switch (_tankType) {
                case 0:
                    createRegionForRadialTankType1();
                    break;

                case 1:
                    createRegionForRadialTankType2();
                    break;

                case 2:
                    createRegionForRadialTankType3();
                    break;

                case 3:
                    createRegionForRadialTankType3A();
                    break;

                case 4:
                    createRegionForRadialTankType4();
                    break;
            }
        }

    }

    public void createRegionForRectangularTankType1() {

        // SOIL_BELOW spans the full padded width, so the corner cells under the side soil belong
        // to it.
        if (_b > 0.0) {
            // SOIL below BASEMAT
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _h, _baseX[9] + _h, _baseY[0] - _b, _baseY[0], "SOIL_BELOW ");
        }

        // The side soil spans y from the bottom of the basemat, _baseY[0], to the top of the roof,
        // _baseY[7].
        if (_h > 0.0) {
            // SOIL left
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _h, _baseX[0], _baseY[0], _baseY[7], "SOIL_LEFT ");
            // SOIL right
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[9], _baseX[9] + _h, _baseY[0], _baseY[7], "SOIL_RIGHT ");
        }

        // SOIL_TOP spans the full padded width, so it takes the corner cells above the side soil.
        if (_t > 0.0) {
            // SOIL TOP
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _h, _baseX[9] + _h, _baseY[7], _baseY[7] + _t, "SOIL_TOP ");
        }

        String datatest = "";
        // ROOF
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[9], _baseY[6], _baseY[7], "ROOF ");

        // BASEMAT
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[9], _baseY[0], _baseY[1], "BASEMAT ");

        // TANK_PLUS_D covers x 3..6 and y 2..6: the tank with one primary liner layer around it.
        // The wider box on the next line adds the grout columns at x 2..3 and 6..7 over the same y
        // range.
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[3], _baseX[6], _baseY[2], _baseY[6], "TANK_PLUS_D ");
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[7], _baseY[2], _baseY[6], "TANK_PLUS_D_PLUS_F ");
        // the actual TANK
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[4], _baseX[5], _baseY[3], _baseY[5], "TANK ");


        // PRIMARY_LINER is formed from TANK_PLUS_D with TANK excluded, and GROUTED_ANNULUS from
        // the wider box with TANK_PLUS_D excluded.
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_D        and ID=TANK        INTErsection NOT  as ID=PRIMARY_LINER ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_D_PLUS_F and ID=TANK_PLUS_D INTErsection NOT  as ID=GROUTED_ANNULUS ");



        // E1 is the liner layer under the grout and tank, at y 1..2. E2 and E3 are the side strips
        // at x 1..2 and 7..8, rising to _baseY[4]; their union becomes SECONDARY_LINER.
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[7], _baseY[1], _baseY[2], "E1 ");
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[1], _baseX[2], _baseY[1], _baseY[4], "E2 ");
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[7], _baseX[8], _baseY[1], _baseY[4], "E3 ");

        // E2_3 is an intermediate ID needed because each UNIOn command takes two operands.
        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=E2        and ID=E3                            as ID=E2_3 ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=E1        and ID=E2_3                          as ID=SECONDARY_LINER ");


        // splitting up the wall part
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[2], _baseY[1], _baseY[6], "B1_PLUS_E2 ");

        // Each side box covers wall plus liner strip over y 1..6, at x 0..2 and 7..9. Excluding E2
        // and E3 leaves B1 and B2, whose union is WALL.
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[7], _baseX[9], _baseY[1], _baseY[6], "B2_PLUS_E3 ");

        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=B1_PLUS_E2         and ID=E2           INTErsection NOT as ID=B1 ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=B2_PLUS_E3         and ID=E3           INTErsection NOT as ID=B2 ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=B1        and ID=B2                            as ID=WALL ");

    }

    /**
     * Type II uses _baseX 0..9 and _baseY 0..9. BASEMAT is first made together with the next layer
     * up (y 0..2), and then the SECONDARY_LINER_SAND_BED box at x 3..6 is excluded from it. The
     * primary sand bed under the tank is joined to TANK_PLUS_D before the grout annulus is formed.
     */
    public void createRegionForRectangularTankType2() {

        // As in Type I, the bottom and top soil span the full padded width, and the side soil runs
        // up to the roof top, here _baseY[9].
        if (_b > 0.0) {
            // SOIL below BASEMAT
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _h, _baseX[9] + _h, _baseY[0] - _b, _baseY[0], "SOIL_BELOW ");
        }
        if (_h > 0.0) {
            // SOIL left
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _h, _baseX[0], _baseY[0], _baseY[9], "SOIL_LEFT ");
            // SOIL right
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[9], _baseX[9] + _h, _baseY[0], _baseY[9], "SOIL_RIGHT ");
        }

        if (_t > 0.0) {
            // SOIL TOP
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _h, _baseX[9] + _h, _baseY[9], _baseY[9] + _t, "SOIL_TOP ");
        }

        String datatest = "";
        // ROOF
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[9], _baseY[8], _baseY[9], "ROOF ");

        // BASEMAT together with the secondary liner sand bed
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[9], _baseY[0], _baseY[2], "BASEMAT_PLUS_H ");
        
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[3], _baseX[6], _baseY[1], _baseY[2], "SECONDARY_LINER_SAND_BED ");

        // This refers to both boxes above, so it must follow them.
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=BASEMAT_PLUS_H            and ID=SECONDARY_LINER_SAND_BED         NOT INTErsection as ID=BASEMAT ");

        // TANK_PLUS_FDG spans x 2..7 and y 3..8. TANK_PLUS_D starts one layer higher, at y 4,
        // above the primary sand bed at y 3..4.
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[7], _baseY[3], _baseY[8], "TANK_PLUS_FDG ");
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[3], _baseX[6], _baseY[4], _baseY[8], "TANK_PLUS_D ");
        // the actual TANK
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[4], _baseX[5], _baseY[5], _baseY[7], "TANK ");

        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[4], _baseX[5], _baseY[3], _baseY[4], "PRIMARY_LINER_SAND_BED ");

        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_D               and ID=TANK                             NOT INTErsection as ID=PRIMARY_LINER ");
        // TANK_PLUS_DG adds the sand bed under the tank, so that the grout formed next surrounds
        // both.
        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=TANK_PLUS_D      and ID=PRIMARY_LINER_SAND_BED                            as ID=TANK_PLUS_DG ");

        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_FDG             and ID=TANK_PLUS_DG                     NOT INTErsection as ID=GROUTED_ANNULUS ");

        // The secondary liner pieces start at _baseY[2], above the layer that BASEMAT_PLUS_H
        // includes.
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[7], _baseY[2], _baseY[3], "E1 ");
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[1], _baseX[2], _baseY[2], _baseY[6], "E2 ");
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[7], _baseX[8], _baseY[2], _baseY[6], "E3 ");

        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=E2               and ID=E3                                                as ID=E2_3 ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=E1               and ID=E2_3                                              as ID=SECONDARY_LINER ");

        // splitting up the wall part
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[2], _baseY[2], _baseY[8], "B1_PLUS_E2 ");
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[7], _baseX[9], _baseY[2], _baseY[8], "B2_PLUS_E3 ");

        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=B1_PLUS_E2                and ID=E2                               NOT INTErsection as ID=B1 ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=B2_PLUS_E3                and ID=E3                               NOT INTErsection as ID=B2 ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=B1               and ID=B2                                                as ID=WALL ");

    }

    /**
     * Type III has no sand beds, and its wall is a plain pair of side boxes at x 0..1 and 8..9
     * over y 1..5. The liners and grout come from four nested boxes: TANK, TANK_PLUS_D,
     * TANK_PLUS_DF and TANK_PLUS_EDF, each reaching one layer further out. Each ring is formed
     * from a box with the next inner box excluded.
     */
    public void createRegionForRectangularTankType3() {

        if (_b > 0.0) {
            // SOIL below BASEMAT
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _h, _baseX[9] + _h, _baseY[0] - _b, _baseY[0], "SOIL_BELOW ");
        }

        if (_h > 0.0) {
            // SOIL left
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _h, _baseX[0], _baseY[0], _baseY[6], "SOIL_LEFT ");

            // SOIL right
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[9], _baseX[9] + _h, _baseY[0], _baseY[6], "SOIL_RIGHT ");

        }

        if (_t > 0.0) {
            // SOIL TOP
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _h, _baseX[9] + _h, _baseY[6], _baseY[6] + _t, "SOIL_TOP ");
        }

        String datatest = "";
        // ROOF
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[9], _baseY[5], _baseY[6], "ROOF ");

        // BASEMAT
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[9], _baseY[0], _baseY[1], "BASEMAT ");

        // WALL left and right
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[1], _baseY[1], _baseY[5], "WALL_LEFT ");
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[8], _baseX[9], _baseY[1], _baseY[5], "WALL_RIGHT ");

        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=WALL_LEFT        and ID=WALL_RIGHT                              as ID=WALL ");

        // the actual TANK
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[4], _baseX[5], _baseY[3], _baseY[4], "TANK ");

        // The outermost of the nested boxes, reaching the inner face of the wall at x 1..8 and
        // down to y 1.
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[1], _baseX[8], _baseY[1], _baseY[5], "TANK_PLUS_EDF ");

        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[7], _baseY[2], _baseY[5], "TANK_PLUS_DF ");

        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[3], _baseX[6], _baseY[2], _baseY[5], "TANK_PLUS_D ");


        // The three commands go from the inside out, and each relies only on boxes already made.
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_D               and ID=TANK                   NOT INTErsection as ID=PRIMARY_LINER ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_DF              and ID=TANK_PLUS_D            NOT INTErsection as ID=GROUTED_ANNULUS ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_EDF             and ID=TANK_PLUS_DF           NOT INTErsection as ID=SECONDARY_LINER ");

    }

    /**
     * Type IIIA's arrays have the same lengths as Type III's, so the same indices pick the
     * matching positions.
     */
    public void createRegionForRectangularTankType3A() {
        createRegionForRectangularTankType3();
    }

    /**
     * Type IV has six x and five y positions (_baseX 0..5, _baseY 0..4). The primary liner is
     * built from three strips: one under the tank and one on each side, joined by two unions. The
     * tank is the box x 2..3, y 2..3.
     */
    public void createRegionForRectangularTankType4() {

        // The soil boxes use _baseX[5] and _baseY[4] as the outer edges of the structure.
        if (_b > 0.0) {
            // SOIL below BASEMAT
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _h, _baseX[5] + _h, _baseY[0] - _b, _baseY[0], "SOIL_BELOW ");
        }
        if (_h > 0.0) {
            // SOIL left
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _h, _baseX[0], _baseY[0], _baseY[4], "SOIL_LEFT ");

            // SOIL right
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[5], _baseX[5] + _h, _baseY[0], _baseY[4], "SOIL_RIGHT ");
        }

        if (_t > 0.0) {
            // SOIL TOP
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _h, _baseX[5] + _h, _baseY[4], _baseY[4] + _t, "SOIL_TOP ");
        }
        String datatest = "";
        // ROOF
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[5], _baseY[3], _baseY[4], "ROOF ");

        // BASEMAT
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[5], _baseY[0], _baseY[1], "BASEMAT ");

        // WALL left and right
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[1], _baseY[1], _baseY[3], "WALL_LEFT ");
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[4], _baseX[5], _baseY[1], _baseY[3], "WALL_RIGHT ");

        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=WALL_LEFT          and ID=WALL_RIGHT        as ID=WALL ");

        // PRIMARY LINER pieces
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[3], _baseY[1], _baseY[2], "PLINER_BOTTOM ");

        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[1], _baseX[2], _baseY[1], _baseY[3], "PLINER_LEFT ");

        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[3], _baseX[4], _baseY[1], _baseY[3], "PLINER_RIGHT ");


        // PLINER_01 is an intermediate ID needed because each UNIOn command takes two operands.
        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=PLINER_BOTTOM      and ID=PLINER_LEFT       as ID=PLINER_01 ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=PLINER_RIGHT       and ID=PLINER_01         as ID=PRIMARY_LINER ");


        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[3], _baseY[2], _baseY[3], "TANK ");

    }



    /**
     * Writes _b, _h, _t and every base position to standard output before the regions are made, so
     * the indices used by the region builders can be matched to coordinates.
     */
    public void printxy() {
        int xxx = _baseX.length;
        int yyy = _baseY.length;
        System.out.println("b = " + _b + ", h = " + _h + " and t = " + _t + "\n");

        for (int i = 0; i < xxx; i++) {
            System.out.println("baseX[" + i + "] = " + _baseX[i]);
        }

        System.out.println();

        for (int i = 0; i < yyy; i++) {
            System.out.println("baseY[" + i + "] = " + _baseY[i]);
        }
        System.out.println();
    }

    /**
     * In the radial regions x is the axial position and y the radius, so TANK spans _baseX 3..5
     * axially and runs from the axis to _baseY[1]. The soil below and on top spans the whole
     * radius including the _h band, so SOIL_HORIZONTAL covers only the band beside the structure.
     */
    public void createRegionForRadialTankType1() {

        if (_b > 0.0) {
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _b, _baseX[0], _baseY[0], _baseY[5] + _h, "SOIL_BELOW ");
        }
        if (_h > 0.0) {
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[7], _baseY[5], _baseY[5] + _h, "SOIL_HORIZONTAL ");
        }
        if (_t > 0.0) {
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[7], _baseX[7] + _t, _baseY[0], _baseY[5] + _h, "SOIL_TOP ");
        }

        // BASEMAT
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[1], _baseY[0], _baseY[5], "BASEMAT ");

        // ROOF
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[6], _baseX[7], _baseY[0], _baseY[5], "ROOF ");

        // Both boxes span _baseX 2..6 axially. TANK_PLUS_D reaches radius _baseY[2], while the
        // second box reaches _baseY[3], so the grout lies only at the side.
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[6], _baseY[0], _baseY[2], "TANK_PLUS_D ");
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[6], _baseY[0], _baseY[3], "TANK_PLUS_D_PLUS_F ");
        // the actual TANK
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[3], _baseX[5], _baseY[0], _baseY[1], "TANK ");
        String datatest = "";

        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_D        and ID=TANK         NOT INTErsection as ID=PRIMARY_LINER ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_D_PLUS_F and ID=TANK_PLUS_D  NOT INTErsection as ID=GROUTED_ANNULUS ");


        // SECONDARY_LINER
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[1], _baseX[2], _baseY[0], _baseY[3], "E1 ");
        // E1 is the layer under the grout at axial 1..2, out to radius _baseY[3]. E2 is the side
        // strip at radius 3..4, rising to _baseX[4].
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[1], _baseX[4], _baseY[3], _baseY[4], "E2 ");

        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=E1        and ID=E2                            as ID=SECONDAR_LINER ");

        // splitting up the wall part
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[1], _baseX[6], _baseY[3], _baseY[5], "B_PLUS_E2 ");
        // WALL is the box at axial 1..6 and radius 3..5, with the E2 strip excluded.
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=B_PLUS_E2          and ID=E2           NOT INTErsection as ID=WALL ");

    }

    public void createRegionForRadialTankType2() {

        if (_b > 0.0) {
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _b, _baseX[0], _baseY[0], _baseY[5] + _h, "SOIL_BELOW ");
        }

        if (_h > 0.0) {
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[9], _baseY[5], _baseY[5] + _h, "SOIL_HORIZONTAL ");
        }

        if (_t > 0.0) {
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[9], _baseX[9] + _t, _baseY[0], _baseY[5] + _h, "SOIL_TOP ");
        }

        String datatest = "";
        // BASEMAT together with the secondary liner sand bed
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[2], _baseY[0], _baseY[5], "BASEMAT_PLUS_H ");

        // SECONDARY_LINER_SAND_BED
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[1], _baseX[2], _baseY[0], _baseY[2], "SECONDARY_LINER_SAND_BED ");

        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=BASEMAT_PLUS_H                   and ID=SECONDARY_LINER_SAND_BED  NOT INTErsection as ID=BASEMAT ");


        // ROOF
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[8], _baseX[9], _baseY[0], _baseY[5], "ROOF ");

        // the actual TANK
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[5], _baseX[7], _baseY[0], _baseY[1], "TANK ");

        // The primary sand bed reaches only to the tank radius, _baseY[1].
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[3], _baseX[4], _baseY[0], _baseY[1], "PRIMARY_LINER_SAND_BED ");

        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[4], _baseX[8], _baseY[0], _baseY[2], "TANK_PLUS_D ");

        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[3], _baseX[8], _baseY[0], _baseY[3], "TANK_PLUS_DGF ");


        // This union must come before the GROUTED_ANNULUS command, which refers to TANK_PLUS_DG.
        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=PRIMARY_LINER_SAND_BED  and ID=TANK_PLUS_D                                as ID=TANK_PLUS_DG ");

        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_D                      and ID=TANK                      NOT INTErsection as ID=PRIMARY_LINER ");

        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_DGF                    and ID=TANK_PLUS_DG              NOT INTErsection as ID=GROUTED_ANNULUS ");


        // E1 spans axial 2..3 out to radius _baseY[3], and E2 is the side strip at radius 3..4,
        // rising to _baseX[6].
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[3], _baseY[0], _baseY[3], "E1 ");

        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[6], _baseY[3], _baseY[4], "E2 ");


        _bfcGuiController.add2DLocateCommandFromString("LOCAte UNIOn of ID=E1                      and ID=E2                                         as ID=SECONDAR_LINER ");

        //split up the wall region
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[8], _baseY[3], _baseY[5], "B_PLUS_E2 ");

        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=B_PLUS_E2                        and ID=E2                        NOT INTErsection as ID=WALL ");

    }

    /**
     * Radial Type III has no sand beds. Four boxes anchored at the axis, TANK, TANK_PLUS_D,
     * TANK_PLUS_DF and TANK_PLUS_DFE, each reach one layer further out, and the rings between them
     * give the primary liner, grout and secondary liner. WALL is a plain box at radius 4..5.
     */
    public void createRegionForRadialTankType3() {

        if (_b > 0.0) {
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _b, _baseX[0], _baseY[0], _baseY[5] + _h, "SOIL_BELOW ");
        }

        if (_h > 0.0) {
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[6], _baseY[5], _baseY[5] + _h, "SOIL_HORIZONTAL ");
        }

        if (_t > 0.0) {
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[6], _baseX[6] + _t, _baseY[0], _baseY[5] + _h, "SOIL_TOP ");
        }

        String datatest = "";
        // BASEMAT
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[1], _baseY[0], _baseY[5], "BASEMAT ");

        // ROOF
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[5], _baseX[6], _baseY[0], _baseY[5], "ROOF ");


        // the actual TANK
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[3], _baseX[4], _baseY[0], _baseY[1], "TANK ");

        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[5], _baseY[0], _baseY[2], "TANK_PLUS_D ");

        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[5], _baseY[0], _baseY[3], "TANK_PLUS_DF ");

        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[1], _baseX[5], _baseY[0], _baseY[4], "TANK_PLUS_DFE ");

        // regions for PRIMARY_LINER, GROUTED_ANNULUS and SECONDARY_LINER
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_D        and ID=TANK         NOT INTErsection as ID=PRIMARY_LINER ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_DF       and ID=TANK_PLUS_D  NOT INTErsection as ID=GROUTED_ANNULUS ");
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_DFE      and ID=TANK_PLUS_DF NOT INTErsection as ID=SECONDARY_LINER ");

        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[1], _baseX[5], _baseY[4], _baseY[5], "WALL ");

    }

    /**
     * The radial Type IIIA arrays have the same lengths as the radial Type III arrays, so the same
     * indices apply.
     */
    public void createRegionForRadialTankType3A() {
        createRegionForRadialTankType3();
    }

    /**
     * Radial Type IV has only a primary liner, formed from TANK_PLUS_D (axial 1..3, radius 0..2)
     * with TANK excluded. WALL is the plain box at radius 2..3 over the same axial span.
     */
    public void createRegionForRadialTankType4() {

        if (_b > 0.0) {
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0] - _b, _baseX[0], _baseY[0], _baseY[3] + _h, "SOIL_BELOW ");
        }

        if (_h > 0.0) {
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[4], _baseY[3], _baseY[3] + _h, "SOIL_HORIZONTAL ");
        }

        if (_t > 0.0) {
            _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[4], _baseX[4] + _t, _baseY[0], _baseY[3] + _h, "SOIL_TOP ");
        }

        String datatest = "";
        // BASEMAT
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[0], _baseX[1], _baseY[0], _baseY[3], "BASEMAT ");

        // ROOF
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[3], _baseX[4], _baseY[0], _baseY[3], "ROOF ");


        // the actual TANK
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[2], _baseX[3], _baseY[0], _baseY[1], "TANK ");

        // initializing region for TANK_PLUS_D
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[1], _baseX[3], _baseY[0], _baseY[2], "TANK_PLUS_D ");

        // region for PRIMARY_LINER
        _bfcGuiController.add2DLocateCommandFromString("LOCAte ID=TANK_PLUS_D        and ID=TANK         NOT INTErsection as ID=PRIMARY_LINER ");

        // rest of remaining regions
        _bfcGuiController.makeLocateCOORRegionWithXY(_baseX[1], _baseX[3], _baseY[2], _baseY[3], "WALL ");

    }

    /**
     * Checks every element count in both tables and rewrites the grid size column as block extent
     * divided by count. Rows are taken from _xc and _yc, so the tables must still match the
     * geometry that filled them. It returns false at the first count that is missing, not an
     * Integer, or below 1, and rows after it keep their old sizes.
     */
    public boolean updateGridSize() {
        // Updates only size of grid in the table
        int xcol = 5;
        int ycol = 5;
        int elements = 0;

        // Get data from table x

        DefaultTableModel tableModel = (javax.swing.table.DefaultTableModel) jTableGridX.getModel();
        tableModel.fireTableDataChanged();
        // One row per x block; the variable name notwithstanding, this walks the X table using the
        // x boundaries.
        int numberOfLocalYBlocks = _xc.length;


        for (int row = 0; row < numberOfLocalYBlocks - 1; row++) {

            try {
                elements = ((Integer) tableModel.getValueAt(row, 4)).intValue();
            } catch (NumberFormatException nfe) {
                javax.swing.JOptionPane.showMessageDialog(this, "Number of elements for X block " + _xBlockTitle[row] + "\n"
                                                              + "is not a valid number. ");
                return false;
            } catch (Exception e) {
                javax.swing.JOptionPane.showMessageDialog(this, "Number of elements for X block " + _xBlockTitle[row] + "\n"
                                                              + "is not a valid number. ");
                return false;
            }
            if (elements < 1) {
                javax.swing.JOptionPane.showMessageDialog(this, "Number of elements for X block " + _xBlockTitle[row] + "\n"
                                                              + "must be greater than zero. ");
                return false;
            }

            // Recalculate the grid size
            double length = _xc[row + 1] - _xc[row];
            // Floating-point division: 914.4 cm over 6 elements gives 152.4.
            double gridSize = length / (double) (elements);

            tableModel.setValueAt(new Double(gridSize), row, xcol);

        }

        // Get data from table y
        tableModel = (javax.swing.table.DefaultTableModel) jTableGridY.getModel();
        tableModel.fireTableDataChanged();
        // One row per y block, walked using the y boundaries.
        int numberOfLocalXBlocks = _yc.length;

        for (int row = 0; row < numberOfLocalXBlocks - 1; row++) {

            try {
                elements = ((Integer) tableModel.getValueAt(row, 4)).intValue();
            } catch (NumberFormatException nfe) {
                javax.swing.JOptionPane.showMessageDialog(this, "Number of elements for Y block " + _yBlockTitle[row] + "\n"
                                                              + "is not a valid number. ");
                return false;
            } catch (Exception e) {
                javax.swing.JOptionPane.showMessageDialog(this, "Number of elements for Y block " + _yBlockTitle[row] + "\n"
                                                              + "is not a valid number. ");
                return false;
            }
            if (elements < 1) {
                javax.swing.JOptionPane.showMessageDialog(this, "Number of elements for Y block " + _yBlockTitle[row] + "\n"
                                                              + "must be greater than zero. ");
                return false;
            }

            // Recalculate the grid size
            double width = _yc[row + 1] - _yc[row];
            // 76.2 cm over 4 elements gives 19.05.
            double gridSize = width / (double) (elements);

            tableModel.setValueAt(new Double(gridSize), row, ycol);

        }

        return true;
    }

    /**
     * Clears the controller's geometry and mesh and empties both tables. _firstTime returns to
     * true, as it was at construction.
     */
    public void clearGridGeometryAndTables() {

        _bfcGuiController.clearGeometryAndMesh();

        DefaultTableModel tableModelX = (javax.swing.table.DefaultTableModel) jTableGridX.getModel();
        tableModelX.setNumRows(0);

        DefaultTableModel tableModelY = (javax.swing.table.DefaultTableModel) jTableGridY.getModel();
        tableModelY.setNumRows(0);

        _firstTime = true;
    }

	// Locks the geometry inputs once the geometry has been set
    public void disableGeometryFieldsAndButtons() {
	    // While the inputs are locked, only the Clear Geometry button unlocks them again, through
	    // enableGeometryFieldsAndButtons.
	    jTextFieldHeightAboveWaterTable.setEditable(false);
	    jTextFieldHorizontalLayerThickness.setEditable(false);
	    jTextFieldThicknessOfTopSoil.setEditable(false);
	    jRadioButtonRadialGeometry.setEnabled(false);
	    jRadioButtonRectangularGeometry.setEnabled(false);
	    jComboBoxTankType.setEnabled(false);
	    jButtonClearGridGeometryAndTable.setEnabled(true);
	    jButtonRedoGrid.setEnabled(true);
    }

    /**
     * Reverses the locking: the layout inputs become editable, while Clear, Create Grid and Finish
     * are disabled until the geometry is set again.
     */
    public void enableGeometryFieldsAndButtons() {
	    jTextFieldHeightAboveWaterTable.setEditable(true);
	    jTextFieldHorizontalLayerThickness.setEditable(true);
	    jTextFieldThicknessOfTopSoil.setEditable(true);
	    jRadioButtonRadialGeometry.setEnabled(true);
	    jRadioButtonRectangularGeometry.setEnabled(true);
	    jComboBoxTankType.setEnabled(true);
	    jButtonClearGridGeometryAndTable.setEnabled(false);
	    jButtonRedoGrid.setEnabled(false);
	    jButtonFinish.setEnabled(false);
    }

    /**
     * The parameters shadow the fields of the same names. The schematic handler passes the fields
     * themselves, so the dialog shows the current selection at 700 by 700 pixels.
     */
    public void viewSchematic(int _geometryType, int _tankType) {

        WasteStorageTankSchematicDialog panel = new WasteStorageTankSchematicDialog(_parent, _bfcGuiController);

        panel.setSize(700, 700);
        panel.showSchematic(_geometryType, _tankType);
        panel.show();
        panel.toFront();


    }

    /**
     * Destroys and recreates all six block vectors, leaving each one empty.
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

}
