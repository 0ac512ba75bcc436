/*
 * Builds a Swing form for a hydraulic conductivity versus capillary pressure command and turns its
 * entries into command text. initComponents creates the form. The four-argument constructor then
 * passes the region widgets and the help button to base-class fields and runs the base setup
 * calls. Apply calls doApply, which checks the four empirical constants in getConstants, takes the
 * target region from getApplyToConditions and the fluid phase from getFluidType, fills a
 * HydraullicCapillaryPressureCommand and writes its generated text to the command panel. A null
 * result from doApply keeps the dialog open; any other result hides it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.HydraullicCapillaryPressureCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * Extends acrDialog; this class sets or reads the base fields _bean, _helpButton and the _region*
 * widgets.
 */
public class HydraulicCapillaryPressureDialog extends acrDialog{

    /**
     * Items of the function-type combo, in display order. The selected string goes unchanged to
     * setFunctionType in doApply.
     */
    String[] functionType= {"Exponential", "Logarithmic", "Inverse Power"};
    private javax.swing.JButton acrShell_HydraulicCapillaryPressureDialog_applyButton;
    private javax.swing.JButton acrShell_HydraulicCapillaryPressureDialog_cancelButton;
    private javax.swing.JButton acrShell_HydraulicCapillaryPressureDialog_helpButton;
    private javax.swing.ButtonGroup buttonGroupRegion;
    /**
     * Read only when the second phase is selected; getFluidType ignores it for the first and third
     * phases.
     */
    private javax.swing.JCheckBox checkComplimentaryFunction;
    private javax.swing.JComboBox comboFunctionType;
    private javax.swing.JComboBox domainEntireBoundCBox;
    private javax.swing.JRadioButton domainEntireBoundRButton;
    private javax.swing.JComboBox domainRegionAreaCBox;
    private javax.swing.JComboBox domainRegionAreaDirCBox;
    private javax.swing.JRadioButton domainRegionAreaRButton;
    private javax.swing.JComboBox domainRegionVolumeCBox;
    private javax.swing.JRadioButton domainRegionVolumeRButton;
    private javax.swing.JRadioButton entireDomainVolRButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel labeConstantC;
    private javax.swing.JLabel labelConstantA;
    private javax.swing.JLabel labelEmpiricalConstants;
    private javax.swing.JLabel labelExponentN;
    private javax.swing.JLabel labelFunction;
    private javax.swing.JLabel labelInputSpecification;
    private javax.swing.JLabel labelKrFunction;
    private javax.swing.JLabel labelMinimumKr;
    /**
     * The three phase radios share a local ButtonGroup made in initComponents, and none starts
     * selected, so getFluidType returns an empty string until the user picks one.
     */
    private javax.swing.JRadioButton radioFirst;
    private javax.swing.JRadioButton radioSecond;
    private javax.swing.JRadioButton radioThird;
    /**
     * Constant A and exponent N start blank, while C starts at "1.0" and Minimum Kr at "1.0E-06".
     * Apply therefore fails validation until N and A are filled in.
     */
    private javax.swing.JTextField textConstantA;
    private javax.swing.JTextField textConstantC;
    private javax.swing.JTextField textExponent;
    private javax.swing.JTextField textMinimumKr;
    
    
	/**
	 * Takes the value and ignores it; nothing in this dialog reads it.
	 */
	public void setAnalyticValue(String aAnalyticVal) throws AcrException {
    }

    /**
     * Does nothing, like setAnalyticValue.
     */
    public void setTabularCommand(String aTabularCommand) throws AcrException {
    }
    
    public HydraulicCapillaryPressureDialog(acrShell parent, ShellBean bean, VisualizerBean vBean, boolean modal) {
        super(parent,bean,vBean,modal);
        initComponents();
        // Pressing Enter anywhere in the dialog fires Apply.
        this.getRootPane().setDefaultButton(acrShell_HydraulicCapillaryPressureDialog_applyButton);
        // These assignments come before setRegions and packSpecial, so those base-class calls see
        // this dialog's radio button and combos rather than unset fields.
        _regionRadioButton=domainRegionAreaRButton;
        _regionComboBox=domainRegionAreaCBox;
        _regionVolumeComboBox=domainRegionVolumeCBox;
        _regionDirectionComboBox=domainRegionAreaDirCBox;
        _entireRegionComboBox=domainEntireBoundCBox;
        _entireRegionRadioButton=domainEntireBoundRButton;
        setRegions();
        packSpecial();
        // The help button is assigned before initHelp runs, because initHelp is the last call and
        // comes after this assignment.
        _helpButton = acrShell_HydraulicCapillaryPressureDialog_helpButton;
        initHelp("ZHYDR");
    }
    
    /**
     * Builds only the widgets. It skips the region wiring, the default button and the help setup
     * that the four-argument constructor does.
     */
    public HydraulicCapillaryPressureDialog() {
        initComponents();
    }

    
    /**
     * Creates every widget and lays it out. jPanel2 holds the function, phase and constant rows
     * plus the Apply To panel (jPanel10). The buttons sit in jPanel4, inside jPanel3 on the south
     * edge of jPanel1. The content pane holds only jPanel1.
     */
    private void initComponents() {
        
        java.awt.GridBagConstraints gridBagConstraints1;
        buttonGroupRegion = new javax.swing.ButtonGroup();
	jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        // Filled from functionType, so the first entry, Exponential, is selected by default.
        comboFunctionType = new JComboBox(functionType);
        labelFunction = new javax.swing.JLabel();
        labelKrFunction = new javax.swing.JLabel();
        radioFirst = new javax.swing.JRadioButton();
        radioSecond = new javax.swing.JRadioButton();
        radioThird = new javax.swing.JRadioButton();
        labelInputSpecification = new javax.swing.JLabel();
        checkComplimentaryFunction = new javax.swing.JCheckBox();
        labelEmpiricalConstants = new javax.swing.JLabel();
        labelExponentN = new javax.swing.JLabel();
        labelConstantA = new javax.swing.JLabel();
        labeConstantC = new javax.swing.JLabel();
        labelMinimumKr = new javax.swing.JLabel();
        textMinimumKr = new javax.swing.JTextField();
        textConstantC = new javax.swing.JTextField();
        textConstantA = new javax.swing.JTextField();
        textExponent = new javax.swing.JTextField();
        jPanel10 = new javax.swing.JPanel();
        entireDomainVolRButton = new javax.swing.JRadioButton();
        domainRegionVolumeRButton = new javax.swing.JRadioButton();
        domainEntireBoundRButton = new javax.swing.JRadioButton();
        domainRegionAreaRButton = new javax.swing.JRadioButton();
        domainRegionAreaDirCBox = new javax.swing.JComboBox();
        // The only region combo that gets items here, from acrGuiVarCollection.getBoundaryVar();
        // the volume, area and direction combos start empty.
        domainEntireBoundCBox = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar());
        domainRegionVolumeCBox = new javax.swing.JComboBox();
        domainRegionAreaCBox = new javax.swing.JComboBox();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        acrShell_HydraulicCapillaryPressureDialog_applyButton = new javax.swing.JButton();
        acrShell_HydraulicCapillaryPressureDialog_cancelButton = new javax.swing.JButton();
        acrShell_HydraulicCapillaryPressureDialog_helpButton = new javax.swing.JButton();

        setTitle(" Hydraulic Conductivity in Terms of Capillary Pressure ");
        setName("Hydconcap");
        // Window closing goes to closeDialog, which does nothing here.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Hydraulic Conductivity in Terms of Capillary Pressure ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        jPanel2.setLayout(new java.awt.GridBagLayout());
        
        comboFunctionType.setName("comboFunctionType");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        // Row 0 of jPanel2: the function-type combo spans columns 0 and 1, and its label sits in
        // column 2.
        jPanel2.add(comboFunctionType, gridBagConstraints1);
        
        
        labelFunction.setText("function of \u03A8 ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        jPanel2.add(labelFunction, gridBagConstraints1);
        
        labelKrFunction.setText("Kr is a(n) function ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        // Leaves gridx and gridy at RELATIVE, so this label's cell depends on the component added
        // just before it. Adding a widget ahead of it moves it.
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel2.add(labelKrFunction, gridBagConstraints1);
        
        // A local group keeps the three phase radios mutually exclusive. It is separate from
        // buttonGroupRegion, so a phase choice and a region choice never clear each other.
        javax.swing.ButtonGroup bgroup=new ButtonGroup();
        radioFirst.setText("First");
        radioFirst.setName("radioFirst");
        bgroup.add(radioFirst);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 30, 0, 0);
        jPanel2.add(radioFirst, gridBagConstraints1);
        
        radioSecond.setText("Second");
        radioSecond.setName("radioSecond");
        bgroup.add(radioSecond);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel2.add(radioSecond, gridBagConstraints1);
        
        radioThird.setText("Third");
        radioThird.setName("radioThird");
        bgroup.add(radioThird);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel2.add(radioThird, gridBagConstraints1);
        
        labelInputSpecification.setText("Input Specified for fluid Phase");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(20, 30, 0, 0);
        // Row 1 spans five columns with weightx 1.0. It is the only row in jPanel2 that takes
        // extra horizontal space.
        jPanel2.add(labelInputSpecification, gridBagConstraints1);
        
        checkComplimentaryFunction.setText("Use Complimentary function for 2nd Phase Kr");
        checkComplimentaryFunction.setName("checkComplimentaryFunction");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(20, 30, 0, 0);
        jPanel2.add(checkComplimentaryFunction, gridBagConstraints1);
        
        labelEmpiricalConstants.setText("Empirical Constants");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(30, 30, 0, 0);
        jPanel2.add(labelEmpiricalConstants, gridBagConstraints1);
        
        // Rows 5 to 8 pair a label in columns 0 and 1 with a text field in column 2, in the order
        // N, a, C, Minimum Kr. getConstants reads the fields in the same order.
        labelExponentN.setText("Exponent N :");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(20, 30, 5, 0);
        jPanel2.add(labelExponentN, gridBagConstraints1);
        
        labelConstantA.setText("Empirical Constant a:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 30, 5, 0);
        jPanel2.add(labelConstantA, gridBagConstraints1);
        
        labeConstantC.setText("Empirical Constant C");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 30, 5, 0);
        jPanel2.add(labeConstantC, gridBagConstraints1);
        
        labelMinimumKr.setText("Minimum Kr");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 30, 5, 0);
        jPanel2.add(labelMinimumKr, gridBagConstraints1);
        
        // The text fields are added in reverse row order (Kr, C, A, N), but each has an explicit
        // gridy, so the order of the add calls does not change the layout.
        textMinimumKr.setText("1.0E-06");
        textMinimumKr.setPreferredSize(new java.awt.Dimension(55, 20));
        textMinimumKr.setName("textMinimumKr");
        textMinimumKr.setMinimumSize(new java.awt.Dimension(40, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 0);
        jPanel2.add(textMinimumKr, gridBagConstraints1);
        
        textConstantC.setText("1.0");
        textConstantC.setMinimumSize(new java.awt.Dimension(40, 20));
        textConstantC.setName("textConstantC");
        textConstantC.setPreferredSize(new java.awt.Dimension(55, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 0);
        jPanel2.add(textConstantC, gridBagConstraints1);
        
        textConstantA.setPreferredSize(new java.awt.Dimension(55, 20));
        textConstantA.setName("textConstantA");
        textConstantA.setMinimumSize(new java.awt.Dimension(40, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 0);
        jPanel2.add(textConstantA, gridBagConstraints1);
        
        textExponent.setPreferredSize(new java.awt.Dimension(55, 20));
        textExponent.setName("textExponent");
        textExponent.setMinimumSize(new java.awt.Dimension(40, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        // The larger top inset, 20, separates the first constant row from the Empirical Constants
        // heading above it.
        gridBagConstraints1.insets = new java.awt.Insets(20, 0, 5, 0);
        jPanel2.add(textExponent, gridBagConstraints1);
        
        
        jPanel10.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        jPanel10.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        jPanel10.setLayout(new GridBagLayout());
        
        // Entire Domain starts selected, so getApplyToConditions returns the entire-domain text
        // unless the user chooses another region.
        buttonGroupRegion.add(entireDomainVolRButton);
        entireDomainVolRButton.setSelected(true);
        entireDomainVolRButton.setText(" Entire Domain ");
        entireDomainVolRButton.setName("entireDomainVolRButton");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 12;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints1.weightx = 1.0;
        jPanel10.add(entireDomainVolRButton, gridBagConstraints1);
        
        buttonGroupRegion.add(domainRegionVolumeRButton);
        domainRegionVolumeRButton.setText(" Region(Volume) ");
        domainRegionVolumeRButton.setName("domainRegionVolumeRButton");
        // The only region radio with a listener here. Choosing it enables the volume combo;
        // nothing in this file disables that combo again.
        domainRegionVolumeRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                domainRegionVolumeRButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel10.add(domainRegionVolumeRButton, gridBagConstraints1);
        
        buttonGroupRegion.add(domainEntireBoundRButton);
        domainEntireBoundRButton.setText(" Entire Boundary: ");
        domainEntireBoundRButton.setName("domainEntireBoundRButton");

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        jPanel10.add(domainEntireBoundRButton, gridBagConstraints1);
        
        buttonGroupRegion.add(domainRegionAreaRButton);
        domainRegionAreaRButton.setText(" Region (Area): ");
        domainRegionAreaRButton.setName("domainRegionAreaRButton");

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        jPanel10.add(domainRegionAreaRButton, gridBagConstraints1);

        
        domainRegionAreaDirCBox.setPreferredSize(new java.awt.Dimension(50, 25));
        domainRegionAreaDirCBox.setName("domainRegionAreaDirCBox");
        domainRegionAreaDirCBox.setMinimumSize(new java.awt.Dimension(50, 25));
        // The three region combos and the direction combo start disabled. The direction text is
        // added to the area condition only when its combo is enabled and holds items.
        domainRegionAreaDirCBox.setEnabled(false);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        jPanel10.add(domainRegionAreaDirCBox, gridBagConstraints1);

        domainEntireBoundCBox.setPreferredSize(new java.awt.Dimension(75, 25));
        domainEntireBoundCBox.setName("domainEntireBoundCBox");
        domainEntireBoundCBox.setMinimumSize(new java.awt.Dimension(75, 25));
        domainEntireBoundCBox.setEnabled(false);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        jPanel10.add(domainEntireBoundCBox, gridBagConstraints1);

        domainRegionVolumeCBox.setPreferredSize(new java.awt.Dimension(100, 25));
        domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
        domainRegionVolumeCBox.setMinimumSize(new java.awt.Dimension(80, 25));
        domainRegionVolumeCBox.setEnabled(false);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        jPanel10.add(domainRegionVolumeCBox, gridBagConstraints1);

        domainRegionAreaCBox.setPreferredSize(new java.awt.Dimension(75, 25));
        domainRegionAreaCBox.setName("domainRegionAreaCBox");
        domainRegionAreaCBox.setMinimumSize(new java.awt.Dimension(75, 25));
        domainRegionAreaCBox.setEnabled(false);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        jPanel10.add(domainRegionAreaCBox, gridBagConstraints1);
       
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // Rows 9 and 10 hold nothing, and GridBagLayout gives empty rows no height, so the Apply
        // To panel sits right below the Minimum Kr row.
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(1, 5, 1, 5);
        jPanel2.add(jPanel10, gridBagConstraints1);

        jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

        jPanel3.setLayout(new java.awt.BorderLayout());

       
        acrShell_HydraulicCapillaryPressureDialog_applyButton.setText("Apply");
        acrShell_HydraulicCapillaryPressureDialog_applyButton.setName("acrShell_HydraulicCapillaryPressureDialog_applyButton");
        acrShell_HydraulicCapillaryPressureDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_HydraulicCapillaryPressureDialog_applyButtonActionPerformed(evt);
            }
        });

        // jPanel4 keeps its default FlowLayout; placing it EAST in jPanel3 pushes Apply, Cancel
        // and Help to the right edge.
        jPanel4.add(acrShell_HydraulicCapillaryPressureDialog_applyButton);

        acrShell_HydraulicCapillaryPressureDialog_cancelButton.setText("Cancel");
        acrShell_HydraulicCapillaryPressureDialog_cancelButton.setName("acrShell_HydraulicCapillaryPressureDialog_cancelButton");
        acrShell_HydraulicCapillaryPressureDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_HydraulicCapillaryPressureDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_HydraulicCapillaryPressureDialog_cancelButton);
        
        acrShell_HydraulicCapillaryPressureDialog_helpButton.setText("Help");
        acrShell_HydraulicCapillaryPressureDialog_helpButton.setName("acrShell_HydraulicCapillaryPressureDialog_helpButton");
        // Gets no action listener here; the constructor hands this button to the base class as
        // _helpButton.
        jPanel4.add(acrShell_HydraulicCapillaryPressureDialog_helpButton);
        
        jPanel3.add(jPanel4, java.awt.BorderLayout.EAST);

        jPanel1.add(jPanel3, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes set above. The four-argument constructor later
        // also calls packSpecial.
        pack();
    }
    
    /**
     * Fires each time the Region(Volume) radio is chosen; enabling an already enabled combo has no
     * further effect.
     */
    private void domainRegionVolumeRButtonActionPerformed(java.awt.event.ActionEvent evt) {
        domainRegionVolumeCBox.setEnabled(true);
    }
    
    /**
     * Only hides the dialog. Field values stay, so showing the same instance again shows the
     * earlier entries.
     */
    private void acrShell_HydraulicCapillaryPressureDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }
    
    /**
     * Hides the dialog only after doApply returns a non-null result, so a validation error leaves
     * the user's entries on screen.
     */
    private void acrShell_HydraulicCapillaryPressureDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        try{
            String s = doApply();
            // Null means a constant failed validation and a message was already shown, so the
            // dialog stays open for correction. An AcrException is printed and reported, and the
            // dialog stays open.
            if(s==null)return;
        }catch(AcrException aea){
            aea.printStackTrace();
            JOptionPane.showMessageDialog(this,"Could not generate the command: "+aea.getMessage());
            return;
        }
        setVisible(false);
    }
    
    /**
     * Does nothing. Any hide or dispose on window closing comes from the window's default close
     * operation, not from this handler.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
    }
    
    /**
     * Opens a bare acrDialog over a new frame, not this dialog.
     */
    public static void main(String args[]) {
        new acrDialog(new javax.swing.JFrame(), true).show();
    }
    
    /**
     * Returns null when getConstants rejects an entry and a message is already shown, or " " after
     * the command text is written. The apply handler treats any non-null value as success. The
     * constants are checked before any setter runs, so no command is generated from invalid input.
     */
    public String doApply() throws AcrException{
        CommandPanel commandPanel = _bean.getCommandPanel();
        HydraullicCapillaryPressureCommand hydraullicCapillaryPressureCommand = new HydraullicCapillaryPressureCommand();
        String param=getConstants();
        if(param==null)return null;
        // Each setter takes a plain string from a helper or from the combo.
        // generateFreeformCommand is called only after all four are set.
        hydraullicCapillaryPressureCommand.setApplyTo(getApplyToConditions());
        hydraullicCapillaryPressureCommand.setFunctionType((String)comboFunctionType.getSelectedItem());
        hydraullicCapillaryPressureCommand.setSpecifiedFluidType(getFluidType());
        hydraullicCapillaryPressureCommand.setConstants(param);
        String command= hydraullicCapillaryPressureCommand.generateFreeformCommand();
        // Writes the generated text to the command panel under the key "SMP".
        commandPanel.setCommandText("SMP",command);
        return " ";
    }
    
    /**
     * The buttons share buttonGroupRegion, so at most one branch below matches. The result is an
     * empty string only if no region radio is selected.
     */
    private String getApplyToConditions(){
        String applyToCondi="";
        if(entireDomainVolRButton.isSelected())
            applyToCondi="For Entire Domain(Volume)";
        
        // The volume combo must have a selected item here, because its text is trimmed directly.
        // For example, " 3 " gives "Volume ID=3".
        if(domainRegionVolumeRButton.isSelected()){
            String temp=(String)domainRegionVolumeCBox.getSelectedItem();
            applyToCondi="Volume ID="+temp.trim();
        }
        if(domainEntireBoundRButton.isSelected()){
            String temp=(String)domainEntireBoundCBox.getSelectedItem();
            // Unlike the volume and area branches, the boundary item is appended untrimmed after a
            // space.
            applyToCondi="For Entire Domain(Area) "+temp;
        }
        
        if(domainRegionAreaRButton.isSelected()){
                    String temp=(String)domainRegionAreaCBox.getSelectedItem();
                    applyToCondi="Area ID="+temp.trim();
                    // The direction is added only when its combo is enabled and non-empty. Area
                    // "5" with direction "X" gives "Area ID=5 X"; with the combo disabled it gives
                    // "Area ID=5".
                    if(domainRegionAreaDirCBox.isEnabled() && domainRegionAreaDirCBox.getItemCount()>0){
                        temp=(String)domainRegionAreaDirCBox.getSelectedItem();
                        applyToCondi=applyToCondi+" "+temp.trim();
                    }
        }
        return applyToCondi;
    }
    
    // Checks that each constant is present and numeric; returns them space-separated, or null on error
    private String getConstants(){
        // Each field is checked in turn. A blank field reports through showErrorMessage, and
        // non-numeric text through a JOptionPane message. The first failure returns null, so later
        // fields are not checked.
        String param=new String();
        
        String expnV=textExponent.getText().trim();
        try{
            Double testDouble=new Double(1.0);
            if(expnV.length()==0){
                showErrorMessage("Enter value of Exponent N");
                return null;
            }
            if(expnV!=null && expnV.length()>0){
                // Double.parseDouble is only a format test here. The trimmed text, not the parsed
                // number, goes into the result, so "1.0E-06" stays as written. parseDouble also
                // accepts forms such as "NaN", "Infinity" and "2.5d".
                Double exponent=new Double(Double.parseDouble(expnV));
            }
        }catch(Exception e){
            JOptionPane.showMessageDialog(this,"Only Integer or Real numbers are allowed as Exponent N");
            return null;
        }
        
        String constantA=textConstantA.getText().trim();
        try{
            Double testDouble=new Double(1.0);
            if(constantA.length()==0){
                showErrorMessage("Enter value of Empirical Constant A");
                return null;
            }
            if(constantA!=null && constantA.length()>0){
                Double conA=new Double(Double.parseDouble(constantA));
            }
        }catch(Exception e){
            JOptionPane.showMessageDialog(this,"Only Integer or Real numbers are allowed as Empirical Constant A.");
            return null;
        }
        
        String constantC=textConstantC.getText().trim();
        try{
            Double testDouble=new Double(1.0);
            if(constantC.length()==0){
                showErrorMessage("Enter value of Empirical Constant C");
                return null;
            }
            if(constantC!=null && constantC.length()>0){
                Double conC=new Double(Double.parseDouble(constantC));
            }
        }catch(Exception e){
            JOptionPane.showMessageDialog(this,"Only Integer or Real numbers are allowed as Empirical Constant C.");
            return null;
        }
        
        String minumKR=textMinimumKr.getText().trim();
        try{
            Double testDouble=new Double(1.0);
            if(minumKR.length()==0){
                showErrorMessage("Enter value of Minimum Kr");
                return null;
            }
            if(minumKR!=null && minumKR.length()>0){
                Double minKR=new Double(Double.parseDouble(minumKR));
            }
        }catch(Exception e){
            JOptionPane.showMessageDialog(this,"Only Integer or Real numbers are allowed as Minimum Kr.");
            return null;
        }
        
        // Joins the four trimmed entries with single spaces in the order N, a, C, Minimum Kr. For
        // example, 2, 0.5, 1.0 and 1.0E-06 give "2 0.5 1.0 1.0E-06".
        param= expnV+" "+ constantA+" "+constantC+" "+ minumKR ;
        return param;
    }
    
    /**
     * Returns the phase keyword text exactly as written below, or an empty string when no phase
     * radio is selected.
     */
    private String getFluidType(){
        String fluidType=new String();
        if(radioFirst.isSelected()){
            fluidType="FIRSt";
        }else
            if(radioSecond.isSelected()){
                fluidType="SECOnd";
                if(checkComplimentaryFunction.isSelected()){
                    // Choosing Second with the checkbox ticked gives "SECOnd kr from COMPlimentary
                    // function"; without the checkbox it gives "SECOnd".
                    fluidType=fluidType+ " kr from COMPlimentary function";
                }
            }else
                if(radioThird.isSelected()){
                    fluidType="THIRd";
                }
        return fluidType;
    }
    
    
    
}
