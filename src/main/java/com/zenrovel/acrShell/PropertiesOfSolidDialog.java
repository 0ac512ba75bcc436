/*
 * Collects the density, specific heat and thermal conductivity of a solid material and turns them
 * into a command for the shell's command panel. The constructor builds the widgets first, then
 * makes Apply the default button and stores the Help button in the inherited _helpButton field
 * before initHelp is called with its key. On Apply, each field is trimmed and test-parsed in a
 * fixed order: density as an integer, the other two as doubles. The first field that is empty or
 * fails to parse stops the handler with a message. Only when all three pass is a
 * SolidPropertiesCommand filled and its generated text sent to the command panel under "NOF".
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.SolidPropertiesCommand;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JOptionPane;

public class PropertiesOfSolidDialog extends acrDialog {

	private javax.swing.JLabel thermalConductivityLabel;
	private javax.swing.JLabel specificHeatLabel;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JButton acrShell_PropertiesOfSolidDialog_applyButton;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JButton acrShell_PropertiesOfSolidDialog_cancelButton;
	private javax.swing.JButton acrShell_PropertiesOfSolidDialog_helpButton;
	private javax.swing.JLabel lCoinjugateLabel;
	private javax.swing.JTextField textThermalConductivity;
	private javax.swing.JPanel thermalPropPanel;
	private javax.swing.JLabel densityOfSolidLabel;
	private javax.swing.JTextField textSpecificHeat;
	private javax.swing.JTextField textDensityOfMaterial;

/**
 * The dialog's widget fields are null until initComponents runs, so it must come before the
 * default button and the help button are wired.
 */
public PropertiesOfSolidDialog(acrShell parent, ShellBean bean, VisualizerBean commandBean, boolean modal) {
	super(parent, bean, commandBean, modal);

	initComponents();

	// Pressing Enter anywhere in the dialog fires Apply, so keyboard entry goes through the same
	// validation as a click.
	getRootPane().setDefaultButton(acrShell_PropertiesOfSolidDialog_applyButton);

	packSpecial();
	_helpButton = acrShell_PropertiesOfSolidDialog_helpButton;

	initHelp("ZMATEpor");
}

/**
 * Builds a two-column grid inside a titled panel, with labels in column 0 and text fields in
 * column 1 on rows 1 to 3. The button bar goes below the grid, and the whole panel sits inside a
 * 10-pixel empty border.
 */
private void initComponents() {
	jPanel1 = new javax.swing.JPanel();
	thermalPropPanel = new javax.swing.JPanel();
	densityOfSolidLabel = new javax.swing.JLabel();
	textDensityOfMaterial = new javax.swing.JTextField();
	specificHeatLabel = new javax.swing.JLabel();
	textSpecificHeat = new javax.swing.JTextField();
	thermalConductivityLabel = new javax.swing.JLabel();
	textThermalConductivity = new javax.swing.JTextField();
	lCoinjugateLabel = new javax.swing.JLabel();
	jPanel2 = new javax.swing.JPanel();
	jPanel3 = new javax.swing.JPanel();
	acrShell_PropertiesOfSolidDialog_applyButton = new javax.swing.JButton();
	acrShell_PropertiesOfSolidDialog_cancelButton = new javax.swing.JButton();
	acrShell_PropertiesOfSolidDialog_helpButton = new javax.swing.JButton();
	setTitle("Properties Of Solid");
	setName("ZSOLI");
	// Closing the window hides and disposes the dialog, while Cancel and Apply only hide it.
	addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosing(java.awt.event.WindowEvent evt) {
			closeDialog(evt);
		}
	});

	jPanel1.setLayout(new java.awt.BorderLayout());

	jPanel1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
	thermalPropPanel.setLayout(new java.awt.GridBagLayout());

	thermalPropPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Properties ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP, null, null));
	densityOfSolidLabel.setText("Density of Solid Material :");
	
	java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
	gridBagConstraints5.gridx = 0;
	gridBagConstraints5.gridy = 1;
	gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints5.insets = new java.awt.Insets(2, 5, 0, 10);
	thermalPropPanel.add(densityOfSolidLabel, gridBagConstraints5);

	// The field starts at "1", an integer, so Apply accepts the untouched density field.
	textDensityOfMaterial.setText("1");
	textDensityOfMaterial.setPreferredSize(new java.awt.Dimension(55, 20));
	textDensityOfMaterial.setName("textDensityOfMaterial");
	textDensityOfMaterial.setMinimumSize(new java.awt.Dimension(40, 20));
	java.awt.GridBagConstraints gridBagConstraints45 = new java.awt.GridBagConstraints();
	gridBagConstraints45.gridx = 1;
	gridBagConstraints45.gridy = 1;
	gridBagConstraints45.insets = new java.awt.Insets(2, 5, 10, 0);
	// The bottom inset of 10 on each text field spaces the rows apart; the label's inset has a
	// bottom of 0, so the field sets the row height.
	thermalPropPanel.add(textDensityOfMaterial, gridBagConstraints45);	specificHeatLabel.setText("Specific Heat Of Solid Material :");
		
	java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
	gridBagConstraints3.gridx = 0;
	gridBagConstraints3.gridy = 2;
	gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints3.insets = new java.awt.Insets(2, 5, 0, 10);
	thermalPropPanel.add(specificHeatLabel, gridBagConstraints3);

	textSpecificHeat.setText("1");
	textSpecificHeat.setPreferredSize(new java.awt.Dimension(55, 20));
	textSpecificHeat.setName("textSpecificHeat");
	textSpecificHeat.setMinimumSize(new java.awt.Dimension(40, 20));
	java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
	gridBagConstraints4.gridx = 1;
	gridBagConstraints4.gridy = 2;
	gridBagConstraints4.insets = new java.awt.Insets(2, 5, 10, 0);
	thermalPropPanel.add(textSpecificHeat, gridBagConstraints4);	
	
	thermalConductivityLabel.setText("Thermal Condictivity of Solid Materail:");
	java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 3;
	gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
	gridBagConstraints1.insets = new java.awt.Insets(2, 5, 0, 10);
	thermalPropPanel.add(thermalConductivityLabel, gridBagConstraints1);

	// The default "0.0" parses as a double, so the conductivity field also passes validation
	// untouched.
	textThermalConductivity.setText("0.0");
	textThermalConductivity.setPreferredSize(new java.awt.Dimension(55, 20));
	textThermalConductivity.setName("textThermalConductivity");
	textThermalConductivity.setMinimumSize(new java.awt.Dimension(40, 20));
	java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
	gridBagConstraints2.gridx = 1;
	gridBagConstraints2.gridy = 3;
	gridBagConstraints2.insets = new java.awt.Insets(2, 5, 10, 0);
	thermalPropPanel.add(textThermalConductivity, gridBagConstraints2);

	// Its constraints leave gridx and gridy at their defaults, so the layout places it relative to
	// the earlier cells. gridwidth 3 with horizontal fill lets the centred note span the whole
	// grid width.
	lCoinjugateLabel.setText("(for conjugate heat transfer)");
	lCoinjugateLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
	java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
	gridBagConstraints12.gridwidth = 3;
	gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
	gridBagConstraints12.insets = new java.awt.Insets(10, 5, 10, 0);
	thermalPropPanel.add(lCoinjugateLabel, gridBagConstraints12);
	jPanel1.add(thermalPropPanel, java.awt.BorderLayout.CENTER);

	// The buttons sit in jPanel3, which is placed EAST in jPanel2, and jPanel2 is placed SOUTH of
	// the grid. This keeps the buttons right-aligned under the fields.
	jPanel2.setLayout(new java.awt.BorderLayout());

	acrShell_PropertiesOfSolidDialog_applyButton.setText("Apply");
	acrShell_PropertiesOfSolidDialog_applyButton.setName("acrShell_PropertiesOfSolidDialog_applyButton");
	acrShell_PropertiesOfSolidDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
			acrShell_PropertiesOfSolidDialog_applyButtonActionPerformed(evt);
		}
	});

	jPanel3.add(acrShell_PropertiesOfSolidDialog_applyButton);

	acrShell_PropertiesOfSolidDialog_cancelButton.setText("Cancel");
	acrShell_PropertiesOfSolidDialog_cancelButton.setName("acrShell_PropertiesOfSolidDialog_cancelButton");
	acrShell_PropertiesOfSolidDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
			acrShell_PropertiesOfSolidDialog_cancelButtonActionPerformed(evt);
		}
	});

	jPanel3.add(acrShell_PropertiesOfSolidDialog_cancelButton);

	// No listener is attached to Help here; its only link is the _helpButton assignment in the
	// constructor.
	acrShell_PropertiesOfSolidDialog_helpButton.setText("Help");
	acrShell_PropertiesOfSolidDialog_helpButton.setName("acrShell_PropertiesOfSolidDialog_helpButton");
	jPanel3.add(acrShell_PropertiesOfSolidDialog_helpButton);

	jPanel2.add(jPanel3, java.awt.BorderLayout.EAST);

	jPanel1.add(jPanel2, java.awt.BorderLayout.SOUTH);

	getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

	pack();
}

/**
 * The command object is local, so any early return discards it and leaves the command panel
 * unchanged.
 */
private void acrShell_PropertiesOfSolidDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
	CommandPanel commandPanel = _bean.getCommandPanel();
	SolidPropertiesCommand solidPropertiescommand = new SolidPropertiesCommand();
	
	String sDensityOfMaterial = textDensityOfMaterial.getText().trim();
	try{
		// The parsed value is never used. The parse only decides whether the text is accepted:
		// "12" passes, while "2.5" or "1e3" throws and ends the method.
		Integer tmpDensityValue = new Integer(1);
		if (sDensityOfMaterial.length() == 0) {
			showErrorMessage("Enter Density of Solid Material");			
			return;
		}
		if(!((sDensityOfMaterial == null) || (sDensityOfMaterial.length() <= 0))){
			tmpDensityValue = new Integer(Integer.parseInt(sDensityOfMaterial));
		}
	}
	catch(Exception ex){
		// Any parse exception lands here, shows a dialog, and returns before anything is sent.
		JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Integer numbers are allowed For Density.");		
		return;
	}
	// The trimmed text is stored, not the parsed number, so " 007 " becomes "007" with its leading
	// zeros kept.
	solidPropertiescommand.setDensity(sDensityOfMaterial);	
	
	String sSpecificHeat = textSpecificHeat.getText().trim();
	try{
		// Any form Double.parseDouble accepts is allowed here, so "1e3" and "2.5" both pass, while
		// "abc" reaches the catch.
		Double tmpValue = new Double(1);
		if (sSpecificHeat.length() == 0) {
			showErrorMessage("Enter Specific Heat of Solid Material");			
			return;
		}
		if(!((sSpecificHeat == null) || (sSpecificHeat.length() <= 0))){
			tmpValue = new Double(Double.parseDouble(sSpecificHeat));
		}
	}
	catch(Exception ex){
		JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Specific Heat.");		
		return;
	}
	// As with density, the trimmed string is stored rather than the parsed double.
	solidPropertiescommand.setSpecificHeat(sSpecificHeat);	

	// Conductivity is checked last, so an error here still discards the density and specific heat
	// that already passed.
	String sThermalConductivity = textThermalConductivity.getText().trim();
	try{
		Double tmpConductivity = new Double(1);
		if (sThermalConductivity.length() == 0) {
			showErrorMessage("Enter Thermal Conductivity of Solid Material");
			return;
		}
		if(!((sThermalConductivity == null) || (sThermalConductivity.length() <= 0))){
			tmpConductivity = new Double(Double.parseDouble(sThermalConductivity));
		}
	}
	catch(Exception ex){
		JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Thermal Conductivity.");
		return;
	}

	solidPropertiescommand.setThermalConductivity(sThermalConductivity);	
	// This is the only place a command is emitted, and it is reached only after all three fields
	// have passed.
	commandPanel.setCommandText("NOF", solidPropertiescommand.generateFreeformCommand());

	// The dialog is hidden rather than disposed, so it can be shown again with the last entered
	// values still in the fields.
	setVisible(false);
}

/**
 * Cancel hides the dialog without touching the command panel, and the typed text stays in the
 * fields for the next showing.
 */
private void acrShell_PropertiesOfSolidDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
	setVisible(false);
}

/**
 * The window stays hidden and its native resources are released via dispose, unlike the button
 * handlers.
 */
private void closeDialog(java.awt.event.WindowEvent evt) {
	setVisible(false);
	dispose();
}

public static void main(String args[]) {}

}
