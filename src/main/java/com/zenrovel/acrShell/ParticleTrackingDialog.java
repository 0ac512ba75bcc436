/*
 * Collects particle tracking settings and turns them into a free-form command for the shell's
 * command panel. The settings are whether they apply to the entire domain or to one region picked
 * from a combo box, and an optional factor to multiply or divide particle velocity by. The
 * constructor builds the layout, hands the region combo box and help button to the acrDialog base,
 * then calls setRegions and initHelp. Two separate radio groups drive the form: one enables the
 * region combo box, the other enables only the text field of the chosen factor. Apply checks the
 * chosen factor, fills a ParticleTrackingFactorCommand, passes "OUC" and the command's text to the
 * command panel, and hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.ParticleTrackingFactorCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

/** This class provides the Graphical User Interface for the Particle Tracking Form
 *  It will be a compenent of the ACRShell */
public class ParticleTrackingDialog extends acrDialog {

    public ParticleTrackingDialog(acrShell frame, ShellBean bean,VisualizerBean beanForHelp,
                                  boolean use) {
        super (frame, bean, beanForHelp, use);
        // initComponents must come first, because every following line reads a component field
        // that is null until it runs.
        initComponents();
        // With Apply as the default button, pressing Enter in a factor field runs the same checks
        // as clicking Apply.
        getRootPane().setDefaultButton(acrShell_ParticleTrackingDialog_applyButton);
        packSpecial();
        // The combo box is stored in the inherited _regionVolumeComboBox field before setRegions()
        // is called. In the same way, _helpButton is set before initHelp.
        _regionVolumeComboBox = particleFactorRegionComboBox;
        setRegions();		
        _helpButton = acrShell_ParticleTrackingDialog_helpButton;
        initHelp("ZTRAC");
      }

	public void setAnalyticValue( String str ) throws AcrException
	{
	}

	public void setTabularCommand( String str ) throws AcrException
	{
	}


	/**
	 * Lays out the tracking panel with GridBagLayout. The caption goes in row 1 and the Entire
	 * Domain and Region radios in rows 2 and 3, with the region combo box beside the Region radio.
	 * The multiply and divide radios go in rows 4 and 5, with their text fields in column 2. The
	 * panel and the Apply/Cancel/Help row beneath it sit on the west side of the content pane.
	 */
	private void initComponents ()//GEN-BEGIN:initComponents
	{
		java.awt.GridBagConstraints gridBagConstraints;
		
		jPanel3 = new javax.swing.JPanel();
		trackingFactorPanel = new javax.swing.JPanel();
		labelParticleFactor = new javax.swing.JLabel();
		radioParticleTrackingDomain = new javax.swing.JRadioButton();
		radioParticleTrackingRegion = new javax.swing.JRadioButton();
		radioMultiplyTrackingFactor = new javax.swing.JRadioButton();
		textMultiplyTrackingFactor = new javax.swing.JTextField();
		radioDivideTrackingFactor = new javax.swing.JRadioButton();
		textDivideTrackingFactor = new javax.swing.JTextField();
		particleFactorRegionComboBox = new javax.swing.JComboBox<String>();
		jPanel1 = new javax.swing.JPanel();
		jPanel4 = new javax.swing.JPanel();
		acrShell_ParticleTrackingDialog_applyButton = new javax.swing.JButton();
		acrShell_ParticleTrackingDialog_cancelButton = new javax.swing.JButton();
		acrShell_ParticleTrackingDialog_helpButton = new javax.swing.JButton();
		
		setTitle ("Particle Tracking");
		setName ("ZTRAC");
		addWindowListener (new java.awt.event.WindowAdapter()
			{
				public void windowClosing (java.awt.event.WindowEvent evt)
				{
					closeDialog (evt);
				}
			}
		);   
		
		jPanel3.setLayout (new java.awt.BorderLayout ());
		
		// The 10 pixel empty border keeps the titled panel and the button row away from the dialog
		// edges.
		jPanel3.setBorder (new javax.swing.border.EmptyBorder (new java.awt.Insets (10, 10, 10, 10)));
		trackingFactorPanel.setLayout (new java.awt.GridBagLayout ());
		
		trackingFactorPanel.setBorder (new javax.swing.border.TitledBorder (new javax.swing.border.EtchedBorder (), " Track Particles ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		trackingFactorPanel.setFont (new java.awt.Font ("SansSerif", java.awt.Font.PLAIN, 11));
		labelParticleFactor.setText ("Particle Factors For");
		
		gridBagConstraints = new java.awt.GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets (2, 20, 2, 5);
		trackingFactorPanel.add (labelParticleFactor, gridBagConstraints);
		
		// buttonGroup1 lets only one of Entire Domain and Region be selected. Entire Domain starts
		// selected, which matches the region combo box starting disabled.
		javax.swing.ButtonGroup buttonGroup1 = new javax.swing.ButtonGroup ();
		radioParticleTrackingDomain.setSelected (true);
		radioParticleTrackingDomain.setText (" Entire Domain ");
		radioParticleTrackingDomain.setName ("radioParticleTrackingDomain");
		buttonGroup1.add (radioParticleTrackingDomain);
		// An ActionListener fires on user clicks. That is enough here, because nothing in this
		// class selects these radios from code after the listener is added.
		radioParticleTrackingDomain.addActionListener (new java.awt.event.ActionListener()
			{
				public void actionPerformed (java.awt.event.ActionEvent evt)
				{
					radioParticleTrackingDomainActionPerformed (evt);
				}
			}
		);    
		gridBagConstraints = new java.awt.GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets (2, 20, 2, 5);
		trackingFactorPanel.add (radioParticleTrackingDomain, gridBagConstraints);
		
		radioParticleTrackingRegion.setText (" Region ");
		radioParticleTrackingRegion.setName ("radioParticleTrackingRegion");
		buttonGroup1.add (radioParticleTrackingRegion);
		radioParticleTrackingRegion.addActionListener (new java.awt.event.ActionListener()
			{
				public void actionPerformed (java.awt.event.ActionEvent evt)
				{
					radioParticleTrackingRegionActionPerformed (evt);
				}
			}
		);    
		gridBagConstraints = new java.awt.GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets (2, 20, 2, 0);
		trackingFactorPanel.add (radioParticleTrackingRegion, gridBagConstraints);
		
		// buttonGroup4 is separate from buttonGroup1, so a domain or region choice and a multiply
		// or divide choice are held at the same time. Neither factor radio starts selected, so no
		// factor is sent until the user picks one. Once one is picked, the group gives the user no
		// way back to none.
		javax.swing.ButtonGroup buttonGroup4 = new javax.swing.ButtonGroup ();
		radioMultiplyTrackingFactor.setText (" Multiply Particle Velocity by ");
		radioMultiplyTrackingFactor.setName ("radioMultiplyTrackingFactor");
		buttonGroup4.add (radioMultiplyTrackingFactor);
		// A ChangeListener is used here so the field also follows deselection. Picking Divide
		// deselects Multiply through the group, and this listener then disables the multiply
		// field.
		radioMultiplyTrackingFactor.addChangeListener (new javax.swing.event.ChangeListener()
			{
				public void stateChanged (javax.swing.event.ChangeEvent evt)
				{
					radioMultiplyTrackingFactorStateChanged (evt);
				}
			}
		);    
		gridBagConstraints = new java.awt.GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets (2, 20, 2, 5);
		trackingFactorPanel.add (radioMultiplyTrackingFactor, gridBagConstraints);
		
		textMultiplyTrackingFactor.setPreferredSize (new java.awt.Dimension (55, 21));
		textMultiplyTrackingFactor.setName ("textMultiplyTrackingFactor");
		textMultiplyTrackingFactor.setMinimumSize (new java.awt.Dimension (40, 20));
		// Disabled until its radio is selected. The state-change handlers below keep the field's
		// enabled state in step with the radio.
		textMultiplyTrackingFactor.setEnabled (false);
		gridBagConstraints = new java.awt.GridBagConstraints ();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets (5, 0, 5, 5);
		trackingFactorPanel.add (textMultiplyTrackingFactor, gridBagConstraints);
		
		radioDivideTrackingFactor.setText (" Divide Particle Valocity by ");
		radioDivideTrackingFactor.setName ("radioDivideTrackingFactor");
		buttonGroup4.add (radioDivideTrackingFactor);
		radioDivideTrackingFactor.addChangeListener (new javax.swing.event.ChangeListener()
			{
				public void stateChanged (javax.swing.event.ChangeEvent evt)
				{
					radioDivideTrackingFactorStateChanged (evt);
				}
			}
		);    
		gridBagConstraints = new java.awt.GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets (2, 20, 2, 5);
		trackingFactorPanel.add (radioDivideTrackingFactor, gridBagConstraints);
		
		textDivideTrackingFactor.setPreferredSize (new java.awt.Dimension (55, 21));
		textDivideTrackingFactor.setName ("textDivideTrackingFactor");
		textDivideTrackingFactor.setMinimumSize (new java.awt.Dimension (40, 20));
		textDivideTrackingFactor.setEnabled (false);
		gridBagConstraints = new java.awt.GridBagConstraints ();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets (5, 0, 5, 5);
		trackingFactorPanel.add (textDivideTrackingFactor, gridBagConstraints);
		
		// Placed at column 1, row 3, next to the Region radio. It starts disabled because Entire
		// Domain is the initial choice.
		particleFactorRegionComboBox.setPreferredSize (new java.awt.Dimension (100, 25));
		particleFactorRegionComboBox.setName ("particleFactorRegionComboBox");
		particleFactorRegionComboBox.setMinimumSize (new java.awt.Dimension (80, 25));
		particleFactorRegionComboBox.setEnabled (false);
		gridBagConstraints = new java.awt.GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		trackingFactorPanel.add (particleFactorRegionComboBox, gridBagConstraints);
		
		jPanel3.add (trackingFactorPanel, java.awt.BorderLayout.CENTER);
		
		jPanel1.setLayout (new java.awt.BorderLayout ());
		
		jPanel4.setMinimumSize (new java.awt.Dimension (195, 40));
		acrShell_ParticleTrackingDialog_applyButton.setText ("Apply");
		acrShell_ParticleTrackingDialog_applyButton.setName ("acrShell_ParticleTrackingDialog_applyButton");
		acrShell_ParticleTrackingDialog_applyButton.addActionListener (new java.awt.event.ActionListener()
			{
				public void actionPerformed (java.awt.event.ActionEvent evt)
				{
					acrShell_ParticleTrackingDialog_applyButtonActionPerformed (evt);
				}
			}
		);    
		jPanel4.add (acrShell_ParticleTrackingDialog_applyButton);
		
		acrShell_ParticleTrackingDialog_cancelButton.setText ("Cancel");
		acrShell_ParticleTrackingDialog_cancelButton.setName ("acrShell_ParticleTrackingDialog_cancelButton");
		acrShell_ParticleTrackingDialog_cancelButton.addActionListener (new java.awt.event.ActionListener()
			{
				public void actionPerformed (java.awt.event.ActionEvent evt)
				{
					acrShell_ParticleTrackingDialog_cancelButtonActionPerformed (evt);
				}
			}
		);    
		jPanel4.add (acrShell_ParticleTrackingDialog_cancelButton);
		
		acrShell_ParticleTrackingDialog_helpButton.setText ("Help");
		acrShell_ParticleTrackingDialog_helpButton.setName ("acrShell_ParticleTrackingDialog_helpButton");
		
		jPanel4.add (acrShell_ParticleTrackingDialog_helpButton);
		
		jPanel1.add (jPanel4, java.awt.BorderLayout.EAST);
		
		jPanel3.add (jPanel1, java.awt.BorderLayout.SOUTH);
		
		// In BorderLayout, WEST gives the form its preferred width at the left instead of
		// stretching it across a wider dialog.
		getContentPane ().add (jPanel3, java.awt.BorderLayout.WEST);
		
		
		
		pack ();
	}//GEN-END:initComponents
	
	/**
	 * Apply reads the combo box only when Region is selected, so disabling it here shows that it
	 * has no effect.
	 */
	private void radioParticleTrackingDomainActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioParticleTrackingDomainActionPerformed
	{//GEN-HEADEREND:event_radioParticleTrackingDomainActionPerformed
		particleFactorRegionComboBox.setEnabled(false);
	}//GEN-LAST:event_radioParticleTrackingDomainActionPerformed
	
	private void radioParticleTrackingRegionActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioParticleTrackingRegionActionPerformed
	{//GEN-HEADEREND:event_radioParticleTrackingRegionActionPerformed
		particleFactorRegionComboBox.setEnabled(true);
	}//GEN-LAST:event_radioParticleTrackingRegionActionPerformed
	
	/**
	 * Hides without disposing, so the same instance keeps its selections and typed factors for the
	 * next show.
	 */
	private void acrShell_ParticleTrackingDialog_cancelButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_ParticleTrackingDialog_cancelButtonActionPerformed
	{//GEN-HEADEREND:event_acrShell_ParticleTrackingDialog_cancelButtonActionPerformed
		setVisible (false);
	}//GEN-LAST:event_acrShell_ParticleTrackingDialog_cancelButtonActionPerformed
	
	/**
	 * Fills the command in order: region, then multiply factor, then divide factor. Any check
	 * failure shows a message and returns before the command panel is touched, which leaves the
	 * dialog open. With Entire Domain selected and no factor radio chosen, the command is
	 * generated with nothing set on it.
	 */
	private void acrShell_ParticleTrackingDialog_applyButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_ParticleTrackingDialog_applyButtonActionPerformed
	{//GEN-HEADEREND:event_acrShell_ParticleTrackingDialog_applyButtonActionPerformed
		CommandPanel cmdPanel = _bean.getCommandPanel();
		ParticleTrackingFactorCommand cmd = new ParticleTrackingFactorCommand();
		
		// getSelectedItem returns null when the combo box holds no items, and that null is passed
		// to setParticleRegion as it is.
		if (radioParticleTrackingRegion.isSelected())
			cmd.setParticleRegion((String) particleFactorRegionComboBox.getSelectedItem());
		
		// At most one of this block and the divide block runs, because both radios share
		// buttonGroup4.
		if (radioMultiplyTrackingFactor.isSelected())
		{	
			// Trimming lets the empty check catch input made only of blanks.
			String strVal = new String(textMultiplyTrackingFactor.getText().trim());
			if (strVal.length() == 0) 
			{
				showErrorMessage("Specify Particle Tracking Multiply Factor");
				return;
			}
			
			Double temp;
			try
			{
				// The value is stored through Double.toString. For example "2" becomes "2.0" and
				// "1e-3" becomes "0.001", while text such as "fast" throws and is reported.
				temp = new Double ( Double.parseDouble (strVal));
			}
			catch (Exception e)
			{
				showErrorMessage("Only Real And Integer Values are allowed for Particle Tracking Multiply Factor ");
				return;
			}
			
			cmd.setParticleMultiplyFactor(temp.toString());
		}
		if (radioDivideTrackingFactor.isSelected())
		{	
			String s = new String(textDivideTrackingFactor.getText().trim());
			if (s.length() == 0) 
			{
				showErrorMessage("Specify Particle Tracking Divide Factor");
				return;
			}
			Double textNum;
			try
			{    
				// Same parsing as the multiply factor. For example " 4 " is sent as "4.0".
				textNum = new Double(Double.parseDouble(s));
			}
			catch (Exception ex)
			{
				showErrorMessage("Only Real And Integer Values are allowed for Particle Tracking Divide Factor ");
				return;
			}
			cmd.setParticleDivideFactor(textNum.toString());
		}
		// This line is reached only after every selected factor has passed its check. The command
		// panel then gets the text, and the dialog hides.
		cmdPanel.setCommandText("OUC", cmd.generateFreeformCommand());
		setVisible (false);
	}//GEN-LAST:event_acrShell_ParticleTrackingDialog_applyButtonActionPerformed
	
	/**
	 * Change events fire on every model change of the radio, including pressed and armed changes.
	 * So the handler sets the enabled state from the current selection instead of toggling it.
	 */
	private void radioDivideTrackingFactorStateChanged (javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_radioDivideTrackingFactorStateChanged
	{//GEN-HEADEREND:event_radioDivideTrackingFactorStateChanged
		if (radioDivideTrackingFactor.isSelected())
			textDivideTrackingFactor.setEnabled(true);
		else
			textDivideTrackingFactor.setEnabled(false);
	}//GEN-LAST:event_radioDivideTrackingFactorStateChanged
	
	/**
	 * Keeps the multiply field enabled exactly while its radio is selected, including when Divide
	 * is picked and the group deselects this radio.
	 */
	private void radioMultiplyTrackingFactorStateChanged (javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_radioMultiplyTrackingFactorStateChanged
	{//GEN-HEADEREND:event_radioMultiplyTrackingFactorStateChanged
		if (radioMultiplyTrackingFactor.isSelected())
			textMultiplyTrackingFactor.setEnabled(true);
		else
			textMultiplyTrackingFactor.setEnabled(false);
	}//GEN-LAST:event_radioMultiplyTrackingFactorStateChanged
	
	/** Closes the dialog */
	private void closeDialog (java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
	{//GEN-HEADEREND:event_closeDialog
		setVisible (false);
		dispose();
	}//GEN-LAST:event_closeDialog
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton acrShell_ParticleTrackingDialog_applyButton;
	private javax.swing.JButton acrShell_ParticleTrackingDialog_cancelButton;
	private javax.swing.JButton acrShell_ParticleTrackingDialog_helpButton;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JLabel labelParticleFactor;
	private javax.swing.JComboBox particleFactorRegionComboBox;
	private javax.swing.JRadioButton radioDivideTrackingFactor;
	private javax.swing.JRadioButton radioMultiplyTrackingFactor;
	private javax.swing.JRadioButton radioParticleTrackingDomain;
	private javax.swing.JRadioButton radioParticleTrackingRegion;
	private javax.swing.JTextField textDivideTrackingFactor;
	private javax.swing.JTextField textMultiplyTrackingFactor;
	private javax.swing.JPanel trackingFactorPanel;
	// End of variables declaration//GEN-END:variables
	
}
