/*
 * Dialog that lets the user pick a whole-number line thickness from 1 to 5 on a slider and passes
 * it to a Bfc3DGuiController. Apply sends the value and leaves the dialog open, while OK sends it
 * and then disposes the dialog. Cancel and the window's close control dispose the dialog without
 * sending anything.
 */
package com.zenrovel.grid2da.gui;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Line Thickness Input Dialog, for entering the Line Thickness.
 */
public class LineThicknessInputDialog extends JDialog
{
	/**
	 * Target of setLineThickness. The two-argument constructor leaves it null.
	 */
	private Bfc3DGuiController _bgc;
	
    /** Creates new form LineThicknessInputDialog */
    public LineThicknessInputDialog( Frame f, boolean modal )
    {
        super( f, modal );
        initComponents();
    }
    
	public LineThicknessInputDialog( Frame f, Bfc3DGuiController bgc, boolean modal )
	{
		super( f, modal );
		_bgc = bgc;
		initComponents();	
	}
	public LineThicknessInputDialog( Dialog f, Bfc3DGuiController bgc, boolean modal )
	{
		super( f, modal );
		_bgc = bgc;
		initComponents();	
	}
	
	private void initComponents() 
	{//GEN-BEGIN:initComponents
		jPanel1 = new javax.swing.JPanel();
		jSlider1 = new javax.swing.JSlider();
		jButtonOK = new javax.swing.JButton();
		grid2da_gui_LineThicknessInputDialog_cancelButton = new javax.swing.JButton();
		grid2da_gui_LineThicknessInputDialog_applyButton = new javax.swing.JButton();

		// Closing the window disposes the dialog, the same as Cancel.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});
		// With no layout manager, each control keeps the pixel bounds set right after it is added
		// to the panel.
		jPanel1.setLayout(null);

		jPanel1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
		jPanel1.setMinimumSize(new java.awt.Dimension(360, 170));
		jSlider1.setMinorTickSpacing(1);
		jSlider1.setPaintLabels(true);
		jSlider1.setPaintTicks(true);
		// The slider steps through whole numbers from 1 to 5, with a tick and label at each and a
		// starting value of 1, so getValue yields an int in that range.
		jSlider1.setMinimum(1);
		jSlider1.setMajorTickSpacing(1);
		jSlider1.setMaximum(5);
		jSlider1.setValue(1);
		jSlider1.setName("jSlider1");
		jPanel1.add(jSlider1);
		jSlider1.setBounds(40, 30, 280, 43);

		jButtonOK.setText("OK");
		jButtonOK.setName("jButtonOK");
		jButtonOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonOKActionPerformed(evt);
			}
		});

		jPanel1.add(jButtonOK);
		jButtonOK.setBounds(150, 110, 53, 27);

		grid2da_gui_LineThicknessInputDialog_cancelButton.setText("Cancel");
		grid2da_gui_LineThicknessInputDialog_cancelButton.setName("grid2da_gui_LineThicknessInputDialog_cancelButton");
		grid2da_gui_LineThicknessInputDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				grid2da_gui_LineThicknessInputDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel1.add(grid2da_gui_LineThicknessInputDialog_cancelButton);
		grid2da_gui_LineThicknessInputDialog_cancelButton.setBounds(220, 110, 75, 27);

		grid2da_gui_LineThicknessInputDialog_applyButton.setText("Apply");
		grid2da_gui_LineThicknessInputDialog_applyButton.setName("grid2da_gui_LineThicknessInputDialog_applyButton");
		grid2da_gui_LineThicknessInputDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				grid2da_gui_LineThicknessInputDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel1.add(grid2da_gui_LineThicknessInputDialog_applyButton);
		grid2da_gui_LineThicknessInputDialog_applyButton.setBounds(50, 110, 69, 27);

		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

		pack();
	}//GEN-END:initComponents

	private void grid2da_gui_LineThicknessInputDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) 
	{//GEN-FIRST:event_grid2da_gui_LineThicknessInputDialog_cancelButtonActionPerformed
		// Disposes without calling the controller, so whatever thickness was last applied stays in
		// effect.
		setVisible(false);
		dispose();
	}//GEN-LAST:event_grid2da_gui_LineThicknessInputDialog_cancelButtonActionPerformed

	private void jButtonOKActionPerformed(java.awt.event.ActionEvent evt) 
	{//GEN-FIRST:event_jButtonOKActionPerformed
		// Sends the value first and then hides and disposes the dialog, so the slider is read
		// while the dialog still exists.
		_bgc.setLineThickness( jSlider1.getValue() );
        closeDialog();
	}//GEN-LAST:event_jButtonOKActionPerformed

	private void grid2da_gui_LineThicknessInputDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)
	{//GEN-FIRST:event_grid2da_gui_LineThicknessInputDialog_applyButtonActionPerformed
		// Same call as OK, but the dialog stays open so the thickness can be changed and applied
		// again.
		_bgc.setLineThickness( jSlider1.getValue() );
	}//GEN-LAST:event_grid2da_gui_LineThicknessInputDialog_applyButtonActionPerformed

	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt) 
	{//GEN-FIRST:event_closeDialog
		setVisible(false);
		dispose();
	}
	
	private void closeDialog() {
		setVisible(false);
		dispose();
	}
	
    /**
    * This method is for testing.
    */
    public static void main(String args[])
    {
        // Test entry point that uses the constructor without a controller; because the dialog is
        // modal, show() blocks until it is hidden.
        new LineThicknessInputDialog(new JFrame(), true).show();
    }

	private javax.swing.JButton grid2da_gui_LineThicknessInputDialog_applyButton;
	private javax.swing.JButton grid2da_gui_LineThicknessInputDialog_cancelButton;
	private javax.swing.JButton jButtonOK;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JSlider jSlider1;
	// End of variables declaration//GEN-END:variables
}
