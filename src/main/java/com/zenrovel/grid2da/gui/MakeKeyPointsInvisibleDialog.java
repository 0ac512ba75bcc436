/*
 * Collects keypoint numbers typed as a list separated by commas or spaces and, on Apply, hands the
 * trimmed text to the controller's makeKeyPointsInvisible method. Both constructors share init,
 * which stores the controller, builds the components and empties the field. Apply leaves the
 * dialog open, so several lists can be submitted one after another. The Close button hides the
 * dialog and clears the field, while the title-bar close only hides it. No default button is set,
 * so pressing Enter in the field does not press Apply.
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

/** Make Key Points invisible */
public class MakeKeyPointsInvisibleDialog extends JDialog {

  /**
   * Controller that does the hiding; it is set in init before any button can fire.
   */
  private BfcGuiController _bgc;
  /**
   * The last trimmed text sent by Apply; it starts empty, and the Close button leaves it as it is
   * even though it clears the field.
   */
  public String _keyPointsString = "";

  /** Creates new form MakeKeyPointsInvisibleDialog */
  public MakeKeyPointsInvisibleDialog(Frame parent, BfcGuiController bgc,
                                      boolean modal) {
    // The modal flag is passed to JDialog; a modal dialog blocks the code that shows it until it
    // is hidden.
    super(parent, modal);
    init(bgc);
  }

  public MakeKeyPointsInvisibleDialog(Dialog parent, BfcGuiController bgc, boolean modal) {
    super(parent, modal);
    init(bgc);
  }

  private void init(BfcGuiController bgc) {
    _bgc = bgc;
    initComponents();
    // Starts with an empty field, the same state that the Close button restores.
    jTextFieldEnterKeyPointNumbersInvisible.setText("");
  }

  private void initComponents() {
    jPanel1 = new JPanel();
    jLabelEnterKeyPointNumbersInvisible = new JLabel();
    jTextFieldEnterKeyPointNumbersInvisible = new JTextField();
    jPanel2 = new JPanel();
    grid2da_gui_MakeKeyPointsInvisibleDialog_applyButton = new JButton();
    grid2da_gui_MakeKeyPointsInvisibleDialog_cancelButton = new JButton();

    setTitle("Make Key Points Invisible");
    // The title-bar close goes through closeDialog, which hides the dialog without clearing the
    // text, unlike the Close button.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new GridBagLayout());
    jPanel1.setBorder(new TitledBorder("Enter Key Point Numbers"));
    jLabelEnterKeyPointNumbersInvisible.setText("Enter keypoint numbers (seperated by comma or space) to make INVISIBLE:");
    // This label constraint has no fill, so the label keeps its preferred size; the text field
    // below, at column 0, row 1 with fill BOTH, stretches to the column's width, which the long
    // label sets.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jLabelEnterKeyPointNumbersInvisible, gridBagConstraints1);
    jTextFieldEnterKeyPointNumbersInvisible.setName("jTextFieldEnterKeyPointNumbersInvisible");
    jTextFieldEnterKeyPointNumbersInvisible.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldEnterKeyPointNumbersInvisibleActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jTextFieldEnterKeyPointNumbersInvisible, gridBagConstraints2);
    getContentPane().add(jPanel1, BorderLayout.CENTER);

    jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
    grid2da_gui_MakeKeyPointsInvisibleDialog_applyButton.setText("Apply");
    grid2da_gui_MakeKeyPointsInvisibleDialog_applyButton.setName("grid2da_gui_MakeKeyPointsInvisibleDialog_applyButton");
    grid2da_gui_MakeKeyPointsInvisibleDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_MakeKeyPointsInvisibleDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel2.add(grid2da_gui_MakeKeyPointsInvisibleDialog_applyButton);

    grid2da_gui_MakeKeyPointsInvisibleDialog_cancelButton.setText("Close");
    grid2da_gui_MakeKeyPointsInvisibleDialog_cancelButton.setName("grid2da_gui_MakeKeyPointsInvisibleDialog_cancelButton");
    grid2da_gui_MakeKeyPointsInvisibleDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_MakeKeyPointsInvisibleDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel2.add(grid2da_gui_MakeKeyPointsInvisibleDialog_cancelButton);

    getContentPane().add(jPanel2, BorderLayout.SOUTH);
    // pack sizes the dialog to its contents first; the centring below relies on that size being
    // final.
    pack();

    /* center on screen */
    Dimension screenSize =
        Toolkit.getDefaultToolkit().getScreenSize();
    // For example, a 1280x800 screen and a 500x120 dialog give (390, 340); a dialog wider than the
    // screen gets a negative x.
    Dimension dialogSize = getSize();
    setLocation((screenSize.width - dialogSize.width) / 2,
                            (screenSize.height - dialogSize.height) / 2);
  }

  private void jTextFieldEnterKeyPointNumbersInvisibleActionPerformed(ActionEvent evt) {
  }

  /**
   * Hides the dialog and then clears the field, so the next showing starts blank; _keyPointsString
   * still holds the last submitted value.
   */
  private void grid2da_gui_MakeKeyPointsInvisibleDialog_cancelButtonActionPerformed(ActionEvent evt) {
      setVisible(false);
      jTextFieldEnterKeyPointNumbersInvisible.setText("");
  }

  /**
   * Exceptions from the controller are printed to standard error and the dialog stays open with
   * its text in place.
   */
  private void grid2da_gui_MakeKeyPointsInvisibleDialog_applyButtonActionPerformed(ActionEvent evt) {
      try {
          makeKeyPointsInvisible();
      } catch (Exception ex) {
          ex.printStackTrace();
      }
  }

  private void closeDialog(WindowEvent evt) {
    setVisible(false);
  }

  /**
   * No splitting on commas or spaces and no number checking happens here; an empty field sends an
   * empty string to the controller.
   */
  private void makeKeyPointsInvisible() {
    _keyPointsString = jTextFieldEnterKeyPointNumbersInvisible.getText().trim();
    /* Call controller to do the work */
    _bgc.makeKeyPointsInvisible(_keyPointsString);
  }

  /* Swing components */
  private JButton grid2da_gui_MakeKeyPointsInvisibleDialog_applyButton;
  private JButton grid2da_gui_MakeKeyPointsInvisibleDialog_cancelButton;
  private JLabel jLabelEnterKeyPointNumbersInvisible;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JTextField jTextFieldEnterKeyPointNumbersInvisible;
}
