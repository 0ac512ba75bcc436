/*
 * Asks for the initial simulation time and sends it to the shell as a command. Apply parses the
 * field as a double. Zero or a negative value is refused with a message box and a non-number with
 * the shell's error message, and both leave the dialog open. A valid value is written as "TIME at
 * start of simulations <value>" under "ALS" and the dialog is hidden. Cancel only hides, while
 * closing the window disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class TimeDialog extends acrDialog 
{
    // Variables declaration - do not modify
    private JPanel CentrePanel;
    private JPanel ButtonPanel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel jLabel2;
    private JPanel jPanel3;
    private JTextField timeTF;
    private JButton acrShell_TimeDialog_applyButton;
    private JButton acrShell_TimeDialog_cancelButton;
    private JButton acrShell_TimeDialog_helpButton;
    
    /**
     * Creates new form TimeDialog
     * @param p_shell The acrShell
     * @param bean The shell bean
     * @param p_visBean A reference to the VisualizerBean
     * @param modal A value to determine whether the dialog will be modal or not
     */
    public TimeDialog(acrShell p_shell, ShellBean bean, VisualizerBean p_visBean, boolean modal) 
    {
    	// The components must exist before packSpecial sizes the dialog and before the help button
    	// is handed to the inherited _helpButton for initHelp.
    	super(p_shell, bean, p_visBean, modal);
        initComponents();
        packSpecial();
        _helpButton = acrShell_TimeDialog_helpButton;
        initHelp("ZTIME");
    }

    /**
     * Builds a bordered centre panel with the label and the time field in one grid row, and the
     * Apply, Cancel and Help buttons right-aligned along the bottom.
     */
    private void initComponents() 
    {//GEN-BEGIN:initComponents
        CentrePanel = new JPanel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        timeTF = new JTextField();
        ButtonPanel = new JPanel();
        jPanel3 = new JPanel();
        acrShell_TimeDialog_applyButton = new JButton();
        acrShell_TimeDialog_cancelButton = new JButton();
        acrShell_TimeDialog_helpButton = new JButton();
        setTitle("Time");
        addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent evt) 
            {
                closeDialog(evt);
            }
        });

        CentrePanel.setLayout(new BorderLayout());
        CentrePanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        jPanel1.setLayout(new BorderLayout());
        jPanel2.setLayout(new GridBagLayout());
        jPanel2.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        jLabel2.setText("Specify initial simulation time: ");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 5);
        jPanel2.add(jLabel2, gridBagConstraints2);

        timeTF.setColumns(6);
        timeTF.setName("timeTF");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(0, 5, 0, 5);
        jPanel2.add(timeTF, gridBagConstraints3);

        jPanel1.add(jPanel2, BorderLayout.NORTH);
        CentrePanel.add(jPanel1, BorderLayout.CENTER);
        ButtonPanel.setLayout(new BorderLayout());
        acrShell_TimeDialog_applyButton.setText("Apply");
        acrShell_TimeDialog_applyButton.setName("acrShell_TimeDialog_applyButton");
        acrShell_TimeDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                acrShell_TimeDialog_applyButtonActionPerformed(evt);
            }
        }
        );

        jPanel3.add(acrShell_TimeDialog_applyButton);
        acrShell_TimeDialog_cancelButton.setText("Cancel");
        acrShell_TimeDialog_cancelButton.setName("acrShell_TimeDialog_cancelButton");
        acrShell_TimeDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                acrShell_TimeDialog_cancelButtonActionPerformed(evt);
            }
        }
        );

        jPanel3.add(acrShell_TimeDialog_cancelButton);
        acrShell_TimeDialog_helpButton.setText("Help");
        acrShell_TimeDialog_helpButton.setName("acrShell_TimeDialog_helpButton");
        // Help gets no listener here; the constructor passes it to the inherited help setup.
        jPanel3.add(acrShell_TimeDialog_helpButton);
        ButtonPanel.add(jPanel3, BorderLayout.EAST);
        CentrePanel.add(ButtonPanel, BorderLayout.SOUTH);
        getContentPane().add(CentrePanel, BorderLayout.CENTER);
        pack();
    }//GEN-END:initComponents

    private void acrShell_TimeDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) 
    {//GEN-FIRST:event_acrShell_TimeDialog_applyButtonActionPerformed
        if ( timeTF.getText() != null )
        {
            double time =0;
            try{
                // An empty or non-numeric entry throws NumberFormatException and is handled by the
                // catch below.
                time  = Double.parseDouble(timeTF.getText());
                // Rejects zero and negative times; the return keeps the dialog open so the value
                // can be corrected.
                if(time <=0){
                JOptionPane.showMessageDialog ( this, "Initial simulation Time can't be -ve or Zero ");
                return;
                }
            }      
        
            catch ( NumberFormatException nf )
            {
                _shell.showErrorMessage ( "Only +ve values are allowed as Time" );
                return;
            }
             // The double is appended in its Java text form, so an entry of "5" is written as
             // "TIME at start of simulations 5.0".
             String siminit = "TIME at start of simulations " + time  ;
            _shell.writeCommand ( "ALS", siminit );
            setVisible(false);
        }
    }//GEN-LAST:event_acrShell_TimeDialog_applyButtonActionPerformed
  
    private void acrShell_TimeDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acrShell_TimeDialog_cancelButtonActionPerformed
        // Cancel only hides the dialog, so the previously typed value is still in the field when
        // it is shown again.
        setVisible(false);
    }//GEN-LAST:event_acrShell_TimeDialog_cancelButtonActionPerformed

  
    
    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) 
    {//GEN-FIRST:event_closeDialog
        // Closing the window disposes the dialog, unlike Apply and Cancel, which only hide it.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    
}
