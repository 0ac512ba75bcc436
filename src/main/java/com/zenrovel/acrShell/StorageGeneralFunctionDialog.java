/*
 * Collects a storage coefficient setting and turns it into a free-form command. The user chooses a
 * coefficient, a scope (the entire boundary or one subregion), an independent variable, and a way
 * to give the value: a constant, a functional-form formula, or a table file. Radio buttons keep
 * only the inputs for the chosen option enabled. On Apply, a StorageCommand is built from the
 * selections, getCommand turns the chosen value option into text, and the generated command is
 * written to the bean's command panel under the key "SMP". If validation fails, an error is shown
 * and the dialog stays open. Cancel only hides the dialog, while closing the window also disposes
 * it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.StorageCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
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
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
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

/**
 * This Class defines the Storage General Function Dialog.
 **/
public class StorageGeneralFunctionDialog extends acrDialog {

    /**
     * Creates the Storage General Function Dialog
     */
    public StorageGeneralFunctionDialog(acrShell parent, ShellBean bean, VisualizerBean beanP, boolean modal) {
        super(parent, bean, beanP, modal);
        // initComponents must run before the next lines, because the widgets it creates are what
        // get handed to the inherited region fields.
        initComponents();
        _regionRadioButton     = regionRadioButton;
        _regionVolumeComboBox  = regionComboBox;
        // setRegions is called only after _regionRadioButton and _regionVolumeComboBox refer to
        // this dialog's own SubRegion button and combo.
        setRegions();

        // Pressing Enter anywhere in the dialog fires Apply, which runs the same validation as
        // clicking the button.
        this.getRootPane().setDefaultButton(acrShell_StorageGeneralFunctionDialog_applyButton);
        packSpecial();
        // The inherited _helpButton is assigned before initHelp runs, so that call already sees
        // this dialog's Help button.
        _helpButton = acrShell_StorageGeneralFunctionDialog_helpButton;
        initHelp("ZSTORans");
    }

    /**
     * Writes into this dialog's own textFunctionalForm.
     */
    public void setAnalyticValue(String analytic) throws AcrException {
        // The text is stored as given. getCommand later trims it and uses it word for word as the
        // functional command when Functional Form is selected.
        textFunctionalForm.setText(analytic);
    }

    public void setTabularCommand(String tabularCmd) throws AcrException {
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */

    private void initComponents()
    {
        regionGroup = new ButtonGroup();
        jPanel1 = new JPanel();
        panelGenFunc = new JPanel();
        // The combo is filled from _bean, which is why initComponents is only called after the
        // superclass constructor has run.
        comboStorageIndependentVariable = new JComboBox(_bean.getShortNames());
        labelIndependentVariable = new JLabel();
        jLabel2 = new JLabel();
        // Its items are later cast to String and trimmed on Apply, so the collection must hold
        // strings.
        comboStorageCoefficient = new JComboBox(acrGuiVarCollection.flowInjectionFixedVariables);
        jPanel4 = new JPanel();
        radioStorageBoundary = new JRadioButton();
        regionRadioButton = new JRadioButton();
        regionComboBox = new JComboBox();
        jPanel5 = new JPanel();
        radioConstant = new JRadioButton();
        radioFunctionalForm = new JRadioButton();
        radioGetTable = new JRadioButton();
        textConstant = new JTextField();
        textFunctionalForm = new JTextField();
        textGetTable = new JTextField();
        browseStorageGeneralTabularFileButton = new JButton();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        acrShell_StorageGeneralFunctionDialog_applyButton = new JButton();
        acrShell_StorageGeneralFunctionDialog_cancelButton = new JButton();
        acrShell_StorageGeneralFunctionDialog_helpButton = new JButton();
        setTitle("Specify General Storage Values.....");
        setName("Porstor");
        // Closing the window hides and disposes the dialog. Cancel, by contrast, only hides it, so
        // the instance can be shown again.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        jPanel1.setLayout(new BorderLayout());
        jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        // panelGenFunc has four rows: row 0 the coefficient, row 1 the Apply To panel, row 2 the
        // independent variable, and row 3 the Other Conditions panel.
        panelGenFunc.setLayout(new GridBagLayout());
        panelGenFunc.setBorder(new TitledBorder(new EtchedBorder(), " Storage General Function ", TitledBorder.LEFT, TitledBorder.TOP));
        comboStorageIndependentVariable.setFont(new Font("SansSerif", Font.PLAIN, 11));
        comboStorageIndependentVariable.setPreferredSize(new Dimension(55, 25));
        comboStorageIndependentVariable.setName("comboStorageIndependentVariable");
        comboStorageIndependentVariable.setMinimumSize(new Dimension(40, 25));
        comboStorageIndependentVariable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboStorageIndependentVariableActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panelGenFunc.add(comboStorageIndependentVariable, gridBagConstraints);
        labelIndependentVariable.setText("Select Independent Variable");
        // A fresh constraints object is made for each component, so settings such as anchor, fill
        // or weightx cannot carry over from the previous component.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        panelGenFunc.add(labelIndependentVariable, gridBagConstraints);
        jLabel2.setText("Specify Storage Coefficient For :");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        panelGenFunc.add(jLabel2, gridBagConstraints);
        comboStorageCoefficient.setFont(new Font("SansSerif", Font.PLAIN, 11));
        comboStorageCoefficient.setPreferredSize(new Dimension(70, 25));
        comboStorageCoefficient.setName("comboStorageCoefficient");
        comboStorageCoefficient.setMinimumSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panelGenFunc.add(comboStorageCoefficient, gridBagConstraints);
        jPanel4.setLayout(new GridBagLayout());
        jPanel4.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
        ButtonGroup buttonGroup2 = new ButtonGroup();
        // Entire Boundary starts selected, which matches the region combo starting disabled.
        radioStorageBoundary.setSelected(true);
        radioStorageBoundary.setText(" Entire Boundary ");
        // regionGroup makes Entire Boundary and SubRegion mutually exclusive. Apply relies on this
        // to pick exactly one region text.
        regionGroup.add(radioStorageBoundary);
        radioStorageBoundary.setName("radioStorageBoundary");
        radioStorageBoundary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioStorageBoundaryActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // REMAINDER lets Entire Boundary span the whole first row of jPanel4, while SubRegion and
        // its combo share row 1.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        jPanel4.add(radioStorageBoundary, gridBagConstraints);
        regionRadioButton.setText(" SubRegion ");
        regionGroup.add(regionRadioButton);
        regionRadioButton.setName("regionRadioButton");
        regionRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                regionRadioButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel4.add(regionRadioButton, gridBagConstraints);
        regionComboBox.setFont(new Font("SansSerif", Font.PLAIN, 11));
        regionComboBox.setPreferredSize(new Dimension(100, 25));
        regionComboBox.setName("regionComboBox");
        regionComboBox.setMinimumSize(new Dimension(80, 25));
        // The combo stays disabled until SubRegion is clicked (regionRadioButtonActionPerformed),
        // and it is disabled again when Entire Boundary is clicked.
        regionComboBox.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel4.add(regionComboBox, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The Apply To panel spans every column of panelGenFunc, so its inner layout is not
        // squeezed into the label column.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        panelGenFunc.add(jPanel4, gridBagConstraints);
        jPanel5.setLayout(new GridBagLayout());
        jPanel5.setBorder(new TitledBorder(new EtchedBorder(), " Other Conditions  ", TitledBorder.LEFT, TitledBorder.TOP));
        ButtonGroup buttonGroup3 = new ButtonGroup();
        // Constant starts selected, so textConstant is left enabled. The functional-form and table
        // inputs start disabled to match.
        radioConstant.setSelected(true);
        radioConstant.setText(" Constant ");
        radioConstant.setName("radioConstant");
        // buttonGroup3 holds the three value options, so that at most one of them is selected at a
        // time.
        buttonGroup3.add(radioConstant);
        // A ChangeListener also fires on rollover and press changes, but the handler only copies
        // isSelected, so repeated calls do no harm.
        radioConstant.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                radioConstantStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        jPanel5.add(radioConstant, gridBagConstraints);
        radioFunctionalForm.setText(" Choose Functional Form ");
        radioFunctionalForm.setName("radioFunctionalForm");
        buttonGroup3.add(radioFunctionalForm);
        // The action listener fires only on a user click and opens the formula dialog. The change
        // listener below handles enabling the text field.
        radioFunctionalForm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioFunctionalFormActionPerformed(evt);
            }
        });
        radioFunctionalForm.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                radioFunctionalFormStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel5.add(radioFunctionalForm, gridBagConstraints);
        radioGetTable.setText(" Get Table from file :(*) ");
        radioGetTable.setName("radioGetTable");
        buttonGroup3.add(radioGetTable);
        radioGetTable.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                radioGetTableStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel5.add(radioGetTable, gridBagConstraints);
        textConstant.setPreferredSize(new Dimension(55, 20));
        textConstant.setName("textConstant");
        textConstant.setMinimumSize(new Dimension(40, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        jPanel5.add(textConstant, gridBagConstraints);
        textFunctionalForm.setPreferredSize(new Dimension(55, 20));
        textFunctionalForm.setName("textFunctionalForm");
        textFunctionalForm.setMinimumSize(new Dimension(40, 20));
        // Both this field and the table field with its browse button are enabled only while their
        // radio button is selected.
        textFunctionalForm.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(textFunctionalForm, gridBagConstraints);
        textGetTable.setPreferredSize(new Dimension(55, 20));
        textGetTable.setName("textGetTable");
        textGetTable.setMinimumSize(new Dimension(40, 20));
        textGetTable.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(textGetTable, gridBagConstraints);
        browseStorageGeneralTabularFileButton.setText(">>>");
        browseStorageGeneralTabularFileButton.setPreferredSize(new Dimension(55, 20));
        browseStorageGeneralTabularFileButton.setName("browseStorageGeneralTabularFileButton");
        browseStorageGeneralTabularFileButton.setMinimumSize(new Dimension(55, 20));
        browseStorageGeneralTabularFileButton.setEnabled(false);
        browseStorageGeneralTabularFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseStorageGeneralTabularFileButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        // A weightx of 1.0 gives this column the panel's spare width.
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel5.add(browseStorageGeneralTabularFileButton, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        panelGenFunc.add(jPanel5, gridBagConstraints);
        // "Center", "East" and "South" are the string values of the matching BorderLayout
        // constants.
        jPanel1.add(panelGenFunc, "Center");
        jPanel2.setLayout(new BorderLayout());
        acrShell_StorageGeneralFunctionDialog_applyButton.setText("Apply");
        acrShell_StorageGeneralFunctionDialog_applyButton.setName("acrShell_StorageGeneralFunctionDialog_applyButton");
        acrShell_StorageGeneralFunctionDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_StorageGeneralFunctionDialog_applyButtonActionPerformed(evt);
            }
        });
        jPanel3.add(acrShell_StorageGeneralFunctionDialog_applyButton);
        acrShell_StorageGeneralFunctionDialog_cancelButton.setText("Cancel");
        acrShell_StorageGeneralFunctionDialog_cancelButton.setName("acrShell_StorageGeneralFunctionDialog_cancelButton");
        acrShell_StorageGeneralFunctionDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_StorageGeneralFunctionDialog_cancelButtonActionPerformed(evt);
            }
        });
        jPanel3.add(acrShell_StorageGeneralFunctionDialog_cancelButton);
        // No action listener is attached here. The constructor passes this button to _helpButton
        // before initHelp.
        acrShell_StorageGeneralFunctionDialog_helpButton.setText("Help");
        acrShell_StorageGeneralFunctionDialog_helpButton.setName("acrShell_StorageGeneralFunctionDialog_helpButton");
        jPanel3.add(acrShell_StorageGeneralFunctionDialog_helpButton);
        jPanel2.add(jPanel3, "East");
        jPanel1.add(jPanel2, "South");
        getContentPane().add(jPanel1, "Center");
        pack();
    }

    /**
     * Action events come only from user clicks, so a programmatic setSelected does not disable the
     * combo.
     */
    private void radioStorageBoundaryActionPerformed(ActionEvent evt) {
        regionComboBox.setEnabled(false);
    }

    private void radioGetTableStateChanged(ChangeEvent evt) {
        // The text field and the browse button follow the same selection state, so both turn on
        // and off together.
        textGetTable.setEnabled(radioGetTable.isSelected());
        browseStorageGeneralTabularFileButton.setEnabled(radioGetTable.isSelected());
    }

    private void radioFunctionalFormStateChanged(ChangeEvent evt) {
        textFunctionalForm.setEnabled(radioFunctionalForm.isSelected());
    }

    private void radioConstantStateChanged(ChangeEvent evt) {
        textConstant.setEnabled(radioConstant.isSelected());
    }

    private void browseStorageGeneralTabularFileButtonActionPerformed(ActionEvent evt) {
        // The chooser accepts only files, and its filter shows files with the "tbl" extension
        // under an upper-cased application-name description.
        JFileChooser chooser = new JFileChooser();
        NewFileFilter newfilter = new NewFileFilter();

        newfilter.addExtension("tbl");
        newfilter.setDescription(Main.getApplication().toUpperCase()+" Tabular Files");
        chooser.setFileFilter(newfilter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle("Choose Tabular File to Read From ...");
        // Get directory of last opened/saved file
        String auxiliaryDirectoryPath = Main.getAuxFilesDirectory();
        File auxiliaryDirectory = new File(auxiliaryDirectoryPath);
        chooser.setCurrentDirectory(auxiliaryDirectory);
        int returnval = chooser.showOpenDialog(this);
        // If the chooser is cancelled or fails, the table path and the stored directory are left
        // unchanged.
        if(returnval == JFileChooser.APPROVE_OPTION)
        {
            // The full path of the selected file is placed in the field. The directory the chooser
            // ended in is saved back to Main, so the next browse starts there.
            textGetTable.setText(chooser.getSelectedFile().toString());
            Main.setAuxFilesDirectory(chooser.getCurrentDirectory().getPath());
        }

    }

    private void acrShell_StorageGeneralFunctionDialog_cancelButtonActionPerformed(ActionEvent evt) {
        // Only hidden, not disposed, so field values remain if the same dialog is shown again.
        setVisible(false);
    }

    private void comboStorageIndependentVariableActionPerformed(ActionEvent evt) {
        // This stores the item as it is, without trimming, unlike
        // radioFunctionalFormActionPerformed.
        independentVariable = (String) comboStorageIndependentVariable.getSelectedItem();
    }

    private void acrShell_StorageGeneralFunctionDialog_applyButtonActionPerformed(ActionEvent evt) {
        CommandPanel commandPanel = _bean.getCommandPanel();
        StorageCommand command = new StorageCommand();
        // The selected coefficient is trimmed before use. For example, an item " ABC " is passed
        // on as "ABC".
        command.setStorageCoefficient (((String)comboStorageCoefficient.getSelectedItem()).trim());
        // Entire Boundary gives an empty region text. SubRegion gives "for region ID=" followed by
        // the trimmed combo item, so selecting "3" yields "for region ID=3".
        if (radioStorageBoundary.isSelected()) {
            command.setStorageRegion("");
        }
        else if (regionRadioButton.isSelected()){
            command.setStorageRegion("for region ID="+((String)regionComboBox.getSelectedItem()).trim());
        }
        // The specification mode is the same for every value option. Only the functional command
        // text below differs between them.
        command.setSpecificationMode("in_functional_form");
        // getCommand is consulted for the Constant, Functional Form and Table options, and its
        // result is set as the functional command on the generated command.
        if (radioConstant.isSelected() || radioFunctionalForm.isSelected() || radioGetTable.isSelected())
        {
           String functionalCommand = getCommand();
           // Returning here skips both setCommandText and setVisible(false). The command panel
           // stays unchanged and the dialog stays open for correction, since getCommand has
           // already shown the error.
           if (functionalCommand == null) return;
           command.setFunctionalCommand(functionalCommand);
        }
        // The generated free-form text replaces the command panel entry under key "SMP", and only
        // then is the dialog hidden.
        commandPanel.setCommandText("SMP", command.generateFreeformCommand());
        setVisible(false);
    }

    private void radioFunctionalFormActionPerformed(ActionEvent evt) {
        // Each click creates a new FunctionalFormDialog owned by this dialog, replacing any
        // earlier one held in panelAnalytic.
        panelAnalytic = new FunctionalFormDialog(this);
        storageCoefficient   = (String) comboStorageCoefficient.getSelectedItem();
        // The independent variable is trimmed here, but the coefficient on the line above is
        // passed on untrimmed.
        independentVariable = ((String) comboStorageIndependentVariable.getSelectedItem()).trim();
        panelAnalytic.setRadioLabels(storageCoefficient);
        panelAnalytic.setLabelText(independentVariable);
        panelAnalytic.setAnalyticIndependentVariable(independentVariable);
        panelAnalytic.show();

    }

    private void regionRadioButtonActionPerformed(ActionEvent evt) {
        regionComboBox.setEnabled(true);
    }

    //Closing the Dialog
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * The error box is modal and parented to this dialog, so getCommand's return of null happens
     * only after the user dismisses it.
     */
    protected void showErrorMessage(String errorMessage)
    {
        JOptionPane.showMessageDialog(this, errorMessage, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Builds the value text for the selected option in buttonGroup3, or returns null after showing
     * an error when that option's field is blank. For example, the constant "5" gives "constant
     * value of 5", the formula "a*x" is returned as is, and the table path "s.tbl" gives "in file
     * 's.tbl'".
     */
    private String getCommand(){
        String retVal = new String();
        if(radioConstant.isSelected()){
            String cnstVal = textConstant.getText().trim();
            // Input is trimmed first, so a field holding only spaces counts as empty and is
            // rejected.
            if (cnstVal == null || cnstVal.length() == 0)
            {
                showErrorMessage( "Enter Value of Constant for Storage General Function");
                return null;
            }
            else
                retVal = "constant value of "+cnstVal;
        }
        if(radioFunctionalForm.isSelected()){
            String formula = textFunctionalForm.getText().trim();
            System.out.println(formula);
            if (formula == null || formula.length() == 0)
            {
                showErrorMessage( "Enter Value for Functional Form for Storage General Function");
                return null;
            }
            else
                retVal = formula;
        }

        // The checks run in order, but since buttonGroup3 allows at most one selection, at most
        // one branch sets retVal.
        if(radioGetTable.isSelected()){
            String fileName = textGetTable.getText().trim();
            if (fileName == null || fileName.length() == 0)
            {
                showErrorMessage( "Specify or Browse Tabular File for Storage General Function");
                return null;
            }
            else
                retVal = "in file "+ '\'' + fileName + '\'';
        }
        return retVal;
    }
    public void setDomain(String domain){
        this.domain = domain;
    }
    public void setAnalyticVariable(String variable){
        // The coefficient is taken from the caller, while the independent variable is read from
        // the combo without trimming.
        storageCoefficient = variable;
        independentVariable = (String) comboStorageIndependentVariable.getSelectedItem();
    }
    /**
     * Defines the Function Panel for Analytic Variables
     **/
    private FunctionalFormDialog panelAnalytic   = null;

    private JPanel panelGenFunc;
    private JPanel jPanel1;
    private JLabel jLabel2;
    private JComboBox comboStorageCoefficient;
    private JComboBox comboStorageIndependentVariable;
    private JRadioButton radioGetTable;
    private JRadioButton radioFunctionalForm;
    private JRadioButton radioConstant;
    private JTextField textGetTable;
    private JLabel labelIndependentVariable;
    /**
     * The field is public, and setAnalyticValue also writes to it, so code outside this class can
     * fill in the formula.
     */
    public JTextField textFunctionalForm;
    private JButton acrShell_StorageGeneralFunctionDialog_helpButton;
    private JButton acrShell_StorageGeneralFunctionDialog_cancelButton;
    private JButton acrShell_StorageGeneralFunctionDialog_applyButton;
    private JRadioButton regionRadioButton;
    private JRadioButton radioStorageBoundary;
    private JPanel jPanel5;
    private JPanel jPanel4;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JButton browseStorageGeneralTabularFileButton;
    /**
     * Its selection is read on Apply only when SubRegion is selected.
     */
    private JComboBox regionComboBox;
    private ButtonGroup regionGroup;
    private JTextField textConstant;
    /**
     * Set from the coefficient combo when Functional Form is clicked, or from the argument of
     * setAnalyticVariable.
     */
    private String storageCoefficient;
    /**
     * Written in three places: the combo's action listener (untrimmed), the Functional Form click
     * (trimmed) and setAnalyticVariable (untrimmed).
     */
    private String independentVariable;
    private String domain;
}
