/*
 * On each Apply, sends the typed largest aspect ratio to the controller's
 * breakColouredCellsBasedOnAspectratio, trimmed but not parsed, starting from 2.0.
 */
package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Breaks the coloured triangles whose aspect ratio is above the given value.
 */
public final class BreakColouredCellsBasedOnAspectRatioDialog extends InputDialog
{
  private JTextField _value;

  public BreakColouredCellsBasedOnAspectRatioDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Break Coloured Cells On Aspect Ratio");
    _value = addField("Largest Aspect Ratio: ", "2.0");
    addButton("Apply", new Action() {
      public void run() {
        // Any parsing of the value happens in the controller, not in this dialog.
        _bfcGuiController.breakColouredCellsBasedOnAspectratio(_value.getText().trim());
      }
    });
    finish();
  }
}
