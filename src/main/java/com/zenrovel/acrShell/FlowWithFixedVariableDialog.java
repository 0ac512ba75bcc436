/*
 * Swing dialog that gathers the settings of a flow-injection source with fixed variable values and
 * writes them as one free-form command line into the command panel under the key "SSP". The
 * constructor takes the variable names from the shared bean, builds the static widgets, then
 * builds a two-column grid with one checkbox and value field per variable. Radio handlers enable
 * or disable the matching inputs and keep the `_area` flag in step with the chosen strength type.
 * Apply validates in a fixed order (the other-condition value first, then the fixed variables),
 * fills a `FlowWithFixedCommand` and stores its generated text. The helper dialogs opened from the
 * functional-form and tabular radios hand text back through `setAnalyticValue` and
 * `setTabularCommand`.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FlowWithFixedCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JCheckBox;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Relies on members inherited from `acrDialog` (`_bean`, `_helpButton`, the `_region*` fields,
 * `packSpecial`, `initHelp`, `setRegions`, `showErrorMessage`). It fills some of those inherited
 * fields with its own widgets before the inherited code is called.
 */
public class FlowWithFixedVariableDialog extends acrDialog {

	/**
	 * Holds the two area-domain choices, `entireDomainRadioButton` and `regionRadioButton`, so
	 * only one of them can be selected at a time.
	 */
	private ButtonGroup volumeButtonGroup;

	/** Creates new form FlowWithFixedVariableDialog */
	public FlowWithFixedVariableDialog (acrShell ownerDialog, ShellBean shellBean, VisualizerBean vb, boolean modal) {
		super (ownerDialog, shellBean, vb, modal);

		flowVarList = _bean.getDiffList();
		// This count sizes the checkbox and value-field arrays and bounds every loop over them. An
		// empty diff list gives zero rows and an empty variable grid.
		noOfVariables = flowVarList.length;
		initComponents ();
		// The panel must exist before `setFlowInjectionVariables` runs, because that method adds
		// every checkbox and field to it and then puts it into the scroll pane.
		panelFlowInjectionVariabels = new JPanel ();
		panelFlowInjectionVariabels.setLayout (new GridBagLayout ());
		panelAnalytic = null;
		panelTabular = null;
		setFlowInjectionVariables ();
		panelTabular = null; 

		// Pressing Enter anywhere in the dialog triggers Apply, which runs the full validation.
		getRootPane().setDefaultButton(acrShell_FlowWithFixedVariableDialog_applyButton);
		packSpecial ();
		_helpButton = acrShell_FlowWithFixedVariableDialog_helpButton;
        initHelp("ZFLOW");

		// False matches the default "Strength as Specified" selection. With that selection the
		// volume domain radios are the active ones, so `getRegionName` reads those until an Area
		// strength is chosen.
		_area = false;
		
		// The inherited region fields are pointed at this dialog's widgets one by one.
		// `setRegions` is called only after all six are assigned.
		_regionRadioButton        = regionRadioButton;
		_regionComboBox           = regionCombo;
		_regionDirectionComboBox  = regionDirectionCombo;
		_entireRegionComboBox     = entireDomainDirectionCombo;
		_entireRegionRadioButton  = entireDomainRadioButton;
		_regionVolumeComboBox   = regionVolComboBox;
		setRegions ();
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
	private void initComponents() {
        // Builds every fixed widget, its layout position, its default selection and its listener.
        // The constructor calls it before the variable grid exists, so nothing here can touch
        // `checkFlowInjectionVariables` or `textFlowInjectionVariables`.
        areaButtonGroup = new ButtonGroup();
        volumeButtonGroup = new ButtonGroup();
        centerPanel = new JPanel();
        sourcePanel = new JPanel();
        radioFlowInjectionSourceStrength = new JRadioButton();
        radioFlowInjectionSourceRegion = new JRadioButton();
        strengthPanel = new JPanel();
        radioFlowInjectionSourceSpecifiedStrength = new JRadioButton();
        radioFlowInjectionSourceStrengthVolume = new JRadioButton();
        radioFlowInjectionSourceStrengthArea = new JRadioButton();
        jTabbedPane1 = new JTabbedPane();
        panelDomainType = new JPanel();
        entireDomainRadioButton = new JRadioButton();
        regionRadioButton = new JRadioButton();
        regionCombo = new JComboBox<>();
        regionDirectionCombo = new JComboBox<>();
        // The direction choices for the area case come from
        // `acrGuiVarCollection.getBoundaryVar()`. Both direction combos show only what that source
        // and `setRegions` provide.
        entireDomainDirectionCombo = new JComboBox<>(acrGuiVarCollection.getBoundaryVar());
        entireVolRButton = new JRadioButton();
        regionVolRButton = new JRadioButton();
        regionVolComboBox = new JComboBox<>();
        otherConstantPanelType = new JPanel();
        textFlowInjectionConstant = new JTextField();
        labelFlowInjectionIndependentVariable = new JLabel();
        // The independent-variable list feeds three places: the tabular and functional-form helper
        // dialogs and the text built for the tabular and file options.
        comboFlowInjectionIndependentVariable = new JComboBox<>(acrGuiVarCollection.independentVar);
        radioFlowInjectionConstant = new JRadioButton();
        textFlowInjectionFunctionalForm = new JTextField();
        radioFlowInjectionFunctionalForm = new JRadioButton();
        radioFlowInjectionTabularRelation = new JRadioButton();
        scrollFlowInjectionTabularRelation = new JScrollPane();
        textFlowInjectionTabularRelation = new JTextArea();
        radioFlowInjectionGetTableFile = new JRadioButton();
        textFlowInjectionGetTableFile = new JTextField();
        labelFixVariable = new JLabel();
        flowVariablesMainPanel = new JPanel();
        scrollFlowInjectionVariables = new JScrollPane();
        BrowseFlowVarTabularFileButton = new JButton();
        buttonPanel = new JPanel();
        jPanel2 = new JPanel();
        acrShell_FlowWithFixedVariableDialog_applyButton = new JButton();
        acrShell_FlowWithFixedVariableDialog_cancelButton = new JButton();
        acrShell_FlowWithFixedVariableDialog_helpButton = new JButton();

        setTitle("Flow Injection with Fixed Variable");
        setName("ZSOUR"); // NOI18N
        // Closing the window hides and disposes the dialog. Cancel only hides it, so a cancelled
        // dialog keeps its state and can be shown again.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        centerPanel.setLayout(new GridBagLayout());

        centerPanel.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        centerPanel.setMinimumSize(new Dimension(300, 590));
        sourcePanel.setLayout(new GridBagLayout());

        sourcePanel.setBorder(new TitledBorder(new EtchedBorder(), " Specify Source", TitledBorder.LEFT, TitledBorder.TOP));
        // This group is a local variable but still takes effect, because `ButtonGroup.add` records
        // the group in each button's model. The two source radios stay mutually exclusive for the
        // life of the dialog.
        ButtonGroup buttonGroup1 = new ButtonGroup();
        // "Per Element" is the default. With it, `getSourceType` returns null, so no source type
        // is set on the command.
        radioFlowInjectionSourceStrength.setSelected(true);
        radioFlowInjectionSourceStrength.setText(" Source Strength per Element ");
        radioFlowInjectionSourceStrength.setName("radioFlowInjectionSourceStrength"); // NOI18N
        buttonGroup1.add(radioFlowInjectionSourceStrength);
        GridBagConstraints gridBagConstraint1 = new GridBagConstraints();
        gridBagConstraint1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint1.weightx = 1.0;
        gridBagConstraint1.insets = new Insets(2, 5, 2, 2);
        sourcePanel.add(radioFlowInjectionSourceStrength, gridBagConstraint1);

        radioFlowInjectionSourceRegion.setText(" Source Strength for Selected Region ");
        radioFlowInjectionSourceRegion.setName("radioFlowInjectionSourceRegion"); // NOI18N
        buttonGroup1.add(radioFlowInjectionSourceRegion);
        GridBagConstraints gridBagConstraint2 = new GridBagConstraints();
        gridBagConstraint2.gridx = 0;
        gridBagConstraint2.gridy = 1;
        gridBagConstraint2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint2.insets = new Insets(2, 5, 2, 2);
        sourcePanel.add(radioFlowInjectionSourceRegion, gridBagConstraint2);

        GridBagConstraints gridBagConstraint3 = new GridBagConstraints();
        gridBagConstraint3.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(sourcePanel, gridBagConstraint3);

        strengthPanel.setLayout(new GridBagLayout());

        strengthPanel.setBorder(new TitledBorder(new TitledBorder(new EtchedBorder(), " Specify Strength ", TitledBorder.LEFT, TitledBorder.TOP)));
        ButtonGroup buttonGroup2 = new ButtonGroup();
        // The default strength is "as Specified", which matches the initial `_area = false` and
        // the enabled volume-domain radios.
        radioFlowInjectionSourceSpecifiedStrength.setSelected(true);
        radioFlowInjectionSourceSpecifiedStrength.setText(" Strength as Specified  ");
        radioFlowInjectionSourceSpecifiedStrength.setName("radioFlowInjectionSourceSpecifiedStrength"); // NOI18N
        buttonGroup2.add(radioFlowInjectionSourceSpecifiedStrength);
        radioFlowInjectionSourceSpecifiedStrength.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioFlowInjectionSourceSpecifiedStrengthActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraint4 = new GridBagConstraints();
        gridBagConstraint4.gridx = 0;
        gridBagConstraint4.gridy = 0;
        gridBagConstraint4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint4.weightx = 1.0;
        gridBagConstraint4.insets = new Insets(2, 5, 2, 2);
        strengthPanel.add(radioFlowInjectionSourceSpecifiedStrength, gridBagConstraint4);

        radioFlowInjectionSourceStrengthVolume.setText(" Strength per Unit Volume ");
        radioFlowInjectionSourceStrengthVolume.setName("radioFlowInjectionSourceStrengthVolume"); // NOI18N
        buttonGroup2.add(radioFlowInjectionSourceStrengthVolume);
        radioFlowInjectionSourceStrengthVolume.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioFlowInjectionSourceStrengthVolumeActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraint5 = new GridBagConstraints();
        gridBagConstraint5.gridx = 0;
        gridBagConstraint5.gridy = 1;
        gridBagConstraint5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint5.insets = new Insets(2, 5, 2, 2);
        strengthPanel.add(radioFlowInjectionSourceStrengthVolume, gridBagConstraint5);

        radioFlowInjectionSourceStrengthArea.setText(" Strength per Unit Area ");
        radioFlowInjectionSourceStrengthArea.setName("radioFlowInjectionSourceStrengthArea"); // NOI18N
        buttonGroup2.add(radioFlowInjectionSourceStrengthArea);
        radioFlowInjectionSourceStrengthArea.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioFlowInjectionSourceStrengthAreaActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraint6 = new GridBagConstraints();
        gridBagConstraint6.gridx = 0;
        gridBagConstraint6.gridy = 2;
        gridBagConstraint6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint6.insets = new Insets(2, 5, 2, 2);
        strengthPanel.add(radioFlowInjectionSourceStrengthArea, gridBagConstraint6);

        GridBagConstraints gridBagConstraint7 = new GridBagConstraints();
        gridBagConstraint7.gridx = 0;
        gridBagConstraint7.gridy = 1;
        gridBagConstraint7.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add(strengthPanel, gridBagConstraint7);

        jTabbedPane1.setName("jTabbedPane1"); // NOI18N
        panelDomainType.setLayout(new GridBagLayout());

        panelDomainType.setBorder(new TitledBorder(new EtchedBorder(), " Specify Domain ", TitledBorder.LEFT, TitledBorder.TOP));
        // The area-domain radio and both direction combos start disabled. Only
        // `radioFlowInjectionSourceStrengthAreaActionPerformed` enables them.
        entireDomainRadioButton.setSelected(true);
        entireDomainRadioButton.setText(" Entire Domain ");
        volumeButtonGroup.add(entireDomainRadioButton);
        entireDomainRadioButton.setName("entireDomainRadioButton"); // NOI18N
        entireDomainRadioButton.setEnabled(false);
        GridBagConstraints gridBagConstraint8 = new GridBagConstraints();
        gridBagConstraint8.gridx = 0;
        gridBagConstraint8.gridy = 2;
        gridBagConstraint8.fill = GridBagConstraints.BOTH;
        gridBagConstraint8.anchor = GridBagConstraints.WEST;
        gridBagConstraint8.weightx = 1.0;
        gridBagConstraint8.insets = new Insets(2, 2, 2, 2);
        panelDomainType.add(entireDomainRadioButton, gridBagConstraint8);

        regionRadioButton.setText(" Region ( Area )");
        volumeButtonGroup.add(regionRadioButton);
        regionRadioButton.setName("regionRadioButton"); // NOI18N
        regionRadioButton.setEnabled(false);
        GridBagConstraints gridBagConstraint9 = new GridBagConstraints();
        gridBagConstraint9.gridx = 0;
        gridBagConstraint9.gridy = 3;
        gridBagConstraint9.fill = GridBagConstraints.BOTH;
        gridBagConstraint9.anchor = GridBagConstraints.WEST;
        gridBagConstraint9.insets = new Insets(2, 2, 2, 2);
        panelDomainType.add(regionRadioButton, gridBagConstraint9);

        regionCombo.setPreferredSize(new Dimension(75, 25));
        regionCombo.setName("regionCombo"); // NOI18N
        regionCombo.setMinimumSize(new Dimension(40, 25));
        regionCombo.setEnabled(false);
        GridBagConstraints gridBagConstraint10 = new GridBagConstraints();
        gridBagConstraint10.gridx = 1;
        gridBagConstraint10.gridy = 3;
        gridBagConstraint10.fill = GridBagConstraints.BOTH;
        gridBagConstraint10.anchor = GridBagConstraints.WEST;
        gridBagConstraint10.insets = new Insets(2, 2, 2, 2);
        panelDomainType.add(regionCombo, gridBagConstraint10);

        regionDirectionCombo.setPreferredSize(new Dimension(55, 25));
        regionDirectionCombo.setName("regionDirectionCombo"); // NOI18N
        regionDirectionCombo.setMinimumSize(new Dimension(40, 25));
        regionDirectionCombo.setEnabled(false);
        GridBagConstraints gridBagConstraint11 = new GridBagConstraints();
        gridBagConstraint11.gridx = 2;
        gridBagConstraint11.gridy = 3;
        gridBagConstraint11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint11.anchor = GridBagConstraints.WEST;
        gridBagConstraint11.insets = new Insets(2, 2, 2, 2);
        panelDomainType.add(regionDirectionCombo, gridBagConstraint11);

        entireDomainDirectionCombo.setPreferredSize(new Dimension(55, 25));
        entireDomainDirectionCombo.setName("entireDomainDirectionCombo"); // NOI18N
        entireDomainDirectionCombo.setMinimumSize(new Dimension(40, 25));
        entireDomainDirectionCombo.setEnabled(false);
        GridBagConstraints gridBagConstraint12 = new GridBagConstraints();
        gridBagConstraint12.gridx = 1;
        gridBagConstraint12.gridy = 2;
        gridBagConstraint12.fill = GridBagConstraints.BOTH;
        gridBagConstraint12.anchor = GridBagConstraints.WEST;
        gridBagConstraint12.insets = new Insets(2, 2, 2, 2);
        panelDomainType.add(entireDomainDirectionCombo, gridBagConstraint12);

        // `entireVolRButton` and `regionVolRButton` share `areaButtonGroup`. They are the
        // volume-domain choices, enabled from the start because the default strength is not area
        // based.
        entireVolRButton.setSelected(true);
        entireVolRButton.setText("Entire Domain");
        areaButtonGroup.add(entireVolRButton);
        entireVolRButton.setName("entireVolRButton"); // NOI18N
        entireVolRButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                entireVolRButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraint13 = new GridBagConstraints();
        gridBagConstraint13.fill = GridBagConstraints.BOTH;
        gridBagConstraint13.insets = new Insets(2, 2, 2, 2);
        panelDomainType.add(entireVolRButton, gridBagConstraint13);

        regionVolRButton.setText("Region( Volume )");
        areaButtonGroup.add(regionVolRButton);
        regionVolRButton.setName("regionVolRButton"); // NOI18N
        regionVolRButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                regionVolRButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraint14 = new GridBagConstraints();
        gridBagConstraint14.gridx = 0;
        gridBagConstraint14.gridy = 1;
        gridBagConstraint14.fill = GridBagConstraints.BOTH;
        gridBagConstraint14.insets = new Insets(2, 2, 2, 2);
        panelDomainType.add(regionVolRButton, gridBagConstraint14);

        regionVolComboBox.setName("regionVolComboBox"); // NOI18N
        // The volume region list stays disabled until `regionVolRButton` is chosen.
        // `entireVolRButtonActionPerformed` disables it again.
        regionVolComboBox.setEnabled(false);
        GridBagConstraints gridBagConstraint15 = new GridBagConstraints();
        gridBagConstraint15.gridx = 1;
        gridBagConstraint15.gridy = 1;
        gridBagConstraint15.fill = GridBagConstraints.BOTH;
        gridBagConstraint15.insets = new Insets(2, 2, 2, 2);
        panelDomainType.add(regionVolComboBox, gridBagConstraint15);

        // Both the area and volume domain choices sit on this one tab. The strength radios decide
        // which pair is enabled and which pair `getRegionName` reads.
        jTabbedPane1.addTab("Specify Domain", panelDomainType);

        otherConstantPanelType.setLayout(new GridBagLayout());

        otherConstantPanelType.setBorder(new TitledBorder(new EtchedBorder(), " Other Conditions ", TitledBorder.LEFT, TitledBorder.TOP));
        textFlowInjectionConstant.setPreferredSize(new Dimension(80, 21));
        textFlowInjectionConstant.setName("textFlowInjectionConstant"); // NOI18N
        textFlowInjectionConstant.setMinimumSize(new Dimension(40, 21));
        GridBagConstraints gridBagConstraint16 = new GridBagConstraints();
        gridBagConstraint16.gridx = 6;
        gridBagConstraint16.gridy = 1;
        gridBagConstraint16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint16.insets = new Insets(2, 2, 2, 2);
        otherConstantPanelType.add(textFlowInjectionConstant, gridBagConstraint16);

        labelFlowInjectionIndependentVariable.setText("Select Independent Variable");
        GridBagConstraints gridBagConstraint17 = new GridBagConstraints();
        gridBagConstraint17.gridx = 0;
        gridBagConstraint17.gridy = 0;
        gridBagConstraint17.gridwidth = 6;
        gridBagConstraint17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint17.insets = new Insets(2, 5, 2, 2);
        otherConstantPanelType.add(labelFlowInjectionIndependentVariable, gridBagConstraint17);

        comboFlowInjectionIndependentVariable.setPreferredSize(new Dimension(75, 25));
        comboFlowInjectionIndependentVariable.setName("comboFlowInjectionIndependentVariable"); // NOI18N
        comboFlowInjectionIndependentVariable.setMinimumSize(new Dimension(75, 25));
        comboFlowInjectionIndependentVariable.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                comboFlowInjectionIndependentVariableActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraint18 = new GridBagConstraints();
        gridBagConstraint18.gridx = 6;
        gridBagConstraint18.gridy = 0;
        gridBagConstraint18.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraint18.insets = new Insets(2, 2, 2, 2);
        otherConstantPanelType.add(comboFlowInjectionIndependentVariable, gridBagConstraint18);

        ButtonGroup buttonGroup3 = new ButtonGroup();
        // Constant is the default other condition. Its field is left enabled, while the
        // functional-form, tabular and file inputs start disabled.
        radioFlowInjectionConstant.setSelected(true);
        radioFlowInjectionConstant.setText(" Constant ");
        radioFlowInjectionConstant.setName("radioFlowInjectionConstant"); // NOI18N
        buttonGroup3.add(radioFlowInjectionConstant);
        // A `ChangeListener` fires on any change of the button model, including press and
        // rollover, not only on selection. The handlers are therefore written to just copy the
        // current selected state into the field's enabled flag, which is safe to repeat.
        radioFlowInjectionConstant.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                radioFlowInjectionConstantStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraint19 = new GridBagConstraints();
        gridBagConstraint19.gridx = 0;
        gridBagConstraint19.gridy = 1;
        gridBagConstraint19.gridwidth = 6;
        gridBagConstraint19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint19.insets = new Insets(2, 5, 2, 2);
        otherConstantPanelType.add(radioFlowInjectionConstant, gridBagConstraint19);

        textFlowInjectionFunctionalForm.setPreferredSize(new Dimension(80, 21));
        textFlowInjectionFunctionalForm.setName("textFlowInjectionFunctionalForm"); // NOI18N
        textFlowInjectionFunctionalForm.setMinimumSize(new Dimension(40, 21));
        textFlowInjectionFunctionalForm.setEnabled(false);
        GridBagConstraints gridBagConstraint20 = new GridBagConstraints();
        gridBagConstraint20.gridx = 6;
        gridBagConstraint20.gridy = 2;
        gridBagConstraint20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint20.insets = new Insets(2, 2, 2, 2);
        otherConstantPanelType.add(textFlowInjectionFunctionalForm, gridBagConstraint20);

        radioFlowInjectionFunctionalForm.setText(" Choose Functional Form ");
        radioFlowInjectionFunctionalForm.setName("radioFlowInjectionFunctionalForm"); // NOI18N
        buttonGroup3.add(radioFlowInjectionFunctionalForm);
        // This radio gets two listeners: the action listener opens the functional-form dialog on
        // every click, and the change listener below only toggles the text field.
        radioFlowInjectionFunctionalForm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioFlowInjectionFunctionalFormActionPerformed(evt);
            }
        });
        radioFlowInjectionFunctionalForm.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                radioFlowInjectionFunctionalFormStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraint21 = new GridBagConstraints();
        gridBagConstraint21.gridx = 0;
        gridBagConstraint21.gridy = 2;
        gridBagConstraint21.gridwidth = 6;
        gridBagConstraint21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint21.insets = new Insets(2, 5, 2, 2);
        otherConstantPanelType.add(radioFlowInjectionFunctionalForm, gridBagConstraint21);

        radioFlowInjectionTabularRelation.setText(" Enter Tabular Relation ");
        radioFlowInjectionTabularRelation.setName("radioFlowInjectionTabularRelation"); // NOI18N
        buttonGroup3.add(radioFlowInjectionTabularRelation);
        // Clicking this radio starts the data-set prompt and opens the tabular panel. If the
        // prompt is cancelled, the handler switches the selection back to Constant.
        radioFlowInjectionTabularRelation.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioFlowInjectionTabularRelationActionPerformed(evt);
            }
        });
        radioFlowInjectionTabularRelation.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                radioFlowInjectionTabularRelationStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraint22 = new GridBagConstraints();
        gridBagConstraint22.gridx = 0;
        gridBagConstraint22.gridy = 3;
        gridBagConstraint22.gridwidth = 6;
        gridBagConstraint22.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint22.insets = new Insets(2, 5, 2, 2);
        otherConstantPanelType.add(radioFlowInjectionTabularRelation, gridBagConstraint22);

        // Horizontal scrolling is turned off, so long table text is only visible from its start;
        // the caret handler below keeps the view there while the user is not typing.
        scrollFlowInjectionTabularRelation.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollFlowInjectionTabularRelation.setPreferredSize(new Dimension(40, 30));
        textFlowInjectionTabularRelation.setName("textFlowInjectionTabularRelation"); // NOI18N
        textFlowInjectionTabularRelation.setEnabled(false);
        textFlowInjectionTabularRelation.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent evt) {
                textFlowInjectionTabularRelationCaretUpdate(evt);
            }
        });

        scrollFlowInjectionTabularRelation.setViewportView(textFlowInjectionTabularRelation);
        GridBagConstraints gridBagConstraint23 = new GridBagConstraints();
        gridBagConstraint23.gridx = 6;
        gridBagConstraint23.gridy = 3;
        gridBagConstraint23.fill = GridBagConstraints.BOTH;
        gridBagConstraint23.insets = new Insets(2, 2, 2, 2);
        otherConstantPanelType.add(scrollFlowInjectionTabularRelation, gridBagConstraint23);

        // Selecting this radio enables both the file name field and the browse button through
        // `radioFlowInjectionGetTableFileStateChanged`.
        radioFlowInjectionGetTableFile.setText(" Get Table From File:(*) ");
        radioFlowInjectionGetTableFile.setName("radioFlowInjectionGetTableFile"); // NOI18N
        buttonGroup3.add(radioFlowInjectionGetTableFile);
        radioFlowInjectionGetTableFile.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                radioFlowInjectionGetTableFileStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraint24 = new GridBagConstraints();
        gridBagConstraint24.gridx = 0;
        gridBagConstraint24.gridy = 4;
        gridBagConstraint24.gridwidth = 6;
        gridBagConstraint24.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint24.insets = new Insets(2, 5, 2, 2);
        otherConstantPanelType.add(radioFlowInjectionGetTableFile, gridBagConstraint24);

        textFlowInjectionGetTableFile.setPreferredSize(new Dimension(80, 21));
        textFlowInjectionGetTableFile.setName("textFlowInjectionGetTableFile"); // NOI18N
        textFlowInjectionGetTableFile.setMinimumSize(new Dimension(40, 21));
        textFlowInjectionGetTableFile.setEnabled(false);
        GridBagConstraints gridBagConstraint25 = new GridBagConstraints();
        gridBagConstraint25.gridx = 6;
        gridBagConstraint25.gridy = 4;
        gridBagConstraint25.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraint25.insets = new Insets(2, 2, 2, 2);
        otherConstantPanelType.add(textFlowInjectionGetTableFile, gridBagConstraint25);

        labelFixVariable.setText("Fix Variable Value");
        GridBagConstraints gridBagConstraint26 = new GridBagConstraints();
        gridBagConstraint26.gridx = 0;
        gridBagConstraint26.gridy = 5;
        gridBagConstraint26.anchor = GridBagConstraints.WEST;
        gridBagConstraint26.weightx = 1.0;
        gridBagConstraint26.insets = new Insets(2, 5, 2, 2);
        otherConstantPanelType.add(labelFixVariable, gridBagConstraint26);

        flowVariablesMainPanel.setLayout(new GridLayout(1, 0));
        flowVariablesMainPanel.setMinimumSize(new Dimension(120, 100));
        flowVariablesMainPanel.setPreferredSize(new Dimension(120, 100));
        // This scroll pane starts out empty. `setFlowInjectionVariables` later sets its viewport
        // to the checkbox grid.
        flowVariablesMainPanel.add(scrollFlowInjectionVariables);
        GridBagConstraints gridBagConstraint27 = new GridBagConstraints();
        gridBagConstraint27.gridx = 0;
        gridBagConstraint27.gridy = 6;
        // The variable grid spans ten columns and five rows of the "Other Conditions" layout, so
        // it sits below the four option rows and the label.
        gridBagConstraint27.gridwidth = 10;
        gridBagConstraint27.gridheight = 5;
        gridBagConstraint27.fill = GridBagConstraints.BOTH;
        gridBagConstraint27.insets = new Insets(2, 5, 2, 2);
        otherConstantPanelType.add(flowVariablesMainPanel, gridBagConstraint27);

        BrowseFlowVarTabularFileButton.setText(">>");
        BrowseFlowVarTabularFileButton.setName("BrowseFlowVarTabularFileButton"); // NOI18N
        BrowseFlowVarTabularFileButton.setEnabled(false);
        BrowseFlowVarTabularFileButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BrowseFlowVarTabularFileButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraint28 = new GridBagConstraints();
        gridBagConstraint28.gridx = 7;
        gridBagConstraint28.gridy = 4;
        gridBagConstraint28.insets = new Insets(2, 2, 2, 2);
        otherConstantPanelType.add(BrowseFlowVarTabularFileButton, gridBagConstraint28);

        jTabbedPane1.addTab("Other Conditions", otherConstantPanelType);

        GridBagConstraints gridBagConstraint29 = new GridBagConstraints();
        gridBagConstraint29.gridx = 0;
        gridBagConstraint29.gridy = 2;
        centerPanel.add(jTabbedPane1, gridBagConstraint29);

        getContentPane().add(centerPanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new BorderLayout());

        acrShell_FlowWithFixedVariableDialog_applyButton.setText("Apply");
        acrShell_FlowWithFixedVariableDialog_applyButton.setName("acrShell_FlowWithFixedVariableDialog_applyButton"); // NOI18N
        acrShell_FlowWithFixedVariableDialog_applyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                acrShell_FlowWithFixedVariableDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_FlowWithFixedVariableDialog_applyButton);

        acrShell_FlowWithFixedVariableDialog_cancelButton.setText("Cancel");
        acrShell_FlowWithFixedVariableDialog_cancelButton.setName("acrShell_FlowWithFixedVariableDialog_cancelButton"); // NOI18N
        acrShell_FlowWithFixedVariableDialog_cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                acrShell_FlowWithFixedVariableDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_FlowWithFixedVariableDialog_cancelButton);

        acrShell_FlowWithFixedVariableDialog_helpButton.setText("Help");
        acrShell_FlowWithFixedVariableDialog_helpButton.setName("acrShell_FlowWithFixedVariableDialog_helpButton"); // NOI18N
        // No listener is attached here. The constructor hands this button to the inherited
        // `_helpButton` and calls `initHelp` to wire it.
        jPanel2.add(acrShell_FlowWithFixedVariableDialog_helpButton);

        buttonPanel.add(jPanel2, BorderLayout.EAST);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        pack();
    }
	// </editor-fold>

	private void radioFlowInjectionSourceStrengthAreaActionPerformed (ActionEvent evt) {
		// Choosing an area-based strength sets `_area`, so `getRegionName` reads the area pair.
		// The volume radios and list are disabled, and the area radios and the entire-domain
		// direction combo are enabled. `regionCombo` and `regionDirectionCombo` are not enabled by
		// this handler.
		if (radioFlowInjectionSourceStrengthArea.isSelected()) {
			_area = true;
			entireVolRButton.setEnabled(false);
			regionVolRButton.setEnabled(false);
			regionVolComboBox.setEnabled(false);
			entireDomainRadioButton.setEnabled(true);
			entireDomainDirectionCombo.setEnabled(true);
			regionRadioButton.setEnabled(true);
			// Forces "Entire Domain" so that switching from a volume strength always starts from a
			// defined area choice. The `setSelected(false)` call that follows has no effect inside
			// a `ButtonGroup`.
			entireDomainRadioButton.setSelected(true);
			regionRadioButton.setSelected(false);	
		}
	}

	private void radioFlowInjectionSourceStrengthVolumeActionPerformed (ActionEvent evt) {
		// Restores the volume-domain state: `_area` is cleared, the volume radios are enabled with
		// "Entire Domain" selected, and every area control is disabled. `regionVolComboBox` is
		// left as it was until a volume radio is clicked.
		if (radioFlowInjectionSourceStrengthVolume.isSelected()) {
			_area = false;
			entireVolRButton.setEnabled(true);
			regionVolRButton.setEnabled(true);
			entireDomainRadioButton.setEnabled(false);
			entireDomainDirectionCombo.setEnabled(false);
			regionRadioButton.setEnabled(false);
			regionCombo.setEnabled(false);
			regionDirectionCombo.setEnabled(false);
			entireVolRButton.setSelected(true);
			regionVolRButton.setSelected(false);
		}
	}

	private void radioFlowInjectionSourceSpecifiedStrengthActionPerformed (ActionEvent evt) {
		// Same body as the volume handler. "as Specified" and "per Unit Volume" use the same
		// volume domain controls and differ only in what `getStrengthType` returns.
		if (radioFlowInjectionSourceSpecifiedStrength.isSelected()) {
			_area = false;
			entireVolRButton.setEnabled(true);
			regionVolRButton.setEnabled(true);
			entireDomainRadioButton.setEnabled(false);
			entireDomainDirectionCombo.setEnabled(false);
			regionRadioButton.setEnabled(false);
			regionCombo.setEnabled(false);
			regionDirectionCombo.setEnabled(false);
			entireVolRButton.setSelected(true);
			regionVolRButton.setSelected(false);
		}
	}

	private void regionVolRButtonActionPerformed (ActionEvent evt) {
		// Enables the region list only on selection. Disabling happens in
		// `entireVolRButtonActionPerformed` and in the area-strength handler.
		if (regionVolRButton.isSelected()) {
			regionVolComboBox.setEnabled (true);
		}
	}

	private void entireVolRButtonActionPerformed (ActionEvent evt) {
		if (entireVolRButton.isSelected()) {
			regionVolComboBox.setEnabled (false);
		}
	}

	private void BrowseFlowVarTabularFileButtonActionPerformed (ActionEvent evt) {
		// Lets the user pick a `.tbl` file starting in the application's auxiliary directory. On
		// approval, the path goes into the file field and the chosen directory is saved back, so
		// the next browse starts there.
		JFileChooser chooser = new JFileChooser ();
		NewFileFilter filter = new NewFileFilter ();

		filter.addExtension ("tbl");
		// The filter description is the application name in upper case followed by " Tabular
		// Files".
		filter.setDescription (Main.getApplication ().toUpperCase () +" Tabular Files");
		chooser.setFileFilter (filter);
		chooser.setFileSelectionMode (JFileChooser.FILES_ONLY);
		chooser.setDialogTitle ("Choose Tabular File to Read From ...");

		String str = Main.getAuxFilesDirectory ();
		chooser.setCurrentDirectory (new File (str));	

		int retVal = chooser.showOpenDialog (this);

		if (retVal == JFileChooser.APPROVE_OPTION) {
			textFlowInjectionGetTableFile.setText (chooser.getSelectedFile ().toString ());
			// Only an approved choice updates the field and the stored directory. Cancelling the
			// chooser leaves both unchanged.
			Main.setAuxFilesDirectory (chooser.getCurrentDirectory ().getPath ());
		}
	}

	private void textFlowInjectionTabularRelationCaretUpdate (CaretEvent evt) {
		// While the user is not editing, caret moves snap back to the start, so with no horizontal
		// scrollbar the beginning of the table text stays in view.
		if (!textFlowInjectionTabularRelation.isFocusOwner ())
			textFlowInjectionTabularRelation.setCaretPosition (0);
	}

	private void radioFlowInjectionGetTableFileStateChanged (ChangeEvent evt) {
		// Enables the file field and the browse button only while the file radio is selected,
		// keeping the two in step.
		boolean val = radioFlowInjectionGetTableFile.isSelected ();
		textFlowInjectionGetTableFile.setEnabled (val);
		BrowseFlowVarTabularFileButton.setEnabled (val);
	}

	private void radioFlowInjectionTabularRelationStateChanged (ChangeEvent evt) {
		// Only the text area's enabled state follows the radio. Its content is set through
		// `setTabularCommand`, so a disabled area can still hold an earlier table.
		textFlowInjectionTabularRelation.setEnabled (radioFlowInjectionTabularRelation.isSelected ());
	}

	private void radioFlowInjectionFunctionalFormStateChanged (ChangeEvent evt) {
		textFlowInjectionFunctionalForm.setEnabled (radioFlowInjectionFunctionalForm.isSelected ());
	}

	private void radioFlowInjectionConstantStateChanged (ChangeEvent evt) {
		textFlowInjectionConstant.setEnabled (radioFlowInjectionConstant.isSelected ());
	}

	private void radioFlowInjectionTabularRelationActionPerformed (ActionEvent evt) {
		// `intTemp` stays 0 unless a positive integer is parsed. The check after the loop depends
		// on this to tell a valid entry apart from a cancelled prompt.
		int intTemp = 0;
		String tempStr;

		// Each click builds a fresh tabular panel and replaces the previous one. It is labelled
		// "Q" against the independent variable selected at the moment of the click.
		panelTabular = new acrGuiTabularRelationPanel (this);

		panelTabular.setSelectedPanel ("FlowInjectionFixVariablePanel");
		panelTabular.setTabularVariables ("Q", (String) comboFlowInjectionIndependentVariable.getSelectedItem ());

		while (true) {
			// Asks repeatedly until a positive integer is entered or the prompt is cancelled or
			// left empty. For example, "abc" shows the integer message and asks again, "0" shows
			// the positive-number message and asks again, and "3" exits the loop with `intTemp` =
			// 3.
			tempStr = JOptionPane.showInputDialog (this, "Enter No of data Sets");

			if (tempStr == null || tempStr.length () == 0) break;

			try {
				// Parsing here only validates the text. A `NumberFormatException` jumps to the
				// catch before `intTemp` is changed.
				new Integer (Integer.parseInt (tempStr));

				intTemp = (Integer.valueOf (tempStr)).intValue ();

				if (intTemp > 0) break;

				JOptionPane.showMessageDialog (this, "Enter Positive Number of Data Sets");
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog (this, "Only Integer numbers are allowed as Number of Data Sets");
			}
		}

		// Only a non-empty, positive count opens the panel. A cancelled or empty prompt selects
		// Constant instead, which through its change listener disables the tabular text area
		// again.
		if (tempStr != null && tempStr.length () > 0 && intTemp > 0) {
			panelTabular.setNoOfDataSets (intTemp);
			panelTabular.showPanel ();
		} else {
			radioFlowInjectionConstant.setSelected (true);
		}
	}

	private void comboFlowInjectionIndependentVariableActionPerformed (ActionEvent evt) {
	}

	private void radioFlowInjectionFunctionalFormActionPerformed (ActionEvent evt) {
		// Each click opens a new functional-form dialog for "Q" against the current independent
		// variable. Its result comes back through `setAnalyticValue`, which fills
		// `textFlowInjectionFunctionalForm`.
		panelAnalytic = new FunctionalFormDialog (this);

		panelAnalytic.setSelectedPanel ("FlowInjectionFixVariablePanel");
		panelAnalytic.setRadioLabels ("Q");
		panelAnalytic.setLabelText ((String) comboFlowInjectionIndependentVariable.getSelectedItem ());
		panelAnalytic.setAnalyticIndependentVariable  ((String) comboFlowInjectionIndependentVariable.getSelectedItem ());
		panelAnalytic.show ();
	}

	private void acrShell_FlowWithFixedVariableDialog_cancelButtonActionPerformed (ActionEvent evt) {
		// Only hides the dialog, with no dispose and no command written. All selections and typed
		// values remain for the next time it is shown.
		setVisible (false);
	}

	private void acrShell_FlowWithFixedVariableDialog_applyButtonActionPerformed (ActionEvent evt) {
		FlowWithFixedCommand command = new FlowWithFixedCommand ();	
		// The command panel is fetched from the shared bean. The generated text is stored in it
		// under "SSP" only after every check below passes.
		CommandPanel panelCommand = _bean.getCommandPanel ();
		String otherCmdStr = null;
		String tempStr = null;

		// The other condition is validated before anything is set on the command. A null result
		// means an error message was already shown, so Apply stops and the dialog stays open.
		otherCmdStr = getOtherInjectionCommand ();

		if (otherCmdStr == null) return;

		// Null from `getSourceType` or `getStrengthType` stands for the default choices ("Per
		// Element", "as Specified"). These nulls are passed to the command as they are.
		command.setFlowSourceType (getSourceType ());
		command.setFlowStrengthType (getStrengthType ());
		command.setRegion (getRegionName ());
		command.setFlowOtherInjectionCommand (otherCmdStr.trim ());

		// The fixed variables are validated last. If they fail, the partly filled command is
		// dropped and nothing is written.
		tempStr = getFlowVariableList ();

		if (tempStr == null) return;

		command.setFlowInjectionVaribaleList (tempStr);
		// The generated free-form text replaces whatever the command panel holds for "SSP". The
		// dialog then hides without being disposed.
		panelCommand.setCommandText ("SSP", command.generateFreeformCommand ());
		setVisible (false);
	}

	/**
	* Closes the dialog
	*/
	private void closeDialog(WindowEvent evt) {
		// Used by the window-closing listener: unlike Cancel, it also disposes the dialog,
		// releasing its native window resources.
		setVisible (false);
		dispose ();
	}

	public void setFlowInjectionVariables () {
		int i ;
		int firstCycle, k, m, n;

		// Only `m` and `n` are used below, as row counters for the two column pairs.
		k = m = n = 0;

		// Both arrays have one slot per entry in `flowVarList`, and index i in each refers to the
		// same variable throughout the class.
		checkFlowInjectionVariables = new JCheckBox [noOfVariables];
		textFlowInjectionVariables  = new JTextField [noOfVariables];

		g1 = new GridBagLayout ();
		gbc = new GridBagConstraints ();

		for (i=0; i<noOfVariables; i++) {
			checkFlowInjectionVariables [i] = new JCheckBox (flowVarList [i]);
			// The action command is the trimmed name. `checkFlowVariableActionPerformed` matches
			// it back to an index, because one shared handler serves all checkboxes.
			checkFlowInjectionVariables [i].setActionCommand (flowVarList [i].trim ());
			checkFlowInjectionVariables [i].setName ("checkFlowInjectionVariables"+i+"");
			checkFlowInjectionVariables [i].addActionListener (new ActionListener () {
				@Override
				public void actionPerformed (ActionEvent evt) {
					checkFlowVariableActionPerformed (evt);
				}
			});

			checkFlowInjectionVariables [i].setFont (new Font ("SansSerif", Font.PLAIN, 11));

			// Each value field is five columns wide, starts at "0.0" and stays disabled until its
			// checkbox is ticked. An unchecked variable is never written to the command.
			textFlowInjectionVariables [i] = new JTextField (5);
			textFlowInjectionVariables [i].setName ("textFlowInjectionVariables"+i+"");
			textFlowInjectionVariables [i].setText ("0.0");
			textFlowInjectionVariables [i].setEnabled (false);
		}

		// `iterations` is the number of grid rows, rounded up: 5 variables give 3 rows, 4 give 2.
		if (noOfVariables % 2 == 0)		iterations = noOfVariables / 2;
		else		iterations = ((noOfVariables / 2) + 1 );

		firstCycle = 0;

		// even-indexed variables go in columns 1-2, odd-indexed in columns 3-4
		for (i=1, m=0; i<=noOfVariables; m++, i+=2) {
			// `firstCycle` counts the checkboxes placed in this column. The loop condition
			// `i<=noOfVariables` already stops it, so the break only matters for a single
			// variable. Worked example with 5 variables: indices 0, 2 and 4 land in rows 0, 1 and
			// 2 of column 1.
			firstCycle++;
			gbc.gridx = 1;	gbc.gridy = m;
			gbc.fill = GridBagConstraints.BOTH;     gbc.insets = new Insets (2, 2, 2,2);
			panelFlowInjectionVariabels.add (checkFlowInjectionVariables [i-1], gbc);

			if (firstCycle >= noOfVariables)
				break;
		}

		// Puts the value field of each even-indexed variable in column 2, on the same row as its
		// checkbox. For 5 variables, fields 0, 2 and 4 go to rows 0 to 2, and the break fires at i
		// = 5.
		for (i=1, n=0; i<=noOfVariables; n++, i+=2) {
			gbc.gridx = 2; gbc.gridy = n;
			gbc.fill = GridBagConstraints.HORIZONTAL;    gbc.insets = new Insets (2, 2, 2, 2);
			panelFlowInjectionVariabels.add (textFlowInjectionVariables [i-1], gbc);

			if (i>= noOfVariables) 	break;
		}

		firstCycle = 0;

		// Odd-indexed checkboxes go into column 3, and the 45-pixel left inset separates them from
		// the first pair of columns. For 5 variables, indices 1 and 3 land in rows 0 and 1,
		// leaving row 2 of columns 3 and 4 empty.
		for (i=2, n=0; i<=noOfVariables; n++, i+=2) {
			firstCycle++;
			gbc.gridx = 3; gbc.gridy = n;
			gbc.fill = GridBagConstraints.BOTH;    gbc.insets = new Insets (2, 45, 2, 2);
			panelFlowInjectionVariabels.add (checkFlowInjectionVariables [i-1], gbc);

			if (firstCycle >= noOfVariables)
				break;
		}

		// Places each odd-indexed variable's value field in column 4, on its checkbox's row.
		// Variable k therefore always shares row k/2 with its field.
		for (i=2, m=0; i<=noOfVariables; m++, i+=2) {
			gbc.gridx = 4; gbc.gridy = m;
			gbc.fill = GridBagConstraints.HORIZONTAL;    gbc.insets = new Insets (2, 2, 2,2);
			panelFlowInjectionVariabels.add (textFlowInjectionVariables [i-1], gbc);

			if (i >= noOfVariables)	 break;
		}

		// The grid is shown by replacing the viewport view of the scroll pane that
		// `initComponents` already placed on the "Other Conditions" tab.
		scrollFlowInjectionVariables.setViewportView (panelFlowInjectionVariabels);
	}

	private void checkFlowVariableActionPerformed (ActionEvent evt) {
		String cmdStr;
		int i;

		// The index is recovered from the action command because every checkbox shares this
		// handler.
		cmdStr = evt.getActionCommand ().trim ();

		// Finds the first variable whose trimmed name equals the command, ignoring case. If two
		// names match that way, both checkboxes resolve to the first variable's index.
		for (i=0; i<noOfVariables && !flowVarList[i].trim ().equalsIgnoreCase (cmdStr); i++);

		// With no match, `i` ends at `noOfVariables` and nothing changes. Otherwise the field is
		// enabled exactly while its checkbox is ticked.
		if (i >= 0 && i < noOfVariables)
			textFlowInjectionVariables [i].setEnabled (checkFlowInjectionVariables [i].isSelected ());
	}

	private String getSourceType () {
		// Only the "Selected Region" source yields a value ("Total"). Per-element returns null,
		// which the caller passes to the command unchanged.
		if (radioFlowInjectionSourceRegion.isSelected ()) {
			return "Total";
		} else {
			return null;	
		}
	}

	private String getStrengthType () {
		// Maps the strength radio to the command word: volume gives "Volumetric", area gives "AREA
		// based", and "as Specified" gives null, as does the case where none is selected.
		if (radioFlowInjectionSourceStrengthVolume.isSelected ()) {
			return "Volumetric";
		} else if (radioFlowInjectionSourceStrengthArea.isSelected ()) {
			return "AREA based";
		} else if (radioFlowInjectionSourceSpecifiedStrength.isSelected ()) {
			return null;
		} else {
			return null;
		}
	}

	private String getRegionName () {
		String regionStr = "";

		// `_area` is set only by the strength handlers, so it, not the radios' enabled state,
		// decides which pair of domain radios is read.
		if (_area) {
			if (entireDomainRadioButton.isSelected ()) {
				// Area with entire domain and direction "X" yields "For Enitre Domain Along X".
				// Area with region "2" and direction "Y" yields "ID=2 Y".
				regionStr = "For Enitre Domain Along " +((String) entireDomainDirectionCombo.getSelectedItem ()).trim ();
			} else if (regionRadioButton.isSelected ()) {
				regionStr = "ID=" +((String) regionCombo.getSelectedItem ()).trim ()+ " " + 
				((String) regionDirectionCombo.getSelectedItem ()).trim ();
			}
		} else {
			if (entireVolRButton.isSelected ()) {
				// Volume yields "For Entire Domain " (with a trailing space) or "ID=" plus the
				// chosen volume region. If no radio in the pair is selected, the empty string from
				// the start of the method is returned.
				regionStr = "For Entire Domain ";
			} else if (regionVolRButton.isSelected ()) {
				regionStr = "ID=" + ((String) regionVolComboBox.getSelectedItem ()).trim ();
			}
		}
		return regionStr;
	}

	private String getOtherInjectionCommand () {
		String tempStr;
		// Whichever of the four option radios is selected overwrites this value. They share one
		// `ButtonGroup`, so at most one block below runs.
		String otherCmdStr = new String ();
		int i = 0;

		if (radioFlowInjectionConstant.isSelected ()) {
			try {
				// The constant must be non-empty and parse as a double, for example "2.5" or "3".
				// A blank value shows an error and returns null; text such as "2,5" fails the
				// parse and the catch shows the number-format message and returns null.
				tempStr = textFlowInjectionConstant.getText ().trim ();

				(new Double (1)).doubleValue ();

				if (tempStr.length () == 0) {
					showErrorMessage ("Enter Constant Value for Other Conditions");
					return null;
				} else if (tempStr != null && tempStr.length () > 0) {
					(new Double (Double.parseDouble (tempStr))).doubleValue ();
				}

			} catch (Exception e) {
				JOptionPane.showMessageDialog (this, "A 'Number Format Exception' has Occured: Only Real or Integer number is " +" allowed For Constant  Value.");
				return null;
			}
			// The constant is passed on exactly as typed after trimming, not in a re-formatted
			// numeric form.
			otherCmdStr = textFlowInjectionConstant.getText ().trim ();
				
		}

		if (radioFlowInjectionFunctionalForm.isSelected ()) {

			// A functional form only has to be non-blank; its content is not checked here and is
			// passed on trimmed.
			if (textFlowInjectionFunctionalForm.getText ().trim ().length () == 0) {	

				showErrorMessage ("Specify Functional Form Value");
				return null;

			} else {

				otherCmdStr = textFlowInjectionFunctionalForm.getText ().trim ();

			}
		} 

		if (radioFlowInjectionTabularRelation.isSelected ()) {
			if (textFlowInjectionTabularRelation.getText ().trim ().length () == 0) {
				showErrorMessage ("Enter Tabular Relation Value");
				return null;
			}
			// With independent variable "T" and table text "1 2 3 4", the result is "indep. var  T
			// 1 2 3 4", with two spaces after "var".
			otherCmdStr = "indep. var  " + ((String) comboFlowInjectionIndependentVariable.getSelectedItem ()).trim ()  +" " +textFlowInjectionTabularRelation.getText ().trim ();
		}

		if (radioFlowInjectionGetTableFile.isSelected ()) {
			String	tableFileName = textFlowInjectionGetTableFile.getText ().trim ();

			// A file name must be present before the count prompt appears. The file itself is not
			// opened or checked for existence.
			if (tableFileName.length () == 0) {
				showErrorMessage ("Specify or Browse Tabular File");
				return null;
			}

			int n = 0;

			while (true) {
				try {
					// Unlike the tabular radio's prompt, Cancel here returns null and aborts
					// Apply. An empty entry is not treated as cancel: it fails `parseInt` and asks
					// again, as does any non-integer or non-positive entry.
					String input = JOptionPane.showInputDialog (this, "Enter No of data Sets For Tabular File");

					if (input == null) return null;

					n = (Integer.parseInt (input));

					if (n > 0) break; 
					JOptionPane.showMessageDialog (this, "Enter Positive Number of Data Sets");
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog (this, "Enter Number Only");
				}
			}
			// For 4 data sets, variable "T" and file "data.tbl", this builds "4 sets of Data
			// indep. var = T in file 'data.tbl'".
			otherCmdStr = Integer.toString (n).trim () + " sets of Data indep. var = " +
			((String) comboFlowInjectionIndependentVariable.getSelectedItem ()).trim () + " in file '" +tableFileName + "'";
		}
		return otherCmdStr;
	}

	private String getFlowVariableList () {
		int i = 0;
		String flowVarListStr = new String ();
		String tempStr;

		for (i=0; i<noOfVariables; i++) {

			// Only ticked variables are checked and written. With none ticked, the method returns
			// an empty string, which Apply accepts.
			if (checkFlowInjectionVariables [i].isSelected ()) {
				try {
					// Each ticked value must be non-blank and parse as a double, otherwise an
					// error is shown and null stops Apply. Validation stops at the first bad
					// value, so only one message appears.
					tempStr = textFlowInjectionVariables [i].getText ().trim ();

					if (tempStr.length () == 0) {
						showErrorMessage ("Enter value for selected Fix variables");
						return null;
					} else if (tempStr != null && tempStr.length () > 0) {
						(new Double (Double.parseDouble (tempStr))).doubleValue ();
					}

				} catch (Exception e) {
					JOptionPane.showMessageDialog (this, "A 'Number Format Exception' has Occured: Only Integer or Real numbers are " +"allowed For Selected Values.");
					return null;
				}

				// Each entry is a leading space plus the trimmed checkbox label, "=", and the
				// trimmed value. Ticking "P" with "0.0" and "T" with "5" gives " P=0.0 T=5".
				flowVarListStr += " " +checkFlowInjectionVariables [i].getText ().trim ()+ "=" +
				textFlowInjectionVariables [i].getText ().trim ();
			}
		}
		return flowVarListStr;
	}

	@Override
	public void setAnalyticValue (String str) throws AcrException {
		textFlowInjectionFunctionalForm.setText (str);
	}

	@Override
	public void setTabularCommand (String str) throws AcrException {
		textFlowInjectionTabularRelation.setText (str); 
	}

	/**
	 * True only after the area-strength radio was clicked. It selects which domain radios
	 * `getRegionName` reads.
	 */
	private boolean _area;
	/**
	 * Holds the volume-domain radios `entireVolRButton` and `regionVolRButton`.
	 */
	private ButtonGroup areaButtonGroup;
	private JButton BrowseFlowVarTabularFileButton;
	private JButton acrShell_FlowWithFixedVariableDialog_applyButton;
	private JButton acrShell_FlowWithFixedVariableDialog_cancelButton;
	private JButton acrShell_FlowWithFixedVariableDialog_helpButton;

	private JPanel buttonPanel;
	private JPanel centerPanel;
	private JComboBox comboFlowInjectionIndependentVariable;
	private JComboBox entireDomainDirectionCombo;
	private JRadioButton entireDomainRadioButton;
	private JRadioButton entireVolRButton;
	private JPanel flowVariablesMainPanel;
	private JPanel jPanel2;
	private JTabbedPane jTabbedPane1;
	private JLabel labelFixVariable;
	private JLabel labelFlowInjectionIndependentVariable;
	private JPanel otherConstantPanelType;
	private JPanel panelDomainType;
	private JRadioButton radioFlowInjectionConstant;
	private JRadioButton radioFlowInjectionFunctionalForm;
	private JRadioButton radioFlowInjectionGetTableFile;
	private JRadioButton radioFlowInjectionSourceRegion;
	private JRadioButton radioFlowInjectionSourceSpecifiedStrength;
	private JRadioButton radioFlowInjectionSourceStrength;
	private JRadioButton radioFlowInjectionSourceStrengthArea;
	private JRadioButton radioFlowInjectionSourceStrengthVolume;
	private JRadioButton radioFlowInjectionTabularRelation;
	private JComboBox regionCombo;
	private JComboBox regionDirectionCombo;
	private JRadioButton regionRadioButton;
	private JComboBox regionVolComboBox;
	private JRadioButton regionVolRButton;
	private JScrollPane scrollFlowInjectionTabularRelation;
	private JScrollPane scrollFlowInjectionVariables;
	private JPanel sourcePanel;
	private JPanel strengthPanel;
	private JTextField textFlowInjectionConstant;
	public JTextField textFlowInjectionFunctionalForm;
	private JTextField textFlowInjectionGetTableFile;
	private JTextArea textFlowInjectionTabularRelation;
	/**
	 * Rebuilt on every click of the functional-form radio. Only the latest dialog is kept here.
	 */
	private FunctionalFormDialog panelAnalytic;
	/**
	 * Rebuilt on every click of the tabular radio, before the data-set prompt. The constructor
	 * sets it to null twice.
	 */
	private acrGuiTabularRelationPanel panelTabular;	
	/**
	 * Parallel to `textFlowInjectionVariables` and `flowVarList`: index i of all three refers to
	 * the same variable.
	 */
	private JCheckBox [] checkFlowInjectionVariables;
	private JTextField [] textFlowInjectionVariables;
	private String [] flowVarList;
	private GridBagLayout g1;
	private GridBagConstraints gbc;
	/**
	 * `noOfVariables` equals `flowVarList.length`. `iterations` is the row count of the variable
	 * grid computed in `setFlowInjectionVariables`.
	 */
	int iterations, noOfVariables;
	private JPanel panelFlowInjectionVariabels;
	/**
	 * This initializer runs right after the superclass constructor and before the constructor
	 * body, so `_bean` must already be set by `acrDialog`.
	 */
	private String [] shortNames = _bean.getShortNames();	
}
