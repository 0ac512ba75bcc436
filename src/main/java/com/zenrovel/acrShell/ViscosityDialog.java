/*
 * Swing dialog that collects a fluid viscosity setting: phase, entire domain or one region, a
 * constant or functional-form value, and optional EFFEctive/ADD flags. On Apply it fills a
 * FluidViscosityCommand and hands the generated text to the shell's command panel. The constructor
 * builds the widgets, then passes the region combo box and help button to inherited fields before
 * calling setRegions and initHelp. Listeners keep the dependent widgets enabled only while their
 * controlling option is selected. Functional-form text comes from a FunctionalFormDialog through
 * setAnalyticValue, which Apply then reads.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FluidViscosityCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Modal or modeless dialog, depending on the flag passed up, that turns user choices into one
 * free-form viscosity command line and leaves it in the shell's command panel.
 */
public class ViscosityDialog extends acrDialog {

  /**
   * Entire Domain and Region(Volume) share buttonGroupDomain, so exactly one of them is selected;
   * Entire Domain starts selected.
   */
  private JRadioButton initialEntireDomainRButton;
  private JRadioButton initialRegionVolRButton;
  private ButtonGroup buttonGroupDomain;

  /**
   * Starts at "1.53E-05" and is parsed as a double only when Apply runs with Constant chosen.
   */
  private JTextField initialConstantTField;
  /**
   * Disabled, so the user cannot type here; its text is set only by setAnalyticValue.
   */
  private JTextField initialFuncTField;
  /**
   * Also stored in the inherited _regionVolumeComboBox; enabled only while Region(Volume) is
   * selected.
   */
  private JComboBox initialRegionVolumeCBox;
  private JLabel initialSelect1Label;
  private JRadioButton jRadioButtonConstant;
  private JRadioButton jRadioButtonFunctionalForm;

  private JPanel MainPanel;

  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;

  private JPanel BottomPanel;
  private JButton acrShell_ViscosityDialog_applyButton;
  private JButton acrShell_ViscosityDialog_cancelButton;
  private JButton acrShell_ViscosityDialog_helpButton;

  /**
   * Its items come from acrGuiVarCollection.independentVar; the selection is passed to each new
   * FunctionalFormDialog.
   */
  private JComboBox independantVariableCB;

  /**
   * ADD is enabled only while EFFEctive is checked, and Apply writes ADD only when EFFEctive is
   * also checked.
   */
  private JCheckBox jCheckBoxEffective;
  private JCheckBox jCheckBoxAdd;

  /**
   * FIRST, SECOND and THIRD are mutually exclusive, with FIRST selected by default.
   */
  private ButtonGroup buttonGroupPhaseSpec;
  private JRadioButton jRadioButtonFirst;
  private JRadioButton jRadioButtonSecond;
  private JRadioButton jRadioButtonThird;
  /**
   * Groups Constant and Functional Form so that choosing one clears the other.
   */
  private ButtonGroup buttonGroupOtherOptions;

  public ViscosityDialog(acrShell m, ShellBean bn, VisualizerBean visBean, boolean modal) {
    super(m, bn, visBean, modal);
    // initComponents must run first, because until it does, the combo box and help button fields
    // are null and would be handed to the base class that way.
    this.initComponents();
    _regionVolumeComboBox = this.initialRegionVolumeCBox;
    setRegions();
    _helpButton = this.acrShell_ViscosityDialog_helpButton;
    initHelp("ZVISC");
    // In PORFLOW mode the Functional Form radio and its field are hidden, which leaves the default
    // Constant as the only reachable value option.
    if (Main.isPORFLOW()) {
      jRadioButtonFunctionalForm.setVisible(false);
      initialFuncTField.setVisible(false);
    }
  }

 /** This method is called from within the constructor to
  * initialize the form.
  */
  private void initComponents() {
    // Creates every component before any layout, so that listeners and GridBag placement can refer
    // to any field.
    buttonGroupDomain = new ButtonGroup();
    buttonGroupPhaseSpec = new ButtonGroup();
    buttonGroupOtherOptions = new ButtonGroup();
    BottomPanel = new JPanel();
    jPanel5 = new JPanel();
    acrShell_ViscosityDialog_applyButton = new JButton();
    acrShell_ViscosityDialog_cancelButton = new JButton();
    acrShell_ViscosityDialog_helpButton = new JButton();
    MainPanel = new JPanel();
    jPanel1 = new JPanel();
    initialRegionVolumeCBox = new JComboBox();
    initialEntireDomainRButton = new JRadioButton();
    initialRegionVolRButton = new JRadioButton();
    jPanel2 = new JPanel();
    initialSelect1Label = new JLabel();
    initialConstantTField = new JTextField();
    initialFuncTField = new JTextField();
    independantVariableCB = new JComboBox(acrGuiVarCollection.independentVar);
    jRadioButtonConstant = new JRadioButton();
    jRadioButtonFunctionalForm = new JRadioButton();
    jPanel3 = new JPanel();
    jCheckBoxEffective = new JCheckBox();
    jCheckBoxAdd = new JCheckBox();
    jPanel4 = new JPanel();
    jRadioButtonFirst = new JRadioButton();
    jRadioButtonSecond = new JRadioButton();
    jRadioButtonThird = new JRadioButton();

    setTitle("Fluid Viscosity Dialog");
    // Closing the window disposes the dialog, while Cancel only hides it.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeDialog(e);
      }
    });

    BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    BottomPanel.setBorder(new TitledBorder(new EtchedBorder()));
    acrShell_ViscosityDialog_applyButton.setText("Apply");
    acrShell_ViscosityDialog_applyButton.setName("acrShell_FluidDesnityDialog_applyButton");
    acrShell_ViscosityDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acrShell_ViscosityDialog_applyButtonActionPerformed(e);
      }
    });

    jPanel5.add(acrShell_ViscosityDialog_applyButton);

    acrShell_ViscosityDialog_cancelButton.setText("Cancel");
    acrShell_ViscosityDialog_cancelButton.setName("acrShell_FluidDesnityDialog_cancelButton");
    acrShell_ViscosityDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acrShell_ViscosityDialog_cancelButtonActionPerformed(e);
      }
    });

    jPanel5.add(acrShell_ViscosityDialog_cancelButton);

    acrShell_ViscosityDialog_helpButton.setText("Help");
    acrShell_ViscosityDialog_helpButton.setName("acrShell_FluidDesnityDialog_helpButton");
    // No listener is attached here; the constructor passes this button to the inherited help setup
    // through _helpButton and initHelp("ZVISC").
    jPanel5.add(acrShell_ViscosityDialog_helpButton);

    BottomPanel.add(jPanel5);

    // "South" and "Center" are the BorderLayout position strings for the content pane.
    getContentPane().add(BottomPanel, "South");

    // The main grid places Domain first, Value at row 1, Phase at row 2 and Miscellaneous at row
    // 3. The Phase panel therefore appears above Miscellaneous even though it is built later.
    MainPanel.setLayout(new GridBagLayout());

    MainPanel.setBorder(new TitledBorder(new EtchedBorder(), "Viscosity Specifications"));
    jPanel1.setLayout(new GridBagLayout());

    jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Domain Specifications"));
    initialRegionVolumeCBox.setPreferredSize(new Dimension(75, 25));
    initialRegionVolumeCBox.setName("initialRegionVolumeCBox");
    initialRegionVolumeCBox.setMinimumSize(new Dimension(75, 25));
    // Starts disabled to match the initially selected Entire Domain option.
    initialRegionVolumeCBox.setEnabled(false);
    GridBagConstraints g = new GridBagConstraints();
    g.gridx = 1;
    g.gridy = 1;
    g.anchor = GridBagConstraints.NORTHWEST;

    jPanel1.add(initialRegionVolumeCBox, g);

    initialEntireDomainRButton.setSelected(true);
    initialEntireDomainRButton.setText(" Entire Domain ");
    buttonGroupDomain.add(initialEntireDomainRButton);
    initialEntireDomainRButton.setName("initialEntireDomainRButton");
    g = new GridBagConstraints();
    g.gridx = 0;
    g.gridy = 0;
    // Spans ten columns so the Entire Domain button runs across the row above the Region radio and
    // its combo box.
    g.gridwidth = 10;
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(0, 10, 0, 0);
    g.anchor = GridBagConstraints.WEST;
    g.weightx = 1;

    jPanel1.add(initialEntireDomainRButton, g);

    initialRegionVolRButton.setText(" Region(Volume) ");
    buttonGroupDomain.add(initialRegionVolRButton);
    initialRegionVolRButton.setName("initialRegionVolRButton");
    initialRegionVolRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        initialRegionVolRButtonStateChanged(e);
      }
    });

    g = new GridBagConstraints();
    g.gridx = 0;
    g.gridy = 1;
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(0, 10, 0, 0);
    g.anchor = GridBagConstraints.SOUTHWEST;

    jPanel1.add(initialRegionVolRButton, g);

    g = new GridBagConstraints();
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(4, 4, 4, 4);
    MainPanel.add(jPanel1, g);

    jPanel2.setLayout(new GridBagLayout());

    jPanel2.setBorder(new TitledBorder(new EtchedBorder(), "Value Specifications"));
    initialSelect1Label.setText("Select Independent variable");
    g = new GridBagConstraints();
    g.gridx = 0;
    g.gridy = 0;
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(4, 4, 4, 4);

    jPanel2.add(initialSelect1Label, g);

    initialConstantTField.setColumns(15);
    initialConstantTField.setText("1.53E-05");
    initialConstantTField.setName("initialConstantTField");
    initialConstantTField.setMinimumSize(new Dimension(110, 21));
    g = new GridBagConstraints();
    g.gridx = 1;
    g.gridy = 1;
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(4, 4, 4, 4);

    jPanel2.add(initialConstantTField, g);

    initialFuncTField.setColumns(15);
    initialFuncTField.setName("initialFuncTField");
    // Disabled from the start; it is filled only with text returned by the functional-form dialog.
    initialFuncTField.setEnabled(false);
    g = new GridBagConstraints();
    g.gridx = 1;
    g.gridy = 2;
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(4, 4, 4, 4);

    jPanel2.add(initialFuncTField, g);

    // With default constraints, the combo box is placed relative to the component added just
    // before it, not at a fixed cell.
    g = new GridBagConstraints();
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(4, 4, 4, 4);

    jPanel2.add(independantVariableCB, g);

    jRadioButtonConstant.setSelected(true);
    jRadioButtonConstant.setText("Constant");
    buttonGroupOtherOptions.add(jRadioButtonConstant);
    // A ChangeListener fires on any model change, including deselection, so the constant field is
    // also disabled when Functional Form is picked.
    jRadioButtonConstant.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        jRadioButtonConstantStateChanged(e);
      }
    });

    g = new GridBagConstraints();
    g.gridx = 0;
    g.gridy = 1;
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(4, 4, 4, 4);

    jPanel2.add(jRadioButtonConstant, g);

    jRadioButtonFunctionalForm.setText("Functional Form");
    buttonGroupOtherOptions.add(jRadioButtonFunctionalForm);
    // An ActionListener fires on every click, so the functional-form dialog opens again even if
    // this option is already selected.
    jRadioButtonFunctionalForm.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonFunctionalFormActionPerformed(e);
      }
    });

    g = new GridBagConstraints();
    g.gridx = 0;
    g.gridy = 2;
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(4, 4, 4, 4);

    jPanel2.add(jRadioButtonFunctionalForm, g);

    g = new GridBagConstraints();
    g.gridx = 0;
    g.gridy = 1;
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(4, 4, 4, 4);

    MainPanel.add(jPanel2, g);

    jPanel3.setLayout(new GridBagLayout());

    jPanel3.setBorder(new TitledBorder(new EtchedBorder(), "Miscellaneous Options"));
    jCheckBoxEffective.setText("EFFEctive");
    jCheckBoxEffective.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxEffectiveActionPerformed(e);
      }
    });

    g = new GridBagConstraints();
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(4, 4, 4, 4);

    jPanel3.add(jCheckBoxEffective, g);

    jCheckBoxAdd.setText("ADD");
    // Disabled until EFFEctive is checked.
    jCheckBoxAdd.setEnabled(false);
    g = new GridBagConstraints();
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(4, 4, 4, 4);

    jPanel3.add(jCheckBoxAdd, g);

    g = new GridBagConstraints();
    g.gridx = 0;
    g.gridy = 3;
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(4, 4, 4, 4);

    MainPanel.add(jPanel3, g);

    jPanel4.setBorder(new TitledBorder(new EtchedBorder(), "Phase Specifications"));
    jRadioButtonFirst.setSelected(true);
    jRadioButtonFirst.setText("FIRST");
    buttonGroupPhaseSpec.add(jRadioButtonFirst);
    jPanel4.add(jRadioButtonFirst);

    jRadioButtonSecond.setText("SECOND");
    buttonGroupPhaseSpec.add(jRadioButtonSecond);
    jPanel4.add(jRadioButtonSecond);

    jRadioButtonThird.setText("THIRD");
    buttonGroupPhaseSpec.add(jRadioButtonThird);
    jPanel4.add(jRadioButtonThird);

    g = new GridBagConstraints();
    g.gridx = 0;
    g.gridy = 2;
    g.fill = GridBagConstraints.BOTH;
    g.insets = new Insets(4, 4, 4, 4);
    MainPanel.add(jPanel4, g);

    getContentPane().add(MainPanel, "Center");

    pack();
  }

  /**
   * Enables the constant field to match the selection, but takes focus only when Constant becomes
   * selected, not when it is cleared.
   */
  private void jRadioButtonConstantStateChanged(ChangeEvent e) {
    initialConstantTField.setEnabled(jRadioButtonConstant.isSelected());
    if (jRadioButtonConstant.isSelected()) {
      initialConstantTField.requestFocus();
    }
  }

  /** Hides the dialog */
  private void acrShell_ViscosityDialog_cancelButtonActionPerformed(ActionEvent evt) {
    this.setVisible(false);
  }

  /**
   * Builds four text fragments and sets them on the command in the order phase, region, value. For
   * FIRST, Entire Domain and the default constant, they are "FIRST Phase ", "For Entire Domain"
   * and "Constant=1.53E-5", because Double.toString writes small values in E notation. A
   * validation failure returns early, so the command panel is left unchanged. The dialog stays
   * open after Apply.
   */
  private void acrShell_ViscosityDialog_applyButtonActionPerformed(ActionEvent evt) {
    CommandPanel commandPanel = this._bean.getCommandPanel();

    FluidViscosityCommand command = new FluidViscosityCommand();
    String phaseString = "";
    String regionString = "";
    String effectiveString = "";
    String valueString = "";

    if (jRadioButtonFirst.isSelected()) {
      phaseString = "FIRST Phase ";
    }
    else if (jRadioButtonSecond.isSelected()) {
      phaseString = "SECOND phase";
    }
    else {
      phaseString = "THIRD Phase";
    }
    command.setPhase(phaseString);

    if (initialEntireDomainRButton.isSelected()) {
      regionString = "For Entire Domain";
    }
    else {
      // Uses toString on the selected item, so Region(Volume) requires the combo box to have a
      // selection.
      regionString = "For ID=" + initialRegionVolumeCBox.getSelectedItem().toString();
    }
    command.setRegion(regionString);

    if (jRadioButtonConstant.isSelected()) {
      try {
        // Empty or non-numeric text throws NumberFormatException. Only a value that parses is
        // re-rendered into the command, for example "1e-5" becomes "1.0E-5".
        double constant = Double.parseDouble(initialConstantTField.getText());
        valueString = "Constant=" + constant;
      }
      catch (NumberFormatException nfe) {
        // Shows the message, returns focus to the field and quits without setting a value or
        // touching the command panel.
        JOptionPane.showMessageDialog(null, "Please Enter Proper Numeric Value for Constant");
        initialConstantTField.requestFocus();
        return;
      }
    }
    else {
      valueString = "in functional form " + initialFuncTField.getText();
      // Text made only of whitespace counts as empty. The text from the functional-form dialog
      // must be present before Apply succeeds.
      if (initialFuncTField.getText().trim().length() <= 0) {
        JOptionPane.showMessageDialog(null, "Please Select Functional Form Command");
        jRadioButtonFunctionalForm.requestFocus();
        return;
      }
    }

    if (jCheckBoxEffective.isSelected()) {
      effectiveString = " EFFEctive";
      // ADD can stay checked after EFFEctive is unchecked, because unchecking only disables it.
      // This nested test keeps that stale ADD out of the command; with both checked, the value
      // gains " EFFEctive ADD ".
      if (jCheckBoxAdd.isSelected()) {
        effectiveString = effectiveString + " ADD ";
      }
    }
    valueString = valueString + effectiveString;

    command.setValue(valueString);

    // Stores the generated text in the command panel under the "FPC" key.
    commandPanel.setCommandText("FPC", command.generateFreeformCommand());

  }

  private void initialRegionVolRButtonStateChanged(ChangeEvent e) {
    // The listener fires on both select and deselect, so returning to Entire Domain disables the
    // region combo box again.
    this.initialRegionVolumeCBox.setEnabled(this.initialRegionVolRButton.isSelected());
  }

  private void jRadioButtonFunctionalFormActionPerformed(ActionEvent evt) {
    // A new dialog is built on every click and given this dialog as its owner. It is labelled "MU
    // " and given the currently selected independent variable, cast to String, as both its label
    // and its analytic variable.
    FunctionalFormDialog functionalDialog = new FunctionalFormDialog(this);
    functionalDialog.setRadioLabels("MU  ");
    functionalDialog.setLabelText((String) this.independantVariableCB.getSelectedItem());
    functionalDialog.setAnalyticIndependentVariable( (String) this.independantVariableCB.getSelectedItem());
    functionalDialog.show();
  }

  private void jCheckBoxEffectiveActionPerformed(ActionEvent evt) {
    // Only the enabled state changes, and ADD keeps its checked state, which is why Apply checks
    // EFFEctive before adding ADD.
    boolean enableAdd = this.jCheckBoxEffective.isSelected();
    this.jCheckBoxAdd.setEnabled(enableAdd);
  }

  /** Closes the dialog */
  private void closeDialog(WindowEvent evt) {
    // Unlike Cancel, which only hides the dialog so it can be shown again, this also disposes the
    // window's native resources.
    setVisible(false);
    dispose();
  }

  /**
   * Overrides the base-class hook by copying the incoming text into the disabled functional-form
   * field, where Apply reads it. Nothing in the body throws AcrException.
   */
  @Override
  public void setAnalyticValue(String valueFromRemoteDialog) throws AcrException {
    this.initialFuncTField.setText(valueFromRemoteDialog);
  }

}
