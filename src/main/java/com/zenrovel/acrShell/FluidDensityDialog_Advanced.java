/*
 * Shows a dialog where the user picks one density form (constant, polynomial, power, linear or gas
 * law), a phase and a domain, then turns those choices into one freeform command line. The five
 * form radio buttons share one ButtonGroup, and each has a change listener that enables only the
 * labels and fields of its own panel. On Apply, the phase text, the parsed density text and the
 * domain text are set on a FluidDensityCommand. Its generated string goes to the shell's command
 * panel under the key "FPC", and the dialog is then hidden. initComponents must run before any
 * other member touches the widget fields, because every one of them is created there.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FluidDensityCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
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
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog for the advanced fluid density options; builds the density freeform command.
 */
public class FluidDensityDialog_Advanced extends com.zenrovel.acrShell.acrDialog {

	/**
	 * Builds the widgets, links them to the inherited dialog state, sizes the window and places it
	 * at a random spot. The steps run in order because each later step reads fields that
	 * initComponents has just set.
	 */
	public FluidDensityDialog_Advanced(acrShell parent_shell, ShellBean bean, VisualizerBean v_bean, boolean modal) {
		super(parent_shell, bean, v_bean, modal);
		initComponents();
		// The region combo box is stored in the inherited field before setRegions runs, so these
		// two lines must stay in this order.
		_regionVolumeComboBox = initialRegionVolumeCBox;
		setRegions();
		// When the phase panel is hidden, the user cannot change the phase, and
		// DensityFirstPhaseRButton stays selected from initComponents. getDensityPhase therefore
		// still returns "FIRSt phase".
		fluidPhasePanel.setVisible(Main.isPORFLOW());
		// Pressing Enter anywhere in the dialog fires Apply, which runs the same validation and
		// command building as a click.
		this.getRootPane().setDefaultButton(acrShell_FluidDensityDialog_Advanced_applyButton);
		// pack must come before getSize below; without it the size read for placement would not
		// match the laid-out dialog.
		this.pack();
    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension prefDim = this.getSize();
		// x falls in [0, 0.40 × (screen width − dialog width − 5)) and y in [0, shell height − 5),
		// and the int cast truncates toward zero. Example: screen 1920 wide and dialog 470 wide
		// gives 0.4 × 1445 = 578, so x lies in 0..577. If the dialog is wider than the screen, the
		// bound goes negative and x may be negative too.
		this.setLocation((int)(Math.random() * .40 * (screenSize.width - prefDim.width - 5)), 
                          (int)(Math.random() * (_shell.getShellHeight() - 5 )));
		// Help gets no action listener in initComponents. The button is handed to the inherited
		// field before initHelp is called with "ZDENS", the same string set as the dialog's name.
		_helpButton = acrShell_FluidDensityDialog_Advanced_helpButton;
		initHelp("ZDENS");

	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents() {
        // Four independent groups: applyGroup holds the three phase buttons, densityGroup the five
        // form buttons, compBG the compressible and incompressible pair, and buttonGroupDomain the
        // entire-domain and region pair. A ButtonGroup allows at most one selected button per
        // group.
        applyGroup = new ButtonGroup();
        densityGroup = new ButtonGroup();
        compBG = new ButtonGroup();
        buttonGroupDomain = new ButtonGroup();
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        jPanel7 = new JPanel();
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
        powerDensityExpressionLabel = new JLabel();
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
        LinearDensityExpressionLabel1 = new JLabel();
        gasPanel = new JPanel();
        fluidDensityGasLawRButton = new JRadioButton();
        densityGasLawExpression = new JLabel();
        gasReferenceDensityLabel = new JLabel();
        gasReferenceDensityTField = new JTextField();
        gasLawCompressibleRButton = new JRadioButton();
        gasLawIncompressibleRButton = new JRadioButton();
        densityGasLawExpressionLabel = new JLabel();
        ConstantDensityPanel = new JPanel();
        ConstantDensityRButton = new JRadioButton();
        ConstantDensityLabel = new JLabel();
        ConstantDensityTField = new JTextField();
        fluidPhasePanel = new JPanel();
        DensityFirstPhaseRButton = new JRadioButton();
        DensitySecondPhaseRButton = new JRadioButton();
        DensityThridPhaseRButton = new JRadioButton();
        jPanel5 = new JPanel();
        initialEntireDomainRButton = new JRadioButton();
        initialRegionVolRButton = new JRadioButton();
        initialRegionVolumeCBox = new JComboBox<>();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        acrShell_FluidDensityDialog_Advanced_applyButton = new JButton();
        acrShell_FluidDensityDialog_Advanced_cancelButton = new JButton();
        acrShell_FluidDensityDialog_Advanced_helpButton = new JButton();

        // The content pane holds only jPanel1. jPanel1 holds jPanel4 (phase, value, form and
        // domain sections) above jPanel2 (the button row).
        getContentPane().setLayout(new GridBagLayout());

        setTitle("Set Fluid Density -- Advanced Options");
        setName("ZDENS"); // NOI18N
        // Closing the window goes through closeDialog, which also disposes the dialog. Apply and
        // Cancel only hide it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());

        // The fixed preferred sizes on jPanel1 and jPanel4 give the starting window size, because
        // pack sizes the dialog from these preferred sizes.
        jPanel1.setPreferredSize(new Dimension(464, 580));
        jPanel4.setLayout(new GridBagLayout());

        jPanel4.setMinimumSize(new Dimension(460, 435));
        jPanel4.setPreferredSize(new Dimension(460, 525));
        jPanel7.setLayout(new GridBagLayout());

        // jPanel7 lays the four function-form panels out in a two-by-two grid: polynomial at
        // (0,3), power at (1,3), linear at (0,4) and gas law at (1,4).
        jPanel7.setBorder(new TitledBorder("Functional Form Specifications"));
        polynomialPanel.setLayout(new GridBagLayout());

        polynomialPanel.setMinimumSize(new Dimension(125, 124));
        polynomialDensityRButton.setText("Polynomial");
        densityGroup.add(polynomialDensityRButton);

        polynomialDensityRButton.setName("polynomialDensityRButton");
        // A ChangeListener on a radio button fires on every model change, such as rollover, press
        // and arm, not only on selection. Each handler therefore re-reads isSelected and sets the
        // enabled state from it, instead of toggling.
        polynomialDensityRButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                polynomialDensityRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.weightx = 1.0;
        polynomialPanel.add(polynomialDensityRButton, gridBagConstraints2);

        // The formula is for display only. The four fields below map in order to p*, a1, a2 and
        // a3, and getDensityCommand writes them in that same order.
        polyDensityExpressionLabel.setText("\u03c1 = p*[1+a1(T*-T)+a2(T*-T)^2+a3(T*-T)^3]");

        // Every function-form label and field starts disabled, because Constant is the form
        // selected at build time. Only the listener of the selected form turns its panel on.
        polyDensityExpressionLabel.setEnabled(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        polynomialPanel.add(polyDensityExpressionLabel, gridBagConstraints2);

        polyDensityPLabel.setText("p*  = ");
        polyDensityPLabel.setEnabled(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(0, 30, 0, 0);
        polynomialPanel.add(polyDensityPLabel, gridBagConstraints2);

        polyDensitya1Label.setText("a1 = ");
        polyDensitya1Label.setEnabled(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(0, 30, 0, 0);
        polynomialPanel.add(polyDensitya1Label, gridBagConstraints2);

        polyDensitya2Label.setText("a2 = ");
        polyDensitya2Label.setEnabled(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(0, 30, 0, 0);
        polynomialPanel.add(polyDensitya2Label, gridBagConstraints2);

        polyDensitya3Label.setText("a3 = ");
        polyDensitya3Label.setEnabled(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(0, 30, 0, 0);
        polynomialPanel.add(polyDensitya3Label, gridBagConstraints2);

        // Each coefficient field has a minimum width of 40 and a preferred width of 55, so
        // GridBagLayout can shrink it without collapsing it to zero.
        polyDensityTField1.setMinimumSize(new Dimension(40, 20));
        polyDensityTField1.setName("polyDensityTField1");
        polyDensityTField1.setPreferredSize(new Dimension(55, 20));
        polyDensityTField1.setEnabled(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        polynomialPanel.add(polyDensityTField1, gridBagConstraints2);

        polyDensityTField2.setMinimumSize(new Dimension(40, 20));
        polyDensityTField2.setName("polyDensityTField2");
        polyDensityTField2.setPreferredSize(new Dimension(55, 20));
        polyDensityTField2.setEnabled(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        polynomialPanel.add(polyDensityTField2, gridBagConstraints2);

        polyDensityTField3.setMinimumSize(new Dimension(40, 20));
        polyDensityTField3.setName("polyDensityTField3");
        polyDensityTField3.setPreferredSize(new Dimension(55, 20));
        polyDensityTField3.setEnabled(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        polynomialPanel.add(polyDensityTField3, gridBagConstraints2);

        polyDensityTField4.setMinimumSize(new Dimension(40, 20));
        polyDensityTField4.setName("polyDensityTField4");
        polyDensityTField4.setPreferredSize(new Dimension(55, 20));
        polyDensityTField4.setEnabled(false);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        polynomialPanel.add(polyDensityTField4, gridBagConstraints2);

        // The polynomial panel fills its cell, with a 5-pixel bottom inset separating it from the
        // linear panel below.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
        jPanel7.add(polynomialPanel, gridBagConstraints1);

        powerPanel.setLayout(new GridBagLayout());

        powerDensityRButton.setText("Power");
        densityGroup.add(powerDensityRButton);

        powerDensityRButton.setName("powerDensityRButton");
        powerDensityRButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                powerDensityRButtonStateChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(8, 0, 0, 0);
        powerPanel.add(powerDensityRButton, gridBagConstraints1);

        powerDensityExpressionLabel1.setText("\u03c1 = ");
        powerDensityExpressionLabel1.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        powerPanel.add(powerDensityExpressionLabel1, gridBagConstraints1);

        powerDensitypLabel.setText("p*  =");
        powerDensitypLabel.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 35, 0, 0);
        powerPanel.add(powerDensitypLabel, gridBagConstraints1);

        powerDensityTField1.setPreferredSize(new Dimension(55, 20));
        powerDensityTField1.setName("powerDensityTField1");
        powerDensityTField1.setMinimumSize(new Dimension(40, 20));
        powerDensityTField1.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        powerPanel.add(powerDensityTField1, gridBagConstraints1);

        powerDensitya1Label.setText("a1  =");
        powerDensitya1Label.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 35, 0, 0);
        powerPanel.add(powerDensitya1Label, gridBagConstraints1);

        powerDensityTField2.setPreferredSize(new Dimension(55, 20));
        powerDensityTField2.setName("powerDensityTField2");
        powerDensityTField2.setMinimumSize(new Dimension(40, 20));
        powerDensityTField2.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        powerPanel.add(powerDensityTField2, gridBagConstraints1);

        powerDensityTcLabel.setText("Tc  =");
        powerDensityTcLabel.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 35, 0, 0);
        powerPanel.add(powerDensityTcLabel, gridBagConstraints1);

        powerDensityTField3.setPreferredSize(new Dimension(55, 20));
        powerDensityTField3.setName("powerDensityTField3");
        powerDensityTField3.setMinimumSize(new Dimension(40, 20));
        powerDensityTField3.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        powerPanel.add(powerDensityTField3, gridBagConstraints1);

        powerDensityExpressionLabel2.setText("Tc-T");
        powerDensityExpressionLabel2.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        powerPanel.add(powerDensityExpressionLabel2, gridBagConstraints1);

        powerDensityExpressionLabel3.setText("Tc-T*");
        powerDensityExpressionLabel3.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        powerPanel.add(powerDensityExpressionLabel3, gridBagConstraints1);

        // Three label rows draw the power formula as a fraction. "Tc-T" sits above, this line sits
        // in the middle, and "Tc-T*" sits below, so read it as rho* times ((Tc−T)/(Tc−T*)) raised
        // to a1. The fields map to p*, a1 and Tc in that order.
        powerDensityExpressionLabel.setText("\u03c1*[-----------]a1");
        powerDensityExpressionLabel.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        powerPanel.add(powerDensityExpressionLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 10, 5, 0);
        jPanel7.add(powerPanel, gridBagConstraints1);

        linearPanel.setLayout(new GridBagLayout());

        // The linear panel has only a preferred size and no minimum size, unlike the polynomial
        // and gas panels.
        linearPanel.setPreferredSize(new Dimension(156, 160));
        linearDensityRButton.setText("Linear");
        densityGroup.add(linearDensityRButton);

        linearDensityRButton.setName("linearDensityRButton");
        linearDensityRButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                linearDensityRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.weightx = 1.0;
        linearPanel.add(linearDensityRButton, gridBagConstraints3);

        LinearDensityExpressionLabel.setText("\u03c1 = ");
        LinearDensityExpressionLabel.setEnabled(false);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        linearPanel.add(LinearDensityExpressionLabel, gridBagConstraints3);

        // The linear fields map in order to rho*, a1, C* and a2, matching the order in the formula
        // label and in the LINEar command.
        linearDensitypLabel.setText("rho*= ");
        linearDensitypLabel.setEnabled(false);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(0, 30, 0, 0);
        linearPanel.add(linearDensitypLabel, gridBagConstraints3);

        linearDensityTField1.setPreferredSize(new Dimension(55, 20));
        linearDensityTField1.setName("linearDensityTField1");
        linearDensityTField1.setMinimumSize(new Dimension(40, 20));
        linearDensityTField1.setEnabled(false);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        linearPanel.add(linearDensityTField1, gridBagConstraints3);

        linearDensitya1Label.setText("a1   = ");
        linearDensitya1Label.setEnabled(false);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(0, 30, 0, 0);
        linearPanel.add(linearDensitya1Label, gridBagConstraints3);

        linearDensityTField2.setPreferredSize(new Dimension(55, 20));
        linearDensityTField2.setName("linearDensityTField2");
        linearDensityTField2.setMinimumSize(new Dimension(40, 20));
        linearDensityTField2.setEnabled(false);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        linearPanel.add(linearDensityTField2, gridBagConstraints3);

        linearDensityCLabel.setText("C*   = ");
        linearDensityCLabel.setEnabled(false);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(0, 30, 0, 0);
        linearPanel.add(linearDensityCLabel, gridBagConstraints3);

        linearDensityTField3.setPreferredSize(new Dimension(55, 20));
        linearDensityTField3.setName("linearDensityTField3");
        linearDensityTField3.setMinimumSize(new Dimension(40, 20));
        linearDensityTField3.setEnabled(false);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        linearPanel.add(linearDensityTField3, gridBagConstraints3);

        linearDensitya2Label.setText("a2   = ");
        linearDensitya2Label.setEnabled(false);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 5;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(0, 30, 0, 0);
        linearPanel.add(linearDensitya2Label, gridBagConstraints3);

        linearDensityTField4.setPreferredSize(new Dimension(55, 20));
        linearDensityTField4.setName("linearDensityTField4");
        linearDensityTField4.setMinimumSize(new Dimension(40, 20));
        linearDensityTField4.setEnabled(false);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 5;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        linearPanel.add(linearDensityTField4, gridBagConstraints3);

        // This formula label is enabled by the linear handler and is also re-synced from the
        // gas-law handler.
        LinearDensityExpressionLabel1.setText("\u03c1*[1+a1(T*-T)+a2(C*-C)]");
        LinearDensityExpressionLabel1.setEnabled(false);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        linearPanel.add(LinearDensityExpressionLabel1, gridBagConstraints3);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
        jPanel7.add(linearPanel, gridBagConstraints1);

        gasPanel.setLayout(new GridBagLayout());

        gasPanel.setMinimumSize(new Dimension(225, 140));
        gasPanel.setPreferredSize(new Dimension(225, 160));
        fluidDensityGasLawRButton.setText("Gas Law");
        densityGroup.add(fluidDensityGasLawRButton);

        // The fixed 128×16 preferred size keeps the gas-law button row narrow. The alignmentX
        // value has no effect under GridBagLayout.
        fluidDensityGasLawRButton.setAlignmentX(0.5F);
        fluidDensityGasLawRButton.setName("fluidDensityGasLawRButton");
        fluidDensityGasLawRButton.setPreferredSize(new Dimension(128, 16));
        fluidDensityGasLawRButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                fluidDensityGasLawRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 25, 15, 0);
        gasPanel.add(fluidDensityGasLawRButton, gridBagConstraints);

        densityGasLawExpression.setText("\u03c1 =");
        densityGasLawExpression.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        gasPanel.add(densityGasLawExpression, gridBagConstraints);

        gasReferenceDensityLabel.setText("Reference Density = ");
        gasReferenceDensityLabel.setPreferredSize(new Dimension(200, 116));
        gasReferenceDensityLabel.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gasPanel.add(gasReferenceDensityLabel, gridBagConstraints);

        // Four columns sets the field's preferred width from the font. The 55-pixel minimum keeps
        // it from narrowing further.
        gasReferenceDensityTField.setColumns(4);
        gasReferenceDensityTField.setName("gasReferenceDensityTField");
        gasReferenceDensityTField.setMinimumSize(new Dimension(55, 20));
        gasReferenceDensityTField.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gasPanel.add(gasReferenceDensityTField, gridBagConstraints);

        // Neither compressible nor incompressible is selected at build time. getDensityCommand
        // checks only the incompressible button, so having neither selected produces the same text
        // as compressible.
        gasLawCompressibleRButton.setText("Compressible");
        compBG.add(gasLawCompressibleRButton);

        gasLawCompressibleRButton.setName("gasLawCompressibleRButton");
        gasLawCompressibleRButton.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 45, 0, 0);
        gasPanel.add(gasLawCompressibleRButton, gridBagConstraints);

        gasLawIncompressibleRButton.setText("Incompressible");
        compBG.add(gasLawIncompressibleRButton);

        gasLawIncompressibleRButton.setName("gasLawIncompressibleRButton");
        gasLawIncompressibleRButton.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 45, 0, 0);
        gasPanel.add(gasLawIncompressibleRButton, gridBagConstraints);

        // Like the other formula labels, this is display text only and does not affect the
        // generated command.
        densityGasLawExpressionLabel.setText("\u03c1+p*/Ru (T+Ta)j(mj/Mj)");
        densityGasLawExpressionLabel.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        gasPanel.add(densityGasLawExpressionLabel, gridBagConstraints);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 10, 5, 0);
        jPanel7.add(gasPanel, gridBagConstraints1);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jPanel7, gridBagConstraints4);

        ConstantDensityPanel.setLayout(new GridBagLayout());

        // This panel is the only form panel outside jPanel7. Its button still belongs to
        // densityGroup, so picking any function form deselects Constant.
        ConstantDensityPanel.setBorder(new TitledBorder("Value Specifications"));
        ConstantDensityPanel.setMinimumSize(new Dimension(168, 70));
        ConstantDensityPanel.setPreferredSize(new Dimension(153, 85));
        // The button is selected before its change listener is added, so no handler runs for this
        // starting state. The constant label and field are simply never disabled here, which
        // leaves them enabled to match.
        ConstantDensityRButton.setSelected(true);
        ConstantDensityRButton.setText("Constant Density");
        densityGroup.add(ConstantDensityRButton);

        ConstantDensityRButton.setName("ConstantDensityRButton");
        ConstantDensityRButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                ConstantDensityRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridwidth = 4;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.weightx = 1.0;
        ConstantDensityPanel.add(ConstantDensityRButton, gridBagConstraints5);

        ConstantDensityLabel.setText("\u03c1 = ");
        gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(0, 10, 0, 5);
        gridBagConstraints5.anchor = GridBagConstraints.NORTH;
        ConstantDensityPanel.add(ConstantDensityLabel, gridBagConstraints5);

        ConstantDensityTField.setHorizontalAlignment(SwingConstants.RIGHT);
        // The field is pre-filled with 1.0, and a blank entry also falls back to 1.0 in
        // getDensityCommand, so a constant density is always produced unless the text fails to
        // parse.
        ConstantDensityTField.setText("1.0");
        ConstantDensityTField.setMinimumSize(new Dimension(40, 20));
        ConstantDensityTField.setName("ConstantDensityTField");
        ConstantDensityTField.setPreferredSize(new Dimension(55, 20));
        gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.anchor = GridBagConstraints.NORTH;
        gridBagConstraints5.weighty = 1.0;
        ConstantDensityPanel.add(ConstantDensityTField, gridBagConstraints5);

        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(2, 3, 2, 3);
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 1.0;
        jPanel4.add(ConstantDensityPanel, gridBagConstraints4);

        fluidPhasePanel.setLayout(new GridBagLayout());

        fluidPhasePanel.setBorder(new TitledBorder("Phase Specifications"));
        // First is the default phase. With the ButtonGroup, the user can move the selection but
        // cannot clear it.
        DensityFirstPhaseRButton.setSelected(true);
        DensityFirstPhaseRButton.setText("First");
        applyGroup.add(DensityFirstPhaseRButton);

        DensityFirstPhaseRButton.setName("DensityFirstPhaseRButton");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        fluidPhasePanel.add(DensityFirstPhaseRButton, gridBagConstraints6);

        DensitySecondPhaseRButton.setText("Second");
        applyGroup.add(DensitySecondPhaseRButton);

        DensitySecondPhaseRButton.setName("DensitySecondPhaseRButton");
        gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        fluidPhasePanel.add(DensitySecondPhaseRButton, gridBagConstraints6);

        DensityThridPhaseRButton.setText("Third");
        applyGroup.add(DensityThridPhaseRButton);

        DensityThridPhaseRButton.setName("DensityThridPhaseRButton");
        gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.weightx = 1.0;
        fluidPhasePanel.add(DensityThridPhaseRButton, gridBagConstraints6);

        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(2, 3, 2, 3);
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        jPanel4.add(fluidPhasePanel, gridBagConstraints4);

        jPanel5.setLayout(new GridBagLayout());

        jPanel5.setBorder(new TitledBorder("Domain Specifications"));
        // Entire domain is the default, so the region combo box starts disabled (set below) until
        // the region button is chosen.
        initialEntireDomainRButton.setSelected(true);
        initialEntireDomainRButton.setText(" Entire Domain ");
        buttonGroupDomain.add(initialEntireDomainRButton);

        initialEntireDomainRButton.setName("initialEntireDomainRButton");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.gridwidth = 10;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.insets = new Insets(0, 10, 0, 0);
        jPanel5.add(initialEntireDomainRButton, gridBagConstraints7);

        initialRegionVolRButton.setText(" Region(Volume) ");
        buttonGroupDomain.add(initialRegionVolRButton);

        initialRegionVolRButton.setName("initialRegionVolRButton");
        // This listener is the only place where the combo box's enabled state changes after build.
        initialRegionVolRButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                initialRegionVolRButtonStateChanged(evt);
            }
        });

        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints7.insets = new Insets(0, 10, 0, 0);
        jPanel5.add(initialRegionVolRButton, gridBagConstraints7);

        initialRegionVolumeCBox.setMinimumSize(new Dimension(75, 25));
        initialRegionVolumeCBox.setName("initialRegionVolumeCBox");
        initialRegionVolumeCBox.setPreferredSize(new Dimension(75, 25));
        // Because the combo box starts disabled, a region is only read on Apply when
        // initialRegionVolRButton is selected.
        initialRegionVolumeCBox.setEnabled(false);
        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(initialRegionVolumeCBox, gridBagConstraints7);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new Insets(2, 3, 2, 3);
        jPanel4.add(jPanel5, gridBagConstraints8);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(jPanel4, gridBagConstraints9);

        jPanel2.setLayout(new BorderLayout());

        acrShell_FluidDensityDialog_Advanced_applyButton.setText("Apply");
        acrShell_FluidDensityDialog_Advanced_applyButton.setName("acrShell_FluidDensityDialog_Advanced_applyButton");
        // Apply validates all input first and sends a command only when every check passes.
        // Otherwise the dialog stays open with the user's entries intact.
        acrShell_FluidDensityDialog_Advanced_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_FluidDensityDialog_Advanced_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_FluidDensityDialog_Advanced_applyButton);

        acrShell_FluidDensityDialog_Advanced_cancelButton.setText("Cancel");
        acrShell_FluidDensityDialog_Advanced_cancelButton.setName("acrShell_FluidDensityDialog_Advanced_cancelButton");
        acrShell_FluidDensityDialog_Advanced_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_FluidDensityDialog_Advanced_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_FluidDensityDialog_Advanced_cancelButton);

        acrShell_FluidDensityDialog_Advanced_helpButton.setText("Help");
        acrShell_FluidDensityDialog_Advanced_helpButton.setName("acrShell_FluidDensityDialog_Advanced_helpButton");
        // Help is added to the button row with no listener of its own in this method.
        jPanel3.add(acrShell_FluidDensityDialog_Advanced_helpButton);

        jPanel2.add(jPanel3, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(jPanel2, gridBagConstraints10);

        // A bare GridBagConstraints centres jPanel1 in the content pane at its preferred size.
        getContentPane().add(jPanel1, new GridBagConstraints());

        // The constructor calls pack again after adjusting panels, because hiding the phase panel
        // changes the needed size.
        pack();
    }//GEN-END:initComponents

	/**
	 * This event also fires when the region button is deselected, because choosing Entire Domain
	 * clears it through the group. That keeps the combo box disabled whenever the region button is
	 * off.
	 */
	private void initialRegionVolRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_initialRegionVolRButtonStateChanged
		initialRegionVolumeCBox.setEnabled(initialRegionVolRButton.isSelected());
	}//GEN-LAST:event_initialRegionVolRButtonStateChanged

	/**
	 * Order: phase text, then density text (null stops everything), then domain text (a missing
	 * region stops everything), then one call that sends the generated command and hides the
	 * dialog. Nothing reaches the command panel unless all steps succeed.
	 */
	private void acrShell_FluidDensityDialog_Advanced_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_FluidDensityDialog_Advanced_applyButtonActionPerformed
		final FluidDensityCommand densityCommand = new FluidDensityCommand();
		// The command panel is fetched up front but used only on the success path at the end.
		CommandPanel p=_bean.getCommandPanel();
		densityCommand.setDensityPhase(getDensityPhase());
		// Starts as an empty string and is always replaced by one of the two branches below before
		// it is set on the command.
		String domain_string = new String("");
		String density_Command = getDensityCommand();
		
		// getDensityCommand has already shown its own message. Returning here leaves the dialog
		// visible so the user can correct the bad field.
		if ( null == density_Command) return;
		
		densityCommand.setDensityValue(density_Command);
		
		if(initialEntireDomainRButton.isSelected()){
			domain_string =" for entire domain";
		} else {
			// The selected item's toString becomes the region ID. Example: item 3 gives " for
			// Region ID=3". With no selection, a message is shown and nothing is sent.
			Object region = initialRegionVolumeCBox.getSelectedItem();
			if (null == region) {
				JOptionPane.showMessageDialog(this, "Please select a Region(Volume).");
				return;
			}
			domain_string =" for Region ID=" + region.toString();
		}
		// The domain text starts with a space, e.g. " for entire domain", so it can follow the
		// other parts without extra padding.
		densityCommand.setDomain(domain_string);
		
		
		// The command panel receives the full text from FluidDensityCommand under the "FPC" key.
		p.setCommandText("FPC", densityCommand.generateFreeformCommand());
		// The dialog is hidden, not disposed, so the same instance keeps its field values if it is
		// shown again.
		this.setVisible(false);
		
	}//GEN-LAST:event_acrShell_FluidDensityDialog_Advanced_applyButtonActionPerformed

	/**
	 * Returns the selected phase keyword plus " phase", e.g. "SECOnd phase". applyGroup allows
	 * only one selection, so at most one branch assigns. If no button were selected, the result
	 * would be " phase".
	 */
	private String getDensityPhase() {
		String densityPhase = new String();
		if (DensityFirstPhaseRButton.isSelected()) { densityPhase = "FIRSt";}
		if (DensitySecondPhaseRButton.isSelected()) { densityPhase = "SECOnd"; }
		if (DensityThridPhaseRButton.isSelected()) { densityPhase = "THIRd"; }
		return densityPhase + " phase";
	}

	/** Builds the density value part of the command; returns null if a field is not a number. */
	private String getDensityCommand() {
		// The five form checks run one after another, and densityGroup ensures exactly one is
		// selected, so exactly one block builds the result. If none were selected, the empty
		// string would be returned.
		String densityCommand = new String("");
		try {
			if (ConstantDensityRButton.isSelected()){
				Double value;
				// trim removes surrounding spaces, so a field holding only spaces counts as blank
				// and takes the default.
				String dens_str = ConstantDensityTField.getText().trim();
				value = new Double(1.0);
				// A blank Constant field skips this block, so the value 1.0 set above is used.
				if(dens_str != null && !(dens_str.length()<=0)){
				value = new Double(dens_str);
				}
				// Double.toString normalises the text: "2.5" gives "=2.5", "3" gives "=3.0", and
				// "1e-4" gives "=1.0E-4".
				densityCommand = "=" + Double.toString(value);
			}  
			if (polynomialDensityRButton.isSelected()){
				Double val, val1, val2, val3;
				// All four values start at 0.0. Each is replaced, not modified, when its field has
				// text, so a blank coefficient becomes 0.0 in the command.
				val=val1=val2=val3=new Double(0.0);
				String t1_str = new String(polyDensityTField1.getText().trim());
				if(t1_str != null && !(t1_str.length()<=0)){
				val = new Double(t1_str);
				}
				String t2_str = new String(polyDensityTField2.getText().trim());
				if(t2_str != null && !(t2_str.length()<=0)){
				val1 = new Double(t2_str);
				}
				String t3_str = new String(polyDensityTField3.getText().trim());
				if(t3_str != null && !(t3_str.length()<=0)){
				val2 = new Double(t3_str);
				}
				String t4_str = new String(polyDensityTField4.getText().trim());
				if(t4_str != null && !(t4_str.length()<=0)){
				val3 = new Double(t4_str);
				}
				// Values are joined with two spaces. Example: fields 1000, 0.2, blank, blank give
				// "POLYnomial 1000.0  0.2  0.0  0.0".
				densityCommand = "POLYnomial " + Double.toString(val) +"  " + 
				Double.toString(val1) + "  " + Double.toString(val2) + "  " + Double.toString(val3);
			}
			// The power form reads p*, a1 and Tc. Each blank field becomes 0.0, the same as in the
			// other function forms.
			if (powerDensityRButton.isSelected()){
				Double val, val1, val2;
				val=val1=val2=new Double(0.0);
				String t1_str = new String(powerDensityTField1.getText().trim());
				if(t1_str != null && !(t1_str.length()<=0)){
				val = new Double(t1_str);
				}
				String t2_str = new String(powerDensityTField2.getText().trim());
				if(t2_str != null && !(t2_str.length()<=0)){
				val1 = new Double(t2_str);
				}
				String t3_str = new String(powerDensityTField3.getText().trim());
				if(t3_str != null && !(t3_str.length()<=0)){
				val2 = new Double(t3_str);
				}
				// Values are joined with single spaces. Example: fields 998, 0.5, 647 give "POWEr
				// 998.0 0.5 647.0".
				densityCommand = "POWEr " + Double.toString(val) + " " + Double.toString(val1) + " " + Double.toString(val2);
			}
			// The linear form reads rho*, a1, C* and a2 in screen order from top to bottom.
			if (linearDensityRButton.isSelected()){
				Double val, val1, val2, val3;
				val=val1=val2=val3=new Double(0.0);
				String t1_str = new String(linearDensityTField1.getText().trim());
				if(t1_str != null && !(t1_str.length()<=0)){
				val = new Double(t1_str);
				}
				String t2_str = new String(linearDensityTField2.getText().trim());
				if(t2_str != null && !(t2_str.length()<=0)){
				val1 = new Double(t2_str);
				}
				String t3_str = new String(linearDensityTField3.getText().trim());
				if(t3_str != null && !(t3_str.length()<=0)){
				val2 = new Double(t3_str);
				}
				String t4_str = new String(linearDensityTField4.getText().trim());
				if(t4_str != null && !(t4_str.length()<=0)){
				val3 = new Double(t4_str);
				}
				// Example: fields 1000, 2.1e-4, blank, 0.75 give "LINEar 1000.0 2.1E-4 0.0 0.75".
				// Double.toString switches to E notation for values below 1e-3.
				densityCommand = "LINEar " + Double.toString(val) + " " + Double.toString(val1) + " " + 
				Double.toString(val2) + " " + Double.toString(val3);
			}
			// Only the reference density is read. A blank field gives 0.0.
			if (fluidDensityGasLawRButton.isSelected()){
				Double val2;
				val2 = new Double(0.0);
				String t5_str = new String(gasReferenceDensityTField.getText().trim());
				if(t5_str != null && !(t5_str.length()<=0)){
				val2 = new Double(t5_str);
				}
				densityCommand = "GAS law";
				// The keyword is added only when Incompressible is selected. Example:
				// incompressible with 1.2 gives "GAS law INCOmpressible 1.2", and compressible or
				// no choice gives "GAS law 1.2".
				if (gasLawIncompressibleRButton.isSelected()) { densityCommand = densityCommand + " INCOmpressible";  }
				densityCommand = densityCommand + " " + Double.toString(val2);
			}
		} catch (Exception ex) {
			// Any parse failure in the block that ran lands here, for example "abc" or "1,5" in a
			// field. One message covers all forms, and null tells Apply to stop without sending.
			JOptionPane.showMessageDialog(this, 
			                              "A 'Number Format Exception' has Occured: Only Real or Integer numbers are allowed For Selected Density Option Values." );
            return null;
		}
		return densityCommand;
	}

	/**
	 * Enables the gas-law formula, reference-density field and compressibility buttons only while
	 * Gas Law is selected. It also sets the linear formula label from the linear button's state.
	 */
	private void fluidDensityGasLawRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_fluidDensityGasLawRButtonStateChanged
		boolean flag = fluidDensityGasLawRButton.isSelected();
		densityGasLawExpression.setEnabled(flag);
		densityGasLawExpressionLabel.setEnabled(flag);
		// This line reads linearDensityRButton rather than flag, so the linear formula label
		// follows the linear selection even when this gas-law handler runs.
		LinearDensityExpressionLabel1.setEnabled(linearDensityRButton.isSelected());
		gasReferenceDensityLabel.setEnabled(flag);
		gasReferenceDensityTField.setEnabled(flag);
		gasLawCompressibleRButton.setEnabled(flag);
		gasLawIncompressibleRButton.setEnabled(flag);
	}//GEN-LAST:event_fluidDensityGasLawRButtonStateChanged

	/**
	 * When another form is picked, the group deselects Linear and this handler fires again with
	 * flag false. That disables the whole linear panel, so only the chosen form's fields stay
	 * editable.
	 */
	private void linearDensityRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_linearDensityRButtonStateChanged
		boolean flag = linearDensityRButton.isSelected();
		LinearDensityExpressionLabel.setEnabled(flag);
		LinearDensityExpressionLabel1.setEnabled(flag);
		linearDensitypLabel.setEnabled(flag);
		linearDensitya1Label.setEnabled(flag);
		linearDensityCLabel.setEnabled(flag);
		linearDensitya2Label.setEnabled(flag);
		linearDensityTField1.setEnabled(flag);
		linearDensityTField2.setEnabled(flag);
		linearDensityTField3.setEnabled(flag);
		linearDensityTField4.setEnabled(flag);
	}//GEN-LAST:event_linearDensityRButtonStateChanged

	/**
	 * All three power fields and the four formula labels follow the power button's selection, in
	 * the same way as the other form handlers.
	 */
	private void powerDensityRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_powerDensityRButtonStateChanged
		boolean flag = powerDensityRButton.isSelected();
		powerDensitypLabel.setEnabled(flag);
		powerDensitya1Label.setEnabled(flag);
		powerDensityTcLabel.setEnabled(flag);
		powerDensityExpressionLabel1.setEnabled(flag);
		powerDensityExpressionLabel.setEnabled(flag);
		powerDensityExpressionLabel2.setEnabled(flag);
		powerDensityExpressionLabel3.setEnabled(flag);
		powerDensityTField1.setEnabled(flag);
		powerDensityTField2.setEnabled(flag);
		powerDensityTField3.setEnabled(flag);
	}//GEN-LAST:event_powerDensityRButtonStateChanged

	/**
	 * Enables the four polynomial coefficient fields and their labels only while Polynomial is
	 * selected.
	 */
	private void polynomialDensityRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_polynomialDensityRButtonStateChanged
		boolean flag = polynomialDensityRButton.isSelected();
		polyDensityExpressionLabel.setEnabled(flag);        
		polyDensityPLabel.setEnabled(flag);
		polyDensitya1Label.setEnabled(flag);
		polyDensitya2Label.setEnabled(flag);
		polyDensitya3Label.setEnabled(flag);
		polyDensityTField1.setEnabled(flag);
		polyDensityTField2.setEnabled(flag);
		polyDensityTField3.setEnabled(flag);
		polyDensityTField4.setEnabled(flag);
	}//GEN-LAST:event_polynomialDensityRButtonStateChanged

	/**
	 * Only the rho label and the value field are toggled. The constant panel's title and button
	 * stay enabled at all times.
	 */
	private void ConstantDensityRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_ConstantDensityRButtonStateChanged
		boolean flag = ConstantDensityRButton.isSelected();
		ConstantDensityLabel.setEnabled(flag);
		ConstantDensityTField.setEnabled(flag);
	}//GEN-LAST:event_ConstantDensityRButtonStateChanged

	/**
	 * Hides without building or sending anything. Edits stay in the fields for the next time this
	 * instance is shown.
	 */
	private void acrShell_FluidDensityDialog_Advanced_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_FluidDensityDialog_Advanced_cancelButtonActionPerformed
		this.setVisible(false);
	}//GEN-LAST:event_acrShell_FluidDensityDialog_Advanced_cancelButtonActionPerformed

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
		// dispose releases the window's native resources after hiding. Only this path does so;
		// Apply and Cancel just hide.
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JLabel ConstantDensityLabel;
	private JPanel ConstantDensityPanel;
	/**
	 * Selected at build time and part of densityGroup with the four function-form buttons.
	 */
	private JRadioButton ConstantDensityRButton;
	private JTextField ConstantDensityTField;
	/**
	 * The three phase buttons map to the keywords FIRSt, SECOnd and THIRd in getDensityPhase.
	 */
	private JRadioButton DensityFirstPhaseRButton;
	private JRadioButton DensitySecondPhaseRButton;
	private JRadioButton DensityThridPhaseRButton;
	private JLabel LinearDensityExpressionLabel;
	private JLabel LinearDensityExpressionLabel1;
	private JButton acrShell_FluidDensityDialog_Advanced_applyButton;
	private JButton acrShell_FluidDensityDialog_Advanced_cancelButton;
	private JButton acrShell_FluidDensityDialog_Advanced_helpButton;
	/**
	 * Despite its name, this group holds the three phase buttons.
	 */
	private ButtonGroup applyGroup;
	/**
	 * This group holds the entire-domain and region buttons. Its selection decides whether the
	 * combo box is read on Apply.
	 */
	private ButtonGroup buttonGroupDomain;
	/**
	 * This group holds compressible and incompressible, and starts with neither selected.
	 */
	private ButtonGroup compBG;
	private JLabel densityGasLawExpression;
	private JLabel densityGasLawExpressionLabel;
	/**
	 * This group holds all five density-form buttons, which makes each form check in
	 * getDensityCommand exclusive.
	 */
	private ButtonGroup densityGroup;
	private JRadioButton fluidDensityGasLawRButton;
	private JPanel fluidPhasePanel;
	private JRadioButton gasLawCompressibleRButton;
	private JRadioButton gasLawIncompressibleRButton;
	private JPanel gasPanel;
	private JLabel gasReferenceDensityLabel;
	/**
	 * Parsed as the gas-law reference density. Blank text becomes 0.0.
	 */
	private JTextField gasReferenceDensityTField;
	private JRadioButton initialEntireDomainRButton;
	private JRadioButton initialRegionVolRButton;
	/**
	 * Also stored in the inherited region combo field by the constructor. Each item's toString
	 * becomes the region ID on Apply.
	 */
	private JComboBox initialRegionVolumeCBox;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel7;
	private JLabel linearDensityCLabel;
	private JRadioButton linearDensityRButton;
	/**
	 * Parsed in order as rho*, a1, C* and a2 for the LINEar command.
	 */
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
	/**
	 * Parsed in order as p*, a1, a2 and a3 for the POLYnomial command.
	 */
	private JTextField polyDensityTField1;
	private JTextField polyDensityTField2;
	private JTextField polyDensityTField3;
	private JTextField polyDensityTField4;
	private JLabel polyDensitya1Label;
	private JLabel polyDensitya2Label;
	private JLabel polyDensitya3Label;
	private JRadioButton polynomialDensityRButton;
	private JPanel polynomialPanel;
	private JLabel powerDensityExpressionLabel;
	private JLabel powerDensityExpressionLabel1;
	private JLabel powerDensityExpressionLabel2;
	private JLabel powerDensityExpressionLabel3;
	private JRadioButton powerDensityRButton;
	/**
	 * Parsed in order as p*, a1 and Tc for the POWEr command.
	 */
	private JTextField powerDensityTField1;
	private JTextField powerDensityTField2;
	private JTextField powerDensityTField3;
	private JLabel powerDensityTcLabel;
	private JLabel powerDensitya1Label;
	private JLabel powerDensitypLabel;
	private JPanel powerPanel;
	// End of variables declaration//GEN-END:variables

}
