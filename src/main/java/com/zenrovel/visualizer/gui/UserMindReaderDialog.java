/*
 * Modal dialog titled for data format corrections that holds no components. Both constructors only
 * set its title, name, modality and a close operation under which the title-bar close button does
 * nothing.
 */
package com.zenrovel.visualizer.gui;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

public final class UserMindReaderDialog extends JDialog {
    public UserMindReaderDialog(Frame parent, boolean modal) {
        super(parent, modal);
        init001();
    }
    public UserMindReaderDialog(Dialog parent, boolean modal) {
        super(parent, modal);
        init001();
    }
    private void init001() {
        initComponents();
    }

    private void initComponents() {
        setTitle("Data Format Corrections");
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setName("dataformatcorrections");
        // This overrides whatever modal flag the caller passed.
        setModal(true);
    }
}
