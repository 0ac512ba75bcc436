// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/**
 * Cuts a data set with an implicit function; the stand-in computes no cut surface and gives the
 * input points with their point scalars and vectors as its output.
 */
public class vtkCutter extends vtkPolyDataSource {
  private vtkPointSet input;
  private vtkImplicitFunction cutFunction;

  public void SetInput(vtkPointSet in) { input = in; }

  public void SetCutFunction(vtkImplicitFunction f) { cutFunction = f; }

  public void Update() {
    if (null == input)
      return;
    output.SetPoints(input.points);
    output.GetPointData().SetScalars(input.GetPointData().GetScalars());
    output.GetPointData().SetVectors(input.GetPointData().GetVectors());
  }
}
