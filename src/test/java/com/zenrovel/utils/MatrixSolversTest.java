/*
 * Checks MatrixSolvers.GaussElimination on a 3 x 3 system and on a singular 2 x 2 matrix.
 */
package com.zenrovel.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatrixSolversTest {

  @Test
  public void solvesASystemThatNeedsPivotingAndLeavesItsInputs() {
    // a[0][0] is 0, so rows must be swapped before elimination; with x = (1, 2, 3), the right-hand
    // sides are 7, 3 and 11.
    double[][] a = { { 0, 2, 1 }, { 1, 1, 0 }, { 2, 0, 3 } };
    double[] b = { 7, 3, 11 };                       // x = {1, 2, 3}
    double[] x = MatrixSolvers.GaussElimination(a, b);
    assertArrayEquals(new double[] { 1, 2, 3 }, x, 1e-12);
    // The inputs still hold their original values after the solve.
    assertEquals(0.0, a[0][0], 0.0);
    assertEquals(7.0, b[0], 0.0);
  }

  @Test(expected = ArithmeticException.class)
  public void rejectsASingularMatrix() {
    // The second row is twice the first, so the matrix is singular and an ArithmeticException is
    // expected.
    MatrixSolvers.GaussElimination(new double[][] { { 1, 2 }, { 2, 4 } }, new double[] { 1, 2 });
  }
}
