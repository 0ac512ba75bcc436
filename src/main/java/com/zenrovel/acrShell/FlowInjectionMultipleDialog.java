/*
 * Builds a Swing dialog that collects the settings for a tabular flow injection and turns them
 * into one free-form command. The user picks a strength kind (as specified, per unit volume or per
 * unit area), where it applies (entire domain or a region, with a direction in the area case),
 * dependent variables from a list, and a value source (a typed tabular relation or a table file).
 * The strength radio handlers keep the domain controls' enabled state in step with the strength
 * kind and set _area, which later steers getRegionName. On Apply the getters read the widgets,
 * fill a TabularFlowInjectionCommand and store its generated text in the command panel under
 * "SSP". A null from getOtherInjectionCommand aborts Apply and leaves the dialog open.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.TabularFlowInjectionCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog built on acrDialog; the base class supplies _bean, _shell, the inherited region fields,
 * setRegions, initHelp and packSpecial used below.
 */
public class FlowInjectionMultipleDialog extends acrDialog {

	private ButtonGroup tableGroup;
	private ButtonGroup areaButtonGroup;
	private ButtonGroup volumeButtonGroup;
	private JPanel mainPanel;
	private JPanel centerPanel;
	private JPanel panelStrengthType;
	private JPanel panelDomainType;

	private JRadioButton radioFlowInjectionTabularFunctionStrength;
	private JRadioButton radioFlowInjectionTabularFunctionVolume;
	private JRadioButton radioFlowTableFuncArea;

	private JRadioButton entireVolRButton;
	private JRadioButton regionVolRButton;
	private JComboBox<String> regionVolComboBox;
	private JRadioButton entireAreaRButton;
	private JComboBox<String> entireAreaDirComboBox;
	private JRadioButton regionAreaRButton;
	private JComboBox<String> regionAreaComboBox;
	private JComboBox<String> regionAreaDirComboBox;

	private JPanel panelOtherConditions;

	private JRadioButton tabularRadioButton;
	private JRadioButton tableFileRadioButton;

	private JTextField textGetTabularTableFile;

	private JScrollPane scrollFlowInjectionTabularRelation;
	private JTextArea textTabularRelation;


	private JLabel jLabel1;
	private JPanel mainTabularfunctionPanel;
	private JScrollPane scrollDependentVariabels;
	private JList<String> jList1;
	private JPanel jPanel3;
	private JLabel labelMessage1;
	private JLabel labelMessage2;

	private JButton BrowseFlowTabularFileButton;
	
	private JPanel buttonPanel;
	private JPanel jPanel2;

	private JButton acrShell_FlowInjectionMultipleDialog_applyButton;
	private JButton acrShell_FlowInjectionMultipleDialog_cancelButton;
	private JButton acrShell_FlowInjectionMultipleDialog_helpButton;

	/**
	 * Count entered in the prompt of tabularRadioButtonActionPerformed; getOtherInjectionCommand
	 * later writes it into the "TABLe function" text, so it holds the last accepted value, or 0 if
	 * none was ever accepted.
	 */
	private int _numberOfDatasets;

	private acrGuiTabularRelationPanel panelTabular;

	private String[] variableList;

	private int nVar;
	private JCheckBox[] checkFlowInjectionVariables;
	
	/**
	 * True only while "Strength per Unit Area" is the last chosen strength; getRegionName uses it
	 * to choose between the area and the volume controls.
	 */
	private boolean _area;

	private GridBagConstraints gbc;
	private JPanel panelFlowDependentVariables;
	/**
	 * A field initializer runs after the super constructor returns, so _bean is already set here,
	 * and before the constructor body, so initComponents can build jList1 from this array.
	 */
	String[] diffVarList = _bean.getDiffList();
	String[] shortNames;

	/**
	 * Runs initComponents first so every widget exists, then hands the area and volume controls to
	 * the base class before setRegions and initHelp run.
	 */
	public FlowInjectionMultipleDialog(acrShell parent, ShellBean bean, VisualizerBean vBean, boolean modal) {
		super(parent, bean,vBean, modal);

		initComponents();

		// Pressing Enter in the dialog triggers Apply.
		getRootPane().setDefaultButton(acrShell_FlowInjectionMultipleDialog_applyButton);

		packSpecial();

		// These inherited fields are pointed at this dialog's own controls before setRegions() is
		// called.
		_regionRadioButton = regionAreaRButton;
		_regionComboBox = regionAreaComboBox;
		_regionDirectionComboBox = regionAreaDirComboBox;
		_entireRegionComboBox = entireAreaDirComboBox;
		_entireRegionRadioButton = entireAreaRButton;
		_regionVolumeComboBox = regionVolComboBox;
		setRegions();
		// Matches the initial selection of "Strength as specified", which is a volume mode.
		_area = false;
		// The help button gets no listener in initComponents; it is handed to the base class here
		// before initHelp is called.
		_helpButton = acrShell_FlowInjectionMultipleDialog_helpButton;
		initHelp("ZFLOW");
	}

	/**
	 * Creates every widget, sets names, texts and listeners, and lays them out in three titled
	 * sections (strength, apply-to, values) above a button row; it must run before any handler or
	 * getter touches a field.
	 */
	private void initComponents() {
		tableGroup = new ButtonGroup();
		areaButtonGroup = new ButtonGroup();
		volumeButtonGroup = new ButtonGroup();
		mainPanel = new JPanel();
		centerPanel = new JPanel();
		panelStrengthType = new JPanel();
		radioFlowInjectionTabularFunctionStrength = new JRadioButton();
		radioFlowInjectionTabularFunctionVolume = new JRadioButton();
		radioFlowTableFuncArea = new JRadioButton();
		panelDomainType = new JPanel();
		entireVolRButton = new JRadioButton();
		regionVolRButton = new JRadioButton();
		regionVolComboBox = new JComboBox<String>();
		entireAreaRButton = new JRadioButton();
		// The direction choices for the entire-domain area case come from acrGuiVarCollection when
		// the dialog is built.
		entireAreaDirComboBox = new JComboBox<String>(acrGuiVarCollection.getBoundaryVar());
		regionAreaRButton = new JRadioButton();
		regionAreaComboBox = new JComboBox<String>();
		regionAreaDirComboBox = new JComboBox<String>();
		panelOtherConditions = new JPanel();
		tabularRadioButton = new JRadioButton();
		// tableGroup makes the two value-source radios exclusive; neither starts selected, so
		// Apply skips the value part until the user picks one.
		tableGroup.add(tabularRadioButton);
		tableFileRadioButton = new JRadioButton();
		tableGroup.add(tableFileRadioButton);
		textGetTabularTableFile = new JTextField();
		scrollFlowInjectionTabularRelation = new JScrollPane();
		// The relation text is only scrolled vertically; textTabularRelationCaretUpdate keeps the
		// view at its start.
		scrollFlowInjectionTabularRelation.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		textTabularRelation = new JTextArea();
		jLabel1 = new JLabel();
		mainTabularfunctionPanel = new JPanel();
		scrollDependentVariabels = new JScrollPane();
		jList1 = new JList<String>(diffVarList);
		jPanel3 = new JPanel();
		labelMessage1 = new JLabel();
		labelMessage2 = new JLabel();
		BrowseFlowTabularFileButton = new JButton();
		buttonPanel = new JPanel();
		jPanel2 = new JPanel();
		acrShell_FlowInjectionMultipleDialog_applyButton = new JButton();
		acrShell_FlowInjectionMultipleDialog_cancelButton = new JButton();
		acrShell_FlowInjectionMultipleDialog_helpButton = new JButton();

		setTitle("Flow Injection with Tabular Function");
		setName("ZSOUR"); // NOI18N
		// Closing the window disposes the dialog, unlike Cancel, which only hides it.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		mainPanel.setLayout(new BorderLayout());

		mainPanel.setBorder(new EmptyBorder(new Insets(10,
				10, 10, 10)));
		centerPanel.setLayout(new GridBagLayout());

		centerPanel.setBorder(new EmptyBorder(new Insets(1,
				1, 1, 1)));
		panelStrengthType.setLayout(new GridBagLayout());

		panelStrengthType
				.setBorder(new TitledBorder(new EtchedBorder(), " Specify Strength ",
						TitledBorder.LEFT, TitledBorder.TOP));
		// The three strength radios share this local group and so stay mutually exclusive;
		// "Strength as specified" is preselected.
		ButtonGroup strengthGroup = new ButtonGroup();
		radioFlowInjectionTabularFunctionStrength.setSelected(true);
		radioFlowInjectionTabularFunctionStrength.setText(" Strength as specified ");
		radioFlowInjectionTabularFunctionStrength.setName("radioFlowInjectionTabularFunctionStrength");
		strengthGroup.add(radioFlowInjectionTabularFunctionStrength);
		radioFlowInjectionTabularFunctionStrength.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioFlowInjectionTabularFunctionStrengthActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
		gridBagConstraints24.gridx = 0;
		gridBagConstraints24.gridy = 0;
		gridBagConstraints24.gridwidth = 10;
		gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints24.insets = new Insets(5, 30, 0, 0);
		panelStrengthType.add(radioFlowInjectionTabularFunctionStrength,
				gridBagConstraints24);

		radioFlowInjectionTabularFunctionVolume
				.setText(" Strength per unit volume ");
		radioFlowInjectionTabularFunctionVolume
				.setName("radioFlowInjectionTabularFunctionVolume");
		strengthGroup.add(radioFlowInjectionTabularFunctionVolume);
		radioFlowInjectionTabularFunctionVolume
				.addActionListener(new ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						radioFlowInjectionTabularFunctionVolumeActionPerformed(evt);
					}
				});
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 10;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.insets = new Insets(3, 30, 0, 0);
		panelStrengthType.add(radioFlowInjectionTabularFunctionVolume, gbc);

		radioFlowTableFuncArea.setText(" Strength per Unit Area ");
		radioFlowTableFuncArea.setName("radioFlowTableFuncArea");
		strengthGroup.add(radioFlowTableFuncArea);
		radioFlowTableFuncArea.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioFlowTableFuncAreaActionPerformed(evt);
			}
		});
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(3, 30, 0, 0);
		panelStrengthType.add(radioFlowTableFuncArea, gbc);

		GridBagConstraints gridBagConstraints281 = new GridBagConstraints();
		gridBagConstraints281.fill = GridBagConstraints.BOTH;
		centerPanel.add(panelStrengthType, gridBagConstraints281);

		panelDomainType.setLayout(new GridBagLayout());

		panelDomainType.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ",
				TitledBorder.LEFT, TitledBorder.TOP));
		// Entire domain is the default target, so the region volume combo starts disabled.
		entireVolRButton.setSelected(true);
		entireVolRButton.setText(" Entire Domain ");
		volumeButtonGroup.add(entireVolRButton);
		entireVolRButton.setName("entireVolRButton");
		entireVolRButton.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				entireVolRButtonActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
		gridBagConstraints20.gridx = 0;
		gridBagConstraints20.gridy = 0;
		gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
		panelDomainType.add(entireVolRButton, gridBagConstraints20);

		regionVolRButton.setText(" Region( Volume ) ");
		volumeButtonGroup.add(regionVolRButton);
		regionVolRButton.setName("regionVolRButton");
		regionVolRButton.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				regionVolRButtonActionPerformed(evt);
			}
		});
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		panelDomainType.add(regionVolRButton, gridBagConstraints);

		regionVolComboBox.setPreferredSize(new java.awt.Dimension(100, 25));
		regionVolComboBox.setName("regionVolComboBox");
		regionVolComboBox.setMinimumSize(new java.awt.Dimension(80, 25));
		// Enabled only by regionVolRButtonActionPerformed.
		regionVolComboBox.setEnabled(false);
		GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
		gridBagConstraints21.gridx = 1;
		gridBagConstraints21.gridy = 1;
		gridBagConstraints21.anchor = GridBagConstraints.WEST;
		panelDomainType.add(regionVolComboBox, gridBagConstraints21);

		entireAreaRButton.setText("Entire Domain");
		areaButtonGroup.add(entireAreaRButton);
		entireAreaRButton.setName("entireAreaRButton");
		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.gridy = 2;
		gridBagConstraints22.fill = GridBagConstraints.BOTH;
		panelDomainType.add(entireAreaRButton, gridBagConstraints22);

		entireAreaDirComboBox.setName("entireAreaDirComboBox");
		GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
		gridBagConstraints23.gridx = 1;
		gridBagConstraints23.gridy = 2;
		gridBagConstraints23.fill = GridBagConstraints.BOTH;
		panelDomainType.add(entireAreaDirComboBox, gridBagConstraints23);

		regionAreaRButton.setText("Region( Area )");
		areaButtonGroup.add(regionAreaRButton);
		regionAreaRButton.setName("regionAreaRButton");

		GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
		gridBagConstraints25.gridx = 0;
		gridBagConstraints25.gridy = 3;
		gridBagConstraints25.fill = GridBagConstraints.BOTH;
		panelDomainType.add(regionAreaRButton, gridBagConstraints25);

		regionAreaComboBox.setName("regionAreaComboBox");
		GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
		gridBagConstraints26.gridx = 1;
		gridBagConstraints26.gridy = 3;
		gridBagConstraints26.fill = GridBagConstraints.BOTH;
		panelDomainType.add(regionAreaComboBox, gridBagConstraints26);

		regionAreaDirComboBox.setName("regionAreaDirComboBox");
		GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
		gridBagConstraints27.gridx = 2;
		gridBagConstraints27.gridy = 3;
		panelDomainType.add(regionAreaDirComboBox, gridBagConstraints27);

		// Stacks the sections vertically: strength at row 0 (default), apply-to at row 1, values
		// at row 2.
		GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
		gridBagConstraints30.gridx = 0;
		gridBagConstraints30.gridy = 1;
		gridBagConstraints30.fill = GridBagConstraints.BOTH;
		centerPanel.add(panelDomainType, gridBagConstraints30);

		panelOtherConditions.setLayout(new GridBagLayout());

		panelOtherConditions
				.setBorder(new TitledBorder(new EtchedBorder(), " Values ",
						TitledBorder.LEFT, TitledBorder.TOP));
		ButtonGroup tableGroup1 = new ButtonGroup();
		tabularRadioButton.setText(" Enter tabular relation ");
		tabularRadioButton.setName("tabularRadioButton");
		tabularRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				tabularRadioButtonActionPerformed(evt);
			}
		});
		GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
		gridBagConstraints36.gridx = 0;
		gridBagConstraints36.gridy = 6;
		gridBagConstraints36.gridwidth = 2;
		gridBagConstraints36.fill = GridBagConstraints.BOTH;
		gridBagConstraints36.insets = new Insets(8, 30, 0, 0);
		panelOtherConditions.add(tabularRadioButton, gridBagConstraints36);

		tableFileRadioButton.setText(" Get table from file ");
		tableFileRadioButton.setName("tableFileRadioButton");
		tableFileRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				tableFileRadioButtonActionPerformed(evt);
			}
		});
		// The change listener leads to a handler with an empty body.
		tableFileRadioButton.addChangeListener(new ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				tableFileRadioButtonStateChanged(evt);
			}
		});

		GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
		gridBagConstraints37.gridx = 0;
		gridBagConstraints37.gridy = 7;
		gridBagConstraints37.gridwidth = 2;
		gridBagConstraints37.fill = GridBagConstraints.BOTH;
		gridBagConstraints37.insets = new Insets(5, 30, 0, 0);
		panelOtherConditions.add(tableFileRadioButton, gridBagConstraints37);

		textGetTabularTableFile.setColumns(10);
		textGetTabularTableFile.setName("textGetTabularTableFile");
		textGetTabularTableFile.setMinimumSize(new Dimension(40, 21));
		// Enabled only when "Get table from file" is chosen.
		textGetTabularTableFile.setEnabled(false);
		GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
		gridBagConstraints38.gridx = 2;
		gridBagConstraints38.gridy = 7;
		gridBagConstraints38.fill = GridBagConstraints.BOTH;
		panelOtherConditions.add(textGetTabularTableFile, gridBagConstraints38);

		scrollFlowInjectionTabularRelation.setPreferredSize(new java.awt.Dimension(100, 30));
		textTabularRelation.setName("textTabularRelation");
		// The relation area starts disabled, and tableFileRadioButtonActionPerformed disables it
		// again.
		textTabularRelation.setEnabled(false);
		textTabularRelation.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {
				textTabularRelationCaretUpdate(evt);
			}
		});

		scrollFlowInjectionTabularRelation
				.setViewportView(textTabularRelation);
		GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
		gridBagConstraints39.gridx = 2;
		gridBagConstraints39.gridy = 6;
		gridBagConstraints39.fill = GridBagConstraints.BOTH;
		gridBagConstraints39.insets = new Insets(8, 0, 0, 0);
		panelOtherConditions.add(scrollFlowInjectionTabularRelation,
				gridBagConstraints39);

		// Label, list and hints fill rows 0 to 5 of the values panel, above the relation row 6 and
		// the file row 7.
		jLabel1.setText("Select Dependent Variables ");
		GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
		gridBagConstraints40.gridx = 0;
		gridBagConstraints40.gridy = 0;
		gridBagConstraints40.gridwidth = 10;
		gridBagConstraints40.fill = GridBagConstraints.BOTH;
		gridBagConstraints40.weightx = 1;
		gridBagConstraints40.insets = new Insets(15, 30, 0, 0);
		panelOtherConditions.add(jLabel1, gridBagConstraints40);
		mainTabularfunctionPanel.setLayout(new BorderLayout());

		mainTabularfunctionPanel.setMinimumSize(new java.awt.Dimension(120, 100));
		mainTabularfunctionPanel.setPreferredSize(new java.awt.Dimension(120, 100));
		jList1.setName("jList1");
		scrollDependentVariabels.setViewportView(jList1);

		mainTabularfunctionPanel.add(scrollDependentVariabels,
				BorderLayout.CENTER);

		jPanel3.setLayout(new GridBagLayout());

		labelMessage1.setFont(new Font("Dialog", Font.PLAIN, 11));
		labelMessage1
				.setText("Hold Down Ctrl key To Select Variables From Arbitrary Locations");
		GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
		gridBagConstraints41.anchor = GridBagConstraints.WEST;
		gridBagConstraints41.weightx = 1;
		jPanel3.add(labelMessage1, gridBagConstraints41);

		labelMessage2.setFont(new Font("Dialog", Font.PLAIN, 11));
		labelMessage2.setText("Hold Down Shift Key To Select Continous List Of Variables");
		GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
		gridBagConstraints42.gridx = 0;
		gridBagConstraints42.gridy = 1;
		gridBagConstraints42.anchor = GridBagConstraints.WEST;
		gridBagConstraints42.weightx = 1;
		jPanel3.add(labelMessage2, gridBagConstraints42);

		mainTabularfunctionPanel.add(jPanel3, BorderLayout.SOUTH);

		GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
		gridBagConstraints43.gridx = 0;
		gridBagConstraints43.gridy = 1;
		gridBagConstraints43.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints43.gridheight = 5;
		gridBagConstraints43.fill = GridBagConstraints.BOTH;
		gridBagConstraints43.insets = new Insets(0, 30, 0, 0);
		panelOtherConditions.add(mainTabularfunctionPanel, gridBagConstraints43);


		BrowseFlowTabularFileButton.setText(">>>");
		BrowseFlowTabularFileButton.setName("BrowseFlowTabularFileButton");
		BrowseFlowTabularFileButton.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BrowseFlowTabularFileButtonActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
		gridBagConstraints45.gridx = 3;
		gridBagConstraints45.gridy = 7;
		gridBagConstraints45.insets = new Insets(0, 10, 0, 0);
		panelOtherConditions.add(BrowseFlowTabularFileButton,
				gridBagConstraints45);

		GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
		gridBagConstraints46.gridx = 0;
		gridBagConstraints46.gridy = 2;
		gridBagConstraints46.fill = GridBagConstraints.BOTH;
		centerPanel.add(panelOtherConditions, gridBagConstraints46);

		mainPanel.add(centerPanel, BorderLayout.CENTER);

		buttonPanel.setLayout(new BorderLayout());

		acrShell_FlowInjectionMultipleDialog_applyButton.setText("Apply");
		acrShell_FlowInjectionMultipleDialog_applyButton
				.setName("acrShell_FlowInjectionMultipleDialog_applyButton");
		acrShell_FlowInjectionMultipleDialog_applyButton
				.addActionListener(new ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						acrShell_FlowInjectionMultipleDialog_applyButtonActionPerformed(evt);
					}
				});

		jPanel2.add(acrShell_FlowInjectionMultipleDialog_applyButton);

		acrShell_FlowInjectionMultipleDialog_cancelButton.setText("Cancel");
		acrShell_FlowInjectionMultipleDialog_cancelButton
				.setName("acrShell_FlowInjectionMultipleDialog_cancelButton");
		acrShell_FlowInjectionMultipleDialog_cancelButton
				.addActionListener(new ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						acrShell_FlowInjectionMultipleDialog_cancelButtonActionPerformed(evt);
					}
				});

		jPanel2.add(acrShell_FlowInjectionMultipleDialog_cancelButton);

		acrShell_FlowInjectionMultipleDialog_helpButton.setText("Help");
		acrShell_FlowInjectionMultipleDialog_helpButton
				.setName("acrShell_FlowInjectionMultipleDialog_helpButton");
		jPanel2.add(acrShell_FlowInjectionMultipleDialog_helpButton);

		buttonPanel.add(jPanel2, BorderLayout.EAST);

		mainPanel.add(buttonPanel, BorderLayout.SOUTH);

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		// Sizes the dialog to its layout here; the constructor then also calls packSpecial.
		pack();
	}

	/**
	 * Area mode: sets _area, disables all volume controls and enables the entire-area radio with
	 * its direction combo and the region-area radio. Both region-area combos are set disabled, and
	 * entire area becomes the selection.
	 */
	private void radioFlowTableFuncAreaActionPerformed(ActionEvent evt) {
		if (radioFlowTableFuncArea.isSelected()) {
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
	}

	/**
	 * Volume mode: clears _area, enables the two volume radios, disables every area control and
	 * resets the selection to the entire domain with its region combo disabled.
	 */
	private void radioFlowInjectionTabularFunctionVolumeActionPerformed(
			ActionEvent evt) {
		if (radioFlowInjectionTabularFunctionVolume.isSelected()) {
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
	}

	/**
	 * Same steps as the per-volume handler, since "Strength as specified" also targets a volume.
	 */
	private void radioFlowInjectionTabularFunctionStrengthActionPerformed(
			ActionEvent evt) {
		if (radioFlowInjectionTabularFunctionStrength.isSelected()) {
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
	}

	/**
	 * Choosing the entire domain turns off the region volume combo so no region can be picked.
	 */
	private void entireVolRButtonActionPerformed(ActionEvent evt) {
		if (entireVolRButton.isSelected()) {
			regionVolComboBox.setEnabled(false);
		}
	}

	/**
	 * Switches the value source to the file field. The evt argument is never read, which lets
	 * tabularRadioButtonActionPerformed call this with null.
	 */
	private void tableFileRadioButtonActionPerformed(ActionEvent evt) {
		if (tableFileRadioButton.isSelected()) {
			textGetTabularTableFile.setEnabled(true);
			textTabularRelation.setEnabled(false);
		}
	}

	/**
	 * Opens a chooser limited to files, filtered to the "tbl" extension, starting in the shared
	 * aux files directory. On approval it fills the file field and stores the chooser's directory
	 * as the new aux directory; on cancel nothing changes.
	 */
	private void BrowseFlowTabularFileButtonActionPerformed(ActionEvent evt) {
		JFileChooser fc = new JFileChooser();
		NewFileFilter filter = new NewFileFilter();
		filter.addExtension("tbl");
		// The filter description starts with the application name in upper case.
		filter.setDescription(Main.getApplication().toUpperCase() + " Tabular Files");
		fc.setFileFilter(filter);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogTitle("Choose Tabular File to Read From ...");
		String auxFilesDirectory = Main.getAuxFilesDirectory();
		File auxFilesDirectoryFile = new File(auxFilesDirectory);
		fc.setCurrentDirectory(auxFilesDirectoryFile);
		int returnVal = fc.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			textGetTabularTableFile.setText(fc.getSelectedFile().toString());
			Main.setAuxFilesDirectory(fc.getCurrentDirectory().getPath());
		}

	}

	/**
	 * Moves the caret back to the start on every caret change, so the narrow, vertically scrolled
	 * area always shows the beginning of the relation.
	 */
	private void textTabularRelationCaretUpdate(CaretEvent evt) {
		textTabularRelation.setCaretPosition(0);
	}

	private void tableFileRadioButtonStateChanged(ChangeEvent evt) {
	}

	/**
	 * Runs whenever "Enter tabular relation" is clicked. It builds the variable list for
	 * FlowTabularValuesDialog, asks for the number of data sets and shows that dialog; an empty or
	 * cancelled answer switches to the file source instead.
	 */
	private void tabularRadioButtonActionPerformed(ActionEvent evt) {
			FlowTabularValuesDialog fd = new FlowTabularValuesDialog(this, _shell, true, _bean);

			// Selected values come back in list order, not in click order.
			Object[] sv = jList1.getSelectedValues();

			// TIME and FLOW always lead the selected dependent variables
			int n = sv.length;
			// Example: with "U" and "V" selected, n is 2 and sa becomes {"TIME","FLOW","U","V"};
			// with nothing selected it is just {"TIME","FLOW"}.
			String[] sa = new String[n + 2];
			sa[0] = "TIME";
			sa[1] = "FLOW";

			// Copying from Object[] into String[] works because the list holds only strings from
			// diffVarList.
			System.arraycopy(sv, 0, sa, 2, n);

			fd.setDependentVariables(sa);

			// Repeats the prompt until a positive integer is entered; zero, negatives and
			// non-numbers each show a message and ask again.
			while (true) {
				String message = "Enter No of data Sets";
				String ti = JOptionPane.showInputDialog(this,
						message);
				// Cancel gives null and an empty entry gives ""; both select the file source,
				// update its fields through the handler and return without showing the values
				// dialog.
				if (ti == null || ti.length() == 0) {
					tableFileRadioButton.setSelected(true);
					tableFileRadioButtonActionPerformed(null);
					return;
				} else {
					try {
						// Example: "3" sets _numberOfDatasets to 3 and ends the loop; "-1" or
						// "abc" shows a message and asks again.
						Integer fs = new Integer(Integer.parseInt(ti));
						_numberOfDatasets = fs.intValue();
						if (_numberOfDatasets <= 0) {
							JOptionPane
									.showMessageDialog(this,
											"Enter Positive Number of Data Sets");
						} else
							break;
					} catch (NumberFormatException e) {
						JOptionPane
								.showMessageDialog(this,
										"Only Integer numbers are allowed as Number of Data Sets");
					}
				}
			}

			// The count is kept in _numberOfDatasets as well, so getOtherInjectionCommand writes
			// the same number on Apply.
			fd.setNoOfDataSets(_numberOfDatasets);
			fd.showDialog();
	}

	private void regionVolRButtonActionPerformed(ActionEvent evt) {
		if (regionVolRButton.isSelected()) {
			regionVolComboBox.setEnabled(true);
		}
	}

	/**
	 * Only hides the dialog, so the instance and its widget state remain; closeDialog also
	 * disposes it.
	 */
	private void acrShell_FlowInjectionMultipleDialog_cancelButtonActionPerformed(
			java.awt.event.ActionEvent evt) {
		setVisible(false);
	}

	/**
	 * Builds the command from the widgets, writes it into the command panel and hides the dialog.
	 * If a value source is chosen and getOtherInjectionCommand returns null (missing file name or
	 * cancelled prompt), Apply stops and the dialog stays open with nothing written.
	 */
	private void acrShell_FlowInjectionMultipleDialog_applyButtonActionPerformed(
			java.awt.event.ActionEvent evt) {
		TabularFlowInjectionCommand tfc = new TabularFlowInjectionCommand();
		CommandPanel cp = _bean.getCommandPanel();
		
		// With no value source chosen, the command gets no value part.
		if (tabularRadioButton.isSelected() || tableFileRadioButton.isSelected()) {
			String otherInjectionCommand = getOtherInjectionCommand();
			if (otherInjectionCommand == null) return;
			tfc.setTabularFlowOtherInjectionCommand(otherInjectionCommand);
		}
		
		tfc.setTabularFlowStrengthType(getStrengthType());
		tfc.setTabularFlowRegionName(getRegionName());
		tfc.setTabualrFlowInjectionVaribaleList(getTabularFlowVariableList());
		// The generated command text is stored in the command panel under the key "SSP", using the
		// strength type, region and variable list set just above.
		cp.setCommandText("SSP", tfc.generateFreeformCommand());
		setVisible(false);
	}

	private void closeDialog(java.awt.event.WindowEvent evt) {
		setVisible(false);
		dispose();
	}

	/**
	 * Maps the selected strength radio to its command keyword: per volume gives "Volumetric", per
	 * area gives "AREA based", and "Strength as specified" (or no selection) gives null.
	 */
	private String getStrengthType() {
		if (radioFlowInjectionTabularFunctionVolume.isSelected()) {
			return "Volumetric";
		} else if (radioFlowTableFuncArea.isSelected()) {
			return "AREA based";
		} else if (radioFlowInjectionTabularFunctionStrength.isSelected()) {
			return null;
		} else
			return null;
	}

	/**
	 * Builds the apply-to text from the area or volume controls, depending on _area. If no radio
	 * of that set is selected, the result stays "".
	 */
	private String getRegionName() {
		String str = "";
		if (_area) {
			if (entireAreaRButton.isSelected()) {
				// Example: direction item " X " gives "for Entire Domain Along X".
				str = "for Entire Domain Along "
						+ ((String) entireAreaDirComboBox.getSelectedItem())
								.trim();

			}

			else if (regionAreaRButton.isSelected()) {
				// Example: region "3" with direction "Y" gives "ID=3 Y".
				str = "ID="
						+ ((String) regionAreaComboBox.getSelectedItem())
								.trim()
						+ " "
						+ ((String) regionAreaDirComboBox.getSelectedItem())
								.trim();

			}

		} else {
			if (entireVolRButton.isSelected()) {
				// The entire-volume text keeps a trailing space.
				str = "for Entire Domain ";
			}

			else if (regionVolRButton.isSelected()) {
				// Example: region item "2" gives "ID=2".
				str = "ID="
						+ ((String) regionVolComboBox.getSelectedItem())
								.trim();

			}

		}
		return str;
	}

	/**
	 * Returns the value part of the command, or null when there is none or the user aborted. The
	 * typed source uses _numberOfDatasets from the earlier prompt, while the file source asks for
	 * its own count each time Apply is pressed.
	 */
	private String getOtherInjectionCommand() {
		String retStr = new String();
		if (tabularRadioButton.isSelected()) {
			// Example: with 3 data sets and the relation "a b" this gives "TABLe function: 3
			// sets\n\ta b".
			retStr = "TABLe function: " + _numberOfDatasets + " sets\n\t"
					+ textTabularRelation.getText().trim();
		} else if (tableFileRadioButton.isSelected()) {
			String tabularFileName = textGetTabularTableFile.getText().trim();
			// A blank file name shows an error and returns null, which stops Apply.
			if (tabularFileName.length() == 0) {
				showErrorMessage("Specify or Browse Tabular File");
				return null;
			} else {
				String message = "Enter No of data Sets For Tabular File";
				int ntsets = 0;
				// Cancel returns null and aborts Apply; empty or non-numeric input shows "Enter
				// Number Only"; zero or negative input asks again.
				while (true) {
					String ti = JOptionPane.showInputDialog(this, message);
					if (ti == null) {
						return null;
					}
					try {
						ntsets = Integer.parseInt(ti);

						if (ntsets > 0)
							break;
						else
							JOptionPane.showMessageDialog(this,
									"Enter Positive Number of Data Sets");
					} catch (NumberFormatException e) {
						JOptionPane.showMessageDialog(this,
								"Enter Number Only");
					}
				}
				// Example: 4 sets and file "a.tbl" give "TABLE Values of 4 sets  in file 'a.tbl'",
				// with two spaces before "in".
				retStr = "TABLE Values of " + Integer.toString(ntsets).trim()
						+ " sets  in file '" + tabularFileName + "'";
			}
		} else
			retStr = null;

		return retStr;
	}

	/**
	 * Joins each variable selected in jList1, each followed by a space, e.g. "U V ". With nothing
	 * selected the result is "".
	 */
	private String getTabularFlowVariableList() {

		String v = new String("");
		// getSelectedValuesList returns the selected items in list order, so the output order
		// follows jList1, not the order of clicks.
		for (String s : jList1.getSelectedValuesList()) {
			v += s.trim() + " ";
		}
		return v;
	}

	/**
	 * Replaces the whole text of the relation area; getOtherInjectionCommand later reads it,
	 * trimmed, when the typed source is selected.
	 */
	public void setTabularCommand(String command) throws AcrException {
		textTabularRelation.setText(command);
	}

}
