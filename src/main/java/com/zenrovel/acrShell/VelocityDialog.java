/*
 * Dialog that lets the user choose how the representative Darcy velocity is computed and writes
 * the matching command through the shell under the "ALS" key. Two radio buttons in one group offer
 * flux averaging, selected by default, and the pressure gradient. Apply maps the choice to fixed
 * text and hides the dialog. The constructor also records a project directory and falls back to
 * the auxiliary files directory when Main reports none. Cancel only hides; closing the window
 * hides and disposes.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

/**
 * Used to create a VELOCITY command
 */
public class VelocityDialog extends acrDialog {

    /**
     * Set once in the constructor to the project directory, or to the auxiliary files directory
     * when the project directory is null.
     */
    private String _currentProjectDir;
    private ButtonGroup buttonGroup1;
    private JPanel ButtonPanel;
    private JPanel CentrePanel;
    private JButton acrShell_VelocityDialog_applyButton_;
    private JButton acrShell_VelocityDialog_cancelButton_;
    private JRadioButton fluxRB;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JRadioButton presRB;
    private JButton acrShell_VelocityDialog_helpButton_;

    /** Creates new form VelocityDialog */
    public VelocityDialog(acrShell shell, ShellBean sBean, VisualizerBean vBean, boolean modal) {
        super(shell, sBean, vBean, modal);
        initComponents();
        // Only null triggers the fallback, so an empty project directory string is kept as it is.
        String currentProjectDirectory = Main.getProjectDirectory();

        if (currentProjectDirectory != null) {
            this._currentProjectDir = currentProjectDirectory;
        } else {
            this._currentProjectDir = Main.getAuxFilesDirectory();
        }
        packSpecial();
        // The Help button gets no listener in this class; it is exposed through _helpButton before
        // initHelp runs.
        _helpButton = acrShell_VelocityDialog_helpButton_;
        initHelp("ZVELO");
    }

    private void initComponents() {//GEN-BEGIN:initComponents

        buttonGroup1 = new ButtonGroup();
        CentrePanel = new JPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        fluxRB = new JRadioButton();
        presRB = new JRadioButton();
        ButtonPanel = new JPanel();
        jPanel3 = new JPanel();
        acrShell_VelocityDialog_applyButton_ = new JButton();
        acrShell_VelocityDialog_cancelButton_ = new JButton();
        acrShell_VelocityDialog_helpButton_ = new JButton();

        setTitle("Representative Darcy Velocity");
        // The window listener below also hides and disposes when the window is closing.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        CentrePanel.setLayout(new BorderLayout());

        CentrePanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        jPanel1.setLayout(new GridBagLayout());

        jLabel1.setText("Compute Representative Darcy Velocity Using: ");
        // With no gridx or gridy set, the label takes the RELATIVE defaults. The 20-pixel bottom
        // inset opens the gap above the radio buttons.
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.anchor = GridBagConstraints.WEST;
        gridBagConstraints13.insets = new Insets(0, 0, 20, 0);
        jPanel1.add(jLabel1, gridBagConstraints13);

        // Flux averaging starts selected, matching the "(default)" text Apply writes for it.
        fluxRB.setSelected(true);
        fluxRB.setText(" Arithmetic average of fluxes and average area of element faces ");
        buttonGroup1.add(fluxRB);
        fluxRB.setName("fluxRB");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        // The 20-pixel left inset indents both radio buttons, in rows 1 and 2, under the label.
        gridBagConstraints14.insets = new Insets(0, 20, 0, 0);
        jPanel1.add(fluxRB, gridBagConstraints14);

        presRB.setText(" Pressure gradient ");
        buttonGroup1.add(presRB);
        presRB.setName("presRB");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.anchor = GridBagConstraints.WEST;
        gridBagConstraints15.insets = new Insets(0, 20, 0, 0);
        jPanel1.add(presRB, gridBagConstraints15);

        CentrePanel.add(jPanel1, BorderLayout.CENTER);

        ButtonPanel.setLayout(new BorderLayout());

        acrShell_VelocityDialog_applyButton_.setText("Apply");
        acrShell_VelocityDialog_applyButton_.setName("acrShell_VelocityDialog_applyButton");
        acrShell_VelocityDialog_applyButton_.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                acrShell_VelocityDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_VelocityDialog_applyButton_);

        acrShell_VelocityDialog_cancelButton_.setText("Cancel");
        acrShell_VelocityDialog_cancelButton_.setName("acrShell_VelocityDialog_cancelButton");
        acrShell_VelocityDialog_cancelButton_.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                acrShell_VelocityDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_VelocityDialog_cancelButton_);

        acrShell_VelocityDialog_helpButton_.setText("Help");
        acrShell_VelocityDialog_helpButton_.setName("acrShell_VelocityDialog_helpButton");
        jPanel3.add(acrShell_VelocityDialog_helpButton_);

        ButtonPanel.add(jPanel3, BorderLayout.EAST);

        CentrePanel.add(ButtonPanel, BorderLayout.SOUTH);

        getContentPane().add(CentrePanel, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void acrShell_VelocityDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_VelocityDialog_applyButtonActionPerformed
        // Any state other than fluxRB selected sends the pressure text. With fluxRB selected the
        // command reads "VELOcity calculated using fluxes (default)"; otherwise it reads "VELOcity
        // calculated using PRESsure gradient".
        String answer = (fluxRB.isSelected() ? "fluxes (default)" : "PRESsure gradient");
        // The command is written before the dialog hides, so the dialog closes only after
        // writeCommand returns.
        _shell.writeCommand("ALS", "VELOcity calculated using " + answer);
        this.setVisible(false);
    }//GEN-LAST:event_acrShell_VelocityDialog_applyButtonActionPerformed

    private void acrShell_VelocityDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_VelocityDialog_cancelButtonActionPerformed
        // Hides only, so the radio selection is kept for the next show of this instance.
        this.setVisible(false);
    }//GEN-LAST:event_acrShell_VelocityDialog_cancelButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Hides before disposing the dialog; Apply and Cancel never dispose it.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
}
