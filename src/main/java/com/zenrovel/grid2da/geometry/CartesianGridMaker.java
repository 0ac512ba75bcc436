package com.zenrovel.grid2da.geometry;

import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.utils.AcrException;

import java.util.Vector;

/**
 * Builds the topology and geometry of a cartesian block grid: one topology I line at each
 * x value and one J line at each y value, a key point at each crossing and a Line2D on each
 * block side. The caller then generates the grid with doGenerateNewAlgebraicGrid.
 */
public final class CartesianGridMaker {

  private CartesianGridMaker() {
  }

  /**
   * @param xLines x values (Number or numeric String), in increasing order, at least two
   * @param yLines y values, likewise
   */
  public static void MakeCartesianGrid(Vector xLines, Vector yLines, BfcGuiController bgc) throws AcrException {
    if (null == xLines || null == yLines || xLines.size() < 2 || yLines.size() < 2) {
      throw new AcrException("CartesianGridMaker: at least two x and two y lines are needed");
    }
    int nx = xLines.size(), ny = yLines.size();
    double[] x = new double[nx];
    double[] y = new double[ny];
    for (int i = 0; i < nx; i++) x[i] = Double.parseDouble(String.valueOf(xLines.get(i)));
    for (int j = 0; j < ny; j++) y[j] = Double.parseDouble(String.valueOf(yLines.get(j)));

    bgc.generateNewTopology(nx - 1, ny - 1);
    int[][] kp = new int[nx][ny];
    for (int j = 0; j < ny; j++) {
      for (int i = 0; i < nx; i++) {
        bgc.moveControlPoint(i, j, x[i], y[j]);
        kp[i][j] = bgc.addGeometryKeyPointAtTopologyControlPoint(i, j);
      }
    }
    for (int j = 0; j < ny; j++) {
      for (int i = 0; i < nx - 1; i++) {
        bgc.addLine2D(kp[i][j], kp[i + 1][j]);
      }
    }
    for (int i = 0; i < nx; i++) {
      for (int j = 0; j < ny - 1; j++) {
        bgc.addLine2D(kp[i][j], kp[i][j + 1]);
      }
    }
    bgc.mapTopologyToGeometry();
    bgc.tightenBoundingBox();
    double size = Math.max(Math.abs(x[nx - 1] - x[0]), Math.abs(y[ny - 1] - y[0]));
    bgc.setRelativeTolerance(1.e-8 * size);
  }
}
