/*
 * Builds a Swing dialog where the user enters a fluid's Prandtl number and picks molecular or
 * effective, then turns that choice into freeform command text. The constructor lays out the
 * components, makes Apply the default button and starts help with the key "ZPRAN". Apply trims the
 * text, parses it as a double, fills a FluidPrandtlNumberCommand, passes the generated text to the
 * bean's command panel under "FPC" and hides the dialog. Cancel only hides it, while closing the
 * window hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FluidPrandtlNumberCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class PranDtlNumberDialog extends acrDialog {

    private JPanel ButtonPanel;
    private JPanel CenterPanel;
    private JButton acrShell_PranDtlNumberDialog_applyButton;
    private JButton acrShell_PranDtlNumberDialog_cancelButton;
    private JButton acrShell_PranDtlNumberDialog_helpButton;
    private JPanel jPanel3;
    private JLabel labelNumberForFluid;
    private JPanel panelPranDtlNumber;
    private JRadioButton radioEffectivePranDtl;
    private JRadioButton radioMolecularPranDtl;
    private JTextField textPranDtlNumber;
    /** Creates new form */

    public PranDtlNumberDialog(acrShell shell, ShellBean bean,
            VisualizerBean vBean, boolean modal) {
        super(shell, bean, vBean, modal);

        initComponents();
        // With Apply as the default button, pressing Enter in the text field runs the same
        // validation and command path as clicking Apply.
        getRootPane().setDefaultButton(acrShell_PranDtlNumberDialog_applyButton);
        packSpecial();
        
        // start the help browser on the components after this point
        _helpButton = acrShell_PranDtlNumberDialog_helpButton;
        initHelp("ZPRAN");
    }

    private void initComponents() {// GEN-BEGIN:initComponents
        CenterPanel = new JPanel();
        panelPranDtlNumber = new JPanel();
        labelNumberForFluid = new JLabel();
        radioMolecularPranDtl = new JRadioButton();
        radioEffectivePranDtl = new JRadioButton();
        textPranDtlNumber = new JTextField();
        ButtonPanel = new JPanel();
        jPanel3 = new JPanel();
        acrShell_PranDtlNumberDialog_applyButton = new JButton();
        acrShell_PranDtlNumberDialog_cancelButton = new JButton();
        acrShell_PranDtlNumberDialog_helpButton = new JButton();

        setTitle("Set Prandtl Number ");
        // The component name matches the help key passed to initHelp in the constructor.
        setName("ZPRAN");
        // Closing from the window frame goes through closeDialog, which disposes the dialog,
        // unlike Apply and Cancel, which only hide it.
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        CenterPanel.setLayout(new BorderLayout());

        CenterPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        panelPranDtlNumber.setLayout(new GridBagLayout());

        panelPranDtlNumber.setBorder(new TitledBorder(new EtchedBorder(),
                " Prandtl Number ", TitledBorder.LEFT, TitledBorder.TOP));
        labelNumberForFluid.setText("Prandtl Number For Fluid");
        // Default constraints use relative placement, so the label takes the first cell of row 0,
        // and the text field is put beside it at column 1.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        panelPranDtlNumber.add(labelNumberForFluid, gridBagConstraints1);

        // The group makes the two radio buttons mutually exclusive; Molecular is preselected so
        // one choice is set from the start.
        ButtonGroup FluidTypegroup = new ButtonGroup();
        radioMolecularPranDtl.setSelected(true);
        radioMolecularPranDtl.setText(" Molecular ");
        radioMolecularPranDtl.setName("radioMolecularPranDtl");
        FluidTypegroup.add(radioMolecularPranDtl);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        // Spanning two columns lets each radio row sit under both the label and the text field;
        // the left inset of 10 indents it.
        gridBagConstraints5.gridwidth = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(5, 10, 0, 0);
        panelPranDtlNumber.add(radioMolecularPranDtl, gridBagConstraints5);

        radioEffectivePranDtl.setText(" Effective ");
        radioEffectivePranDtl.setName("radioEffectivePranDtl");
        FluidTypegroup.add(radioEffectivePranDtl);
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(5, 10, 0, 0);
        panelPranDtlNumber.add(radioEffectivePranDtl, gridBagConstraints2);

        // The preset value 0.7 lets Apply succeed without any typing.
        textPranDtlNumber.setText("0.7");
        // The constraints for this field set no fill, so it keeps its preferred 55 by 21 size and
        // shrinks no further than 40 by 21.
        textPranDtlNumber.setPreferredSize(new Dimension(55, 21));
        textPranDtlNumber.setName("textPranDtlNumber");
        textPranDtlNumber.setMinimumSize(new Dimension(40, 21));
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.insets = new Insets(0, 10, 0, 0);
        panelPranDtlNumber.add(textPranDtlNumber, gridBagConstraints3);

        CenterPanel.add(panelPranDtlNumber, BorderLayout.CENTER);

        ButtonPanel.setLayout(new BorderLayout());

        acrShell_PranDtlNumberDialog_applyButton.setText("Apply");
        acrShell_PranDtlNumberDialog_applyButton.setName("acrShell_PranDtlNumberDialog_applyButton");
        acrShell_PranDtlNumberDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_PranDtlNumberDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_PranDtlNumberDialog_applyButton);

        acrShell_PranDtlNumberDialog_cancelButton.setText("Cancel");
        acrShell_PranDtlNumberDialog_cancelButton.setName("acrShell_PranDtlNumberDialog_cancelButton");
        acrShell_PranDtlNumberDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_PranDtlNumberDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_PranDtlNumberDialog_cancelButton);

        acrShell_PranDtlNumberDialog_helpButton.setText("Help");
        acrShell_PranDtlNumberDialog_helpButton.setName("acrShell_PranDtlNumberDialog_helpButton");
        jPanel3.add(acrShell_PranDtlNumberDialog_helpButton);

        // Putting the button row at EAST aligns Apply, Cancel and Help to the right edge.
        ButtonPanel.add(jPanel3, BorderLayout.EAST);

        CenterPanel.add(ButtonPanel, BorderLayout.SOUTH);

        getContentPane().add(CenterPanel, BorderLayout.CENTER);

        pack();
    }// GEN-END:initComponents

    private void acrShell_PranDtlNumberDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        CommandPanel cp = _bean.getCommandPanel();

        FluidPrandtlNumberCommand pDCommand = new FluidPrandtlNumberCommand();

        // The empty string is overwritten at once; trimming means input such as " 1.5 " is
        // accepted as 1.5.
        String pranDtlNumber = new String("");

        pranDtlNumber = textPranDtlNumber.getText().trim();

        /**
         * Allow only Real and Integer Values. If other than Real and Integer Values are
         * Entered throws Exceptions and also check for empty PranDtlNumber
         **/

        if (pranDtlNumber == null || pranDtlNumber.length() == 0) {
            // An empty field shows an error and returns early, leaving the dialog open for
            // correction.
            showErrorMessage("Enter Value for pranDtlNumber");

            return;
        }

        Double pranVal;

        try {
            // parseDouble also accepts forms such as "1e-3", "NaN" and "Infinity"; any parse
            // failure is caught below and reported without closing the dialog.
            pranVal = new Double(Double.parseDouble(pranDtlNumber));
        }
        catch (Exception e) {
            showErrorMessage("Only Real and Integers Values are Allowed as"
                    + " PranDtlNumber");

            return;
        }

        // Converting back through toString normalizes the text: "0.70" becomes "0.7", "7" becomes
        // "7.0" and "1e-3" becomes "0.001".
        pDCommand.setPranDtlNumber(pranVal.toString());

        // Only the Effective choice sets a type on the command; for Molecular no type is set, so
        // the command generates its text without one.
        if (radioEffectivePranDtl.isSelected()) {
            pDCommand.setPranDtlType("EFFEctive");
        }

        // The generated command text is handed to the command panel under the key "FPC".
        cp.setCommandText("FPC", pDCommand.generateFreeformCommand());
        
        // Hiding without disposing keeps this instance and its last entered values for the next
        // time it is shown.
        setVisible(false);
    }

    private void acrShell_PranDtlNumberDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancel sends nothing to the command panel; the typed value stays in the field while the
        // dialog is hidden.
        setVisible(false);
    }

    /** Closes the dialog */

    private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        // Disposing after hiding releases the dialog's native window resources.
        dispose();
    }
}
