/*
 * Collects the extent, node counts, angle units and optional clustering of a structured grid, then
 * builds that grid when the user presses Finish. The constructor seeds defaults from the global
 * 2D/3D and Cartesian/cylindrical settings and adjusts labels and enabled fields to match. The
 * stretching button opens a modal stretch dialog, seeded with uniform spacings from the current
 * fields; accepting it stores its spacings and ratios here and triggers Finish. Finish runs
 * doCheck, applies the pending project settings, asks the visualizer bean to build the dataset,
 * default regions and file names, writes the GSP command and hands off to the wizard entry dialog.
 * Cancel or closing the window returns to the parent options dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Cursor;

/** Represent the Grid Minimum and Maximum Coordinates as well as the Clustering
 *  of Nodes along the XY(Z).
 */
public class GridMinMaxDialog extends acrDialog 
{
	/**
	 * Project dialog whose doApply runs at the start of Finish, before any grid is built.
	 */
	private NewProjectOpenDialog _newPOD;
	private int _dim;                  // grid dimensionality: 2 or 3
	private int _coordSys;             // coordinate system: cart(0) or cyl(1)
	private int _imax;                 // number of grid points in X
	private int _jmax;                 // number of grid points in Y
	private int _kmax;                 // number of grid points in Z
	private double _startx;            // starting X coordinate of grid
	private double _endx;              // ending X coordinate of grid
	private double _starty;            // starting Y coordinate of grid
	private double _endy;              // ending Y coordinate of grid
	private double _startz;            // starting Z coordinate of grid
	private double _endz;              // ending Z coordinate of grid
	/**
	 * Per-axis first and last cell spacings, set only when the stretch dialog is accepted; until
	 * then they stay 0.0 and are passed to the dataset builder as such.
	 */
	private double _startSpacingX;
	private double _endSpacingX;
	private double _startSpacingY;
	private double _endSpacingY;
	private double _startSpacingZ;
	private double _endSpacingZ;
	/**
	 * Per-axis clustering ratios from the stretch dialog; like the spacings, they are 0.0 unless
	 * that dialog was accepted.
	 */
	private double _ratioX;
	private double _ratioY;
	private double _ratioZ;
	/**
	 * Stretch type chosen in the stretch dialog; 0 until that dialog is accepted, and always
	 * passed to makeStructuredDataset.
	 */
	private int _stretchFunction;
	private boolean _anglesInDegrees;     // whether grid angles are given in degrees or radians

	// GUI
	private SelectOptionsDialog _parent;

    /**
     * Gets no action listener in initComponents; the constructor hands it to the inherited help
     * setup with the "ZGRID" key.
     */
    private javax.swing.JButton acrShell_GridMinMaxDialog_helpButton;
    private javax.swing.JPanel jPanelCoordinates;
    private javax.swing.JPanel jPanelThetaDegrees;
    private javax.swing.JPanel nodePanel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel jLabelAngles;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JRadioButton jRadioButtonDegrees;
    private javax.swing.JRadioButton jRadioButtonRadians;
    private javax.swing.JLabel jLabelStartingCoordinates;
    private javax.swing.JLabel jLabelEndingCoordinates;
    private javax.swing.JPanel jPanelStretchOptions;
    private javax.swing.JButton jButtonStretchingOptions;
    private javax.swing.JTextField startXText;
    private javax.swing.JTextField startYText;
    private javax.swing.JTextField startZText;
    private javax.swing.JTextField endXText;
    private javax.swing.JTextField endYText;
    private javax.swing.JTextField endZText;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JTextField kmaxText;
    private javax.swing.JLabel kmaxLabel;
    private javax.swing.JTextField jmaxText;
    private javax.swing.JLabel jmaxLabel;
    private javax.swing.JTextField imaxText;
    private javax.swing.JLabel imaxLabel;
    private javax.swing.JLabel jLabelInfo_1;
    private javax.swing.JLabel jLabelInfo_2;
    private javax.swing.JLabel jLabelInfo_3;
    private javax.swing.JLabel jLabelStretchOptions;
    private javax.swing.JLabel xLabel;
    private javax.swing.JLabel yLabel;
    private javax.swing.JLabel zLabel;
    private javax.swing.JPanel ButtonPanel;
    private javax.swing.JButton acrShell_GridMinMaxDialog_applyButton;
    private javax.swing.JButton acrShell_GridMinMaxDialog_cancelButton;
    
	/** Constructor. */
	public GridMinMaxDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, SelectOptionsDialog parent, NewProjectOpenDialog newPOD, boolean modal) {

		// The base class stores shell, bean and vBean; this class later uses them as _shell, _bean
		// and _vBean.
		super(shell, bean, vBean, modal);
		_parent = parent;
		_newPOD = newPOD;

		// initialize defaults
		_dim = Main.is3D() ? 3 : 2;
		// 0 means Cartesian and 1 means anything else; every later cylindrical branch tests for 1.
		_coordSys = Main.isCartesian() ? 0 : 1;
		_kmax = 12;
		_jmax = 12;
		_imax = 12;
		_stretchFunction = 0;
		_startz = 0;
		_starty = 0;
		_startx = 0;
		_endy = 1;
		_endx = 1;
		// In cylindrical mode the Z axis is theta, so the default end is 180 (degrees, matching
		// _anglesInDegrees below) rather than 1.
		_endz = Main.isCylindrical() ? 180 : 1;
		_anglesInDegrees = true;

		// Must run before the lines below, which relabel and enable widgets that initComponents
		// creates.
		initComponents();

		// Cylindrical grids reuse the Y and Z columns for radius and angle, so only the header
		// text changes; the fields and parsing stay the same.
		if (1 == _coordSys) {
			yLabel.setText("R");
			zLabel.setText("Theta");
			// The unit choice only matters in 3D, where theta is entered; in 2D the radio buttons
			// stay disabled and angles remain in degrees.
			if (3 == _dim) {
				jLabelAngles.setEnabled(true);
				jRadioButtonDegrees.setEnabled(true);
				jRadioButtonRadians.setEnabled(true);
				// Replaces the "1.0" set in initComponents with "180.0", since the string
				// concatenation of a double keeps one decimal.
				endZText.setText(""+_endz);
			}
		}

		// In 2D all Z and Kmax controls are disabled; doCheck also skips parsing them, so _startz,
		// _endz and _kmax keep their constructor values.
		zLabel.setEnabled(Main.is3D());
		startZText.setEnabled(Main.is3D());
		endZText.setEnabled(Main.is3D());
		kmaxLabel.setEnabled(Main.is3D());
		kmaxText.setEnabled(Main.is3D());
		
		// init help
		_helpButton = acrShell_GridMinMaxDialog_helpButton;
		initHelp("ZGRID");

		// Pressing Enter anywhere in the dialog fires Finish, which runs the same validation as a
		// click.
		getRootPane().setDefaultButton(acrShell_GridMinMaxDialog_applyButton);
		
		packSpecial();
	}
	
    /** Build the GUI (This method is called from within the constructor to
     * initialize the form.)
     */
    private void initComponents()
    {
        // Builds the widget tree only and sets the generic defaults; the constructor then adapts
        // it to 2D/3D and cylindrical mode.
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroup1 = new javax.swing.ButtonGroup();
        mainPanel = new javax.swing.JPanel();
        jPanelCoordinates = new javax.swing.JPanel();
        jLabelStartingCoordinates = new javax.swing.JLabel();
        jLabelEndingCoordinates = new javax.swing.JLabel();
        endXText = new javax.swing.JTextField();
        endZText = new javax.swing.JTextField();
        endYText = new javax.swing.JTextField();
        startXText = new javax.swing.JTextField();
        startYText = new javax.swing.JTextField();
        startZText = new javax.swing.JTextField();
        xLabel = new javax.swing.JLabel();
        yLabel = new javax.swing.JLabel();
        zLabel = new javax.swing.JLabel();
        jPanelThetaDegrees = new javax.swing.JPanel();
        jLabelAngles = new javax.swing.JLabel();
        jRadioButtonDegrees = new javax.swing.JRadioButton();
        jRadioButtonRadians = new javax.swing.JRadioButton();
        nodePanel = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        imaxLabel = new javax.swing.JLabel();
        imaxText = new javax.swing.JTextField();
        jmaxLabel = new javax.swing.JLabel();
        jmaxText = new javax.swing.JTextField();
        kmaxLabel = new javax.swing.JLabel();
        kmaxText = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jLabelInfo_1 = new javax.swing.JLabel();
        jLabelInfo_2 = new javax.swing.JLabel();
        jLabelInfo_3 = new javax.swing.JLabel();
        jPanelStretchOptions = new javax.swing.JPanel();
        jLabelStretchOptions = new javax.swing.JLabel();
        jButtonStretchingOptions = new javax.swing.JButton();
        ButtonPanel = new javax.swing.JPanel();
        acrShell_GridMinMaxDialog_applyButton = new javax.swing.JButton();
        acrShell_GridMinMaxDialog_cancelButton = new javax.swing.JButton();
        acrShell_GridMinMaxDialog_helpButton = new javax.swing.JButton();

        setTitle("Coordinate Minimum, Maximum & Range");
        setName("grid_min_max_dialog");
        // The window's close box behaves like Cancel and returns to the parent dialog.
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        mainPanel.setLayout(new java.awt.GridBagLayout());

        // mainPanel stacks four rows: coordinates (0), node counts (1), clustering (2) and buttons
        // (3).
        mainPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(4, 1, 1, 1)));
        jPanelCoordinates.setLayout(new java.awt.GridBagLayout());

        // Coordinate grid layout: row 0 holds the axis headers in columns 1 to 3, rows 1 and 2
        // hold the start and end fields under them, and row 4 holds the angle-unit strip across
        // all four columns.
        jPanelCoordinates.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Coordinate Values "));
        jLabelStartingCoordinates.setText("Starting Coordinates");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCoordinates.add(jLabelStartingCoordinates, gridBagConstraints);

        jLabelEndingCoordinates.setText("Ending Coordinates");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCoordinates.add(jLabelEndingCoordinates, gridBagConstraints);

        // Text defaults mirror the constructor's field defaults (0 to 1 on each axis), but only
        // doCheck copies the text into those fields.
        endXText.setColumns(7);
        endXText.setText("1.0");
        endXText.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        endXText.setName("endXText");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCoordinates.add(endXText, gridBagConstraints);

        endZText.setColumns(7);
        endZText.setText("1.0");
        endZText.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        endZText.setName("endZText");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCoordinates.add(endZText, gridBagConstraints);

        endYText.setColumns(7);
        endYText.setText("1.0");
        endYText.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        endYText.setName("endYText");
        endYText.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                endYTextActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCoordinates.add(endYText, gridBagConstraints);

        startXText.setColumns(7);
        startXText.setText("0.0");
        startXText.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        startXText.setName("startXText");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCoordinates.add(startXText, gridBagConstraints);

        startYText.setColumns(7);
        startYText.setText("0.0");
        startYText.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        startYText.setName("startYText");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCoordinates.add(startYText, gridBagConstraints);

        startZText.setColumns(7);
        startZText.setText("0.0");
        startZText.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        startZText.setName("startZText");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCoordinates.add(startZText, gridBagConstraints);

        xLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        xLabel.setText("X");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCoordinates.add(xLabel, gridBagConstraints);

        yLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        yLabel.setText("Y");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCoordinates.add(yLabel, gridBagConstraints);

        // The padding spaces widen the header; the constructor replaces the text with "Theta" in
        // cylindrical mode.
        zLabel.setText("   Z   ");
        zLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelCoordinates.add(zLabel, gridBagConstraints);

        // The label and both radio buttons start disabled; only the 3D cylindrical branch in the
        // constructor enables them.
        jPanelThetaDegrees.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(4, 1, 4, 1)));
        jLabelAngles.setText("Angles (theta) specified in: ");
        jLabelAngles.setEnabled(false);
        jPanelThetaDegrees.add(jLabelAngles);

        // Starts selected so the UI agrees with _anglesInDegrees being true; the ButtonGroup keeps
        // exactly one of the two selected after user clicks.
        jRadioButtonDegrees.setSelected(true);
        jRadioButtonDegrees.setText("Degrees");
        buttonGroup1.add(jRadioButtonDegrees);
        jRadioButtonDegrees.setName("jRadioButtonDegrees");
        jRadioButtonDegrees.setEnabled(false);
        jRadioButtonDegrees.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonDegreesActionPerformed(evt);
            }
        });

        jPanelThetaDegrees.add(jRadioButtonDegrees);

        jRadioButtonRadians.setText("Radians");
        buttonGroup1.add(jRadioButtonRadians);
        jRadioButtonRadians.setName("jRadioButtonRadians");
        jRadioButtonRadians.setEnabled(false);
        jRadioButtonRadians.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonRadiansActionPerformed(evt);
            }
        });

        jPanelThetaDegrees.add(jRadioButtonRadians);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelCoordinates.add(jPanelThetaDegrees, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        mainPanel.add(jPanelCoordinates, gridBagConstraints);

        nodePanel.setLayout(new java.awt.GridBagLayout());

        // Node-count panel: the count fields in one row, with the explanatory note row beneath.
        nodePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Number of Nodes ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        jPanel3.setLayout(new java.awt.GridBagLayout());

        // These constraints set no gridx, so GridBagLayout places each component in the next
        // column; the add order alone gives Imax, field, Jmax, field, Kmax, field.
        imaxLabel.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        imaxLabel.setText("Imax");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 8, 2, 2);
        jPanel3.add(imaxLabel, gridBagConstraints);

        imaxText.setColumns(6);
        imaxText.setText("12");
        imaxText.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        imaxText.setName("imaxText");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel3.add(imaxText, gridBagConstraints);

        jmaxLabel.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jmaxLabel.setText("Jmax");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 8, 2, 2);
        jPanel3.add(jmaxLabel, gridBagConstraints);

        jmaxText.setColumns(6);
        jmaxText.setText("12");
        jmaxText.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jmaxText.setName("jmaxText");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel3.add(jmaxText, gridBagConstraints);

        kmaxLabel.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        kmaxLabel.setText("Kmax");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 8, 2, 2);
        jPanel3.add(kmaxLabel, gridBagConstraints);

        kmaxText.setColumns(6);
        kmaxText.setText("12");
        kmaxText.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        kmaxText.setName("kmaxText");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel3.add(kmaxText, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        nodePanel.add(jPanel3, gridBagConstraints);

        jPanel4.setLayout(new java.awt.GridBagLayout());

        // The three note labels read as one sentence across columns 0 to 2 of jPanel4.
        jLabelInfo_1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jLabelInfo_1.setForeground(new java.awt.Color(102, 102, 155));
        jLabelInfo_1.setText("Note: Number of Nodes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel4.add(jLabelInfo_1, gridBagConstraints);

        jLabelInfo_2.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jLabelInfo_2.setForeground(new java.awt.Color(102, 102, 155));
        jLabelInfo_2.setText(" = Number of Vertices + 1 ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel4.add(jLabelInfo_2, gridBagConstraints);

        jLabelInfo_3.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jLabelInfo_3.setForeground(new java.awt.Color(102, 102, 155));
        // Matches the stretch handler, which takes two off the node count to get the element count
        // (12 nodes gives 10 elements).
        jLabelInfo_3.setText(" = Number of Elements + 2 ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel4.add(jLabelInfo_3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        nodePanel.add(jPanel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        mainPanel.add(nodePanel, gridBagConstraints);

        jPanelStretchOptions.setLayout(new java.awt.GridBagLayout());

        // Holds only a caption and the button that opens the stretch dialog; no clustering values
        // are entered here directly.
        jPanelStretchOptions.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Clustering Options "));
        jLabelStretchOptions.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabelStretchOptions.setText(" Grid Stretching and Clustering Options ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelStretchOptions.add(jLabelStretchOptions, gridBagConstraints);

        jButtonStretchingOptions.setText(" ... ");
        jButtonStretchingOptions.setName("jButtonStretchingOptions");
        jButtonStretchingOptions.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonStretchingOptionsActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelStretchOptions.add(jButtonStretchingOptions, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 0, 0);
        mainPanel.add(jPanelStretchOptions, gridBagConstraints);

        // Right-aligned buttons, added in order Finish, Cancel, Help.
        ButtonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        // Named "apply" but labelled Finish; the stretch handler clicks it programmatically after
        // the stretch dialog is accepted.
        acrShell_GridMinMaxDialog_applyButton.setText("Finish");
        acrShell_GridMinMaxDialog_applyButton.setName("acrShell_GridMinMaxDialog_applyButton");
        acrShell_GridMinMaxDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_GridMinMaxDialog_applyButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(acrShell_GridMinMaxDialog_applyButton);

        acrShell_GridMinMaxDialog_cancelButton.setText("Cancel");
        acrShell_GridMinMaxDialog_cancelButton.setName("acrShell_GridMinMaxDialog_cancelButton");
        acrShell_GridMinMaxDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_GridMinMaxDialog_cancelButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(acrShell_GridMinMaxDialog_cancelButton);

        acrShell_GridMinMaxDialog_helpButton.setText("Help");
        acrShell_GridMinMaxDialog_helpButton.setName("acrShell_GridMinMaxDialog_helpButton");
        ButtonPanel.add(acrShell_GridMinMaxDialog_helpButton);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        mainPanel.add(ButtonPanel, gridBagConstraints);

        // Placed NORTH, so a larger window adds empty space below the panel rather than stretching
        // it.
        getContentPane().add(mainPanel, java.awt.BorderLayout.NORTH);

        // Sizes the window to the components; the constructor's final call runs after the
        // mode-specific relabelling.
        pack();
    }

    //====== EVENTS ==========================================================
    
	/* event from "radian" radio button. */
	private void jRadioButtonRadiansActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// Both unit buttons route to setDegrees, which reads the selection state instead of
		// trusting which button fired.
		setDegrees();
	}

	/* event from "degrees" radio button. */
	private void jRadioButtonDegreesActionPerformed(java.awt.event.ActionEvent evt) 
	{
		setDegrees();		
	}

	private void setDegrees()
	{
		// Checks each button separately; with the ButtonGroup only one is selected, so the flag
		// matches the visible choice.
		if(jRadioButtonDegrees.isSelected()) 			_anglesInDegrees = true;
		if(jRadioButtonRadians.isSelected()) 			_anglesInDegrees = false;
	}		

	/* event from "Stretching Options" button. */
	private void jButtonStretchingOptionsActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// launch stretching dialog
		GridMinMaxStretchDialog dialog = new GridMinMaxStretchDialog(_shell, _bean, _vBean, true);
		// The stretch dialog is told the dimension and coordinate system before it is seeded, so
		// its axis handling follows this dialog's mode.
		if(2 == _dim) dialog.set2D();
		if(1 == _coordSys) dialog.setCylindrical();

		// parse start,end coordinates
		double startx = 0;
		// Each coordinate falls back to a default (0 for starts, 1 for ends) when its text is not
		// a number; nothing here checks that start < end, so inverted input yields a negative
		// spacing.
		try{ startx = Double.parseDouble(startXText.getText().trim());} catch(Exception e){}
		double endx = 1;
		try{ endx = Double.parseDouble(endXText.getText().trim());} catch(Exception e){}
		double starty = 0;
		try{ starty = Double.parseDouble(startYText.getText().trim());} catch(Exception e){}
		double endy = 1;
		try{ endy = Double.parseDouble(endYText.getText().trim());} catch(Exception e){}
		double startz = 0;
		try{ startz = Double.parseDouble(startZText.getText().trim());} catch(Exception e){}
		double endz = 1;
		try{ endz = Double.parseDouble(endZText.getText().trim());} catch(Exception e){}

		// parse imax, jmax, kmax
		int imax = 10;
		// Converts a node count to an element count and clamps it to at least 2: "12" gives 10 and
		// "3" gives 2 after clamping. Unparseable text leaves 10, because parseInt throws before
		// the subtraction.
		try{ imax = Integer.parseInt(imaxText.getText().trim());imax-=2;imax=Math.max(imax,2); } catch(Exception e){}
		int jmax = 10;
		try{ jmax = Integer.parseInt(jmaxText.getText().trim());jmax-=2;jmax=Math.max(jmax,2); } catch(Exception e){}
		int kmax = 10;
		try{ kmax = Integer.parseInt(kmaxText.getText().trim());kmax-=2;kmax=Math.max(kmax,2); } catch(Exception e){}

		// compute default spacing
		double xSpacing = (endx-startx)/(imax);
		double ySpacing = (endy-starty)/(jmax);
		double zSpacing = (endz-startz)/(kmax);

		// initialize stretch dialog
		dialog.initSpacings(xSpacing,xSpacing, ySpacing,ySpacing, zSpacing,zSpacing);

		// show stretch dialog
		dialog.show();

		// if not cancelled, keep the stretch settings and finish
		if(!dialog.isCancelled()) {
			// Copies every clustering value at once, so the stored settings always come from a
			// single accepted dialog.
			_stretchFunction = dialog.getStretchType();
			_ratioX = dialog.getXRatio();
			_ratioY = dialog.getYRatio();
			_ratioZ = dialog.getZRatio();
			_startSpacingX = dialog.getXStartSpacing();
			_startSpacingY = dialog.getYStartSpacing();
			_startSpacingZ = dialog.getZStartSpacing();
			_endSpacingX = dialog.getXEndSpacing();
			_endSpacingY = dialog.getYEndSpacing();
			_endSpacingZ = dialog.getZEndSpacing();
			// Runs the full Finish path, validation included; if doCheck rejects the fields, the
			// dialog stays open but keeps these stretch settings for the next Finish.
			acrShell_GridMinMaxDialog_applyButton.doClick();
		}
	}

	private void jRadioButtonCubicPolynomialDistributionActionPerformed(java.awt.event.ActionEvent evt) 
	{
		
	}

	private void jRadioButtonGeometricRatioDistributionActionPerformed(java.awt.event.ActionEvent evt) 
	{
		
	}

	private void jRadioButtonUniformDistributionActionPerformed(java.awt.event.ActionEvent evt) 
	{
		
	}

	/* event from "Cancel" button. */
	private void acrShell_GridMinMaxDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// hide this panel, show previous
		setVisible(false);
		// Hides this dialog, shows the previous wizard step again and releases this window; none
		// of the entered values are applied.
		_parent.setVisible(true);
		dispose();
	}

	/* event from "Finish" button. */
	private void acrShell_GridMinMaxDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) 
	{
		// doCheck also copies the parsed text into the grid fields, so it must run before those
		// fields are used below.
		if(!doCheck()) return;

		// Each step below depends on the one before it: project settings, then the dataset, then
		// the GSP command built from that dataset, then default regions for the dimension, then
		// file names. Any exception stops the sequence and is shown as a grid error.
		try{
			// apply the new project settings
			_shell.setStatus("Initializing Problem Setup Wizard ...");
			// Project settings are applied before the dataset is built, ahead of the grid steps
			// below.
			_newPOD.doApply();

			// make structured dataset
			_vBean.makeStructuredDataset(_dim, 0, _coordSys, _imax, _jmax, _kmax,
										_stretchFunction, _startx, _starty, _startz, _endx, _endy, _endz,
										_ratioX, _ratioY, _ratioZ, _startSpacingX, _startSpacingY, _startSpacingZ,
										_endSpacingX, _endSpacingY, _endSpacingZ, 0, false, _anglesInDegrees);

			// command: GSP
			_shell.writeCommand("GSP", _vBean.getGridAndExplicitCoordinateCommand());

			// default boundary regions for this problem:
			if(2 == _dim)
				_vBean.makeDefaultRegionsForStructuredDataset2D();
			else if(3 == _dim)
				_vBean.makeDefaultRegionsForStructuredDataset3D();

			// generate the grid-related file names for this problem
			_vBean.setGridFileNames();
		}catch(Exception e){
			// Returns with the dialog still visible, so the user can correct values and press
			// Finish again.
			_shell.showErrorMessage("ERROR: generating grid. "+e.getMessage());
			return;
		}
		// Resets the dialog's cursor to the normal pointer before it closes.
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));		

		// The dialog is disposed before the background save starts; only the visualizer bean keeps
		// the grid from here on.
		setVisible(false);
		dispose();

		// The save runs in the background, so the wizard entry dialog opens without waiting for
		// it.
		_vBean.saveGridInBackground();

		_shell.showWizardEntryDialog();
		_shell.setStatus("Problem Setup Wizard Initialized.");
	}

	/* parse and validate the node counts and coordinates */
	public boolean doCheck() 
	{
		// parse and store values
		try {
			// Parsing happens before any range check; the first bad number aborts with its
			// exception message, and any fields already parsed keep their new values.
			_imax = Integer.parseInt(imaxText.getText().trim());
			_jmax = Integer.parseInt(jmaxText.getText().trim());
			// Kmax is read only in 3D; in 2D _kmax keeps its last value (12 by default), which is
			// still passed to the dataset builder.
			if(3 == _dim) _kmax = Integer.parseInt(kmaxText.getText().trim());

			_startx = Double.parseDouble(startXText.getText().trim());
			_endx 	= Double.parseDouble(endXText.getText().trim());

			_starty = Double.parseDouble(startYText.getText().trim());
			_endy   = Double.parseDouble(endYText.getText().trim());
			// In 2D the Z range is not read, so a 2D cylindrical grid keeps _startz 0 and _endz
			// 180 from the constructor.
			if(3 == _dim) {
				_startz = Double.parseDouble(startZText.getText().trim());
				_endz   = Double.parseDouble(endZText.getText().trim());
			}
		} catch(Exception e) {
			showErrorMessage("Bad Number format. "+e.getMessage());
			return false;
		}

		// At least 3 nodes per axis are needed, i.e. at least one element under the "elements + 2"
		// rule shown in the dialog; 3 passes and 2 fails.
		if(_imax < 3 || _jmax < 3) {
			showErrorMessage("Imax and Jmax values must be greater then 2");
			return false;
		}
		if(3 == _dim && _kmax < 3) {
			showErrorMessage("Kmax value must be greater then 2");
			return false;
		}

		// Equal start and end values fail too, so every checked axis must have a positive length;
		// Z is checked only in 3D.
		if (_startx >= _endx || _starty >= _endy || (3 == _dim && _startz >= _endz) ) {
			showErrorMessage("Starting coordinates must be less than ending coordinates for all axes.");
			return false;
		}

		// The theta span may equal a full turn: 0 to 360 degrees (or 0 to 2π radians) passes, 0 to
		// 361 degrees fails. In 2D the constructor's 0 to 180 is used and passes.
		if (1 == _coordSys && (_endz-_startz) > (_anglesInDegrees ? 360 : 2*Math.PI)) {
			showErrorMessage("Theta difference must be less than or equal to 360 degrees.");
			return false;
		}

		// Only a negative starting radius is rejected; a start of exactly 0 passes this check.
		if (1 == _coordSys && _starty < 0) {
			showErrorMessage("Radius must be greater than 0.");
			return false;
		}

		// All checks passed, and the grid fields now hold the validated values that Finish passes
		// on.
		return true;
	}

	private void endYTextActionPerformed(java.awt.event.ActionEvent evt) 
	{
		
	}

	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt) 
	{
		// Same steps as Cancel: hide, show the parent again, then dispose, so closing the window
		// never applies the settings.
		setVisible(false);
		_parent.setVisible(true);
		dispose();
	}

}
