/*
 * Builds a plain-text patching script in a Swing dialog, one command line per button press, and
 * saves it to a .dat file. On construction it reads the dataset and file names held in static
 * fields of LoadFromDataSetDialog, starts the script with LOAD lines for loader types 3 and 4, and
 * fills two combo boxes with the names of pair-type regions. The PATCH button turns the chosen
 * regions, projection type, direction cosines, tolerance and cutoff into one PATCH line, and the
 * WRITE button appends a WRITE line that names an output directory and a file prefix. No patching
 * runs in this dialog: each handler only appends to the text area, which the user can edit before
 * Save writes it out. Both directory choosers store their pick in the static
 * MergeDataSetDialog.AuxFilesDirectory, and the constructor reads that value into both directory
 * fields, so a later dialog starts from the last directory chosen.
 */
package com.zenrovel.mergeDataSet.gui;

import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/** Dialog that generates a patching script for pairs of regions. */
public class PatchingScriptGenDialog extends javax.swing.JDialog {
	
	/**
	 * The same dataset object that LoadFromDataSetDialog holds, set in initDataset, so the
	 * face-to-vertex mapping built there is built on that shared object; the region names in both
	 * combo boxes come from it.
	 */
	private com.zenrovel.dataset.DataSet _d = null;

	/**
	 * Seeds the tolerance text field in the constructor; PATCH lines read the field's current
	 * text, not this value.
	 */
	private double _tolerance = 1.e-9;
	private double _minimumLengthScale = 1.e-4;

	private int _type = 2;
	
	/** Creates new form PatchingScriptGenDialog */
	public PatchingScriptGenDialog(javax.swing.JDialog parent, boolean modal) {
		// The component fields stay null until initComponents has run, so it has to come before
		// any of the text field calls below.
		super(parent, modal);
		initComponents();
		// Replaces the designer text 1.0E-09 with the field's own string form;
		// Double.toString(1.e-9) gives 1.0E-9, so that is what the user first sees.
		jTextFieldTolerance.setText(_tolerance + "");
		// Runs after initComponents because it appends to the script area and fills the region
		// combo boxes, which must already exist.
		initDataset();
		
		// Both location fields start at the shared auxiliary directory, which the chooser buttons
		// of this dialog also overwrite.
		jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
		jTextFieldOutputDirectoryP1.setText(MergeDataSetDialog.AuxFilesDirectory);
	}

	/**
	 * Any exception from the dataset calls is printed and swallowed, so the dialog still opens
	 * with whatever LOAD lines and combo items were added before the failure; for example, a null
	 * dataset makes the first call on _d throw and leaves both combo boxes empty.
	 */
	private void initDataset() {
		try {
			// The opening LOAD lines depend on the loader's type: type 3 (hybrid) gives XYZ, HYB and
			// LOC, and type 4 (polyhedral/gridless) gives POLYXYZ and LOC. Any other type starts the script with no
			// LOAD lines. They are appended before anything else, so a saved script loads its
			// files before any PATCH or WRITE line.
			if (3 == LoadFromDataSetDialog._type) {
				jTextAreaPatchScript.append("LOAD XYZ  FILE " + LoadFromDataSetDialog._xyzFile + "\n");
				jTextAreaPatchScript.append("LOAD HYB  FILE " + LoadFromDataSetDialog._cncFile + "\n");
				jTextAreaPatchScript.append("LOAD LOC  FILE " + LoadFromDataSetDialog._regionFile + "\n");
			} else if (4 == LoadFromDataSetDialog._type) {
				jTextAreaPatchScript.append("LOAD POLYXYZ FILE " + LoadFromDataSetDialog._xyzFile + "\n");
				jTextAreaPatchScript.append("LOAD LOC FILE " + LoadFromDataSetDialog._regionFile + "\n");
			}
			_d = LoadFromDataSetDialog._d;
			
			// Only types below 4 build the face-to-vertex mapping, before the regions are read.
			// The POLYXYZ type 4 skips this step.
			if (LoadFromDataSetDialog._type < 4)
				_d.createFace2VertexMapping();
			// Clearing both boxes before the loop keeps them aligned: each receives exactly the
			// same names in the same order, so index i names the same region in both.
			jComboBoxRegion1.removeAllItems();
			jComboBoxRegion2.removeAllItems();
			int counter = 0;
			// Regions are scanned in dataset order and only those whose isTypePair is true are
			// listed; counter ends equal to the item count of each box.
			for (int i = 0; i < _d.getNumberOfRegions(); i++) {
				com.zenrovel.dataset.Region r = _d.getRegion(i);
				if (r.isTypePair()) {
					String name = r.getName();
					jComboBoxRegion1.addItem(name);
					jComboBoxRegion2.addItem(name);
					counter++;
				}
			}
			// With one pair region both boxes select it. With two or more, the second box moves to
			// index 1 so the default pair names two different regions; for example, regions P, Q
			// and R start as REGION1 P and REGION2 Q. With none, nothing is selected.
			if (counter > 0) {
				jComboBoxRegion1.setSelectedIndex(0);
				jComboBoxRegion2.setSelectedIndex(0);
			}
			if (counter > 1) {
				jComboBoxRegion2.setSelectedIndex(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every component is created here before any is configured, so the listener and layout
        // code below can refer to any of them.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanelChooseRegion = new javax.swing.JPanel();
        jComboBoxRegion1 = new javax.swing.JComboBox();
        jComboBoxRegion2 = new javax.swing.JComboBox();
        jButtonPatch = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldTolerance = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jTextFieldMinimumLengthScale = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        jRadioButtonProjectionTypeCurved = new javax.swing.JRadioButton();
        jRadioButtonProjectionTypePlanarAutoCompute = new javax.swing.JRadioButton();
        jRadioButtonProjectionTypeUserSpecifiedDirection = new javax.swing.JRadioButton();
        jPanel4 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jTextFieldProjectionDirectionX = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jTextFieldProjectionDirectionY = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jTextFieldProjectionDirectionZ = new javax.swing.JTextField();
        jPanelText = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaPatchScript = new javax.swing.JTextArea();
        jPanel1 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldOutputDirectoryP1 = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        jTextFieldBasePatchFileName = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButtonClose = new javax.swing.JButton();
        jPanelChooseDirectory = new javax.swing.JPanel();
        jLabel12 = new javax.swing.JLabel();
        jTextFieldOutputDirectory = new javax.swing.JTextField();
        jButtonChooseDirectory = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jTextFieldBaseFileName = new javax.swing.JTextField();
        jButtonWrite = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        
        setTitle(" Patching Script Generator ");
        // Closing from the window frame goes through closeDialog, which hides and disposes the
        // dialog in the same way as the Close button.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        // Region panel grid: row 1 holds the cutoff label and field in columns 0 and 1 and the
        // tolerance label and field in columns 2 and 3; row 6 holds the two region boxes in
        // columns 0 and 1 and PATCH in column 3, with column 2 of that row left empty.
        jPanelChooseRegion.setLayout(new java.awt.GridBagLayout());
        
        jPanelChooseRegion.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Choose Regions (pair) to be patched "));
        jComboBoxRegion1.setName("jComboBoxRegion1");
        
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseRegion.add(jComboBoxRegion1, gridBagConstraints1);
        
        jComboBoxRegion2.setName("jComboBoxRegion2");
        
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseRegion.add(jComboBoxRegion2, gridBagConstraints2);
        
        jButtonPatch.setText("PATCH");
        jButtonPatch.setName("jButtonPatch");
        jButtonPatch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPatchActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 3;
        gridBagConstraints3.gridy = 6;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseRegion.add(jButtonPatch, gridBagConstraints3);
        
        jLabel1.setText("   Tolerance:  ");
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseRegion.add(jLabel1, gridBagConstraints4);
        
        // Six columns sets only the preferred width; a longer value still fits and scrolls inside
        // the field.
        jTextFieldTolerance.setColumns(6);
        jTextFieldTolerance.setText("1.0E-09");
        jTextFieldTolerance.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldTolerance.setName("jTextFieldTolerance");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 3;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseRegion.add(jTextFieldTolerance, gridBagConstraints5);
        
        jLabel8.setText("Cutoff Length:  ");
        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseRegion.add(jLabel8, gridBagConstraints6);
        
        jTextFieldMinimumLengthScale.setColumns(6);
        jTextFieldMinimumLengthScale.setText("1.0E-04");
        jTextFieldMinimumLengthScale.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldMinimumLengthScale.setName("jTextFieldMinimumLengthScale");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseRegion.add(jTextFieldMinimumLengthScale, gridBagConstraints7);
        
        jPanel3.setLayout(new java.awt.GridBagLayout());
        
        jPanel3.setBorder(new javax.swing.border.TitledBorder("  Projection Type  "));
        // Curved starts selected, which is why the three direction fields below are created
        // disabled; the shared handler keeps the fields in step with later clicks.
        jRadioButtonProjectionTypeCurved.setSelected(true);
        jRadioButtonProjectionTypeCurved.setText("Curved");
        // Putting all three buttons in buttonGroup1 makes them mutually exclusive, so the PATCH
        // handler's if-else chain finds just one of them selected.
        buttonGroup1.add(jRadioButtonProjectionTypeCurved);
        jRadioButtonProjectionTypeCurved.setName("jRadioButtonProjectionTypeCurved");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(jRadioButtonProjectionTypeCurved, gridBagConstraints8);
        
        jRadioButtonProjectionTypePlanarAutoCompute.setText("Strictly Planar");
        buttonGroup1.add(jRadioButtonProjectionTypePlanarAutoCompute);
        jRadioButtonProjectionTypePlanarAutoCompute.setName("jRadioButtonProjectionTypePlanarAutoCompute");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(jRadioButtonProjectionTypePlanarAutoCompute, gridBagConstraints9);
        
        jRadioButtonProjectionTypeUserSpecifiedDirection.setText("Specified Direction");
        buttonGroup1.add(jRadioButtonProjectionTypeUserSpecifiedDirection);
        jRadioButtonProjectionTypeUserSpecifiedDirection.setName("jRadioButtonProjectionTypeUserSpecifiedDirection");
        // All three radio buttons share this handler. The field enabling depends on the selected
        // state of Specified Direction.
        jRadioButtonProjectionTypeUserSpecifiedDirection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonProjectionTypeUserSpecifiedDirectionActionPerformed(evt);
            }
        });
        jRadioButtonProjectionTypeCurved.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonProjectionTypeUserSpecifiedDirectionActionPerformed(evt);
            }
        });
        jRadioButtonProjectionTypePlanarAutoCompute.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonProjectionTypeUserSpecifiedDirectionActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(jRadioButtonProjectionTypeUserSpecifiedDirection, gridBagConstraints10);
        
        // jPanel4 keeps JPanel's default flow layout, so the X, Y and Z labels and fields sit side
        // by side in one row.
        jPanel4.setBorder(new javax.swing.border.TitledBorder(" User Specified Direction Cosines "));
        jLabel9.setText("X: ");
        jPanel4.add(jLabel9);
        
        jTextFieldProjectionDirectionX.setColumns(4);
        // The defaults 1.0, 0.0, 0.0 point along the X axis. The PATCH handler passes the parsed
        // numbers through unchanged, with no normalising, so typing 2, 0, 0 emits NXI 2.0 0.0 0.0.
        jTextFieldProjectionDirectionX.setText("1.0");
        jTextFieldProjectionDirectionX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldProjectionDirectionX.setName("jTextFieldProjectionDirectionX");
        jTextFieldProjectionDirectionX.setEnabled(false);
        jPanel4.add(jTextFieldProjectionDirectionX);
        
        jLabel10.setText("  Y: ");
        jPanel4.add(jLabel10);
        
        jTextFieldProjectionDirectionY.setColumns(4);
        jTextFieldProjectionDirectionY.setText("0.0");
        jTextFieldProjectionDirectionY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldProjectionDirectionY.setName("jTextFieldProjectionDirectionY");
        jTextFieldProjectionDirectionY.setEnabled(false);
        jPanel4.add(jTextFieldProjectionDirectionY);
        
        jLabel11.setText("  Z: ");
        jPanel4.add(jLabel11);
        
        jTextFieldProjectionDirectionZ.setColumns(4);
        jTextFieldProjectionDirectionZ.setText("0.0");
        jTextFieldProjectionDirectionZ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldProjectionDirectionZ.setName("jTextFieldProjectionDirectionZ");
        jTextFieldProjectionDirectionZ.setEnabled(false);
        jPanel4.add(jTextFieldProjectionDirectionZ);
        
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.gridwidth = 3;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(jPanel4, gridBagConstraints11);
        
        // gridwidth 4 lets the projection panel span the four columns used by rows 1 and 6 of the
        // region panel.
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridwidth = 4;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseRegion.add(jPanel3, gridBagConstraints12);
        
        // Region controls fill the centre, the script area with its save panel goes to the south,
        // and the output directory panel goes to the east.
        getContentPane().add(jPanelChooseRegion, java.awt.BorderLayout.CENTER);
        
        jPanelText.setLayout(new java.awt.BorderLayout());
        
        jScrollPane1.setViewportBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Script File "));
        // The preferred size is only a hint for pack; the text area scrolls once the script grows
        // beyond it.
        jScrollPane1.setPreferredSize(new java.awt.Dimension(300, 200));
        jTextAreaPatchScript.setName("jTextAreaPatchScript");
        jScrollPane1.setViewportView(jTextAreaPatchScript);
        
        jPanelText.add(jScrollPane1, java.awt.BorderLayout.CENTER);
        
        jPanel1.setLayout(new java.awt.GridBagLayout());
        
        jPanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Patch Script File Location "));
        jLabel3.setText("Choose Directory");
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jLabel3, gridBagConstraints13);
        
        jTextFieldOutputDirectoryP1.setPreferredSize(new java.awt.Dimension(100, 20));
        jTextFieldOutputDirectoryP1.setName("jTextFieldOutputDirectoryP1");
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldOutputDirectoryP1, gridBagConstraints14);
        
        jLabel15.setText("Base File Name");
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jLabel15, gridBagConstraints15);
        
        jTextFieldBasePatchFileName.setPreferredSize(new java.awt.Dimension(100, 20));
        jTextFieldBasePatchFileName.setName("jTextFieldBasePatchFileName");
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldBasePatchFileName, gridBagConstraints16);
        
        // Picks the directory that the Save button writes the script file into.
        jButton1.setText(">>");
        jButton1.setName("jButton1");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jButton1, gridBagConstraints17);
        
        // Save writes the script area to the directory and base name given in this panel, adding a
        // .dat extension.
        jButton2.setText(" Save ");
        jButton2.setName("jButton2");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jButton2, gridBagConstraints18);
        
        jButtonClose.setText("Close");
        jButtonClose.setName("jButtonClose");
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 2;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jButtonClose, gridBagConstraints19);
        
        jPanelText.add(jPanel1, java.awt.BorderLayout.SOUTH);
        
        getContentPane().add(jPanelText, java.awt.BorderLayout.SOUTH);
        
        jPanelChooseDirectory.setLayout(new java.awt.GridBagLayout());
        
        jPanelChooseDirectory.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Choose Output Directory "));
        jLabel12.setText("Output Directiory: ");
        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseDirectory.add(jLabel12, gridBagConstraints20);
        
        jTextFieldOutputDirectory.setColumns(16);
        jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 0;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        // weightx 1 gives the directory field all extra width when the dialog is resized, so the
        // label and the chooser button keep their preferred sizes.
        gridBagConstraints21.weightx = 1;
        gridBagConstraints21.insets = new java.awt.Insets(0, 4, 4, 4);
        jPanelChooseDirectory.add(jTextFieldOutputDirectory, gridBagConstraints21);
        
        jButtonChooseDirectory.setText("...");
        jButtonChooseDirectory.setName("jButtonChooseDirectory");
        jButtonChooseDirectory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonChooseDirectoryActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 2;
        gridBagConstraints22.gridy = 0;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseDirectory.add(jButtonChooseDirectory, gridBagConstraints22);
        
        jLabel2.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // This directory only goes into the text of the WRITE line built by the WRITE button.
        jLabel2.setText("New mesh will be written to this directory.");
        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.gridwidth = 3;
        gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseDirectory.add(jLabel2, gridBagConstraints23);
        
        jLabel13.setText("Base Filename: ");
        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 2;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseDirectory.add(jLabel13, gridBagConstraints24);
        
        jTextFieldBaseFileName.setColumns(16);
        // New_Dataset is the default PREFIX of the WRITE line; an empty field gives a WRITE line
        // that ends with PREFIX and nothing after it.
        jTextFieldBaseFileName.setText("New_Dataset");
        jTextFieldBaseFileName.setName("jTextFieldBaseFileName");
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 2;
        gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints25.insets = new java.awt.Insets(0, 4, 4, 4);
        jPanelChooseDirectory.add(jTextFieldBaseFileName, gridBagConstraints25);
        
        jButtonWrite.setText("WRITE");
        jButtonWrite.setName("jButtonWrite");
        jButtonWrite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonWriteActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 2;
        gridBagConstraints26.gridy = 2;
        jPanelChooseDirectory.add(jButtonWrite, gridBagConstraints26);
        
        jLabel14.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel14.setText("New files wil have this prefix");
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 3;
        gridBagConstraints27.gridwidth = 2;
        gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
        jPanelChooseDirectory.add(jLabel14, gridBagConstraints27);
        
        getContentPane().add(jPanelChooseDirectory, java.awt.BorderLayout.EAST);
        
        // pack sizes the dialog to its components' preferred sizes first, so getSize returns the
        // real size used for centring; for example, a 1920x1080 screen and a 700x500 dialog give
        // the location (610, 290).
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }//GEN-END:initComponents

    private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCloseActionPerformed
        // Hiding and disposing leaves the static dataset and directory as they are, so a new
        // dialog starts again from the same LOAD lines, regions and directory.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_jButtonCloseActionPerformed

    /**
     * Writes the whole text area to directory, separator, base name and .dat, replacing any file
     * of that name; for example, directory /tmp and base run1 on a Unix-like system give
     * /tmp/run1.dat. An empty base name gives a file named just .dat in that directory.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        String baseFileName = jTextFieldBasePatchFileName.getText().trim();
        String outputDirectory = jTextFieldOutputDirectoryP1.getText().trim();

        try {
            if (null == baseFileName || null == outputDirectory) {
                return;
            }

            // A missing directory or an unwritable path makes FileWriter throw. The catch tells
            // the user, and the dialog stays open.
            PrintWriter out = new PrintWriter(new java.io.
                                              FileWriter(outputDirectory +
                                                         System.
                                                         getProperty("file.separator") +
                                                         baseFileName + ".dat"));

            // trim drops the newline that every appended command ends with, so the last line of
            // the saved file has no line break, and leading blank lines are dropped as well.
            out.write(jTextAreaPatchScript.getText().trim());
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Patch script could not be saved: " + e.getMessage(), "Error..", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * A cancelled chooser changes nothing. An approved one updates both the shared
     * MergeDataSetDialog.AuxFilesDirectory and the Save directory field, but not the WRITE
     * directory field.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle("Choose Directory ...");

        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            MergeDataSetDialog.AuxFilesDirectory = chooser.getSelectedFile().
                    getAbsolutePath();
            jTextFieldOutputDirectoryP1.setText(MergeDataSetDialog.AuxFilesDirectory);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Appends the WRITE command from the output directory and prefix. For example, "/out" and
     * "New_Dataset" give "WRITE PATCHED FILE LOCATION /out PREFIX New_Dataset". A newline is
     * added after it.
     */
    private void jButtonWriteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonWriteActionPerformed
        // The directory and prefix are read when the button is clicked, so later edits to either
        // field do not change lines already appended.
        jTextAreaPatchScript.append("WRITE PATCHED FILE LOCATION " +
                                    jTextFieldOutputDirectory.getText().trim() +
                                    " PREFIX " + jTextFieldBaseFileName.getText().
                                    trim() + "\n");
    }//GEN-LAST:event_jButtonWriteActionPerformed

    /**
     * Same picker as the Save directory button, but it fills the WRITE directory field. It writes
     * the same shared static, so the last directory chosen with either button is what the next
     * dialog shows in both fields.
     */
    private void jButtonChooseDirectoryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonChooseDirectoryActionPerformed
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle("Choose Directory ...");

        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            MergeDataSetDialog.AuxFilesDirectory = chooser.getSelectedFile().
                    getAbsolutePath();
            jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
        }

    }//GEN-LAST:event_jButtonChooseDirectoryActionPerformed

    /**
     * Disabling a field keeps its text, so the last direction typed comes back when Specified
     * Direction is picked again.
     */
    private void jRadioButtonProjectionTypeUserSpecifiedDirectionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonProjectionTypeUserSpecifiedDirectionActionPerformed
        // The three direction fields are editable only while Specified Direction is selected. This
        // handler is called from all three projection type buttons.
        jTextFieldProjectionDirectionX.setEnabled(jRadioButtonProjectionTypeUserSpecifiedDirection.
                isSelected());
        jTextFieldProjectionDirectionY.setEnabled(jRadioButtonProjectionTypeUserSpecifiedDirection.
                isSelected());
        jTextFieldProjectionDirectionZ.setEnabled(jRadioButtonProjectionTypeUserSpecifiedDirection.
                isSelected());
    }//GEN-LAST:event_jRadioButtonProjectionTypeUserSpecifiedDirectionActionPerformed

    /**
     * Builds one PATCH line from the current widget values and appends it. curveType is 0 for
     * Curved, 1 for Strictly Planar and 2 for Specified Direction. Only type 2 sets direction, and
     * a non-null direction selects the second format, which puts three numbers after NXI in place
     * of NULL.
     */
    private void jButtonPatchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPatchActionPerformed
        
        int curveType = 0;
        double[] direction = null;

        {
            if (jRadioButtonProjectionTypeCurved.isSelected()) {
                curveType = 0;
            } else if (jRadioButtonProjectionTypePlanarAutoCompute.
                       isSelected()) {
                curveType = 1;
            } else if (jRadioButtonProjectionTypeUserSpecifiedDirection.
                       isSelected()) {
                curveType = 2;

                // Text that parseDouble rejects in any of these fields, or in the tolerance or
                // cutoff field, throws NumberFormatException out of this handler before the
                // append, so the script is left unchanged.
                double x = Double.parseDouble(jTextFieldProjectionDirectionX.
                                              getText().trim());
                double y = Double.parseDouble(jTextFieldProjectionDirectionY.
                                              getText().trim());
                double z = Double.parseDouble(jTextFieldProjectionDirectionZ.
                                              getText().trim());

                double[] a = {
                        x, y, z};
                direction = a;
            }
        }

        // The numbers are written back with Double.toString, not copied as typed: 1.0E-09 becomes
        // 1.0E-9 and 0.0001 becomes 1.0E-4.
        double tolerance = Double.parseDouble(jTextFieldTolerance.getText().
                                              trim());
        double minimumLengthScale = Double.parseDouble(
                jTextFieldMinimumLengthScale.getText().trim());

        // With no pair regions both boxes are empty, getSelectedItem returns null, and the
        // concatenation writes the word null for that region.
        String region1 = (String) jComboBoxRegion1.getSelectedItem();
        String region2 = (String) jComboBoxRegion2.getSelectedItem();

        if (null == direction) {
            // For example, Curved with regions A and B, tolerance 1.0E-9 and cutoff 1.0E-4 gives
            // PATCH REGION1 A REGION2 B CURVETYPE 0 NXI NULL USECONFORMING FALSE TOLER 1.0E-9
            // CUTOFF 1.0E-4 DUMMY FALSE. USECONFORMING and DUMMY are fixed at FALSE in both
            // formats.
            jTextAreaPatchScript.append("PATCH " + "REGION1 " + region1 +
                                        " REGION2 " + region2 + " CURVETYPE " +
                                        curveType + " NXI " + "NULL" +
                                        " USECONFORMING " + "FALSE" +
                                        " TOLER " + tolerance + " CUTOFF " +
                                        minimumLengthScale + " DUMMY FALSE\n");
        } else {
            // For example, Specified Direction with X 1, Y 0 and Z 0 gives CURVETYPE 2 NXI 1.0 0.0
            // 0.0 followed by the same USECONFORMING, TOLER, CUTOFF and DUMMY tokens, so this
            // format has two more tokens than the NULL form.
            jTextAreaPatchScript.append("PATCH " + "REGION1 " + region1 +
                                        " REGION2 " + region2 + " CURVETYPE " +
                                        curveType + " NXI " + direction[0] + " " +
                                        direction[1] + " " + direction[2] +
                                        " USECONFORMING " + "FALSE" +
                                        " TOLER " + tolerance + " CUTOFF " +
                                        minimumLengthScale + " DUMMY FALSE\n");
        }
    }//GEN-LAST:event_jButtonPatchActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JPanel jPanelChooseDirectory;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JTextField jTextFieldOutputDirectory;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField jTextFieldOutputDirectoryP1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextFieldMinimumLengthScale;
    private javax.swing.JTextField jTextFieldProjectionDirectionZ;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JTextField jTextFieldProjectionDirectionY;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JTextField jTextFieldProjectionDirectionX;
    private javax.swing.JRadioButton jRadioButtonProjectionTypeUserSpecifiedDirection;
    private javax.swing.JRadioButton jRadioButtonProjectionTypePlanarAutoCompute;
    private javax.swing.JRadioButton jRadioButtonProjectionTypeCurved;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JTextField jTextFieldBaseFileName;
    /**
     * Holds the script being built; the handlers only append to it, and the user can edit it
     * freely before Save writes it out.
     */
    private javax.swing.JTextArea jTextAreaPatchScript;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JButton jButtonChooseDirectory;
    private javax.swing.JButton jButtonWrite;
    /**
     * Lists the same region names in the same order as jComboBoxRegion1, as filled by initDataset.
     */
    private javax.swing.JComboBox jComboBoxRegion2;
    private javax.swing.JButton jButton2;
    private javax.swing.JComboBox jComboBoxRegion1;
    private javax.swing.JTextField jTextFieldBasePatchFileName;
    private javax.swing.JPanel jPanelText;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JButton jButtonClose;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButtonPatch;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JTextField jTextFieldTolerance;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanelChooseRegion;
    /**
     * Groups the three projection type radio buttons so that selecting one deselects the others.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    // End of variables declaration//GEN-END:variables

}
