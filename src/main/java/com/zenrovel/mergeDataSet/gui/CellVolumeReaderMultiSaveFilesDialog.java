/*
 * A Swing dialog that turns chosen save files into a CSV series of day against the cubic-foot
 * volume of cells whose S value is at least 0.5, using a 2D dataset loaded elsewhere. The
 * constructors build the widgets, then init takes the dataset and computes its cell volumes once.
 * The browse buttons fill saveFiles and the output directory, keeping the last folder in the
 * shared static MergeDataSetDialog.AuxFilesDirectory. Apply builds the output path and calls
 * processSaveFilesAndWriteCellVolumes, which parses each file with ArchiveReader and hands each
 * matching real variable to computeAndWriteCellVolumes. That method writes one row through the
 * shared _pw writer.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.dataset.Variable;
import com.zenrovel.readers.ArchiveReader;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.FileFilters.SaveFileFilter;
import com.zenrovel.utils.GetLineNumberReader;

import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.io.PrintWriter;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class CellVolumeReaderMultiSaveFilesDialog extends JDialog{
	/**
	 * Dataset taken from LoadFromDataSetDialog, or null when rejected; its getNFLD() count bounds
	 * the summing loop in computeAndWriteCellVolumes.
	 */
	private DataSet _d;
	private String variable;
	/**
	 * Opened by each Apply and shared with computeAndWriteCellVolumes, which may only run while it
	 * is open.
	 */
	private PrintWriter _pw;
	/**
	 * Archive parsed from the save file currently being scanned; each file replaces it.
	 */
	private Archive ar;
	/**
	 * Per-cell volumes from computeCellVolumes, indexed the same way as the variable arrays read
	 * from save files.
	 */
	private double[] _datasetVolume;

	/**
	 * Files from the last approved chooser selection; each approval replaces the whole array.
	 */
	private File[] saveFiles;
	
	
	public CellVolumeReaderMultiSaveFilesDialog(JDialog parent, boolean modal) {
		super(parent, modal);
		// initComponents must run first because init writes to the output directory field and may
		// disable the Apply button.
		initComponents();
		init();
	}

	public CellVolumeReaderMultiSaveFilesDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		init();
	}
	
		
	
	/**
	 * Takes the dataset from the static field on LoadFromDataSetDialog and computes the cell
	 * volumes once, so every Apply reuses them. A missing or 3D dataset is rejected, leaves _d
	 * null and disables Apply.
	 */
	public void init(){

		// The output directory starts at the folder last used by any chooser sharing
		// AuxFilesDirectory.
		jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
		_d = LoadFromDataSetDialog._d;

		try {
			if(null == _d || _d.is3D()) {
				JOptionPane.showMessageDialog(null, " Error Loading  Dataset", "Dataset Not Loaded or Dataset is 3D ", JOptionPane.ERROR_MESSAGE);
				_d = null;
				mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_applyButton.setEnabled(false);
				return;
			}

			// Save-file variables are matched against this name, with both sides trimmed.
			variable = "S";

			_datasetVolume = new double[_d.getNFLD()];
			// The array passed in is sized to the field count; the returned array is what later
			// sums read.
			_datasetVolume = _d.computeCellVolumes(_datasetVolume);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// getSize is valid here because initComponents already called pack.
		setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width)/2, (Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height)/2);	
	}
	
	
	private void initComponents() {
		jPanelLoadMultiSaveFiles = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jTextFieldMultiSaveFiles = new javax.swing.JTextField();
		jButtonLoadMultiSaveFiles = new javax.swing.JButton();
		jPanelBottom = new javax.swing.JPanel();
		mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_applyButton = new javax.swing.JButton();
		mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_cancelButton = new javax.swing.JButton();
		jPanelOutputDirectory = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		jTextFieldOutputDirectory = new javax.swing.JTextField();
		jButtonOutputDirectory = new javax.swing.JButton();
		jLabel3 = new javax.swing.JLabel();
		jTextFieldFileName = new javax.swing.JTextField();
		
		

		setTitle("Cell Volume Reader");
		// Closing the window goes through closeDialog, so it behaves like the Close button.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		/* 
		 * Panel containing the Load Multi Save Files Section
		 */
		jPanelLoadMultiSaveFiles.setLayout(new java.awt.GridBagLayout());
		jPanelLoadMultiSaveFiles.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Load Multi Save Files"));
		jLabel1.setText("Load Multi Save Files");
		jPanelLoadMultiSaveFiles.add(jLabel1, new java.awt.GridBagConstraints());
		jTextFieldMultiSaveFiles.setPreferredSize(new java.awt.Dimension(75, 20));
		jTextFieldMultiSaveFiles.setName("jTextFieldMultiSaveFiles");
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanelLoadMultiSaveFiles.add(jTextFieldMultiSaveFiles, gridBagConstraints1);
		jButtonLoadMultiSaveFiles.setText(">>");
		jButtonLoadMultiSaveFiles.setPreferredSize(new java.awt.Dimension(48, 20));
		jButtonLoadMultiSaveFiles.setName("jButtonLoadMultiSaveFiles");
		jButtonLoadMultiSaveFiles.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonLoadMultiSaveFilesActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanelLoadMultiSaveFiles.add(jButtonLoadMultiSaveFiles, gridBagConstraints2);
		// The dialog's content pane takes its three panels at the BorderLayout positions North,
		// South and Center.
		getContentPane().add(jPanelLoadMultiSaveFiles, "North");

		/***
		 * Panel Contains the Apply and Close Buttons
		 * ***/
		jPanelBottom.setLayout(new FlowLayout(FlowLayout.RIGHT));
		mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_applyButton.setText("Apply");
		mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_applyButton.setName("mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_applyButton");
		mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_applyButtonActionPerformed(evt);
			}
		});
		jPanelBottom.add(mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_applyButton);

		mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_cancelButton.setText("Close");
		mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_cancelButton.setName("mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_cancelButton");
		mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanelBottom.add(mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_cancelButton);
		getContentPane().add(jPanelBottom, "South");

		/** Panel Containing the Output Directory section including a line edit, label and a browse button
		 ***/
		jPanelOutputDirectory.setLayout(new java.awt.GridBagLayout());
		jPanelOutputDirectory.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Output File Options "));
		jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel2.setText("Select Output Directory");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanelOutputDirectory.add(jLabel2, gridBagConstraints1);
		jTextFieldOutputDirectory.setPreferredSize(new java.awt.Dimension(75, 20));
		jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanelOutputDirectory.add(jTextFieldOutputDirectory, gridBagConstraints1);
		jButtonOutputDirectory.setText(">>");
		jButtonOutputDirectory.setPreferredSize(new java.awt.Dimension(48, 20));
		jButtonOutputDirectory.setName("jButtonOutputDirectory");
		jButtonOutputDirectory.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonOutputDirectoryActionPerformed(evt);
			}
		});
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanelOutputDirectory.add(jButtonOutputDirectory, gridBagConstraints2);
	
		/** Output Filename section with a label and a line edit
		 ***/

		jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel3.setText("File Name");
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		// Row 1 puts the file-name label under the directory label.
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanelOutputDirectory.add(jLabel3, gridBagConstraints2);
		jTextFieldFileName.setText(".csv");
		jTextFieldFileName.setPreferredSize(new java.awt.Dimension(75, 20));
		jTextFieldFileName.setName("jTextFieldFileName");
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 1;
		// Spanning two columns lines the file-name field up under both the directory field and its
		// browse button.
		gridBagConstraints2.gridwidth = 2;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanelOutputDirectory.add(jTextFieldFileName, gridBagConstraints2);
		getContentPane().add(jPanelOutputDirectory, "Center");

		// pack sizes the dialog from its contents before the centring below reads that size.
		pack();
		java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		java.awt.Dimension dialogSize = getSize();
		setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);

	}
	
	
	/**
	 * Exceptions are already handled inside doApply, so this outer catch only covers anything
	 * thrown outside that call.
	 */
	private void mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			doApply();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void doApply() {
		
		try {
			// The path is the directory text as returned by fixDirectoryNames, followed directly
			// by the file-name text with nothing inserted between them.
			processSaveFilesAndWriteCellVolumes(FreeFormReader.fixDirectoryNames(jTextFieldOutputDirectory.getText()) + jTextFieldFileName.getText() );
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Writes one row per field record that holds a real-valued variable named S, in file order and
	 * then record order. Nothing is written for records without one. Any exception ends the run,
	 * closes the writer and is reported to the user.
	 */
	public void processSaveFilesAndWriteCellVolumes( String outputPath ) {
		try {
			// An empty selection returns before the output file is created, so nothing is written.
			if(saveFiles.length == 0)
				return;

			// The writer opens in append mode, so an existing file keeps its contents and each
			// Apply adds another header line and its rows.
			_pw = new PrintWriter( new FileWriter( outputPath , true ));

			_pw.println(" DAY , Cavern Volume ( in Cubic ft ) ");

			for(int i = 0; i < saveFiles.length; i++) {
				// Each file is parsed completely into an Archive and its reader is closed before
				// the records are scanned.
				LineNumberReader saveReader = GetLineNumberReader.getLineNumberReaderFromFile(saveFiles[i].getAbsolutePath());
				ar = ArchiveReader.read(saveReader);
				saveReader.close();
				int numberOfFieldRecords = ar.getNumberOfFieldRecords();

				for(int fieldRecordIndex = 0; fieldRecordIndex < numberOfFieldRecords; fieldRecordIndex++) {
					FieldRecord fieldRecord = ar.getFieldRecord(fieldRecordIndex);

					int numberOfVariables = fieldRecord.getNumberOfVariables();
					for(int variableIndex = 0; variableIndex < numberOfVariables; variableIndex++) {
						Variable variable = fieldRecord.getVariable(variableIndex);

						if(variable.getName().trim().equals(this.variable.trim())){

							double[] array = variable.getArray();
							variable.getIntArray();
							// The time is read in seconds and converted to days when the row is
							// written.
							double time  = fieldRecord.getTime();

							// Only a real-valued match writes a row, and the break then stops the
							// variable scan, so each record adds at most one row. A match that is
							// not real does not break, so later variables in the same record are
							// still checked.
							if(variable.isReal()) {
								computeAndWriteCellVolumes(array, time);
								break;
							}

						}// if match

					}

				}


			}

			// On success the writer is flushed and closed. The next Apply opens a new one.
			_pw.flush();
			_pw.close();
		}
		catch (Exception e) {
			e.printStackTrace();
			// Closing the writer here flushes rows already produced by earlier files before the
			// error message is shown.
			if (_pw != null)
				_pw.close();
			JOptionPane.showMessageDialog(this, "Cell volume file could not be written. Choose save files that can be read and an output directory that can be written.", "Error..", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Sums the precomputed volumes of cells whose value is at least 0.5 and appends one
	 * "days,cubic feet" row to _pw. It relies on init having set _d and _datasetVolume, on an open
	 * writer, and on array holding at least getNFLD() entries. For example, values 0.2, 0.5 and
	 * 0.9 with volumes 10, 20 and 30 give 20 + 30 = 50, or about 1765.7 cubic feet. A time of
	 * 172800 seconds gives a day of 2.0.
	 */
	public void computeAndWriteCellVolumes(double array [], double time) {
		double  volumeInCubicFt = 0;
		System.out.println("Dataset is 3D: " + _d.is3D());
		// sum the volumes of cells whose value is at least 0.5
		for (int i = 0; i < _d.getNFLD(); i++) 
			if (array[i] >= .5) {
				volumeInCubicFt +=_datasetVolume[i];
			}

		// time in days, volume converted from cubic metres to cubic feet
		_pw.println( (time/(24.*60.*60.)) + "," + volumeInCubicFt/0.028316846592000004 );
	}
	
	/**
	 * Only directories can be picked. Approving one updates both the text field and the shared
	 * AuxFilesDirectory, so later choosers open there.
	 */
	private void  jButtonOutputDirectoryActionPerformed(ActionEvent evt) {
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		fc.setDialogTitle(" Select Output Directory ");
		int returnVal = fc.showOpenDialog(this);
		if( returnVal == JFileChooser.APPROVE_OPTION ) {
			jTextFieldOutputDirectory.setText(fc.getSelectedFile().getAbsolutePath());
			MergeDataSetDialog.AuxFilesDirectory = jTextFieldOutputDirectory.getText();
		}// if
	}
	
	/**
	 * Several files can be selected. Approving replaces saveFiles, refreshes the text field, and
	 * resets the output directory to the folder that was browsed, replacing any directory chosen
	 * before.
	 */
	private void jButtonLoadMultiSaveFilesActionPerformed(ActionEvent evt) {
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setMultiSelectionEnabled(true);
		fc.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		fc.setDialogTitle(" Select any Save File ");
		fc.addChoosableFileFilter(new SaveFileFilter());

		int returnVal = fc.showOpenDialog(this);
		if( returnVal == JFileChooser.APPROVE_OPTION ) {
			saveFiles = new File[(fc.getSelectedFiles()).length];
			saveFiles = fc.getSelectedFiles();
			fillTextBox();
			MergeDataSetDialog.AuxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath();
			jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
		}// if
	}

	/**
	 * Builds the field text by adding a space and then each absolute path, so two files show as "
	 * /a/x.sav /a/y.sav", with a leading space.
	 */
	private void fillTextBox() {
		// The field shows only the current selection, as only those files are processed.
		jTextFieldMultiSaveFiles.setText("");
		for(int i = 0; i < saveFiles.length; i++) {
			jTextFieldMultiSaveFiles.setText(jTextFieldMultiSaveFiles.getText() + " " +saveFiles[i].getAbsolutePath());
		}
	}
	
	/**
	 * Close hides and disposes the dialog without writing anything.
	 */
	private   	void mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_cancelButtonActionPerformed(ActionEvent evt) {
		setVisible(false);
		dispose();
	}
	
	/**
	 * Does the same as the Close button: hide, then dispose.
	 */
	private void closeDialog(WindowEvent evt) {
		setVisible(false);
		dispose();
	}
	
	/**
	 * Variables declaration
	 */
	private javax.swing.JButton jButtonLoadMultiSaveFiles;
	private javax.swing.JButton jButtonOutputDirectory;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JPanel jPanelBottom;
	private javax.swing.JPanel jPanelLoadMultiSaveFiles;
	private javax.swing.JPanel jPanelOutputDirectory;
	private javax.swing.JTextField jTextFieldFileName;
	private javax.swing.JTextField jTextFieldMultiSaveFiles;
	private javax.swing.JTextField jTextFieldOutputDirectory;
	private javax.swing.JButton mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_applyButton;
	private javax.swing.JButton mergeDataSet_gui_CellVolumeReaderMultiSaveFilesDialog_cancelButton;
	/** End of variables declaration ***/
	
}
