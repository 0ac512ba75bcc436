/*
 * Builds a Swing dialog that turns a fluid density choice into one free-form command. The user
 * picks a phase (its panel is shown only when Main.isPORFLOW() is true), one of five density
 * models held in densityGroup, and either the entire domain or a region from the combo box. Each
 * model button's change listener enables that model's labels and fields, and the region button
 * does the same for the combo box. On Apply, getDensityPhase, getDensityCommand and the domain
 * choice fill a FluidDensityCommand, and its generated text goes to the command panel under "FPC".
 * _sandiaFlag is set from outside, gates setDefaultValue and is cleared after a successful Apply.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FluidDensityCommand;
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

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Gets the _bean, _regionVolumeComboBox and _helpButton fields and the setRegions, packSpecial and
 * initHelp methods from acrDialog or its ancestors. This class builds the widgets, keeps their
 * enabled states in step with the selections, and assembles the command text.
 */
public class FluidDensityDialog extends acrDialog {
    private JLabel ConstantDensityLabel;
    private JPanel ConstantDensityPanel;
    private JRadioButton ConstantDensityRButton;
    private JTextField ConstantDensityTField;
    private JRadioButton DensityFirstPhaseRButton;
    private JRadioButton DensitySecondPhaseRButton;
    private JRadioButton DensityThridPhaseRButton;
    private JLabel LinearDensityExpressionLabel;
    private JButton acrShell_FluidDesnityDialog_applyButton;
    private JButton acrShell_FluidDesnityDialog_cancelButton;
    private JButton acrShell_FluidDesnityDialog_helpButton;
    /**
     * Holds the First, Second and Third phase buttons. First starts selected, so a phase is chosen
     * even while the phase panel is hidden, and getDensityPhase turns the selection into the phase
     * keyword.
     */
    private ButtonGroup applyGroup;
    /**
     * Holds Entire Domain and Region(Volume). Entire Domain starts selected, which is why the
     * region combo box starts disabled.
     */
    private ButtonGroup buttonGroupDomain;
    /**
     * Holds Compressible and Incompressible for the gas law. Neither starts selected, and
     * getDensityCommand adds a keyword only for Incompressible, so having no selection gives the
     * same text as Compressible.
     */
    private ButtonGroup compBG;
    private JLabel densityGasLawExpression;
    /**
     * Holds the Constant, Polynomial, Power, Linear and Gas Law buttons; Constant Density starts
     * selected.
     */
    private ButtonGroup densityGroup;
    private JRadioButton fluidDensityGasLawRButton;
    private JPanel fluidPhasePanel;
    private JRadioButton gasLawCompressibleRButton;
    private JRadioButton gasLawIncompressibleRButton;
    private JPanel gasPanel;
    private JLabel gasReferenceDensityLabel;
    private JTextField gasReferenceDensityTField;
    private JRadioButton initialEntireDomainRButton;
    private JRadioButton initialRegionVolRButton;
    /**
     * Lists the regions for the Region(Volume) option. The constructor also stores it in the
     * inherited _regionVolumeComboBox before setRegions runs.
     */
    private JComboBox initialRegionVolumeCBox;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JLabel linearDensityCLabel;
    private JRadioButton linearDensityRButton;
    private JTextField linearDensityTField1;
    private JTextField linearDensityTField2;
    private JTextField linearDensityTField3;
    private JTextField linearDensityTField4;
    private JLabel linearDensitya1Label;
    private JLabel linearDensitya2Label;
    private JLabel linearDensitypLabel;
    private JPanel linearPanel;
    private JLabel polyDensityExpressionLabel;
    private JLabel polyDensityPLabel;
    private JTextField polyDensityTField1;
    private JTextField polyDensityTField2;
    private JTextField polyDensityTField3;
    private JTextField polyDensityTField4;
    private JLabel polyDensitya1Label;
    private JLabel polyDensitya2Label;
    private JLabel polyDensitya3Label;
    private JRadioButton polynomialDensityRButton;
    private JPanel polynomialPanel;
    private JLabel powerDensityExpressionLabel1;
    private JLabel powerDensityExpressionLabel2;
    private JLabel powerDensityExpressionLabel3;
    private JRadioButton powerDensityRButton;
    private JTextField powerDensityTField1;
    private JTextField powerDensityTField2;
    private JTextField powerDensityTField3;
    private JLabel powerDensityTcLabel;
    private JLabel powerDensitya1Label;
    private JLabel powerDensitypLabel;
    private JPanel powerPanel;
    /**
     * Off by default. setSandiaFlag turns it on so setDefaultValue may prefill the constant field.
     * Apply copies it into the command and clears it only after the command is written; Cancel and
     * closing the window leave it as it was.
     */
    private boolean _sandiaFlag = false;

    /** Creates new form FluidDensityDialog */
    public FluidDensityDialog(acrShell shell, ShellBean shellBean,
                              VisualizerBean visualizerBean, boolean modal) {
        super(shell, shellBean, visualizerBean, modal);
        // Every later step in the constructor touches widgets, so they must be created here first.
        initComponents();
        // A hidden phase panel keeps its button states, so First phase, preselected in
        // initComponents, is still read and sent on Apply.
        fluidPhasePanel.setVisible(Main.isPORFLOW());
        // The inherited field is pointed at this dialog's combo box before setRegions is called.
        _regionVolumeComboBox = initialRegionVolumeCBox;
        setRegions();
        // This runs after the pack() at the end of initComponents, so that first sizing included
        // the four panels now being hidden.
        showHideElements();
        // Pressing Enter in a focused component that does not handle Enter itself triggers Apply.
        getRootPane().setDefaultButton(acrShell_FluidDesnityDialog_applyButton);
        packSpecial();
        // No action listener is added to the Help button in this class. It is handed to the
        // inherited _helpButton before initHelp receives "ZDENS", the same string initComponents
        // gives to setName.
        _helpButton = acrShell_FluidDesnityDialog_helpButton;
        initHelp("ZDENS");
    }

    /**
     * Prefills the constant-density field with rho, but only while _sandiaFlag is on. Callers must
     * call setSandiaFlag(true) first, or this call does nothing. The text is not checked here, so
     * a value that is not a number is reported only when getDensityCommand parses it on Apply.
     */
    public void setDefaultValue(String rho) {
        if (_sandiaFlag) {
            ConstantDensityTField.setText(rho);
        }
    }

    /**
     * Hides the polynomial, power, linear and gas-law panels. Nothing else in this class makes
     * them visible again, so in the shown code only Constant Density can be picked through the
     * dialog.
     */
    private void showHideElements() {
        polynomialPanel.setVisible(false);
        powerPanel.setVisible(false);
        linearPanel.setVisible(false);
        gasPanel.setVisible(false);
    }

    /**
     * Must be called before setDefaultValue for the prefill to take effect; Apply reads the value
     * again.
     */
    public void setSandiaFlag(boolean flag) {
        _sandiaFlag = flag;
    }

    /**
     * Read by the Apply handler, which copies the flag into the FluidDensityCommand.
     */
    public boolean getSandiaFlag() {
        return _sandiaFlag;
    }

    /**
     * Creates every widget, sets its text, name, size, initial selection and enabled state, and
     * places it with its own GridBagConstraints. jPanel1 has a 10-pixel empty border and becomes
     * the centre of the content pane; it holds the titled jPanel4 in its centre and the button bar
     * jPanel2 at its bottom. Enabled states are set by hand here because each change listener is
     * added after the initial selection and so does not run for it.
     */
    private void initComponents() {
        applyGroup = new ButtonGroup();
        densityGroup = new ButtonGroup();
        compBG = new ButtonGroup();
        buttonGroupDomain = new ButtonGroup();
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        fluidPhasePanel = new JPanel();
        DensityFirstPhaseRButton = new JRadioButton();
        DensitySecondPhaseRButton = new JRadioButton();
        DensityThridPhaseRButton = new JRadioButton();
        jLabel2 = new JLabel();
        ConstantDensityPanel = new JPanel();
        ConstantDensityRButton = new JRadioButton();
        ConstantDensityLabel = new JLabel();
        ConstantDensityTField = new JTextField();
        polynomialPanel = new JPanel();
        polynomialDensityRButton = new JRadioButton();
        polyDensityExpressionLabel = new JLabel();
        polyDensityPLabel = new JLabel();
        polyDensitya1Label = new JLabel();
        polyDensitya2Label = new JLabel();
        polyDensitya3Label = new JLabel();
        polyDensityTField1 = new JTextField();
        polyDensityTField2 = new JTextField();
        polyDensityTField3 = new JTextField();
        polyDensityTField4 = new JTextField();
        powerPanel = new JPanel();
        powerDensityRButton = new JRadioButton();
        powerDensityExpressionLabel1 = new JLabel();
        powerDensitypLabel = new JLabel();
        powerDensityTField1 = new JTextField();
        powerDensitya1Label = new JLabel();
        powerDensityTField2 = new JTextField();
        powerDensityTcLabel = new JLabel();
        powerDensityTField3 = new JTextField();
        powerDensityExpressionLabel2 = new JLabel();
        powerDensityExpressionLabel3 = new JLabel();
        linearPanel = new JPanel();
        linearDensityRButton = new JRadioButton();
        LinearDensityExpressionLabel = new JLabel();
        linearDensitypLabel = new JLabel();
        linearDensityTField1 = new JTextField();
        linearDensitya1Label = new JLabel();
        linearDensityTField2 = new JTextField();
        linearDensityCLabel = new JLabel();
        linearDensityTField3 = new JTextField();
        linearDensitya2Label = new JLabel();
        linearDensityTField4 = new JTextField();
        gasPanel = new JPanel();
        fluidDensityGasLawRButton = new JRadioButton();
        densityGasLawExpression = new JLabel();
        gasReferenceDensityLabel = new JLabel();
        gasReferenceDensityTField = new JTextField();
        gasLawCompressibleRButton = new JRadioButton();
        gasLawIncompressibleRButton = new JRadioButton();
        jPanel5 = new JPanel();
        initialEntireDomainRButton = new JRadioButton();
        initialRegionVolRButton = new JRadioButton();
        initialRegionVolumeCBox = new JComboBox();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        acrShell_FluidDesnityDialog_applyButton = new JButton();
        acrShell_FluidDesnityDialog_cancelButton = new JButton();
        acrShell_FluidDesnityDialog_helpButton = new JButton();
        setTitle("Set Fluid Density");
        setName("ZDENS");
        // Closing the window goes through closeDialog, which hides the dialog and also disposes
        // it; Cancel only hides it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new BorderLayout());
        jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        jPanel4.setLayout(new GridBagLayout());
        jPanel4.setBorder(new TitledBorder(new EtchedBorder()," Fluid Density ",TitledBorder.LEFT,TitledBorder.TOP));
        // The phase panel puts a label in row 0 over the three phase buttons in columns 0 to 2 of
        // row 1.
        fluidPhasePanel.setLayout(new GridBagLayout());
        fluidPhasePanel.setBorder(new TitledBorder("Phase Specifications"));
        DensityFirstPhaseRButton.setSelected(true);
        DensityFirstPhaseRButton.setText("First");
        applyGroup.add(DensityFirstPhaseRButton);
        DensityFirstPhaseRButton.setName("DensityFirstPhaseRButton");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();


        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;


        fluidPhasePanel.add(DensityFirstPhaseRButton, gridBagConstraints1);

        DensitySecondPhaseRButton.setText("Second");
        applyGroup.add(DensitySecondPhaseRButton);
        DensitySecondPhaseRButton.setName("DensitySecondPhaseRButton");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();


        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 1;


        fluidPhasePanel.add(DensitySecondPhaseRButton, gridBagConstraints11);

        DensityThridPhaseRButton.setText("Third");
        applyGroup.add(DensityThridPhaseRButton);
        DensityThridPhaseRButton.setName("DensityThridPhaseRButton");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();


        gridBagConstraints12.gridx = 2;
        gridBagConstraints12.gridy = 1;

        gridBagConstraints12.anchor = GridBagConstraints.WEST;

        // Only the Third column takes extra width. With WEST anchoring, this keeps the three
        // buttons packed to the left as the dialog widens.
        gridBagConstraints12.weightx = 1.0;




        fluidPhasePanel.add(DensityThridPhaseRButton, gridBagConstraints12);

        jLabel2.setText("Apply To :");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();


        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;

        gridBagConstraints4.fill = GridBagConstraints.BOTH;

        gridBagConstraints4.insets = new Insets(4, 0, 0, 0);


        fluidPhasePanel.add(jLabel2, gridBagConstraints4);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();


        // The phase panel spans both columns of jPanel4 in row 1, above the constant-density panel
        // in row 2.
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;

        gridBagConstraints3.gridwidth = 2;

        gridBagConstraints3.fill = GridBagConstraints.BOTH;

        gridBagConstraints3.anchor = GridBagConstraints.WEST;

        gridBagConstraints3.insets = new Insets(2, 10, 2, 0);


        jPanel4.add(fluidPhasePanel, gridBagConstraints3);

        ConstantDensityPanel.setLayout(new GridBagLayout());
        ConstantDensityPanel.setBorder(new TitledBorder("Value Specifications"));
        // Selected before its change listener is added below, so the listener does not run for
        // this. The label and field are left enabled, which matches the selection.
        ConstantDensityRButton.setSelected(true);
        ConstantDensityRButton.setText("Constant Density");
        densityGroup.add(ConstantDensityRButton);
        ConstantDensityRButton.setName("ConstantDensityRButton");
        // A ChangeListener fires on every change to the button's model, such as rollover or press,
        // not only on selection. That is why the handler recomputes everything from isSelected.
        ConstantDensityRButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                ConstantDensityRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();


        gridBagConstraints2.gridwidth = 4;



        gridBagConstraints2.anchor = GridBagConstraints.WEST;

        gridBagConstraints2.weightx = 1.0;




        ConstantDensityPanel.add(ConstantDensityRButton, gridBagConstraints2);

        ConstantDensityLabel.setText("rho =");

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();


        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;

        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;

        gridBagConstraints5.anchor = GridBagConstraints.NORTH;

        gridBagConstraints5.insets = new Insets(0, 10, 0, 5);


        ConstantDensityPanel.add(ConstantDensityLabel, gridBagConstraints5);

        // "1.0" is the starting value. If the user clears the field, Apply sends this default.
        ConstantDensityTField.setText("1.0");
        ConstantDensityTField.setHorizontalAlignment(SwingConstants.RIGHT);
        // Preferred width is 55 pixels and minimum width 40. The polynomial, power and linear
        // fields use the same pair.
        ConstantDensityTField.setPreferredSize(new Dimension(55, 20));
        ConstantDensityTField.setName("ConstantDensityTField");
        ConstantDensityTField.setMinimumSize(new Dimension(40, 20));
        // Enter in this field is sent to the Apply button through
        // ConstantDensityTFieldActionPerformed.
        ConstantDensityTField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ConstantDensityTFieldActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();


        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;

        gridBagConstraints6.anchor = GridBagConstraints.NORTH;

        // weighty 1.0 lets row 1 take spare height, and NORTH anchoring keeps the label and field
        // at its top.
        gridBagConstraints6.weighty = 1.0;


        ConstantDensityPanel.add(ConstantDensityTField, gridBagConstraints6);


        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();


        // The constant panel fills row 2 across both columns of jPanel4.
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;

        gridBagConstraints7.gridwidth = 2;

        gridBagConstraints7.fill = GridBagConstraints.BOTH;

        gridBagConstraints7.anchor = GridBagConstraints.WEST;

        gridBagConstraints7.weightx = 1.0;

        gridBagConstraints7.insets = new Insets(2, 10, 2, 0);


        jPanel4.add(ConstantDensityPanel, gridBagConstraints7);

        polynomialPanel.setLayout(new GridBagLayout());
        polynomialPanel.setBorder(new TitledBorder("Polynomial Specifications"));
        polynomialDensityRButton.setText("Polynomial");
        densityGroup.add(polynomialDensityRButton);
        polynomialDensityRButton.setName("polynomialDensityRButton");
        polynomialDensityRButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                polynomialDensityRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();


        gridBagConstraints8.gridwidth = 2;



        gridBagConstraints8.anchor = GridBagConstraints.WEST;

        gridBagConstraints8.weightx = 1.0;




        polynomialPanel.add(polynomialDensityRButton, gridBagConstraints8);

        // The polynomial widgets start disabled because Constant Density is the initial selection
        // and polynomialDensityRButtonStateChanged has not run yet.
        polyDensityExpressionLabel.setText("rho = p*[1+a1(T*-T)+a2(T*-T)^2+a3(T*-T)^3]");
        polyDensityExpressionLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();


        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 1;

        gridBagConstraints9.gridwidth = 2;

        gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;




        polynomialPanel.add(polyDensityExpressionLabel, gridBagConstraints9);

        polyDensityPLabel.setText("p* =");
        polyDensityPLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();


        // Labels sit in column 0 with a 30-pixel left inset, and each matching field sits in
        // column 1 of the same row. Rows 2 to 5 hold p*, a1, a2 and a3, the order in which
        // getDensityCommand reads them.
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 2;

        gridBagConstraints10.anchor = GridBagConstraints.WEST;

        gridBagConstraints10.insets = new Insets(0, 30, 0, 0);


        polynomialPanel.add(polyDensityPLabel, gridBagConstraints10);

        polyDensitya1Label.setText(" a1 =");
        polyDensitya1Label.setEnabled(false);
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();


        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 3;

        gridBagConstraints13.anchor = GridBagConstraints.WEST;

        gridBagConstraints13.insets = new Insets(0, 30, 0, 0);


        polynomialPanel.add(polyDensitya1Label, gridBagConstraints13);

        polyDensitya2Label.setText("a2 =");
        polyDensitya2Label.setEnabled(false);
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();


        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 4;

        gridBagConstraints14.anchor = GridBagConstraints.WEST;

        gridBagConstraints14.insets = new Insets(0, 30, 0, 0);


        polynomialPanel.add(polyDensitya2Label, gridBagConstraints14);

        polyDensitya3Label.setText("a3=");
        polyDensitya3Label.setEnabled(false);
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();


        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 5;

        gridBagConstraints15.anchor = GridBagConstraints.WEST;

        gridBagConstraints15.insets = new Insets(0, 30, 0, 0);


        polynomialPanel.add(polyDensitya3Label, gridBagConstraints15);

        polyDensityTField1.setPreferredSize(new Dimension(55, 20));
        polyDensityTField1.setName("polyDensityTField1");
        polyDensityTField1.setMinimumSize(new Dimension(40, 20));
        polyDensityTField1.setEnabled(false);
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();


        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 2;

        gridBagConstraints16.anchor = GridBagConstraints.WEST;




        polynomialPanel.add(polyDensityTField1, gridBagConstraints16);

        polyDensityTField2.setPreferredSize(new Dimension(55, 20));
        polyDensityTField2.setName("polyDensityTField2");
        polyDensityTField2.setMinimumSize(new Dimension(40, 20));
        polyDensityTField2.setEnabled(false);
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();


        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 3;

        gridBagConstraints17.anchor = GridBagConstraints.WEST;




        polynomialPanel.add(polyDensityTField2, gridBagConstraints17);

        polyDensityTField3.setPreferredSize(new Dimension(55, 20));
        polyDensityTField3.setName("polyDensityTField3");
        polyDensityTField3.setMinimumSize(new Dimension(40, 20));
        polyDensityTField3.setEnabled(false);
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();


        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 4;

        gridBagConstraints18.anchor = GridBagConstraints.WEST;




        polynomialPanel.add(polyDensityTField3, gridBagConstraints18);

        polyDensityTField4.setPreferredSize(new Dimension(55, 20));
        polyDensityTField4.setName("polyDensityTField4");
        polyDensityTField4.setMinimumSize(new Dimension(40, 20));
        polyDensityTField4.setEnabled(false);
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();


        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 5;

        gridBagConstraints19.anchor = GridBagConstraints.WEST;




        polynomialPanel.add(polyDensityTField4, gridBagConstraints19);

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();


        // The four model panels form a two-by-two block under the constant panel: polynomial at
        // (0,3), power at (1,3), linear at (0,4) and gas law at (1,4).
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 3;

        gridBagConstraints20.fill = GridBagConstraints.BOTH;

        gridBagConstraints20.insets = new Insets(0, 10, 5, 0);


        jPanel4.add(polynomialPanel, gridBagConstraints20);

        powerPanel.setLayout(new GridBagLayout());
        powerPanel.setBorder(new TitledBorder("Power Law Specifications"));
        powerDensityRButton.setText("Power");
        densityGroup.add(powerDensityRButton);
        powerDensityRButton.setName("powerDensityRButton");
        powerDensityRButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                powerDensityRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();


        gridBagConstraints21.gridwidth = 3;

        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;

        gridBagConstraints21.anchor = GridBagConstraints.NORTHWEST;

        gridBagConstraints21.weightx = 1.0;




        powerPanel.add(powerDensityRButton, gridBagConstraints21);

        // The power formula is drawn with three labels. This one spans three columns in row 2;
        // "Tc-T" sits above it in row 1 and "Tc-T*" below it in row 3 of column 1, so the dashes
        // read as a fraction bar.
        powerDensityExpressionLabel1.setText("rho= rho*[-----------]a1");
        powerDensityExpressionLabel1.setEnabled(false);
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();


        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 2;

        gridBagConstraints22.gridwidth = 3;

        gridBagConstraints22.fill = GridBagConstraints.BOTH;



        powerPanel.add(powerDensityExpressionLabel1, gridBagConstraints22);

        powerDensitypLabel.setText("p* =");
        powerDensitypLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();


        // The p*, a1 and Tc labels and fields take rows 4 to 6, the same order POWEr writes them.
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 4;

        gridBagConstraints23.fill = GridBagConstraints.BOTH;

        gridBagConstraints23.insets = new Insets(0, 30, 0, 0);


        powerPanel.add(powerDensitypLabel, gridBagConstraints23);

        powerDensityTField1.setPreferredSize(new Dimension(55, 20));
        powerDensityTField1.setName("powerDensityTField1");
        powerDensityTField1.setMinimumSize(new Dimension(40, 20));
        powerDensityTField1.setEnabled(false);
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();


        gridBagConstraints24.gridx = 1;
        gridBagConstraints24.gridy = 4;

        gridBagConstraints24.anchor = GridBagConstraints.WEST;




        powerPanel.add(powerDensityTField1, gridBagConstraints24);

        powerDensitya1Label.setText("a1 =");
        powerDensitya1Label.setEnabled(false);
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();


        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 5;

        gridBagConstraints27.fill = GridBagConstraints.BOTH;

        gridBagConstraints27.insets = new Insets(0, 30, 0, 0);


        powerPanel.add(powerDensitya1Label, gridBagConstraints27);

        powerDensityTField2.setPreferredSize(new Dimension(55, 20));
        powerDensityTField2.setName("powerDensityTField2");
        powerDensityTField2.setMinimumSize(new Dimension(40, 20));
        powerDensityTField2.setEnabled(false);
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();


        gridBagConstraints28.gridx = 1;
        gridBagConstraints28.gridy = 5;

        gridBagConstraints28.anchor = GridBagConstraints.WEST;




        powerPanel.add(powerDensityTField2, gridBagConstraints28);

        powerDensityTcLabel.setText("Tc =");
        powerDensityTcLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();


        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 6;

        gridBagConstraints29.fill = GridBagConstraints.BOTH;

        gridBagConstraints29.insets = new Insets(0, 30, 0, 0);


        powerPanel.add(powerDensityTcLabel, gridBagConstraints29);

        powerDensityTField3.setPreferredSize(new Dimension(55, 20));
        powerDensityTField3.setName("powerDensityTField3");
        powerDensityTField3.setMinimumSize(new Dimension(40, 20));
        powerDensityTField3.setEnabled(false);
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();


        gridBagConstraints30.gridx = 1;
        gridBagConstraints30.gridy = 6;

        gridBagConstraints30.anchor = GridBagConstraints.WEST;




        powerPanel.add(powerDensityTField3, gridBagConstraints30);

        powerDensityExpressionLabel2.setText("Tc-T");
        powerDensityExpressionLabel2.setEnabled(false);
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();


        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 1;




        powerPanel.add(powerDensityExpressionLabel2, gridBagConstraints25);

        powerDensityExpressionLabel3.setText("Tc-T*");
        powerDensityExpressionLabel3.setEnabled(false);
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();


        gridBagConstraints26.gridx = 1;
        gridBagConstraints26.gridy = 3;




        powerPanel.add(powerDensityExpressionLabel3, gridBagConstraints26);

        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();


        gridBagConstraints31.gridx = 1;
        gridBagConstraints31.gridy = 3;

        gridBagConstraints31.fill = GridBagConstraints.BOTH;

        gridBagConstraints31.insets = new Insets(0, 10, 5, 0);


        jPanel4.add(powerPanel, gridBagConstraints31);

        linearPanel.setLayout(new GridBagLayout());
        linearPanel.setBorder(new TitledBorder("Linear Relationship"));
        linearDensityRButton.setText("Linear");
        densityGroup.add(linearDensityRButton);
        linearDensityRButton.setName("linearDensityRButton");
        linearDensityRButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                linearDensityRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();


        gridBagConstraints32.gridwidth = 10;



        gridBagConstraints32.anchor = GridBagConstraints.WEST;

        gridBagConstraints32.weightx = 1.0;




        linearPanel.add(linearDensityRButton, gridBagConstraints32);

        LinearDensityExpressionLabel.setText("rho=rho*[1+a1(T*-T)+a2(C*-C)]");
        LinearDensityExpressionLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();


        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 1;

        // REMAINDER lets the formula label take every remaining column of row 1.
        gridBagConstraints33.gridwidth = GridBagConstraints.REMAINDER;

        gridBagConstraints33.anchor = GridBagConstraints.NORTHWEST;




        linearPanel.add(LinearDensityExpressionLabel, gridBagConstraints33);

        linearDensitypLabel.setText("rho* =");
        linearDensitypLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();


        // The linear fields run through rows 2 to 5 as rho*, a1, C* and a2, the same order LINEar
        // writes them.
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 2;

        gridBagConstraints34.insets = new Insets(0, 30, 0, 0);


        linearPanel.add(linearDensitypLabel, gridBagConstraints34);

        linearDensityTField1.setPreferredSize(new Dimension(55, 20));
        linearDensityTField1.setName("linearDensityTField1");
        linearDensityTField1.setMinimumSize(new Dimension(40, 20));
        linearDensityTField1.setEnabled(false);
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();


        gridBagConstraints36.gridx = 1;
        gridBagConstraints36.gridy = 2;




        linearPanel.add(linearDensityTField1, gridBagConstraints36);

        linearDensitya1Label.setText("a1 =");
        linearDensitya1Label.setEnabled(false);
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();


        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 3;

        gridBagConstraints37.insets = new Insets(0, 30, 0, 0);


        linearPanel.add(linearDensitya1Label, gridBagConstraints37);

        linearDensityTField2.setPreferredSize(new Dimension(55, 20));
        linearDensityTField2.setName("linearDensityTField2");
        linearDensityTField2.setMinimumSize(new Dimension(40, 20));
        linearDensityTField2.setEnabled(false);
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();


        gridBagConstraints39.gridx = 1;
        gridBagConstraints39.gridy = 3;




        linearPanel.add(linearDensityTField2, gridBagConstraints39);

        linearDensityCLabel.setText("C* =");
        linearDensityCLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();


        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 4;

        gridBagConstraints35.insets = new Insets(0, 30, 0, 0);


        linearPanel.add(linearDensityCLabel, gridBagConstraints35);

        linearDensityTField3.setPreferredSize(new Dimension(55, 20));
        linearDensityTField3.setName("linearDensityTField3");
        linearDensityTField3.setMinimumSize(new Dimension(40, 20));
        linearDensityTField3.setEnabled(false);
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();


        gridBagConstraints38.gridx = 1;
        gridBagConstraints38.gridy = 4;




        linearPanel.add(linearDensityTField3, gridBagConstraints38);

        linearDensitya2Label.setText("a2 =");
        linearDensitya2Label.setEnabled(false);
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();


        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 5;

        gridBagConstraints41.insets = new Insets(0, 30, 0, 0);


        linearPanel.add(linearDensitya2Label, gridBagConstraints41);

        linearDensityTField4.setPreferredSize(new Dimension(55, 20));
        linearDensityTField4.setName("linearDensityTField4");
        linearDensityTField4.setMinimumSize(new Dimension(40, 20));
        linearDensityTField4.setEnabled(false);
        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();


        gridBagConstraints40.gridx = 1;
        gridBagConstraints40.gridy = 5;




        linearPanel.add(linearDensityTField4, gridBagConstraints40);

        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();


        gridBagConstraints42.gridx = 0;
        gridBagConstraints42.gridy = 4;

        gridBagConstraints42.fill = GridBagConstraints.BOTH;

        gridBagConstraints42.insets = new Insets(0, 10, 5, 0);


        jPanel4.add(linearPanel, gridBagConstraints42);

        gasPanel.setLayout(new GridBagLayout());
        gasPanel.setBorder(new TitledBorder("Gas Law Relationship"));
        fluidDensityGasLawRButton.setText("Gas Law");
        densityGroup.add(fluidDensityGasLawRButton);
        fluidDensityGasLawRButton.setName("fluidDensityGasLawRButton");
        fluidDensityGasLawRButton.setPreferredSize(new Dimension(128, 16));
        fluidDensityGasLawRButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                fluidDensityGasLawRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();


        gridBagConstraints43.gridx = 0;
        gridBagConstraints43.gridy = 0;



        gridBagConstraints43.anchor = GridBagConstraints.WEST;

        gridBagConstraints43.weightx = 1.0;




        gasPanel.add(fluidDensityGasLawRButton, gridBagConstraints43);

        densityGasLawExpression.setText("rho=rho+p*/Ru (T+Ta)j(mj/Mj)");
        densityGasLawExpression.setEnabled(false);
        GridBagConstraints gridBagConstraints44 = new GridBagConstraints();


        gridBagConstraints44.gridx = 0;
        gridBagConstraints44.gridy = 1;

        gridBagConstraints44.gridwidth = 2;

        gridBagConstraints44.anchor = GridBagConstraints.WEST;

        gridBagConstraints44.insets = new Insets(0, 10, 0, 0);


        gasPanel.add(densityGasLawExpression, gridBagConstraints44);

        // The label and the reference-density field share row 2; the compressibility buttons take
        // rows 3 and 4.
        gasReferenceDensityLabel.setText("Reference Density = ");
        gasReferenceDensityLabel.setPreferredSize(new Dimension(200, 116));
        gasReferenceDensityLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();


        gridBagConstraints45.gridx = 0;
        gridBagConstraints45.gridy = 2;

        gridBagConstraints45.anchor = GridBagConstraints.WEST;

        gridBagConstraints45.insets = new Insets(0, 10, 0, 0);


        gasPanel.add(gasReferenceDensityLabel, gridBagConstraints45);

        gasReferenceDensityTField.setPreferredSize(new Dimension(55, 20));
        gasReferenceDensityTField.setName("gasReferenceDensityTField");
        gasReferenceDensityTField.setMinimumSize(new Dimension(55, 20));
        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();


        gridBagConstraints46.gridx = 1;
        gridBagConstraints46.gridy = 2;

        gridBagConstraints46.anchor = GridBagConstraints.WEST;




        gasPanel.add(gasReferenceDensityTField, gridBagConstraints46);

        // Both compressibility buttons start disabled and unselected.
        // fluidDensityGasLawRButtonStateChanged enables them when Gas Law is chosen.
        gasLawCompressibleRButton.setText("Compressible");
        compBG.add(gasLawCompressibleRButton);
        gasLawCompressibleRButton.setEnabled(false);
        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();


        gridBagConstraints47.gridx = 0;
        gridBagConstraints47.gridy = 3;

        gridBagConstraints47.fill = GridBagConstraints.VERTICAL;

        gridBagConstraints47.anchor = GridBagConstraints.WEST;

        gridBagConstraints47.insets = new Insets(0, 10, 0, 0);


        gasPanel.add(gasLawCompressibleRButton, gridBagConstraints47);

        gasLawIncompressibleRButton.setText("Incompressible");
        compBG.add(gasLawIncompressibleRButton);
        gasLawIncompressibleRButton.setEnabled(false);
        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();


        gridBagConstraints48.gridx = 0;
        gridBagConstraints48.gridy = 4;

        gridBagConstraints48.anchor = GridBagConstraints.WEST;

        gridBagConstraints48.insets = new Insets(0, 10, 0, 0);


        gasPanel.add(gasLawIncompressibleRButton, gridBagConstraints48);

        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();


        gridBagConstraints49.gridx = 1;
        gridBagConstraints49.gridy = 4;

        gridBagConstraints49.fill = GridBagConstraints.BOTH;

        gridBagConstraints49.insets = new Insets(0, 10, 5, 0);


        jPanel4.add(gasPanel, gridBagConstraints49);

        jPanel5.setLayout(new GridBagLayout());
        jPanel5.setBorder(new TitledBorder("Domain Specifications"));
        // Entire Domain starts selected, which matches the combo box being disabled below.
        initialEntireDomainRButton.setSelected(true);
        initialEntireDomainRButton.setText(" Entire Domain ");
        buttonGroupDomain.add(initialEntireDomainRButton);
        initialEntireDomainRButton.setName("initialEntireDomainRButton");
        GridBagConstraints gridBagConstraints50 = new GridBagConstraints();


        gridBagConstraints50.gridx = 0;
        gridBagConstraints50.gridy = 0;

        gridBagConstraints50.gridwidth = 10;

        gridBagConstraints50.fill = GridBagConstraints.BOTH;

        gridBagConstraints50.anchor = GridBagConstraints.WEST;

        gridBagConstraints50.weightx = 1.0;

        gridBagConstraints50.insets = new Insets(0, 10, 0, 0);


        jPanel5.add(initialEntireDomainRButton, gridBagConstraints50);

        initialRegionVolRButton.setText(" Region(Volume) ");
        buttonGroupDomain.add(initialRegionVolRButton);
        initialRegionVolRButton.setName("initialRegionVolRButton");
        // Only the region button has a listener. Choosing Entire Domain deselects it through
        // buttonGroupDomain, which fires this listener too and disables the combo box.
        initialRegionVolRButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                initialRegionVolRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();


        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 1;

        gridBagConstraints51.fill = GridBagConstraints.BOTH;

        gridBagConstraints51.anchor = GridBagConstraints.SOUTHWEST;

        gridBagConstraints51.insets = new Insets(0, 10, 0, 0);


        jPanel5.add(initialRegionVolRButton, gridBagConstraints51);

        initialRegionVolumeCBox.setMinimumSize(new Dimension(75, 25));
        initialRegionVolumeCBox.setName("initialRegionVolumeCBox");
        initialRegionVolumeCBox.setPreferredSize(new Dimension(75, 25));
        initialRegionVolumeCBox.setEnabled(false);
        GridBagConstraints gridBagConstraints52 = new GridBagConstraints();


        gridBagConstraints52.gridx = 1;
        gridBagConstraints52.gridy = 1;

        gridBagConstraints52.anchor = GridBagConstraints.NORTHWEST;




        jPanel5.add(initialRegionVolumeCBox, gridBagConstraints52);

        GridBagConstraints gridBagConstraints53 = new GridBagConstraints();


        gridBagConstraints53.gridwidth = 2;

        gridBagConstraints53.fill = GridBagConstraints.BOTH;

        gridBagConstraints53.insets = new Insets(2, 10, 2, 0);


        jPanel4.add(jPanel5, gridBagConstraints53);


        jPanel1.add(jPanel4, BorderLayout.CENTER);

        // jPanel3 keeps JPanel's default FlowLayout and sits at the east edge of jPanel2, so
        // Apply, Cancel and Help line up on the right in that order.
        jPanel2.setLayout(new BorderLayout());

        acrShell_FluidDesnityDialog_applyButton.setText("Apply");
        acrShell_FluidDesnityDialog_applyButton.setName("acrShell_FluidDesnityDialog_applyButton");
        acrShell_FluidDesnityDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_FluidDesnityDialog_applyButtonActionPerformed(evt);
            }
        });
        jPanel3.add(acrShell_FluidDesnityDialog_applyButton);


        acrShell_FluidDesnityDialog_cancelButton.setText("Cancel");
        acrShell_FluidDesnityDialog_cancelButton.setName("acrShell_FluidDesnityDialog_cancelButton");
        acrShell_FluidDesnityDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_FluidDesnityDialog_cancelButtonActionPerformed(evt);
            }
        });
        jPanel3.add(acrShell_FluidDesnityDialog_cancelButton);


        acrShell_FluidDesnityDialog_helpButton.setText("Help");
        acrShell_FluidDesnityDialog_helpButton.setName("acrShell_FluidDesnityDialog_helpButton");
        jPanel3.add(acrShell_FluidDesnityDialog_helpButton);


        jPanel2.add(jPanel3, BorderLayout.EAST);


        jPanel1.add(jPanel2, BorderLayout.SOUTH);


        getContentPane().add(jPanel1, BorderLayout.CENTER);


        pack();
    }

    /**
     * Enables the region combo box exactly while Region(Volume) is selected. It reads isSelected
     * rather than the event, so repeated change events from rollover or pressing do no harm.
     */
    private void initialRegionVolRButtonStateChanged(ChangeEvent evt) {
        initialRegionVolumeCBox.setEnabled(initialRegionVolRButton.isSelected());
    }

    /**
     * doClick runs the Apply button's action listener as if the user had clicked it, so Enter in
     * the constant field applies the dialog.
     */
    private void ConstantDensityTFieldActionPerformed(ActionEvent evt) {
        acrShell_FluidDesnityDialog_applyButton.doClick();
    }

    /**
     * Builds and sends the command. The flag and phase go into the command first, then the density
     * text. A null density, or Region(Volume) with no item selected, returns early after a
     * message: the dialog stays open, nothing is written and _sandiaFlag is unchanged. Otherwise
     * the domain text is set, the generated command is written and the dialog hides.
     */
    private void acrShell_FluidDesnityDialog_applyButtonActionPerformed(ActionEvent evt) {
        FluidDensityCommand imc = new FluidDensityCommand();
        CommandPanel commandPanel = _bean.getCommandPanel();

        imc.setSandiaFlag(getSandiaFlag());
        imc.setDensityPhase(getDensityPhase());

        String iDensityDomain = new String("");
        String iDens = getDensityCommand();

        // Null means getDensityCommand has already shown its parse-error message.
        if (null == iDens) return;

        imc.setDensityValue(iDens);

        // Example: First phase, Constant Density "2.5" and Entire Domain give the phase "FIRSt
        // phase", the density "=2.5" and the domain " for entire domain" before
        // generateFreeformCommand combines them.
        if (initialEntireDomainRButton.isSelected())
            imc.setDomain(" for entire domain");
        else {
            // getSelectedItem gives null when the combo box has no selection, for example when it
            // holds no regions.
            Object region = initialRegionVolumeCBox.getSelectedItem();
            if (null == region) {
                JOptionPane.showMessageDialog(this, "Please select a Region(Volume).");
                return;
            }
            // The item's toString becomes the ID, so an item that prints as 3 gives " for Region
            // ID=3".
            imc.setDomain(" for Region ID=" + region.toString());
        }
        // The command panel receives the text under the key "FPC".
        commandPanel.setCommandText("FPC", imc.generateFreeformCommand());
        // Cleared only on this successful path, so the next use of the dialog starts without the
        // flag unless setSandiaFlag is called again.
        _sandiaFlag = false; // reset the sandia flag
        // The dialog is hidden, not disposed, so the fields keep their values if it is shown
        // again.
        setVisible(false);
    }

    /**
     * Maps the selected phase button to its keyword and appends " phase"; for example, Second
     * gives "SECOnd phase". The three checks are separate ifs, and applyGroup keeping a single
     * selection means only one of them assigns.
     */
    private String getDensityPhase() {
        String imPhase = new String();

        if (DensityFirstPhaseRButton.isSelected())
            imPhase = "FIRSt";
        if (DensitySecondPhaseRButton.isSelected())
            imPhase = "SECOnd";
        if (DensityThridPhaseRButton.isSelected())
            imPhase = "THIRd";
        return imPhase + " phase";
    }

    /**
     * Builds the density part of the command from whichever model button is selected. It returns
     * null when a number fails to parse, after showing a message; the caller treats null as
     * "abort". A blank Constant Density field gives "=1.0". Only one block should
     * match. The blocks are separate ifs rather than else-ifs, so densityGroup keeping a single
     * selection is what stops a later block from overwriting an earlier result.
     */
    private String getDensityCommand() {
        String iDens = new String("");

        try {
            if (ConstantDensityRButton.isSelected()) {
                // Surrounding spaces are trimmed, so "  2 " is read as 2.
                String densityValue = ConstantDensityTField.getText().trim();
                Double newDensityValue = new Double(1.0);

                if (densityValue != null && densityValue.length() > 0) {
                    // Double.parseDouble throws NumberFormatException on text such as "abc", which
                    // jumps to the catch below. It also accepts forms such as "2d" or "NaN".
                    newDensityValue = new Double(Double.parseDouble(densityValue));
                }
                // Re-formatting through Double normalises what the user typed. "2" becomes
                // "=2.0", "1e3" becomes "=1000.0", and "Infinity" parses and gives
                // "=Infinity". A blank field gives the 1.0 set above.
                iDens = "=" + Double.toString(newDensityValue.doubleValue());
            }
            // Polynomial reads p*, a1, a2 and a3 from fields 1 to 4, each left at 0.0 when blank.
            // With p* "1000", a1 "2e-4" and the rest blank, the text is "POLYnomial 1000.0  2.0E-4
            // 0.0  0.0". Double.toString switches to E notation below 0.001 and from 10^7 up.
            if (polynomialDensityRButton.isSelected()) {
                Double a1 = new Double(0);
                Double a2 = new Double(0);
                Double a3 = new Double(0);
                Double p = new Double(0);
                String temp1 = new String(polyDensityTField1.getText().trim());

                if (temp1 != null && temp1.length() > 0)
                    p = new Double(Double.parseDouble(temp1));
                String temp2 = new String(polyDensityTField2.getText().trim());

                if (temp2 != null && temp2.length() > 0)
                    a1 = new Double(Double.parseDouble(temp2));
                String temp3 = new String(polyDensityTField3.getText().trim());

                if (temp3 != null && temp3.length() > 0)
                    a2 = new Double(Double.parseDouble(temp3));
                String temp4 = new String(polyDensityTField4.getText().trim());

                if (temp4 != null && temp4.length() > 0)
                    a3 = new Double(Double.parseDouble(temp4));
                // Values in this form are separated by two spaces; the power and linear forms use
                // one.
                iDens = "POLYnomial " + Double.toString(p.doubleValue()) + "  " + Double.toString(a1.doubleValue()) +
                        "  " + Double.toString(a2.doubleValue()) + "  " + Double.toString(a3.doubleValue());
            }
            // Power reads p*, a1 and Tc in that order, with blanks giving 0.0. Fields "1000",
            // "0.5" and "647" give "POWEr 1000.0 0.5 647.0".
            if (powerDensityRButton.isSelected()) {
                Double p = new Double(0);
                Double a1 = new Double(0);
                Double tc = new Double(0);
                String temp1 = new String(powerDensityTField1.getText().trim());

                if (temp1 != null && temp1.length() > 0)
                    p = new Double(Double.parseDouble(temp1));
                String temp2 = new String(powerDensityTField2.getText().trim());

                if (temp2 != null && temp2.length() > 0)
                    a1 = new Double(Double.parseDouble(temp2));
                String temp3 = new String(powerDensityTField3.getText().trim());

                if (temp3 != null && temp3.length() > 0)
                    tc = new Double(Double.parseDouble(temp3));
                iDens = "POWEr " + Double.toString(p.doubleValue()) + " " + Double.toString(a1.doubleValue()) + " " +
                        Double.toString(tc.doubleValue());
            }
            // Linear reads rho*, a1, C* and a2, with blanks giving 0.0. Fields "1000", "2e-4",
            // blank and "0.1" give "LINEar 1000.0 2.0E-4 0.0 0.1".
            if (linearDensityRButton.isSelected()) {
                Double p = new Double(0);
                Double a1 = new Double(0);
                Double c = new Double(0);
                Double a2 = new Double(0);
                String temp1 = new String(linearDensityTField1.getText().trim());

                if (temp1 != null && temp1.length() > 0)
                    p = new Double(Double.parseDouble(temp1));
                String temp2 = new String(linearDensityTField2.getText().trim());

                if (temp2 != null && temp2.length() > 0)
                    a1 = new Double(Double.parseDouble(temp2));
                String temp3 = new String(linearDensityTField3.getText().trim());

                if (temp3 != null && temp3.length() > 0)
                    c = new Double(Double.parseDouble(temp3));
                String temp4 = new String(linearDensityTField4.getText().trim());

                if (temp4 != null && temp4.length() > 0)
                    a2 = new Double(Double.parseDouble(temp4));
                iDens = "LINEar " + Double.toString(p.doubleValue()) + " " + Double.toString(a1.doubleValue()) + " " +
                        Double.toString(c.doubleValue()) + " " + Double.toString(a2.doubleValue());
            }
            // For the gas law, the reference density follows the keywords and is 0.0 if blank.
            // Incompressible with "1.2" gives "GAS law INCOmpressible 1.2"; Compressible, or no
            // choice, gives "GAS law 1.2".
            if (fluidDensityGasLawRButton.isSelected()) {
                Double rho = new Double(0);
                String temp1 = new String(gasReferenceDensityTField.getText().trim());

                if (temp1 != null && temp1.length() > 0)
                    rho = new Double(Double.parseDouble(temp1));
                iDens = "GAS law";
                if (gasLawIncompressibleRButton.isSelected()) iDens += " INCOmpressible";
                iDens += " " + Double.toString(rho.doubleValue());
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Only Real or Integer numbers are allowed For Constant Density");
            return null;
        }
        return iDens;
    }

    /**
     * Enables the gas-law formula, the reference-density label and field, and both compressibility
     * buttons exactly while Gas Law is selected. The compressibility selection is kept while they
     * are disabled.
     */
    private void fluidDensityGasLawRButtonStateChanged(ChangeEvent evt) {
        boolean gls = false;
        gls = fluidDensityGasLawRButton.isSelected();
        densityGasLawExpression.setEnabled(gls);
        gasReferenceDensityLabel.setEnabled(gls);
        gasReferenceDensityTField.setEnabled(gls);
        gasLawCompressibleRButton.setEnabled(gls);
        gasLawIncompressibleRButton.setEnabled(gls);
        return;
    }

    /**
     * Enables the linear formula, its four labels and its four fields while Linear is selected.
     * Field contents are kept while disabled, but getDensityCommand reads them only when Linear is
     * selected.
     */
    private void linearDensityRButtonStateChanged(ChangeEvent evt) {
        boolean lds = false;
        lds = linearDensityRButton.isSelected();
        LinearDensityExpressionLabel.setEnabled(lds);
        linearDensitypLabel.setEnabled(lds);
        linearDensitya1Label.setEnabled(lds);
        linearDensityCLabel.setEnabled(lds);
        linearDensitya2Label.setEnabled(lds);
        linearDensityTField1.setEnabled(lds);
        linearDensityTField2.setEnabled(lds);
        linearDensityTField3.setEnabled(lds);
        linearDensityTField4.setEnabled(lds);
        return;
    }

    /**
     * Enables the three formula labels, the p*, a1 and Tc labels and their fields while Power is
     * selected.
     */
    private void powerDensityRButtonStateChanged(ChangeEvent evt) {
        boolean pds = false;
        pds = powerDensityRButton.isSelected();
        powerDensitypLabel.setEnabled(pds);
        powerDensitya1Label.setEnabled(pds);
        powerDensityTcLabel.setEnabled(pds);
        powerDensityExpressionLabel1.setEnabled(pds);
        powerDensityExpressionLabel2.setEnabled(pds);
        powerDensityExpressionLabel3.setEnabled(pds);
        powerDensityTField1.setEnabled(pds);
        powerDensityTField2.setEnabled(pds);
        powerDensityTField3.setEnabled(pds);
        return;
    }

    /**
     * Enables the polynomial formula, its four labels and its four fields while Polynomial is
     * selected.
     */
    private void polynomialDensityRButtonStateChanged(ChangeEvent evt) {
        boolean pdls = false;
        pdls = polynomialDensityRButton.isSelected();
        polyDensityExpressionLabel.setEnabled(pdls);
        polyDensityPLabel.setEnabled(pdls);
        polyDensitya1Label.setEnabled(pdls);
        polyDensitya2Label.setEnabled(pdls);
        polyDensitya3Label.setEnabled(pdls);
        polyDensityTField1.setEnabled(pdls);
        polyDensityTField2.setEnabled(pdls);
        polyDensityTField3.setEnabled(pdls);
        polyDensityTField4.setEnabled(pdls);
        return;
    }

    /**
     * Enables the rho label and the constant field while Constant Density is selected. Text in a
     * disabled field is kept and still shown.
     */
    private void ConstantDensityRButtonStateChanged(ChangeEvent evt) {
        boolean cds = false;
        cds = ConstantDensityRButton.isSelected();
        ConstantDensityLabel.setEnabled(cds);
        ConstantDensityTField.setEnabled(cds);
        return;
    }

    /** Closes the dialog */
    private void acrShell_FluidDesnityDialog_cancelButtonActionPerformed(ActionEvent evt) {
        // Only hides the dialog: no command is written, and the field values and _sandiaFlag stay
        // as they are for the next showing.
        setVisible(false);
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        // Reached from the window's close box. Unlike Cancel it also disposes the window's native
        // resources; like Cancel it writes no command.
        setVisible(false);
        dispose();
    }
}
