// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkPointSet extends vtkDataSet {
  vtkPoints points;

  public void SetPoints(vtkPoints p) { points = p; }

  public void Squeeze() {
    super.Squeeze();
    if (null != points)
      points.Squeeze();
  }

  double[] GetBounds() {
    double[] b = emptyBounds();
    int n = null == points ? 0 : points.GetNumberOfPoints();
    for (int i = 0; i < n; i++)
      addToBounds(b, points.GetPoint(i));
    return b;
  }
}
