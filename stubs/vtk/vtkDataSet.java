// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkDataSet extends vtkObject {
  private final vtkDataSetAttributes pointData = new vtkDataSetAttributes();
  private final vtkDataSetAttributes cellData = new vtkDataSetAttributes();
  private int releaseDataFlag;

  public vtkDataSetAttributes GetPointData() { return pointData; }

  public vtkDataSetAttributes GetCellData() { return cellData; }

  /** Length of the bounding-box diagonal; 0 when there are no points. */
  public double GetLength() {
    double[] b = GetBounds();
    if (b[0] > b[1])
      return 0;
    double s = 0;
    for (int i = 0; i < 3; i++)
      s += (b[2 * i + 1] - b[2 * i]) * (b[2 * i + 1] - b[2 * i]);
    return Math.sqrt(s);
  }

  public void Squeeze() {
    pointData.Squeeze();
    cellData.Squeeze();
  }

  public void SetReleaseDataFlag(int flag) { releaseDataFlag = flag; }

  /**
   * Always empty in this base class, so GetLength gives 0 unless a subclass overrides it; VTK
   * computes the bounds from the points.
   */
  double[] GetBounds() { return emptyBounds(); }

  static double[] emptyBounds() {
    double m = Double.MAX_VALUE;
    return new double[] { m, -m, m, -m, m, -m };
  }

  static void addToBounds(double[] b, double[] p) {
    for (int i = 0; i < 3; i++) {
      b[2 * i] = Math.min(b[2 * i], p[i]);
      b[2 * i + 1] = Math.max(b[2 * i + 1], p[i]);
    }
  }
}
