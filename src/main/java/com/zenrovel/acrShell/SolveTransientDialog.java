/*
 * Builds a Swing dialog that collects transient-solve settings and turns them into a free-form
 * command string for the shell's command panel. initComponents lays out every widget once, during
 * construction, and fills the variable list from the bean's diff list. Two listeners keep field
 * enablement in step with the mode radios and the variable-time-step checkbox. On Apply, getMode,
 * getVariables and getOptions each read the widgets into a string, and checkOptions validates all
 * seven numeric fields. Only when validation passes is the generated TransientSolveOptionCommand
 * text posted under "OPC" and the dialog hidden; Cancel only hides it, while closing the window
 * also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.TransientSolveOptionCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog for entering the transient solve options and the variables they apply to.
 */
public class SolveTransientDialog extends acrDialog {
    
    private ButtonGroup groupTimestamp;
    private ButtonGroup groupTransientMode;

    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    /**
     * The label field names do not follow their captions: labelGeometricDecreasingTimeStamp shows
     * the minimum permissible timestep, labelMaximunTimeStamps shows the decreasing-timestep
     * divisor and labelMinimumPermissibletimeStamps shows the maximum number of timesteps. Go by
     * the setText calls in initComponents when changing any of them.
     */
    private JLabel labelGeometricDecreasingTimeStamp;
    private JLabel labelGeometricMultiplier;
    private JLabel labelMaximumPermissibleTimestamps;
    private JLabel labelMaximunTimeStamps;
    private JLabel labelMinimumPermissibletimeStamps;
    private JLabel labelTimeEquation;
    private JLabel labeltimeCalculations;
    private JRadioButton radioAutomaticTransientTimes;
    private JRadioButton radioManualTransientMode;
    private JRadioButton radioSetTransientToDyanamic;
    private JRadioButton radioSetTransientToPassive;
    /**
     * Sits beside the 'Minimum Permissible Timestep' caption in row 8, defaults to 1.0E-10 and is
     * the fifth value getOptions emits when the checkbox is on.
     */
    private JTextField textGeomertyDecreasingTimeStamp;
    /**
     * Sits beside the 'Geometric Ratio Multiplier for Increasing Timestep' caption in row 6,
     * defaults to 1.0 and is the third value in the long options string.
     */
    private JTextField textGeometricMultiplier;
    /**
     * Sits beside the 'Geometric Ratio Divisor for Decreasing Timestep' caption in row 9, defaults
     * to 2.0 and is the sixth value in the long options string.
     */
    private JTextField textMaximumTimeStamps;
    /**
     * Sits beside the 'Maximum Permissible Timestep' caption in row 7, defaults to 1.0 and is the
     * fourth value in the long options string.
     */
    private JTextField textMaximunPermissibleTimeStamp;
    /**
     * Sits beside the 'Maximum Number of Timesteps' caption in row 10, defaults to 99999 and is
     * the only field that checkOptions parses as an int rather than a double.
     */
    private JTextField textMinimumPermisibleTimeStamps;
    /**
     * Holds the timestep at the start of the current segment, defaults to 0.01, is never disabled,
     * and is always the second value in the options string.
     */
    private JTextField textTimeCalculations;
    /**
     * Holds the time period for the governing equations, defaults to 1.0, is never disabled, and
     * is always the first value in the options string.
     */
    private JTextField textTimeEquations;
    /**
     * Its contents come from _bean.getDiffList() when initComponents runs; nothing in this class
     * reloads them afterwards.
     */
    private JList transientVarList;
    private JPanel variablesPanel;
    private JScrollPane variablesScrollPane;
    private JButton acrShell_SolverTransientDialog_applyButton;
    private JButton acrShell_SolverTransientDialog_cancelButton;
    private JButton acrShell_SolverTransientDialog_helpButton;
    /**
     * Drives two things: whether the five extra timestep fields are enabled, and whether
     * getOptions emits seven values or only the first two.
     */
    private JCheckBox jCheckBoxVariableTimeStep;
    
    public SolveTransientDialog(acrShell parent,
    		ShellBean solverBean,
    		VisualizerBean visualizerBean,
            boolean modal) {
        // initComponents reads the inherited _bean, so this class relies on the superclass
        // constructor having made it available first.
        super(parent, solverBean,  visualizerBean, modal);
        initComponents();
        // The Apply button only exists after initComponents has run. Making it the default button
        // lets Enter in any text field trigger Apply.
        getRootPane().setDefaultButton(acrShell_SolverTransientDialog_applyButton);

        packSpecial();
        // Points the inherited _helpButton at the Help button created above, before initHelp is
        // called. This class itself adds no listener to that button.
        _helpButton = acrShell_SolverTransientDialog_helpButton;
        initHelp("ZSOLV");
        
    }
    //This does nothing for now 
	public void setTabularCommand(String command) throws AcrException{}
	/**
	 * Like setTabularCommand, this accepts the value and ignores it; despite its declaration, it
	 * never throws.
	 */
	public void setAnalyticValue(String value) throws AcrException{}

   	/**
   	 * Transient Solve Dialog 
   	 *
   	 */
    private void initComponents() {
    	
        groupTimestamp = new ButtonGroup();
        groupTransientMode = new ButtonGroup();

        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        radioManualTransientMode = new JRadioButton();
        radioAutomaticTransientTimes = new JRadioButton();
        jPanel6 = new JPanel();
        radioSetTransientToDyanamic = new JRadioButton();
        radioSetTransientToPassive = new JRadioButton();
        labelTimeEquation = new JLabel();
        textTimeEquations = new JTextField();
        labeltimeCalculations = new JLabel();
        textTimeCalculations = new JTextField();
        labelGeometricMultiplier = new JLabel();
        textGeometricMultiplier = new JTextField();
        labelMaximumPermissibleTimestamps = new JLabel();
        textMaximunPermissibleTimeStamp = new JTextField();
        labelGeometricDecreasingTimeStamp = new JLabel();
        textGeomertyDecreasingTimeStamp = new JTextField();
        labelMaximunTimeStamps = new JLabel();
        textMaximumTimeStamps = new JTextField();
        labelMinimumPermissibletimeStamps = new JLabel();
        textMinimumPermisibleTimeStamps = new JTextField();
        variablesPanel = new JPanel();
        variablesScrollPane = new JScrollPane();
        // The list model is built from the bean's diff list at this moment. Entries are later read
        // back with toString() in getVariables.
        transientVarList =  new JList(_bean.getDiffList());
        jPanel5 = new JPanel();
        jLabel1 = new JLabel();
        jCheckBoxVariableTimeStep = new JCheckBox();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        acrShell_SolverTransientDialog_applyButton = new JButton();
        acrShell_SolverTransientDialog_cancelButton = new JButton();
        acrShell_SolverTransientDialog_helpButton = new JButton();

        setTitle("Transient");
        setName("ZSOLV");
        // Requested size of the whole dialog; pack() at the end of this method and packSpecial()
        // in the constructor run after it.
        setPreferredSize(new Dimension(460, 600));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // Outer container: jPanel1 with the options goes in the centre, and the button strip goes
        // at the bottom, inside a 10-pixel empty margin.
        jPanel2.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel2.setMinimumSize(new Dimension(350, 560));
        jPanel2.setPreferredSize(new Dimension(400, 567));
        jPanel2.setLayout(new BorderLayout());

        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Solve Transient ", TitledBorder.LEFT,TitledBorder.TOP ));
        jPanel1.setMinimumSize(new Dimension(300, 499));
        jPanel1.setPreferredSize(new Dimension(400, 567));
        jPanel1.setLayout(new GridBagLayout());

        // Manual and Automatic are mutually exclusive through this local group. Manual starts
        // selected, so by default getMode returns an empty string.
        ButtonGroup  group1 = new ButtonGroup ();
        group1.add(radioManualTransientMode);
        radioManualTransientMode.setSelected(true);
       
        radioManualTransientMode.setText("Manual Mode");
        radioManualTransientMode.setName("radioManualTransientMode");
        group1.add(radioManualTransientMode);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 15, 5, 5);
        jPanel1.add(radioManualTransientMode, gridBagConstraints1);

        group1.add(radioAutomaticTransientTimes);
        radioAutomaticTransientTimes.setText("Automatic Time Step Adjustment");
        radioAutomaticTransientTimes.setName("radioAutomaticTransientTimes");
        group1.add(radioAutomaticTransientTimes);
        // A ChangeListener on a button fires for armed, pressed and rollover changes as well as
        // selection. The handler only re-reads isSelected, so the extra calls are harmless.
        radioAutomaticTransientTimes.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                radioAutomaticTransientTimesStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 15, 5, 5);
        jPanel1.add(radioAutomaticTransientTimes, gridBagConstraints2);

        // Dynamic and Passive form a second exclusive pair. Dynamic starts selected, and both stay
        // disabled until Automatic is chosen.
        ButtonGroup group2 = new ButtonGroup ();
        group2.add(radioSetTransientToDyanamic);
        radioSetTransientToDyanamic.setSelected(true);
        
        radioSetTransientToDyanamic.setText("Dynamic");
        radioSetTransientToDyanamic.setEnabled(false);
        radioSetTransientToDyanamic.setName("radioSetTransientToDyanamic");
        group2.add(radioSetTransientToDyanamic);

        jPanel6.add(radioSetTransientToDyanamic);

        group2.add(radioSetTransientToPassive);
        radioSetTransientToPassive.setText("Passive");
        radioSetTransientToPassive.setEnabled(false);
        radioSetTransientToPassive.setName("radioSetTransientToPassive");
        group2.add(radioSetTransientToPassive);

        jPanel6.add(radioSetTransientToPassive);

        // gridx is left at RELATIVE; since nothing else is in row 2, jPanel6 lands in the first
        // column, indented 45 pixels so the pair appears under the Automatic option.
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.gridwidth = 2;
        gridBagConstraints3.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints3.insets = new Insets(0, 45, 0, 5);
        jPanel1.add(jPanel6, gridBagConstraints3);

        // Rows 3 and 4 hold the two always-enabled fields. Each label spans columns 0 and 1, and
        // its text field sits in column 2.
        labelTimeEquation.setText("Time Period for Solution of Governing Equations :");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.gridwidth = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(5, 15, 5, 5);
        jPanel1.add(labelTimeEquation, gridBagConstraints5);

        textTimeEquations.setText("1.0");
        textTimeEquations.setMinimumSize(new Dimension(40, 20));
        textTimeEquations.setName("textTimeEquations");
        textTimeEquations.setPreferredSize(new Dimension(60, 20));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textTimeEquations, gridBagConstraints6);

        labeltimeCalculations.setText("Timestep at Start of Current Segment of Calculations :");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 4;
        gridBagConstraints7.gridwidth = 2;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(5, 15, 5, 5);
        jPanel1.add(labeltimeCalculations, gridBagConstraints7);

        textTimeCalculations.setText("0.01");
        textTimeCalculations.setMinimumSize(new Dimension(40, 20));
        textTimeCalculations.setName("textTimeCalculations");
        textTimeCalculations.setPreferredSize(new Dimension(55, 20));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 4;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textTimeCalculations, gridBagConstraints8);

        labelGeometricMultiplier.setText("Geometric Ratio Multiplier for Increasing Timestep :");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 6;
        gridBagConstraints9.gridwidth = 2;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(5, 15, 5, 5);
        jPanel1.add(labelGeometricMultiplier, gridBagConstraints9);

        // Rows 6 through 10 hold the five fields that start disabled. Only the variable-time-step
        // checkbox enables them.
        textGeometricMultiplier.setText("1.0");
        textGeometricMultiplier.setEnabled(false);
        textGeometricMultiplier.setMinimumSize(new Dimension(40, 20));
        textGeometricMultiplier.setName("textGeometricMultiplier");
        textGeometricMultiplier.setPreferredSize(new Dimension(55, 20));
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 6;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textGeometricMultiplier, gridBagConstraints10);

        labelMaximumPermissibleTimestamps.setText("Maximum Permissible Timestep :");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 7;
        gridBagConstraints11.gridwidth = 2;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(5, 15, 5, 5);
        jPanel1.add(labelMaximumPermissibleTimestamps, gridBagConstraints11);

        textMaximunPermissibleTimeStamp.setText("1.0");
        textMaximunPermissibleTimeStamp.setEnabled(false);
        textMaximunPermissibleTimeStamp.setMinimumSize(new Dimension(40, 20));
        textMaximunPermissibleTimeStamp.setName("textMaximunPermissibleTimeStamp");
        textMaximunPermissibleTimeStamp.setPreferredSize(new Dimension(55, 20));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 2;
        gridBagConstraints12.gridy = 7;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textMaximunPermissibleTimeStamp, gridBagConstraints12);

        labelGeometricDecreasingTimeStamp.setText("Minimum Permissible Timestep :");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 8;
        gridBagConstraints13.gridwidth = 2;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new Insets(5, 15, 5, 5);
        jPanel1.add(labelGeometricDecreasingTimeStamp, gridBagConstraints13);

        textGeomertyDecreasingTimeStamp.setText("1.0E-10");
        textGeomertyDecreasingTimeStamp.setEnabled(false);
        textGeomertyDecreasingTimeStamp.setMinimumSize(new Dimension(40, 20));
        textGeomertyDecreasingTimeStamp.setName("textGeomertyDecreasingTimeStamp");
        textGeomertyDecreasingTimeStamp.setPreferredSize(new Dimension(55, 20));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 8;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textGeomertyDecreasingTimeStamp, gridBagConstraints14);

        labelMaximunTimeStamps.setText("Geometric Ratio Divisor for Decreasing Timestep :");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 9;
        gridBagConstraints15.gridwidth = 2;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new Insets(5, 15, 5, 5);
        jPanel1.add(labelMaximunTimeStamps, gridBagConstraints15);

        textMaximumTimeStamps.setText("2.0");
        textMaximumTimeStamps.setEnabled(false);
        textMaximumTimeStamps.setMinimumSize(new Dimension(40, 20));
        textMaximumTimeStamps.setName("textMaximumTimeStamps");
        textMaximumTimeStamps.setPreferredSize(new Dimension(55, 20));
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 9;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints16.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textMaximumTimeStamps, gridBagConstraints16);

        labelMinimumPermissibletimeStamps.setText("Maximum Number of Timesteps :");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 10;
        gridBagConstraints17.gridwidth = 2;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new Insets(5, 15, 5, 5);
        jPanel1.add(labelMinimumPermissibletimeStamps, gridBagConstraints17);

        // The default 99999 fits in an int, so it passes the Integer.parseInt check even while the
        // field is disabled.
        textMinimumPermisibleTimeStamps.setText("99999");
        textMinimumPermisibleTimeStamps.setEnabled(false);
        textMinimumPermisibleTimeStamps.setMinimumSize(new Dimension(40, 20));
        textMinimumPermisibleTimeStamps.setName("textMinimumPermisibleTimeStamps");
        textMinimumPermisibleTimeStamps.setPreferredSize(new Dimension(55, 20));
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 10;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints18.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(textMinimumPermisibleTimeStamps, gridBagConstraints18);

        // Row 11 spans all three columns. Inside it, the scrolling variable list fills the centre
        // and the hint label sits at the bottom.
        variablesPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Select Variable(s) ", TitledBorder.LEFT,TitledBorder.TOP ));
        variablesPanel.setMinimumSize(new Dimension(300, 140));
        variablesPanel.setPreferredSize(new Dimension(300, 140));
        variablesPanel.setLayout(new BorderLayout());

        // JList defaults to multiple-interval selection, which is what lets the Shift and Ctrl
        // hint below work.
        transientVarList.setName("transientVarList");
        
        variablesScrollPane.setViewportView(transientVarList);

        variablesPanel.add(variablesScrollPane, BorderLayout.CENTER);

        jPanel5.setMinimumSize(new Dimension(304, 50));
        jPanel5.setPreferredSize(new Dimension(304, 30));
        jLabel1.setText(" Use Shift & Ctrl keys for multiple selections");
        // Disabled so the hint is drawn greyed out as passive guidance rather than as an active
        // control.
        jLabel1.setEnabled(false);
        jPanel5.add(jLabel1);
        variablesPanel.add(jPanel5, BorderLayout.SOUTH);

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 11;
        gridBagConstraints19.gridwidth = 3;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints19.insets = new Insets(5, 15, 5, 5);
        
        jPanel1.add(variablesPanel, gridBagConstraints19);

        jCheckBoxVariableTimeStep.setText("Variable Time Step Setting");

        jCheckBoxVariableTimeStep.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxVariableTimeStepItemStateChanged(evt);
            }
        });
        
        // Row 5 places the checkbox between the start-timestep row and the multiplier row, even
        // though it is added after the variables panel. GridBagLayout positions by gridy, not by
        // the order components are added.
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 5;
        gridBagConstraints20.gridwidth = 2;
        gridBagConstraints20.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints20.insets = new Insets(5, 15, 0, 5);
        jPanel1.add(jCheckBoxVariableTimeStep, gridBagConstraints20);

        jPanel2.add(jPanel1, BorderLayout.CENTER);

        jPanel3.setLayout(new BorderLayout());

        acrShell_SolverTransientDialog_applyButton.setText("Apply");
        acrShell_SolverTransientDialog_applyButton.setName("acrShell_SolverTransientDialog_applyButton");
        acrShell_SolverTransientDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_SolverTransientDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_SolverTransientDialog_applyButton);

        acrShell_SolverTransientDialog_cancelButton.setText("Cancel");
        acrShell_SolverTransientDialog_cancelButton.setName("acrShell_SolverTransientDialog_cancelButton");
        acrShell_SolverTransientDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_SolverTransientDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_SolverTransientDialog_cancelButton);

        acrShell_SolverTransientDialog_helpButton.setText("Help");
        acrShell_SolverTransientDialog_helpButton.setName("acrShell_SolverTransientDialog_helpButton");
        jPanel4.add(acrShell_SolverTransientDialog_helpButton);

        // Putting jPanel4 at EAST of jPanel3 right-aligns the Apply, Cancel and Help buttons along
        // the bottom of the dialog.
        jPanel3.add(jPanel4, BorderLayout.EAST);

        jPanel2.add(jPanel3, BorderLayout.SOUTH);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        // Sizes the dialog to its components' preferred sizes; the constructor calls packSpecial
        // after this.
        pack();
    }

    private void radioAutomaticTransientTimesStateChanged(ChangeEvent evt) {
        
        boolean selection = radioAutomaticTransientTimes.isSelected();
        // Dynamic and Passive become editable only while Automatic is selected. Their selection is
        // kept while disabled, but getMode only reads it when Automatic is on.
        radioSetTransientToDyanamic.setEnabled(selection);
        radioSetTransientToPassive.setEnabled(selection);

    }

    private void acrShell_SolverTransientDialog_cancelButtonActionPerformed(ActionEvent evt) {
        // Hides without disposing, so values already entered remain if this same dialog instance
        // is shown again.
        setVisible(false);
    }

    private void acrShell_SolverTransientDialog_applyButtonActionPerformed(ActionEvent evt){
        
        // Mode and variables are set on the command before validation. If checkOptions fails, the
        // command is simply dropped, nothing is sent to the panel, and the dialog stays open with
        // an error shown.
        CommandPanel panel = _bean.getCommandPanel(); 
        TransientSolveOptionCommand cmd = new TransientSolveOptionCommand();
        cmd.setSolveMode          (getMode());
        cmd.setTransientVariables (getVariables());
        if(checkOptions()){
            cmd.setSolveOptions(getOptions());
            // With defaults, Manual mode and the checkbox off, the options part is "1.0 0.01". The
            // complete text comes from generateFreeformCommand and goes to the panel under the
            // "OPC" key.
            panel.setCommandText("OPC", cmd.generateFreeformCommand());
            
            setVisible(false);
        }
    }
    
    /**
     * 
     * @return The selected variables in a single string separated by space 
     */
    private  String getVariables(){
        // Each selected entry is trimmed and prefixed with one space, in increasing list-index
        // order. Selecting "U" and "V " yields " U V", with a leading space. No selection yields
        // an empty string.
        String result = new String("");

        //get the selected variables from the list
        Object [] list = transientVarList.getSelectedValues();
        //cretae a single string from the list 
        for(int i = 0 ; i < list.length; i++){

             String var = list[i].toString();
             result = result + " " + var.trim();
        }
        return result;
    }

    /**
     * 
     * @return a single options string separated by space
     */
    private  String getOptions(){
        
        String result = new String("");

        // Checkbox on with defaults gives "1.0 0.01 1.0 1.0 1.0E-10 2.0 99999". The order is:
        // period, start timestep, multiplier, maximum timestep, minimum timestep, divisor,
        // timestep count. Checkbox off gives only the first two values.
        if(jCheckBoxVariableTimeStep.isSelected()){
            result = textTimeEquations.getText().trim()
                        + " " + textTimeCalculations.getText().trim()
                        + " " + textGeometricMultiplier.getText().trim()
                        + " " + textMaximunPermissibleTimeStamp.getText().trim()
                        + " " + textGeomertyDecreasingTimeStamp.getText().trim()
                        + " " + textMaximumTimeStamps.getText().trim()
                        + " " + textMinimumPermisibleTimeStamps.getText().trim();
        }else{
            result = textTimeEquations.getText().trim()
                        + " " + textTimeCalculations.getText().trim();
        }

        return result;
    }
/**
 * 
 * This methods checks the values of user input and verifies they are all set to Double or Integers 
 *
 */
    private  boolean checkOptions (){

       // All seven fields are checked whether or not the checkbox is on, so disabled fields must
       // still hold valid numbers. Their defaults do. Checks run in on-screen order and stop at
       // the first failure, so the user sees one message per Apply.
       String TIMPer = textTimeEquations.getText().trim();
       String TIMCha = textTimeCalculations.getText().trim();
       String FAC1 = textGeometricMultiplier.getText().trim();
       String FAC2 = textMaximunPermissibleTimeStamp.getText().trim();
       String PERMIN = textGeomertyDecreasingTimeStamp.getText().trim();
       String PERMAX = textMaximumTimeStamps.getText().trim();
       String ITER = textMinimumPermisibleTimeStamps.getText().trim();

       /*
        * check that values are not empty and are represented by numbers
        */
       if(TIMPer.length() == 0) {
           showErrorMessage("Specify 'Time Period for Solution of Governing Equations' ");
           return false;
       }
       else
           try{ 
           // The Double built here is discarded; only whether parsing throws matters. Exponent
           // forms such as 1.0E-10 pass, and no sign or range check is made, so 0 or -1 is
           // accepted.
           new Double(Double.parseDouble(TIMPer));
           }
           catch (Exception ex) {
               showErrorMessage("Only Real or Integer Number is Allowed For 'Time Period for Solution of Governing Equations' " );
               return false;
           }

       if(TIMCha.length() == 0) {
           showErrorMessage("Specify 'Timestep at Start of Current Segment of Calculations' ");
           return false;
       }
        
       else
           try{
               new Double(Double.parseDouble(TIMCha));
           }
           catch (Exception ex) {
               showErrorMessage("Only Real or Integer  Number is Allowed For 'Timestep at Start of Current Segment of Calculations' " );
               return false;
           }

       if(FAC1.length() == 0) {
           showErrorMessage("Specify 'Geometric Ratio Multiplier for Increasing Timestep' ");
           return false;
       }
        
       else
           try{
               new Double(Double.parseDouble(FAC1));
           }
           catch (Exception ex) {
               showErrorMessage("Only Real or Integer Number is Allowed For 'Geometric Ratio Multiplier for Increasing Timestep' " );
               return false;
           }

       if(FAC2.length() == 0) {
           showErrorMessage("Specify 'Maximum Permissible Timestep' ");
           return false;
       }
        
       else
           try{
               new Double(Double.parseDouble(FAC2));
           }
           catch (Exception ex) {
               showErrorMessage("Only Real or Integer Number is Allowed For 'Maximum Permissible Timestep' " );
               return false;
           }

       if(PERMIN.length() == 0) {
           showErrorMessage("Specify 'Minimum Permissible Timestep' ");
           return false;
       }
        
       else
           try{
               new Double(Double.parseDouble(PERMIN));
           }
           catch (Exception ex) {
               showErrorMessage("Only Real or Integer Number is Allowed For 'Minimum Permissible Timestep' " );
               return false;
           }

       if(PERMAX.length() == 0) {
           showErrorMessage("Specify 'Geometric Ratio Divisor for Decreasing Timestep' ");
           return false;
       }
        
       else
           try{
               new Double(Double.parseDouble(PERMAX));
           }
           catch (Exception ex) {
               showErrorMessage("Only Real or Integer Number is Allowed For 'Geometric Ratio Divisor for Decreasing Timestep' " );
               return false;
           }

       if(ITER.length() == 0) {
           showErrorMessage("Specify 'Maximum Number of Timesteps' ");
           return false;
       }
        
       else
           try{
               // Integer.parseInt rejects decimals such as "1.0" and anything outside the int
               // range, such as "3000000000", so only whole numbers up to 2147483647 pass.
               new Integer (Integer.parseInt(ITER));
           }
           catch (Exception ex) {
               showErrorMessage("Only Integer Number is Allowed For 'Maximum Number of Timesteps' " );
               return false;
           }

           // Reached only when all seven fields are non-empty and parse successfully.
           return true;
   }

    private  String getMode (){

        // Starts empty, so if neither mode radio were selected, the mode would still be an empty
        // string.
        String result = new String();

        if(radioManualTransientMode.isSelected()){
            // Manual mode sends no mode keywords at all.
            result = "";
        }

        if(radioAutomaticTransientTimes.isSelected()){
            if(radioSetTransientToDyanamic.isSelected()){
                 result = "AUTOmatic DYNAmic";
            }else{
                 // Because the Dynamic/Passive group starts with Dynamic selected and a
                 // ButtonGroup keeps one button selected, this branch is taken whenever Dynamic is
                 // not.
                 if(radioSetTransientToPassive.isSelected()){
                      result = "AUTOmatic PASSive";
                 }
            }
        }

        return result;
    }

    private void closeDialog(WindowEvent evt) {
        // Unlike Cancel, closing the window also disposes the dialog and releases its native
        // resources.
        setVisible(false);
        dispose();
    }

    /**
     * 
     * @param evt
     *
     * Enable or disable the variable time step text fields
     */
    private void jCheckBoxVariableTimeStepItemStateChanged(ItemEvent evt) {
            // Toggles only the five extra fields. The time-period and start-timestep fields stay
            // enabled in both states.
            if(jCheckBoxVariableTimeStep.isSelected()){
                textMaximunPermissibleTimeStamp.setEnabled(true);
                textGeometricMultiplier.setEnabled(true);
                textGeomertyDecreasingTimeStamp.setEnabled(true);
                textMinimumPermisibleTimeStamps.setEnabled(true);
                textMaximumTimeStamps.setEnabled(true);
            }else{
                textMaximunPermissibleTimeStamp.setEnabled(false);
                textGeometricMultiplier.setEnabled(false);
                textGeomertyDecreasingTimeStamp.setEnabled(false);
                textMinimumPermisibleTimeStamps.setEnabled(false);
                textMaximumTimeStamps.setEnabled(false);
            }
    }
}
