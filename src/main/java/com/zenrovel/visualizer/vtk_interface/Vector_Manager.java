package com.zenrovel.visualizer.vtk_interface;

import com.zenrovel.utils.AcrException;

import vtk.vtkActor;
import vtk.vtkAppendPolyData;
import vtk.vtkConeSource;
import vtk.vtkDataSetMapper;
import vtk.vtkGlyph3D;
import vtk.vtkLODActor;
import vtk.vtkLineSource;
import vtk.vtkMMRLogLookupTable;
import vtk.vtkMMRLookupTable;
import vtk.vtkPointSet;
import vtk.vtkTransform;
import vtk.vtkTransformPolyDataFilter;
import vtk.vtkVectors;

/**
 *  A vtk vector data set manager
 *
 */
public final class Vector_Manager {

    private vtkDataSetMapper _mapper;
    private vtkLODActor _surfaceActor; // The LODActor containing the vector glyph geometry and attribute properties
    private Acr_Vtk_Interface _iface;

    private vtkPointSet _dSet;

    private vtkMMRLookupTable _pLut;  // The color map used to show the vectors
    private vtkMMRLookupTable _pLutG; // The grayscale color map used to show the vectors
    private vtkMMRLogLookupTable _pLutLog;  // The color map used to show the vectors (log10 of variable is used)
    private vtkMMRLogLookupTable _pLutGLog; // The grayscale color map used to show the vectors (log10 of variable is used)

    private vtkAppendPolyData _glyph1;

    private vtkConeSource _cone;
    private vtkLineSource _cyl;
    private vtkTransform _coneF1;
    private vtkTransformPolyDataFilter _coneF2;

    private vtkGlyph3D _pH;

    private double _vecMAX;
    private double _scaleFactor;

    private boolean _isTransparent;

    /**
     * Builds one arrow glyph: a shaft line from the origin to x = 0.6, with a cone head moved to
     * the shaft tip. The actor starts hidden until makeVisible is called.
     */
    public Vector_Manager(Acr_Vtk_Interface avi, vtkMMRLookupTable pLut,
            vtkMMRLookupTable pLutG, vtkMMRLogLookupTable pLutLog, vtkMMRLogLookupTable pLutGLog) {

        _iface = avi;
        _scaleFactor = 0.5;
        _vecMAX = 1.;

        _mapper = new vtkDataSetMapper();
        _surfaceActor = new vtkLODActor();

        _pLut = pLut;	// Hook rainbow color map
        _pLutG = pLutG;	// Hook grayscale color map
        _pLutLog = pLutLog;	// Hook log rainbow color map
        _pLutGLog = pLutGLog;	// Hook log grayscale color map


        _pH = new vtkGlyph3D();

        _cone = new vtkConeSource();
        _cyl = new vtkLineSource();
        _coneF1 = new vtkTransform();
        _coneF2 = new vtkTransformPolyDataFilter();
        _glyph1 = new vtkAppendPolyData();

        // Prepare Cones (arrow heads)
        _cone.SetResolution(8);
        // Resolution 1 makes the shaft a single straight segment.
        _cyl.SetResolution(1);
        _cone.SetHeight(0.1f);
        _cyl.SetPoint1(0.0, 0.0, 0.0);
        _cone.SetRadius(0.05f);
        _cyl.SetPoint2(.6f, 0.0, 0.0);
        _cone.CappingOff();
        // Shifts the cone head to x = 0.6, the end of the shaft set by SetPoint2.
        _coneF1.Translate(.6f, 0.0, 0.0);
        _coneF2.SetInput(_cone.GetOutput());
        _coneF2.SetTransform(_coneF1);
        _glyph1.AddInput(_coneF2.GetOutput());
        _glyph1.AddInput(_cyl.GetOutput());
        // Updated here so the glyph filter has finished arrow geometry when the source is
        // attached.
        _glyph1.Update();


        // Put Cones (arrow heads) into Glyph
        _pH.SetSource(_glyph1.GetOutput());
        // Glyph length follows vector magnitude times the factor set in setScaleFactor.
        _pH.SetScaleModeToScaleByVector();
        _pH.SetColorModeToColorByScalar();
        _pH.ScalingOn();
        // With clamping off, glyph size follows the raw data, not the range given to
        // setScalarRange.
        _pH.ClampingOff();
        _pH.OrientOn();

        _mapper.SetLookupTable(_pLut);

        _surfaceActor.SetNumberOfCloudPoints(32);

        // Connect Objects
        _surfaceActor.SetMapper(_mapper);
        _surfaceActor.GetProperty().SetRepresentationToSurface();
        _surfaceActor.GetProperty().SetColor(0., 0., 0.);
        // Must match the opaque value restored by setTransparent(false).
        _surfaceActor.GetProperty().SetOpacity(0.7);
        // Shares the interface's user transform, so the vectors move with the rest of the scene.
        _surfaceActor.SetUserTransform(_iface.getUserTransform());

        _isTransparent = false;

        makeInvisible();
    }

    /**
     * After this call the manager must not be used, because the other methods dereference these
     * fields.
     */
    void nullify() {
        _glyph1.RemoveAllInputs();
        _dSet = null;
        _coneF2 = null;
        _coneF1 = null;
        _surfaceActor = null;
        _mapper = null;
        _pH = null;
        _glyph1 = null;
        _cone = null;
        _cyl = null;
        _pLut = null;
        _pLutG = null;
        _iface = null;
    }

    /**
     * Divides the head's size by the scene scale, so axis scaling does not stretch the arrow head.
     * Scale values must be nonzero. With vtkTransform's default pre-multiply order, the
     * translation is applied first. For example, xScale 2 moves the head by 1.2, then halving
     * brings it back to 0.6, the shaft tip.
     */
    void adjustHeadForScaling(double xScale, double yScale, double zScale) {
    	
        _coneF1.Identity();
        _coneF1.Scale(1.0/xScale, 1.0/yScale, 1.0/zScale);
        _coneF1.Translate(.6f * (float) (xScale), 0.0, 0.0);
        _coneF1.Modified();
        _glyph1.Modified();
        _glyph1.Update();
        _pH.Modified();
   		_mapper.Modified();
		_surfaceActor.Modified();
        // Repaints only when the vectors are shown, so hidden vectors cost no render.
        if (_surfaceActor.GetVisibility() > 0) {
            _surfaceActor.Update();
            _iface.repaint();
        }
    }

    // Set scaling
    public void setScaleModeToScaleByVector() {
        _pH.SetScaleModeToScaleByVector();
        update0();
    }
    public void setScaleModeToScaleByScalar() {
        _pH.SetScaleModeToScaleByScalar();
        update0();
    }
    public void setScaleModeOff() {
        _pH.SetScaleModeToDataScalingOff();
        update0();
    }

    // Set color mode
    public void setColorModeToColorByScalar() {
        // Scalar visibility is switched back on, so glyph colours reach the mapper after
        // foreground mode.
        _mapper.SetScalarVisibility(1);
        _pH.SetColorModeToColorByScalar();
        update0();
    }

    /**
     *  Color data using the magnitudes of the vectors.
     */
    public void setColorModeToColorByVector() {
        _mapper.SetScalarVisibility(1);
        _pH.SetColorModeToColorByVector();
        update0();
    }

    /**
     *  Don't color the data at all.  Only show vectors using the Foreground color.
     */
    public void setColorModeToForegroundColor() {
        // With scalars hidden, the mapper uses the actor colour, which the constructor sets to
        // black.
        _mapper.SetScalarVisibility(0);
        update0();
    }

    /**
     *  Set the data min and max for color mapping
     *
     *  @param f is the minimum value to be displayed
     *  @param f1 is the maximum value to be displayed
     */
    public void setScalarRange(float f, float f1) {

        // Reversed arguments are accepted: (5, 1) gives the range 1 to 5.
        float min = Math.min(f, f1);
        float max = Math.max(f, f1);
        _mapper.SetScalarRange(min, max);
        _pH.SetRange(min, max);
    }

    public double getScaleFactor() {
        return _scaleFactor;
    }

    public double getVectorMax() {
        return _vecMAX;
    }

    void setScaleFactor(double d) {
        _scaleFactor = d;
        // Normalises by the largest norm, so the longest vector gets a glyph scale equal to the
        // scale factor. For example, scale 0.5 and max norm 10 give 0.05, so a norm of 10 scales
        // the glyph to 0.5. _vecMAX is never zero here, because it starts at 1 and setVars
        // replaces tiny values with 1.
        _pH.SetScaleFactor((float) (_scaleFactor / _vecMAX));
        update0();
    }

    public void setArrowHeadDimension(double width, double height) {
        _cone.SetHeight(height);
        _cone.SetRadius(width);

        System.out.println("vectorManager: Setting ArrowHead Size for Vectors: width = " + width + ", height = " + height);
        update0();
    }

    /**
     * Does nothing until a point set with a vectors array has been given.
     */
    public void update0() {
        if (null == _dSet || null == _dSet.GetPointData() || null == _dSet.GetPointData().GetVectors()) {
            return;
        }
        _pH.Modified();
        update();
    }

    public void setModified() {
        _pH.Modified();
    }

    public void setRainbow() {
        _mapper.SetLookupTable(_pLut);
    }

    public void setGrayscale() {
        _mapper.SetLookupTable(_pLutG);
    }

    public void setLogRainbow() {
        _mapper.SetLookupTable(_pLutLog);
    }

    public void setLogGrayscale() {
        _mapper.SetLookupTable(_pLutGLog);
    }

    public void setCustomColorMap() {
        vtkMMRLookupTable customLUT = _iface.getCustomColorMap();
        _mapper.SetLookupTable(customLUT);
    }

    public void makeVisible() {
        _surfaceActor.SetVisibility(1);
    }

    public void makeInvisible() {
        _surfaceActor.SetVisibility(0);
    }

    public vtkActor getSurfaceActor() {
        return _surfaceActor;
    }

    public void setVtkPointSet(vtkPointSet vps) throws AcrException {

        _dSet = vps;
        // A null point set only clears the stored reference; the glyph filter keeps its previous
        // input.
        if (null == _dSet) {
            return;
        }
        _mapper.SetScalarVisibility(1);
        _pH.SetInput(vps);
        update();
    }

    /**
     * Returns 0 when no point set is loaded; otherwise returns the norm used for normalising.
     */
    public double setVars(vtkVectors vNorms) throws AcrException {

        if (null == _dSet) {
            return 0.;
        }
        _vecMAX = vNorms.GetMaxNorm();
        // Keeps the divisor in setScaleFactor away from zero when all vectors vanish.
        if (_vecMAX <= 1.e-50) {
            _vecMAX = 1.0;
        }
        setScaleFactor(_scaleFactor);
        update();

        return _vecMAX;
    }

    public void update() {
        if (null == _dSet || null == _dSet.GetPointData() || null == _dSet.GetPointData().GetVectors()) {
            return;
        }

        _pH.Modified();
        _dSet.Modified();
   		_mapper.Modified();
        _surfaceActor.Modified();

        // Mapper Input to outputFromFilter
        _mapper.SetInput(_pH.GetOutput());
        _surfaceActor.SetMapper(_mapper);

    }

    /**
     * Forces the pipeline to run now instead of at the next render.
     */
    void update1() {
        _pH.Update();
    	_surfaceActor.Update();
    }

    /**
     * Sets the transparency of the VTK object. Values of True or False
     * are passed.
     */
    public void setTransparent(boolean isTransparent) {
        _isTransparent = isTransparent;
        if (isTransparent) {
            _surfaceActor.GetProperty().SetOpacity(0.2);
        } else {
            _surfaceActor.GetProperty().SetOpacity(0.7);
        }
    }

    public boolean isTransparent() {
        return _isTransparent;
    }

}
