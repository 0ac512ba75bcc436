/*
 * Builds a Swing dialog that turns the user's solution-file choices into a text command for the
 * command panel. The constructor reads the dependent-variable names from the shared bean, builds
 * every control in initComponents, and then wires up the Apply default button and help. All
 * customizing controls start disabled. The two solution-option radios call doActivate to switch
 * them on or off together, and two change listeners keep each print-frequency text field enabled
 * only while its radio is selected. Apply either composes a plain SAVE command or fills an
 * ArchiveFileCommand from getArchiveFormat, getArchivePrintFrequency and getVariableList, and the
 * dialog stays open when validation fails.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.ArchiveFileCommand;
import com.zenrovel.utils.AcrException;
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

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes the modal flag, the shell and both beans to the base class; the shared bean supplies both
 * the variable names and the command panel that receives the result.
 */
public class SolutionFileOptionDialog extends acrDialog {
  /**
   * Dependent-variable names taken from the bean in the constructor; they are the items of
   * solutionJList, so they must be read before initComponents runs.
   */
  private String[] varList;
  Integer i1;
  Integer i2;
  private int nVar;
  /**
   * Groups defaultRB and customRB, so only one of the two solution options can be selected at a
   * time.
   */
  private ButtonGroup bg1;
  private JButton acrShell_SolutionFileOptionDialog_applyButton;
  private JButton acrShell_SolutionFileOptionDialog_cancelButton;
  private JButton acrShell_SolutionFileOptionDialog_helpButton;
  /**
   * When checked, Apply passes the key APP to the command panel instead of OUC, on both the
   * default and the customized path.
   */
  private JCheckBox appendCommandToEnd;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel panel1;
  private JPanel panel2;
  private JPanel dependentVariabesPanel;
  private JRadioButton customRB;
  private JRadioButton defaultRB;
  private JRadioButton radioArhiveFilePrintAtTheEndOnly;
  private JRadioButton radioArchiveFileNumberOfSteps;
  private JRadioButton radioArchiveFileTimeInterval;
  private JRadioButton radioFormattedFileType;
  private JRadioButton radioUnformattedFileType;
  /**
   * Holds the archive file name, which Apply trims and reads only on the customized path.
   */
  private JTextField textArchiveFileName;
  private JTextField textArchiveFileNumberOfSteps;
  private JTextField textArchiveFiletimeInterval;
  private JList solutionJList;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel centerPanel;
  private JScrollPane scrollArchiveVariable;

  public SolutionFileOptionDialog(acrShell parent, ShellBean shellBean, VisualizerBean visualizerBean,
                                  boolean modal) {
    super(parent, shellBean, visualizerBean, modal);

    // Read before initComponents because the JList is built directly from this array; an empty
    // array gives an empty list and nVar of zero.
    varList = _bean.getDependentVariable();
    nVar = varList.length;
    
    // Creates the buttons used on the next lines, so it has to run first.
    initComponents();

    // Pressing Enter in the dialog triggers Apply.
    getRootPane().setDefaultButton(acrShell_SolutionFileOptionDialog_applyButton);
    packSpecial();
    // The base class gets the help button before initHelp is called with the ZSAVE key.
    _helpButton = acrShell_SolutionFileOptionDialog_helpButton;
    initHelp("ZSAVE");
  }

  public void setAnalyticValue(String value) throws AcrException {

  }

  public void setTabularCommand(String v) throws AcrException {

  }

  /**
   * Shows an error-icon message box owned by this dialog; used for the empty-field and
   * unparseable-field cases.
   */
  protected void showErrorMessage(String msg) {
    JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Creates all components and then lays them out. panel1 (format, file name, solution options)
   * spans the top two columns of centerPanel. On the row below, the variable list sits at column 0
   * and the print-frequency panel at column 1. Apply, Cancel and Help are right-aligned in a row
   * beneath centerPanel.
   */
  private void initComponents() {
    bg1 = new ButtonGroup();
    jPanel2 = new JPanel();
    centerPanel = new JPanel();
    panel1 = new JPanel();
    jPanel4 = new JPanel();
    radioFormattedFileType = new JRadioButton();
    radioUnformattedFileType = new JRadioButton();
    jPanel5 = new JPanel();
    textArchiveFileName = new JTextField();
    jPanel6 = new JPanel();
    defaultRB = new JRadioButton();
    customRB = new JRadioButton();
    appendCommandToEnd = new JCheckBox();
    panel2 = new JPanel();
    radioArhiveFilePrintAtTheEndOnly = new JRadioButton();
    radioArchiveFileNumberOfSteps = new JRadioButton();
    radioArchiveFileTimeInterval = new JRadioButton();
    textArchiveFiletimeInterval = new JTextField();
    textArchiveFileNumberOfSteps = new JTextField();
    dependentVariabesPanel = new JPanel();
    scrollArchiveVariable = new JScrollPane();
    // Built from varList, so the list shows the bean's dependent variables in array order.
    solutionJList = new JList(varList);
    jPanel3 = new JPanel();
    jPanel1 = new JPanel();
    acrShell_SolutionFileOptionDialog_applyButton = new JButton();
    acrShell_SolutionFileOptionDialog_cancelButton = new JButton();
    acrShell_SolutionFileOptionDialog_helpButton = new JButton();

    setTitle("Solution File Option");
    setName("ZSAVE");
    // Closing from the title bar hides and disposes the dialog, unlike Cancel, which only hides
    // it.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeDialog(e);
      }
    });

    getContentPane().setLayout(new BorderLayout());

    jPanel2.setLayout(new GridBagLayout());

    centerPanel.setLayout(new GridBagLayout());

    panel1.setLayout(new GridBagLayout());

    GridBagConstraints gridBagConstraints1;
    jPanel4.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                       " Format Options ", TitledBorder.LEFT,
                                                       TitledBorder.TOP));
    jPanel4.setLayout(new GridBagLayout());

    // Local group that makes the two format radios exclusive; the formatted one starts selected,
    // and both start disabled until customizing is turned on.
    ButtonGroup buttonGroup2;
    buttonGroup2 = new ButtonGroup();
    radioFormattedFileType.setSelected(true);
    radioFormattedFileType.setText("  Formatted (ASCII) ");
    radioFormattedFileType.setEnabled(false);
    radioFormattedFileType.setName("radioFormattedFileType");
    buttonGroup2.add(radioFormattedFileType);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    jPanel4.add(radioFormattedFileType, gridBagConstraints1);

    radioUnformattedFileType.setText("  UnFormatted (Binary) ");
    radioUnformattedFileType.setEnabled(false);
    radioUnformattedFileType.setName("radioUnformattedFileType");
    buttonGroup2.add(radioUnformattedFileType);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0;
    jPanel4.add(radioUnformattedFileType, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    panel1.add(jPanel4, gridBagConstraints1);

    jPanel5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                       " File Name ", TitledBorder.LEFT,
                                                       TitledBorder.TOP));
    textArchiveFileName.setColumns(8);
    // Example: a project name of pipe gives pipe.sav; with no project name the field shows
    // acrSAVE.sav.
    textArchiveFileName.setText(Main.getProjectName() != null ? Main.getProjectName() +
                                                                ".sav" : "acrSAVE.sav");
    textArchiveFileName.setName("textArchiveFileName");
    textArchiveFileName.setMinimumSize(new Dimension(40, 21));
    textArchiveFileName.setEnabled(false);
    jPanel5.add(textArchiveFileName);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    panel1.add(jPanel5, gridBagConstraints1);

    jPanel6.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                       " Solution Options ", TitledBorder.LEFT,
                                                       TitledBorder.TOP));
    jPanel6.setLayout(new GridBagLayout());

    // defaultRB starts selected, which matches every customizing control being created disabled.
    bg1.add(defaultRB);
    defaultRB.setSelected(true);
    defaultRB.setText("  Use Software Defaults ");
    defaultRB.setName("defaultRB");
    defaultRB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        defaultRBActionPerformed(e);
      }
    });
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    jPanel6.add(defaultRB, gridBagConstraints1);

    bg1.add(customRB);
    customRB.setText("  Customize Solution File Options ");
    customRB.setToolTipText("");
    customRB.setName("customRB");
    customRB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        customRBActionPerformed(e);
      }
    });
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    jPanel6.add(customRB, gridBagConstraints1);

    appendCommandToEnd.setText("  Append Command To End");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    jPanel6.add(appendCommandToEnd, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    panel1.add(jPanel6, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    centerPanel.add(panel1, gridBagConstraints1);

    panel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                      " Print Frequency ", TitledBorder.LEFT,
                                                      TitledBorder.TOP));
    panel2.setLayout(new GridBagLayout());

    // The three frequency radios share this group, so getArchivePrintFrequency sees at most one of
    // them selected; At the End Only starts selected.
    ButtonGroup buttonGroup1;
    buttonGroup1 = new ButtonGroup();
    radioArhiveFilePrintAtTheEndOnly.setSelected(true);
    radioArhiveFilePrintAtTheEndOnly.setText(" At the End Only");
    radioArhiveFilePrintAtTheEndOnly.setEnabled(false);
    radioArhiveFilePrintAtTheEndOnly.setName("radioArhiveFilePrintAtTheEndOnly");
    buttonGroup1.add(radioArhiveFilePrintAtTheEndOnly);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = GridBagConstraints.RELATIVE;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    panel2.add(radioArhiveFilePrintAtTheEndOnly, gridBagConstraints1);

    radioArchiveFileNumberOfSteps.setText(" Number Of Steps");
    radioArchiveFileNumberOfSteps.setEnabled(false);
    radioArchiveFileNumberOfSteps.setName("radioArchiveFileNumberOfSteps");
    buttonGroup1.add(radioArchiveFileNumberOfSteps);
    // Fires on any change to the radio's model, including selection and enable changes, and each
    // time re-derives the steps field's enabled state from selection alone.
    radioArchiveFileNumberOfSteps.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        radioArchiveFileNumberOfStepsStateChanged(e);
      }
    });
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    panel2.add(radioArchiveFileNumberOfSteps, gridBagConstraints1);

    radioArchiveFileTimeInterval.setText(" Time Interval");
    radioArchiveFileTimeInterval.setEnabled(false);
    radioArchiveFileTimeInterval.setName("radioArchiveFileTimeInterval");
    buttonGroup1.add(radioArchiveFileTimeInterval);
    radioArchiveFileTimeInterval.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        radioArchiveFileTimeIntervalStateChanged(e);
      }
    });
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    panel2.add(radioArchiveFileTimeInterval, gridBagConstraints1);

    textArchiveFiletimeInterval.setName("textArchiveFiletimeInterval");
    textArchiveFiletimeInterval.setEnabled(false);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    panel2.add(textArchiveFiletimeInterval, gridBagConstraints1);

    textArchiveFileNumberOfSteps.setPreferredSize(new Dimension(55, 21));
    textArchiveFileNumberOfSteps.setName("textArchiveFileNumberOfSteps");
    textArchiveFileNumberOfSteps.setMinimumSize(new Dimension(40, 21));
    textArchiveFileNumberOfSteps.setEnabled(false);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    panel2.add(textArchiveFileNumberOfSteps, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    centerPanel.add(panel2, gridBagConstraints1);

    dependentVariabesPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.
                                                                      createEtchedBorder(),
                                                                      " Select Variable(s) ",
                                                                      TitledBorder.LEFT,
                                                                      TitledBorder.TOP));
    dependentVariabesPanel.setFont(new Font("SansSerif", Font.PLAIN, 11));
    dependentVariabesPanel.setMinimumSize(new Dimension(90, 120));
    dependentVariabesPanel.setPreferredSize(new Dimension(141, 150));
    dependentVariabesPanel.setLayout(new BorderLayout());

    solutionJList.setName("solutionJList");
    // Disabled until customizing is turned on; the names selected here become the variable list of
    // the archive command.
    solutionJList.setEnabled(false);
    scrollArchiveVariable.setViewportView(solutionJList);

    dependentVariabesPanel.add(scrollArchiveVariable, BorderLayout.CENTER);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    centerPanel.add(dependentVariabesPanel, gridBagConstraints1);

    jPanel2.add(centerPanel, new GridBagConstraints());

    jPanel3.setLayout(new BorderLayout());

    acrShell_SolutionFileOptionDialog_applyButton.setText("Apply");
    acrShell_SolutionFileOptionDialog_applyButton.setName("acrShell_SolutionFileOptionDialog_applyButton");
    acrShell_SolutionFileOptionDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acrShell_SolutionFileOptionDialog_applyButtonActionPerformed(e);
      }
    });
    jPanel1.add(acrShell_SolutionFileOptionDialog_applyButton);

    acrShell_SolutionFileOptionDialog_cancelButton.setText("Cancel");
    acrShell_SolutionFileOptionDialog_cancelButton.setName("acrShell_SolutionFileOptionDialog_cancelButton");
    acrShell_SolutionFileOptionDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acrShell_SolutionFileOptionDialog_cancelButtonActionPerformed(e);
      }
    });
    jPanel1.add(acrShell_SolutionFileOptionDialog_cancelButton);

    acrShell_SolutionFileOptionDialog_helpButton.setText("Help");
    acrShell_SolutionFileOptionDialog_helpButton.setName("acrShell_SolutionFileOptionDialog_helpButton");
    jPanel1.add(acrShell_SolutionFileOptionDialog_helpButton);

    jPanel3.add(jPanel1, BorderLayout.EAST);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
    jPanel2.add(jPanel3, gridBagConstraints1);

    // NORTH keeps the content at its preferred height at the top of the dialog, and pack sizes the
    // window to fit it.
    getContentPane().add(jPanel2, BorderLayout.NORTH);
    pack();
  }

  /**
   * Enables the time-interval field only while its radio is selected, so picking another frequency
   * option disables the field again.
   */
  private void radioArchiveFileTimeIntervalStateChanged(ChangeEvent e) {
    textArchiveFiletimeInterval.setEnabled(radioArchiveFileTimeInterval.isSelected());
  }

  private void radioArchiveFileNumberOfStepsStateChanged(ChangeEvent e) {
    textArchiveFileNumberOfSteps.setEnabled(radioArchiveFileNumberOfSteps.isSelected());
  }

  /**
   * Turns every customizing control on or off together. The two text fields are set after the
   * radios because enabling a radio notifies its change listener, which sets the field from
   * selection alone; setting the fields last keeps them off whenever v is false. Example: with
   * Time Interval selected, doActivate(false) leaves the time field disabled, and doActivate(true)
   * re-enables it.
   */
  private void doActivate(boolean v) {
    radioArhiveFilePrintAtTheEndOnly.setEnabled(v);
    radioArchiveFileNumberOfSteps.setEnabled(v);
    radioArchiveFileTimeInterval.setEnabled(v);
    textArchiveFiletimeInterval.setEnabled(v && radioArchiveFileTimeInterval.isSelected());
    textArchiveFileNumberOfSteps.setEnabled(v && radioArchiveFileNumberOfSteps.isSelected());
    solutionJList.setEnabled(v);
    textArchiveFileName.setEnabled(v);
    radioFormattedFileType.setEnabled(v);
    radioUnformattedFileType.setEnabled(v);
  }

  /**
   * Runs when customRB is clicked; customRB is then selected, so this enables the customizing
   * controls.
   */
  private void customRBActionPerformed(ActionEvent e) {
    doActivate(customRB.isSelected());
  }

  /**
   * Passes customRB's state, which is false once defaultRB is clicked, so this disables the same
   * controls.
   */
  private void defaultRBActionPerformed(ActionEvent e) {
    doActivate(customRB.isSelected());
  }

  /**
   * Builds the save command, hands it to the command panel and hides the dialog. Example on the
   * default path, with project pipe and the append box unchecked: setCommandText("OUC", "SAVE
   * 'pipe.sav'").
   */
  private void acrShell_SolutionFileOptionDialog_applyButtonActionPerformed(ActionEvent e) {
    CommandPanel commandPanel = _bean.getCommandPanel();
    if (customRB.isSelected()) {
      // The command object collects the file name, format, frequency and variables and renders
      // them through generateFreeformCommand; the append checkbox only picks the key.
      ArchiveFileCommand archiveFileCommand = new ArchiveFileCommand();
      archiveFileCommand.setArchiveFileName(textArchiveFileName.getText().trim());
      archiveFileCommand.setArchiveFormat(getArchiveFormat());
      String printFrequencyData = new String("");
      printFrequencyData = getArchivePrintFrequency();
      // A null means validation has already shown a message; returning here skips
      // setVisible(false), so the user can correct the field.
      if (printFrequencyData == null) {
        return;
      }
      archiveFileCommand.setArchivePrintFrequency(printFrequencyData);
      archiveFileCommand.setArchiveVariables(getVariableList());

      // save solution data
      if (appendCommandToEnd.isSelected()) {
        commandPanel.setCommandText("APP", archiveFileCommand.generateFreeformCommand());
      }
      else {
        commandPanel.setCommandText("OUC", archiveFileCommand.generateFreeformCommand());
      }
    }
    else {
      // The default path ignores the file-name field and rebuilds the name from the project name,
      // falling back to acrSAVE.sav when the name is null.
      String saveFileName = Main.getProjectName() != null ? Main.getProjectName() + ".sav"
                                                          : "acrSAVE.sav";
      if (appendCommandToEnd.isSelected()) {
        commandPanel.setCommandText("APP", "SAVE '" + saveFileName + "'");
      }
      else {
        commandPanel.setCommandText("OUC", "SAVE '" + saveFileName + "'");
      }
    }

    setVisible(false);
  }

  /**
   * Only hides the dialog, so the controls keep their values if the same dialog is shown again.
   */
  private void acrShell_SolutionFileOptionDialog_cancelButtonActionPerformed(ActionEvent e) {
    setVisible(false);
  }

  /**
   * Title-bar close: hides the dialog and then disposes it, releasing the window's native
   * resources.
   */
  private void closeDialog(WindowEvent e) {
    setVisible(false);
    dispose();
  }

  public static void main(String args[]) {
    new acrDialog(new JFrame(), true).show();
  }

  /**
   * Maps the selected format radio to its keyword. It returns an empty string if neither radio is
   * selected, which the initial selection of the formatted radio normally rules out.
   */
  private String getArchiveFormat() {
    String archiveFormat = new String("");

    if (radioFormattedFileType.isSelected()) {
      archiveFormat = "FORMatted";
    }
    else if (radioUnformattedFileType.isSelected()) {
      archiveFormat = "UNFOrmatted";
    }

    return archiveFormat;
  }

  /**
   * Validates and encodes the chosen print frequency. It returns an empty string for At the End
   * Only, the trimmed step count for Number Of Steps (" 25 " gives "25"), and TIME plus the
   * interval for Time Interval ("10" gives "TIME 10"). It returns null after showing a message
   * when the selected field is empty, not an int, or not positive.
   */
  private String getArchivePrintFrequency() {
    String archivePrintFrequency = new String("");

    if (radioArchiveFileNumberOfSteps.isSelected()) {
      archivePrintFrequency = textArchiveFileNumberOfSteps.getText().trim();

      if (archivePrintFrequency.length() == 0) {
        showErrorMessage("Specify Number Of Steps");
        return null;
      }
      else {
        try {
          // Parsed only to validate; the string returned is the trimmed text. Input such as 2.5,
          // abc or a value outside the int range throws and lands in the catch.
          Integer i = new Integer(Integer.parseInt(textArchiveFileNumberOfSteps.getText().trim()));

          // For zero or a negative value, this message box uses the default plain message type,
          // and the focus and select-all calls put the user on the rejected text.
          if (i.intValue() <= 0) {
            JOptionPane.showMessageDialog(this, "Number of steps can't be zero or -ve ");
            textArchiveFileNumberOfSteps.requestFocus();
            textArchiveFileNumberOfSteps.selectAll();
            return null;
          }
        }
        catch (Exception e) {
          showErrorMessage("Only Integer Values are Allowed for Number Of Steps");
          return null;
        }
      }
    }

    // Checked separately from the steps block, but the shared button group means at most one of
    // the two blocks applies.
    if (radioArchiveFileTimeInterval.isSelected()) {
      String data = textArchiveFiletimeInterval.getText().trim();

      if (data.length() == 0) {
        showErrorMessage("Specify Time Interval ");
        return null;
      }
      else {
        try {
          Integer i = new Integer(Integer.parseInt(textArchiveFiletimeInterval.getText().trim()));

          if (i.intValue() > 0) {
            // The prefix is joined to the trimmed text, not to the parsed value, so leading zeros
            // pass through; for example, 010 gives TIME 010.
            archivePrintFrequency = "TIME " + data;
          }
          else {
            JOptionPane.showMessageDialog(this, "Time Interval can't be zero or -ve ");
            textArchiveFiletimeInterval.requestFocus();
            textArchiveFiletimeInterval.selectAll();
            return null;
          }
        }
        catch (Exception e) {
          showErrorMessage("Only +ve Integer Values are Allowed For Time Interval");
          return null;
        }
      }
    }

    return archivePrintFrequency;
  }

  /**
   * Joins the selected names in list order, each trimmed and followed by one space: selecting U
   * and V gives "U V ", and no selection gives an empty string.
   */
  private String getVariableList() {
    String variableList = new String("");
    Object[] selectedVariables = solutionJList.getSelectedValues();

    for (int i = 0; i < selectedVariables.length; i++) {
      variableList += (selectedVariables[i].toString().trim() + " ");
    }

    return variableList;
  }
}
