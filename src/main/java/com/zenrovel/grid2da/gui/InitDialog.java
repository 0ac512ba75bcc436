package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Initializes the triangle mesh of the geometry with the given length scale.
 */
public final class InitDialog extends InputDialog
{
  private JTextField _value;

  public InitDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Initialize Triangle Mesh");
    _value = addField("Length Scale: ", "0.1");
    addButton("Apply", new Action() {
      public void run() {
        _bfcGuiController.initializeTriangleMesh(_value.getText().trim());
      }
    });
    finish();
  }
}
