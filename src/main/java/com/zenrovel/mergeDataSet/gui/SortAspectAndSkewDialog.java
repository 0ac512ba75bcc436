/*
 * Builds a histogram report from a TBL file: each line's fifth space-separated column is read as a
 * number and the line is counted in a range ten units wide. The two choosers fill the input path
 * and output directory, and the radio buttons pick one of two modes. Apply then runs a fixed
 * pipeline that opens the file, sizes the bins, fills them, closes the reader and writes the
 * report. The bins array, running total and reader are fields shared along that pipeline. The
 * last-used folder is kept in the static MergeDataSetDialog.AuxFilesDirectory, which both choosers
 * read and update.
 */
package com.zenrovel.mergeDataSet.gui;

import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class SortAspectAndSkewDialog extends JDialog
{
		
	private String _readFileName;
	private String _writeFileName;
	private StringTokenizer _strTokenizer;
	private BufferedReader _breader;
	/**
	 * One list per range, each holding the raw text of the lines counted there. It is rebuilt on
	 * every Apply, so its length is 6 in aspect-ratio mode and 9 in skewness mode.
	 */
	private Vector[] _vector;
	/**
	 * Declared double so that getPercentage divides in floating point. With an int total, 3/12
	 * would give 0 instead of 0.25.
	 */
	private double _totalNoOfElements=0;
	private File _writeFile;
	private File _readFile;
        /**
         * This flag and _skewnessFlag are always set as opposites by the radio handlers. The bins
         * use this flag and the report header uses the other, so they must agree.
         */
        private boolean _aspectRatioFlag = true;
	private boolean _skewnessFlag = false;
	private javax.swing.ButtonGroup buttonGroup1;
        private javax.swing.JPanel centerPanel;
        private javax.swing.JButton dirButton;
        private javax.swing.JPanel jPanel1;
        private javax.swing.JLabel lblDirectory;
        private javax.swing.JLabel lbltblFile;
        private javax.swing.JButton mergeDataSet_gui_SortAspectAndSkewDialog_applyButton;
        private javax.swing.JButton mergeDataSet_gui_SortAspectAndSkewDialog_cancelButton;
        private javax.swing.JRadioButton radioAspectRatio;
        private javax.swing.JRadioButton radioSkewness;
        private javax.swing.JButton tblButton;
        private javax.swing.JPanel topPanel;
        private javax.swing.JTextField txtdirectory;
        private javax.swing.JTextField txttblfile;
	
    /** Creates new form SortAspectAndSkewDialog */
    public SortAspectAndSkewDialog(javax.swing.JDialog parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
	// This runs after initComponents because pack() gives the dialog its size; before that the
	// size is zero. For example, a 1920-wide screen and a 400-wide dialog give x = (1920-400)/2 =
	// 760.
	setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-this.getSize().width)/2,
                        (Toolkit.getDefaultToolkit().getScreenSize().height-this.getSize().height)/2);	
    }

    public SortAspectAndSkewDialog(javax.swing.JFrame parent,boolean modal)
    {
	    super(parent,modal);
	    initComponents();
	// Centres on screen the same way as the JDialog-parent constructor.
	setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-this.getSize().width)/2,
                (Toolkit.getDefaultToolkit().getScreenSize().height-this.getSize().height)/2);
	
    }

    

    /**
     * Order matters: the vectors are sized by the current mode before reading, and the reader is
     * closed before writing. Each step catches its own errors; if the reader cannot be opened the
     * run ends there, and other failures do not stop the next step.
     */
    public void readAndWriteTheFiles()
    {
	    // Let us read and fill the vectors
	    try
	    {
		    initReader();
		    if(_breader == null)
			    return;
		    initVectors ();
		    readFileAndFillVectors();
		    closeReader();
		    writeToFile();
	    }
	    catch(Exception e)
	    {
		    e.printStackTrace();
	    }
    }
    private void initReader()
    {
	    try
	    {
		    // If no TBL file was picked through the chooser, _readFileName is still null and this
		    // constructor throws. The catch below then reports the error, and the null reader ends
		    // the run.
		    _breader = new BufferedReader(new FileReader(_readFileName));
	    }
	    catch(Exception e)
	    {
		    e.printStackTrace();
		    _breader = null;
		    JOptionPane.showMessageDialog(this ,"Cannot open the TBL file "," Error ",
				JOptionPane.ERROR_MESSAGE);
	    }
    }
     private void initVectors ()
     {
	    // This must read the same flag that readFileAndFillVectors reads later. fillVectors writes
	    // up to index 8, which only the 9-slot array has.
	    if(_aspectRatioFlag)
	    {
		    // Creating Array of vector of size 6
		    _vector = new Vector[6];
	    }
	    else
	    {
		    // Creating Array of vector of size 9
		    _vector = new Vector[9];
	    }
	    for(int i = 0; i <_vector.length ; i++)
	    {
		    _vector[i] = new Vector ();
	    }
     }
     private void setTotalNoOfElements()
     {
	    // Reset first because Apply can be pressed more than once on the same dialog. The total
	    // counts only lines that landed in a bin, so the printed percentages add up to about 100.
	    _totalNoOfElements = 0;

	    for(int i = 0; i <_vector.length ; i++)
	    {
		    _totalNoOfElements = _totalNoOfElements + _vector[i].size();
	    }

     }
     private String getPercentage(Vector vector)
     {
	    System.out.println(vector.size()+" ");
	    System.out.println(_totalNoOfElements);
	    // Bin size over total, times 100. For example, 3 of 12 lines gives 0.25*100, written as
	    // "25.0". If no line was counted, the total is 0 and every row prints NaN.
	    return( new String ( ((vector.size()) / _totalNoOfElements)*100+""));
     }
     private void closeReader()
     {
	    try
	    {
		    // Runs before writeToFile, so the input is released before the report is created.
		    _breader.close();
	    }
	    catch(Exception e)
	    {
		    e.printStackTrace();
	    }
     }
     private void readFileAndFillVectors()
     {
	    try
	    {
		    String strLine;
		    double value = 0;
		    // Each line needs at least five space-separated tokens, and the fifth must be numeric.
		    // Lines that do not are skipped, and reading goes on with the next line.
		    while ((strLine = _breader.readLine())!=null)
		    {
			    try
			    {
				    // Only the space character separates tokens. Runs of spaces count as one
				    // separator, but a tab stays inside its token.
				    _strTokenizer = new StringTokenizer(strLine," ");
				    // Skip the first four columns; the fifth holds the value
				    for(int i = 1 ; i <5 ; i++)
				    {
					    String dummy = (String)_strTokenizer.nextElement();

				    }
				    // A fifth token that is not a number throws here, and the line is skipped by
				    // the catch below. The text "NaN" parses but falls into no bin.
				    value = Double.parseDouble(( _strTokenizer.nextToken()));
			    }
			    catch(Exception e)
			    {
				    continue;
			    }
			    // The whole original line is stored, not just the parsed value, and only its bin's
			    // size is used later.
			    if(_aspectRatioFlag)
			    {
				    fillVectorsAspectRatio(value,strLine);
			    }
			    else
			    {
				    fillVectors(value,strLine);
			    }
		    }
    	    }
	    catch(Exception e)
	    {
		    e.printStackTrace();
	    }
		// This sits outside the try, so the total is computed even if reading stopped partway
		// through the file.
		setTotalNoOfElements();

     }
     private void fillVectors(double value , String lineRead )
     {
	// The first range is closed at both ends; later ranges include their upper bound only. So 10.0
	// goes to slot 0, 10.5 to slot 1 and 90.0 to slot 8. Values below 0, above 90 or NaN match no
	// branch and are counted nowhere.
	if(value>=0.0 && value <=10.0)
	   _vector[0].add(lineRead);	
	else if (value>10.0 && value<=20.0)
	  _vector[1].add(lineRead);
	else if (value>20.0 && value<=30.0)
	  _vector[2].add(lineRead);
	else if (value>30.0 && value<=40.0)
	  _vector[3].add(lineRead);
	else if (value>40.0 && value<=50.0)
	  _vector[4].add(lineRead);
	else if (value>50.0 && value<=60.0)
	  _vector[5].add(lineRead);
	else if (value>60.0 && value<=70.0)
	  _vector[6].add(lineRead);
	else if (value>70.0 && value<=80.0)
	  _vector[7].add(lineRead);
	else if (value>80.0 && value<=90.0)
	  _vector[8].add(lineRead);
	
     }
     private void fillVectorsAspectRatio(double value , String lineRead )
     {
	// Same ranges as fillVectors for the first five slots, but slot 5 takes everything above 50
	// with no upper limit. So 50.0 goes to slot 4 and 50.01 to slot 5. Only negative or NaN values
	// are dropped.
	if(value>=0.0 && value <=10.0)
	   _vector[0].add(lineRead);	
	else if (value>10.0 && value<=20.0)
	  _vector[1].add(lineRead);
	else if (value>20.0 && value<=30.0)
	  _vector[2].add(lineRead);
	else if (value>30.0 && value<=40.0)
	  _vector[3].add(lineRead);
	else if (value>40.0 && value<=50.0)
	  _vector[4].add(lineRead);
	else if (value>50.0)
	  _vector[5].add(lineRead);
	
     }
     private void writeToFile()
     {
	    try
	    {
		    // FileWriter replaces any existing file of that name.
		    BufferedWriter writer = new BufferedWriter(new FileWriter(_writeFileName));
		    // The header is chosen by _skewnessFlag while the bins were sized by _aspectRatioFlag.
		    // The nine-row branch is only safe because the two flags are kept opposite.
		    if(_skewnessFlag)
		    {
			    writer.write(" \t\t\tSKEWNESS\t\t\t\n");
			    writer.write(" -----------------------------------------------------------------\n");
			    writer.write("\tRANGE\t\tNO OF ELEMENTS\t\tPERCENTAGE \t\n");
			    writer.write("\t*****\t\t**************\t\t**********\t\t\n");
			    writer.write("\t 0-10\t\t\t"+_vector[0].size()+ "\t\t"+getPercentage(_vector[0])+"\n");
			    writer.write("\t10-20\t\t\t"+_vector[1].size()+ "\t\t"+getPercentage(_vector[1])+"\n");
			    writer.write("\t20-30\t\t\t"+_vector[2].size()+ "\t\t"+getPercentage(_vector[2])+"\n");
			    writer.write("\t30-40\t\t\t"+_vector[3].size()+ "\t\t"+getPercentage(_vector[3])+"\n");
			    writer.write("\t40-50\t\t\t"+_vector[4].size()+ "\t\t"+getPercentage(_vector[4])+"\n");
			    writer.write("\t50-60\t\t\t"+_vector[5].size()+ "\t\t"+getPercentage(_vector[5])+"\n");
			    writer.write("\t60-70\t\t\t"+_vector[6].size()+ "\t\t"+getPercentage(_vector[6])+"\n");
			    writer.write("\t70-80\t\t\t"+_vector[7].size()+ "\t\t"+getPercentage(_vector[7])+"\n");
			    writer.write("\t80-90\t\t\t"+_vector[8].size()+ "\t\t"+getPercentage(_vector[8])+"\n");
			    writer.write(" -----------------------------------------------------------------\n");
			    // The double total prints with a decimal part, for example "12.0", and no newline
			    // follows.
			    writer.write(" The Total No of elements is = "+_totalNoOfElements);
			    writer.close();
		    }
		    else
		    {
			    writer.write(" \t\t\tASPECT RATIO\t\t\t\n");
			    writer.write(" -----------------------------------------------------------------\n");
			    writer.write("\tRANGE\t\tNO OF ELEMENTS\t\tPERCENTAGE \t\n");
			    writer.write("\t*****\t\t**************\t\t**********\t\t\n");
			    writer.write("\t 0-10\t\t\t"+_vector[0].size()+ "\t\t"+getPercentage(_vector[0])+"\n");
			    writer.write("\t10-20\t\t\t"+_vector[1].size()+ "\t\t"+getPercentage(_vector[1])+"\n");
			    writer.write("\t20-30\t\t\t"+_vector[2].size()+ "\t\t"+getPercentage(_vector[2])+"\n");
			    writer.write("\t30-40\t\t\t"+_vector[3].size()+ "\t\t"+getPercentage(_vector[3])+"\n");
			    writer.write("\t40-50\t\t\t"+_vector[4].size()+ "\t\t"+getPercentage(_vector[4])+"\n");
			    // The last aspect-ratio row is open-ended, matching slot 5 in
			    // fillVectorsAspectRatio.
			    writer.write("\t50-MAX\t\t\t"+_vector[5].size()+ "\t\t"+getPercentage(_vector[5])+"\n");
			    writer.write(" -----------------------------------------------------------------\n");
			    writer.write(" The Total No of elements is = "+_totalNoOfElements);
			    writer.close();
		    }
	    }
	    catch(Exception e)
	    {
		    e.printStackTrace();
		    JOptionPane.showMessageDialog(this ,"Cannot write the file "+_writeFileName," Error ",
				JOptionPane.ERROR_MESSAGE);
		    return;
	    }
		// This is shown only when opening and writing the file succeeded; failures are reported
		// above.
		JOptionPane.showMessageDialog(this ,"File Generated "," File Generated ",
				JOptionPane.INFORMATION_MESSAGE);
     }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        buttonGroup1 = new javax.swing.ButtonGroup();
        topPanel = new javax.swing.JPanel();
        lbltblFile = new javax.swing.JLabel();
        txttblfile = new javax.swing.JTextField();
        tblButton = new javax.swing.JButton();
        lblDirectory = new javax.swing.JLabel();
        txtdirectory = new javax.swing.JTextField();
        dirButton = new javax.swing.JButton();
        centerPanel = new javax.swing.JPanel();
        radioAspectRatio = new javax.swing.JRadioButton();
        radioSkewness = new javax.swing.JRadioButton();
        jPanel1 = new javax.swing.JPanel();
        mergeDataSet_gui_SortAspectAndSkewDialog_applyButton = new javax.swing.JButton();
        mergeDataSet_gui_SortAspectAndSkewDialog_cancelButton = new javax.swing.JButton();

        setTitle("SortAspectRatio and Skewness");
        // Closing from the window frame goes through the same hide-and-dispose as the Close
        // button.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        topPanel.setLayout(new java.awt.GridBagLayout());

        topPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select the tbl file "));
        lbltblFile.setText("Select  the TBL File");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        topPanel.add(lbltblFile, gridBagConstraints1);

        txttblfile.setColumns(20);
        txttblfile.setName("txttblfile");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        // The field spans five grid columns, and the chooser button is placed at column 6 so it
        // sits to its right on the same row.
        gridBagConstraints2.gridwidth = 5;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.ipadx = 2;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
        topPanel.add(txttblfile, gridBagConstraints2);

        tblButton.setText(">>");
        tblButton.setName("tblButton");
        tblButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tblButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 6;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
        topPanel.add(tblButton, gridBagConstraints3);

        lblDirectory.setText("Select the Directory to write the out file");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        topPanel.add(lblDirectory, gridBagConstraints4);

        // Without a column count, the run of spaces sets the field's initial preferred width.
        txtdirectory.setText("                               ");
        txtdirectory.setName("txtdirectory");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.gridwidth = 5;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.ipadx = 2;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.weighty = 1.0;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        topPanel.add(txtdirectory, gridBagConstraints5);

        dirButton.setText(">>");
        dirButton.setName("dirButton");
        dirButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dirButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 6;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
        topPanel.add(dirButton, gridBagConstraints6);

        getContentPane().add(topPanel, java.awt.BorderLayout.CENTER);

        centerPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Aspect Ratio / Skewness "));
        // Preselected to match the default _aspectRatioFlag = true. The ButtonGroup keeps exactly
        // one of the two radio buttons selected.
        radioAspectRatio.setSelected(true);
        radioAspectRatio.setText("Aspect Ratio");
        buttonGroup1.add(radioAspectRatio);
        radioAspectRatio.setName("radioAspectRatio");
        radioAspectRatio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioAspectRatioActionPerformed(evt);
            }
        });

        centerPanel.add(radioAspectRatio);

        radioSkewness.setText("Skewness");
        buttonGroup1.add(radioSkewness);
        radioSkewness.setName("radioSkewness");
        radioSkewness.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioSkewnessActionPerformed(evt);
            }
        });

        centerPanel.add(radioSkewness);

        // The radio panel goes at the top, the file panel in the centre and the buttons at the
        // bottom right.
        getContentPane().add(centerPanel, java.awt.BorderLayout.NORTH);

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        mergeDataSet_gui_SortAspectAndSkewDialog_applyButton.setText("Apply");
        mergeDataSet_gui_SortAspectAndSkewDialog_applyButton.setName("mergeDataSet_gui_SortAspectAndSkewDialog_applyButton");
        mergeDataSet_gui_SortAspectAndSkewDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mergeDataSet_gui_SortAspectAndSkewDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel1.add(mergeDataSet_gui_SortAspectAndSkewDialog_applyButton);

        mergeDataSet_gui_SortAspectAndSkewDialog_cancelButton.setText("Close");
        mergeDataSet_gui_SortAspectAndSkewDialog_cancelButton.setName("mergeDataSet_gui_SortAspectAndSkewDialog_cancelButton");
        mergeDataSet_gui_SortAspectAndSkewDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mergeDataSet_gui_SortAspectAndSkewDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel1.add(mergeDataSet_gui_SortAspectAndSkewDialog_cancelButton);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents

    private void radioSkewnessActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioSkewnessActionPerformed
    {//GEN-HEADEREND:event_radioSkewnessActionPerformed
	// The handler checks isSelected before changing both flags, so the pair only changes when this
	// button is actually selected.
	if((radioSkewness.isSelected()))
	{
		_aspectRatioFlag= false;
		_skewnessFlag = true;
	}	
    }//GEN-LAST:event_radioSkewnessActionPerformed

    private void mergeDataSet_gui_SortAspectAndSkewDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mergeDataSet_gui_SortAspectAndSkewDialog_applyButtonActionPerformed
    {//GEN-HEADEREND:event_mergeDataSet_gui_SortAspectAndSkewDialog_applyButtonActionPerformed
	if(_aspectRatioFlag)
	{
		// The output path comes from the directory field's text, untrimmed, not from _writeFile,
		// so a typed directory also works. For example, "/data" gives "/data/AspectRatio.out" on a
		// system whose separator is "/".
		_writeFileName = txtdirectory.getText()+System.getProperty("file.separator")+"AspectRatio.out";
	}
	else
	{
		_writeFileName = txtdirectory.getText()+System.getProperty("file.separator")+"Skewness.out";
		System.out.println(" "+_writeFileName);
	}
	// This runs on the event thread, so the dialog stays busy until the file has been read and the
	// report written.
	readAndWriteTheFiles();
    }//GEN-LAST:event_mergeDataSet_gui_SortAspectAndSkewDialog_applyButtonActionPerformed

    private void mergeDataSet_gui_SortAspectAndSkewDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mergeDataSet_gui_SortAspectAndSkewDialog_cancelButtonActionPerformed
    {//GEN-HEADEREND:event_mergeDataSet_gui_SortAspectAndSkewDialog_cancelButtonActionPerformed
	setVisible(false);
	dispose();
    }//GEN-LAST:event_mergeDataSet_gui_SortAspectAndSkewDialog_cancelButtonActionPerformed

    private void dirButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_dirButtonActionPerformed
    {//GEN-HEADEREND:event_dirButtonActionPerformed
	JFileChooser chooser = new JFileChooser();
	chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	chooser.setDialogTitle("Select the directory to write the file ...");
	// Starts in the shared last-used folder, so a choice made in MergeDataSetDialog carries over
	// here.
	chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
	if ( chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION )
	{
		// Updates the shared static folder, so later choosers in either dialog open in this
		// folder.
		MergeDataSetDialog. AuxFilesDirectory = chooser.getSelectedFile().getAbsolutePath();
                txtdirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
                _writeFile = new File(txtdirectory.getText().trim());
        }
    }//GEN-LAST:event_dirButtonActionPerformed

    private void tblButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_tblButtonActionPerformed
    {//GEN-HEADEREND:event_tblButtonActionPerformed
	JFileChooser chooser = new JFileChooser();
	chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose TBL File...");
	chooser.addChoosableFileFilter(new com.zenrovel.utils.FileFilters.TableFileFilter());
	chooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
        if ( chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION )
        {
                txttblfile.setText(chooser.getSelectedFile().getAbsolutePath());
		// The chooser's current directory is the folder holding the chosen file, so the output
		// directory defaults to the same place as the input.
		MergeDataSetDialog. AuxFilesDirectory = chooser.getCurrentDirectory().getAbsolutePath();
		txtdirectory.setText(MergeDataSetDialog.AuxFilesDirectory);
		// _readFileName is set only here, so text typed by hand into the TBL field is not used by
		// Apply.
		_readFileName = txttblfile.getText().trim();
        }
    }//GEN-LAST:event_tblButtonActionPerformed

    private void radioAspectRatioActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioAspectRatioActionPerformed
    {//GEN-HEADEREND:event_radioAspectRatioActionPerformed
	if((radioAspectRatio.isSelected()))
	{
		// Mirror of radioSkewnessActionPerformed. It restores aspect-ratio mode, which the next
		// Apply uses for both the bin count and the header.
		_aspectRatioFlag= true;
		_skewnessFlag = false;
	}	
    }//GEN-LAST:event_radioAspectRatioActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
    {//GEN-HEADEREND:event_closeDialog
        // Hides the dialog before dispose() releases its native window resources.
        setVisible (false);
        dispose();
    }//GEN-LAST:event_closeDialog
    

    
}
