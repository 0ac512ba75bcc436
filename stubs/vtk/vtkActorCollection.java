// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkActorCollection extends vtkPropCollection {
  public vtkActor GetNextActor() { return (vtkActor) nextItem(); }
}
