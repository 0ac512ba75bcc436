/*
 * A read-only browser for one project directory. The constructor lists the directory's entries,
 * sorted, in a single-selection list. Choosing an entry calls showFile, which reads that file, up
 * to about MAX_CHARS characters, into a monospaced text area. Read errors are reported through the
 * shell's status line. Close hides and disposes the dialog.
 */
package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists the files of the project folder; the selected file is shown read-only beside the list.
 */
public class ViewProjectFilesDialog extends JDialog {
    /** Files longer than this are shown only up to it. */
    private static final int MAX_CHARS = 200000;
    /**
     * Used only to report read failures on the status line.
     */
    private acrShell _shell;
    /**
     * The directory whose entries are listed and against which selected names are resolved.
     */
    private File _projectDir;
    private JList filesList;
    private JTextArea contentsTextArea;

    /** Creates new form ViewProjectFilesDialog */
    public ViewProjectFilesDialog(Frame parent, boolean modal, acrShell shell, File projectDir) {
        super(parent, modal);
        _shell = shell;
        _projectDir = projectDir;
        initComponents();
    }

    private void initComponents() {
        setTitle("Project Files: " + _projectDir.getAbsolutePath());
        // File.list returns null when the path is not a readable directory; an empty array then
        // gives an empty list instead of a failure.
        String[] names = _projectDir.list();
        if (null == names)
            names = new String[0];
        // Natural String order, so upper-case names sort before lower-case ones.
        Arrays.sort(names);
        filesList = new JList(names);
        filesList.setName("filesList");
        filesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        filesList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                // Intermediate events while the selection is still changing are skipped, so each
                // file is read only once.
                if (!evt.getValueIsAdjusting())
                    showFile((String) filesList.getSelectedValue());
            }
        });
        contentsTextArea = new JTextArea();
        contentsTextArea.setEditable(false);
        contentsTextArea.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
            new JScrollPane(filesList), new JScrollPane(contentsTextArea));
        splitPane.setDividerLocation(200);
        splitPane.setPreferredSize(new Dimension(760, 480));
        getContentPane().add(splitPane, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setVisible(false);
                // Close disposes the dialog as well, so it is not reused after this.
                dispose();
            }
        });
        buttonPanel.add(closeButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
    }

    void showFile(String name) {
        // Clearing first means that a null name, a subdirectory or a failed read never leaves the
        // previous file's text on screen.
        contentsTextArea.setText("");
        if (null == name)
            return;
        File file = new File(_projectDir, name);
        // Subdirectories and entries removed since the list was built are not read.
        if (!file.isFile())
            return;
        StringBuffer text = new StringBuffer();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            char[] buf = new char[8192];
            int n;
            // The limit is checked before each read, so the text can run up to 8191 characters
            // past MAX_CHARS before the loop stops.
            while (text.length() < MAX_CHARS && (n = reader.read(buf)) != -1)
                text.append(buf, 0, n);
            reader.close();
        } catch (Exception e) {
            // On a read error the message goes to the status line, and whatever was read before
            // the error is still shown below.
            _shell.setStatus("Unable to read " + file.getAbsolutePath() + ": " + e.getMessage());
        }
        contentsTextArea.setText(text.toString());
        // Moves the caret back to the start so the view opens at the top of the file.
        contentsTextArea.setCaretPosition(0);
    }
}
