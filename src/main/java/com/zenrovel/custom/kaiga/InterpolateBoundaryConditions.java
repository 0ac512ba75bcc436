/*
 * Runs a two-step Swing wizard that turns MM5 model output and tower observations into
 * boundary-condition files and shell commands for the visualizer's mesh. In step one the user
 * picks a grid file and one or more solution files; populateTable reads the first solution archive
 * to fill a variable table, and the table's Finish button interpolates every solution archive onto
 * the visualizer dataset and writes per-variable value files, save-format records and a node
 * mapping file. In step two the user enters a lat/long point, height, id and time step, then picks
 * data files for one of four data types. The Apply button parses those files into u, v and other
 * time series, adds a point region at that place, and writes time-node files, with FIX and SET
 * commands for the point and micro-met types. The handlers share state through fields, so the grid
 * file must be chosen before the solution files and the location must be parsed before any region
 * is created.
 */
package com.zenrovel.custom.kaiga;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.NewProjectOpenDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.dataset.Region;
import com.zenrovel.dataset.Variable;
import com.zenrovel.mergeDataSet.gui.DatasetLoadUtilities;
import com.zenrovel.custom.TidalUtils.ConvertLatLongToUTM;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.IOUtilities;
import com.zenrovel.utils.FileFilters.SaveFileFilter;
import com.zenrovel.utils.FileFilters.StructuredGridFileFilter;
import com.zenrovel.utils.FileFilters.WindDirectionFileFilter;
import com.zenrovel.utils.FileFilters.WindSpeedFileFilter;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.CardLayout;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Keeps all wizard state in fields instead of passing it between handlers, so each handler depends
 * on earlier ones. populateTable needs _mm5GridFileName. processMM5SaveFilesAndInterpolate needs
 * _mm5Dataset and _mm5SaveFileName from the solution chooser. The FIX and SET commands need
 * _regionName, which createRegionForObsPoint sets.
 */
public class InterpolateBoundaryConditions extends JDialog {

    private NewProjectOpenDialog _newPOD;

    private JDialog _parent;
    protected acrShell _shell;
    protected VisualizerBean _vBean;

    private CardLayout _cl;
    private int _cardPanelIndex;
    private int _maxCard;
    private int _minCard;

    /**
     * This array, _nMM5SaveFiles and _mm5SaveFileName are filled together by the solution-file
     * chooser. The count is reset to 0 each time the chooser opens, while the name array keeps its
     * last contents until a new selection replaces it.
     */
    File[] _listOfMM5SaveFiles;
    private int _nMM5SaveFiles;
    private String[] _mm5SaveFileName;
    /**
     * Path from the grid chooser. It is read only while _mm5Dataset is still null, so choosing
     * another grid after the first load does not rebuild the dataset.
     */
    private String _mm5GridFileName;

    private int _nVarSelected;
    private String[] _varSelected;

    JList _listOfVariables;
    /**
     * One writer per checked table row, opened in processMM5SaveFilesAndInterpolate and indexed in
     * selection order, not by table row.
     */
    PrintWriter[] _pw;

    private boolean _interpolateToLateralBoundaries = true;
    /**
     * Reassigned to "_bc.txt" or "_domain.txt" for each selected variable before a file name is
     * built from it.
     */
    private String _filename_suffix = "_lateral_bc.txt";

    /**
     * Built from the grid file on the first populateTable call and reused afterwards. Each archive
     * read into it is followed by removeArchive(0), so the archive most recently read is the one
     * at index 0.
     */
    private DataSet   _mm5Dataset;

    private String _windSpeedFileName;
    private String _windDirectionFileName;
    private String _microMeteorologicalDataFileName;
    private String _windProfileDataFileName;

    private String _obsPointId;
    /**
     * Read by getLongitudeDegrees and getLatitudeDegrees to choose between one-number parsing and
     * parsing of up to three numbers. Both radio handlers keep it in step with the button group.
     */
    private boolean _isDecimalDegrees = true;   // If false: Deg/Min/Sec

    /**
     * Signed decimal degrees set by the two parsers. Both region-creation methods pass them to the
     * coordinate converter.
     */
    private double _obsPointLatitudeDeg;
    private double _obsPointLongitudeDeg;

    /**
     * After a degree/minute/second parse these hold minutes plus seconds/60, not the raw minutes;
     * decimal-mode parsing leaves them unchanged.
     */
    private double _obsPointLatitudeMin;
    private double _obsPointLongitudeMin;

    private double _obsPointLatitudeSec;
    private double _obsPointLongitudeSec;

    private double _obsPointX;
    private double _obsPointY;
    private double _obsPointElevation;
    private int    _obsPointI;
    private int    _obsPointJ;
    private int    _obsPointK;

    /**
     * Starts at 1 in the constructor and is incremented after each successful
     * createRegionForObsPoint.
     */
    private int    _obsPointIndex;

    private double _maxHeightForProfileData = 500.0;


    public  boolean _showWizardEntryOnExit = true;

    private JComboBox _regionComboBox;
    private String _fileChooserString = "Choose the Wind Speed Data File";
    /**
     * Index of the chosen observation data type, taken from the combo box and compared against the
     * four constants below.
     */
    private int _dataType = 0;

    /**
     * These values must equal the combo box item positions: 0 is speed with direction in degrees,
     * 1 is direction as a sector, 2 is a profile and 3 is micro-met data.
     */
    private final int _pointWindSpeedAndDirection = 0;
    private final int _pointWindSpeedAndDirectionSector = 1;
    private final int _windSpeedAndDirectionProfile = 2;
    private final int _microMeteorolgicalData = 3;


    /**
     * Set to the observation point id by createRegionForObsPoint. The point and micro-met handlers
     * build their FIX and SET commands from it, so the region must be created before those
     * commands.
     */
    public String _regionName;

    /**
     * Seconds between consecutive observation records. validateObsPointData replaces the default
     * with the minutes field times 60, so an entry of 30 gives 1800 and an entry of 15 gives 900.
     */
    private double _timeBetweenObservations = 1800.0;

    /**
     * Stores the shell and visualizer, which later supply regions, command output and the
     * interpolation target. It then builds the form and opens on step one.
     */
    public InterpolateBoundaryConditions (acrShell shell, VisualizerBean vBean) {

      _shell = shell;
      _vBean = vBean;

      // initComponents later calls setModal(true), so the dialog ends up modal despite this call.
      setModal(false);

        initComponents();

        // The layout is fetched after initComponents because cardPanel is created there. Cards 1
        // and 2 are the two wizard steps, addressed by name in goToPanel.
        _cl = (CardLayout) cardPanel.getLayout();
        _minCard = 1;
        _maxCard = 2;
        _cardPanelIndex = 1;

        goToPanel(_cardPanelIndex);

        _obsPointIndex = 1;

    }

    /**
     * Fills the variable table from the first selected solution file and the mesh region list, and
     * is called right after solution files are chosen. It builds _mm5Dataset from the grid file if
     * that has not been done yet. It reads one archive, takes its variable names, and then removes
     * that archive so processing can read every file into index 0 again. Exceptions are printed
     * and the rest of the method is skipped.
     */
    public void populateTable(){

      // Only the first file is read here. Its variable order defines the table rows, and
      // processing later reuses those row positions as variable indices for every interpolated
      // archive.
      String saveFileName = _mm5SaveFileName[0];

      try {

        if(null == _mm5Dataset){

        // Created on the first call only, so later solution selections reuse the same dataset and
        // grid.
        _mm5Dataset = DatasetLoadUtilities.create3DDataSet(_mm5GridFileName, "", null, 0);

        }

        DatasetLoadUtilities.readArchiveAllVariables(_mm5Dataset, saveFileName);

        Archive archive = _mm5Dataset.getArchive(0);
        archive.getNumberOfFieldRecords();

        // Names come from field record 0 of archive 0. Each name is trimmed and becomes one table
        // row in the same order.
        FieldRecord fieldRecord = archive.getFieldRecord(0);

        int nVariables = fieldRecord.getNumberOfVariables();

        String[] variableNames = new String[nVariables];

        for(int i=0; i<nVariables; i++){

          variableNames[i] = fieldRecord.getVariable(i).toString().trim();
        }

        // Get List of regions in the mesh
        String [] regionNames = null;
        try {
            // Region ids come from the visualizer. "Entire Domain" is placed in front of them as
            // item 0, which is also the default region of every row.
            regionNames = _vBean.getLocateIDs();
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        int nRegions = regionNames.length;

        System.out.println("Number of regions = " + nRegions);

        String [] regionNamesAddDomain = new String[nRegions+1];

        regionNamesAddDomain[0] = "Entire Domain";

        for (int i = 0; i < nRegions; i++) {

            regionNamesAddDomain[i+1] = regionNames[i];


            System.out.println("Region " + i + " is '" + regionNamesAddDomain[i+1] + "'");
         }

         // Column 2 is the region column; setRegions replaces its editor and renderer.
         TableColumn regionColumn = jTableInterpolation.getColumnModel().getColumn(2);

         setRegions(jTableInterpolation, regionColumn, variableNames, regionNamesAddDomain);

         jTableInterpolation.setEditingColumn(2);

	 jScrollPane1.setViewportView(jTableInterpolation);

        // Removing the archive read above frees index 0 for the first file read during processing.
        _mm5Dataset.removeArchive(0);

      }

      catch(Exception e){

        e.printStackTrace();

      }

    }

    /**
     * Resizes the model to one row per variable and sets each row to the variable name, an
     * unchecked box and region item 0. It then installs a combo-box editor and a combo-box
     * renderer built from the same region array, so edited and displayed values come from the same
     * strings. Rows are written through jTableInterpolation's own model.
     */
    public void setRegions(JTable table, TableColumn regionColumn,
             String[] variableNames, String[] regionNamesAddDomain) {

        //Set up the editor for the region cells.
        _regionComboBox = new JComboBox(regionNamesAddDomain);

   	DefaultTableModel model = (DefaultTableModel) jTableInterpolation.getModel();

	int nVariables = variableNames.length;
	// setNumRows drops rows beyond the count or adds empty ones, which replaces the single
	// placeholder row created by initComponents.
	model.setNumRows(nVariables);

	for (int nRow = 0; nRow < nVariables; nRow++) {

	     model.setValueAt(variableNames[nRow], nRow, 0);
	     // A Boolean is stored because the column class is Boolean, which renders a check box. The
	     // processing code tests the cell with Boolean.TRUE.equals.
	     model.setValueAt(new Boolean(false), nRow, 1);
             model.setValueAt(regionNamesAddDomain[0], nRow, 2);

	}

        regionColumn.setCellEditor(new DefaultCellEditor(_regionComboBox));
        regionColumn.setCellRenderer(new MyComboBoxRenderer(regionNamesAddDomain));

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds both wizard cards and the bottom button bar. The card names "card1" and "card2"
        // must match the names goToPanel builds, and the order of the data-type combo items must
        // match the four type constants.
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroupInterpolationRegion = new javax.swing.ButtonGroup();
        buttonGroupDecimalDegrees = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        cardPanel = new javax.swing.JPanel();
        jPanelDoBoundaryConditions = new javax.swing.JPanel();
        jPanelSelectDataSource = new javax.swing.JPanel();
        jLabelChooseElevationHeaderFile = new javax.swing.JLabel();
        jTextFieldMM5GridFilename = new javax.swing.JTextField();
        jButtonChooseMM5GridFile = new javax.swing.JButton();
        jLabelChooseElevationDataFile = new javax.swing.JLabel();
        jTextFieldMM5SolutionFilename = new javax.swing.JTextField();
        jButtonChooseMM5SolutionFiles = new javax.swing.JButton();
        jPanelSourceParameters = new javax.swing.JPanel();
        jButtonCreateBoundaryConditionFiles = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTableInterpolation = new javax.swing.JTable();
        jLabel2 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jTextAreaBoundaryConditionComments = new javax.swing.JTextArea();
        jPanelPointObservations = new javax.swing.JPanel();
        jPanelSelectDataSource1 = new javax.swing.JPanel();
        jLabelChooseElevationHeaderFile1 = new javax.swing.JLabel();
        jTextFieldWindSpeedFilename = new javax.swing.JTextField();
        jButtonChooseWindSpeedFile = new javax.swing.JButton();
        jLabelChooseElevationDataFile1 = new javax.swing.JLabel();
        jTextFieldWindDirectionFilename = new javax.swing.JTextField();
        jButtonChooseWindDirectionFile = new javax.swing.JButton();
        jButtonSetPointObservationData = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldLongitude = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jTextFieldLatitude = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jTextFieldElevation = new javax.swing.JTextField();
        jRadioButtonDecimalDegrees = new javax.swing.JRadioButton();
        jRadioButtonDegreesMinutesSeconds = new javax.swing.JRadioButton();
        jLabel10 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldRadiusOfInfluence = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jComboBoxObservationDataType = new javax.swing.JComboBox();
        jLabel13 = new javax.swing.JLabel();
        jTextFieldObsPointID = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        jTextFieldTimeBetweenObservations = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jTextAreaPointObservationDataComments = new javax.swing.JTextArea();
        jPanelButtons = new javax.swing.JPanel();
        jButtonNext = new javax.swing.JButton();
        jButtonPrev = new javax.swing.JButton();
        jButtonFinish = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();

        setTitle("Create Boundary Conditions Files");
        setModal(true);
        // Closing the window runs exitForm, which ends the whole process, whereas the Skip button
        // only hides and disposes the dialog.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        MainPanel.setLayout(new java.awt.BorderLayout());

        // Each wizard step is one card, and only one card is visible at a time.
        cardPanel.setLayout(new java.awt.CardLayout());

        jPanelDoBoundaryConditions.setLayout(new java.awt.GridBagLayout());

        jPanelDoBoundaryConditions.setBorder(new javax.swing.border.TitledBorder(null, "Step 1 of 2: Create Boundary Conditions from MM5 Output", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        jPanelSelectDataSource.setLayout(new java.awt.GridBagLayout());

        jPanelSelectDataSource.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Select Grid and Solution FIles", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        jPanelSelectDataSource.setToolTipText("");
        jLabelChooseElevationHeaderFile.setText("Select the MM5 Grid File");
        jLabelChooseElevationHeaderFile.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 2);
        jPanelSelectDataSource.add(jLabelChooseElevationHeaderFile, gridBagConstraints);

        jTextFieldMM5GridFilename.setEditable(false);
        jTextFieldMM5GridFilename.setColumns(24);
        jTextFieldMM5GridFilename.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 2);
        jPanelSelectDataSource.add(jTextFieldMM5GridFilename, gridBagConstraints);

        jButtonChooseMM5GridFile.setText("Browse");
        jButtonChooseMM5GridFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonChooseMM5GridFileActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 2);
        jPanelSelectDataSource.add(jButtonChooseMM5GridFile, gridBagConstraints);

        jLabelChooseElevationDataFile.setText("Select MM5 Solution Files");
        jLabelChooseElevationDataFile.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 2);
        jPanelSelectDataSource.add(jLabelChooseElevationDataFile, gridBagConstraints);

        jTextFieldMM5SolutionFilename.setEditable(false);
        jTextFieldMM5SolutionFilename.setColumns(24);
        jTextFieldMM5SolutionFilename.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 2);
        jPanelSelectDataSource.add(jTextFieldMM5SolutionFilename, gridBagConstraints);

        jButtonChooseMM5SolutionFiles.setText("Browse");
        jButtonChooseMM5SolutionFiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonChooseMM5SolutionFilesActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 2);
        jPanelSelectDataSource.add(jButtonChooseMM5SolutionFiles, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelDoBoundaryConditions.add(jPanelSelectDataSource, gridBagConstraints);

        jPanelSourceParameters.setLayout(new java.awt.GridBagLayout());

        jPanelSourceParameters.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Select Variables to be Interpolated", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        jPanelSourceParameters.setToolTipText("");
        jButtonCreateBoundaryConditionFiles.setToolTipText("Finish and create grid");
        jButtonCreateBoundaryConditionFiles.setText("Finish");
        // This Finish button inside step one, unlike the Finish button in the bottom bar, runs the
        // table processing and the interpolation.
        jButtonCreateBoundaryConditionFiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCreateBoundaryConditionFilesActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(16, 4, 4, 4);
        jPanelSourceParameters.add(jButtonCreateBoundaryConditionFiles, gridBagConstraints);

        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 100));
        // Starts with one empty row; setRegions resizes the table once solution files have been
        // loaded.
        jTableInterpolation.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null}
            },
            new String [] {
                "Variable", "Interpolate", "Interpolate to Region"
            }
        ) {
            // The Boolean class makes column 1 render and edit as a check box. The Object class
            // leaves column 2 to the combo renderer and editor that setRegions installs.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Boolean.class, java.lang.Object.class
            };
            // The variable name column is read-only, and the selection and region columns can be
            // edited.
            boolean[] canEdit = new boolean [] {
                false, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        }
    );
    jScrollPane1.setViewportView(jTableInterpolation);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelSourceParameters.add(jScrollPane1, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelDoBoundaryConditions.add(jPanelSourceParameters, gridBagConstraints);

    jLabel2.setText("<html><center font size=2><b> Select the MM5 grid file and the hourly MM5 solution files <b></center></html>");
    jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelDoBoundaryConditions.add(jLabel2, gridBagConstraints);

    jLabel7.setText("<html><center font size=2><b> Then choose the variables for which Boundary Conditions are to be interpolated<b></center></html>");
    jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelDoBoundaryConditions.add(jLabel7, gridBagConstraints);

    jPanel2.setLayout(new java.awt.BorderLayout());

    jPanel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Comments", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
    jTextAreaBoundaryConditionComments.setLineWrap(true);
    jTextAreaBoundaryConditionComments.setEditable(false);
    jTextAreaBoundaryConditionComments.setColumns(32);
    jTextAreaBoundaryConditionComments.setRows(4);
    jTextAreaBoundaryConditionComments.setBackground(new java.awt.Color(204, 204, 204));
    jTextAreaBoundaryConditionComments.setEnabled(false);
    jPanel2.add(jTextAreaBoundaryConditionComments, java.awt.BorderLayout.CENTER);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelDoBoundaryConditions.add(jPanel2, gridBagConstraints);

    // The card name must stay "card1" because goToPanel builds the name from the step index.
    cardPanel.add(jPanelDoBoundaryConditions, "card1");

    jPanelPointObservations.setLayout(new java.awt.GridBagLayout());

    jPanelPointObservations.setBorder(new javax.swing.border.TitledBorder(null, "Step 2 of 2: Add Observation Data", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
    jPanelSelectDataSource1.setLayout(new java.awt.GridBagLayout());

    jPanelSelectDataSource1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Select Wind Speed and Direction Files", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
    jPanelSelectDataSource1.setToolTipText("");
    jLabelChooseElevationHeaderFile1.setText("Select the Wind Speed File");
    jLabelChooseElevationHeaderFile1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 2);
    jPanelSelectDataSource1.add(jLabelChooseElevationHeaderFile1, gridBagConstraints);

    jTextFieldWindSpeedFilename.setEditable(false);
    jTextFieldWindSpeedFilename.setColumns(24);
    jTextFieldWindSpeedFilename.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jTextFieldWindSpeedFilename.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jTextFieldWindSpeedFilenameActionPerformed(evt);
        }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 2);
    jPanelSelectDataSource1.add(jTextFieldWindSpeedFilename, gridBagConstraints);

    jButtonChooseWindSpeedFile.setText("Browse");
    jButtonChooseWindSpeedFile.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButtonChooseWindSpeedFileActionPerformed(evt);
        }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 2);
    jPanelSelectDataSource1.add(jButtonChooseWindSpeedFile, gridBagConstraints);

    jLabelChooseElevationDataFile1.setText("Select Wind Direction File");
    jLabelChooseElevationDataFile1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 2);
    jPanelSelectDataSource1.add(jLabelChooseElevationDataFile1, gridBagConstraints);

    jTextFieldWindDirectionFilename.setEditable(false);
    jTextFieldWindDirectionFilename.setColumns(24);
    jTextFieldWindDirectionFilename.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 2);
    jPanelSelectDataSource1.add(jTextFieldWindDirectionFilename, gridBagConstraints);

    jButtonChooseWindDirectionFile.setText("Browse");
    jButtonChooseWindDirectionFile.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButtonChooseWindDirectionFileActionPerformed(evt);
        }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 2, 2, 2);
    jPanelSelectDataSource1.add(jButtonChooseWindDirectionFile, gridBagConstraints);

    jButtonSetPointObservationData.setToolTipText("");
    jButtonSetPointObservationData.setText("Apply Observation Data");
    jButtonSetPointObservationData.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButtonSetPointObservationDataActionPerformed(evt);
        }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(16, 4, 4, 4);
    jPanelSelectDataSource1.add(jButtonSetPointObservationData, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelPointObservations.add(jPanelSelectDataSource1, gridBagConstraints);

    jLabel4.setText("<html><center font size=2><b> Lat/Long can be in decimal degrees (eg. 50.5123) or deg/min/sec (eg. 50.0  30.0 44.0) <b></center></html>");
    jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelPointObservations.add(jLabel4, gridBagConstraints);

    jLabel8.setText("<html><center font size=2><b> Select the appropriate data file(s) <b></center></html>");
    jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelPointObservations.add(jLabel8, gridBagConstraints);

    jPanel1.setLayout(new java.awt.GridBagLayout());

    jPanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Set Location and Type of  of Observation Tower", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
    jLabel5.setText("Longitude");
    jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 6);
    jPanel1.add(jLabel5, gridBagConstraints);

    jTextFieldLongitude.setColumns(16);
    // Longitude, latitude and height start as "0", which parse to zero. The id field starts empty,
    // and validateObsPointData rejects an empty id.
    jTextFieldLongitude.setText("0");
    jTextFieldLongitude.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jTextFieldLongitude.setMinimumSize(new java.awt.Dimension(56, 21));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 6);
    jPanel1.add(jTextFieldLongitude, gridBagConstraints);

    jLabel6.setText("Latitude");
    jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
    jPanel1.add(jLabel6, gridBagConstraints);

    jTextFieldLatitude.setColumns(10);
    jTextFieldLatitude.setText("0");
    jTextFieldLatitude.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
    jPanel1.add(jTextFieldLatitude, gridBagConstraints);

    jLabel9.setText("Elevation (above local ground level, in m)");
    jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel9.setPreferredSize(new java.awt.Dimension(275, 17));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new java.awt.Insets(2, 8, 2, 2);
    jPanel1.add(jLabel9, gridBagConstraints);

    jTextFieldElevation.setColumns(8);
    jTextFieldElevation.setText("0");
    jTextFieldElevation.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 8, 2, 2);
    jPanel1.add(jTextFieldElevation, gridBagConstraints);

    // The decimal radio button starts selected, which matches the initial value of
    // _isDecimalDegrees.
    jRadioButtonDecimalDegrees.setSelected(true);
    jRadioButtonDecimalDegrees.setForeground(new java.awt.Color(102, 102, 153));
    jRadioButtonDecimalDegrees.setText(" Degrees");
    buttonGroupDecimalDegrees.add(jRadioButtonDecimalDegrees);
    jRadioButtonDecimalDegrees.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jRadioButtonDecimalDegreesActionPerformed(evt);
        }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 6, 12, 6);
    jPanel1.add(jRadioButtonDecimalDegrees, gridBagConstraints);

    jRadioButtonDegreesMinutesSeconds.setForeground(new java.awt.Color(102, 102, 153));
    jRadioButtonDegreesMinutesSeconds.setText("Degree, Minutes, Seconds");
    buttonGroupDecimalDegrees.add(jRadioButtonDegreesMinutesSeconds);
    jRadioButtonDegreesMinutesSeconds.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jRadioButtonDegreesMinutesSecondsActionPerformed(evt);
        }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 6, 12, 6);
    jPanel1.add(jRadioButtonDegreesMinutesSeconds, gridBagConstraints);

    jLabel10.setText("Lat/Long in:");
    jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 12, 6);
    jPanel1.add(jLabel10, gridBagConstraints);

    jLabel3.setText("Radius of Influence (in km)");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(12, 6, 2, 6);
    jPanel1.add(jLabel3, gridBagConstraints);

    jTextFieldRadiusOfInfluence.setEditable(false);
    jTextFieldRadiusOfInfluence.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jTextFieldRadiusOfInfluence.setEnabled(false);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(12, 8, 2, 2);
    jPanel1.add(jTextFieldRadiusOfInfluence, gridBagConstraints);

    jLabel12.setText("Data Type");
    jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 12, 6);
    jPanel1.add(jLabel12, gridBagConstraints);

    // The item order defines the index stored in _dataType. Reordering the items would also
    // require changing the constants.
    jComboBoxObservationDataType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Point Wind Speed and Direction (in Degrees)", "Point Wind Speed and Direction (in Sector)", "Point Wind Speed and Direction Profile", "Micro Meteorological Data" }));
    jComboBoxObservationDataType.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jComboBoxObservationDataTypeActionPerformed(evt);
        }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 6, 12, 6);
    jPanel1.add(jComboBoxObservationDataType, gridBagConstraints);

    jLabel13.setText("Obs Point ID");
    jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 12, 6);
    jPanel1.add(jLabel13, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(2, 6, 12, 6);
    jPanel1.add(jTextFieldObsPointID, gridBagConstraints);

    jLabel14.setText("Time between Observations (in min)");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(12, 6, 2, 6);
    jPanel1.add(jLabel14, gridBagConstraints);

    // The value is in minutes. validateObsPointData multiplies it by 60, so the default 30 becomes
    // 1800 seconds.
    jTextFieldTimeBetweenObservations.setText("30");
    jTextFieldTimeBetweenObservations.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(12, 8, 2, 2);
    jPanel1.add(jTextFieldTimeBetweenObservations, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelPointObservations.add(jPanel1, gridBagConstraints);

    jLabel11.setText("<html><center font size=2><b> Set the Location and Elevation of Observation Point <b></center></html>");
    jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelPointObservations.add(jLabel11, gridBagConstraints);

    jPanel3.setLayout(new java.awt.BorderLayout());

    jPanel3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Comments", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
    jTextAreaPointObservationDataComments.setLineWrap(true);
    jTextAreaPointObservationDataComments.setEditable(false);
    jTextAreaPointObservationDataComments.setColumns(32);
    jTextAreaPointObservationDataComments.setRows(4);
    jTextAreaPointObservationDataComments.setBackground(new java.awt.Color(204, 204, 204));
    jTextAreaPointObservationDataComments.setEnabled(false);
    jPanel3.add(jTextAreaPointObservationDataComments, java.awt.BorderLayout.CENTER);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanelPointObservations.add(jPanel3, gridBagConstraints);

    cardPanel.add(jPanelPointObservations, "card2");

    MainPanel.add(cardPanel, java.awt.BorderLayout.CENTER);

    getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

    jPanelButtons.setBorder(new javax.swing.border.EtchedBorder());
    jPanelButtons.setMinimumSize(new java.awt.Dimension(10, 40));
    jButtonNext.setToolTipText("Click to go to the next step");
    jButtonNext.setText("Next >>");
    jButtonNext.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButtonNextActionPerformed(evt);
        }
    });

    jPanelButtons.add(jButtonNext);

    jButtonPrev.setToolTipText("Click to go to the previous step");
    jButtonPrev.setText("<< Prev");
    // Prev starts disabled because the wizard opens on the first card.
    jButtonPrev.setEnabled(false);
    jButtonPrev.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButtonPrevActionPerformed(evt);
        }
    });

    jPanelButtons.add(jButtonPrev);

    jButtonFinish.setToolTipText("Finish and create grid");
    jButtonFinish.setText("Finish");
    jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButtonFinishActionPerformed(evt);
        }
    });

    jPanelButtons.add(jButtonFinish);

    jButtonCancel.setToolTipText("Cancel and go back to previous option");
    // Labelled Skip; jButtonCancelActionPerformed handles it.
    jButtonCancel.setText("Skip");
    jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButtonCancelActionPerformed(evt);
        }
    });

    jPanelButtons.add(jButtonCancel);

    getContentPane().add(jPanelButtons, java.awt.BorderLayout.SOUTH);

    pack();
  }//GEN-END:initComponents

    private void jTextFieldWindSpeedFilenameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldWindSpeedFilenameActionPerformed

    }//GEN-LAST:event_jTextFieldWindSpeedFilenameActionPerformed

  /**
   * Stores the combo index, then updates the file chooser title and the direction button to suit
   * that type.
   */
  private void jComboBoxObservationDataTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxObservationDataTypeActionPerformed

      _dataType = jComboBoxObservationDataType.getSelectedIndex();

      handleDataTypeComboBox();

  }//GEN-LAST:event_jComboBoxObservationDataTypeActionPerformed

  /**
   * The two point types need two files, so the direction Browse button is enabled. The profile and
   * micro-met types read a single file from the speed field, so the direction button is disabled
   * and only the speed chooser title changes. An index outside 0..3 changes nothing.
   */
  private void handleDataTypeComboBox() {

      if(_dataType == _pointWindSpeedAndDirection){

        jButtonChooseWindDirectionFile.setEnabled(true);
        _fileChooserString = "Choose the Wind Speed Data File";

      }

      else if(_dataType == _pointWindSpeedAndDirectionSector){

        jButtonChooseWindDirectionFile.setEnabled(true);
        _fileChooserString = "Choose the Wind Speed Data File";

      }

      else if(_dataType == _windSpeedAndDirectionProfile){

        jButtonChooseWindDirectionFile.setEnabled(false);
        _fileChooserString = "Choose the Wind Profile Data File";

      }

      else if(_dataType == _microMeteorolgicalData){

        jButtonChooseWindDirectionFile.setEnabled(false);
        _fileChooserString = "Choose the Micro-meteorological data file";

      }

  }

  /**
   * Both radio handlers recompute the flag from the decimal button's state, so either event leaves
   * the flag matching the button group.
   */
  private void jRadioButtonDegreesMinutesSecondsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonDegreesMinutesSecondsActionPerformed

      if(jRadioButtonDecimalDegrees.isSelected())
        _isDecimalDegrees = true;
      else
        _isDecimalDegrees = false;

  }//GEN-LAST:event_jRadioButtonDegreesMinutesSecondsActionPerformed

  private void jRadioButtonDecimalDegreesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonDecimalDegreesActionPerformed

      if(jRadioButtonDecimalDegrees.isSelected())
        _isDecimalDegrees = true;
      else
        _isDecimalDegrees = false;

  }//GEN-LAST:event_jRadioButtonDecimalDegreesActionPerformed

  /**
   * Dispatches on _dataType to one of four handlers. Each handler validates the location fields,
   * reads its file or files and writes its outputs. Their boolean results are not checked here,
   * because failures have already been shown as dialogs or printed.
   */
  private void jButtonSetPointObservationDataActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSetPointObservationDataActionPerformed
      System.out.println("******************************************************************************\n");
      if(_dataType == _pointWindSpeedAndDirection){

        handlePointData();

        System.out.println("handlePointData: Over");

      }

      else if(_dataType == _pointWindSpeedAndDirectionSector){

        handlePointSectorData();

        System.out.println("handlePointSectorData: Over");

    }

     else if(_dataType == _windSpeedAndDirectionProfile){

        handleWindProfileData();

      }

     else if(_dataType == _microMeteorolgicalData){

        handleMicroMeteorologicalData();

        System.out.println("handleMicroMeteorologicalData: Over");

      }

  System.out.println("******************************************************************************\n");

  }//GEN-LAST:event_jButtonSetPointObservationDataActionPerformed

  /**
   * Stores the chosen path in the read-only field and in _windDirectionFileName. The handlers
   * later read the field text again, so the field's text is what takes effect. The chooser opens
   * in the shared auxiliary directory and saves the browsed directory back to it.
   */
  private void jButtonChooseWindDirectionFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonChooseWindDirectionFileActionPerformed

      JFileChooser chooser = new JFileChooser();

      chooser.addChoosableFileFilter(new WindDirectionFileFilter());
      chooser.setDialogTitle("Choose the Wind Direction Data File");

      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

      String auxFilesDirectory = Main.getAuxFilesDirectory();
      chooser.setCurrentDirectory(new File(auxFilesDirectory));

      int returnVal = chooser.showOpenDialog(this);

      if(returnVal == JFileChooser.APPROVE_OPTION) {

        jTextFieldWindDirectionFilename.setText(
                      chooser.getSelectedFile().toString());
        jTextFieldWindDirectionFilename.setCaretPosition(0);
        _windDirectionFileName = chooser.getSelectedFile().toString().trim();

        Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());

      }

  }//GEN-LAST:event_jButtonChooseWindDirectionFileActionPerformed

  /**
   * The title comes from _fileChooserString, so it matches the chosen data type. This field
   * supplies the input file for all four types.
   */
  private void jButtonChooseWindSpeedFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonChooseWindSpeedFileActionPerformed

      JFileChooser chooser = new JFileChooser();

      chooser.addChoosableFileFilter(new WindSpeedFileFilter());
      chooser.setDialogTitle(_fileChooserString);

      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

      String auxFilesDirectory = Main.getAuxFilesDirectory();
      chooser.setCurrentDirectory(new File(auxFilesDirectory));

      int returnVal = chooser.showOpenDialog(this);

      if(returnVal == JFileChooser.APPROVE_OPTION) {

        jTextFieldWindSpeedFilename.setText(
                      chooser.getSelectedFile().toString());
        jTextFieldWindSpeedFilename.setCaretPosition(0);
        _windSpeedFileName = chooser.getSelectedFile().toString().trim();

        Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());

      }

  }//GEN-LAST:event_jButtonChooseWindSpeedFileActionPerformed

  /**
   * processTable only logs the selections. processMM5SaveFilesAndInterpolate does the reading,
   * interpolation and writing, and it needs populateTable to have run first.
   */
  private void jButtonCreateBoundaryConditionFilesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCreateBoundaryConditionFilesActionPerformed

    processTable();

    processMM5SaveFilesAndInterpolate();

  }//GEN-LAST:event_jButtonCreateBoundaryConditionFilesActionPerformed

  /**
   * Moves back one step. It relies on goToPanel disabling Prev on the first card, which keeps the
   * index at or above 1.
   */
  private void jButtonPrevActionPerformed(java.awt.event.ActionEvent evt) {

      _cardPanelIndex--;
      goToPanel(_cardPanelIndex);

  }

  /**
   * Shows the card named "card" plus the index, so 2 gives "card2", then sets the button states.
   * Prev is enabled above the minimum. Next is enabled below the maximum and disabled at it. At
   * the minimum Prev is disabled and Next enabled.
   */
  private void goToPanel(int index){

        String name = "card" + index;

        _cl.show(cardPanel, name);

        if(index > _minCard)
          jButtonPrev.setEnabled(true);

        if(index < _maxCard)
          jButtonNext.setEnabled(true);

        if(index == _maxCard)
          jButtonNext.setEnabled(false);

        if(index == _minCard){
          jButtonNext.setEnabled(true);
          jButtonPrev.setEnabled(false);
        }


  }

  private void jButtonFinishActionPerformed(java.awt.event.ActionEvent evt) {

  }

  /**
   * Moves forward one step. It relies on goToPanel disabling Next on the last card, which keeps
   * the index at or below 2.
   */
  private void jButtonNextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextActionPerformed

      _cardPanelIndex++;
      goToPanel(_cardPanelIndex);

  }//GEN-LAST:event_jButtonNextActionPerformed

  /**
   * Opens a chooser that allows several files. On approval it stores their absolute paths in the
   * order returned, shows the first path, and fills the table. If the dialog is cancelled,
   * _nMM5SaveFiles stays 0, so a later processing run reads no archives.
   */
  private void jButtonChooseMM5SolutionFilesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonChooseMM5SolutionFilesActionPerformed

      JFileChooser chooser = new JFileChooser();

      chooser.addChoosableFileFilter(new SaveFileFilter());

      chooser.setDialogTitle("Choose all the MM5 Solution Files");

      chooser.setMultiSelectionEnabled(true);
      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      String auxFilesDirectory = Main.getAuxFilesDirectory();
      chooser.setCurrentDirectory(new File(auxFilesDirectory));
      int returnVal = chooser.showOpenDialog(this);

      // Reset before the result is known, so cancelling leaves zero files to process.
      _nMM5SaveFiles = 0;

      if(returnVal == JFileChooser.APPROVE_OPTION) {

        // File i here becomes step i + 1 in the save-format output written during processing.
        _listOfMM5SaveFiles = chooser.getSelectedFiles();
        _nMM5SaveFiles = _listOfMM5SaveFiles.length;

        if( _nMM5SaveFiles > 0){

          _mm5SaveFileName = new String[_nMM5SaveFiles];

          System.out.println("Number of files selected is " + _nMM5SaveFiles);

          for(int i = 0; i < _nMM5SaveFiles; i++){

            _mm5SaveFileName[i] = _listOfMM5SaveFiles[i].getAbsolutePath();
            System.out.println("File " + (i+1) + " is : " + _mm5SaveFileName[i]);

          }

          jTextFieldMM5SolutionFilename.setText(_listOfMM5SaveFiles[0].getAbsolutePath());
          jTextFieldMM5SolutionFilename.setCaretPosition(0);

          Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());

          // Called only when at least one file was chosen; it reads the first file to list the
          // variables.
          populateTable();

        }

      }

  }//GEN-LAST:event_jButtonChooseMM5SolutionFilesActionPerformed

  /**
   * Only records the path. populateTable builds the dataset from it later, so this choice must
   * come before the solution files are chosen.
   */
  private void jButtonChooseMM5GridFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonChooseMM5GridFileActionPerformed

      JFileChooser chooser = new JFileChooser();

      chooser.addChoosableFileFilter(new StructuredGridFileFilter());

      chooser.setDialogTitle("Choose the MM5 Grid File");

      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      String auxFilesDirectory = Main.getAuxFilesDirectory();
      chooser.setCurrentDirectory(new File(auxFilesDirectory));
      int returnVal = chooser.showOpenDialog(this);

      if(returnVal == JFileChooser.APPROVE_OPTION) {

        jTextFieldMM5GridFilename.setText(chooser.getSelectedFile().toString());
        jTextFieldMM5GridFilename.setCaretPosition(0);

        _mm5GridFileName = chooser.getSelectedFile().toString().trim();

        Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());

      }

  }//GEN-LAST:event_jButtonChooseMM5GridFileActionPerformed

  /**
   * Hides the dialog, returns to the wizard entry dialog when _showWizardEntryOnExit is set, and
   * then disposes the dialog.
   */
  private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed

      setVisible(false);

      if (_showWizardEntryOnExit){

        _shell.showWizardEntryDialog();
        _shell.setStatus("Problem Setup Wizard Initialized.");

      }

      dispose();

  }//GEN-LAST:event_jButtonCancelActionPerformed

  /**
   * Prints each row's variable, selection and region without changing any state. A null or missing
   * check-box value counts as not selected, because Boolean.TRUE.equals returns false for anything
   * other than TRUE.
   */
  private void processTable() {

    // Get a reference to the table models
    DefaultTableModel model = (DefaultTableModel)jTableInterpolation.getModel();

    model.fireTableDataChanged();

    // Get the number of rows
    int nRows = jTableInterpolation.getRowCount();

    // process each of the rows
    for (int nRow = 0; nRow < nRows; nRow++) {


      String varname = (String)model.getValueAt(nRow, 0);
      boolean choice = Boolean.TRUE.equals(model.getValueAt(nRow, 1));
      String region = (String)model.getValueAt(nRow, 2);

      System.out.println("Row " + nRow + ": Variable = '" + varname
                  + "' is " + ((choice)? "selected" : "not selected"));

      if(choice){

          System.out.println("To be Interpolated to region '" + region + "'");

      }

      System.out.println();

    }

  }

  /**
   * For each cell of the named region, returns the node across that cell's matching side: nodes[i]
   * = nbrs[m2nc[cell] + side]. For example, cell 5 with m2nc[5] = 30 and side 2 reads nbrs[32].
   * The region's side array must be at least as long as its cell array. It returns null for a
   * region with no cells or when any step throws, and the caller then writes nothing for that
   * region.
   */
  private int[] getRegionNodeNumbers(DataSet dataset, String region) {

  int[] nodes = null;

  try{

    Region r = dataset.getRegion(region);

    int[] cells = r.getCells();
    int[] sides = r.getSides();

    dataset.getNFLD();

    int regionCellCount = cells.length;

    if( regionCellCount == 0 ) {

      return null;

    }

    nodes = new int[regionCellCount];

    int[] m2nc = dataset.getM2NC();
    int[] nbrs = dataset.getNBRS();



    for( int i = 0; i < regionCellCount; i++ ) {

      nodes[i] = nbrs[ m2nc[ cells[i] ] + sides[i] ];

    }

      }

      catch(Exception e){

        e.printStackTrace();

      }

      return nodes;

  }

  /**
   * Writes one time block for a region: a "TIME = t" line, then the values at
   * lateralNodes[0..nNodes-1], each preceded by a space, eight per line. A line break follows
   * every eighth value, including the last one, and a final println closes the block, so 16 values
   * produce two full lines followed by an empty line.
   */
  private void writeVariableToFile(PrintWriter pw, double time,
                                  int[] lateralNodes, int nNodes,
                                  double [] valueArray, int[]nodeNumber){

          System.out.println("Writing Data for Region");

          pw.println( "TIME = "  + time );

          int i;

          for( i = 0; i < nNodes; i++ ) {

          int index = lateralNodes[i];

             pw.print( " " + valueArray[index] );

            if( ( (i + 1)%8 == 0)  ){

              pw.println();

            }

      }

        pw.println( "" );

        System.out.println("Done Writing Lateral BC");

  }

  /**
   * Writes a whole-domain time block: "TIME = t", then valueArray[nodeNumber[i]] for i from 0 to
   * the array length, eight per line. nodeNumber must have at least as many entries as valueArray,
   * so the output follows the dataset's node order.
   */
  private void writeVariableToFile2(PrintWriter pw, double time,
                                  int[] lateralNodes, int nNodes,
                                  double [] valueArray, int[]nodeNumber){

          System.out.println("Writing all values");

          pw.println( "TIME = "  + time );

          int i;

          int nn = valueArray.length;

          for( i = 0; i < nn; i++ ) {

          int index = nodeNumber[i];

             pw.print( " " + valueArray[index] );

            if( ( (i + 1)%8 == 0)  ){

              pw.println();

            }

      }

        pw.println( "" );

        System.out.println("Done Writing all values");

  }

  /**
   * Integer form of writeVariableToFile2, used for the interpolation mapping. It reorders the
   * values through nodeNumber in the same way, so the mapping file and the domain files share one
   * node order.
   */
  private void writeIntVariableToFile(PrintWriter pw, double time,
                                  int[] lateralNodes, int nNodes,
                               int[] valueArray, int[]nodeNumber){

          System.out.println("Writing all values");

          pw.println( "TIME = "  + time );

          int i;

          int nn = valueArray.length;

          for( i = 0; i < nn; i++ ) {

          int index = nodeNumber[i];

             pw.print( " " + valueArray[index] );

            if( ( (i + 1)%8 == 0)  ){

              pw.println();

            }

      }

        pw.println( "" );

        System.out.println("Done Writing all values");

  }

  /**
   * Validates the location fields, takes the profile file name from the speed field, and rejects
   * an empty name with a dialog. It then passes the work to readProfileData, which creates one
   * region and three files per block. It returns true even if reading fails, because
   * readProfileData only prints its errors.
   */
  private boolean  handleWindProfileData(){

  if(!validateObsPointData())
    return false;

    try {

      _windProfileDataFileName = jTextFieldWindSpeedFilename.getText().trim();

      System.out.println("Wind Profile Data File Name = " + _windProfileDataFileName + "\n");

      if( _windProfileDataFileName.isEmpty()){

        JOptionPane.showMessageDialog(this, "Wind profile file not chosen. Please select a wind speed data file.", "Error", JOptionPane.ERROR_MESSAGE);
        return false;

      }

    }
    catch(Exception exc){

      exc.printStackTrace();

    }

    // Read Profile Data

    readProfileData();


    return true;

  }

  /**
   * Follows the same flow as handlePointData but with one file. The parsed rows give u, v,
   * temperature and time, and each of the _u, _v and _temp files gets a FIX then a SET command.
   * The file is read before the region is created, so an unreadable file adds no region.
   */
  private boolean  handleMicroMeteorologicalData(){

    if(!validateObsPointData())
      return false;

      // Read in the Data and Store in Wind Speed and wind direction point arrays

    try {

      _microMeteorologicalDataFileName = jTextFieldWindSpeedFilename.getText().trim();

      System.out.println("Micro Met Data File Name = " + _microMeteorologicalDataFileName + "\n");

      if( _microMeteorologicalDataFileName.isEmpty()){

        JOptionPane.showMessageDialog(this, "Wind speed file not chosen. Please select a wind speed data file.", "Error", JOptionPane.ERROR_MESSAGE);
        return false;

      }

    }
    catch(Exception exc){

      exc.printStackTrace();

    }

    double[][] data = readMicroMetData();

    if(data == null)
      return false;

    if(!createRegionForObsPoint())
      return false;

    System.out.println("handleMicroMeteorologicalData: Done creating region");

    // Write point observations to files

    String fullOutputDirectory = (Main.getProjectDirectory() + Main.getFileSeparator());

    // File names are the observation id plus a suffix, placed in the project directory; running
    // again with the same id overwrites them.
    String baseFilename = fullOutputDirectory + _obsPointId + "_u.txt";

    // In this layout data[3] holds the times and data[0] the u values; the reader returns the rows
    // as u, v, temperature, time.
    writeTimeNodeDataToFile(baseFilename, data[3], data[0]);

    String acriCommand = "FIX U at ID=" + _regionName;

    // For each variable the FIX command is written before its SET command, and both name the
    // region created just above.
    _shell.writeCommand("IBC", acriCommand);

    acriCommand = "SET U at ID=" + _regionName + " TIME NODE from file '" + baseFilename + "'";

    _shell.writeCommand("IBC", acriCommand);

    baseFilename = fullOutputDirectory + _obsPointId + "_v.txt";

    writeTimeNodeDataToFile(baseFilename, data[3], data[1]);

    acriCommand = "FIX V at ID=" + _regionName;

    _shell.writeCommand("IBC", acriCommand);

    acriCommand = "SET V at ID=" + _regionName + " TIME NODE from file '" + baseFilename + "'";

    _shell.writeCommand("IBC", acriCommand);

    baseFilename = fullOutputDirectory + _obsPointId + "_temp.txt";

    writeTimeNodeDataToFile(baseFilename, data[3], data[2]);

    acriCommand = "FIX T at ID=" + _regionName;

    _shell.writeCommand("IBC", acriCommand);

    acriCommand = "SET T at ID=" + _regionName + " TIME NODE from file '" + baseFilename + "'";

    _shell.writeCommand("IBC", acriCommand);

    System.out.println("handleMicroMeteorologicalData: Done!");

    return true;

  }

  /**
   * Validates the location fields, takes both file names from the text fields, and reads and
   * combines them into u, v and time. It then creates the point region and writes the _u and _v
   * files, each followed by FIX and SET commands. Any failure before the region exists returns
   * false before anything is written.
   */
  private boolean  handlePointData(){

    if(!validateObsPointData())
      return false;

    // Read in the Data and Store in Wind Speed and wind direction point arrays

    try {

      _windSpeedFileName = jTextFieldWindSpeedFilename.getText().trim();

      if( _windSpeedFileName.isEmpty()){

        JOptionPane.showMessageDialog(this, "Wind speed file not chosen. Please select a wind speed data file.", "Error", JOptionPane.ERROR_MESSAGE);
        return false;

      }

    }
    catch(Exception exc){

      exc.printStackTrace();

    }

    try {

      _windDirectionFileName = jTextFieldWindDirectionFilename.getText().trim();

      if( _windDirectionFileName.isEmpty()){

        JOptionPane.showMessageDialog(this, "Wind direction file not chosen. Please select a wind direction data file.", "Error", JOptionPane.ERROR_MESSAGE);
        return false;

      }

    }
    catch(Exception exc){

      exc.printStackTrace();

    }

    // Rows are u, v and time, so data[2] holds the times here, unlike the micro-met layout.
    double[][] data = readPointWindData();

    if(data == null)
      return false;



    if(!createRegionForObsPoint())
      return false;

    System.out.println("handlePointData: Done creating region");

    // Write point observations to files

    String fullOutputDirectory = (Main.getProjectDirectory() + Main.getFileSeparator());

    String baseFilename = fullOutputDirectory + _obsPointId + "_u.txt";

    writeTimeNodeDataToFile(baseFilename, data[2], data[0]);

    String acriCommand = "FIX U at ID=" + _regionName;

    _shell.writeCommand("IBC", acriCommand);

    acriCommand = "SET U at ID=" + _regionName + " TIME NODE from file '" + baseFilename + "'";

    _shell.writeCommand("IBC", acriCommand);

    baseFilename = fullOutputDirectory + _obsPointId + "_v.txt";

    writeTimeNodeDataToFile(baseFilename, data[2], data[1]);

    acriCommand = "FIX V at ID=" + _regionName;

    _shell.writeCommand("IBC", acriCommand);

    acriCommand = "SET V at ID=" + _regionName + " TIME NODE from file '" + baseFilename + "'";

    _shell.writeCommand("IBC", acriCommand);

    System.out.println("handlePointData: Done!");

    return true;

  }

  /**
   * Same flow as handlePointData, except that the direction file holds sector numbers, which
   * readPointWindSectorData reads.
   */
  private boolean  handlePointSectorData(){

    if(!validateObsPointData())
      return false;

    // Read in the Data and Store in Wind Speed and wind direction point arrays


    try {

      _windSpeedFileName = jTextFieldWindSpeedFilename.getText().trim();

      if( _windSpeedFileName.isEmpty()){

        JOptionPane.showMessageDialog(this, "Wind speed file not chosen. Please select a wind speed data file.", "Error", JOptionPane.ERROR_MESSAGE);
        return false;

      }

    }
    catch(Exception exc){

      exc.printStackTrace();

    }

    try {

      _windDirectionFileName = jTextFieldWindDirectionFilename.getText().trim();

      if( _windDirectionFileName.isEmpty()){

        JOptionPane.showMessageDialog(this, "Wind direction file not chosen. Please select a wind direction data file.", "Error", JOptionPane.ERROR_MESSAGE);
        return false;

      }

    }
    catch(Exception exc){

      exc.printStackTrace();

    }



    double[][] data = readPointWindSectorData();

    if(data == null)
      return false;

    if(!createRegionForObsPoint())
      return false;

    System.out.println("handlePointData: Done creating region");

    // Write point observations to files

    String fullOutputDirectory = (Main.getProjectDirectory() + Main.getFileSeparator());

    String baseFilename = fullOutputDirectory + _obsPointId + "_u.txt";

    writeTimeNodeDataToFile(baseFilename, data[2], data[0]);

    String acriCommand = "FIX U at ID=" + _regionName;

    _shell.writeCommand("IBC", acriCommand);

    acriCommand = "SET U at ID=" + _regionName + " TIME NODE from file '" + baseFilename + "'";

    _shell.writeCommand("IBC", acriCommand);

    baseFilename = fullOutputDirectory + _obsPointId + "_v.txt";

    writeTimeNodeDataToFile(baseFilename, data[2], data[1]);

    acriCommand = "FIX V at ID=" + _regionName;

    _shell.writeCommand("IBC", acriCommand);

    acriCommand = "SET V at ID=" + _regionName + " TIME NODE from file '" + baseFilename + "'";

    _shell.writeCommand("IBC", acriCommand);

    System.out.println("handlePointData: Done!");

    return true;

  }

  /**
   * Parses longitude, latitude, height, id and time step into fields, stopping at the first
   * failure with a dialog and returning false. Fields parsed before the failing one keep their new
   * values.
   */
  private boolean validateObsPointData(){

      if(!getLongitudeDegrees())
        return false;

      if(!getLatitudeDegrees())
        return false;

      try {

        _obsPointElevation = Double.parseDouble(jTextFieldElevation.getText().trim());

      }
      catch(Exception exc){

          exc.printStackTrace();
          JOptionPane.showMessageDialog(this, "Invalid data for observation point Elevation", "Error", JOptionPane.ERROR_MESSAGE);
          return false;

      }

      try {

        // An empty id is rejected because the id names both the region and the output files.
        _obsPointId = jTextFieldObsPointID.getText().trim();

        if(_obsPointId.isEmpty()){

          JOptionPane.showMessageDialog(this, "No observation point id specified ", "Error", JOptionPane.ERROR_MESSAGE);
          return false;

        }

      }
      catch(Exception exc){

          exc.printStackTrace();

      }

      try {

        _timeBetweenObservations = Double.parseDouble(jTextFieldTimeBetweenObservations.getText().trim());
        _timeBetweenObservations *= 60.0;  // Convert to secs

      }
      catch(Exception exc){

          exc.printStackTrace();
          JOptionPane.showMessageDialog(this, "Invalid data for time between observations", "Error", JOptionPane.ERROR_MESSAGE);
          return false;

      }

      return true;

  }


  /**
   * Splits the longitude field on commas, spaces and tabs. In decimal mode the first token is the
   * value and any extra tokens are ignored. In degree/minute/second mode up to three tokens are
   * read, missing ones count as zero, and the result is deg plus or minus (min + sec/60)/60,
   * taking the sign of deg. For example, "50 30 44" gives 50.5122 and "-50 30 44" gives -50.5122.
   * A blank field or a token that does not parse shows a dialog and returns false.
   */
  private boolean getLongitudeDegrees(){

    double deg_min = 60.0;

    System.out.println( );

    double longitude = 0.0;

    try {

      String abcd = jTextFieldLongitude.getText();

      StringTokenizer tokens = new StringTokenizer(abcd,", \t");

      int tocks = tokens.countTokens();

      if(tocks < 1){

          JOptionPane.showMessageDialog(this, "Insufficient data for observation point Longitude", "Error", JOptionPane.ERROR_MESSAGE);
          return false;

      }

      longitude = Double.parseDouble(tokens.nextToken());
      tocks--;

      if(_isDecimalDegrees){

        _obsPointLongitudeDeg = longitude;

      System.out.println("Observation Point Longitude Input in (Degrees): " + longitude);
      System.out.println("Observation Point Longitude Converted to Deg: " + _obsPointLongitudeDeg);

      }

      else{

            double deg = longitude;

            double min = 0.0;

            if(tocks > 0){

              min = Double.parseDouble(tokens.nextToken());
              tocks--;

            }

            double sec = 0.0;

            if(tocks > 0){

              sec = Double.parseDouble(tokens.nextToken());
              tocks--;

            }

            _obsPointLongitudeMin = min;
            _obsPointLongitudeSec = sec;

            System.out.println("Observation Point Longitude Input in (Deg/Min/Sec): " + deg + " " + _obsPointLongitudeMin + " " + _obsPointLongitudeSec);

            // Seconds are folded into minutes first; 44 seconds adds 0.7333 to 30 minutes, giving
            // 30.7333.
            _obsPointLongitudeMin += (_obsPointLongitudeSec/deg_min);

            // Subtracting for negative degrees keeps the minutes and seconds on the same side of
            // zero as the degrees.
            _obsPointLongitudeDeg = (deg < 0) ? deg - (_obsPointLongitudeMin/deg_min) : deg + (_obsPointLongitudeMin/deg_min);

            System.out.println("Observation Point Longitude Converted to Deg: " + _obsPointLongitudeDeg);

      }



      }

    catch(Exception exc){

          exc.printStackTrace();
          JOptionPane.showMessageDialog(this, "Invalid data for observation point Longitude", "Error", JOptionPane.ERROR_MESSAGE);
          return false;

      }

      System.out.println( );

      return true;

  }

  /**
   * Latitude counterpart of getLongitudeDegrees, with the same tokenising and conversion. For
   * example, "10, 15" in degree/minute/second mode gives 10 + 15/60 = 10.25.
   */
  private boolean getLatitudeDegrees(){

    double deg_min = 60.0;

    System.out.println( );

    double latitude = 0.0;

    try {

      String abcd = jTextFieldLatitude.getText();

      StringTokenizer tokens = new StringTokenizer(abcd,", \t");

      int tocks = tokens.countTokens();

      if(tocks < 1){

          JOptionPane.showMessageDialog(this, "Insufficient data for observation point Latitude", "Error", JOptionPane.ERROR_MESSAGE);
          return false;

      }

      latitude = Double.parseDouble(tokens.nextToken());
      tocks--;

      if(_isDecimalDegrees){

        _obsPointLatitudeDeg = latitude;

      System.out.println("Observation Point Latitude Input in (Degrees): " + latitude);
      System.out.println("Observation Point Latitude Converted to Deg: " + _obsPointLatitudeDeg);

      }

      else{

            double deg = latitude;

            double min = 0.0;

            if(tocks > 0){

              min = Double.parseDouble(tokens.nextToken());
              tocks--;

            }

            double sec = 0.0;

            if(tocks > 0){

              sec = Double.parseDouble(tokens.nextToken());
              tocks--;

            }

            _obsPointLatitudeMin = min;
            _obsPointLatitudeSec = sec;

            System.out.println("Observation Point Latitude Input in (Deg/Min/Sec): " + deg + " " + _obsPointLatitudeMin + " " + _obsPointLatitudeSec);

            _obsPointLatitudeMin += (_obsPointLatitudeSec/deg_min);

            _obsPointLatitudeDeg = (deg < 0) ? deg - (_obsPointLatitudeMin/deg_min) : deg + (_obsPointLatitudeMin/deg_min);

            System.out.println("Observation Point Latitude Converted to Deg: " + _obsPointLatitudeDeg);

      }


      }

    catch(Exception exc){

          exc.printStackTrace();
          JOptionPane.showMessageDialog(this, "Invalid data for observation point Latitude", "Error", JOptionPane.ERROR_MESSAGE);
          return false;

      }

      System.out.println( );

      return true;

  }

  /**
   * Converts the parsed lat/long with convert3 and takes the ground height at the resulting x and
   * y from getZ. It adds the entered height and adds a one-point coordinate-list region named by
   * the id. It then selects that region, writes its locate command as a "GSP" command, and records
   * the id as _regionName for later FIX and SET commands. Any exception shows a dialog and returns
   * false.
   */
  private boolean createRegionForObsPoint(){

    try {

      ConvertLatLongToUTM xy = new ConvertLatLongToUTM();

      double[] xyz = xy.convert3(_obsPointLatitudeDeg, _obsPointLongitudeDeg);

      double zll = getZ(_vBean.getDataSet(), xyz[0], xyz[1]);

      // The elevation field is height above ground, so it is added to the mesh surface height;
      // ground 120 with height 10 gives 130. If getZ failed it returned 0.0, and the point then
      // sits at the entered height alone.
      double elevation = zll + _obsPointElevation;

      double[] point = {xyz[0], xyz[1], elevation};

      _regionName = _obsPointId;

      _vBean.addCoordinateListRegion(_obsPointId, point, true);
      _vBean.selectRegion(_obsPointId);

      String acriCommand = _vBean.getLocateCommand(_obsPointId);

      _vBean.writeCommand("GSP", acriCommand);

      _obsPointIndex++;


    }

    catch(Exception exc){

      exc.printStackTrace();
      JOptionPane.showMessageDialog(this, "Error creating Region for Observation Point", "Error", JOptionPane.ERROR_MESSAGE);
      return false;

    }

    return true;

  }

  /**
   * Finds the surface height under (x, y) by scaling the point linearly across the dataset's
   * extents into structured indices and reading the z of the node at k = 0. With Imax = 11, imax
   * is 10, and a point 37% of the way across gives i = 3. The index is then clamped to 0..imax-1,
   * which is 0..9, so points outside the extents use the edge cell. It returns that node's z, or
   * 0.0 after a dialog if anything throws.
   */
  private double getZ(DataSet ds, double x, double y){

    double z = 0.0;

    try {

      //get the grid dimensions
      int imax = ds.getImax()-1;
      int jmax = ds.getJmax()-1;
      //get the extremes
      double llcx = ds.getLLCx();
      double urcx = ds.getURCx();
      double llcy = ds.getLLCy();
      double urcy = ds.getURCy();
      //inverse of the domain extents
      double dx = 1.0/(urcx-llcx);
      double ddy = 1.0/(urcy-llcy);
      //find the cell I,J nearest to the Ref Point
      int i = (int)((x-llcx)*dx*imax);
      int j = (int)((y-llcy)*ddy*jmax);

      //check the bounds.
      if (i<0){
        i = 0;
      }
      if (i>imax-1){
        i = imax-1;
      }
      if (j<0){
        j = 0;
      }
      if (j>jmax-1){
        j = jmax-1;
      }

      int k = 0;
      int node = ds.getNode(i,j,k);

      double[] xNode = ds.getX();
      double[] yNode = ds.getY();
      double[] zNode = ds.getZ();

      double xNd = xNode[node];
      double yNd = yNode[node];
      double zNd = zNode[node];

      System.out.println("Observation point (" + x + "," + y + ") lies at (I,J) = (" + (i+1) + "," + (j+1) + ")");

      System.out.println("Coords of node " + node + " = (" + xNd + "," + yNd + "," + zNd + ")");

      z = zNd;

    }
    catch (Exception e) {
      e.printStackTrace();
      JOptionPane.showMessageDialog(this, "Error creating Region for Observation Point", "Error", JOptionPane.ERROR_MESSAGE);
    }

    return z;

  }


  /**
   * Collects the checked rows and opens two writers per selected variable. For each chosen
   * solution file, in order, it reads the archive into _mm5Dataset, interpolates it onto the
   * visualizer dataset and writes each selected variable. The first file also writes the mapping
   * file. Both datasets drop archive 0 after each file, so the next file's data again sits at
   * index 0. Writers are flushed and closed at the end, even after an exception in the loop.
   * populateTable must have run first.
   */
  private void processMM5SaveFilesAndInterpolate() {

    _nVarSelected = 0;
    // Get a reference to the table models
    DefaultTableModel model = (DefaultTableModel)jTableInterpolation.getModel();

    model.fireTableDataChanged();

    // Get the number of rows
    int nRows = jTableInterpolation.getRowCount();

    // The arrays are sized for every row, but only the first _nVarSelected entries are filled. m
    // records each selection's table row, which is later used as the variable index in the
    // interpolated field record.
    String [] targetVariable = new String[nRows];
    int [] m = new int[nRows];
    String [] regionToInterpolateTo = new String[nRows];

    for (int nRow = 0; nRow < nRows; nRow++) {

      String varname = (String)model.getValueAt(nRow, 0);
      boolean choice = Boolean.TRUE.equals(model.getValueAt(nRow, 1));
      String region = (String)model.getValueAt(nRow, 2);


      System.out.println("Row " + nRow + ": Variable = '" + varname
                  + "' is " + ((choice)? "selected" : "not selected"));

      if(choice){

          System.out.println("To be Interpolated to region '" + region + "'");
          targetVariable[_nVarSelected] = varname.trim();
          m[_nVarSelected] = nRow;
          regionToInterpolateTo[_nVarSelected] = region.trim();
          _nVarSelected++;

      }

      System.out.println();

    }

    _pw = new PrintWriter[_nVarSelected];

    PrintWriter[] pwl = new PrintWriter[_nVarSelected];

    DataSet acriDataset = null;

    try{

      for(int i = 0; i < _nVarSelected; i++){

        // Write interpolated MM5 data to files

        String fullSaveOutputDirectory = (Main.getProjectDirectory() + Main.getFileSeparator());
        String fullOutputDirectory = (Main.getProjectDirectory() + Main.getFileSeparator());

        _filename_suffix = "_bc.txt";

        // A region whose name starts with "ent", in any case, is treated as the whole domain; this
        // is how the Entire Domain entry is recognised. Shorter names are treated as named
        // regions.
        if(regionToInterpolateTo[i].toLowerCase().startsWith("ent"))
          _filename_suffix = "_domain.txt";

      // For example, variable T with region Entire Domain gives "T_Entire Domain_domain.txt", and
      // T with region R1 gives "T_R1_bc.txt". The second writer goes to "T_save.txt".
      String baseFilename = fullOutputDirectory + targetVariable[i] + "_" + regionToInterpolateTo[i] +
                    _filename_suffix;

      String saveFilename = fullSaveOutputDirectory + targetVariable[i] + "_save.txt";

      // FileWriter truncates an existing file with the same name. An IOException leaves the later
      // writers unopened, and the closing loop skips null writers.
      _pw[i] = new PrintWriter(new BufferedWriter(new FileWriter(baseFilename)));

      pwl[i] = new PrintWriter(new BufferedWriter(new FileWriter(saveFilename)));

      System.out.println("Variable is '" + targetVariable[i] + "'");
    System.out.println("Interpolated to region " + regionToInterpolateTo[i]);
    System.out.println("Filename is '" + baseFilename + "'");
     System.out.println("****************************************************************");

      }



      String fullOutputDirectory = (Main.getProjectDirectory() + Main.getFileSeparator());

      String ediffPath = fullOutputDirectory + "ediff.sav";

      // The interpolation target is the visualizer's current dataset.
      acriDataset = _vBean.getDataSet();

    }

    catch(IOException e){

      e.printStackTrace();

    }

    catch(Exception e){

      e.printStackTrace();

    }

    String mapFilePath = Main.getProjectDirectory() + Main.getFileSeparator() + "mapMM52ACRi.sav";

    try{

      // Node order used for every value output: the i-th value written is the value at
      // nodeNumber[i].
      int[] nodeNumber = acriDataset.getNP2M();

      for(int i = 0; i < _nMM5SaveFiles; i++){

        System.out.println("\n\n #1 ");
        System.out.println("Reading Archive : " + (i + 1));

        DatasetLoadUtilities.readArchiveAllVariables(_mm5Dataset, _mm5SaveFileName[i]);

        System.out.println("Interpolating Archive : " + (i + 1));

        // Adds to acriDataset an archive interpolated from the MM5 archive just read; the code
        // below reads it as archive 0 of the target.
        DataSet.InterpolateArchiveInverseSquare(_mm5Dataset, acriDataset, 1, 1e-06);

        // Write the MM5 to ACRi node mapping once, for the first archive
        if(i == 0){

          // The mapping is written once, with time 1E30, through the same nodeNumber reordering as
          // the value files.
          int[] mapping = acriDataset.getMappingForInterpolation();

          PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(mapFilePath)));

          int[] lateralNodes = new int[2];

          writeIntVariableToFile(pw, 1E30, lateralNodes, lateralNodes.length, mapping, nodeNumber);

          pw.flush();
          pw.close();

        }

        System.out.println("Done interpolating archive");

        // Removing the MM5 archive lets the next file be read into index 0.
        _mm5Dataset.removeArchive(0);

        System.out.println("Number of variables = " + _nVarSelected);

        FieldRecord fieldRecord = acriDataset.getArchive(0).getFieldRecord(0);

        for(int j = 0; j < _nVarSelected; j++){

          // m[j] is a table row used as the variable index in the interpolated record, so the
          // target record must keep the variable order of the first solution file.
          Variable variable = fieldRecord.getVariable(m[j]);

          String varname = variable.toString().substring(0, 4);

          double[] valueArray = variable.getArray();

          double time = variable.getTime();

          System.out.println("Writing variable '" + varname + "' to file");

          String region = regionToInterpolateTo[j];

          System.out.println("'" + region.substring(0, Math.min(3, region.length())).toLowerCase() + "'");

          if(region.toLowerCase().startsWith("ent")){

            int[] lateralNodes = new int[2];

            writeVariableToFile2(_pw[j], variable.getTime(), lateralNodes, lateralNodes.length,
                                 valueArray, nodeNumber);

          }

          else{

            // Named regions write only the nodes returned by getRegionNodeNumbers. A region with
            // no cells writes nothing for this time, but the save file still gets a record.
            int[] regionNodes = getRegionNodeNumbers(acriDataset, region);

            if(regionNodes != null)
            writeVariableToFile(_pw[j], variable.getTime(), regionNodes, regionNodes.length,
                                valueArray, nodeNumber);

          }

          // Each file becomes one record with record count 1 and step i + 1, so steps number the
          // solution files from 1.
          writeVariable(acriDataset, m[j], fieldRecord, pwl[j], 1, i + 1, time);

          System.out.println("");

        }

        // Dropping the interpolated archive makes archive 0 the next file's result.
        acriDataset.removeArchive(0);

      }

    }

    catch(Exception e){

      e.printStackTrace();

    }

    // Runs after the try block so the writers are closed even when the loop throws.
    for(int i = 0; i < _nVarSelected; i++){

      if(_pw[i] != null){
        _pw[i].flush();
        _pw[i].close();
      }

      if(pwl[i] != null){
        pwl[i].flush();
        pwl[i].close();
      }

    }

 }

   /**
    * Skips the first line. For each later line with at least six tokens it skips token 1, takes
    * token 2 as temperature and adds 273, skips tokens 3 and 4, and reads token 5 as speed and
    * token 6 as direction. It returns rows u, v, temperature and time, where time is m times 1800
    * and m counts the accepted lines. Any read or parse error is printed and the method returns
    * null.
    */
   private double[][] readMicroMetData(){

     int ngrd = 0;

     doubleVector uVec = new doubleVector();
     doubleVector vVec = new doubleVector();
     doubleVector tVec = new doubleVector();
     doubleVector tsVec = new doubleVector();

     double ws_tmp, wd_tmp;

     BufferedReader inputBuffer = null;

     try {

       File inputFile = new File(_microMeteorologicalDataFileName);

       inputBuffer = new BufferedReader(new FileReader(inputFile.getAbsoluteFile()));

       String inputLine = "";

       inputLine = inputBuffer.readLine();

       StringTokenizer inputTokenizer = new StringTokenizer(inputLine,", \t");

       int m = 0;

       while( (inputLine = inputBuffer.readLine()) != null){

           inputTokenizer = new StringTokenizer(inputLine,", \t");

           int nRet = inputTokenizer.countTokens();

           // Lines with fewer than six tokens, blank lines included, are skipped without advancing
           // the time counter; this check also consumes the first token.
           if(nRet < 6 || inputTokenizer.nextToken().length() < 1)
              continue;

          ws_tmp = Double.parseDouble(inputTokenizer.nextToken().trim());

          double temperature = ws_tmp + 273;

          inputTokenizer.nextToken();

          inputTokenizer.nextToken();

          ws_tmp = Double.parseDouble(inputTokenizer.nextToken().trim());

          wd_tmp = Double.parseDouble(inputTokenizer.nextToken().trim());

          double dr = Math.PI / 180.0;

          // u = speed times cos(direction) and v = speed times sin(direction), with direction in
          // degrees. Speed 10 at 90 gives u near 0 and v = 10; at 180 it gives u = -10 and v near
          // 0.
          double u_val = ws_tmp * Math.cos(wd_tmp * dr);
          double v_val = ws_tmp * Math.sin(wd_tmp * dr);

          uVec.append(u_val);
          vVec.append(v_val);
          tsVec.append(temperature);
          // Uses a fixed 1800 per accepted line rather than _timeBetweenObservations.
          tVec.append(m * 1800.0);

          m++;
          ngrd++;

      }

    }

    catch(FileNotFoundException e){

      e.printStackTrace();

      System.out.println("File not found - #readMicroMetData");

      return null;

    }

    catch(IOException e){

      e.printStackTrace();

      System.out.println("IO error - #readMicroMetData");

      return null;

    }

    catch(Exception e){

      e.printStackTrace();

      System.out.println("Class not found - #readMicroMetData");

      return null;

    }

    finally {

      IOUtilities.closeQuietly(inputBuffer);

    }

    double[][] pointData = new double[4][ngrd];

    pointData[0] = uVec.getArray();
    pointData[1] = vVec.getArray();
    pointData[2] = tsVec.getArray();
    pointData[3] = tVec.getArray();

    return pointData;

  }

  /**
   * Reads every numeric token from the direction file, then from the speed file, and pairs them by
   * position; tokens beginning with "DR" or "SP" are skipped. A pair with speed 99.9 or direction
   * 999 is dropped, but later pairs keep their positional time i times _timeBetweenObservations.
   * With 1800 seconds and pair 1 dropped, the kept times are 0, 3600 and so on. It returns rows u,
   * v and time, or null after any error.
   */
  private double[][] readPointWindData(){

    int ngrd = 0;

    doubleVector uVec = new doubleVector();
    doubleVector vVec = new doubleVector();
    doubleVector wsVec = new doubleVector();
    doubleVector wdVec = new doubleVector();
    doubleVector tVec = new doubleVector();

    double ws_tmp, wd_tmp;

    BufferedReader inputBuffer = null;

    try {

      File inputFile = new File(_windDirectionFileName);

      inputBuffer = new BufferedReader(new FileReader(inputFile.getAbsoluteFile()));

      System.out.println("File " + _windDirectionFileName + " opened successfully");

      String inputLine = "";
      StringTokenizer inputTokenizer = null;

      int m = 0;

      while( (inputLine = inputBuffer.readLine()) != null){

          inputTokenizer = new StringTokenizer(inputLine,", \t");

          int nRet = inputTokenizer.countTokens();

          // Empty lines are skipped, and a line may hold several values.
          if(nRet < 1)
             continue;

         while(inputTokenizer.hasMoreTokens()){

           String token = inputTokenizer.nextToken();

           // The label check needs at least two characters, so a one-character token goes straight
           // to parsing.
           if(token.length() > 1 && token.substring(0,2).compareTo("DR") == 0)
              continue;

           wd_tmp = Double.parseDouble(token);

           wdVec.append(wd_tmp);

           m++;
           ngrd++;

           nRet--;

        }

      }

      //Read wind speeds

      inputFile = new File(_windSpeedFileName);

      // The direction reader is closed before the speed reader replaces it; the finally block
      // closes the speed reader.
      inputBuffer.close();

      inputBuffer = new BufferedReader(new FileReader(inputFile.getAbsoluteFile()));

      System.out.println("\nFile " + _windSpeedFileName + " opened successfully");

      inputLine = "";
      inputTokenizer = null;

      m = 0;

      while( (inputLine = inputBuffer.readLine()) != null){

          inputTokenizer = new StringTokenizer(inputLine,", \t");

          int nRet = inputTokenizer.countTokens();

          if(nRet < 1)
             continue;

         while(inputTokenizer.hasMoreTokens()){

           String token = inputTokenizer.nextToken();

           if(token.length() > 1 && token.substring(0,2).compareTo("SP") == 0)
              continue;

           ws_tmp = Double.parseDouble(token);

           wsVec.append(ws_tmp);

           m++;

           nRet--;

        }

      }

      // ngrd is the count of direction values, so the speed file must supply at least that many
      // values for the pairs to line up.
      for(int i = 0; i < ngrd; i++){

        wd_tmp = wdVec.get(i);

        ws_tmp = wsVec.get(i);

        // The speed test compares with the double literal 99.9, so only a token that parses to
        // exactly that value is dropped.
        if(ws_tmp == 99.9 || wd_tmp == 999){

          System.out.println("Data discarded for i = " + i + ": ws =" + ws_tmp + ", wd = " + wd_tmp);
          continue;

        }

        double t = i * _timeBetweenObservations;

        tVec.append(t);

        double dr = Math.PI / 180.0;

        double u_val = ws_tmp * Math.cos(wd_tmp * dr);
        double v_val = ws_tmp * Math.sin(wd_tmp * dr);

        uVec.append(u_val);
        vVec.append(v_val);

      }

    }

    catch(FileNotFoundException e){

      e.printStackTrace();

      System.out.println("File not found - #readPointWindData");

      return null;

    }

    catch(IOException e){

      e.printStackTrace();

      System.out.println("IO error - #readPointWindData");

      return null;

    }

    catch(Exception e){

      e.printStackTrace();

      System.out.println("Class not found - #readPointWindData");

      return null;

    }

    finally {

      IOUtilities.closeQuietly(inputBuffer);

    }

    double[][] pointData = new double[3][ngrd];

    pointData[0] = uVec.getArray();
    pointData[1] = vVec.getArray();
    pointData[2] = tVec.getArray();

    return pointData;

  }

  /**
   * Works like readPointWindData, except that direction tokens are integer sector numbers
   * converted to degrees as sector times 22.5 minus 22.5, so sector 5 gives 90. Pairs with sector
   * 99 or speed 99.9 are dropped and the remaining pairs keep their positional times. A
   * non-integer direction token makes Integer.parseInt throw, and the method returns null.
   */
  private double[][] readPointWindSectorData(){

    int ngrd = 0;

    doubleVector uVec = new doubleVector();
    doubleVector vVec = new doubleVector();
    doubleVector wsVec = new doubleVector();
    intVector wsSector = new intVector();
    doubleVector wdVec = new doubleVector();
    doubleVector tVec = new doubleVector();

    double ws_tmp, wd_tmp;

    BufferedReader inputBuffer = null;

    try {

      File inputFile = new File(_windDirectionFileName);

      inputBuffer = new BufferedReader(new FileReader(inputFile.getAbsoluteFile()));

      System.out.println("File " + _windDirectionFileName + " opened successfully");

      String inputLine = "";
      StringTokenizer inputTokenizer = null;

      int m = 0;

      while( (inputLine = inputBuffer.readLine()) != null){

          inputTokenizer = new StringTokenizer(inputLine,", \t");

          int nRet = inputTokenizer.countTokens();

         if(nRet < 1)
             continue;

         while(inputTokenizer.hasMoreTokens()){

           String token = inputTokenizer.nextToken();

           if(token.length() > 1 && token.substring(0,2).compareTo("DR") == 0)
              continue;

           int i = Integer.parseInt(token);

           wsSector.append(i);
           wdVec.append(i * 22.5 - 22.5);   // 1 -> 0.0, ..., 16 -> 337.5

           m++;
           ngrd++;

           nRet--;

        }

      }

      //Read wind speeds

      inputFile = new File(_windSpeedFileName);

      inputBuffer.close();

      inputBuffer = new BufferedReader(new FileReader(inputFile.getAbsoluteFile()));

      System.out.println("\nFile " + _windSpeedFileName + " opened succesfully");

      inputLine = "";
      inputTokenizer = null;

      m = 0;

      while( (inputLine = inputBuffer.readLine()) != null){

          inputTokenizer = new StringTokenizer(inputLine,", \t");

          int nRet = inputTokenizer.countTokens();

          if(nRet < 1)
             continue;

         while(inputTokenizer.hasMoreTokens()){

           String token = inputTokenizer.nextToken();

           if(token.length() > 1 && token.substring(0,2).compareTo("SP") == 0)
              continue;

           ws_tmp = Double.parseDouble(token);

           wsVec.append(ws_tmp);

           m++;

           nRet--;

        }

      }

      for(int i = 0; i < ngrd; i++){

        wd_tmp = wdVec.get(i);

        ws_tmp = wsVec.get(i);

        int isec = wsSector.get(i);

        if(isec == 99 || ws_tmp == 99.9){

          System.out.println("Data discarded for i = " + i + ": ws =" + ws_tmp + ", wd = " + isec);
          continue;

        }

        double t = i * _timeBetweenObservations;

        tVec.append(t);

        double dr = Math.PI / 180.0;

        double u_val = ws_tmp * Math.cos(wd_tmp * dr);
        double v_val = ws_tmp * Math.sin(wd_tmp * dr);

        uVec.append(u_val);
        vVec.append(v_val);

      }

    }

    catch(FileNotFoundException e){

      e.printStackTrace();

      System.out.println("File not found - #readPointWindData");

      return null;

    }

    catch(IOException e){

      e.printStackTrace();

      System.out.println("IO error - #readPointWindData");

      return null;

    }

    catch(Exception e){

      e.printStackTrace();

      System.out.println("Class not found - #readPointWindData");

      return null;

    }

    finally {

      IOUtilities.closeQuietly(inputBuffer);

    }


    double[][] pointData = new double[3][ngrd];

    pointData[0] = uVec.getArray();
    pointData[1] = vVec.getArray();
    pointData[2] = tVec.getArray();

    return pointData;

  }

  /**
   * Writes two lines per entry: "TIME = t", then the value indented by seven spaces, for example
   * "TIME = 1800.0" followed by "       2.5". The count comes from tvec, so predVec must be at
   * least as long. Errors are printed, not returned, so callers go on to write their commands
   * regardless.
   */
  private void writeTimeNodeDataToFile(String filename, double[] tvec, double[] predVec){

    try {

      PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(filename)));

      int nn = tvec.length;

    for(int i = 0; i < nn; i++){

      pw.println("TIME = " + tvec[i]);

      pw.println("       " + predVec[i]);

    }

    System.out.println("\nDone writing point observation data data to file " + filename + "\n");

    pw.flush();
    pw.close();

    }

    catch( FileNotFoundException e ) {

      e.printStackTrace();

      System.out.println( "File not found - #writeACRiGrid" );

    }

    catch( IOException e ) {

      e.printStackTrace();

      System.out.println( "IO error - #writeACRiGrid" );

    }

    catch( Exception e ) {

      e.printStackTrace();

      System.out.println( "Class not found - #writeACRiGrid" );

    }

  }

  /**
   * Skips a header line, then reads blocks of up to 48 lines: the line that starts the block plus
   * up to 47 more. Each block goes to processProfileData with its line count and a block number
   * counted from 1. A short final block passes only the lines actually read. Errors are printed
   * and stop reading, while blocks already processed keep their regions and files.
   */
  private void readProfileData(){

    // Reused across blocks; only the first ii entries belong to the current block.
    String [] inputLineVect = new String[48];

    BufferedReader inputBuffer = null;

    try {

      File inputFile = new File(_windProfileDataFileName);

      inputBuffer = new BufferedReader(new FileReader(inputFile.getAbsoluteFile()));

      String inputLine = "";

      inputLine = inputBuffer.readLine();

      int iBlock = 0;

      while( (inputLine = inputBuffer.readLine()) != null){

        iBlock++;

        int ii = 0;

        inputLineVect[ii] = inputLine;
        ii++;


        for(int i = 0; i < 47; i++){

          if( (inputLine = inputBuffer.readLine()) != null){

            inputLineVect[ii] = inputLine;
            ii++;
          }

        }

        // Process profile data

        processProfileData(inputLineVect, ii, iBlock);

        ii = 0;

      }

    }

    catch(FileNotFoundException e){

      e.printStackTrace();

      System.out.println("File not found - #readProfileData");

      return;

    }

    catch(IOException e){

      e.printStackTrace();

      System.out.println("IO error - #readProfileData");

      return;

    }

    catch(Exception e){

      e.printStackTrace();

      System.out.println("Class not found - #readProfileData");

      return;

    }

    finally {

      IOUtilities.closeQuietly(inputBuffer);

    }

    return;

  }

  /**
   * Parses the ii lines of one block. On each line it skips three leading tokens, or four when the
   * line has 16 tokens, then reads height, u, v and w. hmax ends as the last line's height, not
   * the largest. A region named id plus block number is placed at that height above ground, and
   * files _u, _v and _w are written with time m times _timeBetweenObservations for line m.
   */
  public void processProfileData(String [] inputLineVect, int ii, int iBlock){

    double h_tmp;

    int ngrd = 0;

    String inputLine = "";

    doubleVector u_prof = new doubleVector();
    doubleVector v_prof = new doubleVector();
    doubleVector w_prof = new doubleVector();
    doubleVector t_prof = new doubleVector();

    int m = 0;

    double hmax = -9999;

    for(int i = 0; i < ii; i++){

      inputLine = inputLineVect[i];

      StringTokenizer st = new StringTokenizer(inputLine,", \t");

        int nRet = st.countTokens();

        st.nextToken();
        st.nextToken();
        st.nextToken();

        // A 16-token line carries one extra leading field, so it skips four tokens before the
        // height, while a 15-token line skips three.
        if(nRet == 16)
          st.nextToken();

        h_tmp = Double.parseDouble(st.nextToken());

        hmax = h_tmp;

        double u_val = Double.parseDouble(st.nextToken().trim());

        double v_val = Double.parseDouble(st.nextToken().trim());

        double w_val = Double.parseDouble(st.nextToken().trim());

        u_prof.append(u_val);
        v_prof.append(v_val);
        w_prof.append(w_val);
        t_prof.append(m * _timeBetweenObservations);

        System.out.println("Height = " + h_tmp + " " + u_val + " " + v_val + " " + w_val);

        m++;
        ngrd++;

    }

    // For example, id TOWER and block 2 give the region name and file prefix "TOWER2".
    String regionName = _obsPointId + iBlock;

    createRegionForObsPoint2(hmax, regionName);

    String fullOutputDirectory = (Main.getProjectDirectory() + Main.getFileSeparator());

    String baseFilename = fullOutputDirectory + regionName + "_u.txt";

    writeTimeNodeDataToFile(baseFilename, t_prof.getArray(), u_prof.getArray());

    baseFilename = fullOutputDirectory + regionName + "_v.txt";

    writeTimeNodeDataToFile(baseFilename, t_prof.getArray(), v_prof.getArray());

    baseFilename = fullOutputDirectory + regionName + "_w.txt";

    writeTimeNodeDataToFile(baseFilename, t_prof.getArray(), w_prof.getArray());

    System.out.println("********************************************************************************\n");

  }


  /**
   * Does the same as createRegionForObsPoint but takes the height and region name as arguments. It
   * neither sets _regionName nor advances _obsPointIndex.
   */
  private boolean createRegionForObsPoint2(double obsPointElevation, String regionName){

    try {

      ConvertLatLongToUTM xy = new ConvertLatLongToUTM();

      double[] xyz = xy.convert3(_obsPointLatitudeDeg, _obsPointLongitudeDeg);

      double zll = getZ(_vBean.getDataSet(), xyz[0], xyz[1]);

      double elevation = zll + obsPointElevation;

      double[] point = {xyz[0], xyz[1], elevation};

      _vBean.addCoordinateListRegion(regionName, point, true);
      _vBean.selectRegion(regionName);

      String acriCommand = _vBean.getLocateCommand(regionName);

      _vBean.writeCommand("GSP", acriCommand);

    }

    catch(Exception exc){

      exc.printStackTrace();
      JOptionPane.showMessageDialog(this, "Error creating Region for Observation Point", "Error", JOptionPane.ERROR_MESSAGE);
      return false;

    }

    return true;

  }


  /**
   * Writes one record of variable fnum in a fixed-width text layout. The first line holds the
   * record, step and time. The second holds the name padded to 64 characters, ten spaces, the
   * value count right-aligned in ten, and the type. The values follow, eight per line. Real values
   * follow the dataset's getNP2M order, and integer values follow stored order. Record 1, step 3,
   * time 3600.0 gives "%RECORD% # =    1,  STEP # =         3,  TIME = 3600.0".
   */
  public void writeVariable( DataSet dataset, int fnum, FieldRecord fr,
                             PrintWriter pw,
                             int recordCount,
                             int stepCount,
                             double time)

    throws AcrException, IOException {

    System.out.println("Local Archive Writer: Writing variable");

    pw.print( "%RECORD% # =" );

    // When a number has more digits than its field width the padding count is zero or negative,
    // and no spaces are written.
    int nPaddingSpaces = 5 - getNumberOfDigitsInInteger(recordCount);

    for(int i = 0; i < nPaddingSpaces; i++){

      pw.print(" ");

    }

    pw.print( recordCount + ",  STEP # =" );

    nPaddingSpaces = 10 - getNumberOfDigitsInInteger(stepCount);

    for(int i = 0; i < nPaddingSpaces; i++){

      pw.print(" ");

    }

    pw.println( stepCount + ",  TIME = " + time);


    Variable var = fr.getVariable( fnum );
    String theName = var.getName();

    // pad the variable name
    int len = Math.min( theName.length(), 64 );
    int i = 0;
    for( i = 0; i < len; i++ ) {
      pw.print( theName.charAt(i) );
    }
    for( ; i < 64; i++ ) {
      pw.print( " " );
    }

    pw.print( "          " );

    nPaddingSpaces = 10 - getNumberOfDigitsInInteger(var.length());

    for(i = 0; i < nPaddingSpaces; i++){

      pw.print(" ");

    }

    pw.print( var.length() + " VALUES OF TYPE " );

    dataset.getImax();
    dataset.getJmax();
    dataset.getKmax();


    if( var.isReal() ) {

      pw.println( "REAL" );

      double[] valueArray = var.getArray();

      int arrayLength = valueArray.length;

      int n = 0;

      int maxPerLine = 8;

      int[] nodeNumber = dataset.getNP2M();

      for( i = 0; i < arrayLength; i++ ) {

        n = nodeNumber[i];

        pw.print( " " + valueArray[n] );

        // No break follows the last value, so the final println below ends the line exactly once.
        if( ( (i + 1)%maxPerLine == 0) && (i < arrayLength-1) ){

          pw.println();

        }

      }

    } else {

      pw.println( "INTEGER" );

     int[] valueArray = var.getIntArray();

      int arrayLength = valueArray.length;

      int maxPerLine = 8;

      for( i = 0; i < arrayLength; i++ ) {

        pw.print( " " + valueArray[i] );

        if( ( (i + 1)%maxPerLine == 0) && (i < arrayLength -1) ){

          pw.println();

        }

      }

    }


    pw.println();

  }

  public int getNumberOfDigitsInInteger(int n){
    //This method returns the number of digits required to write the integer n


    int nInt = Math.abs(n);
    // Counts the decimal digits of |n| by range and adds one for a minus sign: 7 gives 1, 1234
    // gives 4 and -45 gives 3.
    int nDigit = 1;

    if( nInt < 10)

      nDigit = 1;

else if(nInt < 100)

      nDigit = 2;

    else if(nInt < 1000)

      nDigit = 3;

    else if(nInt < 10000)

      nDigit = 4;

    else if(nInt < 100000)

      nDigit = 5;

    else if(nInt < 1000000)

      nDigit = 6;

    else if(nInt < 10000000)

      nDigit = 7;

    else if(nInt < 100000000)

      nDigit = 8;

    else if(nInt < 1000000000)

      nDigit = 9;

    else

      nDigit = 10;

    if(n < 0) nDigit++;

    return nDigit;

  }

  /**
   * Controls whether Skip reopens the wizard entry dialog; it must be set before the user can
   * press Skip.
   */
  public void setShowWizardEntryOnExit(boolean showWizardEntryOnExit) {

  _showWizardEntryOnExit = showWizardEntryOnExit;

  }

  /** Exit the Application */
    private void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm

        // Ends the whole application process, not just this dialog.
        System.exit(0);

    }//GEN-LAST:event_exitForm

    /**
     * Fixed one-row model with the same three columns as the wizard table. Only the region column
     * is editable. Column classes come from the row 0 values, so column 1 reports Boolean.
     * setValueAt stores the value and notifies listeners of that one cell.
     */
    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"Variable",
                                        "Interpolate",
                                        "Interpolate to Region"};
        private Object[][] data = {{"U", new Boolean(false), "Entire Domain"}};

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return data.length;
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {
            return data[row][col];
        }

        /*
         * JTable uses this method to determine the default renderer/
         * editor for each cell.
         */
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            //Note that the data/cell address is constant,
            //no matter where the cell appears onscreen.
            if (col == 2) {
                return true;
            } else {
                return false;
            }
        }

        public void setValueAt(Object value, int row, int col) {
            data[row][col] = value;
            fireTableCellUpdated(row, col);
        }
    }


    /**
     * Draws each region cell as a combo box showing the cell value. The table reuses one instance
     * for every cell, so each call sets the colours and selection again before returning the
     * instance itself.
     */
    public class MyComboBoxRenderer extends JComboBox
	                            implements TableCellRenderer {


        public MyComboBoxRenderer(String[] items) {
            super(items);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {

        if (isSelected) {

                setForeground(table.getSelectionForeground());
                // Colours follow the table's selection colours for a selected row and the table's
                // normal colours otherwise.
                super.setBackground(table.getSelectionBackground());

        } else {

                setForeground(table.getForeground());
                setBackground(table.getBackground());

        }

        // Selecting the cell value makes the box display that row's chosen region.
        setSelectedItem(value);
        return this;

        }

    }






    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel MainPanel;
    private javax.swing.ButtonGroup buttonGroupDecimalDegrees;
    private javax.swing.ButtonGroup buttonGroupInterpolationRegion;
    private javax.swing.JPanel cardPanel;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonChooseMM5GridFile;
    private javax.swing.JButton jButtonChooseMM5SolutionFiles;
    private javax.swing.JButton jButtonChooseWindDirectionFile;
    private javax.swing.JButton jButtonChooseWindSpeedFile;
    private javax.swing.JButton jButtonCreateBoundaryConditionFiles;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonNext;
    private javax.swing.JButton jButtonPrev;
    private javax.swing.JButton jButtonSetPointObservationData;
    private javax.swing.JComboBox jComboBoxObservationDataType;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelChooseElevationDataFile;
    private javax.swing.JLabel jLabelChooseElevationDataFile1;
    private javax.swing.JLabel jLabelChooseElevationHeaderFile;
    private javax.swing.JLabel jLabelChooseElevationHeaderFile1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanelButtons;
    private javax.swing.JPanel jPanelDoBoundaryConditions;
    private javax.swing.JPanel jPanelPointObservations;
    private javax.swing.JPanel jPanelSelectDataSource;
    private javax.swing.JPanel jPanelSelectDataSource1;
    private javax.swing.JPanel jPanelSourceParameters;
    private javax.swing.JRadioButton jRadioButtonDecimalDegrees;
    private javax.swing.JRadioButton jRadioButtonDegreesMinutesSeconds;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Its model is the anonymous DefaultTableModel from initComponents, which setRegions and the
     * processing methods cast to DefaultTableModel.
     */
    private javax.swing.JTable jTableInterpolation;
    private javax.swing.JTextArea jTextAreaBoundaryConditionComments;
    private javax.swing.JTextArea jTextAreaPointObservationDataComments;
    private javax.swing.JTextField jTextFieldElevation;
    private javax.swing.JTextField jTextFieldLatitude;
    private javax.swing.JTextField jTextFieldLongitude;
    private javax.swing.JTextField jTextFieldMM5GridFilename;
    private javax.swing.JTextField jTextFieldMM5SolutionFilename;
    private javax.swing.JTextField jTextFieldObsPointID;
    private javax.swing.JTextField jTextFieldRadiusOfInfluence;
    private javax.swing.JTextField jTextFieldTimeBetweenObservations;
    private javax.swing.JTextField jTextFieldWindDirectionFilename;
    private javax.swing.JTextField jTextFieldWindSpeedFilename;
    // End of variables declaration//GEN-END:variables

}
