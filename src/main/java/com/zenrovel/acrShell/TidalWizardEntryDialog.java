/*
 * Entry dialog of the tidal setup wizard: it asks whether the problem is steady or unsteady, with
 * unsteady preselected. On Apply it records the choice globally through Main, hides itself and
 * starts the wizard through the shell. The constructor builds the form, attaches context help with
 * ID "WelcomeT" to the Help button through the shell's help broker, and makes Apply the default
 * button so that Enter triggers it. The window's close button does nothing; Cancel asks for
 * confirmation and hides the dialog only on Yes.
 */
package com.zenrovel.acrShell;

import java.awt.Frame;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class TidalWizardEntryDialog extends acrDialog {
    private JPanel jPanelApply;
    private JPanel jPanelTitle;
    private JPanel jPanelCenter;
    private JPanel jPanel1;
    private JButton acrShell_TidalWizardEntryDialog_applyButton;
    private JButton acrShell_TidalWizardEntryDialog_cancelButton;
    private JButton acrShell_TidalWizardEntryDialog_helpButton;
    private JLabel jLabel1;
    private ButtonGroup buttonGroup1;
    private JRadioButton jRadioButtonSteadyState;
    private JRadioButton jRadioButtonUnsteady;
    
    
    /** Creates new form TidalWizardEntryDialog */
    public TidalWizardEntryDialog(Frame parent, boolean modal, acrShell shell) {
        // The dialog is always built non-modal, with the shell as owner and no shell or visualizer
        // bean; the parent and modal arguments do not affect it.
        super(shell, null, null, false);
        
        this.initComponents();
        String buttonHelpID = "WelcomeT";
        // If the help broker cannot be reached, the error is printed and the dialog stays usable,
        // with a Help button that does nothing.
        try {
            this._shell.getHelpBroker().enableHelpOnButton(this.acrShell_TidalWizardEntryDialog_helpButton, buttonHelpID, null);
        } catch (Exception e){
            e.printStackTrace();
        }
        this.getRootPane().setDefaultButton(this.acrShell_TidalWizardEntryDialog_applyButton);
    }
    
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        jPanelApply = new JPanel();
        acrShell_TidalWizardEntryDialog_applyButton = new JButton();
        acrShell_TidalWizardEntryDialog_cancelButton = new JButton();
        acrShell_TidalWizardEntryDialog_helpButton = new JButton();
        jPanelTitle = new JPanel();
        jLabel1 = new JLabel();
        jPanelCenter = new JPanel();
        jPanel1 = new JPanel();
        jRadioButtonSteadyState = new JRadioButton();
        jRadioButtonUnsteady = new JRadioButton();
        setTitle("Tidal Wizard");
        // The window's close button is ignored, so the dialog can be dismissed only through Cancel
        // with confirmation, or through Apply.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        jPanelApply.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        
        acrShell_TidalWizardEntryDialog_applyButton.setText("Apply");
        acrShell_TidalWizardEntryDialog_applyButton.setName("acrShell_TidalWizardEntryDialog_applyButton");
        acrShell_TidalWizardEntryDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_TidalWizardEntryDialog_applyButtonActionPerformed(evt);
            }
        });
        
        jPanelApply.add(acrShell_TidalWizardEntryDialog_applyButton);
        
        acrShell_TidalWizardEntryDialog_cancelButton.setText("Cancel");
        acrShell_TidalWizardEntryDialog_cancelButton.setName("acrShell_TidalWizardEntryDialog_cancelButton");
        acrShell_TidalWizardEntryDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_TidalWizardEntryDialog_cancelButtonActionPerformed(evt);
            }
        });
        
        jPanelApply.add(acrShell_TidalWizardEntryDialog_cancelButton);
        
        acrShell_TidalWizardEntryDialog_helpButton.setText("Help");
        acrShell_TidalWizardEntryDialog_helpButton.setName("acrShell_TidalWizardEntryDialog_helpButton");
        jPanelApply.add(acrShell_TidalWizardEntryDialog_helpButton);
        
        getContentPane().add(jPanelApply, java.awt.BorderLayout.SOUTH);
        
        jLabel1.setText("Welcome to the TIDAL problem setup wizard");
        jPanelTitle.add(jLabel1);
        
        getContentPane().add(jPanelTitle, java.awt.BorderLayout.NORTH);
        
        jPanelCenter.setLayout(new java.awt.GridBagLayout());
        
        // The centre panel keeps at least 198 by 100 pixels, so the titled radio box has room
        // around it.
        jPanelCenter.setPreferredSize(new java.awt.Dimension(198, 100));
        jPanelCenter.setMinimumSize(new java.awt.Dimension(198, 100));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));
        
        jPanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Steady or Unsteady Problem  "));
        jRadioButtonSteadyState.setText("Steady State Problem");
        buttonGroup1.add(jRadioButtonSteadyState);
        jPanel1.add(jRadioButtonSteadyState);
        
        // Unsteady is preselected, so pressing Apply or Enter without changing anything leads to
        // Main.setTransient.
        jRadioButtonUnsteady.setSelected(true);
        jRadioButtonUnsteady.setText("Unsteady Problem");
        buttonGroup1.add(jRadioButtonUnsteady);
        jPanel1.add(jRadioButtonUnsteady);
        
        jPanelCenter.add(jPanel1, new java.awt.GridBagConstraints());
        
        getContentPane().add(jPanelCenter, java.awt.BorderLayout.CENTER);
        
        pack();
        // The dialog is centred by hand after pack has fixed its size; for example, on a 1920 by
        // 1080 screen a 300 by 200 dialog is placed at (810, 440).
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }
    
    private void acrShell_TidalWizardEntryDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Only YES hides the dialog; No, or closing the confirmation box, leaves the wizard entry
        // open. Hiding here neither disposes the dialog nor starts the wizard.
        int option = JOptionPane.showConfirmDialog(this, "Are you sure you want to cancel the wizard?",
        "Wizard Cancel Confirm", JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        null);
        
        if (JOptionPane.YES_OPTION  == option){
            this.setVisible(false);
        }
    }
    
    private void acrShell_TidalWizardEntryDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Exactly one of the two global modes is set, depending on which button is selected; the
        // grouped buttons ensure there is always one selection, starting from Unsteady.
        if (this.jRadioButtonSteadyState.isSelected()){
            com.zenrovel.acrShell.Main.setSteadyState();
        } else {
            com.zenrovel.acrShell.Main.setTransient();
        }
        
        // The entry dialog is hidden before the shell's initWizard is called, so the wizard starts
        // with this dialog already off screen.
        this.setVisible(false);
        this._shell.initWizard();
    }
    
    
}
