// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

import java.util.ArrayList;

public class vtkUnstructuredGrid extends vtkPointSet {
  final ArrayList<Integer> cellTypes = new ArrayList<>();
  final ArrayList<int[]> cells = new ArrayList<>();

  public void Allocate(int size, int extend) { cells.ensureCapacity(size); }

  /** Stores a copy of the ids; returns the new cell id. */
  public int InsertNextCell(int type, vtkIdList ids) {
    cellTypes.add(type);
    cells.add(ids.copyIds());
    return cells.size() - 1;
  }

  public void Reset() {
    cellTypes.clear();
    cells.clear();
  }

  public void Squeeze() {
    super.Squeeze();
    cells.trimToSize();
    cellTypes.trimToSize();
  }
}
