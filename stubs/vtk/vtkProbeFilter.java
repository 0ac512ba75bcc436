// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/**
 * Samples the source at the points of the input; the stand-in gives the input points with the
 * point scalars and vectors of the nearest source point.
 */
public class vtkProbeFilter extends vtkObject {
  private final vtkUnstructuredGrid output = new vtkUnstructuredGrid();
  private vtkDataSet input, source;

  public void SetInput(vtkDataSet in) { input = in; }

  public void SetSource(vtkDataSet s) { source = s; }

  public void Update() {
    vtkPoints points = input instanceof vtkPointSet ? ((vtkPointSet) input).points : null;
    output.SetPoints(points);
    output.GetPointData().SetScalars(null);
    output.GetPointData().SetVectors(null);
    vtkPoints from = source instanceof vtkPointSet ? ((vtkPointSet) source).points : null;
    if (null == points || null == from || from.GetNumberOfPoints() < 1)
      return;
    vtkScalars inS = source.GetPointData().GetScalars();
    vtkVectors inV = source.GetPointData().GetVectors();
    vtkScalars scalars = null == inS ? null : new vtkScalars();
    vtkVectors vectors = null == inV ? null : new vtkVectors();
    for (int i = 0; i < points.GetNumberOfPoints(); i++) {
      double[] p = points.GetPoint(i);
      int near = 0;
      double best = Double.MAX_VALUE;
      for (int j = 0; j < from.GetNumberOfPoints(); j++) {
        double[] q = from.GetPoint(j);
        double d = (p[0] - q[0]) * (p[0] - q[0]) + (p[1] - q[1]) * (p[1] - q[1]) + (p[2] - q[2]) * (p[2] - q[2]);
        if (d < best) {
          best = d;
          near = j;
        }
      }
      if (null != scalars)
        scalars.InsertScalar(i, inS.GetScalar(near));
      if (null != vectors) {
        vectors.SetNumberOfVectors(i + 1);
        double[] v = inV.GetVector(near);
        vectors.SetVector(i, v[0], v[1], v[2]);
      }
    }
    output.GetPointData().SetScalars(scalars);
    output.GetPointData().SetVectors(vectors);
  }

  public vtkDataSet GetOutput() { return output; }
}
