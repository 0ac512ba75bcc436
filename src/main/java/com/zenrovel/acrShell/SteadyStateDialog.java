/*
 * Collects the options of a steady-state solve and turns them into one free-form command. The
 * constructor builds the widgets, makes Apply the default button and wires Help. Apply validates
 * the iteration counts, joins the selected variables and fills a SteadyStateOptionCommand. It then
 * stores the generated text in the bean's command panel under "OPC" and hides the dialog. Cancel
 * hides it without writing anything.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.SteadyStateOptionCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Steady-state SOLVe dialog: the variables to solve, the maximum and, optionally, the minimum
 * number of iterations. Apply writes the SOLVe STEADy-state command under "OPC".
 */
public class SteadyStateDialog extends acrDialog {

    /**
     * Multi-select list of the variables to solve for; leaving it empty is allowed.
     */
    private JList steadyVarList;
    private JTextField textMaximumIterations;
    private JTextField textMinimumIterations;
    private JCheckBox checkMinimumIterations;
    private JButton acrShell_SteadyStateDialog_applyButton;
    private JButton acrShell_SteadyStateDialog_cancelButton;
    private JButton acrShell_SteadyStateDialog_helpButton;

    public SteadyStateDialog(acrShell parent, ShellBean solverBean, VisualizerBean visualizerBean, boolean modal) {
        super(parent, solverBean, visualizerBean, modal);
        // initComponents must run first, because the default button and the help button are only
        // created there.
        initComponents();
        getRootPane().setDefaultButton(acrShell_SteadyStateDialog_applyButton);
        packSpecial();
        // The inherited help field gets this dialog's button before initHelp is called with the
        // "ZSOLV" id.
        _helpButton = acrShell_SteadyStateDialog_helpButton;
        initHelp("ZSOLV");
    }

    private void initComponents() {
        setTitle("Steady State");
        setName("ZSOLV");

        // The list items are taken from _bean.getDiffList() when the dialog is built.
        steadyVarList = new JList(_bean.getDiffList());
        steadyVarList.setName("steadyVarList");
        steadyVarList.setVisibleRowCount(6);
        JScrollPane variablesScrollPane = new JScrollPane(steadyVarList);
        variablesScrollPane.setBorder(new TitledBorder(new EtchedBorder(), " Solve for Variables (optional) "));

        textMaximumIterations = new JTextField("100", 8);
        textMaximumIterations.setName("textMaximumIterations");
        textMinimumIterations = new JTextField("1", 8);
        textMinimumIterations.setName("textMinimumIterations");
        // The minimum field starts disabled and is enabled only while the checkbox below is
        // ticked.
        textMinimumIterations.setEnabled(false);
        checkMinimumIterations = new JCheckBox("Minimum Number of Iterations");
        checkMinimumIterations.setName("checkMinimumIterations");
        checkMinimumIterations.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                textMinimumIterations.setEnabled(checkMinimumIterations.isSelected());
            }
        });

        JPanel optionsPanel = new JPanel(new GridBagLayout());
        optionsPanel.setBorder(new TitledBorder(new EtchedBorder(), " Iterations "));
        Insets insets = new Insets(2, 5, 2, 5);
        // The label column gets weightx 1, so any extra width goes to the labels and the text
        // fields stay at the right edge.
        optionsPanel.add(new JLabel("Maximum Number of Iterations"), new GridBagConstraints(0, 0, 1, 1, 1, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
        optionsPanel.add(textMaximumIterations, new GridBagConstraints(1, 0, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 0, 0));
        optionsPanel.add(checkMinimumIterations, new GridBagConstraints(0, 1, 1, 1, 1, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
        optionsPanel.add(textMinimumIterations, new GridBagConstraints(1, 1, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 0, 0));

        acrShell_SteadyStateDialog_applyButton = new JButton("Apply");
        acrShell_SteadyStateDialog_applyButton.setName("acrShell_SteadyStateDialog_applyButton");
        acrShell_SteadyStateDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_SteadyStateDialog_applyButtonActionPerformed(evt);
            }
        });
        acrShell_SteadyStateDialog_cancelButton = new JButton("Cancel");
        acrShell_SteadyStateDialog_cancelButton.setName("acrShell_SteadyStateDialog_cancelButton");
        acrShell_SteadyStateDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Cancel only hides the dialog; no command text is written.
                setVisible(false);
            }
        });
        acrShell_SteadyStateDialog_helpButton = new JButton("Help");
        acrShell_SteadyStateDialog_helpButton.setName("acrShell_SteadyStateDialog_helpButton");
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(acrShell_SteadyStateDialog_applyButton);
        buttonPanel.add(acrShell_SteadyStateDialog_cancelButton);
        buttonPanel.add(acrShell_SteadyStateDialog_helpButton);

        getContentPane().add(variablesScrollPane, BorderLayout.NORTH);
        getContentPane().add(optionsPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Checks that both iteration counts are positive integers; a bad field shows an error and
     * leaves the dialog open.
     */
    private void acrShell_SteadyStateDialog_applyButtonActionPerformed(ActionEvent evt) {
        // Both fields are trimmed, so " 50 " is accepted as 50.
        String max = textMaximumIterations.getText().trim();
        String min = textMinimumIterations.getText().trim();
        if (!isPositiveInteger(max)) {
            showErrorMessage("Only Positive Integer Values are Accepted as Maximum Number of Iterations");
            return;
        }
        // The minimum is checked only when its box is ticked, so bad text in the disabled field
        // does not block Apply.
        if (checkMinimumIterations.isSelected() && !isPositiveInteger(min)) {
            showErrorMessage("Only Positive Integer Values are Accepted as Minimum Number of Iterations");
            return;
        }
        // Each selected value is trimmed and prefixed with a blank, e.g. "H" and "C" give " H C";
        // with no selection the string stays empty.
        String variables = "";
        Object[] list = steadyVarList.getSelectedValues();
        for (int i = 0; i < list.length; i++)
            variables = variables + " " + list[i].toString().trim();

        SteadyStateOptionCommand cmd = new SteadyStateOptionCommand();
        cmd.setSteadyVariables(variables);
        cmd.setMaximumNumber(max);
        // The minimum text is passed even when the box is off; the command receives the checkbox
        // state alongside it.
        cmd.isMinimumSelected(checkMinimumIterations.isSelected());
        cmd.setMinimumNumber(min);
        _bean.getCommandPanel().setCommandText("OPC", cmd.generateFreeformCommand());
        // The dialog hides only after the command text has been stored; both error paths above
        // return earlier and leave it open.
        setVisible(false);
    }

    /**
     * Examples: "100" gives true; "0", "-3", "abc" and "" give false; "2147483648" overflows int,
     * throws NumberFormatException and gives false.
     */
    private static boolean isPositiveInteger(String s) {
        try {
            return Integer.parseInt(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
