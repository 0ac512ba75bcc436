/*
 * A Swing dialog that collects a flow-injection source with optional fixed variable values and
 * turns the entries into one free-form command string. The constructor builds the widgets, then
 * lays out a check box and a value field for each entry of the bean's diff list, then hands the
 * domain widgets to inherited fields before calling setRegions. The strength-type radio handlers
 * switch between the volume and the area domain controls and set _area, which getRegionName later
 * reads. Apply validates and gathers each part into a FlowInjectionCommand and stays open if any
 * check fails. When _sandiaFlag is set, the generated command is stored for getSandiaFlowCommand;
 * otherwise it goes to the command panel under "SSP", and in both cases the flag is then cleared.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FlowInjectionCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The fields and methods used here but not declared in this class, such as _bean, packSpecial,
 * setRegions, initHelp, showErrorMessage and the _region* widget fields, are inherited from
 * acrDialog or its supertypes.
 */
public class FlowInjectionFixedVariableDialog extends acrDialog {
	/**
	 * True only while "Strength per Unit Area" is the chosen strength type; getRegionName reads it
	 * to decide whether the area or the volume domain controls describe the region.
	 */
	private boolean _area;
	/**
	 * This initializer runs after the super constructor returns, so the field is false once
	 * construction ends whatever sandiaFlag value was passed in; callers turn storage mode on with
	 * setSandiaFlag, and Apply turns it off again.
	 */
	private boolean _sandiaFlag = false;
	/**
	 * Holds the command produced by the last Apply made while _sandiaFlag was true; it stays null
	 * until then and neither Cancel nor a later non-sandia Apply clears it.
	 */
	private String _sandiaFlowCommand;

	/**
	 * Field initializers such as shortNames run after super returns and before this body, so
	 * acrDialog's constructor must already have set _bean. Inside the body the order matters: the
	 * widgets and the variable count must exist before setFlowInjectionVariables fills the scroll
	 * pane that initComponents creates.
	 */
	public FlowInjectionFixedVariableDialog(acrShell parent, ShellBean helpBean, VisualizerBean vb,
			boolean sandiaFlag) {
		super(parent, helpBean, vb, sandiaFlag);
		// The diff list gives one fixed-variable row per entry, and its length sizes both the
		// check box and the text field arrays.
		flowVarList = _bean.getDiffList();
		noOfVariables = flowVarList.length;
		initComponents();
		// The variable panel gets its own GridBagLayout here; setFlowInjectionVariables adds to it
		// and then places it in the scroll pane made by initComponents.
		panelFlowInjectionVariabels = new javax.swing.JPanel();
		panelFlowInjectionVariabels.setLayout(new java.awt.GridBagLayout());

		// Both helper dialogs are made on demand, each time the tabular or the functional-form
		// radio button is actioned.
		panelAnalytic = null;
		panelTabular = null;

		// Must follow the three lines above, because it reads flowVarList, noOfVariables and
		// panelFlowInjectionVariabels.
		setFlowInjectionVariables();
		// Pressing Enter anywhere in the dialog runs the Apply handler.
		this.getRootPane().setDefaultButton(acrShell_FlowInjectionFixedVariableDialog_applyButton);
		// Runs after the variable panel is in place, so the packed size takes the check box grid
		// into account.
		packSpecial();
		// These assignments come before setRegions, so the inherited fields already point at this
		// dialog's widgets when it runs.
		_regionVolumeComboBox = regionVolComboBox;
		_entireRegionRadioButton = entireAreaRButton;
		_regionRadioButton = regionAreaRButton;
		_entireRegionComboBox = entireAreaDirComboBox;
		_regionComboBox = regionAreaComboBox;
		_regionDirectionComboBox = regionAreaDirComboBox;
		setRegions();
		// Matches the default strength choice "Strength as Specified", which uses the volume
		// controls.
		_area = false;
		// The help button must be assigned before initHelp is called with the "ZFLOW" key.
		_helpButton = acrShell_FlowInjectionFixedVariableDialog_helpButton;
		initHelp("ZFLOW");
		// The entire-area direction box stays disabled until the area strength type is chosen.
		entireAreaDirComboBox.setEnabled(false);
	}

	/**
	 * Switches Apply into storage mode; it has to be called after construction, because the field
	 * initializer resets the flag, and again before every Apply, because Apply clears it.
	 */
	public void setSandiaFlag(boolean flag) {
		_sandiaFlag = flag;
	}

	public boolean getSandiaFlag() {
		return _sandiaFlag;
	}

	// -------------------------------------------------------------
	private void initComponents() // GEN-BEGIN:initComponents
	{
		volButtonGroup = new javax.swing.ButtonGroup();
		areaButtonGroup = new javax.swing.ButtonGroup();
		mainPanel = new javax.swing.JPanel();
		centerPanel = new javax.swing.JPanel();
		sourceTypePanel = new javax.swing.JPanel();
		radioFlowInjectionSourceStrength = new javax.swing.JRadioButton();
		radioFlowInjectionSourceRegion = new javax.swing.JRadioButton();
		strengthTypejPanel = new javax.swing.JPanel();
		radioFlowInjectionSourceSpecifiedStrength = new javax.swing.JRadioButton();
		radioFlowInjectionSourceStrengthVolume = new javax.swing.JRadioButton();
		radioFlowInjectionSourceStrengthArea = new javax.swing.JRadioButton();
		jTabbedPane1 = new javax.swing.JTabbedPane();
		panelDomainType = new javax.swing.JPanel();
		entireVolRButton = new javax.swing.JRadioButton();
		regionVolRButton = new javax.swing.JRadioButton();
		regionVolComboBox = new javax.swing.JComboBox();
		entireAreaRButton = new javax.swing.JRadioButton();
		// The direction choices for the entire-area case come from
		// acrGuiVarCollection.getBoundaryVar().
		entireAreaDirComboBox = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar());
		regionAreaRButton = new javax.swing.JRadioButton();
		regionAreaComboBox = new javax.swing.JComboBox();
		regionAreaDirComboBox = new javax.swing.JComboBox();
		otherConstantPanelType = new javax.swing.JPanel();
		textFlowInjectionConstant = new javax.swing.JTextField();
		labelFlowInjectionIndependentVariable = new javax.swing.JLabel();
		// The independent-variable choices come from acrGuiVarCollection.independentVar; the
		// tabular, file and functional-form parts of the command all read the selected item.
		comboFlowInjectionIndependentVariable = new javax.swing.JComboBox(acrGuiVarCollection.independentVar);
		radioFlowInjectionConstant = new javax.swing.JRadioButton();
		textFlowInjectionFunctionalForm = new javax.swing.JTextField();
		radioFlowInjectionFunctionalForm = new javax.swing.JRadioButton();
		radioFlowInjectionTabularRelation = new javax.swing.JRadioButton();
		scrollFlowInjectionTabularRelation = new javax.swing.JScrollPane();
		textFlowInjectionTabularRelation = new javax.swing.JTextArea();
		radioFlowInjectionGetTableFile = new javax.swing.JRadioButton();
		textFlowInjectionGetTableFile = new javax.swing.JTextField();
		labelFixVariable = new javax.swing.JLabel();
		flowVariablesMainPanel = new javax.swing.JPanel();
		scrollFlowInjectionVariables = new javax.swing.JScrollPane();
		BrowseFlowVarTabularFileButton = new javax.swing.JButton();
		buttonjPanel = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		acrShell_FlowInjectionFixedVariableDialog_applyButton = new javax.swing.JButton();
		acrShell_FlowInjectionFixedVariableDialog_cancelButton = new javax.swing.JButton();
		acrShell_FlowInjectionFixedVariableDialog_helpButton = new javax.swing.JButton();
		setTitle("Flow Injection with Fixed Variable");
		setName("ZSOUR");
		// Closing the window through its frame hides and disposes the dialog, while Cancel only
		// hides it.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog(e);
			}
		});

		// Gives the content a 10-pixel empty margin on every side.
		mainPanel.setLayout(new java.awt.BorderLayout());

		mainPanel.setBorder(new javax.swing.border.EmptyBorder(new Insets(10, 10, 10, 10)));
		centerPanel.setLayout(new java.awt.GridBagLayout());

		centerPanel.setBorder(new javax.swing.border.EmptyBorder(new Insets(1, 1, 1, 1)));
		// Keeps centerPanel from shrinking below 300 by 590 pixels when the layout is squeezed.
		centerPanel.setMinimumSize(new java.awt.Dimension(300, 590));
		sourceTypePanel.setLayout(new java.awt.GridBagLayout());

		sourceTypePanel.setBorder(
				new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Source Type", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		// The group stays reachable through its buttons after this local goes out of scope, so the
		// two source-type radios stay mutually exclusive; getSourceType only checks whether the
		// region radio is selected.
		javax.swing.ButtonGroup temp1 = new javax.swing.ButtonGroup();
		// "Per Element" is the default, so with no change getSourceType returns null.
		radioFlowInjectionSourceStrength.setSelected(true);
		radioFlowInjectionSourceStrength.setText(" Source Strength per Element ");
		radioFlowInjectionSourceStrength.setName("radioFlowInjectionSourceStrength");
		temp1.add(radioFlowInjectionSourceStrength);
		java.awt.GridBagConstraints gridBagConstraints10;
		gridBagConstraints10 = new java.awt.GridBagConstraints();
		gridBagConstraints10.gridwidth = 6;
		gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.weightx = 1.0;
		gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
		sourceTypePanel.add(radioFlowInjectionSourceStrength, gridBagConstraints10);

		radioFlowInjectionSourceRegion.setText(" Source Strength for Selected Region ");
		radioFlowInjectionSourceRegion.setName("radioFlowInjectionSourceRegion");
		temp1.add(radioFlowInjectionSourceRegion);
		java.awt.GridBagConstraints gridBagConstraints11;
		gridBagConstraints11 = new java.awt.GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 1;
		gridBagConstraints11.gridwidth = 6;
		gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
		sourceTypePanel.add(radioFlowInjectionSourceRegion, gridBagConstraints11);

		java.awt.GridBagConstraints gridBagConstraints13;
		gridBagConstraints13 = new java.awt.GridBagConstraints();
		gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
		centerPanel.add(sourceTypePanel, gridBagConstraints13);

		strengthTypejPanel.setLayout(new java.awt.GridBagLayout());

		strengthTypejPanel.setBorder(
				new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Strength Type "));
		// Groups the three strength radios; each has an action handler that rearranges the domain
		// controls, and getStrengthType maps the selected radio to a keyword.
		javax.swing.ButtonGroup temp2 = new javax.swing.ButtonGroup();
		radioFlowInjectionSourceSpecifiedStrength.setSelected(true);
		radioFlowInjectionSourceSpecifiedStrength.setText(" Strength as Specified  ");
		radioFlowInjectionSourceSpecifiedStrength.setName("radioFlowInjectionSourceSpecifiedStrength");
		temp2.add(radioFlowInjectionSourceSpecifiedStrength);
		radioFlowInjectionSourceSpecifiedStrength.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioFlowInjectionSourceSpecifiedStrengthActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints14;
		gridBagConstraints14 = new java.awt.GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 0;
		gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints14.weightx = 1.0;
		gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
		strengthTypejPanel.add(radioFlowInjectionSourceSpecifiedStrength, gridBagConstraints14);

		radioFlowInjectionSourceStrengthVolume.setText(" Strength per Unit Volume ");
		radioFlowInjectionSourceStrengthVolume.setName("radioFlowInjectionSourceStrengthVolume");
		temp2.add(radioFlowInjectionSourceStrengthVolume);
		radioFlowInjectionSourceStrengthVolume.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioFlowInjectionSourceStrengthVolumeActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints5;
		gridBagConstraints5 = new java.awt.GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
		strengthTypejPanel.add(radioFlowInjectionSourceStrengthVolume, gridBagConstraints5);

		radioFlowInjectionSourceStrengthArea.setText(" Strength per Unit Area ");
		radioFlowInjectionSourceStrengthArea.setName("radioFlowInjectionSourceStrengthArea");
		temp2.add(radioFlowInjectionSourceStrengthArea);
		radioFlowInjectionSourceStrengthArea.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioFlowInjectionSourceStrengthAreaActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints6;
		gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
		strengthTypejPanel.add(radioFlowInjectionSourceStrengthArea, gridBagConstraints6);

		java.awt.GridBagConstraints gridBagConstraints15;
		gridBagConstraints15 = new java.awt.GridBagConstraints();
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.gridy = 1;
		gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
		centerPanel.add(strengthTypejPanel, gridBagConstraints15);

		jTabbedPane1.setName("jTabbedPane1");
		panelDomainType.setLayout(new java.awt.GridBagLayout());

		panelDomainType.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Specify Domain ",
				javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		javax.swing.ButtonGroup temp3 = new javax.swing.ButtonGroup();
		// The volume pair and the area pair use separate groups, so one button of each pair can be
		// selected at the same time; getRegionName uses _area to decide which pair counts.
		entireVolRButton.setSelected(true);
		entireVolRButton.setText(" Entire Domain ");

		volButtonGroup.add(entireVolRButton);
		entireVolRButton.setName("entireVolRButton");
		entireVolRButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				entireVolRButtonActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
		panelDomainType.add(entireVolRButton, gridBagConstraints1);

		regionVolRButton.setText(" Region (Volume)");

		volButtonGroup.add(regionVolRButton);
		regionVolRButton.setName("regionVolRButton");
		regionVolRButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				regionVolRButtonActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
		panelDomainType.add(regionVolRButton, gridBagConstraints2);

		regionVolComboBox.setPreferredSize(new java.awt.Dimension(75, 25));
		regionVolComboBox.setName("regionVolComboBox");
		regionVolComboBox.setMinimumSize(new java.awt.Dimension(15, 25));
		// Enabled only after the region-volume radio is actioned.
		regionVolComboBox.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
		panelDomainType.add(regionVolComboBox, gridBagConstraints3);

		// Selected but disabled at start; the area controls become usable only through the area
		// strength handler.
		entireAreaRButton.setSelected(true);
		entireAreaRButton.setText("Entire Domain");

		areaButtonGroup.add(entireAreaRButton);
		entireAreaRButton.setName("entireAreaRButton");
		entireAreaRButton.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints4;
		gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
		panelDomainType.add(entireAreaRButton, gridBagConstraints4);

		entireAreaDirComboBox.setName("entireAreaDirComboBox");
		entireAreaDirComboBox.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints9;
		gridBagConstraints9 = new java.awt.GridBagConstraints();
		gridBagConstraints9.gridx = 1;
		gridBagConstraints9.gridy = 2;
		gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
		panelDomainType.add(entireAreaDirComboBox, gridBagConstraints9);

		regionAreaRButton.setText("Region (Area)");

		areaButtonGroup.add(regionAreaRButton);
		regionAreaRButton.setName("regionAreaRButton");
		regionAreaRButton.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints12;
		gridBagConstraints12 = new java.awt.GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 3;
		gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
		panelDomainType.add(regionAreaRButton, gridBagConstraints12);

		regionAreaComboBox.setName("regionAreaComboBox");
		regionAreaComboBox.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints7;
		gridBagConstraints7 = new java.awt.GridBagConstraints();
		gridBagConstraints7.gridx = 1;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
		panelDomainType.add(regionAreaComboBox, gridBagConstraints7);

		regionAreaDirComboBox.setPreferredSize(new java.awt.Dimension(50, 25));
		regionAreaDirComboBox.setName("regionAreaDirComboBox");
		regionAreaDirComboBox.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints8;
		gridBagConstraints8 = new java.awt.GridBagConstraints();
		gridBagConstraints8.gridx = 2;
		gridBagConstraints8.gridy = 3;
		gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
		// The wider right inset keeps the direction box clear of the panel's edge.
		gridBagConstraints8.insets = new Insets(2, 2, 2, 15);
		panelDomainType.add(regionAreaDirComboBox, gridBagConstraints8);

		// The domain controls live on the first tab of jTabbedPane1.
		jTabbedPane1.addTab("Specify Domain", panelDomainType);

		otherConstantPanelType.setLayout(new java.awt.GridBagLayout());

		otherConstantPanelType.setBorder(
				new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Other Conditions ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		// This field starts enabled because Constant is the default choice; the Constant radio's
		// change listener keeps its enabled state in step.
		textFlowInjectionConstant.setMinimumSize(new java.awt.Dimension(40, 21));
		textFlowInjectionConstant.setPreferredSize(new java.awt.Dimension(80, 21));
		java.awt.GridBagConstraints gridBagConstraints1012;
		gridBagConstraints1012 = new java.awt.GridBagConstraints();
		gridBagConstraints1012.gridx = 6;
		gridBagConstraints1012.gridy = 1;
		gridBagConstraints1012.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1012.insets = new Insets(10, 0, 0, 0);
		otherConstantPanelType.add(textFlowInjectionConstant, gridBagConstraints1012);

		labelFlowInjectionIndependentVariable.setText("Select Independent Variable");
		java.awt.GridBagConstraints gridBagConstraints80;
		gridBagConstraints80 = new java.awt.GridBagConstraints();
		gridBagConstraints80.gridx = 0;
		gridBagConstraints80.gridy = 0;
		gridBagConstraints80.gridwidth = 6;
		gridBagConstraints80.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints80.insets = new Insets(0, 2, 0, 0);
		otherConstantPanelType.add(labelFlowInjectionIndependentVariable, gridBagConstraints80);

		comboFlowInjectionIndependentVariable.setMinimumSize(new java.awt.Dimension(40, 25));
		comboFlowInjectionIndependentVariable.setPreferredSize(new java.awt.Dimension(55, 25));
		comboFlowInjectionIndependentVariable.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				comboFlowInjectionIndependentVariableActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		otherConstantPanelType.add(comboFlowInjectionIndependentVariable, gridBagConstraints);

		// Groups the four ways of giving the other condition: constant, functional form, tabular
		// relation and table file. getOtherInjectionCommand checks them in that order.
		javax.swing.ButtonGroup temp4 = new javax.swing.ButtonGroup();
		radioFlowInjectionConstant.setSelected(true);
		radioFlowInjectionConstant.setText(" Constant ");

		temp4.add(radioFlowInjectionConstant);
		// Change listeners fire on any button model change, such as arming or rollover, but the
		// handlers only copy isSelected into setEnabled, so repeated calls do no harm.
		radioFlowInjectionConstant.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				radioFlowInjectionConstantStateChanged(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints76;
		gridBagConstraints76 = new java.awt.GridBagConstraints();
		gridBagConstraints76.gridx = 0;
		gridBagConstraints76.gridy = 1;
		gridBagConstraints76.gridwidth = 6;
		gridBagConstraints76.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints76.insets = new Insets(0, 2, 0, 0);
		otherConstantPanelType.add(radioFlowInjectionConstant, gridBagConstraints76);

		textFlowInjectionFunctionalForm.setMinimumSize(new java.awt.Dimension(40, 21));
		textFlowInjectionFunctionalForm.setPreferredSize(new java.awt.Dimension(80, 21));
		textFlowInjectionFunctionalForm.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints48;
		gridBagConstraints48 = new java.awt.GridBagConstraints();
		gridBagConstraints48.gridx = 6;
		gridBagConstraints48.gridy = 2;
		gridBagConstraints48.fill = java.awt.GridBagConstraints.HORIZONTAL;
		otherConstantPanelType.add(textFlowInjectionFunctionalForm, gridBagConstraints48);

		radioFlowInjectionFunctionalForm.setText(" Choose Functional Form ");
		temp4.add(radioFlowInjectionFunctionalForm);
		// This radio has two listeners: the action listener opens the functional-form dialog, and
		// the change listener enables the text field that the result goes into.
		radioFlowInjectionFunctionalForm.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioFlowInjectionFunctionalFormActionPerformed(evt);
			}
		});

		radioFlowInjectionFunctionalForm.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				radioFlowInjectionFunctionalFormStateChanged(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints75;
		gridBagConstraints75 = new java.awt.GridBagConstraints();
		gridBagConstraints75.gridx = 0;
		gridBagConstraints75.gridy = 2;
		gridBagConstraints75.gridwidth = 6;
		gridBagConstraints75.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints75.insets = new Insets(0, 2, 0, 0);
		otherConstantPanelType.add(radioFlowInjectionFunctionalForm, gridBagConstraints75);

		radioFlowInjectionTabularRelation.setText(" Enter Tabular Relation ");
		temp4.add(radioFlowInjectionTabularRelation);
		// As with the functional form, the action listener starts the tabular entry and the change
		// listener enables the text area.
		radioFlowInjectionTabularRelation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioFlowInjectionTabularRelationActionPerformed(evt);
			}
		});

		radioFlowInjectionTabularRelation.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				radioFlowInjectionTabularRelationStateChanged(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints77;
		gridBagConstraints77 = new java.awt.GridBagConstraints();
		gridBagConstraints77.gridx = 0;
		gridBagConstraints77.gridy = 3;
		gridBagConstraints77.gridwidth = 6;
		gridBagConstraints77.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints77.insets = new Insets(0, 2, 0, 0);
		otherConstantPanelType.add(radioFlowInjectionTabularRelation, gridBagConstraints77);

		scrollFlowInjectionTabularRelation.setHorizontalScrollBarPolicy(
				javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// A small preferred size keeps the tabular text area compact; the horizontal scroll bar is
		// switched off, so long lines are not scrolled sideways.
		scrollFlowInjectionTabularRelation.setPreferredSize(new java.awt.Dimension(40, 30));
		textFlowInjectionTabularRelation.setEnabled(false);
		textFlowInjectionTabularRelation.addCaretListener(new javax.swing.event.CaretListener() {
			public void caretUpdate(javax.swing.event.CaretEvent evt) {
				textFlowInjectionTabularRelationCaretUpdate(evt);
			}
		});

		scrollFlowInjectionTabularRelation.setViewportView(textFlowInjectionTabularRelation);

		java.awt.GridBagConstraints gridBagConstraints78;
		gridBagConstraints78 = new java.awt.GridBagConstraints();
		gridBagConstraints78.gridx = 6;
		gridBagConstraints78.gridy = 3;
		gridBagConstraints78.fill = java.awt.GridBagConstraints.BOTH;
		otherConstantPanelType.add(scrollFlowInjectionTabularRelation, gridBagConstraints78);

		radioFlowInjectionGetTableFile.setText(" Get Table From File:(*) ");
		temp4.add(radioFlowInjectionGetTableFile);
		radioFlowInjectionGetTableFile.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				radioFlowInjectionGetTableFileStateChanged(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints34;
		gridBagConstraints34 = new java.awt.GridBagConstraints();
		gridBagConstraints34.gridx = 0;
		gridBagConstraints34.gridy = 4;
		gridBagConstraints34.gridwidth = 6;
		gridBagConstraints34.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints34.insets = new Insets(0, 2, 0, 0);
		otherConstantPanelType.add(radioFlowInjectionGetTableFile, gridBagConstraints34);

		textFlowInjectionGetTableFile.setMinimumSize(new java.awt.Dimension(40, 21));
		textFlowInjectionGetTableFile.setPreferredSize(new java.awt.Dimension(80, 21));
		textFlowInjectionGetTableFile.setEnabled(false);
		java.awt.GridBagConstraints gridBagConstraints30;
		gridBagConstraints30 = new java.awt.GridBagConstraints();
		gridBagConstraints30.gridx = 6;
		gridBagConstraints30.gridy = 4;
		gridBagConstraints30.fill = java.awt.GridBagConstraints.HORIZONTAL;
		otherConstantPanelType.add(textFlowInjectionGetTableFile, gridBagConstraints30);

		labelFixVariable.setText("Fix Variable Value");
		java.awt.GridBagConstraints gridBagConstraints320;
		gridBagConstraints320 = new java.awt.GridBagConstraints();
		gridBagConstraints320.gridx = 0;
		gridBagConstraints320.gridy = 5;
		// REMAINDER makes the label span the rest of row 5, above the variable grid at row 6.
		gridBagConstraints320.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints320.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints320.weightx = 1.0;
		gridBagConstraints320.insets = new Insets(0, 2, 0, 0);
		otherConstantPanelType.add(labelFixVariable, gridBagConstraints320);

		// A one-row GridLayout makes the scroll pane fill the whole 120 by 100 panel.
		flowVariablesMainPanel.setLayout(new java.awt.GridLayout(1, 0));
		flowVariablesMainPanel.setMinimumSize(new java.awt.Dimension(120, 100));
		flowVariablesMainPanel.setPreferredSize(new java.awt.Dimension(120, 100));
		flowVariablesMainPanel.add(scrollFlowInjectionVariables);
		java.awt.GridBagConstraints gridBagConstraints321;
		gridBagConstraints321 = new java.awt.GridBagConstraints();
		gridBagConstraints321.gridx = 0;
		gridBagConstraints321.gridy = 6;
		gridBagConstraints321.gridwidth = 10;
		gridBagConstraints321.gridheight = 5;
		gridBagConstraints321.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints321.insets = new Insets(0, 2, 0, 0);
		otherConstantPanelType.add(flowVariablesMainPanel, gridBagConstraints321);

		// Disabled until the table-file radio is selected; its change listener then enables the
		// button and the file field together.
		BrowseFlowVarTabularFileButton.setText(">>>");
		BrowseFlowVarTabularFileButton.setEnabled(false);
		BrowseFlowVarTabularFileButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BrowseFlowVarTabularFileButtonActionPerformed(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraints31;
		gridBagConstraints31 = new java.awt.GridBagConstraints();
		gridBagConstraints31.gridx = 7;
		gridBagConstraints31.gridy = 4;
		gridBagConstraints31.insets = new Insets(0, 10, 0, 0);
		otherConstantPanelType.add(BrowseFlowVarTabularFileButton, gridBagConstraints31);

		jTabbedPane1.addTab("Other Conditions", otherConstantPanelType);

		java.awt.GridBagConstraints gridBagConstraints43;
		gridBagConstraints43 = new java.awt.GridBagConstraints();
		gridBagConstraints43.gridx = 0;
		gridBagConstraints43.gridy = 2;
		// The tab pane sits in row 2 of centerPanel, under the source-type and strength-type
		// panels.
		centerPanel.add(jTabbedPane1, gridBagConstraints43);

		mainPanel.add(centerPanel, java.awt.BorderLayout.CENTER);

		buttonjPanel.setLayout(new java.awt.BorderLayout());

		acrShell_FlowInjectionFixedVariableDialog_applyButton.setText("Apply");
		acrShell_FlowInjectionFixedVariableDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_FlowInjectionFixedVariableDialog_applyButtonActionPerformed(evt);
			}
		});

		// The buttons are added left to right in the order Apply, Cancel, Help inside the east
		// side of the button panel.
		jPanel2.add(acrShell_FlowInjectionFixedVariableDialog_applyButton);

		acrShell_FlowInjectionFixedVariableDialog_cancelButton.setText("Cancel");
		acrShell_FlowInjectionFixedVariableDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_FlowInjectionFixedVariableDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel2.add(acrShell_FlowInjectionFixedVariableDialog_cancelButton);

		acrShell_FlowInjectionFixedVariableDialog_helpButton.setText("Help");
		jPanel2.add(acrShell_FlowInjectionFixedVariableDialog_helpButton);

		buttonjPanel.add(jPanel2, java.awt.BorderLayout.EAST);

		mainPanel.add(buttonjPanel, java.awt.BorderLayout.SOUTH);

		getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

		// This first pack happens before the variable grid exists; the constructor packs again
		// once the grid has been added.
		pack();
	}// GEN-END:initComponents

	// Combo box for independent Variable
           private javax.swing.JComboBox comboFlowInjectionIndependentVariable;

        // Functional Form
           private javax.swing.JRadioButton radioFlowInjectionFunctionalForm;
           /**
            * Public, and filled through setAnalyticValue with the text produced by the
            * functional-form dialog.
            */
           public javax.swing.JTextField textFlowInjectionFunctionalForm;

           private javax.swing.JRadioButton radioFlowInjectionTabularRelation;
	   /** Text area for Entering Tabular Relation manually */
           private javax.swing.JTextArea textFlowInjectionTabularRelation;
           private javax.swing.JPanel strengthTypejPanel;

/**
 * Switches the domain tab to the area controls: the volume radios and combo are disabled, the
 * entire-area radio, its direction box and the region-area radio are enabled, and Entire Domain is
 * selected, so getRegionName starts from "for Entire Domain Along" plus the chosen direction.
 */
private void radioFlowInjectionSourceStrengthAreaActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_radioFlowInjectionSourceStrengthAreaActionPerformed
{// GEN-HEADEREND:event_radioFlowInjectionSourceStrengthAreaActionPerformed
	if (radioFlowInjectionSourceStrengthArea.isSelected()) {
		_area = true;
		entireVolRButton.setEnabled(false);
		regionVolRButton.setEnabled(false);
		regionVolComboBox.setEnabled(false);
		entireAreaRButton.setEnabled(true);
		entireAreaDirComboBox.setEnabled(true);
		regionAreaRButton.setEnabled(true);
		regionAreaComboBox.setEnabled(false);
		regionAreaDirComboBox.setEnabled(false);
		entireAreaRButton.setSelected(true);
		regionAreaRButton.setSelected(false);
	}
}// GEN-LAST:event_radioFlowInjectionSourceStrengthAreaActionPerformed

/**
 * Switches back to the volume controls and resets the choice to the entire domain, with the region
 * combo disabled until the region radio is actioned. The "Strength as Specified" handler below
 * does exactly the same.
 */
private void radioFlowInjectionSourceStrengthVolumeActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_radioFlowInjectionSourceStrengthVolumeActionPerformed
{// GEN-HEADEREND:event_radioFlowInjectionSourceStrengthVolumeActionPerformed
	if (radioFlowInjectionSourceStrengthVolume.isSelected()) {
		_area = false;
		entireVolRButton.setEnabled(true);
		regionVolRButton.setEnabled(true);
		regionVolComboBox.setEnabled(false);
		entireAreaRButton.setEnabled(false);
		entireAreaDirComboBox.setEnabled(false);
		regionAreaRButton.setEnabled(false);
		regionAreaComboBox.setEnabled(false);
		regionAreaDirComboBox.setEnabled(false);
		entireVolRButton.setSelected(true);
		regionVolRButton.setSelected(false);
	}
}// GEN-LAST:event_radioFlowInjectionSourceStrengthVolumeActionPerformed

/**
 * Both non-area strength types use the volume domain, so this clears _area just as the volume
 * handler does.
 */
private void radioFlowInjectionSourceSpecifiedStrengthActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_radioFlowInjectionSourceSpecifiedStrengthActionPerformed
{// GEN-HEADEREND:event_radioFlowInjectionSourceSpecifiedStrengthActionPerformed
	if (radioFlowInjectionSourceSpecifiedStrength.isSelected()) {
		_area = false;
		entireVolRButton.setEnabled(true);
		regionVolRButton.setEnabled(true);
		regionVolComboBox.setEnabled(false);
		entireAreaRButton.setEnabled(false);
		entireAreaDirComboBox.setEnabled(false);
		regionAreaRButton.setEnabled(false);
		regionAreaComboBox.setEnabled(false);
		regionAreaDirComboBox.setEnabled(false);
		entireVolRButton.setSelected(true);
		regionVolRButton.setSelected(false);
	}
}// GEN-LAST:event_radioFlowInjectionSourceSpecifiedStrengthActionPerformed

private void entireVolRButtonActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_entireVolRButtonActionPerformed
{// GEN-HEADEREND:event_entireVolRButtonActionPerformed
	if (entireVolRButton.isSelected()) {
		regionVolComboBox.setEnabled(false);
	}
}// GEN-LAST:event_entireVolRButtonActionPerformed

/**
 * Opens a file chooser restricted to files, filtered on the "tbl" extension and started in the
 * application's auxiliary-files directory. On approval, the chosen path goes into the table-file
 * field; on cancel, the field keeps its current text.
 */
private void BrowseFlowVarTabularFileButtonActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_BrowseFlowVarTabularFileButtonActionPerformed
{// GEN-HEADEREND:event_BrowseFlowVarTabularFileButtonActionPerformed
	JFileChooser jfc = new JFileChooser();
	NewFileFilter filter = new NewFileFilter();

	filter.addExtension("tbl");
	// The filter label uses the application name in upper case followed by " Tabular Files".
	filter.setDescription(Main.getApplication().toUpperCase() + " Tabular Files");
	jfc.setFileFilter(filter);
	jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	jfc.setDialogTitle("Choose Tabular File to Read From ...");
	String dir = Main.getAuxFilesDirectory();
	File cd = new java.io.File(dir);
	jfc.setCurrentDirectory(cd);
	int returnVal = jfc.showOpenDialog(FlowInjectionFixedVariableDialog.this);
	if (returnVal == JFileChooser.APPROVE_OPTION) {
		textFlowInjectionGetTableFile.setText(jfc.getSelectedFile().toString());
		// Stores the folder the user ended in, so the next browse opens there.
		Main.setAuxFilesDirectory((jfc.getCurrentDirectory()).getPath());
	}
}// GEN-LAST:event_BrowseFlowVarTabularFileButtonActionPerformed

private void textFlowInjectionTabularRelationCaretUpdate(javax.swing.event.CaretEvent evt) // GEN-FIRST:event_textFlowInjectionTabularRelationCaretUpdate
{// GEN-HEADEREND:event_textFlowInjectionTabularRelationCaretUpdate
	// Keeps the caret at the start of the text while the area is not being edited, so the view
	// shows the beginning of a tabular command after it is set.
	if (!textFlowInjectionTabularRelation.isFocusOwner()) {
		textFlowInjectionTabularRelation.setCaretPosition(0);
	}
}// GEN-LAST:event_textFlowInjectionTabularRelationCaretUpdate

/**
 * The file field and the browse button are enabled only while the table-file radio is selected,
 * and disabled again as soon as another radio in the group takes over.
 */
private void radioFlowInjectionGetTableFileStateChanged(javax.swing.event.ChangeEvent evt) // GEN-FIRST:event_radioFlowInjectionGetTableFileStateChanged
{// GEN-HEADEREND:event_radioFlowInjectionGetTableFileStateChanged
	boolean state = radioFlowInjectionGetTableFile.isSelected();
	textFlowInjectionGetTableFile.setEnabled(state);
	BrowseFlowVarTabularFileButton.setEnabled(state);
}// GEN-LAST:event_radioFlowInjectionGetTableFileStateChanged

private void radioFlowInjectionTabularRelationStateChanged(javax.swing.event.ChangeEvent evt) // GEN-FIRST:event_radioFlowInjectionTabularRelationStateChanged
{// GEN-HEADEREND:event_radioFlowInjectionTabularRelationStateChanged
	// Enabled only while the tabular radio is selected.
	textFlowInjectionTabularRelation.setEnabled(radioFlowInjectionTabularRelation.isSelected());
}// GEN-LAST:event_radioFlowInjectionTabularRelationStateChanged

private void radioFlowInjectionFunctionalFormStateChanged(javax.swing.event.ChangeEvent evt) // GEN-FIRST:event_radioFlowInjectionFunctionalFormStateChanged
{// GEN-HEADEREND:event_radioFlowInjectionFunctionalFormStateChanged
	textFlowInjectionFunctionalForm.setEnabled(radioFlowInjectionFunctionalForm.isSelected());
}// GEN-LAST:event_radioFlowInjectionFunctionalFormStateChanged

private void radioFlowInjectionConstantStateChanged(javax.swing.event.ChangeEvent evt) // GEN-FIRST:event_radioFlowInjectionConstantStateChanged
{// GEN-HEADEREND:event_radioFlowInjectionConstantStateChanged
	textFlowInjectionConstant.setEnabled(radioFlowInjectionConstant.isSelected());
}// GEN-LAST:event_radioFlowInjectionConstantStateChanged

/** Loads the panel for Tabular relation */
private void radioFlowInjectionTabularRelationActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_radioFlowInjectionTabularRelationActionPerformed
{// GEN-HEADEREND:event_radioFlowInjectionTabularRelationActionPerformed
	// Makes a fresh tabular panel on every click, so any earlier panel and its entries are
	// dropped. It then asks for the number of data sets until it gets a valid count: a positive
	// integer is passed on and the panel is shown, while cancel or empty input falls out of the
	// loop.
	int noOfDS = -1;
	panelTabular = new acrGuiTabularRelationPanel(FlowInjectionFixedVariableDialog.this, _sandiaFlag);
	// In sandia mode the tabular panel gets fixed axis labels, and the time label is set only when
	// the independent variable is exactly "TIME" after trimming.
	if (_sandiaFlag) {
		panelTabular.setTabularDependentVariable("Flow in BBL");
		if (((String) comboFlowInjectionIndependentVariable.getSelectedItem()).trim().equals("TIME")) {
			panelTabular.setTabularIndependentVariable("Time in Days");
		}
	}
	int no = 0;
	// ask again until a valid count is given or the input is cancelled
	while (true) {
		String dataSetString = JOptionPane.showInputDialog(FlowInjectionFixedVariableDialog.this, "Enter No of data Sets");

		if (dataSetString == null || dataSetString.length() == 0) {
			break;
		}
		try {
			// Integer.parseInt does not trim, so input such as " 3" or "2.5" throws
			// NumberFormatException and the user is asked again; "3" reaches setNoOfDataSets(3).
			int j = Integer.parseInt(dataSetString);
			Integer in = new Integer(j);
			noOfDS = java.lang.Integer.valueOf(dataSetString).intValue();
			// Zero or a negative count shows a message and the loop asks again.
			if (noOfDS <= 0) {
				JOptionPane.showMessageDialog(FlowInjectionFixedVariableDialog.this,
						"Enter Positive Number of Data Sets");
			} else {
				panelTabular.setNoOfDataSets(noOfDS);
				panelTabular.showPanel();
				// Returning here skips the reset below, so the tabular radio stays selected while
				// the panel is in use.
				return;
			}
		} catch (NumberFormatException n) {
			JOptionPane.showMessageDialog(FlowInjectionFixedVariableDialog.this,
					"Only Integer numbers are allowed as Number of Data Sets");
		}
	}
	// Reached only on cancel or empty input. Reselecting Constant means the tabular choice is not
	// left active with no table, and the change listeners then disable the tabular area and enable
	// the constant field.
	radioFlowInjectionConstant.setSelected(true);
}// GEN-LAST:event_radioFlowInjectionTabularRelationActionPerformed

private void comboFlowInjectionIndependentVariableActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_comboFlowInjectionIndependentVariableActionPerformed
{// GEN-HEADEREND:event_comboFlowInjectionIndependentVariableActionPerformed

}// GEN-LAST:event_comboFlowInjectionIndependentVariableActionPerformed

/** Loads the panel for Analytical Expressions */
private void radioFlowInjectionFunctionalFormActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_radioFlowInjectionFunctionalFormActionPerformed
{// GEN-HEADEREND:event_radioFlowInjectionFunctionalFormActionPerformed
	// A new functional-form dialog opens on every click, labelled "Q" and set to the current
	// independent variable; its result comes back through setAnalyticValue.
	panelAnalytic = new FunctionalFormDialog(this);
	panelAnalytic.setSelectedPanel("FlowInjectionFixVariablePanel");
	panelAnalytic.setRadioLabels("Q");
	panelAnalytic.setLabelText((String) comboFlowInjectionIndependentVariable.getSelectedItem());
	panelAnalytic.setAnalyticIndependentVariable((String) comboFlowInjectionIndependentVariable.getSelectedItem());
	panelAnalytic.show();
}// GEN-LAST:event_radioFlowInjectionFunctionalFormActionPerformed

private void regionVolRButtonActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_regionVolRButtonActionPerformed
{// GEN-HEADEREND:event_regionVolRButtonActionPerformed
	// Only enables the region choice; the entire-volume handler disables it again.
	if (regionVolRButton.isSelected()) {
		regionVolComboBox.setEnabled(true);

	}
}// GEN-LAST:event_regionVolRButtonActionPerformed

private void acrShell_FlowInjectionFixedVariableDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_acrShell_FlowInjectionFixedVariableDialog_cancelButtonActionPerformed
{// GEN-HEADEREND:event_acrShell_FlowInjectionFixedVariableDialog_cancelButtonActionPerformed
	// Only hides the dialog, so entries, _sandiaFlag and any stored command stay as they are if it
	// is shown again.
	this.setVisible(false);
}// GEN-LAST:event_acrShell_FlowInjectionFixedVariableDialog_cancelButtonActionPerformed

/**
 * Builds the flow injection command from the dialog and either stores it for
 * the sandia analysis or sends it to the command panel
 */
private void acrShell_FlowInjectionFixedVariableDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) // GEN-FIRST:event_acrShell_FlowInjectionFixedVariableDialog_applyButtonActionPerformed
{// GEN-HEADEREND:event_acrShell_FlowInjectionFixedVariableDialog_applyButtonActionPerformed

	// The other condition is checked first; if it or the variable list fails, the method returns
	// early, the half-built command is dropped and the dialog stays open. Example: Constant "5",
	// Volumetric strength, entire volume and a checked variable X with value 100 give source type
	// null, strength "Volumetric", region "for Entire Domain ", other condition "5" and variable
	// list " X=100".
	FlowInjectionCommand fc = new FlowInjectionCommand();
	// Fetched up front but used only in the non-sandia branch.
	CommandPanel currentPanel = _bean.getCommandPanel();
	String otherCondition = getOtherInjectionCommand();

	if (otherCondition == null) {
		return;
	}

	fc.setFlowSourceType(getSourceType());
	fc.setFlowStrengthType(getStrengthType());
	fc.setFlowRegionName(getRegionName());
	fc.setFlowOtherInjectionCommand(otherCondition.trim());
	// Validated after the other fields are set; null means a message was already shown.
	String variableList = getFlowVariableList();
	if (variableList == null) {
		return;
	} else {
		fc.setFlowInjectionVaribaleList(variableList);
	}
	// In storage mode the command is kept for getSandiaFlowCommand instead of being written to the
	// command panel.
	if (_sandiaFlag) {
		setSandiaFlowCommand(fc.generateFreeformCommand());
	} else {
		// Sends the command to the command panel under the "SSP" key.
		currentPanel.setCommandText("SSP", fc.generateFreeformCommand());
	}
	// Cleared after every successful Apply, so the next Apply sends to the command panel unless
	// setSandiaFlag(true) is called again.
	_sandiaFlag = false;
	this.setVisible(false);
}// GEN-LAST:event_acrShell_FlowInjectionFixedVariableDialog_applyButtonActionPerformed

	/**
	 * Returns the last stored sandia command, or null if no Apply has run in storage mode.
	 */
	public String getSandiaFlowCommand() {
		return _sandiaFlowCommand;
	}

	public void setSandiaFlowCommand(String command) {
		_sandiaFlowCommand = command;
	}

/** Closes the dialog */
// -------------------------------------------------------------
private void closeDialog(WindowEvent evt) // GEN-FIRST:event_closeDialog
{// GEN-HEADEREND:event_closeDialog
	// Unlike Cancel, this also disposes the dialog and releases its native window resources.
	setVisible(false);
	dispose();
}// GEN-LAST:event_closeDialog

public static void main(String[] args) {
	// Shows a plain acrDialog built with its (JFrame, boolean) constructor on a new frame; no flow
	// injection dialog is created here.
	new acrDialog(new JFrame(), true).show();
}

// Variables declaration - do not modify//GEN-BEGIN:variables
private javax.swing.JPanel flowVariablesMainPanel;
private javax.swing.JScrollPane scrollFlowInjectionVariables;
private javax.swing.JPanel otherConstantPanelType;
private javax.swing.JLabel labelFixVariable;
private javax.swing.JTextField textFlowInjectionConstant;
private javax.swing.JRadioButton radioFlowInjectionGetTableFile;
private javax.swing.JTextField textFlowInjectionGetTableFile;
private javax.swing.JScrollPane scrollFlowInjectionTabularRelation;
private javax.swing.JButton BrowseFlowVarTabularFileButton;
private javax.swing.JLabel labelFlowInjectionIndependentVariable;
private javax.swing.JTabbedPane jTabbedPane1;
private javax.swing.JPanel panelDomainType;
private javax.swing.ButtonGroup volButtonGroup;
private javax.swing.ButtonGroup areaButtonGroup;
private javax.swing.JRadioButton entireVolRButton;
private javax.swing.JRadioButton regionVolRButton;
/** JComboBox List for region volumes */
private javax.swing.JComboBox regionVolComboBox;
private javax.swing.JRadioButton entireAreaRButton;
private javax.swing.JComboBox entireAreaDirComboBox;
private javax.swing.JRadioButton regionAreaRButton;
/** JComboBox List for region Areas */
private javax.swing.JComboBox regionAreaComboBox;
/** JComboBox List for the direction of the region area */
private javax.swing.JComboBox regionAreaDirComboBox;
/** Radio button that while selected uses constant as the strength value */
private javax.swing.JRadioButton radioFlowInjectionConstant;
private javax.swing.JPanel mainPanel;
private javax.swing.JPanel centerPanel;
private javax.swing.JPanel sourceTypePanel;
/** Radio Button when selected strength is specified for the region */
private javax.swing.JRadioButton radioFlowInjectionSourceRegion;
private javax.swing.JRadioButton radioFlowInjectionSourceStrengthVolume;
private javax.swing.JRadioButton radioFlowInjectionSourceStrengthArea;
private javax.swing.JPanel buttonjPanel;
private javax.swing.JPanel jPanel2;
private javax.swing.JButton acrShell_FlowInjectionFixedVariableDialog_applyButton;
private javax.swing.JButton acrShell_FlowInjectionFixedVariableDialog_cancelButton;
private javax.swing.JButton acrShell_FlowInjectionFixedVariableDialog_helpButton;
private javax.swing.JRadioButton radioFlowInjectionSourceSpecifiedStrength;
private javax.swing.JRadioButton radioFlowInjectionSourceStrength;
// End of variables declaration//GEN-END:variables

private FunctionalFormDialog panelAnalytic;
/**
 * Set only when the tabular radio is actioned; null before that.
 */
private acrGuiTabularRelationPanel panelTabular;
/**
 * Evaluated during field initialization, after the super constructor, so _bean must already be set
 * by then.
 */
private String[] shortNames = _bean.getShortNames();
private javax.swing.JPanel panelFlowInjectionVariabels;
/** Check Box for Flow Injection Variables */
private JCheckBox[] checkFlowInjectionVariables;
/** Text Field for Flow Injection Variables */
private JTextField[] textFlowInjectionVariables;
/** flow Variables from Bean */
private String[] flowVarList;

private GridBagLayout g1;
/**
 * One constraints object is reused for every cell; GridBagLayout copies the constraints on each
 * add, so changing gridx and gridy afterwards does not move earlier cells.
 */
private java.awt.GridBagConstraints gbc;
/**
 * The number of grid rows, noOfVariables rounded up to even and halved: 5 variables give 3 rows
 * and 4 give 2.
 */
int iterations;
/**
 * Copied from flowVarList.length in the constructor and used as the bound of every loop over the
 * variable arrays.
 */
int noOfVariables;

/**
 * Used to set Flow Injection Variables as a Check Box List and associated text
 */
public void setFlowInjectionVariables() {
	// Makes one check box and one text field per variable, then places them in two column pairs:
	// even indices in columns 1 and 2, odd indices in columns 3 and 4, so row r holds variables 2r
	// and 2r+1. With 5 variables, rows 0 and 1 are full and row 2 holds variable 4 alone; column 0
	// stays empty. Components are added to the panel without removing any already there.
	checkFlowInjectionVariables = new JCheckBox[noOfVariables];
	textFlowInjectionVariables = new JTextField[noOfVariables];
	g1 = new GridBagLayout();
	gbc = new GridBagConstraints();
	int row = 0;
	int col = 0;

	for (int i = 0; i < noOfVariables; i++) {
		checkFlowInjectionVariables[i] = new JCheckBox(flowVarList[i]);
		// The trimmed name is the action command that checkFlowVariableActionPerformed matches to
		// find the field to toggle.
		checkFlowInjectionVariables[i].setActionCommand(flowVarList[i].trim());
		checkFlowInjectionVariables[i].setName("checkFlowInjectionVariables" + i + "");
		checkFlowInjectionVariables[i].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				checkFlowVariableActionPerformed(ae);
			}
		});
		checkFlowInjectionVariables[i].setFont(new Font("SansSerif", Font.PLAIN, 11));

		// Each value field is 5 columns wide, starts at "0.0" and stays disabled until its check
		// box is ticked.
		textFlowInjectionVariables[i] = new JTextField(5);
		textFlowInjectionVariables[i].setText("0.0");
		textFlowInjectionVariables[i].setEnabled(false);
		textFlowInjectionVariables[i].setName("textFlowInjectionVariables" + i + "");
	}
	// Integer division rounds down, so an odd count needs one extra row: 7 gives 3 + 1 = 4.
	if (noOfVariables % 2 == 0) {
		iterations = noOfVariables / 2;
	} else {
		iterations = (noOfVariables / 2) + 1;
	}
	row = 0;
	col = 1;

	for (int i = 0; i < noOfVariables; i = i + 2) {
		gbc.gridx = col;
		gbc.gridy = row;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(2, 2, 2, 2);
		panelFlowInjectionVariabels.add(checkFlowInjectionVariables[i], gbc);
		row = row + 1;

	}
	row = 0;
	col = 2;

	for (int i = 0; i < noOfVariables; i = i + 2) {
		gbc.gridx = col;
		gbc.gridy = row;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2, 2, 2, 2);
		panelFlowInjectionVariabels.add(textFlowInjectionVariables[i], gbc);
		row = row + 1;

	}

	row = 0;
	col = 3;

	for (int i = 1; i < noOfVariables; i = i + 2) {
		gbc.gridx = col;
		gbc.gridy = row;
		gbc.fill = GridBagConstraints.BOTH;
		// The 45-pixel left inset separates the second check box column from the first pair's
		// value fields.
		gbc.insets = new Insets(2, 45, 2, 2);
		panelFlowInjectionVariabels.add(checkFlowInjectionVariables[i], gbc);
		row = row + 1;

	}

	row = 0;
	col = 4;

	for (int i = 1; i < noOfVariables; i = i + 2) {
		gbc.gridx = col;
		gbc.gridy = row;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2, 2, 2, 2);
		panelFlowInjectionVariabels.add(textFlowInjectionVariables[i], gbc);
		row = row + 1;

	}
	// The filled panel becomes the scroll pane's view, so a long variable list scrolls inside the
	// fixed 120 by 100 area.
	scrollFlowInjectionVariables.setViewportView(panelFlowInjectionVariabels);
}

/**
 * Enables or disables the variable text field depending on wether the
 * corresponding variable has been checked or not
 */
private void checkFlowVariableActionPerformed(ActionEvent e) {
	int k;

	// Finds the variable by a linear, case-insensitive search on the trimmed name and stops at the
	// first match, so if two entries share a name, the second check box toggles the first entry's
	// field based on the first box's state.
	String actionCommand = e.getActionCommand().trim();
	for (k = 0; k < noOfVariables; k++) {
		if (flowVarList[k].trim().equalsIgnoreCase(actionCommand)) {
			break;
		}
	}
	// With no match, k ends at noOfVariables and nothing changes; k is never negative.
	if (k >= 0 && k < noOfVariables) {
		textFlowInjectionVariables[k].setEnabled(checkFlowInjectionVariables[k].isSelected());
	}
}

private String getSourceType() {
	// Returns "Total" only for "Source Strength for Selected Region"; the per-element default
	// yields null, which is passed to the command as is.
	if (radioFlowInjectionSourceRegion.isSelected()) {
		return "Total";
	}
	return null;
}

private String getStrengthType() {
	// Maps Volume to "Volumetric" and Area to "AREA based"; "Strength as Specified" and any other
	// state give null.
	if (radioFlowInjectionSourceStrengthVolume.isSelected()) {
		return "Volumetric";
	} else if (radioFlowInjectionSourceStrengthArea.isSelected()) {
		return "AREA based";
	} else if (radioFlowInjectionSourceSpecifiedStrength.isSelected()) {
		return null;
	}
	return null;
}

private String getRegionName() {
	// Returns "" when neither button of the pair chosen by _area is selected. Otherwise, for
	// example, an area region "R1" along "X" gives "ID=R1 X", the entire area along "X" gives "for
	// Entire Domain Along X", and a volume region "R2" gives "ID=R2". If the combo box in use has
	// no selection, getSelectedItem returns null and trim throws NullPointerException.
	String regionName = "";
	if (_area) {
		if (entireAreaRButton.isSelected()) {
			regionName = "for Entire Domain Along " + ((String) entireAreaDirComboBox.getSelectedItem()).trim();
		} else if (regionAreaRButton.isSelected()) {
			regionName = "ID=" + ((String) regionAreaComboBox.getSelectedItem()).trim() + " "
					+ ((String) regionAreaDirComboBox.getSelectedItem()).trim();
		}
	} else {
		if (entireVolRButton.isSelected()) {
			// This string keeps a trailing space, unlike the other region forms.
			regionName = "for Entire Domain ";
		} else if (regionVolRButton.isSelected()) {
			regionName = "ID=" + ((String) regionVolComboBox.getSelectedItem()).trim();
		}
	}
	return regionName;
}

public String getRegionSandia() {
	String region = "";
	// Looks only at the region-area radio, whatever _area holds, and gives the region and
	// direction without the "ID=" prefix, such as "R1 X"; in every other case it returns "".
	if (regionAreaRButton.isSelected()) {
		String regionName = ((String) regionAreaComboBox.getSelectedItem()).trim();
		region = regionName + " " + ((String) regionAreaDirComboBox.getSelectedItem()).trim();
	}
	return region;
}

private String getOtherInjectionCommand() {

	// The four radios share one group, so at most one branch below sets the result; the table-file
	// branch returns directly. A null return always follows a message to the user, and Apply then
	// stops.
	String injection = new String();

	// The constant must parse as a double, but the trimmed text is returned unchanged, so "1e3"
	// stays "1e3" rather than becoming "1000.0".
	if (radioFlowInjectionConstant.isSelected()) {
		try {
			String inputText = textFlowInjectionConstant.getText().trim();
			double k = 1.0;
			Double p = new Double(k);
			// Empty text after trimming shows the inherited error message and aborts Apply.
			if (inputText.length() == 0) {
				showErrorMessage("Enter Constant Value for Other Conditions");
				return null;
			} else {
				if (inputText != null && inputText.length() > 0) {
					k = Double.parseDouble(inputText);
					p = new Double(k);
				}
			}
		} catch (Exception k) {
			JOptionPane.showMessageDialog(this, "Only Real or Integer number is  allowed For Constant  Value.");
			return null;
		}
		injection = textFlowInjectionConstant.getText().trim();
	}
	if (radioFlowInjectionFunctionalForm.isSelected()) {
		// Only checks that some text is present; the functional-form text is not validated
		// further.
		if (textFlowInjectionFunctionalForm.getText().trim().length() == 0) {
			showErrorMessage("Specify Functional Form Value");
			return null;
		} else {
			injection = textFlowInjectionFunctionalForm.getText().trim();
		}
	}
	// Example: TIME with rows "0 1" gives "indep. var  TIME 0 1", with two spaces after "var".
	if (radioFlowInjectionTabularRelation.isSelected()) {
		// Only checks that the area is not blank; the tabular text itself is not validated.
		if (textFlowInjectionTabularRelation.getText().trim().length() == 0) {
			showErrorMessage("Enter Tabular Relation Value");
			return null;
		}
		injection = "indep. var  " + ((String) comboFlowInjectionIndependentVariable.getSelectedItem()).trim() + " "
				+ textFlowInjectionTabularRelation.getText().trim();
	}
	// Prompts for the data set count on every Apply while this radio is selected. For example, a
	// count of 2, independent variable TIME and file a.tbl give "2 sets of Data indep. var = TIME
	// in file 'a.tbl'".
	if (radioFlowInjectionGetTableFile.isSelected()) {
		String fileName = textFlowInjectionGetTableFile.getText().trim();
		// Only checks that a file name was given; whether the file exists is not checked here.
		if (fileName.length() == 0) {
			showErrorMessage("Specify or Browse Tabular File");
			return null;
		} else {
			int noOfDS = -1;
			String dataSetString;

			while (true) {
				try {
					dataSetString = JOptionPane.showInputDialog(this, "Enter No of data Sets For Tabular File");
					// input cancelled by the user
					if (dataSetString == null) {
						// Cancelling the prompt returns null, so Apply stops and the dialog stays
						// open.
						return null;
					}
					// Empty input makes the Integer constructor throw NumberFormatException, which
					// leads to "Enter Number Only" and a new prompt; zero or a negative count asks
					// again after its own message.
					Integer in = new Integer(dataSetString);
					noOfDS = java.lang.Integer.valueOf(dataSetString).intValue();
					if (noOfDS > 0) {
						break;
					} else {
						JOptionPane.showMessageDialog(this, "Enter Positive Number of Data Sets");
					}
				} catch (NumberFormatException n) {
					JOptionPane.showMessageDialog(this, "Enter Number Only");
				}
			}
			String tempString = Integer.toString(noOfDS).trim();
			return tempString + " sets of Data indep. var = "
					+ ((String) comboFlowInjectionIndependentVariable.getSelectedItem()).trim() + " in file '" + fileName
					+ "'";
		}
	}
	return injection;
}

/**
 * Return the null if a selected variable has no valid value. Otherwise Returns
 * the Flow Injection Variables List
 */
private String getFlowVariableList() {
	// Appends " name=value" for each checked variable in list order, each pair preceded by a
	// space. For example, checked A with 1.5 and C with 2 give " A=1.5 C=2". When nothing is
	// checked, the result is "" rather than null, so Apply goes on with an empty list.
	double j;
	String variableValue = new String();

	for (int k = 0; k < noOfVariables; k++) {
		if (checkFlowInjectionVariables[k].isSelected()) {
			try {
				String text = textFlowInjectionVariables[k].getText().trim();
				// A checked variable with a blank value stops the whole list with a message.
				if (text.length() == 0) {
					showErrorMessage("Enter value for selected Fix variables");
					return null;
				} else {
					if (text != null && text.length() > 0) {
						// The value must parse as a double, but the typed text, trimmed, is what
						// goes into the list.
						j = Double.parseDouble(text);
						new Double(j);
					}
				}
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						"A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values.");
				return null;
			}
			// The name comes from the check box label, trimmed, which is the same diff-list entry
			// the box was created from.
			variableValue = variableValue + " " + checkFlowInjectionVariables[k].getText().trim() + "="
					+ textFlowInjectionVariables[k].getText().trim();
		}
	}
	return variableValue;
}

// Getting Analytic Value From Functional Dialog
@Override
public void setAnalyticValue(String s) throws com.zenrovel.utils.AcrException {
	textFlowInjectionFunctionalForm.setText(s);
}

// Getting Tabular Command From Tabular Panel
@Override
public void setTabularCommand(String command) throws AcrException {
	// Overrides the inherited hook so that the tabular panel's command fills the text area; while
	// the area has no focus, the caret listener then returns the view to the start.
	textFlowInjectionTabularRelation.setText(command);
}

}
