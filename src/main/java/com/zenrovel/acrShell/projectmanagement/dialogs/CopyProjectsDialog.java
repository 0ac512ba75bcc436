/*
 * Lets the user pick one of the projects listed in the user properties for the current application
 * and copy it under a new name. The constructor builds the list once from the property keys and
 * keeps two parallel arrays: the displayed names and the project numbers behind them. The Copy
 * button passes the number of the selected row and the checked new name to Main.copyProject. It
 * reports the outcome on the shell's status line and closes the dialog only when the copy
 * succeeds.
 */
package com.zenrovel.acrShell.projectmanagement.dialogs;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrShell;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Copies a registered project under a new name into the default projects directory.
 */
public class CopyProjectsDialog extends JDialog {
    private acrShell _shell;
    private JList projectsList;
    private JTextField newNameTextField;
    /**
     * Parallel to _index: row i of the list shows _names[i] and stands for project number
     * _index[i]. Both arrays are fixed when the dialog is built.
     */
    private String[] _names;
    private int[] _index;

    public CopyProjectsDialog(acrShell shell, boolean modal) {
        super(shell, modal);
        _shell = shell;
        initComponents();
    }

    private void initComponents() {
        setTitle("Copy Project");
        // Read from the registry keys: parsing the user properties here would renumber the open project.
        Vector names = new Vector();
        Vector index = new Vector();
        // With an application string of app, the key project.app.3 yields project number 3, while
        // project.app.recent fails to parse and is skipped.
        String prefix = "project." + Main.getApplication() + ".";
        for (Enumeration e = Main.getUserProperties().propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            if (!key.startsWith(prefix))
                continue;
            try {
                int number = Integer.parseInt(key.substring(prefix.length()));
                String name = Main.getAProjectNameFromItsProjectNumber(number);
                // Numbers with no project name are left out of both vectors, so the two vectors
                // stay the same length.
                if (null != name) {
                    names.add(name);
                    index.add(Integer.valueOf(number));
                }
            } catch (NumberFormatException ex) {
            }
        }
        // The list order is whatever propertyNames enumerates; nothing sorts it by number or name.
        _names = (String[]) names.toArray(new String[names.size()]);
        _index = new int[index.size()];
        for (int i = 0; i < _index.length; i++)
            _index[i] = ((Integer) index.get(i)).intValue();
        projectsList = new JList(_names);
        projectsList.setName("projectsList");
        projectsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        projectsList.setVisibleRowCount(10);
        getContentPane().add(new JLabel("Project to copy:"), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(projectsList), BorderLayout.CENTER);

        JPanel southPanel = new JPanel(new BorderLayout());
        JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        newNameTextField = new JTextField(20);
        newNameTextField.setName("newNameTextField");
        namePanel.add(new JLabel("New name:"));
        namePanel.add(newNameTextField);
        southPanel.add(namePanel, BorderLayout.NORTH);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton copyButton = new JButton("Copy");
        copyButton.setName("copyButton");
        copyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButtonActionPerformed();
            }
        });
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setVisible(false);
                dispose();
            }
        });
        buttonPanel.add(copyButton);
        buttonPanel.add(closeButton);
        southPanel.add(buttonPanel, BorderLayout.SOUTH);
        getContentPane().add(southPanel, BorderLayout.SOUTH);
        // Copy is the default button, so pressing Enter in the name field starts a copy.
        getRootPane().setDefaultButton(copyButton);
        pack();
        setLocationRelativeTo(_shell);
    }

    void copyButtonActionPerformed() {
        int selected = projectsList.getSelectedIndex();
        if (selected < 0) {
            _shell.setStatus("Select a project to copy.");
            return;
        }
        // A null result means the name was rejected; the dialog stays open with its text so the
        // user can change it.
        String newName = Main.checkNewProjectName(newNameTextField.getText());
        if (null == newName)
            return;
        // On failure the dialog stays open so another name or project can be tried.
        if (Main.copyProject(_index[selected], newName)) {
            _shell.setStatus("Project " + _names[selected] + " copied to " + newName + ".");
            setVisible(false);
            dispose();
        } else {
            _shell.setStatus("Project " + _names[selected] + " was not copied.");
        }
    }
}
