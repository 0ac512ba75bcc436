// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkObject {
  private static int globalWarningDisplay = 1;

  public void Modified() { }

  public void SetReferenceCount(int count) { }

  public void DebugOff() { }

  public void SetGlobalWarningDisplay(int flag) { globalWarningDisplay = flag; }

  public int GetGlobalWarningDisplay() { return globalWarningDisplay; }
}
