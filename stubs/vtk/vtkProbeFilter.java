// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Samples the source at the points of the input; the stand-in gives the input points without samples. */
public class vtkProbeFilter extends vtkObject {
  private final vtkUnstructuredGrid output = new vtkUnstructuredGrid();
  private vtkDataSet input, source;

  public void SetInput(vtkDataSet in) { input = in; }

  public void SetSource(vtkDataSet s) { source = s; }

  public void Update() {
    output.SetPoints(input instanceof vtkPointSet ? ((vtkPointSet) input).points : null);
  }

  public vtkDataSet GetOutput() { return output; }
}
