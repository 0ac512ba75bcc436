package com.zenrovel.utils;

/**
 * Dense linear solvers.
 */
public final class MatrixSolvers
{
  private MatrixSolvers() {}

  /**
   * Solves A x = b by Gaussian elimination with partial pivoting. A and b are left unchanged.
   * @throws ArithmeticException when A is singular
   */
  public static double[] GaussElimination(double[][] A, double[] b)
  {
    int n = b.length;
    double[][] a = new double[n][];
    for (int i = 0; i < n; i++) a[i] = A[i].clone();
    double[] x = b.clone();
    for (int c = 0; c < n; c++) {
      int piv = c;
      for (int r = c + 1; r < n; r++) if (Math.abs(a[r][c]) > Math.abs(a[piv][c])) piv = r;
      if (a[piv][c] == 0.0) throw new ArithmeticException("GaussElimination: singular matrix");
      double[] t = a[c]; a[c] = a[piv]; a[piv] = t;
      double tb = x[c]; x[c] = x[piv]; x[piv] = tb;
      for (int r = c + 1; r < n; r++) {
        double f = a[r][c] / a[c][c];
        if (f == 0.0) continue;
        for (int k = c; k < n; k++) a[r][k] -= f * a[c][k];
        x[r] -= f * x[c];
      }
    }
    for (int r = n - 1; r >= 0; r--) {
      double s = x[r];
      for (int k = r + 1; k < n; k++) s -= a[r][k] * x[k];
      x[r] = s / a[r][r];
    }
    return x;
  }
}
