package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Punches a full hole through a surface of the 3D grid. The hole sits in the plane chosen
 * (the J surface at an I position, or the I surface at a J position); each range pair gives
 * the outer block and the hole block along one direction, in grid point numbers from 1, and
 * the four percentages shape the hole.
 */
public final class PunchFullHoleDialog extends InputDialog
{
  private static final String[] _INDEX_LABELS = {
    "Plane J Position: ", "Plane I Position: ", "Plane K Position: ",
    "A Min: ", "A Max: ", "B Min: ", "B Max: ", "C Min: ", "C Max: ",
    "D Min: ", "D Max: ", "E Min: ", "E Max: ", "F Min: ", "F Max: " };
  private static final String[] _PERCENT_LABELS = {
    "Start T Percent: ", "Start M Percent: ", "End T Percent: ", "End M Percent: " };

  private JTextField[] _index = new JTextField[_INDEX_LABELS.length];
  private JTextField[] _percent = new JTextField[_PERCENT_LABELS.length];
  private JComboBox<String> _plane = new JComboBox<>(new String[] { "J Surface (at I position)", "I Surface (at J position)" });

  public PunchFullHoleDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Punch Full Hole");
    addRow("Surface: ", _plane);
    for (int n = 0; n < _index.length; n++) _index[n] = addField(_INDEX_LABELS[n], "1");
    for (int n = 0; n < _percent.length; n++) _percent[n] = addField(_PERCENT_LABELS[n], "50.0");
    addButton("Punch", new Action() {
      public void run() {
        int[] v = new int[_index.length];
        for (int n = 0; n < v.length; n++) v[n] = intOf(_index[n]) - 1;
        double[] p = new double[_percent.length];
        for (int n = 0; n < p.length; n++) p[n] = doubleOf(_percent[n]);
        _bfcGuiController.punchFullHoleOnSurface(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8],
            v[9], v[10], v[11], v[12], v[13], v[14], p[0], p[1], p[2], p[3], _plane.getSelectedIndex());
      }
    });
    finish();
  }
}
