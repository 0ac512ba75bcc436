// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkBMPWriter extends vtkImageWriter {
  public void Write() { write("bmp"); }
}
