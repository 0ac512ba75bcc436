/*
 * Collects swirler geometry, grid point counts, region names and an output location in a Swing
 * dialog, and on Apply turns them into a swirler mesh for writing to disk. initComponents builds
 * the form with prefilled defaults. The constructors then seed the output directory from the
 * static MergeDataSetDialog.AuxFilesDirectory and center the window. Apply calls
 * getSwirlerGridData, which parses the text fields into private fields. Only when that succeeds
 * does Apply pass those fields to SwirlerMesh.generateSwirlerMesh and hand the result to
 * GeometryUtilities.dumpFiles. The directory button updates both the text field and the shared
 * static, and Cancel and a successful Apply only hide the dialog, so its contents persist between
 * showings.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.mergeDataSet.swirler.SwirlerMesh;
import com.zenrovel.utils.GeometryUtilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * State lives in two layers: the Swing text fields the user edits, and the underscore-prefixed
 * fields that getSwirlerGridData copies them into. Apply sends only the second layer to the
 * generator. The modal flag comes from whichever constructor is used.
 */
public class SwirlGridDialog extends JDialog {
    /**
     * Vane inputs parsed from the Vane panel. Like every underscore field below, they are only as
     * current as the last getSwirlerGridData call; before any call they hold the Java defaults of
     * 0.0 or null.
     */
    private double _vaneAngle;
    private double _vaneThickness;
    private double _turnAngle;

    /**
     * Any parseable double is accepted here, including zero, negative values or an inner radius
     * larger than the outer; no comparison between them is made in this dialog.
     */
    private double _swirlerLen;
    private double _swirlerInnerR;
    private double _swirlerOuterR;

    /**
     * Start point of the swirler axis, from the coordinates panel, passed to the generator in x,
     * y, z order right after the three point counts.
     */
    private double _xc;
    private double _yc;
    private double _zc;

    /**
     * Read from the "Angle of Inclination" field, whose panel border describes it as the angle
     * between the swirler axis and the X axis; passed to the generator after _zc.
     */
    private double _angleInc;

    /**
     * Integer inputs, parsed in a second pass after all doubles. _xPoints, _yPoints and _zPoints
     * come from the I, J and K fields, labelled along theta, along R and along the cylinder axis.
     * No lower bound is enforced, so 0 or negative counts reach the generator.
     */
    private int _noOfVanes;
    private int _xPoints;
    private int _yPoints;
    private int _zPoints;

    /**
     * Trimmed directory and base name handed to dumpFiles; neither is validated, so an empty
     * string passes through.
     */
    private String _outputPath;
    private String _outputFile;

    /**
     * Trimmed region names. They are read in the same try block as the doubles, so they update
     * only if every double before them parsed.
     */
    private String _inletName;
    private String _outletname;
    private String _cellName;

    private SwirlerMesh _swirlerMesh;
    /**
     * Widgets are created and laid out in initComponents; after that, only the text fields and
     * buttons are read or wired.
     */
    private JPanel AnglePanel;
    private JPanel BottomPanel;
    private JPanel FilePanel;
    private JPanel MainPanel;
    private JLabel angleLabel;
    private JPanel coordinatesPanel;
    private JLabel inclinationAngleLabel;
    private JTextField inclinationAngleTextField;
    private JLabel inletLabel;
    private JTextField inletTextField;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel4;
    private JButton mergeDataSet_gui_SwirlGridDialog_applyButton;
    private JButton mergeDataSet_gui_SwirlGridDialog_cancelButton;
    private JLabel noXLabel;
    private JTextField noXTextField;
    private JLabel noYLabel;
    private JTextField noYTextField;
    private JLabel noZLabel;
    private JTextField noZTextField;
    private JLabel outLabel;
    private JTextField outletTextField;
    private JButton outputDirButton;
    private JTextField outputDirTextField;
    private JTextField outputFileTextField;
    private JPanel pointsPanel;
    private JLabel regLabel;
    private JPanel regPanel;
    private JLabel swirlerInnerRadiusLabel;
    private JTextField swirlerInnerRadiusTextField;
    private JLabel swirlerLengthLabel;
    private JTextField swirlerLengthTextField;
    private JLabel swirlerOuterRadiusLabel;
    private JTextField swirlerOuterRadiusTextField;
    private JPanel swirlerPanel;
    private JTextField swirlerTextField;
    private JLabel thicknessLabel;
    private JTextField thicknessTextField;
    private JTextField turnAngleTextField;
    private JTextField vaneAngleTextField;
    private JLabel vaneNoLabel;
    private JTextField vaneNoTextField;
    private JPanel vanePanel;
    private JLabel xLabel;
    private JTextField xcenterTextField;
    private JTextField yCenterTextField;
    private JLabel yLabel;
    private JLabel zLabel;
    private JTextField zcenterTextField;

    /**
     * initComponents must run first for two reasons. It creates outputDirTextField, whose " "
     * placeholder the next line replaces. Its closing pack() also gives the dialog the size that
     * the centering below uses.
     */
    public SwirlGridDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
		// Seeds the field from the shared static so the dialog opens on the most recently chosen
		// directory.
		outputDirTextField.setText(MergeDataSetDialog.AuxFilesDirectory);
		// Centers on the screen size Toolkit reports. With a 1920x1080 screen and a packed 600x700
		// dialog, the location is ((1920-600)/2, (1080-700)/2) = (660, 190). Before pack() the
		// size would be 0x0, and the dialog's top-left corner rather than its centre would land
		// mid-screen.
		setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - this.getSize().width) / 2,
				(Toolkit.getDefaultToolkit().getScreenSize().height - this.getSize().height) / 2);
    } //end of constructor(1)

    /**
     * Same steps as the dialog-owned constructor, for a frame owner; a change to one of the two
     * should be made to both.
     */
    public SwirlGridDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        initComponents();
		outputDirTextField.setText(MergeDataSetDialog.AuxFilesDirectory);
		setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - this.getSize().width) / 2,
				(Toolkit.getDefaultToolkit().getScreenSize().height - this.getSize().height) / 2);
    } //end of constructor(2)

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // All widgets are created up front so every later layout and listener step can refer to
        // any of them.
        MainPanel = new JPanel();
        vanePanel = new JPanel();
        angleLabel = new JLabel();
        vaneAngleTextField = new JTextField();
        thicknessLabel = new JLabel();
        thicknessTextField = new JTextField();
        vaneNoLabel = new JLabel();
        vaneNoTextField = new JTextField();
        jLabel4 = new JLabel();
        turnAngleTextField = new JTextField();
        swirlerPanel = new JPanel();
        swirlerLengthLabel = new JLabel();
        swirlerLengthTextField = new JTextField();
        swirlerInnerRadiusLabel = new JLabel();
        swirlerInnerRadiusTextField = new JTextField();
        swirlerOuterRadiusLabel = new JLabel();
        swirlerOuterRadiusTextField = new JTextField();
        coordinatesPanel = new JPanel();
        xLabel = new JLabel();
        xcenterTextField = new JTextField();
        yLabel = new JLabel();
        yCenterTextField = new JTextField();
        zLabel = new JLabel();
        zcenterTextField = new JTextField();
        pointsPanel = new JPanel();
        noXLabel = new JLabel();
        noXTextField = new JTextField();
        noYLabel = new JLabel();
        noYTextField = new JTextField();
        noZLabel = new JLabel();
        noZTextField = new JTextField();
        regPanel = new JPanel();
        inletLabel = new JLabel();
        outLabel = new JLabel();
        regLabel = new JLabel();
        inletTextField = new JTextField();
        outletTextField = new JTextField();
        swirlerTextField = new JTextField();
        FilePanel = new JPanel();
        jLabel15 = new JLabel();
        outputDirTextField = new JTextField();
        outputDirButton = new JButton();
        jLabel16 = new JLabel();
        outputFileTextField = new JTextField();
        AnglePanel = new JPanel();
        inclinationAngleLabel = new JLabel();
        inclinationAngleTextField = new JTextField();
        BottomPanel = new JPanel();
        mergeDataSet_gui_SwirlGridDialog_applyButton = new JButton();
        mergeDataSet_gui_SwirlGridDialog_cancelButton = new JButton();

        setTitle(" Swirler Grid Dialog ");
        // The window's close button is ignored. The dialog is hidden only by Cancel, or by an
        // Apply whose input parsed.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // MainPanel stacks seven titled sections in one column by gridy: vane 0, swirler 1, axis
        // coordinates 2, angle 3, points 4, region names 5, output file 6.
        MainPanel.setLayout(new GridBagLayout());

        vanePanel.setLayout(new GridBagLayout());

        vanePanel.setBorder(new TitledBorder(new EtchedBorder(), " Vane ", TitledBorder.LEFT, TitledBorder.TOP));
        angleLabel.setText("Angle");
        // Components added with no gridx/gridy are placed left to right in row 0. So the first six
        // vane widgets form one row: Angle, its field, Thickness, its field, No. Of Vanes, its
        // field.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        vanePanel.add(angleLabel, gridBagConstraints1);

        vaneAngleTextField.setColumns(5);
        vaneAngleTextField.setText("52.24");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        vanePanel.add(vaneAngleTextField, gridBagConstraints1);

        thicknessLabel.setText("Thickness");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        vanePanel.add(thicknessLabel, gridBagConstraints1);

        thicknessTextField.setColumns(5);
        thicknessTextField.setText("1.0");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        vanePanel.add(thicknessTextField, gridBagConstraints1);

        vaneNoLabel.setText("No. Of Vanes");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        vanePanel.add(vaneNoLabel, gridBagConstraints1);

        vaneNoTextField.setColumns(5);
        vaneNoTextField.setText("12");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        vanePanel.add(vaneNoTextField, gridBagConstraints1);

        // TurnAngle gets explicit cells (0,1) and (1,1), starting a second row under the Angle
        // label and its field.
        jLabel4.setText("TurnAngle");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        vanePanel.add(jLabel4, gridBagConstraints1);

        turnAngleTextField.setColumns(5);
        turnAngleTextField.setText("50");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        vanePanel.add(turnAngleTextField, gridBagConstraints1);

        // As the first child of MainPanel with relative placement, the vane section lands in cell
        // (0,0). BOTH fill stretches each section to the column's widest panel, so the borders
        // line up.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(vanePanel, gridBagConstraints1);

        swirlerPanel.setLayout(new GridBagLayout());

        swirlerPanel.setBorder(new TitledBorder(new EtchedBorder(), " Swirler ", TitledBorder.LEFT, TitledBorder.TOP));
        swirlerLengthLabel.setText("Length");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        swirlerPanel.add(swirlerLengthLabel, gridBagConstraints1);

        swirlerLengthTextField.setColumns(5);
        swirlerLengthTextField.setText("15");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        swirlerPanel.add(swirlerLengthTextField, gridBagConstraints1);

        swirlerInnerRadiusLabel.setText("InnerRadius");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        swirlerPanel.add(swirlerInnerRadiusLabel, gridBagConstraints1);

        swirlerInnerRadiusTextField.setColumns(5);
        swirlerInnerRadiusTextField.setText("16.5");
        swirlerInnerRadiusTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                swirlerInnerRadiusTextFieldActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        swirlerPanel.add(swirlerInnerRadiusTextField, gridBagConstraints1);

        swirlerOuterRadiusLabel.setText("OuterRadius");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        swirlerPanel.add(swirlerOuterRadiusLabel, gridBagConstraints1);

        swirlerOuterRadiusTextField.setColumns(5);
        swirlerOuterRadiusTextField.setText("20");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        swirlerPanel.add(swirlerOuterRadiusTextField, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(swirlerPanel, gridBagConstraints1);

        coordinatesPanel.setLayout(new GridBagLayout());

        coordinatesPanel.setBorder(new TitledBorder(new EtchedBorder(), " Swirler Axis Start Coordinates ", TitledBorder.LEFT, TitledBorder.TOP));
        xLabel.setText("X");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        coordinatesPanel.add(xLabel, gridBagConstraints1);

        // Ten columns instead of five leave room for the longer prefilled decimals.
        xcenterTextField.setColumns(10);
        xcenterTextField.setText("162.9087");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        coordinatesPanel.add(xcenterTextField, gridBagConstraints1);

        yLabel.setText("Y");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        coordinatesPanel.add(yLabel, gridBagConstraints1);

        yCenterTextField.setColumns(10);
        yCenterTextField.setText("237.8514");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        coordinatesPanel.add(yCenterTextField, gridBagConstraints1);

        zLabel.setText("Z");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        coordinatesPanel.add(zLabel, gridBagConstraints1);

        zcenterTextField.setColumns(10);
        zcenterTextField.setText("0.0");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        coordinatesPanel.add(zcenterTextField, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(coordinatesPanel, gridBagConstraints1);

        pointsPanel.setLayout(new GridBagLayout());

        // The labels tie each count field to a direction: I (theta) goes to _xPoints, J (R) to
        // _yPoints, K (axis) to _zPoints. getSwirlerGridData reads them in that order, and the
        // generator call passes them in that order.
        pointsPanel.setBorder(new TitledBorder(new EtchedBorder(), " Number of Points for each region between the vanes ", TitledBorder.LEFT, TitledBorder.TOP));
        noXLabel.setText("No. of points in I direction ( Along Theta )");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        pointsPanel.add(noXLabel, gridBagConstraints1);

        noXTextField.setColumns(5);
        noXTextField.setText("11");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        pointsPanel.add(noXTextField, gridBagConstraints1);

        noYLabel.setText("No. of points in J direction ( Along R )");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        pointsPanel.add(noYLabel, gridBagConstraints1);

        noYTextField.setColumns(5);
        noYTextField.setText("5");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        pointsPanel.add(noYTextField, gridBagConstraints1);

        noZLabel.setText("No. of points in K direction ( Along cylinder axis )");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        pointsPanel.add(noZLabel, gridBagConstraints1);

        noZTextField.setColumns(5);
        noZTextField.setText("11");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        pointsPanel.add(noZTextField, gridBagConstraints1);

        // Row 4, leaving row 3 for AnglePanel, which is built later in this method.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(pointsPanel, gridBagConstraints1);

        regPanel.setLayout(new GridBagLayout());

        // The three labels fill row 0 by relative placement, and each text field is pinned at row
        // 1 under its label in columns 0 to 2. The fields have a top inset of 0 so they sit close
        // to their labels.
        regPanel.setBorder(new TitledBorder(new EtchedBorder(), " Region Names ", TitledBorder.LEFT, TitledBorder.TOP));
        inletLabel.setText("Inlet Region Name");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 8);
        regPanel.add(inletLabel, gridBagConstraints1);

        outLabel.setText("Outlet Region Name");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 8);
        regPanel.add(outLabel, gridBagConstraints1);

        regLabel.setText("Region for Cells");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 8);
        regPanel.add(regLabel, gridBagConstraints1);

        inletTextField.setText("S_L_C");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 5, 5, 8);
        regPanel.add(inletTextField, gridBagConstraints1);

        outletTextField.setText("S_R_C");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 5, 5, 8);
        regPanel.add(outletTextField, gridBagConstraints1);

        swirlerTextField.setText("SWCELLS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 5, 5, 8);
        regPanel.add(swirlerTextField, gridBagConstraints1);

        // Unlike the other sections, this one is added with the default zero insets, so it sits 2
        // pixels closer to its neighbours.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        MainPanel.add(regPanel, gridBagConstraints1);

        FilePanel.setLayout(new GridBagLayout());

        FilePanel.setBorder(new TitledBorder(new EtchedBorder(), " Output File ", TitledBorder.LEFT, TitledBorder.TOP));
        jLabel15.setText("Select Output Directory");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(jLabel15, gridBagConstraints1);

        outputDirTextField.setColumns(15);
        // Placeholder only; both constructors overwrite it with
        // MergeDataSetDialog.AuxFilesDirectory as soon as initComponents returns.
        outputDirTextField.setText(" ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(outputDirTextField, gridBagConstraints1);

        // Opens the directory chooser. The path can also be typed directly, and Apply reads
        // whatever the text field holds at that moment.
        outputDirButton.setText("....");
        outputDirButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                outputDirButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(outputDirButton, gridBagConstraints1);

        jLabel16.setText("Select File Name");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(jLabel16, gridBagConstraints1);

        outputFileTextField.setColumns(15);
        // Base name handed to dumpFiles as typed after trimming; this dialog adds nothing to it.
        outputFileTextField.setText("swirler");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(outputFileTextField, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(FilePanel, gridBagConstraints1);

        AnglePanel.setLayout(new GridBagLayout());

        AnglePanel.setBorder(new TitledBorder(new EtchedBorder(), " Angle between the Swirler Axis and X axis ", TitledBorder.LEFT, TitledBorder.TOP));
        inclinationAngleLabel.setText("Angle of Inclination");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        AnglePanel.add(inclinationAngleLabel, gridBagConstraints1);

        inclinationAngleTextField.setColumns(10);
        inclinationAngleTextField.setText("17.0");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        AnglePanel.add(inclinationAngleTextField, gridBagConstraints1);

        // Although built last, the angle section is placed at row 3, between the coordinates and
        // point-count sections. The gridy values, not the add order, decide the on-screen order.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(AnglePanel, gridBagConstraints1);

        // The form fills the content pane's CENTER, and the button row goes to SOUTH.
        getContentPane().add(MainPanel, BorderLayout.CENTER);

        // Right-aligned button row, with Apply added before Cancel.
        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        mergeDataSet_gui_SwirlGridDialog_applyButton.setText("Apply");
        mergeDataSet_gui_SwirlGridDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mergeDataSet_gui_SwirlGridDialog_applyButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(mergeDataSet_gui_SwirlGridDialog_applyButton);

        mergeDataSet_gui_SwirlGridDialog_cancelButton.setText("Cancel");
        mergeDataSet_gui_SwirlGridDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mergeDataSet_gui_SwirlGridDialog_cancelButtonActionPerformed(evt);
            }
        });

        BottomPanel.add(mergeDataSet_gui_SwirlGridDialog_cancelButton);

        getContentPane().add(BottomPanel, BorderLayout.SOUTH);

        // pack() sizes the dialog to its preferred layout, and both constructors rely on this size
        // when centering.
        pack();
    }

    private void swirlerInnerRadiusTextFieldActionPerformed(ActionEvent evt) {
	}

    /**
     * Offers directories only, starting from the shared directory. Any chooser result other than
     * APPROVE_OPTION, such as cancel or close, leaves both the field and the static unchanged.
     */
    private void outputDirButtonActionPerformed(ActionEvent evt) {
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle("Choose Directory ...");
		fc.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
		int ret = fc.showOpenDialog(this);
		if (ret == JFileChooser.APPROVE_OPTION) {
			// The text field and the shared static both get the chosen directory itself. Later
			// dialogs read the static, not this field.
			outputDirTextField.setText(fc.getSelectedFile().getAbsolutePath());
			MergeDataSetDialog.AuxFilesDirectory = fc.getSelectedFile().getAbsolutePath();
		}

	}

    /**
     * Reads every field first, then generates and writes the mesh, reports the output directory,
     * and hides the dialog. The generator is called only when getSwirlerGridData read every
     * field without a parse failure.
     */
    private void mergeDataSet_gui_SwirlGridDialog_applyButtonActionPerformed(ActionEvent evt) {
        // A parse failure has already shown its message inside getSwirlerGridData. Returning here
        // keeps the dialog open with the user's text intact so it can be corrected.
        if (!getSwirlerGridData()) {
            return;
        }
		// The argument order follows the generator's signature, not the field declarations.
		// Thickness comes before length and radii, and the vane angle only after the outer radius.
		// Most of these are doubles, so swapping two of them still compiles; any reordering must
		// match generateSwirlerMesh exactly.
		GeometryUtilities.dumpFiles(SwirlerMesh.generateSwirlerMesh(_vaneThickness, _swirlerLen, _swirlerInnerR, _swirlerOuterR,
					_vaneAngle, _turnAngle, _noOfVanes, _xPoints, _yPoints, _zPoints, _xc, _yc, _zc, _angleInc, _inletName, _outletname, _cellName),
				_outputPath, _outputFile);
		// The message names only the directory; the file name is not repeated.
		JOptionPane.showMessageDialog(this, "Please check grid files in " + _outputPath);
		// The dialog is hidden, not disposed, so a later setVisible(true) shows the same instance
		// with the last-entered values. For a modal dialog, hiding also returns control to the
		// code that showed it.
		setVisible(false);
	}

    /**
     * Public so callers can read the form into the fields without pressing Apply. Values are
     * trimmed before parsing, so surrounding spaces are accepted. An empty field is a parse
     * failure.
     * @return true only when every field parsed
     */
    public boolean getSwirlerGridData() {
        // This first pass reads every double, then the region names. A failure at any field stops
        // the pass, but fields assigned before it keep their new values. If thickness reads "abc",
        // _vaneAngle is updated and the rest keep their previous contents.
        try{
            // Double.parseDouble also accepts forms such as "1e2", "NaN" and "Infinity", and these
            // reach the generator unchanged.
            _vaneAngle = Double.parseDouble(vaneAngleTextField.getText().trim());
            _vaneThickness = Double.parseDouble(thicknessTextField.getText().trim());
            _turnAngle = Double.parseDouble(turnAngleTextField.getText().trim());

            _swirlerLen = Double.parseDouble(swirlerLengthTextField.getText().trim());
            _swirlerInnerR = Double.parseDouble(swirlerInnerRadiusTextField.getText().trim());
            _swirlerOuterR = Double.parseDouble(swirlerOuterRadiusTextField.getText().trim());

            _xc = Double.parseDouble(xcenterTextField.getText().trim());
            _yc = Double.parseDouble(yCenterTextField.getText().trim());
            _zc = Double.parseDouble(zcenterTextField.getText().trim());
            _angleInc=Double.parseDouble(inclinationAngleTextField.getText().trim());

            // These reads cannot raise a parse error, but because they follow the doubles they are
            // skipped whenever a double fails.
            _inletName = inletTextField.getText().trim();
            _outletname = outletTextField.getText().trim();
            _cellName = swirlerTextField.getText().trim();
        }catch(Exception e) {
            JOptionPane.showMessageDialog(this, "Enter Float Values only");
            return false;
        }

        // This second pass runs only after every double parsed. A value such as "12.0" fails
        // Integer.parseInt and gives the integer message, not the float one.
        try{
            // _noOfVanes sits in the Vane panel alongside the doubles but is an int, so it is read
            // in this pass rather than the first.
            _noOfVanes = Integer.parseInt(vaneNoTextField.getText().trim());
            _xPoints = Integer.parseInt(noXTextField.getText().trim());
            _yPoints = Integer.parseInt(noYTextField.getText().trim());
            _zPoints = Integer.parseInt(noZTextField.getText().trim());
        }catch(Exception exx){
            JOptionPane.showMessageDialog(this, "Enter Integers only");
            return false;
        }

        // Output path and name are read last and cannot fail, so reaching here means every typed
        // number parsed. After any earlier failure they keep their old values.
        _outputPath = outputDirTextField.getText().trim();
        _outputFile = outputFileTextField.getText().trim();
        return true;
    }

    /**
     * Hides the dialog without reading the form; the underscore fields keep whatever the last
     * getSwirlerGridData call left in them.
     */
    private void mergeDataSet_gui_SwirlGridDialog_cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
    }
} //end of class SwirlGridDialog
