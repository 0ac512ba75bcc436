/*
 * Asks, in a modal dialog, whether a new command should be added or should replace one of the
 * listed similar commands, and returns the answer as an int. showDialog stores its inputs in
 * static fields and splits the command into a keyword of at most four characters plus the rest of
 * its first line. It then constructs the dialog, which reads those statics while it builds its
 * widgets. show blocks until OK, Cancel or a window close. showDialog then returns _result: -1 for
 * add, the selected list index for replace, or -1111 when nothing was chosen.
 */
package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 *   This class provides the dialog box that prompts the
 * user to choose whether to replace an existing command
 * file line that is the same in meaning as the current line
 * being written to the commands file, or to add the current
 * line as a new command.
 *
 */

public class AddOrReplaceDialog extends acrDialog
{
	/**
	 * These fields are shared between the static entry point and the instance. initComponents
	 * reads _keyword, _rest and _sameCommands, so they must be set before the constructor runs,
	 * and each call replaces the previous call's values.
	 */
	private static acrShell _shell ;
	private static String _keyword ;
	private static String _rest ;
	private static String _newCommand ;
	private static String[] _sameCommands ;
	/**
	 * -1 means add; 0 or more is an index into the sameCommands array; -1111 means OK was never
	 * pressed.
	 */
	private static int _result ;

	/** Creates new form AddOrReplaceDialog */
	private AddOrReplaceDialog(Frame parent, boolean modal)
	{
		super(parent, modal) ;
		initComponents() ;
		this.getRootPane().setDefaultButton(acrShell_AddOrReplaceDialog_applyButton) ;
		packSpecial() ;  // method from acrDialog
	}

	// static method to show this modal dialog
	// and return, so code does not have to be cluttered with it
	public static int showDialog(acrShell shell,
		String newCommand,
		String[] sameCommands)
	{
		_shell = shell ;
		_newCommand = newCommand ;
		_sameCommands = sameCommands ;
		// Reset on every call because Cancel and window close never assign _result, so without it
		// an earlier call's answer would be returned.
		_result = -1111 ;

		// The keyword ends at the first newline or after four characters, whichever comes first.
		// For "SOLVe for T\nX" the newline is at 11, so posEOK = min(11, 4) = 4 and the keyword is
		// "SOLV". For "GO", posEOK = min(2, 4) = 2, so the keyword is "GO" and the rest is empty.
		int posEOK = Math.min(_newCommand.indexOf("\n") != -1 ? _newCommand.indexOf("\n") : _newCommand.length(), 4) ;
		_keyword = newCommand.substring(0, posEOK) ;
		// Only the first line is shown, with " ....." appended. For "SOLVe for T\nX" the rest is
		// "e for T .....".
		if ( newCommand.indexOf("\n") != -1 ) {
			_rest = newCommand.substring(posEOK, newCommand.indexOf("\n")) + " .....";
		} else {
			_rest = newCommand.substring(posEOK, newCommand.length()) ;
		}

		// The shell is passed as the Frame parent. Because modal is true, show blocks until the
		// dialog is hidden, so _result is settled when the next line reads it.
		new AddOrReplaceDialog(_shell, true).show() ;
		return _result ;
	}

	private void initComponents()
	{                         
		buttonGroup1 = new ButtonGroup();
		jPanel1 = new JPanel();
		jLabel1 = new JLabel();
		keywordLabel = new JLabel();
		restLabel = new JLabel();
		jLabel3 = new JLabel();
		jPanel2 = new JPanel();
		addRB = new JRadioButton();
		replaceRB = new JRadioButton();
		jScrollPane1 = new JScrollPane();
		// Each entry's position in _sameCommands is the index that a replace choice returns.
		jList1 = new JList(_sameCommands);
		jPanel3 = new JPanel();
		acrShell_AddOrReplaceDialog_applyButton = new JButton();
		acrShell_AddOrReplaceDialog_cancelButton = new JButton();

		setTitle("Add or Replace ...");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel1.setLayout(new GridBagLayout());
		jPanel1.setBorder(new EmptyBorder(new Insets(10,10,10,10)));
		jLabel1.setText("It is detected that a different syntax of the command:");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
		jPanel1.add(jLabel1, gridBagConstraints1);
		keywordLabel.setText(_keyword);
		keywordLabel.setForeground(Color.red);
		keywordLabel.setFont(new Font("Monospaced", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.anchor = GridBagConstraints.EAST;
		gridBagConstraints2.insets = new Insets(2, 0, 2, 0);
		jPanel1.add(keywordLabel, gridBagConstraints2);
		restLabel.setText(_rest);
		restLabel.setFont(new Font("Monospaced", Font.PLAIN, 12));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		gridBagConstraints3.insets = new Insets(2, 0, 2, 0);
		jPanel1.add(restLabel, gridBagConstraints3);
		jLabel3.setText("is already present in the commands file...");
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.gridwidth = 2;
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		gridBagConstraints4.insets = new Insets(2, 0, 2, 0);
		jPanel1.add(jLabel3, gridBagConstraints4);
		getContentPane().add(jPanel1, BorderLayout.NORTH);
		jPanel2.setLayout(new GridBagLayout());
		jPanel2.setBorder(new TitledBorder(" What do you want to do? "));
		// Add is preselected, which matches the list starting disabled further down.
		addRB.setSelected(true);
		addRB.setText(" Add as a new command ");
		buttonGroup1.add(addRB);
		addRB.setName("addRB");
		addRB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addRBActionPerformed(evt);
			}
		});
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		jPanel2.add(addRB, gridBagConstraints5);
		replaceRB.setText(" Replace the selected command: ");
		buttonGroup1.add(replaceRB);
		replaceRB.setName("replaceRB");
		replaceRB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				replaceRBActionPerformed(evt);
			}
		});
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		jPanel2.add(replaceRB, gridBagConstraints6);
		jList1.setFont(new Font("Monospaced", Font.PLAIN, 12));
		jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList1.setName("jList1");
		jList1.setVisibleRowCount(6);
		// Stays disabled until Replace is chosen; doRBs switches it on and off.
		jList1.setEnabled(false);
		jScrollPane1.setViewportView(jList1);
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		gridBagConstraints7.weighty = 1.0;
		gridBagConstraints7.insets = new Insets(0, 20, 0, 0);
		jPanel2.add(jScrollPane1, gridBagConstraints7);
		getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));
		acrShell_AddOrReplaceDialog_applyButton.setMnemonic('O');
		acrShell_AddOrReplaceDialog_applyButton.setText("OK");
		acrShell_AddOrReplaceDialog_applyButton.setName("acrShell_AddOrReplaceDialog_applyButton");
		acrShell_AddOrReplaceDialog_applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_AddOrReplaceDialog_applyButtonActionPerformed(evt);
			}
		});
		jPanel3.add(acrShell_AddOrReplaceDialog_applyButton);
		acrShell_AddOrReplaceDialog_cancelButton.setMnemonic('C');
		acrShell_AddOrReplaceDialog_cancelButton.setText("Cancel");
		acrShell_AddOrReplaceDialog_cancelButton.setName("acrShell_AddOrReplaceDialog_cancelButton");
		acrShell_AddOrReplaceDialog_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_AddOrReplaceDialog_cancelButtonActionPerformed(evt);
			}
		});
		jPanel3.add(acrShell_AddOrReplaceDialog_cancelButton);
		getContentPane().add(jPanel3, BorderLayout.SOUTH);
		pack();
	}

	private void replaceRBActionPerformed(ActionEvent evt)
	{                                           
		doRBs();
	}                                          

	private void addRBActionPerformed(ActionEvent evt)
	{                                       
		doRBs();
	}                                      

	/**
	 * Both radio handlers call this. The list is enabled only while Replace is selected. Choosing
	 * Replace selects the first entry, so OK has an index without another click. Switching back to
	 * Add keeps the list selection, but OK then ignores it.
	 */
	private void doRBs()
	{ 
		jList1.setEnabled(replaceRB.isSelected()) ;
		if ( replaceRB.isSelected() ) jList1.setSelectedIndex(0) ;
	} 

	private void acrShell_AddOrReplaceDialog_applyButtonActionPerformed(ActionEvent evt)
	{                                                                    
		// Add takes priority: any list selection left over from an earlier Replace choice is
		// ignored.
		if ( addRB.isSelected() ) {
			_result = -1 ;
		} else {
			_result = jList1.getSelectedIndex() ;
		}
		this.setVisible(false) ;
		// Disposing ends the modal show, which lets showDialog go on and return _result.
		this.dispose() ;
	}                                                                   

	private void acrShell_AddOrReplaceDialog_cancelButtonActionPerformed(ActionEvent evt)
	{                                                                     
		// Leaves _result at -1111, so the caller can tell a cancel from either real choice.
		this.setVisible(false) ;
		this.dispose() ;
	}                                                                   

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt)
	{                                 
		// A window close is treated like Cancel: _result stays -1111.
		this.setVisible(false) ;
		this.dispose() ;
	}                                

	// Variables declaration
	private JButton acrShell_AddOrReplaceDialog_applyButton;
	private JButton acrShell_AddOrReplaceDialog_cancelButton;
	private JRadioButton addRB;
	private ButtonGroup buttonGroup1;
	private JLabel jLabel1;
	private JLabel jLabel3;
	private JList jList1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JScrollPane jScrollPane1;
	private JLabel keywordLabel;
	private JRadioButton replaceRB;
	private JLabel restLabel;
	// End of variables declaration

}
