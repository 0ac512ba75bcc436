/*
 * A Swing dialog that collects Brooks and Corey relation settings and turns them into one
 * free-form command line for the shell's command panel. initComponents builds the form. The
 * constructor then points the inherited region fields at this dialog's Apply To widgets, and a few
 * listeners enable dependent controls as radio buttons change. On Apply, getConstants checks the
 * five numeric fields in order and stops at the first bad one. Otherwise getModel, getFluidType,
 * getConstants and getApplyToConditions each turn the current widget state into a text fragment;
 * these are set on a BrooksAndCoreyRelationCommand, and its generated text goes to the command
 * panel before the dialog hides.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.BrooksAndCoreyRelationCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Extends acrDialog, whose _bean, region fields, help button field and helpers such as
 * showErrorMessage, setRegions, packSpecial and initHelp this class relies on.
 */
public class BrooksAndCoreyRelationDialog extends acrDialog {
  /**
   * Makes the four Apply To radio buttons mutually exclusive, so getApplyToConditions sees at most
   * one of them selected even though it tests each one in turn.
   */
  private ButtonGroup buttonGroupRegion;
  private JButton acrShell_BrooksAndCoreyRelationDialog_cancelButton;
  private JButton acrShell_BrooksAndCoreyRelationDialog_applyButton;
  private JButton acrShell_BrooksAndCoreyRelationDialog_helpButton;
  
  public BrooksAndCoreyRelationDialog(acrShell mainShell, ShellBean controller, VisualizerBean visCon, boolean modal) {
    super(mainShell, controller, visCon, modal);
    initComponents();
    // Pressing Enter in any field triggers Apply, which runs the same validation as clicking the
    // button.
    getRootPane().setDefaultButton(acrShell_BrooksAndCoreyRelationDialog_applyButton);
    // The inherited region fields are aimed at this dialog's widgets only after initComponents has
    // created them and before setRegions is called; assigning them earlier would store nulls.
    _regionRadioButton = domainRegionAreaRButton;
    _regionComboBox = domainRegionAreaCBox;
    _regionVolumeComboBox = domainRegionVolumeCBox;
    _regionDirectionComboBox = domainRegionAreaDirCBox;
    _entireRegionComboBox = domainEntireBoundCBox;
    _entireRegionRadioButton = domainEntireBoundRButton;
    setRegions();
    packSpecial();
    // The help button gets no listener in initComponents; it is handed to the inherited field
    // before initHelp is called.
    _helpButton = acrShell_BrooksAndCoreyRelationDialog_helpButton;
    initHelp("ZMULT");
  }
  
  @Override
  public void setAnalyticValue(String analCmd) throws AcrException {
  }
  
  @Override
  public void setTabularCommand(String tabularCmd) throws AcrException {
  }
  
  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    buttonGroupRegion = new ButtonGroup();
    jPanel1 = new JPanel();
    jPanel2 = new JPanel();
    radioBurdineModel = new JRadioButton();
    labelKrTitle = new JLabel();
    radioMualemModel = new JRadioButton();
    radioPhaseSaturationWithHydraulicConductivity = new JRadioButton();
    labelRelativeMoisture = new JLabel();
    radioHydraulicConductivity = new JRadioButton();
    labelSpecifiedInput = new JLabel();
    radioFirst = new JRadioButton();
    radioSecond = new JRadioButton();
    radioThird = new JRadioButton();
    checkComplimentaryPhase = new JCheckBox();
    labelEmpiricalConstants = new JLabel();
    labelPowerExponent = new JLabel();
    textPowerExponent = new JTextField();
    labelAirEntryPressure = new JLabel();
    textAirEntryPressure = new JTextField();
    labelResidualSaturation = new JLabel();
    textResidualSaturation = new JTextField();
    labelResidualGasPhaseSaturation = new JLabel();
    textResidualGasPhaseSaturation = new JTextField();
    labelMinimumKr = new JLabel();
    textMinimumKr = new JTextField();
    jPanel10 = new JPanel();
    entireDomainVolRButton = new JRadioButton();
    domainRegionVolumeRButton = new JRadioButton();
    domainEntireBoundRButton = new JRadioButton();
    domainRegionAreaRButton = new JRadioButton();
    domainRegionAreaDirCBox = new JComboBox();
    // The boundary combo is filled at construction from acrGuiVarCollection.getBoundaryVar(); the
    // other three combos start empty.
    domainEntireBoundCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
    domainRegionVolumeCBox = new JComboBox();
    domainRegionAreaCBox = new JComboBox();
    jPanel3 = new JPanel();
    jPanel4 = new JPanel();
    acrShell_BrooksAndCoreyRelationDialog_applyButton = new JButton();
    acrShell_BrooksAndCoreyRelationDialog_cancelButton = new JButton();
    acrShell_BrooksAndCoreyRelationDialog_helpButton = new JButton();

    // JDialog's default is HIDE_ON_CLOSE, which would hide the window whatever closeDialog does;
    // DO_NOTHING_ON_CLOSE leaves the close request entirely to the listener below.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle(" Brooks and Corey Relation ");
    setName("Porbrook");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    jPanel1.setLayout(new BorderLayout());

    jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Brooks and Corey Relation ", TitledBorder.LEFT, TitledBorder.TOP));
    jPanel2.setLayout(new GridBagLayout());

    // Local group for the Kr model choice; Burdine starts selected, so getModel has a value from
    // the first display.
    ButtonGroup bg0 = new ButtonGroup();
    radioBurdineModel.setSelected(true);
    radioBurdineModel.setText(" Burdine Model ");
    radioBurdineModel.setName("radioBurdineModel");
    bg0.add(radioBurdineModel);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(0, 30, 0, 0);
    jPanel2.add(radioBurdineModel, gridBagConstraints);

    labelKrTitle.setText("Compute Kr Using");
    // No gridx or gridy is set, so this title keeps the RELATIVE defaults; it is the only jPanel2
    // constraint with a nonzero weightx, so it alone decides how extra horizontal space is spread.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 10;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(0, 30, 0, 0);
    jPanel2.add(labelKrTitle, gridBagConstraints1);

    radioMualemModel.setText(" Mualem Model ");
    radioMualemModel.setName("radioMualemModel");
    bg0.add(radioMualemModel);
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 3;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridwidth = 3;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    jPanel2.add(radioMualemModel, gridBagConstraints2);

    // No button in this group starts selected.
    ButtonGroup bg1 = new ButtonGroup();
    radioPhaseSaturationWithHydraulicConductivity.setText(" Phase Saturation and Relative Hydraulic Conductivity ");
    radioPhaseSaturationWithHydraulicConductivity.setName("radioPhaseSaturationWithHydraulicConductivity");
    bg1.add(radioPhaseSaturationWithHydraulicConductivity);
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 3;
    gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new Insets(0, 30, 0, 0);
    jPanel2.add(radioPhaseSaturationWithHydraulicConductivity, gridBagConstraints3);

    labelRelativeMoisture.setText("Relative Moisture Characteristics Used For:");
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 2;
    gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new Insets(20, 30, 0, 0);
    jPanel2.add(labelRelativeMoisture, gridBagConstraints4);

    radioHydraulicConductivity.setText(" Relative Hydraulic Conductivity Only ");
    radioHydraulicConductivity.setName("radioHydraulicConductivity");
    bg1.add(radioHydraulicConductivity);
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 4;
    gridBagConstraints5.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new Insets(0, 30, 0, 0);
    jPanel2.add(radioHydraulicConductivity, gridBagConstraints5);

    labelSpecifiedInput.setText("Input Specified for fluid Phase");
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 5;
    gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new Insets(20, 30, 0, 0);
    jPanel2.add(labelSpecifiedInput, gridBagConstraints6);

    // Fluid-phase group; First starts selected, which matches the disabled state of the
    // complimentary-function checkbox below.
    ButtonGroup bg2 = new ButtonGroup();
    radioFirst.setSelected(true);
    radioFirst.setText(" First ");
    radioFirst.setName("radioFirst");
    bg2.add(radioFirst);
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 6;
    gridBagConstraints7.gridwidth = 2;
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new Insets(0, 30, 0, 0);
    jPanel2.add(radioFirst, gridBagConstraints7);

    radioSecond.setText(" Second ");
    radioSecond.setName("radioSecond");
    bg2.add(radioSecond);
    // A ChangeListener fires on arming and rollover as well as on selection, so the handler
    // rereads isSelected each time instead of assuming a toggle. Picking First or Third deselects
    // Second, which fires it too and disables the checkbox again.
    radioSecond.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        radioSecondStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 2;
    gridBagConstraints8.gridy = 6;
    gridBagConstraints8.gridwidth = 2;
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    jPanel2.add(radioSecond, gridBagConstraints8);

    radioThird.setText(" Third ");
    radioThird.setName("radioThird");
    bg2.add(radioThird);
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 4;
    gridBagConstraints9.gridy = 6;
    gridBagConstraints9.gridwidth = 2;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    jPanel2.add(radioThird, gridBagConstraints9);

    checkComplimentaryPhase.setText(" Use Complimentary Function For 2nd Phase Kr ");
    // Starts disabled because Second is not selected; radioSecondStateChanged is the only place
    // that enables it.
    checkComplimentaryPhase.setEnabled(false);
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 7;
    gridBagConstraints10.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    gridBagConstraints10.insets = new Insets(0, 30, 0, 0);
    jPanel2.add(checkComplimentaryPhase, gridBagConstraints10);

    labelEmpiricalConstants.setText("Empirical Constants");
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 0;
    gridBagConstraints11.gridy = 8;
    gridBagConstraints11.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints11.fill = GridBagConstraints.BOTH;
    gridBagConstraints11.insets = new Insets(20, 30, 0, 0);
    jPanel2.add(labelEmpiricalConstants, gridBagConstraints11);

    labelPowerExponent.setText("Power Exponent  N:");
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 9;
    gridBagConstraints12.gridwidth = 5;
    gridBagConstraints12.fill = GridBagConstraints.BOTH;
    gridBagConstraints12.insets = new Insets(5, 30, 0, 0);
    jPanel2.add(labelPowerExponent, gridBagConstraints12);

    // The power exponent and air entry pressure fields start empty, so Apply fails with a prompt
    // until both are filled; the other three numeric fields carry defaults.
    textPowerExponent.setPreferredSize(new Dimension(55, 20));
    textPowerExponent.setName("textPowerExponent");
    textPowerExponent.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 5;
    gridBagConstraints13.gridy = 9;
    gridBagConstraints13.insets = new Insets(5, 0, 0, 0);
    jPanel2.add(textPowerExponent, gridBagConstraints13);

    labelAirEntryPressure.setText("Air Entry Pressure Head ");
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 10;
    gridBagConstraints14.gridwidth = 5;
    gridBagConstraints14.fill = GridBagConstraints.BOTH;
    gridBagConstraints14.insets = new Insets(0, 30, 0, 0);
    jPanel2.add(labelAirEntryPressure, gridBagConstraints14);

    textAirEntryPressure.setPreferredSize(new Dimension(55, 20));
    textAirEntryPressure.setName("textAirEntryPressure");
    textAirEntryPressure.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 5;
    gridBagConstraints15.gridy = 10;
    jPanel2.add(textAirEntryPressure, gridBagConstraints15);

    labelResidualSaturation.setText("Residual Saturation Sr :");
    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 0;
    gridBagConstraints16.gridy = 11;
    gridBagConstraints16.gridwidth = 5;
    gridBagConstraints16.fill = GridBagConstraints.BOTH;
    gridBagConstraints16.insets = new Insets(0, 30, 0, 0);
    jPanel2.add(labelResidualSaturation, gridBagConstraints16);

    textResidualSaturation.setText("0.0");
    textResidualSaturation.setPreferredSize(new Dimension(55, 20));
    textResidualSaturation.setName("textResidualSaturation");
    textResidualSaturation.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 5;
    gridBagConstraints17.gridy = 11;
    jPanel2.add(textResidualSaturation, gridBagConstraints17);

    labelResidualGasPhaseSaturation.setText("Residual Gas-phase Saturation Sg :");
    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 12;
    gridBagConstraints18.gridwidth = 5;
    gridBagConstraints18.fill = GridBagConstraints.BOTH;
    gridBagConstraints18.insets = new Insets(0, 30, 0, 0);
    jPanel2.add(labelResidualGasPhaseSaturation, gridBagConstraints18);

    textResidualGasPhaseSaturation.setText("0.0");
    textResidualGasPhaseSaturation.setPreferredSize(new Dimension(55, 20));
    textResidualGasPhaseSaturation.setName("textResidualGasPhaseSaturation");
    textResidualGasPhaseSaturation.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 5;
    gridBagConstraints19.gridy = 12;
    jPanel2.add(textResidualGasPhaseSaturation, gridBagConstraints19);

    labelMinimumKr.setText("Minimum Value  Of Kr ");
    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 0;
    gridBagConstraints20.gridy = 13;
    gridBagConstraints20.gridwidth = 5;
    gridBagConstraints20.fill = GridBagConstraints.BOTH;
    gridBagConstraints20.insets = new Insets(0, 30, 0, 0);
    jPanel2.add(labelMinimumKr, gridBagConstraints20);

    // This default is validated like any typed value and passed on as written, giving 1.0E-6 in
    // the constants string.
    textMinimumKr.setText("1.0E-6");
    textMinimumKr.setPreferredSize(new Dimension(55, 20));
    textMinimumKr.setName("textMinimumKr");
    textMinimumKr.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 5;
    gridBagConstraints21.gridy = 13;
    jPanel2.add(textMinimumKr, gridBagConstraints21);

    jPanel10.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
    jPanel10.setFont(new Font("SansSerif", Font.PLAIN, 11));
    jPanel10.setLayout(new GridBagLayout());

    // Entire Domain is selected here, so an untouched region choice yields For Entire
    // Domain(Volume) on Apply.
    buttonGroupRegion.add(entireDomainVolRButton);
    entireDomainVolRButton.setSelected(true);
    entireDomainVolRButton.setText(" Entire Domain ");
    entireDomainVolRButton.setName("entireDomainVolRButton");
    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 0;
    gridBagConstraints22.gridwidth = 12;
    gridBagConstraints22.fill = GridBagConstraints.BOTH;
    gridBagConstraints22.anchor = GridBagConstraints.SOUTHWEST;
    gridBagConstraints22.weightx = 1.0;
    jPanel10.add(entireDomainVolRButton, gridBagConstraints22);

    buttonGroupRegion.add(domainRegionVolumeRButton);
    domainRegionVolumeRButton.setText(" Region(Volume) ");
    domainRegionVolumeRButton.setName("domainRegionVolumeRButton");
    // Of the region buttons, only the volume button gets a listener in this class; it enables the
    // volume combo so a region ID can be picked.
    domainRegionVolumeRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        domainRegionVolumeRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 0;
    gridBagConstraints23.gridy = 1;
    gridBagConstraints23.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionVolumeRButton, gridBagConstraints23);

    buttonGroupRegion.add(domainEntireBoundRButton);
    domainEntireBoundRButton.setText(" Entire Boundary: ");
    domainEntireBoundRButton.setName("domainEntireBoundRButton");
    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 2;
    gridBagConstraints24.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainEntireBoundRButton, gridBagConstraints24);

    buttonGroupRegion.add(domainRegionAreaRButton);
    domainRegionAreaRButton.setText(" Region (Area): ");
    domainRegionAreaRButton.setName("domainRegionAreaRButton");
    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 0;
    gridBagConstraints25.gridy = 3;
    gridBagConstraints25.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionAreaRButton, gridBagConstraints25);

    // The direction combo starts disabled and empty; getApplyToConditions adds a direction only
    // when this combo is enabled and has items.
    domainRegionAreaDirCBox.setPreferredSize(new Dimension(50, 25));
    domainRegionAreaDirCBox.setName("domainRegionAreaDirCBox");
    domainRegionAreaDirCBox.setMinimumSize(new Dimension(50, 25));
    domainRegionAreaDirCBox.setEnabled(false);
    GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 2;
    gridBagConstraints26.gridy = 3;
    gridBagConstraints26.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionAreaDirCBox, gridBagConstraints26);

    domainEntireBoundCBox.setPreferredSize(new Dimension(75, 25));
    domainEntireBoundCBox.setName("domainEntireBoundCBox");
    domainEntireBoundCBox.setMinimumSize(new Dimension(75, 25));
    domainEntireBoundCBox.setEnabled(false);
    GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.gridx = 1;
    gridBagConstraints27.gridy = 2;
    gridBagConstraints27.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainEntireBoundCBox, gridBagConstraints27);

    domainRegionVolumeCBox.setPreferredSize(new Dimension(100, 25));
    domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
    domainRegionVolumeCBox.setMinimumSize(new Dimension(80, 25));
    domainRegionVolumeCBox.setEnabled(false);
    GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 1;
    gridBagConstraints28.gridy = 1;
    gridBagConstraints28.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionVolumeCBox, gridBagConstraints28);

    domainRegionAreaCBox.setPreferredSize(new Dimension(75, 25));
    domainRegionAreaCBox.setName("domainRegionAreaCBox");
    domainRegionAreaCBox.setMinimumSize(new Dimension(75, 25));
    domainRegionAreaCBox.setEnabled(false);
    GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 1;
    gridBagConstraints29.gridy = 3;
    gridBagConstraints29.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionAreaCBox, gridBagConstraints29);

    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.gridx = 0;
    gridBagConstraints30.gridy = 16;
    gridBagConstraints30.gridwidth = 10;
    gridBagConstraints30.fill = GridBagConstraints.BOTH;
    gridBagConstraints30.insets = new Insets(1, 5, 1, 5);
    // The Apply To panel sits at row 16, below the minimum Kr row 13. GridBagLayout gives the
    // empty rows 14 and 15 no height.
    jPanel2.add(jPanel10, gridBagConstraints30);

    jPanel1.add(jPanel2, BorderLayout.CENTER);

    jPanel3.setLayout(new BorderLayout());

    acrShell_BrooksAndCoreyRelationDialog_applyButton.setText("Apply");
    acrShell_BrooksAndCoreyRelationDialog_applyButton.setName("acrShell_BrooksAndCoreyRelationDialog_applyButton");
    acrShell_BrooksAndCoreyRelationDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_BrooksAndCoreyRelationDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel4.add(acrShell_BrooksAndCoreyRelationDialog_applyButton);

    acrShell_BrooksAndCoreyRelationDialog_cancelButton.setText("Cancel");
    acrShell_BrooksAndCoreyRelationDialog_cancelButton.setName("acrShell_BrooksAndCoreyRelationDialog_cancelButton");
    acrShell_BrooksAndCoreyRelationDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_BrooksAndCoreyRelationDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel4.add(acrShell_BrooksAndCoreyRelationDialog_cancelButton);

    acrShell_BrooksAndCoreyRelationDialog_helpButton.setText("Help");
    acrShell_BrooksAndCoreyRelationDialog_helpButton.setName("acrShell_BrooksAndCoreyRelationDialog_helpButton");
    jPanel4.add(acrShell_BrooksAndCoreyRelationDialog_helpButton);
    // jPanel4 keeps JPanel's default FlowLayout, and placing it at EAST of jPanel3 right-aligns
    // the three buttons.
    jPanel3.add(jPanel4, BorderLayout.EAST);

    jPanel1.add(jPanel3, BorderLayout.SOUTH);

    getContentPane().add(jPanel1, BorderLayout.CENTER);

    pack();
  }

  /**
   * Selecting Region(Volume) enables its combo, which is what lets a volume ID be chosen before
   * getApplyToConditions reads it.
   */
  private void domainRegionVolumeRButtonActionPerformed(ActionEvent evt) {
    domainRegionVolumeCBox.setEnabled(true);
  }

  /**
   * Hides without clearing any field, so showing the same instance again presents the previous
   * entries.
   */
  private void acrShell_BrooksAndCoreyRelationDialog_cancelButtonActionPerformed(ActionEvent evt) {
    setVisible(false);
  }

  /**
   * Keeps checkComplimentaryPhase enabled exactly while Second is selected. A tick survives
   * disabling, but getFluidType reads the box only under Second, so a leftover tick has no effect.
   */
  private void radioSecondStateChanged(ChangeEvent evt) {
    boolean buttonSelected = radioSecond.isSelected();
    checkComplimentaryPhase.setEnabled(buttonSelected);
  }

  private void acrShell_BrooksAndCoreyRelationDialog_applyButtonActionPerformed(ActionEvent evt) {
    // The command panel is fetched first but used only after every check has passed.
    CommandPanel cp =_bean.getCommandPanel();
    
    BrooksAndCoreyRelationCommand bc =
	new BrooksAndCoreyRelationCommand();
    // Validation comes before anything else: getConstants has already shown its own message when
    // it returns null, so the early return leaves the command panel untouched and the dialog open
    // for correction.
    String constants = getConstants();
    if(constants == null) {
      return;
    }
    bc.setModel(getModel());
    bc.setSpecifiedFluidType(getFluidType());
    bc.setConstants(constants);
    bc.setApplyTo(getApplyToConditions());
    // The generated command text goes to the command panel under the SMP key, and then the dialog
    // hides with its fields intact.
    cp.setCommandText("SMP", bc.generateFreeformCommand());
    setVisible(false);
  }
  /**
   * Builds the Apply To phrase from the region radio buttons. The tests are separate ifs, but the
   * button group allows only one selection, so at most one branch sets the result; with none
   * selected it stays empty. It expects String items and a selection in the combo of the chosen
   * button. Examples: a volume item " 4 " gives Volume ID=4, and an area item 7 with an enabled
   * direction combo showing X gives Area ID=7 X.
   */
  private String getApplyToConditions(){
    String conditions = "";
    if(entireDomainVolRButton.isSelected()) {
      conditions = "For Entire Domain(Volume)";
    }
    if(domainRegionVolumeRButton.isSelected()) {
      String regionNo = (String)domainRegionVolumeCBox.getSelectedItem();
      conditions = "Volume ID=" + regionNo.trim();
    }
    if(domainEntireBoundRButton.isSelected()) {
      // The boundary item is appended untrimmed, unlike the volume and area IDs.
      conditions =
          "For Entire Domain(Area) " +
          (String)domainEntireBoundCBox.getSelectedItem();
    }
    if(domainRegionAreaRButton.isSelected()) {
      String regionNo = (String)domainRegionAreaCBox.getSelectedItem();
      conditions = "Area ID=" + regionNo.trim();
      // The direction is appended only when its combo is enabled and non-empty; otherwise the
      // phrase is the area ID alone.
      if(domainRegionAreaDirCBox.isEnabled() &&
         domainRegionAreaDirCBox.getItemCount()>0) {
        conditions += " " +
            ((String)domainRegionAreaDirCBox.getSelectedItem()).trim();
      }
    }
    return conditions;
  }
  
  // Window-close requests are ignored; the dialog is closed through Apply or Cancel.
  private void closeDialog(WindowEvent evt) {
  }
  /**
   * Maps the fluid-phase radio buttons to a keyword. Second with the complimentary box ticked
   * gives SECOnd kr from COMPlimentary function. If no button is selected, the empty string from
   * the initializer is returned.
   */
  private String getFluidType() {
    String fType = new String();
    if(radioFirst.isSelected()) {
      fType = "FIRSt";
    }
    else if(radioSecond.isSelected()) {
      fType = "SECOnd";
      if(checkComplimentaryPhase.isSelected()) {
        fType += " kr from COMPlimentary function";
      }
    }
    else if(radioThird.isSelected()) {
      fType = "THIRd";
   }
    return fType;
  }
  /**
   * Returns BURDine or MUALem for the selected model, or an empty string if neither button is
   * selected.
   */
  private String getModel() {
    String model = new String();
    if(radioBurdineModel.isSelected()) {
      model = "BURDine";
    }
    else if(radioMualemModel.isSelected()) {
      model = "MUALem";
    }
    return model;
  }
  
  /**
   * Validates the five numeric fields in display order and joins their trimmed text with single
   * spaces. An empty field is reported through the inherited showErrorMessage; text that does not
   * parse is reported through a JOptionPane. The first failure shows one message and returns null,
   * which Apply treats as an abort. The parsed Doubles serve only as the check: the original text
   * is what goes out, so 2.50 stays 2.50.
   */
  private String getConstants() {
    String empCst = new String();
    Double powerExponent = null;
    String exponent = textPowerExponent.getText().trim();
    try {
      powerExponent = new Double(1.0);
      if(exponent.length() == 0) {
        showErrorMessage("Enter value of Power Exponent A");
        return null;
      }
      else {
        if(exponent != null && exponent.length() > 0) {
          // Any string Double.parseDouble accepts passes, including forms such as 1e3, NaN or
          // 2.5d, and that text is emitted unchanged.
          powerExponent = new Double(Double.parseDouble(exponent));
        }
      }
    }catch(Exception e) {
      // Catches the NumberFormatException from parsing; because trim ran first, leading or
      // trailing spaces alone never lead here.
      JOptionPane.showMessageDialog(this,
          "Only Integer or Real numbers are allowed as Power Exponent A");
      return null;
    }
    Double entryPressure = null;
    String pEntryPressure = textAirEntryPressure.getText().trim();
    try {
      entryPressure = new Double(1.0);
      if(pEntryPressure.length() == 0) {
        showErrorMessage("Enter value of Air Entry Pressure Head");
        return null;
      }
      else {
        if(pEntryPressure != null && pEntryPressure.length() > 0) {
          entryPressure = new Double(Double.parseDouble(pEntryPressure));
        }
      }
    }catch(Exception e) {
      JOptionPane.showMessageDialog(this,
                          "Only Integer or Real numbers are allowed as Air Entry Pressure Head.");
      return null;
    }
    Double residualSaturation = null;
    String rSaturation = textResidualSaturation.getText().trim();
    try {
      residualSaturation = new Double(1.0);
      if(rSaturation.length() == 0) {
        showErrorMessage("Enter value of Residual Saturation");
        return null;
      }
      else {
        if(rSaturation != null && rSaturation.length() > 0) {
          residualSaturation = new Double(Double.parseDouble(rSaturation));
        }
      }
    }catch(Exception e) {
      JOptionPane.showMessageDialog(this,
                          "Only Integer or Real numbers are allowed as Residual Saturation.");
      return null;
    }
    Double residualGasPhaseSaturation = null;
    String rGasPhaseSaturation = textResidualGasPhaseSaturation.getText().trim();
    try {
      residualGasPhaseSaturation = new Double(1.0);
      if(rGasPhaseSaturation.length() == 0) {
        showErrorMessage("Enter value of Residual Gas Phase Saturation");
        return null;
      }
      else {
        if(rGasPhaseSaturation != null && rGasPhaseSaturation.length() > 0) {
          residualGasPhaseSaturation =
              new Double(Double.parseDouble(rGasPhaseSaturation));
        }
      }
    }catch(Exception e) {
      JOptionPane.showMessageDialog(this,
                          "Only Integer or Real numbers are allowed as Residual Gas Phase Saturation.");
      return null;
    }
    Double minimumKr = null;
    String mKr = textMinimumKr.getText().trim();
    try {
      minimumKr = new Double(1.0);
      if(mKr.length() == 0) {
        showErrorMessage("Enter value of Minimum Kr");
        return null;
      }
      else {
        if(mKr != null && mKr.length() > 0) {
          minimumKr = new Double(Double.parseDouble(mKr));
        }
      }
    }catch(Exception e) {
      JOptionPane.showMessageDialog(this,
                          "Only Integer or Real numbers are allowed as Minimum Kr.");
      return null;
    }
    // The order of this join fixes the order of the constants in the command: N, air entry
    // pressure head, Sr, Sg, minimum Kr. For example, 2, -10, 0.0, 0.0 and 1.0E-6 give 2 -10 0.0
    // 0.0 1.0E-6.
    empCst = exponent + " " + pEntryPressure + " " + rSaturation + " " +
        rGasPhaseSaturation + " " + mKr;
    return empCst;
  }
  
  private JLabel labelEmpiricalConstants;
  private JLabel labelRelativeMoisture;
  private JLabel labelSpecifiedInput;
  private JLabel labelResidualGasPhaseSaturation;
  private JLabel labelResidualSaturation;
  private JRadioButton radioPhaseSaturationWithHydraulicConductivity;
  /**
   * Read by getFluidType only while radioSecond is selected; its enabled state follows radioSecond
   * through radioSecondStateChanged.
   */
  private JCheckBox checkComplimentaryPhase;
  private JTextField textMinimumKr;
  private JLabel labelKrTitle;
  private JPanel jPanel1;
  private JLabel labelAirEntryPressure;
  private JPanel jPanel4;
  private JLabel labelPowerExponent;
  private JTextField textAirEntryPressure;
  private JRadioButton radioFirst;
  private JTextField textResidualGasPhaseSaturation;
  private JTextField textPowerExponent;
  private JRadioButton radioThird;
  private JTextField textResidualSaturation;
  private JRadioButton radioHydraulicConductivity;
  private JPanel jPanel2;
  private JRadioButton radioSecond;
  /**
   * Also exposed to the parent as _entireRegionComboBox; its selection follows For Entire
   * Domain(Area) verbatim.
   */
  private JComboBox domainEntireBoundCBox;
  private JRadioButton radioMualemModel;
  private JPanel jPanel3;
  private JPanel jPanel10;
  private JRadioButton domainEntireBoundRButton;
  private JRadioButton radioBurdineModel;
  /**
   * Also exposed to the parent as _regionVolumeComboBox; its selected item, trimmed, becomes the
   * Volume ID.
   */
  private JComboBox domainRegionVolumeCBox;
  /**
   * Also exposed to the parent as _regionComboBox; its trimmed selection becomes the Area ID.
   */
  private JComboBox domainRegionAreaCBox;
  private JRadioButton domainRegionVolumeRButton;
  private JRadioButton domainRegionAreaRButton;
  /**
   * Not handed to the parent, unlike the boundary and area buttons; only getApplyToConditions
   * reads it, and it produces For Entire Domain(Volume).
   */
  private JRadioButton entireDomainVolRButton;
  /**
   * Shared with the parent through _regionDirectionComboBox; getApplyToConditions adds its item
   * only while it is enabled and holds items.
   */
  private JComboBox domainRegionAreaDirCBox;
  private JLabel labelMinimumKr;
  
}
