/*
 * Presents a form for choosing how capillary pressure is modified, either by temperature or by
 * species concentration, and writes the result as a free-form command into the shell's command
 * panel. Two radio buttons in one group pick the mode, and their change listeners enable the
 * matching fields and disable the other set. On Apply, the selected mode's fields are joined into
 * a space-separated string by one of two private builders and passed to a
 * CapillaryPressureCommand. The generated text is then handed to the command panel under the "SMP"
 * key. Cancel only hides the dialog, while closing the window hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.CapillaryPressureCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

/**
 * Extends acrDialog, whose constructor receives the shell, its bean and the visualizer bean; the
 * _bean field used on Apply, and packSpecial and initHelp, are not declared here and come from
 * that base class.
 */
public class CapillaryPressureDialog extends acrDialog
{


  /**
   * Species names shown in the combo box, in this order. The first, "C", is the initial selection,
   * and whichever is chosen becomes the first token of the species command string, e.g. "C3 0 0
   * 20.0".
   */
  private final String[] SPECIES =  {"C" , "C2" , "C3" , "C4"}; 
 

  /** Creates new form CapillaryPressureDialog */
  public CapillaryPressureDialog(acrShell parent, ShellBean bean, VisualizerBean visBean, boolean modal)
  {
    super(parent, bean, visBean, modal);
    // initComponents must run before the lines below because every widget field they use,
    // including the Apply and Help buttons, is created there.
    initComponents();
    // Making Apply the default button lets Enter in any text field run the same handler as
    // clicking Apply.
    getRootPane().setDefaultButton(acrShell_CapillaryPressureDialog_applyButton);
    packSpecial();
    // The Help button is placed in the inherited _helpButton field before initHelp runs with the
    // topic key "ZCAPI"; initComponents gives this button no listener of its own.
    _helpButton = acrShell_CapillaryPressureDialog_helpButton;
    initHelp("ZCAPI");
  }

  // not used by this dialog
  public void setTabularCommand(String textArea)throws AcrException
  {                    
  }

  // not used by this dialog
  public void setAnalyticValue(String pressure)throws AcrException
  {                    
  }


    
  /**
   * Written by both radio-button handlers. Each handler overwrites it with its own button's
   * isSelected value before using it to toggle its field set.
   */
  boolean state=false;//selection state of the radio button that last changed
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // The shared ButtonGroup keeps the two radio buttons mutually exclusive: selecting one
    // deselects the other, which fires both change listeners.
    buttonGroup1 = new javax.swing.ButtonGroup();
    jPanel1 = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    capillaryPressurePanel = new javax.swing.JPanel();
    labelCapillaryPressureModification = new javax.swing.JLabel();
    tempRB = new javax.swing.JRadioButton();
    tempCoeffLabel = new javax.swing.JLabel();
    textCoefficient = new javax.swing.JTextField();
    maxTempLabel = new javax.swing.JLabel();
    textMaximumTemprature = new javax.swing.JTextField();
    refTempLabel = new javax.swing.JLabel();
    textReferenceTemprature = new javax.swing.JTextField();
    concentrationPanel = new javax.swing.JPanel();
    jPanel5 = new javax.swing.JPanel();
    speciesRB = new javax.swing.JRadioButton();
    selectSpeciesLabel = new javax.swing.JLabel();
    // The combo is filled straight from SPECIES, which works because instance field initialisers
    // run before the constructor body calls initComponents.
    comboSpeciesCoefficient = new javax.swing.JComboBox<String>(SPECIES);
    CoeffAcLabel = new javax.swing.JLabel();
    textSpecies = new javax.swing.JTextField();
    CoeffBcLabel = new javax.swing.JLabel();
    textCoefficientBc = new javax.swing.JTextField();
    RefTempLabel = new javax.swing.JLabel();
    textSpeciesReferenceTemprature = new javax.swing.JTextField();
    jPanel3 = new javax.swing.JPanel();
    jPanel4 = new javax.swing.JPanel();
    acrShell_CapillaryPressureDialog_applyButton = new javax.swing.JButton();
    acrShell_CapillaryPressureDialog_cancelButton = new javax.swing.JButton();
    acrShell_CapillaryPressureDialog_helpButton = new javax.swing.JButton();

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Capillary Pressure Dialog");
    // Closing the window goes through closeDialog, which hides and disposes the dialog; the Cancel
    // button path only hides it.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new java.awt.BorderLayout());

    jPanel1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    jPanel2.setLayout(new java.awt.BorderLayout());

    jPanel2.setBorder(new javax.swing.border.EtchedBorder());
    capillaryPressurePanel.setLayout(new java.awt.GridBagLayout());

    labelCapillaryPressureModification.setText("Modification Of Capillary Pressure as a Function Of");
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridwidth = 10;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new java.awt.Insets(5, 30, 5, 0);
    capillaryPressurePanel.add(labelCapillaryPressureModification, gridBagConstraints1);

    // Temperature is the initial mode. The selection is set before the listener is attached, so
    // tempRBStateChanged does not run for it. The temperature fields simply start enabled, and the
    // species widgets are created disabled further down to match.
    tempRB.setSelected(true);
    tempRB.setText(" Temperature ");
    buttonGroup1.add(tempRB);
    tempRB.setName("tempRB");
    // A ChangeListener fires on every model change of the button (pressed, armed, rollover), not
    // only on selection. The handler therefore rereads isSelected each time instead of toggling,
    // so repeated calls leave the same result.
    tempRB.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        tempRBStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints2.insets = new java.awt.Insets(5, 30, 5, 0);
    capillaryPressurePanel.add(tempRB, gridBagConstraints2);

    tempCoeffLabel.setText("Coefficient, a:");
    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.gridwidth = 4;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new java.awt.Insets(5, 60, 5, 0);
    capillaryPressurePanel.add(tempCoeffLabel, gridBagConstraints3);

    // These are the default field values: if left unedited, Apply with temperature selected
    // produces the string "T 0.0809 374.15 20.0".
    textCoefficient.setText("0.0809");
    textCoefficient.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    textCoefficient.setName("textCoefficient");
    textCoefficient.setMinimumSize(new java.awt.Dimension(40, 20));
    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.gridx = 4;
    gridBagConstraints4.gridy = 2;
    gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.insets = new java.awt.Insets(5, 0, 5, 0);
    capillaryPressurePanel.add(textCoefficient, gridBagConstraints4);

    maxTempLabel.setText("Maximum Temprature Tc :");
    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 3;
    gridBagConstraints5.gridwidth = 4;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new java.awt.Insets(5, 60, 5, 0);
    capillaryPressurePanel.add(maxTempLabel, gridBagConstraints5);

    textMaximumTemprature.setText("374.15");
    textMaximumTemprature.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    textMaximumTemprature.setPreferredSize(new java.awt.Dimension(55, 20));
    textMaximumTemprature.setName("textMaximumTemprature");
    textMaximumTemprature.setMinimumSize(new java.awt.Dimension(40, 20));
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.gridx = 4;
    gridBagConstraints6.gridy = 3;
    gridBagConstraints6.insets = new java.awt.Insets(5, 0, 5, 0);
    capillaryPressurePanel.add(textMaximumTemprature, gridBagConstraints6);

    refTempLabel.setText("Reference Temprature T :");
    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 4;
    gridBagConstraints7.gridwidth = 4;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new java.awt.Insets(5, 60, 5, 0);
    capillaryPressurePanel.add(refTempLabel, gridBagConstraints7);

    textReferenceTemprature.setText("20.0");
    textReferenceTemprature.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    textReferenceTemprature.setName("textReferenceTemprature");
    textReferenceTemprature.setMinimumSize(new java.awt.Dimension(40, 20));
    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.gridx = 4;
    gridBagConstraints8.gridy = 4;
    gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.insets = new java.awt.Insets(5, 0, 5, 0);
    capillaryPressurePanel.add(textReferenceTemprature, gridBagConstraints8);

    jPanel2.add(capillaryPressurePanel, java.awt.BorderLayout.CENTER);

    concentrationPanel.setLayout(new java.awt.BorderLayout());

    jPanel5.setLayout(new java.awt.GridBagLayout());

    speciesRB.setText(" Species Concentration ");
    buttonGroup1.add(speciesRB);
    speciesRB.setName("speciesRB");
    // Same listener pattern as tempRB. When the user picks this button the group deselects tempRB,
    // so both handlers run and the two field sets swap their enabled state.
    speciesRB.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        speciesRBStateChanged(evt);
      }
    });

    java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.gridwidth = 10;
    gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints9.insets = new java.awt.Insets(10, 30, 0, 0);
    jPanel5.add(speciesRB, gridBagConstraints9);

    selectSpeciesLabel.setText("Select Species");
    // All species widgets start disabled because tempRB is the initial selection, and setEnabled
    // must agree with that until a listener fires.
    selectSpeciesLabel.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 1;
    gridBagConstraints10.gridwidth = 4;
    gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints10.insets = new java.awt.Insets(5, 60, 5, 0);
    jPanel5.add(selectSpeciesLabel, gridBagConstraints10);

    comboSpeciesCoefficient.setPreferredSize(new java.awt.Dimension(55, 26));
    comboSpeciesCoefficient.setName("comboSpeciesCoefficient");
    comboSpeciesCoefficient.setMinimumSize(new java.awt.Dimension(40, 26));
    comboSpeciesCoefficient.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.gridx = 4;
    gridBagConstraints11.gridy = 1;
    gridBagConstraints11.insets = new java.awt.Insets(5, 0, 5, 0);
    jPanel5.add(comboSpeciesCoefficient, gridBagConstraints11);

    CoeffAcLabel.setText("Coefficient ac :");
    CoeffAcLabel.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 2;
    gridBagConstraints12.gridwidth = 4;
    gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints12.insets = new java.awt.Insets(5, 60, 5, 0);
    jPanel5.add(CoeffAcLabel, gridBagConstraints12);

    textSpecies.setText("0");
    textSpecies.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    textSpecies.setPreferredSize(new java.awt.Dimension(55, 20));
    textSpecies.setName("textSpecies");
    textSpecies.setMinimumSize(new java.awt.Dimension(40, 20));
    textSpecies.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.gridx = 4;
    gridBagConstraints13.gridy = 2;
    gridBagConstraints13.insets = new java.awt.Insets(5, 0, 5, 0);
    jPanel5.add(textSpecies, gridBagConstraints13);

    CoeffBcLabel.setText("Coefficient  Bc :");
    CoeffBcLabel.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 3;
    gridBagConstraints14.gridwidth = 4;
    gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints14.insets = new java.awt.Insets(5, 60, 5, 0);
    jPanel5.add(CoeffBcLabel, gridBagConstraints14);

    textCoefficientBc.setText("0");
    textCoefficientBc.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    textCoefficientBc.setPreferredSize(new java.awt.Dimension(55, 20));
    textCoefficientBc.setName("textCoefficientBc");
    textCoefficientBc.setMinimumSize(new java.awt.Dimension(40, 20));
    textCoefficientBc.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
    gridBagConstraints15.gridx = 4;
    gridBagConstraints15.gridy = 3;
    gridBagConstraints15.insets = new java.awt.Insets(5, 0, 5, 0);
    jPanel5.add(textCoefficientBc, gridBagConstraints15);

    RefTempLabel.setText("Reference Temprature T* : ");
    RefTempLabel.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
    gridBagConstraints16.gridx = 0;
    gridBagConstraints16.gridy = 4;
    gridBagConstraints16.gridwidth = 4;
    gridBagConstraints16.insets = new java.awt.Insets(5, 60, 5, 0);
    jPanel5.add(RefTempLabel, gridBagConstraints16);

    textSpeciesReferenceTemprature.setText("20.0");
    textSpeciesReferenceTemprature.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    textSpeciesReferenceTemprature.setPreferredSize(new java.awt.Dimension(55, 20));
    textSpeciesReferenceTemprature.setName("textSpeciesReferenceTemprature");
    textSpeciesReferenceTemprature.setMinimumSize(new java.awt.Dimension(40, 20));
    textSpeciesReferenceTemprature.setEnabled(false);
    java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
    gridBagConstraints17.gridx = 4;
    gridBagConstraints17.gridy = 4;
    gridBagConstraints17.insets = new java.awt.Insets(5, 0, 5, 0);
    jPanel5.add(textSpeciesReferenceTemprature, gridBagConstraints17);

    // Placing jPanel5 at WEST keeps the species grid at its preferred width, aligned to the left,
    // instead of stretched across the panel.
    concentrationPanel.add(jPanel5, java.awt.BorderLayout.WEST);

    jPanel2.add(concentrationPanel, java.awt.BorderLayout.SOUTH);

    jPanel1.add(jPanel2, java.awt.BorderLayout.NORTH);

    jPanel3.setLayout(new java.awt.BorderLayout());

    acrShell_CapillaryPressureDialog_applyButton.setText("Apply");
    acrShell_CapillaryPressureDialog_applyButton.setName("acrShell_CapillaryPressureDialog_applyButton");
    acrShell_CapillaryPressureDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_CapillaryPressureDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel4.add(acrShell_CapillaryPressureDialog_applyButton);

    acrShell_CapillaryPressureDialog_cancelButton.setText("Cancel");
    acrShell_CapillaryPressureDialog_cancelButton.setName("acrShell_CapillaryPressureDialog_cancelButton");
    acrShell_CapillaryPressureDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_CapillaryPressureDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel4.add(acrShell_CapillaryPressureDialog_cancelButton);

    acrShell_CapillaryPressureDialog_helpButton.setText("Help");
    acrShell_CapillaryPressureDialog_helpButton.setName("acrShell_CapillaryPressureDialog_helpButton");
    // No listener is added here; the button is handed to the base class in the constructor.
    jPanel4.add(acrShell_CapillaryPressureDialog_helpButton);

    jPanel3.add(jPanel4, java.awt.BorderLayout.EAST);

    jPanel1.add(jPanel3, java.awt.BorderLayout.SOUTH);

    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

    // pack sizes the dialog from the preferred and minimum sizes set above; the constructor calls
    // packSpecial afterwards.
    pack();
  }//GEN-END:initComponents

  private void acrShell_CapillaryPressureDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_CapillaryPressureDialog_cancelButtonActionPerformed
    // Hides without disposing, so nothing is written to the command panel and the field values
    // remain if the same instance is shown again.
    setVisible(false);
  }//GEN-LAST:event_acrShell_CapillaryPressureDialog_cancelButtonActionPerformed

  private void speciesRBStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_speciesRBStateChanged
    // Enables or disables every species label, the combo and the three species fields together,
    // following this button's selection.
    state = speciesRB.isSelected();
    CoeffAcLabel.setEnabled(state);
    selectSpeciesLabel.setEnabled(state);
    CoeffBcLabel.setEnabled(state);
    RefTempLabel.setEnabled(state);
    comboSpeciesCoefficient.setEnabled(state);
    textSpecies.setEnabled(state);
    textCoefficientBc.setEnabled(state);
    textSpeciesReferenceTemprature.setEnabled(state);
  }//GEN-LAST:event_speciesRBStateChanged

  private void tempRBStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_tempRBStateChanged
    // Mirrors speciesRBStateChanged for the three temperature labels and fields, so exactly the
    // selected mode's inputs are editable.
    state = tempRB.isSelected();
    tempCoeffLabel.setEnabled(state);
    maxTempLabel.setEnabled(state);
    refTempLabel.setEnabled(state);
    textCoefficient.setEnabled(state);
    textMaximumTemprature.setEnabled(state);
    textReferenceTemprature.setEnabled(state);
  }//GEN-LAST:event_tempRBStateChanged

    /**
     * Builds the command from whichever mode is selected and writes it to the command panel; the
     * dialog stays open afterwards. Because the group starts with tempRB selected and a user click
     * cannot clear a group's selection, one of the two branches normally runs.
     */
    private void acrShell_CapillaryPressureDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_CapillaryPressureDialog_applyButtonActionPerformed
    CapillaryPressureCommand capCommand = new CapillaryPressureCommand();
    CommandPanel cmdPanel = _bean.getCommandPanel();
				
    // Only the selected mode's setter is called, so text in the other mode's fields is ignored
    // even if edited.
    if ( tempRB.isSelected())
      capCommand.setCapillaryTemprature(getCapillaryTemprature());
    if ( speciesRB.isSelected())
      capCommand.setCapillarySpecies(getCappilarySpecies());
				
				
    // The text from generateFreeformCommand is handed to the command panel under the "SMP" key;
    // this dialog does not read it back.
    cmdPanel.setCommandText("SMP", capCommand.generateFreeformCommand());
  }//GEN-LAST:event_acrShell_CapillaryPressureDialog_applyButtonActionPerformed

  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
    // Hides then disposes, releasing the window's native resources; this is the path for the
    // window's close box.
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog

  // Variables declaration//GEN-BEGIN:variables
  private javax.swing.JButton acrShell_CapillaryPressureDialog_applyButton;
  private javax.swing.JButton acrShell_CapillaryPressureDialog_cancelButton;
  private javax.swing.JButton acrShell_CapillaryPressureDialog_helpButton;
  private javax.swing.JLabel CoeffAcLabel;
  private javax.swing.JLabel CoeffBcLabel;
  private javax.swing.JLabel RefTempLabel;
  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.JPanel capillaryPressurePanel;
  private javax.swing.JComboBox comboSpeciesCoefficient;
  private javax.swing.JPanel concentrationPanel;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JLabel labelCapillaryPressureModification;
  private javax.swing.JLabel maxTempLabel;
  private javax.swing.JLabel refTempLabel;
  private javax.swing.JLabel selectSpeciesLabel;
  private javax.swing.JRadioButton speciesRB;
  private javax.swing.JLabel tempCoeffLabel;
  private javax.swing.JRadioButton tempRB;
  private javax.swing.JTextField textCoefficient;
  private javax.swing.JTextField textCoefficientBc;
  private javax.swing.JTextField textMaximumTemprature;
  private javax.swing.JTextField textReferenceTemprature;
  private javax.swing.JTextField textSpecies;
  private javax.swing.JTextField textSpeciesReferenceTemprature;
  // End of variables declaration//GEN-END:variables
	
  String[] species;
	
	
  /*******************************************************************
  private method to return capillary pressure by temperature command string
  ********************************************************************/
	
  private String getCapillaryTemprature(){
				
    // Starts the temperature string with the tag "T", which distinguishes it from the species
    // string that starts with a species name.
    String cmd = new String("T");
    // Appends the three temperature fields, trimmed and separated by single spaces. The text is
    // not parsed, so non-numeric input passes through unchanged, and a blank field leaves an empty
    // token, e.g. "T 0.0809  20.0" when the maximum is empty.
    cmd +=" "+textCoefficient.getText().trim()+" "+textMaximumTemprature.getText().trim()+" "+textReferenceTemprature.getText().trim();
    return cmd;
  }
	
	
  /*******************************************************************
  private method to return capillary pressure by Capillary species command string
  ********************************************************************/
	
  private String getCappilarySpecies(){
				
    String cmd = new String();
    // Same layout as the temperature string but led by the selected species name instead of "T":
    // with C2 picked and the other defaults, the result is "C2 0 0 20.0". The combo is never made
    // editable, so the cast to String always sees one of SPECIES.
    cmd = (String) (comboSpeciesCoefficient.getSelectedItem())+" "+textSpecies.getText().trim()+" "+textCoefficientBc.getText().trim()+" "+textSpeciesReferenceTemprature.getText().trim();
    return cmd;
  }
	
  public void doApply() throws AcrException {
  }
	
	
}
