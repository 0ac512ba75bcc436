// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkLineSource extends vtkPolyDataSource {
  private final double[] point1 = { -0.5, 0, 0 };
  private final double[] point2 = { 0.5, 0, 0 };
  private int resolution = 1;

  public void SetPoint1(double x, double y, double z) { point1[0] = x; point1[1] = y; point1[2] = z; }

  public void SetPoint2(double x, double y, double z) { point2[0] = x; point2[1] = y; point2[2] = z; }

  public void SetResolution(int n) { resolution = n; }

  /** resolution + 1 evenly spaced points from point1 to point2. */
  public void Update() {
    vtkPoints p = new vtkPoints();
    for (int i = 0; i <= resolution; i++) {
      double t = i / (double) resolution;
      p.InsertNextPoint(point1[0] + t * (point2[0] - point1[0]), point1[1] + t * (point2[1] - point1[1]), point1[2] + t * (point2[2] - point1[2]));
    }
    output.SetPoints(p);
  }
}
