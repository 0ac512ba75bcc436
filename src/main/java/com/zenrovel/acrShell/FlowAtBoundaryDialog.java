/*
 * Builds a dialog that collects one flow-injection-at-boundary setting and, on Apply, writes it as
 * a free-form command into the shell's command panel under the key "SSP". The user picks a
 * dependent variable, whether the strength is per element or a total for a region, the strength
 * basis, a domain, and a value given as a constant, a functional form, a tabular relation or a
 * table file. The strength radio handlers keep the _area flag and the enabled state of the volume
 * and area domain controls in step, and getRegionName later reads _area to decide which group to
 * describe. On Apply, getOtherInjectionCommand runs first; if it fails validation or the user
 * cancels one of its prompts, nothing is written and the dialog stays open. Only after it succeeds
 * are getSourceType, getStrengthType and getRegionName read into a FlowAtBoundaryCommand, whose
 * generated text is sent to the command panel before the dialog hides.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FlowAtBoundaryCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Inherits from acrDialog the _bean handle and the help and region slots that the constructor
 * fills. None of those fields are declared in this class.
 */
public class FlowAtBoundaryDialog extends acrDialog {
	/**
	 * Starts as null. The two variable combo handlers create it on first use from _bean and then
	 * reuse it. The Tabular Relation radio builds a fresh panel from this dialog on every click,
	 * so it replaces whatever the combos created.
	 */
	acrGuiTabularRelationPanel panelTabular = null;
	/**
	 * Written only by getOtherInjectionCommand when the table-file option is used. It keeps the
	 * last accepted count between Apply presses, and the next Apply overwrites it after a new
	 * prompt.
	 */
	int noOfFileDataSets = 0;
	/**
	 * Picks the branch in getRegionName: true means the area domain controls describe the region,
	 * false means the volume controls do. Only the Area strength handler sets it to true, and the
	 * Volume and Specified handlers set it back to false.
	 */
	private boolean _area;
	/**
	 * The order of steps matters. initComponents must run first because every following line reads
	 * component fields that it creates, and packSpecial runs after the layout exists.
	 */
	public FlowAtBoundaryDialog( acrShell frame, ShellBean sb,
				   VisualizerBean vb, boolean modal){
	    super(frame, sb, vb, modal );
	    initComponents();
	    panelTabular = null;
      // Makes Enter in the dialog trigger Apply, so pressing Enter runs the same validation and
      // prompts as clicking the button.
      getRootPane().setDefaultButton(acrShell_FlowAtBoundaryDialog_applyButton);
      packSpecial();
      // The help button is handed to the inherited slot before initHelp is called with the topic
      // key, so initHelp sees this dialog's button in that slot.
      _helpButton = acrShell_FlowAtBoundaryDialog_helpButton;
      initHelp("ZFLOW");
      // Copies this dialog's area and volume controls into inherited slots. setRegions takes no
      // arguments, so any component it works on must already be in these fields, and these
      // assignments must therefore stay above that call.
      _regionRadioButton = 
            regionAreaRButton;
      _regionComboBox = 
            regionAreaComboBox;
      _regionDirectionComboBox = 
            regionAreaDirectionComboBox;
      _entireRegionComboBox = 
            entireAreaDirComboBox;
      _entireRegionRadioButton = 
            entireAreaRadioButton;
      _regionVolumeComboBox= regionVolComboBox;
      setRegions();

      //default will be volume based so false
      _area = false;
	}
   /**
    * Creates every component, sets initial selections and enabled states, wires listeners and lays
    * out three stacked sections in centerPanel: source type in row 0, strength basis in row 1, and
    * a tab pane in row 2. The Apply, Cancel and Help buttons go along the bottom. No values are
    * read here. The initial states match a Specified strength: volume controls usable, area
    * controls disabled, Constant chosen.
    */
   private void initComponents(){
      areaButtonGroup = new ButtonGroup();
      volumeButtonGroup = new ButtonGroup();
      centerPanel = new JPanel();
      sourceTypePanel = new JPanel();
      labelDependentVariable = new JLabel();
      // Preloaded from the shared dependent-variable list. Its selected item becomes the command's
      // dependent variable, the first token of the table-file text and the first argument to
      // setTabularVariables.
      comboDirectInjectionDependentVariable = new JComboBox(acrGuiVarCollection.dependentVar);
      radioDirectInjectionSourceElement = new JRadioButton();
      radioDirectInjectionSourceRegion = new JRadioButton();
      StrengthPanel = new JPanel();
      radioDirectInjectionSpecifiedStrength = new JRadioButton();
      radioDirectInjectionVolumeStrength = new JRadioButton();
      radioDirectInjectionAreaStrength = new JRadioButton();
      jTabbedPane1 = new JTabbedPane();
      domainTypePanel = new JPanel();
      entireAreaRadioButton = new JRadioButton();
      // The region-area combos are created with no items, unlike the direction combo for the
      // entire domain, which is loaded from the boundary variable list.
      regionAreaComboBox = new JComboBox();
      regionAreaRButton = new JRadioButton();
      // The selected direction here is appended after "Along" in getRegionName when the whole area
      // domain is chosen.
      entireAreaDirComboBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
      regionAreaDirectionComboBox = new JComboBox();
      entireVolRButton = new JRadioButton();
      regionVolRButton = new JRadioButton();
      regionVolComboBox = new JComboBox();
      Conditionalpanel = new JPanel();
      jLabel2 = new JLabel();
      comboDirectInjectionIndependentVariable = new JComboBox(acrGuiVarCollection.independentVar);
      radioDirectInjectionConstant = new JRadioButton();
      textDirectInjectionConstant = new JTextField();
      radioDirectInjectionFunctionalForm = new JRadioButton();
      textDirectInjectionFunctionalForm = new JTextField();
      radioDirectInjectionTabularRelation = new JRadioButton();
      radioDirectInjectionTableFile = new JRadioButton();
      textDirectInjectionGetTableFromFile = new JTextField();
      jPanel2 = new JPanel();
      scrollInjectionTabularCommand = new JScrollPane();
      textDirectInjectionTabularRelation = new JTextArea();
      BrowseDirectInjectionTabularFileButton = new JButton();
      BottomPanel = new JPanel();
      acrShell_FlowAtBoundaryDialog_applyButton = new JButton();
      acrShell_FlowAtBoundaryDialog_cancelButton = new JButton();
      acrShell_FlowAtBoundaryDialog_helpButton = new JButton();
      setTitle("Flow Injection At Boundary");
      setName("ZSOUR");
      // Closing the window by its frame both hides and disposes the dialog, whereas Cancel and
      // Apply only hide it and keep its state for reuse.
      addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent e) {
              closeDialog(e);
          }
      });
      centerPanel.setLayout(new GridBagLayout());
      centerPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
      centerPanel.setName("ZSOUR");
      sourceTypePanel.setLayout(new GridBagLayout());
      sourceTypePanel.setBorder(new TitledBorder(new EtchedBorder(), " Specify Strength Type ", TitledBorder.LEFT, TitledBorder.TOP));
      labelDependentVariable.setText("Select Dependent Variable");
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 2, 1, 2);
      sourceTypePanel.add(labelDependentVariable, gridBagConstraints);
      
      comboDirectInjectionDependentVariable.setPreferredSize(new Dimension(70, 25));
      comboDirectInjectionDependentVariable.setName("comboDirectInjectionDependentVariable");
      comboDirectInjectionDependentVariable.setMinimumSize(new Dimension(40, 25));
      comboDirectInjectionDependentVariable.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              comboDirectInjectionDependentVariableActionPerformed(e);
          }
      });
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.anchor = GridBagConstraints.WEST;
      gridBagConstraints1.insets = new Insets(2, 0, 0, 0);
      sourceTypePanel.add(comboDirectInjectionDependentVariable, gridBagConstraints1);
      
      // A local group is enough because the buttons keep a reference to it. Per Element is
      // preselected, and getSourceType returns null for that case.
      ButtonGroup sourceButtonGroup= new ButtonGroup();
      
      radioDirectInjectionSourceElement.setSelected(true);
      radioDirectInjectionSourceElement.setText(" Source Strength per Element ");
      radioDirectInjectionSourceElement.setName("radioDirectInjectionSourceElement");
      sourceButtonGroup.add(radioDirectInjectionSourceElement);
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.gridwidth = 2;
      gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
      sourceTypePanel.add(radioDirectInjectionSourceElement, gridBagConstraints2);
      
      radioDirectInjectionSourceRegion.setText(" Source Strength for Selected Region ");
      radioDirectInjectionSourceRegion.setName("radioDirectInjectionSourceRegion");
      sourceButtonGroup.add(radioDirectInjectionSourceRegion);
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 2;
      gridBagConstraints3.gridwidth = 2;
      gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints3.weightx = 1.0;
      gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
      sourceTypePanel.add(radioDirectInjectionSourceRegion, gridBagConstraints3);
      
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.fill = GridBagConstraints.BOTH;
      centerPanel.add(sourceTypePanel, gridBagConstraints4);
      
      StrengthPanel.setLayout(new GridBagLayout());
      StrengthPanel.setBorder(new TitledBorder(new EtchedBorder(), " Specify Strength Type ", TitledBorder.LEFT, TitledBorder.TOP));
      
      // Strength as Specified is the default, which matches the constructor leaving _area false
      // and the volume controls enabled.
      ButtonGroup strengthButtonGroup = new ButtonGroup();
      
      radioDirectInjectionSpecifiedStrength.setSelected(true);
      radioDirectInjectionSpecifiedStrength.setText(" Strength as Specified ");
      radioDirectInjectionSpecifiedStrength.setName("radioDirectInjectionSpecifiedStrength");
      strengthButtonGroup.add(radioDirectInjectionSpecifiedStrength);
      radioDirectInjectionSpecifiedStrength.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              radioDirectInjectionSpecifiedStrengthActionPerformed(e);
          }
      });
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 0;
      gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints5.weightx = 1.0;
      gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
      StrengthPanel.add(radioDirectInjectionSpecifiedStrength, gridBagConstraints5);
      
      radioDirectInjectionVolumeStrength.setText(" Strength per Unit Volume ");
      radioDirectInjectionVolumeStrength.setName("radioDirectInjectionVolumeStrength");
      strengthButtonGroup.add(radioDirectInjectionVolumeStrength);
      radioDirectInjectionVolumeStrength.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              radioDirectInjectionVolumeStrengthActionPerformed(e);
          }
      });
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 1;
      gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
      StrengthPanel.add(radioDirectInjectionVolumeStrength, gridBagConstraints6);
      
      radioDirectInjectionAreaStrength.setText(" Strength per Unit Area ");
      radioDirectInjectionAreaStrength.setName("radioDirectInjectionAreaStrength");
      strengthButtonGroup.add(radioDirectInjectionAreaStrength);
      radioDirectInjectionAreaStrength.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              radioDirectInjectionAreaStrengthActionPerformed(e);
          }
      });
      GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = 2;
      gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
      StrengthPanel.add(radioDirectInjectionAreaStrength, gridBagConstraints7);
      
      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 1;
      gridBagConstraints8.fill = GridBagConstraints.BOTH;
      centerPanel.add(StrengthPanel, gridBagConstraints8);
      
      jTabbedPane1.setName("jTabbedPane1");
      domainTypePanel.setLayout(new GridBagLayout());
      domainTypePanel.setBorder(new TitledBorder(new EtchedBorder(), " Specify Domain Type ", TitledBorder.LEFT, TitledBorder.TOP));
      
      // The whole area group starts disabled. Only the Area strength handler enables the
      // entire-domain radio, its direction combo and the region radio.
      entireAreaRadioButton.setSelected(true);
      entireAreaRadioButton.setText(" Entire Domain ");
      areaButtonGroup.add(entireAreaRadioButton);
      entireAreaRadioButton.setName("entireAreaRadioButton");
      entireAreaRadioButton.setEnabled(false);
      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      gridBagConstraints9.gridx = 0;
      gridBagConstraints9.gridy = 2;
      gridBagConstraints9.fill = GridBagConstraints.BOTH;
      gridBagConstraints9.anchor = GridBagConstraints.WEST;
      gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
      domainTypePanel.add(entireAreaRadioButton, gridBagConstraints9);
      
      // The area region ID combo sits in row 3 next to regionAreaRButton, with the direction combo
      // in column 2. getRegionName joins the two as "ID=<id> <dir>".
      regionAreaComboBox.setPreferredSize(new Dimension(75, 25));
      regionAreaComboBox.setName("regionAreaComboBox");
      regionAreaComboBox.setMinimumSize(new Dimension(75, 25));
      regionAreaComboBox.setEnabled(false);
      GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
      gridBagConstraints10.gridx = 1;
      gridBagConstraints10.gridy = 3;
      gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints10.anchor = GridBagConstraints.WEST;
      gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
      domainTypePanel.add(regionAreaComboBox, gridBagConstraints10);
      
      regionAreaRButton.setText(" Region( Area )");
      areaButtonGroup.add(regionAreaRButton);
      regionAreaRButton.setName("regionAreaRButton");
      regionAreaRButton.setEnabled(false);
      GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
      gridBagConstraints11.gridx = 0;
      gridBagConstraints11.gridy = 3;
      gridBagConstraints11.fill = GridBagConstraints.BOTH;
      gridBagConstraints11.anchor = GridBagConstraints.WEST;
      gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
      domainTypePanel.add(regionAreaRButton, gridBagConstraints11);
      
      entireAreaDirComboBox.setPreferredSize(new Dimension(55, 25));
      entireAreaDirComboBox.setName("entireAreaDirComboBox");
      entireAreaDirComboBox.setMinimumSize(new Dimension(55, 25));
      entireAreaDirComboBox.setEnabled(false);
      GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
      gridBagConstraints12.gridx = 1;
      gridBagConstraints12.gridy = 2;
      gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints12.anchor = GridBagConstraints.WEST;
      gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
      domainTypePanel.add(entireAreaDirComboBox, gridBagConstraints12);
      
      regionAreaDirectionComboBox.setPreferredSize(new Dimension(55, 25));
      regionAreaDirectionComboBox.setName("regionAreaDirectionComboBox");
      regionAreaDirectionComboBox.setMinimumSize(new Dimension(55, 25));
      regionAreaDirectionComboBox.setEnabled(false);
      GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
      gridBagConstraints13.gridx = 2;
      gridBagConstraints13.gridy = 3;
      // The wide right inset keeps the last column of the area region row away from the panel
      // border.
      gridBagConstraints13.insets = new Insets(2, 2, 2, 50);
      domainTypePanel.add(regionAreaDirectionComboBox, gridBagConstraints13);
      
      // The entire-domain volume option is preselected, so getRegionName returns "for Entire
      // Domain " if the user changes nothing. The region volume combo stays disabled until Region
      // (Volume) is clicked.
      entireVolRButton.setSelected(true);
      entireVolRButton.setText("Entire Domain");
      volumeButtonGroup.add(entireVolRButton);
      entireVolRButton.setName("entireVolRButton");
      entireVolRButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              entireVolRButtonActionPerformed(e);
          }
      });
      GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
      gridBagConstraints14.fill = GridBagConstraints.BOTH;
      gridBagConstraints14.weightx = 1.0;
      gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
      domainTypePanel.add(entireVolRButton, gridBagConstraints14);
      
      regionVolRButton.setText("Region( Volume )");
      volumeButtonGroup.add(regionVolRButton);
      regionVolRButton.setName("regionVolRButton");
      regionVolRButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              regionVolRButtonActionPerformed(e);
          }
      });
      GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
      gridBagConstraints15.gridx = 0;
      gridBagConstraints15.gridy = 1;
      gridBagConstraints15.fill = GridBagConstraints.BOTH;
      gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
      domainTypePanel.add(regionVolRButton, gridBagConstraints15);
      
      regionVolComboBox.setName("regionVolComboBox");
      // Disabled at start and re-enabled only by regionVolRButtonActionPerformed. The strength
      // handlers disable it again whenever they reset the volume group to entire domain.
      regionVolComboBox.setEnabled(false);
      GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
      gridBagConstraints16.gridx = 1;
      gridBagConstraints16.gridy = 1;
      gridBagConstraints16.fill = GridBagConstraints.BOTH;
      gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
      domainTypePanel.add(regionVolComboBox, gridBagConstraints16);
      
      // The domain tab is added first, so it is the tab shown when the dialog opens.
      jTabbedPane1.addTab("Specify Domain", domainTypePanel);
      
      Conditionalpanel.setLayout(new GridBagLayout());
      Conditionalpanel.setBorder(new TitledBorder(new EtchedBorder(), " Other Conditions ", TitledBorder.LEFT, TitledBorder.TOP));
      jLabel2.setText("Select Independent Variable :");
      GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
      gridBagConstraints17.gridx = 0;
      gridBagConstraints17.gridy = 0;
      gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints17.insets = new Insets(2, 2, 2, 2);
      Conditionalpanel.add(jLabel2, gridBagConstraints17);
      
      comboDirectInjectionIndependentVariable.setMinimumSize(new Dimension(75, 25));
      comboDirectInjectionIndependentVariable.setPreferredSize(new Dimension(75, 25));
      comboDirectInjectionIndependentVariable.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              comboDirectInjectionIndependentVariableActionPerformed(e);
          }
      });
      GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
      gridBagConstraints18.gridx = 1;
      gridBagConstraints18.gridy = 0;
      gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints18.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints18.insets = new Insets(2, 2, 2, 2);
      Conditionalpanel.add(comboDirectInjectionIndependentVariable, gridBagConstraints18);
      
      // The four value options are mutually exclusive. Constant starts selected and its text field
      // is the only value input left enabled, which the state listeners keep true afterward.
      ButtonGroup OtherConditionsButtonGroup = new ButtonGroup();
      radioDirectInjectionConstant.setSelected(true);
      radioDirectInjectionConstant.setText(" Constant ");
      OtherConditionsButtonGroup.add(radioDirectInjectionConstant);
      // State listeners, unlike action listeners, also fire when the group deselects a button.
      // That lets each option disable its own input when a different option is picked, including
      // by a program call such as the revert to Constant in the tabular prompt.
      radioDirectInjectionConstant.addChangeListener(new ChangeListener() {
          public void stateChanged(ChangeEvent e) {
              radioDirectInjectionConstantStateChanged(e);
          }
      });
      GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
      gridBagConstraints19.gridx = 0;
      gridBagConstraints19.gridy = 1;
      gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints19.insets = new Insets(2, 2, 2, 2);
      Conditionalpanel.add(radioDirectInjectionConstant, gridBagConstraints19);
      
      textDirectInjectionConstant.setColumns(4);
      GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
      gridBagConstraints20.gridx = 1;
      gridBagConstraints20.gridy = 1;
      gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints20.insets = new Insets(2, 2, 2, 2);
      Conditionalpanel.add(textDirectInjectionConstant, gridBagConstraints20);
      
      radioDirectInjectionFunctionalForm.setText(" Choose Functional Form ");
      OtherConditionsButtonGroup.add(radioDirectInjectionFunctionalForm);
      // The functional form radio has two listeners: the action opens the functional form dialog
      // only on a user click, while the state listener only toggles the text field's enabled
      // state.
      radioDirectInjectionFunctionalForm.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              radioDirectInjectionFunctionalFormActionPerformed(e);
          }
      });
      radioDirectInjectionFunctionalForm.addChangeListener(new ChangeListener() {
          public void stateChanged(ChangeEvent e) {
              radioDirectInjectionFunctionalFormStateChanged(e);
          }
      });
      GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
      gridBagConstraints21.gridx = 0;
      gridBagConstraints21.gridy = 2;
      gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints21.insets = new Insets(2, 2, 2, 2);
      Conditionalpanel.add(radioDirectInjectionFunctionalForm, gridBagConstraints21);
      
      textDirectInjectionFunctionalForm.setColumns(4);
      // Starts disabled and is enabled only while its radio is selected. It can still be filled
      // from outside through setAnalyticValue.
      textDirectInjectionFunctionalForm.setEnabled(false);
      GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
      gridBagConstraints22.gridx = 1;
      gridBagConstraints22.gridy = 2;
      gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints22.insets = new Insets(2, 2, 2, 2);
      Conditionalpanel.add(textDirectInjectionFunctionalForm, gridBagConstraints22);
      
      radioDirectInjectionTabularRelation.setText(" Enter Tabular Relation ");
      OtherConditionsButtonGroup.add(radioDirectInjectionTabularRelation);
      radioDirectInjectionTabularRelation.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              radioDirectInjectionTabularRelationActionPerformed(e);
          }
      });
      radioDirectInjectionTabularRelation.addChangeListener(new ChangeListener() {
          public void stateChanged(ChangeEvent e) {
              radioDirectInjectionTabularRelationStateChanged(e);
          }
      });
      GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
      gridBagConstraints23.gridx = 0;
      gridBagConstraints23.gridy = 3;
      gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints23.insets = new Insets(2, 2, 2, 2);
      Conditionalpanel.add(radioDirectInjectionTabularRelation, gridBagConstraints23);
      
      radioDirectInjectionTableFile.setText(" Get Table from file:(*) ");
      OtherConditionsButtonGroup.add(radioDirectInjectionTableFile);
      radioDirectInjectionTableFile.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              radioDirectInjectionTableFileActionPerformed(e);
          }
      });
      radioDirectInjectionTableFile.addChangeListener(new ChangeListener() {
          public void stateChanged(ChangeEvent e) {
              radioDirectInjectionTableFileStateChanged(e);
          }
      });
      GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
      gridBagConstraints24.gridx = 0;
      gridBagConstraints24.gridy = 4;
      gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints24.insets = new Insets(2, 2, 2, 2);
      Conditionalpanel.add(radioDirectInjectionTableFile, gridBagConstraints24);
      
      textDirectInjectionGetTableFromFile.setColumns(4);
      textDirectInjectionGetTableFromFile.setEnabled(false);
      GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
      gridBagConstraints25.gridx = 1;
      gridBagConstraints25.gridy = 4;
      gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints25.insets = new Insets(2, 2, 2, 2);
      Conditionalpanel.add(textDirectInjectionGetTableFromFile, gridBagConstraints25);
      
      // A one-row GridLayout makes the scroll pane fill this small holder, whose preferred size
      // keeps the tabular text row only slightly taller than the text fields.
      jPanel2.setLayout(new GridLayout(1, 0));
      jPanel2.setPreferredSize(new Dimension(110, 22));
      scrollInjectionTabularCommand.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      scrollInjectionTabularCommand.setPreferredSize(new Dimension(40, 30));
      scrollInjectionTabularCommand.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      textDirectInjectionTabularRelation.setColumns(4);
      textDirectInjectionTabularRelation.setEnabled(false);
      // Routes caret moves to the handler that pins the view to the top while the area is not
      // focused.
      textDirectInjectionTabularRelation.addCaretListener(new CaretListener() {
          public void caretUpdate(CaretEvent e) {
              textDirectInjectionTabularRelationCaretUpdate(e);
          }
      });
      scrollInjectionTabularCommand.setViewportView(textDirectInjectionTabularRelation);
      
      jPanel2.add(scrollInjectionTabularCommand);
      
      GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
      gridBagConstraints26.gridx = 1;
      gridBagConstraints26.gridy = 3;
      gridBagConstraints26.fill = GridBagConstraints.BOTH;
      gridBagConstraints26.insets = new Insets(2, 2, 2, 2);
      Conditionalpanel.add(jPanel2, gridBagConstraints26);
      
      // The browse button starts disabled and follows the table-file radio's selection through
      // that radio's state listener.
      BrowseDirectInjectionTabularFileButton.setText(">>>");
      BrowseDirectInjectionTabularFileButton.setEnabled(false);
      BrowseDirectInjectionTabularFileButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              BrowseDirectInjectionTabularFileButtonActionPerformed(e);
          }
      });
      GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
      gridBagConstraints27.gridx = 2;
      gridBagConstraints27.gridy = 4;
      gridBagConstraints27.anchor = GridBagConstraints.WEST;
      gridBagConstraints27.weightx = 1.0;
      gridBagConstraints27.insets = new Insets(2, 2, 2, 2);
      Conditionalpanel.add(BrowseDirectInjectionTabularFileButton, gridBagConstraints27);
      
      jTabbedPane1.addTab("Other Conditions", Conditionalpanel);
      
      GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
      gridBagConstraints28.gridx = 0;
      gridBagConstraints28.gridy = 2;
      centerPanel.add(jTabbedPane1, gridBagConstraints28);
      
      // The content pane uses its default border layout, so "Center" and "South" are the centre
      // and bottom positions.
      getContentPane().add(centerPanel, "Center");
      
      BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
      acrShell_FlowAtBoundaryDialog_applyButton.setText("Apply");
      acrShell_FlowAtBoundaryDialog_applyButton.setName("acrShell_FlowAtBoundaryDialog_applyButton");
      acrShell_FlowAtBoundaryDialog_applyButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              acrShell_FlowAtBoundaryDialog_applyButtonActionPerformed(e);
          }
      });
      BottomPanel.add(acrShell_FlowAtBoundaryDialog_applyButton);
      
      acrShell_FlowAtBoundaryDialog_cancelButton.setText("Cancel");
      acrShell_FlowAtBoundaryDialog_cancelButton.setName("acrShell_FlowAtBoundaryDialog_cancelButton");
      acrShell_FlowAtBoundaryDialog_cancelButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              acrShell_FlowAtBoundaryDialog_cancelButtonActionPerformed(e);
          }
      });
      BottomPanel.add(acrShell_FlowAtBoundaryDialog_cancelButton);
      
      acrShell_FlowAtBoundaryDialog_helpButton.setText("Help");
      acrShell_FlowAtBoundaryDialog_helpButton.setName("acrShell_FlowAtBoundaryDialog_helpButton");
      acrShell_FlowAtBoundaryDialog_helpButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              acrShell_FlowAtBoundaryDialog_helpButtonActionPerformed(e);
          }
      });
      BottomPanel.add(acrShell_FlowAtBoundaryDialog_helpButton);
      
      getContentPane().add(BottomPanel, "South");
      
      // Packs to the preferred sizes here. The constructor then calls packSpecial once help and
      // region setup are done.
      pack();
      
  }
  /**
   * Switches the domain tab to area mode. It sets _area, disables all volume controls and enables
   * the entire-area radio, its direction combo and the region-area radio. The region ID and
   * direction combos stay disabled. Selecting the entire-area radio through the group also clears
   * the region-area radio, so the domain always falls back to the whole area.
   */
  private void radioDirectInjectionAreaStrengthActionPerformed(ActionEvent e) {
     if(radioDirectInjectionAreaStrength.isSelected()) {
				//only area enabled not volume
				_area = true;
				//disable volume panel
				entireVolRButton.setEnabled(false);
				regionVolRButton.setEnabled(false);
				regionVolComboBox.setEnabled(false);
				//enable area panel
				entireAreaRadioButton.setEnabled(true);
				entireAreaDirComboBox.setEnabled(true);
				regionAreaRButton.setEnabled(true);
				regionAreaComboBox.setEnabled(false);
				regionAreaDirectionComboBox.setEnabled(false);
				entireAreaRadioButton.setSelected(true);
				regionAreaRButton.setSelected(false);
	 }		
  }                          

  /**
   * Switches the domain tab back to volume mode. It clears _area, enables both volume radios but
   * not the region combo, disables every area control and resets the choice to the entire volume
   * domain. Any earlier region selection is dropped.
   */
  private void radioDirectInjectionVolumeStrengthActionPerformed(ActionEvent e) {
		if(radioDirectInjectionVolumeStrength.isSelected()) {
		//only volume enabled not area
				_area = false;
				//enable volume panel
				entireVolRButton.setEnabled(true);
				regionVolRButton.setEnabled(true);
				regionVolComboBox.setEnabled(false);
				//disable area panel
				entireAreaRadioButton.setEnabled(false);
				entireAreaDirComboBox.setEnabled(false);
				regionAreaRButton.setEnabled(false);
				regionAreaComboBox.setEnabled(false);
				regionAreaDirectionComboBox.setEnabled(false);
				entireVolRButton.setSelected(true);
				regionVolRButton.setSelected(false);
		}		
  }                        

  /**
   * Does exactly what the Volume handler does. A specified strength is handled like a volume
   * strength for domain choice, and getStrengthType returns null for it.
   */
  private void radioDirectInjectionSpecifiedStrengthActionPerformed(ActionEvent e) {
		if(radioDirectInjectionSpecifiedStrength.isSelected()) {
		//only volume enabled not area
				_area = false;
				//enable volume panel
				entireVolRButton.setEnabled(true);
				regionVolRButton.setEnabled(true);
				regionVolComboBox.setEnabled(false);
				//disable area panel
				entireAreaRadioButton.setEnabled(false);
				entireAreaDirComboBox.setEnabled(false);
				regionAreaRButton.setEnabled(false);
				regionAreaComboBox.setEnabled(false);
				regionAreaDirectionComboBox.setEnabled(false);
				entireVolRButton.setSelected(true);
				regionVolRButton.setSelected(false);
		}		
  }



  /**
   * Enables the region ID combo only when the region volume radio ends up selected after the
   * click.
   */
  private void regionVolRButtonActionPerformed(ActionEvent e) {
		if(regionVolRButton.isSelected())
				regionVolComboBox.setEnabled(true);
  }

  /**
   * Disables the region ID combo when the user returns to the entire volume domain, so a stale ID
   * cannot be edited while unused.
   */
  private void entireVolRButtonActionPerformed(ActionEvent e) {
		if(entireVolRButton.isSelected())
				regionVolComboBox.setEnabled(false);
  }

  private void acrShell_FlowAtBoundaryDialog_helpButtonActionPerformed(ActionEvent e) {
  }

  /**
   * Opens a file chooser limited to files with the tbl extension, starting in the shell's
   * auxiliary-files directory. On approval it puts the chosen file's full path in the table-file
   * field and stores the chooser's current directory back as the auxiliary directory, so the next
   * browse opens there. If the user cancels, the field and the directory are left unchanged.
   */
  private void BrowseDirectInjectionTabularFileButtonActionPerformed(ActionEvent e) {
  		JFileChooser fileChooser = new JFileChooser();
  		NewFileFilter fileFilter = new NewFileFilter();
  		fileFilter.addExtension("tbl");
  		// The filter description starts with the upper-cased application name returned by Main.
  		fileFilter.setDescription(Main.getApplication().toUpperCase()+" Tabular Files");
  		fileChooser.setFileFilter(fileFilter);
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
  		fileChooser.setDialogTitle("Choose Tabular File to Read From ...");
			// set default directory
			String currentDir = Main.getAuxFilesDirectory();
  		File file = new File(currentDir);
  		fileChooser.setCurrentDirectory(file);

			int returnVal = fileChooser.showOpenDialog(this);
			if(returnVal == JFileChooser.APPROVE_OPTION) {
			String fileName = fileChooser.getSelectedFile().toString();
			textDirectInjectionGetTableFromFile.setText(fileName);
			// The directory saved is the one the chooser was showing when the user approved, which
			// is normally the selected file's folder.
			String rootPath = fileChooser.getCurrentDirectory().getPath();
  		Main.setAuxFilesDirectory(rootPath);
			} 		
  }  
                       

  private void radioDirectInjectionTableFileActionPerformed(ActionEvent e) {
  }                       



  /**
   * While the user is not editing the area, every caret change is reset to position 0. This keeps
   * the view at the top after setTabularCommand loads long text.
   */
  private void textDirectInjectionTabularRelationCaretUpdate(CaretEvent e) {
   //To put scroll bar to top from bottom as it is at bottom after setting long text
	  if (!textDirectInjectionTabularRelation.isFocusOwner())
	    textDirectInjectionTabularRelation.setCaretPosition(0);
  }                           

  /**
   * Enables the path field and the browse button together while Get Table from File is selected,
   * and disables both as soon as another value option takes over.
   */
  private void radioDirectInjectionTableFileStateChanged(ChangeEvent e) {
		boolean stemp = radioDirectInjectionTableFile.isSelected();
		textDirectInjectionGetTableFromFile.setEnabled(stemp);
		BrowseDirectInjectionTabularFileButton.setEnabled(stemp);
  }

  /**
   * Makes the tabular relation area editable only while its radio is selected. Text set through
   * setTabularCommand stays in place when the area is disabled.
   */
  private void radioDirectInjectionTabularRelationStateChanged(ChangeEvent e) {
		boolean stemp = radioDirectInjectionTabularRelation.isSelected();
		textDirectInjectionTabularRelation.setEnabled(stemp);
  }                      

  /**
   * Makes the functional form field editable only while its radio is selected. Its text is kept
   * when the field is disabled.
   */
  private void radioDirectInjectionFunctionalFormStateChanged(ChangeEvent e) {
		boolean stemp = radioDirectInjectionFunctionalForm.isSelected();
		textDirectInjectionFunctionalForm.setEnabled(stemp);
  }                                    

  /**
   * Keeps the tabular panel's variable names in step with both combos. It creates the panel from
   * _bean the first time, then passes the current dependent and independent names. If the tabular
   * text area is not blank, it asks the panel to rebuild its command for the new variables.
   */
  private void comboDirectInjectionIndependentVariableActionPerformed(ActionEvent e) {
		if( panelTabular == null )
			panelTabular = new acrGuiTabularRelationPanel(_bean);
      panelTabular.setTabularVariables(
      (String)comboDirectInjectionDependentVariable.getSelectedItem(), 
      (String)comboDirectInjectionIndependentVariable.getSelectedItem());
		if(textDirectInjectionTabularRelation.getText().trim().length()!=0)
  			panelTabular.setTabularFuncCommand();
  			
  }                                          

  /**
   * Mirrors the independent-variable handler exactly, so changing either combo refreshes the
   * names, and the command when text already exists, the same way.
   */
  private void comboDirectInjectionDependentVariableActionPerformed(ActionEvent e) {
		if( panelTabular == null )
			panelTabular = new acrGuiTabularRelationPanel(_bean);
	  panelTabular.setTabularVariables(
	 				(String)comboDirectInjectionDependentVariable.getSelectedItem(), 
	 				(String)comboDirectInjectionIndependentVariable.getSelectedItem());
		if(textDirectInjectionTabularRelation.getText().trim().length()!=0)
  			panelTabular.setTabularFuncCommand();
  }                                         

  /**
   * Builds a new tabular panel bound to this dialog on every click, passes the current variables
   * and then asks repeatedly for a data-set count. Blank input or Cancel reselects Constant, whose
   * state listeners disable the tabular area, and returns without showing the panel. For example,
   * "abc" gives the integer message and asks again, "0" gives the positive message and asks again,
   * and "3" passes 3 to the panel and opens it.
   */
  private void radioDirectInjectionTabularRelationActionPerformed(ActionEvent e) {
                        
	String stemp;
	int itemp = 0;
	 	
	panelTabular = new acrGuiTabularRelationPanel(this);
	panelTabular.setSelectedPanel("directInjection");
 	panelTabular.setTabularVariables((String)comboDirectInjectionDependentVariable.getSelectedItem(),(String)comboDirectInjectionIndependentVariable.getSelectedItem());
	while(true){
		stemp = JOptionPane.showInputDialog(this,"Enter No of data Sets");
		// showInputDialog returns null when the prompt is cancelled or closed. Both null and empty
		// text are treated as backing out.
		if(stemp == null || stemp.length() == 0 ) {
			radioDirectInjectionConstant.setSelected(true);			
			return;
		}
		try {
			// Integer.parseInt throws NumberFormatException for text such as "2.5", " 3" or "abc",
			// which the catch below turns into a message and another prompt. The value is then
			// parsed again from the same string.
			Integer iq = new Integer(Integer.parseInt(stemp));
			itemp = iq.valueOf(stemp).intValue();
			if(itemp<=0)
				JOptionPane.showMessageDialog(this,"Enter Positive Number of Data Sets");
			else {
				panelTabular.setNoOfDataSets(itemp);
				break;
			}
		} catch(NumberFormatException nfe) {
			JOptionPane.showMessageDialog(this,"Only Integer numbers are allowed as Number of Data Sets");
		}
	}

	panelTabular.showPanel();
  }                              

  /**
   * Opens the functional form dialog bound to this dialog. It labels that dialog with the
   * dependent variable and gives it the independent variable as its label text and analytic
   * variable, so the form is written in terms of the current combo choices.
   */
  private void radioDirectInjectionFunctionalFormActionPerformed(ActionEvent e) {
	FunctionalFormDialog functionalForm = new FunctionalFormDialog(this);
	functionalForm.setSelectedPanel("directInjection");
	functionalForm.setRadioLabels((String)comboDirectInjectionDependentVariable.getSelectedItem());
	functionalForm.setLabelText((String)comboDirectInjectionIndependentVariable.getSelectedItem());
	functionalForm.setAnalyticIndependentVariable((String)comboDirectInjectionIndependentVariable.getSelectedItem());
	functionalForm.show();       
  }                                    

  private void radioDirectInjectionConstantStateChanged(ChangeEvent e) {
		boolean stemp = radioDirectInjectionConstant.isSelected();
		textDirectInjectionConstant.setEnabled(stemp);
  }                           

  /**
   * Cancel only hides the dialog. All selections and texts stay as they were if the same instance
   * is shown again.
   */
  private void acrShell_FlowAtBoundaryDialog_cancelButtonActionPerformed(ActionEvent e) {
    setVisible(false);
  }

  /**
   * Validation and prompts happen before anything is written. getOtherInjectionCommand may show an
   * error or prompt for a data-set count, and a null result aborts Apply with the dialog still
   * open. After that the dependent variable, optional source and strength types, the region text
   * and the value text go into the command object, and its generated text replaces the command
   * panel's "SSP" entry.
   */
  private void acrShell_FlowAtBoundaryDialog_applyButtonActionPerformed(ActionEvent e) {
     FlowAtBoundaryCommand sspc=new FlowAtBoundaryCommand();
			CommandPanel commPanel = _bean.getCommandPanel();
			
			String otherCommand = getOtherInjectionCommand();
			if(otherCommand == null) return;
			sspc.setDirectInjectionDependentVariable(((String)comboDirectInjectionDependentVariable.getSelectedItem()).trim());
			// getSourceType returns null for the per-element case, in which case the setter is
			// skipped and the command object keeps its own default.
			String stemp = getSourceType();
			if( stemp != null ) sspc.setSourceType(stemp.trim());
			stemp = getStrengthType();
			if(stemp != null)		sspc.setStrengthType(stemp.trim());
			// Always set. It is empty only when no radio in the active domain group is selected.
			sspc.setRegion( getRegionName());
			sspc.setOtherInjectionCommand( otherCommand.trim());
			commPanel.setCommandText("SSP",
			sspc.generateFreeformCommand());
    		setVisible(false);
    }
    /**
     * Bound to the window-closing event. The dialog is hidden and then disposed, releasing its
     * native resources.
     */
    private void closeDialog(WindowEvent e) {
		setVisible(false);
		dispose();
    }

    /**
     * Returns "Total" when the selected-region source is chosen and null for the default
     * per-element case, so the caller sets a source type only for totals.
     */
    private String getSourceType() {
    	if( radioDirectInjectionSourceRegion.isSelected() )
    		return new String("Total");
    	else
    		//Per Element will be default case.
    		return null;

    }
                
    /**
     * Maps the strength radios to command words: "Volumetric" for volume and "AREA based" for
     * area. Specified, or no selection at all, gives null, so Apply leaves the strength type
     * unset.
     */
    private String getStrengthType() {
    	String str = null;
    	if( radioDirectInjectionVolumeStrength.isSelected() ) {
			str = "Volumetric";
			return str;
    	} else if( radioDirectInjectionAreaStrength.isSelected() ) {
			str = new String("AREA based");
			return str;
    	} else if( radioDirectInjectionSpecifiedStrength.isSelected() ) {
			//Will be by default case.
			return null;
    	}
						
    	return null;
    }               
    /**
     * Builds the domain text from the group chosen by _area. For example, area with the whole
     * domain and direction "X" gives "for Entire Domain Along X", and area by region with ID "3"
     * and direction "Y" gives "ID=3 Y". Volume with the whole domain gives "for Entire Domain "
     * with a trailing space, and volume region ID "5" gives "ID=5". If no radio in the chosen
     * group is selected, the result stays "".
     */
    private String getRegionName(){
	String stemp;
	stemp = "";
				if(_area)  {
				//areaRegion is selected
					if(entireAreaRadioButton.isSelected()){
						stemp =	"for Entire Domain Along "+(((String)entireAreaDirComboBox.getSelectedItem()).trim());
					} else if(regionAreaRButton.isSelected()){
						stemp = "ID=" + (((String)regionAreaComboBox.getSelectedItem()).trim()) + " " + (((String)regionAreaDirectionComboBox.getSelectedItem()).trim());
  				}
				} else {
				// volumeRegion is selected
					if(entireVolRButton.isSelected()){
						stemp =	"for Entire Domain ";
					
					} else if(regionVolRButton.isSelected()){
						stemp = "ID=" + ((String)regionVolComboBox.getSelectedItem()).trim();
					}
				}
					
	return stemp;
    
    }   
    /**
     * Returns the value part of the command for the selected value option, or null after showing a
     * message when the input is missing or the user cancels a prompt. The four checks run in
     * order, but the button group allows only one to match. If none were selected, the empty
     * string would be returned.
     */
    private String getOtherInjectionCommand(){
	String stemp = new String();
	
	if(radioDirectInjectionConstant.isSelected())
	{
		try {
			stemp = textDirectInjectionConstant.getText().trim();
			// The parsed Double is only a format check and is thrown away. The trimmed text itself
			// is returned, so "1e3" stays "1e3" and "2.50" stays "2.50", while "abc" triggers the
			// number-format message and null.
			Double tempDouble = new Double(1.0);
			if( stemp.length() == 0 ) {
			showErrorMessage("Enter Constant value for Other Conditions");
			return null;
			}
			if(stemp != null && stemp.length() > 0 )
				tempDouble = new Double(Double.parseDouble(stemp));
		}
		catch(Exception e){
		//SHOW ERROR MESSAGE DIALOG
		JOptionPane.showMessageDialog( this, "A 'Number Format Exception' has Occured: Only Real or Integer number is allowed For Constant Value .");
		return null;
		}
		stemp = (textDirectInjectionConstant.getText().trim());
	}
	if(radioDirectInjectionFunctionalForm.isSelected()){
		// A blank functional form is rejected. Any other text is passed through trimmed and
		// unchecked.
		if(textDirectInjectionFunctionalForm.getText().trim().length()== 0){
			showErrorMessage("Specify Functional Form Value");
			return null;
		}
			stemp = (textDirectInjectionFunctionalForm.getText().trim());
	}
	// The tabular relation is not checked for emptiness. With independent variable "t" and
	// relation text "R", the result is "indep. var  t R", with two spaces after "var".
	if(radioDirectInjectionTabularRelation.isSelected())
		stemp =	"indep. var  "+(((String)comboDirectInjectionIndependentVariable.getSelectedItem()).trim())+" "+(textDirectInjectionTabularRelation.getText().trim());
	// The table-file option needs a path and then a positive data-set count. With dependent "P",
	// count 2, independent "t" and file "b.tbl", the result is "P 2 sets of Data indep. var = t in
	// file 'b.tbl'".
	if(radioDirectInjectionTableFile.isSelected()){
		stemp = (textDirectInjectionGetTableFromFile.getText().trim());
		if(stemp.length() == 0){
			showErrorMessage("Specify or Browse Tabular File");
			return null;
		}
				
		String stemp1;
		while(true) {
			try{
				stemp1 = JOptionPane.showInputDialog(this,"Enter No of data Sets For Tabular File");
				// cancelled by the user
				if(stemp1 == null)
					return null;
				// Unlike the tabular-relation prompt, empty input here is not a cancel: parseInt
				// throws on "", which shows "Enter Number Only" and asks again. Only Cancel, which
				// gives null, leaves the loop without a count.
				noOfFileDataSets = Integer.parseInt(stemp1);
				if(noOfFileDataSets<=0)
					JOptionPane.showMessageDialog(this, "Enter Positive Number of Data Sets");	
				else
					break;			
			} catch (NumberFormatException nfee) {
				JOptionPane.showMessageDialog(this, "Enter Number Only");
			}
		}
		stemp = ((String)comboDirectInjectionDependentVariable.getSelectedItem()).trim() + " " + Integer.toString(noOfFileDataSets).trim()+" sets of Data indep. var = "+((String)comboDirectInjectionIndependentVariable.getSelectedItem()).trim() + " in file '" + stemp +"'";
	}
	
	return stemp;
    }
   /**
    * Fills the functional form field from outside the dialog. Nothing in this body throws the
    * declared AcrException.
    */
   public void setAnalyticValue(String svalue) throws AcrException{
   	textDirectInjectionFunctionalForm.setText(svalue);
   }    
   /**
    * Setting long text moves the caret to the end, which fires the caret listener. The listener
    * returns the caret to position 0 unless the area has focus, so the view shows the start of the
    * text.
    */
   public void setTabularCommand(String scommand) throws AcrException{
		textDirectInjectionTabularRelation.setText(scommand);
   }  
   /**
    * Area and volume radios use separate groups, so each group keeps its own selection while the
    * other is disabled. getRegionName reads only the group picked by _area.
    */
   private javax.swing.ButtonGroup areaButtonGroup;
   private javax.swing.ButtonGroup volumeButtonGroup;
   private javax.swing.JPanel centerPanel;
   private javax.swing.JPanel sourceTypePanel;
   private javax.swing.JLabel labelDependentVariable;
   private javax.swing.JComboBox comboDirectInjectionDependentVariable;
   private javax.swing.JRadioButton radioDirectInjectionSourceElement;
   private javax.swing.JRadioButton radioDirectInjectionSourceRegion;
   private javax.swing.JPanel StrengthPanel;
   private javax.swing.JRadioButton radioDirectInjectionSpecifiedStrength;
   private javax.swing.JRadioButton radioDirectInjectionVolumeStrength;
   private javax.swing.JRadioButton radioDirectInjectionAreaStrength;
   private javax.swing.JTabbedPane jTabbedPane1;
   private javax.swing.JPanel domainTypePanel;
   private javax.swing.JRadioButton entireAreaRadioButton;
   private javax.swing.JComboBox regionAreaComboBox;
   private javax.swing.JRadioButton regionAreaRButton;
   private javax.swing.JComboBox entireAreaDirComboBox;
   private javax.swing.JComboBox regionAreaDirectionComboBox;
   private javax.swing.JRadioButton entireVolRButton;
   private javax.swing.JRadioButton regionVolRButton;
   private javax.swing.JComboBox regionVolComboBox;
   private javax.swing.JPanel Conditionalpanel;
   private javax.swing.JLabel jLabel2;
   private javax.swing.JComboBox comboDirectInjectionIndependentVariable;
   private javax.swing.JRadioButton radioDirectInjectionConstant;
   private javax.swing.JTextField textDirectInjectionConstant;
   private javax.swing.JRadioButton radioDirectInjectionFunctionalForm;
   /**
    * Declared static, so all dialog instances share this one field, and each new dialog's
    * initComponents replaces it with that dialog's own text field.
    */
   public static javax.swing.JTextField textDirectInjectionFunctionalForm;
   private javax.swing.JRadioButton radioDirectInjectionTabularRelation;
   private javax.swing.JRadioButton radioDirectInjectionTableFile;
   private javax.swing.JTextField textDirectInjectionGetTableFromFile;
   private javax.swing.JPanel jPanel2;
   private javax.swing.JScrollPane scrollInjectionTabularCommand;
   private javax.swing.JTextArea textDirectInjectionTabularRelation;
   private javax.swing.JButton BrowseDirectInjectionTabularFileButton;
   private javax.swing.JPanel BottomPanel;
   private javax.swing.JButton acrShell_FlowAtBoundaryDialog_applyButton;
   private javax.swing.JButton acrShell_FlowAtBoundaryDialog_cancelButton;
   private javax.swing.JButton acrShell_FlowAtBoundaryDialog_helpButton;

}
