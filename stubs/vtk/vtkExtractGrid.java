// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Extracts the volume of interest (i, j, k index ranges) of a structured grid with its point data. */
public class vtkExtractGrid extends vtkObject {
  private final vtkStructuredGrid output = new vtkStructuredGrid();
  private vtkStructuredGrid input;
  private final int[] voi = new int[6];

  public void SetInput(vtkStructuredGrid in) { input = in; }

  public void SetVOI(int i0, int i1, int j0, int j1, int k0, int k1) {
    int[] v = { i0, i1, j0, j1, k0, k1 };
    System.arraycopy(v, 0, voi, 0, 6);
  }

  public void Update() {
    if (null == input || null == input.points)
      return;
    int[] d = input.dimensions;
    int[] lo = new int[3], hi = new int[3];
    for (int a = 0; a < 3; a++) {
      lo[a] = Math.max(0, voi[2 * a]);
      hi[a] = Math.min(d[a] - 1, voi[2 * a + 1]);
    }
    vtkScalars inS = input.GetPointData().GetScalars();
    vtkVectors inV = input.GetPointData().GetVectors();
    vtkPoints points = new vtkPoints();
    vtkScalars scalars = null == inS ? null : new vtkScalars();
    vtkVectors vectors = null == inV ? null : new vtkVectors();
    for (int k = lo[2]; k <= hi[2]; k++)
      for (int j = lo[1]; j <= hi[1]; j++)
        for (int i = lo[0]; i <= hi[0]; i++) {
          int src = i + d[0] * (j + d[1] * k);
          int id = points.GetNumberOfPoints();
          double[] p = input.points.GetPoint(src);
          points.InsertPoint(id, p[0], p[1], p[2]);
          if (null != scalars)
            scalars.InsertScalar(id, inS.GetScalar(src));
          if (null != vectors) {
            vectors.SetNumberOfVectors(id + 1);
            double[] v = inV.GetVector(src);
            vectors.SetVector(id, v[0], v[1], v[2]);
          }
        }
    output.SetDimensions(Math.max(0, hi[0] - lo[0] + 1), Math.max(0, hi[1] - lo[1] + 1), Math.max(0, hi[2] - lo[2] + 1));
    output.SetPoints(points);
    output.GetPointData().SetScalars(scalars);
    output.GetPointData().SetVectors(vectors);
  }

  public vtkStructuredGrid GetOutput() {
    // Unlike VTK, where GetOutput does not run the filter, this stub rebuilds the extract on every
    // call; it also passes only point scalars and vectors.
    Update();
    return output;
  }
}
