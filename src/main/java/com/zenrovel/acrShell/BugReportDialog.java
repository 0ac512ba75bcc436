/*
 * Shows the user a message that says where the standard error and standard output log files are
 * and where to send them. The constructor builds a red heading, a word-wrapping text area inside a
 * scroll pane and a Close button. It then replaces the text area's placeholder with a message
 * built from the installation directory. Both the Close button and the window's close box end by
 * disposing the dialog.
 */
package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class BugReportDialog extends acrDialog {

    private JLabel bugLabel;
    private JPanel BugReportPanel;
    private JTextArea bugTextArea;
    private JPanel CancelPanel;
    private JButton acrShell_BugReportDialog_cancelButton;
    private JScrollPane bugScrollPane;

    public BugReportDialog(acrShell parentFrame, boolean modal) {
        super(parentFrame, modal);

        initComponents();
        // The directory comes from Main at construction time, so the message names the location
        // current when the dialog is created.
        String fileName = Main.getInstallationDirectory();
        String emailStr = "\n\tPlease Email StdErr.txt and StdOutput.txt in "+ fileName + " Directory to bugreport@support.example ";


        // This overwrites the "\t\t" placeholder that initComponents set, and the message's
        // leading tab is indented using the tab size of 5.
        bugTextArea.setText(emailStr);
        // Runs after the text is set, so any sizing it performs sees the final message.
        packSpecial();
    }

    private void initComponents()
    {

        BugReportPanel = new JPanel();
        bugScrollPane = new JScrollPane();
        bugTextArea = new JTextArea();
        bugLabel = new JLabel();
        CancelPanel = new JPanel();
        acrShell_BugReportDialog_cancelButton = new JButton();

        setTitle("Bug Report Dialog");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                closeDialog(e);
            }
        });

        BugReportPanel.setLayout(new BorderLayout());

        bugTextArea.setColumns(30);
        bugTextArea.setLineWrap(true);
        bugTextArea.setRows(4);
        bugTextArea.setTabSize(5);
        bugTextArea.setText("\t\t");
        bugTextArea.setWrapStyleWord(true);

        bugScrollPane.setViewportView(bugTextArea);

        BugReportPanel.add(bugScrollPane, BorderLayout.CENTER);

        bugLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        bugLabel.setForeground(Color.red);
        bugLabel.setHorizontalAlignment(SwingConstants.CENTER);
        bugLabel.setText("Bug Report");
        BugReportPanel.add(bugLabel, BorderLayout.NORTH);

        getContentPane().add(BugReportPanel, BorderLayout.CENTER);

        acrShell_BugReportDialog_cancelButton.setText("Close");
        acrShell_BugReportDialog_cancelButton.setName("acrShell_BugReportDialog_cancelButton");
        acrShell_BugReportDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                acrShell_BugReportDialog_cancelButtonActionPerformed(e);
            }
        });

        CancelPanel.add(acrShell_BugReportDialog_cancelButton);

        getContentPane().add(CancelPanel, BorderLayout.SOUTH);

        // Sizes the dialog to its components' preferred sizes, including the text area's 4 rows by
        // 30 columns.
        pack();
    }

    /**
     * Close the dialog.
     *
     * @param e the window event associated with the close operation
     */
    private void closeDialog(WindowEvent e)
    {
        // Hides the dialog first, then dispose releases its window resources.
        setVisible(false);
        dispose();
    }

    private void acrShell_BugReportDialog_cancelButtonActionPerformed(ActionEvent e)
    {
        // Hides the Close button itself and then disposes the whole dialog.
        acrShell_BugReportDialog_cancelButton.setVisible(false);
        dispose();
    }
}
