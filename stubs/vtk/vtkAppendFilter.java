// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Joins the points and point data of its inputs into one grid. */
public class vtkAppendFilter extends vtkObject {
  private final vtkCollection inputs = new vtkCollection();
  private final vtkUnstructuredGrid output = new vtkUnstructuredGrid();

  public void AddInput(vtkDataSet in) { inputs.items.add(in); }

  public void RemoveInput(vtkDataSet in) { inputs.items.remove(in); }

  public vtkDataSet GetInput(int i) { return (vtkDataSet) inputs.items.get(i); }

  public vtkCollection GetInputList() { return inputs; }

  /**
   * Unlike VTK, whose append filter also copies cells and takes points from any data set, this
   * stub copies no cells and skips inputs that are not point sets or have no points.
   */
  public void Update() {
    vtkPoints points = new vtkPoints();
    vtkScalars scalars = new vtkScalars();
    vtkVectors vectors = new vtkVectors();
    boolean withScalars = true, withVectors = true;
    for (vtkObject o : inputs.items) {
      vtkDataSet in = (vtkDataSet) o;
      withScalars &= null != in.GetPointData().GetScalars();
      withVectors &= null != in.GetPointData().GetVectors();
    }
    for (vtkObject o : inputs.items) {
      if (!(o instanceof vtkPointSet) || null == ((vtkPointSet) o).points)
        continue;
      vtkPointSet in = (vtkPointSet) o;
      for (int i = 0; i < in.points.GetNumberOfPoints(); i++) {
        int id = points.GetNumberOfPoints();
        double[] p = in.points.GetPoint(i);
        points.InsertPoint(id, p[0], p[1], p[2]);
        if (withScalars)
          scalars.InsertScalar(id, in.GetPointData().GetScalars().GetScalar(i));
        if (withVectors) {
          vectors.SetNumberOfVectors(id + 1);
          double[] v = in.GetPointData().GetVectors().GetVector(i);
          vectors.SetVector(id, v[0], v[1], v[2]);
        }
      }
    }
    output.SetPoints(points);
    output.GetPointData().SetScalars(withScalars && !inputs.items.isEmpty() ? scalars : null);
    output.GetPointData().SetVectors(withVectors && !inputs.items.isEmpty() ? vectors : null);
  }

  public vtkUnstructuredGrid GetOutput() { return output; }
}
