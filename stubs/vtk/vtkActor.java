// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkActor extends vtkProp {
  private vtkMapper mapper;
  private final vtkProperty property = new vtkProperty();
  private vtkTransform userTransform;

  public void SetMapper(vtkMapper m) { mapper = m; }

  public vtkProperty GetProperty() { return property; }

  public void SetUserTransform(vtkTransform t) { userTransform = t; }

  public void Update() { }

  public double[] GetXRange() { return range(0); }

  public double[] GetYRange() { return range(1); }

  public double[] GetZRange() { return range(2); }

  /** Bounds of the mapper input after the user transform; empty (max, -max) without points. */
  double[] GetBounds() {
    double[] in = null == mapper ? null : mapper.GetBounds();
    double[] b = vtkDataSet.emptyBounds();
    if (null == in || in[0] > in[1])
      return b;
    for (int c = 0; c < 8; c++) {
      double[] p = { in[c & 1], in[2 + ((c >> 1) & 1)], in[4 + ((c >> 2) & 1)] };
      if (null != userTransform)
        p = userTransform.TransformDoublePoint(p);
      vtkDataSet.addToBounds(b, p);
    }
    return b;
  }

  private double[] range(int axis) {
    double[] b = GetBounds();
    return new double[] { b[2 * axis], b[2 * axis + 1] };
  }
}
