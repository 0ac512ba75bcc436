// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkPlane extends vtkImplicitFunction {
  private final double[] origin = new double[3];
  private final double[] normal = { 0, 0, 1 };

  public void SetOrigin(double[] o) { System.arraycopy(o, 0, origin, 0, 3); }

  public double[] GetOrigin() { return origin.clone(); }

  public void SetNormal(double[] n) { System.arraycopy(n, 0, normal, 0, 3); }

  public double[] GetNormal() { return normal.clone(); }
}
