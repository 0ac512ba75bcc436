/*
 * Collects a distribution-coefficient setting in a Swing dialog and turns it into a freeform
 * command text that is placed in the shell's command panel. The dialog has two radio groups. One
 * chooses where the setting applies: the entire boundary or one subregion. The other chooses how
 * the value is given: as a constant, as a functional form or as a table file. Change and action
 * listeners keep each input enabled only while its radio is chosen. On Apply, the selections are
 * read, getCommand checks and formats the chosen value, and a DistributionCommand builds the text
 * stored under the "SMP" key. Choosing the functional form opens a FunctionalFormDialog, and
 * setAnalyticValue writes an expression back into the functional-form field.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.DistributionCommand;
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
import javax.swing.JFrame;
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
 * Dialog subclass of acrDialog that supplies its own controls, its error display and the analytic
 * and tabular setters the base type requires.
 */
public class DistributionGeneralFunctionDialog  extends acrDialog {
    /**
     * Replaced with a new FunctionalFormDialog on every click of the functional-form radio, so no
     * state carries over between openings.
     */
    private FunctionalFormDialog panelAnalytic=null;
    /**
     * Distribution coefficient captured when the functional-form dialog is opened, or set from
     * outside through setAnalyticVariable.
     */
    private String distributionCoefficient;
    /**
     * Independent variable read from comboIndependentVariable at the same moments as
     * distributionCoefficient.
     */
    private String independentVariable;
    private String domain;

  /**
   * initComponents must run before the inherited region fields are assigned and setRegions is
   * called, since those steps use the radio button and combo box it creates.
   */
  public DistributionGeneralFunctionDialog(acrShell _parent, ShellBean bean, VisualizerBean _visualizerBean, boolean modal) {
    super(_parent,bean,_visualizerBean,modal);
    initComponents();
    // Points the inherited region radio and region combo at this dialog's own controls before
    // setRegions runs, so the base class acts on the widgets shown here.
    _regionRadioButton=radioDistributionRegion;
    _regionVolumeComboBox=DistributionGeneralRegionComboBox;
    setRegions();
    // Makes Enter trigger Apply, which means Enter runs the same validation path as clicking the
    // button.
    this.getRootPane().setDefaultButton(acrShell_DistributionGeneralFunctionDialog_applyButton);
    packSpecial();
    // The inherited help button field is assigned before initHelp is called with this dialog's
    // help key.
    _helpButton=acrShell_DistributionGeneralFunctionDialog_helpButton;
    initHelp("ZDIST");
  }

  @Override
  public void setAnalyticValue(String str) throws AcrException {
    textFunctionalForm.setText(str);
  }

  @Override
  public void setTabularCommand(String str) throws AcrException {
  }

  @Override
  protected void showErrorMessage(String message){
     JOptionPane.showMessageDialog(this, message,"Error", JOptionPane.ERROR_MESSAGE);
  }
  /**
   * Builds the layout. panelGenFunc uses a GridBagLayout: row 0 holds the coefficient label and
   * combo, row 1 the "Apply To" panel, row 2 the independent-variable label and combo, and row 3
   * the "Other Conditions" panel. jPanel1 wraps everything with a 10-pixel margin and puts the
   * button bar at its south edge.
   */
  private void initComponents() {
    jPanel1 = new JPanel();
    panelGenFunc = new JPanel();
    // Items come from the bean's short names when the dialog is built, so later changes to the
    // bean are not reflected in this list.
    comboIndependentVariable = new JComboBox(_bean.getShortNames());
    labelIndependentVariable = new JLabel();
    jLabel2 = new JLabel();
    // Items are fixed by the static acrGuiVarCollection.flowInjectionFixedVariables array. The
    // selected item becomes the coefficient in the generated command.
    comboDistributionCoefficient = new JComboBox(acrGuiVarCollection.flowInjectionFixedVariables);
    jPanel4 = new JPanel();
    radioDistributionBoundary = new JRadioButton();
    radioDistributionRegion = new JRadioButton();
    DistributionGeneralRegionComboBox = new JComboBox();
    jPanel5 = new JPanel();
    radioConstant = new JRadioButton();
    textConstant = new JTextField();
    radioFunctionalForm = new JRadioButton();
    textFunctionalForm = new JTextField();
    radioGetTable = new JRadioButton();
    textGetTable = new JTextField();
    browseDistributionGeneralTabularFileButton = new JButton();
    jComboBox1 = new JComboBox();
    jPanel2 = new JPanel();
    jPanel3 = new JPanel();
    acrShell_DistributionGeneralFunctionDialog_applyButton = new JButton();
    acrShell_DistributionGeneralFunctionDialog_cancelButton = new JButton();
    acrShell_DistributionGeneralFunctionDialog_helpButton = new JButton();

    setTitle("Specify General Distributionn Values...");
    setName("Pordist");
    // Routes a title-bar close to closeDialog.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeDialog(e);
      }
    });

    jPanel1.setLayout(new BorderLayout());

    jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    panelGenFunc.setLayout(new GridBagLayout());

    panelGenFunc.setBorder(new TitledBorder(new EtchedBorder(), " General Function Command ", TitledBorder.LEFT, TitledBorder.TOP));
    comboIndependentVariable.setFont(new Font("SansSerif", Font.PLAIN, 11));
    comboIndependentVariable.setPreferredSize(new Dimension(80, 25));
    comboIndependentVariable.setName("comboIndependentVariable");
    comboIndependentVariable.setMinimumSize(new Dimension(70, 25));
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 2;
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.insets = new Insets(10, 5, 0, 0);
    panelGenFunc.add(comboIndependentVariable, gridBagConstraints2);
    labelIndependentVariable.setText("Select Independent Variable:");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new Insets(10, 10, 0, 0);
    panelGenFunc.add(labelIndependentVariable, gridBagConstraints3);
    jLabel2.setText("Specify Distribution Coefficient For :");
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 0;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new Insets(10, 10, 0, 0);
    panelGenFunc.add(jLabel2, gridBagConstraints4);
    comboDistributionCoefficient.setFont(new Font("SansSerif", Font.PLAIN, 11));
    comboDistributionCoefficient.setPreferredSize(new Dimension(70, 25));
    comboDistributionCoefficient.setName("comboDistributionCoefficient");
    comboDistributionCoefficient.setMinimumSize(new Dimension(40, 25));
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 1;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.anchor = GridBagConstraints.WEST;
    gridBagConstraints5.insets = new Insets(10, 5, 0, 0);
    panelGenFunc.add(comboDistributionCoefficient, gridBagConstraints5);
    jPanel4.setLayout(new GridBagLayout());
    jPanel4.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
    // Makes boundary and subregion mutually exclusive. Boundary starts selected, which matches the
    // region combo starting disabled.
    ButtonGroup group=new ButtonGroup();
    radioDistributionBoundary.setSelected(true);
    radioDistributionBoundary.setText(" Entire Boundary");
    radioDistributionBoundary.setName("radioDistributionBoundary");
    group.add(radioDistributionBoundary);
    // An action listener runs only on user clicks, not on programmatic setSelected, so the region
    // combo's enabled state follows what the user clicks.
    radioDistributionBoundary.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        radioDistributionBoundaryActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 0;
    gridBagConstraints6.gridwidth = 2;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new Insets(10, 5, 0, 0);
    jPanel4.add(radioDistributionBoundary, gridBagConstraints6);
    radioDistributionRegion.setText(" SubRegion ");
    radioDistributionRegion.setName("radioDistributionRegion");
    group.add(radioDistributionRegion);
    radioDistributionRegion.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        radioDistributionRegionActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 1;
    gridBagConstraints7.anchor = GridBagConstraints.WEST;
    gridBagConstraints7.weightx = 1.0;
    gridBagConstraints7.insets = new Insets(5, 5, 0, 0);
    jPanel4.add(radioDistributionRegion, gridBagConstraints7);
    DistributionGeneralRegionComboBox.setFont(new Font("SansSerif", Font.PLAIN, 11));
    DistributionGeneralRegionComboBox.setPreferredSize(new Dimension(100, 25));
    DistributionGeneralRegionComboBox.setName("DistributionGeneralRegionComboBox");
    DistributionGeneralRegionComboBox.setMinimumSize(new Dimension(80, 25));
    // Starts disabled because the boundary option is preselected.
    // radioDistributionRegionActionPerformed enables it.
    DistributionGeneralRegionComboBox.setEnabled(false);
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 1;
    gridBagConstraints8.anchor = GridBagConstraints.WEST;
    gridBagConstraints8.insets = new Insets(5, 0, 0, 0);
    jPanel4.add(DistributionGeneralRegionComboBox, gridBagConstraints8);
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 1;
    gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    panelGenFunc.add(jPanel4, gridBagConstraints9);
    jPanel5.setLayout(new GridBagLayout());
    jPanel5.setBorder(new TitledBorder(new EtchedBorder(), " Other Conditions ", TitledBorder.LEFT, TitledBorder.TOP));
    // A separate group for the three value modes. Constant starts selected, so only textConstant
    // starts enabled and the functional-form field, table field and browse button start disabled.
    ButtonGroup group1=new ButtonGroup();
    radioConstant.setSelected(true);
    radioConstant.setText(" Constant ");
    radioConstant.setName("radioConstant");
    group1.add(radioConstant);
    // A ChangeListener fires on any change to the button model, including deselection when a
    // sibling is chosen, so each field's enabled flag tracks its radio.
    radioConstant.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        radioConstantStateChanged(e);
      }
    });

    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 0;
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    gridBagConstraints10.insets = new Insets(10, 5, 0, 0);
    jPanel5.add(radioConstant, gridBagConstraints10);
    textConstant.setPreferredSize(new Dimension(55, 20));
    textConstant.setName("textConstant");
    textConstant.setMinimumSize(new Dimension(40, 20));
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 1;
    gridBagConstraints11.gridy = 0;
    gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints11.anchor = GridBagConstraints.WEST;
    gridBagConstraints11.insets = new Insets(10, 0, 0, 0);
    jPanel5.add(textConstant, gridBagConstraints11);
    radioFunctionalForm.setText(" Choose Functional Form ");
    radioFunctionalForm.setName("radioFunctionalForm");
    group1.add(radioFunctionalForm);
    // The functional-form radio has two listeners: a click opens the FunctionalFormDialog, and the
    // change listener enables or disables the text field.
    radioFunctionalForm.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        radioFunctionalFormActionPerformed(e);
      }
    });
    radioFunctionalForm.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        radioFunctionalFormStateChanged(e);
      }
    });

    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 1;
    gridBagConstraints12.fill = GridBagConstraints.BOTH;
    gridBagConstraints12.insets = new Insets(0, 5, 0, 0);
    jPanel5.add(radioFunctionalForm, gridBagConstraints12);
    textFunctionalForm.setPreferredSize(new Dimension(55, 20));
    textFunctionalForm.setName("textFunctionalForm");
    textFunctionalForm.setMinimumSize(new Dimension(40, 20));
    textFunctionalForm.setEnabled(false);
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 1;
    gridBagConstraints13.gridy = 1;
    gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints13.anchor = GridBagConstraints.WEST;
    jPanel5.add(textFunctionalForm, gridBagConstraints13);
    radioGetTable.setText(" Get Table from file :(*) ");
    radioGetTable.setName("radioGetTable");
    group1.add(radioGetTable);
    radioGetTable.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        radioGetTableStateChanged(e);
      }
    });

    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 2;
    gridBagConstraints14.fill = GridBagConstraints.BOTH;
    gridBagConstraints14.insets = new Insets(0, 5, 0, 0);
    jPanel5.add(radioGetTable, gridBagConstraints14);
    textGetTable.setPreferredSize(new Dimension(55, 20));
    textGetTable.setName("textGetTable");
    textGetTable.setMinimumSize(new Dimension(40, 20));
    textGetTable.setEnabled(false);
    // Pressing Enter in the table field calls textGetTableActionPerformed, whose body is empty.
    textGetTable.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        textGetTableActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 1;
    gridBagConstraints15.gridy = 2;
    gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints15.anchor = GridBagConstraints.WEST;
    jPanel5.add(textGetTable, gridBagConstraints15);
    browseDistributionGeneralTabularFileButton.setText(">>>");
    browseDistributionGeneralTabularFileButton.setPreferredSize(new Dimension(55, 20));
    browseDistributionGeneralTabularFileButton.setName("browseDistributionGeneralTabularFileButton");
    browseDistributionGeneralTabularFileButton.setMinimumSize(new Dimension(55, 20));
    // The browse button starts disabled and is enabled together with textGetTable by
    // radioGetTableStateChanged.
    browseDistributionGeneralTabularFileButton.setEnabled(false);
    browseDistributionGeneralTabularFileButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        browseDistributionGeneralTabularFileButtonActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 2;
    gridBagConstraints16.gridy = 2;
    gridBagConstraints16.weightx = 1.0;
    gridBagConstraints16.insets = new Insets(0, 5, 0, 0);
    jPanel5.add(browseDistributionGeneralTabularFileButton, gridBagConstraints16);
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 3;
    gridBagConstraints17.gridwidth = 2;
    gridBagConstraints17.fill = GridBagConstraints.BOTH;
    panelGenFunc.add(jPanel5, gridBagConstraints17);
// This combo starts empty and disabled, and no listener is attached to it here.
jComboBox1.setFont(new Font("SansSerif", Font.PLAIN, 11));
jComboBox1.setMinimumSize(new Dimension(80, 25));
jComboBox1.setPreferredSize(new Dimension(100, 25));
jComboBox1.setEnabled(false);
    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 1;
    gridBagConstraints18.gridy = 1;
    gridBagConstraints18.anchor = GridBagConstraints.WEST;
    gridBagConstraints18.insets = new Insets(5, 0, 0, 0);
    panelGenFunc.add(jComboBox1, gridBagConstraints18);
    jPanel1.add(panelGenFunc, BorderLayout.CENTER);
    jPanel2.setLayout(new BorderLayout());

    acrShell_DistributionGeneralFunctionDialog_applyButton.setText("Apply");
    acrShell_DistributionGeneralFunctionDialog_applyButton.setName("acrShell_DistributionGeneralFunctionDialog_applyButton");
    // Apply builds the command; see
    // acrShell_DistributionGeneralFunctionDialog_applyButtonActionPerformed.
    acrShell_DistributionGeneralFunctionDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acrShell_DistributionGeneralFunctionDialog_applyButtonActionPerformed(e);
      }
    });

    jPanel3.add(acrShell_DistributionGeneralFunctionDialog_applyButton);
    acrShell_DistributionGeneralFunctionDialog_cancelButton.setText("Cancel");
    acrShell_DistributionGeneralFunctionDialog_cancelButton.setName("acrShell_DistributionGeneralFunctionDialog_cancelButton");
    acrShell_DistributionGeneralFunctionDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acrShell_DistributionGeneralFunctionDialog_cancelButtonActionPerformed(e);
      }
    });

    jPanel3.add(acrShell_DistributionGeneralFunctionDialog_cancelButton);
    acrShell_DistributionGeneralFunctionDialog_helpButton.setText("Help");
    acrShell_DistributionGeneralFunctionDialog_helpButton.setName("acrShell_DistributionGeneralFunctionDialog_helpButton");
    jPanel3.add(acrShell_DistributionGeneralFunctionDialog_helpButton);
    jPanel2.add(jPanel3, BorderLayout.EAST);
    jPanel1.add(jPanel2, BorderLayout.SOUTH);
    getContentPane().add(jPanel1, BorderLayout.CENTER);
    // Sizes the window to the preferred sizes set above. The constructor later calls packSpecial
    // as well.
    pack();
  }

  private void radioDistributionBoundaryActionPerformed(ActionEvent e) {
    // Only disables the combo. Its selection is kept but ignored on Apply, because the boundary
    // branch is taken first.
    DistributionGeneralRegionComboBox.setEnabled(false);
  }

  private void radioGetTableStateChanged(ChangeEvent e) {
      // The text field and the browse button both follow the table radio, so a path can only be
      // typed or browsed while table mode is chosen.
      textGetTable.setEnabled(radioGetTable.isSelected());
      browseDistributionGeneralTabularFileButton.setEnabled(radioGetTable.isSelected());
  }

  private void radioFunctionalFormStateChanged(ChangeEvent e) {
     textFunctionalForm.setEnabled(radioFunctionalForm.isSelected());
  }

  private void radioConstantStateChanged(ChangeEvent e) {
    textConstant.setEnabled(radioConstant.isSelected());
  }

  private void textGetTableActionPerformed(ActionEvent e) {
  }

  /**
   * Opens a file chooser limited to files with the tbl extension. The filter description uses the
   * upper-cased application name, so a name of "abc" gives "ABC Tabular Files". The chooser starts
   * in the shared auxiliary-files directory.
   */
  private void browseDistributionGeneralTabularFileButtonActionPerformed(ActionEvent e) {
    JFileChooser fc=new JFileChooser();
    NewFileFilter filter=new NewFileFilter();
    filter.addExtension("tbl");
    String applicationTitle=Main.getApplication();
    applicationTitle=applicationTitle.toUpperCase();
    filter.setDescription(applicationTitle+" Tabular Files");
    fc.setFileFilter(filter);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fc.setDialogTitle("Choose Tabular File to Read From ...");
    String currentDirectory=Main.getAuxFilesDirectory();
    fc.setCurrentDirectory(new File(currentDirectory));
    int returnValue=fc.showOpenDialog(this);
    String fileName;
    // Only an approved choice changes state. It writes the full path into textGetTable and stores
    // the chooser's directory as the new auxiliary-files directory, so the next browse starts
    // there. Cancelling leaves both unchanged.
    if (returnValue==JFileChooser.APPROVE_OPTION){
        fileName=(fc.getSelectedFile()).toString();
        textGetTable.setText(fileName);
        Main.setAuxFilesDirectory((fc.getCurrentDirectory()).getPath());
    }
  }

  private void acrShell_DistributionGeneralFunctionDialog_cancelButtonActionPerformed(ActionEvent e) {
   // Hides without disposing, so field values remain if the same instance is shown again.
   setVisible(false);
  }

  /**
   * Builds and emits the command. The coefficient comes from its combo, and the region text is
   * either "for entire Domain" or "for region ID=" plus the chosen ID, so ID 3 gives "for region
   * ID=3". The mode is always set to "in_functional_form", whatever value radio is chosen. If
   * getCommand returns null, an error has already been shown and the dialog stays open with
   * nothing written.
   */
  private void acrShell_DistributionGeneralFunctionDialog_applyButtonActionPerformed(ActionEvent e) {
    CommandPanel panel=_bean.getCommandPanel();
    DistributionCommand command=new DistributionCommand();
    command.setDistributionCoefficient((String)comboDistributionCoefficient.getSelectedItem());
    if (radioDistributionBoundary.isSelected()){
        command.setDistributionRegion("for entire Domain");
    } else if (radioDistributionRegion.isSelected()){
        // String concatenation turns a null combo selection into the literal text "null".
        command.setDistributionRegion("for region ID="+(String)DistributionGeneralRegionComboBox.getSelectedItem());
    }
    command.setDistributionMode("in_functional_form");
    String commandString;
    commandString=this.getCommand();
    if(commandString==null)
      return;
    command.setFunctionalCommand(commandString);
    // Stores the generated freeform text in the command panel under the "SMP" key, then hides the
    // dialog.
    panel.setCommandText("SMP", command.generateFreeformCommand());
    setVisible(false);
    
  }

  private void radioFunctionalFormActionPerformed(ActionEvent e) {
     // Passes the current coefficient and independent variable to the new FunctionalFormDialog,
     // which uses them for its radio labels, its label text and its analytic variable.
     panelAnalytic=new FunctionalFormDialog(this);
     distributionCoefficient=(String) comboDistributionCoefficient.getSelectedItem();
     independentVariable=(String) comboIndependentVariable.getSelectedItem();
     panelAnalytic.setRadioLabels(distributionCoefficient);
     panelAnalytic.setLabelText(independentVariable);
     panelAnalytic.setAnalyticIndependentVariable(independentVariable);
     panelAnalytic.show();
  }

  private void radioDistributionRegionActionPerformed(ActionEvent e) {

    // Enables the region combo so an ID can be picked. The boundary handler disables it again.
    DistributionGeneralRegionComboBox.setEnabled(true);

  }

  /** Closing the window is ignored here. */
  private void closeDialog(WindowEvent evt) {
  }

  /** A test method for the dialog.
    * @param args the command line arguments (not used)
    */
  public static void main (String args[]) {
    new acrDialog (new JFrame (), true).show ();
  }
  /**
   * Returns the value part of the command for whichever value radio is selected, with surrounding
   * whitespace trimmed. A constant of " 2.5 " gives "constant value of 2.5", a table path p gives
   * "in file 'p'", and a functional form passes through unchanged. An empty field shows an error
   * and returns null. If no value radio is selected, the result is an empty string rather than
   * null.
   */
  private String getCommand(){
    String commandString=new String();
    String str;
    if (radioConstant.isSelected()){
      str=textConstant.getText().trim();
      if(str==null || str.length()==0){
        showErrorMessage("Enter Value of Constant for Distribution General Function");
        return null;
      }
      commandString="constant value of "+str;
    } else if (radioFunctionalForm.isSelected()){
      str=textFunctionalForm.getText().trim();
      if(str==null || str.length()==0){
        showErrorMessage("Enter Value for Functional Form for Distribution General Function");
        return null;
      }
      commandString=str;
    } else if (radioGetTable.isSelected()){
      str=textGetTable.getText().trim();
      if(str==null || str.length()==0){
        showErrorMessage("Specify or Browse Tabular File for Distribution General Function");
        return null;
      }
      // The path is wrapped in single quotes unchanged, so a quote inside the path ends up inside
      // the command text as is.
      commandString="in file '"+str+"'";
    }
    return commandString;
  }
  /**
   * Stores the given coefficient and re-reads the independent variable from its combo. Neither
   * text field is touched.
   */
  public void setAnalyticVariable(String str){
    distributionCoefficient=str;
    independentVariable=(String) comboIndependentVariable.getSelectedItem();
  }
  /** Variables */
      private JButton acrShell_DistributionGeneralFunctionDialog_applyButton;
    private JButton acrShell_DistributionGeneralFunctionDialog_cancelButton;
    private JButton acrShell_DistributionGeneralFunctionDialog_helpButton;
    /**
     * The same combo is also reachable through the inherited _regionVolumeComboBox field assigned
     * in the constructor.
     */
    private JComboBox DistributionGeneralRegionComboBox;
    private JButton browseDistributionGeneralTabularFileButton;
    private JComboBox comboDistributionCoefficient;
    private JComboBox comboIndependentVariable;
    private JComboBox jComboBox1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JLabel labelIndependentVariable;
    private JPanel panelGenFunc;
    private JRadioButton radioConstant;
    private JRadioButton radioDistributionBoundary;
    private JRadioButton radioDistributionRegion;
    private JRadioButton radioFunctionalForm;
    private JRadioButton radioGetTable;
    private JTextField textConstant;
    /**
     * Public, unlike the other widgets, so code outside this class can read or write the
     * functional-form expression directly.
     */
    public JTextField textFunctionalForm;
    private JTextField textGetTable;
  // End of variables declaration

}
