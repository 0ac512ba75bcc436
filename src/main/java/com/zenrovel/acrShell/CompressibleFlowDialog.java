/*
 * Builds the text of a compressible-flow free-form command from a group of check boxes and two
 * numeric fields, then posts it to the shell's command panel. initComponents lays out nested
 * panels and wires each control to a handler. The check box handlers cascade the enabled state
 * down a chain: compressible flow → its three sub-options → pressure perturbation's C field and
 * density-correction box → the Cp field. Apply calls getCompressibleFlow to validate and assemble
 * the keyword string, hands it to a CompressibleFlowCommand, and sends the generated text to the
 * command panel under the key "NOF". The only shared state is the selected and enabled state of
 * the widgets, which persists between showings because Apply and Cancel hide the dialog rather
 * than dispose it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputMethodEvent;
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

@SuppressWarnings("serial")
public class CompressibleFlowDialog extends acrDialog
{
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    /**
     * Master switch: none of the sub-options or numeric values are read by getCompressibleFlow
     * unless this box is selected.
     */
    private JCheckBox compressibleFlowCBox;
    private JCheckBox mildCompressiblityCBox;
    private JCheckBox omitVelocityCBox;
    private JCheckBox pressurePerurbationCBox;
    private JPanel jPanel4;
    /**
     * Enabled only while pressure perturbation is enabled; when selected it adds the Cp value as a
     * second number after C.
     */
    private JCheckBox densityCorrectionCBox;
    private JLabel pcrtLabel;
    private JLabel _Label;
    private JLabel cLabel;
    /**
     * Holds the C value; it is required, and is appended after the keywords, whenever pressure
     * perturbation is selected.
     */
    private JTextField cTField;
    /**
     * Holds the Cp value; it is required, and is appended after the C value, only when density
     * correction is also selected.
     */
    private JTextField cpTField;
    private JLabel CpDensityLabel;
    private JLabel density1Label;
    private JLabel label1;
    private JLabel CpLabel;
    private JPanel jPanel6;
    private JPanel jPanel5;
    private JButton acrShell_CompressibleFlowDialog_applyButton;
    private JButton acrShell_CompressibleFlowDialog_cancelButton;
    private JButton acrShell_CompressibleFlowDialog_helpButton;

    /** Creates new form compressibleFlowDialog */
    public CompressibleFlowDialog(acrShell acrShellInstance, ShellBean acrShellBean, VisualizerBean visualizerBean, boolean visible)
    {
    	// The superclass must be built first, and initComponents must run before setDefaultButton
    	// because the Apply button is created there; making Apply the default lets the Enter key
    	// trigger it.
    	super(acrShellInstance, acrShellBean, visualizerBean, visible);
        initComponents();
        getRootPane().setDefaultButton(acrShell_CompressibleFlowDialog_applyButton);
        packSpecial();
		// The inherited help button field is set before initHelp runs, so it refers to this
		// dialog's own Help button by then.
		_helpButton = acrShell_CompressibleFlowDialog_helpButton;
        initHelp("ZCOMP");
    }

    /**
     * Builds the control tree: jPanel1 (10 px empty border) holds the titled jPanel2 in the centre
     * and the button row to the south. jPanel2 stacks jPanel3, the column of four option boxes,
     * above jPanel4, the grid of value labels and fields. Every dependent control starts disabled,
     * so the initial state matches an unchecked master box.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        compressibleFlowCBox = new JCheckBox();
        mildCompressiblityCBox = new JCheckBox();
        omitVelocityCBox = new JCheckBox();
        pressurePerurbationCBox = new JCheckBox();
        jPanel4 = new JPanel();
        densityCorrectionCBox = new JCheckBox();
        pcrtLabel = new JLabel();
        _Label = new JLabel();
        cLabel = new JLabel();
        cTField = new JTextField();
        cpTField = new JTextField();
        CpDensityLabel = new JLabel();
        density1Label = new JLabel();
        label1 = new JLabel();
        CpLabel = new JLabel();
        jPanel6 = new JPanel();
        jPanel5 = new JPanel();
        acrShell_CompressibleFlowDialog_applyButton = new JButton();
        acrShell_CompressibleFlowDialog_cancelButton = new JButton();
        acrShell_CompressibleFlowDialog_helpButton = new JButton();

        // The component name matches the help id passed to initHelp in the constructor.
        setTitle("Compressible Flow");
        setName("ZCOMP");
        // Closing from the title bar goes through closeDialog, which disposes the window, whereas
        // Cancel only hides it.
        addWindowListener(new java.awt.event.WindowAdapter()
        {

            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        }

        );

        jPanel1.setLayout(new BorderLayout());

        jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Compressible Flow ", TitledBorder.LEFT, TitledBorder.TOP));
        jPanel3.setLayout(new GridBagLayout());

        compressibleFlowCBox.setText("Compressible Flow");
        compressibleFlowCBox.setName("compressibleFlowCBox");
        compressibleFlowCBox.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                compressibleFlowCBoxActionPerformed(evt);
            }
        }

        );

        // No gridx or gridy is set here, so GridBagLayout places this first box at column 0, row
        // 0, above the explicit rows 1 to 3 used below.
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        jPanel3.add(compressibleFlowCBox, gridBagConstraints1);

        mildCompressiblityCBox.setText("Mild Compressibility");
        mildCompressiblityCBox.setName("mildCompressiblityCBox");
        // The three sub-options start disabled; compressibleFlowCBoxActionPerformed enables them
        // when the master box is checked.
        mildCompressiblityCBox.setEnabled(false);
        GridBagConstraints gridBagConstraints_2;
        gridBagConstraints_2 = new GridBagConstraints();
        gridBagConstraints_2.gridx = 0;
        gridBagConstraints_2.gridy = 1;
        gridBagConstraints_2.fill = java.awt.GridBagConstraints.BOTH;
        // The 20 px left inset indents each sub-option under the master box, showing the
        // dependency visually.
        gridBagConstraints_2.insets = new Insets(0, 20, 0, 0);
        jPanel3.add(mildCompressiblityCBox, gridBagConstraints_2);

        omitVelocityCBox.setText("Omit Velocity Correction");
        omitVelocityCBox.setName("omitVelocityCBox");
        omitVelocityCBox.setEnabled(false);
        GridBagConstraints gridBagConstraints_3;
        gridBagConstraints_3 = new GridBagConstraints();
        gridBagConstraints_3.gridx = 0;
        gridBagConstraints_3.gridy = 2;
        gridBagConstraints_3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_3.insets = new Insets(0, 20, 0, 0);
        jPanel3.add(omitVelocityCBox, gridBagConstraints_3);

        pressurePerurbationCBox.setText("Pressure Perturbation Equation;");
        pressurePerurbationCBox.setName("pressurePerurbationCBox");
        pressurePerurbationCBox.setEnabled(false);
        pressurePerurbationCBox.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                pressurePerurbationCBoxActionPerformed(evt);
            }
        }

        );

        // Unlike its siblings, this constraint sets no fill, so the box keeps its preferred width
        // instead of stretching to the column.
        GridBagConstraints gridBagConstraints_4;
        gridBagConstraints_4 = new GridBagConstraints();
        gridBagConstraints_4.gridx = 0;
        gridBagConstraints_4.gridy = 3;
        gridBagConstraints_4.insets = new Insets(0, 20, 0, 0);
        jPanel3.add(pressurePerurbationCBox, gridBagConstraints_4);

        // Default constraints put jPanel3 at the first relative cell of jPanel2, above jPanel4,
        // which is pinned to row 1 further down.
        GridBagConstraints gridBagConstraints_I;
        gridBagConstraints_I = new GridBagConstraints();
        jPanel2.add(jPanel3, gridBagConstraints_I);

        // jPanel4 rows, top to bottom: 0 pcrtLabel, 1 cLabel with cTField, 2 density1Label, 3
        // densityCorrectionCBox, 4 CpDensityLabel, 5 label1, 6 _Label with cpTField, 7 CpLabel.
        // The rows are declared out of order in the code, so the gridy values, not the add order,
        // fix what appears where.
        jPanel4.setLayout(new GridBagLayout());

        densityCorrectionCBox.setText("___  in density correction");
        densityCorrectionCBox.setEnabled(false);
        densityCorrectionCBox.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                densityCorrectionCBoxActionPerformed(evt);
            }
        }

        );

        GridBagConstraints gridBagConstraints_5;
        gridBagConstraints_5 = new GridBagConstraints();
        gridBagConstraints_5.gridx = 0;
        gridBagConstraints_5.gridy = 3;
        // REMAINDER makes the box span every column of jPanel4, so it sits across both the label
        // column and the field column.
        gridBagConstraints_5.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_5.fill = java.awt.GridBagConstraints.BOTH;
        jPanel4.add(densityCorrectionCBox, gridBagConstraints_5);

        pcrtLabel.setText("P' = p'CRT");
        pcrtLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints_6;
        gridBagConstraints_6 = new GridBagConstraints();
        gridBagConstraints_6.gridx = 0;
        gridBagConstraints_6.gridy = 0;
        gridBagConstraints_6.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_6.insets = new Insets(5, 40, 5, 0);
        jPanel4.add(pcrtLabel, gridBagConstraints_6);

        _Label.setText("___ =");
        _Label.setEnabled(false);
        GridBagConstraints gridBagConstraints_7;
        gridBagConstraints_7 = new GridBagConstraints();
        gridBagConstraints_7.gridx = 0;
        gridBagConstraints_7.gridy = 6;
        gridBagConstraints_7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_7.insets = new Insets(0, 25, 0, 0);
        jPanel4.add(_Label, gridBagConstraints_7);

        cLabel.setText("C=");
        cLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints_8;
        gridBagConstraints_8 = new GridBagConstraints();
        gridBagConstraints_8.gridx = 0;
        gridBagConstraints_8.gridy = 1;
        gridBagConstraints_8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_8.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints_8.insets = new Insets(5, 0, 5, 0);
        jPanel4.add(cLabel, gridBagConstraints_8);

        // Preferred size is 55x20 and minimum size is 40x20, so the field can shrink by 15 px
        // before GridBagLayout gives up on it.
        cTField.setPreferredSize(new Dimension(55, 20));
        cTField.setName("cTField");
        cTField.setMinimumSize(new Dimension(40, 20));
        cTField.setEnabled(false);
        cTField.addInputMethodListener(new java.awt.event.InputMethodListener()
        {

            public void caretPositionChanged(InputMethodEvent evt)
            {
            }


            public void inputMethodTextChanged(InputMethodEvent evt)
            {
                cTFieldInputMethodTextChanged(evt);
            }
        }

        );

        // Column 1 of row 1 puts the C field beside cLabel; the WEST anchor keeps it left-aligned
        // when the column is wider than the field.
        GridBagConstraints gridBagConstraints_9;
        gridBagConstraints_9 = new GridBagConstraints();
        gridBagConstraints_9.gridx = 1;
        gridBagConstraints_9.gridy = 1;
        gridBagConstraints_9.anchor = java.awt.GridBagConstraints.WEST;
        jPanel4.add(cTField, gridBagConstraints_9);

        cpTField.setPreferredSize(new Dimension(55, 20));
        cpTField.setName("cpTField");
        cpTField.setMinimumSize(new Dimension(40, 20));
        cpTField.setEnabled(false);
        GridBagConstraints gridBagConstraints_10;
        gridBagConstraints_10 = new GridBagConstraints();
        // Column 1 of row 6 puts the Cp field beside _Label.
        gridBagConstraints_10.gridx = 1;
        gridBagConstraints_10.gridy = 6;
        gridBagConstraints_10.anchor = java.awt.GridBagConstraints.WEST;
        jPanel4.add(cpTField, gridBagConstraints_10);

        CpDensityLabel.setText("Cp");
        CpDensityLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints_11;
        gridBagConstraints_11 = new GridBagConstraints();
        gridBagConstraints_11.gridx = 0;
        gridBagConstraints_11.gridy = 4;
        gridBagConstraints_11.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_11.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints_11.insets = new Insets(0, 20, 0, 0);
        jPanel4.add(CpDensityLabel, gridBagConstraints_11);

        density1Label.setText("1");
        density1Label.setEnabled(false);
        GridBagConstraints gridBagConstraints_12;
        gridBagConstraints_12 = new GridBagConstraints();
        gridBagConstraints_12.gridx = 0;
        gridBagConstraints_12.gridy = 2;
        gridBagConstraints_12.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_12.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints_12.insets = new Insets(0, 22, 0, 0);
        jPanel4.add(density1Label, gridBagConstraints_12);

        label1.setText("1");
        label1.setEnabled(false);
        GridBagConstraints gridBagConstraints_13;
        gridBagConstraints_13 = new GridBagConstraints();
        gridBagConstraints_13.gridx = 0;
        gridBagConstraints_13.gridy = 5;
        gridBagConstraints_13.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_13.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_13.insets = new Insets(0, 25, 0, 0);
        jPanel4.add(label1, gridBagConstraints_13);

        CpLabel.setText("Cp");
        CpLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints_14;
        gridBagConstraints_14 = new GridBagConstraints();
        gridBagConstraints_14.gridx = 0;
        gridBagConstraints_14.gridy = 7;
        gridBagConstraints_14.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints_14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_14.insets = new Insets(0, 25, 0, 0);
        jPanel4.add(CpLabel, gridBagConstraints_14);

        // Row 1 of jPanel2 places the value grid directly below the option column.
        GridBagConstraints gridBagConstraints_II;
        gridBagConstraints_II = new GridBagConstraints();
        gridBagConstraints_II.gridx = 0;
        gridBagConstraints_II.gridy = 1;
        gridBagConstraints_II.fill = java.awt.GridBagConstraints.BOTH;

        jPanel2.add(jPanel4, gridBagConstraints_II);

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        jPanel6.setLayout(new BorderLayout());

        // jPanel5 keeps the default FlowLayout of a JPanel, so the three buttons sit in a row;
        // placing it EAST in jPanel6 right-aligns that row at the bottom of the dialog.
        jPanel5.setMinimumSize(new Dimension(195, 45));
        acrShell_CompressibleFlowDialog_applyButton.setText("Apply");
        acrShell_CompressibleFlowDialog_applyButton.setName("acrShell_CompressibleFlowDialog_applyButton");
        acrShell_CompressibleFlowDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                acrShell_CompressibleFlowDialog_applyButtonActionPerformed(evt);
            }
        }

        );

        jPanel5.add(acrShell_CompressibleFlowDialog_applyButton);

        acrShell_CompressibleFlowDialog_cancelButton.setText("Cancel");
        acrShell_CompressibleFlowDialog_cancelButton.setName("acrShell_CompressibleFlowDialog_cancelButton");
        acrShell_CompressibleFlowDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                acrShell_CompressibleFlowDialog_cancelButtonActionPerformed(evt);
            }
        }

        );

        jPanel5.add(acrShell_CompressibleFlowDialog_cancelButton);

        acrShell_CompressibleFlowDialog_helpButton.setText("Help");
        acrShell_CompressibleFlowDialog_helpButton.setName("acrShell_CompressibleFlowDialog_helpButton");
        acrShell_CompressibleFlowDialog_helpButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                acrShell_CompressibleFlowDialog_helpButtonActionPerformed(evt);
            }
        }

        );

        jPanel5.add(acrShell_CompressibleFlowDialog_helpButton);

        jPanel6.add(jPanel5, BorderLayout.EAST);

        jPanel1.add(jPanel6, BorderLayout.SOUTH);

        // Content goes NORTH of the content pane, so any extra height the dialog gets stays below
        // the controls instead of stretching them.
        getContentPane().add(jPanel1, BorderLayout.NORTH);

        pack();
    }//GEN-END:initComponents

    private void cTFieldInputMethodTextChanged(InputMethodEvent evt)//GEN-FIRST:event_cTFieldInputMethodTextChanged
    {//GEN-HEADEREND:event_cTFieldInputMethodTextChanged
    }//GEN-LAST:event_cTFieldInputMethodTextChanged

    private void acrShell_CompressibleFlowDialog_helpButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_acrShell_CompressibleFlowDialog_helpButtonActionPerformed
    {//GEN-HEADEREND:event_acrShell_CompressibleFlowDialog_helpButtonActionPerformed
    }//GEN-LAST:event_acrShell_CompressibleFlowDialog_helpButtonActionPerformed

    /**
     * Assembles and posts the command; on a validation failure it returns early and leaves the
     * dialog open, so the user can correct the field.
     */
    private void acrShell_CompressibleFlowDialog_applyButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_acrShell_CompressibleFlowDialog_applyButtonActionPerformed
    {//GEN-HEADEREND:event_acrShell_CompressibleFlowDialog_applyButtonActionPerformed
        com.zenrovel.acrShell.CommandPanel commandPanel = _bean.getCommandPanel();
        com.zenrovel.freeForm.answer.CompressibleFlowCommand theCommand = new com.zenrovel.freeForm.answer.CompressibleFlowCommand();
        String strCompressibleFlow = new String("");

        // null means getCompressibleFlow has already shown an error. An empty string is not
        // treated as a failure: with the master box unchecked the command is still generated and
        // posted.
        strCompressibleFlow = getCompressibleFlow();
        if (null == strCompressibleFlow)
        { return; }

        theCommand.setCompressibleFlow(strCompressibleFlow);

        // The generated text replaces the command panel's entry under the key "NOF".
        commandPanel.setCommandText("NOF", theCommand.generateFreeformCommand());

        // The dialog is hidden, not disposed, so its selections are still there the next time it
        // is shown.
        setVisible(false);
    }//GEN-LAST:event_acrShell_CompressibleFlowDialog_applyButtonActionPerformed

    /**
     * Returns the keyword string, "" when compressible flow is unchecked, or null after showing an
     * error. Parts are appended in a fixed order: MILD, DIREct, C, Cp. For example, with mild
     * compressibility, pressure perturbation with C "0.5", and density correction with Cp "1.2"
     * all selected, it returns "COMPressible MILD 0.5 1.2".
     */
    private String getCompressibleFlow()
    {
        String strCompressibleFlow = new String("");
        if (compressibleFlowCBox.isSelected())
        {
            strCompressibleFlow = "COMPressible";
            if (mildCompressiblityCBox.isSelected())
            { strCompressibleFlow = strCompressibleFlow + " MILD"; }
            if (omitVelocityCBox.isSelected())
            { strCompressibleFlow = strCompressibleFlow + " DIREct"; }
            // Numeric values are read only under pressure perturbation; C is required first, and
            // Cp is read only if density correction is also selected.
            if (pressurePerurbationCBox.isSelected())
            {
                try
                {
                	// Text is trimmed first, so a field holding only spaces counts as empty and is
                	// rejected with an error message.
                	String strTmp = cTField.getText().trim();
                    Double dvalue = new Double(1.0);
                    if (strTmp.length() == 0)
                    {
                        showErrorMessage("Enter value for selected Soot options");
                        return null;
                    } else if (strTmp != null && strTmp.length() > 0)
                    {
                        // Parsing only checks the text; the parsed value is discarded, and the
                        // trimmed text itself is appended. Input such as "2.5d", which
                        // Double.parseDouble accepts, is therefore appended exactly as typed.
                        dvalue = new Double(Double.parseDouble(strTmp));
                    }
                } catch (Exception e)
                {
                	JOptionPane.showMessageDialog(this, 
                			"A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values."
                			);
                    return null;
                }
                // One space separates the C value from the preceding keywords.
                strCompressibleFlow = strCompressibleFlow + " " + cTField.getText().trim();
                if (densityCorrectionCBox.isSelected())
                {
                    try
                    {
                    	// Same checks as for C: empty after trimming gives an error, unparseable
                    	// text gives the message dialog, and either case returns null.
                    	String strTmp = cpTField.getText().trim();
                        Double dvalue = new Double(1.0);
                        if (strTmp.length() == 0)
                        {
                            showErrorMessage("Enter value for selected Soot options");
                            return null;
                        } else if (strTmp != null && strTmp.length() > 0)
                        {
                            dvalue = new Double(Double.parseDouble(strTmp));
                        }
                    } catch (Exception e)
                    {
                    	JOptionPane.showMessageDialog(this, 
                    			"A 'Number Format Exception' has Occured: Only Integer or Real numbers are allowed For Selected Values."
                    			);
                        return null;
                    }
                    strCompressibleFlow = strCompressibleFlow + " " + cpTField.getText().trim();
                }
            }

        }

        return strCompressibleFlow;
    }

    /**
     * Enables or disables the whole dependent chain to match the master box. Widgets under
     * pressure perturbation are touched only if that box is selected, and the Cp widgets only if
     * density correction is too. Selections are never cleared, so unchecking and rechecking the
     * master box brings back the previous state. For example, unchecking it with pressure
     * perturbation selected disables the C field and the density box, and checking it again
     * re-enables both.
     */
    private void compressibleFlowCBoxActionPerformed(ActionEvent evt)//GEN-FIRST:event_compressibleFlowCBoxActionPerformed
    {//GEN-HEADEREND:event_compressibleFlowCBoxActionPerformed
        boolean bStatus = compressibleFlowCBox.isSelected();
        mildCompressiblityCBox.setEnabled(bStatus);
        omitVelocityCBox.setEnabled(bStatus);
        pressurePerurbationCBox.setEnabled(bStatus);
        // If pressure perturbation is unselected, its widgets are skipped here because its own
        // handler already left them disabled.
        if (pressurePerurbationCBox.isSelected())
        {
            pcrtLabel.setEnabled(bStatus);
            cLabel.setEnabled(bStatus);
            cTField.setEnabled(bStatus);
            density1Label.setEnabled(bStatus);
            CpDensityLabel.setEnabled(bStatus);
            densityCorrectionCBox.setEnabled(bStatus);
            if (densityCorrectionCBox.isSelected())
            {
                label1.setEnabled(bStatus);
                _Label.setEnabled(bStatus);
                cpTField.setEnabled(bStatus);
                CpLabel.setEnabled(bStatus);
            }
        }
    }//GEN-LAST:event_compressibleFlowCBoxActionPerformed

    /**
     * Toggles only the four Cp widgets; it is reachable only while pressure perturbation is
     * enabled, because this box is disabled otherwise.
     */
    private void densityCorrectionCBoxActionPerformed(ActionEvent evt)//GEN-FIRST:event_densityCorrectionCBoxActionPerformed
    {//GEN-HEADEREND:event_densityCorrectionCBoxActionPerformed
        boolean bStatus = densityCorrectionCBox.isSelected();
        label1.setEnabled(bStatus);
        _Label.setEnabled(bStatus);
        cpTField.setEnabled(bStatus);
        CpLabel.setEnabled(bStatus);
    }//GEN-LAST:event_densityCorrectionCBoxActionPerformed

    /**
     * Enables or disables the C row and the density-correction box, and reaches the Cp widgets
     * only if density correction is selected, mirroring the cascade in
     * compressibleFlowCBoxActionPerformed one level down.
     */
    private void pressurePerurbationCBoxActionPerformed(ActionEvent evt)//GEN-FIRST:event_pressurePerurbationCBoxActionPerformed
    {//GEN-HEADEREND:event_pressurePerurbationCBoxActionPerformed
        boolean bStatus = pressurePerurbationCBox.isSelected();
        pcrtLabel.setEnabled(bStatus);
        cLabel.setEnabled(bStatus);
        cTField.setEnabled(bStatus);
        density1Label.setEnabled(bStatus);
        CpDensityLabel.setEnabled(bStatus);
        densityCorrectionCBox.setEnabled(bStatus);
        if (densityCorrectionCBox.isSelected())
        {
            label1.setEnabled(bStatus);
            _Label.setEnabled(bStatus);
            cpTField.setEnabled(bStatus);
            CpLabel.setEnabled(bStatus);
        }
    }//GEN-LAST:event_pressurePerurbationCBoxActionPerformed

    private void acrShell_CompressibleFlowDialog_cancelButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_acrShell_CompressibleFlowDialog_cancelButtonActionPerformed
    {//GEN-HEADEREND:event_acrShell_CompressibleFlowDialog_cancelButtonActionPerformed
        // Hides the dialog without touching the command panel; edits made in the dialog stay in
        // the widgets for the next showing.
        setVisible(false);
    }//GEN-LAST:event_acrShell_CompressibleFlowDialog_cancelButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
    {
        // dispose releases the window's native resources after hiding it, which Cancel does not
        // do.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
}
