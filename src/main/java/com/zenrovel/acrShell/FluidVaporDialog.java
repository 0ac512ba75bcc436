/*
 * Shows a dialog for four vapor pressure constants, a0 to a3, each in a text field with a preset
 * default and a radio button beside it. The fields start disabled, and a field is enabled once its
 * radio button is selected. On Apply, getValue parses all four fields, whether enabled or not,
 * into one space-separated string. A new FluidVaporCommand turns that string into free-form text
 * for the bean's command panel under the key FPC, and the dialog then hides. Any field that does
 * not parse shows a message and leaves the dialog open.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.FluidVaporCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FluidVaporDialog extends acrDialog {

    private FluidVaporCommand _fluidVaporCommand;
    private JButton acrShell_FluidVapourDialog_applyButton;
    private JButton acrShell_FluidVapourDialog_cancelButton;
    private JButton acrShell_FluidVapourDialog_helpButton;
    private JPanel centrePanel;
    private JPanel vaporPressurePanel;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JRadioButton a0RadioButton;
    private javax.swing.JTextField a0Text;
    private javax.swing.JRadioButton a1RadioButton;
    private javax.swing.JTextField a1Text;
    private javax.swing.JRadioButton a2RadioButton;
    private javax.swing.JTextField a2Text;
    private javax.swing.JRadioButton a3RadioButton;
    private javax.swing.JTextField a3Text;
    private JPanel bottomPanel;
    private JPanel buttonPanel;

    /**
     * initComponents must run before the help button is handed to the base class and initHelp is
     * called. No default button is set here, so Enter in a field does not trigger Apply, unlike
     * the thermal conductivity dialog.
     */
    public FluidVaporDialog(acrShell parent, ShellBean bean, VisualizerBean parent1, boolean modal) {
        super(parent, bean, parent1, modal);

        initComponents();
        packSpecial();
        _helpButton = acrShell_FluidVapourDialog_helpButton;
        initHelp("ZFLUI");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        centrePanel = new JPanel();
        vaporPressurePanel = new JPanel();
        // The text fields are created out of order, but their gridy constraints below place them
        // in rows 0 to 3 as a0, a1, a2, a3.
        a0Text = new javax.swing.JTextField();
        a2Text = new javax.swing.JTextField();
        a3Text = new javax.swing.JTextField();
        a1Text = new javax.swing.JTextField();
        a0RadioButton = new javax.swing.JRadioButton();
        a1RadioButton = new javax.swing.JRadioButton();
        a2RadioButton = new javax.swing.JRadioButton();
        a3RadioButton = new javax.swing.JRadioButton();
        bottomPanel = new JPanel();
        buttonPanel = new JPanel();
        acrShell_FluidVapourDialog_applyButton = new JButton();
        acrShell_FluidVapourDialog_cancelButton = new JButton();
        acrShell_FluidVapourDialog_helpButton = new JButton();

        setTitle("Set Vapor Pressure");
        setName("ZSPEC");
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        centrePanel.setLayout(new BorderLayout());

        centrePanel.setBorder(new EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        vaporPressurePanel.setLayout(new GridBagLayout());

        vaporPressurePanel.setBorder(new TitledBorder(new EtchedBorder(), " Vapor Pressure ", TitledBorder.LEFT, TitledBorder.TOP));
        // Six columns sets the preferred width. The preset text is the default constant used if
        // the user changes nothing. The field stays disabled until its radio button's handler
        // enables it.
        a0Text.setColumns(6);
        a0Text.setText("131.57894");
        a0Text.setName("a0Text");
        a0Text.setMinimumSize(new java.awt.Dimension(40, 20));
        a0Text.setEnabled(false);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 10, 5, 0);

        vaporPressurePanel.add(a0Text, gridBagConstraints1);

        a2Text.setColumns(6);
        a2Text.setText("3841.1954");
        a2Text.setName("a2Text");
        a2Text.setMinimumSize(new java.awt.Dimension(40, 20));
        a2Text.setEnabled(false);
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(0, 10, 5, 0);

        vaporPressurePanel.add(a2Text, gridBagConstraints2);

        a3Text.setColumns(6);
        a3Text.setText("45");
        a3Text.setName("a3Text");
        a3Text.setMinimumSize(new java.awt.Dimension(40, 20));
        a3Text.setEnabled(false);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new Insets(0, 10, 5, 0);

        vaporPressurePanel.add(a3Text, gridBagConstraints3);

        a1Text.setColumns(6);
        a1Text.setText("18.3443");
        a1Text.setName("a1Text");
        a1Text.setMinimumSize(new java.awt.Dimension(40, 20));
        a1Text.setEnabled(false);
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets(0, 10, 5, 0);

        vaporPressurePanel.add(a1Text, gridBagConstraints4);

        // These radio buttons are not added to buttonGroup1 or any other group, so each one
        // toggles independently and several can be selected at once.
        a0RadioButton.setText("Vapor Pressure Constant a0");
        a0RadioButton.setName("a0RadioButton");
        a0RadioButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                a0RadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.insets = new Insets(5, 20, 5, 0);

        vaporPressurePanel.add(a0RadioButton, gridBagConstraints5);

        a1RadioButton.setText("Vapor Pressure Constant a1");
        a1RadioButton.setName("a1RadioButton");
        a1RadioButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                a1RadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.insets = new Insets(0, 20, 5, 0);

        vaporPressurePanel.add(a1RadioButton, gridBagConstraints6);

        a2RadioButton.setText("Vapor Pressure Constant a2");
        a2RadioButton.setName("a2RadioButton");
        a2RadioButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                a2RadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.insets = new Insets(0, 20, 5, 0);

        vaporPressurePanel.add(a2RadioButton, gridBagConstraints7);

        a3RadioButton.setText("Vapor Pressure Constant a3");
        a3RadioButton.setName("a3RadioButton");
        a3RadioButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                a3RadioButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.insets = new Insets(0, 20, 5, 0);

        vaporPressurePanel.add(a3RadioButton, gridBagConstraints8);

        centrePanel.add(vaporPressurePanel, BorderLayout.NORTH);

        bottomPanel.setLayout(new BorderLayout());

        acrShell_FluidVapourDialog_applyButton.setText("Apply");
        acrShell_FluidVapourDialog_applyButton.setName("acrShell_FluidVapourDialog_applyButton");
        acrShell_FluidVapourDialog_applyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                acrShell_FluidVapourDialog_applyButtonActionPerformed(e);
            }
        });
        buttonPanel.add(acrShell_FluidVapourDialog_applyButton);

        acrShell_FluidVapourDialog_cancelButton.setText("Cancel");
        acrShell_FluidVapourDialog_cancelButton.setName("acrShell_FluidVapourDialog_cancelButton");
        acrShell_FluidVapourDialog_cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                acrShell_FluidVapourDialog_cancelButtonActionPerformed(e);
            }
        });
        buttonPanel.add(acrShell_FluidVapourDialog_cancelButton);

        acrShell_FluidVapourDialog_helpButton.setText("Help");
        acrShell_FluidVapourDialog_helpButton.setName("acrShell_FluidVapourDialog_helpButton");
        buttonPanel.add(acrShell_FluidVapourDialog_helpButton);
        bottomPanel.add(buttonPanel, BorderLayout.EAST);
        centrePanel.add(bottomPanel, BorderLayout.SOUTH);
        getContentPane().add(centrePanel, BorderLayout.CENTER);
        pack();
    }

    /**
     * Unlike the thermal conductivity dialog, no phase is set here; only the constants string goes
     * to the command. A null from getValue returns early, so the command is dropped and the dialog
     * stays open for correction.
     */
    private void acrShell_FluidVapourDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {

        FluidVaporCommand fluidVaporCommand1 = new FluidVaporCommand();
        CommandPanel panel = _bean.getCommandPanel();
        String constants = getValue();
        if (constants == null) {
            return;
        }
        fluidVaporCommand1.setVaporConstants(constants);
        panel.setCommandText("FPC", fluidVaporCommand1.generateFreeformCommand());

        setVisible(false);
    }

    /** Returns the four constants separated by spaces, or null if one is not a number. */
    private String getValue() {
        // Reads all four fields regardless of whether they are enabled, so the preset defaults are
        // sent for any constant the user never unlocked.
        String value = "";
        Double a0 = new Double(0.0);
        Double a1 = new Double(0.0);
        Double a2 = new Double(0.0);
        Double a3 = new Double(0.0);
        String string1 = new String(a0Text.getText().trim());
        String string2 = new String(a1Text.getText().trim());
        String string3 = new String(a2Text.getText().trim());
        String string4 = new String(a3Text.getText().trim());
        String v0 = "", v1 = "", v2 = "", v3 = "";
        // All four values must parse for any output to be produced; one bad field aborts the whole
        // result, so no partial constant list is ever returned. Double.toString normalises each
        // value, so "45" becomes "45.0", while "18.3443" stays unchanged.
        try {
            a0 = new Double(Double.parseDouble(string1));
            a1 = new Double(Double.parseDouble(string2));
            a2 = new Double(Double.parseDouble(string3));
            a3 = new Double(Double.parseDouble(string4));
            v0 = Double.toString(a0.doubleValue());
            v1 = Double.toString(a1.doubleValue());
            v2 = Double.toString(a2.doubleValue());
            v3 = Double.toString(a3.doubleValue());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Enter Real or Integer Values");
            return null;
        }
        // With the untouched defaults, the result is "131.57894 18.3443 3841.1954 45.0", in the
        // order a0, a1, a2, a3.
        value = v0 + " " + v1 + " " + v2 + " " + v3;

        return value;
    }

    /**
     * Enables the a0 field when its button is selected. The a0 to a3 handlers only ever enable,
     * never disable, so unselecting a button leaves its field editable.
     */
    private void a0RadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (a0RadioButton.isSelected()) {
            a0Text.setEnabled(true);
        }
    }

    private void a1RadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (a1RadioButton.isSelected()) {
            a1Text.setEnabled(true);
        }
    }

    private void a2RadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (a2RadioButton.isSelected()) {
            a2Text.setEnabled(true);
        }
    }

    private void a3RadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (a3RadioButton.isSelected()) {
            a3Text.setEnabled(true);
        }
    }

    /**
     * Only hides the dialog; the field contents and enabled states remain if it is shown again.
     */
    private void acrShell_FluidVapourDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Hides first, then disposes to release the window's native resources; this is the only
        // path that disposes the dialog.
        setVisible(false);
        dispose();
    }

}
