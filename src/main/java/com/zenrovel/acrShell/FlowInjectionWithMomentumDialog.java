/*
 * Swing dialog that collects the settings for a flow injection with momentum and turns them into
 * one free-form command line. The constructor builds the fixed form in initComponents(), then adds
 * a grid of check boxes and value fields for the injectable variables, and links the region
 * controls to the base class. Apply calls the private getters one by one; each returns a fragment
 * of command text, and getValues() and getFlowVariableList() return null after showing an error.
 * The fragments go into a FlowWithMomentumCommand, whose generated text is placed in the shell's
 * command panel before the dialog hides. Choosing a function form opens a FunctionalFormDialog,
 * and setAnalyticValue() puts the returned text in the function field.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FlowWithMomentumCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
*   FlowInjectionWithMomentumDialog creates the flow injection with momentum dialog box for the GUI.<br>
*/
public class FlowInjectionWithMomentumDialog extends acrDialog {

    /**
     * Field initializers run after the superclass constructor returns, so _bean has to be set by
     * the time acrDialog's constructor finishes.
     */
    private String[] shortNames = _bean.getShortNames();
    /**
     * Holds Entire Domain and Region, so at most one domain choice is selected at a time.
     */
    private javax.swing.ButtonGroup domainGroup;
    /**
     * Holds Constant and Choose Function Form; Constant starts selected, so getValues() always has
     * exactly one branch to take.
     */
    private javax.swing.ButtonGroup functionGroup;
    /**
     * Holds the normal and specified direction buttons; neither is selected at first, so
     * getDirectionValues() returns a single space until the user picks one.
     */
    private javax.swing.ButtonGroup directionGroup;
    private javax.swing.JTextField constantTextField;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JRadioButton regionRadioButton;
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JButton acrShell_FlowInjectionWithMomentumDialog_helpButton;
    private javax.swing.JButton acrShell_FlowInjectionWithMomentumDialog_cancelButton;
    private javax.swing.JButton acrShell_FlowInjectionWithMomentumDialog_applyButton;
    private javax.swing.JPanel OptionPanel;
    private javax.swing.JRadioButton areaRadioButton;
    private javax.swing.JRadioButton volumeRadioButton;
    private javax.swing.JTextField densityTextField;
    private javax.swing.JRadioButton densityRadioButton;
    private javax.swing.JRadioButton internalRadioButton;
    private javax.swing.JRadioButton specifiedRadioButton;
    private javax.swing.JRadioButton normalRadioButton;
    private javax.swing.JTextField zTextField;
    private javax.swing.JTextField yTextField;
    private javax.swing.JTextField xTextField;
    private javax.swing.JLabel xLabel;
    private javax.swing.JPanel DomainPanel;
    private javax.swing.JComboBox regionDirComboBox;
    private javax.swing.JComboBox regionComboBox;
    private javax.swing.JRadioButton entireRadioButton;
    private javax.swing.JComboBox entireComboBox;
    private javax.swing.JScrollPane variableScrollPane;
    private javax.swing.JLabel variableLabel;
    private javax.swing.JLabel zLabel;
    private javax.swing.JLabel yLabel;
    private javax.swing.JPanel InjectionPanel;
    private javax.swing.JPanel VariablePanel;
    private javax.swing.JTextField functionTextField;
    private javax.swing.JLabel initialSelect1Label;
    private javax.swing.JComboBox independantVariableCB;
    private javax.swing.JRadioButton functionRadioButton;
    private javax.swing.JRadioButton constantRadioButton;
    private javax.swing.JPanel MassPanel;
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JPanel MainPanel;
    /**
     * Built in the constructor, not in initComponents(), and filled by
     * setFlowInjectionVariables(), which then places it in variableScrollPane.
     */
    private JPanel panelFlowInjectionVariabels;
    /**
     * The full list from _bean.getDiffList(); only the entries from index 4 onward become check
     * boxes.
     */
    private String[] flowVarList;
    /**
     * Entries 4 and up of flowVarList, copied in order; index i here matches index i in both
     * control arrays.
     */
    private String[] flowVarNewList;
    /**
     * Parallel to textFlowInjectionVariables: the box at index i enables and names the value field
     * at the same index.
     */
    private javax.swing.JCheckBox[] checkFlowInjectionVariables;
    private javax.swing.JTextField[] textFlowInjectionVariables;
    /**
     * Starts as the length of the full list, and setFlowInjectionVariables() lowers it to that
     * length minus four, so each later loop only visits filled slots. For a list of 10 entries it
     * becomes 6, while the two control arrays keep length 10.
     */
    int iterations, noOfVariables;
    private GridBagLayout g1;
    private GridBagConstraints gbc;

    /**
     * Replaced by a new FunctionalFormDialog on each click of Choose Function Form.
     */
    private FunctionalFormDialog panelAnalytic;
    private acrGuiTabularRelationPanel panelTabular;

    /** Creates new form FlowInjectionWithMomentumDialog 
     * @param acrShell
     * @param bean
     * @param visualizerBean
     * @param modal
     */
    public FlowInjectionWithMomentumDialog(acrShell acrShell, ShellBean bean, VisualizerBean visualizerBean, boolean modal) {


        super(acrShell, bean, visualizerBean, modal);

        // The list must hold at least four entries; with three, the array size below would be -1
        // and array creation throws NegativeArraySizeException.
        flowVarList = _bean.getDiffList();
        noOfVariables = flowVarList.length;
        flowVarNewList = new String[noOfVariables - 4];
       
        // The form has to exist first, because setFlowInjectionVariables() puts its panel into
        // variableScrollPane, which initComponents() creates.
        initComponents();
        
        
        panelFlowInjectionVariabels = new JPanel();
        panelFlowInjectionVariabels.setLayout(new GridBagLayout());
        panelAnalytic = null;
        panelTabular = null;

        // Must follow the creation of panelFlowInjectionVariabels just above, since it adds every
        // check box and field to that panel.
        setFlowInjectionVariables();
        // Pressing Enter in the dialog runs Apply, including its validation.
        getRootPane().setDefaultButton(acrShell_FlowInjectionWithMomentumDialog_applyButton);
        // Packs again now that the variable grid is in the scroll pane; initComponents() packed
        // before the grid existed.
        packSpecial();

        // Do HelpIDs Here
        _helpButton = acrShell_FlowInjectionWithMomentumDialog_helpButton;
        initHelp("ZFLOW");

        /* SET REGIONS */
        _regionComboBox = regionComboBox;
        _regionDirectionComboBox = regionDirComboBox;
        _regionRadioButton = regionRadioButton;
        _entireRegionComboBox = entireComboBox;
        _entireRegionRadioButton = entireRadioButton;
        setRegions();

        // Turns on the Z label and field that initComponents() left disabled, so a 3D model can
        // take a third direction component.
        if (Main.is3D()) {
            zLabel.setEnabled(true);
            zTextField.setEnabled(true);
        }

    }

/** This method is called from within the constructor to
 * initialize the form.
 */
    private void initComponents() {//GEN-BEGIN:initComponents
        domainGroup = new javax.swing.ButtonGroup();
        functionGroup = new javax.swing.ButtonGroup();
        directionGroup = new javax.swing.ButtonGroup();
        MainPanel = new javax.swing.JPanel();
        CenterPanel = new javax.swing.JPanel();
        MassPanel = new javax.swing.JPanel();
        constantRadioButton = new javax.swing.JRadioButton();
        functionGroup.add(constantRadioButton);
        constantTextField = new javax.swing.JTextField();
        functionRadioButton = new javax.swing.JRadioButton();
        functionGroup.add(functionRadioButton);
        functionTextField = new javax.swing.JTextField();
        // Choices come from acrGuiVarCollection.independentVar; the selected item becomes the
        // label and independent variable of the function form dialog.
        independantVariableCB = new JComboBox(acrGuiVarCollection.independentVar);
        initialSelect1Label = new javax.swing.JLabel();
        InjectionPanel = new javax.swing.JPanel();
        normalRadioButton = new javax.swing.JRadioButton();
        directionGroup.add(normalRadioButton);
        specifiedRadioButton = new javax.swing.JRadioButton();
        directionGroup.add(specifiedRadioButton);
        xLabel = new javax.swing.JLabel();
        xTextField = new javax.swing.JTextField();
        yLabel = new javax.swing.JLabel();
        yTextField = new javax.swing.JTextField();
        zLabel = new javax.swing.JLabel();
        zTextField = new javax.swing.JTextField();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        VariablePanel = new javax.swing.JPanel();
        variableLabel = new javax.swing.JLabel();
        variableScrollPane = new javax.swing.JScrollPane();
        DomainPanel = new javax.swing.JPanel();
        entireRadioButton = new javax.swing.JRadioButton();
        domainGroup.add(entireRadioButton);
        // Supplies the direction name that getDomainValues() writes after "for Entire Domain in".
        entireComboBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
        regionRadioButton = new javax.swing.JRadioButton();
        domainGroup.add(regionRadioButton);
        regionDirComboBox = new javax.swing.JComboBox();
        regionComboBox = new javax.swing.JComboBox();
        OptionPanel = new javax.swing.JPanel();
        volumeRadioButton = new javax.swing.JRadioButton();
        areaRadioButton = new javax.swing.JRadioButton();
        internalRadioButton = new javax.swing.JRadioButton();
        densityRadioButton = new javax.swing.JRadioButton();
        densityTextField = new javax.swing.JTextField();
        BottomPanel = new javax.swing.JPanel();
        acrShell_FlowInjectionWithMomentumDialog_applyButton = new javax.swing.JButton();
        acrShell_FlowInjectionWithMomentumDialog_cancelButton = new javax.swing.JButton();
        acrShell_FlowInjectionWithMomentumDialog_helpButton = new javax.swing.JButton();
        
        setTitle("Flow Injection With Momentum");
        // Closing the window with its frame button runs closeDialog(), which disposes the dialog;
        // Cancel and Apply only hide it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        }
        );
        MainPanel.setLayout(new GridBagLayout());
      
        CenterPanel.setLayout(new GridBagLayout());


        MassPanel.setLayout(new GridBagLayout());
        
        MassPanel.setBorder(new TitledBorder(new EtchedBorder(  ), " Injected Mass ", TitledBorder.LEFT, TitledBorder.TOP));
        MassPanel.setMinimumSize(new Dimension(250, 100));
        MassPanel.setPreferredSize(new Dimension(250, 120));
        // With Constant preselected, getValues() checks the constant field unless the user
        // switches to the function form.
        constantRadioButton.setSelected(true);
        constantRadioButton.setText("Constant");
        constantRadioButton.setName("constantRadioButton"); // NOI18N
        constantRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                constantRadioButtonActionPerformed(evt);
            }
        }
        );
        // A ChangeListener on a button fires on every model change, including rollover, press and
        // deselection, not only on selection. So this handler resets both text fields only while
        // Constant is selected.
        constantRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                constantRadioButtonStateChanged(evt);
            }
        }
        );

        // MassPanel is a two-column grid: row 0 holds Constant and its field, row 1 the
        // independent-variable label and combo box, row 2 the function button and its field.
        java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 1;
        gridBagConstraints1.insets = new java.awt.Insets(4,4,4,4);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        MassPanel.add(constantRadioButton, gridBagConstraints1);

        constantTextField.setColumns(4);
        constantTextField.setName("constantTextField"); // NOI18N
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4,4,4,4);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        MassPanel.add(constantTextField, gridBagConstraints1);

        functionRadioButton.setText("Choose Function Form");
        functionRadioButton.setName("functionRadioButton"); // NOI18N
        functionRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                functionRadioButtonActionPerformed(evt);
            }
        }
        );
        functionRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                functionRadioButtonStateChanged(evt);
            }
        }
    );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4,4,4,4);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        MassPanel.add(functionRadioButton, gridBagConstraints1);

        functionTextField.setColumns(4);
        functionTextField.setName("functionTextField"); // NOI18N
        // Stays disabled until Choose Function Form is clicked, at which point the constant field
        // is disabled instead.
        functionTextField.setEnabled(false);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4,4,4,4);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        MassPanel.add(functionTextField, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4,4,4,4);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        MassPanel.add(independantVariableCB, gridBagConstraints1);

        
        initialSelect1Label.setText("  Select Independent variable");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4,4,4,4);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        MassPanel.add(initialSelect1Label, gridBagConstraints1);
        
        // Default constraints put MassPanel in the first cell of CenterPanel; InjectionPanel goes
        // in row 1 and the tabbed pane in row 2.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(1,5,1,5);
        CenterPanel.add(MassPanel, gridBagConstraints1);

        InjectionPanel.setLayout(new GridBagLayout());

        InjectionPanel.setBorder(new TitledBorder(new EtchedBorder(  ), " Specify Direction ", TitledBorder.LEFT, TitledBorder.TOP));

        InjectionPanel.setPreferredSize(new Dimension(250, 125));
        InjectionPanel.setMinimumSize(new Dimension(250, 125));
        // Has no listener, so selecting it does not disable the X, Y and Z fields; only the
        // specified button's handler changes them.
        normalRadioButton.setText("Inject Normal to Boundary");
        normalRadioButton.setName("normalRadioButton"); // NOI18N

        gridBagConstraints1 = new GridBagConstraints();
        // Spans all seven columns, which the X, Y and Z labels and fields in row 2 use from column
        // 1 to column 6.
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        InjectionPanel.add(normalRadioButton, gridBagConstraints1);

        specifiedRadioButton.setText("Inject in Specified Direction");
        specifiedRadioButton.setName("specifiedRadioButton"); // NOI18N
        specifiedRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                specifiedRadioButtonActionPerformed(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        InjectionPanel.add(specifiedRadioButton, gridBagConstraints1);

        // Placed at column 1, so column 0 of row 2 stays empty and the coordinate row is indented.
        xLabel.setText(" X ");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        InjectionPanel.add(xLabel, gridBagConstraints1);

        xTextField.setColumns(4);
        xTextField.setName("xTextField"); // NOI18N
        // Enabled only by specifiedRadioButtonActionPerformed() once the specified direction is
        // chosen.
        xTextField.setEnabled(false);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        InjectionPanel.add(xTextField, gridBagConstraints1);

        yLabel.setText(" Y ");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        InjectionPanel.add(yLabel, gridBagConstraints1);

        yTextField.setColumns(4);
        yTextField.setName("yTextField"); // NOI18N
        yTextField.setEnabled(false);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        InjectionPanel.add(yTextField, gridBagConstraints1);

        zLabel.setText(" Z ");
        // Stays disabled in 2D; the constructor enables the label and the field when Main.is3D()
        // is true.
        zLabel.setEnabled(false);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        InjectionPanel.add(zLabel, gridBagConstraints1);

        zTextField.setColumns(4);
        zTextField.setName("zTextField"); // NOI18N
        zTextField.setEnabled(false);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        InjectionPanel.add(zTextField, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(1,5,1,5);
        CenterPanel.add(InjectionPanel, gridBagConstraints1);

        jTabbedPane1.setName("jTabbedPane1"); // NOI18N
        VariablePanel.setLayout(new GridBagLayout());

        VariablePanel.setBorder(new TitledBorder(new EtchedBorder(  ), " Select Variable ", TitledBorder.LEFT, TitledBorder.TOP));
        VariablePanel.setMinimumSize(new Dimension(350, 153));
        VariablePanel.setPreferredSize(new Dimension(350, 153));
        variableLabel.setText("Injected Variables");

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        VariablePanel.add(variableLabel, gridBagConstraints1);

        // Empty here; setFlowInjectionVariables() later sets its viewport to the variable grid.
        variableScrollPane.setMinimumSize(new Dimension(325, 100));
        variableScrollPane.setPreferredSize(new Dimension(325, 100));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        VariablePanel.add(variableScrollPane, gridBagConstraints1);

        jTabbedPane1.addTab("Select Variable", VariablePanel);

        DomainPanel.setLayout(new GridBagLayout());

        DomainPanel.setBorder(new TitledBorder(new EtchedBorder(  ), " Specify Domain ", TitledBorder.LEFT, TitledBorder.TOP));
        DomainPanel.setMinimumSize(new Dimension(275, 89));
        DomainPanel.setPreferredSize(new Dimension(275, 89));
        // Entire Domain is selected first, so getDomainValues() returns the entire-domain phrase
        // unless the user picks Region.
        entireRadioButton.setSelected(true);
        entireRadioButton.setText("Entire Domain");
        entireRadioButton.setName("entireRadioButton"); // NOI18N

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        DomainPanel.add(entireRadioButton, gridBagConstraints1);

        entireComboBox.setPreferredSize(new Dimension(75, 27));
        entireComboBox.setName("entireComboBox"); // NOI18N
        entireComboBox.setMinimumSize(new Dimension(75, 27));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        DomainPanel.add(entireComboBox, gridBagConstraints1);

        regionRadioButton.setText("Region");
        regionRadioButton.setName("regionRadioButton"); // NOI18N

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        DomainPanel.add(regionRadioButton, gridBagConstraints1);

        regionDirComboBox.setPreferredSize(new Dimension(50, 27));
        regionDirComboBox.setName("regionDirComboBox"); // NOI18N
        regionDirComboBox.setMinimumSize(new Dimension(50, 27));
        // The region controls start disabled; getDomainValues() uses the direction combo only if
        // it is enabled and not empty.
        regionDirComboBox.setEnabled(false);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,75);
        DomainPanel.add(regionDirComboBox, gridBagConstraints1);

        regionComboBox.setPreferredSize(new Dimension(75, 27));
        regionComboBox.setName("regionComboBox"); // NOI18N
        regionComboBox.setMinimumSize(new Dimension(75, 27));
        regionComboBox.setEnabled(false);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        DomainPanel.add(regionComboBox, gridBagConstraints1);

        jTabbedPane1.addTab("Specify Domain", DomainPanel);

        OptionPanel.setLayout(new GridBagLayout());

        OptionPanel.setBorder(new TitledBorder(new EtchedBorder(  ), " Select Options ", TitledBorder.LEFT, TitledBorder.TOP));
        OptionPanel.setMinimumSize(new Dimension(250, 87));
        OptionPanel.setPreferredSize(new Dimension(250, 87));
        // These four buttons are in no ButtonGroup, so each toggles on its own and any mix can be
        // selected; getOptionValues() joins every selected one.
        volumeRadioButton.setText("VOLUme");
        volumeRadioButton.setName("volumeRadioButton"); // NOI18N

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        OptionPanel.add(volumeRadioButton, gridBagConstraints1);

        areaRadioButton.setText("AREA");
        areaRadioButton.setName("areaRadioButton"); // NOI18N

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        OptionPanel.add(areaRadioButton, gridBagConstraints1);

        internalRadioButton.setText("INTErnal");
        internalRadioButton.setName("internalRadioButton"); // NOI18N

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        OptionPanel.add(internalRadioButton, gridBagConstraints1);

        densityRadioButton.setText("DENSity");
        densityRadioButton.setName("densityRadioButton"); // NOI18N
        densityRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                densityRadioButtonActionPerformed(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        OptionPanel.add(densityRadioButton, gridBagConstraints1);

        densityTextField.setColumns(4);
        densityTextField.setName("densityTextField"); // NOI18N
        // Enabled and disabled by densityRadioButtonActionPerformed() to follow the state of the
        // density button.
        densityTextField.setEnabled(false);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
        OptionPanel.add(densityTextField, gridBagConstraints1);

        jTabbedPane1.addTab("Options", OptionPanel);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new java.awt.Insets(1,5,1,5);
        CenterPanel.add(jTabbedPane1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(1,5,1,5);
        MainPanel.add(CenterPanel, gridBagConstraints1);

        // Right alignment keeps Apply, Cancel and Help together at the right edge.
        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        acrShell_FlowInjectionWithMomentumDialog_applyButton.setText("Apply");
        acrShell_FlowInjectionWithMomentumDialog_applyButton.setName("acrShell_FlowInjectionWithMomentumDialog_applyButton"); // NOI18N
        acrShell_FlowInjectionWithMomentumDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_FlowInjectionWithMomentumDialog_applyButtonActionPerformed(evt);
            }
        }
        );

        BottomPanel.add(acrShell_FlowInjectionWithMomentumDialog_applyButton);

        acrShell_FlowInjectionWithMomentumDialog_cancelButton.setText("Cancel");
        acrShell_FlowInjectionWithMomentumDialog_cancelButton.setName("acrShell_FlowInjectionWithMomentumDialog_cancelButton"); // NOI18N
        acrShell_FlowInjectionWithMomentumDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_FlowInjectionWithMomentumDialog_cancelButtonActionPerformed(evt);
            }
        }
     );

        BottomPanel.add(acrShell_FlowInjectionWithMomentumDialog_cancelButton);

        acrShell_FlowInjectionWithMomentumDialog_helpButton.setText("Help");
        acrShell_FlowInjectionWithMomentumDialog_helpButton.setName("acrShell_FlowInjectionWithMomentumDialog_helpButton"); // NOI18N
        BottomPanel.add(acrShell_FlowInjectionWithMomentumDialog_helpButton);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(1,5,1,5);
        MainPanel.add(BottomPanel, gridBagConstraints1);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        // Packs the fixed form only; the constructor packs again after adding the variable grid.
        pack();
    }//GEN-END:initComponents

/**
 * Runs only when the specified button itself is clicked. It enables X and Y, and enables Z only in
 * 3D, so in 2D the Z field stays disabled and contributes empty text.
 */
private void specifiedRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_specifiedRadioButtonActionPerformed
    if(specifiedRadioButton.isSelected()) {
        xTextField.setEnabled(true);
        yTextField.setEnabled(true);
        if (Main.is3D()) {
            zTextField.setEnabled(true);
        }
    } else {
        xTextField.setEnabled(false);
        yTextField.setEnabled(false);
        zTextField.setEnabled(false);
    }
}//GEN-LAST:event_specifiedRadioButtonActionPerformed

/**
 * Density is not in a group, so a click can clear it as well as set it, and the field follows in
 * both cases.
 */
private void densityRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_densityRadioButtonActionPerformed
    if(densityRadioButton.isSelected()) {
        densityTextField.setEnabled(true);
    } else {
        densityTextField.setEnabled(false);
    }
}//GEN-LAST:event_densityRadioButtonActionPerformed

/**
 * Enables the constant field and always disables the function field, matching the state set by the
 * function handler in reverse.
 */
private void constantRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_constantRadioButtonActionPerformed
    if(constantRadioButton.isSelected()) {
        constantTextField.setEnabled(true);
    }
    functionTextField.setEnabled(false);
}//GEN-LAST:event_constantRadioButtonActionPerformed

/**
 * Same switch as the action handler, but triggered by model changes, so it also runs when the
 * selection changes without a click on Constant.
 */
private void constantRadioButtonStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_constantRadioButtonStateChanged
    if(constantRadioButton.isSelected()) {
        constantTextField.setEnabled(true);
        functionTextField.setEnabled(false);
    }
}//GEN-LAST:event_constantRadioButtonStateChanged

/**
 * Builds the command in a fixed order: mass text, then direction, domain, variable list and
 * options. A validation failure returns with the dialog still open and its entries kept, and
 * nothing reaches the command panel.
 */
private void acrShell_FlowInjectionWithMomentumDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_FlowInjectionWithMomentumDialog_applyButtonActionPerformed
    FlowWithMomentumCommand flowWithMomentumCommand = new FlowWithMomentumCommand();
    CommandPanel commandPanel = _bean.getCommandPanel();
    String formValues = getValues();
    if(formValues == null) {
        return ;
    }
    flowWithMomentumCommand.setFormValues(formValues);
    flowWithMomentumCommand.setDirectionValues(getDirectionValues());
    flowWithMomentumCommand.setDomainValues(getDomainValues());
    // A null from getValues() or getFlowVariableList() ends Apply early. The results of the other
    // getters are handed to the command as returned.
    String varList = getFlowVariableList();
    if(varList == null) {
        return ;
    }
    flowWithMomentumCommand.setVariableList(varList);
    flowWithMomentumCommand.setOptionValues(getOptionValues());
    // The generated free-form text is passed to the command panel under the key "SSP"; the dialog
    // hides only after this succeeds.
    commandPanel.setCommandText("SSP", flowWithMomentumCommand.generateFreeformCommand());
    this.setVisible(false);
}//GEN-LAST:event_acrShell_FlowInjectionWithMomentumDialog_applyButtonActionPerformed

private void functionRadioButtonStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_functionRadioButtonStateChanged
}//GEN-LAST:event_functionRadioButtonStateChanged

/**
 * Hides without building any command, so entries remain for the next time the dialog is shown.
 */
private void acrShell_FlowInjectionWithMomentumDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_FlowInjectionWithMomentumDialog_cancelButtonActionPerformed
    this.setVisible(false);
}//GEN-LAST:event_acrShell_FlowInjectionWithMomentumDialog_cancelButtonActionPerformed


/**
 * Every click builds a new FunctionalFormDialog bound to this dialog, labelled "Q " and given the
 * independent variable currently selected in the combo box.
 */
private void functionRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_functionRadioButtonActionPerformed
    panelAnalytic = new FunctionalFormDialog(this);
    panelAnalytic.setRadioLabels("Q " );
    panelAnalytic.setLabelText((String) independantVariableCB.getSelectedItem());
    panelAnalytic.setAnalyticIndependentVariable((String) independantVariableCB.getSelectedItem());
    panelAnalytic.show();
    // Switches the editable field to the function text, which setAnalyticValue() fills and the
    // user can also edit.
    constantTextField.setEnabled(false);
    functionTextField.setEnabled(true);                                                

}//GEN-LAST:event_functionRadioButtonActionPerformed

/** Closes the dialog */
private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
    setVisible(false);
    dispose();
}//GEN-LAST:event_closeDialog

    /**
     * Builds " name=value" pairs for each checked variable, in list order. Checked boxes U with
     * 0.5 and T with 300 give " U=0.5 T=300". With no boxes checked it returns an empty string,
     * not null, so Apply carries on with no variables.
     */
    private String getFlowVariableList() {
        String temp = new String();
        int i;
        for(i = 0; i < noOfVariables; i++) {
            if(checkFlowInjectionVariables[i].isSelected()) {
                try {
                    String text;
                    text = textFlowInjectionVariables[i].getText().trim();
                    // A checked box with a blank field stops the whole list with an error message
                    // and null.
                    if(text.length() == 0) {
                        showErrorMessage("Enter value for selected Fix variables");
                        return null;
                    } else if(text != null && text.length() > 0) {
                        // Parsed only to reject non-numeric text; the original trimmed text, not
                        // the parsed value, goes into the result, so "1e3" passes and stays "1e3".
                        Double d = new Double(Double.parseDouble(text));
                    }
                } catch(Exception e) {
                    JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values.");
                    return null;
                }
                // The name comes from the check box label, trimmed, so spaces around a name in the
                // diff list do not reach the command.
                temp = temp + " " + checkFlowInjectionVariables[i].getText().trim() +"="+ textFlowInjectionVariables[i].getText().trim();
            }
        }

        return temp;
    }
    
     /**
      * Returns the constant or function text for the injected mass, or null after showing a
      * message when the chosen field is empty or, for Constant, not a number. Constant "2.5" gives
      * "2.5", while "abc" makes Double.parseDouble throw and the method returns null.
      */
     private String getValues() {
	String temp = new String();
	int i = 0;
	if(constantRadioButton.isSelected()) {
	    try {
	        String text;
		text = constantTextField.getText().trim();

		Double d = new Double(1.0);
		
		if(text.length() == 0) {
		  showErrorMessage("Enter Constant Value for Other Conditions");
		  return null;
		} else if(text != null && text.length() > 0) {
		  Double d1 = new Double(Double.parseDouble(text));
		}
	    } catch(Exception e) {
		JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Real or Integer number is  allowed For Constant  Value.");
		return null;
	    }
	    // The text is read and trimmed again here; it equals the value checked above.
	    temp = constantTextField.getText().trim();
	}
	// The function text is only checked for being empty; its contents are not parsed.
	if(functionRadioButton.isSelected()) {
	    if (functionTextField.getText().trim().length() == 0) {
		showErrorMessage("Specify Functional Form Value");
		return null;
	    }
	    temp = functionTextField.getText().trim();
	}
	  
	return temp;
    }

    /**
     * Produces the domain phrase from the selected button. Entire Domain with combo value "X"
     * gives " for Entire Domain in  X Direction "; Region with ID "3" and direction "Y" gives "
     * for region  ID=3 in Y Direction ". If neither button is both enabled and selected, the
     * result is empty.
     */
    private String getDomainValues() {
        String temp = "";
        if(entireRadioButton.isEnabled()) {
            if(entireRadioButton.isSelected()) {
                temp = " for Entire Domain in "+ " " + ((String)entireComboBox.getSelectedItem()).trim() +" Direction ";
            }
        }
        if(regionRadioButton.isEnabled()) {
            if(regionRadioButton.isSelected()) {
                // The direction part is added only when its combo box is enabled and has items;
                // otherwise the phrase ends right after the region ID.
                if(regionDirComboBox.isEnabled() && regionDirComboBox.getItemCount() != 0) {
                    temp = temp + " for region  ID="+
                        ((String)regionComboBox.getSelectedItem()).trim() +
                        " in "+ ((String)regionDirComboBox.getSelectedItem()).trim() +" Direction ";
                } else {
                    temp = temp + " for region  ID="+
                        ((String)regionComboBox.getSelectedItem()).trim()  ;
                }
            }
        }
        return temp;
    }
    
       /**
        * Returns " inject to Normal " for the normal button, or the three components joined by
        * single spaces for a specified direction. X 1, Y 0 and an empty Z in 2D give "1 0 " with a
        * trailing space. The components go out as typed text.
        */
       private String getDirectionValues() {
	        String temp = " ";
		if(normalRadioButton.isSelected()) {
		    temp = " inject to Normal ";
		}
		if(specifiedRadioButton.isSelected()) {
		    temp = xTextField.getText().trim() +" "+ yTextField.getText().trim() +" "+ zTextField.getText().trim() ;
		}
	    return temp;
	}

        /**
         * Joins the keyword of each selected option in a fixed order. VOLUme plus density 1.2
         * gives " VOLUme  density= 1.2"; an empty density field leaves " density= ".
         */
        private String getOptionValues() {
         String temp = "";
        if(volumeRadioButton.isSelected()) {
            temp = temp + " VOLUme ";
        }
        if(areaRadioButton.isSelected()) {
            temp = temp + " AREA ";
        }
        if(internalRadioButton.isSelected()) {
            temp = temp + " INTErnal ";
        }
        if(densityRadioButton.isSelected()) {
            temp = temp + " density= "+ densityTextField.getText().trim();
       } 
  
    return temp;
    }

    // Builds the check boxes and value fields for the injectable variables,
    // skipping the first four entries of the variable list.
      public void setFlowInjectionVariables() {
        // Both arrays are sized to the full list length, but only the first length-minus-four
        // slots are filled.
        checkFlowInjectionVariables = new JCheckBox[noOfVariables];
        textFlowInjectionVariables = new JTextField[noOfVariables];
        this.g1 = new GridBagLayout();
        this.gbc = new GridBagConstraints();
        int i = 0;
        int count = 0;
        int k = 0;

        // Shifts entries 4 and up to the front: for a list of 10, indexes 4 to 9 become 0 to 5.
        for(i=4; i<noOfVariables; i++) {
            flowVarNewList[k] = flowVarList[i];
            k++;
        }
        // From here on noOfVariables counts only the injectable variables, and every loop in this
        // dialog uses that count.
        noOfVariables = flowVarNewList.length;

        for(i = 0; i < noOfVariables; i++) {
            checkFlowInjectionVariables[i]= new JCheckBox(flowVarNewList[i]);
            // The trimmed name is the action command that checkFlowVariableActionPerformed() uses
            // to find the matching field.
            checkFlowInjectionVariables[i].setActionCommand(flowVarNewList[i].trim());
            checkFlowInjectionVariables[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    checkFlowVariableActionPerformed(ev);
                }
            }
            );
            checkFlowInjectionVariables[i].setFont(new Font("SansSerif", Font.PLAIN, 11));
            // Each value field starts at "0.0" and disabled, and is enabled only while its check
            // box is selected.
            textFlowInjectionVariables[i] = new JTextField(5);
            textFlowInjectionVariables[i].setText("0.0");
            textFlowInjectionVariables[i].setEnabled(false);
        }

        // Even indexes fill columns 1 and 2 and odd indexes columns 3 and 4, one pair per row at
        // row i/2. With 6 variables, row 0 holds variables 0 and 1 and row 2 holds 4 and 5.
        int counter1 = 0;
        int counter2 = 1;
        for(i=0;i<noOfVariables; i+=2) {
            // One GridBagConstraints object is reused for every add; GridBagLayout stores a copy
            // of the constraints for each component, so later changes do not move earlier ones.
            gbc.gridx = counter2;
            gbc.gridy = counter1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(2,2,2,2);
            panelFlowInjectionVariabels.add(checkFlowInjectionVariables[i], gbc);
            counter1++;
        }

        counter1 = 0;
        counter2 = 2;
        for(i=0;i<noOfVariables; i+=2) {
           gbc.gridx = counter2;
           gbc.gridy = counter1;
           gbc.fill = GridBagConstraints.HORIZONTAL;
           gbc.insets= new Insets(2,2,2,2);
           panelFlowInjectionVariabels.add(textFlowInjectionVariables[i],gbc);
           counter1++;
        }

        int counter3 = 0;
        int counter4 = 3;
        for(i=1;i<noOfVariables;i+=2) {
            gbc.gridx = counter4;
            gbc.gridy = counter3;
            gbc.fill = GridBagConstraints.BOTH;
            // The 45-pixel left inset separates the second pair of columns from the first.
            gbc.insets = new Insets(2,45,2,2);
            panelFlowInjectionVariabels.add(checkFlowInjectionVariables[i],gbc);
            counter3++;
        }

        counter3 = 0;
        counter4 = 4;
        for(i=1;i<noOfVariables;i+=2) {
            gbc.gridx = counter4;
            gbc.gridy = counter3;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(2,2,2,2);
            panelFlowInjectionVariabels.add(textFlowInjectionVariables[i],gbc);
            counter3++;
        }

        // Makes the finished grid the scroll pane's view, so a long variable list scrolls inside
        // the fixed 325 by 100 area.
        variableScrollPane.setViewportView(panelFlowInjectionVariabels);
    }

    /**
     * Finds the field by comparing the event's action command with each injectable name, ignoring
     * case, and stops at the first match. If two names differ only in case, a click on the later
     * box toggles the earlier field.
     */
    private void checkFlowVariableActionPerformed(ActionEvent ev) {
        String keyword = ev.getActionCommand().trim();
        int i = 0;
        for(i=0;i<noOfVariables;i++) {
            if(flowVarNewList[i].trim().equalsIgnoreCase(keyword)) {
                break;
            }
        }
        // When no name matches, the loop ends with i equal to noOfVariables and this test skips
        // the update.
        if(i >= 0 && i < noOfVariables) 
            textFlowInjectionVariables[i].setEnabled(checkFlowInjectionVariables[i].isSelected());
    }

/**
 * Receives the function text and puts it in the field that getValues() reads when Choose Function
 * Form is selected; the FunctionalFormDialog is given this dialog when it is created.
 */
@Override
public void setAnalyticValue(String s) throws AcrException {
    functionTextField.setText(s);
}
    
}
