// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Camera state; direction, distance and view-plane normal follow from position and focal point. */
public class vtkCamera extends vtkObject {
  private double[] position = { 0, 0, 1 };
  private double[] focalPoint = { 0, 0, 0 };
  private double[] viewUp = { 0, 1, 0 };
  private double[] clippingRange = { 0.01, 1000.01 };
  private double[] windowCenter = { 0, 0 };
  private double[] obliqueAngles = { 45, 90 };
  private double viewAngle = 30, parallelScale = 1;
  private int parallelProjection;

  public void SetPosition(double x, double y, double z) { position = new double[] { x, y, z }; }

  public void SetPosition(double[] p) { SetPosition(p[0], p[1], p[2]); }

  public double[] GetPosition() { return position.clone(); }

  public void SetFocalPoint(double x, double y, double z) { focalPoint = new double[] { x, y, z }; }

  public void SetFocalPoint(double[] p) { SetFocalPoint(p[0], p[1], p[2]); }

  public double[] GetFocalPoint() { return focalPoint.clone(); }

  public void SetViewUp(double x, double y, double z) {
    double l = Math.sqrt(x * x + y * y + z * z);
    viewUp = new double[] { x / l, y / l, z / l };
  }

  public void SetViewUp(double[] v) { SetViewUp(v[0], v[1], v[2]); }

  public double[] GetViewUp() { return viewUp.clone(); }

  /**
   * Kept exactly as given here, whereas VTK swaps a near value above the far value, raises a near
   * value below 0.0001 and keeps the range at least 1e-20 thick.
   */
  public void SetClippingRange(double near, double far) { clippingRange = new double[] { near, far }; }

  public void SetClippingRange(double[] r) { SetClippingRange(r[0], r[1]); }

  public double[] GetClippingRange() { return clippingRange.clone(); }

  public void SetWindowCenter(double x, double y) { windowCenter = new double[] { x, y }; }

  public double[] GetWindowCenter() { return windowCenter.clone(); }

  /**
   * Only stored in this stub; VTK turns these angles into a view shear of the projection, but
   * compositeMatrix here never reads them.
   */
  public void SetObliqueAngles(double alpha, double beta) { obliqueAngles = new double[] { alpha, beta }; }

  public double[] GetObliqueAngles() { return obliqueAngles.clone(); }

  public void SetViewAngle(double a) { viewAngle = a; }

  public double GetViewAngle() { return viewAngle; }

  public void SetParallelScale(double s) { parallelScale = s; }

  public double GetParallelScale() { return parallelScale; }

  public void SetParallelProjection(int flag) { parallelProjection = flag; }

  public int GetParallelProjection() { return parallelProjection; }

  public double GetDistance() { return Math.sqrt(dot(sub(focalPoint, position), sub(focalPoint, position))); }

  public double[] GetDirectionOfProjection() { return unit(sub(focalPoint, position)); }

  public double[] GetViewPlaneNormal() { return unit(sub(position, focalPoint)); }

  /** The view-plane normal is always derived from position and focal point. */
  public void ComputeViewPlaneNormal() { }

  /** Makes view up perpendicular to the direction of projection. */
  public void OrthogonalizeViewUp() {
    double[] d = GetDirectionOfProjection();
    double k = dot(viewUp, d);
    SetViewUp(viewUp[0] - k * d[0], viewUp[1] - k * d[1], viewUp[2] - k * d[2]);
  }

  /** Turns the position about view up through the focal point. */
  public void Azimuth(double angle) { position = orbit(position, focalPoint, viewUp, angle); }

  /** Turns the position about the left-pointing axis through the focal point. */
  public void Elevation(double angle) {
    double[] right = cross(GetDirectionOfProjection(), viewUp);
    position = orbit(position, focalPoint, new double[] { -right[0], -right[1], -right[2] }, angle);
  }

  /** Turns view up about the direction of projection. */
  public void Roll(double angle) { viewUp = orbit(viewUp, new double[3], GetDirectionOfProjection(), angle); }

  /**
   * VTK ignores a factor of zero or less and clamps the view angle, while this stub divides by any
   * factor.
   */
  public void Zoom(double factor) {
    if (1 == parallelProjection)
      parallelScale /= factor;
    else
      viewAngle /= factor;
  }

  /** World to view coordinates (-1..1 across the window, z -1..1 across the clipping range). */
  double[] compositeMatrix(double aspect) {
    double[] z = GetViewPlaneNormal(), x = unit(cross(viewUp, z)), y = cross(z, x);
    double[] view = vtkTransform.identity();
    for (int c = 0; c < 3; c++) {
      view[c] = x[c];
      view[4 + c] = y[c];
      view[8 + c] = z[c];
    }
    view[3] = -dot(x, position);
    view[7] = -dot(y, position);
    view[11] = -dot(z, position);
    double n = clippingRange[0], f = clippingRange[1];
    double h = 1 == parallelProjection ? parallelScale : n * Math.tan(Math.toRadians(viewAngle / 2));
    double w = h * aspect, cx = windowCenter[0] * w, cy = windowCenter[1] * h;
    double[] p = new double[16];
    p[0] = 1 / w;
    p[5] = 1 / h;
    if (1 == parallelProjection) {
      p[3] = -cx / w;
      p[7] = -cy / h;
      p[10] = -2 / (f - n);
      p[11] = -(f + n) / (f - n);
      p[15] = 1;
    } else {
      p[0] = n / w;
      p[5] = n / h;
      p[2] = cx / w;
      p[6] = cy / h;
      p[10] = -(f + n) / (f - n);
      p[11] = -2 * f * n / (f - n);
      p[14] = -1;
    }
    return vtkTransform.multiply(p, view);
  }

  /** Rodrigues rotation of p about the axis through the centre by angle degrees. */
  private static double[] orbit(double[] p, double[] centre, double[] axis, double angle) {
    double r = Math.toRadians(angle), c = Math.cos(r), s = Math.sin(r);
    double[] k = unit(axis), v = sub(p, centre), kv = cross(k, v);
    double kd = dot(k, v) * (1 - c);
    double[] out = new double[3];
    for (int i = 0; i < 3; i++)
      out[i] = centre[i] + v[i] * c + kv[i] * s + k[i] * kd;
    return out;
  }

  private static double[] sub(double[] a, double[] b) { return new double[] { a[0] - b[0], a[1] - b[1], a[2] - b[2] }; }

  private static double dot(double[] a, double[] b) { return a[0] * b[0] + a[1] * b[1] + a[2] * b[2]; }

  private static double[] cross(double[] a, double[] b) {
    return new double[] { a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0] };
  }

  private static double[] unit(double[] a) {
    double l = Math.sqrt(dot(a, a));
    return l == 0 ? a : new double[] { a[0] / l, a[1] / l, a[2] / l };
  }
}
