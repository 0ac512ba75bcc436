package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * Adds a block of the 2D grid to the geometry, as lines along the grid lines or as key points
 * at the grid points. Grid point numbers run from 1.
 */
public final class Convert2DGridToGeometry extends InputDialog
{
  private JTextField _startI, _endI, _startJ, _endJ;
  private JCheckBox _lines = new JCheckBox("Add grid lines as Line2D (else key points)", true);

  public Convert2DGridToGeometry(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Convert 2D Grid To Geometry");
    _startI = addField("Start I: ", "1");
    _endI = addField("End I: ", "1");
    _startJ = addField("Start J: ", "1");
    _endJ = addField("End J: ", "1");
    addRow(null, _lines);
    addButton("Apply", new Action() {
      public void run() throws Exception {
        _bfcGuiController.Grid2DAddGridAsGeometry(intOf(_startI) - 1, intOf(_endI) - 1,
            intOf(_startJ) - 1, intOf(_endJ) - 1, _lines.isSelected());
      }
    });
    finish();
  }
}
