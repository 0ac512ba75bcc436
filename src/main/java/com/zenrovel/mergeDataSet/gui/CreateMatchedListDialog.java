/*
 * Builds a two-tab Swing dialog that edits a dataset shared with LoadFromDataSetDialog and writes
 * region commands to ".loc" files. On the first tab the user translates or rotates the whole
 * dataset along X, Y or Z. The user then picks an upstream and a downstream pair-type region, and
 * "Create & Write" adds a matched pair under a new name and writes that entry's locate command to
 * a file named after it. The second tab takes an existing matched pair, builds a list between its
 * two sides, and writes that list's locate command the same way. Every handler works on the one
 * DataSet reference in _d and reports its outcome only through the read-only status field. The
 * output directory lives in the static MergeDataSetDialog.AuxFilesDirectory, so a folder chosen
 * here also becomes the starting folder for other dialogs that read it.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.utils.AcrSystem;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.JFileChooser;

/**
 * Closing never disposes the dialog; it is only hidden, so one instance keeps its dataset
 * reference, field values and combo contents if it is shown again.
 */
public final class CreateMatchedListDialog extends javax.swing.JDialog {


	private int _type = 0;
	/**
	 * Read once, from LoadFromDataSetDialog._d, during construction in initRegions. A later change
	 * to that static field is not seen by this dialog. Every translate, rotate, create and block
	 * action changes this same object in place, so any other holder of the reference sees the
	 * changes.
	 */
	private DataSet _d;

	/**
	 * Creates new dialog CreateMatchedListDialog
	 */
	public CreateMatchedListDialog(java.awt.Frame parent, boolean modal) {
		// The two constructors differ only in the owner type given to the JDialog superclass. Both
		// run the same init, so the dialog looks and behaves the same whichever kind of owner it
		// has.
		super(parent, modal);
		init();
	}





	/**
	 * Creates new dialog CreateMatchedListDialog
	 */
	public CreateMatchedListDialog(javax.swing.JDialog parent, boolean modal) {
		super(parent, modal);
		init();
	}



	/**
	 * Inits
	 */
	private void init() {
		// Must come first: initRegions fills the combo boxes and sets the status field, and both
		// are only created here. Calling them in the other order would throw a
		// NullPointerException.
		initComponents();
		initRegions();
		// Only the first tab's location field starts from the shared directory.
		// jTextFieldNewLocation2 stays empty until one of the browse buttons is used, so "Block
		// Inbetween Zone" reports a directory error until then.
		this.jTextFieldNewLocation.setText(MergeDataSetDialog.AuxFilesDirectory);
		// Centres the dialog on the screen. This works because pack() at the end of initComponents
		// has already fixed the size. Example: a 1920-pixel-wide screen and a 500-pixel-wide
		// dialog give x = (1920 - 500) / 2 = 710.
		setLocation(
			(Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width)/2,
			(Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height)/2
		);

	}




	/**
	 * Inits components
	 */
	private void initComponents() {

		this.jTabbedPane1 = new javax.swing.JTabbedPane();
		this.jPanel3 = new javax.swing.JPanel();
		this.jLabel1 = new javax.swing.JLabel();
		this.jPanel2 = new javax.swing.JPanel();
		this.jPanelSelectRegions = new javax.swing.JPanel();
		this.jLabel9 = new javax.swing.JLabel();
		this.jComboBoxLeftRegion = new javax.swing.JComboBox();
		this.jLabel10 = new javax.swing.JLabel();
		this.jComboBoxRightRegion = new javax.swing.JComboBox();
		this.jPanelTranslate = new javax.swing.JPanel();
		this.jTextFieldTranslateX = new javax.swing.JTextField();
		this.jButtonTranslateX = new javax.swing.JButton();
		this.jTextFieldTranslateY = new javax.swing.JTextField();
		this.jButtonTranslateY = new javax.swing.JButton();
		this.jTextFieldTranslateZ = new javax.swing.JTextField();
		this.jButtonTranslateZ = new javax.swing.JButton();
		this.jPanelRotate = new javax.swing.JPanel();
		this.jTextFieldRotateX = new javax.swing.JTextField();
		this.jButtonRotateX = new javax.swing.JButton();
		this.jTextFieldRotateY = new javax.swing.JTextField();
		this.jButtonRotateY = new javax.swing.JButton();
		this.jTextFieldRotateZ = new javax.swing.JTextField();
		this.jButtonRotateZ = new javax.swing.JButton();
		this.jPanelOperations = new javax.swing.JPanel();
		this.jLabel2 = new javax.swing.JLabel();
		this.jTextFieldNewLocation = new javax.swing.JTextField();
		this.jButtonNewLocation = new javax.swing.JButton();
		this.jLabel3 = new javax.swing.JLabel();
		this.jTextFieldRegionName = new javax.swing.JTextField();
		this.jLabel7 = new javax.swing.JLabel();
		this.mergeDataSet_gui_CreateMatchedListDialog_applyButton = new javax.swing.JButton();
		this.jPanel4 = new javax.swing.JPanel();
		this.jLabel11 = new javax.swing.JLabel();
		this.jComboBoxRegionMatchedList = new javax.swing.JComboBox();
		this.jButtonBlockInbetweenZone = new javax.swing.JButton();
		this.jPanel5 = new javax.swing.JPanel();
		this.jLabel12 = new javax.swing.JLabel();
		this.jTextFieldNewLocation2 = new javax.swing.JTextField();
		this.jButtonNewLocation2 = new javax.swing.JButton();
		this.jLabel13 = new javax.swing.JLabel();
		this.jTextFieldRegionNameBlocked = new javax.swing.JTextField();
		this.jPanel1 = new javax.swing.JPanel();
		this.jTextFieldStatus = new javax.swing.JTextField();
		this.jButtonUndo = new javax.swing.JButton();
		this.mergeDataSet_gui_CreateMatchedListDialog_cancelButton = new javax.swing.JButton();

		// The frame's close button does nothing by default. The listener below sends it to
		// closeDialog, so the X button and the Close button both end in the same hide-only
		// close().
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Create Matched List Dialog");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		this.jTabbedPane1.setName("jTabbedPane1");
		this.jPanel3.setLayout(new java.awt.BorderLayout());

		this.jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		this.jLabel1.setText(" Load Dataset; then Translate, Rotate mesh; create Matched List.");
		this.jPanel3.add(this.jLabel1, java.awt.BorderLayout.NORTH);

		this.jPanel2.setLayout(new java.awt.GridBagLayout());

		// Sets both minimum and preferred size to the same 429 by 330, so pack() sizes the first
		// tab's content to at least that area whatever its children would need.
		this.jPanel2.setMinimumSize(new java.awt.Dimension(429, 330));
		this.jPanel2.setPreferredSize(new java.awt.Dimension(429, 330));
		this.jPanelSelectRegions.setLayout(new java.awt.GridBagLayout());

		// Every child here is added with fresh default GridBagConstraints. Their RELATIVE gridx
		// places the label, combo, label and combo left to right in one row.
		this.jPanelSelectRegions.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Regions "));
		this.jLabel9.setText("Upstream Region: ");
		this.jPanelSelectRegions.add(this.jLabel9, new java.awt.GridBagConstraints());

		this.jComboBoxLeftRegion.setPreferredSize(new java.awt.Dimension(70, 25));
		this.jComboBoxLeftRegion.setName("jComboBoxLeftRegion");
		this.jPanelSelectRegions.add(this.jComboBoxLeftRegion, new java.awt.GridBagConstraints());

		this.jLabel10.setText("  Downstream Region: ");
		this.jPanelSelectRegions.add(this.jLabel10, new java.awt.GridBagConstraints());

		this.jComboBoxRightRegion.setPreferredSize(new java.awt.Dimension(70, 25));
		this.jComboBoxRightRegion.setName("jComboBoxRightRegion");
		this.jPanelSelectRegions.add(this.jComboBoxRightRegion, new java.awt.GridBagConstraints());

		java.awt.GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		// Spanning three columns lets the region selector run across the full width above the
		// translate and rotate panels, which share row 1 below it.
		gridBagConstraints1.gridwidth = 3;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanel2.add(this.jPanelSelectRegions, gridBagConstraints1);

		this.jPanelTranslate.setLayout(new java.awt.GridBagLayout());

		this.jPanelTranslate.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Translate Dataset "));
		this.jTextFieldTranslateX.setColumns(5);
		this.jTextFieldTranslateX.setText("0.0");
		this.jTextFieldTranslateX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		this.jTextFieldTranslateX.setName("jTextFieldTranslateX");
		// Pressing Enter in an axis field fires this listener. The handler forwards to the
		// matching button with doClick, so typing a value and pressing Enter applies it
		// immediately.
		this.jTextFieldTranslateX.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldTranslateXActionPerformed(evt);
			}
		});

		// Default gridx and gridy (RELATIVE) place the X field and its button in row 0. The Y and
		// Z pairs below set rows 1 and 2 explicitly, giving a three-row column of field-and-button
		// pairs.
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelTranslate.add(this.jTextFieldTranslateX, gridBagConstraints1);

		this.jButtonTranslateX.setText("X");
		this.jButtonTranslateX.setName("jButtonTranslateX");
		this.jButtonTranslateX.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonTranslateXActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		// VERTICAL fill keeps the axis buttons at their natural width, while the BOTH-filled text
		// field beside them takes any spare space.
		gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelTranslate.add(this.jButtonTranslateX, gridBagConstraints1);

		this.jTextFieldTranslateY.setColumns(5);
		this.jTextFieldTranslateY.setText("0.0");
		this.jTextFieldTranslateY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		this.jTextFieldTranslateY.setName("jTextFieldTranslateY");
		this.jTextFieldTranslateY.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldTranslateYActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelTranslate.add(this.jTextFieldTranslateY, gridBagConstraints1);

		this.jButtonTranslateY.setText("Y");
		this.jButtonTranslateY.setName("jButtonTranslateY");
		this.jButtonTranslateY.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonTranslateYActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelTranslate.add(this.jButtonTranslateY, gridBagConstraints1);

		this.jTextFieldTranslateZ.setColumns(5);
		this.jTextFieldTranslateZ.setText("0.0");
		this.jTextFieldTranslateZ.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		this.jTextFieldTranslateZ.setName("jTextFieldTranslateZ");
		this.jTextFieldTranslateZ.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldTranslateZActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelTranslate.add(this.jTextFieldTranslateZ, gridBagConstraints1);

		this.jButtonTranslateZ.setText("Z");
		this.jButtonTranslateZ.setName("jButtonTranslateZ");
		this.jButtonTranslateZ.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonTranslateZActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelTranslate.add(this.jButtonTranslateZ, gridBagConstraints1);

		// Translate sits at column 0 and Rotate at column 1 of row 1. Both have weightx 1.0, so
		// extra width is split evenly between them.
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanel2.add(this.jPanelTranslate, gridBagConstraints1);

		this.jPanelRotate.setLayout(new java.awt.GridBagLayout());

		// The title states the unit. The rotate handlers pass the parsed number to the dataset
		// unchanged, with no conversion in this class.
		this.jPanelRotate.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Rotate Dataset (DEGREES) "));
		this.jTextFieldRotateX.setColumns(5);
		this.jTextFieldRotateX.setText("0.0");
		this.jTextFieldRotateX.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		this.jTextFieldRotateX.setName("jTextFieldRotateX");
		this.jTextFieldRotateX.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldRotateXActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelRotate.add(this.jTextFieldRotateX, gridBagConstraints1);

		this.jButtonRotateX.setText("X");
		this.jButtonRotateX.setName("jButtonRotateX");
		this.jButtonRotateX.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonRotateXActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelRotate.add(this.jButtonRotateX, gridBagConstraints1);

		this.jTextFieldRotateY.setColumns(5);
		this.jTextFieldRotateY.setText("0.0");
		this.jTextFieldRotateY.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		this.jTextFieldRotateY.setName("jTextFieldRotateY");
		this.jTextFieldRotateY.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldRotateYActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelRotate.add(this.jTextFieldRotateY, gridBagConstraints1);

		this.jButtonRotateY.setText("Y");
		this.jButtonRotateY.setName("jButtonRotateY");
		this.jButtonRotateY.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonRotateYActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelRotate.add(this.jButtonRotateY, gridBagConstraints1);

		this.jTextFieldRotateZ.setColumns(5);
		this.jTextFieldRotateZ.setText("0.0");
		this.jTextFieldRotateZ.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		this.jTextFieldRotateZ.setName("jTextFieldRotateZ");
		this.jTextFieldRotateZ.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldRotateZActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelRotate.add(this.jTextFieldRotateZ, gridBagConstraints1);

		this.jButtonRotateZ.setText("Z");
		this.jButtonRotateZ.setName("jButtonRotateZ");
		this.jButtonRotateZ.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonRotateZActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelRotate.add(this.jButtonRotateZ, gridBagConstraints1);

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanel2.add(this.jPanelRotate, gridBagConstraints1);

		this.jPanelOperations.setLayout(new java.awt.GridBagLayout());

		this.jPanelOperations.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Create Matched List "));
		this.jLabel2.setText("Location: ");
		// Operations grid: the location label, field and browse button fill row 0. The region-name
		// label and field fill row 1, with the field spanning columns 1 and 2. The note and the
		// apply button share row 2.
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelOperations.add(this.jLabel2, gridBagConstraints1);

		this.jTextFieldNewLocation.setColumns(12);
		this.jTextFieldNewLocation.setName("jTextFieldNewLocation");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 0.5;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelOperations.add(this.jTextFieldNewLocation, gridBagConstraints1);

		this.jButtonNewLocation.setToolTipText("Browse for directory ...");
		this.jButtonNewLocation.setText("...");
		this.jButtonNewLocation.setName("jButtonNewLocation");
		this.jButtonNewLocation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonNewLocationActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelOperations.add(this.jButtonNewLocation, gridBagConstraints1);

		this.jLabel3.setText("Region Name: ");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelOperations.add(this.jLabel3, gridBagConstraints1);

		this.jTextFieldRegionName.setColumns(8);
		// The default name serves as both the new region's name and the output file's base name,
		// giving "Match001.loc".
		this.jTextFieldRegionName.setText("Match001");
		this.jTextFieldRegionName.setName("jTextFieldRegionName");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanelOperations.add(this.jTextFieldRegionName, gridBagConstraints1);

		// The smaller size marks this line as a note rather than an input label.
		this.jLabel7.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		this.jLabel7.setText("Region will be written to file of same name and .loc extension.");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.gridwidth = 2;
		// The note spans columns 0 and 1 and hugs their right edge, so it ends next to the apply
		// button placed in column 2 of the same row.
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
		this.jPanelOperations.add(this.jLabel7, gridBagConstraints1);

		this.mergeDataSet_gui_CreateMatchedListDialog_applyButton.setText("Create & Write");
		this.mergeDataSet_gui_CreateMatchedListDialog_applyButton.setName("mergeDataSet_gui_CreateMatchedListDialog_applyButton");
		this.mergeDataSet_gui_CreateMatchedListDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mergeDataSet_gui_CreateMatchedListDialog_applyButtonActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 2;
		this.jPanelOperations.add(this.mergeDataSet_gui_CreateMatchedListDialog_applyButton, gridBagConstraints1);

		// Row 2 of jPanel2, spanning all three columns, below the translate and rotate panels.
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.gridwidth = 3;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanel2.add(this.jPanelOperations, gridBagConstraints1);

		this.jPanel3.add(this.jPanel2, java.awt.BorderLayout.CENTER);

		this.jTabbedPane1.addTab("Create Matched List", this.jPanel3);

		this.jPanel4.setLayout(new java.awt.GridBagLayout());

		this.jLabel11.setText("Select Matched List: ");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		this.jPanel4.add(this.jLabel11, gridBagConstraints1);

		this.jComboBoxRegionMatchedList.setName("jComboBoxRegionMatchedList");
		// This listener runs on every selection change, including the changes that removeAllItems
		// and addItem make while the list is rebuilt. Its handler does nothing, so those rebuilds
		// have no side effects.
		this.jComboBoxRegionMatchedList.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jComboBoxRegionMatchedListActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		this.jPanel4.add(this.jComboBoxRegionMatchedList, gridBagConstraints1);

		this.jButtonBlockInbetweenZone.setText("Block Inbetween Zone");
		this.jButtonBlockInbetweenZone.setName("jButtonBlockInbetweenZone");
		// This tab needs only a matched-pair name and an output location. The list it creates is
		// built by the dataset from the chosen pair, not from the two region combos on the first
		// tab.
		this.jButtonBlockInbetweenZone.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonBlockInbetweenZoneActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		this.jPanel4.add(this.jButtonBlockInbetweenZone, gridBagConstraints1);

		this.jPanel5.setLayout(new java.awt.GridBagLayout());

		this.jLabel12.setText("Location:  ");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanel5.add(this.jLabel12, gridBagConstraints1);

		this.jTextFieldNewLocation2.setColumns(12);
		this.jTextFieldNewLocation2.setName("jTextFieldNewLocation2");
		this.jTextFieldNewLocation2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldNewLocation2ActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanel5.add(this.jTextFieldNewLocation2, gridBagConstraints1);

		this.jButtonNewLocation2.setText("...");
		this.jButtonNewLocation2.setName("jButtonNewLocation2");
		this.jButtonNewLocation2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonNewLocation2ActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanel5.add(this.jButtonNewLocation2, gridBagConstraints1);

		this.jLabel13.setText("Region Name: ");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanel5.add(this.jLabel13, gridBagConstraints1);

		// Like the first tab, the name doubles as the base of the output file, giving "BLOCK.loc"
		// by default.
		this.jTextFieldRegionNameBlocked.setText("BLOCK");
		this.jTextFieldRegionNameBlocked.setName("jTextFieldRegionNameBlocked");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
		this.jPanel5.add(this.jTextFieldRegionNameBlocked, gridBagConstraints1);

		// Places the location and name sub-panel in row 1 under the combo and button of row 0,
		// spanning their three columns.
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 3;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		this.jPanel4.add(this.jPanel5, gridBagConstraints1);

		this.jTabbedPane1.addTab("Block Matched List", this.jPanel4);

		getContentPane().add(this.jTabbedPane1, java.awt.BorderLayout.CENTER);

		this.jPanel1.setLayout(new java.awt.GridBagLayout());

		this.jTextFieldStatus.setColumns(14);
		// Read-only, and the only place any handler reports results or errors. Nothing in this
		// class opens a message box.
		this.jTextFieldStatus.setEditable(false);
		this.jTextFieldStatus.setText("ok: ");
		this.jTextFieldStatus.setName("jTextFieldStatus");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		gridBagConstraints1.weightx = 1.0;
		this.jPanel1.add(this.jTextFieldStatus, gridBagConstraints1);

		this.jButtonUndo.setText("Undo");
		this.jButtonUndo.setName("jButtonUndo");
		this.jButtonUndo.setEnabled(false);
		this.jButtonUndo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonUndoActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 5);
		this.jPanel1.add(this.jButtonUndo, gridBagConstraints1);

		this.mergeDataSet_gui_CreateMatchedListDialog_cancelButton.setText("Close");
		this.mergeDataSet_gui_CreateMatchedListDialog_cancelButton.setName("mergeDataSet_gui_CreateMatchedListDialog_cancelButton");
		this.mergeDataSet_gui_CreateMatchedListDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mergeDataSet_gui_CreateMatchedListDialog_cancelButtonActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.insets = new java.awt.Insets(5, 0, 4, 5);
		this.jPanel1.add(this.mergeDataSet_gui_CreateMatchedListDialog_cancelButton, gridBagConstraints1);

		getContentPane().add(this.jPanel1, java.awt.BorderLayout.SOUTH);

		// Sizing happens here, before init centres the dialog, because the centring arithmetic
		// reads getSize().
		pack();
	}


	private void jTextFieldNewLocation2ActionPerformed(java.awt.event.ActionEvent evt) {
		// If located here, then there was a change of value entered.

	}


	private void jComboBoxRegionMatchedListActionPerformed(java.awt.event.ActionEvent evt) {
		// If located here, then there was a change of value entered.

	}

	/**
	 * Browse for the second tab. The chosen absolute path is stored in the shared static and
	 * copied into both location fields, so browsing on either tab sets both. If the user cancels,
	 * nothing changes.
	 */
	private void jButtonNewLocation2ActionPerformed(java.awt.event.ActionEvent evt) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setDialogTitle("Choose New Dataset Location  ...");
		chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			MergeDataSetDialog.AuxFilesDirectory = chooser.getSelectedFile().getAbsolutePath();
			this.jTextFieldNewLocation.setText(MergeDataSetDialog.AuxFilesDirectory);
			this.jTextFieldNewLocation2.setText(MergeDataSetDialog.AuxFilesDirectory);
		}
	}

	/**
	 * Builds a list between the two sides of the selected matched pair and writes its locate
	 * command to <dir><name>.loc. It stops with a status message if no dataset is loaded, or if
	 * the directory or name is blank after trimming.
	 */
	private void jButtonBlockInbetweenZoneActionPerformed(java.awt.event.ActionEvent evt) {
		try {

			if (null == _d) {
				AcrSystem.err.println("No dataset loaded.");
				this.jTextFieldStatus.setText("No dataset loaded.");
				return;
			}

			String dir = this.jTextFieldNewLocation2.getText().trim();
			if (null == dir || dir.length() < 1) {
				this.jTextFieldStatus.setText("ERROR: in directory name.");
				return;
			}

			// The same trimmed text is read again below as regionName, so the created list and the
			// file always share one name.
			String file = this.jTextFieldRegionNameBlocked.getText().trim();

			if (null == file || file.length() < 1) {
				this.jTextFieldStatus.setText("ERROR: in file name.");
				return;
			}

			// Example: name "BLOCK" and directory "/data" become "BLOCK.loc". No separator is
			// added here; the full path depends only on what fixDirectoryNames returns for the
			// directory.
			file += ".loc";
			dir = com.zenrovel.readers.FreeFormReader.fixDirectoryNames(dir);
			String file2 = dir + file;

			String regionName = this.jTextFieldRegionNameBlocked.getText().trim();
			// Holds the matched-pair name chosen in the second tab. When that combo is empty the
			// selected item is null, and it is passed on as is.
			String regionMatched = (String) this.jComboBoxRegionMatchedList.getSelectedItem();
			// The dataset is changed before the output file is opened. If opening or writing then
			// fails, the new list stays in _d even though the status reports an error.
			int lastListIndex = _d.createListInbetweenMatchedPair(regionMatched, regionName);

			// FileWriter with a path replaces any existing file of the same name rather than
			// appending to it.
			PrintWriter out = new PrintWriter(new FileWriter(file2));
			try {
				// write to file
				out.println(_d.getLocateCommand(lastListIndex));
				out.flush();
			} finally {
				out.close();
			}
			out = null;

			this.jTextFieldStatus.setText("successfully written to: "+file2);


		} catch (Exception exc) {
			// Any failure, whether from the dataset call, the file system or a null selection,
			// ends here. The user sees the same generic message, and the detail goes only to the
			// stack trace.
			exc.printStackTrace();
			this.jTextFieldStatus.setText("Error writing dataset.");
		}
	}

	/**
	 * Fills the first tab's upstream and downstream combos with the names of pair-type regions, in
	 * dataset order. It also fills the second tab's combo with matched-pair names.
	 */
	private void initRegions() {
		this.jComboBoxLeftRegion.removeAllItems();
		this.jComboBoxRightRegion.removeAllItems();
		int nPairs=0;

		_d = LoadFromDataSetDialog._d;

		try {

			// The two type checks are independent. A region for which both return true would
			// appear in all three combos.
			for (int i=0; i<_d.getNumberOfRegions(); i++) {
				Region r = _d.getRegion(i);
				if (r.isTypePair()) {
					String s = r.getName();
					this.jComboBoxLeftRegion.addItem(s);
					this.jComboBoxRightRegion.addItem(s);
					nPairs++;
				}
				if (r.isTypeMatchedPair()) {
					this.jComboBoxRegionMatchedList.addItem(r.getName());
				}
			}

			// Chooses defaults so the two combos differ where possible. Example: pairs A, B, C
			// give upstream A and downstream B. A single pair A gives A in both, and with no pairs
			// both stay empty with nothing selected.
			if (nPairs > 0) {
				this.jComboBoxLeftRegion.setSelectedIndex(0);
				this.jComboBoxRightRegion.setSelectedIndex(0);
			}
			if (nPairs > 1) {
				this.jComboBoxRightRegion.setSelectedIndex(1);
			}

		} catch (Exception exc) {
			// Exceptions here are only printed. The status line is set afterwards in every case.
			exc.printStackTrace();
		}

		this.jTextFieldStatus.setText("Ok: Loaded dataset.");
	}

	private void jButtonNewLocationActionPerformed(java.awt.event.ActionEvent evt) {
		// browse for a folder to choose a new location
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setDialogTitle("Choose New Dataset Location  ...");
		chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			MergeDataSetDialog.AuxFilesDirectory = chooser.getSelectedFile().getAbsolutePath();
			this.jTextFieldNewLocation.setText(MergeDataSetDialog.AuxFilesDirectory);
			this.jTextFieldNewLocation2.setText(MergeDataSetDialog.AuxFilesDirectory);
		}
	}

	/**
	 * Enter in a field triggers the matching button with doClick. The button's handler then runs
	 * with all its checks, just as if it had been clicked.
	 */
	private void jTextFieldTranslateZActionPerformed(java.awt.event.ActionEvent evt) {
		this.jButtonTranslateZ.doClick();
	}

	private void jTextFieldTranslateYActionPerformed(java.awt.event.ActionEvent evt) {
		this.jButtonTranslateY.doClick();
	}

	private void jTextFieldTranslateXActionPerformed(java.awt.event.ActionEvent evt) {
		this.jButtonTranslateX.doClick();
	}

	private void jTextFieldRotateZActionPerformed(java.awt.event.ActionEvent evt) {
		this.jButtonRotateZ.doClick();
	}

	private void jTextFieldRotateYActionPerformed(java.awt.event.ActionEvent evt) {
		this.jButtonRotateY.doClick();
	}

	/**
	 * Rotates the whole dataset about Z by the number typed in the field. Blank or whitespace-only
	 * input returns silently, leaving the status unchanged.
	 */
	private void jButtonRotateZActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			if (null == _d) {
				this.jTextFieldStatus.setText("Error: no dataset.");
				return;
			}
			String s1 = this.jTextFieldRotateZ.getText();
			if (null == s1 || s1.length() < 1)
				return;
			s1 = s1.trim();
			if (null == s1 || s1.length() < 1)
				return;

			// Accepts any text that Double.parseDouble accepts. Example: " 45 " trims to "45",
			// calls doRotateZ(45.0), and shows "Ok: Rotated Z by 45.0". Text such as "abc" throws
			// NumberFormatException, and its message appears after "Error: ".
			double translate = Double.parseDouble(s1);
			_d.doRotateZ(translate);
			// The field keeps its value after use, so another click or Enter calls the dataset
			// again with the same amount.
			this.jTextFieldStatus.setText("Ok: Rotated Z by "+translate);

		} catch (Exception e) {
			e.printStackTrace();
			this.jTextFieldStatus.setText("Error: "+e.getMessage());
		}
	}

	/**
	 * Same flow as the Z rotation, applied about Y through doRotateY.
	 */
	private void jButtonRotateYActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			if (null == _d) {
				this.jTextFieldStatus.setText("Error: no dataset.");
				return;
			}
			String s1 = this.jTextFieldRotateY.getText();
			if (null == s1 || s1.length() < 1)
				return;
			s1 = s1.trim();
			if (null == s1 || s1.length() < 1)
				return;

			double translate = Double.parseDouble(s1);
			_d.doRotateY(translate);
			this.jTextFieldStatus.setText("Ok: Rotated Y by "+translate);

		} catch (Exception e) {
			e.printStackTrace();
			this.jTextFieldStatus.setText("Error: "+e.getMessage());
		}
	}

	/**
	 * Same flow as the Z rotation, applied about X through doRotateX.
	 */
	private void jButtonRotateXActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			if (null == _d) {
				this.jTextFieldStatus.setText("Error: no dataset.");
				return;
			}
			String s1 = this.jTextFieldRotateX.getText();
			if (null == s1 || s1.length() < 1)
				return;
			s1 = s1.trim();
			if (null == s1 || s1.length() < 1)
				return;

			double translate = Double.parseDouble(s1);
			_d.doRotateX(translate);
			this.jTextFieldStatus.setText("Ok: Rotated X by "+translate);

		} catch (Exception e) {
			e.printStackTrace();
			this.jTextFieldStatus.setText("Error: "+e.getMessage());
		}
	}

	private void jTextFieldRotateXActionPerformed(java.awt.event.ActionEvent evt) {
		this.jButtonRotateX.doClick();
	}

	/**
	 * Moves the dataset along Z by the parsed amount. Blank input is ignored silently, and parse
	 * failures are shown in the status field. Example: "-2.5" calls doTranslateZ(-2.5).
	 */
	private void jButtonTranslateZActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			if (null == _d) {
				this.jTextFieldStatus.setText("Error: no dataset.");
				return;
			}
			String s1 = this.jTextFieldTranslateZ.getText();
			if (null == s1 || s1.length() < 1)
				return;
			s1 = s1.trim();
			if (null == s1 || s1.length() < 1)
				return;

			double translate = Double.parseDouble(s1);
			_d.doTranslateZ(translate);
			this.jTextFieldStatus.setText("Ok: Translated Z by "+translate);

		} catch (Exception e) {
			e.printStackTrace();
			this.jTextFieldStatus.setText("Error: "+e.getMessage());
		}
	}

	/**
	 * Same parse-and-apply flow as the Z translation, applied along Y through doTranslateY.
	 */
	private void jButtonTranslateYActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			if (null == _d) {
				this.jTextFieldStatus.setText("Error: no dataset.");
				return;
			}
			String s1 = this.jTextFieldTranslateY.getText();
			if (null == s1 || s1.length() < 1)
				return;
			s1 = s1.trim();
			if (null == s1 || s1.length() < 1)
				return;

			double translate = Double.parseDouble(s1);
			_d.doTranslateY(translate);
			this.jTextFieldStatus.setText("Ok: Translated Y by "+translate);

		} catch (Exception e) {
			e.printStackTrace();
			this.jTextFieldStatus.setText("Error: "+e.getMessage());
		}
	}

	/**
	 * Same parse-and-apply flow as the Z translation, applied along X through doTranslateX.
	 */
	private void jButtonTranslateXActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			if (null == _d) {
				this.jTextFieldStatus.setText("Error: no dataset.");
				return;
			}
			String s1 = this.jTextFieldTranslateX.getText();
			if (null == s1 || s1.length() < 1)
				return;
			s1 = s1.trim();
			if (null == s1 || s1.length() < 1)
				return;

			double translate = Double.parseDouble(s1);
			_d.doTranslateX(translate);
			this.jTextFieldStatus.setText("Ok: Translated X by "+translate);

		} catch (Exception e) {
			e.printStackTrace();
			this.jTextFieldStatus.setText("Error: "+e.getMessage());
		}
	}

	private void jButtonUndoActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * Creates a matched pair named after the region-name field from the chosen upstream and
	 * downstream pair regions. It then writes that entry's locate command to <dir><name>.loc. The
	 * preconditions match the block handler: a loaded dataset and non-blank directory and name.
	 */
	private void mergeDataSet_gui_CreateMatchedListDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
		try {

			if (null == _d) {
				AcrSystem.err.println("No dataset loaded.");
				this.jTextFieldStatus.setText("No dataset loaded.");
				return;
			}

			String dir = this.jTextFieldNewLocation.getText().trim();
			if (null == dir || dir.length() < 1) {
				this.jTextFieldStatus.setText("ERROR: in directory name.");
				return;
			}

			String file = this.jTextFieldRegionName.getText().trim();

			if (null == file || file.length() < 1) {
				this.jTextFieldStatus.setText("ERROR: in file name.");
				return;
			}

			file += ".loc";
			dir = com.zenrovel.readers.FreeFormReader.fixDirectoryNames(dir);
			String file2 = dir + file;

			String regionName = this.jTextFieldRegionName.getText().trim();
			// Either combo may hold null when no pair regions exist. Nothing here stops the same
			// region being chosen for both sides or a name that already exists being reused; such
			// cases are passed to addMatchedPair as they are.
			String regionLeft = (String) this.jComboBoxLeftRegion.getSelectedItem();
			String regionRight = (String) this.jComboBoxRightRegion.getSelectedItem();
			// The returned index identifies the new entry, and getLocateCommand below uses it to
			// produce the text written to the file.
			int lastListIndex = _d.addMatchedPair(regionName, regionLeft, regionRight);
			// Refreshing before writing makes the new matched pair available on the second tab at
			// once. This happens even if the file write that follows fails.
			initComboMatchedPair();

			// As in the block handler, an existing file with this name is overwritten, and the
			// finally block closes it whatever happens while writing.
			PrintWriter out = new PrintWriter(new FileWriter(file2));
			try {
				// write to file
				out.println(_d.getLocateCommand(lastListIndex));
				out.flush();
			} finally {
				out.close();
			}
			out = null;

			this.jTextFieldStatus.setText("successfully written to: "+file2);


		} catch (Exception exc) {
			// Every failure in this handler shows the same "Error writing dataset." message, even
			// one raised while building the pair rather than while writing.
			exc.printStackTrace();
			this.jTextFieldStatus.setText("Error writing dataset.");
		}
	}

	/**
	 * Rebuilds the second tab's combo from scratch by scanning every region. The list always
	 * matches the dataset's current matched pairs, in dataset order, and names are never carried
	 * over from earlier contents.
	 */
	private void initComboMatchedPair() {
		this.jComboBoxRegionMatchedList.removeAllItems();
		try {
			for (int i=0; i<_d.getNumberOfRegions(); i++) {
				Region r = _d.getRegion(i);
				if (r.isTypeMatchedPair()) {
					this.jComboBoxRegionMatchedList.addItem(r.getName());
				}
			}
		} catch (Exception exc) {
			// A failure during the scan leaves the combo holding whatever was added before the
			// exception.
			exc.printStackTrace();
		}
	}

	/**
	 * The Close button and the window's close button both end in close(), so hiding works the same
	 * from either.
	 */
	private void mergeDataSet_gui_CreateMatchedListDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
		close();
	}

	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt) {
		close();
	}

	/** Closes the dialog */
	private void close() {
		// Only hides the dialog. The instance, its dataset reference and everything typed stay in
		// place for a later setVisible(true).
		setVisible(false);
	}

	// Variables declaration
	private javax.swing.JButton jButtonBlockInbetweenZone;
	private javax.swing.JButton jButtonNewLocation;
	private javax.swing.JButton jButtonNewLocation2;
	private javax.swing.JButton jButtonRotateX;
	private javax.swing.JButton jButtonRotateY;
	private javax.swing.JButton jButtonRotateZ;
	private javax.swing.JButton jButtonTranslateX;
	private javax.swing.JButton jButtonTranslateY;
	private javax.swing.JButton jButtonTranslateZ;
	private javax.swing.JButton jButtonUndo;
	private javax.swing.JComboBox jComboBoxLeftRegion;
	private javax.swing.JComboBox jComboBoxRegionMatchedList;
	private javax.swing.JComboBox jComboBoxRightRegion;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel10;
	private javax.swing.JLabel jLabel11;
	private javax.swing.JLabel jLabel12;
	private javax.swing.JLabel jLabel13;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel7;
	private javax.swing.JLabel jLabel9;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JPanel jPanelOperations;
	private javax.swing.JPanel jPanelRotate;
	private javax.swing.JPanel jPanelSelectRegions;
	private javax.swing.JPanel jPanelTranslate;
	private javax.swing.JTabbedPane jTabbedPane1;
	/**
	 * First tab's output directory. init fills it from the shared static, and either browse button
	 * overwrites it.
	 */
	private javax.swing.JTextField jTextFieldNewLocation;
	/**
	 * Second tab's output directory. It starts empty and is filled only by a browse button.
	 */
	private javax.swing.JTextField jTextFieldNewLocation2;
	private javax.swing.JTextField jTextFieldRegionName;
	private javax.swing.JTextField jTextFieldRegionNameBlocked;
	private javax.swing.JTextField jTextFieldRotateX;
	private javax.swing.JTextField jTextFieldRotateY;
	private javax.swing.JTextField jTextFieldRotateZ;
	/**
	 * Receives every success and error message from the handlers, and is cleared only by the next
	 * message.
	 */
	private javax.swing.JTextField jTextFieldStatus;
	private javax.swing.JTextField jTextFieldTranslateX;
	private javax.swing.JTextField jTextFieldTranslateY;
	private javax.swing.JTextField jTextFieldTranslateZ;
	/**
	 * "Create & Write": adds a matched pair to the dataset and writes its locate command to a
	 * file.
	 */
	private javax.swing.JButton mergeDataSet_gui_CreateMatchedListDialog_applyButton;
	private javax.swing.JButton mergeDataSet_gui_CreateMatchedListDialog_cancelButton;
	// End of variables declaration



}
