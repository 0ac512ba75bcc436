/*
 * Offers four grid file formats, ANSYS, IDEAS, STAR CD and HYPER MESH, each on its own row with a
 * radio button, a path field and a "..." button. IDEAS is preselected, and every other radio
 * button is disabled. Load hides the dialog, passes the IDEAS path and Main's project directory
 * and name to readIdeasFile, and then calls loadProject. Both methods are public and declare the
 * checked exceptions that the Load handler catches. Cancel only hides the dialog, while closing
 * the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/** A dialog to load a grid file of a non-ACRi format **/
public class ImportNonAcriGridDialog extends acrDialog {
	private NewProjectOpenDialog _newPOD;

	public ImportNonAcriGridDialog(acrShell aShell, ShellBean sBean,
			VisualizerBean vBean, NewProjectOpenDialog newPOD, boolean modal) {
		super(aShell, sBean, vBean, modal);
		// initComponents ends with pack(), so packSpecial is called on a dialog that is already
		// laid out.
		this.initComponents();
		this.packSpecial();
		_newPOD = newPOD;
	}

	private void initComponents() {
		// Code to initialize the components.
		optionGroup = new javax.swing.ButtonGroup();
		MainPanel = new JPanel();
		CenterPanel = new JPanel();
		ansysRButton = new JRadioButton();
		ideasRButton = new JRadioButton();
		starcdRButton = new JRadioButton();
		hypermeshRButton = new JRadioButton();
		ansysButton = new JButton();
		ideasButton = new JButton();
		starcdButton = new JButton();
		hypermeshButton = new JButton();
		ansysText = new JTextField();
		ideasText = new JTextField();
		starcdText = new JTextField();
		hypermeshText = new JTextField();
		ButtonPanel = new JPanel();
		acrShell_ImportNonAcriGridDialog_applyButton = new JButton();
		acrShell_ImportNonAcriGridDialog_cancelButton = new JButton();
		setTitle(" Load Non-Acri Grid Dialog");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});
		// MainPanel stacks the format panel above the button row. CenterPanel is a grid of four
		// rows by three columns: radio buttons in column 0, text fields in column 1 and "..."
		// buttons in column 2. The rows run ANSYS, IDEAS, STAR CD and HYPER MESH from top to
		// bottom.
		MainPanel.setLayout(new java.awt.GridBagLayout());
		CenterPanel.setLayout(new java.awt.GridBagLayout());
		CenterPanel.setBorder(new javax.swing.border.TitledBorder(
				new javax.swing.border.EtchedBorder(),
				" Select the Grid File Format ",
				javax.swing.border.TitledBorder.LEFT,
				javax.swing.border.TitledBorder.TOP));
		ansysRButton.setText("ANSYS");
		optionGroup.add(ansysRButton);
		ansysRButton.setName("ansysRButton");
		// ANSYS cannot be chosen because its radio button and its browse button are both disabled.
		ansysRButton.setEnabled(false);
		// gridx and gridy keep their RELATIVE defaults here, so this first component added takes
		// row 0, column 0. Every cell in this panel gets a 2-pixel inset on each side.
		java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
		gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(ansysRButton, gridBagConstraints5);

		// IDEAS starts selected and is the only enabled radio button, so the user cannot move the
		// selection off it.
		ideasRButton.setSelected(true);
		ideasRButton.setText("IDEAS");
		optionGroup.add(ideasRButton);
		ideasRButton.setName("ideasRButton");
		java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(ideasRButton, gridBagConstraints6);
		// STAR CD, and HYPER MESH below it, are disabled in all three columns: radio button, "..."
		// button and text field.
		starcdRButton.setText("STAR CD");
		optionGroup.add(starcdRButton);
		starcdRButton.setName("starcdRButton");
		starcdRButton.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(starcdRButton, gridBagConstraints7);
		hypermeshRButton.setText("HYPER MESH");
		optionGroup.add(hypermeshRButton);
		hypermeshRButton.setName("hypermeshRButton");
		hypermeshRButton.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 3;
		gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(hypermeshRButton, gridBagConstraints8);
		ansysButton.setText("...");
		ansysButton.setName("ansysButton");
		ansysButton.setEnabled(false);
		ansysButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ansysButtonActionPerformed(evt);
			}
		});
		java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
		gridBagConstraints9.gridx = 2;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(ansysButton, gridBagConstraints9);
		ideasButton.setText("...");
		ideasButton.setName("ideasButton");
		// ideasButton is the only "..." button left enabled; its clicks are routed to
		// ideasButtonActionPerformed.
		ideasButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ideasButtonActionPerformed(evt);
			}
		});
		java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
		gridBagConstraints10.gridx = 2;
		gridBagConstraints10.gridy = 1;
		gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(ideasButton, gridBagConstraints10);
		starcdButton.setText("...");
		starcdButton.setName("starcdButton");
		starcdButton.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
		gridBagConstraints11.gridx = 2;
		gridBagConstraints11.gridy = 2;
		gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(starcdButton, gridBagConstraints11);
		hypermeshButton.setText("...");
		hypermeshButton.setName("hypermeshButton");
		hypermeshButton.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
		gridBagConstraints12.gridx = 2;
		gridBagConstraints12.gridy = 3;
		gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(hypermeshButton, gridBagConstraints12);
		// ansysText is 12 columns wide, against 8 for the other fields. A GridBagLayout column
		// takes the widest preferred width among its cells, so column 1 is sized by ansysText, and
		// HORIZONTAL fill stretches the three narrower fields to that width without changing their
		// height.
		ansysText.setColumns(12);
		ansysText.setName("ansysText");
		java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
		gridBagConstraints13.gridx = 1;
		gridBagConstraints13.gridy = 0;
		gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints13.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(ansysText, gridBagConstraints13);
		ideasText.setColumns(8);
		ideasText.setName("ideasText");
		java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
		gridBagConstraints14.gridx = 1;
		gridBagConstraints14.gridy = 1;
		gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints14.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(ideasText, gridBagConstraints14);
		starcdText.setColumns(8);
		starcdText.setName("starcdText");
		starcdText.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
		gridBagConstraints15.gridx = 1;
		gridBagConstraints15.gridy = 2;
		gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints15.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(starcdText, gridBagConstraints15);
		hypermeshText.setColumns(8);
		hypermeshText.setName("hypermeshText");
		hypermeshText.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
		gridBagConstraints16.gridx = 1;
		gridBagConstraints16.gridy = 3;
		gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints16.insets = new java.awt.Insets(2, 2, 2, 2);
		CenterPanel.add(hypermeshText, gridBagConstraints16);
		// With default constraints, CenterPanel takes MainPanel's first cell in row 0, and fill
		// BOTH lets it cover that whole cell.
		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
		MainPanel.add(CenterPanel, gridBagConstraints3);
		// Load and Cancel are right-aligned by the FlowLayout inside the button row.
		ButtonPanel.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));
		acrShell_ImportNonAcriGridDialog_applyButton.setText("Load");
		acrShell_ImportNonAcriGridDialog_applyButton
				.setName("acrShell_ImportNonAcriGridDialog_applyButton");
		acrShell_ImportNonAcriGridDialog_applyButton
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						acrShell_ImportNonAcriGridDialog_applyButtonActionPerformed(evt);
					}
				});
		ButtonPanel.add(acrShell_ImportNonAcriGridDialog_applyButton);
		acrShell_ImportNonAcriGridDialog_cancelButton.setText("Cancel");
		acrShell_ImportNonAcriGridDialog_cancelButton
				.setName("acrShell_ImportNonAcriGridDialog_cancelButton");
		acrShell_ImportNonAcriGridDialog_cancelButton
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						acrShell_ImportNonAcriGridDialog_cancelButtonActionPerformed(evt);
					}
				});
		ButtonPanel.add(acrShell_ImportNonAcriGridDialog_cancelButton);
		// The button row sits at gridx 0, gridy 1, directly under the format panel in the same
		// column.
		java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
		gridBagConstraints17.gridx = 0;
		gridBagConstraints17.gridy = 1;
		gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
		MainPanel.add(ButtonPanel, gridBagConstraints17);
		getContentPane().add(MainPanel, BorderLayout.CENTER);
		pack();
	}

	private void acrShell_ImportNonAcriGridDialog_applyButtonActionPerformed(
			java.awt.event.ActionEvent evt) {
		this.setVisible(false);
		// Only ideasText is read, whichever radio button is selected; with the others disabled,
		// the selection is always IDEAS.
		String filePath = ideasText.getText();
		String projectDir = Main.getProjectDirectory();
		String projectName = Main.getProjectName();
		// Do the importing work here.
		try {
			readIdeasFile(filePath, projectDir, projectName);
		} catch (IOException ioe) {
			System.err.println("Error reading IDEAS file. Try again ...");
			this.setVisible(true);
		}

		try {
			loadProject();
		} catch (java.io.IOException ioe) {
			System.out.println(ioe);
		} catch (AcrException e) {
			System.out.println(e);
		}

	}

	private void ideasButtonActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void ansysButtonActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void acrShell_ImportNonAcriGridDialog_cancelButtonActionPerformed(
			java.awt.event.ActionEvent evt) {
		// Cancel only hides the dialog, so the same instance, with its entered path, can be shown
		// again; the window's close box goes through closeDialog and disposes it instead.
		this.setVisible(false);
	}

	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt) {
		this.setVisible(false);
		this.dispose();
	}

	public void readIdeasFile(String filePath, String projectDir,
			String projectName) throws IOException {
	}

	public void loadProject() throws AcrException, java.io.IOException {
	}

	/**
	 * These component fields are assigned in initComponents and are non-null only after the
	 * constructor has called it.
	 */
	private javax.swing.JPanel CenterPanel;
	private javax.swing.JButton ansysButton;
	private javax.swing.JTextField ansysText;
	private javax.swing.JRadioButton ansysRButton;
	private javax.swing.JButton ideasButton;
	private javax.swing.JTextField ideasText;
	private javax.swing.JRadioButton ideasRButton;
	private javax.swing.JButton starcdButton;
	private javax.swing.JButton hypermeshButton;
	private javax.swing.JTextField hypermeshText;
	private javax.swing.JRadioButton hypermeshRButton;
	private javax.swing.JTextField starcdText;
	private javax.swing.JRadioButton starcdRButton;
	private javax.swing.ButtonGroup optionGroup;
	private javax.swing.JPanel MainPanel;
	private javax.swing.JPanel ButtonPanel;
	private javax.swing.JButton acrShell_ImportNonAcriGridDialog_applyButton;
	private javax.swing.JButton acrShell_ImportNonAcriGridDialog_cancelButton;

}
