/*
 * Lists the names of Grid2D regions in a combo box, shows each one through the controller as it is
 * selected, and deletes the selected one on request. The name held in _name links the two steps:
 * the combo's action listener updates it on each selection change, and the Delete button hands it
 * to the controller. Delete then removes the region from the model and from the view dialog, and
 * drops it from the list. Callers fill the list through init, and closing or cancelling only hides
 * the dialog.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class DeleteGrid2DRegionDialog extends JDialog {
    
    /** Creates new form DeleteGrid2DRegionDialog */
    public DeleteGrid2DRegionDialog(java.awt.Frame parent, BfcGuiController bgc, boolean modal) {
        super(parent, modal);
        initDialog(bgc);
    }
    
    public DeleteGrid2DRegionDialog(java.awt.Dialog parent, BfcGuiController bgc, boolean modal) {
        super(parent, modal);
        initDialog(bgc);
    }

    private void initDialog(BfcGuiController bgc) {
        _bgc = bgc;
        initComponents();
    }

    /**
     * Replaces the combo contents with the given names, in the same order; an empty array leaves
     * the list empty and selects nothing.
     */
    public void init(String [] nameList){
         jComboBoxGrid2DRegions.removeAllItems();

         for(int i = 0; i < nameList.length; i++){
              jComboBoxGrid2DRegions.addItem(new String (nameList[i]));
         }

         // Selecting the first entry fires the combo's action listener, which sets _name and asks
         // the controller to show that region.
         if (nameList.length>0) {
             jComboBoxGrid2DRegions.setSelectedIndex(0);
         }
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jLabelExtractLocateListFromColouredCells = new JLabel();
        jComboBoxGrid2DRegions = new JComboBox<>();
        jButtonDeleteGrid2DRegion = new JButton();
        jButtonCancel = new JButton();

        setTitle("Extract Locate List from coloured cells");
        addWindowListener(
            new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent evt) {
                    closeDialog(evt);
                }
            }
        );

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder("Delete Grid2D Region"));
        jLabelExtractLocateListFromColouredCells.setText("Select Region");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2,2,2,2);
        jPanel1.add(jLabelExtractLocateListFromColouredCells,gridBagConstraints1);

        jComboBoxGrid2DRegions.setName("jComboBoxGrid2DRegions");
        jComboBoxGrid2DRegions.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jComboBoxGrid2DRegionsActionPerformed(evt);
                }
            }
        );

        jPanel1.add(jComboBoxGrid2DRegions, new GridBagConstraints());
        jButtonDeleteGrid2DRegion.setText("Delete");
        jButtonDeleteGrid2DRegion.setName("jButtonDeleteGrid2DRegion");
        jButtonDeleteGrid2DRegion.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jButtonDeleteGrid2DRegionActionPerformed(evt);
                }
            }
        );

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(jButtonDeleteGrid2DRegion, gridBagConstraints4);

        jButtonCancel.setText("Cancel");
        jButtonCancel.setName("jButtonCancel");
        jButtonCancel.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jButtonCancelActionPerformed(evt);
                }
            }
        );

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(jButtonCancel, gridBagConstraints5);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }


    private void jButtonCancelActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    private void jButtonDeleteGrid2DRegionActionPerformed(ActionEvent evt) {
        // _name is null until something is selected, and after the last entry has been removed, so
        // Delete does nothing then.
        if (_name == null) {
            return;
        }
        // The region is deleted from the controller first and then from the view dialog, both by
        // name.
        _bgc.deleteGrid2DRegion(_name);
        _bgc.deleteFromViewGrid2DRegionDialog(_name);
        // removeItem matches by equals, so a new String with the same text finds the entry;
        // removing the selected entry changes the selection, and the listener then updates _name.
        jComboBoxGrid2DRegions.removeItem(new String (_name));
    }

    private void jComboBoxGrid2DRegionsActionPerformed(ActionEvent evt) {
        // Records the selected name and its position; when the list is empty the name is null and
        // the index is -1.
        _name = (String)jComboBoxGrid2DRegions.getSelectedItem();
        System.out.println(" region selected = " + _name);
        _index = jComboBoxGrid2DRegions.getSelectedIndex();
        // Each change of selection, including those caused by init and by removals, shows the
        // selected region through the controller.
        _bgc.viewGrid2DRegion(_name);
    }
    private void closeDialog(WindowEvent evt) {
        // Closing the window only hides the dialog, the same as Cancel, so it can be shown again
        // after a new init.
        setVisible(false);
    }

    private BfcGuiController _bgc;
    public String _data;
    public String _name;
    public int _index;

    private JButton jButtonCancel;
    private JButton jButtonDeleteGrid2DRegion;
    private JComboBox jComboBoxGrid2DRegions;
    private JLabel jLabelExtractLocateListFromColouredCells;
    private JPanel jPanel1;
}
