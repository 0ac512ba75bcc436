package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

/**
 * Modal dialog, centred on the screen, that asks the user
 * for the name of a new variable to add.
 *
 */
public class AddNewVarDialog extends acrDialog 
{
	/**
	 * initComponents packs the dialog before center reads its size. show on this modal dialog
	 * blocks, so the constructor returns only after the user closes it.
	 */
	public AddNewVarDialog(Frame parent, boolean modal)
	{
		super(parent, modal) ;
		initComponents() ;
		center();
		show();
	}

	/**
	 * Top-left corner that centres the dialog. For example, a 1280x1024 screen and a 300x120
	 * dialog give (490, 452).
	 */
	public void center()
	{
		Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize() ;
		Dimension fSize = this.getSize() ;
		this.setLocation((sSize.width-fSize.width)/2, (sSize.height-fSize.height)/2) ;
	}

	private void initComponents()
	{                              
		jOptionPane1 = new JOptionPane();

		setTitle("Active Variables");
		setFont(new Font("SansSerif", Font.PLAIN, 11));
		setModal(true);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jOptionPane1.setWantsInput(true);
		jOptionPane1.setOptionType(JOptionPane.OK_CANCEL_OPTION);
		jOptionPane1.setMessage("Add New Variable");
		jOptionPane1.setName("jOptionPane1");
		jOptionPane1.setFont(new Font("SansSerif", Font.PLAIN, 11));
		jOptionPane1.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				closeDialog(null);
			}
		});
		getContentPane().add(jOptionPane1, BorderLayout.CENTER);
		pack();
	}

	/** The name typed when OK was pressed, or null when the dialog was cancelled or closed. */
	public String getVariableName() {
		return Integer.valueOf(JOptionPane.OK_OPTION).equals(jOptionPane1.getValue()) ? (String) jOptionPane1.getInputValue() : null;
	}

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {
		this.setVisible(false) ;
		this.dispose() ;
	}

	// Variables declaration
	private JOptionPane jOptionPane1;
	// End of variables declaration

}
