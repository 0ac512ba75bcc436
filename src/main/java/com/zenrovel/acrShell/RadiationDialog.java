/*
 * A modal Swing dialog that collects optional radiation settings and sends them to the shell's
 * command panel as free-form command text. Each checkbox that has a value field enables or
 * disables that field when clicked, and all of those fields start disabled to match their
 * unchecked boxes. Apply calls getRadiation, which checks that each selected field is non-blank
 * and parses as a number, then joins one text line per selected option. The text is wrapped in a
 * RadiationCommand and passed to the command panel under "NOF". Cancel only hides the dialog;
 * closing the window hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.RadiationCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Radiation Dialog Box
 * Sets the radiation parameters
 */
public class RadiationDialog extends acrDialog
{
	private JPanel jPanel5;
	private JPanel jPanel1;
	private JPanel jPanel2;
	/**
	 * Five of the six checkboxes are paired with a text field below, and only their click
	 * listeners keep each field's enabled state in step with the box.
	 */
	private JCheckBox radiationEmissivityCBox;
	private JCheckBox radiationScatteringCBox;
	private JCheckBox radiationGasCBox;
	private JCheckBox radiationStefanCBox;
	private JCheckBox radiationCalculationsCBox;
	/**
	 * Has no text field and no listener; when checked, getRadiation appends a fixed line with no
	 * value.
	 */
	private JCheckBox radiationSourceCBox;
	/**
	 * Read only when the matching checkbox is selected, so text left in a disabled field is
	 * ignored on Apply.
	 */
	private JTextField radiationEmissivityTField;
	private JTextField radiationScatteringTField;
	private JTextField radiationGasTField;
	private JTextField radiationCalculationsTField;
	private JTextField radiationStefanTField;
	private JLabel gasAbsorptivityLabel;
	private JLabel jLabel1;
	private JPanel jPanel6;
	private JPanel jPanel4;
	/**
	 * Made the root pane's default button in the constructor, so Enter in a field triggers Apply
	 * and its validation.
	 */
	private JButton acrShell_RadianDialog_applyButton;
	private JButton acrShell_RadianDialog_cancelButton;
	private JButton acrShell_RadianDialog_helpButton;
	/**
	 * Enabled and disabled together with the calculation-frequency field, so the unit text greys
	 * out with it.
	 */
	private JLabel stepsLabel;
	private JPanel jPanel3;
	private JLabel themalEquationLabel;
	


    /** Creates new form RadiationDialog */
    public RadiationDialog(acrShell parent, ShellBean bean, VisualizerBean visualizer,
    boolean modal)
    {
        super(parent, bean, visualizer, modal);
		// Must run before the next lines, because the apply and help buttons are created inside
		// initComponents.
		initComponents();
		getRootPane().setDefaultButton(acrShell_RadianDialog_applyButton);
		packSpecial();
		// Hands the help button to the inherited _helpButton field before initHelp runs with the
		// same key the dialog uses as its name.
		_helpButton = acrShell_RadianDialog_helpButton;
		initHelp("ZRADI");
    }
   
    /**
     * Builds three nested panels: a bordered grid of checkboxes, value fields and footnotes in the
     * center, and a right-aligned row of Apply, Cancel and Help buttons at the bottom.
     */
    private void initComponents()/*GEN-BEGIN:initComponents*/
    {
        jPanel5 = new JPanel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        radiationEmissivityCBox = new JCheckBox();
        radiationScatteringCBox = new JCheckBox();
        radiationGasCBox = new JCheckBox();
        radiationStefanCBox = new JCheckBox();
        radiationCalculationsCBox = new JCheckBox();
        radiationSourceCBox = new JCheckBox();
        radiationEmissivityTField = new JTextField();
        radiationScatteringTField = new JTextField();
        radiationGasTField = new JTextField();
        radiationCalculationsTField = new JTextField();
        radiationStefanTField = new JTextField();
        stepsLabel = new JLabel();
        jPanel3 = new JPanel();
        gasAbsorptivityLabel = new JLabel();
        themalEquationLabel = new JLabel();
        jLabel1 = new JLabel();
        jPanel6 = new JPanel();
        jPanel4 = new JPanel();
        acrShell_RadianDialog_applyButton = new JButton();
        acrShell_RadianDialog_cancelButton = new JButton();
        acrShell_RadianDialog_helpButton = new JButton();

        setTitle("Radiation");
        setName("ZRADI");
        // The window close box goes through closeDialog, which also disposes the dialog, while
        // Cancel only hides it.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        });


        jPanel5.setLayout(new BorderLayout());

        jPanel5.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

        jPanel1.setLayout(new BorderLayout());

        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " Radiation ", TitledBorder.LEFT, TitledBorder.TOP));

        jPanel1.setMinimumSize(new Dimension(320, 320));

        // Grid layout with checkboxes in column 0 (rows 0 to 5), value fields in column 1, and the
        // "steps" label in column 2 of row 4.
        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setMinimumSize(new Dimension(300, 170));

        radiationEmissivityCBox.setText("  Emissivity of the Walls : ");
        radiationEmissivityCBox.setName("radiationEmissivityCBox");
        radiationEmissivityCBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                radiationEmissivityCBoxActionPerformed(evt);
            }
        });

        // Default constraints leave gridx and gridy relative; as the first component added, the
        // emissivity checkbox lands in column 0 of row 0.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.fill = GridBagConstraints.BOTH;

        jPanel2.add(radiationEmissivityCBox, gridBagConstraints1);

        radiationScatteringCBox.setText("  Scattering Coefficient of the Gas : ");
        radiationScatteringCBox.setName("radiationScatteringCBox");
        radiationScatteringCBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                radiationScatteringCBoxActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        gridBagConstraints2.gridx = 0;

        gridBagConstraints2.gridy = 1;

        gridBagConstraints2.fill = GridBagConstraints.BOTH;

        jPanel2.add(radiationScatteringCBox, gridBagConstraints2);

        radiationGasCBox.setText("  Keep Gas Absorptivity Constant(*) : ");
        radiationGasCBox.setName("radiationGasCBox");
        radiationGasCBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                radiationGasCBoxActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

        gridBagConstraints3.gridx = 0;

        gridBagConstraints3.gridy = 2;

        gridBagConstraints3.fill = GridBagConstraints.BOTH;

        jPanel2.add(radiationGasCBox, gridBagConstraints3);

        radiationStefanCBox.setText("  Stefan-boltzman Constant : ");
        radiationStefanCBox.setName("radiationStefanCBox");
        radiationStefanCBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                radiationStefanCBoxActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 0;

        gridBagConstraints4.gridy = 3;

        gridBagConstraints4.fill = GridBagConstraints.BOTH;

        jPanel2.add(radiationStefanCBox, gridBagConstraints4);

        radiationCalculationsCBox.setText("  Radiation Calculations Frequency : ");
        radiationCalculationsCBox.setName("radiationCalculationsCBox");
        radiationCalculationsCBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                radiationCalculationsCBoxActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.gridx = 0;

        gridBagConstraints5.gridy = 4;

        gridBagConstraints5.fill = GridBagConstraints.BOTH;

        jPanel2.add(radiationCalculationsCBox, gridBagConstraints5);

        radiationSourceCBox.setText(" Radiation Source Term Active(* *) : ");
        // No action listener is attached here, unlike the other checkboxes, because there is no
        // field to enable.
        radiationSourceCBox.setName("radiationSourceCBox");

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();

        gridBagConstraints6.gridx = 0;

        gridBagConstraints6.gridy = 5;

        gridBagConstraints6.fill = GridBagConstraints.BOTH;

        jPanel2.add(radiationSourceCBox, gridBagConstraints6);

        // Default values appear in disabled fields; they go into the command only after the user
        // checks the box, which enables the field.
        radiationEmissivityTField.setText("0.8");
        radiationEmissivityTField.setPreferredSize(new Dimension(55, 20));
        radiationEmissivityTField.setName("radiationEmissivityTField");

        radiationEmissivityTField.setMinimumSize(new Dimension(40, 20));
        radiationEmissivityTField.setEnabled(false);
        // Added with default relative constraints, so GridBagLayout places it from the order of
        // earlier adds; reordering these adds can move the field out of the emissivity row.
        jPanel2.add(radiationEmissivityTField, new GridBagConstraints());

        radiationScatteringTField.setText("0.01");
        radiationScatteringTField.setPreferredSize(new Dimension(55, 20));
        radiationScatteringTField.setName("radiationScatteringTField");

        radiationScatteringTField.setMinimumSize(new Dimension(40, 20));
        radiationScatteringTField.setEnabled(false);
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();

        gridBagConstraints7.gridx = 1;

        gridBagConstraints7.gridy = 1;

        jPanel2.add(radiationScatteringTField, gridBagConstraints7);

        radiationGasTField.setText("0.10");
        radiationGasTField.setPreferredSize(new Dimension(55, 20));
        radiationGasTField.setName("radiationGasTField");

        radiationGasTField.setMinimumSize(new Dimension(40, 20));
        radiationGasTField.setEnabled(false);
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();

        gridBagConstraints8.gridx = 1;

        gridBagConstraints8.gridy = 2;

        jPanel2.add(radiationGasTField, gridBagConstraints8);

        radiationCalculationsTField.setText("10");
        radiationCalculationsTField.setPreferredSize(new Dimension(55, 20));
        radiationCalculationsTField.setName("radiationCalculationsTField");

        radiationCalculationsTField.setMinimumSize(new Dimension(40, 20));
        radiationCalculationsTField.setEnabled(false);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();

        gridBagConstraints9.gridx = 1;

        gridBagConstraints9.gridy = 4;

        jPanel2.add(radiationCalculationsTField, gridBagConstraints9);

        radiationStefanTField.setText("5.66e-08");
        radiationStefanTField.setName("radiationStefanTField");

        radiationStefanTField.setMinimumSize(new Dimension(40, 20));
        radiationStefanTField.setEnabled(false);
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();

        gridBagConstraints10.gridx = 1;

        gridBagConstraints10.gridy = 3;

        jPanel2.add(radiationStefanTField, gridBagConstraints10);

        stepsLabel.setText("steps");
        // Sits in column 2 beside the frequency field, with a 5-pixel left inset separating it
        // from the field.
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();

        gridBagConstraints11.gridx = 2;

        gridBagConstraints11.gridy = 4;

        gridBagConstraints11.fill = GridBagConstraints.BOTH;

        gridBagConstraints11.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(stepsLabel, gridBagConstraints11);

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        // Footnote panel under the grid explaining the (*) and (**) marks on the gas and
        // source-term checkboxes.
        jPanel3.setLayout(new GridBagLayout());

        jPanel3.setMinimumSize(new Dimension(306, 70));

        gasAbsorptivityLabel.setText("(*) Gas Absorptivity is computed internally by defalut");
        gasAbsorptivityLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();

        gridBagConstraints12.fill = GridBagConstraints.BOTH;

        gridBagConstraints12.weightx = 1.0;

        gridBagConstraints12.insets = new Insets(0, 0, 10, 0);
        jPanel3.add(gasAbsorptivityLabel, gridBagConstraints12);

        themalEquationLabel.setText("(**) The spurce term in Thermal Equation that");
        themalEquationLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();

        gridBagConstraints13.gridx = 0;

        gridBagConstraints13.gridy = 1;

        gridBagConstraints13.fill = GridBagConstraints.BOTH;

        gridBagConstraints13.insets = new Insets(0, 0, 5, 0);
        jPanel3.add(themalEquationLabel, gridBagConstraints13);

        jLabel1.setText(" comes from Radiation is neglected by default.");
        jLabel1.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();

        gridBagConstraints14.gridx = 0;

        gridBagConstraints14.gridy = 2;

        gridBagConstraints14.fill = GridBagConstraints.BOTH;

        gridBagConstraints14.weighty = 1.0;

        jPanel3.add(jLabel1, gridBagConstraints14);

        jPanel1.add(jPanel3, BorderLayout.SOUTH);

        jPanel5.add(jPanel1, BorderLayout.CENTER);

        jPanel6.setLayout(new BorderLayout());

        // The button row is placed at the EAST side of jPanel6, which keeps the buttons
        // right-aligned.
        jPanel4.setMinimumSize(new Dimension(300, 50));

        acrShell_RadianDialog_applyButton.setText("Apply");
        acrShell_RadianDialog_applyButton.setName("acrShell_RadianDialog_applyButton");
        acrShell_RadianDialog_applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                acrShell_RadianDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_RadianDialog_applyButton);

        acrShell_RadianDialog_cancelButton.setText("Cancel");
        acrShell_RadianDialog_cancelButton.setName("acrShell_RadianDialog_cancelButton");
        acrShell_RadianDialog_cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                acrShell_RadianDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_RadianDialog_cancelButton);

        // No listener is attached here; the constructor hands this button to _helpButton before
        // calling initHelp.
        acrShell_RadianDialog_helpButton.setText("Help");
        acrShell_RadianDialog_helpButton.setName("acrShell_RadianDialog_helpButton");

        jPanel4.add(acrShell_RadianDialog_helpButton);

        jPanel6.add(jPanel4, BorderLayout.EAST);

        jPanel5.add(jPanel6, BorderLayout.SOUTH);

        getContentPane().add(jPanel5, BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes set above; the constructor then calls
        // packSpecial.
        pack();
    }/*GEN-END:initComponents*/

    
    
    /**
     * Validates and builds the text first; on any input error the dialog stays open so the user
     * can correct the value.
     */
    private void acrShell_RadianDialog_applyButtonActionPerformed(ActionEvent evt)
    {
    	CommandPanel 		panel 		= _bean.getCommandPanel();
        RadiationCommand 	command 	= new RadiationCommand();
        String 				currentCom 	= new String("");
        
        // RADIation
        String rad = getRadiation();
        
        // Null means getRadiation has already shown an error message, so nothing is sent and the
        // dialog is not hidden.
        if (null == rad)
        {
            return;
        }
        command.setRadiation(rad);

        // Replaces the panel's "NOF" command text with the generated free-form text, so a second
        // Apply overwrites the first rather than adding to it.
        panel.setCommandText("NOF", (command.generateFreeformCommand()));
        // Hides the dialog without disposing it, so the same instance and its field values can be
        // shown again.
        setVisible(false);
    }

    /**
     * Returns null after showing a message if a selected field is blank or fails to parse;
     * otherwise returns the joined lines, possibly with none. With nothing checked the result is
     * non-null, so Apply still sends a command.
     */
    private String getRadiation()
    {
        String s = new String("");


        try
        {
            // Only selected options are checked and appended; unchecked boxes contribute nothing,
            // whatever their fields contain.
            if (radiationEmissivityCBox.isSelected())
            {
                String test = radiationEmissivityTField.getText().trim();
                Double test1 = new Double(1.0);
                // The text was trimmed first, so a field holding only spaces counts as blank and
                // stops Apply here.
                if (test.length() == 0)
                {
                    showErrorMessage("Enter value for selected Radiation options");

                    return null;
                }
                else if (test != null && test.length() > 0)
                {
                    // Parsing only checks that the text is a valid number: Double.parseDouble
                    // accepts forms such as "0.8" or "5.66e-08" and throws NumberFormatException
                    // for "abc", which the catch below turns into a message.
                    test1 = new Double(Double.parseDouble(test));
                }

                // The trimmed text is appended as typed, not reformatted from the parsed number,
                // so "0.80" stays "0.80".
                s += "RADIation EMISsivity of Walls: " + radiationEmissivityTField.getText().trim();

            }

            if (radiationScatteringCBox.isSelected())
            {
                String test = radiationScatteringTField.getText().trim();
                Double test1 = new Double(1.0);

                if (test.length() == 0)
                {
                    showErrorMessage("Enter value for selected Radiation options");

                    return null;
                }
                else if (test != null && test.length() > 0)
                {
                    test1 = new Double(Double.parseDouble(test));
                }
                // Every line after the emissivity line starts with a newline, so if emissivity is
                // unchecked the text begins with a newline; scattering alone at 0.01 gives
                // "\nRADIation SCATtering Coeff: 0.01".
                s += "\nRADIation SCATtering Coeff: " + radiationScatteringTField.getText().trim();

            }

            if (radiationGasCBox.isSelected())
            {
                String test = radiationGasTField.getText().trim();
                Double test1 = new Double(1.0);

                if (test.length() == 0)
                {
                    showErrorMessage("Enter value for selected Radiation options");

                    return null;
                }
                else if (test != null && test.length() > 0)
                {
                    test1 = new Double(Double.parseDouble(test));
                }
                s += "\nRADIation CONStant ABSOrptivity: " + radiationGasTField.getText().trim();

            }

        }

        catch (Exception ex)
        {
            // One catch covers the emissivity, scattering and gas fields; the first field that
            // fails to parse ends the method, and the text built so far is discarded.
            JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Real or Integer numbers are allowed For Selected Values.");

            return null;
        }

        // Kept in a separate try so that a bad frequency gets the integer-only message.
        try
        {
            if (radiationCalculationsCBox.isSelected())
            {
                String test = radiationCalculationsTField.getText().trim();
                Integer test1 = new Integer(1);

                if (test.length() == 0)
                {
                    showErrorMessage("Enter value for selected Radiation options");

                    return null;
                }
                else  if (test != null && test.length() > 0)
                {
                    // Integer.parseInt rejects decimals, so "10.5" or "1e3" shows the integer-only
                    // message, while "10" passes.
                    test1 = new Integer(Integer.parseInt(test));

                }

                s += "\nRADIation CALCulation FREQuency: " + radiationCalculationsTField.getText().trim();

            }

        }

        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Integer numbers are allowed For Selected Values.");

            return null;
        }

        try
        {
            // Stefan-Boltzmann is validated and appended after the frequency line, even though its
            // checkbox sits above frequency in the grid. Emissivity 0.8 plus frequency 10 plus
            // Stefan gives three lines in that order.
            if (radiationStefanCBox.isSelected())
            {
                String test = radiationStefanTField.getText().trim();
                Double test1 = new Double(1.0);

                if (test.length() == 0)
                {
                    showErrorMessage("Enter value for selected Radiation options");

                    return null;
                }
                else if (test != null && test.length() > 0)
                {
                    test1 = new Double(Double.parseDouble(test));
                }

                s += "\nRADIation STEFan-BOLTzmann: " + radiationStefanTField.getText().trim();

            }

        }

        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(this, "A 'Number Format Exception' has Occured: Only Real or Integer numbers are allowed For Selected Values.");

            return null;
        }

        // Appended last and needs no value; with only emissivity 0.8 and this box checked, the
        // result is "RADIation EMISsivity of Walls: 0.8\nRADIation ACTIve".
        if (radiationSourceCBox.isSelected())
        {
            s += "\nRADIation ACTIve"; };

        return s;
    }

    /**
     * Clicking the box toggles both the frequency field and its "steps" label. Calling setSelected
     * from code fires no ActionEvent, so it does not update either of them.
     */
    private void radiationCalculationsCBoxActionPerformed(ActionEvent evt)
    {
        boolean b = radiationCalculationsCBox.isSelected()? true: false;

        radiationCalculationsTField.setEnabled(b);
        stepsLabel.setEnabled(b);
    }

    private void radiationStefanCBoxActionPerformed(ActionEvent evt)
    {
        // Fields follow their checkbox only on user clicks; setting a checkbox from code leaves
        // its field enabled state unchanged.
        radiationStefanTField.setEnabled(radiationStefanCBox.isSelected()? true: false);
    }

    private void radiationGasCBoxActionPerformed(ActionEvent evt)
    {
        radiationGasTField.setEnabled(radiationGasCBox.isSelected()? true: false);
    }

    private void radiationScatteringCBoxActionPerformed(ActionEvent evt)
    {
        radiationScatteringTField.setEnabled(radiationScatteringCBox.isSelected()? true: false);
    }

    private void radiationEmissivityCBoxActionPerformed(ActionEvent evt)
    {
        radiationEmissivityTField.setEnabled(radiationEmissivityCBox.isSelected()? true: false);
    }

    /**
     * Hides without validating or sending anything; field edits stay in the hidden dialog and
     * reappear the next time it is shown.
     */
    private void acrShell_RadianDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
    }

    /**  Closes the dialog */
    private void closeDialog(WindowEvent evt)
    {
        // Hidden before dispose, which releases the window's native resources; reshowing the same
        // instance after this recreates them.
        setVisible(false);
        dispose();
    }
}
