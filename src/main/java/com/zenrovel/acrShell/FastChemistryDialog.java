/*
 * Shows a dialog where the user picks one of two fast-chemistry inputs and turns that choice into
 * a free-form command. The first input is a table file with its row and column counts; the second
 * is a pair of constants, Cg1 and Cg2. Both radio buttons sit in one ButtonGroup, so at most one
 * is selected, and their change listeners enable only the fields that belong to the selected
 * choice. On Apply the enabled fields are validated and folded into one phrase. That phrase goes
 * to a FastChemistryCommand, and the generated text is stored in the shell's command panel under
 * "NOF". Cancel hides the dialog, and closing the window both hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FastChemistryCommand;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FastChemistryDialog extends acrDialog {
    private JPanel jPanel1;
    private JRadioButton getTableRButton;
    private JTextField getTableFileTField;
    private JRadioButton empiricalRButton;
    private JLabel cg1Label;
    private JLabel cg2Label;
    private JTextField cg1TField;
    private JTextField cg2TField;
    private JLabel numberOfRowsLabel;
    private JLabel numberOfColsLabel;
    private JTextField numberOfRowsTField;
    private JTextField numberOfColsTField;
    /**
     * Holds both radio buttons, so selecting one deselects the other. It starts with neither
     * selected, and Apply checks for that case.
     */
    private ButtonGroup fastChemGroup;
    private JPanel jPanel2;
    private JPanel jPanel3;
    /**
     * This button gets no listener in initComponents. The constructor hands it to the inherited
     * _helpButton field instead.
     */
    private JButton acrShell_FastChemistryDialog_helpButton;
    private JButton acrShell_FastChemistryDialog_applyButton;
    private JButton acrShell_FastChemistryDialog_cancelButton;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;

    /**
     * Requires initComponents to run before the apply button is made the default button, because
     * the button reference is null until then. With it set as the root pane's default button,
     * pressing Enter anywhere in the dialog triggers Apply.
     */
    public FastChemistryDialog(acrShell parentFrame, ShellBean bean, VisualizerBean visBean,
                               boolean modal) {
        super(parentFrame,bean,visBean,modal);
        initComponents();
        this.getRootPane().setDefaultButton(acrShell_FastChemistryDialog_applyButton);
        packSpecial();
        // Assigned before initHelp is called, with the same "ZREAC" name that initComponents gives
        // the dialog through setName.
        _helpButton = acrShell_FastChemistryDialog_helpButton;
        this.initHelp("ZREAC");


    }

    /**
     * Builds the component tree from the inside out. jPanel5 (the table choice) and jPanel6 (the
     * constants) stack inside jPanel1, which fills the centre of jPanel4. jPanel2/jPanel3 hold the
     * buttons at the bottom right. All inputs start disabled to match the initial state with no
     * radio button selected.
     */
    private void initComponents() {                            
        fastChemGroup = new ButtonGroup();
        jPanel4 = new JPanel();
        jPanel1 = new JPanel();
        jPanel5 = new JPanel();
        getTableRButton = new JRadioButton();
        getTableFileTField = new JTextField();
        numberOfRowsLabel = new JLabel();
        numberOfRowsTField = new JTextField();
        numberOfColsLabel = new JLabel();
        numberOfColsTField = new JTextField();
        jPanel6 = new JPanel();
        empiricalRButton = new JRadioButton();
        cg1Label = new JLabel();
        cg2Label = new JLabel();
        cg1TField = new JTextField();
        cg2TField = new JTextField();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        acrShell_FastChemistryDialog_applyButton = new JButton();
        acrShell_FastChemistryDialog_cancelButton = new JButton();
        acrShell_FastChemistryDialog_helpButton = new JButton();

        setTitle("Fast Chemistry");
        setName("ZREAC");
        // Routes the window close box to closeDialog, which disposes the dialog rather than only
        // hiding it as Apply and Cancel do.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel4.setLayout(new BorderLayout());
        jPanel4.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        jPanel4.setMinimumSize(new Dimension(370, 300));
        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(),
                                           " Fast Chemistry ", TitledBorder.LEFT,
                                           TitledBorder.TOP));

        jPanel5.setLayout(new GridBagLayout());
        jPanel5.setBorder(new TitledBorder(new EtchedBorder(),
                                           " Tabular Data ", TitledBorder.LEFT,
                                           TitledBorder.TOP));
        getTableRButton.setText(" Get table from file :(*) ");
        fastChemGroup.add(getTableRButton);
        getTableRButton.setName("getTableRButton");
        // A ChangeListener also fires on rollover, arm and press changes, not only on selection.
        // The handler reads isSelected each time, so the extra events just reapply the same
        // enabled state.
        getTableRButton.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                getTableRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();

        gridBagConstraints13.gridx          = 0;
        gridBagConstraints13.gridy          = 0;
        gridBagConstraints13.fill           = GridBagConstraints.BOTH;
        gridBagConstraints13.anchor         = GridBagConstraints.EAST;
        jPanel5.add(getTableRButton, gridBagConstraints13);
        // This is a default file name shown when the table option is chosen. Apply reads it back
        // trimmed and inserts it into the command between single quotes.
        getTableFileTField.setText("fast-chem.fch");
        getTableFileTField.setPreferredSize(new Dimension(90, 20));
        getTableFileTField.setName("getTableFileTField");
        getTableFileTField.setMinimumSize(new Dimension(40, 20));
        getTableFileTField.setEnabled(false);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();

        gridBagConstraints12.gridx         = 1;
        gridBagConstraints12.gridy         = 0;
        // The file field spans columns 1 and 2, so it stays wider than the count fields below it,
        // which use only column 1.
        gridBagConstraints12.gridwidth     = 2;
        gridBagConstraints12.anchor        = GridBagConstraints.WEST;
        jPanel5.add(getTableFileTField, gridBagConstraints12);
        numberOfRowsLabel.setText("Number of Rows in Table :");
        numberOfRowsLabel.setEnabled(false);

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();

        gridBagConstraints14.gridx          = 0;
        gridBagConstraints14.gridy          = 1;
        gridBagConstraints14.fill           = GridBagConstraints.BOTH;
        // The left inset of 25 indents the row and column labels under the radio button. The
        // constants labels in jPanel6 use the same indent.
        gridBagConstraints14.insets         = new Insets(0, 25, 0, 0);
        jPanel5.add(numberOfRowsLabel, gridBagConstraints14);
        numberOfRowsTField.setPreferredSize(new Dimension(55, 20));
        numberOfRowsTField.setName("numberOfRowsTField");
        numberOfRowsTField.setMinimumSize(new Dimension(40, 20));
        numberOfRowsTField.setEnabled(false);

        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();

        gridBagConstraints23.gridx         = 1;
        gridBagConstraints23.gridy         = 1;
        gridBagConstraints23.anchor        = GridBagConstraints.WEST;
        jPanel5.add(numberOfRowsTField, gridBagConstraints23);
        numberOfColsLabel.setText("Number of Columns in Table :");
        numberOfColsLabel.setEnabled(false);

        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();

        gridBagConstraints24.gridx          = 0;
        gridBagConstraints24.gridy          = 2;
        gridBagConstraints24.fill           = GridBagConstraints.BOTH;
        gridBagConstraints24.insets         = new Insets(0, 25, 0, 0);
        jPanel5.add(numberOfColsLabel, gridBagConstraints24);
        numberOfColsTField.setPreferredSize(new Dimension(55, 20));
        numberOfColsTField.setName("numberOfColsTField");
        numberOfColsTField.setMinimumSize(new Dimension(40, 20));
        numberOfColsTField.setEnabled(false);

        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();

        gridBagConstraints34.gridx         = 1;
        gridBagConstraints34.gridy         = 2;
        gridBagConstraints34.anchor        = GridBagConstraints.WEST;
        jPanel5.add(numberOfColsTField, gridBagConstraints34);

        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        // These are default constraints, so the panel is placed at the first free cell, row 0
        // column 0, as jPanel1's first child. jPanel6 is then put explicitly at row 1 below it.
        jPanel1.add(jPanel5, gridBagConstraints27);

        jPanel6.setLayout(new GridBagLayout());
        jPanel6.setBorder(new TitledBorder(new EtchedBorder(),
                                           " Empirical Constant", TitledBorder.LEFT,
                                           TitledBorder.TOP));
        empiricalRButton.setText(" Use Empirical Constants ");
        fastChemGroup.add(empiricalRButton);
        empiricalRButton.setName("empiricalRButton");
        empiricalRButton.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                empiricalRButtonStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();

        gridBagConstraints31.gridx         = 0;
        gridBagConstraints31.gridy         = 0;
        gridBagConstraints31.gridwidth     = 3;
        gridBagConstraints31.fill          = GridBagConstraints.BOTH;
        // weightx 1.0 lets this radio button's cell take up spare width in jPanel6. The label and
        // field cells below it keep their preferred sizes.
        gridBagConstraints31.weightx       = 1.0;
        jPanel6.add(empiricalRButton, gridBagConstraints31);
        cg1Label.setText("Cg1");
        cg1Label.setEnabled(false);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        gridBagConstraints2.gridx          = 0;
        gridBagConstraints2.gridy          = 1;
        gridBagConstraints2.fill           = GridBagConstraints.BOTH;
        gridBagConstraints2.insets         = new Insets(0, 25, 0, 0);
        jPanel6.add(cg1Label, gridBagConstraints2);
        cg2Label.setText("Cg2");
        cg2Label.setEnabled(false);

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();

        gridBagConstraints21.gridx          = 0;
        gridBagConstraints21.gridy          = 2;
        gridBagConstraints21.fill           = GridBagConstraints.BOTH;
        gridBagConstraints21.insets         = new Insets(0, 25, 0, 0);
        jPanel6.add(cg2Label, gridBagConstraints21);
        // Both constants default to "2.0". When the empirical option is chosen and left unchanged,
        // Apply produces "Constants: Cg1= 2.0 Cg2=2.0".
        cg1TField.setText("2.0");
        cg1TField.setPreferredSize(new Dimension(55, 20));
        cg1TField.setName("cg1TField");
        cg1TField.setMinimumSize(new Dimension(40, 20));
        cg1TField.setEnabled(false);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();

        gridBagConstraints11.gridx         = 1;
        gridBagConstraints11.gridy         = 1;
        gridBagConstraints11.anchor        = GridBagConstraints.WEST;
        gridBagConstraints11.insets        = new Insets(0, 5, 0, 0);
        jPanel6.add(cg1TField, gridBagConstraints11);
        cg2TField.setText("2.0");
        cg2TField.setPreferredSize(new Dimension(55, 20));
        cg2TField.setName("cg2TField");
        cg2TField.setMinimumSize(new Dimension(40, 20));
        cg2TField.setEnabled(false);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx          = 1;
        gridBagConstraints1.gridy          = 2;
        gridBagConstraints1.anchor         = GridBagConstraints.WEST;
        gridBagConstraints1.insets         = new Insets(0, 5, 0, 0);
        jPanel6.add(cg2TField, gridBagConstraints1);

        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();

        gridBagConstraints41.gridx         = 0;
        gridBagConstraints41.gridy         = 1;
        gridBagConstraints41.fill          = GridBagConstraints.BOTH;
        jPanel1.add(jPanel6, gridBagConstraints41);

        jPanel4.add(jPanel1, BorderLayout.CENTER);

        jPanel2.setLayout(new BorderLayout());

        acrShell_FastChemistryDialog_applyButton.setText("Apply");
        acrShell_FastChemistryDialog_applyButton.setName("acrShell_FastChemistryDialog_applyButton");
        acrShell_FastChemistryDialog_applyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                acrShell_FastChemistryDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_FastChemistryDialog_applyButton);

        acrShell_FastChemistryDialog_cancelButton.setText("Cancel");
        acrShell_FastChemistryDialog_cancelButton.setName("acrShell_FastChemistryDialog_cancelButton");
        acrShell_FastChemistryDialog_cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                acrShell_FastChemistryDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_FastChemistryDialog_cancelButton);

        acrShell_FastChemistryDialog_helpButton.setText("Help");
        acrShell_FastChemistryDialog_helpButton.setName("acrShell_FastChemistryDialog_helpButton");
        jPanel3.add(acrShell_FastChemistryDialog_helpButton);

        jPanel2.add(jPanel3, BorderLayout.EAST);

        jPanel4.add(jPanel2, BorderLayout.SOUTH);

        getContentPane().add(jPanel4, BorderLayout.CENTER);

        // Sizes the dialog to its components' preferred sizes. The constructor later calls the
        // inherited packSpecial as well.
        pack();
    }  
    
    /**
     * Reads the selected option and validates its fields. A failed check shows an error and
     * returns before setVisible(false), so the dialog stays open for the user to correct it. If
     * neither radio button is selected, no command is written and the dialog is just hidden.
     */
    private void acrShell_FastChemistryDialog_applyButtonActionPerformed(ActionEvent evt) {                                                                         
        CommandPanel panel = _bean.getCommandPanel();
        FastChemistryCommand fastChemCommand =new FastChemistryCommand();


        // The ButtonGroup allows at most one selection. So exactly one of the two blocks below
        // sets fastChemText, and the one that does is the text sent.
        if(getTableRButton.isSelected() || empiricalRButton.isSelected())
        {
            String fastChemText = new String();

            if(getTableRButton.isSelected())
            {
                int numberOfRows = 0,numberOfColumns = 0;
                String getFileName = getTableFileTField.getText().trim();
                try
                {
                    // Integer.parseInt accepts a leading sign and leading zeros, so "+07" becomes
                    // 7. Blank text, decimals such as "3.5" and values beyond the int range throw
                    // NumberFormatException and reach the catch below.
                    int numberOfRowsI = ( Integer.parseInt(numberOfRowsTField.getText().trim()) );
                    int numberOfColsI = ( Integer.parseInt(numberOfColsTField.getText().trim()) );

                    // Zero and negative counts are rejected separately from text that is not a
                    // number. For example, rows "0" gets the "Positive" message, while rows "ten"
                    // gets the "Interger Values" message.
                    if(numberOfRowsI <= 0 || numberOfColsI <= 0)
                    {
                        showErrorMessage("Number of Rows And Columns Must be Positive Interger Values");
                        return;
                    }

                    numberOfRows = numberOfRowsI;
                    numberOfColumns = numberOfColsI;
                }
                catch(NumberFormatException nfe)
                {
                    showErrorMessage("Specify Number of Rows And Columns as Interger Values");
                    return;
                }

                // Example: rows 10, columns 3 and the default file name give "get data from 10
                // rows and 3 columns in file 'fast-chem.fch'".
                fastChemText ="get data from "+String.valueOf(numberOfRows)+" rows and "+String.valueOf(numberOfColumns)+
                              " columns in file '"+getFileName+"'";
            }

            if(empiricalRButton.isSelected())
            {
                try{
                    String cg1TFieldText = cg1TField.getText().trim();
                    String cg2TFieldText = cg2TField.getText().trim();
                    Double cg1TFieldTextD = new Double(1.0);
                    Double cg2TFieldTextD = new Double(1.0);
                    // A blank Cg1 or Cg2 is reported with its own message here, before any
                    // parsing.
                    if (cg1TFieldText.length() == 0 || cg2TFieldText.length() == 0) {
                      showErrorMessage("Enter value for selected Fast Chemistry options");
                      return;
                    }
                    if(cg1TFieldText != null && cg1TFieldText.length() > 0 ||
                       cg2TFieldText != null && cg2TFieldText.length() > 0 )
                    {
                        // The parsed Doubles are only used to prove that both texts are numbers.
                        // Double.parseDouble also accepts forms such as "2.5e1", and any failure
                        // is caught below as a generic Exception.
                        cg1TFieldTextD  = new Double(Double.parseDouble(cg1TFieldText));
                        cg2TFieldTextD  = new Double(Double.parseDouble(cg2TFieldText));
                    }
                }catch (Exception excp)
                {
                    JOptionPane.showMessageDialog(FastChemistryDialog.this,
                                                  "A 'Number Format Exception' has Occured: Only Integer or Real " +
                                                  "numbers are allowed For Selected Values.");
                    return;
                }
                // The command carries the trimmed field text exactly as typed, not the parsed
                // values. So "2.50" stays "2.50" instead of being reformatted.
                fastChemText ="Constants: Cg1= "+cg1TField.getText().trim()+" Cg2="+cg2TField.getText().trim();
            }

            fastChemCommand.setFastChemistryValue(fastChemText);
            // Stores the generated command in the shell's command panel under "NOF". Running Apply
            // again passes the same key with the new text.
            panel.setCommandText("NOF",fastChemCommand.generateFreeformCommand());
        }
        // Hides the dialog without disposing it, so the same instance keeps its field values and
        // selection for the next time it is shown.
        this.setVisible(false);
    }   

    /**
     * Enables the Cg1/Cg2 labels and fields only while the empirical option is selected. Selecting
     * the table option deselects this one and fires this listener again, which disables them.
     */
    private void empiricalRButtonStateChanged(ChangeEvent evt) {                                              
        boolean enableDisableExtrudeTField = empiricalRButton.isSelected();

        cg1Label.setEnabled(enableDisableExtrudeTField);
        cg2Label.setEnabled(enableDisableExtrudeTField);
        cg1TField.setEnabled(enableDisableExtrudeTField);
        cg2TField.setEnabled(enableDisableExtrudeTField);
    }                                             

    /**
     * The table-side counterpart of empiricalRButtonStateChanged. It enables the file name field
     * and the row and column labels and fields only while the table option is selected.
     */
    private void getTableRButtonStateChanged(ChangeEvent evt) {                                             
        boolean enableDisableNewRotationTField = getTableRButton.isSelected();

        getTableFileTField.setEnabled(enableDisableNewRotationTField);
        numberOfRowsLabel.setEnabled(enableDisableNewRotationTField);
        numberOfColsLabel.setEnabled(enableDisableNewRotationTField);
        numberOfRowsTField.setEnabled(enableDisableNewRotationTField);
        numberOfColsTField.setEnabled(enableDisableNewRotationTField);
    }                                            

    /**
     * Cancel only hides the dialog and leaves the command panel unchanged. Any text typed so far
     * remains in the fields the next time the dialog is shown.
     */
    private void acrShell_FastChemistryDialog_cancelButtonActionPerformed(ActionEvent evt) {                                                 
        this.setVisible(false);
    }                                                

    /**
     * Called from the window-closing listener. Unlike Apply and Cancel, it also disposes the
     * dialog and releases its native window resources.
     */
    private void closeDialog(WindowEvent evt) {                             
        setVisible(false);
        dispose();
    } 
}
