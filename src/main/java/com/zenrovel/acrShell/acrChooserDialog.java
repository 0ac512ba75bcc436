/*
 * A base dialog whose subclasses call addRow once per command dialog. The constructor builds the
 * upper-cased title header, the empty grid and the Close and Help buttons. Each addRow appends a
 * label and ">>" button on the next grid row and re-packs the dialog. A press builds the
 * sub-dialog, registers it as the bean's current dialog, shows it and then disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A dialog of rows "label >>", each opening one command dialog, with Close and Help buttons:
 * the shape of the _Advanced dialogs.
 */
public class acrChooserDialog extends acrDialog
{
    /**
     * The grid that addRow fills: labels in column 0, buttons in column 1.
     */
    private JPanel centerPanel;
    /**
     * Index of the next free grid row; it starts at 0 and grows by one per addRow.
     */
    private int _rows;

    protected acrChooserDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal, String title, String helpId)
    {
        super(shell, bean, vBean, modal);
        setTitle(title);
        centerPanel = new JPanel(new GridBagLayout());
        JPanel northPanel = new JPanel();
        northPanel.add(new JLabel(title.toUpperCase()));
        JButton closeButton = new JButton("Close");
        closeButton.setName("closeButton");
        // Close only hides the chooser; the rows stay in place for the next time it is shown.
        closeButton.addActionListener(evt -> setVisible(false));
        JButton helpButton = new JButton("Help");
        helpButton.setName("helpButton");
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(closeButton);
        buttonPanel.add(helpButton);
        getContentPane().add(northPanel, BorderLayout.NORTH);
        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // The inherited help field is set to this button before initHelp runs with the subclass's
        // help id.
        _helpButton = helpButton;
        initHelp(helpId);
    }

    /**
     * Adds a row whose ">>" button opens the dialog the factory builds, modally, then disposes it.
     */
    protected void addRow(String label, String buttonName, Supplier<acrDialog> factory)
    {
        JButton button = new JButton(">>");
        button.setName(buttonName);
        // The factory runs on every press, so each press builds a new dialog.
        button.addActionListener(evt -> {
            acrDialog dialog = factory.get();
            try {
                // If registering the current dialog fails, the stack trace is printed and the
                // dialog is still shown.
                _bean.setCurrentDialog(dialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // show() blocks while a modal dialog is open, so dispose2 runs once the user closes
            // it.
            dialog.show();
            dialog.dispose2();
        });
        centerPanel.add(new JLabel(label), new GridBagConstraints(0, _rows, 1, 1, 1, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
        centerPanel.add(button, new GridBagConstraints(1, _rows, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
        _rows++;
        // Re-packing after each row sizes the dialog to the rows added so far.
        packSpecial();
    }
}
