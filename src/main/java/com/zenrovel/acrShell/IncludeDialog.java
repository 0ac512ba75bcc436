/*
 * Lets the user name a file and sends an INCLude command for it through the shell. The "..."
 * button opens a chooser in the project directory captured at construction, or in Main's
 * auxiliary-files directory when no project directory is set. After a choice, it stores the
 * chooser's folder back as the auxiliary directory. Apply requires a non-empty name, Cancel hides
 * the dialog, and closing the window disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** A dialog to include a file **/
public class IncludeDialog extends acrDialog {

	private String _currentProjectDir;

	public IncludeDialog(acrShell aShell, ShellBean sBean, VisualizerBean vBean,
			boolean modal) {
		super(aShell, sBean, vBean, modal);
		this.initComponents();
		this.packSpecial();
		// The chooser's starting folder is fixed here, once per dialog; later changes to Main's
		// directories do not move it.
		String projectDir = Main.getProjectDirectory();
		if (projectDir != null) {
			_currentProjectDir = projectDir;
		} else {
			_currentProjectDir = Main.getAuxFilesDirectory();
		}
		// This is assigned after initComponents, which creates the help button; this class adds no
		// listener of its own to that button.
		_helpButton = acrShell_IncludeDialog_helpButton;
		initHelp("ZINCL");
	}

	private void initComponents() {
		// Code to initialize the components.
		CentrePanel = new JPanel();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jLabel2 = new JLabel();
		titleTF = new JTextField();
		jButton1 = new JButton();
		ButtonPanel = new JPanel();
		jPanel3 = new JPanel();
		acrShell_IncludeDialog_applyButton = new JButton();
		acrShell_IncludeDialog_cancelButton = new JButton();
		acrShell_IncludeDialog_helpButton = new JButton();
		setTitle("Include File");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});
		CentrePanel.setLayout(new BorderLayout());
		// A 10-pixel empty margin surrounds the content. The label, field and "..." button sit in
		// jPanel2 at the north of jPanel1, so any extra height goes below them.
		CentrePanel.setBorder(new javax.swing.border.EmptyBorder(new Insets(10,
				10, 10, 10)));
		jPanel1.setLayout(new java.awt.BorderLayout());
		jPanel2.setBorder(new javax.swing.border.EmptyBorder(
				new java.awt.Insets(1, 1, 1, 1)));
		jLabel2.setText("Specify file name to include:   ");
		jPanel2.add(jLabel2);
		titleTF.setColumns(20);
		titleTF.setName("titleTF");
		jPanel2.add(titleTF);
		jButton1.setText("...");
		jButton1.setName("jButton1");
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		jPanel2.add(jButton1);
		jPanel1.add(jPanel2, java.awt.BorderLayout.NORTH);
		CentrePanel.add(jPanel1, BorderLayout.CENTER);
		ButtonPanel.setLayout(new BorderLayout());
		acrShell_IncludeDialog_applyButton.setText("Apply");
		acrShell_IncludeDialog_applyButton
				.setName("acrShell_IncludeDialog_applyButton");
		acrShell_IncludeDialog_applyButton
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						acrShell_IncludeDialog_applyButtonActionPerformed(evt);
					}
				});
		jPanel3.add(acrShell_IncludeDialog_applyButton);
		acrShell_IncludeDialog_cancelButton.setText("Cancel");
		acrShell_IncludeDialog_cancelButton
				.setName("acrShell_IncludeDialog_cancelButton");
		acrShell_IncludeDialog_cancelButton
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						acrShell_IncludeDialog_cancelButtonActionPerformed(evt);
					}
				});
		jPanel3.add(acrShell_IncludeDialog_cancelButton);
		acrShell_IncludeDialog_helpButton.setText("Help");
		acrShell_IncludeDialog_helpButton
				.setName("acrShell_IncludeDialog_helpButton");
		jPanel3.add(acrShell_IncludeDialog_helpButton);
		// Apply, Cancel and Help are grouped in jPanel3 and placed at the east side of
		// ButtonPanel, which right-aligns them.
		ButtonPanel.add(jPanel3, BorderLayout.EAST);
		CentrePanel.add(ButtonPanel, BorderLayout.SOUTH);
		getContentPane().add(CentrePanel, BorderLayout.CENTER);
		pack();
	}

	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		JFileChooser chooser = new javax.swing.JFileChooser();
		chooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Choose File to Include...");

		File dir;
		String projectDir = _currentProjectDir;
		// new File throws NullPointerException when projectDir is null, which happens only if both
		// the project and auxiliary directories were null at construction.
		dir = new File(projectDir);

		chooser.setCurrentDirectory(dir);
		int ok = chooser.showOpenDialog(this);
		if (ok == JFileChooser.APPROVE_OPTION) {
			// The full selected path goes into titleTF, and the chooser's folder becomes Main's
			// auxiliary-files directory.
			titleTF.setText((chooser.getSelectedFile()).toString());
			Main.setAuxFilesDirectory((chooser.getCurrentDirectory()).getPath());
		}

	}

	private void acrShell_IncludeDialog_applyButtonActionPerformed(
			java.awt.event.ActionEvent evt) {
		String fileText = titleTF.getText();
		// Only an empty string is rejected, and the dialog stays open so the user can correct it.
		// The text is not trimmed, so a name made only of spaces passes this check.
		if (fileText.length() == 0) {
			_shell.showErrorMessage("A file name must be entered.");
			return;
		}

		// The name is wrapped in single quotes, so /data/bc.inc becomes INCLude '/data/bc.inc',
		// written with "ALS" as the first argument. The dialog hides only after the command has
		// been written.
		_shell.writeCommand("ALS", "INCLude '" + fileText + "'");
		this.setVisible(false);
	}

	private void acrShell_IncludeDialog_cancelButtonActionPerformed(
			java.awt.event.ActionEvent evt) {
		// Cancel hides the dialog but keeps it and its text for reuse; only closeDialog disposes
		// it.
		this.setVisible(false);
	}

	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt) {
		this.setVisible(false);
		this.dispose();
	}

	private javax.swing.JPanel CentrePanel;
	private javax.swing.JTextField titleTF;
	private javax.swing.JPanel ButtonPanel;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JButton jButton1;
	private javax.swing.JButton acrShell_IncludeDialog_applyButton;
	private javax.swing.JButton acrShell_IncludeDialog_cancelButton;
	private javax.swing.JButton acrShell_IncludeDialog_helpButton;

}
