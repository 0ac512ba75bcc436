// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

import java.util.ArrayList;

public class vtkCollection extends vtkObject {
  final ArrayList<vtkObject> items = new ArrayList<>();
  /** Traversal runs over the items present at InitTraversal, so removing returned items is safe. */
  private Object[] traversal = new Object[0];
  private int next;

  public void InitTraversal() {
    traversal = items.toArray();
    next = 0;
  }

  public int GetNumberOfItems() { return items.size(); }

  public void RemoveAllItems() { items.clear(); }

  /** 1-based position of the object, 0 when absent. */
  public int IsItemPresent(vtkObject o) { return items.indexOf(o) + 1; }

  vtkObject nextItem() { return next < traversal.length ? (vtkObject) traversal[next++] : null; }
}
