/*
 * Builds an outlet boundary-condition command from user choices and writes it into the shell's
 * command panel under the "IBC" key. The user picks an outlet type, which the four type radios
 * record in _outletType. They also pick a location, either the entire boundary with a direction or
 * an entire region with a direction and a region id, and enter a flow fraction. Apply joins these
 * into one string, passes it to BoundaryOutletCommand and sends the generated freeform text to the
 * panel. The constructor must build the widgets before handing them to the base class's shared
 * region fields, and the location radios and doRButtons keep the combo boxes' enabled state in
 * step.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.BoundaryOutletCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class OutletDialog extends acrDialog { 

	//	0 - outlet
	//	1 - source ON
	//	2 - source OFF
	//	3 - free
	int _outletType = 0;
	
	private JRadioButton outBoundRButton;
	private JRadioButton outRegionRButton;
	private JRadioButton jRadioButtonDefaultOutlet;
	private JRadioButton jRadioButtonOutletSourceOn;
	private JRadioButton jRadioButtonOutletSourceOff;
	private JRadioButton jRadioButtonOutletFree;
	private JLabel outFlowFracLabel;
	private JTextField outFlowFracTField;
	private JComboBox outBoundDirCBox;
	private JComboBox outRegionDirCBox;
	private JComboBox outRegionCBox;
	private ButtonGroup buttonGroupOutletType;
	private JSeparator jSeparator1;
	private JPanel buttonPanel;
	private JPanel jPanel3;
	private JButton acrShell_OutletDialog_applyButton;
	private JButton acrShell_OutletDialog_cancelButton;
	private JButton acrShell_OutletDialog_helpButton;
	private JPanel Centerpanel;
	private JPanel outletPanel;
	private JLabel jLabelOutletLocation;
	private JLabel jLabelOutletType;

	/** Creates new form OutletDialog */
	public OutletDialog(acrShell parent, ShellBean bean, VisualizerBean vBean, boolean modal) {
		super(parent, bean, vBean, modal);
		// Must run first: the default button and the five base-class fields below refer to
		// components created here, and they would be null otherwise.
		initComponents();
		getRootPane().setDefaultButton(acrShell_OutletDialog_applyButton);
		this.packSpecial();

		_helpButton = acrShell_OutletDialog_helpButton;
		this.initHelp("ZOUTL");
		// set the variables to the general regionRadioButton
		_regionRadioButton = outRegionRButton;
		_regionComboBox = outRegionCBox;
		_regionDirectionComboBox = outRegionDirCBox;
		_entireRegionComboBox = outBoundDirCBox;
		_entireRegionRadioButton = outBoundRButton;
		// Called only after the base-class region fields point at this dialog's radios and combos.
		this.setRegions();
		// If isStructured throws, only a status message is shown, and the controls keep their
		// initial state: the boundary radio stays enabled and its combo stays disabled.
		try {
			outBoundRButton.setEnabled(_vBean.isStructured());
			outBoundDirCBox.setEnabled(_vBean.isStructured());
		} catch (Exception e) {
			_shell.setStatus(e.toString());
		}
	}// end OutletDialog

	private void initComponents() {
		buttonGroupOutletType = new ButtonGroup();
		Centerpanel = new JPanel();
		outletPanel = new JPanel();
		// Kept as a local rather than a field; it makes Entire Boundary and Entire Region mutually
		// exclusive, separate from the outlet-type group.
		ButtonGroup boundaryRegionGroup = new ButtonGroup();
		outBoundRButton = new JRadioButton();
		// Only the boundary direction combo gets items here; the region and region-direction
		// combos start empty.
		outBoundDirCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
		outRegionRButton = new JRadioButton();
		outRegionDirCBox = new JComboBox();
		outFlowFracLabel = new JLabel();
		outFlowFracTField = new JTextField();
		outRegionCBox = new JComboBox();
		jRadioButtonDefaultOutlet = new JRadioButton();
		jRadioButtonOutletSourceOn = new JRadioButton();
		jRadioButtonOutletSourceOff = new JRadioButton();
		jLabelOutletLocation = new JLabel();
		jLabelOutletType = new JLabel();
		jSeparator1 = new JSeparator();
		jRadioButtonOutletFree = new JRadioButton();
		buttonPanel = new JPanel();
		jPanel3 = new JPanel();
		acrShell_OutletDialog_applyButton = new JButton();
		acrShell_OutletDialog_cancelButton = new JButton();
		acrShell_OutletDialog_helpButton = new JButton();
		setTitle("Specify Outlet At..");
		setName("ZOUTL");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});
		Centerpanel.setLayout(new BorderLayout());

		Centerpanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		outletPanel.setLayout(new GridBagLayout());

		outletPanel.setBorder(new TitledBorder(new EtchedBorder(), " Outlet ", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 11)));
		// Preselected, so Apply with no other clicks takes the boundary branch.
		outBoundRButton.setSelected(true);
		outBoundRButton.setText(" Entire Boundary ");
		outBoundRButton.setName("outBoundRButton");
		boundaryRegionGroup.add(outBoundRButton);
		outBoundRButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				outBoundRButtonActionPerformed(evt);
			}
		});

		// Grid rows used by the panel: 0 type label, 1 to 4 type radios, 5 separator, 6 location
		// label, 7 boundary row, 8 region row, 9 flow fraction, across columns 0 to 2.
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx = 0;
		gridBagConstraints16.gridy = 7;
		gridBagConstraints16.insets = new java.awt.Insets(0, 18, 5, 0);
		gridBagConstraints16.anchor = GridBagConstraints.WEST;
		outletPanel.add(outBoundRButton, gridBagConstraints16);

		outBoundDirCBox.setPreferredSize(new java.awt.Dimension(75, 25));
		outBoundDirCBox.setName("outBoundDirCBox");
		outBoundDirCBox.setMinimumSize(new java.awt.Dimension(75, 25));
		outBoundDirCBox.setEnabled(false);
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.gridx = 1;
		gridBagConstraints15.gridy = 7;
		gridBagConstraints15.insets = new java.awt.Insets(0, 0, 5, 0);
		gridBagConstraints15.anchor = GridBagConstraints.EAST;
		outletPanel.add(outBoundDirCBox, gridBagConstraints15);

		outRegionRButton.setText(" Entire Region ");
		outRegionRButton.setName("outRegionRButton");
		boundaryRegionGroup.add(outRegionRButton);
		outRegionRButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				outRegionRButtonActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
		gridBagConstraints18.gridx = 0;
		gridBagConstraints18.gridy = 8;
		gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints18.insets = new java.awt.Insets(0, 18, 5, 0);
		gridBagConstraints18.anchor = GridBagConstraints.WEST;
		outletPanel.add(outRegionRButton, gridBagConstraints18);

		outRegionDirCBox.setPreferredSize(new java.awt.Dimension(50, 25));
		outRegionDirCBox.setName("outRegionDirCBox");
		outRegionDirCBox.setMinimumSize(new java.awt.Dimension(50, 25));
		outRegionDirCBox.setEnabled(false);
		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 2;
		gridBagConstraints13.gridy = 8;
		gridBagConstraints13.insets = new java.awt.Insets(0, 5, 5, 0);
		gridBagConstraints13.anchor = GridBagConstraints.NORTHWEST;
		outletPanel.add(outRegionDirCBox, gridBagConstraints13);

		outFlowFracLabel.setText("Flow Fraction:");
		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 9;
		gridBagConstraints14.insets = new java.awt.Insets(4, 5, 0, 0);
		gridBagConstraints14.anchor = GridBagConstraints.WEST;
		outletPanel.add(outFlowFracLabel, gridBagConstraints14);

		outFlowFracTField.setColumns(4);
		// The leading spaces are harmless because apply trims the text before parsing it and
		// before appending it.
		outFlowFracTField.setText("  1.0");
		outFlowFracTField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		outFlowFracTField.setName("outFlowFracTField");
		outFlowFracTField.setMinimumSize(new java.awt.Dimension(20, 20));
		GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
		gridBagConstraints17.gridx = 1;
		gridBagConstraints17.gridy = 9;
		gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints17.insets = new java.awt.Insets(4, 0, 0, 0);
		gridBagConstraints17.anchor = GridBagConstraints.WEST;
		outletPanel.add(outFlowFracTField, gridBagConstraints17);

		outRegionCBox.setPreferredSize(new java.awt.Dimension(75, 25));
		outRegionCBox.setName("outRegionCBox");
		outRegionCBox.setMinimumSize(new java.awt.Dimension(75, 25));
		outRegionCBox.setEnabled(false);
		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 1;
		gridBagConstraints22.gridy = 8;
		gridBagConstraints22.insets = new java.awt.Insets(0, 0, 5, 0);
		outletPanel.add(outRegionCBox, gridBagConstraints22);

		jRadioButtonDefaultOutlet.setToolTipText("Standard Outlet");
		jRadioButtonDefaultOutlet.setSelected(true);
		jRadioButtonDefaultOutlet.setText("Default Outlet");
		buttonGroupOutletType.add(jRadioButtonDefaultOutlet);
		jRadioButtonDefaultOutlet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jRadioButtonDefaultOutletActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 1;
		gridBagConstraints10.anchor = GridBagConstraints.WEST;
		gridBagConstraints10.insets = new java.awt.Insets(0, 18, 5, 0);
		outletPanel.add(jRadioButtonDefaultOutlet, gridBagConstraints10);

		jRadioButtonOutletSourceOn.setToolTipText("Outlet Source");
		jRadioButtonOutletSourceOn.setText("Outlet Source ON");
		buttonGroupOutletType.add(jRadioButtonOutletSourceOn);
		jRadioButtonOutletSourceOn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jRadioButtonOutletSourceOnActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 2;
		gridBagConstraints11.anchor = GridBagConstraints.WEST;
		gridBagConstraints11.insets = new java.awt.Insets(0, 18, 5, 0);
		outletPanel.add(jRadioButtonOutletSourceOn, gridBagConstraints11);

		jRadioButtonOutletSourceOff.setToolTipText("Switch off Outlet Source");
		jRadioButtonOutletSourceOff.setText("Outlet Source OFF");
		buttonGroupOutletType.add(jRadioButtonOutletSourceOff);
		jRadioButtonOutletSourceOff.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jRadioButtonOutletSourceOffActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 3;
		gridBagConstraints12.insets = new java.awt.Insets(0, 18, 5, 0);
		gridBagConstraints12.anchor = GridBagConstraints.WEST;
		outletPanel.add(jRadioButtonOutletSourceOff, gridBagConstraints12);

		jLabelOutletLocation.setText("Outlet Location");
		jLabelOutletLocation.setForeground(Color.black);
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 6;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.insets = new java.awt.Insets(4, 5, 8, 0);
		outletPanel.add(jLabelOutletLocation, gridBagConstraints5);

		jLabelOutletType.setText("Outlet Type");
		jLabelOutletType.setForeground(Color.black);
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.insets = new java.awt.Insets(4, 5, 8, 0);
		outletPanel.add(jLabelOutletType, gridBagConstraints6);

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 5;
		gridBagConstraints7.gridwidth = 2;
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		gridBagConstraints7.insets = new java.awt.Insets(0, 5, 0, 0);
		outletPanel.add(jSeparator1, gridBagConstraints7);

		jRadioButtonOutletFree.setToolTipText("Free Outlet");
		jRadioButtonOutletFree.setText("Free");
		buttonGroupOutletType.add(jRadioButtonOutletFree);
		jRadioButtonOutletFree.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jRadioButtonOutletFreeActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
		gridBagConstraints23.gridx = 0;
		gridBagConstraints23.gridy = 4;
		gridBagConstraints23.insets = new java.awt.Insets(0, 18, 5, 0);
		gridBagConstraints23.anchor = GridBagConstraints.WEST;
		outletPanel.add(jRadioButtonOutletFree, gridBagConstraints23);

		Centerpanel.add(outletPanel, BorderLayout.CENTER);
		buttonPanel.setLayout(new BorderLayout());

		acrShell_OutletDialog_applyButton.setText("Apply");
		acrShell_OutletDialog_applyButton.setName("acrShell_OutletDialog_applyButton");
		acrShell_OutletDialog_applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_OutletDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel3.add(acrShell_OutletDialog_applyButton);
		acrShell_OutletDialog_cancelButton.setText("Cancel");
		acrShell_OutletDialog_cancelButton.setName("acrShell_OutletDialog_cancelButton");
		acrShell_OutletDialog_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_OutletDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel3.add(acrShell_OutletDialog_cancelButton);
		acrShell_OutletDialog_helpButton.setText("Help");
		acrShell_OutletDialog_helpButton.setName("acrShell_OutletDialog_helpButton");
		acrShell_OutletDialog_helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_OutletDialog_helpButtonActionPerformed(evt);
			}
		});

		jPanel3.add(acrShell_OutletDialog_helpButton);
		buttonPanel.add(jPanel3, BorderLayout.EAST);

		Centerpanel.add(buttonPanel, BorderLayout.SOUTH);

		getContentPane().add(Centerpanel, java.awt.BorderLayout.CENTER);
		pack();
	}

	private void jRadioButtonOutletFreeActionPerformed(ActionEvent evt) {
		// Each type handler acts only while its radio is selected. Only Default Outlet leaves the
		// fraction field editable, because apply appends the fraction only for type 0.
		if (jRadioButtonOutletFree.isSelected()) {
			outFlowFracTField.setEditable(false);
			_outletType = 3;
		}
	}

	private void jRadioButtonOutletSourceOffActionPerformed(ActionEvent evt) {
		if (jRadioButtonOutletSourceOff.isSelected()) {
			outFlowFracTField.setEditable(false);
			_outletType = 2;
		}
	}

	private void jRadioButtonOutletSourceOnActionPerformed(ActionEvent evt) {
		if (jRadioButtonOutletSourceOn.isSelected()) {
			outFlowFracTField.setEditable(false);
			_outletType = 1;
		}
	}

	private void jRadioButtonDefaultOutletActionPerformed(ActionEvent evt) {
		if (jRadioButtonDefaultOutlet.isSelected()) {
			outFlowFracTField.setEditable(true);
			_outletType = 0;
		}
	}

	/**
	 * Does nothing here; the same button is handed to the base class as _helpButton in the
	 * constructor.
	 */
	private void acrShell_OutletDialog_helpButtonActionPerformed(ActionEvent evt) {
	}

	private void acrShell_OutletDialog_cancelButtonActionPerformed(ActionEvent evt) {
		// Hides without dispose, unlike closeDialog, so the selections and _outletType stay as
		// they were.
		setVisible(false);
	}

	private void acrShell_OutletDialog_applyButtonActionPerformed(ActionEvent evt) {

		CommandPanel commandPanel = _bean.getCommandPanel();
		String outletLocation;
		BoundaryOutletCommand command = new BoundaryOutletCommand();
		// Worked examples with a direction item d: Free plus boundary gives " FREE at d". Source
		// OFF plus boundary gives " SOURCE at d OFF ". Default plus region, with region 2 and
		// fraction 0.5, gives "at d for SubRegion ID=2 ;0.5".
		String commStr = new String("");

		// The type prefix comes before the location; OFF is added after it further down.
		if ((_outletType == 1) || (_outletType == 2)) {
			commStr = commStr + " SOURCE ";
		} else if (_outletType == 3) {
			commStr = commStr + " FREE ";
		}

		// On a grid that is not structured, the boundary combo is disabled, so the boundary choice
		// adds no text.
		if (outBoundRButton.isSelected() && (outBoundDirCBox.isEnabled()) && (outBoundDirCBox.getItemCount() > 0)) {
			outletLocation = "at " + ((String) outBoundDirCBox.getSelectedItem()).trim();
			commStr = commStr + outletLocation;
		}
		if (outRegionRButton.isSelected()) {
			try {
				// With no regions the radio is moved back to Entire Boundary and nothing is sent.
				// If the region count cannot be read, the error is shown and nothing is sent.
				if (_vBean.getNumberOfRegions() <= 0) {
					showErrorMessage("No Region Defined for Selection");
					// Calling setSelected in code fires no ActionEvent, so doRButtons is called
					// directly to reset the combos' enabled state.
					outBoundRButton.setSelected(true);
					doRButtons();
					return;
				}
			} catch (AcrException e) {
				e.printStackTrace();
				showErrorMessage(e.toString());
				return;
			}
			// The region direction is appended before the region id, and each is added only if its
			// combo is enabled and not empty.
			if ((outRegionDirCBox.isEnabled()) && (outRegionDirCBox.getItemCount() > 0)) {
				outletLocation = "at " + ((String) outRegionDirCBox.getSelectedItem()).trim();
				commStr = commStr + outletLocation;
			}
			if ((outRegionCBox.isEnabled()) && (outRegionCBox.getItemCount() > 0)) {
				outletLocation = " for SubRegion ID=" + ((String) outRegionCBox.getSelectedItem()).trim();
				commStr = commStr + outletLocation;
			}
		}

		if (_outletType == 2) {
			commStr = commStr + " OFF ";
		}

		// Empty only for type 0 when no location text was added, for example boundary selected on
		// a grid that is not structured; the dialog then just hides and sends nothing.
		if (commStr.length() == 0) {
			setVisible(false);
			return;
		}

		Double dFlowFrac = new Double(0);
		try {
			String sFlowFrac;
			sFlowFrac = outFlowFracTField.getText();
			sFlowFrac = sFlowFrac.trim();
			dFlowFrac = new Double(1.0);

			// A blank field stops apply with an error and leaves the dialog open. This check and
			// the parse run for every outlet type, even when the field is not editable.
			if (sFlowFrac.length() == 0) {
				showErrorMessage("Enter value for OutFlow Fraction");
				return;
			}

			if (sFlowFrac != null && sFlowFrac.length() > 0) {
				dFlowFrac = new Double(Double.parseDouble(sFlowFrac));
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "A '" + "Number Format Exception" + "' has Occured: " + "Only Real or Integer numbers are allowed For Selected Values.");
			return;
		}

		// The appended value is the trimmed field text, not the parsed double; for example "at d"
		// plus "  1.0" becomes "at d ;1.0".
		if (_outletType < 1) {
			String outFlowFrac = outFlowFracTField.getText();
			commStr = commStr + " ;" + outFlowFrac.trim();
		}

		command.SetOutletCommand(commStr);
		// The generated freeform text is stored in the command panel under "IBC", and only then is
		// the dialog hidden.
		commandPanel.setCommandText("IBC", command.generateFreeformCommand());
		this.setVisible(false);
	}

	private void outBoundRButtonActionPerformed(ActionEvent evt) {
		doRButtons();
	}

	private void outRegionRButtonActionPerformed(ActionEvent evt) {
		doRButtons();
	}

	private void doRButtons() {
		// When Entire Region is selected, && short-circuits and isStructured is never called, so
		// only the boundary path can throw.
		boolean boundFlag = outBoundRButton.isSelected();
		try {
			outBoundDirCBox.setEnabled(boundFlag && _vBean.isStructured());
			// The region id combo is enabled whenever Entire Region is selected, even with no
			// items. Apply also checks the item count, so an empty combo adds nothing.
			outRegionCBox.setEnabled(!boundFlag);
			outRegionDirCBox.setEnabled(!boundFlag && outRegionDirCBox.getItemCount() > 0);
		} catch (AcrException e) {
			// The exception comes from isStructured in the first call, so none of the three combos
			// change state when it fires.
			Main.setStatus("Exception occured while getting ?Structured? information");
		}
	}

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {
		// Reached from the window-closing listener; unlike Cancel, this also disposes the dialog.
		setVisible(false);
		dispose();
	}

	@Override
	protected void showErrorMessage(String message) {
		// Shows a modal error box titled "Error" parented to this dialog; apply uses it for its
		// validation messages.
		javax.swing.JOptionPane.showMessageDialog(this, message, "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
	}

}
