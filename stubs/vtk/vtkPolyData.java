// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkPolyData extends vtkPointSet {
}
