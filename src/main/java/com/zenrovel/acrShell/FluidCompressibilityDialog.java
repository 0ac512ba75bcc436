/*
 * Lets the user pick one of three fluid phases, enter a constant compressibility and optionally
 * mark it active, then turns these choices into a free-form command line. Apply fills a new
 * FluidCompressibilityCommand with the phase text from getPhase and the clause from getValue. It
 * then passes the generated text to the shell bean's command panel under the key FPC. A number
 * that fails to parse stops the apply with a message and leaves the dialog open. Cancel only hides
 * the window, while closing from the title bar also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.FluidCompressibilityCommand;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog that sets the compressibility of a fluid phase.
 */

public class FluidCompressibilityDialog extends acrDialog
{
	private VisualizerBean _vBean;
	private FluidCompressibilityCommand _compressibilityCommand;

	/**Constructor for the Fluid Compressibility Dialog object 
	 @param shell is the acr shell object
	 @param bean is the shell bean
	 @param vBean is the Visualizer bean
	 @param modal if modal then true else false */
	
	public FluidCompressibilityDialog(acrShell shell,ShellBean bean,VisualizerBean vBean,boolean modal)
	{
		// Help is attached only after the widgets exist: the help button is stored in the
		// inherited _helpButton before initHelp is called.
		super(shell,bean,vBean,modal);
		initComponents();
		packSpecial();
		_helpButton = acrShell_FluidCompressibilityDialog_helpButton;
		initHelp("ZFLUI");
		
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents () {// GEN-BEGIN:initComponents
		buttonGroup1 = new ButtonGroup();
		centrePanel = new JPanel();
		compressibilityPanel = new JPanel();
		compressibilityLabel = new JLabel();
		compressibilityText = new JTextField();
		activeRadioButton = new JRadioButton();
		fluidPhasePanel = new JPanel();
		compressibilityFirstRadioButton = new JRadioButton();
		compressibilitySecondRadioButton = new JRadioButton();
		compressibilityThirdRadioButton = new JRadioButton();
		bottomPanel = new JPanel();
		buttonPanel = new JPanel();
		acrShell_FluidCompressibilityDialog_applyButton = new JButton();
		acrShell_FluidCompressibilityDialog_cancelButton = new JButton();
		acrShell_FluidCompressibilityDialog_helpButton = new JButton();

		setTitle("Set Fluid Compressibility");
		setName("ZSPEC");
		addWindowListener(
				new WindowAdapter() {
					public void windowClosing(final WindowEvent evt) {
						closeDialog(evt);
					}
				});

		centrePanel.setLayout(new BorderLayout());

		// The 10 pixel empty border forms the margin around all three sections inside centrePanel.
		centrePanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

		compressibilityPanel.setLayout(new GridBagLayout());

		compressibilityPanel.setBorder(
				new TitledBorder(
						new EtchedBorder(),
						" Constant Value ",
						TitledBorder.LEFT,
						TitledBorder.TOP));
		compressibilityLabel.setText("Compressibility");

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		compressibilityPanel.add(compressibilityLabel, gridBagConstraints1);

		// The preferred and minimum sizes keep the field usable when the layout shrinks. The
		// weightx of 1.0 below gives its cell the spare width, but with no fill the field keeps
		// its preferred width and stays anchored to the left.
		compressibilityText.setPreferredSize(new Dimension(54, 20));
		compressibilityText.setName("compressibilityText");
		compressibilityText.setMinimumSize(new Dimension(40, 20));

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.insets = new Insets(0, 10, 0, 0);
		compressibilityPanel.add(compressibilityText, gridBagConstraints2);

		// This radio button is not added to buttonGroup1, so it toggles on and off by itself like
		// a check box and never affects the phase choice.
		activeRadioButton.setText("Active");
		activeRadioButton.setName("activeRadioButton");
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 0;
		// The Active toggle sits alone on row 0, above the label and field on row 1.
		gridBagConstraints3.insets = new Insets(10, 90, 10, 0);
		compressibilityPanel.add(activeRadioButton, gridBagConstraints3);


		centrePanel.add(compressibilityPanel, BorderLayout.CENTER);

		fluidPhasePanel.setLayout(new GridBagLayout());

		fluidPhasePanel.setBorder(new TitledBorder(" Fluid Phase "));
		// First is preselected and all three phase buttons share buttonGroup1, so the user can
		// never leave the phase unselected.
		compressibilityFirstRadioButton.setSelected(true);
		compressibilityFirstRadioButton.setText("First");
		buttonGroup1.add(compressibilityFirstRadioButton);
		compressibilityFirstRadioButton.setName("compressibilityFirstRadioButton");

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.insets = new Insets(0, 50, 0, 0);
		fluidPhasePanel.add(compressibilityFirstRadioButton, gridBagConstraints4);

		compressibilitySecondRadioButton.setText("Second");
		buttonGroup1.add(compressibilitySecondRadioButton);
		compressibilitySecondRadioButton.setName("compressibilitySecondRadioButton");

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 1;
		fluidPhasePanel.add(compressibilitySecondRadioButton, gridBagConstraints5);

		compressibilityThirdRadioButton.setText("Third");
		buttonGroup1.add(compressibilityThirdRadioButton);
		compressibilityThirdRadioButton.setName("compressibilityThirdRadioButton");

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 2;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.weightx = 1.0;
		fluidPhasePanel.add(compressibilityThirdRadioButton, gridBagConstraints6);


		// Phase choice goes at the top, the value panel in the centre and the buttons at the
		// bottom, pushed to the right by the EAST slot.
		centrePanel.add(fluidPhasePanel, BorderLayout.NORTH);



		bottomPanel.setLayout(new BorderLayout());

		acrShell_FluidCompressibilityDialog_applyButton.setText("Apply");
		acrShell_FluidCompressibilityDialog_applyButton.setName(
				"acrShell_FluidCompressibilityDialog_applyButton");
		acrShell_FluidCompressibilityDialog_applyButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(final ActionEvent evt) {
						acrShell_FluidCompressibilityDialog_applyButtonActionPerformed(evt);
					}
				});

		buttonPanel.add(acrShell_FluidCompressibilityDialog_applyButton);

		acrShell_FluidCompressibilityDialog_cancelButton.setText("Cancel");
		acrShell_FluidCompressibilityDialog_cancelButton.setName(
				"acrShell_FluidCompressibilityDialog_cancelButton");
		acrShell_FluidCompressibilityDialog_cancelButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(final ActionEvent evt) {
						acrShell_FluidCompressibilityDialog_cancelButtonActionPerformed(evt);
					}
				});

		buttonPanel.add(acrShell_FluidCompressibilityDialog_cancelButton);

		acrShell_FluidCompressibilityDialog_helpButton.setText("Help");
		acrShell_FluidCompressibilityDialog_helpButton.setName(
				"acrShell_FluidCompressibilityDialog_helpButton");
		buttonPanel.add(acrShell_FluidCompressibilityDialog_helpButton);

		bottomPanel.add(buttonPanel, BorderLayout.EAST);




		centrePanel.add(bottomPanel, BorderLayout.SOUTH);


		getContentPane().add(centrePanel, BorderLayout.CENTER);


		pack();
	}// GEN-END:initComponents

	private void acrShell_FluidCompressibilityDialog_applyButtonActionPerformed(
			final ActionEvent evt) {// GEN-FIRST:event_acrShell_FluidCompressibilityDialog_applyButtonActionPerformed

		// A fresh command is built on each Apply, so nothing from an earlier apply carries over.
		// The phase is set before the value is checked, and the command panel is not touched
		// unless getValue succeeds.
		FluidCompressibilityCommand command	=	new FluidCompressibilityCommand();	
		CommandPanel commandPanel		=	_bean.getCommandPanel();  
		command.setCompressibilityPhase(getPhase());
		String value = getValue();
		// invalid input was already reported; keep the dialog open
		if (value == null)
			return;
		command.setCompressibilityValue(value);
		// On success the dialog hides itself after handing the text over under the FPC key.
		commandPanel.setCommandText("FPC",command.generateFreeformCommand());
		
		setVisible(false);
	}

	/**
	 * Gets the phase attribute of the Fluid Compressibility Dialog object
	 *
	 * @return The phase value
	 */
	private String getPhase () 
	{
		// The checks run in order and a later match would overwrite an earlier one, but the button
		// group allows only one selection. Example: with Second selected the result is "SECOnd
		// phase".
		String phase	=	new String();
		if (compressibilityFirstRadioButton.isSelected())
			phase	=	"FIRSt";
		if (compressibilitySecondRadioButton.isSelected())
			phase	=	"SECOnd";
		if (compressibilityThirdRadioButton.isSelected())
			phase	=	"THIRd";
		return (phase + " phase");
	}

	/**
	 * Gets the value attribute of the Fluid Compressibility Dialog object
	 *
	 * @return The COMPressibility clause, or null if the entered value is not a number
	 */
	private String getValue()	{
		String returnValue = "";
		Double compressibility	=	new Double(0.00);

		String compressibilityStr="";
        String inactive = "";
        // When the Active toggle is selected, " in ACTIve " is appended after the number with a
        // space on each side, so in that case the clause ends in a space.
        if (activeRadioButton.isSelected()) {
            inactive = " in ACTIve ";
        }
	
        // Input is trimmed before parsing. Empty text, or anything Double.parseDouble rejects,
        // shows a message and returns null, which makes Apply return early and keep the dialog
        // open.
        String s = new String(compressibilityText.getText().trim());
		try {
			compressibility = new Double(Double.parseDouble(s));
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Enter Real or Integer Values");
			return null;
		}
	
		// The number is rewritten in Java's standard double form instead of being echoed as typed.
		// For example, "5" becomes "5.0" and "1e-9" becomes "1.0E-9", which gives "
		// COMPressibility 1.0E-9", or " COMPressibility 1.0E-9 in ACTIve " when Active is
		// selected.
		compressibilityStr = Double.toString(compressibility.doubleValue());	
		returnValue = " COMPressibility " + compressibilityStr + inactive;
		return 	returnValue;
	}

	private void acrShell_FluidCompressibilityDialog_cancelButtonActionPerformed(
			final ActionEvent evt) {// GEN-FIRST:event_acrShell_FluidCompressibilityDialog_cancelButtonActionPerformed
		// Hides the window without disposing it or clearing any field, so the last phase, value
		// and Active setting are still there when the dialog is shown again.
		setVisible(false);
	}



	/** Closes the dialog 
	@param evt is the Window Event*/
	private void closeDialog(final WindowEvent evt) {// GEN-FIRST:event_closeDialog
		// Unlike Cancel, this path also disposes the window after hiding it.
		setVisible(false);
		dispose();
	}
	// GEN-LAST:event_closeDialog

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton acrShell_FluidCompressibilityDialog_applyButton;
	private JButton acrShell_FluidCompressibilityDialog_cancelButton;
	private JButton acrShell_FluidCompressibilityDialog_helpButton;
	private JRadioButton activeRadioButton;
	private JPanel bottomPanel;
	private ButtonGroup buttonGroup1;
	private JPanel buttonPanel;
	private JPanel centrePanel;
	private JRadioButton compressibilityFirstRadioButton;
	private JLabel compressibilityLabel;
	private JPanel compressibilityPanel;
	private JRadioButton compressibilitySecondRadioButton;
	private JTextField compressibilityText;
	private JRadioButton compressibilityThirdRadioButton;
	private JPanel fluidPhasePanel;

}
