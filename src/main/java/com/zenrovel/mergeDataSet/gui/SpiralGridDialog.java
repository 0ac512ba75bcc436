/*
 * Collects spiral-grid geometry, node counts and an output location in a Swing dialog, then builds
 * a structured grid and writes it together with a region file. Pressing Finish, or Enter since
 * Finish is the default button, runs doFinish. doFinish parses and checks the node counts, then
 * the geometry, and stores them in fields. It then calls StructuredDataSet.makeSpiralDataSet with
 * those fields, writes the grid to the chosen directory plus file name, and calls writeRegions,
 * which writes the same base name with ".loc" added. writeRegions reads the path, counts and vane
 * fields that doFinish sets, so it depends on that order, and the directory chooser shares its
 * starting folder with MergeDataSetDialog through a static field.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.utils.AcrException;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Every parsed input is kept in instance fields, so each Finish press overwrites the values of the
 * previous one, and hiding the dialog does not clear them.
 */
public class SpiralGridDialog extends JDialog
{
	private BfcGuiController _bfcGuiController;
	/**
	 * Passed as the first argument of makeSpiralDataSet; nothing in this class changes it from 3.
	 */
	private int _dim = 3;
	/**
	 * Node counts along I (between two vanes), J (radial) and K (planes), parsed by
	 * getNumberOfNodes; writeRegions also uses them to space the vane indices and to bound its J
	 * and K loops.
	 */
	private int _imax;
	private int _jmax;
	private int _kmax;
	private int _jmaxInner;
	/**
	 * Vane count typed by the user, at least 1 once getSpiralData accepts it; it sets how many
	 * per-vane regions writeRegions writes and is passed to makeSpiralDataSet.
	 */
	private int _numberOfVanes;
	/**
	 * After getSpiralData, the x pair holds the starting and ending angle in degrees, the y pair
	 * the inner and outer radius and the z pair the axis start and end, matching the I/theta, J/r,
	 * K/axis mapping shown in the dialog.
	 */
	private double _startx;
	private double _endx;
	private double _starty;
	private double _endy;
	private double _startz;
	private double _endz;
	private int _nvanes = 4;
	private double _startSpacingX;
	private double _endSpacingX;
	private double _startSpacingY;
	private double _endSpacingY;
	private double _startSpacingZ;
	private double _endSpacingZ;
	/**
	 * Passed unchanged as the stretch argument of makeSpiralDataSet; this class keeps it at 0.
	 */
	private int _stretchFunction = 0;
	private double _ratioX;
	private double _ratioY;
	private double _ratioZ;
	/**
	 * Pitch in metres as typed; getSpiralData applies no range check to it.
	 */
	private double _pitch;
	/**
	 * Held in metres, because getSpiralData multiplies the millimetre entry by 0.001.
	 */
	private double _vaneThickness;

	private double _inclinationAngle;
	/**
	 * Set from the trimmed text fields in doFinish just before writing; writeRegions builds the
	 * ".loc" path from them, so it needs them set first.
	 */
	private String _outputPath;
	private String _outputFile;
	private int _shape;

	/** Creates new form SpiralGridDialog */
	public SpiralGridDialog(JDialog P, boolean modal)
	{
		// These start and end values are overwritten by getSpiralData before any grid is built, so
		// the text-field defaults are what actually take effect.
		super(P, modal);
		_stretchFunction = 0;
		_startx = _starty = _startz = 1e-300;
		_endx = _endy = _endz = 1.0;
		_imax = 12;
		_jmax = _jmax = 12;
		_kmax = 12;
		_shape = 0;
		// initComponents must run before the next two steps, since it creates the Finish button
		// and sizes the dialog with setBounds.
		initComponents();
		// Makes Enter trigger Finish, and therefore doFinish.
		getRootPane().setDefaultButton(mergeDataSet_gui_SpiralGridDialog_applyButton);
		Toolkit tk = Toolkit.getDefaultToolkit();
		// Centres the dialog using the 616 by 606 size set in initComponents; on a 1920 by 1080
		// screen this gives the position (652, 237).
		this.setLocation((tk.getScreenSize().width - this.getSize().width) / 2,
		 (tk.getScreenSize().height - this.getSize().height) / 2);  
	}

	/** Creates new form SpiralGridDialog */
	public SpiralGridDialog(JFrame P, boolean modal)
	{
		// Same setup as the dialog-owner constructor, only with a frame as the owner.
		super(P, modal);
		_stretchFunction = 0;
		_startx = _starty = _startz = 1e-300;
		_endx = _endy = _endz = 1.0;
		_imax = 12;
		_jmax = _jmax = 12;
		_kmax = 12;
		_shape = 0;
		initComponents();
		getRootPane().setDefaultButton(mergeDataSet_gui_SpiralGridDialog_applyButton);
		Toolkit tk = Toolkit.getDefaultToolkit();
		this.setLocation((tk.getScreenSize().width - this.getSize().width) / 2,
		 (tk.getScreenSize().height - this.getSize().height) / 2);  
	}

	public SpiralGridDialog(JDialog P, BfcGuiController boundaryConditionGuiController, boolean modal)
	{
		// Same initialisation as the other constructors, with a dialog as the owner.
		super(P, modal);
		_stretchFunction = 0;
		_startx = _starty = _startz = 1e-300;
		_endx = _endy = _endz = 1.0;
		_imax = 12;
		_jmax = _jmax = 12;
		_kmax = 12;
		_shape = 0;
		initComponents();
		getRootPane().setDefaultButton(mergeDataSet_gui_SpiralGridDialog_applyButton);
		Toolkit tk = Toolkit.getDefaultToolkit();
		this.setLocation((tk.getScreenSize().width - this.getSize().width) / 2,
		 (tk.getScreenSize().height - this.getSize().height) / 2);  
	}

	/**
	 * Builds the widget tree: a title at the top, a centre panel whose GridBag rows 0, 1 and 2
	 * hold the geometry, node and output-file panels, and the Finish, Cancel and Help buttons at
	 * the bottom. The text-field defaults set here are what doFinish reads if the user edits
	 * nothing.
	 */
	private void initComponents()
	{//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanelShapes = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanelCommon = new javax.swing.JPanel();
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
        jLabelPitchSpiral = new javax.swing.JLabel();
        jTextFieldPitchSpiral = new javax.swing.JTextField();
        jLabelNumberOfVanes = new javax.swing.JLabel();
        jTextFieldNumberOfVanes = new javax.swing.JTextField();
        jLabelVaneThickness = new javax.swing.JLabel();
        jTextVaneThickness = new javax.swing.JTextField();
        jPanelNodes = new javax.swing.JPanel();
        jLabelImax = new javax.swing.JLabel();
        jTextFieldImax = new javax.swing.JTextField();
        jLabelJmax = new javax.swing.JLabel();
        jTextFieldJmax = new javax.swing.JTextField();
        jLabelKmax = new javax.swing.JLabel();
        jTextFieldKmax = new javax.swing.JTextField();
        jLabelNote = new javax.swing.JLabel();
        FilePanel = new javax.swing.JPanel();
        jLabelSelectOutputDirectory = new javax.swing.JLabel();
        outputDirTextField = new javax.swing.JTextField();
        outputDirButton = new javax.swing.JButton();
        jLabelSelectFileName = new javax.swing.JLabel();
        outputFileTextField = new javax.swing.JTextField();
        jPanelFinish = new javax.swing.JPanel();
        mergeDataSet_gui_SpiralGridDialog_applyButton = new javax.swing.JButton();
        mergeDataSet_gui_SpiralGridDialog_cancelButton = new javax.swing.JButton();
        mergeDataSet_gui_SpiralGridDialog_helpButton = new javax.swing.JButton();

        setTitle("Grid Simple Shapes Dialog");
        // Sends the window close box down the same hide-only path as Cancel.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jLabel1.setText("Spiral Grid");
        jPanelShapes.add(jLabel1);

        getContentPane().add(jPanelShapes, java.awt.BorderLayout.NORTH);

        jPanelCommon.setLayout(new java.awt.GridBagLayout());

        // Each label sits in column 0 and its text field in column 1 of the same gridy: rows 1 and
        // 2 hold the axis, 3 the inner radius, 4 the outer radius, 5 and 6 the angles, 7 the
        // pitch, 9 the vane count, 10 the thickness and 11 the formula panel.
        jPanelSpiral.setLayout(new java.awt.GridBagLayout());

        jPanelSpiral.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Spiral Geometry"));
        jLabelAxisStartCylinder.setText("Axis Starting Coordinate (Z) (m): ");
        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 1;
        gridBagConstraints26.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints26.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelAxisStartCylinder, gridBagConstraints26);

        jLabelAxisEndCylinder.setText("Axis Ending Coordinate (Z) (m): ");
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 2;
        gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints27.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelAxisEndCylinder, gridBagConstraints27);

        jLabelOuterRadiusCylinder.setText("Outer Radius(m): ");
        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 4;
        gridBagConstraints28.fill = java.awt.GridBagConstraints.BOTH;
        // The top inset of 6 instead of 2, used on rows 4 and 5, opens a wider gap before the
        // outer radius and before the starting angle.
        gridBagConstraints28.insets = new java.awt.Insets(6, 2, 2, 2);
        jPanelSpiral.add(jLabelOuterRadiusCylinder, gridBagConstraints28);

        jLabelInnerRadiusCylinder.setText("Inner Radius(m): ");
        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 3;
        gridBagConstraints29.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints29.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelInnerRadiusCylinder, gridBagConstraints29);

        jLabelStartingAngleCylinder.setText("Starting Angle (degrees): ");
        java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 5;
        gridBagConstraints30.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints30.insets = new java.awt.Insets(6, 2, 2, 2);
        jPanelSpiral.add(jLabelStartingAngleCylinder, gridBagConstraints30);

        jLabelEndingAngleCylinder.setText("Ending Angle (degrees): ");
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 6;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelEndingAngleCylinder, gridBagConstraints31);

        jTextFieldStartXCylinder.setColumns(6);
        // The axis coordinates typed here are stored by getSpiralData in _startz and _endz, which
        // is the K direction.
        jTextFieldStartXCylinder.setText("0.0");
        jTextFieldStartXCylinder.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldStartXCylinder.setName("jTextFieldStartXCylinder");
        jTextFieldStartXCylinder.setMinimumSize(new java.awt.Dimension(66, 21));
        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints32.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextFieldStartXCylinder, gridBagConstraints32);

        jTextFieldEndXCylinder.setColumns(6);
        jTextFieldEndXCylinder.setText("0.3");
        jTextFieldEndXCylinder.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldEndXCylinder.setName("jTextFieldEndXCylinder");
        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.gridx = 1;
        gridBagConstraints33.gridy = 2;
        gridBagConstraints33.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints33.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextFieldEndXCylinder, gridBagConstraints33);

        jTextFieldOuterRadiusCylinder.setColumns(6);
        jTextFieldOuterRadiusCylinder.setText("0.3");
        jTextFieldOuterRadiusCylinder.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldOuterRadiusCylinder.setName("jTextFieldOuterRadiusCylinder");
        java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 1;
        gridBagConstraints34.gridy = 4;
        gridBagConstraints34.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints34.insets = new java.awt.Insets(6, 2, 2, 2);
        jPanelSpiral.add(jTextFieldOuterRadiusCylinder, gridBagConstraints34);

        jTextFieldInnerRadiusCylinder.setColumns(6);
        jTextFieldInnerRadiusCylinder.setText("0.2");
        jTextFieldInnerRadiusCylinder.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldInnerRadiusCylinder.setName("jTextFieldInnerRadiusCylinder");
        java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.gridx = 1;
        gridBagConstraints35.gridy = 3;
        gridBagConstraints35.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints35.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextFieldInnerRadiusCylinder, gridBagConstraints35);

        jTextFieldStartingAngleCylinder.setColumns(6);
        jTextFieldStartingAngleCylinder.setText("0.0");
        jTextFieldStartingAngleCylinder.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldStartingAngleCylinder.setName("jTextFieldStartingAngleCylinder");
        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 1;
        gridBagConstraints36.gridy = 5;
        gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints36.insets = new java.awt.Insets(6, 2, 2, 2);
        jPanelSpiral.add(jTextFieldStartingAngleCylinder, gridBagConstraints36);

        jTextFieldEndingAngleCylinder.setColumns(6);
        // A span of 360 is the largest that getSpiralData accepts: end minus start must be above 0
        // and at most 360.
        jTextFieldEndingAngleCylinder.setText("360.0");
        jTextFieldEndingAngleCylinder.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldEndingAngleCylinder.setName("jTextFieldEndingAngleCylinder");
        java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridx = 1;
        gridBagConstraints37.gridy = 6;
        gridBagConstraints37.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints37.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextFieldEndingAngleCylinder, gridBagConstraints37);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel2.setBorder(new javax.swing.border.EtchedBorder());
        // This panel is text only; it shows the same mapping getSpiralData uses, with the angle on
        // I, the radius on J and the axis on K.
        jLabel11.setText("x = r cos( theta )");
        java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 0;
        gridBagConstraints38.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints38.insets = new java.awt.Insets(2, 2, 0, 2);
        jPanel2.add(jLabel11, gridBagConstraints38);

        jLabel12.setText("y = r sin( theta )");
        java.awt.GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
        gridBagConstraints39.gridx = 0;
        gridBagConstraints39.gridy = 1;
        gridBagConstraints39.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints39.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel12, gridBagConstraints39);

        jLabel13.setText("( I direction => along theta )");
        java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
        gridBagConstraints40.gridx = 1;
        gridBagConstraints40.gridy = 0;
        gridBagConstraints40.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints40.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel13, gridBagConstraints40);

        jLabel14.setText("( J direction => along r )");
        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 1;
        gridBagConstraints41.gridy = 1;
        gridBagConstraints41.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints41.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel14, gridBagConstraints41);

        jLabel15.setText("z = axial coordinate");
        java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
        gridBagConstraints42.gridx = 0;
        gridBagConstraints42.gridy = 2;
        gridBagConstraints42.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints42.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel15, gridBagConstraints42);

        jLabel16.setText("( K direction => along axis )");
        java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
        gridBagConstraints43.gridx = 1;
        gridBagConstraints43.gridy = 2;
        gridBagConstraints43.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints43.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel16, gridBagConstraints43);

        java.awt.GridBagConstraints gridBagConstraints44 = new java.awt.GridBagConstraints();
        gridBagConstraints44.gridx = 0;
        gridBagConstraints44.gridy = 11;
        gridBagConstraints44.gridwidth = 2;
        gridBagConstraints44.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints44.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jPanel2, gridBagConstraints44);

        jLabelPitchSpiral.setText("Pitch (m)");
        java.awt.GridBagConstraints gridBagConstraints45 = new java.awt.GridBagConstraints();
        gridBagConstraints45.gridx = 0;
        gridBagConstraints45.gridy = 7;
        gridBagConstraints45.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints45.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelPitchSpiral, gridBagConstraints45);

        jTextFieldPitchSpiral.setColumns(6);
        jTextFieldPitchSpiral.setText("1.0");
        jTextFieldPitchSpiral.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldPitchSpiral.setName("jTextFieldPitchSpiral");
        java.awt.GridBagConstraints gridBagConstraints46 = new java.awt.GridBagConstraints();
        gridBagConstraints46.gridx = 1;
        gridBagConstraints46.gridy = 7;
        gridBagConstraints46.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints46.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextFieldPitchSpiral, gridBagConstraints46);

        jLabelNumberOfVanes.setText("Number of Vanes");
        java.awt.GridBagConstraints gridBagConstraints47 = new java.awt.GridBagConstraints();
        gridBagConstraints47.gridx = 0;
        gridBagConstraints47.gridy = 9;
        gridBagConstraints47.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints47.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelNumberOfVanes, gridBagConstraints47);

        jTextFieldNumberOfVanes.setColumns(6);
        jTextFieldNumberOfVanes.setText("12");
        jTextFieldNumberOfVanes.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldNumberOfVanes.setName("jTextFieldNumberOfVanes");
        java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();
        gridBagConstraints48.gridx = 1;
        gridBagConstraints48.gridy = 9;
        gridBagConstraints48.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints48.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextFieldNumberOfVanes, gridBagConstraints48);

        jLabelVaneThickness.setText("Vane Thickness (mm)");
        java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
        gridBagConstraints49.gridx = 0;
        gridBagConstraints49.gridy = 10;
        gridBagConstraints49.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints49.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jLabelVaneThickness, gridBagConstraints49);

        jTextVaneThickness.setColumns(6);
        // Typed in millimetres, so the default 20.95 becomes 0.02095 m in _vaneThickness.
        jTextVaneThickness.setText("20.95");
        jTextVaneThickness.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextVaneThickness.setName("jTextVaneThickness");
        java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
        gridBagConstraints50.gridx = 1;
        gridBagConstraints50.gridy = 10;
        gridBagConstraints50.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints50.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSpiral.add(jTextVaneThickness, gridBagConstraints50);

        java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 0;
        gridBagConstraints51.fill = java.awt.GridBagConstraints.BOTH;
        jPanelCommon.add(jPanelSpiral, gridBagConstraints51);

        jPanelNodes.setLayout(new java.awt.GridBagLayout());

        jPanelNodes.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Number of Nodes "));
        jLabelImax.setText("Between two vanes:");
        // With no gridx or gridy set, each label and field goes to the next column of row 0, so
        // the three count pairs line up left to right as I, J, K.
        java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
        gridBagConstraints52.insets = new java.awt.Insets(0, 2, 0, 0);
        jPanelNodes.add(jLabelImax, gridBagConstraints52);

        jTextFieldImax.setColumns(6);
        jTextFieldImax.setText("12");
        jTextFieldImax.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldImax.setName("jTextFieldImax");
        java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
        gridBagConstraints53.insets = new java.awt.Insets(4, 2, 4, 4);
        jPanelNodes.add(jTextFieldImax, gridBagConstraints53);

        jLabelJmax.setText("Radial:");
        java.awt.GridBagConstraints gridBagConstraints54 = new java.awt.GridBagConstraints();
        gridBagConstraints54.insets = new java.awt.Insets(0, 2, 0, 0);
        jPanelNodes.add(jLabelJmax, gridBagConstraints54);

        jTextFieldJmax.setColumns(6);
        // The radial default here is 21, while the constructors preset _jmax to 12; pressing
        // Finish replaces the field value with what this text field holds.
        jTextFieldJmax.setText("21");
        jTextFieldJmax.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldJmax.setName("jTextFieldJmax");
        java.awt.GridBagConstraints gridBagConstraints55 = new java.awt.GridBagConstraints();
        gridBagConstraints55.insets = new java.awt.Insets(4, 2, 4, 4);
        jPanelNodes.add(jTextFieldJmax, gridBagConstraints55);

        jLabelKmax.setText("No.of planes:");
        java.awt.GridBagConstraints gridBagConstraints56 = new java.awt.GridBagConstraints();
        gridBagConstraints56.insets = new java.awt.Insets(0, 2, 0, 0);
        jPanelNodes.add(jLabelKmax, gridBagConstraints56);

        jTextFieldKmax.setColumns(6);
        jTextFieldKmax.setText("12");
        jTextFieldKmax.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldKmax.setName("jTextFieldKmax");
        java.awt.GridBagConstraints gridBagConstraints57 = new java.awt.GridBagConstraints();
        gridBagConstraints57.insets = new java.awt.Insets(4, 2, 4, 4);
        jPanelNodes.add(jTextFieldKmax, gridBagConstraints57);

        // The note sits on gridy 1 and spans six columns, the width of the three label and field
        // pairs above it.
        jLabelNote.setText("NOTE: No. of Nodes = No. of Vertices + 1 = No. of Elements + 2 ");
        jLabelNote.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelNote.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jLabelNote.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints59 = new java.awt.GridBagConstraints();
        gridBagConstraints59.gridx = 0;
        gridBagConstraints59.gridy = 1;
        gridBagConstraints59.gridwidth = 6;
        gridBagConstraints59.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints59.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelNodes.add(jLabelNote, gridBagConstraints59);

        java.awt.GridBagConstraints gridBagConstraints62 = new java.awt.GridBagConstraints();
        gridBagConstraints62.gridx = 0;
        gridBagConstraints62.gridy = 1;
        gridBagConstraints62.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints62.anchor = java.awt.GridBagConstraints.EAST;
        jPanelCommon.add(jPanelNodes, gridBagConstraints62);

        FilePanel.setLayout(new java.awt.GridBagLayout());

        FilePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Output File ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        jLabelSelectOutputDirectory.setText("Select Output Directory");
        java.awt.GridBagConstraints gridBagConstraints110 = new java.awt.GridBagConstraints();
        gridBagConstraints110.insets = new java.awt.Insets(2, 2, 2, 2);
        FilePanel.add(jLabelSelectOutputDirectory, gridBagConstraints110);

        outputDirTextField.setColumns(15);
        // Initial directory text; the chooser button replaces it with an absolute path.
        outputDirTextField.setText("c:\\m4");
        outputDirTextField.setName("outputDirTextField");
        java.awt.GridBagConstraints gridBagConstraints111 = new java.awt.GridBagConstraints();
        gridBagConstraints111.insets = new java.awt.Insets(2, 2, 2, 2);
        FilePanel.add(outputDirTextField, gridBagConstraints111);

        outputDirButton.setText("....");
        outputDirButton.setName("outputDirButton");
        outputDirButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                outputDirButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints112 = new java.awt.GridBagConstraints();
        gridBagConstraints112.insets = new java.awt.Insets(2, 2, 2, 2);
        FilePanel.add(outputDirButton, gridBagConstraints112);

        jLabelSelectFileName.setText("Select File Name");
        java.awt.GridBagConstraints gridBagConstraints113 = new java.awt.GridBagConstraints();
        gridBagConstraints113.gridx = 0;
        gridBagConstraints113.gridy = 1;
        gridBagConstraints113.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints113.insets = new java.awt.Insets(2, 2, 2, 2);
        FilePanel.add(jLabelSelectFileName, gridBagConstraints113);

        outputFileTextField.setColumns(15);
        // Base name only: doFinish joins it to the directory and a separator for the grid, and
        // writeRegions appends ".loc" for the regions.
        outputFileTextField.setText("spiral");
        outputFileTextField.setName("outputFileTextField");
        java.awt.GridBagConstraints gridBagConstraints114 = new java.awt.GridBagConstraints();
        gridBagConstraints114.gridx = 1;
        gridBagConstraints114.gridy = 1;
        gridBagConstraints114.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints114.insets = new java.awt.Insets(2, 2, 2, 2);
        FilePanel.add(outputFileTextField, gridBagConstraints114);

        java.awt.GridBagConstraints gridBagConstraints115 = new java.awt.GridBagConstraints();
        gridBagConstraints115.gridx = 0;
        gridBagConstraints115.gridy = 2;
        gridBagConstraints115.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints115.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCommon.add(FilePanel, gridBagConstraints115);

        getContentPane().add(jPanelCommon, java.awt.BorderLayout.CENTER);

        mergeDataSet_gui_SpiralGridDialog_applyButton.setText("Finish");
        mergeDataSet_gui_SpiralGridDialog_applyButton.setName("mergeDataSet_gui_SpiralGridDialog_applyButton");
        mergeDataSet_gui_SpiralGridDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mergeDataSet_gui_SpiralGridDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanelFinish.add(mergeDataSet_gui_SpiralGridDialog_applyButton);

        mergeDataSet_gui_SpiralGridDialog_cancelButton.setText("Cancel");
        mergeDataSet_gui_SpiralGridDialog_cancelButton.setName("mergeDataSet_gui_SpiralGridDialog_cancelButton");
        mergeDataSet_gui_SpiralGridDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mergeDataSet_gui_SpiralGridDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanelFinish.add(mergeDataSet_gui_SpiralGridDialog_cancelButton);

        mergeDataSet_gui_SpiralGridDialog_helpButton.setText("Help");
        mergeDataSet_gui_SpiralGridDialog_helpButton.setName("mergeDataSet_gui_SpiralGridDialog_helpButton");
        jPanelFinish.add(mergeDataSet_gui_SpiralGridDialog_helpButton);

        getContentPane().add(jPanelFinish, java.awt.BorderLayout.SOUTH);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Sets both the size and a centred position; the constructors read this size when they
        // centre the dialog again.
        setBounds((screenSize.width-616)/2, (screenSize.height-606)/2, 616, 606);
    }//GEN-END:initComponents

	private void outputDirButtonActionPerformed(java.awt.event.ActionEvent evt)
	{//GEN-FIRST:event_outputDirButtonActionPerformed
		// The chooser opens at MergeDataSetDialog.AuxFilesDirectory, a static value shared with
		// that class, and lets the user pick directories only.
		JFileChooser jfch = new JFileChooser();
		jfch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		jfch.setDialogTitle("Choose Directory ...");
		jfch.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int jfch_retval = jfch.showOpenDialog(this);
		// Cancelling the chooser leaves both the text field and the shared directory untouched.
		if (jfch_retval == JFileChooser.APPROVE_OPTION)
		{
			outputDirTextField.setText(jfch.getSelectedFile().getAbsolutePath());
			// Stores the selected directory, so later choosers open in it.
			MergeDataSetDialog.AuxFilesDirectory = jfch.getSelectedFile().getAbsolutePath();
		}
	}//GEN-LAST:event_outputDirButtonActionPerformed

	/** Closes the dialog */
	private void mergeDataSet_gui_SpiralGridDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt){//GEN-FIRST:event_mergeDataSet_gui_SpiralGridDialog_cancelButtonActionPerformed
		// Hides without disposing, so the field values and typed text are still there if the
		// dialog is shown again.
		closeDialog();
	}//GEN-LAST:event_mergeDataSet_gui_SpiralGridDialog_cancelButtonActionPerformed

	private void mergeDataSet_gui_SpiralGridDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt){//GEN-FIRST:event_mergeDataSet_gui_SpiralGridDialog_applyButtonActionPerformed
		// All validation, building and writing happen in doFinish; the dialog stays open after a
		// successful run.
		doFinish();

	}//GEN-LAST:event_mergeDataSet_gui_SpiralGridDialog_applyButtonActionPerformed

	/** Closes the dialog */
	private void closeDialog()
	{
		// setVisible(false) only hides the window, so the same instance can be shown again.
		setVisible(false);
	}

	/** Creates a structured data set with the parameters given by the user and writes it with its regions */
	private void doFinish()
	{
		_shape = 1;
		// Node counts are checked first. On a failure both helpers print to the console only and
		// return false, so Finish then does nothing visible.
		if (!getNumberOfNodes())
			return;
		if (!getSpiralData())
			return;
		// Passed as the grow argument of makeSpiralDataSet, fixed at 1.
		int ngrow = 1;
		DataSet outputStructuredDataSet = null;
		try
		{
			_nvanes = 1;

			// Passes the checked bounds, with the angles as x, the radii as y and the axis as z,
			// plus the pitch, the vane count and the thickness in metres.
			outputStructuredDataSet = StructuredDataSet.makeSpiralDataSet(_dim, 0, 0,
				_imax, _jmax, _kmax, _stretchFunction, _startx, _starty, _startz,
				_endx, _endy, _endz, _ratioX, _ratioY, _ratioZ,
				_startSpacingX, _startSpacingY, _startSpacingZ,
				_endSpacingX, _endSpacingY, _endSpacingZ, ngrow, false,true,
				_pitch,_numberOfVanes,_vaneThickness);
			// These must be set before writeRegions runs, because it rebuilds the path from them.
			_outputPath = outputDirTextField.getText().trim();
			_outputFile = outputFileTextField.getText().trim();
			// With directory "c:\m4", file "spiral" and a backslash separator, pathName is
			// "c:\m4\spiral".
			String pathName = _outputPath + System.getProperty("file.separator") + _outputFile;
			System.out.println("Path = " + _outputPath + " and file name = " + _outputFile);
			System.out.println("File name with path = " + pathName);
			// The grid is written before the regions, so if this write throws, no .loc file is
			// produced. Any exception from either step is printed and shown to the user, and the
			// dialog stays open.
			outputStructuredDataSet.write(pathName);
			writeRegions();


			System.out.println("Created structured dataset");
		} catch (Exception e)
		{
			// Catches every exception from building or writing, including an IOException from
			// writeRegions, and returns before the cursor line.
			System.out.println("ERROR: generating grid. " + e.getMessage());
			javax.swing.JOptionPane.showMessageDialog(this, "ERROR: generating grid. " + e.getMessage());
			return;
		}
		// Reached only after both the grid and the regions have been written.
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	/**
	 * Parses the three node counts and requires each to be at least 3; it prints the reason to the
	 * console and returns false on any failure.
	 */
	private boolean getNumberOfNodes()
	{
		try
		{
			// The fields are assigned one at a time, so when a later parse fails, the earlier
			// counts have already been replaced.
			_imax = Integer.parseInt(jTextFieldImax.getText().trim());
			_jmax = Integer.parseInt(jTextFieldJmax.getText().trim());
			_kmax = Integer.parseInt(jTextFieldKmax.getText().trim());
		} catch (Exception e)
		{
			System.out.println("Bad Number format. " + e.getMessage());
			return false; // not good
		}
		// 3 is the smallest count allowed; with it, the region loops in writeRegions, which run
		// from index 2 up to count - 1, cover one K plane or one J row.
		if ((_imax < 3) || (_jmax < 3) || (_kmax < 3))
		{
			System.out.println("Imax, Jmax and Kmax values must be greater then 2");
			return false;
		}
		if (_jmaxInner >= _jmax)
		{
			System.out.println("No of nodes in radial direction for inner cylinder " +
				"must be less than total number of nodes in radial direction");
			return false;
		}
		return true;
	}

	/**
	 * Parses every geometry field and checks the ranges before copying anything into the fields,
	 * so a rejected entry leaves the previous geometry in place.
	 */
	private boolean getSpiralData()
	{
		try
		{
			double startAxis = Double.parseDouble(jTextFieldStartXCylinder.getText().trim());
			double endAxis = Double.parseDouble(jTextFieldEndXCylinder.getText().trim());
			double outerRadius = Double.parseDouble(jTextFieldOuterRadiusCylinder.getText().trim());
			double innerRadius = Double.parseDouble(jTextFieldInnerRadiusCylinder.getText().trim());
			double startingAngle = Double.parseDouble(jTextFieldStartingAngleCylinder.getText().trim());
			double endingAngle = Double.parseDouble(jTextFieldEndingAngleCylinder.getText().trim());
			double pitchSpiral = Double.parseDouble(jTextFieldPitchSpiral.getText().trim());
			// The vane count uses Integer.parseInt, so an entry such as "12.0" is a format error
			// caught below.
			int numberOfVanes = Integer.parseInt(jTextFieldNumberOfVanes.getText().trim());
			// thickness is entered in mm, stored in m
			double vaneThickness = .001*Double.parseDouble(jTextVaneThickness.getText().trim());
			// Each check throws AcrException, which the catch below turns into a printed message
			// and a false result, just like a parse failure.
			if (endAxis <= startAxis)
				throw (new AcrException("Bad Spiral Data: End of Axis should " +
					"be greater than Start Axis."));
			// An inner radius of 0 passes; the outer radius must be positive and larger than the
			// inner one.
			if (innerRadius < 0 || outerRadius <= 0)
				throw (new AcrException("Bad Spiral Data: Radius should be " +
					"greater than 0"));
			if (innerRadius >= outerRadius)
				throw (new AcrException("Bad Spiral Data: innerRadius should " +
					"be less than outerRadius"));
			// Span checks: start 0 and end 360 pass; start 10 and end 380 give 370 and fail; equal
			// angles fail.
			if ((endingAngle - startingAngle) <= 0)
				throw (new AcrException("Bad Spiral Data: End Angle should be greater than start Angle"));
			if ((endingAngle - startingAngle) > 360)
				throw (new AcrException("Bad Spiral Data: End Angle - start Angle should " +
					"NOT be greater than 360 degrees."));
			if ((numberOfVanes < 1))
				throw (new AcrException("Bad Spiral Data: Number of Vanes should " +
					"be greater than 0"));
			// Only a negative thickness is rejected here.
			if ((vaneThickness < 0))
				throw (new AcrException("Bad Spiral Data: Vane Thickness should " +
					"be greater than 0"));
			// The angles go to x, the radii to y and the axis to z, matching the I/J/K labels in
			// the formula panel.
			_startx = startingAngle;
			_endx = endingAngle;
			_starty = innerRadius;
			_endy = outerRadius;
			_startz = startAxis;
			_endz = endAxis;

			_pitch = pitchSpiral;
			_numberOfVanes = numberOfVanes;
			_vaneThickness = vaneThickness;
		} catch (Exception exc)
		{
			// Reports to the console only; no message box appears, unlike failures later in
			// doFinish.
			exc.printStackTrace();
			System.out.println("Error in Cylinder Data: " + exc.getMessage());
			return false; // Not Good.
		}
		return true;
	}
	/**
	 * Writes a text region file next to the grid: one LOCAte line with six numbers per vane, then
	 * one "allvanes" line listing every I,J,K triple of those vanes. It relies on _outputPath,
	 * _outputFile, _imax, _jmax, _kmax, _nvanes and _numberOfVanes as doFinish leaves them, and an
	 * IOException from opening the file passes to the caller.
	 */
	public void writeRegions() throws IOException, AcrException{


		// For "c:\m4" and "spiral" this gives "c:\m4\spiral.loc"; FileWriter replaces any existing
		// file with that name.
		String requiredString = _outputPath + System.getProperty("file.separator")+_outputFile +".loc";


		PrintWriter writer = new PrintWriter(new FileWriter(requiredString));


		System.out.println("\n \n " + 
				"****************** " + 
				"Writing regions to file " + 
				"********************");

		// j0 is the first J index for both kinds of region; i1 and i2 are recomputed for each
		// vane.
		int vane=0;
		int j0=2;
		int i1=2;
		int i2=2;

		// Only slots 0 and 3 change per vane; slots 1 and 2 stay at 2 and slots 4 and 5 stay at
		// 999.
		int[] input_locl = new int[6];
		input_locl[0]=2;
		input_locl[1]=j0;
		input_locl[2]=2;
		input_locl[3]=2;
		input_locl[4]=999;
		input_locl[5]=999;
		// one region per vane
		for(int i=0;i<_numberOfVanes;i++)
		{

			String id_RTBVS = "vane"+(i+1);
			vane=i;
			i1=2+(vane*(_imax+(_nvanes-1)));
			i2=2+(vane*(_imax+(_nvanes-1)))+(_nvanes-1);

			input_locl[0]=i1;
			input_locl[3]=i2;

			// A line reads, for example, "LOCAte ID=vane1  ( 2,2,2,2,999,999,  )", and two blank
			// lines follow it.
			writer.print("LOCAte ID="+id_RTBVS+" ");
			System.out.println("LOCAte ID="+id_RTBVS+" ");
			writer.print(" ( "+
				input_locl[0]+","+
				input_locl[1]+","+
				input_locl[2]+","+
				input_locl[3]+","+
				input_locl[4]+","+
				input_locl[5]+",  )");
			writer.println();
			writer.println();

		}

		// one region listing the cells of all vanes
		String id_RTBVS = "allvanes";
		// The whole list stays on this one line, with a space after each triple and no line end
		// before the writer is closed.
		writer.print("LOCAte ID="+id_RTBVS+" "+"LIST IJK ");
		System.out.println("LOCAte ID="+id_RTBVS+" ");

		for(int vanei=0;vanei<_numberOfVanes;vanei++)
		{
			vane=vanei;
			i1=2+(vane*(_imax+(_nvanes-1)));
			i2=2+(vane*(_imax+(_nvanes-1)))+(_nvanes-1);

			// Each vane adds (_kmax - 2) * (_jmax - 2) * (i2 - i1 + 1) triples; with _kmax 12,
			// _jmax 21 and i1 = i2 that is 10 * 19 = 190, so 12 vanes give 2280.
			for(int k=2;k<_kmax;k++)
				for(int j=j0;j<_jmax;j++)
					for(int i=i1;i<=i2;i++)
					{
						writer.print(i+","+j+","+k+" ");

					}
		}
		// The file holds all of its lines only once the writer is flushed and closed here.
		writer.flush();
		writer.close();
		writer=null;


		System.out.println(" *************** Finished writing regions to file ******************** \n\n");
	}


	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt)
	{//GEN-FIRST:event_closeDialog
		// Closing the window takes the same path as Cancel.
		closeDialog();
	}//GEN-LAST:event_closeDialog

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JPanel FilePanel;
	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel11;
	private javax.swing.JLabel jLabel12;
	private javax.swing.JLabel jLabel13;
	private javax.swing.JLabel jLabel14;
	private javax.swing.JLabel jLabel15;
	private javax.swing.JLabel jLabel16;
	private javax.swing.JLabel jLabelAxisEndCylinder;
	private javax.swing.JLabel jLabelAxisStartCylinder;
	private javax.swing.JLabel jLabelEndingAngleCylinder;
	private javax.swing.JLabel jLabelImax;
	private javax.swing.JLabel jLabelInnerRadiusCylinder;
	private javax.swing.JLabel jLabelJmax;
	private javax.swing.JLabel jLabelKmax;
	private javax.swing.JLabel jLabelNote;
	private javax.swing.JLabel jLabelNumberOfVanes;
	private javax.swing.JLabel jLabelOuterRadiusCylinder;
	private javax.swing.JLabel jLabelPitchSpiral;
	private javax.swing.JLabel jLabelSelectFileName;
	private javax.swing.JLabel jLabelSelectOutputDirectory;
	private javax.swing.JLabel jLabelStartingAngleCylinder;
	private javax.swing.JLabel jLabelVaneThickness;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanelCommon;
	private javax.swing.JPanel jPanelFinish;
	private javax.swing.JPanel jPanelNodes;
	private javax.swing.JPanel jPanelShapes;
	private javax.swing.JPanel jPanelSpiral;
	private javax.swing.JTextField jTextFieldEndXCylinder;
	private javax.swing.JTextField jTextFieldEndingAngleCylinder;
	private javax.swing.JTextField jTextFieldImax;
	private javax.swing.JTextField jTextFieldInnerRadiusCylinder;
	private javax.swing.JTextField jTextFieldJmax;
	private javax.swing.JTextField jTextFieldKmax;
	private javax.swing.JTextField jTextFieldNumberOfVanes;
	private javax.swing.JTextField jTextFieldOuterRadiusCylinder;
	private javax.swing.JTextField jTextFieldPitchSpiral;
	private javax.swing.JTextField jTextFieldStartXCylinder;
	private javax.swing.JTextField jTextFieldStartingAngleCylinder;
	private javax.swing.JTextField jTextVaneThickness;
	private javax.swing.JButton mergeDataSet_gui_SpiralGridDialog_applyButton;
	private javax.swing.JButton mergeDataSet_gui_SpiralGridDialog_cancelButton;
	private javax.swing.JButton mergeDataSet_gui_SpiralGridDialog_helpButton;
	private javax.swing.JButton outputDirButton;
	private javax.swing.JTextField outputDirTextField;
	private javax.swing.JTextField outputFileTextField;
	// End of variables declaration//GEN-END:variables
}
