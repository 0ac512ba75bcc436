// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkStructuredGrid extends vtkPointSet {
  final int[] dimensions = new int[3];

  public void SetDimensions(int i, int j, int k) { dimensions[0] = i; dimensions[1] = j; dimensions[2] = k; }
}
