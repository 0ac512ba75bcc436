// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkPropCollection extends vtkCollection {
  public vtkProp GetNextProp() { return (vtkProp) nextItem(); }
}
