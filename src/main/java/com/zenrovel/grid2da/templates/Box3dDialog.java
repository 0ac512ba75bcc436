/*
 * Collects the definition of a structured 3D box grid and builds it: a fixed cell count in X and
 * Y, plus two or more cross-sections normal to Z, each a rectangle given by start and end X and Y,
 * a Z position and a cell count. Construction builds the Swing form, then a header row and the
 * first section rows. Each row's text fields are kept in parallel lists indexed by row, and the
 * add button appends a row seeded from the last one after checking it. Create Grid runs getData to
 * parse and check every row into numeric vectors, then passes their arrays to
 * StructuredDataSet.make3DBoxDataSet and asks the controller to load temp.grd.
 */
package com.zenrovel.grid2da.templates;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class Box3dDialog extends JDialog 
{
    //pass to StructuredDataSet methods
    private int                     _dim = 3;
    /**
     * Node counts in X and Y, set by getData to the entered cell counts plus two.
     */
    private int                     _imax, _jmax, _kmax;
    /**
     * Stretching inputs passed to make3DBoxDataSet; getData sets all of them to 1.0 on each
     * successful read, so the form never changes them.
     */
    private double _startSpacingX, _endSpacingX;
    private double _startSpacingY, _endSpacingY;
    private double _startSpacingZ, _endSpacingZ;
    private double _ratioX,_ratioY,_ratioZ;
    /**
     * Passed unchanged as the stretch function argument of make3DBoxDataSet.
     */
    private int _stretchFunction = 0;
    /**
     * Grid from the last successful Create Grid; the apply handler nullifies it before building a
     * new one.
     */
    private DataSet _dataset;
    private int _shape;

    /**
     * Numeric section values filled by getData in row order, one entry per row; their arrays go to
     * make3DBoxDataSet.
     */
    doubleVector _xmin;
    doubleVector _xmax;
    doubleVector _ymin;
    doubleVector _ymax;
    doubleVector _z;
    intVector    _ncells;
    
    /**
     * Sum of the cell counts of every section except the last, plus two, as computed by getData.
     */
    private int _totalCellsInZ;
    
    //not used
    private int _ic, _jc, kps = 0;

    /**
     * Number of section rows; starts at 2 so the form opens with two sections, and rises only when
     * addPoint really adds a row.
     */
    private int _nfaces = 2;
    /**
     * Parallel lists of each section row's text fields in row order, so index i in every list
     * belongs to the same row.
     */
    private Vector _labelVector;
    private Vector _xminT;
    private Vector _xmaxT;
    private Vector _yminT;
    private Vector _ymaxT;
    private Vector _zT;
    private Vector _cellsT;

    private BfcGuiController _bfcGuiController;
    private double _lscale = 1.0e30;
    /**
     * Grid-bag row of the most recent section row; row 0 holds the column headers.
     */
    private int _row = 0;
    /**
     * Preferred height and width of each header label and section field, and the column count
     * given to the section fields.
     */
    private int height = 25, width = 150, _ncolumns = 20;
    private ButtonGroup buttonGroup1;
    private JButton grid2da_gui_BoxWith4PointsDialog_applyButton;
    private JButton grid2da_gui_BoxWith4PointsDialog_cancelButton;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel6;
    private JPanel jPanelArbitraryPoints;
    private JPanel jPanelTwoPoints;
    private JScrollPane jScrollPane1;
    private JTextField jTextFieldIMax;
    private JTextField jTextFieldJMax;

    /**
     * Creates new form Box3dDialog
     * @param parent
     * @param controller
     * @param modal
     */
    public Box3dDialog(java.awt.Frame parent, BfcGuiController controller,
                     boolean modal) 
    {
        super(parent, modal);
        // init runs after the JDialog superclass is set up because it builds components inside
        // this dialog.
        init(controller);
    }

    /**
     * Creates new form Box3dDialog
     * @param parent
     * @param controller
     * @param modal
     */
    public Box3dDialog(java.awt.Dialog parent, BfcGuiController controller,
                     boolean modal) 
    {
        super(parent, modal);
        init(controller);
    }

    private void init(BfcGuiController controller) 
    {
        // Keeps the controller for the final load and sets two of its modes before the form is
        // built.
        _bfcGuiController = controller;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(3);
        // initComponents must run first, because initGridBag adds headers and rows to the panel it
        // creates.
        initComponents();
                
        _xmin = new doubleVector(4);
        _xmax = new doubleVector(4);
        _ymin = new doubleVector(4);
        _ymax = new doubleVector(4);
        _z    = new doubleVector(4);
        _ncells = new intVector(4);

        // The lists must exist before initGridBag, since each addPoint call appends the new row's
        // fields to them.
        initVectors();
        initGridBag();
    }

    private void initVectors() {
        _labelVector = new Vector();
        _xminT = new Vector();
        _xmaxT = new Vector();
        _yminT = new Vector();
        _ymaxT = new Vector();
        _zT = new Vector();
        _cellsT = new Vector();
    }

    /**
     * Puts six column headers in grid row 0, then adds _nfaces section rows. The first addPoint
     * sees _row 1 and uses default values. The second copies the first row's values.
     */
    private void initGridBag() {
        JLabel label;
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.fill = GridBagConstraints.BOTH;

        _row = 0;
        gbc.gridx = 0;
        gbc.gridy = _row;
        label = new JLabel("    Start X    ");
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setPreferredSize(new Dimension(width, height));
        jPanelArbitraryPoints.add(label, gbc);

        gbc.gridx = 1;
        gbc.gridy = _row;
        label = new JLabel("     END X     ");
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setPreferredSize(new Dimension(width, height));
        jPanelArbitraryPoints.add(label, gbc);

        gbc.gridx = 2;
        gbc.gridy = _row;
        label = new JLabel("    START Y    ");
        label.setPreferredSize(new Dimension(width, height));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelArbitraryPoints.add(label, gbc);

        gbc.gridx = 3;
        gbc.gridy = _row;
        label = new JLabel("     END Y     ");
        label.setPreferredSize(new Dimension(width, height));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelArbitraryPoints.add(label, gbc);

        gbc.gridx = 4;
        gbc.gridy = _row;
        label = new JLabel("          Z          ");
        label.setPreferredSize(new Dimension(width, height));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelArbitraryPoints.add(label, gbc);

        gbc.gridx = 5;
        gbc.gridy = _row;
        label = new JLabel("     Cells     ");
        label.setPreferredSize(new Dimension(width, height));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelArbitraryPoints.add(label, gbc);
        
        for (int i = 0; i < _nfaces; i++) {
            addPoint();
       }
        jPanelArbitraryPoints.revalidate();

        // Sets the panel as the scroll view again after the rows are added.
        jScrollPane1.setViewportView(jPanelArbitraryPoints);
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        // Builds the fixed layout: the X and Y cell count panel, the hint text, the add button and
        // the scrolled section panel inside jPanel2, with the Create Grid and Close buttons in
        // jPanel6 below it.
        GridBagConstraints gridBagConstraints;

        buttonGroup1 = new ButtonGroup();
        jPanel2 = new JPanel();
        jPanelTwoPoints = new JPanel();
        jTextFieldIMax = new JTextField();
        jTextFieldJMax = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jPanelArbitraryPoints = new JPanel();
        jButton1 = new JButton();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jPanel6 = new JPanel();
        grid2da_gui_BoxWith4PointsDialog_applyButton = new JButton();
        grid2da_gui_BoxWith4PointsDialog_cancelButton = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        setTitle("3D Box");
        // With DO_NOTHING_ON_CLOSE the title-bar close does nothing, so the Close button is what
        // hides the dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setName("linewith2endpoints"); // NOI18N
        setResizable(false);
        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new EtchedBorder());
        jPanel2.setPreferredSize(new Dimension(480, 375));
        jPanelTwoPoints.setLayout(new GridBagLayout());

        jPanelTwoPoints.setBorder(new TitledBorder(new EtchedBorder(), "Number of Cells"));
        jPanelTwoPoints.setPreferredSize(new Dimension(180, 60));
        jTextFieldIMax.setColumns(7);
        // Defaults to 10 cells in each direction; getData adds two to each to get node counts.
        jTextFieldIMax.setText("10");
        jTextFieldIMax.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldIMax.setName("jTextFieldKeyPoint1"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 15);
        jPanelTwoPoints.add(jTextFieldIMax, gridBagConstraints);

        jTextFieldJMax.setColumns(7);
        jTextFieldJMax.setText("10");
        jTextFieldJMax.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldJMax.setName("jTextFieldKeyPoint2"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jPanelTwoPoints.add(jTextFieldJMax, gridBagConstraints);

        jLabel1.setText("In X direction");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jPanelTwoPoints.add(jLabel1, gridBagConstraints);

        jLabel2.setText("In Y Direction");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 15, 4, 4);
        jPanelTwoPoints.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jPanelTwoPoints, gridBagConstraints);

        jPanel1.setLayout(new BorderLayout());

        jPanel1.setPreferredSize(new Dimension(450, 150));
        jScrollPane1.setPreferredSize(new Dimension(378, 150));
        jPanelArbitraryPoints.setLayout(new GridBagLayout());

        jPanelArbitraryPoints.setBorder(new TitledBorder(""));
        jPanelArbitraryPoints.setPreferredSize(new Dimension(430, 70));
        jScrollPane1.setViewportView(jPanelArbitraryPoints);

        jPanel1.add(jScrollPane1, BorderLayout.SOUTH);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jPanel1, gridBagConstraints);

        jButton1.setText("Add c/s");
        jButton1.setPreferredSize(new Dimension(125, 20));
        // The add button appends a section row through jButton1ActionPerformed.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        jPanel2.add(jButton1, gridBagConstraints);

        jLabel3.setText("Click on the button below to add more cross-sections with normal along Z axis");
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel3, gridBagConstraints);

        jLabel4.setText("<html><font size=\"2\" color=\"red\">Create structured 3D grid with varying c/s. Enter c/s information at various Z planes (Z axis is taken to be normal to the c/s). The c/s can be either a square or a rectangle.<br>For each c/s, also enter the number of cells between that c/s and the next c/s in the z direction.<br>Since the grid is structured, the number of cells in the X and Y directions is fixed for all c/s's.</font></html>");
        jLabel4.setPreferredSize(new Dimension(400, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel4, gridBagConstraints);

        getContentPane().add(jPanel2, new GridBagConstraints());

        jPanel6.setBorder(new TitledBorder(new EtchedBorder()));
        grid2da_gui_BoxWith4PointsDialog_applyButton.setText("Create Grid");
        grid2da_gui_BoxWith4PointsDialog_applyButton.setName("grid2da_gui_BoxWith4PointsDialog_cancelButton"); // NOI18N
        // Create Grid reads and checks the input, then builds and loads the grid.
        grid2da_gui_BoxWith4PointsDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_BoxWith4PointsDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel6.add(grid2da_gui_BoxWith4PointsDialog_applyButton);

        grid2da_gui_BoxWith4PointsDialog_cancelButton.setText("Close");
        grid2da_gui_BoxWith4PointsDialog_cancelButton.setName("grid2da_gui_BoxWith4PointsDialog_cancelButton"); // NOI18N
        grid2da_gui_BoxWith4PointsDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_BoxWith4PointsDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel6.add(grid2da_gui_BoxWith4PointsDialog_cancelButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(6, 0, 6, 0);
        getContentPane().add(jPanel6, gridBagConstraints);

        // Packs first so getSize returns the laid-out size, then centres the dialog on the screen.
        // For example, a 1920x1080 screen and a 600x500 dialog give location (660, 290). The local
        // width and height hide the fields of the same name.
        pack();
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension parentSize = toolkit.getScreenSize();
        Dimension mySize = getSize();
        int width = (parentSize.width - mySize.width) / 2;
        int height = (parentSize.height - mySize.height) / 2;
        setLocation(width, height);

    }// </editor-fold>

    private void grid2da_gui_BoxWith4PointsDialog_applyButtonActionPerformed(ActionEvent evt) {

        // Works only after getData accepts every input, so each vector holds one entry per row.
        if ( getData() ) {
            double[] xmin = _xmin.getArray();
            double[] xmax = _xmax.getArray(); 
            double[] ymin = _ymin.getArray();
            double[] ymax = _ymax.getArray(); 
            double[] z    = _z.getArray();
            int[] cells = _ncells.getArray();
            
            //clear previous data set
            if ( null != _dataset) {
                // Releases the previous grid before building a new one, so a failed build leaves
                // _dataset null.
                _dataset.nullify();
            }
            _dataset = null;

            //Create new data set
            try {

                // The per-section arrays are passed together with the X and Y node counts, the Z
                // total from getData and the row count _nfaces.
                _dataset = StructuredDataSet.make3DBoxDataSet(
                        _dim, 0, 0, _imax, _jmax, cells,
                        _stretchFunction,
                        xmin,     ymin,     z,
                        xmax,     ymax,
                        _ratioX,  _ratioY,  _ratioZ,
                        _startSpacingX,  _startSpacingY, _startSpacingZ,
                        _endSpacingX,    _endSpacingY,   _endSpacingZ,
                        _shape, false, true, _totalCellsInZ, _nfaces);

            } catch (Exception e) {
                // On failure the dialog stays open, so the user can correct the input and press
                // Create Grid again.
                JOptionPane.showMessageDialog(this, "ERROR: generating grid. " + e.getMessage());
                return;
            }

            
            //close dialog and load the generated grid
            setVisible(false);

            // The dialog is hidden before the controller loads the grid from the fixed file name
            // temp.grd.
            _bfcGuiController.load3DGrid("temp.grd");
        }

    }

    private void grid2da_gui_BoxWith4PointsDialog_cancelButtonActionPerformed(ActionEvent evt) 
    {
        // Only hides the dialog. The rows and the last grid stay as they are if it is shown again.
        setVisible(false);
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Compares row counts before and after, because addPoint returns without adding a row when
        // the last row fails its checks. Counting anyway would make getData read past the end of
        // the field lists.
        int rowsBefore = _xminT.size();
        addPoint();
        //count the face only if a row was actually added
        if (_xminT.size() > rowsBefore) {
            _nfaces++;
        }
    }

    /**
     * Adds a row of text fields for a new c/s, initialised from the previous row.
     */
    private void addPoint() {
    // The first row gets defaults of X and Y from -1.0 to 1.0, Z 0.0 and 10 cells. Each later row
    // starts as a copy of the previous row's values, once those pass the same checks getData uses.
    JTextField textXmin, textXmax, textYmin, textYmax, textZ, textCells;
        // Advancing _row first gives the new fields the next grid-bag row below the headers and
        // earlier rows.
        _row++;
        double startX = -1.0;
        double endX = 1.0;
        double startY = -1.0;
        double endY = 1.0;
        double actualZ = 0.0;
        int cells = 10;
        
        // Only rows after the first have a previous row to copy and check.
        if (_row > 1) {
            try {
                textXmin = (JTextField) _xminT.lastElement();
                textXmax = (JTextField) _xmaxT.lastElement();
                textYmin = (JTextField) _yminT.lastElement();
                textYmax = (JTextField) _ymaxT.lastElement();
                textZ    = (JTextField) _zT.lastElement();
                textCells = (JTextField) _cellsT.lastElement();
                
                startX = Double.parseDouble(textXmin.getText().trim());
                endX = Double.parseDouble(textXmax.getText().trim());
                startY = Double.parseDouble(textYmin.getText().trim());
                endY = Double.parseDouble(textYmax.getText().trim());
                actualZ = Double.parseDouble(textZ.getText().trim());
                cells = Integer.parseInt(textCells.getText().trim());
                
                // Needs at least one cell and a start strictly below its end. For example, start X
                // 1.0 with end X 1.0 is refused and no row is added.
                if (cells < 1) {
                    JOptionPane.showMessageDialog(this, "Number of cells must be atleats 1");
                    textXmin.requestFocus();
                    return;
                }
                if (startX >= endX) {
                    JOptionPane.showMessageDialog(this, "Start X must be less than End X");
                    textXmin.requestFocus();
                    return;
                }
                if (startY >= endY) {
                    JOptionPane.showMessageDialog(this, "Start Y must be less than End Y");
                    textYmin.requestFocus();
                    return;
                }
            } 
            catch (Exception e) {
                // A field that does not parse lands here; focus moves to the last row's start X
                // field and no row is added.
                JOptionPane.showMessageDialog(this, "Enter a valid number.");
                textXmin = (JTextField) _xminT.lastElement();
                textXmin.requestFocus();
                return;
            }

        }

        // Grows the panel's preferred height by one row height, 25, so the scroll pane can scroll
        // to the new row.
        int w = jPanelArbitraryPoints.getWidth();
        int h = jPanelArbitraryPoints.getHeight() + height;
        jPanelArbitraryPoints.setPreferredSize(new Dimension(w, h));
 
       GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.fill = GridBagConstraints.BOTH;

        gbc.gridx = 0;
        gbc.gridy = _row;
        // Each field is added to the panel and to its list at the same index, which is how getData
        // reads row i.
        textXmin = new JTextField();
        textXmin.setPreferredSize(new Dimension(width, height));
        textXmin.setColumns(_ncolumns);
        textXmin.setHorizontalAlignment(SwingConstants.RIGHT);
        textXmin.setText("" + startX);
        jPanelArbitraryPoints.add(textXmin, gbc);
        _xminT.add(textXmin);
        
        gbc.gridx = 1;
        gbc.gridy = _row;
        textXmax = new JTextField();
        textXmax.setPreferredSize(new Dimension(width, height));
        textXmax.setColumns(_ncolumns);
        textXmax.setHorizontalAlignment(SwingConstants.RIGHT);
        textXmax.setText("" + endX);
        jPanelArbitraryPoints.add(textXmax, gbc);
        _xmaxT.add(textXmax);

        gbc.gridx = 2;
        gbc.gridy = _row;
        textYmin = new JTextField();
        textYmin.setPreferredSize(new Dimension(width, height));
        textYmin.setColumns(_ncolumns);
        textYmin.setHorizontalAlignment(SwingConstants.RIGHT);
        textYmin.setText("" + startY);
        jPanelArbitraryPoints.add(textYmin, gbc);
        _yminT.add(textYmin);

        gbc.gridx = 3;
        gbc.gridy = _row;
        textYmax = new JTextField();
        textYmax.setPreferredSize(new Dimension(width, height));
        textYmax.setColumns(_ncolumns);
        textYmax.setHorizontalAlignment(SwingConstants.RIGHT);
        textYmax.setText("" + endY);
        jPanelArbitraryPoints.add(textYmax, gbc);
        _ymaxT.add(textYmax);

        gbc.gridx = 4;
        gbc.gridy = _row;
        textZ = new JTextField();
        textZ.setPreferredSize(new Dimension(width, height));
        textZ.setColumns(_ncolumns);
        textZ.setHorizontalAlignment(SwingConstants.RIGHT);
        textZ.setText("" + actualZ);
        jPanelArbitraryPoints.add(textZ, gbc);
        _zT.add(textZ);
        
        gbc.gridx = 5;
        gbc.gridy = _row;
        textCells = new JTextField();
        textCells.setPreferredSize(new Dimension(width, height));
        textCells.setColumns(_ncolumns);
        textCells.setHorizontalAlignment(SwingConstants.RIGHT);
        textCells.setText("" + cells);
        jPanelArbitraryPoints.add(textCells, gbc);
        _cellsT.add(textCells);

        // Revalidating lays out the new fields and the larger preferred size.
        jPanelArbitraryPoints.revalidate();
    }

    public void closeDialog() 
    {
        // Hides the dialog the same way the Close button does.
        setVisible(false);
    }
    
    /**
     * Reads and validates the dialog input.
     * @return true if all input is valid
     */
    public boolean getData() 
    {
        // Parses the X and Y counts first, then every section row. Any parse failure or failed
        // check shows a message and returns false.
        try {

            // Node counts are cell counts plus two, so entering 10 gives 12 and the check against
            // 3 means at least one cell.
            _imax = Integer.parseInt(jTextFieldIMax.getText().trim()) + 2;
            _jmax = Integer.parseInt(jTextFieldJMax.getText().trim()) + 2;
         
            if (_imax < 3 || _jmax < 3) {
                JOptionPane.showMessageDialog(this, "Number of cells must be atleast 1");
                jTextFieldIMax.requestFocus();
                return false;
            }

            JTextField textXmin, textXmax, textYmin, textYmax, textZ, textCells;
            
            // Clears the numeric vectors so repeated Create Grid clicks do not append to values
            // from an earlier read.
            _xmin.clear();
            _xmax.clear();
            _ymin.clear();
            _ymax.clear();
            _z.clear();
            _ncells.clear();

            _totalCellsInZ = 0;
            
            // Reads exactly _nfaces rows, which matches the list sizes because rows are counted
            // only when really added.
            for (int i = 0; i < _nfaces; i++) {
                textXmin = (JTextField) _xminT.get(i);
                textXmax = (JTextField) _xmaxT.get(i);
                textYmin = (JTextField) _yminT.get(i);
                textYmax = (JTextField) _ymaxT.get(i);
                textZ    = (JTextField) _zT.get(i);
                textCells = (JTextField) _cellsT.get(i);
                
                double xmin = Double.parseDouble(textXmin.getText().trim());
                double xmax = Double.parseDouble(textXmax.getText().trim());
                double ymin = Double.parseDouble(textYmin.getText().trim());
                double ymax = Double.parseDouble(textYmax.getText().trim());
                double z    = Double.parseDouble(textZ.getText().trim());
                int cells = Integer.parseInt(textCells.getText().trim());
                
                // Same checks as addPoint, applied to every row rather than only the last.
                if (cells < 1) {
                    JOptionPane.showMessageDialog(this, "Number of cells must be atleats 1");
                    textXmin.requestFocus();
                    return false;
                }
                if (xmin >= xmax) {
                    JOptionPane.showMessageDialog(this, "Start X must be less than End X");
                    textXmin.requestFocus();
                    return false;
                }
                if (ymin >= ymax) {
                    JOptionPane.showMessageDialog(this, "Start Y must be less than End Y");
                    textYmin.requestFocus();
                    return false;
                }

                // Values are appended only after the row passes, keeping the six vectors at equal
                // length and in row order.
                _xmin.append(xmin);
                _xmax.append(xmax);
                _ymin.append(ymin);
                _ymax.append(ymax);
                _z.append(z);
                _ncells.append(cells);
                
                // The last section's cell count is checked and stored but not added to the Z
                // total, since no section follows it.
                if (i < (_nfaces - 1) )
                    _totalCellsInZ += cells;
            }     
            
        } 
        catch (Exception e) {
            // Catches a number that does not parse in any field and returns false.
            JOptionPane.showMessageDialog(this, "Error in input data. Enter a valid number." );
            return false;
        }

        // Stretch ratios and spacings are set to 1.0 and the shape to 0 on each successful read;
        // the form has no fields for them.
        _ratioX = 1.0;
        _ratioY = 1.0;
        _ratioZ = 1.0;
        _startSpacingX = 1.0;
        _startSpacingY = 1.0;
        _startSpacingZ = 1.0;
        _endSpacingX = 1.0;
        _endSpacingY = 1.0;
        _endSpacingZ = 1.0;
        _shape = 0;
 
        
        //for last c/s
        _totalCellsInZ += 2;
        
        // Reached only when every row passed. The Z total now includes the two added just above,
        // so rows with 10 and 10 cells give 10 + 2 = 12.
        return true;
    }
}
