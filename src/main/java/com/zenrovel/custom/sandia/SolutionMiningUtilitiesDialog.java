/*
 * Builds a dialog that reads a set of archived save files and one grid volume file, then writes up
 * to three reports about a cavern: the largest cavern radius per save file, the cavern outline
 * against axial distance, and the cavern volume over time. The constructor must run initDataset
 * before initSaveFiles, because the grid sizes from the dataset set the shapes of the per-file
 * arrays; initVolumeFile then loads the cell volumes that the volume report needs. Pressing Apply
 * checks the chosen options and calls the matching writer. Each writer re-reads every save file
 * with ArchiveReader, finds the real variable named by the variable field, and reduces it over the
 * I, J and K grid indices. Results pass between methods through shared fields, and lengths in
 * meters are divided by 0.3048 for feet while seconds are divided by 86400 for days.
 */
package com.zenrovel.custom.sandia;

import com.zenrovel.acrShell.Main;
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
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The <code>SolutionMiningUtilitiesDialog</code> generates other utility files for solution mining module.. 
 */
public class SolutionMiningUtilitiesDialog extends JDialog   {
    /**
     * Dataset whose grid sizes, coordinates and node numbering every calculation uses; it is set
     * by the constructor and never replaced.
     */
    private DataSet _d;
    /**
     * Name of the variable looked up in each save file; initDataset sets it to "S", and every scan
     * compares it with trimmed variable names.
     */
    private String variable;
    /**
     * Writer shared by the output methods; processSaveFilesAndWriteCellVolumes opens it and
     * computeAndWriteCellVolumes prints into it, so that helper may only run while the caller
     * holds it open.
     */
    private java.io.PrintWriter _pw;
    /**
     * Archive most recently read; each pass over the save files overwrites it, so it only has
     * meaning inside the loop that read it.
     */
    private Archive ar;
    /**
     * Cell volumes from the dataset's own computeCellVolumes, one entry per node, filled in
     * initDataset.
     */
    private double[] _datasetVolume;
    /**
     * Save files to process, from a directory scan with SaveFilter or from the manual chooser; its
     * length sizes _fileVector, _cavernHeight and _time, which are reallocated whenever this list
     * changes.
     */
    private java.io.File[] saveFiles;
    /**
     * Files accepted by VolumeFilter; only the first is read, and an empty array makes the volume
     * report stop with an error.
     */
    private java.io.File[] volumeFile;
    private String _auxFilesDirectory;
    /**
     * Grid counts along I, J and K, refreshed from the dataset by several writers; a node's flat
     * index is i + j*iPlanes + k*iPlanes*jPlanes, and kPlanes stays 1 unless the dataset is 3D.
     */
    private int iPlanes;
    private int jPlanes;
    private int kPlanes;
    /**
     * Node coordinates in meters, fetched again from the dataset at the start of each scan.
     */
    private double[] xCords;
    private double[] yCords;
    /**
     * Variable value at the last cell that an outline scan found with a value other than 0 and 1.
     */
    private double prevVar;
    /**
     * Largest Y coordinate seen by findCoordinates and findCoordinates3D; it is never reset, so it
     * carries across save files and Apply presses.
     */
    private double maxYValue;
    private int prevI;
    private int prevJ;
    /**
     * Four-decimal format for radius values; values below one print without a leading zero, e.g.
     * 0.5 gives ".5000" and 12.34567 gives "12.3457".
     */
    private java.text.NumberFormat _nf;

    private java.util.Vector[] _fileVector; // Saves the axial distance
    private double[][][] _cavernHeight; // Saves the cavern height for each I plane, save file and K plane
    /**
     * Filled in feet by findCoordinates3D from the first save file; it becomes the first column of
     * the 3D axial distance report.
     */
    private double[] _axialDistance; // Saves the cavern axial distance for each I plane
    /**
     * Indexed like saveFiles, in days, and used only for the 3D column headings.
     */
    private double[] _time; // Saves the value of time for each save file opened.

	/**
	 * Replaced for each save file in processSaveFilesAndWriteCellVolumes and read by
	 * computeAndWriteCellVolumes, one entry per node; nodes whose entry is 65535 are left out of
	 * the volume sum.
	 */
	private int[] _mtyp;              // MTYP values read from the save file

    private ButtonGroup buttonGroup1;
    private JButton custom_sandia_SolutionMiningUtilitiesDialog_applyButton;
    private JButton custom_sandia_SolutionMiningUtilitiesDialog_cancelButton;
    private JButton jButtonBrowseOutputDirectory;
    private JButton jButtonBrowseSaveFiles;
    private JCheckBox jCheckBoxAxialDistance;
    private JCheckBox jCheckBoxCavernRadius;
    private JCheckBox jCheckBoxCavernVolume;    
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel2;
    private JPanel jPanelBottom;
    private JPanel jPanelFiles;
    private JRadioButton jRadioButtonDefault;
    private JRadioButton jRadioButtonManual;
    private JTextArea jTextAreaInfo;
    private JTextField jTextFieldAxialDistance;
    private JTextField jTextFieldCavernRadius;
    private JTextField jTextFieldCavernVolume;
    private JTextField jTextFieldMultiSaveFiles;
    private JTextField jTextFieldOutputDirectory;

    // cell volumes read from the volume file
  private double[] _volume;
  /**
   * K range of the 3D outline, from _kmin up to but not including _kmax; initDataset sets 2 and
   * kPlanes for a 3D dataset, otherwise both stay 0.
   */
  private int _kmin, _kmax;
    
    /**
     * Builds the widgets first so the init steps can fill them, then reads the grid sizes before
     * initSaveFiles uses them to shape the per-file arrays; output goes by default to the same
     * directory that is scanned for save and volume files.
     */
    public SolutionMiningUtilitiesDialog(javax.swing.JDialog parent, boolean modal, DataSet d, String auxFilesDirectory) {
        super(parent, modal);
	      _d = d;
        _auxFilesDirectory = auxFilesDirectory;
        initComponents();
        initDataset();
        // use directory of aux files to start out in 
        jTextFieldOutputDirectory.setText(_auxFilesDirectory);            
        init2();
        // This replaces the small _cavernHeight array from initDataset with one sized by the
        // number of save files actually found.
        initSaveFiles();
      initVolumeFile();
    }
      
    
    /**
    * Intializes the save files and sets the jtextfield with file names
    *
    */
    public void initSaveFiles() {
        // Scans the auxiliary directory with SaveFilter and rebuilds every array whose size
        // depends on the file count, so it needs iPlanes and kPlanes from initDataset; paths are
        // joined with a trailing space, e.g. "/d/a.sav /d/b.sav ".
        String fileNames = "";
        SaveFilter saveFileFilter = new SaveFilter();
        // listFiles gives no guaranteed order, and the order returned becomes the row and column
        // order of every report.
        saveFiles = (new java.io.File(_auxFilesDirectory).listFiles(saveFileFilter));
        for (int i=0;i<saveFiles.length;i++) {
            fileNames += saveFiles[i].getAbsolutePath()+ " ";
        }
        // Slots stay null until processSaveFile creates a Vector for each file.
        _fileVector = new Vector[saveFiles.length];
	      // print the selected save files
        jTextFieldMultiSaveFiles.setText(fileNames);
        int size = saveFiles.length;
        // Reallocating here also discards any heights left from an earlier Apply.
        _cavernHeight = new double[iPlanes][size][kPlanes];
        _axialDistance = new double[iPlanes];
        _time = new double[size];
    }

    /**
    * Intializes volume file and reads data 
    *
    */
    public void initVolumeFile() {
        // Loads the cell volumes for the volume report from the first .vol file in the auxiliary
        // directory; with no such file, it returns and _volume keeps its earlier value.
        String fileNames = "";
        VolumeFilter volumeFileFilter = new VolumeFilter();
        volumeFile = (new java.io.File(_auxFilesDirectory).listFiles(volumeFileFilter));
        // get the data from the volume file
        String s = "VOL";
        try 
    		{
      		if (volumeFile.length == 0)
      		{
        		return;
      		}  
      		// Only volumeFile[0] is read, even when several files match the filter.
      		ar = ArchiveReader.read(GetLineNumberReader.getLineNumberReaderFromFile(volumeFile[0].getAbsolutePath()));
      		int fields = ar.getNumberOfFieldRecords();
      		// Every record is searched and a later VOL variable overwrites an earlier one, so the
      		// last match wins.
      		for(int k=0; k<fields; k++)
      		{
        		FieldRecord fr = ar.getFieldRecord(k);
        		int nvars = fr.getNumberOfVariables();
        		for(int j=0; j<nvars; j++)
        		{
          		Variable var = fr.getVariable(j);

          		if(var.getName().trim().equals(s.trim()))
              {
           		  _volume = var.getArray();
          		} // if
        		} // for j
     		  } // for k
          
       } //try
       catch(Exception e)
	        {
	            // A read failure is only printed; _volume keeps whatever it held before.
	            e.printStackTrace();
		          return;
	        } // catch     
        
    }
    
    /**
    * Initializes the default names for the output files
    *
    */
    public void init2(){
        // Default names start with the project name; the radius report ends in .txt for 2D and
        // .csv otherwise, e.g. project "dome" gives "dome_Cavern_Max_R.txt", "dome_R_vs_X.csv" and
        // "dome_Volume.csv".
        String projectName = Main.getProjectName();
        jTextFieldCavernRadius.setText(projectName + "_Cavern_Max_R.txt");
        if(_d.is3D())
        { 
          jTextFieldCavernRadius.setText(projectName + "_Cavern_Max_R.csv");
        }
        jTextFieldAxialDistance.setText(projectName + "_R_vs_X.csv");
        jTextFieldCavernVolume.setText(projectName + "_Volume.csv");
    }
    
    /**
    * Intializes the dataset values. iPlanes - maximum value of I for the
    * structured dataset, jPlanes - Maximum value of J for the
    * structured dataset
    *
    */  
    public void initDataset() {
        // Copies the grid sizes into the fields that the scans rely on and picks the default
        // variable and number format; with no dataset it shows an error and returns, leaving the
        // sizes at zero and variable unset.
        try {
            if (_d == null) {
                JOptionPane.showMessageDialog(null,"Dataset is not loaded. Please load Dataset.","Error..",JOptionPane.ERROR_MESSAGE);
                return;
            }
            boolean real = _d.is2D();
            real = _d.isStructured();
            iPlanes = _d.getImax();
            jPlanes = _d.getJmax();
            // kPlanes stays 1 for a non-3D grid, so arrays sized by it still keep one K slot.
            kPlanes = 1;
	    if(_d.is3D())
	      {
      		kPlanes = _d.getKmax(); 
		      // The 3D outline skips K planes 0 and 1, e.g. kPlanes 6 gives planes 2 through 5.
		      _kmin = 2;     // starting plane offset 
      		_kmax = kPlanes; // Ending plane offset        
      		// Placeholder sized for three files; initSaveFiles replaces it with one sized by the
      		// real file count.
      		_cavernHeight = new double[iPlanes][3][kPlanes]; // temp statistic
      		_axialDistance = new double[iPlanes];
	      }
	    
            // Sized by the node count, then filled by the dataset with each cell's volume.
            _datasetVolume = new double[_d.getNFLD()];
            _datasetVolume = _d.computeCellVolumes(_datasetVolume);            
            variable ="S"; // default variable selection
            _nf = new java.text.DecimalFormat(".0000");
       } catch (Exception ex) {
            ex.printStackTrace();
       }
    }
    
    /**
     * Lays out three stacked panels on a GridBagLayout: save file selection on row 0, report names
     * on row 1, and the status area with Apply and Close on row 4. Each listener only forwards to
     * its handler method below, and closing the window goes through closeDialog.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroup1 = new ButtonGroup();
        jPanel2 = new JPanel();
        jLabel7 = new JLabel();
        jButtonBrowseOutputDirectory = new JButton();
        jTextFieldOutputDirectory = new JTextField();
        jLabel1 = new JLabel();
        jTextFieldMultiSaveFiles = new JTextField();
        jButtonBrowseSaveFiles = new JButton();
        jRadioButtonDefault = new JRadioButton();
        jRadioButtonManual = new JRadioButton();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        jLabel8 = new JLabel();
        jPanelBottom = new JPanel();
        jTextAreaInfo = new JTextArea();
        custom_sandia_SolutionMiningUtilitiesDialog_applyButton = new JButton();
        custom_sandia_SolutionMiningUtilitiesDialog_cancelButton = new JButton();
        jPanelFiles = new JPanel();
        jLabel2 = new JLabel();
        jTextFieldCavernRadius = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldAxialDistance = new JTextField();
        jLabel5 = new JLabel();
        jTextFieldCavernVolume = new JTextField();
        jCheckBoxCavernRadius = new JCheckBox();
        jCheckBoxAxialDistance = new JCheckBox();
        jCheckBoxCavernVolume = new JCheckBox();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        setTitle("Solution Mining Utilities");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel2.setLayout(new java.awt.GridBagLayout());

        // Inside this panel rows 0 to 2 hold hint labels spanning three columns, row 3 the two
        // radio buttons, row 4 the save file list and row 5 the output directory.
        jPanel2.setBorder(new TitledBorder(new EtchedBorder(), "Load Save Files"));
        jPanel2.setPreferredSize(new java.awt.Dimension(500, 200));
        jLabel7.setText("Select Output File Directory");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jLabel7, gridBagConstraints);

        jButtonBrowseOutputDirectory.setText("Browse for Output Directory");
        jButtonBrowseOutputDirectory.setName("jButtonBrowseOutputDirectory");
        jButtonBrowseOutputDirectory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseOutputDirectoryActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jButtonBrowseOutputDirectory, gridBagConstraints);

        jTextFieldOutputDirectory.setPreferredSize(new java.awt.Dimension(100, 20));
        jTextFieldOutputDirectory.setName("jTextFieldOutputDirectory");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldOutputDirectory, gridBagConstraints);

        jLabel1.setText("Load Multi Save Files");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jLabel1, gridBagConstraints);

        jTextFieldMultiSaveFiles.setPreferredSize(new java.awt.Dimension(100, 20));
        jTextFieldMultiSaveFiles.setName("jTextFieldMultiSaveFiles");
        // The list field and its browse button start disabled because the default radio button
        // starts selected; the manual radio button enables them.
        jTextFieldMultiSaveFiles.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jTextFieldMultiSaveFiles, gridBagConstraints);

        jButtonBrowseSaveFiles.setText("Browse for Save Files");
        jButtonBrowseSaveFiles.setName("jButtonBrowseSaveFiles");
        jButtonBrowseSaveFiles.setEnabled(false);
        jButtonBrowseSaveFiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrowseSaveFilesActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jButtonBrowseSaveFiles, gridBagConstraints);

        jRadioButtonDefault.setSelected(true);
        jRadioButtonDefault.setText("Default Selection");
        // Both radio buttons share one ButtonGroup, so they are exclusive and only one of their
        // handlers sees isSelected as true.
        buttonGroup1.add(jRadioButtonDefault);
        jRadioButtonDefault.setName("jRadioButtonDefault");
        jRadioButtonDefault.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonDefaultActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel2.add(jRadioButtonDefault, gridBagConstraints);

        jRadioButtonManual.setText("Manual Selection");
        buttonGroup1.add(jRadioButtonManual);
        jRadioButtonManual.setName("jRadioButtonManual");
        jRadioButtonManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonManualActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel2.add(jRadioButtonManual, gridBagConstraints);

        jLabel4.setForeground(new java.awt.Color(0, 0, 255));
        jLabel4.setText("Default Selection puts all the project save files in to the text box");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel2.add(jLabel4, gridBagConstraints);

        jLabel6.setForeground(new java.awt.Color(0, 0, 255));
        jLabel6.setText("Save files can also be loaded manually be clicking the browse for save files button");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel2.add(jLabel6, gridBagConstraints);

        jLabel8.setText("The needed save files(multiple) can be selected by pressing control key and the files.");
        jLabel8.setForeground(new java.awt.Color(0, 0, 255));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel2.add(jLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jPanel2, gridBagConstraints);

        jPanelBottom.setLayout(new java.awt.GridBagLayout());

        jPanelBottom.setBorder(new TitledBorder(new EtchedBorder()));
        jPanelBottom.setPreferredSize(new java.awt.Dimension(158, 60));
        jTextAreaInfo.setWrapStyleWord(true);
        jTextAreaInfo.setLineWrap(true);
        // The status area is read-only; Apply writes one result line per report into it.
        jTextAreaInfo.setEditable(false);
        jTextAreaInfo.setColumns(40);
        jTextAreaInfo.setRows(3);
        jTextAreaInfo.setForeground(java.awt.Color.blue);
        jTextAreaInfo.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jTextAreaInfo.setBackground(java.awt.Color.lightGray);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 8);
        jPanelBottom.add(jTextAreaInfo, gridBagConstraints);

        custom_sandia_SolutionMiningUtilitiesDialog_applyButton.setText("Apply");
        custom_sandia_SolutionMiningUtilitiesDialog_applyButton.setName("custom_sandia_SolutionMiningUtilitiesDialog_applyButton");
        custom_sandia_SolutionMiningUtilitiesDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                custom_sandia_SolutionMiningUtilitiesDialog_applyButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        jPanelBottom.add(custom_sandia_SolutionMiningUtilitiesDialog_applyButton, gridBagConstraints);

        custom_sandia_SolutionMiningUtilitiesDialog_cancelButton.setText("Close");
        custom_sandia_SolutionMiningUtilitiesDialog_cancelButton.setName("custom_sandia_SolutionMiningUtilitiesDialog_cancelButton");
        custom_sandia_SolutionMiningUtilitiesDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                custom_sandia_SolutionMiningUtilitiesDialog_cancelButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        jPanelBottom.add(custom_sandia_SolutionMiningUtilitiesDialog_cancelButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jPanelBottom, gridBagConstraints);

        jPanelFiles.setLayout(new java.awt.GridBagLayout());

        // Rows 0 to 3 of this panel hold hints, and rows 4 to 6 each pair a checkbox with a name
        // field for one report, all checked by default.
        jPanelFiles.setBorder(new TitledBorder(new EtchedBorder(), " File Names "));
        jPanelFiles.setForeground(new java.awt.Color(51, 51, 255));
        jLabel2.setText("Specify Output File Name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelFiles.add(jLabel2, gridBagConstraints);

        jTextFieldCavernRadius.setPreferredSize(new java.awt.Dimension(125, 20));
        jTextFieldCavernRadius.setName("jTextFieldCavernRadius");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelFiles.add(jTextFieldCavernRadius, gridBagConstraints);

        jLabel3.setText("Specify Output FileName");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelFiles.add(jLabel3, gridBagConstraints);

        jTextFieldAxialDistance.setPreferredSize(new java.awt.Dimension(125, 20));
        jTextFieldAxialDistance.setName("jTextFieldAxialDistance");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelFiles.add(jTextFieldAxialDistance, gridBagConstraints);

        jLabel5.setText("Specify Output FileName");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelFiles.add(jLabel5, gridBagConstraints);

        jTextFieldCavernVolume.setPreferredSize(new java.awt.Dimension(125, 20));
        jTextFieldCavernVolume.setName("jTextFieldCavernVolume");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelFiles.add(jTextFieldCavernVolume, gridBagConstraints);

        jCheckBoxCavernRadius.setSelected(true);
        jCheckBoxCavernRadius.setText("Cavern Max Radius");
        jCheckBoxCavernRadius.setName("jCheckBoxCavernRadius");
        jCheckBoxCavernRadius.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxCavernRadiusActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelFiles.add(jCheckBoxCavernRadius, gridBagConstraints);

        jCheckBoxAxialDistance.setSelected(true);
        jCheckBoxAxialDistance.setText("Radius Vs Axial Distance");
        jCheckBoxAxialDistance.setName("jCheckBoxAxialDistance");
        jCheckBoxAxialDistance.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxAxialDistanceActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelFiles.add(jCheckBoxAxialDistance, gridBagConstraints);

        jCheckBoxCavernVolume.setSelected(true);
        jCheckBoxCavernVolume.setText("Cavern Volume");
        jCheckBoxCavernVolume.setName("jCheckBoxCavernVolume");
        jCheckBoxCavernVolume.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxCavernVolumeActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelFiles.add(jCheckBoxCavernVolume, gridBagConstraints);

        jLabel9.setForeground(new java.awt.Color(0, 0, 255));
        jLabel9.setText("The Radius Vs Axial Distance and Cavern volume files are saved with an extension of .csv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelFiles.add(jLabel9, gridBagConstraints);

        jLabel10.setForeground(new java.awt.Color(0, 0, 255));
        jLabel10.setText("The csv files can be viewed using Microsoft Excel");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelFiles.add(jLabel10, gridBagConstraints);

        jLabel11.setForeground(new java.awt.Color(0, 0, 255));
        jLabel11.setText("The default file names have an extension of .csv. ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelFiles.add(jLabel11, gridBagConstraints);

        jLabel12.setForeground(new java.awt.Color(0, 0, 255));
        jLabel12.setText("However if extension is not given .csv extension is added automatically");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelFiles.add(jLabel12, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        getContentPane().add(jPanelFiles, gridBagConstraints);

        pack();
        // Centers the dialog after pack has fixed its size, e.g. a 600-pixel-wide dialog on a
        // 1920-pixel screen is placed at x = 660.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }//GEN-END:initComponents

    /**
     * Rescans _auxFilesDirectory, which either browse button may have changed, and discards a
     * manual selection along with the per-file arrays sized for it.
     */
    private void jRadioButtonDefaultActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonDefaultActionPerformed
        if (jRadioButtonDefault.isSelected()) {
            initSaveFiles();
            jTextFieldMultiSaveFiles.setEnabled(false);
            jButtonBrowseSaveFiles.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonDefaultActionPerformed

    /**
     * Clears the list field but not saveFiles, so until a manual choice is approved Apply still
     * uses the previous file list.
     */
    private void jRadioButtonManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonManualActionPerformed
        if (jRadioButtonManual.isSelected()) {
            jTextFieldMultiSaveFiles.setEnabled(true);
            jButtonBrowseSaveFiles.setEnabled(true);
            jTextFieldMultiSaveFiles.setText("");            
            jButtonBrowseSaveFiles.requestFocus();
        }
    }//GEN-LAST:event_jRadioButtonManualActionPerformed

    /**
     * Runs each checked report in the order radius, axial distance, volume, and gathers their
     * status lines in the info area. Each name is checked just before its report runs, so an empty
     * later name stops the handler after earlier files are written and before the status area is
     * updated.
     */
    private void custom_sandia_SolutionMiningUtilitiesDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_custom_sandia_SolutionMiningUtilitiesDialog_applyButtonActionPerformed
        try {
            if (saveFiles.length==0) {
                JOptionPane.showMessageDialog(null, " Select at Least one Save File ", " Error Loading Save Files", JOptionPane.ERROR_MESSAGE);
                return;
            }            
            String returnString="";            
            if (jCheckBoxCavernRadius.isSelected()) {
                if (jTextFieldCavernRadius.getText().trim().length() == 0) {
                    JOptionPane.showMessageDialog(null," Specify a proper file name ", " Invalid file Name ", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // The radius report has separate 2D and 3D writers; a grid that is not 2D takes
                // the 3D branch.
                if (_d.is2D()) {
                returnString+= writeCavernRadius(jTextFieldCavernRadius.getText().trim()) +"\n";
                }
                else {
                returnString+= write3DCavernRadius(jTextFieldCavernRadius.getText().trim()) +"\n";
                }
            }
            if (jCheckBoxAxialDistance.isSelected()) {
                if ( jTextFieldAxialDistance.getText().trim().length() ==0 ) {
                    JOptionPane.showMessageDialog(null, " Specify a proper file name ", " Invalid file Name ", JOptionPane.ERROR_MESSAGE );
                    return;
                }
                returnString+= writeAxialDistance(jTextFieldAxialDistance.getText().trim())+"\n";
            }
            if (jCheckBoxCavernVolume.isSelected()) {
                if ( jTextFieldCavernVolume.getText().trim().length() == 0 ) {
                    JOptionPane.showMessageDialog(null, " Specify a proper file name ", " Invalid file Name ", JOptionPane.ERROR_MESSAGE );
                    return;
                }
                returnString+= writeCavernVolume(jTextFieldCavernVolume.getText().trim()) +"\n";
            }
            // With every box unchecked nothing is written and the area shows a reminder instead.
            if (returnString.trim().length()<1)
                returnString="Select atleast one option";
            jTextAreaInfo.setText(returnString.trim());
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_custom_sandia_SolutionMiningUtilitiesDialog_applyButtonActionPerformed
        
    /**
    * Write the cavern radius to the specified output file
    *
    *
    */
    public String writeCavernRadius(String outputFileName) {
        // Produces one row per save file with its day and the largest edge Y in feet; unlike the
        // other reports, no .csv is appended to the name.
        double[] maxRadii = new double[saveFiles.length];
        double[] time = new double[saveFiles.length];
        String fullOutputFileName = FreeFormReader.fixDirectoryNames(jTextFieldOutputDirectory.getText().trim())+outputFileName;
        try {
            // Grid sizes are read again because getMaxY takes them from the fields.
            iPlanes = _d.getImax();
            jPlanes = _d.getJmax();
            java.io.File saveFile;
	    
            for (int k=0; k<saveFiles.length; k++) {
                saveFile = saveFiles[k];
                ar = com.zenrovel.readers.ArchiveReader.read(new BufferedReader( new FileReader(saveFile)));
                int fields = ar.getNumberOfFieldRecords();
                for(int kk=0; kk<fields; kk++) {
                    FieldRecord fr = ar.getFieldRecord(kk);
                    int nvars = fr.getNumberOfVariables();
                    for(int j=0; j<nvars; j++) {
                        Variable var = fr.getVariable(j);
                        // Only real-valued arrays are used; if a file holds several matching
                        // records the last sets its row, and a file without one leaves day and
                        // radius at 0.
                        if (var.getName().trim().equals(variable.trim())) {
                            double[] variableVal = var.getArray();
                            int[] iArray = var.getIntArray();
                            boolean isreal = var.isReal();
                            if (isreal) {
			      maxRadii[k] = getMaxY(_d, variableVal) ;
                                // Seconds to days, e.g. 172800 s gives 2.0.
                                time[k] = fr.getTime()/86400;
                            }
                        }
                    }
                }
            }
            _pw = new java.io.PrintWriter(new java.io.FileWriter(fullOutputFileName));
            _pw.println("Day \t Maximum Cavern Radius in Feet ");
            for (int i=0; i<maxRadii.length; i++) {
                // Tab-separated day and radius, with meters divided by 0.3048, e.g. 3.048 m prints
                // as 10.0000.
                String string = time[i] +"\t\t"+ _nf.format(maxRadii[i]/.3048);
                _pw.println(string);
            }
            _pw.flush();
            _pw.close();

        } catch(Exception e) {
            e.printStackTrace();
            return "ERROR: Cavern Radius File Not Written";
        }
        return "Cavern Radius File Written Successfully";
    }

    /**
     * Write the extreme R value for each K plane into the specified output file
     * 
     * For 3D writes one row per K plane with a column for each save file. 
     */
    public String write3DCavernRadius(String outputFileName) {
        // Despite its name this array holds each save file's day and feeds the column headings;
        // the radii go into radii[file][K plane].
        double [] maxRadii = new double[saveFiles.length];
        String fullOutputFileName = FreeFormReader.fixDirectoryNames(jTextFieldOutputDirectory.getText().trim())+outputFileName;
        try {
            iPlanes = _d.getImax();
            jPlanes = _d.getJmax();
            kPlanes = _d.getKmax();
            // Rows are K planes and columns are save files; index 0 and the last plane stay 0 and
            // are never printed.
            double[][] radii = new double[saveFiles.length][kPlanes];
            java.io.File saveFile;
            for (int k=0; k<saveFiles.length; k++) {
                saveFile = saveFiles[k];
                ar = com.zenrovel.readers.ArchiveReader.read(new BufferedReader(new FileReader(saveFile)));
                int fields = ar.getNumberOfFieldRecords();
                for(int kk=0; kk<fields; kk++) {
                    FieldRecord fr = ar.getFieldRecord(kk);
                    int nvars = fr.getNumberOfVariables();
                    for(int j=0; j<nvars; j++) {
                        Variable var = fr.getVariable(j);
                        if (var.getName().trim().equals(variable.trim())) {
                            double[] variableVal = var.getArray();
                            int[] iArray = var.getIntArray();
                            boolean isreal = var.isReal();
                            if (isreal) {
                                // skip the first and the last plane
                                for (int k1=1; k1<kPlanes-1; k1++) {
                                    // Each interior K plane gets its own maximum from get3DMaxY;
                                    // the day is stored again for every plane, always the same
                                    // value.
                                    radii[k][k1] = get3DMaxY(_d, variableVal, k1);
                                    maxRadii[k] = fr.getTime()/86400;
                                }
                            }
                        }
                    }
                }
            }
            _pw = new java.io.PrintWriter(new java.io.FileWriter(fullOutputFileName));
            // Header row: "Plane," then one "DAY = d," cell per save file.
            _pw.print("Plane,");
            for (int i=0; i<saveFiles.length; i++) {
                _pw.print("DAY = " + maxRadii[i] + ",");
            }
            _pw.println();
            // Rows cover the interior planes, labelled one-based, e.g. kPlanes 5 gives rows 2, 3
            // and 4 for indices 1 to 3.
            for (int j=1; j<kPlanes-1; j++) {
                String string = j+1 + ",";
                for (int i=0; i<saveFiles.length; i++) {
                    // convert from meters to feet
                    string = string + _nf.format(radii[i][j]/.3048) +",";
                }
                _pw.println(string);
            }
            _pw.flush();
            _pw.close();
        } catch(Exception e) {
            e.printStackTrace();
            return "ERROR: 3D Cavern Radius File Not Written";
        }
        return "3D Cavern Radius File Written Successfully";
    }
    
    /**
    * Write the cavern volume to the specified output file
    *
    *
    */
    public String writeCavernVolume(String outputFileName) {
      // The match is case-sensitive, so "vol.CSV" becomes "vol.CSV.csv" while "vol.csv" stays as
      // it is.
      if (!outputFileName.endsWith(".csv"))
        outputFileName += ".csv";

        // Without a volume file there are no cell volumes, so the report is refused before any
        // output file is created.
        int size = volumeFile.length;
        if (size<1) {
            JOptionPane.showMessageDialog(this, " Volume File (*.vol)  Not Found: Cavern Volume Data will not be written  ", " Error ", JOptionPane.ERROR_MESSAGE);
            return "ERROR: Cavern Volume Data Not Written";
      }
        if (!processSaveFilesAndWriteCellVolumes(FreeFormReader.fixDirectoryNames(jTextFieldOutputDirectory.getText().trim()) + outputFileName))
            return "ERROR: Cavern Volume Data Not Written";
        return "Cavern Volume File Written Successfully";
    }
    
    /**
    *
    * Process the save files and write the cell volumes. Returns false when this ends in an error.
    *
    */
    public boolean processSaveFilesAndWriteCellVolumes(String outputFileName){
        // Writes a header, then one row per field record that holds a real variable of the chosen
        // name once MTYP is known, through computeAndWriteCellVolumes printing into the _pw opened
        // here; an empty file list returns true without creating the output.
        try {
            if (saveFiles.length==0) return true;
            _pw = new java.io.PrintWriter(new java.io.FileWriter(outputFileName));
            // For 2D datasets the volume is also written for the full 2*Pi revolution
            if (_d.is2D()) {
                // 2D rows carry a second value for the full revolution, which
                // computeAndWriteCellVolumes prints as the per-radian value times 2*Pi.
                _pw.println(" DAY , Cavern Volume ( in BBL per radian ), Cavern Volume ( in BBL per 2*Pi radians )");
            }
            else {
                _pw.println(" DAY , Cavern Volume ( in BBL )");
            }
            
            // Get the MTYP variable from each save file
            String SearchMTYP = "MTYP";
            int mtyp_error = 1;
            for (int j=0; j<saveFiles.length; j++) {
                mtyp_error = 1;
                // Files are read here with readMTYP, while the other reports use read.
                ar = com.zenrovel.readers.ArchiveReader.readMTYP(GetLineNumberReader.getLineNumberReaderFromFile(saveFiles[j].getAbsolutePath()));
                int fields = ar.getNumberOfFieldRecords();
                for(int ii=0; ii<fields; ii++) {
                    FieldRecord fr = ar.getFieldRecord(ii);
                    int nvars = fr.getNumberOfVariables();
                    for(int k=0; k<nvars; k++) {
                        Variable var = fr.getVariable(k);
                        
                        if(var.getName().trim().equals(SearchMTYP.trim())) {
                            _mtyp = var.getIntArray();
                            mtyp_error = 0;
                        }
                    }
                    
                    
                    // The flag is reset only per file, so once a record has held MTYP it stays 0
                    // for the rest of that file; before that, a record without MTYP shows an error
                    // naming the file by one-based position and the break skips that file's
                    // remaining records.
                    if (mtyp_error == 1)
                    {
                        JOptionPane.showMessageDialog
			  (this, "MTYP data "  + " Not Found: "  +
                          "Cavern Volume Data will not be written for SAV file " + (j+1),
                          " Error ", JOptionPane.ERROR_MESSAGE);
                        break;
                    } // mtyp_error
    
                    // Only the first real variable with the chosen name in a record is used, so
                    // each record yields at most one row.
                    for(int k=0; k<nvars; k++) {
                        Variable var = fr.getVariable(k);
                        if (var.getName().trim().equals(variable.trim())) {
                            double[] variableVal = var.getArray();
                            int[] iArray = var.getIntArray();
                            double time = fr.getTime();
                            boolean isreal = var.isReal();
                            if (isreal) {
                                computeAndWriteCellVolumes (variableVal, time);
                                break;
                            }
                        }
                    }
                }
            }
            _pw.flush();
            _pw.close();
        } catch(Exception e) {
            e.printStackTrace();
            // Any exception closes the writer and reports failure to writeCavernVolume.
            if (_pw != null) _pw.close();
            return false;
        }
        return true;
    }
    
    /**
     * Calculate the cavern volume by summing that volume of each cell where
     * the normalized Salt value is above a threshold (set here as 0.01).  Also,  
     * each volume is multiplied by the value of the salt.
     */
    public void computeAndWriteCellVolumes(double[] _variable, double _time){

      // check that volume IS AVAILABLE
        if (volumeFile.length < 1)
          {
       JOptionPane.showMessageDialog
                  (this, "Grid Volume File (*.vol) Not Found:\n" +
                  "Cavern Volume Data will not be written",
                  " Error ", JOptionPane.ERROR_MESSAGE);
            return;
        } // if (volumeFile.length


        // Adds volume times value for each node whose MTYP entry is not 65535 and whose value is
        // at least 0.01, e.g. a 2 cubic meter cell at 0.5 adds 1 and a cell at 0.005 adds nothing.
        // _volume, _mtyp and _variable are all indexed by node up to getNFLD.
        double totalCavernVolume=0;
        
        for (int iNode = 0; iNode<_d.getNFLD(); iNode++)  {
          if (_mtyp[iNode] != 65535)
            {
                // The 2D and 3D branches add the same amount; a grid that is neither adds nothing.
                if (_variable[iNode]>=0.01 && _d.is2D()) {
                    totalCavernVolume+= _volume[iNode]/1*_variable[iNode];
                }  else if (_variable[iNode]>=0.01 && _d.is3D()) {
                    totalCavernVolume+= _volume[iNode]/1*_variable[iNode];
                }
            } // skip cells of type 65535
        }

        // convert cubic meters to barrels
        totalCavernVolume /= 1.589872010000000E-01;

                // After dividing by 0.158987201 cubic meters per barrel, 1.58987201 cubic meters
                // prints as 10 barrels, and 2D also prints that times 2*Pi, about 62.83; the day
                // is seconds divided by 86400.
                if (_d.is2D())
                    _pw.println((_time/86400)+","+totalCavernVolume+","+totalCavernVolume*2*Math.PI);
                else
                    _pw.println((_time/86400)+","+totalCavernVolume);
    }
    
    /**
    * Write the Axial Distance to the specified output file
    *
    *
    */
    public String writeAxialDistance(String outputFileName){
        // processSaveFile must run first: it fills _fileVector for 2D and _axialDistance,
        // _cavernHeight and _time for 3D, which the two writers then read.
        processSaveFile();
        // .csv is appended unless the name already ends with it in lower case.
        if (!outputFileName.endsWith(".csv")) {
            outputFileName +=".csv";
        }
        String fullOutputFileName = FreeFormReader.fixDirectoryNames(jTextFieldOutputDirectory.getText().trim())+outputFileName;
        if(_d.is2D())
        {
	  return writeAxialDistanceFile(fullOutputFileName);
        }
        else
        {
	  // use a different method for writing the file here
	  return write3DAxialDistanceFile(fullOutputFileName);
        }
    }
    
    /**
    * Process the save files and collect the cavern axial distance data
    * for a 2D or a 3D dataset.
    *
    */  
    public void processSaveFile() {
        java.io.File saveFile;
        Object[] o = null;
        try {
            // Each file gets a fresh Vector before its records are scanned, and every record
            // holding a real variable of the chosen name adds one block of outline entries; the
            // try encloses the whole loop, so an exception stops the remaining files.
            if (saveFiles.length==0)
                return;
            for (int k=0; k<saveFiles.length; k++) {
                saveFile = saveFiles[k];
                ar = com.zenrovel.readers.ArchiveReader.read(GetLineNumberReader.getLineNumberReaderFromFile(saveFile.getAbsolutePath()));
                _fileVector[k] = new java.util.Vector();
                int fields = ar.getNumberOfFieldRecords();
                for(int kk=0; kk<fields; kk++) {
                    FieldRecord fr = ar.getFieldRecord(kk);
                    int nvars = fr.getNumberOfVariables();
                    for(int j=0; j<nvars; j++) {
                        Variable var = fr.getVariable(j);
                        if (var.getName().trim().equals(variable.trim())) {
                            double[] variableVal = var.getArray();
                            int[] iArray = var.getIntArray();
                            double time = fr.getTime();
                            boolean isreal = var.isReal();
                            if (isreal) {
                                // Both collectors take the file's index k, which decides the
                                // header text and whether X is written.
                                if (_d.is2D()){
                                    findCoordinates(_d, ar,variableVal,k, fr.getTime());
                                }else {
                                    findCoordinates3D(_d, ar,variableVal,k,fr.getTime());   
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Return the highest value of Y for non zero and non one values
     */
    public double getMaxY(DataSet dataSet, double[] variable){
        xCords = dataSet.getX(); // X Coordinates
        yCords = dataSet.getY(); // Y Coordinates

        double maxY=0;
        try {
	        for (int iPlane=0; iPlane<iPlanes;iPlane++) {
	        	    boolean noCavern = true;
		          for (int jjPlanes=0; jjPlanes<jPlanes;jjPlanes++) {
			          // Flat index for K = 0, e.g. iPlanes 10, I 3 and J 4 give 43.
			          int node2 = iPlane+(jjPlanes*iPlanes);
			    if (variable[node2] != 0.0 && variable[node2] != 1) {
				    noCavern = false;
				    prevI = iPlane;
				    prevJ = jjPlanes;	
			    } 
                    } // for (int jjPlanes=0; jjPlanes
                    if (!noCavern) {
                        // prevI equals iPlane here, because noCavern turns false only when this
                        // column set it.
                        int node3 = dataSet.getNode(prevI, prevJ, 0);
                        maxY = (maxY > yCords[node3]) ? maxY : yCords[node3] ;
                    }
           } // for (int iPlane=0; iPlane<iPlanes
        } catch(Exception e) {
            e.printStackTrace();
        }
        return maxY;
    }

    /**
     * Return the highest value of Y for non zero and non one values in the given K plane
     */
    public double get3DMaxY(DataSet dataSet, double[] variable, int kPlane){
        xCords = dataSet.getX(); // X Coordinates
        yCords = dataSet.getY(); // Y Coordinates
        double maxY=0;
        try {
	    int j = 0;
	    int thisPlanesOffset = kPlane * iPlanes * jPlanes;
	            for (int iPlane=0; iPlane<iPlanes;iPlane++) {
	            boolean noCavern = true;
	            for (j=0; j<jPlanes;j++) 
	            {
			int node2 = iPlane+(j*iPlanes) + thisPlanesOffset;
			if (variable[node2] != 0.0 && variable[node2] != 1.0){
			    noCavern = false;
			    prevI = iPlane;
			    prevJ = j;
			} // if variable
	            } // for j
	            if (!noCavern) 
	            {
           		     int node3 = dataSet.getNode(prevI, prevJ, 0);
	           	     // Value in meters
	           	     maxY = (maxY > yCords[node3]) ? maxY : yCords[node3] ;
	            } // if !noCavern
	            } // for iPlane
        } catch(Exception e) {
            e.printStackTrace();
        }
        return maxY;
    }
    
    /**
     * Collect the cavern coordinates (in feet) of each I plane for one save file
     */
    public String findCoordinates(DataSet dataSet, Archive ar,double[] variable,int k, double time){
        xCords = dataSet.getX(); // X Coordinates
        yCords = dataSet.getY(); // Y Coordinates
        String returnString="";
        try {
            iPlanes = dataSet.getImax();
            jPlanes = dataSet.getJmax();
            // The first file's header also names the axial distance column, and later files add
            // only a day column, e.g. 86400 s gives " ,DAY = 1.0".
            if (k==0){
                _fileVector[k].add(new String(" Axial Distance , DAY = "+time/86400));
            }else {
                _fileVector[k].add(new String(" ,DAY = "+time/86400));
            }
            for (int iPlane=0; iPlane<iPlanes;iPlane++) {
                boolean noCavern = true;
                for (int j=0; j<jPlanes;j++) {
                    int node2 = iPlane+(j*iPlanes);
                    if (variable[node2] != 0 && variable[node2] != 1) {
                        noCavern = false;
                        prevVar = variable[node2];
                        prevI = iPlane;
                        prevJ = j;
                    }
                    } // for j
                    if (!noCavern){
                        int node3 = dataSet.getNode(prevI, prevJ, 0);
                        maxYValue = (maxYValue > yCords[node3]) ? maxYValue : yCords[node3] ;
                        
                        if (k==0){
                            returnString = xCords[node3]/.3048 +","+yCords[node3]/.3048+",";
                        } else {
                            returnString = yCords[node3]/.3048+",";
                        }
                        _fileVector[k].add(new String(returnString));
                    } else {
                        if (k==0){
                            int node3 = dataSet.getNode(iPlane, prevJ , 0);
                            returnString = xCords[node3]/.3048+",,";
                            _fileVector[k].add(new String(returnString));
                        } else {
                            _fileVector[k].add(new String(","));
                        }                        
                    }
                } // End of for loop
                
                // Appends the mirrored lower outline to this file's Vector.
                startReflection(k);
            } catch(Exception e) {
                e.printStackTrace();
            }
                    return returnString;
    }
    
    /**
     * Collect the cavern coordinates (in feet) of each I and K plane for one save file
     */
    public String findCoordinates3D(DataSet dataSet, Archive ar,double[] variable,int k, double time) {
        xCords = dataSet.getX(); // X Coordinates
        yCords = dataSet.getY(); // Y Coordinates
        String returnString="";
        String printString = "";
	// Day of this file for the 3D headings, e.g. 43200 s gives 0.5.
	_time[k] = time/86400;
        try {
            iPlanes = dataSet.getImax();
            jPlanes = dataSet.getJmax();
            kPlanes = dataSet.getKmax();
            System.out.println("Northwind: CavernAxialDistanceReader: 3D: " + iPlanes + ", " + jPlanes + ", " + kPlanes);
            if (k==0){
                _fileVector[k].add(new String(" Axial Distance , DAY = "+time/86400));
            }else {
                _fileVector[k].add(new String(" ,DAY = "+time/86400));
            }
            for (int iPlane=0; iPlane<iPlanes;iPlane++){
	      printString = "\nI plane : " + iPlane;
	      System.out.println(printString);
        	// use only the planes from _kmin up to _kmax
		for (int kPlane=_kmin; kPlane<_kmax; kPlane++)
		{
	      	printString = "          K plane : " + kPlane;
	      	System.out.println(printString);
			int thisPlane = kPlane * iPlanes * jPlanes;
            		boolean noCavern = true;
	           	for (int j=0; j<jPlanes;j++) 
			{
           	    		int node2 = iPlane+(j*iPlanes) + thisPlane;
                   		if (variable[node2] != 0 && variable[node2] != 1) 
				{
        				noCavern = false;
                	        	prevVar = variable[node2];
                        		prevI = iPlane;
	                        	prevJ = j;
					printString = "                    (" + iPlane + ", " + kPlane + " : " + prevJ + " - " + variable[node2];
					System.out.println(printString);
 				} // if variable[node2]
			} // for j
            		if (!noCavern)
			{
            		        // As in get3DMaxY, the coordinates come from the node at K index 0.
            		        int node3 = dataSet.getNode(prevI, prevJ, 0);
				printString = "          Flag = " + !noCavern + ": Node number = " + node3;
				System.out.println(printString);
                        	maxYValue = (maxYValue > yCords[node3]) ? maxYValue : yCords[node3] ;
				// the first save file also records the distance from the 0 I plane
               	          	if (k==0 || kPlane == 1) {
               	        		returnString = xCords[node3]/.3048 +
					"," + yCords[node3]/.3048+",";
					_axialDistance[iPlane] = xCords[node3]/.3048;
               	          	} else {
               	          	    returnString = yCords[node3]/.3048+",";
               	          	}
					// Heights go only into _cavernHeight; returnString is not added to _fileVector
					// here, so the 3D report is built from the arrays and _fileVector adds only
					// its length.
					_cavernHeight[iPlane][k][kPlane] = yCords[node3]/.3048;
			} else {
	            		// For later files an empty column leaves _cavernHeight unchanged, so it
	            		// keeps whatever the array already holds.
	            		if (k==0) {
        	        	   	int node3 = dataSet.getNode(iPlane, prevJ , 0);
					printString = "          Flag = " + !noCavern + ": Node number = " + node3;
					System.out.println(printString);
                   			returnString = xCords[node3]/.3048+",,";
				_axialDistance[iPlane] = xCords[node3]/.3048;
				_cavernHeight[iPlane][k][kPlane] = 0.0;
                        		_fileVector[k].add(new String(returnString));
              	  		} else {
					System.out.println("          Flag = " + !noCavern + ": (index = 0) = false");
				}
			} // else 
			System.out.println("");
		} // for kPlane
            } // for i
        } catch(Exception e) {
            e.printStackTrace();
        }
        return returnString;
    }

    public void startReflection(int element){
        int length = _fileVector[element].size()-1;
        String temp="";
        String temp1 ="";
        if (element==0) {
            for(int i=length;i>0;i--) {
                temp = (String)_fileVector[element].get(i);
                StringTokenizer st = new StringTokenizer(temp,",");
                // First file: "x,y," has two tokens and becomes "x,-y,", e.g. "10.0,5.0," gives
                // "10.0,-5.0,"; a negative Y is copied unchanged, and "x,," has one token and is
                // copied as "x,,".
                if (st.countTokens()==2) {
                    temp = st.nextToken();
                    temp1 = st.nextToken();
                    if (Double.parseDouble(temp1)>=0)
                        _fileVector[element].add(new String(temp +  ",-" + temp1 +","));
                    else
                        _fileVector[element].add(new String(temp +"," + temp1 + ","));
                    
                } else {
                    temp = st.nextToken();
                    _fileVector[element].add(new String(temp + ",,"));
                }
            }
        } else {
            for(int i=length;i>0;i--) {
                temp = (String)_fileVector[element].get(i);
                StringTokenizer st = new StringTokenizer(temp,",");
                // Later files: "y," becomes "-y,", a negative Y is kept, and an empty "," stays
                // empty.
                if (st.countTokens()==1) {
                    temp = st.nextToken();
                    if (Double.parseDouble(temp)>=0)
                        _fileVector[element].add(new String("-"+temp + ","));
                    else
                        _fileVector[element].add(new String(""+temp + ","));
                } else {
                    _fileVector[element].add(new String(","));
                }
            }
        }
    }

    /**
     * Returns the longest Vector length, so writeAxialDistanceFile knows how many rows to print;
     * it is 0 when there are no files.
     */
    public int getMaxValue(Vector[] fileVector){
        int max=0;
        System.out.println(" save files = "+fileVector.length);
        for (int i=0; i<fileVector.length;i++){
            if (fileVector[i].size()>max) max = fileVector[i].size();
        }
        System.out.println(" max = "+max);
        return max;
    }

    /**
     * Prints row i by joining entry i of each file's Vector, so the first file's "x,y," cells and
     * the others' "y," cells line up as X followed by one Y column per file; a shorter file gets
     * ", ," padding and a null entry prints nothing.
     */
    public String writeAxialDistanceFile(String outputFileName) {
        try {
            // With no files there is nothing to write and no output file is created.
            if (_fileVector.length==0) {
                System.out.println(" no data ");
                return " Writing Axial Distance File not Successful";
            }
            _pw = new java.io.PrintWriter(new java.io.FileWriter(outputFileName));
            int max = getMaxValue(_fileVector);
            for (int i=0; i<max;i++){
                for (int j=0; j<_fileVector.length;j++) {
                    if (i<_fileVector[j].size()){
                        if (_fileVector[j].get(i)==null) continue;
                        _pw.print((String)_fileVector[j].get(i));
                    }else {
                        _pw.print(new String(", ,"));
                    }
                }
                _pw.println();
            }
            _pw.close();
        } catch(Exception e) {
            e.printStackTrace();
            return " Writing Axial Distance File not Successful";
        }
        return "Axial Distance File Written Successfully";
    }
	
	
    public String write3DAxialDistanceFile(String outputFileName) {
	// print all of the extracted positions
        try {
            if (_fileVector.length==0) {
                System.out.println(" no data ");
                return " Writing Axial Distance File not Successful";
            }
            _pw = new java.io.PrintWriter(new java.io.FileWriter(outputFileName));
	    // make the X coordinate the first header of the first column
            _pw.print("X (ft) ,");
            int numTimes = _fileVector.length;
            // header: one column for each K plane and save file
            for (int kPlane=_kmin; kPlane<_kmax; kPlane++) {
                for (int i=0; i<numTimes;i++) {
                    _pw.print("D " + _time[i] + ": K = " + kPlane + ",");
                }
            }
            _pw.println();

            for (int iPlane=0; iPlane<iPlanes;iPlane++) {
                _pw.print("" + _axialDistance[iPlane] + ",");
                for (int kPlane=_kmin; kPlane<_kmax; kPlane++) {
                    for (int j=0; j<numTimes;j++) {
                        // Heights of zero or less print as empty cells, which blanks K planes
                        // where no edge was found.
                        if (_cavernHeight[iPlane][j][kPlane] > 0) {
                            _pw.print(_cavernHeight[iPlane][j][kPlane] + ",");
                        } else {
                            _pw.print(",");
                        }
                    } // for all times
                } // for all kPlane
                _pw.println();
            } // for each X (I) plane

            // mirrored lower half of the cavern
            for (int iPlane=iPlanes-1; iPlane>=0; iPlane--) {
                _pw.print("" + _axialDistance[iPlane] + ",");
                for (int kPlane=_kmin; kPlane<_kmax; kPlane++) {
                    for (int j=0; j<numTimes;j++) {
                        if (_cavernHeight[iPlane][j][kPlane] > 0) {
                            _pw.print("-" + _cavernHeight[iPlane][j][kPlane] + ",");
                        } else {
                            _pw.print(",");
                        }
                    } // for all times
                } // for all kPlane
                _pw.println();
            } // for each X (I) plane
	
	    _pw.flush();
        		_pw.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "Axial Distance File Written Successfully";
    }

    /**
     * The chosen directory becomes both the output directory and the directory that a later
     * default selection rescans.
     */
    private void jButtonBrowseOutputDirectoryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseOutputDirectoryActionPerformed
        javax.swing.JFileChooser jFileChooser1 = new javax.swing.JFileChooser();
        jFileChooser1.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
        jFileChooser1.setCurrentDirectory(new File(_auxFilesDirectory));
        jFileChooser1.setDialogTitle(" Select Output Directory ");
        if (jFileChooser1.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
            jTextFieldOutputDirectory.setText(jFileChooser1.getSelectedFile().getAbsolutePath());
            _auxFilesDirectory = jTextFieldOutputDirectory.getText();
        }
    }//GEN-LAST:event_jButtonBrowseOutputDirectoryActionPerformed
    
    /**
     * Approving replaces saveFiles and reallocates every per-file array to the new count, while
     * _axialDistance depends only on iPlanes and is kept; the chooser's current directory then
     * becomes the output directory.
     */
    private void jButtonBrowseSaveFilesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBrowseSaveFilesActionPerformed
        javax.swing.JFileChooser jFileChooser1 = new javax.swing.JFileChooser();
        jFileChooser1.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
        jFileChooser1.setMultiSelectionEnabled(true);
        jFileChooser1.setCurrentDirectory(new File(_auxFilesDirectory));
        jFileChooser1.setDialogTitle(" Select Multiple Save Files ");
        jFileChooser1.addChoosableFileFilter(new SaveFileFilter());
        if (jFileChooser1.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
            saveFiles = new java.io.File[jFileChooser1.getSelectedFiles().length];
            _fileVector = new Vector[saveFiles.length];
            saveFiles = jFileChooser1.getSelectedFiles();
            _cavernHeight = new double[iPlanes][saveFiles.length][kPlanes];
            _time = new double[saveFiles.length];
            fillTextBox();
            _auxFilesDirectory = jFileChooser1.getCurrentDirectory().getAbsolutePath();            
            jTextFieldOutputDirectory.setText(_auxFilesDirectory);
        }
    }//GEN-LAST:event_jButtonBrowseSaveFilesActionPerformed
    
    /**
     * Appends each path after a space to whatever the field already shows; the manual radio button
     * clears the field first.
     */
    private void fillTextBox() {
        for (int i=0;i<saveFiles.length;i++) {
            jTextFieldMultiSaveFiles.setText(jTextFieldMultiSaveFiles.getText()+" "+saveFiles[i].getAbsolutePath());
            System.out.println("Save File "+(i+1)+" : "+saveFiles[i].getAbsolutePath());
        }
    }    

    /**
    * Closes the dialog
    *
    * @param evt WindowEvent
    */        
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    
    /**
     * Each checkbox enables or disables its own name field; Apply reads the checkbox, not the
     * field's enabled state.
     */
    private void jCheckBoxCavernVolumeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxCavernVolumeActionPerformed
        jTextFieldCavernVolume.setEnabled(jCheckBoxCavernVolume.isSelected());
        if (jTextFieldCavernVolume.isEnabled())
            jTextFieldCavernVolume.requestFocus();
    }//GEN-LAST:event_jCheckBoxCavernVolumeActionPerformed
    
    /**
     * Close does the same as the window close box: hide, then dispose.
     */
    private void custom_sandia_SolutionMiningUtilitiesDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_custom_sandia_SolutionMiningUtilitiesDialog_cancelButtonActionPerformed
        setVisible(false);
        dispose();
    }//GEN-LAST:event_custom_sandia_SolutionMiningUtilitiesDialog_cancelButtonActionPerformed

    
    private void jCheckBoxAxialDistanceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxAxialDistanceActionPerformed
        jTextFieldAxialDistance.setEnabled(jCheckBoxAxialDistance.isSelected());
        if (jTextFieldAxialDistance.isEnabled())
            jTextFieldAxialDistance.requestFocus();
    }//GEN-LAST:event_jCheckBoxAxialDistanceActionPerformed

    
    private void jCheckBoxCavernRadiusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxCavernRadiusActionPerformed
        jTextFieldCavernRadius.setEnabled(jCheckBoxCavernRadius.isSelected());
        if (jTextFieldCavernRadius.isEnabled())
            jTextFieldCavernRadius.requestFocus();
    }//GEN-LAST:event_jCheckBoxCavernRadiusActionPerformed    
    
    /**
    *  Save File Filter: accepts readable, non-empty save files
    */    
    public class SaveFilter implements java.io.FileFilter  {

        /**
         * Suffixes match case-insensitively, e.g. "RUN.SAV" and "case.arc" pass; the third suffix
         * has no dot, so any name ending in "acrsave" passes.
         */
        private String[] _exts = { ".sav", ".arc", "acrSAVE"};

      public boolean accept(java.io.File file) 
	{
  	    // Unreadable and empty files are dropped before the name is checked, and directories are
  	    // dropped after.
  	    if (!file.canRead()) {
                return false;
            }

            if (file.length()==0) {
            return false;
        }

            // Directories are rejected, so the list built in initSaveFiles holds only files.
            if (file.isDirectory()) {
                return false;
            }

    String filename = file.getName();
        for (int i=0; i<_exts.length; i++) 
	{
            if (filename.toLowerCase().endsWith(_exts[i].toLowerCase())) {
          return true;
          } // if file.toLowerCase.endsWith
        } // for int i
      return false;
  } // boolean
} // public class SaveFilter

    /**
    * Volume File Filter: accepts readable, non-empty volume files
    */

    public class VolumeFilter implements java.io.FileFilter  
  {
        private String[] _exts = { ".vol"};
        public boolean accept(java.io.File file) 
	  {
      	    if (!file.canRead()) {
	          	        return false;
	      	    }

          if (file.length()==0) {
          return false;
          }

	  	    if (file.isDirectory()) {
	        		        return false;
	    	    }

    	        String filename = file.getName();
  	    for (int i=0; i<_exts.length; i++) {
	            // The name is lowercased and the suffix is already lowercase, so "GRID.VOL"
	            // passes.
	            if (filename.toLowerCase().endsWith(_exts[i])) {
		        return true;
	         }
    	    }
	          return false;
	}
  } // public class VolumeFilter

}
