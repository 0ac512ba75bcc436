// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkImageWriter extends vtkObject {
  String fileName;
  vtkImageData input;

  public void SetFileName(String name) { fileName = name; }

  public void SetInput(vtkImageData in) { input = in; }

  /** Writes the image in the given ImageIO format. */
  void write(String format) {
    try {
      if (!javax.imageio.ImageIO.write(input.image, format, new java.io.File(fileName)))
        throw new RuntimeException("No " + format + " writer");
    } catch (java.io.IOException e) {
      throw new RuntimeException(e);
    }
  }
}
