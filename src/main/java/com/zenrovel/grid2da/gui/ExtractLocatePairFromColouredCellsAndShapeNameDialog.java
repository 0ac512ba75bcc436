package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Makes a PAIR region of the triangle sides whose end nodes are both coloured, under the given name.
 */
public final class ExtractLocatePairFromColouredCellsAndShapeNameDialog extends InputDialog
{
  private JTextField _value;

  public ExtractLocatePairFromColouredCellsAndShapeNameDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Locate Pair From Coloured Cells");
    _value = addField("Region Name: ", "");
    addButton("Apply", new Action() {
      public void run() {
        _bfcGuiController.locatePair(_value.getText().trim());
      }
    });
    finish();
  }
}
