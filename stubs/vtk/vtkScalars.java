// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

import java.util.Arrays;

/** Legacy scalar array; component 0 is what the range covers. */
public class vtkScalars extends vtkObject {
  private double[] values = new double[0];
  private int components = 1;
  private int count;
  private final double[] range = { 0, 1 };

  public void SetNumberOfComponents(int n) { components = Math.max(1, n); }

  public void SetNumberOfScalars(int n) {
    grow(n);
    count = n;
  }

  public void SetScalar(int i, double s) { values[i * components] = s; }

  public void InsertScalar(int i, double s) {
    if (i >= count) {
      grow(Math.max(i + 1, 2 * count));
      count = i + 1;
    }
    SetScalar(i, s);
  }

  public void Reset() { count = 0; }

  public void Squeeze() { values = Arrays.copyOf(values, count * components); }

  public void ComputeRange() {
    if (count < 1)
      return;
    range[0] = Double.MAX_VALUE;
    range[1] = -Double.MAX_VALUE;
    for (int i = 0; i < count; i++) {
      range[0] = Math.min(range[0], values[i * components]);
      range[1] = Math.max(range[1], values[i * components]);
    }
  }

  public double[] GetRange() {
    ComputeRange();
    return range.clone();
  }

  int count() { return count; }

  double GetScalar(int i) { return values[i * components]; }

  private void grow(int n) {
    if (n * components > values.length)
      values = Arrays.copyOf(values, n * components);
  }
}
