/*
 * A Swing dialog gathers the inputs for placing a flare on a mesh: the centres of a left and a
 * right circle, an outer and an inner radius for each side, an output file name, and a 1-based
 * I/J/K index range whose panel title limits it to structured meshes. Pressing Apply runs getData,
 * which parses every text field into the public fields. On success it hands them, with the mesh
 * type chosen through the setters, to the controller's GTRELocateFlare. Apply leaves the dialog
 * open, so it can run again; Close sets isCancelled and hides the dialog. Callers read isCancelled
 * and the public fields once the dialog is hidden, which for a modal dialog is when their
 * setVisible(true) returns.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * GTRE dialog for locating flare on the mesh.
 */
public final class GTRELocateFlareDialog extends JDialog {

	
	/**
	 * These hold the values from the last getData. A failed one can leave them half updated and
	 * sets isCancelled. Until the first, the doubles are 0.0 and fileName is null.
	 */
	public double start_cx, start_cy, start_cz;
	/**
	 * Centre of the right circle, parsed from the second coordinate group; the start_* fields
	 * above hold the left circle's centre.
	 */
	public double end_cx, end_cy, end_cz;
	/**
	 * Each side has its own outer and inner radius, parsed from the Left and Right fields of the
	 * two radius groups.
	 */
	public double start_outer_radius; 
	public double end_outer_radius;
	public double start_inner_radius; 
	public double end_inner_radius;
	/**
	 * Trimmed text of the output-name field; it is the one value getData does not parse, so any
	 * string passes, including an empty one.
	 */
	public String fileName;
	
	/* structured mesh limits on where to locate flare */
	public int startI, startJ, startK;
	/**
	 * Zero-based. getData subtracts one from each entered value, so an entered 1 becomes 0. Before
	 * any getData, init sets every start to 0 and every end to 999999.
	 */
	public int endI, endJ, endK;
	
	/**
	 * Starts true and becomes false only after a successful Apply has called the controller. A
	 * failed parse or a Close sets it back to true, so after Close it reads true whatever earlier
	 * Apply clicks did.
	 */
	public boolean isCancelled = true;
	
	/**
	 * Receives the parsed values on every successful Apply; stored once in init and not replaced
	 * afterwards.
	 */
	private BfcGuiController _bfcGuiController;
	
	/* default to hexa mesh */
	private int _meshType = 0; // 0 : Hexa; 1: TETRAHEDRAL; 2: PRISM

	/**
	 * constructor
	 */
	public GTRELocateFlareDialog(Frame parent, BfcGuiController guiController, boolean modal) {
		// The modal flag goes straight to JDialog; when it is true, the caller's setVisible(true)
		// blocks until Close hides the dialog.
		super(parent, modal);
		init(guiController);
	}	//	end of GTRELocateFlareDialog constructor
	
	/**
	 * Same setup as the Frame constructor, but the dialog is owned by another dialog.
	 */
	public GTRELocateFlareDialog(Dialog parent, BfcGuiController guiController, boolean modal) {
		super(parent, modal);
		init(guiController);
	}	//	end of GTRELocateFlareDialog constructor
	
	/**
	 * Shared by both constructors. initComponents builds, packs and centres the form before the
	 * index defaults are set, and the first getData that reaches the index lines overwrites those
	 * defaults.
	 */
	private void init(BfcGuiController guiController) {
		_bfcGuiController = guiController;
		
		initComponents();	
		
		startI = startJ = startK = 0;
		endI = endJ = endK = 999999;
	}	//	end of method init

	/**
	 * Only the last argument passed to GTRELocateFlare depends on the mesh type, and it is read
	 * when Apply is pressed. A setter call therefore takes effect on the next Apply, even while
	 * the dialog is showing.
	 */
	public void setHexaMesh() { this._meshType = 0; }
	public void setTetrahedralMesh() { this._meshType = 1; }
	public void setPrismMesh() { this._meshType = 2; }
	
	/**
	 * Only the setters change _meshType, and they store only 0, 1 or 2, so exactly one of these
	 * three tests is true at any time.
	 */
	public boolean isHexaMesh() { return (0 == this._meshType); }
	public boolean isTetrahedralMesh() { return (1 == this._meshType); }
	public boolean isPrismMesh() { return (2 == this._meshType); }
	
	/**
	 * 0 : Hexa 
	 * 1 : TETRAHEDRAL; 
	 * 2 : PRISM
	 */
	public int getMeshType() { return this._meshType; }
	
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {
		//GEN-BEGIN:initComponents
		jPanel1 = new JPanel();
		// Every component is created before any is configured or added. jPanel1 will hold the
		// buttons, jPanel2 the whole form, and jPanel3 to jPanel8 the titled groups inside
		// jPanel2.
		grid2da_gui_GTRELocateFlareDialog_applyButton = new JButton();
		grid2da_gui_GTRELocateFlareDialog_cancelButton = new JButton();
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jTextFieldStartCX = new JTextField();
		jTextFieldStartCY = new JTextField();
		jTextFieldStartCZ = new JTextField();
		jPanel4 = new JPanel();
		jLabel6 = new JLabel();
		jLabel7 = new JLabel();
		jLabel8 = new JLabel();
		jTextFieldEndCX = new JTextField();
		jTextFieldEndCY = new JTextField();
		jTextFieldEndCZ = new JTextField();
		jPanel5 = new JPanel();
		jLabel9 = new JLabel();
		jTextFieldStartOuterRadius = new JTextField();
		jLabel10 = new JLabel();
		jTextFieldEndOuterRadius = new JTextField();
		jPanel6 = new JPanel();
		jLabel11 = new JLabel();
		jTextFieldStartInnerRadius = new JTextField();
		jLabel12 = new JLabel();
		jTextFieldEndInnerRadius = new JTextField();
		jPanel7 = new JPanel();
		jTextFieldFileName = new JTextField();
		jPanel8 = new JPanel();
		jLabel1 = new JLabel();
		jLabel5 = new JLabel();
		jLabel13 = new JLabel();
		jLabel14 = new JLabel();
		jLabel15 = new JLabel();
		jLabel16 = new JLabel();
		jLabel17 = new JLabel();
		jLabel18 = new JLabel();
		jTextFieldStartI = new JTextField();
		jTextFieldStartJ = new JTextField();
		jTextFieldStartK = new JTextField();
		jTextFieldEndI = new JTextField();
		jTextFieldEndJ = new JTextField();
		jTextFieldEndK = new JTextField();
		
		// With this setting and no window listener added here, the window's own close control does
		// nothing; only the Close button hides the dialog and sets isCancelled.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Locate Flare");
		jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		grid2da_gui_GTRELocateFlareDialog_applyButton.setText("Apply");
		grid2da_gui_GTRELocateFlareDialog_applyButton.setName("grid2da_gui_GTRELocateFlareDialog_applyButton"); // NOI18N
		// Apply forwards to the handler that parses the fields and calls the controller; the
		// dialog stays visible afterwards.
		grid2da_gui_GTRELocateFlareDialog_applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				grid2da_gui_GTRELocateFlareDialog_applyButtonActionPerformed(evt);
			}
		});
		
		jPanel1.add(grid2da_gui_GTRELocateFlareDialog_applyButton);
		
		// Labelled Close but bound to the cancel handler. That handler hides the dialog rather
		// than disposing it, so the same instance can be shown again with its typed values.
		grid2da_gui_GTRELocateFlareDialog_cancelButton.setText("Close");
		grid2da_gui_GTRELocateFlareDialog_cancelButton.setName("grid2da_gui_GTRELocateFlareDialog_cancelButton"); // NOI18N
		grid2da_gui_GTRELocateFlareDialog_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				grid2da_gui_GTRELocateFlareDialog_cancelButtonActionPerformed(evt);
			}
		});
		
		jPanel1.add(grid2da_gui_GTRELocateFlareDialog_cancelButton);
		
		// Buttons go to the south edge of the content pane's BorderLayout and the form to its
		// centre, so extra height goes to the form.
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		
		jPanel2.setLayout(new GridBagLayout());
		
		jPanel3.setLayout(new GridBagLayout());
		
		// Inside each centre group the axis labels sit in row 0 and the fields in row 1, at
		// columns 1 to 3; column 0 is left empty.
		jPanel3.setBorder(new TitledBorder(" Center of Left Circle "));
		
		jLabel2.setText("X");
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		jPanel3.add(jLabel2, gridBagConstraints);
		
		jLabel3.setText(" Y ");
		
		GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.gridx = 2;
		gridBagConstraints_1.gridy = 0;
		jPanel3.add(jLabel3, gridBagConstraints_1);
		
		jLabel4.setText("Z");
		
		GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
		gridBagConstraints_2.gridx = 3;
		gridBagConstraints_2.gridy = 0;
		jPanel3.add(jLabel4, gridBagConstraints_2);
		
		// The preset text is what getData parses if the user changes nothing. Six columns sets
		// only the preferred width, not a limit on digits.
		jTextFieldStartCX.setColumns(6);
		jTextFieldStartCX.setText("177.2184");
		jTextFieldStartCX.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldStartCX.setName("jTextFieldStartCX"); // NOI18N
		
		GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
		gridBagConstraints_3.gridx = 1;
		gridBagConstraints_3.gridy = 1;
		jPanel3.add(jTextFieldStartCX, gridBagConstraints_3);
		
		jTextFieldStartCY.setColumns(6);
		jTextFieldStartCY.setText("242.3495");
		jTextFieldStartCY.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldStartCY.setName("jTextFieldStartCY"); // NOI18N
		
		GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
		gridBagConstraints_4.gridx = 2;
		gridBagConstraints_4.gridy = 1;
		jPanel3.add(jTextFieldStartCY, gridBagConstraints_4);
		
		jTextFieldStartCZ.setColumns(6);
		jTextFieldStartCZ.setText("0.0");
		jTextFieldStartCZ.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldStartCZ.setName("jTextFieldStartCZ"); // NOI18N
		
		GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
		gridBagConstraints_5.gridx = 3;
		gridBagConstraints_5.gridy = 1;
		jPanel3.add(jTextFieldStartCZ, gridBagConstraints_5);
		
		// No gridx or gridy is set, so GridBagLayout's relative placement puts this first group at
		// the top of jPanel2; the later groups take explicit rows 1 to 5.
		GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();
		gridBagConstraints_6.fill = GridBagConstraints.BOTH;
		gridBagConstraints_6.insets = new Insets(4, 4, 4, 4);
		jPanel2.add(jPanel3, gridBagConstraints_6);
		
		jPanel4.setLayout(new GridBagLayout());
		
		jPanel4.setBorder(new TitledBorder(" Center of Right Circle "));
		
		jLabel6.setText("X");
		
		GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();
		gridBagConstraints_7.gridx = 1;
		gridBagConstraints_7.gridy = 0;
		jPanel4.add(jLabel6, gridBagConstraints_7);
		
		jLabel7.setText(" Y ");
		
		GridBagConstraints gridBagConstraints_8 = new GridBagConstraints();
		gridBagConstraints_8.gridx = 2;
		gridBagConstraints_8.gridy = 0;
		jPanel4.add(jLabel7, gridBagConstraints_8);
		
		jLabel8.setText("Z");
		
		GridBagConstraints gridBagConstraints_9 = new GridBagConstraints();
		gridBagConstraints_9.gridx = 3;
		gridBagConstraints_9.gridy = 0;
		jPanel4.add(jLabel8, gridBagConstraints_9);
		
		jTextFieldEndCX.setColumns(6);
		jTextFieldEndCX.setText("195.387");
		jTextFieldEndCX.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldEndCX.setName("jTextFieldEndCX"); // NOI18N
		
		GridBagConstraints gridBagConstraints_10 = new GridBagConstraints();
		gridBagConstraints_10.gridx = 1;
		gridBagConstraints_10.gridy = 1;
		jPanel4.add(jTextFieldEndCX, gridBagConstraints_10);
		
		jTextFieldEndCY.setColumns(6);
		jTextFieldEndCY.setText("248.0606");
		jTextFieldEndCY.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldEndCY.setName("jTextFieldEndCY"); // NOI18N
		
		GridBagConstraints gridBagConstraints_11 = new GridBagConstraints();
		gridBagConstraints_11.gridx = 2;
		gridBagConstraints_11.gridy = 1;
		jPanel4.add(jTextFieldEndCY, gridBagConstraints_11);
		
		jTextFieldEndCZ.setColumns(6);
		jTextFieldEndCZ.setText("0.0");
		jTextFieldEndCZ.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldEndCZ.setName("jTextFieldEndCZ"); // NOI18N
		
		GridBagConstraints gridBagConstraints_12 = new GridBagConstraints();
		gridBagConstraints_12.gridx = 3;
		gridBagConstraints_12.gridy = 1;
		jPanel4.add(jTextFieldEndCZ, gridBagConstraints_12);
		
		GridBagConstraints gridBagConstraints_13 = new GridBagConstraints();
		gridBagConstraints_13.gridx = 0;
		gridBagConstraints_13.gridy = 1;
		gridBagConstraints_13.fill = GridBagConstraints.BOTH;
		// This is the only group with a horizontal weight, which gives jPanel2's single column its
		// share of extra width. Widening the dialog widens that column, and every group filled
		// BOTH stretches with it.
		gridBagConstraints_13.weightx = 1.0;
		gridBagConstraints_13.insets = new Insets(4, 4, 4, 4);
		jPanel2.add(jPanel4, gridBagConstraints_13);
		
		// jPanel5 and jPanel6 keep JPanel's default FlowLayout, so each shows its Left and Right
		// label and field pairs in one row.
		jPanel5.setBorder(new TitledBorder(" Outer Radius "));
		
		jLabel9.setText("Left: ");
		
		jPanel5.add(jLabel9);
		
		jTextFieldStartOuterRadius.setColumns(6);
		jTextFieldStartOuterRadius.setText("28.9");
		jTextFieldStartOuterRadius.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldStartOuterRadius.setName("jTextFieldStartOuterRadius"); // NOI18N
		
		jPanel5.add(jTextFieldStartOuterRadius);
		
		jLabel10.setText("Right: ");
		
		jPanel5.add(jLabel10);
		
		jTextFieldEndOuterRadius.setColumns(6);
		jTextFieldEndOuterRadius.setText("51.81");
		jTextFieldEndOuterRadius.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldEndOuterRadius.setName("jTextFieldEndOuterRadius"); // NOI18N
		
		jPanel5.add(jTextFieldEndOuterRadius);
		
		GridBagConstraints gridBagConstraints_14 = new GridBagConstraints();
		gridBagConstraints_14.gridx = 0;
		gridBagConstraints_14.gridy = 2;
		gridBagConstraints_14.fill = GridBagConstraints.BOTH;
		gridBagConstraints_14.insets = new Insets(4, 4, 4, 4);
		jPanel2.add(jPanel5, gridBagConstraints_14);
		
		jPanel6.setBorder(new TitledBorder(" Inner Radius "));
		
		jLabel11.setText("Left: ");
		
		jPanel6.add(jLabel11);
		
		jTextFieldStartInnerRadius.setColumns(6);
		jTextFieldStartInnerRadius.setText("27.9");
		jTextFieldStartInnerRadius.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldStartInnerRadius.setName("jTextFieldStartInnerRadius"); // NOI18N
		
		jPanel6.add(jTextFieldStartInnerRadius);
		
		jLabel12.setText("Right: ");
		
		jPanel6.add(jLabel12);
		
		jTextFieldEndInnerRadius.setColumns(6);
		jTextFieldEndInnerRadius.setText("50.81");
		jTextFieldEndInnerRadius.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldEndInnerRadius.setName("jTextFieldEndInnerRadius"); // NOI18N
		
		jPanel6.add(jTextFieldEndInnerRadius);
		
		GridBagConstraints gridBagConstraints_15 = new GridBagConstraints();
		gridBagConstraints_15.gridx = 0;
		gridBagConstraints_15.gridy = 3;
		gridBagConstraints_15.fill = GridBagConstraints.BOTH;
		gridBagConstraints_15.insets = new Insets(4, 4, 4, 4);
		jPanel2.add(jPanel6, gridBagConstraints_15);
		
		// The name is used as typed apart from trimming; this class checks neither the path nor
		// whether the file exists.
		jPanel7.setBorder(new TitledBorder(" File name for output"));
		
		jTextFieldFileName.setColumns(14);
		jTextFieldFileName.setText("Flare.loc");
		jTextFieldFileName.setName("jTextFieldFileName"); // NOI18N
		
		jPanel7.add(jTextFieldFileName);
		
		GridBagConstraints gridBagConstraints_16 = new GridBagConstraints();
		gridBagConstraints_16.gridx = 0;
		gridBagConstraints_16.gridy = 4;
		gridBagConstraints_16.fill = GridBagConstraints.BOTH;
		gridBagConstraints_16.insets = new Insets(4, 4, 4, 4);
		jPanel2.add(jPanel7, gridBagConstraints_16);
		
		// Zone grid: row 0 holds the start labels, row 1 holds From and the three start fields,
		// row 2 the end labels, and row 3 To and the end fields, all in columns 1 to 3.
		jPanel8.setLayout(new GridBagLayout());
		
		jPanel8.setBorder(new TitledBorder(new EtchedBorder(), " Restrict to zone (Structured Mesh Only) "));
		
		jLabel1.setText("From: ");
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		
		GridBagConstraints gridBagConstraints_17 = new GridBagConstraints();
		gridBagConstraints_17.gridx = 0;
		gridBagConstraints_17.gridy = 1;
		gridBagConstraints_17.fill = GridBagConstraints.BOTH;
		gridBagConstraints_17.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jLabel1, gridBagConstraints_17);
		
		jLabel5.setText("start I");
		jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
		
		GridBagConstraints gridBagConstraints_18 = new GridBagConstraints();
		gridBagConstraints_18.gridx = 1;
		gridBagConstraints_18.gridy = 0;
		gridBagConstraints_18.fill = GridBagConstraints.BOTH;
		gridBagConstraints_18.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jLabel5, gridBagConstraints_18);
		
		jLabel13.setText("start J");
		jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
		
		GridBagConstraints gridBagConstraints_19 = new GridBagConstraints();
		gridBagConstraints_19.gridx = 2;
		gridBagConstraints_19.gridy = 0;
		gridBagConstraints_19.fill = GridBagConstraints.BOTH;
		gridBagConstraints_19.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jLabel13, gridBagConstraints_19);
		
		jLabel14.setText("start K");
		jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
		
		GridBagConstraints gridBagConstraints_20 = new GridBagConstraints();
		gridBagConstraints_20.gridx = 3;
		gridBagConstraints_20.gridy = 0;
		gridBagConstraints_20.fill = GridBagConstraints.BOTH;
		gridBagConstraints_20.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jLabel14, gridBagConstraints_20);
		
		jLabel15.setText("To: ");
		jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
		
		GridBagConstraints gridBagConstraints_21 = new GridBagConstraints();
		gridBagConstraints_21.gridx = 0;
		gridBagConstraints_21.gridy = 3;
		gridBagConstraints_21.fill = GridBagConstraints.BOTH;
		gridBagConstraints_21.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jLabel15, gridBagConstraints_21);
		
		jLabel16.setText("end I");
		jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
		
		GridBagConstraints gridBagConstraints_22 = new GridBagConstraints();
		gridBagConstraints_22.gridx = 1;
		gridBagConstraints_22.gridy = 2;
		gridBagConstraints_22.fill = GridBagConstraints.BOTH;
		gridBagConstraints_22.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jLabel16, gridBagConstraints_22);
		
		jLabel17.setText("end J");
		jLabel17.setHorizontalAlignment(SwingConstants.CENTER);
		
		GridBagConstraints gridBagConstraints_23 = new GridBagConstraints();
		gridBagConstraints_23.gridx = 2;
		gridBagConstraints_23.gridy = 2;
		gridBagConstraints_23.fill = GridBagConstraints.BOTH;
		gridBagConstraints_23.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jLabel17, gridBagConstraints_23);
		
		jLabel18.setText("end K");
		jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
		
		GridBagConstraints gridBagConstraints_24 = new GridBagConstraints();
		gridBagConstraints_24.gridx = 3;
		gridBagConstraints_24.gridy = 2;
		gridBagConstraints_24.fill = GridBagConstraints.BOTH;
		gridBagConstraints_24.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jLabel18, gridBagConstraints_24);
		
		jTextFieldStartI.setColumns(6);
		// Entries here are 1-based; getData turns this preset 1 into the stored 0.
		jTextFieldStartI.setText("1");
		jTextFieldStartI.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldStartI.setName("jTextFieldStartI"); // NOI18N
		
		GridBagConstraints gridBagConstraints_25 = new GridBagConstraints();
		gridBagConstraints_25.gridx = 1;
		gridBagConstraints_25.gridy = 1;
		gridBagConstraints_25.fill = GridBagConstraints.BOTH;
		gridBagConstraints_25.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jTextFieldStartI, gridBagConstraints_25);
		
		jTextFieldStartJ.setColumns(6);
		jTextFieldStartJ.setText("1");
		jTextFieldStartJ.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldStartJ.setName("jTextFieldStartJ"); // NOI18N
		
		GridBagConstraints gridBagConstraints_26 = new GridBagConstraints();
		gridBagConstraints_26.gridx = 2;
		gridBagConstraints_26.gridy = 1;
		gridBagConstraints_26.fill = GridBagConstraints.BOTH;
		gridBagConstraints_26.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jTextFieldStartJ, gridBagConstraints_26);
		
		jTextFieldStartK.setColumns(6);
		jTextFieldStartK.setText("1");
		jTextFieldStartK.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldStartK.setName("jTextFieldStartK"); // NOI18N
		
		GridBagConstraints gridBagConstraints_27 = new GridBagConstraints();
		gridBagConstraints_27.gridx = 3;
		gridBagConstraints_27.gridy = 1;
		gridBagConstraints_27.fill = GridBagConstraints.BOTH;
		gridBagConstraints_27.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jTextFieldStartK, gridBagConstraints_27);
		
		jTextFieldEndI.setColumns(6);
		// getData's minus one turns this preset 99999 into the stored 99998.
		jTextFieldEndI.setText("99999");
		jTextFieldEndI.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldEndI.setName("jTextFieldEndI"); // NOI18N
		
		GridBagConstraints gridBagConstraints_28 = new GridBagConstraints();
		gridBagConstraints_28.gridx = 1;
		gridBagConstraints_28.gridy = 3;
		gridBagConstraints_28.fill = GridBagConstraints.BOTH;
		gridBagConstraints_28.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jTextFieldEndI, gridBagConstraints_28);
		
		jTextFieldEndJ.setColumns(6);
		jTextFieldEndJ.setText("99999");
		jTextFieldEndJ.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldEndJ.setName("jTextFieldEndJ"); // NOI18N
		
		GridBagConstraints gridBagConstraints_29 = new GridBagConstraints();
		gridBagConstraints_29.gridx = 2;
		gridBagConstraints_29.gridy = 3;
		gridBagConstraints_29.fill = GridBagConstraints.BOTH;
		gridBagConstraints_29.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jTextFieldEndJ, gridBagConstraints_29);
		
		jTextFieldEndK.setColumns(6);
		jTextFieldEndK.setText("99999");
		jTextFieldEndK.setHorizontalAlignment(JTextField.RIGHT);
		jTextFieldEndK.setName("jTextFieldEndK"); // NOI18N
		
		GridBagConstraints gridBagConstraints_30 = new GridBagConstraints();
		gridBagConstraints_30.gridx = 3;
		gridBagConstraints_30.gridy = 3;
		gridBagConstraints_30.fill = GridBagConstraints.BOTH;
		gridBagConstraints_30.insets = new Insets(2, 2, 2, 2);
		jPanel8.add(jTextFieldEndK, gridBagConstraints_30);
		
		GridBagConstraints gridBagConstraints_31 = new GridBagConstraints();
		gridBagConstraints_31.gridx = 0;
		gridBagConstraints_31.gridy = 5;
		gridBagConstraints_31.fill = GridBagConstraints.BOTH;
		gridBagConstraints_31.insets = new Insets(4, 4, 4, 4);
		jPanel2.add(jPanel8, gridBagConstraints_31);
		
		getContentPane().add(jPanel2, BorderLayout.CENTER);
		
		// pack must run before getSize so that the centring below uses the laid-out size.
		pack();
		
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension s = getSize();
		// Centres on the screen size Toolkit reports. For a 1920x1080 screen and a 400x500 dialog
		// the top-left corner lands at (760, 290); a dialog larger than the screen gets a negative
		// offset.
		setLocation((d.width - s.width) / 2, (d.height - s.height) / 2);
		
		//GEN-END:initComponents
	}

	// Code for dispatching events from components to event handlers.
	private void grid2da_gui_GTRELocateFlareDialog_cancelButtonActionPerformed(
			ActionEvent evt) {
		// Runs on every Close, so isCancelled ends true even after an earlier successful Apply.
		// The public fields keep the last parsed values.
		isCancelled = true;
		this.setVisible(false);
	}

	private void grid2da_gui_GTRELocateFlareDialog_applyButtonActionPerformed(
			ActionEvent evt) {
		// The controller is called only when every field parsed. On failure getData has already
		// shown the error and left isCancelled true.
		if (getData()) {
			_bfcGuiController.GTRELocateFlare(start_cx, start_cy, start_cz,
					end_cx, end_cy, end_cz, start_outer_radius,
					end_outer_radius, start_inner_radius, end_inner_radius,
					fileName, startI, startJ, startK, endI, endJ, endK, this.getMeshType());
			// Set only after the controller call returns; if GTRELocateFlare throws, the flag
			// keeps its previous value.
			isCancelled = false;
		}
	}

	/**
	 * Parses the fields in the order shown and stores each value as soon as it parses, so the
	 * first failure jumps to the catch. Earlier fields then hold new values and later ones keep
	 * old ones. For example, "abc" in the right circle's Y updates start_cx to start_cz and end_cx
	 * and leaves everything after them unchanged.
	 */
	private boolean getData() {
		try {
			// Surrounding spaces are trimmed away. Double.parseDouble also accepts forms such as
			// 1e3, NaN and Infinity, and nothing here limits the range, so a negative radius, or
			// an inner radius above the outer one, is passed on as entered.
			start_cx = Double.parseDouble(jTextFieldStartCX.getText().trim());
			start_cy = Double.parseDouble(jTextFieldStartCY.getText().trim());
			start_cz = Double.parseDouble(jTextFieldStartCZ.getText().trim());

			end_cx = Double.parseDouble(jTextFieldEndCX.getText().trim());
			end_cy = Double.parseDouble(jTextFieldEndCY.getText().trim());
			end_cz = Double.parseDouble(jTextFieldEndCZ.getText().trim());
			
			start_outer_radius 
				= Double.parseDouble(jTextFieldStartOuterRadius.getText().trim());
			end_outer_radius 
				= Double.parseDouble(jTextFieldEndOuterRadius.getText().trim());
			
			start_inner_radius 
				= Double.parseDouble(jTextFieldStartInnerRadius.getText().trim());
			end_inner_radius 
				= Double.parseDouble(jTextFieldEndInnerRadius.getText().trim());
			
			// No parsing happens here, so this line cannot fail; an empty field gives an empty
			// file name.
			fileName = jTextFieldFileName.getText().trim();
			
			// Converts the 1-based entry to 0-based, so 1 becomes 0 and 0 becomes -1.
			// Integer.parseInt rejects decimals such as 1.5 and values outside the int range, and
			// an entered -2147483648 wraps to 2147483647 on the subtraction.
			startI = Integer.parseInt(jTextFieldStartI.getText().trim()) - 1;
			startJ = Integer.parseInt(jTextFieldStartJ.getText().trim()) - 1;
			startK = Integer.parseInt(jTextFieldStartK.getText().trim()) - 1;
			
			// Same conversion for the upper bounds. Nothing here checks that an end is at least
			// its start.
			endI = Integer.parseInt(jTextFieldEndI.getText().trim()) - 1;
			endJ = Integer.parseInt(jTextFieldEndJ.getText().trim()) - 1;
			endK = Integer.parseInt(jTextFieldEndK.getText().trim()) - 1;

			return true;
		} catch (Exception ex) {
			// Catches any exception, which in practice is the NumberFormatException from a parse
			// call. The stack trace goes to standard error, and the exception's message, which
			// usually quotes the rejected text, is shown under the general prompt.
			ex.printStackTrace();
			// Reset here so that the flag cannot still read false from an earlier successful Apply
			// after this failed one.
			isCancelled = true;
			JOptionPane.showMessageDialog(this,
					"Please enter a valid number in every field.\n" + ex.getMessage(),
					"Locate Flare", JOptionPane.ERROR_MESSAGE);
			// Returning false stops the Apply handler before the controller call, and the dialog
			// stays open for correction.
			return false;
		}
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton grid2da_gui_GTRELocateFlareDialog_applyButton;
	private JButton grid2da_gui_GTRELocateFlareDialog_cancelButton;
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
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	/**
	 * Hiding does not clear these fields, so reopening the same dialog shows the last entries
	 * rather than the presets.
	 */
	private JTextField jTextFieldEndCX;
	private JTextField jTextFieldEndCY;
	private JTextField jTextFieldEndCZ;
	private JTextField jTextFieldEndI;
	private JTextField jTextFieldEndInnerRadius;
	private JTextField jTextFieldEndJ;
	private JTextField jTextFieldEndK;
	private JTextField jTextFieldEndOuterRadius;
	private JTextField jTextFieldFileName;
	private JTextField jTextFieldStartCX;
	private JTextField jTextFieldStartCY;
	private JTextField jTextFieldStartCZ;
	private JTextField jTextFieldStartI;
	private JTextField jTextFieldStartInnerRadius;
	private JTextField jTextFieldStartJ;
	private JTextField jTextFieldStartK;
	private JTextField jTextFieldStartOuterRadius;
	// End of variables declaration//GEN-END:variables

}
