package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Makes a LIST region of the coloured triangles under the given name.
 */
public final class ExtractLocateListFromColouredCellsDialog extends InputDialog
{
  private JTextField _value;

  public ExtractLocateListFromColouredCellsDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Locate List From Coloured Cells");
    _value = addField("Region Name: ", "");
    addButton("Apply", new Action() {
      public void run() {
        _bfcGuiController.locateList(_value.getText().trim());
      }
    });
    finish();
  }
}
