// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Traces lines through a vector field; the stand-in keeps its settings only. */
public class vtkStreamLine extends vtkPolyDataSource {
  private vtkDataSet input, source;
  /** 0 = forward, 1 = backward, 2 = both. */
  private int integrationDirection;
  private double integrationStepLength = 0.2, stepLength = 0.01, maximumPropagationTime = 100, terminalSpeed;
  private int speedScalars;

  public void SetInput(vtkDataSet in) { input = in; }

  public vtkDataSet GetInput() { return input; }

  public void SetSource(vtkDataSet s) { source = s; }

  public vtkDataSet GetSource() { return source; }

  public void SetIntegrationDirectionToForward() { integrationDirection = 0; }

  public void SetIntegrationDirectionToBackward() { integrationDirection = 1; }

  public void SetIntegrationDirectionToIntegrateBothDirections() { integrationDirection = 2; }

  public void SetIntegrationStepLength(double l) { integrationStepLength = l; }

  public void SetStepLength(double l) { stepLength = l; }

  public void SetMaximumPropagationTime(double t) { maximumPropagationTime = t; }

  public void SetTerminalSpeed(double s) { terminalSpeed = s; }

  public void SetSpeedScalars(int flag) { speedScalars = flag; }
}
