/*
 * Builds a CSV from several chosen save files, taking the 2-D dataset that LoadFromDataSetDialog
 * holds as its grid. For each file and each field record with a real variable named S, it lists
 * the x and y of the last node in each i column whose value is neither 0 nor 1. The load button
 * fills saveFiles and sizes _fileVector to match, and Apply later depends on both. Apply runs
 * doApply, which calls processSaveFile, then findCoordinates once per matching record, then
 * writeFile, and finally nullify. _fileVector keeps one list of CSV fragments per file, and
 * writeFile lays those lists out side by side as columns.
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

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Modal or modeless dialog that owns the shared per-run state, so the only safe order is load
 * files, then Apply.
 */
public class CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog extends JDialog
{
    /**
     * Grid taken from LoadFromDataSetDialog in init; it is left null when missing or 3D, and Apply
     * is then disabled.
     */
    private DataSet _d;

    private String variable;
    private PrintWriter _pw;
    private Archive ar;
    /**
     * prevI and prevJ keep the last qualifying cell from the scan of an i column; they persist
     * across columns and records until nullify.
     */
    private int iPlanes, jPlanes, prevI, prevJ;
    /**
     * maxYValue only grows, and nullify does not reset it, so it spans every Apply in the dialog's
     * life.
     */
    private double xCords[], yCords[], prevVar,maxYValue;
    /**
     * Only the load button assigns this; pressing Apply before any selection makes processSaveFile
     * fail, report the error and abort the run.
     */
    private File saveFiles[];
    /**
     * One list per entry of saveFiles at the same index; each item is a pre-formatted CSV fragment
     * that ends in a comma.
     */
    private Vector _fileVector[];

    private JButton mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_applyButton;
    private JButton mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_cancelButton;
    private JLabel jLabel1;
    private JButton jButtonLoadMultiSaveFiles;
    private JTextField jTextFieldMultiSaveFiles;
    private JPanel jPanelLoadMultiSaveFiles;
    private JPanel jPanelOutputDirectory;
    private JLabel jLabel2;
    private JTextField jTextFieldOutputDirectory;
    private JButton jButtonOutputDirectory;
    private JPanel jPanel1;
    private JLabel jLabel3;
    private JTextField jTextFieldFileName;

    /**
     * Constructor
     *
     */


    public CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog(JDialog parent,boolean modal)
    {
	super(parent,modal);
	// initComponents must run first because init writes to the output text field and may disable
	// the Apply button.
	initComponents();
	init();
    }


    public CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog(JFrame parent,boolean modal)
    {
	super(parent,modal);
	initComponents();
	init();
    }

    public void init()
    {
	// The shared static directory seeds the field, so the last directory chosen in any of these
	// dialogs is reused.
	jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
	_d=LoadFromDataSetDialog._d;
	// findCoordinates reads values by i and j only and asks for nodes with third index 0, so a 3D
	// dataset is refused here.
	if(_d==null || _d.is3D())
	{
	    JOptionPane.showMessageDialog(null, " Error Loading  Dataset",    "Dataset Not Loaded or Dataset is 3D ", JOptionPane.ERROR_MESSAGE);
	    _d=null;
	    mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_applyButton.setEnabled(false);
	    return;
	}
	variable="S";
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // getSize is already valid because initComponents called pack, so this centres the packed
        // dialog on the screen.
        setLocation((screenSize.width - getSize().width) / 2,(screenSize.height - getSize().height) / 2);

    }
    private void nullify()
    {
	    // Clears the per-run state but keeps saveFiles and _fileVector, so Apply can be pressed
	    // again on the same selection; doApply restores variable to "S" first.
	    iPlanes=0;jPlanes=0;variable=null; _pw=null; ar=null;xCords=null;yCords=null;prevVar=0.0;prevI=0;prevJ=0;
	    System.gc();

    }

    /**
     * This method is called from within the constructor to
     * initialize the dialog.
     */
    private void initComponents()
    {
	jPanelLoadMultiSaveFiles = new javax.swing.JPanel();
	jLabel1 = new javax.swing.JLabel();
	jTextFieldMultiSaveFiles = new javax.swing.JTextField();
	jButtonLoadMultiSaveFiles = new javax.swing.JButton();
	jPanelOutputDirectory = new javax.swing.JPanel();
	jLabel2 = new javax.swing.JLabel();
	jTextFieldOutputDirectory = new javax.swing.JTextField();
	jButtonOutputDirectory = new javax.swing.JButton();
	jLabel3 = new javax.swing.JLabel();
	jTextFieldFileName = new javax.swing.JTextField();
	jPanel1 = new javax.swing.JPanel();
	mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_applyButton = new javax.swing.JButton();
	mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_cancelButton = new javax.swing.JButton();

	setTitle(" Cavern Axial Multi Save Files");
	addWindowListener(new java.awt.event.WindowAdapter() 
	{
	    public void windowClosing(java.awt.event.WindowEvent evt) 
	    {
		closeDialog(evt);
	    }
	});

	jPanelLoadMultiSaveFiles.setLayout(new GridBagLayout());

	jPanelLoadMultiSaveFiles.setBorder(new TitledBorder(new EtchedBorder(), " Load Multi Save Files"));
	jLabel1.setText("Load Multi Save Files");
	GridBagConstraints gridBagConstraints17;
	gridBagConstraints17 = new GridBagConstraints();
	jPanelLoadMultiSaveFiles.add(jLabel1, gridBagConstraints17);

	jTextFieldMultiSaveFiles.setPreferredSize(new Dimension(75, 20));
	jTextFieldMultiSaveFiles.setName("jTextFieldMultiSaveFiles");
	gridBagConstraints17 = new GridBagConstraints();
	gridBagConstraints17.insets = new Insets(5, 5, 5, 5);
	jPanelLoadMultiSaveFiles.add(jTextFieldMultiSaveFiles, gridBagConstraints17);

	jButtonLoadMultiSaveFiles.setText(">>");
	jButtonLoadMultiSaveFiles.setPreferredSize(new Dimension(48, 20));
	jButtonLoadMultiSaveFiles.setName("jButtonLoadMultiSaveFiles");
	jButtonLoadMultiSaveFiles.addActionListener(new java.awt.event.ActionListener() 
	{
	    public void actionPerformed(java.awt.event.ActionEvent evt) 
	    {
		jButtonLoadMultiSaveFilesActionPerformed(evt);
	    }
	});

	gridBagConstraints17 = new GridBagConstraints();
	gridBagConstraints17.insets = new Insets(5, 5, 5, 5);
	jPanelLoadMultiSaveFiles.add(jButtonLoadMultiSaveFiles, gridBagConstraints17);

	getContentPane().add(jPanelLoadMultiSaveFiles, "North");

	jPanelOutputDirectory.setLayout(new GridBagLayout());

	jPanelOutputDirectory.setBorder(new TitledBorder(new EtchedBorder(), " Output File Options "));
	jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
	jLabel2.setText("Select Output Directory");
	GridBagConstraints gridBagConstraints18;
	gridBagConstraints18 = new GridBagConstraints();
	gridBagConstraints18.insets = new Insets(5, 5, 5, 5);
	jPanelOutputDirectory.add(jLabel2, gridBagConstraints18);

	jTextFieldOutputDirectory.setPreferredSize(new Dimension(75, 20));
	jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
	gridBagConstraints18 = new GridBagConstraints();
	gridBagConstraints18.insets = new Insets(5, 5, 5, 5);
	jPanelOutputDirectory.add(jTextFieldOutputDirectory, gridBagConstraints18);

	jButtonOutputDirectory.setText(">>");
	jButtonOutputDirectory.setPreferredSize(new Dimension(48, 20));
	jButtonOutputDirectory.setName("jButtonOutputDirectory");
	jButtonOutputDirectory.addActionListener(new java.awt.event.ActionListener() 
	{
	    public void actionPerformed(java.awt.event.ActionEvent evt) 
	    {
		jButtonOutputDirectoryActionPerformed(evt);
	    }
	});

	gridBagConstraints18 = new GridBagConstraints();
	gridBagConstraints18.insets = new Insets(5, 5, 5, 5);
	jPanelOutputDirectory.add(jButtonOutputDirectory, gridBagConstraints18);

	jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
	jLabel3.setText("File Name");
	GridBagConstraints gridBagConstraints12;
	gridBagConstraints12 = new GridBagConstraints();
	gridBagConstraints12.gridx = 0;
	gridBagConstraints12.gridy = 1;
	gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
	jPanelOutputDirectory.add(jLabel3, gridBagConstraints12);

	// The name starts out as just the extension, so the user is expected to type a name in front
	// of it.
	jTextFieldFileName.setText(".csv");
	jTextFieldFileName.setPreferredSize(new Dimension(75, 20));
	jTextFieldFileName.setName("jTextFieldFileName");
	GridBagConstraints gridBagConstraints13;
	gridBagConstraints13 = new GridBagConstraints();
	gridBagConstraints13.gridx = 1;
	gridBagConstraints13.gridy = 1;
	gridBagConstraints13.gridwidth = 2;
	gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints13.insets = new Insets(5, 5, 5, 5);
	jPanelOutputDirectory.add(jTextFieldFileName, gridBagConstraints13);

	getContentPane().add(jPanelOutputDirectory, "Center");

	jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

	mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_applyButton.setText("Apply");
	mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_applyButton.setName("mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_applyButton");
	mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_applyButton.addActionListener(new java.awt.event.ActionListener() 
	{
	    public void actionPerformed(java.awt.event.ActionEvent evt) 
	    {
		mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_applyButtonActionPerformed(evt);
	    }
	});

	jPanel1.add(mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_applyButton);

	mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_cancelButton.setText("Close");
	mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_cancelButton.setName("mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_cancelButton");
	mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() 
	{
	    public void actionPerformed(java.awt.event.ActionEvent evt) 
	    {
		mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_cancelButtonActionPerformed(evt);
	    }
	});

	jPanel1.add(mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_cancelButton);

	getContentPane().add(jPanel1, "South");

	pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension labelSize = getSize();
        setLocation((screenSize.width - labelSize.width) / 2,
            (screenSize.height - labelSize.height) / 2);
    }

    private void mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_applyButtonActionPerformed(ActionEvent evt)
    {
        // Runs nullify only when doApply returns normally; doApply catches its own exceptions, so
        // in practice nullify runs after every Apply.
        try
        {
	    doApply();
	    nullify();

	}catch (Exception e)
        {
	    e.printStackTrace();
	}

    }

   private void  doApply()
   {
       try
        {
            // The directory text, passed through fixDirectoryNames, is joined directly to the file
            // name field to form the output path.
            String fileName=FreeFormReader.fixDirectoryNames(jTextFieldOutputDirectory.getText())+jTextFieldFileName.getText();
            variable="S";
            // If processSaveFile throws, writeFile is skipped, so a bad file means nothing is
            // written for the whole run.
            processSaveFile();
	    writeFile(fileName);

	}catch (Exception e)
        {
	    e.printStackTrace();
	}

    }

    public void writeFile(String fileName)
    {
	try
	{
            if(_fileVector.length==0)
            {
		System.out.println(" no data ");
		return;
	    }
	    // The writer appends, so pressing Apply again with the same name adds a second copy of the
	    // table under the first.
	    _pw=new PrintWriter(new FileWriter(fileName,true));
	    int max=getMaxValue(_fileVector);
	    // Row j joins entry j of every file's list; for example, with lists of sizes 4 and 2, rows
	    // 2 and 3 print file 0's entry followed by the padding.
	    for(int j=0;j<max;j++)
	    {

		for(int k=0;k<_fileVector.length;k++)
                {
		    if(j<_fileVector[k].size())
                    {
			// A null entry prints nothing and is not padded, which would shift the later columns
			// of that row.
			if(_fileVector[k].get(j)!= null)
			{
			    _pw.print((String)_fileVector[k].get(j));
			}
		    }
                    else
                    {
			// pad shorter columns so the CSV stays aligned
			_pw.print(new String(", ,"));
		    }
		}
		_pw.println();
	    }

	    _pw.close();
	}catch(Exception ex)
	{
            if(_pw!=null)
            {
		_pw.close();
	    }
            ex.printStackTrace();
	}
    }

    public int getMaxValue(Vector a[])
    {
	// Returns the size of the longest list, or 0 for an empty array, which gives writeFile its row
	// count.
	int maxSize=0;
	System.out.println(" save files = "+a.length);
	for(int i=0;i<a.length;i++)
	{
	    if(a[i].size()>maxSize)
	    {
		maxSize=a[i].size();
	    }
        }
	System.out.println(" max = "+maxSize);
	return maxSize;
    }

    public void processSaveFile()
    {
	Object usage=null;
        try
	{
            if(saveFiles.length==0)
            {
		return;
	    }
            int i,j,k;
	    // Index k ties each file to its list in _fileVector, which the load button allocated with
	    // the same length.
	    for( k=0;k<saveFiles.length;k++)
	    {
		// An exception from any file stops the loop there and is reported and passed on, so
		// no output is written.
		LineNumberReader saveReader=GetLineNumberReader.getLineNumberReaderFromFile((saveFiles[k].getAbsolutePath()));
		ar=ArchiveReader.read(saveReader);
		saveReader.close();
		// A fresh list per file on every run, so repeated Apply presses do not pile up entries in
		// memory.
		_fileVector[k]=new Vector();
		int numberOfFieldRecords=ar.getNumberOfFieldRecords();
		for(i=0;i<numberOfFieldRecords;i++)
		{
		    FieldRecord fr=ar.getFieldRecord(i);
		    int numberOfVariables=fr.getNumberOfVariables();
		    for(j=0;j<numberOfVariables;j++)
		    {
			Variable v=fr.getVariable(j);
			// Names on both sides are trimmed, so padding in the archive's variable names does not
			// stop a match.
			if(v.getName().trim().equals(variable.trim()))
			{
			    double[] value= v.getArray();
			    int[]  value_integer= v.getIntArray();
			    double time=fr.getTime();
			    // Only a real-valued match is used; a non-real variable with the same name is
			    // skipped and the scan goes on to the next variable.
			    if(v.isReal())
			    {
				findCoordinates(_d, ar ,value, k,time);
				// Stops at the first real match in this record, so each record adds at most one
				// block to the file's list.
				break;
			    }
			}
		    }
		}
	    }
	}catch (Exception e)
        {
	    e.printStackTrace();
	    JOptionPane.showMessageDialog(this, " Error Reading Save File", "Error", JOptionPane.ERROR_MESSAGE);
	    throw new RuntimeException(e);
        }

    }


    /**
     * Adds one block to the list for vectorIndex: a DAY line, a header line, then one "x,y," line
     * for each i column that has a qualifying cell. It returns the last line built, or an empty
     * string when no column qualified.
     */
    public String findCoordinates(DataSet _d, Archive ar , double value[], int vectorIndex, double time)
    {
	 xCords=_d.getX();
	 yCords=_d.getY();
	 String multiLine="";
	try
	{
	    iPlanes=_d.getImax();
	    jPlanes=_d.getJmax();

	    // Time is in seconds divided by 86400 to give days; for example, 172800 gives "DAY =
	    // ,2.0,".
	    _fileVector[vectorIndex].add(new String("DAY = ,"+(time/86400.0)+","));
            _fileVector[vectorIndex].add(new String("Axial Distance , Cavern Radius , "));
	    // Values are stored with i varying fastest: with iPlanes = 3, cell i = 1, j = 2 is value[1
	    // + 2*3] = value[7].
	    for(int i=0;i<iPlanes;i++)
	    {
		// find the last j in this column whose value is neither 0 nor 1
		boolean flag=false;
		for(int j=0;j<jPlanes;j++)
		{
		    // The loop runs over every j without stopping, so the cell kept is the one with the
		    // highest qualifying j in the column.
		    if(value[i+j*iPlanes]!=0 && value[i+j*iPlanes]!=1)
		    {
			flag=true;
			prevVar=value[i+j*iPlanes];
			prevI=i;
			prevJ=j;
		    }
		}
		// A column where every value is 0 or 1 adds no line, so the blocks for different files or
		// records can differ in length.
		if(flag)
		{
		    int node=_d.getNode(prevI,prevJ,0);
		   maxYValue=(maxYValue>yCords[node]?maxYValue:yCords[node]);
		   // metres to feet
		   multiLine=""+(xCords[node]/0.3048)+","+(yCords[node]/0.3048)+",";
		   _fileVector[vectorIndex].add(new String(multiLine));
		}
	    }
	}catch(Exception ex)
        {
	    // Errors here are only printed, and whatever lines were already added to the list stay
	    // there.
	    ex.printStackTrace();
	}

 return multiLine;

    }


    private void jButtonOutputDirectoryActionPerformed(ActionEvent evt)
    {
	JFileChooser jF=new JFileChooser();
	jF.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	jF.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
	jF.setDialogTitle(" Select Output Directory ");
        int returnValue=jF.showOpenDialog(this);
        if(returnValue==JFileChooser.APPROVE_OPTION)
	{
            jTextFieldOutputDirectory.setText((jF.getSelectedFile().getAbsolutePath()));
            // The choice is also stored in the shared static directory used by the other choosers.
            MergeDataSetDialog.AuxFilesDirectory=jTextFieldOutputDirectory.getText();
        }

    }

    private void jButtonLoadMultiSaveFilesActionPerformed(ActionEvent evt)
    {
	JFileChooser jF=new JFileChooser();
	jF.setFileSelectionMode(JFileChooser.FILES_ONLY);
	jF.setMultiSelectionEnabled(true);
	jF.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
	jF.setDialogTitle(" Select any Save File ");
	jF.addChoosableFileFilter(new SaveFileFilter());
        int returnValue=jF.showOpenDialog(this);
        if(returnValue==JFileChooser.APPROVE_OPTION)
	{
	    saveFiles=new File[jF.getSelectedFiles().length];
	    // Sizing _fileVector from the selection keeps its length equal to saveFiles, which
	    // processSaveFile and writeFile index in parallel.
	    _fileVector=new Vector[saveFiles.length];
	    saveFiles=jF.getSelectedFiles();
	    fillTextBox();
	    MergeDataSetDialog.AuxFilesDirectory=(jF.getCurrentDirectory().getAbsolutePath());
	    // Selecting files also resets the output directory to the folder they came from, replacing
	    // any earlier choice.
	    this.jTextFieldOutputDirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
        }

    }

    /**
     * Replaces the field's text with the paths of the current selection.
     */
    public void fillTextBox()
    {
	jTextFieldMultiSaveFiles.setText("");
	for(int i=0;i<(saveFiles.length);i++)
	{
	    // Paths are joined with a single space before each one, so the text starts with a space.
	    jTextFieldMultiSaveFiles.setText(jTextFieldMultiSaveFiles.getText()+" "+saveFiles[i].getAbsolutePath());
	}
    }
    private void mergeDataSet_gui_CavernHeightAxialDistanceReaderMultiSaveFileReaderDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
	// Unlike the window close path, Close also clears the per-run fields before disposing.
	nullify();
	dispose();
    }

    private void closeDialog(WindowEvent evt)
    {
        // Closing the window disposes without calling nullify.
        setVisible(false);
        dispose();
    }


}
