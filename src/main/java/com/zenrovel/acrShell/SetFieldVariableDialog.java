/*
 * Collects one field-variable condition from the user and turns it into command text when Apply is
 * pressed. The inputs are a dependent variable, how the new value combines with an earlier
 * condition, "Only Once" or "Always", a domain to apply it to, and one of five value sources.
 * Radio buttons keep the matching inputs enabled through change listeners, and the combination
 * buttons record a keyword in typeOfCondition. On Apply, the dialog fills a
 * BoundarySetFieldVariableCommand from that state plus the strings built by getApplyToConditions
 * and getOtherCommand. It then hands the generated text to the bean's command panel under "IBC".
 * The public setters setAnalyticValue and setTabularCommand let helper windows write back the
 * functional-form and tabular text that Apply later reads.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.BoundarySetFieldVariableCommand;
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
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Extends acrDialog. Fields that start with an underscore are not declared here, so they come from
 * the parent; this class reads _bean and sets the region and help-button fields the parent works
 * with.
 */
public class SetFieldVariableDialog extends acrDialog {
  private String typeOfInitialCondition;
  /**
   * Tabular-relation helper panel. The dependent and independent combo handlers create it lazily
   * with _bean, and the tabular radio handler replaces it with a new one built on this dialog each
   * time it is clicked.
   */
  private acrGuiTabularRelationPanel panelTabular;
  private boolean state;

  private String[] variableList;
  /**
   * Set on every Apply to "ALWAys" when Always is selected, otherwise to the empty string, and
   * passed to setTypeToAlways.
   */
  private String type=new String();
  /**
   * Starts as "REPLace" because the Replace button is the one selected at startup. Only the five
   * combination action handlers change it later, so it tracks the user's clicks, not programmatic
   * selection.
   */
  private String typeOfCondition = new String("REPLace");
  private JButton BrowseNodeByNodeFileButton;
  private JButton BrowseSetFieldVarTabularFileButton;
  private JPanel ButtonPanel;
  private JPanel CenterPanel;
  private JLabel ConSelectDependentLabel;
  private JPanel ControlsPanel;
  private JButton acrShell_SetFieldVariableDialog_applyButton;
  private JButton acrShell_SetFieldVariableDialog_cancelButton;
  private JButton acrShell_SetFieldVariableDialog_helpButton;
  /**
   * Exclusive group for the five value-source buttons: Constant, functional form, tabular, table
   * file and node-by-node file. getOtherCommand relies on at most one of them being selected.
   */
  private ButtonGroup buttonGroup1;
  private JRadioButton conAddRButton;
  private JRadioButton conAlwaysRButton;
  private JRadioButton conDivideRButton;
  private JRadioButton conMultiplyRButton;
  private JRadioButton conOnceRButton;
  private JRadioButton conReplaceRButton;
  private JRadioButton conSubtractRButton;
  private JLabel conTypeConditionLabel;
  private JComboBox domainEntireBoundCBox;
  private JRadioButton domainEntireBoundRButton;
  private JComboBox domainRegionAreaCBox;
  private JComboBox domainRegionAreaDirCBox;
  private JRadioButton domainRegionAreaRButton;
  private JComboBox domainRegionVolumeCBox;
  private JRadioButton domainRegionVolumeRButton;
  private JLabel domainSelectLabel;
  private JRadioButton entireDomainVolRButton;
  private JComboBox fieldDependentVarCBox;
  private JComboBox fieldIndependentVarCBox;
  private JTextField fieldVarConstantTField;
  private JTextField fieldVarTableTField;
  private JRadioButton funChooseRButton;
  private JRadioButton funConstantRButton;
  private JRadioButton funFileRButton;
  private JScrollPane funScrollPane;
  private JRadioButton funTabularRButton;
  /**
   * Holds the functional-form text. setAnalyticValue fills it, and getOtherCommand reads it when
   * the functional-form source is chosen.
   */
  public JTextField functionalVarTField;
  private JLabel jLabel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel7;
  private JTabbedPane jTabbedPane1;
  /**
   * Number of values written into the table-file command. It starts as a single space and
   * disabled, and only the table-file action handler enables it.
   */
  private JTextField noValuesText;
  private JRadioButton nodeByNodeRButton;
  private JTextField nodeByNodeTField;
  private JTextArea tabularTArea;
  /**
   * Exclusive group for the four "Apply To" choices; Entire Domain starts selected, so one choice
   * is always active for getApplyToConditions.
   */
  private ButtonGroup volumeGroup;

  /**
   * The call to super must come first because initComponents reads _bean to fill the
   * dependent-variable combo box.
   */
  public SetFieldVariableDialog(acrShell parent, ShellBean bean, VisualizerBean _visualizerBean, boolean modal) {
    super(parent, bean, _visualizerBean, modal);
    // Builds every widget; the combo boxes aliased below are null until this has run.
    initComponents();

    panelTabular = null;

    // Points the parent's region fields at this dialog's own combo boxes and radio buttons;
    // setRegions is called only after these aliases exist.
    _regionRadioButton = domainRegionAreaRButton;
    _regionComboBox = domainRegionAreaCBox;
    _regionVolumeComboBox = domainRegionVolumeCBox;
    _regionDirectionComboBox = domainRegionAreaDirCBox;

    _entireRegionComboBox = domainEntireBoundCBox;
    _entireRegionRadioButton = domainEntireBoundRButton;

    setRegions();

    // make apply button the default button
    getRootPane().setDefaultButton (acrShell_SetFieldVariableDialog_applyButton);
    packSpecial();

    // The help button is handed to the parent before initHelp runs, using the same "ZSET" key
    // given to setName in initComponents.
    _helpButton = acrShell_SetFieldVariableDialog_helpButton;
    initHelp("ZSET");
  }
  /**
   * Creates all components, fills the dependent combo from _bean and the independent and boundary
   * combos from acrGuiVarCollection, wires every listener to the handler methods below, then lays
   * the panels out with GridBagLayout and packs the window.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    volumeGroup = new ButtonGroup();
    buttonGroup1 = new ButtonGroup();
    CenterPanel = new JPanel();
    ControlsPanel = new JPanel();
    jPanel2 = new JPanel();
    ConSelectDependentLabel = new JLabel();
    conAddRButton = new JRadioButton();
    // Reads _bean, which the parent constructor has already set, to obtain the list of dependent
    // variables.
    fieldDependentVarCBox = new JComboBox(_bean.getDependentVariable());
    conReplaceRButton = new JRadioButton();
    conMultiplyRButton = new JRadioButton();
    conDivideRButton = new JRadioButton();
    conTypeConditionLabel = new JLabel();
    conOnceRButton = new JRadioButton();
    conAlwaysRButton = new JRadioButton();
    conSubtractRButton = new JRadioButton();
    jTabbedPane1 = new JTabbedPane();
    jPanel3 = new JPanel();
    entireDomainVolRButton = new JRadioButton();
    domainRegionVolumeRButton = new JRadioButton();
    domainEntireBoundRButton = new JRadioButton();
    domainRegionAreaRButton = new JRadioButton();
    domainRegionAreaDirCBox = new JComboBox();
    domainSelectLabel = new JLabel();
    fieldIndependentVarCBox = new JComboBox(acrGuiVarCollection.independentVar);
    domainEntireBoundCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
    domainRegionVolumeCBox = new JComboBox();
    domainRegionAreaCBox = new JComboBox();
    jPanel4 = new JPanel();
    funConstantRButton = new JRadioButton();
    fieldVarConstantTField = new JTextField();
    funChooseRButton = new JRadioButton();
    funTabularRButton = new JRadioButton();
    funFileRButton = new JRadioButton();
    functionalVarTField = new JTextField();
    fieldVarTableTField = new JTextField();
    funScrollPane = new JScrollPane();
    tabularTArea = new JTextArea();
    BrowseSetFieldVarTabularFileButton = new JButton();
    jLabel1 = new JLabel();
    noValuesText = new JTextField();
    nodeByNodeRButton = new JRadioButton();
    nodeByNodeTField = new JTextField();
    BrowseNodeByNodeFileButton = new JButton();
    ButtonPanel = new JPanel();
    jPanel7 = new JPanel();
    acrShell_SetFieldVariableDialog_applyButton = new JButton();
    acrShell_SetFieldVariableDialog_cancelButton = new JButton();
    acrShell_SetFieldVariableDialog_helpButton = new JButton();

    setTitle("Set Field Variable");
    setName("ZSET");
    // Closing the window goes through closeDialog, which hides and disposes; Cancel only hides.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    CenterPanel.setLayout(new BorderLayout());

    CenterPanel.setBorder(new EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    ControlsPanel.setLayout(new GridBagLayout());

    jPanel2.setLayout(new GridBagLayout());

    jPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Type Of Condition ", TitledBorder.LEFT, TitledBorder.TOP));
    jPanel2.setFont(new Font("SansSerif", Font.PLAIN, 11));
    ConSelectDependentLabel.setText("Select Dependent Variable");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.anchor = GridBagConstraints.EAST;
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanel2.add(ConSelectDependentLabel, gridBagConstraints1);

    // Local group making the five combination buttons (Replace, Add, Subtract, Multiply, Divide)
    // exclusive; the buttons themselves keep the group reachable after this method returns.
    ButtonGroup btGroup=new ButtonGroup();
    conAddRButton.setText(" Add to previously specified condition ");
    conAddRButton.setName("conAddRButton");
    btGroup.add(conAddRButton);
    conAddRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        conAddRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 4;
    gridBagConstraints10.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    gridBagConstraints10.anchor = GridBagConstraints.SOUTHWEST;
    gridBagConstraints10.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanel2.add(conAddRButton, gridBagConstraints10);

    fieldDependentVarCBox.setName("fieldDependentVarCBox");
    fieldDependentVarCBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        fieldDependentVarCBoxActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 1;
    gridBagConstraints11.gridy = 1;
    gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints11.insets = new java.awt.Insets(1, 5, 0, 0);
    jPanel2.add(fieldDependentVarCBox, gridBagConstraints11);

    // Replace is preselected to match the initial "REPLace" value of typeOfCondition, so an
    // untouched dialog sends Replace.
    conReplaceRButton.setSelected(true);
    conReplaceRButton.setText(" Replace previously specified condition(if any) ");
    conReplaceRButton.setName("conReplaceRButton");
    btGroup.add(conReplaceRButton);
    conReplaceRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        conReplaceRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 3;
    gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.anchor = GridBagConstraints.SOUTHWEST;
    gridBagConstraints3.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanel2.add(conReplaceRButton, gridBagConstraints3);

    conMultiplyRButton.setText(" Multiplly by previously specified condition ");
    conMultiplyRButton.setName("conMultiplyRButton");
    btGroup.add(conMultiplyRButton);
    conMultiplyRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        conMultiplyRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 6;
    gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.anchor = GridBagConstraints.SOUTHWEST;
    gridBagConstraints6.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanel2.add(conMultiplyRButton, gridBagConstraints6);

    conDivideRButton.setText(" Divide previously specified condition by ");
    conDivideRButton.setName("conDivideRButton");
    btGroup.add(conDivideRButton);
    conDivideRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        conDivideRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 7;
    gridBagConstraints7.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints7.gridheight = GridBagConstraints.REMAINDER;
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    gridBagConstraints7.ipadx = 2;
    gridBagConstraints7.anchor = GridBagConstraints.SOUTHWEST;
    gridBagConstraints7.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanel2.add(conDivideRButton, gridBagConstraints7);

    conTypeConditionLabel.setText("Type of Condition:");
    conTypeConditionLabel.setHorizontalAlignment(SwingConstants.LEFT);
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 2;
    gridBagConstraints9.gridwidth = 10;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    gridBagConstraints9.anchor = GridBagConstraints.NORTHEAST;
    gridBagConstraints9.weightx = 1;
    gridBagConstraints9.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanel2.add(conTypeConditionLabel, gridBagConstraints9);

    // Groups Only Once and Always. Neither has a listener: Apply reads conAlwaysRButton directly
    // when it builds the command.
    ButtonGroup btGroup2=new ButtonGroup();
    conOnceRButton.setSelected(true);
    conOnceRButton.setText(" Only Once ");
    conOnceRButton.setName("conOnceRButton");
    btGroup2.add(conOnceRButton);
    // Row 0 places the Once/Always pair above the dependent-variable label and combo box in row 1;
    // the combination buttons fill rows 3 to 7 below.
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 0;

    jPanel2.add(conOnceRButton, gridBagConstraints12);

    conAlwaysRButton.setText(" Always ");
    conAlwaysRButton.setName("conAlwaysRButton");
    btGroup2.add(conAlwaysRButton);
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 1;
    gridBagConstraints13.gridy = 0;
    gridBagConstraints13.fill = GridBagConstraints.BOTH;

    jPanel2.add(conAlwaysRButton, gridBagConstraints13);

    conSubtractRButton.setText(" Subtract from previously specified condition ");
    conSubtractRButton.setName("conSubtractRButton");
    btGroup.add(conSubtractRButton);
    conSubtractRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        conSubtractRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 5;
    gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanel2.add(conSubtractRButton, gridBagConstraints2);

    // The condition panel sits in row 1 of ControlsPanel, and the tabbed pane with the domain and
    // value tabs goes in row 2.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;

    ControlsPanel.add(jPanel2, gridBagConstraints);

    jTabbedPane1.setName("jTabbedPane1");

    jPanel3.setLayout(new GridBagLayout());

    jPanel3.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
    jPanel3.setFont(new Font("SansSerif", Font.PLAIN, 11));
    // Entire Domain is the default choice, which getApplyToConditions turns into "For Entire
    // Domain(Volume)".
    entireDomainVolRButton.setSelected(true);
    entireDomainVolRButton.setText(" Entire Domain ");
    volumeGroup.add(entireDomainVolRButton);
    entireDomainVolRButton.setName("entireDomainVolRButton");
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 0;
    gridBagConstraints15.gridy = 0;
    gridBagConstraints15.gridwidth = 12;
    gridBagConstraints15.fill = GridBagConstraints.BOTH;
    gridBagConstraints15.anchor = GridBagConstraints.SOUTHWEST;
    gridBagConstraints15.weightx = 1;

    jPanel3.add(entireDomainVolRButton, gridBagConstraints15);

    domainRegionVolumeRButton.setText(" Region(Volume) ");
    volumeGroup.add(domainRegionVolumeRButton);
    domainRegionVolumeRButton.setName("domainRegionVolumeRButton");
    // Choosing Region(Volume) enables its combo box so that a volume region can be picked before
    // Apply reads it.
    domainRegionVolumeRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        domainRegionVolumeRButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 1;
    gridBagConstraints18.fill = GridBagConstraints.BOTH;

    jPanel3.add(domainRegionVolumeRButton, gridBagConstraints18);

    domainEntireBoundRButton.setText(" Entire Boundary: ");
    volumeGroup.add(domainEntireBoundRButton);
    domainEntireBoundRButton.setName("domainEntireBoundRButton");
    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 2;
    gridBagConstraints21.fill = GridBagConstraints.BOTH;

    jPanel3.add(domainEntireBoundRButton, gridBagConstraints21);

    domainRegionAreaRButton.setText(" Region (Area): ");
    volumeGroup.add(domainRegionAreaRButton);
    domainRegionAreaRButton.setName("domainRegionAreaRButton");
    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 3;
    gridBagConstraints22.fill = GridBagConstraints.BOTH;

    jPanel3.add(domainRegionAreaRButton, gridBagConstraints22);

    // The direction combo box starts empty and disabled; getApplyToConditions appends its value
    // only when it is enabled and has items.
    domainRegionAreaDirCBox.setPreferredSize(new Dimension(50, 25));
    domainRegionAreaDirCBox.setName("domainRegionAreaDirCBox");
    domainRegionAreaDirCBox.setMinimumSize(new Dimension(50, 25));
    domainRegionAreaDirCBox.setEnabled(false);
    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 2;
    gridBagConstraints20.gridy = 3;
    gridBagConstraints20.fill = GridBagConstraints.BOTH;

    jPanel3.add(domainRegionAreaDirCBox, gridBagConstraints20);

    domainSelectLabel.setText("Select Independent variable ");
    GridBagConstraints gridBagConstraints3s = new GridBagConstraints();
    gridBagConstraints3s.gridx = 0;
    gridBagConstraints3s.gridy = 4;
    gridBagConstraints3s.fill = GridBagConstraints.BOTH;

    jPanel3.add(domainSelectLabel, gridBagConstraints3s);

    fieldIndependentVarCBox.setPreferredSize(new Dimension(75, 25));
    fieldIndependentVarCBox.setName("fieldIndependentVarCBox");
    fieldIndependentVarCBox.setMinimumSize(new Dimension(75, 25));
    fieldIndependentVarCBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        fieldIndependentVarCBoxActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints3f = new GridBagConstraints();
    gridBagConstraints3f.gridx = 1;
    gridBagConstraints3f.gridy = 4;
    gridBagConstraints3f.fill = GridBagConstraints.BOTH;

    jPanel3.add(fieldIndependentVarCBox, gridBagConstraints3f);

    domainEntireBoundCBox.setPreferredSize(new Dimension(75, 25));
    domainEntireBoundCBox.setName("domainEntireBoundCBox");
    domainEntireBoundCBox.setMinimumSize(new Dimension(75, 25));
    domainEntireBoundCBox.setEnabled(false);
    GridBagConstraints gridBagConstraints3b = new GridBagConstraints();
    gridBagConstraints3b.gridx = 1;
    gridBagConstraints3b.gridy = 2;
    gridBagConstraints3b.fill = GridBagConstraints.BOTH;

    jPanel3.add(domainEntireBoundCBox, gridBagConstraints3b);

    domainRegionVolumeCBox.setPreferredSize(new Dimension(100, 25));
    domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
    domainRegionVolumeCBox.setMinimumSize(new Dimension(80, 25));
    domainRegionVolumeCBox.setEnabled(false);
    domainRegionVolumeCBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        domainRegionVolumeCBoxActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints3v = new GridBagConstraints();
    gridBagConstraints3v.gridx = 1;
    gridBagConstraints3v.gridy = 1;
    gridBagConstraints3v.fill = GridBagConstraints.BOTH;

    jPanel3.add(domainRegionVolumeCBox, gridBagConstraints3v);

    domainRegionAreaCBox.setPreferredSize(new Dimension(75, 25));
    domainRegionAreaCBox.setName("domainRegionAreaCBox");
    domainRegionAreaCBox.setMinimumSize(new Dimension(75, 25));
    domainRegionAreaCBox.setEnabled(false);
    domainRegionAreaCBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        domainRegionAreaCBoxActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints3a = new GridBagConstraints();
    gridBagConstraints3a.gridx = 1;
    gridBagConstraints3a.gridy = 3;
    gridBagConstraints3a.fill = GridBagConstraints.BOTH;

    jPanel3.add(domainRegionAreaCBox, gridBagConstraints3a);

    // The first tab holds the domain choices and the independent-variable selector used by the
    // tabular and table-file sources.
    jTabbedPane1.addTab("Specify Domain", jPanel3);

    jPanel4.setLayout(new GridBagLayout());

    jPanel4.setBorder(new TitledBorder(new EtchedBorder(), " Other Conditions ", TitledBorder.LEFT, TitledBorder.TOP));
    funConstantRButton.setSelected(true);
    funConstantRButton.setText(" Constant ");
    buttonGroup1.add(funConstantRButton);
    funConstantRButton.setName("funConstantRButton");
    funConstantRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        funConstantRButtonActionPerformed(evt);
      }
    });

    // Change listeners fire on deselection as well as selection, so each value-source button keeps
    // its own input enabled exactly while it is selected, even when the group deselects it on the
    // user's behalf.
    funConstantRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        funConstantRButtonStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.fill = GridBagConstraints.BOTH;
    gridBagConstraints16.anchor = GridBagConstraints.SOUTHWEST;
    gridBagConstraints16.insets = new java.awt.Insets(0, 2, 0, 0);
    jPanel4.add(funConstantRButton, gridBagConstraints16);

    fieldVarConstantTField.setPreferredSize(new Dimension(110, 21));
    fieldVarConstantTField.setName("fieldVarConstantTField");
    fieldVarConstantTField.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.anchor = GridBagConstraints.NORTHWEST;

    jPanel4.add(fieldVarConstantTField, gridBagConstraints17);

    funChooseRButton.setText(" Choose Functional Form ");
    buttonGroup1.add(funChooseRButton);
    funChooseRButton.setName("funChooseRButton");
    funChooseRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        funChooseRButtonActionPerformed(evt);
      }
    });

    funChooseRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        funChooseRButtonStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 1;
    gridBagConstraints19.anchor = GridBagConstraints.SOUTHWEST;
    gridBagConstraints19.insets = new java.awt.Insets(0, 2, 0, 0);
    jPanel4.add(funChooseRButton, gridBagConstraints19);

    funTabularRButton.setText(" Enter tabular Relation ");
    buttonGroup1.add(funTabularRButton);
    funTabularRButton.setName("funTabularRButton");
    funTabularRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        funTabularRButtonActionPerformed(evt);
      }
    });

    funTabularRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        funTabularRButtonStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 2;
    gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.anchor = GridBagConstraints.SOUTHWEST;
    gridBagConstraints5.insets = new java.awt.Insets(0, 2, 0, 0);
    jPanel4.add(funTabularRButton, gridBagConstraints5);

    funFileRButton.setText(" Get table from file:(*) ");
    buttonGroup1.add(funFileRButton);
    funFileRButton.setName("funFileRButton");
    funFileRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        funFileRButtonActionPerformed(evt);
      }
    });

    funFileRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        funFileRButtonStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 3;
    gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.anchor = GridBagConstraints.SOUTHWEST;
    gridBagConstraints8.insets = new java.awt.Insets(0, 2, 0, 0);
    jPanel4.add(funFileRButton, gridBagConstraints8);

    functionalVarTField.setPreferredSize(new Dimension(110, 21));
    functionalVarTField.setName("functionalVarTField");
    functionalVarTField.setMinimumSize(new Dimension(40, 20));
    functionalVarTField.setEnabled(false);
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 1;
    gridBagConstraints14.gridy = 1;
    gridBagConstraints14.anchor = GridBagConstraints.NORTHWEST;

    jPanel4.add(functionalVarTField, gridBagConstraints14);

    // Ten columns gives the file-path field a usable width; it stays disabled until the table-file
    // button is selected.
    fieldVarTableTField.setColumns(10);
    fieldVarTableTField.setName("fieldVarTableTField");
    fieldVarTableTField.setMinimumSize(new Dimension(40, 20));
    fieldVarTableTField.setEnabled(false);
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 1;
    gridBagConstraints4.gridy = 3;
    gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints4.weightx = 1;

    jPanel4.add(fieldVarTableTField, gridBagConstraints4);

    // With no horizontal scroll bar, long table rows wrap out of view only vertically in the small
    // scroll pane.
    funScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    funScrollPane.setPreferredSize(new Dimension(110, 20));
    tabularTArea.setPreferredSize(new Dimension(110, 21));
    tabularTArea.setName("tabularTArea");
    tabularTArea.setMinimumSize(new Dimension(40, 21));
    // Disabled until the tabular button is selected; funTabularRButtonStateChanged toggles it.
    tabularTArea.setEnabled(false);

    // Every caret move runs tabularTAreaCaretUpdate, including moves caused by setTabularCommand
    // writing text into the area.
    tabularTArea.addCaretListener(new CaretListener() {
      public void caretUpdate(CaretEvent evt) {
        tabularTAreaCaretUpdate(evt);
      }
    });

    funScrollPane.setViewportView(tabularTArea);
    GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
    gridBagConstraints42.gridx = 1;
    gridBagConstraints42.gridy = 2;
    gridBagConstraints42.anchor = GridBagConstraints.NORTHWEST;

    jPanel4.add(funScrollPane, gridBagConstraints42);

    BrowseSetFieldVarTabularFileButton.setText(">>>");
    BrowseSetFieldVarTabularFileButton.setName("BrowseSetFieldVarTabularFileButton");
    BrowseSetFieldVarTabularFileButton.setEnabled(false);
    BrowseSetFieldVarTabularFileButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        BrowseSetFieldVarTabularFileButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
    gridBagConstraints41.gridx = 2;
    gridBagConstraints41.gridy = 3;
    gridBagConstraints41.anchor = GridBagConstraints.WEST;
    gridBagConstraints41.weightx = 1;

    jPanel4.add(BrowseSetFieldVarTabularFileButton, gridBagConstraints41);

    jLabel1.setText("No. of Values ");
    GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
    gridBagConstraints34.gridx = 1;
    gridBagConstraints34.gridy = 5;
    gridBagConstraints34.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints34.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel4.add(jLabel1, gridBagConstraints34);

    // Starts as a single space. After trimming, that gives an empty count in the table-file
    // command unless the user types one.
    noValuesText.setColumns(6);
    noValuesText.setText(" ");
    noValuesText.setEnabled(false);
    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 2;
    gridBagConstraints24.gridy = 5;
    gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints24.insets = new java.awt.Insets(2, 2, 2, 2);
    jPanel4.add(noValuesText, gridBagConstraints24);

    // Node-by-node is the fifth member of the value-source group; its change listener ties the
    // file field and browse button to its selection.
    nodeByNodeRButton.setText("Node-by-node from file");
    buttonGroup1.add(nodeByNodeRButton);
    nodeByNodeRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        nodeByNodeRButtonActionPerformed(evt);
      }
    });

    nodeByNodeRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        nodeByNodeRButtonStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints11_ = new GridBagConstraints();
    gridBagConstraints11_.gridx = 0;
    gridBagConstraints11_.gridy = 4;
    gridBagConstraints11_.fill = GridBagConstraints.BOTH;
    gridBagConstraints11_.insets = new java.awt.Insets(0, 2, 0, 0);
    jPanel4.add(nodeByNodeRButton, gridBagConstraints11_);

    nodeByNodeTField.setHorizontalAlignment(SwingConstants.RIGHT);
    nodeByNodeTField.setPreferredSize(new Dimension(110, 21));
    GridBagConstraints gridBagConstraints11_field = new GridBagConstraints();
    gridBagConstraints11_field.gridx = 1;
    gridBagConstraints11_field.gridy = 4;
    gridBagConstraints11_field.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints11_field.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints11_field.weightx = 1;

    jPanel4.add(nodeByNodeTField, gridBagConstraints11_field);

    BrowseNodeByNodeFileButton.setText(">>>");
    BrowseNodeByNodeFileButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        BrowseNodeByNodeFileButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints11_button = new GridBagConstraints();
    gridBagConstraints11_button.gridx = 2;
    gridBagConstraints11_button.gridy = 4;
    gridBagConstraints11_button.anchor = GridBagConstraints.WEST;
    gridBagConstraints11_button.weightx = 1;

    jPanel4.add(BrowseNodeByNodeFileButton, gridBagConstraints11_button);

    jTabbedPane1.addTab("Other Conditions", jPanel4);

    GridBagConstraints gridBagConstraints_12 = new GridBagConstraints();
    gridBagConstraints_12.gridx = 0;
    gridBagConstraints_12.gridy = 2;
    gridBagConstraints_12.fill = GridBagConstraints.BOTH;

    ControlsPanel.add(jTabbedPane1, gridBagConstraints_12);

    CenterPanel.add(ControlsPanel, "Center");

    ButtonPanel.setLayout(new BorderLayout());

    acrShell_SetFieldVariableDialog_applyButton.setText("Apply");
    acrShell_SetFieldVariableDialog_applyButton.setName("acrShell_SetFieldVariableDialog_applyButton");
    acrShell_SetFieldVariableDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_SetFieldVariableDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel7.add(acrShell_SetFieldVariableDialog_applyButton);

    acrShell_SetFieldVariableDialog_cancelButton.setText("Cancel");
    acrShell_SetFieldVariableDialog_cancelButton.setName("acrShell_SetFieldVariableDialog_cancelButton");
    acrShell_SetFieldVariableDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_SetFieldVariableDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel7.add(acrShell_SetFieldVariableDialog_cancelButton);

    acrShell_SetFieldVariableDialog_helpButton.setText("Help");
    acrShell_SetFieldVariableDialog_helpButton.setName("acrShell_SetFieldVariableDialog_helpButton");
    acrShell_SetFieldVariableDialog_helpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_SetFieldVariableDialog_helpButtonActionPerformed(evt);
      }
    });

    jPanel7.add(acrShell_SetFieldVariableDialog_helpButton);
    //end help

    ButtonPanel.add(jPanel7, "East");

    CenterPanel.add(ButtonPanel, "South");

    // The whole layout sits at the "South" of the content pane, and pack then sizes the dialog to
    // the preferred sizes set above.
    getContentPane().add(CenterPanel, "South");

    pack();
  }//GEN-END:initComponents

  /**
   * Lets the user pick a text file for the node-by-node source. The chooser starts in the shared
   * auxiliary directory from Main. On approval it writes the path into nodeByNodeTField and saves
   * the chosen directory, so both browse buttons open there next time. Cancel leaves the field
   * unchanged.
   */
  private void BrowseNodeByNodeFileButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BrowseNodeByNodeFileButtonActionPerformed
    JFileChooser chooser = new JFileChooser();
    NewFileFilter filter = new NewFileFilter();
    filter.addExtension("txt");
    filter.setDescription(Main.getApplication().toUpperCase()+" Node By Node Dynamic Boundary Conditions");
    chooser.setFileFilter(filter);
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setDialogTitle("Choose Dynamic Boundary Condition File to Read From ...");
    String tmpStr = Main.getAuxFilesDirectory();
    chooser.setCurrentDirectory(new File(tmpStr));

    int reqVal = chooser.showOpenDialog(this);
    if (reqVal == JFileChooser.APPROVE_OPTION) {
       nodeByNodeTField.setText( chooser.getSelectedFile().toString());
       Main.setAuxFilesDirectory( (chooser.getCurrentDirectory()).getPath() );
     }
  }//GEN-LAST:event_BrowseNodeByNodeFileButtonActionPerformed

  /**
   * The value count applies only to the table-file source, so it is switched off here.
   */
  private void nodeByNodeRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_nodeByNodeRButtonActionPerformed
    if (nodeByNodeRButton.isSelected())
      noValuesText.setEnabled(false);
  }//GEN-LAST:event_nodeByNodeRButtonActionPerformed

  /**
   * Keeps the node-by-node path field and browse button enabled only while this source is
   * selected.
   */
  private void nodeByNodeRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_nodeByNodeRButtonStateChanged
    boolean isSelected = nodeByNodeRButton.isSelected();
    nodeByNodeTField.setEnabled( isSelected );
    BrowseNodeByNodeFileButton.setEnabled( isSelected );
  }//GEN-LAST:event_nodeByNodeRButtonStateChanged

  /**
   * This is the only handler that enables the value-count field, because only the table-file
   * command uses it.
   */
  private void funFileRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_funFileRButtonActionPerformed
    if (funFileRButton.isSelected())
      noValuesText.setEnabled(true);
  }//GEN-LAST:event_funFileRButtonActionPerformed

  /**
   * Switching back to Constant disables the count field that the table-file source may have
   * enabled.
   */
  private void funConstantRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_funConstantRButtonActionPerformed
    if (funConstantRButton.isSelected())
      noValuesText.setEnabled(false);

  }//GEN-LAST:event_funConstantRButtonActionPerformed

  private void acrShell_SetFieldVariableDialog_helpButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_SetFieldVariableDialog_helpButtonActionPerformed
  }//GEN-LAST:event_acrShell_SetFieldVariableDialog_helpButtonActionPerformed

  /**
   * Same flow as the node-by-node browser, but filtered to "tbl" files. The chosen path goes into
   * fieldVarTableTField, and the directory is saved through Main for later browsing.
   */
  private void BrowseSetFieldVarTabularFileButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BrowseSetFieldVarTabularFileButtonActionPerformed
    JFileChooser chooser = new JFileChooser();
    NewFileFilter filter = new NewFileFilter();
    filter.addExtension("tbl");
    filter.setDescription(Main.getApplication().toUpperCase()+" Tabular Files");
    chooser.setFileFilter(filter);

    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setDialogTitle("Choose Tabular File to Read From ...");
    String tmpStr = Main.getAuxFilesDirectory();
    chooser.setCurrentDirectory(new File(tmpStr));

    int reqVal = chooser.showOpenDialog(this);

    if (reqVal == JFileChooser.APPROVE_OPTION) {
       fieldVarTableTField.setText( chooser.getSelectedFile().toString());
       Main.setAuxFilesDirectory((chooser.getCurrentDirectory()).getPath() );
     }
  }//GEN-LAST:event_BrowseSetFieldVarTabularFileButtonActionPerformed

  /**
   * Caret moves made while the area lacks focus snap back to the start; typing is left alone.
   */
  private void tabularTAreaCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_tabularTAreaCaretUpdate
    // Text written through setTabularCommand while focus is elsewhere can leave the caret at the
    // end. Resetting it to 0 keeps the first rows visible in the narrow pane.
    if (!tabularTArea.isFocusOwner())
      tabularTArea.setCaretPosition(0);
  }//GEN-LAST:event_tabularTAreaCaretUpdate

  /**
   * Makes the parent's _regionComboBox follow the area combo box whenever the user picks an area
   * region.
   */
  private void domainRegionAreaCBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_domainRegionAreaCBoxActionPerformed
    _regionComboBox = domainRegionAreaCBox;
    String regionName = (String)domainRegionAreaCBox.getSelectedItem();

  }//GEN-LAST:event_domainRegionAreaCBoxActionPerformed

  /**
   * Same as the area handler, but points _regionComboBox at the volume combo box after a volume
   * region is picked.
   */
  private void domainRegionVolumeCBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_domainRegionVolumeCBoxActionPerformed
    _regionComboBox = domainRegionVolumeCBox;
    String regionName = (String)domainRegionVolumeCBox.getSelectedItem();

  }//GEN-LAST:event_domainRegionVolumeCBoxActionPerformed

  /**
   * Each combination handler stores the keyword passed unchanged to setTypeOfCondition on Apply;
   * the mixed case is sent exactly as written.
   */
  private void conDivideRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_conDivideRButtonActionPerformed
    typeOfCondition = "DIVIde";
  }//GEN-LAST:event_conDivideRButtonActionPerformed

  private void conMultiplyRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_conMultiplyRButtonActionPerformed
    typeOfCondition = "MULTiply";
  }//GEN-LAST:event_conMultiplyRButtonActionPerformed

  private void conSubtractRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_conSubtractRButtonActionPerformed
    typeOfCondition = "SUBTract";
  }//GEN-LAST:event_conSubtractRButtonActionPerformed

  private void conReplaceRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_conReplaceRButtonActionPerformed
    typeOfCondition = "REPLace";
  }//GEN-LAST:event_conReplaceRButtonActionPerformed

  private void conAddRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_conAddRButtonActionPerformed
    typeOfCondition = "ADD";
  }//GEN-LAST:event_conAddRButtonActionPerformed

  /**
   * Builds the command in a fixed order: the Always flag, the apply-to text, the dependent
   * variable and the combination keyword are set first, then the value-source text. If the value
   * source fails validation, an error dialog has already been shown, and the method returns with
   * nothing sent and the dialog still open.
   */
  private void acrShell_SetFieldVariableDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_SetFieldVariableDialog_applyButtonActionPerformed
    BoundarySetFieldVariableCommand setFieldVariableCommand = new BoundarySetFieldVariableCommand();
    CommandPanel cmdPanel = _bean.getCommandPanel();

    // For example, with Always selected the command receives "ALWAys"; with Only Once it receives
    // an empty string.
    if(conAlwaysRButton.isSelected())
       {
	  type="ALWAys";
       }
    else
       {
	  type="";
       }

    String applyToCond = getApplyToConditions();

    // Leading and trailing spaces are trimmed from the dependent variable name before it goes into
    // the command.
    setFieldVariableCommand.setFieldDependentVariable(((String)fieldDependentVarCBox.getSelectedItem()).trim());
    setFieldVariableCommand.setTypeToAlways(type);
    setFieldVariableCommand.setApplyToCondition(applyToCond);
    setFieldVariableCommand.setTypeOfCondition(typeOfCondition);
    String fieldVarOtherCmd = getOtherCommand();

    // A null here means getOtherCommand has already shown an error, so Apply stops before touching
    // the command panel.
    if (fieldVarOtherCmd == null) {return;}
    setFieldVariableCommand.setFieldVariableOtherCommand(fieldVarOtherCmd);
    // The generated free-form text is handed to the bean's command panel under the key "IBC".
    cmdPanel.setCommandText("IBC", setFieldVariableCommand.generateFreeformCommand());
    // Hides rather than disposes, so the dialog keeps its selections if it is shown again.
    setVisible(false);

  }//GEN-LAST:event_acrShell_SetFieldVariableDialog_applyButtonActionPerformed

  /**
   * Turns the selected "Apply To" button into text. The button group allows only one selection, so
   * exactly one of these independent tests matches. For example, volume "R1" gives "Volume ID=R1",
   * and area "A2" with direction "X" gives "Area ID=A2 X".
   */
  private String  getApplyToConditions()
  { String applyToString = "";
    if(entireDomainVolRButton.isSelected())
    {
      applyToString = "For Entire Domain(Volume)";
    }
    if(domainRegionVolumeRButton.isSelected())
    {
       String vName = (String)domainRegionVolumeCBox.getSelectedItem();
	   applyToString =  "Volume ID=" + vName.trim() ;
    }


    // Unlike the region branches, this one does not trim the boundary name; it is appended after a
    // single space as selected.
    if(domainEntireBoundRButton.isSelected())
      applyToString = "For Entire Domain(Area) " + (String)domainEntireBoundCBox.getSelectedItem() ;

    if(domainRegionAreaRButton.isSelected())
    {String aName = (String)domainRegionAreaCBox.getSelectedItem();
     applyToString = "Area ID="+ aName.trim();
     // The direction is added only when its combo box is both enabled and non-empty, so a disabled
     // or empty direction box yields just "Area ID=" plus the name.
     if(domainRegionAreaDirCBox.isEnabled())
       if(domainRegionAreaDirCBox.getItemCount() > 0)
	     applyToString = applyToString + " " + ((String)domainRegionAreaDirCBox.getSelectedItem()).trim();
    }

    return applyToString;
  }
  /**
   * Builds the value-source part of the command from whichever source button is selected. Each
   * branch checks that its input is not blank; on failure it shows a message and returns null,
   * which Apply treats as a signal to stop. If no source button were selected, the empty string
   * would be returned.
   */
  private String getOtherCommand()
  { String fieldVarOtherCmd = new String();
    if(funConstantRButton.isSelected())
    {
       try
       {
         // The number is parsed only to check the text: the command uses the trimmed text exactly
         // as typed, so " 2.5e3 " is sent as "2.5e3".
         String val = fieldVarConstantTField.getText();
         val=val.trim();
         Double doubleVal = new Double(1.0);
         // Blank input is rejected with a message before parsing, so an empty field never reaches
         // parseDouble.
         if(val.length() == 0) {showErrorMessage("Enter Constant value for Other Condition"); return null;}
         // Double.parseDouble also accepts forms such as "1.5d" or "Infinity", so these pass the
         // check and are sent as typed; "abc" falls into the catch below.
         if((val != null)&&(val.length()>0)) doubleVal = new Double(Double.parseDouble(val));
       }
       catch(Exception e)
       {
         JOptionPane.showMessageDialog(SetFieldVariableDialog.this,
         "A 'Number Format Exception' has Occured: Only Real or Integer numbers are allowed For Constant Value.");
	 return null;
       }
	   fieldVarOtherCmd = fieldVarConstantTField.getText().trim();
    }
    // The functional form comes from functionalVarTField, which setAnalyticValue fills. Blank text
    // is rejected.
    if(funChooseRButton.isSelected())
    { if(functionalVarTField.getText().trim().length() == 0 ) {
         showErrorMessage("Specify Functional Form Value");
        return null;
      }
	   fieldVarOtherCmd = functionalVarTField.getText().trim();
    }
    // With independent variable X and table text T, tabular mode yields "indep. var X T".
    if(funTabularRButton.isSelected())
    { if(tabularTArea.getText().trim().length() == 0) {
         showErrorMessage("Enter Tabular Relation Value");
	 return null;
      }
      // Only the outer whitespace of the table text is trimmed; line breaks inside it go into the
      // command unchanged.
      fieldVarOtherCmd = "indep. var " + ((String)fieldIndependentVarCBox.getSelectedItem()).trim() + " " +  tabularTArea.getText().trim();
    }
    if(funFileRButton.isSelected())
    { if(fieldVarTableTField.getText().trim().length() == 0) {
         showErrorMessage("Specify or Browse Tabular File");
	 return null;
      }
      // With independent variable "TIME", count "5" and file "a.tbl", this yields "indep. var TIME
      // TABLe 5 in file 'a.tbl'". The count is not checked, so a blank count goes in as an empty
      // token.
      fieldVarOtherCmd = "indep. var " + ((String)fieldIndependentVarCBox.getSelectedItem()).trim() + " TABLe " +
                         noValuesText.getText().trim() + " in file '"  + fieldVarTableTField.getText().trim() + "'";
    }
    if(nodeByNodeRButton.isSelected())
    { if(nodeByNodeTField.getText().trim().length() == 0) {
         showErrorMessage("Specify or Browse Node-by-Node Dynamic Boundary Condition File");
	 return null;
      }
      // For file "n.txt" this yields " TIME NODE  in file 'n.txt'", with the leading space and
      // double space exactly as written in the literal.
      fieldVarOtherCmd = " TIME NODE  in file '"  + nodeByNodeTField.getText().trim() + "'";
    }

    return fieldVarOtherCmd;
  }

  /**
   * Keeps the tabular panel's variable names in step with the combo boxes, creating the panel with
   * _bean on first use. The panel is asked to regenerate its tabular command only when the text
   * area already holds a table.
   */
  private void fieldIndependentVarCBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fieldIndependentVarCBoxActionPerformed
     if(panelTabular == null )
     {
	panelTabular = new acrGuiTabularRelationPanel( _bean);
     }
     panelTabular.setTabularVariables((String)fieldDependentVarCBox.getSelectedItem() , (String)fieldIndependentVarCBox.getSelectedItem());
     if(tabularTArea.getText().trim().length() != 0 )
	  panelTabular.setTabularFuncCommand();
  }//GEN-LAST:event_fieldIndependentVarCBoxActionPerformed

  /**
   * Mirrors the independent-variable handler, so changing either variable sends both current names
   * to the tabular panel.
   */
  private void fieldDependentVarCBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fieldDependentVarCBoxActionPerformed
     if(panelTabular == null )
     {
	panelTabular = new acrGuiTabularRelationPanel( _bean);
     }
     panelTabular.setTabularVariables((String)fieldDependentVarCBox.getSelectedItem() , (String)fieldIndependentVarCBox.getSelectedItem());
     if(tabularTArea.getText().trim().length() != 0 )
	  panelTabular.setTabularFuncCommand();
  }//GEN-LAST:event_fieldDependentVarCBoxActionPerformed

  /**
   * Opens the tabular-relation editor. A new panel, built on this dialog and tagged
   * "boundaryFieldVariable", replaces any earlier one. The user is then asked for a number of data
   * sets until a valid entry is given or the prompt is cancelled.
   */
  private void funTabularRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_funTabularRButtonActionPerformed
    noValuesText.setEnabled(false);
    panelTabular = new acrGuiTabularRelationPanel(this);
    panelTabular.setSelectedPanel("boundaryFieldVariable");
    panelTabular.setTabularVariables((String)fieldDependentVarCBox.getSelectedItem() , (String)fieldIndependentVarCBox.getSelectedItem());
    String  noOfData = "";
    while(true) {
      noOfData = javax.swing.JOptionPane.showInputDialog(SetFieldVariableDialog.this,"Enter No of data Sets");
      // A cancelled or empty prompt reselects Constant; the change listeners then disable the
      // tabular area again and re-enable the constant field.
      if(noOfData == null || noOfData.length() == 0){ funConstantRButton.setSelected(true);  return;}

      try
      { int digitValue = 0;
        // parseInt does not trim, so " 3" raises NumberFormatException and shows the integer-only
        // message. "0" or "-2" parse but hit the positive-number check and prompt again.
        new Integer(Integer.parseInt(noOfData));
	digitValue = Integer.valueOf(noOfData).intValue();
	if(digitValue <= 0) {JOptionPane.showMessageDialog(SetFieldVariableDialog.this,"Enter Positive Number of Data Sets"); continue;}
      }
      catch(NumberFormatException e)
      {
        JOptionPane.showMessageDialog(SetFieldVariableDialog.this,"Only Integer numbers are allowed as Number of Data Sets");continue;
      }

      // Reaching this point means the text has already parsed as a positive integer, so parsing it
      // again cannot fail. "3" sets three data sets and shows the panel.
      int noD = Integer.parseInt(noOfData);
      panelTabular.setNoOfDataSets(noD);
      panelTabular.showPanel();
      break;
    }
  }//GEN-LAST:event_funTabularRButtonActionPerformed

  /**
   * Opens a FunctionalFormDialog owned by this dialog, labelled with the dependent variable and
   * given the independent variable both as label text and as its analytic variable.
   */
  private void funChooseRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_funChooseRButtonActionPerformed
    noValuesText.setEnabled(false);
    FunctionalFormDialog dlg ;
    dlg = new FunctionalFormDialog(this);
    dlg.setRadioLabels((String)fieldDependentVarCBox.getSelectedItem() );
    dlg.setLabelText((String)fieldIndependentVarCBox.getSelectedItem() );
    dlg.setAnalyticIndependentVariable((String)fieldIndependentVarCBox.getSelectedItem());
    dlg.show();

  }//GEN-LAST:event_funChooseRButtonActionPerformed

  /**
   * Keeps the table-file path field and its browse button enabled only while the table-file source
   * is selected.
   */
  private void funFileRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_funFileRButtonStateChanged
    boolean isSelected = funFileRButton.isSelected();
    fieldVarTableTField.setEnabled(  isSelected );
    BrowseSetFieldVarTabularFileButton.setEnabled( isSelected );
  }//GEN-LAST:event_funFileRButtonStateChanged

  private void funTabularRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_funTabularRButtonStateChanged
    tabularTArea.setEnabled(funTabularRButton.isSelected());

  }//GEN-LAST:event_funTabularRButtonStateChanged

  private void funChooseRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_funChooseRButtonStateChanged
    functionalVarTField.setEnabled(funChooseRButton.isSelected());
  }//GEN-LAST:event_funChooseRButtonStateChanged

  private void funConstantRButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_funConstantRButtonStateChanged
     fieldVarConstantTField.setEnabled(funConstantRButton.isSelected());
  }//GEN-LAST:event_funConstantRButtonStateChanged

  /**
   * Enables the volume combo box; it is set up disabled in initComponents.
   */
  private void domainRegionVolumeRButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_domainRegionVolumeRButtonActionPerformed
     domainRegionVolumeCBox.setEnabled(true);
  }//GEN-LAST:event_domainRegionVolumeRButtonActionPerformed

    /**
     * Hides without disposing, so the selections survive if the dialog is shown again; closing the
     * window through closeDialog disposes instead.
     */
    private void acrShell_SetFieldVariableDialog_cancelButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_acrShell_SetFieldVariableDialog_cancelButtonActionPerformed
    {
        setVisible(false);
    }//GEN-LAST:event_acrShell_SetFieldVariableDialog_cancelButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

  /**
   * Used by every validation failure in getOtherCommand to show a modal error box with the title
   * "Error".
   */
  protected void showErrorMessage(String message) {
    JOptionPane.showMessageDialog( this, message, "Error", JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Puts the supplied text into the functional-form field, which Apply reads when the
   * functional-form source is selected; the body itself throws nothing.
   */
  public void setAnalyticValue(String value) throws AcrException
  {
     functionalVarTField.setText(value);
  }
  /**
   * Replaces the tabular text area's contents with the given command text; tabularTAreaCaretUpdate
   * then returns the caret to the start if the area lacks focus.
   */
  public void setTabularCommand(String commandString) throws AcrException{
     tabularTArea.setText(commandString);
  }
}
