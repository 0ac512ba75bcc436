/*
 * A Swing dialog that builds a new dataset by removing one chosen region from the current DataSet
 * and writes the result to disk. The constructor builds the widgets, sets the default output
 * directory and fills the region list from the visualizer's locate IDs; if fetching them throws,
 * Apply is disabled. Apply reads the directory, base name and region, calls
 * UnstructuredDataSet.makeDataSetByDeletingRegionList, writes the dataset under that prefix, and
 * writes its locate commands to a ".loc" file. Every outcome is reported in the status field, and
 * Close only hides the window.
 */
package com.zenrovel.exporters;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public final class MakeDataSetByDeletingRegionDialog extends acrDialog {

	///////////////////////////////////////////////////////////////
	// Data
	///////////////////////////////////////////////////////////////
	private DataSet _d;
	/**
	 * This is true only while the constructor fills the combo box, because adding the first item
	 * selects it and fires the combo's action listener.
	 */
	private boolean _isInitializing;

	///////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////
	public MakeDataSetByDeletingRegionDialog(
		acrShell owner,
		ShellBean beanSource,
		VisualizerBean vSource,
		boolean modal,
		DataSet d) {
		super(owner, beanSource, vSource, modal);

		_d = d;
        // The widgets must exist before packSpecial, the help setup and setText use them, or those
        // calls throw NullPointerException.
        this.initComponents();
		this.packSpecial();
		// The help button is handed to the inherited field before initHelp runs; initComponents
		// attaches no listener of its own to it.
		this._helpButton = this.jButtonHelp;
		this.initHelp("MakeDataSetByDeletingRegionDialog");
		this.jTextFieldOutputDirectory.setText(Main.getAuxFilesDirectory());
		try {
			_isInitializing = true;
			// If the locate IDs cannot be fetched, the dialog still opens, showing "No regions"
			// with Apply disabled. An empty array leaves the combo box empty while Apply stays
			// enabled.
			String[] regionNames = this._vBean.getLocateIDs();
			for (int i = 0; i < regionNames.length; i++)
				this.jComboBoxRegions.addItem(regionNames[i]);
			_isInitializing = false;
		} catch (Exception e) {
			e.printStackTrace();
			this.jTextFieldStatus.setText("No regions");
			this.jButtonApply.setEnabled(false);
			
		}
		// Centers the packed dialog on the screen; for example, a 1920-pixel-wide screen and a
		// 400-pixel-wide dialog put x at 760.
		this.setLocation(
			(Toolkit.getDefaultToolkit().getScreenSize().width - this.getSize().width) / 2,
			(Toolkit.getDefaultToolkit().getScreenSize().height - this.getSize().height) / 2);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		// Builds the button bar along the south edge and, in the center, three titled panels
		// stacked in GridBag rows 0, 1 and 2.
		jPanel1 = new JPanel();
		jTextFieldStatus = new JTextField();
		jButtonApply = new JButton();
		jButtonClose = new JButton();
		jButtonHelp = new JButton();
		jPanel2 = new JPanel();
		jPanelChooseRegion = new JPanel();
		jComboBoxRegions = new JComboBox();
		jLabel1 = new JLabel();
		jPanelChooseDirectory = new JPanel();
		jTextFieldOutputDirectory = new JTextField();
		jButtonChooseDirectory = new JButton();
		jLabel2 = new JLabel();
		jPanelChooseBaseFileName = new JPanel();
		jTextFieldBaseFileName = new JTextField();
		jLabel3 = new JLabel();
		setTitle("New Dataset by deleting Region");
		// The window's close control does nothing, so the Close button, which hides the dialog, is
		// the only way out.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

		jTextFieldStatus.setEditable(false);
		jTextFieldStatus.setColumns(16);
		jTextFieldStatus.setName("jTextFieldStatus");
		jPanel1.add(jTextFieldStatus);

		jButtonApply.setText("Apply");
		jButtonApply.setName("jButtonApply");
		jButtonApply.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonApplyActionPerformed(evt);
			}
		});

		jPanel1.add(jButtonApply);

		jButtonClose.setText("Close");
		jButtonClose.setName("jButtonClose");
		jButtonClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonCloseActionPerformed(evt);
			}
		});

		jPanel1.add(jButtonClose);

		jButtonHelp.setText("Help");
		jButtonHelp.setName("jButtonHelp");
		jPanel1.add(jButtonHelp);

		getContentPane().add(jPanel1, BorderLayout.SOUTH);

		jPanel2.setLayout(new GridBagLayout());

		jPanelChooseRegion.setLayout(new GridBagLayout());

		jPanelChooseRegion.setBorder(new TitledBorder(new EtchedBorder(), " Choose Region "));
		jComboBoxRegions.setName("jComboBoxRegions");
		jComboBoxRegions.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jComboBoxRegionsActionPerformed(evt);
			}
		});

		jPanelChooseRegion.add(jComboBoxRegions, new GridBagConstraints());

		jLabel1.setText("The elements in this will be deleted from mesh.");
		jLabel1.setFont(new Font("Dialog", Font.BOLD, 10));
		// Places the explanatory label in row 1, under the combo box.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		jPanelChooseRegion.add(jLabel1, gridBagConstraints1);

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
		jPanel2.add(jPanelChooseRegion, gridBagConstraints2);

		jPanelChooseDirectory.setLayout(new GridBagLayout());

		jPanelChooseDirectory.setBorder(new TitledBorder(new EtchedBorder(), " Choose Output Directory "));
		jTextFieldOutputDirectory.setColumns(16);
		jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.insets = new Insets(0, 4, 4, 4);
		jPanelChooseDirectory.add(jTextFieldOutputDirectory, gridBagConstraints3);

		jButtonChooseDirectory.setText("...");
		jButtonChooseDirectory.setName("jButtonChooseDirectory");
		jButtonChooseDirectory.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonChooseDirectoryActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		jPanelChooseDirectory.add(jButtonChooseDirectory, gridBagConstraints4);

		jLabel2.setText("New mesh will be written to this directory.");
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setFont(new Font("Dialog", Font.BOLD, 10));
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 1;
		// The label spans two columns, so it sits under both the directory field and the "..."
		// button.
		gridBagConstraints5.gridwidth = 2;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		jPanelChooseDirectory.add(jLabel2, gridBagConstraints5);

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.fill = GridBagConstraints.BOTH;
		gridBagConstraints6.insets = new Insets(0, 4, 4, 4);
		jPanel2.add(jPanelChooseDirectory, gridBagConstraints6);

		jPanelChooseBaseFileName.setLayout(new GridBagLayout());

		jPanelChooseBaseFileName.setBorder(new TitledBorder(new EtchedBorder(), " Choose Base File Name "));
		jTextFieldBaseFileName.setColumns(16);
		jTextFieldBaseFileName.setText("New_Dataset");
		jTextFieldBaseFileName.setName("jTextFieldBaseFileName");
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 1;
		gridBagConstraints7.gridy = 0;
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		// The 35-pixel left inset indents the name field, which sits in column 1.
		gridBagConstraints7.insets = new Insets(4, 35, 4, 4);
		jPanelChooseBaseFileName.add(jTextFieldBaseFileName, gridBagConstraints7);

		jLabel3.setText("New connectivity, coordinates, regions files will have this prefix");
		jLabel3.setFont(new Font("Dialog", Font.BOLD, 10));
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 1;
		gridBagConstraints10.gridwidth = 3;
		gridBagConstraints10.fill = GridBagConstraints.BOTH;
		jPanelChooseBaseFileName.add(jLabel3, gridBagConstraints10);

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 2;
		gridBagConstraints11.fill = GridBagConstraints.BOTH;
		gridBagConstraints11.insets = new Insets(0, 4, 4, 4);
		jPanel2.add(jPanelChooseBaseFileName, gridBagConstraints11);

		getContentPane().add(jPanel2, BorderLayout.CENTER);

		// Pack sizes the dialog before the constructor's packSpecial call and the centering, which
		// uses getSize().
		pack();
	}//GEN-END:initComponents

	private void jButtonChooseDirectoryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonChooseDirectoryActionPerformed
		// The chooser accepts directories only and starts in the shared auxiliary files directory.
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setDialogTitle("Choose Directory ...");
		String infiles = Main.getAuxFilesDirectory();
		chooser.setCurrentDirectory(new File(infiles));
		int status = chooser.showOpenDialog(this);

		if (status == JFileChooser.APPROVE_OPTION) {
			// The text field gets the selected directory, but Main stores the chooser's current
			// (browsed) directory, which can be the parent of the selection.
			this.jTextFieldOutputDirectory.setText(chooser.getSelectedFile().toString());
			Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
		}
	}//GEN-LAST:event_jButtonChooseDirectoryActionPerformed

	private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
		// A blank directory or base name stops here with a status message, and nothing is written.
		String outputDirectory = this.jTextFieldOutputDirectory.getText().trim();
		if (null == outputDirectory || outputDirectory.length() < 1) {
			this.jTextFieldStatus.setText("ERROR: in directory name.");
			return;
		}
		String baseFileName = this.jTextFieldBaseFileName.getText().trim();
		if (null == baseFileName || baseFileName.length() < 1) {
			this.jTextFieldStatus.setText("ERROR: in file name.");
			return;
		}
		// The same prefix goes to newD.write and, with ".loc" appended, to the locate-command
		// file.
		String outputFileName = Main.fixDirectoryNames(outputDirectory) + baseFileName;
		// This is null when the combo box is empty.
		String regionName = (String) this.jComboBoxRegions.getSelectedItem();
		try {
			// Any exception from building the dataset, writing it or writing the .loc file ends in
			// the catch and sets the status "Error creating dataset."
			DataSet newD = UnstructuredDataSet.makeDataSetByDeletingRegionList(_d, regionName);
			newD.write(outputFileName);
			// Also write the locate commands of the new dataset.
			String[] boundaryLocateCmds = newD.getAllLocateCommands();
			// The .loc file is created only when there is at least one locate command; otherwise
			// no such file is written.
			if (boundaryLocateCmds.length > 0) {
				PrintWriter pw = new PrintWriter(new FileWriter(outputFileName + ".loc"));
				for (int i = 0; i < boundaryLocateCmds.length; i++)
					pw.println(boundaryLocateCmds[i]);
				pw.flush();
				pw.close();
			}
			this.jTextFieldStatus.setText("successfully written.");
		} catch (Exception e) {
			e.printStackTrace();
			this.jTextFieldStatus.setText("Error creating dataset.");
		}
	}//GEN-LAST:event_jButtonApplyActionPerformed

	private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCloseActionPerformed
		// Hiding, not disposing, keeps the dialog's fields and selection for the next time it is
		// shown.
		this.setVisible(false);
	}//GEN-LAST:event_jButtonCloseActionPerformed

	private void jComboBoxRegionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxRegionsActionPerformed
	}//GEN-LAST:event_jComboBoxRegionsActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton jButtonChooseDirectory;
	private JButton jButtonApply;
	private JButton jButtonClose;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanelChooseRegion;
	private JPanel jPanelChooseDirectory;
	private JComboBox jComboBoxRegions;
	private JLabel jLabel3;
	private JTextField jTextFieldStatus;
	private JTextField jTextFieldOutputDirectory;
	private JLabel jLabel2;
	private JLabel jLabel1;
	private JPanel jPanelChooseBaseFileName;
	private JTextField jTextFieldBaseFileName;
	private JButton jButtonHelp;
	// End of variables declaration//GEN-END:variables

}
