/*
 * A Swing dialog that reads one or more archive save files, finds the real variable named "S" in
 * each, and for every K plane of a structured grid writes the largest Y coordinate among cells
 * where that variable is neither 0 nor 1. The grid comes from static state in
 * LoadFromDataSetDialog, and the plane counts come from the header of its coordinates file. Apply
 * runs the whole chain in order: initDataset sets the sizes, readSaveFile fills ar, processY needs
 * ar to be non-null and uses getMaxY for each file and plane, and nullify clears the per-run
 * fields afterwards.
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CavernHeightReader3D extends javax.swing.JDialog {	
	
	private int _type = 0;
    private DataSet _d;    
      
    /**
     * Node counts per direction, each one more than the matching cell count. getMaxY uses them to
     * index the flat variable array.
     */
    private int iPlanes;    
    private int jPlanes;
    private int kPlanes;
    
    /**
     * Cell counts exactly as read from the coordinates header.
     */
    private int iPlanes1;    
    private int jPlanes1;
    private int kPlanes1;
    
    
    private String variable;    
    private PrintWriter _pw;
    /**
     * Archive from the last save file read. processY checks it only for null and then replaces it
     * with each file it reads.
     */
    private Archive ar;    
   
    /**
     * Node coordinates from the dataset, indexed by the node number that DataSet.getNode returns.
     */
    private double[] xCords;
    private double[] yCords;
    
    private double prevVar;
    private double maxYValue;
    private int prevI;
    private int prevJ;
	
	private File[] savefiles;	// Save files
	private boolean single = true;    
    /**
     * Formats heights with exactly four decimals and no forced leading digit. For example, 10.0
     * prints as "10.0000" and 0.5 as ".5000".
     */
    private NumberFormat _nf;
    private NumberFormat _nf1;
    /** Creates new form CavernHeightReader3D */
    public CavernHeightReader3D(JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        _nf = new DecimalFormat(".0000");
        initDataset();
        
    }
    
    public CavernHeightReader3D(JFrame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        _nf = new DecimalFormat(".0000");
        initDataset();
    }
    
    /**
     * Reads the I, J and K sizes from the header line of the coordinates file. Any exception is
     * reported and leaves the sizes unchanged.
     */
    public void initDataset() {
    	
    	try {

    	// The dataset and its type are shared statically with LoadFromDataSetDialog, so that
    	// dialog must have loaded a dataset first. When either check fails, the method returns
    	// before any size is read and the earlier sizes stay in force.
    	_d = LoadFromDataSetDialog._d;
    	boolean is2D = LoadFromDataSetDialog._is2D;
    	int type = LoadFromDataSetDialog._type;
    	if ( _d == null ) {
	    	JOptionPane.showMessageDialog(null,"Dataset is not loaded. Please load Dataset.","Error..",JOptionPane.ERROR_MESSAGE);
	    	return;
	    }
	    if(type != 0 ) {
	    	JOptionPane.showMessageDialog(null,"Dataset should be Structured - 2D type only.","Error..",JOptionPane.ERROR_MESSAGE);
	    	return;
	    } 
	    LineNumberReader lr = GetLineNumberReader.getLineNumberReaderFromFile(LoadFromDataSetDialog._xyzFile);
	    StringTokenizer stk = new StringTokenizer(lr.readLine());
	    lr.close();
	    // Header line holds the I, J and K cell counts
	    if ( 3 == stk.countTokens()) {
    		iPlanes1 = Integer.parseInt(stk.nextToken().trim());
    		jPlanes1 = Integer.parseInt(stk.nextToken().trim());
    		kPlanes1 = Integer.parseInt(stk.nextToken().trim());
    		
    		// The header gives cell counts, and nodes are one more in each direction. For example,
    		// a header of "10 5 1" gives 11, 6 and 2 planes.
    		iPlanes = iPlanes1 + 1;
    		jPlanes = jPlanes1 + 1;
    		kPlanes = kPlanes1 + 1;
    	} else {
    		JOptionPane.showMessageDialog(null,"Possibly Corrupted coordinates file.","Error..",JOptionPane.ERROR_MESSAGE);
    	}
	    
    	} catch ( Exception e ) {
         	e.printStackTrace();
         	JOptionPane.showMessageDialog(null,"Could not read coordinates file.","Error..",JOptionPane.ERROR_MESSAGE);
    	}
    	    	
    }
    
    /**
     * kPlanes is left alone. iPlanes and jPlanes are only set again by initDataset, which runs
     * from the constructors and from Apply.
     */
    private void nullify() {
    	
    	// Apply calls this after each run, so every run starts without a previous archive or
    	// writer. The variable name is also cleared here and set again to "S" by the next Apply.
    	iPlanes = 0;      
    	
        jPlanes = 0;
        variable = null;        
        
        _pw = null;
        ar = null;        
                
        xCords = null;
        yCords = null;
        
        prevVar = 0;
        prevI = 0;
        prevJ = 0;
        
        
        single = true;
        System.gc();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldMultiFiles = new javax.swing.JTextField();
        jButtonMultiFiles = new javax.swing.JButton();
        jButtonReadFile = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jTextFieldYDirectory = new javax.swing.JTextField();
        jTextFieldYFileName = new javax.swing.JTextField();
        jButtonY = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        jLabelY = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        mergeDataSet_gui_CavernHeightReader_applyButton = new javax.swing.JButton();
        mergeDataSet_gui_CavernHeightReader_cancelButton = new javax.swing.JButton();
        jButtonExit = new javax.swing.JButton();

        jMenu1.setText("Menu");
        jMenuBar1.add(jMenu1);

        getContentPane().setLayout(new java.awt.GridBagLayout());

        setTitle("Cavern Height Reader");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Load Save Files"));
        jPanel2.setPreferredSize(new java.awt.Dimension(400, 100));
        jLabel1.setText("Load Multi Save Files");
        jPanel2.add(jLabel1, new java.awt.GridBagConstraints());

        jTextFieldMultiFiles.setPreferredSize(new java.awt.Dimension(60, 20));
        jTextFieldMultiFiles.setName("jTextFieldMultiFiles");
        jTextFieldMultiFiles.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldMultiFiles, gridBagConstraints);

        jButtonMultiFiles.setText("...");
        jButtonMultiFiles.setName("jButtonMultiFiles");
        jButtonMultiFiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonMultiFilesActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jButtonMultiFiles, gridBagConstraints);

        jButtonReadFile.setText("Read Files");
        jButtonReadFile.setName("jButtonReadFile");
        jButtonReadFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonReadFileActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jButtonReadFile, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jPanel2, gridBagConstraints);

        jPanel5.setLayout(new java.awt.GridBagLayout());

        jPanel5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Output Options"));
        jPanel5.setPreferredSize(new java.awt.Dimension(400, 100));
        jTextFieldYDirectory.setColumns(10);
        jTextFieldYDirectory.setName("jTextFieldYDirectory");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel5.add(jTextFieldYDirectory, gridBagConstraints);

        jTextFieldYFileName.setColumns(10);
        jTextFieldYFileName.setName("jTextFieldYFileName");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel5.add(jTextFieldYFileName, gridBagConstraints);

        jButtonY.setText("...");
        jButtonY.setName("jButtonY");
        jButtonY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonYActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel5.add(jButtonY, gridBagConstraints);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel5.setText("Cavern Height Output File");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel5.add(jLabel5, gridBagConstraints);

        jLabelY.setText("Cavern Height Output Directory");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel5.add(jLabelY, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jPanel5, gridBagConstraints);

        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        mergeDataSet_gui_CavernHeightReader_applyButton.setText("Apply");
        mergeDataSet_gui_CavernHeightReader_applyButton.setName("mergeDataSet_gui_CavernHeightReader_applyButton");
        mergeDataSet_gui_CavernHeightReader_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mergeDataSet_gui_CavernHeightReader_applyButtonActionPerformed(evt);
            }
        });

        jPanel4.add(mergeDataSet_gui_CavernHeightReader_applyButton);

        mergeDataSet_gui_CavernHeightReader_cancelButton.setText("Close");
        mergeDataSet_gui_CavernHeightReader_cancelButton.setName("mergeDataSet_gui_CavernHeightReader_cancelButton");
        mergeDataSet_gui_CavernHeightReader_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mergeDataSet_gui_CavernHeightReader_cancelButtonActionPerformed(evt);
            }
        });

        jPanel4.add(mergeDataSet_gui_CavernHeightReader_cancelButton);

        jButtonExit.setText("Exit");
        jButtonExit.setName("jButtonExit");
        jButtonExit.setEnabled(false);
        jButtonExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonExitActionPerformed(evt);
            }
        });

        jPanel4.add(jButtonExit);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jPanel4, gridBagConstraints);

        pack();
    }//GEN-END:initComponents
    

    private void jButtonExitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonExitActionPerformed
        System.exit(0);
    }//GEN-LAST:event_jButtonExitActionPerformed
    
    /**
     * Reads only the first selected save file into ar, which lets processY pass its null check. If
     * no files have been chosen, the resulting exception is only printed.
     */
    private void jButtonReadFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonReadFileActionPerformed
        try {
            readSaveFile(savefiles[0].getAbsolutePath());
            maxYValue = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_jButtonReadFileActionPerformed
    
    private void jButtonMultiFilesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonMultiFilesActionPerformed
        int ret ;
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(true);
        chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
        chooser.setDialogTitle(" Select any Save File ");
        chooser.addChoosableFileFilter( new SaveFileFilter());
        // Several files may be selected at once. Their order in the chooser's result fixes the
        // serial numbers in the output table.
        ret =  chooser.showOpenDialog(this);
        if( ret == JFileChooser.APPROVE_OPTION ) {
        	savefiles = new File[chooser.getSelectedFiles().length];
            savefiles = chooser.getSelectedFiles();
            System.out.println(" save files = " + savefiles.length);
            fillTextbox();
            // Storing the folder in the shared static field makes the next chooser in any dialog
            // open there.
            MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
        }
    }//GEN-LAST:event_jButtonMultiFilesActionPerformed
    
    private void jButtonYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonYActionPerformed
        JFileChooser chooser = new JFileChooser();
        
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        
        chooser.setCurrentDirectory( new File(MergeDataSetDialog.AuxFilesDirectory));
        int ret =  chooser.showOpenDialog(this);
        if( ret == JFileChooser.APPROVE_OPTION ) {
            // The text field gets the chosen folder itself, while the shared directory gets the
            // chooser's current directory, which can be that folder's parent.
            jTextFieldYDirectory.setText( chooser.getSelectedFile().getAbsolutePath());
            
            
            MergeDataSetDialog.AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
        }
    }//GEN-LAST:event_jButtonYActionPerformed
    
    private void fillTextbox() {
        // The field shows only the current selection, as only those files are processed.
        jTextFieldMultiFiles.setText("");
        for ( int i = 0; i < savefiles.length; i++ ) {
            jTextFieldMultiFiles.setText(jTextFieldMultiFiles.getText() + " " +
                    savefiles[i].getAbsolutePath());
        }
    }
    
    private void mergeDataSet_gui_CavernHeightReader_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mergeDataSet_gui_CavernHeightReader_cancelButtonActionPerformed
        // The dialog is only hidden, not disposed, so it can be shown again. Apply re-reads the
        // grid sizes each time it runs.
        nullify();
        this.setVisible( false );
    }//GEN-LAST:event_mergeDataSet_gui_CavernHeightReader_cancelButtonActionPerformed
    
    private void mergeDataSet_gui_CavernHeightReader_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mergeDataSet_gui_CavernHeightReader_applyButtonActionPerformed
        
        try {
         
            // The sizes are re-read because nullify zeroes iPlanes and jPlanes after every run.
            // Without this, getMaxY would scan no cells.
            initDataset();
            System.out.println("Finished loading dataset.");
            
            
            // This read exists so that ar is non-null. A failure here is swallowed inside
            // readSaveFile, which leaves processY to throw its IllegalStateException.
            readSaveFile(savefiles[0].getAbsolutePath());
            maxYValue = 0;
            // processY compares each variable name with this value after trimming both sides, so
            // it must be set before that call.
            variable = "S";
            System.out.println("I Plane=" + iPlanes + " J Plane= " + jPlanes + " Variable = " + variable);
            processY();
            nullify();
            JOptionPane.showMessageDialog(null, " File Written Successfully");            
            
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "File could not be written.", "Error..", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_mergeDataSet_gui_CavernHeightReader_applyButtonActionPerformed
    
    public void processY() {
  
  	        // Holds one height per save file for the current K plane. A file with no real "S"
  	        // variable keeps the value from the previous plane, or 0 on the first plane.
  	        double[] strSplit = new double[savefiles.length];
        	// The directory text goes through FreeFormReader.fixDirectoryNames before the file
        	// name is appended to it directly.
        	String outputPath = FreeFormReader.fixDirectoryNames(jTextFieldYDirectory.getText().trim()) + jTextFieldYFileName.getText().trim();
		// This check sits outside the try, so the exception reaches the caller without being
		// wrapped. Apply then reports that the file could not be written.
		if( null == ar ) throw new IllegalStateException("No save file has been read.");
		try {
		    // The writer opens in append mode, so running Apply again adds more tables after the
		    // existing ones instead of replacing the file.
		    _pw = new PrintWriter( new FileWriter( outputPath, true));
		    for ( int k=0; k < kPlanes; k++) {
		    System.out.println("K Plane : " + k);
			// Every save file is parsed again for each K plane. The work therefore grows as
			// kPlanes times the number of files.
			for (int sv = 0; sv < savefiles.length; sv++ ) {
			    
			    BufferedReader br = new BufferedReader( new FileReader( savefiles[sv]));
			    ar = ArchiveReader.read( br);
			    br.close();
			    int noOfFR = ar.getNumberOfFieldRecords();
			    // All field records are searched. If several contain a real "S" variable, the last
			    // one wins for that file.
			    for( int fr = 0; fr < noOfFR; fr++ ) {
				FieldRecord fieldRecord = ar.getFieldRecord( fr );
				int noOfVariables = fieldRecord.getNumberOfVariables();
				System.out.println(" no of variables = " + noOfVariables);

				for ( int v = 0; v < noOfVariables; v++ ) {
				    Variable var = fieldRecord.getVariable(v);
				    if( var.getName().trim().equals( variable.trim())) {
					double[] inData = var.getArray();
					var.getIntArray();
					if( var.isReal()) {
					     // Only real-valued variables are used, because getMaxY reads the double
					     // array and checks its values against 0 and 1.
					     strSplit[sv] = getMaxY(_d, inData,k);
					}
				    }
				}
			    }
			}
		    // Each K plane gets its own titled table, followed by a blank line. The flush pushes
		    // every finished plane to disk before the next one is computed.
		    _pw.println("Cavren Shape Data for K-Plane " + k);
		    _pw.println("Serial No\tCavern Height in Feet ");
		   
		    
		    // Heights are converted from metres to feet
		    for ( int iP = 0; iP < strSplit.length; iP++) {
			// The serial number is the file's one-based position in the selection. For example, a
			// height of 3.048 metres prints as "10.0000" feet.
			_pw.println((iP+1) + "\t\t" + _nf.format(strSplit[iP]/0.3048));
		    }
			 
		    _pw.println();
		    _pw.flush();
		}
		_pw.close();
		} catch( Exception e) {
		    e.printStackTrace();
		    // If the file cannot be opened, no writer exists to close. Otherwise the writer is
		    // closed before the exception is rethrown wrapped in a RuntimeException.
		    if ( _pw != null ) {
			_pw.close();
		    }
		    throw new RuntimeException(e);
		}
    }
    
    

    
    public double getMaxY( DataSet d, double[] inData, int k) {
	xCords = d.getX();
	yCords = d.getY();
	double maxY = 0, var = 0;
	int kOffset = k * iPlanes * jPlanes;
	boolean isAllZeroes;
	try {
	    
	    for ( int i = 0; i < iPlanes; i++ ) {
			// Reset for every column, so a column without qualifying cells contributes nothing.
			// prevI and prevJ are read only when this flag was set in the same column.
			isAllZeroes = false;	
		for ( int j = 0; j < jPlanes; j++) {
		    var = inData[i + j * iPlanes + kOffset];
		    if ( (var != 0) && (var !=1)){
			isAllZeroes = true;
			// Later J values overwrite earlier ones, so after the loop these hold the highest-J
			// qualifying cell of the column.
			prevI = i;
			prevJ = j;
		    }
		}
		if ( isAllZeroes ) {
		    // The grid position is mapped to a node through the dataset, because the coordinate
		    // arrays are indexed by node rather than by flat cell index.
		    int node = d.getNode( prevI, prevJ, k);
		    maxY = ((maxY>yCords[node])?maxY:yCords[node]);
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return maxY;
    }
    
    public void readSaveFile(String data) {
        try {
            // Loads the archive into ar and prints its record and variable counts. Any exception
            // is only printed, which leaves ar as it was, possibly null.
            LineNumberReader lr = GetLineNumberReader.getLineNumberReaderFromFileOrURL( data);
            ar = ArchiveReader.read( lr);
            lr.close();
            System.out.println(" The number of field records " + ar.getNumberOfFieldRecords());
            int noOfFR = ar.getNumberOfFieldRecords();
            for( int fr = 0; fr < noOfFR; fr++ ) {
                int noOfVariables = ar.getFieldRecord( fr ).getNumberOfVariables();
                System.out.println(" no of variables = " + noOfVariables);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
   
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton jButtonExit;
    private javax.swing.JButton jButtonMultiFiles;
    private javax.swing.JButton jButtonReadFile;
    private javax.swing.JButton jButtonY;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabelY;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JTextField jTextFieldMultiFiles;
    private javax.swing.JTextField jTextFieldYDirectory;
    private javax.swing.JTextField jTextFieldYFileName;
    private javax.swing.JButton mergeDataSet_gui_CavernHeightReader_applyButton;
    private javax.swing.JButton mergeDataSet_gui_CavernHeightReader_cancelButton;
    // End of variables declaration//GEN-END:variables
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing the window disposes the dialog, unlike the Close button, which only hides it and
        // clears the per-run fields.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Runs the dialog on its own. Exit is enabled here because it ends the whole JVM, and
        // Close is disabled because hiding the modal dialog would leave nothing on screen.
        CavernHeightReader3D aczr = new CavernHeightReader3D(new JDialog(), true);
        aczr.jButtonExit.setEnabled( true );
        aczr.mergeDataSet_gui_CavernHeightReader_cancelButton.setEnabled(false);
        aczr.show();
    }
    
}
