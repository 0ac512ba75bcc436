/*
 * Collects keypoint numbers typed as a list separated by commas or spaces and, on Apply, passes
 * the trimmed text to the controller's makeKeyPointsVisible method. Both constructors run init,
 * which stores the controller, builds the components and empties the field. The panel holding the
 * prompt and the field has a fixed preferred size, which pack uses for the dialog's centre area.
 * The Close button and the title-bar close both just hide the dialog, so the typed text and
 * _keyPointsString persist until the next Apply.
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

/** Make Key Points visible */
public class MakeKeyPointsVisibleDialog extends JDialog {

   /**
    * Controller that does the work; it is assigned in init and used on each Apply.
    */
   private BfcGuiController _bgc;
   /**
    * The last trimmed text sent by Apply; it starts empty and is kept across hide and show.
    */
   public String _keyPointsString = "";

   /** Creates new form MakeKeyPointsVisibleDialog */
   public MakeKeyPointsVisibleDialog(Frame parent, BfcGuiController bgc,
                                     boolean modal) {
      // The modal flag goes to JDialog; when it is true, showing the dialog blocks the caller
      // until it is hidden.
      super(parent, modal);
      init(bgc);
   }

   public MakeKeyPointsVisibleDialog(Dialog parent, BfcGuiController bgc,
         boolean modal) {
      super(parent, modal);
      init(bgc);
   }

   private void init(BfcGuiController bgc) {
      _bgc = bgc;
      initComponents();
      // Runs after initComponents, since the field does not exist before it; the dialog opens with
      // nothing typed.
      jTextFieldKeyPointNumbers.setText("");
   }

   private void initComponents() {
      jPanel1 = new JPanel();
      jLabelEnterKeyPointNumbers = new JLabel();
      jTextFieldKeyPointNumbers = new JTextField();
      jPanel2 = new JPanel();
      grid2da_gui_MakeKeyPointsVisibleDialog_applyButton = new JButton();
      grid2da_gui_MakeKeyPointsVisibleDialog_cancelButton = new JButton();

      setTitle("Make Key Points Visible");
      // The title-bar close only hides the dialog through closeDialog, leaving it reusable.
      addWindowListener(new WindowAdapter() {
         @Override
         public void windowClosing(WindowEvent evt) {
            closeDialog(evt);
         }
      });

      jPanel1.setLayout(new GridBagLayout());
      jPanel1.setBorder(new TitledBorder("Enter Key Point Numbers"));
      // A fixed 500x100 preferred size overrides what GridBagLayout would compute, so pack gives
      // this panel exactly that size even if the long label needs more width.
      jPanel1.setPreferredSize(new Dimension(500, 100));

      jLabelEnterKeyPointNumbers.setText("Enter Keypoint Numbers (Seperated by comma or space) to make VISIBLE:");
      // The label has no fill and sits in the default first cell; the field below takes row 1 of
      // column 0.
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.insets = new Insets(5, 5, 5, 5);

      jPanel1.add(jLabelEnterKeyPointNumbers, gridBagConstraints1);

      jTextFieldKeyPointNumbers.setName("jTextFieldKeyPointNumbers");

      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 1;
      // fill BOTH stretches the text field across the column's width instead of its small
      // preferred width.
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.insets = new Insets(5, 5, 5, 5);

      jPanel1.add(jTextFieldKeyPointNumbers, gridBagConstraints2);

      getContentPane().add(jPanel1, BorderLayout.CENTER);

      // Buttons are right-aligned in the bottom strip, Apply before Close.
      jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

      grid2da_gui_MakeKeyPointsVisibleDialog_applyButton.setText("Apply");
      grid2da_gui_MakeKeyPointsVisibleDialog_applyButton.setName("grid2da_gui_MakeKeyPointsVisibleDialog_applyButton");
      grid2da_gui_MakeKeyPointsVisibleDialog_applyButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            grid2da_gui_MakeKeyPointsVisibleDialog_applyButtonActionPerformed(evt);
         }
      });

      jPanel2.add(grid2da_gui_MakeKeyPointsVisibleDialog_applyButton);

      grid2da_gui_MakeKeyPointsVisibleDialog_cancelButton.setText("Close");
      grid2da_gui_MakeKeyPointsVisibleDialog_cancelButton.setName("grid2da_gui_MakeKeyPointsVisibleDialog_cancelButton");
      grid2da_gui_MakeKeyPointsVisibleDialog_cancelButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent evt) {
            grid2da_gui_MakeKeyPointsVisibleDialog_cancelButtonActionPerformed(evt);
         }
      });

      jPanel2.add(grid2da_gui_MakeKeyPointsVisibleDialog_cancelButton);

      getContentPane().add(jPanel2, BorderLayout.SOUTH);
      // pack must come before getSize, since until then the size is zero.
      pack();

      /* center on screen */
      Dimension screenSize =
         Toolkit.getDefaultToolkit().getScreenSize();
      // Centred on the screen, not on the parent: a 1920x1080 screen and a 520x160 dialog give
      // (700, 460).
      Dimension dialogSize = getSize();
      setLocation((screenSize.width - dialogSize.width) / 2,
                  (screenSize.height - dialogSize.height) / 2);
   }

   /**
    * Only hides the dialog; unlike the invisible-keypoint dialog's Close, the field is not cleared
    * here.
    */
   private void grid2da_gui_MakeKeyPointsVisibleDialog_cancelButtonActionPerformed(ActionEvent evt) {
      setVisible(false);
   }

   /**
    * Errors from the controller are printed to standard error and the dialog stays open.
    */
   private void grid2da_gui_MakeKeyPointsVisibleDialog_applyButtonActionPerformed(ActionEvent evt) {
      try {
         makeKeyPointsVisible();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * The text is only trimmed, with no splitting or number checks; an empty field sends an empty
    * string to the controller.
    */
   private void makeKeyPointsVisible() {
      _keyPointsString = jTextFieldKeyPointNumbers.getText().trim();
      /* Call controller to do the work */
      _bgc.makeKeyPointsVisible(_keyPointsString);
   }

   /**
    * Same effect as Close; the WindowEvent is not used.
    */
   private void closeDialog(WindowEvent evt) {
      setVisible(false);
   }

   /* Swing components */
   private JButton grid2da_gui_MakeKeyPointsVisibleDialog_applyButton;
   private JButton grid2da_gui_MakeKeyPointsVisibleDialog_cancelButton;
   private JLabel jLabelEnterKeyPointNumbers;
   private JPanel jPanel1;
   private JPanel jPanel2;
   private JTextField jTextFieldKeyPointNumbers;
}
