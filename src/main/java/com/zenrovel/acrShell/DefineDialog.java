/*
 * A modal-capable dialog that lets the user send one of three definition commands to the shell's
 * "ALS" channel: a named numeric constant, a named character substitution, or switching all
 * earlier definitions off. initComponents builds a radio-button form and an Apply/Cancel/Help
 * button row. The Apply handler reads the selected mode, validates only the fields that mode uses,
 * and writes a single command through the shell. The dialog is then hidden rather than disposed,
 * so it can be shown again with the text fields still holding their last values.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DefineDialog extends acrDialog
{

    public DefineDialog (acrShell  shell,
                         ShellBean shellbean,
                         VisualizerBean vis,
                         boolean modal)
    {
        // The superclass receives the shell, which later handlers reach through _shell, so it must
        // be constructed before any button can fire.
        super (shell, shellbean, vis, modal);
        initComponents ();
        packSpecial ();
        // The help button is created inside initComponents, so this assignment must come after
        // that call or the inherited field would get null; no action listener is attached to this
        // button here.
        _helpButton = acrShell_DefineDialog_helpButton;
        initHelp ("ZDEFI");
    }


    private void initComponents ()//GEN-BEGIN:initComponents
    {
        // Grouping the three radio buttons makes them mutually exclusive; since constantRB starts
        // selected and a group cannot be cleared by clicking, exactly one mode is always active
        // when Apply runs.
        buttonGroup1 = new ButtonGroup();
        DefinePanel = new JPanel();
        constantRB = new JRadioButton();
        jLabel1 = new JLabel();
        name1TF = new JTextField();
        jLabel2 = new JLabel();
        val1TF = new JTextField();
        charRB = new JRadioButton();
        jLabel3 = new JLabel();
        name2TF = new JTextField();
        jLabel4 = new JLabel();
        val2TF = new JTextField();
        offRB = new JRadioButton();
        ButtonPanel = new JPanel();
        jPanel3= new JPanel();
        acrShell_DefineDialog_applyButton= new JButton();
        acrShell_DefineDialog_cancelButton= new JButton();
        acrShell_DefineDialog_helpButton= new JButton();

        getContentPane().setLayout(new GridBagLayout());

        setTitle(" Define ...");
        // DISPOSE_ON_CLOSE and the windowClosing listener both act on the close box; closeDialog
        // hides and disposes, while Cancel and Apply only hide.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // DefinePanel is a grid of five rows: mode buttons on rows 0, 2 and 4, with each mode's
        // input fields on the row beneath its button.
        DefinePanel.setLayout(new GridBagLayout());

        DefinePanel.setBorder(new TitledBorder(new EtchedBorder(), " Define Constants ", TitledBorder.LEFT, TitledBorder.TOP));
        constantRB.setSelected(true);
        constantRB.setText(" Define New Constant ");
        buttonGroup1.add(constantRB);
        constantRB.setName("constantRB");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        DefinePanel.add(constantRB, gridBagConstraints1);

        jLabel1.setText("Name: ");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints ();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        // The 20-pixel left inset indents the input rows under their radio button; the mode
        // buttons in rows 2 and 4 use a 10-pixel top inset instead to separate the groups.
        gridBagConstraints2.insets = new java.awt.Insets(0, 20, 0, 0);
        DefinePanel.add(jLabel1, gridBagConstraints2);

        name1TF.setColumns(8);
        name1TF.setName("name1TF");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints ();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        DefinePanel.add(name1TF, gridBagConstraints3);

        jLabel2.setText("Value: ");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints ();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        DefinePanel.add(jLabel2, gridBagConstraints4);

        val1TF.setColumns(5);
        val1TF.setName("val1TF");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints ();
        gridBagConstraints5.gridx = 3;
        gridBagConstraints5.gridy = 1;
        DefinePanel.add(val1TF, gridBagConstraints5);

        charRB.setText(" Define New Character Expression ");
        buttonGroup1.add(charRB);
        charRB.setName("charRB");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints ();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.insets = new java.awt.Insets(10, 0, 0, 0);
        DefinePanel.add(charRB, gridBagConstraints6);

        jLabel3.setText("Replace all ocurences of ");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints ();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        // Row 3 spans columns 0 to 5 because its label and name field each take two columns, so it
        // is wider than row 1, which uses columns 0 to 3.
        gridBagConstraints7.gridwidth = 2;
        gridBagConstraints7.insets = new java.awt.Insets(0, 20, 0, 0);
        DefinePanel.add(jLabel3, gridBagConstraints7);

        name2TF.setColumns(8);
        name2TF.setName("name2TF");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints ();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.gridwidth = 2;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        DefinePanel.add(name2TF, gridBagConstraints8);

        jLabel4.setText("with ");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints ();
        gridBagConstraints9.gridx = 4;
        gridBagConstraints9.gridy = 3;
        DefinePanel.add(jLabel4, gridBagConstraints9);

        val2TF.setColumns(8);
        val2TF.setName("val2TF");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints ();
        gridBagConstraints10.gridx = 5;
        gridBagConstraints10.gridy = 3;
        DefinePanel.add(val2TF, gridBagConstraints10);

        offRB.setText(" Deactivate All Previous Definitions ");
        buttonGroup1.add(offRB);
        offRB.setName("offRB");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints ();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 4;
        gridBagConstraints11.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.insets = new java.awt.Insets(10, 0, 0, 0);
        DefinePanel.add(offRB, gridBagConstraints11);

        // No gridx or gridy is set, so GridBagLayout places this first component at 0,0 relative
        // to the button panel added below at row 1.
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints ();
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new java.awt.Insets(2, 5, 2, 5);
        getContentPane().add(DefinePanel, gridBagConstraints12);

        ButtonPanel.setLayout(new BorderLayout());

        acrShell_DefineDialog_applyButton.setText("Apply");
        acrShell_DefineDialog_applyButton.setName("acrShell_DefineDialog_applyButton");
        acrShell_DefineDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_DefineDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_DefineDialog_applyButton);

        acrShell_DefineDialog_cancelButton.setText("Cancel");
        acrShell_DefineDialog_cancelButton.setName("acrShell_DefineDialog_cancelButton");
        acrShell_DefineDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_DefineDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_DefineDialog_cancelButton);

        acrShell_DefineDialog_helpButton.setText("Help");
        acrShell_DefineDialog_helpButton.setName("acrShell_DefineDialog_helpButton");
        jPanel3.add(acrShell_DefineDialog_helpButton);

        // JPanel defaults to FlowLayout, so the three buttons sit side by side in jPanel3, and
        // putting that panel at EAST right-aligns the row.
        ButtonPanel.add(jPanel3, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints ();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(ButtonPanel, gridBagConstraints13);

        pack();
    }//GEN-END:initComponents

    private void acrShell_DefineDialog_applyButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_DefineDialog_applyButtonActionPerformed
    {
//GEN-HEADEREND:event_acrShell_DefineDialog_applyButtonActionPerformed

        if (constantRB.isSelected ())
        {
            // Only the name is trimmed here; Double.parseDouble ignores leading and trailing
            // whitespace itself, and an empty value field throws NumberFormatException, which is
            // reported below.
            String tempstr = name1TF.getText ().trim ();
            if (tempstr.length () == 0)
            {
                _shell.showErrorMessage ("A valid character string " +
                                         "must be entered as name");
                // Every validation failure returns before setVisible(false), so the dialog stays
                // open for the user to correct the input.
                return;
            }
            double temp;
            try
            {
                temp = Double.parseDouble (val1TF.getText ());
            }
            catch (NumberFormatException e)
            {
                _shell.showErrorMessage ("A valid real or integer " +
                                         "number must be entered as value");
                return;
            }
            // The parsed double is written back through string concatenation, so it reaches the
            // shell in Java's double format: name "N" and value "5" become "DEFIne N = 5.0", and
            // "1e3" becomes "1000.0".
            _shell.writeCommand ("ALS", "DEFIne " + tempstr + " = " + temp);
        }
        else if (charRB.isSelected ())
        {
            // In character mode neither field is parsed: name "A" and value "B+C" are sent as
            // "DEFIne A = B+C", after both are trimmed and checked to be non-empty.
            String tempstr = name2TF.getText ().trim ();
            if (tempstr.length () == 0)
            {
                _shell.showErrorMessage ("A valid character string " +
                                         "must be entered as name");
                return;
            }
            String tempstr2 = val2TF.getText ().trim ();
            if (tempstr2.length () == 0)
            {
                _shell.showErrorMessage ("A valid character string " +
                                         "must be entered as value");
                return;
            }
            // Fields belonging to the other mode are ignored, so leftover text in name1TF or
            // val1TF has no effect here.
            _shell.writeCommand ("ALS",
                                 "DEFIne " + tempstr + " = " + tempstr2);
        }
        else
            _shell.writeCommand ("ALS", "DEFInition OFF for all previous variables");
        // The dialog is hidden only after a command has been written; the deactivate branch needs
        // no input and always reaches this line.
        setVisible (false);
    }//GEN-LAST:event_acrShell_DefineDialog_applyButtonActionPerformed

    private void acrShell_DefineDialog_cancelButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_acrShell_DefineDialog_cancelButtonActionPerformed
    {
//GEN-HEADEREND:event_acrShell_DefineDialog_cancelButtonActionPerformed
        setVisible (false);
    }//GEN-LAST:event_acrShell_DefineDialog_cancelButtonActionPerformed


    /** Closes the dialog */
    private void closeDialog (java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
    {
        // Hiding before disposing matches what Apply and Cancel do, and dispose also releases the
        // window's native resources, unlike the other two handlers.
        setVisible (false);
        dispose ();
    }//GEN-LAST:event_closeDialog

// Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup buttonGroup1;
    private JPanel DefinePanel;
    /**
     * Selected by default; while it is selected Apply reads only name1TF and val1TF.
     */
    private JRadioButton constantRB;
    private JLabel jLabel1;
    /**
     * Name and numeric value for the constant mode; the value must parse as a double.
     */
    private JTextField name1TF;
    private JLabel jLabel2;
    private JTextField val1TF;
    /**
     * While selected, Apply reads only name2TF and val2TF, both as free text.
     */
    private JRadioButton charRB;
    private JLabel jLabel3;
    /**
     * Text to be replaced and its replacement for the character-expression mode; both must be
     * non-blank after trimming.
     */
    private JTextField name2TF;
    private JLabel jLabel4;
    private JTextField val2TF;
    /**
     * Needs no input fields; selecting it makes Apply send the deactivate command.
     */
    private JRadioButton offRB;
    private JPanel ButtonPanel;
    private JPanel jPanel3;
    private JButton acrShell_DefineDialog_applyButton;
    private JButton acrShell_DefineDialog_cancelButton;
    /**
     * Also handed to the inherited _helpButton field by the constructor.
     */
    private JButton acrShell_DefineDialog_helpButton;
// End of variables declaration//GEN-END:variables
}
