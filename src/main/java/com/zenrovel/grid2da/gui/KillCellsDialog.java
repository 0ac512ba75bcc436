package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Kills (blanks) or brings back the Grid2D cells of a block; cell numbers run from 1 and both
 * ends are included.
 */
public final class KillCellsDialog extends InputDialog
{
  private JTextField _startI, _endI, _startJ, _endJ;

  public KillCellsDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Kill Cells");
    _startI = addField("Start I: ", "1");
    _endI = addField("End I: ", "1");
    _startJ = addField("Start J: ", "1");
    _endJ = addField("End J: ", "1");
    addButton("Kill", new Action() {
      public void run() {
        _bfcGuiController.killCells(intOf(_startI), intOf(_endI), intOf(_startJ), intOf(_endJ), false, null);
      }
    });
    addButton("UnKill", new Action() {
      public void run() {
        _bfcGuiController.unKillCells(intOf(_startI), intOf(_endI), intOf(_startJ), intOf(_endJ), false, null);
      }
    });
    finish();
  }
}
