/*
 * Swing dialog that gathers the settings for turning a 2D grid into 3D. It can extrude along Z
 * through a list of Z planes, with an element count and geometric ratio for each gap, or sweep
 * about the X axis, the Y axis or an axis through two XY points between a start and an end angle.
 * Both tabs share one radio-button group, and handleRadioButtons maps the checked button to
 * _option and enables or fills the matching fields. Apply first runs getData, which parses the
 * Z-plane fields into _zPlanes, _kCells, _zGeomRatio and the total plane count; only if that
 * succeeds does it run sweep, which calls the BfcGuiController's extrudeGridZAxisSpecifiedPlanes
 * in structured mode or its sweepMesh after setUnstructured(true). Closing only hides the dialog,
 * so typed values survive until it is shown again.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.panels.StructuredMultiPartGeneralQuadPanel;
import com.zenrovel.utils.AcrException;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Its public fields hold both the initial defaults and the values parsed by the last Apply.
 */
public final class ExtrudeDialog extends JDialog
{
    
    /**
     * Selected operation code, one of the constants below. handleRadioButtons sets it to 0 to 3
     * from the checked radio, and sweepMesh refuses any other value. It starts at 0 (X-axis
     * rotation) while the Z-axis radio starts checked, and it only matches the radios once
     * handleRadioButtons runs.
     */
    public int _option = 0;
    /**
     * getData overwrites these with the first and last entries of _zPlanes, so for "0.0  1.0 3.0"
     * they become 0.0 and 3.0.
     */
    public double _startingZExtrusion = 0.;
    public double _endingZExtrusion = 1.;
    public double _centerXRadialExtrusion = 0.;
    public double _centerYRadialExtrusion = 0.;
    public double _centerZRadialExtrusion = 0.;
    public double _startingAzimuthalAngleRadialExtrusion = -10.;
    public double _endingAzimuthalAngleRadialExtrusion = 10.;
    /**
     * Rotation axis end points in the XY plane. sweepMesh reloads all four from the axis text
     * fields before each unstructured sweep, so these initial values only hold until the first
     * one.
     */
    public double _startXRotationAxis = 0.;
    public double _startYRotationAxis = 0.;
    public double _endXRotationAxis = 1.;
    public double _endYRotationAxis = 0.;
    /**
     * sweepMesh parses these from the angle fields, and the Close handler compares their span with
     * 360. With these defaults the span is 20, so Close leaves periodicity off.
     */
    public double _startAngleRotation = -10.;
    public double _endAngleRotation = 10.;
    public double[] _xCoeffs;
    public double[] _yCoeffs;
    public double[] _zCoeffs;
    public double _startingTExtrusion;
    public double _endingTExtrusion;

    
    int _degree = 3;
    
    /**
     * getData replaces this with one plus the sum of _kCells: for the default fields that is 1 + 5
     * + 5 = 11, the same as the initial value.
     */
    public int _numberOfKPlanes = 11;  
    /**
     * Z coordinates in the order typed; getData neither sorts them nor checks that they increase.
     */
    double[] _zPlanes;           
    /**
     * Element count for each gap between consecutive Z planes, so its length is one less than
     * _zPlanes; gaps with no typed count keep 10.
     */
    int[] _kCells;               
    /**
     * Geometric ratio for each gap, the same length as _kCells; gaps with no typed ratio keep 1.0.
     */
    double[] _zGeomRatio;        
    

    /**
     * Chooses the branch in sweep. False sends Apply to the Z-plane extrusion. True sends it to
     * sweepMesh with _option, and after success Apply also calls setStructured(2).
     */
    private boolean _isUnstructured = false;
    
    /**
     * Values stored in _option and passed to the controller's sweepMesh. These are static but not
     * final, so assigning one changes what every instance compares against.
     */
    public static int ROTATE_ABOUT_X_AXIS = 0;
    public static int ROTATE_ABOUT_Y_AXIS = 1;
    public static int ROTATE_ABOUT_ARBITRARY_AXIS = 2;
    public static int EXTRUDE_ALONG_Z_AXIS = 3;
    public static int EXTRUDE_ALONG_SPACE_CURVE = 4;
    public static int RADIAL_EXTRUSION = 5;
    private BfcGuiController _bfcGuiController;
    private SpaceCurveExtrudeDialog _spaceCurveExtrudeDialog;
    private StructuredMultiPartGeneralQuadPanel _smpg;
    /**
     * Face names passed unchanged to the controller with every unstructured sweep.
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
    

    
    /**
     * Constructor for a frame owner. modal decides whether setVisible(true) blocks the caller
     * until the dialog is hidden again.
     */
    public ExtrudeDialog(Frame parent, BfcGuiController bfcGuiController, boolean modal)
    {
        super(parent, modal);
        init_0(bfcGuiController);
    }
    
    
    /**
     * Same as the frame constructor, but the owner is another dialog.
     */
    public ExtrudeDialog(Dialog parent, BfcGuiController bfcGuiController, boolean modal)
    {
        super(parent, modal);
        init_0(bfcGuiController);
    }
    
    /**
     * Shared constructor body. The controller is stored before any button can reach it, and the
     * components must exist before the default button can point at Apply.
     */
    private void init_0(BfcGuiController bfcGuiController)
    {
        _bfcGuiController = bfcGuiController;
        initComponents();
        
        // Enter pressed in any of the text fields fires Apply, because none of them has its own
        // action listener.
        getRootPane().setDefaultButton(grid2da_gui_SweepDialog_applyButton);
        
    }
    
    
    /**
     * Read by Apply both to pick the build path and to decide whether to call setStructured(2).
     */
    public boolean isUnstructured()
    {
        return _isUnstructured;
        
    }
    
    
    /**
     * Set this before the user presses Apply, because sweep reads it again on every press.
     */
    public void setUnstructured( boolean isUnstructured )
    {
        _isUnstructured= isUnstructured;
        
    }
    
    
    /**
     * Builds the widget tree: a title label on top, the Extrude and Sweep tabs in the centre, and
     * the plane-count box with the Apply and Close buttons at the bottom. pack then sizes the
     * dialog to fit.
     */
    private void initComponents()
    {
        buttonGroupSweep = new ButtonGroup();
        jPanel1 = new JPanel();
        jPanel7 = new JPanel();
        jLabel13 = new JLabel();
        jTextFieldNumberOfKPlanes = new JTextField();
        jPanel8 = new JPanel();
        grid2da_gui_SweepDialog_applyButton = new JButton();
        grid2da_gui_SweepDialog_cancelButton = new JButton();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jTabbedPane1 = new JTabbedPane();
        jPanelExtrude = new JPanel();
        jPanelExtrusionType = new JPanel();
        jRadioButtonExtrudeAlongZAxis = new JRadioButton();
        jPanelExtrudeZaxis = new JPanel();
        jLabel8 = new JLabel();
        jTextFieldStartingZ = new JTextField();
        jLabel9 = new JLabel();
        jTextFieldNumberOfElements = new JTextField();
        jLabel10 = new JLabel();
        jTextFieldGeometricRatio = new JTextField();
        jPanel10 = new JPanel();
        jLabelSweepImage1 = new JLabel();
        jPanelSweep = new JPanel();
        jPanel5 = new JPanel();
        jRadioButtonRotateAboutXAxis = new JRadioButton();
        jRadioButtonRotateAboutYaxis = new JRadioButton();
        jRadioButtonRotateAboutArbitraryAxis = new JRadioButton();
        jPanel3 = new JPanel();
        jLabel5 = new JLabel();
        jTextFieldAxisStartX = new JTextField();
        jLabel6 = new JLabel();
        jTextFieldAxisStartY = new JTextField();
        jPanel4 = new JPanel();
        jLabel4 = new JLabel();
        jTextFieldAxisEndX = new JTextField();
        jLabel7 = new JLabel();
        jTextFieldAxisEndY = new JTextField();
        jPanel6 = new JPanel();
        jLabel2 = new JLabel();
        jTextFieldStartAngleDegrees = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldEndAngleDegrees = new JTextField();
        jPanel9 = new JPanel();
        jLabelSweepImage = new JLabel();
        
        setTitle("Sweep / Extrude to 3D.");
        // The default close action is disabled, and the listener routes the title-bar close to
        // closeDialog. That path only hides the dialog and, unlike the Close button, skips the
        // 360-degree check.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
                          {
            
            
            public void windowClosing(WindowEvent e)
            {
                closeDialog(e);
            }
        }
        );
        
        jPanel1.setLayout(new GridBagLayout());
        
        jPanel7.setBorder(new TitledBorder(new EtchedBorder(), " Number of planes in Sweep Direction "));
        jLabel13.setText("Number of planes in Sweep Direction: ");
        jPanel7.add(jLabel13);
        
        // getData computes _numberOfKPlanes from the element counts rather than from this box; the
        // 11 shown equals that sum for the default fields.
        jTextFieldNumberOfKPlanes.setColumns(5);
        jTextFieldNumberOfKPlanes.setText("11");
        jTextFieldNumberOfKPlanes.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldNumberOfKPlanes.setName("jTextFieldNumberOfKPlanes");
        jPanel7.add(jTextFieldNumberOfKPlanes);
        
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        
        // The plane-count box sits in row 0 of the bottom panel, with the button row below it.
        jPanel1.add(jPanel7, gridBagConstraints1);
        
        jPanel8.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        grid2da_gui_SweepDialog_applyButton.setText("Apply");
        grid2da_gui_SweepDialog_applyButton.setName("grid2da_gui_SweepDialog_applyButton");
        grid2da_gui_SweepDialog_applyButton.addActionListener(new ActionListener()
                                                              {
            
            
            public void actionPerformed(ActionEvent evt)
            {
                grid2da_gui_SweepDialog_applyButtonActionPerformed(evt);
            }
        }
        );
        
        jPanel8.add(grid2da_gui_SweepDialog_applyButton);
        
        grid2da_gui_SweepDialog_cancelButton.setText("Close");
        grid2da_gui_SweepDialog_cancelButton.setName("grid2da_gui_SweepDialog_cancelButton");
        grid2da_gui_SweepDialog_cancelButton.addActionListener(new ActionListener()
                                                               {
            
            
            public void actionPerformed(ActionEvent evt)
            {
                grid2da_gui_SweepDialog_cancelButtonActionPerformed(evt);
            }
        }
        );
        
        jPanel8.add(grid2da_gui_SweepDialog_cancelButton);
        
        // The button row stretches across the width, and the right-aligned FlowLayout keeps Apply
        // and Close at the right edge.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 1.0;
        
        jPanel1.add(jPanel8, gridBagConstraints2);
        
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        
        jLabel1.setText("Sweep / Extrude 2D Grid to 3D");
        jPanel2.add(jLabel1);
        
        getContentPane().add(jPanel2, BorderLayout.NORTH);
        
        jTabbedPane1.setName("jTabbedPane1");
        jPanelExtrude.setLayout(new GridBagLayout());
        
        // JTabbedPane makes only the selected tab visible, so this fires whenever the Extrude tab
        // is chosen. It rechecks the Z-axis radio and refreshes _option.
        jPanelExtrude.addComponentListener(new ComponentAdapter()
                                           {
            
            
            public void componentShown(ComponentEvent evt)
            {
                jPanelExtrudeComponentShown(evt);
            }
        }
        );
        
        jPanelExtrusionType.setLayout(new GridBagLayout());
        
        jPanelExtrusionType.setBorder(new TitledBorder(new EtchedBorder(), " Extrusion Type "));
        // Starts as the only checked button of the shared group.
        jRadioButtonExtrudeAlongZAxis.setSelected(true);
        jRadioButtonExtrudeAlongZAxis.setText("Extrude along Z axis");
        // This radio shares buttonGroupSweep with the three sweep radios on the other tab, so at
        // most one of the four is checked and the if-chain in handleRadioButtons sees a single
        // match.
        buttonGroupSweep.add(jRadioButtonExtrudeAlongZAxis);
        jRadioButtonExtrudeAlongZAxis.addActionListener(new ActionListener()
                                                        {
            
            
            public void actionPerformed(ActionEvent evt)
            {
                jRadioButtonExtrudeAlongZAxisActionPerformed(evt);
            }
        }
        );
        
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        
        jPanelExtrusionType.add(jRadioButtonExtrudeAlongZAxis, gridBagConstraints10);
        
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.weightx = 1.0;
        
        jPanelExtrude.add(jPanelExtrusionType, gridBagConstraints11);
        
        jPanelExtrudeZaxis.setLayout(new GridBagLayout());
        
        jPanelExtrudeZaxis.setBorder(new TitledBorder(new EtchedBorder(), " Z axis Extrusion "));
        jLabel8.setText("Z Planes                      :");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        
        jPanelExtrudeZaxis.add(jLabel8, gridBagConstraints12);
        
        jTextFieldStartingZ.setColumns(20);
        // Z coordinates separated by spaces, commas, colons, semicolons, tabs, bars or slashes.
        // The default gives three planes and so two gaps, matching the two counts and two ratios
        // below.
        jTextFieldStartingZ.setText("0.0  1.0 3.0");
        jTextFieldStartingZ.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        
        jPanelExtrudeZaxis.add(jTextFieldStartingZ, gridBagConstraints13);
        
        jLabel9.setText("Number of Elements :");
        jLabel9.setPreferredSize(new java.awt.Dimension(125, 17));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        
        jPanelExtrudeZaxis.add(jLabel9, gridBagConstraints14);
        
        jTextFieldNumberOfElements.setColumns(20);
        // One integer count per gap; Integer.parseInt rejects a value written as 5.0.
        jTextFieldNumberOfElements.setText("5 5");
        jTextFieldNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 1;
        
        jPanelExtrudeZaxis.add(jTextFieldNumberOfElements, gridBagConstraints15);
        
        jLabel10.setText("Geometric Ratio        :");
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 2;
        
        jPanelExtrudeZaxis.add(jLabel10, gridBagConstraints16);
        
        jTextFieldGeometricRatio.setColumns(20);
        // One ratio per gap; getData stores each in _zGeomRatio and passes it on unchanged.
        jTextFieldGeometricRatio.setText("1.0 1.15");
        jTextFieldGeometricRatio.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 2;
        
        jPanelExtrudeZaxis.add(jTextFieldGeometricRatio, gridBagConstraints17);
        
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        
        jPanelExtrude.add(jPanelExtrudeZaxis, gridBagConstraints18);
        
        // The icon is loaded from the classpath, using an absolute resource path.
        jLabelSweepImage1.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/extrude.JPG")));
        jPanel10.add(jLabelSweepImage1);
        
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        
        jPanelExtrude.add(jPanel10, gridBagConstraints19);
        
        // The Extrude tab is added first, so it is the tab selected when the dialog opens.
        jTabbedPane1.addTab("Extrude", null, jPanelExtrude, "");
        jPanelSweep.setLayout(new GridBagLayout());
        
        jPanelSweep.setEnabled(false);
        
        // Choosing the Sweep tab checks the X-axis radio, which resets the axis fields to
        // (0,0)-(1,0).
        jPanelSweep.addComponentListener(new ComponentAdapter()
                                         {
            
            
            public void componentShown(ComponentEvent evt)
            {
                jPanelSweepComponentShown(evt);
            }
        }
        );
        
        jPanel5.setLayout(new GridBagLayout());
        
        jPanel5.setBorder(new TitledBorder(new EtchedBorder(), " Select Sweep Axis"));
        jRadioButtonRotateAboutXAxis.setText("Sweep about X axis");
        buttonGroupSweep.add(jRadioButtonRotateAboutXAxis);
        jRadioButtonRotateAboutXAxis.setName("jRadioButtonRotateAboutXAxis");
        jRadioButtonRotateAboutXAxis.addActionListener(new ActionListener()
                                                       {
            
            
            public void actionPerformed(ActionEvent evt)
            {
                jRadioButtonRotateAboutXAxisActionPerformed(evt);
            }
        }
        );
        
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.fill = GridBagConstraints.BOTH;
        
        jPanel5.add(jRadioButtonRotateAboutXAxis, gridBagConstraints20);
        
        jRadioButtonRotateAboutYaxis.setText("Sweep about Y axis");
        buttonGroupSweep.add(jRadioButtonRotateAboutYaxis);
        jRadioButtonRotateAboutYaxis.setName("jRadioButtonRotateAboutYaxis");
        jRadioButtonRotateAboutYaxis.addActionListener(new ActionListener()
                                                       {
            
            
            public void actionPerformed(ActionEvent evt)
            {
                jRadioButtonRotateAboutYaxisActionPerformed(evt);
            }
        }
        );
        
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        
        jPanel5.add(jRadioButtonRotateAboutYaxis, gridBagConstraints21);
        
        jRadioButtonRotateAboutArbitraryAxis.setText("Sweep about arbitrary axis");
        buttonGroupSweep.add(jRadioButtonRotateAboutArbitraryAxis);
        jRadioButtonRotateAboutArbitraryAxis.setName("jRadioButtonRotateAboutArbitraryAxis");
        jRadioButtonRotateAboutArbitraryAxis.addActionListener(new ActionListener()
                                                               {
            
            
            public void actionPerformed(ActionEvent evt)
            {
                jRadioButtonRotateAboutArbitraryAxisActionPerformed(evt);
            }
        }
        );
        
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        
        jPanel5.add(jRadioButtonRotateAboutArbitraryAxis, gridBagConstraints22);
        
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.gridwidth = 2;
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        
        jPanelSweep.add(jPanel5, gridBagConstraints23);
        
        jPanel3.setBorder(new TitledBorder(new EtchedBorder(), " Arbitrary Axis Start Point "));
        jLabel5.setText("X: ");
        jPanel3.add(jLabel5);
        
        jTextFieldAxisStartX.setColumns(4);
        jTextFieldAxisStartX.setText("0.0");
        jTextFieldAxisStartX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldAxisStartX.setName("jTextFieldAxisStartX");
        // The axis point fields start disabled; handleRadioButtons enables them only while the
        // arbitrary-axis radio is checked.
        jTextFieldAxisStartX.setEnabled(false);
        jPanel3.add(jTextFieldAxisStartX);
        
        jLabel6.setText("Y: ");
        jPanel3.add(jLabel6);
        
        jTextFieldAxisStartY.setColumns(4);
        jTextFieldAxisStartY.setText("0.0");
        jTextFieldAxisStartY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldAxisStartY.setName("jTextFieldAxisStartY");
        jTextFieldAxisStartY.setEnabled(false);
        jPanel3.add(jTextFieldAxisStartY);
        
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 2;
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        gridBagConstraints24.weightx = 0.5;
        
        jPanelSweep.add(jPanel3, gridBagConstraints24);
        
        jPanel4.setBorder(new TitledBorder(new EtchedBorder(), " Arbitrary Axis End Point "));
        jLabel4.setText("X: ");
        jPanel4.add(jLabel4);
        
        jTextFieldAxisEndX.setColumns(4);
        jTextFieldAxisEndX.setText("1.0");
        jTextFieldAxisEndX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldAxisEndX.setName("jTextFieldAxisEndX");
        jTextFieldAxisEndX.setEnabled(false);
        jPanel4.add(jTextFieldAxisEndX);
        
        jLabel7.setText("Y: ");
        jPanel4.add(jLabel7);
        
        jTextFieldAxisEndY.setColumns(4);
        jTextFieldAxisEndY.setText("0.0");
        jTextFieldAxisEndY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldAxisEndY.setName("jTextFieldAxisEndY");
        jTextFieldAxisEndY.setEnabled(false);
        jPanel4.add(jTextFieldAxisEndY);
        
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 2;
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        gridBagConstraints25.weightx = 0.5;
        
        jPanelSweep.add(jPanel4, gridBagConstraints25);
        
        jPanel6.setBorder(new TitledBorder(new EtchedBorder(), " Angle Data "));
        jLabel2.setText("Start Angle (degrees): ");
        jPanel6.add(jLabel2);
        
        jTextFieldStartAngleDegrees.setColumns(4);
        jTextFieldStartAngleDegrees.setText("-10");
        jTextFieldStartAngleDegrees.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartAngleDegrees.setName("jTextFieldStartAngleDegrees");
        jPanel6.add(jTextFieldStartAngleDegrees);
        
        jLabel3.setText("  End Angle (degrees): ");
        jPanel6.add(jLabel3);
        
        jTextFieldEndAngleDegrees.setColumns(4);
        // "+10" parses because Double.parseDouble accepts a leading plus sign.
        jTextFieldEndAngleDegrees.setText("+10");
        jTextFieldEndAngleDegrees.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndAngleDegrees.setName("jTextFieldEndAngleDegrees");
        jPanel6.add(jTextFieldEndAngleDegrees);
        
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 3;
        gridBagConstraints26.gridwidth = 2;
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        
        jPanelSweep.add(jPanel6, gridBagConstraints26);
        
        jLabelSweepImage.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/sweep.JPG")));
        jPanel9.add(jLabelSweepImage);
        
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridwidth = 2;
        gridBagConstraints27.fill = GridBagConstraints.BOTH;
        
        jPanelSweep.add(jPanel9, gridBagConstraints27);
        
        // Both tabs go in the centre of the content pane, between the title and the buttons.
        jTabbedPane1.addTab("Sweep", null, jPanelSweep, "");
        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
        
        // pack uses the preferred sizes of everything added above, so it must come after the last
        // add.
        pack();
        
    }
    
    
    /**
     * Switching to the Sweep tab always starts from the X-axis choice, whatever radio was checked
     * before.
     */
    private void jPanelSweepComponentShown(ComponentEvent evt)
    {
        jRadioButtonRotateAboutXAxis.setSelected(true);
        handleRadioButtons();
    }
    
    
    private void jPanelExtrudeComponentShown(ComponentEvent evt)
    {
        jRadioButtonExtrudeAlongZAxis.setSelected(true);
        handleRadioButtons();
    }
    
    
    /**
     * The four radio handlers all defer to handleRadioButtons, so the field states follow
     * whichever radio was clicked last.
     */
    private void jRadioButtonExtrudeAlongZAxisActionPerformed(ActionEvent evt)
    {
        handleRadioButtons();
    }
    
    
    /**
     * Brings _option and the sweep fields into line with the checked radio. X and Y overwrite the
     * axis fields with a unit axis, because sweepMesh parses those fields for every option: X
     * gives (0,0)-(1,0) and Y gives (0,0)-(0,1). The arbitrary case keeps whatever text was last
     * shown, so right after an X choice it starts at 0, 0, 1, 0.
     */
    private void handleRadioButtons()
    {
        try {
            // If no radio in the group is checked, _option keeps its previous value.
            if ( jRadioButtonRotateAboutXAxis.isSelected() ) _option =  ROTATE_ABOUT_X_AXIS;
            else if ( jRadioButtonRotateAboutYaxis.isSelected() ) _option =  ROTATE_ABOUT_Y_AXIS;
            else if ( jRadioButtonRotateAboutArbitraryAxis.isSelected() ) _option =  ROTATE_ABOUT_ARBITRARY_AXIS;
            else if ( jRadioButtonExtrudeAlongZAxis.isSelected() ) _option =  EXTRUDE_ALONG_Z_AXIS;
            
            if ( jRadioButtonRotateAboutArbitraryAxis.isSelected() ) {
                jTextFieldAxisStartX.setEnabled(true);
                jTextFieldAxisStartY.setEnabled(true);
                jTextFieldAxisEndX.setEnabled(true);
                jTextFieldAxisEndY.setEnabled(true);
                
            }
            else {
                jTextFieldAxisStartX.setEnabled(false);
                jTextFieldAxisStartY.setEnabled(false);
                jTextFieldAxisEndX.setEnabled(false);
                jTextFieldAxisEndY.setEnabled(false);
            }
            
            
            if ( jRadioButtonRotateAboutXAxis.isSelected() ) {
                jTextFieldAxisStartX.setText("0.0");
                jTextFieldAxisStartY.setText("0.0");
                jTextFieldAxisEndX.setText("1.0");
                jTextFieldAxisEndY.setText("0.0");
                
            }
            else if ( jRadioButtonRotateAboutYaxis.isSelected() ) {
                jTextFieldAxisStartX.setText("0.0");
                jTextFieldAxisStartY.setText("0.0");
                jTextFieldAxisEndX.setText("0.0");
                jTextFieldAxisEndY.setText("1.0");
            }
            
            // Angle fields are editable for the three rotations and locked for the Z extrusion.
            if ( jRadioButtonRotateAboutArbitraryAxis.isSelected() || jRadioButtonRotateAboutXAxis.isSelected() || jRadioButtonRotateAboutYaxis.isSelected() ) {
                jTextFieldStartAngleDegrees.setEnabled( true );
                jTextFieldEndAngleDegrees.setEnabled( true );
            }
            else {
                jTextFieldStartAngleDegrees.setEnabled(false);
                jTextFieldEndAngleDegrees.setEnabled(false);
            }
        }
        catch (Exception e) {
            // Any exception is printed and dropped, which can leave the fields only partly
            // updated.
            e.printStackTrace() ;
        }
        
        
    }
    
    
    /**
     * Apply handler. A parse failure stops before any controller call, and a failed sweep skips
     * setStructured. The free-memory lines only go to standard output.
     */
    private void grid2da_gui_SweepDialog_applyButtonActionPerformed(ActionEvent evt)
    {
        Runtime runtime = Runtime.getRuntime();
        System.out.println("Memory avilable = " + runtime.freeMemory());
        
        // getData runs even for an unstructured sweep, because sweepMesh passes on the Z range and
        // plane count that getData computes.
        if ( getData() ) {
            if ( sweep() ) {
                
                System.out.println("Memory avilable = " + runtime.freeMemory());
                
                if ( isUnstructured() ) _bfcGuiController.setStructured( 2 );
            }
        }
    }
    
    
    /**
     * Parses the three Z-extrusion fields and returns false, after printing the stack trace, on
     * any error. With the defaults "0.0  1.0 3.0", "5 5" and "1.0 1.15": nPlanes is 3, _kCells is
     * [5,5], _zGeomRatio is [1.0,1.15], the Z range is 0.0 to 3.0 and the plane count is 11.
     * Typing fewer counts than gaps keeps the default 10: planes "0 1 3" with count "4" give 1 + 4
     * + 10 = 15.
     */
    private boolean getData()
    {
        String zPlanesString;
        String kCellsString;
        String zGeomRatioString;
        StringTokenizer coordTokens;
        StringTokenizer cellsTokens;
        StringTokenizer geomTokens;
        int kplanes;
        int nPlanes;
        int nCells;
        
        
        try {
            zPlanesString = jTextFieldStartingZ.getText().trim();
            kCellsString = jTextFieldNumberOfElements.getText().trim();
            zGeomRatioString = jTextFieldGeometricRatio.getText().trim();
            
            
            // The Z tokenizer does not split on '-', so negative coordinates such as -2.5 survive.
            // The count and ratio tokenizers do split on it, so a '-' in those fields only
            // separates values.
            coordTokens = new StringTokenizer(zPlanesString, " ,:;\t\n\r|/");
            cellsTokens  = new StringTokenizer(kCellsString, " ,:;\t\n\r|/-");
            geomTokens  = new StringTokenizer(zGeomRatioString, " ,:;\t\n\r|/-");
            
            nPlanes = coordTokens.countTokens();
            nCells  = cellsTokens.countTokens();
            int nRatios  = geomTokens.countTokens();
            System.out.println(" Number of Z = " + nPlanes);
            System.out.println(" Number of Elements = " + nCells);
            System.out.println(" Number of Geom ratio = " + nRatios);
            
            // An empty Z field gives nPlanes 0, and new int[-1] throws, so getData returns false.
            // A single Z value gives empty gap arrays, equal start and end Z, and a plane count of
            // 1 as long as no counts are typed.
            _zPlanes = new double[nPlanes];
            _kCells = new int[nPlanes -1];
            _zGeomRatio = new double[nPlanes -1];
            
            // Prefill so that every gap without a typed count or ratio still gets 10 elements and
            // ratio 1.0.
            for ( int i = 0; i < nPlanes-1; ++i ) {
                _kCells[i] = 10;
                _zGeomRatio[i] = 1.0;
            }
            
            for ( int i = 0; i < nPlanes ; ++i ) {
                _zPlanes[i] = Double.parseDouble( coordTokens.nextToken());
                System.out.println("Z[" + i + "] = " +  _zPlanes[i]);
            }
            
            _startingZExtrusion = _zPlanes[0];
            _endingZExtrusion = _zPlanes[nPlanes -1];
            
            // More counts than gaps index past _kCells and throw, and the same holds for ratios,
            // so getData returns false. _zPlanes and the Z range assigned above keep their new
            // values in that case.
            for ( int i = 0; i < nCells ; ++i ) {
                _kCells[i] = Integer.parseInt(cellsTokens.nextToken());
                System.out.println("kCells[" + i + "] = " +  _kCells[i]);
            }
            
            for ( int i = 0; i < nRatios ; ++i ) {
                _zGeomRatio[i] = Double.parseDouble(geomTokens.nextToken());
                System.out.println("GeomRatio[" + i + "] = " +  _zGeomRatio[i]);
            }
            
            
            // Start at 1 for the first plane and add each gap's element count, since n elements in
            // a gap add n planes.
            kplanes = 1;
            
            for ( int i = 0; i < nPlanes -1; ++i ) {
                kplanes +=  _kCells[i];
            }
            
            _numberOfKPlanes = kplanes;
            
            return true;
        }
        catch (Exception e ) {
            e.printStackTrace();
            return false;
        }
        
    }
    
    
    /**
     * Close handler. Before hiding, it tells the controller the result is periodic in Z when the
     * last parsed angles span exactly 360 in either direction, such as -180 to 180. A span of 0 to
     * 720 does not match. The angle fields are only parsed in sweepMesh, so this checks the last
     * unstructured Apply, not the text now in the fields.
     */
    private void grid2da_gui_SweepDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        
        if ( Math.abs ( _endAngleRotation - _startAngleRotation ) == 360. ) {
            _bfcGuiController.setPeriodicInZ( true);
        }
        
        setVisible(false);
    }
    
    
    private void jRadioButtonRotateAboutYaxisActionPerformed(ActionEvent evt)
    {
        handleRadioButtons();
        
    }
    
    
    private void jRadioButtonRotateAboutArbitraryAxisActionPerformed(ActionEvent evt)
    {
        handleRadioButtons();
        
    }
    
    
    private void jRadioButtonRotateAboutXAxisActionPerformed(ActionEvent evt)
    {
        handleRadioButtons();
        
    }
    
    
    /**
     * Title-bar close: hides the dialog without the periodic check and keeps it and its fields for
     * reuse.
     */
    private void closeDialog(WindowEvent evt)
    {
        setVisible(false);
    }
    
    /**
     * Structured path: extrudes along Z through the parsed planes whatever _option holds. It
     * passes the Z range, the total plane count and the per-gap counts and ratios from getData.
     */
    private void sweepGrid( ) throws AcrException
    {

        _bfcGuiController.extrudeGridZAxisSpecifiedPlanes( _startingZExtrusion, _endingZExtrusion, _numberOfKPlanes,
        _zPlanes, _kCells,  _zGeomRatio );
    }
    
    /**
     * Unstructured path: reads the angle and axis fields again at Apply time and passes them, with
     * _option, the Z range and the plane count, to the controller. All six fields are parsed for
     * each accepted option, including the Z extrusion where the angle fields are locked. Their
     * text must therefore stay numeric, or the NumberFormatException reaches sweep and Apply
     * fails.
     */
    private void sweepMesh( ) throws AcrException
    {
        if ( ROTATE_ABOUT_X_AXIS != _option &&
        ROTATE_ABOUT_Y_AXIS != _option &&
        ROTATE_ABOUT_ARBITRARY_AXIS != _option &&
         EXTRUDE_ALONG_Z_AXIS != _option ) {
            // For an option outside the four, only a message is printed and nothing is thrown, so
            // sweep still goes on to call set2D(3).
            System.err.println("Option not implemented.");

        }
        else {
            // Fields are assigned one by one, so a bad value later in the list leaves the earlier
            // angles already updated, and the Close check then sees them.
            _startAngleRotation = Double.parseDouble( jTextFieldStartAngleDegrees.getText().trim() );
            _endAngleRotation = Double.parseDouble( jTextFieldEndAngleDegrees.getText().trim() );
            _startXRotationAxis = Double.parseDouble( jTextFieldAxisStartX.getText().trim() );
            _startYRotationAxis = Double.parseDouble( jTextFieldAxisStartY.getText().trim() );
            _endXRotationAxis = Double.parseDouble( jTextFieldAxisEndX.getText().trim() );
            _endYRotationAxis = Double.parseDouble( jTextFieldAxisEndY.getText().trim() );
            _bfcGuiController.sweepMesh ( _startAngleRotation, _endAngleRotation, _startXRotationAxis, _startYRotationAxis,  _endXRotationAxis,
            _endYRotationAxis, _startingZExtrusion, _endingZExtrusion, _numberOfKPlanes, _option, _nameBackFace, _nameFrontFace  );
        }
    }
    
    
    /**
     * Runs the build chosen by isUnstructured. Any exception, including parse errors from
     * sweepMesh or an AcrException from the controller, is printed and turned into false. Only
     * after success does it call set2D(3) on the controller.
     */
    private boolean sweep()
    {
        try
        {
            if (isUnstructured() ) {
                sweepMesh();
            }
            else {
                sweepGrid();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace() ;
            return false;
        }
        _bfcGuiController.set2D( 3 ) ;
        return true;
        
    }
    
}
