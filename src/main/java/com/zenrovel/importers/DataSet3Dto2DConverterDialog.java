/*
 * Converts a 3D structured grid into a 2D structured grid by cutting it at a K plane the user
 * chooses, then writes the result to a file. The user picks the 3D input file, the K plane and an
 * output name in a Swing form. The input chooser also fills in a default output name. Apply parses
 * the K value, reads the grid through makeStructuredDataset, slices it with make3Dto2DDataSet and
 * writes the result. The originalDS and convertedDS fields are released after every Apply, whether
 * or not it succeeded. The file choosers start in a directory taken from Main, and each accepted
 * choice stores its folder back in Main as the aux files directory.
 */
package com.zenrovel.importers;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.readers.StructuredCoordinatesReader;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.GetLineNumberReader;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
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
import java.io.LineNumberReader;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Modal or modeless dialog, depending on modalFlag, hosted by the shell. It holds no grid data
 * between Apply clicks except through _dataset, which makeStructuredDataset fills.
 */
public class DataSet3Dto2DConverterDialog extends acrDialog
{
	/**
	 * Fixed starting folder for both file choosers outside visualizer mode. It is set once in the
	 * constructor and never updated afterwards.
	 */
	private String _currentProjectDir;
	/**
	 * Used only within one Apply click; both are nulled before applyButtonActionPerformed returns.
	 */
	private DataSet originalDS, convertedDS;
	
    /** Creates new form DataSet3Dto2DConverterDialog */
    public DataSet3Dto2DConverterDialog(acrShell superShell, ShellBean bean, VisualizerBean v, boolean modalFlag)
    {
        super(superShell, bean, v, modalFlag);
        initComponents();
        packSpecial();
        // helpButton only exists after initComponents has run, so this assignment must stay after
        // that call or the superclass field would receive null.
        _helpButton = helpButton;
        initHelp("Dataset3Dto2D");
        
        // Uses the project directory when Main reports one and falls back to the aux files
        // directory otherwise.
        String projectDir = Main.getProjectDirectory();
        if (projectDir != null) {
            _currentProjectDir = projectDir;
        } else {
            _currentProjectDir = Main.getAuxFilesDirectory();
        }
        
        // Centres the dialog on screen using the size fixed by pack. For example, a
        // 1920-pixel-wide screen and a 400-pixel dialog give x = (1920 - 400) / 2 = 760.
        this.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - 
        		this.getSize().width)/2,
        		(Toolkit.getDefaultToolkit().getScreenSize().height - 
        				this.getSize().height)/2);
    }
    
    /**
     * Builds the form on a GridBagLayout. The note spans three columns at the top, then the rows
     * go input file (gridy 2), K plane (gridy 3) and output file (gridy 4), whatever order the
     * components are added in.
     */
    private void initComponents()
    {
    	mainPanel = new JPanel();
        noteLabel = new JLabel();
        gridFileLabel = new JLabel();
        gridFileText = new JTextField();
        gridFileButton = new JButton();
        kvertLabel = new JLabel();
        kvertText = new JTextField();
        inputLabel = new JLabel();
        inputFileText = new JTextField();
        inputFileButton = new JButton();
        buttonPanel = new JPanel();
        applyButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        this.setTitle("Structured 3D to 2D Converter Dialog");

        // Closing the window by its frame button goes through closeDialog, so it both hides and
        // disposes the dialog, the same as Cancel.
        addWindowListener(new WindowAdapter()
        {
        	public void windowClosing(WindowEvent evt) {
        		closeDialog(evt);
        	}
        });

        mainPanel.setLayout(new GridBagLayout());

        mainPanel.setBorder(new TitledBorder(new EtchedBorder(),
                            " Select K vertex and 3D Grid File ", TitledBorder.LEFT, TitledBorder.TOP));
       noteLabel.setText("<html><font color=\"red\"> Note:</font> Select the 3D Structured Grid to convert to 2D "
        		+ "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; Structured Grid by Selecting the K Plane </html>");   
        	//Grid Bag Layout	
           GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
           gridBagConstraints2.gridwidth = 3;
           gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
           gridBagConstraints2.insets = new Insets(5, 5, 10, 5);
           mainPanel.add(noteLabel, gridBagConstraints2);
           gridFileLabel.setText("2D Structured Grid File");
           GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
           gridBagConstraints12.gridx = 0;
           gridBagConstraints12.gridy = 4;
           gridBagConstraints12.fill = GridBagConstraints.BOTH;
           gridBagConstraints12.insets = new Insets(4, 4, 4, 4);
           mainPanel.add(gridFileLabel, gridBagConstraints12);

        gridFileText.setColumns(10);
        // The single space is removed by trim in Apply, so an untouched field reads as an empty
        // output name.
        gridFileText.setText(" ");
        gridFileText.setName("gridFileText");
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 1;
        gridBagConstraints23.gridy = 4;
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new Insets(4, 4, 4, 4);
        mainPanel.add(gridFileText, gridBagConstraints23);

        gridFileButton.setText("....");
        gridFileButton.setName("gridFileButton");
        gridFileButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                gridFileButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 2;
        gridBagConstraints34.gridy = 4;
        gridBagConstraints34.anchor = GridBagConstraints.WEST;
        gridBagConstraints34.insets = new Insets(2, 2, 2, 2);
        mainPanel.add(gridFileButton, gridBagConstraints34);

        kvertLabel.setText("K plane to be cut");
        GridBagConstraints gridBagConstraints411 = new GridBagConstraints();
        gridBagConstraints411.gridx = 0;
        gridBagConstraints411.gridy = 3;
        gridBagConstraints411.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints411.insets = new Insets(4, 4, 4, 4);
        mainPanel.add(kvertLabel, gridBagConstraints411);

        kvertText.setColumns(6);
        // Left as a blank space, this trims to an empty string, so Apply's parseInt throws and the
        // error dialog is shown until a number is typed.
        kvertText.setText(" ");
        kvertText.setName("kvertText");
        GridBagConstraints gridBagConstraints422 = new GridBagConstraints();
        gridBagConstraints422.gridx = 1;
        gridBagConstraints422.gridy = 3;
        gridBagConstraints422.fill = GridBagConstraints.BOTH;
        gridBagConstraints422.insets = new Insets(4, 4, 4, 4);
        mainPanel.add(kvertText, gridBagConstraints422);

        inputLabel.setText("3D Structured Grid File");
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 2;
        gridBagConstraints41.fill = GridBagConstraints.BOTH;
        gridBagConstraints41.insets = new Insets(4, 4, 4, 4);
        mainPanel.add(inputLabel, gridBagConstraints41);

        inputFileText.setColumns(10);
        inputFileText.setName("inputFileText");
        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 1;
        gridBagConstraints42.gridy = 2;
        gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints42.insets = new Insets(4, 4, 4, 4);
        mainPanel.add(inputFileText, gridBagConstraints42);

        inputFileButton.setText("....");
        inputFileButton.setName("inputFileButton");
        inputFileButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                inputFileButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.gridx = 2;
        gridBagConstraints43.gridy = 2;
        gridBagConstraints43.anchor = GridBagConstraints.WEST;
        gridBagConstraints43.insets = new Insets(4, 4, 4, 4);
        mainPanel.add(inputFileButton, gridBagConstraints43);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        applyButton.setText("Apply");
        applyButton.setName("applyButton");
        applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                applyButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(applyButton);

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cancelButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(cancelButton);

        helpButton.setText("Help");
        helpButton.setName("helpButton");
        buttonPanel.add(helpButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }


    /**
     * Picks the output path. The chooser has no extension filter, so any existing file may be
     * chosen, and its path is copied into the output field as is.
     */
    private void gridFileButtonActionPerformed(ActionEvent evt)
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose grd File...");

        String currentDir = _currentProjectDir;
        // In visualizer mode the chooser opens in the last remembered aux folder instead of the
        // fixed project folder.
        if ( Main.isVisualizerMode() ) {
            currentDir = Main.getAuxFilesDirectory();
        }
        chooser.setCurrentDirectory(new File(currentDir));

        int returnVal = chooser.showOpenDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
        	gridFileText.setText(chooser.getSelectedFile().toString());

        	// Saves the folder the user ended in, which the next chooser reuses when in visualizer
        	// mode.
        	Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
        }

    }

    /**
     * Picks the 3D input, with the chooser filtered to the grd extension, and fills the output
     * field with a suggested name.
     */
    private void inputFileButtonActionPerformed(ActionEvent evt)
    {
        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter= new NewFileFilter();
        filter.addExtension("grd");
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose grd File...");

        String currentDir = _currentProjectDir;
        if ( Main.isVisualizerMode() ) {
            currentDir = Main.getAuxFilesDirectory();
        }
        chooser.setCurrentDirectory(new File(currentDir));

        int returnVal = chooser.showOpenDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
        	String fileName = chooser.getSelectedFile().toString();
        	inputFileText.setText(fileName);
            Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
            // Default output name: input name without its 4-character extension, plus "2D"
            String outputFile =  fileName.substring(0, fileName.length() - 4) + "2D";
            // For example, "/data/wing.grd" becomes "/data/wing2D", in the same folder as the
            // input.
            gridFileText.setText(outputFile);
        }

    }

    /**
     * Runs the conversion. Any exception in parsing, reading, slicing or writing leaves created
     * false, which shows the error dialog and keeps this dialog open for correction.
     */
    private void applyButtonActionPerformed(ActionEvent evt)
    {
        String inputFile = inputFileText.getText().trim();
        String outputFile = gridFileText.getText().trim();
        int dimension = 2;
        int pointCount = 0;
        int zoneNumber = 0;
        boolean created = false;
        try {
        	// A blank or non-numeric K value throws NumberFormatException here, before any file is
        	// read.
        	int kvert = Integer.parseInt(kvertText.getText().trim());
        	// Reads the input as a 3D grid with point count 0 and zone 0. If reading fails, null
        	// comes back and the next line's call throws NullPointerException, which the same
        	// catch handles.
        	originalDS = makeStructuredDataset(3, pointCount, zoneNumber, inputFile, 0);	
        	convertedDS = originalDS.make3Dto2DDataSet(kvert);
        	// The output is written only after the slice succeeded, so a bad K value never creates
        	// the output file through this path.
        	convertedDS.write(outputFile);
        	// Set only once write has returned, so the success message appears only for a
        	// completed file.
        	created = true;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // Releases the memory of whichever datasets were built, and drops the field
        // references so they can be collected.
        if (originalDS != null) {
        	originalDS.nullify();
        }
        if (convertedDS != null) {
        	convertedDS.nullify();
        }
        originalDS = null;
        convertedDS=null;
        if (!created) {
        	JOptionPane.showMessageDialog(this,
        			" 2D Structured DataSet could not be created. Check the K plane and file names ",
        			"Error", JOptionPane.ERROR_MESSAGE);
        	return;
        }
        // The dialog is hidden before the success message, which still uses it as parent. It is
        // not disposed here, unlike the Cancel path.
        setVisible(false);
        JOptionPane.showMessageDialog(this,
				" 2D Structured DataSet is created. To view Load the grid file into CFDStudio ");
    }

    private DataSet _dataset;
    /**
     * Reads a structured grid and builds a DataSet from it in two guarded stages: parsing
     * coordinates and then assembling the dataset. A failure in either stage returns null instead
     * of throwing. dimension and iZ configure the reader, and iO and iZ are passed on to
     * StructuredDataSet.makeDataSet. It is synchronized, so two callers cannot interleave their
     * updates of _dataset.
     */
    public synchronized DataSet makeStructuredDataset(int dimension, int iO,
			int iZ, String filePS, int fType) {
		DataSet dataset;

		LineNumberReader stream = null;
    	StructuredCoordinatesReader gr = null;
		try {
			stream = GetLineNumberReader.getLineNumberReaderFromFileOrURL( filePS );
			gr = null;
			gr = new StructuredCoordinatesReader(dimension, iZ);
			// The reader consumes the whole stream here, so the dataset stage below works only
			// from the reader's parsed coordinates.
			gr.read(stream);

			stream = null;

		} catch (Exception e) {
			return null;
		}
		try {
			dataset = null;

			// Assembles the dataset from the already-parsed reader. An exception here returns null
			// and leaves _dataset unchanged.
			dataset = StructuredDataSet.makeDataSet( dimension, iO, iZ,
					gr);
		} catch (Exception e) {
			return null;
		}

		// This _dataset object is used to make the memory zero by
		// making nullify method.
		_dataset = dataset;
		// The returned object is the same one kept in _dataset, so nullifying it through either
		// reference affects both.
		return dataset;
	}

    /**
     * Frees the grid last kept by makeStructuredDataset and drops the reference. It does nothing
     * harmful when _dataset is already null.
     */
    private void preMakeDataset() {

		if (null != _dataset) {
			_dataset.nullify(); // Make _dataset as ready for Garbage
								// Collection.
		}

		_dataset = null; // For Garbage Collection.
	}
    /**
     * Hides and disposes without touching any file. Results already written by an earlier Apply
     * stay on disk.
     */
    private void cancelButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
        dispose();
    }

    
    /**
     * Shared window-close path, with the same effect as Cancel.
     */
    private void closeDialog(WindowEvent evt) {
    	setVisible(false);
    	dispose();
    }
    
    /**
     * Swing components, all created in initComponents. They are null until the constructor has
     * called it.
     */
    private JButton applyButton;
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JButton gridFileButton;
    private JLabel gridFileLabel;
    private JTextField gridFileText;
    private JButton helpButton;
    private JButton inputFileButton;
    private JTextField inputFileText;
    private JLabel inputLabel;
    private JLabel kvertLabel;
    private JTextField kvertText;
    private JPanel mainPanel;
    private JLabel noteLabel;

    

}
