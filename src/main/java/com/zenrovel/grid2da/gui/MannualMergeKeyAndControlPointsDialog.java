package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Merges the topology control point on I line i and J line j with a geometry key point (all
 * numbers from 1), so the control point follows the key point.
 */
public final class MannualMergeKeyAndControlPointsDialog extends InputDialog
{
  private JTextField _i, _j, _keyPoint;

  public MannualMergeKeyAndControlPointsDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Merge Key And Control Points");
    _i = addField("Control Point I Line: ", "1");
    _j = addField("Control Point J Line: ", "1");
    _keyPoint = addField("Key Point: ", "1");
    addButton("Merge", new Action() {
      public void run() {
        _bfcGuiController.manuallyMergeKeyAndControlPoints(intOf(_i) - 1, intOf(_j) - 1, intOf(_keyPoint) - 1);
      }
    });
    finish();
  }
}
