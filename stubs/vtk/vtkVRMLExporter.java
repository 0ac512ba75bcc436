// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Writes the scene as VRML; the stand-in has no geometry, so the file holds the background. */
public class vtkVRMLExporter extends vtkExporter {
  private String fileName;

  public void SetFileName(String name) { fileName = name; }

  public void Write() {
    double[] b = input.firstRenderer().background;
    try (java.io.PrintWriter out = new java.io.PrintWriter(fileName, "UTF-8")) {
      out.println("#VRML V2.0 utf8");
      out.println("Background { skyColor [ " + b[0] + " " + b[1] + " " + b[2] + " ] }");
    } catch (java.io.IOException e) {
      throw new RuntimeException(e);
    }
  }
}
