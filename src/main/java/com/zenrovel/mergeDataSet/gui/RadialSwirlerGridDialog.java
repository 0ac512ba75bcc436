package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.utils.AcrException;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog whose fields carry the parsed form values from the validation methods to the grid builder
 * and the region writer.
 */
public class RadialSwirlerGridDialog extends JDialog { 
/**
 * Null when the dialog is built through the JDialog or JFrame constructors; only the Frame and
 * Dialog constructors set it, and only init$ calls it.
 */
private BfcGuiController _bfcGuiController;
  // 2D or 3D
  private int _dim;
  private int _kmax, _jmax, _imax;
  /**
   * Radial node count of the inner cylinder, kept strictly below _jmax; writeRegions starts every
   * vane window at J index _jmaxInner + 1.
   */
  private int _jmaxInner;
  /**
   * Vane count taken from the form; it bounds the region loop in writeRegions.
   */
  private int _numberOfVanes;
  private int _stretchFunction = 0;
  /**
   * After getSpiralData the x pair holds the start and end angles in degrees, the y pair holds the
   * inner then the outer radius, and the z pair holds the axis coordinates, matching the I, J and
   * K directions shown in the form's legend.
   */
  private double _startx, _endx,
                 _starty, _endy,
                 _startz, _endz;
  /**
   * Neither these spacings nor the ratios below are assigned anywhere in this class, so they reach
   * makeRadialSwirlerDataSet as 0.0.
   */
  private double _startSpacingX, _endSpacingX,
                 _startSpacingY, _endSpacingY,
                 _startSpacingZ, _endSpacingZ;
  private double _ratioX , _ratioY , _ratioZ ;
  /**
   * _vaneThickness is stored in metres after conversion from the millimetres typed in the form;
   * _inclinationAngle is in degrees within -90 to 90.
   */
  private double _pitch,_vaneThickness,_inclinationAngle;
  private int _nvanes=4;

  /**
   * Index of the selected tab, set by the tab listener; doFinish overwrites it with 1 before
   * building.
   */
  private int _shape;
    
  /**
   * Both are set by doFinish before it calls writeRegions, which appends ".loc" to build the
   * region file path.
   */
  private String _outputPath;
  private String _outputFile;

  /**
   * Built by doFinish, written to the output path, and then given one region per vane by
   * writeRegions.
   */
  DataSet _dataset; 
  DataSet _dataset2;  
   
   private JPanel jPanelCommon;
   private JPanel FilePanel;
   private JPanel jPanelNodes;
   private JPanel jPanelShapes;
   private JPanel jPanelFinish;
   private JPanel jPanelSpiral;
   private JButton mergeDataSet_gui_SpiralGridDialog_applyButton;
   private JButton mergeDataSet_gui_SpiralGridDialog_cancelButton;
   private ButtonGroup buttonGroup1;
   private JLabel jLabelImax;
   private JLabel jLabelJmax;
   private JLabel jLabelKmax;
   private JTextField jTextFieldImax;
   private JTextField jTextFieldJmax;
   private JLabel jLabelNote;
   private JPanel jPanel2;
   private JLabel jLabel11;
   private JLabel jLabel12;
   private JLabel jLabel13;
   private JLabel jLabel14;
   private JLabel jLabel15;
   private JLabel jLabel16;
   private JButton outputDirButton;
   private JLabel jLabelNumberOfVanes;
   private JTextField jTextFieldNumberOfVanes;
   private JLabel jLabelVaneThickness;
   private JTextField jTextVaneThickness;
   private JLabel jLabelVaneInclinationAngle;
   private JTextField jTextFieldVaneInclinationAngle;
   
   private JTextField jTextFieldKmax;
   private JTabbedPane jTabbedPaneShapes;
   private JButton mergeDataSet_gui_SpiralGridDialog_helpButton;
   private JLabel jLabelAxisStartCylinder;
   private JLabel jLabelAxisEndCylinder;
   private JLabel jLabelOuterRadiusCylinder;
   private JLabel jLabelInnerRadiusCylinder;
   private JLabel jLabelStartingAngleCylinder;
   private JLabel jLabelEndingAngleCylinder;
   private JTextField jTextFieldStartXCylinder;
   private JTextField jTextFieldEndXCylinder;
   private JTextField jTextFieldOuterRadiusCylinder;
   private JTextField jTextFieldInnerRadiusCylinder;
   private JTextField jTextFieldStartingAngleCylinder;
   private JTextField jTextFieldEndingAngleCylinder;
   private JLabel jLabelInnerCylinder;
   private JTextField jTextFieldInnerCylinderRadialNodes;
   
   private JLabel jLabelSelectOutputDirectory;
   private JLabel jLabelSelectFileName;
   private JTextField outputDirTextField;
   private JTextField outputFileTextField;

  /**
   * Variant for a JDialog owner; it sets no controller, so init$ is not used and its controller
   * calls do not happen.
   */
  public RadialSwirlerGridDialog(JDialog frame, boolean modal) {
    super(frame, modal);
    _dim = 3;
    _kmax = 12;
    _jmax = 12;
    _imax = 12;
    _stretchFunction = 0;
    _startx = 1e-300;
    _endx = 1.0;
    _starty = 1e-300;
    _endy = 1.0;
    _startz = 1e-300;
    _endz = 1.0;
    _shape = 0;
    initComponents();
 	// Disables tab index 0, the single Radial Swirler tab added in initComponents; this must
 	// follow initComponents because the tab does not exist before it.
 	jTabbedPaneShapes.setEnabledAt(0, false); 
	Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
	// initComponents ends with pack(), so this size is the packed size; for a 1920x1080 screen and
	// a 500x400 dialog the location becomes (710, 340).
	Dimension frameSize = this.getSize();

	// position in center
	this.setLocation((dimension.width-frameSize.width)/2, (dimension.height-frameSize.height)/2);
  }

  /**
   * Same setup as the JDialog variant, for a JFrame owner.
   */
  public RadialSwirlerGridDialog(JFrame frame, boolean modal) {
    super(frame, modal);
    _dim = 3;
    _kmax = 12;
    _jmax = 12;
    _imax = 12;
    _stretchFunction = 0;
    _startx = 1e-300;
    _endx = 1.0;
    _starty = 1e-300;
    _endy = 1.0;
    _startz = 1e-300;
    _endz = 1.0;
    _shape = 0;
    initComponents();
	jTabbedPaneShapes.setEnabledAt(0, false); 
	Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension frameSize = this.getSize();

	// position in center
	this.setLocation((dimension.width-frameSize.width)/2, (dimension.height-frameSize.height)/2);
  }
	/**
	 * The controller is stored before init$ because init$ calls it at once; a null controller
	 * there throws NullPointerException.
	 */
	public RadialSwirlerGridDialog(Frame parent, BfcGuiController bfcGuiController,boolean modal) {
		super(parent, modal);
	    _bfcGuiController = bfcGuiController;
	    init$();
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();

		// position in center
		this.setLocation((dimension.width-frameSize.width)/2, (dimension.height-frameSize.height)/2);

	}

	  /**
	   * Same as the Frame variant, for a Dialog owner.
	   */
	  public RadialSwirlerGridDialog(Dialog parent, BfcGuiController bfcGuiController,boolean modal) {
	    super(parent, modal);
        _bfcGuiController = bfcGuiController;
	    init$();
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();

		// position in center
		this.setLocation((dimension.width-frameSize.width)/2, (dimension.height-frameSize.height)/2);

	  }
	  
	  /**
	   * Shared setup for the controller constructors: it switches the controller mode, resets
	   * every default that the other constructors set, then builds the form and disables its only
	   * tab.
	   */
	  private void init$() {
		  _bfcGuiController.setStructured(0);
		  _bfcGuiController.set2D(3);

		    _dim = 3;
		    _kmax = 12;
		    _jmax = 12;
		    _imax = 12;
		    _stretchFunction = 0;
		    _startx = 1e-300;
		    _endx = 1.0;
		    _starty = 1e-300;
		    _endy = 1.0;
		    _startz = 1e-300;
		    _endz = 1.0;
		    _shape = 0;
		    initComponents();
		    jTabbedPaneShapes.setEnabledAt(0, false);
		    
	  }
	  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    // All components are created first so the later layout code can add them to each other in any
    // order.
    buttonGroup1 = new javax.swing.ButtonGroup();
    jPanelShapes = new javax.swing.JPanel();
    jTabbedPaneShapes = new javax.swing.JTabbedPane();
    jPanelSpiral = new javax.swing.JPanel();
    jLabelAxisStartCylinder = new javax.swing.JLabel();
    jLabelAxisEndCylinder = new javax.swing.JLabel();
    jLabelOuterRadiusCylinder = new javax.swing.JLabel();
    jLabelInnerRadiusCylinder = new javax.swing.JLabel();
    jLabelStartingAngleCylinder = new javax.swing.JLabel();
    jLabelEndingAngleCylinder = new javax.swing.JLabel();
    jTextFieldStartXCylinder = new javax.swing.JTextField();
    jTextFieldEndXCylinder = new javax.swing.JTextField();
    jTextFieldOuterRadiusCylinder = new javax.swing.JTextField();
    jTextFieldInnerRadiusCylinder = new javax.swing.JTextField();
    jTextFieldStartingAngleCylinder = new javax.swing.JTextField();
    jTextFieldEndingAngleCylinder = new javax.swing.JTextField();
    jPanel2 = new javax.swing.JPanel();
    jLabel11 = new javax.swing.JLabel();
    jLabel12 = new javax.swing.JLabel();
    jLabel13 = new javax.swing.JLabel();
    jLabel14 = new javax.swing.JLabel();
    jLabel15 = new javax.swing.JLabel();
    jLabel16 = new javax.swing.JLabel();
    jLabelNumberOfVanes = new javax.swing.JLabel();
    jTextFieldNumberOfVanes = new javax.swing.JTextField();
    jLabelVaneThickness = new javax.swing.JLabel();
    jTextVaneThickness = new javax.swing.JTextField();
    jLabelVaneInclinationAngle = new javax.swing.JLabel();
    jTextFieldVaneInclinationAngle = new javax.swing.JTextField();
    jPanelCommon = new javax.swing.JPanel();
    jPanelNodes = new javax.swing.JPanel();
    jLabelImax = new javax.swing.JLabel();
    jTextFieldImax = new javax.swing.JTextField();
    jLabelJmax = new javax.swing.JLabel();
    jTextFieldJmax = new javax.swing.JTextField();
    jLabelKmax = new javax.swing.JLabel();
    jTextFieldKmax = new javax.swing.JTextField();
    jLabelNote = new javax.swing.JLabel();
    jLabelInnerCylinder = new javax.swing.JLabel();
    jTextFieldInnerCylinderRadialNodes=new javax.swing.JTextField();
    FilePanel = new JPanel();
    jLabelSelectOutputDirectory = new JLabel();
    outputDirTextField = new JTextField();
    outputDirButton = new JButton();
    jLabelSelectFileName = new JLabel();
    outputFileTextField = new JTextField();
    jPanelFinish = new javax.swing.JPanel();
    mergeDataSet_gui_SpiralGridDialog_applyButton = new javax.swing.JButton();
    mergeDataSet_gui_SpiralGridDialog_cancelButton = new javax.swing.JButton();
    mergeDataSet_gui_SpiralGridDialog_helpButton = new javax.swing.JButton();

    // Content pane rows: row 0 holds the shape tab panel and row 1 holds the nodes, output file
    // and button panels.
    getContentPane().setLayout(new GridBagLayout());

    setTitle("Radial Swirler");
    // Closing the window goes through the same hide-only path as Cancel.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanelShapes.setLayout(new BorderLayout());

    jTabbedPaneShapes.setName("jTabbedPaneShapes");
    // Keeps _shape equal to the selected tab index; doFinish still sets its own value.
    jTabbedPaneShapes.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        jTabbedPaneShapesStateChanged(evt);
      }
    });

    // Rows are fixed by each gridy value, not by add order: axis start 1, axis end 2, inner radius
    // 3, outer radius 4, angles 5 and 6, inclination 8, vane count 9, thickness 10, legend 11.
    jPanelSpiral.setLayout(new GridBagLayout());

    jLabelAxisStartCylinder.setText("Axis Starting Coordinate (Z) (m): ");
    jPanelSpiral.add(jLabelAxisStartCylinder, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jLabelAxisEndCylinder.setText("Axis Ending Coordinate (Z) (m): ");
    jPanelSpiral.add(jLabelAxisEndCylinder, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jLabelOuterRadiusCylinder.setText("Outer Radius(m): ");
    jPanelSpiral.add(jLabelOuterRadiusCylinder, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(6, 2, 2, 2), 0, 0));

    jLabelInnerRadiusCylinder.setText("Inner Radius(m): ");
    jPanelSpiral.add(jLabelInnerRadiusCylinder, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jLabelStartingAngleCylinder.setText("Starting Angle (degrees): ");
    jPanelSpiral.add(jLabelStartingAngleCylinder, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(6, 2, 2, 2), 0, 0));

    jLabelEndingAngleCylinder.setText("Ending Angle (degrees): ");
    jPanelSpiral.add(jLabelEndingAngleCylinder, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    // Each default value passes getSpiralData's checks: axis 0.0 to 0.3, inner radius 0.2 below
    // outer radius 0.3, angles 0 to 360, 12 vanes, 20.95 mm thickness, 24 degree inclination.
    jTextFieldStartXCylinder.setColumns(6);
    jTextFieldStartXCylinder.setText("0.0");
    jTextFieldStartXCylinder.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldStartXCylinder.setName("jTextFieldStartXCylinder");
    jTextFieldStartXCylinder.setMinimumSize(new Dimension(66, 21));
    jPanelSpiral.add(jTextFieldStartXCylinder, new GridBagConstraints(1, 1, 1, 1, 0, 0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jTextFieldEndXCylinder.setColumns(6);
    jTextFieldEndXCylinder.setText("0.3");
    jTextFieldEndXCylinder.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldEndXCylinder.setName("jTextFieldEndXCylinder");
    jPanelSpiral.add(jTextFieldEndXCylinder, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jTextFieldOuterRadiusCylinder.setColumns(6);
    jTextFieldOuterRadiusCylinder.setText("0.3");
    jTextFieldOuterRadiusCylinder.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldOuterRadiusCylinder.setName("jTextFieldOuterRadiusCylinder");
    jPanelSpiral.add(jTextFieldOuterRadiusCylinder, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(6, 2, 2, 2), 0, 0));

    jTextFieldInnerRadiusCylinder.setColumns(6);
    jTextFieldInnerRadiusCylinder.setText("0.2");
    jTextFieldInnerRadiusCylinder.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldInnerRadiusCylinder.setName("jTextFieldInnerRadiusCylinder");
    jPanelSpiral.add(jTextFieldInnerRadiusCylinder, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jTextFieldStartingAngleCylinder.setColumns(6);
    jTextFieldStartingAngleCylinder.setText("0.0");
    jTextFieldStartingAngleCylinder.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldStartingAngleCylinder.setName("jTextFieldStartingAngleCylinder");
    jPanelSpiral.add(jTextFieldStartingAngleCylinder, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(6, 2, 2, 2), 0, 0));

    jTextFieldEndingAngleCylinder.setColumns(6);
    jTextFieldEndingAngleCylinder.setText("360.0");
    jTextFieldEndingAngleCylinder.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldEndingAngleCylinder.setName("jTextFieldEndingAngleCylinder");
    jPanelSpiral.add(jTextFieldEndingAngleCylinder, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jPanel2.setLayout(new GridBagLayout());

    jPanel2.setBorder(new EtchedBorder());
    jLabel11.setText("x = r cos( theta )");
    jPanel2.add(jLabel11, new GridBagConstraints(0, 0, 1, 1, 0, 0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 0, 2), 0, 0));

    jLabel12.setText("y = r sin( theta )");
    jPanel2.add(jLabel12, new GridBagConstraints(0, 1, 1, 1, 0, 0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jLabel13.setText("( I direction => along theta )");
    jPanel2.add(jLabel13, new GridBagConstraints(1, 0, 1, 1, 0, 0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jLabel14.setText("( J direction => along r )");
    jPanel2.add(jLabel14, new GridBagConstraints(1, 1, 1, 1, 0, 0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jLabel15.setText("z = axial coordinate");
    jPanel2.add(jLabel15, new GridBagConstraints(0, 2, 1, 1, 0, 0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jLabel16.setText("( K direction => along axis )");
    jPanel2.add(jLabel16, new GridBagConstraints(1, 2, 1, 1, 0, 0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jPanelSpiral.add(jPanel2, new GridBagConstraints(0, 11, 2, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jLabelNumberOfVanes.setText("Number of Vanes");
    jPanelSpiral.add(jLabelNumberOfVanes, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jTextFieldNumberOfVanes.setColumns(6);
    jTextFieldNumberOfVanes.setText("12");
    jTextFieldNumberOfVanes.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldNumberOfVanes.setName("jTextFieldNumberOfVanes");
    jPanelSpiral.add(jTextFieldNumberOfVanes, new GridBagConstraints(1, 9, 1, 1, 0.0, 0.0, 
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    // The label says millimetres because getSpiralData multiplies this value by 0.001 to get
    // metres.
    jLabelVaneThickness.setText("Vane Thickness (mm)");
    jPanelSpiral.add(jLabelVaneThickness, new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jTextVaneThickness.setColumns(6);
    jTextVaneThickness.setText("20.95");
    jTextVaneThickness.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextVaneThickness.setName("jTextVaneThickness");
    jPanelSpiral.add(jTextVaneThickness, new GridBagConstraints(1, 10, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jLabelVaneInclinationAngle.setText("Vane Inclination Angle (in degrees)");
    jPanelSpiral.add(jLabelVaneInclinationAngle, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    jTextFieldVaneInclinationAngle.setColumns(6);
    jTextFieldVaneInclinationAngle.setText("24");
    jTextFieldVaneInclinationAngle.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldVaneInclinationAngle.setName("jTextFieldPitchSpiral");
    jPanelSpiral.add(jTextFieldVaneInclinationAngle, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    // Adds the only tab, which every constructor then disables at index 0.
    jTabbedPaneShapes.addTab("Radial Swirler", null, jPanelSpiral, "");

    jPanelShapes.add(jTabbedPaneShapes, BorderLayout.CENTER);

    getContentPane().add(jPanelShapes, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 11, 0, 12), 0, 0));

    jPanelCommon.setLayout(new GridBagLayout());

    jPanelNodes.setLayout(new GridBagLayout());

    // The defaults 12 between vanes, 21 radial, 12 planes and 11 inner radial nodes satisfy
    // getNumberOfNodes: each count is at least 3, and 11 is below 21.
    jPanelNodes.setBorder(new TitledBorder(new EtchedBorder(), " Number of Nodes "));
    jPanelNodes.setMinimumSize(new Dimension(319, 100));
    jPanelNodes.setPreferredSize(new Dimension(459, 110));
    jLabelImax.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelImax.setText("Between two vanes:");
    jPanelNodes.add(jLabelImax, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.BOTH, new Insets(2, 0, 0, 0), 0, 0));

    jTextFieldImax.setColumns(6);
    jTextFieldImax.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldImax.setText("12");
    jTextFieldImax.setName("jTextFieldImax");
    jPanelNodes.add(jTextFieldImax, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, new Insets(2, 2, 4, 4), 0, 0));

    jLabelJmax.setText("Radial:");
    jPanelNodes.add(jLabelJmax, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(2, 2, 0, 0), 0, 0));

    jTextFieldJmax.setColumns(6);
    jTextFieldJmax.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldJmax.setText("21");
    jTextFieldJmax.setName("jTextFieldJmax");
    jTextFieldJmax.setPreferredSize(new Dimension(18, 20));
    jPanelNodes.add(jTextFieldJmax, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 0), 0, 0));

    jLabelKmax.setText("No.of planes:");
    jPanelNodes.add(jLabelKmax, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));

    jTextFieldKmax.setColumns(6);
    jTextFieldKmax.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldKmax.setText("12");
    jTextFieldKmax.setName("jTextFieldKmax");
    jPanelNodes.add(jTextFieldKmax, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, new Insets(3, 0, 4, 0), 0, 0));

    jLabelNote.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabelNote.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelNote.setText("NOTE: No. of Nodes = No. of Vertices + 1 = No. of Elements + 2 ");
    jLabelNote.setEnabled(false);
    jPanelNodes.add(jLabelNote, new GridBagConstraints(0, 2, 5, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            
    jLabelInnerCylinder.setText("No. of nodes in the radial direction for inner cylinder");
 
    jPanelNodes.add(jLabelInnerCylinder, new GridBagConstraints(0, 3, 4, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH ,  new Insets(3, 3, 2, 3), 0, 0));
    jTextFieldInnerCylinderRadialNodes.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldInnerCylinderRadialNodes.setText("11");
    jPanelNodes.add(jTextFieldInnerCylinderRadialNodes, new GridBagConstraints(4, 3, 1, 1, 0, 0,
                                                java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH , new Insets(3,3,3 ,3), 0, 0 ));

    jPanelCommon.add(jPanelNodes, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    // Disabling the panel does not disable its children; the directory field and its button stay
    // usable, while the file name field is disabled separately, so the name stays "swirler" unless
    // set in code.
    FilePanel.setLayout(new GridBagLayout());

    FilePanel.setBorder(new TitledBorder(new EtchedBorder(), " Output File ", TitledBorder.LEFT, TitledBorder.TOP));
    FilePanel.setEnabled(false);
    jLabelSelectOutputDirectory.setText("Select Output Directory");
    jLabelSelectOutputDirectory.setEnabled(false);
    FilePanel.add(jLabelSelectOutputDirectory, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));

    outputDirTextField.setColumns(15);
    outputDirTextField.setName("outputDirTextField");
    FilePanel.add(outputDirTextField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));

    // Opens a directory chooser that fills outputDirTextField.
    outputDirButton.setText("....");
    outputDirButton.setPreferredSize(new Dimension(47, 21));
    outputDirButton.setName("outputDirButton");
    outputDirButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        outputDirButtonActionPerformed(evt);
      }
    });

    FilePanel.add(outputDirButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));

    jLabelSelectFileName.setText("Select File Name");
    jLabelSelectFileName.setEnabled(false);
    FilePanel.add(jLabelSelectFileName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));

    outputFileTextField.setColumns(15);
    outputFileTextField.setText("swirler");
    outputFileTextField.setName("outputFileTextField");
    outputFileTextField.setEnabled(false);
    FilePanel.add(outputFileTextField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));

    jPanelCommon.add(FilePanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

    // Right-aligned row holding Create Grid, Cancel and Done.
    jPanelFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));

    mergeDataSet_gui_SpiralGridDialog_applyButton.setText("Create Grid");
    mergeDataSet_gui_SpiralGridDialog_applyButton.setName("mergeDataSet_gui_SpiralGridDialog_applyButton");
    mergeDataSet_gui_SpiralGridDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mergeDataSet_gui_SpiralGridDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanelFinish.add(mergeDataSet_gui_SpiralGridDialog_applyButton);

    mergeDataSet_gui_SpiralGridDialog_cancelButton.setText("Cancel");
    mergeDataSet_gui_SpiralGridDialog_cancelButton.setName("mergeDataSet_gui_SpiralGridDialog_cancelButton");
    mergeDataSet_gui_SpiralGridDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mergeDataSet_gui_SpiralGridDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanelFinish.add(mergeDataSet_gui_SpiralGridDialog_cancelButton);

    mergeDataSet_gui_SpiralGridDialog_helpButton.setText("Done");
    mergeDataSet_gui_SpiralGridDialog_helpButton.setName("mergeDataSet_gui_SpiralGridDialog_helpButton");
    mergeDataSet_gui_SpiralGridDialog_helpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mergeDataSet_gui_SpiralGridDialog_helpButtonActionPerformed(evt);
      }
    });

    jPanelFinish.add(mergeDataSet_gui_SpiralGridDialog_helpButton);

    jPanelCommon.add(jPanelFinish, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
            java.awt.GridBagConstraints.EAST, java.awt.GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    // Horizontal weight 1.0 lets the common panel widen with the dialog.
    getContentPane().add(jPanelCommon, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
            java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(0, 8, 0, 9), 0, 0));

    // Sizes the dialog to its preferred layout; the constructors read getSize right after this to
    // centre the window.
    pack();
  }

  private void mergeDataSet_gui_SpiralGridDialog_helpButtonActionPerformed(ActionEvent actionEvent) {
  }

  /**
   * Only directories can be chosen, starting from the shared MergeDataSetDialog.AuxFilesDirectory;
   * cancelling the chooser leaves both the field and the shared directory unchanged.
   */
  private void outputDirButtonActionPerformed(ActionEvent actionEvent) {
      JFileChooser chooser = new JFileChooser();
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      chooser.setDialogTitle("Choose Directory ...");
      chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
      if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
		  outputDirTextField.setText(chooser.getSelectedFile().getAbsolutePath());
		  // The text field and the shared directory both get the selected folder itself.
		  MergeDataSetDialog.AuxFilesDirectory = chooser.getSelectedFile().getAbsolutePath();
      }
  }

  /**
   * Records the tab index on each selection change.
   */
  private void jTabbedPaneShapesStateChanged(ChangeEvent changeEvent) {
    _shape = jTabbedPaneShapes.getSelectedIndex();
	
  }

  /**
   * Cancel only hides the dialog, so the instance keeps its inputs for the next setVisible(true).
   */
  private void mergeDataSet_gui_SpiralGridDialog_cancelButtonActionPerformed(ActionEvent actionEvent) {
    closeDialog();
  }

  /**
   * Create Grid runs the full validate, build and write sequence.
   */
  private void mergeDataSet_gui_SpiralGridDialog_applyButtonActionPerformed(ActionEvent actionEvent) {
    doFinish();

  }

     /** Closes the dialog */
      private void closeDialog() {
    // Hides without dispose, so the components and their last typed values survive.
    setVisible(false);
  }
  
  /**
   * Validates the form, builds the grid, writes it and then writes the vane regions; any failure
   * stops the sequence at that step.
   */
  private void doFinish() {
   // Forces the shape value no matter which tab is selected.
   _shape = 1;
   // Must run before getSpiralData, whose vane node count divides by _imax - 1; a validation
   // failure is reported only on standard output, and the method returns without a dialog.
   boolean bolNumberOk = getNumberOfNodes();
   if (!bolNumberOk)
     return;
   boolean bolDataOk = getSpiralData();
   if (!bolDataOk)
     return;
   // generate grid after validating inputs

   int numBlocks = 1;
   // Cleared first so that, if the build throws, no earlier grid is left in the fields.
   _dataset = null;
   _dataset2 = null;
   try {
        // The x, y and z arguments carry angle, radius and axis values as reordered in
        // getSpiralData, followed by the vane count, thickness in metres, inclination angle, inner
        // radial node count and vane node count.
        _dataset = StructuredDataSet.makeRadialSwirlerDataSet(_dim, 0, 0, _imax, _jmax, _kmax, _stretchFunction,
                                                                          _startx, _starty, _startz, _endx, _endy, _endz, _ratioX, _ratioY, _ratioZ,
                                                                          _startSpacingX, _startSpacingY, _startSpacingZ,
                                                                          _endSpacingX, _endSpacingY, _endSpacingZ, numBlocks, false, true, _numberOfVanes,_vaneThickness,_inclinationAngle,
																		  _jmaxInner,_nvanes);
        _dataset2 = StructuredDataSet.makeRadialSwirlerDataSet(_dim, 0, 0, _imax, _jmax, _kmax, _stretchFunction,
                                                                          _startx, _starty, _startz, _endx, _endy, _endz, _ratioX, _ratioY, _ratioZ,
                                                                          _startSpacingX, _startSpacingY, _startSpacingZ,
                                                                          _endSpacingX, _endSpacingY, _endSpacingZ, numBlocks, false, true, _numberOfVanes,_vaneThickness,_inclinationAngle,
                                                                          _jmaxInner,_nvanes);
	   
	  // write to the given path and files

	  _outputPath = outputDirTextField.getText().trim();
	  if (_outputPath.length() == 0)
		  _outputPath = ".";
	  _outputFile = outputFileTextField.getText().trim();
      // An empty directory field is taken as the current working directory.
      String outputFileWithPath  = _outputPath + System.getProperty("file.separator") + _outputFile;
      // Console trace only; the path actually used is outputFileWithPath.
      System.out.println("Path = " + _outputPath + " and file name = " + "temp_" + _outputFile);
      System.out.println("File name with path = " + outputFileWithPath);

	  // The grid is written before writeRegions adds the vane regions to _dataset.
	  _dataset.write(outputFileWithPath);
	  System.out.println("Created structured dataset for radial swirler");	  
      // Writes "<dir>/<name>.loc"; its IOException or AcrException is handled by the catch below.
      writeRegions();
	  
   } catch (Exception e) {
		 // Any failure from building, writing or region output is shown both on the console and in
		 // an error dialog, then the method returns before the cursor reset.
		 System.out.println("ERROR: generating grid. " + e.getMessage());
		 JOptionPane.showMessageDialog(this, "ERROR: generating grid. " + e.getMessage(),
				 "Radial Swirler", JOptionPane.ERROR_MESSAGE);
       	return;
	}
	// Reached only when every step succeeded.
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

  }
  
   /**
    * Parses the four node counts from the form and checks their ranges, returning false on the
    * first failure.
    */
   private boolean getNumberOfNodes() {
	    try {
		  // A non-integer entry such as "12.5" or an empty field throws NumberFormatException,
		  // which is caught below; counts parsed before the bad field have already been stored.
		  _imax = Integer.parseInt(jTextFieldImax.getText().trim()) + 0;
		  _jmax = Integer.parseInt(jTextFieldJmax.getText().trim()) + 0;
		  _kmax = Integer.parseInt(jTextFieldKmax.getText().trim()) + 0;
		  _jmaxInner = Integer.parseInt(jTextFieldInnerCylinderRadialNodes.getText().trim()) + 0;
		}
		catch (Exception e) {
			System.out.println("Bad Number format. " + e.getMessage());
			return false;
		}

		// Each direction needs at least 3 nodes; 2 fails and 3 passes.
		if (_imax < 3 || _jmax < 3 || _kmax < 3) {
			System.out.println("Imax, Jmax and Kmax values must be greater then 2");
			return false;
		}
        // With 21 radial nodes, an inner value of 11 passes and 21 fails, so the inner cylinder
        // always leaves radial nodes for the vane region.
        if (_jmaxInner >= _jmax) {
			System.out.println("No of nodes in radial direction for inner cylinder must be less than total number of nodes in radial direction");
            return false;
        }
		return true;
   }

   /**
    * Parses the geometry, checks it, and only then copies it into fields, so a rejected entry
    * leaves the previous field values in place.
    */
   private boolean getSpiralData(){
      // starty holds the outer radius and endy the inner radius;
      // startz/endz hold the angles and startx/endx the axis coordinates
      double startx, endx, starty, endy, startz, endz;
      double vaneThickness,inclinationAngle;
	  int nvane;
	  // All fields are parsed before any check; a parse error or the first failing check throws
	  // and lands in the catch below.
	  try {
      startx = Double.parseDouble(jTextFieldStartXCylinder.getText().trim());
      endx  = Double.parseDouble(jTextFieldEndXCylinder.getText().trim());
      starty = Double.parseDouble(jTextFieldOuterRadiusCylinder.getText().trim());
      endy = Double.parseDouble(jTextFieldInnerRadiusCylinder.getText().trim());
      startz = Double.parseDouble(jTextFieldStartingAngleCylinder.getText().trim());
      endz = Double.parseDouble(jTextFieldEndingAngleCylinder.getText().trim());
      nvane = Integer.parseInt(jTextFieldNumberOfVanes.getText().trim()); 
      // Converts millimetres to metres, for example 20.95 becomes 0.02095.
      double d=Double.parseDouble(jTextVaneThickness.getText().trim());vaneThickness=0.001*d;
      inclinationAngle=Double.parseDouble(jTextFieldVaneInclinationAngle.getText().trim());  
      // Checks in order: axis end above axis start, inner radius at least 0 and outer radius above
      // 0, inner radius below outer, angle span above 0 and at most 360 (0 to 360 passes, -10 to
      // 360 fails), at least one vane, non-negative thickness, and inclination within -90 to 90.
      if(endx<=startx) 
        throw new AcrException("Bad Spiral Data: End of Axis should be greater than Start Axis.");
      else if (endy < 0 || starty <= 0)
        throw new AcrException("Bad Spiral Data: Radius should be greater than 0");
      else if (endy >= starty)
        throw new AcrException("Bad Spiral Data: innerRadius should be less than outerRadius");
      else if (endz-startz<=0)
        throw new AcrException("Bad Spiral Data: End Angle should be greater than start Angle"); 
      else if (endz-startz>360)
        throw new AcrException("Bad Spiral Data: End Angle - start Angle should NOT be greater than 360 degrees."); 
      else if(nvane<1)
        throw new AcrException("Bad Spiral Data: Number of Vanes should be greater than 0");
      else if(vaneThickness<0)
        throw new AcrException("Bad Spiral Data: Vane Thickness should be greater than 0");   
      else if(inclinationAngle<-90||inclinationAngle>90)
        throw new AcrException("Bad Spiral Data: Vane Inclination Angle should be greater between -90 and 90 degrees");     
      
      // Reorders the values to the grid directions: angles go to x (I), inner and outer radius go
      // to y (J) in that order, and axis coordinates go to z (K).
      _startx = startz;
      _endx = endz;
      _starty = endy;
      _endy = starty;
      _startz = startx;
      _endz = endx;
      
      _numberOfVanes= nvane;
      _vaneThickness=vaneThickness;
      _inclinationAngle=inclinationAngle;   
      // _starty now holds the inner radius, so the vane width is measured as arc length on the
      // inner cylinder.
      double _rin=_starty;
      // angle spanned by one vane divided by the angular node spacing between two vanes
      _nvanes = (int) (360.0*vaneThickness/(2*Math.PI*_rin)/(360.0*(2*Math.PI*_rin-nvane*vaneThickness)/(2*Math.PI*_rin)/nvane/(_imax-1)));
      if(_nvanes==0)_nvanes=1; 
	  } catch (Exception e) {
		  e.printStackTrace();
		  System.out.println("Error in Cylinder Data: " + e.getMessage());
		  return false;
	  }
     return true;
    }   
   
   /**
    * Writes one LOCAte line per vane to "<outputPath>/<outputFile>.loc" and registers the same I,
    * J, K window as a named region on _dataset; doFinish must have set both path fields and
    * _dataset first.
    */
   public void writeRegions() throws IOException, AcrException {
      // Uses the platform separator, for example "./swirler.loc" when the directory field is
      // empty.
      String file = _outputPath+System.getProperty("file.separator")+_outputFile+".loc";
      // FileWriter creates the file or replaces an existing one with the same name.
      PrintWriter out =
        new PrintWriter(new FileWriter(file));
      System.out.println("\n \n ****************** Writing regions to file ********************");
      // I, J, K start and end indices of each vane region
      int[] window = new int[6];
      int iVane = 0;
      String vaneName = "vane";
      ArrayList _regions  = new ArrayList();
      // Vane windows start one node outside the inner cylinder; 11 inner nodes give J index 12.
      int jmaxInner_ = _jmaxInner+1;
      // window[0] and window[3] are recomputed for each vane, while window[1], window[2],
      // window[4] and window[5] stay the same for every vane.
      window[0] = 2;
       window[1] = jmaxInner_;
       window[2] = 2;
       window[3] = 2;
       window[4] = 999;
       window[5] = 999;

       for (iVane = 0; iVane < _numberOfVanes; iVane++) {
         vaneName = "vane";
         String vaneNew = vaneName+(iVane+1);
         window[0] = 2+(iVane)*(_imax+ (_nvanes-1))+(_imax - 1);
         window[3] = (2+(iVane)*(_imax+ (_nvanes-1))+(_imax - 1)) + (_nvanes - 1);
         out.print("LOCAte ID=" + vaneNew+" ");
         System.out.println("LOCAte ID="+ vaneNew+" ");
         // For the example, the line reads "LOCAte ID=vane1  ( 13,12,2,14,999,999,  )" followed by
         // a blank line.
         out.print(" ( " + window[0] +
                        "," + window[1] +
                        "," + window[2] +
                        "," + window[3] +
                        "," + window[4] +
                        "," + window[5] + ",  )");
         out.println();
         out.println();
		 // Region names vane1, vane2 and so on match the IDs written to the file.
		 _dataset.addRegionIJKWindow(vaneNew, window, true);
         _regions.add(vaneNew);
       }
      // Closing writes all buffered output to the file.
      out.flush();
      out.close();

      Object rView = null;
       System.out.println(" *************** Finished writing regions to file ******************** \n\n");
       
   }

  /** Closes the dialog */
  private void closeDialog(WindowEvent evt) {
    // Window closing is handled exactly like Cancel: the dialog is hidden, not disposed.
    closeDialog();
  }
     
}
