// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Image of a renderer at a magnification; as the stand-in draws nothing, it holds the background. */
public class vtkRenderLargeImage extends vtkObject {
  private vtkRenderer input;
  private int magnification = 3;

  public void SetInput(vtkRenderer r) { input = r; }

  public void SetMagnification(int m) { magnification = m; }

  public vtkImageData GetOutput() {
    int[] s = input.GetSize();
    java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(Math.max(1, s[0] * magnification), Math.max(1, s[1] * magnification), java.awt.image.BufferedImage.TYPE_INT_RGB);
    double[] b = input.background;
    java.awt.Graphics2D g = img.createGraphics();
    g.setColor(new java.awt.Color((float) b[0], (float) b[1], (float) b[2]));
    g.fillRect(0, 0, img.getWidth(), img.getHeight());
    g.dispose();
    return new vtkImageData(img);
  }
}
