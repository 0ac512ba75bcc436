/*
 * Shows a dialog that takes a skewness threshold in degrees and passes it, as trimmed text, to
 * BfcGuiController.markCellsSkewed. Apply is the root pane's default button, so pressing Enter in
 * the text field also applies. After Apply the dialog stays open, so different thresholds can be
 * tried one after another. Close only hides the dialog, which keeps the instance and its typed
 * text for the next showing. The text is not parsed here; the raw string goes to the controller.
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

public class Skewness2DDialog extends javax.swing.JDialog {

    private BfcGuiController _bgc;    
    /**
     * Holds the last trimmed text sent to the controller, so callers can read what was applied.
     */
    public String _data;
    
    private JButton grid2da_gui_Skewness2DDialog_applyButton;
    private JButton grid2da_gui_Skewness2DDialog_cancelButton;
    private JLabel jLabelSkewness;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldSkewness;

    public Skewness2DDialog(Frame parent, BfcGuiController bgc, boolean modal)  {
        super(parent, modal);
        
        init(bgc);
    }
    
    public Skewness2DDialog(Dialog parent, BfcGuiController bgc, boolean modal)  {
        super(parent, modal);
        
        init(bgc);       
    }
    
    /**
     * Shared by both constructors; the default button can only be set after initComponents has
     * created the apply button.
     */
    private void init(BfcGuiController bgc) {
        _bgc = bgc;
        initComponents();
        getRootPane().setDefaultButton(grid2da_gui_Skewness2DDialog_applyButton);
    }
    
    private void initComponents()  {

        jPanel1 = new JPanel();
        jLabelSkewness = new JLabel();
        jTextFieldSkewness = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_Skewness2DDialog_applyButton = new JButton();
        grid2da_gui_Skewness2DDialog_cancelButton = new JButton();

        // Closing the window both runs closeDialog and, through DISPOSE_ON_CLOSE, disposes the
        // dialog, while the Close button only hides it.
        setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        setTitle("Skewness");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        }
        );

        jPanel1.setLayout(new java.awt.GridBagLayout());
        jPanel1.setBorder(new TitledBorder("Skewness"));
        jLabelSkewness.setText("Mark Cells with Skewness >= ? (degrees)");
        // The label takes the default grid cell and the field is placed in row 1 beneath it; fill
        // BOTH with 5-pixel insets makes both stretch to the column width.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);

        jPanel1.add(jLabelSkewness, gridBagConstraints1);
        jTextFieldSkewness.setName("jTextFieldSkewness");

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldSkewness, gridBagConstraints2);
 
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        grid2da_gui_Skewness2DDialog_applyButton.setText("Apply");
        grid2da_gui_Skewness2DDialog_applyButton.setName("grid2da_gui_Skewness2DDialog_applyButton");
        grid2da_gui_Skewness2DDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_Skewness2DDialog_applyButtonActionPerformed(evt);
            }
        }
        );

        jPanel2.add(grid2da_gui_Skewness2DDialog_applyButton);
        grid2da_gui_Skewness2DDialog_cancelButton.setText("Close");
        grid2da_gui_Skewness2DDialog_cancelButton.setName("grid2da_gui_Skewness2DDialog_cancelButton");
        grid2da_gui_Skewness2DDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_Skewness2DDialog_cancelButtonActionPerformed(evt);
            }
        }
        );

        jPanel2.add(grid2da_gui_Skewness2DDialog_cancelButton);
 
        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // pack must run first so that getSize returns the real size used for centering; for a
        // 1920x1080 screen and a 300x150 dialog the location is (810, 465).
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
  
    }
  
    /**
     * Hides without disposing, so the same dialog can be shown again with its previous input.
     */
    private void grid2da_gui_Skewness2DDialog_cancelButtonActionPerformed(ActionEvent evt) {
        
        setVisible(false);       
    }
  
    /**
     * Any exception from the controller is printed and the dialog stays open, so the user can edit
     * the value and retry.
     */
    private void grid2da_gui_Skewness2DDialog_applyButtonActionPerformed(ActionEvent evt) {
        
        try {
            markCellsSkewed();
        } catch( java.lang.Exception _e_ ) {
            
            _e_.printStackTrace();
        }
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {

        setVisible(false);
    }
    
    /**
     * Trims the field text, so " 45 " is sent as "45"; an empty field is sent as an empty string.
     */
    public void markCellsSkewed() {
        
        _data = jTextFieldSkewness.getText().trim();
        _bgc.markCellsSkewed(_data);
    }
}
