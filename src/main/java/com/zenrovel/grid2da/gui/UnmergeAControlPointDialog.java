/*
 * Shows a small dialog with one text field in which the user types the (I,J) of a control point to
 * unmerge. Apply, which is also the default button so Enter triggers it, passes the trimmed text
 * to the controller's unMergeAControlPoint, and the text is also kept in the public _data field.
 * Close and the window's close box only hide the dialog, so the same instance can be shown again
 * with its field text kept. Exceptions from the unmerge are printed and the dialog stays open.
 */
package com.zenrovel.grid2da.gui;

public class UnmergeAControlPointDialog  extends javax.swing.JDialog  
{

     /**
      * Controller that performs the unmerge; it is stored in init_0 before the components are
      * built.
      */
     private com.zenrovel.grid2da.gui.BfcGuiController _bgc; 
     public UnmergeAControlPointDialog(java.awt.Frame parent, 
		com.zenrovel.grid2da.gui.BfcGuiController bgc, boolean modal) 
     {
        super(parent, modal);
        init_0(bgc); 
    }  
    public UnmergeAControlPointDialog(java.awt.Dialog parent,
		com.zenrovel.grid2da.gui.BfcGuiController bgc, boolean modal) {
        super(parent, modal);
        init_0(bgc); 
    }  
     
     /**
      * Shared by both constructors, so the dialog is set up the same way for a Frame or a Dialog
      * parent.
      */
     private void init_0(com.zenrovel.grid2da.gui.BfcGuiController bgc) {
        _bgc=bgc; 		
        initComponents();
        // Making Apply the root pane's default button lets Enter in the text field trigger the
        // unmerge.
        getRootPane().setDefaultButton(grid2da_gui_UnmergeAControlPointDialog_applyButton);
    }  
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new javax.swing.JPanel();
        jLabelMergeAControlPoint = new javax.swing.JLabel();
        jTextFieldUnMergeAControlPoint = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        grid2da_gui_UnmergeAControlPointDialog_applyButton = new javax.swing.JButton();
        grid2da_gui_UnmergeAControlPointDialog_cancelButton = new javax.swing.JButton();

        setTitle("UnMerge a Control Point");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(new javax.swing.border.TitledBorder("Unmerge A Control Point"));
        jLabelMergeAControlPoint.setText("Unmerge Control Point (I,J) = ?");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jLabelMergeAControlPoint, gridBagConstraints1);

        jTextFieldUnMergeAControlPoint.setName("jTextFieldUnMergeAControlPoint");
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldUnMergeAControlPoint, gridBagConstraints11);

        getContentPane().add(jPanel1, "Center");

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        grid2da_gui_UnmergeAControlPointDialog_applyButton.setText("Apply");
        grid2da_gui_UnmergeAControlPointDialog_applyButton.setName("grid2da_gui_UnmergeAControlPointDialog_applyButton");
        grid2da_gui_UnmergeAControlPointDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_UnmergeAControlPointDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_UnmergeAControlPointDialog_applyButton);

        grid2da_gui_UnmergeAControlPointDialog_cancelButton.setText("Close");
        grid2da_gui_UnmergeAControlPointDialog_cancelButton.setName("grid2da_gui_UnmergeAControlPointDialog_cancelButton");
        grid2da_gui_UnmergeAControlPointDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_UnmergeAControlPointDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_UnmergeAControlPointDialog_cancelButton);

        getContentPane().add(jPanel2, "South");

        pack();
        // Centres the packed dialog: a 1920x1080 screen and a 300x150 dialog place it at (810,
        // 465).
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }//GEN-END:initComponents

    private void grid2da_gui_UnmergeAControlPointDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_grid2da_gui_UnmergeAControlPointDialog_cancelButtonActionPerformed
    {
    	// Hides without disposing, so the field keeps its text when the dialog is shown again.
    	setVisible(false);
    }//GEN-LAST:event_grid2da_gui_UnmergeAControlPointDialog_cancelButtonActionPerformed
    private void grid2da_gui_UnmergeAControlPointDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_grid2da_gui_UnmergeAControlPointDialog_applyButtonActionPerformed
    {
    	// Any exception thrown by the unmerge is printed and swallowed, so the dialog stays open
    	// for another try.
    	try {
    		unMergeControlPoint();
    	}
    	catch(Exception err) { err.printStackTrace();}
    }//GEN-LAST:event_grid2da_gui_UnmergeAControlPointDialog_applyButtonActionPerformed
     
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
    {
    	// Like Close, this only hides the dialog.
    	setVisible(false);
      }//GEN-LAST:event_closeDialog
    
    /**
     * Holds the trimmed text of the last Apply; no check is made here, so whatever was typed goes
     * to the controller.
     */
    public String _data;
 
    public void unMergeControlPoint()
    {
    	_data = jTextFieldUnMergeAControlPoint.getText().trim();
    	_bgc.unMergeAControlPoint(_data);
    }    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel jLabelMergeAControlPoint;
    private javax.swing.JTextField jTextFieldUnMergeAControlPoint;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JButton grid2da_gui_UnmergeAControlPointDialog_applyButton;
    private javax.swing.JButton grid2da_gui_UnmergeAControlPointDialog_cancelButton;
    // End of variables declaration//GEN-END:variables

    
}
