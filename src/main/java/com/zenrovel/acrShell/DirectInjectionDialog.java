/*
 * Builds a modal-capable Swing dialog that collects the settings for a direct-injection source and
 * turns them into one free-form command line. The constructor builds every control through
 * initComponents, then passes the region controls to the inherited acrDialog fields. Radio and
 * combo listeners enable or disable the inputs and keep the shared `_area` flag and `panelTabular`
 * up to date. Apply runs the validating getters, fills a DirectInjectionCommand and hands its
 * generated text to the bean's command panel under the key "SSP". setAnalyticValue and
 * setTabularCommand are the overrides through which text reaches the functional-form field and the
 * tabular relation area from outside.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.DirectInjectionCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Relies on acrDialog for `_bean`, the `_helpButton` and `_region...` fields, packSpecial,
 * initHelp, setRegions and showErrorMessage, and overrides its setAnalyticValue and
 * setTabularCommand hooks.
 */
public class DirectInjectionDialog extends acrDialog {
   /**
    * Tabular relation helper shared by the two variable combo handlers and the tabular-relation
    * radio; the combos create it lazily from `_bean`, while each click on the tabular radio
    * replaces it with a fresh one built from this dialog.
    */
   acrGuiTabularRelationPanel panelTabular = null;
   /**
    * Last positive data-set count entered at the table-file prompt during Apply; it starts at 0
    * and keeps its value between Apply attempts.
    */
   int noOfFileDataSets = 0;

   /**
    * initComponents has to run first, because every later statement reads a control that it
    * creates.
    */
   public DirectInjectionDialog(acrShell parent, ShellBean bean,
                                VisualizerBean vBean, boolean modal) {
      super(parent, bean, vBean, modal);

      initComponents();
      // Pressing Enter anywhere in the dialog then triggers Apply, which validates the input
      // before it closes anything.
      this.getRootPane().setDefaultButton(acrShell_DirectInjectionDialog_applyButton);
      packSpecial();
      // The inherited help-button field is set before initHelp runs, so the base class sees this
      // dialog's Help button when it sets up help for the name "ZSOUR".
      _helpButton = acrShell_DirectInjectionDialog_helpButton;
      initHelp("ZSOUR");

      // The inherited region fields are pointed at the area-region radio, the area ID combo, the
      // area direction combos and the volume-region combo before setRegions is called, so the base
      // class works on these exact controls.
      _regionRadioButton = radioDirectInjectionRegion;
      _regionComboBox = directInjectionRegionComboBox;
      _regionDirectionComboBox = regionDirComboBox;
      _entireRegionComboBox = entireComboBox;
      _entireRegionRadioButton = radioDirectInjectionEntiredomain;
      _regionVolumeComboBox = regionVolComboBox;
      setRegions();
      // False matches the default strength choice, "Strength for each element", which uses the
      // volume half of the Domain Type tab.
      _area = false;
   }
   /**
    * True only while the area-strength radio is the last strength button clicked; getRegionName
    * uses it to choose between the area controls and the volume controls.
    */
   private boolean _area;

   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents() {//GEN-BEGIN:initComponents
      // Lays out three stacked blocks in centerPanel: source type, strength type, and a tabbed
      // pane with a Domain Type tab and a Source Value tab, with Apply, Cancel and Help at the
      // bottom right; the listeners registered here are the only wiring between the controls.
      volumeButtonGroup = new javax.swing.ButtonGroup();
      mainPanel = new javax.swing.JPanel();
      centerPanel = new javax.swing.JPanel();
      sourceTypePanel = new javax.swing.JPanel();
      labelDependentVariable = new javax.swing.JLabel();
      // Items come from the static lists in acrGuiVarCollection; every later read casts
      // getSelectedItem to String, so these entries must be strings.
      comboDirectInjectionDependentVariable = new javax.swing.JComboBox(acrGuiVarCollection.dependentVar);
      radioDirectInjectionSourceElement = new javax.swing.JRadioButton();
      radioDirectInjectionSourceRegion = new javax.swing.JRadioButton();
      strengthjPanel = new javax.swing.JPanel();
      radioDirectInjectionSpecifiedStrength = new javax.swing.JRadioButton();
      radioDirectInjectionVolumeStrength = new javax.swing.JRadioButton();
      radioDirectInjectionAreaStrength = new javax.swing.JRadioButton();
      jTabbedPane1 = new javax.swing.JTabbedPane();
      domainTypePanel = new javax.swing.JPanel();
      radioDirectInjectionEntiredomain = new javax.swing.JRadioButton();
      directInjectionRegionComboBox = new javax.swing.JComboBox();
      radioDirectInjectionRegion = new javax.swing.JRadioButton();
      // Only the area "entire domain" direction combo is filled here; the region ID, region
      // direction and volume region combos start empty.
      entireComboBox = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar());
      regionDirComboBox = new javax.swing.JComboBox();
      entireVolRadioButton = new javax.swing.JRadioButton();
      regionVolRadioButton = new javax.swing.JRadioButton();
      regionVolComboBox = new javax.swing.JComboBox();
      sourcejPanel = new javax.swing.JPanel();
      jLabel2 = new javax.swing.JLabel();
      comboDirectInjectionIndependentVariable = new javax.swing.JComboBox(acrGuiVarCollection.independentVar);
      radioDirectInjectionConstant = new javax.swing.JRadioButton();
      textDirectInjectionConstant = new javax.swing.JTextField();
      radioDirectInjectionFunctionalForm = new javax.swing.JRadioButton();
      textDirectInjectionFunctionalForm = new javax.swing.JTextField();
      radioDirectInjectionTabularRelation = new javax.swing.JRadioButton();
      radioDirectInjectionTableFile = new javax.swing.JRadioButton();
      textDirectInjectionGetTableFromFile = new javax.swing.JTextField();
      jPanel2 = new javax.swing.JPanel();
      scrollInjectionTabularCommand = new javax.swing.JScrollPane();
      textDirectInjectionTabularRelation = new javax.swing.JTextArea();
      BrowseDirectInjectionTabularFileButton = new javax.swing.JButton();
      buttonJPanel = new javax.swing.JPanel();
      jPanel3 = new javax.swing.JPanel();
      acrShell_DirectInjectionDialog_applyButton = new javax.swing.JButton();
      acrShell_DirectInjectionDialog_cancelButton = new javax.swing.JButton();
      acrShell_DirectInjectionDialog_helpButton = new javax.swing.JButton();

      setTitle("Direct Injection");
      setName("ZSOUR");
      // Closing the window hides and disposes the dialog, whereas Cancel only hides it.
      addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosing(java.awt.event.WindowEvent evt) {
            closeDialog(evt);
         }
      });

      mainPanel.setLayout(new java.awt.BorderLayout());

      mainPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
      centerPanel.setLayout(new java.awt.GridBagLayout());

      centerPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
      centerPanel.setName("ZSOUR");
      sourceTypePanel.setLayout(new java.awt.GridBagLayout());

      sourceTypePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Source Type ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
      labelDependentVariable.setText("Select Dependent Variable");
      java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
      sourceTypePanel.add(labelDependentVariable, gridBagConstraints1);

      comboDirectInjectionDependentVariable.setPreferredSize(new java.awt.Dimension(70, 25));
      comboDirectInjectionDependentVariable.setName("comboDirectInjectionDependentVariable");
      comboDirectInjectionDependentVariable.setMinimumSize(new java.awt.Dimension(40, 25));
      // Keeps the tabular helper's variable pair in step with the dependent variable the user
      // picks.
      comboDirectInjectionDependentVariable.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            comboDirectInjectionDependentVariableActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
      gridBagConstraints2.gridx = 1;
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
      sourceTypePanel.add(comboDirectInjectionDependentVariable, gridBagConstraints2);

      // A local group is enough, because ButtonGroup.add stores the group in each button's model,
      // which keeps the two choices exclusive for the life of the dialog.
      javax.swing.ButtonGroup radioGroup1 = new javax.swing.ButtonGroup();
      // Per-element is the default; getSourceType returns null for it, so Apply then sets no
      // source type on the command.
      radioDirectInjectionSourceElement.setSelected(true);
      radioDirectInjectionSourceElement.setText(" Source Strength per Element ");
      radioDirectInjectionSourceElement.setName("radioDirectInjectionSourceElement");
      radioGroup1.add(radioDirectInjectionSourceElement);
      java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 1;
      gridBagConstraints4.gridwidth = 3;
      gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints4.weightx = 1.0;
      gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
      sourceTypePanel.add(radioDirectInjectionSourceElement, gridBagConstraints4);

      radioDirectInjectionSourceRegion.setText(" Total Source Strength for Selected Region ");
      radioDirectInjectionSourceRegion.setName("radioDirectInjectionSourceRegion");
      radioGroup1.add(radioDirectInjectionSourceRegion);
      java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 2;
      gridBagConstraints5.gridwidth = 3;
      gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
      sourceTypePanel.add(radioDirectInjectionSourceRegion, gridBagConstraints5);

      // No grid position is set, so relative placement puts this first-added panel at the
      // top-left, above the strength panel in row 1.
      java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
      centerPanel.add(sourceTypePanel, gridBagConstraints6);

      strengthjPanel.setLayout(new java.awt.GridBagLayout());

      strengthjPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Strength Type ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
      // The three strength choices; their action handlers switch which half of the Domain Type tab
      // is usable and set `_area`.
      javax.swing.ButtonGroup radioGroup2 = new javax.swing.ButtonGroup();
      // The default must agree with `_area` being false and with the volume radios starting
      // enabled.
      radioDirectInjectionSpecifiedStrength.setSelected(true);
      radioDirectInjectionSpecifiedStrength.setText(" Strength for each element ");
      radioDirectInjectionSpecifiedStrength.setName("radioDirectInjectionSpecifiedStrength");
      radioGroup2.add(radioDirectInjectionSpecifiedStrength);
      // Action events fire only on user clicks, not on programmatic setSelected, so these handlers
      // run only when the user changes the strength type.
      radioDirectInjectionSpecifiedStrength.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            radioDirectInjectionSpecifiedStrengthActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = 0;
      gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints7.weightx = 1.0;
      gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
      strengthjPanel.add(radioDirectInjectionSpecifiedStrength, gridBagConstraints7);

      radioDirectInjectionVolumeStrength.setText(" Strength per Unit Volume ");
      radioDirectInjectionVolumeStrength.setName("radioDirectInjectionVolumeStrength");
      radioGroup2.add(radioDirectInjectionVolumeStrength);
      radioDirectInjectionVolumeStrength.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            radioDirectInjectionVolumeStrengthActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 1;
      gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints8.weightx = 1.0;
      gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
      strengthjPanel.add(radioDirectInjectionVolumeStrength, gridBagConstraints8);

      radioDirectInjectionAreaStrength.setText(" Strength per Unit Area ");
      radioDirectInjectionAreaStrength.setName("radioDirectInjectionAreaStrength");
      radioGroup2.add(radioDirectInjectionAreaStrength);
      radioDirectInjectionAreaStrength.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            radioDirectInjectionAreaStrengthActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
      gridBagConstraints9.gridx = 0;
      gridBagConstraints9.gridy = 2;
      gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints9.weightx = 1.0;
      gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
      strengthjPanel.add(radioDirectInjectionAreaStrength, gridBagConstraints9);

      java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
      gridBagConstraints10.gridx = 0;
      gridBagConstraints10.gridy = 1;
      gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
      centerPanel.add(strengthjPanel, gridBagConstraints10);

      jTabbedPane1.setName("jTabbedPane1");
      domainTypePanel.setLayout(new java.awt.GridBagLayout());

      domainTypePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Domain Type ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
      // The area-domain pair; both radios start disabled and are enabled only by the area-strength
      // handler.
      javax.swing.ButtonGroup radioGroup3 = new javax.swing.ButtonGroup();
      radioDirectInjectionEntiredomain.setSelected(true);
      radioDirectInjectionEntiredomain.setText(" Entire Domain ");
      radioDirectInjectionEntiredomain.setName("radioDirectInjectionEntiredomain");
      // Disabled until "Strength per Unit Area" is chosen, because the default strength type uses
      // the volume controls instead.
      radioDirectInjectionEntiredomain.setEnabled(false);
      radioGroup3.add(radioDirectInjectionEntiredomain);
      java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 2;
      gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints3.weightx = 1.0;
      gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
      domainTypePanel.add(radioDirectInjectionEntiredomain, gridBagConstraints3);

      directInjectionRegionComboBox.setPreferredSize(new java.awt.Dimension(100, 25));
      directInjectionRegionComboBox.setName("directInjectionRegionComboBox");
      directInjectionRegionComboBox.setMinimumSize(new java.awt.Dimension(75, 25));
      directInjectionRegionComboBox.setEnabled(false);
      java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
      gridBagConstraints12.gridx = 1;
      gridBagConstraints12.gridy = 3;
      gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints12.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints12.insets = new java.awt.Insets(2, 2, 2, 15);
      domainTypePanel.add(directInjectionRegionComboBox, gridBagConstraints12);

      radioDirectInjectionRegion.setText(" Region( Area )");
      radioDirectInjectionRegion.setName("radioDirectInjectionRegion");
      radioDirectInjectionRegion.setEnabled(false);
      radioGroup3.add(radioDirectInjectionRegion);
      java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
      gridBagConstraints11.gridx = 0;
      gridBagConstraints11.gridy = 3;
      gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints11.insets = new java.awt.Insets(2, 2, 2, 2);
      domainTypePanel.add(radioDirectInjectionRegion, gridBagConstraints11);

      // Direction for an area source over the whole domain; getRegionName appends its trimmed item
      // after " Along ".
      entireComboBox.setPreferredSize(new java.awt.Dimension(75, 25));
      entireComboBox.setName("entireComboBox");
      entireComboBox.setMinimumSize(new java.awt.Dimension(75, 25));
      entireComboBox.setEnabled(false);
      java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
      gridBagConstraints13.gridx = 1;
      gridBagConstraints13.gridy = 2;
      gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints13.insets = new java.awt.Insets(2, 2, 2, 15);
      domainTypePanel.add(entireComboBox, gridBagConstraints13);

      // Direction for an area source on one region, appended after the region ID by getRegionName.
      regionDirComboBox.setPreferredSize(new java.awt.Dimension(50, 25));
      regionDirComboBox.setName("regionDirComboBox");
      regionDirComboBox.setMinimumSize(new java.awt.Dimension(50, 25));
      regionDirComboBox.setEnabled(false);
      java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
      gridBagConstraints14.gridx = 2;
      gridBagConstraints14.gridy = 3;
      gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints14.insets = new java.awt.Insets(2, 2, 2, 2);
      domainTypePanel.add(regionDirComboBox, gridBagConstraints14);

      // Entire domain is preselected, so an untouched dialog yields the region text "For Entire
      // Domain".
      entireVolRadioButton.setSelected(true);
      entireVolRadioButton.setText("Entire Domain");
      volumeButtonGroup.add(entireVolRadioButton);
      entireVolRadioButton.setName("entireVolRadioButton");
      entireVolRadioButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            entireVolRadioButtonActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
      gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints15.insets = new java.awt.Insets(2, 2, 2, 2);
      domainTypePanel.add(entireVolRadioButton, gridBagConstraints15);

      // Choosing this enables the volume region combo through its action handler.
      regionVolRadioButton.setText("Region( Volume ) ");
      volumeButtonGroup.add(regionVolRadioButton);
      regionVolRadioButton.setName("regionVolRadioButton");
      regionVolRadioButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            regionVolRadioButtonActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
      gridBagConstraints16.gridx = 0;
      gridBagConstraints16.gridy = 1;
      gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints16.insets = new java.awt.Insets(2, 2, 2, 2);
      domainTypePanel.add(regionVolRadioButton, gridBagConstraints16);

      // Holds region IDs for a volume source; it stays disabled until "Region( Volume )" is
      // clicked.
      regionVolComboBox.setName("regionVolComboBox");
      regionVolComboBox.setEnabled(false);
      java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
      gridBagConstraints17.gridx = 1;
      gridBagConstraints17.gridy = 1;
      gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints17.insets = new java.awt.Insets(2, 2, 2, 15);
      domainTypePanel.add(regionVolComboBox, gridBagConstraints17);

      // Rows in this tab: 0 and 1 are the volume choices, 2 and 3 are the area choices with their
      // combos to the right.
      jTabbedPane1.addTab("Domain Type", domainTypePanel);

      sourcejPanel.setLayout(new java.awt.GridBagLayout());

      sourcejPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Source Value  ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
      jLabel2.setText("Select Independent Variable :");
      java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
      gridBagConstraints18.gridx = 0;
      gridBagConstraints18.gridy = 0;
      gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints18.insets = new java.awt.Insets(2, 2, 2, 2);
      sourcejPanel.add(jLabel2, gridBagConstraints18);

      comboDirectInjectionIndependentVariable.setMinimumSize(new java.awt.Dimension(40, 25));
      comboDirectInjectionIndependentVariable.setPreferredSize(new java.awt.Dimension(90, 25));
      comboDirectInjectionIndependentVariable.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            comboDirectInjectionIndependentVariableActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
      gridBagConstraints19.gridx = 1;
      gridBagConstraints19.gridy = 0;
      gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints19.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints19.insets = new java.awt.Insets(2, 2, 2, 2);
      sourcejPanel.add(comboDirectInjectionIndependentVariable, gridBagConstraints19);

      // The four ways to give the source value; each has a change listener that enables only its
      // own input, and getOtherInjectionCommand reads whichever one is selected.
      javax.swing.ButtonGroup radioGroup4 = new javax.swing.ButtonGroup();
      // Constant is the default, which is why its text field is the only one of the four inputs
      // left enabled at start.
      radioDirectInjectionConstant.setSelected(true);
      radioDirectInjectionConstant.setText(" Constant ");
      radioGroup4.add(radioDirectInjectionConstant);
      // Change listeners also fire on arming, pressing and rollover, not only on selection; the
      // handlers only copy isSelected into setEnabled, so the repeats do no harm.
      radioDirectInjectionConstant.addChangeListener(new javax.swing.event.ChangeListener() {
         public void stateChanged(javax.swing.event.ChangeEvent evt) {
            radioDirectInjectionConstantStateChanged(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
      gridBagConstraints20.gridx = 0;
      gridBagConstraints20.gridy = 2;
      gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints20.insets = new java.awt.Insets(2, 2, 2, 2);
      sourcejPanel.add(radioDirectInjectionConstant, gridBagConstraints20);

      textDirectInjectionConstant.setColumns(8);
      java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
      gridBagConstraints21.gridx = 1;
      gridBagConstraints21.gridy = 2;
      gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints21.insets = new java.awt.Insets(2, 2, 2, 2);
      sourcejPanel.add(textDirectInjectionConstant, gridBagConstraints21);

      radioDirectInjectionFunctionalForm.setText(" Choose Functional Form ");
      radioGroup4.add(radioDirectInjectionFunctionalForm);
      // Each click, even on an already selected button, opens a new functional form dialog.
      radioDirectInjectionFunctionalForm.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            radioDirectInjectionFunctionalFormActionPerformed(evt);
         }
      });

      radioDirectInjectionFunctionalForm.addChangeListener(new javax.swing.event.ChangeListener() {
         public void stateChanged(javax.swing.event.ChangeEvent evt) {
            radioDirectInjectionFunctionalFormStateChanged(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
      gridBagConstraints22.gridx = 0;
      gridBagConstraints22.gridy = 3;
      gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints22.insets = new java.awt.Insets(2, 2, 2, 2);
      sourcejPanel.add(radioDirectInjectionFunctionalForm, gridBagConstraints22);

      textDirectInjectionFunctionalForm.setColumns(8);
      // Enabled only while the functional-form radio is selected, through its change listener.
      textDirectInjectionFunctionalForm.setEnabled(false);
      java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
      gridBagConstraints23.gridx = 1;
      gridBagConstraints23.gridy = 3;
      gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints23.insets = new java.awt.Insets(2, 2, 2, 2);
      sourcejPanel.add(textDirectInjectionFunctionalForm, gridBagConstraints23);

      radioDirectInjectionTabularRelation.setText(" Enter Tabular Relation ");
      radioGroup4.add(radioDirectInjectionTabularRelation);
      // Each click asks for a data-set count and opens a new tabular relation panel.
      radioDirectInjectionTabularRelation.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            radioDirectInjectionTabularRelationActionPerformed(evt);
         }
      });

      radioDirectInjectionTabularRelation.addChangeListener(new javax.swing.event.ChangeListener() {
         public void stateChanged(javax.swing.event.ChangeEvent evt) {
            radioDirectInjectionTabularRelationStateChanged(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
      gridBagConstraints24.gridx = 0;
      gridBagConstraints24.gridy = 4;
      gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints24.insets = new java.awt.Insets(2, 2, 2, 2);
      sourcejPanel.add(radioDirectInjectionTabularRelation, gridBagConstraints24);

      // Selecting this enables the file path field and the browse button together.
      radioDirectInjectionTableFile.setText(" Get Table from file:(*) ");
      radioGroup4.add(radioDirectInjectionTableFile);
      radioDirectInjectionTableFile.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            radioDirectInjectionTableFileActionPerformed(evt);
         }
      });

      radioDirectInjectionTableFile.addChangeListener(new javax.swing.event.ChangeListener() {
         public void stateChanged(javax.swing.event.ChangeEvent evt) {
            radioDirectInjectionTableFileStateChanged(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
      gridBagConstraints25.gridx = 0;
      gridBagConstraints25.gridy = 5;
      gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints25.insets = new java.awt.Insets(2, 2, 2, 2);
      sourcejPanel.add(radioDirectInjectionTableFile, gridBagConstraints25);

      textDirectInjectionGetTableFromFile.setColumns(8);
      textDirectInjectionGetTableFromFile.setEnabled(false);
      java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
      gridBagConstraints26.gridx = 1;
      gridBagConstraints26.gridy = 5;
      gridBagConstraints26.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints26.insets = new java.awt.Insets(2, 2, 2, 2);
      sourcejPanel.add(textDirectInjectionGetTableFromFile, gridBagConstraints26);

      // A one-row GridLayout makes the scroll pane fill its cell; the small preferred height keeps
      // the relation area a short strip beside its radio.
      jPanel2.setLayout(new java.awt.GridLayout(1, 0));

      jPanel2.setPreferredSize(new java.awt.Dimension(110, 22));
      scrollInjectionTabularCommand.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

      scrollInjectionTabularCommand.setPreferredSize(new java.awt.Dimension(40, 30));
      scrollInjectionTabularCommand.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

      // Disabled until the tabular-relation radio is selected; the caret listener keeps the start
      // of the text in view.
      textDirectInjectionTabularRelation.setEnabled(false);
      textDirectInjectionTabularRelation.addCaretListener(new javax.swing.event.CaretListener() {
         public void caretUpdate(javax.swing.event.CaretEvent evt) {
            textDirectInjectionTabularRelationCaretUpdate(evt);
         }
      });

      scrollInjectionTabularCommand.setViewportView(textDirectInjectionTabularRelation);

      jPanel2.add(scrollInjectionTabularCommand);

      java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
      gridBagConstraints27.gridx = 1;
      gridBagConstraints27.gridy = 4;
      gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints27.insets = new java.awt.Insets(2, 2, 2, 2);
      sourcejPanel.add(jPanel2, gridBagConstraints27);

      // Enabled only while the table-file radio is selected.
      BrowseDirectInjectionTabularFileButton.setText(">>>");
      BrowseDirectInjectionTabularFileButton.setEnabled(false);
      BrowseDirectInjectionTabularFileButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            BrowseDirectInjectionTabularFileButtonActionPerformed(evt);
         }
      });

      java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
      gridBagConstraints28.gridx = 2;
      gridBagConstraints28.gridy = 5;
      gridBagConstraints28.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints28.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints28.weightx = 1.0;
      gridBagConstraints28.insets = new java.awt.Insets(2, 2, 2, 2);
      sourcejPanel.add(BrowseDirectInjectionTabularFileButton, gridBagConstraints28);

      jTabbedPane1.addTab("Source Value", sourcejPanel);

      // No fill or weight is set, so the tabbed pane keeps its preferred size in row 2.
      java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
      gridBagConstraints29.gridx = 0;
      gridBagConstraints29.gridy = 2;
      centerPanel.add(jTabbedPane1, gridBagConstraints29);

      mainPanel.add(centerPanel, BorderLayout.CENTER);

      buttonJPanel.setLayout(new java.awt.BorderLayout());

      acrShell_DirectInjectionDialog_applyButton.setText("Apply");
      acrShell_DirectInjectionDialog_applyButton.setName("acrShell_DirectInjectionDialog_applyButton");
      acrShell_DirectInjectionDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            acrShell_DirectInjectionDialog_applyButtonActionPerformed(evt);
         }
      });

      jPanel3.add(acrShell_DirectInjectionDialog_applyButton);

      acrShell_DirectInjectionDialog_cancelButton.setText("Cancel");
      acrShell_DirectInjectionDialog_cancelButton.setName("acrShell_DirectInjectionDialog_cancelButton");
      acrShell_DirectInjectionDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            acrShell_DirectInjectionDialog_cancelButtonActionPerformed(evt);
         }
      });

      jPanel3.add(acrShell_DirectInjectionDialog_cancelButton);

      // No listener is added to Help in this method; the button reaches the base class through
      // `_helpButton` in the constructor.
      acrShell_DirectInjectionDialog_helpButton.setText("Help");
      acrShell_DirectInjectionDialog_helpButton.setName("acrShell_DirectInjectionDialog_helpButton");
      jPanel3.add(acrShell_DirectInjectionDialog_helpButton);

      buttonJPanel.add(jPanel3, BorderLayout.EAST);

      mainPanel.add(buttonJPanel, BorderLayout.SOUTH);

      getContentPane().add(mainPanel, BorderLayout.CENTER);

      // Sizes the dialog to its contents; the constructor then calls packSpecial after setting the
      // default button.
      pack();
   }//GEN-END:initComponents

   /**
    * Runs after the group has already selected this button. It locks the area controls, reopens
    * the volume radios and resets the choice to the entire domain, so a switch away from area
    * strength never leaves an area region selected.
    */
   private void radioDirectInjectionSpecifiedStrengthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioDirectInjectionSpecifiedStrengthActionPerformed
      if (radioDirectInjectionSpecifiedStrength.isSelected()) {
         // Routes getRegionName to the volume branch.
         _area = false;
         radioDirectInjectionEntiredomain.setEnabled(false);
         entireComboBox.setEnabled(false);
         radioDirectInjectionRegion.setEnabled(false);
         directInjectionRegionComboBox.setEnabled(false);
         regionDirComboBox.setEnabled(false);
         entireVolRadioButton.setEnabled(true);
         regionVolRadioButton.setEnabled(true);
         entireVolRadioButton.setSelected(true);
         regionVolRadioButton.setSelected(false);
      }
   }//GEN-LAST:event_radioDirectInjectionSpecifiedStrengthActionPerformed

   /**
    * Same control changes as the per-element handler, because per-volume strength also uses the
    * volume half of the Domain Type tab.
    */
   private void radioDirectInjectionVolumeStrengthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioDirectInjectionVolumeStrengthActionPerformed
      if (radioDirectInjectionVolumeStrength.isSelected()) {
         _area = false;
         radioDirectInjectionEntiredomain.setEnabled(false);
         entireComboBox.setEnabled(false);
         radioDirectInjectionRegion.setEnabled(false);
         directInjectionRegionComboBox.setEnabled(false);
         regionDirComboBox.setEnabled(false);
         entireVolRadioButton.setEnabled(true);
         regionVolRadioButton.setEnabled(true);
         entireVolRadioButton.setSelected(true);
         regionVolRadioButton.setSelected(false);
      }
   }//GEN-LAST:event_radioDirectInjectionVolumeStrengthActionPerformed

   /**
    * Opens the area half of the Domain Type tab and locks the volume half, including the volume
    * region combo, and defaults to the entire area domain. The region ID and direction combos are
    * left as they are.
    */
   private void radioDirectInjectionAreaStrengthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioDirectInjectionAreaStrengthActionPerformed
      if (radioDirectInjectionAreaStrength.isSelected()) {
         // Routes getRegionName to the area branch, so the area radios and combos build the region
         // text.
         _area = true;
         radioDirectInjectionEntiredomain.setEnabled(true);
         entireComboBox.setEnabled(true);
         radioDirectInjectionRegion.setEnabled(true);

         entireVolRadioButton.setEnabled(false);
         regionVolRadioButton.setEnabled(false);
         regionVolComboBox.setEnabled(false);
         // Programmatic selection fires no action event, so this only sets the choice and triggers
         // no other handler.
         radioDirectInjectionEntiredomain.setSelected(true);
         radioDirectInjectionRegion.setSelected(false);
      }
   }//GEN-LAST:event_radioDirectInjectionAreaStrengthActionPerformed

   /**
    * The volume region combo is usable only while a volume region is chosen.
    */
   private void regionVolRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_regionVolRadioButtonActionPerformed
      if (regionVolRadioButton.isSelected()) {
         regionVolComboBox.setEnabled(true);
      }
   }//GEN-LAST:event_regionVolRadioButtonActionPerformed

   /**
    * Choosing the entire volume domain makes the region combo meaningless, so it is disabled
    * again.
    */
   private void entireVolRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_entireVolRadioButtonActionPerformed
      if (entireVolRadioButton.isSelected()) {
         regionVolComboBox.setEnabled(false);
      }
   }//GEN-LAST:event_entireVolRadioButtonActionPerformed

   /**
    * Lets the user pick a table file; only an approved choice changes anything, so Cancel leaves
    * the path field and the remembered folder as they were.
    */
   private void BrowseDirectInjectionTabularFileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BrowseDirectInjectionTabularFileButtonActionPerformed
      JFileChooser chooser = new JFileChooser();
      NewFileFilter filter = new NewFileFilter();
      // Shows files ending in .tbl; the description is the application name in upper case followed
      // by " Tabular Files".
      filter.addExtension("tbl");

      filter.setDescription(Main.getApplication().toUpperCase() +
                            " Tabular Files");

      chooser.setFileFilter(filter);

      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

      chooser.setDialogTitle("Choose Tabular File to Read From ...");
      // Starts in the folder remembered in Main from the last approved pick.
      String directory = Main.getAuxFilesDirectory();
      chooser.setCurrentDirectory(new File(directory));

      int rc = chooser.showOpenDialog(this);

      if (rc == JFileChooser.APPROVE_OPTION) {
         this.textDirectInjectionGetTableFromFile.setText(chooser.getSelectedFile().toString());
         // Stores the folder the chooser was showing at approval, so the next browse starts there.
         Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
      }
   }//GEN-LAST:event_BrowseDirectInjectionTabularFileButtonActionPerformed

   /**
    * The file field and browse button are enabled by the change listener below, so the click
    * itself needs no work.
    */
   private void radioDirectInjectionTableFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioDirectInjectionTableFileActionPerformed
   }//GEN-LAST:event_radioDirectInjectionTableFileActionPerformed

   /**
    * While the area is not being edited, every caret move snaps back to the start, which keeps the
    * first line of the relation in view.
    */
   private void textDirectInjectionTabularRelationCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_textDirectInjectionTabularRelationCaretUpdate
      if (!textDirectInjectionTabularRelation.isFocusOwner()) {
         textDirectInjectionTabularRelation.setCaretPosition(0);
      }
   }//GEN-LAST:event_textDirectInjectionTabularRelationCaretUpdate

   /**
    * Turns the path field and the browse button on and off together, following the table-file
    * radio.
    */
   private void radioDirectInjectionTableFileStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_radioDirectInjectionTableFileStateChanged
      boolean state = radioDirectInjectionTableFile.isSelected();
      textDirectInjectionGetTableFromFile.setEnabled(state);
      BrowseDirectInjectionTabularFileButton.setEnabled(state);
   }//GEN-LAST:event_radioDirectInjectionTableFileStateChanged

   /**
    * The relation area is editable only while the tabular-relation radio is selected.
    */
   private void radioDirectInjectionTabularRelationStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_radioDirectInjectionTabularRelationStateChanged
      textDirectInjectionTabularRelation.setEnabled(radioDirectInjectionTabularRelation.isSelected());
   }//GEN-LAST:event_radioDirectInjectionTabularRelationStateChanged

   /**
    * The functional-form field is editable only while its radio is selected.
    */
   private void radioDirectInjectionFunctionalFormStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_radioDirectInjectionFunctionalFormStateChanged
      textDirectInjectionFunctionalForm.setEnabled(radioDirectInjectionFunctionalForm.isSelected());
   }//GEN-LAST:event_radioDirectInjectionFunctionalFormStateChanged

   /**
    * Creates the tabular helper from `_bean` on first use, then gives it the current dependent and
    * independent variables. setTabularFuncCommand is called only if the relation area already
    * holds text, so a blank relation is never regenerated.
    */
   private void comboDirectInjectionIndependentVariableActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboDirectInjectionIndependentVariableActionPerformed
      if (panelTabular == null) {
         panelTabular = new acrGuiTabularRelationPanel(_bean);
      }
      panelTabular.setTabularVariables((String)
                                       comboDirectInjectionDependentVariable.getSelectedItem(),
                                       (String) comboDirectInjectionIndependentVariable.getSelectedItem());

      if (textDirectInjectionTabularRelation.getText().trim().length() != 0) {
         panelTabular.setTabularFuncCommand();

      }
   }//GEN-LAST:event_comboDirectInjectionIndependentVariableActionPerformed

   /**
    * Mirrors the independent-variable handler, so a change to either combo updates the helper's
    * variable pair.
    */
   private void comboDirectInjectionDependentVariableActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboDirectInjectionDependentVariableActionPerformed
      if (panelTabular == null) {
         panelTabular = new acrGuiTabularRelationPanel(_bean);
      }
      panelTabular.setTabularVariables((String)
                                       comboDirectInjectionDependentVariable.getSelectedItem(),
                                       (String) comboDirectInjectionIndependentVariable.getSelectedItem());

      if (textDirectInjectionTabularRelation.getText().trim().length() != 0) {
         panelTabular.setTabularFuncCommand();
      }
   }//GEN-LAST:event_comboDirectInjectionDependentVariableActionPerformed

   /**
    * Replaces any earlier tabular helper with one built from this dialog and tagged
    * "directInjection", then asks for the number of data sets before it shows the panel.
    */
   private void radioDirectInjectionTabularRelationActionPerformed(java.awt.event.ActionEvent
         evt) {//GEN-FIRST:event_radioDirectInjectionTabularRelationActionPerformed
      int number = 0;

      panelTabular = new acrGuiTabularRelationPanel(this);
      panelTabular.setSelectedPanel("directInjection");
      panelTabular.setTabularVariables((String)
                                       comboDirectInjectionDependentVariable.getSelectedItem(),
                                       (String) comboDirectInjectionIndependentVariable.getSelectedItem());

      String s;
      // Keeps asking until the count is a positive integer. Cancel or an empty entry selects
      // Constant and returns without a panel; "abc" or " 3" raises a format error, "-2" or "0"
      // gets the positive-number message, and "3" breaks out with number = 3.
      while (true) {
         s = JOptionPane.showInputDialog(this, "Enter No of data Sets");
         if ((s == null) || (s.length() == 0)) {
            // Selecting Constant through the group deselects the tabular radio, and the change
            // listeners then disable the relation area and enable the constant field.
            radioDirectInjectionConstant.setSelected(true);
            return;
         }
         try {
            new Integer(Integer.parseInt(s));
            number = (new Integer(s)).intValue();
            if (number <= 0) {
               JOptionPane.showMessageDialog(this,
                                             "Enter Positive Number of Data Sets");
               continue;
            }
         } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this,
                                          "Only Integer numbers are allowed as Number of Data Sets");
            continue;
         }
         break;
      }
      // The count is set before showPanel, so the panel is shown with the number just entered.
      panelTabular.setNoOfDataSets(number);
      panelTabular.showPanel();
   }//GEN-LAST:event_radioDirectInjectionTabularRelationActionPerformed

   private void radioDirectInjectionFunctionalFormActionPerformed(java.awt.event.ActionEvent
         evt) {//GEN-FIRST:event_radioDirectInjectionFunctionalFormActionPerformed
      // Built from this dialog and tagged "directInjection"; its labels and its analytic
      // independent variable come from the combos as they are at the moment of the click.
      FunctionalFormDialog dialog = new FunctionalFormDialog(this);

      dialog.setSelectedPanel("directInjection");
      dialog.setRadioLabels((String) comboDirectInjectionDependentVariable.
                            getSelectedItem());
      dialog.setLabelText((String) comboDirectInjectionIndependentVariable.
                          getSelectedItem());
      dialog.setAnalyticIndependentVariable( (String)comboDirectInjectionIndependentVariable.getSelectedItem());
      dialog.show();
   }//GEN-LAST:event_radioDirectInjectionFunctionalFormActionPerformed

   /**
    * The constant field is editable only while Constant is selected.
    */
   private void radioDirectInjectionConstantStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_radioDirectInjectionConstantStateChanged
      textDirectInjectionConstant.setEnabled(radioDirectInjectionConstant.
                                             isSelected());
   }//GEN-LAST:event_radioDirectInjectionConstantStateChanged

   /**
    * Hides without disposing, so every control keeps its value if the same dialog is shown again.
    */
   private void acrShell_DirectInjectionDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent
         evt) {//GEN-FIRST:event_acrShell_DirectInjectionDialog_cancelButtonActionPerformed
      setVisible(false);
   }//GEN-LAST:event_acrShell_DirectInjectionDialog_cancelButtonActionPerformed

   /**
    * The source value is read first because it validates the input and may prompt. A null result
    * aborts Apply and leaves the dialog open with nothing sent. Otherwise the remaining parts are
    * set on the command and its text goes to the command panel.
    */
   private void acrShell_DirectInjectionDialog_applyButtonActionPerformed(java.awt.event.ActionEvent
         evt) {//GEN-FIRST:event_acrShell_DirectInjectionDialog_applyButtonActionPerformed
      DirectInjectionCommand command = new DirectInjectionCommand();

      // Fetched before validation and used only at the end, when the command text is posted.
      CommandPanel panel = _bean.getCommandPanel();

      String otherCommand = getOtherInjectionCommand();
      if (otherCommand == null) {
         return;
      }
      // Trimmed like every other part, so stray spaces in the combo items never reach the command.
      command.setDirectInjectionDependentVariable(((String)
                                                   comboDirectInjectionDependentVariable.getSelectedItem()).trim());

      // Null means "per element", and the command's source type is then left unset.
      String sourceType = getSourceType();
      if (sourceType != null) {
         command.setSourceType(sourceType.trim());
      }

      // Null only if no strength radio is selected; the command's strength type is then left
      // unset.
      String strengthType = getStrengthType();
      if (strengthType != null) {
         command.setStrengthType(strengthType.trim());
      }

      // Set even when it is empty, which happens when neither radio of the current branch is
      // selected.
      String source = getRegionName();
      command.setRegionName(source);
      command.setOtherInjectionCommand(otherCommand.trim());
      // Posts the generated line under the key "SSP" on the shared command panel; the dialog is
      // hidden only after this succeeds.
      panel.setCommandText("SSP", command.generateFreeformCommand());

      setVisible(false);
   }//GEN-LAST:event_acrShell_DirectInjectionDialog_applyButtonActionPerformed

   /** Closes the dialog */
   private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
      // Hides and then disposes, releasing the window's native resources; Cancel and Apply only
      // hide.
      setVisible(false);
      dispose();
   }//GEN-LAST:event_closeDialog

   /**
    * "Total" only for the region-total option; the per-element option returns null.
    */
   private String getSourceType() {
      if (radioDirectInjectionSourceRegion.isSelected()) {
         return "Total";
      }
      return null; //default
   }

   /**
    * Maps the selected strength radio to its keyword. The group starts with one selection and a
    * click never clears it, so the final null is reached only if none of the three is selected.
    */
   private String getStrengthType() {
      if (radioDirectInjectionVolumeStrength.isSelected()) {
         return "Volumetric";
      }
      if (radioDirectInjectionAreaStrength.isSelected()) {
         return "AREA based";
      }
      if (radioDirectInjectionSpecifiedStrength.isSelected()) {
         return "For Each Element";
      }
      return null;
   }

   /**
    * Builds the region text from the area or the volume controls, as chosen by `_area`. For a
    * selected item A it returns " for Entire Domain Along A"; for ID 2 and direction A, " ID=2
    * Along A"; for the entire volume, "For Entire Domain"; for volume ID 5, " ID=5". If nothing in
    * that branch is selected, it returns "".
    */
   private String getRegionName() {
      String regionName = "";
      // The area forms start with a space and lower-case "for", while the volume entire-domain
      // form has no leading space; whatever generateFreeformCommand does with these strings
      // depends on that exact spacing.
      if (_area) { //for Area
         if (radioDirectInjectionEntiredomain.isSelected()) {
            regionName =  " for Entire Domain Along " + ( ( String)this.
                  entireComboBox.getSelectedItem()).trim();
         } else if (radioDirectInjectionRegion.isSelected()) {
            regionName = " ID=" + ((String) directInjectionRegionComboBox.
                                 getSelectedItem()).trim() + " Along " +
                         ((String) regionDirComboBox.
                          getSelectedItem()).trim();
         }
      } //--for Area--//
      else { //for volume
         if (entireVolRadioButton.isSelected()) {
            regionName = "For Entire Domain";
         } else if (regionVolRadioButton.isSelected()) {
            regionName = " ID=" + ((String) regionVolComboBox.getSelectedItem()).
                         trim();
         }
      } //--for volume--//
      return regionName;
   }

   /**
    * Returns the source-value text for whichever of the four value radios is selected, or null
    * after showing a message when that input is missing or invalid. The branches are tested one by
    * one, but the group allows only one of them to be selected, so at most one assigns the result.
    */
   private String getOtherInjectionCommand() {
      String otherInjectionCommand = new String();

      // Constant: blank input gets the "Enter Constant value" error; text that Double.parseDouble
      // rejects gets the number-format message. Forms such as "2.5", "-3" or "1e-3" pass, and the
      // trimmed text is returned as typed.
      if (radioDirectInjectionConstant.isSelected()) {
         try {
            String s = textDirectInjectionConstant.getText().trim();

            new Double(1.0);

            if (s.length() == 0) {
               showErrorMessage("Enter Constant value for Other Conditions");
               return null;
            }

            if ( (s != null) && (s.length() > 0)) {
               new Double(Double.parseDouble(s));
            }
         } catch (Exception e) {
            JOptionPane.showMessageDialog(this,
                                          "A 'Number Format Exception' has Occured: Only Real or Integer number is allowed For Constant Value .");
            return null;
         }

         // The trimmed text is returned as typed, not the parsed number, so "1e-3" stays "1e-3".
         otherInjectionCommand = textDirectInjectionConstant.getText().trim();
      }

      // Functional form: the text usually comes from setAnalyticValue; a blank field aborts Apply.
      if (radioDirectInjectionFunctionalForm.isSelected()) {
         if (textDirectInjectionFunctionalForm.getText().trim().length() == 0) {
            showErrorMessage("Specify Functional Form Value");
            return null;
         }
         otherInjectionCommand = textDirectInjectionFunctionalForm.getText().
                                 trim();
      }

      // Tabular relation: with independent variable T and relation "0 1 2 3", the result is
      // "indep. var  T 0 1 2 3", with two spaces after "var".
      if (radioDirectInjectionTabularRelation.isSelected()) {
         if (textDirectInjectionTabularRelation.getText().trim().length() == 0) {
            showErrorMessage("Enter Tabular Relation Value");
            return null;
         }
         otherInjectionCommand = "indep. var  "
                                 + ( (
               String) this.comboDirectInjectionIndependentVariable.
               getSelectedItem()).trim() + " " +
                                 this.textDirectInjectionTabularRelation.getText()
                                 .trim();
      }

      // Table file: a blank path aborts Apply before any prompt. A non-blank path leads to a
      // prompt for the data-set count.
      if (radioDirectInjectionTableFile.isSelected()) {
         String file = textDirectInjectionGetTableFromFile.getText().trim();
         if (file.length() == 0) {
            showErrorMessage("Specify or Browse Tabular File");
            return null;
         }

         // Cancel returns null and aborts Apply. Unlike the tabular prompt, an empty entry is not
         // a cancel: parseInt rejects it, so it gets "Enter Number Only" and the prompt repeats,
         // as do non-numbers; zero or negative counts get the positive-number message.
         while (true) {
            try {
               String s = JOptionPane.showInputDialog(this,
                     "Enter No of data Sets For Tabular File");

               // cancelled by the user
               if (s == null) {
                  return null;
               }

               // The count is stored in the field, so it is kept after Apply.
               noOfFileDataSets = Integer.parseInt(s);

               if (noOfFileDataSets > 0) {
                  break;
               } else {
                  JOptionPane.showMessageDialog(this,
                                                "Enter Positive Number of Data Sets");
               }
            } catch (NumberFormatException e) {
               JOptionPane.showMessageDialog(this, "Enter Number Only");
               continue;
            }
         }

         // With dependent variable C, count 2, independent variable T and file a.tbl, the result
         // is "C 2 sets of Data indep. var = T in file 'a.tbl'"; the path is used exactly as
         // trimmed from the field.
         otherInjectionCommand = ( (String)
                                  this.comboDirectInjectionDependentVariable.
                                  getSelectedItem()).trim()
                                 + " " + Integer.toString(noOfFileDataSets).trim()
                                 + " sets of Data indep. var = " +
                                 ( (String)
               this.comboDirectInjectionIndependentVariable.getSelectedItem()).
                                 trim() + " in file '" + file + "'";
      }

      // An empty string here means none of the four value radios was selected.
      return otherInjectionCommand;
   }

   /**
    * Writes the given text into the functional-form field, replacing what was there; Apply then
    * reads it from that field.
    */
   @Override
   public void setAnalyticValue(String com) throws AcrException {
      textDirectInjectionFunctionalForm.setText(com);
   }

   /**
    * Replaces the relation area's text; the caret listener then returns the view to the start
    * unless the area has focus.
    */
   @Override
   public void setTabularCommand(String com) throws AcrException {
      textDirectInjectionTabularRelation.setText(com);
   }

   // Variables declaration - do not modify//GEN-BEGIN:variables
   private javax.swing.JButton BrowseDirectInjectionTabularFileButton;
   private javax.swing.JButton acrShell_DirectInjectionDialog_applyButton;
   private javax.swing.JButton acrShell_DirectInjectionDialog_cancelButton;
   private javax.swing.JButton acrShell_DirectInjectionDialog_helpButton;
   private javax.swing.JPanel buttonJPanel;
   private javax.swing.JPanel centerPanel;
   private javax.swing.JComboBox comboDirectInjectionDependentVariable;
   private javax.swing.JComboBox comboDirectInjectionIndependentVariable;
   private javax.swing.JComboBox directInjectionRegionComboBox;
   private javax.swing.JPanel domainTypePanel;
   private javax.swing.JComboBox entireComboBox;
   private javax.swing.JRadioButton entireVolRadioButton;
   private javax.swing.JLabel jLabel2;
   private javax.swing.JPanel jPanel2;
   private javax.swing.JPanel jPanel3;
   private javax.swing.JTabbedPane jTabbedPane1;
   private javax.swing.JLabel labelDependentVariable;
   private javax.swing.JPanel mainPanel;
   private javax.swing.JRadioButton radioDirectInjectionAreaStrength;
   private javax.swing.JRadioButton radioDirectInjectionConstant;
   private javax.swing.JRadioButton radioDirectInjectionEntiredomain;
   private javax.swing.JRadioButton radioDirectInjectionFunctionalForm;
   private javax.swing.JRadioButton radioDirectInjectionRegion;
   private javax.swing.JRadioButton radioDirectInjectionSourceElement;
   private javax.swing.JRadioButton radioDirectInjectionSourceRegion;
   private javax.swing.JRadioButton radioDirectInjectionSpecifiedStrength;
   private javax.swing.JRadioButton radioDirectInjectionTableFile;
   private javax.swing.JRadioButton radioDirectInjectionTabularRelation;
   private javax.swing.JRadioButton radioDirectInjectionVolumeStrength;
   private javax.swing.JComboBox regionDirComboBox;
   private javax.swing.JComboBox regionVolComboBox;
   private javax.swing.JRadioButton regionVolRadioButton;
   private javax.swing.JScrollPane scrollInjectionTabularCommand;
   private javax.swing.JPanel sourceTypePanel;
   private javax.swing.JPanel sourcejPanel;
   private javax.swing.JPanel strengthjPanel;
   private javax.swing.JTextField textDirectInjectionConstant;
   /**
    * Public, unlike the other controls, so code outside this class can also read or change the
    * functional-form text.
    */
   public javax.swing.JTextField textDirectInjectionFunctionalForm;
   private javax.swing.JTextField textDirectInjectionGetTableFromFile;
   private javax.swing.JTextArea textDirectInjectionTabularRelation;
   /**
    * Kept as a field, unlike the other button groups, which are local to initComponents.
    */
   private javax.swing.ButtonGroup volumeButtonGroup;

   // End of variables declaration//GEN-END:variables

}
