/*
 * Provides a camera properties dialog for a visualizer with two tabs. The Preset Views tab has
 * buttons that ask the bean to reset the camera to one of nine numbered views. The View Properties
 * tab has text fields for position, focus, up vector, clipping range, projection type, zoom values
 * and spherical angles. Camera values come in through updateCameraProperties, which keeps the
 * caller's arrays and fills the fields, and go out through setCameraProperties, which parses the
 * fields back into those arrays and hands them to the bean. Settings can also be saved to and
 * loaded from properties files, or applied from a colon-delimited settings string or a free-form
 * script command.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.IOUtilities;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * _vBean and the number format _nF are not declared in this class and come from the BaseDialog
 * hierarchy.
 */
public final class CameraPanel extends BaseDialog{
    // fields to store the camera settings set via this tab:
    private double[] _cameraPosition;	
    /**
     * This and the other array fields hold the very arrays passed to updateCameraProperties, not
     * copies, so the in-place writes in setCameraProperties and setCameraSettings also change the
     * caller's arrays.
     */
    private double[] _cameraFocalPoint;
    private double[] _cameraViewUp;
    /**
     * The direction of projection and the view-plane normal are only passed along to the bean; no
     * text field in this dialog reads or writes them.
     */
    private double[] _cameraDirectionOfProjection;
    private double[] _cameraViewPlaneNormal;
    /**
     * Two elements: index 0 is the near plane and index 1 the far plane, matching the two clipping
     * range fields.
     */
    private double[] _cameraClippingRange;
    /**
     * Window center and oblique angles have two elements each, and they change here only through
     * WINDOWCENTER and OBLIQUEANGLES records in a settings string.
     */
    private double[] _cameraWindowCenter;
    private double[] _cameraObliqueAngles;
    private double _cameraViewAngle;
    private double _cameraParallelScale;
    /**
     * Shown in the Camera Distance field, but setCameraProperties never reads that field back, so
     * this value changes only through updateCameraProperties or a DISTANCE record; it is also the
     * radius used by the Set button.
     */
    private double _cameraDistance;
    /**
     * Work array for the spherical conversions: element 0 is the radius, 1 is psi and 2 is phi,
     * both angles in degrees.
     */
    private double[] _spherical;
    /**
     * Last psi and phi, refreshed by updateCameraProperties and by the Set button.
     */
    private double _psi;
    private double _phi;
    /**
     * True means orthographic (parallel) projection; setCameraProperties copies it from the
     * orthographic radio button.
     */
    private boolean _cameraParallelProjection;
    
    /**
     * Graphics mode read at construction; the value 1 changes how settings strings are loaded and
     * applied.
     */
    private int _version;
    /** 
     * creates the dialog with a frame as owner and initializes it via init001()
     *
     */
    public CameraPanel(Frame parent, boolean modal, VisualizerBean vBean){
        super(parent, modal, vBean); 
        init001();
    }
    /** 
     * creates the dialog with a dialog as owner and initializes it via init001()
     *
     */
    public CameraPanel(Dialog parent, boolean modal, VisualizerBean vBean){
        super(parent, modal, vBean); 
        init001();
    }
    /**
     * Builds the widgets first, then resets the stored settings. The camera arrays stay null,
     * which makes setCameraProperties return at once until updateCameraProperties supplies them.
     */
    private void init001(){
        initComponents();
        
        // initialize fields to store camera settings:
        _cameraPosition = null;           
        _cameraFocalPoint = null;
        _cameraViewUp = null;
        _cameraDirectionOfProjection = null;
        _cameraViewPlaneNormal = null;
        _cameraClippingRange = null;
        _cameraWindowCenter = null;
        _cameraObliqueAngles = null;
        // These values are overwritten by updateCameraProperties; until then the fields are empty,
        // and the perspective radio button selected in initComponents stays selected regardless of
        // this flag.
        _cameraViewAngle = 30.0;
        _cameraParallelScale = 0.0;
        _cameraDistance = 0.0;
        _cameraParallelProjection = true;
        
        // Allocated once here and refilled by each spherical conversion call in this class.
        _spherical = new double[3];
        
        // A value of 1 makes loadCameraSettingsFromFile pass a flat string array straight to the
        // bean and makes setCameraSettings ignore its input.
        _version = Main.getGraphicsMode();
        
        packSpecial();
        
        this.setupHelp("Camprop");
        hideCancelButton(true);
        
    }
    /**
     * makes the preset views tab inaccessible and moves to the view properties tab
     *
     */
    public void set2D(){
            // Index 0 is Preset Views and index 1 View Properties, following the order of the
            // addTab calls; the selection moves so that a disabled tab does not stay selected.
            jTabbedPane1.setEnabledAt(0, false);
            jTabbedPane1.setSelectedIndex(1);
    }
    /**
     * Re-enables the preset tab without changing the selected tab, so the user stays on View
     * Properties after a switch from 2D.
     */
    public void set3D(){
            jTabbedPane1.setEnabledAt(0, true);
    }
    /**
     * Builds a two-tab pane above a right-aligned row of Save and Load buttons. Every action
     * listener just forwards to one of the handlers below.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new ButtonGroup();
        jPanel2 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanelPresetViews = new JPanel();
        jPanel10 = new JPanel();
        jButtonViewXY = new JButton();
        jButtonViewYZ = new JButton();
        jButtonViewXZ = new JButton();
        jPanel11 = new JPanel();
        jButtonView111Zup = new JButton();
        jButtonView1Minus11Zup = new JButton();
        jButtonViewMinus1Minus11Zup = new JButton();
        jPanel12 = new JPanel();
        jButtonView111Yup = new JButton();
        jButtonView1Minus11Yup = new JButton();
        jButtonViewMinus1Minus11Yup = new JButton();
        jPanelCameraProperties = new JPanel();
        jScrollPane1 = new JScrollPane();
        jPanel13 = new JPanel();
        jPanel1 = new JPanel();
        jTextFieldCameraPositionX = new JTextField();
        jTextFieldCameraPositionY = new JTextField();
        jTextFieldCameraPositionZ = new JTextField();
        jPanel8 = new JPanel();
        jLabelPsi = new JLabel();
        jTextFieldPsi = new JTextField();
        jLabelPhi = new JLabel();
        jTextFieldPhi = new JTextField();
        jButtonSetPositionSphericalAngles = new JButton();
        jPanel3 = new JPanel();
        jTextFieldCameraFocalPointX = new JTextField();
        jTextFieldCameraFocalPointY = new JTextField();
        jTextFieldCameraFocalPointZ = new JTextField();
        jPanel4 = new JPanel();
        jTextFieldCameraViewUpVectorX = new JTextField();
        jTextFieldCameraViewUpVectorY = new JTextField();
        jTextFieldCameraViewUpVectorZ = new JTextField();
        jPanel5 = new JPanel();
        jTextFieldCameraClippingRange0 = new JTextField();
        jTextFieldCameraClippingRange1 = new JTextField();
        jPanel6 = new JPanel();
        jRadioButtonOrthographicProjection = new JRadioButton();
        jRadioButtonPerspectiveProjection = new JRadioButton();
        jPanel7 = new JPanel();
        jLabelParallelScale = new JLabel();
        jLabelViewAngle = new JLabel();
        jLabelCameraDistance = new JLabel();
        jTextFieldParallelScale = new JTextField();
        jTextFieldViewAngle = new JTextField();
        jTextFieldCameraDistance = new JTextField();
        jPanel9 = new JPanel();
        jButtonSaveCameraSettings = new JButton();
        jButtonLoadCameraSettings = new JButton();

        setTitle("Camera Properties");
        setName("Inthelpnew");
        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new EmptyBorder(new Insets(2, 2, 2, 1)));
        jTabbedPane1.setName("CameraPanelTabbedPane");
        jPanelPresetViews.setLayout(new GridBagLayout());

        jPanel10.setLayout(new FlowLayout(FlowLayout.LEFT));

        jPanel10.setBorder(new TitledBorder(" Along Coordinate Planes "));
        jButtonViewXY.setText("    XY    ");
        jButtonViewXY.setName("ViewXY");
        jButtonViewXY.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonViewXYActionPerformed(evt);
            }
        });

        jPanel10.add(jButtonViewXY);

        jButtonViewYZ.setText("    YZ    ");
        jButtonViewYZ.setName("ViewYZ");
        jButtonViewYZ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonViewYZActionPerformed(evt);
            }
        });

        jPanel10.add(jButtonViewYZ);

        jButtonViewXZ.setText("    XZ    ");
        jButtonViewXZ.setName("ViewXZ");
        jButtonViewXZ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonViewXZActionPerformed(evt);
            }
        });

        jPanel10.add(jButtonViewXZ);

        // Default gridx and gridy are RELATIVE, so this first panel lands in row 0, while the next
        // two fix gridy 1 and 2. REMAINDER width plus HORIZONTAL fill makes each titled panel span
        // the full width.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        jPanelPresetViews.add(jPanel10, gridBagConstraints1);

        jPanel11.setBorder(new TitledBorder(" Along Diagonals: +Z axis pointing up "));
        // The label shows the viewing diagonal; its handler maps this Z-up row to resetCamera
        // indices 3, 4 and 5.
        jButtonView111Zup.setText("( 1, 1, 1)");
        jButtonView111Zup.setName("View111Zup");
        jButtonView111Zup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonView111ZupActionPerformed(evt);
            }
        });

        jPanel11.add(jButtonView111Zup);

        jButtonView1Minus11Zup.setText("( 1,-1, 1)");
        jButtonView1Minus11Zup.setName("View1Minus11Zup");
        jButtonView1Minus11Zup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonView1Minus11ZupActionPerformed(evt);
            }
        });

        jPanel11.add(jButtonView1Minus11Zup);

        jButtonViewMinus1Minus11Zup.setText("(-1,-1, 1)");
        jButtonViewMinus1Minus11Zup.setName("Minus1Minus11Zup");
        jButtonViewMinus1Minus11Zup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonViewMinus1Minus11ZupActionPerformed(evt);
            }
        });

        jPanel11.add(jButtonViewMinus1Minus11Zup);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        jPanelPresetViews.add(jPanel11, gridBagConstraints2);

        // The same three diagonals as the Z-up row, mapped to resetCamera indices 6, 7 and 8.
        jPanel12.setBorder(new TitledBorder(" Along Diagonals: +Y axis pointing up "));
        jButtonView111Yup.setText("( 1, 1, 1)");
        jButtonView111Yup.setName("View111Yup");
        jButtonView111Yup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonView111YupActionPerformed(evt);
            }
        });

        jPanel12.add(jButtonView111Yup);

        jButtonView1Minus11Yup.setText("( 1,-1, 1)");
        jButtonView1Minus11Yup.setName("View1Minus11Yup");
        jButtonView1Minus11Yup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonView1Minus11YupActionPerformed(evt);
            }
        });

        jPanel12.add(jButtonView1Minus11Yup);

        jButtonViewMinus1Minus11Yup.setText("(-1,-1, 1)");
        jButtonViewMinus1Minus11Yup.setName("ViewMinus1Minus11Yup");
        jButtonViewMinus1Minus11Yup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonViewMinus1Minus11YupActionPerformed(evt);
            }
        });

        jPanel12.add(jButtonViewMinus1Minus11Yup);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        jPanelPresetViews.add(jPanel12, gridBagConstraints3);

        // Added first, so this is tab index 0, the one set2D disables.
        jTabbedPane1.addTab("Preset Views", null, jPanelPresetViews, "");

        jPanelCameraProperties.setLayout(new BorderLayout());

        // Rows 0 to 6 of this grid stack the titled panels in order: position, spherical angles,
        // focus, up vector, clipping range, projection type and the zoom grid.
        jPanel13.setLayout(new GridBagLayout());

        // A 5-pixel horizontal gap and no vertical gap.
        jPanel1.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        jPanel1.setBorder(new TitledBorder(" Camera Position (X-Y-Z coordinates) "));
        // Twelve columns sets only the preferred width; longer numbers scroll inside the field,
        // which is why updateCameraProperties moves each caret back to 0.
        jTextFieldCameraPositionX.setColumns(12);
        jTextFieldCameraPositionX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCameraPositionX.setName("CameraPositionX");
        jPanel1.add(jTextFieldCameraPositionX);

        jTextFieldCameraPositionY.setColumns(12);
        jTextFieldCameraPositionY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCameraPositionY.setName("CameraPositionY");
        jPanel1.add(jTextFieldCameraPositionY);

        jTextFieldCameraPositionZ.setColumns(12);
        jTextFieldCameraPositionZ.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCameraPositionZ.setName("CameraPositionZ");
        jPanel1.add(jTextFieldCameraPositionZ);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        jPanel13.add(jPanel1, gridBagConstraints4);

        jPanel8.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        jPanel8.setBorder(new TitledBorder(" Spherical Angles (degrees) "));
        jLabelPsi.setText("Psi: ");
        jLabelPsi.setToolTipText("Angle made by the projection of the position vector with the X-axis.");
        jPanel8.add(jLabelPsi);

        jTextFieldPsi.setToolTipText("Spherical Angle: Psi");
        jTextFieldPsi.setColumns(8);
        jTextFieldPsi.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldPsi.setName("Psi");
        jPanel8.add(jTextFieldPsi);

        jLabelPhi.setText("Phi");
        jLabelPhi.setToolTipText("Angle made by the position vector with the Z-axis.");
        jPanel8.add(jLabelPhi);

        jTextFieldPhi.setToolTipText("Spherical Angle: Phi ");
        jTextFieldPhi.setColumns(8);
        jTextFieldPhi.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldPhi.setName("Phi");
        jPanel8.add(jTextFieldPhi);

        // Set reads psi and phi from the two fields and recomputes the position at the stored
        // camera distance.
        jButtonSetPositionSphericalAngles.setToolTipText("Set camera position using spherical angles.");
        jButtonSetPositionSphericalAngles.setText("Set");
        jButtonSetPositionSphericalAngles.setName("SetPositionSphericalAngles");
        jButtonSetPositionSphericalAngles.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSetPositionSphericalAnglesActionPerformed(evt);
            }
        });

        jPanel8.add(jButtonSetPositionSphericalAngles);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        jPanel13.add(jPanel8, gridBagConstraints5);

        jPanel3.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        jPanel3.setBorder(new TitledBorder(" Camera Focus (X-Y-Z coordinates) "));
        jTextFieldCameraFocalPointX.setColumns(12);
        jTextFieldCameraFocalPointX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCameraFocalPointX.setName("CameraFocalPointX");
        jPanel3.add(jTextFieldCameraFocalPointX);

        jTextFieldCameraFocalPointY.setColumns(12);
        jTextFieldCameraFocalPointY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCameraFocalPointY.setName("CameraFocalPointY");
        jPanel3.add(jTextFieldCameraFocalPointY);

        jTextFieldCameraFocalPointZ.setColumns(12);
        jTextFieldCameraFocalPointZ.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCameraFocalPointZ.setName("CameraFocalPointZ");
        jPanel3.add(jTextFieldCameraFocalPointZ);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        jPanel13.add(jPanel3, gridBagConstraints6);

        jPanel4.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        jPanel4.setBorder(new TitledBorder(" Camera \"Up\" direction in X-Y-Z coordinates "));
        jTextFieldCameraViewUpVectorX.setColumns(12);
        jTextFieldCameraViewUpVectorX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCameraViewUpVectorX.setName("CameraViewUpVectorX");
        jPanel4.add(jTextFieldCameraViewUpVectorX);

        jTextFieldCameraViewUpVectorY.setColumns(12);
        jTextFieldCameraViewUpVectorY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCameraViewUpVectorY.setName("CameraViewUpVectorY");
        jPanel4.add(jTextFieldCameraViewUpVectorY);

        jTextFieldCameraViewUpVectorZ.setColumns(12);
        jTextFieldCameraViewUpVectorZ.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCameraViewUpVectorZ.setName("CameraViewUpVectorZ");
        jPanel4.add(jTextFieldCameraViewUpVectorZ);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        jPanel13.add(jPanel4, gridBagConstraints7);

        jPanel5.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        jPanel5.setBorder(new TitledBorder(" Camera Clipping Range "));
        jTextFieldCameraClippingRange0.setToolTipText("Near Clipping Plane.");
        jTextFieldCameraClippingRange0.setColumns(12);
        jTextFieldCameraClippingRange0.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCameraClippingRange0.setName("CameraClippingRange0");
        jPanel5.add(jTextFieldCameraClippingRange0);

        jTextFieldCameraClippingRange1.setToolTipText("Far Clipping Plane.");
        jTextFieldCameraClippingRange1.setColumns(12);
        jTextFieldCameraClippingRange1.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCameraClippingRange1.setName("CameraClippingRange1");
        jPanel5.add(jTextFieldCameraClippingRange1);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 4;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        jPanel13.add(jPanel5, gridBagConstraints8);

        jPanel6.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        jPanel6.setBorder(new TitledBorder(" Projection Type "));
        jRadioButtonOrthographicProjection.setText("Orthographic");
        // Both radio buttons share buttonGroup1, so selecting one deselects the other;
        // setCameraProperties treats orthographic selected as parallel projection.
        buttonGroup1.add(jRadioButtonOrthographicProjection);
        jRadioButtonOrthographicProjection.setName("OrthographicProjection");
        jRadioButtonOrthographicProjection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonOrthographicProjectionActionPerformed(evt);
            }
        });

        jPanel6.add(jRadioButtonOrthographicProjection);

        // Perspective starts selected; updateCameraProperties later switches the buttons to match
        // the stored projection flag.
        jRadioButtonPerspectiveProjection.setSelected(true);
        jRadioButtonPerspectiveProjection.setText("Perspective");
        buttonGroup1.add(jRadioButtonPerspectiveProjection);
        jRadioButtonPerspectiveProjection.setName("PerspectiveProjection");
        jRadioButtonPerspectiveProjection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonPerspectiveProjectionActionPerformed(evt);
            }
        });

        jPanel6.add(jRadioButtonPerspectiveProjection);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 5;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        jPanel13.add(jPanel6, gridBagConstraints9);

        // Two rows of three: GridLayout fills row by row in the order of the add calls, so the
        // labels form the first row and their fields sit beneath them in the same column order.
        jPanel7.setLayout(new GridLayout(2, 3, 1, 1));

        jLabelParallelScale.setText("Parallel Scale");
        jLabelParallelScale.setToolTipText("Useful for ZOOM in orthographic projection mode.");
        jLabelParallelScale.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel7.add(jLabelParallelScale);

        jLabelViewAngle.setText("View Angle");
        jLabelViewAngle.setToolTipText("Useful for ZOOM in perspective projection mode.");
        jLabelViewAngle.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel7.add(jLabelViewAngle);

        jLabelCameraDistance.setText("Camera Distance");
        jLabelCameraDistance.setToolTipText("Distance of camera from the focus.");
        jLabelCameraDistance.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel7.add(jLabelCameraDistance);

        jTextFieldParallelScale.setColumns(12);
        jTextFieldParallelScale.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldParallelScale.setName("ParallelScale");
        jPanel7.add(jTextFieldParallelScale);

        jTextFieldViewAngle.setColumns(12);
        jTextFieldViewAngle.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldViewAngle.setName("ViewAngle");
        jPanel7.add(jTextFieldViewAngle);

        jTextFieldCameraDistance.setColumns(12);
        jTextFieldCameraDistance.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldCameraDistance.setName("CameraDistance");
        jPanel7.add(jTextFieldCameraDistance);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 6;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        jPanel13.add(jPanel7, gridBagConstraints10);

        // The scroll pane keeps all seven stacked panels reachable when the dialog is shorter than
        // their preferred height.
        jScrollPane1.setViewportView(jPanel13);

        jPanelCameraProperties.add(jScrollPane1, BorderLayout.CENTER);

        // Added second, so this is tab index 1, the one set2D selects.
        jTabbedPane1.addTab("View Properties", null, jPanelCameraProperties, "Camera Properties");

        // Weights of 1 give the tab pane all the extra space in jPanel2, while the button row
        // below it, with zero weights, keeps its preferred height.
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.weighty = 1.0;
        jPanel2.add(jTabbedPane1, gridBagConstraints11);

        // Right-aligned button row placed at gridy 1 of jPanel2, under the tab pane.
        jPanel9.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButtonSaveCameraSettings.setToolTipText("Save camera settings to file.");
        jButtonSaveCameraSettings.setText("Save Settings");
        jButtonSaveCameraSettings.setName("SaveSettings");
        jButtonSaveCameraSettings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSaveCameraSettingsActionPerformed(evt);
            }
        });

        jPanel9.add(jButtonSaveCameraSettings);

        jButtonLoadCameraSettings.setToolTipText("Load previously saved camera settings from file.");
        jButtonLoadCameraSettings.setText("Load Settings");
        jButtonLoadCameraSettings.setName("LoadSettings");
        jButtonLoadCameraSettings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonLoadCameraSettingsActionPerformed(evt);
            }
        });

        jPanel9.add(jButtonLoadCameraSettings);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jPanel9, gridBagConstraints12);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Opens a chooser limited to single files in the project directory, or in the auxiliary files
     * directory when there is no project directory. The .2cs filter is active at first, but the
     * chooser's own all-files filter remains available.
     */
    private void jButtonLoadCameraSettingsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonLoadCameraSettingsActionPerformed
        JFileChooser myCameraSettingsFileChooser = new JFileChooser();
        NewFileFilter filter;
        filter = new NewFileFilter();
        filter.addExtension("2cs");
        filter.setDescription("ACRi 'Camera Settings' Files");
        myCameraSettingsFileChooser.setFileFilter(filter);
        myCameraSettingsFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        myCameraSettingsFileChooser.setDialogTitle("Load Camera Settings from File ...");
        String fd = Main.getProjectDirectory();
        if(fd==null) fd = Main.getAuxFilesDirectory();
        myCameraSettingsFileChooser.setCurrentDirectory(new File(fd));
        int selectedVal = myCameraSettingsFileChooser.showOpenDialog(this);
        // Cancelling the chooser, or any result other than approval, leaves everything unchanged.
        if (selectedVal == JFileChooser.APPROVE_OPTION) {
            String fileName = myCameraSettingsFileChooser.getSelectedFile().getAbsolutePath();
            if( null==fileName)
            {
                System.err.println("Error loading camera properties file: Bad file name.");
                return;
            }
            // Trimming before the length check means a name made only of spaces is rejected as
            // empty.
            fileName = fileName.trim();
            if(fileName.length() < 1)
            {
                System.err.println("Error loading camera properties file: Bad file name.");
                return;
            }
            // The chooser's directory is remembered as the auxiliary directory only after the name
            // passes the checks, so the next chooser opens there whenever no project directory is
            // set.
            Main.setAuxFilesDirectory(myCameraSettingsFileChooser.getCurrentDirectory().getAbsolutePath());
            loadCameraSettingsFromFile(fileName);
        }
    }//GEN-LAST:event_jButtonLoadCameraSettingsActionPerformed
    /**
     * Reads a java.util.Properties file and applies its Camera.Settings value; both the Load
     * button and the LOAD script command use it.
     */
    private void loadCameraSettingsFromFile(String fileName) {
        Properties pi=new Properties();
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(fileName);
            // Properties.load reads key=value lines as ISO 8859-1; a missing or unreadable file
            // prints the reason and returns before anything is applied.
            pi.load(fis);
        }
        catch(IOException e)
        {
            System.err.println("Error loading camera properties file: Reason: " +e.getMessage());
            return;
        }
        finally
        {
            // Runs after both the successful load and the early return in the catch.
            IOUtilities.closeQuietly(fis);
        }
        // In graphics mode 1 the value is split on semicolons, tabs and spaces into one flat array
        // for the bean; otherwise it goes to setCameraSettings, which expects colon-separated
        // records.
        if(_version==1){
            System.out.println(_version);
            // A missing key gives null, and parseSemiColon then prints the tokenizer's exception
            // message and returns null.
            String sCamSettings = pi.getProperty("Camera.Settings");
            String[] sCamSetVals = parseSemiColon(sCamSettings);
            _vBean.setCameraProperties(sCamSetVals);
        }
        else{
            setCameraSettings( pi.getProperty("Camera.Settings"));
        }
    }
    /**
     * Uses the same chooser set-up as loading, but writes the Properties returned by the bean's
     * getCameraSettings(null); this method reads none of the text fields, so edits not yet applied
     * are not read here.
     */
    private void jButtonSaveCameraSettingsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSaveCameraSettingsActionPerformed
        JFileChooser myCameraSettingsFileChooser = new JFileChooser();
        NewFileFilter filter;
        filter = new NewFileFilter();
        filter.addExtension("2cs");
        filter.setDescription("ACRi 'Camera Settings' Files");
        myCameraSettingsFileChooser.setFileFilter(filter);
        myCameraSettingsFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        myCameraSettingsFileChooser.setDialogTitle("Save Camera Settings to File ...");
        String fd = Main.getProjectDirectory();
        if(fd==null) fd = Main.getAuxFilesDirectory();
        myCameraSettingsFileChooser.setCurrentDirectory(new File(fd));
        int selectedVal = myCameraSettingsFileChooser.showSaveDialog(this);
        if (selectedVal == JFileChooser.APPROVE_OPTION) {
            String fileName = myCameraSettingsFileChooser.getSelectedFile().getAbsolutePath();
            if( null==fileName)
            {
                System.err.println("Error saving camera properties: Bad file name.");
                return;
            }
            fileName = fileName.trim();
            // Besides empty names, any name containing a double or single quotation mark is
            // refused, and nothing is written for it.
            if( fileName.length() < 1 || fileName.indexOf("\"") != -1 || fileName.indexOf("'") != -1)
            {
                System.err.println("Error saving camera properties: Bad file name.");
                return;
            }
            // The extension is added only while the .2cs filter is active: with it, cams becomes
            // cams.2cs and cams.2cs stays as it is, while the all-files filter leaves cams
            // unchanged.
            if( myCameraSettingsFileChooser.getFileFilter() == filter && !fileName.endsWith(".2cs"))
            {
                fileName = fileName + ".2cs";
            }
            Main.setAuxFilesDirectory(myCameraSettingsFileChooser.getCurrentDirectory().getAbsolutePath());
            try
            {
                // Opening the stream creates the file or truncates an existing one before the
                // settings are fetched.
                FileOutputStream fos = new FileOutputStream(fileName);
                try{
                    Properties dummy = _vBean.getCameraSettings(null);
                    
                    dummy.store(fos, "Camera Settings");
                }
                catch(Exception ee){ee.printStackTrace();}
                fos.flush();
                fos.close();
                fos = null;
            }
            catch(IOException e)
            {
                System.err.println("Error saving camera properties: Reason: " +e.getMessage());
            }
        }
    }//GEN-LAST:event_jButtonSaveCameraSettingsActionPerformed
    /**
     * Each preset button passes a fixed index to resetCamera. The order is XY 0, YZ 1, XZ 2, then
     * the Z-up diagonals (1,1,1), (1,-1,1) and (-1,-1,1) as 3 to 5, then the same Y-up diagonals
     * as 6 to 8. This one is 8. Errors are printed and the dialog carries on.
     */
    private void jButtonViewMinus1Minus11YupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonViewMinus1Minus11YupActionPerformed
        try{
            _vBean.resetCamera(8);
        }
        catch(Exception e){e.printStackTrace();}    
        
    }//GEN-LAST:event_jButtonViewMinus1Minus11YupActionPerformed
    private void jButtonView1Minus11YupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonView1Minus11YupActionPerformed
        try{    _vBean.resetCamera(7); }      
        catch(Exception e){e.printStackTrace();}  
    }//GEN-LAST:event_jButtonView1Minus11YupActionPerformed
    private void jButtonView111YupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonView111YupActionPerformed
        try{    _vBean.resetCamera(6); }
        catch(Exception e){e.printStackTrace();}
    }//GEN-LAST:event_jButtonView111YupActionPerformed
    private void jButtonViewMinus1Minus11ZupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonViewMinus1Minus11ZupActionPerformed
        try{    _vBean.resetCamera(5);  }
        catch(Exception e){e.printStackTrace();}
    }//GEN-LAST:event_jButtonViewMinus1Minus11ZupActionPerformed

    private void jButtonView1Minus11ZupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonView1Minus11ZupActionPerformed
        try{    _vBean.resetCamera(4);  }
        catch(Exception e){e.printStackTrace();}
    }//GEN-LAST:event_jButtonView1Minus11ZupActionPerformed

    private void jButtonView111ZupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonView111ZupActionPerformed
        try{    _vBean.resetCamera(3);  }
        catch(Exception e){e.printStackTrace();}
    }//GEN-LAST:event_jButtonView111ZupActionPerformed

    private void jButtonViewXZActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonViewXZActionPerformed
        try{    _vBean.resetCamera(2);  }
        catch(Exception e){e.printStackTrace();}
    }//GEN-LAST:event_jButtonViewXZActionPerformed

    private void jButtonViewYZActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonViewYZActionPerformed
        try{    _vBean.resetCamera(1);  }
        catch(Exception e){e.printStackTrace();}
    }//GEN-LAST:event_jButtonViewYZActionPerformed

    /**
     * Index 0 is the XY view. HandleFreeformScript reaches this handler, and the YZ and XZ ones,
     * by clicking the buttons, so script and mouse take the same path.
     */
    private void jButtonViewXYActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonViewXYActionPerformed
        try{    _vBean.resetCamera(0);  }
        catch(Exception e){e.printStackTrace();}
    }//GEN-LAST:event_jButtonViewXYActionPerformed
    /**
     * Turns distance, psi and phi back into a position around the current focal point, shows it,
     * and then applies all fields through setCameraProperties.
     */
    private void jButtonSetPositionSphericalAnglesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSetPositionSphericalAnglesActionPerformed
        try{
            // The radius is the stored camera distance, not the Camera Distance text field, so
            // typing a new distance there has no effect on this step.
            _spherical[0] = _cameraDistance;
            // A non-numeric psi or phi throws NumberFormatException before any field changes, and
            // the catch only prints it. Before updateCameraProperties has run, _cameraPosition is
            // null, so the handler ends in the catch without applying anything.
            _spherical[1] = Double.parseDouble(jTextFieldPsi.getText());
            _spherical[2] = Double.parseDouble(jTextFieldPhi.getText());
            // The focal point is the center and _cameraPosition is the array the conversion leaves
            // its result in; the values are then formatted with _nF into the position fields.
            VisualizerBean.SphericalToCartesian(_cameraPosition, _cameraFocalPoint, _spherical);
            jTextFieldCameraPositionX.setText(_nF.format(_cameraPosition[0]));
            jTextFieldCameraPositionY.setText(_nF.format(_cameraPosition[1]));
            jTextFieldCameraPositionZ.setText(_nF.format(_cameraPosition[2]));
            jTextFieldCameraPositionX.setCaretPosition(0);
            jTextFieldCameraPositionY.setCaretPosition(0);
            jTextFieldCameraPositionZ.setCaretPosition(0);
            _psi = _spherical[1];
            _phi = _spherical[2];
            // setCameraProperties parses every field again, so the bean receives the position as
            // rounded by _nF rather than the exact converted doubles, and any edits not yet
            // applied in other fields are sent along with it.
            setCameraProperties();
        }
        catch(Exception e){e.printStackTrace();}
    }//GEN-LAST:event_jButtonSetPositionSphericalAnglesActionPerformed
    /**
     * Runs after the button group has switched the selection, so setCameraProperties reads the new
     * projection type.
     */
    private void jRadioButtonOrthographicProjectionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonOrthographicProjectionActionPerformed
        setCameraProperties();
    }//GEN-LAST:event_jRadioButtonOrthographicProjectionActionPerformed

    private void jRadioButtonPerspectiveProjectionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonPerspectiveProjectionActionPerformed
       setCameraProperties();
    }//GEN-LAST:event_jRadioButtonPerspectiveProjectionActionPerformed

    private void jButtonApplyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
        setCameraProperties();
    }//GEN-LAST:event_jButtonApplyActionPerformed
    /**
     * Overrides the base dialog's apply: pushes the field values to the bean and always returns
     * true, even when a field failed to parse, because setCameraProperties catches its own
     * exceptions.
     */
    @Override
    protected boolean apply(){
        setCameraProperties();
       return true;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup buttonGroup1;
    private JPanel jPanelCameraProperties;
    private JButton jButtonView1Minus11Zup;
    private JLabel jLabelParallelScale;
    private JButton jButtonViewYZ;
    private JButton jButtonView1Minus11Yup;
    private JScrollPane jScrollPane1;
    private JPanel jPanelPresetViews;
    private JLabel jLabelViewAngle;
    private JRadioButton jRadioButtonOrthographicProjection;
    private JPanel jPanel12;
    private JTextField jTextFieldCameraViewUpVectorZ;
    private JTextField jTextFieldCameraClippingRange1;
    private JPanel jPanel9;
    private JLabel jLabelPhi;
    private JLabel jLabelPsi;
    private JLabel jLabelCameraDistance;
    private JTextField jTextFieldCameraViewUpVectorY;
    private JPanel jPanel10;
    private JButton jButtonSetPositionSphericalAngles;
    private JPanel jPanel6;
    private JTextField jTextFieldCameraViewUpVectorX;
    private JPanel jPanel1;
    private JTextField jTextFieldCameraPositionZ;
    private JTextField jTextFieldCameraPositionY;
    private JTextField jTextFieldCameraPositionX;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JButton jButtonViewMinus1Minus11Zup;
    private JButton jButtonViewMinus1Minus11Yup;
    private JButton jButtonSaveCameraSettings;
    private JPanel jPanel3;
    private JButton jButtonViewXY;
    private JPanel jPanel13;
    private JButton jButtonLoadCameraSettings;
    private JPanel jPanel4;
    private JTabbedPane jTabbedPane1;
    private JTextField jTextFieldParallelScale;
    private JTextField jTextFieldViewAngle;
    private JPanel jPanel11;
    private JButton jButtonViewXZ;
    private JPanel jPanel5;
    private JRadioButton jRadioButtonPerspectiveProjection;
    private JTextField jTextFieldCameraFocalPointX;
    private JPanel jPanel2;
    private JTextField jTextFieldPsi;
    private JButton jButtonView111Yup;
    private JTextField jTextFieldPhi;
    private JTextField jTextFieldCameraFocalPointZ;
    private JTextField jTextFieldCameraClippingRange0;
    private JTextField jTextFieldCameraFocalPointY;
    private JButton jButtonView111Zup;
    private JTextField jTextFieldCameraDistance;
    
    // End of variables declaration//GEN-END:variables
    /** 
     * selects orthographic projection and applies the camera settings.
     *
     */
    public void setOrthographicProjection(){
        // setSelected fires no action event, so the explicit setCameraProperties call is what
        // sends the change to the bean.
        jRadioButtonOrthographicProjection.setSelected(true);
       setCameraProperties();
    }
    /** 
     * selects perspective projection and applies the camera settings.
     *
     */
    public void setPerspectiveProjection(){
        jRadioButtonPerspectiveProjection.setSelected(true);
        setCameraProperties();
    }
    /** 
     * sets the internal fields of this class that should contain the camera
     * parameters.
     *
     */
    public void setCameraSettings(String sText){
        // In graphics mode 1, settings strings go to the bean directly in
        // loadCameraSettingsFromFile, so this method ignores its input.
        if(_version==1) return;
        try{
            // Null or empty input is ignored. For example,
            // POSITION;1;2;3:FOCALPOINT;0;0;0:PROJECTIONTYPE;1 gives three records, each led by
            // its key; keys are uppercased before matching, so position;1;2;3 works too.
            if(null == sText || sText.length() < 1) return;
            // Spaces and tabs also end a record, so records must contain no whitespace: POSITION;
            // 1;2;3 splits into POSITION; and 1;2;3, reading the missing numbers after POSITION
            // throws, and the catch ends the whole method.
            String[][] sCamSettings = parseColon(sText);
            // Records are applied in order, so a later record with the same key overwrites an
            // earlier one; null records and unknown keys are skipped silently.
            for(int i = 0; i < sCamSettings.length; i++){
                if(null == sCamSettings[i] || sCamSettings[i].length < 1)continue;
                int n = sCamSettings[i].length;
                String s = sCamSettings[i][0];
                String[] ss = sCamSettings[i];
                if(s.equals("POSITION")){
                    
                    // Values go into the existing arrays, which are null until
                    // updateCameraProperties has run. A record for a null array throws, and the
                    // catch then skips all later records and both update calls.
                    _cameraPosition[0] = Double.parseDouble(ss[1]);
                    _cameraPosition[1] = Double.parseDouble(ss[2]);
                    _cameraPosition[2] = Double.parseDouble(ss[3]);
                }
                else if(s.equals("FOCALPOINT")){
                    
                    _cameraFocalPoint[0] = Double.parseDouble(ss[1]);
                    _cameraFocalPoint[1] = Double.parseDouble(ss[2]);
                    _cameraFocalPoint[2] = Double.parseDouble(ss[3]);
                }
                else if(s.equals("VIEWUP")){
                    
                    _cameraViewUp[0] = Double.parseDouble(ss[1]);
                    _cameraViewUp[1] = Double.parseDouble(ss[2]);
                    _cameraViewUp[2] = Double.parseDouble(ss[3]);
                }
                else if(s.equals("CLIPPINGRANGE")){
                    
                    _cameraClippingRange[0] = Double.parseDouble(ss[1]);
                    _cameraClippingRange[1] = Double.parseDouble(ss[2]);
                }
                else if(s.equals("WINDOWCENTER")){
                    
                    _cameraWindowCenter[0] = Double.parseDouble(ss[1]);
                    _cameraWindowCenter[1] = Double.parseDouble(ss[2]);
                }
                else if(s.equals("OBLIQUEANGLES")){
                    
                    _cameraObliqueAngles[0] = Double.parseDouble(ss[1]);
                    _cameraObliqueAngles[1] = Double.parseDouble(ss[2]);
                }
                else if(s.equals("VIEWANGLE")){
                    
                    // Only the first value is read: extra tokens, as in VIEWANGLE;30;40, are
                    // ignored, while a missing value throws.
                    _cameraViewAngle = Double.parseDouble(ss[1]);
                }
                else if(s.equals("PARALLELSCALE")){
                    
                    _cameraParallelScale = Double.parseDouble(ss[1]);
                }
                else if(s.equals("PROJECTIONTYPE")){
                    
                    // Any nonzero integer selects parallel (orthographic) projection and 0 selects
                    // perspective; a non-integer such as 1.0 throws NumberFormatException.
                    _cameraParallelProjection = (0 != Integer.parseInt(ss[1]));
                }
                else if(s.equals("DISTANCE")){
                    
                    _cameraDistance = Double.parseDouble(ss[1]);
                }
            
            }
            
            // Refreshes the text fields from the values just parsed, then sends the same values to
            // the bean; passing the stored arrays back in leaves the stored references unchanged.
            updateCameraProperties(_cameraPosition, _cameraFocalPoint, _cameraViewUp, _cameraDirectionOfProjection, _cameraViewPlaneNormal, _cameraClippingRange, _cameraWindowCenter, _cameraObliqueAngles, _cameraViewAngle, _cameraParallelScale, _cameraParallelProjection, _cameraDistance);
            _vBean.setCameraProperties(_cameraPosition, _cameraFocalPoint, _cameraViewUp, _cameraDirectionOfProjection, _cameraViewPlaneNormal, _cameraClippingRange, _cameraWindowCenter, _cameraObliqueAngles, _cameraViewAngle, _cameraParallelScale, _cameraParallelProjection, _cameraDistance);
        }
            
            
        catch(Exception e){e.printStackTrace();}
    }
    /**
     * Splits on colons, tabs and spaces into records, uppercases each record and splits it further
     * with parseSemiColon, so a:b;c gives [[A], [B, C]]. Returns null when there are no tokens or
     * after printing any exception message.
     */
    private String[][] parseColon(String s){
        String sDelim = ":";
        
        try{
            StringTokenizer t = new StringTokenizer(s, sDelim + "\t ");
            // The tokens are counted before the loop so the array is sized exactly;
            // StringTokenizer returns no empty tokens, so a doubled colon adds no entry.
            int tokenCount = t.countTokens();
            if(tokenCount < 1)return null;
                   
            String[][] sSplit = new String[tokenCount][];
            for(int i = 0; i < tokenCount; i++){
                String sTemp = t.nextToken();       
                if(null != sTemp && sTemp.length() >= 1){
                    // Uppercasing makes key matching case-insensitive and also changes the values,
                    // which Double.parseDouble accepts in either case, so 1e3 becomes 1E3 and
                    // still parses.
                    sSplit[i] = parseSemiColon(sTemp.toUpperCase());
                }
                else{
                    sSplit[i] = null;
                }
                
            }
            return sSplit;
        }
        catch(Exception e){
            System.err.println(e.getMessage());
            return null;
        }
    }
    /**
     * Splits on semicolons, tabs and spaces, so VIEWANGLE;30 gives [VIEWANGLE, 30]. Returns null
     * when there are no tokens, and for null input after printing the exception message.
     */
    private String[] parseSemiColon(String s){
        String sDelim = ";";
        
        try{
            StringTokenizer t = new StringTokenizer(s, sDelim + "\t ");
            int tokenCount = t.countTokens();
            if(tokenCount < 1)return null;
                   
            String[] sSplit = new String[tokenCount];
            for(int i = 0; i < tokenCount; i++){
                String sTemp = t.nextToken();       
                
                if(null != sTemp && sTemp.length() >= 1){
                    sSplit[i] = sTemp;
                }
                else{
                    sSplit[i] = null;
                }
                
            }
            return sSplit;
        }
        catch(Exception e){
            System.err.println(e.getMessage());
            return null;
        }


    }

    /**
     * Reads the camera properties from the text fields and radio buttons of this
     * dialog and passes them to the visualizer. Does nothing until camera
     * properties have been received via updateCameraProperties().
     *
     */
    public void setCameraProperties(){
        // Only the position array is checked; if another array is still null, the matching write
        // throws and the catch prints it.
        if(null == _cameraPosition)return;
        try{
            // The projection flag is taken from the radio button before any parsing, so it changes
            // even when a later field fails to parse.
            _cameraParallelProjection = jRadioButtonOrthographicProjection.isSelected();
            
            // Fields are parsed in order into the shared arrays. If, say, focal X holds abc, the
            // three position values are already updated in place when NumberFormatException
            // reaches the catch, and the bean is not called.
            _cameraPosition[0] = Double.parseDouble(jTextFieldCameraPositionX.getText());
            _cameraPosition[1] = Double.parseDouble(jTextFieldCameraPositionY.getText());
            _cameraPosition[2] = Double.parseDouble(jTextFieldCameraPositionZ.getText());
            _cameraFocalPoint[0] = Double.parseDouble(jTextFieldCameraFocalPointX.getText());
            _cameraFocalPoint[1] = Double.parseDouble(jTextFieldCameraFocalPointY.getText());
            _cameraFocalPoint[2] = Double.parseDouble(jTextFieldCameraFocalPointZ.getText());
            _cameraViewUp[0] = Double.parseDouble(jTextFieldCameraViewUpVectorX.getText());
            _cameraViewUp[1] = Double.parseDouble(jTextFieldCameraViewUpVectorY.getText());
            _cameraViewUp[2] = Double.parseDouble(jTextFieldCameraViewUpVectorZ.getText());
            _cameraClippingRange[0] = Double.parseDouble(jTextFieldCameraClippingRange0.getText());
            _cameraClippingRange[1] = Double.parseDouble(jTextFieldCameraClippingRange1.getText());
            // Camera distance is not read back from its field; the stored _cameraDistance is sent
            // as it is.
            _cameraParallelScale = Double.parseDouble(jTextFieldParallelScale.getText());
            _cameraViewAngle = Double.parseDouble(jTextFieldViewAngle.getText());
            _vBean.setCameraProperties(_cameraPosition, _cameraFocalPoint, _cameraViewUp, _cameraDirectionOfProjection, _cameraViewPlaneNormal, _cameraClippingRange, _cameraWindowCenter, _cameraObliqueAngles, _cameraViewAngle, _cameraParallelScale, _cameraParallelProjection, _cameraDistance);
        }
       catch(Exception e){e.printStackTrace();}
    }
    /**
     * Stores the given camera properties and displays them in the text fields
     * and radio buttons of this dialog.
     *
     */
    public void updateCameraProperties(double[] cameraPosition, double[] cameraFocalPoint, double[] cameraViewUp, double[] cameraDirectionOfProjection, double[] cameraViewPlaneNormal, double[] cameraClippingRange, double cameraWindowCenter[], double[] cameraObliqueAngles, double cameraViewAngle, double cameraParallelScale, boolean cameraParallelProjection, double cameraDistance){

        
        // References are kept, not copied, so these arrays stay shared with the caller, and later
        // edits applied through setCameraProperties are written into them.
        _cameraPosition = cameraPosition;           
        _cameraFocalPoint = cameraFocalPoint;
        _cameraViewUp = cameraViewUp;
        _cameraDirectionOfProjection = cameraDirectionOfProjection;
        _cameraViewPlaneNormal = cameraViewPlaneNormal;
        _cameraClippingRange = cameraClippingRange;
        _cameraWindowCenter = cameraWindowCenter;
        _cameraObliqueAngles = cameraObliqueAngles;
        _cameraViewAngle = cameraViewAngle;
        _cameraParallelScale = cameraParallelScale;
        _cameraParallelProjection = cameraParallelProjection;
        _cameraDistance = cameraDistance;
        try{
			// Derives psi and phi from the focal point and position into _spherical; if the
			// conversion throws AcrException, the psi and phi fields keep their previous text
			// while the rest of the dialog is still refreshed.
			VisualizerBean.CartesianToSpherical(_spherical, _cameraFocalPoint, _cameraPosition);
			_psi = _spherical[1];
			_phi = _spherical[2];
			jTextFieldPsi.setText(_nF.format(_psi));
			jTextFieldPhi.setText(_nF.format(_phi));
		}
		catch(AcrException e){
			System.out.println(e);
			}
        // The arrays must be non-null and long enough: position, focal point and view-up need
        // three elements each and clipping range two, or this method throws partway through the
        // refresh.
        jTextFieldCameraPositionX.setText(_nF.format(cameraPosition[0]));
        jTextFieldCameraPositionY.setText(_nF.format(cameraPosition[1]));
        jTextFieldCameraPositionZ.setText(_nF.format(cameraPosition[2]));
        jTextFieldCameraFocalPointX.setText(_nF.format(cameraFocalPoint[0]));
        jTextFieldCameraFocalPointY.setText(_nF.format(cameraFocalPoint[1]));
        jTextFieldCameraFocalPointZ.setText(_nF.format(cameraFocalPoint[2]));
        jTextFieldCameraViewUpVectorX.setText(_nF.format(cameraViewUp[0]));
        jTextFieldCameraViewUpVectorY.setText(_nF.format(cameraViewUp[1]));
        jTextFieldCameraViewUpVectorZ.setText(_nF.format(cameraViewUp[2]));
        jTextFieldCameraClippingRange0.setText(_nF.format(cameraClippingRange[0]));
        jTextFieldCameraClippingRange1.setText(_nF.format(cameraClippingRange[1]));
        jTextFieldParallelScale.setText(_nF.format(cameraParallelScale));
        jTextFieldViewAngle.setText(_nF.format(cameraViewAngle));
        // Keeps the radio buttons in step with the flag; setSelected fires no action listener, so
        // nothing is sent back to the bean from here.
        if(cameraParallelProjection)
          
            jRadioButtonOrthographicProjection.setSelected(true);
        else
            jRadioButtonPerspectiveProjection.setSelected(true);
        
        jTextFieldCameraDistance.setText(_nF.format(cameraDistance));
        // Moving every caret to 0 shows the start of each number, including its sign, when the
        // text is wider than the field.
        jTextFieldCameraPositionX.setCaretPosition(0);
        jTextFieldCameraPositionY.setCaretPosition(0);
        jTextFieldCameraPositionZ.setCaretPosition(0);
        jTextFieldCameraFocalPointX.setCaretPosition(0);
        jTextFieldCameraFocalPointY.setCaretPosition(0);
        jTextFieldCameraFocalPointZ.setCaretPosition(0);
        jTextFieldCameraViewUpVectorX.setCaretPosition(0);
        jTextFieldCameraViewUpVectorY.setCaretPosition(0);
        jTextFieldCameraViewUpVectorZ.setCaretPosition(0);
        jTextFieldCameraClippingRange0.setCaretPosition(0);
        jTextFieldCameraClippingRange1.setCaretPosition(0);
        jTextFieldParallelScale.setCaretPosition(0);
        jTextFieldViewAngle.setCaretPosition(0);
        jTextFieldCameraDistance.setCaretPosition(0);
        jTextFieldPsi.setCaretPosition(0);
        jTextFieldPhi.setCaretPosition(0);
       

    }
    /**
	 * Executes the camera command found by the free-form script reader.
	 * 
	 * @param reader FreeFormReader
	 * @exception AcrException 
	 * 
	 */
    @Override
    public void HandleFreeformScript(FreeFormReader reader) throws AcrException {
        // Tests keywords in a fixed order and acts on the first match: XY, YZ and XZ padded to
        // four characters, then the eight-character ORTHOGRA and PERSPECT, then RESE, FOCU and
        // LOAD; a positive result counts as found. View and projection commands click the buttons,
        // so they run the same handlers as the mouse, and a projection click applies all current
        // field values through setCameraProperties. A script with none of these keywords does
        // nothing.
        if( reader.exist("XY  ") > 0 ) {jButtonViewXY.doClick();}
	else if( reader.exist("YZ  ") > 0 ) {jButtonViewYZ.doClick();}
	else if( reader.exist("XZ  ") > 0 ) {jButtonViewXZ.doClick();}
	else if( reader.exist8("ORTHOGRA") > 0 ) {jRadioButtonOrthographicProjection.setSelected(false);jRadioButtonOrthographicProjection.doClick();}
        else if( reader.exist8("PERSPECT") > 0 ) {jRadioButtonPerspectiveProjection.setSelected(false);jRadioButtonPerspectiveProjection.doClick();}
	else if( reader.exist("RESE") > 0 ) {_vBean.resetCamera();}
	else if( reader.exist("FOCU") > 0 ) {_vBean.resetCameraToVisibleObjects(); }  
	else if( reader.exist("LOAD") > 0 ) {
		// The quoted name is used exactly as given: unlike the Load button, no .2cs is appended
		// and the auxiliary directory is not updated.
		String sName = reader.getQuotedString();
		loadCameraSettingsFromFile(sName);
		}
	}
}
