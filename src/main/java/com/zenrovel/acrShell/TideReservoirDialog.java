/*
 * Builds a reservoir tide-height boundary command from one chosen edge and a capacity factor, then
 * sends it to the command panel under the key "IBC". initComponents lays out a titled panel
 * containing four direction radio buttons and a capacity-factor field, plus an Apply/Cancel/Help
 * bar. initRadio must then add the radio buttons to one group so that only one edge can be chosen.
 * Apply validates the field, assembles the command text and hides the dialog on success; Cancel
 * restores the default factor and hides the dialog, and closing the window disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.tidal.TideCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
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
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class TideReservoirDialog extends acrDialog
{
	private ButtonGroup buttonGroup1;
	private JPanel jPanel1;
	private JLabel jLabel2;
	private JRadioButton jRadioButtonDirEast;
	private JRadioButton jRadioButtonDirNorth;
	private JRadioButton jRadioButtonDirSouth;
	private JPanel jPanel4;
	private JTextField jTextFieldCapacityFactor;
	private JLabel jLabel1;
	private JPanel jPanel2;
	private JButton acrShell_TideReservoirDialog_applyButton;
	private JButton acrShell_TideReservoirDialog_cancelButton;
	private JButton acrShell_TideReservoirDialog_helpButton;
	private JPanel jPanel3;
	private JRadioButton jRadioButtonDirWest;

	/**
	 * initRadio has to run after initComponents, because both the button group and the radio
	 * buttons are null until initComponents creates them. The help button must also exist before
	 * it is assigned to _helpButton and initHelp is called.
	 */
	public TideReservoirDialog( acrShell parent, ShellBean bean, VisualizerBean vizBean, boolean editFlag)
	{
		super(parent, bean, vizBean, editFlag);
		initComponents();
		initRadio();
		packSpecial();
        _helpButton = acrShell_TideReservoirDialog_helpButton;
        initHelp("ZTIDE");
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		buttonGroup1 = new ButtonGroup();
		jPanel1 = new JPanel();
		jPanel3 = new JPanel();
		jLabel2 = new JLabel();
		jRadioButtonDirWest = new JRadioButton();
		jRadioButtonDirEast = new JRadioButton();
		jRadioButtonDirNorth = new JRadioButton();
		jRadioButtonDirSouth = new JRadioButton();
		jPanel4 = new JPanel();
		jLabel1 = new JLabel();
		jTextFieldCapacityFactor = new JTextField();
		jPanel2 = new JPanel();
		acrShell_TideReservoirDialog_applyButton = new JButton();
		acrShell_TideReservoirDialog_cancelButton = new JButton();
		acrShell_TideReservoirDialog_helpButton = new JButton();

		setTitle("Tide height through connected reservoir");
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				closeDialog(evt);
			}
		});

		GridBagConstraints gridBagConstraints;
		jPanel1.setLayout(new GridBagLayout());

		jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Tide height by connected reservoir", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
		jPanel3.setLayout(new GridBagLayout());

		jLabel2.setText("Direction");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanel3.add(jLabel2, gridBagConstraints);

		// West starts selected, so once the buttons are grouped an edge is always chosen and the
		// direction string in the apply handler is never left empty.
		jRadioButtonDirWest.setSelected(true);
		jRadioButtonDirWest.setText("West");
		jRadioButtonDirWest.setName("jRadioButtonDirWest");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanel3.add(jRadioButtonDirWest, gridBagConstraints);

		jRadioButtonDirEast.setText("East");
		jRadioButtonDirEast.setName("jRadioButtonDirEast");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanel3.add(jRadioButtonDirEast, gridBagConstraints);

		jRadioButtonDirNorth.setText("North");
		jRadioButtonDirNorth.setName("jRadioButtonDirNorth");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanel3.add(jRadioButtonDirNorth, gridBagConstraints);

		jRadioButtonDirSouth.setText("South");
		jRadioButtonDirSouth.setName("jRadioButtonDirSouth");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		jPanel3.add(jRadioButtonDirSouth, gridBagConstraints);

		// The direction row (jPanel3) is placed in row 0 of the titled panel, and the
		// capacity-factor row (jPanel4) goes in row 1 below it.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		jPanel1.add(jPanel3, gridBagConstraints);

		jLabel1.setText("Capacity factor");
		jPanel4.add(jLabel1);

		jTextFieldCapacityFactor.setColumns(10);
		// The field opens with "0.0", the same value Cancel restores, so the factor defaults to
		// zero until the user types something else.
		jTextFieldCapacityFactor.setText("0.0");
		jTextFieldCapacityFactor.setName("jTextFieldCapacityFactor");
		jPanel4.add(jTextFieldCapacityFactor);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jPanel1.add(jPanel4, gridBagConstraints);

		// The titled input panel is added under the "Center" constraint and the button bar under
		// "South", so the buttons stay along the bottom edge.
		getContentPane().add(jPanel1, "Center");

		jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

		jPanel2.setPreferredSize(new Dimension(217, 40));
		jPanel2.setMinimumSize(new Dimension(217, 10));
		acrShell_TideReservoirDialog_applyButton.setText("Apply");
		acrShell_TideReservoirDialog_applyButton.setName("acrShell_TideReservoirDialog_applyButton");
		acrShell_TideReservoirDialog_applyButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				acrShell_TideReservoirDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel2.add(acrShell_TideReservoirDialog_applyButton);

		acrShell_TideReservoirDialog_cancelButton.setText("Cancel");
		acrShell_TideReservoirDialog_cancelButton.setName("acrShell_TideReservoirDialog_cancelButton");
		acrShell_TideReservoirDialog_cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				acrShell_TideReservoirDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel2.add(acrShell_TideReservoirDialog_cancelButton);

		acrShell_TideReservoirDialog_helpButton.setText("Help");
		acrShell_TideReservoirDialog_helpButton.setName("acrShell_TideReservoirDialog_helpButton");

		jPanel2.add(acrShell_TideReservoirDialog_helpButton);

		getContentPane().add(jPanel2, "South");

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a fixed 428x360 window; on a 1280x800 screen, for example, x = (1280-428)/2 =
		// 426 and y = (800-360)/2 = 220.
		setBounds((screenSize.width - 428) / 2, (screenSize.height - 360) / 2, 428, 360);

	}//GEN-END:initComponents

	/**
	 * Only the capacity factor is reset to "0.0"; the selected direction is kept for the next time
	 * the dialog is shown.
	 */
	private void acrShell_TideReservoirDialog_cancelButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_acrShell_TideReservoirDialog_cancelButtonActionPerformed
	{//GEN-HEADEREND:event_acrShell_TideReservoirDialog_cancelButtonActionPerformed
		jTextFieldCapacityFactor.setText("0.0");
						
		setVisible(false);
	}//GEN-LAST:event_acrShell_TideReservoirDialog_cancelButtonActionPerformed

	/**
	 * Validates the field, works out the edge, builds one command line and sends it. Any failure
	 * keeps the dialog open so the user can correct the input.
	 */
	private void acrShell_TideReservoirDialog_applyButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_acrShell_TideReservoirDialog_applyButtonActionPerformed
	{//GEN-HEADEREND:event_acrShell_TideReservoirDialog_applyButtonActionPerformed
		try
		{
			TideCommand aCommand = new TideCommand();

			CommandPanel commandPanel = _bean.getCommandPanel();
			
			String index="";
			
			/*******************Capacity Factor********************/
			
			if(jTextFieldCapacityFactor.getText().trim().equals(""))
			{
				javax.swing.JOptionPane.showMessageDialog(null, "Field cannot be left empty", "Error..", javax.swing.JOptionPane.ERROR_MESSAGE);
				jTextFieldCapacityFactor.requestFocus();
				return;
			}
			// Parsing through Float accepts forms such as "2", "-0.5" or "1e2", and the last of
			// these becomes 100.0. Text like "abc" throws NumberFormatException, which the first
			// catch below handles.
			float tmpIndex = (new Float(jTextFieldCapacityFactor.getText().trim())).floatValue();
			
			String direction = "";
			
			// The button group allows at most one radio button to be selected, so at most one of
			// these tests matches and the order of the checks does not change the result.
			if(jRadioButtonDirEast.isSelected())
				direction = " EAST ";
			if(jRadioButtonDirNorth.isSelected())
				direction = " NORTH ";
			if(jRadioButtonDirSouth.isSelected())
				direction = " SOUTH ";
			if(jRadioButtonDirWest.isSelected())
				direction = " WEST ";
			
			// For East with the text "2", the command text is " EAST  boundary: RESErvoir,
			// Capacity Factor = 2.0". String.valueOf on the parsed float always adds a decimal
			// part, and the padded direction followed by the literal's leading space produces two
			// spaces.
			aCommand.setCommand( direction + " boundary: RESErvoir, Capacity Factor = " + String.valueOf(tmpIndex));
			commandPanel.setCommandText("IBC", aCommand.generateFreeformCommand());

			// Hiding happens only after the command has been sent, so none of the error paths
			// close the form.
			setVisible(false);
		}
		catch (NumberFormatException num) //for checking if number can be parsed
		{
			// Shows an error and returns focus to the field so the user can retype the factor; no
			// command is sent.
			javax.swing.JOptionPane.showMessageDialog(null, "Only real values can be allowed", "Error...", javax.swing.JOptionPane.ERROR_MESSAGE);
			jTextFieldCapacityFactor.requestFocus();
		}
		catch (Exception ex)
		{
			// Any other failure, such as one raised while sending the command, is only printed,
			// and the dialog stays open.
			ex.printStackTrace();
		}
	}//GEN-LAST:event_acrShell_TideReservoirDialog_applyButtonActionPerformed

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
	{
		setVisible(false);
		// Unlike Cancel, closing from the title bar releases the window entirely rather than only
		// hiding it.
		dispose();
	}//GEN-LAST:event_closeDialog

	/**
	 * Puts all four direction buttons in buttonGroup1 so that selecting one clears the others.
	 * West is already selected from initComponents, so it stays the default after grouping.
	 */
	public void initRadio()
	{
		buttonGroup1.add(jRadioButtonDirEast);
		buttonGroup1.add(jRadioButtonDirNorth);
		buttonGroup1.add(jRadioButtonDirSouth);
		buttonGroup1.add(jRadioButtonDirWest);
	}

}
