// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkMapper extends vtkObject {
  vtkDataSet input;
  private vtkLookupTable lookupTable;
  private final double[] scalarRange = { 0, 1 };
  private int scalarVisibility = 1;

  public void SetLookupTable(vtkLookupTable t) { lookupTable = t; }

  public void SetScalarRange(double min, double max) { scalarRange[0] = min; scalarRange[1] = max; }

  public void SetScalarRange(double[] range) { SetScalarRange(range[0], range[1]); }

  public void SetScalarVisibility(int flag) { scalarVisibility = flag; }

  public int GetScalarVisibility() { return scalarVisibility; }

  /**
   * Does nothing in this stub, whereas VTK's mapper brings its input up to date here.
   */
  public void Update() { }

  double[] GetBounds() { return null == input ? vtkDataSet.emptyBounds() : input.GetBounds(); }
}
