/*
 * Runs a three-step modal wizard that turns an elevation file into a structured 3D grid for the
 * visualizer. The elevation file is either GTOPO30 data with its header or a Surfer grid. The
 * Browse handlers record the chosen paths and fill the read-only source bounds. Next and Finish
 * parse the current card into the underscore fields, and the south-west corner is checked against
 * those bounds. On Finish a reader object builds the coordinate arrays, the project dialog's
 * settings are applied, the dataset is created in the VisualizerBean, boundary regions are written
 * as "GSP" commands, and the grid is saved in the background. Cancel hides this dialog and shows
 * the parent options dialog again.
 */
package com.zenrovel.custom.kaiga;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.NewProjectOpenDialog;
import com.zenrovel.acrShell.SelectOptionsDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.FileFilters.GTOPO30DEMFileFilter;
import com.zenrovel.utils.FileFilters.GTOPO30HeaderFileFilter;
import com.zenrovel.utils.FileFilters.SurferGridDataFileFilter;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Wizard dialog that creates a grid for air quality modeling from elevation data.
 */

public class AirQualityGridDialog extends javax.swing.JDialog {
    /**
     * _dim is 3 or 2 depending on Main.is3D() and is passed as the dimension to
     * makeStructuredDataset. The i/j/k maxima are set to 12 in the constructor, but the point
     * counts actually used on Finish come from the cell counts entered on cards 2 and 3.
     */
    private int _dim,
                _coordSys,
                _imax,
                _jmax,
                _kmax; // max number of points

    /**
     * These bounds, spacings and ratios receive defaults in the constructor. The grid built on
     * Finish takes its extent from the corner, cell counts, cell sizes and sigma levels instead,
     * so changing these defaults does not alter the generated grid.
     */
    private double _startx,
                   _endx,
                   _starty,
                   _endy,
                   _startz,
                   _endz,   // for bounds
                   _startSpacingX,
                   _endSpacingX,
                   _startSpacingY,
                   _endSpacingY,
                   _startSpacingZ,
                   _endSpacingZ,
                   _ratioX,
                   _ratioY,
                   _ratioZ;

    private int _stretchFunction;

    private boolean _anglesInDegrees;

    private NewProjectOpenDialog _newPOD; // used to apply parameters
    private SelectOptionsDialog  _parent; // used to go back.
    /**
     * _shell receives status text, error messages and the grid command written under "GSP". _vBean
     * holds the dataset, the named regions and the background save that Finish starts.
     */
    protected acrShell _shell;
    protected VisualizerBean _vBean;

    private CardLayout _cl; // so need to know the layout

    /**
     * _cardPanelIndex is the 1-based number of the card on show. It must be kept in step with the
     * CardLayout by hand, because goToPanel builds the card name from it. _minCard and _maxCard (1
     * and 3) bound the range that Prev and Next move through, and they decide which buttons are
     * enabled.
     */
    private int _cardPanelIndex, _maxCard, _minCard;

    // variables to store the panel values
    private String _elevationSourceDataURL;
    /**
     * Both paths are trimmed JFileChooser selections. The header path is read by
     * setSourceParameters only while GTOPO30 is selected. The data path feeds both grid readers
     * and, for Surfer data, also supplies the source bounds.
     */
    private String _elevationSourceHeaderURL;
    /**
     * _minlon and _minlat hold the south-west corner parsed on card 2. They are handed to either
     * reader's constructor as the grid origin.
     */
    private double _minlon, _cenlon;
    private double _minlat, _cenlat;
    /**
     * These are cell sizes in metres from card 2, passed to the reader constructors. Any value
     * that parses as a double is accepted, including zero or negative values.
     */
    private double _gridDX, _gridDY;
    /**
     * _nzlevels is the number of sigma levels typed on card 3, and _nzcells is one less. For
     * example, 11 levels give 10 cells, and Finish then uses 10 + 2 = 12 points in Z.
     */
    private int  _nxcells, _nycells, _nzcells, _nzlevels;
    private double _ztop;
    /**
     * _zlevels holds the sigma values in the order typed. It is reallocated to _nzlevels entries
     * on every card-3 validation and is passed unchanged to the reader.
     */
    private double[] _zlevels;

    public   int _elevationDataType = 0;  // 0 for GTOPO30 and 1 for Custom Surfer Grid data

    /**
     * These coordinate arrays come from whichever reader Finish runs and go straight to
     * makeStructuredDataset. They stay null until a reader has run.
     */
    private double[] _xc, _yc, _zc;
    /**
     * _zbottom is filled only by doCustomSurferData. createBottomBlockRegion indexes it by node
     * number, so it is needed before that method runs.
     */
    private double[] _zbottom;

    /**
     * This field mirrors the Body Fitted checkbox, which also starts selected. It chooses which
     * region set Finish creates and is passed to the Surfer reader before that reader processes
     * data.
     */
    private boolean _isBodyFitted = true; // default is BodyFitted

    /**
     * These hold the extent of the chosen elevation source, filled by setSourceParameters, and
     * validateXYData uses them to bound the corner. All four stay 0.0 until a file has been read.
     * They are reset to 0.0 when the source switches from GTOPO30 to Surfer, so only a corner of
     * exactly 0.0 would then pass.
     */
    private double _sourceMinLon, _sourceMaxLon;
    private double _sourceMinLat, _sourceMaxLat;
    private double _sourceGridSizeX, _sourceGridSizeY, _sourceGridSizeXY;

    private int _percentageRead; // percentage read

    private javax.swing.JPanel MainPanel;
    private javax.swing.ButtonGroup buttonGroupDataSource;
    private javax.swing.JPanel cardPanel;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonChooseElevationDataFile;
    private javax.swing.JButton jButtonChooseElevationHeaderFile;
    private javax.swing.JButton jButtonFinish; // action listener added
    private javax.swing.JButton jButtonNext; // action listener added
    private javax.swing.JButton jButtonPrev; // action listener added
    private javax.swing.JCheckBox jCheckBoxBodyFitted;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelChooseElevationDataFile;
    private javax.swing.JLabel jLabelChooseElevationHeaderFile;
    private javax.swing.JLabel jLabelDomainTop;
    private javax.swing.JLabel jLabelDomainTop1;
    private javax.swing.JLabel jLabelNumberOfVerticalLayers;
    private javax.swing.JLabel jLabelSourceMaxLat;
    private javax.swing.JLabel jLabelSourceMaxLat2;
    private javax.swing.JLabel jLabelSourceMinLat;
    private javax.swing.JLabel jLabelSourceMinLat2;
    private javax.swing.JLabel jLabelSourceMinLong;
    private javax.swing.JLabel jLabelSourceMinLong1;
    private javax.swing.JLabel jLabelSourceMinLong4;
    private javax.swing.JLabel jLabelSourceMinLong5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanelButtons;
    private javax.swing.JPanel jPanelChooseDataSource;
    private javax.swing.JPanel jPanelHorizontalExtent;
    private javax.swing.JPanel jPanelSelectDataSource;
    private javax.swing.JPanel jPanelSetHorizontalDomain;
    private javax.swing.JPanel jPanelSetVerticalExtent;
    private javax.swing.JPanel jPanelSourceParameters;
    private javax.swing.JRadioButton jRadioButtonCustom;
    private javax.swing.JRadioButton jRadioButtonGTOPO30;
    private javax.swing.JTextArea jTextAreaSigmaLevels;
    private javax.swing.JTextField jTextFieldDomainTopHeight;
    private javax.swing.JTextField jTextFieldElevationDataFilename;
    private javax.swing.JTextField jTextFieldElevationHeaderFilename;
    private javax.swing.JTextField jTextFieldGridMinLat;
    private javax.swing.JTextField jTextFieldGridMinLong;
    private javax.swing.JTextField jTextFieldGridSizeX;
    private javax.swing.JTextField jTextFieldGridSizeY;
    private javax.swing.JTextField jTextFieldNXCells;
    private javax.swing.JTextField jTextFieldNYCells;
    private javax.swing.JTextField jTextFieldNZLayers;
    private javax.swing.JTextField jTextFieldSourceDataResolution;
    private javax.swing.JTextField jTextFieldSourceMaxLat;
    private javax.swing.JTextField jTextFieldSourceMaxLong;
    private javax.swing.JTextField jTextFieldSourceMinLat;
    private javax.swing.JTextField jTextFieldSourceMinLong;

    /**
     * initComponents must run before the CardLayout is fetched from cardPanel, because the panel
     * and its layout are created there. The parent dialog is kept for Cancel, and the project
     * dialog is kept for its doApply call on Finish.
     */
    public AirQualityGridDialog(acrShell Shell, VisualizerBean vBean,
                   SelectOptionsDialog parent, NewProjectOpenDialog POD) {
        _shell = Shell;
        _vBean = vBean;
        _parent= parent;
        _newPOD= POD;
        initComponents();
        _cl    = (CardLayout) cardPanel.getLayout();
        // The dimension and coordinate-system code are read from Main's global mode flags once, at
        // construction. They are not re-read on Finish, so a mode change after this dialog is
        // built is not reflected in the grid.
        _dim   = (Main.is3D())? 3 : 2;
        _coordSys = ( Main.isCartesian() ) ? 0 : 1;
        _kmax = _jmax = _imax = 12;
        _stretchFunction = 0;
        _startz = _starty = _startx = 0.0;
        _endy   = 1.0;
        _endx   = 1.0;
        _endz   = ( Main.isCylindrical() )? 180.0 : 1.0;

        _anglesInDegrees = true;
        _minCard       = 1;
        _maxCard       = 3;
        // Starting at 1 matches the card on show, because CardLayout initially displays the first
        // card added, "card1".
        _cardPanelIndex= 1;
        // JRadioButton.setSelected fires no ActionEvent, so the preselected GTOPO30 button in
        // initComponents never runs setElevationDataSourceType. This assignment is what keeps the
        // stored type consistent with the radio buttons.
        _elevationDataType = 0; // default is to show GTOPO30
    }

    /**
     * Builds the three cards and the button bar. The cards are registered in cardPanel as "card1",
     * "card2" and "card3", and goToPanel rebuilds exactly these names from the index. Renaming
     * either side breaks navigation.
     */
    private void initComponents(){//GEN-BEGIN:initComponents
        buttonGroupDataSource = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        cardPanel = new javax.swing.JPanel();
        jPanelChooseDataSource = new javax.swing.JPanel();
        jPanelSelectDataSource = new javax.swing.JPanel();
        jRadioButtonGTOPO30 = new javax.swing.JRadioButton();
        jRadioButtonCustom = new javax.swing.JRadioButton();
        jLabelChooseElevationHeaderFile = new javax.swing.JLabel();
        jTextFieldElevationHeaderFilename = new javax.swing.JTextField();
        jButtonChooseElevationHeaderFile = new javax.swing.JButton();
        jLabelChooseElevationDataFile = new javax.swing.JLabel();
        jTextFieldElevationDataFilename = new javax.swing.JTextField();
        jButtonChooseElevationDataFile = new javax.swing.JButton();
        jPanelSourceParameters = new javax.swing.JPanel();
        jLabelSourceMinLong = new javax.swing.JLabel();
        jTextFieldSourceMinLong = new javax.swing.JTextField();
        jLabelSourceMinLat = new javax.swing.JLabel();
        jTextFieldSourceMinLat = new javax.swing.JTextField();
        jLabelSourceMinLong1 = new javax.swing.JLabel();
        jTextFieldSourceMaxLong = new javax.swing.JTextField();
        jLabelSourceMaxLat = new javax.swing.JLabel();
        jTextFieldSourceMaxLat = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldSourceDataResolution = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jPanelSetHorizontalDomain = new javax.swing.JPanel();
        jPanelHorizontalExtent = new javax.swing.JPanel();
        jLabelSourceMinLong4 = new javax.swing.JLabel();
        jTextFieldGridMinLong = new javax.swing.JTextField();
        jLabelSourceMinLat2 = new javax.swing.JLabel();
        jTextFieldGridMinLat = new javax.swing.JTextField();
        jLabelSourceMinLong5 = new javax.swing.JLabel();
        jTextFieldNXCells = new javax.swing.JTextField();
        jLabelSourceMaxLat2 = new javax.swing.JLabel();
        jTextFieldNYCells = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldGridSizeX = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jTextFieldGridSizeY = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jPanelSetVerticalExtent = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabelDomainTop = new javax.swing.JLabel();
        jTextFieldDomainTopHeight = new javax.swing.JTextField();
        jLabelNumberOfVerticalLayers = new javax.swing.JLabel();
        jTextFieldNZLayers = new javax.swing.JTextField();
        jLabelDomainTop1 = new javax.swing.JLabel();
        jCheckBoxBodyFitted = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jTextAreaSigmaLevels = new javax.swing.JTextArea();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jPanelButtons = new javax.swing.JPanel();
        jButtonNext = new javax.swing.JButton();
        jButtonPrev = new javax.swing.JButton();
        jButtonFinish = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();

        setTitle("Create Grid for Air Quality Modeling");
        // Because the dialog is modal, showing it blocks input to other windows of the application
        // until it is hidden or disposed.
        setModal(true);
        // Closing through the window frame routes to exitForm, which ends the process. Cancel
        // instead returns to the parent dialog.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        MainPanel.setLayout(new BorderLayout());

        cardPanel.setLayout(new CardLayout());

        jPanelChooseDataSource.setLayout(new GridBagLayout());

        jPanelChooseDataSource.setBorder(new TitledBorder("Step 1 of 3: Choose Elevation Data Source"));
        jPanelSelectDataSource.setLayout(new GridBagLayout());

        jPanelSelectDataSource.setBorder(new TitledBorder(new EtchedBorder(), "Select data format"));
        jRadioButtonGTOPO30.setToolTipText("30 arc second GTOPO30 data from USGS");
        jRadioButtonGTOPO30.setSelected(true);
        jRadioButtonGTOPO30.setForeground(new java.awt.Color(102, 102, 153));
        jRadioButtonGTOPO30.setText("GTOPO30");
        // Both radio buttons share buttonGroupDataSource, so exactly one stays selected. That lets
        // setElevationDataSourceType decide the type by checking jRadioButtonGTOPO30 alone.
        buttonGroupDataSource.add(jRadioButtonGTOPO30);
        jRadioButtonGTOPO30.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonGTOPO30ActionPerformed(evt);
            }
        });

        // Constraints that set no gridx or gridy keep GridBagConstraints.RELATIVE. As a result,
        // the two radio buttons sit side by side in the first row of the selection panel.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.insets = new Insets(2, 2, 4, 2);
        jPanelSelectDataSource.add(jRadioButtonGTOPO30, gridBagConstraints1);

        jRadioButtonCustom.setToolTipText("User defined elevation data in SURFER Grid Format");
        jRadioButtonCustom.setForeground(new java.awt.Color(102, 102, 153));
        jRadioButtonCustom.setText("Custom Data in Surfer Grid Format");
        buttonGroupDataSource.add(jRadioButtonCustom);
        jRadioButtonCustom.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonCustomActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 2, 4, 2);
        jPanelSelectDataSource.add(jRadioButtonCustom, gridBagConstraints2);

        // The header label, field and Browse button in this row are enabled or disabled together
        // by setElevationDataSourceType. They start enabled because GTOPO30 is preselected.
        jLabelChooseElevationHeaderFile.setText("Choose  Header File (only for GTOPO30)");
        jLabelChooseElevationHeaderFile.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(4, 2, 2, 2);
        jPanelSelectDataSource.add(jLabelChooseElevationHeaderFile, gridBagConstraints3);

        // The filename fields are read-only, and only the Browse handlers write them. This keeps
        // the displayed path and the stored path identical.
        jTextFieldElevationHeaderFilename.setEditable(false);
        jTextFieldElevationHeaderFilename.setColumns(24);
        jTextFieldElevationHeaderFilename.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 2, 2, 2);
        jPanelSelectDataSource.add(jTextFieldElevationHeaderFilename, gridBagConstraints4);

        jButtonChooseElevationHeaderFile.setText("Browse");
        jButtonChooseElevationHeaderFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonChooseElevationHeaderFileActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(4, 2, 2, 2);
        jPanelSelectDataSource.add(jButtonChooseElevationHeaderFile, gridBagConstraints5);

        jLabelChooseElevationDataFile.setText("Choose Elevation Data File");
        jLabelChooseElevationDataFile.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(4, 2, 2, 2);
        jPanelSelectDataSource.add(jLabelChooseElevationDataFile, gridBagConstraints6);

        jTextFieldElevationDataFilename.setEditable(false);
        jTextFieldElevationDataFilename.setColumns(24);
        jTextFieldElevationDataFilename.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(4, 2, 2, 2);
        jPanelSelectDataSource.add(jTextFieldElevationDataFilename, gridBagConstraints7);

        jButtonChooseElevationDataFile.setText("Browse");
        jButtonChooseElevationDataFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonChooseElevationDataFileActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new Insets(4, 2, 2, 2);
        jPanelSelectDataSource.add(jButtonChooseElevationDataFile, gridBagConstraints8);

        // By gridy, card 1 stacks the two instruction labels (rows 0 and 1), the file selection
        // panel (row 2) and the source parameter panel (row 3).
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
        jPanelChooseDataSource.add(jPanelSelectDataSource, gridBagConstraints9);

        jPanelSourceParameters.setLayout(new GridBagLayout());

        jPanelSourceParameters.setBorder(new TitledBorder(new EtchedBorder(), "Source Data Parameters"));
        jPanelSourceParameters.setToolTipText("Extent and resolution of elevation data");
        jLabelSourceMinLong.setText("Minimum Longitude");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(2, 2, 4, 2);
        jPanelSourceParameters.add(jLabelSourceMinLong, gridBagConstraints10);

        jTextFieldSourceMinLong.setToolTipText("Minimum Longitude in elevation data");
        // The four bound fields and the resolution field are display-only. setSourceParameters
        // fills them from the header or Surfer file, and the validation code reads the numeric
        // copies in the underscore fields, not this text.
        jTextFieldSourceMinLong.setEditable(false);
        jTextFieldSourceMinLong.setColumns(8);
        jTextFieldSourceMinLong.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(2, 2, 4, 6);
        jPanelSourceParameters.add(jTextFieldSourceMinLong, gridBagConstraints11);

        jLabelSourceMinLat.setText("Minimum Latitude");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(2, 6, 4, 2);
        jPanelSourceParameters.add(jLabelSourceMinLat, gridBagConstraints12);

        jTextFieldSourceMinLat.setToolTipText("Minimum Latitude in elevation data");
        jTextFieldSourceMinLat.setEditable(false);
        jTextFieldSourceMinLat.setColumns(8);
        jTextFieldSourceMinLat.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new Insets(2, 2, 4, 2);
        jPanelSourceParameters.add(jTextFieldSourceMinLat, gridBagConstraints13);

        jLabelSourceMinLong1.setText("Maximum Longitude    ");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new Insets(4, 2, 4, 2);
        jPanelSourceParameters.add(jLabelSourceMinLong1, gridBagConstraints14);

        jTextFieldSourceMaxLong.setToolTipText("Maximum Longitude in elevation data");
        jTextFieldSourceMaxLong.setEditable(false);
        jTextFieldSourceMaxLong.setColumns(8);
        jTextFieldSourceMaxLong.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new Insets(4, 2, 4, 6);
        jPanelSourceParameters.add(jTextFieldSourceMaxLong, gridBagConstraints15);

        jLabelSourceMaxLat.setText("Maximum Latitude");
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new Insets(4, 6, 4, 2);
        jPanelSourceParameters.add(jLabelSourceMaxLat, gridBagConstraints16);

        jTextFieldSourceMaxLat.setToolTipText("Maximum Latiitude in elevation data");
        jTextFieldSourceMaxLat.setEditable(false);
        jTextFieldSourceMaxLat.setColumns(8);
        jTextFieldSourceMaxLat.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new Insets(4, 2, 4, 2);
        jPanelSourceParameters.add(jTextFieldSourceMaxLat, gridBagConstraints17);

        jLabel1.setText("Resolution of Elevation Data (in m)");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.gridwidth = 2;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(8, 2, 2, 2);
        jPanelSourceParameters.add(jLabel1, gridBagConstraints18);

        jTextFieldSourceDataResolution.setEditable(false);
        jTextFieldSourceDataResolution.setColumns(8);
        jTextFieldSourceDataResolution.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 2;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.insets = new Insets(8, 2, 2, 6);
        jPanelSourceParameters.add(jTextFieldSourceDataResolution, gridBagConstraints19);

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 3;
        gridBagConstraints20.fill = GridBagConstraints.BOTH;
        gridBagConstraints20.insets = new Insets(4, 4, 4, 4);
        jPanelChooseDataSource.add(jPanelSourceParameters, gridBagConstraints20);

        jLabel2.setText("<html><center font size=2><b> Select a data format for the topography data and choose the data file.<b></center></html>");
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 0;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(4, 4, 4, 4);
        jPanelChooseDataSource.add(jLabel2, gridBagConstraints21);

        jLabel7.setText("<html><center font size=2><b> For GTOPO30, the corresponding header file also has to be selected.<b></center></html>");
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.insets = new Insets(4, 4, 4, 4);
        jPanelChooseDataSource.add(jLabel7, gridBagConstraints22);

        cardPanel.add(jPanelChooseDataSource, "card1");

        jPanelSetHorizontalDomain.setLayout(new GridBagLayout());

        jPanelSetHorizontalDomain.setBorder(new TitledBorder("Step 2 of 3: Set the Horizontal Extent of the Grid"));
        jPanelHorizontalExtent.setLayout(new GridBagLayout());

        jPanelHorizontalExtent.setBorder(new TitledBorder(new EtchedBorder(), "Extent of Horizontal Grid"));
        jPanelHorizontalExtent.setToolTipText("Grid Horizontal Extent");
        jLabelSourceMinLong4.setText("Minimum Longitude");
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new Insets(2, 2, 4, 2);
        jPanelHorizontalExtent.add(jLabelSourceMinLong4, gridBagConstraints23);

        jTextFieldGridMinLong.setToolTipText("Minimum Longitude in elevation data");
        jTextFieldGridMinLong.setColumns(8);
        // This is the default corner text. validateXYData rejects it unless it lies inside the
        // bounds read from the chosen source file, so with no file read yet the bounds are 0.0 and
        // Next on card 2 fails.
        jTextFieldGridMinLong.setText("74.4362115");
        jTextFieldGridMinLong.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        gridBagConstraints24.insets = new Insets(2, 2, 4, 6);
        jPanelHorizontalExtent.add(jTextFieldGridMinLong, gridBagConstraints24);

        jLabelSourceMinLat2.setText("Minimum Latitude");
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        gridBagConstraints25.insets = new Insets(2, 6, 4, 2);
        jPanelHorizontalExtent.add(jLabelSourceMinLat2, gridBagConstraints25);

        jTextFieldGridMinLat.setToolTipText("Minimum Latitude in elevation data");
        jTextFieldGridMinLat.setColumns(8);
        jTextFieldGridMinLat.setText("14.8628065");
        jTextFieldGridMinLat.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        gridBagConstraints26.insets = new Insets(2, 2, 4, 2);
        jPanelHorizontalExtent.add(jTextFieldGridMinLat, gridBagConstraints26);

        jLabelSourceMinLong5.setText("Number of Cells in I/X Direction");
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 1;
        gridBagConstraints27.fill = GridBagConstraints.BOTH;
        gridBagConstraints27.insets = new Insets(4, 2, 4, 2);
        jPanelHorizontalExtent.add(jLabelSourceMinLong5, gridBagConstraints27);

        jTextFieldNXCells.setToolTipText("Maximum Longitude in elevation data");
        jTextFieldNXCells.setColumns(8);
        // The default of 40 cells in X and in Y gives 42 grid points per horizontal direction on
        // Finish.
        jTextFieldNXCells.setText("40");
        jTextFieldNXCells.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 1;
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.fill = GridBagConstraints.BOTH;
        gridBagConstraints28.insets = new Insets(4, 2, 4, 6);
        jPanelHorizontalExtent.add(jTextFieldNXCells, gridBagConstraints28);

        jLabelSourceMaxLat2.setText("Number of Cells in J/Y Direction");
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 2;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.fill = GridBagConstraints.BOTH;
        gridBagConstraints29.insets = new Insets(4, 6, 4, 2);
        jPanelHorizontalExtent.add(jLabelSourceMaxLat2, gridBagConstraints29);

        jTextFieldNYCells.setToolTipText("Maximum Latiitude in elevation data");
        jTextFieldNYCells.setColumns(8);
        jTextFieldNYCells.setText("40");
        jTextFieldNYCells.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 3;
        gridBagConstraints30.gridy = 1;
        gridBagConstraints30.fill = GridBagConstraints.BOTH;
        gridBagConstraints30.insets = new Insets(4, 2, 4, 2);
        jPanelHorizontalExtent.add(jTextFieldNYCells, gridBagConstraints30);

        jLabel4.setText("Grid Size in I/X (in m)");
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 2;
        gridBagConstraints31.fill = GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(8, 2, 2, 2);
        jPanelHorizontalExtent.add(jLabel4, gridBagConstraints31);

        jTextFieldGridSizeX.setColumns(8);
        // The default cell size is 500 m in both horizontal directions. These texts are parsed
        // into _gridDX and _gridDY on card 2.
        jTextFieldGridSizeX.setText("500");
        jTextFieldGridSizeX.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 2;
        gridBagConstraints32.fill = GridBagConstraints.BOTH;
        gridBagConstraints32.insets = new Insets(8, 2, 2, 6);
        jPanelHorizontalExtent.add(jTextFieldGridSizeX, gridBagConstraints32);

        jLabel18.setText("Grid Size J/Y (in m)");
        jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 2;
        gridBagConstraints33.gridy = 2;
        gridBagConstraints33.fill = GridBagConstraints.BOTH;
        gridBagConstraints33.insets = new Insets(8, 2, 2, 2);
        jPanelHorizontalExtent.add(jLabel18, gridBagConstraints33);

        jTextFieldGridSizeY.setColumns(8);
        jTextFieldGridSizeY.setText("500");
        jTextFieldGridSizeY.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 3;
        gridBagConstraints34.gridy = 2;
        gridBagConstraints34.fill = GridBagConstraints.BOTH;
        gridBagConstraints34.insets = new Insets(8, 2, 2, 6);
        jPanelHorizontalExtent.add(jTextFieldGridSizeY, gridBagConstraints34);

        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 6;
        gridBagConstraints35.fill = GridBagConstraints.BOTH;
        gridBagConstraints35.insets = new Insets(4, 4, 4, 4);
        jPanelSetHorizontalDomain.add(jPanelHorizontalExtent, gridBagConstraints35);

        jLabel3.setText("1. Enter the (Longitude,Latiude) position of the South-West corner of the domain");
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.fill = GridBagConstraints.BOTH;
        gridBagConstraints36.insets = new Insets(4, 4, 4, 4);
        jPanelSetHorizontalDomain.add(jLabel3, gridBagConstraints36);

        jLabel5.setText("4. Enter the number of cells in I (X) and J (Y) directions.");
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 4;
        gridBagConstraints37.fill = GridBagConstraints.BOTH;
        gridBagConstraints37.insets = new Insets(4, 4, 4, 4);
        jPanelSetHorizontalDomain.add(jLabel5, gridBagConstraints37);

        jLabel6.setText("5. Enter the grid size in metres.");
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 5;
        gridBagConstraints38.fill = GridBagConstraints.BOTH;
        gridBagConstraints38.insets = new Insets(4, 4, 4, 4);
        jPanelSetHorizontalDomain.add(jLabel6, gridBagConstraints38);

        jLabel8.setText("2. Enter Longitude and Latitude in Degrees.");
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 0;
        gridBagConstraints39.gridy = 1;
        gridBagConstraints39.fill = GridBagConstraints.BOTH;
        gridBagConstraints39.insets = new Insets(4, 4, 4, 4);
        jPanelSetHorizontalDomain.add(jLabel8, gridBagConstraints39);

        jLabel9.setText("4. Latitude positive for Northern Hemishphere and Negative for Southern Hemishphere.");
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 0;
        gridBagConstraints40.gridy = 3;
        gridBagConstraints40.fill = GridBagConstraints.BOTH;
        gridBagConstraints40.insets = new Insets(4, 4, 4, 4);
        jPanelSetHorizontalDomain.add(jLabel9, gridBagConstraints40);

        jLabel10.setText("3. Longitude positive for Eastern Hemishphere and Negative for Western Hemishphere.");
        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 2;
        gridBagConstraints41.fill = GridBagConstraints.BOTH;
        gridBagConstraints41.insets = new Insets(4, 4, 4, 4);
        jPanelSetHorizontalDomain.add(jLabel10, gridBagConstraints41);

        cardPanel.add(jPanelSetHorizontalDomain, "card2");

        jPanelSetVerticalExtent.setLayout(new GridBagLayout());

        jPanelSetVerticalExtent.setBorder(new TitledBorder(new EtchedBorder(), "Step 3 of 3: Set Vertical Extent of Domain"));
        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder(new EtchedBorder()));
        jLabelDomainTop.setText("Height of Domain Top (MSL)");
        jLabelDomainTop.setToolTipText("");
        jLabelDomainTop.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.fill = GridBagConstraints.BOTH;
        gridBagConstraints42.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabelDomainTop, gridBagConstraints42);

        jTextFieldDomainTopHeight.setColumns(6);
        // The domain top defaults to 3000 and is parsed into _ztop on card 3.
        jTextFieldDomainTopHeight.setText("3000");
        jTextFieldDomainTopHeight.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.fill = GridBagConstraints.BOTH;
        gridBagConstraints43.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldDomainTopHeight, gridBagConstraints43);

        jLabelNumberOfVerticalLayers.setText("Number of Full Layers in Vertical Direction");
        jLabelNumberOfVerticalLayers.setToolTipText("");
        GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
        gridBagConstraints44.gridx = 0;
        gridBagConstraints44.gridy = 1;
        gridBagConstraints44.fill = GridBagConstraints.BOTH;
        gridBagConstraints44.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabelNumberOfVerticalLayers, gridBagConstraints44);

        jTextFieldNZLayers.setColumns(6);
        // The default of 11 layers matches the 11 values in the default sigma text below. With
        // these defaults, card-3 validation passes without edits.
        jTextFieldNZLayers.setText("11");
        jTextFieldNZLayers.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
        gridBagConstraints45.gridx = 1;
        gridBagConstraints45.gridy = 1;
        gridBagConstraints45.fill = GridBagConstraints.BOTH;
        gridBagConstraints45.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldNZLayers, gridBagConstraints45);

        jLabelDomainTop1.setText("Grid Type");
        jLabelDomainTop1.setToolTipText("");
        jLabelDomainTop1.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
        gridBagConstraints46.gridx = 0;
        gridBagConstraints46.gridy = 2;
        gridBagConstraints46.fill = GridBagConstraints.BOTH;
        gridBagConstraints46.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabelDomainTop1, gridBagConstraints46);

        jCheckBoxBodyFitted.setSelected(true);
        jCheckBoxBodyFitted.setForeground(new java.awt.Color(102, 102, 153));
        jCheckBoxBodyFitted.setText("Body Fitted");
        jCheckBoxBodyFitted.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxBodyFittedActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridx = 1;
        gridBagConstraints47.gridy = 2;
        gridBagConstraints47.fill = GridBagConstraints.BOTH;
        gridBagConstraints47.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jCheckBoxBodyFitted, gridBagConstraints47);

        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 0;
        gridBagConstraints48.gridy = 6;
        gridBagConstraints48.fill = GridBagConstraints.BOTH;
        gridBagConstraints48.insets = new Insets(5, 2, 2, 2);
        jPanelSetVerticalExtent.add(jPanel1, gridBagConstraints48);

        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new TitledBorder(new EtchedBorder()));
        jLabel11.setText("Enter the vertical layer sigma values");
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.gridx = 0;
        gridBagConstraints49.gridy = 0;
        gridBagConstraints49.fill = GridBagConstraints.BOTH;
        gridBagConstraints49.insets = new Insets(3, 3, 3, 3);
        jPanel2.add(jLabel11, gridBagConstraints49);

        jTextAreaSigmaLevels.setLineWrap(true);
        jTextAreaSigmaLevels.setColumns(24);
        jTextAreaSigmaLevels.setRows(4);
        // These are eleven values from 1.0 down to 0.0. validateZData splits the text on spaces,
        // commas, tabs and newlines, so any of these separators is accepted.
        jTextAreaSigmaLevels.setText("1.0 0.99 0.97 0.93 0.86 0.76 0.64 0.50 0.34 0.17 0.0");
        GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
        gridBagConstraints50.gridx = 0;
        gridBagConstraints50.gridy = 1;
        gridBagConstraints50.fill = GridBagConstraints.BOTH;
        gridBagConstraints50.insets = new Insets(3, 3, 3, 3);
        jPanel2.add(jTextAreaSigmaLevels, gridBagConstraints50);

        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 7;
        gridBagConstraints51.fill = GridBagConstraints.BOTH;
        gridBagConstraints51.insets = new Insets(2, 2, 2, 2);
        jPanelSetVerticalExtent.add(jPanel2, gridBagConstraints51);

        jLabel12.setText("1. Enter the height of the top of the domain in metres above sea level.");
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
        gridBagConstraints52.fill = GridBagConstraints.BOTH;
        gridBagConstraints52.insets = new Insets(2, 2, 2, 2);
        jPanelSetVerticalExtent.add(jLabel12, gridBagConstraints52);

        jLabel13.setText("2. Enter the number of sigma levels where");
        jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
        gridBagConstraints53.gridx = 0;
        gridBagConstraints53.gridy = 1;
        gridBagConstraints53.fill = GridBagConstraints.BOTH;
        gridBagConstraints53.insets = new Insets(2, 2, 2, 2);
        jPanelSetVerticalExtent.add(jLabel13, gridBagConstraints53);

        // The image is looked up on the class path under this absolute resource path, so it must
        // be packaged alongside this class for the dialog to build.
        jLabel14.setIcon(new ImageIcon(this.getClass().getResource("/com/zenrovel/custom/kaiga/sigma_definition.JPG")));
        jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
        gridBagConstraints54.gridx = 0;
        gridBagConstraints54.gridy = 2;
        gridBagConstraints54.fill = GridBagConstraints.BOTH;
        gridBagConstraints54.insets = new Insets(2, 2, 2, 2);
        jPanelSetVerticalExtent.add(jLabel14, gridBagConstraints54);

        jLabel15.setText("Enter all the values into the big box, with values separated by a space.");
        jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
        gridBagConstraints55.gridx = 0;
        gridBagConstraints55.gridy = 5;
        gridBagConstraints55.fill = GridBagConstraints.BOTH;
        gridBagConstraints55.insets = new Insets(2, 2, 2, 2);
        jPanelSetVerticalExtent.add(jLabel15, gridBagConstraints55);

        jLabel16.setText("3. Sigma = 1 at domain bottom and sigma = 0 at domain top.");
        jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints56 = new GridBagConstraints();
        gridBagConstraints56.gridx = 0;
        gridBagConstraints56.gridy = 3;
        gridBagConstraints56.fill = GridBagConstraints.BOTH;
        gridBagConstraints56.insets = new Insets(2, 2, 2, 2);
        jPanelSetVerticalExtent.add(jLabel16, gridBagConstraints56);

        jLabel17.setText("3.Enter the vertical layer sigma values (starting with 1 and ending with 0).");
        jLabel17.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints57 = new GridBagConstraints();
        gridBagConstraints57.gridx = 0;
        gridBagConstraints57.gridy = 4;
        gridBagConstraints57.fill = GridBagConstraints.BOTH;
        gridBagConstraints57.insets = new Insets(2, 2, 2, 2);
        jPanelSetVerticalExtent.add(jLabel17, gridBagConstraints57);

        cardPanel.add(jPanelSetVerticalExtent, "card3");

        // The cards fill the centre of the content pane, and the navigation buttons are added to
        // the south side further down.
        MainPanel.add(cardPanel, "Center");

        getContentPane().add(MainPanel, "Center");

        jPanelButtons.setBorder(new EtchedBorder());
        jPanelButtons.setMinimumSize(new Dimension(10, 40));
        jButtonNext.setToolTipText("Click to go to the next step");
        jButtonNext.setText("Next >>");
        jButtonNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNextActionPerformed(evt);
            }
        });

        jPanelButtons.add(jButtonNext);

        jButtonPrev.setToolTipText("Click to go to the previous step");
        jButtonPrev.setText("<< Prev");
        // Prev and Finish start disabled, the same state goToPanel sets for card 1, so the bar is
        // correct before any navigation.
        jButtonPrev.setEnabled(false);
        jButtonPrev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonPrevActionPerformed(evt);
            }
        });

        jPanelButtons.add(jButtonPrev);

        jButtonFinish.setToolTipText("Finish and create grid");
        jButtonFinish.setText("Finish");
        jButtonFinish.setEnabled(false);
        jButtonFinish.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonFinishActionPerformed(evt);
            }
        });

        jPanelButtons.add(jButtonFinish);

        jButtonCancel.setToolTipText("Cancel and go back to previous option");
        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jPanelButtons.add(jButtonCancel);

        getContentPane().add(jPanelButtons, "South");

        // pack sizes the dialog to the preferred sizes of all cards, because CardLayout reserves
        // room for its largest card.
        pack();
    }//GEN-END:initComponents

    /**
     * This field is read on Finish to pick the region set, and by doCustomSurferData. Toggling the
     * box has no other immediate effect.
     */
    private void jCheckBoxBodyFittedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxBodyFittedActionPerformed
        _isBodyFitted = jCheckBoxBodyFitted.isSelected();
    }//GEN-LAST:event_jCheckBoxBodyFittedActionPerformed

    /**
     * Opens a chooser whose filter and title follow the current source type. On approval, the
     * handler stores the trimmed path and shows it in the read-only field. The bounds are
     * refreshed here only for Surfer data, because GTOPO30 bounds come from the separate header
     * file.
     */
    private void jButtonChooseElevationDataFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonChooseElevationDataFileActionPerformed

        JFileChooser urlChooser = new JFileChooser();

        if (_elevationDataType == 0) { //GTOPO30
            urlChooser.addChoosableFileFilter(new GTOPO30DEMFileFilter());
            urlChooser.setDialogTitle("Choose the GTOPO30 DEM Elevation Data File");
        } else {
            urlChooser.addChoosableFileFilter(new SurferGridDataFileFilter());
            urlChooser.setDialogTitle("Choose the Elevation Data in Surfer Grid Format");
        }

        urlChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The chooser starts in Main's shared auxiliary directory. After approval, the chosen
        // directory is written back, so the next chooser in either handler opens where the user
        // last was.
        String loc = Main.getAuxFilesDirectory();
        urlChooser.setCurrentDirectory(new File(loc));

        int returnVal = urlChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            jTextFieldElevationDataFilename.setText(urlChooser.getSelectedFile().toString());
            jTextFieldElevationDataFilename.setCaretPosition(0);

            _elevationSourceDataURL = (urlChooser.getSelectedFile().toString()).trim() ;

            Main.setAuxFilesDirectory(urlChooser.getCurrentDirectory().getPath());

            // For GTOPO30 the bounds are read in the header handler instead. That means choosing
            // the GTOPO30 data file before or after its header gives the same bounds.
            if (_elevationDataType == 1) {  // if not GTOPO30 show get the bounds
                setSourceParameters();
            }
        }
    }//GEN-LAST:event_jButtonChooseElevationDataFileActionPerformed

    /**
     * This handler picks the GTOPO30 header and immediately reads the source bounds from it. Its
     * Browse button is enabled only while GTOPO30 is selected, so the header filter is applied
     * whenever the button can be clicked.
     */
    private void jButtonChooseElevationHeaderFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonChooseElevationHeaderFileActionPerformed

        JFileChooser urlChooser = new JFileChooser();

        if (_elevationDataType == 0) { //GTOPO30
            urlChooser.addChoosableFileFilter(new GTOPO30HeaderFileFilter());
            urlChooser.setDialogTitle("Choose the GTOPO30 Header File");
        }

        urlChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        String loc = Main.getAuxFilesDirectory();
        urlChooser.setCurrentDirectory(new File(loc));

        int returnVal = urlChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            jTextFieldElevationHeaderFilename.setText(urlChooser.getSelectedFile().toString());
            jTextFieldElevationHeaderFilename.setCaretPosition(0);

            // This path is what setSourceParameters opens for GTOPO30. Switching to Surfer clears
            // only the displayed text, not this field.
            _elevationSourceHeaderURL = (urlChooser.getSelectedFile().toString()).trim() ;

            // header filename

            Main.setAuxFilesDirectory(urlChooser.getCurrentDirectory().getPath());

            // The bounds and resolution are read as soon as a header is approved. If the user
            // cancels the chooser, the previous path and bounds are kept.
            setSourceParameters();
        }
    }//GEN-LAST:event_jButtonChooseElevationHeaderFileActionPerformed

    /**
     * Both radio handlers share one routine, because the new type can be derived entirely from
     * which button is now selected.
     */
    private void jRadioButtonCustomActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonCustomActionPerformed
        setElevationDataSourceType();
    }//GEN-LAST:event_jRadioButtonCustomActionPerformed

    private void jRadioButtonGTOPO30ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonGTOPO30ActionPerformed
        setElevationDataSourceType();
    }//GEN-LAST:event_jRadioButtonGTOPO30ActionPerformed

    /**
     * Sets _elevationDataType from the selected radio button and enables the header controls only
     * for GTOPO30. Switching back to GTOPO30 keeps any Surfer data path and bounds until a header
     * or data file is chosen again.
     */
    private void setElevationDataSourceType() {
        boolean showHeader = false;
        if (jRadioButtonGTOPO30.isSelected()) {
            _elevationDataType = 0; // GTOPO30
            showHeader = true;
        } else { // custom data
            // An ActionEvent also fires when an already-selected button is clicked again. This
            // guard stops a repeated click on Custom from discarding a Surfer file that has
            // already been chosen.
            if (_elevationDataType != 1) {
                _elevationSourceDataURL = null;
                jTextFieldElevationDataFilename.setText("");
                _sourceMinLon = _sourceMaxLon = _sourceMinLat = _sourceMaxLat = 0.0;
            }
            _elevationDataType = 1;
            showHeader = false;
            // Switching to Surfer clears the header text field. Coming from GTOPO30 it also clears
            // the data file and the source bounds until a Surfer data file is chosen.
            jTextFieldElevationHeaderFilename.setText("");
        }

        // The header label, text field and Browse button are toggled as one group, so the header
        // row can never be half enabled.
        jLabelChooseElevationHeaderFile.setEnabled(showHeader);
        jTextFieldElevationHeaderFilename.setEnabled(showHeader);
        jButtonChooseElevationHeaderFile.setEnabled(showHeader);
    } // end setElevationDataSourceType()

    /**
     * Going back needs no lower-bound check, because goToPanel disables Prev on card 1. Moving
     * backwards also skips validation, so values typed on a later card are re-checked only when
     * the user moves forward again.
     */
    private void jButtonPrevActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonPrevActionPerformed

        _cardPanelIndex--;
        goToPanel(_cardPanelIndex);
    }//GEN-LAST:event_jButtonPrevActionPerformed

    /**
     * Validates the card being left and advances only on success. On failure, the index and the
     * visible card stay unchanged. Next is disabled on card 3, so the index never passes _maxCard.
     */
    private void jButtonNextActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNextActionPerformed

        if (validateData()) {
            _cardPanelIndex++;
            goToPanel( _cardPanelIndex);
        }
    }//GEN-LAST:event_jButtonNextActionPerformed

    /**
     * Shows "card" + index and sets the buttons. For index 1, Prev and Finish are disabled and
     * Next is enabled. For 2, Prev and Next are enabled and Finish is disabled. For 3, Prev and
     * Finish are enabled and Next is disabled. The min-card block runs last, so it wins over the
     * earlier checks.
     */
    private void goToPanel(int index) {
        String cardName = "card" + index;
        _cl.show(cardPanel, cardName);

        if (index > _minCard) {
            jButtonPrev.setEnabled(true);
        }

        if (index < _maxCard) {
            jButtonNext.setEnabled(true);
            jButtonFinish.setEnabled(false);
        }

        if (index == _maxCard) {
            jButtonNext.setEnabled(false);
            jButtonFinish.setEnabled(true);
        }

        if (index == _minCard) {
            jButtonNext.setEnabled(true);
            jButtonFinish.setEnabled(false);
            jButtonPrev.setEnabled(false);
        }
    }

    /**
     * Hides this dialog before showing the parent again, then disposes it. Nothing typed here is
     * kept, and no grid or project settings are applied.
     */
    private void jButtonCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed

        setVisible(false);
        _parent.setVisible(true);
        dispose();
    }//GEN-LAST:event_jButtonCancelActionPerformed

    /**
     * Finish is enabled only on card 3, so the validation below runs validateZData. The corner,
     * cell counts and sizes rely on the earlier successful Next from card 2.
     */
    private void jButtonFinishActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed

        if (!validateData()) {
            return;
        }

        int ncellsX = _nxcells, ncellsY = _nycells, ncellsZ = _nzcells;	// n-cells
        // Each direction gets two extra points beyond its cell count. With defaults of 40, 40 and
        // 10 cells, the dataset is 42 by 42 by 12 points. These counts must agree with the lengths
        // of the arrays the reader returns.
        int nptsX = ncellsX + 2, nptsY = ncellsY + 2, nptsZ = ncellsZ + 2;	// add 2 for bounds

        if (_elevationDataType == 0) { // GTOPO30
            // SwingUtilities.getRoot returns this dialog itself, the top-level window, so the wait
            // cursor set here is the one reset on this dialog below. The reader runs synchronously
            // inside this handler.
            SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
            doGTOPO30();

        } else { // Surfer Grid Format elevation data
            // show the user that we are  busy...
            SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
            doCustomSurferData();


        }

        try {
            _shell.setStatus("Initializing Problem Setup Wizard ...");
            // The project dialog's settings are applied before the dataset is built. The grid
            // command is fetched only after makeStructuredDataset has run, because it is read back
            // from the bean.
            _newPOD.doApply();
            _vBean.makeStructuredDataset(_dim, 0, _coordSys,
                    _xc, _yc, _zc, nptsX, nptsY, nptsZ);
            _shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());

            _vBean.setGridFileNames(); // set the grid and config file names

        } catch (Exception e) {
            // On failure, the error is reported and the cursor restored, while the dialog stays
            // open on card 3. No regions are created and no save is started.
            _shell.showErrorMessage("ERROR: generating grid. " + e.getMessage());
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Regions are added only after the dataset exists in the bean. createBottomBlockRegion
        // reads that dataset, so this order must not be changed.
        this.setVisible(false);

        // create a default set of regions if BODY-Fitted is being generated
        if (_isBodyFitted) {
            createDefaultRegions();
        } else {
            createDefaultRegionsCartesian();
        }

        // spawn a thread to save the grid
        _vBean.saveGridInBackground();

        // The dialog is disposed only after the regions and the background save have been
        // requested, so its fields remain available to the region methods above.
        dispose();

    }//GEN-LAST:event_jButtonFinishActionPerformed


    /**
     * Builds the grid from GTOPO30 data using the values validated on cards 2 and 3. The
     * coordinate arrays are taken only after both processing calls have run. This path neither
     * passes the body-fitted flag nor sets _zbottom.
     */
    private void doGTOPO30() {
        System.out.println("Creating Grid from GTOPO30 data");
        ReadGTOPO30AndCreateGrid createGrid = new ReadGTOPO30AndCreateGrid(_elevationSourceDataURL, _gridDX, _gridDY, _minlon, _minlat, _ztop, _nxcells, _nycells, _nzcells, _zlevels);
        System.out.println("Reading and Processing GTOPO30 data. Please wait...");
        createGrid.readAndProcessGTOPO30();
        System.out.println("Finished Reading and Processing GTOPO30 data.");

        System.out.println("Interpolating to 3D. Please wait...");
        createGrid.interpolateZCoords();

        System.out.println("Done Creating grid.");

        // get the arrays
        _xc = createGrid.getXC();
        _yc = createGrid.getYC();
        _zc = createGrid.getZC();

    }

    /**
     * Builds the grid from a Surfer file. The body-fitted flag and the grid parameters are set on
     * the reader before its data is read and interpolated. Besides the three coordinate arrays, it
     * stores the bottom surface heights that createBottomBlockRegion compares against.
     */
    private void doCustomSurferData() {
        // no header read
        System.out.println("Creating Grid from Surfer Grid data");
        ReadSurferDataTriangulateAndCreateGrid createGrid = new ReadSurferDataTriangulateAndCreateGrid(_elevationSourceDataURL, _gridDX, _gridDY, _minlon, _minlat, _ztop, _nxcells, _nycells, _nzcells, _zlevels);
        createGrid.setBodyFitted(_isBodyFitted);
        createGrid.getSurferGridParameters();

        System.out.println("Reading and Processing Surfer Grid data. Please wait...");
        createGrid.readAndProcessSurferGrid();
        System.out.println("Finished Reading and Processing Surfer Grid data.");
        System.out.println("Interpolating to 3D. Please wait...");
        createGrid.interpolateZCoords();

        System.out.println("Done Creating grid.");

        // get the arrays
        _xc = createGrid.getXC();
        _yc = createGrid.getYC();
        _zc = createGrid.getZC();

        // to get the bottom surface info
        _zbottom = createGrid.getBottomSurfaceZ();
    }


    /**
     * Reads extent and resolution from the GTOPO30 header or, for Surfer data, from the data file
     * itself. It puts the trimmed text into the display fields and keeps numeric copies for
     * validateXYData. Each caret is set to 0 so the start of a long value stays visible.
     */
    private void setSourceParameters() {
        //GTOPO30 use header; surfer use the custom file;
        String hdr = _elevationSourceHeaderURL;
        if (_elevationDataType == 1) hdr = _elevationSourceDataURL;
        ElevationDataHeaderInfo header = new ElevationDataHeaderInfo(hdr, _elevationDataType);

        jTextFieldSourceMinLong.setText(header.getMinLonString().trim());
        jTextFieldSourceMinLong.setCaretPosition(0);
        jTextFieldSourceMaxLong.setText(header.getMaxLonString().trim());
        jTextFieldSourceMaxLong.setCaretPosition(0);
        jTextFieldSourceMinLat.setText(header.getMinLatString().trim());
        jTextFieldSourceMinLat.setCaretPosition(0);
        jTextFieldSourceMaxLat.setText(header.getMaxLatString().trim());
        jTextFieldSourceMaxLat.setCaretPosition(0);
        jTextFieldSourceDataResolution.setText(header.getGridSizeString().trim());
        jTextFieldSourceDataResolution.setCaretPosition(0);

        // now set the min max values
        _sourceMinLon = header.getMinLon();
        _sourceMaxLon = header.getMaxLon();
        _sourceMinLat = header.getMinLat();
        _sourceMaxLat = header.getMaxLat();

        // The X and Y source cell sizes are only stored and printed here. The grid readers receive
        // the cell sizes typed on card 2 instead.
        _sourceGridSizeX = header.getGridSizeX();
        _sourceGridSizeY = header.getGridSizeY();

        // for testing

        System.out.println("Source Min Lon     = " +_sourceMinLon);
        System.out.println("Source Max Lon     = " +_sourceMaxLon);
        System.out.println("Source Min Lat     = " +_sourceMinLat);
        System.out.println("Source Max Lat     = " +_sourceMaxLat);
        System.out.println("Source X Grid Size = " +_sourceGridSizeX);
        System.out.println("Source Y Grid Size = " +_sourceGridSizeY);
        System.out.println("");
    }

    /**
     * Chooses the check by the card being left. Card 1 always passes, even when no file has been
     * chosen; card 2 checks the horizontal values; any other index, in practice card 3, checks the
     * vertical values.
     */
    private boolean validateData() {
        if (_cardPanelIndex == 1 ) return true; // nothing to do

        if (_cardPanelIndex == 2 ) {
            return validateXYData();
        } else {
            return validateZData();
        }
    }

    /**
     * Parses the card-2 fields in order and stops at the first failure with an error dialog. Each
     * field is assigned before its range test, so a rejected value stays in the underscore field
     * until the next attempt. Only the corner is compared with the source bounds. Cell counts must
     * be at least 1, and the grid sizes only need to parse.
     */
    private boolean validateXYData() {
        // validate the XY Data

        // order lon lat ...

        try {
            _minlon = (Double.parseDouble(jTextFieldGridMinLong.getText().trim()));
            System.out.println("Min Lon = " + _minlon);
            // The corner must lie within the inclusive source range. For example, with source
            // longitudes 70 to 80, 74.4362115 passes and 69.9 fails. The far edge of the grid,
            // corner plus cells times size, is not compared with the bounds here.
            if ((_minlon < _sourceMinLon) || (_minlon > _sourceMaxLon)) {
                JOptionPane.showMessageDialog(this, "Invalid Minimum Longitude: Longitude Source Data Bounds","Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Enter a valid Longitude Value","Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try {
            _minlat = (Double.parseDouble(jTextFieldGridMinLat.getText().trim()));
            System.out.println("Min Lat = " + _minlat);
            if ((_minlat < _sourceMinLat) || (_minlat > _sourceMaxLat)) {
                JOptionPane.showMessageDialog(this, "Invalid Minimum Latitude: Latitude Source Data Bounds","Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Enter a valid Latitude Value","Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try {
            _nxcells = (Integer.parseInt(jTextFieldNXCells.getText().trim()));
            // A value of 0 or a negative count gets its own message. Non-numeric or fractional
            // text such as "40.5" makes parseInt throw and reaches the catch instead.
            if (_nxcells < 1) {
                JOptionPane.showMessageDialog(this, "Invalid Number of Cells in X: Number of Cells must be atleast 1","Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Enter a valid integer > 0 for number of cells in X","Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try {
            _nycells = (Integer.parseInt(jTextFieldNYCells.getText().trim()));
            if (_nycells < 1) {
                JOptionPane.showMessageDialog(this, "Invalid Number of Cells in Y: Number of Cells must be atleast 1","Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Enter a valid integer > 0 for number of cells in Y","Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Any text that parses as a double is accepted for either cell size. The successful parse
        // of the Y size is what ends the method with true.
        try {
            _gridDX = (Double.parseDouble(jTextFieldGridSizeX.getText().trim()));
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Enter a valid grid size in I/X","Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        try {
            _gridDY = (Double.parseDouble(jTextFieldGridSizeY.getText().trim()));
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Enter a valid grid size in J/Y","Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Parses the domain top, the number of levels and the sigma list, with the first failure
     * ending the check. Success leaves _ztop, _nzlevels, _nzcells and a freshly sized _zlevels
     * ready for the Finish handler.
     */
    private boolean validateZData() {
        // if we are here everything else is alright

        try {
            _ztop = Double.parseDouble(jTextFieldDomainTopHeight.getText().trim());
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Enter a valid height for domain top","Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try {
            _nzlevels= Integer.parseInt(jTextFieldNZLayers.getText().trim());
            // _nzcells is assigned before the range test. A rejected count of 1 therefore leaves
            // _nzcells at 0 until a later attempt succeeds.
            _nzcells = _nzlevels - 1;
            if (_nzlevels < 2) {
                JOptionPane.showMessageDialog(this, "Number of Vertical Layers must be atleast 2","Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Enter a valid number of Vertical Layers","Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Z levels
        _zlevels = new double[_nzlevels];
        // The array is reallocated on every pass, so entries from an earlier, longer list never
        // carry over.
        try {

            // ok read the sigma levels
            String zlevels = jTextAreaSigmaLevels.getText().trim();
            System.out.println("Z levels: '" + zlevels +"'");
            // Commas, spaces, tabs and newlines all separate values, and runs of separators count
            // as one. This means "1.0, 0.5,0.0" yields three tokens.
            java.util.StringTokenizer st = new java.util.StringTokenizer(zlevels, ", \t\n"); // acceptible delimiters
            int n = st.countTokens();
            // Too few tokens gets an explicit count message. For example, 11 levels with 10 values
            // typed reports that 11 are required and only 10 were found.
            if (n < _nzlevels) {
                String errMsg = "<html><p>";
                errMsg += "" + _nzlevels + " valid sigma levels required. Only " + n + "valid values found";
                errMsg += "</p></html>";
                JOptionPane.showMessageDialog(this, errMsg,"Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // The loop runs over every token, not over _nzlevels. If more values are typed than
            // levels, writing past the array end throws, and the catch below shows the generic
            // sigma message instead.
            for (int k = 0; k < n; k++) {
                _zlevels[k] = Double.parseDouble(st.nextToken().trim());
                System.out.println("Zlevel[" + k +"] = " + _zlevels[k]);
            }

            return true; // can proceed!
        } catch (Exception ex) {
            ex.printStackTrace();
            // This message is also the one shown for non-numeric tokens. _nzcells+1 equals the
            // level count entered.
            JOptionPane.showMessageDialog(this, "Enter " + (_nzcells+1) + " valid sigma levels, separated by a space, staring with 1.0 and ending with 0.0","Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    // create some default regions and their pairings...
    private void createDefaultRegions () {

        // Each of the six rows is an IJK window of nine ints, passed unchanged to
        // addRegionIJKWindowAsPair. Rows line up by index with regionNames and regionPairings, so
        // all three arrays must stay six long and in the same order.
        int ijkwindows[][] = {{2,2,2, 2,999,999,  1,1,1},
                              {999,2,2, 999,999,999,  1,1,1},
                              {2,2,2, 999,2,999,  1,1,1},
                              {2,999,2, 999,999,999,  1,1,1},
                              {2,2,2, 999,999,2, 1,1,1},
                              {2,2,999, 999,999,999,1,1,1} };

        // pairing values
        int regionPairings[] = {1, 2, 3, 4, 5, 6};

        // The first four names are the lateral sides and are reused below for the LATERAL union.
        // Reordering this array changes which regions that union includes.
        String regionNames[] = {"XMINUS","XPLUS","YMINUS","YPLUS","BOTTOM","TOP"};

        try {
            // iterate through the list, adding regions
            for (int i = 0; i < 6; i++) {
                int [] ijk = ijkwindows[i];
                // Every region is added, then selected, before its locate command is fetched and
                // written under "GSP". This way the configuration records each region as it is
                // created.
                _vBean.addRegionIJKWindowAsPair(regionNames[i], ijk, regionPairings[i]);
                _vBean.selectRegion(regionNames[i]);

                String locateCmd;
                locateCmd = _vBean.getLocateCommand(regionNames[i]);
                _vBean.writeCommand("GSP", locateCmd);
            }

            // add a union for LATERAL
            ArrayList<String> names = new ArrayList<String>();
            // LATERAL is the union of the first four regions, XMINUS through YPLUS, while BOTTOM
            // and TOP are left out.
            for (int i = 0; i < 4; i++) names.add( regionNames[i]);

            _vBean.addRegionsUnionList("LATERAL", names, false); //do not start a new file
            _vBean.selectRegion("LATERAL");  //select the LATERAL Union
            String locateCmd = _vBean.getLocateCommand("LATERAL");
            _vBean.writeCommand("GSP", locateCmd); // so that the information is there in the config

            // ALLBOUNDARIES

            ArrayList<String> names2 = new ArrayList<String>();
            // ALLBOUNDARIES joins all six regions, written the same way as LATERAL.
            for (int i = 0; i < 6; i++) names2.add( regionNames[i]);
            _vBean.addRegionsUnionList("ALLBOUNDARIES", names2, false); //do not start a new file
            _vBean.selectRegion("ALLBOUNDARIES");  //select the ALLBOUNDARIES Union
            String locateCmd2 = _vBean.getLocateCommand("ALLBOUNDARIES");
            _vBean.writeCommand("GSP", locateCmd2); // so that the information is there in the config

        } catch (Exception e) {
            // Any failure shows its message and stops the sequence. Regions added before the
            // failure are not removed by this method.
            JOptionPane.showMessageDialog(this, "" + e.getMessage());
            return;
        }

    }

    // create some default regions and their pairings...
    private void createDefaultRegionsCartesian () {

        // whether BodyFitted or not the top and bottom boundaries will have these window definitions
        int ijkwindows[][] = {{2,2,2, 2,999,999,  1,1,1},
                              {999,2,2, 999,999,999,  1,1,1},
                              {2,2,2, 999,2,999,  1,1,1},
                              {2,999,2, 999,999,999,  1,1,1},
                              {2,2,2, 999,999,2, 1,1,1},
                              {2,2,999, 999,999,999,1,1,1} };
        // pairing values
        int regionPairings[] = {1, 2, 3, 4, 5, 6};

        // This method is reached from Finish only when Body Fitted is unchecked, so the branch
        // below runs on that path. It adds the same six regions and ALLBOUNDARIES, but LATERAL is
        // built from the sides with the bottom block removed.
        String regionNames[] = {"XMINUS","XPLUS","YMINUS","YPLUS","BOTTOM","TOP"};

        // The six boundary regions are written exactly as in createDefaultRegions, including
        // selection before each locate command.
        try {
            // iterate through the list, adding regions
            for (int i = 0; i < 6; i++) {
                int [] ijk = ijkwindows[i];
                _vBean.addRegionIJKWindowAsPair(regionNames[i], ijk, regionPairings[i]);
                _vBean.selectRegion(regionNames[i]);

                String locateCmd;
                locateCmd = _vBean.getLocateCommand(regionNames[i]);
                _vBean.writeCommand("GSP", locateCmd);
            }

            ArrayList<String> names = new ArrayList<String>();
            for (int i = 0; i < 4; i++) names.add( regionNames[i]);
            String locateCmd = "";


            // ALLBOUNDARIES

            ArrayList<String> names2 = new ArrayList<String>();
            for (int i = 0; i < 6; i++) names2.add( regionNames[i]);
            // ALLBOUNDARIES is written before the bottom block exists, so it contains the full six
            // sides.
            _vBean.addRegionsUnionList("ALLBOUNDARIES", names2, false); //do not start a new file
            _vBean.selectRegion("ALLBOUNDARIES");  //select the ALLBOUNDARIES Union
            String locateCmd2 = _vBean.getLocateCommand("ALLBOUNDARIES");
            _vBean.writeCommand("GSP", locateCmd2); // so that the information is there in the config

            // if not BODY FITTTED then more...
            if (!_isBodyFitted)
            {

                 // create the bottom block region and store it as a cellList. bottom layer

            createBottomBlockRegion();
                // get LATERAL MINUS the BOTTOM BLOCK segment applied on each of the sides.

                // EXAMPLE: calculate	XMINUSDIFF as XMINUS MINUS (difference of ) BOTTOMBLOCK
                // now create the XMINUSDIFF and other LATERAL's

                _vBean.addRegionsDifference("XMINUSDIFF", "XMINUS", "BOTTOMBLOCK", false); //do not start a new file
                // BOTTOMBLOCK must already be registered by createBottomBlockRegion, because each
                // difference refers to it by name. The same pattern repeats for all four sides,
                // each difference being written under "GSP" as soon as it is added.
                locateCmd = _vBean.getLocateCommand("XMINUSDIFF");
                _vBean.writeCommand("GSP", locateCmd);

                _vBean.addRegionsDifference("XPLUSDIFF", "XPLUS", "BOTTOMBLOCK", false); //do not start a new file
                locateCmd = _vBean.getLocateCommand("XPLUSDIFF");
                _vBean.writeCommand("GSP", locateCmd);

                _vBean.addRegionsDifference("YMINUSDIFF", "YMINUS", "BOTTOMBLOCK", false); //do not start a new file
                locateCmd = _vBean.getLocateCommand("YMINUSDIFF");
                _vBean.writeCommand("GSP", locateCmd);

                _vBean.addRegionsDifference("YPLUSDIFF", "YPLUS", "BOTTOMBLOCK", false); //do not start a new file
                locateCmd = _vBean.getLocateCommand("YPLUSDIFF");
                _vBean.writeCommand("GSP", locateCmd);
                // just calculate the ...DIFF segments and add them to the LATERAL definition

                ArrayList<String> adjustedNames = new ArrayList<String>();
                // LATERAL here joins the four difference regions, not the raw sides used in
                // createDefaultRegions.
                adjustedNames.add("XMINUSDIFF");
                adjustedNames.add("XPLUSDIFF");
                adjustedNames.add("YMINUSDIFF");
                adjustedNames.add("YPLUSDIFF");

                // add to LATERAL
                _vBean.addRegionsUnionList("LATERAL", adjustedNames, false); //do not start a new file

                 // LATERAL is selected before its locate command is fetched, as is done for every
                 // other region.
                 _vBean.selectRegion("LATERAL");  //select the LATERAL Union
                locateCmd = _vBean.getLocateCommand("LATERAL");
                _vBean.writeCommand("GSP", locateCmd); // so that the information is there in the config
            } // end if not BodyFitted grid

        } catch (Exception e) {
            // Failures show the message and end the method. A failure inside
            // createBottomBlockRegion is caught there instead, so execution continues to the
            // difference steps.
            JOptionPane.showMessageDialog(this, "" + e.getMessage());
            return;
        }

    }

    // (requires the Z bottom information...)
    private void createBottomBlockRegion(){
        // code to generate the bottom block region
        try {

                // create a bottom/top block
            DataSet ds = _vBean.getDataSet();
            // Reads the point counts, the NFLD and NMAX counts and the Z coordinate array from the
            // dataset the Finish handler just built, so this runs only after
            // makeStructuredDataset.
            System.out.println("DummyGrid: NFLD = " + ds.getNFLD() + ", NMAX = " + ds.getNMAX());
            int npx = ds.getImax(), npy = ds.getJmax(), npz = ds.getKmax();
            int nfld = ds.getNFLD(), nmax = ds.getNMAX();
            // face_max and the point counts are computed but do not enter the search below.
            int face_max = (npx-2)*(npy-2);	// for each k
            double    zc[] = ds.getZ();

            intVector    bCliVect = new intVector();  // cell list for cells below the bottom z surface

            // count tallies every node visited, while count2 tallies every match handed to
            // uniqueAppend, whether or not it is added. Only count2 is printed.
            int count = 0;
            int count2 = 0;
            int ijk[] = null;
            int nijk[] = null;
            // For every node whose third index from getNodeIJK is zero or less, the inner loop
            // scans every index below nfld. The work grows with the number of such nodes times
            // nfld, so large grids make Finish noticeably slower.
            for (int np = 0; np < nmax; np++) {	// node [0:nmax]
                count++;
                ijk = ds.getNodeIJK(np, ijk);	// ijk

                if (ijk[2] <= 0) {		// zmin[]

                    for (int ne = 0; ne < nfld; ne++) {	// element [0:nfld]

                        nijk = ds.getNodeIJK(ne, nijk);	// ijk
                        // A match needs the first two indices of node np and of index ne to agree,
                        // and zc[ne] to lie below _zbottom[np]. zc is indexed by ne while _zbottom
                        // is indexed by np, so _zbottom must have at least nmax entries.
                        if ((ijk[0] == nijk[0]) && (ijk[1] == nijk[1]) && (zc[ne] < (_zbottom[np]))) { // x y match and z below the bottom surface
                            // The list receives ne+1, so the stored numbers are 1-based even
                            // though the loop indices start at 0.
                            bCliVect.uniqueAppend(ne+1);
                            count2++;
                        }
                    }
                }
            }
            System.out.println("Cells for bottom block: " +  count2);
            // The cell list is registered under the name that createDefaultRegionsCartesian later
            // subtracts from each side, with the flag set to start a new file.
            _vBean.addRegionCellList("BOTTOMBLOCK", bCliVect.getArray(), true); // start a new file for this
            _vBean.selectRegion("BOTTOMBLOCK");  //select the BOTTOMBLOCK region
            String locateCmd = _vBean.getLocateCommand("BOTTOMBLOCK");
            _vBean.writeCommand("GSP", locateCmd); // so that the information is there in the config

            System.out.println("Done creating bottom block");
        } catch(Exception ex)
        {
            // Any exception, including a null _zbottom when the GTOPO30 reader was used, is
            // printed and swallowed. The caller then carries on with the difference regions.
            ex.printStackTrace();
        }
    }


    /** Exit the Application */
    private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        // Closing the window frame terminates the JVM with status 0, rather than hiding the dialog
        // and returning to the parent as Cancel does.
        System.exit (0);
    }//GEN-LAST:event_exitForm

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
    }

}
