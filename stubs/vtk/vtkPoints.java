// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

import java.util.Arrays;

public class vtkPoints extends vtkObject {
  private double[] xyz = new double[0];
  private int count;

  public void Allocate(int size, int extend) { grow(size); }

  public int GetNumberOfPoints() { return count; }

  public void SetNumberOfPoints(int n) {
    grow(n);
    count = n;
  }

  public void SetPoint(int i, double x, double y, double z) {
    xyz[3 * i] = x;
    xyz[3 * i + 1] = y;
    xyz[3 * i + 2] = z;
  }

  /** Sets point i, growing the list as needed. */
  public void InsertPoint(int i, double x, double y, double z) {
    if (i >= count) {
      grow(Math.max(i + 1, 2 * count));
      count = i + 1;
    }
    SetPoint(i, x, y, z);
  }

  public int InsertNextPoint(double x, double y, double z) {
    InsertPoint(count, x, y, z);
    return count - 1;
  }

  public void Reset() { count = 0; }

  public void Squeeze() { xyz = Arrays.copyOf(xyz, 3 * count); }

  /**
   * Package-private in this stub, while VTK's GetPoint is public.
   */
  double[] GetPoint(int i) { return new double[] { xyz[3 * i], xyz[3 * i + 1], xyz[3 * i + 2] }; }

  private void grow(int n) {
    if (3 * n > xyz.length)
      xyz = Arrays.copyOf(xyz, 3 * n);
  }
}
