package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FluidHydroCarbonCommand;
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * <p>Title: HydroCarbon Dialog </p>
 * <p>Description: General Purpose Hydro Carbon Dialog </p>
 */
public class HydroCarbonDialog extends acrDialog {
    /**
    * This is the main panel holding the data panel and the button panel.
    */
    private JPanel CenterPanel;
    /**
    * This is the user data panel to enter in data.
    */
    private JPanel panelDefineHydroCarbon;
    /**
    * This is the label for the number of carbon atoms.
    */
    private JLabel labelNumberOfCarbonAtoms;
    /**
    * This text field is for the Number of Carbon Atoms.
    */
    private JTextField textNumberOfCarbonAtoms;
    /**
    * This is the label for the number of hydrogen atoms.
    */
    private JLabel labelNumberOfHydrogenAtoms;
    /**
    * This text field is for the Number of Hydrogen Atoms.
    */
    private JTextField textNumberOfHydrogenAtoms;
    /**
    * This is a JLabel for Lower Heat of Combustion.
    */
    private JLabel jLabelLowerHeatOfCombustion;
    /**
    * This is a JTextField for Lower Heat of Combustion.
    */
    private JTextField jTextFieldLowerHeatOfCombustion;
    /**
    * This panel is used to hold button to operate the dialog button panel.
    */
    private JPanel ButtonPanel;
    /**
    * This panel is used for filler.
    */
    private JPanel jPanel3;
    /**
    * This button will update the command script with the new hydro carbon data and close.
    */
    private JButton acrShell_HydroCarbonDialog_applyButton;
    /**
    * This button cancels the dialog with out any update to the command script.
    */
    private JButton acrShell_HydroCarbonDialog_cancelButton;
    /**
    * This button will bring up the help for this entity.
    */
    private JButton acrShell_HydroCarbonDialog_helpButton;

    /**
    * This is a constructor of HydroCarbon Dialog that takes in the shell, bean, visualizer, and modal status.
    */
    public HydroCarbonDialog(acrShell shell, ShellBean bean, VisualizerBean visualizerBean, boolean modal) {
        // Builds the base dialog first; everything below works on the components that
        // initComponents creates.
        super(shell, bean, visualizerBean, modal);
        initComponents();
        // Pressing Enter in any field acts as Apply, because the apply button is the root pane's
        // default button.
        getRootPane().setDefaultButton(acrShell_HydroCarbonDialog_applyButton);
        packSpecial();
        // The help button gets no listener in initComponents; it is handed to the base class here
        // through _helpButton, before initHelp is called.
        _helpButton=acrShell_HydroCarbonDialog_helpButton;
        initHelp("ZFUEL");
    }

    /**
    * This gives the all of the specifics of the dialog and it components.
    */
    private void initComponents() {
        CenterPanel = new JPanel();
        panelDefineHydroCarbon =new JPanel();
        labelNumberOfCarbonAtoms=new JLabel();
        textNumberOfCarbonAtoms=new JTextField();
        labelNumberOfHydrogenAtoms=new JLabel();
        textNumberOfHydrogenAtoms=new JTextField();
        jLabelLowerHeatOfCombustion=new JLabel();
        jTextFieldLowerHeatOfCombustion=new JTextField();
        ButtonPanel = new JPanel();
        jPanel3 = new JPanel();
        acrShell_HydroCarbonDialog_applyButton = new JButton();
        acrShell_HydroCarbonDialog_cancelButton = new JButton();
        acrShell_HydroCarbonDialog_helpButton = new JButton();
        this.setTitle("Hydro Carbon");
        // Uses the same key, "ZFUEL", that the constructor passes to initHelp.
        this.setName("ZFUEL");

        // Closing from the window frame hides and also disposes the dialog, whereas Cancel only
        // hides it.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        });

        CenterPanel.setLayout(new BorderLayout());
        CenterPanel.setBorder(new javax.swing.border.EmptyBorder(new Insets(10, 10, 10, 10)));

        panelDefineHydroCarbon.setLayout(new GridBagLayout());
        panelDefineHydroCarbon.setBorder(new TitledBorder(new EtchedBorder(),
                                                          " Define Hydro Carbon ",
                                                          TitledBorder.LEFT,
                                                          TitledBorder.TOP));

        labelNumberOfCarbonAtoms.setText("Number Of Carbon Atoms");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        panelDefineHydroCarbon.add(labelNumberOfCarbonAtoms, gridBagConstraints1);
        // Default shown on open. Apply parses it as a double, so "10" is written to the command as
        // "10.0".
        textNumberOfCarbonAtoms.setText("10");
        textNumberOfCarbonAtoms.setHorizontalAlignment(SwingConstants.RIGHT);
        textNumberOfCarbonAtoms.setPreferredSize(new Dimension(40, 21));
        textNumberOfCarbonAtoms.setName("textNumberOfCarbonAtoms");
        textNumberOfCarbonAtoms.setMinimumSize(new Dimension(40, 20));
        // REMAINDER ends this row, so the next component placed with default constraints starts a
        // new row.
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets(0, 10, 0, 0);
        panelDefineHydroCarbon.add(textNumberOfCarbonAtoms, gridBagConstraints11);

        labelNumberOfHydrogenAtoms.setText("Number Of Hydrogen Atoms");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(10, 0, 0, 0);
        panelDefineHydroCarbon.add(labelNumberOfHydrogenAtoms, gridBagConstraints2);
        textNumberOfHydrogenAtoms.setText("19");
        textNumberOfHydrogenAtoms.setHorizontalAlignment(SwingConstants.RIGHT);
        textNumberOfHydrogenAtoms.setPreferredSize(new Dimension(40, 21));
        textNumberOfHydrogenAtoms.setName("textNumberOfHydrogenAtoms");
        textNumberOfHydrogenAtoms.setMinimumSize(new Dimension(40, 20));
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new Insets(10, 10, 0, 0);
        panelDefineHydroCarbon.add(textNumberOfHydrogenAtoms, gridBagConstraints21);
        jLabelLowerHeatOfCombustion.setText("Lower Heat Of Combustion");
        // Default RELATIVE position: since the row above ended with REMAINDER, this label starts
        // the third row and its field follows it.
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.insets = new Insets(10, 0, 0, 0);
        panelDefineHydroCarbon.add(jLabelLowerHeatOfCombustion, gridBagConstraints22);
        // This field is sized by its column count, while the atom fields have fixed 40-pixel
        // preferred sizes.
        jTextFieldLowerHeatOfCombustion.setColumns(6);
        // Default heat value. It is passed on as text and is never parsed.
        jTextFieldLowerHeatOfCombustion.setText("4.50e+07");
        jTextFieldLowerHeatOfCombustion.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldLowerHeatOfCombustion.setName("jTextFieldLowerHeatOfCombustion");
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new Insets(10, 10, 0, 0);
        panelDefineHydroCarbon.add(jTextFieldLowerHeatOfCombustion, gridBagConstraints23);

        CenterPanel.add(panelDefineHydroCarbon, BorderLayout.CENTER);

        ButtonPanel.setLayout(new BorderLayout());
        acrShell_HydroCarbonDialog_applyButton.setText("Apply");
        acrShell_HydroCarbonDialog_applyButton.setName("acrShell_HydroCarbonDialog_applyButton");
        acrShell_HydroCarbonDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                acrShell_HydroCarbonDialog_applyButtonActionPerformed(e);
            }
        });
        // jPanel3 keeps its default flow layout, so the buttons appear as Apply, Cancel, Help; the
        // panel is placed EAST to sit on the right.
        jPanel3.add(acrShell_HydroCarbonDialog_applyButton);

        acrShell_HydroCarbonDialog_cancelButton.setText("Cancel");
        acrShell_HydroCarbonDialog_cancelButton.setName("acrShell_HydroCarbonDialog_cancelButton");
        acrShell_HydroCarbonDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                acrShell_HydroCarbonDialog_cancelButtonActionPerformed(e);
            }
        });
        jPanel3.add(acrShell_HydroCarbonDialog_cancelButton);

        acrShell_HydroCarbonDialog_helpButton.setText("Help");
        acrShell_HydroCarbonDialog_helpButton.setName("acrShell_HydroCarbonDialog_helpButton");
        jPanel3.add(acrShell_HydroCarbonDialog_helpButton);

        ButtonPanel.add(jPanel3, BorderLayout.EAST);

        CenterPanel.add(ButtonPanel, BorderLayout.SOUTH);

        getContentPane().add(CenterPanel, BorderLayout.CENTER);

        pack();
    }

    /**
    * This is where the cancel button which causes the effect of ignore all of the changes to the command script and close the dialog.
    */
    private void acrShell_HydroCarbonDialog_cancelButtonActionPerformed(ActionEvent event) {
        // Only hides the dialog. It is not disposed, and its fields keep whatever was typed.
        this.setVisible(false);
    }

    /**
    * This is where the apply button which causes the effect of updating all of the changes to the command script and close the dialog.
    */
    private void acrShell_HydroCarbonDialog_applyButtonActionPerformed(ActionEvent event) {
        // A new command object is built on every Apply; nothing carries over between presses.
        FluidHydroCarbonCommand hydroCarbonCommand = new FluidHydroCarbonCommand();
        CommandPanel commandPanel = this._bean.getCommandPanel();
        String numberOfCarbonAtoms = textNumberOfCarbonAtoms.getText().trim();
        String numberOfHdrogenAtoms = textNumberOfHydrogenAtoms.getText().trim();
        // Both atom counts must be non-blank after trimming. Otherwise an error is shown and the
        // dialog stays open with nothing written.
        if ((numberOfCarbonAtoms.length() != 0) && (numberOfHdrogenAtoms.length() != 0)) {
            Double carbonAtoms, hydroCarbonAtoms;
            try {
                // Any text that parseDouble accepts passes this step, so exponent forms such as
                // "1e1" are taken and written as "10.0".
                carbonAtoms = new Double(Double.parseDouble(numberOfCarbonAtoms));
                hydroCarbonAtoms = new Double(Double.parseDouble(numberOfHdrogenAtoms));
            }
            catch (Exception e) {
                // On a parse failure nothing is written and the dialog stays open.
                showErrorMessage("Must Enter a Value");
                return;
            }
            // Double.toString fixes the written form, for example 19 becomes "19.0".
            hydroCarbonCommand.setCarbonAtoms(carbonAtoms.toString());
            hydroCarbonCommand.setHydrogenAtoms(hydroCarbonAtoms.toString());
            String lowerHeatOfCombustion = jTextFieldLowerHeatOfCombustion.getText().trim();
            // Blank heat text falls back to the default value. Note that this fallback carries a
            // leading space, unlike the field's initial text.
            if (( null != lowerHeatOfCombustion) && (lowerHeatOfCombustion != "") && (lowerHeatOfCombustion.length() >= 1))
                hydroCarbonCommand.setLowerHeatOfCombustion(lowerHeatOfCombustion);
            else
                hydroCarbonCommand.setLowerHeatOfCombustion(" 4.50e+07");
            // The generated command is stored under the key "FPC" in the command panel, and only
            // then is the dialog hidden.
            commandPanel.setCommandText("FPC", hydroCarbonCommand.generateFreeformCommand());
            this.setVisible(false);
            return;
        }
        else {
            showErrorMessage("Enter a Values for Number of Atoms");
        }
    }

    /**
    * This is when the dialog itself is closed; it is hidden and disposed.
    * @see javax.swing.JDialog.setVisible
    */
    private void closeDialog(WindowEvent event) {
        // Disposes after hiding, so this instance's window resources are released.
        this.setVisible(false);
        this.dispose();
    }
}
