// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Places copies of the source at the input points; the stand-in keeps its settings only. */
public class vtkGlyph3D extends vtkPolyDataSource {
  private vtkPointSet input;
  private vtkPolyData source;
  private boolean clamping = true, orient, scaling;
  /** 0 = by scale, 1 = by scalar, 2 = by vector. */
  private int colorMode, scaleMode;
  private final double[] range = { 0, 1 };
  private double scaleFactor = 1;

  public void SetInput(vtkPointSet in) { input = in; }

  public void SetSource(vtkPolyData s) { source = s; }

  public void ClampingOff() { clamping = false; }

  public void OrientOn() { orient = true; }

  public void ScalingOn() { scaling = true; }

  public void SetColorModeToColorByScalar() { colorMode = 1; }

  public void SetColorModeToColorByVector() { colorMode = 2; }

  public void SetRange(double min, double max) { range[0] = min; range[1] = max; }

  public void SetScaleFactor(double f) { scaleFactor = f; }

  public void SetScaleModeToDataScalingOff() { scaleMode = 3; }

  public void SetScaleModeToScaleByScalar() { scaleMode = 0; }

  public void SetScaleModeToScaleByVector() { scaleMode = 1; }
}
