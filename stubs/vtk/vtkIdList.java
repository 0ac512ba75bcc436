// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

import java.util.Arrays;

public class vtkIdList extends vtkObject {
  private int[] ids = new int[0];
  private int count;

  public void Allocate(int size, int extend) {
    if (size > ids.length)
      ids = Arrays.copyOf(ids, size);
  }

  public void SetNumberOfIds(int n) {
    Allocate(n, 0);
    count = n;
  }

  public void SetId(int i, int id) { ids[i] = id; }

  int[] copyIds() { return Arrays.copyOf(ids, count); }
}
