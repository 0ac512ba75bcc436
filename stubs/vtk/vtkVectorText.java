// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkVectorText extends vtkPolyDataSource {
  private String text;

  public void SetText(String t) { text = t; }
}
