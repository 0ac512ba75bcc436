/*
 * A Swing dialog for composing one free-form command that transfers a computed amount as a flux or
 * a source. The top radio buttons choose FLUX or SOURce and the optional LOCAl and INTErnal flags.
 * Four tabs choose per-element or region-total source, the strength basis, the match region, and
 * how the value is given: constant, functional form, tabular relation or table file. The
 * constructor builds every component, fills the region list from the visualizer bean's
 * match-region IDs, then wires help. Apply validates the chosen value, joins the selections into
 * one message in a fixed order and places the generated command in the shell's command panel.
 * Cancel and window closing dispose the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.TransferFluxSourceCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Extends acrDialog and uses its _bean, _helpButton, initHelp and showErrorMessage members, plus
 * the setAnalyticValue and setTabularCommand hooks that it overrides below.
 */
public class TransferOfComputedAmountAsFluxOrSourceDialog extends acrDialog {

	private boolean _area;
	/**
	 * Java runs this initializer after the acrDialog constructor returns and before
	 * initComponents, so it sees whatever _bean holds at that point, while no components exist
	 * yet.
	 */
	private String[] flowVarList = _bean.getDiffList();
	private int noOfVariables = flowVarList.length;
	/**
	 * Replaced by a new FunctionalFormDialog, owned by this dialog, on each click of the
	 * functional form radio; the previous one is simply dropped.
	 */
	private FunctionalFormDialog panelAnalytic;

	/**
	 * Like panelAnalytic, rebuilt on every click of the tabular relation radio.
	 */
	private acrGuiTabularRelationPanel panelTabular;
	private JButton BrowseFlowVarTabularFileButton;
	private JButton acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_applyButton;
	private JButton acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_cancelButton;
	private JButton acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_helpButton;
	private ButtonGroup buttonGroup1;
	private ButtonGroup buttonGroup2;
	private ButtonGroup buttonGroup3;
	private ButtonGroup buttonGroup4;
	private JPanel buttonPanel;
	private JPanel centerPanel;
	private JComboBox comboFlowInjectionIndependentVariable;
	private JLabel jLabel1;
	private JPanel jPanel2;
	private JPanel jPanelOptions;
	private JRadioButton jRadioButtonFlux;
	private JRadioButton jRadioButtonInternal;
	private JRadioButton jRadioButtonLocal;
	private JRadioButton jRadioButtonSource;
	private JTabbedPane jTabbedPane1;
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
	private JScrollPane scrollFlowInjectionTabularRelation;
	private JPanel sourcePanel;
	private JPanel strengthPanel;
	private JTextField textFlowInjectionConstant;
	/**
	 * Public, unlike the other inputs; its text reaches the command unchecked when the functional
	 * form option is chosen.
	 */
	public JTextField textFlowInjectionFunctionalForm;
	private JTextField textFlowInjectionGetTableFile;
	private JTextArea textFlowInjectionTabularRelation;

    /**
     * Order matters here. initComponents creates regionCombo and the help button, so
     * initMatchRegion and the _helpButton assignment must follow it. The button must also reach
     * the superclass before initHelp("ZTRANSFER") is called.
     */
    public TransferOfComputedAmountAsFluxOrSourceDialog(acrShell shell,ShellBean inbean,VisualizerBean vbean,boolean flag) {

        super(shell,inbean,vbean,flag);
        initComponents();

        _area=false;

        this.initMatchRegion(vbean);
        // initComponents attaches no listener to the help button; it is handed to the superclass
        // field instead.
        _helpButton=this.acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_helpButton;
        initHelp("ZTRANSFER");

    }

    /**
     * Loads the match-region IDs from the visualizer bean into the region combo, one item per ID,
     * in the order returned. With zero IDs it only shows an information box and leaves the combo
     * as it was, which is empty on first use, and that later makes apply refuse to send a command.
     * Any exception is printed and swallowed, so the dialog still opens.
     */
    public void initMatchRegion(VisualizerBean vbean) {

        try {
            String ids[] = vbean.getLocateIDs_M();
            if (0 == ids.length) {
                JOptionPane.showMessageDialog(null, "No regions ", " No Match Regions Found ",JOptionPane.INFORMATION_MESSAGE);
            } else {
                // Clearing first makes a repeated call replace the list rather than add to it; IDs
                // {"1","4"} leave exactly two items.
                this.regionCombo.removeAllItems();
                for (int i = 0; i < ids.length; i++) {
                    this.regionCombo.addItem(ids[i]);
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the expression into the functional form field, where apply reads it back trimmed.
     * setText takes effect even while the field is disabled.
     */
    @Override
    public void setAnalyticValue(String strExpression) throws AcrException {
       this.textFlowInjectionFunctionalForm.setText(strExpression);

    }

    /**
     * Same pattern for the tabular area. No change listener enables that area, so it stays
     * disabled, and this setter is the way its text gets filled.
     */
    @Override
    public void setTabularCommand(String cmd) throws AcrException {

        this.textFlowInjectionTabularRelation.setText(cmd);

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        // Builds three regions in the content pane: option radios in NORTH, the tabbed pane in
        // CENTER and the Apply/Cancel/Help row in SOUTH. pack() then sizes the dialog to the
        // preferred sizes.
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        buttonGroup4 = new ButtonGroup();
        jPanelOptions = new JPanel();
        jRadioButtonFlux = new JRadioButton();
        jRadioButtonSource = new JRadioButton();
        jRadioButtonLocal = new JRadioButton();
        jRadioButtonInternal = new JRadioButton();
        centerPanel = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        sourcePanel = new JPanel();
        radioFlowInjectionSourceStrength = new JRadioButton();
        radioFlowInjectionSourceRegion = new JRadioButton();
        strengthPanel = new JPanel();
        radioFlowInjectionSourceSpecifiedStrength = new JRadioButton();
        radioFlowInjectionSourceStrengthVolume = new JRadioButton();
        radioFlowInjectionSourceStrengthArea = new JRadioButton();
        panelDomainType = new JPanel();
        regionCombo = new JComboBox();
        jLabel1 = new JLabel();
        otherConstantPanelType = new JPanel();
        textFlowInjectionConstant = new JTextField();
        labelFlowInjectionIndependentVariable = new JLabel();
        comboFlowInjectionIndependentVariable = new JComboBox(acrGuiVarCollection.independentVar);
        radioFlowInjectionConstant = new JRadioButton();
        textFlowInjectionFunctionalForm = new JTextField();
        radioFlowInjectionFunctionalForm = new JRadioButton();
        radioFlowInjectionTabularRelation = new JRadioButton();
        scrollFlowInjectionTabularRelation = new JScrollPane();
        textFlowInjectionTabularRelation = new JTextArea();
        radioFlowInjectionGetTableFile = new JRadioButton();
        textFlowInjectionGetTableFile = new JTextField();
        BrowseFlowVarTabularFileButton = new JButton();
        buttonPanel = new JPanel();
        jPanel2 = new JPanel();
        acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_applyButton = new JButton();
        acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_cancelButton = new JButton();
        acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_helpButton = new JButton();

        setTitle("Transfer of Computed Amount as Flux or Source");
        // Closing with the window decoration goes through closeDialog, which hides and disposes
        // just like Cancel.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanelOptions.setLayout(new GridBagLayout());

        jPanelOptions.setBorder(new TitledBorder(new EtchedBorder()));
        // FLUX starts selected and shares buttonGroup1 with SOURce, so one of the two stays set
        // and apply writes one keyword for it.
        jRadioButtonFlux.setSelected(true);
        jRadioButtonFlux.setText("FLUX");
        buttonGroup1.add(jRadioButtonFlux);
        jRadioButtonFlux.setName("jRadioButtonFlux");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonFlux, gridBagConstraints1);

        jRadioButtonSource.setText("SOURce");
        buttonGroup1.add(jRadioButtonSource);
        jRadioButtonSource.setName("jRadioButtonSource");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonSource, gridBagConstraints2);

        jRadioButtonLocal.setToolTipText("By default\nthe diffe\nererwsds\n");
        // LOCAl and INTErnal join no button group. Each toggles on its own, both can be on
        // together, and apply appends a phrase for each one that is set.
        jRadioButtonLocal.setText("LOCAl");
        jRadioButtonLocal.setName("jRadioButtonLocal");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonLocal, gridBagConstraints3);

        jRadioButtonInternal.setText("INTErnal");
        jRadioButtonInternal.setName("jRadioButtonInternal");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonInternal, gridBagConstraints4);

        getContentPane().add(jPanelOptions, BorderLayout.NORTH);

        centerPanel.setLayout(new GridBagLayout());

        centerPanel.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        // The minimum height keeps room for the tallest tab, the Variable tab with its five rows.
        centerPanel.setMinimumSize(new Dimension(300, 590));
        jTabbedPane1.setName("jTabbedPane1");
        sourcePanel.setLayout(new GridBagLayout());

        sourcePanel.setBorder(new TitledBorder(new EtchedBorder(), " Specify Source", TitledBorder.LEFT, TitledBorder.TOP));
        // A local group separate from the FLUX/SOURce group. Choosing the region option makes
        // apply add TOTAL right after the keyword; per element adds nothing.
        ButtonGroup sourceGroup = new ButtonGroup();
        radioFlowInjectionSourceStrength.setSelected(true);
        radioFlowInjectionSourceStrength.setText(" Source Strength per Element ");
        radioFlowInjectionSourceStrength.setName("radioFlowInjectionSourceStrength");
        sourceGroup.add(radioFlowInjectionSourceStrength);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.insets = new Insets(2, 5, 2, 2);
        sourcePanel.add(radioFlowInjectionSourceStrength, gridBagConstraints5);

        radioFlowInjectionSourceRegion.setText(" Source Strength for Selected Region ");
        radioFlowInjectionSourceRegion.setName("radioFlowInjectionSourceRegion");
        sourceGroup.add(radioFlowInjectionSourceRegion);
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();

        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(2, 5, 2, 2);
        sourcePanel.add(radioFlowInjectionSourceRegion, gridBagConstraints6);

        // Tabs are added in the order Source, Strength, Region, Variable, which is also their
        // display order.
        jTabbedPane1.addTab("Source", sourcePanel);

        strengthPanel.setLayout(new GridBagLayout());

        strengthPanel.setBorder(new TitledBorder(new TitledBorder(new EtchedBorder(), " Specify Strength ", TitledBorder.LEFT, TitledBorder.TOP)));
        ButtonGroup strengthGroup = new ButtonGroup();
        // Specified is the default and adds nothing to the command; Volume and Area each append a
        // per-unit phrase after the value.
        radioFlowInjectionSourceSpecifiedStrength.setSelected(true);
        radioFlowInjectionSourceSpecifiedStrength.setText(" Strength as Specified  ");
        radioFlowInjectionSourceSpecifiedStrength.setName("radioFlowInjectionSourceSpecifiedStrength");
        strengthGroup.add(radioFlowInjectionSourceSpecifiedStrength);
        radioFlowInjectionSourceSpecifiedStrength.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioFlowInjectionSourceSpecifiedStrengthActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();

        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.insets = new Insets(2, 5, 2, 2);
        strengthPanel.add(radioFlowInjectionSourceSpecifiedStrength, gridBagConstraints7);

        radioFlowInjectionSourceStrengthVolume.setText(" Strength per Unit Volume ");
        radioFlowInjectionSourceStrengthVolume.setName("radioFlowInjectionSourceStrengthVolume");
        strengthGroup.add(radioFlowInjectionSourceStrengthVolume);
        radioFlowInjectionSourceStrengthVolume.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioFlowInjectionSourceStrengthVolumeActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();

        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new Insets(2, 5, 2, 2);
        strengthPanel.add(radioFlowInjectionSourceStrengthVolume, gridBagConstraints8);

        radioFlowInjectionSourceStrengthArea.setText(" Strength per Unit Area ");
        radioFlowInjectionSourceStrengthArea.setName("radioFlowInjectionSourceStrengthArea");
        strengthGroup.add(radioFlowInjectionSourceStrengthArea);
        radioFlowInjectionSourceStrengthArea.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioFlowInjectionSourceStrengthAreaActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();

        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new Insets(2, 5, 2, 2);
        strengthPanel.add(radioFlowInjectionSourceStrengthArea, gridBagConstraints9);

        jTabbedPane1.addTab("Strength", strengthPanel);

        panelDomainType.setLayout(new GridBagLayout());

        panelDomainType.setBorder(new TitledBorder(new EtchedBorder(), " Specify Domain ", TitledBorder.LEFT, TitledBorder.TOP));
        // Preferred and minimum sizes fix the combo's height at 25, so empty or short ID lists
        // don't collapse it.
        regionCombo.setPreferredSize(new Dimension(75, 25));
        regionCombo.setName("regionCombo");
        regionCombo.setMinimumSize(new Dimension(40, 25));
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();

        gridBagConstraints39.gridx = 1;
        gridBagConstraints39.gridy = 0;
        gridBagConstraints39.gridwidth = 1;
        gridBagConstraints39.gridheight = 1;
        gridBagConstraints39.fill = GridBagConstraints.BOTH;
        gridBagConstraints39.anchor = GridBagConstraints.WEST;
        gridBagConstraints39.insets = new Insets(2, 2, 2, 2);
        panelDomainType.add(regionCombo, gridBagConstraints39);

        // The label sits in column 0 and the combo in column 1 of the same row.
        jLabel1.setText("Select Match Region");
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();

        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 0;
        gridBagConstraints33.gridwidth = 1;
        gridBagConstraints33.gridheight = 1;
        gridBagConstraints33.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints33.anchor = GridBagConstraints.CENTER;
        gridBagConstraints33.insets = new Insets(2, 2, 2, 2);
        panelDomainType.add(jLabel1, gridBagConstraints33);

        jTabbedPane1.addTab("Region", panelDomainType);

        // Variable tab grid: column 0 spans six cells for the label and the value radios. Column 6
        // holds the matching input on the same row (row 0 independent variable, then constant,
        // functional form, tabular, table file on rows 1 to 4). Column 7 holds the browse button
        // beside the file field.
        otherConstantPanelType.setLayout(new GridBagLayout());

        otherConstantPanelType.setBorder(new TitledBorder(new EtchedBorder(), " Other Conditions ", TitledBorder.LEFT, TitledBorder.TOP));
        // Left enabled because Constant is the preselected value option; every other value input
        // starts disabled.
        textFlowInjectionConstant.setPreferredSize(new Dimension(80, 21));
        textFlowInjectionConstant.setName("textFlowInjectionConstant");
        textFlowInjectionConstant.setMinimumSize(new Dimension(40, 21));
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();

        gridBagConstraints10.gridx = 6;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
        otherConstantPanelType.add(textFlowInjectionConstant, gridBagConstraints10);

        labelFlowInjectionIndependentVariable.setText("Select Independent Variable");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();

        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.gridwidth = 6;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets(2, 5, 2, 2);
        otherConstantPanelType.add(labelFlowInjectionIndependentVariable, gridBagConstraints11);

        // The selected independent variable is read twice: apply writes it into the table-file
        // phrase, and the functional form and tabular handlers pass it to their helpers.
        comboFlowInjectionIndependentVariable.setPreferredSize(new Dimension(75, 25));
        comboFlowInjectionIndependentVariable.setName("comboFlowInjectionIndependentVariable");
        comboFlowInjectionIndependentVariable.setMinimumSize(new Dimension(75, 25));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();

        gridBagConstraints12.gridx = 6;
        gridBagConstraints12.gridy = 0;
        gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
        otherConstantPanelType.add(comboFlowInjectionIndependentVariable, gridBagConstraints12);

        // the value buttons are added to buttonGroup2 and then to this group, which takes effect
        ButtonGroup valueGroup = new ButtonGroup();
        // Constant is the default value option, and it is also where the tabular handler falls
        // back when its prompt is cancelled.
        radioFlowInjectionConstant.setSelected(true);
        radioFlowInjectionConstant.setText(" Constant ");
        buttonGroup2.add(radioFlowInjectionConstant);
        radioFlowInjectionConstant.setName("radioFlowInjectionConstant");
        valueGroup.add(radioFlowInjectionConstant);
        radioFlowInjectionConstant.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioFlowInjectionConstantActionPerformed(evt);
            }
        });

        // Swing fires ChangeListeners on arm, press and rollover as well as selection, so the
        // handler recomputes enablement from isSelected instead of toggling.
        radioFlowInjectionConstant.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                radioFlowInjectionConstantStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();

        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.gridwidth = 6;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new Insets(2, 5, 2, 2);
        otherConstantPanelType.add(radioFlowInjectionConstant, gridBagConstraints13);

        textFlowInjectionFunctionalForm.setPreferredSize(new Dimension(80, 21));
        textFlowInjectionFunctionalForm.setName("textFlowInjectionFunctionalForm");
        textFlowInjectionFunctionalForm.setMinimumSize(new Dimension(40, 21));
        // Stays disabled until the functional form radio is selected; that radio's change listener
        // re-enables it.
        textFlowInjectionFunctionalForm.setEnabled(false);
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();

        gridBagConstraints14.gridx = 6;
        gridBagConstraints14.gridy = 2;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
        otherConstantPanelType.add(textFlowInjectionFunctionalForm, gridBagConstraints14);

        radioFlowInjectionFunctionalForm.setText(" Choose Functional Form ");
        buttonGroup2.add(radioFlowInjectionFunctionalForm);
        radioFlowInjectionFunctionalForm.setName("radioFlowInjectionFunctionalForm");
        valueGroup.add(radioFlowInjectionFunctionalForm);
        radioFlowInjectionFunctionalForm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioFlowInjectionFunctionalFormActionPerformed(evt);
            }
        });

        radioFlowInjectionFunctionalForm.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                radioFlowInjectionFunctionalFormStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();

        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.gridwidth = 6;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new Insets(2, 5, 2, 2);
        otherConstantPanelType.add(radioFlowInjectionFunctionalForm, gridBagConstraints15);

        radioFlowInjectionTabularRelation.setText(" Enter Tabular Relation ");
        buttonGroup2.add(radioFlowInjectionTabularRelation);
        radioFlowInjectionTabularRelation.setName("radioFlowInjectionTabularRelation");
        valueGroup.add(radioFlowInjectionTabularRelation);
        // Only an action listener is registered; unlike the other three value radios, this one has
        // no change listener toggling its input.
        radioFlowInjectionTabularRelation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioFlowInjectionTabularRelationActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();

        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 3;
        gridBagConstraints16.gridwidth = 6;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new Insets(2, 5, 2, 2);
        otherConstantPanelType.add(radioFlowInjectionTabularRelation, gridBagConstraints16);

        // With horizontal scrolling off and a 30-pixel preferred height, long tabular text wraps
        // only if the text area itself wraps; otherwise the text is clipped.
        scrollFlowInjectionTabularRelation.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollFlowInjectionTabularRelation.setPreferredSize(new Dimension(40, 30));
        textFlowInjectionTabularRelation.setName("textFlowInjectionTabularRelation");
        textFlowInjectionTabularRelation.setEnabled(false);
        scrollFlowInjectionTabularRelation.setViewportView(textFlowInjectionTabularRelation);

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();

        gridBagConstraints17.gridx = 6;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new Insets(2, 2, 2, 2);
        otherConstantPanelType.add(scrollFlowInjectionTabularRelation, gridBagConstraints17);

        radioFlowInjectionGetTableFile.setText(" Get Table From File:(*) ");
        buttonGroup2.add(radioFlowInjectionGetTableFile);
        radioFlowInjectionGetTableFile.setName("radioFlowInjectionGetTableFile");
        valueGroup.add(radioFlowInjectionGetTableFile);
        radioFlowInjectionGetTableFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioFlowInjectionGetTableFileActionPerformed(evt);
            }
        });

        radioFlowInjectionGetTableFile.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                radioFlowInjectionGetTableFileStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();

        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 4;
        gridBagConstraints18.gridwidth = 6;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new Insets(2, 5, 2, 2);
        otherConstantPanelType.add(radioFlowInjectionGetTableFile, gridBagConstraints18);

        // The file field and the browse button start disabled together. The table-file radio's
        // change listener enables and disables them as a pair.
        textFlowInjectionGetTableFile.setPreferredSize(new Dimension(80, 21));
        textFlowInjectionGetTableFile.setName("textFlowInjectionGetTableFile");
        textFlowInjectionGetTableFile.setMinimumSize(new Dimension(40, 21));
        textFlowInjectionGetTableFile.setEnabled(false);
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();

        gridBagConstraints19.gridx = 6;
        gridBagConstraints19.gridy = 4;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.insets = new Insets(2, 2, 2, 2);
        otherConstantPanelType.add(textFlowInjectionGetTableFile, gridBagConstraints19);

        BrowseFlowVarTabularFileButton.setText(">>");
        BrowseFlowVarTabularFileButton.setName("BrowseFlowVarTabularFileButton");
        BrowseFlowVarTabularFileButton.setEnabled(false);
        BrowseFlowVarTabularFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BrowseFlowVarTabularFileButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();

        gridBagConstraints20.gridx = 7;
        gridBagConstraints20.gridy = 4;
        gridBagConstraints20.insets = new Insets(2, 2, 2, 2);
        otherConstantPanelType.add(BrowseFlowVarTabularFileButton, gridBagConstraints20);

        jTabbedPane1.addTab("Variable", otherConstantPanelType);

        // Default constraints center the tabbed pane inside centerPanel without stretching it.
        centerPanel.add(jTabbedPane1, new GridBagConstraints());

        getContentPane().add(centerPanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new BorderLayout());

        acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_applyButton.setText("Apply");
        acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_applyButton.setName("acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_applyButton");
        acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_applyButton);

        acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_cancelButton.setText("Cancel");
        acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_cancelButton.setName("acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_cancelButton");
        acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_cancelButton);

        acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_helpButton.setText("Help");
        acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_helpButton.setName("acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_helpButton");
        // Added to the row without a listener; the constructor passes it to acrDialog as
        // _helpButton.
        jPanel2.add(acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_helpButton);

        buttonPanel.add(jPanel2, BorderLayout.EAST);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        pack();
    }

    /**
     * Builds the command by appending pieces in a fixed order: FLUX/SOURce keyword, TOTAL for a
     * region total, the value, a per-unit phrase, the region ID, then the LOCAl and INTErnal
     * phrases. Any failed check returns early, leaving the dialog visible and no command set.
     * Example: FLUX, per element, constant 2.5, specified strength, region R1 gives "FLUX 2.5
     * ID=R1", where the value's trailing space and the ID's leading space make the double space.
     */
    private void acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_applyButtonActionPerformed(ActionEvent evt)
    {
        TransferFluxSourceCommand msgCommand = new TransferFluxSourceCommand();
        // Fetched up front but used only at the end, after every check has passed.
        CommandPanel commandPanel=this._bean.getCommandPanel();



        String message = "";

        // SOURce keeps the mixed case shown; the keywords and phrases are written exactly as the
        // later command expects them.
        if (jRadioButtonFlux.isSelected()) { // FLUX
            message = message+"FLUX ";
        } else if(jRadioButtonSource.isSelected()) { //SOURce
                message = message+"SOURce ";
            }

        // Only the region option adds TOTAL; per element leaves the message unchanged.
        if (radioFlowInjectionSourceRegion.isSelected()) { // Selected Region
            message = message+"TOTAL ";
        }

        // Blank and unparsable text show the same error and return. parseDouble serves only as a
        // check: the trimmed text itself is appended, so "1e3" goes into the command as 1e3, not
        // 1000.0.
        if (this.radioFlowInjectionConstant.isSelected()) { // Constant
            try {
                if (textFlowInjectionConstant.getText().trim().length() == 0) {
                    JOptionPane.showMessageDialog(null, "Specify a numeric value for the constant", "Check Input",
                                                  JOptionPane.ERROR_MESSAGE);
                    return;
                }
                Double.parseDouble(textFlowInjectionConstant.getText().trim());
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(null, "Specify a numeric value for the constant", "Check Input",
                                              JOptionPane.ERROR_MESSAGE);
                return;
            }

            message = message + textFlowInjectionConstant.getText().trim()+" ";
        } else if (this.radioFlowInjectionFunctionalForm.isSelected()) { // Functional Form
            // Functional form and tabular text are appended with no check; an empty field adds
            // just a single space.
            message = message + textFlowInjectionFunctionalForm.getText().trim()+" ";

        } else if (this.radioFlowInjectionTabularRelation.isSelected()) { // Tabular Relation

            message = message + this.textFlowInjectionTabularRelation.getText().trim()+" ";

        } else if (this.radioFlowInjectionGetTableFile.isSelected()) { // Get Table From File
            // numberOfSetsInTableFile and validity drive the prompt loop below; inputValue holds
            // the raw answer, with null meaning the prompt was cancelled.
            String fileName;
            int numberOfSetsInTableFile=0;
            boolean validity =false;
            String inputValue="";


            fileName = textFlowInjectionGetTableFile.getText().trim();

            // The file name is checked only for emptiness; whether the file exists is never
            // checked here.
            if (fileName.length() == 0) {
                showErrorMessage("Specify or Browse Tabular File");
                return;
            }

            // Keeps asking until a positive integer is entered or the prompt is cancelled. Zero,
            // negatives and non-numbers each show a message and ask again.
            do{
                try{
                    // Cancel (null) abandons the whole apply with no command. An empty answer is
                    // not treated as cancel here: it fails parseInt and shows "Enter Number Only".
                    inputValue=JOptionPane.showInputDialog(this,"Enter No of data Sets For Tabular File");
                    if (inputValue == null)
                        return;

                    numberOfSetsInTableFile  =Integer.parseInt(inputValue); // trap format execption
                    if (numberOfSetsInTableFile > 0)
                        validity = true; //valid number
                    else
                      JOptionPane.showMessageDialog(this,"Enter Positive Number of Data Sets");

                }
                catch(NumberFormatException ne){  // not a number
                    JOptionPane.showMessageDialog(this,"Enter Number Only");
                    numberOfSetsInTableFile = 0;

                }

            }
            while(!validity);

            // With 3 sets, variable X and file a.tbl this appends " 3 sets of Data indep. var = X
            // in file 'a.tbl'". The leading space doubles the space after the keyword, and no
            // trailing space is added, so the ID piece's own leading space separates it.
            message = message + " "+numberOfSetsInTableFile+" sets of Data indep. var = "+ ((String) this.comboFlowInjectionIndependentVariable.getSelectedItem()).trim()
                      + " in file '" + fileName+"'";
        }

        // Specified strength matches neither branch and adds nothing, so only Volume or Area
        // changes the message here.
        if (radioFlowInjectionSourceStrengthVolume.isSelected()) { // per Unit Volume
            message = message+"  per unit VOLUme ";
        }
        else if (radioFlowInjectionSourceStrengthArea.isSelected()) { // per Unit Area
            message = message+"  per unit AREA ";
        }

        // An empty combo means initMatchRegion found no IDs. The method returns with the dialog
        // still visible, even after the table-file prompt has been answered.
        if (0 == regionCombo.getItemCount()) {
            JOptionPane.showMessageDialog(null, "No Region Found", "No Locate Match or Locate Correlated Region Found ", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Appended without a trailing space; the LOCAl and INTErnal phrases each start with their
        // own space.
        message += " ID=" + ( String) regionCombo.getSelectedItem();

        // Checked independently, so with both flags set the message ends with " with LOCAl
        // momentum  treat as INTErnal Source ".
        if (jRadioButtonLocal.isSelected())
            message = message+" with LOCAl momentum ";

        if (jRadioButtonInternal.isSelected())
            message = message+" treat as INTErnal Source ";




        // The message goes to TransferFluxSourceCommand, and its generated free-form text is set
        // in the command panel under the key "SSP".
        msgCommand.setMessage(message);
        commandPanel.setCommandText("SSP",msgCommand.generateFreeformCommand());

        // Hidden but not disposed, unlike Cancel, so this instance keeps its selections if it is
        // shown again.
        setVisible(false);
    }

    /**
     * Lets the user pick a tabular file and keeps the chosen directory in Main for the next
     * browse.
     */
    private void BrowseFlowVarTabularFileButtonActionPerformed(ActionEvent evt)
    {
        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();

        // Only the tbl extension is registered, and the filter's description is built from the
        // application name in upper case.
        filter.addExtension("tbl");
        filter.setDescription(Main.getApplication().toUpperCase()+" Tabular Files");

        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        chooser.setDialogTitle("Choose Tabular File to Read From ...");

        // Starts in the shared auxiliary-files directory, so this dialog and any other user of
        // Main.getAuxFilesDirectory stay in step.
        String aDirectory = Main.getAuxFilesDirectory();
        File dir = new File(aDirectory);
        chooser.setCurrentDirectory(dir);

        int returnVal = chooser.showOpenDialog(this);

        // On cancel or error the file field and the stored directory are left untouched.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // Stores the full path of the selection; apply later quotes it verbatim in the
            // command.
            textFlowInjectionGetTableFile.setText(chooser.getSelectedFile().toString());
            aDirectory = chooser.getCurrentDirectory().getPath();
            Main.setAuxFilesDirectory(aDirectory);
        }
    }

    private void radioFlowInjectionGetTableFileActionPerformed(ActionEvent evt)
    {
    }

    /**
     * Hides and disposes, so no command is produced and this instance should not be shown again.
     */
    private void acrShell_TransferOfComputedAmountAsFluxOrSourceDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
        dispose();
    }

    /**
     * Each click builds a fresh tabular panel labelled with "Q" and the selected independent
     * variable, then asks for the number of data sets before showing it.
     */
    private void radioFlowInjectionTabularRelationActionPerformed(ActionEvent evt)
    {
        panelTabular = new acrGuiTabularRelationPanel(this);
        panelTabular.setSelectedPanel("FlowInjectionFixVariablePanel");
        panelTabular.setTabularVariables("Q", (String) comboFlowInjectionIndependentVariable.getSelectedItem());

        int numberOfSets = 0;
        while (true) {
            String inputValue = JOptionPane.showInputDialog(this, "Enter No of data Sets");
            // Unlike apply's table-file prompt, an empty answer counts as cancel here. Selecting
            // Constant through valueGroup undoes the tabular choice, and the panel is never shown.
            if (inputValue == null || inputValue.length() == 0) {
                radioFlowInjectionConstant.setSelected(true);
                break;
            }
            try {
                // parseInt does the work, and the Integer wrapper changes nothing. "0" or "-2"
                // bring the positive-number message, "abc" the integer-only message, and the
                // prompt repeats.
                numberOfSets = (new Integer(Integer.parseInt(inputValue))).intValue();
                if (numberOfSets > 0) {
                    // The panel is shown only after a positive count has been stored; return then
                    // skips the fallback to Constant.
                    panelTabular.setNoOfDataSets(numberOfSets);
                    panelTabular.showPanel();
                    return;
                }
                else {
                    JOptionPane.showMessageDialog(this, "Enter Positive Number of Data Sets");
                    continue;
                }
            } catch (NumberFormatException ne) {
                JOptionPane.showMessageDialog(this,
                                              "Only Integer numbers are allowed as Number of Data Sets");
                continue;
            }
        }

    }

    /**
     * Ties the functional form field's enabled state to its radio, so the field turns off again
     * when another value option is chosen.
     */
    private void radioFlowInjectionFunctionalFormStateChanged(ChangeEvent evt)
    {
        this.textFlowInjectionFunctionalForm.setEnabled(radioFlowInjectionFunctionalForm.isSelected());
    }

    /**
     * Each click opens a new FunctionalFormDialog labelled with "Q" and the selected independent
     * variable. Nothing it returns is read here; apply reads the functional form field, which
     * setAnalyticValue writes.
     */
    private void radioFlowInjectionFunctionalFormActionPerformed(ActionEvent evt)
    {
        panelAnalytic = new FunctionalFormDialog(this);
        panelAnalytic.setSelectedPanel("FlowInjectionFixVariablePanel");
        panelAnalytic.setRadioLabels("Q");
        panelAnalytic.setLabelText( (String) comboFlowInjectionIndependentVariable.getSelectedItem());
        panelAnalytic.setAnalyticIndependentVariable((String) comboFlowInjectionIndependentVariable.getSelectedItem());
        panelAnalytic.show();
    }

    private void radioFlowInjectionSourceStrengthAreaActionPerformed(ActionEvent evt)
    {
    }

    private void radioFlowInjectionSourceStrengthVolumeActionPerformed(ActionEvent evt)
    {
    }

    private void radioFlowInjectionSourceSpecifiedStrengthActionPerformed(ActionEvent evt)
    {
    }

    /**
     * Enables the file field and its browse button as a pair, so a path can only be typed or
     * browsed while the table-file option is chosen.
     */
    private void radioFlowInjectionGetTableFileStateChanged(ChangeEvent evt)
    {
        boolean bl = radioFlowInjectionGetTableFile.isSelected();
        textFlowInjectionGetTableFile.setEnabled(bl);
        BrowseFlowVarTabularFileButton.setEnabled(bl);
    }

    /**
     * Tracks the Constant radio, so the constant field is editable only while Constant is the
     * value option.
     */
    private void radioFlowInjectionConstantStateChanged(ChangeEvent evt)
    {
        textFlowInjectionConstant.setEnabled(radioFlowInjectionConstant.isSelected());
    }

    private void radioFlowInjectionConstantActionPerformed(ActionEvent evt)
    {
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt)
    {
        // Reached from the windowClosing listener set up in initComponents, and it hides before
        // disposing, matching the Cancel handler.
        setVisible(false);
        dispose();
    }

}
