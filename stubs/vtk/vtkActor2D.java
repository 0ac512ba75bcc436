// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkActor2D extends vtkProp {
  private vtkTextMapper mapper;
  private final vtkProperty property = new vtkProperty();
  private final int[] position = new int[2];

  public void SetMapper(vtkTextMapper m) { mapper = m; }

  public vtkProperty GetProperty() { return property; }

  public void SetPosition(int x, int y) { position[0] = x; position[1] = y; }
}
