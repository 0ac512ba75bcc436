// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Picks the world point under a display position; with no depth image it uses the focal-point depth. */
public class vtkWorldPointPicker extends vtkObject {
  private double[] pickPosition = new double[3];

  public void Pick(double x, double y, double z, vtkRenderer ren) {
    double[] f = ren.GetActiveCamera().GetFocalPoint();
    ren.SetWorldPoint(f[0], f[1], f[2], 1);
    ren.WorldToDisplay();
    ren.SetDisplayPoint(new double[] { x, y, ren.GetDisplayPoint()[2] });
    ren.DisplayToWorld();
    double[] w = ren.GetWorldPoint();
    pickPosition = new double[] { w[0], w[1], w[2] };
  }

  public double[] GetPickPosition() { return pickPosition.clone(); }
}
