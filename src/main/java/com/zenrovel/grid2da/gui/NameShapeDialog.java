package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Names the selected shape (double click a shape to select it).
 */
public final class NameShapeDialog extends InputDialog
{
  private JTextField _value;

  public NameShapeDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Name Shape");
    _value = addField("Name: ", "");
    addButton("Apply", new Action() {
      public void run() {
        _bfcGuiController.nameShape(_value.getText().trim());
      }
    });
    finish();
  }
}
