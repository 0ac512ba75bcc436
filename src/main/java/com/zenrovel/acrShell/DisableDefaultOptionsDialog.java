/*
 * Shows a dialog of checkboxes whose ticked keywords are joined into one disable string, handed to
 * a DisableDefaultCommand, and whose generated free-form text is placed in the shell's command
 * panel under "SOP". The constructor builds the widgets, makes Apply the default button, gives the
 * Help button to the inherited _helpButton before initHelp, and then hides the boxes that the
 * current mode reported by Main does not offer. Apply and Cancel only hide the dialog, while
 * closing the window also disposes it. The only state is the checkbox selections, and Apply reads
 * them once.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.DisableDefaultCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Uses _bean, _helpButton, initHelp and packSpecial from acrDialog; none of them is defined in
 * this class.
 */
public class DisableDefaultOptionsDialog extends acrDialog
{
    private JPanel MainPanel;
    private JPanel jPanel2;
    private JCheckBox enthalpyCBox;
    private JCheckBox velocityCBox;
    private JCheckBox flowCBox;
    private JCheckBox outflowCBox;
    private JCheckBox divergenceCBox;
    private JCheckBox dpdxCBox;
    private JCheckBox fluxCBox;
    private JCheckBox densityCBox;
    /**
     * Ticking ALL does not clear or disable the other boxes, so the string Apply builds can hold
     * ALL together with individual keywords.
     */
    private JCheckBox allCBox;
    private JPanel ButtonPanel;
    private JPanel jPanel3;
    private JButton acrShell_DisableDefaultOptionsDialog_applyButton;
    private JButton acrShell_DisableDefaultOptionsDialog_cancelButton;
    private JButton acrShell_DisableDefaultOptionsDialog_helpButton;
    private JPanel CenterPanel;
  
    /**
     * The order matters: initComponents must run first, because the default button, _helpButton
     * and the boxes hidden by disableForPorflow are all null until it creates them.
     */
    public DisableDefaultOptionsDialog(acrShell parent, ShellBean bean, VisualizerBean visualizerBean, boolean modal) 
    {
        super(parent, bean, visualizerBean, modal);
        this.initComponents();
        getRootPane().setDefaultButton(acrShell_DisableDefaultOptionsDialog_applyButton);	
        packSpecial();
        // The Help button reaches the base class through this field before initHelp is called with
        // "ZDISA", the same key set as the dialog name in initComponents.
        _helpButton = acrShell_DisableDefaultOptionsDialog_helpButton;
        initHelp("ZDISA");
        disableForPorflow();     
    }  
    
    /**
     * Hides boxes instead of removing them, so the grid keeps its cells. The two checks are
     * independent: if both modes report true, seven of the nine boxes are hidden (five, then two).
     * A hidden box cannot be clicked and stays unselected, so Apply adds no keyword for it.
     */
    private void disableForPorflow() 
    {
	if(Main.isPORFLOW())
	{
	    enthalpyCBox.setVisible(false);
	    outflowCBox.setVisible(false);
	    velocityCBox.setVisible(false);
	    fluxCBox.setVisible(false);
	    dpdxCBox.setVisible(false);
	}
	if(Main.isANSWER())
	{
	    densityCBox.setVisible(false);
	    allCBox.setVisible(false);
	}
    }
    
    /**
     * Puts the boxes in a two-column grid inside a titled, etched panel. Column 0 holds ENTHALPY,
     * VELOcity, FLOW, OUTFlow and DENSity in rows 0 to 4, and column 1 holds FLUX in row 1, DPDX
     * in row 2 and ALL in row 4. Apply and Cancel get listeners here.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        CenterPanel = new JPanel();
        MainPanel = new JPanel();
        jPanel2 = new JPanel();
        enthalpyCBox = new JCheckBox();
        velocityCBox = new JCheckBox();
        flowCBox = new JCheckBox();
        outflowCBox = new JCheckBox();
        divergenceCBox = new JCheckBox();
        dpdxCBox = new JCheckBox();
        fluxCBox = new JCheckBox();
        densityCBox = new JCheckBox();
        allCBox = new JCheckBox();
        ButtonPanel = new JPanel();
        jPanel3 = new JPanel();
        acrShell_DisableDefaultOptionsDialog_applyButton = new JButton();
        acrShell_DisableDefaultOptionsDialog_cancelButton = new JButton();
        acrShell_DisableDefaultOptionsDialog_helpButton = new JButton();
        GridBagConstraints gridBagConstraints1;
        
        getContentPane().setLayout(new GridBagLayout());
        
        setTitle("Disable Default");
        setName("ZDISA");
        // The window close box goes to closeDialog, which disposes the dialog, whereas Cancel only
        // hides it.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        }
        );
        
        CenterPanel.setLayout(new BorderLayout());
        
        CenterPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        MainPanel.setLayout(new GridBagLayout());
        
        jPanel2.setLayout(new GridBagLayout());
        
        jPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Disable Options " ,TitledBorder.LEFT, TitledBorder.TOP));
        enthalpyCBox.setText(" ENTHALPY");
        enthalpyCBox.setName("enthalpyCBox");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        // Only this box sets weightx, so column 0 takes any extra horizontal space when the panel
        // is wider than its preferred size.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(enthalpyCBox, gridBagConstraints1);
        
        velocityCBox.setText(" VELOcity");
        velocityCBox.setName("velocityCBox");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(velocityCBox, gridBagConstraints1);
        
        flowCBox.setText(" FLOW");
        flowCBox.setName("flowCBox");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(flowCBox, gridBagConstraints1);
        
        outflowCBox.setText("OUTFlow");
        outflowCBox.setName("outflowCBox");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(outflowCBox, gridBagConstraints1);
        
        divergenceCBox.setText("DIVErgence");
        divergenceCBox.setName("divergenceCBox");
        // No gridx or gridy is set here, so this box keeps the RELATIVE defaults of
        // GridBagConstraints and is placed after the previously added component instead of at a
        // fixed cell.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(divergenceCBox, gridBagConstraints1);
        
        dpdxCBox.setText("DPDX");
        dpdxCBox.setName("dpdxCBox");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(dpdxCBox, gridBagConstraints1);
        
        fluxCBox.setText("FLUX");
        fluxCBox.setName("fluxCBox");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(fluxCBox, gridBagConstraints1);
        
        densityCBox.setText("DENSity");
        densityCBox.setName("densityCBox");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(densityCBox, gridBagConstraints1);
        
        allCBox.setText("ALL");
        allCBox.setName("allCBox");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(allCBox, gridBagConstraints1);
        
        // Default constraints centre the titled panel in MainPanel without stretching it.
        MainPanel.add(jPanel2, new GridBagConstraints());
        
        CenterPanel.add(MainPanel, BorderLayout.CENTER);
        
        ButtonPanel.setLayout(new BorderLayout());
        
        acrShell_DisableDefaultOptionsDialog_applyButton.setText("Apply");
        acrShell_DisableDefaultOptionsDialog_applyButton.setName("acrShell_DisableDefaultOptionsDialog_applyButton");
        acrShell_DisableDefaultOptionsDialog_applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                acrShell_DisableDefaultOptionsDialog_applyButtonActionPerformed(evt);
            }
        }
        );
        
        jPanel3.add(acrShell_DisableDefaultOptionsDialog_applyButton);
        
        acrShell_DisableDefaultOptionsDialog_cancelButton.setText("Cancel");
        acrShell_DisableDefaultOptionsDialog_cancelButton.setName("acrShell_DisableDefaultOptionsDialog_cancelButton");
        acrShell_DisableDefaultOptionsDialog_cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                acrShell_DisableDefaultOptionsDialog_cancelButtonActionPerformed(evt);
            }
        }
        );
        
        jPanel3.add(acrShell_DisableDefaultOptionsDialog_cancelButton);
        
        acrShell_DisableDefaultOptionsDialog_helpButton.setText("Help");
        acrShell_DisableDefaultOptionsDialog_helpButton.setName("acrShell_DisableDefaultOptionsDialog_helpButton");
        // No listener is attached here; the constructor passes this button to the base class.
        jPanel3.add(acrShell_DisableDefaultOptionsDialog_helpButton);
        
        ButtonPanel.add(jPanel3, BorderLayout.EAST);
        
        CenterPanel.add(ButtonPanel, BorderLayout.SOUTH);
        
        getContentPane().add(CenterPanel, new GridBagConstraints());
        
        // The constructor calls packSpecial after this pack.
        pack();
        
    }//GEN-END:initComponents

	/**
	 * Only hides the dialog, so the checkbox states stay as they were if the same instance is
	 * shown again.
	 */
	private void acrShell_DisableDefaultOptionsDialog_cancelButtonActionPerformed(ActionEvent e)//GEN-FIRST:event_acrShell_DisableDefaultOptionsDialog_cancelButtonActionPerformed
	{//GEN-HEADEREND:event_acrShell_DisableDefaultOptionsDialog_cancelButtonActionPerformed
		setVisible(false);
	}//GEN-LAST:event_acrShell_DisableDefaultOptionsDialog_cancelButtonActionPerformed

	/**
	 * Appends a keyword and a trailing space for each ticked box in a fixed order: FLOW,
	 * DIVErgence, ENTHalpy, OUTFlow, VELOcity, FLUX, DPDX, DENSity, ALL. This order does not
	 * follow the grid. For example, ticking DPDX and then FLOW gives "FLOW DPDX ".
	 */
	private void acrShell_DisableDefaultOptionsDialog_applyButtonActionPerformed(ActionEvent e)//GEN-FIRST:event_acrShell_DisableDefaultOptionsDialog_applyButtonActionPerformed
	{//GEN-HEADEREND:event_acrShell_DisableDefaultOptionsDialog_applyButtonActionPerformed
		CommandPanel acrCommandPanel = _bean.getCommandPanel();
		DisableDefaultCommand disableDefaultCommand = new DisableDefaultCommand();
		// If nothing is ticked the string stays empty, yet it is still passed to the command and
		// the command text is still set.
		String disable = "";
		if(flowCBox.isSelected())
		{
		  disable += "FLOW ";
		}
		if(divergenceCBox.isSelected())
		{
		  disable += "DIVErgence ";
		}
		if(enthalpyCBox.isSelected())
		{
		  // The keyword written is "ENTHalpy", which differs from the box label " ENTHALPY".
		  disable += "ENTHalpy ";
		}
		if(outflowCBox.isSelected())
		{
			disable += "OUTFlow ";
		}
		if(velocityCBox.isSelected())
		{
			disable += "VELOcity ";
		}
		if(fluxCBox.isSelected())
		{
			disable += "FLUX ";
		}
		if(dpdxCBox.isSelected())
		{
			disable += "DPDX ";
		}
		if(densityCBox.isSelected())
		{
			disable += "DENSity ";
		}
		if(allCBox.isSelected())
		{
			disable += "ALL ";
		}
		disableDefaultCommand.setDisable(disable);		
		// Replaces the panel's "SOP" command text with the output of the command;
		// DisableDefaultCommand decides the format.
		acrCommandPanel.setCommandText("SOP", disableDefaultCommand.generateFreeformCommand());
		setVisible(false);
	}//GEN-LAST:event_acrShell_DisableDefaultOptionsDialog_applyButtonActionPerformed

	
	/** Closes the dialog */
	private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
	{
		// Hides the dialog and then releases its native window resources.
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog

}
