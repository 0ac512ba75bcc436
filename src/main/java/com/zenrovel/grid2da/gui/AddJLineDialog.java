/*
 * Shows a small dialog where the user types a J value and passes it, trimmed, to the controller's
 * addJTopologyLine. Both constructors run the same setup: they store the controller, build the
 * layout, and make Apply the default button, so pressing Enter in the text field follows the same
 * path as clicking Apply. Close and the window's close control only hide the dialog, so the same
 * instance, with its typed text, can be shown again.
 */
package com.zenrovel.grid2da.gui;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class AddJLineDialog extends JDialog {
    /**
     * Last trimmed text sent to the controller. It is public and stays null until Apply is first
     * used.
     */
    public String _data;
    /**
     * Receives each add request. It is set once in init_0, before the components are built.
     */
    private BfcGuiController _bgc;

    private JButton grid2da_gui_AddJLineDialog_applyButton;
    private JButton grid2da_gui_AddJLineDialog_cancelButton;
    private JLabel jLabelAddJLine;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldAddJLine;

    //constructor
    public AddJLineDialog(Frame parent, BfcGuiController gfc_, boolean modal) {
        super(parent, modal);
        init_0(gfc_);
    }

    //constructor
    public AddJLineDialog(Dialog parent, BfcGuiController gfc_, boolean modal) {
        super(parent, modal);
        init_0(gfc_);
    }

    /**
     * The default button can only be set after initComponents has created the Apply button; before
     * that the field is still null.
     */
    private void init_0(BfcGuiController gfc_) {
        _bgc=gfc_;
        initComponents();
        getRootPane().setDefaultButton(grid2da_gui_AddJLineDialog_applyButton);

    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jLabelAddJLine = new JLabel();
        jTextFieldAddJLine = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_AddJLineDialog_applyButton = new JButton();
        grid2da_gui_AddJLineDialog_cancelButton = new JButton();
        setTitle("Add J Line");
        // Closing the window goes through closeDialog, which hides the dialog rather than
        // disposing of it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder("Add J Line"));
        jLabelAddJLine.setText("Add line of constant J (J line) after J =");
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabelAddJLine, gbc);

        jTextFieldAddJLine.setName("jTextFieldAddJLine");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldAddJLine, gbc);

        // The string "Center" matches BorderLayout.CENTER, which the content pane's default
        // BorderLayout accepts.
        getContentPane().add(jPanel1, "Center");

        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

        grid2da_gui_AddJLineDialog_applyButton.setText("Apply");
        grid2da_gui_AddJLineDialog_applyButton.setName("grid2da_gui_AddJLineDialog_applyButton");
        grid2da_gui_AddJLineDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_AddJLineDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_AddJLineDialog_applyButton);

        grid2da_gui_AddJLineDialog_cancelButton.setText("Close");
        grid2da_gui_AddJLineDialog_cancelButton.setName("grid2da_gui_AddJLineDialog_cancelButton");
        grid2da_gui_AddJLineDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_AddJLineDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_AddJLineDialog_cancelButton);

        getContentPane().add(jPanel2, "South");

        pack();

        // Runs after pack so that getSize returns the packed size. For example, a 1920x1080 screen
        // and a 300x150 dialog give the location (810, 465).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }//GEN-END:initComponents

    private void grid2da_gui_AddJLineDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_AddJLineDialog_cancelButtonActionPerformed
        // Hides the dialog without clearing the text field.
        setVisible(false);
    }//GEN-LAST:event_grid2da_gui_AddJLineDialog_cancelButtonActionPerformed

    private void grid2da_gui_AddJLineDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_AddJLineDialog_applyButtonActionPerformed
        // Any exception from the controller is printed and swallowed, so the dialog stays open and
        // the user sees no message.
        try {
            addJTopologyLine();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }//GEN-LAST:event_grid2da_gui_AddJLineDialog_applyButtonActionPerformed

    public void addJTopologyLine() {
        // The text is trimmed but not parsed here, so "  5 " is sent as "5" and an empty field is
        // sent as an empty string. Any checking of the value is left to the controller.
        _data=jTextFieldAddJLine.getText().trim();
        _bgc.addJTopologyLine(_data);
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
    }//GEN-LAST:event_closeDialog



}
