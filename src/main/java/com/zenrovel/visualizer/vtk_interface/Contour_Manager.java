package com.zenrovel.visualizer.vtk_interface;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;

import vtk.vtkActor;
import vtk.vtkActor2D;
import vtk.vtkContourFilter;
import vtk.vtkDataSetMapper;
import vtk.vtkLODActor;
import vtk.vtkLookupTable;
import vtk.vtkMMRLogLookupTable;
import vtk.vtkMMRLookupTable;
import vtk.vtkPointSet;
import vtk.vtkPolyDataMapper;
import vtk.vtkScalarBarActor;
import vtk.vtkScalars;

/**
 *  A vtk contour manager: iso-lines (or iso-surfaces in 3D) of the current variable drawn as a
 *  colour-mapped surface or as wires, a colour flood of the point set, a grey flood of the whole
 *  domain, and the legend (scalar bar).
 *
 *  Visibility state: 0 hidden, 1 surface, 2 wireframe, 3 flood.
 */
public final class Contour_Manager {

    private Acr_Vtk_Interface _iface;

    private vtkContourFilter _contour;
    private vtkPolyDataMapper _contourMapper;
    private vtkDataSetMapper _floodMapper;
    private vtkDataSetMapper _domainFloodMapper;
    private vtkLODActor _surfaceActor;
    private vtkLODActor _wireActor;
    private vtkLODActor _floodActor;
    private vtkLODActor _domainFloodActor;
    private vtkScalarBarActor _scalarBar;

    private vtkPointSet _dSet;

    private vtkMMRLookupTable _pLut;          // rainbow
    private vtkMMRLookupTable _pLutG;         // grayscale
    private vtkMMRLogLookupTable _pLutLog;    // rainbow of log10 of the variable
    private vtkMMRLogLookupTable _pLutGLog;   // grayscale of log10 of the variable
    private boolean _isCustomColorMap;

    private doubleVector _contourValues;
    private int _visibilityState;   // shown style, kept while hidden
    private boolean _visible;
    private boolean _isTransparent;
    private boolean _domainFloodOn;

    /**
     * Everything starts hidden with 10 contours over the unit range.
     */
    public Contour_Manager(Acr_Vtk_Interface avi, vtkMMRLookupTable pLut,
            vtkMMRLookupTable pLutG, vtkMMRLogLookupTable pLutLog, vtkMMRLogLookupTable pLutGLog) {

        _iface = avi;
        _pLut = pLut;
        _pLutG = pLutG;
        _pLutLog = pLutLog;
        _pLutGLog = pLutGLog;

        _contour = new vtkContourFilter();
        _contourMapper = new vtkPolyDataMapper();
        _floodMapper = new vtkDataSetMapper();
        _domainFloodMapper = new vtkDataSetMapper();
        _surfaceActor = new vtkLODActor();
        _wireActor = new vtkLODActor();
        _floodActor = new vtkLODActor();
        _domainFloodActor = new vtkLODActor();
        _scalarBar = new vtkScalarBarActor();

        _contourMapper.SetInput(_contour.GetOutput());
        _contourMapper.SetScalarVisibility(1);
        _floodMapper.SetScalarVisibility(1);
        // The domain flood is one plain colour behind the contours.
        _domainFloodMapper.SetScalarVisibility(0);

        _surfaceActor.SetMapper(_contourMapper);
        _surfaceActor.GetProperty().SetRepresentationToSurface();
        _wireActor.SetMapper(_contourMapper);
        _wireActor.GetProperty().SetRepresentationToWireframe();
        _floodActor.SetMapper(_floodMapper);
        _floodActor.GetProperty().SetRepresentationToSurface();
        _domainFloodActor.SetMapper(_domainFloodMapper);
        _domainFloodActor.GetProperty().SetRepresentationToSurface();
        _domainFloodActor.GetProperty().SetColor(0.8, 0.8, 0.8);
        _domainFloodActor.GetProperty().SetOpacity(0.3);

        vtkLODActor[] actors = {_surfaceActor, _wireActor, _floodActor, _domainFloodActor};
        for (int i = 0; i < actors.length; i++) {
            actors[i].SetNumberOfCloudPoints(32);
            // Shares the interface's user transform, so the contours move with the scene.
            actors[i].SetUserTransform(_iface.getUserTransform());
        }

        _scalarBar.SetNumberOfLabels(5);
        _scalarBar.SetVisibility(0);

        setLookupTable(_pLut);
        _isCustomColorMap = false;

        _contourValues = new doubleVector();
        makeEvenValues(10, 0.0, 1.0, false);

        _visibilityState = 1;
        _visible = false;
        _isTransparent = false;
        _domainFloodOn = false;
        showActors();
    }

    /**
     * After this call the manager must not be used.
     */
    void nullify() {
        _dSet = null;
        _contour = null;
        _contourMapper = null;
        _floodMapper = null;
        _domainFloodMapper = null;
        _surfaceActor = null;
        _wireActor = null;
        _floodActor = null;
        _domainFloodActor = null;
        _scalarBar = null;
        _pLut = null;
        _pLutG = null;
        _pLutLog = null;
        _pLutGLog = null;
        _iface = null;
    }

    public vtkActor getSurfaceActor() {
        return _surfaceActor;
    }

    public vtkActor getWireActor() {
        return _wireActor;
    }

    public vtkActor getFloodActor() {
        return _floodActor;
    }

    public vtkActor getDomainFloodActor() {
        return _domainFloodActor;
    }

    public vtkActor2D getScalarBar() {
        return _scalarBar;
    }

    // ---------------------------------------------------------------- display

    /** Sets each actor's visibility from the visible flag and the chosen style. */
    private void showActors() {
        _surfaceActor.SetVisibility(_visible && 1 == _visibilityState ? 1 : 0);
        _wireActor.SetVisibility(_visible && 2 == _visibilityState ? 1 : 0);
        _floodActor.SetVisibility(_visible && 3 == _visibilityState ? 1 : 0);
        _domainFloodActor.SetVisibility(_visible && _domainFloodOn ? 1 : 0);
    }

    public void makeVisible() {
        _visible = true;
        showActors();
    }

    public void makeInvisible() {
        _visible = false;
        showActors();
    }

    public void makeSurface() throws AcrException {
        _visibilityState = 1;
        makeVisible();
    }

    public void makeWireframe() throws AcrException {
        _visibilityState = 2;
        makeVisible();
    }

    public void makeFlood() throws AcrException {
        _visibilityState = 3;
        makeVisible();
    }

    /**
     * 0 while the contours are hidden, otherwise the shown style (1 surface, 2 wireframe, 3 flood).
     */
    public int getVisibilityState() {
        return _visible ? _visibilityState : 0;
    }

    public void makeScalarBarVisible(boolean show) {
        _scalarBar.SetVisibility(show ? 1 : 0);
    }

    public int getScalarBarVisibility() {
        return _scalarBar.GetVisibility();
    }

    public void setTransparent(boolean isTransparent) {
        _isTransparent = isTransparent;
        double opacity = isTransparent ? 0.2 : 1.0;
        _surfaceActor.GetProperty().SetOpacity(opacity);
        _wireActor.GetProperty().SetOpacity(opacity);
        _floodActor.GetProperty().SetOpacity(opacity);
    }

    public boolean isTransparent() {
        return _isTransparent;
    }

    public void setDomainFloodVisible(boolean b) {
        _domainFloodOn = b;
        showActors();
    }

    public boolean isDomainFloodOn() {
        return _domainFloodOn;
    }

    // ---------------------------------------------------------------- colour maps

    private void setLookupTable(vtkLookupTable lut) {
        _contourMapper.SetLookupTable(lut);
        _floodMapper.SetLookupTable(lut);
        _scalarBar.SetLookupTable(lut);
        _isCustomColorMap = false;
    }

    public void setRainbow() {
        setLookupTable(_pLut);
    }

    public void setGrayscale() {
        setLookupTable(_pLutG);
    }

    public void setLogRainbow() {
        setLookupTable(_pLutLog);
    }

    public void setLogGrayscale() {
        setLookupTable(_pLutGLog);
    }

    public void setCustomColorMap() {
        setLookupTable(_iface.getCustomColorMap());
        _isCustomColorMap = true;
    }

    public boolean isCustomColorMap() {
        return _isCustomColorMap;
    }

    // ---------------------------------------------------------------- values and range

    /**
     * nc values from min to max, both included; evenly spaced, or evenly spaced in log10 when
     * ilg is not 0 (then both bounds must be positive).
     */
    public void setContourValues(int nc, double min, double max, int ilg) throws AcrException {
        if (nc < 1)
            throw new AcrException("Number of contours must be at least 1.");
        if (0 != ilg && (min <= 0.0 || max <= 0.0))
            throw new AcrException("Logarithmic contours need positive minimum and maximum values.");
        makeEvenValues(nc, min, max, 0 != ilg);
        applyContourValues();
    }

    public void setContourValues(doubleVector levels) throws AcrException {
        if (null == levels || levels.size() < 1)
            throw new AcrException("No contour values given.");
        _contourValues = new doubleVector();
        for (int i = 0; i < levels.size(); i++)
            _contourValues.append(levels.get(i));
        applyContourValues();
    }

    private void makeEvenValues(int nc, double min, double max, boolean log) {
        _contourValues = new doubleVector();
        for (int i = 0; i < nc; i++) {
            double t = (nc > 1) ? (double) i / (nc - 1) : 0.5;
            if (log)
                _contourValues.append(Math.pow(10.0, Math.log10(min) + t * (Math.log10(max) - Math.log10(min))));
            else
                _contourValues.append(min + t * (max - min));
        }
    }

    private void applyContourValues() {
        int n = _contourValues.size();
        _contour.SetNumberOfContours(n);
        for (int i = 0; i < n; i++)
            _contour.SetValue(i, _contourValues.get(i));
        _contour.Modified();
    }

    /** A copy of the contour values. */
    public doubleVector getContourValues() {
        doubleVector copy = new doubleVector();
        for (int i = 0; i < _contourValues.size(); i++)
            copy.append(_contourValues.get(i));
        return copy;
    }

    public int getNumberOfContours() {
        return _contourValues.size();
    }

    public void setScalarRange(double min, double max) {
        _contourMapper.SetScalarRange(min, max);
        _floodMapper.SetScalarRange(min, max);
    }

    // ---------------------------------------------------------------- data

    /**
     * A new variable: its name titles the legend and the contours keep their number, spread over
     * the variable's range.
     */
    public void setVar(String name, double min, double max, vtkScalars scalars) throws AcrException {
        _scalarBar.SetTitle(name);
        int nc = Math.max(1, _contourValues.size());
        makeEvenValues(nc, min, max, false);
        applyContourValues();
        setScalarRange(min, max);
        if (null != _dSet)
            _dSet.Modified();
    }

    /**
     * The point set the contours and the flood are taken from (the whole grid or the slices). A
     * null point set only clears the reference.
     */
    public void setVtkPointSet(vtkPointSet vps) throws AcrException {
        _dSet = vps;
        if (null == vps)
            return;
        _contour.SetInput(vps);
        _floodMapper.SetInput(vps);
        _contour.Modified();
    }

    /** The whole grid, drawn by the domain flood. */
    public void setDomainVtkPointSet(vtkPointSet vps) throws AcrException {
        if (null == vps)
            return;
        _domainFloodMapper.SetInput(vps);
    }
}
