package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.intVector;

import java.util.StringTokenizer;

/**
 * The modal flag goes straight to JDialog, so with true, showing the dialog blocks the code that
 * showed it until Close hides it again.
 */
public final class ManualMapperTopologyToGeometryDialog extends javax.swing.JDialog {
    /**
     * Starts false, is set true only by doClose, and is reset to false at the start of every
     * doApply, so it reflects the last of the two buttons pressed.
     */
    private boolean _isCancelled = false;
    /**
     * Defaults to true, which matches the I-face radio button being selected when the dialog
     * opens; getData overwrites it from the radio state.
     */
    private boolean _iFace = true;
    private int _INumber = 0;
    private int _JNumber = 0;
    /**
     * getData calls clear and set on this same object rather than assigning a new one, so a
     * reference taken from the getter refers to the object that later parses modify.
     */
    private intVector _geometryVertexData = new intVector();
    /**
     * Set once in init_0 and used only by doApply after a successful parse.
     */
    private BfcGuiController _bfcGuiController;
    
    /**
     * Constructor for a frame owner; passes the owner and modal flag to JDialog and then finishes
     * in init_0.
     */
    public ManualMapperTopologyToGeometryDialog(java.awt.Frame parent, BfcGuiController bfcGuiController , boolean modal) {
        super(parent, modal);
        init_0(bfcGuiController);
    }
    
    /**
     * Same as the frame constructor but for a dialog owner, so this dialog can be opened from
     * another dialog.
     */
    public ManualMapperTopologyToGeometryDialog(java.awt.Dialog parent, BfcGuiController bfcGuiController , boolean modal) {
        super(parent, modal);
        init_0(bfcGuiController);
    }
    
    /**
     * Stores the controller, then builds, packs and centres the components; both constructors end
     * here.
     */
    private void init_0(BfcGuiController bfcGuiController) {
        _bfcGuiController = bfcGuiController;
        initComponents();
    }
    
    /**
     * True when the last getData call read the I-face panel, false when it read the J-face panel.
     */
    public boolean isIFace() {
        return _iFace;
    }
    
    public int getINumber() {
        return _INumber;
    }
    
    public int getJNumber() {
        return _JNumber;
    }
    
    /**
     * Returns the field itself, not a copy, so the caller sees the same object getData refills.
     */
    public intVector getGeometryVertexData() {
        return _geometryVertexData;
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton = new javax.swing.JButton();
        grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jRadioButtonIFace = new javax.swing.JRadioButton();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldIFaceILine = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldIFaceJVertex = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldDataI = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jRadioButtonJFace = new javax.swing.JRadioButton();
        jLabel6 = new javax.swing.JLabel();
        jTextFieldJFaceJLine = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jTextFieldJFaceIVertex = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jTextFieldDataJ = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        
        setTitle("Manually Map Un-mapped Topology to Geometry");
        // The window-frame close button does not hide the dialog by itself; the Close button,
        // through doClose, sets the cancelled flag and hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        
        
        // Right-aligned flow, so Apply and Close sit together at the lower right in the order they
        // are added.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        
        
        grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton.setText("Apply");
        grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton.setName("grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton");
        grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButtonActionPerformed(evt);
            }
        });
        
        jPanel1.add(grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton);
        
        
        grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton.setText("Close");
        grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton.setName("grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton");
        grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButtonActionPerformed(evt);
            }
        });
        
        jPanel1.add(grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton);
        
        
        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);
        
        
        // Two equal rows, one per face panel, 5 pixels apart vertically.
        jPanel2.setLayout(new java.awt.GridLayout(2, 1, 0, 5));
        
        
        jPanel3.setLayout(new java.awt.GridBagLayout());
        
        
        jPanel3.setBorder(new javax.swing.border.EtchedBorder());
        jRadioButtonIFace.setSelected(true);
        jRadioButtonIFace.setText("Manually Merge an unmapped I Face of Topology");
        buttonGroup1.add(jRadioButtonIFace);
        
        jRadioButtonIFace.setName("jRadioButtonIFace");
        jRadioButtonIFace.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonIFaceActionPerformed(evt);
            }
        });
        
        // Cell layout of each face panel: row 0 holds the radio button across three columns, rows
        // 1 and 2 pair a label, a number field and a trailing label, rows 3 to 5 hold
        // instructions, row 6 holds the vertex list field and row 7 a red note.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel3.add(jRadioButtonIFace, gridBagConstraints1);
        
        
        jLabel2.setText("I Face at I = ");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel3.add(jLabel2, gridBagConstraints5);
        
        
        jTextFieldIFaceILine.setToolTipText("Enter I Line number");
        jTextFieldIFaceILine.setColumns(3);
        // The default of 1 is a 1-based number as the user sees it; getData subtracts one, so it
        // becomes index 0.
        jTextFieldIFaceILine.setText("1");
        jTextFieldIFaceILine.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldIFaceILine.setName("jTextFieldIFaceILine");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel3.add(jTextFieldIFaceILine, gridBagConstraints6);
        
        
        jLabel3.setText("From J =  ");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel3.add(jLabel3, gridBagConstraints7);
        
        
        jTextFieldIFaceJVertex.setColumns(3);
        jTextFieldIFaceJVertex.setText("1");
        jTextFieldIFaceJVertex.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldIFaceJVertex.setName("jTextFieldIFaceJVertex");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel3.add(jTextFieldIFaceJVertex, gridBagConstraints8);
        
        
        jLabel4.setText(" to J + 1 of Topology");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 2;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel3.add(jLabel4, gridBagConstraints9);
        
        
        jLabel5.setText(" of Topology");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel3.add(jLabel5, gridBagConstraints10);
        
        
        jLabel1.setText("Enter vertex numbers of geometry");
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(4, 2, 0, 2);
        
        jPanel3.add(jLabel1, gridBagConstraints2);
        
        
        // Wide enough for about two dozen characters of vertex numbers; the list can be longer and
        // scrolls within the field.
        jTextFieldDataI.setColumns(24);
        jTextFieldDataI.setName("jTextFieldDataI");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 6;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
        
        // Lands in row 6 even though it is added before the row 4 and row 5 labels, because
        // GridBagLayout places cells by gridy, not by the order they are added.
        jPanel3.add(jTextFieldDataI, gridBagConstraints3);
        
        
        jLabel10.setText("corresponding to the I Face");
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 4;
        gridBagConstraints11.gridwidth = 3;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new java.awt.Insets(0, 2, 0, 2);
        
        jPanel3.add(jLabel10, gridBagConstraints11);
        
        
        jLabel11.setText("in order of increasing J");
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 5;
        gridBagConstraints12.gridwidth = 3;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new java.awt.Insets(0, 2, 0, 2);
        
        jPanel3.add(jLabel11, gridBagConstraints12);
        
        
        jLabel15.setText("I Faces are topologically perpendicular to I direction");
        jLabel15.setForeground(java.awt.Color.red);
        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel15.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 7;
        gridBagConstraints13.gridwidth = 3;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        // No insets are set for the note, so it keeps the default zero insets, unlike the other
        // cells.
        jPanel3.add(jLabel15, gridBagConstraints13);
        
        
        jPanel2.add(jPanel3);
        
        
        jPanel4.setLayout(new java.awt.GridBagLayout());
        
        
        jPanel4.setBorder(new javax.swing.border.EtchedBorder());
        jRadioButtonJFace.setText("Manually Merge an unmapped J Face of Topology");
        buttonGroup1.add(jRadioButtonJFace);
        
        jRadioButtonJFace.setName("jRadioButtonJFace");
        jRadioButtonJFace.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonJFaceActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.gridwidth = 3;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel4.add(jRadioButtonJFace, gridBagConstraints4);
        
        
        jLabel6.setText("J Face at J = ");
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel4.add(jLabel6, gridBagConstraints14);
        
        
        jTextFieldJFaceJLine.setToolTipText("Enter I Line number");
        jTextFieldJFaceJLine.setColumns(3);
        jTextFieldJFaceJLine.setText("1");
        jTextFieldJFaceJLine.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldJFaceJLine.setName("jTextFieldJFaceJLine");
        jTextFieldJFaceJLine.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel4.add(jTextFieldJFaceJLine, gridBagConstraints15);
        
        
        jLabel7.setText("From I = ");
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel4.add(jLabel7, gridBagConstraints16);
        
        
        jTextFieldJFaceIVertex.setColumns(3);
        jTextFieldJFaceIVertex.setText("1");
        jTextFieldJFaceIVertex.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jTextFieldJFaceIVertex.setName("jTextFieldJFaceIVertex");
        jTextFieldJFaceIVertex.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel4.add(jTextFieldJFaceIVertex, gridBagConstraints17);
        
        
        jLabel8.setText(" to I + 1 of Topology");
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel4.add(jLabel8, gridBagConstraints18);
        
        
        jLabel9.setText(" of Topology");
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 2;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints19.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel4.add(jLabel9, gridBagConstraints19);
        
        
        jLabel12.setText("Enter vertex numbers of geometry");
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 3;
        gridBagConstraints20.gridwidth = 3;
        gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints20.insets = new java.awt.Insets(4, 2, 0, 2);
        
        jPanel4.add(jLabel12, gridBagConstraints20);
        
        
        jLabel13.setText("corresponding to the J Face");
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 4;
        gridBagConstraints21.gridwidth = 3;
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new java.awt.Insets(0, 2, 0, 2);
        
        jPanel4.add(jLabel13, gridBagConstraints21);
        
        
        jLabel14.setText("in order of increasing I");
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 5;
        gridBagConstraints22.gridwidth = 3;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints22.insets = new java.awt.Insets(0, 2, 0, 2);
        
        jPanel4.add(jLabel14, gridBagConstraints22);
        
        
        jTextFieldDataJ.setColumns(24);
        jTextFieldDataJ.setName("jTextFieldDataJ");
        jTextFieldDataJ.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 6;
        gridBagConstraints23.gridwidth = 3;
        gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new java.awt.Insets(2, 2, 2, 2);
        
        jPanel4.add(jTextFieldDataJ, gridBagConstraints23);
        
        
        jLabel16.setText("J Faces are topologically perpendicular to J direction");
        jLabel16.setForeground(java.awt.Color.red);
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel16.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 7;
        gridBagConstraints24.gridwidth = 3;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
        jPanel4.add(jLabel16, gridBagConstraints24);
        
        
        jPanel2.add(jPanel4);
        
        
        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);
        
        
        // pack must run before getSize, so that the centring below uses the laid-out size instead
        // of zero.
        pack();
        
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        // Centres the dialog on the default screen; for example, a 1920x1080 screen and a 500x400
        // dialog give the location (710, 340).
        setLocation((screenSize.width - dialogSize.width) / 2,(screenSize.height - dialogSize.height) / 2);
    }
    
    /**
     * Both radio handlers call the same method, which reads the current selection rather than the
     * event.
     */
    private void jRadioButtonJFaceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonJFaceActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonJFaceActionPerformed
    
    private void jRadioButtonIFaceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonIFaceActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonIFaceActionPerformed
    
    /**
     * Only the selected face's line, vertex and data fields accept input, and the other three are
     * disabled; labels and radio buttons stay enabled. getData checks the same radio state, so it
     * never parses the disabled fields.
     */
    private void handleRadioButtons() {
        if (jRadioButtonIFace.isSelected()) {
            jTextFieldDataI.setEnabled(true);
            jTextFieldDataJ.setEnabled(false);
            jTextFieldIFaceILine.setEnabled(true);
            jTextFieldJFaceJLine.setEnabled(false);
            jTextFieldIFaceJVertex.setEnabled(true);
            jTextFieldJFaceIVertex.setEnabled(false);
        } else {
            jTextFieldDataI.setEnabled(false);
            jTextFieldDataJ.setEnabled(true);
            jTextFieldIFaceILine.setEnabled(false);
            jTextFieldJFaceJLine.setEnabled(true);
            jTextFieldIFaceJVertex.setEnabled(false);
            jTextFieldJFaceIVertex.setEnabled(true);
        }
    }
    
    /**
     * Close goes through doClose, so the cancelled flag is set before the dialog hides.
     */
    private void grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButtonActionPerformed
        doClose();
    }//GEN-LAST:event_grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButtonActionPerformed
    
    /**
     * Apply parses and notifies the controller through doApply but does not hide the dialog.
     */
    private void grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButtonActionPerformed
        doApply();
    }//GEN-LAST:event_grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButtonActionPerformed
    
    /**
     * Hides the dialog without touching the cancelled flag; for a modal dialog this returns
     * control to the code that showed it.
     */
    public void closeDialog() {//GEN-FIRST:event_closeDialog
        setVisible(false);
    }//GEN-LAST:event_closeDialog
    
    
    /**
     * Reads the selected panel into the fields and returns true only when both face numbers parse
     * and the vertex list is non-blank and every token is an integer. Any exception, such as
     * NumberFormatException from parseInt, is caught, its stack trace is printed, and false is
     * returned. Fields assigned before a failure keep their new values, so after a false return
     * the face kind and indices may already reflect this attempt.
     */
    public boolean getData() {
        try {
            String nif = null;
            // User input is 1-based; stored numbers are 0-based.
            if (jRadioButtonIFace.isSelected()) {
                _iFace = true;
                nif = jTextFieldDataI.getText().trim();
                _INumber = Integer.parseInt(jTextFieldIFaceILine.getText().trim()) - 1;
                _JNumber = Integer.parseInt(jTextFieldIFaceJVertex.getText().trim()) - 1;
            } else {
                _iFace = false;
                nif = jTextFieldDataJ.getText().trim();
                _JNumber = Integer.parseInt(jTextFieldJFaceJLine.getText().trim()) - 1;
                _INumber = Integer.parseInt(jTextFieldJFaceIVertex.getText().trim()) - 1;
            }
            
            // Reached only after the face numbers are stored; a blank vertex list returns false
            // without touching the vertex vector. nif cannot be null here, because both branches
            // assign the result of trim.
            if (null == nif || nif.length() < 1) {
                return false;
            }
            // Cleared only once the list is known to be non-blank, so a blank entry leaves the
            // previous vertex data in place.
            _geometryVertexData.clear();
            // The delimiters cover whitespace, punctuation and brackets, and also '-' and '+', so
            // signs are dropped and '1.5' splits into the tokens 1 and 5. For example, '(4, 7; 9)'
            // yields the tokens 4, 7 and 9.
            StringTokenizer tok = new StringTokenizer(nif, " \t\n,.;:()[]{}%$#@!-+=_");
            // The count is taken once up front, so the loop calls nextToken exactly as many times
            // as there are tokens.
            int count = tok.countTokens();
            for (int i = 0; i < count; i++) {
                // Each token is 1-based, and the value minus one is passed to set together with
                // the token position i; for example, '4, 7, 9' passes (3, 0), (6, 1) and (8, 2). A
                // token that is not an integer, or too large for int, throws here, and the values
                // stored before it remain in the vector.
                int val = Integer.parseInt(tok.nextToken()) - 1;
                _geometryVertexData.set(val, i);
            }
            
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    
    /**
     * Sets the flag before hiding, so code that resumes after a modal show can tell Close from
     * Apply through isCancelled.
     */
    public void doClose() {
        _isCancelled = true;
        closeDialog();
    }
    
    /**
     * Clears the cancelled flag, parses, and notifies the controller only if the parse succeeds.
     * The dialog stays visible either way, so several faces can be mapped one after another. A
     * failed parse shows the user no message: a blank list fails silently, and bad numbers leave
     * only a printed stack trace.
     */
    public void doApply() {
        _isCancelled = false;
        if (getData()) {
            _bfcGuiController.doManuallyMappedTopologyToGeometry();
        }
    }
    
    /**
     * False until Close is pressed, and false again after each Apply, whether or not the parse
     * succeeds.
     */
    public boolean isCancelled() {
        return _isCancelled;
    }
    
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton grid2da_gui_MannualMapperTopologyToGeometryDialog_applyButton;
    private javax.swing.JButton grid2da_gui_MannualMapperTopologyToGeometryDialog_cancelButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JRadioButton jRadioButtonIFace;
    private javax.swing.JRadioButton jRadioButtonJFace;
    /**
     * The two vertex list fields; handleRadioButtons keeps only the one for the selected face
     * enabled.
     */
    private javax.swing.JTextField jTextFieldDataI;
    private javax.swing.JTextField jTextFieldDataJ;
    /**
     * The face-number fields; each holds a 1-based line or starting vertex that getData reduces by
     * one.
     */
    private javax.swing.JTextField jTextFieldIFaceILine;
    private javax.swing.JTextField jTextFieldIFaceJVertex;
    private javax.swing.JTextField jTextFieldJFaceIVertex;
    private javax.swing.JTextField jTextFieldJFaceJLine;
    // End of variables declaration//GEN-END:variables
}
