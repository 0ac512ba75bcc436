package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Breaks the triangles whose aspect ratio is above the given value. The label shows the current
 * range of aspect ratios.
 */
public final class BreakCellsBasedOnAspectRatioDialog extends InputDialog
{
  private JTextField _value;
  private JLabel _range = new JLabel(" ");

  public BreakCellsBasedOnAspectRatioDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Break Cells On Aspect Ratio");
    addRow("Aspect Ratio Range: ", _range);
    _value = addField("Largest Aspect Ratio: ", "2.0");
    addButton("Apply", new Action() {
      public void run() {
        _bfcGuiController.breakCellsBasedOnAspectratio(_value.getText().trim());
        setLabel();
      }
    });
    finish();
  }

  public void setLabel()
  {
    setLabel(_bfcGuiController.findMaxMinAspectRatio());
  }

  public void setLabel(String rangeString)
  {
    _range.setText(rangeString);
  }
}
