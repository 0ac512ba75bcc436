package com.zenrovel.utils;

/**
 * 4x4 homogeneous rotations for points written as {x, y, z, 1}.
 */
public final class VectorRotation
{
  private VectorRotation() {}

  /**
   * The rotation that turns direction "from" onto direction "to", about the axis from x to
   * through the point p. Parallel directions give the identity.
   */
  public static double[][] rotateAboutArbitraryAxis(double[] to, double[] from, double[] p)
  {
    double ax = from[1] * to[2] - from[2] * to[1];
    double ay = from[2] * to[0] - from[0] * to[2];
    double az = from[0] * to[1] - from[1] * to[0];
    double sin = Math.sqrt(ax * ax + ay * ay + az * az);
    double cos = from[0] * to[0] + from[1] * to[1] + from[2] * to[2];
    double norm = Math.sqrt((from[0] * from[0] + from[1] * from[1] + from[2] * from[2])
                          * (to[0] * to[0] + to[1] * to[1] + to[2] * to[2]));
    double[][] m = { { 1, 0, 0, 0 }, { 0, 1, 0, 0 }, { 0, 0, 1, 0 }, { 0, 0, 0, 1 } };
    if (sin < 1e-12 || norm == 0.0) return m;
    ax /= sin; ay /= sin; az /= sin;
    sin /= norm;
    cos /= norm;
    double t = 1.0 - cos;
    double[][] r = {
      { t * ax * ax + cos,      t * ax * ay - sin * az, t * ax * az + sin * ay },
      { t * ax * ay + sin * az, t * ay * ay + cos,      t * ay * az - sin * ax },
      { t * ax * az - sin * ay, t * ay * az + sin * ax, t * az * az + cos } };
    for (int i = 0; i < 3; i++) {
      for (int j = 0; j < 3; j++) m[i][j] = r[i][j];
      // p + R (q - p): the translation part keeps the axis through p
      m[i][3] = p[i] - (r[i][0] * p[0] + r[i][1] * p[1] + r[i][2] * p[2]);
    }
    return m;
  }

  /** m times v, for a 4x4 m and v = {x, y, z, 1}. */
  public static double[] matrixVectorMultiplication(double[][] m, double[] v)
  {
    double[] r = new double[m.length];
    for (int i = 0; i < m.length; i++)
      for (int j = 0; j < v.length; j++) r[i] += m[i][j] * v[j];
    return r;
  }
}
