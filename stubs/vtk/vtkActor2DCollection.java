// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkActor2DCollection extends vtkPropCollection {
  public vtkActor2D GetNextActor2D() { return (vtkActor2D) nextItem(); }
}
