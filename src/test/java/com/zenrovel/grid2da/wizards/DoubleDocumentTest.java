/*
 * Checks that a JTextField backed by DoubleDocument keeps a signed number with an exponent, and
 * refuses text that is not a number, both when set whole and when inserted.
 */
package com.zenrovel.grid2da.wizards;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import org.junit.Test;

public class DoubleDocumentTest {

  @Test
  public void takesNumbersAndRefusesOtherText() {
    JTextField f = new JTextField();
    f.setDocument(new DoubleDocument());
    f.setText("-1.25E-3");
    assertEquals("-1.25E-3", f.getText());
    f.setText("12a");
    // setText removes the old text before inserting, so refusing "12a" leaves the field empty.
    assertEquals("", f.getText());
    f.setText("3.5");
    f.setCaretPosition(3);
    f.replaceSelection(".");          // a second point is refused
    assertEquals("3.5", f.getText());
  }
}
