// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Writes the scene of a render window to a file. */
public class vtkExporter extends vtkObject {
  vtkRenderWindow input;

  public void SetInput(vtkRenderWindow w) { input = w; }
}
