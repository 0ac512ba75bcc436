/*
 * Shows a dialog, modal or not per the constructor flag, where a user turns on porosity for a
 * material, enters an effective flow value plus optional total and diffusional values, and picks
 * where they apply: the whole domain, a volume region, the whole boundary or an area region. The
 * constructor builds the widgets in initComponents, then hands the region controls to inherited
 * fields before calling setRegions and packSpecial. Check box listeners keep each text field
 * enabled only while its own box, and the master box, allow it. Apply validates the entries, fills
 * a MaterialPropertiesCommand with the target and porosity string, posts its generated text to the
 * shell's command panel under SMP and hides the dialog; any reported error keeps the dialog open.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.MaterialPropertiesCommand;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This dialog provides user interface that enables user to specifying porosity
 * of material.
 */

public class PorosityPropertiesDialog extends acrDialog {

  /**
   * Apply, Cancel and Help buttons along the bottom; Apply is also the root pane's default button,
   * so pressing Enter in a text field triggers it.
   */
  private JButton acrShell_PorosityPropertiesDialog_applyButton;
  private JButton acrShell_PorosityPropertiesDialog_cancelButton;
  private JButton acrShell_PorosityPropertiesDialog_helpButton;
  private ButtonGroup buttonGroup1;
  /**
   * Holds the four Apply To radio buttons, so at most one is selected at a time;
   * getApplyToConditions depends on that to produce a single target.
   */
  private ButtonGroup buttonGroupRegion;
  private JCheckBox checkDiffusionalPorosity;
  /**
   * When selected, Apply appends OVERride to the porosity string.
   */
  private JCheckBox checkPorosityValues;
  /**
   * Master switch: the other porosity boxes and the flow field are enabled only while it is
   * selected, and only then does Apply read them.
   */
  private JCheckBox checkSpecificPorosity;
  private JCheckBox checkTotalPorosity;
  /**
   * Filled from acrGuiVarCollection; its selected item is appended to the entire-boundary target
   * text.
   */
  private JComboBox domainEntireBoundCBox;
  private JRadioButton domainEntireBoundRButton;
  private JComboBox domainRegionAreaCBox;
  /**
   * Direction for an area target; its item is appended only when the box is enabled and not empty.
   */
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
  private JLabel labelEffectiveFlow;
  private JPanel materialPanel2;
  private JTextField textDiffusionalPorosity;
  /**
   * Effective flow value, the first field of the porosity string; it starts as 1 and disabled.
   */
  private JTextField textEffectiveFlow;
  private JTextField textTotalPorosity;

  /**
   * Selection last read by whichever of the three change handlers ran most recently.
   */
  boolean state = false;
 
  public PorosityPropertiesDialog(acrShell _mainFrame,ShellBean _mainBean,
                                  VisualizerBean _VB, boolean modal) {
    // initComponents must run before the following lines, which read the buttons and combo boxes
    // it creates; until then those fields are null.
    super(_mainFrame,_mainBean,_VB,modal);
    this.initComponents();
	getRootPane().setDefaultButton(acrShell_PorosityPropertiesDialog_applyButton);
	// The area, volume, direction and boundary controls are handed to the base class fields before
	// setRegions and packSpecial run.
	_regionRadioButton = domainRegionAreaRButton;
	_regionComboBox = domainRegionAreaCBox;
	_regionVolumeComboBox =domainRegionVolumeCBox;
	_regionDirectionComboBox =domainRegionAreaDirCBox;
	_entireRegionComboBox=domainEntireBoundCBox;
	_entireRegionRadioButton=domainEntireBoundRButton;
	setRegions();
	packSpecial();
	// The help button gets no action listener in initComponents; it is handed to the base class
	// field just before initHelp is called with this dialog's help key.
	_helpButton = acrShell_PorosityPropertiesDialog_helpButton;
	initHelp("ZMATEpor");
  }

  private void initComponents() {
     // Builds the layout: a padded outer panel with the porosity panel on top, the Apply To panel
     // in the center and the buttons at the bottom right; every optional field starts disabled
     // until the master box is checked.
     buttonGroup1 = new ButtonGroup();
     buttonGroupRegion = new ButtonGroup();
     jPanel1 = new JPanel();
     jPanel2 = new JPanel();
     materialPanel2 = new JPanel();
     checkSpecificPorosity = new JCheckBox();
     labelEffectiveFlow = new JLabel();
     textEffectiveFlow = new JTextField();
     checkTotalPorosity = new JCheckBox();
     textTotalPorosity = new JTextField();
     checkDiffusionalPorosity = new JCheckBox();
     textDiffusionalPorosity = new JTextField();
     checkPorosityValues = new JCheckBox();
     jPanel3 = new JPanel();
     jPanel4 = new JPanel();
     acrShell_PorosityPropertiesDialog_applyButton = new JButton();
     acrShell_PorosityPropertiesDialog_cancelButton = new JButton();
     acrShell_PorosityPropertiesDialog_helpButton = new JButton();
     jPanel10 = new JPanel();
     entireDomainVolRButton = new JRadioButton();
     domainRegionVolumeRButton = new JRadioButton();
     domainEntireBoundRButton = new JRadioButton();
     domainRegionAreaRButton = new JRadioButton();
     domainRegionAreaDirCBox = new JComboBox();
     // Only this combo box gets items at construction, from acrGuiVarCollection.getBoundaryVar();
     // the direction, volume and area boxes start empty here.
     domainEntireBoundCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
     domainRegionVolumeCBox = new JComboBox();
     domainRegionAreaCBox = new JComboBox();

    setTitle(" Specify Porosity ....");
    // Closing through the window frame runs closeDialog, which hides and also disposes, unlike
    // Cancel.
    addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
            closeDialog(e);
        }
    }
    );

    jPanel1.setLayout(new BorderLayout());

    jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    jPanel2.setLayout(new GridBagLayout());

    materialPanel2.setLayout(new GridBagLayout());

    materialPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Porosity Specification", TitledBorder.LEFT, TitledBorder.TOP));
    checkSpecificPorosity.setText(" Specify Porosity ");
    checkSpecificPorosity.setName("checkSpecificPorosity");
    checkSpecificPorosity.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            checkSpecificPorosityActionPerformed(evt);
        }
    }
    );

    // The master box gets both a change and an action listener: change events fire on any
    // button-model change, including rollover and press, while the action fires once per click.
    checkSpecificPorosity.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent evt) {
            checkSpecificPorosityStateChanged(evt);
        }
    }
    );

    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints();
    // The master box spans the row above the two-column grid of labels and fields.
    gridBagConstraints.gridwidth = 10;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(5, 20, 5, 0);
    materialPanel2.add(checkSpecificPorosity, gridBagConstraints);

    labelEffectiveFlow.setText("Effective (Flow) Porosity ");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 20, 2, 0);
    materialPanel2.add(labelEffectiveFlow, gridBagConstraints);

    textEffectiveFlow.setColumns(8);
    // This default is what the flow field shows when the master box is first checked.
    textEffectiveFlow.setText("1");
    textEffectiveFlow.setName("textEffectiveFlow");
    textEffectiveFlow.setMinimumSize(new Dimension(40, 20));
    textEffectiveFlow.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(2, 0, 2, 0);
    materialPanel2.add(textEffectiveFlow, gridBagConstraints);

    checkTotalPorosity.setText(" Specify Total Porosity ");
    checkTotalPorosity.setName("checkTotalPorosity");
    checkTotalPorosity.setEnabled(false);
    checkTotalPorosity.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent evt) {
            checkTotalPorosityStateChanged(evt);
        }
    }
    );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 20, 2, 0);
    materialPanel2.add(checkTotalPorosity, gridBagConstraints);

    textTotalPorosity.setColumns(8);
    textTotalPorosity.setName("textTotalPorosity");
    textTotalPorosity.setMinimumSize(new Dimension(40, 20));
    textTotalPorosity.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(2, 0, 2, 0);
    materialPanel2.add(textTotalPorosity, gridBagConstraints);

    checkDiffusionalPorosity.setText(" Specify Diffusional Porosity ");
    checkDiffusionalPorosity.setName("checkDiffusionalPorosity");
    checkDiffusionalPorosity.setEnabled(false);
    checkDiffusionalPorosity.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            checkDiffusionalPorosityActionPerformed(evt);
        }
    }
    );

    checkDiffusionalPorosity.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent evt) {
            checkDiffusionalPorosityStateChanged(evt);
        }
    }
    );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 20, 2, 0);
    materialPanel2.add(checkDiffusionalPorosity, gridBagConstraints);

    textDiffusionalPorosity.setColumns(8);
    textDiffusionalPorosity.setName("textDiffusionalPorosity");
    textDiffusionalPorosity.setMinimumSize(new Dimension(40, 20));
    textDiffusionalPorosity.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new Insets(5, 0, 5, 0);
    materialPanel2.add(textDiffusionalPorosity, gridBagConstraints);

    checkPorosityValues.setText(" Do not perform internal check for porosity Values ");
    checkPorosityValues.setName("checkPorosityValues");
    checkPorosityValues.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2, 20, 2, 0);
    materialPanel2.add(checkPorosityValues, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    jPanel2.add(materialPanel2, gridBagConstraints);

    jPanel1.add(jPanel2, BorderLayout.NORTH);

    jPanel3.setLayout(new BorderLayout());

    acrShell_PorosityPropertiesDialog_applyButton.setText("Apply");
    acrShell_PorosityPropertiesDialog_applyButton.setName("acrShell_PorosityPropertiesDialog_applyButton");
    acrShell_PorosityPropertiesDialog_applyButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            acrShell_PorosityPropertiesDialog_applyButtonActionPerformed(evt);
        }
    }
    );

    jPanel4.add(acrShell_PorosityPropertiesDialog_applyButton);

    acrShell_PorosityPropertiesDialog_cancelButton.setText("Cancel");
    acrShell_PorosityPropertiesDialog_cancelButton.setName("acrShell_PorosityPropertiesDialog_cancelButton");
    acrShell_PorosityPropertiesDialog_cancelButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            acrShell_PorosityPropertiesDialog_cancelButtonActionPerformed(evt);
        }
    }
    );

    jPanel4.add(acrShell_PorosityPropertiesDialog_cancelButton);

    acrShell_PorosityPropertiesDialog_helpButton.setText("Help");
    acrShell_PorosityPropertiesDialog_helpButton.setName("acrShell_PorosityPropertiesDialog_helpButton");
    jPanel4.add(acrShell_PorosityPropertiesDialog_helpButton);

    jPanel3.add(jPanel4, BorderLayout.EAST);

    jPanel1.add(jPanel3, BorderLayout.SOUTH);

    jPanel10.setLayout(new GridBagLayout());

    jPanel10.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
    jPanel10.setFont(new Font("SansSerif", Font.PLAIN, 11));
    // Entire Domain is preselected, so the Apply To group starts with one button chosen.
    entireDomainVolRButton.setSelected(true);
    entireDomainVolRButton.setText(" Entire Domain ");
    buttonGroupRegion.add(entireDomainVolRButton);
    entireDomainVolRButton.setName("entireDomainVolRButton");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 12;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
    gridBagConstraints.weightx = 1.0;
    jPanel10.add(entireDomainVolRButton, gridBagConstraints);

    domainRegionVolumeRButton.setText(" Region(Volume) ");
    buttonGroupRegion.add(domainRegionVolumeRButton);
    domainRegionVolumeRButton.setName("domainRegionVolumeRButton");
    domainRegionVolumeRButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            domainRegionVolumeRButtonActionPerformed(evt);
        }
    }
    );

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

    domainRegionAreaDirCBox.setPreferredSize(new Dimension(50, 25));
    domainRegionAreaDirCBox.setName("domainRegionAreaDirCBox");
    domainRegionAreaDirCBox.setMinimumSize(new Dimension(50, 25));
    domainRegionAreaDirCBox.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionAreaDirCBox, gridBagConstraints);

    domainEntireBoundCBox.setPreferredSize(new Dimension(75, 25));
    domainEntireBoundCBox.setName("domainEntireBoundCBox");
    domainEntireBoundCBox.setMinimumSize(new Dimension(75, 25));
    domainEntireBoundCBox.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainEntireBoundCBox, gridBagConstraints);

    domainRegionVolumeCBox.setPreferredSize(new Dimension(100, 25));
    domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
    domainRegionVolumeCBox.setMinimumSize(new Dimension(80, 25));
    domainRegionVolumeCBox.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionVolumeCBox, gridBagConstraints);

    domainRegionAreaCBox.setPreferredSize(new Dimension(75, 25));
    domainRegionAreaCBox.setName("domainRegionAreaCBox");
    domainRegionAreaCBox.setMinimumSize(new Dimension(75, 25));
    domainRegionAreaCBox.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel10.add(domainRegionAreaCBox, gridBagConstraints);

    jPanel1.add(jPanel10, BorderLayout.CENTER);

    getContentPane().add(jPanel1, BorderLayout.CENTER);

    // pack sizes the window now; the constructor later calls packSpecial once the regions are set.
    pack();
  }

  /**
   * Enables the volume ID box once Region(Volume) is clicked so a volume can be chosen for the
   * target.
   */
  private void domainRegionVolumeRButtonActionPerformed (ActionEvent evt) {
    this.domainRegionVolumeCBox.setEnabled(true);
  }

  /**
   * Mirrors the master box onto the three sub-boxes and the flow field, then enables each optional
   * text field only if its box is both selected and enabled. Example: with Total checked and the
   * master unchecked, the Total box is disabled, so its field is disabled too; rechecking the
   * master re-enables both without touching the Total box's selection.
   */
  private void checkSpecificPorosityActionPerformed (ActionEvent evt) {
    boolean b = this.checkSpecificPorosity.isSelected();
    this.checkDiffusionalPorosity.setEnabled(b);
    this.checkTotalPorosity.setEnabled(b);
    this.checkPorosityValues.setEnabled(b);
    this.textEffectiveFlow.setEnabled(b);
    boolean y = this.checkDiffusionalPorosity.isSelected();
    this.textDiffusionalPorosity.setEnabled(y && this.checkDiffusionalPorosity.isEnabled());
    y = this.checkTotalPorosity.isSelected();
    this.textTotalPorosity.setEnabled(y && this.checkTotalPorosity.isEnabled());
  }

  /**
   * Enables the diffusional field from its box's selection alone; the box itself can only be
   * toggled while the master box has enabled it.
   */
  private void checkDiffusionalPorosityStateChanged (ChangeEvent evt) {
    state = this.checkDiffusionalPorosity.isSelected();
    this.textDiffusionalPorosity.setEnabled(state);
  }

  private void checkDiffusionalPorosityActionPerformed (ActionEvent evt) {
  }

  /**
   * Enables the total field from its box's selection alone, following the same rule as the
   * diffusional handler.
   */
  private void checkTotalPorosityStateChanged (ChangeEvent evt) {
     state = checkTotalPorosity.isSelected();
    this.textTotalPorosity.setEnabled(state);

  }

  /**
   * Runs on every model change of the master box and sets the diffusional field from that box's
   * selection only; on a click, the action handler then runs and also checks whether the box is
   * enabled.
   */
  private void checkSpecificPorosityStateChanged (ChangeEvent evt) {
     state = checkDiffusionalPorosity.isSelected();
    this.textDiffusionalPorosity.setEnabled(state);
  }

  private void acrShell_PorosityPropertiesDialog_applyButtonActionPerformed (ActionEvent evt) {

    // Builds the command in order: target first, then the porosity string. With the master box
    // unchecked, porosity stays empty and becomes " 1 ".
    MaterialPropertiesCommand matPropCommand = new MaterialPropertiesCommand();

    CommandPanel commandPanel = _bean.getCommandPanel();
    String porosity = new String();

    matPropCommand.setApplyTo(getApplyToConditions());
    if (this.checkSpecificPorosity.isSelected()) {
      porosity = getMaterialPorosity();
    }
    // invalid input was already reported to the user
    if (porosity == null) {
      return;
    }
    // Whitespace-only text, for example a blank flow field with neither optional box checked, also
    // becomes the default " 1 ".
    if (porosity.trim().length() <= 0) {
      porosity = " 1 ";
    }
    matPropCommand.setMaterialPorosity(porosity);
    // Posts the generated free-form text to the shell's command panel under the SMP key, then
    // hides the dialog without disposing it.
    commandPanel.setCommandText("SMP",matPropCommand.generateFreeformCommand());
    this.setVisible(false);

  }

  /**
   * Builds the target phrase from the selected Apply To button; the button group allows one
   * choice, so at most one branch sets result, and with none selected it stays empty. Example:
   * Region(Volume) with item " 4 " gives "Volume ID=4"; Region (Area) with item "7" and an
   * enabled, non-empty direction box appends a space and the trimmed direction.
   */
  private String getApplyToConditions () {
    String result = "";
    if (this.entireDomainVolRButton.isSelected()) {
      result = "For Entire Domain(Volume)";
    }
    if (this.domainRegionVolumeRButton.isSelected()) {
      // The selected item is cast to String and trimmed, so this branch needs a volume to be
      // selected.
      String vId = (String)this.domainRegionVolumeCBox.getSelectedItem();
      result = "Volume ID=" + vId.trim();
    }
    if (this.domainEntireBoundRButton.isSelected()) {
      String boundaryType = (String)this.domainEntireBoundCBox.getSelectedItem();
      result = "For Entire Domain(Area) " + boundaryType;
    }
    if (this.domainRegionAreaRButton.isSelected()) {
      String aId = (String)this.domainRegionAreaCBox.getSelectedItem();
      result = "Area ID=" + aId.trim();
      // The direction joins the area phrase only when its box is enabled and has at least one
      // item.
      if (this.domainRegionAreaDirCBox.isEnabled() && this.domainRegionAreaDirCBox.getItemCount() > 0) {
        result = result + " " + ((String)this.domainRegionAreaDirCBox.getSelectedItem()).trim();
      }
    }
    return result;
  }

  /** Builds the porosity values, or returns null after reporting invalid input. */
  private String getMaterialPorosity () {
    // Checks entries in order: flow, then total, then diffusional, stopping at the first error;
    // optional values whose boxes are unchecked stay empty.
    String result = new String();
    String tPorosity = new String();
    String dPorosity = new String();
    String effFlowPore = result + " " + this.textEffectiveFlow.getText().trim();
    // A blank flow value is an error only when a total or diffusional value is requested; on its
    // own it yields whitespace, and Apply then falls back to " 1 ".
    if (effFlowPore.trim().length() == 0
        && (this.checkTotalPorosity.isSelected() || this.checkDiffusionalPorosity.isSelected())) {
      showErrorMessage("Enter value of Effective (Flow) Porosity");
      return null;
    }
    if (this.checkTotalPorosity.isSelected()) {
      tPorosity = this.textTotalPorosity.getText().trim();
      try {
        // Parsing only validates the text; the parsed number is discarded and the trimmed text
        // itself goes into the result. Example: "0.25" passes, while "0,25" throws
        // NumberFormatException and shows the message.
        Double checkTp = new Double(1.0);
        if (tPorosity.length() == 0) {
          showErrorMessage("Enter value of Total Porosity");
          return null;
        }
        if (tPorosity != null && tPorosity.length() > 0) {
          checkTp = new Double(Double.parseDouble(tPorosity));
        }
      }
      catch (Exception e) {
        JOptionPane.showMessageDialog(this,"Only Integer or Real numbers are allowed as Total Porosity");
        return null;
      }
    }
    // The diffusional value goes through the same blank check and numeric validation as the total
    // value.
    if (this.checkDiffusionalPorosity.isSelected()) {
      dPorosity = this.textDiffusionalPorosity.getText().trim();
      try {
        Double checkTp = new Double(1.0);
        if (dPorosity.length() == 0) {
          showErrorMessage("Enter value of Diffusional Porosity");
          return null;
        }
        if (dPorosity != null && dPorosity.length() > 0) {
          checkTp = new Double(Double.parseDouble(dPorosity));
        }
      }
      catch (Exception e) {
        JOptionPane.showMessageDialog(this,"Only Integer or Real numbers are allowed as Diffusional Porosity.");
        return null;
      }
    }
    // The values are read by position, so a diffusional value needs a total before it; an
    // unspecified total takes the effective flow value.
    if (tPorosity.length() == 0 && dPorosity.length() > 0) tPorosity = effFlowPore.trim();
    // Fields join in the fixed order flow, total, diffusional. Example: flow 0.3 with only
    // diffusional 0.1 checked gives a total of 0.3, so the values read 0.3 0.3 0.1.
    result = effFlowPore + " " + tPorosity + " " + dPorosity;
    // OVERride is appended last, after every value, when the internal value check is to be
    // skipped.
    if (this.checkPorosityValues.isSelected()) {
      result = result + " OVERride";
    }
    return result;
  }

  /**
   * Cancel only hides the dialog, so its widgets and entries remain as they were for the next time
   * it is shown.
   */
  private void acrShell_PorosityPropertiesDialog_cancelButtonActionPerformed (ActionEvent evt) {
    setVisible(false);
  }

  /** Closes the dialog */
  private void closeDialog (WindowEvent evt) {
    // Disposing after hiding releases the window's native resources; the window listener set up in
    // initComponents calls this from the close box.
    setVisible(false);
    dispose();
  }
}
