/*
 * Converts a pair of mesh text files into two tab-separated output files. One is an element file
 * of fixed-width 6-character fields, which becomes a hyb connectivity file. The other is a node
 * file of fixed column ranges, which becomes an xyz coordinate file. The browse buttons fill the
 * four path fields, and picking an input file also proposes the matching output name. Apply hides
 * the dialog, runs the element conversion and then the node conversion, and reports the result in
 * a message box. The 2D/3D radio buttons set a global mode in Main, which the element conversion
 * reads for every record to decide which shapes it recognises.
 */
package com.zenrovel.importers;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Dialog that converts ANSYS element and node files into ACRI hybrid and xyz files.
 */
public class AnsysToAcriConverterDialog extends acrDialog {
	
    // Variables:

    //Data files used
    private String _currentProjectDir;
    /**
     * Reader and writer for the element conversion; convertElementToCNC opens them and closes them
     * both on its normal path and in its finally block.
     */
    private BufferedReader _brCNC;
    private PrintWriter _cncWriter; 
    /**
     * Reader and writer for the node conversion, opened and closed by convertNodeToXYZ in the same
     * way.
     */
    private BufferedReader _brXYZ;
    private PrintWriter _xyzWriter;

    // flags used
    private boolean _triangle;
    /**
     * Shape flags are fields, so they keep their values from one record to the next and from one
     * Apply to the next; a record that matches no branch is printed with the previous record's
     * shape.
     */
    private boolean _tet ;
    private boolean _quad;
    private boolean _hex;
    private boolean _pyramid;
    private boolean _prism; 

    /**
     * Shape code written as the second output column: 1 triangle, 2 quad, 3 tet, 4 pyramid, 5
     * prism, 6 hex; _noV is the vertex count written as the third column.
     */
    private int _type ;
    private int _noV;
    private int dim;

    /**
     * Constructor.
     * 
     * @param parentFrame
     *            reference to the shell
     */
    public AnsysToAcriConverterDialog(acrShell parentFrame, ShellBean shellBean, VisualizerBean visualizerBean, boolean modal) {
        super(parentFrame, shellBean, visualizerBean, modal);
	_triangle = false;
	_tet = false;
	_quad = false;
	_hex = false;
	_pyramid = false;
	_prism = false;
        initComponents();
        packSpecial();
        // helpButton only exists after initComponents has run, so this assignment must follow it
        // and precede initHelp.
        _helpButton = helpButton;
        initHelp("AnsystoAcri");
	
	// The project directory, or the aux files directory when there is none, is the starting folder
	// for the xyz chooser only.
	String pDir =  Main.getProjectDirectory();
	if(pDir != null)
		   _currentProjectDir = pDir;
	else _currentProjectDir = Main.getAuxFilesDirectory();
	      
    }
    private void initComponents()
    {
        // Rows are element (row 0, placed by relative positioning), hyb (1), node (3), xyz (4) and
        // the 2D/3D panel (5, spanning three columns); Apply, Cancel and Help sit in a
        // right-aligned strip below.
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroup1 = new javax.swing.ButtonGroup();
        mainPanel = new javax.swing.JPanel();
        elemLabel = new javax.swing.JLabel();
        elemText = new javax.swing.JTextField();
        elemButton = new javax.swing.JButton();
        cncLabel = new javax.swing.JLabel();
        cncText = new javax.swing.JTextField();
        cncButton = new javax.swing.JButton();
        nodeLabel = new javax.swing.JLabel();
        nodeText = new javax.swing.JTextField();
        nodeButton = new javax.swing.JButton();
        xyzLabel = new javax.swing.JLabel();
        xyzButton = new javax.swing.JButton();
        xyzText = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jRadioButton2D = new javax.swing.JRadioButton();
        jRadioButton3D = new javax.swing.JRadioButton();
        buttonPanel = new javax.swing.JPanel();
        applyButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        helpButton = new javax.swing.JButton();

        setTitle("ANSYS to ACRI File Converter Dialog");
        addWindowListener(new java.awt.event.WindowAdapter()
        { public void windowClosing(java.awt.event.WindowEvent evt)
            { closeDialog(evt); } } );

        mainPanel.setLayout(new java.awt.GridBagLayout());

        mainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Select Ansys Files To Convert", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        elemLabel.setText("Select Ansys Element File\n");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(elemLabel, gridBagConstraints);

        elemText.setColumns(10);
        // Fields start as a single space; the converters trim them, so an untouched field gives an
        // empty path, the file cannot be opened, and that conversion returns false.
        elemText.setText(" ");
        elemText.setName("elemText");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(elemText, gridBagConstraints);

        elemButton.setText("....");
        elemButton.setName("elemButton");
        elemButton.addActionListener(new java.awt.event.ActionListener()
        { public void actionPerformed(java.awt.event.ActionEvent evt)
            { elemButtonActionPerformed(evt); } } );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(elemButton, gridBagConstraints);

        cncLabel.setText("Select Acri Hybrid file ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(cncLabel, gridBagConstraints);

        cncText.setColumns(10);
        cncText.setText(" ");
        cncText.setName("cncText");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(cncText, gridBagConstraints);

        cncButton.setText("....");
        cncButton.setName("cncButton");
        cncButton.addActionListener(new java.awt.event.ActionListener()
        { public void actionPerformed(java.awt.event.ActionEvent evt)
            { cncButtonActionPerformed(evt); } } );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(cncButton, gridBagConstraints);

        nodeLabel.setText("Select Ansys Node File");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(nodeLabel, gridBagConstraints);

        nodeText.setColumns(10);
        nodeText.setText(" ");
        nodeText.setName("nodeText");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(nodeText, gridBagConstraints);

        nodeButton.setText("....");
        nodeButton.setName("nodeButton");
        nodeButton.addActionListener(new java.awt.event.ActionListener()
        { public void actionPerformed(java.awt.event.ActionEvent evt)
            { nodeButtonActionPerformed(evt); } } );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(nodeButton, gridBagConstraints);

        xyzLabel.setText("Select Acri XYZ file\n");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(xyzLabel, gridBagConstraints);

        xyzButton.setText("....");
        xyzButton.setName("xyzButton");
        xyzButton.addActionListener(new java.awt.event.ActionListener()
        { public void actionPerformed(java.awt.event.ActionEvent evt)
            { xyzButtonActionPerformed(evt); } } );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(xyzButton, gridBagConstraints);

        xyzText.setColumns(10);
        xyzText.setText(" ");
        xyzText.setName("xyzText");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(xyzText, gridBagConstraints);

        jPanel1.setBorder(new javax.swing.border.EtchedBorder());
        jRadioButton2D.setSelected(true);
        jRadioButton2D.setText("2D");
        buttonGroup1.add(jRadioButton2D);
        jRadioButton2D.setName("jRadioButton2D");
        // The preselection of 2D is immediately replaced by the current global mode.
        jRadioButton2D.setSelected(Main.is2D());
        jRadioButton2D.addActionListener(new java.awt.event.ActionListener()
        { public void actionPerformed(java.awt.event.ActionEvent evt)
            { jRadioButton2DActionPerformed(evt); } } );

        jPanel1.add(jRadioButton2D);

        jRadioButton3D.setText("3D");
        buttonGroup1.add(jRadioButton3D);
        jRadioButton3D.setName("jRadioButton3D");
        jRadioButton3D.setSelected(Main.is3D());
        jRadioButton3D.addActionListener(new java.awt.event.ActionListener()
        { public void actionPerformed(java.awt.event.ActionEvent evt)
            { jRadioButton3DActionPerformed(evt); } } );

        jPanel1.add(jRadioButton3D);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        mainPanel.add(jPanel1, gridBagConstraints);

        getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        applyButton.setText("Apply");
        applyButton.setName("applyButton");
        applyButton.addActionListener(new java.awt.event.ActionListener()
        { public void actionPerformed(java.awt.event.ActionEvent evt)
            { applyButtonActionPerformed(evt); } } );

        buttonPanel.add(applyButton);

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new java.awt.event.ActionListener()
        { public void actionPerformed(java.awt.event.ActionEvent evt)
            { cancelButtonActionPerformed(evt); } } );

        buttonPanel.add(cancelButton);

        helpButton.setText("Help");
        helpButton.setName("helpButton");
        buttonPanel.add(helpButton);

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        pack();
    }

    private void jRadioButton3DActionPerformed(java.awt.event.ActionEvent evt)
    {
	// This changes the mode in Main for the whole program, not just for this dialog.
	Main.set3D();
    }

    private void jRadioButton2DActionPerformed(java.awt.event.ActionEvent evt)
    {
	Main.set2D();
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
	// Cancel closes the dialog without converting anything.
	setVisible(false);
    	dispose();
    }

    private void applyButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
	setVisible(false);
	// Both results are computed before the check, so the node conversion runs even when the
	// element conversion has already failed.
	boolean cncConverted = convertElementToCNC();
	boolean xyzConverted = convertNodeToXYZ();
	// Both conversions catch every exception themselves and run in turn; this message appears
	// unless one of them failed, in which case an error is shown instead.
	if (!cncConverted || !xyzConverted)
	    JOptionPane.showMessageDialog(this, " Files could not be converted. ", "Error", JOptionPane.ERROR_MESSAGE);
	else
	JOptionPane.showMessageDialog(this, " Files have been converted. To view Load the files into CFDStudio ");		    
    }

    /**
     * Converts the element file named in elemText into the hyb file named in cncText, one output
     * row per input record. The shape of each record depends on the global 2D or 3D mode in Main.
     * Returns false if the conversion failed.
     */
    public boolean convertElementToCNC()
    {
	try{
	// The path from cncText (the hyb field) is opened for writing, and the path from elemText is
	// opened for reading.
	String inputFileName =  cncText.getText().trim();        
	String outputFileName = elemText.getText().trim() ;
	java.io.File outputFile = new java.io.File(inputFileName);    
	// Opening the stream creates or truncates the hyb file before the element file is opened, so a
	// missing element file still leaves the hyb file empty.
	_cncWriter = new java.io.PrintWriter(new java.io.FileOutputStream(outputFile ));    
	_brCNC = new BufferedReader( new FileReader(outputFileName));  	
	String line = _brCNC.readLine();  // first line
	
	// Reading stops at end of file or at the first blank line; any records after a blank line are
	// not converted.
	while(line != null && !line.trim().equals(""))
	{
	    // The line is cut into consecutive 6-character slices and any shorter tail is dropped; for
	    // example, a 75-character line gives slices st[0]..st[11] and ignores its last 3
	    // characters. A line of 84 or more characters needs a 14th slot, throws, and makes the
	    // method return false.
	    String []st = new String[13];//to hold the tokens in line
	    int sli = 0;  //start point of valid info 
	    int eli = 6;  // end point of valid info
	    
	    int k = 0;
	    while(eli <= line.length()) 
	    {
		st[k] = line.substring(sli,eli).trim();
		sli = eli;  
		eli += 6 ;  
		k++;
	    }
	    
	    //depending on 2D or 3D
	    if(Main.is2D())
	    {  //dim = 2 triangle or quad
		
		// The position of the first zero node field decides the shape. Parsing an empty or missing
		// slice throws NumberFormatException, so a record must be long enough to reach every field
		// that is tested.
		if(Integer.parseInt(st[3]) == 0) //triangle
		{
		    _triangle = true;
		    _tet = false;
		    _noV = 3;
		    _type = 1;
		}
		
		else if (Integer.parseInt(st[4]) == 0) //quad
		{
		    // This branch sets _tet rather than _quad, so the row is printed by the _tet case
		    // below with four node fields, while _type 2 still marks it as a quad.
		    _tet = true;
		    _triangle = false;
		    _noV = 4;
		    _type = 2;              
		}
	    }
	    
	    else if(Main.is3D())
	    { // dim = 3  - tet, pyramid, prism or hex
		// The checks run in order: a zero in st[4] means 4 nodes, a zero in st[5] means 5, a zero
		// in st[6] means 6, and otherwise 8. For example, node fields 1 2 3 4 5 0 0 0 give a
		// pyramid with _type 4.
		if(Integer.parseInt(st[4]) == 0) // tet
		{  
		    _tet = true;
		    _pyramid = false;
		    _prism = false;
                    _hex = false;
		    _noV = 4;
		    _type = 3;
		}
               
		else if(Integer.parseInt(st[5]) == 0)
		{
		    _pyramid = true;
		    _prism = false;
                    _hex = false;
		    _tet = false;
		    _noV = 5; 
                    _type = 4;
		}
		else  if((Integer.parseInt(st[6]) == 0))
		{
		    _prism = true;
		    _pyramid = false;
                    _hex = false;
		    _tet = false;
		    _noV = 6;
		    _type = 5;
		}
                else
                {
                    _hex = true;
                    _pyramid = false;
		    _prism = false;
		    _tet = false;
		    _noV = 8;
		    _type = 6;
                }
                
	    }
	    
            
	    // Each row holds st[11], the type, the vertex count and then the first _noV node fields; a
	    // tet record with st[11]="7" and nodes 1 2 3 4 becomes "7\t3\t4\t1\t2\t3\t4".
	    if(_triangle)
            {
		_cncWriter.println( st[11]+ "\t" + _type + "\t" + _noV + "\t" + st[0] + "\t" + st[1] + "\t" + st[2]);
	    }
        else if(_quad)
        {
        _cncWriter.println( st[11]+ "\t" + _type + "\t" + _noV + "\t" + st[0] + "\t" + st[1] + "\t" + st[2] + "\t" + st[3]);
        }
            else if(_tet)
            {
		_cncWriter.println( st[11]+ "\t" + _type + "\t" + _noV + "\t" + st[0] + "\t" + st[1] + "\t" + st[2] + "\t" + st[3]);
	    }
	    else if(_pyramid)
	    {
		_cncWriter.println( st[11]+ "\t" + _type + "\t" + _noV + "\t" + st[0] + "\t" + st[1] + "\t" + st[2] + "\t" + st[3] + "\t" + st[4]);
	    }
	    else if(_prism)
	    {
		_cncWriter.println( st[11]+ "\t" + _type + "\t" + _noV + "\t" + st[0] + "\t" + st[1] + "\t" + st[2] + "\t" + st[3] + "\t" + st[4] + "\t" + st[5]);
	    }
            else if (_hex)
            {
		_cncWriter.println( st[11]+ "\t" + _type + "\t" + _noV + "\t" + st[0] + "\t" + st[1] + "\t" + st[2] + "\t" + st[3] + "\t" + st[4] + "\t" + st[5] + "\t" + st[6] + "\t" + st[7]); 
            }
	    
	    line =  _brCNC.readLine();
	   
	}
	// These closes run only on success; closing again in finally is harmless because both classes
	// ignore a repeated close.
	_brCNC.close();
	_cncWriter.flush();
	_cncWriter.close();
    } 
    catch (Exception ex)
    {
	// Any exception, including parse and index errors from a single bad record, abandons the whole
	// file and leaves the hyb file with the rows written so far.
	ex.printStackTrace();
	return false;
    }
	finally                                                                  
	{
	    try {
		if (_brCNC != null) _brCNC.close();
		// _cncWriter is not null-checked here; if it was never opened, the resulting exception is
		// caught and printed below.
		_cncWriter.close();
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
	}
	// Reached only when the try block completes; the return in the catch takes precedence over it.
	return true;
    }
    
    /**
     * Converts the node file named in nodeText into the xyz file named in xyzText. Each output row
     * is the node number followed by x, y and z, separated by tabs. Returns false if the
     * conversion failed.
     */
    public boolean convertNodeToXYZ()
    {
	try{
	    // The path from nodeText is read, and the path from xyzText is written.
	    String outputFileName =  nodeText.getText().trim();        
	    String inputFileName = xyzText.getText().trim() ;
	    // Coordinates are declared outside the loop, but a value from an earlier line is never
	    // written: each append threshold below is higher than the matching read threshold, so any
	    // value that gets appended was read from the current line.
	    String temp_x = "", temp_y = "", temp_z = "";
	    java.io.File outputFile = new java.io.File(inputFileName);    
	    
	    _xyzWriter = new java.io.PrintWriter(new java.io.FileOutputStream(outputFile ));
	    
	    _brXYZ = new BufferedReader( new FileReader(outputFileName));
	    String line = _brXYZ.readLine();
	    
	    // As with elements, a blank line ends the conversion early.
	    while(line != null && !line.trim().equals(""))
	    {
		String orderedLine = "";
		int line_len = line.length();
		// Lines shorter than 8 characters produce no output row at all.
		if(line_len < 8)// since must have at least node num. 
		{
		    line = _brXYZ.readLine();
		    continue;
		}
		
		// Columns 0–7 hold the node number, and the character at index 8 is skipped as a
		// separator.
		String num = line.substring(0,8).trim();
		
		orderedLine += (num);
		
		if(line_len > 8)
		{
		    try 
		    {
			// x comes from columns 9–27, clipped to the line length. It is written only when the
			// line has at least 24 characters and the text is non-empty; otherwise 0.00 is
			// written.
			temp_x = line.substring(9,Math.min(28, line_len)).trim();
		    }
		    catch(StringIndexOutOfBoundsException sioobe)
		    {
			System.err.println(sioobe.getMessage());
		    }
		}
		
		//x
		if((line_len >=  29 - 5 ) && 
		   (null != temp_x) && 
		   (temp_x.trim().length() != 0)) orderedLine += ("\t" + temp_x);
		
		else  orderedLine += ("\t" + "0.00");
		//y
		
		if(line_len > 48 - 20)
		{
		    try
		    {
			// y comes from columns 29–47 when the line is longer than 28 characters, and it is
			// written only when the line has at least 44 characters.
			temp_y = line.substring(29,Math.min(48, line_len)).trim();
		    }	
		    catch(StringIndexOutOfBoundsException sioobe)
		    {
			System.err.println(sioobe.getMessage());
		    }
		}
		
		if((line_len >= 69 - 25) &&
		   (null != temp_y) &&
		   (temp_y.length() != 0))
		{
		    orderedLine += ("\t" + temp_y);
		}
		else 
                {
                    orderedLine += ("\t" + "0.00");
                }
		//z 
		
		
		if(line_len > 68 - 20)
		{
		    try
		    {
			// z runs from column 49 to the end of the line when the line is longer than 48
			// characters, and it is written only when the line has at least 64 characters. For
			// example, a 60-character line has its z text read but gets 0.00 as z.
			temp_z = line.substring(49,line_len).trim();
		    }	
		    catch(StringIndexOutOfBoundsException sioobe)
		    {
			System.err.println(sioobe.getMessage());
		    }
		}
		
		
		
		if((line_len >= 89 - 25) &&
		   (null != temp_z) &&
		   (temp_z.length() != 0))
		{
		    orderedLine += ("\t" + temp_z);
		}
		else 
                {
                    orderedLine += ("\t" + "0.00");
                }
		
		line = _brXYZ.readLine();
		// The row was already built before the next line was read, so this order does not affect
		// the output.
		_xyzWriter.println(orderedLine);
	    }
	    _brXYZ.close();
	    _xyzWriter.flush();
	    _xyzWriter.close();
	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	    // On failure the xyz file keeps the rows written so far, and the finally block below still
	    // runs.
	    return false;
	}
	finally                                                                  
	{
	    try {
		if (_brXYZ != null) _brXYZ.close();
		// As in the element conversion, a never-opened writer raises an exception here that is
		// only printed.
		_xyzWriter.close();
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
	}
	return true;
    }
    private void xyzButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
	JFileChooser chooser = new JFileChooser();        
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("xyz");
	
        chooser.setFileFilter(filter);		
	chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose xyz File...");
	String currDir = _currentProjectDir;
        // In visualizer mode the chooser opens in the aux files directory instead of the project
        // directory.
        if(Main.isVisualizerMode()) currDir = Main.getAuxFilesDirectory();
        
        chooser.setCurrentDirectory(new File(currDir));
	
	if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
	    
            xyzText.setText(chooser.getSelectedFile().toString());	
	    // The approved folder becomes the global aux files directory, which changes where later
	    // choosers open when they use it.
	    Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
	}	
    }
    private void nodeButtonActionPerformed(java.awt.event.ActionEvent evt) 
    {
        JFileChooser chooser = new JFileChooser();        
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("node");	
        chooser.setFileFilter(filter);		
	chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose Ansys Node File...");
        	
	if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) 
	{
	    String name = chooser.getSelectedFile().toString();
	    nodeText.setText(name);
	    // Removing four characters assumes a four-letter extension. "mesh.node" becomes "mesh."
	    // and then "mesh.xyz", while "mesh.txt" would become "meshxyz".
	    String nameWithoutExt = name.substring(0,name.length()-4);
	    xyzText.setText(nameWithoutExt + "xyz");
	}
    }
    private void cncButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        JFileChooser chooser = new JFileChooser();        
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("hyb");		
        chooser.setFileFilter(filter);		
	chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose hyb File...");
        // No starting folder is set here, so this chooser opens in JFileChooser's default
        // directory.
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
	{	    
	    cncText.setText(chooser.getSelectedFile().toString());	    	    
	}
    }
    private void elemButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        JFileChooser chooser = new JFileChooser();        
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("elem");
	
        chooser.setFileFilter(filter);	
	chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose Ansys Element File...");
        	
	if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) 
	{
	    String name = chooser.getSelectedFile().toString();
	    elemText.setText(name);
	    // "part.elem" loses its last four characters to become "part.", and the proposed hyb path
	    // is then "part.hyb".
	    String nameWithoutExt = name.substring(0,name.length()-4);
	    cncText.setText(nameWithoutExt + "hyb");
	     
	}
    }
    
    //When Dialog is closed
    private void closeDialog(java.awt.event.WindowEvent evt)                                     
    {
        // Closing the window behaves like Cancel.
        setVisible(false);	
        dispose();
    }
    
    // UI components
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton elemButton;
    private javax.swing.JButton nodeButton;
    private javax.swing.JLabel cncLabel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField elemText;
    private javax.swing.JButton cncButton;
    private javax.swing.JButton xyzButton;
    private javax.swing.JLabel xyzLabel;
    private javax.swing.JButton helpButton;
    private javax.swing.JTextField xyzText;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JTextField nodeText;
    private javax.swing.JRadioButton jRadioButton3D;
    private javax.swing.JLabel elemLabel;
    private javax.swing.JButton applyButton;
    private javax.swing.JRadioButton jRadioButton2D;
    private javax.swing.JTextField cncText;
    private javax.swing.JLabel nodeLabel;
    
}
