/*
 * Lets a user pick a save file and an output location, then appends one coordinate pair per
 * i-plane to a text file. The Write handler reads the chosen save file into an archive.
 * processSaveFileAndWrite then searches every field record for the variable named "S" and passes
 * its values on. Real values go to findCoordinates, which converts to feet and separates with a
 * comma; integer values go to findCoordinatesI, which writes them raw and separated by a tab. Both
 * scan every j-plane of each i-plane, keep the last cell whose value is neither 0 nor 1, and look
 * up that cell's node in the shared data set for its x and y. Per-run state lives in fields and is
 * cleared by nullify after each write or on Close.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.dataset.Variable;
import com.zenrovel.readers.ArchiveReader;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.GetLineNumberReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Dialog that reads a save file and appends the cavern height coordinates
 * found in the "S" field to an output file.
 */
public class CavernHeightAxialDistanceReader extends javax.swing.JDialog {
    /**
     * Data set that supplies grid sizes, node numbering and coordinates. It is copied from
     * LoadFromDataSetDialog's static field at construction, so a data set must already be loaded
     * there when this dialog is built.
     */
    private com.zenrovel.dataset.DataSet _d;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton jButtonExit;
    private javax.swing.JButton jButtonLoadSaveFileBrowser;
    private javax.swing.JButton jButtonY;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JTextField jTextFieldOutputDirectory;
    private javax.swing.JTextField jTextFieldOutputFile;
    private javax.swing.JTextField jTextFieldReadSaveFile;

    private javax.swing.JButton mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButton;
    private javax.swing.JButton mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButton;
    private javax.swing.JLabel jLabelY;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel jLabel2;
    String saveFile;
    /**
     * Grid extents, overwritten from the data set on every findCoordinates or findCoordinatesI
     * call. Cell (i, j) is stored at index i + j * iPlanes.
     */
    private int iPlanes, jPlanes;
    /**
     * Name of the variable searched for. The Write handler sets it to "S" just before processing,
     * and nullify clears it.
     */
    private String variable;
    private PrintWriter _pw;
    /**
     * Parsed save file. Null means it has not been read yet or was reset by nullify.
     */
    private Archive ar;
    private double xCords[], yCords[];
    /**
     * Value of the last qualifying cell found while scanning the current i-plane. prevI and prevJ
     * hold that cell's position.
     */
    private double prevVar;
    /**
     * Running maximum, in metres, of the y values written by findCoordinates. nullify does not
     * reset it, so it carries over between writes.
     */
    private double maxYValue;
    private int prevI, prevJ;
    private File[] savefiles;
    private NumberFormat _nf, _nf1;
    private boolean single = true;

    /**
     * Copies the shared data set and the last auxiliary-files directory from static fields of
     * other dialogs. The output file field keeps its default text.
     */
    public CavernHeightAxialDistanceReader(javax.swing.JDialog parent, boolean modal) {
	super(parent, modal);
	initComponents();
	_d = LoadFromDataSetDialog._d;
	this.jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
	_nf = new DecimalFormat(".0000");
    }

    public CavernHeightAxialDistanceReader(javax.swing.JFrame parent, boolean modal) {
	super(parent, modal);
	initComponents();
	this._d = LoadFromDataSetDialog._d;
	this.jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
	_nf = new DecimalFormat(".0000");

    }

    /**
     * Shows the save-file label, text field and browse button. The Write handler calls this when
     * no save file has been chosen.
     */
    public void loadSaveFile() {
	try {
	    jLabel2.setVisible(true);
	    jTextFieldReadSaveFile.setVisible(true);
	    jButtonLoadSaveFileBrowser.setVisible(true);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Resets the per-run state so that the next Write re-reads the save file. _d and maxYValue
     * keep their values.
     */
    private void nullify() {
	iPlanes = 0;
	jPlanes = 0;
	variable = null;
	_pw = null;
	ar = null;
	xCords = null;
	yCords = null;
	prevVar = 0.0;
	prevI = 0;
	prevJ = 0;
	single = true;
	System.gc();
    }

    /**
     * Does the same as nullify, and also drops the data set reference.
     */
    private void nullify1() {
	_d = null;
	nullify();
    }

    /**
     * Standalone launch. It enables Exit, which ends the JVM, and disables Close. The data set
     * still comes from LoadFromDataSetDialog's static field.
     */
    public static void main(String args[]) {
	CavernHeightAxialDistanceReader chr = new CavernHeightAxialDistanceReader(new javax.swing.JDialog(), true);
	chr.jButtonExit.setEnabled(true);
	chr.mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButton.setEnabled(false);
	chr.show();
    }

    /**
     * Lays out the output options panel at grid row 2 and the Write, Close and Exit buttons at row
     * 3. The save-file row is added last with default constraints.
     */
    private void initComponents() {
	jMenuBar1 = new javax.swing.JMenuBar();
	jMenu1 = new javax.swing.JMenu();
	buttonGroup1 = new javax.swing.ButtonGroup();
	buttonGroup2 = new javax.swing.ButtonGroup();
	jPanel5 = new javax.swing.JPanel();
	jTextFieldOutputDirectory = new javax.swing.JTextField();
	jTextFieldOutputFile = new javax.swing.JTextField();
	jButtonY = new javax.swing.JButton();
	jLabel5 = new javax.swing.JLabel();
	jLabelY = new javax.swing.JLabel();
	jPanel4 = new javax.swing.JPanel();
	mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButton = new javax.swing.JButton();
	mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButton = new javax.swing.JButton();
	jButtonExit = new javax.swing.JButton();
	jPanel1 = new javax.swing.JPanel();
	jLabel2 = new javax.swing.JLabel();
	jTextFieldReadSaveFile = new javax.swing.JTextField();
	jButtonLoadSaveFileBrowser = new javax.swing.JButton();

	jMenu1.setText("Menu");
	jMenuBar1.add(jMenu1);

	getContentPane().setLayout(new java.awt.GridBagLayout());

	setTitle("Cavern Height Reader");
	addWindowListener(new java.awt.event.WindowAdapter() {
	    public void windowClosing(java.awt.event.WindowEvent evt) {
		closeDialog(evt);
	    }
	});

	jPanel5.setLayout(new java.awt.GridBagLayout());

	jPanel5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Output Options"));
	jPanel5.setPreferredSize(new java.awt.Dimension(300, 100));
	jTextFieldOutputDirectory.setColumns(10);
	jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
	java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
	gridBagConstraints1.gridx = 1;
	gridBagConstraints1.gridy = 0;
	gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
	jPanel5.add(jTextFieldOutputDirectory, gridBagConstraints1);

	jTextFieldOutputFile.setColumns(10);
	// Default text, so the user types a name in front of the extension. The Write handler appends
	// this text to the directory.
	jTextFieldOutputFile.setText(".csv");
	jTextFieldOutputFile.setName("jTextFieldOutputFile");
	java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
	gridBagConstraints5.gridx = 1;
	gridBagConstraints5.gridy = 1;
	gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints5.insets = new java.awt.Insets(5, 5, 5, 5);
	jPanel5.add(jTextFieldOutputFile, gridBagConstraints5);

	jButtonY.setText("...");
	jButtonY.setName("jButtonY");
	jButtonY.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButtonYActionPerformed(evt);
	    }
	});

	java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
	gridBagConstraints6.gridx = 2;
	gridBagConstraints6.gridy = 0;
	gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints6.insets = new java.awt.Insets(5, 5, 5, 5);
	jPanel5.add(jButtonY, gridBagConstraints6);

	jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	jLabel5.setText("Result Output File");
	java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
	gridBagConstraints9.gridx = 0;
	gridBagConstraints9.gridy = 1;
	gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints9.insets = new java.awt.Insets(4, 4, 4, 4);
	jPanel5.add(jLabel5, gridBagConstraints9);

	jLabelY.setText("Output Directory");
	java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
	gridBagConstraints10.gridx = 0;
	gridBagConstraints10.gridy = 0;
	gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints10.insets = new java.awt.Insets(5, 5, 5, 5);
	jPanel5.add(jLabelY, gridBagConstraints10);

	java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
	gridBagConstraints2.gridx = 0;
	gridBagConstraints2.gridy = 2;
	gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
	getContentPane().add(jPanel5, gridBagConstraints2);

	jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

	jPanel4.setPreferredSize(new java.awt.Dimension(200, 36));
	mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButton.setText("Write");
	mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButton.setName("mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButton");
	mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButton.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButtonActionPerformed(evt);
	    }
	});

	jPanel4.add(mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButton);

	mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButton.setText("Close");
	mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButton.setName("mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButton");
	mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButton.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButtonActionPerformed(evt);
	    }
	});

	jPanel4.add(mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButton);

	jButtonExit.setText("Exit");
	jButtonExit.setName("jButtonExit");
	jButtonExit.setEnabled(false);
	jButtonExit.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButtonExitActionPerformed(evt);
	    }
	});

	jPanel4.add(jButtonExit);

	java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
	gridBagConstraints7.gridx = 0;
	gridBagConstraints7.gridy = 3;
	gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
	getContentPane().add(jPanel4, gridBagConstraints7);

	jLabel2.setText("Load Save File");
	jPanel1.add(jLabel2);

	jTextFieldReadSaveFile.setPreferredSize(new java.awt.Dimension(60, 20));
	jTextFieldReadSaveFile.setName("jTextFieldReadSaveFile");
	// Disabled so that the path can only come from the file chooser.
	jTextFieldReadSaveFile.setEnabled(false);
	jPanel1.add(jTextFieldReadSaveFile);

	jButtonLoadSaveFileBrowser.setText("...");
	jButtonLoadSaveFileBrowser.setName("jButtonLoadSaveFileBrowser");
	jButtonLoadSaveFileBrowser.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButtonLoadSaveFileBrowserActionPerformed(evt);
	    }
	});

	jPanel1.add(jButtonLoadSaveFileBrowser);

	getContentPane().add(jPanel1, new java.awt.GridBagConstraints());

	pack();
    }

    /**
     * The chosen path is stored in the static LoadFromDataSetDialog._solutionFile. The Write
     * handler reads that field, not this text field.
     */
    private void jButtonLoadSaveFileBrowserActionPerformed(java.awt.event.ActionEvent evt) {
	JFileChooser fc = new JFileChooser();
	fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	fc.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
	fc.setDialogTitle(" Select any Save File ");
	fc.addChoosableFileFilter(new com.zenrovel.utils.FileFilters.SaveFileFilter());

	int retval = fc.showOpenDialog(this);
	if (retval == JFileChooser.APPROVE_OPTION) {
	    jTextFieldReadSaveFile.setText(fc.getSelectedFile().getAbsolutePath());
	    LoadFromDataSetDialog._solutionFile = "";
	    // Storing the chooser's directory makes later choosers here and in jButtonY open in the
	    // same place.
	    MergeDataSetDialog.AuxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath();
	    LoadFromDataSetDialog._solutionFile = fc.getSelectedFile().getAbsolutePath();
	}

    }

    private void jButtonExitActionPerformed(java.awt.event.ActionEvent evt) {
	System.exit(0);
    }

    /**
     * Reads the archive from soln on first use. It then returns the real value of the first
     * variable named str at 1-based plane position (iplane, jplane), formatted as text.
     */
    private String getCellInfo(int iplane, int jplane, int iPlanes, String str, String soln) {
	try {
	    if (null == ar)
		ar = ArchiveReader.read(new BufferedReader(new FileReader(soln)));

	    int k = 0;
	    // Loop over the number of field records
	    int n = ar.getNumberOfFieldRecords();
	    for (int i = 0; i < n; i++) {
		FieldRecord fr = ar.getFieldRecord(i);

		// get the number of variables in this field
		int nv = fr.getNumberOfVariables();
		System.out.println(" no of variables = " + nv);
		// loop over the number of variables
		for (int j = 0; j < nv; j++) {
		    // get the variable record
		    Variable var = fr.getVariable(j);

		    if (var.getName().trim().equals(str.trim())) {
			double xy[] = var.getArray();
			// Converts to a 0-based index with i varying fastest. For example, iplane=2, jplane=3
			// and iPlanes=5 give k = 1 + 2*5 = 11.
			k = iplane - 1 + (jplane - 1) * iPlanes;
			int iVal[] = var.getIntArray();
			if (var.isReal()) {
			    return _nf1.format(xy[k]);
			}
		    }
		}
	    } // end of field records
	} catch (Exception ex) {
	    ex.printStackTrace();
	}

	// Returned when no variable matches, when the match is not real, or when reading throws.
	return null;
    }

    private void jButtonYActionPerformed(java.awt.event.ActionEvent evt) {
	JFileChooser fc = new JFileChooser();
	// Picks the output directory. The auxiliary-files directory is set to the folder the chooser
	// was browsing, which need not be the selected folder itself.
	fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	fc.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
	int retval = fc.showOpenDialog(this);
	if (retval == JFileChooser.APPROVE_OPTION) {
	    jTextFieldOutputDirectory.setText(fc.getSelectedFile().getAbsolutePath());
	    MergeDataSetDialog.AuxFilesDirectory = fc.getCurrentDirectory().getAbsolutePath();

	}
    }

    /**
     * Only hides the dialog, so it can be shown again with its text fields intact.
     */
    private void mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
	nullify();
	this.setVisible(false);
    }

    private void mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {

	try {

	    // Validation order matters. A save file must be chosen first, then both output fields must
	    // be non-blank, and only then is anything read or written.
	    if (LoadFromDataSetDialog._solutionFile == null) {
		JOptionPane.showMessageDialog(null, " Save File Not Loaded.", "Load Save File.", JOptionPane.INFORMATION_MESSAGE);
		loadSaveFile();
		return;
	    }
	    if ((jTextFieldOutputDirectory.getText().trim().length() == 0) || (jTextFieldOutputFile.getText().trim().length() == 0)) {
		JOptionPane.showMessageDialog(null, " Give Save File Name.", "Enter Save File Name.", JOptionPane.INFORMATION_MESSAGE);
		return;
	    }

	    // Always re-reads the save file, replacing any archive left from an earlier run.
	    readSaveFile(LoadFromDataSetDialog._solutionFile);
	    // Null here means the read failed, because readSaveFile leaves ar untouched when it throws
	    // and the field starts null.
	    if (ar == null) {
		JOptionPane.showMessageDialog(null, " Save File Could Not Be Read.", "Load Save File.", JOptionPane.ERROR_MESSAGE);
		return;
	    }
	    variable = "S";
	    // The output path is the directory as returned by FreeFormReader.fixDirectoryNames, with
	    // the file field's text appended.
	    processSaveFileAndWrite(FreeFormReader.fixDirectoryNames(jTextFieldOutputDirectory.getText()) + jTextFieldOutputFile.getText());
	    // Clears state so the next Write starts from a fresh read.
	    nullify();

	} catch (Exception e) {
	    e.printStackTrace();

	}
    }

    /**
     * Does nothing if no archive is loaded. Otherwise it walks every variable in every field
     * record and writes coordinates for each one whose trimmed name matches the trimmed variable
     * field.
     */
    public void processSaveFileAndWrite(String out) {
	Object obj = null;

	try {

	    if (null == ar)
		return;

	    int n = ar.getNumberOfFieldRecords();
	    for (int i = 0; i < n; i++) {

		// get the field record
		FieldRecord fr = ar.getFieldRecord(i);

		// get the number of variables in this field
		int nv = fr.getNumberOfVariables();
		System.out.println(" no of variables = " + nv);

		// loop over the number of variables
		for (int j = 0; j < nv; j++) {

		    // get the variable record
		    Variable var = fr.getVariable(j);

		    // If "S" appears in several field records, each match appends another block to the
		    // same output file.
		    if (var.getName().trim().equals(variable.trim())) {
			double array[] = var.getArray();
			int iArray[] = var.getIntArray();
			// Real data goes to findCoordinates, and the break ends the search within this field
			// record only. Non-real data goes to findCoordinatesI, and the scan of this record
			// continues.
			if (var.isReal()) {
			    findCoordinates(_d, ar, array,_pw,out);
			    break;
			}
			findCoordinatesI(_d, ar, iArray,_pw,out);
		    }
		}
	    }// end of field records
	} catch (Exception ex) {
	    ex.printStackTrace();
	    JOptionPane.showMessageDialog(null, " File Not Written.", "Write Error", JOptionPane.ERROR_MESSAGE);
	}

    }

    /**
     * For each i-plane, finds the cell with the highest j whose value is neither 0.0 nor 1.0. It
     * writes that cell's node x and y in feet to filename and updates maxYValue. The _pw parameter
     * plays no part, because output goes through a writer opened here.
     */
    public String findCoordinates(DataSet data, Archive arch, double[] array, PrintWriter _pw,String filename) {
	xCords = data.getX();
	yCords = data.getY();
	String str = "";
	PrintWriter pw = null;
	try {

	    // Plane counts are refreshed from the data set on every call. findCoordinatesI sets them
	    // the same way.
	    iPlanes = data.getImax();
	    jPlanes = data.getJmax();

	    boolean hit = false;
	    int node;

	    // Append mode, so repeated writes and multiple matching variables accumulate in one file.
	    pw = new PrintWriter(new FileWriter(filename, true));

	    for (int i = 0; i < iPlanes; i++) {

		hit = false;
		for (int j = 0; j < jPlanes; j++) {

		    // Exact 0.0 and 1.0 are skipped, and later j values overwrite earlier hits. For
		    // example, with iPlanes=3, column i=1 holding 1.0, 0.4, 0.7 and 0.0 for j=0..3, the
		    // cell kept is j=2 at index 1+2*3=7.
		    if (array[i + j * iPlanes] == 0.0 || array[i + j * iPlanes] == 1.0) {
		    } else {
			hit = true;
			prevVar = array[i + j * iPlanes];
			prevI = i;
			prevJ = j;

		    }
		}

		// i-planes where every value is 0 or 1 produce no line, so the file can have fewer lines
		// than iPlanes.
		if (hit == true) {
		    // The node is looked up in the k=0 plane of the data set using the remembered cell
		    // position.
		    node = data.getNode(prevI, prevJ, 0);
		    maxYValue = (maxYValue > yCords[node]) ? maxYValue : yCords[node];
		    // coordinates converted from metres to feet
		    str = xCords[node] / .3048 + "," + yCords[node] / 0.3048;
		    pw.println(str);
		}
	    }
	    // The message appears before the writer is flushed and closed, and it blocks until
	    // dismissed if shown modally.
	    JOptionPane.showMessageDialog(null, " File Written Successfully");
	    pw.flush();
	    pw.close();

	} catch (Exception e) {
	    // An index failure, such as an array shorter than iPlanes*jPlanes, leaves whatever lines
	    // were already written. The finally block still closes the writer.
	    e.printStackTrace();

	} finally {
	    if (pw != null)
		pw.close();
	}
	// Returns the last line written, or an empty string when no i-plane had a qualifying cell.
	return str;
    }

    /**
     * Integer version of findCoordinates. It loops over iPlanes and jPlanes taken from the data
     * set, and writes raw x and y separated by a tab, with no feet conversion.
     */
    public String findCoordinatesI(DataSet data, Archive arch, int[] array, PrintWriter _pw,String filename) {
	// Uses the same scan rule and append mode as findCoordinates, but does not update maxYValue.
	xCords = data.getX();
	yCords = data.getY();
	String str = "";
	PrintWriter pw = null;
	try {

	    iPlanes = data.getImax();
	    jPlanes = data.getJmax();
	    pw = new PrintWriter(new FileWriter(filename, true));
	    boolean hit = false;
	    int node;
	    for (int i = 0; i < iPlanes; i++) {
		hit = false;
		for (int j = 0; j < jPlanes; j++) {

		    if (array[i + j * iPlanes] == 0 || array[i + j * iPlanes] == 1) {
		    } else {
			hit = true;
			prevVar = array[i + j * iPlanes];
			prevI = i;
			prevJ = j;
		    }
		}
		if (hit == true) {
		    node = data.getNode(prevI, prevJ, 0);
		    str = xCords[node] + "\t" + yCords[node];
		    pw.println(str);
		}
	    }
	    // Here the writer is closed before the success message, the reverse of findCoordinates'
	    // order.
	    pw.flush();
	    pw.close();
	    JOptionPane.showMessageDialog(null, " File Written Successfully");
	} catch (Exception e) {
	    e.printStackTrace();

	} finally {
	    if (pw != null)
		pw.close();
	}
	return str;
    }

    /**
     * Parses the save file into ar and prints the field-record and variable counts. Those counts
     * are diagnostic output only.
     */
    public void readSaveFile(String fileName) {

	try {

	    LineNumberReader saveReader = GetLineNumberReader.getLineNumberReaderFromFileOrURL(fileName);
	    ar = ArchiveReader.read(saveReader);
	    // The reader is closed only after a successful parse.
	    saveReader.close();
	    System.out.println(" The number of field records " + ar.getNumberOfFieldRecords());
	    int n = ar.getNumberOfFieldRecords();
	    for (int i = 0; i < n; i++) {
		FieldRecord fr = ar.getFieldRecord(i);
		int nv = fr.getNumberOfVariables();
		System.out.println(" no of variables = " + nv);
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Window closing disposes the dialog as well as hiding it, unlike the Close button.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {

	setVisible(false);
	dispose();
    }
}
