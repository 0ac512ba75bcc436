// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Lookup table over a value range, with an optional table of sorted values for its entries. */
public class vtkMMRLookupTable extends vtkLookupTable {
  private final double[] range = { 0, 1 };
  private double[] sortedValues = new double[0];
  private boolean clampExtremeValues, useHalfRange;

  public void SetRange(double min, double max) { range[0] = min; range[1] = max; }

  public void SetSizeOfSortedValuesTable(int n) { sortedValues = new double[n]; }

  public void SetSortedValuesTableEntry(int i, double value) { sortedValues[i] = value; }

  public void SetClampExtremeValuesOn() { clampExtremeValues = true; }

  public void SetClampExtremeValuesOff() { clampExtremeValues = false; }

  public void SetUseHalfRangeOn() { useHalfRange = true; }

  public void SetUseHalfRangeOff() { useHalfRange = false; }
}
