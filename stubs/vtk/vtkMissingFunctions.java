// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Helpers the project adds to VTK. */
public class vtkMissingFunctions extends vtkObject {
  /** Tetrahedra of a tetra (10), hexahedron (12), wedge (13) and pyramid (14), by local point index. */
  private static final int[][][] TETS = new int[15][][];
  static {
    TETS[10] = new int[][] { { 0, 1, 2, 3 } };
    TETS[12] = new int[][] { { 0, 1, 2, 6 }, { 0, 2, 3, 6 }, { 0, 3, 7, 6 }, { 0, 7, 4, 6 }, { 0, 4, 5, 6 }, { 0, 5, 1, 6 } };
    TETS[13] = new int[][] { { 0, 1, 2, 3 }, { 1, 2, 3, 4 }, { 2, 3, 4, 5 } };
    TETS[14] = new int[][] { { 0, 1, 2, 4 }, { 0, 2, 3, 4 } };
  }

  /**
   * Id of the first cell that holds the point, or -1. Volume cells are split into tetrahedra;
   * triangles, quads and polygons into a fan of triangles, whose plane the point must lie within
   * sqrt(tol2) of.
   */
  public int DataSetFindCell(vtkUnstructuredGrid grid, double x, double y, double z, double tol2) {
    double[] p = { x, y, z };
    for (int c = 0; c < grid.cells.size(); c++) {
      int type = grid.cellTypes.get(c);
      int[] ids = grid.cells.get(c);
      if (type < TETS.length && null != TETS[type]) {
        for (int[] t : TETS[type])
          if (inTetra(p, grid.points.GetPoint(ids[t[0]]), grid.points.GetPoint(ids[t[1]]), grid.points.GetPoint(ids[t[2]]), grid.points.GetPoint(ids[t[3]])))
            return c;
      } else if (type == 5 || type == 7 || type == 9) {
        for (int k = 1; k + 1 < ids.length; k++)
          if (inTriangle(p, grid.points.GetPoint(ids[0]), grid.points.GetPoint(ids[k]), grid.points.GetPoint(ids[k + 1]), tol2))
            return c;
      }
    }
    return -1;
  }

  private static boolean inTetra(double[] p, double[] a, double[] b, double[] c, double[] d) {
    double v = det(sub(b, a), sub(c, a), sub(d, a));
    if (v == 0)
      return false;
    double eps = -1e-9;
    double l1 = det(sub(p, a), sub(c, a), sub(d, a)) / v;
    double l2 = det(sub(b, a), sub(p, a), sub(d, a)) / v;
    double l3 = det(sub(b, a), sub(c, a), sub(p, a)) / v;
    return l1 >= eps && l2 >= eps && l3 >= eps && 1 - l1 - l2 - l3 >= eps;
  }

  private static boolean inTriangle(double[] p, double[] a, double[] b, double[] c, double tol2) {
    double[] u = sub(b, a), v = sub(c, a), w = sub(p, a), n = cross(u, v);
    double nn = dot(n, n);
    if (nn == 0)
      return false;
    double h = dot(w, n);
    if (h * h / nn > tol2)
      return false;
    double s = dot(cross(w, v), n) / nn, t = dot(cross(u, w), n) / nn, eps = -1e-9;
    return s >= eps && t >= eps && 1 - s - t >= eps;
  }

  private static double det(double[] a, double[] b, double[] c) { return dot(a, cross(b, c)); }

  private static double[] sub(double[] a, double[] b) { return new double[] { a[0] - b[0], a[1] - b[1], a[2] - b[2] }; }

  private static double dot(double[] a, double[] b) { return a[0] * b[0] + a[1] * b[1] + a[2] * b[2]; }

  private static double[] cross(double[] a, double[] b) {
    return new double[] { a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0] };
  }
}
