/*
 * Lets the user pick one of three fluid phases and give a specific heat value for it, then sends
 * the result to the shell as a SpecificHeatCommand. The phase radio buttons and the evaporation
 * checkbox switch the value fields on and off and reset their defaults. The first phase takes only
 * n1Text. The second and third enable the evaporation box, and n2Text to n4Text follow its state.
 * Apply builds the command from getPhase and getValue and hands its free-form text to the command
 * panel under "FPC". An empty or unparsable value stops the command and leaves the dialog open.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.SpecificHeatCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JOptionPane;

/**
 * Extends acrDialog, which receives the shell, bean and visualizer bean; the _bean used by Apply
 * to reach the command panel is not declared here, so it comes from acrDialog.
 */
public class FluidSpecificHeatDialog extends acrDialog
{   
    
    /**
     * Holds the three phase radio buttons; each button is also added to a second, local group
     * built in initComponents.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JPanel fluidSpecificHeatPhasePanel;
    private javax.swing.JRadioButton specificHeatFirstRadioButton;
    private javax.swing.JRadioButton specificHeatSecondRadioButton;
    private javax.swing.JRadioButton specificHeatThirdRadioButton;
    private javax.swing.JPanel centrePanel;
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton acrShell_FluidSpecificHeatDialog_applyButton;
    private javax.swing.JButton acrShell_FluidSpecificHeatDialog_cancelButton;
    private javax.swing.JButton acrShell_FluidSpecificHeatDialog_helpButton;
    private javax.swing.JPanel jPanel1;
    /**
     * n1Text is always enabled and supplies the single value sent for every phase; n2Text, n3Text
     * and n4Text start disabled at "1000" and are read only when evaporation is checked for the
     * second or third phase.
     */
    private javax.swing.JTextField n3Text;
    private javax.swing.JLabel n1Label;
    private javax.swing.JLabel n2Label;
    private javax.swing.JLabel n3Label;
    private javax.swing.JLabel n4Label;
    private javax.swing.JTextField n1Text;
    private javax.swing.JTextField n2Text;
    private javax.swing.JTextField n4Text;
    /**
     * Enabled only after Second or Third is chosen. Its selection switches getValue from one value
     * to four.
     */
    private javax.swing.JCheckBox evaporationCheckBox;
    
    public FluidSpecificHeatDialog(acrShell parent, ShellBean bean, 
    VisualizerBean vbean, boolean modal) 
    {
        super(parent, bean, vbean, modal);
        initComponents();
        // With Apply as the root pane's default button, pressing Enter in a text field fires Apply
        // as well.
        getRootPane().setDefaultButton(acrShell_FluidSpecificHeatDialog_applyButton);
        packSpecial();
        // The help button gets no listener in initComponents; it is handed to the base class
        // through _helpButton before initHelp runs.
        _helpButton = acrShell_FluidSpecificHeatDialog_helpButton;
        initHelp("ZFLUI");
    }
    
    /**
     * Builds the layout: phase buttons at the top of centrePanel, the value fields in the centre
     * and Apply, Cancel and Help at the bottom right. Initial states match a First-phase
     * selection: n1Text "1.0", the checkbox and the other three fields disabled.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        buttonGroup1 = new javax.swing.ButtonGroup();
        centrePanel = new javax.swing.JPanel();
        fluidSpecificHeatPhasePanel = new javax.swing.JPanel();
        specificHeatFirstRadioButton = new javax.swing.JRadioButton();
        specificHeatSecondRadioButton = new javax.swing.JRadioButton();
        specificHeatThirdRadioButton = new javax.swing.JRadioButton();
        bottomPanel = new javax.swing.JPanel();
        buttonPanel = new javax.swing.JPanel();
        acrShell_FluidSpecificHeatDialog_applyButton = new javax.swing.JButton();
        acrShell_FluidSpecificHeatDialog_cancelButton = new javax.swing.JButton();
        acrShell_FluidSpecificHeatDialog_helpButton = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        n3Text = new javax.swing.JTextField();
        n1Label = new javax.swing.JLabel();
        n2Label = new javax.swing.JLabel();
        n3Label = new javax.swing.JLabel();
        n4Label = new javax.swing.JLabel();
        n1Text = new javax.swing.JTextField();
        n2Text = new javax.swing.JTextField();
        n4Text = new javax.swing.JTextField();
        evaporationCheckBox = new javax.swing.JCheckBox();
        
        setTitle("Set Specific Heat");
        setName("ZSPEC");
        // Closing the window goes through closeDialog, which disposes the dialog, unlike Cancel,
        // which only hides it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        centrePanel.setLayout(new java.awt.BorderLayout());

        centrePanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        centrePanel.setEnabled(false);
        fluidSpecificHeatPhasePanel.setLayout(new java.awt.GridBagLayout());

        fluidSpecificHeatPhasePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Select Phase ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        javax.swing.ButtonGroup rbGroup_specificHeatPhase = new javax.swing.ButtonGroup();

        // First starts selected, so getPhase has a suffix to append before any click.
        specificHeatFirstRadioButton.setSelected(true);
        specificHeatFirstRadioButton.setText("First");
        buttonGroup1.add(specificHeatFirstRadioButton);
        specificHeatFirstRadioButton.setName("specificHeatFirstRadioButton");

        rbGroup_specificHeatPhase.add(specificHeatFirstRadioButton);
        specificHeatFirstRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                specificHeatFirstRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(0, 70, 0, 0);
        fluidSpecificHeatPhasePanel.add(specificHeatFirstRadioButton, gridBagConstraints1);

        specificHeatSecondRadioButton.setText("Second");
        buttonGroup1.add(specificHeatSecondRadioButton);
        specificHeatSecondRadioButton.setName("specificHeatSecondRadioButton");

        rbGroup_specificHeatPhase.add(specificHeatSecondRadioButton);
        specificHeatSecondRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                specificHeatSecondRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        fluidSpecificHeatPhasePanel.add(specificHeatSecondRadioButton, gridBagConstraints6);

        specificHeatThirdRadioButton.setText("Third");
        buttonGroup1.add(specificHeatThirdRadioButton);
        specificHeatThirdRadioButton.setName("specificHeatThirdRadioButton");

        rbGroup_specificHeatPhase.add(specificHeatThirdRadioButton);
        specificHeatThirdRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                specificHeatThirdRadioButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        // Only this cell has horizontal weight, so extra width goes to the third column and WEST
        // keeps the button at its left edge.
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.weightx = 1.0;
        fluidSpecificHeatPhasePanel.add(specificHeatThirdRadioButton, gridBagConstraints2);

        centrePanel.add(fluidSpecificHeatPhasePanel, java.awt.BorderLayout.NORTH);

        bottomPanel.setLayout(new java.awt.BorderLayout());

        acrShell_FluidSpecificHeatDialog_applyButton.setText("Apply");
        acrShell_FluidSpecificHeatDialog_applyButton.setName("acrShell_FluidSpecificHeatDialog_applyButton");
        acrShell_FluidSpecificHeatDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_FluidSpecificHeatDialog_applyButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(acrShell_FluidSpecificHeatDialog_applyButton);

        acrShell_FluidSpecificHeatDialog_cancelButton.setText("Cancel");
        acrShell_FluidSpecificHeatDialog_cancelButton.setName("acrShell_FluidSpecificHeatDialog_cancelButton");
        acrShell_FluidSpecificHeatDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_FluidSpecificHeatDialog_cancelButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(acrShell_FluidSpecificHeatDialog_cancelButton);

        acrShell_FluidSpecificHeatDialog_helpButton.setText("Help");
        acrShell_FluidSpecificHeatDialog_helpButton.setName("acrShell_FluidSpecificHeatDialog_helpButton");
        // No action listener is attached here; help handling is set up through _helpButton in the
        // constructor.
        buttonPanel.add(acrShell_FluidSpecificHeatDialog_helpButton);

        // EAST in a BorderLayout pushes the button row to the right edge of the dialog.
        bottomPanel.add(buttonPanel, java.awt.BorderLayout.EAST);

        centrePanel.add(bottomPanel, java.awt.BorderLayout.SOUTH);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Constant Variables ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // The "1000" start text matches the fallback getValue uses when this field is left blank.
        n3Text.setText("1000");
        n3Text.setPreferredSize(new Dimension(54, 20));
        n3Text.setName("n3Text");
        // GridBagLayout falls back to the 40-pixel minimum width when the dialog is too narrow for
        // the preferred 54.
        n3Text.setMinimumSize(new Dimension(40, 20));
        n3Text.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.insets = new java.awt.Insets(0, 10, 5, 50);
        jPanel1.add(n3Text, gridBagConstraints10);

        n1Label.setText("Specific Heat of the Fluid");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.insets = new java.awt.Insets(0, 20, 5, 0);
        jPanel1.add(n1Label, gridBagConstraints5);

        n2Label.setText("Specific Heat of Second Species");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.insets = new java.awt.Insets(0, 70, 5, 0);
        jPanel1.add(n2Label, gridBagConstraints7);

        n3Label.setText("Specific Heat of Third Species");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.insets = new java.awt.Insets(0, 55, 5, 0);
        jPanel1.add(n3Label, gridBagConstraints8);

        n4Label.setText("Specific Heat of Fourth Species");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 4;
        gridBagConstraints9.insets = new java.awt.Insets(0, 60, 5, 0);
        jPanel1.add(n4Label, gridBagConstraints9);

        // "1.0" is also the text the First handler restores, so the dialog opens in the same state
        // that selecting First produces.
        n1Text.setText("1.0");
        n1Text.setPreferredSize(new Dimension(54, 20));
        n1Text.setName("n1Text");
        n1Text.setMinimumSize(new Dimension(40, 20));
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.insets = new java.awt.Insets(0, 10, 5, 50);
        jPanel1.add(n1Text, gridBagConstraints12);

        n2Text.setText("1000");
        n2Text.setPreferredSize(new Dimension(54, 20));
        n2Text.setName("n2Text");
        n2Text.setMinimumSize(new Dimension(40, 20));
        n2Text.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.insets = new java.awt.Insets(0, 10, 5, 50);
        jPanel1.add(n2Text, gridBagConstraints13);

        n4Text.setText("1000");
        n4Text.setPreferredSize(new Dimension(54, 20));
        n4Text.setName("n4Text");
        n4Text.setMinimumSize(new Dimension(40, 20));
        n4Text.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 4;
        gridBagConstraints14.insets = new java.awt.Insets(0, 10, 5, 50);
        jPanel1.add(n4Text, gridBagConstraints14);

        evaporationCheckBox.setText(" Evaporation");
        evaporationCheckBox.setName("evaporationCheckBox");
        // Disabled at start because First is selected; only the Second and Third handlers enable
        // it.
        evaporationCheckBox.setEnabled(false);
        evaporationCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                evaporationCheckBoxActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.insets = new java.awt.Insets(0, 100, 5, 0);
        jPanel1.add(evaporationCheckBox, gridBagConstraints11);

        centrePanel.add(jPanel1, java.awt.BorderLayout.CENTER);

        getContentPane().add(centrePanel, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its preferred layout; the constructor then calls packSpecial as
        // well.
        pack();
    }// GEN-END:initComponents
    
    /**
     * Runs on every click of First, including a click on an already selected button, so any typed
     * n1Text is replaced by "1.0" each time.
     */
    private void specificHeatFirstRadioButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_specificHeatFirstRadioButtonActionPerformed
    {// GEN-HEADEREND:event_specificHeatFirstRadioButtonActionPerformed
        n1Text.setText("1.0");
        // Only disables the checkbox without clearing it. If evaporation was checked, it stays
        // checked, and going back to Second or Third makes the evaporation handler put "1860" into
        // n1Text again.
        evaporationCheckBox.setEnabled(false);
        // getValue ignores n2Text to n4Text for the first phase, so disabling them matches what
        // Apply actually reads.
        n2Text.setEnabled(false);
        n3Text.setEnabled(false);
        n4Text.setEnabled(false);
    }//GEN-LAST:event_specificHeatFirstRadioButtonActionPerformed
    
    /**
     * Sends a command only when getValue yields a non-empty string; otherwise nothing reaches the
     * command panel and the dialog stays visible with its fields as typed.
     */
    private void acrShell_FluidSpecificHeatDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_FluidSpecificHeatDialog_applyButtonActionPerformed
    {//GEN-HEADEREND:event_acrShell_FluidSpecificHeatDialog_applyButtonActionPerformed
        // A new command object is built on each Apply, so nothing carries over from an earlier
        // press.
        SpecificHeatCommand specificHeatCommand = new SpecificHeatCommand();
        CommandPanel panel = _bean.getCommandPanel();
        
        // The phase is set before the value is checked; if the method returns early, this command
        // is simply dropped.
        specificHeatCommand.setSpecificHeatPhase(getPhase());
        String temp = getValue();
        // An empty string comes back when n1Text is blank and evaporation is off, or the first
        // phase is chosen; no message is shown in that case.
        if (temp == null || temp.equals(""))
        { // no data -- do not generate or enter command
            return;
        }
        // getValue returns null after showing its message when a field does not parse. In that
        // case no command is sent and the dialog stays open.
        specificHeatCommand.setSpecificHeatValue(temp);
        // The generated free-form text is passed to the command panel under the "FPC" key.
        panel.setCommandText("FPC", specificHeatCommand.generateFreeformCommand());
        // Hides rather than disposes, so the same instance keeps its selection and field text.
        this.setVisible(false);
    }//GEN-LAST:event_acrShell_FluidSpecificHeatDialog_applyButtonActionPerformed
    
    /**
     * Builds the phase part of the specific heat command.
     */
    private String getPhase()
    {
        // Because the three buttons share a button group, at most one branch below appends. With
        // First selected the result is "SPECific heat for FIRSt Fluid".
        String phase = "SPECific heat for ";

        if (specificHeatFirstRadioButton.isSelected())
        {
            phase += "FIRSt Fluid";
        }

        if (specificHeatSecondRadioButton.isSelected())
        {
            phase += "SECOnd Fluid";
        }

        if (specificHeatThirdRadioButton.isSelected())
        {
            phase += "THIRd Fluid";
        }
        return phase;
    }
    
    /**
     * Builds the value part of the specific heat command; returns null
     * after showing a message if a field is not a number.
     */
    private String getValue()
    {
        // Stays "" when no branch assigns it, which Apply treats as no data.
        String value = "";
        // This 1.0 fallback only reaches the result in the evaporation branches, when n1Text is
        // blank. Blank n1Text with evaporation checked still yields a full four-value string
        // beginning "1.0".
        Double defaultSpecificHeat = new Double(1.0);
        // Fallbacks for n2Text, n3Text and n4Text respectively, despite the numbering of the
        // names. A blank field among them contributes "1000.0".
        Double doubleN1Text = new Double(1000);
        Double doubleN2Text = new Double(1000);
        Double doubleN3Text = new Double(1000);
        try
        {
            //--- first fluid ---
            if (specificHeatFirstRadioButton.isSelected())
            {
                // Trimming lets " 2 " parse. Double.parseDouble also takes forms such as "1e3",
                // which Double.toString then renders as "1000.0".
                String sht = new String(n1Text.getText().trim());
                // trim never yields null, so only the length test matters here: a blank field
                // leaves value unchanged.
                if (sht != null && sht.length() > 0)
                {
                    defaultSpecificHeat = new Double(Double.parseDouble(sht));
                    // Double.toString normalises the text, so "2" is sent as "2.0" and "12000000"
                    // as "1.2E7".
                    value = Double.toString(defaultSpecificHeat.doubleValue());
                }
            }
            
            //--- second fluid ---
            if (specificHeatSecondRadioButton.isSelected())
            {
                // Without evaporation this one value is the result; with evaporation it is parsed
                // again below and value is overwritten by the four-value form.
                String sht = new String(n1Text.getText().trim());
                if (sht != null && sht.length() > 0)
                {
                    defaultSpecificHeat = new Double(Double.parseDouble(sht));
                    value = Double.toString(defaultSpecificHeat.doubleValue());
                }
                
                // The checkbox is read even if disabled. It can only be checked here if it was
                // enabled by the Second or Third handler at some point.
                if (evaporationCheckBox.isSelected())
                {
                    sht = new String(n1Text.getText().trim());
                    if (sht != null && sht.length() > 0)
                    {
                        defaultSpecificHeat = new Double(Double.parseDouble(sht));
                    }
                    
                    String shom = new String(n2Text.getText().trim());
                    if (shom != null && shom.length() > 0)
                    {
                        // Any field that fails to parse throws NumberFormatException, which the
                        // catch below turns into a message and a null result.
                        doubleN1Text = new Double(Double.parseDouble(shom));
                    }
                    
                    String sh1 = new String(n3Text.getText().trim());
                    if (sh1 != null && sh1.length() > 0)
                    {
                        doubleN2Text = new Double(Double.parseDouble(sh1));
                    }
                    
                    String sh2 = new String(n4Text.getText().trim());
                    if (sh2 != null && sh2.length() > 0)
                    {
                        doubleN3Text = new Double(Double.parseDouble(sh2));
                    }
                    // Concatenating Double objects uses their toString. For example, n1Text
                    // "1860", n2Text "2", n3Text blank and n4Text "3.5" gives "1860.0 2.0 1000.0
                    // 3.5".
                    value = defaultSpecificHeat + " " + doubleN1Text + " "
                                     + doubleN2Text + " " + doubleN3Text;
                }
            }
            //--- third fluid ---
            if (specificHeatThirdRadioButton.isSelected())
            {
                // Identical in logic to the second-fluid block; the phase name is what tells the
                // two apart in the command.
                String sht = new String(n1Text.getText().trim());
                if (sht != null && sht.length() > 0)
                {
                    defaultSpecificHeat = new Double(Double.parseDouble(sht));
                    value = Double.toString(defaultSpecificHeat.doubleValue());
                }
                
                if (evaporationCheckBox.isSelected())
                {
                    sht = new String(n1Text.getText().trim());
                    if (sht != null && sht.length() > 0)
                    {
                        defaultSpecificHeat = new Double(Double.parseDouble(sht));
                    }
                    
                    String shom = new String(n2Text.getText().trim());
                    if (shom != null && shom.length() > 0)
                    {
                        doubleN1Text = new Double(Double.parseDouble(shom));
                    }
                    
                    String sh1 = new String(n3Text.getText().trim());
                    if (sh1 != null && sh1.length() > 0)
                    {
                        doubleN2Text = new Double(Double.parseDouble(sh1));
                    }
                    
                    String sh2 = new String(n4Text.getText().trim());
                    if (sh2 != null && sh2.length() > 0)
                    {
                        doubleN3Text = new Double(Double.parseDouble(sh2));
                    }
                    // Produces the same space-separated four-value string as the second-fluid
                    // block.
                    value = defaultSpecificHeat + " " + doubleN1Text + " "
		      + doubleN2Text + " " + doubleN3Text;   
                }
            }
            // Reached with "" when the selected phase's n1Text is blank and evaporation is
            // unchecked.
            return value;  
        }
        catch (Exception e)
        {
            // Shown once for the first field that fails, parented to this dialog; the fields keep
            // their text so the user can correct and press Apply again.
            JOptionPane.showMessageDialog(this, "Enter Real or Integer numbers only for Specific Heat"); 
            return null;
        }
    }
    
    /**
     * Runs on user clicks and is also called directly by the Second and Third handlers with their
     * own event, which it ignores.
     */
    private void evaporationCheckBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_evaporationCheckBoxActionPerformed
    {//GEN-HEADEREND:event_evaporationCheckBoxActionPerformed
        boolean enabled = evaporationCheckBox.isSelected();
        if (enabled)
        {
            // Overwrites whatever n1Text held, so a value typed before toggling evaporation is
            // lost in both directions.
            n1Text.setText("1860");
        }
        else
        {
            // Unchecking sets n1Text to "0.0", not the "1.0" the First handler restores.
            n1Text.setText("0.0");
        }
        // The three extra fields follow the checkbox exactly; they keep their text while disabled,
        // so earlier entries reappear when re-enabled.
        n2Text.setEnabled(enabled);
        n3Text.setEnabled(enabled);
        n4Text.setEnabled(enabled);
    }//GEN-LAST:event_evaporationCheckBoxActionPerformed
    
    private void specificHeatThirdRadioButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_specificHeatThirdRadioButtonActionPerformed
    {//GEN-HEADEREND:event_specificHeatThirdRadioButtonActionPerformed
        // Same as the second-fluid handler.
        if (specificHeatThirdRadioButton.isSelected())
        {
            // Enabling comes first so the box is usable once the handler below has set the fields
            // to match its current state.
            evaporationCheckBox.setEnabled(true);
            // A click on Third while it is already selected still lands here, so n1Text is reset
            // to "1860" or "0.0" again.
            evaporationCheckBoxActionPerformed(evt);
        }
    }//GEN-LAST:event_specificHeatThirdRadioButtonActionPerformed
    
    private void specificHeatSecondRadioButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_specificHeatSecondRadioButtonActionPerformed
    {//GEN-HEADEREND:event_specificHeatSecondRadioButtonActionPerformed
        // Makes the evaporation box available, then sets n1Text to "0.0" ("1860" if evaporation
        // is checked) and enables n2Text, n3Text and n4Text to match the checkbox, as its handler
        // does.
        if (specificHeatSecondRadioButton.isSelected())
        {
            evaporationCheckBox.setEnabled(true);
            // Called with this radio button's event; the checkbox handler reads only the checkbox
            // state.
            evaporationCheckBoxActionPerformed(evt);
        }
    }//GEN-LAST:event_specificHeatSecondRadioButtonActionPerformed
    
    private void acrShell_FluidSpecificHeatDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_FluidSpecificHeatDialog_cancelButtonActionPerformed
    {//GEN-HEADEREND:event_acrShell_FluidSpecificHeatDialog_cancelButtonActionPerformed
        // Hides without sending anything; this instance keeps its selection and field edits.
        this.setVisible(false);
    }//GEN-LAST:event_acrShell_FluidSpecificHeatDialog_cancelButtonActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
    {//GEN-HEADEREND:event_closeDialog
        setVisible(false);
        // Unlike Cancel, closing through the window also releases the dialog's window resources
        // after hiding it.
        dispose();
    }//GEN-LAST:event_closeDialog
    
}
