/*
 * Shows a small menu of three distribution coefficient tasks, a left column of labels with a ">>"
 * button beside each, and opens the matching sub-dialog when a button is pressed. Each button
 * handler builds a fresh modal sub-dialog that shares this dialog's shell, shell bean and
 * visualizer bean, registers it as the bean's current dialog, then shows it. The Close button only
 * hides this dialog. The constructor must run initComponents before packSpecial and before taking
 * the help button, because those components are null until initComponents creates them. The
 * tabular and analytic setters accept their input and do nothing.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Insets;
import java.awt.event.ActionEvent;

public class DistributionCoefficientDialog extends acrDialog
{

	/**
	 * Holds the last general function sub-dialog opened by jButton1; every click replaces it with
	 * a new instance, so no state carries over between openings.
	 */
	private DistributionGeneralFunctionDialog _distributionGeneralFunctionDialog;
	
	/**
	 * Holds the last form fluid sub-dialog opened by jButton2, replaced on every click.
	 */
	private DistributionFormFluidDialog _distributionFormFluidDialog;
	
	/**
	 * Holds the last disable command sub-dialog opened by jButton3, replaced on every click.
	 */
	private DistributionDisableCommandDialog _distributionDisableCommandDialog;
	
	/** Creates new form distribution Coefficient */
	public DistributionCoefficientDialog(acrShell parentFrame, ShellBean bean, VisualizerBean vBean, boolean modal)
	{
		// The button handlers pass on _shell, _bean and _vBean, which this class never assigns
		// itself, so they rely on the superclass state set up by this call.
		super(parentFrame,bean,vBean,modal);
		initComponents();
		packSpecial();
		
		// The help button only exists after initComponents, so it has to be handed to the
		// superclass here, before initHelp; the disable command sub-dialog uses the same "ZDIST"
		// key.
		_helpButton = acrShell_DistributionCoefficientDialog_helpButton;
		initHelp("ZDIST");
		
	}
	/**
	 * Both overrides are empty, so any string passed in is ignored and no AcrException is ever
	 * thrown from here.
	 */
	public void setTabularCommand(String str) throws AcrException
  {
	}
  public void setAnalyticValue(String s) throws AcrException
  {
  }

	
	

	/**
	 * Builds two stacked areas: jPanel1 at the top holds the title label in jPanel8 and the label
	 * and button grid in jPanel2, and jPanel9 below holds Close and Help on the right.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		jPanel1 = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		jPanel4 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jLabel2 = new javax.swing.JLabel();
		jLabel3 = new javax.swing.JLabel();
		jPanel5 = new javax.swing.JPanel();
		jButton1 = new javax.swing.JButton();
		jButton2 = new javax.swing.JButton();
		jButton3 = new javax.swing.JButton();
		jPanel6 = new javax.swing.JPanel();
		jPanel7 = new javax.swing.JPanel();
		jPanel8 = new javax.swing.JPanel();
		jLabel4 = new javax.swing.JLabel();
		jPanel9 = new javax.swing.JPanel();
		jPanel10 = new javax.swing.JPanel();
		acrShell_DistributionCoefficientDialog_applyButton = new javax.swing.JButton();
		acrShell_DistributionCoefficientDialog_helpButton = new javax.swing.JButton();

		setTitle(" Distributon Coefficient");
		setName("Pordist");
		// Window closing goes to closeDialog, which is empty, so what the close control does
		// depends on the default close operation, which this class does not set.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel1.setLayout(new java.awt.BorderLayout());

		jPanel2.setLayout(new java.awt.GridBagLayout());

		jPanel3.setLayout(new java.awt.BorderLayout());

		jPanel4.setLayout(new java.awt.GridBagLayout());

		jLabel1.setText(" Distribution General Function");
		jLabel1.setMaximumSize(new java.awt.Dimension(281, 25));
		jLabel1.setMinimumSize(new java.awt.Dimension(241, 25));
		jLabel1.setPreferredSize(new java.awt.Dimension(241, 25));
		// This label sets no gridx or gridy and keeps the RELATIVE defaults, which puts it in the
		// first cell; the next two labels set rows 1 and 2 explicitly.
		java.awt.GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel4.add(jLabel1, gridBagConstraints1);

		jLabel2.setText(" Distribution Form Fluid");
		jLabel2.setMaximumSize(new java.awt.Dimension(281, 25));
		jLabel2.setMinimumSize(new java.awt.Dimension(241, 25));
		jLabel2.setPreferredSize(new java.awt.Dimension(241, 25));
		java.awt.GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints2.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel4.add(jLabel2, gridBagConstraints2);

		jLabel3.setText("Disable Previous Distribution Command");
		jLabel3.setMaximumSize(new java.awt.Dimension(281, 25));
		jLabel3.setMinimumSize(new java.awt.Dimension(241, 25));
		jLabel3.setPreferredSize(new java.awt.Dimension(241, 25));
		java.awt.GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints3.insets = new java.awt.Insets(2, 4, 2, 4);
		jPanel4.add(jLabel3, gridBagConstraints3);

		jPanel3.add(jPanel4, java.awt.BorderLayout.WEST);

		// The buttons fill rows 0 to 2 of their own grid, matching the label rows, and they stay
		// level only because both sides have the same row height: labels are 25 high with insets 2
		// above and below, buttons 25 high with the same vertical insets, giving 2 + 25 + 2 = 29
		// pixels per row on each side.
		jPanel5.setLayout(new java.awt.GridBagLayout());

		// All three buttons share the ">>" text and differ only by setName and by which handler
		// they call, so the row position alone tells the user which task a button opens.
		jButton1.setText(">>");
		jButton1.setPreferredSize(new java.awt.Dimension(50, 25));
		jButton1.setMaximumSize(new java.awt.Dimension(55, 25));
		jButton1.setName("jButton1");
		jButton1.setMinimumSize(new java.awt.Dimension(47, 25));
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints4.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel5.add(jButton1, gridBagConstraints4);

		jButton2.setText(">>");
		jButton2.setPreferredSize(new java.awt.Dimension(50, 25));
		jButton2.setMaximumSize(new java.awt.Dimension(55, 25));
		jButton2.setName("jButton2");
		jButton2.setMinimumSize(new java.awt.Dimension(47, 25));
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints5;
		gridBagConstraints5 = new java.awt.GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints5.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel5.add(jButton2, gridBagConstraints5);

		jButton3.setText(">>");
		jButton3.setPreferredSize(new java.awt.Dimension(50, 25));
		jButton3.setMaximumSize(new java.awt.Dimension(55, 25));
		jButton3.setName("jButton3");
		jButton3.setMinimumSize(new java.awt.Dimension(47, 25));
		jButton3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton3ActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints6;
		gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints6.insets = new java.awt.Insets(2, 0, 2, 0);
		jPanel5.add(jButton3, gridBagConstraints6);

		jPanel3.add(jPanel5, java.awt.BorderLayout.EAST);

		java.awt.GridBagConstraints gridBagConstraints7;
		gridBagConstraints7 = new java.awt.GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 0;
		gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.insets = new java.awt.Insets(1, 5, 1, 5);
		jPanel2.add(jPanel3, gridBagConstraints7);

		// jPanel6 and jPanel7 are given no children, so they add no visible content; jPanel6 is
		// placed with default constraints, which put it in the next relative cell of jPanel2.
		jPanel6.setLayout(new java.awt.BorderLayout());

		jPanel7.setLayout(new java.awt.BorderLayout());

		jPanel6.add(jPanel7, java.awt.BorderLayout.EAST);

		jPanel2.add(jPanel6, new java.awt.GridBagConstraints());

		jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

		jPanel8.setLayout(new java.awt.GridBagLayout());

		jLabel4.setText(" DISTRIBUTION COEFFICIENT OPTIONS ");
		java.awt.GridBagConstraints gridBagConstraints8;
		gridBagConstraints8 = new java.awt.GridBagConstraints();
		gridBagConstraints8.insets = new java.awt.Insets(10, 0, 10, 0);
		jPanel8.add(jLabel4, gridBagConstraints8);

		jPanel1.add(jPanel8, java.awt.BorderLayout.NORTH);

		getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

		jPanel9.setLayout(new java.awt.BorderLayout());

		// The 10 pixel empty border keeps the Close and Help buttons away from the dialog edges.
		jPanel9.setBorder(new javax.swing.border.EmptyBorder(new Insets(10, 10, 10, 10)));
		// Despite the applyButton field name, this button reads Close and its handler only hides
		// the dialog; nothing is applied.
		acrShell_DistributionCoefficientDialog_applyButton.setText("Close");
		acrShell_DistributionCoefficientDialog_applyButton.setName("acrShell_DistributionCoefficientDialog_applyButton");
		acrShell_DistributionCoefficientDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_DistributionCoefficientDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel10.add(acrShell_DistributionCoefficientDialog_applyButton);

		acrShell_DistributionCoefficientDialog_helpButton.setText("Help");
		acrShell_DistributionCoefficientDialog_helpButton.setName("acrShell_DistributionCoefficientDialog_helpButton");
		// Help gets no action listener here; the constructor passes it to initHelp through
		// _helpButton.
		jPanel10.add(acrShell_DistributionCoefficientDialog_helpButton);

		jPanel9.add(jPanel10, java.awt.BorderLayout.EAST);

		getContentPane().add(jPanel9, java.awt.BorderLayout.CENTER);

		// pack sizes the window to the preferred sizes set above; the constructor then calls
		// packSpecial on that result.
		pack();
	}//GEN-END:initComponents

				
	private void acrShell_DistributionCoefficientDialog_applyButtonActionPerformed (java.awt.event.ActionEvent evt)
	{
		// Hiding instead of disposing keeps this instance and its components, so the same dialog
		// can be shown again.
		setVisible(false);
	}


	/**
	 * A new modal dialog is built on every click. If setCurrentDialog throws, the trace is printed
	 * and the dialog is still shown. For a modal dialog show() blocks this handler until that
	 * dialog is hidden.
	 */
	private void jButton3ActionPerformed(ActionEvent e)
	{//GEN-FIRST:event_jButton3ActionPerformed
		_distributionDisableCommandDialog = new DistributionDisableCommandDialog (_shell, _bean, _vBean, true);
		try
		{
			_bean.setCurrentDialog(_distributionDisableCommandDialog);
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		_distributionDisableCommandDialog.show();	
	}

	/**
	 * Same sequence as the disable handler, for the form fluid dialog: build, register as current
	 * dialog, then show.
	 */
	private void jButton2ActionPerformed(ActionEvent e)
	{//GEN-FIRST:event_jButton2ActionPerformed
		_distributionFormFluidDialog = new DistributionFormFluidDialog(_shell, _bean, _vBean, true);
		try
		{
			_bean.setCurrentDialog(_distributionFormFluidDialog);
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		_distributionFormFluidDialog.show();	
	}

	/**
	 * Same sequence for the general function dialog; registration failures are printed and do not
	 * stop it being shown.
	 */
	private void jButton1ActionPerformed(ActionEvent e)
	{//GEN-FIRST:event_jButton1ActionPerformed
		_distributionGeneralFunctionDialog = new DistributionGeneralFunctionDialog(_shell, _bean, _vBean, true);
		try
		{
			_bean.setCurrentDialog(_distributionGeneralFunctionDialog);
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		_distributionGeneralFunctionDialog.show();	
	}

	
	/**
	 * Empty, so the window listener's closing event has no effect of its own here.
	 */
	private void closeDialog (java.awt.event.WindowEvent evt)
	{		
	} 

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton jButton3;
	private javax.swing.JButton jButton2;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel10;
	private javax.swing.JPanel jPanel8;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JPanel jPanel9;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JButton jButton1;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JButton acrShell_DistributionCoefficientDialog_helpButton;
	private javax.swing.JButton acrShell_DistributionCoefficientDialog_applyButton;
	// End of variables declaration//GEN-END:variables

	
	
}
