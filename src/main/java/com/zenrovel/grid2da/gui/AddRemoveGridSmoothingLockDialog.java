/*
 * Collects two grid points, (I1,J1) and (I2,J2), typed as one-based integers, converts them to
 * zero-based, and asks the controller to add or remove a smoothing lock between them. The Add and
 * Remove buttons both call getData first, which parses all four fields into the public fields; the
 * controller is called only when every field parses. Add is the default button, so Enter performs
 * an add. Close hides the dialog and keeps the typed values.
 */
package com.zenrovel.grid2da.gui;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Dialog window for adding or removing a grid smoothing lock.
 *
 */
public final class AddRemoveGridSmoothingLockDialog extends JDialog {
    /**
     * Zero-based coordinates from the last parse. If parsing fails partway through, the fields
     * already assigned keep their new values while the rest keep their old ones.
     */
    public int I1;
    public int J1;
    public int I2;
    public int J2;

    /**
     * Target of the add and remove calls; it is set once in init_0.
     */
    private BfcGuiController _bfcGuiController;

    private JButton jButtonAddSmoothingLock;
    private JButton jButtonClose;
    private JButton jButtonRemoveSmoothingLock;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldI1;
    private JTextField jTextFieldI2;
    private JTextField jTextFieldJ1;
    private JTextField jTextFieldJ2;

    //constructor
    public AddRemoveGridSmoothingLockDialog(Frame parentFrame, BfcGuiController bfcGuiController_, boolean modal) {
        super(parentFrame, modal);
        init_0(bfcGuiController_);
    }

    //constructor
    public AddRemoveGridSmoothingLockDialog(Dialog parentDialog, BfcGuiController bfcGuiController_, boolean modal) {
        super(parentDialog, modal);
        init_0(bfcGuiController_);
    }

    private void init_0(BfcGuiController bfcGuiController_) {
        _bfcGuiController = bfcGuiController_;
        initComponents();
        // Enter triggers Add rather than Remove.
        getRootPane().setDefaultButton(jButtonAddSmoothingLock);

    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jButtonRemoveSmoothingLock = new JButton();
        jButtonAddSmoothingLock = new JButton();
        jButtonClose = new JButton();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jTextFieldI1 = new JTextField();
        jTextFieldJ1 = new JTextField();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jTextFieldI2 = new JTextField();
        jTextFieldJ2 = new JTextField();
        jLabel6 = new JLabel();
        setTitle("Add / Remove Grid Smoothing Lock");
        // No window listener is registered, so the window's close control has no effect and the
        // Close button is the way to hide the dialog.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButtonRemoveSmoothingLock.setText("Remove Smooth Lock");
        jButtonRemoveSmoothingLock.setName("jButtonRemoveSmoothingLock");
        jButtonRemoveSmoothingLock.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRemoveSmoothingLockActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonRemoveSmoothingLock);

        jButtonAddSmoothingLock.setText("Add Smooth Lock");
        jButtonAddSmoothingLock.setName("jButtonAddSmoothingLock");
        jButtonAddSmoothingLock.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAddSmoothingLockActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonAddSmoothingLock);

        jButtonClose.setText("Close");
        jButtonClose.setName("jButtonClose");
        jButtonClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonClose);

        getContentPane().add(jPanel1, "South");

        jPanel2.setLayout(new GridBagLayout());

        // The first-row cells set no gridx or gridy, so GridBagLayout places them one after
        // another, left to right, in row 0, in the order they are added.
        jLabel1.setText("From:  ");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel1, gridBagConstraints);

        jLabel2.setText("  (  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel2, gridBagConstraints);

        jTextFieldI1.setColumns(4);
        // The defaults 2,2 and 4,4 are one-based; getData turns them into 1,1 and 3,3.
        jTextFieldI1.setText("2");
        jTextFieldI1.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldI1.setName("jTextFieldI1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jTextFieldI1, gridBagConstraints);

        jTextFieldJ1.setColumns(4);
        jTextFieldJ1.setText("2");
        jTextFieldJ1.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldJ1.setName("jTextFieldJ1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jTextFieldJ1, gridBagConstraints);

        jLabel3.setText("  )  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel3, gridBagConstraints);

        jLabel4.setText("To:    ");
        gridBagConstraints = new GridBagConstraints();
        // The second row uses explicit grid positions so that its label, parentheses and fields
        // line up under the matching columns of the first row.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel4, gridBagConstraints);

        jLabel5.setText("  (  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel5, gridBagConstraints);

        jTextFieldI2.setColumns(4);
        jTextFieldI2.setText("4");
        jTextFieldI2.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldI2.setName("jTextFieldI2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jTextFieldI2, gridBagConstraints);

        jTextFieldJ2.setColumns(4);
        jTextFieldJ2.setText("4");
        jTextFieldJ2.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldJ2.setName("jTextFieldJ2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jTextFieldJ2, gridBagConstraints);

        jLabel6.setText("  )  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel6, gridBagConstraints);

        getContentPane().add(jPanel2, "Center");

        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        // Centers the packed dialog on the screen. For example, a 1920x1080 screen and a 260x120
        // dialog give the location (830, 480).
        setLocation((screenSize.width-dialogSize.width)/2, (screenSize.height-dialogSize.height)/2);
    }//GEN-END:initComponents

    private void jButtonCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCloseActionPerformed
        // Only hides the dialog; the entered coordinates stay in place for the next time it is
        // shown.
        setVisible(false);

    }//GEN-LAST:event_jButtonCloseActionPerformed

    private void jButtonAddSmoothingLockActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAddSmoothingLockActionPerformed
        // The controller is not called if any field failed to parse.
        if (getData())
            _bfcGuiController.addSmoothingLock(I1, J1, I2, J2);
    }//GEN-LAST:event_jButtonAddSmoothingLockActionPerformed

    private void jButtonRemoveSmoothingLockActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonRemoveSmoothingLockActionPerformed
        // Uses the same four values and the same parse check as Add, so both buttons always act on
        // an identical point pair.
        if (getData())
            _bfcGuiController.removeSmoothingLock(I1, J1, I2, J2);
    }//GEN-LAST:event_jButtonRemoveSmoothingLockActionPerformed

    /**
     * Gets values from the Dialog's text boxes.
     */
    private boolean getData() {
        try {
            // Each field is trimmed, parsed and reduced by one, so " 7 " becomes 6. Text that is
            // empty or not a number throws NumberFormatException. The value "0" becomes -1, and no
            // range is checked here.
            I1=Integer.parseInt(jTextFieldI1.getText().trim())-1;
            J1=Integer.parseInt(jTextFieldJ1.getText().trim())-1;
            I2=Integer.parseInt(jTextFieldI2.getText().trim())-1;
            J2=Integer.parseInt(jTextFieldJ2.getText().trim())-1;
            return true;
        } catch (Exception exc) {
            // Failures are only printed to the console; the false result tells both button
            // handlers to skip the controller call.
            exc.printStackTrace();
            return false;
        }
    }

}
