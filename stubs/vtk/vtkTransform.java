// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** 4x4 linear transform; each operation is applied before the ones already held (pre-multiply). */
public class vtkTransform extends vtkObject {
  /** Row-major matrix. */
  double[] m = identity();

  public void Identity() { m = identity(); }

  public void Concatenate(vtkTransform t) { m = multiply(m, t.m); }

  public void Translate(double x, double y, double z) {
    double[] t = identity();
    t[3] = x;
    t[7] = y;
    t[11] = z;
    m = multiply(m, t);
  }

  public void Scale(double x, double y, double z) {
    double[] s = identity();
    s[0] = x;
    s[5] = y;
    s[10] = z;
    m = multiply(m, s);
  }

  public void RotateX(double angle) { rotate(angle, 1, 2); }

  public void RotateY(double angle) { rotate(angle, 2, 0); }

  public void RotateZ(double angle) { rotate(angle, 0, 1); }

  /** Lengths of the matrix columns. */
  public double[] GetScale() {
    double[] s = new double[3];
    for (int c = 0; c < 3; c++)
      s[c] = Math.sqrt(m[c] * m[c] + m[4 + c] * m[4 + c] + m[8 + c] * m[8 + c]);
    return s;
  }

  public double[] TransformDoublePoint(double x, double y, double z) {
    double[] p = apply(m, new double[] { x, y, z, 1 });
    return new double[] { p[0] / p[3], p[1] / p[3], p[2] / p[3] };
  }

  public double[] TransformDoublePoint(double[] p) { return TransformDoublePoint(p[0], p[1], p[2]); }

  /**
   * The inverse is a fresh snapshot made on each call and does not follow later changes to this
   * transform, unlike VTK, where GetLinearInverse returns one shared inverse object that updates
   * itself whenever the original transform is modified.
   */
  public vtkTransform GetLinearInverse() {
    vtkTransform t = new vtkTransform();
    t.m = invert(m);
    return t;
  }

  /** Rotation by angle degrees turning axis a towards axis b. */
  private void rotate(double angle, int a, int b) {
    double r = Math.toRadians(angle);
    double[] t = identity();
    t[5 * a] = t[5 * b] = Math.cos(r);
    t[4 * b + a] = Math.sin(r);
    t[4 * a + b] = -Math.sin(r);
    m = multiply(m, t);
  }

  static double[] identity() { return new double[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 }; }

  static double[] multiply(double[] a, double[] b) {
    double[] c = new double[16];
    for (int i = 0; i < 4; i++)
      for (int j = 0; j < 4; j++)
        for (int k = 0; k < 4; k++)
          c[4 * i + j] += a[4 * i + k] * b[4 * k + j];
    return c;
  }

  static double[] apply(double[] a, double[] p) {
    double[] r = new double[4];
    for (int i = 0; i < 4; i++)
      for (int k = 0; k < 4; k++)
        r[i] += a[4 * i + k] * p[k];
    return r;
  }

  /** Gauss-Jordan inverse with partial pivoting. */
  static double[] invert(double[] a) {
    double[] w = a.clone(), inv = identity();
    for (int c = 0; c < 4; c++) {
      int p = c;
      for (int r = c + 1; r < 4; r++)
        if (Math.abs(w[4 * r + c]) > Math.abs(w[4 * p + c]))
          p = r;
      for (int k = 0; k < 4; k++) {
        double t = w[4 * c + k]; w[4 * c + k] = w[4 * p + k]; w[4 * p + k] = t;
        t = inv[4 * c + k]; inv[4 * c + k] = inv[4 * p + k]; inv[4 * p + k] = t;
      }
      double d = w[5 * c];
      for (int k = 0; k < 4; k++) {
        w[4 * c + k] /= d;
        inv[4 * c + k] /= d;
      }
      for (int r = 0; r < 4; r++) {
        double f = w[4 * r + c];
        if (r == c || f == 0)
          continue;
        for (int k = 0; k < 4; k++) {
          w[4 * r + k] -= f * w[4 * c + k];
          inv[4 * r + k] -= f * inv[4 * c + k];
        }
      }
    }
    return inv;
  }
}
