// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Writes the image as a PostScript page. */
public class vtkPostScriptWriter extends vtkImageWriter {
  public void Write() {
    int w = input.image.getWidth(), h = input.image.getHeight();
    try (java.io.PrintWriter out = new java.io.PrintWriter(fileName, "US-ASCII")) {
      out.println("%!PS-Adobe-3.0 EPSF-3.0");
      out.println("%%BoundingBox: 0 0 " + w + " " + h);
      out.println(w + " " + h + " scale");
      out.println(w + " " + h + " 8 [" + w + " 0 0 -" + h + " 0 " + h + "]");
      out.println("{currentfile " + (3 * w) + " string readhexstring pop} false 3 colorimage");
      for (int y = 0; y < h; y++) {
        StringBuilder line = new StringBuilder();
        for (int x = 0; x < w; x++)
          line.append(String.format("%06x", input.image.getRGB(x, y) & 0xffffff));
        out.println(line);
      }
      out.println("showpage");
    } catch (java.io.IOException e) {
      throw new RuntimeException(e);
    }
  }
}
