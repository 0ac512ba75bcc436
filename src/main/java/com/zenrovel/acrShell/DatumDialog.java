/*
 * Dialog that collects X, Y and Z datum coordinates and sends them to the shell as one "DATUm"
 * command under "ALS". The Z label and field are enabled only when Main.is3D() is true, and the
 * same check decides at apply time whether Z is appended. Apply parses the three fields as
 * doubles. On any parse failure it shows an error and stays open; otherwise it writes the command
 * and hides. Cancel only hides the dialog, while closing the window hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DatumDialog extends acrDialog {
    private JPanel CentrePanel, MainPanel, ButtonPanel;
    private JLabel xL, yL, zL;
    private JTextField xTF, yTF, zTF;
    private JButton acrShell_DatumDialog_applyButton,
                    acrShell_DatumDialog_cancelButton,
                    acrShell_DatumDialog_helpButton;

    /**
     * The Z controls are enabled from Main.is3D() once, at construction, and nothing else here
     * changes them. packSpecial runs after that on the finished layout. Help has no listener of
     * its own and is handed to the inherited _helpButton before initHelp is called.
     */
    public DatumDialog(acrShell shell, ShellBean bean, VisualizerBean vbean, boolean modal) {
        super(shell, bean, vbean, modal);
        initComponents ();
        zL.setEnabled(Main.is3D());
        zTF.setEnabled(Main.is3D());
        packSpecial();

        _helpButton = acrShell_DatumDialog_helpButton;

        initHelp("ZDATU");
    }

    private void initComponents () {// GEN-BEGIN:initComponents
        CentrePanel = new JPanel();
        MainPanel = new JPanel();
        xL = new JLabel();
        xTF = new JTextField();
        yL = new JLabel();
        yTF = new JTextField();
        zL = new JLabel();
        zTF = new JTextField();
        ButtonPanel = new JPanel();
        acrShell_DatumDialog_applyButton = new JButton();
        acrShell_DatumDialog_cancelButton = new JButton();
        acrShell_DatumDialog_helpButton = new JButton();

        // Closing the window both hides and disposes it, through this setting and the closeDialog
        // listener below.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Datum");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        CentrePanel.setLayout(new GridBagLayout());

        CentrePanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        MainPanel.setLayout(new GridBagLayout());

        MainPanel.setBorder(new TitledBorder(new EtchedBorder(), " Enter Datum Coordinates ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        xL.setText("X: ");
        // MainPanel lays out one row, gridx 0 to 5 at gridy 0: X label, X field, Y label, Y field,
        // Z label, Z field, each with a 2-pixel inset.
        GridBagConstraints  gridBagConstraints0 = new GridBagConstraints();
                            gridBagConstraints0.gridx = 0;
                            gridBagConstraints0.gridy = 0;
                            gridBagConstraints0.insets = new java.awt.Insets(2, 2, 2, 2);
        MainPanel.add(xL, gridBagConstraints0);

        // Each field is five columns wide and right-aligned for numbers. Each starts at 0.0, so
        // Apply succeeds unchanged and a disabled Z field still parses.
        xTF.setColumns(5);
        xTF.setText("0.0");
        xTF.setHorizontalAlignment(SwingConstants.RIGHT);
        xTF.setName("xTF");
        GridBagConstraints  gridBagConstraints1 = new GridBagConstraints();
                            gridBagConstraints1.gridx = 1;
                            gridBagConstraints1.gridy = 0;
                            gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 2);
        MainPanel.add(xTF, gridBagConstraints1);

        yL.setText("Y: ");
        GridBagConstraints  gridBagConstraints2 = new GridBagConstraints();
                            gridBagConstraints2.gridx = 2;
                            gridBagConstraints2.gridy = 0;
                            gridBagConstraints2.insets = new java.awt.Insets(2, 2, 2, 2);
        MainPanel.add(yL, gridBagConstraints2);

        yTF.setColumns(5);
        yTF.setText("0.0");
        yTF.setHorizontalAlignment(SwingConstants.RIGHT);
        yTF.setName("yTF");
        GridBagConstraints  gridBagConstraints3 = new GridBagConstraints();
                            gridBagConstraints3.gridx = 3;
                            gridBagConstraints3.gridy = 0;
                            gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);
        MainPanel.add(yTF, gridBagConstraints3);

        zL.setText("Z: ");
        GridBagConstraints  gridBagConstraints4 = new GridBagConstraints();
                            gridBagConstraints4.gridx = 4;
                            gridBagConstraints4.gridy = 0;
                            gridBagConstraints4.insets = new java.awt.Insets(2, 2, 2, 2);
        MainPanel.add(zL, gridBagConstraints4);

        zTF.setColumns(5);
        zTF.setText("0.0");
        zTF.setHorizontalAlignment(SwingConstants.RIGHT);
        zTF.setName("zTF");
        GridBagConstraints  gridBagConstraints5 = new GridBagConstraints();
                            gridBagConstraints5.gridx = 5;
                            gridBagConstraints5.gridy = 0;
                            gridBagConstraints5.insets = new java.awt.Insets(2, 2, 2, 2);
        MainPanel.add(zTF, gridBagConstraints5);

        // With gridx and gridy left at RELATIVE, MainPanel takes the first cell of CentrePanel,
        // (0, 0), above the button panel placed at row 1.
        GridBagConstraints  gridBagConstraints6 = new GridBagConstraints();
                            gridBagConstraints6.fill = GridBagConstraints.BOTH;
                            gridBagConstraints6.insets = new java.awt.Insets(2, 2, 2, 2);
        CentrePanel.add(MainPanel, gridBagConstraints6);

        ButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        acrShell_DatumDialog_applyButton.setText("Apply");
        acrShell_DatumDialog_applyButton.setName("acrShell_DatumDialog_applyButton");
        acrShell_DatumDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_DatumDialog_applyButtonActionPerformed(evt);
            }
        });
        ButtonPanel.add(acrShell_DatumDialog_applyButton);

        acrShell_DatumDialog_cancelButton.setText("Cancel");
        acrShell_DatumDialog_cancelButton.setName("acrShell_DatumDialog_cancelButton");
        acrShell_DatumDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_DatumDialog_cancelButtonActionPerformed(evt);
            }
        });
        ButtonPanel.add(acrShell_DatumDialog_cancelButton);

        acrShell_DatumDialog_helpButton.setText("Help");
        acrShell_DatumDialog_helpButton.setName("acrShell_DatumDialog_helpButton");
        ButtonPanel.add(acrShell_DatumDialog_helpButton);
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
                            gridBagConstraints7.gridy = 1;
                            gridBagConstraints7.fill = GridBagConstraints.BOTH;
                            gridBagConstraints7.insets = new java.awt.Insets(2, 2, 2, 2);
        CentrePanel.add(ButtonPanel, gridBagConstraints7);

        getContentPane().add(CentrePanel, BorderLayout.CENTER);



        // Sizes the dialog to its components. The constructor then sets Z's enabled state and
        // calls packSpecial afterwards.
        pack();
    }// GEN-END:initComponents

    private void acrShell_DatumDialog_applyButtonActionPerformed (java.awt.event.ActionEvent evt) {// GEN-FIRST:event_acrShell_DatumDialog_applyButtonActionPerformed
        double x, y, z;
        String cmd;
        try {
            // Z is parsed even in 2D, where its field is disabled and still holds its initial 0.0,
            // so the check passes. Double.parseDouble ignores surrounding whitespace, so " 2 " is
            // accepted, but an empty field throws.
            x = Double.parseDouble(xTF.getText());
            y = Double.parseDouble(yTF.getText());
            z = Double.parseDouble(zTF.getText());
        } catch (NumberFormatException e) {
            // A failed parse sends nothing and leaves the dialog open with the entered values so
            // they can be corrected.
            _shell.showErrorMessage("A valid real number should be typed in for all applicable fields.");
            return;
        }
        // ' ' + String.valueOf(z) is char-plus-String concatenation, giving a leading space.
        // Example: x=1, y=2.5, z=3 gives "DATUm 1.0 2.5 3.0" in 3D and "DATUm 1.0 2.5" otherwise,
        // since String.valueOf(double) prints "1.0" for 1.
        cmd = Main.is3D() ? ' ' + String.valueOf(z) : "";
        _shell.writeCommand("ALS", "DATUm " + x + " " + y + cmd);
        // The dialog is hidden only after the command has been written. It is not disposed, so the
        // same instance can be shown again.
        setVisible(false);
    }

    private void acrShell_DatumDialog_cancelButtonActionPerformed (java.awt.event.ActionEvent evt) {// GEN-FIRST:event_acrShell_DatumDialog_cancelButtonActionPerformed
        setVisible(false);
    }

    /** Closes the dialog */
    private void closeDialog (java.awt.event.WindowEvent evt) {// GEN-FIRST:event_closeDialog
        // Hides first and then disposes, releasing the window's native resources; a disposed
        // dialog can still be shown again, which recreates them.
        setVisible(false);
        dispose();
    }
}
