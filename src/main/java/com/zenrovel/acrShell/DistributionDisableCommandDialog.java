/*
 * Builds a distribution command that turns a coefficient OFF, either for the entire domain or for
 * one region, and writes the generated text into the shell's command panel under the key "SMP".
 * The constructor fills the region combo with IDs from the visualizer bean and subscribes to that
 * bean's property changes, so a NEW_REGION event refills the combo and a SELECTED_REGION event
 * fetches that region's direction strings. Apply copies the chosen coefficient and region into a
 * DistributionCommand with an empty function and mode OFF, then hides the dialog; Cancel only
 * hides it. The two radio buttons are exclusive and switch whether the region combo is editable.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.DistributionCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class DistributionDisableCommandDialog extends acrDialog
{
  /** Creates new form DistributionDisableCommandDialog */
  public DistributionDisableCommandDialog
    (acrShell parentFrame, ShellBean shellbean, VisualizerBean vbean, boolean modal)
  {
    // The superclass call has to come first, because the listener registration and region lookup
    // below read _vBean.
    super(parentFrame,shellbean,vbean,modal);
    initComponents();
		// Add Property Change listener for VisualizerBean
		// for tracking SELECTED_REGION and NEW_REGIN.
		try
		{
			// The anonymous listener holds a reference to this dialog, so the bean calls
			// HandlePropertyChangeEvent for as long as it keeps the listener, even while the
			// dialog is hidden.
			_vBean.addPropertyChangeListener(
			new PropertyChangeListener() 
			{
				public void propertyChange(PropertyChangeEvent evt) 
				{
					HandlePropertyChangeEvent(evt);
				}
			});
			// Populate region combo boxes.
			distributionDisableCommandRegionComboBox.removeAllItems();
			String strRegionIDs[] = {""};
			String bIDs[] = null;
			// A null array makes the length read throw; the catch below prints it and the combo
			// stays empty, while the listener added above stays registered.
			bIDs = _vBean.getLocateIDs_B();
			int c = bIDs.length;
			for(int i=0;i<c;i++)
			{
				distributionDisableCommandRegionComboBox.addItem(bIDs[i]);
			}
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}

		// These superclass fields can only be set after initComponents has created the radio
		// button and combo.
		_regionRadioButton = radioDistributionRegion;
		_regionVolumeComboBox = distributionDisableCommandRegionComboBox;

    packSpecial();
		
		// Hands the help button to the superclass before initHelp, using the same "ZDIST" key as
		// the coefficient menu dialog.
		_helpButton = acrShell_DistributionDisableCommandDialog_helpButton;
		initHelp("ZDIST");
		
  }
  
  /**
   * Only builds the components: no listener is registered, the region combo is not filled and help
   * is not set up.
   */
  public DistributionDisableCommandDialog()
  {
		initComponents();
  }
	
	/**
	 * Both overrides accept their input and do nothing.
	 */
	public void setTabularCommand(String str) throws AcrException {}
  public void setAnalyticValue(String s) throws AcrException {}

	// 
	// HandlePropertyChangeEvent - get the proeprty change event.
	//  
	public void HandlePropertyChangeEvent(PropertyChangeEvent evt)
	{
		// Each guard returns silently, so a null event, a null property name, a null source or a
		// source other than a VisualizerBean is ignored.
		if (null == evt)
			return;
		String strProperty = evt.getPropertyName();
		if (null == strProperty)
			return;
		Object obj = evt.getSource();
		if (null == obj)
			return;
		boolean bInstanceof = obj instanceof VisualizerBean;
		if (bInstanceof == false)
			return;

		// The NEW_REGION branch reads _vBean and the SELECTED_REGION branch reads the event
		// source; events coming through the constructor's listener have _vBean as their source, so
		// these are the same bean.
		VisualizerBean bean = (VisualizerBean)obj;
		Object newValue = evt.getNewValue();

		// we subscribe to new_region and selected_region, so handle each case.
		if (strProperty.equals("NEW_REGION"))
		{
			// Populate region combo boxes.
			distributionDisableCommandRegionComboBox.removeAllItems();
			// If getLocateIDs_B throws, this default survives and the combo ends up with one empty
			// entry instead of no entries.
			String strRegionIDs[] = {""};
			try
			{
				strRegionIDs = _vBean.getLocateIDs_B();
			}
			catch(Exception exc)
			{
				exc.printStackTrace();
			}
			int c = strRegionIDs.length;
			for(int i=0;i<c;i++)
				distributionDisableCommandRegionComboBox.addItem(strRegionIDs[i]);
		}
		else if (strProperty.equals("SELECTED_REGION"))
		{
			try
			{
				// retrieve the strings containing directional extents for our region.
				String strDirPoints[] = null;
				// The new value has to be a region ID string for this cast. A null or empty result
				// returns early.
				strDirPoints = bean.getDirectionStrings((String)newValue);
				if(null == strDirPoints || strDirPoints.length < 1)
					return;
				int c = strDirPoints.length;
				for(int i=0;i<c;i++)
				{
					if(strDirPoints[i] == null)
					{
					}
				}
			}
			catch(AcrException exc)
			{
				exc.printStackTrace();
			}
		}
	}	


  /**
   * Lays out panelGenFunc with a titled border: the label and coefficient combo on row 0, "Apply
   * To" on row 1, the two radios on rows 2 and 3 with the region combo beside SubRegion, and
   * Apply, Cancel and Help at the bottom right.
   */
  private void initComponents() 
  {
    jPanel1 = new javax.swing.JPanel();
    panelGenFunc = new javax.swing.JPanel();
    jLabel2 = new javax.swing.JLabel();
    // The coefficient choices come from the shared acrGuiVarCollection.flowInjectionFixedVariables
    // array; on Apply the selected entry is cast to String and becomes the command's coefficient.
    comboDistributionCoefficient = new javax.swing.JComboBox(acrGuiVarCollection.flowInjectionFixedVariables);
    labelApply = new javax.swing.JLabel();
    radioDistributionBoundary = new javax.swing.JRadioButton();
    radioDistributionRegion = new javax.swing.JRadioButton();
    distributionDisableCommandRegionComboBox = new javax.swing.JComboBox();
    jPanel2 = new javax.swing.JPanel();
    jPanel3 = new javax.swing.JPanel();
    acrShell_DistributionDisableCommandDialog_applyButton = new javax.swing.JButton();
    acrShell_DistributionDisableCommandDialog_cancelButton = new javax.swing.JButton();
    acrShell_DistributionDisableCommandDialog_helpButton = new javax.swing.JButton();

    // With DO_NOTHING_ON_CLOSE and an empty closeDialog, the window close control leaves the
    // dialog open; only Apply and Cancel hide it.
    setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
    setTitle("Disable Distribution Values....");
    setName("Pordist");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new java.awt.BorderLayout());

    panelGenFunc.setLayout(new java.awt.GridBagLayout());

    panelGenFunc.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Distribution Previous Command ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    jLabel2.setText("Specify Storage Coefficient For :");
    java.awt.GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new java.awt.Insets(0, 30, 0, 0);
    panelGenFunc.add(jLabel2, gridBagConstraints1);


    comboDistributionCoefficient.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
    comboDistributionCoefficient.setPreferredSize(new java.awt.Dimension(70, 25));
    comboDistributionCoefficient.setName("comboDistributionCoefficient");
    comboDistributionCoefficient.setMinimumSize(new java.awt.Dimension(40, 25));
    java.awt.GridBagConstraints gridBagConstraints;
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    panelGenFunc.add(comboDistributionCoefficient, gridBagConstraints);


    labelApply.setText("Apply To");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 10;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 30, 0, 0);
    panelGenFunc.add(labelApply, gridBagConstraints1);


    // The ButtonGroup keeps exactly one radio selected. Boundary starts selected, so Apply takes
    // the entire domain path until SubRegion is chosen.
    javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();
    radioDistributionBoundary.setSelected(true);
    radioDistributionBoundary.setText(" Entire Boundary ");
    radioDistributionBoundary.setName("radioDistributionBoundary");
    group.add(radioDistributionBoundary);
    radioDistributionBoundary.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        radioDistributionBoundaryActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new java.awt.Insets(10, 30, 0, 0);
    panelGenFunc.add(radioDistributionBoundary, gridBagConstraints1);


    radioDistributionRegion.setText(" SubRegion ");
    radioDistributionRegion.setName("radioDistributionRegion");
    group.add(radioDistributionRegion);
    radioDistributionRegion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        radioDistributionRegionActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new java.awt.Insets(5, 30, 0, 0);
    panelGenFunc.add(radioDistributionRegion, gridBagConstraints1);


    distributionDisableCommandRegionComboBox.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
    distributionDisableCommandRegionComboBox.setPreferredSize(new java.awt.Dimension(100, 25));
    distributionDisableCommandRegionComboBox.setName("distributionDisableCommandRegionComboBox");
    distributionDisableCommandRegionComboBox.setMinimumSize(new java.awt.Dimension(70, 25));
    // The region combo starts disabled.
    distributionDisableCommandRegionComboBox.setEnabled(false);
    distributionDisableCommandRegionComboBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        distributionDisableCommandRegionComboBoxActionPerformed(evt);
      }
    });

    // Default constraints put the combo in the next relative cell, to the right of the SubRegion
    // radio on row 3.
    panelGenFunc.add(distributionDisableCommandRegionComboBox, new java.awt.GridBagConstraints());

    jPanel1.add(panelGenFunc, java.awt.BorderLayout.CENTER);

    jPanel2.setLayout(new java.awt.BorderLayout());

    acrShell_DistributionDisableCommandDialog_applyButton.setText("Apply");
    acrShell_DistributionDisableCommandDialog_applyButton.setName("acrShell_DistributionDisableCommandDialog_applyButton");
    acrShell_DistributionDisableCommandDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_DistributionDisableCommandDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel3.add(acrShell_DistributionDisableCommandDialog_applyButton);

    acrShell_DistributionDisableCommandDialog_cancelButton.setText("Cancel");
    acrShell_DistributionDisableCommandDialog_cancelButton.setName("acrShell_DistributionDisableCommandDialog_cancelButton");
    acrShell_DistributionDisableCommandDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_DistributionDisableCommandDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel3.add(acrShell_DistributionDisableCommandDialog_cancelButton);

    acrShell_DistributionDisableCommandDialog_helpButton.setText("Help");
    acrShell_DistributionDisableCommandDialog_helpButton.setName("acrShell_DistributionDisableCommandDialog_helpButton");
    jPanel3.add(acrShell_DistributionDisableCommandDialog_helpButton);

    jPanel2.add(jPanel3, java.awt.BorderLayout.EAST);

    jPanel1.add(jPanel2, java.awt.BorderLayout.SOUTH);

    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

    pack();
  }

  
  private void radioDistributionBoundaryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioDistributionBoundaryActionPerformed
	  distributionDisableCommandRegionComboBox.setEditable(false);
  }

  
  private void distributionDisableCommandRegionComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_distributionDisableCommandRegionComboBoxActionPerformed
  }

  
  private void acrShell_DistributionDisableCommandDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_DistributionDisableCommandDialog_cancelButtonActionPerformed
	  setVisible(false);
  }

  
  private void acrShell_DistributionDisableCommandDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_DistributionDisableCommandDialog_applyButtonActionPerformed
		// Apply builds the command from the current widget state; nothing is checked before the
		// text is written to the command panel.
		CommandPanel commandPanel = _bean.getCommandPanel();
		DistributionCommand distributionCommand = new DistributionCommand ();
	  
		distributionCommand.setDistributionCoefficient((String)comboDistributionCoefficient.getSelectedItem());
		// Because the group always has one radio selected, one of these two branches sets the
		// region text.
		if (radioDistributionBoundary.isSelected())
			distributionCommand.setDistributionRegion("for Entire Domain");
		else if (radioDistributionRegion.isSelected())
		{
			// The selected ID is trimmed before use; for example, selecting " R1 " gives "for
			// regionID=R1".
			String regionLabel = "for regionID="+((String)distributionDisableCommandRegionComboBox.getSelectedItem()).trim();
			distributionCommand.setDistributionRegion(regionLabel);
		}
		// The empty function and OFF mode are what make the generated command a disable command
		// and not an assignment.
		distributionCommand.setFunctionalCommand("");
		distributionCommand.setDistributionMode("OFF");	
	  
		// The text goes into the command panel under the "SMP" key; if anything above throws, the
		// dialog stays visible because setVisible comes after this.
		commandPanel.setCommandText("SMP", distributionCommand.generateFreeformCommand());
	  
	  setVisible(false);
  }

  
  private void radioDistributionRegionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioDistributionRegionActionPerformed
	  // Choosing SubRegion makes the combo editable, so the value read on Apply may be typed text
	  // and not one of the listed IDs.
	  distributionDisableCommandRegionComboBox.setEditable(true);
  }

  
  /**
   * Empty, so the window listener's closing event does nothing here.
   */
  private void closeDialog (java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
  } 

  /**
  * @param args the command line arguments
  */
  public static void main (String args[]) 
  {
  (new acrDialog(new javax.swing.JFrame(), true)).show();
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JPanel panelGenFunc;
  private javax.swing.JComboBox comboDistributionCoefficient;
  /**
   * Filled from getLocateIDs_B by the constructor and again on every NEW_REGION event; its
   * selected item becomes the regionID on Apply.
   */
  private javax.swing.JComboBox distributionDisableCommandRegionComboBox;
  private javax.swing.JRadioButton radioDistributionBoundary;
  private javax.swing.JRadioButton radioDistributionRegion;
  private javax.swing.JLabel labelApply;
  private javax.swing.JButton acrShell_DistributionDisableCommandDialog_helpButton;
  private javax.swing.JButton acrShell_DistributionDisableCommandDialog_applyButton;
  private javax.swing.JButton acrShell_DistributionDisableCommandDialog_cancelButton;
  private javax.swing.JLabel jLabel2;
  // End of variables declaration//GEN-END:variables

  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel2;

}
