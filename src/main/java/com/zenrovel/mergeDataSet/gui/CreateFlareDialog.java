/*
 * Swing dialog that turns a loaded 2D template dataset into a layered 3D prism mesh and writes it
 * as .hyb, .xyz and .loc files. The user works through four tabs: Step 1 loads the template into
 * _d through DatasetLoadUtilities, Step 2 takes the circle centres, radii, distances and
 * thicknesses, Step 3 the cell layer counts and a checkbox, and Step 4 the output directory and
 * base file name. Apply runs doFlare, which reads all Step 2 to 4 fields, builds surfaces and a
 * mesh through Flare, moves the mesh into place and writes the files. Every chooser opens in the
 * static MergeDataSetDialog.AuxFilesDirectory, and the Step 4 output field is reset to that value
 * after a chosen file or directory and after every coordinates browse, so the output directory
 * follows the last folder browsed. Apply uses whatever _d holds at that moment, so the template
 * comes from the most recent successful load.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.geometry.Flare;
import com.zenrovel.grid2da.geometry.Mesh3D;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrSystem;
import com.zenrovel.utils.FileFilters.HybridMeshConnectivityFilter;
import com.zenrovel.utils.FileFilters.RegionsFileFilter;
import com.zenrovel.utils.FileFilters.UnstructuredMeshVertexConnectivityFileFilter;
import com.zenrovel.utils.intVector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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

/**
 * GUI for creating flares in a dataset.
 */
public class CreateFlareDialog extends JDialog {
	// declare variables
	private DataSet _d;
	/**
	 * Index into the dataset type combo box, where 3 means Poly/Gridless. init selects it in the
	 * combo, jButtonLoadActionPerformed overwrites it with the current selection, and the
	 * connectivity browser picks its title and filter from it. Until a load is attempted it stays
	 * 2, so the connectivity browser offers the hybrid filter even if the combo shows another
	 * type.
	 */
	private int _type = 2; // 0: Structured, 1: Unstructured, 2: Hybrid

	/**
	 * constructor
	 */
	public CreateFlareDialog(JDialog modal, boolean b) {
		// The boolean is JDialog's modal flag; with true, showing the dialog blocks the caller
		// until the dialog is hidden.
		super(modal, b);
		init();
	}

	/**
	 * constructor
	 */
	public CreateFlareDialog(Frame frame, boolean b) {
		// Same setup as the dialog-owned constructor, with a Frame as owner; main uses this one
		// with a new JFrame.
		super(frame, b);
		init();
	}

	/**
	 * Initialize data set type and other GUI elements.
	 */
	private void init() {
		// initComponents has to run first: it creates every component used below, and it ends with
		// pack, which gives the dialog the size that the centring step needs.
		initComponents();
		// The output directory starts at the shared auxiliary directory, the same folder every
		// chooser in this dialog opens in.
		this.jTextFieldOutputDirectory
				.setText(MergeDataSetDialog.AuxFilesDirectory);
		// The item order fixes the index encoding used by _type and passed to create2DDataSet: 0
		// Structured, 1 Unstructured, 2 Hybrid, 3 Poly/Gridless.
		jComboBoxDataSetType.addItem("Structured");
		jComboBoxDataSetType.addItem("Unstructured");
		jComboBoxDataSetType.addItem("Hybrid");
		jComboBoxDataSetType.addItem("Poly/Gridless");
		// Shows Hybrid at first, because _type starts at 2.
		jComboBoxDataSetType.setSelectedIndex(this._type);
		// Centres the dialog on the screen. For a 1920-pixel-wide screen and a 600-pixel-wide
		// dialog, x = (1920 - 600) / 2 = 660; integer division drops any half pixel.
		this.setLocation(
				(Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width) / 2,
				(Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height) / 2);
	}

	/**
	 * GUI initialization code.
	 */
	private void initComponents()// GEN-BEGIN:initComponents
	{
		// Every component is created before any layout work, so the later steps can add a
		// component to a panel no matter which one was declared first.
		jTabbedPane1 = new JTabbedPane();
		jPanelLoadDataSet = new JPanel();
		jComboBoxDataSetType = new JComboBox();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jTextFieldCoordinatesFile = new JTextField();
		jLabel6 = new JLabel();
		jTextFieldConnectivityFile = new JTextField();
		jButtonBrowseForCoordinatesFile = new JButton();
		jButtonBrowseForConnectivityFile = new JButton();
		jButtonLoad = new JButton();
		jTextFieldRegionsFile = new JTextField();
		jButtonBrowseForRegionsFile = new JButton();
		jLabel1 = new JLabel();
		jPanel1 = new JPanel();
		jPanel3 = new JPanel();
		jLabel7 = new JLabel();
		jLabel8 = new JLabel();
		jLabel9 = new JLabel();
		jTextFieldStartCX = new JTextField();
		jTextFieldStartCY = new JTextField();
		jTextFieldStartCZ = new JTextField();
		jPanel4 = new JPanel();
		jLabel10 = new JLabel();
		jLabel11 = new JLabel();
		jLabel12 = new JLabel();
		jTextFieldEndCX = new JTextField();
		jTextFieldEndCY = new JTextField();
		jTextFieldEndCZ = new JTextField();
		jPanel6 = new JPanel();
		jLabel15 = new JLabel();
		jTextFieldStartInnerRadius = new JTextField();
		jLabel16 = new JLabel();
		jTextFieldEndInnerRadius = new JTextField();
		jPanel5 = new JPanel();
		jLabel13 = new JLabel();
		jTextFieldStartOuterRadius = new JTextField();
		jLabel14 = new JLabel();
		jTextFieldEndOuterRadius = new JTextField();
		jPanel8 = new JPanel();
		jLabel17 = new JLabel();
		jTextFieldFlareEntryDistance = new JTextField();
		jPanel9 = new JPanel();
		jLabel18 = new JLabel();
		jTextFieldFlareExitDistance = new JTextField();
		jLabel19 = new JLabel();
		jTextFieldConeThickness = new JTextField();
		jLabel20 = new JLabel();
		jTextFieldFlareExitThickness = new JTextField();
		jPanel11 = new JPanel();
		jPanel12 = new JPanel();
		jLabel3 = new JLabel();
		jTextFieldFlareExitCorrection = new JTextField();
		jPanel2 = new JPanel();
		jLabel22 = new JLabel();
		jTextFieldLayersFlareEntry = new JTextField();
		jLabel23 = new JLabel();
		jTextFieldLayersInCone = new JTextField();
		jLabel24 = new JLabel();
		jTextFieldLayersConeAndFlareExit = new JTextField();
		jCheckBoxSpecialTreatmentForHolesInConicalPart = new JCheckBox();
		jPanel10 = new JPanel();
		jPanelChooseDirectory = new JPanel();
		jTextFieldOutputDirectory = new JTextField();
		jButtonChooseDirectory = new JButton();
		jLabel2 = new JLabel();
		jPanelChooseBaseFileName = new JPanel();
		jTextFieldBaseFileName = new JTextField();
		jPanel7 = new JPanel();
		mergeDataSet_gui_CreateFlareDialog_applyButton = new JButton();
		mergeDataSet_gui_CreateFlareDialog_cancelButton = new JButton();

		// Builds four tabs, Step 1 to Step 4, in the centre and an Apply/Cancel bar in the south.
		// Every input field gets a default text that doFlare or the load handler parses later.
		setTitle(" Create Flare ");
		// Closing through the window frame calls closeDialog. That hides and disposes the dialog
		// but, unlike Cancel, leaves _d as it is.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jTabbedPane1.setName("jTabbedPane1");
		// Step 1 grid: column 0 holds the labels, column 1 the type box and file fields, and
		// column 2 the browse buttons. Only rows 0, 3, 5, 7 and 9 are used, and the empty rows
		// between them take no height.
		jPanelLoadDataSet.setLayout(new GridBagLayout());

		jPanelLoadDataSet.setBorder(new TitledBorder(new EtchedBorder(),
				" Load 2D Dataset (template) "));
		jComboBoxDataSetType.setName("jComboBoxDataSetType");
		GridBagConstraints gridBagConstraints12;
		gridBagConstraints12 = new GridBagConstraints();

		gridBagConstraints12.gridx = 1;

		gridBagConstraints12.gridy = 0;

		gridBagConstraints12.fill = GridBagConstraints.BOTH;

		gridBagConstraints12.insets = new Insets(4, 4, 4, 4);
		jPanelLoadDataSet.add(jComboBoxDataSetType, gridBagConstraints12);

		jLabel4.setText("Dataset Type");
		GridBagConstraints gridBagConstraints11;
		gridBagConstraints11 = new GridBagConstraints();

		gridBagConstraints11.gridx = 0;

		gridBagConstraints11.gridy = 0;

		gridBagConstraints11.fill = GridBagConstraints.BOTH;

		gridBagConstraints11.insets = new Insets(4, 4, 4, 4);
		jPanelLoadDataSet.add(jLabel4, gridBagConstraints11);

		jLabel5.setText("Coordinates");
		GridBagConstraints gridBagConstraints10;
		gridBagConstraints10 = new GridBagConstraints();

		gridBagConstraints10.gridx = 0;

		gridBagConstraints10.gridy = 3;

		gridBagConstraints10.fill = GridBagConstraints.BOTH;

		gridBagConstraints10.insets = new Insets(4, 4, 4, 4);
		jPanelLoadDataSet.add(jLabel5, gridBagConstraints10);

		jTextFieldCoordinatesFile.setColumns(16);
		// The default file names are relative. The regions and connectivity browsers replace them
		// with absolute paths; otherwise create2DDataSet receives them as typed.
		jTextFieldCoordinatesFile.setText("source.xyz");
		jTextFieldCoordinatesFile.setName("jTextFieldCoordinatesFile");
		GridBagConstraints gridBagConstraints9;
		gridBagConstraints9 = new GridBagConstraints();

		gridBagConstraints9.gridx = 1;

		gridBagConstraints9.gridy = 3;

		gridBagConstraints9.fill = GridBagConstraints.BOTH;

		gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
		jPanelLoadDataSet.add(jTextFieldCoordinatesFile, gridBagConstraints9);

		jLabel6.setText("Connectivity");
		GridBagConstraints gridBagConstraints8;
		gridBagConstraints8 = new GridBagConstraints();

		gridBagConstraints8.gridx = 0;

		gridBagConstraints8.gridy = 5;

		gridBagConstraints8.fill = GridBagConstraints.BOTH;
		jPanelLoadDataSet.add(jLabel6, gridBagConstraints8);

		jTextFieldConnectivityFile.setColumns(16);
		jTextFieldConnectivityFile.setText("source.cnc");
		jTextFieldConnectivityFile.setName("jTextFieldConnectivityFile");
		GridBagConstraints gridBagConstraints7;
		gridBagConstraints7 = new GridBagConstraints();

		gridBagConstraints7.gridx = 1;

		gridBagConstraints7.gridy = 5;

		gridBagConstraints7.fill = GridBagConstraints.BOTH;

		gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
		jPanelLoadDataSet.add(jTextFieldConnectivityFile, gridBagConstraints7);

		jButtonBrowseForCoordinatesFile.setText("...");
		jButtonBrowseForCoordinatesFile
				.setName("jButtonBrowseForCoordinatesFile");
		// Each browse button only forwards the event to its private handler, which keeps the
		// chooser logic out of this layout code.
		jButtonBrowseForCoordinatesFile
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jButtonBrowseForCoordinatesFileActionPerformed(evt);
					}
				});

		GridBagConstraints gridBagConstraints6;
		gridBagConstraints6 = new GridBagConstraints();

		gridBagConstraints6.gridx = 2;

		gridBagConstraints6.gridy = 3;

		gridBagConstraints6.fill = GridBagConstraints.BOTH;

		gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
		jPanelLoadDataSet.add(jButtonBrowseForCoordinatesFile,
				gridBagConstraints6);

		jButtonBrowseForConnectivityFile.setText("...");
		jButtonBrowseForConnectivityFile
				.setName("jButtonBrowseForConnectivityFile");
		jButtonBrowseForConnectivityFile
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jButtonBrowseForConnectivityFileActionPerformed(evt);
					}
				});

		GridBagConstraints gridBagConstraints5;
		gridBagConstraints5 = new GridBagConstraints();

		gridBagConstraints5.gridx = 2;

		gridBagConstraints5.gridy = 5;

		gridBagConstraints5.fill = GridBagConstraints.BOTH;

		gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
		jPanelLoadDataSet.add(jButtonBrowseForConnectivityFile,
				gridBagConstraints5);

		// Load reads the type and the three file fields and fills _d. It spans all three columns
		// at row 9, is anchored to the right edge and stretches only vertically.
		jButtonLoad.setText("Load Dataset");
		jButtonLoad.setName("jButtonLoad");
		jButtonLoad.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonLoadActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new GridBagConstraints();

		gridBagConstraints4.gridx = 0;

		gridBagConstraints4.gridy = 9;

		gridBagConstraints4.gridwidth = 3;

		gridBagConstraints4.fill = GridBagConstraints.VERTICAL;

		gridBagConstraints4.anchor = GridBagConstraints.EAST;

		gridBagConstraints4.insets = new Insets(4, 4, 4, 4);
		jPanelLoadDataSet.add(jButtonLoad, gridBagConstraints4);

		jTextFieldRegionsFile.setColumns(16);
		jTextFieldRegionsFile.setText("source.loc");
		jTextFieldRegionsFile.setName("jTextFieldRegionsFile");
		GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new GridBagConstraints();

		gridBagConstraints3.gridx = 1;

		gridBagConstraints3.gridy = 7;

		gridBagConstraints3.fill = GridBagConstraints.BOTH;

		gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
		jPanelLoadDataSet.add(jTextFieldRegionsFile, gridBagConstraints3);

		jButtonBrowseForRegionsFile.setText("...");
		jButtonBrowseForRegionsFile.setName("jButtonBrowseForRegionsFile");
		jButtonBrowseForRegionsFile
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jButtonBrowseForRegionsFileActionPerformed(evt);
					}
				});

		GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new GridBagConstraints();

		gridBagConstraints2.gridx = 2;

		gridBagConstraints2.gridy = 7;

		gridBagConstraints2.fill = GridBagConstraints.BOTH;

		gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
		jPanelLoadDataSet.add(jButtonBrowseForRegionsFile, gridBagConstraints2);

		jLabel1.setText("Regions");
		GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new GridBagConstraints();

		gridBagConstraints1.gridx = 0;

		gridBagConstraints1.gridy = 7;

		gridBagConstraints1.fill = GridBagConstraints.BOTH;

		gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
		jPanelLoadDataSet.add(jLabel1, gridBagConstraints1);

		// Step 1 is the only tab that sets _d; the other three tabs hold values that doFlare
		// reads.
		jTabbedPane1.addTab("Step 1", jPanelLoadDataSet);

		// Step 2 grid is two columns by four rows: the circle centres in row 0, inner and outer
		// radii in row 1, distances and thicknesses in row 2, and the entry and exit parameter
		// panels in row 3.
		jPanel1.setLayout(new GridBagLayout());

		jPanel3.setLayout(new GridBagLayout());

		// Holds the start centre. doFlare uses X and Y, and parses Z only as a check.
		jPanel3.setBorder(new TitledBorder(" Center of Left Circle "));
		jLabel7.setText("X");
		GridBagConstraints gridBagConstraints25;
		gridBagConstraints25 = new GridBagConstraints();

		gridBagConstraints25.gridx = 1;

		gridBagConstraints25.gridy = 0;
		jPanel3.add(jLabel7, gridBagConstraints25);

		jLabel8.setText(" Y ");
		GridBagConstraints gridBagConstraints24;
		gridBagConstraints24 = new GridBagConstraints();

		gridBagConstraints24.gridx = 2;

		gridBagConstraints24.gridy = 0;
		jPanel3.add(jLabel8, gridBagConstraints24);

		jLabel9.setText("Z");
		GridBagConstraints gridBagConstraints23;
		gridBagConstraints23 = new GridBagConstraints();

		gridBagConstraints23.gridx = 3;

		gridBagConstraints23.gridy = 0;
		jPanel3.add(jLabel9, gridBagConstraints23);

		jTextFieldStartCX.setColumns(6);
		// With the default left and right centres, the trace in doFlare gives dx 18.1686 and dy
		// 5.7111.
		jTextFieldStartCX.setText("177.2184");
		jTextFieldStartCX.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldStartCX.setName("jTextFieldStartCX");
		GridBagConstraints gridBagConstraints22;
		gridBagConstraints22 = new GridBagConstraints();

		gridBagConstraints22.gridx = 1;

		gridBagConstraints22.gridy = 1;
		jPanel3.add(jTextFieldStartCX, gridBagConstraints22);

		jTextFieldStartCY.setColumns(6);
		jTextFieldStartCY.setText("242.3495");
		jTextFieldStartCY.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldStartCY.setName("jTextFieldStartCY");
		GridBagConstraints gridBagConstraints21;
		gridBagConstraints21 = new GridBagConstraints();

		gridBagConstraints21.gridx = 2;

		gridBagConstraints21.gridy = 1;
		jPanel3.add(jTextFieldStartCY, gridBagConstraints21);

		jTextFieldStartCZ.setColumns(6);
		jTextFieldStartCZ.setText("0.0");
		jTextFieldStartCZ.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldStartCZ.setName("jTextFieldStartCZ");
		GridBagConstraints gridBagConstraints20;
		gridBagConstraints20 = new GridBagConstraints();

		gridBagConstraints20.gridx = 3;

		gridBagConstraints20.gridy = 1;
		jPanel3.add(jTextFieldStartCZ, gridBagConstraints20);

		GridBagConstraints gridBagConstraints19;
		gridBagConstraints19 = new GridBagConstraints();

		gridBagConstraints19.fill = GridBagConstraints.BOTH;

		gridBagConstraints19.insets = new Insets(4, 4, 4, 4);
		// No gridx or gridy is set, so GridBagLayout places this first panel at column 0, row 0.
		jPanel1.add(jPanel3, gridBagConstraints19);

		jPanel4.setLayout(new GridBagLayout());

		jPanel4.setBorder(new TitledBorder(" Center of Right Circle "));
		jLabel10.setText("X");
		GridBagConstraints gridBagConstraints35;
		gridBagConstraints35 = new GridBagConstraints();

		gridBagConstraints35.gridx = 1;

		gridBagConstraints35.gridy = 0;
		jPanel4.add(jLabel10, gridBagConstraints35);

		jLabel11.setText(" Y ");
		GridBagConstraints gridBagConstraints34;
		gridBagConstraints34 = new GridBagConstraints();

		gridBagConstraints34.gridx = 2;

		gridBagConstraints34.gridy = 0;
		jPanel4.add(jLabel11, gridBagConstraints34);

		jLabel12.setText("Z");
		GridBagConstraints gridBagConstraints33;
		gridBagConstraints33 = new GridBagConstraints();

		gridBagConstraints33.gridx = 3;

		gridBagConstraints33.gridy = 0;
		jPanel4.add(jLabel12, gridBagConstraints33);

		jTextFieldEndCX.setColumns(6);
		jTextFieldEndCX.setText("195.387");
		jTextFieldEndCX.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldEndCX.setName("jTextFieldEndCX");
		GridBagConstraints gridBagConstraints32;
		gridBagConstraints32 = new GridBagConstraints();

		gridBagConstraints32.gridx = 1;

		gridBagConstraints32.gridy = 1;
		jPanel4.add(jTextFieldEndCX, gridBagConstraints32);

		jTextFieldEndCY.setColumns(6);
		jTextFieldEndCY.setText("248.0606");
		jTextFieldEndCY.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldEndCY.setName("jTextFieldEndCY");
		GridBagConstraints gridBagConstraints31;
		gridBagConstraints31 = new GridBagConstraints();

		gridBagConstraints31.gridx = 2;

		gridBagConstraints31.gridy = 1;
		jPanel4.add(jTextFieldEndCY, gridBagConstraints31);

		jTextFieldEndCZ.setColumns(6);
		jTextFieldEndCZ.setText("0.0");
		jTextFieldEndCZ.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldEndCZ.setName("jTextFieldEndCZ");
		GridBagConstraints gridBagConstraints30;
		gridBagConstraints30 = new GridBagConstraints();

		gridBagConstraints30.gridx = 3;

		gridBagConstraints30.gridy = 1;
		jPanel4.add(jTextFieldEndCZ, gridBagConstraints30);

		GridBagConstraints gridBagConstraints29;
		gridBagConstraints29 = new GridBagConstraints();

		gridBagConstraints29.gridx = 1;

		gridBagConstraints29.gridy = 0;

		gridBagConstraints29.fill = GridBagConstraints.BOTH;

		gridBagConstraints29.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jPanel4, gridBagConstraints29);

		// The radius panels keep JPanel's default FlowLayout, so each label and field sits in one
		// row.
		jPanel6.setBorder(new TitledBorder(" Inner Radius "));
		jLabel15.setText("Left: ");
		jPanel6.add(jLabel15);

		jTextFieldStartInnerRadius.setColumns(6);
		// Inner radii feed the second cone in doFlare, which also starts coneThickness further
		// along the axis than the outer cone.
		jTextFieldStartInnerRadius.setText("27.9");
		jTextFieldStartInnerRadius.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldStartInnerRadius.setName("jTextFieldStartInnerRadius");
		jPanel6.add(jTextFieldStartInnerRadius);

		jLabel16.setText("Right: ");
		jPanel6.add(jLabel16);

		jTextFieldEndInnerRadius.setColumns(6);
		jTextFieldEndInnerRadius.setText("50.81");
		jTextFieldEndInnerRadius.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldEndInnerRadius.setName("jTextFieldEndInnerRadius");
		jPanel6.add(jTextFieldEndInnerRadius);

		GridBagConstraints gridBagConstraints28;
		gridBagConstraints28 = new GridBagConstraints();

		gridBagConstraints28.gridx = 0;

		gridBagConstraints28.gridy = 1;

		gridBagConstraints28.fill = GridBagConstraints.BOTH;

		gridBagConstraints28.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jPanel6, gridBagConstraints28);

		jPanel5.setBorder(new TitledBorder(" Outer Radius "));
		jLabel13.setText("Left: ");
		jPanel5.add(jLabel13);

		jTextFieldStartOuterRadius.setColumns(6);
		jTextFieldStartOuterRadius.setText("28.9");
		jTextFieldStartOuterRadius.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldStartOuterRadius.setName("jTextFieldStartOuterRadius");
		jPanel5.add(jTextFieldStartOuterRadius);

		jLabel14.setText("Right: ");
		jPanel5.add(jLabel14);

		jTextFieldEndOuterRadius.setColumns(6);
		jTextFieldEndOuterRadius.setText("51.81");
		jTextFieldEndOuterRadius.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldEndOuterRadius.setName("jTextFieldEndOuterRadius");
		jPanel5.add(jTextFieldEndOuterRadius);

		GridBagConstraints gridBagConstraints27;
		gridBagConstraints27 = new GridBagConstraints();

		gridBagConstraints27.gridx = 1;

		gridBagConstraints27.gridy = 1;

		gridBagConstraints27.fill = GridBagConstraints.BOTH;

		gridBagConstraints27.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jPanel5, gridBagConstraints27);

		// The entry distance puts the first plane at minus this value on the axis, before the cone
		// starts at 0.
		jPanel8.setLayout(new GridBagLayout());

		jPanel8.setBorder(new EtchedBorder());
		jLabel17.setText("Flare Entry Distance: ");
		GridBagConstraints gridBagConstraints39;
		gridBagConstraints39 = new GridBagConstraints();

		gridBagConstraints39.gridx = 0;

		gridBagConstraints39.gridy = 1;
		jPanel8.add(jLabel17, gridBagConstraints39);

		jTextFieldFlareEntryDistance.setColumns(6);
		jTextFieldFlareEntryDistance.setText("1.0");
		jTextFieldFlareEntryDistance.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldFlareEntryDistance.setName("jTextFieldFlareEntryDistance");
		GridBagConstraints gridBagConstraints38;
		gridBagConstraints38 = new GridBagConstraints();

		gridBagConstraints38.gridx = 1;

		gridBagConstraints38.gridy = 1;
		jPanel8.add(jTextFieldFlareEntryDistance, gridBagConstraints38);

		GridBagConstraints gridBagConstraints37;
		gridBagConstraints37 = new GridBagConstraints();

		gridBagConstraints37.gridx = 0;

		gridBagConstraints37.gridy = 2;

		gridBagConstraints37.fill = GridBagConstraints.BOTH;

		gridBagConstraints37.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jPanel8, gridBagConstraints37);

		jPanel9.setLayout(new GridBagLayout());

		jPanel9.setBorder(new EtchedBorder());
		jLabel18.setText("Flare Exit Distance: ");
		GridBagConstraints gridBagConstraints45;
		gridBagConstraints45 = new GridBagConstraints();

		gridBagConstraints45.gridx = 0;

		gridBagConstraints45.gridy = 1;

		gridBagConstraints45.fill = GridBagConstraints.BOTH;

		gridBagConstraints45.insets = new Insets(2, 2, 2, 2);
		jPanel9.add(jLabel18, gridBagConstraints45);

		jTextFieldFlareExitDistance.setColumns(6);
		jTextFieldFlareExitDistance.setText("1.0");
		jTextFieldFlareExitDistance.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldFlareExitDistance.setName("jTextFieldFlareExitDistance");
		GridBagConstraints gridBagConstraints44;
		gridBagConstraints44 = new GridBagConstraints();

		gridBagConstraints44.gridx = 1;

		gridBagConstraints44.gridy = 1;

		gridBagConstraints44.fill = GridBagConstraints.BOTH;

		gridBagConstraints44.insets = new Insets(2, 2, 2, 2);
		jPanel9.add(jTextFieldFlareExitDistance, gridBagConstraints44);

		// The cone thickness label and field set no grid position. Each one therefore goes to the
		// right of the component added just before it, sharing row 1 with the exit distance pair.
		jLabel19.setText("Cone Thickness: ");
		GridBagConstraints gridBagConstraints43;
		gridBagConstraints43 = new GridBagConstraints();

		gridBagConstraints43.fill = GridBagConstraints.BOTH;

		gridBagConstraints43.insets = new Insets(2, 2, 2, 2);
		jPanel9.add(jLabel19, gridBagConstraints43);

		jTextFieldConeThickness.setColumns(6);
		jTextFieldConeThickness.setText("1.0");
		jTextFieldConeThickness.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldConeThickness.setName("jTextFieldConeThickness");
		GridBagConstraints gridBagConstraints42;
		gridBagConstraints42 = new GridBagConstraints();

		gridBagConstraints42.fill = GridBagConstraints.BOTH;

		gridBagConstraints42.insets = new Insets(2, 2, 2, 2);
		jPanel9.add(jTextFieldConeThickness, gridBagConstraints42);

		jLabel20.setText("Flare Exit Thickness: ");
		GridBagConstraints gridBagConstraints41;
		gridBagConstraints41 = new GridBagConstraints();

		gridBagConstraints41.gridx = 0;

		gridBagConstraints41.gridy = 2;

		gridBagConstraints41.fill = GridBagConstraints.BOTH;

		gridBagConstraints41.insets = new Insets(2, 2, 2, 2);
		jPanel9.add(jLabel20, gridBagConstraints41);

		jTextFieldFlareExitThickness.setColumns(6);
		jTextFieldFlareExitThickness.setText("1.0");
		jTextFieldFlareExitThickness.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldFlareExitThickness.setName("jTextFieldFlareExitThickness");
		GridBagConstraints gridBagConstraints40;
		gridBagConstraints40 = new GridBagConstraints();

		gridBagConstraints40.gridx = 1;

		gridBagConstraints40.gridy = 2;

		gridBagConstraints40.fill = GridBagConstraints.BOTH;

		gridBagConstraints40.insets = new Insets(2, 2, 2, 2);
		jPanel9.add(jTextFieldFlareExitThickness, gridBagConstraints40);

		GridBagConstraints gridBagConstraints36;
		gridBagConstraints36 = new GridBagConstraints();

		gridBagConstraints36.gridx = 1;

		gridBagConstraints36.gridy = 2;

		gridBagConstraints36.fill = GridBagConstraints.BOTH;

		gridBagConstraints36.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jPanel9, gridBagConstraints36);

		jPanel11.setLayout(new GridBagLayout());

		// Placed at row 3, column 0 of Step 2, with no fields inside it.
		jPanel11.setBorder(new TitledBorder(" Flare Entry Params "));
		GridBagConstraints gridBagConstraints26;
		gridBagConstraints26 = new GridBagConstraints();

		gridBagConstraints26.gridx = 0;

		gridBagConstraints26.gridy = 3;

		gridBagConstraints26.fill = GridBagConstraints.BOTH;

		gridBagConstraints26.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jPanel11, gridBagConstraints26);

		jPanel12.setLayout(new GridBagLayout());

		jPanel12.setBorder(new TitledBorder(" Flare Exit Params "));
		jLabel3.setText("Correction: ");
		GridBagConstraints gridBagConstraints49;
		gridBagConstraints49 = new GridBagConstraints();

		jPanel12.add(jLabel3, gridBagConstraints49);

		jTextFieldFlareExitCorrection.setColumns(6);
		// doFlare subtracts the correction from the centre-to-centre length, so with the default
		// 2.0 the cone length is the centre distance minus 2.0.
		jTextFieldFlareExitCorrection.setText("2.0");
		jTextFieldFlareExitCorrection.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldFlareExitCorrection.setName("jTextFieldFlareExitCorrection");
		GridBagConstraints gridBagConstraints48;
		gridBagConstraints48 = new GridBagConstraints();

		jPanel12.add(jTextFieldFlareExitCorrection, gridBagConstraints48);

		GridBagConstraints gridBagConstraints47;
		gridBagConstraints47 = new GridBagConstraints();

		gridBagConstraints47.gridx = 1;

		gridBagConstraints47.gridy = 3;

		gridBagConstraints47.fill = GridBagConstraints.BOTH;

		gridBagConstraints47.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jPanel12, gridBagConstraints47);

		jTabbedPane1.addTab("Step 2", jPanel1);

		// Step 3 uses rows 2, 3 and 4 for the layer counts and row 7 for the checkbox. When the
		// checkbox is on, doFlare uses only the cone count.
		jPanel2.setLayout(new GridBagLayout());

		jLabel22.setText("Number of Cell Layers between Flare Entry and Cone: ");
		jLabel22.setHorizontalAlignment(SwingConstants.LEFT);
		GridBagConstraints gridBagConstraints54;
		gridBagConstraints54 = new GridBagConstraints();

		gridBagConstraints54.gridx = 0;

		gridBagConstraints54.gridy = 2;

		gridBagConstraints54.fill = GridBagConstraints.BOTH;

		gridBagConstraints54.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jLabel22, gridBagConstraints54);

		jTextFieldLayersFlareEntry.setColumns(6);
		jTextFieldLayersFlareEntry.setText("5");
		jTextFieldLayersFlareEntry.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldLayersFlareEntry.setName("jTextFieldLayersFlareEntry");
		GridBagConstraints gridBagConstraints53;
		gridBagConstraints53 = new GridBagConstraints();

		gridBagConstraints53.gridx = 1;

		gridBagConstraints53.gridy = 2;

		gridBagConstraints53.fill = GridBagConstraints.BOTH;

		gridBagConstraints53.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jTextFieldLayersFlareEntry, gridBagConstraints53);

		jLabel23.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel23.setText("Number of Cell Layers in Cone: ");
		GridBagConstraints gridBagConstraints52;
		gridBagConstraints52 = new GridBagConstraints();

		gridBagConstraints52.gridx = 0;

		gridBagConstraints52.gridy = 3;

		gridBagConstraints52.fill = GridBagConstraints.BOTH;

		gridBagConstraints52.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jLabel23, gridBagConstraints52);

		jTextFieldLayersInCone.setColumns(6);
		jTextFieldLayersInCone.setText("1");
		jTextFieldLayersInCone.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldLayersInCone.setName("jTextFieldLayersInCone");
		GridBagConstraints gridBagConstraints51;
		gridBagConstraints51 = new GridBagConstraints();

		gridBagConstraints51.gridx = 1;

		gridBagConstraints51.gridy = 3;

		gridBagConstraints51.fill = GridBagConstraints.BOTH;

		gridBagConstraints51.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jTextFieldLayersInCone, gridBagConstraints51);

		jLabel24.setText("Number of Cell Layers between Flare and Combustor: ");
		jLabel24.setHorizontalAlignment(SwingConstants.LEFT);
		GridBagConstraints gridBagConstraints50;
		gridBagConstraints50 = new GridBagConstraints();

		gridBagConstraints50.gridx = 0;

		gridBagConstraints50.gridy = 4;

		gridBagConstraints50.fill = GridBagConstraints.BOTH;

		gridBagConstraints50.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jLabel24, gridBagConstraints50);

		jTextFieldLayersConeAndFlareExit.setColumns(6);
		jTextFieldLayersConeAndFlareExit.setText("10");
		jTextFieldLayersConeAndFlareExit.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldLayersConeAndFlareExit.setName("jTextFieldLayersConeAndFlareExit");
		GridBagConstraints gridBagConstraints46;
		gridBagConstraints46 = new GridBagConstraints();

		gridBagConstraints46.gridx = 1;

		gridBagConstraints46.gridy = 4;

		gridBagConstraints46.fill = GridBagConstraints.BOTH;

		gridBagConstraints46.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jTextFieldLayersConeAndFlareExit, gridBagConstraints46);

		jCheckBoxSpecialTreatmentForHolesInConicalPart.setText("Special treatment for holes in Conical part");
		jCheckBoxSpecialTreatmentForHolesInConicalPart.setName("jCheckBoxSpecialTreatmentForHolesInConicalPart");
		GridBagConstraints gridBagConstraints56;
		gridBagConstraints56 = new GridBagConstraints();

		gridBagConstraints56.gridx = 0;

		gridBagConstraints56.gridy = 7;

		gridBagConstraints56.fill = GridBagConstraints.BOTH;

		// A top inset of 8 separates the checkbox from the count fields above it.
		gridBagConstraints56.insets = new Insets(8, 2, 2, 2);
		jPanel2.add(jCheckBoxSpecialTreatmentForHolesInConicalPart, gridBagConstraints56);

		jTabbedPane1.addTab("Step 3", jPanel2);

		// Step 4 stacks the directory panel and the base-name panel vertically with BoxLayout.
		jPanel10.setLayout(new BoxLayout(jPanel10, BoxLayout.Y_AXIS));

		jPanelChooseDirectory.setLayout(new GridBagLayout());
		jPanelChooseDirectory.setBorder(new TitledBorder(new EtchedBorder(), " Choose Output Directory "));
		jTextFieldOutputDirectory.setColumns(16);
		jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
		GridBagConstraints gridBagConstraints59;
		gridBagConstraints59 = new GridBagConstraints();

		gridBagConstraints59.fill = GridBagConstraints.BOTH;

		// weightx 1.0 gives the directory field all the extra width, so the browse button keeps
		// its preferred size.
		gridBagConstraints59.weightx = 1.0;

		gridBagConstraints59.insets = new Insets(0, 4, 4, 4);
		jPanelChooseDirectory.add(jTextFieldOutputDirectory, gridBagConstraints59);

		jButtonChooseDirectory.setText("...");
		jButtonChooseDirectory.setName("jButtonChooseDirectory");
		jButtonChooseDirectory.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonChooseDirectoryActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints58;
		gridBagConstraints58 = new GridBagConstraints();

		gridBagConstraints58.fill = GridBagConstraints.BOTH;
		jPanelChooseDirectory.add(jButtonChooseDirectory, gridBagConstraints58);

		jLabel2.setText("Flare will be written to this directory");
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setFont(new Font("Dialog", Font.BOLD, 10));
		GridBagConstraints gridBagConstraints57;
		gridBagConstraints57 = new GridBagConstraints();

		gridBagConstraints57.gridx = 0;

		gridBagConstraints57.gridy = 1;

		gridBagConstraints57.gridwidth = 2;

		gridBagConstraints57.fill = GridBagConstraints.HORIZONTAL;
		jPanelChooseDirectory.add(jLabel2, gridBagConstraints57);

		jPanel10.add(jPanelChooseDirectory);

		jPanelChooseBaseFileName.setLayout(new GridBagLayout());
		jPanelChooseBaseFileName.setBorder(new TitledBorder(new EtchedBorder(), " Choose Base File Name "));
		jTextFieldBaseFileName.setColumns(16);
		// doFlare joins the output directory and this name and then appends .hyb, .xyz and .loc,
		// so the default writes New_Dataset.hyb and its two sibling files.
		jTextFieldBaseFileName.setText("New_Dataset");
		jTextFieldBaseFileName.setName("jTextFieldBaseFileName");
		GridBagConstraints gridBagConstraints55;
		gridBagConstraints55 = new GridBagConstraints();

		gridBagConstraints55.gridx = 1;

		gridBagConstraints55.gridy = 0;

		gridBagConstraints55.fill = GridBagConstraints.BOTH;

		gridBagConstraints55.insets = new Insets(4, 35, 4, 4);
		jPanelChooseBaseFileName.add(jTextFieldBaseFileName, gridBagConstraints55);

		jPanel10.add(jPanelChooseBaseFileName);

		jTabbedPane1.addTab("Step 4", jPanel10);

		// The tabs fill the centre of the content pane. The Apply/Cancel bar goes in the south, so
		// it stays visible on every tab.
		getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

		jPanel7.setLayout(new FlowLayout(FlowLayout.RIGHT));

		// The empty title only draws a frame line around the button bar.
		jPanel7.setBorder(new TitledBorder(""));
		mergeDataSet_gui_CreateFlareDialog_applyButton.setText("Apply");
		mergeDataSet_gui_CreateFlareDialog_applyButton.setName("mergeDataSet_gui_CreateFlareDialog_applyButton");
		mergeDataSet_gui_CreateFlareDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mergeDataSet_gui_CreateFlareDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel7.add(mergeDataSet_gui_CreateFlareDialog_applyButton);

		mergeDataSet_gui_CreateFlareDialog_cancelButton.setText("Cancel");
		mergeDataSet_gui_CreateFlareDialog_cancelButton.setName("mergeDataSet_gui_CreateFlareDialog_cancelButton");
		mergeDataSet_gui_CreateFlareDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mergeDataSet_gui_CreateFlareDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel7.add(mergeDataSet_gui_CreateFlareDialog_cancelButton);

		getContentPane().add(jPanel7, BorderLayout.SOUTH);

		// pack sizes the dialog to the preferred sizes of all tabs; init relies on this size when
		// it centres the dialog.
		pack();
	}// GEN-END:initComponents

	/**
	 * method to get the regions file, using JFileChooser
	 */
	private void jButtonBrowseForRegionsFileActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButtonBrowseForRegionsFileActionPerformed
		// Opens in the shared directory. On approval, the folder the chooser was in becomes the
		// new shared directory and the Step 4 output directory, and the regions field gets the
		// absolute path of the selected file. Cancelling changes none of the three.
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setDialogTitle("Choose Regions File  ...");
		fileChooser.addChoosableFileFilter(new RegionsFileFilter());
		fileChooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int returnVal = fileChooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			MergeDataSetDialog.AuxFilesDirectory = fileChooser.getCurrentDirectory().getAbsolutePath();
			this.jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
			this.jTextFieldRegionsFile.setText(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}// GEN-LAST:event_jButtonBrowseForRegionsFileActionPerformed

	/**
	 * method to get the connectivity file, using JFileChooser
	 */
	private void jButtonBrowseForConnectivityFileActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButtonBrowseForConnectivityFileActionPerformed
		// The title and filter depend on _type as last set by a load attempt (or its initial 2),
		// not on the combo's current selection.
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// Types 0 and 3 match neither branch, so the chooser opens with its default title and no
		// added filter. The load handler ignores this field for those types.
		if (1 == this._type) {
			fileChooser.setDialogTitle("Choose Unstructured Connectivity File  ...");
			fileChooser.addChoosableFileFilter(new UnstructuredMeshVertexConnectivityFileFilter());
		} else if (2 == this._type) {
			fileChooser.setDialogTitle("Choose Hybrid Connectivity File  ...");
			fileChooser.addChoosableFileFilter(new HybridMeshConnectivityFilter());
		}
		fileChooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int returnVal = fileChooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// On approval, the field gets the absolute path and the folder becomes the shared and
			// output directory, as in the regions browser.
			this.jTextFieldConnectivityFile.setText(fileChooser.getSelectedFile().getAbsolutePath());
			MergeDataSetDialog.AuxFilesDirectory = fileChooser.getCurrentDirectory().getAbsolutePath();
			this.jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
		}
	}// GEN-LAST:event_jButtonBrowseForConnectivityFileActionPerformed

	/**
	 * method to get the coordinates file
	 */
	private void jButtonBrowseForCoordinatesFileActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButtonBrowseForCoordinatesFileActionPerformed
		// Delegates to MergeDataSetDialog.openFileDialog, passing the combo's current index rather
		// than _type, along with the connectivity and regions fields.
		MergeDataSetDialog.openFileDialog(this.jTextFieldCoordinatesFile, this.jComboBoxDataSetType.getSelectedIndex(),
				this.jTextFieldConnectivityFile, this.jTextFieldRegionsFile);
		// Runs whether or not a file was chosen, so the output directory is set to the shared
		// directory as it stands after the call.
		this.jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
	}// GEN-LAST:event_jButtonBrowseForCoordinatesFileActionPerformed

	/**
	 * method to actually generate the flare, using the data set and settings from
	 * this dialog
	 */
	private void mergeDataSet_gui_CreateFlareDialog_applyButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mergeDataSet_gui_CreateFlareDialog_applyButtonActionPerformed
		// Apply runs doFlare and leaves the dialog open, so several flares can be written from one
		// loaded template.
		doFlare();
	}// GEN-LAST:event_mergeDataSet_gui_CreateFlareDialog_applyButtonActionPerformed

	/**
	 * method to actually generate the flare Algorithm: Generate Flare assuming first
	 * that its leftmost point (i.e., start) lies along X-axis at origin. Perform
	 * translations, scaling and rotations appropriately afterwards.
	 */
	private void doFlare() {
		// Every step runs inside one try. A bad number, a failing Flare or Mesh3D call, or a file
		// error jumps to the catch, which prints the stack trace and shows the message; nothing
		// after the failing step runs.
		try {
			// Each Apply builds with a new Flare object.
			Flare flare = new Flare();
			// get output filename
			String directory = this.jTextFieldOutputDirectory.getText().trim();
			directory = FreeFormReader.fixDirectoryNames(directory);
			String baseFileName = this.jTextFieldBaseFileName.getText().trim();
			// Base path without an extension; .hyb, .xyz and .loc are appended when the writers
			// are opened. No separator is inserted here, so the result of fixDirectoryNames is
			// used as the prefix as it is.
			String filename = directory + baseFileName;

			// read data from GUI
			double startCX = Double.parseDouble(this.jTextFieldStartCX.getText().trim());
			// All numbers are parsed before any file is opened, so a field that does not hold a
			// number aborts with an error dialog and nothing is written.
			double startCY = Double.parseDouble(this.jTextFieldStartCY.getText().trim());
			// The Z values are parsed and discarded. A non-numeric Z still aborts the run, but the
			// geometry uses only X and Y.
			Double.parseDouble(this.jTextFieldStartCZ.getText().trim());
			double endCX = Double.parseDouble(this.jTextFieldEndCX.getText().trim());
			double endCY = Double.parseDouble(this.jTextFieldEndCY.getText().trim());
			Double.parseDouble(this.jTextFieldEndCZ.getText().trim());

			// Radii and distances are taken as typed; their signs and order go to Flare unchanged.
			double startRO = Double.parseDouble(this.jTextFieldStartOuterRadius.getText().trim());
			double endRO = Double.parseDouble(this.jTextFieldEndOuterRadius.getText().trim());
			double startRI = Double.parseDouble(this.jTextFieldStartInnerRadius.getText().trim());
			double endRI = Double.parseDouble(this.jTextFieldEndInnerRadius.getText().trim());
			double flareEntryDistance = Double.parseDouble(this.jTextFieldFlareEntryDistance.getText().trim());
			double coneThickness = Double.parseDouble(this.jTextFieldConeThickness.getText().trim());
			double flareExitDistance = Double.parseDouble(this.jTextFieldFlareExitDistance.getText().trim());
			double flareExitThickness = Double.parseDouble(this.jTextFieldFlareExitThickness.getText().trim());
			double flareExitCorrection = Double.parseDouble(this.jTextFieldFlareExitCorrection.getText().trim());

			// calculations
			// get angle of flareaxis. (Vector that joins left and right centres.)
			double dx = endCX - startCX;
			double dy = endCY - startCY;
			// Centre distance in the XY plane. With the defaults it is sqrt(18.1686^2 + 5.7111^2),
			// which is sqrt(362.715), about 19.045.
			double length = Math.sqrt(dx * dx + dy * dy);
			// The correction shortens the axis length that both cones use: 19.045 - 2.0 = 17.045
			// with the defaults.
			length = length - flareExitCorrection;
			// atan2 keeps the quadrant, so a right centre lying to the lower left of the left
			// centre gives an angle near plus or minus 180 rather than a small one. The defaults
			// give atan2(5.7111, 18.1686), about 17.45 degrees. Equal centres give dx = dy = 0 and
			// an angle of 0.
			double angle = Math.toDegrees(Math.atan2(dy, dx));
			// Printed to System.out, whereas the load handler reports through AcrSystem.out.
			System.out.println("Angle of flare axis: " + angle);

			// begin generation
			flare.setTemplateDataSet(this._d);
			// The checkbox chooses between four surfaces with three layer counts and two surfaces
			// (the two cones) with one layer count.
			boolean specialTreatmentForHolesInCone = this.jCheckBoxSpecialTreatmentForHolesInConicalPart.isSelected();
			if (!specialTreatmentForHolesInCone) {
				// The entry plane sits before the cone start at 0: at -1.0 with the default entry
				// distance.
				flare.addPlaneSurface(-flareEntryDistance);
			}
			// The outer cone runs from 0 to length with radii from startRO to endRO; with the
			// defaults that is 0 to 17.045 and 28.9 to 51.81.
			flare.addConeSurface(0, length, startRO, endRO, 0, startCY);
			// The inner cone starts at coneThickness and ends at length plus flareExitThickness.
			// With the defaults that is 1.0 to 18.045, with radii 27.9 to 50.81.
			flare.addConeSurface(0 + coneThickness, length + flareExitThickness, startRI, endRI, 0, startCY);
			// The exit plane lies flareExitDistance past the inner cone's end: 17.045 + 1.0 + 1.0
			// = 19.045 with the defaults.
			if (!specialTreatmentForHolesInCone) {
				flare.addPlaneSurface(length + flareExitThickness + flareExitDistance);
			}

			// make layers
			int arraySize = 5;
			// The Step 3 labels pair each count with the gap between two consecutive surfaces. The
			// list always has one entry fewer than the surfaces added above: 3 for 4 surfaces, or
			// 1 for 2.
			intVector layers = new intVector(arraySize);
			// get data from GUI
			int layersFlareEntry = Integer.parseInt(this.jTextFieldLayersFlareEntry.getText().trim());
			// Integer.parseInt rejects decimals such as 2.5, which ends the run in the catch
			// before any file is opened.
			int layersInCone = Integer.parseInt(this.jTextFieldLayersInCone.getText().trim());
			int layersConeAndFlareExit = Integer.parseInt(this.jTextFieldLayersConeAndFlareExit.getText().trim());

			if (!specialTreatmentForHolesInCone) {
				layers.append(layersFlareEntry);
			}
			// The cone count is used in both modes; with the checkbox on, it is the only entry.
			layers.append(layersInCone);
			if (!specialTreatmentForHolesInCone) {
				layers.append(layersConeAndFlareExit);
			}
			// make 3d from the list surface elements
			flare.makeMesh3D(layers);

			// translate, rotate etc
			Mesh3D mesh3D = flare.getMesh3D();
			// set the start to origin
			mesh3D.doTranslateY(-startCY);
			// rotate 90 degrees about Y
			mesh3D.doRotateY(90.0);
			// rotate as per flare's axis
			mesh3D.doRotateZ(angle);
			// translate by the start XY back to where it was
			mesh3D.doTranslateY(startCY);
			// The mesh is shifted by -startCY, turned 90 degrees about Y and then by the axis
			// angle about Z, then shifted back by startCY and over by startCX. The Y shift before
			// the rotations and its undo after them make the rotations act with startCY removed,
			// so reordering these calls moves the result.
			mesh3D.doTranslateX(startCX);

			// write the .hyb .xyz .loc files
			PrintWriter hybw = new PrintWriter(new FileWriter(filename + ".hyb"));
			// Each FileWriter creates or truncates its file, so an existing dataset with the same
			// base name is overwritten.
			PrintWriter xyzw = new PrintWriter(new FileWriter(filename + ".xyz"));
			PrintWriter locw = new PrintWriter(new FileWriter(filename + ".loc"));
			// One call writes all three files from the transformed mesh, so every move and
			// rotation must be done before it.
			mesh3D.writePrismDataSet(hybw, xyzw, locw);
			// Close the files.
			hybw.close();
			// Closing flushes the buffered PrintWriter output to the files.
			xyzw.close();
			locw.close();
			// print
			if (specialTreatmentForHolesInCone) {
				// Success is reported only on standard output; the dialog shows nothing when the
				// files are written.
				System.out.println("Prism dataset with Holes in Cone written.");
			} else {
				System.out.println("Prism dataset written.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The message includes the exception's toString, for example a NumberFormatException
			// that names the text that failed to parse.
			JOptionPane.showMessageDialog(this, "Could not create flare: " + e, "Create Flare", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * method to cancel the dialog, without generating the flare
	 */
	private void mergeDataSet_gui_CreateFlareDialog_cancelButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mergeDataSet_gui_CreateFlareDialog_cancelButtonActionPerformed
		// Cancel hides and disposes the dialog and then releases the template. A loaded dataset
		// gets nullify and the field is cleared, so a later Apply on this instance has no
		// template.
		this.setVisible(false);
		dispose();
		// This check stops a Cancel before any load from calling nullify on null.
		if (null != this._d) {
			this._d.nullify();
		}
		this._d = null;
	}// GEN-LAST:event_mergeDataSet_gui_CreateFlareDialog_cancelButtonActionPerformed

	/**
	 * method to change the output directory, using JFileChooser
	 */
	private void jButtonChooseDirectoryActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButtonChooseDirectoryActionPerformed
		// On approval, the selected directory itself, not the folder it was browsed from, becomes
		// the shared and output directory.
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setDialogTitle("Choose Output Directory ...");
		fileChooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int returnVal = fileChooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			MergeDataSetDialog.AuxFilesDirectory = fileChooser.getSelectedFile().getAbsolutePath();
			this.jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
		}
	}// GEN-LAST:event_jButtonChooseDirectoryActionPerformed

	/**
	 * method to load the 2D template dataset from the files given in the GUI
	 */
	private void jButtonLoadActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButtonLoadActionPerformed
		try {
			// _type is updated before the load, so even a failed load changes which filter the
			// connectivity browser offers.
			int type = this.jComboBoxDataSetType.getSelectedIndex();
			this._type = type;

			String coordinatesFile = this.jTextFieldCoordinatesFile.getText().trim();
			// Structured (0) and Poly/Gridless (3 and above) pass null for connectivity; only
			// types 1 and 2 read the connectivity field.
			String connectivityFile = 0 == this._type || this._type >= 3 ? null
					: this.jTextFieldConnectivityFile.getText().trim();
			String regionsFile = this.jTextFieldRegionsFile.getText();
			regionsFile = null == regionsFile ? regionsFile : regionsFile.trim();
			// _d is assigned only if create2DDataSet returns. On an exception, the previous
			// template stays in place and the error dialog is shown. A successful load replaces
			// the old template without calling nullify on it.
			this._d = DatasetLoadUtilities.create2DDataSet(coordinatesFile, connectivityFile, regionsFile, type);
			AcrSystem.out.println("Finished loading 2D dataset.");
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Could not load 2D dataset: " + e, "Create Flare", JOptionPane.ERROR_MESSAGE);
		}
	}// GEN-LAST:event_jButtonLoadActionPerformed

	/**
	 * method to close the dialog
	 */
	private void closeDialog(WindowEvent evt) {// GEN-FIRST:event_closeDialog
		// The window-close path keeps _d, unlike Cancel. dispose releases the window's native
		// resources, but the object and its fields remain.
		setVisible(false);
		dispose();
	}// GEN-LAST:event_closeDialog

	/**
	 * main method, to create/launch this dialog
	 */
	public static void main(String args[]) {
		// The dialog is modal, so show blocks until Cancel or the window close hides it.
		// System.exit then ends the process instead of waiting for AWT to shut down.
		new CreateFlareDialog(new javax.swing.JFrame(), true).show();
		System.exit(0);
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton jButtonBrowseForConnectivityFile;
	private JButton jButtonBrowseForCoordinatesFile;
	private JButton jButtonBrowseForRegionsFile;
	private JButton jButtonChooseDirectory;
	private JButton jButtonLoad;
	private JCheckBox jCheckBoxSpecialTreatmentForHolesInConicalPart;
	private JComboBox jComboBoxDataSetType;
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
	private JLabel jLabel22;
	private JLabel jLabel23;
	private JLabel jLabel24;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JPanel jPanel1;
	private JPanel jPanel10;
	private JPanel jPanel11;
	private JPanel jPanel12;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JPanel jPanel9;
	private JPanel jPanelChooseBaseFileName;
	private JPanel jPanelChooseDirectory;
	private JPanel jPanelLoadDataSet;
	private JTabbedPane jTabbedPane1;
	private JTextField jTextFieldBaseFileName;
	private JTextField jTextFieldConeThickness;
	private JTextField jTextFieldConnectivityFile;
	private JTextField jTextFieldCoordinatesFile;
	private JTextField jTextFieldEndCX;
	private JTextField jTextFieldEndCY;
	private JTextField jTextFieldEndCZ;
	private JTextField jTextFieldEndInnerRadius;
	private JTextField jTextFieldEndOuterRadius;
	private JTextField jTextFieldFlareEntryDistance;
	private JTextField jTextFieldFlareExitCorrection;
	private JTextField jTextFieldFlareExitDistance;
	private JTextField jTextFieldFlareExitThickness;
	private JTextField jTextFieldLayersConeAndFlareExit;
	private JTextField jTextFieldLayersFlareEntry;
	private JTextField jTextFieldLayersInCone;
	private JTextField jTextFieldOutputDirectory;
	private JTextField jTextFieldRegionsFile;
	private JTextField jTextFieldStartCX;
	private JTextField jTextFieldStartCY;
	private JTextField jTextFieldStartCZ;
	private JTextField jTextFieldStartInnerRadius;
	private JTextField jTextFieldStartOuterRadius;
	private JButton mergeDataSet_gui_CreateFlareDialog_applyButton;
	private JButton mergeDataSet_gui_CreateFlareDialog_cancelButton;
	// End of variables declaration//GEN-END:variables

}
