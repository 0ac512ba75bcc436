// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Colour legend of a lookup table. */
public class vtkScalarBarActor extends vtkActor2D {
  private vtkLookupTable lookupTable;
  private int numberOfLabels = 5;
  private String title;

  public void SetLookupTable(vtkLookupTable t) { lookupTable = t; }

  public void SetNumberOfLabels(int n) { numberOfLabels = n; }

  public void SetTitle(String t) { title = t; }
}
