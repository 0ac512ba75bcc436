/*
 * Checks doTransfinite2d on flat arrays and on [j][i] arrays, and doTransfinite3d on [k][j][i]
 * arrays. Each test fills a block from its boundary values and then checks the interior points,
 * the boundary and any points outside the block.
 */
package com.zenrovel.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The interior of a block is filled from its boundary; the boundary is never written. */
public class TransfiniteInterpolatorTest {

  /** A 5 x 4 block of a parallelogram with its boundary set and its interior at NaN. */
  private static double[][] parallelogram(int ni, int nj) {
    // The boundary follows x = 2i + 0.5j and y = j, a linear map that the interpolation must
    // reproduce exactly. The interior starts as NaN, so a point left unfilled fails the test.
    double[] x = new double[ni * nj], y = new double[ni * nj];
    for (int j = 0; j < nj; j++)
      for (int i = 0; i < ni; i++) {
        boolean edge = i == 0 || j == 0 || i == ni - 1 || j == nj - 1;
        x[i + j * ni] = edge ? 2.0 * i + 0.5 * j : Double.NaN;
        y[i + j * ni] = edge ? 1.0 * j : Double.NaN;
      }
    return new double[][] { x, y };
  }

  @Test
  public void fillsTheInteriorOfALinearBlockExactly() {
    double[][] g = parallelogram(5, 4);
    // The arguments are the corner indices (0,0) and (4,3) and the row length 5 of the flat
    // arrays.
    TransfiniteInterpolator.doTransfinite2d(g[0], g[1], 0, 0, 4, 3, 5, false);
    for (int j = 0; j < 4; j++)
      for (int i = 0; i < 5; i++) {
        assertEquals(2.0 * i + 0.5 * j, g[0][i + j * 5], 1e-12);
        assertEquals(1.0 * j, g[1][i + j * 5], 1e-12);
      }
  }

  @Test
  public void carriesTheBoundarySpacingIntoTheInterior() {
    // unit square, bottom and top points clustered at x = 0, 0.1, 0.3, 1
    double[] s = { 0.0, 0.1, 0.3, 1.0 };
    int ni = 4, nj = 3;
    double[] x = new double[ni * nj], y = new double[ni * nj];
    for (int j = 0; j < nj; j++)
      for (int i = 0; i < ni; i++) {
        x[i + j * ni] = s[i];
        y[i + j * ni] = j / 2.0;
      }
    // The two interior points start at 99 so that stale values cannot pass.
    x[1 + ni] = y[1 + ni] = x[2 + ni] = y[2 + ni] = 99.0;
    TransfiniteInterpolator.doTransfinite2d(x, y, 0, 0, 3, 2, ni, true);
    // The interior takes the same x as the bottom and top points with the same i, and y lies
    // halfway between y = 0 and y = 1.
    assertEquals(0.1, x[1 + ni], 1e-12);
    assertEquals(0.3, x[2 + ni], 1e-12);
    assertEquals(0.5, y[2 + ni], 1e-12);
  }

  @Test
  public void leavesPointsOutsideTheBlockAlone() {
    double[][] g = parallelogram(5, 4);
    // block i 0..2, j 0..3: give its right side (i = 2) the linear values, mark (3,1) outside it
    for (int j = 1; j < 3; j++) {
      // The block's right side, column 2, gets the linear values x = 4 + 0.5j.
      g[0][2 + j * 5] = 4.0 + 0.5 * j;
      g[1][2 + j * 5] = j;
    }
    g[0][3 + 5] = 7.0;
    TransfiniteInterpolator.doTransfinite2d(g[0], g[1], 0, 0, 2, 3, 5, true);
    // Point (1,1) inside the block becomes 2 * 1 + 0.5 * 1 = 2.5.
    assertEquals(2.0 + 0.5, g[0][1 + 5], 1e-12);   // inside: filled
    assertEquals(4.5, g[0][2 + 5], 0.0);           // on the block's side: kept
    assertEquals(7.0, g[0][3 + 5], 0.0);           // outside: untouched
  }

  @Test
  public void fillsJIArraysAsTheFlatOnes() {
    double[][] g = parallelogram(5, 4);
    // The same grid copied into arrays indexed [j][i], which need no row-length argument.
    double[][] x = new double[4][5], y = new double[4][5];
    for (int j = 0; j < 4; j++)
      for (int i = 0; i < 5; i++) {
        x[j][i] = g[0][i + j * 5];
        y[j][i] = g[1][i + j * 5];
      }
    TransfiniteInterpolator.doTransfinite2d(x, y, 0, 0, 4, 3);
    // x at i = 3, j = 2 is 2 * 3 + 0.5 * 2 = 7.
    assertEquals(2.0 * 3 + 0.5 * 2, x[2][3], 1e-12);
    assertEquals(2.0, y[2][3], 1e-12);
  }

  @Test
  public void fills3DInteriorFromTheSixFaces() {
    int n = 4;
    double[][][] x = new double[n][n][n], y = new double[n][n][n], z = new double[n][n][n];
    for (int k = 0; k < n; k++)
      for (int j = 0; j < n; j++)
        for (int i = 0; i < n; i++) {
          // The faces are set to linear values x = i + 0.2k, y = 2j and z = 3k, and the interior
          // to -1.
          boolean face = i == 0 || j == 0 || k == 0 || i == n - 1 || j == n - 1 || k == n - 1;
          x[k][j][i] = face ? i + 0.2 * k : -1;
          y[k][j][i] = face ? 2.0 * j : -1;
          z[k][j][i] = face ? 3.0 * k : -1;
        }
    TransfiniteInterpolator.doTransfinite3d(x, y, z, 0, 0, 0, n - 1, n - 1, n - 1);
    // At i = 1, j = 1, k = 2 the expected values are x = 1.4, y = 2 and z = 6.
    assertEquals(1 + 0.2 * 2, x[2][1][1], 1e-12);
    assertEquals(2.0, y[2][1][1], 1e-12);
    assertEquals(6.0, z[2][1][1], 1e-12);
  }
}
