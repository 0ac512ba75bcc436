/*
 * Collects a save interval in days, a file name and a set of solve-variable checkboxes, then turns
 * them into one SAVE COMPACT command line. Apply runs validateTextFields, which parses the text
 * fields into _days and _fileName. Only if that succeeds does setCommand combine those fields with
 * the checkbox states into _solutionCommand. The command is then handed to the shell bean's
 * command panel and the dialog is hidden. Close and the window's close box hide and dispose it
 * instead.
 */
package com.zenrovel.custom.sandia.gui;

import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class builds a SAVE COMPACT command that writes a sequence of save
 * files during the solution process, at a given interval in days.
 * The selectable solve variables are
 * U, V, P, SALT, K, E, S, RHO, MU, FC, MTYP
 */
public class SolutionFileOptionsDialog extends acrDialog {
	/**
	 * Interval as typed by the user, in days; set by validateTextFields even when the file name
	 * check later fails, and scaled to seconds only when the command is built.
	 */
	private double _days;
	/**
	 * Trimmed file name that passed the suffix check; stays null until the first successful
	 * validation.
	 */
	private String _fileName;
	/**
	 * Stays empty until Apply succeeds, so a caller reading it before then gets "" rather than
	 * null.
	 */
	private String _solutionCommand = "";
	private JButton custom_sandia_SandiaFileOptionsDialog_applyButton;
	private JButton custom_sandia_SandiaFileOptionsDialog_cancelButton;
	private JCheckBox jCheckBoxE;
	private JCheckBox jCheckBoxFC;
	private JCheckBox jCheckBoxK;
	private JCheckBox jCheckBoxMTYP;
	private JCheckBox jCheckBoxMu;
	private JCheckBox jCheckBoxP;
	private JCheckBox jCheckBoxRho;
	private JCheckBox jCheckBoxS;
	private JCheckBox jCheckBoxSalt;
	private JCheckBox jCheckBoxU;
	private JCheckBox jCheckBoxV;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanelTop;
	private JTextField jTextFieldDays;
	private JTextField jTextFieldFileName;

	public void setSolutionCommand(String sCommand) {
		this._solutionCommand = sCommand;
	}

	public String getSolutionCommand() {
		return this._solutionCommand;
	}

	/**
	  * Constructor.
	  * 
	  * @param	aPntrShellFrame		a reference to the particular <<SHELL>>.
	  * @param	aPntrBean			a reference to the default bean of <<SHELL>>.
	  * @param	aPntrCfdvBean		a reference to <<CFDVISUALIZER>>.
	  * @param	aDlgFlag			whether the dialog is <<MODAL>> or <<MODELESS>>.
	  * @see	com.zenrovel.acrShell.acrShell
	  */
	public SolutionFileOptionsDialog( acrShell aPntrShellFrame,
							   ShellBean aPntrBean,
							   VisualizerBean aPntrCfdvBean,
							   boolean aDlgFlag ) { 
		// Pass variables to the superclass
		super(aPntrShellFrame, aPntrBean, aPntrCfdvBean, aDlgFlag);
		// Components must exist before the dialog is shown, because the handlers read the
		// checkboxes and text fields directly.
		initComponents();
	}

	/**
	 * Builds three panels in the content pane: interval and file name at the top, the
	 * solve-variable checkbox grid in the middle, and the Apply/Close buttons at the bottom; then
	 * sizes and centres the dialog.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		jPanel1 = new JPanel();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jTextFieldDays = new JTextField();
		jLabel3 = new JLabel();
		jTextFieldFileName = new JTextField();
		jPanel2 = new JPanel();
		custom_sandia_SandiaFileOptionsDialog_applyButton = new JButton();
		custom_sandia_SandiaFileOptionsDialog_cancelButton = new JButton();
		jPanelTop = new JPanel();
		jLabel4 = new JLabel();
		jCheckBoxU = new JCheckBox();
		jCheckBoxV = new JCheckBox();
		jCheckBoxP = new JCheckBox();
		jCheckBoxSalt = new JCheckBox();
		jCheckBoxK = new JCheckBox();
		jCheckBoxE = new JCheckBox();
		jCheckBoxS = new JCheckBox();
		jCheckBoxRho = new JCheckBox();
		jCheckBoxMu = new JCheckBox();
		jCheckBoxFC = new JCheckBox();
		jCheckBoxMTYP = new JCheckBox();
		// One constraints object is reassigned for each component, so every add gets fresh
		// settings rather than inheriting the previous component's grid position.
		java.awt.GridBagConstraints gridBagConstraints1;

		setTitle("Solution File Options");
		// Routes the window close box through the same hide-and-dispose path as the Close button.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel1.setLayout(new GridBagLayout());

		jPanel1.setBorder(new TitledBorder(" Save Sequence "));
		jLabel1.setText("Save File Sequence");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel1.add(jLabel1, gridBagConstraints1);

		jLabel2.setText("Interval in Days");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel1.add(jLabel2, gridBagConstraints1);

		// The interval field starts empty, so pressing Apply before typing a number raises the
		// numeric-value error rather than using zero.
		jTextFieldDays.setPreferredSize(new java.awt.Dimension(50, 20));
		jTextFieldDays.setName("jTextFieldDays");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel1.add(jTextFieldDays, gridBagConstraints1);

		jLabel3.setText("File Name");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel1.add(jLabel3, gridBagConstraints1);

		// The default name ends in "sav", so it passes the suffix check in validateTextFields
		// unchanged.
		jTextFieldFileName.setText("Sequence.sav");
		jTextFieldFileName.setPreferredSize(new java.awt.Dimension(100, 20));
		jTextFieldFileName.setName("jTextFieldFileName");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel1.add(jTextFieldFileName, gridBagConstraints1);

		// The strings "North", "South" and "Center" are border-layout region names, placing the
		// three panels top, bottom and middle.
		getContentPane().add(jPanel1, "North");

		jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

		jPanel2.setBorder(new TitledBorder(new EtchedBorder()));
		custom_sandia_SandiaFileOptionsDialog_applyButton.setText("Apply");
		custom_sandia_SandiaFileOptionsDialog_applyButton.setName("custom_sandia_SandiaFileOptionsDialog_applyButton");
		custom_sandia_SandiaFileOptionsDialog_applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				custom_sandia_SandiaFileOptionsDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel2.add(custom_sandia_SandiaFileOptionsDialog_applyButton);

		custom_sandia_SandiaFileOptionsDialog_cancelButton.setText("Close");
		custom_sandia_SandiaFileOptionsDialog_cancelButton.setName("custom_sandia_SandiaFileOptionsDialog_cancelButton");
		custom_sandia_SandiaFileOptionsDialog_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				custom_sandia_SandiaFileOptionsDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel2.add(custom_sandia_SandiaFileOptionsDialog_cancelButton);

		getContentPane().add(jPanel2, "South");

		jPanelTop.setLayout(new GridBagLayout());

		jPanelTop.setBorder(new TitledBorder(new EtchedBorder(), " Solve Variables "));
		jLabel4.setText("SAVE Variables");
		// With default constraints this label takes the first free cell, row 0 above the checkbox
		// grid; the checkboxes use explicit cells in three columns (gridx 0–2) over rows 1–4.
		jPanelTop.add(jLabel4, new java.awt.GridBagConstraints());

		// Every checkbox except K and E starts selected, so by default the command lists U V P
		// SALT S RHO MU FC MTYP.
		jCheckBoxU.setSelected(true);
		jCheckBoxU.setText("U   ");
		jCheckBoxU.setName("jCheckBoxU");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jPanelTop.add(jCheckBoxU, gridBagConstraints1);

		jCheckBoxV.setSelected(true);
		jCheckBoxV.setText("V   ");
		jCheckBoxV.setName("jCheckBoxV");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jPanelTop.add(jCheckBoxV, gridBagConstraints1);

		jCheckBoxP.setSelected(true);
		jCheckBoxP.setText("P   ");
		jCheckBoxP.setName("jCheckBoxP");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jPanelTop.add(jCheckBoxP, gridBagConstraints1);

		jCheckBoxSalt.setSelected(true);
		jCheckBoxSalt.setText("SALT");
		jCheckBoxSalt.setName("jCheckBoxSalt");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 2;
		jPanelTop.add(jCheckBoxSalt, gridBagConstraints1);

		jCheckBoxK.setText("K   ");
		jCheckBoxK.setName("jCheckBoxK");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jPanelTop.add(jCheckBoxK, gridBagConstraints1);

		jCheckBoxE.setText("E   ");
		jCheckBoxE.setName("jCheckBoxE");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jPanelTop.add(jCheckBoxE, gridBagConstraints1);

		jCheckBoxS.setSelected(true);
		jCheckBoxS.setText("S");
		jCheckBoxS.setName("jCheckBoxS");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jPanelTop.add(jCheckBoxS, gridBagConstraints1);

		jCheckBoxRho.setSelected(true);
		jCheckBoxRho.setText("RHO");
		jCheckBoxRho.setName("jCheckBoxRho");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jPanelTop.add(jCheckBoxRho, gridBagConstraints1);

		jCheckBoxMu.setSelected(true);
		jCheckBoxMu.setText("MU");
		jCheckBoxMu.setName("jCheckBoxMu");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jPanelTop.add(jCheckBoxMu, gridBagConstraints1);

		jCheckBoxFC.setSelected(true);
		jCheckBoxFC.setText("FC");
		jCheckBoxFC.setName("jCheckBoxFC");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jPanelTop.add(jCheckBoxFC, gridBagConstraints1);

		jCheckBoxMTYP.setSelected(true);
		jCheckBoxMTYP.setText("MTYP");
		jCheckBoxMTYP.setName("jCheckBoxMTYP");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 4;
		jPanelTop.add(jCheckBoxMTYP, gridBagConstraints1);

		getContentPane().add(jPanelTop, "Center");

		// pack must run before getSize so the real dialog size is used for centring; for example,
		// a 400x300 dialog on a 1920x1080 screen is placed at (760, 390).
		pack();
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		final Dimension ourSize = getSize();
		setLocation(
			(screenSize.width - ourSize.width) / 2,
			(screenSize.height - ourSize.height) / 2);
	}//GEN-END:initComponents

	/**
	 * Apply handler; the command is built and sent only after both text fields validate, and on
	 * failure the dialog stays open for correction.
	 */
	private void custom_sandia_SandiaFileOptionsDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_custom_sandia_SandiaFileOptionsDialog_applyButtonActionPerformed
		try {
			if( validateTextFields() ) {
				//form appropirate command string according to check box selection
				setCommand();
				//set the command text in command panel
				_bean.getCommandPanel().setCommandText("OUC", getSolutionCommand());
				// Hidden but not disposed, so the same instance can be shown again with its
				// previous entries intact.
				setVisible(false);
			}
		} catch(Exception total_ass) {
			total_ass.printStackTrace();
		}
	}//GEN-LAST:event_custom_sandia_SandiaFileOptionsDialog_applyButtonActionPerformed

	/**
	 * Appends a name for each selected checkbox in a fixed order, so click order never changes the
	 * output.
	 */
	private void setCommand() {
		// Each appended name carries a trailing space, and the fixed tail also starts with a
		// space, so two spaces always come before "in". With no box ticked the variable list is
		// simply empty.
		String tempString = "SAVE COMPACT ";

		if( jCheckBoxU.isSelected() )
			tempString += "U ";
		if( jCheckBoxV.isSelected() )
			tempString += "V ";
		if( jCheckBoxP.isSelected() )
			tempString += "P ";
		if( jCheckBoxSalt.isSelected() )
			tempString += "SALT ";
		if( jCheckBoxK.isSelected() )
			tempString += "K ";
		if( jCheckBoxE.isSelected() )
			tempString += "E ";
		if( jCheckBoxS.isSelected() )
			tempString += "S ";
		if( jCheckBoxRho.isSelected() )
			tempString += "RHO ";
		if( jCheckBoxMu.isSelected() )
			tempString += "MU ";
		if( jCheckBoxFC.isSelected() )
			tempString += "FC ";
		if( jCheckBoxMTYP.isSelected() )
			tempString += "MTYP ";
		// Days become seconds as a double. For example, 1.5 days gives 129600.0, producing "SAVE
		// COMPACT U V  in SEQUence for 129600.0 seconds in FILE 'Sequence.sav'" when only U and V
		// are ticked.
		setSolutionCommand(tempString + " in SEQUence for " + (_days * 86400.0) + " seconds in FILE '" + _fileName + "'");
	}

	/**
	 * Returns true only when the interval parses as a double and the file name ends in "sav". Each
	 * failure shows its own error box and returns false.
	 */
	private boolean validateTextFields() {
		try {
			// Parsed first, so a bad interval is reported before the file name is checked; zero,
			// negative and values such as "NaN" or "1e3" all parse and are accepted.
			_days = Double.parseDouble(jTextFieldDays.getText().trim());

			// The suffix test is case-sensitive on the trimmed text, so "run.sav" passes while
			// "run.SAV" and "run.txt" are rejected.
			if( !((jTextFieldFileName.getText().trim()==null) || (!jTextFieldFileName.getText().trim().endsWith("sav"))) )
				_fileName = jTextFieldFileName.getText().trim();
			else {
				// A null parent lets the error box open without being attached to this dialog's
				// window.
				JOptionPane.showMessageDialog(null,"Specify a valid file name with a .sav extension ", "Improper File Name", JOptionPane.ERROR_MESSAGE);
				return false;
			}

			return true;
		} catch(NumberFormatException e) {
			// Reached when the interval field is empty or not a number; _fileName keeps its
			// earlier value.
			JOptionPane.showMessageDialog(null,   "Enter a proper numeric value for interval in days", "Improper Data", JOptionPane.ERROR_MESSAGE);
			return false;
		} catch(Exception e) {
			// Any other failure is printed and treated as invalid, so Apply does nothing further.
			e.printStackTrace();
			return false;
		}
	}


	/**
	 * Close discards the dialog without touching _solutionCommand or the command panel.
	 */
	private void custom_sandia_SandiaFileOptionsDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_custom_sandia_SandiaFileOptionsDialog_cancelButtonActionPerformed
		setVisible(false);
		dispose();
	}//GEN-LAST:event_custom_sandia_SandiaFileOptionsDialog_cancelButtonActionPerformed

	/** Calls the dispose() method. */
	private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
		// Same hide-and-dispose sequence as the Close button, so both ways of leaving leave the
		// dialog in the same state.
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog

}
