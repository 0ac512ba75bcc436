/*
 * Collects the longitude and latitude extents (plus a Z range in 3D), the node counts along each
 * axis and optional stretching settings for a structured grid. It then builds that grid through
 * the visualizer bean and hands control to the shell's setup wizard. doCheck parses every field
 * into the shared extent and count fields, and can first convert the two corner points to planar
 * X,Y with a UTM, Transverse Mercator or Lambert Conformal Conic projection. Both the Finish
 * handler and the stretching-options handler rely on doCheck having filled those fields. The
 * stretching sub-dialog is seeded with uniform spacings, its chosen ratios and spacings are
 * stored, and then it presses Finish itself; Cancel or closing the window returns to the options
 * dialog that opened this one.
 */
package com.zenrovel.acrShell;

import com.zenrovel.custom.TidalUtils.ConvertLatLongToUTM;
import com.zenrovel.custom.TidalUtils.LatLongToLambertConformalUtility;
import com.zenrovel.custom.TidalUtils.LatLongToTransverseMercatorUtility;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog for entering the latitude/longitude extents and node counts of a structured grid.
 */
public class GridLatLongMinMaxDialog extends acrDialog 
{
	/**
	 * Widgets below are created and laid out only in initComponents, so none of them may be
	 * touched in the constructor before that call.
	 */
	private           JPanel mainPanel;
	private           JPanel jPanelCoordinates;
	private           JLabel jLabelStartingCoordinates;
	private           JLabel jLabelEndingCoordinates;
	private           JTextField startXText;
	private           JTextField startYText;
	private           JTextField startZText;
	private           JTextField endXText;
	private           JTextField endYText;
	private           JTextField endZText;
	private           JLabel jLabelLatitude;
	private           JLabel jLabelLongitude;
	private           JPanel ButtonPanel;
	private           JButton acrShell_GridMinMaxDialog_cancelButton;
	private           JButton acrShell_GridMinMaxDialog_applyButton;
	private           JButton acrShell_GridMinMaxDialog_helpButton;
	private           JLabel  zLabel;
	private           JLabel  kmaxLabel;
	private           JLabel  jmaxLabel;
	private           JLabel  imaxLabel;
	private           JTextField kmaxText;
	private           JTextField jmaxText;
	private           JTextField imaxText;
	private           JPanel nodePanel;
	private           JLabel jLabelStretchOptions;
	private           JButton jButtonStretchingOptions;
	private           JPanel jPanel4;
	private           JLabel jLabelInfo_1;
	private           JLabel jLabelInfo_2;
	private           JLabel jLabelInfo_3;
	private           JCheckBox jCheckBoxProjectLatLong;
	private           JPanel jPanel3;
	private           JPanel jPanelStretchOptions;

	/**
	 * Its doApply runs during Finish, just before the structured dataset is created; if it throws,
	 * the grid is not built and the dialog stays open.
	 */
	private           NewProjectOpenDialog _newPOD;

	/**
	 * Shown again whenever this dialog is cancelled or closed, so the user goes back one step
	 * instead of leaving the wizard.
	 */
	private           SelectOptionsDialog _parent;
	/**
	 * 3 when Main.is3D() is true, otherwise 2; decides whether Kmax and the Z range are parsed and
	 * checked, and whether the stretch dialog is switched to 2D.
	 */
	private int       _dim;
	/**
	 * 1 turns on the cylindrical checks at the end of doCheck (theta span and radius) and switches
	 * the stretch dialog to cylindrical mode.
	 */
	private int       _coordSys;
	/**
	 * Node counts filled by doCheck; each must be at least 3 before a grid is built. In 2D _kmax
	 * is never reparsed and keeps the constructor value 12.
	 */
	private int       _imax;
	private int       _jmax;
	private int       _kmax;

	/**
	 * Extents passed to makeStructuredDataset. X and Y hold projected coordinates when the
	 * conversion box is ticked, otherwise raw longitude and latitude in degrees; Z is only
	 * reparsed from its fields in 3D.
	 */
	private double    _startx;
	private double    _endx;
	private double    _starty;
	private double    _endy;
	private double    _startz;
	private double    _endz;
	/**
	 * Stretching results copied from GridMinMaxStretchDialog when it is accepted; until then they
	 * stay at the Java default of zero, and _stretchFunction at the 0 set in the constructor.
	 */
	private double    _startSpacingX;
	private double    _endSpacingX;
	private double    _startSpacingY;
	private double    _endSpacingY;
	private double    _startSpacingZ;
	private double    _endSpacingZ;
	private double    _ratioX;
	private double    _ratioY;
	private double    _ratioZ;
	private int       _stretchFunction;
	/**
	 * Set to true in the constructor and never changed here; forwarded unchanged as the last
	 * argument of makeStructuredDataset.
	 */
	private boolean   _anglesInDegrees;

   /**
    * Geographic corners in degrees: longitude comes from the X text fields and latitude from the Y
    * text fields, as parsed by doCheck and setDefaultForProjection.
    */
   private double _startLat;
   private double _endLat;
   private double _startLong;
   private double _endLong;
   /**
    * Projection parameters: the central longitude is used by Transverse Mercator, the two true
    * latitudes and the reference point by Lambert Conformal Conic. Each is taken from its text
    * field or, when that is blank, derived from the corners.
    */
   private double _centralLong;
   private double _trueLat1;
   private double _trueLat2;
   private double _regLong;
   private double _refLat;
   private double _refLong;

   /**
    * Makes the three projection radio buttons mutually exclusive, so exactly one conversion branch
    * runs in doCheck.
    */
   private ButtonGroup buttonGroup1;
   private JTextField jTextFieldReferenceLongitude;
   private JLabel jLabelReferenceLongitude;
   private JTextField jTextFieldReferenceLatitude;
   private JLabel jLabelReferenceLatitude;
   private JTextField jTextFieldCentralLongitude;
   private JTextField jTextFieldTrueLatitude1;
   private JLabel jLabelTrueLatitude1;
   private JLabel jLabelTureLatitude2;
   private JTextField jTextFieldTrueLatitude2;
   private JPanel jPanelProjectionParameter;
   private JRadioButton jRadioButtonTransverseMercator;
   private JRadioButton jRadioButtonLambertConformal;
   private JLabel jLabelCentralLongitude;
   private JRadioButton jRadioButtonUTM;
   private JLabel jLabelInfoLatLong;

   /**
    * Defaults are assigned before initComponents because the Z end field is filled from _endz
    * there; afterwards the Z column and Kmax are greyed out for 2D grids.
    */
   public GridLatLongMinMaxDialog(acrShell parent, ShellBean bean,
                                  VisualizerBean vBean,
                                  SelectOptionsDialog sod,
                                  NewProjectOpenDialog newPOD,
                                  boolean modal)
   {
      super(parent, bean, vBean, modal);
      _parent = sod;
      _newPOD = newPOD;
      // Read once here; later checks compare _dim and _coordSys rather than asking Main again.
      _dim = Main.is3D() ? 3 : 2;
      // 0 = cartesian, 1 = cylindrical
      _coordSys = Main.isCartesian() ? 0 : 1;

		// Starting state: 12 nodes per axis and a unit box from 0 to 1; cylindrical grids get an
		// end Z of 180 instead of 1.
		_kmax = 12;
		_jmax = 12;
		_imax = 12;
		_stretchFunction = 0;
		_startz = 0;
		_starty = 0;
		_startx = 0;
		_endy = 1;
		_endx = 1;
		_endz = Main.isCylindrical() ? 180 : 1;
		_anglesInDegrees = true;

		// Must follow the defaults above, since endZText copies _endz while being built; moving it
		// earlier would show 0.0 there.
		initComponents();
		// In 2D these controls stay disabled, matching doCheck, which skips parsing Kmax and Z
		// when _dim is 2.
		zLabel.setEnabled(Main.is3D());
		startZText.setEnabled(Main.is3D());
		endZText.setEnabled(Main.is3D());
		kmaxLabel.setEnabled(Main.is3D());
		kmaxText.setEnabled(Main.is3D());

		_helpButton = acrShell_GridMinMaxDialog_helpButton;
		initHelp("ZGRID");
		// Pressing Enter anywhere in the dialog activates Finish, which runs the full
		// check-and-build path.
		getRootPane().setDefaultButton(acrShell_GridMinMaxDialog_applyButton);
		packSpecial();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new ButtonGroup();
        mainPanel = new JPanel();
        jPanelCoordinates = new JPanel();
        jLabelStartingCoordinates = new JLabel();
        jLabelEndingCoordinates = new JLabel();
        endXText = new JTextField();
        endZText = new JTextField();
        endYText = new JTextField();
        startXText = new JTextField();
        startYText = new JTextField();
        startZText = new JTextField();
        jLabelLatitude = new JLabel();
        jLabelLongitude = new JLabel();
        zLabel = new JLabel();
        jCheckBoxProjectLatLong = new JCheckBox();
        jLabelInfoLatLong = new JLabel();
        nodePanel = new JPanel();
        jPanel3 = new JPanel();
        imaxLabel = new JLabel();
        imaxText = new JTextField();
        jmaxLabel = new JLabel();
        jmaxText = new JTextField();
        kmaxLabel = new JLabel();
        kmaxText = new JTextField();
        jPanel4 = new JPanel();
        jLabelInfo_1 = new JLabel();
        jLabelInfo_2 = new JLabel();
        jLabelInfo_3 = new JLabel();
        jPanelStretchOptions = new JPanel();
        jLabelStretchOptions = new JLabel();
        jButtonStretchingOptions = new JButton();
        ButtonPanel = new JPanel();
        acrShell_GridMinMaxDialog_applyButton = new JButton();
        acrShell_GridMinMaxDialog_cancelButton = new JButton();
        acrShell_GridMinMaxDialog_helpButton = new JButton();
        jPanelProjectionParameter = new JPanel();
        jRadioButtonUTM = new JRadioButton();
        jRadioButtonTransverseMercator = new JRadioButton();
        jLabelCentralLongitude = new JLabel();
        jTextFieldCentralLongitude = new JTextField();
        jRadioButtonLambertConformal = new JRadioButton();
        jLabelTrueLatitude1 = new JLabel();
        jTextFieldTrueLatitude1 = new JTextField();
        jLabelTureLatitude2 = new JLabel();
        jTextFieldTrueLatitude2 = new JTextField();
        jLabelReferenceLongitude = new JLabel();
        jTextFieldReferenceLongitude = new JTextField();
        jLabelReferenceLatitude = new JLabel();
        jTextFieldReferenceLatitude = new JTextField();

        // The window close box goes through closeDialog, which behaves like Cancel.
        setTitle("Coordinate Minimum, Maximum & Range");
        setName("grid_min_max_dialog");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // Main panel rows: 0 coordinates, 1 projection type, 2 node counts, 3 clustering options,
        // 4 buttons. The projection panel is added last in code but lands in row 1 through its
        // gridy.
        mainPanel.setLayout(new GridBagLayout());

        mainPanel.setBorder(new EmptyBorder(new Insets(4, 1, 1, 1)));
        jPanelCoordinates.setLayout(new GridBagLayout());

        // Coordinate grid: row 0 holds the headers, row 1 the start values and row 2 the end
        // values; column 1 is X (longitude), column 2 is Y (latitude) and column 3 is Z.
        jPanelCoordinates.setBorder(new TitledBorder(new EtchedBorder(), " Latitude and Longitude Values "));
        jLabelStartingCoordinates.setText("Starting Coordinates");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCoordinates.add(jLabelStartingCoordinates, gridBagConstraints1);

        jLabelEndingCoordinates.setText("Ending Coordinates");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCoordinates.add(jLabelEndingCoordinates, gridBagConstraints1);

        // Initial texts mirror the constructor defaults: starts read "0.0" and X and Y ends read
        // "1.0".
        endXText.setColumns(7);
        endXText.setHorizontalAlignment(SwingConstants.RIGHT);
        endXText.setText("1.0");
        endXText.setName("endXText");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCoordinates.add(endXText, gridBagConstraints1);

        endZText.setColumns(7);
        endZText.setHorizontalAlignment(SwingConstants.RIGHT);
        // Shows the constructor's _endz, so "180.0" for cylindrical grids and "1.0" otherwise.
        endZText.setText("" + _endz);
        endZText.setName("endZText");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCoordinates.add(endZText, gridBagConstraints1);

        endYText.setColumns(7);
        endYText.setHorizontalAlignment(SwingConstants.RIGHT);
        endYText.setText("1.0");
        endYText.setName("endYText");
        endYText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                endYTextActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCoordinates.add(endYText, gridBagConstraints1);

        startXText.setColumns(7);
        startXText.setHorizontalAlignment(SwingConstants.RIGHT);
        startXText.setText("0.0");
        startXText.setName("startXText");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCoordinates.add(startXText, gridBagConstraints1);

        startYText.setColumns(7);
        startYText.setHorizontalAlignment(SwingConstants.RIGHT);
        startYText.setText("0.0");
        startYText.setName("startYText");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCoordinates.add(startYText, gridBagConstraints1);

        startZText.setColumns(7);
        startZText.setHorizontalAlignment(SwingConstants.RIGHT);
        startZText.setText("0.0");
        startZText.setName("startZText");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCoordinates.add(startZText, gridBagConstraints1);

        // Header for column 1; it reads "Longitude" because the X fields under it are parsed as
        // longitude in doCheck.
        jLabelLatitude.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelLatitude.setText("Longitude");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCoordinates.add(jLabelLatitude, gridBagConstraints1);

        // Header for column 2, over the Y fields that doCheck parses as latitude.
        jLabelLongitude.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelLongitude.setText("Latitude");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCoordinates.add(jLabelLongitude, gridBagConstraints1);

        zLabel.setHorizontalAlignment(SwingConstants.CENTER);
        zLabel.setText("   Z   ");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCoordinates.add(zLabel, gridBagConstraints1);

        jCheckBoxProjectLatLong.setText("Convert (longitude, latitude) to (X,Y)");

        // Ticking or unticking enables the projection choices and fills or clears their parameter
        // fields.
        jCheckBoxProjectLatLong.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxProjectLatLongActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();

        // Spans all four columns on row 3, below the end values.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCoordinates.add(jCheckBoxProjectLatLong, gridBagConstraints1);

        jLabelInfoLatLong.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabelInfoLatLong.setForeground(new Color(102, 102, 155));
        // HTML text lets the <br> tags break the note over several lines inside one label.
        jLabelInfoLatLong.setText("<html>Note: Latitude has to be in the range -90 to +90 degree (-ve is for Southern<br> Hemisphere, +ve for Northern Hemisphere).\nLongitude has to be in the range<br> -180 to +180 degree (-ve indicates West of zero meridian, < +ve indicates East <br>of zero meridian). </html>");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        jPanelCoordinates.add(jLabelInfoLatLong, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        mainPanel.add(jPanelCoordinates, gridBagConstraints1);

        nodePanel.setLayout(new GridBagLayout());

        nodePanel.setBorder(new TitledBorder(new EtchedBorder(), " Number of Nodes ", TitledBorder.LEFT, TitledBorder.TOP));
        jPanel3.setLayout(new GridBagLayout());

        imaxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        imaxLabel.setText("Imax");
        // No gridx or gridy is set in this panel, so GridBagLayout places each label and field one
        // after another on a single row: Imax, Jmax, Kmax.
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 8, 2, 2);
        jPanel3.add(imaxLabel, gridBagConstraints3);

        imaxText.setColumns(6);
        // Node count fields start at "12", the same value the constructor gives _imax, _jmax and
        // _kmax.
        imaxText.setText("12");
        imaxText.setHorizontalAlignment(SwingConstants.RIGHT);
        imaxText.setName("imaxText");
        gridBagConstraints3 = new GridBagConstraints();


        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
        jPanel3.add(imaxText, gridBagConstraints3);

        jmaxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        jmaxLabel.setText("Jmax");
        gridBagConstraints3 = new GridBagConstraints();

        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 8, 2, 2);
        jPanel3.add(jmaxLabel, gridBagConstraints3);

        jmaxText.setColumns(6);
        jmaxText.setText("12");
        jmaxText.setHorizontalAlignment(SwingConstants.RIGHT);
        jmaxText.setName("jmaxText");
        gridBagConstraints3 = new GridBagConstraints();


        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
        jPanel3.add(jmaxText, gridBagConstraints3);

        kmaxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        kmaxLabel.setText("Kmax");
        gridBagConstraints3 = new GridBagConstraints();


        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 8, 2, 2);
        jPanel3.add(kmaxLabel, gridBagConstraints3);

        kmaxText.setColumns(6);
        kmaxText.setText("12");
        kmaxText.setHorizontalAlignment(SwingConstants.RIGHT);
        kmaxText.setName("kmaxText");
        gridBagConstraints3 = new GridBagConstraints();



        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
        jPanel3.add(kmaxText, gridBagConstraints3);

        gridBagConstraints1 = new GridBagConstraints();


        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        nodePanel.add(jPanel3, gridBagConstraints1);

        jPanel4.setLayout(new GridBagLayout());

        // Small coloured note text, laid out across one row in columns 0 to 2.
        jLabelInfo_1.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabelInfo_1.setForeground(new Color(102, 102, 155));
        jLabelInfo_1.setText("Note: Number of Nodes");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        jPanel4.add(jLabelInfo_1, gridBagConstraints1);

        jLabelInfo_2.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabelInfo_2.setForeground(new Color(102, 102, 155));
        jLabelInfo_2.setText(" = Number of Vertices + 1 ");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        jPanel4.add(jLabelInfo_2, gridBagConstraints1);

        jLabelInfo_3.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabelInfo_3.setForeground(new Color(102, 102, 155));
        jLabelInfo_3.setText(" = Number of Elements + 2 ");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        jPanel4.add(jLabelInfo_3, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        nodePanel.add(jPanel4, gridBagConstraints1);

        // Node panel goes into main panel row 2, below the projection panel in row 1, with a small
        // gap above.
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(6, 0, 0, 0);
        mainPanel.add(nodePanel, gridBagConstraints1);

        jPanelStretchOptions.setLayout(new GridBagLayout());

        jPanelStretchOptions.setBorder(new TitledBorder(new EtchedBorder(), " Clustering Options "));
        jLabelStretchOptions.setHorizontalAlignment(SwingConstants.LEFT);
        jLabelStretchOptions.setText(" Grid Stretching and Clustering Options ");
        gridBagConstraints1 = new GridBagConstraints();


        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        // The label takes almost all extra width (weight 1.0 against the button's 0.1), keeping
        // the "..." button narrow at the right edge.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelStretchOptions.add(jLabelStretchOptions, gridBagConstraints1);

        jButtonStretchingOptions.setText(" ... ");
        jButtonStretchingOptions.setName("jButtonStretchingOptions");
        // Opens the stretching dialog; accepting it also presses Finish, so the grid is built
        // straight away.
        jButtonStretchingOptions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonStretchingOptionsActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelStretchOptions.add(jButtonStretchingOptions, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(8, 0, 0, 0);
        mainPanel.add(jPanelStretchOptions, gridBagConstraints1);

        // Buttons are right-aligned in the order Finish, Cancel, Help.
        ButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // Labelled Finish; its handler runs doCheck and, on success, builds the grid and closes
        // this dialog.
        acrShell_GridMinMaxDialog_applyButton.setText("Finish");
        acrShell_GridMinMaxDialog_applyButton.setName("acrShell_GridMinMaxDialog_applyButton");
        acrShell_GridMinMaxDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_GridMinMaxDialog_applyButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(acrShell_GridMinMaxDialog_applyButton);

        acrShell_GridMinMaxDialog_cancelButton.setText("Cancel");
        acrShell_GridMinMaxDialog_cancelButton.setName("acrShell_GridMinMaxDialog_cancelButton");
        acrShell_GridMinMaxDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_GridMinMaxDialog_cancelButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(acrShell_GridMinMaxDialog_cancelButton);

        acrShell_GridMinMaxDialog_helpButton.setText("Help");
        acrShell_GridMinMaxDialog_helpButton.setName("acrShell_GridMinMaxDialog_helpButton");
        // No listener is attached here; the constructor hands this button to the base class before
        // calling initHelp.
        ButtonPanel.add(acrShell_GridMinMaxDialog_helpButton);

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        mainPanel.add(ButtonPanel, gridBagConstraints1);

        jPanelProjectionParameter.setLayout(new GridBagLayout());

        // Every projection control starts disabled and is only enabled while the conversion box is
        // ticked.
        jPanelProjectionParameter.setBorder(new TitledBorder("Projection Type"));
        // UTM is selected before it joins the group, so it becomes the group's selection.
        jRadioButtonUTM.setSelected(true);
        jRadioButtonUTM.setText("UTM");

        buttonGroup1.add(jRadioButtonUTM);
        jRadioButtonUTM.setName("jRadioButtonDegrees");

        jRadioButtonUTM.setEnabled(false);
        jRadioButtonUTM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonUTMActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelProjectionParameter.add(jRadioButtonUTM, gridBagConstraints1);

        jRadioButtonTransverseMercator.setText("Transverse Mercator");

        buttonGroup1.add(jRadioButtonTransverseMercator);
        jRadioButtonTransverseMercator.setName("jRadioButtonRadians");

        jRadioButtonTransverseMercator.setEnabled(false);
        jRadioButtonTransverseMercator.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonTransverseMercatorActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelProjectionParameter.add(jRadioButtonTransverseMercator, gridBagConstraints1);

        // Row 1 holds only the central longitude pair, placed in columns 2 and 3 under the
        // Transverse Mercator button.
        jLabelCentralLongitude.setText("Central Longitude ");
        jLabelCentralLongitude.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 8, 2, 2);
        jPanelProjectionParameter.add(jLabelCentralLongitude, gridBagConstraints1);

        jTextFieldCentralLongitude.setPreferredSize(new Dimension(81, 20));
        jTextFieldCentralLongitude.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelProjectionParameter.add(jTextFieldCentralLongitude, gridBagConstraints1);

        // Marked selected, but ButtonGroup.add deselects a selected button when the group already
        // has a selection, so UTM stays the initial choice.
        jRadioButtonLambertConformal.setSelected(true);
        jRadioButtonLambertConformal.setText("Lambert Conformal Conic");

        buttonGroup1.add(jRadioButtonLambertConformal);
        jRadioButtonLambertConformal.setName("jRadioButtonDegrees");

        jRadioButtonLambertConformal.setEnabled(false);
        jRadioButtonLambertConformal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonLambertConformalActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelProjectionParameter.add(jRadioButtonLambertConformal, gridBagConstraints1);

        // Rows 3 and 4 hold the four Lambert parameters as label and field pairs, two pairs per
        // row.
        jLabelTrueLatitude1.setText("True Latitude 1");
        jLabelTrueLatitude1.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 8, 2, 2);
        jPanelProjectionParameter.add(jLabelTrueLatitude1, gridBagConstraints1);

        jTextFieldTrueLatitude1.setPreferredSize(new Dimension(81, 20));
        jTextFieldTrueLatitude1.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelProjectionParameter.add(jTextFieldTrueLatitude1, gridBagConstraints1);

        jLabelTureLatitude2.setText("Ture Latitude 2");
        jLabelTureLatitude2.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelProjectionParameter.add(jLabelTureLatitude2, gridBagConstraints1);

        jTextFieldTrueLatitude2.setPreferredSize(new Dimension(81, 20));
        jTextFieldTrueLatitude2.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelProjectionParameter.add(jTextFieldTrueLatitude2, gridBagConstraints1);

        jLabelReferenceLongitude.setText("Reference Longitude");
        jLabelReferenceLongitude.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 8, 2, 2);
        jPanelProjectionParameter.add(jLabelReferenceLongitude, gridBagConstraints1);

        jTextFieldReferenceLongitude.setPreferredSize(new Dimension(81, 20));
        jTextFieldReferenceLongitude.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelProjectionParameter.add(jTextFieldReferenceLongitude, gridBagConstraints1);

        jLabelReferenceLatitude.setText("Reference Latitude");
        jLabelReferenceLatitude.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelProjectionParameter.add(jLabelReferenceLatitude, gridBagConstraints1);

        jTextFieldReferenceLatitude.setPreferredSize(new Dimension(81, 20));
        jTextFieldReferenceLatitude.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelProjectionParameter.add(jTextFieldReferenceLatitude, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(jPanelProjectionParameter, gridBagConstraints1);

        // Placed at NORTH so the panel keeps its preferred height and any extra window height
        // stays empty below it.
        getContentPane().add(mainPanel, java.awt.BorderLayout.NORTH);

        pack();
    }//GEN-END:initComponents

   /**
    * Ticking enables the three radio buttons and fills the parameter fields through
    * setDefaultForProjection; unticking clears them, so the next tick recomputes defaults from the
    * current corners.
    */
   private void jCheckBoxProjectLatLongActionPerformed(ActionEvent evt) {
      boolean isEnable = jCheckBoxProjectLatLong.isSelected();
      jRadioButtonUTM.setEnabled(isEnable);
      jRadioButtonTransverseMercator.setEnabled(isEnable);
      jRadioButtonLambertConformal.setEnabled(isEnable);

      if(isEnable) {
         // Reads the corner fields and any parameter text already present, giving blank parameters
         // defaults. Example: longitudes -80 to -70 and latitudes 30 to 40 give central longitude
         // -75, true latitudes 30 and 40 and reference point (35, -75).
         setDefaultForProjection();

         // Values are written back as text, for example "-75.0", so doCheck later parses them as
         // user-entered parameters.
         jTextFieldCentralLongitude.setText("" + _centralLong);
         jTextFieldTrueLatitude1.setText("" + _trueLat1);
         jTextFieldTrueLatitude2.setText("" + _trueLat2);
         jTextFieldReferenceLatitude.setText("" + _refLat);
         jTextFieldReferenceLongitude.setText("" + _refLong);
      }
      else {
         // Emptying the fields matters: both setDefaultForProjection and doCheck treat an empty
         // parameter field as a request for the default.
         jTextFieldCentralLongitude.setText("");
         jTextFieldTrueLatitude1.setText("");
         jTextFieldTrueLatitude2.setText("");
         jTextFieldReferenceLatitude.setText("");
         jTextFieldReferenceLongitude.setText("");      
      }

      // The central longitude is editable only while the box is ticked and Transverse Mercator is
      // chosen; with UTM, the initial choice, it stays disabled.
      boolean isCentralLongEnable = isEnable;
      if(isEnable)
         isCentralLongEnable = jRadioButtonTransverseMercator.isSelected();

      jLabelCentralLongitude.setEnabled(isCentralLongEnable);
      jTextFieldCentralLongitude.setEnabled(isCentralLongEnable);

      // Likewise the four Lambert fields are editable only while ticked with Lambert Conformal
      // Conic chosen.
      boolean isLambertEnable = isEnable;
      if(isEnable)
         isLambertEnable = jRadioButtonLambertConformal.isSelected();

      jLabelTrueLatitude1.setEnabled(isLambertEnable);
      jTextFieldTrueLatitude1.setEnabled(isLambertEnable);
      jLabelTureLatitude2.setEnabled(isLambertEnable);
      jTextFieldTrueLatitude2.setEnabled(isLambertEnable);
      jLabelReferenceLongitude.setEnabled(isLambertEnable);
      jTextFieldReferenceLongitude.setEnabled(isLambertEnable);
      jLabelReferenceLatitude.setEnabled(isLambertEnable);
      jTextFieldReferenceLatitude.setEnabled(isLambertEnable);
         
   }

   /**
    * Enables only the four Lambert parameters; it can fire only while the box is ticked, since the
    * radio buttons are disabled otherwise.
    */
   private void jRadioButtonLambertConformalActionPerformed(ActionEvent evt) {
      if(jRadioButtonLambertConformal.isSelected()) {
         jLabelCentralLongitude.setEnabled(false);
         jTextFieldCentralLongitude.setEnabled(false);
         jLabelTrueLatitude1.setEnabled(true);
         jTextFieldTrueLatitude1.setEnabled(true);
         jLabelTureLatitude2.setEnabled(true);
         jTextFieldTrueLatitude2.setEnabled(true);
         jLabelReferenceLongitude.setEnabled(true);
         jTextFieldReferenceLongitude.setEnabled(true);
         jLabelReferenceLatitude.setEnabled(true);
         jTextFieldReferenceLatitude.setEnabled(true);         
      }
   }

   /**
    * Transverse Mercator takes a single parameter, so only the central longitude is enabled.
    */
   private void jRadioButtonTransverseMercatorActionPerformed(ActionEvent evt) {
      if(jRadioButtonTransverseMercator.isSelected()) {
         jLabelCentralLongitude.setEnabled(true);
         jTextFieldCentralLongitude.setEnabled(true);
         jLabelTrueLatitude1.setEnabled(false);
         jTextFieldTrueLatitude1.setEnabled(false);
         jLabelTureLatitude2.setEnabled(false);
         jTextFieldTrueLatitude2.setEnabled(false);
         jLabelReferenceLongitude.setEnabled(false);
         jTextFieldReferenceLongitude.setEnabled(false);
         jLabelReferenceLatitude.setEnabled(false);
         jTextFieldReferenceLatitude.setEnabled(false);         
      }
   }

   /**
    * UTM takes no user parameters, so every parameter label and field is disabled.
    */
   private void jRadioButtonUTMActionPerformed(ActionEvent evt) {
      if(jRadioButtonUTM.isSelected()) {
         jLabelCentralLongitude.setEnabled(false);
         jTextFieldCentralLongitude.setEnabled(false);
         jLabelTrueLatitude1.setEnabled(false);
         jTextFieldTrueLatitude1.setEnabled(false);
         jLabelTureLatitude2.setEnabled(false);
         jTextFieldTrueLatitude2.setEnabled(false);
         jLabelReferenceLongitude.setEnabled(false);
         jTextFieldReferenceLongitude.setEnabled(false);
         jLabelReferenceLatitude.setEnabled(false);
         jTextFieldReferenceLatitude.setEnabled(false);
      }
   }
	/**
	 * Estimates uniform spacings from the current entries, shows the modal stretch dialog, and on
	 * acceptance stores its settings and triggers Finish.
	 */
	private void jButtonStretchingOptionsActionPerformed(ActionEvent evt) 
   {              
		// The stretch dialog is told about 2D and cylindrical mode before it receives spacings.
		GridMinMaxStretchDialog gmsd = new GridMinMaxStretchDialog(_shell, _bean,
														_vBean, true);
		if(2 == _dim)
			gmsd.set2D();
		if(1 == _coordSys)
			gmsd.setCylindrical();

		// Each parse below has its own fallback: starts default to 0, ends to 1 and node-based
		// counts to 10, so bad text never prevents the stretch dialog from opening.
		double startx,endx,starty,endy,startz,endz;
		startx = endx = starty = endy = startz = endz = 0;
		int imax, jmax, kmax;
		imax = jmax = kmax = 10;
		try
			{ startx = Double.parseDouble(startXText.getText().trim()); }
		catch(Exception e)
			{}
		try
			{ endx = Double.parseDouble(endXText.getText().trim()); }
		catch(Exception e)
			{ endx = 1; }
		try
			{ starty = Double.parseDouble(startYText.getText().trim()); }
		catch(Exception e)
			{}
		try
			{ endy = Double.parseDouble(endYText.getText().trim()); }
		catch(Exception e)
			{ endy = 1; }
		try
			{ startz = Double.parseDouble(startZText.getText().trim()); }
		catch(Exception e)
			{}
		try
			{ endz = Double.parseDouble(endZText.getText().trim()); }
		catch(Exception e)
			{ endz = 1; }
		// Uses the node count minus 2, raised to at least 2 so the divisions below never use zero
		// or a negative number. Example: "12" gives 10; "3" gives 1, raised to 2.
		try
			{ imax = Integer.parseInt(imaxText.getText().trim()) - 2;
			  imax = Math.max(imax, 2); }
		catch(Exception e)
			{}
		try
			{ jmax = Integer.parseInt(jmaxText.getText().trim()) - 2;
			  jmax = Math.max(jmax, 2);  }
		catch(Exception e)
			{}
		try
			{ kmax = Integer.parseInt(kmaxText.getText().trim()) - 2;
			  kmax = Math.max(kmax, 2); }
		catch(Exception e)
			{}

		double sx,sy,sz;

		// These spacings come from the raw text values, that is, degrees of longitude and
		// latitude, unless the conversion is ticked, in which case the projected extents are used.
		if(jCheckBoxProjectLatLong.isSelected() && doCheck())
		{
			// doCheck ran first and filled _startx.._endy with projected coordinates; if it fails
			// it shows its own message and the raw values parsed above are kept. It also
			// overwrites _imax, _jmax and _kmax.
			startx = _startx;
			endx = _endx;
			starty = _starty;
			endy = _endy;
		}
		// Example: X from 0 to 1 with imax 10 gives a spacing of 0.1 along X.
		sx = (endx - startx) / (double)imax;
		sy = (endy - starty) / (double)jmax;
		sz = (endz - startz) / (double)kmax;

		// Arguments go as start and end spacing per axis; passing the same value twice asks for
		// uniform spacing.
		gmsd.initSpacings(sx,sx,sy,sy,sz,sz);

      // The dialog is created modal, so this call blocks until the user closes it.
      gmsd.show();
      
		if(!gmsd.isCancelled())
      {
			// Copies the chosen settings into the fields makeStructuredDataset reads; after a
			// cancel the earlier values remain.
			_stretchFunction = gmsd.getStretchType();

			_ratioX = gmsd.getXRatio();
			_ratioY = gmsd.getYRatio();
			_ratioZ = gmsd.getZRatio();

			_startSpacingX = gmsd.getXStartSpacing();
			_startSpacingY = gmsd.getYStartSpacing();
			_startSpacingZ = gmsd.getZStartSpacing();

			_endSpacingX = gmsd.getXEndSpacing();
			_endSpacingY = gmsd.getYEndSpacing();
			_endSpacingZ = gmsd.getZEndSpacing();
         
         // Now click the Apply Button:
         this.acrShell_GridMinMaxDialog_applyButton.doClick();
		}
   }

	private void jRadioButtonCubicPolynomialDistributionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonCubicPolynomialDistributionActionPerformed
	}//GEN-LAST:event_jRadioButtonCubicPolynomialDistributionActionPerformed

	private void jRadioButtonGeometricRatioDistributionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonGeometricRatioDistributionActionPerformed
	}//GEN-LAST:event_jRadioButtonGeometricRatioDistributionActionPerformed

	private void jRadioButtonUniformDistributionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonUniformDistributionActionPerformed
	}//GEN-LAST:event_jRadioButtonUniformDistributionActionPerformed

	/**
	 * Hides this dialog, shows the options dialog again and disposes; nothing is built and the
	 * entered values are discarded.
	 */
	private void acrShell_GridMinMaxDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_GridMinMaxDialog_cancelButtonActionPerformed
		setVisible(false);
		_parent.setVisible(true);
		this.dispose();
	}//GEN-LAST:event_acrShell_GridMinMaxDialog_cancelButtonActionPerformed

	/**
	 * Finish: doCheck both validates and fills the extent and count fields used below; on failure
	 * it has already shown a message and the dialog stays open.
	 */
	private void acrShell_GridMinMaxDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_GridMinMaxDialog_applyButtonActionPerformed
		if(!doCheck())
			return;

		try
      {
			_shell.setStatus("Initializing Problem Setup Wizard ...");
			// The project dialog's apply runs before the dataset is made; an exception from either
			// step lands in the catch below.
			_newPOD.doApply();
			// Passes dimension, coordinate system, node counts, stretch type, start and end
			// extents, ratios, and start and end spacings, plus the degree flag; the stretch
			// values are zero unless the stretch dialog was accepted.
			_vBean.makeStructuredDataset(_dim,0,
															_coordSys,
															_imax, _jmax, _kmax,
															_stretchFunction,
															_startx, _starty, _startz,
															_endx, _endy, _endz,
															_ratioX, _ratioY, _ratioZ,
															_startSpacingX, _startSpacingY, _startSpacingZ,
															_endSpacingX, _endSpacingY, _endSpacingZ, 0,
															false,
															_anglesInDegrees);			   
			// Runs only after makeStructuredDataset has returned; the command text is taken from
			// the bean at that point and written under "GSP".
			_shell.writeCommand("GSP", _vBean.getGridAndExplicitCoordinateCommand());
			_vBean.setGridFileNames();
		}
		catch(Exception e)
      {	            
			// Any exception's message is appended; returning here keeps the dialog open so the
			// user can correct the values and press Finish again.
			_shell.showErrorMessage("ERROR: generating grid. "+e.getMessage());
			return;         
      }
      
		// Restores the normal pointer before the dialog is hidden.
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		setVisible(false);
		this.dispose();
		// Saving starts only after this dialog is disposed, and the wizard entry dialog is shown
		// next.
		_vBean.saveGridInBackground();
		_shell.showWizardEntryDialog();
		_shell.setStatus("Problem Setup Wizard Initialized.");
	}//GEN-LAST:event_acrShell_GridMinMaxDialog_applyButtonActionPerformed

	private void endYTextActionPerformed(ActionEvent evt) {//GEN-FIRST:event_endYTextActionPerformed
	}//GEN-LAST:event_endYTextActionPerformed

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
		// Same steps as Cancel: closing the window also returns the user to the options dialog
		// without building anything.
		setVisible(false);
		_parent.setVisible(true);
		this.dispose();
	}//GEN-LAST:event_closeDialog

   /**
    * Refreshes the corner fields and projection parameters from the text fields, defaulting blank
    * parameters. Unlike doCheck, range problems only show a message and execution continues; a
    * parse failure shows "Bad Number format" and leaves later fields unchanged.
    */
   public void setDefaultForProjection() {
		try
			{
				_startLong = Double.parseDouble(startXText.getText().trim());
				_endLong = Double.parseDouble(endXText.getText().trim());
				_startLat = Double.parseDouble(startYText.getText().trim());
				_endLat = Double.parseDouble(endYText.getText().trim());
            
            // Same range and order checks as doCheck, but none of them stop the defaults being
            // computed.
            if(_startLat < -90 || _endLat > 90) 
               showErrorMessage("Enter correct value of latitude. Min. Latitude : -90 and Max. Latitude : 90");
            if(_startLong < -180 || _endLong > 180) 
               showErrorMessage("Enter correct value of longitude. Min. Longitude : -180 and Max. Longitude : 180");
            if(_startLat >= _endLat)
               showErrorMessage("Starting latitude must be less than ending latitude for all axes.");
            if(_startLong >= _endLong)
               showErrorMessage("Starting longitude must be less than ending longitude for all axes.");
            
            // A non-empty field wins; an empty one gives the midpoint of the two longitudes, e.g.
            // -80 and -70 give -75.
            String centralLongText = jTextFieldCentralLongitude.getText().trim();
            if(centralLongText != "" && centralLongText != null && centralLongText.length() >= 1)
               _centralLong = Double.parseDouble(centralLongText);
            else // calculate as default
               _centralLong = (_startLong + _endLong)/2;
            
            String trueLat1Text = jTextFieldTrueLatitude1.getText().trim();
            String trueLat2Text = jTextFieldTrueLatitude2.getText().trim();
            String refLatText = jTextFieldReferenceLatitude.getText().trim();
            String refLongText = jTextFieldReferenceLongitude.getText().trim();
            
            // Both true latitudes must be present for either to be used; if one is blank, both
            // fall back to the start and end latitudes.
            if(trueLat1Text != "" && trueLat1Text != null && trueLat1Text.length() >= 1
               && trueLat2Text != "" && trueLat2Text != null && trueLat2Text.length() >= 1) {
               _trueLat1 = Double.parseDouble(trueLat1Text);
               _trueLat2 = Double.parseDouble(trueLat2Text);
            } else { // calculate as default
               _trueLat1 = _startLat;
               _trueLat2 = _endLat;            
            }
            
            // The reference pair follows the same all-or-nothing rule, defaulting to the midpoint
            // of the corners, e.g. latitudes 30 to 40 and longitudes -80 to -70 give (35, -75).
            if(refLatText != "" && refLatText != null && refLatText.length() >= 1
               && refLongText != "" && refLongText != null && refLongText.length() >= 1) {
               _refLat = Double.parseDouble(refLatText);
               _refLong = Double.parseDouble(refLongText);
            } else { // calculate as default
               _refLat = (_startLat + _endLat)/2;
               _refLong = (_startLong + _endLong)/2;            
            }                                             
			}
		catch(Exception e) {
			showErrorMessage("Bad Number format. "+e.getMessage());
		}
   
   }
	/**
	 * Validation and conversion step shared by Finish and the stretching button. It parses counts
	 * and corners into fields, rejects bad ranges, projects the corners to X,Y when the box is
	 * ticked, then checks counts and cylindrical limits. It returns false after showing a message
	 * for the first problem found; fields parsed before that keep their new values.
	 */
	public boolean doCheck() 
   {
		try 
      {
			// Segment number check
			_imax = Integer.parseInt(imaxText.getText().trim());
			_jmax = Integer.parseInt(jmaxText.getText().trim());
			// Kmax is parsed only in 3D; in 2D _kmax keeps the constructor value and is not
			// checked.
			if(3 == _dim)
				_kmax = Integer.parseInt(kmaxText.getText().trim());
	      			
         _startLong = Double.parseDouble(startXText.getText().trim());
			_endLong = Double.parseDouble(endXText.getText().trim());
         
			_startLat = Double.parseDouble(startYText.getText().trim());
			_endLat = Double.parseDouble(endYText.getText().trim());

         // Only the start's lower bound and the end's upper bound are tested; together with the
         // start-below-end test that follows, both latitudes end up inside -90 to 90. Example: 30
         // and 95 fail here.
         if(_startLat < -90 || _endLat > 90) {
            showErrorMessage("Enter correct value of latitude. Min. Latitude : -90 and Max. Latitude : 90");
            return false;
         }
         
         // Same reasoning for longitude: with the order test below, both values lie inside -180 to
         // 180.
         if(_startLong < -180 || _endLong > 180) {
            showErrorMessage("Enter correct value of longitude. Min. Longitude : -180 and Max. Longitude : 180");
            return false;
         }
         
         if(_startLat >= _endLat) {
            showErrorMessage("Starting latitude must be less than ending latitude for all axes.");
            return false;
         }
         
         if(_startLong >= _endLong) {
            showErrorMessage("Starting longitude must be less than ending longitude for all axes.");
            return false;
         }
         
         // Z is reparsed only in 3D; in 2D the constructor values 0 and 1 (or 180 for cylindrical)
         // reach the grid.
         if(3 == _dim) {
            _startz = Double.parseDouble(startZText.getText().trim());
            _endz = Double.parseDouble(endZText.getText().trim());
         }
         
         Object projParam = null;
         
         // The button group keeps exactly one radio button selected, so only one of the three
         // conversion branches below runs.
         if (jCheckBoxProjectLatLong.isSelected()) { // do the conversion
            // Transverse Mercator option is selected
            if(jRadioButtonTransverseMercator.isSelected()){
               // A blank field gives the midpoint of the corner longitudes, the same default
               // setDefaultForProjection shows.
               String centralLongText = jTextFieldCentralLongitude.getText().trim();
               if(centralLongText != "" && centralLongText != null && centralLongText.length() >= 1)
                  _centralLong = Double.parseDouble(centralLongText);
               else
                  _centralLong = (_startLong + _endLong)/2;
               
               // Each corner is projected separately; entry 0 of the result becomes X and entry 1
               // becomes Y.
               LatLongToTransverseMercatorUtility transverseMercatorUtility = new LatLongToTransverseMercatorUtility(_centralLong);
               double[] temp = transverseMercatorUtility.convertToXY(_startLat, _startLong);
               _startx = temp[0];
               _starty = temp[1];
               temp = transverseMercatorUtility.convertToXY(_endLat, _endLong);
               _endx = temp[0];
               _endy = temp[1];
            } 
            
            // Lambert conformal option is selected
            if (jRadioButtonLambertConformal.isSelected()) {
               String trueLat1Text = jTextFieldTrueLatitude1.getText().trim();
               String trueLat2Text = jTextFieldTrueLatitude2.getText().trim();
               String refLatText = jTextFieldReferenceLatitude.getText().trim();
               String refLongText = jTextFieldReferenceLongitude.getText().trim();            
               
               // Defaults match setDefaultForProjection: true latitudes from the corner latitudes,
               // reference point at the midpoint.
               if(trueLat1Text != "" && trueLat1Text != null && trueLat1Text.length() >= 1
                  && trueLat2Text != "" && trueLat2Text != null && trueLat2Text.length() >= 1) {
                  _trueLat1 = Double.parseDouble(trueLat1Text);
                  _trueLat2 = Double.parseDouble(trueLat2Text);
               } else {
                  _trueLat1 = _startLat;
                  _trueLat2 = _endLat;            
               }
               
               if(refLatText != "" && refLatText != null && refLatText.length() >= 1
                  && refLongText != "" && refLongText != null && refLongText.length() >= 1) {
                  _refLat = Double.parseDouble(refLatText);
                  _refLong = Double.parseDouble(refLongText);
               } else {
                  _refLat = (_startLat + _endLat)/2;
                  _refLong = (_startLong + _endLong)/2;            
               }
               
               LatLongToLambertConformalUtility lambertConformalUtility = new LatLongToLambertConformalUtility(this,
                  _trueLat1,
                  _trueLat2, 
                  _refLong, 
                  _refLat);
               // Corners are converted one at a time with the same parameters, taking X and Y from
               // entries 0 and 1.
               double[] temp = lambertConformalUtility.convertToXY(_startLat, _startLong);
               _startx = temp[0];
               _starty = temp[1];
               temp = lambertConformalUtility.convertToXY(_endLat, _endLong);
               _endx = temp[0];
               _endy = temp[1];               
            }            
            
            // UTM option is selected
            if (jRadioButtonUTM.isSelected()) {
               // UTM takes no user parameters; the first two entries of each convert3 result
               // become X and Y.
               ConvertLatLongToUTM utm = new ConvertLatLongToUTM();
               double[] temp = utm.convert3(_startLat, _startLong);
               _startx = temp[0];
               _starty = temp[1];
               temp = utm.convert3(_endLat, _endLong);
               _endx = temp[0];
               _endy = temp[1];
            }
            
         } else  // do not do the conversion
         {
            // Without conversion the grid spans raw degrees: X is longitude and Y is latitude.
            _startx = _startLong;
            _starty = _startLat;
            _endx = _endLong;
            _endy = _endLat;
         }
         
      }
		catch(Exception e) 
      {
			// Reached for any parse failure, including the projection parameter fields, and for
			// any exception thrown by the projection utilities.
			showErrorMessage("Bad Number format. "+e.getMessage());
			return false;
		}

		// Counts below 3 are rejected. Example: Imax "2" fails and "3" passes.
		if(_imax < 3 || _jmax < 3)
		{
			showErrorMessage("Imax and Jmax values must be greater then 2");
			return false;
		}

		// Kmax is checked only for 3D grids, matching where it is parsed.
		if(3 == _dim && _kmax < 3)
		{
			showErrorMessage("Kmax value must be greater then 2");
			return false;
		}

		// Cylindrical grids only: the Z span is limited to 360, so 0 to 180 passes and 0 to 400
		// fails; a start Y below 0 is rejected next.
		if(1 == _coordSys && _endz - _startz > 360)
		{
			showErrorMessage("Theta difference must be less than or equal to 360 degrees.");
			return false;
		}
		else if(1 == _coordSys && _starty < 0)
		{
			showErrorMessage("Radius must be greater than 0.");
			return false;
		}

		// All checks passed; the extent and count fields now hold the values Finish and the
		// stretching handler will use.
		return true;
	}
}
