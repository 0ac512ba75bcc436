/*
 * A Swing dialog for building one correlation criteria command and handing it to the shell's
 * command panel. The user picks the correlation type, one or two variables, a scope under Apply
 * To, a disable mode, and optional output file and frequency settings. Radio-button and checkbox
 * handlers enable and disable the dependent widgets as choices change. On Apply, the selections
 * are read in a fixed order into a CorrelationCriteriaCommand, the file name and frequency or time
 * are checked, and the generated text is sent to the panel under the key "OUC" before the dialog
 * hides. Cancel only hides the dialog, while closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.CorrelationCriteriaCommand;
import com.zenrovel.visualizer.VisualizerBean;

import javax.swing.JOptionPane;

/**
 * The parent supplies _bean, _vBean, the help wiring and the region fields this dialog fills in.
 * The field declarations at the bottom are the widgets that initComponents builds and the handlers
 * read.
 */
public class CorrelationDialog extends acrDialog {

  /**
   * A Java field initializer runs after the acrDialog constructor returns and before the
   * constructor body, so this array is already set when initComponents uses it as the item list
   * for both variable combos.
   */
  private String diffList[]=  _bean.getDiffList();
  
   /**
    * The order matters here. The widgets must exist before the default button, output name, help
    * button and region fields can refer to them, and the region fields must be assigned before
    * setRegions runs.
    */
   public CorrelationDialog(acrShell parent, ShellBean bean,VisualizerBean vbean,
       boolean modal) {
     super(parent,bean,vbean,modal);
     initComponents();
     // Making Apply the root pane's default button means pressing Enter in the dialog triggers the
     // same validation and command generation as clicking Apply.
     this.getRootPane().setDefaultButton(
     acrShell_CorrelationDialog_applyButton);
     // The output name is prefilled from the project name with a fixed suffix, so a project called
     // pipe shows pipe.corr. The field stays read-only until the filename checkbox is ticked.
     String execFile = Main.getProjectName();
     textOutFile.setText(execFile + ".corr");
  
        packSpecial();
     // Initialize Help Button
        _helpButton = acrShell_CorrelationDialog_helpButton;
        // The button is stored in the inherited _helpButton before initHelp is called, so initHelp
        // sees this dialog's Help button. The button has no listener of its own in initComponents.
        initHelp("ZCORR");
     // These assignments hand the dialog's Apply To widgets to the region fields inherited from
     // acrDialog. They must come before setRegions on the next lines so that it works on these
     // combos and buttons. The region-volume radio button has no inherited counterpart here.
     _regionVolumeComboBox = initialRegionVolumeCBox;
     _regionRadioButton = initialRegionAreaRButton;
     _regionComboBox = initialRegionAreaCBox;
     _regionDirectionComboBox = initialRegionAreaDirCBox;
     _entireRegionRadioButton = initialEntireBoundRButton;
     _entireRegionComboBox = initialEntireBoundCBox;
     this.setRegions();
     try {
       // The entire-boundary option is enabled only when the visualizer bean reports a structured
       // case. If the query throws, the exception is swallowed and the button keeps its default
       // enabled state.
       this.initialEntireBoundRButton.setEnabled(_vBean.isStructured());
     } catch (Exception ex) {}
   }


  /**
   * Builds every widget and lays them out. The initial states set here must agree with the
   * handlers below. Auto is selected, so the second-variable widgets start disabled. Entire Domain
   * is selected, so every region combo starts disabled. Output options are unchecked, so the
   * frequency and time widgets start disabled.
   */
  private void initComponents() {
    buttonGroup1 = new javax.swing.ButtonGroup();
    buttonGroup2 = new javax.swing.ButtonGroup();
    buttonGroup3 = new javax.swing.ButtonGroup();
    buttonGroupOutputOptions = new javax.swing.ButtonGroup();
    buttonGroup4 = new javax.swing.ButtonGroup();
    buttonGroupDisableCommands = new javax.swing.ButtonGroup();
    CentrePanel = new javax.swing.JPanel();
    MainPanel = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    labelFirstVar = new javax.swing.JLabel();
    // Both variable combos are built from the same diffList array, so they always offer the same
    // variable names in the same order.
    comboFirstVar = new javax.swing.JComboBox(diffList);
    labelSecondVar = new javax.swing.JLabel();
    comboSecondVar = new javax.swing.JComboBox(diffList);
    jCheckBoxSecondCorrelation = new javax.swing.JCheckBox();
    jPanel1 = new javax.swing.JPanel();
    radioButtonAuto = new javax.swing.JRadioButton();
    radioButtonCross = new javax.swing.JRadioButton();
    radioButtonTwopoint = new javax.swing.JRadioButton();
    jPanel3 = new javax.swing.JPanel();
    jRadioButtonON = new javax.swing.JRadioButton();
    jRadioButtonOFF = new javax.swing.JRadioButton();
    jRadioButtonNOW = new javax.swing.JRadioButton();
    jPanel5 = new javax.swing.JPanel();
    textOutFile = new javax.swing.JTextField();
    textFrequency = new javax.swing.JTextField();
    textTimeValue = new javax.swing.JTextField();
    checkFileName = new javax.swing.JCheckBox();
    jRadioButton1StepInterval = new javax.swing.JRadioButton();
    jRadioButtonTimeInterval = new javax.swing.JRadioButton();
    jCheckBoxOutputOptions = new javax.swing.JCheckBox();
    jPanel7 = new javax.swing.JPanel();
    initialEntireDomainRButton = new javax.swing.JRadioButton();
    initialRegionVolRButton = new javax.swing.JRadioButton();
    initialEntireBoundRButton = new javax.swing.JRadioButton();
    initialRegionAreaRButton = new javax.swing.JRadioButton();
    initialRegionAreaDirCBox = new javax.swing.JComboBox();
    // Only the boundary combo is filled at construction, from acrGuiVarCollection. The other three
    // region combos start empty and are left to the inherited setRegions.
    initialEntireBoundCBox = new javax.swing.JComboBox(acrGuiVarCollection.getBoundaryVar());
    initialRegionVolumeCBox = new javax.swing.JComboBox();
    initialRegionAreaCBox = new javax.swing.JComboBox();
    ButtonPanel = new javax.swing.JPanel();
    acrShell_CorrelationDialog_applyButton = new javax.swing.JButton();
    acrShell_CorrelationDialog_cancelButton = new javax.swing.JButton();
    acrShell_CorrelationDialog_helpButton = new javax.swing.JButton();

    setTitle("Correlation");
    // Closing the window through the title bar goes to closeDialog, which disposes the dialog,
    // unlike Cancel, which only hides it.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    CentrePanel.setLayout(new java.awt.BorderLayout());

    CentrePanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    MainPanel.setLayout(new java.awt.GridBagLayout());

    jPanel2.setLayout(new java.awt.GridBagLayout());

    jPanel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Variables  ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    labelFirstVar.setText("First Correlation Variable ");
    java.awt.GridBagConstraints gridBagConstraints13;

    gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.gridx = 0;
    gridBagConstraints13.gridy = 0;
    gridBagConstraints13.gridwidth = 2;
    gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints13.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel2.add(labelFirstVar, gridBagConstraints13);

    comboFirstVar.setMaximumRowCount(5);
    comboFirstVar.setPreferredSize(new java.awt.Dimension(75, 25));
    comboFirstVar.setName("comboFirstVar");
    java.awt.GridBagConstraints gridBagConstraints14;

    gridBagConstraints14 = new java.awt.GridBagConstraints();
    gridBagConstraints14.gridx = 2;
    gridBagConstraints14.gridy = 0;
    gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints14.ipadx = 1;
    gridBagConstraints14.ipady = 1;
    gridBagConstraints14.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints14.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel2.add(comboFirstVar, gridBagConstraints14);

    labelSecondVar.setText("Second Correlation Variable");
    // The second-variable label, combo and checkbox start disabled to match the initially selected
    // Auto type. After that, setCorrelationMode keeps them in step.
    labelSecondVar.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints17;

    gridBagConstraints17 = new java.awt.GridBagConstraints();
    gridBagConstraints17.gridx = 1;
    gridBagConstraints17.gridy = 1;
    gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints17.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel2.add(labelSecondVar, gridBagConstraints17);

    comboSecondVar.setMaximumRowCount(5);
    comboSecondVar.setPreferredSize(new java.awt.Dimension(75, 25));
    comboSecondVar.setName("comboSecondVar");
    comboSecondVar.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints18;

    gridBagConstraints18 = new java.awt.GridBagConstraints();
    gridBagConstraints18.gridx = 2;
    gridBagConstraints18.gridy = 1;
    gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints18.ipadx = 1;
    gridBagConstraints18.ipady = 1;
    gridBagConstraints18.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints18.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel2.add(comboSecondVar, gridBagConstraints18);

    jCheckBoxSecondCorrelation.setEnabled(false);
    jCheckBoxSecondCorrelation.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxSecondCorrelationActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints19;

    gridBagConstraints19 = new java.awt.GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 1;
    jPanel2.add(jCheckBoxSecondCorrelation, gridBagConstraints19);

    java.awt.GridBagConstraints gridBagConstraints20;

    gridBagConstraints20 = new java.awt.GridBagConstraints();
    gridBagConstraints20.gridx = 0;
    gridBagConstraints20.gridy = 1;
    gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
    MainPanel.add(jPanel2, gridBagConstraints20);

    jPanel1.setLayout(new java.awt.GridBagLayout());

    jPanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Type of Correlation ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    java.awt.GridBagConstraints gridBagConstraints15;

    // Each type radio button is added both to buttonGroup1 and to this local group. Both groups
    // contain the same three buttons, so exactly one type remains selected either way.
    javax.swing.ButtonGroup autoCross_ChooseButtonGroup = new javax.swing.ButtonGroup();
    // Auto is preselected but no action event fires for it, which is why the second-variable
    // widgets are disabled explicitly above rather than through setCorrelationMode.
    radioButtonAuto.setSelected(true);
    radioButtonAuto.setText("Auto");
    buttonGroup1.add(radioButtonAuto);
    radioButtonAuto.setName("radioButtonAuto");
    autoCross_ChooseButtonGroup.add(radioButtonAuto);
    radioButtonAuto.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        radioButtonAutoActionPerformed(evt);
      }
    });

    gridBagConstraints15 = new java.awt.GridBagConstraints();
    gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints15.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints15.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel1.add(radioButtonAuto, gridBagConstraints15);

    radioButtonCross.setText("Cross");
    buttonGroup1.add(radioButtonCross);
    radioButtonCross.setName("radioButtonCross");
    autoCross_ChooseButtonGroup.add(radioButtonCross);
    radioButtonCross.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        radioButtonCrossActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints16;

    gridBagConstraints16 = new java.awt.GridBagConstraints();
    gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints16.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel1.add(radioButtonCross, gridBagConstraints16);

    radioButtonTwopoint.setText("Two Point");
    buttonGroup1.add(radioButtonTwopoint);
    radioButtonTwopoint.setName("radioButtonTwopoint");
    autoCross_ChooseButtonGroup.add(radioButtonTwopoint);
    radioButtonTwopoint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        radioButtonTwopointActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints21;

    gridBagConstraints21 = new java.awt.GridBagConstraints();
    gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints21.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints21.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel1.add(radioButtonTwopoint, gridBagConstraints21);

    java.awt.GridBagConstraints gridBagConstraints22;

    // The type panel's constraints leave gridx and gridy at RELATIVE, so GridBagLayout positions
    // it relative to the previously added variables panel. The other panels use explicit rows:
    // Apply To is row 2, Output Options is row 3 and Disable Previous Commands is row 4.
    gridBagConstraints22 = new java.awt.GridBagConstraints();
    gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints22.weightx = 1.0;
    MainPanel.add(jPanel1, gridBagConstraints22);

    jPanel3.setLayout(new java.awt.GridBagLayout());

    jPanel3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Disable Previous Commands ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    // ON is the default and adds nothing to the command text. Only OFF or NOW change the type
    // string built in the Apply handler.
    jRadioButtonON.setSelected(true);
    jRadioButtonON.setText("ON");
    buttonGroupDisableCommands.add(jRadioButtonON);
    jPanel3.add(jRadioButtonON, new java.awt.GridBagConstraints());

    jRadioButtonOFF.setText("OFF");
    buttonGroupDisableCommands.add(jRadioButtonOFF);
    jPanel3.add(jRadioButtonOFF, new java.awt.GridBagConstraints());

    jRadioButtonNOW.setText("NOW");
    buttonGroupDisableCommands.add(jRadioButtonNOW);
    jPanel3.add(jRadioButtonNOW, new java.awt.GridBagConstraints());

    java.awt.GridBagConstraints gridBagConstraints24;

    gridBagConstraints24 = new java.awt.GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 4;
    gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
    MainPanel.add(jPanel3, gridBagConstraints24);

    jPanel5.setLayout(new java.awt.GridBagLayout());

    jPanel5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Output Options ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    // The field is read-only until checkFileName is ticked. It still displays the prefilled name,
    // but the Apply handler reads it only when the checkbox is selected.
    textOutFile.setEditable(false);
    textOutFile.setColumns(5);
    textOutFile.setName("textOutFile");
    java.awt.GridBagConstraints gridBagConstraints25;

    gridBagConstraints25 = new java.awt.GridBagConstraints();
    gridBagConstraints25.gridx = 1;
    gridBagConstraints25.gridy = 0;
    gridBagConstraints25.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints25.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel5.add(textOutFile, gridBagConstraints25);

    textFrequency.setColumns(5);
    textFrequency.setName("textFrequency");
    // The frequency and time fields start disabled. jCheckBoxOutputOptionsActionPerformed and the
    // two interval radio handlers enable at most one of them.
    textFrequency.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints28;

    gridBagConstraints28 = new java.awt.GridBagConstraints();
    gridBagConstraints28.gridx = 1;
    gridBagConstraints28.gridy = 2;
    gridBagConstraints28.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints28.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel5.add(textFrequency, gridBagConstraints28);

    textTimeValue.setColumns(5);
    textTimeValue.setName("textTimeValue");
    textTimeValue.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints29;

    gridBagConstraints29 = new java.awt.GridBagConstraints();
    gridBagConstraints29.gridx = 1;
    gridBagConstraints29.gridy = 3;
    gridBagConstraints29.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints29.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel5.add(textTimeValue, gridBagConstraints29);

    checkFileName.setText("Filename for Correlation Output");
    checkFileName.setName("checkFileName");
    checkFileName.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        checkFileNameActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints30;

    gridBagConstraints30 = new java.awt.GridBagConstraints();
    gridBagConstraints30.gridx = 0;
    gridBagConstraints30.gridy = 0;
    gridBagConstraints30.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints30.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel5.add(checkFileName, gridBagConstraints30);

    // The step-interval option is preselected but disabled. When output options are first ticked,
    // the frequency field is the one that becomes usable.
    jRadioButton1StepInterval.setSelected(true);
    jRadioButton1StepInterval.setText("Frequency in Step Interval");
    buttonGroupOutputOptions.add(jRadioButton1StepInterval);
    jRadioButton1StepInterval.setEnabled(false);
    jRadioButton1StepInterval.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButton1StepIntervalActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints31;

    gridBagConstraints31 = new java.awt.GridBagConstraints();
    gridBagConstraints31.gridx = 0;
    gridBagConstraints31.gridy = 2;
    gridBagConstraints31.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints31.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel5.add(jRadioButton1StepInterval, gridBagConstraints31);

    jRadioButtonTimeInterval.setText("Frequency in Time Interval");
    buttonGroupOutputOptions.add(jRadioButtonTimeInterval);
    jRadioButtonTimeInterval.setEnabled(false);
    jRadioButtonTimeInterval.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonTimeIntervalActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints32;

    gridBagConstraints32 = new java.awt.GridBagConstraints();
    gridBagConstraints32.gridx = 0;
    gridBagConstraints32.gridy = 3;
    gridBagConstraints32.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints32.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel5.add(jRadioButtonTimeInterval, gridBagConstraints32);

    jCheckBoxOutputOptions.setText("Options to Write Output Files");
    jCheckBoxOutputOptions.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBoxOutputOptionsActionPerformed(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints33;

    gridBagConstraints33 = new java.awt.GridBagConstraints();
    gridBagConstraints33.gridx = 0;
    gridBagConstraints33.gridy = 1;
    gridBagConstraints33.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints33.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel5.add(jCheckBoxOutputOptions, gridBagConstraints33);

    java.awt.GridBagConstraints gridBagConstraints27;

    gridBagConstraints27 = new java.awt.GridBagConstraints();
    gridBagConstraints27.gridx = 0;
    gridBagConstraints27.gridy = 3;
    gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
    MainPanel.add(jPanel5, gridBagConstraints27);

    jPanel7.setLayout(new java.awt.GridBagLayout());

    jPanel7.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
    // Entire Domain is the default scope. It has no combo and no change listener, because choosing
    // it needs no extra input.
    initialEntireDomainRButton.setSelected(true);
    initialEntireDomainRButton.setText(" Entire Domain ");
    buttonGroup2.add(initialEntireDomainRButton);
    initialEntireDomainRButton.setName("initialEntireDomainRButton");
    java.awt.GridBagConstraints gridBagConstraints34;

    gridBagConstraints34 = new java.awt.GridBagConstraints();
    gridBagConstraints34.gridx = 0;
    gridBagConstraints34.gridy = 0;
    gridBagConstraints34.gridwidth = 10;
    gridBagConstraints34.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints34.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints34.weightx = 1.0;
    // The left inset of 10 indents every Apply To radio button by the same amount. gridwidth 10
    // lets Entire Domain span the row above the button-and-combo pairs.
    gridBagConstraints34.insets = new java.awt.Insets(0, 10, 0, 0);
    jPanel7.add(initialEntireDomainRButton, gridBagConstraints34);

    initialRegionVolRButton.setText(" Region(Volume) ");
    buttonGroup2.add(initialRegionVolRButton);
    initialRegionVolRButton.setName("initialRegionVolRButton");
    // A ChangeListener fires on every model change, including deselection. When another Apply To
    // button is chosen, buttonGroup2 deselects this one and the handler disables its combo again.
    initialRegionVolRButton.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        initialRegionVolRButtonStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints35;

    gridBagConstraints35 = new java.awt.GridBagConstraints();
    gridBagConstraints35.gridx = 0;
    gridBagConstraints35.gridy = 1;
    gridBagConstraints35.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints35.anchor = java.awt.GridBagConstraints.SOUTHWEST;
    gridBagConstraints35.insets = new java.awt.Insets(0, 10, 0, 0);
    jPanel7.add(initialRegionVolRButton, gridBagConstraints35);

    initialEntireBoundRButton.setText(" Entire Boundary: ");
    buttonGroup2.add(initialEntireBoundRButton);
    initialEntireBoundRButton.setName("initialEntireBoundRButton");
    initialEntireBoundRButton.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        initialEntireBoundRButtonStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints36;

    gridBagConstraints36 = new java.awt.GridBagConstraints();
    gridBagConstraints36.gridx = 0;
    gridBagConstraints36.gridy = 2;
    gridBagConstraints36.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints36.anchor = java.awt.GridBagConstraints.SOUTHWEST;
    gridBagConstraints36.insets = new java.awt.Insets(0, 10, 0, 0);
    jPanel7.add(initialEntireBoundRButton, gridBagConstraints36);

    initialRegionAreaRButton.setText(" Region (Area) :");
    buttonGroup2.add(initialRegionAreaRButton);
    initialRegionAreaRButton.setName("initialRegionAreaRButton");
    initialRegionAreaRButton.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        initialRegionAreaRButtonStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints37;

    gridBagConstraints37 = new java.awt.GridBagConstraints();
    gridBagConstraints37.gridx = 0;
    gridBagConstraints37.gridy = 3;
    gridBagConstraints37.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints37.insets = new java.awt.Insets(0, 10, 0, 0);
    jPanel7.add(initialRegionAreaRButton, gridBagConstraints37);

    // The direction combo is enabled together with the region-area combo. The Apply handler
    // appends a direction only when this combo has at least one item.
    initialRegionAreaDirCBox.setPreferredSize(new java.awt.Dimension(50, 25));
    initialRegionAreaDirCBox.setName("initialRegionAreaDirCBox");
    initialRegionAreaDirCBox.setMinimumSize(new java.awt.Dimension(50, 25));
    initialRegionAreaDirCBox.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints38;

    gridBagConstraints38 = new java.awt.GridBagConstraints();
    gridBagConstraints38.gridx = 2;
    gridBagConstraints38.gridy = 3;
    gridBagConstraints38.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints38.insets = new java.awt.Insets(0, 10, 0, 0);
    jPanel7.add(initialRegionAreaDirCBox, gridBagConstraints38);

    initialEntireBoundCBox.setPreferredSize(new java.awt.Dimension(75, 25));
    initialEntireBoundCBox.setName("initialEntireBoundCBox");
    initialEntireBoundCBox.setMinimumSize(new java.awt.Dimension(75, 25));
    initialEntireBoundCBox.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints39;

    gridBagConstraints39 = new java.awt.GridBagConstraints();
    gridBagConstraints39.gridx = 1;
    gridBagConstraints39.gridy = 2;
    gridBagConstraints39.anchor = java.awt.GridBagConstraints.NORTHWEST;
    jPanel7.add(initialEntireBoundCBox, gridBagConstraints39);

    initialRegionVolumeCBox.setPreferredSize(new java.awt.Dimension(75, 25));
    initialRegionVolumeCBox.setName("initialRegionVolumeCBox");
    initialRegionVolumeCBox.setMinimumSize(new java.awt.Dimension(75, 25));
    initialRegionVolumeCBox.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints40;

    gridBagConstraints40 = new java.awt.GridBagConstraints();
    gridBagConstraints40.gridx = 1;
    gridBagConstraints40.gridy = 1;
    gridBagConstraints40.anchor = java.awt.GridBagConstraints.NORTHWEST;
    jPanel7.add(initialRegionVolumeCBox, gridBagConstraints40);

    initialRegionAreaCBox.setPreferredSize(new java.awt.Dimension(75, 25));
    initialRegionAreaCBox.setName("initialRegionAreaCBox");
    initialRegionAreaCBox.setMinimumSize(new java.awt.Dimension(75, 25));
    initialRegionAreaCBox.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints73;

    gridBagConstraints73 = new java.awt.GridBagConstraints();
    gridBagConstraints73.gridx = 1;
    gridBagConstraints73.gridy = 3;
    gridBagConstraints73.anchor = java.awt.GridBagConstraints.NORTHWEST;
    jPanel7.add(initialRegionAreaCBox, gridBagConstraints73);

    java.awt.GridBagConstraints gridBagConstraints26;

    gridBagConstraints26 = new java.awt.GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 2;
    gridBagConstraints26.fill = java.awt.GridBagConstraints.BOTH;
    MainPanel.add(jPanel7, gridBagConstraints26);

    // Only the central panel goes into the NORTH region of the content pane, with the button row
    // at its south edge. Extra vertical space from resizing therefore collects below the buttons.
    CentrePanel.add(MainPanel, java.awt.BorderLayout.NORTH);

    ButtonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

    acrShell_CorrelationDialog_applyButton.setText("Apply");
    acrShell_CorrelationDialog_applyButton.setName("acrShell_CorrelationDialog_applyButton");
    acrShell_CorrelationDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_CorrelationDialog_applyButtonActionPerformed(evt);
      }
    });

    ButtonPanel.add(acrShell_CorrelationDialog_applyButton);

    acrShell_CorrelationDialog_cancelButton.setText("Cancel");
    acrShell_CorrelationDialog_cancelButton.setName("acrShell_CorrelationDialog_cancelButton");
    acrShell_CorrelationDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_CorrelationDialog_cancelButtonActionPerformed(evt);
      }
    });

    ButtonPanel.add(acrShell_CorrelationDialog_cancelButton);

    acrShell_CorrelationDialog_helpButton.setText("Help");
    acrShell_CorrelationDialog_helpButton.setName("acrShell_CorrelationDialog_helpButton");
    ButtonPanel.add(acrShell_CorrelationDialog_helpButton);

    CentrePanel.add(ButtonPanel, java.awt.BorderLayout.SOUTH);

    getContentPane().add(CentrePanel, java.awt.BorderLayout.NORTH);

    // The dialog is packed here to the preferred sizes. The constructor then calls the inherited
    // packSpecial afterwards.
    pack();
  }


  /**
   * Both the area combo and the direction combo follow the radio button's selected state. Because
   * this runs on every state change, deselection through the button group turns them off.
   */
  private void initialRegionAreaRButtonStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_initialRegionAreaRButtonStateChanged
     this.initialRegionAreaCBox.setEnabled(this.initialRegionAreaRButton.
         isSelected());
     this.initialRegionAreaDirCBox.setEnabled(this.initialRegionAreaRButton.
         isSelected());
  }//GEN-LAST:event_initialRegionAreaRButtonStateChanged

  /**
   * Only the boundary combo depends on this button, so selecting another scope disables it on the
   * resulting state change.
   */
  private void initialEntireBoundRButtonStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_initialEntireBoundRButtonStateChanged
     this.initialEntireBoundCBox.setEnabled(this.initialEntireBoundRButton.
         isSelected());
  }//GEN-LAST:event_initialEntireBoundRButtonStateChanged

  /**
   * The region-volume combo is usable only while its radio button is selected. Its selected item
   * becomes the region ID in the Apply handler.
   */
  private void initialRegionVolRButtonStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_initialRegionVolRButtonStateChanged
     this.initialRegionVolumeCBox.setEnabled(this.initialRegionVolRButton.
         isSelected());
  }//GEN-LAST:event_initialRegionVolRButtonStateChanged

  /**
   * In Two Point mode, ticking this box is the only way to enable the second combo. The Apply
   * handler also reads the second variable in that mode only when the box is ticked.
   */
  private void jCheckBoxSecondCorrelationActionPerformed(java.awt.event.
      ActionEvent evt) {//GEN-FIRST:event_jCheckBoxSecondCorrelationActionPerformed
     this.comboSecondVar.setEnabled(this.jCheckBoxSecondCorrelation.isSelected());
  }//GEN-LAST:event_jCheckBoxSecondCorrelationActionPerformed

  /**
   * The time and frequency fields are enabled so that only one is usable at a time. The Apply
   * handler likewise reads only the field matching the selected radio button.
   */
  private void jRadioButtonTimeIntervalActionPerformed(java.awt.event.ActionEvent
      evt) {//GEN-FIRST:event_jRadioButtonTimeIntervalActionPerformed
     this.textFrequency.setEnabled(false);
     this.textTimeValue.setEnabled(true);
  }//GEN-LAST:event_jRadioButtonTimeIntervalActionPerformed

  private void jRadioButton1StepIntervalActionPerformed(java.awt.event.ActionEvent
      evt) {//GEN-FIRST:event_jRadioButton1StepIntervalActionPerformed
     this.textTimeValue.setEnabled(false);
     this.textFrequency.setEnabled(true);
  }//GEN-LAST:event_jRadioButton1StepIntervalActionPerformed

  /**
   * Unchecking output options disables the two radio buttons and makes both fields read-only, but
   * it does not change whether the fields are enabled. Checking the box re-enables the field that
   * matches the selected radio button, which is the frequency field by default.
   */
  private void jCheckBoxOutputOptionsActionPerformed(java.awt.event.ActionEvent
      evt) {//GEN-FIRST:event_jCheckBoxOutputOptionsActionPerformed
     boolean enabled = this.jCheckBoxOutputOptions.isSelected();
     this.jRadioButton1StepInterval.setEnabled(enabled);
     this.jRadioButtonTimeInterval.setEnabled(enabled);
     this.textFrequency.setEditable(enabled);
     this.textTimeValue.setEditable(enabled);
     if (jRadioButton1StepInterval.isSelected())
        this.textFrequency.setEnabled(true);
     if (jRadioButtonTimeInterval.isSelected())
        this.textTimeValue.setEnabled(true);
  }//GEN-LAST:event_jCheckBoxOutputOptionsActionPerformed

  /**
   * All three type buttons share setCorrelationMode, which reads the current selection rather than
   * the event. That keeps the second-variable widgets consistent whichever button fired.
   */
  private void radioButtonAutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioButtonAutoActionPerformed
     setCorrelationMode();
  }//GEN-LAST:event_radioButtonAutoActionPerformed

  private void radioButtonTwopointActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioButtonTwopointActionPerformed
     setCorrelationMode();
  }//GEN-LAST:event_radioButtonTwopointActionPerformed

  private void radioButtonCrossActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioButtonCrossActionPerformed
     setCorrelationMode();
  }//GEN-LAST:event_radioButtonCrossActionPerformed

  /**
   * Editability follows the checkbox exactly. Unticking keeps whatever text was typed, and Apply
   * then ignores it.
   */
  private void checkFileNameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkFileNameActionPerformed
     if (checkFileName.isSelected())
        textOutFile.setEditable(true);
     else
        textOutFile.setEditable(false);
  }//GEN-LAST:event_checkFileNameActionPerformed

  /**
   * The command object is local and is sent to the command panel only at the end. Each early
   * return, on a missing file name or a bad number, leaves the dialog open with no command
   * produced. Each selected combo item is cast to String and trimmed, so a combo with no selection
   * would give a null item here.
   */
  private void acrShell_CorrelationDialog_applyButtonActionPerformed(java.awt.
      event.ActionEvent evt) {//GEN-FIRST:event_acrShell_CorrelationDialog_applyButtonActionPerformed
     CorrelationCriteriaCommand cmdCorrelationCriteria =
         new CorrelationCriteriaCommand();
     CommandPanel cmdPanel = _bean.getCommandPanel();
     String cmdCorrelation = new String();
     String firstVar = new String();
     String secondVar = new String();
     String correlationDomain = new String();
     String outputFileName = new String();
     String frequency = new String();
     String time = new String();

     // Exactly one type branch matches, because the three buttons are in one group. Cross always
     // reads both variables. Two Point reads the second variable only when its checkbox is ticked,
     // and otherwise secondVar stays the empty string.
     if (radioButtonAuto.isSelected()) {
        cmdCorrelation = "Auto";
        firstVar = ( (String)comboFirstVar.getSelectedItem()).trim();
     }
     if (radioButtonCross.isSelected()) {
        cmdCorrelation = "Cross";
        firstVar = ( (String)comboFirstVar.getSelectedItem()).trim();
        secondVar = ( (String)comboSecondVar.getSelectedItem()).trim();
     }
     if (radioButtonTwopoint.isSelected()) {
        cmdCorrelation = "TwoPoint";
        firstVar = ( (String)comboFirstVar.getSelectedItem()).trim();
        if (jCheckBoxSecondCorrelation.isSelected())
           secondVar = ( (String)comboSecondVar.getSelectedItem()).trim();
     }
     // The disable mode is appended to the type with surrounding spaces. Cross with OFF gives
     // "Cross OFF ", Two Point with NOW gives "TwoPoint NOW ", and Auto with ON stays "Auto".
     if (jRadioButtonOFF.isSelected())
        cmdCorrelation += " OFF ";
     else {
      	if (jRadioButtonNOW.isSelected())
	     cmdCorrelation +=" NOW ";
     	}	
     	// The type and variables are stored before the domain and file options are validated. This
     	// is harmless, because the object is discarded when a check below returns early.
     	cmdCorrelationCriteria.setCorrelationType(cmdCorrelation);
     	cmdCorrelationCriteria.setCorrelationVariable(firstVar, secondVar);


     // buttonGroup2 guarantees that exactly one of these four branches sets correlationDomain. The
     // phrases differ in leading space and capitalisation, and they are passed to the command
     // unchanged.
     if (this.initialEntireDomainRButton.isSelected())
        correlationDomain = "Entire Domain";
     if (this.initialRegionVolRButton.isSelected()) {
        String regVol = new String();
        correlationDomain = "for region ID=" +
            ( (String)initialRegionVolumeCBox.getSelectedItem()).trim();
     }
     // This item is cast rather than trimmed. If nothing is selected, string concatenation yields
     // the literal text null instead of throwing.
     if (this.initialEntireBoundRButton.isSelected())
        correlationDomain = " for entire boundary " +
            (String)initialEntireBoundCBox.getSelectedItem();
     // For an area with region item 5 and a nonempty direction combo whose selection is d, the
     // domain becomes " for Region ID=5 in the direction d". With an empty direction combo, the
     // direction clause is dropped.
     if (this.initialRegionAreaRButton.isSelected()) {
        correlationDomain = " for Region ID=" + initialRegionAreaCBox.
            getSelectedItem().toString();
        if (initialRegionAreaDirCBox.getItemCount() > 0) {
           correlationDomain = correlationDomain + " in the direction " +
               initialRegionAreaDirCBox.getSelectedItem().toString();
        }
     }
     cmdCorrelationCriteria.setCorrelationDomain(correlationDomain);

     // When the filename box is unticked, outputFileName stays empty and the prefilled name is
     // ignored. When it is ticked, a blank or all-space name shows a message, returns focus to the
     // field and stops the Apply. The untrimmed text is what gets sent on.
     if (checkFileName.isSelected()) {
        outputFileName = textOutFile.getText();
        if (outputFileName.trim().length() <= 0) {
           JOptionPane.showMessageDialog(null,
                                         "Please give proper file name");
           textOutFile.requestFocus();
           return;
        }
     }
     // Only the field for the selected interval is validated and read. The other value stays the
     // empty string. check_isDouble returning 1 means it has already shown an error message, so
     // the handler just returns.
     if (jCheckBoxOutputOptions.isSelected()) {
        if (this.jRadioButton1StepInterval.isSelected()) {
           frequency = this.textFrequency.getText();
           if (check_isDouble(frequency) == 1)
              return;
        }
        if (this.jRadioButtonTimeInterval.isSelected()) {
           time = this.textTimeValue.getText();
           if (check_isDouble(time) == 1)
              return;
        }
     }
     // All three file options are passed together. Any of them may be empty: no file name when the
     // box is unticked, and no frequency or time when output options are unticked or the other
     // interval is chosen.
     cmdCorrelationCriteria.setCorrelationFileOptions(outputFileName, frequency, time);
     // The generated freeform text is handed to the shell's command panel under the "OUC" key.
     // Nothing in this dialog runs the command itself.
     cmdPanel.setCommandText("OUC", cmdCorrelationCriteria.generateFreeformCommand());
     // The dialog is hidden rather than disposed, so its selections remain if the same instance is
     // shown again.
     setVisible(false);
  }//GEN-LAST:event_acrShell_CorrelationDialog_applyButtonActionPerformed

  /**
   * Returns 0 when the text parses as a double and 1 after showing an error message. The empty
   * string gets the inherited showErrorMessage. Anything that fails to parse, including null,
   * which throws inside the try, gets the option-pane message.
   */
  public int check_isDouble(String obj) {
     double dblvalue;
     try {
        if (obj.length() == 0) {
           showErrorMessage("Enter the Value");
           return 1;
        }
        // Double parsing trims surrounding whitespace. So " 5 " passes and is later sent with its
        // spaces, while "   " trims to nothing and fails. Text such as 2.5e-3, 1d, NaN and
        // Infinity is also accepted.
        dblvalue = new Double(obj).doubleValue();
     }
     catch (Exception e) {
        JOptionPane.showMessageDialog(this,
                                      "Enter Only Integer or Real Values");
        return 1;
     }
     return 0;
  }

  /**
   * Cancel only hides the dialog and produces no command. Unlike closeDialog, it does not dispose
   * the dialog.
   */
  private void acrShell_CorrelationDialog_cancelButtonActionPerformed(java.awt.
      event.ActionEvent evt) {//GEN-FIRST:event_acrShell_CorrelationDialog_cancelButtonActionPerformed
    setVisible(false);
  }//GEN-LAST:event_acrShell_CorrelationDialog_cancelButtonActionPerformed

  /**
   * Window closing both hides and disposes the dialog, releasing its native window resources.
   */
  private void closeDialog(java.awt.event.WindowEvent evt) {
    setVisible(false);
    dispose();
  }

  /**
   * Reads the currently selected type. In Two Point, the label and checkbox are enabled and the
   * checkbox is cleared, which leaves the second combo disabled until the box is ticked. In Auto,
   * everything is disabled. In Cross, the combo and label are enabled and the checkbox is
   * disabled.
   */
  private void setCorrelationMode() {
    if (radioButtonTwopoint.isSelected()) {
      comboSecondVar.setEnabled(true);
      labelSecondVar.setEnabled(true);
      jCheckBoxSecondCorrelation.setEnabled(true);
      // The combo is enabled above and then disabled again here. The net result is that the user
      // must tick the checkbox first, because its handler is what enables the combo.
      jCheckBoxSecondCorrelation.setSelected(false);
      comboSecondVar.setEnabled(false);
    }
    else if (radioButtonAuto.isSelected()) {
      comboSecondVar.setEnabled(false);
      labelSecondVar.setEnabled(false);
      jCheckBoxSecondCorrelation.setEnabled(false);
    }
    else if (radioButtonCross.isSelected()) {
      comboSecondVar.setEnabled(true);
      labelSecondVar.setEnabled(true);
      jCheckBoxSecondCorrelation.setEnabled(false);
    }
  }

  /**
   * Only acts when the entire-boundary button is selected, and then disables just the region-area
   * combo. In every other case it changes nothing.
   */
  private void setRegionMode() {
      if (this.initialEntireBoundRButton.isSelected())  {
        this.initialRegionAreaCBox.setEnabled(false);
      }
  }

  /**
   * Holds the four Apply To radio buttons, so exactly one scope is ever selected and the change
   * listeners disable the combos of the deselected buttons.
   */
  private javax.swing.ButtonGroup buttonGroup2;
  private javax.swing.ButtonGroup buttonGroup4;
  private javax.swing.ButtonGroup buttonGroup3;
  /**
   * Holds Auto, Cross and Two Point, so exactly one correlation type is selected when Apply reads
   * them.
   */
  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.JPanel ButtonPanel;
  private javax.swing.JPanel CentrePanel;
  private javax.swing.JButton acrShell_CorrelationDialog_helpButton;
  private javax.swing.JButton acrShell_CorrelationDialog_cancelButton;
  private javax.swing.JComboBox initialRegionAreaCBox;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JButton acrShell_CorrelationDialog_applyButton;
  private javax.swing.JLabel labelFirstVar;
  /**
   * Prefilled with the project name plus ".corr". It is editable only while checkFileName is
   * ticked.
   */
  private javax.swing.JTextField textOutFile;
  /**
   * Holds the step-interval and time-interval radio buttons, which decide whether Apply reads the
   * frequency field or the time field.
   */
  private javax.swing.ButtonGroup buttonGroupOutputOptions;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JComboBox initialEntireBoundCBox;
  private javax.swing.JRadioButton radioButtonAuto;
  private javax.swing.JRadioButton radioButtonTwopoint;
  private javax.swing.JRadioButton jRadioButtonOFF;
  private javax.swing.JRadioButton initialEntireDomainRButton;
  private javax.swing.JLabel labelSecondVar;
  private javax.swing.JComboBox initialRegionAreaDirCBox;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JComboBox comboFirstVar;
  private javax.swing.JCheckBox jCheckBoxSecondCorrelation;
  private javax.swing.JPanel MainPanel;
  private javax.swing.JRadioButton jRadioButtonNOW;
  /**
   * Holds ON, OFF and NOW. Only OFF and NOW add text to the correlation type.
   */
  private javax.swing.ButtonGroup buttonGroupDisableCommands;
  private javax.swing.JCheckBox jCheckBoxOutputOptions;
  private javax.swing.JRadioButton jRadioButton1StepInterval;
  private javax.swing.JRadioButton radioButtonCross;
  private javax.swing.JCheckBox checkFileName;
  private javax.swing.JRadioButton initialRegionAreaRButton;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JRadioButton initialEntireBoundRButton;
  /**
   * Enabled in Cross mode, or in Two Point mode after the second-correlation checkbox is ticked.
   * It is disabled in Auto.
   */
  private javax.swing.JComboBox comboSecondVar;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JRadioButton initialRegionVolRButton;
  private javax.swing.JRadioButton jRadioButtonON;
  /**
   * Read and validated only when output options are ticked and the step-interval button is
   * selected.
   */
  private javax.swing.JTextField textFrequency;
  /**
   * Read and validated only when output options are ticked and the time-interval button is
   * selected.
   */
  private javax.swing.JTextField textTimeValue;
  private javax.swing.JComboBox initialRegionVolumeCBox;
  private javax.swing.JRadioButton jRadioButtonTimeInterval;
  // End of variables declaration//GEN-END:variables

}
