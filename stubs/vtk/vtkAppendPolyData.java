// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

import java.util.ArrayList;

/** The stand-in keeps its inputs; its output gets no geometry. */
public class vtkAppendPolyData extends vtkPolyDataSource {
  private final ArrayList<vtkPolyData> inputs = new ArrayList<>();

  public void AddInput(vtkPolyData in) { inputs.add(in); }

  public void RemoveAllInputs() { inputs.clear(); }
}
