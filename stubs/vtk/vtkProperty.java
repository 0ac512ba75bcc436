// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkProperty extends vtkObject {
  private final double[] color = { 1, 1, 1 };
  private double opacity = 1;
  /** 1 = wireframe, 2 = surface. */
  private int representation = 2;

  public void SetColor(double r, double g, double b) { color[0] = r; color[1] = g; color[2] = b; }

  public void SetOpacity(double o) { opacity = o; }

  public void SetRepresentationToSurface() { representation = 2; }

  public void SetRepresentationToWireframe() { representation = 1; }
}
