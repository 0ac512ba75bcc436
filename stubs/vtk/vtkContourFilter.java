// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Iso-lines or iso-surfaces of the input scalars; the stand-in keeps its settings only. */
public class vtkContourFilter extends vtkPolyDataSource {
  private vtkPointSet input;
  private double[] values = new double[0];

  public void SetInput(vtkPointSet in) { input = in; }

  public void SetNumberOfContours(int n) { values = java.util.Arrays.copyOf(values, n); }

  public void SetValue(int i, double v) {
    if (i >= values.length)
      SetNumberOfContours(i + 1);
    values[i] = v;
  }
}
