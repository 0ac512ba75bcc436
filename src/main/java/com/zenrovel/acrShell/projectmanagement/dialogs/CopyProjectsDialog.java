package com.zenrovel.acrShell.projectmanagement.dialogs;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrShell;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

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
    private String[] _names;
    private int[] _index;

    public CopyProjectsDialog(acrShell shell, boolean modal) {
        super(shell, modal);
        _shell = shell;
        initComponents();
    }

    private void initComponents() {
        setTitle("Copy Project");
        Main.parseUserProperties();
        _names = Main.getUserProjectNames();
        _index = Main.getIndexOfProject();
        if (null == _names || null == _index) {
            _names = new String[0];
            _index = new int[0];
        }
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
        String newName = Main.checkNewProjectName(newNameTextField.getText());
        if (null == newName)
            return;
        if (Main.copyProject(_index[selected], newName)) {
            _shell.setStatus("Project " + _names[selected] + " copied to " + newName + ".");
            setVisible(false);
            dispose();
        } else {
            _shell.setStatus("Project " + _names[selected] + " was not copied.");
        }
    }
}
