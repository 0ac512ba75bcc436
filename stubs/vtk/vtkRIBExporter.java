// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Writes the scene as RenderMan RIB to prefix.rib; the stand-in has no geometry, so the file holds the frame. */
public class vtkRIBExporter extends vtkExporter {
  private String filePrefix;

  public void SetFilePrefix(String prefix) { filePrefix = prefix; }

  public void Write() {
    int[] s = input.GetSize();
    try (java.io.PrintWriter out = new java.io.PrintWriter(filePrefix + ".rib", "US-ASCII")) {
      out.println("FrameBegin 1");
      out.println("Format " + s[0] + " " + s[1] + " 1");
      out.println("Display \"" + new java.io.File(filePrefix).getName() + ".tif\" \"file\" \"rgba\"");
      out.println("WorldBegin");
      out.println("WorldEnd");
      out.println("FrameEnd");
    } catch (java.io.IOException e) {
      throw new RuntimeException(e);
    }
  }
}
