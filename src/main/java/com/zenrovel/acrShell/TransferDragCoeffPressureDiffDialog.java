/*
 * Builds a dialog that turns a region choice, a drag coefficient Cd, an optional hydraulic
 * diameter with exponent β, and several option toggles into one free-form command line for the
 * shell's command panel. The constructor lays out the widgets, fills the region combo from the
 * visualizer bean's locate IDs, then hooks up help. On Apply, the numeric fields are checked in a
 * fixed order, mostly through checkNegative, and the first bad value stops the process with an
 * error dialog. The handler then appends a phrase for each selected option, wraps the text in a
 * TransferDragCoeffPressureDiffCommand and sends the generated command to the CommandPanel under
 * "SSP". Cancel and the window close button hide and dispose the dialog, while Apply only hides
 * it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.TransferDragCoeffPressureDiffCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Relies on fields inherited from acrDialog: _bean supplies the CommandPanel on Apply, and
 * _helpButton receives this dialog's Help button.
 */
public class TransferDragCoeffPressureDiffDialog extends acrDialog {

    private JPanel CenterPanel;
    private JButton acrShell_TransferDragCoeffPressureDiffDialog_applyButton;
    private JButton acrShell_TransferDragCoeffPressureDiffDialog_cancelButton;
    private JButton acrShell_TransferDragCoeffPressureDiffDialog_helpButton;
    /**
     * Holds only the FLUX and SOURce buttons, so choosing one clears the other; FLUX starts
     * selected.
     */
    private ButtonGroup buttonGroup1;
    private JPanel buttonPanel;
    /**
     * Groups the three strength choices. "Strength as Calculated" starts selected and adds no text
     * to the command, while the volume and area choices append "by VOLUme" or "by AREA".
     */
    private ButtonGroup groupFlowSpecifiedStrength;
    private JComboBox jComboBoxRegion;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel2;
    private JPanel jPanelConstants;
    private JPanel jPanelOptions;
    private JPanel jPanelRegion;
    private JRadioButton jRadioButtonDefault;
    private JRadioButton jRadioButtonFlux;
    private JRadioButton jRadioButtonInternal;
    /**
     * LOCAl, INTErnal and REVErse belong to no ButtonGroup, so any combination of them can be on
     * at once, and each adds its own phrase on Apply.
     */
    private JRadioButton jRadioButtonLocal;
    private JRadioButton jRadioButtonReverse;
    private JRadioButton jRadioButtonSource;
    /**
     * Starts as "0.0"; only a value above zero makes Apply require and emit the hydraulic
     * diameter.
     */
    private JTextField jTextFieldBeta;
    private JTextField jTextFieldDragCoefficient;
    private JTextField jTextFieldHydraulicDiameter;
    private JRadioButton radioFlowInjectionSourceStrengthArea;
    private JRadioButton radioFlowInjectionSourceStrengthVolume;
    private JPanel strengthPanel;

    /**
     * Order matters: initComponents must create jComboBoxRegion before initMatchRegion fills it,
     * and the Help button must exist before it is handed to the inherited _helpButton ahead of
     * initHelp.
     */
    public TransferDragCoeffPressureDiffDialog(acrShell parent, ShellBean bean, VisualizerBean viBean, boolean modal) {

        super(parent, bean, viBean, modal);
        initComponents();

        initMatchRegion(viBean);

        _helpButton = acrShell_TransferDragCoeffPressureDiffDialog_helpButton;
        initHelp("ZTRANSFER");
    }

    /**
     * Replaces the combo's items with the IDs from viBean.getLocateIDs_M(), in array order. With
     * zero IDs it only shows an information box and returns, leaving the combo as it was (empty
     * when called from the constructor), and Apply will then refuse with "Check Region". Any
     * exception, including one from a null bean or array, is printed and swallowed so the dialog
     * still opens.
     */
    public void initMatchRegion(VisualizerBean viBean) {
        try {
            String[] surfaceVolumeIDs = viBean.getLocateIDs_M();
            if (surfaceVolumeIDs.length == 0) {
                JOptionPane.showMessageDialog(null, "No regions ", " No Match Regions Found ", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Cleared first so a repeat call does not append the IDs a second time.
            jComboBoxRegion.removeAllItems();
            for (int i = 0; i < surfaceVolumeIDs.length; i++) {
                jComboBoxRegion.addItem(surfaceVolumeIDs[i]);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Creates every widget and places it: option radios in the NORTH, the region, strength and
     * constants panels stacked in the CENTER, and Apply, Cancel and Help at the right of the SOUTH
     * strip. The final pack() sizes the window to fit.
     */
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        groupFlowSpecifiedStrength = new ButtonGroup();
        jPanelOptions = new JPanel();
        jRadioButtonFlux = new JRadioButton();
        jRadioButtonSource = new JRadioButton();
        jRadioButtonLocal = new JRadioButton();
        jRadioButtonInternal = new JRadioButton();
        jRadioButtonReverse = new JRadioButton();
        CenterPanel = new JPanel();
        jPanelRegion = new JPanel();
        jLabel1 = new JLabel();
        jComboBoxRegion = new JComboBox();
        jPanelConstants = new JPanel();
        jLabel2 = new JLabel();
        jTextFieldDragCoefficient = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldHydraulicDiameter = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldBeta = new JTextField();
        strengthPanel = new JPanel();
        radioFlowInjectionSourceStrengthVolume = new JRadioButton();
        radioFlowInjectionSourceStrengthArea = new JRadioButton();
        jRadioButtonDefault = new JRadioButton();
        buttonPanel = new JPanel();
        jPanel2 = new JPanel();
        acrShell_TransferDragCoeffPressureDiffDialog_applyButton = new JButton();
        acrShell_TransferDragCoeffPressureDiffDialog_cancelButton = new JButton();
        acrShell_TransferDragCoeffPressureDiffDialog_helpButton = new JButton();
        setTitle("Transfer Based on Drag Coeff and Pressure Difference");
        // Routes the title-bar close to closeDialog, so closing the window disposes the dialog
        // just like Cancel.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        });

        jPanelOptions.setLayout(new GridBagLayout());
        jPanelOptions.setBorder(new TitledBorder(new EtchedBorder()));
        jRadioButtonFlux.setSelected(true);
        jRadioButtonFlux.setText("FLUX");
        buttonGroup1.add(jRadioButtonFlux);
        jRadioButtonFlux.setName("jRadioButtonFlux");
        // FLUX sits at column 0 of row 0. SOURce uses default RELATIVE constraints, so it lands in
        // the next column of the same row.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonFlux, gridBagConstraints1);

        jRadioButtonSource.setText("SOURce");
        buttonGroup1.add(jRadioButtonSource);
        jRadioButtonSource.setName("jRadioButtonSource");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonSource, gridBagConstraints);


        jRadioButtonLocal.setToolTipText("By default\nthe diffe\nererwsds\n");
        jRadioButtonLocal.setText("LOCAl");
        jRadioButtonLocal.setName("jRadioButtonLocal");
        // LOCAl, INTErnal and REVErse go below, in rows 1 to 3 of column 0, one per row.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonLocal, gridBagConstraints2);

        jRadioButtonInternal.setText("INTErnal");
        jRadioButtonInternal.setName("jRadioButtonInternal");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.insets = new Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonInternal, gridBagConstraints21);

        jRadioButtonReverse.setText("REVErse");
        jRadioButtonReverse.setName("jRadioButtonReverse");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
        jPanelOptions.add(jRadioButtonReverse, gridBagConstraints3);

        getContentPane().add(jPanelOptions, BorderLayout.NORTH);

        CenterPanel.setLayout(new GridBagLayout());
        CenterPanel.setBorder(new TitledBorder(new EtchedBorder()));
        jPanelRegion.setBorder(new TitledBorder(new EtchedBorder(), "Region"));
        jLabel1.setText("Select Region");
        jPanelRegion.add(jLabel1);

        jComboBoxRegion.setName("jComboBoxRegion");
        jPanelRegion.add(jComboBoxRegion);
        // The region panel has a default RELATIVE position, so it takes row 0 of CenterPanel.
        // strengthPanel is set to row 1 and jPanelConstants to row 2, so the on-screen order
        // differs from the order of the add calls.
        GridBagConstraints gridBagconstraints1 = new GridBagConstraints();
        gridBagconstraints1.fill = GridBagConstraints.HORIZONTAL;
        CenterPanel.add(jPanelRegion, gridBagconstraints1);
        jPanelConstants.setLayout(new GridBagLayout());
        jPanelConstants.setBorder(new TitledBorder(new EtchedBorder()));
        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText("Drag Coefficient ( Cd)");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);
        jPanelConstants.add(jLabel2, gridBagConstraints4);

        // The preferred width of 75 applies only to the Cd field. The other two fields share the
        // same columns and fill them (BOTH), so they stretch to match.
        jTextFieldDragCoefficient.setPreferredSize(new Dimension(75, 20));
        jTextFieldDragCoefficient.setName("jTextFieldDragCoefficient");
        // No gridx/gridy here: RELATIVE places the Cd field right after its label in row 0,
        // spanning three columns like the fields in rows 1 and 2.
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridwidth = 3;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
        jPanelConstants.add(jTextFieldDragCoefficient, gridBagConstraints5);

        jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel3.setText("Hydraulic Diameter (D)");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
        jPanelConstants.add(jLabel3, gridBagConstraints6);

        jTextFieldHydraulicDiameter.setName("jTextFieldHydraulicDiameter");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.gridwidth = 3;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
        jPanelConstants.add(jTextFieldHydraulicDiameter, gridBagConstraints7);

        jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel4.setText("Exponent \u03b2 for Drag Coefficient");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new Insets(4, 4, 4, 4);
        jPanelConstants.add(jLabel4, gridBagConstraints8);

        jTextFieldBeta.setText("0.0");
        jTextFieldBeta.setName("jTextFieldBeta");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.gridwidth = 3;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
        jPanelConstants.add(jTextFieldBeta, gridBagConstraints9);

        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 2;
        gridBagConstraints35.fill = GridBagConstraints.HORIZONTAL;
        CenterPanel.add(jPanelConstants, gridBagConstraints35);

        strengthPanel.setLayout(new GridBagLayout());
        strengthPanel.setBorder(new TitledBorder(new TitledBorder(new EtchedBorder(),
                " Specify Strength ", TitledBorder.LEFT, TitledBorder.TOP)));


        radioFlowInjectionSourceStrengthVolume.setText(" Strength per Unit Volume ");
        groupFlowSpecifiedStrength.add(radioFlowInjectionSourceStrengthVolume);
        radioFlowInjectionSourceStrengthVolume.setName("radioFlowInjectionSourceStrengthVolume");

        groupFlowSpecifiedStrength.add(radioFlowInjectionSourceStrengthVolume);
        GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
        gridBagConstraints61.gridx = 0;
        gridBagConstraints61.gridy = 1;
        gridBagConstraints61.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints61.insets = new Insets(2, 5, 2, 2);
        strengthPanel.add(radioFlowInjectionSourceStrengthVolume, gridBagConstraints61);

        radioFlowInjectionSourceStrengthArea.setText(" Strength per Unit Area ");
        groupFlowSpecifiedStrength.add(radioFlowInjectionSourceStrengthArea);
        radioFlowInjectionSourceStrengthArea.setName("radioFlowInjectionSourceStrengthArea");

        groupFlowSpecifiedStrength.add(radioFlowInjectionSourceStrengthArea);
        GridBagConstraints gridBagConstraints63 = new GridBagConstraints();
        gridBagConstraints63.gridx = 0;
        gridBagConstraints63.gridy = 2;
        gridBagConstraints63.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints63.insets = new Insets(2, 5, 2, 2);
        strengthPanel.add(radioFlowInjectionSourceStrengthArea, gridBagConstraints63);

        jRadioButtonDefault.setSelected(true);
        jRadioButtonDefault.setText("Strength as Calculated");

        groupFlowSpecifiedStrength.add(jRadioButtonDefault);
        jRadioButtonDefault.setName("jRadioButtonDefault");

        // Default constraints put "Strength as Calculated" at row 0, above the volume choice (row
        // 1) and the area choice (row 2).
        GridBagConstraints gridBagConstraints62 = new GridBagConstraints();
        gridBagConstraints62.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints62.insets = new Insets(2, 5, 2, 2);
        strengthPanel.add(jRadioButtonDefault, gridBagConstraints62);

        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
        gridBagConstraints45.gridx = 0;
        gridBagConstraints45.gridy = 1;
        gridBagConstraints45.fill = GridBagConstraints.HORIZONTAL;
        CenterPanel.add(strengthPanel, gridBagConstraints45);

        getContentPane().add(CenterPanel, BorderLayout.CENTER);
        buttonPanel.setLayout(new BorderLayout());

        acrShell_TransferDragCoeffPressureDiffDialog_applyButton.setText("Apply");
        acrShell_TransferDragCoeffPressureDiffDialog_applyButton.setName("acrShell_TransferDragCoeffPressureDiffDialog_applyButton");
        acrShell_TransferDragCoeffPressureDiffDialog_applyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                acrShell_TransferDragCoeffPressureDiffDialog_applyButtonActionPerformed(e);
            }
        });

        // jPanel2 keeps JPanel's default FlowLayout, and placing it in the EAST of buttonPanel
        // pushes the three buttons to the right edge.
        jPanel2.add(acrShell_TransferDragCoeffPressureDiffDialog_applyButton);
        acrShell_TransferDragCoeffPressureDiffDialog_cancelButton.setText("Cancel");
        acrShell_TransferDragCoeffPressureDiffDialog_cancelButton.setName("acrShell_TransferDragCoeffPressureDiffDialog_cancelButton");
        acrShell_TransferDragCoeffPressureDiffDialog_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                acrShell_TransferDragCoeffPressureDiffDialog_cancelButtonActionPerformed(e);
            }
        });

        jPanel2.add(acrShell_TransferDragCoeffPressureDiffDialog_cancelButton);
        acrShell_TransferDragCoeffPressureDiffDialog_helpButton.setText("Help");
        acrShell_TransferDragCoeffPressureDiffDialog_helpButton.setName("acrShell_TransferDragCoeffPressureDiffDialog_helpButton");

        jPanel2.add(acrShell_TransferDragCoeffPressureDiffDialog_helpButton);
        buttonPanel.add(jPanel2, BorderLayout.EAST);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Builds the command text step by step and returns early with an error dialog at the first
     * invalid field, so nothing reaches the command panel unless every check passes. Trace: FLUX,
     * Cd "0.6", β "0.0", default strength, LOCAl on and region R1 give "FLUX Cd = 0.6 with LOCAl
     * momentum  for ID=R1"; the doubled space comes from the trailing and leading spaces of
     * adjacent fragments.
     */
    private void acrShell_TransferDragCoeffPressureDiffDialog_applyButtonActionPerformed(ActionEvent e) {
        // A fresh command object is made for each Apply, so no message from an earlier press
        // carries over.
        TransferDragCoeffPressureDiffCommand transferDragCoeffPressureDiffCommand = new TransferDragCoeffPressureDiffCommand();
        CommandPanel commandPanel = _bean.getCommandPanel();
        // Becomes "FLUX " or "SOURce " from the group, and stays empty only if neither is
        // selected.
        String typeOfselection = "";

        if (jRadioButtonFlux.isSelected()) {
            typeOfselection += "FLUX ";
        } else if (jRadioButtonSource.isSelected()) {
            typeOfselection += "SOURce ";

        }
        String dragCoefficient = jTextFieldDragCoefficient.getText().trim();
        // Checked separately so an empty field gets its own "Please Enter" message rather than the
        // non-numeric one from checkNegative.
        if (dragCoefficient.length() == 0) {
            JOptionPane.showMessageDialog(null, "Please Enter the value for Cd ", "Enter the Cd value ", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // validate the number format before parsing it below
        if (checkNegative(dragCoefficient, "Cd")) {
            return;
        }
        // Reached only after checkNegative has parsed the text, so parseDouble cannot throw here.
        // Together the two checks require Cd > 0: "-0.0" passes the sign test because -0.0 < 0 is
        // false, but it equals 0 and is rejected here, as is "0".
        if (Double.parseDouble(dragCoefficient) == 0) {
            JOptionPane.showMessageDialog(null, " Cd Value cannot be zero ", " Check Cd value", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The Cd text goes into the command as typed (trimmed), not reformatted, so "1e-1" stays
        // "1e-1".
        String commandMessage = typeOfselection + "Cd = " + dragCoefficient;
        String beta = jTextFieldBeta.getText().trim();
        // β has no empty check: a cleared field fails to parse inside checkNegative and is
        // reported as non-numeric.
        if (checkNegative(beta, " Beta Value")) {
            return;
        }

        // Only a positive β brings in the hydraulic diameter, so with the default 0.0 the D field
        // is ignored even if it is filled. Example: β "0.5" and D "0.02" append " Hydraulic Dia =
        // 0.02 Beta  = 0.5".
        if (Double.parseDouble(beta) > 0.0) {
            String hydrDia = jTextFieldHydraulicDiameter.getText().trim();
            if (hydrDia.length() == 0) {
                JOptionPane.showMessageDialog(null, "Please Enter the value for Hydraulic Diameter ", "Enter the Hd value ", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Unlike Cd, a zero diameter passes; only empty, negative or non-numeric text is
            // refused.
            if (checkNegative(hydrDia, "Hydraulic Dia ")) {
                return;
            }
            commandMessage += " Hydraulic Dia = " + hydrDia + " Beta  = " + beta;
        }

        // The default strength choice matches neither branch and adds nothing.
        if (radioFlowInjectionSourceStrengthVolume.isSelected()) {
            commandMessage += " by VOLUme ";
        } else if (radioFlowInjectionSourceStrengthArea.isSelected()) {
            commandMessage += " by AREA ";
        }

        if (jRadioButtonLocal.isSelected()) {
            commandMessage += " with LOCAl momentum ";
        }
        if (jRadioButtonInternal.isSelected()) {
            commandMessage += " treat as INTErnal Source ";
        }
        if (jRadioButtonReverse.isSelected()) {
            commandMessage += " allow REVErse flow ";
        }

        // Checked last, so an empty region list is reported only after all numeric fields pass.
        if (jComboBoxRegion.getItemCount() == 0) {
            JOptionPane.showMessageDialog(null, "Check Region", "No Locate Match Region Found ", JOptionPane.ERROR_MESSAGE);
            return;
        } else {
            // The cast holds because the combo is filled only with the locate ID strings.
            commandMessage += " for ID=" + (String) jComboBoxRegion.getSelectedItem();
        }
        transferDragCoeffPressureDiffCommand.setMessage(commandMessage);
        commandPanel.setCommandText("SSP", transferDragCoeffPressureDiffCommand.generateFreeformCommand());
        // Only hidden, not disposed, so the same dialog with its entered values can be shown
        // again; Cancel and window closing dispose it instead.
        setVisible(false);
    }

    private void acrShell_TransferDragCoeffPressureDiffDialog_cancelButtonActionPerformed(ActionEvent e) {
        setVisible(false);
        dispose();
    }

    private void closeDialog(WindowEvent e) {
        setVisible(false);
        dispose();
    }

    /**
     * Returns true when the caller must stop, meaning the text is negative or not a number; in
     * both cases an error dialog has already been shown. Returns false for zero and positive
     * values. Example with check "Cd": "-1" shows "Cd Cannot be negative", and "abc" shows the
     * prompt to enter a numeric value for Cd.
     */
    private boolean checkNegative(String cpValue, String check) {
        try {
            if (Double.parseDouble(cpValue) < 0) {
                JOptionPane.showMessageDialog(null, check + " Cannot be negative ", check + " Cannot be negative ", JOptionPane.ERROR_MESSAGE);
                return true;
            }
            return false;

        } catch (NumberFormatException nme) {
            JOptionPane.showMessageDialog(null, "Please Enter the  numeric value for " + check, "Enter the numeric value for  " + cpValue, JOptionPane.ERROR_MESSAGE);
            return true;
        }
    }
}
