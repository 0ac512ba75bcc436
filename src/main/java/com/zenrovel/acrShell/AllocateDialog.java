/*
 * Asks for the name of a new variable and passes it to the shell bean's
 * addAllocateVariableCommand2. The constructor builds the text field and the Apply, Cancel and
 * Help buttons, and wires help under the key "ZALLO". On Apply the name is checked first. The
 * dialog hides only when the name passes the check and the bean call succeeds; otherwise it stays
 * open with an error message.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Allocates a user-defined variable: Apply writes "ALLOcate '<name>'" under "ALS" and adds the
 * variable to the lists the dialogs offer.
 */
public class AllocateDialog extends acrDialog
{
    private JTextField textVariableName;
    private JButton acrShell_AllocateDialog_applyButton;

    public AllocateDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal)
    {
        super(shell, bean, vBean, modal);
        setTitle("Allocate Variable");
        textVariableName = new JTextField(20);
        textVariableName.setName("textVariableName");
        JPanel centerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        centerPanel.add(new JLabel("Name of the New Variable"));
        centerPanel.add(textVariableName);

        acrShell_AllocateDialog_applyButton = new JButton("Apply");
        acrShell_AllocateDialog_applyButton.setName("acrShell_AllocateDialog_applyButton");
        acrShell_AllocateDialog_applyButton.addActionListener(evt -> applyButtonActionPerformed());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.setName("acrShell_AllocateDialog_cancelButton");
        cancelButton.addActionListener(evt -> setVisible(false));
        JButton helpButton = new JButton("Help");
        helpButton.setName("acrShell_AllocateDialog_helpButton");
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(acrShell_AllocateDialog_applyButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(acrShell_AllocateDialog_applyButton);
        packSpecial();
        // The help button is stored in the inherited field before initHelp is called, the same
        // order the other dialogs here use.
        _helpButton = helpButton;
        initHelp("ZALLO");
    }

    private void applyButtonActionPerformed()
    {
        // Blanks around the name are trimmed, so "  temp1 " becomes "temp1". An empty name is
        // refused, and so is one containing a space or a single quote, such as "my var" or "it's",
        // because the name is written between single quotes in the command.
        String name = textVariableName.getText().trim();
        if (name.length() == 0 || name.indexOf('\'') != -1 || name.indexOf(' ') != -1)
        {
            showErrorMessage("Specify a Variable Name without Spaces or Quotes");
            return;
        }
        try
        {
            // On AcrException the stack trace is printed and the message is shown, and the dialog
            // stays open so the name can be corrected.
            _bean.addAllocateVariableCommand2(name);
        }
        catch (AcrException e)
        {
            e.printStackTrace();
            showErrorMessage("Could not allocate variable '" + name + "': " + e.getMessage());
            return;
        }
        setVisible(false);
    }
}
