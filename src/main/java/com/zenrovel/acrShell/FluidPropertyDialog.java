/*
 * Builds the "Fluid" dialog, a menu of five fluid thermal and transport properties:
 * compressibility, specific heat, enthalpy, thermal conductivity and vapor pressure. Each property
 * row pairs a label with a ">>" button, and each button opens its own modal sub-dialog. The
 * constructor builds the Swing tree, sizes it, and only then hands the finished help button to the
 * base class. Each sub-dialog is created on its first click with this dialog's shell, bean and
 * visualizer bean, then kept in a field and shown again on later clicks. The Close button and the
 * window's close box both hide and dispose this dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

/**
 * Subclass of acrDialog whose only job is to route the user to one of five per-property dialogs;
 * it holds no property data of its own.
 */
public class FluidPropertyDialog extends acrDialog {
    
    /** Creates new form FluidPropertyDialog */
    public FluidPropertyDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal) {
        // The shell, bean, visualizer bean and modal flag go to the superclass; the button
        // handlers below read them back as _shell, _bean and _vBean, which are not declared in
        // this class and so come from the superclass chain.
        super(shell, bean, vBean, modal);
        // The components must exist before any packing or help setup, because both of those work
        // on the finished component tree.
        initComponents();
	packSpecial();//special pack routine defined in acrDialog class
	// This assignment must come after initComponents: before that call the help button field is
	// still null.
	_helpButton = acrShell_FluidPropertyDialog_helpButton;
	   this.initHelp ("ZFLUI");
    }
    
    /**
     * Builds a three-level layout. CentralPanel holds the title panel and CenterPanel. CenterPanel
     * holds the property grid (FluidThermalPanel) on row 0 and the Close/Help strip (BottomPanel)
     * on row 1.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        CentralPanel = new javax.swing.JPanel();
        FluidTitlePanel = new javax.swing.JPanel();
        fluidProperty = new javax.swing.JLabel();
        CenterPanel = new javax.swing.JPanel();
        FluidThermalPanel = new javax.swing.JPanel();
        specificHeatLabel = new javax.swing.JLabel();
        specificHeatButton = new javax.swing.JButton();
        conductivityLabel = new javax.swing.JLabel();
        conductivityButton = new javax.swing.JButton();
        compressibilityLabel = new javax.swing.JLabel();
        vaporLabel = new javax.swing.JLabel();
        EnthalpyButton = new javax.swing.JButton();
        enthalpyLabel = new javax.swing.JLabel();
        compressibilityButton = new javax.swing.JButton();
        vaporButton = new javax.swing.JButton();
        BottomPanel = new javax.swing.JPanel();
        acrShell_FluidPropertyDialog_cancelButton = new javax.swing.JButton();
        acrShell_FluidPropertyDialog_helpButton = new javax.swing.JButton();

        setTitle("Fluid");
        // Routes the title-bar close through closeDialog, so it ends the same way as the Close
        // button.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        CentralPanel.setLayout(new java.awt.GridBagLayout());

        FluidTitlePanel.setLayout(new java.awt.GridBagLayout());

        fluidProperty.setText("FLUID THERMAL & TRANSPORT PROPERTIES");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(10, 20, 10, 20);
        FluidTitlePanel.add(fluidProperty, gridBagConstraints1);

        // The constraints keep their default RELATIVE grid position, so the title panel takes the
        // first cell of CentralPanel; horizontal fill stretches it to the column width.
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        CentralPanel.add(FluidTitlePanel, gridBagConstraints2);

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        // FluidThermalPanel is a two-column grid with labels in column 0 and buttons in column 1.
        // The rows are 0 compressibility, 1 specific heat, 2 enthalpy, 3 thermal conductivity and
        // 4 vapor pressure. Components are added out of that order, because only gridx and gridy
        // decide where each one appears.
        FluidThermalPanel.setLayout(new java.awt.GridBagLayout());

        specificHeatLabel.setText("Specific Heat");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // The same 2-pixel insets are used for every cell of the grid, so each label and button is
        // spaced evenly from its neighbours.
        gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
        FluidThermalPanel.add(specificHeatLabel, gridBagConstraints3);

        specificHeatButton.setText(">>");
        // Each button gets a component name equal to its field name, so it can be found by name at
        // run time.
        specificHeatButton.setName("specificHeatButton");
        specificHeatButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                specificHeatButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        FluidThermalPanel.add(specificHeatButton, gridBagConstraints4);

        // Row 3 is chosen so that conductivity sits below enthalpy (row 2) and above vapor
        // pressure (row 4), even though it is added before both.
        conductivityLabel.setText("Thermal Conductivity");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        FluidThermalPanel.add(conductivityLabel, gridBagConstraints5);

        conductivityButton.setText(">>");
        conductivityButton.setName("conductivityButton");
        conductivityButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                conductivityButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
        FluidThermalPanel.add(conductivityButton, gridBagConstraints6);

        // Compressibility is placed on row 0, which makes it the top entry in the list although it
        // is added third.
        compressibilityLabel.setText("Compressibility");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
        FluidThermalPanel.add(compressibilityLabel, gridBagConstraints7);

        vaporLabel.setText("Vapor Pressure");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 4;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
        FluidThermalPanel.add(vaporLabel, gridBagConstraints8);

        // The enthalpy button goes on row 2 so it lines up with enthalpyLabel, which is added
        // after it on the same row.
        EnthalpyButton.setText(">>");
        EnthalpyButton.setName("EnthalpyButton");
        EnthalpyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EnthalpyButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
        FluidThermalPanel.add(EnthalpyButton, gridBagConstraints9);

        enthalpyLabel.setText("Enthalpy");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
        FluidThermalPanel.add(enthalpyLabel, gridBagConstraints10);

        compressibilityButton.setText(">>");
        compressibilityButton.setName("compressibilityButton");
        compressibilityButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                compressibilityButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
        FluidThermalPanel.add(compressibilityButton, gridBagConstraints11);

        vaporButton.setText(">>");
        vaporButton.setName("vaporButton");
        vaporButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vaporButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 4;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 2);
        FluidThermalPanel.add(vaporButton, gridBagConstraints12);

        // The property grid fills row 0 of CenterPanel horizontally, so it spans the full width
        // that the bottom strip also occupies.
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 0;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
        CenterPanel.add(FluidThermalPanel, gridBagConstraints13);

        // Right-aligned flow layout keeps Close and Help together at the right edge, in the order
        // they are added.
        BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        // Both the preferred and the minimum size are pinned at 216 by 59, so the strip keeps its
        // size no matter how wide its two buttons are.
        BottomPanel.setPreferredSize(new java.awt.Dimension(216, 59));
        BottomPanel.setMinimumSize(new java.awt.Dimension(216, 59));
        acrShell_FluidPropertyDialog_cancelButton.setText("Close");
        acrShell_FluidPropertyDialog_cancelButton.setName("acrShell_FluidPropertyDialog_cancelButton");
        acrShell_FluidPropertyDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_FluidPropertyDialog_cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(acrShell_FluidPropertyDialog_cancelButton);

        // No action listener is attached here; the constructor passes this button to the base
        // class through _helpButton once construction is finished.
        acrShell_FluidPropertyDialog_helpButton.setText("Help");
        acrShell_FluidPropertyDialog_helpButton.setName("acrShell_FluidPropertyDialog_helpButton");
        BottomPanel.add(acrShell_FluidPropertyDialog_helpButton);

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        CenterPanel.add(BottomPanel, gridBagConstraints14);

        // gridy is 5 while the title panel takes the first row. GridBagLayout gives empty rows
        // zero height, so the gap in numbering leaves no space, and CenterPanel sits directly
        // below the title.
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 5;
        CentralPanel.add(CenterPanel, gridBagConstraints15);

        getContentPane().add(CentralPanel, "Center");

        // This is the standard preferred-size pack; the constructor then calls packSpecial after
        // this method returns.
        pack();
    }//GEN-END:initComponents
    
    private void vaporButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_vaporButtonActionPerformed
        // Lazy creation means the vapor dialog is built once with a modal flag of true, and the
        // same object is reused on every later click. Anything it holds is therefore still there
        // the next time it opens.
        if (_fluidVaporDialog==null) {
	    _fluidVaporDialog = new FluidVaporDialog(_shell,_bean,_vBean,true);
	}
	_fluidVaporDialog.show();	
    }//GEN-LAST:event_vaporButtonActionPerformed
    
    private void EnthalpyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_EnthalpyButtonActionPerformed
        // This follows the same create-once-then-show pattern as the other property buttons, with
        // the enthalpy dialog kept in _fluidEnthalpyDialog.
        if (_fluidEnthalpyDialog==null) {
	    _fluidEnthalpyDialog = new FluidEnthalpyDialog(_shell,_bean,_vBean,true);
	}
	_fluidEnthalpyDialog.show();
    }//GEN-LAST:event_EnthalpyButtonActionPerformed
    
    private void compressibilityButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_compressibilityButtonActionPerformed
        // The compressibility dialog is built on its first request only, using the same three
        // shared objects this dialog received.
        if (_fluidCompressibilityDialog==null) {
	    _fluidCompressibilityDialog = new FluidCompressibilityDialog(_shell,_bean,_vBean,true);
	}
	_fluidCompressibilityDialog.show();
    }//GEN-LAST:event_compressibilityButtonActionPerformed
    
    private void conductivityButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_conductivityButtonActionPerformed
        // The thermal conductivity dialog is kept in _fluidThermalDialog, and the null check
        // ensures only one instance exists for the life of this dialog.
        if (_fluidThermalDialog==null) {
	    _fluidThermalDialog = new FluidThermalConductivityDialog(_shell,_bean,_vBean,true);
	}
	_fluidThermalDialog.show();
    }//GEN-LAST:event_conductivityButtonActionPerformed
    
    private void acrShell_FluidPropertyDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_FluidPropertyDialog_cancelButtonActionPerformed
        // The dialog is hidden first and then disposed to free its window resources. The cached
        // sub-dialogs in the fields below are not disposed here.
        setVisible(false);
	dispose();
    }//GEN-LAST:event_acrShell_FluidPropertyDialog_cancelButtonActionPerformed
    
    private void specificHeatButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_specificHeatButtonActionPerformed
        // Specific heat uses the same lazy pattern; its dialog object is built on the first click
        // only.
        if (_fluidSpecificHeatDialog==null) {
	    _fluidSpecificHeatDialog = new FluidSpecificHeatDialog(_shell,_bean,_vBean,true);
	}
	_fluidSpecificHeatDialog.show();
    }//GEN-LAST:event_specificHeatButtonActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Same two steps as the Close button, so both ways of leaving the dialog end in the same
        // state.
        setVisible(false);
	dispose();
    }//GEN-LAST:event_closeDialog
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JPanel CentralPanel;
    private javax.swing.JButton EnthalpyButton;
    private javax.swing.JPanel FluidThermalPanel;
    private javax.swing.JPanel FluidTitlePanel;
    private javax.swing.JButton acrShell_FluidPropertyDialog_cancelButton;
    private javax.swing.JButton acrShell_FluidPropertyDialog_helpButton;
    private javax.swing.JButton compressibilityButton;
    private javax.swing.JLabel compressibilityLabel;
    private javax.swing.JButton conductivityButton;
    private javax.swing.JLabel conductivityLabel;
    private javax.swing.JLabel enthalpyLabel;
    private javax.swing.JLabel fluidProperty;
    private javax.swing.JButton specificHeatButton;
    private javax.swing.JLabel specificHeatLabel;
    private javax.swing.JButton vaporButton;
    private javax.swing.JLabel vaporLabel;
    // End of variables declaration//GEN-END:variables
    
    private FluidSpecificHeatDialog 	_fluidSpecificHeatDialog;
    private FluidThermalConductivityDialog _fluidThermalDialog;
    private FluidCompressibilityDialog	_fluidCompressibilityDialog;
    private FluidEnthalpyDialog		_fluidEnthalpyDialog;
    private FluidVaporDialog    	_fluidVaporDialog;
}
