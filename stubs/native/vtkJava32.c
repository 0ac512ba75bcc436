/* Stand-in: an empty native library. The project's VTK classes call
   System.loadLibrary("vtkJava32_x64") (or "vtkJava32"); the Java classes in
   stubs/vtk do the work, so this library holds nothing. */
