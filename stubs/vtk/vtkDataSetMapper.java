// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkDataSetMapper extends vtkMapper {
  public void SetInput(vtkDataSet data) { input = data; }

  /** Frees the spare capacity of the input arrays. */
  public void SqueezeInputArray() {
    if (null != input)
      input.Squeeze();
  }
}
