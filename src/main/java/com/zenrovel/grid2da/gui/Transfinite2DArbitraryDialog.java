package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Transfinite interpolation of the 2D grid inside a block chosen by grid point numbers (from 1);
 * the points on the block boundary stay where they are.
 */
public final class Transfinite2DArbitraryDialog extends InputDialog
{
  private JTextField _startI, _startJ, _endI, _endJ;

  public Transfinite2DArbitraryDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Transfinite Interpolation 2D");
    _startI = addField("Start I: ", "1");
    _startJ = addField("Start J: ", "1");
    _endI = addField("End I: ", "");
    _endJ = addField("End J: ", "");
    addButton("Apply", new Action() {
      public void run() {
        // same order as the 3D dialog: both starts, then both ends
        _bfcGuiController.doTransfinite(intOf(_startI) - 1, intOf(_startJ) - 1, intOf(_endI) - 1, intOf(_endJ) - 1);
      }
    });
    finish();
  }
}
