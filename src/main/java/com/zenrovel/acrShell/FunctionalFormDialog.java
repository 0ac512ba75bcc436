/*
 * Modal Swing dialog that lets the user pick one of ten analytic function shapes and type its
 * numeric coefficients, then passes a keyword-plus-numbers string to the parent acrDialog.
 * initComponents builds one row panel per shape and joins the ten radio buttons in one
 * ButtonGroup; each button's ChangeListener enables only its own row, so only the chosen row is
 * editable. The row labels, radio texts and result string use whatever was last passed to
 * setLabelText, setRadioLabels and setAnalyticIndependentVariable, so those setters must run
 * before show() and Apply for their values to appear. Apply runs setAnalyticConstantValue, which
 * validates the selected row, builds constantValue, calls acr.setAnalyticValue and disposes the
 * dialog only on success. Cancel and the window close box dispose the dialog without calling the
 * parent.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Used by FunctionalForm(s) Panels to specify the analytic values. Icluded 10 Different Kinds of Panels:
 * 1. Simple Value Type: One Textfield
 * 2. Linear Value Type: Two Textfields
 * 3. Polynomial Value Type: Five Textfields
 * 4. Power Value Type: Four Textfields
 * 5. Sine function Value Type: Four Textfields
 * 6. Cosine function Value Type: Four Textfields
 * 7. Tangent function Value Type: Four Textfields
 * 8. Exponential Value Type: Four Textfields
 * 9. Logarithmic Value Type: Four Textfields
 * 10. Ratio Value Type: Six Textfields
 * The different radio buttons for the different Functional Forms are grouped together, so that the user has choice of selecting only one of them.
 *
 *
 * @see acrDialog
 */
public class FunctionalFormDialog extends acrDialog {

  /**
   * Parent dialog that receives the finished value through setAnalyticValue. The constructor also
   * reads its shell and bean objects and hands them to the superclass.
   */
  acrDialog acr = null;

  /**
   * Cosine row widgets in jPanel6, placed left to right as field1, "Cos (" label, field2, variable
   * label, field3, ") + " label, field4. CosineRButtonStateChanged enables and disables them
   * together.
   */
  private JLabel CosineLabel;

  private JLabel CosineLabel2;

  private JLabel CosineLabelVar;

  private JRadioButton CosineRButton;

  private JTextField CosineTField1;

  private JTextField CosineTField2;

  private JTextField CosineTField3;

  private JTextField CosineTField4;

  /**
   * Exponential row widgets in jPanel8, laid out as field1, "exp (" label, field2, variable label,
   * field3, ") + " label, field4.
   */
  private JLabel ExpLabel1;

  private JLabel ExpLabel2;

  private JLabel ExpLabelVar;

  private JRadioButton ExpRButton;

  private JTextField ExpTField1;

  private JTextField ExpTField2;

  private JTextField ExpTField3;

  private JTextField ExpTField4;

  /**
   * Linear row widgets in jPanel2: field1, a "+ " label, field2 and the variable label that
   * setLabelText turns into " * " plus the variable, so the row reads f1 + f2 * s.
   */
  private JLabel LinearLabel1;

  private JLabel LinearLabelVar;

  private JRadioButton LinearRButton;

  private JTextField LinearTField1;

  private JTextField LinearTField2;

  /**
   * Logarithmic row widgets in jPanel9, laid out as field1, "ln (" label, field2, variable label,
   * field3, ") + " label, field4.
   */
  private JLabel LogLabel1;

  private JLabel LogLabel2;

  private JLabel LogLabelVar;

  private JRadioButton LogRButton;

  private JTextField LogTField1;

  private JTextField LogTField2;

  private JTextField LogTField3;

  private JTextField LogTField4;

  /**
   * Polynomial row widgets in jPanel3: five coefficient fields separated by PolyLabel and four
   * variable labels, which setLabelText renders as the variable to the first through fourth power.
   */
  private JLabel PolyLabel;

  private JLabel PolyLabelVar1;

  private JLabel PolyLabelVar2;

  private JLabel PolyLabelVar3;

  private JLabel PolyLabelVar4;

  private JTextField PolyTField1;

  private JTextField PolyTField2;

  private JTextField PolyTField3;

  private JTextField PolyTField4;

  private JTextField PolyTField5;

  private JRadioButton PolynomialRButton;

  /**
   * Power row widgets in jPanel4. They are created and added out of screen order; the gridx values
   * set in initComponents decide their left-to-right position.
   */
  private JLabel PowerLabel2;

  private JLabel PowerLabel3;

  private JLabel PowerLabelVar;

  private JRadioButton PowerRButton;

  private JTextField PowerTField1;

  private JTextField PowerTField2;

  private JTextField PowerTField3;

  private JTextField PowerTField4;

  /**
   * Ratio row widgets in jPanel10, arranged as a two-line fraction with three numerator fields
   * above RatiolLineLabel and three denominator fields below it.
   */
  private JLabel RatioLabel1;

  private JLabel RatioLabel2;

  private JLabel RatioLabelVar1;

  private JLabel RatioLabelVar2;

  private JRadioButton RatioRButton;

  private JTextField RatioTField1;

  private JTextField RatioTField2;

  private JTextField RatioTField3;

  private JTextField RatioTField4;

  private JTextField RatioTField5;

  private JTextField RatioTField6;

  private JLabel RatiolLineLabel;

  /**
   * Simple row: one radio button and one field. The button starts selected, so this field is the
   * only coefficient field enabled when the dialog opens.
   */
  private JRadioButton SimpleRButton;

  private JTextField SimpleTField1;

  /**
   * Sine row widgets in jPanel5, laid out as field1, "Sin(" label, field2, variable label, field3,
   * ") + " label, field4.
   */
  private JLabel SineLabel1;

  private JLabel SineLabel2;

  private JLabel SineLabelVar;

  private JRadioButton SineRButton;

  private JTextField SineTField1;

  private JTextField SineTField2;

  private JTextField SineTField3;

  private JTextField SineTField4;

  /**
   * Tangent row widgets in jPanel7, laid out as field1, "tan (" label, field2, variable label,
   * field3, ") + " label, field4.
   */
  private JLabel TangentLabel1;

  private JLabel TangentLabel2;

  private JLabel TangentLabelVar;

  private JRadioButton TangentRButton;

  private JTextField TangentTField1;

  private JTextField TangentTField2;

  private JTextField TangentTField3;

  private JTextField TangentTField4;

  /**
   * Bottom button bar. Apply and Cancel get listeners in initComponents. Help gets no listener
   * there; the constructor passes it to the inherited help handling instead.
   */
  private JButton acrShell_FunctionalFormDialog_applyButton;

  private JButton acrShell_FunctionalFormDialog_cancelButton;

  private JButton acrShell_FunctionalFormDialog_helpButton;

  /**
   * buttonsMainPanel holds the right-aligned buttonsPanel and sits at the south edge of jPanel11.
   */
  private JPanel buttonsMainPanel;

  private JPanel buttonsPanel;

  /**
   * jPanel1 through jPanel10 each hold one function row and are stacked in
   * panelAnalyticalFunction. jPanel11 is the outer BorderLayout container, and jPanel12 is the
   * etched frame around the rows.
   */
  private JPanel jPanel1;

  private JPanel jPanel10;

  private JPanel jPanel11;

  private JPanel jPanel12;

  private JPanel jPanel2;

  private JPanel jPanel3;

  private JPanel jPanel4;

  private JPanel jPanel5;

  private JPanel jPanel6;

  private JPanel jPanel7;

  private JPanel jPanel8;

  private JPanel jPanel9;

  /**
   * GridBag container that stacks the ten row panels, one per grid row from top to bottom.
   */
  private JPanel panelAnalyticalFunction;

  /**
   * Makes the ten radio buttons mutually exclusive. Selecting one deselects the previous one,
   * which fires the previous button's listener and disables its row. This is also why the ten
   * independent if blocks in setAnalyticConstantValue have one matching branch.
   */
  private ButtonGroup AnalyticalGroup;

  /**
   * Scratch flag shared by all ten listeners. Each listener writes its own button's selection here
   * and immediately applies it to its row, so the value only means something right after a
   * listener has run.
   */
  boolean state = false;

  private String analyticDependentVariable;

  /**
   * Variable name placed after the keyword in every non-simple result string. It is read when
   * Apply is pressed, so setAnalyticIndependentVariable must have been called by then.
   */
  private String analyticIndependentVariable;

  /**
   * Last value string built. It starts empty and is overwritten only when the selected row passes
   * validation. If the parent rejects it, the old value stays here until the next Apply.
   */
  String constantValue = new String();

  private ShellBean _bean;

  //RadioButton selection attribute  
  private String panelSelected;

  /** 
   * Creates a new FunctionalFormDialog object
   */
  public FunctionalFormDialog (acrDialog acr)
   {
    // Passes the parent's shell and bean objects, plus a true flag, to the acrDialog constructor.
    super (acr._shell, acr._bean, acr._vBean, true);
    this.acr = acr;
    // Must run before setDefaultButton, because the apply button is created inside initComponents.
    // Calling it afterwards would pass a null default button.
    initComponents ();

    // Pressing Enter in any field fires Apply, which runs the same validation and parent call as
    // clicking the button.
    this.getRootPane().setDefaultButton (acrShell_FunctionalFormDialog_applyButton);
    this.packSpecial ();

    // The help button is handed to the inherited _helpButton field, then initHelp is called with
    // the key "FunctionalForm"; no help listener is set in this class.
    _helpButton = acrShell_FunctionalFormDialog_helpButton;
    initHelp ("FunctionalForm");

  }

  /**
   * Builds the whole widget tree in one pass. It creates every component first, then sets up the
   * button bar, then each of the ten rows with its own GridBagConstraints, then nests rows into
   * panelAnalyticalFunction, jPanel12, jPanel11 and the content pane before packing. A fresh
   * constraints object for each add keeps earlier settings such as fill or gridheight from
   * carrying over to later components.
   */
  private void initComponents() {
    GridBagConstraints gridBagConstraints;

    // Every component is created before any wiring, so the listener and layout code below can
    // refer to any field without meeting a null.
    AnalyticalGroup = new ButtonGroup();
    jPanel11 = new JPanel();
    buttonsMainPanel = new JPanel();
    buttonsPanel = new JPanel();
    acrShell_FunctionalFormDialog_applyButton = new JButton();
    acrShell_FunctionalFormDialog_cancelButton = new JButton();
    acrShell_FunctionalFormDialog_helpButton = new JButton();
    jPanel12 = new JPanel();
    panelAnalyticalFunction = new JPanel();
    jPanel1 = new JPanel();
    SimpleRButton = new JRadioButton();
    SimpleTField1 = new JTextField();
    jPanel2 = new JPanel();
    LinearRButton = new JRadioButton();
    LinearTField1 = new JTextField();
    LinearLabel1 = new JLabel();
    LinearTField2 = new JTextField();
    LinearLabelVar = new JLabel();
    jPanel3 = new JPanel();
    PolynomialRButton = new JRadioButton();
    PolyTField1 = new JTextField();
    PolyLabel = new JLabel();
    PolyTField2 = new JTextField();
    PolyLabelVar1 = new JLabel();
    PolyTField3 = new JTextField();
    PolyLabelVar2 = new JLabel();
    PolyTField4 = new JTextField();
    PolyLabelVar3 = new JLabel();
    PolyTField5 = new JTextField();
    PolyLabelVar4 = new JLabel();
    jPanel4 = new JPanel();
    PowerTField3 = new JTextField();
    PowerLabel2 = new JLabel();
    PowerTField2 = new JTextField();
    PowerLabelVar = new JLabel();
    PowerTField1 = new JTextField();
    PowerRButton = new JRadioButton();
    PowerTField4 = new JTextField();
    PowerLabel3 = new JLabel();
    jPanel5 = new JPanel();
    SineRButton = new JRadioButton();
    SineTField1 = new JTextField();
    SineLabel1 = new JLabel();
    SineTField2 = new JTextField();
    SineLabelVar = new JLabel();
    SineTField3 = new JTextField();
    SineLabel2 = new JLabel();
    SineTField4 = new JTextField();
    jPanel6 = new JPanel();
    CosineRButton = new JRadioButton();
    CosineTField1 = new JTextField();
    CosineLabel = new JLabel();
    CosineTField2 = new JTextField();
    CosineLabelVar = new JLabel();
    CosineTField3 = new JTextField();
    CosineLabel2 = new JLabel();
    CosineTField4 = new JTextField();
    jPanel7 = new JPanel();
    TangentRButton = new JRadioButton();
    TangentTField1 = new JTextField();
    TangentLabel1 = new JLabel();
    TangentTField2 = new JTextField();
    TangentLabelVar = new JLabel();
    TangentTField3 = new JTextField();
    TangentLabel2 = new JLabel();
    TangentTField4 = new JTextField();
    jPanel8 = new JPanel();
    ExpRButton = new JRadioButton();
    ExpTField1 = new JTextField();
    ExpLabel1 = new JLabel();
    ExpTField2 = new JTextField();
    ExpLabelVar = new JLabel();
    ExpTField3 = new JTextField();
    ExpLabel2 = new JLabel();
    ExpTField4 = new JTextField();
    jPanel9 = new JPanel();
    LogRButton = new JRadioButton();
    LogTField1 = new JTextField();
    LogLabel1 = new JLabel();
    LogTField2 = new JTextField();
    LogLabelVar = new JLabel();
    LogTField3 = new JTextField();
    LogLabel2 = new JLabel();
    LogTField4 = new JTextField();
    jPanel10 = new JPanel();
    RatioRButton = new JRadioButton();
    RatioTField1 = new JTextField();
    RatioLabel1 = new JLabel();
    RatioTField2 = new JTextField();
    RatioLabelVar1 = new JLabel();
    RatioTField3 = new JTextField();
    RatiolLineLabel = new JLabel();
    RatioTField4 = new JTextField();
    RatioLabel2 = new JLabel();
    RatioTField5 = new JTextField();
    RatioLabelVar2 = new JLabel();
    RatioTField6 = new JTextField();

    getContentPane().setLayout(new GridBagLayout());

    setTitle("Choose Functional Form ...");
    setFont(new Font("SansSerif", Font.PLAIN, 11));
    setModal(true);
    // The window close box goes to closeDialog, which hides and disposes just like Cancel, so
    // closing never sends a value to the parent.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel11.setLayout(new BorderLayout());

    buttonsMainPanel.setLayout(new BorderLayout());

    // Right-aligned flow keeps the buttons against the right edge in the order Apply, Cancel,
    // Help.
    buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    acrShell_FunctionalFormDialog_applyButton.setText("Apply");
    acrShell_FunctionalFormDialog_applyButton.setName("acrShell_FunctionalFormDialog_applyButton");
    acrShell_FunctionalFormDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_FunctionalFormDialog_applyButtonActionPerformed(evt);
      }
    });

    buttonsPanel.add(acrShell_FunctionalFormDialog_applyButton);

    acrShell_FunctionalFormDialog_cancelButton.setText("Cancel");
    acrShell_FunctionalFormDialog_cancelButton.setName("acrShell_FunctionalFormDialog_cancelButton");
    acrShell_FunctionalFormDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_FunctionalFormDialog_cancelButtonActionPerformed(evt);
      }
    });

    buttonsPanel.add(acrShell_FunctionalFormDialog_cancelButton);

    acrShell_FunctionalFormDialog_helpButton.setText("Help");
    acrShell_FunctionalFormDialog_helpButton.setName("acrShell_FunctionalFormDialog_helpButton");
    // Help is added with a name and text only; its action comes from the initHelp call in the
    // constructor.
    buttonsPanel.add(acrShell_FunctionalFormDialog_helpButton);

    // The strings "Center" and "South" are the values of the BorderLayout region constants.
    buttonsMainPanel.add(buttonsPanel, "Center");

    jPanel11.add(buttonsMainPanel, "South");

    jPanel12.setLayout(new GridBagLayout());

    jPanel12.setBorder(new EtchedBorder());
    panelAnalyticalFunction.setLayout(new GridBagLayout());

    // In Swing, disabling a container does not disable its children. Each row's fields and labels
    // are enabled or disabled directly by the radio listeners.
    panelAnalyticalFunction.setEnabled(false);
    jPanel1.setLayout(new GridBagLayout());

    // Simple is selected before its ChangeListener is attached, so this initial selection does not
    // run SimpleRButtonStateChanged. Its field keeps the default enabled state, while every other
    // row's fields are created disabled below, matching this starting choice.
    SimpleRButton.setSelected(true);
    AnalyticalGroup.add(SimpleRButton);
    SimpleRButton.setName("SimpleRButton");
    SimpleRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        SimpleRButtonStateChanged(evt);
      }
    });

    // Only the Simple radio uses fill BOTH. The other radios rely on a WEST anchor with the same
    // 3-pixel top and bottom inset.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 0, 3, 0);
    jPanel1.add(SimpleRButton, gridBagConstraints);

    // Minimum and preferred size of 20 by 20 pixels. Without a fill setting, GridBag keeps each
    // coefficient field at that width instead of stretching it.
    SimpleTField1.setMinimumSize(new Dimension(20, 20));
    SimpleTField1.setName("SimpleTField1");
    SimpleTField1.setPreferredSize(new Dimension(20, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel1.add(SimpleTField1, gridBagConstraints);

    // jPanel1 is added with the default relative gridx and gridy, which puts it in the first cell.
    // Rows 1 to 9 below set gridy explicitly to stack under it.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(4, 0, 4, 0);
    panelAnalyticalFunction.add(jPanel1, gridBagConstraints);

    jPanel2.setLayout(new GridBagLayout());

    AnalyticalGroup.add(LinearRButton);
    LinearRButton.setName("LinearRButton");
    LinearRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        LinearRButtonStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 0, 3, 0);
    jPanel2.add(LinearRButton, gridBagConstraints);

    LinearTField1.setMinimumSize(new Dimension(20, 20));
    LinearTField1.setName("LinearTField1");
    LinearTField1.setPreferredSize(new Dimension(20, 20));
    // Created disabled because Simple is the initial selection. LinearRButtonStateChanged enables
    // it once Linear is chosen.
    LinearTField1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel2.add(LinearTField1, gridBagConstraints);

    // Plus sign between the two linear fields, so the row reads field1 + field2 times the
    // variable.
    LinearLabel1.setText("+ ");
    LinearLabel1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel2.add(LinearLabel1, gridBagConstraints);

    LinearTField2.setMinimumSize(new Dimension(20, 20));
    LinearTField2.setName("LinearTField2");
    LinearTField2.setPreferredSize(new Dimension(20, 20));
    LinearTField2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel2.add(LinearTField2, gridBagConstraints);

    // Placeholder "*" until setLabelText replaces it with " * " followed by the variable name.
    LinearLabelVar.setText("*");
    LinearLabelVar.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel2.add(LinearLabelVar, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(4, 0, 4, 0);
    panelAnalyticalFunction.add(jPanel2, gridBagConstraints);

    jPanel3.setLayout(new GridBagLayout());

    AnalyticalGroup.add(PolynomialRButton);
    PolynomialRButton.setName("PolynomialRButton");
    PolynomialRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        PolynomialRButtonStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 0, 3, 0);
    jPanel3.add(PolynomialRButton, gridBagConstraints);

    PolyTField1.setMinimumSize(new Dimension(20, 20));
    PolyTField1.setName("PolyTField1");
    PolyTField1.setPreferredSize(new Dimension(20, 20));
    PolyTField1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel3.add(PolyTField1, gridBagConstraints);

    PolyLabel.setText(" + ");
    PolyLabel.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel3.add(PolyLabel, gridBagConstraints);

    PolyTField2.setMinimumSize(new Dimension(20, 20));
    PolyTField2.setName("PolyTField2");
    PolyTField2.setPreferredSize(new Dimension(20, 20));
    PolyTField2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel3.add(PolyTField2, gridBagConstraints);

    // PolyLabelVar1 to PolyLabelVar4 start as "*". setLabelText with "x" turns them into " * x +
    // ", " * x^2 + ", " * x^3 + " and " * x^4 ", so the row reads f1 + f2*x + f3*x^2 + f4*x^3 +
    // f5*x^4.
    PolyLabelVar1.setText("*");
    PolyLabelVar1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel3.add(PolyLabelVar1, gridBagConstraints);

    PolyTField3.setMinimumSize(new Dimension(20, 20));
    PolyTField3.setName("PolyTField3");
    PolyTField3.setPreferredSize(new Dimension(20, 20));
    PolyTField3.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel3.add(PolyTField3, gridBagConstraints);

    PolyLabelVar2.setText("*");
    PolyLabelVar2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel3.add(PolyLabelVar2, gridBagConstraints);

    PolyTField4.setMinimumSize(new Dimension(20, 20));
    PolyTField4.setName("PolyTField4");
    PolyTField4.setPreferredSize(new Dimension(20, 20));
    PolyTField4.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel3.add(PolyTField4, gridBagConstraints);

    PolyLabelVar3.setText("*");
    PolyLabelVar3.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 8;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel3.add(PolyLabelVar3, gridBagConstraints);

    PolyTField5.setMinimumSize(new Dimension(20, 20));
    PolyTField5.setName("PolyTField5");
    PolyTField5.setPreferredSize(new Dimension(20, 20));
    PolyTField5.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 9;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel3.add(PolyTField5, gridBagConstraints);

    PolyLabelVar4.setText("*");
    PolyLabelVar4.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 10;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel3.add(PolyLabelVar4, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(4, 0, 4, 0);
    panelAnalyticalFunction.add(jPanel3, gridBagConstraints);

    jPanel4.setLayout(new GridBagLayout());

    // Power row positions by gridx: radio 0, field1 1, variable label 2, field2 3, ") +" 4, field3
    // 5, "+" 6, field4 7. With setLabelText("x") the row reads f1 ( x + f2 ) + f3 + f4.
    PowerTField3.setMinimumSize(new Dimension(20, 20));
    PowerTField3.setName("PowerTField3");
    PowerTField3.setPreferredSize(new Dimension(20, 20));
    PowerTField3.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel4.add(PowerTField3, gridBagConstraints);

    PowerLabel2.setText(") +");
    // Fixed 25 by 16 size on all three size hints keeps the ") +" label the same width however the
    // layout resizes.
    PowerLabel2.setMaximumSize(new Dimension(25, 16));
    PowerLabel2.setMinimumSize(new Dimension(25, 16));
    PowerLabel2.setPreferredSize(new Dimension(25, 16));
    PowerLabel2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel4.add(PowerLabel2, gridBagConstraints);

    PowerTField2.setMinimumSize(new Dimension(20, 20));
    PowerTField2.setName("PowerTField2");
    PowerTField2.setPreferredSize(new Dimension(20, 20));
    PowerTField2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel4.add(PowerTField2, gridBagConstraints);

    // Starts as ")" and is replaced by setLabelText with " ( " plus the variable plus " + ", which
    // opens the bracket that PowerLabel2 closes.
    PowerLabelVar.setText(")");
    PowerLabelVar.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel4.add(PowerLabelVar, gridBagConstraints);

    PowerTField1.setMinimumSize(new Dimension(20, 20));
    PowerTField1.setName("PowerTField1");
    PowerTField1.setPreferredSize(new Dimension(20, 20));
    PowerTField1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel4.add(PowerTField1, gridBagConstraints);

    AnalyticalGroup.add(PowerRButton);
    PowerRButton.setName("PowerRButton");
    PowerRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        PowerRButtonStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 0, 3, 0);
    jPanel4.add(PowerRButton, gridBagConstraints);

    PowerTField4.setMinimumSize(new Dimension(20, 20));
    PowerTField4.setName("PowerTField4");
    PowerTField4.setPreferredSize(new Dimension(20, 20));
    PowerTField4.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel4.add(PowerTField4, gridBagConstraints);

    PowerLabel3.setText("+");
    PowerLabel3.setMaximumSize(new Dimension(25, 16));
    PowerLabel3.setMinimumSize(new Dimension(25, 16));
    PowerLabel3.setPreferredSize(new Dimension(25, 16));
    PowerLabel3.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel4.add(PowerLabel3, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(4, 0, 4, 0);
    panelAnalyticalFunction.add(jPanel4, gridBagConstraints);

    jPanel5.setLayout(new GridBagLayout());

    AnalyticalGroup.add(SineRButton);
    SineRButton.setName("SineRButton");
    SineRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        SineRButtonStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 0, 3, 0);
    jPanel5.add(SineRButton, gridBagConstraints);

    SineTField1.setMinimumSize(new Dimension(20, 20));
    SineTField1.setName("SineTField1");
    SineTField1.setPreferredSize(new Dimension(20, 20));
    SineTField1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel5.add(SineTField1, gridBagConstraints);

    // With setLabelText("x") the sine row reads f1 Sin( f2 * x + f3 ) + f4. The cosine, tangent,
    // exponential and log rows below use the same four-field pattern with their own function
    // label.
    SineLabel1.setText("Sin(");
    SineLabel1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel5.add(SineLabel1, gridBagConstraints);

    SineTField2.setMinimumSize(new Dimension(20, 20));
    SineTField2.setName("SineTField2");
    SineTField2.setPreferredSize(new Dimension(20, 20));
    SineTField2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel5.add(SineTField2, gridBagConstraints);

    SineLabelVar.setText("*");
    SineLabelVar.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel5.add(SineLabelVar, gridBagConstraints);

    SineTField3.setMinimumSize(new Dimension(20, 20));
    SineTField3.setName("SineTField3");
    SineTField3.setPreferredSize(new Dimension(20, 20));
    SineTField3.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel5.add(SineTField3, gridBagConstraints);

    SineLabel2.setText(") + ");
    SineLabel2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel5.add(SineLabel2, gridBagConstraints);

    SineTField4.setMinimumSize(new Dimension(20, 20));
    SineTField4.setName("SineTField4");
    SineTField4.setPreferredSize(new Dimension(20, 20));
    SineTField4.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel5.add(SineTField4, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(4, 0, 4, 0);
    panelAnalyticalFunction.add(jPanel5, gridBagConstraints);

    jPanel6.setLayout(new GridBagLayout());

    AnalyticalGroup.add(CosineRButton);
    CosineRButton.setName("CosineRButton");
    CosineRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        CosineRButtonStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 0, 3, 0);
    jPanel6.add(CosineRButton, gridBagConstraints);

    CosineTField1.setMinimumSize(new Dimension(20, 20));
    CosineTField1.setName("CosineTField1");
    CosineTField1.setPreferredSize(new Dimension(20, 20));
    CosineTField1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel6.add(CosineTField1, gridBagConstraints);

    // Cosine row mirrors the sine row: f1 Cos( f2 * x + f3 ) + f4 after setLabelText.
    CosineLabel.setText("Cos ( ");
    CosineLabel.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel6.add(CosineLabel, gridBagConstraints);

    CosineTField2.setMinimumSize(new Dimension(20, 20));
    CosineTField2.setName("CosineTField2");
    CosineTField2.setPreferredSize(new Dimension(20, 20));
    CosineTField2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel6.add(CosineTField2, gridBagConstraints);

    CosineLabelVar.setText("*");
    CosineLabelVar.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel6.add(CosineLabelVar, gridBagConstraints);

    CosineTField3.setMinimumSize(new Dimension(20, 20));
    CosineTField3.setName("CosineTField3");
    CosineTField3.setPreferredSize(new Dimension(20, 20));
    CosineTField3.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel6.add(CosineTField3, gridBagConstraints);

    CosineLabel2.setText(") + ");
    CosineLabel2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel6.add(CosineLabel2, gridBagConstraints);

    CosineTField4.setMinimumSize(new Dimension(20, 20));
    CosineTField4.setName("CosineTField4");
    CosineTField4.setPreferredSize(new Dimension(20, 20));
    CosineTField4.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel6.add(CosineTField4, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(4, 0, 4, 0);
    panelAnalyticalFunction.add(jPanel6, gridBagConstraints);

    jPanel7.setLayout(new GridBagLayout());

    AnalyticalGroup.add(TangentRButton);
    TangentRButton.setName("TangentRButton");
    TangentRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        TangentRButtonStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 0, 3, 0);
    jPanel7.add(TangentRButton, gridBagConstraints);

    TangentTField1.setMinimumSize(new Dimension(20, 20));
    TangentTField1.setName("TangentTField1");
    TangentTField1.setPreferredSize(new Dimension(20, 20));
    TangentTField1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel7.add(TangentTField1, gridBagConstraints);

    // Tangent row: f1 tan( f2 * x + f3 ) + f4 after setLabelText.
    TangentLabel1.setText("tan ( ");
    TangentLabel1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel7.add(TangentLabel1, gridBagConstraints);

    TangentTField2.setMinimumSize(new Dimension(20, 20));
    TangentTField2.setName("TangentTField2");
    TangentTField2.setPreferredSize(new Dimension(20, 20));
    TangentTField2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel7.add(TangentTField2, gridBagConstraints);

    TangentLabelVar.setText("*");
    TangentLabelVar.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel7.add(TangentLabelVar, gridBagConstraints);

    TangentTField3.setMinimumSize(new Dimension(20, 20));
    TangentTField3.setName("TangentTField3");
    TangentTField3.setPreferredSize(new Dimension(20, 20));
    TangentTField3.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel7.add(TangentTField3, gridBagConstraints);

    TangentLabel2.setText(") + ");
    TangentLabel2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel7.add(TangentLabel2, gridBagConstraints);

    TangentTField4.setMinimumSize(new Dimension(20, 20));
    TangentTField4.setName("TangentTField4");
    TangentTField4.setPreferredSize(new Dimension(20, 20));
    TangentTField4.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel7.add(TangentTField4, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(4, 0, 4, 0);
    panelAnalyticalFunction.add(jPanel7, gridBagConstraints);

    jPanel8.setLayout(new GridBagLayout());

    AnalyticalGroup.add(ExpRButton);
    ExpRButton.setName("ExpRButton");
    ExpRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        ExpRButtonStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 0, 3, 0);
    jPanel8.add(ExpRButton, gridBagConstraints);

    ExpTField1.setMinimumSize(new Dimension(20, 20));
    ExpTField1.setName("ExpTField1");
    ExpTField1.setPreferredSize(new Dimension(20, 20));
    ExpTField1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel8.add(ExpTField1, gridBagConstraints);

    // Exponential row: f1 exp( f2 * x + f3 ) + f4 after setLabelText.
    ExpLabel1.setText("exp ( ");
    ExpLabel1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel8.add(ExpLabel1, gridBagConstraints);

    ExpTField2.setMinimumSize(new Dimension(20, 20));
    ExpTField2.setName("ExpTField2");
    ExpTField2.setPreferredSize(new Dimension(20, 20));
    ExpTField2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel8.add(ExpTField2, gridBagConstraints);

    ExpLabelVar.setText("*");
    ExpLabelVar.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel8.add(ExpLabelVar, gridBagConstraints);

    ExpTField3.setMinimumSize(new Dimension(20, 20));
    ExpTField3.setName("ExpTField3");
    ExpTField3.setPreferredSize(new Dimension(20, 20));
    ExpTField3.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel8.add(ExpTField3, gridBagConstraints);

    ExpLabel2.setText(") + ");
    ExpLabel2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel8.add(ExpLabel2, gridBagConstraints);

    ExpTField4.setMinimumSize(new Dimension(20, 20));
    ExpTField4.setName("ExpTField4");
    ExpTField4.setPreferredSize(new Dimension(20, 20));
    ExpTField4.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel8.add(ExpTField4, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(4, 0, 4, 0);
    panelAnalyticalFunction.add(jPanel8, gridBagConstraints);

    jPanel9.setLayout(new GridBagLayout());

    AnalyticalGroup.add(LogRButton);
    LogRButton.setName("LogRButton");
    LogRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        LogRButtonStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 0, 3, 0);
    jPanel9.add(LogRButton, gridBagConstraints);

    LogTField1.setMinimumSize(new Dimension(20, 20));
    LogTField1.setName("LogTField1");
    LogTField1.setPreferredSize(new Dimension(20, 20));
    LogTField1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel9.add(LogTField1, gridBagConstraints);

    // Logarithmic row: f1 ln( f2 * x + f3 ) + f4 after setLabelText.
    LogLabel1.setText("ln ( ");
    LogLabel1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel9.add(LogLabel1, gridBagConstraints);

    LogTField2.setMinimumSize(new Dimension(20, 20));
    LogTField2.setName("LogTField2");
    LogTField2.setPreferredSize(new Dimension(20, 20));
    LogTField2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel9.add(LogTField2, gridBagConstraints);

    LogLabelVar.setText("*");
    LogLabelVar.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel9.add(LogLabelVar, gridBagConstraints);

    LogTField3.setMinimumSize(new Dimension(20, 20));
    LogTField3.setName("LogTField3");
    LogTField3.setPreferredSize(new Dimension(20, 20));
    LogTField3.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel9.add(LogTField3, gridBagConstraints);

    LogLabel2.setText(") + ");
    LogLabel2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel9.add(LogLabel2, gridBagConstraints);

    LogTField4.setMinimumSize(new Dimension(20, 20));
    LogTField4.setName("LogTField4");
    LogTField4.setPreferredSize(new Dimension(20, 20));
    LogTField4.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel9.add(LogTField4, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(4, 0, 4, 0);
    panelAnalyticalFunction.add(jPanel9, gridBagConstraints);

    jPanel10.setLayout(new GridBagLayout());

    AnalyticalGroup.add(RatioRButton);
    RatioRButton.setName("RatioRButton");
    RatioRButton.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        RatioRButtonStateChanged(evt);
      }
    });

    // The ratio radio sits on grid row 2, the same row as the divider line. This places it beside
    // the middle of the fraction instead of beside the numerator.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 0, 3, 0);
    jPanel10.add(RatioRButton, gridBagConstraints);

    // Numerator line on grid row 1: field1, " + ", field2, then the variable label, with field3
    // after it. After setLabelText("x") it reads f1 + f2 * x + f3.
    RatioTField1.setMinimumSize(new Dimension(20, 20));
    RatioTField1.setName("RatioTField1");
    RatioTField1.setPreferredSize(new Dimension(20, 20));
    RatioTField1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel10.add(RatioTField1, gridBagConstraints);

    RatioLabel1.setText(" + ");
    RatioLabel1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel10.add(RatioLabel1, gridBagConstraints);

    RatioTField2.setMinimumSize(new Dimension(20, 20));
    RatioTField2.setName("RatioTField2");
    RatioTField2.setPreferredSize(new Dimension(20, 20));
    RatioTField2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel10.add(RatioTField2, gridBagConstraints);

    RatioLabelVar1.setText(" *");
    RatioLabelVar1.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    // EAST anchor pushes the variable label toward field3's column so the numerator reads as one
    // expression.
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel10.add(RatioLabelVar1, gridBagConstraints);

    RatioTField3.setMinimumSize(new Dimension(20, 20));
    RatioTField3.setName("RatioTField3");
    RatioTField3.setPreferredSize(new Dimension(20, 20));
    RatioTField3.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    // gridheight 2 spans rows 0 and 1, lining field3 up with the numerator line. Field6 uses the
    // same span over rows 3 and 4 for the denominator.
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel10.add(RatioTField3, gridBagConstraints);

    // Divider made from a dash label spanning columns 1 to 5. Horizontal fill stretches it under
    // the whole numerator and denominator.
    RatiolLineLabel.setText("---------------------------------------");
    RatiolLineLabel.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel10.add(RatiolLineLabel, gridBagConstraints);

    RatioTField4.setMinimumSize(new Dimension(20, 20));
    RatioTField4.setName("RatioTField4");
    RatioTField4.setPreferredSize(new Dimension(20, 20));
    RatioTField4.setEnabled(false);
    // Denominator line on grid row 4 mirrors the numerator: field4 + field5 * x + field6.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel10.add(RatioTField4, gridBagConstraints);

    RatioLabel2.setText(" + ");
    RatioLabel2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel10.add(RatioLabel2, gridBagConstraints);

    RatioTField5.setMinimumSize(new Dimension(20, 20));
    RatioTField5.setName("RatioTField5");
    RatioTField5.setPreferredSize(new Dimension(20, 20));
    RatioTField5.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel10.add(RatioTField5, gridBagConstraints);

    RatioLabelVar2.setText(" *");
    RatioLabelVar2.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel10.add(RatioLabelVar2, gridBagConstraints);

    RatioTField6.setMinimumSize(new Dimension(20, 20));
    RatioTField6.setName("RatioTField6");
    RatioTField6.setPreferredSize(new Dimension(20, 20));
    RatioTField6.setEnabled(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 8, 0, 0);
    jPanel10.add(RatioTField6, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(4, 0, 4, 0);
    panelAnalyticalFunction.add(jPanel10, gridBagConstraints);

    // Places the rows panel inside the etched frame with a 5-pixel margin on every side.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    jPanel12.add(panelAnalyticalFunction, gridBagConstraints);

    jPanel11.add(jPanel12, "Center");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(10, 10, 10, 10);
    // Adds a 10-pixel margin between the dialog edge and everything inside it.
    getContentPane().add(jPanel11, gridBagConstraints);

    // Sizes the dialog from preferred sizes as built here. show() packs again later so any label
    // text changed by the setters is taken into account.
    pack();
  }

  /**
   * Closes without calling acr.setAnalyticValue, so the parent keeps whatever value it had before
   * the dialog opened.
   */
  private void acrShell_FunctionalFormDialog_cancelButtonActionPerformed(ActionEvent evt) {
    setVisible(false);
    dispose();
  }

  /**
   * Apply only delegates. The dialog closes only if setAnalyticConstantValue reaches its dispose
   * call; every validation or parent failure leaves it open for correction.
   */
  private void acrShell_FunctionalFormDialog_applyButtonActionPerformed(ActionEvent evt) {
    setAnalyticConstantValue();

  }

  /**
   * Validates the fields of the selected functional form, builds the analytic value string from them
   * and passes it to the parent dialog.
   */
  private void setAnalyticConstantValue () {
    // Ten independent if blocks, one per shape, and the ButtonGroup lets one match. Each block
    // trims the row's field texts and shows a prompt if they are all blank. It then parses each
    // one with Double.parseDouble only to validate, discarding the numbers. Finally it writes
    // constantValue as a keyword, the independent variable and the trimmed texts, separated by
    // spaces.
    if (SimpleRButton.isSelected()) {
      // Trimming here means surrounding spaces count as blank for the check and never reach the
      // output string.
      String st1 = new String(SimpleTField1.getText().trim());
      try {
        // Blank input shows the prompt and returns before constantValue is touched, so the parent
        // is not called.
        if ((st1 == null) || (st1.length() <= 0)) {
          JOptionPane.showMessageDialog (this, "Please enter the values for selected function");
          return;
        }
        // The parse result is discarded; only the exception matters. Double.parseDouble accepts
        // forms such as "-0.5", "1e3", "NaN" and "Infinity", and the original text is what goes
        // into the output. For example, "1e3" is emitted as "1e3", not as "1000.0".
        Double d = new Double (Double.parseDouble (st1));
      } 
      catch (java.lang.NumberFormatException nfe) {
        // Any field that fails to parse ends the method here with the dialog still open and
        // constantValue unchanged.
        JOptionPane.showMessageDialog (this, " A 'Number Format Exception' has Occured: Only Real/Integer numbers are allowed.");
        return;
      }
      // Simple form has no keyword or variable, just a leading space and the number. For example,
      // "5" becomes " 5".
      constantValue = " " + SimpleTField1.getText().trim();
    } 
    if (LinearRButton.isSelected()) {
      String st1 = new String(LinearTField1.getText().trim());
      String st2 = new String(LinearTField2.getText().trim());
      try {
        // The prompt appears only when both fields are blank. If only one is blank, as with "2"
        // and "", parseDouble("") throws NumberFormatException and the user sees the number-format
        // message instead.
        if (((st1 == null) && (st2 == null)) || ((st1.length() <= 0) && (st2.length() <= 0))) {
          JOptionPane.showMessageDialog (this, "Please enter the values for selected function");
          return;
        }
        Double d1 = new Double (Double.parseDouble (st1));
        Double d2 = new Double (Double.parseDouble (st2));
      } 
      catch (java.lang.NumberFormatException nfe) {
        JOptionPane.showMessageDialog (this, " A 'Number Format Exception' has Occured: Only Real/Integer numbers are allowed.");
        return;
      }
      // Example with variable "t" and fields "2" and "3.5": the result is "LINEar   t 2 3.5", with
      // three spaces after the keyword.
      constantValue = "LINEar   " + analyticIndependentVariable + " " + LinearTField1.getText().trim() + " " + LinearTField2.getText().trim();
    } 
    if (PolynomialRButton.isSelected()) {
      String st1 = new String(PolyTField1.getText().trim());
      String st2 = new String(PolyTField2.getText().trim());
      String st3 = new String(PolyTField3.getText().trim());
      String st4 = new String(PolyTField4.getText().trim());
      String st5 = new String(PolyTField5.getText().trim());
      try {
        // Same rule for five fields: the prompt appears only when all five are blank, and any
        // single blank field reaches parseDouble and produces the number-format message.
        if (((st1 == null) && (st2 == null) && (st3 == null) && (st4 == null) && (st5 == null)) || ((st1.length() <= 0) && (st2.length() <= 0) && (st3.length() <= 0) && (st4.length() <= 0) && (st5.length() <= 0))) {
          JOptionPane.showMessageDialog (this, "Please enter the values for selected function");
          return;
        }
        Double d1 = new Double (Double.parseDouble (st1));
        Double d2 = new Double (Double.parseDouble (st2));
        Double d3 = new Double (Double.parseDouble (st3));
        Double d4 = new Double (Double.parseDouble (st4));
        Double d5 = new Double (Double.parseDouble (st5));
      } 
      catch (java.lang.NumberFormatException nfe) {
        JOptionPane.showMessageDialog (this, " A 'Number Format Exception' has Occured: Only Real/Integer numbers are allowed.");
        return;
      }
      // Coefficients are written in field order, from the constant term in field1 to the
      // fourth-power coefficient in field5. For example, "t" with 1 0 2 0 3 gives "POLYnomial t 1
      // 0 2 0 3".
      constantValue = "POLYnomial " + analyticIndependentVariable + " " + PolyTField1.getText().trim() + " " + PolyTField2.getText().trim() + " " + PolyTField3.getText().trim() + " " + PolyTField4.getText().trim() + " " + PolyTField5.getText().trim();
    } 
    if (PowerRButton.isSelected()) {
      String st1 = new String(PowerTField1.getText().trim());
      String st2 = new String(PowerTField2.getText().trim());
      String st3 = new String(PowerTField3.getText().trim());
      String st4 = new String(PowerTField4.getText().trim());

      try {
        // Four-field rows share this check: the prompt appears only if all four are blank, and a
        // partly filled row fails in the parse step below.
        if (((st1 == null) && (st2 == null) && (st3 == null) && (st4 == null)) || ((st1.length() <= 0) && (st2.length() <= 0) && (st3.length() <= 0) && (st4.length() <= 0))) {
          JOptionPane.showMessageDialog (this, "Please enter the values for selected function");
          return;
        }
        Double d1 = new Double (Double.parseDouble (st1));
        Double d2 = new Double (Double.parseDouble (st2));
        Double d3 = new Double (Double.parseDouble (st3));
        Double d4 = new Double (Double.parseDouble (st4));
      } 
      catch (java.lang.NumberFormatException nfe) {
        JOptionPane.showMessageDialog (this, " A 'Number Format Exception' has Occured: Only Real/Integer numbers are allowed.");
        return;
      }
      // Fields are written in screen order. For example, variable "t" with 1, 2, 3, 4 gives "POWEr
      // t 1 2 3 4".
      constantValue = "POWEr " + analyticIndependentVariable + " " + PowerTField1.getText().trim() + " " + PowerTField2.getText().trim() + " " + PowerTField3.getText().trim() + " " + PowerTField4.getText().trim();
    } 
    if (SineRButton.isSelected()) {
      String st1 = new String(SineTField1.getText().trim());
      String st2 = new String(SineTField2.getText().trim());
      String st3 = new String(SineTField3.getText().trim());
      String st4 = new String(SineTField4.getText().trim());

      try {
        if (((st1 == null) && (st2 == null) && (st3 == null) && (st4 == null)) || ((st1.length() <= 0) && (st2.length() <= 0) && (st3.length() <= 0) && (st4.length() <= 0))) {
          JOptionPane.showMessageDialog (this, "Please enter the values for selected function");
          return;
        }
        Double d1 = new Double (Double.parseDouble (st1));
        Double d2 = new Double (Double.parseDouble (st2));
        Double d3 = new Double (Double.parseDouble (st3));
        Double d4 = new Double (Double.parseDouble (st4));
      } 
      catch (java.lang.NumberFormatException nfe) {
        JOptionPane.showMessageDialog (this, " A 'Number Format Exception' has Occured: Only Real/Integer numbers are allowed.");
        return;
      }
      // For the sine row f1 Sin(f2*s + f3) + f4, entering 2, 1, 0, 0.5 with variable "t" gives
      // "SINE t 2 1 0 0.5".
      constantValue = "SINE " + analyticIndependentVariable + " " + SineTField1.getText().trim() + " " + SineTField2.getText().trim() + " " + SineTField3.getText().trim() + " " + SineTField4.getText().trim();
    } 
    if (CosineRButton.isSelected()) {
      String st1 = new String(CosineTField1.getText().trim());
      String st2 = new String(CosineTField2.getText().trim());
      String st3 = new String(CosineTField3.getText().trim());
      String st4 = new String(CosineTField4.getText().trim());
      try {
        if (((st1 == null) && (st2 == null) && (st3 == null) && (st4 == null)) || ((st1.length() <= 0) && (st2.length() <= 0) && (st3.length() <= 0) && (st4.length() <= 0))) {
          JOptionPane.showMessageDialog (this, "Please enter the values for selected function");
          return;
        }
        Double d1 = new Double (Double.parseDouble (st1));
        Double d2 = new Double (Double.parseDouble (st2));
        Double d3 = new Double (Double.parseDouble (st3));
        Double d4 = new Double (Double.parseDouble (st4));
      } 
      catch (java.lang.NumberFormatException nfe) {
        JOptionPane.showMessageDialog (this, " A 'Number Format Exception' has Occured: Only Real/Integer numbers are allowed.");
        return;
      }
      // Cosine result uses the same field order as sine, with the COSIne keyword.
      constantValue = "COSIne " + analyticIndependentVariable + " " + CosineTField1.getText().trim() + " " + CosineTField2.getText().trim() + " " + CosineTField3.getText().trim() + " " + CosineTField4.getText().trim();
    } 
    if (TangentRButton.isSelected()) {
      String st1 = new String(TangentTField1.getText().trim());
      String st2 = new String(TangentTField2.getText().trim());
      String st3 = new String(TangentTField3.getText().trim());
      String st4 = new String(TangentTField4.getText().trim());
      try {
        if (((st1 == null) && (st2 == null) && (st3 == null) && (st4 == null)) || ((st1.length() <= 0) && (st2.length() <= 0) && (st3.length() <= 0) && (st4.length() <= 0))) {
          JOptionPane.showMessageDialog (this, "Please enter the values for selected function");
          return;
        }
        Double d1 = new Double (Double.parseDouble (st1));
        Double d2 = new Double (Double.parseDouble (st2));
        Double d3 = new Double (Double.parseDouble (st3));
        Double d4 = new Double (Double.parseDouble (st4));
      } 
      catch (java.lang.NumberFormatException nfe) {
        JOptionPane.showMessageDialog (this, " A 'Number Format Exception' has Occured: Only Real/Integer numbers are allowed.");
        return;
      }
      // Tangent result uses the same field order, with the TANGent keyword.
      constantValue = "TANGent " + analyticIndependentVariable + " " + TangentTField1.getText().trim() + " " + TangentTField2.getText().trim() + " " + TangentTField3.getText().trim() + " " + TangentTField4.getText().trim();
    } 
    if (ExpRButton.isSelected()) {
      String st1 = new String(ExpTField1.getText().trim());
      String st2 = new String(ExpTField2.getText().trim());
      String st3 = new String(ExpTField3.getText().trim());
      String st4 = new String(ExpTField4.getText().trim());
      try {
        if (((st1 == null) && (st2 == null) && (st3 == null) && (st4 == null)) || ((st1.length() <= 0) && (st2.length() <= 0) && (st3.length() <= 0) && (st4.length() <= 0))) {
          JOptionPane.showMessageDialog (this, "Please enter the values for selected function");
          return;
        }
        Double d1 = new Double (Double.parseDouble (st1));
        Double d2 = new Double (Double.parseDouble (st2));
        Double d3 = new Double (Double.parseDouble (st3));
        Double d4 = new Double (Double.parseDouble (st4));
      } 
      catch (java.lang.NumberFormatException nfe) {
        JOptionPane.showMessageDialog (this, " A 'Number Format Exception' has Occured: Only Real/Integer numbers are allowed.");
        return;
      }
      // The exponential branch also trims the variable name before adding it, unlike the other
      // branches.
      constantValue = "EXPOnential " + analyticIndependentVariable.trim() + " " + ExpTField1.getText().trim() + " " + ExpTField2.getText().trim() + " " + ExpTField3.getText().trim() + " " + ExpTField4.getText().trim();
    } 
    if (LogRButton.isSelected()) {
      String st1 = new String(LogTField1.getText().trim());
      String st2 = new String(LogTField2.getText().trim());
      String st3 = new String(LogTField3.getText().trim());
      String st4 = new String(LogTField4.getText().trim());
      try {
        if (((st1 == null) && (st2 == null) && (st3 == null) && (st4 == null)) || ((st1.length() <= 0) && (st2.length() <= 0) && (st3.length() <= 0) && (st4.length() <= 0))) {
          JOptionPane.showMessageDialog (this, "Please enter the values for selected function");
          return;
        }
        Double d1 = new Double (Double.parseDouble (st1));
        Double d2 = new Double (Double.parseDouble (st2));
        Double d3 = new Double (Double.parseDouble (st3));
        Double d4 = new Double (Double.parseDouble (st4));
      } 
      catch (java.lang.NumberFormatException nfe) {
        JOptionPane.showMessageDialog (this, " A 'Number Format Exception' has Occured: Only Real/Integer numbers are allowed.");
        return;
      }
      // Logarithmic result uses the same four-field order, with the LOGArithmic keyword.
      constantValue = "LOGArithmic " + analyticIndependentVariable + " " + LogTField1.getText().trim() + " " + LogTField2.getText().trim() + " " + LogTField3.getText().trim() + " " + LogTField4.getText().trim();
    } 
    if (RatioRButton.isSelected()) {
      String st1 = new String(RatioTField1.getText().trim());
      String st2 = new String(RatioTField2.getText().trim());
      String st3 = new String(RatioTField3.getText().trim());
      String st4 = new String(RatioTField4.getText().trim());
      String st5 = new String(RatioTField5.getText().trim());
      String st6 = new String(RatioTField6.getText().trim());
      try {
        // The ratio prompt needs all six fields blank. Any partial entry goes on to the parse
        // step, where a blank field raises the number-format message.
        if (((st1 == null) && (st2 == null) && (st3 == null) && (st4 == null) && (st5 == null) && (st6 == null)) || ((st1.length() <= 0) && (st2.length() <= 0) && (st3.length() <= 0) && (st4.length() <= 0) && (st5.length() <= 0) && (st6.length() <= 0))) {
          JOptionPane.showMessageDialog (this, "Please enter the values for selected function");
          return;
        }
        Double d1 = new Double (Double.parseDouble (st1));
        Double d2 = new Double (Double.parseDouble (st2));
        Double d3 = new Double (Double.parseDouble (st3));
        Double d4 = new Double (Double.parseDouble (st4));
        Double d5 = new Double (Double.parseDouble (st5));
        Double d6 = new Double (Double.parseDouble (st6));
      } 
      catch (java.lang.NumberFormatException nfe) {
        JOptionPane.showMessageDialog (this, " A 'Number Format Exception' has Occured: Only Real/Integer numbers are allowed.");
        return;
      }
      // Numerator fields 1 to 3 come first, then denominator fields 4 to 6. For example, "t" with
      // 1 2 0 / 1 0 3 gives "RATIo t 1 2 0 1 0 3".
      constantValue = "RATIo " + analyticIndependentVariable + " " + RatioTField1.getText().trim() + " " + RatioTField2.getText().trim() + " " + RatioTField3.getText().trim() + " " + RatioTField4.getText().trim() + " " + RatioTField5.getText().trim() + " " + RatioTField6.getText().trim();
    } 
    // An AcrException from the parent is shown to the user, and the dialog stays open so the
    // value can be corrected.
    try {
      acr.setAnalyticValue (constantValue);
    } catch (AcrException ae) {
      // The exception is printed to standard error and its message is shown in a popup.
      ae.printStackTrace ();
      JOptionPane.showMessageDialog (this, ae.getMessage ());
      return;
    }



    // Reached only after the parent accepted the value. Because the dialog is modal, disposing it
    // lets the code that called show() continue.
    dispose ();
  }

  /**
   * A button's ChangeListener fires on every button-model change, such as rollover, press and arm,
   * not only on selection. So this handler re-reads isSelected each time and applies it to the
   * whole row; repeated calls with the same value change nothing. When another radio is picked,
   * the ButtonGroup deselects this one and the handler runs with false, disabling the six fields
   * and four labels.
   */
  private void RatioRButtonStateChanged (ChangeEvent evt) {
    state = RatioRButton.isSelected ();
    RatioTField1.setEnabled (state);
    RatioTField2.setEnabled (state);
    RatioTField3.setEnabled (state);
    RatioTField4.setEnabled (state);
    RatioTField5.setEnabled (state);
    RatioTField6.setEnabled (state);
    RatioLabelVar1.setEnabled (state);
    RatioLabelVar2.setEnabled (state);
    RatioLabel1.setEnabled (state);
    RatioLabel2.setEnabled (state);
  }

  /**
   * Same handler pattern for the logarithmic row: four fields and three labels follow LogRButton's
   * selection.
   */
  private void LogRButtonStateChanged (ChangeEvent evt) {
    state = LogRButton.isSelected ();
    LogTField1.setEnabled (state);
    LogTField2.setEnabled (state);
    LogTField3.setEnabled (state);
    LogTField4.setEnabled (state);
    LogLabel1.setEnabled (state);
    LogLabel2.setEnabled (state);
    LogLabelVar.setEnabled (state);
  }

  /**
   * Exponential row handler: four fields and three labels follow ExpRButton's selection.
   */
  private void ExpRButtonStateChanged(ChangeEvent evt)
  {
    state = ExpRButton.isSelected();
    ExpTField1.setEnabled(state);
    ExpTField2.setEnabled(state);
    ExpTField3.setEnabled(state);
    ExpTField4.setEnabled(state);
    ExpLabelVar.setEnabled(state);
    ExpLabel1.setEnabled(state);
    ExpLabel2.setEnabled(state);
  }

  /**
   * Tangent row handler: four fields and three labels follow TangentRButton's selection.
   */
  private void TangentRButtonStateChanged(ChangeEvent evt)
  {
    state = TangentRButton.isSelected();
    TangentTField1.setEnabled(state);
    TangentTField2.setEnabled(state);
    TangentTField3.setEnabled(state);
    TangentTField4.setEnabled(state);
    TangentLabelVar.setEnabled(state);
    TangentLabel1.setEnabled(state);
    TangentLabel2.setEnabled(state);
  }

  /**
   * Cosine row handler: four fields and three labels follow CosineRButton's selection.
   */
  private void CosineRButtonStateChanged(ChangeEvent evt)
  {
    state = CosineRButton.isSelected();
    CosineTField1.setEnabled(state);
    CosineTField2.setEnabled(state);
    CosineTField3.setEnabled(state);
    CosineTField4.setEnabled(state);
    CosineLabelVar.setEnabled(state);
    CosineLabel.setEnabled(state);
    CosineLabel2.setEnabled(state);
  }

  /**
   * Sine row handler: four fields and three labels follow SineRButton's selection.
   */
  private void SineRButtonStateChanged(ChangeEvent evt)
  {
    state = SineRButton.isSelected();
    SineTField1.setEnabled(state);
    SineTField2.setEnabled(state);
    SineTField3.setEnabled(state);
    SineTField4.setEnabled(state);
    SineLabelVar.setEnabled(state);
    SineLabel1.setEnabled(state);
    SineLabel2.setEnabled(state);
  }

  /**
   * Power row handler: four fields plus the variable label and the two plus labels follow
   * PowerRButton's selection.
   */
  private void PowerRButtonStateChanged(ChangeEvent evt)
  {
    state = PowerRButton.isSelected();
    PowerTField1.setEnabled(state);
    PowerTField2.setEnabled(state);
    PowerTField3.setEnabled(state);
    PowerTField4.setEnabled(state);
    PowerLabelVar.setEnabled(state);
    PowerLabel2.setEnabled(state);
    PowerLabel3.setEnabled(state);
  }

  /**
   * Polynomial row handler: five fields and the four variable labels follow PolynomialRButton's
   * selection.
   */
  private void PolynomialRButtonStateChanged(ChangeEvent evt)
  {
    state = PolynomialRButton.isSelected();
    PolyTField1.setEnabled(state);
    PolyTField2.setEnabled(state);
    PolyTField3.setEnabled(state);
    PolyTField4.setEnabled(state);
    PolyTField5.setEnabled(state);
    PolyLabelVar1.setEnabled(state);
    PolyLabelVar2.setEnabled(state);
    PolyLabelVar3.setEnabled(state);
    PolyLabelVar4.setEnabled(state);
  }

  /**
   * Linear row handler: two fields, the plus label and the variable label follow LinearRButton's
   * selection.
   */
  private void LinearRButtonStateChanged(ChangeEvent evt)
  {
    state = LinearRButton.isSelected();
    LinearTField1.setEnabled(state);
    LinearTField2.setEnabled(state);
    LinearLabel1.setEnabled(state);
    LinearLabelVar.setEnabled(state);
  }

  /**
   * Simple row handler: only the single field changes. It runs when the user moves away from or
   * back to Simple, not for the initial selection made before the listener was attached.
   */
  private void SimpleRButtonStateChanged(ChangeEvent evt)
  {
    state = SimpleRButton.isSelected();
    SimpleTField1.setEnabled(state);
  }

  /** Closes the dialog */
  private void closeDialog (
    java.awt.event.WindowEvent evt)
   {
    // Called from the window-closing listener; it matches Cancel, so no value reaches the parent.
    setVisible (false);
    dispose ();
  }

  /**
   * sets the all the corresponding TextLabel objects associated with the Pammeters attribute of potential attribute, so that 
   * the user have freedom of operation on those variables
   * @param s having the string values of different parameters
   */
  public void setLabelText (
  String s) {
    // Rewrites every variable label from s. With s = "x": the linear row becomes f1 + f2 * x, the
    // power label becomes " ( x + ", and the sine, cosine, tangent, exponential and log labels
    // become " * x + ", with cosine having two spaces after the star. Must run before show() for
    // the labels to appear, since show() repacks with the new widths.
    LinearLabelVar.setText (" * " + s);
    // The four polynomial labels give the powers 1 to 4; only the last one has no trailing plus
    // because it ends the row.
    PolyLabelVar1.setText (" * " + s + " + ");
    PolyLabelVar2.setText (" * " + s + "^2 + ");
    PolyLabelVar3.setText (" * " + s + "^3 + ");
    PolyLabelVar4.setText (" * " + s + "^4 ");
    PowerLabelVar.setText (" ( " + s + " + ");
    SineLabelVar.setText (" * " + s + " + ");
    CosineLabelVar.setText (" *  " + s + " + ");
    TangentLabelVar.setText (" * " + s + " + ");
    ExpLabelVar.setText (" * " + s + " + ");
    LogLabelVar.setText (" * " + s + " + ");
    // Both ratio labels end with " + ", before fields 3 and 6.
    RatioLabelVar1.setText (" * " + s + " + ");
    RatioLabelVar2.setText (" * " + s + " + ");

  }

  /**
   * sets the labels of the radiobuttons to their corresponding analytic dependent variable, so that user is having the possibility
   * to select the proper radionbutton associated with the respective radionbutton
   * 
   * @param s having the string values of the analytic dependent variable
   */

  public void setRadioLabels (
  String s) {
    // Every radio gets the same text. With s = "y" each button shows " y = ", so each row reads y
    // = followed by its formula.
    String sb1 = " " + s + " = ";
    SimpleRButton.setText (sb1);
    LinearRButton.setText (sb1);
    PolynomialRButton.setText (sb1);
    PowerRButton.setText (sb1);
    SineRButton.setText (sb1);
    CosineRButton.setText (sb1);
    TangentRButton.setText (sb1);
    ExpRButton.setText (sb1);
    LogRButton.setText (sb1);
    RatioRButton.setText (sb1);
  }

  /**
   * Stores the name of the selected panel.
   */
  public void setSelectedPanel (
  String sPSelected)  {
    panelSelected = sPSelected;
  }

  public void setAnalyticDependentVariable (
  String lBl) {
    // Stored only; the string built on Apply uses the independent variable, and the radio text
    // comes from setRadioLabels instead.
    analyticDependentVariable = lBl;
  }

  public void setAnalyticIndependentVariable (
  String lBl) {
    // The value here is placed after the keyword in every non-simple result, for example "t" in
    // "SINE t 2 1 0 0.5". If it changes between two Apply presses, the later result uses the new
    // name.
    analyticIndependentVariable = lBl;
  }

  /**
   * Displays the dialog centred on the screen
   */
  @Override
  public void show () {
    // Repacks first so the size reflects any label text changed by setLabelText or setRadioLabels
    // since construction.
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension myFrame = getSize();

    // Centres the dialog on the screen. For example, a 1280 by 1024 screen and a 600 by 400 dialog
    // give the location (340, 312).
    this.setLocation((screenSize.width - myFrame.width)/2,
		     (screenSize.height - myFrame.height )/2);
    // Because the dialog is modal, this call blocks until Apply succeeds, Cancel is pressed or the
    // window is closed, each of which disposes the dialog.
    super.show();
  }

}
