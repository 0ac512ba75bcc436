package com.zenrovel.visualizer.vtk_interface;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Variable;
import com.zenrovel.utils.AcrException;

import vtk.vtkActor;
import vtk.vtkCubeSource;
import vtk.vtkDataSetMapper;
import vtk.vtkMissingFunctions;

public final class Cursor_3D_Manager {

  private Acr_Vtk_Interface       _iface;
  private Mesh_Manager            _mesh_manager;
  private GeometryPanelManager    _geometryPanelManager;
  private DataSet                 _dataset;

  private int                     _cell;
  private double[]                _x;             // Position of the cursor in
                                                  // the model world
  private double[]                _xT;            // Position of the cursor in
                                                  // the user-transformed world
  private double                  _size;          // Length of the cursor
  private int                     _nmax;
  private int                     _nfld;

  private int                     _imax,
                                  _jmax,
                                  _kmax;

  private boolean                 _isStructured;
  private boolean                 _is2D;
  private boolean                 _isArchiveLoaded;

  private vtkCubeSource           _cube;          // Different VTK components
  private vtkDataSetMapper        _mapper;
  private vtkActor                _actor;

  private vtkMissingFunctions     _mf;            // The VTK Missing Functions

  public Cursor_3D_Manager(Acr_Vtk_Interface iface) {

    _iface = iface;

    // Initialize 3D-cursor parameters
    _x = new double[3];
    _xT = new double[3];

    // Setting up VTK objects including the cube
    _cube = new vtkCubeSource();
    _mapper = new vtkDataSetMapper();
    _actor = new vtkActor();

    _mapper.SetInput(_cube.GetOutput());
    _mapper.SetScalarVisibility(0); //so that the actor property defines the color

    _actor.SetMapper(_mapper);
    _actor.GetProperty().SetRepresentationToSurface();
    _actor.GetProperty().SetColor(1., 0., 0.);
    _actor.GetProperty().SetOpacity(0.6);
    // The cursor starts hidden until setVisibility(true) is called.
    _actor.SetVisibility(0);

    _mf = new vtkMissingFunctions();
  }

  public void init(GeometryPanelManager geometryPanelManager, DataSet dataset,
          Mesh_Manager mesh_manager)
          throws AcrException {

    _geometryPanelManager = geometryPanelManager;
    _dataset = dataset;
    _mesh_manager = mesh_manager;

    _isStructured = dataset.isStructured();
    _is2D = dataset.is2D();
    _nmax = dataset.getNMAX();
    _nfld = dataset.getNFLD();
    if (_isStructured) {
      _imax = dataset.getImax();
      _jmax = dataset.getJmax();
      _kmax = dataset.getKmax();
    }
    else {
      _imax = -1;
      _jmax = -1;
      _kmax = -1;
    }
    _isArchiveLoaded = false;
    _size = Math.max(Math.max(dataset.getLengthX(), dataset.getLengthY()),
            dataset.getLengthZ());
    // Edge length is one thirtieth of the largest domain extent; a largest length of 3.0 gives a
    // cube edge of 0.1.
    _size = _size / 30.;
    _cube.SetXLength(_size);
    _cube.SetYLength(_size);
    if (_dataset.is2D()) {
      // In 2D the cube is flattened to a square with zero depth.
      _cube.SetZLength(0.);
    }
    else {
      _cube.SetZLength(_size);
    }
    // moving cursor to the default initial cell: nfld-1
    _cell = _nfld - 1;
    // The start cell is nfld-1, the last index that moveToAux would colour red as inside the
    // domain.
    _x[0] = _dataset.getX()[_cell];
    _x[1] = _dataset.getY()[_cell];
    _x[2] = _dataset.getZ()[_cell];
    // getting cursor position in transformed world
    double[] buf = _iface.getUserTransform().TransformDoublePoint(_x);
    // _x keeps model coordinates while the cube is centred on _xT; every move must update both so
    // they stay in step.
    _xT[0] = buf[0];
    _xT[1] = buf[1];
    _xT[2] = buf[2];
    // moving the cursor (visually)
    _cube.SetCenter(_xT);
    _geometryPanelManager.updateCursorInfo();
  }

  public vtkActor getActor() {
    return _actor;
  }

  public void setArchiveLoaded() {
    _isArchiveLoaded = true;
  }

  void nullify() {
    // After this call every move, getter and toString throws NullPointerException.
    _iface          = null;
    _geometryPanelManager      = null;
    _dataset        = null;
    _mesh_manager   = null;
    _x              = null;
    _xT             = null;
    _actor          = null;
    _mapper         = null;
    _cube           = null;
  }

  /**
   * Moves the cursor to be positioned at the cell center by cell id
   * @param cell cell id [0..nmax) where location of the cursor should be defined
   */
  public void moveTo(int cell) throws AcrException {
    // Out-of-range ids are ignored silently and the cursor keeps its previous cell and position.
    if(cell < 0 || cell >= _nmax) return;
    _cell = cell;
    // getting cursor position in model world
    _x[0] = _dataset.getX()[cell];
    _x[1] = _dataset.getY()[cell];
    _x[2] = _dataset.getZ()[cell];
    // getting cursor position in transformed world
    double[] xt = _iface.getUserTransform().TransformDoublePoint(_x);
    _xT[0] = xt[0];
    _xT[1] = xt[1];
    _xT[2] = xt[2];
    moveToAux();
  }

  /**
   * Moves the cursor to the given model world coordinates
   * @param x x coordinate in model world where the cursor should be positioned
   * @param y y coordinate in model world where the cursor should be positioned
   * @param z z coordinate in model world where the cursor should be positioned
   */
  public void moveTo(double x, double y, double z) throws AcrException {
    // getting cursor position in transformed world
    double[] xt = _iface.getUserTransform().TransformDoublePoint(x, y, z);
    // getting cursor position in model world
    _x[0] = x; _x[1] = y; _x[2] = z;
    // getting cursor position in transformed world
    _xT[0] = xt[0];
    _xT[1] = xt[1];
    _xT[2] = xt[2];
    // getting current cell id
    _cell = _mf.DataSetFindCell(_mesh_manager.getUgrid(), x, y, z, 0.000001);
    moveToAux();
  }

  /**
   * Moves the cursor to the given model world coordinates
   * @param coords x, y, and z coordinates in model world
   */
  public void moveTo(double[] coords) throws AcrException {
    // getting cursor position in transformed world
    double[] xt = _iface.getUserTransform().TransformDoublePoint(coords);
    // getting cursor position in model world
    _x[0] = coords[0]; _x[1] = coords[1]; _x[2] = coords[2];
    // getting cursor position in transformed world
    _xT[0] = xt[0];
    _xT[1] = xt[1];
    _xT[2] = xt[2];
    // getting current cell id
    _cell = _mf.DataSetFindCell(_mesh_manager.getUgrid(), coords[0], coords[1], coords[2], 0.000001);
    moveToAux();
  }

  /**
   * Moves the cursor to the given x,y,z coordinates in transformed world
   * @param coordsT x, y, and z coordinates in transformed world
   */
  public void moveToTransformed(double[] coordsT) throws AcrException {
    // getting cursor position in transformed world
    _xT[0] = coordsT[0]; _xT[1] = coordsT[1]; _xT[2] = coordsT[2];
    // getting cursor position in model world
    double[] x = _iface.getUserTransform().GetLinearInverse().TransformDoublePoint(coordsT);
    // getting current cell id
    _cell = _mf.DataSetFindCell(_mesh_manager.getUgrid(), x[0], x[1], x[2], 0.000001);
    // getting cursor position in model world
    _x[0] = x[0]; _x[1] = x[1]; _x[2] = x[2];
    // The model position comes from the inverse of the linear part of the user transform only.
    moveToAux();
  }

  /**
   * Moves the cursor to the given x,y,z coordinates in camera (view) world
   * @param coordsV x, y, and z coordinates in camera (view) world
   */
  public void moveToView(double[] coordsV) throws AcrException {
    // getting cursor position in transformed world
    double[] x = _geometryPanelManager.ViewToWorld(coordsV);
    // The converted point is in the user-transformed world, so moveToTransformed maps it back to
    // model coordinates.
    moveToTransformed(x);
  }

  // Used by all move functions to display the cursor and update the info panel.
  private void moveToAux() throws AcrException {
    _cube.SetCenter(_xT);

    _geometryPanelManager.updateCursorInfo();
    // Black means outside, red means a cell below nfld and blue means any higher id; this replaces
    // any green or magenta set earlier.
    if (_cell<0)
      _actor.GetProperty().SetColor(0., 0., 0.);     // point outside domain
    else if (_cell<_nfld)
      _actor.GetProperty().SetColor(1., 0., 0.);     // valid cursor: inside domain
    else
      _actor.GetProperty().SetColor(0., 0., 1.);     // auxiliary cell

    _iface.repaint();
  }

  /**Set the cursor color to Green*/
  public void setCursorColorToGreen() {
    // This lasts only until the next move, because moveToAux recolours the cursor.
    _actor.GetProperty().SetColor(0.0, 0.75, 0.0);
  }

  /**Set the cursor color to Magenta*/
  public void setCursorColorToMagenta() {
    _actor.GetProperty().SetColor(1.0, 0.0, 1.0);
  }


  /**
   * Moves the cursor to be positioned at the structured mesh node where ijk located
   * @param i i index [0, Imax) where location of the cursor should be defined
   * @param j j index [0, Jmax) where location of the cursor should be defined
   * @param k k index [0, Kmax) where location of the cursor should be defined
   */
  public void moveTo(int i, int j, int k) throws AcrException {
    // Unstructured sets keep the index limits at -1, so they are rejected here before any range
    // check.
    if(!_isStructured) return;
    if(i < 0 || i >= _imax) return;
    if(j < 0 || j >= _jmax) return;
    if(!_is2D && (k < 0 || k >= _kmax)) return;
    // In 2D the k argument is ignored and forced to 0, so any k is accepted.
    if(_is2D) k = 0;
    moveTo(_dataset.getNode(i, j, k));
  }

  /**Get the current array index of the cursor (negative when outside the domain)*/
  public int getCell() {
    return _cell;
  }

  /*Get the current model world position of the cursor*/
  public void getXYZ(double[] xyz) {
    xyz[0] = _x[0];
    xyz[1] = _x[1];
    xyz[2] = _x[2];
  }
  /**
   * This returns the live array, not a copy; writing to it changes the reported position without
   * moving the cube.
   */
  public double[] getXYZ() { return _x; }

  /*Get the current camera (view) world position of the cursor*/
  public double[] getViewXYZ() {
    // The fourth element stays 0 and only x, y and z are filled from the transformed position.
    double[] xyz_vec = new double[4];
    xyz_vec[0] = _xT[0];
    xyz_vec[1] = _xT[1];
    xyz_vec[2] = _xT[2];
    return _geometryPanelManager.WorldToView(xyz_vec);
  }

  /*Get indexes i,j,k related to current position of the cursor*/
  public int[] getIJK(int[] ijk) throws AcrException {
    // This returns null for unstructured meshes or when the cursor is outside the domain.
    if(!_isStructured) return null;
    if(_cell < 0) return null;
    return _dataset.getNodeIJK(_cell, ijk);
  }

  /*Get the current value of the scalar field at the current position of the cursor*/
  public double getScalarValue() throws AcrException {
    Variable var = _iface.getContourVariable0();
    // NaN covers both outside points and ids at or beyond nmax.
    if(_cell < 0 || _cell >= _nmax) return Double.NaN;
    // The cell id is mapped through m2np before the variable is indexed.
    int arr_ind = _dataset.m2np(_cell);
    if(var.isReal()) return var.get(arr_ind);
    else             return var.getInt(arr_ind);
  }
  /*Get the name of the scalar field whose value is reported at the cursor*/
  public String getScalarName() { return _iface.getContourVariable(); }

  public String toString() {
    return "X: " + _x[0] + " Y: " + _x[1] + " Z: " + _x[2];
  }

  public void setFitInsideCell(int i) {
    // not implemented
  }


 /**
  * Set cursor visibility on / off
  */
  public void setVisibility(boolean visibility) {
    if(visibility) _actor.SetVisibility(1);
    else           _actor.SetVisibility(0);
  }

  /*
   * Get the cursor state: on / off
   */
   public boolean getVisibility() {
     if(0 == _actor.GetVisibility()) return false;
     else                            return true;
   }

   /**
    * Set the cursor size (edge length of the cube)
    */
   public void setCursorSize(double size) {
     _size = size;
     _cube.SetXLength(size);
     _cube.SetYLength(size);
     // This reads _dataset, so it must not be called before init; 2D keeps the cube flat.
     if (_dataset.is2D()) {
       _cube.SetZLength(0.);
     }
     else {
       _cube.SetZLength(size);
     }
     _iface.repaint();
   }


   /**
    * Get the size of the cursor (edge length of the cube)
    */
   public double getCursorSize() { return _size; }
}
