/*
 * Lists the sample project file names and lets the user pick one. The pick's property is passed to
 * Main.importProject, which returns the new project number or a negative value on failure. A
 * successful import is then opened with Main.openProject. Each failure is reported on the status
 * line.
 */
package com.zenrovel.acrShell.projectmanagement;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrShell;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Lists the sample projects; the one the user picks is imported (copied under a new name into the
 * projects directory) and opened.
 */
public class OpenSampleProjectsCommand {
    private Frame _parent;
    private acrShell _shell;

    public OpenSampleProjectsCommand(Frame parent, boolean modal, acrShell shell) {
        _parent = parent;
        _shell = shell;
    }

    public void execute() {
        String[] names = Main.getSampleProjectFileNames();
        // Missing sample properties or an empty name list show a message naming the samples
        // directory instead of a choice box.
        if (null == Main.getSampleProjectProperties() || names.length < 1) {
            JOptionPane.showMessageDialog(_parent, "There are no sample projects in "
                + Main.getSampleProjectsDirectory(), "Sample Projects", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        Object choice = JOptionPane.showInputDialog(_parent, "Select a sample project:",
            "Sample Projects", JOptionPane.PLAIN_MESSAGE, null, names, names[0]);
        if (null == choice)
            return;
        // The chosen name is the key for its sample property; a negative number means the import
        // failed and nothing is opened.
        int number = Main.importProject(Main.getSampleProjectProperty((String) choice));
        if (number < 0) {
            _shell.setStatus("Sample project " + choice + " was not imported.");
            return;
        }
        // Opening is attempted only after a successful import; a failed open is reported on the
        // status line.
        if (!Main.openProject(number))
            _shell.setStatus("Unable to open project " + choice + ".");
    }
}
