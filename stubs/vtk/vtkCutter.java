// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Cuts a data set with an implicit function; the stand-in keeps its settings only. */
public class vtkCutter extends vtkPolyDataSource {
  private vtkPointSet input;
  private vtkImplicitFunction cutFunction;

  public void SetInput(vtkPointSet in) { input = in; }

  public void SetCutFunction(vtkImplicitFunction f) { cutFunction = f; }
}
