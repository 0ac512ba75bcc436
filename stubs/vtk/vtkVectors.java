// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

import java.util.Arrays;

public class vtkVectors extends vtkObject {
  private double[] xyz = new double[0];
  private int count;
  private double maxNorm;

  public void SetNumberOfVectors(int n) {
    if (3 * n > xyz.length)
      xyz = Arrays.copyOf(xyz, Math.max(3 * n, 2 * xyz.length));
    count = n;
  }

  public void SetVector(int i, double x, double y, double z) {
    xyz[3 * i] = x;
    xyz[3 * i + 1] = y;
    xyz[3 * i + 2] = z;
  }

  public void ComputeMaxNorm() {
    maxNorm = 0;
    for (int i = 0; i < count; i++)
      maxNorm = Math.max(maxNorm, Math.sqrt(xyz[3 * i] * xyz[3 * i] + xyz[3 * i + 1] * xyz[3 * i + 1] + xyz[3 * i + 2] * xyz[3 * i + 2]));
  }

  public double GetMaxNorm() {
    ComputeMaxNorm();
    return maxNorm;
  }

  public void Reset() { count = 0; }

  int count() { return count; }

  double[] GetVector(int i) { return new double[] { xyz[3 * i], xyz[3 * i + 1], xyz[3 * i + 2] }; }

  public void Squeeze() { xyz = Arrays.copyOf(xyz, 3 * count); }
}
