/*
 * Builds a Swing dialog where the user can enter a material density and choose where it applies:
 * the entire domain, a volume region, the entire boundary, or an area region. The dialog then
 * turns those choices into a free-form "SMP" command. initComponents lays out the widgets and
 * wires listeners. The constructor then points inherited fields at the area and boundary widgets
 * before calling setRegions, packSpecial and initHelp. On Apply, getApplyToConditions and
 * getMaterialDensity fill a MaterialPropertiesCommand, its generated text goes to the shell bean's
 * command panel, and the dialog hides. A density that fails validation stops Apply and leaves the
 * dialog open.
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

/**
 * Extends acrDialog, which supplies _bean, the _region fields, _helpButton and the
 * showErrorMessage, setRegions, packSpecial and initHelp helpers used here.
 */
public class DensityPropertiesDialog extends acrDialog {

   /**
    * Groups the four Apply To radio buttons so only one can be selected at a time, which
    * getApplyToConditions relies on.
    */
   private ButtonGroup buttonGroupRegion;

   private ButtonGroup buttonGroup1;

   /**
    * Widgets must exist before anything refers to them, so initComponents runs first. The
    * inherited region fields are then assigned this dialog's area, direction, volume and boundary
    * widgets before setRegions() is called. The volume radio button is not among those
    * assignments.
    */
   public DensityPropertiesDialog(acrShell parent, ShellBean bean, VisualizerBean visBean, boolean modal) {
      super(parent, bean, visBean, modal);
      initComponents();
      // Makes Enter trigger Apply, so pressing Enter in the density field runs validation and
      // command generation.
      this.getRootPane().setDefaultButton(acrShell_DensityPropertiesDialog_applyButton);
      _regionRadioButton = domainRegionAreaRButton;
      _regionComboBox = domainRegionAreaCBox;
      _regionVolumeComboBox = domainRegionVolumeCBox;
      _regionDirectionComboBox = domainRegionAreaDirCBox;
      _entireRegionComboBox = domainEntireBoundCBox;
      _entireRegionRadioButton = domainEntireBoundRButton;
      setRegions();
      packSpecial();
      // The help button gets no action listener in initComponents; it is handed to the inherited
      // field here and registered under the "ZDENS" key through initHelp.
      _helpButton = acrShell_DensityPropertiesDialog_helpButton;
      initHelp("ZDENS");
   }

   boolean state = false;

   /**
    * Nests the density panel and the Apply To panel inside jPanel2, puts the button row in
    * jPanel5, places both in jPanel1 on the content pane, and packs. Every widget is created at
    * the top so the setup steps below can reference any of them.
    */
   private void initComponents()
   {
      buttonGroup1 = new ButtonGroup();
      buttonGroupRegion = new ButtonGroup();
      jPanel1 = new JPanel();
      jPanel2 = new JPanel();
      materialPanel3 = new JPanel();
      checkSpecificDensity = new JCheckBox();
      labelDensity = new JLabel();
      textDensity = new JTextField();
      labelDensityMessage = new JLabel();
      jLabel1 = new JLabel();
      jPanel10 = new JPanel();
      entireDomainVolRButton = new JRadioButton();
      domainRegionVolumeRButton = new JRadioButton();
      domainEntireBoundRButton = new JRadioButton();
      domainRegionAreaRButton = new JRadioButton();
      domainRegionAreaDirCBox = new JComboBox();
      // Only the entire-boundary box is filled at construction, from the boundary list in
      // acrGuiVarCollection; the other three boxes start empty here.
      domainEntireBoundCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
      domainRegionVolumeCBox = new JComboBox();
      domainRegionAreaCBox = new JComboBox();
      jPanel5 = new JPanel();
      jPanel6 = new JPanel();
      acrShell_DensityPropertiesDialog_applyButton = new JButton();
      acrShell_DensityPropertiesDialog_cancelButton = new JButton();
      acrShell_DensityPropertiesDialog_helpButton = new JButton();
      setTitle("Specify Material Density");
      setName("Porden");
      // Closing the window through its title bar hides and disposes the dialog, unlike Cancel,
      // which only hides it.
      addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosing(java.awt.event.WindowEvent evt) {
            closeDialog(evt);
         }
      });
      jPanel1.setLayout(new BorderLayout());
      jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
      jPanel2.setLayout(new GridBagLayout());
      jPanel2.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
      materialPanel3.setLayout(new GridBagLayout());
      materialPanel3.setBorder(new TitledBorder(new EtchedBorder(), "Density Specifications", TitledBorder.LEFT,
                                                TitledBorder.TOP));
      checkSpecificDensity.setText(" Specify Density (*) ");
      checkSpecificDensity.setName("checkSpecificDensity");
      // A change listener fires on every model change of the box (arming and pressing as well as
      // selection), so the text field is re-synced each time rather than only when the tick flips.
      checkSpecificDensity.addChangeListener(new javax.swing.event.ChangeListener() {
         public void stateChanged(javax.swing.event.ChangeEvent evt) {
            checkSpecificDensityStateChanged(evt);
         }
      });

      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridwidth = 10;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.weightx = 1.0;
      gridBagConstraints1.insets = new Insets(0, 20, 0, 0);
      materialPanel3.add(checkSpecificDensity, gridBagConstraints1);
      labelDensity.setText("Density");
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.insets = new Insets(5, 20, 3, 0);
      materialPanel3.add(labelDensity, gridBagConstraints2);
      // Starts at "1" and disabled; Apply reads the value only when the check box is ticked.
      textDensity.setText("1");
      textDensity.setPreferredSize(new Dimension(55, 20));
      textDensity.setName("textDensity");
      textDensity.setMinimumSize(new Dimension(40, 20));
      textDensity.setEnabled(false);
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 1;
      gridBagConstraints3.gridy = 1;
      gridBagConstraints3.fill = GridBagConstraints.BOTH;
      gridBagConstraints3.insets = new Insets(5, 10, 3, 3);
      materialPanel3.add(textDensity, gridBagConstraints3);
      labelDensityMessage.setText("(*) Required for Unsaturated Flow if  Thermal ");
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 2;
      gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints4.fill = GridBagConstraints.BOTH;
      materialPanel3.add(labelDensityMessage, gridBagConstraints4);
      jLabel1.setText("or Transport Equations are Solved ");
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      // Default constraints place this second line of the note on the row below the message label,
      // because that label ends its row with REMAINDER.
      materialPanel3.add(jLabel1, gridBagConstraints5);
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 0;
      gridBagConstraints6.fill = GridBagConstraints.BOTH;
      gridBagConstraints6.insets = new Insets(1, 0, 1, 0);
      jPanel2.add(materialPanel3, gridBagConstraints6);
      jPanel10.setLayout(new GridBagLayout());
      jPanel10.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
      jPanel10.setFont(new Font("SansSerif", Font.PLAIN, 11));
      // Entire Domain starts selected, so getApplyToConditions returns the entire-domain text
      // unless the user picks another option.
      entireDomainVolRButton.setSelected(true);
      entireDomainVolRButton.setText(" Entire Domain ");
      buttonGroupRegion.add(entireDomainVolRButton);
      entireDomainVolRButton.setName("entireDomainVolRButton");
      GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = 0;
      gridBagConstraints7.gridwidth = 12;
      gridBagConstraints7.fill = GridBagConstraints.BOTH;
      gridBagConstraints7.anchor = GridBagConstraints.SOUTHWEST;
      gridBagConstraints7.weightx = 1.0;
      jPanel10.add(entireDomainVolRButton, gridBagConstraints7);
      domainRegionVolumeRButton.setText(" Region(Volume) ");
      buttonGroupRegion.add(domainRegionVolumeRButton);
      domainRegionVolumeRButton.setName("domainRegionVolumeRButton");
      // Only the volume option has an action listener; it enables the volume box so a volume name
      // can be chosen.
      domainRegionVolumeRButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            domainRegionVolumeRButtonActionPerformed(evt);
         }
      });
      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 1;
      gridBagConstraints8.fill = GridBagConstraints.BOTH;
      jPanel10.add(domainRegionVolumeRButton, gridBagConstraints8);
      domainEntireBoundRButton.setText(" Entire Boundary: ");
      buttonGroupRegion.add(domainEntireBoundRButton);
      domainEntireBoundRButton.setName("domainEntireBoundRButton");
      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      gridBagConstraints9.gridx = 0;
      gridBagConstraints9.gridy = 2;
      gridBagConstraints9.fill = GridBagConstraints.BOTH;
      jPanel10.add(domainEntireBoundRButton, gridBagConstraints9);
      domainRegionAreaRButton.setText(" Region (Area): ");
      buttonGroupRegion.add(domainRegionAreaRButton);
      domainRegionAreaRButton.setName("domainRegionAreaRButton");
      GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
      gridBagConstraints10.gridx = 0;
      gridBagConstraints10.gridy = 3;
      gridBagConstraints10.fill = GridBagConstraints.BOTH;
      jPanel10.add(domainRegionAreaRButton, gridBagConstraints10);
      domainRegionAreaDirCBox.setPreferredSize(new Dimension(50, 25));
      domainRegionAreaDirCBox.setName("domainRegionAreaDirCBox");
      domainRegionAreaDirCBox.setMinimumSize(new Dimension(50, 25));
      // All four combo boxes start disabled. While the direction box stays disabled,
      // getApplyToConditions appends no direction to an area target.
      domainRegionAreaDirCBox.setEnabled(false);
      GridBagConstraints gridBagConstraints101 = new GridBagConstraints();
      gridBagConstraints101.gridx = 2;
      gridBagConstraints101.gridy = 3;
      gridBagConstraints101.fill = GridBagConstraints.BOTH;
      jPanel10.add(domainRegionAreaDirCBox, gridBagConstraints101);
      domainEntireBoundCBox.setPreferredSize(new Dimension(75, 25));
      domainEntireBoundCBox.setName("domainEntireBoundCBox");
      domainEntireBoundCBox.setMinimumSize(new Dimension(75, 25));
      domainEntireBoundCBox.setEnabled(false);
      GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
      gridBagConstraints11.gridx = 1;
      gridBagConstraints11.gridy = 2;
      gridBagConstraints11.fill = GridBagConstraints.BOTH;
      jPanel10.add(domainEntireBoundCBox, gridBagConstraints11);
      domainRegionVolumeCBox.setPreferredSize(new Dimension(100, 25));
      domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
      domainRegionVolumeCBox.setMinimumSize(new Dimension(80, 25));
      domainRegionVolumeCBox.setEnabled(false);
      GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
      gridBagConstraints12.gridx = 1;
      gridBagConstraints12.gridy = 1;
      gridBagConstraints12.fill = GridBagConstraints.BOTH;
      jPanel10.add(domainRegionVolumeCBox, gridBagConstraints12);
      domainRegionAreaCBox.setPreferredSize(new Dimension(75, 25));
      domainRegionAreaCBox.setName("domainRegionAreaCBox");
      domainRegionAreaCBox.setMinimumSize(new Dimension(75, 25));
      domainRegionAreaCBox.setEnabled(false);
      GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
      gridBagConstraints13.gridx = 1;
      gridBagConstraints13.gridy = 3;
      gridBagConstraints13.fill = GridBagConstraints.BOTH;
      jPanel10.add(domainRegionAreaCBox, gridBagConstraints13);
      GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
      gridBagConstraints14.gridx = 0;
      gridBagConstraints14.gridy = 5;
      gridBagConstraints14.fill = GridBagConstraints.BOTH;
      jPanel2.add(jPanel10, gridBagConstraints14);
      jPanel1.add(jPanel2, BorderLayout.CENTER);
      jPanel5.setLayout(new BorderLayout());
      acrShell_DensityPropertiesDialog_applyButton.setText("Apply");
      acrShell_DensityPropertiesDialog_applyButton.setName("acrShell_DensityPropertiesDialog_applyButton");
      acrShell_DensityPropertiesDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            acrShell_DensityPropertiesDialog_applyButtonActionPerformed(evt);
         }
      });
      jPanel6.add(acrShell_DensityPropertiesDialog_applyButton);
      acrShell_DensityPropertiesDialog_cancelButton.setText("Cancel");
      acrShell_DensityPropertiesDialog_cancelButton.setName("acrShell_DensityPropertiesDialog_cancelButton");
      acrShell_DensityPropertiesDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            acrShell_DensityPropertiesDialog_cancelButtonActionPerformed(evt);
         }
      });
      jPanel6.add(acrShell_DensityPropertiesDialog_cancelButton);
      acrShell_DensityPropertiesDialog_helpButton.setText("Help");
      acrShell_DensityPropertiesDialog_helpButton.setName("acrShell_DensityPropertiesDialog_helpButton");
      jPanel6.add(acrShell_DensityPropertiesDialog_helpButton);
      jPanel5.add(jPanel6, BorderLayout.EAST);
      jPanel1.add(jPanel5, BorderLayout.SOUTH);
      getContentPane().add(jPanel1, BorderLayout.CENTER);
      // Sizes the dialog from the preferred sizes set above; the constructor packs again through
      // packSpecial after setRegions has run.
      pack();
   }

   private void domainRegionVolumeRButtonActionPerformed(java.awt.event.ActionEvent evt)
   {
      // The box is enabled each time the volume option is clicked; the shown listeners do not
      // disable it when another option is chosen afterwards.
      domainRegionVolumeCBox.setEnabled(true);
   }

   /**
    * Keeps the density field editable only while the check box is ticked, matching Apply, which
    * reads the field only in that case.
    */
   private void checkSpecificDensityStateChanged(javax.swing.event.ChangeEvent evt)
   {
      textDensity.setEnabled(checkSpecificDensity.isSelected());
   }

   private void acrShell_DensityPropertiesDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)
   {
      MaterialPropertiesCommand mPropCmd = new MaterialPropertiesCommand();
      CommandPanel cmdPanel = _bean.getCommandPanel();
      String applyToString = new String();
      String materialTypeStr = new String();
      String materialStr = new String();
      // The target text is always set, even with no density, so an unticked box yields a command
      // carrying only the apply-to part.
      mPropCmd.setApplyTo(getApplyToConditions());
      if (checkSpecificDensity.isSelected()) {
         // A null result means validation has already shown a message. Returning here sends no
         // command and keeps the dialog visible with the user's input for correction.
         String densityValue = getMaterialDensity();
         if (densityValue == null) {
            return;
         }
         mPropCmd.setMaterialDensity(densityValue);
      }
      // Places the generated free-form text under the "SMP" key of the command panel. The dialog
      // is then hidden, not disposed, so it can be shown again with its last settings.
      cmdPanel.setCommandText("SMP", mPropCmd.generateFreeformCommand());
      setVisible(false);
   }

   /**
    * Builds the target text from the selected radio button. The checks are independent, but the
    * button group allows at most one selection, so at most one branch assigns; with none selected
    * the result is empty. Example: Region (Area) with area "A1 " and an enabled direction box
    * showing "Z" gives "Area ID=A1 Z". Names are trimmed, except the entire-boundary item, which
    * is appended as is after a space.
    */
   private String getApplyToConditions() {
      String returnString = "";
      if (entireDomainVolRButton.isSelected()) {
         returnString = "For Entire Domain(Volume)";
      }
      if (domainRegionVolumeRButton.isSelected()) {
         // The selected item is cast to String and trimmed, so this option expects the box to hold
         // String items and to have a selection.
         String volumeName = (String) domainRegionVolumeCBox.getSelectedItem();
         returnString = "Volume ID=" + volumeName.trim();
      }
      if (domainEntireBoundRButton.isSelected()) {
         // Example: boundary item "TOP" gives "For Entire Domain(Area) TOP".
         returnString = "For Entire Domain(Area) " + (String) domainEntireBoundCBox.getSelectedItem();
      }
      if (domainRegionAreaRButton.isSelected()) {
         String regionName = (String) domainRegionAreaCBox.getSelectedItem();
         returnString = "Area ID=" + regionName.trim();
         // The direction is appended only if its box is both enabled and non-empty, so an unused
         // direction box never adds a trailing space.
         if (domainRegionAreaDirCBox.isEnabled()) {
            if (domainRegionAreaDirCBox.getItemCount() > 0) {
               String directionName = (String) domainRegionAreaDirCBox.getSelectedItem();
               returnString += " " + directionName.trim();
            }
         }
      }

      return returnString;
   }

   /**
    * Validates the density text and returns it trimmed but otherwise unchanged, or returns null
    * after showing a message. Example: " 2.5 " returns "2.5", and "1e3" parses and is returned as
    * "1e3" without reformatting. "" reports that a value is needed, and "abc" makes parseDouble
    * throw, reporting that only numbers are allowed.
    */
   private String getMaterialDensity() {

      String densityValue = textDensity.getText().trim();
      try {
         Double densityDoubleValue = new Double(1.0);
         // The empty check comes before parsing so a blank field gets its own message instead of
         // the number-format one.
         if (densityValue.length() == 0) {
            showErrorMessage("Enter value of Density");
            return null;
         }
         if (densityValue != null && densityValue.length() > 0) {
            // The parsed value serves only to surface a parse failure; the caller receives the
            // string, not the number.
            densityDoubleValue = new Double(Double.parseDouble(densityValue));
         }
      } catch (Exception e) {
         JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Density.");
         return null;
      }
      return densityValue;
   }

   /**
    * Cancel only hides the dialog; its widgets keep their values for the next time it is shown.
    */
   private void acrShell_DensityPropertiesDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
   {
      setVisible(false);
   }

   private void closeDialog(java.awt.event.WindowEvent evt)
   {
      setVisible(false);
      dispose();
   }

   private JButton acrShell_DensityPropertiesDialog_helpButton;

   private JButton acrShell_DensityPropertiesDialog_applyButton;

   private JButton acrShell_DensityPropertiesDialog_cancelButton;

   private JPanel jPanel6;

   private JPanel jPanel10;

   private JPanel jPanel5;

   private JPanel jPanel2;

   private JPanel jPanel1;

   private JLabel jLabel1;

   private JPanel materialPanel3;

   /**
    * Optional direction suffix for an area target; read only when enabled and non-empty.
    */
   private JComboBox domainRegionAreaDirCBox;

   private JComboBox domainRegionAreaCBox;

   /**
    * Volume names for the Region(Volume) option; enabled once that option is clicked.
    */
   private JComboBox domainRegionVolumeCBox;

   /**
    * Boundary choices from acrGuiVarCollection; the selected one is appended untrimmed to the
    * entire-boundary text.
    */
   private JComboBox domainEntireBoundCBox;

   private JRadioButton domainEntireBoundRButton;

   private JRadioButton domainRegionVolumeRButton;

   private JCheckBox checkSpecificDensity;

   private JRadioButton domainRegionAreaRButton;

   /**
    * Default selection of the region group.
    */
   private JRadioButton entireDomainVolRButton;

   private JLabel labelDensity;

   private JLabel labelDensityMessage;

   /**
    * Density input; its trimmed text is what goes into the command.
    */
   private JTextField textDensity;
}
