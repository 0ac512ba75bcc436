/*
 * Shows a dialog where the user chooses how grid points are spread along each axis: uniformly, by
 * a geometric ratio per axis, or by cubic clustering with a start and an end spacing. The choice
 * is handed back through getters. A caller constructs it, may call initSpacings, set2D,
 * setCylindrical or setShape to prefill fields and relabel axes, shows it, then checks isCancelled
 * before reading the getters. Each radio-button click runs handleDistributionTypeRadioButtons,
 * which records the stretch type and enables only the fields that type reads. Apply repeats that
 * sync, parses and checks the enabled fields, and closes only when every one is accepted, clearing
 * the cancelled flag last.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Title:        GridMinMaxStretchDialog
 * Description:  This Dialog poses questions to the user about stretching parameters
 */

public class GridMinMaxStretchDialog extends acrDialog {

    //Attributes
    private int          _stretchType;  //0 = uniform, 1 = geometric ratio, 2 = cubic clustering
    /**
     * Geometric ratios per axis, parsed from the ratio fields only when Apply runs with stretch
     * type 1; until then they keep the constructor's 1.0.
     */
    private double       _xRatio;
    private double       _yRatio;
    private double       _zRatio;
    /**
     * Start and end spacings per axis; initSpacings seeds them and Apply overwrites them from the
     * spacing fields only for stretch type 2.
     */
    private double       _xSpacingStart;
    private double       _xSpacingEnd;
    private double       _ySpacingStart;
    private double       _ySpacingEnd;
    private double       _zSpacingStart;
    private double       _zSpacingEnd;
    /**
     * Either 3 (the constructor default) or 2 after set2D; when it is 2, every Z field stays
     * disabled and Apply neither parses nor changes any Z value.
     */
    private int          _dim;
    /**
     * True from construction and after every close(); only a fully accepted Apply leaves it false,
     * so callers read it before trusting the getters.
     */
    private boolean      _isCancelled;

    //Constructors
    public GridMinMaxStretchDialog(acrShell parent, ShellBean bean, VisualizerBean visBean, boolean modal) {
        // The defaults below match the initial state of the widgets: the uniform button starts
        // selected and each ratio field starts as "1.0".
        super(parent, bean, visBean, modal);
        _stretchType = 0;
        _xRatio = _yRatio = 1.0;
        _zRatio = 1.0;
        _dim = 3;
        _isCancelled = true;
        // Widgets must exist before the default button and help button are assigned on the next
        // lines, since both refer to fields that initComponents creates.
        initComponents();
        // Pressing Enter in any field then triggers Apply, with the same parsing and checks as a
        // click.
        getRootPane().setDefaultButton(acrShell_GridMinMaxStretchDialog_applyButton);
        packSpecial();
        _helpButton = acrShell_GridMinMaxStretchDialog_helpButton;
        initHelp("ZGRID");

    }

    //Public Methods
    public void initSpacings(double sx, double ex, double sy, double ey, double sz, double ez){
        // Values are stored directly as well as shown, so with uniform or geometric stretching the
        // spacing getters still return what was passed here.
        _xSpacingStart = sx;
        _xSpacingEnd = ex;
        _ySpacingStart = sy;
        _ySpacingEnd = ey;
        _zSpacingStart = sz;
        _zSpacingEnd = ez;
        // String concatenation uses Double.toString, e.g. 0.5 becomes "0.5" and 0.0001 becomes
        // "1.0E-4"; Double.parseDouble on Apply reads both forms back to the same value. Without
        // this call the spacing fields stay empty and a cubic Apply fails to parse.
        jTextFieldSpacingXstart.setText(""+sx);
        jTextFieldSpacingXEnd.setText(""+ex);
        jTextFieldSpacingYstart.setText(""+sy);
        jTextFieldSpacingYEnd.setText(""+ey);
        jTextFieldSpacingZstart.setText(""+sz);
        jTextFieldSpacingZEnd.setText(""+ez);
    }

    /**
     * Meant to be called before the dialog is shown; the disabled Z widgets stay disabled because
     * handleDistributionTypeRadioButtons enables Z fields only when _dim is 3.
     */
    public void set2D() {
        _dim = 2;
        jLabelZGeometricRatio.setEnabled(false);
        jLabelZspacing.setEnabled(false);
        zratioText.setEnabled(false);
        jTextFieldSpacingZstart.setEnabled(false);
        jTextFieldSpacingZEnd.setEnabled(false);
    }

    /**
     * Relabels only the Y and Z column headings; the X headings keep whatever text they had.
     */
    public void setCylindrical() {
        jLabelYGeometricRatio.setText("R");
        jLabelYspacing.setText("R");
        jLabelZGeometricRatio.setText("Theta");
        jLabelZspacing.setText("Theta");
    }

    /**
     * Shape 0 relabels X and Y only, so Z headings keep their previous text; shapes 1 and 2
     * relabel all three axes; any other value writes an error text into all six headings. _dim is
     * not changed here.
     */
    public void setShape(int shape) {
       if(0 ==shape){
           jLabelXGeometricRatio.setText("R");
           jLabelXspacing.setText("R");
           jLabelYGeometricRatio.setText("Theta");
           jLabelYspacing.setText("Theta");
       }else if (1 == shape) {
           jLabelXGeometricRatio.setText("R");
           jLabelXspacing.setText("R");
           jLabelYGeometricRatio.setText("Theta");
           jLabelYspacing.setText("Theta");
           jLabelZGeometricRatio.setText("Axis");
           jLabelZspacing.setText("Axis");
       }else if (2 == shape) {
           jLabelXGeometricRatio.setText("R");
           jLabelXspacing.setText("R");
           jLabelYGeometricRatio.setText("Azimuth Angle");
           jLabelYspacing.setText("Azimuth Angle");
           jLabelZGeometricRatio.setText("Polar Angle");
           jLabelZspacing.setText("Polar Angle");
       }else{
           jLabelXGeometricRatio.setText("ERROR: Unknown Shape");
           jLabelXspacing.setText("ERROR: Unknown Shape");
           jLabelYGeometricRatio.setText("ERROR: Unknown Shape");
           jLabelYspacing.setText("ERROR: Unknown Shape");
           jLabelZGeometricRatio.setText("ERROR: Unknown Shape");
           jLabelZspacing.setText("ERROR: Unknown Shape");
       }
    }

    /**
     * Read this first: the getters below hold defaults or partial input unless a completed Apply
     * has set this to false.
     */
    public boolean isCancelled(){return _isCancelled;}

    /**
     * Updated on every radio-button click, so after a cancel it still reports the last button the
     * user selected rather than the value at open time.
     */
    public int getStretchType(){return _stretchType;}
    public double getXRatio(){return _xRatio;}
    public double getYRatio(){return _yRatio;}
    public double getZRatio(){return _zRatio;}
    public double getXStartSpacing(){return _xSpacingStart;}
    public double getXEndSpacing(){return _xSpacingEnd;}
    public double getYStartSpacing(){return _ySpacingStart;}
    public double getYEndSpacing(){return _ySpacingEnd;}
    public double getZStartSpacing(){return _zSpacingStart;}
    public double getZEndSpacing(){return _zSpacingEnd;}

  // Variable declarations (do not modify)
  private ButtonGroup buttonGroupStretchingOptions;
  private JLabel jLabelTitle;
  private JPanel jPanelSouth;
  private JButton acrShell_GridMinMaxStretchDialog_applyButton;
  private JButton acrShell_GridMinMaxStretchDialog_cancelButton;
  private JButton acrShell_GridMinMaxStretchDialog_helpButton;
  private JPanel jPanel1;
  private JPanel jPanelStretch;
  /**
   * Ratio fields sit in grid row 3 under the row 2 headings; they start disabled because uniform
   * stretching is the default.
   */
  private JTextField xratioText;
  private JTextField yratioText;
  private JTextField zratioText;
  private JRadioButton jRadioButtonUniformDistribution;
  private JRadioButton jRadioButtonGeometricRatioDistribution;
  private JRadioButton jRadioButtonCubicPolynomialDistribution;
  /**
   * Start spacings go in grid row 6 and end spacings in row 7, one column per axis; they stay
   * disabled unless cubic clustering is selected.
   */
  private JTextField jTextFieldSpacingXstart;
  private JTextField jTextFieldSpacingXEnd;
  private JTextField jTextFieldSpacingYstart;
  private JTextField jTextFieldSpacingYEnd;
  private JTextField jTextFieldSpacingZstart;
  private JTextField jTextFieldSpacingZEnd;
  /**
   * The six heading labels are the ones setShape and setCylindrical rewrite; rows 2 and 5 each
   * carry X, Y and Z in columns 1 to 3.
   */
  private JLabel jLabelXGeometricRatio;
  private JLabel jLabelYGeometricRatio;
  private JLabel jLabelZGeometricRatio;
  private JLabel jLabelXspacing;
  private JLabel jLabelYspacing;
  private JLabel jLabelZspacing;
  private JLabel jLabelStartSpacing;
  private JLabel jLabelEndSpacing;
  private JLabel jLabelCubicClusteringWarning;
  private JLabel jLabel2CubicClusteringWarning2;
  // End of variable declarations

  private void initComponents() {
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    buttonGroupStretchingOptions = new ButtonGroup();
    // All widgets are created up front so the layout code below can place them in any order.
    jLabelTitle = new JLabel();
    jPanelSouth = new JPanel();
    acrShell_GridMinMaxStretchDialog_applyButton = new JButton();
    acrShell_GridMinMaxStretchDialog_cancelButton = new JButton();
    acrShell_GridMinMaxStretchDialog_helpButton = new JButton();
    jPanel1 = new JPanel();
    jPanelStretch = new JPanel();
    xratioText = new JTextField();
    yratioText = new JTextField();
    zratioText = new JTextField();
    jRadioButtonUniformDistribution = new JRadioButton();
    jRadioButtonGeometricRatioDistribution = new JRadioButton();
    jRadioButtonCubicPolynomialDistribution = new JRadioButton();
    jTextFieldSpacingXstart = new JTextField();
    jTextFieldSpacingXEnd = new JTextField();
    jTextFieldSpacingYstart = new JTextField();
    jTextFieldSpacingYEnd = new JTextField();
    jTextFieldSpacingZstart = new JTextField();
    jTextFieldSpacingZEnd = new JTextField();
    jLabelXGeometricRatio = new JLabel();
    jLabelYGeometricRatio = new JLabel();
    jLabelZGeometricRatio = new JLabel();
    jLabelXspacing = new JLabel();
    jLabelYspacing = new JLabel();
    jLabelZspacing = new JLabel();
    jLabelStartSpacing = new JLabel();
    jLabelEndSpacing = new JLabel();
    jLabelCubicClusteringWarning = new JLabel();
    jLabel2CubicClusteringWarning2 = new JLabel();

    // Closing the window through its title bar goes through closeDialog, which sets the cancelled
    // flag the same way the Close button does.
    setTitle("Grid Stretching /Clustering Options");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jLabelTitle.setText("Grid Stretching / Clustering Options ");
    jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelTitle.setBorder(new EmptyBorder(new Insets(4, 4, 4, 4)));
    getContentPane().add(jLabelTitle, java.awt.BorderLayout.NORTH);

    // Right-aligned flow keeps Apply, Close and Help together at the right edge of the south
    // strip.
    jPanelSouth.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 2));

    jPanelSouth.setBorder(new EmptyBorder(new Insets(4, 4, 4, 4)));
    // The component names set here and below let widgets be found by name; the visible text is
    // separate.
    acrShell_GridMinMaxStretchDialog_applyButton.setText("Apply");
    acrShell_GridMinMaxStretchDialog_applyButton.setName("acrShell_GridMinMaxStretchDialog_applyButton");
    acrShell_GridMinMaxStretchDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_GridMinMaxStretchDialog_applyButtonActionPerformed(evt);
      }
    });
    jPanelSouth.add(acrShell_GridMinMaxStretchDialog_applyButton);
    // Although the field is named cancelButton, it is labelled Close; both routes end in close()
    // and leave _isCancelled true.
    acrShell_GridMinMaxStretchDialog_cancelButton.setText("Close");
    acrShell_GridMinMaxStretchDialog_cancelButton.setName("acrShell_GridMinMaxStretchDialog_cancelButton");
    acrShell_GridMinMaxStretchDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_GridMinMaxStretchDialog_cancelButtonActionPerformed(evt);
      }
    });
    jPanelSouth.add(acrShell_GridMinMaxStretchDialog_cancelButton);
    // No action listener is added here; the constructor passes this button to _helpButton before
    // calling initHelp.
    acrShell_GridMinMaxStretchDialog_helpButton.setText("Help");
    acrShell_GridMinMaxStretchDialog_helpButton.setName("acrShell_GridMinMaxStretchDialog_helpButton");
    jPanelSouth.add(acrShell_GridMinMaxStretchDialog_helpButton);
    getContentPane().add(jPanelSouth, java.awt.BorderLayout.SOUTH);

    jPanel1.setLayout(new GridBagLayout());

    // jPanelStretch holds every option in a grid: rows 0, 1 and 4 are the three radio buttons,
    // rows 2 to 3 the ratio headings and fields, rows 5 to 7 the spacing headings and fields, and
    // rows 8 to 9 the warning note.
    jPanelStretch.setLayout(new GridBagLayout());
    jPanelStretch.setBorder(new EtchedBorder());
    xratioText.setColumns(6);
    xratioText.setText("1.0");
    xratioText.setHorizontalAlignment(SwingConstants.RIGHT);
    xratioText.setName("xratioText");
    xratioText.setEnabled(false);
    // Column 1 is X, 2 is Y and 3 is Z throughout the panel; column 0 holds the row captions and
    // radio buttons.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.anchor = GridBagConstraints.SOUTH;
    jPanelStretch.add(xratioText, gridBagConstraints1);

    yratioText.setColumns(6);
    yratioText.setText("1.0");
    yratioText.setHorizontalAlignment(SwingConstants.RIGHT);
    yratioText.setName("yratioText");
    yratioText.setEnabled(false);
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 2;
    gridBagConstraints2.gridy = 3;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.anchor = GridBagConstraints.SOUTH;
    jPanelStretch.add(yratioText, gridBagConstraints2);

    zratioText.setColumns(6);
    zratioText.setText("1.0");
    zratioText.setHorizontalAlignment(SwingConstants.RIGHT);
    zratioText.setName("zratioText");
    zratioText.setEnabled(false);
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 3;
    gridBagConstraints3.gridy = 3;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.anchor = GridBagConstraints.SOUTH;
    jPanelStretch.add(zratioText, gridBagConstraints3);

    // Starting selected gives the button group one selection from the start; the user cannot then
    // clear it by clicking, so one branch of handleDistributionTypeRadioButtons always applies.
    jRadioButtonUniformDistribution.setSelected(true);
    jRadioButtonUniformDistribution.setText("Uniform Distribution");
    buttonGroupStretchingOptions.add(jRadioButtonUniformDistribution);
    jRadioButtonUniformDistribution.setName("jRadioButtonUniformDistribution");
    // All three radio buttons route to the same handler, which reads the group's current selection
    // rather than which button fired.
    jRadioButtonUniformDistribution.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonUniformDistributionActionPerformed(evt);
      }
    });
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jRadioButtonUniformDistribution, gridBagConstraints5);

    jRadioButtonGeometricRatioDistribution.setText("Geometric Ratio between successive intervals");
    buttonGroupStretchingOptions.add(jRadioButtonGeometricRatioDistribution);
    jRadioButtonGeometricRatioDistribution.setName("jRadioButtonGeometricRatioDistribution");
    jRadioButtonGeometricRatioDistribution.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonGeometricRatioDistributionActionPerformed(evt);
      }
    });
    // A width of 6 lets the long radio-button text span all columns instead of widening column 0.
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 1;
    gridBagConstraints6.gridwidth = 6;
    gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.insets = new Insets(4, 0, 0, 0);
    jPanelStretch.add(jRadioButtonGeometricRatioDistribution, gridBagConstraints6);

    jRadioButtonCubicPolynomialDistribution.setText("Cubic Clustering with spacing specified at both ends");
    buttonGroupStretchingOptions.add(jRadioButtonCubicPolynomialDistribution);
    jRadioButtonCubicPolynomialDistribution.setName("jRadioButtonCubicPolynomialDistribution");
    jRadioButtonCubicPolynomialDistribution.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonCubicPolynomialDistributionActionPerformed(evt);
      }
    });
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 4;
    gridBagConstraints7.gridwidth = 6;
    gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints7.insets = new Insets(8, 0, 0, 0);
    jPanelStretch.add(jRadioButtonCubicPolynomialDistribution, gridBagConstraints7);

    // Spacing fields have no initial text; they are filled only by initSpacings.
    jTextFieldSpacingXstart.setColumns(6);
    jTextFieldSpacingXstart.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldSpacingXstart.setName("jTextFieldSpacingXstart");
    jTextFieldSpacingXstart.setEnabled(false);
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 6;
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jTextFieldSpacingXstart, gridBagConstraints8);

    jTextFieldSpacingXEnd.setColumns(6);
    jTextFieldSpacingXEnd.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldSpacingXEnd.setName("jTextFieldSpacingXEnd");
    jTextFieldSpacingXEnd.setEnabled(false);
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 1;
    gridBagConstraints9.gridy = 7;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jTextFieldSpacingXEnd, gridBagConstraints9);

    jTextFieldSpacingYstart.setColumns(6);
    jTextFieldSpacingYstart.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldSpacingYstart.setName("jTextFieldSpacingYstart");
    jTextFieldSpacingYstart.setEnabled(false);
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 2;
    gridBagConstraints10.gridy = 6;
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jTextFieldSpacingYstart, gridBagConstraints10);

    jTextFieldSpacingYEnd.setColumns(6);
    jTextFieldSpacingYEnd.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldSpacingYEnd.setName("jTextFieldSpacingYEnd");
    jTextFieldSpacingYEnd.setEnabled(false);
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 2;
    gridBagConstraints11.gridy = 7;
    gridBagConstraints11.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jTextFieldSpacingYEnd, gridBagConstraints11);

    jTextFieldSpacingZstart.setColumns(6);
    jTextFieldSpacingZstart.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldSpacingZstart.setName("jTextFieldSpacingZstart");
    jTextFieldSpacingZstart.setEnabled(false);
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 3;
    gridBagConstraints12.gridy = 6;
    gridBagConstraints12.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jTextFieldSpacingZstart, gridBagConstraints12);

    jTextFieldSpacingZEnd.setColumns(6);
    jTextFieldSpacingZEnd.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldSpacingZEnd.setName("jTextFieldSpacingZEnd");
    jTextFieldSpacingZEnd.setEnabled(false);
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 3;
    gridBagConstraints13.gridy = 7;
    gridBagConstraints13.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jTextFieldSpacingZEnd, gridBagConstraints13);

    // Default headings are X, Y and Z; they are overwritten by setShape or setCylindrical when
    // those are called.
    jLabelXGeometricRatio.setText("X");
    jLabelXGeometricRatio.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 1;
    gridBagConstraints14.gridy = 2;
    gridBagConstraints14.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jLabelXGeometricRatio, gridBagConstraints14);

    jLabelYGeometricRatio.setText("Y");
    jLabelYGeometricRatio.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 2;
    gridBagConstraints15.gridy = 2;
    gridBagConstraints15.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jLabelYGeometricRatio, gridBagConstraints15);

    jLabelZGeometricRatio.setText("Z");
    jLabelZGeometricRatio.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 3;
    gridBagConstraints16.gridy = 2;
    gridBagConstraints16.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jLabelZGeometricRatio, gridBagConstraints16);

    jLabelXspacing.setText("X");
    jLabelXspacing.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 1;
    gridBagConstraints17.gridy = 5;
    gridBagConstraints17.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jLabelXspacing, gridBagConstraints17);

    jLabelYspacing.setText("Y");
    jLabelYspacing.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 2;
    gridBagConstraints18.gridy = 5;
    gridBagConstraints18.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jLabelYspacing, gridBagConstraints18);

    jLabelZspacing.setText("Z");
    jLabelZspacing.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 3;
    gridBagConstraints19.gridy = 5;
    gridBagConstraints19.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jLabelZspacing, gridBagConstraints19);

    jLabelStartSpacing.setText("Start Spacing: ");
    jLabelStartSpacing.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 0;
    gridBagConstraints20.gridy = 6;
    gridBagConstraints20.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jLabelStartSpacing, gridBagConstraints20);

    jLabelEndSpacing.setText("End Spacing: ");
    jLabelEndSpacing.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 7;
    gridBagConstraints21.fill = GridBagConstraints.BOTH;
    jPanelStretch.add(jLabelEndSpacing, gridBagConstraints21);

    // The two note lines share a left inset of 29 so they line up with the cubic clustering option
    // above them.
    jLabelCubicClusteringWarning.setText("Note: Poor choice of start / end spacing could lead to crossing grid lines.");
    jLabelCubicClusteringWarning.setForeground(new Color(102, 102, 155));
    jLabelCubicClusteringWarning.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 8;
    gridBagConstraints22.gridwidth = 6;
    gridBagConstraints22.fill = GridBagConstraints.BOTH;
    gridBagConstraints22.anchor = GridBagConstraints.WEST;
    gridBagConstraints22.insets = new Insets(5, 29, 0, 0);
    jPanelStretch.add(jLabelCubicClusteringWarning, gridBagConstraints22);

    jLabel2CubicClusteringWarning2.setText(" If that happens, please reduce start or end spacing and try again. ");
    jLabel2CubicClusteringWarning2.setForeground(new Color(102, 102, 155));
    jLabel2CubicClusteringWarning2.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gridBagConstraints231 = new GridBagConstraints();
    gridBagConstraints231.gridx = 0;
    gridBagConstraints231.gridy = 9;
    gridBagConstraints231.gridwidth = 6;
    gridBagConstraints231.fill = GridBagConstraints.BOTH;
    gridBagConstraints231.anchor = GridBagConstraints.WEST;
    gridBagConstraints231.insets = new Insets(0, 29, 4, 0);
    jPanelStretch.add(jLabel2CubicClusteringWarning2, gridBagConstraints231);

    // Internal padding and insets leave a margin of 8 around the bordered options panel inside
    // jPanel1.
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.ipadx = 8;
    gridBagConstraints4.ipady = 8;
    gridBagConstraints4.insets = new Insets(8, 8, 8, 8);
    jPanel1.add(jPanelStretch, gridBagConstraints4);

    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

    // Sizes the dialog to the widgets; the constructor also calls packSpecial after this.
    pack();
  }// </editor-fold>//GEN-END:initComponents
    private void jRadioButtonCubicPolynomialDistributionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonCubicPolynomialDistributionActionPerformed
        handleDistributionTypeRadioButtons();
    }//GEN-LAST:event_jRadioButtonCubicPolynomialDistributionActionPerformed

    private void jRadioButtonGeometricRatioDistributionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonGeometricRatioDistributionActionPerformed
        handleDistributionTypeRadioButtons();
    }//GEN-LAST:event_jRadioButtonGeometricRatioDistributionActionPerformed
    private void jRadioButtonUniformDistributionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonUniformDistributionActionPerformed
        handleDistributionTypeRadioButtons();
    }//GEN-LAST:event_jRadioButtonUniformDistributionActionPerformed


    /**
     * Sets _stretchType to 0, 1 or 2 from the selected button and enables only the fields that
     * type uses. For example, choosing geometric in 2D enables the X and Y ratio fields but leaves
     * Z disabled, since Z is enabled only when _dim is 3.
     */
    private void handleDistributionTypeRadioButtons() {
        if (jRadioButtonUniformDistribution.isSelected()) {
            _stretchType = 0;
            jTextFieldSpacingXEnd.setEnabled(false);
            jTextFieldSpacingXstart.setEnabled(false);
            jTextFieldSpacingXEnd.setEnabled(false);
            jTextFieldSpacingYstart.setEnabled(false);
            jTextFieldSpacingYEnd.setEnabled(false);
            jTextFieldSpacingZstart.setEnabled(false);
            jTextFieldSpacingZEnd.setEnabled(false);
            xratioText.setEnabled(false);
            yratioText.setEnabled(false);
            zratioText.setEnabled(false);
        } else if (jRadioButtonGeometricRatioDistribution.isSelected()) {
            _stretchType = 1;
            jTextFieldSpacingXEnd.setEnabled(false);
            jTextFieldSpacingXstart.setEnabled(false);
            jTextFieldSpacingXEnd.setEnabled(false);
            jTextFieldSpacingYstart.setEnabled(false);
            jTextFieldSpacingYEnd.setEnabled(false);
            jTextFieldSpacingZstart.setEnabled(false);
            jTextFieldSpacingZEnd.setEnabled(false);
            xratioText.setEnabled(true);
            yratioText.setEnabled(true);
            if (3 == _dim) {
                zratioText.setEnabled(true);
            }
        } else if (jRadioButtonCubicPolynomialDistribution.isSelected()) {
            _stretchType = 2;
            jTextFieldSpacingXEnd.setEnabled(true);
            jTextFieldSpacingXstart.setEnabled(true);
            jTextFieldSpacingXEnd.setEnabled(true);
            jTextFieldSpacingYstart.setEnabled(true);
            jTextFieldSpacingYEnd.setEnabled(true);
            if (3 == _dim) {
                jTextFieldSpacingZstart.setEnabled(true);
                jTextFieldSpacingZEnd.setEnabled(true);
            }
            xratioText.setEnabled(false);
            yratioText.setEnabled(false);
            zratioText.setEnabled(false);
        }
    }


    /**
     * Re-syncs _stretchType from the buttons first, so the value parsed below always matches the
     * current selection. Uniform stretching parses nothing and goes straight to close().
     */
    private void acrShell_GridMinMaxStretchDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_GridMinMaxStretchDialog_applyButtonActionPerformed
        handleDistributionTypeRadioButtons();
        // Each axis has its own try block so the error dialog can name the failing direction.
        // Values parsed before a failure keep their new contents, e.g. a valid X and an invalid Y
        // leaves _xRatio updated while the dialog stays open.
        if(1 == _stretchType){
            try{
               _xRatio = Double.parseDouble(xratioText.getText().trim());
               System.out.println("GridMinMaxStretchDialog: xRatio = "+_xRatio);
               // A ratio outside 0.1 to 10 asks for confirmation; answering No returns here and
               // keeps the dialog open for editing.
               if(checkRatio(_xRatio) == false){
                   return;
               }
            }catch(Exception ex){
               JOptionPane.showMessageDialog(this,
                                             ex.getMessage(),
                                             "Error in Geometric Ratio for X direction",
                                             JOptionPane.ERROR_MESSAGE);
               Toolkit.getDefaultToolkit().beep();
               return;
            }
            try{
               _yRatio = Double.parseDouble(yratioText.getText().trim());
               System.out.println("GridMinMaxStretchDialog: yRatio = "+_yRatio);
               if(checkRatio(_yRatio) == false){
                   return;
               }
            }catch(Exception ex){
               JOptionPane.showMessageDialog(this,
                                             ex.getMessage(),
                                             "Error in Geometric Ratio for Y direction",
                                             JOptionPane.ERROR_MESSAGE);
               Toolkit.getDefaultToolkit().beep();
               return;
            }
            // In 2D the Z ratio field is disabled and skipped, so _zRatio stays at its previous
            // value, 1.0 by default.
            if(3 == _dim){
                try{
                    _zRatio = Double.parseDouble(zratioText.getText().trim());
                    if(checkRatio(_zRatio) == false){
                        return;
                    }
                }catch(Exception ex){
                   JOptionPane.showMessageDialog(this,
                                                 ex.getMessage(),
                                                 "Error in Geometric Ratio for Z direction",
                                                 JOptionPane.ERROR_MESSAGE);
                   Toolkit.getDefaultToolkit().beep();
                   return;
                }
            }
        }else if(2 == _stretchType){
            // Start and end are parsed in one block: if the end value fails, the start value has
            // already been stored. No range check is applied to spacings.
            try{
               _xSpacingStart = Double.parseDouble(jTextFieldSpacingXstart.getText().trim());
               _xSpacingEnd   = Double.parseDouble(jTextFieldSpacingXEnd.getText().trim());
            }catch(Exception ex){
               JOptionPane.showMessageDialog(this,
                                             ex.getMessage(),
                                             "Error in Spacing for X direction",
                                             JOptionPane.ERROR_MESSAGE);
               Toolkit.getDefaultToolkit().beep();
               return;
            }
            try{
               _ySpacingStart = Double.parseDouble(jTextFieldSpacingYstart.getText().trim());
               _ySpacingEnd   = Double.parseDouble(jTextFieldSpacingYEnd.getText().trim());
            }catch(Exception ex){
               JOptionPane.showMessageDialog(this,
                                             ex.getMessage(),
                                             "Error in Spacing for Y direction",
                                             JOptionPane.ERROR_MESSAGE);
               Toolkit.getDefaultToolkit().beep();
               return;
            }
            // In 2D the Z spacings keep whatever initSpacings stored.
            if(3 == _dim){
                try{
                    _zSpacingStart = Double.parseDouble(jTextFieldSpacingZstart.getText().trim());
                    _zSpacingEnd   = Double.parseDouble(jTextFieldSpacingZEnd.getText().trim());
                }catch(Exception ex){
                   JOptionPane.showMessageDialog(this,
                                                 ex.getMessage(),
                                                 "Error in Spacing for Z direction",
                                                 JOptionPane.ERROR_MESSAGE);
                   Toolkit.getDefaultToolkit().beep();
                   return;
                }
            }
        }
        // close() sets _isCancelled to true, so clearing it must come after this call; swapping
        // the two lines would report every successful Apply as cancelled.
        close();
        _isCancelled = false;
    }//GEN-LAST:event_acrShell_GridMinMaxStretchDialog_applyButtonActionPerformed

    /**
     * Closes without reading any field; values previously set by initSpacings or an earlier Apply
     * remain in the getters.
     */
    private void acrShell_GridMinMaxStretchDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_GridMinMaxStretchDialog_cancelButtonActionPerformed
        close();
    }//GEN-LAST:event_acrShell_GridMinMaxStretchDialog_cancelButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        close();
    }//GEN-LAST:event_closeDialog

    /**
     * Shared by Apply, Close and the window-closing handler; each call hides, releases the
     * window's resources and marks the dialog cancelled.
     */
    private void close(){
        setVisible(false);
        dispose();
        _isCancelled = true;
    }


    //Private Methods
    private boolean checkRatio(double value){
        // Bounds are exclusive, so 0.1 and 10.0 pass without a prompt, while 12.0 or 0.05 trigger
        // it; a negative ratio such as -2 is below 0.1 and also prompts.
        if(value > 10.0 || value < 0.1){
            // Any answer other than Yes, including closing the prompt, counts as a refusal and
            // returns false.
            if(JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(
                this,"A geometric ratio exceeds 10 or is less than 0.1 This may be too much for most grids.","Warning: ratio out of bounds. Continue?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)){
                    return false;
            }
        }
        // Reached either when the value is inside the bounds or when the user confirmed continuing
        // with it.
        return true;
    }

}
