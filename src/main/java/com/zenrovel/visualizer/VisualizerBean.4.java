package com.zenrovel.visualizer;

import com.zenrovel.dataset.AddRegionInterface;
import com.zenrovel.dataset.Variable;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.gui.CameraPanel;
import com.zenrovel.visualizer.gui.StreamLinesPanel;

import java.awt.Color;
import java.beans.PropertyChangeSupport;

/**
 * Implementation of the visualizer JavaBean.
 *
 * This class fires a property change event when a user action or
 * processing of a user action changes the visualizer.
 */
public final class VisualizerBean implements AddRegionInterface
{
	/**
	 * Must be set before updateCameraProperties is called; that method calls it without a null
	 * check.
	 */
	private CameraPanel _cameraPanel;
	/**
	 * May be null. Vector updates check it before refreshing the streamline properties.
	 */
	private StreamLinesPanel _streamlinesPanel;
	
	// The graphics engine to use
	private GraphicsInterfaceBase _graphics_interface;


      
    /**
     * Carries every event this bean fires. Property names such as CONTOURS_VISIBLE and
     * SLICES_INVISIBLE are the contract with listeners, so renaming one breaks every listener
     * registered for it.
     */
    private PropertyChangeSupport _propertySupport;
          
	/** Passes the camera settings on to the camera panel.
	 * @param position The current position of the camera.
	 * @param focalPoint The location of the focal point.
	 * @param viewUp The up vector.
	 * @param clippingRange The clipping range (near, far).
	 * @param rotation The center of rotation.
	 * @param translation The translation (x, y, z).
	 * @param scale The scale (x, y, z).
	 * @param offset The offset.
	 * @param zoom The current zoom setting.
	 */
	public void updateCameraProperties(double[] position, double[] focalPoint, double[] viewUp, double[] clippingRange, double[] rotation,
			                           double[] translation, double[] scale, double[] offset,
			                           double zoom, double nearClip, boolean perspective, double farClip)
	{
		// The last three arguments run nearClip, perspective, farClip, with the flag between the
		// two clip values. They are passed on in the same order, so this signature and the camera
		// panel's must change together. _cameraPanel must already be set.
		_cameraPanel.updateCameraProperties(position, focalPoint, viewUp, clippingRange, rotation, translation,
				                            scale, offset, zoom, nearClip, perspective, farClip);
	}

	/** Set the slice visibility.
	 * @param flag True for visible, false for invisible.
	 * @throws AcrException
	 */
	public synchronized void showSlices(boolean flag) throws AcrException
	{
		int totalNumberOfSlices 	= _graphics_interface.getTotalNumberOfSlices();
		// With no slices there is nothing to show or hide, so the method returns before touching
		// the engine, repainting or firing any event.
		if (totalNumberOfSlices < 1)
			return; // do nothing
		getSlicesVisibility();
		_graphics_interface.showSlices(flag);
		repaint();
		// The old and new values are fixed constants, not read from the engine, so an event fires
		// on every call, even when visibility did not change. Visible and invisible use different
		// property names, so a listener must watch both names to follow the state.
		if (flag)
			_propertySupport.firePropertyChange("SLICES_VISIBLE", false, true);
		else
			_propertySupport.firePropertyChange("SLICES_INVISIBLE", true, false);
	}

	/** Set the contours transparency.
	 * @param flag True to set transparent, false to set opaque.
	 */
	public synchronized void setContoursTransparent(boolean flag)
	{
		// Any failure is caught and printed; the caller cannot tell that transparency was not
		// applied. No property change event is fired for transparency.
		try
		{
			_graphics_interface.setContoursTransparent(flag);
			repaint();
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
	}

	/**
	 * Set the contour legend visibility.
	 * @param flag True for visible, false for invisible.
	 */
	public synchronized void showContourLegend(boolean flag)
	{
		try
		{
		    // Both arguments are Booleans, so when the requested visibility equals the current
		    // one, PropertyChangeSupport sees equal non-null values and fires no event. A change
		    // from false to true fires CONTOUR_LEGEND_VISIBLE with old false, new true.
		    boolean oldSetting = _graphics_interface.getScalarBarVisibility();
		    _graphics_interface.showScalarBar(flag);
			repaint();
			// The property name depends on the new setting, while the values still carry the real
			// old and new states.
			if (flag)
				_propertySupport.firePropertyChange("CONTOUR_LEGEND_VISIBLE", oldSetting, flag);
			else
				_propertySupport.firePropertyChange("CONTOUR_LEGEND_INVISIBLE", oldSetting, flag);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Use surface for contours.
	 * @throws AcrException
	 */
	public synchronized void showContoursSurface() throws AcrException
	{
		_graphics_interface.showContoursSurface();
		repaint();
		// Two events fire: first the drawing style, then CONTOURS_VISIBLE, because choosing a
		// style also makes the contours visible. Their values are always false then true, so both
		// are always delivered. The wireframe and flood variants follow the same order.
		_propertySupport.firePropertyChange("CONTOURS_SURFACE", false, true);
	    _propertySupport.firePropertyChange("CONTOURS_VISIBLE", false, true);
	}
	/**
	 * Use wireframe for contours.
	 * @throws AcrException
	 */
	public synchronized void showContoursWireframe() throws AcrException
	{
		_graphics_interface.showContoursWireframe();
		repaint();
		_propertySupport.firePropertyChange("CONTOURS_WIREFRAME", false, true);
		_propertySupport.firePropertyChange("CONTOURS_VISIBLE", false, true);
	}
	/**
	 * Use flood for contours.
	 * @throws AcrException
	 */
	public synchronized void showContoursFlood() throws AcrException
	{
		_graphics_interface.showContoursFlood();
		repaint();
		_propertySupport.firePropertyChange("CONTOURS_FLOOD", false, true);
		_propertySupport.firePropertyChange("CONTOURS_VISIBLE", false, true);
	}


    /**
     * Sets the visibility of the domain's flood contour surface, if there is
     * one.
     * @param flag true for visible, false for invisible.
     * @throws AcrException
     */
      public synchronized void setDomainFloodVisible(boolean flag) throws AcrException {
          _graphics_interface.setDomainFloodVisible(flag);
      }

    /**
     * Is domain flood visible?
     * @return true if it is, false if not.
     * @throws AcrException
     */
      public synchronized boolean isDomainFloodVisible() throws AcrException {
          return _graphics_interface.isDomainFloodOn();
      }


    /**
     * Turn contours visibility on or off.
     *
     * @param flag The new contours visibility setting.
     */
	public synchronized void showContours(boolean flag) throws AcrException
	{
	    getContoursVisibility();
		_graphics_interface.showContours(flag);
		// Unlike showSlices and showVectors, no repaint is requested here.
		if (flag)
		{
			_propertySupport.firePropertyChange("CONTOURS_VISIBLE", false, true);
		}
		else
		{
			_propertySupport.firePropertyChange("CONTOURS_INVISIBLE", true, false);
		}
	}
	/**
	 * Set the variable for contours, and calls the updateCursorInfo() method.
	 * @param varname Name of the variable.
	 * @throws AcrException
	 */
	public synchronized void setContourVariable(String varname) throws AcrException
	{
		_graphics_interface.setContourVariable(getDataSet(), varname);
		// The cursor readout must be refreshed after the variable changes so it reports the new
		// variable's values.
		_graphics_interface.updateCursorInfo();
		// The old value is null, so the event fires on every call, even when the same name is set
		// again.
		_propertySupport.firePropertyChange("CONTOURS_VARIABLE", null, varname);
	}
	/**
	 * Sets the variable for contours, and calls the updateCursorInfo() method.
	 * @param v Variable whose name is to be set.
	 * @throws AcrException
	 */
	public synchronized void setContourVariable(Variable v) throws AcrException
	{
		_graphics_interface.setContourVariable(v);
		_graphics_interface.updateCursorInfo();
		// The name is read from v only after the engine call, so a failing engine call fires no
		// event.
		_propertySupport.firePropertyChange("CONTOURS_VARIABLE", null, v.getName());
	}

	/**
	 * Set the color map for contours to grayscale.
	 */
	public synchronized void setContoursGrayscale()
	{
		try
		{
			_graphics_interface.setContoursGrayscale();
			repaint();
			// Old and new are both null, and PropertyChangeSupport only suppresses an event when
			// the values are equal and non-null, so this event fires on every successful call. If
			// the engine call throws, the repaint and the event are both skipped.
			_propertySupport.firePropertyChange("CONTOURS_GRAYSCALE", null, null);
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
	}

	/**
	 * Set the custom colormap for contours.
	 * @param cvals Colormap interpolation values.
	 * @param isLog flag for linear(false) or log(true) interpolation.
	 * @param isRainbow the values are rainbow colors(true) or grayscale(false).
	 * @throws AcrException
	 */
	public synchronized void setCustomColorMap(doubleVector cvals,
	                                           boolean isLog, boolean isRainbow)
										throws AcrException
	{
		// Every exception, including AcrException, is caught and printed here, so a caller never
		// receives one despite the throws clause. On failure, no repaint or event follows.
		try {
			_graphics_interface.setCustomColorMap(cvals, isLog, isRainbow);
			repaint();
			_propertySupport.firePropertyChange("CUSTOM_COLORMAP", null, null);
		}
		catch(Exception e) {	e.printStackTrace(); }
	}

	/**
	 * Set the colormap to reverse rainbow.
	 * @param flag True for reverse rainbow, false for rainbow.
	 * @throws AcrException
	 */
	public synchronized void setColorMapToReverseRainbow(boolean flag) throws AcrException
	{
		try {
			// No property change event is fired for reversing the colour map, so listeners that
			// track the CONTOURS_* colour maps are not told of it.
			_graphics_interface.setColorMapToReverseRainbow(flag);
			repaint();
		}
		catch(Exception e) { e.printStackTrace();    }
	}

	/**
	 * Set the colormap to reverse grayscale.
	 * @param flag True for reverse grayscale, false for grayscale.
	 * @throws AcrException
	 */
	public synchronized void setColorMapToReverseGrayscale(boolean flag) throws AcrException
	{
		try {
			_graphics_interface.setColorMapToReverseGrayscale(flag);
			repaint();
		}
		catch(Exception e) { e.printStackTrace();    }
	}

	/**
	 * Set the colormap for contours to rainbow.
	 */
	public synchronized void setContoursRainbow()
	{
		try
		{
			_graphics_interface.setContoursRainbow();
			repaint();
			_propertySupport.firePropertyChange("CONTOURS_RAINBOW", null, null);
		}
		catch(Exception e) { e.printStackTrace();    }
	}

	/**
	 * Set the colormap for contours to logarithmic rainbow.
	 */
	public synchronized void setContoursLogRainbow()
	{
		try
		{
			_graphics_interface.setContoursLogRainbow();
			repaint();
			_propertySupport.firePropertyChange("CONTOURS_LOG_RAINBOW", null, null);
		}
		catch(Exception e) { e.printStackTrace();    }
	}

	/**
	 * Set the colormap for contours to logarithmic grayscale.
	 */
	public synchronized void setContoursLogGrayscale()
	{
		try
		{
			_graphics_interface.setContoursLogGrayscale();
			repaint();
			_propertySupport.firePropertyChange("CONTOURS_LOG_GRAYSCALE", null, null);
		}
		catch(Exception e) { e.printStackTrace();    }
	}

	/**
	 * Set the colormap for contours to a custom colormap.
	 */
	public synchronized void setContoursCustomColorMap()
	{
		try
		{
			_graphics_interface.setContoursCustomColorMap();
			repaint();
			_propertySupport.firePropertyChange("CONTOURS_CUSTOM_COLORMAP", null, null);
		}
		catch(Exception e) { e.printStackTrace();    }
	}

	/**
	 * Get the contours values.
	 * @return The contours values as a vector.
	 * @throws AcrException
	 */
	public synchronized doubleVector getContourValues() throws AcrException
	{
		return _graphics_interface.getContourValues();
	}

	/**
	 * Gets the number of contour values/intervals set.
	 * @return number of contours
	 * @throws AcrException
	 */
  	public synchronized int getNumberOfContours() throws AcrException
  	{
      	    return _graphics_interface.getNumberOfContours();
      	}

	/**
	 * Sets the contours equally spaced.
	 * @param numberOfContours
	 * @param min Contour minimum value.
	 * @param max Contour maximum value.
	 * @param doLog Use a log scale or linear scale.
	 * @throws AcrException
	 */
	public synchronized void setContourValues(int numberOfContours,
											double min, double max, int doLog)
						throws AcrException
	{
		// Precondition: the graphics interface must exist. Without it the caller gets an
		// AcrException with a message instead of a NullPointerException, and no repaint or event
		// happens.
		if (_graphics_interface == null)
			throw new AcrException("vBean: setContourValues: graphics_interface not initialized.");
		_graphics_interface.setContourValues(numberOfContours,min,max,doLog);
		repaint();
		_propertySupport.firePropertyChange("CONTOURS_VALUES", null, null);
	}

	/**
	 * Sets the contour values.
	 * @param cvals
	 * @throws AcrException
	 */
	public synchronized void setContourValues(doubleVector cvals)
							throws AcrException
	{
		if (_graphics_interface == null)
			throw new AcrException("vBean: setContourValues: graphics_interface not initialized.");
		_graphics_interface.setContourValues(cvals);
		// The repaint comes before the event, so listeners reading the picture see the new contour
		// values.
		repaint();
		_propertySupport.firePropertyChange("CONTOURS_VALUES", null, null);
	}

	/**
	 * Gets the minimum of the scalar range as seen by the scalar legend.
	 * @return Minimum scalar value.
	 * @throws AcrException
	 */
	public synchronized double getScalarRangeMin() throws AcrException
	{
		return _graphics_interface.getScalarRangeMin();
	}
	/**
	 * Gets maximum scalar value.
	 * @return Maximum value of a scalar field.
	 * @throws AcrException
	 */
	public synchronized double getScalarRangeMax() throws AcrException
	{
		return _graphics_interface.getScalarRangeMax();
	}
	/**
	 * Gets minimum and maximum scalar values in the scalar legend.
	 * @return Array containing the min/max values.
	 * @throws AcrException
	 */
	public synchronized double[] getScalarRangeLocalMinMax() throws AcrException
	{
		return _graphics_interface.getScalarRangeLocalMinMax();
	}
	/**
	 * Get the minimum value for the current scalar variable in the entire
	 * domain. This is not necessarily the same as the scalar minimum in the
	 * scalar legend.
	 * @return Minimum value for the current scalar variable in the entire domain.
	 * @throws AcrException
	 */
	public synchronized double getGlobalScalarRangeMin() throws AcrException
	{
		return _graphics_interface.getGlobalScalarRangeMin();
	}
	/**
	 * Get the maximum value for the current scalar variable in the entire
	 * domain. This is not necessarily the same as the scalar maximum in the
	 * scalar legend.
	 * @return Maximum value for the current scalar in the entire domain.
	 * @throws AcrException
	 */
	public synchronized double getGlobalScalarRangeMax() throws AcrException
	{
		return _graphics_interface.getGlobalScalarRangeMax();
	}
	/**
	 * Set the scalar range
	 * @param fmin
	 * @param fmax
	 */
	public synchronized void setScalarRange(double fmin, double fmax) 
	{
	    try 
	    {
            // Only the range used for the colour legend changes. The global minimum and maximum
            // for the variable are reported separately by getGlobalScalarRangeMin and
            // getGlobalScalarRangeMax.
            _graphics_interface.setScalarRange(fmin, fmax);
            repaint();
            // Null old and new values make this event fire on every successful call, even if the
            // range is unchanged.
            _propertySupport.firePropertyChange("SCALAR_RANGE", null, null);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}

	/**
	 * This method is not synchronized, unlike most methods here, so it does not wait for the
	 * bean's lock held by a concurrent update. Engine errors propagate as AcrException.
	 */
	public boolean isScalarColourMapMaximized() throws AcrException {
	    return  _graphics_interface.isColourMapMaximized();

	}

	/**
	 * Not synchronized either. Failures are caught and printed, and no property change event is
	 * fired for this setting.
	 */
	public void setScalarColourMapMaximized(boolean isMaximized) {
	    try {
            _graphics_interface.setColourMapMaximized(isMaximized);
            repaint();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

	}

	////////////////////////////////////////////////////////////////////////
	//                                                                    //
	// B E G I N     V E C T O R     M E T H O D     I N T E R F A C E    //
	//                                                                    //
	////////////////////////////////////////////////////////////////////////

	/**
	 * Get the max vector length.
	 * @throws AcrException
	 */
	public synchronized double getVectorMax() throws AcrException
	{
		if (_graphics_interface == null)
		{
			throw new AcrException("vBean: getVectorMax: graphics_interface not initialized.");
		}
		return _graphics_interface.getVectorMax();
	}

	/**	Set the vector visibility.
	 *  @param flag True for visible, false for invisible.
	 *  @throws AcrException
	 */
	public synchronized void showVectors(boolean flag)
								throws AcrException
	{
		getVectorsVisibility();
		_graphics_interface.showVectors(flag);
		repaint();
		if (flag)
			_propertySupport.firePropertyChange("VECTORS_VISIBLE", false, true);
		else
			_propertySupport.firePropertyChange("VECTORS_INVISIBLE", true, false);
	}


	/**
	 * Set the vector variables.
	 * @param x_comp X component of the vector field.
	 * @param y_comp Y component of the vector field.
	 * @param z_comp Z component of the vector field.
	 * @throws AcrException
	 */
	public synchronized void setVectorVariables(String x_comp, String y_comp,
											String z_comp)
									throws AcrException
	{
		// Same precondition as setContourValues: without a graphics interface the caller gets an
		// AcrException and nothing is repainted.
		if (_graphics_interface == null)
		{
			throw new AcrException("vBean: setVectorVariables: graphics_interface not initialized.");
		}
		_graphics_interface.setVectors(getDataSet(), x_comp, y_comp, z_comp);
		repaint();

		// Streamlines follow the vector field, so their panel is refreshed only after the new
		// vectors are in place. The panel is optional; when none is attached, the refresh is
		// skipped. No property change event is fired for new vector variables.
		if(null != this._streamlinesPanel )
		{
		    _streamlinesPanel.refreshStreamlineProperties();
		}


	}
   	/**
   	 *  Set the vector variables.
	 * @param x_comp X component of the vector field.
	 * @param y_comp Y component of the vector field.
	 * @param z_comp Z component of the vector field.
	 * @throws AcrException
     */
	public synchronized void setVectorVariables(Variable x_comp, Variable y_comp,
											Variable z_comp)
									throws AcrException
	{
	    if (_graphics_interface == null)
	    {
			throw new AcrException(
            "vBean: setVectorVariables: graphics_interface not initialized.");
	    }
	  	
		// The Variable overload passes getDim() to the engine, while the String overload passes
		// getDataSet() so the engine can look the names up. Keep each overload paired with the
		// lookup it uses.
		_graphics_interface.setVectors(getDim(), x_comp, y_comp, z_comp);
		repaint();
	
		if(null != this._streamlinesPanel )
        {
            _streamlinesPanel.refreshStreamlineProperties();
        }
	}

	/**
	 * Set the scale factor for vectors.
	 * @param value Scale factor for vectors.
	 */
	public synchronized void setVectorScaleFactor(double value)
	{
		try
		{
			// A missing graphics interface makes this a silent no-op rather than an error, unlike
			// the getters in this section, which throw AcrException.
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorScaleFactor(value);
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}
	/**
	 * Set the vector arrowhead size.
	 * @param w Width of the arrowhead.
	 * @param h Height of the arrowhead.
	 */
	public synchronized void setVectorArrowHeadSize(double w, double h)
	{
		try
		{
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorArrowHeadSize(w,h);
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}
	/**
	 * Get the scale factor for vectors.
	 * @return Scale factor for vectors.
	 * @throws AcrException
	 */
	public synchronized double getVectorScaleFactor() throws AcrException
	{
		// Vector getters throw rather than return a default when the graphics interface is
		// missing, so callers cannot mistake an absent engine for a zero value.
		if (_graphics_interface == null)
		{
			throw new AcrException("vBean: getVectorScaleFactor: graphics_interface not initialized.");
		}
		return _graphics_interface.getVectorScaleFactor();
	}

	/**
	 * Set the colors for vectors to grayscale.
	 */
	public synchronized void setVectorGrayscale()
	{
		try
		{
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorGrayscale();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}
	/**
	 * Set the colors for vectors to rainbow.
	 */
	public synchronized void setVectorRainbow()
	{
		try
		{
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorRainbow();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Set the colors for vectors to log grayscale.
	 */
	public synchronized void setVectorLogGrayscale()
	{
		try
		{
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorLogGrayscale();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}
	/**
	 * Set the colors for vectors to log rainbow.
	 */
	public synchronized void setVectorLogRainbow()
	{
		try
		{
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorLogRainbow();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}
	/**
	 * Set the colors for vectors to custom colormap.
	 */
	public synchronized void setVectorCustomColorMap()
	{
		try
		{
			if (_graphics_interface == null)
			{
				return;
			}
			_graphics_interface.setVectorCustomColorMap();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Colour the vectors according to the value of the scalar variable
	 * at that point.
	 */
	public synchronized void setVectorToColorByScalar() {
		try {
		    if (_graphics_interface == null) {
		        return;
			}

		    // Colour mode and scale mode are set by separate calls, so changing one leaves the
		    // other as it was.
		    _graphics_interface.setVectorColorModeToColorByScalar();
		    repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Colour the vectors according to the value of the vector parameter at
	 * that point.
	 */
	public synchronized void setVectorToColorByVectorMagnitude() {
		try {
		    if (_graphics_interface == null) {
		        return;
			}

		    _graphics_interface.setVectorColorModeToColorByVector();
		    repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Colour the vectors using the foreground color.
	 */
	public synchronized void setVectorColorToForegroundColor() {
		try {
		    if (_graphics_interface == null) {
		        return;
			}

		    _graphics_interface.setVectorColorToForegroundColor();
		    repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Scale the vectors according to the value of the vector parameter at
	 * that point.
	 */
	public synchronized void setVectorScaleModeToScaleByVector() {
		try {
		    if (_graphics_interface == null) {
		        return;
			}

		    _graphics_interface.setVectorScaleModeToScaleByVector();
		    repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Scale the vectors according to the value of the scalar variable at that
	 * point.
	 */
	public synchronized void setVectorScaleModeToScaleByScalar() {
		try {
		    if (_graphics_interface == null) {
		        return;
			}

		    _graphics_interface.setVectorScaleModeToScaleByScalar();
		    repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Do not scale the vectors.
	 */
	public synchronized void setVectorScaleModeOff() {
		try {
		    if (_graphics_interface == null) {
		        return;
			}

		    _graphics_interface.setVectorScaleModeOff();
		    repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Set the vector transparency.
	 * @param flag True for transparent vectors, false for opaque vectors.
	 */
	public synchronized void setVectorsTransparent(boolean flag)
	{
		try {
			// There is no null check on the graphics interface here. Without one, the
			// NullPointerException is caught below and printed, so the call quietly does nothing.
			_graphics_interface.setVectorsTransparent(flag);
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	////////////////////////////////////////////////////////////////////////
	//                                                                    //
	//        B E G I N     S T R E A M L I N E   M E T H O D S           //
	//                                                                    //
	////////////////////////////////////////////////////////////////////////

	/**
	 * Default streamline initialization.
	 */
	public synchronized void streamlinesDefaultInit() {
		try {
		    // Failures are printed and swallowed. No repaint follows, so the new defaults appear
		    // on the next redraw.
		    _graphics_interface.streamlinesDefaultInit();
		}
		catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Show or hide the streamlines.
	 * @param flag Show (true) or Hide(false).
	 * @throws AcrException
	 */
	public synchronized void showStreamlines(boolean flag)
								throws AcrException
	{
		getStreamlinesVisibility();
		// The engine state changes before the repaint, and the event fires last, so listeners see
		// the updated picture state.
		_graphics_interface.showStreamlines(flag);
		repaint();
		if (flag)
			_propertySupport.firePropertyChange("STREAMLINES_VISIBLE", false, true);
		else
			_propertySupport.firePropertyChange("STREAMLINES_INVISIBLE", true, false);
	}

	/**
	 * Add a point for a streamline.
	 * @param x X coordinate.
	 * @param y Y coordinate.
	 * @param z Z coordinate.
	 * @throws AcrException
	 */
	public synchronized void addStreamlinePoint(double x, double y, double z)
								throws AcrException
	{
	    // Unlike the streamline setters, errors here propagate to the caller as AcrException, and
	    // nothing is repainted on failure.
	    _graphics_interface.addStreamlinePoint(x, y, z);
	    repaint();
	}

	/**
	 * Enable a point for a streamline.
	 * @param ind The index of the point to enable.
	 * @throws AcrException
	 */
	public synchronized void enableStreamlinePoint(int ind)
								throws AcrException
	{
	    // The index is passed straight to the engine; this method does no range check of its own.
	    _graphics_interface.enableStreamlinePoint(ind);
	    repaint();
	}

	/**
	 * Disable a point for a streamline.
	 * @param ind The index of the point to disable.
	 * @throws AcrException
	 */
	public synchronized void disableStreamlinePoint(int ind)
								throws AcrException
	{
	    _graphics_interface.disableStreamlinePoint(ind);
	   	repaint();
	}

	/**
	 * Set the streamline tranparency.
	 * @param trans Transparent (true) or opaque (false).
	 */
	public synchronized void setStreamlineTransparent(boolean trans) {
		try {
		    _graphics_interface.setStreamlineTransparent(trans);
			repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Streamline transparent?
	 * @return True (streamlines are transparent) or false (streamlines
	 * are not transparent, i.e., opaque).
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineTransparent() throws AcrException
	{
		return _graphics_interface.isStreamlineTransparent();
	}

	/**
	 * Get the maximum propagation time for streamlines.
	 * @return Maximum propagation time for streamlines.
	 * @throws AcrException
	 */
	public synchronized double getStreamlineMaximumPropagationTime() throws AcrException
	{
		return _graphics_interface.getStreamlineMaximumPropagationTime();
	}

	/** Set the maximum propagation time.
	 * @param time Maximum propagation time for streamlines.
	 */
	public synchronized void setStreamlineMaximumPropagationTime(double time) {
		try {
			// Streamline setters assume the graphics interface exists. A missing one gives a
			// NullPointerException that is caught and printed, so the setting is silently lost.
			_graphics_interface.setStreamlineMaximumPropagationTime(time);
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Use both directions for streamline integration?
	 * @return True if using both directions.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineIntegrationDirectionBoth() throws AcrException
	{
		return _graphics_interface.isStreamlineIntegrationDirectionBoth();
	}

	/**
	 * Use forward direction for streamline integration?
	 * @return True if using forward direction.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineIntegrationDirectionForward() throws AcrException
	{
		return _graphics_interface.isStreamlineIntegrationDirectionForward();
	}

	/**
	 * Use backward direction for streamline integration?
	 * @return True if using backward direction.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineIntegrationDirectionBackward() throws AcrException
	{
		return _graphics_interface.isStreamlineIntegrationDirectionBackward();
	}

	/**
	 * Get the direction for streamlines.
	 * @return The direction for streamlines.
	 * @throws AcrException
	 */
	public synchronized int getStreamlineIntegrationDirection() throws AcrException
	{
		return _graphics_interface.getStreamlineIntegrationDirection();
	}

	/**
	 * Set the direction for streamline integration to be both.
	 */
	public synchronized void setStreamlineIntegrationDirectionBoth() {
		try {
		    _graphics_interface.setStreamlineIntegrationDirectionBoth();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Set the direction for streamline integration to be forward.
	 */
	public synchronized void setStreamlineIntegrationDirectionForward() {
		try {
		    _graphics_interface.setStreamlineIntegrationDirectionForward();
			repaint();
		}
		catch(Exception e) { e.printStackTrace();	}
	}

	/**
	 * Set the direction for streamline integration to be backward.
	 */
	public synchronized void setStreamlineIntegrationDirectionBackward() {
		try {
		    _graphics_interface.setStreamlineIntegrationDirectionBackward();
			repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Set the terminal speed for streamlines.
	 * @param speed Terminal speed for streamlines.
	 */
	public synchronized void setStreamlineTerminalSpeed(double speed) {
		try {
		    _graphics_interface.setStreamlineTerminalSpeed(speed);
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Get the terminal speed for streamlines.
	 * @return Terminal speed for streamlines.
	 * @throws AcrException
	 */
	public synchronized double getStreamlineTerminalSpeed() throws AcrException
	{
		return _graphics_interface.getStreamlineTerminalSpeed();
	}

	/**
	 * Set the step length for streamlines.
	 * @param len Step length for streamlines.
	 */
	public synchronized void setStreamlineStepLength(double len) {
		try {
		    _graphics_interface.setStreamlineStepLength(len);
			repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Get the step length for streamlines.
	 * @return Step length for streamlines.
	 * @throws AcrException
	 */
	public synchronized double getStreamlineStepLength() throws AcrException
	{
		return _graphics_interface.getStreamlineStepLength();
	}

	/**
	 * Set the integration step length for streamlines.
	 * @param len Integration step length for streamlines.
	 */
	public synchronized void setStreamlineIntegrationStepLength(double len) {
		try {
		    _graphics_interface.setStreamlineIntegrationStepLength(len);
			repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Get the integration step length for streamlines.
	 * @return Integration step length for streamlines.
	 * @throws AcrException
	 */
	public synchronized double getStreamlineIntegrationStepLength()
								throws AcrException
	{
		return _graphics_interface.getStreamlineIntegrationStepLength();
	}

	/**
	 * Set the color for streamlines as constant.
	 */
	public synchronized void setStreamlineColorConstant() {
		try {
		    _graphics_interface.setStreamlineColorConstant();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Set the color for streamlines to a Java Color.
	 * @param col Java Color object.
	 */
	public synchronized void setStreamlineColorConstant(Color col) {
		try {
		    // Three overloads set a constant streamline colour: the engine default, a
		    // java.awt.Color, or separate red, green and blue floats. Each one repaints only if
		    // the engine call succeeds.
		    _graphics_interface.setStreamlineColorConstant(col);
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Set the color for streamlines as three floats.
	 * @param r Red.
	 * @param g Green.
	 * @param b Blue.
	 */
	public synchronized void setStreamlineColorConstant(float r, float g,
	                                                    float b) {
		try {
		    _graphics_interface.setStreamlineColorConstant(r, g, b);
			repaint();
		}
		catch(Exception e) { e.printStackTrace();	}
	}

	/**
	 * Set the streamline color mode to be by scalar value at this point.
	 */
	public synchronized void setStreamlineColorToColorByScalar(){
		try {
		    _graphics_interface.setStreamlineColorToColorByScalar();
			repaint();
		}
		catch(Exception e) {	e.printStackTrace();	}
	}

	/**
	 * Set the streamline color mode to be by vector magnitude at this point.
	 */
	public synchronized void setStreamlineColorToColorByVectorMagnitude() {
		try {
		    _graphics_interface.setStreamlineColorToColorByVectorMagnitude();
			repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}

    	/**
	 * Is the streamline color mode constant?
	 * @return True if the streamline color mode is constant.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineColorConstant() throws AcrException
        {
		return _graphics_interface.isStreamlineColorConstant();
	}

	/**
	 * Is the streamline color mode to be by scalar?
	 * @return True if the mode is color by scalar.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineColorToColorByScalar() throws AcrException
	{
		return _graphics_interface.isStreamlineColorToColorByScalar();
	}

	/**
	 * Is the streamline color mode to be by vector?
	 * @return True if the mode is color by vector.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineColorToColorByVectorMagnitude()
								throws AcrException
	{
		return _graphics_interface.isStreamlineColorToColorByVectorMagnitude();
	}

	/**
	 * Get the streamline color mode.
	 * @return Color mode settings.
	 * @throws AcrException
	 */
	public synchronized int getStreamlineColorMode() throws AcrException
	{
		// Returns the engine's colour-mode code. The boolean queries above give the same
		// information one mode at a time.
		return _graphics_interface.getStreamlineColorMode();
	}


	/** Set the mode for the source of streamline initial starting points to
	 * seed points.
	 */
	public synchronized void setStreamlineModeSeedPoints() {
		try {
		    _graphics_interface.setStreamlineModeSeedPoints();
			repaint();
		}
		catch(Exception e) { e.printStackTrace();	}
	}
	/** Set the mode for the source of streamline initial starting points to a
	 * rake.
	 */
	public synchronized void setStreamlineModeRake() {
		try {
		    _graphics_interface.setStreamlineModeRake();
			repaint();
		}
		catch(Exception e) { 	e.printStackTrace();    }
	}
	/**
	 * Initial streamline starting points generated from seed points?
	 * @return True if initial points are defined by seed points.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineModeSeedPoints() throws AcrException
	{
		return _graphics_interface.isStreamlineModeSeedPoints();
	}

	/**
	 * Initial streamline starting points generated from a rake?
	 * @return True if initial points are defined by a rake.
	 * @throws AcrException
	 */
	public synchronized boolean isStreamlineModeRake() throws AcrException
	{
		return _graphics_interface.isStreamlineModeRake();
	}

	/**
	 * Get the streamline source mode.
	 * @return Source mode for streamlines.
	 * @throws AcrException
	 */
	public synchronized int getStreamlineModeSource() throws AcrException
	{
		// Returns the engine's source-mode code. Its values are defined by the engine, not by this
		// bean.
		return _graphics_interface.getStreamlineModeSource();
	}

	/**
	 * Sets the streamline rake.
	 * @param num_seeds Number of seeds.
	 * @param x1 X1 coordinate.
	 * @param y1 Y1 coordinate.
	 * @param z1 Z1 coordinate.
	 * @param x2 X2 coordinate.
	 * @param y2 Y2 coordinate.
	 * @param z2 Z2 coordinate.
	 */
	public synchronized void setStreamlineRake(int num_seeds,
	                                           double x1, double y1, double z1,
										       double x2, double y2, double z2) {
		try {
		    // The rake is given by two end points and a seed count. The values go to the engine
		    // unchecked, so a zero or negative seed count is handled, or rejected, only there.
		    _graphics_interface.setStreamlineRake(
							num_seeds, x1,y1,z1, x2,y2,z2);
			repaint();
		}
		catch(Exception e) { e.printStackTrace(); }
	}


	////////////////////////////////////////////////////////////////////////
	//                                                                    //
	//        E N D     S T R E A M L I N E   M E T H O D S               //
	//                                                                    //
	////////////////////////////////////////////////////////////////////////
}
