/*
 * Keeps a list of slices cut through a VTK point set and merges the visible ones into one
 * unstructured grid through an append filter. Two translucent widgets, a plane and a cylinder,
 * show the cut functions, and a structured data set also gets an actor for an index-range
 * extraction. initSlices resets state and clears the input, so setInput must follow it before
 * makeNewSlice or update do anything. movePlane, moveIJK, selectRegion and selectCutFunction set
 * the mode flags that decide which kind of slice makeNewSlice builds next, and update rebuilds the
 * merged grid from the visible slices.
 */
package com.zenrovel.visualizer.vtk_interface;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.utils.AcrException;

import java.util.Properties;
import java.util.Vector;

import vtk.vtkActor;
import vtk.vtkAppendFilter;
import vtk.vtkCylinder;
import vtk.vtkCylinderSource;
import vtk.vtkDataSetMapper;
import vtk.vtkExtractGrid;
import vtk.vtkImplicitFunction;
import vtk.vtkPlane;
import vtk.vtkPlaneSource;
import vtk.vtkPointSet;
import vtk.vtkPolyDataMapper;
import vtk.vtkStructuredGrid;
import vtk.vtkUnstructuredGrid;

public final class Slices_Manager
{
  private Acr_Vtk_Interface _iface  ;
  private vtkAppendFilter _cAppendFilter  ;
  /**
   * Slice objects in creation order; a slice's position is the index used by the public methods
   * and, plus one, its label in getSliceAsString and saveSlices.
   */
  private Vector _slices  ;
  private vtkImplicitFunction[] _cutFunctions  ;
  private vtkPointSet _dSet  ;
  /**
   * Sizes the widget arrays: index 0 is the plane and index 1 the cylinder, and selectCutFunction
   * rejects anything outside 0..1.
   */
  public static final int NUMBER_OF_CUT_FUNCTIONS  = 2  ;
  private vtkActor[] _functionActor  ;
  private vtkPolyDataMapper[] _functionMapper  ;
  private vtkPlaneSource _planeFunction  ;
  private vtkCylinderSource _cylinderFunction  ;
  /**
   * Chooses plane (0) or cylinder (1) for makeNewSlice when neither region nor IJK mode is set.
   */
  private int _selectedCutFunction  ;
  private boolean _isInitialized  ;

  // 0 = unstructured, 1 = structured 2D, 2 = structured 3D
  private int _isStructured  ;
  private boolean _isIJKSlice  ;
  private boolean _isRegionSlice  ;
  private int _regionIndex  ;
  private vtkExtractGrid _extractGrid  ;

  /**
   * _n23d is the data set's dimension. The start/end pairs hold the index range of the last
   * moveIJK, which makeNewSlice copies into a SliceIJK.
   */
  private int _n23d  , _imax  , _jmax  , _kmax  ,
      _istart  , _iend  , _jstart  , _jend  , _kstart  , _kend  ;

  private vtkDataSetMapper _ijkMapper  ;
  private vtkActor _ijkActor  ;


/**
 * Builds both widgets hidden: the plane red and the cylinder green, both at 40% opacity. Only the
 * plane source is updated here.
 */
public Slices_Manager(Acr_Vtk_Interface iface)
{
  super()  ;
  _iface = iface  ;
  _slices = new Vector()  ;
  _dSet = null  ;
  _cutFunctions = new vtkImplicitFunction[NUMBER_OF_CUT_FUNCTIONS] ;
  _cutFunctions[0] = new vtkPlane()  ;
  _cutFunctions[1] = new vtkCylinder()  ;

  _cAppendFilter = new vtkAppendFilter()  ;

  _functionActor = new vtkActor[NUMBER_OF_CUT_FUNCTIONS]  ;
  _functionMapper = new vtkPolyDataMapper[NUMBER_OF_CUT_FUNCTIONS]  ;

  _planeFunction = new vtkPlaneSource()  ;
  _functionMapper[0] = new vtkPolyDataMapper()  ;
  _functionActor[0] = new vtkActor()  ;
  _planeFunction.Update()  ;
  _functionMapper[0].SetInput(_planeFunction.GetOutput())  ;
  _functionActor[0].SetMapper(_functionMapper[0])  ;

  _functionActor[0].GetProperty().SetColor(1.0, 0.0, 0.0) ;
  _functionActor[0].GetProperty().SetOpacity(0.4f) ;
  _functionActor[0].GetProperty().SetRepresentationToSurface() ;
  _functionActor[0].SetVisibility(0) ;

  _cylinderFunction = new vtkCylinderSource()  ;
  _functionMapper[1] = new vtkPolyDataMapper()  ;
  _functionActor[1] = new vtkActor()  ;

  _functionMapper[1].SetInput(_cylinderFunction.GetOutput())  ;
  _functionActor[1].SetMapper(_functionMapper[1])  ;

  _functionActor[1].GetProperty().SetColor(0.0, 1.0, 0.0) ;
  _functionActor[1].GetProperty().SetOpacity(0.4f) ;
  _functionActor[1].GetProperty().SetRepresentationToSurface() ;
  _functionActor[1].SetVisibility(0) ;

  _selectedCutFunction = 0  ;

  _isInitialized = false  ;

  _isStructured = 0  ;
  _isRegionSlice = false  ;
  _isIJKSlice = false  ;

}

/**
 * Slices are nullified before the list is dropped. Afterwards every field the public methods use
 * is null, so the manager cannot be used again.
 */
void nullify()
{
  int i  ;

  _cAppendFilter = null  ;
  for (i=0;i<_slices.size();i++)
    ((Slice) _slices.get(i)).nullify()  ;
  _slices.clear()  ;
  _slices = null  ;

  for (i=0;i<NUMBER_OF_CUT_FUNCTIONS;i++) {
    _functionMapper[i] = null  ;
    _functionActor[i] = null  ;
    _cutFunctions[i] = null  ;
  }
  _functionMapper = null  ;
  _functionActor = null  ;
  _cutFunctions = null  ;

  _planeFunction = null  ;
  _cylinderFunction = null  ;

  _dSet = null  ;

  _iface = null  ;

  _isStructured = 0  ;
  _isRegionSlice = false  ;
  _isIJKSlice = false  ;

  _extractGrid = null  ;

}





/**
 * The IJK actor is added only for structured data, because initSlices creates it only in that
 * case.
 */
void addTheActors(GeometryPanelManager panel)
{
  panel.addActor(_functionActor[0])  ;
  panel.addActor(_functionActor[1])  ;
  if (_isStructured>0) panel.addActor(_ijkActor)  ;
}

/**
 * Example: LLC (0,0,0), URC (10,4,2) and lengths 10, 4, 2 give maxDim 10 and a margin of 2.5, so
 * p1=(-2.5,-2.5,-2.5) and p2=(12.5,6.5,4.5). The widget is then a y–z rectangle at x=-2.5.
 */
public void initSlices(DataSet dSet, GeometryPanelManager panel)
    throws AcrException
{

  panel.addActor(_functionActor[0])  ;
  panel.addActor(_functionActor[1])  ;
  _n23d = dSet.getDim()  ;


  // the cut plane extends a quarter of the largest extent beyond the data set
  double maxDim = Math.max(Math.max(dSet.getLengthX(), dSet.getLengthY()),
      dSet.getLengthZ())  ;
  float p1_x =  (float) (dSet.getLLCx() - 0.25*maxDim)  ;
  float p1_y =  (float) (dSet.getLLCy() - 0.25*maxDim)  ;
  float p1_z =  (float) (dSet.getLLCz() - 0.25*maxDim)  ;

  float p2_x =  (float) (dSet.getURCx() + 0.25*maxDim)  ;
  float p2_y =  (float) (dSet.getURCy() + 0.25*maxDim)  ;
  float p2_z =  (float) (dSet.getURCz() + 0.25*maxDim)  ;

  _planeFunction.SetOrigin(p1_x,p1_y,p1_z)  ;
  _planeFunction.SetPoint1(p1_x,p2_y,p1_z)  ;
  _planeFunction.SetPoint2(p1_x,p1_y,p2_z)  ;
  _planeFunction.Modified()  ;
  _functionActor[0].Modified()  ;
  _functionMapper[0].Modified()  ;

  _planeFunction.Update()  ;
  _functionMapper[0].Update()  ;
  _functionActor[0].Update()  ;



  _functionActor[0].SetVisibility(0) ;
  _functionActor[1].SetVisibility(0) ;


  for (int i=0;i<_functionActor.length;i++) {
    _functionActor[i].SetUserTransform(_iface.getUserTransform())  ;
  }

  // Slices are dropped without being nullified; removeAllInputs detaches their outputs from the
  // append filter.
  _slices.clear()  ;
  removeAllInputs()  ;

  // Input is cleared here, so makeNewSlice returns -1 and update does nothing until setInput is
  // called.
  _dSet = null  ;
  _isInitialized = true  ;
  _isRegionSlice = false  ;
  _isIJKSlice = false  ;
  _regionIndex = 0  ;

  // Each call creates a new extractor, mapper and actor and adds that actor to the panel.
  if (dSet.isStructured()) {
    _imax = dSet.getImax()  ;
    _jmax = dSet.getJmax()  ;
    _kmax = dSet.getKmax()  ;
    _extractGrid = new vtkExtractGrid()  ;
    _extractGrid.DebugOff()  ;
    _ijkMapper = new vtkDataSetMapper()  ;
    _ijkActor = new vtkActor()  ;
    _ijkActor.GetProperty().SetColor(0.0, 0.0, 1.0)  ;
    _ijkActor.GetProperty().SetOpacity(0.7f)  ;
    _ijkActor.GetProperty().SetRepresentationToSurface() ;
    _ijkActor.SetMapper(_ijkMapper)  ;
    _ijkMapper.SetScalarVisibility(1)  ;
    _ijkActor.SetVisibility(0) ;
    _ijkActor.SetUserTransform(_iface.getUserTransform())  ;
    panel.addActor(_ijkActor)  ;

    if (dSet.is3D()) {
      _isStructured = 2  ;
    } else {
      _isStructured = 1  ;
    }
  } else {
    _isStructured = 0  ;
  }

}


public int getNumberOfVisibleSlices()
{
  int numberOfVisible = 0  ;
  for (int i=0;i<_slices.size();i++)
  {
    if (((Slice) _slices.get(i)).isVisible()) numberOfVisible++  ;
  }
  return numberOfVisible  ;
}

public int getTotalNumberOfSlices()
{
  return _slices.size()  ;
}


/**
 * Vector.get throws ArrayIndexOutOfBoundsException for an index outside the list.
 */
public boolean isVisible(int numSlice) throws AcrException
{
  Slice slice = (Slice) _slices.get(numSlice)  ;
  return slice.isVisible()  ;
}

/**
 * The merged grid is rebuilt before the scalar range is recomputed and the view repainted.
 */
public void makeSliceVisible(int numSlice) throws AcrException
{
  Slice slice = (Slice) _slices.get(numSlice)  ;
  slice.setVisible()  ;
  update()  ;
  _iface.updateScalarRangeLocalMinMaxForSlices()  ;
  _iface.repaint()  ;
}


/**
 * The visible count is checked before numSlice is looked at. With one visible slice this throws
 * even when numSlice is already invisible, and with no slices it always throws.
 */
public void makeSliceInvisible(int numSlice) throws AcrException
{
  if (getNumberOfVisibleSlices()<2) throw new AcrException("At least one slice must be visible.")  ;
  Slice slice = (Slice) _slices.get(numSlice)  ;
  slice.setInvisible()  ;
  update()  ;
  _iface.updateScalarRangeLocalMinMaxForSlices()  ;
  _iface.repaint()  ;
}


public void makeAllSlicesVisible() throws AcrException
{
  Slice slice  ;
  for (int i=0;i<_slices.size();i++) {
    slice = (Slice) _slices.get(i)  ;
    slice.setVisible()  ;
  }
  update()  ;
  _iface.updateScalarRangeLocalMinMaxForSlices()  ;
  _iface.repaint()  ;
}

/**
 * Values are cast to float. Both mode flags are cleared, so the next makeNewSlice uses the
 * selected cut function.
 */
public void movePlane(double cx, double cy, double cz,
                      double dx, double dy, double dz)
{
  _planeFunction.SetCenter((float) cx,(float) cy,(float) cz)  ;
  _planeFunction.SetNormal((float) dx,(float) dy,(float) dz)  ;

  _planeFunction.Modified()  ;
  updateActor(0)  ;
  _isRegionSlice = false  ;
  _isIJKSlice = false  ;
  _iface.repaint()  ;


}

/**
 * Returns quietly without input and throws for unstructured data. Setting all three indices
 * negative hides the structured slice. The cast requires the input to be a vtkStructuredGrid.
 */
public void moveIJK(int ix, int iy, int iz)
    throws AcrException
{
  if (null == _dSet) return  ;
  if (0 == _isStructured) throw new AcrException("Slices: Error: Trying to create structured slice.")  ;

  // A 2D grid has no k direction, so iz is ignored.
  if (2==_n23d) iz = -1  ;

  if (ix<0 && iy<0 && iz<0) {
    _iface.showStructuredSlice(null)  ;
    return  ;
  }
  vtkStructuredGrid output = (vtkStructuredGrid) _dSet  ;
  _extractGrid.SetInput(output)  ;

  _istart = _kstart = _jstart = 0  ;
  _iend = _imax  ;
  _jend = _jmax  ;
  _kend = _kmax  ;
  // i wins over j and j over k. Example: ix=-1, iy=3, iz=5 keeps i at 0.._imax and k at 0.._kmax
  // and fixes j at 3..3.
  if (ix>-1) {
    _istart = _iend = ix  ;
  } else if (iy>-1) {
    _jstart = _jend = iy  ;
  } else {
    _kstart = _kend = iz  ;
  }

  _extractGrid.SetVOI(_istart,_iend,_jstart,_jend,_kstart,_kend)  ;
  output = _extractGrid.GetOutput()  ;

  _ijkMapper.SetInput(output)  ;
  _ijkActor.Modified()  ;
  _ijkActor.SetVisibility(1)  ;
  _iface.showStructuredSlice(output)  ;

  _isIJKSlice = true  ;
  _isRegionSlice = false  ;

}

/**
 * Returns the new slice's index, which is the list size before it is added, or -1 without input.
 * Region mode is tested first, then IJK mode, then the selected cut function.
 */
public int makeNewSlice()
    throws AcrException
{
  if (null == _dSet) return -1  ;
  int sliceIndex = _slices.size()  ;
  Slice slice = null  ;


  if (_isRegionSlice) {
    vtkUnstructuredGrid ugrid = _iface.getRegionUGrid(_regionIndex)  ;
    String name = _iface.getRegionName(_regionIndex)  ;
    slice = new SliceRegion(ugrid,name)  ;

  } else if (_isIJKSlice) {

    slice = new SliceIJK(_istart,_jstart,_kstart,_iend,_jend,_kend)  ;

  } else {

    int cutFunctionIndex = getSelectedCutFunction()  ;

    if (0 == cutFunctionIndex) {
      slice = new SlicePlane()  ;
      // The new slice's plane copies the widget's current center and normal.
      vtkPlane iCutFunction = (vtkPlane) slice.getCutFunction()  ;
      double[] p  ;
      double[] n  ;
      p = _planeFunction.GetCenter()  ;
      n = _planeFunction.GetNormal()  ;
      iCutFunction.SetOrigin(p)  ;
      iCutFunction.SetNormal(n)  ;
    } else if (1 == cutFunctionIndex) {
      slice = new SliceCylinder()  ;
      vtkCylinder iCutFunction = (vtkCylinder) slice.getCutFunction()  ;
    }

  }


  // The slice is bound to the input before it is stored; update later rebinds each visible slice.
  slice.setInputAndGetOutput(_dSet)  ;

  _slices.add(slice)  ;
  update()  ;
  _iface.updateScalarRangeLocalMinMaxForSlices()  ;
  _iface.repaint()  ;

  return sliceIndex  ;
}
public int getSelectedCutFunction()
{
  return _selectedCutFunction  ;
}
/**
 * Hides every widget, including the IJK actor, before showing the chosen one, and leaves region
 * and IJK mode.
 */
public void selectCutFunction(int iFunc) throws AcrException
{
  if ((iFunc>=NUMBER_OF_CUT_FUNCTIONS)||(iFunc<0)) throw new AcrException("Slices: out of range.")  ;
  makeAllCutFunctionsInvisible()  ;
  _selectedCutFunction = iFunc  ;
  _functionActor[iFunc].SetVisibility(1)  ;

  _isRegionSlice = false  ;
  _isIJKSlice = false  ;

}

public void makeAllCutFunctionsInvisible()
{
  for (int iFunc=0;iFunc<NUMBER_OF_CUT_FUNCTIONS;iFunc++) {
    _functionActor[iFunc].SetVisibility(0) ;
  }
  // _ijkActor exists only after initSlices has seen structured data.
  if (null!=_ijkActor) _ijkActor.SetVisibility(0)  ;
  _iface.repaint()  ;
}


public int getNumberOfCutFunctions()
{
  return NUMBER_OF_CUT_FUNCTIONS  ;
}





/**
 * Reflects the slices as of the last update call.
 */
public vtkUnstructuredGrid getOutput()
{
  return _cAppendFilter.GetOutput()  ;
}


public void setInput(vtkPointSet pointSet)
{
  _dSet = pointSet  ;
}


/**
 * Indices outside the widget array are ignored without error.
 */
public void updateActor(int iActor)
{
  if (iActor<0 || iActor>=_functionActor.length) return  ;

  _functionActor[iActor].Modified()  ;
  _functionMapper[iActor].Modified() ;
  _functionActor[iActor].Update()  ;
}


/**
 * Inputs are rebuilt from scratch each time, so hidden slices drop out and each visible slice is
 * recomputed against the current input.
 */
public void update()
{

  if (null==_dSet) return  ;

  removeAllInputs()  ;

  Slice slice  ;
  for (int i=0;i<_slices.size();i++) {
    slice = (Slice) _slices.get(i)  ;
    if (slice.isVisible()) {
      _cAppendFilter.AddInput(slice.setInputAndGetOutput(_dSet))  ;

    }
  }
  _cAppendFilter.Modified()  ;
  _cAppendFilter.Update()  ;
}


private void removeAllInputs()
{
  int numberOfInputs = _cAppendFilter.GetInputList().GetNumberOfItems()  ;
  int i  ;


  // remove from the end, since removing an input shifts the following ones down
  for (i=numberOfInputs-1;i>=0;i--) {
    _cAppendFilter.RemoveInput(_cAppendFilter.GetInput(i))  ;
  }


}

/**
 * Example: index 0, visible, named "A" gives "  1  Visible   :A". The extra spaces after "Visible"
 * line it up with "Invisible".
 */
public String getSliceAsString(int index) throws AcrException
{

  String s  ;
  Slice slice = (Slice) _slices.get(index)  ;

  if (slice.isVisible()) {
    s = ( "  " + (index + 1 ) +
        "  Visible   :" + slice.getName() )  ;
  } else {
    s = ( "  " + (index + 1 ) +
        "  Invisible :" + slice.getName() )  ;
  }
  return s  ;
}


/**
 * The index is not checked here; makeNewSlice passes it on to the interface.
 */
public void selectRegion(int selectedRegion)
{
  _regionIndex = selectedRegion  ;
  _isRegionSlice = true  ;
  _isIJKSlice = false  ;
}

/**
 * Keys are "Slice.1", "Slice.2" and so on in list order, and they replace any existing values
 * under the same keys.
 */
public void saveSlices(Properties props) throws AcrException
{
  Slice slice  ;
  for (int i=0;i<_slices.size();i++) {
    slice = (Slice) _slices.get(i)  ;
    props.setProperty("Slice." + (i+1),slice.saveSlice())  ;
  }
}





}
