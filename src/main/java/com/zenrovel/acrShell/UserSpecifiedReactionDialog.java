/*
 * Builds a Swing dialog that collects the settings for one user-specified reaction rate and turns
 * them into command text for the shell's command panel. initComponents lays out three tabs: rate
 * constants, units and domain, and EBU options. Their listeners only enable, disable or copy
 * values between controls. Pressing Apply checks the reaction ID, then getReactionCommand parses
 * the numeric fields and builds a REACtion line, calling getEBUCommand only when the EBU box is
 * ticked and storing its result in _EBUCommand, which the apply handler clears first. On success
 * the ALLOcate, REACtion and optional EBU strings go to the command panel in that order and the
 * dialog hides. Any failure shows an error and leaves the dialog open.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.UserSpecificReactionCommand;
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

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A dialog whose state lives entirely in its Swing controls plus three command strings rebuilt on
 * each Apply; the superclass supplies _bean, _helpButton, _regionVolumeComboBox and the error and
 * help helpers used here.
 */
public class UserSpecifiedReactionDialog extends acrDialog{
  private String  [] _reactionVariableList = {"E","E/Ru"};
  /**
   * Species names read from the bean in the constructor; the same array backs all three species
   * combo boxes, so it must be set before initComponents runs.
   */
  private String[] _speciesNameList;

  
  /**
   * The ALLOcate line from the latest Apply, starting with a newline, for example "\nALLOcate R1"
   * for reaction ID R1.
   */
  private String _allocateCommand = null;
  /**
   * The REACtion line from the latest successful getReactionCommand call; it is null when that
   * call failed.
   */
  private String _reactionCommand = null;
  /**
   * The EBU line, or null when the EBU box is unticked; the apply handler resets it before each
   * build so only the current Apply can fill it.
   */
  private String _EBUCommand = null;

  /**
   * The superclass constructor runs first, so _bean is available for the species lookup below.
   */
  public UserSpecifiedReactionDialog(acrShell shell,ShellBean batchTestbean,
	  VisualizerBean visualizer,boolean modal){
    super (shell, batchTestbean,visualizer,modal);
    
    // This must come before initComponents, because the three species combo boxes are built from
    // this array and the EBU species fields copy their first items.
    _speciesNameList = _bean.getSpeciesNames();
    
    // Creates and lays out every control and ends with pack(), so all component fields are
    // non-null from here on.
    initComponents(); 
    // userSpecCBox is created empty in initComponents; this inherited field points at it before
    // setRegions() runs.
    _regionVolumeComboBox = userSpecCBox;

    setRegions();
    
    // Makes Enter in the dialog trigger Apply, the same as clicking the button.
    this.getRootPane().setDefaultButton(acrShell_UserSpecifiedReactionDialog_applyButton);
     packSpecial();
    // The help button is handed to the superclass before initHelp, and the key "ZREAC" matches the
    // name given to the dialog in initComponents.
    _helpButton = acrShell_UserSpecifiedReactionDialog_helpButton;
    initHelp("ZREAC");
  }
  
/**
 * Builds the whole component tree: the Apply, Cancel and Help buttons at the bottom, and a tabbed
 * pane with rate-equation, units-and-domain and EBU tabs, all laid out with GridBagLayout. The
 * order of creation matters in one place: the three species combo boxes must exist before the EBU
 * species text fields are seeded from their first items. Defaults chosen here are Activation
 * Energy, Molar units, Entire Domain and the minimum EBU method. All EBU controls start disabled
 * until the EBU checkbox is ticked.
 */
private void initComponents() {
    // Four button groups make each set of radio buttons mutually exclusive: units, domain, EBU
    // method and activation input.
    UnitGroup = new ButtonGroup();
    RegionGroup = new ButtonGroup();
    EBUTypeGroup = new ButtonGroup();
    buttonGroupActivation = new ButtonGroup();
    jPanel1 = new JPanel();
    jPanel7 = new JPanel();
    jPanel6 = new JPanel();
    acrShell_UserSpecifiedReactionDialog_applyButton = new JButton();
    acrShell_UserSpecifiedReactionDialog_cancelButton = new JButton();
    acrShell_UserSpecifiedReactionDialog_helpButton = new JButton();
    jPanel2 = new JPanel();
    jTabbedPane1 = new JTabbedPane();
    jPanel15 = new JPanel();
    jPanel8 = new JPanel();
    jPanel9 = new JPanel();
    ReactionIDTField = new JTextField();
    labelReactionID = new JLabel();
    jPanel10 = new JPanel();
    jLabel12 = new JLabel();
    jPanel3 = new JPanel();
    betaTField = new JTextField();
    phi3Label = new JLabel();
    betaLabel = new JLabel();
    gammaLabel = new JLabel();
    alphaTField = new JTextField();
    phi2Label = new JLabel();
    gammaTField = new JTextField();
    phiTField = new JTextField();
    PhiLabel = new JLabel();
    phi3ComboBox = new JComboBox(_speciesNameList);
    phi1ComboBox = new JComboBox(_speciesNameList);
    alphaLabel = new JLabel();
    ZoTField = new JTextField();
    ZoLabel = new JLabel();
    phi2ComboBox = new JComboBox(_speciesNameList);
    phi1Label = new JLabel();
    ConstantTField = new JTextField();
    jRadioButtonActivationEnergy = new JRadioButton();
    jRadioButtonActivationTemp = new JRadioButton();
    jTextFieldActivationTemp = new JTextField();
    jPanel16 = new JPanel();
    jPanel11 = new JPanel();
    CGSRButton = new JRadioButton();
    UseMassRButton = new JRadioButton();
    MolarRButton = new JRadioButton();
    jLabel2 = new JLabel();
    jPanel12 = new JPanel();
    UserSpecDomainRButton = new JRadioButton();
    UserSpecRegionRButton = new JRadioButton();
    userSpecCBox = new JComboBox();
    jLabel4 = new JLabel();
    jPanel18 = new JPanel();
    jPanel17 = new JPanel();
    jPanel14 = new JPanel();
    SpecifyEBURateLabel = new JLabel();
    EBURateTField = new JTextField();
    label1 = new JLabel();
    labelImage1 = new JLabel();
    EBUChBox = new JCheckBox();
    jLabel6 = new JLabel();
    jLabel7 = new JLabel();
    labelImage3 = new JLabel();
    jPanel5 = new JPanel();
    labelImage2 = new JLabel();
    labelMin = new JLabel();
    EBUMinTField1 = new JTextField();
    EBUMinTField2 = new JTextField();
    EBUMinTField3 = new JTextField();
    EBUMinTField4 = new JTextField();
    labelMin4 = new JLabel();
    EBUMinTField5 = new JTextField();
    labelMin5 = new JLabel();
    labelMin1 = new JLabel();
    labelMin2 = new JLabel();
    labelMin3 = new JLabel();
    jPanel4 = new JPanel();
    UserSpecMinRButton = new JRadioButton();
    UserSpecHarmonicRButton = new JRadioButton();
    jLabel8 = new JLabel();
    HarmonicTField1 = new JTextField();
    jPanel19 = new JPanel();

    // The name "ZREAC" is also the help key passed to initHelp by the constructor.
    setTitle("User Specified Reaction");
    setName("ZREAC");
    // Closing the window through its frame disposes the dialog, while Cancel and Apply only hide
    // it.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    // jPanel1 holds the button bar in SOUTH and the tabbed content in CENTER, and is itself placed
    // NORTH in the content pane.
    jPanel1.setLayout(new BorderLayout());

    jPanel7.setLayout(new BorderLayout());

    jPanel7.setBorder(new EtchedBorder());
    // Apply runs the whole validation and command-building path; the constructor also makes it the
    // default button.
    acrShell_UserSpecifiedReactionDialog_applyButton.setText("Apply");
    acrShell_UserSpecifiedReactionDialog_applyButton.setName("acrShell_UserSpecifiedReactionDialog_applyButton");
    acrShell_UserSpecifiedReactionDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_UserSpecifiedReactionDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel6.add(acrShell_UserSpecifiedReactionDialog_applyButton);

    acrShell_UserSpecifiedReactionDialog_cancelButton.setText("Cancel");
    acrShell_UserSpecifiedReactionDialog_cancelButton.setName("acrShell_UserSpecifiedReactionDialog_cancelButton");
    acrShell_UserSpecifiedReactionDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_UserSpecifiedReactionDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel6.add(acrShell_UserSpecifiedReactionDialog_cancelButton);

    // Help gets no listener here; the constructor passes this button to the superclass through
    // _helpButton and initHelp.
    acrShell_UserSpecifiedReactionDialog_helpButton.setText("Help");
    acrShell_UserSpecifiedReactionDialog_helpButton.setName("acrShell_UserSpecifiedReactionDialog_helpButton");
    jPanel6.add(acrShell_UserSpecifiedReactionDialog_helpButton);

    jPanel7.add(jPanel6, BorderLayout.EAST);

    jPanel1.add(jPanel7, BorderLayout.SOUTH);

    jPanel2.setLayout(new GridBagLayout());

    jPanel2.setBorder(new EtchedBorder());
    // The tabbed pane is the only child of jPanel2 and holds all three tabs added further down.
    jTabbedPane1.setBorder(new TitledBorder(new EtchedBorder(), "User Specified Reactions"));
    jPanel15.setLayout(new GridBagLayout());

    jPanel8.setLayout(new GridBagLayout());

    jPanel9.setLayout(new GridBagLayout());

    // The default ID "R1" is two characters, within the 1 to 8 characters the Apply handler
    // accepts.
    ReactionIDTField.setText("R1");
    ReactionIDTField.setMinimumSize(new Dimension(40, 21));
    ReactionIDTField.setName("ReactionIDTField");
    ReactionIDTField.setPreferredSize(new Dimension(55, 21));
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
    jPanel9.add(ReactionIDTField, gridBagConstraints1);

    labelReactionID.setText("Reaction ID :");
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    jPanel9.add(labelReactionID, gridBagConstraints2);

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new Insets(0, 0, 15, 0);
    jPanel8.add(jPanel9, gridBagConstraints3);

    jPanel10.setLayout(new GridBagLayout());

    // A static image placed above the constants grid; the layout spans ten columns so it can run
    // the full width of that tab.
    jLabel12.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/eqn.jpg")));
    jPanel10.add(jLabel12, new GridBagConstraints());

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 1;
    gridBagConstraints4.gridwidth = 10;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.weightx = 1.0;
    gridBagConstraints4.insets = new Insets(0, 0, 10, 0);
    jPanel8.add(jPanel10, gridBagConstraints4);

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new Insets(0, 2, 0, 3);
    jPanel15.add(jPanel8, gridBagConstraints5);

    // jPanel3 is a grid: column 0 holds the row captions and activation radios, column 1 the value
    // fields, columns 3 to 4 the Φ labels and species combo boxes, and columns 5 to 6 the
    // Greek-letter labels with their exponent fields, on rows 1 to 4.
    jPanel3.setLayout(new GridBagLayout());

    // The beta field pairs with the second species combo box on row 2, just as alpha pairs with
    // the first on row 1 and gamma with the third on row 3.
    betaTField.setText("0.0");
    betaTField.setMinimumSize(new Dimension(40, 21));
    betaTField.setName("betaTField");
    betaTField.setPreferredSize(new Dimension(55, 21));
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 6;
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.insets = new Insets(0, 0, 0, 5);
    jPanel3.add(betaTField, gridBagConstraints6);

    phi3Label.setFont(new Font("Dialog", Font.BOLD, 16));
    phi3Label.setText("\u03A63 =");
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 3;
    gridBagConstraints7.gridy = 3;
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new Insets(0, 5, 5, 0);
    jPanel3.add(phi3Label, gridBagConstraints7);

    betaLabel.setFont(new Font("Dialog", Font.BOLD, 16));
    betaLabel.setText("\u03B2 =");
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 5;
    gridBagConstraints8.gridy = 2;
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    gridBagConstraints8.insets = new Insets(0, 5, 0, 0);
    jPanel3.add(betaLabel, gridBagConstraints8);

    gammaLabel.setFont(new Font("Dialog", Font.BOLD, 16));
    gammaLabel.setText("\u03B3 =");
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 5;
    gridBagConstraints9.gridy = 3;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    gridBagConstraints9.insets = new Insets(0, 5, 5, 0);
    jPanel3.add(gammaLabel, gridBagConstraints9);

    alphaTField.setText("0.0");
    alphaTField.setMinimumSize(new Dimension(40, 21));
    alphaTField.setName("alphaTField");
    alphaTField.setPreferredSize(new Dimension(55, 21));
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 6;
    gridBagConstraints10.gridy = 1;
    gridBagConstraints10.insets = new Insets(0, 0, 0, 5);
    jPanel3.add(alphaTField, gridBagConstraints10);

    phi2Label.setFont(new Font("Dialog", Font.BOLD, 16));
    phi2Label.setText("\u03A62 =");
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 3;
    gridBagConstraints11.gridy = 2;
    gridBagConstraints11.fill = GridBagConstraints.BOTH;
    gridBagConstraints11.insets = new Insets(0, 5, 0, 0);
    jPanel3.add(phi2Label, gridBagConstraints11);

    gammaTField.setText("0.0");
    gammaTField.setMinimumSize(new Dimension(40, 21));
    gammaTField.setName("gammaTField");
    gammaTField.setPreferredSize(new Dimension(55, 21));
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 6;
    gridBagConstraints12.gridy = 3;
    gridBagConstraints12.insets = new Insets(0, 0, 5, 5);
    jPanel3.add(gammaTField, gridBagConstraints12);

    // The temperature exponent defaults to 0.0; getReactionCommand adds the "Temperature
    // Exponent=" clause only when this parses to a non-zero value.
    phiTField.setText("0.0");
    phiTField.setMinimumSize(new Dimension(40, 21));
    phiTField.setName("phiTField");
    phiTField.setPreferredSize(new Dimension(55, 21));
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 1;
    gridBagConstraints13.gridy = 4;
    gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints13.insets = new Insets(0, 0, 5, 0);
    jPanel3.add(phiTField, gridBagConstraints13);

    PhiLabel.setText("Temperature Exponent      ");
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 4;
    gridBagConstraints14.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints14.anchor = GridBagConstraints.WEST;
    gridBagConstraints14.insets = new Insets(0, 0, 5, 0);
    jPanel3.add(PhiLabel, gridBagConstraints14);

    // Changing the third species copies its trimmed name into EBUMinTField5 through
    // phi3ComboBoxActionPerformed.
    phi3ComboBox.setMinimumSize(new Dimension(40, 25));
    phi3ComboBox.setName("phi3ComboBox");
    phi3ComboBox.setPreferredSize(new Dimension(70, 25));
    phi3ComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        phi3ComboBoxActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 4;
    gridBagConstraints15.gridy = 3;
    gridBagConstraints15.insets = new Insets(0, 0, 5, 0);
    jPanel3.add(phi3ComboBox, gridBagConstraints15);

    phi1ComboBox.setMinimumSize(new Dimension(40, 25));
    phi1ComboBox.setName("phi1ComboBox");
    phi1ComboBox.setPreferredSize(new Dimension(70, 25));
    phi1ComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        phi1ComboBoxActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 4;
    gridBagConstraints16.gridy = 1;
    jPanel3.add(phi1ComboBox, gridBagConstraints16);

    alphaLabel.setFont(new Font("Dialog", Font.BOLD, 16));
    alphaLabel.setText("α =");
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 5;
    gridBagConstraints17.gridy = 1;
    gridBagConstraints17.fill = GridBagConstraints.BOTH;
    gridBagConstraints17.insets = new Insets(0, 5, 0, 0);
    jPanel3.add(alphaLabel, gridBagConstraints17);

    // The pre-exponential constant is parsed only to validate it; the REACtion line copies this
    // text as typed, for example "5.395e+16".
    ZoTField.setText("5.395e+16");
    ZoTField.setMinimumSize(new Dimension(40, 21));
    ZoTField.setName("ZoTField");
    ZoTField.setPreferredSize(new Dimension(55, 21));
    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 1;
    gridBagConstraints18.gridy = 1;
    gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
    jPanel3.add(ZoTField, gridBagConstraints18);

    ZoLabel.setText("Pre-Exponential Constant ");
    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 1;
    gridBagConstraints19.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints19.anchor = GridBagConstraints.WEST;
    jPanel3.add(ZoLabel, gridBagConstraints19);

    phi2ComboBox.setMinimumSize(new Dimension(40, 25));
    phi2ComboBox.setName("phi2ComboBox");
    phi2ComboBox.setPreferredSize(new Dimension(70, 25));
    phi2ComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        phi2ComboBoxActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 4;
    gridBagConstraints20.gridy = 2;
    jPanel3.add(phi2ComboBox, gridBagConstraints20);

    phi1Label.setFont(new Font("Dialog", Font.BOLD, 16));
    phi1Label.setText("\u03A61 =");
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 3;
    gridBagConstraints21.gridy = 1;
    gridBagConstraints21.fill = GridBagConstraints.BOTH;
    gridBagConstraints21.insets = new Insets(0, 5, 0, 0);
    jPanel3.add(phi1Label, gridBagConstraints21);

    // This field is read only while Activation Energy is selected; its parsed value is printed
    // through Double.toString, so the default "25000" appears as "25000.0".
    ConstantTField.setText("25000");
    ConstantTField.setMinimumSize(new Dimension(40, 21));
    ConstantTField.setName("ConstantTField");
    ConstantTField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        ConstantTFieldActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 1;
    gridBagConstraints22.gridy = 2;
    gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
    jPanel3.add(ConstantTField, gridBagConstraints22);

    // Activation Energy is the initial choice, so ConstantTField is read by default and
    // jTextFieldActivationTemp is skipped.
    jRadioButtonActivationEnergy.setSelected(true);
    jRadioButtonActivationEnergy.setText("Activation Energy            ");
    buttonGroupActivation.add(jRadioButtonActivationEnergy);
    // A ChangeListener fires on every model change (arming, pressing, rollover), not just
    // selection; the handler only mirrors isSelected(), so repeated calls are harmless.
    jRadioButtonActivationEnergy.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        jRadioButtonActivationEnergyStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 0;
    gridBagConstraints23.gridy = 2;
    gridBagConstraints23.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints23.anchor = GridBagConstraints.WEST;
    jPanel3.add(jRadioButtonActivationEnergy, gridBagConstraints23);

    // Selecting this radio makes getReactionCommand read jTextFieldActivationTemp and write "
    // Active TEMP " instead of " E_active=".
    jRadioButtonActivationTemp.setText("Activation Temperature");
    buttonGroupActivation.add(jRadioButtonActivationTemp);
    jRadioButtonActivationTemp.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        jRadioButtonActivationTempStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 3;
    gridBagConstraints24.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints24.anchor = GridBagConstraints.WEST;
    jPanel3.add(jRadioButtonActivationTemp, gridBagConstraints24);

    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 1;
    gridBagConstraints25.gridy = 3;
    gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
    // The activation temperature field gets no text, size or name settings; it is empty until the
    // user types a value.
    jPanel3.add(jTextFieldActivationTemp, gridBagConstraints25);

    GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 1;
    gridBagConstraints26.fill = GridBagConstraints.BOTH;
    gridBagConstraints26.insets = new Insets(0, 2, 0, 3);
    jPanel15.add(jPanel3, gridBagConstraints26);

    // The first tab gathers the reaction ID, the image and the constants grid stacked in jPanel15.
    jTabbedPane1.addTab("Rate Equation & Constants", jPanel15);

    jPanel16.setLayout(new GridBagLayout());

    jPanel11.setLayout(new GridBagLayout());

    CGSRButton.setText("CGS Units");
    UnitGroup.add(CGSRButton);
    GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.gridx = 2;
    gridBagConstraints27.gridy = 1;
    gridBagConstraints27.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints27.anchor = GridBagConstraints.WEST;
    jPanel11.add(CGSRButton, gridBagConstraints27);

    UseMassRButton.setText("Mass Units");
    UnitGroup.add(UseMassRButton);
    UseMassRButton.setName("UseMassRButton");
    UseMassRButton.setPreferredSize(new Dimension(80, 24));
    GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 1;
    gridBagConstraints28.gridy = 1;
    gridBagConstraints28.anchor = GridBagConstraints.WEST;
    gridBagConstraints28.weightx = 1.0;
    jPanel11.add(UseMassRButton, gridBagConstraints28);

    // Molar units is the default and adds nothing to the command; only Mass or CGS append a units
    // clause.
    MolarRButton.setSelected(true);
    MolarRButton.setText("Molar Units");
    UnitGroup.add(MolarRButton);
    MolarRButton.setName("MolarRButton");
    GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 0;
    gridBagConstraints29.gridy = 1;
    gridBagConstraints29.fill = GridBagConstraints.BOTH;
    gridBagConstraints29.anchor = GridBagConstraints.WEST;
    jPanel11.add(MolarRButton, gridBagConstraints29);

    jLabel2.setText(" Units Specifications:");
    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.gridwidth = 3;
    gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints30.anchor = GridBagConstraints.WEST;
    jPanel11.add(jLabel2, gridBagConstraints30);

    GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
    jPanel16.add(jPanel11, gridBagConstraints31);

    jPanel12.setLayout(new GridBagLayout());

    // Entire Domain is the default, so the region combo box starts disabled and no " ID=" clause
    // is written.
    UserSpecDomainRButton.setSelected(true);
    UserSpecDomainRButton.setText(" Entire Domain ");
    RegionGroup.add(UserSpecDomainRButton);
    UserSpecDomainRButton.setName("UserSpecDomainRButton");
    UserSpecDomainRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        UserSpecDomainRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
    gridBagConstraints32.gridx = 0;
    gridBagConstraints32.gridy = 1;
    gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints32.anchor = GridBagConstraints.WEST;
    jPanel12.add(UserSpecDomainRButton, gridBagConstraints32);

    UserSpecRegionRButton.setText(" Region ");
    RegionGroup.add(UserSpecRegionRButton);
    UserSpecRegionRButton.setName("UserSpecRegionRButton");
    UserSpecRegionRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        UserSpecRegionRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
    gridBagConstraints33.gridx = 0;
    gridBagConstraints33.gridy = 2;
    gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints33.anchor = GridBagConstraints.WEST;
    jPanel12.add(UserSpecRegionRButton, gridBagConstraints33);

    // The region list is empty here; the combo box is enabled only while the Region radio is
    // chosen.
    userSpecCBox.setMinimumSize(new Dimension(40, 26));
    userSpecCBox.setName("userSpecCBox");
    userSpecCBox.setPreferredSize(new Dimension(80, 26));
    userSpecCBox.setEnabled(false); 
    GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
    gridBagConstraints34.gridx = 1;
    gridBagConstraints34.gridy = 2;
    gridBagConstraints34.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints34.anchor = GridBagConstraints.WEST;
    gridBagConstraints34.weightx = 1.0;
    jPanel12.add(userSpecCBox, gridBagConstraints34);

    jLabel4.setText(" Domain Specifications:");
    GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
    gridBagConstraints35.gridwidth = 2;
    gridBagConstraints35.fill = GridBagConstraints.HORIZONTAL;
    jPanel12.add(jLabel4, gridBagConstraints35);

    GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
    gridBagConstraints36.gridx = 0;
    gridBagConstraints36.gridy = 1;
    gridBagConstraints36.fill = GridBagConstraints.HORIZONTAL;
    jPanel16.add(jPanel12, gridBagConstraints36);

    // The second tab holds the units panel above the domain panel.
    jTabbedPane1.addTab("Units & Domain", jPanel16);

    jPanel18.setLayout(new GridBagLayout());

    jPanel17.setLayout(new GridBagLayout());

    // jPanel14 is a small grid: row 0 is the EBU checkbox across five columns, row 1 shows the
    // rate formula labels and image, and row 2 pairs "C_ebu= " with the rate field.
    jPanel14.setLayout(new GridBagLayout());

    SpecifyEBURateLabel.setText("EBU Rate =");
    SpecifyEBURateLabel.setEnabled(false);
    GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
    gridBagConstraints37.gridx = 0;
    gridBagConstraints37.gridy = 1;
    gridBagConstraints37.fill = GridBagConstraints.BOTH;
    jPanel14.add(SpecifyEBURateLabel, gridBagConstraints37);

    // The EBU rate is copied into the EBU command as "C_ebu=" followed by this text; unlike alpha
    // and beta it is never parsed as a number.
    EBURateTField.setText("3.0");
    EBURateTField.setMinimumSize(new Dimension(30, 21));
    EBURateTField.setName("EBURateTField");
    EBURateTField.setPreferredSize(new Dimension(35, 21));
    EBURateTField.setEnabled(false);
    GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
    gridBagConstraints38.gridx = 1;
    gridBagConstraints38.gridy = 2;
    jPanel14.add(EBURateTField, gridBagConstraints38);

    label1.setText("\u03C1");
    label1.setEnabled(false);
    label1.setHorizontalTextPosition(SwingConstants.LEADING);
    GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 2;
    gridBagConstraints39.gridy = 1;
    jPanel14.add(label1, gridBagConstraints39);

    labelImage1.setText("\u03B5 / K");
    labelImage1.setEnabled(false);
    GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
    gridBagConstraints40.gridx = 3;
    gridBagConstraints40.gridy = 1;
    jPanel14.add(labelImage1, gridBagConstraints40);

    // Ticking this box enables the EBU inputs and makes getReactionCommand also build the EBU
    // line.
    EBUChBox.setText(" EBU Limited ");
    EBUChBox.setName("EBUChBox");
    EBUChBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        EBUChBoxActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
    gridBagConstraints41.gridx = 0;
    gridBagConstraints41.gridy = 0;
    gridBagConstraints41.gridwidth = 5;
    gridBagConstraints41.anchor = GridBagConstraints.WEST;
    gridBagConstraints41.weightx = 1.0;
    jPanel14.add(EBUChBox, gridBagConstraints41);

    jLabel6.setText("C_ebu");
    GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
    gridBagConstraints42.gridx = 1;
    gridBagConstraints42.gridy = 1;
    gridBagConstraints42.anchor = GridBagConstraints.WEST;
    jPanel14.add(jLabel6, gridBagConstraints42);

    jLabel7.setText("C_ebu= ");
    GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
    gridBagConstraints43.gridx = 0;
    gridBagConstraints43.gridy = 2;
    jPanel14.add(jLabel7, gridBagConstraints43);

    labelImage3.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/phinew.gif")));
    labelImage3.setEnabled(false);
    GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
    gridBagConstraints44.gridx = 4;
    gridBagConstraints44.gridy = 1;
    jPanel14.add(labelImage3, gridBagConstraints44);

    GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
    gridBagConstraints45.gridx = 0;
    gridBagConstraints45.gridy = 2;
    gridBagConstraints45.fill = GridBagConstraints.BOTH;
    gridBagConstraints45.insets = new Insets(4, 4, 4, 4);
    jPanel17.add(jPanel14, gridBagConstraints45);

    // jPanel5 lays out one formula on row 3 across columns 0 to 12: image and "= ", "Minimum of (
    // ", species 1, ",", alpha, "x", species 2, ",", beta, "x", species 3, " ) ".
    jPanel5.setLayout(new GridBagLayout());

    labelImage2.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/phinew.gif")));
    labelImage2.setText("= ");
    labelImage2.setEnabled(false);
    GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
    gridBagConstraints46.gridx = 0;
    gridBagConstraints46.gridy = 3;
    gridBagConstraints46.gridwidth = 2;
    jPanel5.add(labelImage2, gridBagConstraints46);

    labelMin.setText("Minimum of ( ");
    labelMin.setEnabled(false);
    GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
    gridBagConstraints47.gridx = 2;
    gridBagConstraints47.gridy = 3;
    jPanel5.add(labelMin, gridBagConstraints47);

    // Seeds the first EBU species from the first combo box item; this needs at least one species
    // name, because on an empty model getItemAt(0) returns null and toString() would throw.
    EBUMinTField1.setText(phi1ComboBox.getItemAt(0).toString());
    EBUMinTField1.setMinimumSize(new Dimension(30, 21));
    EBUMinTField1.setName("EBUMinTField1");
    EBUMinTField1.setPreferredSize(new Dimension(35, 21));
    EBUMinTField1.setEnabled(false);
    GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
    gridBagConstraints48.gridx = 3;
    gridBagConstraints48.gridy = 3;
    gridBagConstraints48.insets = new Insets(0, 2, 0, 2);
    jPanel5.add(EBUMinTField1, gridBagConstraints48);

    // EBUMinTField2 holds the alpha factor shown between species 1 and species 2; it is written
    // into the EBU line as "alpha=".
    EBUMinTField2.setText("1.0");
    EBUMinTField2.setMinimumSize(new Dimension(30, 21));
    EBUMinTField2.setName("EBUMinTField2");
    EBUMinTField2.setPreferredSize(new Dimension(35, 21));
    EBUMinTField2.setEnabled(false);
    GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
    gridBagConstraints49.gridx = 5;
    gridBagConstraints49.gridy = 3;
    gridBagConstraints49.insets = new Insets(0, 2, 0, 2);
    jPanel5.add(EBUMinTField2, gridBagConstraints49);

    // EBUMinTField3 starts as the first species name and then follows the second species combo
    // box.
    EBUMinTField3.setText(phi2ComboBox.getItemAt(0).toString());
    EBUMinTField3.setMinimumSize(new Dimension(30, 21));
    EBUMinTField3.setName("EBUMinTField3");
    EBUMinTField3.setPreferredSize(new Dimension(35, 21));
    EBUMinTField3.setEnabled(false);
    GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
    gridBagConstraints50.gridx = 7;
    gridBagConstraints50.gridy = 3;
    gridBagConstraints50.insets = new Insets(0, 2, 0, 2);
    jPanel5.add(EBUMinTField3, gridBagConstraints50);

    // EBUMinTField4 holds the beta factor shown between species 2 and species 3; it is written
    // into the EBU line as "beta=".
    EBUMinTField4.setText("1.0");
    EBUMinTField4.setMinimumSize(new Dimension(30, 21));
    EBUMinTField4.setName("EBUMinTField4");
    EBUMinTField4.setPreferredSize(new Dimension(35, 21));
    EBUMinTField4.setEnabled(false);
    GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
    gridBagConstraints51.gridx = 9;
    gridBagConstraints51.gridy = 3;
    gridBagConstraints51.insets = new Insets(0, 2, 0, 2);
    jPanel5.add(EBUMinTField4, gridBagConstraints51);

    labelMin4.setText("x");
    labelMin4.setEnabled(false);
    GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
    gridBagConstraints52.gridx = 10;
    gridBagConstraints52.gridy = 3;
    gridBagConstraints52.fill = GridBagConstraints.BOTH;
    jPanel5.add(labelMin4, gridBagConstraints52);

    // Two statements share this line: EBUMinTField5 is seeded from the third combo box, then its
    // minimum size is set.
    EBUMinTField5.setText(phi3ComboBox.getItemAt(0).toString());    EBUMinTField5.setMinimumSize(new Dimension(30, 21));
    EBUMinTField5.setName("EBUMinTField5");
    EBUMinTField5.setPreferredSize(new Dimension(35, 21));
    EBUMinTField5.setEnabled(false);
    GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
    gridBagConstraints53.gridx = 11;
    gridBagConstraints53.gridy = 3;
    gridBagConstraints53.insets = new Insets(0, 2, 0, 2);
    jPanel5.add(EBUMinTField5, gridBagConstraints53);

    labelMin5.setText("  ) ");
    labelMin5.setEnabled(false);
    GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
    gridBagConstraints54.gridx = 12;
    gridBagConstraints54.gridy = 3;
    gridBagConstraints54.fill = GridBagConstraints.BOTH;
    jPanel5.add(labelMin5, gridBagConstraints54);

    labelMin1.setText(",");
    labelMin1.setEnabled(false);
    GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
    gridBagConstraints55.gridx = 4;
    gridBagConstraints55.gridy = 3;
    gridBagConstraints55.fill = GridBagConstraints.BOTH;
    jPanel5.add(labelMin1, gridBagConstraints55);

    labelMin2.setText("x");
    labelMin2.setEnabled(false);
    GridBagConstraints gridBagConstraints56 = new GridBagConstraints();
    gridBagConstraints56.gridx = 6;
    gridBagConstraints56.gridy = 3;
    gridBagConstraints56.fill = GridBagConstraints.BOTH;
    jPanel5.add(labelMin2, gridBagConstraints56);

    labelMin3.setText(",");
    labelMin3.setEnabled(false);
    GridBagConstraints gridBagConstraints57 = new GridBagConstraints();
    gridBagConstraints57.gridx = 8;
    gridBagConstraints57.gridy = 3;
    gridBagConstraints57.fill = GridBagConstraints.BOTH;
    jPanel5.add(labelMin3, gridBagConstraints57);

    GridBagConstraints gridBagConstraints58 = new GridBagConstraints();
    gridBagConstraints58.gridx = 0;
    gridBagConstraints58.gridy = 3;
    gridBagConstraints58.fill = GridBagConstraints.BOTH;
    gridBagConstraints58.insets = new Insets(4, 4, 4, 4);
    jPanel17.add(jPanel5, gridBagConstraints58);

    GridBagConstraints gridBagConstraints59 = new GridBagConstraints();
    gridBagConstraints59.gridx = 0;
    gridBagConstraints59.gridy = 2;
    jPanel18.add(jPanel17, gridBagConstraints59);

    jPanel4.setLayout(new GridBagLayout());

    jPanel4.setBorder(new TitledBorder(new EtchedBorder(), "Reaction Rate Calculation from EBU"));
    // The minimum method is the default and adds nothing to the EBU line; only the harmonic choice
    // appends a limiter clause.
    UserSpecMinRButton.setSelected(true);
    UserSpecMinRButton.setText(" Actual Method: minimum of Rkin & Rebu ");
    EBUTypeGroup.add(UserSpecMinRButton);
    UserSpecMinRButton.setName("UserSpecMinRButton");
    UserSpecMinRButton.setEnabled(false);
    GridBagConstraints gridBagConstraints60 = new GridBagConstraints();
    gridBagConstraints60.gridx = 0;
    gridBagConstraints60.gridy = 0;
    gridBagConstraints60.gridwidth = 2;
    gridBagConstraints60.fill = GridBagConstraints.BOTH;
    jPanel4.add(UserSpecMinRButton, gridBagConstraints60);

    UserSpecHarmonicRButton.setText(" Harmonic Limiter Method");
    EBUTypeGroup.add(UserSpecHarmonicRButton);
    UserSpecHarmonicRButton.setName("UserSpecHarmonicRButton");
    UserSpecHarmonicRButton.setEnabled(false);
    // Selecting or leaving the harmonic method enables or disables the limiter value field through
    // the handler below.
    UserSpecHarmonicRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        UserSpecHarmonicRButtonStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
    gridBagConstraints61.gridx = 0;
    gridBagConstraints61.gridy = 1;
    gridBagConstraints61.gridwidth = 2;
    gridBagConstraints61.fill = GridBagConstraints.BOTH;
    jPanel4.add(UserSpecHarmonicRButton, gridBagConstraints61);

    jLabel8.setText("Harmonic Limiter value=");
    GridBagConstraints gridBagConstraints62 = new GridBagConstraints();
    gridBagConstraints62.gridx = 0;
    gridBagConstraints62.gridy = 2;
    gridBagConstraints62.anchor = GridBagConstraints.EAST;
    jPanel4.add(jLabel8, gridBagConstraints62);

    // The limiter value is parsed and rewritten through Double.toString when used, so "0.5" stays
    // "0.5" and "1" becomes "1.0".
    HarmonicTField1.setText("0.5");
    GridBagConstraints gridBagConstraints63 = new GridBagConstraints();
    gridBagConstraints63.gridx = 1;
    gridBagConstraints63.gridy = 2;
    gridBagConstraints63.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints63.anchor = GridBagConstraints.WEST;
    jPanel4.add(HarmonicTField1, gridBagConstraints63);

    GridBagConstraints gridBagConstraints64 = new GridBagConstraints();
    gridBagConstraints64.gridx = 0;
    gridBagConstraints64.gridy = 3;
    gridBagConstraints64.fill = GridBagConstraints.BOTH;
    gridBagConstraints64.insets = new Insets(4, 4, 4, 4);
    jPanel18.add(jPanel4, gridBagConstraints64);

    jPanel19.setLayout(new GridBagLayout());

    GridBagConstraints gridBagConstraints65 = new GridBagConstraints();
    gridBagConstraints65.gridx = 0;
    gridBagConstraints65.gridy = 4;
    gridBagConstraints65.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints65.anchor = GridBagConstraints.WEST;
    jPanel18.add(jPanel19, gridBagConstraints65);

    // The third tab holds the EBU formula panels above the method panel and an empty jPanel19.
    jTabbedPane1.addTab("EBU Options", jPanel18);

    GridBagConstraints gridBagConstraints66 = new GridBagConstraints();
    gridBagConstraints66.gridx = 0;
    gridBagConstraints66.gridy = 1;
    gridBagConstraints66.fill = GridBagConstraints.BOTH;
    gridBagConstraints66.insets = new Insets(4, 4, 4, 4);
    jPanel2.add(jTabbedPane1, gridBagConstraints66);

    jPanel1.add(jPanel2, BorderLayout.CENTER);

    // Placing jPanel1 in the NORTH slot lets the whole form keep its preferred height when the
    // dialog is pack()ed.
    getContentPane().add(jPanel1, BorderLayout.NORTH);

  	pack();
  }



  /**
   * Keeps the limiter field editable only while the harmonic method is selected.
   */
  private void UserSpecHarmonicRButtonStateChanged(ChangeEvent evt) {
    HarmonicTField1.setEnabled(UserSpecHarmonicRButton.isSelected());
  }


  /**
   * Ties the activation temperature field to its radio button; because both radios share
   * buttonGroupActivation, this and the energy handler together leave exactly one activation input
   * enabled once either changes.
   */
  private void jRadioButtonActivationTempStateChanged(ChangeEvent evt) {
    jTextFieldActivationTemp.setEnabled(jRadioButtonActivationTemp.isSelected());
  }


  /**
   * Ties ConstantTField to the activation-energy radio, the counterpart of the temperature handler
   * above.
   */
  private void jRadioButtonActivationEnergyStateChanged(ChangeEvent evt) {
    ConstantTField.setEnabled(jRadioButtonActivationEnergy.isSelected());
  }


  private void ConstantTFieldActionPerformed(ActionEvent evt) {
    

  }


  /**
   * Choosing Entire Domain turns off the region list, and getReactionCommand then skips the " ID="
   * clause.
   */
  private void UserSpecDomainRButtonActionPerformed(ActionEvent evt) {
    userSpecCBox.setEnabled(false);
  }


  /**
   * Choosing Region turns on the region list, and getReactionCommand then reads its selected item.
   */
  private void UserSpecRegionRButtonActionPerformed(ActionEvent evt) {
    userSpecCBox.setEnabled(true);
  }


  /**
   * Turns the whole EBU group on or off from the checkbox. The limiter field follows the checkbox
   * here, whatever the harmonic radio says, until that radio's own listener fires again. jLabel6
   * and jLabel7 are not part of this set.
   */
  private void EBUChBoxActionPerformed(ActionEvent evt) {
    boolean b = EBUChBox.isSelected();
    SpecifyEBURateLabel.setEnabled(b);
    labelMin.setEnabled(b);
    labelMin2.setEnabled(b);
    labelMin3.setEnabled(b);
    labelMin1.setEnabled(b);
    EBUMinTField2.setEnabled(b);
    EBUMinTField3.setEnabled(b);
    EBURateTField.setEnabled(b);
    EBUMinTField5.setEnabled(b);
    EBUMinTField1.setEnabled(b);
    EBUMinTField4.setEnabled(b);
    labelMin4.setEnabled(b);
    label1.setEnabled(b);
    labelMin5.setEnabled(b);
    // The method radios can be chosen only while EBU is ticked; their selection stays as it was
    // when the box is unticked.
    UserSpecMinRButton.setEnabled(b);
    UserSpecHarmonicRButton.setEnabled(b);
    HarmonicTField1.setEnabled(b);
    labelImage1.setEnabled(b);
    labelImage2.setEnabled(b);
    labelImage3.setEnabled(b);
  }

  /**
   * Each species combo box mirrors its trimmed choice into an EBU species field, so the EBU line
   * lists the same species as the REACtion line unless the user edits those fields directly.
   */
  private void phi3ComboBoxActionPerformed(ActionEvent evt) {
    EBUMinTField5.setText(((String)phi3ComboBox.getSelectedItem()).trim());
  }

  /**
   * The second species feeds EBUMinTField3, the field placed after the alpha factor in the formula
   * row.
   */
  private void phi2ComboBoxActionPerformed(ActionEvent evt) {
    EBUMinTField3.setText(((String)phi2ComboBox.getSelectedItem()).trim());
  }

  /**
   * The first species feeds EBUMinTField1, the field placed right after "Minimum of (".
   */
  private void phi1ComboBoxActionPerformed(ActionEvent evt) {
    EBUMinTField1.setText(((String)phi1ComboBox.getSelectedItem()).trim());
  }

  /**
   * Runs the full Apply path: checks the reaction ID, builds the allocate line, clears the EBU
   * string, builds the reaction (and maybe EBU) line, then sends them to the command panel and
   * hides the dialog. Each failure shows a message and returns early, leaving the dialog visible
   * and nothing sent.
   */
  private void acrShell_UserSpecifiedReactionDialog_applyButtonActionPerformed(ActionEvent evt) {

    CommandPanel commandPanel = _bean.getCommandPanel();
    UserSpecificReactionCommand userSpecificReactionCommand = new UserSpecificReactionCommand();
    
    

    // The ID is trimmed, so surrounding spaces neither count toward the length limit nor reach the
    // command text.
    String reactionID = ReactionIDTField.getText().trim();
    
   
    
    
    // Accepts 1 to 8 characters after trimming: "R1" and "REACT123" pass, while an empty field or
    // "REACTION1" (9 characters) is rejected.
    if(reactionID.length()==0)
    {
      showErrorMessage("Enter Reaction ID");
      
      return; 
    }
    else if(reactionID.length()>8)
    {
      showErrorMessage("Reaction ID can not be more than 8 characters.");
      
      
      return; 
    }
      

    // Built before the reaction line is checked; when that check fails this field keeps the new
    // value but nothing is sent.
    _allocateCommand = "\nALLOcate "+reactionID;

    // cleared so that an EBU command from an earlier apply is not reused
    _EBUCommand = null;

		// getReactionCommand may also set _EBUCommand as a side effect when the EBU box is ticked,
		// which is why it was cleared just above.
		_reactionCommand = getReactionCommand();

    // A null result means an error message was already shown, so the handler just stops.
    if(_reactionCommand == null) return;

    _EBUCommand = _EBUCommand;


    // The command object is filled from the three strings and read back through its getters when
    // sending.
    userSpecificReactionCommand.setAllocateCommand(_allocateCommand);
    userSpecificReactionCommand.setUserChemicalReactionCommand(_reactionCommand);
    userSpecificReactionCommand.setEBUCommand(_EBUCommand);

    // Sends the allocate line first and the reaction line second, both under the key "NOF"; this
    // order holds every time.
    commandPanel.setCommandText("NOF",userSpecificReactionCommand.getAllocateCommand());
    commandPanel.setCommandText("NOF",userSpecificReactionCommand.getUserChemicalReactionCommand());
    
    // With EBU unticked, _EBUCommand is still null from the reset above, so only two commands are
    // sent.
    if(_EBUCommand != null)
    {
      
      commandPanel.setCommandText("NOF",userSpecificReactionCommand.getEBUCommand());
    }
    

    // Hidden rather than disposed, so reopening the dialog shows the values from this Apply.
    this.setVisible(false);
  }


  /**
   * Builds the REACtion line and, when EBU is ticked, the EBU line in _EBUCommand; returns null
   * after showing a message on any error. The whole body sits in one try block, so any exception
   * thrown while parsing or reading the controls goes to the same catch. Example with defaults and
   * species S1, S2, S3: "REACtion R1 Zo= 5.395e+16 E_active= 25000.0 S1 0.0 S2 0.0 S3 0.0".
   */
  private String getReactionCommand(){
    String cmd = new String();

    try{

		// ZoText ends up holding the optional temperature-exponent clause, and ActEng the
		// activation keyword; both stay empty strings unless set below.
		String ZoText = "";
		String ActEng = "";

		// parsed to reject non-numeric input
		Double ZoValue = new Double(Double.parseDouble(ZoTField.getText().trim()));
		// Like Zo, these are parsed so non-numeric text aborts here; the command then copies the
		// alpha, beta and gamma text as typed, while phi appears through Double.toString.
		Double phiValue = new Double(Double.parseDouble(phiTField.getText().trim()));
		Double alphaValue = new Double(Double.parseDouble(alphaTField.getText().trim()));
		Double betaValue = new Double(Double.parseDouble(betaTField.getText().trim()));
		Double gammaValue = new Double(Double.parseDouble(gammaTField.getText().trim()));
		Double activationValue;
		// Only the selected activation field is parsed; the other one may hold any text, even be
		// empty. With temperature chosen, keyword and value are joined by two spaces, as in
		// "Active TEMP  300.0".
		if(jRadioButtonActivationEnergy.isSelected())
		{
			ActEng = " E_active=";
			activationValue = new Double(Double.parseDouble(ConstantTField.getText().trim()));
			}
		else
		{
			ActEng = " Active TEMP ";
			activationValue = new Double(Double.parseDouble(jTextFieldActivationTemp.getText().trim()));
			
		}
		
		// Zero adds no clause; -0.0 also compares equal to 0.0 and is left out, while "1.5" adds "
		// Temperature Exponent= 1.5" at the end of the line.
		if(phiValue.doubleValue()!= 0.0)
			ZoText = " Temperature Exponent= "+phiValue;

		// Fields are joined in a fixed order: ID, Zo, activation, then species and exponent pairs
		// for species 1, 2 and 3, then the optional exponent clause.
		cmd = "REACtion "; 
		// The ID is read again from the text field here; the apply handler has already checked
		// that its trimmed form is 1 to 8 characters.
		cmd += ReactionIDTField.getText().trim()+ 
			" Zo= " + ZoTField.getText().trim()+ 
			
		  ActEng + " " + 
			activationValue+
			" " + ((String)phi1ComboBox.getSelectedItem()).trim() +" "+ alphaTField.getText().trim() +
			" "+ ((String)phi2ComboBox.getSelectedItem()).trim() +" " +betaTField.getText().trim()+
			" "+ ((String)phi3ComboBox.getSelectedItem()).trim() +" "+ gammaTField.getText().trim()+ ZoText;

      // At most one of these suffixes is added because the units radios share a group; Molar adds
      // none. For example, Mass turns the default line into "... S3 0.0 MASS units".
      if(UseMassRButton.isSelected()) cmd += " MASS units";
      if(CGSRButton.isSelected()) cmd += " CGS units";
      // The region ID comes from the selected item of userSpecCBox, trimmed, and is written last
      // on the line.
      if(UserSpecRegionRButton.isSelected()) cmd += " ID=" + ((String)userSpecCBox.getSelectedItem()).trim();

      
      // Without EBU the line is complete; _EBUCommand stays null because the caller cleared it.
      if( !EBUChBox.isSelected()){
        return cmd;
      }


      // These locals serve only the emptiness check below: phi2 reads EBUMinTField5 and phi3 reads
      // EBUMinTField3, and getEBUCommand reads the fields again itself.
      String phi1 = EBUMinTField1.getText().trim();
      String phi2 = EBUMinTField5.getText().trim();
      String phi3 = EBUMinTField3.getText().trim();

      // The rate is only checked for being empty; it is never parsed, so any non-empty text passes
      // into the EBU line.
      String rate = EBURateTField.getText().trim();

      String alpha = EBUMinTField2.getText().trim();
      String beta = EBUMinTField4.getText().trim();


      // Alpha and beta are parsed before the emptiness check, so an empty alpha or beta field
      // throws here and ends in the catch below rather than reaching the "Enter Variables"
      // message.
      Double alpha1 = new Double(Double.parseDouble(alpha));
      Double beta1 = new Double(Double.parseDouble(beta));

      // trim() never returns null, so in practice this rejects only empty species names or an
      // empty rate, alpha or beta.
      if(phi1 == null || phi1.length() <= 0 ||  phi2 == null || phi2.length() <= 0
      || phi3 == null || phi3.length() <=0  || rate == null || rate.length() <=  0
      || alpha == null || alpha.length() <=0 || beta == null || beta.length() <= 0 ){
        showErrorMessage("Enter Variables for EBU List");
        return null;
      }
		
     
      // The EBU line is stored as a field rather than returned, because this method's return value
      // is the reaction line.
      _EBUCommand = getEBUCommand();

      // A null EBU line means getEBUCommand already showed its message, so the whole build fails
      // and nothing is sent.
      if(_EBUCommand == null) return null;

      // Reached only when the EBU line was built, so the caller sends three commands.
      return cmd;

     }catch(Exception e){
	      // Catches every exception from the block above, whatever its kind, so the method returns
	      // null and the dialog stays open.
	      showErrorMessage("A 'Number Format Exception' has Occured: "+
       "Only Integer or Real numbers are allowed For Selected Values.");
       return null;
	  }
  }

  /**
   * Builds the EBU line from the EBU fields, listing species as field 1, field 5, field 3, the
   * order of the displayed formula. With defaults and species S1, S2, S3 the result is "\nEBU for
   * R1 with species S1 S3 S2 C_ebu= 3.0 alpha= 1.0 beta= 1.0". Returns null after showing a
   * message when the harmonic limiter is empty or not a number.
   */
  private String getEBUCommand(){

    String cmd = new String("");
    // Leads with a newline like the allocate line, and uses the current reaction ID.
    cmd = cmd +"\nEBU for " + ReactionIDTField.getText().trim()+" with species "+ 
		EBUMinTField1.getText().trim()+ " "+EBUMinTField5.getText().trim() + " "+ 
			EBUMinTField3.getText().trim() + " C_ebu= "+EBURateTField.getText().trim()+
			" alpha= "+EBUMinTField2.getText().trim()+ " beta= " +EBUMinTField4.getText().trim();

      // Only the harmonic method adds text; with the minimum method the line ends after beta.
      if( UserSpecHarmonicRButton.isSelected()){
        String limiter = HarmonicTField1.getText().trim();

        // An empty limiter is caught here so it gets its own message instead of the number-format
        // one.
        if(limiter.length() == 0 ){
          showErrorMessage("Enter Value for Harmonic Field");
          return null;
        }
      try{
        // Parsing both validates and normalises the value; with limiter 0.5 the line gains "  with
        // HARMonic limiter=  0.5", with two spaces on each side of the keyword and the "=".
        Double har = new Double(Double.parseDouble(limiter));
        cmd = cmd +"  with HARMonic limiter=  "+har.toString();
      }	
        catch(Exception e){
	      showErrorMessage("A 'Number Format Exception' has Occured: "+
       "Only Integer or Real numbers are allowed For Harmonic Values.");
       return null;
	   }
      }
    // Also reached for the harmonic method once the limiter clause has been added.
    return cmd;
  }

  /**
   * Hides without disposing, so the controls keep what the user typed and no command is sent.
   */
  private void acrShell_UserSpecifiedReactionDialog_cancelButtonActionPerformed(ActionEvent evt) {
    setVisible(false);
  }

  /**
   * Frame-close handler; unlike Cancel it also disposes the dialog and releases its window
   * resources.
   */
  private void closeDialog(WindowEvent evt) {
    this.setVisible(false);
    this.dispose();
  }
	
  private JPanel jPanel1;
	private JPanel jPanel6;
  private JButton acrShell_UserSpecifiedReactionDialog_applyButton;
  private JButton acrShell_UserSpecifiedReactionDialog_cancelButton;
  private JButton acrShell_UserSpecifiedReactionDialog_helpButton;
  private JTabbedPane jTabbedPane1;
  private JPanel jPanel15;
  private JPanel jPanel8;
  private JPanel jPanel9;
  private JLabel labelReactionID;
  /**
   * Reaction ID; its trimmed text is 1 to 8 characters once Apply passes the check, and it starts
   * every generated line.
   */
  private JTextField ReactionIDTField;
  private JPanel jPanel3;
  private JLabel jLabel7;
  /**
   * Activation energy input; enabled with its radio button and parsed only while that radio is
   * selected.
   */
  private JTextField ConstantTField;
  private JPanel jPanel12;
  private JPanel jPanel16;
  private JPanel jPanel18;
  private JPanel jPanel4;
  /**
   * Harmonic limiter value; it must parse as a number when the harmonic method is chosen.
   */
  private JTextField HarmonicTField1;
  private JLabel jLabel8;
  private JPanel jPanel19;
  private JPanel jPanel5;
  /**
   * Species selectors whose items come from _speciesNameList; each copies its choice into one EBU
   * species field.
   */
  private JComboBox phi3ComboBox;
  private JComboBox phi2ComboBox;
  private JComboBox phi1ComboBox;
  /**
   * EBU species fields: 1 follows phi1ComboBox, 3 follows phi2ComboBox and 5 follows phi3ComboBox,
   * while 2 and 4 hold the alpha and beta factors.
   */
  private JTextField EBUMinTField5;
  private JTextField EBUMinTField1;
  private JLabel labelMin;
  private JTextField EBUMinTField2;
  private JTextField EBUMinTField3;
  private JLabel labelMin3;
  private JLabel labelMin2;
  private JLabel labelMin1;
  private JTextField EBUMinTField4;
  private JLabel labelMin4;
  private JLabel labelMin5;
  private JLabel labelImage1;
  private JLabel SpecifyEBURateLabel;
  /**
   * EBU rate text, copied into the EBU line as "C_ebu=" plus its text.
   */
  private JTextField EBURateTField;
  private JLabel label1;
  private JLabel labelImage3;
  private JLabel labelImage2;
  private JLabel jLabel6;
  private JRadioButton jRadioButtonActivationEnergy;
  private JRadioButton jRadioButtonActivationTemp;
  /**
   * Activation temperature input, read instead of ConstantTField when its radio button is
   * selected.
   */
  private JTextField jTextFieldActivationTemp;
  private JLabel alphaLabel;
  private JLabel betaLabel;
  private JLabel gammaLabel;
  private JLabel jLabel12;
  /**
   * Region list, also exposed to the superclass through _regionVolumeComboBox; read only when the
   * Region radio is selected.
   */
  private JComboBox userSpecCBox;
  private JPanel jPanel7;
  private JPanel jPanel17;
  /**
   * Groups the two activation radios so that exactly one source of the activation value is
   * selected.
   */
  private javax.swing.ButtonGroup buttonGroupActivation;
  /**
   * Master switch for the EBU options; the only control in that tab that starts enabled, apart
   * from the harmonic limiter field and its label.
   */
  private JCheckBox EBUChBox;
  private JRadioButton UserSpecHarmonicRButton;
  private JRadioButton UserSpecMinRButton;
  private JPanel jPanel14;
  private JPanel jPanel10;
  private JPanel jPanel11;
  private JRadioButton UserSpecDomainRButton;
  private JRadioButton UserSpecRegionRButton;
  private JLabel jLabel4;
  private JLabel jLabel2; 
  private JRadioButton MolarRButton;
  private JRadioButton CGSRButton;
  private JRadioButton UseMassRButton;
  /**
   * Groups the minimum and harmonic EBU methods; the minimum method starts selected.
   */
  private ButtonGroup EBUTypeGroup;
  private ButtonGroup RegionGroup;
  private ButtonGroup UnitGroup;
  private JPanel jPanel2;

  private JLabel PhiLabel;
  private JLabel phi3Label;
  private JLabel phi2Label;
  private JLabel phi1Label;
  private JLabel ZoLabel;

  /**
   * The rate-equation inputs; each is parsed once on Apply just to reject non-numeric input before
   * the command is built.
   */
  private JTextField ZoTField;
  private JTextField phiTField;
  private JTextField alphaTField;
  private JTextField betaTField;
  private JTextField gammaTField;	
	
}
