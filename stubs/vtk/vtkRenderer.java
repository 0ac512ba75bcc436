// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

import java.util.ArrayList;

/** Keeps props, lights and camera and converts between world, view and display coordinates. */
public class vtkRenderer extends vtkObject {
  vtkRenderWindow window;
  final double[] background = new double[3];
  private final vtkCamera camera = new vtkCamera();
  private final vtkActorCollection actors = new vtkActorCollection();
  private final vtkActor2DCollection actors2D = new vtkActor2DCollection();
  private final vtkPropCollection props = new vtkPropCollection();
  private final ArrayList<vtkLight> lights = new ArrayList<>();
  private int twoSidedLighting = 1;
  private double[] worldPoint = { 0, 0, 0, 1 };
  private double[] viewPoint = new double[3];
  private double[] displayPoint = new double[3];

  public void AddActor(vtkActor a) {
    actors.items.add(a);
    props.items.add(a);
  }

  public void RemoveActor(vtkActor a) {
    actors.items.remove(a);
    props.items.remove(a);
  }

  public void AddActor2D(vtkActor2D a) {
    actors2D.items.add(a);
    props.items.add(a);
  }

  public void RemoveActor2D(vtkActor2D a) {
    actors2D.items.remove(a);
    props.items.remove(a);
  }

  public void RemoveProp(vtkProp p) {
    props.items.remove(p);
    actors.items.remove(p);
    actors2D.items.remove(p);
  }

  public vtkActorCollection GetActors() { return actors; }

  public vtkActor2DCollection GetActors2D() { return actors2D; }

  public vtkPropCollection GetProps() { return props; }

  public void AddLight(vtkLight l) { lights.add(l); }

  public vtkCamera GetActiveCamera() { return camera; }

  public void SetBackground(double r, double g, double b) {
    background[0] = r;
    background[1] = g;
    background[2] = b;
  }

  public void SetTwoSidedLighting(int flag) { twoSidedLighting = flag; }

  public int VisibleActorCount() {
    int n = 0;
    for (Object a : actors.items)
      n += ((vtkActor) a).GetVisibility() != 0 ? 1 : 0;
    return n;
  }

  /**
   * Draws nothing in this stub, whereas VTK's renderer draws its props with the active camera and
   * lights.
   */
  public void Render() { }

  public void RenderOverlay() { }

  public int[] GetSize() { return null == window ? new int[2] : window.GetSize(); }

  /** Fits the camera to the bounds of the visible actors; nothing happens when there are none. */
  public void ResetCamera() {
    double[] b = vtkDataSet.emptyBounds();
    for (Object o : actors.items) {
      vtkActor a = (vtkActor) o;
      double[] ab = a.GetBounds();
      if (a.GetVisibility() != 0 && ab[0] <= ab[1]) {
        vtkDataSet.addToBounds(b, new double[] { ab[0], ab[2], ab[4] });
        vtkDataSet.addToBounds(b, new double[] { ab[1], ab[3], ab[5] });
      }
    }
    if (b[0] <= b[1])
      ResetCamera(b[0], b[1], b[2], b[3], b[4], b[5]);
  }

  /** Keeps the view direction and moves the camera so the box fills the view angle. */
  public void ResetCamera(double x0, double x1, double y0, double y1, double z0, double z1) {
    double[] c = { (x0 + x1) / 2, (y0 + y1) / 2, (z0 + z1) / 2 };
    double r = Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0) + (z1 - z0) * (z1 - z0)) / 2;
    if (r == 0)
      r = 0.5;
    double d = r / Math.sin(Math.toRadians(camera.GetViewAngle()) / 2);
    double[] n = camera.GetViewPlaneNormal(), up = camera.GetViewUp();
    if (Math.abs(n[0] * up[0] + n[1] * up[1] + n[2] * up[2]) > 0.999)
      camera.SetViewUp(-up[2], up[0], up[1]);
    camera.SetFocalPoint(c);
    camera.SetPosition(c[0] + d * n[0], c[1] + d * n[1], c[2] + d * n[2]);
    camera.SetClippingRange(Math.max(0.01 * (d + r), d - r), d + r);
    camera.SetParallelScale(r);
  }

  public void SetWorldPoint(double x, double y, double z, double w) { worldPoint = new double[] { x, y, z, w }; }

  public double[] GetWorldPoint() { return worldPoint.clone(); }

  public void SetViewPoint(double x, double y, double z) { viewPoint = new double[] { x, y, z }; }

  public double[] GetViewPoint() { return viewPoint.clone(); }

  public void SetDisplayPoint(double[] p) { displayPoint = new double[] { p[0], p[1], p[2] }; }

  public double[] GetDisplayPoint() { return displayPoint.clone(); }

  public void WorldToView() {
    double[] v = vtkTransform.apply(matrix(), worldPoint);
    viewPoint = new double[] { v[0] / v[3], v[1] / v[3], v[2] / v[3] };
  }

  public void ViewToWorld() {
    double[] w = vtkTransform.apply(vtkTransform.invert(matrix()), new double[] { viewPoint[0], viewPoint[1], viewPoint[2], 1 });
    worldPoint = w[3] == 0 ? w : new double[] { w[0] / w[3], w[1] / w[3], w[2] / w[3], 1 };
  }

  public void WorldToDisplay() {
    WorldToView();
    int[] s = GetSize();
    displayPoint = new double[] { (viewPoint[0] + 1) * s[0] / 2, (viewPoint[1] + 1) * s[1] / 2, viewPoint[2] };
  }

  public void DisplayToWorld() {
    int[] s = GetSize();
    viewPoint = new double[] { 2 * displayPoint[0] / s[0] - 1, 2 * displayPoint[1] / s[1] - 1, displayPoint[2] };
    ViewToWorld();
  }

  private double[] matrix() {
    int[] s = GetSize();
    return camera.compositeMatrix(s[1] > 0 ? s[0] / (double) s[1] : 1);
  }
}
