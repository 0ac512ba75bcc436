// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkTransformPolyDataFilter extends vtkPolyDataSource {
  private vtkPolyData input;
  private vtkTransform transform;

  public void SetInput(vtkPolyData in) { input = in; }

  public void SetTransform(vtkTransform t) { transform = t; }
}
