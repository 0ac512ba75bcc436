/*
 * Shows a dialog where the user picks a fluid phase, chooses conductivity or diffusivity, and
 * types a constant. It turns those choices into free-form command text and hands that text to the
 * bean's command panel under the key FPC. The constructor builds the form through initComponents
 * and makes Apply the default button. The two type radio buttons switch the dependent-variable
 * combo box on and off. Apply reads the widgets through getPhase and getValue, fills a new
 * FluidThermalConductivityCommand, passes its generated text to the panel and hides the dialog; a
 * constant that does not parse stops Apply with a message and leaves the dialog open.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.FluidThermalConductivityCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FluidThermalConductivityDialog extends acrDialog {

    private FluidThermalConductivityCommand thermalConductivityCommand;
    /**
     * Widgets are kept in fields so the action handlers, getPhase and getValue can read their
     * state after initComponents has created them.
     */
    private JButton acrShell_FluidThermalConductivityDialog_applyButton;
    private JButton acrShell_FluidThermalConductivityDialog_cancelButton;
    private JTextField constantText;
    private JLabel variableLabel;
    private javax.swing.JButton acrShell_FluidThermalConductivityDialog_helpButton;
    private JComboBox variableComboBox;
    private JRadioButton diffusivityRadioButton;
    private JPanel centrePanel;
    private JPanel fluidPhasePanel;
    private javax.swing.ButtonGroup buttonGroup1;
    private JPanel thermalConductivityPanel;
    private javax.swing.JRadioButton conductivityRadioButton;
    private javax.swing.JRadioButton thermalThirdRadioButton;
    private javax.swing.JRadioButton thermalSecondRadioButton;
    private javax.swing.JRadioButton thermalFirstRadioButton;
    private JPanel BottomPanel;
    private JPanel buttonPanel;
    private javax.swing.JLabel constantLabel;

    /**
     * initComponents must run first, because the default button and help button fields stay null
     * until it creates them. Making Apply the default button lets Enter in the constant field
     * submit the form. The help button is handed to the base class field before initHelp is called
     * with the topic key.
     */
    public FluidThermalConductivityDialog(acrShell parent, ShellBean bean, VisualizerBean parent1, boolean modal) {
        super(parent, bean, parent1, modal);

        initComponents();
        getRootPane().setDefaultButton(acrShell_FluidThermalConductivityDialog_applyButton);
        packSpecial();
        _helpButton = acrShell_FluidThermalConductivityDialog_helpButton;
        initHelp("ZFLUI");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        centrePanel = new JPanel();
        thermalConductivityPanel = new JPanel();
        constantText = new JTextField();
        conductivityRadioButton = new javax.swing.JRadioButton();
        diffusivityRadioButton = new JRadioButton();
        constantLabel = new javax.swing.JLabel();
        variableLabel = new JLabel();
        // The combo box is filled once, when the form is built, from the bean's dependent-variable
        // list.
        variableComboBox = new JComboBox(_bean.getDependentVariable());
        fluidPhasePanel = new JPanel();
        thermalFirstRadioButton = new javax.swing.JRadioButton();
        thermalSecondRadioButton = new javax.swing.JRadioButton();
        thermalThirdRadioButton = new javax.swing.JRadioButton();
        BottomPanel = new JPanel();
        buttonPanel = new JPanel();
        acrShell_FluidThermalConductivityDialog_applyButton = new JButton();
        acrShell_FluidThermalConductivityDialog_cancelButton = new JButton();
        acrShell_FluidThermalConductivityDialog_helpButton = new JButton();

        setTitle("Set Thermal Conductivity");
        setName("ZSPEC");
        // Closing the window disposes the dialog, whereas Cancel and Apply only hide it.
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        centrePanel.setLayout(new BorderLayout());

        centrePanel.setBorder(new EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        thermalConductivityPanel.setLayout(new GridBagLayout());

        thermalConductivityPanel.setBorder(new TitledBorder(new EtchedBorder(), " Variables ", TitledBorder.LEFT, TitledBorder.TOP));
        // Starts at 0.0, so a field the user never edits still parses in getValue.
        constantText.setText("0.0");
        constantText.setPreferredSize(new java.awt.Dimension(54, 20));
        constantText.setName("constantText");
        constantText.setMinimumSize(new java.awt.Dimension(40, 20));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(10, 0, 10, 0);
        thermalConductivityPanel.add(constantText, gridBagConstraints1);

        // Both type buttons share this local group, so selecting one deselects the other.
        // Conductivity starts selected, which matches the combo box starting disabled below.
        ButtonGroup variableTypeGroup = new ButtonGroup();

        conductivityRadioButton.setSelected(true);
        conductivityRadioButton.setText("Conductivity");
        conductivityRadioButton.setName("conductivityRadioButton");
        variableTypeGroup.add(conductivityRadioButton);
        conductivityRadioButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                conductivityRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new Insets(10, 45, 10, 0);
        thermalConductivityPanel.add(conductivityRadioButton, gridBagConstraints2);

        diffusivityRadioButton.setText("Diffusivity");
        diffusivityRadioButton.setName("diffusivityRadioButton");
        variableTypeGroup.add(diffusivityRadioButton);
        diffusivityRadioButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                diffusivityRadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.insets = new Insets(10, 0, 10, 10);
        thermalConductivityPanel.add(diffusivityRadioButton, gridBagConstraints3);

        constantLabel.setText("Constant Value");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.insets = new Insets(10, 13, 10, 25);
        thermalConductivityPanel.add(constantLabel, gridBagConstraints4);

        variableLabel.setText("Dependent Variable ");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(10, 25, 10, 10);
        thermalConductivityPanel.add(variableLabel, gridBagConstraints5);

        variableComboBox.setPreferredSize(new java.awt.Dimension(80, 26));
        variableComboBox.setName("variableComboBox");
        variableComboBox.setMinimumSize(new java.awt.Dimension(60, 26));
        // Disabled to match the default Conductivity choice; only the Diffusivity handler turns it
        // on, and only the Conductivity handler turns it off again.
        variableComboBox.setEnabled(false);
        GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints6.insets = new Insets(10, 0, 10, 0);
        thermalConductivityPanel.add(variableComboBox, gridBagConstraints6);

        centrePanel.add(thermalConductivityPanel, BorderLayout.CENTER);

        fluidPhasePanel.setLayout(new GridBagLayout());

        fluidPhasePanel.setBorder(new TitledBorder(" Fluid Phase"));
        ButtonGroup buttonGroup2 = new ButtonGroup();

        // First starts selected, so getPhase returns a phase keyword even if the user never
        // touches this panel.
        thermalFirstRadioButton.setSelected(true);
        thermalFirstRadioButton.setText("First");
        buttonGroup1.add(thermalFirstRadioButton);
        thermalFirstRadioButton.setName("thermalFirstRadioButton");
        buttonGroup2.add(thermalFirstRadioButton);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.insets = new Insets(0, 35, 0, 0);
        fluidPhasePanel.add(thermalFirstRadioButton, gridBagConstraints7);

        thermalSecondRadioButton.setText("Second");
        buttonGroup1.add(thermalSecondRadioButton);
        thermalSecondRadioButton.setName("thermalSecondRadioButton");
        buttonGroup2.add(thermalSecondRadioButton);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        fluidPhasePanel.add(thermalSecondRadioButton, gridBagConstraints8);

        thermalThirdRadioButton.setText("Third");
        buttonGroup1.add(thermalThirdRadioButton);
        thermalThirdRadioButton.setName("thermalThirdRadioButton");
        buttonGroup2.add(thermalThirdRadioButton);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 2;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.weightx = 1.0;
        fluidPhasePanel.add(thermalThirdRadioButton, gridBagConstraints9);
        centrePanel.add(fluidPhasePanel, BorderLayout.NORTH);

        BottomPanel.setLayout(new BorderLayout());

        acrShell_FluidThermalConductivityDialog_applyButton.setText("Apply");
        acrShell_FluidThermalConductivityDialog_applyButton.setName("acrShell_FluidThermalConductivityDialog_applyButton");
        acrShell_FluidThermalConductivityDialog_applyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                acrShell_FluidThermalConductivityDialog_applyButtonActionPerformed(e);
            }
        });
        buttonPanel.add(acrShell_FluidThermalConductivityDialog_applyButton);

        acrShell_FluidThermalConductivityDialog_cancelButton.setText("Cancel");
        acrShell_FluidThermalConductivityDialog_cancelButton.setName("acrShell_FluidThermalConductivityDialog_cancelButton");
        acrShell_FluidThermalConductivityDialog_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                acrShell_FluidThermalConductivityDialog_cancelButtonActionPerformed(e);
            }
        });
        buttonPanel.add(acrShell_FluidThermalConductivityDialog_cancelButton);

        acrShell_FluidThermalConductivityDialog_helpButton.setText("Help");
        acrShell_FluidThermalConductivityDialog_helpButton.setName("acrShell_FluidThermalConductivityDialog_helpButton");
        buttonPanel.add(acrShell_FluidThermalConductivityDialog_helpButton);
        BottomPanel.add(buttonPanel, BorderLayout.EAST);
        centrePanel.add(BottomPanel, BorderLayout.SOUTH);
        getContentPane().add(centrePanel, BorderLayout.CENTER);
        pack();
    }

    /**
     * Runs when Conductivity is clicked; the dependent variable is not used for conductivity, so
     * the combo box is greyed out.
     */
    private void conductivityRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (conductivityRadioButton.isSelected()) {
            variableComboBox.setEnabled(false);
        }
    }

    /**
     * Runs when Diffusivity is clicked; enabling the combo box lets the user pick the variable
     * that getValue will append after the word Diffusivity.
     */
    private void diffusivityRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (diffusivityRadioButton.isSelected()) {
            variableComboBox.setEnabled(true);
        }
    }

    /**
     * The phase is set on the new command before the constant is checked. If getValue returns
     * null, the command is dropped, nothing reaches the command panel, and the dialog stays
     * visible so the user can correct the value. On success the dialog is hidden rather than
     * disposed, so its selections remain if it is shown again.
     */
    private void acrShell_FluidThermalConductivityDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {

        FluidThermalConductivityCommand thermalConductivityCommand1 = new FluidThermalConductivityCommand();
        CommandPanel panel = _bean.getCommandPanel();
        thermalConductivityCommand1.setThermalConductivityPhase(getPhase());
        String value = getValue();
        if (value == null) {
            return;
        }
        thermalConductivityCommand1.setThermalConductivityValue(value);
        panel.setCommandText("FPC", thermalConductivityCommand1.generateFreeformCommand());

        setVisible(false);
    }

    /**
     * Checks the three phase buttons in order and keeps the keyword of the last selected one, then
     * appends " phase". With Second selected, the result is "SECOnd phase". If no button were
     * selected, the result would be just " phase".
     */
    private String getPhase() {
        String phase = new String();
        if (thermalFirstRadioButton.isSelected())
        {
            phase = "FIRSt";
        }
        if (thermalSecondRadioButton.isSelected())
        {
            phase = "SECOnd";
        }
        if (thermalThirdRadioButton.isSelected())
        {
            phase = "THIRd";
        }
        return (phase + " phase");
    }

    /** Returns the value part of the command, or null if the constant is not a number. */
    private String getValue() {
        // Builds the value as keyword, then dependent variable, then the parsed number. The
        // dependent variable is read only when Diffusivity is selected and is otherwise left as
        // the empty string.
        String value = "";
        Double res = new Double(1.0);
        String depVar = "";

        String string = new String();
        if (conductivityRadioButton.isSelected())
        {
            string = " Thermal Conductivity ";
        }
        if (diffusivityRadioButton.isSelected())
        {
            string = " Diffusivity ";
            depVar = (String) variableComboBox.getSelectedItem();
        }

        // Trimming removes surrounding spaces before parsing. An empty field or non-numeric text
        // throws, which is caught below. Forms such as "1e3" are accepted and become 1000.0.
        String stringx = new String(constantText.getText().trim());
        Double doublex;
        try {
            doublex = new Double(Double.parseDouble(stringx));
        } catch (Exception e) {
            // The message box is shown and null is returned, so the caller knows to abort without
            // building a command.
            JOptionPane.showMessageDialog(this, "Enter Real or Integer Values");
            return null;
        }

        // Traces: Conductivity with text " 2 " gives " Thermal Conductivity 2.0". Diffusivity with
        // combo item "T" and text "0.5" gives " Diffusivity T0.5", because no separator is
        // inserted between the variable and the number.
        return (string + depVar + doublex);
    }

    /**
     * Only hides the dialog, so any command already sent to the panel is kept and the widgets keep
     * their current values.
     */
    private void acrShell_FluidThermalConductivityDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Hiding before dispose takes the dialog off screen first; dispose then releases the
        // window's native resources.
        setVisible(false);
        dispose();
    }

}
