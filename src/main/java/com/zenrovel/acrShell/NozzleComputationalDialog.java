/*
 * Collects how often spray droplet computation runs and turns it into a free-form command for the
 * shell's command panel. The form starts with a frequency of 10 and a step range from 1 to 999999;
 * the two step fields stay disabled until the override checkbox is selected. Apply checks the
 * frequency as an integer, checks the step fields only when overriding, joins the pieces into one
 * message, sends the generated command to the panel under "SSP" and hides the dialog. Enter
 * triggers Apply because it is the root pane's default button; Cancel hides, and closing the
 * window hides and disposes.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.NozzleComputationalCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * User Interafce for Nozzle Computations in Spray.
 *
 */
public class NozzleComputationalDialog extends acrDialog{
    
    /**
     * setDefaultButton and the help wiring both need buttons that initComponents creates, so they
     * must come after that call or they would receive null.
     */
    public NozzleComputationalDialog(acrShell parentApp, ShellBean bean, 
    VisualizerBean aVisualizerBean, boolean appMode){
        super(parentApp, bean, aVisualizerBean, appMode);    
        initComponents();
        getRootPane().setDefaultButton(acrShell_NozzleComputationalDialog_applyButton);
        packSpecial();
        /* setting up the dialog box help linkage */
        _helpButton = acrShell_NozzleComputationalDialog_helpButton;
        initHelp("ZNOZZ");
        
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        initialLabel = new JLabel();
        initialText = new JTextField();
        intervalLabel = new JLabel();
        intervalText = new JTextField();
        finalLabel = new JLabel();
        finalText = new JTextField();
        jCheckBoxTime = new JCheckBox();
        jCheckBoxDefaultSteps = new JCheckBox();
        BottomPanel = new JPanel();
        acrShell_NozzleComputationalDialog_applyButton = new JButton();
        acrShell_NozzleComputationalDialog_cancelButton = new JButton();
        acrShell_NozzleComputationalDialog_helpButton = new JButton();
        jPanel1 = new JPanel();
        jTextArea1 = new JTextArea();
        
        setTitle("Nozzle Computational Properties");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        // MainPanel stacks three GridBag rows: the parameter frame on top, the note in row 1 and
        // the buttons in row 2.
        MainPanel.setLayout(new GridBagLayout());
        
        MainPanel.setPreferredSize(new Dimension(400, 400));
        
        CenterPanel.setLayout(new GridBagLayout());
        
        
        CenterPanel.setBorder(new TitledBorder(new EtchedBorder(), "Spray Computation Frequency Parameters", TitledBorder.LEFT, TitledBorder.TOP));
        
        
        // CenterPanel rows are: 0 frequency, 1 TIME checkbox, 2 override checkbox across both
        // columns, 3 first step, 4 final step.
        CenterPanel.setPreferredSize(new Dimension (370, 150));
        initialLabel.setText("Frequency value (Step or Time Interval) ");
        GridBagConstraints g29 = new GridBagConstraints();
        g29.gridx = 0;
        g29.gridy = 0;
        g29.fill = GridBagConstraints.HORIZONTAL;
        g29.anchor = GridBagConstraints.WEST;
        g29.insets = new Insets(2,5,2,2);
        CenterPanel.add(initialLabel, g29);
        
        initialText.setColumns(4);
        // These starting values, 10, 1 and 999999, are the ones Apply uses when the user leaves
        // them untouched.
        initialText.setText("10");
        initialText.setName("initialText");
        GridBagConstraints g30 = new GridBagConstraints();
        g30.gridx = 1;
        g30.gridy = 0;
        g30.fill = GridBagConstraints.HORIZONTAL;
        g30.anchor = GridBagConstraints.WEST;
        g30.insets = new Insets(2,2,2,2);
        CenterPanel.add(initialText, g30);
        
        intervalLabel.setText("First Computational Step");
        GridBagConstraints g31 = new GridBagConstraints();
        g31.gridx = 0;
        g31.gridy = 3;
        g31.fill = GridBagConstraints.HORIZONTAL;
        // The larger left inset of 15 indents the step labels under the override checkbox that
        // controls them.
        g31.insets = new Insets(2,15,2,2);
        g31.anchor = GridBagConstraints.WEST;
        CenterPanel.add(intervalLabel, g31);
        
        intervalText.setColumns(4);
        intervalText.setText("1");
        intervalText.setName("intervalText");
        // Disabled at start; jCheckBoxDefaultStepsActionPerformed enables it together with
        // finalText.
        intervalText.setEnabled(false);
        GridBagConstraints g32 = new GridBagConstraints();
        g32.gridx = 1;
        g32.gridy = 3;
        g32.fill = GridBagConstraints.HORIZONTAL;
        g32.insets = new Insets(2,2,2,2);
        g32.anchor = GridBagConstraints.WEST;
        CenterPanel.add(intervalText, g32);
        
        finalLabel.setText("Final Computational Step");
        GridBagConstraints g33 = new GridBagConstraints();
        g33.gridx = 0;
        g33.gridy = 4;
        g33.fill = GridBagConstraints.HORIZONTAL;
        g33.insets = new Insets(2,15,2,2);
        g33.anchor = GridBagConstraints.WEST;
        CenterPanel.add(finalLabel, g33);
        
        finalText.setColumns(4);
        finalText.setText("999999");
        finalText.setName("finalText");
        finalText.setEnabled(false);
        GridBagConstraints g34 = new GridBagConstraints();
        g34.gridx = 1;
        g34.gridy = 4;
        g34.fill = GridBagConstraints.HORIZONTAL;
        g34.insets = new Insets(2,2,2,2);
        g34.anchor = GridBagConstraints.WEST;
        CenterPanel.add(finalText, g34);
        
        jCheckBoxTime.setText("TIME Modifier");
        jCheckBoxTime.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxTimeActionPerformed(evt);
            }
        });
        
        GridBagConstraints g35 = new GridBagConstraints();
        g35.gridx = 0;
        g35.gridy = 1;
        g35.fill = GridBagConstraints.HORIZONTAL;
        g35.insets = new Insets(2,5,2,2);
        CenterPanel.add(jCheckBoxTime, g35);
        
        jCheckBoxDefaultSteps.setText("Defaults Computational Steps OverRiding");
        jCheckBoxDefaultSteps.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxDefaultStepsActionPerformed(evt);
            }
        });
        
        GridBagConstraints g39 = new GridBagConstraints();
        g39.gridx = 0;
        g39.gridy = 2;
        // Spanning two columns lets the long checkbox label use the full width instead of sizing
        // the label column to fit it alone.
        g39.gridwidth = 2;
        g39.fill = GridBagConstraints.HORIZONTAL;
        g39.insets = new Insets(2,5,2,2);
        CenterPanel.add(jCheckBoxDefaultSteps, g39);
        
        // Default constraints use relative placement, and as the first component added to
        // MainPanel the frame lands in the top-left cell.
        GridBagConstraints g26 = new GridBagConstraints();
        MainPanel.add(CenterPanel, g26);
        
        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        acrShell_NozzleComputationalDialog_applyButton.setText("Apply");
        acrShell_NozzleComputationalDialog_applyButton.setName("acrShell_NozzleComputationalDialog_applyButton");
        acrShell_NozzleComputationalDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_NozzleComputationalDialog_applyButtonActionPerformed(evt);
            }
        });
        
        BottomPanel.add(acrShell_NozzleComputationalDialog_applyButton);
        
        acrShell_NozzleComputationalDialog_cancelButton.setText("Cancel");
        acrShell_NozzleComputationalDialog_cancelButton.setName("acrShell_NozzleComputationalDialog_cancelButton");
        acrShell_NozzleComputationalDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_NozzleComputationalDialog_cancelButtonActionPerformed(evt);
            }
        });
        
        BottomPanel.add(acrShell_NozzleComputationalDialog_cancelButton);
        
        acrShell_NozzleComputationalDialog_helpButton.setText("Help");
        acrShell_NozzleComputationalDialog_helpButton.setName("acrShell_NozzleComputationalDialog_helpButton");
        BottomPanel.add(acrShell_NozzleComputationalDialog_helpButton);
        
        GridBagConstraints g27 = new GridBagConstraints();
        g27.gridx = 0;
        g27.gridy = 2;
        g27.fill = GridBagConstraints.HORIZONTAL;
        MainPanel.add(BottomPanel, g27);

        // Wrapped blue note text explaining the defaults; Apply does not read it.
        jTextArea1.setLineWrap(true);
        jTextArea1.setColumns(30);
        jTextArea1.setRows(3);
        jTextArea1.setForeground(new Color(0,51, 255));
        jTextArea1.setText("NOTE: The default frequency for droplet computation is 10. If TIME modifier is selected, then this frequency value can be interpreted as time interval between successive computations. "+
                "\nDefault computational first step is 1 and last step is maximum. If user needs to change the default values, user can override the defaults using above options.\n");  
        jPanel1.add(jTextArea1);
        GridBagConstraints g40 = new GridBagConstraints();
        g40.gridx = 0;
        g40.gridy = 1;
        g40.fill = GridBagConstraints.BOTH;
        MainPanel.add(jPanel1, g40);
        
        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);
        pack();
    }//GEN-END:initComponents
    
    
    /**
     * Both step fields follow the override checkbox together; disabling them keeps their text, but
     * Apply ignores it unless the box is selected.
     */
    private void jCheckBoxDefaultStepsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxDefaultStepsActionPerformed
        boolean selected = jCheckBoxDefaultSteps.isSelected();
        intervalText.setEnabled(selected);
        finalText.setEnabled(selected);
    }//GEN-LAST:event_jCheckBoxDefaultStepsActionPerformed
    
    private void jCheckBoxTimeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxTimeActionPerformed
        boolean selected = jCheckBoxDefaultSteps.isSelected();
        intervalText.setEnabled(selected);
        finalText.setEnabled(selected);
    }//GEN-LAST:event_jCheckBoxTimeActionPerformed
    
    private void acrShell_NozzleComputationalDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_NozzleComputationalDialog_cancelButtonActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_acrShell_NozzleComputationalDialog_cancelButtonActionPerformed
    
    /**
     * With the defaults left and only TIME ticked, the message is "V_frq=10 using TIME Modifier".
     * With override also ticked and steps "1" and "500", it becomes "V_frq=10 using TIME Modifier
     * Start at Step No.= 1 and End at Step No.= 500". Any failed check returns at once and leaves
     * the dialog open.
     */
    private void acrShell_NozzleComputationalDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_NozzleComputationalDialog_applyButtonActionPerformed
        NozzleComputationalCommand eCmd = new NozzleComputationalCommand();
        
        CommandPanel panel = _bean.getCommandPanel();
        
        String init_str=initialText.getText().trim();
        
        String str1="";
        String str2="";
        String str3="";
        // The frequency must be an integer whether or not TIME is selected, so a time interval
        // such as "0.5" is rejected here.
        if(check_isInteger(init_str)==1){
            return;
        }
        
        String freq_str="V_frq="+init_str;
        if(jCheckBoxTime.isSelected()){
            
            str3=" using TIME Modifier";
        }
        
        // The step fields are read and checked only when overriding; start is checked before end,
        // and the first failure stops the handler.
        if(jCheckBoxDefaultSteps.isSelected()){
            String inter_str=intervalText.getText().trim();
            String fin_str=finalText.getText().trim();
            if(check_isInteger(inter_str)==1){
                return;
            }
            if(check_isInteger(fin_str)==1){
                return;
            }
            str1=" Start at Step No.= "+ inter_str;
            str2=" and End at Step No.= "+ fin_str;
        }
        
        // Pieces join in the order frequency, TIME wording, start, end; the empty strings drop out
        // when their option is off.
        eCmd.setMessage(freq_str+str3+str1+str2);
        
        // The dialog is hidden, not disposed, so reopening shows the last entered values and
        // checkbox states.
        panel.setCommandText("SSP",eCmd.generateFreeformCommand());
        this.setVisible(false);
        
    }//GEN-LAST:event_acrShell_NozzleComputationalDialog_applyButtonActionPerformed
    
    /**
     * Returns 0 when the trimmed text parses as a Java int and 1 otherwise, after a message:
     * "Enter the Value" through showErrorMessage for an empty string, or a JOptionPane notice for
     * text such as "7.5" or a value beyond the int range.
     */
    public int  check_isInteger(String str){
        try{
            if(str.length()==0){
                this.showErrorMessage("Enter the Value");
                return 1;
            }
            // Only the exception matters here; the parsed value is discarded.
            new Integer(Integer.parseInt(str));
            return 0;
            
        }catch(Exception e){
            JOptionPane.showMessageDialog(this,"Enter Only Integer Values");
        }
        return 1;
    }
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    private JPanel MainPanel;
    private JPanel CenterPanel;
    private JLabel initialLabel;
    private JTextField initialText;
    private JLabel intervalLabel;
    private JTextField intervalText;
    private JLabel finalLabel;
    private JTextField finalText;
    /**
     * Its state is read only by Apply, which adds " using TIME Modifier" when it is selected.
     */
    private JCheckBox jCheckBoxTime;
    /**
     * Gates both the enabled state of the step fields and whether Apply includes them in the
     * message.
     */
    private JCheckBox jCheckBoxDefaultSteps;
    private JPanel BottomPanel;
    private JButton acrShell_NozzleComputationalDialog_applyButton;
    private JButton acrShell_NozzleComputationalDialog_cancelButton;
    private JButton acrShell_NozzleComputationalDialog_helpButton;
    private JPanel jPanel1;
    private JTextArea jTextArea1;
    
}
