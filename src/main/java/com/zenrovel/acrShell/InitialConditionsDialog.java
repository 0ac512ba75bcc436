/*
 * Collects one initial condition for a dependent variable through a Swing dialog and turns it into
 * a free-form command. Three groups of radio buttons choose how the new value combines with any
 * earlier condition (a keyword kept in typeOfInitialCondition), where it applies (text built by
 * getApplyToCondition) and what the value is (text built by getOtherCommand). setAnalyticValue and
 * setTabularCommand let outside code fill the functional-form field and the tabular area. Apply
 * gathers these pieces into an InitialBoundaryConditionCommand. It then either hands the generated
 * text to the shell's command panel under IBC or, when setSandiaFlag(true) was called, stores it
 * for getSandiaInitialConditionsDialogCommand. Change listeners keep several text fields and the
 * region-volume combo box enabled only while their radio button is selected.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.InitialBoundaryConditionCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.ChangeEvent;

/**
 * Extends acrDialog and uses its inherited fields _bean, _vBean, _helpButton and the _region
 * widget references, which the constructor assigns before calling setRegions.
 */
public class InitialConditionsDialog extends acrDialog {
	
	/**
	 * Chooses where Apply sends its result. False, the default, sends it to the command panel;
	 * true only stores it in _sandiaInitialConditionsDialogCommand.
	 */
	private boolean _sandiaFlag = false;		
	/**
	 * Holds the command built by the last Apply made while the flag was true. It stays empty until
	 * then, and each later Apply overwrites it.
	 */
	private String _sandiaInitialConditionsDialogCommand = "";	
   public boolean getSandiaFlag(){return _sandiaFlag;}
	public void setSandiaFlag(boolean sandiaFlag){_sandiaFlag = sandiaFlag;}
	public String getSandiaInitialConditionsDialogCommand(){return _sandiaInitialConditionsDialogCommand;}
	public void setSandiaInitialConditionsDialogCommand(String cmd){_sandiaInitialConditionsDialogCommand = cmd;}

    /**
     * Starts empty, matching the Replace button that is selected by default. Only the Add,
     * Subtract, Multiply and Divide handlers set it to their own keyword, and Replace clears it.
     */
    private   String typeOfInitialCondition = new String("");
	/**
	 * Tabular-relation panel. Either variable combo box handler creates it lazily with _bean, and
	 * every click of the tabular radio button replaces it with a fresh one built from this dialog.
	 */
	private acrGuiTabularRelationPanel panelTabular =null;
    private  boolean state ;
    private   String[] variableList;
    
  /** Creates new form InitialConditionsDialog */
  public InitialConditionsDialog(acrShell parentArg, ShellBean beanArg,VisualizerBean vBeanArg, boolean modal) {
    // The base constructor runs first. initComponents below reads _bean for the dependent-variable
    // list, so it relies on _bean being set by this call.
    super(parentArg, beanArg,vBeanArg, modal);
	typeOfInitialCondition = new String();
	panelTabular = null;
    initComponents();  
    // Disable Entire Boundary if not structured
    initialEntireBoundRButton.setEnabled(false);
    // The button is disabled first so that Entire Boundary stays off if isStructured throws.
    // Otherwise it is enabled only when _vBean reports a structured case.
    try{
      initialEntireBoundRButton.setEnabled(_vBean.isStructured());
    }catch (Exception e){
    }
    // setting combo boxes and buttons in the base class
    _regionVolumeComboBox = initialRegionVolumeCBox;
    _regionComboBox = initialRegionAreaCBox;
    _regionDirectionComboBox = initialRegionAreaDirCBox;
    _regionRadioButton = initialRegionAreaRButton;
    _entireRegionRadioButton = initialEntireBoundRButton;
    _entireRegionComboBox = initialEntireBoundCBox;
    setRegions();
    // Pressing Enter anywhere in the dialog triggers Apply.
    getRootPane().setDefaultButton(acrShell_InitialConditionsDialog_applyButton);
    // setting minimum size to relatively small
    packSpecial();
    // The Help button gets no listener in initComponents. It is handed to the base class here
    // together with the key ZINIT, which is also the name given to the dialog.
    _helpButton = acrShell_InitialConditionsDialog_helpButton;
    initHelp("ZINIT");
    }
   
  
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        volumeGroup = new ButtonGroup();
        regionGroup = new ButtonGroup();
        CenterPanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        initialSelectVariabLabel = new javax.swing.JLabel();
        // Filled from the bean's dependent-variable list. Its action handler keeps the tabular
        // panel's variable pair in step with the selection.
        initialDependentVarCBox = new javax.swing.JComboBox( _bean.getDependentVariable() );
        initialAddRButton = new javax.swing.JRadioButton();
        initialMultiplyRButton = new javax.swing.JRadioButton();
        initialDivideRButton = new javax.swing.JRadioButton();
        initialSubtractRButton = new javax.swing.JRadioButton();
        initialReplaceRButton = new javax.swing.JRadioButton();
        jPanel8 = new javax.swing.JPanel();
        InitialConstantRButton = new javax.swing.JRadioButton();
        initialConstantTField = new javax.swing.JTextField();
        initialChooseRButton = new javax.swing.JRadioButton();
        initialTabularRButton = new javax.swing.JRadioButton();
        initialTableRButton = new javax.swing.JRadioButton();
        initialFuncTField = new javax.swing.JTextField();
        initialTFileTField = new javax.swing.JTextField();
        initialScrollPane = new javax.swing.JScrollPane();
        initialTabularTArea = new javax.swing.JTextArea();
        BrowseInitialTabularFileButton = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        initialEntireDomainRButton = new javax.swing.JRadioButton();
        initialRegionVolRButton = new javax.swing.JRadioButton();
        initialEntireBoundRButton = new javax.swing.JRadioButton();
        initialRegionAreaRButton = new javax.swing.JRadioButton();
        initialRegionAreaDirCBox = new javax.swing.JComboBox();
        initialSelect1Label = new javax.swing.JLabel();
        // The independent and boundary lists are taken from acrGuiVarCollection once, when these
        // boxes are built.
        initialInDepCBox = new javax.swing.JComboBox(acrGuiVarCollection.independentVar);
        initialEntireBoundCBox = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar( ) );
        initialRegionVolumeCBox = new javax.swing.JComboBox();
        initialRegionAreaCBox = new javax.swing.JComboBox();
        ButtonPanel = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        acrShell_InitialConditionsDialog_applyButton = new javax.swing.JButton();
        acrShell_InitialConditionsDialog_cancelButton = new javax.swing.JButton();
        acrShell_InitialConditionsDialog_helpButton = new javax.swing.JButton();

        setTitle("Specify Initial Conditions At ...");
        setName("ZINIT");
        // The window's close box goes to closeDialog, which hides and disposes the dialog, whereas
        // the Close button only hides it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        CenterPanel.setLayout(new java.awt.GridBagLayout());

        CenterPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        CenterPanel.setName("Inhelpboco");
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel6.setLayout(new java.awt.GridBagLayout());

        jPanel6.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Initial Conditions ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        initialSelectVariabLabel.setText("Select Dependent Variable: ");
        // No gridx or gridy is set, so the label and the combo box added after it take the next
        // relative cells of the first row, above the operation buttons that start at gridy 2.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 10, 5, 0);
        jPanel6.add(initialSelectVariabLabel, gridBagConstraints1);

        initialDependentVarCBox.setPreferredSize(new java.awt.Dimension(80, 25));
        initialDependentVarCBox.setName("initialDependentVarCBox");
        initialDependentVarCBox.setMinimumSize(new java.awt.Dimension(70, 25));
        initialDependentVarCBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialDependentVarCBoxActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(1, 2, 5, 0);
        jPanel6.add(initialDependentVarCBox, gridBagConstraints2);

        // Local group; ButtonGroup.add stores the group in each button's model, so the one-of-five
        // rule still holds after this method returns. The visual order follows gridy: Replace (2),
        // Add (3), Subtract (4), Multiply (5), Divide (6), not the order of creation.
        ButtonGroup initialGroup = new ButtonGroup();
        initialAddRButton.setText(" Add to previously specified condition ");
        initialAddRButton.setName("initialAddRButton");
        initialGroup.add(initialAddRButton);
        initialAddRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialAddRButtonActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.anchor = GridBagConstraints.WEST;
        gridBagConstraints13.insets = new Insets(0, 10, 0, 0);
        jPanel6.add(initialAddRButton, gridBagConstraints13);

        initialMultiplyRButton.setText(" Multiply by previously specified condition ");
        initialMultiplyRButton.setName("initialMultiplyRButton");
        initialGroup.add(initialMultiplyRButton);
        initialMultiplyRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialMultiplyRButtonActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 5;
        gridBagConstraints7.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.insets = new Insets(0, 10, 0, 0);
        jPanel6.add(initialMultiplyRButton, gridBagConstraints7);

        initialDivideRButton.setText(" Divide previously specified condition by ");
        initialDivideRButton.setName("initialDivideRButton");
        initialGroup.add(initialDivideRButton);
        initialDivideRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialDivideRButtonActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 6;
        gridBagConstraints8.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.insets = new Insets(0, 10, 0, 0);
        jPanel6.add(initialDivideRButton, gridBagConstraints8);

        initialSubtractRButton.setText(" Subtract from previously specified condition ");
        initialSubtractRButton.setName("initialSubtractRButton");
        initialGroup.add(initialSubtractRButton);
        initialSubtractRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialSubtractRButtonActionPerformed(evt);
            }
        });
        // Unlike the other four operation buttons, Subtract sets no fill, so it keeps its
        // preferred width inside its row.
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.insets = new Insets(0, 10, 0, 0);
        jPanel6.add(initialSubtractRButton, gridBagConstraints5);

        // Replace starts selected, which matches the empty typeOfInitialCondition set in the
        // constructor. Apply therefore sends an empty keyword unless another operation is clicked.
        initialReplaceRButton.setSelected(true);
        initialReplaceRButton.setText(" Replace previously specified condition(if any) ");
        initialReplaceRButton.setName("initialReplaceRButton");
        initialGroup.add(initialReplaceRButton);
        initialReplaceRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialReplaceRButtonActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel6.add(initialReplaceRButton, gridBagConstraints);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        // gridx and gridy are left relative, so Initial Conditions lands at row 0. Apply To is
        // placed at gridy 1 and Other Conditions at gridy 2, so on screen Apply To sits in the
        // middle even though it is built last.
        jPanel1.add(jPanel6, gridBagConstraints9);

        jPanel8.setLayout(new java.awt.GridBagLayout());

        jPanel8.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Other Conditions ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // A second local group, for the four value sources. Constant starts selected, so a source
        // is already chosen before the user clicks anything.
        ButtonGroup intialOtherGroup = new ButtonGroup();
        InitialConstantRButton.setSelected(true);
        InitialConstantRButton.setText(" Constant ");
        InitialConstantRButton.setName("InitialConstantRButton");
        intialOtherGroup.add(InitialConstantRButton);
        InitialConstantRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                InitialConstantRButtonActionPerformed(evt);
            }
        });
        // The change listener, not the action listener, enables the constant field. It therefore
        // also reacts when another button in the group takes the selection away and disables the
        // field again.
        InitialConstantRButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                InitialConstantRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.gridwidth = 2;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints6.insets = new Insets(0, 10, 0, 0);
        jPanel8.add(InitialConstantRButton, gridBagConstraints6);

        // Column 2 of this panel holds the constant, function, tabular area and file path in rows
        // 0 to 3, each beside its radio button.
        initialConstantTField.setColumns(15);
        initialConstantTField.setName("initialConstantTField");
        initialConstantTField.setMinimumSize(new java.awt.Dimension(110, 21));
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 2;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        jPanel8.add(initialConstantTField, gridBagConstraints19);

        initialChooseRButton.setText(" Choose Functional Form ");
        initialChooseRButton.setName("initialChooseRButton");
        intialOtherGroup.add(initialChooseRButton);
        initialChooseRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialChooseRButtonActionPerformed(evt);
            }
        });
        initialChooseRButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                initialChooseRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.gridwidth = 2;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints10.insets = new Insets(0, 10, 0, 0);
        jPanel8.add(initialChooseRButton, gridBagConstraints10);

        initialTabularRButton.setText(" Enter tabular Relation ");
        initialTabularRButton.setName("initialTabularRButton");
        intialOtherGroup.add(initialTabularRButton);
        initialTabularRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialTabularRButtonActionPerformed(evt);
            }
        });
        initialTabularRButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                initialTabularRButtonStateChanged(evt);
            }
        });
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.gridwidth = 2;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new Insets(0, 10, 0, 0);
        jPanel8.add(initialTabularRButton, gridBagConstraints17);

        initialTableRButton.setText(" Get table from file:(*) ");
        initialTableRButton.setName("initialTableRButton");
        intialOtherGroup.add(initialTableRButton);
        initialTableRButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                initialTableRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 3;
        gridBagConstraints16.gridwidth = 2;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints16.insets = new Insets(0, 10, 0, 0);
        jPanel8.add(initialTableRButton, gridBagConstraints16);

        initialFuncTField.setColumns(15);
        initialFuncTField.setName("initialFuncTField");
        // Starts disabled because Choose Functional Form is not selected at first;
        // initialChooseRButtonStateChanged turns it on.
        initialFuncTField.setEnabled(false);
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 2;
        gridBagConstraints20.gridy = 1;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        jPanel8.add(initialFuncTField, gridBagConstraints20);

        initialTFileTField.setColumns(10);
        initialTFileTField.setName("initialTFileTField");
        initialTFileTField.setEnabled(false);
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 3;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        jPanel8.add(initialTFileTField, gridBagConstraints11);

        // The tabular area scrolls only vertically, and its small preferred size keeps the dialog
        // compact while the scroll pane shows the rest of the text.
        initialScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        initialScrollPane.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        initialScrollPane.setPreferredSize(new java.awt.Dimension(40, 30));
        initialTabularTArea.setName("initialTabularTArea");
        initialTabularTArea.setEnabled(false);
        initialTabularTArea.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                initialTabularTAreaCaretUpdate(evt);
            }
        });

        initialScrollPane.setViewportView(initialTabularTArea);

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 2;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        jPanel8.add(initialScrollPane, gridBagConstraints21);

        BrowseInitialTabularFileButton.setText(">>>");
        BrowseInitialTabularFileButton.setPreferredSize(new java.awt.Dimension(55, 25));
        BrowseInitialTabularFileButton.setName("BrowseInitialTabularFileButton");
        BrowseInitialTabularFileButton.setMinimumSize(new java.awt.Dimension(55, 25));
        // Enabled and disabled together with the file field by initialTableRButtonStateChanged.
        BrowseInitialTabularFileButton.setEnabled(false);
        BrowseInitialTabularFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BrowseInitialTabularFileButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 3;
        gridBagConstraints22.gridy = 3;
        gridBagConstraints22.anchor = GridBagConstraints.WEST;
        // This is the only weightx set in the Other Conditions panel, so any spare width there
        // goes to the browse button's column.
        gridBagConstraints22.weightx = 1.0;
        gridBagConstraints22.insets = new Insets(0, 10, 0, 0);
        jPanel8.add(BrowseInitialTabularFileButton, gridBagConstraints22);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        jPanel1.add(jPanel8, gridBagConstraints12);

        jPanel7.setLayout(new java.awt.GridBagLayout());

        jPanel7.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // Entire Domain starts selected. All four Apply To buttons share volumeGroup, so
        // getApplyToCondition finds one of them selected.
        initialEntireDomainRButton.setSelected(true);
        initialEntireDomainRButton.setText(" Entire Domain ");
        volumeGroup.add(initialEntireDomainRButton);
        initialEntireDomainRButton.setName("initialEntireDomainRButton");
        initialEntireDomainRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialEntireDomainRButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 0;
        // A gridwidth of 10 lets Entire Domain stretch across the columns used by the combo boxes
        // in the rows below it.
        gridBagConstraints14.gridwidth = 10;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        gridBagConstraints14.weightx = 1.0;
        gridBagConstraints14.insets = new Insets(0, 10, 0, 0);
        jPanel7.add(initialEntireDomainRButton, gridBagConstraints14);

        initialRegionVolRButton.setText(" Region(Volume) ");
        volumeGroup.add(initialRegionVolRButton);
        initialRegionVolRButton.setName("initialRegionVolRButton");
        initialRegionVolRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialRegionVolRButtonActionPerformed(evt);
            }
        });

        initialRegionVolRButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                initialRegionVolRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints3.insets = new Insets(0, 10, 0, 0);
        jPanel7.add(initialRegionVolRButton, gridBagConstraints3);

        initialEntireBoundRButton.setText(" Entire Boundary: ");
        volumeGroup.add(initialEntireBoundRButton);
        initialEntireBoundRButton.setName("initialEntireBoundRButton");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 2;
        gridBagConstraints31.fill = GridBagConstraints.BOTH;
        gridBagConstraints31.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints31.insets = new Insets(0, 10, 0, 0);
        jPanel7.add(initialEntireBoundRButton, gridBagConstraints31);

        initialRegionAreaRButton.setText(" Region (Area) :");
        volumeGroup.add(initialRegionAreaRButton);
        initialRegionAreaRButton.setName("initialRegionAreaRButton");
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 3;
        gridBagConstraints30.fill = GridBagConstraints.BOTH;
        gridBagConstraints30.insets = new Insets(0, 10, 0, 0);
        jPanel7.add(initialRegionAreaRButton, gridBagConstraints30);

        initialRegionAreaDirCBox.setPreferredSize(new java.awt.Dimension(50, 25));
        initialRegionAreaDirCBox.setName("initialRegionAreaDirCBox");
        initialRegionAreaDirCBox.setMinimumSize(new java.awt.Dimension(50, 25));
        // The direction box starts disabled, and no handler in this class enables it.
        // getApplyToCondition appends its value only when it is enabled and has items.
        initialRegionAreaDirCBox.setEnabled(false);
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 2;
        gridBagConstraints23.gridy = 3;
        gridBagConstraints23.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints23.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel7.add(initialRegionAreaDirCBox, gridBagConstraints23);

        initialSelect1Label.setText("Select Independent variable");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 4;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new Insets(0, 10, 0, 3);
        jPanel7.add(initialSelect1Label, gridBagConstraints18);

        initialInDepCBox.setPreferredSize(new java.awt.Dimension(80, 25));
        initialInDepCBox.setName("initialInDepCBox");
        initialInDepCBox.setMinimumSize(new java.awt.Dimension(70, 25));
        initialInDepCBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initialInDepCBoxActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 4;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel7.add(initialInDepCBox, gridBagConstraints15);

        initialEntireBoundCBox.setPreferredSize(new java.awt.Dimension(75, 25));
        initialEntireBoundCBox.setName("initialEntireBoundCBox");
        initialEntireBoundCBox.setMinimumSize(new java.awt.Dimension(75, 25));
        // Starts disabled. Unlike the region-volume box, no handler in this class toggles it.
        initialEntireBoundCBox.setEnabled(false);

        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 2;
        gridBagConstraints32.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel7.add(initialEntireBoundCBox, gridBagConstraints32);

        initialRegionVolumeCBox.setPreferredSize(new java.awt.Dimension(75, 25));
        initialRegionVolumeCBox.setName("initialRegionVolumeCBox");
        initialRegionVolumeCBox.setMinimumSize(new java.awt.Dimension(75, 25));
        initialRegionVolumeCBox.setEnabled(false);

        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 1;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel7.add(initialRegionVolumeCBox, gridBagConstraints33);

        initialRegionAreaCBox.setPreferredSize(new java.awt.Dimension(75, 25));
        initialRegionAreaCBox.setName("initialRegionAreaCBox");
        initialRegionAreaCBox.setMinimumSize(new java.awt.Dimension(75, 25));
        initialRegionAreaCBox.setEnabled(false);

        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 1;
        gridBagConstraints34.gridy = 3;
        gridBagConstraints34.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel7.add(initialRegionAreaCBox, gridBagConstraints34);

        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        jPanel1.add(jPanel7, gridBagConstraints24);

        CenterPanel.add(jPanel1, new java.awt.GridBagConstraints());

        ButtonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        acrShell_InitialConditionsDialog_applyButton.setText("Apply");
        acrShell_InitialConditionsDialog_applyButton.setName("acrShell_InitialConditionsDialog_applyButton");
        acrShell_InitialConditionsDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_InitialConditionsDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_InitialConditionsDialog_applyButton);

        acrShell_InitialConditionsDialog_cancelButton.setText("Close");
        acrShell_InitialConditionsDialog_cancelButton.setName("acrShell_InitialConditionsDialog_cancelButton");
        acrShell_InitialConditionsDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_InitialConditionsDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_InitialConditionsDialog_cancelButton);

        acrShell_InitialConditionsDialog_helpButton.setText("Help");
        acrShell_InitialConditionsDialog_helpButton.setName("acrShell_InitialConditionsDialog_helpButton");
        jPanel2.add(acrShell_InitialConditionsDialog_helpButton);

        ButtonPanel.add(jPanel2);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        CenterPanel.add(ButtonPanel, gridBagConstraints4);

        // CenterPanel goes into the content pane's Center area, with the form at its first row and
        // the button row at gridy 1 below it.
        getContentPane().add(CenterPanel, "Center");

        // Sizes the window to the preferred sizes. The constructor later changes enabled states
        // and calls packSpecial.
        pack();
    }// </editor-fold>                        

    /**
     * Only disables the region-volume box. The change listener on the Region(Volume) button does
     * the same when that button loses selection, so this is a second path to the same state.
     */
    private void initialEntireDomainRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialEntireDomainRButtonActionPerformed
            initialRegionVolumeCBox.setEnabled(false);
}//GEN-LAST:event_initialEntireDomainRButtonActionPerformed

    /**
     * Lets the user pick a tbl file, starting in the shared auxiliary-files directory. On approval
     * the full path goes into the file field, and the folder the chooser ended in becomes the new
     * auxiliary directory, so the next browse starts there.
     */
    private void BrowseInitialTabularFileButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BrowseInitialTabularFileButtonActionPerformed
            JFileChooser fdlg = new JFileChooser();
    NewFileFilter fileFilter=new NewFileFilter();
    fileFilter.addExtension("tbl");
    // The filter shows only files with the tbl extension and labels them with the application name
    // in upper case.
    fileFilter.setDescription(Main.getApplication().toUpperCase() + " Tabular Files");
    fdlg.setFileFilter(fileFilter);
    fdlg.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fdlg.setDialogTitle("Choose Tabular File to Read From ...");
    String auxDir = Main.getAuxFilesDirectory();
    fdlg.setCurrentDirectory(new File(auxDir));
    // Any result other than APPROVE_OPTION, such as cancel or closing the chooser, leaves both the
    // field and the saved directory untouched.
    if (fdlg.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return ;
    initialTFileTField.setText(fdlg.getSelectedFile().toString());
    //save setting
    Main.setAuxFilesDirectory(fdlg.getCurrentDirectory().getPath());
}//GEN-LAST:event_BrowseInitialTabularFileButtonActionPerformed

    /**
     * Caret moves made while the area lacks focus are sent back to the start, so the area shows the
     * top of the text set through setTabularCommand, while typing is left alone.
     */
    private void initialTabularTAreaCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_initialTabularTAreaCaretUpdate
            if (!initialTabularTArea.isFocusOwner())
                initialTabularTArea.setCaretPosition(0);
}//GEN-LAST:event_initialTabularTAreaCaretUpdate

    /**
     * Opens the functional-form dialog with this dialog as parent and labels it with the currently
     * selected dependent and independent variables. setAnalyticValue, further down, writes into
     * initialFuncTField, which getOtherCommand reads while this button is selected.
     */
    private void initialChooseRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialChooseRButtonActionPerformed
            FunctionalFormDialog funcDlg = new FunctionalFormDialog(this);
    funcDlg.setRadioLabels((String)initialDependentVarCBox.getSelectedItem());
    funcDlg.setLabelText((String)initialInDepCBox.getSelectedItem());
    funcDlg.setAnalyticIndependentVariable((String)initialInDepCBox.getSelectedItem());
    funcDlg.show();
}//GEN-LAST:event_initialChooseRButtonActionPerformed

    /**
     * Resets the tabular panel's variable pair whenever the independent variable changes, creating
     * the panel with _bean if none exists yet. setTabularFuncCommand runs only when the tabular
     * area already holds text, so an untouched area stays empty.
     */
    private void initialInDepCBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialInDepCBoxActionPerformed
            if(this.panelTabular==null) {
      this.panelTabular=new acrGuiTabularRelationPanel(_bean);
    }
    
    this.panelTabular.setTabularVariables((String)initialDependentVarCBox.getSelectedItem(), (String)initialInDepCBox.getSelectedItem() );   
    if (initialTabularTArea.getText().trim().length() !=0)    panelTabular.setTabularFuncCommand();
}//GEN-LAST:event_initialInDepCBoxActionPerformed

    /**
     * Same steps as the independent-variable handler, run when the dependent variable changes. The
     * names are passed untrimmed here, while the tabular button handler trims them.
     */
    private void initialDependentVarCBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialDependentVarCBoxActionPerformed
            if(this.panelTabular==null) {
      this.panelTabular=new acrGuiTabularRelationPanel(_bean);
    }
    
    this.panelTabular.setTabularVariables((String)initialDependentVarCBox.getSelectedItem(), (String)initialInDepCBox.getSelectedItem() );   
    if(initialTabularTArea.getText().trim().length()!=0)
		panelTabular.setTabularFuncCommand();
}//GEN-LAST:event_initialDependentVarCBoxActionPerformed

    /**
     * Each click builds a new panel bound to this dialog, then keeps asking for the number of data
     * sets until it gets a usable answer. For example, an answer of 3 passes 3 to setNoOfDataSets
     * and shows the panel.
     */
    private void initialTabularRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialTabularRButtonActionPerformed
            this.panelTabular=new acrGuiTabularRelationPanel(this);
    this.panelTabular.setTabularVariables(((String)initialDependentVarCBox.getSelectedItem()).trim(), ((String)initialInDepCBox.getSelectedItem()).trim() );   
  while (true){
    // Possible answers: cancel or an empty answer selects Constant again and stops; 0 or -2 shows
    // a message and asks again; 2.5, abc or a value with a leading space fails parseInt, shows a
    // different message and asks again.
    String input = JOptionPane.showInputDialog(this , "Enter No of data Sets");
    // showInputDialog returns null on Cancel or when its window is closed. Selecting Constant
    // moves the group off the tabular option, so its change listener disables the tabular area
    // again.
    if (input==null || input.length()==0){
        InitialConstantRButton.setSelected(true);
        return;
      }
    int ii;
    try{
      // parseInt accepts an optional sign but no spaces or decimals, so +3 is accepted while " 3"
      // is rejected.
      Integer noDataSets = new Integer(Integer.parseInt(input));
      ii = noDataSets.intValue();
      if (ii>0){
        this.panelTabular.setNoOfDataSets(ii);
        this.panelTabular.showPanel();
        return;
      }
      else{
        JOptionPane.showMessageDialog(this , "Enter Positive Number of Data Sets");
      }
    } 
    catch(NumberFormatException e) {
      JOptionPane.showMessageDialog(this , "Only Integer numbers are allowed as Number of Data Sets");
    }
  }
}//GEN-LAST:event_initialTabularRButtonActionPerformed

    // empty event handler
    private void InitialConstantRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_InitialConstantRButtonActionPerformed
    }//GEN-LAST:event_InitialConstantRButtonActionPerformed

    /**
     * Enables the region-volume box on click. The change listener on the same button also keeps it
     * in step when another Apply To button is chosen.
     */
    private void initialRegionVolRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialRegionVolRButtonActionPerformed
            initialRegionVolumeCBox.setEnabled(true);
}//GEN-LAST:event_initialRegionVolRButtonActionPerformed

    /**
     * The operation keywords are stored exactly as written here, mixed case included, and passed
     * unchanged to setTypeOfInitialBoundary on Apply.
     */
    private void initialDivideRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialDivideRButtonActionPerformed
            typeOfInitialCondition="DIVIde";
}//GEN-LAST:event_initialDivideRButtonActionPerformed

    private void initialMultiplyRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialMultiplyRButtonActionPerformed
            typeOfInitialCondition="MULTiply";
}//GEN-LAST:event_initialMultiplyRButtonActionPerformed

    private void initialSubtractRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialSubtractRButtonActionPerformed
            typeOfInitialCondition="SUBTract";
}//GEN-LAST:event_initialSubtractRButtonActionPerformed

    private void initialAddRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialAddRButtonActionPerformed
            typeOfInitialCondition="ADD";
}//GEN-LAST:event_initialAddRButtonActionPerformed

    private void initialReplaceRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialReplaceRButtonActionPerformed
            typeOfInitialCondition="";
}//GEN-LAST:event_initialReplaceRButtonActionPerformed

    /**
     * Builds the command from the dependent variable, the operation keyword, the apply-to text and
     * the value text. If getOtherCommand returns null it has already shown a message, and Apply
     * ends without producing anything. The dialog stays open after Apply.
     */
    private void acrShell_InitialConditionsDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_InitialConditionsDialog_applyButtonActionPerformed
            CommandPanel panel = _bean.getCommandPanel();
    InitialBoundaryConditionCommand command = new InitialBoundaryConditionCommand();
    // The variable name is trimmed. The keyword goes in as stored, which is empty for Replace.
    command.setInitialBoundaryDependentVariable(((String)initialDependentVarCBox.getSelectedItem()).trim());
    command.setTypeOfInitialBoundary(typeOfInitialCondition);
    command.setApplyToVariable(getApplyToCondition());
    String newStr = getOtherCommand();
    if (newStr == null) return;
    command.setOtherCommand(newStr.trim());
    
    // With the flag false the text goes to the command panel under the key IBC. With it true only
    // the stored string changes, and the caller reads it back through
    // getSandiaInitialConditionsDialogCommand.
    if(!getSandiaFlag()) 
		panel.setCommandText("IBC",command.generateFreeformCommand());
    else
		setSandiaInitialConditionsDialogCommand(command.generateFreeformCommand());
}//GEN-LAST:event_acrShell_InitialConditionsDialog_applyButtonActionPerformed

  /**
   * Maps the selected Apply To button to target text. Entire Domain gives everywhere;
   * Region(Volume) with item 4 gives ID=4; Entire Boundary gives the trimmed boundary item; Region
   * (Area) with item 4 and direction Z gives ID=4 Z. If no branch assigns a value, the empty
   * starting string is returned.
   */
  private String getApplyToCondition(){
    String result = new String("");
    if ( initialEntireDomainRButton.isSelected() )
      result = "everywhere";
    else if ( initialRegionVolRButton.isSelected() )
      result = "ID=" + ((String)initialRegionVolumeCBox.getSelectedItem() ).trim() ;
    else if ( initialEntireBoundRButton.isSelected() ){
      // The structure is checked again at Apply time. When _vBean is not structured the result
      // stays empty; an AcrException also leaves it empty, but only after a status-bar message.
      try{
        if ( _vBean.isStructured() )
          result = ((String)initialEntireBoundCBox.getSelectedItem() ).trim() ;
      }
      catch ( AcrException e ){
        Main.setStatus("Exception occured while getting ?Structured? information");
      }
    }
    else if ( initialRegionAreaRButton.isSelected() ){
      result = "ID=" + ((String)initialRegionAreaCBox.getSelectedItem() ).trim() ;

      // When the direction box is disabled or empty, the result is just ID= followed by the area
      // item, for example ID=4.
      if ( initialRegionAreaDirCBox.isEnabled() && initialRegionAreaDirCBox.getItemCount()>0 )
        result += " " + ((String)initialRegionAreaDirCBox.getSelectedItem() ).trim();
    }
    return result;
  }

  /**
   * Turns the selected value source into command text, or shows a message and returns null, which
   * tells Apply to stop. The checks are separate ifs rather than else-ifs; because the buttons
   * share a group, only one of them matches.
   */
  private String getOtherCommand(){
    String otherCommand = new String();
    if (  InitialConstantRButton.isSelected() ){
      try{
        String str=initialConstantTField.getText().trim();
        // The parse only validates the input. For example, 2.5e3 and -1 pass, while abc or 1,5
        // land in the catch. The command keeps the trimmed text as typed, not the parsed number.
        Double examVarAsDouble = new Double( 1.0);
        if (str.length() == 0 ) {
          showErrorMessage ("Enter Constant value for "+" Other Conditions ");
          return null;
        }
        if(str!=null && str.length()>0) 
          examVarAsDouble = new Double(Double.parseDouble(str));
      }catch(Exception e){
        JOptionPane.showMessageDialog(this,"A 'Number Format Exception' has Occured: Only Real or Integer numbers are allowed For Constant Value.");
        return null;
      }
      otherCommand = initialConstantTField.getText().trim();
    }
    if ( initialChooseRButton.isSelected() ){

      // There is no blank check in this branch, so an empty function field falls through to the
      // final check.
      otherCommand = initialFuncTField.getText().trim();
    }
    if ( initialTabularRButton.isSelected() ){
      if (initialTabularTArea.getText().trim().length() == 0)
      { showErrorMessage ("Enter Tabular Relation Value");
      return null;
      }
      // Example: independent variable "X" and table text "0 1" give "indep. var X 0 1".
      otherCommand = "indep. var " + ((String)initialInDepCBox.getSelectedItem() ).trim() + " " + initialTabularTArea.getText().trim();
    }
    if ( initialTableRButton.isSelected()){
      if (initialTFileTField.getText().trim().length() == 0)
      { showErrorMessage ("Specify or Browse Tabular File");
      return null;
      }
      // A path such as data.tbl becomes in file 'data.tbl'. The path is wrapped in single quotes
      // as it is, without escaping.
      otherCommand = "in file '"+ initialTFileTField.getText().trim() + "'";
    }
    // The functional-form choice can reach this check with an empty field. The constant, tabular
    // and file choices return early when blank.
    if (otherCommand == null || otherCommand.length() == 0) {
      showErrorMessage ("Specify Value For Selected Other Condition");
      return null;
    }
    return otherCommand;
  }
  /**
   * The change listener fires on any change to this button's model, so leaving Get table from file
   * for another source disables the file field and the browse button again.
   */
  private void initialTableRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_initialTableRButtonStateChanged
            
    boolean state = initialTableRButton.isSelected();
    initialTFileTField.setEnabled(state);
    BrowseInitialTabularFileButton.setEnabled(state);
}//GEN-LAST:event_initialTableRButtonStateChanged

    /**
     * Enables the tabular area only while Enter tabular Relation is selected; setTabularCommand
     * can still fill it while it is disabled.
     */
    private void initialTabularRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_initialTabularRButtonStateChanged
            initialTabularTArea.setEnabled( initialTabularRButton.isSelected() );
}//GEN-LAST:event_initialTabularRButtonStateChanged

    /**
     * Enables the functional-form field only while Choose Functional Form is selected.
     */
    private void initialChooseRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_initialChooseRButtonStateChanged
            initialFuncTField.setEnabled( initialChooseRButton.isSelected() );
}//GEN-LAST:event_initialChooseRButtonStateChanged

    /**
     * Enables the constant field only while Constant is selected. Constant starts selected, so the
     * field starts enabled.
     */
    private void InitialConstantRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_InitialConstantRButtonStateChanged
            initialConstantTField.setEnabled(InitialConstantRButton.isSelected());
}//GEN-LAST:event_InitialConstantRButtonStateChanged

    /**
     * Keeps the region-volume box enabled exactly while Region(Volume) is selected, including when
     * Entire Boundary or Region (Area) takes the selection.
     */
    private void initialRegionVolRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_initialRegionVolRButtonStateChanged
            initialRegionVolumeCBox.setEnabled(initialRegionVolRButton.isSelected());
}//GEN-LAST:event_initialRegionVolRButtonStateChanged

    /**
     * Close only hides the dialog, so its selections and text are still there if it is shown
     * again.
     */
    private void acrShell_InitialConditionsDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_InitialConditionsDialog_cancelButtonActionPerformed
            setVisible(false);
}//GEN-LAST:event_acrShell_InitialConditionsDialog_cancelButtonActionPerformed
    /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {
    setVisible(false);
    dispose();
  }
    
    // <editor-fold defaultstate="collapsed">                          
    private javax.swing.JButton BrowseInitialTabularFileButton;
    private javax.swing.JPanel ButtonPanel;
    private javax.swing.JPanel CenterPanel;
    private javax.swing.JRadioButton InitialConstantRButton;
    private javax.swing.JButton acrShell_InitialConditionsDialog_applyButton;
    private javax.swing.JButton acrShell_InitialConditionsDialog_cancelButton;
    private javax.swing.JButton acrShell_InitialConditionsDialog_helpButton;
    private javax.swing.JRadioButton initialAddRButton;
    private javax.swing.JRadioButton initialChooseRButton;
    private javax.swing.JTextField initialConstantTField;
    private javax.swing.JComboBox initialDependentVarCBox;
    private javax.swing.JRadioButton initialDivideRButton;
    private javax.swing.JComboBox initialEntireBoundCBox;
    private javax.swing.JRadioButton initialEntireBoundRButton;
    private javax.swing.JRadioButton initialEntireDomainRButton;
    /**
     * Public, unlike most widgets here, so code outside this class can read or set the
     * functional-form text directly.
     */
    public javax.swing.JTextField initialFuncTField;
    private javax.swing.JComboBox initialInDepCBox;
    private javax.swing.JRadioButton initialMultiplyRButton;
    private javax.swing.JComboBox initialRegionAreaCBox;
    private javax.swing.JComboBox initialRegionAreaDirCBox;
    private javax.swing.JRadioButton initialRegionAreaRButton;
    private javax.swing.JRadioButton initialRegionVolRButton;
    private javax.swing.JComboBox initialRegionVolumeCBox;
    private javax.swing.JRadioButton initialReplaceRButton;
    private javax.swing.JScrollPane initialScrollPane;
    private javax.swing.JLabel initialSelect1Label;
    private javax.swing.JLabel initialSelectVariabLabel;
    private javax.swing.JRadioButton initialSubtractRButton;
    private javax.swing.JTextField initialTFileTField;
    private javax.swing.JRadioButton initialTableRButton;
    private javax.swing.JRadioButton initialTabularRButton;
    /**
     * Public as well, so outside code can reach the tabular text without going through
     * setTabularCommand.
     */
    public javax.swing.JTextArea initialTabularTArea;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private ButtonGroup regionGroup;
    /**
     * Groups the four Apply To buttons so that getApplyToCondition finds one of them selected.
     */
    private ButtonGroup volumeGroup;
    
    /**
     * Fills this dialog's functional-form field.
     */
    @Override
    public void setAnalyticValue(String value) throws AcrException {
        // Replaces the field text outright. Nothing here selects Choose Functional Form, so the
        // text is used only if that button is selected when Apply is pressed.
        initialFuncTField.setText(value);
    }
    
    /**
     * Replaces the tabular area's text. If the area lacks focus at that moment, the caret handler
     * returns the caret to the start, so the first lines of the table are in view.
     */
    @Override
    public void setTabularCommand(String value) throws AcrException {
        initialTabularTArea.setText(value);
    }
    // </editor-fold>                        
}
