/*
 * Re-reads the user properties, then offers the registered project names in a choice box. The
 * picked name is matched back to its position, and the number at the same position of the index
 * array is passed to Main.openProject. A failed open is reported on the status line.
 */
package com.zenrovel.acrShell.projectmanagement;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrShell;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Lists the projects registered in the user properties and opens the one the user picks.
 */
public class OpenRecentProjectsCommand {
    private Frame _parent;
    private acrShell _shell;

    public OpenRecentProjectsCommand(Frame parent, boolean modal, acrShell shell) {
        _parent = parent;
        _shell = shell;
    }

    public void execute() {
        // Re-parsing first means projects registered since the last read are listed.
        Main.parseUserProperties();
        String[] names = Main.getUserProjectNames();
        int[] index = Main.getIndexOfProject();
        // With no names, a message is shown instead of an empty choice box.
        if (null == names || null == index || names.length < 1) {
            JOptionPane.showMessageDialog(_parent, "There are no recent projects.",
                "Recent Projects", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        Object choice = JOptionPane.showInputDialog(_parent, "Select a project to open:",
            "Recent Projects", JOptionPane.PLAIN_MESSAGE, null, names, names[0]);
        if (null == choice)
            return;
        // names and index are used as parallel arrays; the first equal name wins, so of two equal
        // names only the first can be opened.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(choice)) {
                if (!Main.openProject(index[i]))
                    _shell.setStatus("Unable to open project " + choice + ".");
                return;
            }
        }
    }
}
