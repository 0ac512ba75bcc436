/*
 * Asks for a .apj file starting in the default projects directory and checks that it exists.
 * getProjectNumber then scans the registered project entries for the same absolute path. A match
 * is opened by its number through Main.openProject. Otherwise the shell opens the path directly.
 */
package com.zenrovel.acrShell.projectmanagement;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.FileFilters.NewFileFilter;

import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Lets the user pick a project file (.apj) and opens it: under its number when it is already
 * registered in the user properties, else registered anew.
 */
public class OpenExistingProjectCommand {
    private Frame _parent;
    private acrShell _shell;

    public OpenExistingProjectCommand(Frame parent, boolean modal, acrShell shell) {
        _parent = parent;
        _shell = shell;
    }

    public void execute() {
        JFileChooser chooser = new JFileChooser(Main.getDefaultProjectsDirectory());
        chooser.setDialogTitle("Open Project");
        chooser.setFileFilter(new NewFileFilter("apj", "Project Files (*.apj)"));
        // Cancelling or closing the chooser ends the command without a status message.
        if (JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(_parent))
            return;
        File file = chooser.getSelectedFile();
        // A typed name that does not exist, or a directory, is reported on the status line.
        if (!file.isFile()) {
            _shell.setStatus("Project file " + file.getAbsolutePath() + " does not exist.");
            return;
        }
        int number = getProjectNumber(file);
        // Registered numbers are taken to be positive; the -1 from getProjectNumber sends the file
        // to openProjectNoQuestions.
        if (number > 0)
            Main.openProject(number);
        else
            _shell.openProjectNoQuestions(file.getAbsolutePath());
    }

    /**
     * @return the number under which the file is registered, or -1
     */
    static int getProjectNumber(File file) {
        String[] names = Main.getUserProjectNames();
        int[] index = Main.getIndexOfProject();
        // With no registered projects there is nothing to match, so the file counts as
        // unregistered.
        if (null == names || null == index)
            return -1;
        for (int i = 0; i < index.length; i++) {
            // Each entry is read from the user property "project.<application>.<index>", where
            // index is one of the registered numbers.
            String registered = Main.getUserProperty("project." + Main.getApplication() + "." + index[i]);
            // File.equals compares the absolute paths as written, so the same file reached by a
            // different path spelling does not match.
            if (null != registered && new File(registered).getAbsoluteFile().equals(file.getAbsoluteFile()))
                return index[i];
        }
        return -1;
    }
}
