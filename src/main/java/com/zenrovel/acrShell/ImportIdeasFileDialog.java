/*
 * Lets the user pick an IDEAS universal (.unv) file and start a new project from it. Import first
 * applies the settings of the new-project dialog. readIdeasFile then has an IdeasUniversalToAcri
 * reader read the chosen file and write its output for Main's project directory and name.
 * loadProject builds the visualizer dataset from the .xyz, .hyb and .loc files that share that
 * prefix and sends the grid and locate commands. An I/O or AcrException failure in either step is
 * printed and this dialog is shown again, while Cancel returns to the options dialog that opened
 * it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.readers.IdeasUniversalToAcri;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ImportIdeasFileDialog extends acrDialog {

	private boolean _is2D = false;
	private SelectOptionsDialog _parent;
	private NewProjectOpenDialog _newPOD;

	private JButton jButtonBrowse;
	private JButton jButtonCancel;
	private JButton jButtonImport;
	private JLabel jLabelSelectIdeasFile;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JTextField jTextFieldIdeasFilePath;

	public ImportIdeasFileDialog(acrShell aShell, ShellBean sBean,
			VisualizerBean vBean, SelectOptionsDialog aParent,
			NewProjectOpenDialog newPOD, boolean modal) {
		super(aShell, sBean, vBean, modal);
		// initComponents must run first because it creates jButtonImport, which is then made the
		// default button so that pressing Enter triggers Import.
		this.initComponents();
		this.getRootPane().setDefaultButton(jButtonImport);
		this.packSpecial();
		// The parent and new-project dialogs are stored after layout; only the Import and Cancel
		// handlers read them.
		_parent = aParent;
		_newPOD = newPOD;
	}

	private void initComponents() {
		// Code to initialize the components.
		jPanel2 = new JPanel();
		jButtonImport = new JButton();
		jButtonCancel = new JButton();
		jPanel3 = new JPanel();
		jLabelSelectIdeasFile = new JLabel();
		jTextFieldIdeasFilePath = new JTextField();
		jButtonBrowse = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Import IDEAS File");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				exitForm(evt);
			}
		});

		jPanel2.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));
		jButtonImport.setText("Import");
		jButtonImport.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonImportActionPerformed(evt);
			}
		});
		jPanel2.add(jButtonImport);
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonCancelActionPerformed(evt);
			}
		});
		jPanel2.add(jButtonCancel);
		getContentPane().add(jPanel2, BorderLayout.SOUTH);

		jPanel3.setLayout(new java.awt.FlowLayout(FlowLayout.CENTER, 2, 5));
		jPanel3.setBorder(new javax.swing.border.TitledBorder(
				new javax.swing.border.EtchedBorder(),
				"Import IDEAS Universal File (*.unv) ",
				javax.swing.border.TitledBorder.LEFT,
				javax.swing.border.TitledBorder.TOP));
		jLabelSelectIdeasFile.setText("IDEAS File:  ");
		jPanel3.add(jLabelSelectIdeasFile);
		jTextFieldIdeasFilePath.setColumns(24);
		jTextFieldIdeasFilePath.setMinimumSize(new Dimension(50, 20));
		jPanel3.add(jTextFieldIdeasFilePath);
		jButtonBrowse.setText(">>");
		jButtonBrowse.setToolTipText("Browse for IDEAS Universal File ...");
		jButtonBrowse.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonBrowseActionPerformed(evt);
			}
		});
		jPanel3.add(jButtonBrowse);
		getContentPane().add(jPanel3, BorderLayout.CENTER);
		pack();
	}

	private void jButtonBrowseActionPerformed(java.awt.event.ActionEvent evt) {
		JFileChooser chooser = new javax.swing.JFileChooser();
		// The filter is given the single extension "unv", and the chooser accepts files only, not
		// directories.
		NewFileFilter filter = new NewFileFilter();
		filter.addExtension("unv");
		chooser.setFileFilter(filter);
		chooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Choose IDEAS File...");
		int ok = chooser.showOpenDialog(this);
		if (ok == JFileChooser.APPROVE_OPTION) {
			// On approval the full path goes into the text field, and the folder the chooser was
			// showing is saved as Main's auxiliary-files directory. Cancelling the chooser leaves
			// both unchanged.
			jTextFieldIdeasFilePath.setText((chooser.getSelectedFile()).toString());
			Main.setAuxFilesDirectory((chooser.getCurrentDirectory()).getPath());
		}
	}

	private void jButtonImportActionPerformed(java.awt.event.ActionEvent evt) {
		// The dialog hides before the import starts and is shown again when reading the file or
		// loading the project fails.
		this.setVisible(false);
		// doApply runs before the project directory and name are fetched from Main.
		_newPOD.doApply();
		// The path is taken from the text field as it stands, whether it was typed or filled in by
		// Browse.
		String filePath = jTextFieldIdeasFilePath.getText();
		String projectDir = Main.getProjectDirectory();
		String projectName = Main.getProjectName();
		// Do the importing work here.
		try {
			readIdeasFile(filePath, projectDir, projectName);
		} catch (IOException | java.io.UncheckedIOException ioe) {
			System.err.println("Error reading IDEAS file. Try again ...");
			this.setVisible(true);
			return;
		}

		try {
			loadProject();
		} catch (java.io.IOException ioe) {
			System.out.println(ioe);
			this.setVisible(true);
		} catch (AcrException e) {
			System.out.println(e);
			this.setVisible(true);
		}

	}

	private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
		this.setVisible(false);
		// Cancel disposes this dialog and shows the options dialog again, whereas closing the
		// window through exitForm only disposes it.
		this.dispose();
		_parent.setVisible(true);
	}

	/** Closes the dialog */
	private void exitForm(java.awt.event.WindowEvent evt) {
		this.setVisible(false);
		this.dispose();
	}

	public void readIdeasFile(String filePath, String projectDir,
			String projectName) throws IOException {
		IdeasUniversalToAcri myReader = new IdeasUniversalToAcri(filePath,
				projectDir, projectName);
		// readFile runs before writeToFile, and a new reader is created for each import.
		myReader.readFile();
		myReader.writeToFile();
		myReader = null;
	}

	public void loadProject() throws AcrException, java.io.IOException {

		// 0 for Cartesian grids, 1 otherwise
		int gridType;
		if (Main.isCartesian()) {
			gridType = 0;
		} else {
			gridType = 1;
		}
		String projectDirectory = Main.getProjectDirectory();
		// Only the name is trimmed; the directory passes through Main.fixDirectoryNames before
		// concatenation. For example, if that returns "/work/" and the name is " duct ", the
		// prefix is "/work/duct", giving /work/duct.xyz, /work/duct.hyb and /work/duct.loc.
		String projectName = (Main.getProjectName()).trim();

		String prefix = Main.fixDirectoryNames(projectDirectory) + projectName;
		String gridFileName = prefix + ".xyz";

		String archiveName = prefix + ".hyb";
		String refineGridName = null;
		// read in the coordinate and locate files for free or user defined
		// configs
		String coordinateFileName = prefix + ".loc";

		// refineGridName stays null, so no refinement grid name is passed.
		_vBean.makeDataset(3, 4, gridType, gridFileName, archiveName,
				refineGridName);

		// The dataset is made first, then the regions are read from the .loc file, then both
		// command strings are built from the bean and written. The wizard is shown only if every
		// earlier step returns without an exception.
		_vBean.readRegionsFile(coordinateFileName);
		_vBean.setGridFileNames();

		_shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());
		_vBean.writeCommand("GSP", _vBean.getAllLocateCommands());
		_shell.showWizardEntryDialog();
		_shell.setStatus("Problem Setup Wizard Initialized.");
	}
} // END CLASS: ImportIdeasFileDialog
