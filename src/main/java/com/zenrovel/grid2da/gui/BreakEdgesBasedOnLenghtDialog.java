/*
 * Swing dialog that collects a length as text and hands it to a BfcGuiController to break cell
 * edges. Both constructors run init, which stores the controller, builds the components and makes
 * Apply the default button. Apply calls breakEdgesBasedOnLength, which trims the field text, keeps
 * it in _data and forwards the raw string to the controller; nothing here parses or validates it.
 * Close and the window's close box only hide the dialog, so the same instance can be shown again
 * with its last text still in the field.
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

public class BreakEdgesBasedOnLenghtDialog extends JDialog {

    /**
     * Controller that receives the entered length; set in init before any button can fire, and
     * read only by breakEdgesBasedOnLength.
     */
    private BfcGuiController _bgc;
    /**
     * Last trimmed text sent to the controller; null until the first Apply and overwritten on each
     * one.
     */
    public String _data;

    public BreakEdgesBasedOnLenghtDialog(Frame parent, BfcGuiController bgc, boolean modal) {
        super(parent, modal);
        init(bgc);
    }

    public BreakEdgesBasedOnLenghtDialog(Dialog parent, BfcGuiController bgc, boolean modal) {
        super(parent, modal);
        init(bgc);
    }

    /**
     * Must run initComponents before setDefaultButton, because the Apply button does not exist
     * until then; as default button it fires when Enter is pressed in the text field.
     */
    private void init(BfcGuiController bgc) {
        _bgc = bgc;
        initComponents();
        getRootPane().setDefaultButton(grid2da_gui_BreakEdgesBasedOnLenghtDialog_applyButton);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jLabelBreakEdgesBasedOnLenght = new JLabel();
        jTextFieldBreakEdgesBasedOnLenght = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_BreakEdgesBasedOnLenghtDialog_applyButton = new JButton();
        grid2da_gui_BreakEdgesBasedOnLenghtDialog_cancelButton = new JButton();

        setTitle("Break Edges Based On Length");
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }

        });

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder(" Break edges based on length "));

        jLabelBreakEdgesBasedOnLenght.setText("Enter length to break cell edges");
        // The label has no gridx or gridy, so it takes the first cell; the text field is placed
        // explicitly at row 1, directly beneath it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jLabelBreakEdgesBasedOnLenght, gridBagConstraints);

        jTextFieldBreakEdgesBasedOnLenght.setName("jTextFieldBreakEdgesBasedOnLenght");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel1.add(jTextFieldBreakEdgesBasedOnLenght, gridBagConstraints);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

        grid2da_gui_BreakEdgesBasedOnLenghtDialog_applyButton.setText("Apply");
        grid2da_gui_BreakEdgesBasedOnLenghtDialog_applyButton.setName("grid2da_gui_BreakEdgesBasedOnLenghtDialog_applyButton");
        grid2da_gui_BreakEdgesBasedOnLenghtDialog_applyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_BreakEdgesBasedOnLenghtDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_BreakEdgesBasedOnLenghtDialog_applyButton);

        grid2da_gui_BreakEdgesBasedOnLenghtDialog_cancelButton.setText("Close");
        grid2da_gui_BreakEdgesBasedOnLenghtDialog_cancelButton.setName("grid2da_gui_BreakEdgesBasedOnLenghtDialog_cancelButton");
        grid2da_gui_BreakEdgesBasedOnLenghtDialog_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_BreakEdgesBasedOnLenghtDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_BreakEdgesBasedOnLenghtDialog_cancelButton);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // pack must come first so getSize returns the laid-out size used for centering; e.g. a
        // 1920x1080 screen and a 300x150 dialog give location (810, 465).
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

    private void grid2da_gui_BreakEdgesBasedOnLenghtDialog_cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Any exception from the controller is printed and swallowed, so the dialog stays open and the
     * user can correct the value and retry.
     */
    private void grid2da_gui_BreakEdgesBasedOnLenghtDialog_applyButtonActionPerformed(ActionEvent evt) {

        try {
            breakEdgesBasedOnLength();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same effect as Close: the dialog is hidden, not disposed, and keeps its field text.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
    }

    private javax.swing.JButton grid2da_gui_BreakEdgesBasedOnLenghtDialog_applyButton;
    private javax.swing.JButton grid2da_gui_BreakEdgesBasedOnLenghtDialog_cancelButton;
    private JLabel jLabelBreakEdgesBasedOnLenght;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private javax.swing.JTextField jTextFieldBreakEdgesBasedOnLenght;

    /**
     * Public, so it can be called without the button; "  2.5 " is sent as "2.5", and an empty
     * field is sent as "".
     */
    public void breakEdgesBasedOnLength() {

        _data = jTextFieldBreakEdgesBasedOnLenght.getText().trim();
        _bgc.breakEdgesBasedOnLength(_data);

    }

}
