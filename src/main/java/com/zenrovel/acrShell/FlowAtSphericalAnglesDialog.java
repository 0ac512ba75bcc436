/*
 * Builds a Swing dialog that collects the settings for a flow-at-spherical-angles command and puts
 * the generated free-form command text into the shell's command panel. The constructor lays out
 * the fixed widgets, then builds one checkbox and one value field for each diff-list entry after
 * the first four. It also hands the domain widgets to base-class fields before setRegions runs. On
 * Apply, the mass, variable, angle and option getters each read one group of fields; on bad input
 * a getter shows a message and returns null, and any null stops Apply before the command is built.
 * The checkbox and text-field arrays are matched by index, and noOfVariables shrinks to the
 * shortened list length once setFlowInjectionVariables has run.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FlowAtSphericalAnglesCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * _bean, showErrorMessage, initHelp, setRegions and the underscore-prefixed widget fields are not
 * declared here, so they come from acrDialog or its superclasses. Apply and Cancel only hide the
 * dialog; it is disposed only when its window is closed.
 */
public class FlowAtSphericalAnglesDialog extends acrDialog
{
    private javax.swing.JPanel AnglePanel;
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JPanel DomainPanel;
    private javax.swing.JPanel FunctionPanel;
    private javax.swing.JPanel MainPanel;
    private javax.swing.JPanel OptionPanel;
    private javax.swing.JPanel VariablePanel;
    private javax.swing.JButton acrShell_FlowAtSpericalAnglesDialog_applyButton;
    private javax.swing.JButton acrShell_FlowAtSpericalAnglesDialog_cancelButton;
    private javax.swing.JButton acrShell_FlowAtSpericalAnglesDialog_helpButton;
    private javax.swing.JRadioButton constantRadioButton;
    private javax.swing.JTextField constantTextField;
    private javax.swing.JLabel deflectionLabel;
    private javax.swing.JTextField deflectionTextField;
    private javax.swing.JRadioButton densityRadioButton;
    private javax.swing.JTextField densityTextField;
    private javax.swing.ButtonGroup domainGroup;
    private javax.swing.JComboBox entireComboBox;
    private javax.swing.JRadioButton entireRadioButton;
    private javax.swing.ButtonGroup functionGroup;
    private javax.swing.JRadioButton functionRadioButton;
    private javax.swing.JTextField functionTextField;
    /**
     * Filled from acrGuiVarCollection.independentVar; its selected item is read when the function
     * option is clicked and passed to the functional-form dialog.
     */
    private javax.swing.JComboBox independantVariableCB;
    private javax.swing.JLabel initialSelect1Label;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JComboBox regionComboBox;
    private javax.swing.JComboBox regionDirComboBox;
    private javax.swing.JRadioButton regionRadioButton;
    private javax.swing.JLabel rotationLabel;
    private javax.swing.JTextField rotationTextField;
    private javax.swing.JRadioButton speedRadioButton;
    private javax.swing.JTextField speedTextField;
    private javax.swing.JLabel variableLabel;
    private javax.swing.JScrollPane variableScrollPane;
    private javax.swing.JLabel xLabel;
    private javax.swing.JTextField xTextField;
    private javax.swing.JLabel yLabel;
    private javax.swing.JTextField yTextField;
    private javax.swing.JLabel zLabel;
    private javax.swing.JTextField zTextField;
     
    private FunctionalFormDialog panelAnalytic;
    private acrGuiTabularRelationPanel panelTabular;
    /**
     * Parallel to textFlowInjectionVariables and flowVarNewList: index i in each refers to the
     * same variable. Both widget arrays are sized to the full diff-list length, but only the first
     * noOfVariables slots are filled after setFlowInjectionVariables.
     */
    private JCheckBox [] checkFlowInjectionVariables;
    private JTextField [] textFlowInjectionVariables;
    /**
     * Full list from _bean.getDiffList(); flowVarNewList holds the same entries minus the first
     * four, so 10 entries give a 6-entry list.
     */
    private String [] flowVarList ;
    private String [] flowVarNewList ;
    private GridBagLayout g1;
    private GridBagConstraints gbc;
    int iterations;
    /**
     * Starts as the full diff-list length and is reset to flowVarNewList.length in
     * setFlowInjectionVariables; every later loop and name lookup uses the reduced value.
     */
    int noOfVariables;
    private JPanel panelFlowInjectionVariabels;
    /**
     * Field initializers run after super(...) returns and before the constructor body, so this
     * reads _bean as the base constructor left it.
     */
    private String[] shortNames = _bean.getShortNames();

    public FlowAtSphericalAnglesDialog(acrShell parent, ShellBean data, VisualizerBean vis, boolean modalChoice)
    {
        super(parent, data, vis, modalChoice);
        flowVarList = _bean.getDiffList();
        noOfVariables = flowVarList.length;
        // The diff list must have at least four entries, or this size is negative and the
        // constructor throws NegativeArraySizeException.
        flowVarNewList = new String[noOfVariables-4];
        initComponents();
        // The panel has to exist before setFlowInjectionVariables, which adds the checkboxes and
        // fields to it and installs it in the scroll pane.
        panelFlowInjectionVariabels=new JPanel();
        panelFlowInjectionVariabels.setLayout(new GridBagLayout());
        panelAnalytic = null;
        panelTabular = null;
        setFlowInjectionVariables();
        // Pressing Enter anywhere in the dialog triggers Apply.
        getRootPane().setDefaultButton(acrShell_FlowAtSpericalAnglesDialog_applyButton);
        packSpecial();
        // The Help button gets no listener in initComponents; it is stored in _helpButton before
        // initHelp is called.
        _helpButton = acrShell_FlowAtSpericalAnglesDialog_helpButton;
        initHelp("ZFLOW"); 
	
        // The domain widgets are copied into the base-class fields before setRegions is called, so
        // they are in place when it runs.
        _regionRadioButton = regionRadioButton;
        _regionComboBox =  regionComboBox; 
        _regionDirectionComboBox = regionDirComboBox; 	
        _entireRegionComboBox = entireComboBox;  
        _entireRegionRadioButton = entireRadioButton;
        setRegions();
        // The Z label and field are created disabled; only in 3-D are they enabled, and
        // getAngleValues then validates Z and adds it to the axis.
        if (Main.is3D())
        {
            zLabel.setEnabled(true);
            zTextField.setEnabled(true);
        }

    }

    /**
     * Creates and lays out every fixed widget; the per-variable checkboxes are added later into
     * variableScrollPane by setFlowInjectionVariables. The dialog is packed here and again by
     * packSpecial in the constructor.
     */
    private void initComponents()
    {
        functionGroup = new javax.swing.ButtonGroup();
        domainGroup = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        FunctionPanel = new javax.swing.JPanel();
        constantRadioButton = new javax.swing.JRadioButton();
        // Constant and function share functionGroup, and constant starts selected, so one of them
        // is always the mass mode that getMassValue checks.
        functionGroup.add(constantRadioButton);
        constantTextField = new javax.swing.JTextField();
        functionRadioButton = new javax.swing.JRadioButton();
        functionGroup.add(functionRadioButton);
        functionTextField = new javax.swing.JTextField();
        initialSelect1Label = new javax.swing.JLabel();
        independantVariableCB = new javax.swing.JComboBox(acrGuiVarCollection.independentVar);
        OptionPanel = new javax.swing.JPanel();
        densityRadioButton = new javax.swing.JRadioButton();
        densityTextField = new javax.swing.JTextField();
        speedRadioButton = new javax.swing.JRadioButton();
        speedTextField = new javax.swing.JTextField();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        VariablePanel = new javax.swing.JPanel();
        variableLabel = new javax.swing.JLabel();
        variableScrollPane = new javax.swing.JScrollPane();
        AnglePanel = new javax.swing.JPanel();
        deflectionLabel = new javax.swing.JLabel();
        deflectionTextField = new javax.swing.JTextField();
        rotationLabel = new javax.swing.JLabel();
        rotationTextField = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        xLabel = new javax.swing.JLabel();
        xTextField = new javax.swing.JTextField();
        yLabel = new javax.swing.JLabel();
        yTextField = new javax.swing.JTextField();
        zLabel = new javax.swing.JLabel();
        zTextField = new javax.swing.JTextField();
        DomainPanel = new javax.swing.JPanel();
        entireRadioButton = new javax.swing.JRadioButton();
        domainGroup.add(entireRadioButton);
        // Filled from acrGuiVarCollection.getBoundaryVar(); its selected item becomes the
        // direction in the entire-domain text of getDomainValue.
        entireComboBox = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar());
        regionRadioButton = new javax.swing.JRadioButton();
        domainGroup.add(regionRadioButton);
        regionComboBox = new javax.swing.JComboBox();
        regionDirComboBox = new javax.swing.JComboBox();
        BottomPanel = new javax.swing.JPanel();
        acrShell_FlowAtSpericalAnglesDialog_applyButton = new javax.swing.JButton();
        acrShell_FlowAtSpericalAnglesDialog_cancelButton = new javax.swing.JButton();
        acrShell_FlowAtSpericalAnglesDialog_helpButton = new javax.swing.JButton();
        setTitle("Flow At Spherical Angles");
        // Closing the window hides and disposes the dialog, unlike Cancel, which only hides it.
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                closeDialog(evt);
            }
        });
        MainPanel.setLayout(new java.awt.GridBagLayout());
        CenterPanel.setLayout(new java.awt.GridBagLayout());
        FunctionPanel.setLayout(new java.awt.GridBagLayout());
        FunctionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Injected Mass ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        constantRadioButton.setSelected(true);
        constantRadioButton.setText("Constant");
        constantRadioButton.setName("constantRadioButton");
        constantRadioButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
               constantRadioButtonActionPerformed(evt);
            }
        });
        // No gridx or gridy is set, so RELATIVE placement puts the constant button and its field
        // side by side in row 0, above the independent-variable row 1 and the function row 2.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        FunctionPanel.add(constantRadioButton, gridBagConstraints1);
        constantTextField.setColumns(6);
        constantTextField.setName("constantTextField");
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.fill = java.awt.GridBagConstraints.HORIZONTAL;
        FunctionPanel.add(constantTextField, gridBagConstraints31);
        functionRadioButton.setText("Choose Functional Form");
        functionRadioButton.setName("functionRadioButton");
        functionRadioButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                functionRadioButtonActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 2;
        gridBagConstraints38.fill = java.awt.GridBagConstraints.HORIZONTAL;
        FunctionPanel.add(functionRadioButton, gridBagConstraints38);
        functionTextField.setColumns(6);
        functionTextField.setName("functionTextField");
        // Stays disabled until the function button is clicked; clicking the constant button
        // disables it again.
        functionTextField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
        gridBagConstraints40.gridx = 1;
        gridBagConstraints40.gridy = 2;
        gridBagConstraints40.fill = java.awt.GridBagConstraints.HORIZONTAL;
        FunctionPanel.add(functionTextField, gridBagConstraints40);
        initialSelect1Label.setText("  Select Independent variable");
        java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
        gridBagConstraints50.gridx = 0;
        gridBagConstraints50.gridy = 1;
        gridBagConstraints50.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints50.insets = new java.awt.Insets(4, 4, 4, 4);
        gridBagConstraints50.anchor = java.awt.GridBagConstraints.WEST;
        FunctionPanel.add(initialSelect1Label, gridBagConstraints50);
        java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.gridx = 1;
        gridBagConstraints51.gridy = 1;
        gridBagConstraints51.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints51.insets = new java.awt.Insets(4, 4, 4, 4);
        gridBagConstraints51.anchor = java.awt.GridBagConstraints.WEST;
        FunctionPanel.add(independantVariableCB, gridBagConstraints51);
        // FunctionPanel sits in row 0 of CenterPanel, OptionPanel at gridy 4 and the tabs at gridy
        // 5; GridBagLayout gives the empty rows 1 to 3 no height, so the panels stack directly.
        java.awt.GridBagConstraints gridBagConstraints61 = new java.awt.GridBagConstraints();
        gridBagConstraints61.fill = java.awt.GridBagConstraints.HORIZONTAL;
        CenterPanel.add(FunctionPanel, gridBagConstraints61);
        OptionPanel.setLayout(new java.awt.GridBagLayout());
        OptionPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Other Options ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // Density and speed are in no ButtonGroup, so each toggles on and off by itself and both
        // may be on at once; each handler keeps its text field enabled only while its button is
        // on.
        densityRadioButton.setText("Density");
        densityRadioButton.setName("densityRadioButton");
        densityRadioButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                densityRadioButtonActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints71 = new java.awt.GridBagConstraints();
        gridBagConstraints71.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints71.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(densityRadioButton, gridBagConstraints71);
        densityTextField.setColumns(4);
        densityTextField.setName("densityTextField");
        densityTextField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints81 = new java.awt.GridBagConstraints();
        gridBagConstraints81.anchor = java.awt.GridBagConstraints.WEST;
        // The 125-pixel right inset keeps the narrow field at the left of its column instead of
        // letting it stretch across the panel.
        gridBagConstraints81.insets = new java.awt.Insets(2, 2, 2, 125);
        OptionPanel.add(densityTextField, gridBagConstraints81);
        speedRadioButton.setText("Speed");
        speedRadioButton.setName("speedRadioButton");
        speedRadioButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                speedRadioButtonActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints91 = new java.awt.GridBagConstraints();
        gridBagConstraints91.gridx = 0;
        gridBagConstraints91.gridy = 1;
        gridBagConstraints91.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints91.insets = new java.awt.Insets(2, 2, 2, 2);
        OptionPanel.add(speedRadioButton, gridBagConstraints91);
        speedTextField.setColumns(4);
        speedTextField.setName("speedTextField");
        speedTextField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints101 = new java.awt.GridBagConstraints();
        gridBagConstraints101.gridx = 1;
        gridBagConstraints101.gridy = 1;
        gridBagConstraints101.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints101.insets = new java.awt.Insets(2, 2, 2, 125);
        OptionPanel.add(speedTextField, gridBagConstraints101);
        java.awt.GridBagConstraints gridBagConstraints111 = new java.awt.GridBagConstraints();
        gridBagConstraints111.gridx = 0;
        gridBagConstraints111.gridy = 4;
        gridBagConstraints111.fill = java.awt.GridBagConstraints.HORIZONTAL;
        CenterPanel.add(OptionPanel, gridBagConstraints111);
        // Three tabs are added in order: Select Variables, Specify Angle, Specify Domain.
        jTabbedPane1.setName("jTabbedPane1");
        VariablePanel.setLayout(new java.awt.GridBagLayout());
        VariablePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Variables ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        variableLabel.setText("Injected Variables");
        VariablePanel.add(variableLabel, new java.awt.GridBagConstraints());
        // The fixed 325 by 100 size keeps a long variable list from enlarging the dialog; the list
        // scrolls instead.
        variableScrollPane.setPreferredSize(new java.awt.Dimension(325, 100));
        variableScrollPane.setMinimumSize(new java.awt.Dimension(325, 100));
        java.awt.GridBagConstraints gridBagConstraints133 = new java.awt.GridBagConstraints();
        gridBagConstraints133.gridx = 0;
        gridBagConstraints133.gridy = 1;
        gridBagConstraints133.insets = new java.awt.Insets(2, 2, 2, 2);
        VariablePanel.add(variableScrollPane, gridBagConstraints133);
        jTabbedPane1.addTab("Select Variables", VariablePanel);
        AnglePanel.setLayout(new java.awt.GridBagLayout());
        AnglePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Angle ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        AnglePanel.setMinimumSize(new java.awt.Dimension(375, 127));
        AnglePanel.setPreferredSize(new java.awt.Dimension(375, 127));
        deflectionLabel.setText("Angle Of Deflection");
        java.awt.GridBagConstraints gridBagConstraints141 = new java.awt.GridBagConstraints();
        gridBagConstraints141.insets = new java.awt.Insets(2, 2, 2, 2);
        AnglePanel.add(deflectionLabel, gridBagConstraints141);
        deflectionTextField.setColumns(4);
        deflectionTextField.setName("deflectionTextField");
        java.awt.GridBagConstraints gridBagConstraints151 = new java.awt.GridBagConstraints();
        gridBagConstraints151.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints151.insets = new java.awt.Insets(2, 2, 2, 2);
        AnglePanel.add(deflectionTextField, gridBagConstraints151);
        rotationLabel.setText("Angle Of Rotation");
        java.awt.GridBagConstraints gridBagConstraints161 = new java.awt.GridBagConstraints();
        gridBagConstraints161.gridx = 0;
        gridBagConstraints161.gridy = 1;
        gridBagConstraints161.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints161.insets = new java.awt.Insets(2, 2, 2, 2);
        AnglePanel.add(rotationLabel, gridBagConstraints161);
        rotationTextField.setColumns(4);
        rotationTextField.setName("rotationTextField");
        java.awt.GridBagConstraints gridBagConstraints171 = new java.awt.GridBagConstraints();
        gridBagConstraints171.gridx = 1;
        gridBagConstraints171.gridy = 1;
        gridBagConstraints171.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints171.insets = new java.awt.Insets(2, 2, 2, 2);
        AnglePanel.add(rotationTextField, gridBagConstraints171);
        jLabel5.setText("Direction Cosines");
        java.awt.GridBagConstraints gridBagConstraints181 = new java.awt.GridBagConstraints();
        gridBagConstraints181.gridx = 0;
        gridBagConstraints181.gridy = 2;
        gridBagConstraints181.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints181.insets = new java.awt.Insets(2, 2, 2, 2);
        AnglePanel.add(jLabel5, gridBagConstraints181);
        // Deflection and rotation take rows 0 and 1. The cosine label takes row 2, and X, Y and Z
        // take columns 0 to 5 of row 3 as label-field pairs.
        xLabel.setText(" X ");
        java.awt.GridBagConstraints gridBagConstraints191 = new java.awt.GridBagConstraints();
        gridBagConstraints191.gridx = 0;
        gridBagConstraints191.gridy = 3;
        gridBagConstraints191.anchor = java.awt.GridBagConstraints.EAST;
        AnglePanel.add(xLabel, gridBagConstraints191);
        xTextField.setColumns(4);
        xTextField.setName("xTextField");
        java.awt.GridBagConstraints gridBagConstraints201 = new java.awt.GridBagConstraints();
        gridBagConstraints201.gridx = 1;
        gridBagConstraints201.gridy = 3;
        AnglePanel.add(xTextField, gridBagConstraints201);
        yLabel.setText(" Y ");
        java.awt.GridBagConstraints gridBagConstraints211 = new java.awt.GridBagConstraints();
        gridBagConstraints211.gridx = 2;
        gridBagConstraints211.gridy = 3;
        AnglePanel.add(yLabel, gridBagConstraints211);
        yTextField.setColumns(4);
        yTextField.setName("yTextField");
        java.awt.GridBagConstraints gridBagConstraints221 = new java.awt.GridBagConstraints();
        gridBagConstraints221.gridx = 3;
        gridBagConstraints221.gridy = 3;
        AnglePanel.add(yTextField, gridBagConstraints221);
        zLabel.setText(" Z ");
        zLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints222 = new java.awt.GridBagConstraints();
        gridBagConstraints222.gridx = 4;
        gridBagConstraints222.gridy = 3;
        AnglePanel.add(zLabel, gridBagConstraints222);
        zTextField.setColumns(4);
        zTextField.setName("zTextField");
        zTextField.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints223 = new java.awt.GridBagConstraints();
        gridBagConstraints223.gridx = 5;
        gridBagConstraints223.gridy = 3;
        AnglePanel.add(zTextField, gridBagConstraints223);
        jTabbedPane1.addTab("Specify Angle", AnglePanel);
        DomainPanel.setLayout(new java.awt.GridBagLayout());
        DomainPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Domain ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // Entire and region share domainGroup, and entire starts selected, so one of the two
        // branches in getDomainValue applies.
        entireRadioButton.setSelected(true);
        entireRadioButton.setText("Entire Domain");
        java.awt.GridBagConstraints gridBagConstraints231 = new java.awt.GridBagConstraints();
        gridBagConstraints231.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints231.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(entireRadioButton, gridBagConstraints231);
        entireComboBox.setMinimumSize(new java.awt.Dimension(75, 27));
        entireComboBox.setPreferredSize(new java.awt.Dimension(75, 27));
        java.awt.GridBagConstraints gridBagConstraints241 = new java.awt.GridBagConstraints();
        gridBagConstraints241.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints241.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(entireComboBox, gridBagConstraints241);
        regionRadioButton.setText("Region");
        java.awt.GridBagConstraints gridBagConstraints251 = new java.awt.GridBagConstraints();
        gridBagConstraints251.gridx = 0;
        gridBagConstraints251.gridy = 1;
        gridBagConstraints251.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints251.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionRadioButton, gridBagConstraints251);
        regionComboBox.setMinimumSize(new java.awt.Dimension(75, 27));
        regionComboBox.setPreferredSize(new java.awt.Dimension(75, 27));
        // Both region combos start disabled and are handed to the base class as _regionComboBox
        // and _regionDirectionComboBox in the constructor.
        regionComboBox.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints261 = new java.awt.GridBagConstraints();
        gridBagConstraints261.gridx = 1;
        gridBagConstraints261.gridy = 1;
        gridBagConstraints261.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints261.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionComboBox, gridBagConstraints261);
        regionDirComboBox.setMinimumSize(new java.awt.Dimension(50, 27));
        regionDirComboBox.setPreferredSize(new java.awt.Dimension(50, 27));
        regionDirComboBox.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints271 = new java.awt.GridBagConstraints();
        gridBagConstraints271.gridx = 2;
        gridBagConstraints271.gridy = 1;
        gridBagConstraints271.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints271.insets = new java.awt.Insets(2, 2, 2, 2);
        DomainPanel.add(regionDirComboBox, gridBagConstraints271);
        jTabbedPane1.addTab("Specify Domain", DomainPanel);
        java.awt.GridBagConstraints gridBagConstraints281 = new java.awt.GridBagConstraints();
        gridBagConstraints281.gridx = 0;
        gridBagConstraints281.gridy = 5;
        CenterPanel.add(jTabbedPane1, gridBagConstraints281);
        java.awt.GridBagConstraints gridBagConstraints291 = new java.awt.GridBagConstraints();
        gridBagConstraints291.insets = new java.awt.Insets(1, 5, 1, 5);
        MainPanel.add(CenterPanel, gridBagConstraints291);
        // Buttons are right-aligned in the order Apply, Cancel, Help.
        BottomPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        acrShell_FlowAtSpericalAnglesDialog_applyButton.setText("Apply");
        acrShell_FlowAtSpericalAnglesDialog_applyButton.setName("acrShell_FlowAtSpericalAnglesDialog_applyButton");
        acrShell_FlowAtSpericalAnglesDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_FlowAtSpericalAnglesDialog_applyButtonActionPerformed(evt);
            }
        });
        BottomPanel.add(acrShell_FlowAtSpericalAnglesDialog_applyButton);
        acrShell_FlowAtSpericalAnglesDialog_cancelButton.setText("Cancel");
        acrShell_FlowAtSpericalAnglesDialog_cancelButton.setName("acrShell_FlowAtSpericalAnglesDialog_cancelButton");
        acrShell_FlowAtSpericalAnglesDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_FlowAtSpericalAnglesDialog_cancelButtonActionPerformed(evt);
            }
        });
        BottomPanel.add(acrShell_FlowAtSpericalAnglesDialog_cancelButton);
        acrShell_FlowAtSpericalAnglesDialog_helpButton.setText("Help");
        acrShell_FlowAtSpericalAnglesDialog_helpButton.setName("acrShell_FlowAtSpericalAnglesDialog_helpButton");
        BottomPanel.add(acrShell_FlowAtSpericalAnglesDialog_helpButton);
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(1, 5, 1, 5);
        MainPanel.add(BottomPanel, gridBagConstraints3);
        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);
        pack();
    }

    /**
     * Runs on each click; the field follows the button's new state, so clicking the button off
     * disables the field, and getOptionValue then skips it.
     */
    private void speedRadioButtonActionPerformed(ActionEvent evt)
    {
        if(speedRadioButton.isSelected())
            speedTextField.setEnabled(true);
        else speedTextField.setEnabled(false);
    }

    private void densityRadioButtonActionPerformed(ActionEvent evt)
    {
        if(densityRadioButton.isSelected())
            densityTextField.setEnabled(true);
        else densityTextField.setEnabled(false);
    }

    /**
     * Runs the validating getters in the order mass, variables, angles, options. The first one to
     * return null has already shown its message, so Apply stops there with the dialog still open
     * and the later groups unchecked. Only when all four pass is the command built and sent, and
     * the dialog hidden.
     */
    private void acrShell_FlowAtSpericalAnglesDialog_applyButtonActionPerformed(ActionEvent evt)
    {
        FlowAtSphericalAnglesCommand chamber = new FlowAtSphericalAnglesCommand();
        CommandPanel commandPanel = _bean.getCommandPanel();
        String massValue = getMassValue();
        if(massValue == null) return;
        String flowVariables = getFlowVariableList();
        if(flowVariables == null) return;
        String angleValues = getAngleValues();
        if(angleValues == null) return;
        String optionValue = getOptionValue();
        if(optionValue == null) return;
        chamber.setMassValue(massValue);
        chamber.setFlowVariableList(flowVariables);
        chamber.setAngleValues(angleValues);
        // getDomainValue has no failure path, so its result is not null-checked.
        chamber.setDomainValue(getDomainValue());
        chamber.setOptionValue(optionValue);
        // The generated command goes to the command panel under the "SSP" key; the dialog is then
        // hidden, not disposed, so its fields keep their values.
        commandPanel.setCommandText("SSP",chamber.generateFreeformCommand());
        this.setVisible(false);
    }

    /**
     * Reads both options independently. For example, density on with 2 and speed on with 5 gives "
     * Density= 2 Speed= 5". With neither on the result is "", which Apply accepts. A value such as
     * 2.5 fails check_isInteger, so the method returns null.
     */
    private String getOptionValue()
    {
        String optionvalue = "";
        if(densityRadioButton.isSelected())
        {
            String defvalue = densityTextField.getText().trim();
            if(check_isInteger(defvalue)==1)
                return null;
            optionvalue = optionvalue + " Density= " + defvalue;
        }        
        if(speedRadioButton.isSelected())
        {
            String defvalue = speedTextField.getText().trim();
            if(check_isInteger(defvalue)==1)
                return null;
            optionvalue += " Speed= " + defvalue;
        }        
        return optionvalue;
    }

    /**
     * Builds the domain phrase from the selected combo items, cast to String, so the combos must
     * hold strings. With entire selected and item d the result is " for Entire Domain in  d
     * Direction "; with region r and direction d it is " for region  r in d Direction ".
     */
    private String getDomainValue()
    {
        String domainvalue = "";
        if(entireRadioButton.isSelected())
            domainvalue = " for Entire Domain in  " + ((String)entireComboBox.getSelectedItem()).trim() + " Direction ";
        if(regionRadioButton.isSelected())
            domainvalue = " for region  " + ((String)regionComboBox.getSelectedItem()).trim() + " in " + ((String)regionDirComboBox.getSelectedItem()).trim() + " Direction ";
        return domainvalue;
    }

    /**
     * All five fields must hold integers (Z only when it is enabled, in 3-D); the first empty or
     * non-integer one shows a message and the method returns null.
     */
    private String getAngleValues()
    {
        String anglevalues = "";
        String deflection = deflectionTextField.getText().trim();
        String rotation = rotationTextField.getText().trim();
        String xvalue = xTextField.getText().trim();
        String yvalue = yTextField.getText().trim();
        String zvalue = zTextField.getText().trim();
        if(check_isInteger(deflection)==1)
            return null;
        if(check_isInteger(rotation)==1)
            return null;
        if(check_isInteger(xvalue)==1)
            return null;
        if(check_isInteger(yvalue)==1)
            return null;
        if(zTextField.isEnabled() && check_isInteger(zvalue)==1)
            return null;
        // With deflection 30, rotation 45 and cosines 1, 0, 0 the result is " Theta= 30 Phi= 45
        // Axis= (1, 0, 0)"; in 2-D it is " Axis= (1, 0)".
        anglevalues = anglevalues + " Theta= " + deflection + " Phi= " + rotation;
        anglevalues = anglevalues + " Axis= (" + xvalue + ", " + yvalue + (zTextField.isEnabled() ? ", " + zvalue : "") + ")";
        return anglevalues;
    }

    /**
     * Returns 0 for a valid value and 1 for an invalid one, showing a message on failure. Empty
     * text gets showErrorMessage. Text that Integer.parseInt rejects, such as "2.5", "abc" or
     * "3000000000" (beyond int range), gets a message dialog instead, while "-15" passes. A null
     * argument throws inside the try and is reported as a non-integer.
     */
    public int check_isInteger(String data)
    {
        try
        {
            if((data.length()==0))
            {
                showErrorMessage("Enter the Value");
                return 1;
            }
            // The parsed value is discarded; only whether parsing throws decides the result.
            Integer tempVal = new Integer(Integer.parseInt(data));
            return 0;
        }
        catch(Exception ex)
        {
            JOptionPane.showMessageDialog(this,"Enter Only Integer Values");
            return 1;
        }
    }


    /**
     * Same 0 or 1 contract as check_isInteger. Double.parseDouble accepts forms such as "2.5",
     * "-3" and "1e3", and also "NaN" and "Infinity", so those pass.
     */
    public int check_isDouble(String data)
    {
        try
        {
            if((data.length()==0))
            {
                showErrorMessage("Enter the Value");
                return 1;
            }
            Double tempVal = new Double(Double.parseDouble(data));
            return 0;
        }
        catch(Exception ex)
        {
            JOptionPane.showMessageDialog(this,"Enter Only Integer or Real Values");
            return 1;
        }
    }
    /**
     * In constant mode the text must parse as a double, or the method returns null; "0.25" comes
     * back as "0.25". In function mode the functional-form text is returned unchecked and may be
     * empty.
     */
    private String getMassValue()
    {
        String massvalue="";
        if(constantRadioButton.isSelected())
        {
            massvalue = constantTextField.getText().trim();
            if(check_isDouble(massvalue)==1) return null;
        }
        if(functionRadioButton.isSelected())
            massvalue = functionTextField.getText().trim();
        return massvalue;
    }

    private void validate(String data)
    {
        if(check_isDouble(data)==1) return;
    }

    /**
     * Walks the first noOfVariables checkboxes. Each checked one must have a non-empty numeric
     * value, or a message is shown and null returned. Unchecked entries are skipped, so with none
     * checked the result is "" and Apply continues. For example, checked boxes a with 1.5 and c
     * with 2 give " a=1.5 c=2".
     */
    private String getFlowVariableList()
    {
       String flowvars = new String();
        for(int i = 0; i < noOfVariables; i++)
        {
            if(checkFlowInjectionVariables[i].isSelected())
            {                
                try
                {
                    String varLength=null;
                    varLength= textFlowInjectionVariables[i].getText().trim();
                    if((varLength.length()==0))
                    {
                        showErrorMessage("Enter value for selected Fix variables");
                        return null;
                    }
                    // Parsing only serves to raise NumberFormatException for non-numeric text; the
                    // text itself, not the parsed number, goes into the result.
                    if(varLength!=null && varLength.length() >0)
                        new Double(Double.parseDouble(varLength));
                }
                catch(Exception ex)
                {
                    JOptionPane.showMessageDialog(this,"A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values.");
                    return null;
                }
                // The name is the checkbox label, trimmed, which is the diff-list entry shown on
                // the box.
                flowvars += " " + checkFlowInjectionVariables[i].getText().trim() + "=" + textFlowInjectionVariables[i].getText().trim();
            }
        }        
        return flowvars;
    }

    /**
     * Each click builds and shows a new FunctionalFormDialog owned by this dialog. The independent
     * variable is read at click time and used as both its label and its analytic variable.
     */
    private void functionRadioButtonActionPerformed(ActionEvent evt)
    {
        constantTextField.setEnabled(false);
        functionTextField.setEnabled(true);
          panelAnalytic = new FunctionalFormDialog(this);
	  panelAnalytic.setRadioLabels("Q ");
        panelAnalytic.setLabelText((String)independantVariableCB.getSelectedItem());
        panelAnalytic.setAnalyticIndependentVariable((String)independantVariableCB.getSelectedItem());
	  panelAnalytic.show();
    }

    /**
     * Enables the constant field and disables the function field. functionTextField keeps its
     * text, but getMassValue ignores it while constant is selected.
     */
    private void constantRadioButtonActionPerformed(ActionEvent evt)
    {
        if(constantRadioButton.isSelected())
            constantTextField.setEnabled(true);
        functionTextField.setEnabled(false);
    }

    /**
     * Hides without clearing or disposing, so the fields keep their values if the dialog is shown
     * again.
     */
    private void acrShell_FlowAtSpericalAnglesDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        this.setVisible(false);
    }

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt)
    {
        setVisible(false);
        dispose();
    }
    /**
     * Creates one checkbox and one value field per diff-list entry after the first four; each
     * field starts as "0.0" and disabled. The pairs are laid out two per row. The method relies on
     * noOfVariables still holding the full diff-list length on entry, because it sizes the arrays
     * from that value before reducing it.
     */
    public void setFlowInjectionVariables()
    {
        checkFlowInjectionVariables = new JCheckBox[noOfVariables];
        textFlowInjectionVariables = new JTextField[noOfVariables];        
        g1 = new GridBagLayout();
        this.gbc = new GridBagConstraints();
        int rowCount = 0;
		int columnCount = 0;
        int i = 0;
        int plainTextFlowCount = 1;
        int comboBoxFlowCount = 2;
        int plainTextThermoCount = 3;
        int comboBoxThermoCount = 4;
        // skip the first four variables of the diff list
        for(int k =4;k<(noOfVariables);k++)
        {
            // With 10 entries, source indices 4 to 9 are copied to positions 0 to 5.
            flowVarNewList[i] = flowVarList[k];
            i++;

        }
        // From here on noOfVariables is the shortened count; the widget arrays keep their larger
        // size, with null slots at the end.
        noOfVariables = flowVarNewList.length;
       for(int z=0;z<noOfVariables;z++)
       {
            checkFlowInjectionVariables[z] = new JCheckBox(flowVarNewList[z]);
            // The trimmed label is the action command, which checkFlowVariableActionPerformed
            // matches back to an index.
            checkFlowInjectionVariables[z].setActionCommand(flowVarNewList[z].trim());
            checkFlowInjectionVariables[z].addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    checkFlowVariableActionPerformed(evt);
                }
            });
            checkFlowInjectionVariables[z].setFont(new Font("SansSerif", Font.PLAIN, 11));
            textFlowInjectionVariables[z] = new JTextField(5);
            textFlowInjectionVariables[z].setText("0.0");
            textFlowInjectionVariables[z].setEnabled(false);
        }
         // Even-index entries go in columns 1 and 2 and odd-index entries in columns 3 and 4, each
         // pair on row index/2. With 6 entries, 0, 2 and 4 fill rows 0 to 2 on the left and 1, 3
         // and 5 rows 0 to 2 on the right; with 5 entries the right side has only two rows.
         for(int l = 0; l < noOfVariables;l += 2)
        {
            // One GridBagConstraints object is reused: GridBagLayout copies the constraints on
            // each add, so changing gbc later does not move components already added.
            gbc.gridx = plainTextFlowCount;
            gbc.gridy = rowCount++;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(2, 2, 2, 2);
            panelFlowInjectionVariabels.add(checkFlowInjectionVariables[l], gbc);

        }
        rowCount = 0;
         for(int l1 = 0; l1 < noOfVariables;l1 += 2)
        {
            gbc.gridx = comboBoxFlowCount;
            gbc.gridy = rowCount++;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(2, 2, 2, 2);
            panelFlowInjectionVariabels.add(textFlowInjectionVariables[l1], gbc);
        }
         rowCount = 0;
            for(int l2 = 1; l2 < noOfVariables;l2 += 2)
        {
            gbc.gridx = plainTextThermoCount;
            gbc.gridy = rowCount++;
            gbc.fill = GridBagConstraints.BOTH;
            // The 45-pixel left inset sets the right-hand pairs apart from the left ones.
            gbc.insets = new Insets(2, 45, 2, 2);
            panelFlowInjectionVariabels.add(checkFlowInjectionVariables[l2], gbc);
        }
        rowCount = 0;
            for(int l3 = 1; l3 < noOfVariables;l3 += 2)
        {
            gbc.gridx = comboBoxThermoCount;
            gbc.gridy = rowCount++;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(2, 2, 2, 2);
           panelFlowInjectionVariabels.add(textFlowInjectionVariables[l3], gbc);
        }
        variableScrollPane.setViewportView(panelFlowInjectionVariabels);
    }
    /**
     * Finds the index by comparing the action command with each trimmed flowVarNewList entry,
     * ignoring case, then enables that field only while its box is checked. With duplicate names
     * the first match wins; with no match the index reaches noOfVariables and nothing changes.
     */
    private void checkFlowVariableActionPerformed(ActionEvent evt)
    {

        String command = evt.getActionCommand().trim();
        int index = 0;
        while(index < noOfVariables && !flowVarNewList[index].trim().equalsIgnoreCase(command))
            index++;
        if(index >= 0 && index < noOfVariables)
        {
            textFlowInjectionVariables[index].setEnabled(checkFlowInjectionVariables[index].isSelected());
        }
    }

	 /**
	  * Puts a functional-form expression into the function field, where getMassValue reads it
	  * without validation while the function option is selected.
	  */
	 public void setAnalyticValue(String value) throws AcrException{
	  functionTextField.setText(value);
	 }


}
