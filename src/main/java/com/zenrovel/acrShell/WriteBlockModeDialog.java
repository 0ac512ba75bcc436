package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.WriteBlockModeCommand;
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
 * Description: Writes block mode (ACRi Unformatted Format) of any variable to a file<br>
 */
public class WriteBlockModeDialog extends acrDialog {

    /**
     * This stays unset until the constructor copies it from inBean. initComponents builds the
     * combo box from it, so that order must hold.
     */
    private String[] diffList;  // variables

    private JPanel BottomPanel;
    private JPanel CenterPanel;
    private JPanel FilePanel;
    private JPanel MainPanel;
    private JPanel VariablePanel;
    private JButton acrShell_WriteBlockModeDialog_applyButton;
    private JButton acrShell_WriteBlockModeDialog_cancelButton;
    private JButton acrShell_WriteBlockModeDialog_helpButton;
    private JRadioButton blockRadioButton;
    private JRadioButton fieldRadioButton;
    private JRadioButton fileNameRadioButton;
    private JTextField fileNameText;
    private JComboBox variableComboBox;
    private JLabel variableLabel;

    public WriteBlockModeDialog(acrShell inShell, ShellBean inBean, VisualizerBean inVBean, boolean modal) {
        super(inShell, inBean, inVBean, modal);
        // These fields are set again from the arguments after super(...), so _bean below is always
        // inBean, whatever the superclass stored.
        _shell = inShell;
        _bean = inBean;
        _vBean = inVBean;
        
        // This must come before initComponents, which passes diffList to the combo box
        // constructor.
        diffList = _bean.getDiffList();
        
        initComponents();
        packSpecial();
        // The help button exists only after initComponents has run, so this assignment must stay
        // after it.
        _helpButton = acrShell_WriteBlockModeDialog_helpButton;
        initHelp("ZWRIT");
    }

    /** Initialize the dialog components */
    private void initComponents() {

        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        VariablePanel = new JPanel();
        variableLabel = new JLabel();
        variableComboBox = new JComboBox<String>(diffList);
        blockRadioButton = new JRadioButton();
        fieldRadioButton = new JRadioButton();
        FilePanel = new JPanel();
        fileNameRadioButton = new JRadioButton();
        fileNameText = new JTextField();
        BottomPanel = new JPanel();
        acrShell_WriteBlockModeDialog_applyButton = new JButton();
        acrShell_WriteBlockModeDialog_cancelButton = new JButton();
        acrShell_WriteBlockModeDialog_helpButton = new JButton();

        setTitle("Write Block Mode Dialog");
        // Adds a window listener that disposes of the dialog upon closing 
        addWindowListener(new WindowAdapter() {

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
        // The preferred height of 117 fits three rows: the label and combo box, then BLOC, then
        // FIELd.
        VariablePanel.setPreferredSize(new Dimension(220, 117));

        variableLabel.setText("Dependent Variable");
        // Adds top-left ("Dependent Variable") label to container via a GridBagLayout
        GridBagConstraints gridBagConstraintsA1 = new GridBagConstraints();
        // With no gridx or gridy, the label lands at (0,0) and the combo box right after it at
        // (1,0). No fill is set, so both keep their preferred sizes.
        gridBagConstraintsA1.insets = new Insets(2, 2, 2, 2);
        VariablePanel.add(variableLabel, gridBagConstraintsA1);

        variableComboBox.setPreferredSize(new Dimension(50, 26));
        variableComboBox.setName("variableComboBox");
        variableComboBox.setMinimumSize(new Dimension(50, 26));
        // Adds top-right (variableComboBox) to container via a GridBagLayout
        GridBagConstraints gridBagConstraintsB = new GridBagConstraints();
        gridBagConstraintsB.insets = new Insets(2, 2, 2, 2);
        VariablePanel.add(variableComboBox, gridBagConstraintsB);

        blockRadioButton.setText("BLOC");
        blockRadioButton.setName("blockRadioButton");
        // BLOC is the only format button with a listener, and all it does is decide whether FIELd
        // can be clicked.
        blockRadioButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                blockRadioButtonActionPerformed(e);
            }
        });
        // Adds middle-left (blockRadioButton) to container via a GridBagLayout
        GridBagConstraints gridBagConstraintsC = new GridBagConstraints();
        gridBagConstraintsC.gridx = 0;
        gridBagConstraintsC.gridy = 1;
        gridBagConstraintsC.anchor = GridBagConstraints.WEST;
        gridBagConstraintsC.insets = new Insets(2, 2, 2, 2);
        VariablePanel.add(blockRadioButton, gridBagConstraintsC);

        fieldRadioButton.setText("FIELd");
        fieldRadioButton.setName("fieldRadioButton");
        // FIELd starts disabled and is enabled only while BLOC is selected. No listener sits on
        // FIELd itself.
        fieldRadioButton.setEnabled(false);
        // Adds bottom-left (fieldRadioButton) to container via a GridBagLayout
        GridBagConstraints gridBagConstraintsD1 = new GridBagConstraints();
        gridBagConstraintsD1.gridx = 0;
        gridBagConstraintsD1.gridy = 2;
        gridBagConstraintsD1.insets = new Insets(2, 2, 2, 2);
        // FIELd sits in column 0 of row 2, under BLOC, and column 1 of rows 1 and 2 stays empty.
        VariablePanel.add(fieldRadioButton, gridBagConstraintsD1);

        // Adds VariablePanel to the center panel using GridBagConstraints
        GridBagConstraints gridBagConstraintsVarPanel = new GridBagConstraints();
        gridBagConstraintsVarPanel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsVarPanel.insets = new Insets(1, 5, 1, 5);
        CenterPanel.add(VariablePanel, gridBagConstraintsVarPanel);

        FilePanel.setLayout(new GridBagLayout());
        FilePanel.setBorder(new TitledBorder(new EtchedBorder(), " Output File ", TitledBorder.LEFT, TitledBorder.TOP));
        FilePanel.setMinimumSize(new Dimension(243, 53));
        FilePanel.setPreferredSize(new Dimension(243, 52));
        fileNameRadioButton.setText("FileName");
        fileNameRadioButton.setName("fileNameRadioButton");
        fileNameRadioButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                fileNameRadioButtonActionPerformed(e);
            }
        });
        // Default constraints put the button and the text field side by side in row 0 of the file
        // panel.
        FilePanel.add(fileNameRadioButton, new GridBagConstraints());

        fileNameText.setColumns(6);
        fileNameText.setName("fileNameText");
        // No fill is set for the text field, so this minimum size keeps it from collapsing when
        // GridBagLayout falls back to minimum sizes.
        fileNameText.setMinimumSize(new Dimension(44, 21));
        fileNameText.setEnabled(false);
        FilePanel.add(fileNameText, new GridBagConstraints());
        // Adds FilePanel to the center panel using GridBagConstraints
        GridBagConstraints gridBagConstraintFil = new GridBagConstraints();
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

        acrShell_WriteBlockModeDialog_applyButton.setText("Apply");
        acrShell_WriteBlockModeDialog_applyButton.setName("acrShell_WriteBlockModeDialog_applyButton");
        acrShell_WriteBlockModeDialog_applyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                acrShell_WriteBlockModeDialog_applyButtonActionPerformed(e);
            }
        });

        BottomPanel.add(acrShell_WriteBlockModeDialog_applyButton);

        acrShell_WriteBlockModeDialog_cancelButton.setText("Cancel");
        acrShell_WriteBlockModeDialog_cancelButton.setName("acrShell_WriteBlockModeDialog_cancelButton");
        acrShell_WriteBlockModeDialog_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                acrShell_WriteBlockModeDialog_cancelButtonActionPerformed(e);
            }
        });

        BottomPanel.add(acrShell_WriteBlockModeDialog_cancelButton);

        acrShell_WriteBlockModeDialog_helpButton.setText("Help");
        acrShell_WriteBlockModeDialog_helpButton.setName("acrShell_WriteBlockModeDialog_helpButton");
        BottomPanel.add(acrShell_WriteBlockModeDialog_helpButton);

        // Adds BottomPanel to the main panel using GridBagConstraints
        GridBagConstraints gridBagConstraintsBotPanel = new GridBagConstraints();
        gridBagConstraintsBotPanel.gridx = 0;
        gridBagConstraintsBotPanel.gridy = 1;
        // The horizontal fill stretches the panel to the column width, so FlowLayout.RIGHT moves
        // the buttons to its right edge.
        gridBagConstraintsBotPanel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsBotPanel.insets = new Insets(1, 5, 1, 5);
        MainPanel.add(BottomPanel, gridBagConstraintsBotPanel);

        // Add MainPanel to the dialog's content pane in the center
        getContentPane().add(MainPanel, BorderLayout.CENTER);

        pack();

    }

    /** Action to perform when the file name radio button is pressed
     * @param e Action event of the file name radio button
     */
    private void fileNameRadioButtonActionPerformed(ActionEvent e) {
        // An ungrouped radio button clears on a second click, so both branches are reached.
        // Disabled text is kept, but Apply ignores it then.
        if (fileNameRadioButton.isSelected()) {
            fileNameText.setEnabled(true);
        } else {
            fileNameText.setEnabled(false);
        }
    }

    /** Action to perform when the apply button is activated to pass the selected options to
     * the command panel */
    private void acrShell_WriteBlockModeDialog_applyButtonActionPerformed(ActionEvent e) {

        WriteBlockModeCommand blockCmd = new WriteBlockModeCommand();
        CommandPanel cmdPanel = _bean.getCommandPanel();
        // Example: U with BLOC and FIELd checked and file out.dat gives " FIELd values of U to
        // 'out.dat'", leading space included. With nothing checked, the text is just "U".
        String command = "";
        
        // Clearing BLOC disables FIELd but leaves it selected, so both buttons must be checked
        // here. BLOC adds no text of its own.
        if (blockRadioButton.isSelected() && fieldRadioButton.isSelected()) {
            command += " FIELd values of ";
        }
        // A variable must be selected. With an empty diffList, getSelectedItem returns null and
        // no command is produced. The cast is needed because the field uses the raw
        // JComboBox type.
        Object selectedItem = variableComboBox.getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        command += ((String) selectedItem).trim();
        
        if (fileNameRadioButton.isSelected()) {
            // The text is trimmed at both ends. A blank field still produces to ''.
            command += " to '" + fileNameText.getText().trim() + "'";
        }

	blockCmd.setCommand(command);
	String line = blockCmd.generateFreeformCommand();
        // Hiding rather than disposing keeps the current selections for the next time the dialog
        // is shown.
        cmdPanel.setCommandText("OPC", line);
	setVisible(false);
    }

    /** Action to perform when the block file option radio button is selected
     * @param e Action event of the block file option radio button
     */
    private void blockRadioButtonActionPerformed(ActionEvent e) {
        // This only enables or disables FIELd and leaves its selected state as it is.
        if (blockRadioButton.isSelected()) {
            fieldRadioButton.setEnabled(true);
        }
        
        else {
            fieldRadioButton.setEnabled(false);
        }
    }

    /** Action for the cancel button */
    private void acrShell_WriteBlockModeDialog_cancelButtonActionPerformed(ActionEvent e) {
        // No command is sent, and the selections are kept for the next time the dialog is shown.
        setVisible(false);
    }

    /** Closes and disposes of the dialog */
    private void closeDialog(WindowEvent event) {
        // Closing from the window frame hides and disposes the dialog, while Apply and Cancel only
        // hide it.
        setVisible(false);
        dispose();
    }
}
