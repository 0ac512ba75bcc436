// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** An RGB image. */
public class vtkImageData extends vtkDataSet {
  final java.awt.image.BufferedImage image;

  vtkImageData(java.awt.image.BufferedImage image) { this.image = image; }
}
