package com.zenrovel.visualizer.gui;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Asks whether a newly read solution file is added to the loaded one or replaces it.
 */
public class ArchiveAddOrReplaceDialog extends JDialog
{
    private static final String[] OPTIONS = {"Add", "Replace"};

    private final JOptionPane _optionPane;

    public ArchiveAddOrReplaceDialog(Dialog parent, boolean modal)
    {
        super(parent, "Load Solution File", modal);
        _optionPane = new JOptionPane(
            "A solution file is already loaded.\nAdd the new one to it, or replace it?",
            JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, OPTIONS, OPTIONS[0]);
        _optionPane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt)
            {
                if (isVisible() && evt.getNewValue() != JOptionPane.UNINITIALIZED_VALUE)
                    setVisible(false);
            }
        });
        setContentPane(_optionPane);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
    }

    /**
     * True only when Replace was chosen; closing the dialog keeps the loaded file (Add).
     */
    public boolean isOptionReplace()
    {
        return OPTIONS[1].equals(_optionPane.getValue());
    }
}
