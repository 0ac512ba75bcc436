/*
 * Collects Arrhenius reaction rate constants for one chosen variable and passes them to the shell
 * as a single command string. The constructor builds the Swing form in initComponents, makes Apply
 * the default button and hands the help button to the inherited help setup. Apply validates the
 * combo box choice and all five number fields, then writes one "NOF" command and hides the dialog.
 * Cancel only hides the dialog, so typed values survive to the next showing, while closing the
 * window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ArrheniusDialog extends acrDialog {

  /**
   * Index 0 is a placeholder and not a real choice; the Apply handler looks up the chosen entry in
   * this same array by combo box index, so the combo box must always be built from this exact list
   * in this order.
   */
  private final String VARS_LIST[] = {"Select ...", "FU", "CH", "CO", "H2"};

  /**
   * Creates new form ArrheniusDialog
   */
  public ArrheniusDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean isModal) {
    // The components must exist before the default button and help button can be wired, so
    // initComponents runs before any of the later steps.
    super(shell, bean, vBean, isModal);
    initComponents();
    // Pressing Enter anywhere in the dialog fires the Apply handler, which does the same checks as
    // a click.
    getRootPane().setDefaultButton(acrShell_arrheniusDialog_applyButton);
    packSpecial();
    // The help button gets no listener in initComponents; it is assigned to the inherited
    // _helpButton field before initHelp("ZARRH") runs.
    _helpButton = acrShell_arrheniusDialog_helpButton;
    initHelp("ZARRH");
  }

  private void initComponents() {
    CentrePanel = new JPanel();
    jPanel1 = new JPanel();
    jPanel2 = new JPanel();
    jLabel1 = new JLabel();
    // The combo box starts on index 0, the "Select ..." placeholder, so Apply is refused until the
    // user picks a variable.
    varsComboBox = new JComboBox(VARS_LIST);
    jPanel4 = new JPanel();
    jLabel2 = new JLabel();
    n1TF = new JTextField();
    jLabel3 = new JLabel();
    n2TF = new JTextField();
    jLabel4 = new JLabel();
    n3TF = new JTextField();
    jLabel5 = new JLabel();
    n4TF = new JTextField();
    jLabel6 = new JLabel();
    n5TF = new JTextField();
    ButtonPanel = new JPanel();
    jPanel3 = new JPanel();
    acrShell_arrheniusDialog_applyButton = new JButton();
    acrShell_arrheniusDialog_cancelButton = new JButton();
    acrShell_arrheniusDialog_helpButton = new JButton();

    setTitle("Arrhenius Reaction Rate Constants");
    // The window close box hides and disposes the dialog, unlike Cancel, which only hides it.
    addWindowListener(new java.awt.event.WindowAdapter() {

      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    CentrePanel.setLayout(new BorderLayout());

    CentrePanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    jPanel1.setLayout(new GridBagLayout());

    jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " Enter Arrhenius Reaction Constants ", TitledBorder.LEFT, TitledBorder.TOP));
    jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

    jLabel1.setText("Specify Arrhenius Reaction Rate Constants For: ");
    jPanel2.add(jLabel1);

    varsComboBox.setName("varsComboBox");
    jPanel2.add(varsComboBox);

    // With default grid positions, jPanel2 (label plus combo box) takes row 0 of jPanel1, and
    // jPanel4 is placed below it in row 1.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    jPanel1.add(jPanel2, gridBagConstraints1);

    jPanel4.setLayout(new GridBagLayout());

    jLabel2.setText("N1 = ");
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    // Each label has a left inset of 10 against 3 for its field, which opens a visible gap between
    // one label and field pair and the next.
    gridBagConstraints2.insets = new Insets(3, 10, 3, 3);
    jPanel4.add(jLabel2, gridBagConstraints2);

    n1TF.setColumns(8);
    n1TF.setName("n1TF");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.insets = new Insets(3, 3, 3, 3);
    jPanel4.add(n1TF, gridBagConstraints3);

    jLabel3.setText("N2 = ");
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.insets = new Insets(3, 10, 3, 3);
    jPanel4.add(jLabel3, gridBagConstraints4);

    n2TF.setColumns(8);
    n2TF.setName("n2TF");
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.insets = new Insets(3, 3, 3, 3);
    jPanel4.add(n2TF, gridBagConstraints5);

    jLabel4.setText("N3 = ");
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    // N1 and N2 use relative placement and fill columns 0 to 3 of row 0; from N3 on, explicit
    // gridx and gridy put N3, N4 and N5 with their fields in columns 0 to 5 of row 1.
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 1;
    gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.insets = new Insets(3, 10, 3, 3);
    jPanel4.add(jLabel4, gridBagConstraints6);

    n3TF.setColumns(8);
    n3TF.setName("n3TF");
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 1;
    gridBagConstraints7.gridy = 1;
    gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints7.insets = new Insets(3, 3, 3, 3);
    jPanel4.add(n3TF, gridBagConstraints7);

    jLabel5.setText("N4 = ");
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 2;
    gridBagConstraints8.gridy = 1;
    gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.insets = new Insets(3, 10, 3, 3);
    jPanel4.add(jLabel5, gridBagConstraints8);

    n4TF.setColumns(8);
    n4TF.setName("n4TF");
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 3;
    gridBagConstraints9.gridy = 1;
    gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints9.insets = new Insets(3, 3, 3, 3);
    jPanel4.add(n4TF, gridBagConstraints9);

    jLabel6.setText("N5 = ");
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 4;
    gridBagConstraints10.gridy = 1;
    gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints10.insets = new Insets(3, 10, 3, 3);
    jPanel4.add(jLabel6, gridBagConstraints10);

    n5TF.setColumns(8);
    n5TF.setName("n5TF");
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 5;
    gridBagConstraints11.gridy = 1;
    gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints11.insets = new Insets(3, 3, 3, 3);
    jPanel4.add(n5TF, gridBagConstraints11);

    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 1;
    gridBagConstraints12.fill = GridBagConstraints.BOTH;
    jPanel1.add(jPanel4, gridBagConstraints12);

    CentrePanel.add(jPanel1, BorderLayout.CENTER);

    ButtonPanel.setLayout(new BorderLayout());

    acrShell_arrheniusDialog_applyButton.setText("Apply");
    acrShell_arrheniusDialog_applyButton.setName("acrShell_arrheniusDialog_applyButton");
    acrShell_arrheniusDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_arrheniusDialog_applyButtonActionPerformed(evt);
      }
    });
    jPanel3.add(acrShell_arrheniusDialog_applyButton);

    acrShell_arrheniusDialog_cancelButton.setText("Cancel");
    acrShell_arrheniusDialog_cancelButton.setName("acrShell_arrheniusDialog_cancelButton");
    acrShell_arrheniusDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_arrheniusDialog_cancelButtonActionPerformed(evt);
      }
    });
    jPanel3.add(acrShell_arrheniusDialog_cancelButton);

    // No action listener is attached here; the button is used only through the _helpButton
    // hand-off in the constructor.
    acrShell_arrheniusDialog_helpButton.setText("Help");
    acrShell_arrheniusDialog_helpButton.setName("acrShell_arrheniusDialog_helpButton");
    jPanel3.add(acrShell_arrheniusDialog_helpButton);

    ButtonPanel.add(jPanel3, BorderLayout.EAST);

    CentrePanel.add(ButtonPanel, BorderLayout.SOUTH);

    getContentPane().add(CentrePanel, BorderLayout.CENTER);

    pack();
  }

  private void acrShell_arrheniusDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {

    // Only the placeholder "Select ..." starts with "Sele", so this test rejects exactly index 0;
    // on rejection an error is shown and the dialog stays open for correction.
    String var = VARS_LIST[varsComboBox.getSelectedIndex()];
    if (var.startsWith("Sele")) {
      _shell.showErrorMessage("A Valid variable must be selected");
      return;
    }
    double n1;
    double n2;
    double n3;
    double n4;
    double n5;

    // Every field must parse as a double; an empty field or text such as "abc" throws
    // NumberFormatException, shows one error for all fields and leaves the dialog open with
    // nothing sent.
    try {
      n1 = Double.parseDouble(n1TF.getText());
      n2 = Double.parseDouble(n2TF.getText());
      n3 = Double.parseDouble(n3TF.getText());
      n4 = Double.parseDouble(n4TF.getText());
      n5 = Double.parseDouble(n5TF.getText());
    } catch (NumberFormatException nfe) {
      _shell.showErrorMessage("A Valid Real Number must be entered in all areas");
      return;
    }
    // The values are joined with single spaces in N1 to N5 order using Java's double-to-string
    // form, so for CO with fields 1, 2.5, 0, 3 and 4 the text becomes "ARRHenius constants for CO
    // 1.0 2.5 0.0 3.0 4.0".
    _shell.writeCommand("NOF", "ARRHenius constants for " + var + " " + n1 + " " + n2 + " " + n3 + " " + n4 + " " + n5);
    setVisible(false);
  }

  /**
   * The dialog is only hidden and not disposed, so the combo box choice and field text are kept if
   * it is shown again.
   */
  private void acrShell_arrheniusDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
    setVisible(false);
  }

  /**
   * Runs on the window close box; dispose releases the native window resources as well as hiding
   * it.
   */
  private void closeDialog(WindowEvent evt) {
    setVisible(false);
    dispose();
  }
  // Variables declaration
  private javax.swing.JPanel CentrePanel;
  private javax.swing.JPanel ButtonPanel;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JTextField n1TF;
  private javax.swing.JTextField n2TF;
  private javax.swing.JTextField n3TF;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JTextField n4TF;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JTextField n5TF;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JButton acrShell_arrheniusDialog_applyButton;
  private javax.swing.JButton acrShell_arrheniusDialog_helpButton;
  private javax.swing.JComboBox varsComboBox;
  private javax.swing.JButton acrShell_arrheniusDialog_cancelButton;
  // End of variables declaration
}
