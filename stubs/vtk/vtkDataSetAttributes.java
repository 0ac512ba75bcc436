// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** The point data or cell data of a data set. */
public class vtkDataSetAttributes extends vtkObject {
  private vtkScalars scalars;
  private vtkVectors vectors;

  public void SetScalars(vtkScalars s) { scalars = s; }

  public vtkScalars GetScalars() { return scalars; }

  public void SetVectors(vtkVectors v) { vectors = v; }

  public vtkVectors GetVectors() { return vectors; }

  void Squeeze() {
    if (null != scalars)
      scalars.Squeeze();
    if (null != vectors)
      vectors.Squeeze();
  }
}
