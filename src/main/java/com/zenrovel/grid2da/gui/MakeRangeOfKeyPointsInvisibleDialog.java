/*
 * Collects a start and an end keypoint number, separated by a comma or a space, and on Apply
 * passes the trimmed text to the controller's makeRangeOfKeyPointsInvisible method. Both
 * constructors run init, which stores the controller, builds the components, empties the field and
 * requests focus for it. Apply keeps the dialog open for more ranges. The Close button hides the
 * dialog and clears the field, while the title-bar close only hides it and keeps the text.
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

/** Make a range of key points invisible using the start and end key point numbers */
public class MakeRangeOfKeyPointsInvisibleDialog extends JDialog {

  /**
   * Controller that applies the range; it is set in init and used on each Apply.
   */
  private BfcGuiController _bgc;
  /**
   * The last trimmed text sent by Apply; it starts empty, and clearing the field on Close does not
   * reset it.
   */
  public String _keyPointsString = "";

  /** Creates new form MakeRangeOfKeyPointsInvisibleDialog */
  public MakeRangeOfKeyPointsInvisibleDialog(Frame parent, BfcGuiController bgc,
                                             boolean modal) {
    // The modal flag goes to JDialog; a modal dialog blocks its caller until it is hidden.
    super(parent, modal);
    init(bgc);
  }

  public MakeRangeOfKeyPointsInvisibleDialog(Dialog parent, BfcGuiController bgc, boolean modal) {
    super(parent, modal);
    init(bgc);
  }

  private void init(BfcGuiController bgc) {
    _bgc = bgc;
    initComponents();
    // The field is cleared after initComponents has created it, so the dialog opens blank.
    jTextFieldStartAndEndKeypoint.setText("");
    // Requests focus for the field, which is the only input in the dialog.
    jTextFieldStartAndEndKeypoint.requestFocus();
  }

  private void initComponents() {
    jPanel1 = new JPanel();
    jLabelStartAndEndKeypoint = new JLabel();
    jTextFieldStartAndEndKeypoint = new JTextField();
    jPanel2 = new JPanel();
    grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_applyButton = new JButton();
    grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_cancelButton = new JButton();

    setTitle("Make Range of Key Points Invisible");
    // The title-bar close hides the dialog without clearing the field, unlike the Close button.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(new GridBagLayout());
    jPanel1.setBorder(new TitledBorder("Range of Keypoints"));
    // A fixed 600x100 preferred size, wider than in the other keypoint dialogs, is what pack uses
    // for this panel, whatever width the long label asks for.
    jPanel1.setPreferredSize(new Dimension(600, 100));
    jLabelStartAndEndKeypoint.setText("Enter start and end keypoint numbers (seperated by comma or space) to make INVISIBLE:");
    // fill BOTH lets the label stretch within its default first cell; the field below is pinned to
    // column 0, row 1 and stretches the same way.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jLabelStartAndEndKeypoint, gridBagConstraints1);
    jTextFieldStartAndEndKeypoint.setName("jTextFieldStartAndEndKeypoint");
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jTextFieldStartAndEndKeypoint, gridBagConstraints2);
    getContentPane().add(jPanel1, BorderLayout.CENTER);

    // Buttons are right-aligned along the bottom, Apply then Close.
    jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
    grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_applyButton.setText("Apply");
    grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_applyButton.setName("grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_applyButton");
    grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel2.add(grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_applyButton);

    grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_cancelButton.setText("Close");
    grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_cancelButton.setName("grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_cancelButton");
    grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel2.add(grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_cancelButton);

    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    // pack sets the real size before getSize reads it for centring.
    pack();
    Dimension screenSize =
        Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();
    // For example, a 1920x1080 screen and a 620x160 dialog give a location of (650, 460).
    setLocation((screenSize.width - dialogSize.width) / 2,
    (screenSize.height - dialogSize.height) / 2);
  }

  /**
   * Hides the dialog and then empties the field, so the next showing starts blank.
   */
  private void grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_cancelButtonActionPerformed(ActionEvent evt) {
      setVisible(false);
      jTextFieldStartAndEndKeypoint.setText("");
  }

  /**
   * Exceptions from the controller are printed to standard error and the dialog remains open.
   */
  private void grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_applyButtonActionPerformed(ActionEvent evt) {
      try {
          makeRangeOfKeyPointsInvisible();
      } catch (Exception ex) {
          ex.printStackTrace();
      }
  }

  private void closeDialog(WindowEvent evt) {
    setVisible(false);
  }

  /* Swing components */
  private JButton grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_applyButton;
  private JButton grid2da_gui_MakeRangeOfKeyPointsInvisibleDialog_cancelButton;
  private JLabel jLabelStartAndEndKeypoint;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JTextField jTextFieldStartAndEndKeypoint;

  private void makeRangeOfKeyPointsInvisible() {
    // Nothing here checks that exactly two numbers were given, or their order; the trimmed string
    // goes to the controller unchanged, even if it is empty.
    _keyPointsString = jTextFieldStartAndEndKeypoint.getText().trim();
    /* Call controller to do the work */
    _bgc.makeRangeOfKeyPointsInvisible(_keyPointsString);
  }
}
