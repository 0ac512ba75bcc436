package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Copies a block of the 2D grid (grid point numbers from 1) into the 3D grid swept from it.
 */
public final class SychronizeWith2DGridDialog extends InputDialog
{
  private JTextField _startI, _startJ, _endI, _endJ;

  public SychronizeWith2DGridDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Synchronize 3D Grid With 2D Grid");
    _startI = addField("Start I: ", "1");
    _startJ = addField("Start J: ", "1");
    _endI = addField("End I: ", "");
    _endJ = addField("End J: ", "");
    addButton("Apply", new Action() {
      public void run() {
        _bfcGuiController.synchronize_2D(intOf(_startI) - 1, intOf(_startJ) - 1, intOf(_endI) - 1, intOf(_endJ) - 1);
      }
    });
    finish();
  }
}
