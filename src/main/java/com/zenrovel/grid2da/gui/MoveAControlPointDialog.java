package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Moves the topology control point on I line i and J line j (numbers from 1) to (x, y).
 */
public final class MoveAControlPointDialog extends InputDialog
{
  private JTextField _i, _j, _x, _y;

  public MoveAControlPointDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Move A Control Point");
    _i = addField("I Line: ", "1");
    _j = addField("J Line: ", "1");
    _x = addField("X: ", "0.0");
    _y = addField("Y: ", "0.0");
    addButton("Apply", new Action() {
      public void run() {
        _bfcGuiController.moveControlPoint(intOf(_i) - 1, intOf(_j) - 1, doubleOf(_x), doubleOf(_y));
      }
    });
    finish();
  }
}
