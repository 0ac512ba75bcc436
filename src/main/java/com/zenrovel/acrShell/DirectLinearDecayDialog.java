/*
 * Collects the settings for a direct linear decay command in a Swing dialog and, when Apply is
 * pressed, turns them into free-form command text for the shell's command panel. The constructor
 * builds the widgets through initComponents, then hands the region combo box and the help button
 * to the inherited fields that setRegions and initHelp work on. Radio-button change listeners keep
 * the value fields and the region combo box enabled only while their option is selected. The Apply
 * handler validates the chosen value, fills a DecayRateCommand with the variable, value,
 * field-point flag and domain, and sends the generated text to the command panel. The dialog hides
 * only when all of this succeeds.
 */
package com.zenrovel.acrShell;

import javax.swing.JOptionPane;

/**
 * A dialog that writes one decay command into the command panel taken from the shared ShellBean;
 * it keeps no state of its own beyond its Swing controls.
 */
public class DirectLinearDecayDialog extends com.zenrovel.acrShell.acrDialog {

    /** Creates new form acrShell_DirectLinearDecayDialog */
    public DirectLinearDecayDialog(com.zenrovel.acrShell.acrShell parent, com.zenrovel.acrShell.ShellBean bean,
        com.zenrovel.visualizer.VisualizerBean visualizerBean, boolean modal) {
        // The superclass keeps parent, bean and visualizer bean, so _bean is available to the
        // Apply handler.
        super(parent, bean, visualizerBean, modal);
        // The controls must exist before the default button, the region combo box and the help
        // button are handed on below.
        initComponents();
        // Makes Enter in any field act as Apply, so it runs the same validation as a click.
        getRootPane().setDefaultButton(acrShell_DirectLinearDecayDialog_applyButton);
        packSpecial();
        
        // The inherited field is set before setRegions runs, so setRegions sees this dialog's
        // combo box and not a null field.
        _regionVolumeComboBox = initialRegionVolumeCBox;
        setRegions();
        // The help button gets no action listener in initComponents; it is handed to initHelp
        // through the inherited _helpButton, with the same "ZDECA" key that initComponents uses as
        // the dialog name.
        _helpButton = acrShell_DirectLinearDecayDialog_helpButton;
        initHelp("ZDECA");
    }
  
    /**
     * Both methods accept and ignore their input, so calling them changes nothing in the dialog
     * and throws nothing; the command comes only from the dialog's own controls.
     */
    public void setAnalyticValue(String val) throws com.zenrovel.utils.AcrException {}
    public void setTabularCommand(String tabTable)  throws com.zenrovel.utils.AcrException{} //Not applicable

    private void initComponents()//GEN-BEGIN:initComponents
    {
        buttonGroupDomain = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        defineDecayRatePanel = new javax.swing.JPanel();
        labelDecayDependentVariable = new javax.swing.JLabel();
        // The dependent-variable choices come from the shared acrGuiVarCollection.dependentVar
        // list, whose first entry is what Apply sends if the user never changes it.
        comboDecayDependentVariable = new javax.swing.JComboBox<>(acrGuiVarCollection.dependentVar);
        radioDecayRate = new javax.swing.JRadioButton();
        textDecayRate = new javax.swing.JTextField();
        radioHalfLife = new javax.swing.JRadioButton();
        textHalfLife = new javax.swing.JTextField();
        checkDecayRate = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        acrShell_DirectLinearDecayDialog_applyButton = new javax.swing.JButton();
        acrShell_DirectLinearDecayDialog_cancelButton = new javax.swing.JButton();
        acrShell_DirectLinearDecayDialog_helpButton = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        initialRegionVolumeCBox = new javax.swing.JComboBox<>();
        initialEntireDomainRButton = new javax.swing.JRadioButton();
        initialRegionVolRButton = new javax.swing.JRadioButton();

        setTitle("Direct Linear Decay");
        setName("ZDECA"); // NOI18N
        // Closing the window through its frame runs closeDialog, which disposes the dialog, while
        // Cancel only hides it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        jPanel1.setMinimumSize(new java.awt.Dimension(270, 200));
        defineDecayRatePanel.setLayout(new java.awt.GridBagLayout());

        defineDecayRatePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Define Decay Rate ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));

        defineDecayRatePanel.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        defineDecayRatePanel.setMinimumSize(new java.awt.Dimension(250, 150));
        labelDecayDependentVariable.setText("Dependent Variable");

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(0, 30, 0, 0);
        defineDecayRatePanel.add(labelDecayDependentVariable, gridBagConstraints1);

        comboDecayDependentVariable.setPreferredSize(new java.awt.Dimension(80, 25));
        comboDecayDependentVariable.setName("comboDecayDependentVariable"); // NOI18N
        comboDecayDependentVariable.setMinimumSize(new java.awt.Dimension(70, 25));
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(0, 10, 0, 0);
        defineDecayRatePanel.add(comboDecayDependentVariable, gridBagConstraints2);

        // The group is a local variable, but each radio button keeps a reference to it, so the two
        // choices stay mutually exclusive after this method returns.
        javax.swing.ButtonGroup checkboxGroup1 = new javax.swing.ButtonGroup();
        // Decay Rate starts selected, which matches its field being enabled and the Half Life
        // field being disabled further down.
        radioDecayRate.setSelected(true);
        radioDecayRate.setText(" Decay Rate ");
        radioDecayRate.setName("radioDecayRate"); // NOI18N
        checkboxGroup1.add(radioDecayRate);
        // A ChangeListener also fires on rollover and press, but the handler only copies the
        // selected state into the field's enabled flag, so these extra calls do no harm.
        radioDecayRate.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioDecayRateStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(0, 30, 0, 0);
        defineDecayRatePanel.add(radioDecayRate, gridBagConstraints3);

        // The default 0.001 is what Apply sends if the user leaves the field alone.
        textDecayRate.setText("0.001");
        textDecayRate.setPreferredSize(new java.awt.Dimension(55, 21));
        textDecayRate.setName("textDecayRate"); // NOI18N
        textDecayRate.setMinimumSize(new java.awt.Dimension(40, 20));
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints4.insets = new java.awt.Insets(0, 10, 0, 0);
        defineDecayRatePanel.add(textDecayRate, gridBagConstraints4);

        radioHalfLife.setText(" Half Life ");
        radioHalfLife.setName("radioHalfLife"); // NOI18N
        checkboxGroup1.add(radioHalfLife);
        radioHalfLife.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                radioHalfLifeStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new java.awt.Insets(0, 30, 0, 0);
        defineDecayRatePanel.add(radioHalfLife, gridBagConstraints5);

        textHalfLife.setText("1.0");
        textHalfLife.setPreferredSize(new java.awt.Dimension(55, 20));
        textHalfLife.setName("textHalfLife"); // NOI18N
        textHalfLife.setMinimumSize(new java.awt.Dimension(40, 20));
        // Starts disabled because Half Life is not selected at first; radioHalfLifeStateChanged
        // enables it once Half Life is chosen.
        textHalfLife.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints6.insets = new java.awt.Insets(0, 10, 0, 0);
        defineDecayRatePanel.add(textHalfLife, gridBagConstraints6);

        checkDecayRate.setText(" Decay Rate only for field points ");
        checkDecayRate.setName("checkDecayRate"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        // A width of 10 columns lets the checkbox span the label and field columns above it.
        gridBagConstraints7.gridwidth = 10;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.insets = new java.awt.Insets(0, 30, 0, 0);
        defineDecayRatePanel.add(checkDecayRate, gridBagConstraints7);

        jPanel1.add(defineDecayRatePanel, "Center");

        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setMinimumSize(new java.awt.Dimension(195, 40));
        acrShell_DirectLinearDecayDialog_applyButton.setText("Apply");
        acrShell_DirectLinearDecayDialog_applyButton.setName("acrShell_DirectLinearDecayDialog_applyButton"); // NOI18N
        acrShell_DirectLinearDecayDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_DirectLinearDecayDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_DirectLinearDecayDialog_applyButton);

        acrShell_DirectLinearDecayDialog_cancelButton.setText("Cancel");
        acrShell_DirectLinearDecayDialog_cancelButton.setName("acrShell_DirectLinearDecayDialog_cancelButton"); // NOI18N
        acrShell_DirectLinearDecayDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_DirectLinearDecayDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_DirectLinearDecayDialog_cancelButton);

        acrShell_DirectLinearDecayDialog_helpButton.setText("Help");
        acrShell_DirectLinearDecayDialog_helpButton.setName("acrShell_DirectLinearDecayDialog_helpButton"); // NOI18N
        jPanel3.add(acrShell_DirectLinearDecayDialog_helpButton);

        jPanel2.add(jPanel3, "East");

        jPanel1.add(jPanel2, "South");

        jPanel4.setLayout(new java.awt.GridBagLayout());

        jPanel4.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Domain Specifications"));
        initialRegionVolumeCBox.setMinimumSize(new java.awt.Dimension(75, 25));
        initialRegionVolumeCBox.setName("initialRegionVolumeCBox"); // NOI18N
        initialRegionVolumeCBox.setPreferredSize(new java.awt.Dimension(75, 25));
        // Starts disabled to match Entire Domain being selected by default.
        initialRegionVolumeCBox.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel4.add(initialRegionVolumeCBox, gridBagConstraints8);

        initialEntireDomainRButton.setSelected(true);
        initialEntireDomainRButton.setText(" Entire Domain ");
        buttonGroupDomain.add(initialEntireDomainRButton);
        initialEntireDomainRButton.setName("initialEntireDomainRButton"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.gridwidth = 10;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(0, 10, 0, 0);
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints9.weightx = 1.0;
        jPanel4.add(initialEntireDomainRButton, gridBagConstraints9);

        initialRegionVolRButton.setText(" Region(Volume) ");
        buttonGroupDomain.add(initialRegionVolRButton);
        initialRegionVolRButton.setName("initialRegionVolRButton"); // NOI18N
        // Only the Region(Volume) button has a listener; selecting Entire Domain deselects it,
        // which fires this same listener and disables the combo box again.
        initialRegionVolRButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                initialRegionVolRButtonStateChanged(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new java.awt.Insets(0, 10, 0, 0);
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        jPanel4.add(initialRegionVolRButton, gridBagConstraints10);

        jPanel1.add(jPanel4, "North");

        getContentPane().add(jPanel1, "Center");

        pack();
    }//GEN-END:initComponents

private void initialRegionVolRButtonStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_initialRegionVolRButtonStateChanged
{
   // The combo box is usable only while a region is the chosen domain, so Apply reads a region ID
   // only in that case.
   initialRegionVolumeCBox.setEnabled(initialRegionVolRButton.isSelected());        
}//GEN-LAST:event_initialRegionVolRButtonStateChanged

private void radioHalfLifeStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_radioHalfLifeStateChanged
{
    // Each value field follows its own radio button, so exactly one of the two fields is editable
    // at a time.
    textHalfLife.setEnabled(radioHalfLife.isSelected());    
}//GEN-LAST:event_radioHalfLifeStateChanged

private void radioDecayRateStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_radioDecayRateStateChanged
{
    textDecayRate.setEnabled(radioDecayRate.isSelected());
}//GEN-LAST:event_radioDecayRateStateChanged

private void acrShell_DirectLinearDecayDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_DirectLinearDecayDialog_cancelButtonActionPerformed
{
    // Hides without disposing, so a later show brings back the last values entered.
    setVisible(false);    
}//GEN-LAST:event_acrShell_DirectLinearDecayDialog_cancelButtonActionPerformed

private void acrShell_DirectLinearDecayDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_DirectLinearDecayDialog_applyButtonActionPerformed
{
    // A new command object is built on each Apply; fields not set below keep whatever defaults
    // DecayRateCommand gives them.
    com.zenrovel.freeForm.answer.DecayRateCommand f_command = new com.zenrovel.freeForm.answer.DecayRateCommand();
    com.zenrovel.acrShell.CommandPanel commandPanel = _bean.getCommandPanel(); // The command panel that will receive the parameter update

    f_command.setDecayDependentVariable((String) comboDecayDependentVariable.getSelectedItem());
    // The value check is done twice, once per option, in the same steps: reject blank text, parse
    // it, and reject negatives. Zero is accepted. For example "-0.2" parses to -0.2 and is
    // rejected, while "0" and "1e-3" both pass.
    if (radioDecayRate.isSelected())
    {          
            try {
                Double f1 = new Double(1.0);
                String f_buffer = textDecayRate.getText().trim();                    
                // The text is trimmed first, so a field holding only spaces counts as empty and
                // shows this message instead of a parse error.
                if (f_buffer.length() == 0)
                {
                    showErrorMessage("Enter value for selected Linear Decay options");
                   return;
                }
                if (f_buffer != null && f_buffer.length()> 0)
                {
                     // Double.parseDouble throws NumberFormatException for text such as "abc"; the
                     // catch below turns that into a message and leaves the dialog open.
                     f1 = new Double (Double.parseDouble(f_buffer)); 
                    if(f1.doubleValue() < 0)
                    {
                       showErrorMessage("Decay Rate Can't be a -ve Value");
                       return;
                    }
                }
            }
            catch(Exception e)
            {
                JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values.");                  
                return;
            }               
       // The command gets the raw field text, not the parsed number, so the user's spelling (for
       // example "1e-3", or any surrounding spaces) is passed through as typed.
       f_command.setDecayRate(textDecayRate.getText());
    }
    else if (radioHalfLife.isSelected())
    {
        try 
        {
           // Validated the same way as the decay rate above; each early return leaves the dialog
           // open so the value can be corrected.
           Double hLifeVal = new Double(1.0);
           String f_buffer = textHalfLife.getText().trim();
           if ( f_buffer.length() == 0)
           {
               showErrorMessage("Enter value for selected Linear Decay options");
               return;
           }
           if (f_buffer != null && f_buffer.length() > 0)
           {
               hLifeVal = new Double ( Double.parseDouble( f_buffer ));
               if (hLifeVal.doubleValue() < 0)
               {
                  showErrorMessage("Decay Rate Can't Be a -ve Value");
                  return;
               }
           }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values." );
            return;
        }
       // As with the decay rate, the untrimmed field text goes into the command rather than
       // hLifeVal.
       f_command.setDecayHalfLife(textHalfLife.getText());
    }
    // The flag is set only when the box is checked; otherwise the command keeps its own default.
    if (checkDecayRate.isSelected())
        f_command.setDecayForFieldPoint(true);
    // The leading and trailing spaces in these phrases are kept as written and go into the command
    // text as they are.
    if (initialEntireDomainRButton.isSelected())
       f_command.setDomain(" for entire domain ");
    else
        f_command.setDomain(" for region ID="+initialRegionVolumeCBox.getSelectedItem().toString()+" ");
    
        // The generated text is handed to the command panel under the "SSP" key; this happens only
        // after every validation step has passed.
        commandPanel.setCommandText("SSP", f_command.generateFreeformCommand ());
    // Hiding comes last, so any validation failure above returns early and keeps the dialog on
    // screen.
    setVisible(false);
}//GEN-LAST:event_acrShell_DirectLinearDecayDialog_applyButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
    {
        // Hides the dialog and then disposes it, which frees its native window resources; after
        // this the dialog has to be rebuilt rather than shown again.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupDomain;
    /**
     * The Apply button is also the root pane's default button, set in the constructor.
     */
    private javax.swing.JButton acrShell_DirectLinearDecayDialog_applyButton;
    private javax.swing.JButton acrShell_DirectLinearDecayDialog_cancelButton;
    private javax.swing.JButton acrShell_DirectLinearDecayDialog_helpButton;
    private javax.swing.JCheckBox checkDecayRate;
    /**
     * Filled from acrGuiVarCollection.dependentVar; its selected item is cast to String in the
     * Apply handler.
     */
    private javax.swing.JComboBox comboDecayDependentVariable;
    private javax.swing.JPanel defineDecayRatePanel;
    private javax.swing.JRadioButton initialEntireDomainRButton;
    private javax.swing.JRadioButton initialRegionVolRButton;
    /**
     * The same object as the inherited _regionVolumeComboBox, so whatever setRegions puts there is
     * what Apply reads as the region ID.
     */
    private javax.swing.JComboBox initialRegionVolumeCBox;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel labelDecayDependentVariable;
    /**
     * Together with radioHalfLife, decides which value field Apply validates and which command
     * setter it calls.
     */
    private javax.swing.JRadioButton radioDecayRate;
    private javax.swing.JRadioButton radioHalfLife;
    private javax.swing.JTextField textDecayRate;
    private javax.swing.JTextField textHalfLife;
    // End of variables declaration//GEN-END:variables
}
