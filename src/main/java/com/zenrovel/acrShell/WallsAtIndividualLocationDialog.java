/*
 * Lets the user place a wall across the entire domain, with a value chosen from
 * entireDomainComboBox, or in a region chosen from regionComboBox with an optional direction.
 * FIXEd and ADIAbatic can be added, and the result becomes a wall command for the shell's command
 * panel. The constructor builds the form, makes Apply the default button and hands the help button
 * and the location controls to inherited fields. Only then does it call setRegions. Apply reads
 * whichever radio button is selected and joins the matching fragments into one string. It wraps
 * that string in a WallsAtIndividualLocationCommand and sends the generated text under the key
 * "IBC".
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.WallsAtIndividualLocationCommand;
import com.zenrovel.visualizer.VisualizerBean;

public class WallsAtIndividualLocationDialog extends acrDialog {

	/** Creates new form WallsAtIndividualLocationDialog */
	public WallsAtIndividualLocationDialog(acrShell a, ShellBean sbean, VisualizerBean vbean, boolean modal) {

		super(a, sbean, vbean, modal);

		// initComponents creates every control referenced in the rest of the constructor, so it
		// has to come first.
		initComponents();
		// With Apply as the root pane's default button, pressing Enter in the dialog runs the
		// apply handler.
		getRootPane().setDefaultButton(acrShell_WallsAtIndividualLocationDialog_applyButton);
		packSpecial();
		_helpButton = acrShell_WallsAtIndividualLocationDialog_helpButton;
		initHelp("ZWALL");

		// The region and entire-domain controls are copied into inherited fields before
		// setRegions() is called, so those fields already refer to this form's components when it
		// runs.
		_regionRadioButton = regionRadioButton;
		_regionComboBox = regionComboBox;
		_regionDirectionComboBox = regionDirComboBox;

		_entireRegionRadioButton = entireDomainRadioButton;
		_entireRegionComboBox = entireDomainComboBox;

		setRegions();

	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		java.awt.GridBagConstraints gridBagConstraints;

		// domainGroup makes the two radio buttons mutually exclusive. Because Entire Domain is
		// selected while the form is built, one of them is selected from the start and clicking
		// cannot clear both.
		domainGroup = new javax.swing.ButtonGroup();
		MainPanel = new javax.swing.JPanel();
		CenterPanel = new javax.swing.JPanel();
		DomainPanel = new javax.swing.JPanel();
		// regionComboBox and regionDirComboBox are created empty and disabled further down;
		// nothing in this class fills or enables them.
		regionComboBox = new javax.swing.JComboBox();
		// The entire-domain items come from acrGuiVarCollection.getBoundaryVar(). The apply
		// handler casts the selected item to String, so these items have to be strings.
		entireDomainComboBox = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar());
		regionDirComboBox = new javax.swing.JComboBox();
		entireDomainRadioButton = new javax.swing.JRadioButton();
		domainGroup.add(entireDomainRadioButton);
		regionRadioButton = new javax.swing.JRadioButton();
		domainGroup.add(regionRadioButton);
		OptionPanel = new javax.swing.JPanel();
		fixedCheckBox = new javax.swing.JCheckBox();
		adiabaticCheckBox = new javax.swing.JCheckBox();
		BottomPanel = new javax.swing.JPanel();
		acrShell_WallsAtIndividualLocationDialog_applyButton = new javax.swing.JButton();
		acrShell_WallsAtIndividualLocationDialog_cancelButton = new javax.swing.JButton();
		acrShell_WallsAtIndividualLocationDialog_helpButton = new javax.swing.JButton();

		setTitle(" Specify Individual Wall Location ");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		MainPanel.setLayout(new java.awt.GridBagLayout());

		MainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Individual Wall Location ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		CenterPanel.setLayout(new java.awt.GridBagLayout());

		DomainPanel.setLayout(new java.awt.GridBagLayout());

		DomainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Region ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		regionComboBox.setPreferredSize(new java.awt.Dimension(75, 25));
		regionComboBox.setName("regionComboBox");
		regionComboBox.setMinimumSize(new java.awt.Dimension(75, 25));
		regionComboBox.setEnabled(false);
		// DomainPanel is a grid. Row 0 holds the Entire Domain radio at (0,0) and its combo at
		// (1,0). Row 1 holds the Region radio at (0,1), the region combo at (1,1) and the
		// direction combo at (2,1).
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		DomainPanel.add(regionComboBox, gridBagConstraints);

		entireDomainComboBox.setPreferredSize(new java.awt.Dimension(75, 25));
		entireDomainComboBox.setName("entireDomainComboBox");
		entireDomainComboBox.setMinimumSize(new java.awt.Dimension(75, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		DomainPanel.add(entireDomainComboBox, gridBagConstraints);

		regionDirComboBox.setPreferredSize(new java.awt.Dimension(50, 25));
		regionDirComboBox.setName("regionDirComboBox");
		regionDirComboBox.setMinimumSize(new java.awt.Dimension(50, 25));
		regionDirComboBox.setEnabled(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		DomainPanel.add(regionDirComboBox, gridBagConstraints);

		// Entire Domain starts selected, matching the enabled entire-domain combo box and the
		// disabled region combo boxes.
		entireDomainRadioButton.setSelected(true);
		entireDomainRadioButton.setText("Entire Domain");
		entireDomainRadioButton.setName("entireDomainRadioButton");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		DomainPanel.add(entireDomainRadioButton, gridBagConstraints);

		regionRadioButton.setText("Region");
		regionRadioButton.setName("regionRadioButton");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		DomainPanel.add(regionRadioButton, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(DomainPanel, gridBagConstraints);

		OptionPanel.setLayout(new java.awt.GridBagLayout());

		OptionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Other Options ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		fixedCheckBox.setText("FIXEd");
		fixedCheckBox.setName("fixedCheckBox");
		// Neither option box sets gridx or gridy, so FIXEd and ADIAbatic sit side by side in a
		// single row.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		OptionPanel.add(fixedCheckBox, gridBagConstraints);

		adiabaticCheckBox.setText("ADIAbatic");
		adiabaticCheckBox.setName("adiabaticCheckBox");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		OptionPanel.add(adiabaticCheckBox, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(OptionPanel, gridBagConstraints);

		// Unlike the other placements, CenterPanel and BottomPanel are added to MainPanel without
		// insets.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		MainPanel.add(CenterPanel, gridBagConstraints);

		BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		acrShell_WallsAtIndividualLocationDialog_applyButton.setText("Apply");
		acrShell_WallsAtIndividualLocationDialog_applyButton.setName("acrShell_WallsAtIndividualLocationDialog_applyButton");
		acrShell_WallsAtIndividualLocationDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_WallsAtIndividualLocationDialog_applyButtonActionPerformed(evt);
			}
		});

		BottomPanel.add(acrShell_WallsAtIndividualLocationDialog_applyButton);

		acrShell_WallsAtIndividualLocationDialog_cancelButton.setText("Cancel");
		acrShell_WallsAtIndividualLocationDialog_cancelButton.setName("acrShell_WallsAtIndividualLocationDialog_cancelButton");
		acrShell_WallsAtIndividualLocationDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_WallsAtIndividualLocationDialog_cancelButtonActionPerformed(evt);
			}
		});

		BottomPanel.add(acrShell_WallsAtIndividualLocationDialog_cancelButton);

		acrShell_WallsAtIndividualLocationDialog_helpButton.setText("Help");
		acrShell_WallsAtIndividualLocationDialog_helpButton.setName("acrShell_WallsAtIndividualLocationDialog_helpButton");
		// The Help button gets no action listener here; it is only added to the panel and stored
		// in _helpButton by the constructor.
		BottomPanel.add(acrShell_WallsAtIndividualLocationDialog_helpButton);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		MainPanel.add(BottomPanel, gridBagConstraints);

		// A JDialog content pane uses BorderLayout by default, so MainPanel fills its EAST area
		// before pack() sizes the window.
		getContentPane().add(MainPanel, java.awt.BorderLayout.EAST);

		pack();
	}//GEN-END:initComponents

	/** Builds the wall command from the selected domain or region and options and passes it to the command panel. */
	private void acrShell_WallsAtIndividualLocationDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_WallsAtIndividualLocationDialog_applyButtonActionPerformed
	{
		// wallCommand starts empty and every fragment begins with a space. For example, Entire
		// Domain with item "X" and FIXEd ticked gives " for Entire Domain with orientation of  X
		// FIXEd ", with two spaces before X.
		WallsAtIndividualLocationCommand wc = new WallsAtIndividualLocationCommand();
		CommandPanel cp = _bean.getCommandPanel();

		String wallCommand = "";
		// The two radio tests are separate ifs rather than if/else, but domainGroup lets only one
		// button be selected, so at most one location fragment is added.
		if (entireDomainRadioButton.isSelected()) {
			String var = ((String) entireDomainComboBox.getSelectedItem()).trim();
			wallCommand = wallCommand + " for Entire Domain with orientation of  " + var;
		}

		if (regionRadioButton.isSelected()) {
			// The enabled state of the direction combo decides whether an orientation is included.
			// Region "R1" with direction "X" gives " for region  R1 with orientation of X"; with
			// the direction box disabled the fragment is just " for region  R1".
			if (regionDirComboBox.isEnabled()) {
				String var = ((String) regionComboBox.getSelectedItem()).trim();
				String dir = ((String) regionDirComboBox.getSelectedItem()).trim();
				wallCommand = wallCommand + " for region  " + var + " with orientation of " + dir;
			}
			else {
				String var = ((String) regionComboBox.getSelectedItem()).trim();
				wallCommand = wallCommand + " for region  " + var;
			}
		}

		// The options follow the location fragment in the order FIXEd, then ADIAbatic, each
		// wrapped in spaces; both may be ticked together.
		if (fixedCheckBox.isSelected())
			wallCommand = wallCommand + " FIXEd ";

		if (adiabaticCheckBox.isSelected())
			wallCommand = wallCommand + " ADIAbatic ";

		wc.setWallCommand(wallCommand);
		// The generated text goes to the command panel under the key "IBC". The dialog is only
		// hidden, so its selections remain for the next time it is shown.
		cp.setCommandText("IBC", wc.generateFreeformCommand());
		setVisible(false);

	}//GEN-LAST:event_acrShell_WallsAtIndividualLocationDialog_applyButtonActionPerformed

	private void acrShell_WallsAtIndividualLocationDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_WallsAtIndividualLocationDialog_cancelButtonActionPerformed
	{
		// Cancel only hides the dialog; nothing is sent to the command panel.
		setVisible(false);
	}//GEN-LAST:event_acrShell_WallsAtIndividualLocationDialog_cancelButtonActionPerformed

	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
	{
		// Unlike Cancel, closing the window also calls dispose(), which releases the dialog's
		// native window resources.
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton acrShell_WallsAtIndividualLocationDialog_applyButton;
	private javax.swing.JRadioButton entireDomainRadioButton;
	private javax.swing.JComboBox entireDomainComboBox;
	private javax.swing.ButtonGroup domainGroup;
	private javax.swing.JComboBox regionComboBox;
	private javax.swing.JPanel MainPanel;
	private javax.swing.JCheckBox fixedCheckBox;
	/**
	 * Its enabled state decides whether the apply handler adds an orientation to a region wall.
	 */
	private javax.swing.JComboBox regionDirComboBox;
	private javax.swing.JPanel CenterPanel;
	private javax.swing.JButton acrShell_WallsAtIndividualLocationDialog_cancelButton;
	private javax.swing.JButton acrShell_WallsAtIndividualLocationDialog_helpButton;
	private javax.swing.JRadioButton regionRadioButton;
	private javax.swing.JPanel BottomPanel;
	private javax.swing.JCheckBox adiabaticCheckBox;
	private javax.swing.JPanel OptionPanel;
	private javax.swing.JPanel DomainPanel;
	// End of variables declaration//GEN-END:variables
}
