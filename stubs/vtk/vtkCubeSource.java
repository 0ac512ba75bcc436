// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkCubeSource extends vtkPolyDataSource {
  private final double[] center = new double[3];
  private final double[] length = { 1, 1, 1 };

  public void SetCenter(double[] c) { System.arraycopy(c, 0, center, 0, 3); }

  public void SetXLength(double l) { length[0] = l; }

  public void SetYLength(double l) { length[1] = l; }

  public void SetZLength(double l) { length[2] = l; }

  /** The eight corners. */
  public void Update() {
    vtkPoints p = new vtkPoints();
    for (int c = 0; c < 8; c++)
      p.InsertNextPoint(center[0] + ((c & 1) - 0.5) * length[0], center[1] + (((c >> 1) & 1) - 0.5) * length[1], center[2] + (((c >> 2) & 1) - 0.5) * length[2]);
    output.SetPoints(p);
  }
}
