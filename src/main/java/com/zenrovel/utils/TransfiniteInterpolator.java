package com.zenrovel.utils;

/**
 * Transfinite interpolation: the points strictly inside a block are filled from the
 * points on its boundary, which are read and never written.
 */
public final class TransfiniteInterpolator
{
  private TransfiniteInterpolator() {}

  /**
   * Block [i1,i2] x [j1,j2] of i-fastest arrays (vertex i + j*iverts). The parameters of each
   * interior point come from the arc lengths along the four sides, so the spacing of the
   * boundary points is carried into the interior. userRange tells a range picked by the
   * user from a topology patch; both are filled the same way.
   */
  public static void doTransfinite2d(double[] x, double[] y, int i1, int j1, int i2, int j2,
                                     int iverts, boolean userRange)
  {
    int ni = i2 - i1, nj = j2 - j1;
    if (ni < 2 || nj < 2) return;
    double[] sb = new double[ni + 1], st = new double[ni + 1];
    double[] tl = new double[nj + 1], tr = new double[nj + 1];
    arcFractions(x, y, i1 + j1 * iverts, 1, ni, sb);
    arcFractions(x, y, i1 + j2 * iverts, 1, ni, st);
    arcFractions(x, y, i1 + j1 * iverts, iverts, nj, tl);
    arcFractions(x, y, i2 + j1 * iverts, iverts, nj, tr);
    int c00 = i1 + j1 * iverts, c10 = i2 + j1 * iverts, c01 = i1 + j2 * iverts, c11 = i2 + j2 * iverts;
    for (int j = j1 + 1; j < j2; j++) {
      for (int i = i1 + 1; i < i2; i++) {
        double a = sb[i - i1], b = st[i - i1], c = tl[j - j1], d = tr[j - j1];
        double den = 1.0 - (b - a) * (d - c);
        double u = (a + c * (b - a)) / den;
        double v = (c + a * (d - c)) / den;
        int b0 = i + j1 * iverts, b1 = i + j2 * iverts, l0 = i1 + j * iverts, r0 = i2 + j * iverts;
        int p = i + j * iverts;
        x[p] = blend(u, v, x[l0], x[r0], x[b0], x[b1], x[c00], x[c10], x[c01], x[c11]);
        y[p] = blend(u, v, y[l0], y[r0], y[b0], y[b1], y[c00], y[c10], y[c01], y[c11]);
      }
    }
  }

  /**
   * The same on [j][i] arrays: block i1..i2 (second index) by j1..j2 (first index).
   */
  public static void doTransfinite2d(double[][] x, double[][] y, int i1, int j1, int i2, int j2)
  {
    int ni = i2 - i1, nj = j2 - j1;
    if (ni < 2 || nj < 2) return;
    int iverts = ni + 1;
    double[] fx = new double[iverts * (nj + 1)], fy = new double[fx.length];
    for (int j = 0; j <= nj; j++)
      for (int i = 0; i <= ni; i++) {
        fx[i + j * iverts] = x[j1 + j][i1 + i];
        fy[i + j * iverts] = y[j1 + j][i1 + i];
      }
    doTransfinite2d(fx, fy, 0, 0, ni, nj, iverts, false);
    for (int j = 1; j < nj; j++)
      for (int i = 1; i < ni; i++) {
        x[j1 + j][i1 + i] = fx[i + j * iverts];
        y[j1 + j][i1 + i] = fy[i + j * iverts];
      }
  }

  /**
   * Block [i1,i2] x [j1,j2] x [k1,k2] of [k][j][i] arrays, filled from its six faces with
   * linear blending in the index directions.
   */
  public static void doTransfinite3d(double[][][] x, double[][][] y, double[][][] z,
                                     int i1, int j1, int k1, int i2, int j2, int k2)
  {
    if (i2 - i1 < 2 || j2 - j1 < 2 || k2 - k1 < 2) return;
    double[][][][] f = { x, y, z };
    for (int k = k1 + 1; k < k2; k++) {
      double w = (double) (k - k1) / (k2 - k1);
      for (int j = j1 + 1; j < j2; j++) {
        double v = (double) (j - j1) / (j2 - j1);
        for (int i = i1 + 1; i < i2; i++) {
          double u = (double) (i - i1) / (i2 - i1);
          for (int n = 0; n < 3; n++) {
            double[][][] a = f[n];
            double faces = (1 - u) * a[k][j][i1] + u * a[k][j][i2]
                         + (1 - v) * a[k][j1][i] + v * a[k][j2][i]
                         + (1 - w) * a[k1][j][i] + w * a[k2][j][i];
            double edges = (1 - u) * (1 - v) * a[k][j1][i1] + u * (1 - v) * a[k][j1][i2]
                         + (1 - u) * v * a[k][j2][i1] + u * v * a[k][j2][i2]
                         + (1 - v) * (1 - w) * a[k1][j1][i] + v * (1 - w) * a[k1][j2][i]
                         + (1 - v) * w * a[k2][j1][i] + v * w * a[k2][j2][i]
                         + (1 - u) * (1 - w) * a[k1][j][i1] + u * (1 - w) * a[k1][j][i2]
                         + (1 - u) * w * a[k2][j][i1] + u * w * a[k2][j][i2];
            double corners = (1 - u) * (1 - v) * (1 - w) * a[k1][j1][i1] + u * (1 - v) * (1 - w) * a[k1][j1][i2]
                           + (1 - u) * v * (1 - w) * a[k1][j2][i1] + u * v * (1 - w) * a[k1][j2][i2]
                           + (1 - u) * (1 - v) * w * a[k2][j1][i1] + u * (1 - v) * w * a[k2][j1][i2]
                           + (1 - u) * v * w * a[k2][j2][i1] + u * v * w * a[k2][j2][i2];
            a[k][j][i] = faces - edges + corners;
          }
        }
      }
    }
  }

  private static double blend(double u, double v, double left, double right, double bottom, double top,
                              double c00, double c10, double c01, double c11)
  {
    return (1 - u) * left + u * right + (1 - v) * bottom + v * top
         - (1 - u) * (1 - v) * c00 - u * (1 - v) * c10 - (1 - u) * v * c01 - u * v * c11;
  }

  /** Normalised arc length at the n+1 points start, start+stride, ... (index fractions if the side has no length). */
  private static void arcFractions(double[] x, double[] y, int start, int stride, int n, double[] s)
  {
    s[0] = 0.0;
    for (int m = 1; m <= n; m++) {
      int p = start + m * stride, q = p - stride;
      s[m] = s[m - 1] + Math.sqrt((x[p] - x[q]) * (x[p] - x[q]) + (y[p] - y[q]) * (y[p] - y[q]));
    }
    double total = s[n];
    for (int m = 0; m <= n; m++) s[m] = total > 0.0 ? s[m] / total : (double) m / n;
  }
}
