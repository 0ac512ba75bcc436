/*
 * Shows a modal dialog where the user sets up a flow injection driven by a tabular function and
 * turns the choices into one free-form command line. The three strength radios set the shared
 * _area flag and enable one of two region groups: entire domain or region by volume, or entire
 * domain along a direction or region by area. The dependent-variable list, together with either a
 * typed tabular relation or a table file, completes the input. Picking the relation option asks
 * for a data-set count, stores it in _numberOfTabularDatasets and opens a FlowTabularValuesDialog
 * seeded with TIME, FLOW and the selected variables. Apply then reads every control through the
 * private getters, fills a MultipleTabularCommand and writes its generated text into the shell's
 * command panel under "SSP".
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.MultipleTabularCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Inherits _bean, _vBean, _shell, the help hooks and the region fields from acrDialog, and
 * overrides setTabularCommand so a caller can load relation text into the dialog.
 */
public class FlowWithMultipleDialog extends acrDialog 
{
	/**
	 * Becomes true only when "Strength per Unit Area" is chosen and false when either other
	 * strength radio is chosen. getRegionName uses it to decide which of the two region groups it
	 * reads.
	 */
	private boolean _area;
	/**
	 * Stays 0 until a positive count is accepted in the relation prompt. Apply passes it on
	 * whichever value option is chosen, and the relation text built in getOtherInjectionCommand
	 * embeds it.
	 */
	private int _numberOfTabularDatasets;
	private acrGuiTabularRelationPanel panelTabular;
	private String[] variableList;
	private int nVar; //number of flow variables
	private JCheckBox[] checkFlowInjectionVariables;	
	private GridBagConstraints gbc;
	private JPanel panelFlowDependentVariables;

	/**
	 * Field initialisers run after the acrDialog constructor returns and before the body of this
	 * constructor. That lets the inherited _bean supply the list here, ready for initComponents to
	 * build dependentVarList from it.
	 */
	String[] diffVarList = _bean.getDiffList();
	String[] shortNames;

	/**
	 * Creates new form FlowWithMultipleDialog
	 */
	public FlowWithMultipleDialog(acrShell parent, ShellBean bean, VisualizerBean visBean, boolean modal) 
	{
		super(parent, bean, visBean, modal);
		// Every component must exist before the lines below use it, since they set the default
		// button and hand widgets to the inherited fields.
		this.initComponents();
		panelTabular = null;
		// Makes Enter anywhere in the dialog run the Apply handler.
		getRootPane().setDefaultButton(acrShell_FlowWithMultipleDialog_applyButton);
		_area = false;
		this.packSpecial();
		_helpButton = acrShell_FlowWithMultipleDialog_helpButton;
		this.initHelp("ZFLOW");
		// The inherited region fields are pointed at this dialog's own combos and radios before
		// setRegions() is called, so the superclass code works on these widgets.
		_regionRadioButton = regionRadioButton;
		_regionComboBox = regionCombo;
		_regionDirectionComboBox = regionDirectionCombo;
		_entireRegionComboBox = entireDomainDirectionCombo;
		_entireRegionRadioButton = entireDomainRadioButton;		
		_regionVolumeComboBox = regionVolComboBox;
		setRegions();
		try
		{
			// The direction combo for the whole domain is enabled only for structured data. If the
			// query throws, the trace is printed and construction goes on with the combo left as
			// initComponents set it. Choosing area strength later enables it anyway.
			entireDomainDirectionCombo.setEnabled(_vBean.isStructured());
		}
		catch (Exception asd)
		{
			asd.printStackTrace();
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() 
	{
		// Creates every widget first and lays them out afterwards. The window has three stacked
		// panels (strength, apply-to, values) above a right-aligned Apply/Cancel/Help row, and
		// pack() sizes it from their preferred sizes.
		areaButtonGroup = new ButtonGroup();
		volumeButtonGroup = new ButtonGroup();
		variablePanel = new JPanel();
		centerPanel = new JPanel();
		panelStrengthType = new JPanel();
		radioFlowInjectionTabularFunctionStrength = new JRadioButton();
		radioFlowInjectionTabularFunctionVolume = new JRadioButton();
		radioFlowTableFuncArea = new JRadioButton();
		panelDomainType = new JPanel();
		entireDomainRadioButton = new JRadioButton();
		regionRadioButton = new JRadioButton();
		regionCombo = new JComboBox();
		// Fills this combo from acrGuiVarCollection.getBoundaryVar(). getRegionName later casts
		// its selected item to String and trims it.
		entireDomainDirectionCombo = new JComboBox(acrGuiVarCollection.getBoundaryVar());
		regionDirectionCombo = new JComboBox();
		entireVolRButton = new JRadioButton();
		regionVolRButton = new JRadioButton();
		regionVolComboBox = new JComboBox();
		panelOtherConditions = new JPanel();
		radioFlowInjectionTabularFunctionTabularRelation = new JRadioButton();
		radioFlowInjectionTabularFunctionGetTable = new JRadioButton();
		textGetTabularTableFile = new JTextField();
		scrollFlowInjectionTabularRelation = new JScrollPane();
		// Horizontal scrolling is turned off, so the relation text area is never given a
		// horizontal scrollbar.
		scrollFlowInjectionTabularRelation.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		textTabularRelation = new JTextArea();
		jLabel1 = new JLabel();
		mainTabularfunctionPanel = new JPanel();
		scrollDependentVariabels = new JScrollPane();
		dependentVarList = new JList(diffVarList);
		jPanel3 = new JPanel();
		labelMessage1 = new JLabel();
		labelMessage2 = new JLabel();
		BrowseFlowTabularFileButton = new JButton();
		BottomPanel = new JPanel();
		acrShell_FlowWithMultipleDialog_applyButton = new JButton();
		acrShell_FlowWithMultipleDialog_cancelButton = new JButton();
		acrShell_FlowWithMultipleDialog_helpButton = new JButton();
		GridBagConstraints gridBagConstraints;

		setTitle("Flow Injection with Tabular Function");
		setName("ZSOUR");
		// Closing the window through its frame both hides and disposes the dialog. Cancel only
		// hides it.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		variablePanel.setLayout(new BorderLayout());

		variablePanel.setBorder(new TitledBorder(null, " ", TitledBorder.LEFT, TitledBorder.TOP));
		centerPanel.setLayout(new GridBagLayout());

		centerPanel.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
		panelStrengthType.setLayout(new GridBagLayout());

		panelStrengthType.setBorder(new TitledBorder(new EtchedBorder(), " Specify Strength ", TitledBorder.LEFT, TitledBorder.TOP));
		// A local group makes the three strength radios mutually exclusive. "Strength as
		// specified" starts selected, which matches the constructor's _area = false and the volume
		// group being the enabled one.
		ButtonGroup flowInjectionTabularFunctionStrengthButtonGroup = new ButtonGroup();
		radioFlowInjectionTabularFunctionStrength.setSelected(true);
		radioFlowInjectionTabularFunctionStrength.setText(" Strength as specified ");
		flowInjectionTabularFunctionStrengthButtonGroup.add(radioFlowInjectionTabularFunctionStrength);
		radioFlowInjectionTabularFunctionStrength.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioFlowInjectionTabularFunctionStrengthActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		panelStrengthType.add(radioFlowInjectionTabularFunctionStrength, gridBagConstraints);

		radioFlowInjectionTabularFunctionVolume.setText(" Strength per unit volume ");
		flowInjectionTabularFunctionStrengthButtonGroup.add(radioFlowInjectionTabularFunctionVolume);
		radioFlowInjectionTabularFunctionVolume.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioFlowInjectionTabularFunctionVolumeActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		panelStrengthType.add(radioFlowInjectionTabularFunctionVolume, gridBagConstraints);

		radioFlowTableFuncArea.setText(" Strength per Unit Area ");
		flowInjectionTabularFunctionStrengthButtonGroup.add(radioFlowTableFuncArea);
		radioFlowTableFuncArea.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioFlowTableFuncAreaActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(2, 5, 2, 2);
		panelStrengthType.add(radioFlowTableFuncArea, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 5, 1, 5);
		centerPanel.add(panelStrengthType, gridBagConstraints);

		panelDomainType.setLayout(new GridBagLayout());

		panelDomainType.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
		// The area-based choices start disabled because the initial strength is not per area.
		// radioFlowTableFuncAreaActionPerformed is what enables them.
		entireDomainRadioButton.setSelected(true);
		entireDomainRadioButton.setText(" Entire Domain ");
		// volumeButtonGroup holds the two area-based choices, Entire Domain with a direction and
		// Region( Area ). areaButtonGroup, filled below, holds the two volume-based choices.
		volumeButtonGroup.add(entireDomainRadioButton);
		entireDomainRadioButton.setEnabled(false);
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(2, 5, 2, 2);
		panelDomainType.add(entireDomainRadioButton, gridBagConstraints1);

		regionRadioButton.setText(" Region( Area ) ");
		volumeButtonGroup.add(regionRadioButton);
		regionRadioButton.setEnabled(false);
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.fill = GridBagConstraints.BOTH;
		gridBagConstraints6.insets = new Insets(2, 5, 2, 2);
		panelDomainType.add(regionRadioButton, gridBagConstraints6);

		regionCombo.setMinimumSize(new Dimension(75, 25));
		regionCombo.setPreferredSize(new Dimension(75, 25));
		regionCombo.setEnabled(false);
		GridBagConstraints regionComboConstraints = new GridBagConstraints();
		regionComboConstraints.gridx = 1;
		regionComboConstraints.gridy = 3;
		regionComboConstraints.fill = GridBagConstraints.HORIZONTAL;
		regionComboConstraints.insets = new Insets(2, 2, 2, 2);
		panelDomainType.add(regionCombo, regionComboConstraints);

		entireDomainDirectionCombo.setMinimumSize(new Dimension(75, 25));
		entireDomainDirectionCombo.setPreferredSize(new Dimension(75, 25));
		entireDomainDirectionCombo.setEnabled(false);
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
		panelDomainType.add(entireDomainDirectionCombo, gridBagConstraints2);

		regionDirectionCombo.setMinimumSize(new Dimension(50, 25));
		regionDirectionCombo.setPreferredSize(new Dimension(50, 25));
		regionDirectionCombo.setEnabled(false);
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 2;
		gridBagConstraints3.gridy = 3;
		// The wide right inset leaves empty space after the small region direction combo, so the
		// row is not stretched by it.
		gridBagConstraints3.insets = new Insets(2, 2, 2, 75);
		panelDomainType.add(regionDirectionCombo, gridBagConstraints3);

		// Entire Domain for volume starts selected and enabled, so applying straight away gives
		// the region text " For Entire Domain ".
		entireVolRButton.setSelected(true);
		entireVolRButton.setText("Entire Domain");
		areaButtonGroup.add(entireVolRButton);
		entireVolRButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				entireVolRButtonActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
		panelDomainType.add(entireVolRButton, gridBagConstraints4);

		regionVolRButton.setText("Region( Volume )");
		areaButtonGroup.add(regionVolRButton);
		regionVolRButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				regionVolRButtonActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
		panelDomainType.add(regionVolRButton, gridBagConstraints5);

		// The volume region combo is enabled only while Region( Volume ) is selected.
		// regionVolRButtonActionPerformed and entireVolRButtonActionPerformed toggle it.
		regionVolComboBox.setEnabled(false);
		GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
		gridBagConstraints61.gridx = 1;
		gridBagConstraints61.gridy = 1;
		gridBagConstraints61.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints61.insets = new Insets(2, 2, 2, 2);
		panelDomainType.add(regionVolComboBox, gridBagConstraints61);

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 1;
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.insets = new Insets(1, 5, 1, 5);
		centerPanel.add(panelDomainType, gridBagConstraints7);

		panelOtherConditions.setLayout(new GridBagLayout());

		panelOtherConditions.setBorder(new TitledBorder(new EtchedBorder(), " Values ", TitledBorder.LEFT, TitledBorder.TOP));
		panelOtherConditions.setPreferredSize(new Dimension(350, 220));
		panelOtherConditions.setMinimumSize(new Dimension(350, 216));
		// Neither value option starts selected. If the user never picks one, Apply skips
		// getOtherInjectionCommand entirely.
		ButtonGroup injectionTabularFunctionButtonGroup = new ButtonGroup();
		radioFlowInjectionTabularFunctionTabularRelation.setText(" Enter tabular relation : ");
		injectionTabularFunctionButtonGroup.add(radioFlowInjectionTabularFunctionTabularRelation);
		radioFlowInjectionTabularFunctionTabularRelation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioFlowInjectionTabularFunctionTabularRelationActionPerformed(evt);
			}
		});

		// The change listener fires on both selection and deselection, so picking "Get table from
		// file" disables the relation text area again. The action listener above runs only when
		// the user clicks this option.
		radioFlowInjectionTabularFunctionTabularRelation.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				radioFlowInjectionTabularFunctionTabularRelationStateChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 6;
		gridBagConstraints11.gridwidth = 2;
		gridBagConstraints11.fill = GridBagConstraints.BOTH;
		gridBagConstraints11.insets = new Insets(2, 5, 2, 2);
		panelOtherConditions.add(radioFlowInjectionTabularFunctionTabularRelation, gridBagConstraints11);

		radioFlowInjectionTabularFunctionGetTable.setText(" Get table from file ");
		injectionTabularFunctionButtonGroup.add(radioFlowInjectionTabularFunctionGetTable);
		// Same pattern for the file field: it is enabled exactly while "Get table from file" is
		// selected.
		radioFlowInjectionTabularFunctionGetTable.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				radioFlowInjectionTabularFunctionGetTableStateChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 7;
		gridBagConstraints8.gridwidth = 2;
		gridBagConstraints8.fill = GridBagConstraints.BOTH;
		gridBagConstraints8.insets = new Insets(2, 5, 2, 2);
		panelOtherConditions.add(radioFlowInjectionTabularFunctionGetTable, gridBagConstraints8);

		// Starts disabled because no value option is selected yet. Apply reads and trims its text
		// only when the file option is chosen.
		textGetTabularTableFile.setColumns(10);
		textGetTabularTableFile.setMinimumSize(new Dimension(40, 21));
		textGetTabularTableFile.setEnabled(false);
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 2;
		gridBagConstraints9.gridy = 7;
		gridBagConstraints9.fill = GridBagConstraints.BOTH;
		gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
		panelOtherConditions.add(textGetTabularTableFile, gridBagConstraints9);

		scrollFlowInjectionTabularRelation.setPreferredSize(new Dimension(100, 30));
		textTabularRelation.setEnabled(false);
		// Setting text programmatically, as setTabularCommand does, moves the caret while the area
		// lacks focus. The listener below then returns the caret to the start.
		textTabularRelation.addCaretListener(new javax.swing.event.CaretListener() {
			public void caretUpdate(javax.swing.event.CaretEvent evt) {
				textTabularRelationCaretUpdate(evt);
			}
		});

		scrollFlowInjectionTabularRelation.setViewportView(textTabularRelation);
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 2;
		gridBagConstraints12.gridy = 6;
		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
		panelOtherConditions.add(scrollFlowInjectionTabularRelation, gridBagConstraints12);

		jLabel1.setText("Select Dependent Variables :");
		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 1;
		gridBagConstraints13.gridy = 0;
		gridBagConstraints13.gridwidth = 10;
		gridBagConstraints13.fill = GridBagConstraints.BOTH;
		gridBagConstraints13.weightx = 1.0;
		gridBagConstraints13.insets = new Insets(2, 5, 2, 2);
		panelOtherConditions.add(jLabel1, gridBagConstraints13);

		mainTabularfunctionPanel.setLayout(new BorderLayout());

		mainTabularfunctionPanel.setMinimumSize(new Dimension(120, 100));
		mainTabularfunctionPanel.setPreferredSize(new Dimension(120, 100));
		scrollDependentVariabels.setViewportView(dependentVarList);
		mainTabularfunctionPanel.add(scrollDependentVariabels, BorderLayout.CENTER);

		jPanel3.setLayout(new GridBagLayout());
		labelMessage1.setFont(new Font("Dialog", Font.PLAIN, 11));
		labelMessage1.setText("Hold Down Ctrl key To Select Variables From Arbitrary Locations");
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.anchor = GridBagConstraints.WEST;
		gridBagConstraints15.weightx = 1.0;
		jPanel3.add(labelMessage1, gridBagConstraints15);

		labelMessage2.setFont(new Font("Dialog", Font.PLAIN, 11));
		labelMessage2.setText("Hold Down Shift Key To Select Continous List Of Variables");
		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 1;
		gridBagConstraints14.anchor = GridBagConstraints.WEST;
		gridBagConstraints14.weightx = 1.0;
		jPanel3.add(labelMessage2, gridBagConstraints14);

		mainTabularfunctionPanel.add(jPanel3, BorderLayout.SOUTH);

		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx = 1;
		gridBagConstraints16.gridy = 1;
		// With gridheight 5 the list panel covers rows 1 to 5, above the two option rows at 6 and
		// 7.
		gridBagConstraints16.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints16.gridheight = 5;
		gridBagConstraints16.fill = GridBagConstraints.BOTH;
		gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
		panelOtherConditions.add(mainTabularfunctionPanel, gridBagConstraints16);

		// Opens the file chooser. The chosen path lands in textGetTabularTableFile, which may
		// still be disabled if the file option isn't selected.
		BrowseFlowTabularFileButton.setText(">>");
		BrowseFlowTabularFileButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BrowseFlowTabularFileButtonActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
		gridBagConstraints17.gridx = 3;
		gridBagConstraints17.gridy = 7;
		gridBagConstraints17.insets = new Insets(2, 2, 2, 2);
		panelOtherConditions.add(BrowseFlowTabularFileButton, gridBagConstraints17);

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 2;
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.insets = new Insets(1, 5, 1, 5);
		centerPanel.add(panelOtherConditions, gridBagConstraints10);

		variablePanel.add(centerPanel, BorderLayout.CENTER);

		BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		acrShell_FlowWithMultipleDialog_applyButton.setText("Apply");
		acrShell_FlowWithMultipleDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_FlowWithMultipleDialog_applyButtonActionPerformed(evt);
			}
		});

		BottomPanel.add(acrShell_FlowWithMultipleDialog_applyButton);
		acrShell_FlowWithMultipleDialog_cancelButton.setText("Cancel");
		acrShell_FlowWithMultipleDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_FlowWithMultipleDialog_cancelButtonActionPerformed(evt);
			}
		});

		BottomPanel.add(acrShell_FlowWithMultipleDialog_cancelButton);
		acrShell_FlowWithMultipleDialog_helpButton.setText("Help");
		acrShell_FlowWithMultipleDialog_helpButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				acrShell_FlowWithMultipleDialog_helpButtonActionPerformed(evt);
			}
		});

		BottomPanel.add(acrShell_FlowWithMultipleDialog_helpButton);
		variablePanel.add(BottomPanel, BorderLayout.SOUTH);

		getContentPane().add(variablePanel, BorderLayout.CENTER);
		pack();
	}

	/**
	 * Area-based strength swaps which region group is usable: the volume controls are disabled and
	 * the area controls enabled, with Entire Domain preselected. regionCombo and
	 * regionDirectionCombo are not enabled here, so they keep whatever state they had.
	 */
	private void radioFlowTableFuncAreaActionPerformed(
			java.awt.event.ActionEvent evt) 
	{
		
		if (radioFlowTableFuncArea.isSelected()) 
		{
			_area = true;

			entireVolRButton.setEnabled(false);
			regionVolRButton.setEnabled(false);
			regionVolComboBox.setEnabled(false);
			entireDomainRadioButton.setEnabled(true);
			entireDomainDirectionCombo.setEnabled(true);
			regionRadioButton.setEnabled(true);

			entireDomainRadioButton.setSelected(true);
			regionRadioButton.setSelected(false);
		}
	}

	/**
	 * Per-volume strength turns the area group off, including both area combos, and resets the
	 * volume group to Entire Domain with its region combo disabled.
	 */
	private void radioFlowInjectionTabularFunctionVolumeActionPerformed(
			java.awt.event.ActionEvent evt) 
	{
		
		if (radioFlowInjectionTabularFunctionVolume.isSelected()) 
		{
			_area = false;

			entireVolRButton.setEnabled(true);
			regionVolRButton.setEnabled(true);
			entireDomainRadioButton.setEnabled(false);
			entireDomainDirectionCombo.setEnabled(false);
			regionRadioButton.setEnabled(false);
			regionDirectionCombo.setEnabled(false);
			regionCombo.setEnabled(false);

			entireVolRButton.setSelected(true);
			regionVolRButton.setSelected(false);
			regionVolComboBox.setEnabled(false);
		}
	}

	/**
	 * Enables the volume region combo once Region( Volume ) is picked. getRegionName then reads
	 * its selected item.
	 */
	private void regionVolRButtonActionPerformed(java.awt.event.ActionEvent evt) 
	{
		
		if (regionVolRButton.isSelected())
			regionVolComboBox.setEnabled(true);
	}

	private void entireVolRButtonActionPerformed(java.awt.event.ActionEvent evt) 
	{
		
		if (entireVolRButton.isSelected())
			regionVolComboBox.setEnabled(false);
	}

	/**
	 * Does the same reset as the per-volume handler, so "as specified" and per-volume strength
	 * share one region layout. The two differ only in what getStrengthType returns.
	 */
	private void radioFlowInjectionTabularFunctionStrengthActionPerformed(
			java.awt.event.ActionEvent evt) 
	{
		
		if (radioFlowInjectionTabularFunctionStrength.isSelected()) 
		{
			_area = false;

			entireVolRButton.setEnabled(true);
			regionVolRButton.setEnabled(true);
			entireDomainRadioButton.setEnabled(false);
			entireDomainDirectionCombo.setEnabled(false);
			regionRadioButton.setEnabled(false);
			regionDirectionCombo.setEnabled(false);
			regionCombo.setEnabled(false);

			entireVolRButton.setSelected(true);
			regionVolRButton.setSelected(false);
			regionVolComboBox.setEnabled(false);
		}
	}

	private void acrShell_FlowWithMultipleDialog_helpButtonActionPerformed(
			java.awt.event.ActionEvent evt) 
	{
		

	}

	/**
	 * The chooser accepts only files, filtered to the "tbl" extension, and opens in the
	 * application's aux files directory. On approval it writes the full path into the file field
	 * and stores the chosen folder as the new aux directory, so the next browse starts there.
	 */
	private void BrowseFlowTabularFileButtonActionPerformed(
			java.awt.event.ActionEvent evt) 
	{
		
		JFileChooser fileChooser = new JFileChooser();
		NewFileFilter filter = new NewFileFilter();
		filter.addExtension("tbl");
		filter.setDescription(Main.getApplication().toUpperCase()
				+ " Tabular Files");
		fileChooser.setFileFilter(filter);
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setDialogTitle("Choose Tabular File to Read From ...");
		String auxFilesDirectory = Main.getAuxFilesDirectory();
		fileChooser.setCurrentDirectory(new File(auxFilesDirectory));
		int retVal = fileChooser.showOpenDialog(this);
		if (retVal == JFileChooser.APPROVE_OPTION) 
		{
			textGetTabularTableFile.setText(fileChooser.getSelectedFile().toString());
			Main.setAuxFilesDirectory(fileChooser.getCurrentDirectory().getPath());
		}
	}

	private void radioFlowInjectionTabularFunctionTabularRelationStateChanged(
			javax.swing.event.ChangeEvent evt) 
	{
		
		textTabularRelation.setEnabled(radioFlowInjectionTabularFunctionTabularRelation.isSelected());
	}

	/**
	 * Builds the column list for the table dialog and asks for a positive data-set count before
	 * showing it. If the prompt is cancelled or left blank, the file option is selected instead;
	 * through the shared button group and the change listeners, that disables the relation text
	 * and enables the file field, and the table dialog is never shown.
	 */
	private void radioFlowInjectionTabularFunctionTabularRelationActionPerformed(
			java.awt.event.ActionEvent evt) 
	{
		
		String valString;
		int p, len = 0;
		FlowTabularValuesDialog panelTabularTable;
		panelTabularTable = new FlowTabularValuesDialog(this, _shell, true, _bean);
		// The selected values come back in list order. With U and V selected, vars becomes
		// {"TIME", "FLOW", "U", "V"}, and with nothing selected it is just {"TIME", "FLOW"}.
		Object dependentVars[] = dependentVarList.getSelectedValues();
		len = dependentVars.length;
		String[] vars = new String[len+2];
		vars[0] = "TIME";vars[1] = "FLOW";
		// Copying from an Object[] into a String[] works because the list was built from the
		// String[] diffVarList.
		System.arraycopy(dependentVars, 0, vars, 2, len);
		panelTabularTable.setDependentVariables(vars);
		while (true)
		{
			valString = JOptionPane.showInputDialog(this,"Enter No of data Sets");
			// cancelled or left empty: fall back to reading the table from a file
			if (valString == null || valString.length() == 0)
			{
				radioFlowInjectionTabularFunctionGetTable.setSelected(true);
				return;
			}
			try
			{
				// A non-integer such as "2.5" or "x" throws NumberFormatException and is answered
				// by the message below; "0" or "-1" triggers the positive-number message. Both
				// loop back to the prompt, while "3" sets p and the field to 3 and leaves the
				// loop.
				p = new Integer(Integer.parseInt(valString)).intValue();
				p = Integer.valueOf(valString).intValue();
				if(p <= 0)
					JOptionPane.showMessageDialog(this,"Enter Positive Number of Data Sets");
				else
				{
					_numberOfTabularDatasets = p;
					break;
				}
			}
			catch (NumberFormatException nfe)
			{
				JOptionPane.showMessageDialog(this,"Only Integer numbers are allowed as Number of Data Sets");
			}
		}
		// p is always assigned here, because the only way out of the loop other than return is the
		// break after a positive value.
		panelTabularTable.setNoOfDataSets(p);
		panelTabularTable.showDialog();
	}

	private void radioFlowInjectionTabularFunctionGetTableStateChanged(
			javax.swing.event.ChangeEvent evt) 
	{
		
		textGetTabularTableFile.setEnabled(radioFlowInjectionTabularFunctionGetTable.isSelected());
	}

	private void textTabularRelationCaretUpdate(javax.swing.event.CaretEvent evt) 
	{
		
		// A caret movement while the text area is not being edited sends the caret back to the
		// start, so the scrolled view stays on the first line.
		if (!textTabularRelation.isFocusOwner())
			textTabularRelation.setCaretPosition(0);
	}

	private void acrShell_FlowWithMultipleDialog_cancelButtonActionPerformed(
			java.awt.event.ActionEvent evt) 
	{
		
		// Cancel only hides the dialog, so every selection and typed value is still there if the
		// same instance is shown again.
		setVisible(false);
	}

	/**
	 * Checks the value option first, so a missing file name or a cancelled count prompt
	 * (otherCommand == null) returns before anything is written and leaves the dialog open.
	 * Otherwise the strength, region, variable list and data-set count are set on the command, its
	 * free-form text replaces the "SSP" entry of the command panel, and the dialog hides.
	 */
	private void acrShell_FlowWithMultipleDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) 
	{
		
		String otherCommand;
		MultipleTabularCommand command = new MultipleTabularCommand();
		CommandPanel commandPanel = _bean.getCommandPanel();
		if (radioFlowInjectionTabularFunctionTabularRelation.isSelected()|| radioFlowInjectionTabularFunctionGetTable.isSelected())
		{
			otherCommand = getOtherInjectionCommand();
			if (otherCommand == null)
				return;
			command.setTabularFlowOtherInjectionCommand(otherCommand);
		}
		command.setTabularFlowStrengthType(getStrengthType());
		command.setRegion(getRegionName());
		command.setTabualrFlowInjectionVaribaleList(getTabularFlowVariableList());
		command.setNumberOfTabularDatasets(_numberOfTabularDatasets);
		commandPanel.setCommandText("SSP", command.generateFreeformCommand());
		setVisible(false);
	}

	/**
	 * Runs from the window-closing listener. Disposing releases the window's native resources,
	 * unlike the Cancel path.
	 */
	private void closeDialog(WindowEvent evt) 
	{
		
		setVisible(false);
		dispose();
	}

	/**
	 * Maps the strength radios to the text passed to setTabularFlowStrengthType: "Volumetric" for
	 * per volume, "AREA based" for per area, and null both for "as specified" and if nothing is
	 * selected.
	 */
	private String getStrengthType() 
	{
		
		if (radioFlowInjectionTabularFunctionVolume.isSelected())
			return "Volumetric";
		if (radioFlowTableFuncArea.isSelected())
			return "AREA based";
		if (radioFlowInjectionTabularFunctionStrength.isSelected())
			return null;
		return null;
	}

	/**
	 * Builds the region text from whichever group _area selects. With area chosen, Entire Domain
	 * and direction " X " give "For Entire Domain Along X", and Region with id "3" and direction
	 * "Z" give "ID =3 Z". Without area, Entire Domain gives " For Entire Domain " with its spaces,
	 * and Region( Volume ) with "5" gives "ID =5". If no radio in the group is selected, the
	 * result is "".
	 */
	private String getRegionName() 
	{
		
		String regionName = "";
		if (_area) 
		{
			if (entireDomainRadioButton.isSelected())
			{
				regionName = "For Entire Domain Along "
						+ ((String) entireDomainDirectionCombo.getSelectedItem()).trim();
			} 
			else if (regionRadioButton.isSelected()) 
			{
				regionName = "ID ="
						+ ((String) regionCombo.getSelectedItem()).trim() + " "
						+ ((String) regionDirectionCombo.getSelectedItem()).trim();
			}
		}
		else 
		{
			if (entireVolRButton.isSelected())
			{
				regionName = " For Entire Domain ";
			} 
			else if (regionVolRButton.isSelected()) 
			{
				regionName = "ID ="+ ((String) regionVolComboBox.getSelectedItem()).trim();
			}
		}
		return regionName;
	}

	/**
	 * Returns the value part of the command, or null to make Apply stop. With a relation, 3 data
	 * sets and text "a b", it gives " TABLe function: 3 sets \n\ta b". With a file, it first
	 * insists on a non-empty trimmed name and then asks for its own count.
	 */
	private String getOtherInjectionCommand() 
	{
		
		String otherCommand = new String();
		if (radioFlowInjectionTabularFunctionTabularRelation.isSelected())
		{
			otherCommand = " TABLe function: "+ _numberOfTabularDatasets+ " sets \n\t"
					+ textTabularRelation.getText().trim();
		} 
		else if (radioFlowInjectionTabularFunctionGetTable.isSelected()) 
		{
			String getTableName = textGetTabularTableFile.getText().trim();
			if (getTableName.length() == 0) 
			{
				showErrorMessage("Specify or Browse Tabular File");
				return null;
			}
			int p;
			while (true) 
			{
				try 
				{
					// Cancelling returns null. An empty or non-numeric answer throws inside
					// parseInt, shows "Enter Number Only" and asks again, and zero or a negative
					// number also asks again.
					String valueStr = JOptionPane.showInputDialog(this,"Enter No of data Sets For Tabular File");
					if (valueStr == null)
						return null;
					p = Integer.parseInt(valueStr);
					if (p <= 0) 
					{
						JOptionPane.showMessageDialog(this,
								"Enter Positive Number of Data Sets");
					} 
					else
						break;
				} 
				catch (NumberFormatException nfe) 
				{
					JOptionPane.showMessageDialog(this,
							"Enter Number Only");
				}
			}
			// With 4 sets and file f.tbl this gives " TABLe Values of 4 sets in file 'f.tbl'".
			// This count is local to the file path and leaves _numberOfTabularDatasets unchanged.
			otherCommand = " TABLe Values of "+ Integer.toString(p).trim() + " sets in file '"+ getTableName + "'";
		} 
		else
			otherCommand = null;
		return otherCommand;
	}

	private String getTabularFlowVariableList() 
	{
		
		String s = new String("");
		// Each variable selected in dependentVarList adds its trimmed name and a space, so U and V
		// give "U V ". With nothing selected the result is "".
		for(Object var : dependentVarList.getSelectedValues())
		{
			s += ((String) var).trim()+" ";
		}
		return s;
	}

	/**
	 * Replaces the relation text outright, whether or not the text area is enabled. Because the
	 * area usually lacks focus at that point, the caret listener moves the caret back to the
	 * start.
	 */
	@Override
	public void setTabularCommand(String command) throws AcrException 
	{
		textTabularRelation.setText(command);
	}

	// Variables declaration
	private JRadioButton entireDomainRadioButton;
	/**
	 * All these widgets are created only in initComponents, so the handlers and getters above
	 * depend on the constructor having called it first.
	 */
	private JRadioButton regionRadioButton;
	private JRadioButton radioFlowTableFuncArea;
	private JRadioButton radioFlowInjectionTabularFunctionGetTable;
	private JRadioButton radioFlowInjectionTabularFunctionVolume;
	private JRadioButton entireVolRButton;
	private JRadioButton regionVolRButton;
	private JRadioButton radioFlowInjectionTabularFunctionTabularRelation;
	private JRadioButton radioFlowInjectionTabularFunctionStrength;
	private JPanel panelDomainType;
	private JLabel labelMessage2;
	private JPanel mainTabularfunctionPanel;
	private JComboBox regionDirectionCombo;
	private JLabel labelMessage1;
	private JButton BrowseFlowTabularFileButton;
	private JPanel jPanel3;
	private JTextField textGetTabularTableFile;
	private JButton acrShell_FlowWithMultipleDialog_applyButton;
	private JButton acrShell_FlowWithMultipleDialog_cancelButton;
	private JScrollPane scrollDependentVariabels;
	private JPanel panelOtherConditions;
	private JButton acrShell_FlowWithMultipleDialog_helpButton;
	private JComboBox regionVolComboBox;
	private JList dependentVarList;
	private JScrollPane scrollFlowInjectionTabularRelation;
	private JPanel variablePanel;
	private JPanel BottomPanel;
	private JLabel jLabel1;
	private ButtonGroup volumeButtonGroup;
	private ButtonGroup areaButtonGroup;
	private JPanel panelStrengthType;
	/**
	 * The last four widget fields share one line. regionCombo and entireDomainDirectionCombo are
	 * also handed to acrDialog as _regionComboBox and _entireRegionComboBox in the constructor.
	 */
	private JPanel centerPanel;private JComboBox regionCombo;private JTextArea textTabularRelation;private JComboBox entireDomainDirectionCombo;}
