package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.AcrSystem;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Common form of the small tool dialogs: labelled fields, action buttons and Close. An action
 * that throws (for example a number that does not parse) only prints the message, and the
 * dialog stays open with the text unchanged. Close only hides the dialog.
 */
abstract class InputDialog extends JDialog
{
  protected BfcGuiController _bfcGuiController;
  private JPanel _fields = new JPanel(new GridBagLayout());
  private JPanel _buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  private int _row = 0;

  /** An action run by one of the buttons. */
  interface Action
  {
    void run() throws Exception;
  }

  InputDialog(Dialog parent, BfcGuiController bgc, boolean modal, String title)
  {
    super(parent, modal);
    _bfcGuiController = bgc;
    setTitle(title);
    setDefaultCloseOperation(HIDE_ON_CLOSE);
    getContentPane().add(_fields, BorderLayout.CENTER);
    getContentPane().add(_buttons, BorderLayout.SOUTH);
  }

  /** Adds a row with a label and a text field holding value. */
  protected JTextField addField(String label, String value)
  {
    JTextField field = new JTextField(value, 10);
    field.setHorizontalAlignment(JTextField.RIGHT);
    addRow(label, field);
    return field;
  }

  protected void addRow(String label, JComponent component)
  {
    GridBagConstraints c = new GridBagConstraints();
    c.gridy = _row++;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(4, 4, 4, 4);
    if (null != label) {
      c.gridx = 0;
      _fields.add(new JLabel(label), c);
      c.gridx = 1;
    } else {
      c.gridx = 0;
      c.gridwidth = 2;
    }
    c.weightx = 1.0;
    _fields.add(component, c);
  }

  protected JButton addButton(String text, final Action action)
  {
    JButton button = new JButton(text);
    button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        try {
          action.run();
        } catch (Exception e) {
          AcrSystem.err.println(getTitle() + ": " + e.getMessage());
        }
      }
    });
    _buttons.add(button);
    return button;
  }

  /** Adds Close, packs and centres the dialog; the last call of a constructor. */
  protected void finish()
  {
    JButton close = addButton("Close", new Action() {
      public void run() {
        setVisible(false);
      }
    });
    getRootPane().setDefaultButton(close);
    pack();
    setLocationRelativeTo(null);
  }

  protected static int intOf(JTextField field)
  {
    return Integer.parseInt(field.getText().trim());
  }

  protected static double doubleOf(JTextField field)
  {
    return Double.parseDouble(field.getText().trim());
  }
}
