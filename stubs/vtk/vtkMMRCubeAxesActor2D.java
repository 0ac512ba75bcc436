// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Axes drawn around a prop; the stand-in keeps its settings. */
public class vtkMMRCubeAxesActor2D extends vtkActor2D {
  private vtkCamera camera;
  private vtkLODActor prop;
  private vtkTransform userTransform;
  private double cornerOffset;
  private double fontFactor = 1;
  private boolean outerEdges, bold = true, italic = true;
  private int yAxisVisibility = 1;

  public void SetCamera(vtkCamera c) { camera = c; }

  public void SetProp(vtkLODActor p) { prop = p; }

  public void SetUserTransform(vtkTransform t) { userTransform = t; }

  public void SetCornerOffset(double offset) { cornerOffset = offset; }

  public void SetFlyModeToOuterEdges() { outerEdges = true; }

  public void SetFontFactor(float factor) { fontFactor = factor; }

  public void BoldOff() { bold = false; }

  public void ItalicOff() { italic = false; }

  public void YAxisVisibilityOn() { yAxisVisibility = 1; }

  public void YAxisVisibilityOff() { yAxisVisibility = 0; }
}
