/*
 * Reads four corner points from the form and, on Apply, adds one Line2D per side so that the
 * quadrilateral is closed.
 */
package com.zenrovel.grid2da.gui;

import java.awt.Dialog;

import javax.swing.JTextField;

/**
 * Adds the four sides of a quadrilateral given by its corners in order.
 */
public final class BoxWith4PointsDialog extends InputDialog
{
  private JTextField[] _x = new JTextField[4], _y = new JTextField[4];

  public BoxWith4PointsDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Box With 4 Points");
    // The default text gives the unit square's corners, listed counterclockwise from the origin.
    String[] xs = { "0.0", "1.0", "1.0", "0.0" }, ys = { "0.0", "0.0", "1.0", "1.0" };
    for (int p = 0; p < 4; p++) {
      _x[p] = addField("Point " + (p + 1) + " X: ", xs[p]);
      _y[p] = addField("Point " + (p + 1) + " Y: ", ys[p]);
    }
    addButton("Apply", new Action() {
      public void run() {
        double[] x = new double[4], y = new double[4];
        for (int p = 0; p < 4; p++) {
          x[p] = doubleOf(_x[p]);
          y[p] = doubleOf(_y[p]);
        }
        for (int p = 0; p < 4; p++) {
          // The modulo wraps the last corner back to the first: p=3 gives (3+1)%4 = 0, so the
          // fourth side closes the loop.
          _bfcGuiController.addLine2D(x[p], y[p], x[(p + 1) % 4], y[(p + 1) % 4]);
        }
      }
    });
    finish();
  }
}
