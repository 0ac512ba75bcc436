package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Puts the given number of boundary points on the selected shape (double click a shape to select it).
 */
public final class DiscretizeSlelectedShapeDialog extends InputDialog
{
  private JTextField _value;

  public DiscretizeSlelectedShapeDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Discretize Selected Shape");
    _value = addField("Number of Points: ", "10");
    addButton("Apply", new Action() {
      public void run() {
        _bfcGuiController.discretizeSelectedShape(_value.getText().trim());
      }
    });
    finish();
  }
}
