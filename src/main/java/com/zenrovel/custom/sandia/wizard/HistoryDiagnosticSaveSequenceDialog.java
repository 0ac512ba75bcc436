/*
 * Second step of a setup wizard: collects salt-block insolubility settings and an optional
 * periodic save interval, and appends the resulting command text to the shell's command file. The
 * radio buttons and the check box switch the matching inputs on or off as the user clicks. Next
 * runs getData to check the form and copy it into the shared SandiaDataSet, then setCommands to
 * append command text, and only then opens the inlet-rates step and disposes this dialog. A
 * rejected field stops that sequence, so the dialog stays open until every checked field is valid.
 */
package com.zenrovel.custom.sandia.wizard;

import com.zenrovel.acrShell.CommandPanel;
import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.custom.sandia.gui.DiagnosticsDialog;
import com.zenrovel.custom.sandia.gui.SandiaHistoryDialog;
import com.zenrovel.custom.sandia.gui.TimeHistoryDialog;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Works on the SandiaDataSet passed in by the previous step. Its fields are written directly on
 * that object, so the next dialog gets the same instance with this step's values added.
 */
public class HistoryDiagnosticSaveSequenceDialog extends acrDialog {
  private acrShell shell;
  private ShellBean _bean;
  private VisualizerBean _vbean;
  /**
   * Each helper dialog is created on first use by its button handler and then reused, so its state
   * persists across openings. setCommands reads from the history dialog only if it was opened at
   * least once.
   */
  private DiagnosticsDialog _diagnosticDialog;
  private TimeHistoryDialog _timeHistoryDialog;
  private DefaultCommandsDialog _defaultCommandsDialog;
  private SandiaHistoryDialog _sandiaHistoryDialog;

  /**
   * Factor used by getSequenceCommand to turn the interval typed in days into seconds.
   */
  public double _numberOfSecondsInOneDay = 86400.0;
  /**
   * Replaced by the constructor's argument, so the freshly built instance is only used if code
   * reads the field before construction ends.
   */
  public SandiaDataSet _sandiaDataSet = new SandiaDataSet();

  public SandiaDataSet getSandiaDataSet() {
return _sandiaDataSet;
}

/**
 * Stores the shell, beans and data set before initComponents, because the button handlers built
 * there use these fields.
 */
public HistoryDiagnosticSaveSequenceDialog(Frame owner,boolean modal, acrShell tmpshell,
                                           ShellBean ShellBean,VisualizerBean VisualizerBean,SandiaDataSet values) {
    super(owner, modal);
    shell = tmpshell;
    _bean = ShellBean;
    _vbean = VisualizerBean;
    _sandiaDataSet = values;
    initComponents();  // put all GUI stuff here
  }

  private void initComponents() {
    buttonGroup1 = new ButtonGroup();
    buttonGroup2 = new ButtonGroup();
    jPanel1 = new JPanel();
    jButtonHistory = new JButton();
    jButtonDiagnostics = new JButton();
    jLabelSequenceDays = new JLabel();
    jTextFieldSaveSequence = new JTextField();
    jCheckBoxSaveSequence = new JCheckBox();
    jLabel1 = new JLabel();
    jPanel3 = new JPanel();
    jLabelInsoluble = new JLabel();
    jTextFieldInsolubleContent = new JTextField();
    jRadioButtonInclude = new JRadioButton();
    jRadioButtonIncl = new JRadioButton();
    jRadioButtonAll = new JRadioButton();
    jRadioButtonNone = new JRadioButton();
    jRadioButtonIgnore = new JRadioButton();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jLabelGrow = new JLabel();
    jTextFieldGrow = new JTextField();
    jRadioButtonDefault = new JRadioButton();
    jPanel2 = new JPanel();
    jButtonNext = new JButton();

    setTitle("Step 2 of Sandia Input File Setup Wizard");
    // Closing the window goes through closeDialog, which hides and disposes without validating or
    // writing anything to the data set.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeDialog(e);
      }
    });
    jPanel1.setLayout(new GridBagLayout());
    jPanel1.setBorder(new TitledBorder(new EtchedBorder()));
    jPanel1.setPreferredSize(new Dimension(600, 500));
    jButtonHistory.setText("History");
    jButtonHistory.setName("jButtonHistory");
    // Created disabled, and none of this class's handlers change that, so its action runs only if
    // the button is enabled from outside.
    jButtonHistory.setEnabled(false);
    jButtonHistory.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonHistoryActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
    jPanel1.add(jButtonHistory, gridBagConstraints1);

    jButtonDiagnostics.setText("Diagnostics");
    jButtonDiagnostics.setName("jButtonDiagnostics");
    jButtonDiagnostics.setEnabled(false);
    jButtonDiagnostics.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonDiagnosticsActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 2;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
    jPanel1.add(jButtonDiagnostics, gridBagConstraints2);

    jLabelSequenceDays.setText("days");
    jLabelSequenceDays.setHorizontalAlignment(SwingConstants.LEFT);
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 3;
    gridBagConstraints3.gridy = 3;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new Insets(3, 3, 3, 3);
    jPanel1.add(jLabelSequenceDays, gridBagConstraints3);

    // Starts read-only with a one-day interval. jCheckBoxSaveSequenceActionPerformed makes it
    // editable only while the check box is selected.
    jTextFieldSaveSequence.setEditable(false);
    jTextFieldSaveSequence.setText("1");
    jTextFieldSaveSequence.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldSaveSequence.setPreferredSize(new Dimension(50, 21));
    jTextFieldSaveSequence.setName("jTextFieldSaveSequence");
    jTextFieldSaveSequence.setMinimumSize(new Dimension(40, 21));

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 2;
    gridBagConstraints4.gridy = 3;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jTextFieldSaveSequence, gridBagConstraints4);

    jCheckBoxSaveSequence.setForeground(new Color(102, 102, 153));
    jCheckBoxSaveSequence.setText("Save Sequence");
    jCheckBoxSaveSequence.setName("jCheckBoxSaveSequence");

    jCheckBoxSaveSequence.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxSaveSequenceActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 3;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jCheckBoxSaveSequence, gridBagConstraints5);

    jLabel1.setText("Save once every");
    jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 1;
    gridBagConstraints6.gridy = 3;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jLabel1, gridBagConstraints6);

    // Inner grid rows, top to bottom: two instruction lines (rows 0–1), Ignore (3), Include (4),
    // the insolubility label and value (5), the four modifier choices (6–9, indented by a 20-pixel
    // left inset), and the growth limit (10).
    jPanel3.setLayout(new GridBagLayout());
    jPanel3.setBorder(new TitledBorder(new EtchedBorder(), "Salt Block Insolubility"));
    jPanel3.setPreferredSize(new Dimension(520, 370));
    jLabelInsoluble.setText("      Insolubility (must be > 0.0 and <= 1.0)");
    jLabelInsoluble.setEnabled(false);
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 5;
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
    jPanel3.add(jLabelInsoluble, gridBagConstraints7);

    // The default 0.08 lies inside the (0, 1] range that getData enforces, so Include followed by
    // Next passes without editing.
    jTextFieldInsolubleContent.setEditable(false);
    jTextFieldInsolubleContent.setText("0.08");
    jTextFieldInsolubleContent.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldInsolubleContent.setPreferredSize(new Dimension(40, 21));
    jTextFieldInsolubleContent.setName("jTextFieldInsolubleContent");
    jTextFieldInsolubleContent.setMinimumSize(new Dimension(40, 21));
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.gridy = 5;
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
    jPanel3.add(jTextFieldInsolubleContent, gridBagConstraints8);

    jRadioButtonInclude.setText("Include");
    // buttonGroup1 holds only Include and Ignore, so exactly one of them is selected. getData
    // branches on Include alone.
    buttonGroup1.add(jRadioButtonInclude);
    jRadioButtonInclude.setName("jRadioButtonInclude");

    jRadioButtonInclude.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonIncludeActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 4;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
    jPanel3.add(jRadioButtonInclude, gridBagConstraints9);

    jRadioButtonIncl.setText("INCL.");
    // buttonGroup2 holds the INCL., ALL, None and Default choices. They stay disabled until
    // Include is picked, and getData maps them to modifiers 0–3.
    buttonGroup2.add(jRadioButtonIncl);
    jRadioButtonIncl.setName("jRadioButtonIncl");
    jRadioButtonIncl.setEnabled(false);
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 6;
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    gridBagConstraints10.insets = new Insets(5, 20, 5, 5);
    jPanel3.add(jRadioButtonIncl, gridBagConstraints10);

    jRadioButtonAll.setText("ALL");
    buttonGroup2.add(jRadioButtonAll);
    jRadioButtonAll.setName("jRadioButtonAll");
    jRadioButtonAll.setEnabled(false);
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 0;
    gridBagConstraints11.gridy = 7;
    gridBagConstraints11.fill = GridBagConstraints.BOTH;
    gridBagConstraints11.insets = new Insets(5, 20, 5, 5);
    jPanel3.add(jRadioButtonAll, gridBagConstraints11);

    jRadioButtonNone.setText("None");
    buttonGroup2.add(jRadioButtonNone);
    jRadioButtonNone.setName("jRadioButtonNone");
    jRadioButtonNone.setEnabled(false);
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 8;
    gridBagConstraints12.fill = GridBagConstraints.BOTH;
    gridBagConstraints12.insets = new Insets(5, 20, 5, 5);
    jPanel3.add(jRadioButtonNone, gridBagConstraints12);

    // Selected at start so the form opens in the state jRadioButtonIgnoreActionPerformed produces,
    // matching the disabled and read-only settings of the controls below.
    jRadioButtonIgnore.setSelected(true);
    jRadioButtonIgnore.setText("Ignore");
    buttonGroup1.add(jRadioButtonIgnore);
    jRadioButtonIgnore.setName("jRadioButtonIgnore");

    jRadioButtonIgnore.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonIgnoreActionPerformed(e);
      }
    });

    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 0;
    gridBagConstraints13.gridy = 3;
    gridBagConstraints13.fill = GridBagConstraints.BOTH;
    gridBagConstraints13.insets = new Insets(5, 5, 5, 5);
    jPanel3.add(jRadioButtonIgnore, gridBagConstraints13);

    jLabel3.setText("If SALT block above the cavern floor is insoluble, choose Include,");
    jLabel3.setToolTipText("");
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 0;
    gridBagConstraints14.gridwidth = 2;
    gridBagConstraints14.fill = GridBagConstraints.BOTH;
    gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
    jPanel3.add(jLabel3, gridBagConstraints14);

    jLabel4.setText("specify insolubility and choose one of INCL, ALL, NONE or Default");
    jLabel4.setToolTipText("");
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 0;
    gridBagConstraints15.gridy = 1;
    gridBagConstraints15.gridwidth = 2;
    gridBagConstraints15.fill = GridBagConstraints.BOTH;
    gridBagConstraints15.insets = new Insets(5, 5, 5, 5);
    jPanel3.add(jLabel4, gridBagConstraints15);

    jLabelGrow.setText("Max. size of salt block below floor (default is 5 times initial size)");
    jLabelGrow.setEnabled(false);
    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 0;
    gridBagConstraints16.gridy = 10;
    gridBagConstraints16.gridwidth = 2;
    gridBagConstraints16.fill = GridBagConstraints.BOTH;
    gridBagConstraints16.insets = new Insets(5, 20, 5, 5);
    jPanel3.add(jLabelGrow, gridBagConstraints16);

    jTextFieldGrow.setEditable(false);
    jTextFieldGrow.setText("5");
    jTextFieldGrow.setHorizontalAlignment(SwingConstants.RIGHT);
    jTextFieldGrow.setPreferredSize(new Dimension(40, 21));
    jTextFieldGrow.setName("jTextFieldGrow");
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 2;
    gridBagConstraints17.gridy = 10;
    gridBagConstraints17.fill = GridBagConstraints.BOTH;
    gridBagConstraints17.insets = new Insets(5, 5, 5, 5);
    jPanel3.add(jTextFieldGrow, gridBagConstraints17);

    // Pre-selected, so with Include chosen and no other option clicked, getData stores modifier 3.
    jRadioButtonDefault.setSelected(true);
    jRadioButtonDefault.setText("Default");
    buttonGroup2.add(jRadioButtonDefault);
    jRadioButtonDefault.setName("jRadioButtonDefault");
    jRadioButtonDefault.setEnabled(false);
    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 9;
    gridBagConstraints18.fill = GridBagConstraints.BOTH;
    gridBagConstraints18.insets = new Insets(5, 20, 5, 5);
    jPanel3.add(jRadioButtonDefault, gridBagConstraints18);

    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    // Spans four grid columns of the outer panel, covering the button, label, field and "days"
    // columns of the save-sequence row.
    gridBagConstraints19.gridwidth = 4;
    gridBagConstraints19.fill = GridBagConstraints.BOTH;
    gridBagConstraints19.insets = new Insets(4, 4, 4, 4);
    jPanel1.add(jPanel3, gridBagConstraints19);

    getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
    jPanel2.setBorder(new TitledBorder(new EtchedBorder()));
    jButtonNext.setText("Next");
    jButtonNext.setName("jButtonNext");

    jButtonNext.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonNextActionPerformed(e);
      }
    });

    jPanel2.add(jButtonNext);

    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    // pack fixes the size first so the centring uses the real dialog size. For example, a
    // 1920×1080 screen and a 640×560 dialog give a location of (640, 260).
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = this.getSize();
    setLocation((screenSize.width - dialogSize.width) / 2,(screenSize.height - dialogSize.height) / 2);
  }

  private ButtonGroup buttonGroup1;
  private ButtonGroup buttonGroup2;
  private JButton jButtonDiagnostics;
  private JButton jButtonHistory;
  private JButton jButtonNext;
  private JCheckBox jCheckBoxSaveSequence;
  private JLabel jLabel1;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabelGrow;
  private JLabel jLabelInsoluble;
  private JLabel jLabelSequenceDays;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JRadioButton jRadioButtonAll;
  private JRadioButton jRadioButtonDefault;
  private JRadioButton jRadioButtonIgnore;
  private JRadioButton jRadioButtonIncl;
  private JRadioButton jRadioButtonInclude;
  private JRadioButton jRadioButtonNone;
  private JTextField jTextFieldGrow;
  private JTextField jTextFieldInsolubleContent;
  private JTextField jTextFieldSaveSequence;

  /**
   * Only enables the dependent controls. Any text already typed in the fields is kept, and getData
   * validates it on Next.
   */
  private void jRadioButtonIncludeActionPerformed(ActionEvent event) {
    jTextFieldInsolubleContent.setEditable(true);
    jRadioButtonAll.setEnabled(true);
    jRadioButtonIncl.setEnabled(true);
    jRadioButtonNone.setEnabled(true);
    jRadioButtonDefault.setEnabled(true);
    jTextFieldGrow.setEditable(true);
    jLabelGrow.setEnabled(true);
    jLabelInsoluble.setEnabled(true);
  }

  /**
   * Disables the dependent controls without clearing them. getData skips those fields when Include
   * is not selected, so their contents are neither checked nor stored.
   */
  private void jRadioButtonIgnoreActionPerformed(ActionEvent event) {
    jTextFieldInsolubleContent.setEditable(false);
    jRadioButtonAll.setEnabled(false);
    jRadioButtonIncl.setEnabled(false);
    jRadioButtonNone.setEnabled(false);
    jRadioButtonDefault.setEnabled(false);
    jTextFieldGrow.setEditable(false);
    jLabelGrow.setEnabled(false);
    jLabelInsoluble.setEnabled(false);
  }

  /**
   * The order matters: the form must pass validation before command text is built, because
   * getSequenceCommand parses the interval without catching errors. Disposal happens only after
   * the next step has been asked to show.
   */
  private void jButtonNextActionPerformed(ActionEvent event) {
    if (getData()) {
      setCommands();
      shell.showInletRatesDialog(_sandiaDataSet);
      this.dispose();
    }
  }

  /**
   * Copies the form into the data set and returns false on the first invalid field, after clearing
   * that field and focusing it. With Ignore selected it only records _insoluble = false and checks
   * the save sequence interval, leaving the other insolubility fields in the data set as they were.
   */
  public boolean getData() {
    // Written before any check, so a later rejection still leaves this flag updated in the data
    // set, while fields checked after the failing one keep their previous values.
    _sandiaDataSet._insoluble = jRadioButtonInclude.isSelected();
    System.out.println("Insouble : " +jRadioButtonInclude.isSelected() );
    if (_sandiaDataSet._insoluble) {
      double DefaultValue = 0.0;
      double value = DefaultValue;
      try {
        // Surrounding spaces are trimmed before parsing. Text such as "abc" or an empty field
        // throws, which clears the field and returns false instead of using DefaultValue.
        value = Double.parseDouble(jTextFieldInsolubleContent.getText().trim());
      } catch (NumberFormatException nfe) {
        JOptionPane.showMessageDialog(null," Specify numerical value for insolubility content ",
                                      " Invalid insolubility content ",  JOptionPane.ERROR_MESSAGE);
        jTextFieldInsolubleContent.setText("");
        jTextFieldInsolubleContent.requestFocus();
        return false;
      }
      // Accepts the half-open range (0, 1]: 0.0 and 1.5 are rejected, while 1.0 and the default
      // 0.08 are stored.
      if (value <= 0.0 || value > 1.0) {
        JOptionPane.showMessageDialog(null," Specify insolubility content between 0.0 and 1.0",
                                      " Invalid insolubility content ",  JOptionPane.ERROR_MESSAGE);
        jTextFieldInsolubleContent.setText("");
        jTextFieldInsolubleContent.requestFocus();
        return false;
      }
      _sandiaDataSet._insolubilityContent = value;
      // The modifier codes follow the order of the buttons: INCL. gives 0, ALL gives 1, None gives
      // 2, and anything else (the Default button) gives 3.
      if (jRadioButtonIncl.isSelected()) {
        _sandiaDataSet._insolubleModifier = 0;
      } else if (jRadioButtonAll.isSelected()) {
        _sandiaDataSet._insolubleModifier = 1;
      } else if (jRadioButtonNone.isSelected()) {
        _sandiaDataSet._insolubleModifier = 2;
      } else {
        _sandiaDataSet._insolubleModifier = 3;
      }

      double DefaultGrowth = 5.0;
      double growth = DefaultGrowth;
      try {
        growth = Double.parseDouble(jTextFieldGrow.getText().trim());
      } catch (NumberFormatException nfe) {
        JOptionPane.showMessageDialog(null," Specify numerical value for max. growth size ",
                                      " Invalid growth value ",
                                      JOptionPane.ERROR_MESSAGE);
        jTextFieldGrow.setText("");
        jTextFieldGrow.requestFocus();
        return false;
      }
      // Values below 1.0 are rejected and 1.0 itself passes. For example, 0.5 clears the field,
      // while the default 5 is stored as 5.0.
      if (growth < 1.0) {
        JOptionPane.showMessageDialog(null," Specify value for max. growth size > 1",
                                      " Invalid growth value ",
                                      JOptionPane.ERROR_MESSAGE);
        jTextFieldGrow.setText("");
        jTextFieldGrow.requestFocus();
        return false;
      }
      _sandiaDataSet._insolubleBlockGrowthSize = growth;
    }
    // Checked whether or not Include is selected. With the box unselected, the interval text is
    // not looked at.
    if (jCheckBoxSaveSequence.isSelected()) {
      double days = 0.0;
      try {
        days = Double.parseDouble(jTextFieldSaveSequence.getText().trim());
      } catch (NumberFormatException nfe) {
        // Unparsable text becomes 0.0 so it fails the positive-value test below and produces the
        // same error message.
        days = 0.0;
      }
      // The negated comparison rejects 0, negative numbers and also NaN, since any comparison with
      // NaN is false.
      if (!(days > 0.0)) {
        JOptionPane.showMessageDialog(null," Specify numerical value > 0 for save sequence interval ",
                                      " Invalid save sequence interval ",
                                      JOptionPane.ERROR_MESSAGE);
        jTextFieldSaveSequence.setText("");
        jTextFieldSaveSequence.requestFocus();
        return false;
      }
    }
    return true;
  }

  /**
   * The only place in this class that writes _saveSequenceFlag. getData reads the check box
   * directly and does not write the flag.
   */
  private void jCheckBoxSaveSequenceActionPerformed(ActionEvent event) {
    jTextFieldSaveSequence.setEditable(jCheckBoxSaveSequence.isSelected());
    _sandiaDataSet._saveSequenceFlag = jCheckBoxSaveSequence.isSelected();
  }

  private void jButtonDiagnosticsActionPerformed(ActionEvent event) {
     // Built once on the first click and shown again on later clicks, so its settings survive
     // between openings.
     if (null == _diagnosticDialog) {
      _diagnosticDialog = new DiagnosticsDialog(shell,_bean,_vbean,false);
    }
    _diagnosticDialog.show();
  }

  private void jButtonHistoryActionPerformed(ActionEvent event) {
    if (null == _sandiaHistoryDialog) {
      _sandiaHistoryDialog = new SandiaHistoryDialog(shell,_bean,_vbean,false);
    }
    _sandiaHistoryDialog.show();
  }

  /**
   * Appends to the command panel's current contents rather than replacing them, so each call adds
   * the text again. The save-sequence line comes first, then history commands if the history
   * dialog was ever created.
   */
  public void setCommands() {
    CommandPanel cmdPanel = _bean.getCommandPanel();
    String cmds = cmdPanel.getCommandsFileContents();
    // The leading empty string makes the concatenation start from a String even before the
    // optional history text is added.
    String addToCmds = "" + getSequenceCommand();
    if (null != _sandiaHistoryDialog) {
      addToCmds += _sandiaHistoryDialog.getSandiaHistoryCommand();
    }
    cmdPanel.setCommandsFileContents(cmds + addToCmds);
  }

  /**
   * Returns an empty string when saving is off, so setCommands appends nothing for it. When saving
   * is on, it parses the field without a try block, so it relies on getData having rejected
   * non-numeric text first.
   */
  public String getSequenceCommand() {
    String retVal = "";
    if (!jCheckBoxSaveSequence.isSelected()) {
      return retVal;
    }

  Main.getProjectName().trim();
  double days = Double.parseDouble(jTextFieldSaveSequence.getText().trim());

  // For example, the default interval of 1 day gives 86400.0 seconds, and 0.5 days gives 43200.0.
  double seconds = days * _numberOfSecondsInOneDay ;

  // With the default interval this yields "SAVE U V P SALT S RHO MU FC MTYP SEQUence TIME 86400.0"
  // followed by a newline.
  retVal = "SAVE U V P SALT S RHO MU FC MTYP SEQUence TIME "+seconds+"\n";
  // In 3D mode the 2D line is replaced by one that also lists W. The time part is built the same
  // way.
  if (Main.is3D()) retVal = "SAVE U V W P SALT S RHO MU FC MTYP SEQUence TIME "+seconds+"\n";

    return retVal;
  }

  //Close the dialog
  private void closeDialog(WindowEvent event) {
    setVisible(false);
    dispose();
  }
}
