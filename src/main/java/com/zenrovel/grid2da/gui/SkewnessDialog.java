/*
 * Shows a dialog that takes a skewness threshold for triangles and passes it as trimmed text to
 * BfcGuiController.calculateSkewness. Apply is the default button, so Enter in the field also
 * applies. The dialog stays open after Apply, so several thresholds can be tried in turn. Close
 * and the window close button only hide it, which keeps the instance and its typed value for the
 * next display.
 */
package com.zenrovel.grid2da.gui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class SkewnessDialog extends javax.swing.JDialog {

    private BfcGuiController _bgc;    
    /**
     * Holds the last trimmed text sent to the controller, so callers can read what was applied.
     */
    public String _data;
    
    private JButton grid2da_gui_SkewnessDialog_applyButton;
    private JButton grid2da_gui_SkewnessDialog_cancelButton;
    private JLabel jLabelSkewness;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldSkewness;

    public SkewnessDialog(Frame parent, BfcGuiController bgc, boolean modal)  {
        super(parent, modal);
        
        init(bgc);
    }
    
    public SkewnessDialog(Dialog parent, BfcGuiController bgc, boolean modal)  {
        super(parent, modal);
        
        init(bgc);       
    }
    /**
     * Shared by both constructors; the default button can only be set once initComponents has
     * created it.
     */
    private void init(BfcGuiController bgc){
        
        _bgc = bgc;
        
        initComponents();
        
        getRootPane().setDefaultButton(grid2da_gui_SkewnessDialog_applyButton);
     
    }
    
    private void initComponents()  {

        jPanel1 = new JPanel();
        jLabelSkewness = new JLabel();
        jTextFieldSkewness = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_SkewnessDialog_applyButton = new JButton();
        grid2da_gui_SkewnessDialog_cancelButton = new JButton();
        // With no close operation set, the JDialog default hides the window on close, the same
        // thing closeDialog does.
        setTitle(" Skewness ");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(new TitledBorder(" Skewness "));
 
        jLabelSkewness.setText("Mark triangles with skewness >= ?");

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);

        jPanel1.add(jLabelSkewness, gridBagConstraints1);

        jTextFieldSkewness.setName("jTextFieldSkewness");

        // Places the text field in row 1 below the label's default cell; fill BOTH and 5-pixel
        // insets match the two widths.
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;       
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);

        jPanel1.add(jTextFieldSkewness, gridBagConstraints3);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        grid2da_gui_SkewnessDialog_applyButton.setText("Apply");
        grid2da_gui_SkewnessDialog_applyButton.setName("grid2da_gui_SkewnessDialog_applyButton");
        grid2da_gui_SkewnessDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_SkewnessDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_SkewnessDialog_applyButton);

        grid2da_gui_SkewnessDialog_cancelButton.setText("Close");
        grid2da_gui_SkewnessDialog_cancelButton.setName("grid2da_gui_SkewnessDialog_cancelButton");
        grid2da_gui_SkewnessDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_SkewnessDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_SkewnessDialog_cancelButton);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // pack comes before centering so getSize is the real size; a 1024x768 screen and a 280x130
        // dialog give (372, 319).
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);

    }

    private void grid2da_gui_SkewnessDialog_cancelButtonActionPerformed(ActionEvent evt) {
       
        setVisible(false);
    }
    
    /**
     * Exceptions from the controller are printed and the dialog stays open, so a bad value can be
     * edited and applied again.
     */
    private void grid2da_gui_SkewnessDialog_applyButtonActionPerformed(ActionEvent evt) {
  
        try {
            calculateSkewness();
        } catch( java.lang.Exception e ) {
            
            e.printStackTrace();
        }
    }

    private void closeDialog(WindowEvent evt) {

        setVisible(false);
    }
    
    /**
     * Trims the field text before sending, so " 0.5 " becomes "0.5"; an empty field sends an empty
     * string.
     */
    public void calculateSkewness(){
        
        _data = jTextFieldSkewness.getText().trim();
        _bgc.calculateSkewness(_data);
    }
}
