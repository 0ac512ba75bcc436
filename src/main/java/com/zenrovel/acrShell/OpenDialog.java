/*
 * Builds a dialog that turns a choice between an entire boundary and a region into an
 * open-boundary command, then writes it to the shell's command panel. The constructor lays out the
 * controls and hands the radio buttons and combo boxes to inherited fields before setRegions()
 * runs. It enables the entire-boundary controls only when the visualizer bean reports a structured
 * model. On Apply, the selected radio decides which combo boxes feed an argument string. A
 * non-empty string goes through a BoundaryOpenCommand and is written under the IBC key; an empty
 * one just hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.BoundaryOpenCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class OpenDialog extends acrDialog {
	/**
	 * The mode flag goes straight to the inherited constructor and this class never reads it.
	 * Apply is made the default button, so Enter in the dialog runs the same handler as clicking
	 * it.
	 */
	public OpenDialog(acrShell shell, ShellBean bean, VisualizerBean vBean,
			boolean mode) {
		super(shell, bean, vBean, mode);
		initComponents();
		getRootPane().setDefaultButton(acrShell_OpenDialog_applyButton);
		packSpecial();
		// The help button is stored in the inherited field before initHelp is called. initHelp
		// gets the same ZOPEN key that initComponents gives the dialog as its name, and the Help
		// button gets no listener of its own here.
		_helpButton = acrShell_OpenDialog_helpButton;
		initHelp("ZOPEN");

		// Points the inherited region fields at this dialog's controls before setRegions() is
		// called, so that inherited call acts on these widgets.
		_regionRadioButton = openRegionRButton;
		_regionComboBox = openRegionCBox;
		_regionDirectionComboBox = openRegionDirCBox;
		_entireRegionComboBox = openBoundDirCBox;
		_entireRegionRadioButton = openBoundRButton;
		setRegions();
		// If isStructured throws, the message goes to the shell status bar and the entire-boundary
		// controls keep their initComponents states: the radio is enabled and selected, and the
		// direction combo is disabled.
		try {
			openBoundRButton.setEnabled(_vBean.isStructured());
			openBoundDirCBox.setEnabled(_vBean.isStructured());
		} catch (Exception E) {
			_shell.setStatus(E.toString());
		}
	}

	private void initComponents()
	{
		CenterPanel = new JPanel();
		OpenPanel = new JPanel();
		ButtonGroup buttonGroup = new ButtonGroup();
		openBoundRButton = new JRadioButton();
		openBoundDirCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
		openRegionRButton = new JRadioButton();
		openRegionDirCBox = new JComboBox();
		openRegionCBox = new JComboBox();
		ButtonPanel = new JPanel();
		jPanel5 = new JPanel();
		jPanel2 = new JPanel();
		acrShell_OpenDialog_applyButton = new JButton();
		acrShell_OpenDialog_cancelButton = new JButton();
		acrShell_OpenDialog_helpButton = new JButton();

		// ======== this ========
		setTitle("Open Boundaries At..");
		setName("ZOPEN");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog(e);
			}
		});

		// ======== CenterPanel ========
		{
			CenterPanel.setLayout(new GridBagLayout());
			CenterPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		}

		// ======== OpenPanel ========
		{
			OpenPanel.setLayout(new GridBagLayout());
			OpenPanel.setBorder(new TitledBorder(new EtchedBorder(),
					" Open Boundary At ", TitledBorder.LEFT,
					TitledBorder.TOP));
			OpenPanel.setMinimumSize(new Dimension(300, 90));
			OpenPanel.setPreferredSize(new Dimension(300, 110));
		}

		// ---- openBoundRButton ----
		{
			// Entire Boundary starts selected, so a dialog whose radios are never touched takes
			// the first branch of the Apply handler.
			openBoundRButton.setSelected(true);
			openBoundRButton.setText(" Entire Boundary ");
			openBoundRButton.setName("openBoundRButton");
			buttonGroup.add( openBoundRButton );
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(2, 5, 2, 2);
			OpenPanel.add(openBoundRButton, gridBagConstraints);
		}

		// ---- openBoundDirCBox ----
		{
			openBoundDirCBox.setPreferredSize(new Dimension(75, 25));
			openBoundDirCBox.setName("openBoundDirCBox");
			openBoundDirCBox.setMinimumSize(new Dimension(75, 25));
			openBoundDirCBox.setEnabled(false);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);
			OpenPanel.add(openBoundDirCBox, gridBagConstraints);
		}

		// ---- openRegionRButton ----
		{
			// Row 1 holds the region radio at column 0, the region ID combo at column 1 and the
			// region direction combo at column 2; row 0 has only the entire-boundary radio and its
			// direction combo.
			openRegionRButton.setText(" Region ");
			openRegionRButton.setName("openRegionRButton");
			buttonGroup.add( openRegionRButton );
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(2, 5, 2, 2);
			OpenPanel.add(openRegionRButton, gridBagConstraints);
		}

		// ---- openRegionDirCBox ----
		{
			openRegionDirCBox.setPreferredSize(new Dimension(50, 25));
			openRegionDirCBox.setName("openRegionDirCBox");
			openRegionDirCBox.setMinimumSize(new Dimension(50, 25));
			openRegionDirCBox.setEnabled(false);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);
			OpenPanel.add(openRegionDirCBox, gridBagConstraints);
		}

		// ---- openRegionCBox ----
		{
			openRegionCBox.setPreferredSize(new Dimension(75, 25));
			openRegionCBox.setName("openRegionCBox");
			openRegionCBox.setMinimumSize(new Dimension(75, 25));
			// Both region combos start disabled, and Apply skips a disabled combo entirely, so
			// neither adds to the command until something enables it.
			openRegionCBox.setEnabled(false);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);
			OpenPanel.add(openRegionCBox, gridBagConstraints);
		}

		CenterPanel.add(OpenPanel, new GridBagConstraints());

		// ======== ButtonPanel ========
		{
			ButtonPanel.setLayout(new BorderLayout());
			ButtonPanel.setMinimumSize(new Dimension(205, 37));
			ButtonPanel.setPreferredSize(new Dimension(205, 37));

			// ======== jPanel5 ========
			{
				jPanel5.setLayout(new BorderLayout());
				jPanel5.setMinimumSize(new Dimension(185, 45));
				jPanel5.setPreferredSize(new Dimension(185, 55));

				// ======== jPanel2 ========
				{

					// ---- acrShell_OpenDialog_applyButton ----
					acrShell_OpenDialog_applyButton.setText("Apply");
					acrShell_OpenDialog_applyButton
							.setName("acrShell_OpenDialog_applyButton");
					acrShell_OpenDialog_applyButton
							.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									acrShell_OpenDialog_applyButtonActionPerformed(e);
								}
							});
					jPanel2.add(acrShell_OpenDialog_applyButton);

					// ---- acrShell_OpenDialog_cancelButton ----
					acrShell_OpenDialog_cancelButton.setText("Cancel");
					acrShell_OpenDialog_cancelButton
							.setName("acrShell_OpenDialog_cancelButton");
					acrShell_OpenDialog_cancelButton
							.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									acrShell_OpenDialog_cancelButtonActionPerformed(e);
								}
							});
					jPanel2.add(acrShell_OpenDialog_cancelButton);

					// ---- acrShell_OpenDialog_helpButton ----
					acrShell_OpenDialog_helpButton.setText("Help");
					acrShell_OpenDialog_helpButton
							.setName("acrShell_OpenDialog_helpButton");
					jPanel2.add(acrShell_OpenDialog_helpButton);

				}
				// jPanel2 keeps JPanel's default FlowLayout, so the buttons line up as Apply,
				// Cancel, Help, and placing it at the EAST edge of jPanel5 pushes that row to the
				// right.
				jPanel5.add(jPanel2, BorderLayout.EAST);

			}
			ButtonPanel.add(jPanel5, BorderLayout.CENTER);

		}

		GridBagConstraints gbc_ButtonPanel = new GridBagConstraints();
		gbc_ButtonPanel.gridx = 0;
		gbc_ButtonPanel.gridy = 1;
		gbc_ButtonPanel.fill = GridBagConstraints.HORIZONTAL;
		CenterPanel.add(ButtonPanel, gbc_ButtonPanel);

		getContentPane().add(CenterPanel, BorderLayout.CENTER);
		pack();
	}

	/**
	 * Builds the argument from whichever radio is selected; a combo contributes only when it is
	 * enabled and has items, and its selected item is trimmed. Example: with Region selected,
	 * region direction item " X " and region ID item " 3 ", the string becomes "at X for SubRegion
	 * ID=3".
	 */
	private void acrShell_OpenDialog_applyButtonActionPerformed(ActionEvent e) {
		CommandPanel p = _bean.getCommandPanel();
		BoundaryOpenCommand command = new BoundaryOpenCommand();
		String OpenArgs = new String("");
		if (openBoundRButton.isSelected() == true
				&& openBoundDirCBox.isEnabled()
				&& openBoundDirCBox.getItemCount() > 0)
			OpenArgs += "at " + ((String) openBoundDirCBox.getSelectedItem()).trim();
		if (openRegionRButton.isSelected() == true) {
			try {
				// With no regions defined, this shows an error, reselects Entire Boundary and
				// leaves the dialog open without writing a command. If the region count itself
				// throws, the error is shown and the dialog stays open without writing a command.
				if (_vBean.getNumberOfRegions() <= 0) {
					showErrorMessage("No Region Defined for Selection");
					openBoundRButton.setSelected(true);
					return;
				}
			} catch (AcrException e1) {
				e1.printStackTrace();
				showErrorMessage(e1.toString());
				return;
			}
			if (openRegionDirCBox.isEnabled()
					&& openRegionDirCBox.getItemCount() > 0)
				OpenArgs += "at " + ((String) openRegionDirCBox.getSelectedItem())
						.trim();
			if (openRegionCBox.isEnabled() && openRegionCBox.getItemCount() > 0)
				OpenArgs += " for SubRegion ID="
						+ ((String) openRegionCBox.getSelectedItem()).trim();
		}
		// No usable control produced an argument, so the dialog hides without writing anything to
		// the command panel.
		if (OpenArgs.length() == 0) {
			setVisible(false);
			return;
		}
		// The argument becomes the command's open clause, and the generated free-form text
		// replaces the command panel text under the IBC key before the dialog hides.
		command.SetOpenCommand(OpenArgs);
		p.setCommandText("IBC", command.generateFreeformCommand());
		setVisible(false);
	}

	/**
	 * The boundary direction combo needs Entire Boundary plus a structured model, the region ID
	 * combo needs Region, and the region direction combo also needs at least one item.
	 * isStructured is consulted only when Entire Boundary is selected, because && short-circuits.
	 * If it throws, the status is set and the region combos keep their earlier state.
	 */
	private void doRButtons() {
		boolean entireBoundary = openBoundRButton.isSelected();
		try {
			openBoundDirCBox.setEnabled(entireBoundary && _vBean.isStructured());
			openRegionCBox.setEnabled(!entireBoundary);
			openRegionDirCBox.setEnabled(!entireBoundary
					&& openRegionDirCBox.getItemCount() > 0);
		} catch (AcrException e) {
			Main.setStatus("Exception occured while getting ?Structured? information");
		}
	}

	/**
	 * Only hides the dialog, keeping the instance and its selections; no command is written.
	 */
	private void acrShell_OpenDialog_cancelButtonActionPerformed(ActionEvent e) {
		setVisible(false);
	}

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {
		setVisible(false);
		dispose();
	}

	/**
	 * Shows a modal error box over this dialog; the Apply handler returns after it, so the dialog
	 * stays open for another choice.
	 */
	protected void showErrorMessage(String s) {
		JOptionPane.showMessageDialog(this, s, "Error",
				JOptionPane.ERROR_MESSAGE);
	}

	private JPanel CenterPanel;
	private JPanel OpenPanel;
	private JRadioButton openBoundRButton;
	private JComboBox openBoundDirCBox;
	private JRadioButton openRegionRButton;
	private JComboBox openRegionDirCBox;
	private JComboBox openRegionCBox;
	private JPanel ButtonPanel;
	private JPanel jPanel5;
	private JPanel jPanel2;
	private JButton acrShell_OpenDialog_applyButton;
	private JButton acrShell_OpenDialog_cancelButton;
	private JButton acrShell_OpenDialog_helpButton;

}
