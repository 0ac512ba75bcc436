/*
 * Collects a free-text list of IJ pairs and a region name, and passes both to the BfcGuiController
 * to create a region. The list is not parsed here. getData only checks that the trimmed list and
 * name are non-empty and that the name uses permitted characters, then stores both in fields.
 * Apply runs doApply, which calls locateGrid2DRegionFromIJList on success but leaves the dialog
 * showing. Close and the window close box both just hide it.
 */
package com.zenrovel.grid2da.gui;

import java.awt.event.ActionEvent;

/**
 * dialog for making Region by entering list
 * of  IJs
 */

public class Grid2DRegionsFromIJListDialog extends javax.swing.JDialog {

    // instance objects
    private BfcGuiController      _bgc;
    /**
     * Public field holding the trimmed list text from the last getData call. It is assigned before
     * the name is checked, so it keeps the new text even when name validation fails.
     */
    public 	String                _data;
    private	String                _regionName;
    private javax.swing.JButton grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton;
    private javax.swing.JButton grid2da_gui_Grid2DRegionsFromIJListDialog_applyButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabelEnterKeyPointNumbers;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JTextField jTextFieldIJList;
    private javax.swing.JTextField jTextFieldRegionName;

    public Grid2DRegionsFromIJListDialog(java.awt.Frame parent, BfcGuiController bgc, boolean modal) {
        super(parent, modal);
        init_0(bgc);
    }

    public Grid2DRegionsFromIJListDialog(java.awt.Dialog parent, BfcGuiController bgc, boolean modal) {
        super(parent, modal);
        init_0(bgc);
    }

    /**
     * The list field is cleared after the components exist, so the dialog opens with an empty
     * list.
     */
    private void init_0(BfcGuiController bgc) {
        _bgc= bgc;
        initComponents();
        jTextFieldIJList.setText("");
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1= new javax.swing.JPanel();
        jLabelEnterKeyPointNumbers= new javax.swing.JLabel();
        jTextFieldIJList= new javax.swing.JTextField();
        jTextFieldRegionName= new javax.swing.JTextField();
        jLabel1= new javax.swing.JLabel();
        jLabel2= new javax.swing.JLabel();
        jPanel2= new javax.swing.JPanel();
        grid2da_gui_Grid2DRegionsFromIJListDialog_applyButton= new javax.swing.JButton();
        grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton= new javax.swing.JButton();
        setTitle("Create Region from list of IJ");
        // Unlike the range dialog, this one handles the window close box, and the handler simply
        // hides the dialog just as Close does.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        jPanel1.setLayout(new java.awt.GridBagLayout());
        jPanel1.setBorder(new javax.swing.border.TitledBorder("Enter List Of IJ"));
        jPanel1.setPreferredSize(new java.awt.Dimension(450, 150));
        jLabelEnterKeyPointNumbers.setText("Enter list of  IJ Numbers (Seperated by comma or space) to make Region");
        java.awt.GridBagConstraints gridBagConstraints1= new java.awt.GridBagConstraints();
        // REMAINDER width puts the instruction label alone on the top row, spanning every column.
        gridBagConstraints1.gridwidth= java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill= java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets= new java.awt.Insets(5, 2, 5, 2);
        jPanel1.add(jLabelEnterKeyPointNumbers, gridBagConstraints1);
        jTextFieldIJList.setName("jTextFieldIJList");
        java.awt.GridBagConstraints gridBagConstraints10= new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx= 1;
        gridBagConstraints10.gridy= 1;
        gridBagConstraints10.fill= java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.insets= new java.awt.Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldIJList, gridBagConstraints10);
        jTextFieldRegionName.setColumns(12);
        jTextFieldRegionName.setPreferredSize(new java.awt.Dimension(132, 25));
        jTextFieldRegionName.setName("jTextFieldRegionName");
        java.awt.GridBagConstraints gridBagConstraints12= new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx= 1;
        gridBagConstraints12.gridy= 3;
        // The name field sits in column 1 at row 3, under its label at row 2. REMAINDER height
        // lets it take every row after it.
        gridBagConstraints12.gridheight= java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints12.fill= java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.ipadx= 9;
        gridBagConstraints12.insets= new java.awt.Insets(2, 3, 0, 3);
        jPanel1.add(jTextFieldRegionName, gridBagConstraints12);
        // jLabel1 is given no text, so it just occupies column 0 of row 1 to the left of the list
        // field.
        java.awt.GridBagConstraints gridBagConstraints71= new java.awt.GridBagConstraints();
        gridBagConstraints71.gridx= 0;
        gridBagConstraints71.gridy= 1;
        jPanel1.add(jLabel1, gridBagConstraints71);
        jLabel2.setText("Region Name");
        java.awt.GridBagConstraints gridBagConstraints81= new java.awt.GridBagConstraints();
        gridBagConstraints81.gridx= 1;
        gridBagConstraints81.gridy= 2;
        jPanel1.add(jLabel2, gridBagConstraints81);
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        grid2da_gui_Grid2DRegionsFromIJListDialog_applyButton.setText("Apply");
        grid2da_gui_Grid2DRegionsFromIJListDialog_applyButton.setName("grid2da_gui_Grid2DRegionsFromIJListDialog_applyButton");
        grid2da_gui_Grid2DRegionsFromIJListDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_Grid2DRegionsFromIJListDialog_applyButtonActionPerformed(evt);
            }
        });
        jPanel2.add(grid2da_gui_Grid2DRegionsFromIJListDialog_applyButton);
        grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton.setText("Close");
        grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton.setName("grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton");
        grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_Grid2DRegionsFromIJDialog_cancelButtonActionPerformed(evt);
            }
        });
        jPanel2.add(grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton);
        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
        // pack sizes the window from the preferred sizes (the 450 by 150 panel plus the button
        // row) before centring, so getSize returns the real size. Centring then uses (screen -
        // dialog) / 2 on each axis.
        pack();
        java.awt.Dimension screenSize= java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize= getSize();
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }//GEN-END:initComponents

    /**
     * Hides the dialog without setting any cancellation state and without calling the controller.
     */
    private void grid2da_gui_Grid2DRegionsFromIJDialog_cancelButtonActionPerformed(ActionEvent e) {
        this.setVisible(false);
    }

    private void grid2da_gui_Grid2DRegionsFromIJListDialog_applyButtonActionPerformed(ActionEvent e) {
        doApply();
    }

    /**
     * On success the data goes to the controller, but the dialog stays visible with its text
     * intact, so Apply can be pressed again. Invalid input only prints a console message.
     */
    public void doApply() {
        if(getData()) {
            System.out.println(" Got valid data from dialog: passing data and name to BfcDialog2");
            _bgc.locateGrid2DRegionFromIJList(_data, _regionName);
        }
    }

    public boolean getData() {
        // The list is only trimmed, not split or parsed. For "1,2 3,4" the whole string is what
        // reaches the controller, and no format check happens in this class.
        _data=jTextFieldIJList.getText().trim();
        if((null==_data)||(_data.length()<1)){
            System.out.println("No data enetered : Please enter a list of I,J for the region ");
            return false;
        } else {
            // The name is read only after the list passes, so an empty list leaves _regionName as
            // it was.
            _regionName=jTextFieldRegionName.getText().trim();
            if((_regionName==null)||(_regionName.length()<1)){
                System.out.println("Region name is " +_regionName + ": please enter a name for the region ");
                return false;
            }
            char cc;
            for(int i=0;i<_regionName.length();i++){
                cc=_regionName.charAt(i);
                // Same rule as in the range dialog: only ASCII letters, digits, underscore and
                // hyphen are accepted, and the first other character ends the check with false.
                if((('a'<= cc) && (cc<= 'z'))||(('A'<= cc) && (cc<= 'Z'))||(('0'<= cc)&&(cc<= '9'))||('_'==cc)||('-'==cc)) {
                    continue;
                } else {
                    System.out.println("Region name should contain only alphanumeric characters or underscore :" + cc);
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Invoked from the windowClosing listener; it hides the dialog and keeps its contents for the
     * next showing.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
    }
}
