/*
 * Collects a solid-block specification, either for one selected region or as a default blockage of
 * all external boundaries, and sends it as command text to the shell's command panel. The
 * constructor builds the Swing layout, registers the help button and region combo box with the
 * base dialog, and then calls the inherited setRegions. Two grouped radio buttons decide which
 * branch the Apply handler takes. Their handlers enable or disable the combo box and the three
 * flag check boxes together. Apply turns the selections into text, wraps it in a BlockCommand,
 * hands the generated freeform command to the command panel, clears the flags and hides the
 * dialog; Cancel only hides it, and closing the window hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.BlockCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class BlockSolidTidalDialog extends com.zenrovel.acrShell.acrDialog
{
	private ButtonGroup buttonGroup1;
	private JPanel      jPanel1;
	private JPanel      jPanel2;
	private JPanel      jPanel3;
	private JPanel      jPanel4;
	private JPanel      jPanel5;
	private JPanel      jPanel6;
	private JButton acrShell_BlockSolidTidalDialog_applyButton;
	private JButton acrShell_BlockSolidTidalDialog_cancelButton;
	private JButton acrShell_BlockSolidTidalDialog_helpButton;
	private JRadioButton    jRadioButtonBlockExternalBoundary;
	private JRadioButton    jRadioButtonBlockSubregion;
	private JCheckBox       jCheckBoxFluid;
	private JCheckBox       jCheckBoxExlclude;
	private JCheckBox       jCheckBoxFlood;
	private JComboBox jComboBoxSubRegions;

	/**
	 * The order matters: initComponents must run first so the help button and combo box exist
	 * before they are stored in the inherited _helpButton and _regionVolumeComboBox fields, and
	 * both fields are set before initHelp and setRegions run.
	 */
	public BlockSolidTidalDialog( acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal)
	{
		super(shell, bean, vBean, modal);
		initComponents();
		packSpecial();
		_helpButton = acrShell_BlockSolidTidalDialog_helpButton;
		initHelp("ZBLOC_tidal");

		_regionVolumeComboBox = jComboBoxSubRegions;
		setRegions();
	}

private void initComponents()
	{
		// Builds a three-row grid inside jPanel1: the sub-region radio button with the combo box,
		// then the indented flag check boxes, then the external-boundary radio button. jPanel1
		// sits in the centre of jPanel2 with the button row to the south, and jPanel2 is placed at
		// the top of the content pane.
		buttonGroup1 = new ButtonGroup();
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        jRadioButtonBlockSubregion = new JRadioButton();
        jComboBoxSubRegions = new JComboBox<String>();
        jPanel4 = new JPanel();
        jCheckBoxFluid = new JCheckBox();
        jCheckBoxExlclude = new JCheckBox();
        jCheckBoxFlood = new JCheckBox();
        jPanel6 = new JPanel();
        jRadioButtonBlockExternalBoundary = new JRadioButton();
        jPanel5 = new JPanel();
        acrShell_BlockSolidTidalDialog_applyButton = new JButton();
        acrShell_BlockSolidTidalDialog_cancelButton = new JButton();
        acrShell_BlockSolidTidalDialog_helpButton = new JButton();
        
        setTitle("Solid Blocks Specifications");
        addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog(e);
			}
		});
        this.jPanel2.setLayout(new BorderLayout());

        this.jPanel1.setLayout(new GridBagLayout());
        
        // Sub-region mode is selected at start, and the combo box and check boxes start enabled as
        // Swing components do by default, so their enabled state already matches the selection
        // before any radio button is clicked.
        this.jRadioButtonBlockSubregion.setSelected(true);
        this.jRadioButtonBlockSubregion.setText("Specify Blockage at Sub Region");
        // Both radio buttons share buttonGroup1, so selecting one deselects the other.
        this.buttonGroup1.add(jRadioButtonBlockSubregion);
        this.jRadioButtonBlockSubregion.addActionListener(new ActionListener() 
        {
										public void actionPerformed(ActionEvent e) 
										{
											jRadioButtonBlockSubregionActionPerformed(e);
										}
									});
        jPanel3.add(this.jRadioButtonBlockSubregion);
        jComboBoxSubRegions.setName("jComboBoxSubRegions");
        jPanel3.add(this.jComboBoxSubRegions);
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // With no gridx or gridy set, this panel takes the first cell of the grid, and WEST keeps
        // it left-aligned when the column is wider than the panel.
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(this.jPanel3, gridBagConstraints);

        this.jPanel4.setLayout(new GridBagLayout());

        // In the Apply handler, jCheckBoxFluid adds FLUId and jCheckBoxExlclude adds EXCLude; the
        // handler checks the boxes by field, whatever their label text says.
        this.jCheckBoxFluid.setText("Block is Transient ( May be Removed Subsequently)");
        this.jCheckBoxFluid.setName("jCheckBoxFluid");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        this.jPanel4.add(this.jCheckBoxFluid, gridBagConstraints1);
        
        this.jCheckBoxExlclude.setText("Fluid Saturation Value Forced to be Zero");
        this.jCheckBoxExlclude.setName("jCheckBoxExlclude");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        this.jPanel4.add(this.jCheckBoxExlclude, gridBagConstraints2);
        
        this.jCheckBoxFlood.setText("Blocked Region can be Flooded");
        this.jCheckBoxFlood.setName("jCheckBoxFlood");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        this.jPanel4.add(this.jCheckBoxFlood, gridBagConstraints3);
        
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        // The 12-pixel left inset indents the check-box panel under the sub-region radio button in
        // the row above.
        gridBagConstraints4.insets = new Insets(0, 12, 0, 0);
        this.jPanel1.add(this.jPanel4, gridBagConstraints4);

        this.jPanel6.setLayout(new GridLayout());

        this.jRadioButtonBlockExternalBoundary.setText("All External Boundaries  to be Blocked by Default");
        this.buttonGroup1.add(jRadioButtonBlockExternalBoundary);
        this.jRadioButtonBlockExternalBoundary.addActionListener(new java.awt.event.ActionListener()
								{
									public void actionPerformed(ActionEvent e)
									{
										jRadioButtonBlockExternalBoundaryActionPerformed(e);
									}
								});
        this.jPanel6.add(this.jRadioButtonBlockExternalBoundary);
        
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(8, 0, 0, 0);
        this.jPanel1.add(this.jPanel6, gridBagConstraints5);
        this.jPanel2.add(this.jPanel1, "Center");
        this.jPanel5.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        // Gives the button row at the bottom of jPanel2 a preferred height of 40 pixels.
        this.jPanel5.setPreferredSize(new java.awt.Dimension(147, 40));
        this.acrShell_BlockSolidTidalDialog_applyButton.setText("Apply");
        this.acrShell_BlockSolidTidalDialog_applyButton.setName("acrShell_BlockSolidTidalDialog_applyButton");
        this.acrShell_BlockSolidTidalDialog_applyButton.addActionListener(new ActionListener()
						{
							public void actionPerformed(ActionEvent e)
							{
								acrShell_BlockSolidTidalDialog_applyButtonActionPerformed(e);
							}
						});
        this.jPanel5.add(this.acrShell_BlockSolidTidalDialog_applyButton);
        this.acrShell_BlockSolidTidalDialog_cancelButton.setText("Cancel");
        this.acrShell_BlockSolidTidalDialog_cancelButton.setName("acrShell_BlockSolidTidalDialog_cancelButton");
        this.acrShell_BlockSolidTidalDialog_cancelButton.addActionListener(new ActionListener()
						{
							public void actionPerformed(ActionEvent e)
							{
								acrShell_BlockSolidTidalDialog_cancelButtonActionPerformed(e);
							}
						});
        this.jPanel5.add(this.acrShell_BlockSolidTidalDialog_cancelButton);
        this.acrShell_BlockSolidTidalDialog_helpButton.setText("Help");
        this.acrShell_BlockSolidTidalDialog_helpButton.setName("acrShell_BlockSolidTidalDialog_helpButton");
        // The Help button gets no listener here; the constructor hands it to the base class
        // through _helpButton before calling initHelp.
        this.jPanel5.add(this.acrShell_BlockSolidTidalDialog_helpButton);
        this.jPanel2.add(this.jPanel5, "South");
        getContentPane().add(this.jPanel2, "North");
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int width = (int) screenSize.getWidth();
        int height = (int) screenSize.getHeight();
        int dialogWidth = 399;
        int dialogHeight = 272;
        // Centres the dialog on the screen size reported by the toolkit, using integer division.
        // On a 1920 by 1080 screen the origin is ((1920-399)/2, (1080-272)/2) = (760, 404). A
        // screen smaller than the dialog gives a negative origin.
        setBounds((width - dialogWidth) / 2, (height - dialogHeight) / 2, dialogWidth, dialogHeight);
	}

	/**
	 * Runs when the external-boundary button is selected, so isSelected on the sub-region button
	 * returns false and the combo box and flags are disabled; their checked state is kept, but the
	 * DEFAult branch of Apply ignores it.
	 */
	private void jRadioButtonBlockExternalBoundaryActionPerformed(ActionEvent e)
	{
		setCompnentSelectable(this.jRadioButtonBlockSubregion.isSelected());
	}

	/**
	 * Selecting the sub-region button passes true, which re-enables the combo box and the flag
	 * check boxes.
	 */
	private void jRadioButtonBlockSubregionActionPerformed(ActionEvent e)
	{
		setCompnentSelectable(this.jRadioButtonBlockSubregion.isSelected());
	}

	/**
	 * Builds the command text from the current selections. With region "3", FLUId and FLOOd
	 * checked, the text is " at region ID=3 FLUId  FLOOd ". Flags are always appended in the order
	 * FLUId, EXCLude, FLOOd. Any Throwable is printed, reported to the user, and the dialog stays open.
	 */
	private void acrShell_BlockSolidTidalDialog_applyButtonActionPerformed(ActionEvent e)
	{
		try
		{
			BlockCommand bc  = new BlockCommand();
			CommandPanel cp = _bean.getCommandPanel();
			String command = "";
			try
			{
				// With no regions the dialog stays open and nothing is sent. If the region count
				// itself throws, the error is shown, the dialog stays open and nothing is sent.
				if(_vBean.getNumberOfRegions() <= 0)
				{
					showErrorMessage("No Regions Present For Selection");
					return;
				}
			}
			catch (AcrException e1)
			{
				e1.printStackTrace();
				showErrorMessage(e1.toString());
				return;
			}
           
			if(this.jRadioButtonBlockSubregion.isSelected())
			{
				// If the combo box has no selected item, getSelectedItem() returns null and the
				// cast then trim throws. The outer catch prints and reports this and nothing is sent.
				command = " at region ID=" + ((String)this.jComboBoxSubRegions.getSelectedItem()).trim();
				if(jCheckBoxFluid.isSelected())
				{
					command += " FLUId ";
				}
				if(jCheckBoxExlclude.isSelected())
				{
					command += " EXCLude ";
				}
				if(jCheckBoxFlood.isSelected())
				{
					command += " FLOOd ";
				}
			}
			else
			{
				command += " DEFAult ";
			}
			// BlockCommand receives the raw text, and the result of generateFreeformCommand is
			// what reaches the command panel, passed with "IBC" as the first argument.
			bc.setCommand(command);
			cp.setCommandText("IBC",bc.generateFreeformCommand());
			// The flags are cleared only after a successful send, so they start unchecked the next
			// time the dialog is shown; if an earlier step throws, the outer catch skips this and
			// the dialog keeps its selections.
			setCheckBoxState(false);
			// Apply hides the dialog instead of disposing it, so its owner can show the same
			// instance again.
			this.setVisible(false);
		}        // try closes here
		catch(Throwable t)
		{
			t.printStackTrace();
			showErrorMessage("Unable to apply the block specification: " + t);
		}
	}

	/**
	 * Sets all three flag check boxes to one value without touching their enabled state or the
	 * radio buttons.
	 */
	public void setCheckBoxState(boolean state)
	{
		this.jCheckBoxFluid.setSelected(state);
		this.jCheckBoxFlood.setSelected(state);
		this.jCheckBoxExlclude.setSelected(state);
	}

	/**
	 * Enables or disables the combo box and all three flag check boxes together. It changes no
	 * selection, so disabled boxes keep whatever checked state they had.
	 */
	public void setCompnentSelectable(boolean state)
	{
		this.jComboBoxSubRegions.setEnabled(state);
		this.jCheckBoxFluid.setEnabled(state);
		this.jCheckBoxFlood.setEnabled(state);
		this.jCheckBoxExlclude.setEnabled(state);
	}

	/**
	 * Cancel hides the dialog without clearing the flags, so the choices made before cancelling
	 * are still there when the dialog is shown again.
	 */
	private void acrShell_BlockSolidTidalDialog_cancelButtonActionPerformed(ActionEvent e)
	{
		this.setVisible(false);
	}

	/**
	 * Runs from the window-closing listener; unlike Cancel and Apply, it also disposes the dialog
	 * and releases its native window resources.
	 */
	private void closeDialog(WindowEvent e)
	{
		setVisible(false);
		dispose();
	}
}        // BlockSolidTidalDialog class ends here
