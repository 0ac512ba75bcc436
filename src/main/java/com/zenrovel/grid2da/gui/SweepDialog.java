/*
 * Collects the settings for turning a 2D grid into 3D, either by rotating it about an axis or by
 * extruding it along Z, and hands them to BfcGuiController. Choosing a radio button or showing a
 * tab runs handleRadioButtons, which records the choice in _option and enables the matching text
 * fields. On Apply, getData parses every field into the public numeric fields. sweep() then calls
 * sweepMesh or sweepGrid depending on _isUnstructured, and both of those read the same fields and
 * _option. When a rotation covers exactly 360 degrees, Apply sets _fullRotationSwept, and the
 * Close button later turns that into a periodic-in-Z flag on the controller before hiding the
 * dialog.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.panels.StructuredMultiPartGeneralQuadPanel;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrSystem;

import javax.swing.JOptionPane;

/**
 * The public fields hold the dialog's working state: getData writes them on each Apply and the
 * sweep methods read them. A value set on them from outside lasts only until the next Apply,
 * except for _option, the space-curve inputs and _degree, which getData never touches.
 */
public final class SweepDialog extends javax.swing.JDialog {
    
    /**
     * Holds one of the option codes declared below and starts at 0, ROTATE_ABOUT_X_AXIS. Within
     * this class only handleRadioButtons sets it, so it can differ from the selected radio button
     * until that method has run.
     */
    public int _option = 0;

    /**
     * Z range for EXTRUDE_ALONG_Z_AXIS. The defaults equal the initial text of the Starting Z and
     * Ending Z fields. getData replaces both only on an Apply that gets past the angle check.
     */
    public double _startingZExtrusion = 0.0;    
    public double _endingZExtrusion  = 1.0;
    
    
    /**
     * Centre and azimuthal range for RADIAL_EXTRUSION. getData resets all five to 0.0 on every
     * Apply that passes the angle check, so the -10 and 10 defaults last only until then.
     */
    public double _centerXRadialExtrusion = 0.0;
    public double _centerYRadialExtrusion = 0.0;
    public double _centerZRadialExtrusion = 0.0;
    public double _startingAzimuthalAngleRadialExtrusion = -10.0;
    public double _endingAzimuthalAngleRadialExtrusion = 10.0;


    
    /**
     * Axis end points in the XY plane and the angle range in degrees for the rotation options. The
     * defaults mirror the initial field text: axis (0,0) to (1,0), angles -10 to +10. sweepGrid
     * uses the end points only for the arbitrary axis, while sweepMesh passes them for every
     * option it handles.
     */
    public double _startXRotationAxis = 0.0;
    public double _startYRotationAxis = 0.0;
    public double _endXRotationAxis = 1.0;
    public double _endYRotationAxis = 0.0;
    public double _startAngleRotation = -10.0;
    public double _endAngleRotation   =  10.0;

    /**
     * Space-curve extrusion inputs, passed unchanged with _degree to extrudeGridSpaceCurve.
     * getData neither reads nor resets any of them.
     */
    public double[] _xCoeffs;
    public double[] _yCoeffs;
    public double[] _zCoeffs;
    public double _startingTExtrusion;
    public double _endingTExtrusion;
    /**
     * Package-private degree argument for the space-curve extrusion, 3 unless changed from
     * outside.
     */
    int _degree = 3;
    
    /**
     * Number of planes built in the sweep direction. It matches the field's initial text "11", and
     * getData replaces it with the parsed integer.
     */
    public int _numberOfKPlanes = 11;
    
    /**
     * Decides the path sweep() takes: true sends the parameters to sweepMesh, false to sweepGrid.
     * After a successful sweep with true, Apply also calls setStructured(2) on the controller.
     */
    private boolean _isUnstructured = false;

    /**
     * True when the last Apply that ran a sweep completed a full 360 degree rotation.
     */
    private boolean _fullRotationSwept = false;
    
    /**
     * Option codes held in _option and passed to sweepMesh as is. handleRadioButtons assigns codes
     * 0 to 3 from the radio buttons; sweepGrid also branches on 4 and 5.
     */
    public  static int ROTATE_ABOUT_X_AXIS = 0;
    public  static int ROTATE_ABOUT_Y_AXIS = 1;
    public  static int ROTATE_ABOUT_ARBITRARY_AXIS = 2;
    public  static int EXTRUDE_ALONG_Z_AXIS = 3;
    public  static int EXTRUDE_ALONG_SPACE_CURVE = 4;
    public  static int RADIAL_EXTRUSION = 5;

    /**
     * Receives every sweep call plus the set2D, setStructured and setPeriodicInZ calls. init sets
     * it once.
     */
    private BfcGuiController _bfcGuiController;
    private SpaceCurveExtrudeDialog _spaceCurveExtrudeDialog;
    private StructuredMultiPartGeneralQuadPanel _smpg;
    
    /**
     * Face names passed with every call to sweepMesh; the grid path does not use them.
     */
    private String _nameBackFace = "BACK_FACE";
    private String _nameFrontFace = "FRONT_FACE";
    

    /**
     * Creates new form SweepDialog
     */
    public SweepDialog(java.awt.Frame parent, BfcGuiController bfcGuiController, boolean modal) {
        // Both constructors run init once the JDialog constructor has set the owner and modality;
        // they differ only in the owner's window type.
        super(parent, modal);
        init( bfcGuiController);
    }
    
    /** Creates new form SweepDialog */
    public SweepDialog(java.awt.Dialog parent, BfcGuiController bfcGuiController, boolean modal) {
        super(parent, modal);
        init( bfcGuiController);
    }

    /**
     * Stores the controller and then builds the components. Making Apply the default button has to
     * come after initComponents, because that is where the button is created. As a result,
     * pressing Enter in any of the text fields, none of which has its own listener, triggers
     * Apply.
     */
    private void init(BfcGuiController bfcGuiController) {
        _bfcGuiController = bfcGuiController;
        initComponents();

        getRootPane().setDefaultButton(grid2da_gui_SweepDialog_applyButton);
    }
    
    /**
     * True means the mesh path is used.
     */
    public boolean isUnstructured() {
		return _isUnstructured;
	}

	/**
	 * Stores the argument as is despite its name, so passing true selects sweepMesh.
	 */
	public void setUnstructured(boolean structured) {
		_isUnstructured = structured;
	}

      
        /**
         * Builds a south panel with the plane count and the Apply and Close buttons, a north
         * title, and a central tabbed pane with Extrude and Sweep tabs. All four radio buttons
         * belong to one ButtonGroup across both tabs, so selecting a button on one tab clears the
         * selection on the other.
         */
        private void initComponents() {//GEN-BEGIN:initComponents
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
                jTextFieldEndingZ = new javax.swing.JTextField();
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
        
                // The window's close box does nothing by itself. The listener calls closeDialog,
                // which only hides the dialog, so this route never applies _fullRotationSwept the
                // way the Close button does.
                setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
                setTitle("Sweep / Extrude to 3D.");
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
                    // Same starting value as the _numberOfKPlanes field default, so the first
                    // Apply leaves the count at 11 if the field is untouched.
                    jTextFieldNumberOfKPlanes.setText("11");
                    jTextFieldNumberOfKPlanes.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                    jTextFieldNumberOfKPlanes.setName("jTextFieldNumberOfKPlanes");
                    jPanel7.add(jTextFieldNumberOfKPlanes);
        
                    java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
                    gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
                    jPanel1.add(jPanel7, gridBagConstraints20);
        
                    jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        
                        grid2da_gui_SweepDialog_applyButton.setText("Apply");
                        grid2da_gui_SweepDialog_applyButton.setName("grid2da_gui_SweepDialog_applyButton");
                        grid2da_gui_SweepDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
                                public void actionPerformed(java.awt.event.ActionEvent evt) {
                                        grid2da_gui_SweepDialog_applyButtonActionPerformed(evt);
                                }
                        });
        
                        jPanel8.add(grid2da_gui_SweepDialog_applyButton);
        
                        // Labelled Close although its handler is named cancel. It is the only path
                        // that passes _fullRotationSwept on to the controller.
                        grid2da_gui_SweepDialog_cancelButton.setText("Close");
                        grid2da_gui_SweepDialog_cancelButton.setName("grid2da_gui_SweepDialog_cancelButton");
                        grid2da_gui_SweepDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
                                public void actionPerformed(java.awt.event.ActionEvent evt) {
                                        grid2da_gui_SweepDialog_cancelButtonActionPerformed(evt);
                                }
                        });
        
                        jPanel8.add(grid2da_gui_SweepDialog_cancelButton);
        
                        java.awt.GridBagConstraints gridBagConstraints120 = new java.awt.GridBagConstraints();
                        gridBagConstraints120.gridx = 0;
                        gridBagConstraints120.gridy = 1;
                        gridBagConstraints120.fill = java.awt.GridBagConstraints.BOTH;
                        gridBagConstraints120.weightx = 1.0;
                        jPanel1.add(jPanel8, gridBagConstraints120);
        
                getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);
        
                    jLabel1.setText("Sweep / Extrude 2D Grid to 3D");
                    jPanel2.add(jLabel1);
        
                getContentPane().add(jPanel2, java.awt.BorderLayout.NORTH);
        
                jTabbedPane1.setName("jTabbedPane1");
                    jPanelExtrude.setLayout(new java.awt.GridBagLayout());
        
        
                    // When a tab becomes visible, its componentShown listener selects one of that
                    // tab's radio buttons, so _option follows the tab that is showing.
                    jPanelExtrude.addComponentListener(new java.awt.event.ComponentAdapter() {
                            public void componentShown(java.awt.event.ComponentEvent evt) {
                                jPanelExtrudeComponentShown(evt);
                            }
                    });
        
                    jPanelExtrusionType.setLayout(new java.awt.GridBagLayout());
        
                        jPanelExtrusionType.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Extrusion Type "));
                        // The Z extrusion button starts selected, but _option still holds 0 until
                        // handleRadioButtons runs.
                        jRadioButtonExtrudeAlongZAxis.setSelected(true);
                        jRadioButtonExtrudeAlongZAxis.setText("Extrude along Z axis");
                        buttonGroupSweep.add(jRadioButtonExtrudeAlongZAxis);
        
                        jRadioButtonExtrudeAlongZAxis.addActionListener(new java.awt.event.ActionListener() {
                                public void actionPerformed(java.awt.event.ActionEvent evt) {
                                        jRadioButtonExtrudeAlongZAxisActionPerformed(evt);
                                }
                        });
        
                        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
                        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
                        gridBagConstraints21.anchor = java.awt.GridBagConstraints.WEST;
                        jPanelExtrusionType.add(jRadioButtonExtrudeAlongZAxis, gridBagConstraints21);
        
                        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
                        gridBagConstraints22.gridx = 0;
                        gridBagConstraints22.gridy = 1;
                        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
                        gridBagConstraints22.weightx = 1.0;
                        jPanelExtrude.add(jPanelExtrusionType, gridBagConstraints22);
        
                        jPanelExtrudeZaxis.setLayout(new java.awt.GridBagLayout());
        
                            jPanelExtrudeZaxis.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Z axis Extrusion "));
                            jLabel8.setText(" Starting Z: ");
                            jPanelExtrudeZaxis.add(jLabel8, new java.awt.GridBagConstraints());
        
                            jTextFieldStartingZ.setColumns(4);
                            jTextFieldStartingZ.setText("0.0");
                            jTextFieldStartingZ.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                            jPanelExtrudeZaxis.add(jTextFieldStartingZ, new java.awt.GridBagConstraints());
        
                            jLabel9.setText("     Ending Z:  ");
                            jPanelExtrudeZaxis.add(jLabel9, new java.awt.GridBagConstraints());
        
                            jTextFieldEndingZ.setColumns(4);
                            jTextFieldEndingZ.setText("1.0");
                            jTextFieldEndingZ.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                            jPanelExtrudeZaxis.add(jTextFieldEndingZ, new java.awt.GridBagConstraints());
        
                            java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
                            gridBagConstraints23.gridx = 0;
                            gridBagConstraints23.gridy = 2;
                            gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
                            jPanelExtrude.add(jPanelExtrudeZaxis, gridBagConstraints23);
        
                                // The icon is loaded from the classpath next to this package's
                                // resources and sits beside the Z axis inputs.
                                jLabelSweepImage1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/extrude.JPG")));
                                jPanel10.add(jLabelSweepImage1);
        
                                java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
                                gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
                                jPanelExtrude.add(jPanel10, gridBagConstraints24);
        
                        // The Extrude tab is added first, so it is the tab shown when the dialog
                        // opens.
                        jTabbedPane1.addTab("Extrude", null, jPanelExtrude, "");
        
        
                    jPanelSweep.setLayout(new java.awt.GridBagLayout());
        
        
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
        
                            java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
                            gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
                            jPanel5.add(jRadioButtonRotateAboutXAxis, gridBagConstraints25);
        
                            jRadioButtonRotateAboutYaxis.setText("Sweep about Y axis");
                            buttonGroupSweep.add(jRadioButtonRotateAboutYaxis);
                            jRadioButtonRotateAboutYaxis.setName("jRadioButtonRotateAboutYaxis");
                            jRadioButtonRotateAboutYaxis.addActionListener(new java.awt.event.ActionListener() {
                                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                                        jRadioButtonRotateAboutYaxisActionPerformed(evt);
                                    }
                            });
        
                            java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
                            gridBagConstraints26.fill = java.awt.GridBagConstraints.BOTH;
                            jPanel5.add(jRadioButtonRotateAboutYaxis, gridBagConstraints26);
        
                            jRadioButtonRotateAboutArbitraryAxis.setText("Sweep about arbitrary axis");
                            buttonGroupSweep.add(jRadioButtonRotateAboutArbitraryAxis);
                            jRadioButtonRotateAboutArbitraryAxis.setName("jRadioButtonRotateAboutArbitraryAxis");
                            jRadioButtonRotateAboutArbitraryAxis.addActionListener(new java.awt.event.ActionListener() {
                                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                                        jRadioButtonRotateAboutArbitraryAxisActionPerformed(evt);
                                    }
                            });
        
                            java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
                            gridBagConstraints27.gridx = 0;
                            gridBagConstraints27.gridy = 1;
                            gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
                            jPanel5.add(jRadioButtonRotateAboutArbitraryAxis, gridBagConstraints27);
        
                            java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
                            gridBagConstraints28.gridx = 0;
                            gridBagConstraints28.gridy = 1;
                            gridBagConstraints28.gridwidth = 2;
                            gridBagConstraints28.fill = java.awt.GridBagConstraints.BOTH;
                            jPanelSweep.add(jPanel5, gridBagConstraints28);
        
                            jPanel3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Arbitrary Axis Start Point "));
                            jLabel5.setText("X: ");
                            jPanel3.add(jLabel5);
        
                            jTextFieldAxisStartX.setColumns(4);
                            jTextFieldAxisStartX.setText("0.0");
                            jTextFieldAxisStartX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                            jTextFieldAxisStartX.setName("jTextFieldAxisStartX");
                            // The four axis fields start disabled. handleRadioButtons enables them
                            // only for the arbitrary axis, yet getData parses them on every Apply
                            // whatever the option.
                            jTextFieldAxisStartX.setEnabled(false);
                            jPanel3.add(jTextFieldAxisStartX);
        
                            jLabel6.setText("Y: ");
                            jPanel3.add(jLabel6);
        
                            jTextFieldAxisStartY.setColumns(4);
                            jTextFieldAxisStartY.setText("0.0");
                            jTextFieldAxisStartY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                            jTextFieldAxisStartY.setName("jTextFieldAxisStartY");
                            jTextFieldAxisStartY.setEnabled(false);
                            jPanel3.add(jTextFieldAxisStartY);
        
                            java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
                            gridBagConstraints29.gridx = 0;
                            gridBagConstraints29.gridy = 2;
                            gridBagConstraints29.fill = java.awt.GridBagConstraints.BOTH;
                            gridBagConstraints29.weightx = 0.5;
                            jPanelSweep.add(jPanel3, gridBagConstraints29);
        
                            jPanel4.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Arbitrary Axis End Point "));
                            jLabel4.setText("X: ");
                            jPanel4.add(jLabel4);
        
                            jTextFieldAxisEndX.setColumns(4);
                            jTextFieldAxisEndX.setText("1.0");
                            jTextFieldAxisEndX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                            jTextFieldAxisEndX.setName("jTextFieldAxisEndX");
                            jTextFieldAxisEndX.setEnabled(false);
                            jPanel4.add(jTextFieldAxisEndX);
        
                            jLabel7.setText("Y: ");
                            jPanel4.add(jLabel7);
        
                            jTextFieldAxisEndY.setColumns(4);
                            jTextFieldAxisEndY.setText("0.0");
                            jTextFieldAxisEndY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                            jTextFieldAxisEndY.setName("jTextFieldAxisEndY");
                            jTextFieldAxisEndY.setEnabled(false);
                            jPanel4.add(jTextFieldAxisEndY);
        
                            java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
                            gridBagConstraints30.gridx = 1;
                            gridBagConstraints30.gridy = 2;
                            gridBagConstraints30.fill = java.awt.GridBagConstraints.BOTH;
                            gridBagConstraints30.weightx = 0.5;
                            jPanelSweep.add(jPanel4, gridBagConstraints30);
        
                            jPanel6.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Angle Data "));
                            jLabel2.setText("Start Angle (degrees): ");
                            jPanel6.add(jLabel2);
        
                            jTextFieldStartAngleDegrees.setColumns(4);
                            // Both "-10" and "+10" parse with Double.parseDouble, which accepts a
                            // leading sign.
                            jTextFieldStartAngleDegrees.setText("-10");
                            jTextFieldStartAngleDegrees.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                            jTextFieldStartAngleDegrees.setName("jTextFieldStartAngleDegrees");
                            jPanel6.add(jTextFieldStartAngleDegrees);
        
                            jLabel3.setText("  End Angle (degrees): ");
                            jPanel6.add(jLabel3);
        
                            jTextFieldEndAngleDegrees.setColumns(4);
                            jTextFieldEndAngleDegrees.setText("+10");
                            jTextFieldEndAngleDegrees.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                            jTextFieldEndAngleDegrees.setName("jTextFieldEndAngleDegrees");
                            jPanel6.add(jTextFieldEndAngleDegrees);
        
                            java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
                            gridBagConstraints31.gridx = 0;
                            gridBagConstraints31.gridy = 3;
                            gridBagConstraints31.gridwidth = 2;
                            gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
                            jPanelSweep.add(jPanel6, gridBagConstraints31);
        
                                jLabelSweepImage.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/sweep.JPG")));
                                jPanel9.add(jLabelSweepImage);
        
                                java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
                                gridBagConstraints32.gridwidth = 2;
                                gridBagConstraints32.fill = java.awt.GridBagConstraints.BOTH;
                                jPanelSweep.add(jPanel9, gridBagConstraints32);
        
                        jTabbedPane1.addTab("Sweep", null, jPanelSweep, "");
        
                getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);
        
                // Sizes the dialog to the preferred sizes of its contents, icons included.
                pack();
            }//GEN-END:initComponents

    /**
     * setSelected on a radio button does not fire its ActionListener, so handleRadioButtons is
     * called directly. Opening the Sweep tab always returns to the X axis, and its preset
     * overwrites any arbitrary axis end points typed earlier.
     */
    private void jPanelSweepComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jPanelSweepComponentShown
        jRadioButtonRotateAboutXAxis.setSelected(true);
        handleRadioButtons();
    }//GEN-LAST:event_jPanelSweepComponentShown

    /**
     * Same pattern for the Extrude tab: Z extrusion is selected, and the axis and angle fields
     * become disabled.
     */
    private void jPanelExtrudeComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jPanelExtrudeComponentShown
        jRadioButtonExtrudeAlongZAxis.setSelected(true);
        handleRadioButtons();
    }//GEN-LAST:event_jPanelExtrudeComponentShown

    private void jRadioButtonExtrudeAlongZAxisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonExtrudeAlongZAxisActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonExtrudeAlongZAxisActionPerformed

    /**
     * Takes _option from the first selected button in the order X, Y, arbitrary, Z; if none is
     * selected, _option keeps its old value. It then sets which fields are enabled and writes axis
     * presets for the two fixed axes.
     */
    private void handleRadioButtons() {
        try {
            if (jRadioButtonRotateAboutXAxis.isSelected())
                _option = ROTATE_ABOUT_X_AXIS;
            else if (jRadioButtonRotateAboutYaxis.isSelected())
                _option = ROTATE_ABOUT_Y_AXIS;
            else if (jRadioButtonRotateAboutArbitraryAxis.isSelected())
                _option = ROTATE_ABOUT_ARBITRARY_AXIS;
            else if (jRadioButtonExtrudeAlongZAxis.isSelected())
                _option = EXTRUDE_ALONG_Z_AXIS;

            // The end points can be edited only for the arbitrary axis.
            if ( jRadioButtonRotateAboutArbitraryAxis.isSelected()) {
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

            // The fixed axes overwrite the end point text because getData parses these fields and
            // sweepMesh passes them on. The X axis gives (0,0) to (1,0) and the Y axis gives (0,0)
            // to (0,1). The arbitrary option leaves the current text alone, so switching from Y to
            // arbitrary starts from (0,0) to (0,1).
            if ( jRadioButtonRotateAboutXAxis.isSelected()) {
                jTextFieldAxisStartX.setText("0.0");
                jTextFieldAxisStartY.setText("0.0");
                jTextFieldAxisEndX.setText("1.0");
                jTextFieldAxisEndY.setText("0.0");
            } else if ( jRadioButtonRotateAboutYaxis.isSelected()) {
                jTextFieldAxisStartX.setText("0.0");
                jTextFieldAxisStartY.setText("0.0");
                jTextFieldAxisEndX.setText("0.0");
                jTextFieldAxisEndY.setText("1.0");
            }

            // The angle fields are editable for the three rotations and disabled for Z extrusion.
            // Disabled fields keep their text, and getData still parses and checks it.
            if (jRadioButtonRotateAboutArbitraryAxis.isSelected() ||
                jRadioButtonRotateAboutXAxis.isSelected() ||
                jRadioButtonRotateAboutYaxis.isSelected()) {
                    jTextFieldStartAngleDegrees.setEnabled(true);
                    jTextFieldEndAngleDegrees.setEnabled(true);
            } else {
                    jTextFieldStartAngleDegrees.setEnabled(false);
                    jTextFieldEndAngleDegrees.setEnabled(false);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, leaving _option and the fields as far as
            // they had been updated.
            e.printStackTrace();
        }
    }

    /**
     * Nothing is sent to the controller unless getData parses every field and the angle check
     * passes.
     */
    private void grid2da_gui_SweepDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_SweepDialog_applyButtonActionPerformed
        Runtime runtime = Runtime.getRuntime();

        // Prints free JVM heap before the sweep; the matching print after a successful sweep shows
        // the change.
        System.out.println("Memory avilable = " + runtime.freeMemory());

        if (getData()) {
            // Cleared before the sweep so that a failed sweep does not carry over a flag from an
            // earlier Apply. When getData fails, this line is not reached and the earlier value
            // stays.
            _fullRotationSwept = false;
            if (sweep()) {
                // Set only for the rotation options with a span of exactly 360. For example, start
                // 0 and end 360 give |360 - 0| = 360, so the flag becomes true. Z extrusion never
                // sets it, whatever the angle fields hold.
                _fullRotationSwept = (ROTATE_ABOUT_X_AXIS == _option || ROTATE_ABOUT_Y_AXIS == _option
                                      || ROTATE_ABOUT_ARBITRARY_AXIS == _option)
                                     && Math.abs(_endAngleRotation - _startAngleRotation) == 360.0;
                System.out.println( "Memory avilable = " + runtime.freeMemory());
                // Only a successful mesh sweep leads to setStructured(2); the grid path skips it.
                if(isUnstructured())
                     _bfcGuiController.setStructured(2);
            }
        }
    }//GEN-LAST:event_grid2da_gui_SweepDialog_applyButtonActionPerformed
  
    /**
     * Parses in a fixed order: axis end points, angles, the angle check, Z range, radial reset,
     * then plane count. It returns true only when all of these succeed. Fields assigned before a
     * failure keep their new values. For example, with "abc" as the plane count, the angles and Z
     * are already updated but Apply runs no sweep.
     */
    private boolean getData() {
        try
        {
            // trim lets " 1.5 " parse. An empty field throws NumberFormatException, which the
            // catch below turns into false.
            _startXRotationAxis = Double.parseDouble(jTextFieldAxisStartX.getText().trim());
            _startYRotationAxis = Double.parseDouble(jTextFieldAxisStartY.getText().trim());
            _endXRotationAxis = Double.parseDouble(jTextFieldAxisEndX.getText().trim());
            _endYRotationAxis = Double.parseDouble(jTextFieldAxisEndY.getText().trim());
            _startAngleRotation = Double.parseDouble(jTextFieldStartAngleDegrees.getText().trim());
            _endAngleRotation = Double.parseDouble(jTextFieldEndAngleDegrees.getText().trim());
            
            // Runs for every option, including Z extrusion, because the angles are always parsed.
            // Start -10 and end 10 pass; start 10 and end 10 are rejected. Returning here leaves
            // the Z range and plane count from the previous Apply.
            if (_startAngleRotation >= _endAngleRotation) {

                AcrSystem.out.println(" The start angle of sweep is greater than or equal to the end angle");
                // With a null parent the message box is not tied to this dialog's window.
                JOptionPane.showMessageDialog(null, 
                                              "Start angle of sweep is greater than or equal to the end angle", 
                                              "Check your input", 
                                              JOptionPane.ERROR_MESSAGE);

                return false;
            }

            _startingZExtrusion = Double.parseDouble(jTextFieldStartingZ.getText().trim());
            _endingZExtrusion = Double.parseDouble(jTextFieldEndingZ.getText().trim());

            // Reset on every Apply that passes the angle check, since no field supplies radial
            // values.
            _centerXRadialExtrusion = 0.0;
            _centerYRadialExtrusion = 0.0;
            _centerZRadialExtrusion = 0.0;
            _startingAzimuthalAngleRadialExtrusion = 0.0;
            _endingAzimuthalAngleRadialExtrusion = 0.0;


            // Integer.parseInt accepts only a whole number, so "11.0" or an empty field makes
            // Apply fail. The parsed value goes to the controller unchanged.
            _numberOfKPlanes = Integer.parseInt(jTextFieldNumberOfKPlanes.getText().trim());
            
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }        
        return false;
    }
  
    /**
     * The check uses the rotation and angles of the last Apply that ran a sweep, not what is
     * currently in the text fields. It needs an exact difference of 360.0: -180 to 180 qualifies,
     * 0 to 359.9 does not.
     * Before any Apply the stored range is -10 to 10.
     */
    private void grid2da_gui_SweepDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_SweepDialog_cancelButtonActionPerformed
        // a full 360 degree sweep closes on itself, so the grid becomes periodic in Z
        if (_fullRotationSwept)
            _bfcGuiController.setPeriodicInZ(true);
        // Hides rather than disposes, so field text and _fullRotationSwept survive until the
        // dialog is shown again. A later Close repeats setPeriodicInZ(true) unless another Apply
        // has cleared the flag.
        this.setVisible(false);
    }//GEN-LAST:event_grid2da_gui_SweepDialog_cancelButtonActionPerformed

    private void jRadioButtonRotateAboutYaxisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonRotateAboutYaxisActionPerformed
        // Like the other radio handlers, it only re-runs handleRadioButtons.
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonRotateAboutYaxisActionPerformed

    private void jRadioButtonRotateAboutArbitraryAxisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonRotateAboutArbitraaryAxisActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonRotateAboutArbitraaryAxisActionPerformed

    private void jRadioButtonRotateAboutXAxisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonRotateAboutXAxisActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonRotateAboutXAxisActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Only hides the dialog; unlike the Close button, it never calls setPeriodicInZ.
        setVisible(false);
    }//GEN-LAST:event_closeDialog
    
    /**
     * Grid path: calls the controller method that matches _option. The X and Y rotations pass the
     * integers 1 and 2 with the angle range and plane count, and only the arbitrary axis passes
     * the end points. If no branch matches, nothing is called. An AcrException propagates to
     * sweep().
     */
    private void sweepGrid() throws AcrException {
        if( ROTATE_ABOUT_X_AXIS == _option )
            _bfcGuiController.sweepGrid( _startAngleRotation, _endAngleRotation, 1, _numberOfKPlanes );
        else if ( ROTATE_ABOUT_ARBITRARY_AXIS == _option )
            _bfcGuiController.sweepGrid( _startAngleRotation, _endAngleRotation,
                                     _startXRotationAxis, _startYRotationAxis,
                                     _endXRotationAxis, _endYRotationAxis,
                                     _numberOfKPlanes );
        else if ( ROTATE_ABOUT_Y_AXIS == _option ) {
            // Console trace only; the call below is the same as the X axis call except for the
            // integer 2.
            System.out.println("Rotating about y axis.");
            _bfcGuiController.sweepGrid( _startAngleRotation, _endAngleRotation,
                                2, _numberOfKPlanes );       
        } else if ( EXTRUDE_ALONG_Z_AXIS == _option ) {
            // Uses only the Z range and the plane count; the angles are ignored here even though
            // getData checked them.
            _bfcGuiController.extrudeGridZAxis( _startingZExtrusion,
                                            _endingZExtrusion, _numberOfKPlanes );
        } else if ( EXTRUDE_ALONG_SPACE_CURVE == _option ) {
            // Arguments come from fields getData never sets, so they carry whatever values were
            // assigned to them outside this class.
            _bfcGuiController.extrudeGridSpaceCurve( _xCoeffs, _yCoeffs, _zCoeffs,
                                                  _degree, _startingTExtrusion,
                                                  _endingTExtrusion,
                                                  _numberOfKPlanes );
        } else if ( RADIAL_EXTRUSION == _option ) {
            // Receives the centre and azimuthal values that getData reset to 0.0.
            _bfcGuiController.extrudeGridRadiallyFromCenter ( _centerXRadialExtrusion,
                                  _centerYRadialExtrusion,
                                  _centerZRadialExtrusion,
                                  _startingAzimuthalAngleRadialExtrusion,
                                  _endingAzimuthalAngleRadialExtrusion,
                                  _numberOfKPlanes );
        }
    }
    
    
    /**
     * Mesh path: a single controller call covers all four options and passes the rotation data,
     * extrusion data and _option together. Unlike sweepGrid, it passes the axis end points for the
     * X and Y options too, so the presets written by handleRadioButtons reach the controller. Any
     * other code only prints a message and returns normally.
     */
    private void sweepMesh() throws AcrException {
        
        if( ROTATE_ABOUT_X_AXIS == _option ||
            ROTATE_ABOUT_Y_AXIS == _option ||
            ROTATE_ABOUT_ARBITRARY_AXIS == _option ||
            EXTRUDE_ALONG_Z_AXIS == _option ) {
                
            _bfcGuiController.sweepMesh( _startAngleRotation,
                                         _endAngleRotation,
                                         _startXRotationAxis,
                                         _startYRotationAxis,
                                         _endXRotationAxis,
                                         _endYRotationAxis,
                                         _startingZExtrusion,
                                         _endingZExtrusion,
                                         _numberOfKPlanes,
                                         _option,
                                         _nameBackFace,
                                         _nameFrontFace );
        } else
            System.err.println("Option not implemented.");
    }
    
    
    /**
     * Returns false when either path throws any exception, in which case Apply skips the 360 check
     * and setStructured. It returns true otherwise.
     */
    private boolean sweep() {
        try {
            if (isUnstructured())
                sweepMesh();
            else
                sweepGrid();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        
        // Reached only when the chosen sweep method returned without throwing; the controller then
        // gets set2D(3).
        _bfcGuiController.set2D(3);
        
        return true;
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupSweep;
    /**
     * Also the root pane's default button, set in init, so Enter in a text field runs it.
     */
    private javax.swing.JButton grid2da_gui_SweepDialog_applyButton;
    private javax.swing.JButton grid2da_gui_SweepDialog_cancelButton;
    private javax.swing.JLabel jLabel1;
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
    /**
     * Selected whenever the Sweep tab is shown, through jPanelSweepComponentShown.
     */
    private javax.swing.JRadioButton jRadioButtonRotateAboutXAxis;
    private javax.swing.JRadioButton jRadioButtonRotateAboutYaxis;
    private javax.swing.JTabbedPane jTabbedPane1;
    /**
     * The four axis fields are parsed on every Apply, even while they are disabled.
     */
    private javax.swing.JTextField jTextFieldAxisEndX;
    private javax.swing.JTextField jTextFieldAxisEndY;
    private javax.swing.JTextField jTextFieldAxisStartX;
    private javax.swing.JTextField jTextFieldAxisStartY;
    private javax.swing.JTextField jTextFieldEndAngleDegrees;
    private javax.swing.JTextField jTextFieldEndingZ;
    /**
     * Sits in the south panel outside the tabs, so the plane count applies to both extrusion and
     * rotation.
     */
    private javax.swing.JTextField jTextFieldNumberOfKPlanes;
    private javax.swing.JTextField jTextFieldStartAngleDegrees;
    /**
     * Read into _startingZExtrusion only after the angle check passes.
     */
    private javax.swing.JTextField jTextFieldStartingZ;
    // End of variables declaration//GEN-END:variables
    
}
