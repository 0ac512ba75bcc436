/*
 * Presents a Swing dialog that gathers flux-balance settings and turns them into one free-form
 * command. The settings are the balance variable, where the balance applies (entire domain, a
 * volume region, the entire boundary, or an area region with a direction), and how often flux and
 * summary output are written. The constructor builds the widgets, points fields inherited from
 * acrDialog at this dialog's region boxes, buttons and help button, and then sets up help and
 * regions. Radio-button and check-box listeners only switch which inputs are enabled; nothing is
 * checked until Apply. Apply reads the widgets, checks the file name and numeric fields, and fills
 * a FluxBalanceCommand. It then sends the generated text to the shell's command panel under OUC
 * and hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FluxBalanceCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;

/**
 * All widget fields below stay null until initComponents runs, so code that touches them must come
 * after that call in the constructor.
 */
public class FluxBalanceDialog extends acrDialog {
	private javax.swing.ButtonGroup regionGroup;
	/**
	 * Makes the Steps and TIME Interval choices exclusive, so a switch between them fires the
	 * change listener of both buttons.
	 */
	private javax.swing.ButtonGroup buttonGroupFileOptions;
	private javax.swing.JButton acrShell_FluxBalanceDialog_helpButton;
	private javax.swing.JButton acrShell_FluxBalanceDialog_cancelButton;
	private javax.swing.JComboBox comboEntireBoundary;
	private javax.swing.JLabel labelBalanceOutputFile;
	private javax.swing.JRadioButton radioEntireBoundary;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JRadioButton radioRegionArea;
	private javax.swing.JPanel jPanel2;
	/**
	 * Name of the flux balance file; Apply refuses an empty or blank value.
	 */
	private javax.swing.JTextField textBalanceOutputFile;
	private javax.swing.JPanel applyFluxConditionPanel;
	private javax.swing.JCheckBox jCheckBoxFluxBalance;
	private javax.swing.JComboBox fluxAreaRegionComboBox;
	private javax.swing.JRadioButton jRadioButtonSteps;
	private javax.swing.JButton acrShell_FluxBalanceDialog_applyButton;
	/**
	 * Step count for the flux file, read on Apply only while Steps is selected.
	 */
	private javax.swing.JTextField textFileFrequency;
	private javax.swing.JLabel labelFileFrequency;
	private javax.swing.JPanel fluxFileOptionPanel;
	/**
	 * Holds the step count for the balance summary written to the output file, not a file name; it
	 * is enabled and read only while jCheckBoxFluxBalance is ticked.
	 */
	private javax.swing.JTextField textOutputFile;
	private javax.swing.JComboBox fluxVolRegionComboBox;
	private javax.swing.JComboBox comboRegionAreaDir;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JLabel labelFluxVariable;
	private javax.swing.JPanel jPanel3;
	/**
	 * Time interval for the flux file, read on Apply only while TIME Interval is selected.
	 */
	private javax.swing.JTextField jTextFieldTIME;
	private javax.swing.JComboBox comboFluxVariable;
	private javax.swing.JRadioButton jRadioButtonTime;
	private javax.swing.JRadioButton radioEntireDomain;
	private javax.swing.JRadioButton radioRegionVolume;
	/**
	 * Holds all four Apply To radio buttons (domain, region volume, entire boundary, region area),
	 * so at most one of them is selected at a time.
	 */
	private javax.swing.ButtonGroup volumeGroup;
	/** Constructor
	 * @param bean a ShellBean object
	 * @param v a VisualizerBean object
	 * @param arg a boolean argument
	 */
	public FluxBalanceDialog(acrShell parent, ShellBean bean, VisualizerBean v, boolean arg)
	{
		super(parent, bean, v, arg);
		
		// Creates every widget; if this call came after the assignments below, they would copy
		// nulls into the inherited fields.
		initComponents();
		// Pressing Enter anywhere in the dialog triggers Apply.
		getRootPane().setDefaultButton(acrShell_FluxBalanceDialog_applyButton);
		packSpecial();
		// Points the inherited region fields at this dialog's own widgets; setRegions is called
		// only after all of them are set, so it works on these boxes and buttons.
		_regionVolumeComboBox = this.fluxVolRegionComboBox;	// define our own use of regions
		_regionComboBox = this.fluxAreaRegionComboBox;
		_regionDirectionComboBox = this.comboRegionAreaDir;
		_regionRadioButton = this.radioRegionArea;
		_entireRegionRadioButton = this.radioEntireBoundary;
		_entireRegionComboBox = this.comboEntireBoundary;
		// Set before initHelp is called with ZFLUX, the same key that initComponents gives as the
		// dialog name.
		_helpButton = this.acrShell_FluxBalanceDialog_helpButton;
		initHelp("ZFLUX");
		setRegions();
	}

	/**
	 * The body is empty, so a value passed here changes nothing in this dialog and no AcrException
	 * is raised.
	 */
	public void setAnalyticValue(String val) throws AcrException {
		
	}

	/**
	 * The body is empty, so the command text passed here is ignored and no AcrException is raised.
	 */
	public void setTabularCommand(String val) throws AcrException {
		
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		// All widgets are constructed first and then configured and placed; jPanel3, with a
		// 10-pixel empty border, holds jPanel1 with both titled panels at its centre and the
		// button row jPanel4 at its south.
		volumeGroup = new javax.swing.ButtonGroup();
		regionGroup = new javax.swing.ButtonGroup();
		buttonGroupFileOptions = new javax.swing.ButtonGroup();
		jPanel3 = new javax.swing.JPanel();
		jPanel1 = new javax.swing.JPanel();
		applyFluxConditionPanel = new javax.swing.JPanel();
		radioEntireDomain = new javax.swing.JRadioButton();
		radioRegionVolume = new javax.swing.JRadioButton();
		radioEntireBoundary = new javax.swing.JRadioButton();
		radioRegionArea = new javax.swing.JRadioButton();
		// The direction combo and the boundary combo are filled from the same
		// acrGuiVarCollection.getBoundaryVar() list, so both offer the same items.
		comboRegionAreaDir = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar());
		comboEntireBoundary = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar());
		fluxAreaRegionComboBox = new javax.swing.JComboBox();
		fluxVolRegionComboBox = new javax.swing.JComboBox();
		labelFluxVariable = new javax.swing.JLabel();
		// Flux variables come from the bean's short names; Apply casts the selected one to String.
		comboFluxVariable = new javax.swing.JComboBox(_bean.getShortNames());
		fluxFileOptionPanel = new javax.swing.JPanel();
		labelBalanceOutputFile = new javax.swing.JLabel();
		labelFileFrequency = new javax.swing.JLabel();
		textOutputFile = new javax.swing.JTextField();
		textFileFrequency = new javax.swing.JTextField();
		textBalanceOutputFile = new javax.swing.JTextField();
		jTextFieldTIME = new javax.swing.JTextField();
		jRadioButtonSteps = new javax.swing.JRadioButton();
		jRadioButtonTime = new javax.swing.JRadioButton();
		jCheckBoxFluxBalance = new javax.swing.JCheckBox();
		jPanel4 = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		acrShell_FluxBalanceDialog_applyButton = new javax.swing.JButton();
		acrShell_FluxBalanceDialog_cancelButton = new javax.swing.JButton();
		acrShell_FluxBalanceDialog_helpButton = new javax.swing.JButton();

		setTitle("Flux Balance");
		setName("ZFLUX");
		// Closing the window from its frame hides and disposes the dialog, whereas Cancel only
		// hides it.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel3.setLayout(new java.awt.BorderLayout());

		jPanel3.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
		jPanel1.setLayout(new java.awt.GridBagLayout());

		jPanel1.setMinimumSize(new java.awt.Dimension(330, 350));
		applyFluxConditionPanel.setLayout(new java.awt.GridBagLayout());

		applyFluxConditionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		applyFluxConditionPanel.setMinimumSize(new java.awt.Dimension(330, 170));
		// Becomes the group's selection when it is added just below, because volumeGroup is still
		// empty at that point.
		radioEntireDomain.setSelected(true);
		radioEntireDomain.setText(" Entire Domain ");
		volumeGroup.add(radioEntireDomain);
		radioEntireDomain.setName("radioEntireDomain");
		radioEntireDomain.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioEntireDomainActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.gridy = 2;
		gridBagConstraints22.gridwidth = 10;
		gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints22.weightx = 1.0;
		gridBagConstraints22.insets = new java.awt.Insets(0, 20, 0, 0);
		applyFluxConditionPanel.add(radioEntireDomain, gridBagConstraints22);

		radioRegionVolume.setText(" Region(Volume) ");
		volumeGroup.add(radioRegionVolume);
		radioRegionVolume.setName("radioRegionVolume");
		radioRegionVolume.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioRegionVolumeActionPerformed(evt);
			}
		});

		// The change listener fires on both select and deselect, so it disables the volume combo
		// again when the user moves to Entire Boundary or Region(Area), neither of which has a
		// listener of its own.
		radioRegionVolume.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				radioRegionVolumeStateChanged(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
		gridBagConstraints23.gridx = 0;
		gridBagConstraints23.gridy = 3;
		gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints23.insets = new java.awt.Insets(0, 20, 0, 0);
		applyFluxConditionPanel.add(radioRegionVolume, gridBagConstraints23);

		radioEntireBoundary.setSelected(true);
		radioEntireBoundary.setText(" Entire Boundary ");
		// ButtonGroup.add finds this button selected while the group already holds Entire Domain,
		// so it deselects this one; the dialog therefore opens with Entire Domain chosen.
		volumeGroup.add(radioEntireBoundary);
		radioEntireBoundary.setName("radioEntireBoundary");
		java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
		gridBagConstraints24.gridx = 0;
		gridBagConstraints24.gridy = 4;
		gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints24.insets = new java.awt.Insets(0, 20, 0, 0);
		applyFluxConditionPanel.add(radioEntireBoundary, gridBagConstraints24);

		radioRegionArea.setText(" Region(Area) ");
		volumeGroup.add(radioRegionArea);
		radioRegionArea.setName("radioRegionArea");
		java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
		gridBagConstraints25.gridx = 0;
		gridBagConstraints25.gridy = 5;
		gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints25.insets = new java.awt.Insets(0, 20, 0, 0);
		applyFluxConditionPanel.add(radioRegionArea, gridBagConstraints25);

		// All four region combos start disabled; in this class only the volume combo is re-enabled
		// by listeners, and the area-direction combo is enabled inside getFluxValidity during
		// Apply.
		comboRegionAreaDir.setPreferredSize(new java.awt.Dimension(80, 25));
		comboRegionAreaDir.setName("comboRegionAreaDir");
		comboRegionAreaDir.setMinimumSize(new java.awt.Dimension(77, 25));
		comboRegionAreaDir.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
		gridBagConstraints31.gridx = 2;
		gridBagConstraints31.gridy = 5;
		gridBagConstraints31.insets = new java.awt.Insets(0, 5, 0, 0);
		applyFluxConditionPanel.add(comboRegionAreaDir, gridBagConstraints31);

		comboEntireBoundary.setPreferredSize(new java.awt.Dimension(100, 25));
		comboEntireBoundary.setName("comboEntireBoundary");
		comboEntireBoundary.setMinimumSize(new java.awt.Dimension(77, 25));
		comboEntireBoundary.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
		gridBagConstraints32.gridx = 1;
		gridBagConstraints32.gridy = 4;
		gridBagConstraints32.anchor = java.awt.GridBagConstraints.WEST;
		applyFluxConditionPanel.add(comboEntireBoundary, gridBagConstraints32);

		fluxAreaRegionComboBox.setPreferredSize(new java.awt.Dimension(100, 25));
		fluxAreaRegionComboBox.setName("fluxAreaRegionComboBox");
		fluxAreaRegionComboBox.setMinimumSize(new java.awt.Dimension(80, 25));
		fluxAreaRegionComboBox.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
		gridBagConstraints42.gridx = 1;
		gridBagConstraints42.gridy = 5;
		applyFluxConditionPanel.add(fluxAreaRegionComboBox, gridBagConstraints42);

		fluxVolRegionComboBox.setPreferredSize(new java.awt.Dimension(100, 25));
		fluxVolRegionComboBox.setName("fluxVolRegionComboBox");
		fluxVolRegionComboBox.setMinimumSize(new java.awt.Dimension(80, 25));
		fluxVolRegionComboBox.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
		gridBagConstraints33.gridx = 1;
		gridBagConstraints33.gridy = 3;
		applyFluxConditionPanel.add(fluxVolRegionComboBox, gridBagConstraints33);

		labelFluxVariable.setText("Select Flux Balance Variable");
		java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
		gridBagConstraints41.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints41.insets = new java.awt.Insets(0, 20, 0, 0);
		applyFluxConditionPanel.add(labelFluxVariable, gridBagConstraints41);

		comboFluxVariable.setPreferredSize(new java.awt.Dimension(100, 25));
		comboFluxVariable.setName("comboFluxVariable");
		comboFluxVariable.setMinimumSize(new java.awt.Dimension(77, 25));
		// Default constraints place the flux-variable label and combo by relative position instead
		// of the explicit rows used for the radio buttons.
		applyFluxConditionPanel.add(comboFluxVariable, new java.awt.GridBagConstraints());

		java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 1;
		gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints12.weightx = 1.0;
		jPanel1.add(applyFluxConditionPanel, gridBagConstraints12);

		fluxFileOptionPanel.setLayout(new java.awt.GridBagLayout());

		fluxFileOptionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " File Options ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		fluxFileOptionPanel.setMinimumSize(new java.awt.Dimension(306, 120));
		labelBalanceOutputFile.setText("Filename for Flux Balance Output :");
		java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.gridy = 0;
		gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints15.insets = new java.awt.Insets(5, 20, 0, 0);
		fluxFileOptionPanel.add(labelBalanceOutputFile, gridBagConstraints15);

		labelFileFrequency.setText("Options to write Flux File :");
		java.awt.GridBagConstraints gridBagConstraints24a = new java.awt.GridBagConstraints();
		gridBagConstraints24a.gridx = 0;
		gridBagConstraints24a.gridy = 1;
		gridBagConstraints24a.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints24a.insets = new java.awt.Insets(5, 20, 0, 0);
		fluxFileOptionPanel.add(labelFileFrequency, gridBagConstraints24a);

		textOutputFile.setMinimumSize(new java.awt.Dimension(77, 20));
		textOutputFile.setName("textOutputFile");
		textOutputFile.setPreferredSize(new java.awt.Dimension(100, 20));
		// Stays disabled until jCheckBoxFluxBalance is ticked; it sits in row 4 beside that check
		// box.
		textOutputFile.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
		gridBagConstraints34.gridx = 1;
		gridBagConstraints34.gridy = 4;
		gridBagConstraints34.insets = new java.awt.Insets(0, 0, 5, 0);
		fluxFileOptionPanel.add(textOutputFile, gridBagConstraints34);

		// Defaults to one step; Steps is the initially selected file option, so this field starts
		// enabled while the TIME field starts disabled.
		textFileFrequency.setText("1");
		textFileFrequency.setMinimumSize(new java.awt.Dimension(77, 20));
		textFileFrequency.setName("textFileFrequency");
		textFileFrequency.setPreferredSize(new java.awt.Dimension(100, 20));
		java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
		gridBagConstraints18.gridx = 1;
		gridBagConstraints18.gridy = 2;
		gridBagConstraints18.fill = java.awt.GridBagConstraints.HORIZONTAL;
		fluxFileOptionPanel.add(textFileFrequency, gridBagConstraints18);

		// Defaults to the project name plus .flx, for example project pipe gives pipe.flx, or to
		// acrFLUX.flx when Main reports no project name.
		textBalanceOutputFile.setText((Main.getProjectName() != null) ? Main.getProjectName() + ".flx" : "acrFLUX.flx");
		textBalanceOutputFile.setMinimumSize(new java.awt.Dimension(77, 20));
		textBalanceOutputFile.setName("textBalanceOutputFile");
		textBalanceOutputFile.setPreferredSize(new java.awt.Dimension(100, 20));
		java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
		gridBagConstraints13.gridx = 1;
		gridBagConstraints13.gridy = 0;
		gridBagConstraints13.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints13.insets = new java.awt.Insets(5, 0, 0, 0);
		fluxFileOptionPanel.add(textBalanceOutputFile, gridBagConstraints13);

		// Starts disabled to match the initial Steps selection; jRadioButtonTimeStateChanged
		// enables it.
		jTextFieldTIME.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints111 = new java.awt.GridBagConstraints();
		gridBagConstraints111.gridx = 1;
		gridBagConstraints111.gridy = 3;
		gridBagConstraints111.fill = java.awt.GridBagConstraints.HORIZONTAL;
		fluxFileOptionPanel.add(jTextFieldTIME, gridBagConstraints111);

		jRadioButtonSteps.setSelected(true);
		jRadioButtonSteps.setText("Frequency in Steps");
		buttonGroupFileOptions.add(jRadioButtonSteps);
		jRadioButtonSteps.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jRadioButtonStepsStateChanged(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
		gridBagConstraints16.gridx = 0;
		gridBagConstraints16.gridy = 2;
		gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints16.insets = new java.awt.Insets(5, 30, 0, 0);
		fluxFileOptionPanel.add(jRadioButtonSteps, gridBagConstraints16);

		jRadioButtonTime.setText("TIME Interval");
		buttonGroupFileOptions.add(jRadioButtonTime);
		jRadioButtonTime.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jRadioButtonTimeStateChanged(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
		gridBagConstraints19.gridx = 0;
		gridBagConstraints19.gridy = 3;
		gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints19.insets = new java.awt.Insets(5, 30, 0, 0);
		fluxFileOptionPanel.add(jRadioButtonTime, gridBagConstraints19);

		jCheckBoxFluxBalance.setText("Flux Balance to Standard File Frequency");
		jCheckBoxFluxBalance.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBoxFluxBalanceActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
		gridBagConstraints17.gridx = 0;
		gridBagConstraints17.gridy = 4;
		gridBagConstraints17.insets = new java.awt.Insets(5, 20, 0, 0);
		fluxFileOptionPanel.add(jCheckBoxFluxBalance, gridBagConstraints17);

		java.awt.GridBagConstraints gridBagConstraints110 = new java.awt.GridBagConstraints();
		gridBagConstraints110.gridx = 0;
		gridBagConstraints110.gridy = 2;
		gridBagConstraints110.fill = java.awt.GridBagConstraints.BOTH;
		jPanel1.add(fluxFileOptionPanel, gridBagConstraints110);

		jPanel3.add(jPanel1, BorderLayout.CENTER);

		jPanel4.setLayout(new java.awt.BorderLayout());

		jPanel2.setMinimumSize(new java.awt.Dimension(195, 40));
		acrShell_FluxBalanceDialog_applyButton.setText("Apply");
		acrShell_FluxBalanceDialog_applyButton.setName("acrShell_FluxBalanceDialog_applyButton");
		acrShell_FluxBalanceDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_FluxBalanceDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel2.add(acrShell_FluxBalanceDialog_applyButton);

		acrShell_FluxBalanceDialog_cancelButton.setText("Cancel");
		acrShell_FluxBalanceDialog_cancelButton.setName("acrShell_FluxBalanceDialog_cancelButton");
		acrShell_FluxBalanceDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_FluxBalanceDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel2.add(acrShell_FluxBalanceDialog_cancelButton);

		// No listener is attached here; the constructor hands this button to the inherited
		// _helpButton before calling initHelp.
		acrShell_FluxBalanceDialog_helpButton.setText("Help");
		acrShell_FluxBalanceDialog_helpButton.setName("acrShell_FluxBalanceDialog_helpButton");
		jPanel2.add(acrShell_FluxBalanceDialog_helpButton);

		jPanel4.add(jPanel2, java.awt.BorderLayout.EAST);

		jPanel3.add(jPanel4, java.awt.BorderLayout.SOUTH);

		// The whole form goes at the north of the content pane, and pack sizes the dialog to the
		// preferred sizes set above.
		getContentPane().add(jPanel3, java.awt.BorderLayout.NORTH);

		pack();
	}//GEN-END:initComponents

	/**
	 * Enables the summary-frequency field exactly when the box is ticked, matching Apply, which
	 * reads that field only in this state.
	 */
	private void jCheckBoxFluxBalanceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxFluxBalanceActionPerformed
		textOutputFile.setEnabled(jCheckBoxFluxBalance.isSelected());		
	}//GEN-LAST:event_jCheckBoxFluxBalanceActionPerformed

	/**
	 * Because both radio buttons share buttonGroupFileOptions, one switch fires this listener and
	 * the Steps listener, and the two text fields swap their enabled state.
	 */
	private void jRadioButtonTimeStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jRadioButtonTimeStateChanged
		jTextFieldTIME.setEnabled(jRadioButtonTime.isSelected());
	}//GEN-LAST:event_jRadioButtonTimeStateChanged

	/**
	 * Enables the step-count field while Steps is selected and disables it once TIME Interval
	 * takes over.
	 */
	private void jRadioButtonStepsStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jRadioButtonStepsStateChanged
		textFileFrequency.setEnabled(jRadioButtonSteps.isSelected());
	}//GEN-LAST:event_jRadioButtonStepsStateChanged

	/**
	 * Disables the volume combo; the volume button's change listener also disables it on
	 * deselection, so the result does not depend on which listener fires first.
	 */
	private void radioEntireDomainActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioEntireDomainActionPerformed
		fluxVolRegionComboBox.setEnabled(false);		
	}//GEN-LAST:event_radioEntireDomainActionPerformed

	/**
	 * Enables the volume combo; the change listener sets the same state when the button becomes
	 * selected.
	 */
	private void radioRegionVolumeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioRegionVolumeActionPerformed
		fluxVolRegionComboBox.setEnabled(true);		
	}//GEN-LAST:event_radioRegionVolumeActionPerformed

	/**
	 * Hides the dialog without disposing it, unlike closeDialog, and leaves the field contents as
	 * they are.
	 */
	private void acrShell_FluxBalanceDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_FluxBalanceDialog_cancelButtonActionPerformed
		setVisible(false);
	}//GEN-LAST:event_acrShell_FluxBalanceDialog_cancelButtonActionPerformed

	/**
	 * Checks run in the order file name, flux-file frequency, summary frequency; each failed check
	 * shows a message and returns before setCommandText, so nothing reaches the command panel and
	 * the dialog stays open.
	 */
	private void acrShell_FluxBalanceDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_FluxBalanceDialog_applyButtonActionPerformed
		CommandPanel cmdPanel = _bean.getCommandPanel();
		
		FluxBalanceCommand fluxmodel = new FluxBalanceCommand();
		
		fluxmodel.setFluxBalanceVariable((String)comboFluxVariable.getSelectedItem());
		// getFluxValidity may enable the area-direction combo as a side effect when Region(Area)
		// is selected.
		fluxmodel.setFluxBalanceValidity(getFluxValidity());
		
		String fluxFileName = new String(textBalanceOutputFile.getText().trim());
		// Trimming first means a name of only spaces counts as empty and is rejected.
		if(fluxFileName.length() == 0)
		{
			showErrorMessage("Specify Flux File Name");	
			return;
		}
		// Wraps the trimmed name in single quotes, so pipe.flx becomes 'pipe.flx' in the command.
		fluxmodel.setFluxBalanceFileName("'" + fluxFileName + "'");
		
		String fluxFileFrequency = new String(textFileFrequency.getText().trim());
		String fluxTime = jTextFieldTIME.getText();
		try {
			String frequency = "";
			// Exactly one branch sets the text: the group starts with Steps selected, and clicking
			// a selected button in a ButtonGroup cannot clear the selection.
			if (jRadioButtonSteps.isSelected())
				{
				// The parse only rejects text that is not a number, an empty field included,
				// through the catch below; the command keeps the trimmed text as typed, so 5 gives
				// for every 5 steps, not 5.0.
				new Double(Double.parseDouble(fluxFileFrequency)); // just for the field check
				frequency = "for every " + fluxFileFrequency + " steps";
			}
			if (jRadioButtonTime.isSelected())
				{
				// Same check for the TIME field; for example, 0.5 gives at TIME Interval of 0.5.
				new Double(Double.parseDouble(fluxTime)); // just for the field check
				frequency = "at TIME Interval of " + fluxTime;
			}
			fluxmodel.setFrequencyForFluxFile( frequency ) ;
			
		} catch(Exception e) {
			// Catches the NumberFormatException from whichever field was parsed, and the message
			// mentions the flux-file frequency in both cases.
			showErrorMessage("Only Real and Integer Values Are Allowed for Flux File Frequency");
			return;
		}
		
		// When the box is not ticked, setFrequencyForOutputFile is never called and textOutputFile
		// is not read.
		if(jCheckBoxFluxBalance.isSelected())
		{
			String outputFileFrequency = new String(textOutputFile.getText().trim());
			if(outputFileFrequency.trim().length() == 0)
			{
				showErrorMessage("Specify Output File Frequency");
				return;
			}
			try {
				// Unlike the flux-file frequency, this text comes from Double.toString, so 10
				// becomes 10.0 and the fragment reads: , balance Summary for every 10.0 steps to
				// output file.
				Double myOutputFile = new Double(Double.parseDouble(outputFileFrequency));
				fluxmodel.setFrequencyForOutputFile(", balance Summary for every " + myOutputFile.toString() + " steps to output file");
			} catch(Exception e) {
				showErrorMessage("Only Real and Integer Values Are Allowed for Output File Frequency");
				return;
			}
		}
		
		// Reached only when every check has passed; the generated text goes to the command panel
		// under the key OUC, and the dialog is then hidden.
		cmdPanel.setCommandText("OUC",fluxmodel.generateFreeformCommand());
		
		setVisible(false);
	}//GEN-LAST:event_acrShell_FluxBalanceDialog_applyButtonActionPerformed
	
	/**
	 * Builds the phrase for where the balance applies by testing the four exclusive radio buttons
	 * in order; the first selected one decides, and the empty string is returned only if none is
	 * selected.
	 */
	private String getFluxValidity()
	{
		String fluxValidity = new String();
		if(radioEntireDomain.isSelected())
			fluxValidity = "for entire domain ";
		else if(radioRegionVolume.isSelected())
		{
			
			// Uses the trimmed selected region name, so region 7 gives for ID=7 followed by a
			// space.
			fluxValidity = "for ID=" + ((String)fluxVolRegionComboBox.getSelectedItem()).trim() + " ";
		}
		else if(radioEntireBoundary.isSelected())
		{
			// Adds the trimmed boundary chosen in comboEntireBoundary after the words for Entire
			// Boundary.
			fluxValidity = "for Entire Boundary " + ((String)comboEntireBoundary.getSelectedItem()).trim() + " ";
		}
		else if(radioRegionArea.isSelected())
		{
			// Enabling here makes the isEnabled test below true, so the direction is appended
			// whenever the combo has any items; the combo stays enabled after Apply.
			comboRegionAreaDir.setEnabled(true);
			// With region 3 and direction X the result is " for ID=3  in dir X ", with a leading
			// space and two spaces before in.
			fluxValidity = " for ID=" + ((String)fluxAreaRegionComboBox.getSelectedItem()).trim() + " ";
			if (comboRegionAreaDir.isEnabled() && comboRegionAreaDir.getItemCount() > 0)
				fluxValidity = fluxValidity + " in dir " + ((String)comboRegionAreaDir.getSelectedItem()).trim() + " ";			
		}
		return fluxValidity;
	}
	
	private void radioRegionVolumeStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_radioRegionVolumeStateChanged
		// Runs on selection and deselection, so the volume combo stays enabled only while
		// Region(Volume) is selected.
		fluxVolRegionComboBox.setEnabled(radioRegionVolume.isSelected());
	}//GEN-LAST:event_radioRegionVolumeStateChanged

	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
		// Hides and then disposes, releasing the window's native resources, unlike Cancel, which
		// only hides.
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog
	
}
