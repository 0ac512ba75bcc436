// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkPolyDataMapper extends vtkMapper {
  public void SetInput(vtkPolyData data) { input = data; }
}
