/*
 * Dialog that loads a save file into the shared dataset held by LoadFromDataSetDialog, shows its
 * variables as a tree and writes a copy with chosen variables removed. The Read Variables button
 * calls readSaveFile, which empties that dataset, reloads it from
 * LoadFromDataSetDialog._solutionFile and builds the all/archive/record/variable tree, with one
 * FieldRecNode per variable also kept in _variables. Right-clicking a variable and choosing Delete
 * removes its node and nulls the matching entry's var field. Save then deletes each nulled
 * variable from the dataset, renumbering later indices of the same record, and writes an archive
 * to directory + name + ".sav".
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.dataset.Variable;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.FileFilters.SaveFileFilter;
import com.zenrovel.writers.ArchiveWriter;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Modal or modeless dialog, chosen by the boolean passed to either constructor, that holds tree
 * state between Read, Delete and Save clicks.
 */
public class SaveFileEditor extends JDialog {
    
 /**
  * Scratch counters that readSaveFile overwrites as it walks archives, records and variables, so
  * they hold only the last values it saw.
  */
 private int numberOfArchives;
    private int numberOfFieldRecords;
    private int numberOfVariables;
	 
	
	/**
	 * Tree nodes that readSaveFile builds, replaced for each archive and record it visits.
	 */
	DefaultMutableTreeNode frNode;
    DefaultMutableTreeNode varNode;
    DefaultMutableTreeNode rootNode;
    DefaultMutableTreeNode archiveNode;
	
    /**
     * Flat list of FieldRecNode entries in reading order (archive, then record, then variable);
     * Delete marks entries here and Save acts on them, so it must match the tree built by the last
     * read.
     */
    public Vector _variables= new Vector();
	public Vector _recObj = new Vector();
  
      
    /**
     * Stays null until readSaveFile builds it; Close and the window-close handler depend on that
     * null check or reset it.
     */
    JTree tree = null;
    /**
     * Same object as LoadFromDataSetDialog._d once readSaveFile runs; Save reads archives from it
     * and deletes variables in it.
     */
    private DataSet _d;
	private int _type;
    
	/**
	 * Last path that was right-clicked in the tree; the mouse listener sets it and the Delete
	 * handler reads it, so Delete acts on whatever node was clicked last.
	 */
	TreePath path;
  
  
  
    /**
     * Hides the row for choosing a save file, which Read Variables shows again only when no
     * solution file is set. Makes Save the default button so Enter triggers it, then centres the
     * dialog using the size pack() set; for example, a 1920-pixel-wide screen and a 400-pixel
     * dialog give x = (1920-400)/2 = 760.
     */
    public SaveFileEditor(JDialog d, boolean b) {
        super(d, b);
		initComponents();
		jLabel2.setVisible(false);
		jTextFieldReadSaveFile.setVisible(false);
		jButtonLoadSaveFileBrowser.setVisible(false);
		jTextFieldResultSFName.getRootPane().setDefaultButton(jButtonSaveFile);
        setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-this.getSize().width)/2, (Toolkit.getDefaultToolkit().getScreenSize().height-this.getSize().height)/2);
       
    }
	
	/**
	 * Same setup as the JDialog-owner constructor, but for a frame owner.
	 */
	public SaveFileEditor(JFrame j, boolean b) {
        super(j, b);
		initComponents();
		
		jLabel2.setVisible(false);
		jTextFieldReadSaveFile.setVisible(false);
		jButtonLoadSaveFileBrowser.setVisible(false);
		jTextFieldResultSFName.getRootPane().setDefaultButton(jButtonSaveFile);
        
        setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-this.getSize().width)/2, (Toolkit.getDefaultToolkit().getScreenSize().height-this.getSize().height)/2);
		
		
    }
    
    
    
  
    /**
     * Builds the widgets and wires each button, the popup item and window closing to the handlers
     * below; the closing pack() sets the size that the constructors use for centring.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
		jPopupMenu1 = new javax.swing.JPopupMenu();
		jMenuItemDelete = new javax.swing.JMenuItem();
		buttonGroupDataset = new javax.swing.ButtonGroup();
		jPanel2 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jTextFieldWriteSFDir = new javax.swing.JTextField();
		jButtonLoadSaveBrowser1 = new javax.swing.JButton();
		jLabelResultSFName = new javax.swing.JLabel();
		jTextFieldResultSFName = new javax.swing.JTextField();
		jScrollPane1 = new javax.swing.JScrollPane();
		jPanel1 = new javax.swing.JPanel();
		jTextFieldHelp = new javax.swing.JTextField();
		jButtonSaveFile = new javax.swing.JButton();
		jButtonClose = new javax.swing.JButton();
		jPanel3 = new javax.swing.JPanel();
		jButtonReadFile = new javax.swing.JButton();
		jLabel2 = new javax.swing.JLabel();
		jTextFieldReadSaveFile = new javax.swing.JTextField();
		jButtonLoadSaveFileBrowser = new javax.swing.JButton();

		// The popup holds a single Delete item, shown by the tree's mouse listener only over
		// variable nodes.
		jMenuItemDelete.setText("Delete");
		jMenuItemDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuItemDeleteActionPerformed(evt);
			}
		});

		jPopupMenu1.add(jMenuItemDelete);

		getContentPane().setLayout(new java.awt.GridBagLayout());
		java.awt.GridBagConstraints gridBagConstraints1;

		setTitle("Save File Compacter");
		setResizable(false);
		// Closing the window runs closeDialog, which resets less state than the Close button does.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel2.setLayout(new java.awt.GridBagLayout());

		jPanel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Write Save File with Selected Variables"));
		jLabel1.setText("Choose Output Directory");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel2.add(jLabel1, gridBagConstraints1);

		jTextFieldWriteSFDir.setPreferredSize(new java.awt.Dimension(60, 20));
		jTextFieldWriteSFDir.setName("jTextFieldWriteSFDir");
		// Disabled, so the output directory can only be filled in through the directory chooser
		// button.
		jTextFieldWriteSFDir.setEnabled(false);
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel2.add(jTextFieldWriteSFDir, gridBagConstraints1);

		jButtonLoadSaveBrowser1.setText("...");
		jButtonLoadSaveBrowser1.setName("jButtonLoadSaveBrowser1");
		jButtonLoadSaveBrowser1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonLoadSaveBrowser1ActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel2.add(jButtonLoadSaveBrowser1, gridBagConstraints1);

		jLabelResultSFName.setText("Resulting Save File Name");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel2.add(jLabelResultSFName, gridBagConstraints1);

		jTextFieldResultSFName.setColumns(10);
		jTextFieldResultSFName.setName("jTextFieldResultSFName");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel2.add(jTextFieldResultSFName, gridBagConstraints1);

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		getContentPane().add(jPanel2, gridBagConstraints1);

		// Empty until readSaveFile puts the variable tree in its viewport.
		jScrollPane1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Right click on the variables to get a list of Options.", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12), new java.awt.Color(0, 0, 255)));
		jScrollPane1.setPreferredSize(new java.awt.Dimension(260, 150));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		getContentPane().add(jScrollPane1, gridBagConstraints1);

		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		jPanel1.setBorder(new javax.swing.border.TitledBorder(""));
		jTextFieldHelp.setColumns(23);
		jTextFieldHelp.setEditable(false);
		jTextFieldHelp.setBorder(null);
		jPanel1.add(jTextFieldHelp);

		jButtonSaveFile.setText("Save");
		jButtonSaveFile.setName("jButtonSaveFile");
		jButtonSaveFile.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonSaveFileActionPerformed(evt);
			}
		});

		jPanel1.add(jButtonSaveFile);

		jButtonClose.setText("Close");
		jButtonClose.setName("jButtonClose");
		jButtonClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonCloseActionPerformed(evt);
			}
		});

		jPanel1.add(jButtonClose);

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 5);
		getContentPane().add(jPanel1, gridBagConstraints1);

		jPanel3.setLayout(new java.awt.GridBagLayout());

		jButtonReadFile.setText("Read Variables");
		jButtonReadFile.setName("jButtonReadFile");
		jButtonReadFile.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonReadFileActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel3.add(jButtonReadFile, gridBagConstraints1);

		jLabel2.setText("Load Save File");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel3.add(jLabel2, gridBagConstraints1);

		jTextFieldReadSaveFile.setPreferredSize(new java.awt.Dimension(60, 20));
		jTextFieldReadSaveFile.setName("jTextFieldReadSaveFile");
		// Like the output directory field, it is read-only and is filled by its browse button.
		jTextFieldReadSaveFile.setEnabled(false);
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel3.add(jTextFieldReadSaveFile, gridBagConstraints1);

		jButtonLoadSaveFileBrowser.setText("...");
		jButtonLoadSaveFileBrowser.setName("jButtonLoadSaveFileBrowser");
		jButtonLoadSaveFileBrowser.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonLoadSaveFileBrowserActionPerformed(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		jPanel3.add(jButtonLoadSaveFileBrowser, gridBagConstraints1);

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		getContentPane().add(jPanel3, gridBagConstraints1);

		// Sizing here, before the constructors call getSize, is what lets the centring arithmetic
		// work.
		pack();
	}//GEN-END:initComponents

	private void jButtonLoadSaveFileBrowserActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonLoadSaveFileBrowserActionPerformed
												 
        
        // Picks one save file; choosing it sets the shared solution file path that readSaveFile
        // loads.
        JFileChooser fileSelect = new JFileChooser();
        fileSelect.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// Starts in the directory shared through MergeDataSetDialog.AuxFilesDirectory and stores
		// the chooser's directory back there, so later choosers open in the same place.
		fileSelect.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
        fileSelect.setDialogTitle(" Select any Save File ");
		
		fileSelect.addChoosableFileFilter(new SaveFileFilter());

        int returnVal = fileSelect.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            jTextFieldReadSaveFile.setText(fileSelect.getSelectedFile().getAbsolutePath());
          
			LoadFromDataSetDialog._solutionFile ="";
			LoadFromDataSetDialog._solutionFile = fileSelect.getSelectedFile().getAbsolutePath();
			
			MergeDataSetDialog.AuxFilesDirectory = fileSelect.getCurrentDirectory().getAbsolutePath();
		}
       
	}//GEN-LAST:event_jButtonLoadSaveFileBrowserActionPerformed

	/**
	 * Detaches the tree and clears the name fields and the _variables list, so a fresh read is
	 * needed before deleting or saving again.
	 */
	private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCloseActionPerformed
	   
		if( tree != null )
			jScrollPane1.getViewport().remove(tree);
		
		jTextFieldResultSFName.setText("");
		jTextFieldWriteSFDir.setText("");
		_variables.removeAllElements();
		
		setVisible(false);
		dispose();	
		 
	}//GEN-LAST:event_jButtonCloseActionPerformed

	/**
	 * Both fields must be non-empty after trimming; the directory goes through
	 * FreeFormReader.fixDirectoryNames before being joined directly to the name and ".sav".
	 */
	private void jButtonSaveFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSaveFileActionPerformed
  
  try{	
  	    
		if(jTextFieldWriteSFDir.getText().trim().length() == 0 || jTextFieldResultSFName.getText().trim().length() == 0) 
        {
           JOptionPane.showMessageDialog(null, "Select Proper out file Derectory any File.", "Error..", javax.swing.JOptionPane.ERROR_MESSAGE );
		   jTextFieldResultSFName.requestFocus();
		   return;
		}			
		
		String directory = jTextFieldWriteSFDir.getText().trim();
		String fileName = jTextFieldResultSFName.getText().trim();
		String ext = ".sav";
		
		directory = FreeFormReader.fixDirectoryNames(directory);
		
		String _saveFile = "";
		
	   _saveFile = directory + fileName + ext;
	   
	   	// Starts as archive 0, but each deletion below switches it to that entry's archive;
	   	// ArchiveWriter writes whichever archive it holds when the loop ends.
	   	Archive rws = null;
		rws = _d.getArchive(0);
		
			// Only entries whose var is null, marked by the Delete handler, are deleted from the
			// dataset.
			for(int m=0; m < _variables.size(); m++)
	{
		FieldRecNode f = (FieldRecNode) _variables.get(m);
		int arcNo = f.acr;
		int recNo = f.rec;
		String var = f.var;
		int varNo = f.varNo;
	  
		System.out.println("Arch="+arcNo+" Rec="+recNo+" VarNo="+varNo+" Variable="+var );
	  
		if(var == null )
		{
			rws = _d.getArchive(arcNo);
			FieldRecord fr = rws.getFieldRecord(recNo);
			fr.deleteVariable(varNo);
			// Renaming to "Deleted" keeps the entry non-null, so pressing Save again does not
			// delete a second variable at the same index.
			f.var = "Deleted" ;
			
			System.out.println("Variable Number "+ varNo + " has been deleted successfully ");
					
			// After a deletion, every later variable in the same record moves down one place in
			// the dataset, so each entry from m onward in that archive and record has its varNo
			// lowered by one. For example, with variables 0, 1 and 2 and both 0 and 2 marked,
			// deleting 0 turns the entries into -1, 0 and 1, so the next pass deletes index 1,
			// which is the old variable 2.
			int j;
		
			// shift the indices of the remaining variables of the same record
			for( j= m; j < _variables.size(); j++)
			{					
				FieldRecNode f1 = (FieldRecNode) _variables.get(j);
				int rn = f1.rec;
				int vn = f1.varNo;
						
				System.out.println(" Variable "+ f1.varNo + " to be subtracted ");
						
				if( rn == recNo && f1.acr == arcNo )
				{
					vn=vn-1;
					f1.varNo = vn;	
					System.out.println(" Variable "+ f1.varNo + " subtracted ");
				}
			}
		}
	}  
		
  			// Writes only after all marked deletions have been applied to the dataset.
  			ArchiveWriter.write(rws, _saveFile);
			JOptionPane.showMessageDialog(null, "Choosen Variables has been written to the file " + "'" + fileName + "'");
			jTextFieldHelp.setText("Choosen Variables written to the file " + "'" + fileName + "'");
			jTextFieldHelp.requestFocus();
		}
		
		catch(FileNotFoundException ex)
		{
			 // A FileNotFoundException from writing means the output path could not be opened, so
			 // focus returns to the directory field.
			 JOptionPane.showMessageDialog(null, "Selected File Not Exists. Please Select Proper File.", "Error..",javax.swing.JOptionPane.ERROR_MESSAGE );
			jTextFieldWriteSFDir.requestFocus();
			return;
		}
		
		catch (Throwable t )
	  {
	  t.printStackTrace();
	  JOptionPane.showMessageDialog(null, "Save File could not be written.", "Error..", javax.swing.JOptionPane.ERROR_MESSAGE );
	  }	
	}//GEN-LAST:event_jButtonSaveFileActionPerformed

	/**
	 * Removes the clicked variable node from the tree and marks its backing entry in _variables by
	 * nulling var; nothing changes in the dataset until Save.
	 */
	private void jMenuItemDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemDeleteActionPerformed
	  
	
	  try{
	   System.out.println("Delete is selected ");
	  
	  // tree and path must already be set by readSaveFile and a right-click; otherwise this throws
	  // and the catch below only prints the stack trace.
	  DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
	  MutableTreeNode node = (MutableTreeNode)path.getLastPathComponent(); 
      System.out.println(" Removing element is "+ node);

	  jTextFieldHelp.setText("Variable "+node.toString()+" has been marked to delete");
	  	  
	  model.removeNodeFromParent(node);	
	  
	  _variables.indexOf(node.toString().trim());
	  for(int j=0; j<_variables.size(); j++)
	{	
		// node.toString() returns the node's user object, the same String stored in var, and that
		// string was trimmed when it was stored, so trim() hands back the same instance and the
		// reference comparison finds the backing entry.
		FieldRecNode r1 = (FieldRecNode)_variables.get(j);
		int a1 = r1.acr;
		int r = r1.rec;
		String var = r1.var;
		System.out.println("Variable = "+var+" Node = "+ node);
	 
	   
		   // identity check: only the entry backing the removed node matches
		   if ( var== node.toString().trim())
		   { 
				System.out.println("Variable set to null"+var);
				r1.var= null;
		   }
		
	}  
	  // removeNodeFromParent already notifies the tree model; the repaint refreshes the view.
	  tree.repaint();
	  }
	  catch (Throwable t)
	  {
	  t.printStackTrace();
	  }
	}//GEN-LAST:event_jMenuItemDeleteActionPerformed

	/**
	 * Chooses the output folder; the path goes into the disabled directory field and the shared
	 * AuxFilesDirectory.
	 */
	private void jButtonLoadSaveBrowser1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonLoadSaveBrowser1ActionPerformed
												 
 
        JFileChooser fileSelect = new JFileChooser();
        fileSelect.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileSelect.setDialogTitle("Choose Target Solution File Location  ...");
		fileSelect.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));

        int returnVal = fileSelect.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            MergeDataSetDialog.AuxFilesDirectory = fileSelect.getSelectedFile().getAbsolutePath();
			jTextFieldWriteSFDir.setText(MergeDataSetDialog.AuxFilesDirectory);	
		}
       
       
	}//GEN-LAST:event_jButtonLoadSaveBrowser1ActionPerformed

	/**
	 * Without a solution file path, it reveals the hidden file-chooser row instead of reading, so
	 * the user can pick one and click again.
	 */
	private void jButtonReadFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonReadFileActionPerformed
												

	try{
		
		if(LoadFromDataSetDialog._solutionFile == null )
		{
			JOptionPane.showMessageDialog(null, " Save File Not Loaded.", "Load Save File.", javax.swing.JOptionPane.INFORMATION_MESSAGE );
			jLabel2.setVisible(true);
			jTextFieldReadSaveFile.setVisible(true);
			jButtonLoadSaveFileBrowser.setVisible(true);
			return;
		}
	
	
		// Any exception from reading is printed here, though readSaveFile also catches its own.
		readSaveFile();
	}
     
        
        catch(Exception ee){ee.printStackTrace();}
	}//GEN-LAST:event_jButtonReadFileActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        
		// Hides the file-chooser row again and drops the tree reference, but does not clear
		// _variables or the name fields as Close does.
		jLabel2.setVisible(false);
		jTextFieldReadSaveFile.setVisible(false);
		jButtonLoadSaveFileBrowser.setVisible(false);
	    
		tree = null;
		setVisible(false);
		dispose();
    }//GEN-LAST:event_closeDialog

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupDataset;
	private javax.swing.JButton jButtonClose;
	private javax.swing.JButton jButtonLoadSaveBrowser1;
	private javax.swing.JButton jButtonLoadSaveFileBrowser;
	private javax.swing.JButton jButtonReadFile;
	private javax.swing.JButton jButtonSaveFile;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabelResultSFName;
	private javax.swing.JMenuItem jMenuItemDelete;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPopupMenu jPopupMenu1;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTextField jTextFieldHelp;
	private javax.swing.JTextField jTextFieldReadSaveFile;
	private javax.swing.JTextField jTextFieldResultSFName;
	private javax.swing.JTextField jTextFieldWriteSFDir;
	// End of variables declaration//GEN-END:variables

	
	public void clearArchive()
	{
	
	  // Empties the shared dataset before a reload; counting down from the last index means
	  // removing index i never moves an archive that is still to be removed.
	  try
	  {
	  for(int i=LoadFromDataSetDialog._d.getNumberOfArchives()-1; i >= 0; i--)
	  {
	  LoadFromDataSetDialog._d.removeArchive(i);
	  }
	  }
	  catch(Exception ee){ee.printStackTrace();}
	}   

	public void readSaveFile( )
    { 

	try
	{
		// Takes the shared dataset, so clearing and reloading here also changes what other dialogs
		// see through LoadFromDataSetDialog._d.
		_d = LoadFromDataSetDialog._d;
	
		
		// Resetting the list and tree first keeps _variables in step with the new tree, since Save
		// uses each entry's stored indices.
		_variables.removeAllElements();
		
		tree = null;
		
		clearArchive(); 
		
		// Fills the now-empty dataset from LoadFromDataSetDialog._solutionFile; the loops below
		// read the archives back from it.
		DatasetLoadUtilities.readArchiveAllVariables(LoadFromDataSetDialog._d, LoadFromDataSetDialog._solutionFile);
	
		 rootNode = new DefaultMutableTreeNode("all", true); 
	
	
	numberOfArchives =  _d.getNumberOfArchives( );
        for( int j=0; j<numberOfArchives; ++j )
		{
                
                Archive rws = _d.getArchive( j );
                // Labels count from 1 while the indices stored in FieldRecNode count from 0; for
                // example, archive index 0 is labelled "archive-1".
                archiveNode = new DefaultMutableTreeNode("archive-"+(j+1), true);
                numberOfFieldRecords = rws.getNumberOfFieldRecords( );
                for( int i=0; i<numberOfFieldRecords; ++i )
                {
					System.out.println("Record No "+ i );
                        FieldRecord fr = rws.getFieldRecord( i );
						frNode = new DefaultMutableTreeNode("record-"+(i+1), true);
                        String aName = "record-"+(i+1);
                        
						numberOfVariables = fr.getNumberOfVariables( );
						
                        for( int k=0; k<numberOfVariables; ++k )
                        {      
                                Variable va = fr.getVariable( k );
                                System.out.println (va.toString());
								 
								// Each entry stores its archive, record and variable index plus
								// the trimmed variable text, which is also the node's user object
								// and label.
								FieldRecNode rObj = new FieldRecNode( j, i, va.toString().trim(), k );
								// The same object goes into both the list and the tree, so a tree
								// node and its entry are one instance.
								_variables.add(rObj);
								frNode.add(rObj); 
						}
                
						 archiveNode.add(frNode);	
					}
						 rootNode.add(archiveNode);
			
			
				// The tree is created only on the first pass, with rootNode; archive nodes added
				// to rootNode later are children of that same root.
				if( tree == null )
				{
					tree = new JTree( rootNode );
					tree.setName("tree");
				}
			 
				jScrollPane1.setViewportView( tree );
				tree.setVisible( true );
			 
				repaint( );
				    
				// Registered inside the archive loop, so each pass through it adds another
				// listener to the same tree.
				tree.addMouseListener(new MouseAdapter() 
				{
				public void mouseReleased(MouseEvent e){
    	        if ( e.isPopupTrigger()){
                // Stores the clicked path in the field so the Delete handler knows which node to
                // remove; a click away from any row gives null.
                path = tree.getPathForLocation( e.getX(), e.getY() );
                if(path != null)
                System.out.println("Selected path is " +path.toString()+ path.getPathCount());
                // only variable nodes (all/archive/record/variable) get the popup
                if(path != null && path.getPathCount() == 4 ){
                jPopupMenu1.show(e.getComponent(),e.getX(), e.getY());
				}
				}
				}
				});

		 } 
			jTextFieldHelp.setText("Right click the variables to have a list of options");
			
		}
		catch(Exception gg){gg.printStackTrace();
			// A failure during read or tree building shows a generic error, and any archives
			// removed before the failure stay removed.
			JOptionPane.showMessageDialog(null, "Save File could not be read.", "Error..", javax.swing.JOptionPane.ERROR_MESSAGE );}
	
	}
   
    /**
     * Tree node for one variable that also carries its position in the dataset, so Save can find
     * the variable again.
     */
    class FieldRecNode extends DefaultMutableTreeNode 
	{
   
		/**
		 * Archive and record indices from 0, fixed when the node is built.
		 */
		int acr;
		int rec;
		/**
		 * Variable text at read time; null means marked for deletion and "Deleted" means already
		 * removed from the dataset.
		 */
		String var;
		/**
		 * Current index of the variable inside its record; Save lowers it as earlier variables of
		 * the same record are deleted.
		 */
		int varNo;
   
		FieldRecNode(int acr, int rec, String var, int varNo)
		{
       
		super(var);
		this.acr = acr;
		this.rec = rec;
		this.var = var;
		this.varNo = varNo;
   
    }		
	
	}  
	
}
