/*
 * Builds one "disable" storage command from a coefficient choice and a target, which is either the
 * whole boundary or a single subregion, and sends its free-form text to the shared command panel.
 * The constructor builds the form, hands the SubRegion radio and region combo to inherited fields
 * and then calls setRegions. Listeners on both radios keep the region combo enabled only while
 * SubRegion is in use. Apply builds and checks the StorageCommand, posts it and hides the dialog;
 * Cancel hides it without sending anything.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.StorageCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class StorageDisableCommandDialog extends acrDialog {
  private JPanel jPanel1;
  private JPanel panelGenFunc;
  private JLabel jLabel2;
  private JComboBox comboStorageCoefficient;
  private JLabel jLabel3;
  private JRadioButton radioStorageBoundary;
  private JRadioButton radioStorageRegion;
  /**
   * Holds the region IDs to choose from; it is registered as _regionComboBox, and the constructor
   * then calls setRegions.
   */
  private JComboBox DisableStrorageRegionCBox;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JButton acrShell_StorageDisableCommandDialog_applyButton;
  private JButton acrShell_StorageDisableCommandDialog_cancelButton;
  private JButton acrShell_StorageDisableCommandDialog_helpButton;

  public StorageDisableCommandDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal) {
    super(shell, bean, vBean, modal);
    initComponents();
    // These inherited fields are assigned before setRegions is called, so that call sees this
    // dialog's own radio and combo.
    _regionRadioButton=radioStorageRegion;
    _regionComboBox=this.DisableStrorageRegionCBox;
    setRegions();
    // Enter triggers Apply, so pressing it sends the command, or shows the region error if no
    // region is selected.
    this.getRootPane().setDefaultButton(this.acrShell_StorageDisableCommandDialog_applyButton);
    packSpecial();

    _helpButton = acrShell_StorageDisableCommandDialog_helpButton;
    this.initHelp("ZSTORans");
  }

  public void setAnalyticValue(String command) throws AcrException{}
  public void setTabularCommand(String tabularCommand) throws AcrException{}

  /**
   * Opens a modal error box centred on this dialog; the caller decides whether to abort.
   */
  protected void showErrorMessage(String errorText){
      JOptionPane.showMessageDialog(this,errorText,"Error", JOptionPane.ERROR_MESSAGE);
   }

  private void initComponents() {
    jPanel1 = new javax.swing.JPanel();
    panelGenFunc = new javax.swing.JPanel();
    jLabel2 = new javax.swing.JLabel();
    // The coefficient choices come from the shared acrGuiVarCollection.flowInjectionFixedVariables
    // list; Apply sends the selected entry, trimmed.
    comboStorageCoefficient = new JComboBox( acrGuiVarCollection.flowInjectionFixedVariables);
        jLabel3 = new javax.swing.JLabel();
    radioStorageBoundary = new javax.swing.JRadioButton();
    radioStorageRegion = new javax.swing.JRadioButton();
    DisableStrorageRegionCBox = new javax.swing.JComboBox();
    jPanel2 = new javax.swing.JPanel();
    jPanel3 = new javax.swing.JPanel();

    acrShell_StorageDisableCommandDialog_applyButton = new javax.swing.JButton();
    acrShell_StorageDisableCommandDialog_cancelButton = new javax.swing.JButton();
    acrShell_StorageDisableCommandDialog_helpButton = new javax.swing.JButton();
    setTitle("Disable Storage Values....");
    setName("Porstor");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });
    jPanel1.setLayout(new BorderLayout());
    jPanel1.setBorder(new EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    panelGenFunc.setLayout(new GridBagLayout());
    panelGenFunc.setBorder(new TitledBorder(new EtchedBorder(), " Storage Previous Command ", TitledBorder.LEFT, TitledBorder.TOP));
    jLabel2.setText("Specify Storage Coefficient For :");
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 0;
    // The label spans columns 0 and 1, so the coefficient combo at gridx 2 sits to its right on
    // the same row.
    gridBagConstraints4.gridwidth = 2;
    gridBagConstraints4.fill = GridBagConstraints.BOTH ;
    gridBagConstraints4.insets = new Insets(0,30,0,0);
    panelGenFunc.add(jLabel2, gridBagConstraints4);

    comboStorageCoefficient.setFont(new Font("SansSerif", Font.PLAIN, 11));
    comboStorageCoefficient.setPreferredSize(new Dimension(70, 25));
    comboStorageCoefficient.setName("comboStorageCoefficient");
    comboStorageCoefficient.setMinimumSize(new Dimension(40, 25));
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 2;
    gridBagConstraints8.gridy = 0;
    gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints8.insets = new Insets(0,10,0,0);
    panelGenFunc.add(comboStorageCoefficient, gridBagConstraints8);


    jLabel3.setText("Apply To");
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridwidth = 10;
    gridBagConstraints2.fill = GridBagConstraints.BOTH ;
    gridBagConstraints2.weightx = 1.0;
    gridBagConstraints2.insets = new Insets(5,30,0,0);
    panelGenFunc.add(jLabel3, gridBagConstraints2);

    javax.swing.ButtonGroup buttonGroup1 = new javax.swing.ButtonGroup();
    // Entire Boundary is selected at start, which matches the region combo being created disabled.
    radioStorageBoundary.setSelected(true);
    radioStorageBoundary.setText(" Entire Boundary ");
    radioStorageBoundary.setName("radioStorageBoundary");
    buttonGroup1.add(radioStorageBoundary);
    radioStorageBoundary.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        radioStorageBoundaryActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 0;
    gridBagConstraints20.gridy = 2;
    gridBagConstraints20.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints20.fill = GridBagConstraints.BOTH ;
    gridBagConstraints20.insets = new Insets(10,30,0,0);
    panelGenFunc.add(radioStorageBoundary, gridBagConstraints20);

    radioStorageRegion.setText(" SubRegion ");
    radioStorageRegion.setName("radioStorageRegion");
    buttonGroup1.add(radioStorageRegion);
    radioStorageRegion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        radioStorageRegionActionPerformed(evt);
      }
    });
    // A change listener also runs when the selection changes in code: setSelected fires
    // stateChanged but not actionPerformed. It keeps the combo enabled only while SubRegion is
    // selected and the combo holds at least one item.
    radioStorageRegion.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        radioStorageRegionStateChanged(evt);
      }
    });

    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 3;
    gridBagConstraints21.fill = GridBagConstraints.BOTH ;
    gridBagConstraints21.insets = new Insets(5,30,0,0);
    panelGenFunc.add(radioStorageRegion, gridBagConstraints21);


    DisableStrorageRegionCBox.setName("DisableStrorageRegionCBox");
    DisableStrorageRegionCBox.setEnabled(false);
    // Default constraints are RELATIVE, so the combo goes right after the last component added, in
    // row 3 beside the SubRegion radio.
    panelGenFunc.add(DisableStrorageRegionCBox, new GridBagConstraints());

    jPanel1.add(panelGenFunc, "Center");

    jPanel2.setLayout(new BorderLayout());
    acrShell_StorageDisableCommandDialog_applyButton.setText("Apply");
    acrShell_StorageDisableCommandDialog_applyButton.setName("acrShell_StorageDisableCommandDialog_applyButton");
    acrShell_StorageDisableCommandDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_StorageDisableCommandDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel3.add(acrShell_StorageDisableCommandDialog_applyButton);
    acrShell_StorageDisableCommandDialog_cancelButton.setText("Cancel");
    acrShell_StorageDisableCommandDialog_cancelButton.setName("acrShell_StorageDisableCommandDialog_cancelButton");
    acrShell_StorageDisableCommandDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_StorageDisableCommandDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel3.add(acrShell_StorageDisableCommandDialog_cancelButton);
    acrShell_StorageDisableCommandDialog_helpButton.setText("Help");
    acrShell_StorageDisableCommandDialog_helpButton.setName("acrShell_StorageDisableCommandDialog_helpButton");
    jPanel3.add(acrShell_StorageDisableCommandDialog_helpButton);

    jPanel2.add(jPanel3, "East");

    jPanel1.add(jPanel2, "South");

    getContentPane().add(jPanel1, "Center");

    pack();
  }


  /**
   * Clicking Entire Boundary disables the combo. Deselecting SubRegion also fires that radio's
   * stateChanged, which disables it as well.
   */
  private void radioStorageBoundaryActionPerformed(java.awt.event.ActionEvent evt) {
    DisableStrorageRegionCBox.setEnabled(false);
  }


  private void radioStorageRegionStateChanged(javax.swing.event.ChangeEvent evt) {
    DisableStrorageRegionCBox.setEnabled(radioStorageRegion.isSelected() &&
                          DisableStrorageRegionCBox.getItemCount()>0);
  }


  /**
   * Clicking SubRegion enables the combo whether or not it has any items.
   */
  private void radioStorageRegionActionPerformed(java.awt.event.ActionEvent evt) {
    DisableStrorageRegionCBox.setEnabled(true);
  }


  /**
   * Hides the dialog without building a command, so the command panel is left unchanged.
   */
  private void acrShell_StorageDisableCommandDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
      this.setVisible(false);
  }



  private void acrShell_StorageDisableCommandDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
       CommandPanel commandPanel = _bean.getCommandPanel();

      StorageCommand currentCommand = new StorageCommand();
      // The selected coefficient is trimmed before it goes into the command, so padding in the
      // list entries does not reach the text.
      currentCommand.setStorageCoefficient(((String)comboStorageCoefficient.getSelectedItem()).trim());

      // Entire Boundary leaves the region clause empty, so the command applies without a region
      // qualifier.
      if(this.radioStorageBoundary.isSelected())
            currentCommand.setStorageRegion("");
      else if(this.radioStorageRegion.isSelected()) {
               // With SubRegion chosen and no region selected, the error is shown and the method
               // returns early: no command is sent and the dialog stays open.
               if(DisableStrorageRegionCBox.getSelectedItem()==null) {
                 showErrorMessage("Please select a region.");
                 return;
               }
               // The selected ID is trimmed and prefixed, so an entry of " 3 " becomes "for region
               // ID=3".
               currentCommand.setStorageRegion("for region ID="+((String) DisableStrorageRegionCBox.getSelectedItem()).trim());
      }

      // The functional part is left empty and the mode set to "OFF", which makes this a disabling
      // command rather than one that specifies values.
      currentCommand.setFunctionalCommand("");
      currentCommand.setSpecificationMode("OFF");

      // The generated free-form text is handed to the command panel under the key "SMP".
      commandPanel.setCommandText("SMP",currentCommand.generateFreeformCommand());



      // Hiding only after a successful post keeps the dialog open whenever validation aborts
      // above.
      setVisible(false);
  }


  private void closeDialog(java.awt.event.WindowEvent evt) {
  }


}
