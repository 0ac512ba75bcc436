// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Plane given by an origin and two corner points; center and normal follow from them. */
public class vtkPlaneSource extends vtkPolyDataSource {
  private final double[] origin = { -0.5, -0.5, 0 };
  private final double[] point1 = { 0.5, -0.5, 0 };
  private final double[] point2 = { -0.5, 0.5, 0 };

  public void SetOrigin(double x, double y, double z) { set(origin, x, y, z); }

  public void SetPoint1(double x, double y, double z) { set(point1, x, y, z); }

  public void SetPoint2(double x, double y, double z) { set(point2, x, y, z); }

  public double[] GetCenter() {
    double[] c = new double[3];
    for (int i = 0; i < 3; i++)
      c[i] = 0.5 * (point1[i] + point2[i]);
    return c;
  }

  public double[] GetNormal() {
    double[] n = cross(sub(point1, origin), sub(point2, origin));
    double l = Math.sqrt(dot(n, n));
    for (int i = 0; l > 0 && i < 3; i++)
      n[i] /= l;
    return n;
  }

  /** Moves the plane so that its center is at the point. */
  public void SetCenter(double x, double y, double z) {
    double[] c = GetCenter();
    double[] d = { x - c[0], y - c[1], z - c[2] };
    for (int i = 0; i < 3; i++) {
      origin[i] += d[i];
      point1[i] += d[i];
      point2[i] += d[i];
    }
  }

  /** Turns the plane about its center so that its normal is the given one. */
  public void SetNormal(double x, double y, double z) {
    double[] n = { x, y, z };
    double l = Math.sqrt(dot(n, n));
    if (l == 0)
      return;
    for (int i = 0; i < 3; i++)
      n[i] /= l;
    double[] old = GetNormal();
    double cos = Math.max(-1, Math.min(1, dot(old, n)));
    double[] axis = cross(old, n);
    if (Math.sqrt(dot(axis, axis)) < 1e-12) {
      if (cos > 0)
        return;
      axis = sub(point1, origin);
    }
    double[] c = GetCenter();
    for (double[] p : new double[][] { origin, point1, point2 })
      set(p, rotate(sub(p, c), axis, Math.acos(cos)), c);
  }

  public void Update() {
    vtkPoints p = new vtkPoints();
    p.InsertNextPoint(origin[0], origin[1], origin[2]);
    p.InsertNextPoint(point1[0], point1[1], point1[2]);
    p.InsertNextPoint(point1[0] + point2[0] - origin[0], point1[1] + point2[1] - origin[1], point1[2] + point2[2] - origin[2]);
    p.InsertNextPoint(point2[0], point2[1], point2[2]);
    output.SetPoints(p);
  }

  /** Rodrigues rotation of v about the axis by the angle. */
  private static double[] rotate(double[] v, double[] axis, double angle) {
    double l = Math.sqrt(dot(axis, axis));
    double[] k = { axis[0] / l, axis[1] / l, axis[2] / l };
    double[] kv = cross(k, v);
    double kd = dot(k, v) * (1 - Math.cos(angle));
    double[] r = new double[3];
    for (int i = 0; i < 3; i++)
      r[i] = v[i] * Math.cos(angle) + kv[i] * Math.sin(angle) + k[i] * kd;
    return r;
  }

  private static void set(double[] p, double x, double y, double z) { p[0] = x; p[1] = y; p[2] = z; }

  private static void set(double[] p, double[] v, double[] c) { set(p, v[0] + c[0], v[1] + c[1], v[2] + c[2]); }

  private static double[] sub(double[] a, double[] b) { return new double[] { a[0] - b[0], a[1] - b[1], a[2] - b[2] }; }

  private static double dot(double[] a, double[] b) { return a[0] * b[0] + a[1] * b[1] + a[2] * b[2]; }

  private static double[] cross(double[] a, double[] b) {
    return new double[] { a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0] };
  }
}
