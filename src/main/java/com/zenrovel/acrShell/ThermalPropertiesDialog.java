/*
 * Builds a Swing dialog that collects four numeric values (specific heat, thermal conductivity,
 * longitudinal and transverse dispersivity) and an "Apply To" target, then turns them into
 * free-form command text. The constructor lays out the controls, makes Apply the Enter-key button,
 * and points inherited region fields at this dialog's radio button and combo boxes before calling
 * setRegions and packSpecial. On Apply each field is trimmed and passed to validate. Only when all
 * four parse as doubles are they copied into a ThermalPropertiesPorCommand, together with the
 * string from getApplyToConditions. The generated text is then stored in the shell's command panel
 * under "SMP" and the dialog is hidden.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.ThermalPropertiesPorCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ThermalPropertiesDialog extends acrDialog {

  /** Creates new form ThermalPropertiesDialog */
  public ThermalPropertiesDialog( acrShell parent, ShellBean sBean, VisualizerBean vBean, boolean modal ) {
    super( parent, sBean, vBean, modal );
    initComponents();

    // Pressing Enter anywhere in the dialog fires Apply, so the keyboard path runs the same
    // validation as a click.
    getRootPane().setDefaultButton( acrShell_ThermalPropertiesDialog_applyButton );

    // The inherited _region fields are pointed at this dialog's area, volume, direction and
    // boundary controls first, so setRegions and packSpecial, called afterwards, find them already
    // set.
    _regionRadioButton = domainRegionAreaRButton;
    _regionComboBox = domainRegionAreaCBox;
    _regionVolumeComboBox = domainRegionVolumeCBox;
    _regionDirectionComboBox = domainRegionAreaDirCBox;
    _entireRegionComboBox = domainEntireBoundCBox;
    _entireRegionRadioButton = domainEntireBoundRButton;
    setRegions();
    packSpecial();
    // _helpButton is assigned before initHelp is called with the topic key "ZTHER".
    _helpButton = acrShell_ThermalPropertiesDialog_helpButton;
    initHelp( "ZTHER" );
  }

/** This method is called from within the constructor to
 * initialize the form.
 */
  private void initComponents() {
    GridBagConstraints gridBagConstraints;

    // All four Apply To radio buttons join this one group, so at most one target is selected at a
    // time; getApplyToConditions relies on that.
    buttonGroupRegion = new ButtonGroup();
    jPanel1 = new JPanel();
    thermalPropPanel = new JPanel();
    specificHeatLabel = new JLabel();
    textSpecificHeat = new JTextField();
    thermalConductivityLabel = new JLabel();
    textThermalConductivity = new JTextField();
    lCoinjugateLabel = new JLabel();
    longitudinalLabel = new JLabel();
    longitudinalTextField = new JTextField();
    transverseLabel = new JLabel();
    transverseTextField = new JTextField();
    buttonPanel = new JPanel();
    acrShell_ThermalPropertiesDialog_applyButton = new JButton();
    acrShell_ThermalPropertiesDialog_cancelButton = new JButton();
    acrShell_ThermalPropertiesDialog_helpButton = new JButton();
    jPanel10 = new JPanel();
    entireDomainVolRButton = new JRadioButton();
    domainRegionVolumeRButton = new JRadioButton();
    domainEntireBoundRButton = new JRadioButton();
    domainRegionAreaRButton = new JRadioButton();
    domainRegionAreaDirCBox = new JComboBox();
    // Only the Entire Boundary combo gets items at creation, from
    // acrGuiVarCollection.getBoundaryVar(); the volume, area and direction combos are created
    // empty here.
    domainEntireBoundCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
    domainRegionVolumeCBox = new JComboBox();
    domainRegionAreaCBox = new JComboBox();

    setTitle("Specify Thermal Properties");
    setName("Porthe");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new java.awt.GridBagLayout());

    thermalPropPanel.setLayout(new java.awt.GridBagLayout());

    thermalPropPanel.setBorder(new javax.swing.border.EtchedBorder());
    specificHeatLabel.setText("Specific Heat: ");
    // The properties grid puts labels in column 0 and text fields in column 1, in rows 2 to 5:
    // specific heat, conductivity, longitudinal, then transverse dispersivity.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    thermalPropPanel.add(specificHeatLabel, gridBagConstraints);

    // Every field starts with a parseable number ("1" here, "0" for the other three), so Apply
    // passes validation even if the user types nothing.
    textSpecificHeat.setText("1");
    textSpecificHeat.setHorizontalAlignment(JTextField.RIGHT);
    textSpecificHeat.setPreferredSize(new java.awt.Dimension(55, 20));
    textSpecificHeat.setName("textSpecificHeat");
    textSpecificHeat.setMinimumSize(new java.awt.Dimension(40, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    thermalPropPanel.add(textSpecificHeat, gridBagConstraints);

    thermalConductivityLabel.setText("Thermal Conductivity:");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    thermalPropPanel.add(thermalConductivityLabel, gridBagConstraints);

    textThermalConductivity.setText("0");
    textThermalConductivity.setHorizontalAlignment(JTextField.RIGHT);
    textThermalConductivity.setPreferredSize(new java.awt.Dimension(55, 20));
    textThermalConductivity.setName("textThermalConductivity");
    textThermalConductivity.setMinimumSize(new java.awt.Dimension(40, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    thermalPropPanel.add(textThermalConductivity, gridBagConstraints);

    lCoinjugateLabel.setText("Thermal Properties of Solid Matrix");
    lCoinjugateLabel.setHorizontalAlignment(javax.swing.JLabel.CENTER);
    gridBagConstraints = new GridBagConstraints();
    // The heading spans both columns and gets a 15-pixel bottom inset to set it apart from the
    // value rows.
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(5, 0, 15, 0);
    thermalPropPanel.add(lCoinjugateLabel, gridBagConstraints);

    longitudinalLabel.setText("Longitudinal Dispersivity");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    thermalPropPanel.add(longitudinalLabel, gridBagConstraints);

    longitudinalTextField.setText("0");
    longitudinalTextField.setHorizontalAlignment(JTextField.RIGHT);
    longitudinalTextField.setName("longitudinalTextField");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    thermalPropPanel.add(longitudinalTextField, gridBagConstraints);

    transverseLabel.setText("Transverse Dispersivity");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    thermalPropPanel.add(transverseLabel, gridBagConstraints);

    transverseTextField.setText("0");
    transverseTextField.setHorizontalAlignment(JTextField.RIGHT);
    transverseTextField.setName("transverseTextField");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    thermalPropPanel.add(transverseTextField, gridBagConstraints);

    // With no gridx or gridy set, the properties panel is the first child of jPanel1 and takes its
    // first cell. The Apply To panel goes in row 1 and the button panel in row 2, so the buttons
    // end up at the bottom even though they are added earlier.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 5, 2, 5);
    jPanel1.add(thermalPropPanel, gridBagConstraints);

    // The buttons are right-aligned and appear in the order they are added: Apply, Cancel, Help.
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    acrShell_ThermalPropertiesDialog_applyButton.setText("Apply");
    acrShell_ThermalPropertiesDialog_applyButton.setName("acrShell_ThermalPropertiesDialog_applyButton");
    acrShell_ThermalPropertiesDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_ThermalPropertiesDialog_applyButtonActionPerformed(evt);
      }
    });

    buttonPanel.add(acrShell_ThermalPropertiesDialog_applyButton);

    acrShell_ThermalPropertiesDialog_cancelButton.setText("Cancel");
    acrShell_ThermalPropertiesDialog_cancelButton.setName("acrShell_ThermalPropertiesDialog_cancelButton");
    acrShell_ThermalPropertiesDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_ThermalPropertiesDialog_cancelButtonActionPerformed(evt);
      }
    });

    buttonPanel.add(acrShell_ThermalPropertiesDialog_cancelButton);

    acrShell_ThermalPropertiesDialog_helpButton.setText("Help");
    acrShell_ThermalPropertiesDialog_helpButton.setName("acrShell_ThermalPropertiesDialog_helpButton");
    acrShell_ThermalPropertiesDialog_helpButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_ThermalPropertiesDialog_helpButtonActionPerformed(evt);
      }
    });

    buttonPanel.add(acrShell_ThermalPropertiesDialog_helpButton);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 5, 2, 5);
    jPanel1.add(buttonPanel, gridBagConstraints);

    jPanel10.setLayout(new java.awt.GridBagLayout());

    jPanel10.setBorder(new TitledBorder(new javax.swing.border.EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
    jPanel10.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
    // Entire Domain starts selected, so a target is chosen from the start and getApplyToConditions
    // returns a non-empty phrase without any user choice.
    entireDomainVolRButton.setSelected(true);
    entireDomainVolRButton.setText(" Entire Domain ");
    buttonGroupRegion.add(entireDomainVolRButton);
    entireDomainVolRButton.setName("entireDomainVolRButton");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    // A width of 12 columns plus weightx 1.0 lets this option stretch across the whole row above
    // the other options, which use only columns 0 to 2.
    gridBagConstraints.gridwidth = 12;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
    gridBagConstraints.weightx = 1.0;
    jPanel10.add(entireDomainVolRButton, gridBagConstraints);

    domainRegionVolumeRButton.setText(" Region(Volume) ");
    buttonGroupRegion.add(domainRegionVolumeRButton);
    domainRegionVolumeRButton.setName("domainRegionVolumeRButton");
    // Region(Volume) is the only radio button given a listener here; the other three have none.
    domainRegionVolumeRButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        domainRegionVolumeRButtonActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionVolumeRButton, gridBagConstraints);

    domainEntireBoundRButton.setText(" Entire Boundary: ");
    buttonGroupRegion.add(domainEntireBoundRButton);
    domainEntireBoundRButton.setName("domainEntireBoundRButton");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainEntireBoundRButton, gridBagConstraints);

    domainRegionAreaRButton.setText(" Region (Area): ");
    buttonGroupRegion.add(domainRegionAreaRButton);
    domainRegionAreaRButton.setName("domainRegionAreaRButton");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionAreaRButton, gridBagConstraints);

    domainRegionAreaDirCBox.setPreferredSize(new java.awt.Dimension(50, 25));
    domainRegionAreaDirCBox.setName("domainRegionAreaDirCBox");
    domainRegionAreaDirCBox.setMinimumSize(new java.awt.Dimension(50, 25));
    // The direction combo starts disabled. getApplyToConditions appends a direction only while
    // this combo is enabled and holds at least one item.
    domainRegionAreaDirCBox.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionAreaDirCBox, gridBagConstraints);

    domainEntireBoundCBox.setPreferredSize(new java.awt.Dimension(75, 25));
    domainEntireBoundCBox.setName("domainEntireBoundCBox");
    domainEntireBoundCBox.setMinimumSize(new java.awt.Dimension(75, 25));
    domainEntireBoundCBox.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainEntireBoundCBox, gridBagConstraints);

    domainRegionVolumeCBox.setPreferredSize(new java.awt.Dimension(100, 25));
    domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
    domainRegionVolumeCBox.setMinimumSize(new java.awt.Dimension(80, 25));
    domainRegionVolumeCBox.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionVolumeCBox, gridBagConstraints);

    domainRegionAreaCBox.setPreferredSize(new java.awt.Dimension(75, 25));
    domainRegionAreaCBox.setName("domainRegionAreaCBox");
    domainRegionAreaCBox.setMinimumSize(new java.awt.Dimension(75, 25));
    domainRegionAreaCBox.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionAreaCBox, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(1, 5, 1, 5);
    jPanel1.add(jPanel10, gridBagConstraints);

    // Placing the form at NORTH keeps it at its preferred height if the window is enlarged.
    getContentPane().add(jPanel1, BorderLayout.NORTH);

    pack();
  }

    /**
     * Choosing Region(Volume) enables its combo so that a volume ID can be picked.
     */
    private void domainRegionVolumeRButtonActionPerformed(ActionEvent evt) {
        domainRegionVolumeCBox.setEnabled(true);
    }

    private void acrShell_ThermalPropertiesDialog_helpButtonActionPerformed(ActionEvent evt) {
    }

    /**
     * Cancel only hides the dialog, unlike closeDialog, so the instance keeps its typed values and
     * can be shown again.
     */
    private void acrShell_ThermalPropertiesDialog_cancelButtonActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * The four values are checked in the order specific heat, conductivity, longitudinal,
     * transverse. The first failure shows its message and returns, leaving the dialog open and
     * writing no command text; for example "abc" in conductivity stops the method before the
     * dispersivities are checked.
     */
    private void acrShell_ThermalPropertiesDialog_applyButtonActionPerformed( ActionEvent evt ) {
        // The command panel and the command object are created up front, but nothing reaches the
        // panel until every value has passed validation.
        CommandPanel commandEditorP = _bean.getCommandPanel();
        ThermalPropertiesPorCommand command = new ThermalPropertiesPorCommand();

        String sheatValue = textSpecificHeat.getText().trim();
        String tcondValue = textThermalConductivity.getText().trim();
        String dispLongValue = longitudinalTextField.getText().trim();
        String dispTransValue = transverseTextField.getText().trim();

        if (!validate(sheatValue)) return;
        if (!validate(tcondValue)) return;
        if (!validate(dispLongValue)) return;
        if (!validate(dispTransValue)) return;
        command.setSpecificHeat(sheatValue);
        command.setThermalConductivity(tcondValue);
        command.setLongitudinalDispersivity(dispLongValue);
        command.setTrnasverseDispersivity(dispTransValue);
        command.setApplyTo(getApplyToConditions());
        // The generated text is handed to the command panel under the key "SMP"; the dialog is
        // hidden only after that call returns.
        commandEditorP.setCommandText(
                "SMP", command.generateFreeformCommand() );
        this.setVisible(false);
    }

  /**
   * Builds the target phrase by testing each radio button in turn; a later match would overwrite
   * an earlier one, but the button group allows only one. For example, Entire Domain gives "For
   * Entire Domain(Volume)". A volume item " 4 " gives "Volume ID=4". Area item "2" with an enabled
   * direction item "d" gives "Area ID=2 d".
   */
  private String getApplyToConditions() {
    // The result stays "" only if no radio button in the group is selected.
    String applyTo = "";
    String str;
    if(entireDomainVolRButton.isSelected())
      applyTo = "For Entire Domain(Volume)";
    if(domainRegionVolumeRButton.isSelected())
    {
      str = (String) domainRegionVolumeCBox.getSelectedItem();
      applyTo = "Volume ID=" + str.trim();
    }
    if(domainEntireBoundRButton.isSelected())
    {
      str = (String) domainEntireBoundCBox.getSelectedItem();
      // The boundary item is appended without trimming, after a single space.
      applyTo = "For Entire Domain(Area) "+str;
    }
    if(domainRegionAreaRButton.isSelected())
    {
      str = (String) domainRegionAreaCBox.getSelectedItem();
      applyTo = "Area ID=" + str.trim();
      // Both the enabled check and the item count are needed before reading the direction. With a
      // disabled or empty direction combo the phrase stays "Area ID=" plus the area.
      if(domainRegionAreaDirCBox.isEnabled())
      {
        if(domainRegionAreaDirCBox.getItemCount() > 0)
        {
          str = (String) domainRegionAreaDirCBox.getSelectedItem();
          applyTo = applyTo + " " + str.trim();
        }
      }
    }
    return applyTo;
  }

  /**
   * Returns true when Double.parseDouble accepts the text, which includes forms such as "2",
   * "-0.5" and "1.5e-3". An empty string shows "Enter the Value" through showErrorMessage, and any
   * text that fails to parse shows a JOptionPane message; both cases return false. Because it
   * takes a String, this is an overload rather than an override of the no-argument
   * Container.validate().
   */
  public boolean validate(String value) {
    try {
      Double tempDesc = new Double(1);
      if( value.length()== 0){
        this.showErrorMessage("Enter the Value");
        return false;
      }
      if( value != null && value.length()> 0){
        // The parsed Double is not used afterwards. Whether a NumberFormatException is thrown here
        // is what decides the result.
        tempDesc =  new Double(Double.parseDouble(value));
      }
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Integer or Real numbers are allowed");
      return false;
    }
    return true;
  }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

  // Variables declaration
  private javax.swing.JButton acrShell_ThermalPropertiesDialog_applyButton;
  private javax.swing.JButton acrShell_ThermalPropertiesDialog_cancelButton;
  private javax.swing.JButton acrShell_ThermalPropertiesDialog_helpButton;
  private javax.swing.ButtonGroup buttonGroupRegion;
  private javax.swing.JPanel buttonPanel;
  private javax.swing.JComboBox domainEntireBoundCBox;
  private javax.swing.JRadioButton domainEntireBoundRButton;
  private javax.swing.JComboBox domainRegionAreaCBox;
  private javax.swing.JComboBox domainRegionAreaDirCBox;
  private javax.swing.JRadioButton domainRegionAreaRButton;
  private javax.swing.JComboBox domainRegionVolumeCBox;
  private javax.swing.JRadioButton domainRegionVolumeRButton;
  private javax.swing.JRadioButton entireDomainVolRButton;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel10;
  private javax.swing.JLabel lCoinjugateLabel;
  private javax.swing.JLabel longitudinalLabel;
  private javax.swing.JTextField longitudinalTextField;
  private javax.swing.JLabel specificHeatLabel;
  private javax.swing.JTextField textSpecificHeat;
  private javax.swing.JTextField textThermalConductivity;
  private javax.swing.JLabel thermalConductivityLabel;
  private javax.swing.JPanel thermalPropPanel;
  private javax.swing.JLabel transverseLabel;
  private javax.swing.JTextField transverseTextField;
  // End of variables declaration

}
