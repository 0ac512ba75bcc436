/*
 * Collects a saturation-versus-capillary-pressure definition in a Swing dialog and turns it into
 * PORFLOW SMP command text. The constructor builds the form, hands its region controls to fields
 * inherited from acrDialog, and then calls setRegions, packSpecial and initHelp in that order.
 * Apply is the only path that produces output. It validates the seven numeric fields through
 * getConstants and stops with the dialog still open at the first bad entry. Otherwise it fills a
 * SaturationFunctionCommand from the function type, fluid phase, region and constants and sends
 * the generated text to the bean's CommandPanel under the key "SMP". The function-type combo links
 * the form and the command: choosing Polynomial enables the Sr and Sg fields and makes
 * getConstants append their values.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.SaturationFunctionCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * <p><code>SaturationPressureDialog.java</code></p>
 * <p>Defines the user interface supporting the data entry of saturation
 * in terms of capillary pressure. Generates the PORFLOW <tt>SMP</tt>
 * command from the selected function type, fluid phase, empirical
 * constants and region.</p>
 */
public class SaturationPressureDialog extends acrDialog {

    /**
     * Groups the four "Apply To" radio buttons so that only one can be selected at a time;
     * getApplyToConditions relies on this, because its checks run in sequence and the last match
     * would win.
     */
    private ButtonGroup buttonGroupRegion;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JLabel labelSaturation;
    private JComboBox comboSaturation;
    private JLabel labelFunction;
    private JPanel jPanel4;
    /**
     * The fluid-phase radio buttons share a local ButtonGroup built in initComponents, with First
     * selected by default, so getFluidType normally finds one of them selected.
     */
    private JRadioButton radioFirst;
    private JRadioButton radioSecond;
    private JRadioButton radioThird;
    private JPanel jPanel5;
    private JLabel labelEmpiricalConstantNorA;
    private JLabel labelEmpiricalConstantB;
    private JLabel labelEmpiricalConstantC;
    private JLabel labelREsidualSaturationD;
    private JLabel labelResidualGasPhaseE;
    private JLabel labelResidualSaturationSr;
    private JLabel labelGasResidualSaturationSg;
    private JPanel jPanel10;
    /**
     * Entire Domain starts selected, so getApplyToConditions returns the whole-volume text unless
     * the user picks another region.
     */
    private JRadioButton entireDomainVolRButton;
    private JRadioButton domainRegionVolumeRButton;
    private JRadioButton domainEntireBoundRButton;
    private JRadioButton domainRegionAreaRButton;
    private JComboBox domainRegionAreaDirCBox;
    private JComboBox domainEntireBoundCBox;
    private JComboBox domainRegionVolumeCBox;
    private JComboBox domainRegionAreaCBox;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JButton acrShell_SaturationPressureDialog_applyButton;
    private JButton acrShell_SaturationPressureDialog_cancelButton;
    private JButton acrShell_SaturationPressureDialog_helpButton;
    /**
     * N/A and B start with no text, unlike the other constant fields, which start at "0.0"; Apply
     * therefore fails validation until both are filled in.
     */
    private JTextField textEmpiricalConstantNorA;
    private JTextField textlEmpiricalConstantB;
    private JTextField textEmpiricalConstantC;
    private JTextField textResidualSaturationD;
    private JTextField textGasResidualE;
    /**
     * Sr and Sg start disabled because the combo's first item is not Polynomial;
     * comboSaturationActionPerformed toggles them.
     */
    private JTextField textResidualSaturationSr;
    private JTextField textGasResidualSaturationSg;
    /**
     * Order sets the combo's items and its initial selection (the first entry); the literal
     * "Polynomial" is also matched in comboSaturationActionPerformed and getConstants, so renaming
     * it here changes both behaviours.
     */
    String[] saturationType={"Exponential","Logarithmic","Polynomial"};

    /**
     * Creates the saturation pressure data entry dialog.
     *
     * @param owner    acrShell
     * @param bean     ShellBean
     * @param visbean  VisualizerBean
     * @param modal    boolean
     */
    public SaturationPressureDialog(acrShell owner, ShellBean bean, VisualizerBean visbean, boolean modal) {
        // The superclass must be constructed first, since the dialog's layout and inherited state
        // are used by everything that follows.
        super(owner, bean, visbean, modal);

        // Builds every control before any of them is referenced; the region fields assigned below
        // would be null otherwise.
        initComponents();

        // Pressing Enter anywhere in the dialog fires Apply, which runs the full validation in
        // getConstants.
        this.getRootPane().setDefaultButton(acrShell_SaturationPressureDialog_applyButton);

        // Hands this dialog's region controls to the inherited fields before setRegions() is
        // called, so the inherited code is working with these specific widgets.
        _regionRadioButton = domainRegionAreaRButton;
        _regionComboBox = domainRegionAreaCBox;
        _regionVolumeComboBox = domainRegionVolumeCBox;
        _regionDirectionComboBox = domainRegionAreaDirCBox;
        _entireRegionComboBox = domainEntireBoundCBox;
        _entireRegionRadioButton = domainEntireBoundRButton;

        setRegions();

        // Sizing runs after setRegions, so it takes into account whatever setRegions put into the
        // region combos.
        packSpecial();

        // The help button gets no listener in initComponents; it is given to the inherited
        // _helpButton field before initHelp is called with the "ZMULT" key.
        _helpButton = acrShell_SaturationPressureDialog_helpButton;
        initHelp("ZMULT");
    }

    /**
     * NOTE: This method is called from within the constructor to initialize
     * the form.  Regeneration of this code, using the form editing tool,
     * will result in any changes being lost.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroupRegion = new ButtonGroup();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        labelSaturation = new JLabel();
        // The combo is created with its items, so the first item is already selected before the
        // action listener below is attached; no toggle event fires for that initial choice.
        comboSaturation = new JComboBox(saturationType);
        labelFunction = new JLabel();
        jPanel4 = new JPanel();
        radioFirst = new JRadioButton();
        radioSecond = new JRadioButton();
        radioThird = new JRadioButton();
        jPanel5 = new JPanel();
        labelGasResidualSaturationSg = new JLabel();
        textGasResidualSaturationSg = new JTextField();
        textResidualSaturationSr = new JTextField();
        labelResidualSaturationSr = new JLabel();
        labelResidualGasPhaseE = new JLabel();
        textGasResidualE = new JTextField();
        textResidualSaturationD = new JTextField();
        labelREsidualSaturationD = new JLabel();
        labelEmpiricalConstantC = new JLabel();
        textEmpiricalConstantC = new JTextField();
        textEmpiricalConstantNorA = new JTextField();
        textlEmpiricalConstantB = new JTextField();
        labelEmpiricalConstantB = new JLabel();
        labelEmpiricalConstantNorA = new JLabel();
        jPanel10 = new JPanel();
        entireDomainVolRButton = new JRadioButton();
        domainRegionVolumeRButton = new JRadioButton();
        domainEntireBoundRButton = new JRadioButton();
        domainRegionAreaRButton = new JRadioButton();
        domainRegionAreaDirCBox = new JComboBox();
        domainEntireBoundCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
        domainRegionVolumeCBox = new JComboBox();
        domainRegionAreaCBox = new JComboBox();
        jPanel7 = new JPanel();
        jPanel8 = new JPanel();
        acrShell_SaturationPressureDialog_applyButton = new JButton();
        acrShell_SaturationPressureDialog_cancelButton = new JButton();
        acrShell_SaturationPressureDialog_helpButton = new JButton();

        setTitle(" Saturation Pressure ");
        setName("Porcap");
        // Closing the window with the title-bar control goes through closeDialog, which disposes
        // the dialog, whereas Cancel only hides it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new BorderLayout());

        jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Saturation in Terms Of Capillary Pressure ", TitledBorder.LEFT, TitledBorder.TOP));
        jPanel3.setLayout(new GridBagLayout());

        labelSaturation.setText("Saturation as a(n)");
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridwidth = 2;
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new Insets(0, 10, 0, 0);
        jPanel3.add(labelSaturation, gridBagConstraints23);

        comboSaturation.setFont(new Font("SansSerif", Font.PLAIN, 11));
        comboSaturation.setName("comboSaturation");
        // Each change of function type re-runs the enable/disable logic for the Sr and Sg fields.
        comboSaturation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboSaturationActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 2;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.gridwidth = 3;
        gridBagConstraints26.insets = new Insets(0, 4, 0, 4);
        jPanel3.add(comboSaturation, gridBagConstraints26);

        labelFunction.setText("function of Ebs");
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 5;
        gridBagConstraints27.gridy = 0;
        gridBagConstraints27.fill = GridBagConstraints.BOTH;
        gridBagConstraints27.weightx = 1.0;
        jPanel3.add(labelFunction, gridBagConstraints27);

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        jPanel2.add(jPanel3, gridBagConstraints16);

        jPanel4.setLayout(new GridBagLayout());

        jPanel4.setBorder(new TitledBorder(new EtchedBorder(), " Specify Fluid Phase ", TitledBorder.LEFT, TitledBorder.TOP));
        // A local group is enough here: the buttons stay linked after the method returns, and
        // getFluidType reads them through their own fields.
        ButtonGroup buttonGroup1 = new ButtonGroup();
        radioFirst.setSelected(true);
        radioFirst.setText(" First ");

        radioFirst.setName("radioFirst");
        buttonGroup1.add(radioFirst);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.gridwidth = 2;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(5, 30, 0, 0);
        jPanel4.add(radioFirst, gridBagConstraints9);

        radioSecond.setText(" Second ");

        radioSecond.setName("radioSecond");
        buttonGroup1.add(radioSecond);
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(5, 0, 0, 0);
        jPanel4.add(radioSecond, gridBagConstraints10);

        radioThird.setText(" Third ");

        radioThird.setName("radioThird");
        buttonGroup1.add(radioThird);
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 3;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(5, 0, 0, 0);
        jPanel4.add(radioThird, gridBagConstraints11);

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        jPanel2.add(jPanel4, gridBagConstraints17);

        jPanel5.setLayout(new GridBagLayout());

        jPanel5.setBorder(new TitledBorder(new EtchedBorder(), " Empirical Constant ", TitledBorder.LEFT, TitledBorder.TOP));
        // Rows 9 and 10 (Sr and Sg) sit below the five always-enabled constants, matching the
        // order in which getConstants appends the values.
        labelGasResidualSaturationSg.setText("Residual Gas Phase Saturation Sg : (**)");
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 10;
        gridBagConstraints29.gridwidth = 5;
        gridBagConstraints29.fill = GridBagConstraints.BOTH;
        gridBagConstraints29.insets = new Insets(5, 30, 5, 0);
        jPanel5.add(labelGasResidualSaturationSg, gridBagConstraints29);

        textGasResidualSaturationSg.setText("0.0");
        textGasResidualSaturationSg.setPreferredSize(new Dimension(55, 20));
        textGasResidualSaturationSg.setName("textGasResidualSaturationSg");
        textGasResidualSaturationSg.setMinimumSize(new Dimension(40, 20));
        // Disabled to match the initial non-polynomial selection, but getConstants still validates
        // it, so its "0.0" default has to remain parseable.
        textGasResidualSaturationSg.setEnabled(false);
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 5;
        gridBagConstraints30.gridy = 10;
        gridBagConstraints30.insets = new Insets(5, 0, 5, 0);
        jPanel5.add(textGasResidualSaturationSg, gridBagConstraints30);

        textResidualSaturationSr.setText("0.0");
        textResidualSaturationSr.setPreferredSize(new Dimension(55, 20));
        textResidualSaturationSr.setName("textResidualSaturationSr");
        textResidualSaturationSr.setMinimumSize(new Dimension(40, 20));
        textResidualSaturationSr.setEnabled(false);
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 5;
        gridBagConstraints31.gridy = 9;
        gridBagConstraints31.insets = new Insets(5, 0, 5, 0);
        jPanel5.add(textResidualSaturationSr, gridBagConstraints31);

        labelResidualSaturationSr.setText("Residual Saturation Sr:(**)");
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 9;
        gridBagConstraints32.gridwidth = 5;
        gridBagConstraints32.fill = GridBagConstraints.BOTH;
        gridBagConstraints32.insets = new Insets(5, 30, 5, 0);
        jPanel5.add(labelResidualSaturationSr, gridBagConstraints32);

        labelResidualGasPhaseE.setText("Residual Gas Phase SAturation Sg or E: (*) ");
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 8;
        gridBagConstraints33.gridwidth = 5;
        gridBagConstraints33.fill = GridBagConstraints.BOTH;
        gridBagConstraints33.insets = new Insets(5, 30, 5, 0);
        jPanel5.add(labelResidualGasPhaseE, gridBagConstraints33);

        textGasResidualE.setText("0.0");
        textGasResidualE.setPreferredSize(new Dimension(55, 20));
        textGasResidualE.setName("textGasResidualE");
        textGasResidualE.setMinimumSize(new Dimension(40, 20));
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 5;
        gridBagConstraints34.gridy = 8;
        gridBagConstraints34.insets = new Insets(5, 0, 5, 0);
        jPanel5.add(textGasResidualE, gridBagConstraints34);

        textResidualSaturationD.setText("0.0");
        textResidualSaturationD.setPreferredSize(new Dimension(55, 20));
        textResidualSaturationD.setName("textResidualSaturationD");
        textResidualSaturationD.setMinimumSize(new Dimension(40, 20));
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 5;
        gridBagConstraints35.gridy = 7;
        gridBagConstraints35.insets = new Insets(5, 0, 5, 0);
        jPanel5.add(textResidualSaturationD, gridBagConstraints35);

        labelREsidualSaturationD.setText("Residual Saturation Sr or D: (*)");
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 7;
        gridBagConstraints36.gridwidth = 5;
        gridBagConstraints36.fill = GridBagConstraints.BOTH;
        gridBagConstraints36.insets = new Insets(5, 30, 5, 0);
        jPanel5.add(labelREsidualSaturationD, gridBagConstraints36);

        labelEmpiricalConstantC.setText("Empirical Constant C:");
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 6;
        gridBagConstraints37.gridwidth = 5;
        gridBagConstraints37.fill = GridBagConstraints.BOTH;
        gridBagConstraints37.insets = new Insets(5, 30, 5, 0);
        jPanel5.add(labelEmpiricalConstantC, gridBagConstraints37);

        textEmpiricalConstantC.setText("0.0");
        textEmpiricalConstantC.setPreferredSize(new Dimension(55, 20));
        textEmpiricalConstantC.setName("textEmpiricalConstantC");
        textEmpiricalConstantC.setMinimumSize(new Dimension(40, 20));
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 5;
        gridBagConstraints38.gridy = 6;
        gridBagConstraints38.insets = new Insets(5, 0, 5, 0);
        jPanel5.add(textEmpiricalConstantC, gridBagConstraints38);

        textEmpiricalConstantNorA.setPreferredSize(new Dimension(55, 20));
        textEmpiricalConstantNorA.setName("textEmpiricalConstantNorA");
        textEmpiricalConstantNorA.setMinimumSize(new Dimension(40, 20));
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 5;
        gridBagConstraints24.gridy = 4;
        gridBagConstraints24.insets = new Insets(10, 0, 5, 0);
        jPanel5.add(textEmpiricalConstantNorA, gridBagConstraints24);

        textlEmpiricalConstantB.setPreferredSize(new Dimension(55, 20));
        textlEmpiricalConstantB.setName("textlEmpiricalConstantB");
        textlEmpiricalConstantB.setMinimumSize(new Dimension(40, 20));
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 5;
        gridBagConstraints28.gridy = 5;
        gridBagConstraints28.insets = new Insets(5, 0, 5, 0);
        jPanel5.add(textlEmpiricalConstantB, gridBagConstraints28);

        labelEmpiricalConstantB.setText("Empirical Constants or B:(*) ");
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 0;
        gridBagConstraints39.gridy = 5;
        gridBagConstraints39.gridwidth = 5;
        gridBagConstraints39.fill = GridBagConstraints.BOTH;
        gridBagConstraints39.insets = new Insets(5, 30, 5, 0);
        jPanel5.add(labelEmpiricalConstantB, gridBagConstraints39);

        labelEmpiricalConstantNorA.setText("Empirical Constants N or A: (*)");
        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 0;
        gridBagConstraints40.gridy = 4;
        gridBagConstraints40.gridwidth = 5;
        gridBagConstraints40.fill = GridBagConstraints.BOTH;
        gridBagConstraints40.insets = new Insets(10, 30, 5, 0);
        jPanel5.add(labelEmpiricalConstantNorA, gridBagConstraints40);

        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 2;
        gridBagConstraints41.fill = GridBagConstraints.BOTH;
        jPanel2.add(jPanel5, gridBagConstraints41);

        jPanel10.setLayout(new GridBagLayout());

        jPanel10.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
        jPanel10.setFont(new Font("SansSerif", Font.PLAIN, 11));
        // Starting selection for the region group, so getApplyToConditions never sees an empty
        // selection unless code changes it.
        entireDomainVolRButton.setSelected(true);
        entireDomainVolRButton.setText(" Entire Domain ");

        buttonGroupRegion.add(entireDomainVolRButton);
        entireDomainVolRButton.setName("entireDomainVolRButton");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.gridwidth = 12;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints5.weightx = 1.0;
        jPanel10.add(entireDomainVolRButton, gridBagConstraints5);

        domainRegionVolumeRButton.setText(" Region(Volume) ");

        buttonGroupRegion.add(domainRegionVolumeRButton);
        domainRegionVolumeRButton.setName("domainRegionVolumeRButton");
        // Only this radio button has a listener in this file; it enables the volume combo, and
        // nothing here disables it again when another region is chosen.
        domainRegionVolumeRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                domainRegionVolumeRButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        jPanel10.add(domainRegionVolumeRButton, gridBagConstraints6);

        domainEntireBoundRButton.setText(" Entire Boundary: ");

        buttonGroupRegion.add(domainEntireBoundRButton);
        domainEntireBoundRButton.setName("domainEntireBoundRButton");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        jPanel10.add(domainEntireBoundRButton, gridBagConstraints8);

        domainRegionAreaRButton.setText(" Region (Area): ");

        buttonGroupRegion.add(domainRegionAreaRButton);
        domainRegionAreaRButton.setName("domainRegionAreaRButton");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        jPanel10.add(domainRegionAreaRButton, gridBagConstraints12);

        // The direction, boundary, volume and area combos all start disabled and (apart from
        // boundary) empty; the region setup in the constructor runs after this.
        domainRegionAreaDirCBox.setPreferredSize(new Dimension(50, 25));
        // getApplyToConditions appends a direction only when this combo is enabled and has at
        // least one item.
        domainRegionAreaDirCBox.setName("domainRegionAreaDirCBox");
        domainRegionAreaDirCBox.setMinimumSize(new Dimension(50, 25));
        domainRegionAreaDirCBox.setEnabled(false);
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 2;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        jPanel10.add(domainRegionAreaDirCBox, gridBagConstraints13);

        domainEntireBoundCBox.setPreferredSize(new Dimension(75, 25));
        domainEntireBoundCBox.setName("domainEntireBoundCBox");
        domainEntireBoundCBox.setMinimumSize(new Dimension(75, 25));
        domainEntireBoundCBox.setEnabled(false);
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        jPanel10.add(domainEntireBoundCBox, gridBagConstraints14);

        domainRegionVolumeCBox.setPreferredSize(new Dimension(100, 25));
        domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
        domainRegionVolumeCBox.setMinimumSize(new Dimension(80, 25));
        domainRegionVolumeCBox.setEnabled(false);
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;

        jPanel10.add(domainRegionVolumeCBox, gridBagConstraints15);

        domainRegionAreaCBox.setPreferredSize(new Dimension(75, 25));
        domainRegionAreaCBox.setName("domainRegionAreaCBox");
        domainRegionAreaCBox.setMinimumSize(new Dimension(75, 25));
        domainRegionAreaCBox.setEnabled(false);
        GridBagConstraints gridBagConstraints17x = new GridBagConstraints();
        gridBagConstraints17x.gridx = 1;
        gridBagConstraints17x.gridy = 3;
        gridBagConstraints17x.fill = GridBagConstraints.BOTH;
        jPanel10.add(domainRegionAreaCBox, gridBagConstraints17x);

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 3;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        jPanel2.add(jPanel10, gridBagConstraints18);

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        jPanel7.setLayout(new BorderLayout());

        acrShell_SaturationPressureDialog_applyButton.setText("Apply");
        acrShell_SaturationPressureDialog_applyButton.setName("acrShell_SaturationPressureDialog_applyButton");
        // Apply is wired here; Help gets no listener in this method.
        acrShell_SaturationPressureDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_SaturationPressureDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel8.add(acrShell_SaturationPressureDialog_applyButton);

        acrShell_SaturationPressureDialog_cancelButton.setText("Cancel");
        acrShell_SaturationPressureDialog_cancelButton.setName("acrShell_SaturationPressureDialog_cancelButton");
        acrShell_SaturationPressureDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_SaturationPressureDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel8.add(acrShell_SaturationPressureDialog_cancelButton);

        acrShell_SaturationPressureDialog_helpButton.setText("Help");
        acrShell_SaturationPressureDialog_helpButton.setName("acrShell_SaturationPressureDialog_helpButton");
        jPanel8.add(acrShell_SaturationPressureDialog_helpButton);

        jPanel7.add(jPanel8, BorderLayout.EAST);

        jPanel1.add(jPanel7, BorderLayout.SOUTH);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Packs to preferred sizes once the form is built; the constructor packs again through
        // packSpecial after the region setup.
        pack();
    }//GEN-END:initComponents

    /**
     * Makes the volume ID combo usable once a region volume is chosen, so the user can select the
     * ID that getApplyToConditions reads.
     */
    private void domainRegionVolumeRButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_domainRegionVolumeRButtonActionPerformed
        domainRegionVolumeCBox.setEnabled(true);
    }//GEN-LAST:event_domainRegionVolumeRButtonActionPerformed

    /**
     * Sr and Sg are only part of the polynomial form, so they are enabled only for that choice;
     * any text typed while they were enabled stays in them after they are disabled.
     */
    private void comboSaturationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboSaturationActionPerformed
        String value=(String)comboSaturation.getSelectedItem();
        // Exact, case-sensitive match against the item string; since the combo only holds the
        // saturationType values, this matches the case-insensitive test in getConstants.
        if(value.equals("Polynomial")){
            textResidualSaturationSr.setEnabled(true);
            textGasResidualSaturationSg.setEnabled(true);
        }else{
            textResidualSaturationSr.setEnabled(false);
            textGasResidualSaturationSg.setEnabled(false);
        }
    }//GEN-LAST:event_comboSaturationActionPerformed

    /**
     * Only hides the dialog without disposing it, so typed values are still there if the same
     * instance is shown again.
     */
    private void acrShell_SaturationPressureDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_SaturationPressureDialog_cancelButtonActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_acrShell_SaturationPressureDialog_cancelButtonActionPerformed

    /**
     * Builds the SMP command only from fully validated input; on any validation failure the dialog
     * stays open so the user can correct the field.
     */
    private void acrShell_SaturationPressureDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_SaturationPressureDialog_applyButtonActionPerformed
        CommandPanel cmdPanel = _bean.getCommandPanel();
        SaturationFunctionCommand saturationCmd = new SaturationFunctionCommand();

        // getConstants has already shown its own message when it returns null, so Apply just
        // returns.
        String consants=getConstants();
        if(consants==null)
            return;

        // The function type goes across as the combo's display string, for example "Exponential".
        saturationCmd.setSaturationType((String)comboSaturation.getSelectedItem());
        saturationCmd.setSpecifiedFluidType(getFluidType());
        saturationCmd.setApplyTo(getApplyToConditions());
        // Rebuilds the constants string from the same, unchanged text fields, so it matches the
        // value that just passed validation.
        saturationCmd.setConstants(getConstants());

        // Writes the generated text into the command panel under the "SMP" key, then hides the
        // dialog; it is not disposed.
        cmdPanel.setCommandText("SMP", saturationCmd.generateFreeformCommand());
        this.setVisible(false);
    }//GEN-LAST:event_acrShell_SaturationPressureDialog_applyButtonActionPerformed

    /**
     * Builds a description of where the command applies from whichever region radio button is
     * selected. For example, the area radio with area item " 3 " and an enabled direction combo
     * holding " +X " gives "Area ID=3 +X". The checks are independent ifs, so the button group's
     * single selection keeps the result unambiguous; with nothing selected the result is the empty
     * string.
     */
    private String getApplyToConditions(){
        String applyToCond="";
            if(entireDomainVolRButton.isSelected()){
                applyToCond="For Entire Domain(Volume)";
            }
            if(domainRegionVolumeRButton.isSelected()){
                // Assumes the volume combo has a selected item; trim() is applied to it directly.
                String value=(String)domainRegionVolumeCBox.getSelectedItem();
                applyToCond="Volume ID="+value.trim();
            }
            if(domainEntireBoundRButton.isSelected()){
                // Unlike the ID branches, the boundary item is appended untrimmed after a fixed
                // space.
                applyToCond="For Entire Domain(Area) " +(String)domainEntireBoundCBox.getSelectedItem();
            }
            if(domainRegionAreaRButton.isSelected()){
                String value=(String)domainRegionAreaCBox.getSelectedItem();
                applyToCond="Area ID="+value.trim();
                // The direction is appended only when the combo is enabled and non-empty.
                // Otherwise the text ends at the area ID, for example "Area ID=3".
                if(domainRegionAreaDirCBox.isEnabled()){
                    if(domainRegionAreaDirCBox.getItemCount()>0){
                        applyToCond += " "+((String)domainRegionAreaDirCBox.getSelectedItem()).trim();
                    }
                }
            }
        return applyToCond;
    }
    /**
     * Maps the selected phase to the mixed-case keywords "FIRSt", "SECOnd" or "THIRd"; the empty
     * string is returned only if none of the three is selected.
     */
    private String getFluidType(){
        String fluidType=new String();
        if(radioFirst.isSelected()){
            fluidType="FIRSt";
        }else if(radioSecond.isSelected()){
            fluidType="SECOnd";
        }else if(radioThird.isSelected()){
            fluidType="THIRd";
        }
        return fluidType;
    }
    /**
     * Validates the seven constant fields in a fixed order (N/A, B, C, D, E, Sr, Sg) and returns
     * their trimmed texts joined by single spaces. A blank field shows the inherited error
     * message; unparsable text shows a JOptionPane; either case returns null at the first failing
     * field. The parsed Double values are discarded, so the user's text passes through unchanged:
     * "1.50" stays "1.50" rather than becoming "1.5".
     */
    private String getConstants(){
        String sgEbout=new String();
        String na=textEmpiricalConstantNorA.getText().trim();
        try{
            Double dna=new Double(1.0);
            // Blank is tested before parsing, so an empty field gets the "Enter value" message
            // rather than the numeric-format one.
            if(na.length()==0){
                showErrorMessage("Enter value of Empirical Constant N or A");
                return null;
            }else if(na!=null && na.length()>0){
                // Double.parseDouble also accepts forms such as "1e-3", "NaN" or "Infinity", so
                // these pass validation and are copied into the command text as typed.
                dna=new Double(Double.parseDouble(na));
            }
        } catch (Exception wrrEx) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Empirical Constant N or A");
            return null;
        }
        String b=textlEmpiricalConstantB.getText().trim();
        try{
            Double dna=new Double(1.0);
            if(b.length()==0){
                showErrorMessage("Enter value of Empirical Constant B");
                return null;
            }else if(b!=null && b.length()>0){
                dna=new Double(Double.parseDouble(b));
            }
        } catch (Exception wrrEx) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Empirical Constant B.");
            return null;
        }
        String c=textEmpiricalConstantC.getText().trim();
        try{
            Double dc=new Double(1.0);
            if(c.length()==0){
                showErrorMessage("Enter value of Empirical Constant C");
                return null;
            }else if(c!=null && c.length()>0){
                dc=new Double(Double.parseDouble(c));
            }
        } catch (Exception wrrEx) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Empirical Constant C.");
            return null;
        }
        String d=textResidualSaturationD.getText().trim();
        try{
            Double dc=new Double(1.0);
            if(d.length()==0){
                showErrorMessage("Enter value of Empirical Constant D");
                return null;
            }else if(d!=null && d.length()>0){
                dc=new Double(Double.parseDouble(d));
            }
        } catch (Exception wrrEx) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Empirical Constant D.");
            return null;
        }
        String e=textGasResidualE.getText().trim();
        try{
            Double dc=new Double(1.0);
            if(e.length()==0){
                showErrorMessage("Enter value of Empirical Constant E");
                return null;
            }else if(e!=null && e.length()>0){
                dc=new Double(Double.parseDouble(e));
            }
        } catch (Exception wrrEx) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Empirical Constant E.");
            return null;
        }
        /* Residual saturations, only appended for the polynomial form */
        String srd=textResidualSaturationSr.getText().trim();
        try{
            Double dsrd=new Double(1.0);
            if(srd.length()==0){
                showErrorMessage("Enter value of Residual Saturation");
                return null;
            }else if(srd!=null && srd.length()>0){
                dsrd=new Double(Double.parseDouble(srd));
            }
        } catch (Exception wrrEx) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Residual Saturation.");
            return null;
        }
        String sgdr=textGasResidualSaturationSg.getText().trim();
        try{
            Double dsgr=new Double(1.0);
            if(sgdr.length()==0){
                showErrorMessage("Enter value of Residual Gas Saturation");
                return null;
            }else if(sgdr!=null && sgdr.length()>0){
                dsgr=new Double(Double.parseDouble(sgdr));
            }
        } catch (Exception wrrEx) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Residual Gas Saturation.");
            return null;
        }
        // Always five tokens first. For example, N=2, B=0.5, C=0.0, D=0.1 and E=0.0 give "2 0.5
        // 0.0 0.1 0.0".
        sgEbout+=na+" "+b+" "+c+" "+d+" "+e;
        new String();
        String value=(String)comboSaturation.getSelectedItem();
        // Only the polynomial form gets the two residual saturations. With Sr=0.2 and Sg=0.0 the
        // example above becomes seven tokens: "2 0.5 0.0 0.1 0.0 0.2 0.0".
        if(value.equalsIgnoreCase("Polynomial")){
            sgEbout+=" "+srd+" "+sgdr;
        }
        return sgEbout;
    }
    /**
     * Handles closing the dialog window.
     *
     * @param evt WindowEvent
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Unlike Cancel, closing the window also releases the dialog's native resources through
        // dispose().
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
}
