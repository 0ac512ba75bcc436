// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Base of the sources and filters whose output is poly data. */
public class vtkPolyDataSource extends vtkObject {
  final vtkPolyData output = new vtkPolyData();
  private boolean releaseDataFlag;

  public vtkPolyData GetOutput() {
    Update();
    return output;
  }

  /** The stand-in computes no geometry unless a subclass says so. */
  public void Update() { }

  public void ReleaseDataFlagOn() { releaseDataFlag = true; }
}
