/*
 * Shows a dialog that takes a skewness threshold in degrees for 3D cells and passes it as trimmed
 * text to BfcGuiController.markCells3D_Skew. Apply is the default button, so Enter applies as
 * well. A successful Apply hides the dialog, while Close and the window close button only hide it.
 * Because nothing is disposed, the instance and its text stay available for reuse.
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

public class Skewness3DDialog extends javax.swing.JDialog {

    private BfcGuiController _bgc;    
    /**
     * Holds the last trimmed text sent to the controller, so callers can read what was applied.
     */
    public String _data;
    
    private JButton grid2da_gui_Skewness3DDialog_applyButton;
    private JButton grid2da_gui_Skewness3DDialog_cancelButton;
    private JLabel jLabelSkewness;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldSkewness;
    
     public Skewness3DDialog(Frame parent, BfcGuiController bgc, boolean modal)  {
        super(parent, modal);
        
        init(bgc);
    }
    
    public Skewness3DDialog(Dialog parent, BfcGuiController bgc, boolean modal)  {
        super(parent, modal);
        
        init(bgc);       
    }
    
    /**
     * Shared by both constructors; setting the default button needs the apply button that
     * initComponents creates.
     */
    private void init(BfcGuiController bgc){
        
        _bgc = bgc;
        
        initComponents();
        
        getRootPane().setDefaultButton(grid2da_gui_Skewness3DDialog_applyButton);
     
    }
    
    private void initComponents()  {

        jPanel1 = new JPanel();
        jLabelSkewness = new JLabel();
        jTextFieldSkewness = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_Skewness3DDialog_applyButton = new JButton();
        grid2da_gui_Skewness3DDialog_cancelButton = new JButton();
        
        // No close operation is set here, so the JDialog default of hiding on close applies along
        // with closeDialog.
        setTitle("Input");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridBagLayout());
        
        jPanel1.setBorder(new TitledBorder("Skewness"));
 
        jLabelSkewness.setText("Mark Cells with Skewness >= ? (degrees)");

        // Puts the label in the first grid cell and the field in row 1 below it; fill BOTH with
        // 5-pixel insets stretches both to a common width.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);

        jPanel1.add(jLabelSkewness, gridBagConstraints);

        jTextFieldSkewness.setName("jTextFieldSkewness");

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;       
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);

        jPanel1.add(jTextFieldSkewness, gridBagConstraints2);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        grid2da_gui_Skewness3DDialog_applyButton.setText("Apply");
        grid2da_gui_Skewness3DDialog_applyButton.setName("grid2da_gui_Skewness3DDialog_applyButton");
        grid2da_gui_Skewness3DDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_Skewness3DDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_Skewness3DDialog_applyButton);

        grid2da_gui_Skewness3DDialog_cancelButton.setText("Close");
        grid2da_gui_Skewness3DDialog_cancelButton.setName("grid2da_gui_Skewness3DDialog_cancelButton");
        grid2da_gui_Skewness3DDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_Skewness3DDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_Skewness3DDialog_cancelButton);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // Centers after pack so getSize holds the packed size; for example, a 1280x800 screen and
        // a 320x140 dialog give a location of (480, 330).
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);

    }

    private void grid2da_gui_Skewness3DDialog_cancelButtonActionPerformed(ActionEvent evt) {
       
        setVisible(false);
    }

    /**
     * setVisible(false) comes after the call, so when the controller throws, the exception is
     * printed and the dialog stays open for correction.
     */
    private void grid2da_gui_Skewness3DDialog_applyButtonActionPerformed(ActionEvent evt) {
  
        try {
            markCells3D_Skew();
            setVisible(false);
        } catch( java.lang.Exception e ) {
            
            e.printStackTrace();
        }
    }

    private void closeDialog(WindowEvent evt) {

        setVisible(false);
    }
    
    /**
     * Sends the field text after trimming, so " 30 " becomes "30"; an empty field yields an empty
     * string.
     */
    public void markCells3D_Skew(){
        
        _data = jTextFieldSkewness.getText().trim();
        _bgc.markCells3D_Skew(_data);
    }
}
