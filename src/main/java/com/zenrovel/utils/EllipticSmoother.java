package com.zenrovel.utils;

/**
 * Elliptic (Winslow) smoothing of a structured 2D grid held in i-fastest arrays.
 */
public final class EllipticSmoother
{
  private EllipticSmoother() {}

  /**
   * Gauss-Seidel sweeps over the points strictly inside [i1,i2] x [j1,j2]. A point whose flag
   * is 1 never moves. relaxation 1 takes the new point outright, less moves part of the way.
   * orthogonality (0..1) scales down the cross-derivative term; at 1 the term is dropped.
   * Stops after the given iterations or when a sweep moves the points by less than 1e-10
   * of the block size.
   */
  public static void doEllipticSmoothing(double[] x, double[] y, int i1, int i2, int j1, int j2,
                                         double relaxation, int iterations, double orthogonality,
                                         int iverts, int[] flag)
  {
    double cross = 1.0 - Math.max(0.0, Math.min(1.0, orthogonality));
    double size = Math.abs(x[i2 + j2 * iverts] - x[i1 + j1 * iverts]) + Math.abs(y[i2 + j2 * iverts] - y[i1 + j1 * iverts]);
    for (int it = 0; it < iterations; it++) {
      double moved = 0.0;
      for (int j = j1 + 1; j < j2; j++) {
        for (int i = i1 + 1; i < i2; i++) {
          int p = i + j * iverts;
          if (null != flag && 1 == flag[p]) continue;
          int e = p + 1, w = p - 1, n = p + iverts, s = p - iverts;
          double xi = 0.5 * (x[e] - x[w]), yi = 0.5 * (y[e] - y[w]);
          double xe = 0.5 * (x[n] - x[s]), ye = 0.5 * (y[n] - y[s]);
          double alpha = xe * xe + ye * ye;
          double beta = xi * xe + yi * ye;
          double gamma = xi * xi + yi * yi;
          double xcross = 0.25 * (x[n + 1] - x[n - 1] - x[s + 1] + x[s - 1]);
          double ycross = 0.25 * (y[n + 1] - y[n - 1] - y[s + 1] + y[s - 1]);
          double den = 2.0 * (alpha + gamma);
          if (den == 0.0) continue;
          double newX = (alpha * (x[e] + x[w]) + gamma * (x[n] + x[s]) - 2.0 * cross * beta * xcross) / den;
          double newY = (alpha * (y[e] + y[w]) + gamma * (y[n] + y[s]) - 2.0 * cross * beta * ycross) / den;
          double dx = relaxation * (newX - x[p]);
          double dy = relaxation * (newY - y[p]);
          x[p] += dx;
          y[p] += dy;
          moved += Math.abs(dx) + Math.abs(dy);
        }
      }
      if (moved <= 1e-10 * size) break;
    }
  }
}
