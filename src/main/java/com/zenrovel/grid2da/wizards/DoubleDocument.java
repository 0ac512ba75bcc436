package com.zenrovel.grid2da.wizards;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field model that takes only numbers: an insert is refused, with a beep, when the
 * text would no longer be the start of a number such as -1.25E-3.
 */
public final class DoubleDocument extends PlainDocument {

  public DoubleDocument() {
    super();
  }

  public void insertString(int offset, String str, AttributeSet attributes) throws BadLocationException {
    if (null == str || str.length() < 1) {
      return;
    }
    String text = getText(0, getLength());
    String result = text.substring(0, offset) + str + text.substring(offset);
    if (!result.trim().matches("[-+]?[0-9]*\\.?[0-9]*([eE][-+]?[0-9]*)?")) {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    super.insertString(offset, str, attributes);
  }
}
