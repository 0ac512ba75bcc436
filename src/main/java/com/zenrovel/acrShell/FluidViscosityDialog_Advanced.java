/*
 * Collects a fluid viscosity setting, meaning a phase, one of three viscosity functions with its
 * coefficients and an optional field flag, and turns it into a freeform command string sent to the
 * shell's command panel. The constructor builds the controls through initComponents, preselects
 * the constant function and shows the phase panel only in PORFLOW mode. The three function radio
 * handlers switch the parameter card and enable only that function's text fields. Apply creates a
 * new ViscosityCommand, sets the phase, then calls getFunction to parse the fields and store the
 * function text. Only when parsing succeeds does it add the field flag, send the command and hide
 * the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.ViscosityCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Extends acrDialog, from which the _shell, _bean and _helpButton members and initHelp come; the
 * parent must be an acrShell.
 */
public class FluidViscosityDialog_Advanced extends acrDialog {
   /**
    * Replaced with a new instance on every Apply before getFunction runs, so getFunction always
    * writes into the command being built for the current press.
    */
   ViscosityCommand viscosityCommand;
   /**
    * Phase, function and field keyword strings from the last Apply; they keep their values between
    * presses, and each press overwrites them.
    */
   private String _phase = "";
   private String _function = "";
   private String _field = "";
   private JLabel ConstantDensityLabel;
   private JPanel ConstantDensityPanel;
   private JRadioButton ConstantViscosityRButton;
   private JTextField ConstantViscosityTField;
   private JRadioButton ExponentialViscosityRButton;
   private JTextField ExponentialViscositya1;
   private JTextField ExponentialViscosityuo;
   private JRadioButton ViscosityFirstPhaseRButton;
   private JRadioButton ViscositySecondPhaseRButton;
   private JRadioButton ViscosityThridPhaseRButton;
   private JButton acrShell_FluidViscosityDialog_Advanced_applyButton;
   private JButton acrShell_FluidViscosityDialog_Advanced_cancelButton;
   private JButton acrShell_FluidViscosityDialog_Advanced_helpButton;
   /**
    * Groups the three phase buttons so only one phase can be selected; First is preselected in
    * initComponents.
    */
   private ButtonGroup applyGroup;
   private ButtonGroup compBG;
   /**
    * Groups the constant, polynomial and exponential function buttons, so exactly one function
    * handler's state is active at a time.
    */
   private ButtonGroup densityGroup;
   private JPanel fluidPhasePanel;
   private JCheckBox jCheckBox1;
   private JLabel jLabel1;
   private JLabel jLabel2;
   private JLabel jLabel3;
   private JLabel jLabel4;
   private JPanel jPanel1;
   private JPanel jPanel2;
   private JPanel jPanel3;
   private JPanel jPanel4;
   private JPanel jPanel5;
   private JPanel jPanel6;
   private JPanel jPanel7;
   private JPanel jPanel8;
   /**
    * Holds the three parameter cards under a CardLayout; the function radio handlers switch
    * between them by card name.
    */
   private JPanel jPanel9;
   private JLabel polyDensityPLabel;
   private JLabel polyDensitya1Label;
   private JLabel polyDensitya2Label;
   private JLabel polyDensitya3Label;
   private JTextField polyViscosityTField1;
   private JTextField polyViscosityTField2;
   private JTextField polyViscosityTField3;
   private JTextField polyViscosityTField4;
   private JPanel polynomialPanel;
   private JRadioButton polynomialViscosityRButton;
   private JLabel powerDensitya1Label;
   private JLabel powerDensitypLabel;
   private JPanel powerPanel;

   /**
    * Constructor.
    *
    * @param parent Reference to the parent for this dialog.
    * @param bean Reference to the ShellBean.
    * @param visBean Reference to the VisualizerBean.
    * @param modal Whether or not this dialog should be modal.
    */
   public FluidViscosityDialog_Advanced(acrShell parent, ShellBean bean, VisualizerBean visBean, boolean modal) {
      // Runs first because the inherited _shell and _bean members used below and in the Apply
      // handler come from acrDialog.
      super(parent, bean, visBean, modal);
      initComponents();

      // setSelected does not fire the ActionListener, so the constant handler does not run here;
      // the enabled state comes from the defaults set in initComponents, where only the constant
      // field starts enabled.
      ConstantViscosityRButton.setSelected(true);
      // When the phase panel is hidden, First stays selected, so Apply still sends the first-phase
      // keyword.
      fluidPhasePanel.setVisible(Main.isPORFLOW());
      // Pressing Enter anywhere in the dialog triggers Apply.
      getRootPane().setDefaultButton(acrShell_FluidViscosityDialog_Advanced_applyButton);
      // Packs again after the phase panel's visibility may have changed, and before getSize, so
      // the size used for placement is the real one.
      pack();
      // place the dialog at a random location within the screen width and shell height
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension dialogSize = getSize();
      // The x range shrinks the free screen width by 0.4; for example a 1920 pixel screen and a
      // 400 pixel dialog give x from 0 up to about 606, while y falls anywhere from 0 to the shell
      // height minus 5.
      setLocation((int)(Math.random() * 0.4 * (screen.width - dialogSize.width - 5)), (int)(Math.random() * (_shell.getShellHeight() - 5)));
      // The Help button is handed to the inherited _helpButton member before initHelp is called
      // with the ZVISC topic key.
      _helpButton = acrShell_FluidViscosityDialog_Advanced_helpButton;
      initHelp("ZVISC");
   }

   private void initComponents()
   {
      applyGroup = new ButtonGroup();
      densityGroup = new ButtonGroup();
      compBG = new ButtonGroup();
      jPanel7 = new JPanel();
      fluidPhasePanel = new JPanel();
      ViscosityFirstPhaseRButton = new JRadioButton();
      ViscositySecondPhaseRButton = new JRadioButton();
      ViscosityThridPhaseRButton = new JRadioButton();
      jPanel5 = new JPanel();
      jPanel4 = new JPanel();
      ConstantViscosityRButton = new JRadioButton();
      polynomialViscosityRButton = new JRadioButton();
      ExponentialViscosityRButton = new JRadioButton();
      jPanel9 = new JPanel();
      ConstantDensityPanel = new JPanel();
      ConstantDensityLabel = new JLabel();
      ConstantViscosityTField = new JTextField();
      jPanel8 = new JPanel();
      jPanel1 = new JPanel();
      jLabel1 = new JLabel();
      polynomialPanel = new JPanel();
      polyDensityPLabel = new JLabel();
      polyViscosityTField1 = new JTextField();
      polyDensitya1Label = new JLabel();
      polyViscosityTField2 = new JTextField();
      polyDensitya2Label = new JLabel();
      polyViscosityTField3 = new JTextField();
      polyDensitya3Label = new JLabel();
      polyViscosityTField4 = new JTextField();
      powerPanel = new JPanel();
      powerDensitypLabel = new JLabel();
      ExponentialViscosityuo = new JTextField();
      powerDensitya1Label = new JLabel();
      ExponentialViscositya1 = new JTextField();
      jLabel2 = new JLabel();
      jPanel6 = new JPanel();
      jCheckBox1 = new JCheckBox();
      jLabel3 = new JLabel();
      jLabel4 = new JLabel();
      jPanel2 = new JPanel();
      jPanel3 = new JPanel();
      acrShell_FluidViscosityDialog_Advanced_applyButton = new JButton();
      acrShell_FluidViscosityDialog_Advanced_cancelButton = new JButton();
      acrShell_FluidViscosityDialog_Advanced_helpButton = new JButton();

      getContentPane().setLayout(new GridBagLayout());

      setTitle("Set Fluid Viscosity -- Advanced Options");
      setName("ZDENS");
      // Closing the window goes through closeDialog, which disposes the dialog, whereas Cancel
      // only hides it.
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) {
            closeDialog(evt);
         }
      });

      jPanel7.setLayout(new GridBagLayout());

      fluidPhasePanel.setLayout(new GridBagLayout());

      fluidPhasePanel.setBorder(new TitledBorder(new EtchedBorder(), "Select Phase"));
      fluidPhasePanel.setPreferredSize(new Dimension(350, 53));
      // Preselecting First guarantees that Apply always finds one phase selected.
      ViscosityFirstPhaseRButton.setSelected(true);
      ViscosityFirstPhaseRButton.setText("First");
      applyGroup.add(ViscosityFirstPhaseRButton);
      ViscosityFirstPhaseRButton.setName("DensityFirstPhaseRButton");
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 1;
      fluidPhasePanel.add(ViscosityFirstPhaseRButton, gridBagConstraints1);

      ViscositySecondPhaseRButton.setText("Second");
      applyGroup.add(ViscositySecondPhaseRButton);
      ViscositySecondPhaseRButton.setName("DensitySecondPhaseRButton");
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 1;
      gridBagConstraints2.gridy = 1;
      fluidPhasePanel.add(ViscositySecondPhaseRButton, gridBagConstraints2);

      ViscosityThridPhaseRButton.setText("Third");
      applyGroup.add(ViscosityThridPhaseRButton);
      ViscosityThridPhaseRButton.setName("DensityThridPhaseRButton");
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 2;
      gridBagConstraints3.gridy = 1;
      gridBagConstraints3.anchor = GridBagConstraints.WEST;
      gridBagConstraints3.weightx = 1.0D;
      fluidPhasePanel.add(ViscosityThridPhaseRButton, gridBagConstraints3);

      GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
      gridBagConstraints41.gridx = 0;
      gridBagConstraints41.gridy = 0;
      gridBagConstraints41.fill = GridBagConstraints.BOTH;
      gridBagConstraints41.anchor = GridBagConstraints.WEST;
      jPanel7.add(fluidPhasePanel, gridBagConstraints41);

      jPanel5.setLayout(new GridBagLayout());

      jPanel5.setBorder(new TitledBorder(new EtchedBorder(), "Select Function"));
      jPanel5.setPreferredSize(new Dimension(350, 250));
      ConstantViscosityRButton.setSelected(true);
      ConstantViscosityRButton.setText("Constant Viscosity");
      densityGroup.add(ConstantViscosityRButton);
      ConstantViscosityRButton.setName("ConstantDensityRButton");
      ConstantViscosityRButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            ConstantViscosityRButtonActionPerformed(evt);
         }
      });

      jPanel4.add(ConstantViscosityRButton);

      polynomialViscosityRButton.setText("Polynomial");
      densityGroup.add(polynomialViscosityRButton);
      polynomialViscosityRButton.setName("polynomialDensityRButton");
      polynomialViscosityRButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            polynomialViscosityRButtonActionPerformed(evt);
         }
      });

      jPanel4.add(polynomialViscosityRButton);

      ExponentialViscosityRButton.setText("Exponential");
      densityGroup.add(ExponentialViscosityRButton);
      ExponentialViscosityRButton.setName("powerDensityRButton");
      ExponentialViscosityRButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            ExponentialViscosityRButtonActionPerformed(evt);
         }
      });

      jPanel4.add(ExponentialViscosityRButton);

      jPanel5.add(jPanel4, new GridBagConstraints());

      // CardLayout shows the first card added, ConstantVisPanel, which matches the constant
      // function being preselected.
      jPanel9.setLayout(new CardLayout());

      ConstantDensityPanel.setLayout(new GridBagLayout());

      ConstantDensityPanel.setPreferredSize(new Dimension(143, 45));
      ConstantDensityPanel.setMinimumSize(new Dimension(168, 46));
      ConstantDensityLabel.setText("\u03bc =");
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 0;
      gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints5.insets = new Insets(0, 10, 0, 5);
      gridBagConstraints5.anchor = GridBagConstraints.NORTH;
      ConstantDensityPanel.add(ConstantDensityLabel, gridBagConstraints5);

      // A default of 1.0 lets Apply succeed at once with the constant function; the polynomial and
      // exponential fields start empty and would fail to parse.
      ConstantViscosityTField.setText("1.0");
      ConstantViscosityTField.setHorizontalAlignment(SwingConstants.RIGHT);
      ConstantViscosityTField.setPreferredSize(new Dimension(55, 20));
      ConstantViscosityTField.setName("ConstantDensityTField");
      ConstantViscosityTField.setMinimumSize(new Dimension(40, 20));
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.gridx = 1;
      gridBagConstraints6.gridy = 0;
      gridBagConstraints6.anchor = GridBagConstraints.NORTH;
      gridBagConstraints6.weighty = 1.0D;
      ConstantDensityPanel.add(ConstantViscosityTField, gridBagConstraints6);

      // These card names must match the strings passed to show in the three radio handlers, or the
      // switch will not find the card.
      jPanel9.add(ConstantDensityPanel, "ConstantVisPanel");

      jPanel8.setLayout(new GridBagLayout());

      jPanel1.setLayout(new GridLayout(2, 0));

      // Display only; the formula is not evaluated here, and only the four coefficients typed
      // below are written into the command text.
      jLabel1.setText("\u03bc = \u03bc *[1+a1(T*-T)+a2(T*-T)^2+a3(T*-T)^3]");
      jPanel1.add(jLabel1);

      GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = 0;
      gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
      jPanel8.add(jPanel1, gridBagConstraints7);

      polynomialPanel.setLayout(new GridLayout(4, 0));

      polynomialPanel.setMinimumSize(new Dimension(125, 124));
      polyDensityPLabel.setText("\u03bc* =");
      // The polynomial labels and fields start disabled; the polynomial handler enables the text
      // fields when that function is chosen.
      polyDensityPLabel.setEnabled(false);
      polynomialPanel.add(polyDensityPLabel);

      polyViscosityTField1.setPreferredSize(new Dimension(44, 20));
      polyViscosityTField1.setName("polyDensityTField1");
      polyViscosityTField1.setMinimumSize(new Dimension(40, 20));
      polyViscosityTField1.setEnabled(false);
      polynomialPanel.add(polyViscosityTField1);

      polyDensitya1Label.setText("a1 = ");
      polyDensitya1Label.setEnabled(false);
      polynomialPanel.add(polyDensitya1Label);

      polyViscosityTField2.setPreferredSize(new Dimension(55, 20));
      polyViscosityTField2.setName("polyDensityTField2");
      polyViscosityTField2.setMinimumSize(new Dimension(40, 20));
      polyViscosityTField2.setEnabled(false);
      polynomialPanel.add(polyViscosityTField2);

      polyDensitya2Label.setText("a2 = ");
      polyDensitya2Label.setEnabled(false);
      polynomialPanel.add(polyDensitya2Label);

      polyViscosityTField3.setPreferredSize(new Dimension(55, 20));
      polyViscosityTField3.setName("polyDensityTField3");
      polyViscosityTField3.setMinimumSize(new Dimension(40, 20));
      polyViscosityTField3.setEnabled(false);
      polynomialPanel.add(polyViscosityTField3);

      polyDensitya3Label.setText("a3 = ");
      polyDensitya3Label.setEnabled(false);
      polynomialPanel.add(polyDensitya3Label);

      polyViscosityTField4.setPreferredSize(new Dimension(55, 20));
      polyViscosityTField4.setName("polyDensityTField4");
      polyViscosityTField4.setMinimumSize(new Dimension(40, 20));
      polyViscosityTField4.setEnabled(false);
      polynomialPanel.add(polyViscosityTField4);

      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 1;
      gridBagConstraints8.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints8.anchor = GridBagConstraints.WEST;
      jPanel8.add(polynomialPanel, gridBagConstraints8);

      jPanel9.add(jPanel8, "PolyVisPanel");

      powerPanel.setLayout(new GridBagLayout());

      powerDensitypLabel.setText("\u03bc0 =");
      powerDensitypLabel.setEnabled(false);
      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      gridBagConstraints9.gridx = 0;
      gridBagConstraints9.gridy = 1;
      gridBagConstraints9.fill = GridBagConstraints.BOTH;
      gridBagConstraints9.insets = new Insets(0, 35, 0, 0);
      powerPanel.add(powerDensitypLabel, gridBagConstraints9);

      ExponentialViscosityuo.setPreferredSize(new Dimension(55, 20));
      ExponentialViscosityuo.setName("powerDensityTField1");
      ExponentialViscosityuo.setMinimumSize(new Dimension(40, 20));
      ExponentialViscosityuo.setEnabled(false);
      GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
      gridBagConstraints10.gridx = 1;
      gridBagConstraints10.gridy = 1;
      gridBagConstraints10.anchor = GridBagConstraints.WEST;
      powerPanel.add(ExponentialViscosityuo, gridBagConstraints10);

      powerDensitya1Label.setText("a1   =");
      powerDensitya1Label.setEnabled(false);
      GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
      gridBagConstraints11.gridx = 0;
      gridBagConstraints11.gridy = 2;
      gridBagConstraints11.fill = GridBagConstraints.BOTH;
      gridBagConstraints11.insets = new Insets(0, 35, 0, 0);
      powerPanel.add(powerDensitya1Label, gridBagConstraints11);

      ExponentialViscositya1.setPreferredSize(new Dimension(55, 20));
      ExponentialViscositya1.setName("powerDensityTField2");
      ExponentialViscositya1.setMinimumSize(new Dimension(40, 20));
      ExponentialViscositya1.setEnabled(false);
      GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
      gridBagConstraints12.gridx = 1;
      gridBagConstraints12.gridy = 2;
      gridBagConstraints12.anchor = GridBagConstraints.WEST;
      powerPanel.add(ExponentialViscositya1, gridBagConstraints12);

      // Only mu0 and a1 are entered for this function; Ta in the label has no input field.
      jLabel2.setText("\u03bc = \u03bc0 exp[ a1 / ( T + Ta ) ]");
      GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
      gridBagConstraints13.gridx = 0;
      gridBagConstraints13.gridy = 0;
      gridBagConstraints13.gridwidth = 2;
      gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
      powerPanel.add(jLabel2, gridBagConstraints13);

      jPanel9.add(powerPanel, "ExponentialVisPanel");

      GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
      gridBagConstraints14.gridx = 0;
      gridBagConstraints14.gridy = 1;
      gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
      jPanel5.add(jPanel9, gridBagConstraints14);

      GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
      gridBagConstraints42.gridx = 0;
      gridBagConstraints42.gridy = 1;
      gridBagConstraints42.fill = GridBagConstraints.HORIZONTAL;
      jPanel7.add(jPanel5, gridBagConstraints42);

      jPanel6.setLayout(new GridLayout(3, 0));

      jPanel6.setPreferredSize(new Dimension(220, 55));
      // When checked, Apply adds the FIELd keyword to the command; otherwise the field keyword is
      // empty.
      jCheckBox1.setText("Field *");
      jPanel6.add(jCheckBox1);

      jLabel3.setText("* Select to set boundary value viscosity equal");
      jLabel3.setFont(new Font("Dialog", Font.BOLD, 10));
      jPanel6.add(jLabel3);

      jLabel4.setText("   to the field value at the nearest neighbour");
      jLabel4.setFont(new Font("Dialog", Font.BOLD, 10));
      jPanel6.add(jLabel4);

      GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
      gridBagConstraints15.gridx = 0;
      gridBagConstraints15.gridy = 2;
      gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
      jPanel7.add(jPanel6, gridBagConstraints15);

      jPanel2.setLayout(new BorderLayout());

      acrShell_FluidViscosityDialog_Advanced_applyButton.setText("Apply");
      acrShell_FluidViscosityDialog_Advanced_applyButton.setName("acrShell_FluidDensityDialog_Advanced_applyButton");
      acrShell_FluidViscosityDialog_Advanced_applyButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            acrShell_FluidViscosityDialog_Advanced_applyButtonActionPerformed(evt);
         }
      });

      jPanel3.add(acrShell_FluidViscosityDialog_Advanced_applyButton);

      acrShell_FluidViscosityDialog_Advanced_cancelButton.setText("Cancel");
      acrShell_FluidViscosityDialog_Advanced_cancelButton.setName("acrShell_FluidDensityDialog_Advanced_cancelButton");
      acrShell_FluidViscosityDialog_Advanced_cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            acrShell_FluidViscosityDialog_Advanced_cancelButtonActionPerformed(evt);
         }
      });

      jPanel3.add(acrShell_FluidViscosityDialog_Advanced_cancelButton);

      acrShell_FluidViscosityDialog_Advanced_helpButton.setText("Help");
      acrShell_FluidViscosityDialog_Advanced_helpButton.setName("acrShell_FluidDensityDialog_Advanced_helpButton");
      // No listener is attached here; the constructor passes this button to the inherited help
      // setup.
      jPanel3.add(acrShell_FluidViscosityDialog_Advanced_helpButton);

      jPanel2.add(jPanel3, BorderLayout.EAST);

      GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
      gridBagConstraints16.gridx = 0;
      gridBagConstraints16.gridy = 3;
      gridBagConstraints16.fill = GridBagConstraints.BOTH;
      gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
      jPanel7.add(jPanel2, gridBagConstraints16);

      // The whole layout lives in jPanel7, added as the single child of the content pane.
      getContentPane().add(jPanel7, new GridBagConstraints());

      pack();
   }

  private void ExponentialViscosityRButtonActionPerformed(ActionEvent e)
  {
     // On selection the exponential card is shown and only mu0 and a1 stay editable; the same
     // boolean, negated, disables the constant and polynomial fields.
     boolean exponentialVisRButton = ExponentialViscosityRButton.isSelected();

     // The card changes only when the button ends up selected, so a non-selected event leaves the
     // current card in place.
     if (exponentialVisRButton) {
       ((CardLayout)jPanel9.getLayout()).show(jPanel9, "ExponentialVisPanel");
     }

     ExponentialViscosityuo.setEnabled(exponentialVisRButton);
     ExponentialViscositya1.setEnabled(exponentialVisRButton);

     // Negating the flag in place reuses one variable for the opposite enabled state of every
     // other function's fields.
     exponentialVisRButton = !exponentialVisRButton;
     polyViscosityTField1.setEnabled(exponentialVisRButton);
     polyViscosityTField2.setEnabled(exponentialVisRButton);
     polyViscosityTField3.setEnabled(exponentialVisRButton);
     polyViscosityTField4.setEnabled(exponentialVisRButton);
     ConstantViscosityTField.setEnabled(exponentialVisRButton);

   }

   private void polynomialViscosityRButtonActionPerformed(ActionEvent evt)
   {
      // Mirrors the exponential handler: shows PolyVisPanel, enables the four polynomial fields
      // and disables the constant and exponential fields.
      boolean polyDensityRButton = polynomialViscosityRButton.isSelected();

        if (polyDensityRButton) {
          ((CardLayout)jPanel9.getLayout()).show(jPanel9, "PolyVisPanel");
        }
        polyViscosityTField1.setEnabled(polyDensityRButton);
      polyViscosityTField2.setEnabled(polyDensityRButton);
      polyViscosityTField3.setEnabled(polyDensityRButton);
      polyViscosityTField4.setEnabled(polyDensityRButton);
      polyDensityRButton = !polyDensityRButton;
      ConstantViscosityTField.setEnabled(polyDensityRButton);
      ExponentialViscosityuo.setEnabled(polyDensityRButton);
      ExponentialViscositya1.setEnabled(polyDensityRButton);

   }

   private void ConstantViscosityRButtonActionPerformed(ActionEvent evt)
   {
      // Mirrors the other two handlers: shows ConstantVisPanel, enables the constant field and
      // disables all polynomial and exponential fields.
      boolean constantVisRButton = ConstantViscosityRButton.isSelected();
      if (constantVisRButton)
        ((CardLayout)jPanel9.getLayout()).show(jPanel9, "ConstantVisPanel");
      ConstantViscosityTField.setEnabled(constantVisRButton);
      constantVisRButton = !constantVisRButton;
      polyViscosityTField1.setEnabled(constantVisRButton);
      polyViscosityTField2.setEnabled(constantVisRButton);
      polyViscosityTField3.setEnabled(constantVisRButton);
      polyViscosityTField4.setEnabled(constantVisRButton);
      ExponentialViscosityuo.setEnabled(constantVisRButton);
      ExponentialViscositya1.setEnabled(constantVisRButton);
   }

   private void acrShell_FluidViscosityDialog_Advanced_applyButtonActionPerformed(ActionEvent evt)
   {
      // Must be created before getFunction is called, since getFunction stores the function text
      // into this object.
      viscosityCommand = new ViscosityCommand();
      CommandPanel cmdPanel = _bean.getCommandPanel();

      // A ButtonGroup keeps one phase selected, so exactly one of these three assignments takes
      // effect.
      if (ViscosityFirstPhaseRButton.isSelected())  _phase = "FIRSt phase";
      if (ViscositySecondPhaseRButton.isSelected())  _phase = "SECOnd phase";
      if (ViscosityThridPhaseRButton.isSelected())  _phase = "THIRd phase";

      viscosityCommand.setPhase(_phase);
      // When parsing fails, nothing is sent and the dialog stays open so the values can be
      // corrected.
      if(getFunction()) {
        // The field flag is set only after the function parses, so a failed Apply leaves the new
        // command without a field value.
        if(jCheckBox1.isSelected()) _field = "FIELd";
        else _field = "";
             viscosityCommand.setField(_field);
        // Passes the generated freeform text to the command panel together with the FPC key.
        cmdPanel.setCommandText("FPC" , viscosityCommand.generateFreeformCommand());
         // Hides without disposing, so the same dialog and its entered values can be shown again.
         setVisible(false);
      }
   }

   /**
    * Parses the text fields of the selected function, builds the function keyword string and
    * stores it on viscosityCommand. It returns true on success and false on any parse or other
    * error. It depends on viscosityCommand already being set, as the Apply handler does just
    * before calling it.
    */
   public boolean getFunction(){
      try{
         if(ConstantViscosityRButton.isSelected()){
            // Round-tripping through double normalises the text, so an entry of 1 becomes "1.0" in
            // the command.
            double viscosity = Double.parseDouble(ConstantViscosityTField.getText());
            _function = "" + viscosity;
         }
         else if(polynomialViscosityRButton.isSelected()){
            double mu = Double.parseDouble(polyViscosityTField1.getText());
            double a1 = Double.parseDouble(polyViscosityTField2.getText());
            double a2 = Double.parseDouble(polyViscosityTField3.getText());
            double a3 = Double.parseDouble(polyViscosityTField4.getText());
            // For example, entries 2, 0.1, 0 and 0 give "POLYnomial MU* = 2.0 a1 = 0.1 a2 = 0.0 a3
            // = 0.0"; all four fields must hold numbers, so an empty field fails.
            _function = "POLYnomial MU* = " + mu + " a1 = " + a1 + " a2 = " + a2 + " a3 = " + a3;
         }
         else if(ExponentialViscosityRButton.isSelected()){
            double mu0 = Double.parseDouble(ExponentialViscosityuo.getText());
            double a1 = Double.parseDouble(ExponentialViscositya1.getText());
            // For example, entries 0.5 and 300 give "EXPOnential MU0 = 0.5 a1 = 300.0".
            _function = "EXPOnential MU0 = " + mu0 + " a1 = " + a1;
         }
         else
            _function = "";
         // Runs only after every parse has succeeded, so a failed parse never changes the
         // command's function.
         viscosityCommand.setFunction(_function);
         return true;
      }
      catch (NumberFormatException numge) {
         JOptionPane.showMessageDialog(null,"Number Format Exception! Please Enter Proper Numeric Values");
         // Focus always moves to the first polynomial field, whichever function was being parsed.
         polyViscosityTField1.requestFocus();
         return false;
      }
      catch (Exception ex) {
         ex.printStackTrace();
         return false;
      }
   }

   private void acrShell_FluidViscosityDialog_Advanced_cancelButtonActionPerformed(ActionEvent evt)
   {
        // Nothing is sent; the dialog is only hidden, so it keeps its values.
        setVisible(false);
   }

   private void closeDialog(WindowEvent evt)
   {
      // Unlike Cancel, this also releases the window's native resources.
      setVisible(false);
      dispose();
   }
}
