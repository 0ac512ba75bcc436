/*
 * A Swing dialog that collects time history settings and turns them into a two-line HISTORY
 * free-form command. initVariables reads the dependent variable names from the shell bean, and
 * initComponents builds the form from them, so that order is required. The ">>" button asks for a
 * location count and opens TimeHistoryLocationsDialog, and setTabularCommand appends location text
 * to the locations area. Apply checks the frequency fields, builds the command text, passes it
 * through TimeHistoryCommand.generateFreeformCommand, stores the result for
 * getSandiaTimeHistoryCommand and hides the dialog.
 */
package com.zenrovel.custom.sandia.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.freeForm.answer.TimeHistoryCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TimeHistoryDialog extends acrDialog {
	/**
	 * Dependent variable names as returned by the bean, in the bean's order.
	 */
	private String[] varList;
	/**
	 * Same names as varList shifted up by one, with "all" at index 0, so list index i+1 is
	 * varList[i].
	 */
	private String[] listVar;
	private int nVar = 0;
	/**
	 * Result of the last successful Apply; null until then, and left unchanged by Cancel or a
	 * failed check.
	 */
	private String _sandiaTimeHistoryCommand;
	/**
	 * Makes the two print frequency radio buttons mutually exclusive.
	 */
	private ButtonGroup PrintOptionsGroup;
	private JButton jButton1;
	private JCheckBox timeHistoryPrintTablesChBox; ;
	private JCheckBox timeHistoryPlotChBox; ;
	private JRadioButton timeHistoryPrintFreqNumberRButton; ;
	private JRadioButton timeHistoryPrintFreqTimeRButton; ;
	private JTextField timeHistoryPrintFreqNumberTField; ;
	private JTextField timeHistoryPrintFreqTimeTField; ;
	private JLabel timeHistoryFileNameLabel; ;
	private JLabel timeHistoryallLabel; ;
	private JLabel timeHistoryLocationsLabel; ;
	private JTextArea timeHistoryIJKSetsTArea; ;
	private JScrollPane timeHistoryOutputScrollPane; ;
	private JTextField FileHistoryTField; ;
	private JPanel timeHistoryPanel; ;
	private JList timeHistorySelectList; ;
	private JPanel jPanel6; ;
	private JPanel jPanel5; ;
	private JPanel jPanel4; ;
	private JPanel jPanel3; ;
	private JPanel jPanel2; ;
	private JPanel jPanel1; ;
	private JPanel actionPanel; ;
	private JScrollPane jScrollPane1; ;
	private JButton custom_sandia_TimeHistoryDialog_applyButton; ;
	private JButton custom_sandia_TimeHistoryDialog_cancelButton; ;
	private JButton custom_sandia_TimeHistoryDialog_helpButton; ;

	/**
	 * initVariables must run first because initComponents builds the variable list from listVar.
	 * The default button and help button are wired only after initComponents has created those
	 * buttons.
	 */
	public TimeHistoryDialog(acrShell parent, ShellBean bean,
			VisualizerBean vBean, boolean modal) {
		super(parent, bean, vBean, modal);
		initVariables();
		initComponents();
		// Pressing Enter anywhere in the dialog triggers Apply.
		this.getRootPane().setDefaultButton(custom_sandia_TimeHistoryDialog_applyButton);
		packSpecial();
		// The base class's help button field is pointed at this dialog's Help button before
		// initHelp is called with the topic key.
		_helpButton = custom_sandia_TimeHistoryDialog_helpButton;
		initHelp("Timehist");
	}

	/**
	 * Example: the bean returns {"U","V"}, so nVar is 2 and listVar becomes {"all","U","V"}. An
	 * empty array yields a list that holds only "all".
	 */
	private void initVariables() {
		varList = _bean.getDependentVariable();
		nVar = varList.length;
		listVar = new String[nVar + 1];
		listVar[0] = "all";
		for (int i = 0; i < nVar; i++)
			listVar[i + 1] = new String(varList[i]);
	}

	/**
	 * Builds the layout: jPanel4 adds a 10-pixel margin around jPanel3. jPanel3 is a titled grid
	 * with three rows: the locations area and ">>" button, then the file name and variable list,
	 * then the print options. The action buttons sit right-aligned in jPanel5 at the bottom.
	 */
	private void initComponents() {
		PrintOptionsGroup = new ButtonGroup();
		jPanel4 = new JPanel();
		jPanel3 = new JPanel();
		timeHistoryPanel = new JPanel();
		timeHistoryLocationsLabel = new JLabel();
		timeHistoryOutputScrollPane = new JScrollPane();
		timeHistoryIJKSetsTArea = new JTextArea();
		jButton1 = new JButton();
		jPanel1 = new JPanel();
		timeHistoryFileNameLabel = new JLabel();
		timeHistoryallLabel = new JLabel();
		FileHistoryTField = new JTextField();
		jPanel6 = new JPanel();
		jScrollPane1 = new JScrollPane();
		// Built from listVar, so initVariables must have filled it by this point.
		timeHistorySelectList = new JList(listVar);
		jPanel2 = new JPanel();
		timeHistoryPrintTablesChBox = new JCheckBox();
		timeHistoryPlotChBox = new JCheckBox();
		timeHistoryPrintFreqNumberRButton = new JRadioButton();
		timeHistoryPrintFreqTimeRButton = new JRadioButton();
		timeHistoryPrintFreqNumberTField = new JTextField();
		timeHistoryPrintFreqTimeTField = new JTextField();
		jPanel5 = new JPanel();
		actionPanel = new JPanel();
		custom_sandia_TimeHistoryDialog_applyButton = new JButton();
		custom_sandia_TimeHistoryDialog_cancelButton = new JButton();
		custom_sandia_TimeHistoryDialog_helpButton = new JButton();
		setTitle( "Time History");
		setName("ZHIST");
		// Closing the window hides and disposes the dialog. Cancel only hides it.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent evt) {
				closeDialog(evt);
			}
		});
		jPanel4.setLayout(new BorderLayout());
		jPanel4.setBorder(new EmptyBorder( new Insets(10, 10, 10, 10)));
		jPanel3.setLayout(new GridBagLayout());
		jPanel3.setBorder(new TitledBorder( new EtchedBorder(),
				" Time History ", TitledBorder.LEFT, TitledBorder.TOP));
		jPanel3.setMinimumSize(new Dimension( 400, 388));
		timeHistoryPanel.setLayout(new GridBagLayout());
		timeHistoryPanel.setMinimumSize(new Dimension( 315, 150));
		timeHistoryLocationsLabel.setText( "Enter Locations For Time History Output:");
		var gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		timeHistoryPanel.add(timeHistoryLocationsLabel, gridBagConstraints);
		timeHistoryOutputScrollPane.setBackground(Color.white);
		// Both scroll bars are always shown, so the 100-pixel-wide area stays usable for long
		// location lines.
		timeHistoryOutputScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		timeHistoryOutputScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		timeHistoryOutputScrollPane.setFont(new Font("SansSerif", Font.PLAIN, 11));
		timeHistoryOutputScrollPane.setMaximumSize(new Dimension( 100, 250));
		timeHistoryOutputScrollPane.setMinimumSize(new Dimension( 100, 160));
		timeHistoryOutputScrollPane.setPreferredSize(new Dimension( 100, 160));
		timeHistoryIJKSetsTArea.setWrapStyleWord(true);
		timeHistoryIJKSetsTArea.setName("timeHistoryIJKSetsTArea");
		timeHistoryIJKSetsTArea.addCaretListener(new CaretListener() {
			@Override
			public void caretUpdate(final CaretEvent evt) {
				timeHistoryIJKSetsTAreaCaretUpdate(evt);
			}
		});
		timeHistoryOutputScrollPane.setViewportView(timeHistoryIJKSetsTArea);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		// Spans both columns, so the area lies under the label and the ">>" button.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		timeHistoryPanel.add(timeHistoryOutputScrollPane, gridBagConstraints);
		jButton1.setText( ">>");
		jButton1.setName("jButton1");
		jButton1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// The extra horizontal weight goes to this cell, so the button stays at the left, next to
		// the label, while the cell absorbs any spare width.
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(0, 10, 10, 0);
		timeHistoryPanel.add(jButton1, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(4, 30, 4, 0);
		jPanel3.add(timeHistoryPanel, gridBagConstraints);
		jPanel1.setLayout(new GridBagLayout());
		jPanel1.setMinimumSize(new Dimension(211, 120));
		timeHistoryFileNameLabel.setText( "Filename For Time History Output:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		jPanel1.add(timeHistoryFileNameLabel, gridBagConstraints);
		timeHistoryallLabel.setText( "(all: All variables in List)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		jPanel1.add(timeHistoryallLabel, gridBagConstraints);
		// Default output name: the project name plus ".his", for example "demo.his", or
		// "acrHIST.his" when there is no project name.
		FileHistoryTField.setText( Main.getProjectName() != null ? Main.getProjectName() + ".his" : "acrHIST.his");
		FileHistoryTField.setPreferredSize(new Dimension( 110, 21));
		FileHistoryTField.setName("FileHistoryTField");
		FileHistoryTField.setMinimumSize(new Dimension( 80, 21));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel1.add(FileHistoryTField, gridBagConstraints);
		jPanel6.setBorder(new TitledBorder(" Select Variable(s) "));
		timeHistorySelectList.setFont(new Font("SansSerif", Font.PLAIN, 11));
		// Cell width comes from this fixed sample string instead of being measured from every
		// entry.
		timeHistorySelectList.setPrototypeCellValue( "12345678");
		timeHistorySelectList.setName("timeHistorySelectList");
		// Five names are visible at once; the rest scroll.
		timeHistorySelectList.setVisibleRowCount(5);
		jScrollPane1.setViewportView(timeHistorySelectList);
		jPanel6.add(jScrollPane1);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		jPanel1.add(jPanel6, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(4, 30, 4, 0);
		jPanel3.add(jPanel1, gridBagConstraints);
		jPanel2.setLayout(new GridBagLayout());
		timeHistoryPrintTablesChBox.setText( " Print in TABLes as well ");
		timeHistoryPrintTablesChBox.setName("timeHistoryPrintTablesChBox");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// The wide grid span lets the checkbox stretch across both columns of the option rows
		// below.
		gridBagConstraints.gridwidth = 10;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(15, 0, 0, 10);
		jPanel2.add(timeHistoryPrintTablesChBox, gridBagConstraints);
		timeHistoryPlotChBox.setText( " PLOT as well ");
		timeHistoryPlotChBox.setName("timeHistoryPlotChBox");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		jPanel2.add(timeHistoryPlotChBox, gridBagConstraints);
		// The step count option starts selected. The time field is disabled further down to match,
		// because the change listeners only react to later state changes.
		timeHistoryPrintFreqNumberRButton.setSelected(true);
		timeHistoryPrintFreqNumberRButton.setText( " Print frequency in number of steps ");
		PrintOptionsGroup.add(timeHistoryPrintFreqNumberRButton);
		timeHistoryPrintFreqNumberRButton.setName("timeHistoryPrintFreqNumberRButton");
		timeHistoryPrintFreqNumberRButton.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(final ChangeEvent evt) {
				timeHistoryPrintFreqNumberRButtonStateChanged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(15, 0, 0, 0);
		jPanel2.add(timeHistoryPrintFreqNumberRButton, gridBagConstraints);
		timeHistoryPrintFreqTimeRButton.setText( " Print frequnecy in time interval ");
		PrintOptionsGroup.add(timeHistoryPrintFreqTimeRButton);
		timeHistoryPrintFreqTimeRButton.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(final ChangeEvent evt) {
				timeHistoryPrintFreqTimeRButtonStateChanged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		jPanel2.add(timeHistoryPrintFreqTimeRButton, gridBagConstraints);
		timeHistoryPrintFreqNumberTField.setColumns(3);
		timeHistoryPrintFreqNumberTField.setFont(new Font("SansSerif", Font.PLAIN, 11));
		// Default print frequency of 20 steps.
		timeHistoryPrintFreqNumberTField.setText( "20");
		timeHistoryPrintFreqNumberTField.setName("timeHistoryPrintFreqNumberTField");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(15, 0, 0, 0);
		jPanel2.add(timeHistoryPrintFreqNumberTField, gridBagConstraints);
		timeHistoryPrintFreqTimeTField.setColumns(3);
		timeHistoryPrintFreqTimeTField.setFont(new Font("SansSerif", Font.PLAIN, 11));
		timeHistoryPrintFreqTimeTField.setName("timeHistoryPrintFreqTimeTField");
		// Only the field of the selected frequency option is editable; the two change listeners
		// keep this true after the initial state set here.
		timeHistoryPrintFreqTimeTField.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		jPanel2.add(timeHistoryPrintFreqTimeTField, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(4, 30, 4, 0);
		jPanel3.add(jPanel2, gridBagConstraints);
		jPanel4.add(jPanel3, BorderLayout.CENTER);
		jPanel5.setLayout(new BorderLayout());
		custom_sandia_TimeHistoryDialog_applyButton.setText( "Apply");
		custom_sandia_TimeHistoryDialog_applyButton.setName("custom_sandia_TimeHistoryDialog_applyButton");
		custom_sandia_TimeHistoryDialog_applyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				custom_sandia_TimeHistoryDialog_applyButtonActionPerformed(evt);
			}
		});
		actionPanel.add(custom_sandia_TimeHistoryDialog_applyButton);
		custom_sandia_TimeHistoryDialog_cancelButton.setText( "Cancel");
		custom_sandia_TimeHistoryDialog_cancelButton.setName("custom_sandia_TimeHistoryDialog_cancelButton");
		custom_sandia_TimeHistoryDialog_cancelButton.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				custom_sandia_TimeHistoryDialog_cancelButtonActionPerformed(evt);
			}
		});
		actionPanel.add(custom_sandia_TimeHistoryDialog_cancelButton);
		custom_sandia_TimeHistoryDialog_helpButton.setText( "Help");
		custom_sandia_TimeHistoryDialog_helpButton.setName("custom_sandia_TimeHistoryDialog_helpButton");
		// No listener is attached here; the button is handed to the base class as _helpButton in
		// the constructor.
		actionPanel.add(custom_sandia_TimeHistoryDialog_helpButton);
		jPanel5.add(actionPanel, BorderLayout.EAST);
		jPanel4.add(jPanel5, BorderLayout.SOUTH);
		getContentPane().add(jPanel4, BorderLayout.CENTER);
		pack();
	}

	/**
	 * Rereads the selection rather than trusting the event, so the extra change events a button
	 * fires, such as on rollover or press, simply reapply the same state.
	 */
	private void timeHistoryPrintFreqTimeRButtonStateChanged( final ChangeEvent evt) {
		// Check button state and enable time text field
		timeHistoryPrintFreqTimeTField.setEnabled( timeHistoryPrintFreqTimeRButton.isSelected());
	}

	/**
	 * Mirror of the time option handler; together they enable only the field whose radio button is
	 * selected.
	 */
	private void timeHistoryPrintFreqNumberRButtonStateChanged(final ChangeEvent evt) {
		// Check button state and enable number text field
		timeHistoryPrintFreqNumberTField.setEnabled( timeHistoryPrintFreqNumberRButton.isSelected());
	}

	/**
	 * Caret moves made while the area lacks focus are sent back to offset 0, which keeps the area
	 * scrolled to its first line.
	 */
	private void timeHistoryIJKSetsTAreaCaretUpdate(final CaretEvent evt) {
		if (!timeHistoryIJKSetsTArea.isFocusOwner())
			timeHistoryIJKSetsTArea.setCaretPosition(0);
	}

	/**
	 * Asks how many locations will be entered, with the prompt worded for IJK sets on a structured
	 * mesh and for elements otherwise. Any parsable integer, including 0 or a negative value, is
	 * passed on to the locations dialog.
	 */
	private void jButton1ActionPerformed(final ActionEvent evt) {
		int count = 0;
		var input = new String();
		/* Either Get Number of IJK Sets or Elements based on Mesh */
		try {
			// If this check or the prompt throws, the exception text goes to the status bar and
			// input stays empty, so the method ends at the error message below.
			if (_vBean.isStructured()) {
				input = JOptionPane.showInputDialog( this, "Enter No of IJK Sets to be Entered");
			} else {
				input = JOptionPane.showInputDialog( this, "Enter No of Elements");
			}
		} catch (final Exception e) {
			Main.setStatus(e.toString());
		}
		// A null input comes from cancelling the prompt; it and an empty entry both stop here.
		if (input == null || input.length() == 0) {
			showErrorMessage( "Enter Number of Locations");
			return;
		}
		try {
			// The text is not trimmed, so input such as " 5" or "5.0" raises NumberFormatException
			// and shows the same error.
			count = Integer.valueOf(input);
		} catch (final NumberFormatException nfe) {
			showErrorMessage( "Enter Number of Locations");
			return;
		}
		// Show IJK Location Entry Forms.
		new TimeHistoryLocationsDialog( _shell, _bean, _vBean, this, true, count).show();
	}

	/**
	 * Example: "U" and "V" selected, file "run.his", 20 steps, TABLE checked, PLOT unchecked. The
	 * first line becomes "HISTORY U V  in file 'run.his' 20 TABLE", with a double space left by
	 * the variable list's trailing space. A failed check returns early, leaving the dialog open
	 * and the stored command unchanged.
	 */
	private void custom_sandia_TimeHistoryDialog_applyButtonActionPerformed( final ActionEvent evt) {
		final var thistCmd = new TimeHistoryCommand();
		var printFreq = new String("");
		// Compose Freeformcommand, get free form command from sandia time
		// history dialog
		var freeFormCommand = "HISTORY " + getSelectedVariableList()
				+ " in file '" + FileHistoryTField.getText().trim() + "'";
		// print frequency
		printFreq = getPrintFrequency();
		// A null value means the frequency check failed and has already shown its own error.
		if (printFreq == null)
			return;
		freeFormCommand += (" " + printFreq);
		// print type
		printFreq = new String("");
		printFreq = getPrintType();
		if (printFreq == null)
			return;
		// With neither checkbox ticked the print type is empty, so the first line ends with a
		// single trailing space.
		freeFormCommand += (" " + printFreq);
		// Time history free Form command
		freeFormCommand += "\nHISTORY "
			+ timeHistoryIJKSetsTArea.getText();
		thistCmd.setTimeHistoryCommand(freeFormCommand);
		// Generate Freeformcommand
		setSandiaTimeHistoryCommand(thistCmd.generateFreeformCommand());
		// Hidden rather than disposed, so the caller can still read the command through
		// getSandiaTimeHistoryCommand.
		this.setVisible(false);
	}

	/**
	 * Method to get selected list of variables as string
	 * 
	 * @return String containing selected variables
	 */
	private String getSelectedVariableList() {
		var selectedVar = new String("");
		// Choosing "all" overrides everything else: selecting "all" and "U" together still gives
		// "all variables".
		if (timeHistorySelectList.isSelectedIndex(0))
			return "all variables";
		// Values come back in ascending list index order, not the order in which they were
		// clicked.
		final var selected = timeHistorySelectList.getSelectedValues();
		for (var i = 0; i < selected.length; i++)
			selectedVar += (selected[i].toString().trim() + " ");
		return selectedVar;
	}

	/**
	 * Method To Get History Print Frequency Based on button selection
	 * 
	 * @return String containing frequency information
	 */
	private String getPrintFrequency() {
		var printFreq = new String("");
		// check for step
		if (timeHistoryPrintFreqNumberRButton.isSelected()) {
			printFreq = timeHistoryPrintFreqNumberTField.getText().trim();
			// check if the text is zero length
			if (printFreq.length() == 0)
				{
				showErrorMessage("Specify Print Frequency As Integer");
				return null;
				}
			try {
				new Integer(Integer.parseInt(printFreq));
			} catch (final Exception npe) {
				showErrorMessage( "Only Integer Values are Allowed as Number Of Steps");
				return null;
			}
		}
		// check for time
		if (timeHistoryPrintFreqTimeRButton.isSelected()) {
			var time = timeHistoryPrintFreqTimeTField.getText().trim();
			if (time.length() == 0) {
				showErrorMessage( "Specify Print Frequency Time Interval");
				return null;
			}
			try {
				new Double(Double.parseDouble(time));
			} catch (final Exception npe) {
				showErrorMessage("Only Real And Integer Values are Allowed as Frequency Time");
				return null;
			}
			// Reads the time field again with the same trim, so the output matches the text that
			// was checked.
			printFreq = "TIME "
				+ timeHistoryPrintFreqTimeTField.getText().trim();
		}
		return printFreq;
	}

	/**
	 * Method To Get Print Type for History Command
	 * 
	 * @return String containing the print type
	 */
	private String getPrintType() {
		// Tables only gives "TABLE", plot only gives " PLOT" with a leading space, both give
		// "TABLE PLOT", and neither gives an empty string.
		var printType = new String("");
		if (timeHistoryPrintTablesChBox.isSelected())
			printType += "TABLE";
		if (timeHistoryPlotChBox.isSelected())
			printType += " PLOT";
		return printType;
	}

	/**
	 * Hides without disposing and leaves any previously stored command in place.
	 */
	private void custom_sandia_TimeHistoryDialog_cancelButtonActionPerformed( final ActionEvent evt) {
		this.setVisible(false);
	}

	/**
	 * Unlike Cancel, this also disposes the window.
	 */
	private void closeDialog(final java.awt.event.WindowEvent evt) {
		this.setVisible(false);
		this.dispose();
	}

	public void setSandiaTimeHistoryCommand(final String cmd) {
		_sandiaTimeHistoryCommand = cmd;
	}

	/**
	 * Method To Return Sandia TimeHistory Command Form
	 */
	public String getSandiaTimeHistoryCommand() {
		return _sandiaTimeHistoryCommand;
	}

	/**
	 * The first call on an empty area adds the prefix "for Elements:" before the text, whatever
	 * the mesh type. Later calls append directly with no separator, so the text must carry its own
	 * spacing and line breaks. Example: an empty area and text " 1 2" give "for Elements: 1 2".
	 * Nothing shown here throws the declared AcrException.
	 */
	@Override
	public void setTabularCommand(final String text) throws AcrException {
		var txt = timeHistoryIJKSetsTArea.getText();
		var txt1 = new String();
		if (txt == null || txt.length() == 0)
			txt1 = "for Elements:" + text;
		else
			txt1 = txt + text;
		// Setting the text moves the caret while the area may lack focus; the caret listener then
		// sends it back to offset 0.
		timeHistoryIJKSetsTArea.setText(txt1);
	}
}
