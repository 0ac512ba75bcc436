// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkConeSource extends vtkPolyDataSource {
  private double height = 1, radius = 0.5;
  private int resolution = 6;
  private boolean capping = true;

  public void SetHeight(double h) { height = h; }

  public void SetRadius(double r) { radius = r; }

  public void SetResolution(int n) { resolution = n; }

  public void CappingOff() { capping = false; }
}
