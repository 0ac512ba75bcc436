/*
 * A dialog where the user picks a chemical species, types four coefficients, and chooses whether
 * the source term applies to the whole domain or to one region. The constructor builds the form,
 * then hands the region combo box and help button to the base class. Apply checks the four fields
 * through getLinearCombination. Only if all four are valid does it fill a
 * SourceTermsChemicalCommand, send its freeform text to the command panel under the key "SSP", and
 * hide the dialog. Any failure leaves the dialog open with the user's entries in place.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.SourceTermsChemicalCommand;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/* ---------------------------------------------------------------------------------------------
Program Objective:Class is used to generate linear combinations of chemicals or species or compounds.
---------------------------------------------------------------------------------------------*/
public class SourceUserDefinedChemicalReactionDialog extends acrDialog {
	private javax.swing.JPanel jPanel2;

	private JPanel chemicalReactionPanel;
	private JLabel labelLinearCombination;
	/**
	 * Its items come from acrGuiVarCollection.chemicalSpecies. Apply casts the selected item to
	 * String and trims it, so every item must be a String.
	 */
	private JComboBox comboSourceTermsChemicalReactionVariable;
	private JLabel labelEqualTo;
	/**
	 * Coefficient fields for R1 to R4 all start at "0.0", so they pass the empty check unless the
	 * user clears them. Their trimmed text is copied as typed into the command.
	 */
	private JTextField textSourceTermsChemicalReactionR1;
	private JLabel jLabel2;
	private JTextField textSourceTermsChemicalReactionR2;
	private JLabel jLabel7;
	private JTextField textSourceTermsChemicalReactionR3;
	private JLabel labelR3;
	private JTextField textSourceTermsChemicalReactionR4;
	private JLabel labelR4;
	private JLabel labelApplyTo;
	/**
	 * The two radio buttons share one ButtonGroup, so only one can be selected at a time. Which
	 * one is selected decides the region part of the command.
	 */
	private JRadioButton radioSourceTermsChemicalReactionWholeDomain;
	private JRadioButton radioSourceTermsChemicalReactionRegion;
	/**
	 * This combo box is disabled unless the Region button is selected. The constructor also stores
	 * it in the base-class field _regionVolumeComboBox.
	 */
	private JComboBox userDefChemicalRegionComboBox;
	private JPanel jPanel1;
	private JPanel jPanel3;
	private JButton acrShell_SourceUserDefinedChemicalReactionDialog_applyButton;
	private JButton acrShell_SourceUserDefinedChemicalReactionDialog_cancelButton;
	/**
	 * No listener is added to this button in this class. The constructor assigns it to _helpButton
	 * before calling initHelp.
	 */
	private JButton acrShell_SourceUserDefinedChemicalReactionDialog_helpButton;

	/** Creates new form SourceUserDefinedChemicalReactionDialog */
	public SourceUserDefinedChemicalReactionDialog(
		acrShell parent,
		ShellBean shellBean,
		VisualizerBean visualizerBean,
		boolean modal) {
		super(parent, shellBean, visualizerBean, modal);

		// initComponents must run first because it creates the combo box and help button. If the
		// two assignments below came before it, they would store null.
		initComponents();
		packSpecial();

		// This assignment comes before setRegions, so any use of _regionVolumeComboBox inside that
		// call sees this dialog's combo box.
		_regionVolumeComboBox = userDefChemicalRegionComboBox;
		setRegions();
		_helpButton = acrShell_SourceUserDefinedChemicalReactionDialog_helpButton;
		// The help key "ZSOUR" is the same string initComponents sets as the dialog's name.
		initHelp("ZSOUR");
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		// A new GridBagConstraints object is made for each component, so insets, fill or anchor
		// from one cell never carry over to the next.
		java.awt.GridBagConstraints gridBagConstraints;

		jPanel2 = new javax.swing.JPanel();
		chemicalReactionPanel = new javax.swing.JPanel();
		labelLinearCombination = new javax.swing.JLabel();
		comboSourceTermsChemicalReactionVariable = new JComboBox(acrGuiVarCollection.chemicalSpecies);
		labelEqualTo = new javax.swing.JLabel();
		textSourceTermsChemicalReactionR1 = new javax.swing.JTextField();
		jLabel2 = new javax.swing.JLabel();
		textSourceTermsChemicalReactionR2 = new javax.swing.JTextField();
		jLabel7 = new javax.swing.JLabel();
		textSourceTermsChemicalReactionR3 = new javax.swing.JTextField();
		labelR3 = new javax.swing.JLabel();
		textSourceTermsChemicalReactionR4 = new javax.swing.JTextField();
		labelR4 = new javax.swing.JLabel();
		labelApplyTo = new javax.swing.JLabel();
		radioSourceTermsChemicalReactionWholeDomain = new javax.swing.JRadioButton();
		radioSourceTermsChemicalReactionRegion = new javax.swing.JRadioButton();
		userDefChemicalRegionComboBox = new javax.swing.JComboBox();
		jPanel1 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		acrShell_SourceUserDefinedChemicalReactionDialog_applyButton = new javax.swing.JButton();
		acrShell_SourceUserDefinedChemicalReactionDialog_cancelButton = new javax.swing.JButton();
		acrShell_SourceUserDefinedChemicalReactionDialog_helpButton = new javax.swing.JButton();

		setTitle("Source Terms for User-Defined Chemical Reactions");
		setName("ZSOUR");
		// Closing the window through the title bar goes to closeDialog, which hides and also
		// disposes the dialog. Cancel only hides it.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel2.setLayout(new java.awt.BorderLayout());

		jPanel2.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
		jPanel2.setMinimumSize(new java.awt.Dimension(300, 250));
		chemicalReactionPanel.setLayout(new java.awt.GridBagLayout());

		chemicalReactionPanel.setBorder(
			new javax.swing.border.TitledBorder(
				new javax.swing.border.EtchedBorder(),
				" Source Terms for User-Defined Chemical Reactions ",
				javax.swing.border.TitledBorder.LEFT,
				javax.swing.border.TitledBorder.TOP));
		chemicalReactionPanel.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
		chemicalReactionPanel.setMinimumSize(new java.awt.Dimension(290, 250));
		// Row 0 holds this label across 10 columns. Row 1 holds the species combo, "=", the R1
		// field, "* R1 +", the R2 field and "* R2 +". Row 2 puts R3 and R4 in columns 2 to 5,
		// under R1 and R2. Rows 3 to 5 hold the scope controls.
		labelLinearCombination.setText("Enter Linear Combination:(*)");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 10;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 30, 0, 0);
		chemicalReactionPanel.add(labelLinearCombination, gridBagConstraints);

		comboSourceTermsChemicalReactionVariable.setPreferredSize(new java.awt.Dimension(60, 25));
		comboSourceTermsChemicalReactionVariable.setName("comboSourceTermsChemicalReactionVariable");
		comboSourceTermsChemicalReactionVariable.setMinimumSize(new java.awt.Dimension(50, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(10, 30, 0, 0);
		chemicalReactionPanel.add(comboSourceTermsChemicalReactionVariable, gridBagConstraints);

		labelEqualTo.setHorizontalAlignment(SwingConstants.CENTER);
		labelEqualTo.setText("=");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 0);
		chemicalReactionPanel.add(labelEqualTo, gridBagConstraints);

		textSourceTermsChemicalReactionR1.setColumns(5);
		// A default of "0.0" means an untouched field adds a zero term, such as "0.0*R1", rather
		// than failing validation.
		textSourceTermsChemicalReactionR1.setText("0.0");
		textSourceTermsChemicalReactionR1.setName("textSourceTermsChemicalReactionR1");
		textSourceTermsChemicalReactionR1.setMinimumSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
		chemicalReactionPanel.add(textSourceTermsChemicalReactionR1, gridBagConstraints);

		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText(" * R1 +");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
		chemicalReactionPanel.add(jLabel2, gridBagConstraints);

		textSourceTermsChemicalReactionR2.setColumns(5);
		textSourceTermsChemicalReactionR2.setText("0.0");
		textSourceTermsChemicalReactionR2.setName("textSourceTermsChemicalReactionR2");
		textSourceTermsChemicalReactionR2.setMinimumSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
		chemicalReactionPanel.add(textSourceTermsChemicalReactionR2, gridBagConstraints);

		jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel7.setText(" * R2 +");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
		chemicalReactionPanel.add(jLabel7, gridBagConstraints);

		textSourceTermsChemicalReactionR3.setColumns(5);
		textSourceTermsChemicalReactionR3.setText("0.0");
		textSourceTermsChemicalReactionR3.setName("textSourceTermsChemicalReactionR3");
		textSourceTermsChemicalReactionR3.setMinimumSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		chemicalReactionPanel.add(textSourceTermsChemicalReactionR3, gridBagConstraints);

		labelR3.setHorizontalAlignment(SwingConstants.CENTER);
		labelR3.setText(" * R3 +");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		chemicalReactionPanel.add(labelR3, gridBagConstraints);

		textSourceTermsChemicalReactionR4.setColumns(5);
		textSourceTermsChemicalReactionR4.setText("0.0");
		textSourceTermsChemicalReactionR4.setName("textSourceTermsChemicalReactionR4");
		textSourceTermsChemicalReactionR4.setMinimumSize(new java.awt.Dimension(40, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		chemicalReactionPanel.add(textSourceTermsChemicalReactionR4, gridBagConstraints);

		labelR4.setHorizontalAlignment(SwingConstants.CENTER);
		// The last label has no trailing "+" because R4 ends the expression.
		labelR4.setText("*R4");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		chemicalReactionPanel.add(labelR4, gridBagConstraints);

		labelApplyTo.setText("Apply to:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		// REMAINDER makes this label take the rest of row 3, so the radio buttons and combo box
		// below line up under it.
		gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
		chemicalReactionPanel.add(labelApplyTo, gridBagConstraints);

		ButtonGroup group = new ButtonGroup();
		radioSourceTermsChemicalReactionWholeDomain.setSelected(true);
		radioSourceTermsChemicalReactionWholeDomain.setText("Entire Domain ");
		radioSourceTermsChemicalReactionWholeDomain.setName("radioSourceTermsChemicalReactionWholeDomain");
		group.add(radioSourceTermsChemicalReactionWholeDomain);
		radioSourceTermsChemicalReactionWholeDomain.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioSourceTermsChemicalReactionWholeDomainActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 30, 3, 0);
		chemicalReactionPanel.add(radioSourceTermsChemicalReactionWholeDomain, gridBagConstraints);

		radioSourceTermsChemicalReactionRegion.setText(" Region ");
		radioSourceTermsChemicalReactionRegion.setName("radioSourceTermsChemicalReactionRegion");
		group.add(radioSourceTermsChemicalReactionRegion);
		radioSourceTermsChemicalReactionRegion.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioSourceTermsChemicalReactionRegionActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 30, 4, 0);
		chemicalReactionPanel.add(radioSourceTermsChemicalReactionRegion, gridBagConstraints);

		userDefChemicalRegionComboBox.setName("userDefChemicalRegionComboBox");
		// The combo box starts disabled to match the pre-selected Entire Domain button. Only the
		// two radio listeners change this state later.
		userDefChemicalRegionComboBox.setEnabled(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		chemicalReactionPanel.add(userDefChemicalRegionComboBox, gridBagConstraints);

		// The form panel fills the centre of jPanel2. The button row goes in the SOUTH area,
		// aligned right through jPanel1's EAST slot.
		jPanel2.add(chemicalReactionPanel, java.awt.BorderLayout.CENTER);

		jPanel1.setLayout(new java.awt.BorderLayout());

		acrShell_SourceUserDefinedChemicalReactionDialog_applyButton.setText("Apply");
		acrShell_SourceUserDefinedChemicalReactionDialog_applyButton.setName(
			"acrShell_SourceUserDefinedChemicalReactionDialog_applyButton");
		acrShell_SourceUserDefinedChemicalReactionDialog_applyButton
			.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_SourceUserDefinedChemicalReactionDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel3.add(acrShell_SourceUserDefinedChemicalReactionDialog_applyButton);

		acrShell_SourceUserDefinedChemicalReactionDialog_cancelButton.setText("Cancel");
		acrShell_SourceUserDefinedChemicalReactionDialog_cancelButton.setName(
			"acrShell_SourceUserDefinedChemicalReactionDialog_cancelButton");
		acrShell_SourceUserDefinedChemicalReactionDialog_cancelButton
			.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_SourceUserDefinedChemicalReactionDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel3.add(acrShell_SourceUserDefinedChemicalReactionDialog_cancelButton);

		acrShell_SourceUserDefinedChemicalReactionDialog_helpButton.setText("Help");
		acrShell_SourceUserDefinedChemicalReactionDialog_helpButton.setName(
			"acrShell_SourceUserDefinedChemicalReactionDialog_helpButton");
		jPanel3.add(acrShell_SourceUserDefinedChemicalReactionDialog_helpButton);

		jPanel1.add(jPanel3, java.awt.BorderLayout.EAST);

		jPanel2.add(jPanel1, java.awt.BorderLayout.SOUTH);

		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

		// pack sizes the dialog to the preferred sizes of the components just added. The
		// constructor calls packSpecial after this.
		pack();
	}

	/**
	 * Choosing Entire Domain disables the region combo box, so a region cannot be picked when the
	 * scope is global.
	 */
	private void radioSourceTermsChemicalReactionWholeDomainActionPerformed(java.awt.event.ActionEvent evt) {
		userDefChemicalRegionComboBox.setEnabled(false);
	}

	/**
	 * Choosing Region enables the combo box so the user can pick a region ID.
	 */
	private void radioSourceTermsChemicalReactionRegionActionPerformed(java.awt.event.ActionEvent evt) {
		userDefChemicalRegionComboBox.setEnabled(true);
	}

	/**
	 * Cancel only hides the dialog without disposing it. The fields keep their values if the same
	 * instance is shown again.
	 */
	private void acrShell_SourceUserDefinedChemicalReactionDialog_cancelButtonActionPerformed(
		java.awt.event.ActionEvent evt) {
		setVisible(false);
	}

	private void acrShell_SourceUserDefinedChemicalReactionDialog_applyButtonActionPerformed(
		java.awt.event.ActionEvent evt) {

		// The command panel is fetched first, but nothing is written to it unless every check
		// below passes.
		CommandPanel currentcommandPanel = this._bean.getCommandPanel();
		SourceTermsChemicalCommand sourceChemicalCommand = new SourceTermsChemicalCommand();

		// The species name becomes the command's linear type after surrounding spaces are trimmed.
		sourceChemicalCommand.setSourceTermLinearType(
			((String) comboSourceTermsChemicalReactionVariable.getSelectedItem()).trim());

		String temp;
		// A null result means getLinearCombination has already shown an error. Returning here
		// skips the command panel and leaves the dialog open for correction.
		temp = getLinearCombination();

		if (temp == null)
			return;
		else
			sourceChemicalCommand.setSourceTermLinearCombination(temp);

		// Whole domain sets the literal "GLOBal". Region builds "at ID=" followed by the selected
		// item, so a selected region "3" gives "at ID=3".
		if (radioSourceTermsChemicalReactionWholeDomain.isSelected()) {
			sourceChemicalCommand.setSourceTermRegionDomainType("GLOBal");
		} else if (radioSourceTermsChemicalReactionRegion.isSelected()) {
			sourceChemicalCommand.setSourceTermRegionDomainType(
				"at ID=" + (String) userDefChemicalRegionComboBox.getSelectedItem());
		}

		// The generated command text is stored under the key "SSP". Only after this does the
		// dialog hide.
		currentcommandPanel.setCommandText("SSP", sourceChemicalCommand.generateFreeformCommand());

		setVisible(false);
	}

	/**
	 * Unlike Cancel, this path also disposes the dialog, releasing its window resources.
	 */
	private void closeDialog(java.awt.event.WindowEvent evt) {
		setVisible(false);
		dispose();
	}

	/**
	 * The four coefficient fields are checked in order, R1 to R4. At the first empty or
	 * non-numeric field, the method shows a message and returns null, so later fields are not
	 * checked. On success it joins the trimmed texts with the R names. For example, "2", "0.5",
	 * "0.0" and "1e-3" give "2*R1 0.5*R2 0.0*R3 1e-3*R4".
	 */
	private String getLinearCombination() {

		Double doub;
		String comb = new String();

		try {
			String str = textSourceTermsChemicalReactionR1.getText().trim();
			doub = new Double(1.00);

			// A blank field, even one holding only spaces since the text is trimmed, gets its own
			// prompt through showErrorMessage and stops validation before parsing.
			if (str.length() == 0) {
				showErrorMessage("Enter value for 'R1' constant");
				return null;
			}
			if (str != null && str.length() > 0)
				{
				// Double.parseDouble is used only as a check. It accepts forms such as "3",
				// "-0.25" or "1e-3", which then go into the result exactly as typed.
				doub = new Double(Double.parseDouble(str));
			}
		} catch (Exception e) { //Number format Exception
			JOptionPane.showMessageDialog(
				this,
				"A 'Number Format Exception' has Occured: Only Integer or Real number is allowed For 'R1' .");
			return null;
		}

		// The R1 term ends with a space, which separates it from the next term. R2 and R3 follow
		// the same pattern.
		comb = comb + textSourceTermsChemicalReactionR1.getText().trim() + "*R1 ";

		try {
			String str = textSourceTermsChemicalReactionR2.getText().trim();
			doub = new Double(1.00);

			// The R2 check repeats the R1 steps: first a prompt if empty, then a parse check.
			if (str.length() == 0) {
				showErrorMessage("Enter value for  'R2' constant");
				return null;
			}
			if (str != null && str.length() > 0)
				{
				doub = new Double(Double.parseDouble(str));
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(
				this,
				"A 'Number Format Exception' has Occured: Only Integer or Real number is allowed For  'R2' .");
			return null;
		}

		comb = comb + textSourceTermsChemicalReactionR2.getText().trim() + "*R2 ";

		try {
			String str = textSourceTermsChemicalReactionR3.getText().trim();
			doub = new Double(1.00);

			// The R3 check follows the same order, so a blank R3 is reported even when R4 is also
			// blank.
			if (str.length() == 0) {
				showErrorMessage("Enter value for  'R3' constant");
				return null;
			}
			if (str != null && str.length() > 0)
				{
				doub = new Double(Double.parseDouble(str));
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(
				this,
				"A 'Number Format Exception' has Occured: Only Integer or Real number is allowed For 'R3' .");
			return null;
		}

		comb = comb + textSourceTermsChemicalReactionR3.getText().trim() + "*R3 ";

		try {
			String str = textSourceTermsChemicalReactionR4.getText().trim();
			doub = new Double(1.00);

			// R4 is the last check. Passing it means all four coefficients were present and
			// numeric.
			if (str.length() == 0) {
				showErrorMessage("Enter value for  'R4' constant");
				return null;
			}
			if (str != null && str.length() > 0)
				{
				doub = new Double(Double.parseDouble(str));
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(
				this,
				"A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For 'R4' .");
			return null;
		}

		// The R4 term has no trailing space, so the finished string has single spaces between
		// terms and none at the end.
		comb = comb + textSourceTermsChemicalReactionR4.getText().trim() + "*R4";

		// The returned string becomes the command's linear combination. It is only returned after
		// all four fields pass both checks.
		return comb;

	}

}
