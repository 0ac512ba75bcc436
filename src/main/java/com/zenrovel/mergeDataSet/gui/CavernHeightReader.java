/*
 * Computes one height per selected save file for a structured 2D grid and appends the results, in
 * feet, to a text file chosen in the dialog. The grid comes from static fields of
 * LoadFromDataSetDialog, and its i and j node counts come from the first line of that dialog's
 * coordinate file, each plus one. On Apply, initDataset refreshes the grid state, readSaveFile
 * loads the first file into archive, and processY rereads every file, hands each real variable
 * named S to getMaxY and writes a header plus one numbered line per file. Save files must be
 * chosen before Read Files or Apply. nullify clears the per-run state afterwards but keeps the
 * file selection and the dataset.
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

import java.awt.Toolkit;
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

/**
 * 
 * CavernHeightReader is a java Dialog to read multiple Save files
 * and compute the cavern height for each saved file, from the Bin Variable 'S'  
 *    
 * OutPut Format : Serial Number of the Save file : Cavern Height in Feet 
 *             
 * Multiple Saved files : All the selected Save Files are read as an input.  
 *                  Each saved file is processed one by one.   
*/


public class CavernHeightReader extends JDialog {
	
	private int type = 0;

	/**
	 * dataset Reference for grid,scalar,.... 
	 */
	private DataSet dataSet;
    
	/**
	 * i. j planes of the grid 
	 */
    private int iPlanes, jPlanes, iPlanes1, jPlanes1;
   
    /**
     * scalar variable  
     */ 
    private String  variable;
    
    /**
     * To write the Cavern Heights to the output file  
     */
    private PrintWriter printWriter;  
    
    /**
     * To read the Saved File 
     */
    private Archive archive;
   
    /**
     * x,y coordinates  
     */
    private double[] xCords,yCords;
   
    /**
     * prevI, prevJ hold the indices of the last cell found in getMaxY(..) 
     */
    private double prevVar,maxYValue;
	/**
	 * They persist from one column to the next, but getMaxY reads them only when the current
	 * column has just set them, so a pair left over from an earlier column is never used.
	 */
	private int prevI,prevJ;
       
	/**
	 * Array of Save Files  
	 */
	private File[] savefiles;

   /**
    * Number Format to print .0000 
    */
   
   private NumberFormat numberFormat;
   private NumberFormat numberFormat1;

   private boolean singleFile = true;

  	/** Creates the dialog */
	public CavernHeightReader(JDialog parent, boolean modal) {
		super(parent, modal);
		// initComponents runs first because its pack() gives the dialog the size that the centring
		// below relies on.
		initComponents();
		// A value of 12.5 prints as 12.5000; with no integer digit in the pattern, 0.25 prints as
		// .2500.
		numberFormat = new DecimalFormat(".0000");
		// Any failure in initDataset is shown as a message, and the constructor still completes.
		initDataset();
		// Centres the dialog on screen: on a 1920-pixel-wide screen, a dialog 400 pixels wide gets
		// x = (1920 - 400) / 2 = 760.
		this.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - this.getSize().width) / 2,(Toolkit.getDefaultToolkit().getScreenSize().height - this.getSize().height) / 2);
	}
/** Creates the dialog */
public CavernHeightReader(JFrame parent, boolean modal) {
	// Same setup as the JDialog constructor, for a frame owner.
	super(parent, modal);
	initComponents();
	numberFormat = new DecimalFormat(".0000");
	initDataset();
	this.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - this.getSize().width) / 2,(Toolkit.getDefaultToolkit().getScreenSize().height - this.getSize().height) / 2);
}
/**
 * Takes the dataset from LoadFromDataSetDialog's static fields and derives the grid size; each
 * error shows a message and returns, and callers get no signal, so Apply goes on after these
 * messages.
 */
public void initDataset() {
	try {
		// dataSet is replaced even when the static field is null, so a later getMaxY sees that
		// null.
		dataSet = LoadFromDataSetDialog._d;
		boolean _is2D = LoadFromDataSetDialog._is2D;
		int _type = LoadFromDataSetDialog._type;
		if (dataSet == null) {
			JOptionPane.showMessageDialog(null, "Dataset is not loaded. Please load Dataset.", "Error..", JOptionPane.ERROR_MESSAGE);
			return;
		} 
		// Only type code 0 together with the 2D flag passes; for example, _type 0 with _is2D false
		// is rejected.
		if ( ! (_type == 0 && _is2D) ) {
			JOptionPane.showMessageDialog(null, "Dataset should be Structured - 2D type only.", "Error..", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		/**
		 * Read thew Coordinate file and  
		 * discover the i,j Planes 
		 */
		
		LineNumberReader i_jReader = GetLineNumberReader.getLineNumberReaderFromFile(LoadFromDataSetDialog._xyzFile);
		// An empty file makes readLine return null, and the StringTokenizer constructor then
		// throws NullPointerException, which lands in the catch below.
		StringTokenizer tokens = new StringTokenizer(i_jReader.readLine());
		i_jReader.close();
		// A first line "40 60" gives iPlanes1 = 40, jPlanes1 = 60, iPlanes = 41 and jPlanes = 61;
		// a non-numeric token throws NumberFormatException into the catch.
		if ( 2 == tokens.countTokens()){
			iPlanes1 = Integer.parseInt(tokens.nextToken().trim());
			jPlanes1 = Integer.parseInt(tokens.nextToken().trim());
			iPlanes = iPlanes1+1;
			jPlanes = jPlanes1+1;
		} else {
			// With any other token count, iPlanes and jPlanes keep their previous values, and
			// Apply still runs with them.
			JOptionPane.showMessageDialog(null, "Possibly Corrupted coordinates file.", "Error..", JOptionPane.ERROR_MESSAGE);
		}
	} catch(Exception exception) {
		// A missing or unreadable coordinate file is reported here, and the dialog still
		// opens.
		exception.printStackTrace();
		JOptionPane.showMessageDialog(null, "Could not read coordinates file.", "Error..", JOptionPane.ERROR_MESSAGE);
	}
}

/**
 * Called after Apply succeeds and from Close; savefiles, dataSet, maxYValue and the text fields
 * are kept, so a later Apply can reuse the same selection.
 */
private void nullify() {
	  // iPlanes and jPlanes are set again by initDataset, which runs in the constructors
	  // and at the start of each Apply.
	  iPlanes = jPlanes = 0;
	  variable = null;
	  printWriter = null;
	  archive = null;
	  xCords = yCords = null;
	  // The chained assignment stores int 0 in prevJ and prevI, and widens it to 0.0 for prevVar.
	  prevVar = prevI = prevJ = 0;
	  singleFile = true;
	  // System.gc only requests a collection; the JVM may ignore the request.
	  System.gc();
}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	
	private void initComponents() {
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

        // The content pane stacks three panels in one column: file selection at gridy 1, output
        // options at gridy 2 and buttons at gridy 3.
        getContentPane().setLayout(new java.awt.GridBagLayout());
        setTitle("Cavern Height Reader");
        // Closing the window disposes the dialog through closeDialog, whereas Close only hides it
        // and keeps it reusable.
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
        // Disabled, so the path list changes only through the file chooser.
        jTextFieldMultiFiles.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldMultiFiles, gridBagConstraints1);
        jButtonMultiFiles.setText("...");
        jButtonMultiFiles.setName("jButtonMultiFiles");
        jButtonMultiFiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonMultiFilesActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridConstraints = new java.awt.GridBagConstraints();
        gridConstraints.gridx = 2;
        gridConstraints.gridy = 0;
        gridConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jButtonMultiFiles, gridConstraints);
        
        jButtonReadFile.setText("Read Files");
        jButtonReadFile.setName("jButtonReadFile");
        jButtonReadFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	jButtonReadFileActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridConstraints2 = new java.awt.GridBagConstraints();
        gridConstraints2.gridx = 2;
        gridConstraints2.gridy = 1;
        gridConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jButtonReadFile, gridConstraints2);
        
        java.awt.GridBagConstraints constraints2 = new java.awt.GridBagConstraints();
        constraints2.gridx = 0;
        constraints2.gridy = 1;
        constraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jPanel2, constraints2);

        jPanel5.setLayout(new java.awt.GridBagLayout());
        jPanel5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Output Options"));
        jPanel5.setPreferredSize(new java.awt.Dimension(400, 100));
        // The directory field stays editable, so a path typed here is used just like one picked
        // with the chooser.
        jTextFieldYDirectory.setColumns(10);
        jTextFieldYDirectory.setName("jTextFieldYDirectory");
        java.awt.GridBagConstraints constraints3 = new java.awt.GridBagConstraints();
        constraints3.gridx = 1;
        constraints3.gridy = 0;
        constraints3.fill = java.awt.GridBagConstraints.BOTH;
        constraints3.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel5.add(jTextFieldYDirectory, constraints3);

        jTextFieldYFileName.setColumns(10);
        jTextFieldYFileName.setName("jTextFieldYFileName");
        java.awt.GridBagConstraints constraints4 = new java.awt.GridBagConstraints();
        constraints4.gridx = 1;
        constraints4.gridy = 1;
        constraints4.fill = java.awt.GridBagConstraints.BOTH;
        constraints4.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel5.add(jTextFieldYFileName, constraints4);
        
        jButtonY.setText("...");
        jButtonY.setName("jButtonY");
        jButtonY.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		jButtonYActionPerformed(evt);
        	}
        });
        java.awt.GridBagConstraints constraints5 = new java.awt.GridBagConstraints();
        constraints5.gridx = 2;
        constraints5.gridy = 0;
        constraints5.fill = java.awt.GridBagConstraints.BOTH;
        constraints5.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel5.add(jButtonY, constraints5);
        
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel5.setText("Cavern Height Output File");
        java.awt.GridBagConstraints constraints6 = new java.awt.GridBagConstraints();
        constraints6.gridx = 0;
        constraints6.gridy = 1;
        constraints6.fill = java.awt.GridBagConstraints.BOTH;
        constraints6.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel5.add(jLabel5, constraints6);
        jLabelY.setText("Cavern Height Output Directory");
        java.awt.GridBagConstraints constraints7 = new java.awt.GridBagConstraints();
        constraints7.gridx = 0;
        constraints7.gridy = 0;
        constraints7.fill = java.awt.GridBagConstraints.BOTH;
        constraints7.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel5.add(jLabelY, constraints7);
        java.awt.GridBagConstraints constraints8 = new java.awt.GridBagConstraints();
        constraints8.gridx = 0;
        constraints8.gridy = 2;
        constraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jPanel5, constraints8);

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
        // Exit ends the whole JVM, and only main enables it.
        jButtonExit.setEnabled(false);
        jButtonExit.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		jButtonExitActionPerformed(evt);
        	}
        });
        jPanel4.add(jButtonExit);
        java.awt.GridBagConstraints gridConstraints3 = new java.awt.GridBagConstraints();
        gridConstraints3.gridx = 0;
        gridConstraints3.gridy = 3;
        gridConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jPanel4, gridConstraints3);

        // pack sizes the dialog from the panels' preferred sizes, and the constructors centre the
        // dialog using that size.
        pack();
    }

    private void jButtonExitActionPerformed(java.awt.event.ActionEvent evt) {
        // Terminates the JVM, closing every other window of the application as well.
        System.exit(0);
    }

    /**
     * Read a Save file and print the number of field records and variables. 
     * Good to read first file from the selection, an input file for this JDialog; 
     * with an assumption all the files are similar. 
     */
    
    private void jButtonReadFileActionPerformed(java.awt.event.ActionEvent evt) {
     	try
        {                               
	    	// savefiles is null until files have been chosen, so a click before selection throws
	    	// NullPointerException, which is only printed.
	    	readSaveFile(savefiles[0].getAbsolutePath());
	    	maxYValue = 0.0;
        } 
	    catch(Exception e)
	    {
	        e.printStackTrace();
	    }

        
    }

    /**
     * Lets the user select one or more Save files. 
     */
    private void jButtonMultiFilesActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser _chooser = new JFileChooser();
    	_chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    	_chooser.setMultiSelectionEnabled(true);
        // Starts in the directory shared through MergeDataSetDialog.AuxFilesDirectory; the
        // directory is written back after approval, so the next chooser opens there.
        _chooser.setCurrentDirectory( new File(MergeDataSetDialog.AuxFilesDirectory));

        _chooser.setDialogTitle(" Select any Save File ");
        _chooser.addChoosableFileFilter(new SaveFileFilter());
        if (_chooser.showOpenDialog(this) ==javax.swing.JFileChooser.APPROVE_OPTION ) {
        	savefiles = new File[_chooser.getSelectedFiles().length]; 
        	// The order of this array fixes the serial numbers in the output: the first file gets
        	// serial number 1.
        	savefiles = _chooser.getSelectedFiles();
        	System.out.println(" save files = " + savefiles.length);
        	fillTextbox();
        	MergeDataSetDialog.AuxFilesDirectory = _chooser.getCurrentDirectory().getAbsolutePath();
            } 
    }

    /**
     * Lets the user select the output directory.
     */
    private void jButtonYActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser _chooser = new JFileChooser();
    	_chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        _chooser.setCurrentDirectory( new File(MergeDataSetDialog.AuxFilesDirectory));
        if (_chooser.showOpenDialog(this) ==javax.swing.JFileChooser.APPROVE_OPTION ) { 
        	// The chosen directory goes into the editable field, while the output file name comes
        	// from the separate name field.
        	jTextFieldYDirectory.setText(_chooser.getSelectedFile().getAbsolutePath());
        	// Stores the directory the chooser was browsing, which can be the parent of the one
        	// selected.
        	MergeDataSetDialog.AuxFilesDirectory = _chooser.getCurrentDirectory().getAbsolutePath();
        }
    }
    
    /**
     * Fill the Text box in case of multiple-save files. 
     */
    
    private void fillTextbox() {
    	// The field shows only the current selection, as only those files are processed.
    	jTextFieldMultiFiles.setText("");
    	// For two files, the field reads " /a/one.sav /a/two.sav", with each path preceded by a
    	// space.
    	for (int i=0; i<savefiles.length; i++)
    		jTextFieldMultiFiles.setText(jTextFieldMultiFiles.getText() + " " + savefiles[i].getAbsolutePath());
    }

    /**
     * Close the JDialog 
     */
    
    private void mergeDataSet_gui_CavernHeightReader_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The dialog is only hidden, not disposed, so it can be shown again; nullify first drops
        // the per-run state.
        nullify();
    	this.setVisible(false);
    }

    /**
     * Compute the cavern heights for the selected Save Files 
     * and write them to the output file.  
     */
    
    private void mergeDataSet_gui_CavernHeightReader_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	try{     
        	// Rerunning initDataset picks up a dataset loaded since the dialog opened; its errors
        	// appear as messages but do not stop this method.
        	initDataset();
        	System.out.println("Finished loading dataset.");
        	// This loads the first file only to set archive. processY stops with an error while
        	// archive is null, and it rereads every file itself.
        	readSaveFile(savefiles[0].getAbsolutePath());
           	maxYValue = 0.0;
        	// Only variables whose trimmed name equals "S" are measured.
        	variable = "S";        
        	System.out.println("I Plane=" + iPlanes +" J Plane= "+ jPlanes + " Variable = " + variable);
        	// processY throws on any failure, so the catch below shows the error, and nullify and
        	// the success message are skipped.
        	processY();
    	    // Clearing archive means the next Apply has to load a file again through readSaveFile
    	    // before processY will run.
    	    nullify();
      		javax.swing.JOptionPane.showMessageDialog(null," File Written Successfully");
       	} 
    	   catch(Exception e)
    	   {
    		e.printStackTrace();
    		javax.swing.JOptionPane.showMessageDialog(null, "File could not be written.", "Error..", javax.swing.JOptionPane.ERROR_MESSAGE);
    	   }

    }

 
    /** 
     * Computes the cavern height of each Save file and appends 
     * the heights, converted from metres to feet, to the output file.
     */

    public void processY() {
    	// One slot per selected file, in selection order; a file with no real-valued S keeps 0.0
    	// and is written as .0000.
    	double[] maxYValues = new double[savefiles.length];

    	/**
         * used to get the output file. 
         */
    	String outputFileName = FreeFormReader.fixDirectoryNames(jTextFieldYDirectory.getText().trim()) +
    							jTextFieldYFileName.getText().trim();
    	// Thrown before any file is read and outside the try below, so it reaches Apply's catch
    	// unwrapped.
    	if ( null == archive ) throw new IllegalStateException("No save file has been read.");
    	/**
    	 * Read the Save file one by one and send the record of the RequiredVariable['S']  
    	 * to the function call 'getMaxY', get the Value of maxY 
    	 */
    	try {
    		// Each file is read again here, even the first one that readSaveFile already loaded.
    		for ( int i=0; i< savefiles.length; i++ ) {

    			double lMax = 0.0;
    			BufferedReader saveReader = new BufferedReader( new FileReader(savefiles[i]));
    			// archive is replaced for each file and, after the loop, holds the last one.
    			archive = ArchiveReader.read(saveReader);
    			saveReader.close();
    			int fieldRecords = archive.getNumberOfFieldRecords();
    			// If several field records carry a real S, the last one overwrites this file's
    			// slot.
    			for ( int j=0; j < fieldRecords; j++ ) {
    				FieldRecord fieldRecord = archive.getFieldRecord(j);
    				int variabless = fieldRecord.getNumberOfVariables();
    				System.out.println(" no of variables = " + variabless);
    				for ( int k=0; k < variabless; k++ ) {
    					Variable variable = fieldRecord.getVariable(k);
    					if (variable.getName().trim().equals(this.variable.trim())) {
    						double[] var = variable.getArray();
    						variable.getIntArray();
    						// Only real arrays are measured; an S that is not real leaves the slot
    						// at 0.0.
    						if(variable.isReal()) {
    							// The same loaded grid is used for every file, so each S array
    							// must follow that grid's layout, with i varying fastest.
    							lMax = getMaxY(dataSet,var);
    							maxYValues[i] = lMax;
    						}
    					}
    				}
    			}
    		}
        	// The writer opens only after all files are read, so a read failure leaves the output
        	// file untouched; append mode adds a new header and block below the results of earlier
        	// runs.
        	printWriter = new PrintWriter(new FileWriter(outputFileName, true));
        	String header = "Serial No\tCavern Height in Feet ";
        	printWriter.println(header);
        	for (int i=0; i< maxYValues.length; i++ ) {
        		// i + 1 is summed before the string join, so the first line starts with "1"; a
        		// height of 3.048 metres gives 3.048 / 0.3048 = 10, printed as 10.0000.
        		String line = i+1 + "\t\t" + numberFormat.format( maxYValues[i]/0.3048 );
        		printWriter.println(line);    		
        	}
        	printWriter.flush();
        	printWriter.close();
     	} catch(Exception e) {
    		e.printStackTrace();
    		// Wrapping the exception in RuntimeException lets Apply's catch report the failure.
    		throw new RuntimeException(e);
    	}
    	
    }

    /**
     * For each i plane, take the last j cell whose value is neither 0 nor 1 
     * and return the largest Y coordinate of these cells. 
     */
    
    public double getMaxY(DataSet dataSet, double[] s) {

    	// The coordinates are fetched outside the try, so a null dataSet throws out to processY
    	// and from there to Apply's error message.
    	xCords = dataSet.getX();
    	yCords = dataSet.getY();
    	// Starting at 0.0 means the result is never below zero: if every chosen Y is negative, or
    	// no column has a value other than 0 or 1, 0.0 comes back.
    	double localMax=0.0;
    	// An array shorter than iPlanes * jPlanes throws ArrayIndexOutOfBoundsException inside
    	// this try, and the maximum gathered up to that point is returned.
    	try {
    	for (int i=0; i<iPlanes; i++) {
    		boolean maximumFound = false;
    		// s is indexed with i varying fastest: with iPlanes = 3, the cell i = 2, j = 1 is
    		// s[5].
    		for(int j=0; j<jPlanes; j++) {
    			// A later j overwrites an earlier one, so for the values 1, 0.4, 0.7, 0 along j,
    			// the kept cell is j = 2.
    			if ( s[i+j*iPlanes] != 0.0 && s[i+j*iPlanes] != 1.0 ) {
    				maximumFound = true;
    				prevI = i;
    				prevJ = j;
    			}
    		}
    		if ( maximumFound ) {
    			// The third index is 0, the single layer of this 2D grid.
    			int node = dataSet.getNode(prevI,prevJ,0);
    			localMax = (localMax > yCords[node]) ? localMax : yCords[node];
    		}
     		
    		
    	}
    	}catch(Exception e) {e.printStackTrace();}
    	return localMax;
    	
    }
    
    
    /**
     * Read the Save file passed as a String argument  
     */
    
    public void readSaveFile(String fileName)
    {
    	
        try
    	{
        	// Accepts a file path or a URL, whereas processY opens save files with FileReader.
        	LineNumberReader saveReader = GetLineNumberReader.getLineNumberReaderFromFileOrURL(fileName);
        	// archive is set only if the read succeeds; on an exception it keeps its earlier
        	// value, which after nullify is null, and processY then refuses to run.
        	archive = ArchiveReader.read(saveReader);
        	saveReader.close();
            System.out.println(" The number of field records " + archive.getNumberOfFieldRecords() );
          	int recordNum = archive.getNumberOfFieldRecords();
	        // Prints the variable count of each field record to the console, so the user can check
	        // the file's layout.
	        for ( int m=0; m < recordNum; m++ ) {
	            int variables = archive.getFieldRecord(m).getNumberOfVariables();
	            System.out.println(" no of variables = " + variables);
	        }

    	}catch(Exception e)
    	{
    	   	e.printStackTrace();
    	}

    }

    /**
     * Close the dialog 
     */
    
    private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        // dispose releases the window's native resources; unlike Close, this path does not call
        // nullify.
        dispose();
    }
    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
		// The owner is a fresh, hidden JDialog, which lets the dialog run without the rest of the
		// application.
		CavernHeightReader cavernHeightReader = new CavernHeightReader(new javax.swing.JDialog (), true);
		// When run standalone the buttons are swapped: Exit, which ends the JVM, is enabled and
		// Close is disabled.
		cavernHeightReader.jButtonExit.setEnabled(true);
		cavernHeightReader.mergeDataSet_gui_CavernHeightReader_cancelButton.setEnabled(false);
		// show() on a modal dialog blocks until the dialog is hidden.
		cavernHeightReader.show();
    }
    
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton jButtonExit;
    private javax.swing.JButton jButtonMultiFiles, jButtonReadFile;
    private javax.swing.JButton jButtonY;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabelY;
	private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    
	private javax.swing.JTextField jTextFieldMultiFiles;
	private javax.swing.JTextField jTextFieldYFileName;
	private javax.swing.JTextField jTextFieldYDirectory;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JButton mergeDataSet_gui_CavernHeightReader_applyButton;
    private javax.swing.JButton mergeDataSet_gui_CavernHeightReader_cancelButton;
    
}
