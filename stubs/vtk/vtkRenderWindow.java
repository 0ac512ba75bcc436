// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

import java.util.ArrayList;

/** Render window; the stand-in keeps its size and settings and draws nothing. */
public class vtkRenderWindow extends vtkObject {
  private final ArrayList<vtkRenderer> renderers = new ArrayList<>();
  private int[] size = { 300, 300 };
  private String windowInfo;
  private int doubleBuffer, swapBuffers = 1, lineSmoothing;
  private double desiredUpdateRate;

  public void AddRenderer(vtkRenderer r) {
    renderers.add(r);
    r.window = this;
  }

  public void SetSize(int w, int h) { size = new int[] { w, h }; }

  public int[] GetSize() { return size.clone(); }

  public void SetWindowInfo(String info) { windowInfo = info; }

  public void Render() {
    for (vtkRenderer r : renderers)
      r.Render();
  }

  vtkRenderer firstRenderer() { return renderers.get(0); }

  public void SetDoubleBuffer(int flag) { doubleBuffer = flag; }

  public void SetSwapBuffers(int flag) { swapBuffers = flag; }

  public void SetLineSmoothing(int flag) { lineSmoothing = flag; }

  public void SetDesiredUpdateRate(double rate) { desiredUpdateRate = rate; }
}
