/*
 * A Swing dialog lets the user place a symmetry condition either on an entire boundary, picked
 * from a direction list, or on a region, with an optional direction. The constructor builds the
 * widgets, hands the region controls to fields inherited from acrDialog, and then calls
 * setRegions. Apply turns the selection into text such as "at X+ boundary" and wraps it in a
 * BoundarySymmetryCommand. It then writes the generated free-form command to the command panel
 * under "IBC", or keeps it in _sandiaSymmetryCommand when the Sandia flag is set. Cancel only
 * hides the dialog, while closing the window hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.BoundarySymmetryCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Relies on state inherited from acrDialog, such as _bean for the command panel and _vBean for
 * model queries, so it must be built with a live ShellBean and VisualizerBean.
 */
public class SymmetryDialog extends acrDialog
{
	private ButtonGroup btg1;
	private JPanel CenterPanel;
	private JPanel SymmetryBoundaryPanel;
	private JPanel jPanel1;
	private JRadioButton SymmBoundRButton;
	private JPanel ButtonPanel;
	private JPanel jPanel3;
	private JButton acrShell_SymmetryDialog_applyButton;
	private JButton acrShell_SymmetryDialog_cancelButton;
	private JButton acrShell_SymmetryDialog_helpButton;
	private JRadioButton SymmRegionRButton;
	private JComboBox SymmBoundDirCBox;
	private JComboBox SymmRegionDirCBox;
	private JComboBox SymmRegionCBox;

	/**
	 * When true, Apply stores the generated command in _sandiaSymmetryCommand instead of sending
	 * it to the command panel.
	 */
	private boolean _sandiaFlag = false;
	/**
	 * Stays the empty string until Apply runs with the Sandia flag set, so callers reading it
	 * earlier get "".
	 */
	private String _sandiaSymmetryCommand = "";

	public SymmetryDialog(acrShell parent, ShellBean bean, VisualizerBean vBean, boolean modal)
	{
		super(parent, bean, vBean, modal);
		initComponents();
		// Makes the Enter key trigger Apply.
		getRootPane().setDefaultButton(acrShell_SymmetryDialog_applyButton);
		this.packSpecial();
		_helpButton = acrShell_SymmetryDialog_helpButton;
		this.initHelp("ZSYMM");
		// These assignments must come after initComponents, because before that call the widget
		// fields are still null.
		_regionRadioButton = SymmRegionRButton;
		_regionComboBox = SymmRegionCBox;
		_regionDirectionComboBox = SymmRegionDirCBox;
		_entireRegionComboBox = SymmBoundDirCBox;
		_entireRegionRadioButton = SymmBoundRButton;
		setRegions();
	}
	public boolean getSandiaFlag()
	{
		return _sandiaFlag;
	}
	public void setSandiaFlag(boolean s)
	{
		_sandiaFlag = s;
	}
	public String getSandiaSymmetryCommand()
	{
		return _sandiaSymmetryCommand;
	}
	public void setSandiaSymmetryCommand(String c)
	{
		_sandiaSymmetryCommand = c;
	}
	/**
	 * The argument is ignored and "Y-" is always requested; a non-editable JComboBox keeps its
	 * current selection if "Y-" is not among its items.
	 */
	public void setComboBoxYMinus(String str)
	{
		SymmBoundDirCBox.setSelectedItem(new String("Y-"));
	}
	private void initComponents()
	{

		// BEGIN DEFINING COMPONENTS !!!
		btg1 = new ButtonGroup();
		CenterPanel = new JPanel();
		SymmetryBoundaryPanel = new JPanel();
		jPanel1 = new JPanel();
		// This local group is the one that makes the two radio buttons mutually exclusive.
		ButtonGroup btGroup = new ButtonGroup();
		SymmBoundRButton = new JRadioButton();
		// The boundary direction choices come from acrGuiVarCollection.getBoundaryVar(); both
		// region combos start empty.
		SymmBoundDirCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
		SymmRegionRButton = new JRadioButton();
		SymmRegionDirCBox = new JComboBox();
		SymmRegionCBox = new JComboBox();
		ButtonPanel = new JPanel();
		jPanel3 = new JPanel();
		acrShell_SymmetryDialog_applyButton = new JButton();
		acrShell_SymmetryDialog_cancelButton = new JButton();
		acrShell_SymmetryDialog_helpButton = new JButton();

		// END DEFINING COMPONENTS !!!

		setTitle("Specify Symmetry At...");
		setFont(new Font("SansSerif", Font.PLAIN, 11));
		setName("ZSYMM");
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeDialog(e);
			}
		});

		// BEGIN INITIALIZING COMPONENTS !!!
		CenterPanel.setLayout(new BorderLayout());
		CenterPanel.setBorder(new EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
		SymmetryBoundaryPanel.setLayout(new GridBagLayout());
		SymmetryBoundaryPanel.setBorder(new TitledBorder(new EtchedBorder(), " Symmetry Boundaries", TitledBorder.LEFT,
				TitledBorder.TOP));
		SymmetryBoundaryPanel.setMinimumSize(new Dimension(300, 89));
		SymmetryBoundaryPanel.setPreferredSize(new Dimension(300, 89));
		jPanel1.setLayout(new GridBagLayout());
		jPanel1.setBorder(new EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
		// Entire Boundary starts selected, which is why both region combos are disabled further
		// down.
		SymmBoundRButton.setSelected(true);
		SymmBoundRButton.setText(" Entire Boundary ");
		btGroup.add(SymmBoundRButton);
		SymmBoundRButton.setName("SymmBoundRButton");

		GridBagConstraints gridBagConstraints1;

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new java.awt.Insets(2, 5, 2, 2);
		jPanel1.add(SymmBoundRButton, gridBagConstraints1);
		SymmBoundDirCBox.setPreferredSize(new Dimension(75, 25));
		SymmBoundDirCBox.setName("SymmBoundDirCBox");
		SymmBoundDirCBox.setMinimumSize(new Dimension(75, 25));

		GridBagConstraints gridBagConstraints2;

		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.gridwidth = 2;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
		jPanel1.add(SymmBoundDirCBox, gridBagConstraints2);
		SymmRegionRButton.setText(" Region: ");
		btGroup.add(SymmRegionRButton);
		SymmRegionRButton.setName("SymmRegionRButton");

		GridBagConstraints gridBagConstraints3;

		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.insets = new java.awt.Insets(2, 5, 2, 2);
		jPanel1.add(SymmRegionRButton, gridBagConstraints3);
		SymmRegionDirCBox.setPreferredSize(new Dimension(50, 25));
		SymmRegionDirCBox.setName("SymmRegionDirCBox");
		SymmRegionDirCBox.setMinimumSize(new Dimension(50, 25));
		SymmRegionDirCBox.setEnabled(false);
		GridBagConstraints gridBagConstraints4;

		gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 2;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
		jPanel1.add(SymmRegionDirCBox, gridBagConstraints4);
		SymmRegionCBox.setPreferredSize(new Dimension(75, 25));
		SymmRegionCBox.setName("SymmRegionCBox");
		SymmRegionCBox.setMinimumSize(new Dimension(75, 25));
		SymmRegionCBox.setEnabled(false);

		GridBagConstraints gridBagConstraints5;

		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
		jPanel1.add(SymmRegionCBox, gridBagConstraints5);
		// Default constraints centre jPanel1 inside the titled panel without stretching it.
		SymmetryBoundaryPanel.add(jPanel1, new GridBagConstraints());
		CenterPanel.add(SymmetryBoundaryPanel, BorderLayout.CENTER);
		ButtonPanel.setLayout(new BorderLayout());
		jPanel3.setFont(new Font("Dialog", Font.PLAIN, 11));
		acrShell_SymmetryDialog_applyButton.setText("Apply");
		acrShell_SymmetryDialog_applyButton.setName("acrShell_SymmetryDialog_applyButton");
		acrShell_SymmetryDialog_applyButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				acrShell_SymmetryDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel3.add(acrShell_SymmetryDialog_applyButton);
		acrShell_SymmetryDialog_cancelButton.setToolTipText("");
		acrShell_SymmetryDialog_cancelButton.setText("Cancel");
		acrShell_SymmetryDialog_cancelButton.setName("acrShell_SymmetryDialog_cancelButton");
		acrShell_SymmetryDialog_cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				acrShell_SymmetryDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel3.add(acrShell_SymmetryDialog_cancelButton);
		acrShell_SymmetryDialog_helpButton.setText("Help");
		acrShell_SymmetryDialog_helpButton.setName("acrShell_SymmetryDialog_helpButton");
		jPanel3.add(acrShell_SymmetryDialog_helpButton);
		ButtonPanel.add(jPanel3, BorderLayout.EAST);
		CenterPanel.add(ButtonPanel, BorderLayout.SOUTH);
		getContentPane().add(CenterPanel, BorderLayout.CENTER);
		// END INITIALIZING COMPONENTS !!!

		pack();
	}

	/**
	 * Enables each combo to match the selected radio button, and the boundary combo only when the
	 * visualizer reports a structured model. If isStructured throws, none of the three enable
	 * states change and only a status message appears.
	 */
	private void doRButtons()
	{
		boolean sBoundaries = SymmBoundRButton.isSelected();
		boolean sRegions = !sBoundaries;

		try {
			// isStructured is evaluated first, so an exception here skips the region combo updates
			// as well.
			SymmBoundDirCBox.setEnabled(sBoundaries && _vBean.isStructured());
			SymmRegionCBox.setEnabled(sRegions);
			// An empty region direction list stays disabled even in region mode, so Apply then
			// omits the direction.
			SymmRegionDirCBox.setEnabled(sRegions && SymmRegionDirCBox.getItemCount() > 0);
		} catch (AcrException ae) {
			Main.setStatus("Exception occured while getting ?Structured? information");
		}
	}

	private void symBoundDirCBoxActionPerformed(ActionEvent evt) {
	}

	/**
	 * Only hides the dialog, so its fields and selections persist if it is shown again.
	 */
	private void acrShell_SymmetryDialog_cancelButtonActionPerformed(ActionEvent evt)
	{
		setVisible(false);
	}

	/**
	 * Builds the command text from the radio choice. Boundary mode with "X+ " selected gives "at
	 * X+ boundary". Region mode with direction "Y-" and region "3" gives "at Y- for SubRegion
	 * ID=3". With no usable direction it gives " for SubRegion ID=3", keeping the leading space.
	 */
	private void acrShell_SymmetryDialog_applyButtonActionPerformed(ActionEvent evt)
	{
		BoundarySymmetryCommand bsc = new BoundarySymmetryCommand();
		CommandPanel cmds = _bean.getCommandPanel();
		String symmCmd = new String("");
		String symmTemp;
		if (SymmBoundRButton.isSelected()) {
			// A disabled combo (an unstructured model) or an empty one leaves the command empty,
			// so the dialog just closes without output.
			if (SymmBoundDirCBox.isEnabled() && SymmBoundDirCBox.getItemCount() > 0) {
				symmCmd = "at " + ((String) SymmBoundDirCBox.getSelectedItem()).trim() + " boundary";
			} else
				symmCmd = ""; // check empty structured boundary combo
		}
		// Both branches are tested independently, but the shared button group means only one of
		// them runs.
		if (SymmRegionRButton.isSelected()) {
			try {
				// With no regions, the dialog stays open and switches back to Entire Boundary. If
				// the region count throws, the error is shown and the dialog stays open.
				if (_vBean.getNumberOfRegions() <= 0) { // check empty region
					showErrorMessage("No Region Defined for Selection");
					SymmBoundRButton.setSelected(true);
					return;
				}
			} catch (AcrException ae) {
				// On a failed region count, the trace goes to stderr and the message to the user,
				// and the dialog stays open.
				ae.printStackTrace();
				showErrorMessage(ae.toString());
				return;
			}
			if (SymmRegionDirCBox.isEnabled() && SymmRegionDirCBox.getItemCount() > 0) {
				symmTemp = ((String) SymmRegionDirCBox.getSelectedItem()).trim();
				symmCmd = "at " + symmTemp;
			}
			// A region ID is appended only when the region combo is enabled and non-empty. A
			// direction with no region yields "at Y-".
			if (SymmRegionCBox.isEnabled() && SymmRegionCBox.getItemCount() > 0) {
				symmTemp = ((String) SymmRegionCBox.getSelectedItem()).trim();
				symmCmd += " for SubRegion ID=" + symmTemp;
			}
		}
		// Any non-empty text, including a region-only fragment, counts as a selection worth
		// generating.
		if (symmCmd.length() > 0) { // show command only if there is selection
			bsc.setSymmCommand(symmCmd);
			// The same generated command goes to one of two places: the command panel slot "IBC",
			// or the Sandia field for a caller to read later.
			if (getSandiaFlag() == false)
				cmds.setCommandText("IBC", bsc.generateFreeformCommand());
			else
				setSandiaSymmetryCommand(bsc.generateFreeformCommand());
			setVisible(false);
			return;
		} else {
			// Ends the same way as the branch above, but nothing is generated or stored, so a
			// previous Sandia command stays unchanged.
			setVisible(false); // no command and no message, so quit
			return;
		}
	}

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt)
	{
		setVisible(false);
		dispose();
	}
}
