/*
 * Asks for one name and, on Apply, passes the trimmed text to the controller's call that builds a
 * Grid2D region from coloured cells. The layout, the Close button and the printing of a failed
 * call's message come from InputDialog.
 */
package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Makes a Grid2D region of the coloured cells under the given name.
 */
public final class ExtractLocateListFromGrid2DColouredCellsDialog extends InputDialog
{
  private JTextField _value;

  public ExtractLocateListFromGrid2DColouredCellsDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Grid2D Region From Coloured Cells");
    _value = addField("Region Name: ", "");
    addButton("Apply", new Action() {
      public void run() {
        _bfcGuiController.locateGrid2DRegionFromColoredCells(_value.getText().trim());
      }
    });
    finish();
  }
}
