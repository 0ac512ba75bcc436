/*
 * A Swing panel that lets the user choose an airfoil contour and place it inside a four-sided
 * outer boundary. The contour comes from a bundled list read through airfoils_list.properties or
 * from a text file of x,y rows, and it is positioned by angle of attack and chord length.
 * BfcGuiController then builds an unstructured triangular mesh around it. Points flow from the
 * reader methods into _xcoords/_ycoords, rotateCoordinates turns them into _xc/_yc, drawGeometry
 * adds the airfoil spline, drawExternalDomain adds the four boundary lines, and
 * createMeshWithNumberOfElements drives the controller's triangulation and splitting steps.
 * getData refuses to go on until _fileRead is true, and it must run before drawing or meshing
 * because it fills the corner fields and _xquad/_yquad that those steps read. The airfoil, angle,
 * chord and browse handlers clear the controller's geometry and disable Redo and Refine, which
 * only the geometry-and-mesh Refresh button turns back on.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.MeshRefinementDialog;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.IOUtilities;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.doubleVector;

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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * This dialog box appears when you select 2D airfoil template option
 */
public final  class UnstructuredAirfoilPanel extends JPanel
                                    implements UnstructuredPanelController
                                    {
                                    
    /**
     * Owner dialog handed to MeshRefinementDialog and SweepDialog; it stays null when the panel is
     * built with the one-argument constructor, so those dialogs then get a null owner.
     */
    Dialog _parent;


    /**
     * Controller that holds every shape, triangle and region; all geometry and mesh changes made
     * by this panel go through it.
     */
    private BfcGuiController _bfcGuiController;
    /**
     * Absolute path of the last file picked with Browse; empty until a file is chosen.
     */
    private String _fileName = "";
    /**
     * Points of the last read as Double objects, replaced by fresh Vectors at the start of each
     * read, so after a failed read they may hold only the rows read so far.
     */
    private Vector  _x,_y;
    /**
     * _xcoords/_ycoords hold the points exactly as read; _xc/_yc hold the same points after
     * rotation by _angle and scaling by _chord, and those are what the spline and the inside-point
     * test use.
     */
    private double[] _xc,_xcoords;
    private double[] _yc,_ycoords;
    /**
     * Outer corners taken from the bottom-left, bottom-right, top-right and top-left fields, in
     * that order, as corners 0 to 3; getData overwrites the constructor's ±1 values before
     * anything is drawn.
     */
    private double _x0,_x1,_x2,_x3;
    private double _y0,_y1,_y2,_y3;

    /**
     * The four corners followed by corner 0 again, five entries in all, so each consecutive pair
     * gives one edge of the closed outer boundary.
     */
    doubleVector _xquad;
    doubleVector _yquad;

    JTextField[] _xT;
    JTextField[] _yT;
    
    private double _xmin,_ymin,_xmax,_ymax;
    /**
     * Angle in degrees as stored by getData, already negated: an entered 5 is kept as -5.
     */
    private double _angle = 0.0;
    /**
     * Factor applied to every rotated airfoil point; getData rejects zero and negative entries.
     */
    private double _chord = 1.0;
    /**
     * True only after a successful read; getData shows a message and returns false while it is
     * false.
     */
    private boolean _fileRead = false;
    /**
     * Approximate interior triangle target from the text field, at least 2 after verifyMeshData.
     */
    private int _nelements;
    /**
     * Shape count taken just before the airfoil spline is added, used as the number under which
     * that spline is named.
     */
    private int _nshapes;
    /**
     * Airfoil element count, passed as text to discretizeShapeNumber for shape 0; at least 2.
     */
    private int _nairfoil;
    /**
     * Boundary edge length from the text field, lowered by drawExternalDomain to the shortest
     * boundary edge when that is shorter; it also scales the merge and triangulation tolerances.
     */
    private double _lscale;
    /**
     * Set once drawGeometry succeeds; doGeometry will not mesh while it is false.
     */
    private boolean _geometryDone = false;
    /**
     * Guards the combo handler while the constructor fills the list. Adding the first item to an
     * empty JComboBox selects it and fires an action event, which must not start a read before
     * _airfoilPath is complete.
     */
    private boolean _comboBoxFilled = false;
    /**
     * Resource paths relative to the airfoils/ folder; entry i belongs to combo item i because
     * both are filled in the same loop.
     */
    String[] _airfoilPath;
    
    /**
     * Refinement dialog; the two-argument constructor creates it, otherwise the first Refine click
     * does.
     */
    MeshRefinementDialog  _mrd;
    

    /**
     * If you need GUI panel in your application
     * @param controller to control operation at gui
     */
    public UnstructuredAirfoilPanel(BfcGuiController controller) {
        // The widgets must exist first, because fillListOfAirfoilsComboBox adds items to the combo
        // box that initComponents creates.
        initComponents();
        // _parent is not set by this constructor and stays null; _mrd is made at the first Refine.
        _bfcGuiController = controller;
        // The values 1 and 2 are passed to the controller unchanged, the same as in the
        // two-argument constructor.
        _bfcGuiController.setStructured(1);
        _bfcGuiController.set2D(2);
        // Placeholder corners only; getData replaces them from the corner text fields before any
        // geometry is drawn.
        _x0 = -1.0; _y0 = -1.0; _x1 = 1.0; _y1 = -1.0;
        _x2 = 1.0; _y2 = 1.0; _x3 = -1.0; _y3 = 1.0;

        // Created with capacity four; getData clears them and appends five values, the last
        // repeating the first.
        _xquad = new doubleVector(4);
        _yquad = new doubleVector(4);
        // Runs last. Because _comboBoxFilled is still false while items are added, the selection
        // events fired during filling do not read any airfoil.
        fillListOfAirfoilsComboBox();
    }
           
    /**
     * Creates new form box and sets parent class frame
     * @param dialog The dialog that calls this dialog
     * @param controller to control operation at gui
     */
    public UnstructuredAirfoilPanel(Dialog dialog, BfcGuiController controller) {
        initComponents();
        // Kept so that the refinement and sweep dialogs created later have an owner.
        _parent = dialog;
        _bfcGuiController = controller;
        _bfcGuiController.setStructured(1);
        _bfcGuiController.set2D(2);
        _x0 = -1.0; _y0 = -1.0; _x1 = 1.0; _y1 = -1.0;
        _x2 = 1.0; _y2 = 1.0; _x3 = -1.0; _y3 = 1.0;

        _xquad = new doubleVector(4);
        _yquad = new doubleVector(4);
        fillListOfAirfoilsComboBox();
        // Created here with _parent already set; the Refine handler builds one only when this is
        // still null.
        _mrd = new MeshRefinementDialog(_parent,this,_bfcGuiController,false);
        // The 3D button starts disabled from initComponents, and only this constructor, and only
        // in a 3D project, switches it on; the one-argument constructor leaves it disabled.
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
        if (Main.is3D()) {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }
    }

    /** 
     * We obtain mesh statistics and set the labels accordingly
     */
    public void setLabel() {
        // Fills the statistics fields from the controller's current mesh. Areas are formatted by
        // OutputFormat; aspect ratio and skewness use a two-decimal NumberFormat, so 3.14159 shows
        // as 3.14 and 1234.5 as 1,234.50 in a locale that groups with commas.
        OutputFormat format = new OutputFormat();        
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        // 1. Number of elements :
        int nel = _bfcGuiController.getNumberOfTriangles();
        // When there are three or fewer triangles the field keeps whatever text it had before.
        if (nel > 3) jTextFieldCurrentNumberOfElements.setText(""+nel);
        
        // 2. Minimum area :
        double[] aminmax = _bfcGuiController.findMaxMinTriangleArea2();
        // Index 0 of the returned pair is shown as the minimum and index 1 as the maximum; the
        // aspect-ratio pair below is read the same way, with only index 1 shown.
        jTextFieldMinArea.setText(""+format.format(aminmax[0]));
        // 3. Maximum area :
        jTextFieldMaxArea.setText(""+format.format(aminmax[1]));
        // 4. Maximum aspect ratio :
        double[] arminmax = _bfcGuiController.findMaxMinAspectRatio2();
        jTextFieldMaxAspectRatio.setText(""+numberFormat.format(arminmax[1]));
        
        // 5. Maximum skewness :
        double maxSkew = _bfcGuiController.findMaxMeshSkewness();

        jTextFieldMaxSkewness.setText("" +
        numberFormat.format(maxSkew));

    }
    
    /**
     * This method will create the default or a
     * template geometry and default unstructured airfoil mesh
     */
    public void createDefaultGeometryAndMesh() {
        // Index 1 needs at least two list entries, or JComboBox throws IllegalArgumentException.
        // Selecting fires the combo handler, which reads that airfoil and draws it. doOnlyGeometry
        // then validates the mesh fields, clears, and redraws the same airfoil, but builds no
        // mesh.
        jComboBoxListOfAirfoils.setSelectedIndex(1);
        doOnlyGeometry(true);       
    }
   
    
    /** This method will read the airfoil names and resource paths from airfoils_list.properties 
     *  The names of the airfoils  will be placed and chosen from JComboBox.
     */
    private void fillListOfAirfoilsComboBox() {
        // Each property value has the form "label : path". Text before the first colon becomes the
        // combo item and text after it the resource path; for example "Sample A : a.dat" gives
        // item "Sample A" and path "a.dat". Keys are taken in sorted order, so the list order does
        // not depend on hash order.
        Properties props = new Properties();
        InputStream in = null;
        try {
            in = Class.forName("com.zenrovel.grid2da.panels.UnstructuredAirfoilPanel").getResourceAsStream("airfoils_list.properties");
            props.load(in);
        } catch(Exception e) {
            e.printStackTrace();
            AcrSystem.err.println("Error loading airfoil properties file");
        } finally {
            IOUtilities.closeQuietly(in);
        }
        // The sorted enumeration yields exactly props.size() keys, so the loop below consumes it
        // fully.
        Enumeration pe = getSortedKeys(props);
        int size = props.size();

        // With no entries _airfoilPath stays null and _comboBoxFilled stays false, so the combo
        // handler never attempts a read.
        if (size < 1) return;
        _airfoilPath = new String[size];
        for (int i=0; i<size; i++) {
            String propName = (String) pe.nextElement();
            // Keys and values are trimmed, so stray spaces around the colon or at line ends do not
            // reach the label or path.
            String propValue = props.getProperty(propName.trim()).trim();
            // A value with no colon makes indexOf return -1, and substring(0,-1) then throws
            // StringIndexOutOfBoundsException, which is not caught here and leaves the
            // constructor.
            int co = propValue.indexOf(":");
            String bl = propValue.substring(0,co).trim();
            String route = propValue.substring(co+1).trim();
            _airfoilPath[i] = route;
            jComboBoxListOfAirfoils.addItem(bl);          
        }
        // Set only after every label and path is in place, so the handler sees a complete
        // _airfoilPath.
        _comboBoxFilled = true;
    }

    /**
     * Sorting of propertiesfile
     */    
    public Enumeration getSortedKeys(Properties props) {
        // Copies the keys into a Vector and sorts them in natural String order, which compares
        // character by character: key "10" sorts before "2", and "A" before "a".
        Enumeration pe = props.keys();
        Vector v = new Vector();
        
        while (pe.hasMoreElements()) {
            v.add(pe.nextElement());
        }
        Collections.sort(v);
        return v.elements();  
    }   
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the whole form. The title sits at NORTH, and CENTER holds a vertical BoxLayout
        // column of four titled panels: airfoil choice, outer-boundary corners, mesh parameters
        // and mesh statistics. The 3D, Back and Finish buttons sit at SOUTH. All components are
        // constructed before any is configured or placed.
        buttonGroup1 = new ButtonGroup();
        jPanelTitle = new JPanel();
        jLabelTitle = new JLabel();
        jPanelCenter = new JPanel();
        jPanelAirfoilFileChooser = new JPanel();
        jPanelAirfoilFromFile = new JPanel();
        jTextFieldAirfoilFileName = new JTextField();
        jButtonAirfoilFileName = new JButton();
        jTextArea1 = new JTextArea();
        jRadioButtonAirfoilFromFile = new JRadioButton();
        jPanelAngleOfAttack = new JPanel();
        jLabel23 = new JLabel();
        jTextFieldAngleOfAttack = new JTextField();
        jPanelExistingAiirfoil = new JPanel();
        jRadioButtonExistingAirfoil = new JRadioButton();
        jComboBoxListOfAirfoils = new JComboBox();
        jTextArea2 = new JTextArea();
        jPanelAngleOfAttack1 = new JPanel();
        jLabel25 = new JLabel();
        jTextFieldChordLength = new JTextField();
        jPanelGeometryHolder = new JPanel();
        jPanelGeometry = new JPanel();
        jPanelQuadrilateralShape = new JPanel();
        jLabelLeft = new JLabel();
        jLabelRight = new JLabel();
        jLabelTop = new JLabel();
        jLabelBottom = new JLabel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jTextFieldTopX1 = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldTopY1 = new JTextField();
        jLabel3 = new JLabel();
        jPanel2 = new JPanel();
        jLabel4 = new JLabel();
        jTextFieldBottomX1 = new JTextField();
        jLabel5 = new JLabel();
        jTextFieldBottomY1 = new JTextField();
        jLabel6 = new JLabel();
        jPanel3 = new JPanel();
        jLabel10 = new JLabel();
        jTextFieldBottomX = new JTextField();
        jLabel11 = new JLabel();
        jTextFieldBottomY = new JTextField();
        jLabel12 = new JLabel();
        jPanel4 = new JPanel();
        jLabel7 = new JLabel();
        jTextFieldTopX = new JTextField();
        jLabel8 = new JLabel();
        jTextFieldTopY = new JTextField();
        jLabel9 = new JLabel();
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
        jPanelBoundaryLengthScale1 = new JPanel();
        jLabel22 = new JLabel();
        jTextFieldNumberOfElementsOnAirfoil = new JTextField();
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
        jPanel1BackFinish = new JPanel();
        jButton3DOptions = new JButton();
        jButtonBack = new JButton();
        jButtonFinish = new JButton();

        setLayout(new BorderLayout());

        jLabelTitle.setText("AIRFOIL :     Unstructured Triangular Mesh");
        jLabelTitle.setForeground(Color.black);
        jLabelTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelTitle.add(jLabelTitle);

        this.add(jPanelTitle, BorderLayout.NORTH);

        jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));

        jPanelAirfoilFileChooser.setLayout(new GridBagLayout());

        // Rows of this grid: 0 the help text, 1 the list of bundled airfoils, 2 the file choice, 3
        // the angle of attack, 4 the chord length.
        jPanelAirfoilFileChooser.setBorder(new TitledBorder(new EtchedBorder(), "  Select airfoil  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jPanelAirfoilFromFile.setLayout(new GridBagLayout());

        // Read-only until the file radio button is chosen; the Browse handler writes the chosen
        // path into it.
        jTextFieldAirfoilFileName.setEditable(false);
        jTextFieldAirfoilFileName.setColumns(24);
        jTextFieldAirfoilFileName.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 0, 2, 2);
        jPanelAirfoilFromFile.add(jTextFieldAirfoilFileName, gridBagConstraints1);

        jButtonAirfoilFileName.setText("Browse");
        // Browse stays off while the list choice, the default radio button, is active.
        jButtonAirfoilFileName.setEnabled(false);
        jButtonAirfoilFileName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAirfoilFileNameActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 0);
        jPanelAirfoilFromFile.add(jButtonAirfoilFileName, gridBagConstraints2);

        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setLineWrap(true);
        jTextArea1.setEditable(false);
        jTextArea1.setColumns(32);
        jTextArea1.setRows(1);
        jTextArea1.setFont(new Font("SansSerif", Font.BOLD, 12));
        jTextArea1.setText("                          Consult help for format of file");
        jTextArea1.setBackground(Color.lightGray);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.gridwidth = 2;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(2, 0, 0, 0);
        jPanelAirfoilFromFile.add(jTextArea1, gridBagConstraints3);

        jRadioButtonAirfoilFromFile.setText("Select airfoil coordinates from file");
        // Both radio buttons share buttonGroup1, so choosing one clears the other; their handlers
        // switch which input is usable.
        buttonGroup1.add(jRadioButtonAirfoilFromFile);
        jRadioButtonAirfoilFromFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonAirfoilFromFileActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        jPanelAirfoilFromFile.add(jRadioButtonAirfoilFromFile, gridBagConstraints4);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(10, 0, 8, 0);
        jPanelAirfoilFileChooser.add(jPanelAirfoilFromFile, gridBagConstraints5);

        jPanelAngleOfAttack.setLayout(new BorderLayout());

        jLabel23.setText("Angle of Attack (in degrees):   ");
        jPanelAngleOfAttack.add(jLabel23, BorderLayout.CENTER);

        jTextFieldAngleOfAttack.setColumns(5);
        jTextFieldAngleOfAttack.setText("0.0");
        jTextFieldAngleOfAttack.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Pressing Enter here clears the geometry and mesh and redraws the airfoil at the new
        // angle.
        jTextFieldAngleOfAttack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldAngleOfAttackActionPerformed(evt);
            }
        });

        jPanelAngleOfAttack.add(jTextFieldAngleOfAttack, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(8, 0, 4, 0);
        jPanelAirfoilFileChooser.add(jPanelAngleOfAttack, gridBagConstraints6);

        jPanelExistingAiirfoil.setLayout(new BorderLayout());

        // The list choice is selected from the start, matching Browse being disabled above.
        jRadioButtonExistingAirfoil.setSelected(true);
        jRadioButtonExistingAirfoil.setText("Select an Exisiting Airfoil");
        buttonGroup1.add(jRadioButtonExistingAirfoil);
        jRadioButtonExistingAirfoil.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonExistingAirfoilActionPerformed(evt);
            }
        });

        jPanelExistingAiirfoil.add(jRadioButtonExistingAirfoil, BorderLayout.WEST);

        // Fires on every selection change, including the one made in createDefaultGeometryAndMesh
        // and those made while the list is being filled.
        jComboBoxListOfAirfoils.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxListOfAirfoilsActionPerformed(evt);
            }
        });

        jPanelExistingAiirfoil.add(jComboBoxListOfAirfoils, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(4, 0, 10, 0);
        jPanelAirfoilFileChooser.add(jPanelExistingAiirfoil, gridBagConstraints7);

        jTextArea2.setWrapStyleWord(true);
        jTextArea2.setLineWrap(true);
        jTextArea2.setEditable(false);
        jTextArea2.setColumns(32);
        jTextArea2.setRows(3);
        jTextArea2.setFont(new Font("SansSerif", Font.BOLD, 12));
        jTextArea2.setText("Select an existing airfoil from the list below or load airfoil coordinates from a file. ");
        jTextArea2.setBackground(Color.lightGray);
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.gridwidth = 2;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new Insets(2, 0, 0, 0);
        jPanelAirfoilFileChooser.add(jTextArea2, gridBagConstraints8);

        jPanelAngleOfAttack1.setLayout(new BorderLayout());

        jLabel25.setText("Chord Length of Airfoil:   ");
        jPanelAngleOfAttack1.add(jLabel25, BorderLayout.CENTER);

        jTextFieldChordLength.setColumns(5);
        jTextFieldChordLength.setText("1.0");
        jTextFieldChordLength.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Pressing Enter here clears the geometry and mesh and redraws the airfoil with the new
        // chord.
        jTextFieldChordLength.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldChordLengthActionPerformed(evt);
            }
        });

        jPanelAngleOfAttack1.add(jTextFieldChordLength, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 4;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(8, 0, 4, 0);
        jPanelAirfoilFileChooser.add(jPanelAngleOfAttack1, gridBagConstraints9);

        jPanelCenter.add(jPanelAirfoilFileChooser);

        jPanelGeometryHolder.setLayout(new GridBagLayout());

        // Corner grid: top-left at column 1 row 0, top-right at column 3 row 0, bottom-left at
        // column 1 row 2, and bottom-right at column 3 row 2, around the framed box at column 2
        // row 1.
        jPanelGeometryHolder.setBorder(new TitledBorder(new EtchedBorder(), "  Coordinates for External domain  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jPanelGeometry.setLayout(new GridBagLayout());

        jPanelQuadrilateralShape.setLayout(new GridBagLayout());

        // The framed box only carries labels naming its sides; it does not draw the entered
        // coordinates.
        jPanelQuadrilateralShape.setBorder(new LineBorder(new Color(0, 0, 0), 2));
        jPanelQuadrilateralShape.setMinimumSize(new Dimension(150, 150));
        jLabelLeft.setText("left");
        jLabelLeft.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(8, 2, 8, 2);
        jPanelQuadrilateralShape.add(jLabelLeft, gridBagConstraints10);

        jLabelRight.setText("right");
        jLabelRight.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(8, 2, 8, 2);
        jPanelQuadrilateralShape.add(jLabelRight, gridBagConstraints11);

        jLabelTop.setText("top");
        jLabelTop.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 0;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        jPanelQuadrilateralShape.add(jLabelTop, gridBagConstraints12);

        jLabelBottom.setText("bottom");
        jLabelBottom.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        jPanelQuadrilateralShape.add(jLabelBottom, gridBagConstraints13);

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        jPanelGeometry.add(jPanelQuadrilateralShape, gridBagConstraints14);

        jPanel1.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

        jLabel1.setText("(");
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel1.add(jLabel1);

        jTextFieldTopX1.setColumns(4);
        // Top-left corner, default (-50, 50); getData reads it as corner 3.
        jTextFieldTopX1.setText("-50.0");
        jTextFieldTopX1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jPanel1.add(jTextFieldTopX1);

        jLabel2.setText(",");
        jPanel1.add(jLabel2);

        jTextFieldTopY1.setColumns(4);
        jTextFieldTopY1.setText("50.0");
        jTextFieldTopY1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jPanel1.add(jTextFieldTopY1);

        jLabel3.setText(")");
        jLabel3.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel1.add(jLabel3);

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel1, gridBagConstraints15);

        jPanel2.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

        jLabel4.setText("(");
        jLabel4.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel2.add(jLabel4);

        jTextFieldBottomX1.setColumns(4);
        // Bottom-right corner, default (50, -50); getData reads it as corner 1.
        jTextFieldBottomX1.setText("50.0");
        jTextFieldBottomX1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jPanel2.add(jTextFieldBottomX1);

        jLabel5.setText(",");
        jPanel2.add(jLabel5);

        jTextFieldBottomY1.setColumns(4);
        jTextFieldBottomY1.setText("-50.0");
        jTextFieldBottomY1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jPanel2.add(jTextFieldBottomY1);

        jLabel6.setText(")");
        jLabel6.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel2.add(jLabel6);

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 3;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel2, gridBagConstraints16);

        jPanel3.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

        jLabel10.setText("(");
        jLabel10.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel3.add(jLabel10);

        jTextFieldBottomX.setColumns(4);
        // Bottom-left corner, default (-50, -50); getData reads it as corner 0, which is also the
        // closing point of the boundary loop.
        jTextFieldBottomX.setText("-50.0");
        jTextFieldBottomX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jPanel3.add(jTextFieldBottomX);

        jLabel11.setText(",");
        jPanel3.add(jLabel11);

        jTextFieldBottomY.setColumns(4);
        jTextFieldBottomY.setText("-50.0");
        jTextFieldBottomY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jPanel3.add(jTextFieldBottomY);

        jLabel12.setText(")");
        jLabel12.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel3.add(jLabel12);

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel3, gridBagConstraints17);

        jPanel4.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

        jLabel7.setText("(");
        jLabel7.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel4.add(jLabel7);

        jTextFieldTopX.setColumns(4);
        // Top-right corner, default (50, 50); getData reads it as corner 2.
        jTextFieldTopX.setText("50.0");
        jTextFieldTopX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jPanel4.add(jTextFieldTopX);

        jLabel8.setText(",");
        jPanel4.add(jLabel8);

        jTextFieldTopY.setColumns(4);
        jTextFieldTopY.setText("50.0");
        jTextFieldTopY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jPanel4.add(jTextFieldTopY);

        jLabel9.setText(")");
        jLabel9.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel4.add(jLabel9);

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 3;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel4, gridBagConstraints18);

        jPanelGeometryHolder.add(jPanelGeometry, new GridBagConstraints());

        jLabel13.setText("Click here to redo the geometry and mesh =>");
        jPanelRegenerateGeometryAndMesh.add(jLabel13);

        jButtonRegenerateGeometryAndMesh.setToolTipText("This will regenerate the geometry and mesh.");
        jButtonRegenerateGeometryAndMesh.setText("Refresh");
        // This Refresh redraws the geometry, builds a new mesh, and is the only control that
        // enables Redo and Refine.
        jButtonRegenerateGeometryAndMesh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRegenerateGeometryAndMeshActionPerformed(evt);
            }
        });

        jPanelRegenerateGeometryAndMesh.add(jButtonRegenerateGeometryAndMesh);

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.insets = new Insets(8, 0, 0, 0);
        jPanelGeometryHolder.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints19);

        jPanelCenter.add(jPanelGeometryHolder);

        jPanelMeshGenerator.setLayout(new GridBagLayout());

        // Rows of this grid: 0 the airfoil element count, 1 the boundary edge length, 2 the
        // interior element target, 3 redo mesh, 4 refine.
        jPanelMeshGenerator.setBorder(new TitledBorder(new EtchedBorder(), "  Mesh Parameters  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jPanelBoundaryLengthScale.setLayout(new BorderLayout());

        jLabel15.setText("  Enter maximum edge length desired on the boundaries:   ");
        jPanelBoundaryLengthScale.add(jLabel15, BorderLayout.CENTER);

        jTextFieldLengthScaleOnBoundary.setColumns(5);
        // Default 5. drawExternalDomain lowers the working value to the shortest boundary edge
        // when that is shorter; with the 100-wide default box it stays 5.
        jTextFieldLengthScaleOnBoundary.setText("5");
        jTextFieldLengthScaleOnBoundary.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldLengthScaleOnBoundary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldLengthScaleOnBoundaryActionPerformed(evt);
            }
        });

        jPanelBoundaryLengthScale.add(jTextFieldLengthScaleOnBoundary, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 1;
        gridBagConstraints20.fill = GridBagConstraints.BOTH;
        gridBagConstraints20.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelBoundaryLengthScale, gridBagConstraints20);

        jPanelInteriorElements.setLayout(new BorderLayout());

        jLabel14.setText("  Enter Number of Interior Elements (approx.) ==>   ");
        jPanelInteriorElements.add(jLabel14, BorderLayout.WEST);

        jTextFieldNumberOfElements.setColumns(5);
        // Approximate target only. createMeshWithNumberOfElements divides the boundary
        // quadrilateral's area by this number to get the area it splits toward.
        jTextFieldNumberOfElements.setText("100");
        jTextFieldNumberOfElements.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldNumberOfElements.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldNumberOfElementsActionPerformed(evt);
            }
        });

        jPanelInteriorElements.add(jTextFieldNumberOfElements, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelInteriorElements, gridBagConstraints21);

        jPanelRegenerateMesh.setLayout(new BorderLayout());

        jLabel16.setText("  Click here to redo only the mesh =>  ");
        jPanelRegenerateMesh.add(jLabel16, BorderLayout.WEST);

        jButtonRedoMesh.setToolTipText("This will regenerate the mesh only.");
        jButtonRedoMesh.setText("Refresh");
        // Redo and Refine start disabled; only the geometry-and-mesh Refresh handler enables them.
        jButtonRedoMesh.setEnabled(false);
        jButtonRedoMesh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRedoMeshActionPerformed(evt);
            }
        });

        jPanelRegenerateMesh.add(jButtonRedoMesh, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 3;
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints22);

        jPanelBoundaryLengthScale1.setLayout(new BorderLayout());

        jLabel22.setText("  Enter number of elements desired on the airfoil:   ");
        jPanelBoundaryLengthScale1.add(jLabel22, BorderLayout.CENTER);

        jTextFieldNumberOfElementsOnAirfoil.setColumns(5);
        // Default 500, passed as text to discretizeShapeNumber for the airfoil shape.
        jTextFieldNumberOfElementsOnAirfoil.setText("500");
        jTextFieldNumberOfElementsOnAirfoil.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldNumberOfElementsOnAirfoil.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldNumberOfElementsOnAirfoilActionPerformed(evt);
            }
        });

        jPanelBoundaryLengthScale1.add(jTextFieldNumberOfElementsOnAirfoil, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 0;
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelBoundaryLengthScale1, gridBagConstraints23);

        jPanelRegenerateMesh1.setLayout(new BorderLayout());

        jButtonRefineMesh.setToolTipText("This will regenerate the mesh only.");
        jButtonRefineMesh.setText("  Refine ");
        jButtonRefineMesh.setEnabled(false);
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
        gridBagConstraints24.insets = new Insets(12, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh1, gridBagConstraints24);

        jPanelCenter.add(jPanelMeshGenerator);

        jPanelMeshStatistics.setLayout(new GridBagLayout());

        // Read-only fields that setLabel fills after each mesh build or failed build.
        jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Mesh Statistics  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel17.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 2;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.anchor = GridBagConstraints.EAST;
        gridBagConstraints25.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints25);

        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 3;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints26.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints26);

        jLabel19.setText("min. element area:  ");
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel19.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 1;
        gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints27.anchor = GridBagConstraints.EAST;
        gridBagConstraints27.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel19, gridBagConstraints27);

        jTextFieldMinArea.setEditable(false);
        jTextFieldMinArea.setColumns(9);
        jTextFieldMinArea.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMinArea.setText("0.0");
        jTextFieldMinArea.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 1;
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints28.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMinArea, gridBagConstraints28);

        jLabel20.setText("max. element area:  ");
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel20.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 2;
        gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.anchor = GridBagConstraints.EAST;
        gridBagConstraints29.insets = new Insets(4, 0, 0, 0);
        jPanelMeshStatistics.add(jLabel20, gridBagConstraints29);

        jTextFieldMaxArea.setEditable(false);
        jTextFieldMaxArea.setColumns(9);
        jTextFieldMaxArea.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxArea.setText("0.0");
        jTextFieldMaxArea.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 1;
        gridBagConstraints30.gridy = 2;
        gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints30.insets = new Insets(4, 0, 0, 0);
        jPanelMeshStatistics.add(jTextFieldMaxArea, gridBagConstraints30);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 0;
        gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.anchor = GridBagConstraints.EAST;
        gridBagConstraints31.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints31);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 0;
        gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints32.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints32);

        jLabel18.setText("  max. skewness:    ");
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 2;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints33.anchor = GridBagConstraints.EAST;
        gridBagConstraints33.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints33);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 3;
        gridBagConstraints34.gridy = 1;
        gridBagConstraints34.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints34.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints34);

        jPanelCenter.add(jPanelMeshStatistics);

        this.add(jPanelCenter, BorderLayout.CENTER);

        jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Disabled here; only the two-argument constructor enables it, and only in a 3D project.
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

        this.add(jPanel1BackFinish, BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Regions are added to the controller before the sweep dialog is shown: the 2D mesh regions,
     * the block region named "airfoil_surface", and the airfoil LOCATE region from
     * createAirfoilShapeRegion. The dialog receives _parent, which is null with the one-argument
     * constructor.
     */
    private void jButton3DOptionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3DOptionsActionPerformed
        SweepDialog d = new SweepDialog(_parent,_bfcGuiController,false);
        _bfcGuiController.createMesh2DRegions();        
        _bfcGuiController.createRegionSurroundingBlock("airfoil_surface");
        createAirfoilShapeRegion();
        d.setUnstructured(true);
        d.show();
        d.toFront();
    }//GEN-LAST:event_jButton3DOptionsActionPerformed

    /**
     * A chord change makes the drawn shapes stale, so geometry and mesh are cleared and only the
     * airfoil and outer lines are redrawn. Redo and Refine stay off until the geometry-and-mesh
     * Refresh is used again. If no airfoil has been read, drawGeometry stops at getData's message
     * after the clear.
     */
    private void jTextFieldChordLengthActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldChordLengthActionPerformed
        _bfcGuiController.clearGeometryAndMesh();
        drawGeometry(); 
        jButtonRedoMesh.setEnabled(false);
        jButtonRefineMesh.setEnabled(false);
    }//GEN-LAST:event_jTextFieldChordLengthActionPerformed

    /**
     * Same sequence as the chord field; on redraw the new angle passes through getData's negation
     * and rotateCoordinates.
     */
    private void jTextFieldAngleOfAttackActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldAngleOfAttackActionPerformed
        _bfcGuiController.clearGeometryAndMesh();
        drawGeometry();
        jButtonRedoMesh.setEnabled(false);
        jButtonRefineMesh.setEnabled(false);
    }//GEN-LAST:event_jTextFieldAngleOfAttackActionPerformed

    private void jButtonRefineMeshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonRefineMeshActionPerformed
        // Created lazily for the one-argument constructor, when _parent is null. init runs after
        // the dialog is shown and brought to the front, and rubber-band selection on the
        // controller is turned on last.
        if (_mrd == null) _mrd = new MeshRefinementDialog(_parent,this,_bfcGuiController,false);
        _mrd.show();
        _mrd.toFront(); 
        _mrd.init();
        _bfcGuiController.setRubberBand(true);
    }//GEN-LAST:event_jButtonRefineMeshActionPerformed

    private void jComboBoxListOfAirfoilsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBoxListOfAirfoilsActionPerformed
        // Ignores the events fired while fillListOfAirfoilsComboBox is still adding items.
        if (!_comboBoxFilled) return;
        int n = jComboBoxListOfAirfoils.getSelectedIndex();
        // The selected index picks the path at the same index of _airfoilPath. A failed read
        // clears _fileRead, so getData blocks drawing until another airfoil loads, and the
        // existing geometry stays as it was.
        if (!readAirfoilShapeFromFile2(_airfoilPath[n])) {
             _fileRead = false;
             return;
        }
        _fileRead = true;
        // The clear must come first, because drawGeometry adds its shapes after whatever the
        // controller already holds.
        _bfcGuiController.clearGeometryAndMesh();
        drawGeometry();
        jButtonRedoMesh.setEnabled(false);
        jButtonRefineMesh.setEnabled(false); 
    }//GEN-LAST:event_jComboBoxListOfAirfoilsActionPerformed

    
/**
     * This method will read the airfoil coordinates from a resource bundled with the application. 
     * @param fileName is the internal path(from properties file defined in the jar) of the
     * airfoil coordinate file
     * @return false if fails to open file
     * @return true if reading is correct
     * @see doGeometry
     */
    public boolean readAirfoilShapeFromFile2(String fileName) {
        // Fresh Vectors on each call. If the read fails part way, these hold only the rows read so
        // far, while _xcoords/_ycoords keep the previous airfoil; rotateCoordinates reads the
        // arrays.
        _x = new Vector();
        _y = new Vector();

        System.out.println("\n\nReading file data for airfoil shape from file " + fileName + " \n\n");
        BufferedReader in = null;
        try {
            // Resolved relative to this class's package, under airfoils/. A missing resource gives
            // a null stream; wrapping it throws NullPointerException, which lands in the general
            // catch below.
            InputStream is = Class.forName("com.zenrovel.grid2da.panels.UnstructuredAirfoilPanel").getResourceAsStream("airfoils/"+fileName);
            String newLine;
            System.out.println(""+"airfoils/"+fileName);
            in = new BufferedReader(new InputStreamReader(is));


            // Variables for reading of data from file
            StringTokenizer st;
            int ntokens;
            double x, y;

            // Each line is split on commas, spaces and tabs; the first two tokens are x and y, and
            // any further tokens are ignored, so "1.0, 0.0012" gives (1.0, 0.0012). A blank or
            // one-token line makes nextToken throw NoSuchElementException, and a non-number makes
            // parseDouble throw NumberFormatException; both end the whole read with false.
            while ((newLine = in.readLine()) != null) {
                st = new StringTokenizer(newLine, ", \t");
                ntokens = st.countTokens();
                // Each row holds the x and y coordinate of one point
                x = Double.parseDouble(st.nextToken());
                y = Double.parseDouble(st.nextToken());
                _x.add(new Double(x));
                _y.add(new Double(y));
            }
        } catch (FileNotFoundException e) {
            JOptionPane.showMessageDialog(this, "Error - File not found.");
            System.out.println("File not found");
            return false;
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, "Error reading coordinates file.");
            System.out.println("IO error");
            return false;
        } catch (Exception e) {
            // Catches everything not caught above, including bad rows and a missing resource, and
            // shows one message box for all of them.
            JOptionPane.showMessageDialog(this, "Class not found.");
            System.out.println("Class not found");
            return false;
        } finally {
            // Runs on every path, including the early returns inside the catch blocks.
            IOUtilities.closeQuietly(in);
        }
        // Both lists always have the same length, since each row adds one x and one y. An empty
        // resource gives zero-length arrays and still returns true.
        int ntok = _x.size();

        _xcoords = new double[ntok];
        _ycoords = new double[ntok];
        for (int i = 0; i < ntok; i++) {
            _xcoords[i] = ((Double) _x.get(i)).doubleValue();
            _ycoords[i] = ((Double) _y.get(i)).doubleValue();

        }

        System.out.println("Done reading " + ntok + " rows of data from file\n\n");
        return true;

    }


    
  /**
   * Switches input to the file route: the list goes off and the path field and Browse come on. The
   * current airfoil stays loaded until Browse reads a new one.
   */
  private void jRadioButtonAirfoilFromFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonAirfoilFromFileActionPerformed
        jComboBoxListOfAirfoils.setEnabled(false);
        jTextFieldAirfoilFileName.setEditable(true);
        jButtonAirfoilFileName.setEnabled(true);

    
}//GEN-LAST:event_jRadioButtonAirfoilFromFileActionPerformed

/**
 * Switches back to the list. Switching alone reads nothing; a selection in the list is what loads
 * an airfoil.
 */
private void jRadioButtonExistingAirfoilActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonExistingAirfoilActionPerformed
        jComboBoxListOfAirfoils.setEnabled(true);
        jTextFieldAirfoilFileName.setEditable(false);
        jButtonAirfoilFileName.setEnabled(false);

}//GEN-LAST:event_jRadioButtonExistingAirfoilActionPerformed

/**
 * Enter here does nothing; verifyMeshData reads the value each time a mesh is built.
 */
private void jTextFieldNumberOfElementsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldNumberOfElementsActionPerformed

}//GEN-LAST:event_jTextFieldNumberOfElementsActionPerformed

/**
 * The length scale is read by verifyMeshData at mesh time, not when Enter is pressed.
 */
private void jTextFieldLengthScaleOnBoundaryActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldLengthScaleOnBoundaryActionPerformed

}//GEN-LAST:event_jTextFieldLengthScaleOnBoundaryActionPerformed

/**
 * The airfoil element count is likewise read only by verifyMeshData.
 */
private void jTextFieldNumberOfElementsOnAirfoilActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldNumberOfElementsOnAirfoilActionPerformed

}//GEN-LAST:event_jTextFieldNumberOfElementsOnAirfoilActionPerformed

    private void jButtonRedoMeshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonRedoMeshActionPerformed
        // Passes true, so the geometry is redrawn before meshing, as with the other Refresh, but
        // the buttons' enabled state is left unchanged.
        doGeometry(true);
    }//GEN-LAST:event_jButtonRedoMeshActionPerformed

    private void jButtonRegenerateGeometryAndMeshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonRegenerateGeometryAndMeshActionPerformed
        // Both buttons are enabled before doGeometry runs, so they stay enabled whatever its
        // outcome.
        jButtonRedoMesh.setEnabled(true);       
        jButtonRefineMesh.setEnabled(true);        
        doGeometry(true);
    }//GEN-LAST:event_jButtonRegenerateGeometryAndMeshActionPerformed

    /**
     * Opens a chooser limited to single files and filtered to the .dat extension. On approval it
     * reads the chosen file and, when the read succeeds, clears and redraws the geometry.
     */
    private void jButtonAirfoilFileNameActionPerformed(ActionEvent evt) {                                                 
        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        String workingdir = "";
        filter.addExtension("dat");
        filter.setDescription("Airfoil Shape Data");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Airfoil Shape Data");
        chooser.setCurrentDirectory(new File(workingdir));
        int returnVal = chooser.showOpenDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
           try {
              String selectedFile = chooser.getCurrentDirectory().getAbsolutePath();
              _fileName = chooser.getSelectedFile().getAbsolutePath();
              jTextFieldAirfoilFileName.setText(_fileName);
              // Only a successful read replaces the drawing; a false return leaves _fileRead and
              // the current geometry as they were. A malformed row throws out of
              // readAirfoilShapeFromFile and is caught below with only a stack trace.
              if (readAirfoilShapeFromFile(_fileName)) {
                 _fileRead = true;
                 _bfcGuiController.clearGeometryAndMesh();
                 drawGeometry();
              }
          } catch(Exception e) {
             e.printStackTrace();
          }
       }
       // Redo and Refine are disabled on every outcome, including a cancelled chooser.
       jButtonRedoMesh.setEnabled(false);
       jButtonRefineMesh.setEnabled(false);
    } 
    
    /**
     * This method will read the airfoil coordinates from the file. 
     * @param fileName File containing 2D coordinates.
     * @return False if fails to open file
     * @return True if reading is correct
     */
     public boolean readAirfoilShapeFromFile(String fileName) {
        // Uses the same row format as readAirfoilShapeFromFile2 but reads from the file system
        // through FileReader. Only FileNotFoundException and other IOExceptions are handled here;
        // short lines and non-numbers throw out to the caller.
        _x = new Vector();
        _y = new Vector();
          
        System.out.println("\n\nReading file data for airfoil shape from file" + fileName + " \n\n");
        BufferedReader in = null;
        try {
                    in = new BufferedReader(new FileReader(fileName));         
            String s1;
        
            // Variables for reading of data from file
            StringTokenizer st;
            int ntokens;
            double x,y;
        
            // Example row: "0.5\t-0.03" gives x 0.5 and y -0.03; tokens after the second are
            // skipped.
            while ((s1 = in.readLine()) != null)  {
                st = new StringTokenizer(s1,", \t");
                ntokens = st.countTokens();
                // Each row holds the x and y coordinate of one point
                x = Double.parseDouble(st.nextToken());
                y = Double.parseDouble(st.nextToken());
                _x.add(new Double(x));
                _y.add(new Double(y));
            }    
        } catch (FileNotFoundException e) {
            JOptionPane.showMessageDialog(this,"Error - File not found.");
            System.out.println("File not found");  
            return false;        
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this,"Error reading coordinates file.");
            System.out.println("IO error");      
            return false;        
        } finally {
            IOUtilities.closeQuietly(in);
        }
        // An empty file yields zero-length arrays and true, and drawGeometry then hands empty
        // arrays to addSpline2D.
        int ntok = _x.size();

        _xcoords = new double[ntok];
        _ycoords = new double[ntok];            
        for(int i=0; i<ntok; i++) {
            _xcoords[i] = ((Double) _x.get(i)).doubleValue();
            _ycoords[i] = ((Double) _y.get(i)).doubleValue();
        
        }
            
        System.out.println("Done reading " + ntok + " rows of data from file\n\n");
        return true;
 
    }
    
private void jButtonFinishActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
        // A 3D project may not finish while the controller still reports a 2D grid; the user is
        // pointed to the 3D options or Back instead.
        if(Main.is3D() && _bfcGuiController.is2D()){
            JOptionPane.showMessageDialog(this,"This projected was designated 3d. But no valid 3D\n"+
            "grid has been created. Click on '3D options' to create\n"+
            "a 3D grid or click 'Back' to change project dimension");
            return;
        }

        // okButtonAction runs first. Then, in a 2D project only, the airfoil LOCATE region is
        // added; in 3D that region is added by the 3D options handler.
        _bfcGuiController.okButtonAction();
        if (Main.is2D()) createAirfoilShapeRegion();
}//GEN-LAST:event_jButtonFinishActionPerformed

private void jButtonBackActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBackActionPerformed
        // Only a Yes reply discards the mesh and returns to the template choice; No or closing the
        // box keeps everything.
        if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this,"This will delete the geometry and mesh.\n"+
                        "Do you want to proceed? Yes|No",
                        "Confirm Yes|No", JOptionPane.YES_NO_OPTION)){
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }
}//GEN-LAST:event_jButtonBackActionPerformed

    /** 
     * We generate geometry
     * @param regenerate true if geometry is to be regenerated
     */
    public void doGeometry(boolean regenerate) {
        // Steps in order: the corner, angle and chord input through getData, the mesh input
        // through verifyMeshData, an optional redraw, and then the mesh. Both checks run before
        // anything is cleared, so bad input leaves the old geometry and mesh on screen.
        if (!getData()) {
            return;
        }
        if (!verifyMeshData()) {
            return;
        }
        if (regenerate) {
            _bfcGuiController.clearGeometryAndMesh();
            // drawGeometry reads the shape count again just before adding the spline, so that
            // later value is the one used for naming.
            _nshapes = _bfcGuiController.getNumberOfShapes();
            _geometryDone = false;
            // On failure _geometryDone stays false, so a later call with regenerate false refuses
            // to mesh.
            if (!drawGeometry()) return;
            _geometryDone = true;
        }
      
        // Reached only when regenerate is false and no geometry has been drawn; both buttons in
        // this panel pass true.
        if (!_geometryDone) {
            JOptionPane.showMessageDialog(this,"Geometry has been cleared. Please click   \n"+
            "Regenerate Button before refining the mesh");
            return;
        }

        // The wait cursor goes on the window holding this panel and is reset on the window holding
        // jPanelCenter, the same root, on both the success and failure paths.
        SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
        int elements = _nelements;
        try {
            createMeshWithNumberOfElements(elements);
            SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            setLabel();
        } catch (Exception e) {
           SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
           JOptionPane.showMessageDialog(this,"Error generating the mesh.");
           setLabel();
           return; 
        }
        // The surrounding-block region is created only after a mesh has been built without an
        // exception.
        _bfcGuiController.createRegionSurroundingBlock("airfoil_surface");
        _geometryDone = true;
    }

    /** 
     * We generate only geometry
     * @param regenerate true if geometry is to be regenerated
     */
    public void doOnlyGeometry(boolean regenerate) {
        // Same validation and redraw as doGeometry, but it stops before meshing, so the statistics
        // and the Redo/Refine state are untouched. With regenerate false it only validates the
        // input.
        if (!getData()) {
            return;
        }
        if (!verifyMeshData()) {
            return;
        }
        if (regenerate) {
            _bfcGuiController.clearGeometryAndMesh();
            _nshapes = _bfcGuiController.getNumberOfShapes();
            _geometryDone = false;
            if (!drawGeometry()) return;
            _geometryDone = true;
        }
    }

    /**
    * This method will first invoke getdata
    * then call drawgeometry 2D and tighten the
    * boundaries
    * @return true if draw geometry is correct
    */
    public boolean drawGeometry() {
       // Validates the corners, angle and chord again, because the field and list handlers call
       // this method directly. It returns false without touching the controller when getData
       // fails.
       if (!getData()) return false;
       int numr = _x.size();

       // Scale and rotate the coordinates
       rotateCoordinates();

       // Find the current number of shapes so that we can add new ones
       _nshapes = _bfcGuiController.getNumberOfShapes();

       // The count was read just before the spline is added, so the airfoil is named under the
       // number the next added shape is expected to take; with an empty controller that is shape
       // 0.
       _bfcGuiController.tightenBoundingBox();
       /* Add the airfoil as a closed spline */
       _bfcGuiController.addSpline2D(3,_xc,_yc);
       System.out.println("Shape number for airfoil = " + _nshapes);
       _bfcGuiController.nameNumberedShape(_nshapes,"airfoil");

       // The geometry is drawn above the mesh and labeled with the shape names.
       _bfcGuiController.showGeometryOnTop(true);
       _bfcGuiController.showShapeNames(true);         

       // The outer lines are added after the airfoil, so they take the four numbers following the
       // spline's. _geometryDone is set only when all four are added.
       boolean dblToBreak = drawExternalDomain();
       if (dblToBreak) _geometryDone = true;
       return dblToBreak;      
    }  

    /**
    * This method will draw the External Domain
    * and send it to BfcGuiController
    */
    public boolean drawExternalDomain() {
       /* ADD THE EXTERNAL DOMAIN */
       /* The external domain, a quadrilateral, is made up of 4 lines */

       int nlinex = _xquad.size();
       // Adds the lines corner 0→1, 1→2, 2→3 and 3→0 from the five-entry loop, named bottom,
       // right, top and left in that order. Each edge shorter than _lscale lowers it; a 2 by 2 box
       // with length scale 5 leaves _lscale at 2, and that value then sets the mesh spacing and
       // tolerances.
       double x[] = new double[2];
       double y[] = new double[2];
       String txt[] = {"bottom","right","top","left"};
       // Shape count before the lines are added, so line i is named as shape ns+i.
       int ns = _bfcGuiController.getNumberOfShapes();

       // Check the length of each line, then add it so that the new shapes are numbered n, n+1, n+2, ...
       for(int i=0; i<nlinex-1; i++) {
          x[0] = _xquad.get(i);
          x[1] = _xquad.get(i+1);
          y[0] = _yquad.get(i);
          y[1] = _yquad.get(i+1);
          double distnow = Math.sqrt( (x[0]-x[1])*(x[0]-x[1]) + 
                                      (y[0]-y[1])*(y[0]-y[1]) ); 
          if (distnow < _lscale) _lscale = distnow;
          // An edge shorter than 1e-10, such as when two adjacent corners are typed the same,
          // clears everything drawn so far, airfoil included, and returns false, so drawGeometry
          // fails as well.
          if (distnow<1.0E-10) {
             _bfcGuiController.clearGeometryAndMesh();
             JOptionPane.showMessageDialog(this,"Boundary " + txt[i] + 
             " has zero length. Please change the vertex data.");
             return false;  
          }
          System.out.println("#1: Line between: (" + x[0] + "," + y[0] + 
                             " and " + "(" + x[1] + "," + y[1] + ")");
          _bfcGuiController.addLine2D(x[0],y[0],x[1],y[1]); 
          System.out.println("Line: Shape#: " + (i+ns) );
          _bfcGuiController.nameNumberedShape(i+ns,txt[i]); 
       }
       // Runs once all four lines exist and merges key points within 1e-8 times the length scale,
       // which is 5e-8 for the default 5.
       _bfcGuiController.mergeKeyPointsWithTolerance(1.0E-8*_lscale);
       return true;

    }
    
    /**
    * This method will create the Mesh With Number Of Elements
    * sent by user
    */
    public void createMeshWithNumberOfElements(int n) {
       // Runs a fixed sequence on the controller: initial triangulation, blocking and hiding of
       // outside triangles, discretizing the outer lines by _lscale and the airfoil by _nairfoil,
       // blocking and hiding again, splitting by aspect ratio, by area and by neighbour area
       // ratio, and finally blocking inside the airfoil. Each stage prints its time in
       // milliseconds.
       _bfcGuiController.setRubberBand(false);   
       int ncells = 0;
       int icount = 0; 
       // Tolerance is passed as text and scales with the boundary length: about 5e-6 for the
       // default 5.
       double tol = 1.0E-6*_lscale; 
       long t0 = System.currentTimeMillis();
       _bfcGuiController.initializeTriangleMesh("" + tol);
       System.out.println("#01: Time for triangle initalize = "+(System.currentTimeMillis()- t0));
       t0 = System.currentTimeMillis();
       _bfcGuiController.blockOutsideTriangles();
       System.out.println("#02: Time for blocking outside   = "+(System.currentTimeMillis()- t0));
       t0 = System.currentTimeMillis();
       _bfcGuiController.hideBlockedTriangles();
       System.out.println("#03: Time for hiding outside     = "+(System.currentTimeMillis()- t0));
    
       t0 = System.currentTimeMillis();
       double atot = _bfcGuiController.getNumberOfTriangles();
       double adef = _lscale/5.0;
       double area_0 = _bfcGuiController.findMaxMinTriangleArea2()[1];
       double asp_0 = _bfcGuiController.findMaxMinAspectRatio2()[1];
       System.out.println("#04: Time for computing area / AR= "+(System.currentTimeMillis()- t0));
    
       t0 = System.currentTimeMillis();
       // Fixed shape numbers: 0 is the airfoil and 1 to 4 are the bottom, right, top and left
       // lines. These are the numbers drawGeometry gives them when the controller held no shapes
       // beforehand.
       _bfcGuiController.selectShape(1);
       _bfcGuiController.discretizeSelectedShapeWithLengthScale("" + _lscale);
       
       _bfcGuiController.selectShape(2);
       _bfcGuiController.discretizeSelectedShapeWithLengthScale("" + _lscale);
    
       _bfcGuiController.selectShape(3);
       _bfcGuiController.discretizeSelectedShapeWithLengthScale("" + _lscale);
       
       _bfcGuiController.selectShape(4);
       _bfcGuiController.discretizeSelectedShapeWithLengthScale("" + _lscale);
       System.out.println("#05: Time for discretizing all shapes = "+(System.currentTimeMillis()- t0));
    
       // Then "discretize" means that element distribution is read and correct nodes are inserted
       t0 = System.currentTimeMillis();
       _bfcGuiController.selectShape(0);
       // The count is passed as text, for example "500" with the default field value.
       _bfcGuiController.discretizeShapeNumber(0,"" + _nairfoil);
       System.out.println("#06: Time for discretizing airfoil = "+(System.currentTimeMillis()- t0));
       t0 = System.currentTimeMillis();
       // Outside triangles are blocked and hidden again after the boundaries have been
       // discretized.
       _bfcGuiController.blockOutsideTriangles();
       System.out.println("#07: Time for blocking outside   = "+(System.currentTimeMillis()- t0));
       t0 = System.currentTimeMillis();
       _bfcGuiController.hideBlockedTriangles();
       System.out.println("#08: Time for hiding outside     = "+(System.currentTimeMillis()- t0));

       t0 = System.currentTimeMillis();
       double area_1 = _bfcGuiController.findMaxMinTriangleArea2()[1];
       int nb = 0;
     
       // Target area per triangle: the area DataSet returns for the four corners at z = 0, divided
       // by n. If that area is 10000, as for the ±50 default box, and n is 100, the target is 100.
       double darea = DataSet.QuadrilateralArea(_xquad.get(0),_yquad.get(0),0.0,
                                                _xquad.get(1),_yquad.get(1),0.0,
                                                _xquad.get(2),_yquad.get(2),0.0,
                                                _xquad.get(3),_yquad.get(3),0.0);
       darea = darea/(double) n;  
       // First splitting pass, with the threshold passed as the text "1.5".
       _bfcGuiController.breakCellsBasedOnAspectratio("1.5");
       System.out.println("#09: Time for break on AR        = "+(System.currentTimeMillis()- t0));
       t0 = System.currentTimeMillis();
       icount = _bfcGuiController.getNumberOfTriangles();
       System.out.println("#10: Time for computing # of tri = "+(System.currentTimeMillis()- t0));
       t0 = System.currentTimeMillis();
        
       // Up to 8 passes while there are fewer than n triangles, the target dropping by 10% each
       // pass: 100, 90, 81, 72.9, 65.61, and so on down to about 47.8 on the eighth. The loop
       // stops early once the count reaches n and never runs with a target of zero or less.
       double darearequired = darea;
       while (icount < n && nb<8 && darearequired>0) {
          /* Splitting on the target area alone is not in general enough.
             We taper the area so that subsequent splits are few. */ 
          _bfcGuiController.breakCellsBasedOnAreaAtCircumcenter2(darearequired,1);
          System.out.println("#11: Time for break on Area = "+(System.currentTimeMillis()- t0));
          t0 = System.currentTimeMillis();
          icount = _bfcGuiController.getNumberOfTriangles();
          System.out.println("#12: Time for computing # of tri = "+(System.currentTimeMillis()- t0));
          t0 = System.currentTimeMillis();
          nb++;
          darearequired = 0.9*darearequired;
       }
       // Largest triangle after the loop. If it still exceeds the first target darea, one more
       // split at darea follows; the darea > 0 test skips it when the corner area is zero or
       // negative.
       double darearebreak = _bfcGuiController.findMaxMinTriangleArea2()[1];
       System.out.println("#13: Time for computing area = "+(System.currentTimeMillis()- t0));
       t0 = System.currentTimeMillis();
    
       if (darea<darearebreak&&darea>0.0) {
          System.out.println("current max area = " + darearebreak + " and desired max = " + darea);
          _bfcGuiController.breakCellsBasedOnAreaAtCircumcenter2(darea,1);
       }
       System.out.println("#14: Time for break on Area = "+(System.currentTimeMillis()- t0));
       t0 = System.currentTimeMillis();
        
       // One final pass, with the neighbour ratio passed as the text "2.0", run after all area
       // splitting.
       _bfcGuiController.breakCellsBasedOnNeighbourAreaRatio("2.0");
       System.out.println("#15: Time for break on AR = "+(System.currentTimeMillis()- t0));      
       t0 = System.currentTimeMillis();
    
       // Blocking the airfoil interior comes last, so it also covers the cells created by every
       // split above.
       blockCellsInsideAirfoil();   
       System.out.println("#16: Time for block inside airfoil = "+(System.currentTimeMillis()- t0));
     
       t0 = System.currentTimeMillis();
    }
    
     /**
     * This method will block cells inside the airfoil
     */
    public void blockCellsInsideAirfoil() {
       // The inside point is the midpoint between the first point and the point at index length/2
       // of the rotated coordinates: with 101 points that is index 0 and index 50, and (1, 0) with
       // (0, 0) gives (0.5, 0). It falls inside only if those two points lie at opposite ends of
       // the section. With no points, _xc[0] throws ArrayIndexOutOfBoundsException.
       int nz = _xc.length/2;
    /* Use the midpoint between the first point and the middle point of the airfoil as an inside point */
       double vmax0[] = new double[2];
       double vmax1[] = new double[2];
       double mid[] = new double[2];
       vmax0[0] = _xc[0]; vmax0[1] = _yc[0];
       vmax1[0] = _xc[nz]; vmax1[1] = _yc[nz];   
       mid[0] = 0.5*(vmax0[0]+vmax1[0]);
       mid[1] = 0.5*(vmax0[1]+vmax1[1]);
       _bfcGuiController.blockMesh2DCells(mid[0],mid[1]);
    }

    /**
     * This method will verify mesh data sent by user
     * @return false if a value is invalid
     * @return true if all's fine
     */
    public boolean verifyMeshData() {
    
       // Get the number of interior elements from the input panel
    
       try {
               // The trim command is to stop entry of spaces by mistake
               _nelements = Integer.parseInt((jTextFieldNumberOfElements.getText()).trim());
       } catch (Exception e) {
               // Integer.parseInt accepts only whole numbers, so "100.0", "1e3" or an empty field
               // end up here; focus moves to the field at fault.
               JOptionPane.showMessageDialog(this,"Invalid number of elements.");
               jTextFieldNumberOfElements.requestFocus();
               return false;
       }
       // The checks run in order: interior count, airfoil count, then length scale. The first
       // failure is the only one reported, later fields are not read, and a value below 2 has
       // already been stored in _nelements when it is rejected.
       if (_nelements < 2) {
               JOptionPane.showMessageDialog(this,"Invalid number of elements.");
               jTextFieldNumberOfElements.requestFocus();
               return false;
       }  
    
       // Get the number of elements on the airfoil from the input panel
    
       try {
               // The trim command is to stop entry of spaces by mistake
               _nairfoil = Integer.parseInt((jTextFieldNumberOfElementsOnAirfoil.getText()).trim());
       } catch (Exception e) {
               JOptionPane.showMessageDialog(this,"Invalid number of elements on airfoil.");
               jTextFieldNumberOfElementsOnAirfoil.requestFocus();
               return false;
       }
       // The airfoil count must also be at least 2; a value such as 1 is stored and then rejected
       // here.
       if (_nairfoil < 2) {
               JOptionPane.showMessageDialog(this,"Invalid number of elements on airfoil.");
               jTextFieldNumberOfElementsOnAirfoil.requestFocus();
               return false;
       }    
    
       // Get the length scale on boundary for discretization
    
       try {
               // The trim command is to stop entry of spaces by mistake
               _lscale = Double.parseDouble((jTextFieldLengthScaleOnBoundary.getText()).trim());
       } catch (Exception e) {
               // Double.parseDouble accepts forms like "2.5" and "1e1"; any other text ends here.
               JOptionPane.showMessageDialog(this,"Invalid length scale.");
               jTextFieldLengthScaleOnBoundary.requestFocus();
               return false;
       }
       // Zero is rejected; it would make both the merge tolerance and the triangulation tolerance
       // zero.
       if (_lscale <= 0.0) {
               JOptionPane.showMessageDialog(this,"Length scale must be greater than zero.");
               jTextFieldLengthScaleOnBoundary.requestFocus();
               return false;
       }
       return true;
    }
    
    /**
     * This method will verify data sent by user
     * @return false if no airfoil is chosen or a value is invalid
     * @return true if all's fine
     */
    public boolean getData() {

       // 1. Check if an airfoil has been read in.
       if (!_fileRead) {
          // Nothing is parsed until an airfoil has been read, so any redraw attempted before a
          // successful read stops at this message.
          JOptionPane.showMessageDialog(this, "No airfoil chosen.\nPlease select an\nairfoil.");
          return false;
       }
       
       // Cleared on each call, so repeated calls do not grow the loop. After a parse error the
       // vectors stay partly filled and the caller stops.
       _xquad.clear(); _yquad.clear();
    
       try {
    	   // Corners are read as bottom-left, bottom-right, top-right and top-left. The messages
    	   // number them 1 to 4 in that order, while the fields storing them are _x0 to _y3.
    	   _x0 = Double.parseDouble((jTextFieldBottomX.getText()).trim());
    	   _xquad.append(_x0);
       } catch (Exception e) {
               JOptionPane.showMessageDialog(this,"Error in x1");
                 jTextFieldBottomX.requestFocus();
               return false;
       }    
       try {
    	   _y0 = Double.parseDouble((jTextFieldBottomY.getText()).trim());
    	   _yquad.append(_y0);
       } catch (Exception e) {
               JOptionPane.showMessageDialog(this,"Error in y1");
                 jTextFieldBottomY.requestFocus();
               return false;
       }    
       try {
    	   _x1= Double.parseDouble((jTextFieldBottomX1.getText()).trim());
    	   _xquad.append(_x1);
       } catch (Exception e) {
               JOptionPane.showMessageDialog(this,"Error in x2");
                 jTextFieldBottomX1.requestFocus();
               return false;
       } 
       try {
    	   _y1 = Double.parseDouble((jTextFieldBottomY1.getText()).trim());
    	   _yquad.append(_y1);
       } catch (Exception e) {
               JOptionPane.showMessageDialog(this,"Error in y2");
                 jTextFieldBottomY1.requestFocus();
               return false;
       } 
       try {
    	   _x2 = Double.parseDouble((jTextFieldTopX.getText()).trim());
    	   _xquad.append(_x2);
       } catch (Exception e) {
               JOptionPane.showMessageDialog(this,"Error in x3");
                 jTextFieldTopX.requestFocus();
               return false;
       } 
       try {
    	   _y2 = Double.parseDouble((jTextFieldTopY.getText()).trim());
    	   _yquad.append(_y2);
       } catch (Exception e) {
               JOptionPane.showMessageDialog(this,"Error in y3");
                 jTextFieldTopY.requestFocus();
               return false;
       }    
       try {
    	   _x3 = Double.parseDouble((jTextFieldTopX1.getText()).trim());
    	   _xquad.append(_x3);
       } catch (Exception e) {
               JOptionPane.showMessageDialog(this,"Error in x4");
                 jTextFieldTopX1.requestFocus();
               return false;
       } 
       try {
    	   _y3 = Double.parseDouble((jTextFieldTopY1.getText()).trim());
    	   _yquad.append(_y3);
       } catch (Exception e) {
               JOptionPane.showMessageDialog(this,"Error in y4");
                 jTextFieldTopY1.requestFocus();
               return false;
       }    
       //Complete the loop
       _xquad.append(_x0);
       // The loop now has five entries per array; with the defaults, x is -50, 50, 50, -50, -50
       // and y is -50, -50, 50, 50, -50.
       _yquad.append(_y0);
    
       // Get the angle of rotation from input panel
       try {
               // The trim command is to stop entry of spaces by mistake
               _angle = Double.parseDouble((jTextFieldAngleOfAttack.getText()).trim());
       } catch (Exception e) {
               // A non-numeric angle stops here, before the negation below, so _angle keeps its
               // previous value.
               JOptionPane.showMessageDialog(this,"Invalid rotation angle.");
               jTextFieldAngleOfAttack.requestFocus();
               return false;
       }
    
       // The angle of attack is applied as a rotation in the negative direction
       _angle=-1.0*_angle;
    
       // Get the chord length for scaling from input panel
       try {
               // The trim command is to stop entry of spaces by mistake
               _chord = Double.parseDouble((jTextFieldChordLength.getText()).trim());
       } catch (Exception e) {
               // Only the chord is left to read at this point; all corners and the angle have been
               // accepted.
               JOptionPane.showMessageDialog(this,"Invalid chord length.");
               jTextFieldChordLength.requestFocus();
               return false;
       }
       // Zero would collapse every point onto the origin in rotateCoordinates, and a negative
       // value would mirror the shape through it.
       if (_chord <= 0.0) {
               JOptionPane.showMessageDialog(this,"Chord length must be greater than zero");
               jTextFieldChordLength.requestFocus();
               return false;
       }   
       return true; 
    
    }
    
    /**
     * This method will rotate coordinates
     */
    public void rotateCoordinates()  {
       // Rotates each point about the origin by _angle degrees, then multiplies it by _chord. An
       // entered angle of 5 is stored as -5, giving radians = -5·2π/360 ≈ -0.0873, so the point
       // (1, 0) with chord 2 becomes about (1.9924, -0.1743). Only _xcoords/_ycoords are read, so
       // a read must have run first.
       int ncoord = _xcoords.length;
    
       _xc = new double[ncoord];
       _yc = new double[ncoord];
       double pi = Math.PI;
       // Degrees to radians: 90 degrees gives 90·2π/360 = π/2.
       double radians = _angle*2.0*pi/360.0;
    /* Scale with chord length and rotate coordinates */
       for(int i=0; i<ncoord; i++) {
          double xrot = _xcoords[i]*Math.cos(radians) - _ycoords[i]*Math.sin(radians);
          double yrot = _xcoords[i]*Math.sin(radians) + _ycoords[i]*Math.cos(radians);
          _xc[i] = xrot*_chord;
          _yc[i] = yrot*_chord;
       }  
    }  
    
    /**
     * This is a special function that allows us to 
     * add a pre-defined region for flow value assignment.
     */
    public void createAirfoilShapeRegion() {

        // Create a region surrounding the airfoil
        // NOTE: Line format requires id then coordinates, in that order.
        // Crude fix used here is to reduce the range of coordinates !
        double xmin,ymin,xmax,ymax;
        
        double tol = 0.95; // This changes the region to force a bit of inside.
        // Each bound is multiplied by tol, which moves it toward zero; with the default ±50
        // corners the region runs from (-47.5, -47.5) to (47.5, 47.5). The corner values are those
        // from the last getData call.
        xmin = Math.min(_x0,_x3)*tol;
        ymin = Math.min(_y0,_y1)*tol;
        xmax = Math.min(_x1,_x2)*tol;
        ymax = Math.min(_y2,_y3)*tol;
  
        // With the defaults the command reads "LOCATE ID=airfoil COORdinates (-47.5 , -47.5) to
        // (47.5 , 47.5)  BOUNdary only".
        String rn = "("+ xmin + " , " + ymin + ") to (" + xmax + " , " + ymax + ") ";

        String names = "airfoil";
        String zone = "LOCATE ID=" + names + " COORdinates " + rn + " BOUNdary only";
        System.out.println(""+zone);
        // A failure only prints a message; the Finish and 3D handlers that call this carry on
        // regardless.
        try {
            _bfcGuiController.addMesh2DLocateCommandFromString(names, zone);
        } catch (Exception e) {
            System.out.println("Error creating region: " + names);
        }


    } 
    
   /**
     * This method will be called after mesh refinement
     */ 
    public void doAfterRefinement() {

       long t0 = System.currentTimeMillis();
       System.out.println("#17: Time for block outside triangles after mesh refinement = "+(System.currentTimeMillis()- t0));
       t0 = System.currentTimeMillis();
       // Blocks the cells inside the airfoil again after refinement, using the same midpoint test
       // as the end of createMeshWithNumberOfElements.
       blockCellsInsideAirfoil();   
       System.out.println("#18: Time for block inside airfoil after mesh refinement = "+(System.currentTimeMillis()- t0));
       
    }
    

    /**
     * Variables declaration//GEN-BEGIN:variables
     */
    private ButtonGroup buttonGroup1;
    /**
     * Enabled only in the two-argument constructor for a 3D project; it opens the sweep dialog.
     */
    private JButton jButton3DOptions;
    private JButton jButtonAirfoilFileName;
    private JButton jButtonBack;
    private JButton jButtonFinish;
    /**
     * Redo and Refine are enabled only by the geometry-and-mesh Refresh handler and disabled by
     * every geometry change.
     */
    private JButton jButtonRedoMesh;
    private JButton jButtonRefineMesh;
    private JButton jButtonRegenerateGeometryAndMesh;
    /**
     * Items are added in sorted key order, index-aligned with _airfoilPath.
     */
    private JComboBox jComboBoxListOfAirfoils;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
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
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabelBottom;
    private JLabel jLabelLeft;
    private JLabel jLabelRight;
    private JLabel jLabelTitle;
    private JLabel jLabelTop;
    private JPanel jPanel1;
    private JPanel jPanel1BackFinish;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanelAirfoilFileChooser;
    private JPanel jPanelAirfoilFromFile;
    private JPanel jPanelAngleOfAttack;
    private JPanel jPanelAngleOfAttack1;
    private JPanel jPanelBoundaryLengthScale;
    private JPanel jPanelBoundaryLengthScale1;
    private JPanel jPanelCenter;
    private JPanel jPanelExistingAiirfoil;
    private JPanel jPanelGeometry;
    private JPanel jPanelGeometryHolder;
    private JPanel jPanelInteriorElements;
    private JPanel jPanelMeshGenerator;
    private JPanel jPanelMeshStatistics;
    private JPanel jPanelQuadrilateralShape;
    private JPanel jPanelRegenerateGeometryAndMesh;
    private JPanel jPanelRegenerateMesh;
    private JPanel jPanelRegenerateMesh1;
    private JPanel jPanelTitle;
    private JRadioButton jRadioButtonAirfoilFromFile;
    private JRadioButton jRadioButtonExistingAirfoil;
    private JTextArea jTextArea1;
    private JTextArea jTextArea2;
    private JTextField jTextFieldAirfoilFileName;
    private JTextField jTextFieldAngleOfAttack;
    /**
     * Corner fields: BottomX/Y is bottom-left (corner 0), BottomX1/Y1 bottom-right (1), TopX/Y
     * top-right (2), TopX1/Y1 top-left (3), matching their grid positions in initComponents.
     */
    private JTextField jTextFieldBottomX;
    private JTextField jTextFieldBottomX1;
    private JTextField jTextFieldBottomY;
    private JTextField jTextFieldBottomY1;
    private JTextField jTextFieldChordLength;
    /**
     * Shows the triangle count only when setLabel finds more than three triangles.
     */
    private JTextField jTextFieldCurrentNumberOfElements;
    /**
     * The value read into _lscale, which must be greater than zero.
     */
    private JTextField jTextFieldLengthScaleOnBoundary;
    private JTextField jTextFieldMaxArea;
    private JTextField jTextFieldMaxAspectRatio;
    private JTextField jTextFieldMaxSkewness;
    private JTextField jTextFieldMinArea;
    /**
     * The value read into _nelements, which must be a whole number of at least 2.
     */
    private JTextField jTextFieldNumberOfElements;
    /**
     * The value read into _nairfoil, which must be a whole number of at least 2.
     */
    private JTextField jTextFieldNumberOfElementsOnAirfoil;
    private JTextField jTextFieldTopX;
    private JTextField jTextFieldTopX1;
    private JTextField jTextFieldTopY;
    private JTextField jTextFieldTopY1;
    // End of variables declaration//GEN-END:variables

}
