// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

/** Lookup table that maps the logarithm of the values. */
public class vtkMMRLogLookupTable extends vtkLookupTable {
}
