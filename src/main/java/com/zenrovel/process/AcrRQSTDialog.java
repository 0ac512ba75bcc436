/*
 * Builds a dialog that lists the dependent variables of the runner's shell bean, lets the user
 * pick some of them and a file name, and on Apply sends one "SAVE NOW" command through
 * ProcessRunner.acrRQST. Both constructors store the runner and then call init, which must read
 * the variable names before the components exist, because the list is created from that array.
 * Apply and Cancel both hide and dispose the dialog, but only Apply calls doApply first. A
 * successful doApply records the chosen file name for getCurrentSaveFileName.
 */
package com.zenrovel.process;

/**
*
* This dialog allows the user to request intermediate results
*
*/

final public class AcrRQSTDialog extends javax.swing.JDialog {
    /**
     * Runner that provides the variable names in init and receives the save command in doApply.
     */
    private ProcessRunner _p;
    /**
     * Names shown in the list; filled in init before initComponents, because the JList is built
     * over this array.
     */
    private String[] varList;
    /**
     * File name of the last command handed to the runner; stays null until doApply gets that far
     * once.
     */
    private String _currentSaveFileName;
    
    /** Creates new form AcrRQSTDialog */
    public AcrRQSTDialog(java.awt.Frame parent, boolean modal, ProcessRunner p) {
        super(parent, modal);
        _p = p;
        init();
    }
    
    /** Creates new form AcrRQSTDialog */
    public AcrRQSTDialog(java.awt.Dialog parent, boolean modal, ProcessRunner p) {
        super(parent, modal);
        _p = p;
        init();
    }
    
    /**
     * Lets code in this package learn which file the last requested dump was written to.
     */
    String getCurrentSaveFileName() {
        return _currentSaveFileName;
    }
    
    private void init() {
        // Must run before initComponents, which creates the variable list from varList; otherwise
        // varList would still be null.
        varList = _p.getShell().getShellBean().getDependentVariable();
        initComponents();
        
        // Pressing Enter anywhere in the dialog fires Apply.
        getRootPane().setDefaultButton(jButtonApply);
        
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jButtonApply = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        // JList's default selection mode lets the user choose several variables at once, and
        // getVariableList relies on that.
        jListVars = new javax.swing.JList(varList);
        jPanel5 = new javax.swing.JPanel();
        jTextFieldFileName = new javax.swing.JTextField();
        
        setTitle("Dump Intermediate Solution");
        // The window's close control does nothing, so the dialog only goes away through Apply or
        // Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        jLabel1.setText("Save Intermediate Solution");
        jPanel1.add(jLabel1);
        
        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);
        
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        
        jButtonApply.setText("Apply");
        jButtonApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });
        
        jPanel2.add(jButtonApply);
        
        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });
        
        jPanel2.add(jButtonCancel);
        
        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
        
        jPanel3.setLayout(new java.awt.GridBagLayout());
        
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 2, 2));
        
        jPanel4.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Choose Variables  "));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(250, 250));
        jScrollPane1.setViewportView(jListVars);
        
        jPanel4.add(jScrollPane1);
        
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(jPanel4, gridBagConstraints1);
        
        jPanel5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  File Name  "));
        jTextFieldFileName.setColumns(24);
        // Default name offered; doApply trims whatever is in the field when Apply is pressed.
        jTextFieldFileName.setText("intermediate.sav");
        jPanel5.add(jTextFieldFileName);
        
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        jPanel3.add(jPanel5, gridBagConstraints2);
        
        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);
        
        pack();
        // Centres the packed dialog on the screen; for example, a 1920x1080 screen and a 400x380
        // dialog give the location (760, 350).
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }//GEN-END:initComponents
    
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        setVisible(false);
        dispose();
    }//GEN-LAST:event_jButtonCancelActionPerformed
    
    /**
     * The dialog closes even when doApply returns false, for instance with no variable selected;
     * then nothing is sent and no message is shown.
     */
    private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
        doApply();
        setVisible(false);
        dispose();
    }//GEN-LAST:event_jButtonApplyActionPerformed
    
    /**
     * Returns true only after the command has been passed to the runner. It returns false for a
     * null runner, an empty selection, a blank file name, or any Throwable, which is printed and
     * not rethrown.
     */
    public boolean doApply() {
        
        try {
            
            if (null == _p) {
                return false;
            }
            
            int nver = jListVars.getSelectedValues().length;
            
            if (nver < 1) {
                return false;
            }
            
            String filename = null;
            filename = jTextFieldFileName.getText().trim();
            
            if (filename.length() < 1) {
                return false;
            }
            
            // Example: selecting U and V with file out.sav gives "SAVE NOW U V  on file
            // 'out.sav'", with two spaces before "on" because getVariableList leaves a trailing
            // space.
            String cmdString = "SAVE NOW " + getVariableList() + " on file '" + filename+"'";
            String[] cstring = {cmdString};
            // Recorded before the call, so the name is kept even if acrRQST then throws and false
            // is returned.
            _currentSaveFileName = filename;
            _p.acrRQST(cstring,null);
            return true;
            
        } catch(Throwable t) {
            t.printStackTrace();
        }
        
        return false;
    }
    
    /**
     * Joins the trimmed toString forms of the selected values in list order, each followed by one
     * space; with no selection it returns an empty string.
     */
    private String getVariableList() {
        String vlist = "";
        Object[] vobjs = jListVars.getSelectedValues();
        for (int i =0; i<vobjs.length; i++) {
            String vname = vobjs[i].toString().trim();
            vlist = vlist + vname + " ";
        }
        
        return vlist;
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonApply;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JList jListVars;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextFieldFileName;
    // End of variables declaration//GEN-END:variables
    
}
