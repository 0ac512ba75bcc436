// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkProp extends vtkObject {
  private int visibility = 1;
  private int pickable = 1;

  public void SetVisibility(int flag) { visibility = flag; }

  public int GetVisibility() { return visibility; }

  public void VisibilityOn() { visibility = 1; }

  public void VisibilityOff() { visibility = 0; }

  public void SetPickable(int flag) { pickable = flag; }

  public void ReleaseGraphicsResources(vtkRenderWindow window) { }
}
