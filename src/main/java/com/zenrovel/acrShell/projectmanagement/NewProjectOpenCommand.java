/*
 * Holds what the new-project wizard needs and, when execute is called, sets the status line and
 * shows the wizard's opening dialog with the stored modality.
 */
package com.zenrovel.acrShell.projectmanagement;

import com.zenrovel.acrShell.NewProjectOpenDialog;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Frame;

/**
 * Starts the new-project wizard with its first step.
 */
public class NewProjectOpenCommand {
    private boolean _modal;
    private acrShell _shell;
    private ShellBean _bean;
    private VisualizerBean _vBean;

    public NewProjectOpenCommand(Frame parent, boolean modal, acrShell shell, ShellBean bean, VisualizerBean vBean) {
        _modal = modal;
        _shell = shell;
        _bean = bean;
        _vBean = vBean;
    }

    public void execute() {
        _shell.setStatus("New Project ...");
        // With a modal dialog, setVisible blocks, so execute returns only when the wizard dialog
        // is closed.
        new NewProjectOpenDialog(_shell, _bean, _vBean, _modal).setVisible(true);
    }
}
