/*
 * Builds a structured O-type grid around an airfoil from choices made in this Swing panel. The
 * user picks a bundled airfoil or a coordinate file, sets the angle of attack, chord, outer radius
 * and element counts, and then presses a refresh button or Enter in a field. Reading a shape fills
 * _x/_y and the centred _xcoords/_ycoords and sets _fileRead. drawGeometry checks the inputs,
 * rotates and scales the shape into _xc/_yc, and hands a spline plus an outer circle to the
 * controller. doGeometry then checks the mesh counts, calls doGrid to build, write and reload the
 * dataset, and refreshes the statistics fields. The flags _fileRead and _geometryDone decide which
 * of these steps may run.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.acrShell.Main;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.grid2da.geometry.Spline2D;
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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * A Panel that helps generates a Structured O-type grid that wraps around an airfoil.
 *
 */
public final class StructuredOTypeAirfoilGridPanel extends javax.swing.JPanel implements UnstructuredPanelController {

    /**
     * Only the dialog constructor assigns this, so with the single-argument constructor it stays
     * null when it is handed to the SweepDialog.
     */
    Dialog _parent;

    private BfcGuiController _bfcGuiController;
    private String _fileName = "";
    /**
     * The raw Double values from the last read, before any shift. Each read replaces both vectors
     * first, and a failed read can leave them partly filled.
     */
    private java.util.Vector _x, _y;
    /**
     * _xcoords and _ycoords hold the coordinates as read, shifted by half a unit chord. _xc and _yc
     * hold them rotated by the angle and scaled by the chord.
     */
    private double _xc[], _xcoords[];
    private double _yc[], _ycoords[];
    /**
     * Corners of the ±1 square set in both constructors. createAirfoilShapeRegion scales them to
     * the outer radius.
     */
    private double _x0, _x1, _x2, _x3, _y0, _y1, _y2, _y3;
    doubleVector _xquad, _yquad;
    javax.swing.JTextField[] _xT, _yT;
    private double _xmin, _ymin;
    private double _xmax, _ymax;
    private double _angle = 0.0;
    private double _chord = 1.0;
    private double _radius = 2.5;
    private double _innerRadius, _outerRadius;
    /**
     * _centerX and _centerY are not assigned in this class, so they keep 0.0. The outer circle is
     * therefore centred on the origin, which is where the midpoint of the unit chord lands after
     * the 0.5 shift.
     */
    private double _centerX, _centerY, _innerCenterX, _innerCenterY;
    /**
     * drawGeometry overwrites the start and end angles from _angle. The sweep stays 360, so the
     * arc always closes into a full circle.
     */
    private double _startAngle = -45, _endAngle = 315, _sweepAngle = 360.0;
    /**
     * These arc options are passed unchanged to addCircularArc2D. Nothing here sets them, so their
     * initial values are the ones the controller receives.
     */
    private double _startX, _startY, _midX, _midY, _endX, _endY;
    private boolean _useKeyPointNumber = false;
    private int _keypointStart, _keypointMid, _keypointEnd;
    private boolean _addCenterAsKeyPoint = false;
    private int _subdivide = 1;
    private int _mode = 0;
    /**
     * Set only by a successful read in the combo or browse handler. getData refuses to go on while
     * it is false.
     */
    private boolean _fileRead = false;
    /**
     * verifyMeshData fills _nairfoil and _nradial from the text fields. _nshapes is read back from
     * the controller before each geometry build.
     */
    private int _nelements, _nshapes, _nairfoil, _nradial;
    private double _lscale, _geomratio;
    /**
     * Set once drawGeometry has added the spline and circle. It lets the redo-mesh path, which
     * skips geometry, build a grid only when a shape is present.
     */
    private boolean _geometryDone = false;
    /**
     * Guards the combo listener while entries are added: adding the first item to an empty
     * JComboBox selects it and fires an action event before _airfoilPath is complete.
     */
    private boolean _comboBoxFilled = false;

    /**
     * Holds one resource path per combo entry, in the same sorted order, so a combo index doubles
     * as an index into this array.
     */
    String[] _airfoilPath;

    MeshRefinementDialog _mrd;

    /**
     * Arguments for StructuredDataSet.makeStructuredOTypeAirfoilDataSet, filled in by doGrid. The
     * start and end spacings are not assigned in this class, so they reach that call as 0.0.
     */
    private int dim;
    private int coordSys;
    private int imax;
    private int jmax;
    private int kmax;
    private double xmin;
    private double xmax;
    private double ymin;
    private double ymax;
    private double zmin;
    private double zmax;
    private double startSpacingX;
    private double endSpacingX;
    private double startSpacingY;
    private double endSpacingY;
    private double startSpacingZ;
    private double endSpacingZ;
    private double ratioX;
    private double ratioY;
    private double ratioZ;
    private int stretchFunction;
    private boolean anglesInDegrees;

    /** Constructor of GUI for mesh generation.
     */
    public StructuredOTypeAirfoilGridPanel(BfcGuiController bfcGuiController) {
        // The widgets must exist before the controller is configured and the combo box is filled,
        // because fillListOfAirfoilsComboBox adds items to jComboBoxListOfAirfoils.
        super();
        initComponents();

        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);

        _x0 = -1;
        _y0 = -1;
        _x1 = 1;
        _y1 = -1;
        _x2 = 1;
        _y2 = 1;
        _x3 = -1;
        _y3 = 1;

        // Done last: the combo listener is already attached, and _comboBoxFilled keeps it inert
        // until every path is stored.
        fillListOfAirfoilsComboBox();
    }

    /** Constructor of GUI for mesh generation.
     */
    public StructuredOTypeAirfoilGridPanel(Dialog parent, BfcGuiController bfcGuiController) {
        super();
        initComponents();

        _parent = parent;
        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(0);
        _bfcGuiController.set2D(2);

        _x0 = -1;
        _y0 = -1;
        _x1 = 1;
        _y1 = -1;
        _x2 = 1;
        _y2 = 1;
        _x3 = -1;
        _y3 = 1;

        fillListOfAirfoilsComboBox();

        // The 3D button stays disabled (set in initComponents) unless the project is 3D. In that
        // case it is enabled with a tooltip that describes extrude and sweep.
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");

        if (Main.is3D()) {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }

    }

    /** Update the grid statistics fields.
     */
    @Override
    public void setLabel() {
        OutputFormat outputFormat = new OutputFormat();
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        // The count shown is the product of the two user counts, not a count taken from the built
        // grid. For 50 airfoil and 20 radial elements it shows 1000. Products of 3 or less leave
        // the field unchanged.
        int nelements = _nradial * _nairfoil;
        if (nelements > 3) {
            jTextFieldCurrentNumberOfElements.setText("" + nelements);
        }

        // The controller measures the loaded grid. Both values are shown with exactly two
        // decimals, so 3.14159 appears as "3.14".
        double maxAspectRatio2 = _bfcGuiController.findMaxGridAspectRatio();
        jTextFieldMaxAspectRatio.setText("" + nf.format(maxAspectRatio2));

        double maxSkew_1 = _bfcGuiController.findMaxGridSkewness();
        jTextFieldMaxSkewness.setText("" + nf.format(maxSkew_1));

        System.out.println("" + _bfcGuiController.findMaxGridAspectRatio());
        System.out.println("" + _bfcGuiController.findMaxGridSkewness());

    }

    public void createDefaultGeometryAndMesh() {
        // Index 1 is the second entry in key order. Changing the selection fires the combo
        // listener, which reads that airfoil and draws it before doGeometry builds the mesh. The
        // call needs at least two entries.
        jComboBoxListOfAirfoils.setSelectedIndex(1);
        doGeometry(true);
    }

    /** Populate the combo box with the list of available airfoils.
     */
    private void fillListOfAirfoilsComboBox() {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            // The list is loaded as a resource next to the class named here, not next to this
            // panel. On any load failure the Properties stay empty and the method returns below,
            // leaving _comboBoxFilled false.
            Class cls = Class.forName("com.zenrovel.grid2da.panels.UnstructuredAirfoilPanel");
            in = cls.getResourceAsStream("airfoils_list.properties");

            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
            AcrSystem.err.println("Error loading airfoil properties file");
        } finally {
            IOUtilities.closeQuietly(in);
        }

        // Sorting the keys fixes the order of the combo entries, and _airfoilPath is filled in
        // that same order.
        Enumeration e = getSortedKeys(properties);
        int airfoilCount = properties.size();
        if (airfoilCount < 1) {
            return;
        }

        _airfoilPath = new String[airfoilCount];
        String airfoilName;
        // each entry has the form "name : path"
        for (int idx = 0; idx < airfoilCount; idx++) {
            // Each value must contain a colon. "Wing A : winga.dat" gives the name "Wing A" and
            // the path "winga.dat", both trimmed. The key itself only fixes the position in the
            // list.
            String line = properties.getProperty(((String) e.nextElement()).trim()).trim();
            int colonIndex = line.indexOf(":");
            airfoilName = line.substring(0, colonIndex).trim();
            String airfoilPath = line.substring(colonIndex + 1).trim();
            _airfoilPath[idx] = airfoilPath;
            jComboBoxListOfAirfoils.addItem(airfoilName);
        }
        _comboBoxFilled = true;
    }

    public Enumeration getSortedKeys(Properties props) {
        // Copies every key into a Vector and sorts it in natural order, which for keys read from a
        // properties file is string order. The keys must be mutually comparable or the sort
        // throws.
        Enumeration e = props.keys();
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            v.add(e.nextElement());
        }
        Collections.sort(v);
        return (v.elements());
    }

    //------------------------------------------------------------ init components ---

    private void initComponents()
    {
        // One GridBagConstraints object is reused and replaced before each add. The selector panel
        // holds info text, combo, file chooser, angle, chord and radius in rows 0 to 5. The grid
        // panel holds airfoil count, radial count, ratio, regenerate and redo in rows 0 to 4.
        java.awt.GridBagConstraints gridBagConstraints;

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
        jPanelChordLength = new JPanel();
        jLabel25 = new JLabel();
        jTextFieldChordLength = new JTextField();
        jPanelOuterRadius = new JPanel();
        jLabel26 = new JLabel();
        jTextFieldRadiusOfOuterDomain = new JTextField();
        jPanelMeshGenerator = new JPanel();
        jPanelBoundaryLengthScale = new JPanel();
        jLabel15 = new JLabel();
        jTextFieldNumberOfElementsInRadialDirection = new JTextField();
        jPanelInteriorElements = new JPanel();
        jLabel14 = new JLabel();
        jTextFieldRadialGeomRatio = new JTextField();
        jPanelRegenerateMesh = new JPanel();
        jLabel16 = new JLabel();
        jButtonRedoMesh = new JButton();
        jPanelBoundaryLengthScale1 = new JPanel();
        jLabel22 = new JLabel();
        jTextFieldNumberOfElementsOnAirfoil = new JTextField();
        jPanelRegenerateGeometryAndMesh = new JPanel();
        jLabel13 = new JLabel();
        jButtonRegenerateGeometryAndMesh = new JButton();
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

        jLabelTitle.setText("AIRFOIL :     Structured O-Type Grid");
        jLabelTitle.setForeground(Color.black);
        jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);

        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, BorderLayout.NORTH);

        // A vertical BoxLayout stacks the selector, grid-parameter and statistics panels top to
        // bottom, and they fill the centre of the outer BorderLayout.
        jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));

        jPanelAirfoilFileChooser.setLayout(new GridBagLayout());

        jPanelAirfoilFileChooser.setBorder(new TitledBorder(new EtchedBorder(), "  Select airfoil  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jPanelAirfoilFromFile.setLayout(new GridBagLayout());

        jTextFieldAirfoilFileName.setEditable(false);
        jTextFieldAirfoilFileName.setColumns(24);
        jTextFieldAirfoilFileName.setHorizontalAlignment(SwingConstants.RIGHT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 0, 2, 2);
        jPanelAirfoilFromFile.add(jTextFieldAirfoilFileName, gridBagConstraints);

        jButtonAirfoilFileName.setText("Browse");
        // Starts disabled because the bundled-airfoil radio button starts selected. The radio
        // handlers toggle it together with the combo box.
        jButtonAirfoilFileName.setEnabled(false);
        jButtonAirfoilFileName.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jButtonAirfoilFileNameActionPerformed(evt);
                }
            }
        );


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 2, 0);
        jPanelAirfoilFromFile.add(jButtonAirfoilFileName, gridBagConstraints);

        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setLineWrap(true);
        jTextArea1.setEditable(false);
        jTextArea1.setColumns(32);
        jTextArea1.setRows(1);
        jTextArea1.setFont(new Font("SansSerif", Font.BOLD, 12));
        jTextArea1.setText("                          Consult help for format of file");
        jTextArea1.setBackground(Color.lightGray);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        jPanelAirfoilFromFile.add(jTextArea1, gridBagConstraints);

        jRadioButtonAirfoilFromFile.setText("Select airfoil coordinates from file");
        buttonGroup1.add(jRadioButtonAirfoilFromFile);
        jRadioButtonAirfoilFromFile.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jRadioButtonAirfoilFromFileActionPerformed(evt);
                }
            }
        );


        // With default constraints gridx and gridy are RELATIVE, so the radio button is placed
        // after the components already in this sub-panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanelAirfoilFromFile.add(jRadioButtonAirfoilFromFile, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 0, 8, 0);
        jPanelAirfoilFileChooser.add(jPanelAirfoilFromFile, gridBagConstraints);

        jPanelAngleOfAttack.setLayout(new BorderLayout());

        jLabel23.setText("Angle of Attack (in degrees):   ");
        jPanelAngleOfAttack.add(jLabel23, BorderLayout.CENTER);

        jTextFieldAngleOfAttack.setColumns(5);
        jTextFieldAngleOfAttack.setText("0.0");
        jTextFieldAngleOfAttack.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldAngleOfAttack.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jTextFieldAngleOfAttackActionPerformed(evt);
                }
            }
        );

        jPanelAngleOfAttack.add(jTextFieldAngleOfAttack, BorderLayout.EAST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(8, 0, 4, 0);
        jPanelAirfoilFileChooser.add(jPanelAngleOfAttack, gridBagConstraints);

        jPanelExistingAiirfoil.setLayout(new BorderLayout());

        // Selecting this radio by default matches the initial widget states: the combo box is
        // enabled and the file field and browse button are off.
        jRadioButtonExistingAirfoil.setSelected(true);
        jRadioButtonExistingAirfoil.setText("Select an Exisiting Airfoil");
        buttonGroup1.add(jRadioButtonExistingAirfoil);
        jRadioButtonExistingAirfoil.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jRadioButtonExistingAirfoilActionPerformed(evt);
                }
            }
        );

        jPanelExistingAiirfoil.add(jRadioButtonExistingAirfoil, BorderLayout.WEST);

        // The listener is attached before the constructors fill the list, which is why the handler
        // first checks _comboBoxFilled.
        jComboBoxListOfAirfoils.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jComboBoxListOfAirfoilsActionPerformed(evt);
                }
            }
        );

        jPanelExistingAiirfoil.add(jComboBoxListOfAirfoils, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 0, 10, 0);
        jPanelAirfoilFileChooser.add(jPanelExistingAiirfoil, gridBagConstraints);

        jTextArea2.setWrapStyleWord(true);
        jTextArea2.setLineWrap(true);
        jTextArea2.setEditable(false);
        jTextArea2.setColumns(32);
        jTextArea2.setRows(3);
        jTextArea2.setFont(new Font("SansSerif", Font.BOLD, 12));
        jTextArea2.setText("Select an existing airfoil from the list below or load airfoil coordinates from a file. ");
        jTextArea2.setBackground(Color.lightGray);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        jPanelAirfoilFileChooser.add(jTextArea2, gridBagConstraints);

        jPanelChordLength.setLayout(new BorderLayout());

        jLabel25.setText("Chord Length of Airfoil:   ");
        jPanelChordLength.add(jLabel25, BorderLayout.CENTER);

        jTextFieldChordLength.setColumns(5);
        jTextFieldChordLength.setText("1.0");
        jTextFieldChordLength.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldChordLength.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jTextFieldChordLengthActionPerformed(evt);
                }
            }
        );

        jPanelChordLength.add(jTextFieldChordLength, BorderLayout.EAST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(8, 0, 4, 0);
        jPanelAirfoilFileChooser.add(jPanelChordLength, gridBagConstraints);

        jPanelOuterRadius.setLayout(new BorderLayout());

        jLabel26.setText("Radius of outer domain");
        jPanelOuterRadius.add(jLabel26, BorderLayout.CENTER);

        jTextFieldRadiusOfOuterDomain.setColumns(5);
        jTextFieldRadiusOfOuterDomain.setText("2.5");
        jTextFieldRadiusOfOuterDomain.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldRadiusOfOuterDomain.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jTextFieldRadiusOfOuterDomainActionPerformed(evt);
                }
            }
        );

        jPanelOuterRadius.add(jTextFieldRadiusOfOuterDomain, BorderLayout.EAST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(8, 0, 4, 0);
        jPanelAirfoilFileChooser.add(jPanelOuterRadius, gridBagConstraints);

        jPanelCenter.add(jPanelAirfoilFileChooser);

        jPanelMeshGenerator.setLayout(new GridBagLayout());

        jPanelMeshGenerator.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Parameters  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jPanelBoundaryLengthScale.setLayout(new BorderLayout());

        jLabel15.setText("  Enter number of elements in radial direction:   ");
        jPanelBoundaryLengthScale.add(jLabel15, BorderLayout.CENTER);

        jTextFieldNumberOfElementsInRadialDirection.setColumns(5);
        jTextFieldNumberOfElementsInRadialDirection.setText("20");
        jTextFieldNumberOfElementsInRadialDirection.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldNumberOfElementsInRadialDirection.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jTextFieldNumberOfElementsInRadialDirectionActionPerformed(evt);
                }
            }
        );

        jPanelBoundaryLengthScale.add(jTextFieldNumberOfElementsInRadialDirection, BorderLayout.EAST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelBoundaryLengthScale, gridBagConstraints);

        jPanelInteriorElements.setLayout(new BorderLayout());

        jLabel14.setText("  Enter geometric ratio for radial distribution:   ");
        jPanelInteriorElements.add(jLabel14, BorderLayout.WEST);

        jTextFieldRadialGeomRatio.setColumns(5);
        jTextFieldRadialGeomRatio.setText("1.0");
        jTextFieldRadialGeomRatio.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldRadialGeomRatio.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jTextFieldRadialGeomRatioActionPerformed(evt);
                }
            }
        );

        jPanelInteriorElements.add(jTextFieldRadialGeomRatio, BorderLayout.EAST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelInteriorElements, gridBagConstraints);

        jPanelRegenerateMesh.setLayout(new BorderLayout());

        jLabel16.setText("  Click here to redo only the mesh =>        ");
        jPanelRegenerateMesh.add(jLabel16, BorderLayout.WEST);

        jButtonRedoMesh.setToolTipText("This will regenerate the mesh only.");
        jButtonRedoMesh.setText("Refresh");
        // Disabled until a full regenerate has run. Both airfoil-selection handlers disable it
        // again after drawing a new shape.
        jButtonRedoMesh.setEnabled(false);
        jButtonRedoMesh.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jButtonRedoMeshActionPerformed(evt);
                }
            }
        );

        jPanelRegenerateMesh.add(jButtonRedoMesh, BorderLayout.EAST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints);

        jPanelBoundaryLengthScale1.setLayout(new BorderLayout());

        jLabel22.setText("  Enter number of elements on Airfoil Surface:   ");
        jPanelBoundaryLengthScale1.add(jLabel22, BorderLayout.CENTER);

        jTextFieldNumberOfElementsOnAirfoil.setColumns(5);
        jTextFieldNumberOfElementsOnAirfoil.setText("50");
        jTextFieldNumberOfElementsOnAirfoil.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldNumberOfElementsOnAirfoil.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jTextFieldNumberOfElementsOnAirfoilActionPerformed(evt);
                }
            }
        );

        jPanelBoundaryLengthScale1.add(jTextFieldNumberOfElementsOnAirfoil, BorderLayout.EAST);

        // Placed at row 0, so the airfoil-surface count shows above the radial count even though
        // it is built later.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 0, 4, 0);
        jPanelMeshGenerator.add(jPanelBoundaryLengthScale1, gridBagConstraints);

        jLabel13.setText("Click here to redo the geometry and mesh =>");
        jPanelRegenerateGeometryAndMesh.add(jLabel13);

        jButtonRegenerateGeometryAndMesh.setToolTipText("This will regenerate the geometry and mesh.");
        jButtonRegenerateGeometryAndMesh.setText("Refresh");
        jButtonRegenerateGeometryAndMesh.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jButtonRegenerateGeometryAndMeshActionPerformed(evt);
                }
            }
        );

        jPanelRegenerateGeometryAndMesh.add(jButtonRegenerateGeometryAndMesh);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints);

        jPanelCenter.add(jPanelMeshGenerator);

        jPanelMeshStatistics.setLayout(new GridBagLayout());

        jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Grid Statistics  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel17.setFont(new Font("Dialog", Font.PLAIN, 11));


        // The statistics grid places the element count in columns 0 and 1 and the aspect ratio and
        // skewness in columns 2 and 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints);

        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(SwingConstants.RIGHT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints);

        jLabel18.setText("  max. skewness:    ");
        jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(SwingConstants.RIGHT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, BorderLayout.CENTER);

        jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Starts disabled. Only the dialog constructor enables it, and only when Main.is3D() is
        // true.
        jButton3DOptions.setEnabled(false);
        jButton3DOptions.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jButton3DOptionsActionPerformed(evt);
                }
            }
        );

        jPanel1BackFinish.add(jButton3DOptions);

        jButtonBack.setToolTipText("");
        jButtonBack.setText("<   Back");
        jButtonBack.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jButtonBackActionPerformed(evt);
                }
            }
        );

        jPanel1BackFinish.add(jButtonBack);

        jButtonFinish.setToolTipText("");
        jButtonFinish.setText("Finish");
        jButtonFinish.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jButtonFinishActionPerformed(evt);
                }
            }
        );

        jPanel1BackFinish.add(jButtonFinish);

        add(jPanel1BackFinish, BorderLayout.SOUTH);

    }

    /**
     * Pressing Enter in this field, or in the angle, chord, ratio or count fields, clicks the full
     * regenerate button. That re-enables redo-mesh and rebuilds both geometry and mesh.
     */
    private void jTextFieldRadiusOfOuterDomainActionPerformed(ActionEvent evt)
    {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jButton3DOptionsActionPerformed(ActionEvent evt)
    {
        // The 2D mesh regions and the airfoil locate region are added to the controller before the
        // dialog is shown, so the sweep has them available.
        SweepDialog sweepDialog = new SweepDialog(_parent, _bfcGuiController, false);
        _bfcGuiController.createMesh2DRegions();

        createAirfoilShapeRegion();
        sweepDialog.setUnstructured(true);
        sweepDialog.show();
        sweepDialog.toFront();

    }

    private void jTextFieldChordLengthActionPerformed(ActionEvent evt)
    {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jTextFieldAngleOfAttackActionPerformed(ActionEvent evt)
    {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jComboBoxListOfAirfoilsActionPerformed(ActionEvent evt)
    {
        // Ignores events fired while the list is being filled, because _airfoilPath may not yet
        // hold the selected index.
        if(!_comboBoxFilled)
            return;
        int index = jComboBoxListOfAirfoils.getSelectedIndex();
        // A failed read clears _fileRead, so a later refresh stops in getData instead of using the
        // vectors the read left partly filled.
        if(!readAirfoilShapeFromFile2(_airfoilPath[index])) {
            _fileRead = false;
            return;
        }
        _fileRead = true;
        // Only the geometry is drawn here, with no mesh, so the redo-mesh button is switched off
        // until a full regenerate is run.
        _bfcGuiController.clearGeometryAndMesh();
        drawGeometry();
        jButtonRedoMesh.setEnabled(false);
    }

    /** Read the airfoil coordinates from a bundled resource under "airfoils/". */
    public boolean readAirfoilShapeFromFile2(String filename) {
        BufferedReader br = null;

        _x = new java.util.Vector();
        _y = new java.util.Vector();

        System.out.println("\n\nReading file data for airfoil shape from file " + filename + " \n\n");

        try {

            // The name from the properties list is resolved under "airfoils/" relative to the
            // package of the class named below.
            filename = "airfoils/" + filename;
            System.out.println("" + filename);
            Class cls = Class.forName("com.zenrovel.grid2da.panels.UnstructuredAirfoilPanel");
            // A missing resource gives a null stream, and a blank or one-number line makes
            // nextToken throw. Both fall into the last catch branch, and the method returns false.
            InputStream in = cls.getResourceAsStream(filename);

            br = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = br.readLine()) != null) {
                // Commas, spaces and tabs all separate the numbers. Only the first two tokens are
                // read, so further columns are ignored.
                StringTokenizer st = new StringTokenizer(line, ", \t");
                st.countTokens();

                double x = Double.parseDouble(st.nextToken());
                double y = Double.parseDouble(st.nextToken());
                _x.add(new Double(x));
                _y.add(new Double(y));
            }

        } catch (FileNotFoundException fnfe) {
            JOptionPane.showMessageDialog(this, "Error - File not found.");
            System.out.println("File not found");
            return false;
        }
        catch (IOException ioe) {
            JOptionPane.showMessageDialog(this, "Error reading coordinates file.");
            System.out.println("IO error");
            return false;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Class not found.");
            System.out.println("Class not found");
            return false;
        } finally {
            IOUtilities.closeQuietly(br);
        }

        int n = _x.size();
        _xcoords = new double[n];
        _ycoords = new double[n];
        for (int i = 0; i < n; i++) {
            // The unit-chord shape is centred here; rotateCoordinates multiplies by the chord later.
            _xcoords[i] = ((Double) _x.get(i)).doubleValue() - 0.5;
            _ycoords[i] = ((Double) _y.get(i)).doubleValue();
        }

        // Success needs only a readable stream with well-formed lines. An empty resource still
        // returns true, with zero-length arrays.
        System.out.println("Done reading " + n + " rows of data from file\n\n");
        return true;

    }

    private void jRadioButtonAirfoilFromFileActionPerformed(ActionEvent evt)
    {
        // Switching to file input disables the bundled list and enables the file name and browse
        // controls. The handler below reverses all three.
        jComboBoxListOfAirfoils.setEnabled(false);
        jTextFieldAirfoilFileName.setEditable(true);
        jButtonAirfoilFileName.setEnabled(true);
    }

    private void jRadioButtonExistingAirfoilActionPerformed(ActionEvent evt)
    {
        jComboBoxListOfAirfoils.setEnabled(true);
        jTextFieldAirfoilFileName.setEditable(false);
        jButtonAirfoilFileName.setEnabled(false);
    }

    private void jTextFieldRadialGeomRatioActionPerformed(ActionEvent evt)
    {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jTextFieldNumberOfElementsInRadialDirectionActionPerformed(ActionEvent evt)
    {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jTextFieldNumberOfElementsOnAirfoilActionPerformed(ActionEvent evt)
    {
        jButtonRegenerateGeometryAndMesh.doClick();
    }

    private void jButtonRedoMeshActionPerformed(ActionEvent evt)
    {
        // Passing false skips the geometry rebuild, so the mesh is redone only if _geometryDone is
        // already set.
        doGeometry(false);
    }

    private void jButtonRegenerateGeometryAndMeshActionPerformed(ActionEvent evt)
    {
        // A full regenerate is the only step that enables the redo-mesh button.
        jButtonRedoMesh.setEnabled(true);
        doGeometry(true);
    }

    private void jButtonAirfoilFileNameActionPerformed(ActionEvent evt)
    {
        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        String path = "";
        filter.addExtension("dat");
        filter.setDescription("Airfoil Shape Data");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Airfoil Shape Data");
        chooser.setCurrentDirectory(new File(path));

        int result = chooser.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION)

        {
            // Kept so that a parse error thrown by readAirfoilShapeFromFile can put back the
            // previous point lists. _xcoords and _ycoords are only replaced after a complete read,
            // so they still match the restored lists.
            java.util.Vector oldX = _x, oldY = _y;
            try {
                path = chooser.getCurrentDirectory().getAbsolutePath();
                _fileName = chooser.getSelectedFile().getAbsolutePath();
                jTextFieldAirfoilFileName.setText(_fileName);
                // A false return (missing file or I/O error) has already shown its own message. In
                // that case _fileRead keeps its previous value and nothing is drawn.
                if(readAirfoilShapeFromFile(_fileName)) {
                    _fileRead = true;
                    _bfcGuiController.clearGeometryAndMesh();
                    drawGeometry();
                }

            } catch (Exception e) {
                e.printStackTrace();
                _x = oldX;
                _y = oldY;
                JOptionPane.showMessageDialog(this, "Error reading coordinates file.");
            }
        }
        // Runs on every path, including a cancelled chooser, so redo-mesh is off until the next
        // full regenerate.
        jButtonRedoMesh.setEnabled(false);
    }

    public boolean readAirfoilShapeFromFile(String filename) {
        BufferedReader br = null;

        _x = new java.util.Vector();
        _y = new java.util.Vector();

        // Unlike readAirfoilShapeFromFile2, this reads a file-system path directly and adds no
        // prefix.
        System.out.println("\n\nReading file data for airfoil shape from file" + filename + " \n\n");

        try {
            br = new BufferedReader(new FileReader(filename));
            String line = "";
            while ((line = br.readLine()) != null) {
                // The line format is the same as in readAirfoilShapeFromFile2. Parse errors here
                // are not caught. They propagate to the caller, where the browse handler reports
                // them and restores the previous point lists.
                StringTokenizer st = new StringTokenizer(line, ", \t");
                st.countTokens();

                double x = Double.parseDouble(st.nextToken());
                double y = Double.parseDouble(st.nextToken());
                _x.add(new Double(x));
                _y.add(new Double(y));
            }

        } catch (FileNotFoundException fnfe) {
            JOptionPane.showMessageDialog(this, "Error - File not found.");
            System.out.println("File not found");
            return false;
        }
        catch (IOException ioe) {
            JOptionPane.showMessageDialog(this, "Error reading coordinates file.");
            System.out.println("IO error");
            return false;
        } finally {
            IOUtilities.closeQuietly(br);
        }

        int n = _x.size();
        _xcoords = new double[n];
        _ycoords = new double[n];
        for (int i = 0; i < n; i++) {
            // Applies the same half-chord shift as the bundled reader, so both sources feed
            // rotateCoordinates identical data.
            _xcoords[i] = ((Double) _x.get(i)).doubleValue() - 0.5;
            _ycoords[i] = ((Double) _y.get(i)).doubleValue();
        }
        System.out.println("Done reading " + n + " rows of data from file\n\n");
        return true;

    }

    private void jButtonFinishActionPerformed(ActionEvent evt)
    {
        // In a 3D project the grid must first be extruded or swept through the 3D options. Until
        // the controller no longer reports 2D, Finish is refused.
        if(Main.is3D() && _bfcGuiController.is2D()) {
            JOptionPane.showMessageDialog(this, "This projected was designated 3d. But no valid 3D\n" + "grid has been created. Click on '3D options' to create\n" + "a 3D grid or click 'Back' to change project dimension");
            return;
        }

        _bfcGuiController.okButtonAction();
        // In a 2D project the airfoil boundary region is added after the controller's OK action.
        if (Main.is2D())
            createAirfoilShapeRegion();

    }

    private void jButtonBackActionPerformed(ActionEvent evt)
    {
        // Only an explicit Yes discards the geometry and mesh and returns to the templates. No or
        // closing the dialog keeps everything.
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, "This will delete the geometry and mesh.\n" + "Do you want to proceed? Yes|No", "Confirm Yes|No", JOptionPane.YES_NO_OPTION))
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
    }

    /** Do the geomtry and mesh. */
    public void doGeometry(boolean regenerateGeometry) {

        // getData runs first, so a missing airfoil is reported before any mesh count is checked.
        // Each check stops at its first invalid field.
        if (!getData())
            return;

        if (!verifyMeshData())
            return;

        if (regenerateGeometry) {
            // Clearing first keeps only one spline and one circle in the controller, so repeated
            // refreshes do not pile up shapes.
            _bfcGuiController.clearGeometryAndMesh();

            _nshapes = _bfcGuiController.getNumberOfShapes();

            _geometryDone = false;
            if (!drawGeometry())
                return;

            _geometryDone = true;

        }

        // Without regeneration, a mesh is built only if geometry was drawn before. The redo-mesh
        // button passes false; the other callers in this class pass true.
        if (!_geometryDone) {
            return;
        }

        // The wait cursor is set on the window root. Both the success path and the failure path
        // reset it through the same root via jPanelCenter.
        SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));

        int nelements = _nelements;
        try {
            doGrid();

            SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            _bfcGuiController.resetView();
            _bfcGuiController.setGrid2DMode();

        } catch (Exception exception_) {
            SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            setLabel();
            return;
        }

        _geometryDone = true;

        setLabel();
    }

    /** Draw the geometry. */
    public boolean drawGeometry() {
        if (!getData())
            return false;

        int nAirfoil = _x.size();

        // Rebuilds _xc/_yc from the current angle and chord on every call, so a changed field
        // takes effect without rereading the file.
        rotateCoordinates();

        _nshapes = _bfcGuiController.getNumberOfShapes();

        _bfcGuiController.tightenBoundingBox();

        // The rotated, scaled points become the airfoil spline. doGrid later fetches a spline back
        // through getSplineShape.
        _bfcGuiController.addSpline2D(3, _xc, _yc);
        _bfcGuiController.showGeometryOnTop(true);
        _bfcGuiController.showShapeNames(true);

        // The arc starts at the same angle as the shape rotation. An angle of attack of 5 gives
        // _angle -5, so the circle runs from -5 to 355 degrees with a 360-degree sweep.
        _startAngle = _angle + 0.0;
        _endAngle = _angle + 360.0;
        _bfcGuiController.addCircularArc2D(_centerX, _centerY, _radius, _startAngle, _sweepAngle, _mode, _startX, _startY, _midX, _midY, _endX, _endY, _useKeyPointNumber, _keypointStart, _keypointMid, _keypointEnd, _subdivide, _addCenterAsKeyPoint);

        _geometryDone = true;
        return true;
    }

    /** Do the grid. */
    public void doGrid() 
{
        _bfcGuiController.generateNewTopology(1, 1);

        System.out.println("Inside doGrid");

        dim = 2;
        coordSys = 0;
        // Each count gets 2 added, so 50 airfoil and 20 radial elements produce imax 52 and jmax
        // 22.
        imax = _nairfoil + 2;
        jmax = _nradial + 2;
        kmax = 12;
        stretchFunction = 0;
        // With anglesInDegrees set, the x range is an angle span matching the outer arc, -5 to 355
        // for _angle -5. The y range runs from 0.5 out to the outer radius.
        xmin = _angle + 0.0;
        ymin = 0.5;
        zmin = 0.0;
        xmax = _angle + 360.0;
        ymax = _radius;
        zmax = 1.0;
        String outputBaseFileName = "tempairfoil";
        ratioX = 1.0;
        ratioY = 1.0;
        ratioZ = 1.0;
        anglesInDegrees = true;

        // The spline drawn by drawGeometry supplies the inner boundary, so geometry must be drawn
        // before this is called.
        Spline2D spline = _bfcGuiController.getSplineShape();

        DataSet dataSet;
        try {
            dataSet = StructuredDataSet.makeStructuredOTypeAirfoilDataSet(dim, 0,
                    coordSys, imax, jmax, kmax, stretchFunction, xmin, ymin, zmin, xmax, ymax, zmax, ratioX, ratioY, ratioZ, startSpacingX, startSpacingY, startSpacingZ, endSpacingX, endSpacingY, endSpacingZ, 1,
                    false, anglesInDegrees, spline, _geomratio);

            System.out.println("Created Airfoil dataset");
            // The dataset reaches the controller through a file. It is written under the base name
            // and reloaded from that name plus ".grd", relative to the working directory.
            dataSet.write(outputBaseFileName);
            _bfcGuiController.load2DGrid(outputBaseFileName + ".grd");

        } catch (Exception e) {

            // Failures are logged and reported, then passed on so that doGeometry does not reset
            // the view as if the grid had been built.
            System.out.println("Error Creating Airfoil dataset");
            JOptionPane.showMessageDialog(this, "Error creating airfoil grid.");
            throw new RuntimeException(e);
        }


    }

    /** Create a mesh with the specified number of elements. */
    public void createMeshWithNumberOfElements(int nelements) {

    }

    /** Block cells found inside the airfoil. */
    public void blockCellsInsideAirfoil() {

    }

    /** Gather data from GUI for mesh . */
    public boolean verifyMeshData() {
		try {
            // Both counts must be integers of at least 2, and a bad field receives focus.
            // Returning at the first failure leaves later fields' previous values in place.
            _nradial = Integer.parseInt(jTextFieldNumberOfElementsInRadialDirection.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements.");
            jTextFieldNumberOfElementsInRadialDirection.requestFocus();
            return false;
        }
        if (_nradial < 2) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements.");
            jTextFieldNumberOfElementsInRadialDirection.requestFocus();
            return false;
        }
        try {
            _nairfoil = Integer.parseInt(jTextFieldNumberOfElementsOnAirfoil.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements on airfoil.");
            jTextFieldNumberOfElementsOnAirfoil.requestFocus();
            return false;
        }
        if (_nairfoil < 2) {
            JOptionPane.showMessageDialog(this, "Invalid number of elements on airfoil.");
            jTextFieldNumberOfElementsOnAirfoil.requestFocus();
            return false;
        }

        try {
            _geomratio = Double.parseDouble(jTextFieldRadialGeomRatio.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid geometric ratio.");
            jTextFieldRadialGeomRatio.requestFocus();
            return false;
        }
        // Zero passes this check and only negative ratios are rejected.
        if (_geomratio < 0) {
            JOptionPane.showMessageDialog(this, "Invalid geometric ratio.");
            jTextFieldRadialGeomRatio.requestFocus();
            return false;
        }
        // Exactly 1 is replaced, so the default "1.0" reaches the dataset builder as 1.01. A value
        // such as 1.005 is passed through unchanged.
        if (_geomratio == 1) {
            _geomratio = 1.01;
        }

        return true;

    }

    /** Gather data from GUI for the mesh.  */
    public boolean getData() {

        // A successful read must come first. Without one every other field is left unparsed.
        if (!_fileRead) {
            JOptionPane.showMessageDialog(this, "No airfoil chosen.\n" + "Please select an\n" + "airfoil.");
            return false;
        }

        try {
            _angle = Double.parseDouble(jTextFieldAngleOfAttack.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid rotation angle.");
            jTextFieldAngleOfAttack.requestFocus();
            return false;
        }

        // The sign flip makes a positive angle of attack turn the shape clockwise in
        // rotateCoordinates. Entering 5 stores -5.
        _angle = -1 * _angle;

        try {
            _chord = Double.parseDouble(jTextFieldChordLength.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid chord length.");
            jTextFieldChordLength.requestFocus();
            return false;
        }

        // Values are assigned before they are checked, so a rejected chord or radius still
        // overwrites the stored field.
        if (_chord <= 0) {
            JOptionPane.showMessageDialog(this, "Chord length must be greater than zero");
            jTextFieldChordLength.requestFocus();
            return false;
        }

        try {
            _radius = Double.parseDouble(jTextFieldRadiusOfOuterDomain.getText().trim());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Invalid outer domain radius.");
            jTextFieldRadiusOfOuterDomain.requestFocus();
            return false;
        }

        // The radius must be strictly greater than the chord. Chord 1.0 with radius 2.5 passes,
        // and radius 1.0 is rejected.
        if (_radius <= _chord) {
            JOptionPane.showMessageDialog(this, "Outer domain radius must be greater than chord length.");
            jTextFieldRadiusOfOuterDomain.requestFocus();
            return false;
        }

        return true;
    }

    /** Rotate airfoil coordinates based on the angle of attack. */
    public void rotateCoordinates() {
        // Needs _xcoords from a successful read, otherwise the length lookup fails.
        int n = _xcoords.length;
        _xc = new double[n];
        _yc = new double[n];
        double x, y, c, s;
        // Converts degrees to radians, then rotates each point about the origin and scales it by
        // the chord. With _angle -90 and chord 2, the point (0.5, 0) becomes (0, -0.5) after
        // rotation and (0, -1) after scaling.
        double ang = _angle * 2.0 * Math.PI / 360.0;
        for (int i = 0; i < n; i++) {
            x = _xcoords[i];
            y = _ycoords[i];
            c = Math.cos(ang);
            s = Math.sin(ang);
            _xc[i] = x * c - y * s;
            _yc[i] = x * s + y * c;
            _xc[i] *= _chord;
            _yc[i] *= _chord;
        }
    }

    /** Create a region around the airfoid surface. */
    public void createAirfoilShapeRegion() {

        double margin = 0.95;
        // The corners are the ±1 square set in the constructors, scaled so that the box corners
        // lie just inside the outer circle. As the radius exceeds the chord, the box still holds
        // the airfoil.
        double scale = margin * _radius / Math.sqrt(2.0);
        // With radius 2.5 the scale is 0.95 × 2.5 / 1.414 ≈ 1.679, giving the box (-1.679, -1.679)
        // to (1.679, 1.679). Its corners lie 2.375 from the origin, which is 95% of the radius.
        double minx = Math.min(_x0, _x3) * scale;
        double miny = Math.min(_y0, _y1) * scale;
        double maxx = Math.min(_x1, _x2) * scale;
        double maxy = Math.min(_y2, _y3) * scale;
        String coordString = "(" + minx + " , " + miny + ") to (" + maxx + " , " + maxy + ") ";
        String regionName = "airfoil";
        // The coordinates go into the command text at full double precision. A command the
        // controller rejects is only logged, and the caller carries on.
        String command = "LOCATE ID=" + regionName + " " + "COORdinates " + coordString + " " + "BOUNdary only";
        System.out.println("" + command);
        try {
            _bfcGuiController.addMesh2DLocateCommandFromString(regionName, command);
        } catch (Exception e) {
            System.out.println("Error creating region: " + regionName);
        }

    }

    /** Create the AIRFOIL boundary region spanning the chord. */
    public void createRegion() {
        // Spans the chord in x and half the radius above and below the axis in y. Chord 1 and
        // radius 2.5 give (-0.5, -1.25) to (0.5, 1.25).
        double x1 = -1 * _chord / 2;
        double x2 = -1 * x1;
        double y1 = -1 * _radius / 2;
        double y2 = -1 * y1;
        String coordString = "(" + x1 + "," + y1 + ") to (" + x2 + "," + y2 + ") ";
        String command = "LOCATE ID=AIRFOIL " + "COORdinates " + coordString + " " + "BOUNdary only";
        // Uses the controller's general locate-command entry point rather than the mesh-region
        // method that createAirfoilShapeRegion calls.
        _bfcGuiController.add2DLocateCommandFromString(command);
        doubleVector xQ = new doubleVector(5);
    }

    /** Perform final operations after any refinement has been done. */
    @Override
    public void doAfterRefinement() {
        blockCellsInsideAirfoil();
    }

    // ------------------------------------------------------------ Variables ---
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton3DOptions;
    private javax.swing.JButton jButtonAirfoilFileName;
    private javax.swing.JButton jButtonBack;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonRedoMesh;
    private javax.swing.JButton jButtonRegenerateGeometryAndMesh;
    /**
     * Entry order matches _airfoilPath, since the combo handler looks up the path by selected
     * index.
     */
    private javax.swing.JComboBox jComboBoxListOfAirfoils;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabelTitle;
    private javax.swing.JPanel jPanel1BackFinish;
    private javax.swing.JPanel jPanelAirfoilFileChooser;
    private javax.swing.JPanel jPanelAirfoilFromFile;
    private javax.swing.JPanel jPanelAngleOfAttack;
    private javax.swing.JPanel jPanelBoundaryLengthScale;
    private javax.swing.JPanel jPanelBoundaryLengthScale1;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelChordLength;
    private javax.swing.JPanel jPanelExistingAiirfoil;
    private javax.swing.JPanel jPanelInteriorElements;
    private javax.swing.JPanel jPanelMeshGenerator;
    private javax.swing.JPanel jPanelMeshStatistics;
    private javax.swing.JPanel jPanelOuterRadius;
    private javax.swing.JPanel jPanelRegenerateGeometryAndMesh;
    private javax.swing.JPanel jPanelRegenerateMesh;
    private javax.swing.JPanel jPanelTitle;
    private javax.swing.JRadioButton jRadioButtonAirfoilFromFile;
    private javax.swing.JRadioButton jRadioButtonExistingAirfoil;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextArea jTextArea2;
    private javax.swing.JTextField jTextFieldAirfoilFileName;
    private javax.swing.JTextField jTextFieldAngleOfAttack;
    private javax.swing.JTextField jTextFieldChordLength;
    private javax.swing.JTextField jTextFieldCurrentNumberOfElements;
    private javax.swing.JTextField jTextFieldMaxAspectRatio;
    private javax.swing.JTextField jTextFieldMaxSkewness;
    private javax.swing.JTextField jTextFieldNumberOfElementsInRadialDirection;
    private javax.swing.JTextField jTextFieldNumberOfElementsOnAirfoil;
    private javax.swing.JTextField jTextFieldRadialGeomRatio;
    private javax.swing.JTextField jTextFieldRadiusOfOuterDomain;


}
