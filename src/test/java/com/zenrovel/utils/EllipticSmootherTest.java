/*
 * Runs doEllipticSmoothing on a flat 5 x 5 grid stored as x and y arrays indexed i + j * N.
 */
package com.zenrovel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Smoothing moves free interior points only; fixed points and the boundary stay. */
public class EllipticSmootherTest {

  private static final int N = 5;

  /**
   * x equals i and y equals j, so every interior point is already where the smoother should leave
   * it.
   */
  private static double[][] uniform() {
    double[] x = new double[N * N], y = new double[N * N];
    for (int j = 0; j < N; j++)
      for (int i = 0; i < N; i++) {
        x[i + j * N] = i;
        y[i + j * N] = j;
      }
    return new double[][] { x, y };
  }

  @Test
  public void pullsADisplacedPointBackAndKeepsTheBoundary() {
    double[][] g = uniform();
    // The centre point (2,2) is moved to (2.6, 1.5) and must come back within 1e-3.
    int p = 2 + 2 * N;
    g[0][p] = 2.6;
    g[1][p] = 1.5;
    // Smooths the whole index range with an all-zero flag array, so no point is marked fixed; N is
    // the row length of the flat arrays.
    EllipticSmoother.doEllipticSmoothing(g[0], g[1], 0, N - 1, 0, N - 1, 1.0, 200, 0.0, N, new int[N * N]);
    assertEquals(2.0, g[0][p], 1e-3);
    assertEquals(2.0, g[1][p], 1e-3);
    // The bottom row (j = 0) and the top row (j = N - 1) must be bit-for-bit unchanged.
    for (int i = 0; i < N; i++) {
      assertEquals(i, g[0][i], 0.0);
      assertEquals(0.0, g[1][i], 0.0);
      assertEquals(N - 1.0, g[1][i + (N - 1) * N], 0.0);
    }
  }

  @Test
  public void keepsFixedPoints() {
    double[][] g = uniform();
    int[] flag = new int[N * N];
    int fixed = 1 + 1 * N, free = 3 + 3 * N;
    g[0][fixed] = 1.4;
    g[0][free] = 3.4;
    // A flag of 1 keeps (1,1) at x = 1.4, while (3,3), which has no flag, is pulled back towards
    // 3.
    flag[fixed] = 1;
    EllipticSmoother.doEllipticSmoothing(g[0], g[1], 0, N - 1, 0, N - 1, 1.0, 50, 0.0, N, flag);
    assertEquals(1.4, g[0][fixed], 0.0);
    assertTrue(Math.abs(g[0][free] - 3.0) < 0.2);
  }

  @Test
  public void smoothsOnlyInsideTheGivenRange() {
    double[][] g = uniform();
    int outside = 3 + 2 * N;
    g[0][outside] = 3.5;
    // The i range stops at 2, so the displaced point in column 3 must keep its value.
    EllipticSmoother.doEllipticSmoothing(g[0], g[1], 0, 2, 0, N - 1, 1.0, 50, 0.0, N, new int[N * N]);
    assertEquals(3.5, g[0][outside], 0.0);
  }
}
