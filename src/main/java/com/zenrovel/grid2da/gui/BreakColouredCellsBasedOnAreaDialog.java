/*
 * On each Apply, sends the typed largest area to the controller's breakColouredCellsBasedOnArea,
 * trimmed but not parsed; the field starts empty.
 */
package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Breaks the coloured triangles whose area is above the given value.
 */
public final class BreakColouredCellsBasedOnAreaDialog extends InputDialog
{
  private JTextField _value;

  public BreakColouredCellsBasedOnAreaDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Break Coloured Cells On Area");
    // With no default, Apply on an untouched form passes an empty string.
    _value = addField("Largest Area: ", "");
    addButton("Apply", new Action() {
      public void run() {
        _bfcGuiController.breakColouredCellsBasedOnArea(_value.getText().trim());
      }
    });
    finish();
  }
}
