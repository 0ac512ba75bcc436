/*
 * Collects one number, the molar ratio of inert to active oxidizer species, and turns it into a
 * free-form command line for the shell's command panel. The constructor builds the Swing layout,
 * makes Apply the default button, and registers the help button and the "ZOXID" help key with the
 * acrDialog base. Apply reads and checks the text field, fills a GasOxidizerCommand, passes "FPC"
 * and the command's generated text to the command panel, then hides the dialog. Cancel only hides
 * the dialog, so a later show keeps the last typed text. Closing the window hides and also
 * disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.GasOxidizerCommand;
import com.zenrovel.visualizer.VisualizerBean;

public class OxidizerDialog extends acrDialog {

   public OxidizerDialog (acrShell frame, ShellBean bean, VisualizerBean beanForHelp,
                          boolean useToolkit) {
      super(frame, bean, beanForHelp, useToolkit);

      // initComponents must run before the lines below, because they read button fields that stay
      // null until it creates them.
      initComponents ();
      // With Apply as the root pane default, pressing Enter in the ratio field runs the same
      // checks as clicking Apply.
      getRootPane().setDefaultButton(acrShell_OxidizerDialog_applyButton);
      packSpecial();
      // The help button gets no listener in this class. It is stored in the inherited _helpButton
      // field before initHelp is called with the dialog's help key.
      _helpButton = acrShell_OxidizerDialog_helpButton;
      initHelp("ZOXID");
   }

    /**
     * Builds a BorderLayout centre panel. The middle holds the titled oxidizer panel with a
     * two-line caption and the ratio field, and the bottom holds a button row pushed to the east
     * edge.
     */
    private void initComponents ()//GEN-BEGIN:initComponents
    {
        java.awt.GridBagConstraints gridBagConstraints;

        CenterPanel = new javax.swing.JPanel();
        panelOxidizer = new javax.swing.JPanel();
        labelOxidizerMolarRatio = new javax.swing.JLabel();
        labelOxidizerMolarRatio1 = new javax.swing.JLabel();
        textOxidizerMolarRatio = new javax.swing.JTextField();
        ButtonPanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        acrShell_OxidizerDialog_applyButton = new javax.swing.JButton();
        acrShell_OxidizerDialog_cancelButton = new javax.swing.JButton();
        acrShell_OxidizerDialog_helpButton = new javax.swing.JButton();

        setTitle("Oxidizer Dialog");
        setName("ZOXID");
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        CenterPanel.setLayout(new java.awt.BorderLayout());

        panelOxidizer.setLayout(new java.awt.GridBagLayout());

        panelOxidizer.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(),"  Oxidizer ",javax.swing.border.TitledBorder.LEFT,javax.swing.border.TitledBorder.TOP));
        labelOxidizerMolarRatio.setText("Molar Ratio of Inert (N2) species");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        panelOxidizer.add(labelOxidizerMolarRatio, gridBagConstraints);

        labelOxidizerMolarRatio1.setText("to Active (O2) Species");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // The second caption line sits in row 1, column 0, and the field shares row 1 in column 1,
        // so the field lines up with the end of the two-line caption.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        panelOxidizer.add(labelOxidizerMolarRatio1, gridBagConstraints);

        textOxidizerMolarRatio.setColumns(5);
        // 3.76 is only the starting text. Apply parses whatever the field holds when it is
        // pressed.
        textOxidizerMolarRatio.setText("3.76");
        textOxidizerMolarRatio.setName("textOxidizerMolarRatio");
        // GridBagLayout falls back to minimum sizes when space is short, so 40 by 20 keeps the
        // field from collapsing in a narrow dialog.
        textOxidizerMolarRatio.setMinimumSize(new java.awt.Dimension(40, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panelOxidizer.add(textOxidizerMolarRatio, gridBagConstraints);

        CenterPanel.add(panelOxidizer, "Center");

        ButtonPanel.setLayout(new java.awt.BorderLayout());

        acrShell_OxidizerDialog_applyButton.setText("Apply");
        acrShell_OxidizerDialog_applyButton.setName("acrShell_OxidizerDialog_applyButton");
        acrShell_OxidizerDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_OxidizerDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel1.add(acrShell_OxidizerDialog_applyButton);

        acrShell_OxidizerDialog_cancelButton.setText("Cancel");
        acrShell_OxidizerDialog_cancelButton.setName("acrShell_OxidizerDialog_cancelButton");
        acrShell_OxidizerDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_OxidizerDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel1.add(acrShell_OxidizerDialog_cancelButton);

        acrShell_OxidizerDialog_helpButton.setText("Help");
        acrShell_OxidizerDialog_helpButton.setName("acrShell_OxidizerDialog_helpButton");
        jPanel1.add(acrShell_OxidizerDialog_helpButton);

        ButtonPanel.add(jPanel1, "East");

        CenterPanel.add(ButtonPanel, "South");

        getContentPane().add(CenterPanel, "Center");

        pack();
    }//GEN-END:initComponents

	/**
	 * Hides without disposing, so the same instance can be shown again with the values last typed.
	 */
	private void acrShell_OxidizerDialog_cancelButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_OxidizerDialog_cancelButtonActionPerformed
	{
		setVisible (false);
	}//GEN-LAST:event_acrShell_OxidizerDialog_cancelButtonActionPerformed

	/**
	 * Nothing reaches the command panel unless the text parses as a double. On either error a
	 * message is shown and the method returns before setVisible, so the dialog stays open for
	 * correction.
	 */
	private void acrShell_OxidizerDialog_applyButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_OxidizerDialog_applyButtonActionPerformed
	{
		CommandPanel cmdPanel = _bean.getCommandPanel();

		GasOxidizerCommand cmd = new GasOxidizerCommand();

		// trim() removes surrounding blanks, so input made only of spaces is caught by the empty
		// check below.
		String str = textOxidizerMolarRatio.getText().trim();
		if (str == null || str.length() == 0)
		{
			showErrorMessage("Enter Value For Molar Ratio");
			return;
		}

        Double textNum=null;
		try
		{
		    // Double.parseDouble accepts integer, decimal and exponent forms such as "4", "3.76"
		    // or "1e1". Any other text throws NumberFormatException, which this catch handles.
		    textNum = new Double(Double.parseDouble(str));
		}
		catch (Exception ex)
		{
			showErrorMessage("Only Real or Integer Values are allowed for Molar Ratio");
			return;
		}
		// The ratio is passed on as the Double's string form, not the raw text. For example "4"
		// becomes "4.0" and " 3.76 " becomes "3.76".
		cmd.setOxidizerRatio(textNum.toString());

		cmdPanel.setCommandText("FPC", cmd.generateFreeformCommand() );

		setVisible (false);
	}//GEN-LAST:event_acrShell_OxidizerDialog_applyButtonActionPerformed

	/** Closes the dialog */
	private void closeDialog (java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
	{
		setVisible (false);
		dispose();
	}//GEN-LAST:event_closeDialog


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel ButtonPanel;
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JButton acrShell_OxidizerDialog_applyButton;
    private javax.swing.JButton acrShell_OxidizerDialog_cancelButton;
    private javax.swing.JButton acrShell_OxidizerDialog_helpButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel labelOxidizerMolarRatio;
    private javax.swing.JLabel labelOxidizerMolarRatio1;
    private javax.swing.JPanel panelOxidizer;
    private javax.swing.JTextField textOxidizerMolarRatio;
    // End of variables declaration//GEN-END:variables

}
