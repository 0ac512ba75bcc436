/*
 * Dialog that asks for two real numbers, a1 and a2, and on Apply sends the shell a scale command
 * that multiplies by a1 and adds a2. The command goes out under the command name "ALS". The
 * constructor builds the components, packs the dialog and then hooks up help. Apply, Cancel and
 * closing the window all hide the dialog. Only closing the window also disposes it.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class ScaleCommandDialog extends acrDialog {

    /**
     * Help setup comes after initComponents because the help button only exists once
     * initComponents has run. Packing with packSpecial happens before help is set up.
     */
    public ScaleCommandDialog(acrShell rs, ShellBean b, VisualizerBean vb, boolean modal) {
        super(rs, b, vb, modal);
        initComponents();

        packSpecial();

        // The help button field is assigned before initHelp is called, with "ZSCAL" as the help
        // key.
        _helpButton = acrShell_ScaleCommandDialog_helpButton;
        initHelp("ZSCAL");
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        CentrePanel = new JPanel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        a1TF = new JTextField();
        jLabel3 = new JLabel();
        a2TF = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        ButtonPanel = new JPanel();
        jPanel3 = new JPanel();
        acrShell_ScaleCommandDialog_applyButton = new JButton();
        acrShell_ScaleCommandDialog_cancelButton = new JButton();
        acrShell_ScaleCommandDialog_helpButton = new JButton();

        setTitle("Scale");
        // DISPOSE_ON_CLOSE is combined with a windowClosing listener, so closing the window runs
        // closeDialog (hide, then dispose) as well as the default disposal.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        CentrePanel.setLayout(new BorderLayout());

        CentrePanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        jPanel1.setLayout(new BorderLayout());

        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new TitledBorder(" Scale Specified Value "));
        jLabel2.setText("a1 = ");
        // Row 1 of the grid holds the two label and field pairs in columns 0 to 3. Row 2 holds the
        // note text, which spans the full width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanel2.add(jLabel2, gridBagConstraints);

        a1TF.setColumns(4);
        a1TF.setName("a1TF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanel2.add(a1TF, gridBagConstraints);

        jLabel3.setText("a2 = ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanel2.add(jLabel3, gridBagConstraints);

        a2TF.setColumns(4);
        a2TF.setName("a2TF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        jPanel2.add(a2TF, gridBagConstraints);

        jLabel4.setText("NOTE: This is an advanced command.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        jPanel2.add(jLabel4, gridBagConstraints);

        jLabel5.setText("Please consult the manual for appropriate use.");
        // No gridx or gridy is set here, so both stay RELATIVE. Because the note above ended its
        // row with REMAINDER, this label starts the next row under it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel2.add(jLabel5, gridBagConstraints);

        jPanel1.add(jPanel2, BorderLayout.NORTH);

        CentrePanel.add(jPanel1, BorderLayout.CENTER);

        ButtonPanel.setLayout(new BorderLayout());

        acrShell_ScaleCommandDialog_applyButton.setText("Apply");
        acrShell_ScaleCommandDialog_applyButton.setName("acrShell_ScaleCommandDialog_applyButton");
        acrShell_ScaleCommandDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_ScaleCommandDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_ScaleCommandDialog_applyButton);

        acrShell_ScaleCommandDialog_cancelButton.setText("Cancel");
        acrShell_ScaleCommandDialog_cancelButton.setName("acrShell_ScaleCommandDialog_cancelButton");
        acrShell_ScaleCommandDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_ScaleCommandDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_ScaleCommandDialog_cancelButton);

        acrShell_ScaleCommandDialog_helpButton.setText("Help");
        acrShell_ScaleCommandDialog_helpButton.setName("acrShell_ScaleCommandDialog_helpButton");
        // No action listener is added here; this button is handed to the help field in the
        // constructor instead.
        jPanel3.add(acrShell_ScaleCommandDialog_helpButton);

        ButtonPanel.add(jPanel3, BorderLayout.EAST);

        CentrePanel.add(ButtonPanel, BorderLayout.SOUTH);

        getContentPane().add(CentrePanel, BorderLayout.CENTER);

        pack();
    }

    /**
     * Both fields are parsed as doubles. If either parse fails, an error is shown and the method
     * returns, leaving the dialog open with the typed text intact. On success the numbers are
     * concatenated as Java doubles. For example, inputs "2" and "0.5" produce "SCALe multiply by
     * 2.0 and add 0.5". An empty field also fails the parse.
     */
    private void acrShell_ScaleCommandDialog_applyButtonActionPerformed(ActionEvent evt) {
        final String CMDNAME = "ALS";
        final String cmdStr1 = "SCALe multiply by ";
        final String cmdStr2 = " and add ";
        double a1 = 0., a2 = 0.;

        try {
            a1 = Double.parseDouble(a1TF.getText());
            a2 = Double.parseDouble(a2TF.getText());

        } catch (NumberFormatException e) {
            _shell.showErrorMessage("Both a1 and a2 must be real numbers.");
            return;
        }

        _shell.writeCommand(CMDNAME,
                cmdStr1 + a1 + cmdStr2 + a2);

        // The dialog is only hidden, not disposed, so the same instance and its field contents can
        // be shown again.
        this.setVisible(false);

    }

    /**
     * Hides the dialog without parsing or sending anything.
     */
    private void acrShell_ScaleCommandDialog_cancelButtonActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * Closes the dialog
     */
    private void closeDialog(WindowEvent evt) {
        // Hiding before disposing matches the other exits, and disposing releases the window's
        // native resources.
        setVisible(false);
        dispose();
    }

    private JPanel CentrePanel;

    private JPanel ButtonPanel;
    private JLabel jLabel2;
    private JTextField a1TF;
    private JLabel jLabel3;
    private JTextField a2TF;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JButton acrShell_ScaleCommandDialog_applyButton;
    private JButton acrShell_ScaleCommandDialog_cancelButton;
    private JButton acrShell_ScaleCommandDialog_helpButton;

}
