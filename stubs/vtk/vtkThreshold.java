// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Keeps the cells whose values lie between two bounds; the stand-in keeps its settings only. */
public class vtkThreshold extends vtkObject {
  private final vtkUnstructuredGrid output = new vtkUnstructuredGrid();
  private vtkPointSet input;
  private double lower, upper;
  private boolean useCellData;

  public void SetInput(vtkPointSet in) { input = in; }

  public void ThresholdBetween(double min, double max) { lower = min; upper = max; }

  public void SetAttributeModeToUseCellData() { useCellData = true; }

  public void Update() { }

  public vtkUnstructuredGrid GetOutput() { return output; }
}
