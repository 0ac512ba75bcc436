package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.WriteAcriFormatCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Description: Dialog which creates an ACRI pre-formatted output of any selected 
 * variable<br>
 */
public class WriteAcriFormatDialog extends acrDialog {

    /** Variables offered in the variable combo box */
    private String[] diffList = _bean.getDiffList();
    private JPanel BottomPanel;
    private JPanel CenterPanel;
    private JPanel FilePanel;
    private JPanel MainPanel;
    private JPanel VariablePanel;
    private JButton acrShell_WriteAcriFormatDialog_applyButton;
    private JButton acrShell_WriteAcriFormatDialog_cancelButton;
    private JButton acrShell_WriteAcriFormatDialog_helpButton;
    private JRadioButton acriRadioButton;
    private JRadioButton compactRadioButton;
    private JRadioButton fileNameRadioButton;
    private JTextField fileNameText;
    private JComboBox variableComboBox;
    private JLabel variableLabel;

    /**
     * Field initializers run after super(...) returns, so diffList is read from _bean before
     * initComponents builds the combo box from it. This relies on the superclass constructor
     * having already set _bean.
     */
    public WriteAcriFormatDialog(acrShell inShell, ShellBean inBean, VisualizerBean inVBean, boolean modal) {
        super(inShell, inBean, inVBean, modal);
        initComponents();
        packSpecial();
        // The help button exists only after initComponents has run, so this assignment must stay
        // after it.
        _helpButton = acrShell_WriteAcriFormatDialog_helpButton;
        initHelp("ZWRIT");
    }

    /** Initialize the components on the dialog */
    private void initComponents() {
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        VariablePanel = new JPanel();
        variableLabel = new JLabel();
        // The combo box is filled once from diffList here and is not refreshed anywhere else in
        // this class.
        variableComboBox = new JComboBox<String>(diffList);
        // acriRadioButton and compactRadioButton are not in a ButtonGroup. Each toggles on its
        // own, so both, one or neither may be selected when Apply is pressed.
        acriRadioButton = new JRadioButton();
        compactRadioButton = new JRadioButton();
        FilePanel = new JPanel();
        fileNameRadioButton = new JRadioButton();
        fileNameText = new JTextField();
        BottomPanel = new JPanel();
        acrShell_WriteAcriFormatDialog_applyButton = new JButton();
        acrShell_WriteAcriFormatDialog_cancelButton = new JButton();
        acrShell_WriteAcriFormatDialog_helpButton = new JButton();

        setTitle("Write Acri Format Dialog");
        // Adds a window listener that disposes of the dialog upon closing 
        addWindowListener(new WindowAdapter() {

            // Closing from the window frame hides and disposes the dialog, while Apply and Cancel
            // only hide it.
            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        });

        // Sets the layout of the main panel to a GridBagLayout
        MainPanel.setLayout(new GridBagLayout());

        // Sets the layout of the center panel to a GridBagLayout
        CenterPanel.setLayout(new GridBagLayout());

        // Sets the layout of the variable panel to a GridBagLayout
        VariablePanel.setLayout(new GridBagLayout());

        // Sets the title of the variable panel border
        VariablePanel.setBorder(new TitledBorder(new EtchedBorder(), " Select Variable ", TitledBorder.LEFT, TitledBorder.TOP));

        // The preferred size of 220 by 78 fits two rows: the label and combo box, then the two
        // format buttons.
        VariablePanel.setPreferredSize(new Dimension(220, 78));

        variableLabel.setText("Dependent Variable");
        // Adds top-left ("Dependent Variable") label to container via a GridBagLayout
        GridBagConstraints gridBagConstraintsA1 = new GridBagConstraints();
        gridBagConstraintsA1.fill = GridBagConstraints.BOTH;
        gridBagConstraintsA1.anchor = GridBagConstraints.WEST;
        gridBagConstraintsA1.insets = new Insets(2, 2, 2, 2);
        VariablePanel.add(variableLabel, gridBagConstraintsA1);

        // Setting the minimum equal to the preferred size keeps the combo box at 50 by 26 when
        // GridBagLayout runs short of space and falls back to minimum sizes.
        variableComboBox.setPreferredSize(new Dimension(50, 26));
        variableComboBox.setName("variableComboBox");
        variableComboBox.setMinimumSize(new Dimension(50, 26));
        // Adds top-right (variableComboBox) to container via a GridBagLayout
        GridBagConstraints gridBagConstraintsB = new GridBagConstraints();
        gridBagConstraintsB.fill = GridBagConstraints.BOTH;
        gridBagConstraintsB.anchor = GridBagConstraints.WEST;
        gridBagConstraintsB.insets = new Insets(2, 2, 2, 2);
        // The label and combo box leave gridx and gridy at RELATIVE. The label lands at (0,0) and
        // the combo box right after it at (1,0), and the radio buttons below set row 1 explicitly.
        VariablePanel.add(variableComboBox, gridBagConstraintsB);

        acriRadioButton.setText("ACRI");
        acriRadioButton.setName("acriRadioButton");
        // Adds middle-left (acriRadioButton) to container via a GridBagLayout
        GridBagConstraints gridBagConstraintsC = new GridBagConstraints();
        gridBagConstraintsC.gridx = 0;
        gridBagConstraintsC.gridy = 1;
        gridBagConstraintsC.fill = GridBagConstraints.VERTICAL;
        gridBagConstraintsC.insets = new Insets(2, 2, 2, 2);
        VariablePanel.add(acriRadioButton, gridBagConstraintsC);

        compactRadioButton.setText("COMP");
        compactRadioButton.setName("compactRadioButton");
        // Adds middle-right (compactRadioButton) to container via a GridBagLayout
        GridBagConstraints gridBagConstraintsD = new GridBagConstraints();
        gridBagConstraintsD.gridx = 1;
        gridBagConstraintsD.gridy = 1;
        gridBagConstraintsD.fill = GridBagConstraints.BOTH;
        gridBagConstraintsD.anchor = GridBagConstraints.WEST;
        gridBagConstraintsD.insets = new Insets(2, 2, 2, 2);
        VariablePanel.add(compactRadioButton, gridBagConstraintsD);

        // Adds VariablePanel to the center panel using GridBagConstraints
        GridBagConstraints gridBagConstraintsVarPanel = new GridBagConstraints();
        gridBagConstraintsVarPanel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsVarPanel.insets = new Insets(1, 5, 1, 5);
        CenterPanel.add(VariablePanel, gridBagConstraintsVarPanel);

        FilePanel.setLayout(new GridBagLayout());
        FilePanel.setBorder(new TitledBorder(new EtchedBorder(), " Output File ", TitledBorder.LEFT, TitledBorder.TOP));
        FilePanel.setMinimumSize(new Dimension(243, 75));
        FilePanel.setPreferredSize(new Dimension(243, 75));
        fileNameRadioButton.setText("FileName");
        fileNameRadioButton.setName("fileNameRadioButton");
        // An ungrouped JRadioButton clears on a second click, so the handler must cover both
        // states.
        fileNameRadioButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                fileNameRadioButtonActionPerformed(e);
            }
        });
        GridBagConstraints gridBagConstraintsE = new GridBagConstraints();
        gridBagConstraintsE.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(fileNameRadioButton, gridBagConstraintsE);

        fileNameText.setColumns(6);
        fileNameText.setName("fileNameText");
        // The field starts disabled to match the unselected file name button. Only
        // fileNameRadioButtonActionPerformed changes that.
        fileNameText.setEnabled(false);
        GridBagConstraints gridBagConstraintsF = new GridBagConstraints();
        gridBagConstraintsF.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsF.insets = new Insets(2, 2, 2, 2);
        FilePanel.add(fileNameText, gridBagConstraintsF);

        // Adds FilePanel to the center panel using GridBagConstraints
        GridBagConstraints gridBagConstraintFil = new GridBagConstraints();
        // Row 1 puts the file panel under the variable panel, which takes the default cell (0,0).
        gridBagConstraintFil.gridx = 0;
        gridBagConstraintFil.gridy = 1;
        gridBagConstraintFil.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintFil.insets = new Insets(1, 5, 1, 5);
        CenterPanel.add(FilePanel, gridBagConstraintFil);

        // Adds CenterPanel to the main panel using GridBagConstraints
        GridBagConstraints gridBagConstraintsCenPanel = new GridBagConstraints();
        gridBagConstraintsCenPanel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsCenPanel.insets = new Insets(1, 5, 1, 5);
        MainPanel.add(CenterPanel, gridBagConstraintsCenPanel);

        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        acrShell_WriteAcriFormatDialog_applyButton.setText("Apply");
        acrShell_WriteAcriFormatDialog_applyButton.setName("acrShell_WriteAcriFormatDialog_applyButton");
        acrShell_WriteAcriFormatDialog_applyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                acrShell_WriteAcriFormatDialog_applyButtonActionPerformed(e);
            }
        });

        BottomPanel.add(acrShell_WriteAcriFormatDialog_applyButton);

        acrShell_WriteAcriFormatDialog_cancelButton.setText("Cancel");
        acrShell_WriteAcriFormatDialog_cancelButton.setName("acrShell_WriteAcriFormatDialog_cancelButton");
        acrShell_WriteAcriFormatDialog_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                acrShell_WriteAcriFormatDialog_cancelButtonActionPerformed(e);
            }
        });

        BottomPanel.add(acrShell_WriteAcriFormatDialog_cancelButton);

        acrShell_WriteAcriFormatDialog_helpButton.setText("Help");
        acrShell_WriteAcriFormatDialog_helpButton.setName("acrShell_WriteAcriFormatDialog_helpButton");
        BottomPanel.add(acrShell_WriteAcriFormatDialog_helpButton);

        // Adds BottomPanel to the main panel using GridBagConstraints
        GridBagConstraints gridBagConstraintsBotPanel = new GridBagConstraints();
        // Row 1 places the buttons under CenterPanel. With no fill, the panel keeps its preferred
        // width and is centred, so its right alignment shows only if it gets wider.
        gridBagConstraintsBotPanel.gridx = 0;
        gridBagConstraintsBotPanel.gridy = 1;
        gridBagConstraintsBotPanel.insets = new Insets(1, 5, 1, 5);
        MainPanel.add(BottomPanel, gridBagConstraintsBotPanel);

        // Add MainPanel to the dialog's content pane in the center
        getContentPane().add(MainPanel, BorderLayout.CENTER);

        // Sizes the dialog to the panels' preferred sizes before the constructor calls
        // packSpecial.
        pack();

    }

    /** Action to perform when the file name radio button is selected
     * @param e Action event of the file name radio button
     */
    private void fileNameRadioButtonActionPerformed(ActionEvent e) {
        // The text field is editable only while the button is selected. Its text is kept when
        // disabled, but Apply ignores it then.
        if (fileNameRadioButton.isSelected()) {
            fileNameText.setEnabled(true);
        } else {
            fileNameText.setEnabled(false);
        }
    }

    /** Action to perform when the apply button is activated */
    private void acrShell_WriteAcriFormatDialog_applyButtonActionPerformed(ActionEvent e) {

        WriteAcriFormatCommand wrtCmd = new WriteAcriFormatCommand();
        CommandPanel cmdPanel = _bean.getCommandPanel();
        // A variable must be selected. With an empty diffList, getSelectedItem returns null and
        // no command is produced. The cast is needed because the field uses the raw
        // JComboBox type.
        Object selected = variableComboBox.getSelectedItem();
        if (selected == null) {
            return;
        }
        String command = "" + ((String) selected).trim() + " in ";

        // Both format phrases can be added, and COMPACT always comes before ACRI format. For
        // variable U with COMP checked and file out.dat, the text is "U in  COMPACT  to file
        // 'out.dat'", double spaces included. With neither checked, it ends at " in ".
        if (compactRadioButton.isSelected()) {
            command += " COMPACT ";
        }

        if (acriRadioButton.isSelected()) {
            command += " ACRI format ";
        }

        if (fileNameRadioButton.isSelected()) {
            // The text is trimmed at both ends. A blank field still produces to file ''.
            command += " to file '" + fileNameText.getText().trim() + "'";
        }

        // The dialog sets only the command text. The line that reaches the command panel is
        // whatever generateFreeformCommand returns.
        wrtCmd.setCommand(command);
        String line = wrtCmd.generateFreeformCommand();
        cmdPanel.setCommandText("OPC", line);
        // Hiding rather than disposing keeps the current selections for the next time the dialog
        // is shown.
        setVisible(false);
    }

    /** Action to perform when the cancel button is pressed */
    private void acrShell_WriteAcriFormatDialog_cancelButtonActionPerformed(ActionEvent e) {
        setVisible(false);
    }

    /** Closes the dialog and disposes of it */
    private void closeDialog(WindowEvent event) {
        // The dialog is hidden first, then dispose releases its native resources.
        setVisible(false);
        dispose();
    }
}
