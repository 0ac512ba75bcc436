/*
 * Lets the user pick one of three mutually exclusive gas reference settings (reference pressure,
 * sonic speed or gamma), type its number, and on Apply turn it into a free-form command placed in
 * the shell's command panel. The radio buttons share one ButtonGroup, and each one's change
 * listener enables only its own text field, so only the chosen value can be edited. Apply parses
 * the chosen field and rejects bad input with a message while the dialog stays open. On success it
 * builds the command text, hands it to the command panel under the key "FPC" and hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.GasReferencePressureCommand;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** 
 * Implements acrShell's Gas Reference dialog.
 */
public class GasReferenceDialog extends acrDialog
{
	public GasReferenceDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modality)
	{
		super(shell,bean,vBean,modality);

        initComponents();

        // Pressing Enter anywhere in the dialog triggers Apply.
        getRootPane().setDefaultButton(acrShell_GasReferenceDialog_applyButton);

        packSpecial();

		// context-sensitive help
        _helpButton = acrShell_GasReferenceDialog_helpButton;
        // The Help button gets no listener in initComponents; it is stored in the inherited
        // _helpButton field just above, before initHelp is given this dialog's help key.
        initHelp("ZGAS");
	}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        buttonGroup1 = new ButtonGroup();
        CenterPanel = new JPanel();
        panelGasReference = new JPanel();
        textGasReferencePressure = new JTextField();
        jRadioButtonPressure = new JRadioButton();
        jRadioButtonSonic = new JRadioButton();
        jRadioButtonGamma = new JRadioButton();
        jTextFieldGamma = new JTextField();
        jTextFieldSonic = new JTextField();
        ButtonPanel = new JPanel();
        jPanel2 = new JPanel();
        acrShell_GasReferenceDialog_applyButton = new JButton();
        acrShell_GasReferenceDialog_cancelButton = new JButton();
        acrShell_GasReferenceDialog_helpButton = new JButton();

        setTitle("Gas Reference");
        setName("ZREFE"); 
		addWindowListener(new WindowAdapter() 
						  {
							  public void windowClosing(WindowEvent evt) 
							  {
								  closeDialog(evt);
							  }
						  });
		
		
        CenterPanel.setLayout(new BorderLayout());

        CenterPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        panelGasReference.setLayout(new GridBagLayout());

        panelGasReference.setBorder(new TitledBorder(new EtchedBorder(), " Gas Reference Parameters", TitledBorder.LEFT, TitledBorder.TOP));
        // Fields start with 101325, 300 and 1.4; only this one stays enabled, because the pressure
        // radio starts selected and the other two fields are disabled further down.
        textGasReferencePressure.setText("101325");
        textGasReferencePressure.setMinimumSize(new Dimension(40, 20));
        textGasReferencePressure.setName("textGasReferencePressure");
        
        // Grid layout: radio buttons sit in column 1 and their text fields in column 2, on rows 0,
        // 1 and 2 for pressure, sonic speed and gamma; nothing is placed in column 0.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        panelGasReference.add(textGasReferencePressure, gridBagConstraints);

        // Starting with pressure selected means the ButtonGroup always has a selection, so Apply
        // always takes one of its three branches.
        jRadioButtonPressure.setSelected(true);
        jRadioButtonPressure.setText("Gas Reference Pressure");
        buttonGroup1.add(jRadioButtonPressure);
		// ChangeListener fires on rollover and press as well as on selection; the handler only
		// copies isSelected into the field's enabled state, so repeated calls are harmless, and
		// the button losing the selection also fires, which disables its field.
		jRadioButtonPressure.addChangeListener(new ChangeListener() 
											   {
												   public void stateChanged(ChangeEvent evt) 
												   {
													   jRadioButtonPressureStateChanged(evt);
												   }
											   });
		
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        panelGasReference.add(jRadioButtonPressure, gridBagConstraints);

        jRadioButtonSonic.setText("Gas Sonic Speed (m/s)");
        buttonGroup1.add(jRadioButtonSonic);
		jRadioButtonSonic.addChangeListener(new ChangeListener() 
											{
												public void stateChanged(ChangeEvent evt) 
												{
													jRadioButtonSonicStateChanged(evt);
												}
											});
		
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        panelGasReference.add(jRadioButtonSonic, gridBagConstraints);

        jRadioButtonGamma.setText("Gas Gamma");
        buttonGroup1.add(jRadioButtonGamma);
		jRadioButtonGamma.addChangeListener(new ChangeListener() 
											{
												public void stateChanged(ChangeEvent evt) 
												{
													jRadioButtonGammaStateChanged(evt);
												}
											});
		
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        panelGasReference.add(jRadioButtonGamma, gridBagConstraints);

        jTextFieldGamma.setText("1.4");
        jTextFieldGamma.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        panelGasReference.add(jTextFieldGamma, gridBagConstraints);

        jTextFieldSonic.setText("300");
        jTextFieldSonic.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        panelGasReference.add(jTextFieldSonic, gridBagConstraints);

        CenterPanel.add(panelGasReference, BorderLayout.CENTER);

        ButtonPanel.setLayout(new BorderLayout());

        acrShell_GasReferenceDialog_applyButton.setText("Apply");
        acrShell_GasReferenceDialog_applyButton.setName("acrShell_GasReferenceDialog_applyButton");
        acrShell_GasReferenceDialog_applyButton.addActionListener(new ActionListener() 
																  {
																	  public void actionPerformed(ActionEvent evt) 
																	  {
																		  acrShell_GasReferenceDialog_applyButtonActionPerformed(evt);
																	  }
																  });
		
        jPanel2.add(acrShell_GasReferenceDialog_applyButton);

        acrShell_GasReferenceDialog_cancelButton.setText("Cancel");
        acrShell_GasReferenceDialog_cancelButton.setName("acrShell_GasReferenceDialog_cancelButton");
        acrShell_GasReferenceDialog_cancelButton.addActionListener(new ActionListener() 
																   {
																	   public void actionPerformed(ActionEvent evt) 
																	   {
																		   acrShell_GasReferenceDialog_cancelButtonActionPerformed(evt);
																	   }
																   });
        jPanel2.add(acrShell_GasReferenceDialog_cancelButton);

        acrShell_GasReferenceDialog_helpButton.setText("Help");
        acrShell_GasReferenceDialog_helpButton.setName("acrShell_GasReferenceDialog_helpButton");
        jPanel2.add(acrShell_GasReferenceDialog_helpButton);

        // Apply, Cancel and Help sit together on the right of the bottom strip.
        ButtonPanel.add(jPanel2, BorderLayout.EAST);

        CenterPanel.add(ButtonPanel, BorderLayout.SOUTH);

        getContentPane().add(CenterPanel, BorderLayout.CENTER);

        // The constructor follows this pack with packSpecial.
        pack();
    }

	private void jRadioButtonGammaStateChanged(ChangeEvent evt)
	{
		jTextFieldGamma.setEnabled(jRadioButtonGamma.isSelected());
	}

	private void jRadioButtonSonicStateChanged(ChangeEvent evt)
	{
		jTextFieldSonic.setEnabled(jRadioButtonSonic.isSelected());
	}

	private void jRadioButtonPressureStateChanged(ChangeEvent evt)
	{
		textGasReferencePressure.setEnabled(jRadioButtonPressure.isSelected());
	}

	
	
    private void acrShell_GasReferenceDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
    }
	/**
	 * Reads only the field of the selected radio button; each invalid case returns early, leaving
	 * the dialog open and the command panel unchanged.
	 */
	private void acrShell_GasReferenceDialog_applyButtonActionPerformed(ActionEvent evt)
	{
		CommandPanel commandPanel = _bean.getCommandPanel();

		GasReferencePressureCommand command = new GasReferencePressureCommand();
		String referenceText = new String("");
		
		if(jRadioButtonPressure.isSelected())
		{
			try
			{
				// parseDouble trims surrounding whitespace and accepts exponents, so " 1e5 " gives
				// 100000.0 and the text "reference PRESsure 100000.0"; Double's string form always
				// shows a decimal, as in 101325 becoming 101325.0.
				Double value = new Double(Double.parseDouble(textGasReferencePressure.getText()));
				// Zero passes; -5 shows the message and returns without building a command.
				if (value.doubleValue() < 0)
				{
					JOptionPane.showMessageDialog(this," Gas Reference Pressure shouldn't be -ve ");
					return;
				}
				referenceText = "reference PRESsure "+value;
			}
			catch(Exception ex)
			{
				// Non-numeric text such as "abc" makes parseDouble throw; the user gets a message
				// and the cursor goes back to the field.
				showErrorMessage("Only Real or Integer Number is allowed for Gas Reference Pressure");
				textGasReferencePressure.requestFocus();
				return;
			}
		}
		else if(jRadioButtonSonic.isSelected())
		{
			try
			{
				// "300" gives the command text "SONIC 300.0".
				Double value = new Double(Double.parseDouble(jTextFieldSonic.getText()));
				referenceText = "SONIC "+value;
			}
			catch(Exception ex)
			{
				showErrorMessage("Only Real or Integer Number is allowed for Gas Sonic Speed");
				jTextFieldSonic.requestFocus();
				return;
			}
		}
		else if(jRadioButtonGamma.isSelected())
		{
			try
			{
				// "1.4" gives the command text "GAMMA 1.4".
				Double value = new Double(Double.parseDouble(jTextFieldGamma.getText()));
				referenceText = "GAMMA "+value;
			}
			catch(Exception ex)
			{
				showErrorMessage("Only Real or Integer Number is allowed for Gas Gamma");
				jTextFieldGamma.requestFocus();
				return;
			}
		}
		// Every branch's text goes through setReferencePressure; the command object turns it into
		// the free-form command string.
		command.setReferencePressure(referenceText);
		// The generated text is filed in the command panel under the key "FPC".
		commandPanel.setCommandText("FPC",command.generateFreeformCommand());
		// Reached only after a valid value, so the dialog hides only on a successful Apply.
		setVisible(false);
	}
    
	/** Closes the dialog */
	private void closeDialog(WindowEvent evt)
	{
		// Unlike Cancel, which only hides, closing from the window frame also disposes the window.
		setVisible(false);
		dispose();
	}



	// Variables declaration
	private ButtonGroup buttonGroup1;
    /**
     * Outer panel with a 10-pixel empty margin, holding the parameters panel in its centre and the
     * button strip at the bottom.
     */
    private JPanel CenterPanel;
    private JPanel ButtonPanel;
    private JPanel panelGasReference;
    private JButton acrShell_GasReferenceDialog_cancelButton;
    private JButton acrShell_GasReferenceDialog_helpButton;
    private JPanel jPanel2;
    private JRadioButton jRadioButtonPressure;
    private JTextField textGasReferencePressure;
    private JRadioButton jRadioButtonGamma;
    private JTextField jTextFieldGamma;
    private JRadioButton jRadioButtonSonic;
    private JTextField jTextFieldSonic;
    private JButton acrShell_GasReferenceDialog_applyButton;
	// End of variables declaration

}
