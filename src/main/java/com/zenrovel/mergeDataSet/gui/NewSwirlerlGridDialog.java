/*
 * Swing dialog that gathers the parameters for a swirler grid: axial extent, inner and outer
 * radius, angle range, pitch, vane count and thickness, node counts, and an output location. On
 * Finish it builds a structured grid through StructuredDataSet.makeNewSwirlerDataSet and writes it
 * to disk. doFinish drives the flow: getNumberOfNodes and getSpiralData parse and check the text
 * fields and copy the values into private fields. Then the grid is created and written, and
 * writeRegions writes a companion .loc region file from those same fields. The private fields are
 * the only state these steps share, so both parsing methods must succeed before the grid call and
 * writeRegions run. Parse and range errors go to the console and leave the dialog open, while
 * errors from building or writing also show a message box.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.utils.AcrException;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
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

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog for generating a swirler grid with spiral vanes.
 * @jve:decl-index=0:visual-constraint="10,10"
 */
public class NewSwirlerlGridDialog extends JDialog {
    /**
     * Set only through the constructor that takes a controller; nothing else in this class reads
     * it.
     */
    private BfcGuiController _bfcGuiController;

    /**
     * Passed as the first argument of the grid call; it stays 3 because nothing here changes it.
     */
    private int _dim = 3 ;
    private int _imax ;
	/**
	 * Radial node count; writeRegions uses it as the exclusive upper bound of the J loop.
	 */
	private int _jmax ;
	/**
	 * Number of axial planes; writeRegions uses it as the exclusive upper bound of the K loop.
	 */
	private int _kmax ;
	 private int _jmaxInner;
	/**
	 * Vane count from the dialog; it goes to the grid builder and sets how many vane regions
	 * writeRegions emits.
	 */
	private int _numberOfVanes;
    /** starting angle */
	private double _startx ;
    /** ending angle */
	private double _endx ;
    /** inner radius */
	private double _starty ;
    /** outer radius */
	private double _endy ;
    /**  axial coordinate of cylinder start */
	private double _startz ;
    /**  axial coordinate of cylinder end */
	private double _endz ;
	/**
	 * Passed straight through to the grid call; no method in this class assigns them.
	 */
	private double _startSpacingX, _endSpacingX, _startSpacingY, _endSpacingY, _startSpacingZ, _endSpacingZ,
			_ratioX, _ratioY, _ratioZ ;
	/**
	 * Spiral pitch in metres, copied unchecked from its text field, so zero or negative values
	 * reach the grid builder.
	 */
	private double _pitch;
	/**
	 * Vane thickness in metres, converted from the millimetre value typed in the dialog.
	 */
	private double _vaneThickness;
	private int _nvanes=4;
	/**
	 * Stretch selector handed to the grid builder; the constructors set it to 0 and nothing else
	 * changes it.
	 */
	private int _stretchFunction;

	/** output file name */
	private String _outputPath, _outputFile;
    /** index of the selected shape tab */
	private int _shape ;
    private JPanel FilePanel;
    private ButtonGroup buttonGroup1;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabelAxisEndCylinder;
    private JLabel jLabelAxisStartCylinder;
    private JLabel jLabelEndingAngleCylinder;
    private JLabel jLabelImax;
    private JLabel jLabelInnerRadiusCylinder;
    private JLabel jLabelJmax;
	private JLabel jLabelKmax;
    private JLabel jLabelNote;
    private JLabel jLabelNumberOfVanes;
    private JLabel jLabelOuterRadiusCylinder;
    private JLabel jLabelPitchSpiral;
    private JLabel jLabelSelectFileName;
    private JLabel jLabelSelectOutputDirectory;
    private JLabel jLabelStartingAngleCylinder;
	private JLabel jLabelVaneThickness;
	private JPanel jPanel2;
    private JPanel jPanelCommon;
    private JPanel jPanelFinish;
    private JPanel jPanelNodes;
    private JPanel jPanelShapes;
    private JPanel jPanelSpiral;
    /**
     * Holds a single "Spiral" tab; its selection listener keeps _shape in step with the selected
     * index.
     */
    private JTabbedPane jTabbedPaneShapes;
    private JTextField jTextFieldEndXCylinder;
    private JTextField jTextFieldEndingAngleCylinder;
    private JTextField jTextFieldImax;
    private JTextField jTextFieldInnerRadiusCylinder;
    private JTextField jTextFieldJmax;
	private JTextField jTextFieldKmax;
    private JTextField jTextFieldNumberOfVanes;
    private JTextField jTextFieldOuterRadiusCylinder;
    private JTextField jTextFieldPitchSpiral;
    private JTextField jTextFieldStartXCylinder;
    private JTextField jTextFieldStartingAngleCylinder;
	private JTextField jTextVaneThickness;
	/**
	 * Registered as the root pane's default button, so pressing Enter anywhere in the dialog runs
	 * doFinish.
	 */
	private JButton mergeDataSet_gui_SpiralGridDialog_applyButton;
    private JButton mergeDataSet_gui_SpiralGridDialog_cancelButton;
    private JButton mergeDataSet_gui_SpiralGridDialog_helpButton;
    private JButton outputDirButton;
    /**
     * Directory half of the output path; doFinish and writeRegions join it to the file name with
     * the platform separator.
     */
    private JTextField outputDirTextField;
    /**
     * Base file name: the grid is written under this name and the region file under the same name
     * plus ".loc".
     */
    private JTextField outputFileTextField;
	
 /**
  * Builds the dialog owned by another dialog. The 1.0e-300 starts and 1.0 ends are placeholders
  * only, because getSpiralData replaces all six bounds before any grid is built.
  */
 public NewSwirlerlGridDialog(JDialog owner, boolean modal) {
		super(owner, modal);
		_kmax = 12;
		_jmax = 12;
		_imax = 12;
		_stretchFunction = 0;
		_startz=1.0e-300;
		_starty=1.0e-300;
		_startx=1.0e-300;
		_endz=1.0;
		_endy=1.0;
		_endx=1.0;
		_shape	= 0;
        initComponents();
        // Disables the only tab, index 0, which was added in initComponents; the fields on its
        // panel are still read by getSpiralData.
        jTabbedPaneShapes.setEnabledAt(0,false);
        // Makes Enter trigger the Finish button, and so doFinish.
        getRootPane().setDefaultButton(mergeDataSet_gui_SpiralGridDialog_applyButton);
        // Centres the window from its current size, which is already packed by initComponents.
        setLocation( (Toolkit.getDefaultToolkit().getScreenSize().width-getSize().width)/2, (Toolkit.getDefaultToolkit().getScreenSize().height-getSize().height)/2);
        pack();
    }
   /**
    * Same setup as the dialog-owned constructor, but with a frame as owner.
    */
   public NewSwirlerlGridDialog(JFrame owner, boolean modal) {
		super(owner, modal);
		_kmax = 12;
		_jmax = 12;
		_imax = 12;
		_stretchFunction = 0;
		_startz=1.0e-300;
		_starty=1.0e-300;
		_startx=1.0e-300;
		_endz=1.0;
		_endy=1.0;
		_endx=1.0;
		_shape	= 0;
        initComponents();
        jTabbedPaneShapes.setEnabledAt(0,false);
        getRootPane().setDefaultButton(mergeDataSet_gui_SpiralGridDialog_applyButton);
        setLocation( (Toolkit.getDefaultToolkit().getScreenSize().width-getSize().width)/2, (Toolkit.getDefaultToolkit().getScreenSize().height-getSize().height)/2);
        pack();
    }
    
   /**
    * Same setup again with a controller argument; unlike the other two constructors it ends on
    * setLocation without a final pack, relying on the pack in initComponents.
    */
   public NewSwirlerlGridDialog (JDialog owner, BfcGuiController controller, boolean modal) {
		super(owner,modal);
		_kmax = 12;
		_jmax = 12;
		_imax = 12;
		_stretchFunction = 0;
		_startz=1.0e-300;
		_starty=1.0e-300;
		_startx=1.0e-300;
		_endz=1.0;
		_endy=1.0;
		_endx=1.0;
		_shape	= 0;
        initComponents();
        jTabbedPaneShapes.setEnabledAt(0,false);
        getRootPane().setDefaultButton(mergeDataSet_gui_SpiralGridDialog_applyButton);
        setLocation( (Toolkit.getDefaultToolkit().getScreenSize().width-getSize().width)/2, (Toolkit.getDefaultToolkit().getScreenSize().height-getSize().height)/2);
    }
	/** This method is called from within the constructor to
	 * initialize the form */
	private void initComponents() {
//GEN-BEGIN:initComponents


        buttonGroup1 = new ButtonGroup();
        jPanelShapes = new JPanel();
        jTabbedPaneShapes = new JTabbedPane();
        jPanelSpiral = new JPanel();
        jLabelAxisStartCylinder = new JLabel();
        jLabelAxisEndCylinder = new JLabel();
        jLabelOuterRadiusCylinder = new JLabel();
        jLabelInnerRadiusCylinder = new JLabel();
        jLabelStartingAngleCylinder = new JLabel();
        jLabelEndingAngleCylinder = new JLabel();
        jTextFieldStartXCylinder = new JTextField();
        jTextFieldEndXCylinder = new JTextField();
        jTextFieldOuterRadiusCylinder = new JTextField();
        jTextFieldInnerRadiusCylinder = new JTextField();
        jTextFieldStartingAngleCylinder = new JTextField();
        jTextFieldEndingAngleCylinder = new JTextField();
        jPanel2 = new JPanel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jLabelPitchSpiral = new JLabel();
        jTextFieldPitchSpiral = new JTextField();
        jLabelNumberOfVanes = new JLabel();
        jTextFieldNumberOfVanes = new JTextField();
        jLabelVaneThickness = new JLabel();
        jTextVaneThickness = new JTextField();
        jPanelCommon = new JPanel();
        jPanelNodes = new JPanel();
        jLabelImax = new JLabel();
        jTextFieldImax = new JTextField();
        jLabelJmax = new JLabel();
        jTextFieldJmax = new JTextField();
        jLabelKmax = new JLabel();
        jTextFieldKmax = new JTextField();
        jLabelNote = new JLabel();
        FilePanel = new JPanel();
        jLabelSelectOutputDirectory = new JLabel();
        outputDirTextField = new JTextField();
        outputDirButton = new JButton();
        jLabelSelectFileName = new JLabel();
        outputFileTextField = new JTextField();
        jPanelFinish = new JPanel();
        mergeDataSet_gui_SpiralGridDialog_applyButton = new JButton();
        mergeDataSet_gui_SpiralGridDialog_cancelButton = new JButton();
        mergeDataSet_gui_SpiralGridDialog_helpButton = new JButton();
        // Content pane has two rows: the shapes panel at row 0 and the common panel (nodes, output
        // file, buttons) at row 1.
        getContentPane().setLayout(new GridBagLayout());

        setTitle("Grid Simple Shapes Dialog");
        // Clicking the window close box hides the dialog through closeDialog, exactly like Cancel.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanelShapes.setLayout(new BorderLayout());

        jTabbedPaneShapes.setName("jTabbedPaneShapes");
        // Each tab change copies the selected index into _shape, but doFinish overwrites _shape
        // with 1 regardless.
        jTabbedPaneShapes.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTabbedPaneShapesStateChanged(evt);
            }
        });

        // Spiral panel is a two-column grid: labels in column 0, text fields in column 1, with
        // rows 1 to 7 and 9 to 10 for inputs and row 11 for the formula panel.
        jPanelSpiral.setLayout(new GridBagLayout());

        jLabelAxisStartCylinder.setText("Axis Starting Coordinate (Z) (m): ");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelAxisStartCylinder, gridBagConstraints1);

        jLabelAxisEndCylinder.setText("Axis Ending Coordinate (Z) (m): ");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelAxisEndCylinder, gridBagConstraints2);

        jLabelOuterRadiusCylinder.setText("Outer Radius(m): ");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(6, 2, 2, 2);
        jPanelSpiral.add(jLabelOuterRadiusCylinder, gridBagConstraints3);

        jLabelInnerRadiusCylinder.setText("Inner Radius(m): ");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        // Inner radius sits on row 3 and outer radius on row 4, so on screen the inner radius
        // comes first although its label is created later.
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelInnerRadiusCylinder, gridBagConstraints4);

        jLabelStartingAngleCylinder.setText("Starting Angle (degrees): ");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(6, 2, 2, 2);
        jPanelSpiral.add(jLabelStartingAngleCylinder, gridBagConstraints5);

        jLabelEndingAngleCylinder.setText("Ending Angle (degrees): ");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 6;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelEndingAngleCylinder, gridBagConstraints6);

        // Default axial range 0.0 to 0.1 m; getSpiralData rejects any end that is not strictly
        // greater than the start.
        jTextFieldStartXCylinder.setColumns(6);
        jTextFieldStartXCylinder.setText("0.0");
        jTextFieldStartXCylinder.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldStartXCylinder.setName("jTextFieldStartXCylinder");
        jTextFieldStartXCylinder.setMinimumSize(new java.awt.Dimension(66, 21));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextFieldStartXCylinder, gridBagConstraints7);

        jTextFieldEndXCylinder.setColumns(6);
        jTextFieldEndXCylinder.setText("0.1");
        jTextFieldEndXCylinder.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldEndXCylinder.setName("jTextFieldEndXCylinder");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextFieldEndXCylinder, gridBagConstraints8);

        jTextFieldOuterRadiusCylinder.setColumns(6);
        jTextFieldOuterRadiusCylinder.setText("0.05");
        jTextFieldOuterRadiusCylinder.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldOuterRadiusCylinder.setName("jTextFieldOuterRadiusCylinder");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 4;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(6, 2, 2, 2);
        jPanelSpiral.add(jTextFieldOuterRadiusCylinder, gridBagConstraints9);

        jTextFieldInnerRadiusCylinder.setColumns(6);
        jTextFieldInnerRadiusCylinder.setText("0.03");
        jTextFieldInnerRadiusCylinder.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldInnerRadiusCylinder.setName("jTextFieldInnerRadiusCylinder");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextFieldInnerRadiusCylinder, gridBagConstraints10);

        jTextFieldStartingAngleCylinder.setColumns(6);
        jTextFieldStartingAngleCylinder.setText("0.0");
        jTextFieldStartingAngleCylinder.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldStartingAngleCylinder.setName("jTextFieldStartingAngleCylinder");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 5;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(6, 2, 2, 2);
        jPanelSpiral.add(jTextFieldStartingAngleCylinder, gridBagConstraints11);

        jTextFieldEndingAngleCylinder.setColumns(6);
        // Default sweep is the full 0 to 360 degrees, the largest difference getSpiralData
        // accepts.
        jTextFieldEndingAngleCylinder.setText("360.0");
        jTextFieldEndingAngleCylinder.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldEndingAngleCylinder.setName("jTextFieldEndingAngleCylinder");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 6;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextFieldEndingAngleCylinder, gridBagConstraints12);

        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new EtchedBorder());
        jLabel11.setText("x = r cos( theta )");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 0;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new Insets(2, 2, 0, 2);
        jPanel2.add(jLabel11, gridBagConstraints13);

        jLabel12.setText("y = r sin( theta )");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jLabel12, gridBagConstraints14);

        jLabel13.setText("( I direction => along theta )");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jLabel13, gridBagConstraints15);

        jLabel14.setText("( J direction => along r )");
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jLabel14, gridBagConstraints16);

        jLabel15.setText("z = axial coordinate");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jLabel15, gridBagConstraints17);

        jLabel16.setText("( K direction => along axis )");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jLabel16, gridBagConstraints18);

        // The legend spans both columns on row 11, below every input row.
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 11;
        gridBagConstraints19.gridwidth = 2;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jPanel2, gridBagConstraints19);

        jLabelPitchSpiral.setText("Pitch (m)");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 7;
        gridBagConstraints20.fill = GridBagConstraints.BOTH;
        gridBagConstraints20.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelPitchSpiral, gridBagConstraints20);

        jTextFieldPitchSpiral.setColumns(6);
        jTextFieldPitchSpiral.setText("1.0");
        jTextFieldPitchSpiral.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldPitchSpiral.setName("jTextFieldPitchSpiral");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 7;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextFieldPitchSpiral, gridBagConstraints21);

        jLabelNumberOfVanes.setText("Number of Vanes");
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 9;
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelNumberOfVanes, gridBagConstraints22);

        jTextFieldNumberOfVanes.setColumns(6);
        // Default of 8 vanes; writeRegions will emit one region per vane plus an "allvanes" list.
        jTextFieldNumberOfVanes.setText("8");
        jTextFieldNumberOfVanes.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldNumberOfVanes.setName("jTextFieldNumberOfVanes");
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 1;
        gridBagConstraints23.gridy = 9;
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextFieldNumberOfVanes, gridBagConstraints23);

        jLabelVaneThickness.setText("Vane Thickness (mm)");
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 10;
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        gridBagConstraints24.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelVaneThickness, gridBagConstraints24);

        jTextVaneThickness.setColumns(6);
        // Typed in millimetres; getSpiralData multiplies by 0.001, so the default "1" becomes
        // 0.001 m.
        jTextVaneThickness.setText("1");
        jTextVaneThickness.setHorizontalAlignment(JTextField.RIGHT);
        jTextVaneThickness.setName("jTextVaneThickness");
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 10;
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        gridBagConstraints25.insets = new Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextVaneThickness, gridBagConstraints25);

        jTabbedPaneShapes.addTab("Spiral", null, jPanelSpiral, "");

        jPanelShapes.add(jTabbedPaneShapes, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints26.weightx = 1.0;
        gridBagConstraints26.insets = new Insets(0, 11, 0, 12);
        // weightx 1.0 with horizontal fill lets the shapes panel widen with the dialog while
        // keeping its preferred height.
        getContentPane().add(jPanelShapes, gridBagConstraints26);

        jPanelCommon.setLayout(new GridBagLayout());

        jPanelNodes.setLayout(new GridBagLayout());

        jPanelNodes.setBorder(new TitledBorder(new EtchedBorder(), " Number of Nodes "));
        jPanelNodes.setPreferredSize(new java.awt.Dimension(459, 110));
        jPanelNodes.setMinimumSize(new java.awt.Dimension(319, 150));
        jLabelImax.setText("Between two vanes:");
        // The node panel's constraints leave gridx and gridy unset, so the three label/field pairs
        // line up left to right in row 0 in the order they are added.
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.insets = new Insets(0, 2, 0, 0);
        jPanelNodes.add(jLabelImax, gridBagConstraints27);

        jTextFieldImax.setColumns(6);
        jTextFieldImax.setText("5");
        jTextFieldImax.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldImax.setName("jTextFieldImax");
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.insets = new Insets(4, 2, 4, 4);
        jPanelNodes.add(jTextFieldImax, gridBagConstraints28);

        jLabelJmax.setText("Radial:");
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.insets = new Insets(0, 2, 0, 0);
        jPanelNodes.add(jLabelJmax, gridBagConstraints29);

        jTextFieldJmax.setColumns(6);
        jTextFieldJmax.setText("11");
        jTextFieldJmax.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldJmax.setName("jTextFieldJmax");
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.insets = new Insets(4, 2, 4, 4);
        jPanelNodes.add(jTextFieldJmax, gridBagConstraints30);

        jLabelKmax.setText("No.of planes:");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.insets = new Insets(0, 2, 0, 0);
        jPanelNodes.add(jLabelKmax, gridBagConstraints31);

        jTextFieldKmax.setColumns(6);
        jTextFieldKmax.setText("12");
        jTextFieldKmax.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldKmax.setName("jTextFieldKmax");
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.insets = new Insets(4, 2, 4, 4);
        jPanelNodes.add(jTextFieldKmax, gridBagConstraints32);

        // Spans six columns in row 1 so the note sits under all three label/field pairs.
        jLabelNote.setText("NOTE: No. of Nodes = No. of Vertices + 1 = No. of Elements + 2 ");
        jLabelNote.setHorizontalAlignment(JLabel.CENTER);
        jLabelNote.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabelNote.setEnabled(false);
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.gridwidth = 6;
        gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints33.insets = new Insets(4, 4, 4, 4);
        jPanelNodes.add(jLabelNote, gridBagConstraints33);

        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 0;
        gridBagConstraints34.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints34.anchor = GridBagConstraints.EAST;
        jPanelCommon.add(jPanelNodes, gridBagConstraints34);

        FilePanel.setLayout(new GridBagLayout());

        FilePanel.setBorder(new TitledBorder(new EtchedBorder(), " Output File ", TitledBorder.LEFT, TitledBorder.TOP));
        jLabelSelectOutputDirectory.setText("Select Output Directory");
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(jLabelSelectOutputDirectory, gridBagConstraints35);

        outputDirTextField.setColumns(15);
        // Default directory text; the "...." button can replace it with a chosen absolute path.
        outputDirTextField.setText("c:\\m4");
        outputDirTextField.setName("outputDirTextField");
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(outputDirTextField, gridBagConstraints36);

        outputDirButton.setText("....");
        outputDirButton.setName("outputDirButton");
        outputDirButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                outputDirButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(outputDirButton, gridBagConstraints37);

        jLabelSelectFileName.setText("Select File Name");
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 1;
        gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints38.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(jLabelSelectFileName, gridBagConstraints38);

        outputFileTextField.setColumns(15);
        // Default base name; with the default directory this gives a grid file "newswirler" and a
        // region file "newswirler.loc" in the same folder.
        outputFileTextField.setText("newswirler");
        outputFileTextField.setName("outputFileTextField");
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 1;
        gridBagConstraints39.gridy = 1;
        gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints39.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(outputFileTextField, gridBagConstraints39);

        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 0;
        gridBagConstraints40.gridy = 2;
        gridBagConstraints40.fill = GridBagConstraints.BOTH;
        gridBagConstraints40.insets = new Insets(2, 2, 2, 2);
        jPanelCommon.add(FilePanel, gridBagConstraints40);

        // Right-aligned flow puts Finish, Cancel and Help in a row at the right edge; only Finish
        // and Cancel get listeners.
        jPanelFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));
        mergeDataSet_gui_SpiralGridDialog_applyButton.setText("Finish");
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
        mergeDataSet_gui_SpiralGridDialog_helpButton.setText("Help");
        mergeDataSet_gui_SpiralGridDialog_helpButton.setName("mergeDataSet_gui_SpiralGridDialog_helpButton");
        jPanelFinish.add(mergeDataSet_gui_SpiralGridDialog_helpButton);

        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 4;
        gridBagConstraints41.anchor = GridBagConstraints.EAST;
        // Finish row is placed at row 4 of the common panel, below the nodes panel at row 0 and
        // the file panel at row 2.
        jPanelCommon.add(jPanelFinish, gridBagConstraints41);

        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 0;
        gridBagConstraints42.gridy = 1;
        gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.weightx = 1.0;
        // Common panel takes row 1 of the content pane and, like the shapes panel, only stretches
        // horizontally.
        getContentPane().add(jPanelCommon, gridBagConstraints42);

        // Packs and centres here, so the constructors' later setLocation works from an already
        // computed size.
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        setLocation( (screenSize.width-size.width) / 2, (screenSize.height-size.height) / 2);
    }//GEN-END:initComponents

    /**
     * Opens a directory-only chooser; if the user cancels, both the text field and the shared
     * start directory stay as they were.
     */
    private void outputDirButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_outputDirButtonActionPerformed
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setDialogTitle("Choose Directory ...");
		// MergeDataSetDialog.AuxFilesDirectory is a static field shared with that class, so the
		// chooser starts wherever any dialog using it last picked a directory.
		chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			outputDirTextField.setText(chooser.getSelectedFile().getAbsolutePath());
			// Stores the selected directory, so the next chooser reopens in it.
			MergeDataSetDialog.AuxFilesDirectory = chooser.getSelectedFile().getAbsolutePath();
		}
	}//GEN-LAST:event_outputDirButtonActionPerformed
    /**
     * Keeps _shape equal to the selected tab index; with one tab this is always 0 when it fires.
     */
    private void jTabbedPaneShapesStateChanged (ChangeEvent evt) {//GEN-FIRST:event_jTabbedPaneShapesStateChanged
        _shape = jTabbedPaneShapes.getSelectedIndex();
    }//GEN-LAST:event_jTabbedPaneShapesStateChanged

    /**
     * Cancel only hides the dialog; values typed so far remain in the fields if it is shown again.
     */
    private void mergeDataSet_gui_SpiralGridDialog_cancelButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_mergeDataSet_gui_SpiralGridDialog_cancelButtonActionPerformed
        closeDialog();
    }//GEN-LAST:event_mergeDataSet_gui_SpiralGridDialog_cancelButtonActionPerformed

    /**
     * Finish delegates all work to doFinish; success does not close the dialog.
     */
    private void mergeDataSet_gui_SpiralGridDialog_applyButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_mergeDataSet_gui_SpiralGridDialog_applyButtonActionPerformed
        doFinish();
    }//GEN-LAST:event_mergeDataSet_gui_SpiralGridDialog_applyButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog() {//GEN-FIRST:event_closeDialog
        // Hides without disposing, so the same instance and its field values can be shown again.
        setVisible(false);
    }//GEN-LAST:event_closeDialog
    
    /**
     * Order matters: both parsers must fill the shared fields before the grid call, and
     * writeRegions must follow the grid write because it reuses _outputPath and _outputFile set
     * here.
     */
    private void doFinish() {
        // _shape is forced to 1 whatever tab is selected.
        _shape = 1;
        // A bad node count returns silently to the user; only the console shows why, and the
        // dialog stays open.
        if (!getNumberOfNodes())
            return;
        // Runs only after the node counts pass, so a node error hides any spiral data error until
        // it is corrected.
        if (!getSpiralData())
            return;
		// Passed as the blobs argument of the grid call, together with the literal false and true
		// flags after it.
		int blobs = 1;
		System.out.println("NEW SWIRLER");

		try {
			_nvanes=1;
			// Angles become the x range, radii the y range and axial bounds the z range, following
			// the I/J/K legend; _numberOfVanes and the metre thickness go in as the last two
			// arguments.
			DataSet ds = StructuredDataSet.makeNewSwirlerDataSet(_dim, 0, 0, _imax, _jmax,
					_kmax, _stretchFunction, _startx, _starty, _startz, _endx, _endy, _endz, _ratioX, _ratioY, _ratioZ,
					_startSpacingX, _startSpacingY, _startSpacingZ, _endSpacingX, _endSpacingY, _endSpacingZ,
					blobs, false, true,_pitch,_numberOfVanes,_vaneThickness);
			// Read at Finish time, so edits to the output fields after an earlier run take effect.
			_outputPath = outputDirTextField.getText().trim();
	   		_outputFile = outputFileTextField.getText().trim();
			// Joined with the platform separator; an empty directory field gives a path that
			// starts at the separator, for example "/newswirler" on Unix.
			String file = _outputPath + System.getProperty("file.separator") + _outputFile;
			System.out.println("Path = " + _outputPath + " and file name = " + _outputFile);
			System.out.println("File name with path = " + file);
			// The grid file is written before the region file, so if writeRegions fails the grid
			// file already exists on disk.
			ds.write(file);
			// An IOException from opening the .loc file lands in the catch below and is shown like
			// a grid error.
			writeRegions();
			
			System.out.println("Created structured dataset");
		}
		catch (Exception e) {
			// Any exception from building, writing the grid or writing regions is printed and
			// shown in a message box, and the dialog stays open.
			System.out.println("ERROR: generating grid. " + e.getMessage());
			javax.swing.JOptionPane.showMessageDialog(this, "ERROR: generating grid. " + e.getMessage());
			return;
		}


        // Restores the default cursor after a successful run; the error path returns before this.
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return;

    }

    /**
     * Returns false on any parse or range failure. Fields parsed before a failure keep their new
     * values: if the radial count is not a number, _imax has already been updated.
     */
    private boolean getNumberOfNodes(){
    	try{
	        // Integer.parseInt throws NumberFormatException for empty or non-integer text, which
	        // the catch turns into a false return.
	        _imax = Integer.parseInt(jTextFieldImax.getText().trim());
	        _jmax = Integer.parseInt(jTextFieldJmax.getText().trim());
			_kmax = Integer.parseInt(jTextFieldKmax.getText().trim());
		} catch(Exception e) {
			System.out.println("Bad Number format. " + e.getMessage());
			return false;
		}

        // Each count must be at least 3; for example 2 planes fails, while the defaults 5, 11 and
        // 12 pass.
        if (_imax < 3 || _jmax < 3 || _kmax < 3){
			System.out.println("Imax, Jmax and Kmax values must be greater then 2");
			return false;
		}

		if (_jmaxInner >= _jmax){
			System.out.println("No of nodes in radial direction for inner cylinder must be less than total number of nodes in radial direction");
            return false;
        } 
              
		return true;
    }

    /**
     * Parses every spiral field before assigning any, so a parse or range failure leaves all
     * stored spiral values unchanged; returns true only when every check passes.
     */
    private boolean getSpiralData(){
		try {
            double startAxis = Double.parseDouble(jTextFieldStartXCylinder.getText().trim());
            double endAxis = Double.parseDouble(jTextFieldEndXCylinder.getText().trim());
            double outerRadius = Double.parseDouble(jTextFieldOuterRadiusCylinder.getText().trim());
            double innerRadius = Double.parseDouble(jTextFieldInnerRadiusCylinder.getText().trim());
            double angleStart = Double.parseDouble(jTextFieldStartingAngleCylinder.getText().trim());
            double angleEnd = Double.parseDouble(jTextFieldEndingAngleCylinder.getText().trim());
			double pitch = Double.parseDouble(jTextFieldPitchSpiral.getText().trim());
            int vanes = Integer.parseInt(jTextFieldNumberOfVanes.getText().trim());
			// Thickness is entered in millimetres; for example 2.5 becomes 0.0025 m after the
			// conversion below.
			double thicknesInmm = Double.parseDouble(jTextVaneThickness.getText().trim());
			// The units are in mm, make them into meters
			double thickness = 0.001*thicknesInmm;

            // Strict check: start 0.0 and end 0.0 fails, start 0.0 and end 0.1 passes.
            if (endAxis <= startAxis)
				throw new AcrException("Bad Spiral Data: End of Axis should be greater than Start Axis.");

            // An inner radius of exactly 0 is allowed; the outer radius must be strictly positive.
            if (innerRadius < 0 || outerRadius <= 0)
				throw new AcrException("Bad Spiral Data: Radius should be greater than 0");

            // Equal radii are rejected, so the radial band always has a positive width.
            if (innerRadius >= outerRadius)
				throw new AcrException("Bad Spiral Data: innerRadius should be less than outerRadius");

            // Rejects an empty or reversed sweep, for example start 90 and end 90.
            if (angleEnd - angleStart <= 0)
				throw new AcrException("Bad Spiral Data: End Angle should be greater than start Angle");

			// The difference may equal 360: 0 to 360 passes, 0 to 361 fails. Negative angles are
			// fine as long as the difference is in range, for example -180 to 180.
			if ((angleEnd - angleStart) > 360)
				throw new AcrException("Bad Spiral Data: End Angle - start Angle should NOT be greater than 360 degrees.");
				
			// Zero or negative vane counts are rejected; there is no upper limit.
			if (vanes < 1)
				throw new AcrException("Bad Spiral Data: Number of Vanes should be greater than 0");

			// Only negative values are rejected, so a thickness of 0 passes.
			if (thickness <  0)
				throw new AcrException("Bad Spiral Data: Vane Thickness should be greater than 0");


			_startx = angleStart;
            _endx = angleEnd;
            _starty = innerRadius;
            _endy = outerRadius;
            _startz = startAxis;
            _endz = endAxis;
			_pitch=pitch;
			_numberOfVanes=vanes;
			_vaneThickness=thickness;
            return true;                
		} catch(Exception e) {
			// AcrException from the range checks and NumberFormatException from parsing both end
			// here; the stack trace and the message go to the console only.
			e.printStackTrace();
			System.out.println("Error in Cylinder Data: " + e.getMessage());
			return false;
		}
    }
 

	/*
	 * Writes the region (.loc) file: one region per vane and one
	 * region listing the IJK nodes of all vanes.
	 */

	public void writeRegions() throws IOException, AcrException{
		// Requires doFinish to have set _outputPath, _outputFile, the node counts, _numberOfVanes
		// and _nvanes first; called before that, the path is built from null strings and the vane
		// loops use defaults.
		String outFile = null;
		PrintWriter out = null;

		// Region file sits next to the grid file and uses the same base name plus ".loc".
		outFile = _outputPath + System.getProperty("file.separator") + _outputFile + ".loc";
		// FileWriter replaces any existing file of this name, and an open failure throws
		// IOException to the caller.
		out = new PrintWriter(new FileWriter(outFile));

		System.out.println("\n \n ****************** Writing regions to file ********************");
		String id;
		int ind[]={0,0,0,0,0,0};
		int jjj=2;
		ind[0]=2;
		ind[1]=jjj;
		ind[2]=2;
		ind[3]=2;
		ind[4]=999;
		ind[5]=999;
		
		// One LOCAte line per vane, with ids "vane1" upward.
		for (int nv=0; nv <_numberOfVanes; nv++) {
			id="vane"+(nv+1);
			// With _nvanes = 1 each vane starts at I = 2 + nv*_imax. For _imax = 5 the vanes sit
			// at I = 2, 7, 12, and so on.
			ind[0]=2+nv*(_imax+(_nvanes-1));
			ind[3]=2+nv*(_imax+(_nvanes-1))+(_nvanes-1);
			out.print("LOCAte ID=" + id + " ");
			System.out.println("LOCAte ID=" + id + " ");
			out.print(" ( "
					  + ind[0] + ","
					  + ind[1] + ","
					  + ind[2] + ","
					  + ind[3] + ","
					  + ind[4] + ","
					  + ind[5] + ",  )");
			// Two blank lines separate each vane block in the file.
			out.println();out.println();
		}
		// Final region lists every node of every vane explicitly rather than as index ranges.
		id="allvanes";
		out.print("LOCAte ID=" + id + " LIST IJK ");
		System.out.println("LOCAte ID=" + id + " ");
		for (int nv=0; nv <_numberOfVanes; nv++) {
		  ind[0]=2+nv*(_imax+(_nvanes-1));
		  ind[3]=2+nv*(_imax+(_nvanes-1))+(_nvanes-1);
		  for (int k=2;k<_kmax;k++)
			for (int j=jjj;j<_jmax;j++)
			for (int i=ind[0];i<=ind[3];i++)
			out.print(i + "," + j + "," + k + " ");
		}
			
	
		// Flushes and closes so the long "allvanes" line reaches the file; it ends without a
		// trailing newline.
		out.flush();
		out.close();
		System.out.println(" *************** Finished writing regions to file ******************** \n\n");
	}

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Window close box path; it shares the hide-only behaviour of Cancel.
        closeDialog();
    }//GEN-LAST:event_closeDialog
}
