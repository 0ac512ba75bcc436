/*
 * Builds a Swing dialog that composes one BOUNdary free-form command from a chosen dependent
 * variable, a boundary type, a location and a value, and passes it to the shell's command panel
 * under the key "IBC". The constructor lays out the variable row, an "Apply At" panel and a
 * "Value" panel, and wires the radio buttons to a functional form dialog, a data-set prompt with a
 * tabular relation panel, or a file chooser. setAnalyticValue and setTabularCommand let other code
 * fill the functional and tabular fields. On Apply the location text is built first, then getValue
 * checks the value. The command is sent and the dialog hidden only when both succeed.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.BoundaryConditionCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/*
* This dialog box handles Boundary Conditions !!!
*/

public class BoundaryConditionsDialog extends acrDialog {
    /**
     * Overwritten on each successful Apply with the selected type padded by spaces, e.g. " FLUX ",
     * so the command text keeps its word spacing.
     */
    private String typeOfBoundary = new String(" ");

    private acrGuiTabularRelationPanel panelTabular;
    /**
     * Static, so each new dialog replaces it and setAnalyticValue on any instance writes into the
     * field of the most recently built dialog.
     */
    public static JTextField_ FunctionalTFieldPlaceholder;

    private JComboBox boundDependentVarCBox;
    private JComboBox boundTypeCBox;
    private JRadioButton boundEntireRButton;
    private JComboBox boundEntireCBox;
    private JRadioButton boundRegionRButton;
    private JComboBox boundRegionCBox;
    private JComboBox boundRegionDirCBox;
    private JRadioButton constantRButton;
    private JRadioButton functionalRButton;
    private JRadioButton tabularRButton;
    private JRadioButton tableFileRButton;
    private JTextField constantTField;
    private JTextField tabularTField;
    private JTextField tableFileTField;
    /**
     * Set by showTabularPanel and read later by getValue for the "TABLe n sets" prefix; it keeps
     * the last prompt's count, or 0 after invalid input.
     */
    private int _noOfDataSets;

    /**
     * BOUNdary values of a dependent variable at an entire boundary or a region's face: a
     * constant, a functional form, a tabular relation or a table file.
     */
    public BoundaryConditionsDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal) {
        super(shell, bean, vBean, modal);
        setTitle("Boundary Conditions");
        boundDependentVarCBox = new JComboBox(acrGuiVarCollection.dependentVar);
        boundDependentVarCBox.setName("boundDependentVarCBox");
        // These strings go unchanged into the command text, so their spelling and case matter.
        boundTypeCBox = new JComboBox(new String[] {"VALUe", "FLUX", "GRADient"});
        boundTypeCBox.setName("boundTypeCBox");
        JPanel varPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        varPanel.add(new JLabel("Variable"));
        varPanel.add(boundDependentVarCBox);
        varPanel.add(new JLabel("Type"));
        varPanel.add(boundTypeCBox);

        boundEntireRButton = new JRadioButton("Entire Boundary", true);
        boundEntireRButton.setName("boundEntireRButton");
        boundEntireCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
        boundEntireCBox.setName("boundEntireCBox");
        boundRegionRButton = new JRadioButton("Region ID");
        boundRegionRButton.setName("boundRegionRButton");
        boundRegionCBox = new JComboBox();
        boundRegionCBox.setName("boundRegionCBox");
        boundRegionDirCBox = new JComboBox();
        boundRegionDirCBox.setName("boundRegionDirCBox");
        // Entire boundary and region are exclusive; entire boundary starts selected.
        ButtonGroup whereGroup = new ButtonGroup();
        whereGroup.add(boundEntireRButton);
        whereGroup.add(boundRegionRButton);
        JPanel wherePanel = new JPanel(new GridLayout(2, 1));
        wherePanel.setBorder(new TitledBorder(new EtchedBorder(), " Apply At "));
        JPanel entirePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        entirePanel.add(boundEntireRButton);
        entirePanel.add(boundEntireCBox);
        JPanel regionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        regionPanel.add(boundRegionRButton);
        regionPanel.add(boundRegionCBox);
        regionPanel.add(boundRegionDirCBox);
        wherePanel.add(entirePanel);
        wherePanel.add(regionPanel);

        constantRButton = new JRadioButton("Constant", true);
        constantRButton.setName("constantRButton");
        functionalRButton = new JRadioButton("Functional Form");
        functionalRButton.setName("functionalRButton");
        tabularRButton = new JRadioButton("Tabular Relation");
        tabularRButton.setName("tabularRButton");
        tableFileRButton = new JRadioButton("Table File");
        tableFileRButton.setName("tableFileRButton");
        // Only one of the four value modes can be selected, and constant is the default; getValue
        // relies on this to fall through to the table file case.
        ButtonGroup valueGroup = new ButtonGroup();
        valueGroup.add(constantRButton);
        valueGroup.add(functionalRButton);
        valueGroup.add(tabularRButton);
        valueGroup.add(tableFileRButton);
        constantTField = new JTextField(20);
        constantTField.setName("constantTField");
        FunctionalTFieldPlaceholder = new JTextField_();
        FunctionalTFieldPlaceholder.setName("functionalTField");
        tabularTField = new JTextField(20);
        tabularTField.setName("tabularTField");
        tableFileTField = new JTextField(20);
        tableFileTField.setName("tableFileTField");
        // Each selection opens a fresh functional form dialog, labelled with the dependent
        // variable chosen at that moment and using X as the independent variable.
        functionalRButton.addActionListener(evt -> {
            FunctionalFormDialog funcDlg = new FunctionalFormDialog(this);
            funcDlg.setRadioLabels((String) boundDependentVarCBox.getSelectedItem());
            funcDlg.setLabelText("X");
            funcDlg.setAnalyticIndependentVariable("X");
            funcDlg.show();
        });
        tabularRButton.addActionListener(evt -> showTabularPanel());
        tableFileRButton.addActionListener(evt -> browseTableFile());
        // Four rows of two columns pair each value radio button with its text field in the order
        // they are added.
        JPanel valuePanel = new JPanel(new GridLayout(4, 2));
        valuePanel.setBorder(new TitledBorder(new EtchedBorder(), " Value "));
        valuePanel.add(constantRButton);
        valuePanel.add(constantTField);
        valuePanel.add(functionalRButton);
        valuePanel.add(FunctionalTFieldPlaceholder);
        valuePanel.add(tabularRButton);
        valuePanel.add(tabularTField);
        valuePanel.add(tableFileRButton);
        valuePanel.add(tableFileTField);

        JButton applyButton = new JButton("Apply");
        applyButton.setName("acrShell_BoundaryConditionsDialog_applyButton");
        applyButton.addActionListener(evt -> applyButtonActionPerformed());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.setName("acrShell_BoundaryConditionsDialog_cancelButton");
        // Cancel only hides the dialog, so entered values remain if it is shown again.
        cancelButton.addActionListener(evt -> setVisible(false));
        JButton helpButton = new JButton("Help");
        helpButton.setName("acrShell_BoundaryConditionsDialog_helpButton");
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(applyButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);

        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.add(varPanel, BorderLayout.NORTH);
        centerPanel.add(wherePanel, BorderLayout.CENTER);
        centerPanel.add(valuePanel, BorderLayout.SOUTH);
        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // These inherited fields are assigned before setRegions() runs, so that call works on this
        // dialog's region combo boxes.
        _regionComboBox = boundRegionCBox;
        _regionDirectionComboBox = boundRegionDirCBox;
        setRegions();
        try {
            // The entire boundary list is usable only for structured data; when it is disabled,
            // choosing Apply with entire boundary selected just hides the dialog.
            boundEntireCBox.setEnabled(_vBean.isStructured());
        } catch (AcrException e) {
            // On failure the combo keeps its default enabled state and only a status message is
            // shown.
            Main.setStatus("Exception occured while getting ?Structured? information");
        }
        // Pressing Enter in the dialog triggers Apply.
        getRootPane().setDefaultButton(applyButton);
        packSpecial();
        // The help button must be stored before initHelp("ZBOUN") is called with the topic key.
        _helpButton = helpButton;
        initHelp("ZBOUN");
    }

    public void setAnalyticValue(String value) throws AcrException {
        FunctionalTFieldPlaceholder.setText(value);
    }

    public void setTabularCommand(String value) throws AcrException {
        tabularTField.setText(value);
    }

    private void showTabularPanel() {
        String input = JOptionPane.showInputDialog(this, "Enter No of data Sets");
        try {
            // A cancelled prompt returns null, which becomes "" and fails parsing like any
            // non-numeric text.
            _noOfDataSets = Integer.parseInt(input == null ? "" : input.trim());
        } catch (NumberFormatException e) {
            _noOfDataSets = 0;
        }
        // Input such as "abc", "-2" or a cancel gives 0 or less and switches back to Constant; "3"
        // opens a panel for 3 data sets against TIME.
        if (_noOfDataSets <= 0) {
            constantRButton.setSelected(true);
            return;
        }
        panelTabular = new acrGuiTabularRelationPanel(this);
        panelTabular.setTabularVariables((String) boundDependentVarCBox.getSelectedItem(), "TIME");
        panelTabular.setNoOfDataSets(_noOfDataSets);
        panelTabular.showPanel();
    }

    private void browseTableFile() {
        // The chooser starts in the project directory; if the user cancels, the path field is left
        // unchanged.
        JFileChooser fdlg = new JFileChooser(Main.getProjectDirectory());
        fdlg.setDialogTitle("Choose Tabular File to Read From ...");
        if (fdlg.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File file = fdlg.getSelectedFile();
            tableFileTField.setText(file.getPath());
        }
    }

    /**
     * The value part of the command, or null (after a message) when the chosen value is missing.
     */
    private String getValue() {
        // The parse only validates; the trimmed text is returned as typed, e.g. "1.5e3" gives "=
        // 1.5e3", while an empty field fails parsing and shows the error.
        if (constantRButton.isSelected()) {
            String value = constantTField.getText().trim();
            try {
                Double.parseDouble(value);
            } catch (NumberFormatException e) {
                showErrorMessage("Only Real or Integer numbers are allowed For Constant Value");
                return null;
            }
            return "= " + value;
        }
        if (functionalRButton.isSelected()) {
            String value = FunctionalTFieldPlaceholder.getText().trim();
            if (value.length() == 0) {
                showErrorMessage("Specify the Functional Form");
                return null;
            }
            // Functional text is returned without any prefix, unlike the other three modes.
            return value;
        }
        if (tabularRButton.isSelected()) {
            String value = tabularTField.getText().trim();
            if (value.length() == 0) {
                showErrorMessage("Specify the Tabular Relation");
                return null;
            }
            // Uses the count from the last prompt, e.g. 3 data sets with relation text R gives
            // "TABLe 3 sets R".
            return "TABLe " + _noOfDataSets + " sets " + value;
        }
        // Reached only when the table file button is selected, because the button group allows
        // just four choices.
        String file = tableFileTField.getText().trim();
        if (file.length() == 0) {
            showErrorMessage("Specify or Browse Tabular File");
            return null;
        }
        // The path is wrapped in single quotes, e.g. "in file 'data.txt'".
        return "in file '" + file + "'";
    }

    private void applyButtonActionPerformed() {
        String where;
        if (boundRegionRButton.isSelected()) {
            try {
                if (_vBean.getNumberOfRegions() <= 0) {
                    showErrorMessage("No Region Defined for Selection");
                    // Switches the selection to entire boundary and returns, so the user has to
                    // press Apply again.
                    boundEntireRButton.setSelected(true);
                    return;
                }
            } catch (AcrException e) {
                e.printStackTrace();
                showErrorMessage(e.toString());
                return;
            }
            where = "at ID=" + ((String) boundRegionCBox.getSelectedItem()).trim();
            // The direction is appended only when its combo is enabled and has items, e.g. region
            // "2" with direction D gives "at ID=2 D".
            if (boundRegionDirCBox.isEnabled() && boundRegionDirCBox.getItemCount() > 0)
                where += " " + ((String) boundRegionDirCBox.getSelectedItem()).trim();
        } else {
            // With no usable boundary list, Apply closes the dialog without sending any command.
            if (!boundEntireCBox.isEnabled() || boundEntireCBox.getItemCount() == 0) {
                setVisible(false);
                return;
            }
            where = "at " + ((String) boundEntireCBox.getSelectedItem()).trim() + " boundary";
        }
        // The location is checked before the value, so region errors are reported first; a null
        // value leaves the dialog open for correction.
        String value = getValue();
        if (value == null)
            return;
        typeOfBoundary = " " + boundTypeCBox.getSelectedItem() + " ";
        BoundaryConditionCommand command = new BoundaryConditionCommand();
        // For example, variable T, type VALUe, entire boundary LEFT and constant 5 give
        // "\nBOUNdary VALUe of T at LEFT boundary = 5". The leading newline starts the command on
        // its own line.
        command.setCommand("\nBOUNdary" + typeOfBoundary + "of " + ((String) boundDependentVarCBox.getSelectedItem()).trim() + " " + where + " " + value);
        // The generated text is stored in the command panel under the key "IBC", and only after
        // that is the dialog hidden.
        _bean.getCommandPanel().setCommandText("IBC", command.generateFreeformCommand());
        setVisible(false);
    }
}
