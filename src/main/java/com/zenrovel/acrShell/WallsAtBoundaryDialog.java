/*
 * Lets the user pick a dependent variable and any of four wall options, and turns that choice into
 * a wall command for the shell's command panel. The constructor builds the Swing form in
 * initComponents, then hands the Help button to the inherited _helpButton before calling initHelp.
 * Apply reads the combo box and check boxes and joins them into one string. It wraps that string
 * in a WallsAtBoundaryCommand and sends the generated free-form text under the key "IBC". Cancel
 * only hides the dialog, while closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.WallsAtBoundaryCommand;
import com.zenrovel.visualizer.VisualizerBean;

public class WallsAtBoundaryDialog extends acrDialog {

	/** Creates new form WallsAtBoundaryDialog */
	public WallsAtBoundaryDialog(acrShell a, ShellBean sbean, VisualizerBean vbean, boolean modal) {

		super(a, sbean, vbean, modal);

		// initComponents must run before the next lines, because it creates the help button that
		// is assigned to _helpButton; called later, _helpButton would still be null.
		initComponents();
		packSpecial();
		_helpButton = acrShell_WallsAtBoundaryDialog_helpButton;
		// _helpButton is set on the line above so it is already in place when initHelp runs with
		// the "ZWALL" key.
		initHelp("ZWALL");
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		java.awt.GridBagConstraints gridBagConstraints;

		MainPanel = new javax.swing.JPanel();
		CenterPanel = new javax.swing.JPanel();
		DomainPanel = new javax.swing.JPanel();
		variableLabel = new javax.swing.JLabel();
		// The items come from acrGuiVarCollection.getDependentVarList() when the form is built.
		// The apply handler casts the selected item to String, so these items have to be strings.
		variableComboBox = new javax.swing.JComboBox(acrGuiVarCollection.getDependentVarList());
		OptionPanel = new javax.swing.JPanel();
		fixedCheckBox = new javax.swing.JCheckBox();
		adiabaticCheckBox = new javax.swing.JCheckBox();
		gradientCheckBox = new javax.swing.JCheckBox();
		extrapolationCheckBox = new javax.swing.JCheckBox();
		BottomPanel = new javax.swing.JPanel();
		acrShell_WallsAtBoundaryDialog_applyButton = new javax.swing.JButton();
		acrShell_WallsAtBoundaryDialog_cancelButton = new javax.swing.JButton();
		acrShell_WallsAtBoundaryDialog_helpButton = new javax.swing.JButton();

		setTitle(" Walls At Boundary ");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		MainPanel.setLayout(new java.awt.GridBagLayout());

		MainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Boundary Conditions ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP)));
		CenterPanel.setLayout(new java.awt.GridBagLayout());

		DomainPanel.setLayout(new java.awt.GridBagLayout());

		DomainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Dependent Variable ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		variableLabel.setText("Dependent Variable");
		// Neither the label nor the combo box sets gridx or gridy, so GridBagLayout places them
		// one after the other in the same row.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		DomainPanel.add(variableLabel, gridBagConstraints);

		// Preferred and minimum size are both 50 by 25 pixels, so the layout does not shrink the
		// combo box below that size.
		variableComboBox.setPreferredSize(new java.awt.Dimension(50, 25));
		variableComboBox.setName("variableComboBox");
		variableComboBox.setMinimumSize(new java.awt.Dimension(50, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		DomainPanel.add(variableComboBox, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
		CenterPanel.add(DomainPanel, gridBagConstraints);

		OptionPanel.setLayout(new java.awt.GridBagLayout());

		OptionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Other Options ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		fixedCheckBox.setText("FIXEd");
		fixedCheckBox.setName("fixedCheckBox");
		// FIXEd and ADIAbatic take default relative positions in row 0, while GRADient and
		// EXTRapolation are pinned to cells (0,1) and (1,1), which gives a two-by-two grid of
		// options.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		OptionPanel.add(fixedCheckBox, gridBagConstraints);

		adiabaticCheckBox.setText("ADIAbatic");
		adiabaticCheckBox.setName("adiabaticCheckBox");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		OptionPanel.add(adiabaticCheckBox, gridBagConstraints);

		gradientCheckBox.setText("GRADient");
		gradientCheckBox.setName("gradientCheckBox");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		OptionPanel.add(gradientCheckBox, gridBagConstraints);

		extrapolationCheckBox.setText("EXTRapolation");
		extrapolationCheckBox.setName("extrapolationCheckBox");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		OptionPanel.add(extrapolationCheckBox, gridBagConstraints);

		// OptionPanel goes in row 1 of CenterPanel, below DomainPanel, which took the default
		// position in row 0.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
		CenterPanel.add(OptionPanel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		MainPanel.add(CenterPanel, gridBagConstraints);

		BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		acrShell_WallsAtBoundaryDialog_applyButton.setText("Apply");
		acrShell_WallsAtBoundaryDialog_applyButton.setName("acrShell_WallsAtBoundaryDialog_applyButton");
		acrShell_WallsAtBoundaryDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_WallsAtBoundaryDialog_applyButtonActionPerformed(evt);
			}
		});

		BottomPanel.add(acrShell_WallsAtBoundaryDialog_applyButton);

		acrShell_WallsAtBoundaryDialog_cancelButton.setText("Cancel");
		acrShell_WallsAtBoundaryDialog_cancelButton.setName("acrShell_WallsAtBoundaryDialog_cancelButton");
		acrShell_WallsAtBoundaryDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_WallsAtBoundaryDialog_cancelButtonActionPerformed(evt);
			}
		});

		BottomPanel.add(acrShell_WallsAtBoundaryDialog_cancelButton);

		acrShell_WallsAtBoundaryDialog_helpButton.setText("Help");
		acrShell_WallsAtBoundaryDialog_helpButton.setName("acrShell_WallsAtBoundaryDialog_helpButton");
		// The Help button gets no action listener here; it is only added to the panel and stored
		// in _helpButton by the constructor.
		BottomPanel.add(acrShell_WallsAtBoundaryDialog_helpButton);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		MainPanel.add(BottomPanel, gridBagConstraints);

		// A JDialog content pane uses BorderLayout by default, so MainPanel fills its EAST area.
		// pack() then sizes the window to the preferred sizes of the nested panels.
		getContentPane().add(MainPanel, java.awt.BorderLayout.EAST);

		pack();
	}//GEN-END:initComponents

	/** Builds the wall command from the selected variable and options and passes it to the command panel. */
	private void acrShell_WallsAtBoundaryDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_WallsAtBoundaryDialog_applyButtonActionPerformed
	{
		// The string is built in a fixed order: variable, FIXEd, GRADient, ADIAbatic,
		// EXTRapolation, which is not the on-screen order of the check boxes. Each option brings
		// its own leading and trailing space, so variable "U" with FIXEd and ADIAbatic ticked
		// gives "U FIXEd  ADIAbatic ".
		WallsAtBoundaryCommand wbc = new WallsAtBoundaryCommand();

		CommandPanel cp = _bean.getCommandPanel();

		// trim() strips padding from the combo entry, so the command text begins directly with the
		// variable name.
		String wall = ((String) this.variableComboBox.getSelectedItem()).trim();

		// The check boxes are independent: no combination is rejected, and all four may be
		// appended together.
		if (fixedCheckBox.isSelected())
			wall = wall + " FIXEd ";

		if (gradientCheckBox.isSelected())
			wall = wall + " GRADient ";

		if (adiabaticCheckBox.isSelected())
			wall = wall + " ADIAbatic ";

		if (extrapolationCheckBox.isSelected())
			wall = wall + " EXTRapolation ";

		wbc.setWallCommand(wall);
		// The generated text goes to the command panel under the key "IBC". The dialog is then
		// only hidden, so the same instance keeps its selections for the next time it is shown.
		cp.setCommandText("IBC", wbc.generateFreeformCommand());
		setVisible(false);
	}//GEN-LAST:event_acrShell_WallsAtBoundaryDialog_applyButtonActionPerformed

	private void acrShell_WallsAtBoundaryDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_WallsAtBoundaryDialog_cancelButtonActionPerformed
	{
		// Cancel only hides the dialog; nothing is sent to the command panel and the current
		// selections stay as they are.
		setVisible(false);
	}//GEN-LAST:event_acrShell_WallsAtBoundaryDialog_cancelButtonActionPerformed

	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
	{
		// Unlike Cancel, closing the window also calls dispose(), which releases the dialog's
		// native window resources.
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JCheckBox extrapolationCheckBox;
	private javax.swing.JPanel MainPanel;
	private javax.swing.JCheckBox fixedCheckBox;
	private javax.swing.JComboBox variableComboBox;
	private javax.swing.JButton acrShell_WallsAtBoundaryDialog_applyButton;
	private javax.swing.JLabel variableLabel;
	private javax.swing.JPanel CenterPanel;
	private javax.swing.JButton acrShell_WallsAtBoundaryDialog_cancelButton;
	private javax.swing.JCheckBox gradientCheckBox;
	private javax.swing.JButton acrShell_WallsAtBoundaryDialog_helpButton;
	private javax.swing.JPanel BottomPanel;
	private javax.swing.JCheckBox adiabaticCheckBox;
	private javax.swing.JPanel OptionPanel;
	private javax.swing.JPanel DomainPanel;
	// End of variables declaration//GEN-END:variables
}
