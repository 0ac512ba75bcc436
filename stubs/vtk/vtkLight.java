// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkLight extends vtkObject {
  private double[] position = { 0, 0, 1 };
  private double[] focalPoint = { 0, 0, 0 };
  private boolean on = true;

  public void SetPosition(double x, double y, double z) { position = new double[] { x, y, z }; }

  public void SetPosition(double[] p) { SetPosition(p[0], p[1], p[2]); }

  public void SetFocalPoint(double[] p) { focalPoint = p.clone(); }

  public void SwitchOn() { on = true; }

  public void SwitchOff() { on = false; }
}
