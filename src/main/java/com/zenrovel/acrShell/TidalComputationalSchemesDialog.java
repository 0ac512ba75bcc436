/*
 * Lets the user choose between two computational schemes for the tidal problem, and on Apply
 * writes the matching command line into the shell's command panel under the "TID" key. The
 * constructor builds the widgets and then presets the choice from the dataset type. Both radio
 * buttons share one ButtonGroup, so at most one is selected at a time, and Apply reads that
 * selection. Cancel hides and disposes the window without sending anything.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Title: com.zenrovel.acrShell.TidalComputationalSchemesDialog.java
 * 
 * Description: Implementation of the GUI dialog object that sets the 
 * computational schemes for the TIDAL problem.
 */
public class TidalComputationalSchemesDialog extends acrDialog {
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton jButtonCancel;
    private JButton jButtonApply;
    private JRadioButton jRadioButtonDefault;
    private JRadioButton jRadioButtonGodunovScheme;
    private ButtonGroup buttonGroupComputationalSchemes;  
    private boolean _isDefault = false; 
    private boolean _isReimanFirst = false;
    
    
    /**
     * initComponents must run before selectScheme, because selectScheme calls methods on the radio
     * buttons that initComponents creates; reversing the two calls would throw a
     * NullPointerException.
     */
    public TidalComputationalSchemesDialog(acrShell parent, ShellBean shellBean, VisualizerBean vBean, boolean modal) {
        super( parent, shellBean, vBean, modal);
        initComponents();
        selectScheme();
    }
    
    /**
     * The Apply and Cancel buttons sit right-aligned in a FlowLayout along the bottom edge, and
     * the two scheme buttons are stacked left-aligned in a GridBagLayout in the centre.
     */
    private void initComponents() {
        buttonGroupComputationalSchemes = new ButtonGroup();
        
        jPanel2 = new JPanel();
        jButtonApply = new JButton();
        jButtonCancel = new JButton();
        jPanel1 = new JPanel();
        jRadioButtonDefault = new JRadioButton();
        jRadioButtonGodunovScheme = new JRadioButton();
        
        // Closing the window disposes it, just as Cancel does.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Computational Schemes");
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jButtonApply.setText("Apply");
        jButtonApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });
        
        jPanel2.add(jButtonApply);
        
        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });
        
        jPanel2.add(jButtonCancel);
        
        getContentPane().add(jPanel2, BorderLayout.PAGE_END);
        
        jPanel1.setLayout(new GridBagLayout());
        
        buttonGroupComputationalSchemes.add(jRadioButtonDefault);
        jRadioButtonDefault.setText("Default (Only Structured Grid)");
        jRadioButtonDefault.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonDefaultItemStateChanged(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
        jPanel1.add(jRadioButtonDefault, gridBagConstraints1);
        
        buttonGroupComputationalSchemes.add(jRadioButtonGodunovScheme);
        jRadioButtonGodunovScheme.setText("1st Order Godunov Scheme (Structured and Unstructured)");

        GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.LINE_START;
        jPanel1.add(jRadioButtonGodunovScheme, gridBagConstraints2);
        
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        
        // pack sizes the dialog to its contents first, so that centring on the screen with a null
        // reference uses the final size.
        pack();
        
        setLocationRelativeTo(null);
    }
    
    /**
     * The dialog is hidden and then disposed, and the command panel is left unchanged.
     */
    private void jButtonCancelActionPerformed(ActionEvent evt) {
        setVisible(false);
        dispose();
        
    }
    
    private void jRadioButtonDefaultItemStateChanged(ItemEvent evt) {
    }
    
    /**
     * Sends the command line for the selected scheme to the command panel.
     *
     * @param evt
     */    
    private void jButtonApplyActionPerformed(ActionEvent evt) {
        // The default scheme is checked first, then Godunov; if neither button is selected, answer
        // stays the empty string and is still sent. For example, with Godunov selected the panel
        // receives "\nCOMPutational scheme REIMAN FIRST" for key "TID". The dialog stays open
        // after Apply.
        CommandPanel commandPanel = this._shell.getShellBean().getCommandPanel();
        String answer = "";
        if (jRadioButtonDefault.isSelected()) {
        	answer = "\nCOMPutational scheme DEFAULT";
        } else {
        	if (jRadioButtonGodunovScheme.isSelected()) {
        		answer = "\nCOMPutational scheme REIMAN FIRST";
        	}	
        }
    	commandPanel.setCommandText("TID", answer);
    	Object notSaved = null;
    }
        
    /**
     * Selects the default scheme based on the dataset type; the default
     *   scheme is only available for structured grids.
     */
    private void selectScheme(){
    	// For dataset type 0, the default scheme is preselected and Godunov stays selectable. For
    	// any other type, the default button is disabled and Godunov is selected, which the shared
    	// group turns into the only selection.
    	if (Main.getDatasetType() == 0){
    		jRadioButtonDefault.setSelected(true);
    		jRadioButtonGodunovScheme.setEnabled(true);
    	} else {
    		jRadioButtonDefault.setEnabled(false);
    		jRadioButtonGodunovScheme.setSelected(true);		
    	}
    }
    
    
   
}
