/*
 * Collects four numeric constants and one target for a saturation temperature setting, then writes
 * the resulting free-form command text into the shell's command panel. The constructor builds the
 * widgets first and then assigns the radio buttons and combo boxes to inherited fields before
 * calling setRegions() and packSpecial(). Those inherited calls therefore see the real components
 * and not null. On Apply, getConstants() runs first and getApplyToConditions() second. If either
 * returns null after showing a message, the command is not built and the dialog stays open. A
 * finished command hides the dialog without disposing it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.SaturationTemperatureCommand;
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
 * Saturation temperature input form. Its widget fields are created only in initComponents(), so
 * none of them is usable before the constructor has called it.
 */
public class SaturationTempratureDialog extends acrDialog {

  private JButton acrShell_SaturationTempratureDialog_applyButton;
  private JButton acrShell_SaturationTempratureDialog_cancelButton;
  private JButton acrShell_SaturationTempratureDialog_helpButton;
  /**
   * Holds the four "Apply To" radio buttons, so selecting one clears the others.
   * getApplyToConditions() depends on that to end with a single target.
   */
  private ButtonGroup buttonGroupRegion;
  /**
   * The only combo box filled at construction, from acrGuiVarCollection.getBoundaryVar(). The
   * volume, area and direction combo boxes start empty here.
   */
  private JComboBox domainEntireBoundCBox;
  private JRadioButton domainEntireBoundRButton;
  private JComboBox domainRegionAreaCBox;
  private JComboBox domainRegionAreaDirCBox;
  private JRadioButton domainRegionAreaRButton;
  private JComboBox domainRegionVolumeCBox;
  private JRadioButton domainRegionVolumeRButton;
  private JRadioButton entireDomainVolRButton;
  private JPanel jPanel1;
  private JPanel jPanel10;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JLabel labelDelayTemprarture;
  private JLabel labelExponent;
  private JLabel labelResidualGasphase;
  private JLabel labelResidualSaturation;
  private JPanel panel;
  private JTextField textDelayTemprature;
  private JTextField textExponent;
  private JTextField textResidualGasSg;
  private JTextField textResidualSaturation;

  /**
   * Order matters: initComponents() must come before the inherited-field assignments, and those
   * must come before setRegions(). Likewise _helpButton must be set before initHelp().
   */
  public SaturationTempratureDialog(acrShell shell, ShellBean bean, VisualizerBean Vbean, boolean modal) {
    super(shell, bean, Vbean, modal);
    initComponents();
    // Maps this form's area, volume, direction and entire-boundary controls onto the base class's
    // generic region fields. The entire-domain button is not passed on.
    _regionRadioButton = domainRegionAreaRButton;
    _regionComboBox = domainRegionAreaCBox;
    _regionVolumeComboBox = domainRegionVolumeCBox;
    _regionDirectionComboBox = domainRegionAreaDirCBox;
    _entireRegionComboBox = domainEntireBoundCBox;
    _entireRegionRadioButton = domainEntireBoundRButton;
    setRegions();
    packSpecial();
    // The Help button gets no listener in initComponents(). Its only wiring is this hand-off to
    // the inherited field followed by initHelp().
    _helpButton = acrShell_SaturationTempratureDialog_helpButton;
    initHelp("ZMULT");
  }

  private void initComponents() {
    buttonGroupRegion = new ButtonGroup();
    jPanel1 = new JPanel();
    jPanel2 = new JPanel();
    jPanel4 = new JPanel();
    labelExponent = new JLabel();
    textExponent = new JTextField();
    textDelayTemprature = new JTextField();
    labelDelayTemprarture = new JLabel();
    labelResidualSaturation = new JLabel();
    textResidualSaturation = new JTextField();
    labelResidualGasphase = new JLabel();
    textResidualGasSg = new JTextField();
    jPanel10 = new JPanel();
    entireDomainVolRButton = new JRadioButton();
    domainRegionVolumeRButton = new JRadioButton();
    domainEntireBoundRButton = new JRadioButton();
    domainRegionAreaRButton = new JRadioButton();
    domainRegionAreaDirCBox = new JComboBox();
    domainEntireBoundCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
    domainRegionVolumeCBox = new JComboBox();
    domainRegionAreaCBox = new JComboBox();
    jPanel3 = new JPanel();
    panel = new JPanel();
    acrShell_SaturationTempratureDialog_applyButton = new JButton();
    acrShell_SaturationTempratureDialog_cancelButton = new JButton();
    acrShell_SaturationTempratureDialog_helpButton = new JButton();
    setTitle(" Saturation Temperature ");
    setName("Portemp");
    // Closing the window goes through closeDialog(), which hides and disposes the dialog. Cancel
    // only hides it, which leaves this instance and its typed values in place.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });
    jPanel1.setLayout(new BorderLayout());
    jPanel2.setLayout(new GridBagLayout());
    jPanel4.setLayout(new GridBagLayout());
    // Grid layout for the constants: each label sits in column 0 and spans five columns, and its
    // text field sits in column 5. The four label and field pairs fill rows 0 to 3, with a
    // 10-pixel top gap from row 1 down.
    jPanel4.setBorder(new TitledBorder(new EtchedBorder(), " Empirical Constant ", TitledBorder.LEFT, TitledBorder.TOP));
    labelExponent.setText("Exponent ");
    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(0, 20, 0, 0);
    jPanel4.add(labelExponent, gridBagConstraints);
    textExponent.setPreferredSize(new Dimension(55, 20));
    textExponent.setName("textExponent");
    textExponent.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 5;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    jPanel4.add(textExponent, gridBagConstraints1);
    textDelayTemprature.setPreferredSize(new Dimension(55, 20));
    textDelayTemprature.setName("textDelayTemprature");
    textDelayTemprature.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints2;
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 5;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.insets = new Insets(10, 0, 0, 0);
    jPanel4.add(textDelayTemprature, gridBagConstraints2);
    labelDelayTemprarture.setText("The Delay Temperature ");
    GridBagConstraints gridBagConstraints3;
    gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.gridwidth = 5;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new Insets(10, 20, 0, 0);
    jPanel4.add(labelDelayTemprarture, gridBagConstraints3);
    labelResidualSaturation.setText("Residual Saturation Sr :");
    GridBagConstraints gridBagConstraints4;
    gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 2;
    gridBagConstraints4.gridwidth = 5;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new Insets(10, 20, 0, 0);
    jPanel4.add(labelResidualSaturation, gridBagConstraints4);
    textResidualSaturation.setPreferredSize(new Dimension(55, 20));
    textResidualSaturation.setName("textResidualSaturation");
    textResidualSaturation.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints5;
    gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 5;
    gridBagConstraints5.gridy = 2;
    gridBagConstraints5.anchor = GridBagConstraints.WEST;
    gridBagConstraints5.insets = new Insets(10, 0, 0, 0);
    jPanel4.add(textResidualSaturation, gridBagConstraints5);
    labelResidualGasphase.setText("Residual Gas-phase Saturation Sg ");
    GridBagConstraints gridBagConstraints6;
    gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 3;
    gridBagConstraints6.gridwidth = 5;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new Insets(10, 20, 5, 0);
    jPanel4.add(labelResidualGasphase, gridBagConstraints6);
    textResidualGasSg.setPreferredSize(new Dimension(55, 20));
    textResidualGasSg.setName("textResidualGasSg");
    textResidualGasSg.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints7;
    gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 5;
    gridBagConstraints7.gridy = 3;
    gridBagConstraints7.anchor = GridBagConstraints.WEST;
    gridBagConstraints7.insets = new Insets(10, 0, 5, 0);
    jPanel4.add(textResidualGasSg, gridBagConstraints7);
    GridBagConstraints gridBagConstraints8;
    gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    jPanel2.add(jPanel4, gridBagConstraints8);
    jPanel10.setLayout(new GridBagLayout());
    jPanel10.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
    jPanel10.setFont(new Font("SansSerif", Font.PLAIN, 11));
    // Entire Domain is the default choice, so a first Apply with valid constants needs no region
    // selection. getApplyToConditions() then yields "For Entire Domain(Volume)".
    entireDomainVolRButton.setSelected(true);
    entireDomainVolRButton.setText(" Entire Domain ");
    buttonGroupRegion.add(entireDomainVolRButton);
    entireDomainVolRButton.setName("entireDomainVolRButton");
    GridBagConstraints gridBagConstraints9;
    gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 0;
    gridBagConstraints9.gridwidth = 12;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints9.weightx = 1.0;
    jPanel10.add(entireDomainVolRButton, gridBagConstraints9);
    domainRegionVolumeRButton.setText(" Region(Volume) ");
    buttonGroupRegion.add(domainRegionVolumeRButton);
    domainRegionVolumeRButton.setName("domainRegionVolumeRButton");
    // Only this radio button has a listener in this file. Choosing it enables the volume combo
    // box, which starts disabled like the other three combo boxes.
    domainRegionVolumeRButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        domainRegionVolumeRButtonActionPerformed(evt);
      }
    });
    GridBagConstraints gridBagConstraints10;
    gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 1;
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionVolumeRButton, gridBagConstraints10);
    domainEntireBoundRButton.setText(" Entire Boundary: ");
    buttonGroupRegion.add(domainEntireBoundRButton);
    domainEntireBoundRButton.setName("domainEntireBoundRButton");
    GridBagConstraints gridBagConstraints11;
    gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 0;
    gridBagConstraints11.gridy = 2;
    gridBagConstraints11.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainEntireBoundRButton, gridBagConstraints11);
    domainRegionAreaRButton.setText(" Region (Area): ");
    buttonGroupRegion.add(domainRegionAreaRButton);
    domainRegionAreaRButton.setName("domainRegionAreaRButton");
    GridBagConstraints gridBagConstraints12;
    gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 3;
    gridBagConstraints12.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionAreaRButton, gridBagConstraints12);
    domainRegionAreaDirCBox.setPreferredSize(new Dimension(50, 25));
    domainRegionAreaDirCBox.setName("domainRegionAreaDirCBox");
    domainRegionAreaDirCBox.setMinimumSize(new Dimension(50, 25));
    // Starts disabled. getApplyToConditions() appends a direction only while this box is enabled
    // and holds at least one item, so in that state the area target carries no direction.
    domainRegionAreaDirCBox.setEnabled(false);
    GridBagConstraints gridBagConstraints13;
    gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 2;
    gridBagConstraints13.gridy = 3;
    gridBagConstraints13.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionAreaDirCBox, gridBagConstraints13);
    domainEntireBoundCBox.setPreferredSize(new Dimension(75, 25));
    domainEntireBoundCBox.setName("domainEntireBoundCBox");
    domainEntireBoundCBox.setMinimumSize(new Dimension(75, 25));
    domainEntireBoundCBox.setEnabled(false);
    GridBagConstraints gridBagConstraints14;
    gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 1;
    gridBagConstraints14.gridy = 2;
    gridBagConstraints14.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainEntireBoundCBox, gridBagConstraints14);
    domainRegionVolumeCBox.setPreferredSize(new Dimension(100, 25));
    domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
    domainRegionVolumeCBox.setMinimumSize(new Dimension(80, 25));
    domainRegionVolumeCBox.setEnabled(false);
    GridBagConstraints gridBagConstraints15;
    gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 1;
    gridBagConstraints15.gridy = 1;
    gridBagConstraints15.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionVolumeCBox, gridBagConstraints15);
    domainRegionAreaCBox.setPreferredSize(new Dimension(75, 25));
    domainRegionAreaCBox.setName("domainRegionAreaCBox");
    domainRegionAreaCBox.setMinimumSize(new Dimension(75, 25));
    domainRegionAreaCBox.setEnabled(false);
    GridBagConstraints gridBagConstraints16;
    gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 1;
    gridBagConstraints16.gridy = 3;
    gridBagConstraints16.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionAreaCBox, gridBagConstraints16);
    GridBagConstraints gridBagConstraints17;
    gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 1;
    gridBagConstraints17.fill = GridBagConstraints.BOTH;
    // The "Apply To" panel sits at grid row 1 of jPanel2, below the constants panel.
    jPanel2.add(jPanel10, gridBagConstraints17);
    jPanel1.add(jPanel2, BorderLayout.CENTER);
    jPanel3.setLayout(new BorderLayout());
    acrShell_SaturationTempratureDialog_applyButton.setText("Apply");
    acrShell_SaturationTempratureDialog_applyButton.setName("acrShell_SaturationTempratureDialog_applyButton");
    acrShell_SaturationTempratureDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_SaturationTempratureDialog_applyButtonActionPerformed(evt);
      }
    });
    panel.add(acrShell_SaturationTempratureDialog_applyButton);
    acrShell_SaturationTempratureDialog_cancelButton.setText("Cancel");
    acrShell_SaturationTempratureDialog_cancelButton.setName("acrShell_SaturationTempratureDialog_cancelButton");
    acrShell_SaturationTempratureDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_SaturationTempratureDialog_cancelButtonActionPerformed(evt);
      }
    });
    panel.add(acrShell_SaturationTempratureDialog_cancelButton);
    acrShell_SaturationTempratureDialog_helpButton.setText("Help");
    acrShell_SaturationTempratureDialog_helpButton.setName("acrShell_SaturationTempratureDialog_helpButton");
    // Added without an action listener. The constructor later passes this button to the inherited
    // help setup.
    panel.add(acrShell_SaturationTempratureDialog_helpButton);
    jPanel3.add(panel, BorderLayout.EAST);
    jPanel1.add(jPanel3, BorderLayout.SOUTH);
    getContentPane().add(jPanel1, BorderLayout.CENTER);
    pack();
  }

  /**
   * Runs when the volume radio button is chosen. It turns on the matching combo box so a volume
   * can be picked before Apply.
   */
  private void domainRegionVolumeRButtonActionPerformed(ActionEvent evt) {
    domainRegionVolumeCBox.setEnabled(true);
  }

  /**
   * Hides the dialog but does not dispose it, unlike closeDialog().
   */
  private void acrShell_SaturationTempratureDialog_cancelButtonActionPerformed(ActionEvent evt) {
    setVisible(false);
  }

  /**
   * Validates the constants before the target, so a bad constant is reported even when the target
   * is also missing. On either failure the method returns with the dialog still open and nothing
   * written to the command panel.
   */
  private void acrShell_SaturationTempratureDialog_applyButtonActionPerformed(ActionEvent evt) {
    // Taken from the inherited _bean. The command panel is only written to once both checks have
    // passed.
    CommandPanel Cpanel = _bean.getCommandPanel();
    SaturationTemperatureCommand v = new SaturationTemperatureCommand();
    String constants = getConstants();
    if (constants == null)
      return;
    String applyTo = getApplyToConditions();
    if (applyTo == null)
      return;
    v.setApplyTo(applyTo);
    v.setConstants(constants);
    // Stores the generated free-form text in the command panel under the key "SMP" and then hides
    // the dialog.
    Cpanel.setCommandText("SMP", v.generateFreeformCommand());
    setVisible(false);
  }

  /**
   * Builds the target text by testing the four radio buttons in turn. The button group lets at
   * most one branch apply, and the result stays an empty string if no button is selected.
   * Examples: the volume button with item " 7 " gives "Volume ID=7", and the area button gives
   * "Area ID=<area>", with " <direction>" added when the direction box qualifies.
   */
  private String getApplyToConditions() {
    String applyTo = "";
    if (entireDomainVolRButton.isSelected())
      applyTo = "For Entire Domain(Volume)";
    if (domainRegionVolumeRButton.isSelected()) {
      String selected = (String) domainRegionVolumeCBox.getSelectedItem();
      // Only the volume choice checks for a missing selection. It shows a message and returns
      // null, which makes the Apply handler stop.
      if (selected == null) {
        showErrorMessage("Select a Region(Volume)");
        return null;
      }
      applyTo = "Volume ID=" + selected.trim();
    }
    if (domainEntireBoundRButton.isSelected())
      applyTo = "For Entire Domain(Area) " + (String) domainEntireBoundCBox.getSelectedItem();
    if (domainRegionAreaRButton.isSelected()) {
      String selected = (String) domainRegionAreaCBox.getSelectedItem();
      // The area item is trimmed before the optional direction is added after a single space.
      applyTo = "Area ID=" + selected.trim();
      if ((domainRegionAreaDirCBox.isEnabled()) && (domainRegionAreaDirCBox.getItemCount() > 0))
        applyTo += " " + ((String) domainRegionAreaDirCBox.getSelectedItem()).trim();
    }
    return applyTo;
  }

  /**
   * Checks the four fields in a fixed order: exponent, delay temperature, residual saturation,
   * then residual gas-phase saturation. An empty field gets showErrorMessage(), and text that
   * Double.parseDouble rejects gets a JOptionPane message. The first failure returns null, so only
   * one message appears per Apply.
   */
  private String getConstants() {
    // Validate Exponent textfield
    Double doubl;
    String exponentErrMsg = "Enter value of Exponent";
    String tmpStr = new String();
    // Trimming makes a field holding only spaces count as empty and be reported as missing, not as
    // a parse error.
    tmpStr = textExponent.getText().trim();
    try {
      doubl = new Double(1.0);
      if (tmpStr.length() == 0) {
        showErrorMessage(exponentErrMsg);
        return null;
      }
      if ((tmpStr != null) && (tmpStr.length() > 0)) {
        // Parsing only checks that the text is a number; the parsed value is not used afterwards.
        // The trimmed text is what gets returned, so "1e3" stays "1e3" and is not rewritten as
        // 1000.0.
        doubl = new Double(Double.parseDouble(tmpStr));
      }
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Exponent.");
      return null;
    }
    String exponent = tmpStr;

    // Validate Delay Temperature textfield
    String delayTemperatureErrMsg = "Enter value of Delay Temperature";
    tmpStr = textDelayTemprature.getText().trim();
    try {
      doubl = new Double(1.0);
      if (tmpStr.length() == 0) {
        showErrorMessage(delayTemperatureErrMsg);
        return null;
      }
      if ((tmpStr != null) && (tmpStr.length() > 0)) {
        doubl = new Double(Double.parseDouble(tmpStr));
      }
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Delay Temperature.");
      return null;
    }
    String delayTemperature = tmpStr;

    // Validate Residual Saturation textfield
    String residualSaturationErrMsg = "Enter value of Residual Saturation Sr";
    tmpStr = textResidualSaturation.getText().trim();
    try {
      doubl = new Double(1.0);
      if (tmpStr.length() == 0) {
        showErrorMessage(residualSaturationErrMsg);
        return null;
      }
      if ((tmpStr != null) && (tmpStr.length() > 0)) {
        doubl = new Double(Double.parseDouble(tmpStr));
      }
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Residual Saturation.");
      return null;
    }
    String residualSaturation = tmpStr;

    // Validate Residual Gas-phase Saturation Sg textfield
    String residualGasSgErr = "Enter value of Residual Gas-phase Saturation Sg";
    tmpStr = textResidualGasSg.getText().trim();
    try {
      doubl = new Double(1.0);
      if (tmpStr.length() == 0) {
        showErrorMessage(residualGasSgErr);
        return null;
      }
      if ((tmpStr != null) && (tmpStr.length() > 0)) {
        doubl = new Double(Double.parseDouble(tmpStr));
      }
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as " + "Residual Gas-phase Saturation Sg.");
      return null;
    }
    String residualGasSg = tmpStr;

    // Joins the four trimmed strings with single spaces. Because exponent is already a String,
    // each ' ' is added as a space character and not as a number. For example, "2", "100", "0.1"
    // and "0.05" give "2 100 0.1 0.05".
    return exponent + ' ' + delayTemperature + ' ' + residualSaturation + ' ' + residualGasSg;
  }

  /** Closes the dialog */
  private void closeDialog(WindowEvent evt) {
    // Used only by the window-closing listener. Unlike Cancel, it also disposes the dialog.
    setVisible(false);
    dispose();
  }
}
