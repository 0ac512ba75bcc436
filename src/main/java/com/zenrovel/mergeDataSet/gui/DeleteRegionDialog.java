/*
 * Lets the user pick a named region of the dataset held in LoadFromDataSetDialog._d and delete it.
 * Construction first builds the widgets and then fills the combo box with the dataset's region
 * names. Choosing an entry shows that region's type. Delete removes the region from the dataset
 * and the matching entry from the combo, and reports the outcome in the status field.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class DeleteRegionDialog extends JDialog {

    /**
     * Refers to the same DataSet object as LoadFromDataSetDialog._d at construction, so deletions
     * made here change that shared dataset. It is read once and is not refreshed if the static
     * field later changes.
     */
    private DataSet _d;
    private int _type = 0;

    public DeleteRegionDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        init();
    }

    public DeleteRegionDialog(Frame parent, boolean modal) {
        super(parent, modal);
        init();
    }

    /**
     * initComponents must run first, because initDataset fills jComboBoxRegions, which exists only
     * after the widgets are created.
     */
    private void init() {
        initComponents();
        initDataset();
    }

    private void initDataset() {
        try {
            // _d is set before the combo is filled, because selection changes while items are
            // added can call the combo listener, which returns early while _d is null. Any failure
            // here, such as the static field being null, is only printed and leaves the combo
            // empty after removeAllItems.
            _d = LoadFromDataSetDialog._d;
            jComboBoxRegions.removeAllItems();

            // Items are added in index order, so combo position i names region i; the listener and
            // the Delete handler both rely on this when they call getRegion with the selected
            // index.
            for (int i = 0; i < _d.getNumberOfRegions(); i++) {
                jComboBoxRegions.addItem(_d.getRegion(i).getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponents() {
        buttonGroup1 = new ButtonGroup();

        jPanelSouth = new JPanel();
        jTextFieldStatus = new JTextField();
        jButtonClose = new JButton();
        jPanelCenter = new JPanel();
        jPanelChooseRegion = new JPanel();
        jComboBoxRegions = new JComboBox<String>();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jTextFieldRegionType = new JTextField();
        jButtonDeleteRegion = new JButton();
        jLabel2 = new JLabel();

        // Clicking the window's close button does nothing, which leaves the Close button as the
        // way to dismiss the dialog.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setTitle("Delete Unnecessary Regions");
        // jPanelSouth
        jPanelSouth.setLayout(new GridBagLayout());

        // jTextFieldStatus
        jTextFieldStatus.setEditable(false);
        jTextFieldStatus.setColumns(32);
        jTextFieldStatus.setName("jTextFieldStatus");
        GridBagConstraints gridBagConstraintsTFS = new GridBagConstraints();
        gridBagConstraintsTFS.fill = GridBagConstraints.BOTH;
        gridBagConstraintsTFS.weightx = 1.0f;
        gridBagConstraintsTFS.insets = new Insets(4, 4, 4, 4);
        jPanelSouth.add(jTextFieldStatus, gridBagConstraintsTFS);

        // jButtonClose
        jButtonClose.setText("Close");
        jButtonClose.setName("jButtonClose");
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraintsBC = new GridBagConstraints();
        gridBagConstraintsBC.fill = GridBagConstraints.BOTH;
        gridBagConstraintsBC.insets = new Insets(4, 4, 4, 4);
        jPanelSouth.add(jButtonClose, gridBagConstraintsBC);

        getContentPane().add(jPanelSouth, BorderLayout.SOUTH);


        // jPanelCenter
        jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));

        // jPanelChooseRegion
        jPanelChooseRegion.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " Choose Region "));
        jPanelChooseRegion.setLayout(new GridBagLayout());

        // jComboBoxRegions
        jComboBoxRegions.setName("jComboBoxRegions");

        // Preferred size of 75 by 25 pixels; the BOTH fill and weightx of 1 let the combo widen
        // beyond it as the panel grows.
        jComboBoxRegions.setPreferredSize(new Dimension(75, 25));
        jComboBoxRegions.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxRegionsActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraintsCR = new GridBagConstraints();
        gridBagConstraintsCR.fill = GridBagConstraints.BOTH;
        gridBagConstraintsCR.weightx = 1.0f;
        gridBagConstraintsCR.insets = new Insets(4, 4, 4, 4);
        jPanelChooseRegion.add(jComboBoxRegions, gridBagConstraintsCR);

        jPanelCenter.add(jPanelChooseRegion);

        // jPanel1
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // jLabel1
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Type: ");
        jPanel1.add(jLabel1);

        // jTextFieldRegionType
        jTextFieldRegionType.setEditable(false);
        jTextFieldRegionType.setColumns(6);
        jTextFieldRegionType.setHorizontalAlignment(SwingConstants.RIGHT);
        // Initial text only; the combo listener replaces it with the selected region's type once a
        // selection is made.
        jTextFieldRegionType.setText("PAIR");
        jTextFieldRegionType.setName("jTextFieldRegionType");
        jPanel1.add(jTextFieldRegionType);

        // jButtonDeleteRegion
        jButtonDeleteRegion.setText("Delete");
        jButtonDeleteRegion.setName("jButtonDeleteRegion");
        jButtonDeleteRegion.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDeleteRegionActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonDeleteRegion);

        jPanelCenter.add(jPanel1);

        getContentPane().add(jPanelCenter, BorderLayout.CENTER);

        // jLabel2
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Delete region (Mesh is not modified)");
        getContentPane().add(jLabel2, BorderLayout.NORTH);

        pack();
    }

    // Variables declaration - do not modify
    private JButton jButtonClose;
    private JButton jButtonDeleteRegion;
    private JComboBox<String> jComboBoxRegions;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanelCenter;
    private JPanel jPanelChooseRegion;
    private JPanel jPanelSouth;
    private JTextField jTextFieldRegionType;
    private JTextField jTextFieldStatus;
    private ButtonGroup buttonGroup1;
    // End of variables declaration

    private void jButtonDeleteRegionActionPerformed(ActionEvent evt) {
        if (null == _d) {
            return;
        }
        int j;

        // With no regions left there is nothing to delete, so the click is ignored and no status
        // message is shown.
        if (_d.getNumberOfRegions() < 1) {
            return;
        }
        try {
            j = jComboBoxRegions.getSelectedIndex();
            String name = _d.getRegion(j).getName();
            _d.deleteRegion(name);
            // Removing the selected item moves the selection and fires the combo listener before
            // the combo is aligned again, so the type field is refreshed once more afterwards. Once
            // the last region is gone, the region-count guard there stops the lookup.
            jComboBoxRegions.removeItemAt(j);
            jComboBoxRegionsActionPerformed(evt);
            jTextFieldStatus.setText("Deleted region: " + name);
        } catch (Exception e) {
            // Any failure is printed and its message shown in the status field. If deleteRegion
            // throws, removeItemAt is never reached, so the combo keeps the entry.
            e.printStackTrace();
            jTextFieldStatus.setText(e.getMessage());
        }
    }

    /**
     * Only hides the dialog; it is not disposed, so the same instance and its widgets remain.
     */
    private void jButtonCloseActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Shows the type of the region at the combo's selected index. The null and empty guards make
     * it do nothing before a dataset is set and after the last region is deleted. Other errors are
     * only printed, leaving the previous type text in place.
     */
    private void jComboBoxRegionsActionPerformed(ActionEvent evt) {
        try {
            if (null == _d) {
                return;
            }
            if (_d.getNumberOfRegions() < 1) {
                return;
            }
            int j = jComboBoxRegions.getSelectedIndex();
            String s = _d.getRegion(j).getTypeAsString();
            jTextFieldRegionType.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
