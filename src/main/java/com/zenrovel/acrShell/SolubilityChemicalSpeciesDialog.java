/*
 * Collects the settings for a solubility-limited source of one chemical species and, on Apply,
 * writes them as a freeform command under the key "SSP" in the bean's command panel. The four ways
 * to give the solubility (constant, functional form, tabular relation, table file) share one
 * button group, and each option's change listener enables only its own input. Functional form and
 * tabular relation open helper windows built with this dialog, and the overrides at the end put
 * their texts into the form field and the table area. Apply first builds the option text, where
 * null means a message was already shown, then checks the amount and the release time, fills a
 * SolubilityChemicalSpeciesCommand and hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.SolubilityChemicalSpeciesCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Fields that are used here but not declared here, such as _bean, _regionVolumeComboBox and
 * _helpButton, come from acrDialog. The constructor assigns the last two, and they must be set
 * before the inherited calls that follow them.
 */
public class SolubilityChemicalSpeciesDialog extends acrDialog {	
       
	private JLabel jLabel3;
        private JButton acrShell_SolubilityChemicalSpeciesDialog_cancelButton;
        private JLabel jLabel5;
     private JLabel labelChemicalSPecies;
        private JPanel jPanel1;
        private JTextField textSolubilityBeginRelease;
        private JPanel panelSourceTermChemicalReaction;
        private javax.swing.JRadioButton radioSolubilityEntireDomain;
        private JPanel jPanel3;
        private javax.swing.JRadioButton radioSolubilityConstant;
        private JTextField textSolubilityConstant;
        private JTextField textSolubilityAmountDissolved;
        private JPanel jPanel2;
        private JLabel jLabel4;
        /**
         * Public, unlike the other widgets. Its text is what the functional-form branch of
         * getSolubilityOtherCommand sends. The user does not type it while the option is off,
         * since it is disabled then, and setAnalyticValue fills it.
         */
        public JTextField textSolubilityFunctionalform;
        private javax.swing.JRadioButton radioSolubilityTabularRelation;
        private JButton BrowseChemicalSpeciesTabularFileButton;
        private JLabel jLabel6;
        /**
         * Lists acrGuiVarCollection.chemicalSpecies. The selected name becomes the command's
         * chemical species, the radio labels of the functional-form dialog, and the dependent
         * variable of the tabular panel.
         */
        private javax.swing.JComboBox comboSolubilityDependenVariable;
        private javax.swing.JRadioButton radioSolubilityRegion;
        private JTextArea textSolubilityTabularRelation;
        private javax.swing.JComboBox comboSolubilityIndependentVar;
        private JTextField textSolubilityGetTableFile;
    private JLabel jLabel8;
        private JScrollPane scrollSolubilityTabularRelation;
        /**
         * Enabled only while the Region radio is selected. On Apply its trimmed selection becomes
         * the region "ID=<name>".
         */
        private javax.swing.JComboBox solubilityRegionComboBox;
        private javax.swing.JRadioButton radioSolubilityFunctionalForm;
        private JPanel jPanel5;
        private javax.swing.JRadioButton radioSolubilityGetTableFile;
        private JButton acrShell_SolubilityChemicalSpeciesDialog_helpButton;
        private JPanel jPanel4;
        private JButton acrShell_SolubilityChemicalSpeciesDialog_applyButton;
      
    /**
     * Replaced by a new FunctionalFormDialog each time the functional-form radio fires an action,
     * so no state carries over from one opening to the next.
     */
    private FunctionalFormDialog panelAnalytic = null;
	/**
	 * Two paths create it. The combo handlers create it lazily with _bean. A click on the tabular
	 * radio always replaces it with a new panel built with this dialog.
	 */
	private acrGuiTabularRelationPanel panelTabular = null;
        
   /******************************************************************************
   *  CONSTRUCTORs
   ******************************************************************************/	
   public SolubilityChemicalSpeciesDialog(acrShell parent,final ShellBean solubility_bean,final VisualizerBean visualizer_bean,boolean modal) {
        // The superclass takes the owner, the bean that holds the command panel, the visualizer
        // bean and the modal flag before any widget exists.
        super(parent,solubility_bean,visualizer_bean,modal);
        // Must run before the next lines, since the Apply button, the region combo and the Help
        // button are null until it creates them.
        initComponents();
        // Pressing Enter anywhere in the dialog triggers Apply, with its full validation.
        getRootPane().setDefaultButton(this.acrShell_SolubilityChemicalSpeciesDialog_applyButton);
        this.packSpecial();
         // The region combo is stored in the inherited field first, so that it is already set when
         // setRegions is called.
         _regionVolumeComboBox = solubilityRegionComboBox;
          this.setRegions();        
          
          // The Help button is handed over before initHelp runs. "ZSOUR" matches the name
          // initComponents gives the dialog.
          _helpButton = this.acrShell_SolubilityChemicalSpeciesDialog_helpButton;
          this.initHelp("ZSOUR");
              
   }

   private void initComponents() {
        // Builds every widget, then lays them out. The option panel uses a GridBagLayout whose
        // labels and radios take a 30-pixel left inset in column 0, with their inputs in column 1.
        // Below it sits a BorderLayout strip holding Apply, Cancel and Help.
        jPanel1 = new javax.swing.JPanel();
        panelSourceTermChemicalReaction = new javax.swing.JPanel();
        labelChemicalSPecies = new javax.swing.JLabel();
        // Each combo is filled from a static collection when it is built. Its action listener is
        // added only afterwards, so filling it fires no handler.
        comboSolubilityDependenVariable = new javax.swing.JComboBox(acrGuiVarCollection.chemicalSpecies);
        jLabel6 = new javax.swing.JLabel();
        comboSolubilityIndependentVar = new javax.swing.JComboBox(acrGuiVarCollection.independentVar);
        radioSolubilityConstant = new javax.swing.JRadioButton();
        textSolubilityConstant = new javax.swing.JTextField();
        radioSolubilityFunctionalForm = new javax.swing.JRadioButton();
        textSolubilityFunctionalform = new javax.swing.JTextField();
        radioSolubilityTabularRelation = new javax.swing.JRadioButton();
        scrollSolubilityTabularRelation = new javax.swing.JScrollPane();
        scrollSolubilityTabularRelation.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        textSolubilityTabularRelation = new javax.swing.JTextArea();
        radioSolubilityGetTableFile = new javax.swing.JRadioButton();
        textSolubilityGetTableFile = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        radioSolubilityEntireDomain = new javax.swing.JRadioButton();
        solubilityRegionComboBox = new javax.swing.JComboBox();
        radioSolubilityRegion = new javax.swing.JRadioButton();
        jPanel5 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        textSolubilityAmountDissolved = new javax.swing.JTextField();
        textSolubilityBeginRelease = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        BrowseChemicalSpeciesTabularFileButton = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        acrShell_SolubilityChemicalSpeciesDialog_applyButton = new javax.swing.JButton();
        acrShell_SolubilityChemicalSpeciesDialog_cancelButton = new javax.swing.JButton();
        acrShell_SolubilityChemicalSpeciesDialog_helpButton = new javax.swing.JButton();

        setTitle("Chemical Species");
        setName("ZSOUR");
        // The window close box goes through closeDialog, which hides and also disposes. Cancel
        // only hides.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        panelSourceTermChemicalReaction.setLayout(new java.awt.GridBagLayout());

        // Everything for the species, region, independent variable, the four options and the
        // amount and time rows goes into this titled panel.
        panelSourceTermChemicalReaction.setBorder(new TitledBorder(new EtchedBorder(),  " Solubility-Limited Source For Chemical Species ", TitledBorder.LEFT, TitledBorder.TOP));
        labelChemicalSPecies.setText("Select Chemical Species :");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(10, 30, 0, 0);
        panelSourceTermChemicalReaction.add(labelChemicalSPecies, gridBagConstraints1);

        comboSolubilityDependenVariable.setPreferredSize(new java.awt.Dimension(80, 25));
        comboSolubilityDependenVariable.setName("comboSolubilityDependenVariable");
        comboSolubilityDependenVariable.setMinimumSize(new java.awt.Dimension(80, 25));
        // Each change of species is passed on to the tabular panel through
        // comboSolubilityDependenVariableActionPerformed.
        comboSolubilityDependenVariable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboSolubilityDependenVariableActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints8.insets = new java.awt.Insets(10, 0, 0, 0);
        panelSourceTermChemicalReaction.add(comboSolubilityDependenVariable, gridBagConstraints8);

        jLabel6.setText("Select independent variable :");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new java.awt.Insets(5, 30, 5, 0);
        panelSourceTermChemicalReaction.add(jLabel6, gridBagConstraints4);

        comboSolubilityIndependentVar.setPreferredSize(new java.awt.Dimension(80, 25));
        comboSolubilityIndependentVar.setName("comboSolubilityIndependentVar");
        comboSolubilityIndependentVar.setMinimumSize(new java.awt.Dimension(80, 25));
        comboSolubilityIndependentVar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboSolubilityIndependentVarActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints5.insets = new java.awt.Insets(5, 0, 5, 0);
        panelSourceTermChemicalReaction.add(comboSolubilityIndependentVar, gridBagConstraints5);

        // Local group that makes the four options mutually exclusive. Each button's model keeps
        // the group reachable after this method returns.
        ButtonGroup group = new ButtonGroup();
        // Constant is the default option. It is selected before its change listener is added, so
        // the listener does not fire here. That is why the other three inputs are disabled
        // explicitly below while the constant field stays enabled.
        radioSolubilityConstant.setSelected(true);
        radioSolubilityConstant.setText(" Constant ");
        radioSolubilityConstant.setName("radioSolubilityConstant");
        group.add(radioSolubilityConstant);
        // A change listener fires on deselection as well as selection, so each option both enables
        // and disables its own input. It also fires when code calls setSelected, for example in
        // the tabular fallback.
        radioSolubilityConstant.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioSolubilityConstantStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 4;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new java.awt.Insets(2, 30, 0, 0);
        panelSourceTermChemicalReaction.add(radioSolubilityConstant, gridBagConstraints6);

        textSolubilityConstant.setColumns(10);
        textSolubilityConstant.setDoubleBuffered(true);
        textSolubilityConstant.setName("textSolubilityConstant");
        textSolubilityConstant.setMinimumSize(new java.awt.Dimension(55, 20));
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 4;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints9.insets = new java.awt.Insets(2, 0, 0, 0);
        panelSourceTermChemicalReaction.add(textSolubilityConstant, gridBagConstraints9);

        radioSolubilityFunctionalForm.setText(" Choose functional form ");
        radioSolubilityFunctionalForm.setName("radioSolubilityFunctionalForm");
        group.add(radioSolubilityFunctionalForm);
        // The action listener fires only on a user click, which opens the functional-form dialog.
        // The change listener added next only toggles the text field.
        radioSolubilityFunctionalForm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioSolubilityFunctionalFormActionPerformed(evt);
            }
        });

        radioSolubilityFunctionalForm.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioSolubilityFunctionalFormStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 5;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new java.awt.Insets(2, 30, 0, 0);
        panelSourceTermChemicalReaction.add(radioSolubilityFunctionalForm, gridBagConstraints10);

        textSolubilityFunctionalform.setColumns(10);
        textSolubilityFunctionalform.setName("textSolubilityFunctionalform");
        textSolubilityFunctionalform.setMinimumSize(new java.awt.Dimension(55, 20));
        // Starts disabled because Constant is the default option.
        textSolubilityFunctionalform.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 5;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints11.insets = new java.awt.Insets(2, 0, 0, 0);
        panelSourceTermChemicalReaction.add(textSolubilityFunctionalform, gridBagConstraints11);

        radioSolubilityTabularRelation.setText(" Enter tabular relation ");
        radioSolubilityTabularRelation.setName("radioSolubilityTabularRelation");
        group.add(radioSolubilityTabularRelation);
        // Clicking this radio prompts for a data-set count and opens the tabular panel, and
        // cancelling the prompt reselects Constant.
        radioSolubilityTabularRelation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioSolubilityTabularRelationActionPerformed(evt);
            }
        });

        radioSolubilityTabularRelation.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioSolubilityTabularRelationStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(2, 30, 0, 0);
        panelSourceTermChemicalReaction.add(radioSolubilityTabularRelation, gridBagConstraints2);

        scrollSolubilityTabularRelation.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollSolubilityTabularRelation.setPreferredSize(new java.awt.Dimension(110, 30));
        textSolubilityTabularRelation.setName("textSolubilityTabularRelation");
        // Starts disabled. It is enabled while the tabular option is selected, and
        // setTabularCommand fills it.
        textSolubilityTabularRelation.setEnabled(false);
        textSolubilityTabularRelation.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                textSolubilityTabularRelationCaretUpdate(evt);
            }
        });

        scrollSolubilityTabularRelation.setViewportView(textSolubilityTabularRelation);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 6;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
        panelSourceTermChemicalReaction.add(scrollSolubilityTabularRelation, gridBagConstraints3);

        radioSolubilityGetTableFile.setText(" Get table from file:(*)  ");
        radioSolubilityGetTableFile.setName("radioSolubilityGetTableFile");
        group.add(radioSolubilityGetTableFile);
        // This option has only a change listener. The data-set count for a file is asked for
        // during Apply, not when the radio is clicked.
        radioSolubilityGetTableFile.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioSolubilityGetTableFileStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 7;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new java.awt.Insets(2, 30, 0, 0);
        panelSourceTermChemicalReaction.add(radioSolubilityGetTableFile, gridBagConstraints7);

        textSolubilityGetTableFile.setColumns(10);
        textSolubilityGetTableFile.setName("textSolubilityGetTableFile");
        textSolubilityGetTableFile.setMinimumSize(new java.awt.Dimension(55, 20));
        textSolubilityGetTableFile.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 7;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints12.insets = new java.awt.Insets(2, 0, 0, 0);
        panelSourceTermChemicalReaction.add(textSolubilityGetTableFile, gridBagConstraints12);

        jPanel4.setLayout(new java.awt.GridBagLayout());

        // Second, independent group for the region scope: Entire Domain or one Region.
        ButtonGroup group1 = new ButtonGroup();
        // Entire Domain is the default, which matches the region combo starting disabled.
        radioSolubilityEntireDomain.setSelected(true);
        radioSolubilityEntireDomain.setText(" Entire Domain ");
        radioSolubilityEntireDomain.setName("radioSolubilityEntireDomain");
        group1.add(radioSolubilityEntireDomain);
        // Region scope is switched only by these action listeners, which fire on user clicks.
        // Selecting a scope radio from code would leave the combo's enabled state as it was.
        radioSolubilityEntireDomain.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioSolubilityEntireDomainActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 0;
        gridBagConstraints23.gridwidth = 10;
        gridBagConstraints23.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.weightx = 1.0;
        gridBagConstraints23.insets = new java.awt.Insets(5, 30, 0, 0);
        jPanel4.add(radioSolubilityEntireDomain, gridBagConstraints23);

        solubilityRegionComboBox.setPreferredSize(new java.awt.Dimension(75, 25));
        solubilityRegionComboBox.setName("solubilityRegionComboBox");
        solubilityRegionComboBox.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridx = 1;
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.gridwidth = 2;
        gridBagConstraints28.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints28.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel4.add(solubilityRegionComboBox, gridBagConstraints28);

        radioSolubilityRegion.setText(" Region ");
        radioSolubilityRegion.setName("radioSolubilityRegion");
        group1.add(radioSolubilityRegion);
        radioSolubilityRegion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioSolubilityRegionActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints33.insets = new java.awt.Insets(0, 30, 5, 0);
        jPanel4.add(radioSolubilityRegion, gridBagConstraints33);

        java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 1;
        // The region panel spans the rest of row 1, between the species row (0) and the
        // independent-variable row (3).
        gridBagConstraints34.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints34.fill = java.awt.GridBagConstraints.BOTH;
        panelSourceTermChemicalReaction.add(jPanel4, gridBagConstraints34);

        // Amount and release-time rows. The "kg" and "sec" labels are display only; the typed text
        // is passed on unconverted.
        jPanel5.setLayout(new java.awt.GridBagLayout());

        jLabel8.setText("Total amount of material to be dissolved:");
        java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 3;
        gridBagConstraints35.gridwidth = 2;
        gridBagConstraints35.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints35.insets = new java.awt.Insets(2, 30, 0, 0);
        jPanel5.add(jLabel8, gridBagConstraints35);

        textSolubilityAmountDissolved.setColumns(10);
        textSolubilityAmountDissolved.setName("textSolubilityAmountDissolved");
        textSolubilityAmountDissolved.setMinimumSize(new java.awt.Dimension(55, 20));
        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 2;
        gridBagConstraints36.gridy = 3;
        gridBagConstraints36.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints36.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(textSolubilityAmountDissolved, gridBagConstraints36);

        textSolubilityBeginRelease.setColumns(10);
        textSolubilityBeginRelease.setName("textSolubilityBeginRelease");
        textSolubilityBeginRelease.setMinimumSize(new java.awt.Dimension(55, 20));
        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 2;
        gridBagConstraints32.gridy = 4;
        gridBagConstraints32.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints32.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel5.add(textSolubilityBeginRelease, gridBagConstraints32);

        jLabel4.setText("Time at which release begins :");
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 4;
        gridBagConstraints31.gridwidth = 2;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new java.awt.Insets(2, 30, 0, 0);
        jPanel5.add(jLabel4, gridBagConstraints31);

        jLabel3.setText("kg");
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 3;
        gridBagConstraints25.gridy = 3;
        gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints25.insets = new java.awt.Insets(10, 4, 0, 0);
        jPanel5.add(jLabel3, gridBagConstraints25);

        jLabel5.setText("sec");
        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 3;
        gridBagConstraints26.gridy = 4;
        gridBagConstraints26.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints26.insets = new java.awt.Insets(6, 4, 0, 0);
        jPanel5.add(jLabel5, gridBagConstraints26);

        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        panelSourceTermChemicalReaction.add(jPanel5, gridBagConstraints17);

        // Starts disabled and is enabled together with the file name field only while the file
        // option is selected.
        BrowseChemicalSpeciesTabularFileButton.setText(">>>");
        BrowseChemicalSpeciesTabularFileButton.setName("BrowseChemicalSpeciesTabularFileButton");
        BrowseChemicalSpeciesTabularFileButton.setEnabled(false);
        BrowseChemicalSpeciesTabularFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BrowseChemicalSpeciesTabularFileButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 7;
        gridBagConstraints18.insets = new java.awt.Insets(0, 5, 0, 0);
        panelSourceTermChemicalReaction.add(BrowseChemicalSpeciesTabularFileButton, gridBagConstraints18);

        jPanel1.add(panelSourceTermChemicalReaction, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.BorderLayout());

        acrShell_SolubilityChemicalSpeciesDialog_applyButton.setText("Apply");
        acrShell_SolubilityChemicalSpeciesDialog_applyButton.setName("acrShell_SolubilityChemicalSpeciesDialog_applyButton");
        acrShell_SolubilityChemicalSpeciesDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_SolubilityChemicalSpeciesDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_SolubilityChemicalSpeciesDialog_applyButton);

        acrShell_SolubilityChemicalSpeciesDialog_cancelButton.setText("Cancel");
        acrShell_SolubilityChemicalSpeciesDialog_cancelButton.setName("acrShell_SolubilityChemicalSpeciesDialog_cancelButton");
        acrShell_SolubilityChemicalSpeciesDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_SolubilityChemicalSpeciesDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_SolubilityChemicalSpeciesDialog_cancelButton);

        acrShell_SolubilityChemicalSpeciesDialog_helpButton.setText("Help");
        acrShell_SolubilityChemicalSpeciesDialog_helpButton.setName("acrShell_SolubilityChemicalSpeciesDialog_helpButton");
        // No action listener is attached here. The constructor passes this button to initHelp
        // through _helpButton.
        jPanel3.add(acrShell_SolubilityChemicalSpeciesDialog_helpButton);

        jPanel2.add(jPanel3, java.awt.BorderLayout.EAST);

        jPanel1.add(jPanel2, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its contents. The constructor then also calls the inherited
        // packSpecial.
        pack();
    }//GEN-END:initComponents

    private void radioSolubilityEntireDomainActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioSolubilityEntireDomainActionPerformed
        // Disables the region combo without clearing its selection, but Apply reads that selection
        // only when Region is selected.
        solubilityRegionComboBox.setEnabled(false);
    }//GEN-LAST:event_radioSolubilityEntireDomainActionPerformed

    private void BrowseChemicalSpeciesTabularFileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BrowseChemicalSpeciesTabularFileButtonActionPerformed
        // Opens a file chooser restricted to .tbl files, starting in the application's aux-files
        // directory. If the user does not approve a file, the method returns and nothing changes.
        // Otherwise the full path goes into the file field, and the chooser's directory is saved
        // so that the next browse starts there.
        JFileChooser fc = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("tbl");
        filter.setDescription(Main.getApplication().toUpperCase() + " Tabular Files");
        fc.setFileFilter(filter);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setDialogTitle("Choose Tabular File to Read From ...");
        final String auxDir = Main.getAuxFilesDirectory();
        fc.setCurrentDirectory(new File(auxDir));
        if (fc.showOpenDialog(this) != fc.APPROVE_OPTION) return;
        textSolubilityGetTableFile.setText(fc.getSelectedFile().toString());
        // Storing the directory after the choice makes the next chooser, here or elsewhere through
        // Main, open in the same folder.
        Main.setAuxFilesDirectory(fc.getCurrentDirectory().getPath());
    }//GEN-LAST:event_BrowseChemicalSpeciesTabularFileButtonActionPerformed

    /**
     * Caret moves made while the area lacks focus snap back to position 0, including the move
     * caused by setText in setTabularCommand. This keeps the start of the table in view in the
     * 110x30 pane, which never scrolls horizontally, while typing is left alone.
     */
    private void textSolubilityTabularRelationCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_textSolubilityTabularRelationCaretUpdate
        if (!textSolubilityTabularRelation.isFocusOwner())
            textSolubilityTabularRelation.setCaretPosition(0);
    }//GEN-LAST:event_textSolubilityTabularRelationCaretUpdate

    private void radioSolubilityGetTableFileStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_radioSolubilityGetTableFileStateChanged
        // The file field and its browse button are enabled and disabled together.
        boolean enable = radioSolubilityGetTableFile.isSelected();
        textSolubilityGetTableFile.setEnabled(enable);
        BrowseChemicalSpeciesTabularFileButton.setEnabled(enable);
        
    }//GEN-LAST:event_radioSolubilityGetTableFileStateChanged

    private void radioSolubilityTabularRelationStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_radioSolubilityTabularRelationStateChanged
        textSolubilityTabularRelation.setEnabled(radioSolubilityTabularRelation.isSelected());
    }//GEN-LAST:event_radioSolubilityTabularRelationStateChanged

    private void radioSolubilityFunctionalFormStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_radioSolubilityFunctionalFormStateChanged
        textSolubilityFunctionalform.setEnabled(radioSolubilityFunctionalForm.isSelected());
    }//GEN-LAST:event_radioSolubilityFunctionalFormStateChanged

    private void radioSolubilityConstantStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_radioSolubilityConstantStateChanged
        textSolubilityConstant.setEnabled(radioSolubilityConstant.isSelected());
    }//GEN-LAST:event_radioSolubilityConstantStateChanged

    private void comboSolubilityDependenVariableActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboSolubilityDependenVariableActionPerformed
       // Makes the tabular panel exist, built with _bean when this is the first use, and gives it
       // the current pair of dependent and independent variable names. setTabularFuncCommand is
       // called only when the table area already holds text. With an empty area only the names are
       // updated. The independent-variable handler does exactly the same, so a change to either
       // combo keeps the pair current.
       if(panelTabular == null) panelTabular = new acrGuiTabularRelationPanel(_bean);
	panelTabular.setTabularVariables((String)comboSolubilityDependenVariable.getSelectedItem(),(String)comboSolubilityIndependentVar.getSelectedItem());
	if(textSolubilityTabularRelation.getText().trim().length() > 0) panelTabular.setTabularFuncCommand();
    }//GEN-LAST:event_comboSolubilityDependenVariableActionPerformed

    private void radioSolubilityRegionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioSolubilityRegionActionPerformed
        // Lets the user pick a region, whose name Apply later prefixes with "ID=".
        solubilityRegionComboBox.setEnabled(true);
    }//GEN-LAST:event_radioSolubilityRegionActionPerformed

    private void comboSolubilityIndependentVarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboSolubilityIndependentVarActionPerformed
        // Same steps as the species handler, so the panel always gets both current names whichever
        // combo changed.
        if(panelTabular == null) panelTabular = new acrGuiTabularRelationPanel(_bean);
	panelTabular.setTabularVariables((String)comboSolubilityDependenVariable.getSelectedItem(),(String)comboSolubilityIndependentVar.getSelectedItem());
	if(textSolubilityTabularRelation.getText().trim().length() > 0) panelTabular.setTabularFuncCommand();
    }//GEN-LAST:event_comboSolubilityIndependentVarActionPerformed

    private void radioSolubilityTabularRelationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioSolubilityTabularRelationActionPerformed
	// Always builds a new tabular panel with this dialog, then asks for a data-set count until it
	// gets a valid one. An empty answer or Cancel ends the loop and falls back to Constant. A
	// value of zero or less, such as "0", shows a message and asks again, and so does a
	// non-integer such as "2.5" or "abc". A positive value such as "3" is set on the panel, the
	// panel is shown, and the tabular option stays selected.
	String sNoOfDataSets = null;
	int noOfDataSets = 0;
	        panelTabular = new acrGuiTabularRelationPanel(this);
		panelTabular.setTabularVariables((String)comboSolubilityDependenVariable.getSelectedItem(),(String)comboSolubilityIndependentVar.getSelectedItem());

		while(true){
			
			sNoOfDataSets = JOptionPane.showInputDialog(this, "Enter No of data Sets");
				if (sNoOfDataSets == null || sNoOfDataSets.length() == 0) break;
			else {
				try{
					// The answer is not trimmed, so " 3" throws NumberFormatException here and is
					// reported as not an integer.
					Integer tempInteger = new Integer(Integer.parseInt(sNoOfDataSets));
                                        noOfDataSets = tempInteger.valueOf(sNoOfDataSets).intValue();
					if(noOfDataSets <= 0){
						JOptionPane.showMessageDialog(this, "Enter Positive Number of Data Sets");
					}else{
						panelTabular.setNoOfDataSets(noOfDataSets);
						panelTabular.showPanel();
						return;
					}
				}catch(NumberFormatException Nfe){
						JOptionPane.showMessageDialog(this, "Only Integer numbers are allowed as Number of Data Sets");
				}
			}
		}//end while 
		// input was cancelled: fall back to the constant option
		radioSolubilityConstant.setSelected(true);
    }//GEN-LAST:event_radioSolubilityTabularRelationActionPerformed

    private void radioSolubilityFunctionalFormActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioSolubilityFunctionalFormActionPerformed
       // Builds a fresh functional-form dialog for each click and tells it which panel to use, the
       // species name for its radio labels and the independent variable for its label and analytic
       // variable, then shows it. The resulting expression comes back through setAnalyticValue.
       panelAnalytic = new FunctionalFormDialog(this);
       panelAnalytic.setSelectedPanel("solubilityChemicalspecies");
       panelAnalytic.setRadioLabels((String)comboSolubilityDependenVariable.getSelectedItem());
       panelAnalytic.setLabelText((String)comboSolubilityIndependentVar.getSelectedItem());
       panelAnalytic.setAnalyticIndependentVariable((String)comboSolubilityIndependentVar.getSelectedItem());
       panelAnalytic.show();
    }//GEN-LAST:event_radioSolubilityFunctionalFormActionPerformed

    private void acrShell_SolubilityChemicalSpeciesDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_SolubilityChemicalSpeciesDialog_cancelButtonActionPerformed
    	// Hides without writing a command. The instance and everything typed are kept for the next
    	// time it is shown.
    	setVisible(false);
    }//GEN-LAST:event_acrShell_SolubilityChemicalSpeciesDialog_cancelButtonActionPerformed

    private void acrShell_SolubilityChemicalSpeciesDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_SolubilityChemicalSpeciesDialog_applyButtonActionPerformed
       // getSolubilityOtherCommand runs first, so errors in the chosen option, and the file-option
       // prompt for a data-set count, come before the amount and time checks. A null result means
       // a message was already shown, and Apply stops without writing anything.
       SolubilityChemicalSpeciesCommand solobilityChemicalSpeciesCommand = new SolubilityChemicalSpeciesCommand();
       final CommandPanel commandPanel = _bean.getCommandPanel();
       final String otherCommand = this.getSolubilityOtherCommand();
       
       if(otherCommand == null) return;
        solobilityChemicalSpeciesCommand.setSolubilityChemicalSpecies((String)comboSolubilityDependenVariable.getSelectedItem());
        // The region is set only for the Region scope. With Entire Domain the command gets no
        // region. Example: a selected item "R1 " gives "ID=R1".
        if(radioSolubilityRegion.isSelected()) solobilityChemicalSpeciesCommand.setSolubilityRegion("ID=" + ((String)solubilityRegionComboBox.getSelectedItem()).trim());

	 try{
		 // An empty amount shows an error and stops. Otherwise the text must parse as a double.
		 // The parsed value is only a check and is discarded, so "1e3" passes and is stored as
		 // "1e3".
		 String  sDissolveMaterial = textSolubilityAmountDissolved.getText().trim();
		 
		 Double  aDou = new Double(1.0);
		if(sDissolveMaterial.length() == 0){
			showErrorMessage("Enter value for Material to be dissolved");
                        return;
		}else if(sDissolveMaterial != null  &&  sDissolveMaterial.length() > 0){
			aDou = new Double(Double.parseDouble(sDissolveMaterial));
		  }
	}catch(Exception Nfe){
		// Any parse failure shows this message and stops Apply, so no command is written.
		JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values.");
               return;
	  }
        // The command stores the trimmed text as typed, not the parsed number.
        solobilityChemicalSpeciesCommand.setSolubilityAmountDissolved(textSolubilityAmountDissolved.getText().trim());

	//Check error 
 	try{
        	// The release time gets the same checks as the amount: empty stops with a message, and
        	// text that does not parse as a double stops with the format message.
        	String  sReleaseTime  = textSolubilityBeginRelease.getText().trim();
		 Double  aDou = new Double(1.0);
		if(sReleaseTime.length() == 0){
			showErrorMessage("Enter time at which Release  begins");
                	return;
		}else if(sReleaseTime != null  &&  sReleaseTime.length() > 0){
			aDou = new Double(Double.parseDouble(sReleaseTime));
		  }


        }catch(Exception Nfe){
		JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values.");
                return;
        }
	solobilityChemicalSpeciesCommand.setSolubilityTimeOfRelease(textSolubilityBeginRelease.getText().trim());
	// The option text is trimmed once more before it is stored, in the same way as the other
	// fields.
	solobilityChemicalSpeciesCommand.setSolubilityOtherCommand(otherCommand.trim());
        // Writes the generated freeform text into the command panel under "SSP", then hides the
        // dialog.
        commandPanel.setCommandText("SSP", solobilityChemicalSpeciesCommand.generateFreeformCommand());
      	setVisible(false);
    }//GEN-LAST:event_acrShell_SolubilityChemicalSpeciesDialog_applyButtonActionPerformed

     private String getSolubilityOtherCommand(){
       // Builds the text for whichever option is selected, or returns null after showing a message
       // when that option's input is missing or invalid. The four checks are separate if blocks,
       // but the button group lets only one of them run. The empty string it starts with would be
       // returned only if no option were selected.
       String otherCommand = new String();
        	String fileName = new String();
	 	if(radioSolubilityConstant.isSelected()){

		try{
                    // The constant must be non-empty and parse as a double, so "0.5" returns "0.5"
                    // while "abc" shows the message and returns null. The returned text is the
                    // trimmed field, not the parsed number.
                    String  sConstant= textSolubilityConstant.getText().trim();
                    Double  aDou = new Double(1.0);
               if(sConstant.length() == 0){
			 showErrorMessage("Enter Constant Value for selected Chemical options");
                    return null;
		 }else if(sConstant != null  &&  sConstant.length() > 0){
		 aDou = new Double(Double.parseDouble(sConstant));
		  } 
	  }catch(Exception Nfe){
		JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Intege number is allowed For Constant Values.");
          return null;
		  }
                otherCommand =  textSolubilityConstant.getText().trim();
}
		if(radioSolubilityFunctionalForm.isSelected()){
			// The expression is not parsed here. Any non-empty text in the field, normally put
			// there by setAnalyticValue, is returned trimmed.
			if(textSolubilityFunctionalform.getText().trim().length()== 0){
				showErrorMessage("Specify Functioinal Form Value");
                  return null;
			}
		otherCommand = textSolubilityFunctionalform.getText().trim();
		}
		if(radioSolubilityTabularRelation.isSelected()){
			// An empty text area is rejected. The result is "indep. var  " followed by the
			// variable name and the table, with two spaces after "var". Example: variable
			// V and table text "0 1 10 2" give "indep. var  V 0 1 10 2".
			if(textSolubilityTabularRelation.getText().trim().length() == 0){
				showErrorMessage("Enter Tabular Relation Values");
                  return null;
			}
			otherCommand = "indep. var  " + ((String)comboSolubilityIndependentVar.getSelectedItem()).trim() + " " + textSolubilityTabularRelation.getText().trim();
		}
		if(radioSolubilityGetTableFile.isSelected()){

			// A file name is required. The data-set count is then asked for on every Apply. Cancel
			// returns null, which aborts Apply. An empty or non-numeric answer, or an untrimmed
			// one such as " 2", shows "Enter Number Only". Zero or a negative number shows the
			// positive-number message. In each of those cases the prompt repeats.
			fileName  = textSolubilityGetTableFile.getText().trim();
			if(fileName.length() == 0){
				showErrorMessage("Specify or Browse Tabular File");
                           return null;
			}	
			int NoOfDataSets = 0;
		while(true){
			try{
			String sNoOfDataSets = JOptionPane.showInputDialog(this, "Enter No of data Sets For Tabular File");
			if(sNoOfDataSets == null) return null;
			NoOfDataSets = Integer.parseInt(sNoOfDataSets);
							if(NoOfDataSets > 0){
							break;
							}else{
							JOptionPane.showMessageDialog(this, "Enter Positive Number of Data Sets");
									}
						}catch(NumberFormatException nfeobject){
									JOptionPane.showMessageDialog(this, "Enter Number Only");
					}
				}//end WHILE
				// Example: 2 data sets, independent variable "t" and file "a.tbl" give "2 sets of
				// Data indep. var = t in file 'a.tbl'".
				otherCommand =  Integer.toString(NoOfDataSets).trim()  +  " sets of Data indep. var = " + ((String)comboSolubilityIndependentVar.getSelectedItem()).trim() + " in file '" + fileName + "'";
			
		}//end GET TABLE FROM FILE
	
        return otherCommand;
    } 

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Hiding and then disposing releases the window's native resources. The window-closing
        // listener calls this, Cancel does not.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    public static void main(String args[]) {
          // Shows a plain acrDialog owned by a new frame when this class is run on its own. It
          // does not build this dialog.
          acrDialog dialog = new acrDialog(new javax.swing.JFrame(),true);
          dialog.show();
    }

    @Override
    public void setAnalyticValue(final String analyticValue) throws AcrException {
       // Fills the functional-form field even while it is disabled. getSolubilityOtherCommand
       // reads this text when the functional-form option is selected.
       this.textSolubilityFunctionalform.setText(analyticValue);
    }

    @Override
    public void setTabularCommand(final String tabularCommand) throws AcrException{
          // After this setText the caret listener moves the caret back to 0 when the area is not
          // focused. The non-empty test in the combo handlers and the tabular branch of
          // getSolubilityOtherCommand read this text.
          this.textSolubilityTabularRelation.setText(tabularCommand);
    }
}
