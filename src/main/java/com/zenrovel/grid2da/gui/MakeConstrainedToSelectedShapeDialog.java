/*
 * Shows a small dialog with one text field for a point count and, on Apply, passes the trimmed
 * text to the controller's makeConstrainedToSelectedShape method. Both constructors lead into
 * init, which stores the controller, builds the components and makes Apply the default button.
 * Closing only hides the dialog, so the same instance keeps its typed text and its public _data
 * field between showings, and Apply can be pressed many times while it is open.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/** Asks for the number of points desired on the selected shape
  * and constrains the points to that shape
*/
public class MakeConstrainedToSelectedShapeDialog extends JDialog {
  /**
   * Controller that performs the constraint; set once in init and used on every Apply.
   */
  private BfcGuiController _bgc;
  /**
   * Trimmed text from the last Apply, public so callers can read what was submitted; it stays null
   * until Apply is first pressed, since it has no initial value.
   */
  public String _data;

  /* Construction */
  public MakeConstrainedToSelectedShapeDialog(Frame parent, BfcGuiController bgc,
                                              boolean modal) {
    // The modal flag goes straight to JDialog; when it is true, setVisible(true) blocks the caller
    // until the dialog is hidden again.
    super(parent, modal);
    init(bgc);
  }

  public MakeConstrainedToSelectedShapeDialog(Dialog parent, BfcGuiController bgc,
                                              boolean modal) {
    super(parent, modal);
    init(bgc);
  }

  private void init(BfcGuiController bgc) {
    _bgc = bgc;
    initComponents();
    // Must follow initComponents, because the apply button field is null until then; after this,
    // pressing Enter in the dialog fires Apply.
    getRootPane().setDefaultButton(grid2da_gui_MakeConstrainedToSelectedShapeDialog_applyButton);
  }

  private void initComponents() {
    jPanel1 = new JPanel();
    jLabelMakeConstrainedToSelectedShape = new JLabel();
    jTextFieldMakeConstrainedToSelectedShape = new JTextField();
    jPanel2 = new JPanel();
    grid2da_gui_MakeConstrainedToSelectedShapeDialog_applyButton = new JButton();
    grid2da_gui_MakeConstrainedToSelectedShapeDialog_cancelButton = new JButton();

    setTitle("Make constrained to selected shape");
    // Closing from the title bar goes through closeDialog, which only hides the dialog and does
    // not dispose it, so it can be shown again.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new GridBagLayout());
    jPanel1.setBorder(new TitledBorder("Make constrained to selected shape"));
    jLabelMakeConstrainedToSelectedShape.setText("Enter number of points desired on shape:");
    // The label keeps the default gridx and gridy, so it takes the first cell of the column; the
    // text field below is pinned to column 0, row 1, and fill BOTH stretches it to the label's
    // width.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jLabelMakeConstrainedToSelectedShape, gridBagConstraints1);
    jTextFieldMakeConstrainedToSelectedShape.setName("jTextFieldMakeConstrainedToSelectedShape");
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jTextFieldMakeConstrainedToSelectedShape, gridBagConstraints2);
    getContentPane().add(jPanel1, BorderLayout.CENTER);

    // Buttons sit right-aligned along the bottom edge, Apply first and then Close.
    jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
    grid2da_gui_MakeConstrainedToSelectedShapeDialog_applyButton.setText("Apply");
    grid2da_gui_MakeConstrainedToSelectedShapeDialog_applyButton.setName("grid2da_gui_MakeConstrainedToSelectedShapeDialog_applyButton");
    grid2da_gui_MakeConstrainedToSelectedShapeDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_MakeConstrainedToSelectedShapeDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel2.add(grid2da_gui_MakeConstrainedToSelectedShapeDialog_applyButton);

    grid2da_gui_MakeConstrainedToSelectedShapeDialog_cancelButton.setText("Close");
    grid2da_gui_MakeConstrainedToSelectedShapeDialog_cancelButton.setName("grid2da_gui_MakeConstrainedToSelectedShapeDialog_cancelButton");
    grid2da_gui_MakeConstrainedToSelectedShapeDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_MakeConstrainedToSelectedShapeDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel2.add(grid2da_gui_MakeConstrainedToSelectedShapeDialog_cancelButton);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    // pack must run before getSize, because until then the size is zero and the dialog's top-left
    // corner would land at the screen centre.
    pack();
    Dimension screenSize =
        Toolkit.getDefaultToolkit().getScreenSize();
    // The dialog is centred on the whole screen, not on its parent: a 1920x1080 screen and a
    // 400x150 dialog give a location of (760, 465).
    Dimension dialogSize = getSize();
    setLocation((screenSize.width - dialogSize.width) / 2,
    (screenSize.height - dialogSize.height) / 2);
  }

  /**
   * Close only hides the dialog; the text field keeps its contents for the next showing.
   */
  private void grid2da_gui_MakeConstrainedToSelectedShapeDialog_cancelButtonActionPerformed(ActionEvent evt) {
    setVisible(false);
  }

  /**
   * Any exception from the controller is printed to standard error and then swallowed, so the
   * dialog stays open with its text unchanged.
   */
  private void grid2da_gui_MakeConstrainedToSelectedShapeDialog_applyButtonActionPerformed(ActionEvent evt) {
      try {
          makeConstrainedToSelectedShape();
      } catch (Exception ex) {
          ex.printStackTrace();
      }
  }

  /* Swing components */
  private JButton grid2da_gui_MakeConstrainedToSelectedShapeDialog_applyButton;
  private JLabel jLabelMakeConstrainedToSelectedShape;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JTextField jTextFieldMakeConstrainedToSelectedShape;
  private JButton grid2da_gui_MakeConstrainedToSelectedShapeDialog_cancelButton;

  /**
   * Public, so the dialog can be driven without the button; the text is only trimmed and is not
   * parsed or checked, so an empty or non-numeric entry reaches the controller as it is.
   */
  public void makeConstrainedToSelectedShape() {
    _data = jTextFieldMakeConstrainedToSelectedShape.getText().trim();
    /* Call controller to do the work */
    _bgc.makeConstrainedToSelectedShape(_data);
  }

  /**
   * Shared with the window-closing listener; the event argument is not used.
   */
  private void closeDialog(WindowEvent evt) {
    setVisible(false);
  }
}
