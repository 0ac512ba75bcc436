/*
 * Connects the visualizer bean to the VTK library. It turns a dataset into a VTK structured or
 * unstructured grid and fills shared point scalars and vectors from the chosen variables. That
 * grid goes to per-feature managers for contours, vectors, streamlines, slices, thresholds,
 * regions, cursor, text and mesh, while camera, mouse and repaint calls are forwarded to the
 * geometry panel manager. makeGraphicsMesh builds the mesh manager's grid,
 * makePostprocessingDataSet builds the grid and the sizes and vertex maps, and only then can
 * setContourVariable and setVectors fill data. Scalar ranges are kept as a data-derived global
 * pair and a user pair, and setRange3 pushes whichever pair is active to every colour-mapped
 * manager.
 */
package com.zenrovel.visualizer.vtk_interface;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.dataset.Variable;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.GeometryPanelManagerBase;
import com.zenrovel.visualizer.GraphicsInterfaceBase;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Properties;
import java.util.Vector;

import vtk.vtkActor;
import vtk.vtkIdList;
import vtk.vtkLookupTable;
import vtk.vtkMMRLogLookupTable;
import vtk.vtkMMRLookupTable;
import vtk.vtkPointSet;
import vtk.vtkPoints;
import vtk.vtkScalars;
import vtk.vtkStructuredGrid;
import vtk.vtkTransform;
import vtk.vtkUnstructuredGrid;
import vtk.vtkVectors;

//--------------------------------------------------------------------------------
/**
 * Class that encapsulates the application interface between the Visualizer and VTK.
 */
public final class Acr_Vtk_Interface extends GraphicsInterfaceBase
{
	// ------------------------------------------------------------------------
	// Data members
	// ------------------------------------------------------------------------

	private vtkStructuredGrid    _sGrid;
	/**
	 * _sGrid and _uGrid hold the postprocessing grid. makePostprocessingDataSet leaves at most one
	 * of them set, chosen by _datasetType, and getVtkPointSet returns that one.
	 */
	private vtkUnstructuredGrid  _uGrid;
	/**
	 * Point coordinates for structured and meshless grids; unstructured datasets use the points
	 * already inside the mesh manager's grid instead.
	 */
	private vtkPoints     _points;
	/**
	 * Point scalars with one value per grid point, or per vertex for unstructured datasets;
	 * setContourVariable refills them in place, so every manager holding the point set sees new
	 * values.
	 */
	private vtkScalars    _scalar;
	/**
	 * Cell scalars padded with zeros up to _nmax; they are attached to the mesh manager's grid so
	 * threshold filtering has cell data to test.
	 */
	private vtkScalars    _scalarCellData;
	/**
	 * Point vectors, sized and zeroed alongside _scalar by the grid builders and refilled by
	 * setVectors.
	 */
	private vtkVectors    _vector;

	private Contour_Manager    _contour_manager;
	private Vector_Manager     _vector_manager;
	private Streamlines_Manager    _streamlines_manager;
	private Mesh_Manager       _mesh_manager;
	/**
	 * Region_Manager objects, one per region index; getRegionName pairs each position with the
	 * dataset region of the same index.
	 */
	private Vector                 _regions_manager;	// of Region_Manager
	private Slices_Manager          _slices_manager;
	private Cursor_3D_Manager       _cursor3D_manager;
	private Text_Manager            _text_manager;
	private Threshold_Manager       _threshold_manager;

	/**
	 * These four tables are shared by the contour, vector and streamline managers, so an in-place
	 * change such as setColorMapToReverseRainbow recolours all three at once.
	 */
	private vtkMMRLookupTable pLut;  // For Rainbow ColorMap
	private vtkMMRLookupTable pLutG; // For GrayScale ColorMap
	private vtkMMRLogLookupTable pLutLog;  // For Log Rainbow ColorMap
	private vtkMMRLogLookupTable pLutGLog; // For Log GrayScale ColorMap

	/**
	 * Custom table filled by setCustomColorMap; setRange3 keeps its range in step with the active
	 * scalar range.
	 */
	private vtkMMRLookupTable _pLutCustom;
	private vtkTransform _scalingTransform;
	private vtkTransform _rotationTransform;
	/**
	 * The constructor composes _userTransform once from the rotation and scaling transforms;
	 * setScale and the rotate methods then edit only those two.
	 */
	private vtkTransform _userTransform; // bulk of scaling and rotation settings
	private GeometryPanelManager        _geometryPanelManager;

	/**
	 * Reused working buffer of length _nmax, reallocated only when _nmax changes, so repeated
	 * contour updates avoid a new array each time.
	 */
	private double _sTmp[] = null; // used in setContourVariable

	/**
	 * Load the VTK Java native library.
	 */
	static{
		// if not a 64 bits JVM, it is assumed to be 32 bits
		if(BCanvas.is64bits())
			System.loadLibrary ("vtkJava32_x64");
		else
			System.loadLibrary ("vtkJava32");

	}

	/**
	 * The lookup tables are built before the managers because the contour, vector and streamline
	 * managers receive them in their constructors. Sizes and the dataset type start at -1 until a
	 * grid builder sets them.
	 */
	public Acr_Vtk_Interface(VisualizerBean vBean, GeometryPanelManagerBase panelManager){
		super(vBean);
		_geometryPanelManager = (GeometryPanelManager) panelManager;

		pLut       = new vtkMMRLookupTable();
		pLutG      = new vtkMMRLookupTable();
		pLutLog    = new vtkMMRLogLookupTable();
		pLutGLog   = new vtkMMRLogLookupTable();
		_pLutCustom = new vtkMMRLookupTable();

		// The shared tables get 21 colours each. The custom table starts with 3 rainbow colours
		// until setCustomColorMap replaces them.
		pLut.SetNumberOfColors(21);
		setColorMapToRainbow(pLut);
		pLutG.SetNumberOfColors(21);
		setColorMapToGrayscale(pLutG);
		pLutLog.SetNumberOfColors(21);
		setColorMapToRainbow(pLutLog);
		pLutGLog.SetNumberOfColors(21);
		setColorMapToGrayscale(pLutGLog);
		_pLutCustom.SetNumberOfColors(3);
		setColorMapToRainbow(_pLutCustom);

		_scalingTransform = new vtkTransform();
		_scalingTransform.Identity();
		_rotationTransform = new vtkTransform();
		_rotationTransform.Identity();
		_userTransform = new vtkTransform();
		_userTransform.Identity();
		// Rotation is concatenated before scaling; in VTK's default pre-multiply mode this applies
		// the scaling to a point first and the rotation after it.
		_userTransform.Concatenate(_rotationTransform);
		_userTransform.Concatenate(_scalingTransform);

		_mesh_manager        = new Mesh_Manager(this);
		_regions_manager     = null;
		_contour_manager     = new Contour_Manager(this, pLut, pLutG, pLutLog, pLutGLog);
		_vector_manager      = new Vector_Manager(this, pLut, pLutG, pLutLog, pLutGLog);
		_streamlines_manager = new Streamlines_Manager(this, pLut, pLutG, pLutLog, pLutGLog);
		_slices_manager      = new Slices_Manager(this);
		_threshold_manager   = new Threshold_Manager(this);
		_cursor3D_manager    = new Cursor_3D_Manager(this);
		_text_manager        = new Text_Manager();

		_sGrid = null;
		_uGrid = null;
		_points         = new vtkPoints();
		_scalar         = new vtkScalars();
		_scalarCellData = new vtkScalars();
		_vector         = new vtkVectors();
		// The region list starts empty; makeGraphicsRegion appends managers as regions are built.
		_regions_manager = new Vector();

		// -1 marks these as unknown until makeSgrid, makeUgrid or makeGridless stores real values.
		_datasetType = -1;
		_nverts      = -1;
		_n23d        = -1;
		_nfld        = -1;
		_nmax        = -1;
		_contourVariable = null;
		_scalarMinMax = new double[2];
		// True means the user range (_scalarMin, _scalarMax) drives the colour maps; false means
		// the global data range does.
		_colourMapMaximized = true;
	}
	
	public int getContoursVisibilityState(){
		return _contour_manager.getVisibilityState();
	}
	
	/**
	 * The manager reports visibility as an int, and only the value 1 counts as visible.
	 */
	public boolean getScalarBarVisibility(){
		return _contour_manager.getScalarBarVisibility() == 1 ? true : false;
	}

	/**
	 * Tears down in order: actors leave the panel first, then the grid and array data are emptied
	 * and their reference counts zeroed, then each manager releases its own objects. After this
	 * every manager field is null, so any later call that reaches a manager throws
	 * NullPointerException; the object is not meant to be used again.
	 */
	public void nullify(){
		this.removeAllActors();
		_iv2mx = null;
		_iv2mc = null;
		_iv2m  = null;

		if (null != _sGrid) {
			// Squeeze trims spare memory before the grid is released.
			_sGrid.Squeeze();
			_sGrid.SetReleaseDataFlag(1); // release this object's data on delete
			_sGrid.SetReferenceCount(0);
		}
		_sGrid = null;

		if (null != _uGrid) {
			_uGrid.SetReleaseDataFlag(1);
			_uGrid.Reset();
			_uGrid.SetReferenceCount(0);
		}
		_uGrid = null;

		if (null != _points) {
			_points.SetNumberOfPoints(0);
			_points.Squeeze();
			_points.SetReferenceCount(0);
			_points.Reset();
		}
		_points = null;

		if (null != _scalar) {
			_scalar.SetNumberOfComponents(0);
			_scalar.SetNumberOfScalars(0);
			_scalar.Squeeze();
			_scalar.SetReferenceCount(0);
			_scalar.Reset();
		}
		_scalar = null;

		if (null != _scalarCellData) {
			_scalarCellData.SetNumberOfComponents(0);
			_scalarCellData.SetNumberOfScalars(0);
			_scalarCellData.Squeeze();
			_scalarCellData.SetReferenceCount(0);
			_scalarCellData.Reset();
		}
		_scalarCellData = null;

		if (null != _vector) {
			_vector.SetNumberOfVectors(0);
			_vector.Squeeze();
			_vector.SetReferenceCount(0);
			_vector.Reset();
		}
		_vector = null;

		_contour_manager.nullify();
		_contour_manager        = null;

		_vector_manager.nullify();
		_vector_manager         = null;

		_streamlines_manager.nullify();
		_streamlines_manager    = null;

		_mesh_manager.nullify();
		_mesh_manager           = null;

		// Each region manager releases its VTK objects before the list is cleared.
		for (int i=0;i<_regions_manager.size();i++){
			((Region_Manager)(_regions_manager.get(i))).nullify();
		}
		_regions_manager.clear();
		_regions_manager=null;

		_slices_manager.nullify();
		_slices_manager         = null;

		_threshold_manager.nullify();
		_threshold_manager      = null;

		_cursor3D_manager.nullify();
		_cursor3D_manager       = null;

		_text_manager.nullify();
		_text_manager           = null;

		_contourVariable = null;

		if (null != pLut) {
			pLut.SetReferenceCount(0);
		}
		pLut = null;

		if (null != pLutG) {
			pLutG.SetReferenceCount(0);
		}
		pLutG = null;

		if (null != pLutLog) {
			pLutLog.SetReferenceCount(0);
		}
		pLutLog = null;

		if (null != pLutGLog) {
			pLutGLog.SetReferenceCount(0);
		}
		pLutGLog = null;

		_scalingTransform  = null;
		_rotationTransform = null;
		_userTransform     = null;
		// Asks the JVM for a collection so the Java wrappers dropped above can be finalized.
		System.gc();
	}

	/**
	 * Returns the mesh manager's grid, not _uGrid. For unstructured datasets makeUgrid makes them
	 * the same object; for structured and meshless datasets they differ.
	 */
	public vtkUnstructuredGrid getUgrid() {
		return _mesh_manager.getUgrid();
	}

	/**
	 * Package-level access lets the managers in this package read the combined rotation and
	 * scaling.
	 */
	vtkTransform getUserTransform() {
		return _userTransform;
	}

	/**
	 * Rebuilds the scaling from identity on each call, so factors are absolute rather than
	 * cumulative: setScale(2,1,1) then setScale(3,1,1) leaves x scaled by 3. Translate, scale and
	 * translate back scale about the dataset midpoint: with midX 5 and ax 2, x=6 maps to
	 * 5+2*(6-5)=7.
	 */
	public void setScale(double ax, double ay, double az, DataSet datas){
		if ( null == datas ) return; // nothing to do

		// Scale factors that are not positive are ignored
		if ( ax < 1e-50 || ay < 1e-50 || az < 1e-50 ){
			// Any factor below 1e-50, including zero and negatives, leaves the previous scaling in
			// place.
			return;
		}

	  _scalingTransform.Identity();
	  // Translate to origin (0,0,0)
	  _scalingTransform.Translate(datas.getMidX(), datas.getMidY(), datas.getMidZ() );
	  // Scale up to "size" the object
	  _scalingTransform.Scale(ax,ay,az);
	  // Translate back to position
	  _scalingTransform.Translate(-datas.getMidX(), -datas.getMidY(), -datas.getMidZ() );

	 	// Transform the Cursor so that object moves if change in scale occurs.
	  	try {
	    	// Sends the cursor its own current coordinates so the cursor manager places it again
	    	// under the changed transform. A failure is only printed, so the vector heads below
	    	// are still adjusted.
	    	double tmp[] = _cursor3D_manager.getXYZ();
	    	_cursor3D_manager.moveTo(tmp);
	  	}
	  	catch (Throwable t) {
	   		t.printStackTrace();
	  	}
	  	// The arrow heads get the raw factors so their shape can account for the stretched axes.
	  	_vector_manager.adjustHeadForScaling(ax, ay, az);
	}

	/**
	 * VTK derives these factors from the transform matrix rather than returning the last arguments
	 * passed in.
	 */
	public double[] getScale(){
		return _scalingTransform.GetScale();
	}

	//****************************  Rotation Functions *************************************

	public void rotateX(double degrees, DataSet datas) {
		// Rotations accumulate: each call appends a turn about the dataset midpoint to the
		// existing rotation, so two 45-degree calls give 90. Only resetRotations returns to
		// identity. datas must not be null.
		_rotationTransform.Translate(datas.getMidX(), datas.getMidY(), datas.getMidZ() );
		_rotationTransform.RotateX(degrees);
		_rotationTransform.Translate(-datas.getMidX(), -datas.getMidY(), -datas.getMidZ() );

		// Transform the Cursor so that object rotates if rotations occur.
	  	try {
	    	double tmp[] = _cursor3D_manager.getXYZ();
	    	_cursor3D_manager.moveTo(tmp);
	  	}
	  	catch (Throwable t) {
	   		t.printStackTrace();
	  	}
	}

	public void rotateY(double degrees, DataSet datas) {
		// Same accumulating turn about the dataset midpoint as rotateX, around the Y axis.
		_rotationTransform.Translate(datas.getMidX(), datas.getMidY(), datas.getMidZ() );
		_rotationTransform.RotateY(degrees);
		_rotationTransform.Translate(-datas.getMidX(), -datas.getMidY(), -datas.getMidZ() );

		// Transform the Cursor so that object rotates if rotations occur.
	  	try {
	    	double tmp[] = _cursor3D_manager.getXYZ();
	    	_cursor3D_manager.moveTo(tmp);
	  	}
	  	catch (Throwable t) {
	   		t.printStackTrace();
	  	}
	}

	public void rotateZ(double degrees, DataSet datas) {
	  // Same accumulating turn about the dataset midpoint as rotateX, around the Z axis.
	  _rotationTransform.Translate(datas.getMidX(), datas.getMidY(), datas.getMidZ() );
	  _rotationTransform.RotateZ(degrees);
	  _rotationTransform.Translate(-datas.getMidX(), -datas.getMidY(), -datas.getMidZ() );

	  	// Transform the Cursor so that object rotates if rotations occur.
	  	try {
	    	double tmp[] = _cursor3D_manager.getXYZ();
	    	_cursor3D_manager.moveTo(tmp);
	  	}
	  	catch (Throwable t) {
	   		t.printStackTrace();
	  	}
	}

	public void resetRotations(DataSet datas) {
	  // Clears every accumulated rotation; the scaling lives in its own transform and is kept.
	  _rotationTransform.Identity();

	  	// Transform the Cursor so that object rotates if rotations occur.
	  	try {
	    	double tmp[] = _cursor3D_manager.getXYZ();
	    	_cursor3D_manager.moveTo(tmp);
	  	}
	  	catch (Throwable t) {
	   		t.printStackTrace();
	  	}
	}
	// *********************************************************************************************************************

	// **************************** Modify Grid Functions *************************************

	public void doModifyGridScaleAndAdd(int o, double ax, double ay) throws AcrException
	{
		// The arguments are ignored here; only the VTK mesh points are refreshed from the bean's
		// current dataset.
		updateCoordinates();
	}

	public void doAcrRotateDegrees(int i, int j, double degrees, double dist) throws AcrException
	{
		// The arguments are ignored here as well; the call only refreshes the mesh points.
		updateCoordinates();
	}

	private void updateCoordinates() throws AcrException {
		// The mesh manager rereads point coordinates from whatever dataset the bean holds now.
		_mesh_manager.updatePoints(_vBean.getDataSet());
	}

	public vtkPointSet getVtkPointSet() throws AcrException {
		// Throws instead of returning null. Type 0 selects the structured grid, type 5 the
		// meshless grid, and any other type the unstructured grid, each with its own error when
		// that grid is absent.
		if( null == _sGrid && null == _uGrid )
			throw new AcrException("NULL postprocessing dataset in Acr_Vtk_Interface.");

		if( 0 == _datasetType ) {
			if( null == _sGrid )
				throw new AcrException("NULL structured postprocessing dataset in Acr_Vtk_Interface.");
			return _sGrid;
		}

		if( 5 == _datasetType ) {
			if( null == _uGrid )
				throw new AcrException("NULL meshless postprocessing dataset in Acr_Vtk_Interface.");
			return _uGrid;
		}

		if( null == _uGrid )
			throw new AcrException("NULL unstructured postprocessing dataset in Acr_Vtk_Interface.");
		return _uGrid;
	}

	// ------------------------------------------------------------------------------  Get/Set Interactive Functions --


	////////Cursor///////////////////////////
	public void showCursor(boolean b){
		// The flag is stored before the manager is told, so later rebuilds can read the requested
		// state.
		_showCursor = b;
		_cursor3D_manager.setVisibility(b);
		this.repaint();
	}

	public void cursorMoveToTransformed(double[] new_xyz) throws AcrException{
		_cursor3D_manager.moveToTransformed(new_xyz);
	}

	public void cursorMoveTo(int new_cell) throws AcrException{
		_cursor3D_manager.moveTo(new_cell);
	}

	public void cursorMoveTo(double x, double y, double z) throws AcrException{
		_cursor3D_manager.moveTo(x,y,z);
	}

	public void cursorMoveTo(double new_xyz[]) throws AcrException{
		_cursor3D_manager.moveTo(new_xyz);
	}

	public void cursorMoveTo(int i, int j, int k) throws AcrException{
		_cursor3D_manager.moveTo(i,j,k);
	}

	public String getCursorString(){
		return _cursor3D_manager.toString();
	}

	public double[] getCursorXYZ(){
		return _cursor3D_manager.getXYZ();
	}

	public int getCursorCell() throws AcrException{
		return _cursor3D_manager.getCell();
	}

	public void getCursorIJK(int ijk[]) throws AcrException{
			_cursor3D_manager.getIJK(ijk);
	}

	public double getCursorScalarValue() throws AcrException{
		return _cursor3D_manager.getScalarValue();
	}

	public String getCursorScalarName(){
		return _cursor3D_manager.getScalarName();
	}

	public void setCursorSize(double size){
		_cursor3D_manager.setCursorSize(size);
	}

	public double getCursorSize(){
		return _cursor3D_manager.getCursorSize();
	}

	public void setCursorColorToMagenta(){
		_cursor3D_manager.setCursorColorToMagenta();
	}

	public void setCursorColorToGreen(){
		_cursor3D_manager.setCursorColorToGreen();
	}

	public void setArchiveLoaded(){
		_cursor3D_manager.setArchiveLoaded();
	}

	/////////////////////////////////////////////////////////////////////////////////////////////



	///////Thresholds/////////////////////////////////////////////////////////////////

	public void addThreshold(float min_threshold, float max_threshold) throws AcrException{
		// Once the manager has created the threshold, its current actor is added to the panel; the
		// setThreshold calls below only change existing thresholds and add no actor.
		_threshold_manager.addThreshold(min_threshold, max_threshold);
		_geometryPanelManager.addActor(_threshold_manager.getActor());
		this.repaint();
	}

	public void addThreshold(float min_threshold, float max_threshold,Color color) throws AcrException{
		_threshold_manager.addThreshold(min_threshold, max_threshold, color);
		_geometryPanelManager.addActor(_threshold_manager.getActor());
		this.repaint();
	}

	public void addThreshold(float min_threshold, float max_threshold,Color color, float opacity) throws AcrException{
		_threshold_manager.addThreshold(min_threshold, max_threshold,color, opacity);
		_geometryPanelManager.addActor(_threshold_manager.getActor());
		this.repaint();
	}


	public int getNumberOfThresholds(){
		return _threshold_manager.getNumberOfThresholds();
	}

	/**
	 * Changes the threshold at index in place. Bounds handling is left to the threshold manager.
	 */
	public void setThreshold(int index, float min_threshold, float max_threshold)throws AcrException {
		_threshold_manager.setThreshold(index, min_threshold, max_threshold);
		this.repaint();
	}

	public void setThreshold(int index, float min_threshold, float max_threshold,Color color)throws AcrException {
		_threshold_manager.setThreshold(index, min_threshold, max_threshold, color);
		this.repaint();
	}

	public void setThreshold(int index, float min_threshold, float max_threshold,Color color, float opacity)throws AcrException {
		_threshold_manager.setThreshold(index, min_threshold, max_threshold, color, opacity);
		this.repaint();
	}

	public void setThresholdColor(int index, Color color)throws AcrException {
		_threshold_manager.setThresholdColor(index, color);
		this.repaint();
	}

	public void setThresholdOpacity(int index, float opacity)throws AcrException {
		_threshold_manager.setThresholdOpacity(index, opacity);
		this.repaint();
	}

	public void setThresholdVisibility(int index, boolean b)throws AcrException {
		_threshold_manager.setVisibility(index,b);
		this.repaint();
	}

	public void setThresholdVisibility(boolean b)throws AcrException {
		// Applies one visibility to every threshold at once; the indexed overload above changes a
		// single threshold.
		_threshold_manager.setVisibility(b);
		this.repaint();
	}

	////////////////////////////end of thresholds////////////////////

	// ---------------------------------------------------------------------------------------------------------------

	public int getTotalNumberOfSlices(){
		return _slices_manager.getTotalNumberOfSlices();
	}

	public int getNumberOfVisibleSlices(){
		return _slices_manager.getNumberOfVisibleSlices();
	}

	public Slices_Manager getSlicesManager(){
		return _slices_manager;
	}

	public void showSlices(boolean b) throws AcrException{
		setSlices(b);
		this.repaint();
	}

	/**
	 * Throws when there are no slices at all. Showing slices while none is visible falls back to
	 * the full grid and returns early, without setRange3, leaving _showSlices false. Showing with
	 * visible slices points contours and vectors at the slice output and takes its local range.
	 * Hiding points them back at the full grid. Both of those paths end in setRange3.
	 */
	public void setSlices(boolean show) throws AcrException{
		if( _slices_manager.getTotalNumberOfSlices() < 1)
			throw new AcrException("No slices to show.");

		if( show == true){
			if(_slices_manager.getNumberOfVisibleSlices() < 1) {
				_showSlices = false;
				_contour_manager.setVtkPointSet( getVtkPointSet() );
				_vector_manager.setVtkPointSet( getVtkPointSet() );
				return;
			}
			else {
				updateScalarRangeLocalMinMaxForSlices();
				_showSlices = true;
			}
		}
		else {
			_contour_manager.setVtkPointSet( getVtkPointSet() );
			_vector_manager.setVtkPointSet( getVtkPointSet() );
			_showSlices = false;
		}
		setRange3();
	}

	/**
	 * Points contours and vectors at the combined output of the visible slices and stores that
	 * output's range in _scalarMinMax only; _scalarMin, _scalarMax and the global pair are
	 * unchanged. A null output leaves everything as it was.
	 */
	public void updateScalarRangeLocalMinMaxForSlices() throws AcrException{
		vtkUnstructuredGrid grid = _slices_manager.getOutput();
		if(null == grid)
			return;

		_contour_manager.setVtkPointSet( grid );
		_vector_manager.setVtkPointSet( grid );
		// The vector manager is updated right away so its arrows follow the new input.
		_vector_manager.update1();

		// The range is recomputed first so GetRange reflects the current scalar values rather than
		// stale ones.
		grid.GetPointData().GetScalars().ComputeRange();
		_scalarMinMax = grid.GetPointData().GetScalars().GetRange();
	}

	public void showStructuredSlice(vtkStructuredGrid grid) throws AcrException{
		// A null grid restores the state through setSlices with the current flag, which throws if
		// no slices exist.
		if ( null == grid )
			this.setSlices(_showSlices);
		else {
			// The extract stays structured, so the managers take it as given without conversion.
			_contour_manager.setVtkPointSet( grid ); // grid is an extract of a sgrid, NOT an Ugrid
			_vector_manager.setVtkPointSet( grid );
			_vector_manager.update1();
		}
		this.repaint();
	}

	public void setContoursTransparent( boolean transparent){
		_contour_manager.setTransparent(transparent);
	}

	public boolean isContoursTransparent(){
		return _contour_manager.isTransparent();
	}

	public void showScalarBar(boolean show){
		_contour_manager.makeScalarBarVisible(show);
	}

	public void setContoursCustomColorMap() throws AcrException{

		_contour_manager.setCustomColorMap();
	}

	public void setContoursGrayscale(){
		_contour_manager.setGrayscale();
	}

	public void setContoursRainbow(){
		_contour_manager.setRainbow();
	}

	public void setContoursLogRainbow(){
		_contour_manager.setLogRainbow();
	}

	public void setContoursLogGrayscale(){
		_contour_manager.setLogGrayscale();
	}

	public void setContourVariable(DataSet dataSet, String name) throws AcrException{
		// With no archive loaded there are no values to contour, so the call returns quietly.
		if( dataSet.getNumberOfArchives() < 1)
			return;

		setContourVariable( dataSet.getVariable(name));
	}

	/**
	 * Fills the cell scalars used by thresholds. For structured datasets entry i takes
	 * vals[m2np(i)], a remapped index; otherwise it takes vals[i]. Entries from _nfld up to _nmax
	 * are zeroed: with _nfld 8 and _nmax 10, entries 8 and 9 become 0.
	 */
	public void updateCellCenteredScalar(double vals[]) throws AcrException
	{
		int np;
		_scalarCellData.SetNumberOfScalars(_nmax);
		if( 0 == this._datasetType ) {
			DataSet grid = this._vBean.getDataSet();
			int i;
			for(i=0;i<_nfld;i++) {
				np = grid.m2np(i);
				_scalarCellData.SetScalar(i,(float)vals[np]);
			}
		}
		else
			for( int i=0 ; i<_nfld ; i++ )
				_scalarCellData.SetScalar( i, (float)vals[i] );

		for( int i= _nfld ; i<_nmax ; i++ )
			_scalarCellData.SetScalar( i, 0.0 );
		// Marking the array modified makes downstream VTK filters such as the threshold
		// re-execute.
		_scalarCellData.Modified();
	}

	/**
	 * Builds a working array of length _nmax from the variable, turns it into point scalars, and
	 * stores the data min and max as both the user and the global range. It then attaches the
	 * point scalars to the grid and the cell scalars to the mesh grid, and refreshes slices,
	 * contours, vectors and thresholds. Shorter variables are padded: length 6 with _nmax 8 gets
	 * two trailing zeros.
	 */
	public void setContourVariable(Variable variable) throws AcrException
	{
		int i,j,k,m;
		double vals[];
		double val;
		double min,max,sum;

		// _contourVariable0 is set before anything can throw, while _contourVariable is set only
		// after every step has succeeded.
		_contourVariable0 = variable;
		String name = variable.getName();

		int ic=variable.length();
		if( null==_sTmp || _sTmp.length!=_nmax )
			_sTmp = new double[_nmax];
		vals = _sTmp;
		// A variable longer than _nmax gets an array of its own full length, and the length check
		// below then rejects it.
		if( ic > _nmax )
			vals = new double[ic];
		if( variable.isReal() ) {
			// A real variable of exactly _nmax values uses the getArray result as is instead of
			// copying into _sTmp.
			if( ic == _nmax )
				vals = variable.getArray();
			else {
				for( i=0 ; i<ic ; i++ )
					vals[i]=variable.get(i);
				for( i=ic ; i<_nmax ; i++ )
					vals[i]= 0.0 ;
			}
		}
		else {
			// Integer variables are always converted value by value into the double buffer.
			for( i=0 ; i<ic ; i++ )
				vals[i]=variable.getInt(i);
			for( i=ic ; i<_nmax ; i++ )
				vals[i]= 0.0 ;
		}
		// vals is either _sTmp (length _nmax), a longer array or the variable's own array. This check
		// rejects an array whose length differs from what the dataset requires.
		ic = vals.length;

		if (ic != _nmax){
			throw new AcrException("Error: incompatible data lengths for drawing contours. Variable: "+name+
								   " is of length: "+vals.length +" . Dataset requires " + _nmax);
		}
		updateCellCenteredScalar(vals);
		min =  Double.MAX_VALUE;
		max = -Double.MAX_VALUE;
		// Types 0 and 5 keep one scalar per point in the same order as vals, so min and max come
		// straight from the values.
		if( 0 == this._datasetType ||
			5 == this._datasetType) {
			for(i=0;i<ic;i++) {
				val=vals[i];
				min = Math.min(min,val);
				max = Math.max(max,val);
				_scalar.SetScalar(i,(float)val);
			}
		}
		else if( this._datasetType > 1 ||
				 6 == this._datasetType ) {
			// Average the values of the unknowns of every vertex
			for(i=0; i<_nverts; i++){
				j=_iv2mc[i]; //j is the index in iv2m
				k=_iv2mx[i]; //k is the number of entries in iv2m for node i
				sum=0.;
				for( m=0 ; m<k ; m++ )
					sum += vals[_iv2m[j+m]];
				// A vertex with no entries keeps sum 0 and is not divided. Entries 1, 2 and 6 give
				// a vertex scalar of 3. Min and max are taken over these averages, not over the
				// raw field values.
				if( k > 0 )
					sum /= k;
				min = Math.min(min,sum);
				max = Math.max(max,sum);
				_scalar.SetScalar(i,(float)sum);
			}
		}
		else
			throw new AcrException("Error: Unsupported datasetType: "+ this._datasetType );

		// A new variable resets the user range to the data range, discarding any earlier
		// setScalarRange or contour-level range. If no value was scanned, min and max stay at
		// Double.MAX_VALUE and -Double.MAX_VALUE.
		_scalarMinMax[0] = _scalarMin = _globalScalarMin = min;
		_scalarMinMax[1] = _scalarMax = _globalScalarMax = max;

		// Attaching the filled scalars to the current point set is what makes contours, slices and
		// the cursor read the new variable.
		getVtkPointSet().GetPointData().SetScalars(_scalar);
		// With slices shown, the grid is marked modified so the slices recompute before their
		// local range is read.
		if (_showSlices) {
			getVtkPointSet().Modified();
			_slices_manager.update();
			updateScalarRangeLocalMinMaxForSlices();
		}

		// Update the variable and min,max ranges
		_contour_manager.setVar(name, _globalScalarMin, _globalScalarMax, _scalar);

		// The contour and vector managers get the global range here whatever _colourMapMaximized
		// says. setRange3 is not called, so streamlines and the custom table keep their previous
		// range.
		_contour_manager.setScalarRange(_globalScalarMin, _globalScalarMax);
		_vector_manager.setScalarRange((float) _globalScalarMin, (float) _globalScalarMax);

		// The name is recorded only once the data is in place.
		_contourVariable = name;

		// Need to provide the vtkScalars to cell data also for Thresholds to work
		getUgrid().GetCellData().SetScalars(_scalarCellData);
		// The cell scalars go on the mesh grid that thresholds read, and both the cell data and
		// the grid are marked modified so the threshold update recomputes.
		getUgrid().GetCellData().Modified();
		getUgrid().Modified();
		_threshold_manager.setInput(getUgrid());
		_threshold_manager.update();

	  repaint();
	}

	  public void setDomainFloodVisible(boolean b) throws AcrException
	  {
		  _contour_manager.setDomainFloodVisible(b);
		 // The repaint shows the change right away; the contour style setters below leave
		 // repainting to the caller.
		 repaint();
	  }

	  /**
	   * isDomainFloodOn - check to see whether the DomainFlood actor is visible.
	   * @return boolean
	   */
	  public boolean isDomainFloodOn() {
		  return _contour_manager.isDomainFloodOn();
	  }

	  /**
	   * showContoursSurface - make the Contours colormapped surface.
	   *
	   * @throws AcrException generated in contour manager.
	   */
	  public void showContoursSurface() throws AcrException
	  {
	    // Selecting any contour style also sets the contours-shown flag, since the manager
	    // presumably shows the chosen representation.
	    _contour_manager.makeSurface();
	    _showContours = true;
	  }

	  /**
	   * showContoursWireframe - make the Contours a Wireframe.
	   *
	   * @throws AcrException generated in contour manager.
	   */
	  public void showContoursWireframe() throws AcrException
	  {
	   _contour_manager.makeWireframe();
	   _showContours = true;
	  }

	  /**
	   * showContoursFlood - make the Contours flood (solid) colour.
	   *
	   * @throws AcrException generated in contour manager.
	   */
	  public void showContoursFlood() throws AcrException
	  {
	   _contour_manager.makeFlood();
	   _showContours = true;
	  }

	  /**
	   * showContours - set the visibility of the contours.
	   *
	   * @param b boolean
	   * @throws AcrException generated in contour manager.
	   */
	  public void showContours(boolean b) throws AcrException
	  {
	    // Unlike the style setters, this call repaints so the visibility change shows right away.
	    if (b==true)
	    	_contour_manager.makeVisible();
	    else
	    	_contour_manager.makeInvisible();
	    _showContours = b;

	    repaint();
	  }

	  public doubleVector getContourValues(){
		  return _contour_manager.getContourValues();
	  }

	  public int getNumberOfContours() {
		  return _contour_manager.getNumberOfContours();
	  }

	  /**
	   * din and dax become the user range. They reach the colour maps only while
	   * _colourMapMaximized is true, since setRange3 uses the global pair otherwise.
	   */
	  public void setContourValues(int nc, double din, double dax, int ilg) throws AcrException
	  {
	    _contour_manager.setContourValues(nc, din, dax, ilg);
	    _scalarMin = din;
	    _scalarMax = dax;
	    setRange3();
	  }

	  /**
	   * The level list is passed on first. An empty list keeps the old range and skips setRange3;
	   * levels 0.5, -2 and 7 give a range of -2 to 7.
	   */
	  public void setContourValues(doubleVector levels) throws AcrException
	  {
		_contour_manager.setContourValues(levels);
		// The scalar range follows the min and max of the contour levels
		double mn, mx;
	    mn = Double.MAX_VALUE;
	    mx = -mn;
	    if (levels.size() > 0) {
	      for (int i = 0; i < levels.size(); i++) {
	        double tmp = levels.get(i);
	        mn = Math.min(mn,tmp);
	        mx = Math.max(mx,tmp);
	      }
	      _scalarMin = mn;
	      _scalarMax = mx;
	      setRange3();
	    }
	  }

	  /**
	   * The user range when the colour map is maximized, otherwise the global data range;
	   * getScalarRangeMax follows the same rule.
	   */
	  public double getScalarRangeMin() {
		  return _colourMapMaximized ? _scalarMin : _globalScalarMin;
	  }

	  public double getScalarRangeMax() {
		  return _colourMapMaximized ? _scalarMax : _globalScalarMax;
	  }

	  public double[] getScalarRangeLocalMinMax() {
		  // Returns the field itself, not a copy: setContourVariable writes into it in place and
		  // the slice update replaces it.
		  return _scalarMinMax;
	  }

	  public double getGlobalScalarRangeMin() {
		  return _globalScalarMin;
	  }

	  public double getGlobalScalarRangeMax() {
		  return _globalScalarMax;
	  }

	  /**
	   * Stores the user range and reapplies it. No ordering check is made on dmin and dmax. While
	   * _colourMapMaximized is false the colour maps ignore it, but it is kept for when the flag
	   * turns back on.
	   */
	  public void setScalarRange(double dmin, double dmax) {
	    _scalarMin = dmin;
	    _scalarMax = dmax;
	    setRange3();
	    repaint();
	  }

	  public boolean isColourMapMaximized() {
		  return _colourMapMaximized;
	  }

	  public void setColourMapMaximized(boolean val) {
		  // Switching the flag swaps which stored pair reaches the colour maps; neither pair is
		  // changed.
		  _colourMapMaximized = val;
		  setRange3();
	  }

		/**
		 * setRange3 - apply the current (or global) scalar range to contours, vectors,
		 * streamlines and the custom colour map.
		 */
		private void setRange3() {
				// The vector and streamline managers take floats, so the doubles are narrowed. An
				// unscanned range of plus and minus Double.MAX_VALUE becomes plus and minus
				// infinity there.
				if (_colourMapMaximized) {
					_contour_manager.setScalarRange(_scalarMin, _scalarMax);
					_vector_manager.setScalarRange((float) _scalarMin, (float) _scalarMax);
					_streamlines_manager.setScalarRange((float) _scalarMin, (float) _scalarMax);
					_pLutCustom.SetRange(_scalarMin, _scalarMax);
				}
				else {
					_contour_manager.setScalarRange(_globalScalarMin, _globalScalarMax);
					_vector_manager.setScalarRange((float)_globalScalarMin, (float)_globalScalarMax);
					_streamlines_manager.setScalarRange((float) _globalScalarMin, (float) _globalScalarMax);
					_pLutCustom.SetRange(_globalScalarMin, _globalScalarMax);
				}
			}

	  // *************** Vectors
	  public void setVectorScaleFactor(double f) {
		    _vector_manager.setScaleFactor( f );
	  }

	  public void setVectorArrowHeadSize( double w, double h ) throws AcrException {
		  // Prints the requested head size to standard output before passing it on.
		  System.out.println("acrVtkInterface: Setting ArrowHead Size for Vectors: width = "+w + ", height = " + h);
		  _vector_manager.setArrowHeadDimension(w, h);
	  }

	  public double getVectorScaleFactor() {
		  return  _vector_manager.getScaleFactor();
	  }

	  public double getVectorMax() {
		  return  _vector_manager.getVectorMax();
	  }

	  public void setVectorGrayscale() {
		  _vector_manager.setGrayscale();
	  }

	  public void setVectorRainbow() {
		  _vector_manager.setRainbow();
	  }

	public void setVectorLogGrayscale(){
		_vector_manager.setLogGrayscale();
	}

	public void setVectorLogRainbow(){
		_vector_manager.setLogRainbow();
	}

	public void setVectorCustomColorMap() throws AcrException{
			_vector_manager.setCustomColorMap();
	}

	public void setVectorColorModeToColorByScalar(){
		_vector_manager.setColorModeToColorByScalar();
	}

	public void setVectorColorModeToColorByVector(){
		_vector_manager.setColorModeToColorByVector();
	}

	public void setVectorColorToForegroundColor(){
		_vector_manager.setColorModeToForegroundColor();
	}

	public void setVectorScaleModeToScaleByVector(){
		_vector_manager.setScaleModeToScaleByVector();
	}

	public void setVectorScaleModeToScaleByScalar(){
		_vector_manager.setScaleModeToScaleByScalar();
	}

	public void setVectorScaleModeOff(){
		_vector_manager.setScaleModeOff();
	}

	public void setVectors(DataSet dataSet,
						   String px_name, String py_name, String pz_name) throws AcrException
	{
		// With no archive loaded there are no vectors to set. In 2D the z name is ignored and no z
		// variable is fetched.
		if( dataSet.getNumberOfArchives() < 1)
			return;

		int n23d = dataSet.getN23D();
		Variable vx = dataSet.getVariable(px_name);
		Variable vy = dataSet.getVariable(py_name);
		Variable vz = (n23d == 3)?(dataSet.getVariable(pz_name)):null;

		setVectors(n23d,vx,vy,vz);
	}

	/**
	 * Turns each component into a double array; integer variables are copied, real ones come from
	 * getArray. It supplies zeros for z outside 3D. Then it either averages per vertex through the
	 * same maps the scalars use, or for types 0 and 5 copies one vector per entry. Finally it
	 * attaches the vectors, recomputes slices if shown, hands the vectors to the vector manager
	 * and reinitializes streamlines.
	 */
	public void setVectors(int n23d, Variable vx, Variable vy, Variable vz) throws AcrException{

		int i,j,k,m,im;
		double vxj, vyj, vzj;
		double vx_[], vy_[], vz_[];

		vx_=vy_=vz_=null;
		if( vx.isReal() )
			vx_ = vx.getArray();
		else {
			i=vx.length();
			vx_=new double[i];
			for( j=0 ; j<i ; j++ )
				vx_[j]=vx.getInt(j);
		}
		if( vy.isReal() )
			vy_ = vy.getArray();
		else {
			i=vy.length();
			vy_=new double[i];
			for( j=0 ; j<i ; j++ )
				vy_[j]=vy.getInt(j);
		}
		// Only n23d equal to 3 reads vz. Any other value builds a zero z array as long as vx, so
		// vz may then be null.
		if( n23d==3 ) {
			if( vz.isReal() )
				vz_ = vz.getArray();
			else {
				i=vz.length();
				vz_=new double[i];
				for( j=0 ; j<i ; j++ )
					vz_[j]=vz.getInt(j);
			}
		}
		else {
			i=vx.length();
			vz_=new double[i];
			for( j=0 ; j<i ; j++ )
				vz_[j]=0.;
		}

		if( 0 != _datasetType && 5 != _datasetType ) {
			// Type 1 and negative types, including the unset -1, throw before any vector is
			// written.
			if( _datasetType <= 1 && 6 != _datasetType )
				throw new AcrException("Error: Unsupported datasetType: "+ _datasetType );
			// On moyenne les composantes des vecteurs
			// > j est l'indice dans iv2m
			for( i=0; i<_nverts; i++) {
				j=_iv2mc[i];	// On commence donc à j
				k=_iv2mx[i];	// Le nombre d'entrees associees au vertice i (i est entre 0 et _nverts)
				// La moyenne:
				vxj = vyj = vzj = 0.;
				for( m=0 ; m<k ; m++ ) {
					im = _iv2m[j+m];
					vxj += vx_[im];
					vyj += vy_[im];
					vzj += vz_[im];
				}
				// A vertex with no entries keeps the zero vector; entries (1,0,0) and (3,2,0)
				// average to (2,1,0).
				if( k>0 ) {
					vxj /= (double)k;
					vyj /= (double)k;
					vzj /= (double)k;
				}
				_vector.SetVector(i, (float)vxj, (float)vyj, (float)vzj);
			}
		}
		else {
			// The loop runs to vx's length, so vy and vz must be at least that long and _vector
			// grows to match.
			for( i=0; i<vx_.length; i++)
				_vector.SetVector(i, (float)vx_[i],(float)vy_[i],(float)vz_[i]);
		}

		_vector.Modified();
		// The maximum norm is recomputed after the values change so it describes the new field.
		_vector.ComputeMaxNorm();

		getVtkPointSet().GetPointData().SetVectors( _vector );
		if( _showSlices ) {
			getVtkPointSet().Modified();
			_slices_manager.update();
		}

		_vector_manager.setVars(_vector);
	  	// Every new vector field reinitializes the streamline manager with its defaults.
	  	streamlinesDefaultInit();
	}

	public void showVectors(boolean b) throws AcrException{
		if (b==true)
			_vector_manager.makeVisible();
		else
			_vector_manager.makeInvisible();

		_showVectors = b;
	}

	public void setVectorsTransparent(boolean b){
		_vector_manager.setTransparent(b);
	}

	public boolean isVectorsTransparent(){
		return _vector_manager.isTransparent();
	}

	// *************** Streamlines
	public void streamlinesDefaultInit() {
	  _streamlines_manager.defaultInit();
	}
	public void showStreamlines(boolean b) throws AcrException{
		if (b==true)
			_streamlines_manager.makeVisible();
		else
			_streamlines_manager.makeInvisible();

		_showStreamlines = b;
	}

	public void addStreamlinePoint(double x, double y, double z) throws AcrException{
		_streamlines_manager.addPoint(x,y,z);
	}

	public void enableStreamlinePoint(int i) throws AcrException{
		_streamlines_manager.enablePoint(i);
	}

	public void disableStreamlinePoint(int i) throws AcrException{
		_streamlines_manager.disablePoint(i);
	}

	public void setStreamlineTransparent( boolean b){
		_streamlines_manager.setTransparent(b);
	}

	public boolean isStreamlineTransparent(){
		return _streamlines_manager.isTransparent();
	}

	public double getStreamlineMaximumPropagationTime(){
		return _streamlines_manager.getMaximumPropagationTime();
	}

	public void setStreamlineMaximumPropagationTime(double max_time_prop){
		_streamlines_manager.setMaximumPropagationTime(max_time_prop);
	}

	public boolean isStreamlineIntegrationDirectionBoth(){
		return _streamlines_manager.isIntegrationDirectionBoth();
	}

	public boolean isStreamlineIntegrationDirectionForward(){
		return _streamlines_manager.isIntegrationDirectionForward();
	}

	public boolean isStreamlineIntegrationDirectionBackward(){
		return _streamlines_manager.isIntegrationDirectionBackward();
	}

	public int getStreamlineIntegrationDirection(){
		return _streamlines_manager.getIntegrationDirection();
	}

	public void setStreamlineIntegrationDirectionBoth(){
		_streamlines_manager.setIntegrationDirectionBoth();
	}

	public void setStreamlineIntegrationDirectionForward(){
		_streamlines_manager.setIntegrationDirectionForward();
	}

	public void setStreamlineIntegrationDirectionBackward(){
		_streamlines_manager.setIntegrationDirectionBackward();
	}

	public void setStreamlineTerminalSpeed(double terminal_speed){
		_streamlines_manager.setTerminalSpeed(terminal_speed);
	}

	public double getStreamlineTerminalSpeed(){
		return _streamlines_manager.getTerminalSpeed();
	}

	public void setStreamlineStepLength(double step_length){
		_streamlines_manager.setStepLength(step_length);
	}

	public double getStreamlineStepLength(){
		return _streamlines_manager.getStepLength();
	}

	public void setStreamlineIntegrationStepLength(double integration_step_length){
		_streamlines_manager.setIntegrationStepLength(integration_step_length);
	}

	public double getStreamlineIntegrationStepLength(){
		return _streamlines_manager.getIntegrationStepLength();
	}

	public void setStreamlineColorConstant(){
		_streamlines_manager.setStreamlineColorConstant();
	}

	public void setStreamlineColorConstant(Color color){
		// Components are divided by 255. For example, 255 becomes 1.0 and 0 stays 0.
		float r = ((float) color.getRed())/255.0F;
		float g = ((float) color.getGreen())/255.0F;
		float b = ((float) color.getBlue())/255.0F;
		setStreamlineColorConstant(r,g,b);
	}

	public void setStreamlineColorConstant(float r, float g, float b){
		_streamlines_manager.setStreamlineColorConstant(r,g,b);
	}

	public void setStreamlineColorToColorByScalar(){

		_streamlines_manager.setStreamlineColorToColorByScalar();
	}

	public void setStreamlineColorToColorByVectorMagnitude(){
		_streamlines_manager.setStreamlineColorToColorByVectorMagnitude();
	}

	public boolean isStreamlineColorConstant(){
		return _streamlines_manager.isStreamlineColorConstant();
	}

	public boolean isStreamlineColorToColorByScalar(){
		return _streamlines_manager.isStreamlineColorToColorByScalar();
	}

	public boolean isStreamlineColorToColorByVectorMagnitude(){
		return _streamlines_manager.isStreamlineColorToColorByVectorMagnitude();
	}

	public int getStreamlineColorMode(){
		return _streamlines_manager.getStreamlineColorMode();
	}

	public void setStreamlineModeSeedPoints(){
		_streamlines_manager.setModeSeedPoints();
	}

	public void setStreamlineModeRake(){
		_streamlines_manager.setModeRake();
	}

	public boolean isStreamlineModeSeedPoints(){
		return _streamlines_manager.isModeSeedPoints();
	}

	public boolean isStreamlineModeRake(){
		return _streamlines_manager.isModeRake();
	}

	public int getStreamlineModeSource(){
		return _streamlines_manager.getModeSource();
	}

	public void setStreamlineRake(int index, double p1_x, double p1_y, double p1_z,
												double p2_x, double p2_y, double p2_z){

		_streamlines_manager.setRake(index, p1_x, p1_y, p1_z, p2_x, p2_y, p2_z);
	}

	public void setStreamlineScalarRange(float min, float max){
		_streamlines_manager.setScalarRange(min,max);
	}

	public void setStreamlineRainbow(){
		_streamlines_manager.setRainbow();
	}

	public void setStreamlineGrayscale(){
		_streamlines_manager.setGrayscale();
	}

	public void setStreamlineLogRainbow(){
		_streamlines_manager.setLogRainbow();
	}

	public void setStreamlineLogGrayscale(){
		_streamlines_manager.setLogGrayscale();
	}

	public void setStreamlineCustomColorMap() throws AcrException{

	  _streamlines_manager.setCustomColorMap();
	}

	/**
	 * Clears the panel and builds the mesh, outline and ruler from the dataset, then initializes
	 * the cursor with the mesh manager. It must run before makePostprocessingDataSet, which reads
	 * the mesh manager's grid. The flags reset to mesh, outline, ruler and cursor on and
	 * everything else off; contours are left to makePostprocessingDataSet.
	 */
	public void makeGraphicsMesh(DataSet dataSet) throws AcrException{
	    GeometryPanelManager panel_manager = _geometryPanelManager;
		panel_manager.removeAllActors();
		_showStreamlines = false;
		_showSlices = false;
		_showVectors = false;
		_showScalarBar = false;
		//Don't need to init contours here.

		_showCursor = true;
		_showRuler = true;
		_showOutline = true;
		_showMesh = true;
		_showRegions = false;
		_contourVariable = null;
		_mesh_manager.makeVtkMesh(dataSet);
		_mesh_manager.makeOutline(dataSet);

	  	_cursor3D_manager.init(panel_manager,dataSet,_mesh_manager);

		panel_manager.addActor(_mesh_manager.getWireActor());
		panel_manager.addActor2D(_mesh_manager.getRuler());
		// The ruler is given the panel's camera so its measurements follow the current view.
		_mesh_manager.getRuler().SetCamera(panel_manager.getCamera());

		panel_manager.addActor(_mesh_manager.getOutlineActor());

		panel_manager.addActor(_cursor3D_manager.getActor());

	  	// All four flags were set true above, so each of these branches makes its actor visible
	  	// after a new mesh is built.
	  	if( _showMesh ) {
			_mesh_manager.makeVisible();
	  	}
		else {
			_mesh_manager.makeInvisible();
	  	}

	  	if( _showOutline ) {
			_mesh_manager.makeOutlineVisible();
	  	}
		else {
			_mesh_manager.makeOutlineInvisible();
	  	}

	  	if( _showRuler ) {
			_mesh_manager.makeRulerVisible();
	  	}
		else {
			_mesh_manager.makeRulerInvisible();
	  	}

	  	if( _showCursor ) {
			_cursor3D_manager.setVisibility(true);
	  	}
		else {
			_cursor3D_manager.setVisibility(false);
	  	}

		// A blank string makes the text manager hold at least one entry with its actor on the
		// panel; the camera reset then fits the new mesh.
		addText(" ");
		panel_manager.resetCamera();
	}

	public void makeMeshTransparent(boolean b) throws AcrException
	{
		_mesh_manager.makeTransparent(b);
		this.repaint();
	}

	/**
	 * Builds the grid by dataset type: 0 is structured, 1 is rejected, 5 builds its own meshless
	 * triangulation, and any other type reuses the mesh manager's unstructured grid. The other
	 * kind of grid is dropped so getVtkPointSet returns the new one. Contour, vector and
	 * streamline managers are then pointed at it, hidden, and their actors added; slices and
	 * thresholds receive their input last.
	 */
	public void makePostprocessingDataSet(DataSet dataSet) throws AcrException{

		GeometryPanelManager panel_manager = _geometryPanelManager;
		_datasetType = dataSet.getDataSetType();
		if(0==_datasetType) {
			makeSgrid((StructuredDataSet)dataSet);
			if (null != _uGrid) _uGrid = null;
		}
		else if (1==_datasetType)
			throw new AcrException("Structured Multiblocks not yet supported for contours.");
		// Meshless datasets need their own triangulation
		else if (5 == _datasetType) {
			makeGridless(dataSet);
			if (null != _sGrid) _sGrid = null;
		}
		else {
			makeUgrid(dataSet,getUgrid());
			if (null != _sGrid) _sGrid = null;
		}

		_contour_manager.setVtkPointSet(getVtkPointSet());
		_contour_manager.setDomainVtkPointSet(getVtkPointSet());
		// The flag is set false just before the test, so contours always start hidden; vectors and
		// streamlines below follow the same pattern.
		_showContours = false;
		if (_showContours){
			_contour_manager.makeVisible();
	  	}
		else {
			_contour_manager.makeInvisible();
	  	}
		panel_manager.addActor(_contour_manager.getSurfaceActor());
		panel_manager.addActor(_contour_manager.getWireActor());
		panel_manager.addActor(_contour_manager.getFloodActor());
		panel_manager.addActor(_contour_manager.getDomainFloodActor());
		// The scalar bar is a 2D actor, so it goes through addActor2D rather than addActor.
		panel_manager.addActor2D(_contour_manager.getScalarBar());


		_vector_manager.setVtkPointSet(getVtkPointSet());
		_showVectors = false;
		if( _showVectors ) {
			_vector_manager.makeVisible();
	  }
		else {
			_vector_manager.makeInvisible();
	  }
		panel_manager.addActor(_vector_manager.getSurfaceActor());


		_streamlines_manager.setVtkPointSet(getVtkPointSet());
		panel_manager.addActor(_streamlines_manager.getActor());

		_showStreamlines = false;
		if( _showStreamlines ){
			_streamlines_manager.makeVisible();
	  }
		else {
			_streamlines_manager.makeInvisible();
	  }

		_slices_manager.initSlices(dataSet,panel_manager);
                _slices_manager.setInput(getVtkPointSet() );

                // Thresholds read the mesh manager's grid, where setContourVariable later puts the
                // cell scalars, rather than the postprocessing grid.
                _threshold_manager.setInput( getUgrid() );
	}
	public void showMesh(boolean b) throws AcrException{
		if (b==true)
			_mesh_manager.makeVisible();
		else
			_mesh_manager.makeInvisible();

	  _showMesh = b;
	}

	public void showOutline(boolean b) throws AcrException{
		if (b==true)
			_mesh_manager.makeOutlineVisible();
		else
			_mesh_manager.makeOutlineInvisible();

		_showOutline = b;
	}

	public void showRuler(boolean b) throws AcrException{
		if (b==true)
			_mesh_manager.makeRulerVisible();
		else
			_mesh_manager.makeRulerInvisible();

		_showRuler = b;
	}
	/*
	 * Routines that query the number of regions and the name of the ith region
	 * are implemented in the superclass
	 */

	vtkUnstructuredGrid getRegionUGrid(int i) throws AcrException {
	  // Check bounds
	  if (i < 0)   throw new AcrException("getRegionUGrid: index < 0 ");
	  // Valid indexes run from 0 to size minus 1; an empty list rejects every index.
	  if (i > _regions_manager.size()-1) throw new AcrException("getRegionUGrid: index > MaxIndex ");

	  return ((Region_Manager)_regions_manager.elementAt(i)).getUGrid();
	}

	public String getRegionName(int i) throws AcrException {
	  // Check bounds
	  if (i < 0)   throw new AcrException("getRegionName: index < 0 ");
	  // The index is checked against the managers, but the name comes from the dataset region at
	  // the same index, so both lists must stay aligned.
	  if (i > _regions_manager.size()-1) throw new AcrException("getRegionName: index > MaxIndex ");

	  // Name stored in the dataset
	  return _vBean.getDataSet().getRegion(i).getName();
	}

	/**
	 * An index past the end creates a new manager, which is appended only after makeVtkRegion
	 * succeeds. An existing index is recycled: its actors come off the panel and it is reset
	 * before rebuilding. Colours cycle through 8 entries of _colors, so index 10 uses entry 2.
	 */
	public void makeGraphicsRegion(Region reg, int index) throws AcrException {
	  Region_Manager regionManager;
	  GeometryPanelManager panel_manager = _geometryPanelManager;

	  // You may need to create a new one or modify an existing one...
	  int last = _regions_manager.size() - 1;
	  regionManager = null;

	  if (index > last)
	    regionManager = new Region_Manager(this);
	  else {
	    regionManager = (Region_Manager)_regions_manager.elementAt(index); // Recycling
	    panel_manager.removeActor(regionManager.getSurfaceActor());
	    panel_manager.removeActor(regionManager.getWireActor());
	    regionManager.reset(); // Reset back to zero
	  }

	  regionManager.makeVtkRegion(_vBean.getDataSet(), reg, _mesh_manager.getPoints(), _colors[index % 8]);
	  if (index > last)
		  _regions_manager.add(regionManager);

	  panel_manager.addActor(regionManager.getSurfaceActor());
	  panel_manager.addActor(regionManager.getWireActor());

	  // A new or rebuilt region follows the global regions flag rather than its own earlier
	  // visibility.
	  if (_showRegions)
	    regionManager.makeVisible();
	  else
	    regionManager.makeInvisible();
	}

	public void deleteGraphicsRegion(int index) throws AcrException {
	  // The region's actors leave the panel the way makeGraphicsRegion takes them off before it
	  // recycles a manager; the managers after it move down one index, as the dataset's regions do.
	  Region_Manager regionManager = (Region_Manager)_regions_manager.elementAt(index);
	  _geometryPanelManager.removeActor(regionManager.getSurfaceActor());
	  _geometryPanelManager.removeActor(regionManager.getWireActor());
	  _regions_manager.removeElementAt(index);
	  // The manager releases its VTK objects only after its actors have left the panel.
	  regionManager.nullify();
	  this.repaint();
	}

	public void selectRegionByIndex(int i) throws AcrException {
	  // Hides every region and then shows only index i, setting the global flag so regions built
	  // later are also shown.
	  int last = _regions_manager.size() - 1;
	  if (i < 0 || i > last)
	    throw new AcrException("ERROR: Select Regions: out of bounds");

	  for (int j = 0; j <= last; j++)
	    ((Region_Manager)_regions_manager.elementAt(j)).makeInvisible();

	  // only one region is visible
	  ((Region_Manager)_regions_manager.elementAt(i)).makeVisible();
	  _showRegions = true;
	  this.repaint();
	}

	// set visibility for all regions (select all)
	public void setRegionsVisibility(boolean b) {
	  // Turning on only sets the flag, which makeGraphicsRegion reads for regions built later;
	  // existing regions stay hidden until selected or set one by one. Turning off hides them all
	  // at once.
	  _showRegions = b;

	 if (b==false)
	  for (int i = 0; i < _regions_manager.size(); i++) {
	     final Region_Manager ref=(Region_Manager) _regions_manager.elementAt(i);
	      ref.makeInvisible();
	  }
	}

	// set visibility for only one region at a time
	public void setRegionVisibility(boolean b, int i) throws AcrException {
	  // Changes one region only; the global _showRegions flag is left as it was.
	  if (i >= 0 && i < _regions_manager.size()) {
	    final Region_Manager ref = (Region_Manager) _regions_manager.elementAt(i);
	    if( b==true)
	      ref.makeVisible();
	    else
	      ref.makeInvisible();
	  }
	  else
	    throw new AcrException("Acr_Vtk_Interface: setRegionVisibility: Bad array index.");
	}

	public void showRegionWireFrame(boolean b, int i) throws AcrException {
	  // get this region by index
	  if (i >= 0 && i < _regions_manager.size())
	    ((Region_Manager) _regions_manager.elementAt(i)).showWireFrame(b);
	  else
	    throw new AcrException("Acr_Vtk_Interface: setRegionVisibility: Bad array index.");
	}

	public Color getRegionColor(int i) throws AcrException {
	  if (i >= 0 && i < _regions_manager.size())
	    return ((Region_Manager)_regions_manager.elementAt(i)).getColor();

	  throw new AcrException("Acr_Vtk_Interface: getRegionColor: Bad array index.");
	}

	public void setRegionColor(int i, Color c) throws AcrException {
	  if (i >= 0 && i < _regions_manager.size()) {
	    ((Region_Manager)_regions_manager.elementAt(i)).setColor(c);
	    this.repaint();
	  }
	  else
	    throw new AcrException("Acr_Vtk_Interface: getRegionColor: Bad array index.");
	}

	public boolean getRegionsVisibility() {
	  return _showRegions;
	}

	// returns true if visible
	public boolean getRegionVisibility(int index) {
	  // No range check here: a bad index raises the Vector's ArrayIndexOutOfBoundsException rather
	  // than AcrException.
	  return  ((Region_Manager)_regions_manager.elementAt(index)).isVisible();
	}

	public void makeRegionTransparent(int i, boolean b) throws AcrException {
	  if (i >= 0 && i < _regions_manager.size() ) {
	  	((Region_Manager)_regions_manager.elementAt(i)).makeTransparent(b);
	    this.repaint();
	  }
	  else throw new AcrException("Acr_Vtk_Interface: getRegionColor: Bad array index.");
	}

	public void makeAllRegionsTransparent(boolean b) throws AcrException {
	  // An empty region list makes this loop do nothing, but the panel still repaints.
	  int last = _regions_manager.size();
	  for (int i = 0; i < last; i++)
	    ((Region_Manager)_regions_manager.elementAt(i)).makeTransparent(b);
	  this.repaint();
	}

	// Setting opacity
	public void makeRegionTransparent(int i, float opacity) throws AcrException {
	  // Passing true with the opacity both turns transparency on and sets its level in one call.
	  if (i >= 0 && i < _regions_manager.size() ) {
	    ((Region_Manager)_regions_manager.elementAt(i)).makeTransparent(true,opacity);
	    this.repaint();
	  }
	  else
	    throw new AcrException("Acr_Vtk_Interface: getRegionColor: Bad array index.");
	}

	public void makeAllRegionsTransparent(float opacity) throws AcrException {
	  int last = _regions_manager.size();
	  for (int i = 0; i < last; i++)
	  	((Region_Manager)_regions_manager.elementAt(i)).makeTransparent(true,opacity);
	  this.repaint();
	}

/**
 * Copies coordinates in i-fastest order, which is the point order vtkStructuredGrid expects for
 * SetDimensions(imax,jmax,kmax); getNode maps (i,j,k) to the dataset's own storage index. In a 3
 * by 2 by 2 grid, point 4 is i=1, j=1, k=0. Scalars and vectors are sized to _nmax and zeroed so
 * the grid has complete point data before a variable is set.
 */
public void makeSgrid(StructuredDataSet grid) throws AcrException{

	int imax,jmax,kmax,nf,i,j,k,node;
	double x[],y[],z[];

	imax = grid.getImax();
	jmax = grid.getJmax();
	kmax = grid.getKmax();
	// Every grid point carries one value, so the point count doubles as the data length that
	// setContourVariable checks against.
	_nmax = imax*jmax*kmax;
	_nfld = grid.getNFLD();
	_n23d = grid.getN23D();
	_datasetType = grid.getDataSetType();

	x=grid.getX();
	y=grid.getY();
	z=grid.getZ();

	// Efficient, use vtkPoints, rather than by hand
	_points.SetNumberOfPoints(_nmax);
	nf = 0;
	for(k=0;k<kmax;k++) {
		for(j=0;j<jmax;j++) {
			for(i=0;i<imax;i++) {
				node = grid.getNode(i,j,k); // vtkPoints does not know the grid structure.
				_points.SetPoint(nf,x[node],y[node],z[node]);
				nf = nf + 1;
			} // end of for i
		} // end of for j
	} // end of for k

	_sGrid = new vtkStructuredGrid();
	_sGrid.SetDimensions(imax,jmax,kmax);
	_sGrid.SetPoints(_points);

	_scalar.SetNumberOfScalars(_nmax);

	// Good practice when scalars defined before points!
	for( i=0 ; i<_nmax ; i++ )
		_scalar.SetScalar(i,0.0f);
	_sGrid.GetPointData().SetScalars(_scalar);

	// Store vectors in vtk
	_vector.SetNumberOfVectors(_nmax);

	// Good practice when vectors defined before points!
	for(i=0;i<_nmax;i++) {
		_vector.SetVector(i,0.0,0.0,0.0);
	}
	_sGrid.GetPointData().SetVectors(_vector);
}

/**
 * Sizes scalars and vectors by vertex count rather than _nmax, because unstructured point data is
 * per vertex and field values are averaged onto vertices. The two arrays passed to createIV2M_2
 * are later read as each vertex's start offset and entry count in the returned list.
 */
public void makeUgrid(DataSet dataSet, vtkUnstructuredGrid ugrid) throws AcrException{

	_nmax        = dataSet.getNMAX();
	_nverts      = dataSet.getNumberOfVertices();
	_nfld        = dataSet.getNFLD();
	_n23d        = dataSet.getN23D();
	_datasetType = dataSet.getDataSetType();

	_iv2mx = new int[_nverts];
	_iv2mc = new int[_nverts];
	_iv2m  = dataSet.createIV2M_2(_iv2mc, _iv2mx);

	// The grid comes from the mesh manager, so point data is attached to the grid the mesh actors
	// already draw.
	_uGrid = ugrid;

	_scalar.SetNumberOfScalars(_nverts);
	// Good practice when scalars defined before points!
	for(int i=0; i<_nverts; i++){
		_scalar.SetScalar(i,0.0f);
	}
	_uGrid.GetPointData().SetScalars(_scalar);

	// Store vectors in vtk
	_vector.SetNumberOfVectors(_nverts);

	// Good practice when vectors defined before points!
	for(int i=0; i<_nverts; i++){
		_vector.SetVector(i,0.0,0.0,0.0);
	}
	_uGrid.GetPointData().SetVectors(_vector);
}

  /**
   * Builds the unstructured grid of a meshless dataset from its postprocessing triangulation.
   * Works only for gridless datasets.
   */
public void makeGridless(DataSet dataSet)  throws AcrException{
  _nmax = dataSet.getNMAX();
  _nverts = dataSet.getNumberOfVertices();
  _nfld = dataSet.getNFLD();
  _n23d = dataSet.getN23D();
  _datasetType = dataSet.getDataSetType();

  // The check comes after the sizes are stored, so a call with the wrong type still leaves them
  // overwritten.
  if (_datasetType != 5)
  	throw new AcrException("Wrong call: makeMeshless:");

  int[] istru = dataSet.getPostprocessingMesh();
  int nelems  = dataSet.getNumberOfPostprocessingElements();

  // A null or empty triangulation throws before any VTK object is changed.
  if( istru == null || nelems < 1 )
  	throw new AcrException("Meshless: No triangulation.");

  double[] x = dataSet.getX();
  double[] y = dataSet.getY();
  double[] z = dataSet.getZ();

  // ----------
  _points.SetNumberOfPoints(_nmax);
  for( int i=0 ; i<_nmax ; i++ )
  	_points.SetPoint( i, x[i], y[i], z[i] );

  // ----------
  vtkIdList idList = new vtkIdList();
  idList.Allocate(6,8);
  // A 2D dataset builds triangles with 3 ids; any other dimension builds wedges with 6.
  if( 2 == _n23d )
  	idList.SetNumberOfIds(3); // triangles
  else
  	idList.SetNumberOfIds(6); // wedges
  _uGrid = new vtkUnstructuredGrid();
  _uGrid.Allocate( nelems, 64*4 );

  // Ids per element are 3 when _n23d is 2 and 6 when it is 3, and element i starts at
  // istru[i*that]: wedge 2 reads istru[12] to istru[17].
  int num_verts_offset = 3 + ((_n23d-2)*3);
  int  myType = (2 == _n23d)?5:13;	// VTK_TRIANGLE, VTK_WEDGE
  for( int i=0 ; i<nelems ; i++ ) {
  	int offset = i*num_verts_offset;
   	for( int j=0 ; j<num_verts_offset ; j++ )
   		idList.SetId(j,istru[offset+j]);
   	// The same id list is reused for every element, since InsertNextCell copies its ids into the
   	// grid.
   	_uGrid.InsertNextCell(myType, idList );
  }
  _uGrid.SetPoints(_points);

  // ----------
  _scalar.SetNumberOfScalars(_nmax);
  for(int i=0;i<_nmax;i++)
    _scalar.SetScalar(i,0.0f);
  _uGrid.GetPointData().SetScalars(_scalar);

  _vector.SetNumberOfVectors(_nmax);
  for(int i=0;i<_nmax;i++)
    _vector.SetVector(i,0.0,0.0,0.0);
  _uGrid.GetPointData().SetVectors(_vector);
}

/**
 * The following methods are here just for Geometry Panel printing.
 */
public void prepareGeometryPanelForPrinting(){

	// Rebuilds the panel with only the actors whose visibility is 1, so the print shows exactly
	// what is on screen. It returns early without touching the panel when there is no bean or
	// dataset.
	if(_vBean == null)
		return;
	if( !_vBean.existDataSet())
		return;

	GeometryPanelManager panel_manager = _geometryPanelManager;
	panel_manager.removeAllActors();

	//show mesh
      if( _mesh_manager.getWireActor().GetVisibility() == 1){
		panel_manager.addActor(_mesh_manager.getWireActor());
	}

	if( _mesh_manager.getRuler().GetVisibility() == 1){
		panel_manager.addActor2D(_mesh_manager.getRuler());
		_mesh_manager.getRuler().SetCamera(panel_manager.getCamera());
	}
	if( _mesh_manager.getOutlineActor().GetVisibility() == 1){
		panel_manager.addActor(_mesh_manager.getOutlineActor());
	}
	if( _cursor3D_manager.getActor().GetVisibility() == 1){
		panel_manager.addActor(_cursor3D_manager.getActor());
	}

	// Actors driven by the data are considered only when the bean reports a loaded archive.
	if(_vBean.isArchiveLoaded()){
		// contours and scalar threshold
		if( _contour_manager.getSurfaceActor().GetVisibility() == 1){
			panel_manager.addActor(_contour_manager.getSurfaceActor());
		}
		if( _contour_manager.getWireActor().GetVisibility() == 1){
			panel_manager.addActor(_contour_manager.getWireActor());
		}
		if( _contour_manager.getFloodActor().GetVisibility() == 1){
			panel_manager.addActor(_contour_manager.getFloodActor());
		}
		if( _contour_manager.getScalarBar().GetVisibility() == 1){
			panel_manager.addActor2D(_contour_manager.getScalarBar());
		}

		// vectors - getSurfaceActor is the arrow part
		if( _vector_manager.getSurfaceActor().GetVisibility() == 1){
			panel_manager.addActor(_vector_manager.getSurfaceActor());
		}
		// streamlines
		if( _streamlines_manager.getActor().GetVisibility() == 1){
			panel_manager.addActor(_streamlines_manager.getActor());
		}

		//add scalar threshold
		int num_thresh = _threshold_manager.getNumberOfThresholds();
		for(int i = 0; i<num_thresh; i++){
			// A failing lookup for one threshold is swallowed, so the remaining thresholds are
			// still checked.
			try{
				vtkActor thresholdActor = _threshold_manager.getActor(i);
				if(thresholdActor.GetVisibility() == 1){
					panel_manager.addActor(thresholdActor);
				}
			}
			catch(Exception e){}
		}
	}

	//add regions
	for(int i=0; i<_regions_manager.size(); i++){
		Region_Manager regionManager = (Region_Manager)(_regions_manager.elementAt(i));
		if( regionManager.getSurfaceActor().GetVisibility() == 1){
			panel_manager.addActor(regionManager.getSurfaceActor());
		}
		if( regionManager.getWireActor().GetVisibility() == 1){
			panel_manager.addActor(regionManager.getWireActor());
		}
	}
}

public void prepareGeometryPanelAfterPrinting(){

	// Restores every actor whatever its visibility, since hidden actors keep their own visibility
	// flag and stay unrendered. This one also re-adds text, the domain flood actor and the slice
	// actors.
	if(_vBean == null)
		return;
	if( !_vBean.existDataSet())
		return;

	GeometryPanelManager panel_manager = _geometryPanelManager;
	panel_manager.removeAllActors();

	panel_manager.addActor(_mesh_manager.getWireActor());
	panel_manager.addActor2D(_mesh_manager.getRuler());
	_mesh_manager.getRuler().SetCamera(panel_manager.getCamera());

	panel_manager.addActor(_mesh_manager.getOutlineActor());
	panel_manager.addActor(_cursor3D_manager.getActor());
	_text_manager.addAllActors(panel_manager);

	if(_vBean.isArchiveLoaded()){
		// contours and scalar threshold
		panel_manager.addActor(_contour_manager.getSurfaceActor());
		panel_manager.addActor(_contour_manager.getWireActor());
		panel_manager.addActor(_contour_manager.getFloodActor());
		panel_manager.addActor(_contour_manager.getDomainFloodActor());

		panel_manager.addActor2D(_contour_manager.getScalarBar());

		// vectors - getSurfaceActor is the arrow part
		panel_manager.addActor(_vector_manager.getSurfaceActor());

		// streamlines
		panel_manager.addActor(_streamlines_manager.getActor());

		//add slices
		_slices_manager.addTheActors(panel_manager);

		//add scalar threshold
		int num_thresh = _threshold_manager.getNumberOfThresholds();
		for(int i = 0; i<num_thresh; i++){
			try{
				vtkActor thresholdActor = _threshold_manager.getActor(i);
				if(thresholdActor.GetVisibility() == 1){
					panel_manager.addActor(thresholdActor);
				}
			}
			catch(Exception e){}
		}
	}

	//add regions
	for(int i=0; i<_regions_manager.size(); i++){
		Region_Manager regionManager = (Region_Manager)(_regions_manager.elementAt(i));
		panel_manager.addActor(regionManager.getSurfaceActor());
		panel_manager.addActor(regionManager.getWireActor());
	}
}

public void repaint(){
		// Every repaint in this class ends here, so nothing redraws until the panel manager is
		// called.
		_geometryPanelManager.repaint();
	}

	public void resetCamera() throws AcrException{
		_geometryPanelManager.resetCamera();
	}

	public void resetCameraToVisibleObjects(){
		_geometryPanelManager.resetCameraToVisibleObjects();
	}

	public void setWindowColors(Color color1, Color color2){
	  _geometryPanelManager.setWindowColors(color1,color2);
	}

	public boolean isRotateOff(){
		return _geometryPanelManager.isRotateOff();
	}

	public void rotateOff(){
		_geometryPanelManager.rotateOff();
	}

	public void rotateOn(){
		_geometryPanelManager.rotateOn();
	}

	public void setMouseDragModeDefault(){
		// The default drag mode is the panel manager's off mode.
		_geometryPanelManager.setMouseDragModeOff();
	}

	public void setMouseDragModeToRotate(){
		_geometryPanelManager.setMouseDragModeToRotate();
	}

	public void setMouseDragModeToTranslate(){
		_geometryPanelManager.setMouseDragModeToTranslate();
	}

	public void setMouseDragModeToZoom(){
		_geometryPanelManager.setMouseDragModeToZoom();
	}

	public void setMouseDragModeToSpin(){
		_geometryPanelManager.setMouseDragModeToSpin();
	}

	public void setMouseDragModeToMove3DCursor(){
		_geometryPanelManager.setMouseDragModeToMove3DCursor();
	}

	public void resetCamera(int casenum) throws AcrException{
		_geometryPanelManager.resetCameraToDataSet(casenum);
	}

	public void setGeometryWindowToFront(){
		_geometryPanelManager.toFront();
	}

	public void saveGeometryAsImage_2(String fileName, int compression, int i)throws AcrException{
		_geometryPanelManager.saveGeometryAsImage(fileName,compression,i);
	}

	public void removeAllActors(){
		_geometryPanelManager.removeAllActors();
	}

	public void resetCameraToDataSet() throws AcrException{
		_geometryPanelManager.resetCameraToDataSet();
	}
	public void resetCameraToDataSet(int index) throws AcrException{
		_geometryPanelManager.resetCameraToDataSet(index);
	}

	public void setCameraProperties(double[] clippingRange,
				   				 double[] position,
				   				 double[] focalPoint,
				   				 double[] viewUpVec,
				   				 double[] directionOfPRojection,
				   				 double[] directionOfProjection,
				   				 double[] viewAngle,
				   				 double[] winCenter,
				   				 double eyeAngle,
				   				 double parallelScale,
				   				 boolean parallelProjection,
				   				 double maxRoll){
		_geometryPanelManager.setCameraProperties(clippingRange, position, focalPoint,
												  viewUpVec, directionOfPRojection,
												  directionOfProjection, viewAngle,
												  winCenter, eyeAngle, parallelScale,
												  parallelProjection, maxRoll);
	}

	public void updateCursorInfo() throws AcrException{
		_geometryPanelManager.updateCursorInfo();
	}

	public Properties getCameraSettings(Properties props){
	    return _geometryPanelManager.getCameraSettings(props);
    }

    public String getCameraSettingsAsString(){
    	return _geometryPanelManager.getCameraSettingsAsString();
    }

    public static GeometryPanelManagerBase makeGeometryPanelManager(final VisualizerBean vBean, final String type){
		return new GeometryPanelManager(vBean,type);
	}

	public String getContourValue(int i) throws AcrException {
		throw new AcrException("Not Yet Implemented, Please use vtk version");
	}

    public int searchCellNumber(double x, double y) throws AcrException {
      throw new AcrException("Not Yet Implemented, Please use vtk version");
    }

    public int searchCellNumber(double x, double y, double z) throws AcrException {
      throw new AcrException("Not Yet Implemented, Please use vtk version");
    }

    public int getCursorCellNumber() throws AcrException {
      throw new AcrException("Not Yet Implemented, Please use vtk version");
    }

	public void resetObjectScale(DataSet datas) {
	  // Unit factors restore the unscaled view; a null datas makes setScale return without change.
	  setScale(1.0, 1.0, 1.0, datas);
	}

	public void setCameraProperties(final String[] dataLines) {
	}

//------------------------------------- CMaps ----------------------------------------

    public static void setColorMapToRainbow( vtkLookupTable alut ){
    	// Hue runs from 2/3 (blue) down to 0 (red), so low values map to blue and high values to
    	// red.
    	alut.SetHueRange( 0.666666667, 0.0 );
    	alut.Build();
    }

    public static void setColorMapToReverseRainbow( vtkLookupTable alut ){
    	// Swapped hue ends give red at the low end and blue at the high end.
    	alut.SetHueRange( 0.0, 0.666666667 );
    	alut.Build();
    }

    public static void setColorMapToGrayscale( vtkLookupTable alut ){
    	// Zero saturation leaves only brightness varying, from 0.1 to 0.9, so the ends avoid pure
    	// black and pure white.
    	alut.SetHueRange( 0.0, 0.0 );
    	alut.SetSaturationRange( 0.0, 0.0 );
    	alut.SetValueRange( 0.1, 0.9 );
    	alut.Build();
    }

    public static void setColorMapToReverseGrayscale( vtkLookupTable alut ){
    	alut.SetHueRange( 0.0, 0.0 );
    	alut.SetSaturationRange( 0.0, 0.0 );
    	alut.SetValueRange( 0.9, 0.1 );
    	alut.Build();
    }

    public void setColorMapToReverseRainbow( boolean doit ) throws AcrException{
    	// Rebuilds the shared pLut in place, so contours, vectors and streamlines using it change
    	// together; the log table is left as it is.
    	if(doit == true)
    		setColorMapToReverseRainbow(pLut);
    	else
    		setColorMapToRainbow(pLut);
    }

    public void setColorMapToReverseGrayscale( boolean doit ) throws AcrException{
    	// Rebuilds the shared pLutG in place; pLutGLog keeps its order.
    	if(doit == true)
    		setColorMapToReverseGrayscale(pLutG);
    	else
    		setColorMapToGrayscale(pLutG);
    }

    public vtkMMRLookupTable getCustomColorMap(){
		return _pLutCustom;
	}

	/**
	 * Reads groups of five numbers (value, r, g, b, alpha), so 10 numbers make two colours. Fewer
	 * than 5 numbers, or a count not divisible by 5, throws before the table is touched. Each
	 * colour and its value share an index in the two tables. Only the contour manager is
	 * refreshed, and only when it uses the custom map.
	 */
	public void setCustomColorMap(doubleVector v, boolean halfrange, boolean clamp) throws AcrException {

		int nentries = v.size();

		if( nentries < 5)
			throw new AcrException("setCustomColorMap: bad table. Needs at least 5 values.");

		if( 0 != nentries%5)
			throw new AcrException("setCustomColorMap: bad table. Incomplete entries.");

		// each entry is: value, r, g, b, alpha
		nentries = nentries/5;

		vtkMMRLookupTable aLut = _pLutCustom;
		aLut.SetNumberOfColors(nentries);
		aLut.SetSizeOfSortedValuesTable(nentries);

		for( int i=0; i<nentries; i++ ) {
			int j = i*5;
			double V = v.get(j);
			// Java evaluates arguments left to right, so the four ++j calls read offsets j+1 to
			// j+4 in order.
			aLut.SetTableValue( i, v.get(++j), v.get(++j), v.get(++j), v.get(++j) ); // Colors & alpha
			aLut.SetSortedValuesTableEntry( i, V ); // Sorted values
		}

		if(halfrange)
			aLut.SetUseHalfRangeOn();
		else
			aLut.SetUseHalfRangeOff();

		if(clamp)
			aLut.SetClampExtremeValuesOn();
		else
			aLut.SetClampExtremeValuesOff();

		if( _contour_manager.isCustomColorMap())
			_contour_manager.setCustomColorMap();
	}

/*------------------------------ TEXT METHOD ------------------------------------*/

	public String[] getTextAvailableFontFaces() throws AcrException{
		return Text_Manager.getAvailableFontFaces();
	}

	public int getNumberOfTextStrings() throws AcrException{
		return _text_manager.getNumberOfTextStrings();
	}

	public void setNumberOfTextStrings(int n) throws AcrException{
		// Only grows the list by adding blank strings; an n at or below the current count changes
		// nothing.
		int current_n = getNumberOfTextStrings();
		for(int i = current_n; i<n; i++)
			addText(" ");
	}

	public boolean isTextVisible(int number) throws AcrException{
		return _text_manager.isTextVisible(number);
	}

	public void setTextVisible(int i, boolean b) throws AcrException{
		_text_manager.setTextVisible(i,b);
	}

	public boolean isTextVisible() throws AcrException{
		return _text_manager.isTextVisible();
	}

	public void setTextVisible(boolean b) throws AcrException{
		_text_manager.setTextVisible(b);
	}

	public void addText(String str) throws AcrException{
		// Once the manager holds the new string, its current 2D actor is put on the panel.
		_text_manager.addText(str);
		_geometryPanelManager.addActor2D(_text_manager.getActor2D());
	}

	public void addText(final String str,
						final String fontFaceStr,
						int fontSize,
						final boolean bold,
						final boolean italic,
						final Color color,
						int textPositionX,
						int textPositionY) throws AcrException{
		_text_manager.addText(str, fontFaceStr, fontSize, bold, italic, color, textPositionX, textPositionY);
		_geometryPanelManager.addActor2D(_text_manager.getActor2D());
	}

	public void setTextColor(final int number, final Color c) throws AcrException{
		_text_manager.setTextColor(number, c);
	}

	public void setTextBold(int number, boolean state) throws AcrException{
		_text_manager.setTextBold(number, state);
	}

	public void setTextItalics(int number, boolean state) throws AcrException{
		_text_manager.setTextItalics(number, state);
	}

	public void setTextFontFace(int number, final String fontString) throws AcrException{
		_text_manager.setTextFontFace(number,fontString);
	}

	public void setTextFontSize(final int number, int size) throws AcrException{
		_text_manager.setTextFontSize(number, size);
	}

	public void setTextPosition(final int number, int posx, int posy) throws AcrException{
		_text_manager.setTextPosition(number, posx, posy);
	}

	// posx and posy are fractions of the geometry panel size
	public void setTextPosition(final int number, double posx, double posy) throws AcrException{
		// Fractions scale by the panel size and are truncated: on an 800 by 600 panel, 0.5 and
		// 0.25 give pixel position 400, 150.
		Dimension dim = getGeometryPanelSize();
		double width = dim.getWidth();
		double height = dim.getHeight();
		_text_manager.setTextPosition(number, (int) (posx*width), (int) (posy*height));
	}

	public void setTextString(final int number, final String str) throws AcrException{
		_text_manager.setTextString(number, str);
	}
	
	public Dimension getGeometryPanelSize(){
		return _geometryPanelManager.getSize();
	}
	
	public Point getGeometryPanelLocation(){
		return _geometryPanelManager.getLocation();
	}
}
