// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkLODActor extends vtkActor {
  private int numberOfCloudPoints = 150;

  public void SetNumberOfCloudPoints(int n) { numberOfCloudPoints = n; }
}
