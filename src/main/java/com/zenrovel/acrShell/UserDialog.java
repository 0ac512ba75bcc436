/*
 * Dialog that asks for a user name and writes it through the shell as a "USER" command under the
 * "PID" key. Apply rejects empty text with the shell's error message and keeps the dialog open.
 * Otherwise it sends the command and hides. Cancel hides only, and closing the window hides and
 * disposes.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class UserDialog extends acrDialog {

    private JPanel Jpanel1;
    private JButton acrShell_UserDialog_cancelButton_;
    private JButton acrShell_UserDialog_applyButton_;
    private JLabel jLabel2;
    private JTextField titleTF;
    private JPanel jPanel2;
    private JPanel CentrePanel;
    private JPanel ButtonPanel;
    private JPanel jPanel3;
    private JButton acrShell_UserDialog_helpButton_;

    /** Creates new form UserDialog */
    public UserDialog(acrShell shell, ShellBean shBeanValue, VisualizerBean visBean, boolean modal) {
        // pack() runs at the end of initComponents, then packSpecial() runs here. The Help button,
        // which has no listener in this class, is exposed through _helpButton before initHelp.
        super(shell, shBeanValue, visBean, modal);
        initComponents();
        packSpecial();
        _helpButton = acrShell_UserDialog_helpButton_;
        initHelp("User");
    }

    private void initComponents() {//GEN-BEGIN:initComponents

        CentrePanel = new JPanel();
        Jpanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        titleTF = new JTextField();
        ButtonPanel = new JPanel();
        jPanel3 = new JPanel();
        acrShell_UserDialog_applyButton_ = new JButton();
        acrShell_UserDialog_cancelButton_ = new JButton();
        acrShell_UserDialog_helpButton_ = new JButton();

        setTitle("User");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        CentrePanel.setLayout(new BorderLayout());

        CentrePanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        Jpanel1.setLayout(new BorderLayout());

        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        jLabel2.setText("Specify user name:   ");
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 1;
        // The label sits right-aligned in column 0 and the field left-aligned in column 1 of the
        // same row, so the two meet in the middle.
        gridBagConstraints23.anchor = GridBagConstraints.EAST;
        gridBagConstraints23.insets = new Insets(0, 5, 0, 5);
        jPanel2.add(jLabel2, gridBagConstraints23);

        titleTF.setColumns(20);
        titleTF.setName("titleTF");
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 1;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.anchor = GridBagConstraints.WEST;
        gridBagConstraints24.insets = new Insets(0, 5, 0, 5);
        jPanel2.add(titleTF, gridBagConstraints24);

        // Placing the form at NORTH keeps the label and field at the top when the dialog is
        // resized taller.
        Jpanel1.add(jPanel2, BorderLayout.NORTH);

        CentrePanel.add(Jpanel1, BorderLayout.CENTER);

        ButtonPanel.setLayout(new BorderLayout());

        acrShell_UserDialog_applyButton_.setText("Apply");
        // Component names drop the trailing underscore of the field names, so any lookup by name
        // must use these strings.
        acrShell_UserDialog_applyButton_.setName("acrShell_UserDialog_applyButton");
        acrShell_UserDialog_applyButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_UserDialog_appltButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_UserDialog_applyButton_);

        acrShell_UserDialog_cancelButton_.setText("Cancel");
        acrShell_UserDialog_cancelButton_.setName("acrShell_UserDialog_cancelButton");
        acrShell_UserDialog_cancelButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_UserDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_UserDialog_cancelButton_);

        acrShell_UserDialog_helpButton_.setText("Help");
        acrShell_UserDialog_helpButton_.setName("acrShell_UserDialog_helpButton");
        jPanel3.add(acrShell_UserDialog_helpButton_);

        ButtonPanel.add(jPanel3, BorderLayout.EAST);

        CentrePanel.add(ButtonPanel, BorderLayout.SOUTH);

        getContentPane().add(CentrePanel, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void acrShell_UserDialog_appltButtonActionPerformed(ActionEvent evt) {
        String title = titleTF.getText();
        // Only a zero-length string is rejected. The text is not trimmed, so a name of two spaces
        // is sent as "USER   " and "abc " as "USER abc ".
        if (title.length() == 0) {
            _shell.showErrorMessage("A user name must be entered.");
            return;
        }
        // For example, "abc" writes "USER abc" under "PID". The dialog hides only after the
        // command is written.
        _shell.writeCommand("PID", "USER " + title);
        setVisible(false);
    }

    private void acrShell_UserDialog_cancelButtonActionPerformed(ActionEvent evt) {
        // Hides without clearing titleTF, so the last text reappears when the same instance is
        // shown again.
        setVisible(false);
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        // Unlike Cancel and Apply, closing the window also disposes the dialog.
        setVisible(false);
        dispose();
    }
}
