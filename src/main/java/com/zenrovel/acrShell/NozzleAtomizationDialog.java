/*
 * Collects a mass flow rate and a droplet count and turns them into a free-form command for the
 * shell's command panel. The constructor builds the Swing form, then hands the help button and the
 * help key to the help setup inherited from acrDialog. Apply checks the mass with check_isDouble
 * and the count with check_isInteger, builds the message text, sends the generated command to the
 * panel under the "SSP" key and hides the dialog. Cancel also just hides the dialog, so typed
 * values survive a later reopen, while closing the window through its title bar hides and disposes
 * it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.NozzleAtomizationCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class NozzleAtomizationDialog extends acrDialog{
    
    /**
     * The help button is created inside initComponents, so _helpButton can only be set after that
     * call; assigning it earlier would store null.
     */
    public NozzleAtomizationDialog(acrShell parentApp, ShellBean bean, 
    VisualizerBean aVisualizerBean, boolean appMode){
        super(parentApp, bean, aVisualizerBean, appMode);    
        initComponents();
        packSpecial();
        /* setting up the dialog box help linkage */
        _helpButton = acrShell_NozzleAutomizationDialog_helpButton;
        // Both nozzle dialogs pass the same help key, "ZNOZZ".
        initHelp("ZNOZZ");
        
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        measureRadioGroup = new ButtonGroup();
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        VariablePanel = new JPanel();
        massLabel = new JLabel();
        massText = new JTextField();
        noLabel = new JLabel();
        noText = new JTextField();
        jPanel1 = new JPanel();
        jTextArea1 = new JTextArea();
        BottomPanel = new JPanel();
        acrShell_NozzleAutomizationDialog_applyButton = new JButton();
        acrShell_NozzleAutomizationDialog_CancelButton = new JButton();
        acrShell_NozzleAutomizationDialog_helpButton = new JButton();

        setTitle(" Droplet Algorithm with Automization");
        // The title-bar close goes through closeDialog, which disposes the window, unlike Apply
        // and Cancel, which only hide it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        MainPanel.setLayout(new BorderLayout());

        // Fixed preferred size of 300 by 250 for the whole content, with the input frame and note
        // in the center and the buttons along the bottom.
        MainPanel.setPreferredSize(new Dimension(300, 250));
        CenterPanel.setLayout(new GridBagLayout());

        VariablePanel.setLayout(new GridBagLayout());

        VariablePanel.setBorder(new TitledBorder(new EtchedBorder(), "User Specified Droplet Algorithm", TitledBorder.LEFT, TitledBorder.TOP));


        VariablePanel.setPreferredSize(new Dimension(300, 104));
        massLabel.setText("Mass Flow Rate");
        GridBagConstraints g6 = new GridBagConstraints();
        g6.gridx = 0;
        // VariablePanel uses only rows 2 and 3; GridBagLayout gives empty rows no height, so the
        // two input rows sit directly under the titled border.
        g6.gridy = 2;
        g6.fill = GridBagConstraints.HORIZONTAL;
        g6.anchor = GridBagConstraints.EAST;
        g6.insets = new Insets(5,2,2,2);
        VariablePanel.add(massLabel, g6);
        massText.setColumns(4);
        massText.setName("massText");
        GridBagConstraints g9 = new GridBagConstraints();
        g9.gridx = 1;
        g9.gridy = 2;
        g9.fill = GridBagConstraints.HORIZONTAL;
        g9.anchor = GridBagConstraints.WEST;
        // A weightx of 1.0 lets the text field column take any extra width, while the label column
        // stays at its natural size.
        g9.weightx = 1.0;
        VariablePanel.add(massText, g9);
        noLabel.setText("No. of Individual Droplets");
        GridBagConstraints g10 = new GridBagConstraints();
        g10.gridx = 0;
        g10.gridy = 3;
        g10.anchor = GridBagConstraints.EAST;
        g10.insets = new Insets(5,2,2,2);
        VariablePanel.add(noLabel, g10);
        noText.setColumns(4);
        noText.setName("noText");
        GridBagConstraints g11 = new GridBagConstraints();
        g11.gridx = 1;
        g11.gridy = 3;
        g11.fill = GridBagConstraints.HORIZONTAL;
        g11.anchor = GridBagConstraints.WEST;
        g11.weightx = 1.0;
        VariablePanel.add(noText, g11);
        // In CenterPanel the input frame is row 1 and the note is row 2, so the note appears below
        // the fields.
        GridBagConstraints g8 = new GridBagConstraints();
        g8.gridx = 0;
        g8.gridy = 1;
        g8.fill = GridBagConstraints.HORIZONTAL;
        g8.insets = new Insets(1,5,1,5);
        CenterPanel.add(VariablePanel, g8);
        // The note is read-only wrapped text in red; it is shown for information and plays no part
        // in the command Apply builds.
        jTextArea1.setLineWrap(true);
        jTextArea1.setEditable(false);
        jTextArea1.setColumns(30);
        jTextArea1.setRows(5);
        jTextArea1.setForeground(new Color(255, 0, 0));
        jTextArea1.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextArea1.setText("NOTE: This Command requires special license from Vendorco. If user needs to use this command, the built-in droplet algorithm will be by-passed & User specified Algorithm will be activated.\n\nPlease Contact Vendorco at support@vendorco.example for further clarifications."); 
        jPanel1.add(jTextArea1);
        GridBagConstraints g16 = new GridBagConstraints();
        g16.gridx = 0;
        g16.gridy = 2;
        g16.fill = GridBagConstraints.BOTH;
        g16.insets = new Insets(1,5,1,5);
        CenterPanel.add(jPanel1, g16);
        MainPanel.add(CenterPanel, BorderLayout.CENTER);
        // Right-aligned flow keeps Apply, Cancel and Help together at the right edge in the order
        // they are added.
        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        acrShell_NozzleAutomizationDialog_applyButton.setText("Apply");
        acrShell_NozzleAutomizationDialog_applyButton.setName("acrShell_NozzleAutomizationDialog_applyButton");
        acrShell_NozzleAutomizationDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_NozzleAutomizationDialog_applyButtonActionPerformed(evt);
            }
        });
        
        BottomPanel.add(acrShell_NozzleAutomizationDialog_applyButton);
        
        acrShell_NozzleAutomizationDialog_CancelButton.setText("Cancel");
        acrShell_NozzleAutomizationDialog_CancelButton.setName("acrShell_NozzleAutomizationDialog_CancelButton");
        acrShell_NozzleAutomizationDialog_CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_NozzleAutomizationDialog_CancelButtonActionPerformed(evt);
            }
        });
        BottomPanel.add(acrShell_NozzleAutomizationDialog_CancelButton);
        
        // No action listener is added to Help here; the constructor passes this button to the
        // inherited help setup.
        acrShell_NozzleAutomizationDialog_helpButton.setText("Help");
        acrShell_NozzleAutomizationDialog_helpButton.setName("acrShell_NozzleAutomizationDialog_helpButton");
        BottomPanel.add(acrShell_NozzleAutomizationDialog_helpButton);
        
        MainPanel.add(BottomPanel, BorderLayout.SOUTH);
        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);
        pack();
    }//GEN-END:initComponents

    /**
     * Checks run mass first, then count, and each stops the handler at its first failure, leaving
     * the dialog open so the user can correct the entry. For mass "0.5" and count "100" the
     * message becomes " with q_fuel= 0.5 and 100 droplets ", spaces included. The trimmed text is
     * used as typed, not the parsed number, so "5e-1" stays "5e-1" in the command.
     */
    private void acrShell_NozzleAutomizationDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_NozzleAutomizationDialog_applyButtonActionPerformed
        NozzleAtomizationCommand eCmd = new NozzleAtomizationCommand();
        
        CommandPanel panel = _bean.getCommandPanel();
       
        // Trimming makes input of only spaces count as empty, which the check methods report as a
        // missing value rather than as a format error.
        String mass_str=massText.getText().trim();
        String no_str=noText.getText().trim();
        if(check_isDouble(mass_str)==1){
            return;
        }
        if(check_isInteger(no_str)==1){
            return;
        }
        String str1=" with q_fuel= "+ mass_str;
        String str2=" and "+ no_str+" droplets ";
        
        eCmd.setMessage(str1+str2);
        
        // After the panel receives the command, the dialog is hidden rather than disposed, so the
        // same instance can be shown again with its last values.
        panel.setCommandText("SSP",eCmd.generateFreeformCommand());
        this.setVisible(false);
        
    }
    
    /**
     * Returns 0 when the string parses as a Java int and 1 otherwise, after showing a message;
     * callers test for 1 and abort. An empty string gets "Enter the Value" through
     * showErrorMessage, while text such as "12.5", "abc" or "3000000000", which is above
     * Integer.MAX_VALUE, fails parseInt and gets a JOptionPane message. A null argument throws
     * inside the try, is caught and also returns 1.
     */
    public int  check_isInteger(String str){
        try{
            if(str.length()==0){
                this.showErrorMessage("Enter the Value");
                return 1;
            }
            // The parsed value is thrown away; the call is there only so that a bad format raises
            // an exception.
            new Integer(Integer.parseInt(str));
            return 0;
            
        }catch(Exception e){
            JOptionPane.showMessageDialog(this,"Enter Only Integer Values");
        }
        return 1;
    }
    /**
     * Same 0-for-valid, 1-for-invalid contract as check_isInteger, but using Double.parseDouble,
     * which accepts forms such as "2", "0.5" and "1e3", so all of these return 0.
     */
    public int  check_isDouble(String str){
        try{
            if(str.length()==0){
                this.showErrorMessage("Enter the Value");
                return 1;
            }
            new Double(Double.parseDouble(str));
            return 0;
            
        }catch(Exception e){
            JOptionPane.showMessageDialog(this,"Enter Only Integer or Real Values");
        }
        return 1;
    }
    
    
    
    private void acrShell_NozzleAutomizationDialog_CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_NozzleAutomizationDialog_CancelButtonActionPerformed
        // Hides the dialog without clearing the fields or sending anything to the command panel.
        this.setVisible(false);
        
    }//GEN-LAST:event_acrShell_NozzleAutomizationDialog_CancelButtonActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    private ButtonGroup measureRadioGroup;
    private JPanel MainPanel;
    private JPanel CenterPanel;
    private JPanel VariablePanel;
    private JLabel massLabel;
    /**
     * Mass flow rate text, which Apply checks as a double.
     */
    private JTextField massText;
    private JLabel noLabel;
    /**
     * Droplet count text, which Apply checks as an int.
     */
    private JTextField noText;
    private JPanel jPanel1;
    private JTextArea jTextArea1;
    private JPanel BottomPanel;
    private JButton acrShell_NozzleAutomizationDialog_applyButton;
    private JButton acrShell_NozzleAutomizationDialog_CancelButton;
    private JButton acrShell_NozzleAutomizationDialog_helpButton;
    
}
