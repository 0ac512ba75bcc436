package com.zenrovel.visualizer.vtk_interface;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;

import java.util.BitSet;

import vtk.vtkActor;
import vtk.vtkDataSet;
import vtk.vtkLODActor;
import vtk.vtkLineSource;
import vtk.vtkMMRLogLookupTable;
import vtk.vtkMMRLookupTable;
import vtk.vtkPointSet;
import vtk.vtkPoints;
import vtk.vtkPolyDataMapper;
import vtk.vtkStreamLine;
import vtk.vtkTubeFilter;
import vtk.vtkUnstructuredGrid;

/**
 * Streamlines_Manager handles the construction of streamline geometry,
 * and keeps all the parts related to streamlines in one place.  This
 * class provides two types of source: "use seed points" and "use rake".
 */

public final class Streamlines_Manager
{
    //==================================================================
    //Private Fields
    //==================================================================
    private vtkPolyDataMapper _mapper;
    private vtkLODActor _actor;
    private Acr_Vtk_Interface _iface;
    private vtkDataSet _dSet;
    private vtkLineSource _rake;
    private vtkMMRLookupTable _pLut,_pLutG;
    private vtkMMRLogLookupTable _pLutLog,_pLutGLog;
    private vtkStreamLine _streamLines;
    private vtkTubeFilter _tubeFilter;
    private vtkUnstructuredGrid _srcDset;
    private vtkPoints _srcPoints;
    private doubleVector _xPts; // seed points
    private doubleVector _yPts;
    private doubleVector _zPts;
    /**
     * Bit i belongs to seed i in the three coordinate lists; indices stay fixed because seeds are
     * never removed.
     */
    private java.util.BitSet _isEnabled; // points can be turned off
    /**
     * Count of enabled seeds, recomputed by update0; it can be less than the number of stored
     * seeds.
     */
    private int _numberOfPoints;
    private boolean _isTransparent;
    private double _maximumPropagationTime;
    private int _integrationDirection;
    private double _terminalSpeed;
    private double _stepLength;
    private double _integrationStepLength;
    private int _streamlineColorMode; // constant, by scalar, or by vector magnitude
    private int _modeSource; // use seed points or rake
    private int _modeDrawing;
    private int _numberOfRakeSamples;
    private double _rakeStartX;
    private double _rakeStartY;
    private double _rakeStartZ;
    private double _rakeEndX;
    private double _rakeEndY;
    private double _rakeEndZ;

    //==================================================================
    //Ctor
    //==================================================================
    public Streamlines_Manager(final Acr_Vtk_Interface avi,
                               final vtkMMRLookupTable pLut,
                               final vtkMMRLookupTable pLutG,
                               final vtkMMRLogLookupTable pLutLog,
                               final vtkMMRLogLookupTable pLutGLog)
    {
        super();
        _iface = avi;
        _pLut = pLut;
        _pLutG = pLutG;
        _pLutLog = pLutLog;
        _pLutGLog = pLutGLog;

        // streamline objects
        _streamLines = new vtkStreamLine();
        // Matches the default _integrationDirection of 0 set below; the two must be changed
        // together.
        _streamLines.SetIntegrationDirectionToIntegrateBothDirections();
        _mapper = new vtkPolyDataMapper();
        _actor = new vtkLODActor();
        _rake = new vtkLineSource();

        // Scalar colouring starts off, to match the default constant colour mode.
        _mapper.SetScalarVisibility(0);
        _mapper.SetLookupTable(_pLut);
        // vtkLODActor draws a cloud of 64 points as its low-detail form.
        _actor.SetNumberOfCloudPoints(64);
        _actor.SetVisibility(0); // no dataset yet
        _actor.GetProperty().SetRepresentationToSurface();
        _actor.GetProperty().SetColor(0.5,0.5,0.5);
        _actor.GetProperty().SetOpacity(1);
        // Shares the interface's user transform so streamlines line up with the other actors.
        _actor.SetUserTransform(_iface.getUserTransform());

        _xPts = new doubleVector();
        _yPts = new doubleVector();
        _zPts = new doubleVector();
        _isEnabled = new java.util.BitSet();

        _srcDset = new vtkUnstructuredGrid();
        _srcPoints = new vtkPoints();
        // Preallocates room for 5000 points and grows by 1000 when more are inserted.
        _srcPoints.Allocate(5000,1000);
        // The grid holds this same points object, so update0's edits to _srcPoints reach the
        // source without setting it again.
        _srcDset.SetPoints(_srcPoints);

        // default settings
        _numberOfPoints = 0;
        _isTransparent = false;
        _maximumPropagationTime = 10;
        _integrationDirection = 0; // integrate in both directions
        // defaultInit replaces this with 1.0E-30.
        _terminalSpeed = 1.0E-100; // really small
        _stepLength = 0.1;
        _integrationStepLength = 0.01;
        _streamlineColorMode = 0; // color constant
        _modeSource = 0; // use seed points
        _modeDrawing = 0;
        // The rake fields record only the values of the last setRake call; the vtkLineSource
        // itself is configured only there.
        _numberOfRakeSamples = 21;
        _rakeStartX = _rakeStartY = _rakeStartZ = 0;
        _rakeEndX = _rakeEndY = _rakeEndZ = 1;
    }

    //==================================================================
    //Set pointers to null to aid gc
    //==================================================================
    public void nullify() {
        // After this call most other methods throw NullPointerException, since they dereference
        // these fields.
        _xPts.clear(); _xPts = null;
        _yPts.clear(); _yPts = null;
        _zPts.clear(); _zPts = null;
        _isEnabled = null;
        _mapper = null;
        _actor = null;
        _iface = null;
        _dSet = null;
        _rake = null;
        _pLut = null;
        _pLutG = null;

        // clean up streamlines
        _streamLines.ReleaseDataFlagOn();
        _streamLines = null;

        // clean up points
        _srcPoints.Reset();
        _srcPoints.Squeeze();
        _srcPoints = null;

        // clean up unstructured grid
        _srcDset.Reset();
        _srcDset.Squeeze();
        _srcDset = null;

        _tubeFilter = null;
    }

    //==================================================================
    //Source point handling.
    //==================================================================

    /**
     * Add a seed point.
     */
    public void addPoint(final double x, final double y, final double z) throws AcrException
    {
        // The three coordinate lists and the bit set share one index per seed.
        _xPts.append(x);
        _yPts.append(y);
        _zPts.append(z);
        // New seeds start enabled, and the bit index equals the seed's position in the lists.
        _isEnabled.set(_xPts.size() - 1);
        // Every seed change rebuilds the source and switches to seed point mode, even if a rake
        // was in use.
        update0();
    }

    /**
     * Disable a seed point.  The next update will ignore this point.
     * @param index Index into list.
     */
    public void disablePoint(final int index) throws AcrException
    {
        // Throws when no seed is currently enabled, even if seeds are stored.
        if(0==_numberOfPoints)
            throw new AcrException("Streamlines: no source points.");
        // A negative index throws IndexOutOfBoundsException from BitSet; an index past the list
        // only clears a bit that update0 never reads.
        _isEnabled.clear(index);
        update0();
    }

    /**
     * Enable a seed point.  The next update will include this point.
     * @param index Index into list.
     */
    public void enablePoint(final int index) throws AcrException
    {
        // Checks stored seeds rather than enabled ones, so a seed can be re-enabled after all were
        // disabled.
        if(0==_xPts.size())
            throw new AcrException("Streamlines: no source points.");
        // update0 reads bits only below the seed count, so an index past the list has no visible
        // effect.
        _isEnabled.set(index);
        update0();
    }

    /**
     * Initialize the streamline parameters from the dataset's length
     * and maximum vector norm.  Does nothing if the dataset or its
     * vectors are missing.
     */
    public void defaultInit() {
        // Each check guards the getter chain below; if point vectors are missing, the previous
        // settings are left untouched.
        if(null==_dSet)
            return;
        if(null==_dSet.GetPointData())
            return;
        if(null==_dSet.GetPointData().GetVectors())
            return;

        final double maxNorm = _dSet.GetPointData().GetVectors().GetMaxNorm();
        final double length = _dSet.GetLength();
        // This is the time for the fastest flow to cross ten dataset lengths: length 2 and max
        // norm 4 give 5. The 1.0E-50 floor avoids dividing by zero when the field is still.
        double fmax = 10 * length / Math.max(maxNorm,1.0E-50);

        // Input and source are filled only when missing, so a source chosen earlier, such as the
        // rake, is kept.
        if(null==_streamLines.GetInput())
            _streamLines.SetInput(_dSet);
        if(null==_streamLines.GetSource())
            _streamLines.SetSource(_srcDset);
        _streamLines.SetMaximumPropagationTime(fmax);
        _streamLines.SetTerminalSpeed(1.0E-30);
        // The step is one percent of the dataset length: length 2 gives 0.02.
        _streamLines.SetStepLength(length / 100);
        _streamLines.SetIntegrationStepLength(0.2);

        // use scalars to set color if this is selected
        if(null != _dSet.GetPointData().GetScalars() &&
           1 == _mapper.GetScalarVisibility())
            _mapper.SetScalarRange(_dSet.GetPointData().GetScalars().GetRange());

        // save for setters
        _maximumPropagationTime = fmax;
        _terminalSpeed = 1.0E-30;
        _stepLength = length / 100;
        _integrationStepLength = 0.2;
    }

    /**
     * Rebuild the source geometry from the enabled seed points and
     * switch to seed point mode.
     */
    private void update0() {
        // remove all points from source structure
        if(_srcPoints.GetNumberOfPoints() > 0)
            _srcPoints.Reset();

        // add each point that is enabled to source structure
        _numberOfPoints = 0;

        // Only enabled seeds are copied, in list order; with none enabled the source is empty and
        // no streamlines are produced.
        for(int i=0; i < _xPts.size(); i++)
            if(_isEnabled.get(i)) {
                _numberOfPoints++;
                final double x = _xPts.get(i);
                final double y = _yPts.get(i);
                final double z = _zPts.get(i);
                _srcPoints.InsertNextPoint(x,y,z);
            }

        // use the seed points as source and update the pipeline
        setModeSeedPoints();
    }

    private void update00() {
        _mapper.SetInput(_streamLines.GetOutput());
        _actor.SetMapper(_mapper);

        // Modified marks every stage stale so the Update calls below re-execute instead of reusing
        // cached output.
        _srcPoints.Modified();
        _srcDset.Modified();
        _streamLines.Modified();
        _mapper.Modified();
        _actor.Modified();
        _actor.Update();
        _mapper.Update();
        _streamLines.Update();
    }

    /**
     * Get the number of enabled source points.
     */
    public int getNumberOfPoints() {
        return _numberOfPoints;
    }

    //==================================================================
    //VtkConfigurable support
    //==================================================================

    /**
     * Set the VTK pointset to input to the VTK pipeline.
     * @param dSet  pointset
     */
    public void setVtkPointSet(final vtkPointSet dSet) throws AcrException
    {
        // Stores the dataset; if the filter already has an input, the new dataset replaces it,
        // otherwise it reaches the filter when defaultInit finds no input set yet.
        _dSet = dSet;
        if(null != _streamLines.GetInput())
            _streamLines.SetInput(_dSet);
    }

    //==================================================================
    //Actor management
    //==================================================================

    /**
     * Make the streamlines visible in the renderer.
     */
    public void makeVisible() {
        _actor.SetVisibility(1);
    }

    /**
     * Make the streamlines invisible.
     */
    public void makeInvisible() {
        _actor.SetVisibility(0);
    }

    /**
     * Return the vtkLODActor used for rendering.
     */
    public vtkActor getActor() {
        return _actor;
    }

    /**
     * Make the streamlines transparent or not.
     * @param opacity  true for transparent
     */
    public void setTransparent(final boolean opacity) {
        _isTransparent = opacity;
        // Transparent means opacity 0.2; otherwise the actor is fully opaque.
        if(opacity)
            _actor.GetProperty().SetOpacity(0.2);
        else
            _actor.GetProperty().SetOpacity(1);
    }

    /**
     * Tell us whether the streamlines is transparent.
     */
    public boolean isTransparent() {
        return _isTransparent;
    }

    //==================================================================
    //configure streamline generation
    //==================================================================

    /**
     * Get maximum streamline propagation time.
     */
    public double getMaximumPropagationTime() {
        return _maximumPropagationTime;
    }

    /**
     * Set the maximum streamline propagation time.
     * @param tMax  maximum time
     */
    public void setMaximumPropagationTime(final double tMax) {
        _maximumPropagationTime = tMax;
        _streamLines.SetMaximumPropagationTime(tMax);
        _streamLines.Modified();
    }

    /**
     * Determine whether the integration direction is set to integrate
     * both directions vs. forward or backward.
     * @return TRUE if both directions are selected
     */
    public boolean isIntegrationDirectionBoth() {
        return 0 == _integrationDirection;
    }

    /**
     * Determine whether the integration direction is set to integrate
     * forward only vs. both directions or backward only.
     * @return TRUE if forward is selected
     */
    public boolean isIntegrationDirectionForward() {
        return 1 == _integrationDirection;
    }

    /**
     * Determine whether the integration direction is set to integrate
     * backward vs. both directions or forward only.
     * @return TRUE if backward is selected
     */
    public boolean isIntegrationDirectionBackward() {
        return 2 == _integrationDirection;
    }

    /**
     * Get the current integration direction.
     * @return 0 for both, 1 for forward, 2 for backward
     */
    public int getIntegrationDirection() {
        return _integrationDirection;
    }

    /**
     * Select both integration directions.
     */
    public void setIntegrationDirectionBoth() {
        _integrationDirection = 0;
        _streamLines.SetIntegrationDirectionToIntegrateBothDirections();
        _streamLines.Modified();
    }

    /**
     * Select forward integration direction.
     */
    public void setIntegrationDirectionForward() {
        _integrationDirection = 1;
        _streamLines.SetIntegrationDirectionToForward();
        _streamLines.Modified();
    }

    /**
     * Select backward integration direction.
     */
    public void setIntegrationDirectionBackward() {
        _integrationDirection = 2;
        _streamLines.SetIntegrationDirectionToBackward();
        _streamLines.Modified();
    }

    /**
     * Set the terminal speed for the streamlines.
     * @param tSpeed  terminal speed
     */
    public void setTerminalSpeed(final double tSpeed) {
        // The getter reports the magnitude, while the filter receives the value as given.
        _terminalSpeed =  Math.abs(tSpeed);
        _streamLines.SetTerminalSpeed(tSpeed);
        _streamLines.Modified();
    }

    /**
     * Get the terminal speed for the streamlines.
     */
    public double getTerminalSpeed() {
        return _terminalSpeed;
    }

    /**
     * Set the step length for the streamlines.
     * @param length  step length
     */
    public void setStepLength(final double length) {
        _stepLength = length;
        _streamLines.SetStepLength(length);
        _streamLines.Modified();
    }

    /**
     * Get the step length for the streamlines.
     */
    public double getStepLength() {
        return _stepLength;
    }

    /**
     * Set the integration step length for the streamlines.
     * @param ilength  integration step length
     */
    public void setIntegrationStepLength(final double ilength) {
        _integrationStepLength = ilength;
        _streamLines.SetIntegrationStepLength(ilength);
        _streamLines.Modified();
    }

    /**
     * Get the integration step length for the streamlines.
     */
    public double getIntegrationStepLength() {
        return _integrationStepLength;
    }

    //==================================================================
    //use constant color
    //==================================================================

    /**
     * Use just the common color for the streamlines.
     */
    public void setStreamlineColorConstant() {
        _streamlineColorMode = 0;
        // Only scalar visibility changes here; the filter keeps the SpeedScalars setting from the
        // previous colour mode.
        _mapper.SetScalarVisibility(0);
    }

    /**
     * Use just the common color for the streamlines, and set that
     * color in the actor's property.  The colors are represented by
     * float values between 0 and 1.
     */
    public void setStreamlineColorConstant(final float red, final float green, final float blue)
    {
        setStreamlineColorConstant();
        _actor.GetProperty().SetColor(red, green, blue);
    }

    //==================================================================
    // color by scalar
    //==================================================================

    /**
     * Set the streamline color to "color by scalar".
     */
    public void setStreamlineColorToColorByScalar() {
        // With speed scalars off, the streamlines carry the dataset's point scalars, which the
        // mapper colours.
        _streamLines.SetSpeedScalars(0);
        _mapper.SetScalarVisibility(1);
        _streamlineColorMode = 1;
    }

    //==================================================================
    // color by vector magnitude
    //==================================================================

    /**
     * Set the streamline color to "color by vector magnitude".
     */
    public void setStreamlineColorToColorByVectorMagnitude() {
        // With speed scalars on, the filter writes flow speed as the scalar, so colour follows
        // vector magnitude.
        _streamLines.SetSpeedScalars(1);
        _mapper.SetScalarVisibility(1);
        _streamlineColorMode = 2;
    }

    //==================================================================
    // color mode inquiries
    //==================================================================

    /**
     * Determine whether the color mode is set to constant vs. by scalars
     * or vector magnitude.
     * @return TRUE if constant is selected.
     */
    public boolean isStreamlineColorConstant() {
        return 0 == _streamlineColorMode;
    }

    /**
     * Determine whether the color mode is set to "color by scalar"
     * vs. constant or vector magnitude.
     * @return TRUE if "color by scalar" is selected.
     */
    public boolean isStreamlineColorToColorByScalar() {
        return 1 == _streamlineColorMode;
    }

    /**
     * Determine whether the color mode is set to "color by vector
     * magnitude" vs. constant or scalars.
     * @return TRUE if "color by vector magnitude" is selected.
     */
    public boolean isStreamlineColorToColorByVectorMagnitude() {
        return 2 == _streamlineColorMode;
    }

    /**
     * Get the current streamline color mode.
     * @return 0 for constant, 1 for color by scalars, 2 for vector magnitude
     */
    public int getStreamlineColorMode() {
        return _streamlineColorMode;
    }

    //==================================================================
    // source modes
    //==================================================================

    /**
     * Set streamlines to use source of seed points.
     */
    public void setModeSeedPoints() {
        _modeSource = 0;
        // The grid already reflects update0's rebuild, because both share _srcPoints.
        _streamLines.SetSource(_srcDset);
        _streamLines.Modified();
        update00();
    }

    /**
     * Set streamlines to use source of a rake.
     */
    public void setModeRake() {
        _modeSource = 1;
        // The rake is regenerated first so its output holds the current end points and resolution
        // before it becomes the source.
        _rake.Modified();
        _rake.Update();
        _streamLines.SetSource(_rake.GetOutput());
        _streamLines.Modified();
        update00();
    }

    /**
     * Determine whether the source mode is set to seed points
     * vs. a rake.
     * @return TRUE if seed points mode is selected
     */
    public boolean isModeSeedPoints() {
        return 0 == _modeSource;
    }

    /**
     * Determine whether the source mode is set to rake
     * vs.  seed points.
     * @return TRUE if rake mode is selected
     */
    public boolean isModeRake() {
        return 1 == _modeSource;
    }

    /**
     * Determine which source mode is currently selected.
     * @return 0 for seed points mode, 1 for rake mode
     */
    public int getModeSource() {
        return _modeSource;
    }

    /**
     * Set source mode to rake, and configure the rake.
     * @param resolution  number of points in rake
     * @param x0  first point x
     * @param y0  first point y
     * @param z0  first point z
     * @param x1  last point x
     * @param y1  last point y
     * @param z1  last point z
     */
    public void setRake(final int resolution, final double x0, final double y0,
                         final double z0, final double x1, final double y1, final double z1)
    {
        _rake.SetPoint1(x0,y0,z0);
        _rake.SetPoint2(x1,y1,z1);
        // vtkLineSource splits the segment into resolution pieces, giving resolution+1 points: 20
        // gives 21 seeds.
        _rake.SetResolution(resolution);

        _rakeStartX = x0;
        _rakeStartY = y0;
        _rakeStartZ = z0;
        _rakeEndX = x1;
        _rakeEndY = y1;
        _rakeEndZ = z1;
        _numberOfRakeSamples = resolution;

        // Stored seed points are kept; the next seed change switches back to them.
        setModeRake();
    }

    //==================================================================
    // scale the lut
    //==================================================================

    /**
     * Set the scalar range used by the mapper.  The two values may be
     * given in either order.
     * @param range1  first value of range
     * @param range2  second value of range
     */
    public void setScalarRange(final float range1, final float range2) {
        // Arguments in either order give the same range: (5,1) becomes 1 to 5.
        final float min = Math.min(range1, range2);
        final float max = Math.max(range1, range2);
        _mapper.SetScalarRange(min, max);
    }

    //==================================================================
    // set the lut
    //==================================================================

    /**
     * Sets the lookup table to the rainbow map.
     */
    public void setRainbow() {
        _mapper.SetLookupTable(_pLut);
    }

    /**
     * Sets the lookup table to the grayscale map.
     */
    public void setGrayscale() {
        _mapper.SetLookupTable(_pLutG);
    }

    /**
     * Sets the lookup table to the log rainbow map.
     */
    public void setLogRainbow() {
        _mapper.SetLookupTable(_pLutLog);
    }

    /**
     * Sets the lookup table to the log grayscale map.
     */
    public void setLogGrayscale() {
        _mapper.SetLookupTable(_pLutGLog);
    }

    /**
     * Sets the lookup table to the custom color map.
     */
    public void setCustomColorMap() {
        // Fetched from the interface on each call rather than held like the other tables.
        final vtkMMRLookupTable pLutC = _iface.getCustomColorMap();
        _mapper.SetLookupTable(pLutC);
    }
}
