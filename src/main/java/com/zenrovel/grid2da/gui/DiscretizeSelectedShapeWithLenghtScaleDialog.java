/*
 * On each Apply, sends the typed spacing, trimmed, to discretizeSelectedShapeWithLengthScale; the
 * controller, not this dialog, holds which shape is selected.
 */
package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Puts boundary points on the selected shape at about the given spacing.
 */
public final class DiscretizeSelectedShapeWithLenghtScaleDialog extends InputDialog
{
  private JTextField _value;

  public DiscretizeSelectedShapeWithLenghtScaleDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Discretize Selected Shape");
    // 0.1 is only the initial text; the user may replace it before Apply.
    _value = addField("Length Scale: ", "0.1");
    addButton("Apply", new Action() {
      public void run() {
        _bfcGuiController.discretizeSelectedShapeWithLengthScale(_value.getText().trim());
      }
    });
    finish();
  }
}
