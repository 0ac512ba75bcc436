/*
 * Collects the settings that turn a 2D mesh or grid into 3D and hands them to BfcGuiController.
 * The shape grows either by extruding along Z through planes the user lists, or by rotating about
 * the X axis, the Y axis or an arbitrary in-plane axis. The radio buttons of both tabs share one
 * group, and handleRadioButtons turns the current choice into the _option code and enables or
 * resets the axis and angle fields to match. Apply runs getData, which parses the Z planes, the
 * element count per interval and the geometric ratios into arrays and works out the plane count.
 * Only if that parse succeeds does Apply run sweep, which calls sweepMesh or sweepGrid according
 * to the unstructured flag and then tells the controller the model is 3D. The Close button marks
 * the controller as periodic in Z when the last rotation spanned exactly 360 degrees.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.panels.StructuredMultiPartGeneralQuadPanel;
import com.zenrovel.utils.AcrException;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The dialog hides instead of being disposed when closed, so one instance keeps both its Swing
 * field text and its parsed public values across repeated Apply presses and reopenings.
 */
public final class ExtrudeMesh2DTo3D extends JDialog {

    /**
     * Holds one of the option codes declared below. handleRadioButtons only ever stores 0 to 3,
     * and until it first runs the value stays 0, the X-axis rotation code, even though the Z
     * extrusion button starts out selected.
     */
    public int _option = 0;

    /**
     * getData overwrites this and the ending value with the first and last typed Z plane. Both the
     * extrusion calls and the rotation call pass them on, so rotations also depend on the Extrude
     * tab fields.
     */
    public double _startingZExtrusion = 0.000; // Cartesian Extrusion
    public double _endingZExtrusion = 1.000;

    public double _centerXRadialExtrusion = 0; // Radial Extrusion
    public double _centerYRadialExtrusion = 0;
    public double _centerZRadialExtrusion = 0;
    public double _startingAzimuthalAngleRadialExtrusion = -10.0; // degrees
    public double _endingAzimuthalAngleRadialExtrusion = +10.0;

    public double _startXRotationAxis = 0;    // Rotational Sweep
    public double _startYRotationAxis = 0;
    public double _endXRotationAxis = 1;
    public double _endYRotationAxis = 0;
    /**
     * Rotation angles in degrees, read from the text fields only when sweepMesh runs a rotation
     * option. The Close handler checks the last stored pair, so with the defaults of -10 and 10
     * the span is 20 and no periodic flag is set.
     */
    public double _startAngleRotation = -10; // Degrees
    public double _endAngleRotation = 10;// Degrees

    public double[] _xCoeffs;    // Extrude along SplineCurve
    public double[] _yCoeffs;
    public double[] _zCoeffs;
    public double _startingTExtrusion;
    public double _endingTExtrusion;
    int _degree = 3; // Cubic by default
    /**
     * getData replaces this with one plus the sum of the interval element counts, so counts of 5
     * and 5 give 11.
     */
    public int _numberOfKPlanes = 11;
    /**
     * For n typed planes, getData makes this array n long and makes _kCells and _zGeomRatio n - 1
     * long, with one entry for each interval between neighbouring planes.
     */
    double[] _zPlanes;
    /**
     * An interval with no typed element count keeps the default of 10 cells, because getData fills
     * that default before it parses.
     */
    int[] _kCells;
    /**
     * An interval with no typed ratio keeps 1.0, which is filled in the same default pass as the
     * cell counts.
     */
    double[] _zGeomRatio;

    /**
     * Starts true. sweep reads it to choose sweepMesh over sweepGrid, and after a successful Apply
     * it also triggers setStructured(2) on the controller.
     */
    private boolean _isUnstructured = true;
          
    //__ Contants for option variable
    public static int ROTATE_ABOUT_X_AXIS = 0;
    /**
     * Codes compared with _option. The rotation codes 0 to 2 are also the value passed to the
     * controller's sweepMesh to pick the axis. Codes 4 and 5 are never set by the radio button
     * handler.
     */
    public static int ROTATE_ABOUT_Y_AXIS = 1;
    public static int ROTATE_ABOUT_ARBITRARY_AXIS = 2;
    public static int EXTRUDE_ALONG_Z_AXIS = 3;
    public static int EXTRUDE_ALONG_SPACE_CURVE = 4;
    public static int RADIAL_EXTRUSION = 5;
    /**
     * Receives every extrusion, sweep and state change the dialog makes; initialize sets it once,
     * before the components are built.
     */
    private BfcGuiController _bfcGuiController;
    private SpaceCurveExtrudeDialog _spaceCurveExtrudeDialog;

    private StructuredMultiPartGeneralQuadPanel _smpg;

    /**
     * The names given to the controller's sweepMesh for the two end faces of a rotation; the Z
     * extrusion calls do not receive them.
     */
    private String _nameBackFace = "BACK_FACE";
    private String _nameFrontFace = "FRONT_FACE";
    private javax.swing.ButtonGroup buttonGroupSweep;
    private javax.swing.JButton grid2da_gui_SweepDialog_applyButton;
    private javax.swing.JButton grid2da_gui_SweepDialog_cancelButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelSweepImage;
    private javax.swing.JLabel jLabelSweepImage1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JPanel jPanelExtrude;
    private javax.swing.JPanel jPanelExtrudeZaxis;
    private javax.swing.JPanel jPanelExtrusionType;
    private javax.swing.JPanel jPanelSweep;
    private javax.swing.JRadioButton jRadioButtonExtrudeAlongZAxis;
    private javax.swing.JRadioButton jRadioButtonRotateAboutArbitraryAxis;
    private javax.swing.JRadioButton jRadioButtonRotateAboutXAxis;
    private javax.swing.JRadioButton jRadioButtonRotateAboutYaxis;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextFieldAxisEndX;
    private javax.swing.JTextField jTextFieldAxisEndY;
    private javax.swing.JTextField jTextFieldAxisStartX;
    private javax.swing.JTextField jTextFieldAxisStartY;
    private javax.swing.JTextField jTextFieldEndAngleDegrees;
    private javax.swing.JTextField jTextFieldGeometricRatio;
    private javax.swing.JTextField jTextFieldNumberOfElements;
    private javax.swing.JTextField jTextFieldNumberOfKPlanes;
    private javax.swing.JTextField jTextFieldStartAngleDegrees;
    private javax.swing.JTextField jTextFieldStartingZ;
    // End of variables declaration//GEN-END:variables

    public ExtrudeMesh2DTo3D(Frame parent, BfcGuiController guiController, boolean modal) {
        // Both constructors hand all setup to initialize, so the two kinds of parent window
        // produce the same dialog.
        super(parent, modal);
        initialize(guiController);
    }

    public ExtrudeMesh2DTo3D(Dialog parent, BfcGuiController guiController, boolean modal) {
        super(parent, modal);
        initialize(guiController);
    }

    /** called in Constructor - initializes the gui*/
    private void initialize(BfcGuiController guiController) {
        _bfcGuiController = guiController;
        initComponents();
        // The default button is set after initComponents because the Apply button is created
        // there; once set, pressing Enter in the dialog fires the Apply handler.
        this.getRootPane().setDefaultButton(grid2da_gui_SweepDialog_applyButton);
    }

    public boolean isUnstructured() {
        return _isUnstructured;
    }

    /**
     * This is read when Apply runs, not when the dialog is built, so callers should set it before
     * the user applies.
     */
    public void setUnstructured(boolean isUnstructured) {
        this._isUnstructured = isUnstructured;
    }

    /**
     * Builds three regions: a south strip holding the plane count field and the Apply and Close
     * buttons, a north title label, and a centre tabbed pane with the Extrude tab and the Sweep
     * tab. It then packs the dialog to its preferred size.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroupSweep = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jTextFieldNumberOfKPlanes = new javax.swing.JTextField();
        jPanel8 = new javax.swing.JPanel();
        grid2da_gui_SweepDialog_applyButton = new javax.swing.JButton();
        grid2da_gui_SweepDialog_cancelButton = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanelExtrude = new javax.swing.JPanel();
        jPanelExtrusionType = new javax.swing.JPanel();
        jRadioButtonExtrudeAlongZAxis = new javax.swing.JRadioButton();
        jPanelExtrudeZaxis = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        jTextFieldStartingZ = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jTextFieldNumberOfElements = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jTextFieldGeometricRatio = new javax.swing.JTextField();
        jPanel10 = new javax.swing.JPanel();
        jLabelSweepImage1 = new javax.swing.JLabel();
        jPanelSweep = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jRadioButtonRotateAboutXAxis = new javax.swing.JRadioButton();
        jRadioButtonRotateAboutYaxis = new javax.swing.JRadioButton();
        jRadioButtonRotateAboutArbitraryAxis = new javax.swing.JRadioButton();
        jPanel3 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldAxisStartX = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jTextFieldAxisStartY = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldAxisEndX = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jTextFieldAxisEndY = new javax.swing.JTextField();
        jPanel6 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldStartAngleDegrees = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldEndAngleDegrees = new javax.swing.JTextField();
        jPanel9 = new javax.swing.JPanel();
        jLabelSweepImage = new javax.swing.JLabel();

        setTitle("Sweep / Extrude to 3D.");
        // Closing through the window frame does nothing by itself; the listener sends it to
        // closeDialog, which only hides the dialog and skips the periodic check that the Close
        // button makes.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel7.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Number of planes in Sweep Direction "));
        jLabel13.setText("Number of planes in Sweep Direction: ");
        jPanel7.add(jLabel13);

        jTextFieldNumberOfKPlanes.setColumns(5);
        // Starts at 11, which matches the plane count getData derives from the default element
        // counts of 5 and 5.
        jTextFieldNumberOfKPlanes.setText("11");
        jTextFieldNumberOfKPlanes.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldNumberOfKPlanes.setName("jTextFieldNumberOfKPlanes");
        jPanel7.add(jTextFieldNumberOfKPlanes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel1.add(jPanel7, gridBagConstraints);

        jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        grid2da_gui_SweepDialog_applyButton.setText("Apply");
        grid2da_gui_SweepDialog_applyButton.setName("grid2da_gui_SweepDialog_applyButton");
        grid2da_gui_SweepDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_SweepDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel8.add(grid2da_gui_SweepDialog_applyButton);

        grid2da_gui_SweepDialog_cancelButton.setText("Close");
        grid2da_gui_SweepDialog_cancelButton.setName("grid2da_gui_SweepDialog_cancelButton");
        grid2da_gui_SweepDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_SweepDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel8.add(grid2da_gui_SweepDialog_cancelButton);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(jPanel8, gridBagConstraints);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        jLabel1.setText("Sweep / Extrude 2D Grid to 3D");
        jPanel2.add(jLabel1);

        getContentPane().add(jPanel2, java.awt.BorderLayout.NORTH);

        jTabbedPane1.setName("jTabbedPane1");
        jPanelExtrude.setLayout(new java.awt.GridBagLayout());

        // Each time the Extrude tab becomes visible, its listener reselects Z extrusion, so
        // switching tabs also switches the active operation.
        jPanelExtrude.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                jPanelExtrudeComponentShown(evt);
            }
        });

        jPanelExtrusionType.setLayout(new java.awt.GridBagLayout());

        jPanelExtrusionType.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Extrusion Type "));
        jRadioButtonExtrudeAlongZAxis.setSelected(true);
        jRadioButtonExtrudeAlongZAxis.setText("Extrude along Z axis");
        // All four option buttons, across both tabs, join buttonGroupSweep, so selecting one
        // clears the others and at most one option is active at a time.
        buttonGroupSweep.add(jRadioButtonExtrudeAlongZAxis);
        jRadioButtonExtrudeAlongZAxis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonExtrudeAlongZAxisActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanelExtrusionType.add(jRadioButtonExtrudeAlongZAxis, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanelExtrude.add(jPanelExtrusionType, gridBagConstraints);

        jPanelExtrudeZaxis.setLayout(new java.awt.GridBagLayout());

        jPanelExtrudeZaxis.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Z axis Extrusion "));
        jLabel8.setText("Z Planes                      :");
        jPanelExtrudeZaxis.add(jLabel8, new java.awt.GridBagConstraints());

        jTextFieldStartingZ.setColumns(20);
        // The default entries are three Z planes, 0, 1 and 3, which make two intervals of 5
        // elements each, the second growing by ratio 1.15; getData turns them into 1 + 5 + 5 = 11
        // planes.
        jTextFieldStartingZ.setText("0.0  1.0 3.0");
        jTextFieldStartingZ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanelExtrudeZaxis.add(jTextFieldStartingZ, new java.awt.GridBagConstraints());

        jLabel9.setText("Number of Elements :");
        jLabel9.setPreferredSize(new java.awt.Dimension(125, 17));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanelExtrudeZaxis.add(jLabel9, gridBagConstraints);

        jTextFieldNumberOfElements.setColumns(20);
        jTextFieldNumberOfElements.setText("5 5");
        jTextFieldNumberOfElements.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanelExtrudeZaxis.add(jTextFieldNumberOfElements, gridBagConstraints);

        jLabel10.setText("Geometric Ratio        :");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        jPanelExtrudeZaxis.add(jLabel10, gridBagConstraints);

        jTextFieldGeometricRatio.setColumns(20);
        jTextFieldGeometricRatio.setText("1.0 1.15");
        jTextFieldGeometricRatio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanelExtrudeZaxis.add(jTextFieldGeometricRatio, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelExtrude.add(jPanelExtrudeZaxis, gridBagConstraints);

        // Both tab images load from the classpath by absolute resource path, so the JPG files must
        // be packaged under that path.
        jLabelSweepImage1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/extrude.JPG")));
        jPanel10.add(jLabelSweepImage1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelExtrude.add(jPanel10, gridBagConstraints);

        jTabbedPane1.addTab("Extrude", null, jPanelExtrude, "");

        jPanelSweep.setLayout(new java.awt.GridBagLayout());

        jPanelSweep.setEnabled(false);
        // Each time the Sweep tab is shown, its listener resets the selection to the X axis, as
        // set out in jPanelSweepComponentShown.
        jPanelSweep.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                jPanelSweepComponentShown(evt);
            }
        });

        jPanel5.setLayout(new java.awt.GridBagLayout());

        jPanel5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Sweep Axis"));
        jRadioButtonRotateAboutXAxis.setText("Sweep about X axis");
        buttonGroupSweep.add(jRadioButtonRotateAboutXAxis);
        jRadioButtonRotateAboutXAxis.setName("jRadioButtonRotateAboutXAxis");
        jRadioButtonRotateAboutXAxis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonRotateAboutXAxisActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel5.add(jRadioButtonRotateAboutXAxis, gridBagConstraints);

        jRadioButtonRotateAboutYaxis.setText("Sweep about Y axis");
        buttonGroupSweep.add(jRadioButtonRotateAboutYaxis);
        jRadioButtonRotateAboutYaxis.setName("jRadioButtonRotateAboutYaxis");
        jRadioButtonRotateAboutYaxis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonRotateAboutYaxisActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel5.add(jRadioButtonRotateAboutYaxis, gridBagConstraints);

        jRadioButtonRotateAboutArbitraryAxis.setText("Sweep about arbitrary axis");
        buttonGroupSweep.add(jRadioButtonRotateAboutArbitraryAxis);
        jRadioButtonRotateAboutArbitraryAxis.setName("jRadioButtonRotateAboutArbitraryAxis");
        jRadioButtonRotateAboutArbitraryAxis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonRotateAboutArbitraryAxisActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel5.add(jRadioButtonRotateAboutArbitraryAxis, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelSweep.add(jPanel5, gridBagConstraints);

        jPanel3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Arbitrary Axis Start Point "));
        jLabel5.setText("X: ");
        jPanel3.add(jLabel5);

        jTextFieldAxisStartX.setColumns(4);
        jTextFieldAxisStartX.setText("0.0");
        jTextFieldAxisStartX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldAxisStartX.setName("jTextFieldAxisStartX");
        // The four axis point fields start disabled; handleRadioButtons enables them only while
        // the arbitrary axis option is selected.
        jTextFieldAxisStartX.setEnabled(false);
        jPanel3.add(jTextFieldAxisStartX);

        jLabel6.setText("Y: ");
        jPanel3.add(jLabel6);

        jTextFieldAxisStartY.setColumns(4);
        jTextFieldAxisStartY.setText("0.0");
        jTextFieldAxisStartY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldAxisStartY.setName("jTextFieldAxisStartY");
        jTextFieldAxisStartY.setEnabled(false);
        jPanel3.add(jTextFieldAxisStartY);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        jPanelSweep.add(jPanel3, gridBagConstraints);

        jPanel4.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Arbitrary Axis End Point "));
        jLabel4.setText("X: ");
        jPanel4.add(jLabel4);

        jTextFieldAxisEndX.setColumns(4);
        jTextFieldAxisEndX.setText("1.0");
        jTextFieldAxisEndX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldAxisEndX.setName("jTextFieldAxisEndX");
        jTextFieldAxisEndX.setEnabled(false);
        jPanel4.add(jTextFieldAxisEndX);

        jLabel7.setText("Y: ");
        jPanel4.add(jLabel7);

        jTextFieldAxisEndY.setColumns(4);
        jTextFieldAxisEndY.setText("0.0");
        jTextFieldAxisEndY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldAxisEndY.setName("jTextFieldAxisEndY");
        jTextFieldAxisEndY.setEnabled(false);
        jPanel4.add(jTextFieldAxisEndY);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        jPanelSweep.add(jPanel4, gridBagConstraints);

        jPanel6.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Angle Data "));
        jLabel2.setText("Start Angle (degrees): ");
        jPanel6.add(jLabel2);

        jTextFieldStartAngleDegrees.setColumns(4);
        // The angle fields hold signed degree strings; Double.parseDouble accepts the leading plus
        // in the default +10.
        jTextFieldStartAngleDegrees.setText("-10");
        jTextFieldStartAngleDegrees.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldStartAngleDegrees.setName("jTextFieldStartAngleDegrees");
        jPanel6.add(jTextFieldStartAngleDegrees);

        jLabel3.setText("  End Angle (degrees): ");
        jPanel6.add(jLabel3);

        jTextFieldEndAngleDegrees.setColumns(4);
        jTextFieldEndAngleDegrees.setText("+10");
        jTextFieldEndAngleDegrees.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldEndAngleDegrees.setName("jTextFieldEndAngleDegrees");
        jPanel6.add(jTextFieldEndAngleDegrees);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelSweep.add(jPanel6, gridBagConstraints);

        jLabelSweepImage.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/sweep.JPG")));
        jPanel9.add(jLabelSweepImage);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanelSweep.add(jPanel9, gridBagConstraints);

        jTabbedPane1.addTab("Sweep", null, jPanelSweep, "");

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void jPanelSweepComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jPanelSweepComponentShown
        // Showing the Sweep tab always reselects the X axis, and the handler then rewrites the
        // axis fields to (0,0)-(1,0), so arbitrary axis coordinates typed earlier are replaced
        // each time the user returns to this tab.
        jRadioButtonRotateAboutXAxis.setSelected(true);
        handleRadioButtons(); // set defaults in the handler
    }//GEN-LAST:event_jPanelSweepComponentShown

    private void jPanelExtrudeComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jPanelExtrudeComponentShown
        // Reselecting Z extrusion makes _option 3 whenever this tab is visible, and the handler
        // then disables the axis and angle fields.
        jRadioButtonExtrudeAlongZAxis.setSelected(true);
        handleRadioButtons(); // set defaults in the handler
    }//GEN-LAST:event_jPanelExtrudeComponentShown

    private void jRadioButtonExtrudeAlongZAxisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonExtrudeAlongZAxisActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonExtrudeAlongZAxisActionPerformed
    /** Handles Extrusions and Sweep Buttons for GUI */
    private void handleRadioButtons() {
        // The button group lets at most one button be selected, so the first match in this chain
        // sets _option; if nothing is selected, _option keeps its previous value.
        try {
            if (jRadioButtonRotateAboutXAxis.isSelected()) {
                _option = ROTATE_ABOUT_X_AXIS;
            } else if (jRadioButtonRotateAboutYaxis.isSelected()) {
                _option = ROTATE_ABOUT_Y_AXIS;
            } else if (jRadioButtonRotateAboutArbitraryAxis.isSelected()) {
                _option = ROTATE_ABOUT_ARBITRARY_AXIS;
            } else if (jRadioButtonExtrudeAlongZAxis.isSelected()) {
                _option = EXTRUDE_ALONG_Z_AXIS;
            }
            // The axis endpoints can be edited only for the arbitrary axis, because for the X and
            // Y options the next block fixes them.
            if (jRadioButtonRotateAboutArbitraryAxis.isSelected()) {
                jTextFieldAxisStartX.setEnabled(true);
                jTextFieldAxisStartY.setEnabled(true);
                jTextFieldAxisEndX.setEnabled(true);
                jTextFieldAxisEndY.setEnabled(true);
            } else {
                jTextFieldAxisStartX.setEnabled(false);
                jTextFieldAxisStartY.setEnabled(false);
                jTextFieldAxisEndX.setEnabled(false);
                jTextFieldAxisEndY.setEnabled(false);
            }
            // For X the axis runs from (0,0) to (1,0), and for Y from (0,0) to (0,1); the
            // arbitrary and extrusion options leave the current text as it is.
            if (jRadioButtonRotateAboutXAxis.isSelected()) {
                jTextFieldAxisStartX.setText("0.0");
                jTextFieldAxisStartY.setText("0.0");
                jTextFieldAxisEndX.setText("1.0");
                jTextFieldAxisEndY.setText("0.0");
            } else if (jRadioButtonRotateAboutYaxis.isSelected()) {
                jTextFieldAxisStartX.setText("0.0");
                jTextFieldAxisStartY.setText("0.0");
                jTextFieldAxisEndX.setText("0.0");
                jTextFieldAxisEndY.setText("1.0");
            }
            // The angle fields are enabled for any of the three rotation options and disabled
            // otherwise, which among the four buttons means only for Z extrusion.
            if (!(jRadioButtonRotateAboutArbitraryAxis.isSelected()) && !(jRadioButtonRotateAboutXAxis.isSelected()) && !(jRadioButtonRotateAboutYaxis.isSelected())) {
                jTextFieldStartAngleDegrees.setEnabled(false);
                jTextFieldEndAngleDegrees.setEnabled(false);
            } else {
                jTextFieldStartAngleDegrees.setEnabled(true);
                jTextFieldEndAngleDegrees.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void grid2da_gui_SweepDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_SweepDialog_applyButtonActionPerformed
        java.lang.Runtime rt = java.lang.Runtime.getRuntime();
        // Free heap is printed before the operation and again after a successful one.
        System.out.println("Memory avilable = " + rt.freeMemory());
        // The && short-circuits, so sweep runs only when getData parsed every Extrude field. This
        // holds even for rotation options, which use only the Z range and plane count from
        // getData. A parse error ends Apply with just a printed stack trace.
        if (getData() && sweep()) {
            System.out.println("Memory avilable = " + rt.freeMemory());
            if (isUnstructured()) {
                // Structured state 2 is set only for unstructured input and only after sweep
                // returned true.
                _bfcGuiController.setStructured(2);
            }
        }
    }//GEN-LAST:event_grid2da_gui_SweepDialog_applyButtonActionPerformed

    private boolean getData() {
        try {
            // Reads the three Extrude tab fields and rebuilds the plane arrays from scratch on
            // every call.
            String s = jTextFieldStartingZ.getText().trim();
            String a = jTextFieldNumberOfElements.getText().trim();
            String f = jTextFieldGeometricRatio.getText().trim();

            // The Z field does not treat '-' as a separator, so negative planes such as -2.5
            // parse. The count and ratio fields do treat it as one, so '5-5' reads as two counts
            // of 5.
            java.util.StringTokenizer st = new java.util.StringTokenizer(s, " ,:;\t\n\r|/");
            java.util.StringTokenizer sa = new java.util.StringTokenizer(a, " ,:;\t\n\r|/-");
            java.util.StringTokenizer sf = new java.util.StringTokenizer(f, " ,:;\t\n\r|/-");
            int lengthZ = st.countTokens();
            int lengthA = sa.countTokens();
            int lengthF = sf.countTokens();

            System.out.println(" Number of Z = " + lengthZ);
            System.out.println(" Number of Elements = " + lengthA);
            System.out.println(" Number of Geom ratio = " + lengthF);

            // With no Z token, the size lengthZ - 1 is -1 and the allocation throws, so getData
            // returns false. A single token gives empty interval arrays and equal starting and
            // ending Z.
            _zPlanes = new double[lengthZ];
            _kCells = new int[lengthZ - 1];
            _zGeomRatio = new double[lengthZ - 1];
            // Defaults of 10 cells and ratio 1.0 go in first, so intervals the user leaves out
            // still get sensible values.
            for (int i = 0; i < lengthZ - 1; i++) {
                _kCells[i] = 10;
                _zGeomRatio[i] = 1.;
            }
            for (int i = 0; i < lengthZ; i++) {
                _zPlanes[i] = Double.parseDouble(st.nextToken());
                System.out.println("Z[" + i + "] = " + _zPlanes[i]);
            }
            _startingZExtrusion = _zPlanes[0];                      // Cartesian Extrusion
            _endingZExtrusion = _zPlanes[lengthZ - 1];                      // Cartesian Extrusion
            // More counts than intervals run past the end of _kCells and make getData return
            // false. Fewer counts leave the defaults in the trailing intervals, so planes '0 1 3'
            // with counts '4' give cells of 4 and 10.
            for (int i = 0; i < lengthA; i++) {
                _kCells[i] = Integer.parseInt(sa.nextToken());
                System.out.println("kCells[" + i + "] = " + _kCells[i]);
            }
            // The same rule holds for ratios: an extra ratio makes getData return false, and a
            // missing one leaves 1.0 for that interval.
            for (int i = 0; i < lengthF; i++) {
                _zGeomRatio[i] = Double.parseDouble(sf.nextToken());
                System.out.println("GeomRatio[" + i + "] = " + _zGeomRatio[i]);
            }
            // The plane count is one plus all interval cells, since neighbouring intervals share
            // their boundary plane; cells of 4 and 10 give 15 planes.
            int k = 1;
            for (int j = 0; j < lengthZ - 1; j++) {
                k += _kCells[j];
            }
            _numberOfKPlanes = k;
        } catch (Exception e) {
            // On a parse error the arrays may be left partly filled; callers check only the false
            // return.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void grid2da_gui_SweepDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_SweepDialog_cancelButtonActionPerformed
        // This is an exact double comparison on the stored angle span: -180 to 180 gives 360 and
        // marks the controller periodic in Z, while 0 to 359.9 does not. The angles come from the
        // last rotation run, not from the current field text.
        if (Math.abs(_endAngleRotation - _startAngleRotation) == 360.0) {
            _bfcGuiController.setPeriodicInZ(true);
        }
        setVisible(false);
    }//GEN-LAST:event_grid2da_gui_SweepDialog_cancelButtonActionPerformed

    private void jRadioButtonRotateAboutYaxisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonRotateAboutYaxisActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonRotateAboutYaxisActionPerformed

    private void jRadioButtonRotateAboutArbitraryAxisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonRotateAboutArbitraryAxisActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonRotateAboutArbitraryAxisActionPerformed

    private void jRadioButtonRotateAboutXAxisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonRotateAboutXAxisActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonRotateAboutXAxisActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Hides without disposing, so the same instance keeps its field text and can be shown
        // again.
        setVisible(false);
    }//GEN-LAST:event_closeDialog

    /** Extrude / Sweep the 2D Grid to 3D */
    private void sweepGrid() throws AcrException {
        // Structured grids are always extruded through the typed Z planes whatever option is
        // selected, so a rotation choice has no effect on this path.
        _bfcGuiController.extrudeMeshZAxisSpecifiedPlanes(_startingZExtrusion, _endingZExtrusion, _numberOfKPlanes, _zPlanes, _kCells, _zGeomRatio);
    }

    /** Extrude / Sweep the 2D Mesh to 3D */
    private void sweepMesh() throws AcrException {

        // The three sweeps read the axis and angle fields and turn the mesh through the controller
        // with _option; Z extrusion uses the typed planes. Any other _option value only prints a
        // message and throws nothing, so sweep() still returns true.
        if (ROTATE_ABOUT_X_AXIS == _option || ROTATE_ABOUT_Y_AXIS == _option || ROTATE_ABOUT_ARBITRARY_AXIS == _option) {
            // Angle and axis text is parsed here rather than in getData, so a bad value throws
            // NumberFormatException up to sweep, which returns false before set2D is called.
            _startAngleRotation = Double.parseDouble(jTextFieldStartAngleDegrees.getText().trim());
            _endAngleRotation = Double.parseDouble(jTextFieldEndAngleDegrees.getText().trim());
            _startXRotationAxis = Double.parseDouble(jTextFieldAxisStartX.getText().trim());
            _startYRotationAxis = Double.parseDouble(jTextFieldAxisStartY.getText().trim());
            _endXRotationAxis = Double.parseDouble(jTextFieldAxisEndX.getText().trim());
            _endYRotationAxis = Double.parseDouble(jTextFieldAxisEndY.getText().trim());
            // The controller receives the axis as two points in the XY plane, the Z range and
            // plane count worked out by getData, and _option to tell the X, Y and arbitrary axes
            // apart.
            _bfcGuiController.sweepMesh(_startAngleRotation, _endAngleRotation, _startXRotationAxis, _startYRotationAxis, _endXRotationAxis,
                    _endYRotationAxis, _startingZExtrusion, _endingZExtrusion, _numberOfKPlanes, _option, _nameBackFace, _nameFrontFace);
        } else if (EXTRUDE_ALONG_Z_AXIS == _option) {
            System.err.println("ExtrudeMesh2DTo3D: sweepMesh.");
            _bfcGuiController.extrudeMeshZAxisSpecifiedPlanes(_startingZExtrusion, _endingZExtrusion, _numberOfKPlanes, _zPlanes, _kCells, _zGeomRatio);
        } else {
            System.err.println("Option not implemented.");
        }
    }

    /** Extrude / Sweep the 2D Cartesian Grid / Mesh to 3D */
    private boolean sweep() {
        // Any exception from either path, including parse errors and an AcrException from the
        // controller, is printed and turned into false, so the Apply handler skips its follow-up.
        try {
            if (isUnstructured()) {
                sweepMesh();
            } else {
                sweepGrid();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // set2D(3) runs after any path that returns without an exception, including the branch in
        // sweepMesh that only prints that the option is not implemented.
        _bfcGuiController.set2D(3);
        return true;
    }
}//end class ExtrudeMesh2DTo3D
