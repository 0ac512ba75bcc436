/*
 * Lets the user choose whether diagnostic output is echoed to the screen and, if it is, whether in
 * wide format, then sends that choice as one shell command. The constructor builds the widgets in
 * initComponents. After that, the change listener on the off button keeps the wide check box and
 * the two warning labels in step with the on/off choice. Apply turns the widget state into an OUC
 * command through the inherited _shell and hides the dialog, Cancel only hides it, and the
 * window's close box hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ScreenDialog extends acrDialog {
	// Variables declaration
	private JPanel jPanel3;
	private JButton acrShell_ScreenDialog_applyButton;
	private JButton acrShell_ScreenDialog_cancelButton;
	private JPanel ButtonPanel;
	private JPanel jPanel1;
	/**
	 * Puts the two radio buttons in one group, so selecting one clears the other.
	 */
	private ButtonGroup buttonGroup1;
	private JRadioButton onRB;
	private JRadioButton offRB;
	private JLabel jLabel1;
	private JPanel CentrePanel;
	private JCheckBox wideCB;
	private JButton acrShell_ScreenDialog_helpButton;
	private JLabel note1L;
	private JLabel note2L;
	// End of variables declaration

	public ScreenDialog(acrShell acrshell, ShellBean shellbean,VisualizerBean visualizerBean, boolean modal) {
		super(acrshell, shellbean,visualizerBean, modal);
		initComponents();
		packSpecial();
		// The help button gets no listener in initComponents; it is handed to the inherited
		// _helpButton field before initHelp is called.
		_helpButton = acrShell_ScreenDialog_helpButton;
		initHelp("Screen");
	}

	private void initComponents() 
	{
		buttonGroup1 = new ButtonGroup();
    
		CentrePanel = new JPanel();
		jPanel1 = new JPanel();
		jLabel1 = new JLabel();
		onRB = new JRadioButton();
		offRB = new JRadioButton();
		wideCB = new JCheckBox();
		note1L = new JLabel();
		note2L = new JLabel();
		ButtonPanel = new JPanel();
		jPanel3 = new JPanel();
		acrShell_ScreenDialog_applyButton = new JButton();
		acrShell_ScreenDialog_cancelButton = new JButton();
		acrShell_ScreenDialog_helpButton = new JButton();
    
    //make sure it exits in the correct way
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Screen");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog(e);
			}
		});

		CentrePanel.setLayout(new BorderLayout());
		CentrePanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		jPanel1.setLayout(new GridBagLayout());
		jPanel1.setBorder(new TitledBorder
				(new EtchedBorder(), " Screen Options ", TitledBorder.LEFT,  TitledBorder.CENTER));
		jLabel1.setText("Screen Echo of Diagnostic Output: ");
		jPanel1.add(jLabel1, new GridBagConstraints());
		// On is selected before either button joins the group and before any listener exists. The
		// dialog therefore opens with echo on, the wide box enabled and the notes in their default
		// colour.
		onRB.setSelected(true);
		onRB.setText(" On ");
		buttonGroup1.add(onRB);
		onRB.setName("onRB");
		GridBagConstraints cons = new GridBagConstraints();
		cons.insets = new Insets(0, 15, 0, 0);
		jPanel1.add(onRB, cons);
		offRB.setText(" Off ");
		buttonGroup1.add(offRB);
		offRB.setName("offRB");
		// Only offRB has a listener. The group deselects offRB whenever onRB is chosen, so this
		// one listener sees the switch in both directions.
		offRB.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				offRBStateChanged(e);
			}
		});
		jPanel1.add(offRB, new GridBagConstraints());
		wideCB.setText("Wide Format (9 variables per line as opposed to 5)");
		wideCB.setName("wideCB");
		GridBagConstraints cons1 = new GridBagConstraints();
		// Rows 1 to 3 start at column 0 and span the rest of the row, so the check box and both
		// notes sit left-aligned under the label and the two radio buttons.
		cons1.gridx = 0;
		cons1.gridy = 1;
		cons1.gridwidth = GridBagConstraints.REMAINDER;
		cons1.fill = GridBagConstraints.HORIZONTAL;
		cons1.anchor = GridBagConstraints.WEST;
		jPanel1.add(wideCB, cons1);
		note1L.setText("IMPORTANT: Turning screen echo off may yield to");
		GridBagConstraints cons2 = new GridBagConstraints();
		cons2.gridx = 0;
		cons2.gridy = 2;
		cons2.gridwidth = GridBagConstraints.REMAINDER;
		cons2.fill = GridBagConstraints.HORIZONTAL;
		cons2.anchor = GridBagConstraints.WEST;
		cons2.insets = new Insets(10, 6, 0, 0);
		jPanel1.add(note1L, cons2);
		note2L.setText("errors in CFDStudio Runtime Graphs");
		GridBagConstraints cons3 = new GridBagConstraints();
		cons3.gridx = 0;
		cons3.gridy = 3;
		cons3.gridwidth = GridBagConstraints.REMAINDER;
		cons3.fill = GridBagConstraints.HORIZONTAL;
		cons3.anchor = GridBagConstraints.WEST;
		cons3.insets = new Insets(0, 6, 0, 0);
		jPanel1.add(note2L, cons3);

		CentrePanel.add(jPanel1, java.awt.BorderLayout.CENTER);

		ButtonPanel.setLayout(new BorderLayout());
		acrShell_ScreenDialog_applyButton.setText("Apply");
		acrShell_ScreenDialog_applyButton.setName("acrShell_ScreenDialog_applyButton");
		acrShell_ScreenDialog_applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_ScreenDialog_applyButtonActionPerformed(evt);
			}
		});
		jPanel3.add(acrShell_ScreenDialog_applyButton);
		acrShell_ScreenDialog_cancelButton.setText("Cancel");
		acrShell_ScreenDialog_cancelButton.setName("acrShell_ScreenDialog_cancelButton");
		acrShell_ScreenDialog_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_ScreenDialog_cancelButtonActionPerformed(evt);
			}
		});
		jPanel3.add(acrShell_ScreenDialog_cancelButton);
		acrShell_ScreenDialog_helpButton.setText("Help");
		acrShell_ScreenDialog_helpButton.setName("acrShell_ScreenDialog_helpButton");
		jPanel3.add(acrShell_ScreenDialog_helpButton);
		ButtonPanel.add(jPanel3, java.awt.BorderLayout.EAST);
		CentrePanel.add(ButtonPanel, java.awt.BorderLayout.SOUTH);

		getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);
		pack();
	}

	
	private void offRBStateChanged(ChangeEvent e) {
		// Reads the selection on every event because ChangeEvents also fire for rollover and press
		// changes that leave the selection as it was.
		boolean selectedI = offRB.isSelected();
		wideCB.setEnabled(!selectedI);
		if (selectedI)
		{
			note1L.setForeground(new Color(255,0,0));
			note2L.setForeground(new Color(255,0,0));
		}
		else
		{
			note1L.setForeground(new Color(0,0,0));
			note2L.setForeground(new Color(0,0,0));
		}
	}

	private void acrShell_ScreenDialog_applyButtonActionPerformed(ActionEvent evt) {
		boolean ON1 = onRB.isSelected();
		// The wide flag counts only while the box is enabled, so a box ticked before switching off
		// adds nothing. On with wide gives "SCREen ON WIDE", on without wide gives "SCREen ON ",
		// and off always gives "SCREen OFF ".
		boolean WIDE = wideCB.isEnabled() && wideCB.isSelected();

		_shell.writeCommand("OUC", "SCREen " + (ON1 ? "ON " : "OFF ") + 
				(WIDE ? "WIDE" : ""));
		// The dialog is hidden rather than disposed, so the widgets keep their state if it is
		// shown again.
		setVisible(false);
	}

	private void acrShell_ScreenDialog_cancelButtonActionPerformed(ActionEvent evt) {
		// Sends no command, and any widget changes the user made stay in place for the next
		// showing.
		setVisible(false);
	}

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {
		// Reached from the close box through the WindowAdapter; unlike Apply and Cancel, this path
		// also releases the window.
		setVisible(false);
		dispose();
	}

}
