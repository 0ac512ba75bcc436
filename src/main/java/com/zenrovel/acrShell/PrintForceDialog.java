/*
 * Collects the settings for a force or momentum print request, turns them into one command string
 * and hands it to the shell's command panel. The constructor builds the widgets, then gives the
 * region widgets to the inherited fields and calls setRegions. Radio-button handlers enable or
 * disable the matching text fields. Apply checks each numeric field with check_isDouble, joins the
 * chosen clauses into one string, passes it to PrintForceCommand and puts the generated freeform
 * command into the command panel. Any failed check returns at once, so the dialog stays open and
 * nothing is sent.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.PrintForceCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog subclass that uses the inherited _bean, _vBean, _shell, _helpButton and region fields,
 * plus setRegions and showErrorMessage, all supplied by acrDialog.
 */
public class PrintForceDialog extends acrDialog {
  /**
   * Field initializers run after the superclass constructor, so _bean is already set here; the
   * list is read once when the dialog is built and fills the variable combo box in initComponents.
   */
  private String diffList[] = _bean.getDiffList();



  private JPanel BottomPanel;
  private JPanel CenterPanel;
  private JPanel DomainPanel;
  private JPanel MainPanel;
  private JPanel OptionsPanel;
  private JPanel OutputPanel;
  private JPanel VariablePanel;
  private JButton acrShell_PrintForceDialog_applyButton;
  private JButton acrShell_PrintForceDialog_cancelButton;
  private JButton acrShell_PrintForceDialog_helpButton;
  private JRadioButton datumRadioButton;
  private JTextField datumText;
  private ButtonGroup domainRadioGroup;
  private JComboBox entireDomainComboBox;
  private JRadioButton entireDomainRadioButton;
  private JRadioButton fileNameRadioButton;
  private JTextField fileNameText;
  private JRadioButton forceRadioButton;
  private ButtonGroup forceRadioGroup;
  private JTextField frequencyText;
  private ButtonGroup frqTimeGroup;
  private JLabel jLabel1;
  private JRadioButton jRadioButtonFrequency;
  private JRadioButton momentumRadioButton;
  private JRadioButton nowRadioButton;
  private JRadioButton offRadioButton;
  private JComboBox regionComboBox;
  private JComboBox regionDirComboBox;
  private JRadioButton regionRadioButton;
  private JRadioButton timeRadioButton;
  private JTextField timeTextField;
  private JComboBox variableComboBox;
  private JLabel variableLabel;
  private JLabel xValueLabel;
  private JTextField xValueText;
  private JLabel yValueLabel;
  private JTextField yValueText;
  private JLabel zValueLabel;
  private JTextField zValueText;


  /**
   * The order matters: initComponents must create the widgets before they are handed to the
   * inherited region fields, and those fields must be set before setRegions runs.
   */
  public PrintForceDialog(acrShell parent, ShellBean _sBean, VisualizerBean _Vbean, boolean flag) {
    super(parent, _sBean, _Vbean, flag);
    initComponents();

    packSpecial();
    // The help button is handed to the base-class field before initHelp is called with this
    // dialog's help key.
    _helpButton = acrShell_PrintForceDialog_helpButton;
    initHelp("ZPRIN");

    // Points the inherited region references at this dialog's own widgets so that setRegions works
    // on them.
    _regionRadioButton       =  regionRadioButton;
    _regionComboBox          =  regionComboBox;
    _regionDirectionComboBox =  regionDirComboBox;
    _entireRegionComboBox    =  entireDomainComboBox;
    _entireRegionRadioButton =  entireDomainRadioButton;
    this.setRegions();

    // The entire-domain combo is enabled only for a structured model. The Z fields are disabled
    // for 2D and enabled for 3D. Any exception from these checks goes to the shell's status line
    // instead of stopping construction.
    try {
      entireDomainComboBox.setEnabled( _vBean.isStructured());
      if(Main.is2D()){
        zValueText.setEnabled(false);
        zValueLabel.setEnabled(false);
      }else if( Main.is3D()){
        zValueText.setEnabled(true);
        zValueLabel.setEnabled(true);
      }
    } catch (Exception e) {
      this._shell.setStatus(e.toString());
    }

  }


  /**
   * Builds the widget tree. CenterPanel stacks four titled panels in rows 0 to 3: variable,
   * apply-to, options and output file. MainPanel puts CenterPanel at the top and the button row at
   * the bottom. Radio buttons in one of the three ButtonGroups exclude each other; NOW, OFF, Datum
   * and File Name belong to no group, so each toggles on its own.
   */
  private void initComponents() {//GEN-BEGIN:initComponents

    forceRadioGroup = new ButtonGroup();
    domainRadioGroup = new ButtonGroup();
    frqTimeGroup = new ButtonGroup();
    MainPanel = new JPanel();
    CenterPanel = new JPanel();
    VariablePanel = new JPanel();
    variableLabel = new JLabel();
    // The dependent-variable choices come straight from diffList, read when the dialog was
    // created.
    variableComboBox = new JComboBox<>(diffList);
    forceRadioButton = new JRadioButton();
    // FORCE and MOMEntum share a group and FORCE starts selected, so one of them is always chosen
    // when Apply reads them.
    forceRadioGroup.add(forceRadioButton);
    momentumRadioButton = new JRadioButton();
    forceRadioGroup.add(momentumRadioButton);
    DomainPanel = new JPanel();
    entireDomainRadioButton = new JRadioButton();
    domainRadioGroup.add(entireDomainRadioButton);
    // The entire-domain directions come from the boundary variable collection; the region combos
    // below start empty and are filled elsewhere.
    entireDomainComboBox = new JComboBox<>(acrGuiVarCollection.getBoundaryVar());
    regionRadioButton = new JRadioButton();
    domainRadioGroup.add(regionRadioButton);
    regionComboBox = new JComboBox<>();
    regionDirComboBox = new JComboBox<>();
    OptionsPanel = new JPanel();
    datumRadioButton = new JRadioButton();
    datumText = new JTextField();
    jLabel1 = new JLabel();
    xValueLabel = new JLabel();
    xValueText = new JTextField();
    yValueLabel = new JLabel();
    yValueText = new JTextField();
    zValueLabel = new JLabel();
    zValueText = new JTextField();
    OutputPanel = new JPanel();
    fileNameRadioButton = new JRadioButton();
    fileNameText = new JTextField();
    frequencyText = new JTextField();
    timeRadioButton = new JRadioButton();
    nowRadioButton = new JRadioButton();
    offRadioButton = new JRadioButton();
    jRadioButtonFrequency = new JRadioButton();
    timeTextField = new JTextField();
    BottomPanel = new JPanel();
    acrShell_PrintForceDialog_applyButton = new JButton();
    acrShell_PrintForceDialog_cancelButton = new JButton();
    acrShell_PrintForceDialog_helpButton = new JButton();

    setTitle("Forces and Moments at a Specified Location");
    // Closing the window goes through closeDialog, which disposes the dialog. Cancel and Apply
    // only hide it.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    MainPanel.setLayout(new BorderLayout());

    CenterPanel.setLayout(new GridBagLayout());

    VariablePanel.setLayout(new GridBagLayout());

    VariablePanel.setBorder(new TitledBorder(new EtchedBorder(), " Select Variable ", TitledBorder.LEFT, TitledBorder.TOP));
    variableLabel.setText("Dependent Variable ");
    // With no gridx or gridy set, GridBagConstraints defaults to RELATIVE, so the label goes to
    // row 0, column 0 and the combo box falls just to its right.
    GridBagConstraints grid8 = new GridBagConstraints();
    grid8.fill = GridBagConstraints.VERTICAL;
    grid8.insets = new Insets(2, 5, 2, 2);
    VariablePanel.add(variableLabel, grid8);

    variableComboBox.setPreferredSize(new Dimension(50, 26));
    variableComboBox.setName("variableComboBox");
    variableComboBox.setMinimumSize(new Dimension(50, 26));
    GridBagConstraints grid9 = new GridBagConstraints();
    grid9.fill = GridBagConstraints.VERTICAL;
    grid9.anchor = GridBagConstraints.WEST;
    grid9.insets = new Insets(2, 2, 2, 30);
    VariablePanel.add(variableComboBox, grid9);

    forceRadioButton.setSelected(true);
    forceRadioButton.setText("FORCE");
    forceRadioButton.setName("forceRadioButton");
    GridBagConstraints grid17 = new GridBagConstraints();
    grid17.gridx = 0;
    grid17.gridy = 1;
    grid17.fill = GridBagConstraints.BOTH;
    grid17.anchor = GridBagConstraints.WEST;
    grid17.insets = new Insets(2, 5, 2, 2);
    VariablePanel.add(forceRadioButton, grid17);

    momentumRadioButton.setText("MOMEntum");
    momentumRadioButton.setName("momentumRadioButton");
    GridBagConstraints grid7 = new GridBagConstraints();
    grid7.gridx = 1;
    grid7.gridy = 1;
    grid7.fill = GridBagConstraints.BOTH;
    grid7.insets = new Insets(2, 2, 2, 30);
    VariablePanel.add(momentumRadioButton, grid7);

    // Relative placement puts VariablePanel in row 0; the next three panels set gridy to 1, 2 and
    // 3.
    GridBagConstraints grid2 = new GridBagConstraints();
    grid2.fill = GridBagConstraints.HORIZONTAL;
    grid2.insets = new Insets(1, 5, 1, 5);
    CenterPanel.add(VariablePanel, grid2);

    DomainPanel.setLayout(new GridBagLayout());

    DomainPanel.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
    // Entire Domain starts selected, which fits the region combos starting disabled.
    entireDomainRadioButton.setSelected(true);
    entireDomainRadioButton.setText("Entire Domain");
    entireDomainRadioButton.setName("entireDomainRadioButton");
    GridBagConstraints grid10 = new GridBagConstraints();
    grid10.fill = GridBagConstraints.BOTH;
    grid10.insets = new Insets(2, 5, 2, 2);
    DomainPanel.add(entireDomainRadioButton, grid10);

    entireDomainComboBox.setPreferredSize(new Dimension(50, 26));
    entireDomainComboBox.setName("entireDomainComboBox");
    entireDomainComboBox.setMinimumSize(new Dimension(50, 26));
    GridBagConstraints grid11 = new GridBagConstraints();
    grid11.fill = GridBagConstraints.HORIZONTAL;
    grid11.anchor = GridBagConstraints.WEST;
    grid11.insets = new Insets(2, 2, 2, 2);
    DomainPanel.add(entireDomainComboBox, grid11);

    regionRadioButton.setText("Region");
    regionRadioButton.setName("regionRadioButton");
    GridBagConstraints grid12 = new GridBagConstraints();
    grid12.gridx = 0;
    grid12.gridy = 1;
    grid12.fill = GridBagConstraints.BOTH;
    grid12.anchor = GridBagConstraints.WEST;
    grid12.insets = new Insets(2, 5, 2, 2);
    DomainPanel.add(regionRadioButton, grid12);

    regionComboBox.setPreferredSize(new Dimension(75, 26));
    regionComboBox.setName("regionComboBox");
    regionComboBox.setMinimumSize(new Dimension(75, 26));
    // Stays disabled until region handling elsewhere enables it; Apply checks the direction
    // combo's enabled state and item count to decide which form of the region clause to write.
    regionComboBox.setEnabled(false);
    GridBagConstraints grid13 = new GridBagConstraints();
    grid13.gridx = 1;
    grid13.gridy = 1;
    grid13.insets = new Insets(2, 2, 2, 2);
    DomainPanel.add(regionComboBox, grid13);

    regionDirComboBox.setPreferredSize(new Dimension(50, 26));
    regionDirComboBox.setName("regionDirComboBox");
    regionDirComboBox.setMinimumSize(new Dimension(50, 26));
    regionDirComboBox.setEnabled(false);
    GridBagConstraints grid14 = new GridBagConstraints();
    grid14.gridx = 2;
    grid14.gridy = 1;
    grid14.insets = new Insets(2, 2, 2, 30);
    DomainPanel.add(regionDirComboBox, grid14);

    GridBagConstraints grid3 = new GridBagConstraints();
    grid3.gridx = 0;
    grid3.gridy = 1;
    grid3.fill = GridBagConstraints.HORIZONTAL;
    grid3.insets = new Insets(1, 5, 1, 5);
    CenterPanel.add(DomainPanel, grid3);

    OptionsPanel.setLayout(new GridBagLayout());

    OptionsPanel.setBorder(new TitledBorder(new EtchedBorder(), " Select Options ", TitledBorder.LEFT, TitledBorder.TOP));
    datumRadioButton.setText("Datum for Selected Variable");
    datumRadioButton.setName("datumRadioButton");
    datumRadioButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        datumRadioButtonActionPerformed(evt);
      }
    });
    GridBagConstraints grid15 = new GridBagConstraints();
    grid15.fill = GridBagConstraints.HORIZONTAL;
    grid15.insets = new Insets(2, 5, 2, 2);
    OptionsPanel.add(datumRadioButton, grid15);

    datumText.setColumns(4);
    // Defaults to 0 but stays disabled until the Datum radio button is selected.
    datumText.setText("0");
    datumText.setName("datumText");
    datumText.setEnabled(false);
    GridBagConstraints grid16 = new GridBagConstraints();
    // Column 2 lines the datum field up with the X, Y and Z fields below, whose labels sit in
    // column 1.
    grid16.gridx = 2;
    grid16.gridy = 0;
    grid16.insets = new Insets(2, 2, 2, 5);
    OptionsPanel.add(datumText, grid16);

    jLabel1.setText("Co-Ordinates of Pivot Point");
    GridBagConstraints grid18 = new GridBagConstraints();
    grid18.gridx = 0;
    grid18.gridy = 1;
    grid18.fill = GridBagConstraints.HORIZONTAL;
    grid18.insets = new Insets(2, 5, 2, 2);
    OptionsPanel.add(jLabel1, grid18);

    xValueLabel.setText("X");
    GridBagConstraints grid19 = new GridBagConstraints();
    grid19.gridx = 1;
    grid19.gridy = 1;
    grid19.fill = GridBagConstraints.BOTH;
    grid19.insets = new Insets(2, 2, 2, 2);
    OptionsPanel.add(xValueLabel, grid19);

    xValueText.setColumns(4);
    // Each pivot field starts at 0. Apply checks all three, even a disabled Z field in 2D, and
    // that passes because its text is still 0.
    xValueText.setText("0");

    xValueText.setName("xValueText");
    GridBagConstraints grid20 = new GridBagConstraints();
    grid20.gridx = 2;
    grid20.gridy = 1;
    grid20.insets = new Insets(2, 2, 2, 5);
    OptionsPanel.add(xValueText, grid20);

    yValueLabel.setText("Y");
    GridBagConstraints grid21 = new GridBagConstraints();
    grid21.gridx = 1;
    grid21.gridy = 2;
    grid21.fill = GridBagConstraints.HORIZONTAL;
    grid21.insets = new Insets(2, 2, 2, 2);
    OptionsPanel.add(yValueLabel, grid21);

    yValueText.setColumns(4);
    yValueText.setText("0");
    yValueText.setName("yValueText");
    GridBagConstraints grid22 = new GridBagConstraints();
    grid22.gridx = 2;
    grid22.gridy = 2;
    grid22.insets = new Insets(2, 2, 2, 5);
    OptionsPanel.add(yValueText, grid22);

    zValueLabel.setText("Z");
    GridBagConstraints grid23 = new GridBagConstraints();
    grid23.gridx = 1;
    grid23.gridy = 3;
    grid23.fill = GridBagConstraints.HORIZONTAL;
    grid23.insets = new Insets(2, 2, 2, 2);
    OptionsPanel.add(zValueLabel, grid23);

    zValueText.setColumns(4);
    zValueText.setText("0");
    zValueText.setName("zValueText");
    GridBagConstraints grid24 = new GridBagConstraints();
    grid24.gridx = 2;
    grid24.gridy = 3;
    grid24.insets = new Insets(2, 2, 2, 5);
    OptionsPanel.add(zValueText, grid24);

    GridBagConstraints grid4 = new GridBagConstraints();
    grid4.gridx = 0;
    grid4.gridy = 2;
    grid4.fill = GridBagConstraints.HORIZONTAL;
    grid4.insets = new Insets(1, 5, 1, 5);
    CenterPanel.add(OptionsPanel, grid4);

    OutputPanel.setLayout(new GridBagLayout());

    OutputPanel.setBorder(new TitledBorder(new EtchedBorder(), " Output File ", TitledBorder.LEFT, TitledBorder.TOP));
    fileNameRadioButton.setText("File Name");
    fileNameRadioButton.setName("fileNameRadioButton");
    fileNameRadioButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        fileNameRadioButtonActionPerformed(evt);
      }
    });
    GridBagConstraints grid25 = new GridBagConstraints();
    grid25.fill = GridBagConstraints.HORIZONTAL;
    grid25.anchor = GridBagConstraints.WEST;
    grid25.insets = new Insets(2, 5, 2, 5);
    OutputPanel.add(fileNameRadioButton, grid25);

    // Default output file name; the field stays disabled until File Name is selected.
    fileNameText.setText("acr_FORCE.TMP");
    fileNameText.setName("fileNameText");
    fileNameText.setEnabled(false);
    GridBagConstraints grid26 = new GridBagConstraints();
    grid26.fill = GridBagConstraints.HORIZONTAL;
    grid26.insets = new Insets(2, 2, 2, 100);
    OutputPanel.add(fileNameText, grid26);

    // Sits in row 1, column 1 beside the FREQuency radio button; only the TIME and FREQuency
    // handlers change whether it is enabled.
    frequencyText.setColumns(4);
    frequencyText.setName("frequencyText");
    GridBagConstraints grid28 = new GridBagConstraints();
    grid28.gridx = 1;
    grid28.gridy = 1;
    grid28.fill = GridBagConstraints.HORIZONTAL;
    grid28.anchor = GridBagConstraints.WEST;
    grid28.insets = new Insets(2, 2, 2, 2);
    OutputPanel.add(frequencyText, grid28);

    timeRadioButton.setText("TIME");
    // TIME and FREQuency share frqTimeGroup, so at most one timing clause is added.
    frqTimeGroup.add(timeRadioButton);
    timeRadioButton.setName("timeRadioButton");
    timeRadioButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        timeRadioButtonActionPerformed(evt);
      }
    });
    GridBagConstraints grid29 = new GridBagConstraints();
    grid29.gridx = 0;
    grid29.gridy = 2;
    grid29.fill = GridBagConstraints.HORIZONTAL;
    grid29.anchor = GridBagConstraints.WEST;
    grid29.insets = new Insets(2, 5, 2, 2);
    OutputPanel.add(timeRadioButton, grid29);

    nowRadioButton.setText("NOW");
    nowRadioButton.setName("nowRadioButton");
    GridBagConstraints grid30 = new GridBagConstraints();
    grid30.gridx = 0;
    grid30.gridy = 3;
    grid30.fill = GridBagConstraints.HORIZONTAL;
    grid30.anchor = GridBagConstraints.WEST;
    grid30.insets = new Insets(2, 5, 2, 2);
    OutputPanel.add(nowRadioButton, grid30);

    offRadioButton.setText("OFF");
    offRadioButton.setName("offRadioButton");
    GridBagConstraints grid31 = new GridBagConstraints();
    grid31.gridx = 1;
    grid31.gridy = 3;
    grid31.fill = GridBagConstraints.HORIZONTAL;
    grid31.anchor = GridBagConstraints.WEST;
    grid31.insets = new Insets(2, 2, 2, 2);
    OutputPanel.add(offRadioButton, grid31);

    jRadioButtonFrequency.setText("FREQuency");
    frqTimeGroup.add(jRadioButtonFrequency);
    jRadioButtonFrequency.setName("jRadioButtonFrequency");
    jRadioButtonFrequency.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        jRadioButtonFrequencyActionPerformed(evt);
      }
    });
    GridBagConstraints grid32 = new GridBagConstraints();
    grid32.gridx = 0;
    grid32.gridy = 1;
    grid32.insets = new Insets(2, 5, 2, 5);
    OutputPanel.add(jRadioButtonFrequency, grid32);

    timeTextField.setName("timeTextField");
    GridBagConstraints grid33 = new GridBagConstraints();
    grid33.gridx = 1;
    grid33.gridy = 2;
    grid33.fill = GridBagConstraints.HORIZONTAL;
    grid33.insets = new Insets(2, 2, 2, 2);
    OutputPanel.add(timeTextField, grid33);

    GridBagConstraints grid5 = new GridBagConstraints();
    grid5.gridx = 0;
    grid5.gridy = 3;
    grid5.fill = GridBagConstraints.HORIZONTAL;
    grid5.insets = new Insets(1, 5, 1, 5);
    CenterPanel.add(OutputPanel, grid5);

    // The string "North" is the same constraint as BorderLayout.NORTH.
    MainPanel.add(CenterPanel, "North");

    BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    acrShell_PrintForceDialog_applyButton.setText("Apply");
    acrShell_PrintForceDialog_applyButton.setName("acrShell_PrintForceDialog_applyButton");
    acrShell_PrintForceDialog_applyButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        acrShell_PrintForceDialog_applyButtonActionPerformed(evt);
      }
    });
    BottomPanel.add(acrShell_PrintForceDialog_applyButton);

    acrShell_PrintForceDialog_cancelButton.setText(" Cancel");
    acrShell_PrintForceDialog_cancelButton.setName("acrShell_PrintForceDialog_cancelButton");
    acrShell_PrintForceDialog_cancelButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        acrShell_PrintForceDialog_cancelButtonActionPerformed(evt);
      }
    });
    BottomPanel.add(acrShell_PrintForceDialog_cancelButton);

    acrShell_PrintForceDialog_helpButton.setText("Help");
    acrShell_PrintForceDialog_helpButton.setName("acrShell_PrintForceDialog_helpButton");
    // Gets no action listener here; the constructor gives it to the base class through
    // _helpButton.
    BottomPanel.add(acrShell_PrintForceDialog_helpButton);

    MainPanel.add(BottomPanel, "South");

    getContentPane().add(MainPanel, "Center");

    pack();
  }//GEN-END:initComponents

  /**
   * Both fields are refreshed because picking TIME deselects FREQuency in the shared group; focus
   * then moves to the field that was just enabled.
   */
  private void timeRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_timeRadioButtonActionPerformed
    timeTextField.setEnabled( timeRadioButton.isSelected() );
    frequencyText.setEnabled(jRadioButtonFrequency.isSelected());
    if( timeTextField.isEnabled())
      timeTextField.requestFocus();
  }//GEN-LAST:event_timeRadioButtonActionPerformed

  /**
   * Mirrors the TIME handler: enables only the frequency field and gives it focus.
   */
  private void jRadioButtonFrequencyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonFrequencyActionPerformed
    frequencyText.setEnabled(jRadioButtonFrequency.isSelected());
    timeTextField.setEnabled( timeRadioButton.isSelected() );
    if(frequencyText.isEnabled())
      frequencyText.requestFocus();
  }//GEN-LAST:event_jRadioButtonFrequencyActionPerformed

  /**
   * Builds the command from the form in a fixed clause order: entity and variable, scope, pivot,
   * datum, timing, file, NOW, OFF. Example: FORCE, variable U1, entire domain in X, pivot 1,2,0,
   * FREQuency 10 and NOW give "FORCe of U1 for Entire Domain in X direction \n Pivot (1,2,0)
   * FREQuency = 10 Steps NOW ".
   */
  private void acrShell_PrintForceDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_PrintForceDialog_applyButtonActionPerformed
    PrintForceCommand PFC = new PrintForceCommand();
    CommandPanel commandPanel  = _bean.getCommandPanel();

    String entity = "";

    String str = "";
    if(forceRadioButton.isSelected())
      entity="FORCe of ";
    if( momentumRadioButton.isSelected())
      entity="MOMEntum of ";
    // An empty variable list gives a null selection; Apply then returns without a message and
    // nothing is sent.
    Object selected = variableComboBox.getSelectedItem();
    if(selected == null)
      return;
    entity+= ((String)selected).trim();


    if(entireDomainRadioButton.isSelected())
      entity+= " for Entire Domain in "+((String)entireDomainComboBox.getSelectedItem()).trim()+ " direction \n";
    if(regionRadioButton.isSelected()){
      // With no usable direction, only the ID is written and there is no trailing newline.
      // Example: region 3 with direction Y gives " for ID = 3 in Y direction \n".
      if(regionDirComboBox.isEnabled()==false || (regionDirComboBox.getItemCount() == 0)){
        entity += " for ID = "+((String)regionComboBox.getSelectedItem()).trim();
      }else{
        entity += " for ID = "+((String)regionComboBox.getSelectedItem()).trim()+" in "+((String)regionDirComboBox.getSelectedItem()).trim()+ " direction \n";
      }
    }

    // The fields are checked in the order X, Y, Z. The first bad one shows a message and returns,
    // so later fields are not checked.
    String x_val = xValueText.getText().trim();
    String y_val = yValueText.getText().trim();
    String z_val = zValueText.getText().trim();

    if(check_isDouble(x_val) == 1)
      return;
    if(check_isDouble(y_val) == 1)
      return;
    if(check_isDouble(z_val) == 1)
      return;
    // The trimmed text that passed the check goes into the command as typed, not the parsed
    // number, so 1.50 stays 1.50 and 1e3 is not expanded.
    entity+=(" Pivot ("+x_val+","+y_val+","+z_val+")");



    // The datum clause appears only while its radio button is selected; the datum text field's
    // enabled state follows that selection.
    if(datumRadioButton.isSelected()){
      String refPre = datumText.getText().trim();
      if( check_isDouble(refPre) == 1 )
        return;
      entity+=" Pref = " + refPre;
    }

    // If neither TIME nor FREQuency is selected, no timing clause is added.
    if(timeRadioButton.isSelected()){
      String i_time = timeTextField.getText().trim();
      if( check_isDouble(i_time) == 1 )
        return;
      entity +=" at TIME = "+timeTextField.getText().trim()+" Units";
    }else if( jRadioButtonFrequency.isSelected() ){
      String i_freq = frequencyText.getText().trim();
      if( check_isDouble(i_freq) == 1 )
        return;
      entity +=" FREQuency = "+frequencyText.getText().trim()+" Steps";
    }

    // The file name is not checked, so an empty field gives fileName : ''.
    if(fileNameRadioButton.isSelected())
      entity +=" fileName : '"+fileNameText.getText().trim()+"'";

    // NOW and OFF are checked separately, so both words can appear in the same command.
    if(nowRadioButton.isSelected())
      entity += " NOW ";

    if(offRadioButton.isSelected())
      entity += " OFF ";

    // The dialog is hidden only after the command is placed, and it is not disposed, so all field
    // values remain when it is shown again.
    PFC.setCommand(entity);
    commandPanel.setCommandText( "OUC", PFC.generateFreeformCommand() );
    this.setVisible(false);
  }//GEN-LAST:event_acrShell_PrintForceDialog_applyButtonActionPerformed

  /**
   * The Datum radio button is in no group, so each click toggles it and its text field follows.
   */
  private void datumRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_datumRadioButtonActionPerformed
    if(datumRadioButton.isSelected())
      datumText.setEnabled(true);
    else
      datumText.setEnabled(false);
  }//GEN-LAST:event_datumRadioButtonActionPerformed


  /**
   * Returns 0 when the text parses as a double and 1 after showing a message otherwise; every
   * caller in Apply stops on 1. Example: "2.5" gives 0, "" shows "Enter the Value" and gives 1,
   * and "abc" throws NumberFormatException, which is caught and gives 1.
   */
  public int check_isDouble(String checkStr){
    try{
      if(checkStr.length()==0){
        showErrorMessage("Enter the Value");
        return 1;
      }
      // Only whether parsing succeeds matters; the parsed value is not kept.
      Double double1 = new Double(Double.parseDouble(checkStr));
    }catch(Exception e){
      JOptionPane.showMessageDialog(this,"Enter Only Integer or Real Values");
      return 1;
    }
    return 0;
  }

  /**
   * File Name is in no group, so each click toggles it and enables or disables the name field to
   * match.
   */
  private void fileNameRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileNameRadioButtonActionPerformed
    if(fileNameRadioButton.isSelected())
      fileNameText.setEnabled(true);
    else
      fileNameText.setEnabled(false);
  }//GEN-LAST:event_fileNameRadioButtonActionPerformed

  /**
   * Hides without disposing or sending anything, so the entered values survive for the next time
   * the dialog is shown.
   */
  private void acrShell_PrintForceDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_PrintForceDialog_cancelButtonActionPerformed
    this.setVisible( false );
  }//GEN-LAST:event_acrShell_PrintForceDialog_cancelButtonActionPerformed

  /** Closes the dialog */
  private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
    // Unlike Cancel and Apply, closing the window also disposes the dialog after hiding it.
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog




}
