/*
 * Dialog that builds a universal gas constant command and places it in the shared command panel.
 * The user picks either a constant value, typed into a field that starts as "8314.0", or a
 * functional form. Choosing the functional form opens a FunctionalFormDialog owned by this dialog.
 * The disabled function field is filled only through setAnalyticValue. Apply checks whichever
 * radio button is selected, passes the text to GasConstantCommand and writes the generated command
 * under "FPC". A failed check shows a message and leaves the dialog open; Cancel only hides the
 * dialog, while closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.GasConstantCommand;
import com.zenrovel.utils.AcrException;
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
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class UniversalGasConstantDialog extends acrDialog {
    
    private JButton acrShell_UniversalGasConstantDialog_applyButton;
    private JButton acrShell_UniversalGasConstantDialog_cancelButton;
    private JRadioButton jRadioButtonConstant;
    private JRadioButton jRadioButtonFunctionalForm;
    private JTextField initialFuncTField;
    private JTextField initialConstantTField;
    private JLabel initialSelect1Label;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private ButtonGroup buttonGroup1;
    private JButton acrShell_UniversalGasConstantDialog_helpButton;
    /**
     * Items come from acrGuiVarCollection.independentVar. The selected item is cast to String and
     * given to the functional form dialog both as label text and as the analytic independent
     * variable.
     */
    private JComboBox independantVariableCB;
    
    boolean state=false;
    
    /** Creates new form UniversalGasConstantDialog */
    public UniversalGasConstantDialog(acrShell shell, ShellBean shBeanValue, VisualizerBean visBean, boolean modal) {
        super(shell, shBeanValue, visBean, modal);
        initComponents();
        // Pressing Enter in any field triggers Apply, so it runs the same validation as a click.
        this.getRootPane().setDefaultButton(acrShell_UniversalGasConstantDialog_applyButton);
        packSpecial();
        // The Help button gets no listener in this class; it is exposed through the inherited
        // _helpButton field before initHelp runs.
        _helpButton = acrShell_UniversalGasConstantDialog_helpButton;
        initHelp("ZGAS");
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        acrShell_UniversalGasConstantDialog_applyButton = new JButton();
        acrShell_UniversalGasConstantDialog_cancelButton = new JButton();
        acrShell_UniversalGasConstantDialog_helpButton = new JButton();
        jPanel3 = new JPanel();
        initialSelect1Label = new JLabel();
        initialConstantTField = new JTextField();
        initialFuncTField = new JTextField();
        independantVariableCB=new JComboBox(acrGuiVarCollection.independentVar);

        jRadioButtonConstant = new JRadioButton();
        jRadioButtonFunctionalForm = new JRadioButton();
        
        setTitle("Universal Gas Constant");
        
        setName("ZGAS");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        jPanel1.setLayout(new BorderLayout());
        
        acrShell_UniversalGasConstantDialog_applyButton.setText("Apply");
        acrShell_UniversalGasConstantDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_UniversalGasConstantDialog_applyButtonActionPerformed(evt);
            }
        });
        
        jPanel2.add(acrShell_UniversalGasConstantDialog_applyButton);
        
        acrShell_UniversalGasConstantDialog_cancelButton.setText("Cancel");
        acrShell_UniversalGasConstantDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_UniversalGasConstantDialog_cancelButtonActionPerformed(evt);
            }
        });
        
        jPanel2.add(acrShell_UniversalGasConstantDialog_cancelButton);
        
        acrShell_UniversalGasConstantDialog_helpButton.setText("Help");
        jPanel2.add(acrShell_UniversalGasConstantDialog_helpButton);
        
        jPanel1.add(jPanel2, BorderLayout.EAST);
        
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        
        jPanel3.setLayout(new GridBagLayout());
        
        jPanel3.setBorder(new TitledBorder(new EtchedBorder(), "Universal Gas Constant Specifications"));
        initialSelect1Label.setText("Select Independent variable");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 0;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new Insets(4, 4, 4, 4);
        jPanel3.add(initialSelect1Label, gridBagConstraints13);
        
        initialConstantTField.setColumns(15);
        // The default text passes the Double.parseDouble check in Apply, so applying without edits
        // sends " 8314.0".
        initialConstantTField.setText("8314.0");
        initialConstantTField.setMinimumSize(new Dimension(110, 21));
        initialConstantTField.setName("initialConstantTField");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 1;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(4, 4, 4, 4);
        jPanel3.add(initialConstantTField, gridBagConstraints31);
        
        initialFuncTField.setColumns(15);
        initialFuncTField.setName("initialFuncTField");
        // Nothing in this class enables this field, so the user cannot type into it. Within the
        // class only setAnalyticValue sets its text, and Apply sends whatever it holds when the
        // functional form radio is selected.
        initialFuncTField.setEnabled(false);
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 2;
        gridBagConstraints32.fill = GridBagConstraints.BOTH;
        gridBagConstraints32.insets = new Insets(4, 4, 4, 4);
        jPanel3.add(initialFuncTField, gridBagConstraints32);
        
        // With gridx and gridy left at their RELATIVE defaults, this cell depends on the component
        // added just before it, the function field. Reordering the add calls moves the combo box.
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.fill = GridBagConstraints.BOTH;
        gridBagConstraints33.insets = new Insets(4, 4, 4, 4);
        jPanel3.add(independantVariableCB, gridBagConstraints33);
        
        // Starting selected keeps the constant field enabled and sends Apply down its constant
        // branch until the user switches.
        jRadioButtonConstant.setSelected(true);
        jRadioButtonConstant.setText("Constant Value");
        buttonGroup1.add(jRadioButtonConstant);
        // A ChangeListener fires on any model change, including losing the selection when the
        // other radio is chosen. The constant field is therefore disabled as soon as the
        // functional form is picked, and enabled again when the constant is picked.
        jRadioButtonConstant.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jRadioButtonConstantStateChanged(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 1;
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        gridBagConstraints25.insets = new Insets(4, 4, 4, 4);
        jPanel3.add(jRadioButtonConstant, gridBagConstraints25);
        
        jRadioButtonFunctionalForm.setText("Choose Functional Form");
        buttonGroup1.add(jRadioButtonFunctionalForm);
        // An ActionListener fires on every click, even when this radio is already selected, so
        // each click opens a new functional form dialog.
        jRadioButtonFunctionalForm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonFunctionalFormActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 2;
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        gridBagConstraints26.insets = new Insets(4, 4, 4, 4);
        jPanel3.add(jRadioButtonFunctionalForm, gridBagConstraints26);
        
        getContentPane().add(jPanel3, BorderLayout.CENTER);
        
    }//GEN-END:initComponents
    
    private void jRadioButtonConstantStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jRadioButtonConstantStateChanged
        initialConstantTField.setEnabled(jRadioButtonConstant.isSelected());
    }//GEN-LAST:event_jRadioButtonConstantStateChanged
    
    private void jRadioButtonFunctionalFormActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonFunctionalFormActionPerformed
        // The combo box is read once here, at open time, and its value is passed both as label
        // text and as the analytic independent variable.
        FunctionalFormDialog formDialog = new FunctionalFormDialog (this);
        formDialog.setRadioLabels("RU  ");
        formDialog.setLabelText((String)independantVariableCB.getSelectedItem());
        formDialog.setAnalyticIndependentVariable((String)independantVariableCB.getSelectedItem());
        formDialog.show ();
    }//GEN-LAST:event_jRadioButtonFunctionalFormActionPerformed
    
    private void acrShell_UniversalGasConstantDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_UniversalGasConstantDialog_cancelButtonActionPerformed
        // Only hides, so the dialog and its field values remain for the next show of this
        // instance.
        setVisible(false);
    }//GEN-LAST:event_acrShell_UniversalGasConstantDialog_cancelButtonActionPerformed
    
    private void acrShell_UniversalGasConstantDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_UniversalGasConstantDialog_applyButtonActionPerformed
        GasConstantCommand gasConstantCommand = new GasConstantCommand();
        CommandPanel commandPanel = _bean.getCommandPanel();
        String tempString = null;
        
        // Only the selected branch is checked, so a bad constant is ignored while the functional
        // form is selected.
        if (jRadioButtonConstant.isSelected()) {
            try {
                // The parsed value is discarded; the call only checks the text. Double.parseDouble
                // trims surrounding whitespace and accepts forms such as "1e3" or "NaN", while
                // empty text throws and shows the message.
                Double.parseDouble(initialConstantTField.getText());
            } catch (NumberFormatException nue) {
                JOptionPane.showMessageDialog(null, "Please Enter Proper Numeric Value");
                initialConstantTField.requestFocus();
                // Returning here skips setVisible(false), so the dialog stays open with focus on
                // the rejected field.
                return;
            }
            // The leading space is part of what reaches GasConstantCommand, so "8314.0" becomes "
            // 8314.0". Functional form text is passed without it.
            tempString = " " + initialConstantTField.getText();
        }
        
        else if (jRadioButtonFunctionalForm.isSelected()) {
            tempString = initialFuncTField.getText();
            
            // Blank or whitespace-only text counts as no form chosen. The check trims, but the
            // untrimmed text is what gets sent.
            if(tempString.trim().length() <=0){
                JOptionPane.showMessageDialog(null, "Please Select Proper Functional Form Command");
                return;
            }
        }
        
        
        gasConstantCommand.setGasConstant(tempString);
        
        // The command panel comes from _bean. The dialog hides only after the command text has
        // been set.
        commandPanel.setCommandText("FPC", gasConstantCommand.generateFreeformCommand());
        
        
        setVisible(false);
    }//GEN-LAST:event_acrShell_UniversalGasConstantDialog_applyButtonActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing the window hides and also disposes, unlike Cancel and Apply, which only hide.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    /**
     * Stores the analytic text in the disabled function field, where Apply reads it when the
     * functional form radio is selected.
     */
    @Override
    public void setAnalyticValue(String analytic)throws AcrException{
        initialFuncTField.setText(analytic);
    }
}
