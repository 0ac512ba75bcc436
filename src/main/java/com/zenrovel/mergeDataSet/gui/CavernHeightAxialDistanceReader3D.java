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

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class CavernHeightAxialDistanceReader3D extends javax.swing.JDialog {
	/**
	 * DataSet grid that supplies the dimensions, the node numbering and the X/Y coordinates; it is
	 * taken from LoadFromDataSetDialog._d in the constructors and cleared only by nullify1.
	 */
	private DataSet _d;
    String saveFile;
    
    /**
     * Grid sizes along I, J and K, reloaded from _d on each write; the flat variable arrays are
     * indexed i + j*iPlanes + k*iPlanes*jPlanes.
     */
    private int iPlanes;
    private int jPlanes;
    private int kPlanes;
    /**
     * Name of the archive variable that processSaveFileAndWrite searches for; the Write handler
     * sets it to S just before the call, and nullify resets it to null.
     */
    private String variable; 

    private PrintWriter _pw;
    /**
     * Parsed save file. readSaveFile replaces it, processSaveFileAndWrite returns at once while it
     * is null, and getCellInfo reads a file only when it is still null.
     */
    private Archive ar;

    /**
     * Coordinates indexed by node number, so positions must go through _d.getNode rather than
     * I/J/K directly.
     */
    private double[] xCords;
    private double[] yCords;

    
    private double prevVar;

    private double maxYValue;
    
    private int prevI;
    private int prevJ;
	
    private File[] savefiles;
    private NumberFormat _nf;
	private NumberFormat _nf1;    
   
    private boolean single = true;															
    
    /** Creates new form CavernHeightAxialDistanceReader3D */
    public CavernHeightAxialDistanceReader3D(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        
        initComponents();
        // The save-file row stays hidden until loadSaveFile reveals it, after a Write is attempted
        // with no save file chosen.
        jLabel2.setVisible(false); jTextFieldReadSaveFile.setVisible(false); jButtonLoadSaveFileBrowser.setVisible(false);
                                
        this._d = LoadFromDataSetDialog._d;
        jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
        _nf = new DecimalFormat("" + ".0000");
        // Runs after initComponents, whose pack call sets the size used here to centre the dialog
        // on screen.
        setLocation((java.awt.Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width) / 2, (java.awt.Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height) / 2);
    }
    
    
    /** Creates new form CavernHeightAxialDistanceReader3D */
    public CavernHeightAxialDistanceReader3D(javax.swing.JFrame parent, boolean modal) {
        super(parent, modal);
        
        initComponents();
        // Same setup as the JDialog-parent constructor, for a frame owner.
        jLabel2.setVisible(false); jTextFieldReadSaveFile.setVisible(false); jButtonLoadSaveFileBrowser.setVisible(false);
        
        
        this._d = LoadFromDataSetDialog._d;
        jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
        _nf = new DecimalFormat("" + ".0000");        
        setLocation((java.awt.Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width) / 2, (java.awt.Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height) / 2);
    }
    
    

        
    /**
     * Reveals the save-file label, path field and browse button so the user can pick the file the
     * Write handler needs.
     */
    public void loadSaveFile() {
    	try {
    		jLabel2.setVisible(true); jTextFieldReadSaveFile.setVisible(true); jButtonLoadSaveFileBrowser.setVisible(true);                
        } catch (Exception ex) { ex.printStackTrace(); }
    }
    
        
    /**
     * Resets the per-run fields after each Write and on Close; _d is kept, so the same instance
     * can write again for the same DataSet.
     */
    private void nullify() {
   		iPlanes = 0; jPlanes = 0; variable = null; _pw = null; ar = null; xCords = null; yCords = null; prevVar = 0; prevI = 0; prevJ = 0; single = true; System.gc();                                
    }
	            
    /**
     * Also drops the DataSet, which only the constructors set, so a later write on this instance
     * fails at _d.getX().
     */
    private void nullify1() {
    	_d = null; nullify();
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
        // Closing the window goes through closeDialog, which disposes the dialog, while Close only
        // hides it.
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel5.add(jTextFieldOutputDirectory, gridBagConstraints);

        jTextFieldOutputFile.setColumns(10);
        // The .csv prefill already passes the Write handler's non-empty check, so it is used as
        // the file name if left unchanged.
        jTextFieldOutputFile.setText(".csv");
        jTextFieldOutputFile.setName("jTextFieldOutputFile");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel5.add(jTextFieldOutputFile, gridBagConstraints);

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
        jLabel5.setText("Result Output File");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel5.add(jLabel5, gridBagConstraints);

        jLabelY.setText("Output Directory");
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
        // Disabled when the dialog is used inside the merge dialogs; main enables it for
        // standalone runs.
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

        jLabel2.setText("Load Save File");
        jPanel1.add(jLabel2);

        jTextFieldReadSaveFile.setPreferredSize(new java.awt.Dimension(60, 20));
        jTextFieldReadSaveFile.setName("jTextFieldReadSaveFile");
        // Disabled, so the path can only come from the browse button, which also records it in
        // LoadFromDataSetDialog._solutionFile.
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
    }//GEN-END:initComponents

	private void jButtonLoadSaveFileBrowserActionPerformed(java.awt.event.ActionEvent evt) {		    //GEN-FIRST:event_jButtonLoadSaveFileBrowserActionPerformed
	   javax.swing.JFileChooser fc2 = new javax.swing.JFileChooser(); fc2.setFileSelectionMode(JFileChooser.FILES_ONLY);        
	   fc2.setCurrentDirectory(new java.io.File(MergeDataSetDialog.AuxFilesDirectory)); fc2.setDialogTitle(" Select any Save File ");
	   fc2.addChoosableFileFilter(new SaveFileFilter());
	   
	   // The chosen path goes into the shared static _solutionFile that the Write handler reads.
	   // The chooser's directory becomes the shared AuxFilesDirectory, so later choosers open
	   // there.
	   if (fc2.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) { jTextFieldReadSaveFile.setText(fc2.getSelectedFile().getAbsolutePath()); LoadFromDataSetDialog._solutionFile = ""; MergeDataSetDialog.AuxFilesDirectory = fc2.getCurrentDirectory().getAbsolutePath(); LoadFromDataSetDialog._solutionFile = fc2.getSelectedFile().getAbsolutePath();}
	}//GEN-LAST:event_jButtonLoadSaveFileBrowserActionPerformed
    
	private void jButtonExitActionPerformed(java.awt.event.ActionEvent evt) {		    //GEN-FIRST:event_jButtonExitActionPerformed
        // Ends the whole JVM, not just the dialog; the button is only enabled when main starts the
        // dialog.
        System.exit(0);
	}//GEN-LAST:event_jButtonExitActionPerformed
   
	/**
	 * Looks up the named variable in ar, reading filenamePath only when no archive is loaded yet,
	 * and maps 1-based xIndex and yIndex to a flat offset. For example, xIndex 3, yIndex 2 and
	 * iPlanes 10 give element 2 + 1*10 = 12. It returns null when no real variable of that name
	 * matches.
	 */
	private String getCellInfo(int xIndex, int yIndex, int iPlanes, String location, String filenamePath) {
		String info = null;
		try {
			if (null == ar) ar = ArchiveReader.read( new BufferedReader( new FileReader( filenamePath ) ) );
			int numberOfFieldRecords = ar.getNumberOfFieldRecords();
			for (int i = 0; i < numberOfFieldRecords; i++) {
				FieldRecord fieldRecord = ar.getFieldRecord(i);
				int numberOfVariables = fieldRecord.getNumberOfVariables();
				System.out.println(" no of variables = " + numberOfVariables);
				for (int ii = 0; ii < numberOfVariables; ii++) {
					Variable variable = fieldRecord.getVariable(ii);
					if(variable.getName().trim().equals(location.trim())) {
	                    double[] array = variable.getArray();
	                    int[] intarray = variable.getIntArray();
						if (variable.isReal()) { return _nf1.format(array[xIndex - 1 + (yIndex - 1)*iPlanes]);}
					}
				}
			}
		} catch (Exception exception) { exception.printStackTrace(); }
		return info;
	}    
   
	private void jButtonYActionPerformed(java.awt.event.ActionEvent evt) {		    //GEN-FIRST:event_jButtonYActionPerformed
	   JFileChooser fc2 = new JFileChooser();
	   fc2.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);	   
	   fc2.setCurrentDirectory(new java.io.File(MergeDataSetDialog.AuxFilesDirectory));
	   // The text field gets the selected directory, while the shared AuxFilesDirectory gets the
	   // chooser's current directory.
	   if (fc2.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) { jTextFieldOutputDirectory.setText(fc2.getSelectedFile().getAbsolutePath()); MergeDataSetDialog.AuxFilesDirectory = fc2.getCurrentDirectory().getAbsolutePath();}	    
	}//GEN-LAST:event_jButtonYActionPerformed

	private void mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {		    //GEN-FIRST:event_mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButtonActionPerformed
        // Clears per-run state and only hides the dialog, so the same instance can be shown again.
        nullify();
        setVisible(false);
	}//GEN-LAST:event_mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButtonActionPerformed

    
	private void mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButtonActionPerformed(java.awt.event.ActionEvent evt) { //GEN-FIRST:event_mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButtonActionPerformed
		try {
			// A null _solutionFile means no save file has been chosen, so the hidden row is
			// revealed for the user to pick one and try again.
			if (LoadFromDataSetDialog._solutionFile == null) { javax.swing.JOptionPane.showMessageDialog(null, " Save File Not Loaded.", "Load Save File.", JOptionPane.INFORMATION_MESSAGE); loadSaveFile(); return;}
			// Both parts of the output path must be non-blank; the directory goes through
			// FreeFormReader.fixDirectoryNames before the file name is appended.
			if (jTextFieldOutputDirectory.getText().trim().length() == 0 || jTextFieldOutputFile.getText().trim().length() == 0) { javax.swing.JOptionPane.showMessageDialog(null, " Give Save File Name.", "Enter Save File Name.", JOptionPane.INFORMATION_MESSAGE); return;}

			// If reading fails, ar stays as it was. After an earlier nullify() that is null, and
			// the user is told the save file could not be read.
			readSaveFile(LoadFromDataSetDialog._solutionFile);
			if (ar == null) { javax.swing.JOptionPane.showMessageDialog(null, " Save File Could Not Be Read.", "Load Save File.", JOptionPane.ERROR_MESSAGE); return;}
			// Only the variable named S is exported; processSaveFileAndWrite compares this to the
			// trimmed variable names.
			variable = "S";
						
			processSaveFileAndWrite(FreeFormReader.fixDirectoryNames(jTextFieldOutputDirectory.getText()) + jTextFieldOutputFile.getText());
			// Drops the archive and grid data after writing, so the next Write starts from a fresh
			// read.
			nullify();
		} catch (Exception ex) { ex.printStackTrace(); }

	}//GEN-LAST:event_mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButtonActionPerformed
	
    
    /**
     * Scans every field record for variables whose trimmed name equals this.variable, and writes
     * each match through findCoordinates for real data or findCoordinatesI otherwise. The break
     * leaves only the inner loop, so later field records are still searched. Each further match
     * appends another header and table to the same file.
     */
    public void processSaveFileAndWrite(String outputFileName) {            
    	Object line = null;
    	try {
    		if(ar == null) return;
    		
        	int numberOfFieldRecords = ar.getNumberOfFieldRecords();
        	for (int i = 0; i < numberOfFieldRecords; i++) {
        		FieldRecord fieldRecord = ar.getFieldRecord(i);
        		int numberOfVariables = fieldRecord.getNumberOfVariables();
        		System.out.println(" no of variables = " + numberOfVariables);
            	for (int ii = 0; ii < numberOfVariables; ii++) {
            		
            		Variable variable = fieldRecord.getVariable(ii);
	        		// this.variable is the field set by the Write handler; the local of the same
	        		// name is the archive entry being checked.
	        		if(variable.getName().trim().equals(this.variable.trim())) {
	                    double[] array = variable.getArray();
	                    int[] intarray = variable.getIntArray();
	        			if (variable.isReal()) { line = findCoordinates(_d, ar, array , _pw, outputFileName); break; }
	        			line = findCoordinatesI(_d, ar, intarray , _pw, outputFileName);
	        		}
        		}
        	}
		} catch (Exception exception) { exception.printStackTrace(); }
	}

       
     
	public String findCoordinates(DataSet _d, Archive ar, double[] variable, PrintWriter _pw, String outputFileName) {
		PrintWriter out = null;
		// These are fetched before the try, so a null _d throws out of this method to the caller's
		// catch rather than the one below.
		xCords = _d.getX();            	yCords = _d.getY();
		String line = "";
		
		try {				            			          
			    
			iPlanes = _d.getImax(); jPlanes = _d.getJmax(); kPlanes = _d.getKmax();
			
			// The true flag appends, so running Write again on the same file adds another header
			// and table below the existing content.
			out = new PrintWriter(new FileWriter(outputFileName, true));
			// With kPlanes 4, the header reads X(ft),3D_K1,3D_K2,3D_K3.
			line += "X(ft)"; 
			
			// Header columns start at K1, while data columns come from every K plane that has a
			// matching cell.
			for (int i = 1 ; i < kPlanes ; i ++){
				int k = i;
				line += "," + "3D_K" + k;
			}

			out.println(line);
			for (int i = 0 ; i < iPlanes ; i ++) {
				
				System.out.println("I Plane : " + i);
				
				line = "";
				for (int k = 0 ; k < kPlanes ; k ++){ // MaxY for Y-Plane / the next variable i.e. height
					int found = 0;
						for (int ii = 0 ; ii < jPlanes ; ii ++) {																											
							// Zero and one both count as no data; any other value marks the cell,
							// and a later J overwrites an earlier one.
							if(variable[i + ii*iPlanes + k*iPlanes*jPlanes] != 0.0 && variable[i + ii*iPlanes + k*iPlanes*jPlanes] != 1.0) {
								found = 1;
								prevVar = variable[i + ii*iPlanes + k*iPlanes*jPlanes];
								prevI = i; prevJ = ii;
							}
						}
					// A plane with no marked cell adds nothing to the row, so a row holds the
					// matching planes in K order rather than one value per header column.
					if ( found == 0 ) continue; else found = 0;
					
					// prevI always equals i here; prevJ is the highest marked J in plane k.
					int node = _d.getNode(prevI, prevJ, k);
					double y = yCords[node];
					maxYValue = maxYValue > y ? maxYValue : y;
					// At the first matching plane from k == 1 on, the row is restarted with this node's X,
					// so a Y value added for k == 0 does not appear in the row.
					if(k >= 1 && (line.length() == 0 || line.startsWith(","))) {
						line = "" + xCords[node]/.3048;
					}
					// Dividing by .3048, the foot in metres, gives feet for the X(ft) table; a Y
					// of 3.048 becomes about 10.
					line += "," + yCords[node]/.3048;
					
				}
				System.out.println("" + line);
				// A row with no marked plane stays empty and is skipped; a row marked only at k 0
				// is still written and starts with a comma.
				if(line.trim().length() >= 2)  { out.print(line); out.println(""); }
			}				
			// The modal message blocks until dismissed, and only then is the file flushed and
			// closed.
			JOptionPane.showMessageDialog(null, " File Written Successfully");			
			out.flush(); out.close();
		} catch (Exception ex) { ex.printStackTrace(); } finally { if (out != null) out.close(); }
        return line;
	}

	/**
	 * Integer version of findCoordinates, with these differences: coordinates are written
	 * unconverted, and every row is written even if empty.
	 */
	public String findCoordinatesI(DataSet _d, Archive ar, int[] variable, PrintWriter _pw, String outputFileName) {          	
		PrintWriter out = null;
		xCords = _d.getX();            	yCords = _d.getY();
		String line = "";
		
		try {
			
			iPlanes = _d.getImax(); jPlanes = _d.getJmax(); kPlanes = _d.getKmax();
			
			out = new PrintWriter(new FileWriter(outputFileName, true));
			line += "X(m)"; 
			
			for (int k = 1 ; k < kPlanes ; k ++)
				line += "," + "3D_K" + k;
			
			out.println(line);
			for (int i = 0 ; i < iPlanes ; i ++){
				line = "";
				for (int k = 0 ; k < kPlanes ; k ++){ // MaxY for Y-Plane / the next variable i.e. height
					System.out.println("K Plane : " + k);
					
					int found = 0;
						for (int ii = 0 ; ii < jPlanes ; ii ++) {																											
							// The int value is widened for the comparison with 1.0, so 0 and 1
							// mean no data here, as in the real version.
							if(variable[i + ii*iPlanes + k*iPlanes*jPlanes] != 0 && variable[i + ii*iPlanes + k*iPlanes*jPlanes] != 1.0) {
								found = 1;
								prevVar = variable[i + ii*iPlanes + k*iPlanes*jPlanes];
								prevI = i; prevJ = ii;
							}
						}
					if ( found == 0 ) continue; else found = 0;
					
					int node = _d.getNode(prevI, prevJ, k);
					// Same row restart as the real version: a Y added at k 0 is replaced by this
					// node's X at the first later match.
					if(k >= 1 && (line.length() == 0 || line.startsWith(","))) line = "" + xCords[node];
					line += "," + yCords[node];
					
				}
				System.out.println("" + line);
				out.println(line);
			}				
			out.flush(); out.close();
			JOptionPane.showMessageDialog(null, " File Written Successfully");
						
		} catch (Exception ex) { ex.printStackTrace(); } finally { if (out != null) out.close(); }
        return line;
	}
    
    /**
     * Parses solFile into ar through GetLineNumberReader and ArchiveReader, then only logs the
     * record and variable counts. Any exception is printed and leaves ar as it was.
     */
    public void readSaveFile(String solFile) {
    	try {
    		
    		LineNumberReader saveReader = GetLineNumberReader.getLineNumberReaderFromFileOrURL(solFile);
    		ar = ArchiveReader.read( saveReader );
    		saveReader.close();
	    
	    	System.out.println(" The number of field records " + ar.getNumberOfFieldRecords());
        	
        	int numberOfFieldRecords = ar.getNumberOfFieldRecords();

        	for (int i = 0; i < numberOfFieldRecords; i++) {
        		int numberOfVariables = ar.getFieldRecord(i).getNumberOfVariables();
        		System.out.println(" no of variables = " + numberOfVariables);
        	}
        	
		} catch (Exception ex) { ex.printStackTrace(); }
    }
    
	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt) {
	    // Disposes the dialog instead of just hiding it as Close does; the per-run fields are not
	    // cleared here.
	    setVisible(false);
	    dispose();
	}

	
	/**
	 * Standalone entry: builds the dialog under a new unshown JDialog parent, swaps Close for
	 * Exit, and shows it modally, so show blocks until the dialog is hidden.
	 */
	public static void main(String[] args) {
		CavernHeightAxialDistanceReader3D g = new CavernHeightAxialDistanceReader3D(new javax.swing.JDialog(), true);
		g.jButtonExit.setEnabled(true); g.mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButton.setEnabled(false);
		g.show();
	}
	

	/* Variables declaration - do not modify */
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton jButtonExit;
    private javax.swing.JButton jButtonLoadSaveFileBrowser;
    private javax.swing.JButton jButtonY;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabelY;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JTextField jTextFieldOutputDirectory;
    private javax.swing.JTextField jTextFieldOutputFile;
    private javax.swing.JTextField jTextFieldReadSaveFile;
    private javax.swing.JButton mergeDataSet_gui_CavernHeightAxialDistanceReader_applyButton;
    private javax.swing.JButton mergeDataSet_gui_CavernHeightAxialDistanceReader_cancelButton;
    // End of variables declaration//GEN-END:variables
    
}
